/*
 * Holds one row of the CommissionRate table and moves it between text records, JDBC calls and SQL
 * strings. Each column is addressed by a 1-based field number (1 to 19 for the table columns, 20
 * for Timestamp) through getValue and setValue, and the text parsers, the text writers and
 * copyValues all route through those two methods. Text comes in through parseRow ("!"-separated)
 * or parseUploadRow (comma-separated), and parseRowToStr and toString write fields 1 to 19 back
 * out. Database reads use populateValues by column position, inserts pair getInsertStmt with
 * setPrepareValues, and updates embed the current values in getUpdateStmt.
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

public class CommissionRate implements Serializable {
	
	/**
	 * Captured at construction and used only to give Timestamp its initial value.
	 */
	Date now = new Date();
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private long ComMasterID = 0;
	/**
	 * BocShortNameID, FeeTypeID and FeeCCYID default to 1, and clearFlds restores these same
	 * defaults.
	 */
	private int BocShortNameID = 1;
	private String Source = "";
	private java.sql.Date BegDate = null;
	private java.sql.Date EndDate = null;
	private int FeeTypeID = 1;
	private int FeeCCYID = 1;
	private double BLRate = 0.0;
	private double CSRate = 0.0;
	private double SSRate = 0.0;
	private double SLRate = 0.0;
	private double LimitRate = 0.0;
	private double MarketRate = 0.0;
	private boolean IsAccrueClose = false;
	private boolean IsRecActive = true;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	/**
	 * Field 20 is read and written only as text through getValue and setValue; the insert, update
	 * and result-set methods leave it out.
	 */
	private Timestamp Timestamp = new Timestamp(now.getTime());

	/**
	 * dateFormatter parses input first and dateDBFormatter is the yyyy-MM-dd fallback;
	 * dateOutFormatter writes the same MM/dd/yyyy form, so getValue output parses back on the
	 * first try.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch holder for a parsed date inside setValue, set back to null once its value is stored.
	 */
	Date curDate = null;

	/**
	 * Text form of a null date in getValue; setValue ignores this exact string, so it never
	 * overwrites a stored date.
	 */
	private final String ZEROFORMAT = "00/00/0000";

	boolean parseFail = false;

	
	/**
	 * Field number of the last failing setValue, or the first missing column in parseUploadRow;
	 * each setValue call first resets it to -1.
	 */
	public int colInError = -1;

	
	public final String tableName = "CommissionRate";

	/**
	 * Index + 1 in this array is the field number and the JDBC position, and its length of 19
	 * bounds the text parsers and writers, so Timestamp (20) is never part of a text row.
	 */
	public final Object[] RealColNames = { "RecKey1", "RecKey2", "ComMasterID", "BocShortNameID", "Source", "BegDate",
			"EndDate", "FeeTypeID", "FeeCCYID", "BLRate", "CSRate", "SSRate", "SLRate", "LimitRate", "MarketRate",
			"IsAccrueClose", "IsRecActive", "IsUpdateAble", "IsLocked" };

	
	
	// Populates an instance with a delimited string by numCols
	// Parses a flat file record and sets values into the corresponding
	// internal member variables. Fields are separated by the
	// exclamation mark (!).
	public final void  parseRow(String rowStr) {
		int size = RealColNames.length;
		// StringTokenizer merges consecutive "!" delimiters, so an empty field is dropped and
		// later values shift left; fewer than 19 tokens makes nextToken throw
		// NoSuchElementException.
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		String dataStr = null;

		for (int i = 1; i <= size; i++)
		{
			dataStr = st.nextToken().trim();
			
			// The "null" written by parseRowToStr is skipped here, and setValue's return code is
			// ignored, so a field that fails to parse keeps its current value and parsing
			// continues.
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
				setValue(i, dataStr);
		}
		st = null;
	}

	// Parses a comma separated upload record. Fields that are "null" or empty,
	// and "0" or "0.0" outside the flag columns, are skipped and keep their current value.
	// Returns -1 as soon as a field cannot be set, else 1.
	public final int  parseUploadRow(String rowStr) {
		int size = RealColNames.length;
		// A limit of -1 keeps trailing empty fields, so "1,2,,," counts five fields; fields after
		// the 19th are ignored.
		String[] st = rowStr.split(",", -1);
		String dataStr = null;
		int ret = 0;
		
		for (int i = 1; i <= size; i++)
		{
			// For example a 17-field line stops at i = 18 and reports colInError = 18.
			if (i > st.length) {
				colInError = i;
				return -1;
			}
			dataStr = st[i - 1].trim();
			// An empty field keeps its position, and "0" in a flag column (16 to 19) sets the flag
			// to false. A comma inside Source splits it into two fields and shifts the later ones.
			if (dataStr != null &&   !dataStr.equals("null") &&    !dataStr.equals("") && ((!dataStr.equals("0") && !dataStr.equals("0.0")) || i >= 16)) {
				
				// On a -1 return setValue has already set colInError to the failing column, which
				// the caller can read.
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
	
	// Creates a delimited string by numCols with the values of the containing
	// members. Fields are separated by the
	// exclamation mark (!). No checks are performed -- any null or empty values will
	// be represented by the string "null"
	public final String parseRowToStr() {
		try {
			// Empty or single-space values become "null" and null dates come out as 00/00/0000;
			// parseRow and setValue skip both, so reading the line back leaves those fields at the
			// target's current values.
			StringBuffer sb = new StringBuffer(256);
			String tmpVal;
			int size = RealColNames.length;
			int i = 0;
			int j = 1;

			while (i < size)
			{
				tmpVal = getValue(j);
				if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
					sb.append(tmpVal);
				else
					sb.append("null");

				// The separator goes after every field but the last, giving 18 separators for 19
				// fields.
				if (i + 1 != size)
					sb.append("!");
				i++;
				j++;
			}

			return sb.toString();
		} catch (Exception e) {
			// Any exception yields null instead of a partial line.
			return null;
		}
	}
		
	// Creates a delimited string by numCols with the values of the containing
	// members. Fields are separated by the
	// comma (,) No checks are performed -- any null or empty values will
	// be represented by the string "null"
	@Override
	public final String toString() {
		try {
			// Same layout as parseRowToStr but comma-separated, in the order parseUploadRow reads;
			// rates printed as 0.0 are skipped there and keep the target's values.
			StringBuffer sb = new StringBuffer(256);
			String tmpVal;
			int size = RealColNames.length;
			int i = 0;
			int j = 1;

			while (i < size)
			{
				tmpVal = getValue(j);
				if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
					sb.append(tmpVal);
				else
					sb.append("null");

				if (i + 1 != size)
					sb.append(",");
				i++;
				j++;
			}

			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Copies only the two key fields by parsing the other object's Long.toString text, so the
	 * parse itself cannot fail.
	 */
	public void setIDValues(CommissionRate o1) {
		this.RecKey1 = Long.parseLong(o1.getValue(CommissionRateDefs.RECKEY1));
		this.RecKey2 = Long.parseLong(o1.getValue(CommissionRateDefs.RECKEY2));
	}

	/**
	 * Always false for this table type.
	 */
	public boolean isMasterRec() {
		
		return false;
	}

	// Provides access to the contained member variables as strings
	public String getValue(int fieldName) {
		// Numbers outside 1 to 20 return null, and Source can also be null after populateValues
		// reads a SQL NULL.
		switch (fieldName) {
			case 1: // "RecKey1",
				return Long.toString(RecKey1);
				
			case 2: // "RecKey2",
				return Long.toString(RecKey2);
				
			case 3: // "ComMasterID",
				return Long.toString(ComMasterID);
				
			case 4: // "BocShortNameID",
				return Integer.toString(BocShortNameID);
				
			case 5: // "Source",
				return Source;
				
			case 6: // "BegDate",
				if (BegDate == null)
					return ZEROFORMAT;
				else
					return dateOutFormatter.format(BegDate);
				
			case 7: // "EndDate",
				if (EndDate == null)
					return ZEROFORMAT;
				else
					return dateOutFormatter.format(EndDate);
				
			case 8: // "FeeTypeID",
				return Integer.toString(FeeTypeID);
				
			case 9: // "FeeCCYID",
				return Integer.toString(FeeCCYID);
				
			case 10: // "BLRate",
				return Double.toString(BLRate);
				
			case 11: // "CSRate",
				return Double.toString(CSRate);
				
			case 12: // "SSRate",
				return Double.toString(SSRate);
				
			case 13: // "SLRate",
				return Double.toString(SLRate);
				
			case 14: // "LimitRate",
				return Double.toString(LimitRate);
				
			case 15: // "MarketRate",
				return Double.toString(MarketRate);
				
			case 16: // "IsAccrueClose",
				return Boolean.toString(IsAccrueClose);
				
			case 17: // "IsRecActive",
				return Boolean.toString(IsRecActive);
				
			case 18: // "IsUpdateAble",
				return Boolean.toString(IsUpdateAble);
				
			case 19: // "IsLocked",
				return Boolean.toString(IsLocked);
				
			// The pattern has no milliseconds, so a timestamp that passes through this text keeps
			// only whole seconds.
			case 20: // "Timestamp",
				if(Timestamp == null)
					return null;
				else					
					return tStampFormatter.format(Timestamp);

			default:
				return null;
		}
	}

	// Allows the member variables to be set by string value
	// Works for strings, integers, dates, and double.
	// All boolean values are passed in as String ("1"/"0" or "true"/"false"),
	// and then converted to a boolean
	// Returns -1 on error
	public int setValue(int fieldName, String aValue)
	{
		String tmpVal=null;
		// Reset on every call so that a success after an earlier failure clears the error marker.
		colInError = -1;

		switch (fieldName) {
			case 1: // "RecKey1",
				// Callers pass trimmed text, but Long.parseLong still rejects decimals, so "12.0"
				// fails with colInError = 1 and RecKey1 unchanged.
				try {
					long tmpID = Long.parseLong(aValue);
					RecKey1 = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 1;
					return -1;
				}
				break;
			case 2: // "RecKey2",
				try {
					long tmpID = Long.parseLong(aValue);
					RecKey2 = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 2;
					return -1;
				}
				break;
			case 3: // "ComMasterID",
				try {
					long tmpID = Long.parseLong(aValue);
					ComMasterID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 3;
					return -1;
				}
				break;
				
			case 4: // "BocShortNameID",
				try {
					int tmpID = Integer.parseInt(aValue);
					BocShortNameID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 4;
					return -1;
				}
				break;
				
			case 5: // "Source",
				// A null Source is ignored rather than stored; an empty string is stored.
				if(aValue!=null) {
					Source = null;
					Source = aValue;
				}
				break;
			case 6: // "BegDate",
				// The value is tried as MM/dd/yyyy, then as yyyy-MM-dd, and -1 comes back only
				// when both fail. The lines storing BegDate sit outside the if(parseFail)
				// statement despite the indentation, so they run after whichever parse succeeded.
				parseFail = false;
				if(aValue != null  && !aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// fall back to the database date format
					if(parseFail)
						try {
							curDate = dateDBFormatter.parse(aValue);
						} catch (ParseException ex) {
							colInError = 6;
							return -1;
						}
						BegDate = null;
						BegDate = new java.sql.Date(curDate.getTime());
						curDate = null;
					}
				
				
				break;

			case 7: // "EndDate",
				// Same two-format parse as BegDate, reporting column 7 when neither format
				// matches.
				parseFail = false;
				if(aValue != null  && !aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// fall back to the database date format
					if(parseFail)
						try {
							curDate = dateDBFormatter.parse(aValue);
						} catch (ParseException ex) {
							colInError = 7;
							return -1;
						}
						EndDate = null;
						EndDate = new java.sql.Date(curDate.getTime());
						curDate = null;
					}
				
				break;

			case 8: // "FeeTypeID",
				try {
					int tmpID = Integer.parseInt(aValue);
					FeeTypeID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 8;
					return -1;
				}
				break;
			case 9: // "FeeCCYID",
				try {
					int tmpID = Integer.parseInt(aValue);
					FeeCCYID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 9;
					return -1;
				}
				break;
			case 10: // "BLRate",
				try {
					double tmpID = Double.parseDouble(aValue);
					BLRate = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 10;
					return -1;
				}
				break;
			case 11: // "CSRate",
				try {
					double tmpID = Double.parseDouble(aValue);
					CSRate = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 11;
					return -1;
				}
				break;
			case 12: // "SSRate",
				try {
					double tmpID = Double.parseDouble(aValue);
					SSRate = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 12;
					return -1;
				}
				break;
			case 13: // "SLRate",
				try {
					double tmpID = Double.parseDouble(aValue);
					SLRate = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 13;
					return -1;
				}
				break;
			case 14: // "LimitRate",
				try {
					double tmpID = Double.parseDouble(aValue);
					LimitRate = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 14;
					return -1;
				}
				break;
			case 15: // "MarketRate",
				try {
					double tmpID = Double.parseDouble(aValue);
					MarketRate = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 15;
					return -1;
				}
				break;
				
			case 16: // "IsAccrueClose",
				// "1" maps to "true" and "0" to "false"; any other text goes to new Boolean, which
				// yields true only for "true" in any letter case, so "yes" or "2" become false
				// instead of failing.
				try {
					if(aValue != null) {
						if (aValue.compareTo("1") == 0)
							tmpVal="true";
						else if (aValue.compareTo("0") == 0) 
							tmpVal="false";
						else
							tmpVal = aValue;

						IsAccrueClose = new Boolean(tmpVal);
					}
				} catch (Exception e) {
					colInError = 16;
					return -1;
				}
				break;

			case 17: // "IsRecActive",
				// Same 1/0 mapping and Boolean conversion as IsAccrueClose.
				try {
					if(aValue != null) {
						if (aValue.compareTo("1") == 0)
							tmpVal="true";
						else if (aValue.compareTo("0") == 0) 
							tmpVal="false";
						else
							tmpVal = aValue;

						IsRecActive = new Boolean(tmpVal);
					}
				} catch (Exception e) {
					colInError = 17;
					return -1;
				}
				break;

			case 18: // "IsUpdateAble",
				try {
					if(aValue != null) {
						if (aValue.compareTo("1") == 0)
							tmpVal="true";
						else if (aValue.compareTo("0") == 0) 
							tmpVal="false";
						else
							tmpVal = aValue;

						IsUpdateAble = new Boolean(tmpVal);
					}
				} catch (Exception e) {
					colInError = 18;
					return -1;
				}
				break;

			case 19: // "IsLocked",
				try {
					if(aValue != null) {
						if (aValue.compareTo("1") == 0)
							tmpVal="true";
						else if (aValue.compareTo("0") == 0) 
							tmpVal="false";
						else
							tmpVal = aValue;

						IsLocked = new Boolean(tmpVal);
					}
				} catch (Exception e) {
					colInError = 19;
					return -1;
				}
				break;
			case 20: // "Timestamp",
				// Expects exactly the yyyy-MM-dd HH:mm:ss form that getValue(20) produces; null
				// input leaves Timestamp unchanged.
				if(aValue != null) {
					try {
						curDate = tStampFormatter.parse(aValue);
					} catch (ParseException ex) {
						colInError = 20;
						return -1;
					}
					Timestamp = null;
					Timestamp = new Timestamp(curDate.getTime());
					curDate = null;
				}
				break;

		} // end switch
		// Field numbers without a case fall through the switch and still return 1 without changing
		// anything.
		return 1;
	}

	// Return the insert statement according to the order of insertion
	public static String getInsertStmt() {
		// The column list and its 19 placeholders follow the same order as setPrepareValues, so
		// the two must change together; Timestamp is not inserted.
		String insertStr = 	"Insert Into CommissionRate " + 
							"(  RecKey1, RecKey2, ComMasterID, BocShortNameID, Source, BegDate, " + 
							"EndDate, FeeTypeID, FeeCCYID, BLRate, CSRate, SSRate, SLRate, " + 
							"LimitRate, MarketRate, IsAccrueClose, IsRecActive, IsUpdateAble, IsLocked )" +
							"Values ( " + 
							" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
							" ?, ?, ?, ?, ?, ?, ?, ?, ? )";

		return insertStr;
	}
	
	public String getUpdateStmt() {
		// Values go in as literals: single quotes in Source are doubled (it's becomes 'it''s'),
		// dates use java.sql.Date's yyyy-mm-dd form, flags are written as 1 or 0, and the row is
		// matched on both RecKey1 and RecKey2.
		String updateStr = 	"Update CommissionRate" +
							" set ComMasterID = " + ComMasterID +
							", BocShortNameID = " + BocShortNameID +
							", Source = " + (Source == null ? " null " : "'" + Source.replace("'", "''") + "'") +
							", BegDate = " + (BegDate == null ? " null " : "'" + BegDate.toString() + "'" ) +
							", EndDate = " + (EndDate == null ? " null " : "'" + EndDate.toString() + "'" ) +
							", FeeTypeID = " + FeeTypeID +
							", FeeCCYID = " + FeeCCYID +
							", BLRate = " + BLRate +
							", CSRate = " + CSRate +
							", SSRate = " + SSRate +
							", SLRate = " + SLRate +
							", LimitRate = " + LimitRate +
							", MarketRate = " + MarketRate +
							", IsAccrueClose = " + (IsAccrueClose ? 1 : 0)+
							", IsRecActive = " + (IsRecActive ? 1 : 0)+
							", IsUpdateAble = " + (IsUpdateAble ? 1 : 0)+
							", IsLocked = " + (IsLocked ? 1 : 0)+
							
							" Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
		return updateStr;
	}
	
	public static String getSelectStmt() {
		String selectStr = "Select * From CommissionRate";

		return selectStr;
	}
	
	public static String getSelectStmt(int mRecID) {
		// Returns only active rows (IsRecActive = 1) for one ComMasterID.
		String selectStr = "Select * From CommissionRate Where ComMasterID = " + mRecID + " And IsRecActive = 1;";


		return selectStr;
	}
	
	public void populateValues(ResultSet rs) throws Exception {
		try {
			// Reads by position, so the table's column order must match RealColNames for the
			// select-all queries; only columns 1 to 19 are read, so Timestamp keeps its current
			// value.
			RecKey1 = rs.getLong(1);
			RecKey2 = rs.getLong(2);			
			ComMasterID = rs.getLong(3);
			BocShortNameID = rs.getInt(4);
			Source = rs.getString(5);
			BegDate = rs.getDate(6);
			EndDate = rs.getDate(7);
			FeeTypeID = rs.getInt(8);
			FeeCCYID = rs.getInt(9);
			BLRate = rs.getDouble(10);
			CSRate = rs.getDouble(11);
			SSRate = rs.getDouble(12);
			SLRate = rs.getDouble(13);
			LimitRate = rs.getDouble(14);
			MarketRate = rs.getDouble(15);
			IsAccrueClose = rs.getBoolean(16);
			IsRecActive = rs.getBoolean(17);
			IsUpdateAble = rs.getBoolean(18);
			IsLocked = rs.getBoolean(19);
			
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		try {
			// Indices 1 to 19 line up with the column list in getInsertStmt; null dates are passed
			// straight to setDate.
			ps.setLong(1, RecKey1);
			ps.setLong(2, RecKey2);
			ps.setLong(3, ComMasterID);
			ps.setInt(4, BocShortNameID);
			ps.setString(5, Source);
			ps.setDate(6, BegDate);
			ps.setDate(7, EndDate);
			ps.setInt(8, FeeTypeID);
			ps.setInt(9, FeeCCYID);
			ps.setDouble(10, BLRate);
			ps.setDouble(11, CSRate);
			ps.setDouble(12, SSRate);
			ps.setDouble(13, SLRate);
			ps.setDouble(14, LimitRate);
			ps.setDouble(15, MarketRate);
			ps.setBoolean(16, IsAccrueClose);
			ps.setBoolean(17, IsRecActive);
			ps.setBoolean(18, IsUpdateAble);
			ps.setBoolean(19, IsLocked);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void clearFlds() {
		// Restores the field initializer defaults for the 19 columns; Timestamp, colInError and
		// the parsing scratch fields are left as they are.
		RecKey1 = 0;
		RecKey2 = 0;
		ComMasterID = 0;
		BocShortNameID = 1;
		Source = "";
		BegDate = null;
		EndDate = null;
		FeeTypeID = 1;
		FeeCCYID = 1;
		BLRate = 0;
		CSRate = 0;
		SSRate = 0;
		SLRate = 0;
		LimitRate = 0;
		MarketRate = 0;
		IsAccrueClose = false;
		IsRecActive = true;
		IsUpdateAble = true;
		IsLocked = false;
	}
	
	
	// Copies all fields, including the timestamp
	public void copyValues(CommissionRate fromObj){
			// Every field 1 to 20 goes through getValue and setValue as text, so null dates
			// (00/00/0000) and a null Source do not overwrite the target, Timestamp loses its
			// milliseconds, and setValue's return codes are ignored.
			for(int i = 1; i<=CommissionRateDefs.TIMESTAMP; i++) {
				this.setValue(i,fromObj.getValue(i));
				
			}
			
		}
}
