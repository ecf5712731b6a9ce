/*
 * Holds one ComIDTmp row of four columns keyed by the long RecKey1 and moves it between text, JDBC
 * and SQL forms the same way ComErrorTmp does. getValue and setValue number the columns 1 to 4 in
 * RealColNames order; populateValues, setPrepareValues and getInsertStmt use the same positions,
 * and getUpdateStmt writes the non-key columns as literal SQL. TradeAcctNumID defaults to 1 and
 * the other fields to zero or empty text, which clearFlds restores.
 */
package com.ralnefen.tableObj;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComIDTmp implements java.io.Serializable {
			
	Date now = new Date();
	private long RecKey1 = 0;
	private String TableTag = "";
	private String TradeNum = "";
	private int TradeAcctNumID = 1;
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	/**
	 * -1 until a setValue call on column 1 or 4 fails; the next setValue call resets it.
	 */
	public int colInError=-1;
	public final String tableName = "ComIDTmp";
	public final Object[] RealColNames = {
	"RecKey1",
	"TableTag",
	"TradeNum",
	"TradeAcctNumID"
	};
					
					
    public boolean isMasterRec () {
	return false;
	}

	/**
	 * Numbers outside 1 to 4 return null.
	 */
	public String getValue(int fieldName) {
		switch(fieldName) {
			case 1 : return Long.toString(RecKey1);
			case 2 : return TableTag;
			case 3 : return TradeNum;
			case 4 : return Integer.toString(TradeAcctNumID);
		}
		return null;
	}



	/**
	 * Only columns 1 and 4 can fail: each is parsed as a number, and null or non-numeric text
	 * returns -1 with colInError set and the field unchanged. Null leaves TableTag and TradeNum
	 * unchanged; other numbers return 1 and change nothing.
	 */
	public int setValue(int fieldName, String aValue) {
		colInError = -1;
		switch(fieldName) {
			case 1 : try {
							long tmpID = Long.parseLong(aValue);
							RecKey1 = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 1;
								return -1;
							}
							break;
			case 2 : if (aValue != null) {
							TableTag = null;
							TableTag = aValue;
							}
							break;
			case 3 : if (aValue != null) {
							TradeNum = null;
							TradeNum = aValue;
							}
							break;
			case 4 : try {
							int tmpID = Integer.parseInt(aValue);
							TradeAcctNumID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 4;
								return -1;
							}
							break;
		}
		return 1;
	}

	/**
	 * Four placeholders, filled in the same order by setPrepareValues.
	 */
	public static String getInsertStmt() {
		String insertStr;
		insertStr =	"Insert Into ComIDTmp" +
			" (  RecKey1, TableTag, TradeNum, TradeAcctNumID )" +
			"Values ( " +
			" ?, ?, ?, ? )";
	return insertStr;
	}


	// Quotes a value as an SQL string literal, doubling single quotes so it cannot end early; null
	// gives NULL.
	private static String sqlEscape(String value) {
		if (value == null) return "NULL";
		return "'" + value.replace("'", "''") + "'";
	}


	/**
	 * TableTag and TradeNum are quoted with quotes doubled, and a null one is written as SQL NULL.
	 * RecKey1 is only the key.
	 */
	public String getUpdateStmt() {
		String updateStr;
		updateStr =	"Update ComIDTmp set TableTag = " + sqlEscape(TableTag) +
		", TradeNum = " + sqlEscape(TradeNum) +
		", TradeAcctNumID = " + TradeAcctNumID +
		" Where RecKey1 = " + RecKey1 + ";";
	return updateStr;
	}


	public static String getSelectStmt() {
		String selectStr;
		selectStr =	"Select * From ComIDTmp";
	return selectStr;
	}


	/**
	 * Reads positions 1 to 4, so the select must return columns in RealColNames order; a NULL
	 * TradeAcctNumID reads as 0.
	 */
	public void populateValues(java.sql.ResultSet rs) throws Exception {
	try {
			RecKey1 = rs.getLong(1);
			TableTag = rs.getString(2);
			TradeNum = rs.getString(3);
			TradeAcctNumID = rs.getInt(4);
	return;
	}
	catch (Exception e) {
	throw e;
	}
	}
	public void setPrepareValues(java.sql.PreparedStatement ps) throws Exception {
	try {
			ps.setLong(1, RecKey1);
			ps.setString(2, TableTag);
			ps.setString(3, TradeNum);
			ps.setInt(4, TradeAcctNumID);
	return;
	}
	catch (Exception e) {
	throw e;
	}
	}


  /**
   * Same defaults as the field initializers.
   */
  public void clearFlds() {
  RecKey1 = 0;
  TableTag = "";
  TradeNum = "";
  TradeAcctNumID = 1;
  }



  /**
   * Copies the four columns through text and ignores setValue results; a null text field in
   * fromObj leaves this object's value unchanged.
   */
  public void copyValues(ComIDTmp fromObj) {
	setValue(1, fromObj.getValue(1));
	setValue(2, fromObj.getValue(2));
	setValue(3, fromObj.getValue(3));
	setValue(4, fromObj.getValue(4));
  }



	}
