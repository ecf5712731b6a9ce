package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * Row object for the GLKeyMap table, keyed on ID alone.
 */
public class GLKeyMap extends DatabaseObject {
	/*
	 * Object Class file for GLKeyMap table
	 */

	protected int ID;
	protected int GLAcct1ID;
	protected int GLAcct2ID;
	protected int GLAcct3ID;
	protected String Descr;
	protected String SysValue;
	/**
	 * GLKeyMapDefs columns without a field above, read and written only by the positional
	 * methods below; RecKey1 and RecKey2 identify the row.
	 */
	protected long RecKey1 = 0;
	protected long RecKey2 = 0;
	protected int FeeTypeID = 1;
	protected int EntShortNameID = 1;
	protected boolean IsRecActive = true;
	protected boolean IsUpdateAble = true;
	protected boolean IsLocked = false;
	protected Timestamp Timestamp;

	/**
	 * Columns of table GLKeyMap in GLKeyMapDefs order 1 to 11: the search row, the parseRow
	 * tokens and the search criteria all follow it.
	 */
	public final Object[] RealColNames = {
		"RecKey1", "RecKey2", "FeeTypeID", "EntShortNameID", "GLAcct1ID", "GLAcct2ID", "GLAcct3ID",
		"Descr", "IsRecActive", "IsUpdateAble", "IsLocked"
	};

	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * -1 when the last setValue call succeeded; otherwise the GLKeyMapDefs number of the
	 * field it rejected.
	 */
	public int colInError = -1;
	
	public static final String tableName = "GLKeyMap";

	/**
	 * Column names in the same order as the fields declared above, from ID to SysValue.
	 */
	public static final String colNames[] = {
		"ID", "GLAcct1ID", "GLAcct2ID",
		"GLAcct3ID", "Descr", "SysValue"
	};
	
	@Override
	public void setKeyValues(Object ... keys) {
		// Expects the ID as the first key, boxed as Integer. A null or another type throws on the
		// cast or the unboxing.
		ID = (Integer) keys[0];
	}
	
	@Override
	public String[] getColNames() {
		return colNames;
	}

	public static final String keyColNames[] = {"ID"};

	@Override
	public String[] getKeyColNames() {
		return keyColNames;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public int getGLAcct1ID() {
		return GLAcct1ID;
	}

	public void setGLAcct1ID(int GLAcct1ID) {
		this.GLAcct1ID = GLAcct1ID;
	}

	public int getGLAcct2ID() {
		return GLAcct2ID;
	}

	public void setGLAcct2ID(int GLAcct2ID) {
		this.GLAcct2ID = GLAcct2ID;
	}

	public int getGLAcct3ID() {
		return GLAcct3ID;
	}

	public void setGLAcct3ID(int GLAcct3ID) {
		this.GLAcct3ID = GLAcct3ID;
	}

	public String getDescr() {
		return Descr;
	}

	public void setDescr(String Descr) {
		this.Descr = Descr;
	}

	public String getSysValue() {
		return SysValue;
	}

	public void setSysValue(String SysValue) {
		this.SysValue = SysValue;
	}
	
	

	// Parses a "!" delimited search row in RealColNames order; "null" and empty tokens
	// leave the field unchanged.
	public final void parseRow(String rowStr) {
		String dataStr;
		int size = RealColNames.length;
		String[] tokens = rowStr.split("!", -1);
		for (int i = 1; i <= size; i++) {
			dataStr = tokens[i - 1].trim();
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
				setValue(i, dataStr);
			}
		}
		tokens = null;
	}

	public String getValue(int fieldName) {
		switch (fieldName) {
			case GLKeyMapDefs.RECKEY1:
				return Long.toString(RecKey1);
			case GLKeyMapDefs.RECKEY2:
				return Long.toString(RecKey2);
			case GLKeyMapDefs.FEETYPEID:
				return Integer.toString(FeeTypeID);
			case GLKeyMapDefs.ENTSHORTNAMEID:
				return Integer.toString(EntShortNameID);
			case GLKeyMapDefs.GLACCT1ID:
				return Integer.toString(GLAcct1ID);
			case GLKeyMapDefs.GLACCT2ID:
				return Integer.toString(GLAcct2ID);
			case GLKeyMapDefs.GLACCT3ID:
				return Integer.toString(GLAcct3ID);
			case GLKeyMapDefs.DESCR:
				return Descr;
			case GLKeyMapDefs.ISRECACTIVE:
				return Boolean.toString(IsRecActive);
			case GLKeyMapDefs.ISUPDATEABLE:
				return Boolean.toString(IsUpdateAble);
			case GLKeyMapDefs.ISLOCKED:
				return Boolean.toString(IsLocked);
			case GLKeyMapDefs.TIMESTAMP:
				if (Timestamp == null)
					return null;
				return tStampFormatter.format(Timestamp);
		}
		return null;
	}

