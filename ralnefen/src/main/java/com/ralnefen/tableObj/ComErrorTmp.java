/*
 * Holds one ComErrorTmp row of 13 columns keyed by the long RecKey1, numbered from 1 in getValue
 * and setValue to match ComErrorTmpDefs. A row moves to and from the database by column position
 * through populateValues, and through setPrepareValues with the getInsertStmt placeholders, or as
 * literal SQL through getUpdateStmt; copyValues copies another row through the text form. Integer
 * id columns default to 1, text to empty and IsSpread to false, and clearFlds restores those
 * defaults. isMasterRec returns false, unlike ComBasisMaster.
 */
package com.ralnefen.tableObj;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComErrorTmp implements java.io.Serializable {
			
	Date now = new Date();
	private long RecKey1 = 0;
	private String TradeNum = "";
	private int TradeAcctNumID = 1;
	private String TradeAcctNum = "";
	private int InstrTypeCodeID = 1;
	private int InstrumentID = 1;
	private String IShortName = "";
	private int ExchCodeID = 1;
	private String ExchCode = "";
	private int FirmCodeID = 1;
	private String FirmCode = "";
	private boolean IsSpread = false;
	private int SpcComCodeID = 1;
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	/**
	 * -1 until a setValue call fails; then the failing column number until the next setValue call
	 * resets it.
	 */
	public int colInError=-1;
	public final String tableName = "ComErrorTmp";
	/**
	 * Lists the 13 columns in the order of the getValue and setValue numbers and of the insert and
	 * select column positions.
	 */
	public final Object[] RealColNames = {
	"RecKey1",
	"TradeNum",
	"TradeAcctNumID",
	"TradeAcctNum",
	"InstrTypeCodeID",
	"InstrumentID",
	"IShortName",
	"ExchCodeID",
	"ExchCode",
	"FirmCodeID",
	"FirmCode",
	"IsSpread",
	"SpcComCodeID"
	};
					
					
    public boolean isMasterRec () {
	return false;
	}

	/**
	 * Numbers outside 1 to 13 return null; ids come out as decimal text and IsSpread as "true" or
	 * "false".
	 */
	public String getValue(int fieldName) {
		switch(fieldName) {
			case 1 : return Long.toString(RecKey1);
			case 2 : return TradeNum;
			case 3 : return Integer.toString(TradeAcctNumID);
			case 4 : return TradeAcctNum;
			case 5 : return Integer.toString(InstrTypeCodeID);
			case 6 : return Integer.toString(InstrumentID);
			case 7 : return IShortName;
			case 8 : return Integer.toString(ExchCodeID);
			case 9 : return ExchCode;
			case 10 : return Integer.toString(FirmCodeID);
			case 11 : return FirmCode;
			case 12 : return Boolean.toString(IsSpread);
			case 13 : return Integer.toString(SpcComCodeID);
		}
		return null;
	}



	/**
	 * Returns -1 with colInError set when a numeric column (1, 3, 5, 6, 8, 10 or 13) does not
	 * parse, and the field keeps its old value; otherwise 1, including for unknown numbers. Null
	 * fails for those columns, since parseInt and parseLong throw NumberFormatException on null,
	 * but leaves text fields and IsSpread unchanged.
	 */
	public int setValue(int fieldName, String aValue) {
		colInError = -1;
		switch(fieldName) {
			// RecKey1 is a long, so keys past Integer.MAX_VALUE parse here, while the id columns
			// use Integer.parseInt and reject text such as "3000000000".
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
							TradeNum = null;
							TradeNum = aValue;
							}
							break;
			case 3 : try {
							int tmpID = Integer.parseInt(aValue);
							TradeAcctNumID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 3;
								return -1;
							}
							break;
			case 4 : if (aValue != null) {
							TradeAcctNum = null;
							TradeAcctNum = aValue;
							}
							break;
			case 5 : try {
							int tmpID = Integer.parseInt(aValue);
							InstrTypeCodeID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 5;
								return -1;
							}
							break;
			case 6 : try {
							int tmpID = Integer.parseInt(aValue);
							InstrumentID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 6;
								return -1;
							}
							break;
			case 7 : if (aValue != null) {
							IShortName = null;
							IShortName = aValue;
							}
							break;
			case 8 : try {
							int tmpID = Integer.parseInt(aValue);
							ExchCodeID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 8;
								return -1;
							}
							break;
			case 9 : if (aValue != null) {
							ExchCode = null;
							ExchCode = aValue;
							}
							break;
			case 10 : try {
							int tmpID = Integer.parseInt(aValue);
							FirmCodeID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 10;
								return -1;
							}
							break;
			case 11 : if (aValue != null) {
							FirmCode = null;
							FirmCode = aValue;
							}
							break;
			// "1" gives true and "0" false; other text gives true only when it equals "true"
			// ignoring case.
			case 12 : try {
							String tmpVal;
							if (aValue != null) {
							if (aValue.compareTo("1") == 0) {
								tmpVal = "true";
							}
							else if (aValue.compareTo("0") == 0) {
								tmpVal = "false";
							}
							else tmpVal =aValue;
							IsSpread = new Boolean(tmpVal);
							}
							}
							catch(Exception e) {
								colInError = 12;
								return -1;
							}
							break;
			case 13 : try {
							int tmpID = Integer.parseInt(aValue);
							SpcComCodeID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 13;
								return -1;
							}
							break;
		}
		return 1;
	}

	/**
	 * Thirteen placeholders in RealColNames order, filled by setPrepareValues.
	 */
	public static String getInsertStmt() {
		String insertStr;
		insertStr =	"Insert Into ComErrorTmp" +
			" (  RecKey1, TradeNum, TradeAcctNumID, TradeAcctNum, InstrTypeCodeID, InstrumentID, IShortName, ExchCodeID, ExchCode, FirmCodeID, FirmCode, IsSpread, SpcComCodeID )" +
			"Values ( " +
			" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
			" ?, ?, ? )";
	return insertStr;
	}


	// Quotes a value as an SQL string literal, doubling single quotes so it cannot end early; null
	// gives NULL.
	private static String sqlEscape(String value) {
		if (value == null) return "NULL";
		return "'" + value.replace("'", "''") + "'";
	}


	/**
	 * Numeric ids are written unquoted, text is quoted with quotes doubled, and IsSpread is
	 * written as 1 or 0. A null text field becomes SQL NULL. RecKey1 is only the key.
	 */
	public String getUpdateStmt() {
		String updateStr;
		updateStr =	"Update ComErrorTmp set TradeNum = " + sqlEscape(TradeNum) +
		", TradeAcctNumID = " + TradeAcctNumID +
		", TradeAcctNum = " + sqlEscape(TradeAcctNum) +
		", InstrTypeCodeID = " + InstrTypeCodeID +
		", InstrumentID = " + InstrumentID +
		", IShortName = " + sqlEscape(IShortName) +
		", ExchCodeID = " + ExchCodeID +
		", ExchCode = " + sqlEscape(ExchCode) +
		", FirmCodeID = " + FirmCodeID +
		", FirmCode = " + sqlEscape(FirmCode) +
		", IsSpread = " + (IsSpread ? 1 : 0) +
		", SpcComCodeID = " + SpcComCodeID +
		" Where RecKey1 = " + RecKey1 + ";";
	return updateStr;
	}


	/**
	 * Columns come back in table order, which populateValues reads by position.
	 */
	public static String getSelectStmt() {
		String selectStr;
		selectStr =	"Select * From ComErrorTmp";
	return selectStr;
	}


	/**
	 * Reads positions 1 to 13 in RealColNames order; SQL NULL gives null for text and 0 or false
	 * for number and flag columns. Exceptions reach the caller unchanged.
	 */
	public void populateValues(java.sql.ResultSet rs) throws Exception {
	try {
			RecKey1 = rs.getLong(1);
			TradeNum = rs.getString(2);
			TradeAcctNumID = rs.getInt(3);
			TradeAcctNum = rs.getString(4);
			InstrTypeCodeID = rs.getInt(5);
			InstrumentID = rs.getInt(6);
			IShortName = rs.getString(7);
			ExchCodeID = rs.getInt(8);
			ExchCode = rs.getString(9);
			FirmCodeID = rs.getInt(10);
			FirmCode = rs.getString(11);
			IsSpread = rs.getBoolean(12);
			SpcComCodeID = rs.getInt(13);
	return;
	}
	catch (Exception e) {
	throw e;
	}
	}
	/**
	 * Binds all 13 columns in the order getInsertStmt lists them; a null text field is passed to
	 * setString as it is.
	 */
	public void setPrepareValues(java.sql.PreparedStatement ps) throws Exception {
	try {
			ps.setLong(1, RecKey1);
			ps.setString(2, TradeNum);
			ps.setInt(3, TradeAcctNumID);
			ps.setString(4, TradeAcctNum);
			ps.setInt(5, InstrTypeCodeID);
			ps.setInt(6, InstrumentID);
			ps.setString(7, IShortName);
			ps.setInt(8, ExchCodeID);
			ps.setString(9, ExchCode);
			ps.setInt(10, FirmCodeID);
			ps.setString(11, FirmCode);
			ps.setBoolean(12, IsSpread);
			ps.setInt(13, SpcComCodeID);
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
  TradeNum = "";
  TradeAcctNumID = 1;
  TradeAcctNum = "";
  InstrTypeCodeID = 1;
  InstrumentID = 1;
  IShortName = "";
  ExchCodeID = 1;
  ExchCode = "";
  FirmCodeID = 1;
  FirmCode = "";
  IsSpread = false;
  SpcComCodeID = 1;
  }



  /**
   * Passes each of the 13 columns through getValue and setValue and ignores the results; ids and
   * the flag always come out as parseable text, and a null text field in fromObj leaves this
   * object's value unchanged.
   */
  public void copyValues(ComErrorTmp fromObj) {
	setValue(1, fromObj.getValue(1));
	setValue(2, fromObj.getValue(2));
	setValue(3, fromObj.getValue(3));
	setValue(4, fromObj.getValue(4));
	setValue(5, fromObj.getValue(5));
	setValue(6, fromObj.getValue(6));
	setValue(7, fromObj.getValue(7));
	setValue(8, fromObj.getValue(8));
	setValue(9, fromObj.getValue(9));
	setValue(10, fromObj.getValue(10));
	setValue(11, fromObj.getValue(11));
	setValue(12, fromObj.getValue(12));
	setValue(13, fromObj.getValue(13));
  }



	}
