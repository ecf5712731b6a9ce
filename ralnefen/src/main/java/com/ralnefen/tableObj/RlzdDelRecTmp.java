/*
 * Holds one row of the RlzdDelRecTmp table as seven typed fields and moves them between text, JDBC
 * and SQL. getValue and setValue address each field by a 1-based number (see RlzdDelRecTmpDefs)
 * and convert to and from text, and copyValues copies a record through that pair. When setValue
 * rejects a value it reports the field in colInError. populateValues and setPrepareValues read and
 * bind columns by position, so they depend on the same column order as getInsertStmt and
 * RealColNames.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RlzdDelRecTmp implements Serializable {
	/**************************** Start Generic Code **********************************/
	Date now = new Date();

	/**
	 * Key of the row: getUpdateStmt matches on it in its Where clause.
	 */
	private long            RecKey1            = 0;
	private String          TableTag           = "";
	private String          TradeNum           = "";
	private String          TradeNum2          = "";
	/**
	 * Both ID fields start at 1, and clearFlds restores that value, not 0.
	 */
	private int             TradeAcctNumID     = 1;
	private int             TraderIdentID      = 1;
	private java.sql.Date   TradeDate          = null;

	final SimpleDateFormat  dateFormatter      = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat  dateOutFormatter   = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat  dateDBFormatter    = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat  dateTimeFormatter  = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat  tStampFormatter    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	Date                    curDate            = null;

	/**
	 * Text that getValue returns for a missing TradeDate; setValue reads the same text as "no
	 * date" and leaves TradeDate as it is.
	 */
	private final String ZEROFORMAT            = "00/00/0000";
	boolean parseFail = false;

	/**
	 * Holds the number of the field whose value the last setValue call rejected, or -1; every
	 * setValue call resets it first.
	 */
	public int colInError = -1;

	public boolean isMasterRec() {return false;}

	/**
	 * Returns the field's current value as text, ZEROFORMAT for a null date, and null for a number
	 * outside 1 to 7.
	 */
	public String getValue(int fieldName) {
		switch(fieldName) {
		case 1: 
			return Long.toString(RecKey1);
		case 2: 
			return TableTag;
		case 3: 
			return TradeNum;
		case 4: 
			return TradeNum2;
		case 5: 
			return Integer.toString(TradeAcctNumID);
		case 6: 
			return Integer.toString(TraderIdentID);
		case 7:
			if (TradeDate == null) return ZEROFORMAT;
			return dateOutFormatter.format(TradeDate);
		}
		return null;
	}
	/**
	 * Returns 1 on success and -1 on a rejected value; a rejected value leaves the field
	 * unchanged. A null string leaves a text field as it is, but a null number fails parsing and
	 * returns -1. A number outside 1 to 7 changes nothing and still returns 1.
	 */
	public int setValue(int fieldName, String aValue) {
		colInError=-1;
		switch(fieldName) {
		case 1:
			try {
				long tmpID = Long.parseLong(aValue);
				RecKey1 = tmpID;
			} catch (NumberFormatException ne) {
				colInError=1;
				return -1;
			}
			break;
		case 2: 
			if (aValue == null) break;
			TableTag = null;
			TableTag = aValue;
			break;
		case 3: 
			if (aValue == null) break;
			TradeNum = null;
			TradeNum = aValue;
			break;
		case 4: 
			if (aValue == null) break;
			TradeNum2 = null;
			TradeNum2 = aValue;
			break;
		case 5:
			try {
				int tmpID = Integer.parseInt(aValue);
				TradeAcctNumID = tmpID;
			} catch (NumberFormatException ne) {
				colInError=5;
				return -1;
			}
			break;
		case 6:
			try {
				int tmpID = Integer.parseInt(aValue);
				TraderIdentID = tmpID;
			} catch (NumberFormatException ne) {
				colInError=6;
				return -1;
			}
			break;
		case 7:
			// Reset on every call so that a failure in an earlier call cannot force the fallback
			// parse.
			parseFail = false;
			if (aValue != null && !aValue.equals(ZEROFORMAT)) { 
				// accept the display format first, then fall back to the database format
				try {
					curDate = dateFormatter.parse(aValue);
				} catch (ParseException  ex ) {
					curDate = null;
					parseFail = true;
				}
				if (parseFail) {
					try {
						curDate = dateDBFormatter.parse(aValue);
					} catch (ParseException ex ) {
						// The value matched neither format, so TradeDate keeps its previous value.
						colInError=7;
						return -1;
					}
				}
				TradeDate = null;
				// Keeps the parsed instant in milliseconds, which for these date-only patterns is
				// the start of that day in the default time zone.
				TradeDate = new java.sql.Date(curDate.getTime());
				curDate = null;
			}
			break;
		}
		return 1;
	}
	/**
	 * The seven placeholders are filled by setPrepareValues in the same order.
	 */
	public static String getInsertStmt() {
		String insertStr =
				"Insert Into RlzdDelRecTmp ("+
						"  RecKey1, TableTag, TradeNum, TradeNum2, TradeAcctNumID, TraderIdentID, TradeDate "+
						")Values ("+
						"  ?, ?, ?, ?, ?, ?, ? "+
						")";
		return insertStr;
	}
	// doubles single quotes so the value can sit inside a SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * Builds a literal statement rather than a prepared one. Null strings become SQL null. Other
	 * strings are quoted with inner quotes doubled, so O'Hara becomes 'O''Hara'. The date is
	 * written in the yyyy-mm-dd form of java.sql.Date.
	 */
	public String getUpdateStmt() {
		String updateStr =
				"Update RlzdDelRecTmp set "+
						"TableTag = " + (TableTag == null ? "null" : "'"+escapeSql(TableTag)+"'") + ", " +
						"TradeNum = " + (TradeNum == null ? "null" : "'"+escapeSql(TradeNum)+"'") + ", " +
						"TradeNum2 = " + (TradeNum2 == null ? "null" : "'"+escapeSql(TradeNum2)+"'") + ", " +
						"TradeAcctNumID = "+TradeAcctNumID+", " +
						"TraderIdentID = "+TraderIdentID+", " +
						"TradeDate = " + (TradeDate == null ? " null " : "'"+TradeDate.toString()+"'") +

						" Where "+
						"RecKey1 = "+RecKey1+";";
		return updateStr;
	}
	public static String getSelectStmt() {
		String selectStr =
				"Select * From RlzdDelRecTmp";
		return selectStr;
	}
	/**
	 * Reads columns 1 to 7 by position, so the table's column order must match RealColNames for
	 * Select * results to land in the right fields.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		try { 
			RecKey1 = rs.getLong(1);
			TableTag = rs.getString(2);
			TradeNum = rs.getString(3);
			TradeNum2 = rs.getString(4);
			TradeAcctNumID = rs.getInt(5);
			TraderIdentID = rs.getInt(6);
			TradeDate = rs.getDate(7);
		} catch ( Exception e) {
			throw e;
		}
	}
	/**
	 * Binds in the column order of getInsertStmt; a null TradeDate is passed to the driver as
	 * null.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		try {
			ps.setLong(1, RecKey1);
			ps.setString(2,TableTag);
			ps.setString(3,TradeNum);
			ps.setString(4,TradeNum2);
			ps.setInt(5, TradeAcctNumID);
			ps.setInt(6, TraderIdentID);
			ps.setDate(7, TradeDate);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Restores the same defaults as the field initializers.
	 */
	public void clearFlds() {
		RecKey1            = 0;
		TableTag           = "";
		TradeNum           = "";
		TradeNum2          = "";
		TradeAcctNumID     = 1;
		TraderIdentID      = 1;
		TradeDate          = null;
	}
	//==============================================================================================================
	// sets the values of this object from the passed object
	//==============================================================================================================
	public void copyValues(RlzdDelRecTmp fromObj) {
		setValue(RlzdDelRecTmpDefs.RECKEY1, fromObj.getValue(RlzdDelRecTmpDefs.RECKEY1));
		setValue(RlzdDelRecTmpDefs.TABLETAG, fromObj.getValue(RlzdDelRecTmpDefs.TABLETAG));
		setValue(RlzdDelRecTmpDefs.TRADENUM, fromObj.getValue(RlzdDelRecTmpDefs.TRADENUM));
		setValue(RlzdDelRecTmpDefs.TRADENUM2, fromObj.getValue(RlzdDelRecTmpDefs.TRADENUM2));
		setValue(RlzdDelRecTmpDefs.TRADEACCTNUMID, fromObj.getValue(RlzdDelRecTmpDefs.TRADEACCTNUMID));
		setValue(RlzdDelRecTmpDefs.TRADERIDENTID, fromObj.getValue(RlzdDelRecTmpDefs.TRADERIDENTID));
		// A null source date arrives as 00/00/0000, which setValue skips, so the date is cleared
		// first and a null date is copied as null.
		TradeDate = null;
		setValue(RlzdDelRecTmpDefs.TRADEDATE, fromObj.getValue(RlzdDelRecTmpDefs.TRADEDATE));
	}
	/**
	 * Column names in field-number order; their count matches the seven field numbers.
	 */
	public final String tableName = "RlzdDelRecTmp";
	public final Object[] RealColNames =
		{ "RecKey1", "TableTag", "TradeNum", "TradeNum2", "TradeAcctNumID", "TraderIdentID", "TradeDate" };
	/**************************** End Generic Code **********************************/
}
