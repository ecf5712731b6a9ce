/*
 * Orders JournalRow objects by one column of a journal table, for use with Collections.sort. The
 * column's ColumnData, fetched from the JournalDataModel by sort column, decides the comparison.
 * Lookup columns are turned into display strings through PersistIF.getComboValue and compared as
 * text. Numeric, date, date-time, boolean and string columns are parsed and compared by value. Any
 * pair that is not two JournalRow objects gives 0, and every result is negated when the sort is
 * descending.
 */
package com.ralnefen.busObj;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.persistObj.PersistIF;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

// A comparator used for sorting vectors according to the sort button selected
class JournalComparator implements Comparator {
	
  private int m_sortCol;
  private boolean m_sortAsc;
  PersistIF m_pIF;
  AbstractTableModel m_journalModel;
  
  /**
   * Each comparator owns its own formatters, so one sort reuses them for every pair it compares.
   */
  final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
  final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  final SimpleDateFormat dateTimeDBFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public JournalComparator(PersistIF pIF, AbstractTableModel journalModel, int sortCol, boolean sortAsc) {
    m_sortCol = sortCol;
    m_sortAsc = sortAsc;
    m_pIF = pIF;
    m_journalModel = journalModel;
  }
  
  public int compare(Object o1, Object o2) {
    int result = 0;
    String str1 = null;
    String str2 = null;
    // The model must be a JournalDataModel, or this cast throws.
    ColumnData colObj = ((JournalDataModel)m_journalModel).getColumnData(m_sortCol);
    // m_tblColID counts from 1 and row values from 0, so a column with id 15 reads row value 14.
    int jrIdx = colObj.m_tblColID - 1;
    
    if((o1 instanceof JournalRow) && (o2 instanceof JournalRow)){
      // Check for a combo (lookup) column: compare the displayed values
    	if (colObj.m_comboType == 'D') {
          JournalRow s1 = (JournalRow) o1;
          JournalRow s2 = (JournalRow) o2;
          int instrTypeID1;
          int instrTypeID2;


          // This section handles sorting instrument id numbers, but displays the instrument names instead
          if ((colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) && (colObj.m_comboSubID == -1)) {
            // For an instrument column the stored id is also parsed as an int and passed on as the
            // lookup sub id, so a value of "7" is looked up with sub id 7.
            instrTypeID1 = Integer.parseInt(s1.getColumnValue(jrIdx));
            instrTypeID2 = Integer.parseInt(s2.getColumnValue(jrIdx));
            str1 = getComboStrValue(colObj, s1.getColumnValue(jrIdx), instrTypeID1);
            str2 = getComboStrValue(colObj, s2.getColumnValue(jrIdx), instrTypeID2);
          }
          else {
            str1 = getComboStrValue(colObj, s1.getColumnValue(jrIdx), -1);
            str2 = getComboStrValue(colObj, s2.getColumnValue(jrIdx), -1);
          }
          // Sorting follows the looked-up names rather than the stored ids.
          result = str1.compareTo(str2);
        }
        // Check for numeric data type
    	else if ((colObj.m_colType == 'I') || (colObj.m_colType == 'N')) {
          JournalRow s1 = (JournalRow) o1;
          JournalRow s2 = (JournalRow) o2;
          double d1 = Double.parseDouble(s1.getColumnValue(jrIdx));
          double d2 = Double.parseDouble(s2.getColumnValue(jrIdx));
          // Values are compared as doubles, so "9" sorts before "10", which a string compare would
          // reverse.
          result = d1 < d2 ? -1 : (d1 > d2 ? 1 : 0);
        }
        // See if this is a date
    	else if (colObj.m_colType == 'D') {
          JournalRow s1 = (JournalRow) o1;
          JournalRow s2 = (JournalRow) o2;
          Date date1 = null;
          Date date2 = null;
          boolean parseFail = false;

          // Try to parse Date 1
          try {
            // Parsing tries "MM/dd/yyyy" first and falls back to "yyyy-MM-dd", so both
            // "03/15/2020" and "2020-03-15" become the same date.
            date1 = dateFormatter.parse(s1.getColumnValue(jrIdx));
            parseFail = false;
          }
          catch (ParseException ex) {
            date1 = null;
            parseFail = true;
          }

          if (parseFail) {
            try {
              date1 = dateDBFormatter.parse(s1.getColumnValue(jrIdx));
              parseFail = false;
            }
            catch (ParseException ex2) {
              date1 = null;
            }
          }

          // Try to parse Date 2
          parseFail = false;
          try {
            date2 = dateFormatter.parse(s2.getColumnValue(jrIdx));
            parseFail = false;
          }
          catch (ParseException ex3) {
            date2 = null;
            parseFail = true;
          }

          if (parseFail) {
            try {
              date2 = dateDBFormatter.parse(s2.getColumnValue(jrIdx));
              parseFail = false;
            }
            catch (ParseException ex4) {
              date2 = null;
            }
          }

          // A value that fails to parse sorts before any parsed date; two such values compare as
          // equal.
          if ((date1 != null) && (date2 != null)) {
            result = date1.before(date2) ? -1 : (date1.after(date2) ? 1 : 0);
          }
          else if ((date1 == null) && (date2 == null))
            result = 0;
          else
            result = (date1 == null) ? -1 : 1;
        }
        // See if this is a date with time
    	else if (colObj.m_colType == 'T') {
          JournalRow s1 = (JournalRow) o1;
          JournalRow s2 = (JournalRow) o2;
          Date date1 = null;
          Date date2 = null;
          boolean parseFail = false;

          // Try to parse Date/time 1
          try {
            // Date-time values are tried against three patterns in turn, and the first that parses
            // wins.
            date1 = dateTimeFormatter.parse(s1.getColumnValue(jrIdx));
            parseFail = false;
          }
          catch (ParseException ex5) {
            date1 = null;
            parseFail = true;
          }

          if (parseFail) {
            try {
              date1 = dateTimeDBFormatter.parse(s1.getColumnValue(jrIdx));
              parseFail = false;
            }
            catch (ParseException ex6) {
              date1 = null;
              parseFail = true;
            }
          }

          if (parseFail) {
            try {
              date1 = tStampFormatter.parse(s1.getColumnValue(jrIdx));
              parseFail = false;
            }
            catch (ParseException ex7) {
              date1 = null;
              parseFail = true;
            }
          }

          // Try to parse Date/time 2
          parseFail = false;
          try {
            date2 = dateTimeFormatter.parse(s2.getColumnValue(jrIdx));
          }
          catch (ParseException ex8) {
            date2 = null;
            parseFail = true;
          }

          if (parseFail) {
            try {
              date2 = dateTimeDBFormatter.parse(s2.getColumnValue(jrIdx));
              parseFail = false;
            }
            catch (ParseException ex9) {
              date2 = null;
              parseFail = true;
            }
          }

          if (parseFail) {
            try {
              date2 = tStampFormatter.parse(s2.getColumnValue(jrIdx));
              parseFail = false;
            }
            catch (ParseException ex10) {
              date2 = null;
            }
          }

          parseFail = false;
          if ((date1 != null) && (date2 != null)) {
            // Both dates are wrapped as Timestamps and compared by their millisecond values.
            Timestamp dt1 = new Timestamp(date1.getTime());
            java.sql.Timestamp dt2 = new Timestamp(date2.getTime());
            result = dt1.before(dt2) ? -1 : (dt1.after(dt2) ? 1 : 0);
          }
          else if ((date1 == null) && (date2 == null))
            result = 0;
          else
            result = (date1 == null) ? -1 : 1;
        }
        // Bool data type
    	else if (colObj.m_colType == 'B') {
          JournalRow s1 = (JournalRow) o1;
          JournalRow s2 = (JournalRow) o2;
          // Only the text "true" in any case becomes true, and everything else becomes false.
          // Comparing "false" with "true" places false first in ascending order.
          Boolean b1 = new Boolean(s1.getColumnValue(jrIdx));
          Boolean b2 = new Boolean(s2.getColumnValue(jrIdx));
          str1 = b1.toString();
          str2 = b2.toString();
          result = str1.compareTo(str2);
        }
        // String data type
        else if (colObj.m_colType == 'S') {
          JournalRow s1 = (JournalRow) o1;
          JournalRow s2 = (JournalRow) o2;
          str1 = s1.getColumnValue(jrIdx);
          str2 = s2.getColumnValue(jrIdx);
          // The comparison is case-sensitive by code point, so "Zeta" sorts before "alpha".
          result = str1.compareTo(str2);
        }
    }

    // Descending order is made by negating the ascending result, so equal rows stay 0.
    if (!m_sortAsc)
      result = -result;
    
    return result;
  }

  /**
   * Two comparators are equal when they sort the same column in the same direction, whatever model
   * or PersistIF they hold.
   */
  public boolean equals(Object obj) {
    if (obj instanceof JournalComparator) {
      JournalComparator compObj = (JournalComparator)obj;
      return (compObj.m_sortCol == m_sortCol) &&
          (compObj.m_sortAsc == m_sortAsc);
    }
    return false;
  }
  
  /**
   * Maps a stored id to its display name. An instrument-type column uses its own sub id, and an
   * instrument column uses the caller's instrTypeID. Any other column with combo type 'D' uses its
   * own sub id. When none of these cases applies, the method returns null.
   */
  public String getComboStrValue(ColumnData colObj,
                                 String idVal,
                                 int instrTypeID) {
	  // Get the instrument type
	  if((colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) && (colObj.m_comboSubID == -1)) {
          return(m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID));
      }
  	  else if((colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) && (colObj.m_comboSubID == -1)) {
          return(m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, instrTypeID));
      }
	  // Not an instrument id so...
	  else if (colObj.m_comboType == 'D') {
	      return(m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID)); 
	  }
	  
	  return(null);
  }
}
