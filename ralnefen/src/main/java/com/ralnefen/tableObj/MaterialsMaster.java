/*
 * Holds one MaterialsMaster table row (ID, two text fields, three flags and a timestamp) and
 * converts it between delimited text, JDBC calls and SQL strings. Every text path goes through
 * setValue and getValue, keyed by the column numbers in MaterialsMasterDefs. parseRow and
 * parseRowToStr use "!" as the separator, while parseUploadRow and toString use commas.
 * populateValues reads a result set and setPrepareValues binds getInsertStmt's placeholders. The
 * timestamp is outside RealColNames, so among the bulk paths only copyValues carries it.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class MaterialsMaster implements Serializable {

	/**
	 * Captured when the object is built, so Timestamp starts at construction time.
	 */
	Date now = new Date();

	private int ID = 0;
	private String RecDesc = "";
	private String Materials = "";
	private boolean IsRecActive = true;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * The only formatter used by getValue and setValue, for the TIMESTAMP column, as
	 * year-month-day and 24-hour time.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds a parsed date only between parsing and building Timestamp in setValue, then is reset
	 * to null.
	 */
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	/**
	 * Reset to -1 at the start of every setValue call, so it only reports the column that failed
	 * in the latest call.
	 */
	public int colInError = -1;


	public final String tableName = "MaterialsMaster";
	/**
	 * Its length (6) bounds every row loop, and the position of each name plus one equals its
	 * MaterialsMasterDefs number.
	 */
	public final Object RealColNames[] =   
	{  
		"ID",
		"RecDesc",
		"Materials",
		"IsRecActive",
		"IsUpdateAble",
		"IsLocked" 	
	};




	/**
	 * Fills columns 1 to 6 from "!"-separated tokens and ignores setValue's status. Tokens that
	 * read "null" or are blank leave the field as it was. StringTokenizer merges adjacent
	 * separators, and fewer than six tokens throws. For example, "5!Steel!null!1!0!false" sets ID
	 * 5, RecDesc Steel, IsRecActive true, IsUpdateAble false and IsLocked false, and keeps
	 * Materials unchanged.
	 */
	public final void parseRow(String rowStr)
	{
		String dataStr;
		int size 					= RealColNames.length;
		StringTokenizer st			= new StringTokenizer(rowStr, "!");


		for (int i=1; i<=size; i++) {
			dataStr 			= st.nextToken().trim();
			if(dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
			{
				setValue(i, dataStr);
			}
		}
		st = null;
	}


	/**
	 * Returns -1 at the first field setValue rejects, leaving earlier fields already set.
	 * Otherwise it returns 1. The split keeps trailing empty fields but still needs at least six
	 * of them.
	 */
	public final int parseUploadRow(String rowStr)
	{
		String dataStr;
		int ret = 0;
		int size 					= RealColNames.length;
		String[] st			= rowStr.split(",", -1);


		for (int i=1; i<=size; i++) {
			dataStr 			= st[i-1].trim();
			// For columns 1 to 3, "0" and "0.0" count as empty, but from column 4 on "0" passes
			// through and becomes false. For example, "0,Bolt,,0,1,1" keeps ID, sets RecDesc Bolt,
			// keeps Materials, and sets the flags false, true and true.
			if(dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && (i >= 4 || (!dataStr.equals("0") && !dataStr.equals("0.0"))))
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
	 * Builds the "!" form that parseRow reads back, writing "null" for empty or single-space
	 * values so parseRow skips them.
	 */
	public final String parseRowToStr()
	{
		String tmpVal;


		try {
			StringBuffer sb 			= new StringBuffer(256);
			int size 					= RealColNames.length;

			for (int i=0,j=1; i<size; i++, j++) {
				tmpVal 				= getValue(j);
				if(tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
				{
					sb.append(tmpVal);
				} 
				else 
				{
					sb.append("null");
				}
				if ((i+1) != size) {
					sb.append("!");
				}
			}
			return sb.toString();

		} catch (Exception e) {
			return null;
		}
	}




	/**
	 * Builds the comma form that parseUploadRow splits. An ID of 0 is written as "0", which
	 * parseUploadRow then ignores for column 1.
	 */
	public final String toString()
	{
		String tmpVal;


		try {
			StringBuffer sb 			= new StringBuffer(256);
			int size 					= RealColNames.length;

			for (int i=0, j=1; i<size; i++, j++) {
				tmpVal 				= getValue(j);
				if(tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) 
				{
					sb.append(tmpVal);
				} 
				else 
				{
					sb.append("null");
				}
				if ((i+1) != size) {
					sb.append(",");
				}
			}
			return sb.toString();

		} catch (Exception e) {
			return null;
		}
	}


	public MaterialsMaster() {
	}


	/**
	 * Copies only the ID, taken from its text form.
	 */
	public void  setIDValues(MaterialsMaster mast)
	{
		ID               = Integer.parseInt(mast.getValue(MaterialsMasterDefs.ID));
		return;
	}


	/**
	 * ID is held as an int, so its text form always parses back.
	 */
	public int getIDIntValue() {
		return Integer.parseInt(getValue(MaterialsMasterDefs.ID));
	}

	public int getIDIntValue(MaterialsMaster mast) {
		return Integer.parseInt(mast.getValue(MaterialsMasterDefs.ID));
	}

	public String getIDStrValue() {
		return getValue(MaterialsMasterDefs.ID);
	}

	public String getIDStrValue(MaterialsMaster mast) {
		return mast.getValue(MaterialsMasterDefs.ID);
	}



	public boolean isMasterRec() {
		return true;
	}


	/**
	 * Booleans come back as "true" or "false", and TIMESTAMP is formatted with tStampFormatter.
	 * Unknown column numbers give null, and text fields can be null after populateValues.
	 */
	public String getValue(int fieldName)
	{
		String tmpVal;
		java.sql.Timestamp tmpTStamp;

		switch (fieldName) {
			case MaterialsMasterDefs.ID:
				tmpVal = Integer.toString(ID);
				break;
			case MaterialsMasterDefs.RECDESC:
				tmpVal = RecDesc;
				break;
			case MaterialsMasterDefs.MATERIALS:
				tmpVal = Materials;
				break;
			case MaterialsMasterDefs.ISRECACTIVE:
				tmpVal = Boolean.toString(IsRecActive);
				break;
			case MaterialsMasterDefs.ISUPDATEABLE:
				tmpVal = Boolean.toString(IsUpdateAble);
				break;
			case MaterialsMasterDefs.ISLOCKED:
				tmpVal = Boolean.toString(IsLocked);
				break;
			case MaterialsMasterDefs.TIMESTAMP:
				tmpTStamp = Timestamp;
				if (tmpTStamp == null) {
					tmpVal = null;
				} else {
					tmpVal = this.tStampFormatter.format(tmpTStamp);
				}
				break;

			default:
				tmpVal = null;
		}
		return tmpVal;
	}

	/**
	 * Returns 1 on success, on a null value and on an unknown column number. It returns -1 with
	 * colInError set when a conversion fails. A null value leaves every field unchanged.
	 */
	public int setValue(int fieldName, String aValue)
	{
		int tmpID;

		int returnStatus	= 1;

		colInError 		= -1;

		switch (fieldName)
		{
			case MaterialsMasterDefs.ID:
				try {
					// "12" is accepted, but "12.0" or blank text throws NumberFormatException and
					// keeps the old ID.
					tmpID = Integer.parseInt(aValue);
					ID = tmpID;
				} catch (NumberFormatException ne) {
					colInError 	= MaterialsMasterDefs.ID;
					returnStatus = -1;
					break;
				}
				break;
			case MaterialsMasterDefs.RECDESC:
				if (aValue != null ) {
					RecDesc = null;
					RecDesc = aValue;
				}
				break;
			case MaterialsMasterDefs.MATERIALS:
				if (aValue != null) {
					Materials = null;
					Materials = aValue;
				}
				break;
			case MaterialsMasterDefs.ISRECACTIVE:
				try{
					// "1"/"0" map to true/false, anything else is parsed as a boolean string
					if (aValue != null) {
						String tmpVal1;
						if (aValue.compareTo("1") == 0) {
							tmpVal1 = "true"; 
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpVal1 = "false";
							} else {
								tmpVal1 = aValue;
							}
						}
						// new Boolean(String) gives true only for "true" in any letter case and
						// false for any other text, so "yes" becomes false without an error.
						IsRecActive = new Boolean(tmpVal1);
					}  
				}
				catch(Exception e)
				{
					colInError 	= MaterialsMasterDefs.ISRECACTIVE;
					returnStatus = -1;
					break;
				}
				break;
			case MaterialsMasterDefs.ISUPDATEABLE:
				try{
					if (aValue != null) {
						String tmpVal1;
						if (aValue.compareTo("1") == 0) {
							tmpVal1 = "true"; 
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpVal1 = "false";
							} else {
								tmpVal1 = aValue;
							}
						}	
						IsUpdateAble = new Boolean(tmpVal1);
					}   
				}
				catch(Exception e)
				{
					colInError 	= MaterialsMasterDefs.ISUPDATEABLE;
					returnStatus = -1;
					break;
				}
				break;
			case MaterialsMasterDefs.ISLOCKED:
				try{
					if (aValue != null) {
						String tmpVal1;
						if (aValue.compareTo("1") == 0) {
							tmpVal1 = "true"; 
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpVal1 = "false";
							} else {
								tmpVal1 = aValue;
							}
						}
						IsLocked = new Boolean(tmpVal1);
					}    
				}
				catch(Exception e)
				{
					colInError 	= MaterialsMasterDefs.ISLOCKED;
					returnStatus = -1;
					break;
				}
				break;
			case MaterialsMasterDefs.TIMESTAMP:
				if (aValue != null)
				{

					try {
						// On a parse failure Timestamp keeps its old value.
						curDate = tStampFormatter.parse(aValue);
					} catch (ParseException ex) {
						colInError 	= MaterialsMasterDefs.TIMESTAMP;
						returnStatus = -1;
						break;
					}

					Timestamp = null;
					Timestamp = new java.sql.Timestamp(curDate.getTime());
					curDate = null;
				} 
				break;
		}
		return returnStatus;
	}



	/**
	 * Its six placeholders follow RealColNames order, which setPrepareValues binds, and Timestamp
	 * is not inserted.
	 */
	public static String getInsertStmt() {

		String insertStr;

		insertStr = "Insert Into MaterialsMaster (  " + 
			"ID, " +
			"RecDesc, " +
			"Materials, " +
			"IsRecActive, " +
			"IsUpdateAble, " +
			"IsLocked " + 
			")Values (  ?, ?, ?, ?, ?, ? )";
		return insertStr;
	}

	// quotes a value as an SQL literal, doubling single quotes so it stays inside; null gives NULL
	private static String quoteEscape(String value) {
		return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Sets every column but ID for the row matching ID, writing flags as 1 or 0. Text goes through
	 * quoteEscape, so Bolt's becomes 'Bolt''s'.
	 */
	public String getUpdateStmt() {

		String updateStr;
		updateStr = "Update MaterialsMaster set " +
			"RecDesc = " + quoteEscape(RecDesc) + ", " +
			"Materials = " + quoteEscape(Materials) + ", " +
			"IsRecActive = " + (IsRecActive  == true ? 1 : 0) + ", " +  
			"IsUpdateAble = " + (IsUpdateAble  == true ? 1 : 0) + ", " +  
			"IsLocked = " + (IsLocked  == true ? 1 : 0) +  
			" Where ID = " + ID + ";" ;

		return updateStr;
	}


	/**
	 * Under SQL comparison rules, rows whose RecDesc is NULL fail the <> test and are left out
	 * too.
	 */
	public static String getMastSelectStmt() {

		String selectStr;

		selectStr =
			"Select * From MaterialsMaster " +
			"  Where RecDesc <> 'N/A'" +  
			";";

		return selectStr;
	}

	public static String getSelectStmt() {

		String selectStr;

		selectStr =
			"Select * From MaterialsMaster";

		return selectStr;
	}


	/**
	 * Reads by position, so the query must return ID through IsLocked as its first six columns.
	 * Timestamp is not read.
	 */
	public void populateValues(java.sql.ResultSet rs) throws java.lang.Exception 
	{
		try
		{
			ID                  = rs.getInt(1);
			RecDesc             = rs.getString(2);
			Materials           = rs.getString(3);
			IsRecActive         = rs.getBoolean(4);
			IsUpdateAble        = rs.getBoolean(5);
			IsLocked            = rs.getBoolean(6);
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}


	/**
	 * Indexes 1 to 6 match the placeholder order of getInsertStmt.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception
	{

		try
		{
			ps.setInt(1, ID);
			ps.setString(2, RecDesc);
			ps.setString(3, Materials);
			ps.setBoolean(4, IsRecActive);
			ps.setBoolean(5, IsUpdateAble);
			ps.setBoolean(6, IsLocked);
		}
		catch (Exception e)
		{
			throw e;
		}

		return;
	}

	/**
	 * Restores the field defaults, but Timestamp and colInError keep their current values.
	 */
	public void clearFlds() {

		ID = 0;
		RecDesc = ""; ; 
		Materials = ""; ; 
		IsRecActive = true; 
		IsUpdateAble = true;
		IsLocked = false;
	}


	/**
	 * Copies through text via getValue and setValue, including the timestamp. Null source values,
	 * such as a null RecDesc or Timestamp, leave this object's value unchanged, and status codes
	 * are ignored.
	 */
	public void copyValues(MaterialsMaster fromObj) {

		setValue(MaterialsMasterDefs.ID,          fromObj.getValue(MaterialsMasterDefs.ID));
		setValue(MaterialsMasterDefs.RECDESC,     fromObj.getValue(MaterialsMasterDefs.RECDESC));
		setValue(MaterialsMasterDefs.MATERIALS,   fromObj.getValue(MaterialsMasterDefs.MATERIALS));
		setValue(MaterialsMasterDefs.ISRECACTIVE, fromObj.getValue(MaterialsMasterDefs.ISRECACTIVE));
		setValue(MaterialsMasterDefs.ISUPDATEABLE,fromObj.getValue(MaterialsMasterDefs.ISUPDATEABLE));
		setValue(MaterialsMasterDefs.ISLOCKED,    fromObj.getValue(MaterialsMasterDefs.ISLOCKED));
		setValue(MaterialsMasterDefs.TIMESTAMP,   fromObj.getValue(MaterialsMasterDefs.TIMESTAMP));
		return;
	}

}
