/*
 * Orders SearchRow objects by the value in one column of the search results, so that table can be
 * sorted. The column's ColumnData, read from the model cast to SearchDataModel, picks the rule.
 * Combo columns compare the display text looked up through PersistIF, numeric columns compare
 * parsed doubles, date and date-time columns compare parsed dates, and boolean and string columns
 * compare text. The result is negated at the end for a descending sort.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.dispTable.ColumnData;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * A comparator for comparing rows in the sResults TableModel.
 */
class SrchComparator implements Comparator{

	/**
	 * Model column index whose values are compared; one less than this index is used to reach the
	 * instrument type column.
	 */
	int m_sortCol;
	boolean m_sortAsc;
	PersistIF m_pIF;
	AbstractTableModel m_srchModel;

	/**
	 * Parsers tried in turn by compare, display forms first and database forms after; a value that
	 * fits none becomes null.
	 */
	final SimpleDateFormat dateFormatter   = new SimpleDateFormat("MM/dd/yy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter   = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
	final SimpleDateFormat dateTimeDBFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


	public SrchComparator(PersistIF pIF, AbstractTableModel srchModel, int sortCol, boolean sortAsc){
		m_sortCol	= sortCol;
		m_sortAsc	= sortAsc;
		m_pIF		= pIF;
		m_srchModel	= srchModel;
	}


	/**
	 * Pairs that are not both SearchRow, or whose column type matches no branch, compare as 0, so
	 * a stable sort such as Collections.sort keeps their order.
	 */
	public int compare(Object o1, Object o2){
		int result = 0;
		String str1 = null;
		String str2 = null;

		ColumnData colObj = ((SearchDataModel) m_srchModel).getColumnData(m_sortCol);

		if(o1 instanceof SearchRow && o2 instanceof SearchRow){
			// The combo check comes first, so a combo column is sorted by its looked-up text even
			// when its column type is numeric or date.
			if(colObj.m_comboType == 'D'){
				SearchRow s1 = (SearchRow) o1;
				SearchRow s2 = (SearchRow) o2;

				//Care needs to be taken here, if the column is a
				//Instrument Code, then you need to access the
				//Instrument Type from the previous column in the
				//table.  If the dataType is 60 then you know you
				//are dealing with an InstrCode ComboBox.
				if(colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID == -1){
					// The instrument type ID is read from the column just left of the sort column
					// and must parse as an int, or parseInt throws NumberFormatException.
					int instrTypeID1 = Integer.parseInt(s1.getColumnValue(m_sortCol-1));
					int instrTypeID2 = Integer.parseInt(s2.getColumnValue(m_sortCol-1));

					str1 = this.getComboStrValue(colObj, s1.getColumnValue(m_sortCol), instrTypeID1);
					str2 = this.getComboStrValue(colObj, s2.getColumnValue(m_sortCol), instrTypeID2);
				} else{
					str1 = this.getComboStrValue(colObj, s1.getColumnValue(m_sortCol), -1);
					str2 = this.getComboStrValue(colObj, s2.getColumnValue(m_sortCol), -1);
				}

				result = str1.compareTo(str2);
			} else if(colObj.m_colType == 'I' || colObj.m_colType == 'N'){
				SearchRow s1 = (SearchRow) o1;
				SearchRow s2 = (SearchRow) o2;

				// Numbers compare by value, not text: 10 against 9 gives 1 here, where a string
				// compare would put "10" first.
				double d1 = Double.parseDouble(s1.getColumnValue(m_sortCol));
				double d2 = Double.parseDouble(s2.getColumnValue(m_sortCol));

				result = (d1 < d2) ? -1 : ((d1 > d2) ? 1 : 0);
			} else if(colObj.m_colType == 'D'){
				SearchRow s1 = (SearchRow) o1;
				SearchRow s2 = (SearchRow) o2;

				Date date1 = null;
				Date date2 = null;

				boolean parseFail = false;
				try{
					// A value is tried as MM/dd/yy first and, only if that throws, as yyyy-MM-dd.
					date1 = dateFormatter.parse(s1.getColumnValue(m_sortCol));
					parseFail = false;
				} catch(ParseException ex){
					date1 = null;
					parseFail = true;
				}

				// Try to parse as an database
				// Formatted date
				if(parseFail){
					try{
						date1 = dateDBFormatter.parse(s1.getColumnValue(m_sortCol));
						parseFail = false;
					} catch(ParseException ex){
						date1 = null;
					}
				}

				// Try to parse as a normal
				// Date Formatted date
				parseFail = false;
				try{
					date2 = dateFormatter.parse(s2.getColumnValue(m_sortCol));
					parseFail = false;
				} catch(ParseException ex){
					date2 = null;
					parseFail = true;
				}

				// Try to parse as an database
				// Formatted date

				if(parseFail){
					try{
						date2 = dateDBFormatter.parse(s2.getColumnValue(m_sortCol));
						parseFail = false;
					} catch(ParseException ex){
						date2 = null;
					}
				}

				// An unparseable date sorts before any parsed one: null against a date gives -1
				// and two nulls give 0, so a descending sort puts them last.
				if(date1 == null || date2 == null){
					result = (date1 == null) ? ((date2 == null) ? 0 : -1) : 1;
				} else{
					result = (date1.before(date2)) ? -1 : ((date1.after(date2)) ? 1 : 0);
				}

			} else if(colObj.m_colType == 'T'){
				SearchRow s1 = (SearchRow) o1;
				SearchRow s2 = (SearchRow) o2;

				Date date1 = null;
				Date date2 = null;

				boolean parseFail = false;
				try{
					// Each date-time value is tried against up to three formatters in order,
					// stopping at the first that parses.
					date1 = dateTimeFormatter.parse(s1.getColumnValue(m_sortCol));
					parseFail = false;
				} catch(ParseException ex){
					date1 = null;
					parseFail = true;
				}

				// Try to parse as a alternate
				// datetime formatted date
				if(parseFail){
					try{
						date1 = dateTimeDBFormatter.parse(s1.getColumnValue(m_sortCol));
						parseFail = false;
					} catch(ParseException ex){
						date1 = null;
						parseFail = true;
					}
				}

				// Try to parse as alternate
				// timestamp formatted date
				if(parseFail){
					try{
						date1 = tStampFormatter.parse(s1.getColumnValue(m_sortCol));
						parseFail = false;
					} catch(ParseException ex){
						date1 = null;
						parseFail = true;
					}
				}

				// Try to parse as a normal
				// datetime Date Formatted date
				parseFail = false;
				try{
					date2 = dateTimeFormatter.parse(s2.getColumnValue(m_sortCol));
				} catch(ParseException ex){
					date2 = null;
					parseFail = true;
				}

				// Try to parse as an alternate
				// datetime date formatted date
				if(parseFail){
					try{
						date2 = dateTimeDBFormatter.parse(s2.getColumnValue(m_sortCol));
						parseFail = false;
					} catch(ParseException ex){
						date2 = null;
						parseFail = true;
					}
				}

				if(parseFail){
					try{
						date2 = tStampFormatter.parse(s2.getColumnValue(m_sortCol));
						parseFail = false;
					} catch(ParseException ex){
						date2 = null;
					}
				}

				parseFail = false;

				if(date1 == null || date2 == null){
					result = (date1 == null) ? ((date2 == null) ? 0 : -1) : 1;
				} else{
					Timestamp dt1 = new Timestamp(date1.getTime());
					Timestamp dt2 = new Timestamp(date2.getTime());

					result = (dt1.before(dt2)) ? -1 : ((dt1.after(dt2)) ? 1 : 0);
				}

			} else if(colObj.m_colType == 'B'){
				SearchRow s1 = (SearchRow) o1;
				SearchRow s2 = (SearchRow) o2;

				// The Boolean constructor gives true only for the text true in any letter case,
				// and false for anything else, null included, so "false" sorts before "true"
				// ascending.
				Boolean b1 = new Boolean (s1.getColumnValue(m_sortCol));
				Boolean b2 = new Boolean (s2.getColumnValue(m_sortCol));

				str1 = b1.toString();
				str2 = b2.toString();

				result = str1.compareTo(str2);

			} else if(colObj.m_colType == 'S'){
				SearchRow s1 = (SearchRow) o1;
				SearchRow s2 = (SearchRow) o2;

				str1 = s1.getColumnValue(m_sortCol);
				str2 = s2.getColumnValue(m_sortCol);

				result = str1.compareTo(str2);
			}
		}

		// Descending order comes from negation; a 0 result stays 0.
		if(!m_sortAsc)
			result = -result;

		return result;
	}

	/**
	 * Two comparators are equal when they sort the same column in the same direction; the model
	 * and PersistIF are not compared.
	 */
	public boolean equals(Object obj){
		if (obj instanceof SrchComparator){
			SrchComparator compObj = (SrchComparator)obj;
			return (compObj.m_sortCol==m_sortCol)&&(compObj.m_sortAsc==m_sortAsc);
		}
		return false;
	}

	/**
	 * Looks up combo display text through PersistIF. An instrument type column with sub ID -1
	 * passes that sub ID, an instrument column with sub ID -1 passes instrTypeID, and any other
	 * combo type D column passes its own sub ID; anything else returns null.
	 */
	public String getComboStrValue(ColumnData colObj, String tblColID, int instrTypeID){
		if(colObj.m_comboID == ComboDefs.INSTRTYPE_DATA && colObj.m_comboSubID == -1)
			return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, tblColID, colObj.m_comboSubID);
		if(colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID == -1)
			return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, tblColID, instrTypeID);

		if(colObj.m_comboType == 'D'){
			return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, tblColID, colObj.m_comboSubID);
		}
		return null;
	}
}
