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

// Comparator to sort the Currency Conversion data rows
class CurrConvComparator implements Comparator {
    /**
     * Passed to CurrConvDataModel.getColumnData to find the column being sorted.
     */
    private int m_sortCol;
    private boolean m_sortAsc;
    PersistIF 		m_pIF;                  // object for accessing persistant data
    AbstractTableModel m_currConvModel;     // current model used to store the data

    // date Formatters
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Date columns try the display pattern first, then this one; a value in yyyy-MM-dd form fails
     * the first and is read here.
     */
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Timestamp columns try these three patterns in order, and the first that parses is used.
     */
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat dateTimeDBFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * currConvModel must be a CurrConvDataModel, because compare casts it on every call.
     */
    public CurrConvComparator(PersistIF pIF, AbstractTableModel currConvModel, int sortCol, boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
        m_pIF = pIF;
        m_currConvModel = currConvModel;
    }

    /**
     * Checks the combo type first and the column type after. Rows of another class, or a column
     * type not listed, compare as equal.
     */
    public int compare(Object o1, Object o2) {
        int result = 0;
        String str1 = null, str2 = null;

        // m_tblColID is one-based and row keys are zero-based, so a column ID of 15 reads row key
        // 14.
        ColumnData colObj = ((CurrConvDataModel)m_currConvModel).getColumnData(m_sortCol);

        // translate the table model position to the actual position.
        // this gives the correct 'column' number for the data model.
        int jrIdx = colObj.m_tblColID - 1;

        // sort the data
        if (o1 instanceof CurrConvRow && o2 instanceof CurrConvRow) {
            // if it is a combo box value, then we need to retrieve the string value from
            // the combo value table.  The combo table will use the ComboID and
            // the ComboSubID to uniquely identify the table that will be used to
            // retrieve the data from.  The m_tblColID is used to uniquely identify
            // the value to be retrieved.
            if (colObj.m_comboType == 'D') {
                // Combo columns sort by the looked-up display text, not the stored ID, whatever
                // their column type.
                CurrConvRow s1 = (CurrConvRow) o1;
                CurrConvRow s2 = (CurrConvRow) o2;
                // The Combo Value refers to the Instrument Type ID.  Get them from the
                // row and retrieve the combo value.
                if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID == -1) {
                    // Combo 60 also needs the value as an int, so a non-numeric value throws
                    // NumberFormatException here.
                    int instrTypeID1 = Integer.parseInt(s1.getColumnValue(jrIdx));
                    int instrTypeID2 = Integer.parseInt(s2.getColumnValue(jrIdx));
                    str1 = getComboStrValue(colObj, s1.getColumnValue(jrIdx), instrTypeID1);
                    str2 = getComboStrValue(colObj, s2.getColumnValue(jrIdx), instrTypeID2);
                } else {
                    str1 = getComboStrValue(colObj, s1.getColumnValue(jrIdx), -1);
                    str2 = getComboStrValue(colObj, s2.getColumnValue(jrIdx), -1);
                }

                result = str1.compareTo(str2);
            } else if (colObj.m_colType == 'I' || colObj.m_colType == 'N') {
                // if it is a numeric value, or an amount value then put it into a
                // double and compare the values
                CurrConvRow s1 = (CurrConvRow)o1; // get the 2 records that are being compared
                CurrConvRow s2 = (CurrConvRow)o2;
                // Both cells must parse as doubles; an empty or non-numeric cell throws
                // NumberFormatException.
                double d1 = Double.parseDouble(s1.getColumnValue(jrIdx)); // get the value of the data row
                double d2 = Double.parseDouble(s2.getColumnValue(jrIdx));

                // if negative then convert to positive for comparing
                if (d1 < 0.0) {
                    d1 *= -1.0;
                }

                if (d2 < 0.0) {
                    d2 *= -1.0;
                }

                // Magnitudes are compared, so -5 and 5 are equal and -10 sorts after 3.
                result = (d1 < d2 ? -1 : (d1 > d2 ? 1 : 0));
            } else if (colObj.m_colType == 'D') {
                boolean dateFound = true;
                CurrConvRow s1 = (CurrConvRow)o1; // get the 2 records that are being compared
                CurrConvRow s2 = (CurrConvRow)o2;
                Date date1 = null, date2 = null;

                dateFound = true;
                try {
                    // dateFound stays true while no pattern has matched yet.
                    date1 = dateFormatter.parse(s1.getColumnValue(jrIdx));
                    dateFound = false;
                } catch (ParseException pe) {
                    date1 = null;
                    dateFound = true;
                }

                if (dateFound) {
                    try {
                        date1 = dateDBFormatter.parse(s1.getColumnValue(jrIdx));
                        dateFound = false;
                    } catch (ParseException pe) {
                        date1 = null;
                        dateFound = true;
                    }
                }

                dateFound = false;
                try {
                    date2 = dateFormatter.parse(s2.getColumnValue(jrIdx));
                    dateFound = false;
                } catch (ParseException pe) {
                    date2 = null;
                    dateFound = true;
                }

                if (dateFound) {
                    try {
                        date2 = dateDBFormatter.parse(s2.getColumnValue(jrIdx));
                        dateFound = false;
                    } catch (ParseException pe) {
                        date2 = null;
                        dateFound = true;
                    }
                }

                // A value that fails both patterns sorts before any parsed date, two such values are
                // equal, and the last line of the method reverses this for a descending sort.
                if (date1 == null || date2 == null) {
                    result = (date1 == null ? (date2 == null ? 0 : -1) : 1);
                } else {
                    result = date1.before(date2) ? -1 : (date1.after(date2) ? 1 : 0);
                }
            } else if (colObj.m_colType == 'T') {
                boolean dateFound = true;
                CurrConvRow s1 = (CurrConvRow)o1; // get the 2 records that are being compared
                CurrConvRow s2 = (CurrConvRow)o2;
                Date date1 = null, date2 = null;

                dateFound = true;
                try {
                    // Same fallback as for dates, with three patterns instead of two.
                    date1 = dateTimeFormatter.parse(s1.getColumnValue(jrIdx));
                    dateFound = false;
                } catch (ParseException pe) {
                    date1 = null;
                    dateFound = true;
                }

                if (dateFound) {
                    try {
                        date1 = dateTimeDBFormatter.parse(s1.getColumnValue(jrIdx));
                        dateFound = false;
                    } catch (ParseException pe) {
                        date1 = null;
                        dateFound = true;
                    }
                }

                if (dateFound) {
                    try {
                        date1 = tStampFormatter.parse(s1.getColumnValue(jrIdx));
                        dateFound = false;
                    } catch (ParseException pe) {
                        date1 = null;
                        dateFound = true;
                    }
                }

                dateFound = false;
                try {
                    date2 = dateTimeFormatter.parse(s2.getColumnValue(jrIdx));
                } catch (ParseException pe) {
                    date2 = null;
                    dateFound = true;
                }

                if (dateFound) {
                    try {
                        date2 = dateTimeDBFormatter.parse(s2.getColumnValue(jrIdx));
                        dateFound = false;
                    } catch (ParseException pe) {
                        date2 = null;
                        dateFound = true;
                    }
                }

                if (dateFound) {
                    try {
                        date2 = tStampFormatter.parse(s2.getColumnValue(jrIdx));
                        dateFound = false;
                    } catch (ParseException pe) {
                        date2 = null;
                    }
                }

                dateFound = false;
                if (date1 == null || date2 == null) {
                    result = (date1 == null ? (date2 == null ? 0 : -1) : 1);
                }
                else {
                    Timestamp dt1 = new Timestamp(date1.getTime());
                    Timestamp dt2 = new Timestamp(date2.getTime());
                    result = dt1.before(dt2) ? -1 : (dt1.after(dt2) ? 1 : 0);
                }
            } else if (colObj.m_colType == 'B') {
                // if it is a boolean value then put it into a
                // boolean value and compare
                CurrConvRow s1 = (CurrConvRow)o1; // get the 2 records that are being compared
                CurrConvRow s2 = (CurrConvRow)o2;
                // Boolean(String) is true only for "true" in any letter case, so any other text
                // sorts as false, and "false" sorts before "true".
                Boolean b1 = new Boolean(s1.getColumnValue(jrIdx)); // get the value of the data row
                Boolean b2 = new Boolean(s2.getColumnValue(jrIdx));

                str1 = b1.toString();
                str2 = b2.toString();

                result = str1.compareTo(str2);
            } else if (colObj.m_colType == 'S') {
                // if it is a string value them compare
                CurrConvRow s1 = (CurrConvRow)o1; // get the 2 records that are being compared
                CurrConvRow s2 = (CurrConvRow)o2;
                str1 = s1.getColumnValue(jrIdx); // get the value of the data row
                str2 = s2.getColumnValue(jrIdx);

                // String order is case-sensitive, so upper-case letters sort before lower-case
                // ones.
                result = str1.compareTo(str2);
            }
        }

