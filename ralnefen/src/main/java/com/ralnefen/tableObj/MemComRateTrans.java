package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class MemComRateTrans implements Serializable {

	java.util.Date now = new java.util.Date();
	private String MemKey = "";
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private long ComMasterID = 0;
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
	private Timestamp Timestamp = new Timestamp(now.getTime());
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(
			"MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	java.util.Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	public int colInError = -1;

	public final String tableName = "MemComRateTrans";

	// Holds the Proper column names for the table as defined in the UI/DB
	public final Object RealColNames[] = { "MemKey", "RecKey1", "RecKey2",
			"ComMasterID", "BocShortNameID", "Source", "BegDate", "EndDate",
			"FeeTypeID", "FeeCCYID", "BLRate", "CSRate", "SSRate", "SLRate",
			"LimitRate", "MarketRate", "IsAccrueClose", "IsRecActive",
			"IsUpdateAble", "IsLocked"

	};

	/*
	 * Sets the fields from a "!" delimited row string; "null" and empty
	 * tokens are skipped
	 */

	public final void parseRow(String rowStr) {
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		String dataStr;

		for (int i = 1; i <= size; i++) {
			dataStr = st.nextToken().trim();
			if (dataStr != null && !dataStr.equals("null")
					&& !dataStr.equals("")) {
				setValue(i, dataStr);
			}
		} // end for
		st = null;
	}

	public final int parseUploadRow(String rowStr) {
		int size = RealColNames.length;
		String[] st = rowStr.split(",", -1);
		String dataStr;
		int ret;

		for (int i = 1; i <= size; i++) {
			dataStr = st[i - 1].trim();
			if (dataStr != null && !dataStr.equals("null")
					&& !dataStr.equals("")) {
				ret = setValue(i, dataStr);
				if (ret != 1) {
					st = null;
					return -1;
				}
			}
		} // end for
		st = null;
		return 1;
	}

	/*
	 * Returns the field values as a String delimited by "!", with "null" for
	 * empty values
	 */

	public final String parseRowToStr() {
		try {
			StringBuffer sb = new StringBuffer(256); // buffer to return
			int size = RealColNames.length;
			String tmpVal;
			int counter = 1;

			for (int i = 0; i < size; i++, counter++) {
				tmpVal = getValue(counter);

				if (tmpVal == null || tmpVal.equals("")
						|| tmpVal.equals(" ")) {
					sb.append("null");
				} else {
					sb.append(tmpVal);
				}
				// check if we need to append a delimiter ... only if we aren't
				// at the end of the row
				if (i + 1 != size) {
					sb.append("!");
				}
			}
			return (sb.toString());

		} catch (Exception e) {
			return (null);
		}

	}

	/*
	 * The toString method returns the rep of this obj as a human readable
	 * String of varables with a comma delim
	 */

	public final String toString() {
		try {
			StringBuffer sb = new StringBuffer(256); // buffer to return
			int size = RealColNames.length;
			String tmpVal;
			int counter = 1;
			for (int i = 0; i < size; i++, counter++) {
				tmpVal = getValue(counter);
				if (tmpVal == null || tmpVal.equals("")
						|| tmpVal.equals(" ")) {
					sb.append("null");
				} else {
					sb.append(tmpVal);
				}
				// check if we need to append a ","
				if (i + 1 != size) {
					sb.append(",");
				}
			}
			return (sb.toString());

		} catch (Exception e) {
			return (null);
		}

	}

	/*
	 * copies the record keys from another object
	 */

	public void setIDValues(MemComRateTrans o1) {
		RecKey1 = Long.parseLong(o1.getValue(MemComRateTransDefs.RECKEY1));
		RecKey2 = Long.parseLong(o1.getValue(MemComRateTransDefs.RECKEY2));
	}

	public boolean isMasterRec() {
		return (false);
	}

	/* GETS */

	public String getValue(int fieldName) {

		switch (fieldName) {

		case 1:
			return MemKey;

		case 2:
			return Long.toString(RecKey1);

		case 3:
			return Long.toString(RecKey2);

		case 4:
			return Long.toString(ComMasterID);

		case 5:
			return Integer.toString(BocShortNameID);

		case 6:
			return Source;

		case 7:
			if (BegDate == null) {
				return ZEROFORMAT;
			}
			return dateOutFormatter.format(BegDate);

		case 8:
			if (EndDate == null) {
				return ZEROFORMAT;
			}
			return dateOutFormatter.format(EndDate);

		case 9:
			return Integer.toString(FeeTypeID);

		case 10:
			return Integer.toString(FeeCCYID);

		case 11:
			return Double.toString(BLRate);

		case 12:
			return Double.toString(CSRate);

		case 13:
			return Double.toString(SSRate);

		case 14:
			return Double.toString(SLRate);

		case 15:
			return Double.toString(LimitRate);

		case 16:
			return Double.toString(MarketRate);

		case 17:
			return Boolean.toString(IsAccrueClose);

		case 18:
			return Boolean.toString(IsRecActive);

		case 19:
			return Boolean.toString(IsUpdateAble);

		case 20:
			return Boolean.toString(IsLocked);

		case 21:
			if (Timestamp == null) {
				return null;
			}
			return tStampFormatter.format(Timestamp);

		}

		return null;
	}

	/* SETS */

	/*
	 * This method can be called when a records are uploaded from a file or web
	 * returns 1 if no error occured -1 if an error occurred
	 */

	public int setValue(int fieldName, String aValue) {
		colInError = -1;

		switch (fieldName) {

		case 1:
			if (aValue != null) {
				MemKey = null;
				MemKey = aValue;
			}
			break;

		case 2:
			try {
				long tmpID = Long.parseLong(aValue);
				RecKey1 = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 2;
			return -1;

		case 3:
			try {
				long tmpID = Long.parseLong(aValue);
				RecKey2 = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 3;
			return -1;

		case 4:
			try {
				long tmpID = Long.parseLong(aValue);
				ComMasterID = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 4;
			return -1;

		case 5:
			try {
				int tmpID = Integer.parseInt(aValue);
				BocShortNameID = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 5;
			return -1;

		case 6:
			if (aValue != null) {
				Source = null;
				Source = aValue;
			}
			break;

		case 7:
			parseFail = false;
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				try {
					curDate = dateFormatter.parse(aValue);
				} catch (java.text.ParseException ex) {
					curDate = null;
					parseFail = true;
				}
				if (parseFail) { // try DB format
					try {
						curDate = dateDBFormatter.parse(aValue);
					} catch (java.text.ParseException ex) {
						colInError = 7;
						return -1;
					}
				}
				BegDate = null;
				BegDate = new java.sql.Date(curDate.getTime());
				curDate = null;
			}
			break;

		case 8:
			parseFail = false;
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				try {
					curDate = dateFormatter.parse(aValue);
				} catch (java.text.ParseException ex) {
					curDate = null;
					parseFail = true;
				}
				if (parseFail) { // try DB format
					try {
						curDate = dateDBFormatter.parse(aValue);
					} catch (java.text.ParseException ex) {
						colInError = 8;
						return -1;
					}
				}
				EndDate = null;
				EndDate = new java.sql.Date(curDate.getTime());
				curDate = null;
			}
			break;

		case 9:
			try {
				int tmpID = Integer.parseInt(aValue);
				FeeTypeID = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 9;
			return -1;

		case 10:
			try {
				int tmpID = Integer.parseInt(aValue);
				FeeCCYID = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 10;
			return -1;

		case 11:
			try {
				double tmpID = Double.parseDouble(aValue);
				BLRate = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 11;
			return -1;

		case 12:
			try {
				double tmpID = Double.parseDouble(aValue);
				CSRate = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 12;
			return -1;

		case 13:
			try {
				double tmpID = Double.parseDouble(aValue);
				SSRate = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 13;
			return -1;

		case 14:
			try {
				double tmpID = Double.parseDouble(aValue);
				SLRate = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 14;
			return -1;

		case 15:
			try {
				double tmpID = Double.parseDouble(aValue);
				LimitRate = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 15;
			return -1;

		case 16:
			try {
				double tmpID = Double.parseDouble(aValue);
				MarketRate = tmpID;
				break;
			} catch (NumberFormatException ne) {
			}
			colInError = 16;
			return -1;

		case 17:
			try {
				if (aValue != null) {
					String tmpVal;
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else {
						tmpVal = aValue; // try as is.
					}
					IsAccrueClose = parseBool(tmpVal);
				}
				break;
			} catch (Exception e) {
			}
			colInError = 17;
			return -1;

		case 18:
			try {
				if (aValue != null) {
					String tmpVal;
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else {
						tmpVal = aValue; // try as is.
					}
					IsRecActive = parseBool(tmpVal);
				}
				break;
			} catch (Exception e) {
			}
			colInError = 18;
			return -1;

		case 19:
			try {
				if (aValue != null) {
					String tmpVal;
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else {
						tmpVal = aValue; // try as is.
					}
					IsUpdateAble = parseBool(tmpVal);
				}
				break;
			} catch (Exception e) {
			}
			colInError = 19;
			return -1;

		case 20:
			try {
				if (aValue != null) {
					String tmpVal;
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else {
						tmpVal = aValue; // try as is.
					}
					IsLocked = parseBool(tmpVal);
				}
				break;
			} catch (Exception e) {
			}
			colInError = 20;
			return -1;

		case 21:
			if (aValue != null) {
				try {
					curDate = tStampFormatter.parse(aValue);
				} catch (java.text.ParseException ex) {
					colInError = 21;
					return -1;
				}
				Timestamp = null;
				Timestamp = new Timestamp(curDate.getTime());
				curDate = null;
			}
			break;

		}

		return 1;
	}

	/*
	 * Method for creating and returning the prepare statement string for
	 * inserting records into the table
	 */

	private static boolean parseBool(String s) {
		if (s.equalsIgnoreCase("true")) {
			return true;
		}
		if (s.equalsIgnoreCase("false")) {
			return false;
		}
		throw new IllegalArgumentException(s);
	}

	public static String getInsertStmt() {

		String insertStr = "Insert Into MemComRateTrans ( "
				+ " MemKey, RecKey1, RecKey2, ComMasterID, BocShortNameID, Source, BegDate, "
				+ "EndDate, FeeTypeID, FeeCCYID, "
				+ "BLRate, CSRate, SSRate, SLRate, LimitRate, MarketRate, IsAccrueClose, "
				+ "IsRecActive, IsUpdateAble, IsLocked )" + "Values ( "
				+ " ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?,  ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ? )";

		return (insertStr);
	}

	/*
	 * Method for creating and returning the prepare statment string for
	 * updating records in the table: columns 1 to 20 in the order
	 * setPrepareValues binds them; the caller binds the row's RecKey1 and
	 * RecKey2 to placeholders 21 and 22.
	 */

	public String getUpdateStmt() {
		String updateStr = "Update MemComRateTrans set "
				+ "MemKey = ?, RecKey1 = ?, RecKey2 = ?, ComMasterID = ?, "
				+ "BocShortNameID = ?, Source = ?, BegDate = ?, EndDate = ?, "
				+ "FeeTypeID = ?, FeeCCYID = ?, BLRate = ?, CSRate = ?, "
				+ "SSRate = ?, SLRate = ?, LimitRate = ?, MarketRate = ?, "
				+ "IsAccrueClose = ?, IsRecActive = ?, IsUpdateAble = ?, IsLocked = ?"
				+ " Where RecKey1 = ? and RecKey2 = ?";

		return (updateStr);
	}

	/*
	 * Method for creating and returning the prepare statment string for
	 * selecting records from the table
	 */

	public static String getSelectStmt() {
		String selectStr = "Select * From MemComRateTrans";

		return (selectStr);
	}

	/*
	 * This method poplulates the values for the obj with the values from a
	 * result set after a pre-defined sql query is run can throw Exception to be
	 * handled in caller.
	 */

	public void populateValues(ResultSet rs) throws Exception {

		try {
			MemKey = rs.getString(1);

			RecKey1 = rs.getLong(2);

			RecKey2 = rs.getLong(3);

			ComMasterID = rs.getLong(4);

			BocShortNameID = rs.getInt(5);

			Source = rs.getString(6);

			BegDate = rs.getDate(7);

			EndDate = rs.getDate(8);

			FeeTypeID = rs.getInt(9);

			FeeCCYID = rs.getInt(10);

			BLRate = rs.getDouble(11);

			CSRate = rs.getDouble(12);

			SSRate = rs.getDouble(13);

			SLRate = rs.getDouble(14);

			LimitRate = rs.getDouble(15);

			MarketRate = rs.getDouble(16);

			IsAccrueClose = rs.getBoolean(17);

			IsRecActive = rs.getBoolean(18);

			IsUpdateAble = rs.getBoolean(19);

			IsLocked = rs.getBoolean(20);

		} catch (Exception e) {
			throw e;
		}
		return;
	}

	/*
	 * This method fills up the prepare statment with the field values to
	 * use for inserts and updates. can throw Exception to be handled in caller.
	 */

	public void setPrepareValues(PreparedStatement ps) throws Exception {

		try {
			ps.setString(1, MemKey);

			ps.setLong(2, RecKey1);

			ps.setLong(3, RecKey2);

			ps.setLong(4, ComMasterID);

			ps.setInt(5, BocShortNameID);

			ps.setString(6, Source);

			ps.setDate(7, BegDate);

			ps.setDate(8, EndDate);

			ps.setInt(9, FeeTypeID);

			ps.setInt(10, FeeCCYID);

			ps.setDouble(11, BLRate);

			ps.setDouble(12, CSRate);

			ps.setDouble(13, SSRate);

			ps.setDouble(14, SLRate);

			ps.setDouble(15, LimitRate);

			ps.setDouble(16, MarketRate);

			ps.setBoolean(17, IsAccrueClose);

			ps.setBoolean(18, IsRecActive);

			ps.setBoolean(19, IsUpdateAble);

			ps.setBoolean(20, IsLocked);

		} catch (Exception e) {
			throw e;
		}
		return;
	}

	/*
	 * This method resets all the values of the records
	 */

	public void clearFlds() {

		MemKey = "";

		RecKey1 = 0;

		RecKey2 = 0;

		ComMasterID = 0;

		BocShortNameID = 1;

		Source = "";

		BegDate = null;

		EndDate = null;

		FeeTypeID = 1;

		FeeCCYID = 1;

		BLRate = 0.0;

		CSRate = 0.0;

		SSRate = 0.0;

		SLRate = 0.0;

		LimitRate = 0.0;

		MarketRate = 0.0;

		IsAccrueClose = false;

		IsRecActive = true;

		IsUpdateAble = true;

		IsLocked = false;

	}

	/*
	 * This method copies all the values of the from Object parameter
	 */

	public void copyValues(MemComRateTrans fromObj) {

		/* Use the setValue interface rather than direct assignment, except to clear dates that are null in the source */

		setValue(1, fromObj.getValue(1));

		setValue(2, fromObj.getValue(2));

		setValue(3, fromObj.getValue(3));

		setValue(4, fromObj.getValue(4));

		setValue(5, fromObj.getValue(5));

		setValue(6, fromObj.getValue(6));

		setValue(7, fromObj.getValue(7));
		if (fromObj.BegDate == null) {
			BegDate = null;
		}

		setValue(8, fromObj.getValue(8));
		if (fromObj.EndDate == null) {
			EndDate = null;
		}

		setValue(9, fromObj.getValue(9));

		setValue(10, fromObj.getValue(10));

		setValue(11, fromObj.getValue(11));

		setValue(12, fromObj.getValue(12));

		setValue(13, fromObj.getValue(13));

		setValue(14, fromObj.getValue(14));

		setValue(15, fromObj.getValue(15));

		setValue(16, fromObj.getValue(16));

		setValue(17, fromObj.getValue(17));

		setValue(18, fromObj.getValue(18));

		setValue(19, fromObj.getValue(19));

		setValue(20, fromObj.getValue(20));

		setValue(21, fromObj.getValue(21));

	}

}
