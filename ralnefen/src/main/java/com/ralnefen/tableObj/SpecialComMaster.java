/*
 * Holds one row of the SpecialComMaster table and converts it to and from delimited text, JDBC
 * rows and SQL statements. All text paths go through getValue and setValue, which address fields
 * by a 1-based number (see SpecialComMasterDefs): parseRow and parseRowToStr use "!" separated
 * rows, parseUploadRow and toString comma-separated ones, and copyValues copies field by field.
 * The number of fields those row methods walk comes from RealColNames, which lists seven columns.
 * populateValues and setPrepareValues work by column position in the order of getInsertStmt.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class SpecialComMaster implements Serializable {
	/**************************** Start Generic Code **********************************/
	Date now = new Date();

	private int             ID                 = 0;
	private String          RecDesc            = "";
	private String          LongName           = "";
	private String          ShortName          = "";
	private boolean         IsRecActive        = true;
	private boolean         IsUpdateAble       = true;
	private boolean         IsLocked           = false;
	/**
	 * Starts at the time this object was created.
	 */
	private Timestamp       Timestamp          = new Timestamp(now.getTime());

	final SimpleDateFormat  dateFormatter      = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat  dateOutFormatter   = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat  dateDBFormatter    = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat  dateTimeFormatter  = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat  tStampFormatter    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	Date                    curDate            = null;

	private final String ZEROFORMAT            = "00/00/0000";
	boolean parseFail = false;

	/**
	 * Holds the number of the field whose value the last setValue call rejected, or -1; every
	 * setValue call resets it first.
	 */
	public int colInError = -1;

	/**
	 * Reads exactly RealColNames.length tokens. Fewer tokens make nextToken throw
	 * NoSuchElementException, and extra tokens are ignored. setValue results are not checked, so a
	 * rejected token leaves that field unchanged and parsing goes on.
	 */
	public final void parseRow( String rowStr ) {
		String dataStr;
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer( rowStr, "!" );
		for (int i=1; i<=size; i++) {
			dataStr = st.nextToken().trim();
			// Skips the "null" placeholder that parseRowToStr writes, so such fields keep their
			// current value.
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
				this.setValue(i, dataStr );
			}
		}
		st = null;
	}

	/**
	 * Returns -1 as soon as one setValue call fails, and fields set before that point keep their
	 * new values. Because "0" is skipped, an upload can set a flag to false only with the text
	 * "false".
	 */
	public final int parseUploadRow( String rowStr ) {
		String dataStr;
		int size = RealColNames.length;

		StringTokenizer st = new StringTokenizer( rowStr, "," );
		int ret;

		// empty and zero values leave the field unchanged
		for (int i=1; i<=size; i++) {
			dataStr = st.nextToken().trim();
			if (dataStr != null && 
					!dataStr.equals("null") && 
					!dataStr.equals("") &&
					!dataStr.equals("0") &&
					!dataStr.equals("0.0")
					) {
				ret = this.setValue( i, dataStr );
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
	 * Joins getValue(1) to getValue(7) with "!". Null, empty or single-space values become "null",
	 * so ID 4 with an empty RecDesc gives "4!null!...". The placeholder is needed because
	 * StringTokenizer skips empty tokens, which would shift later fields in parseRow.
	 */
	public final String parseRowToStr() {
		String tmpVal;

		try {
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;

			int i=0;
			int j=1;
			while (i < size) {
				tmpVal = getValue( j );
				if (tmpVal != null &&
						!tmpVal.equals("") &&
						!tmpVal.equals(" ")) {
					sb.append(tmpVal);
				}
				else {
					sb.append("null");
				}
				if (i+1 != size) {
					sb.append("!");
				}
				i++;
				j++;
				tmpVal = null;
			}
			return sb.toString();
		}
		catch (Exception e)	{
			return null;
		}
	}

	@Override
	public final String toString() {
		String tmpVal;

		try {
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;

			int i=0;
			int j=1;
			while (i < size) {
				tmpVal = getValue( j );
				if (tmpVal != null &&
						!tmpVal.equals("") &&
						!tmpVal.equals(" ")) {
					sb.append(tmpVal);
				}
				else {
					sb.append("null");
				}
				if (i+1 != size) {
					sb.append(",");
				}
				i++;
				j++;
				tmpVal = null;
			}
			return sb.toString();
		}
		catch (Exception e)	{
			return null;
		}
	}

	/**
	 * Copies only the ID, going through its text form.
	 */
	public void setIDValues( SpecialComMaster o1 ) {
		ID= Integer.parseInt( o1.getValue(SpecialComMasterDefs.ID) );
	}

	/**
	 * Parsing always succeeds here because getValue(1) is produced by Integer.toString.
	 */
	public int getIDIntValue( ) {
		return Integer.parseInt(this.getValue(SpecialComMasterDefs.ID));
	}
	public int getIDIntValue( SpecialComMaster o1 ) {
		return Integer.parseInt(o1.getValue(SpecialComMasterDefs.ID));
	}
	public String getIDStrValue( ) {
		return this.getValue(SpecialComMasterDefs.ID);
	}
	public String getIDStrValue( SpecialComMaster o1 ) {
		return o1.getValue(SpecialComMasterDefs.ID);
	}
	public boolean isMasterRec() {return true;}

	/**
	 * Flags come back as "true" or "false" and Timestamp as yyyy-MM-dd HH:mm:ss. A null Timestamp
	 * and any number outside 1 to 8 give null.
	 */
	public String getValue(int fieldName) {
		switch(fieldName) {
		case 1: 
			return Integer.toString(ID);
		case 2: 
			return RecDesc;
		case 3: 
			return LongName;
		case 4: 
			return ShortName;
		case 5: 
			return Boolean.toString(IsRecActive);
		case 6: 
			return Boolean.toString(IsUpdateAble);
		case 7: 
			return Boolean.toString(IsLocked);
		case 8:
			if (Timestamp == null) return null;
			return tStampFormatter.format(Timestamp);
		}
		return null;
	}
	/**
	 * Returns 1 on success and -1 on a rejected value; a rejected value leaves the field
	 * unchanged. A null value leaves text, flag and timestamp fields as they are, but fails the ID
	 * parse. A number outside 1 to 8 changes nothing and still returns 1.
	 */
	public int setValue(int fieldName, String aValue) {
		String tmpVal;

		colInError=-1;
		switch(fieldName) {
		case 1:
			try {
				int tmpID = Integer.parseInt(aValue);
				ID = tmpID;
			} catch (NumberFormatException ne) {
				colInError=1;
				return -1;
			}
			break;
		case 2: 
			if (aValue == null) break;
			RecDesc = null;
			RecDesc = aValue;
			break;
		case 3: 
			if (aValue == null) break;
			LongName = null;
			LongName = aValue;
			break;
		case 4: 
			if (aValue == null) break;
			ShortName = null;
			ShortName = aValue;
			break;
		case 5:
			try {
				if (aValue == null) break;
				// "1" maps to true and "0" to false. Any other text goes through Boolean parsing,
				// which gives true only for "true" in any letter case, so "yes" sets the flag to
				// false.
				if (aValue.compareTo("1") == 0) 
					tmpVal = "true";
				else if (aValue.compareTo("0") == 0) 
					tmpVal = "false";
				else 
					tmpVal = aValue;
				IsRecActive = new Boolean(tmpVal).booleanValue();
			} catch (Exception e) {
				colInError=5;
				return -1;
			}
			break;
		case 6:
			try {
				if (aValue == null) break;
				if (aValue.compareTo("1") == 0) 
					tmpVal = "true";
				else if (aValue.compareTo("0") == 0) 
					tmpVal = "false";
				else 
					tmpVal = aValue;
				IsUpdateAble = new Boolean(tmpVal).booleanValue();
			} catch (Exception e) {
				colInError=6;
				return -1;
			}
			break;
		case 7:
			try {
				if (aValue == null) break;
				if (aValue.compareTo("1") == 0) 
					tmpVal = "true";
				else if (aValue.compareTo("0") == 0) 
					tmpVal = "false";
				else 
					tmpVal = aValue;
				IsLocked = new Boolean(tmpVal).booleanValue();
			} catch (Exception e) {
				colInError=7;
				return -1;
			}
			break;
		case 8:
			// Parses with the same pattern getValue formats with, so a value copied through text
			// keeps whole seconds but loses milliseconds.
			if (aValue != null) { 
				try {
					curDate = tStampFormatter.parse(aValue);
				} catch (ParseException  ex ) {
					colInError=8;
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
	 * The seven placeholders are filled by setPrepareValues in the same order.
	 */
	public static String getInsertStmt() {
		String insertStr =
				"Insert Into SpecialComMaster ("+
						"  ID, RecDesc, LongName, ShortName, IsRecActive, IsUpdateAble, IsLocked "+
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
	 * Quotes each text field with inner quotes doubled, writes flags as 1 or 0, and matches the
	 * row by ID.
	 */
	public String getUpdateStmt() {
		String updateStr =
				"Update SpecialComMaster set "+
						"RecDesc = '"+escapeSql(RecDesc)+"', " +
						"LongName = '"+escapeSql(LongName)+"', " +
						"ShortName = '"+escapeSql(ShortName)+"', " +
						"IsRecActive = "+(IsRecActive ? 1 : 0)+", " +
						"IsUpdateAble = "+(IsUpdateAble ? 1 : 0)+", " +
						"IsLocked = "+(IsLocked ? 1 : 0) +

						" Where "+
						"ID = "+ID+";";
		return updateStr;
	}
	/**
	 * Leaves out rows whose RecDesc is exactly 'N/A'.
	 */
	public static String getMastSelectStmt() {
		String selectStr =
				"Select * From SpecialComMaster  "+
						" Where "+
						"RecDesc <> 'N/A';";
		return selectStr;
	}
	public static String getSelectStmt() {
		String selectStr =
				"Select * From SpecialComMaster";
		return selectStr;
	}
	/**
	 * Reads columns 1 to 7 by position, so the table's column order must match RealColNames.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		try { 
			ID = rs.getInt(1);
			RecDesc = rs.getString(2);
			LongName = rs.getString(3);
			ShortName = rs.getString(4);
			IsRecActive = rs.getBoolean(5);
			IsUpdateAble = rs.getBoolean(6);
			IsLocked = rs.getBoolean(7);
		} catch ( Exception e) {
			throw e;
		}
	}
	/**
	 * Binds in the column order of getInsertStmt.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		try {
			ps.setInt(1, ID);
			ps.setString(2,RecDesc);
			ps.setString(3,LongName);
			ps.setString(4,ShortName);
			ps.setBoolean(5, IsRecActive);
			ps.setBoolean(6, IsUpdateAble);
			ps.setBoolean(7, IsLocked);
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Restores the initializer defaults for the seven listed columns; Timestamp keeps its value.
	 */
	public void clearFlds() {
		ID                 = 0;
		RecDesc            = "";
		LongName           = "";
		ShortName          = "";
		IsRecActive        = true;
		IsUpdateAble       = true;
		IsLocked           = false;
	}
	//==============================================================================================================
	// sets the values of this object from the passed object
	//==============================================================================================================
	public void copyValues(SpecialComMaster fromObj) {
		setValue(SpecialComMasterDefs.ID, fromObj.getValue(SpecialComMasterDefs.ID));
		setValue(SpecialComMasterDefs.RECDESC, fromObj.getValue(SpecialComMasterDefs.RECDESC));
		setValue(SpecialComMasterDefs.LONGNAME, fromObj.getValue(SpecialComMasterDefs.LONGNAME));
		setValue(SpecialComMasterDefs.SHORTNAME, fromObj.getValue(SpecialComMasterDefs.SHORTNAME));
		setValue(SpecialComMasterDefs.ISRECACTIVE, fromObj.getValue(SpecialComMasterDefs.ISRECACTIVE));
		setValue(SpecialComMasterDefs.ISUPDATEABLE, fromObj.getValue(SpecialComMasterDefs.ISUPDATEABLE));
		setValue(SpecialComMasterDefs.ISLOCKED, fromObj.getValue(SpecialComMasterDefs.ISLOCKED));
		setValue(SpecialComMasterDefs.TIMESTAMP, fromObj.getValue(SpecialComMasterDefs.TIMESTAMP));
	}
	public final String tableName = "SpecialComMaster";
	public final Object[] RealColNames =
		{ "ID", "RecDesc", "LongName", "ShortName", "IsRecActive", "IsUpdateAble", "IsLocked" };
	/**************************** End Generic Code **********************************/
}