	// Returns 1, or -1 with colInError set when aValue is rejected; a rejected value leaves
	// the field unchanged. Flags take "1"/"0" or "true"/"false".
	public int setValue(int fieldName, String aValue) {
		colInError = -1;
		try {
			switch (fieldName) {
				case GLKeyMapDefs.RECKEY1:
					RecKey1 = Long.parseLong(aValue);
					break;
				case GLKeyMapDefs.RECKEY2:
					RecKey2 = Long.parseLong(aValue);
					break;
				case GLKeyMapDefs.FEETYPEID:
					FeeTypeID = Integer.parseInt(aValue);
					break;
				case GLKeyMapDefs.ENTSHORTNAMEID:
					EntShortNameID = Integer.parseInt(aValue);
					break;
				case GLKeyMapDefs.GLACCT1ID:
					GLAcct1ID = Integer.parseInt(aValue);
					break;
				case GLKeyMapDefs.GLACCT2ID:
					GLAcct2ID = Integer.parseInt(aValue);
					break;
				case GLKeyMapDefs.GLACCT3ID:
					GLAcct3ID = Integer.parseInt(aValue);
					break;
				case GLKeyMapDefs.DESCR:
					if (aValue != null) Descr = aValue;
					break;
				case GLKeyMapDefs.ISRECACTIVE:
					if (aValue != null) IsRecActive = toBool(aValue);
					break;
				case GLKeyMapDefs.ISUPDATEABLE:
					if (aValue != null) IsUpdateAble = toBool(aValue);
					break;
				case GLKeyMapDefs.ISLOCKED:
					if (aValue != null) IsLocked = toBool(aValue);
					break;
				case GLKeyMapDefs.TIMESTAMP:
					if (aValue != null) Timestamp = new java.sql.Timestamp(tStampFormatter.parse(aValue).getTime());
					break;
			}
		} catch (NumberFormatException | ParseException e) {
			colInError = fieldName;
			return -1;
		}
		return 1;
	}


	// Placeholders in the order setPrepareValues binds them; the key comes last so the same
	// binding serves getUpdateStmt. Timestamp is not stored.
	public static String getInsertStmt() {
		return "Insert Into GLKeyMap ( FeeTypeID, EntShortNameID, GLAcct1ID, GLAcct2ID, GLAcct3ID, "
			+ "Descr, IsRecActive, IsUpdateAble, IsLocked, RecKey1, RecKey2 ) "
			+ "Values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
	}

	// Same placeholders as getInsertStmt, bound by setPrepareValues; the row is chosen by
	// RecKey1 and RecKey2.
	public static String getUpdateStmt() {
		return "Update GLKeyMap set FeeTypeID = ?, EntShortNameID = ?, GLAcct1ID = ?, GLAcct2ID = ?, "
			+ "GLAcct3ID = ?, Descr = ?, IsRecActive = ?, IsUpdateAble = ?, IsLocked = ? "
			+ "Where RecKey1 = ? and RecKey2 = ?";
	}

	public void setPrepareValues(PreparedStatement ps) throws Exception {
		ps.setInt(1, FeeTypeID);
		ps.setInt(2, EntShortNameID);
		ps.setInt(3, GLAcct1ID);
		ps.setInt(4, GLAcct2ID);
		ps.setInt(5, GLAcct3ID);
		ps.setString(6, Descr);
		ps.setBoolean(7, IsRecActive);
		ps.setBoolean(8, IsUpdateAble);
		ps.setBoolean(9, IsLocked);
		ps.setLong(10, RecKey1);
		ps.setLong(11, RecKey2);
	}

	// Restores the declared defaults of the GLKeyMapDefs fields; Timestamp keeps its value.
	public void clearFlds() {
		RecKey1 = 0;
		RecKey2 = 0;
		FeeTypeID = 1;
		EntShortNameID = 1;
		GLAcct1ID = 0;
		GLAcct2ID = 0;
		GLAcct3ID = 0;
		Descr = null;
		IsRecActive = true;
		IsUpdateAble = true;
		IsLocked = false;
	}

}
