/*
 * Holds one ComBasisMaster row and converts it between four forms: '!'-delimited text (parseRow,
 * parseRowToStr), comma-delimited upload text (parseUploadRow, toString), JDBC (populateValues,
 * and setPrepareValues with the getInsertStmt placeholders) and literal SQL (getUpdateStmt). Every
 * text path goes through setValue and getValue, which number the columns from 1 to match the
 * ComBasisMasterDefs constants. Column 8, the Timestamp, is reached only through setValue,
 * getValue and copyValues; the text, insert, update and JDBC paths cover columns 1 to 7. A failed
 * setValue records its column number in colInError.
 */
package com.ralnefen.tableObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class ComBasisMaster implements java.io.Serializable {
			
	Date now = new Date();
	private int ID = 0;
	private String RecDesc = "";
	private String LongName = "";
	private String ShortName = "";
	private boolean IsRecActive = true;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	/**
	 * Starts at the object's construction time; getValue(8) writes it out to whole seconds.
	 */
	private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Formats and parses column 8, so getValue(8) output can be fed back to setValue(8).
	 * SimpleDateFormat keeps parse state, so one instance should not be used by several threads at
	 * once.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds the parsed date inside setValue(8) and is reset to null after use.
	 */
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	/**
	 * Column number of the last setValue failure, or -1; every setValue call resets it, so read it
	 * right after the failing call.
	 */
	public int colInError=-1;
	public final String tableName = "ComBasisMaster";
	/**
	 * Its length, 7, sets how many tokens the parse methods read and how many values the string
	 * methods write.
	 */
	public final Object[] RealColNames = {
	"ID",
	"RecDesc",
	"LongName",
	"ShortName",
	"IsRecActive",
	"IsUpdateAble",
	"IsLocked"
	};
					
					
   /**
    * Reads the first seven tokens into columns 1 to 7 in order; a token that is empty after
    * trimming, or is "null", leaves that field unchanged. setValue results are ignored, so a
    * non-numeric ID leaves ID as it was.
    */
   public final void parseRow(String rowStr) {
				
		int size = RealColNames.length;
		// StringTokenizer treats adjacent delimiters as one, so an empty column must be sent as
		// "null" to keep later columns in place; fewer than seven tokens makes nextToken throw
		// NoSuchElementException.
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		for (int i=1; i<=size; i++) {
		String dataStr = st.nextToken().trim();
		if ((dataStr != null) && (!dataStr.equals("null"))
		&& (!dataStr.equals("")))
		{
		setValue(i, dataStr);
		}
		}
		st = null;
		}



   /**
    * Like parseRow but comma-separated, and it stops at the first column setValue rejects,
    * returning -1 with colInError set while earlier columns keep their new values; otherwise it
    * returns 1. Tokens "0" and "0.0" are skipped as well, so a row starting "0," keeps the current
    * ID, and "0" in a flag column leaves that flag as it was.
    */
   public final int parseUploadRow(String rowStr) {
				
		int size = RealColNames.length;
		int ret;
		StringTokenizer st = new StringTokenizer(rowStr, ",");
		for (int i=1; i<=size; i++) {
 		String dataStr = st.nextToken().trim();
		if ((dataStr != null) && (!dataStr.equals("null"))
		&& (!dataStr.equals(""))&& (!dataStr.equals("0")) && (!dataStr.equals("0.0")))
		{
		ret = setValue(i, dataStr);
		if (ret != 1) {
		st = null;
		return -1;
		}
		}
		}
		st = null;
		return 1;
		}



        /**
         * Joins columns 1 to 7 from getValue with '!', writing "null" for a null, empty or
         * single-space value, in the layout parseRow reads. E.g. ID 5, empty RecDesc, LongName
         * "A", ShortName "B" and flags true, true, false give "5!null!A!B!true!true!false". Any
         * exception returns null.
         */
        public final String parseRowToStr() {
		try {
		StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
		String tmpVal = null;
		int i = 0;
		int j = 1;
		while (i < size) {
		tmpVal = getValue(j);
		if ((tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" "))) {
		sb.append("null");
		}
		else sb.append(tmpVal);
		if (i+1 != size) sb.append("!");
		i++; j++;
		}
		return sb.toString();
		}
		catch (Exception e) {
		return null;
		}
		}


        /**
         * Same as parseRowToStr but joined by commas, the layout parseUploadRow reads; the example
         * row gives "5,null,A,B,true,true,false".
         */
        public final String toString() {
		try {
		StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
		String tmpVal = null;
		int i = 0;
		int j = 1;
		while (i < size) {
		tmpVal = getValue(j);
		if ((tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" "))) {
		sb.append("null");
		}
		else sb.append(tmpVal);
		if (i+1 != size) sb.append(",");
		i++; j++;
		}
		return sb.toString();
		}
		catch (Exception e) {
		return null;
		}
		}



    /**
     * Copies only the ID, by formatting the other row's ID as text and parsing it back.
     */
    public void setIDValues (ComBasisMaster other) {
	ID = Integer.parseInt(other.getValue(ComBasisMasterDefs.ID));
	}


    /**
     * getValue(1) is Integer.toString(ID), so the parse gives back ID.
     */
    public int getIDIntValue () {
	return Integer.parseInt(getValue(ComBasisMasterDefs.ID));
	}


    public int getIDIntValue (ComBasisMaster other) {
	return Integer.parseInt(other.getValue(ComBasisMasterDefs.ID));
	}



    public String getIDStrValue () {
	return getValue(ComBasisMasterDefs.ID);
	}


    public String getIDStrValue (ComBasisMaster other) {
	return other.getValue(ComBasisMasterDefs.ID);
	}

    /**
     * Always true here; the ComErrorTmp and ComIDTmp row classes return false.
     */
    public boolean isMasterRec () {
	return true;
	}

	/**
	 * Numbers outside 1 to 8 return null. Flags come out as "true" or "false", which setValue
	 * accepts back.
	 */
	public String getValue(int fieldName) {
		switch(fieldName) {
			case 1 : return Integer.toString(ID);
			case 2 : return RecDesc;
			case 3 : return LongName;
			case 4 : return ShortName;
			case 5 : return Boolean.toString(IsRecActive);
			case 6 : return Boolean.toString(IsUpdateAble);
			case 7 : return Boolean.toString(IsLocked);
			case 8 : if (Timestamp == null) {
								return null;
							}
							return tStampFormatter.format(Timestamp);
		}
		return null;
	}



	/**
	 * Returns -1 when column 1 or 8 fails to parse, with colInError set and the field unchanged;
	 * otherwise 1, including for numbers outside 1 to 8, which change nothing. Null leaves text,
	 * flag and timestamp fields unchanged, but fails for column 1 because Integer.parseInt(null)
	 * throws NumberFormatException.
	 */
	public int setValue(int fieldName, String aValue) {
		colInError = -1;
		switch(fieldName) {
			case 1 : try {
							int tmpID = Integer.parseInt(aValue);
							ID = tmpID;
							}
							catch (NumberFormatException ne) {
								colInError = 1;
								return -1;
							}
							break;
			case 2 : if (aValue != null) {
							RecDesc = null;
							RecDesc = aValue;
							}
							break;
			case 3 : if (aValue != null) {
							LongName = null;
							LongName = aValue;
							}
							break;
			case 4 : if (aValue != null) {
							ShortName = null;
							ShortName = aValue;
							}
							break;
			case 5 : try {
							String tmpVal;
							if (aValue != null) {
							// "1" and "0" map to true and false; other text goes to Boolean, which
							// gives true only for "true" in any letter case, so "yes" sets false.
							if (aValue.compareTo("1") == 0) {
								tmpVal = "true";
							}
							else if (aValue.compareTo("0") == 0) {
								tmpVal = "false";
							}
							else tmpVal =aValue;
							IsRecActive = new Boolean(tmpVal);
							}
							}
							catch(Exception e) {
								colInError = 5;
								return -1;
							}
							break;
			case 6 : try {
							String tmpVal;
							if (aValue != null) {
							if (aValue.compareTo("1") == 0) {
								tmpVal = "true";
							}
							else if (aValue.compareTo("0") == 0) {
								tmpVal = "false";
							}
							else tmpVal =aValue;
							IsUpdateAble = new Boolean(tmpVal);
							}
							}
							catch(Exception e) {
								colInError = 6;
								return -1;
							}
							break;
			case 7 : try {
							String tmpVal;
							if (aValue != null) {
							if (aValue.compareTo("1") == 0) {
								tmpVal = "true";
							}
							else if (aValue.compareTo("0") == 0) {
								tmpVal = "false";
							}
							else tmpVal =aValue;
							IsLocked = new Boolean(tmpVal);
							}
							}
							catch(Exception e) {
								colInError = 7;
								return -1;
							}
							break;
			// Expects the "yyyy-MM-dd HH:mm:ss" layout; the formatter is lenient by default and
			// reads only a leading match, so text after the seconds is ignored.
			case 8 : if (aValue != null) {
							try {
							curDate = tStampFormatter.parse(aValue);
							}
							catch (ParseException ex) {
								colInError = 8;
								return -1;
							}
							Timestamp = null;
							Timestamp = new java.sql.Timestamp(curDate.getTime());
							curDate = null;
							}
							break;
		}
		return 1;
	}

	/**
	 * The seven placeholders follow setPrepareValues' parameter order; Timestamp is not inserted.
	 */
	public static String getInsertStmt() {
		String insertStr;
		insertStr =	"Insert Into ComBasisMaster" +
			" (  ID, RecDesc, LongName, ShortName, IsRecActive, IsUpdateAble, IsLocked )" +
			"Values ( " +
			" ?, ?, ?, ?, ?, ?, ?" +
			" )";
	return insertStr;
	}


	// Doubles single quotes so a value cannot end its SQL string literal; null stays null.
	private static String sqlEscape(String value) {
		if (value == null) return null;
		return value.replace("'", "''");
	}


	/**
	 * Flags are written as 1 or 0 and ID is only the key; Timestamp is not updated. For example a
	 * ShortName of it's becomes ShortName = 'it''s'.
	 */
	public String getUpdateStmt() {
		String updateStr;
		updateStr =	"Update ComBasisMaster set RecDesc = '" + sqlEscape(RecDesc) +
		"', LongName = '" + sqlEscape(LongName) +
		"', ShortName = '" + sqlEscape(ShortName) +
		"', IsRecActive = " + (IsRecActive ? 1 : 0) +
		", IsUpdateAble = " + (IsUpdateAble ? 1 : 0) +
		", IsLocked = " + (IsLocked ? 1 : 0) +
		" Where ID = " + ID + ";";
	return updateStr;
	}


	/**
	 * Leaves out rows whose RecDesc is 'N/A'; under SQL comparison rules a NULL RecDesc is left
	 * out as well.
	 */
	public static String getMastSelectStmt() {
		String selectStr;
		selectStr =	"Select * From ComBasisMaster" + "   " + "Where RecDesc <> 'N/A';";
	return selectStr;
	}


	public static String getSelectStmt() {
		String selectStr;
		selectStr =	"Select * From ComBasisMaster";
	return selectStr;
	}


	/**
	 * Reads positions 1 to 7, so the select must return columns in RealColNames order; Timestamp
	 * is not read. SQL NULL gives null for text and 0 or false for number and flag columns.
	 * Exceptions reach the caller unchanged.
	 */
	public void populateValues(java.sql.ResultSet rs) throws Exception {
	try {
			ID = rs.getInt(1);
			RecDesc = rs.getString(2);
			LongName = rs.getString(3);
			ShortName = rs.getString(4);
			IsRecActive = rs.getBoolean(5);
			IsUpdateAble = rs.getBoolean(6);
			IsLocked = rs.getBoolean(7);
	return;
	}
	catch (Exception e) {
	throw e;
	}
	}
	public void setPrepareValues(java.sql.PreparedStatement ps) throws Exception {
	try {
			ps.setInt(1, ID);
			ps.setString(2, RecDesc);
			ps.setString(3, LongName);
			ps.setString(4, ShortName);
			ps.setBoolean(5, IsRecActive);
			ps.setBoolean(6, IsUpdateAble);
			ps.setBoolean(7, IsLocked);
	return;
	}
	catch (Exception e) {
	throw e;
	}
	}


  /**
   * Restores the field initializer values for columns 1 to 7; Timestamp keeps its value.
   */
  public void clearFlds() {
  ID = 0;
  RecDesc = "";
  LongName = "";
  ShortName = "";
  IsRecActive = true;
  IsUpdateAble = true;
  IsLocked = false;
  }



  /**
   * Copies all eight columns through their text form and ignores setValue results. A null text
   * field in fromObj leaves this object's value unchanged, and the Timestamp loses its fractional
   * seconds through getValue(8).
   */
  public void copyValues(ComBasisMaster fromObj) {
	setValue(1, fromObj.getValue(1));
	setValue(2, fromObj.getValue(2));
	setValue(3, fromObj.getValue(3));
	setValue(4, fromObj.getValue(4));
	setValue(5, fromObj.getValue(5));
	setValue(6, fromObj.getValue(6));
	setValue(7, fromObj.getValue(7));
	setValue(8, fromObj.getValue(8));
  }



	}