        // Every branch above yields an ascending result; negating it gives the descending order.
        return m_sortAsc ? result : -result;
    }

    /**  Method to compare that object passed in to the object.
     *   @param Object - 	The object that is being compared.
     *   @return boolean - 	True if they are equal, False if not.
     */
    public boolean equals(Object obj) {
        // Only the column and the direction count, so two comparators over different models with
        // the same settings are equal.
        if (obj instanceof CurrConvComparator) {
            CurrConvComparator compObj = (CurrConvComparator)obj;

            return (compObj.m_sortCol == m_sortCol) && (compObj.m_sortAsc == m_sortAsc);
        }
        return false;
    } // equals method

    /**  Method that will retrieve the string value for a specific combo box column.
     *  @param ColumnData - Bean of the Column Data for which the table is being retrieved.
     *  @param String - The String that contains the numeric value that represents the combo value.
     *  @param int - A 2nd criteria that is the sub combo id.
     *  @return a String that contains the value of the combo box for the specified ID
     */
    public String getComboStrValue(ColumnData colObj, String idVal, int instrTypeID) {
        // Combo 50 and other 'D' lookups pass the column's own sub ID; combo 60 passes the
        // caller's instrument type ID in its place.
        if (colObj.m_comboID == ComboDefs.INSTRTYPE_DATA && colObj.m_comboSubID == -1) {
            return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID);
        } else if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID == -1) {
            return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, instrTypeID);
        } else if (colObj.m_comboType == 'D') {
            return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID);
        } else {
            // compare calls this only for 'D' columns, so calls from compare never get here.
            return null;
        }
    }

} // CurrConvComparator
