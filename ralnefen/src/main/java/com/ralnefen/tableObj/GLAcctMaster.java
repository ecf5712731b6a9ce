/*
 * Holds one GLAcctMaster row as a DatabaseObject and moves it between "!" text, numbered fields
 * and JDBC statements. getValue and setValue switch on the GLAcctMasterDefs numbers 1 to 14, and
 * parseRow sends each token through setValue. getInsertStmt and getUpdateStmt both put ID at
 * placeholder 13, so one setPrepareValues call binds either statement. getColNames,
 * getKeyColNames, setKeyValues and setNewKey give the base class the column list and the single ID
 * key.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.Date;

public class GLAcctMaster extends DatabaseObject {

    Date now = new Date();
	protected int ID = 0;

    protected String RecDesc;

    protected int	EntShortNameID;

    protected int	GLAcctTypeID;

    protected String  GLAcctNum;

    protected String  Name;

    protected boolean IsDefAsset = false;

    protected boolean IsPtpQlfDlnc = false;

    protected boolean IsWithold = false;

    protected boolean IsDetail = false;

    protected boolean IsRecActive = true;

    protected boolean IsUpdateAble = true;

    protected boolean IsLocked = false;

    /**
     * Starts null, so getValue(TIMESTAMP) returns null until setValue or setTimestamp gives it a
     * value.
     */
    protected Timestamp Timestamp;

    public final String tableName = "GLAcctMaster";

    /**
     * Returned by getColNames; it holds the same thirteen names as RealColNames, with no
     * Timestamp.
     */
    public final String[] ColNames= {"ID",
    		"RecDesc",
    		"EntShortNameID",
    		"GLAcctTypeID",
    		"GLAcctNum",
    		"Name",
    		"IsDefAsset",
    		"IsPtpQlfDlnc",
    		"IsWithold",
    		"IsDetail",
    		"IsRecActive",
    		"IsUpdateAble",
    		"IsLocked"
    };

    /**
     * ID is the only key, which matches setKeyValues reading only keys[0].
     */
    public final String [] KeyColNames = {"ID"};

	/**
	 * Columns in GLAcctMasterDefs order 1 to 13: the search row, the parseRow tokens and the
	 * search criteria all follow it.
	 */
	public final Object[] RealColNames = {
		"ID", "RecDesc", "EntShortNameID", "GLAcctTypeID", "GLAcctNum", "Name", "IsDefAsset",
		"IsPtpQlfDlnc", "IsWithold", "IsDetail", "IsRecActive", "IsUpdateAble", "IsLocked"
	};

	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * -1 when the last setValue call succeeded; otherwise the GLAcctMasterDefs number of the
	 * field it rejected.
	 */
	public int colInError = -1;

	@Override
	public String[] getColNames()
	{
		return ColNames;
	}

	@Override
	public String[] getKeyColNames()
	{
		return KeyColNames;
	}

	@Override
	public void setKeyValues(Object... keys)
	{
		// keys[0] must be a non-null Integer. Other types throw ClassCastException, null throws
		// NullPointerException when unboxed, an empty array throws ArrayIndexOutOfBoundsException,
		// and extra keys are ignored.
		ID = (Integer)keys[0];
	}

	@Override
	public void setNewKey()
	{
		// The base class runs first, then every field except Timestamp returns to its default and
		// ID ends as 0.
		super.setNewKey();

		clearFlds();

		ID = 0;
	}

	public int getID()
	{
		return ID;
	}

	public void setID(int ID)
	{
		this.ID = ID;
	}


	public String getRecDesc()
	{
		return RecDesc;
	}

	public void setRecDesc(String recDesc)
	{
		RecDesc = recDesc;
	}

	public int getEntShortNameID()
	{
		return EntShortNameID;
	}

	public void setEntShortNameID(int entShortNameID)
	{
		EntShortNameID = entShortNameID;
	}

	public int getGLAcctTypeID()
	{
		return GLAcctTypeID;
	}

	public void setGLAcctTypeID(int gLAcctTypeID)
	{
		GLAcctTypeID = gLAcctTypeID;
	}

	public String getGLAcctNum()
	{
		return GLAcctNum;
	}

	public void setGLAcctNum(String gLAcctNum)
	{
		GLAcctNum = gLAcctNum;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public boolean isIsDefAsset()
	{
		return IsDefAsset;
	}

	public void setIsDefAsset(boolean isDefAsset)
	{
		IsDefAsset = isDefAsset;
	}

	public boolean isIsPtpQlfDlnc()
	{
		return IsPtpQlfDlnc;
	}

	public void setIsPtpQlfDlnc(boolean isPtpQlfDlnc)
	{
		IsPtpQlfDlnc = isPtpQlfDlnc;
	}

	public boolean isIsWithold()
	{
		return IsWithold;
	}

	public void setIsWithold(boolean isWithold)
	{
		IsWithold = isWithold;
	}

	public boolean isIsDetail()
	{
		return IsDetail;
	}

	public void setIsDetail(boolean isDetail)
	{
		IsDetail = isDetail;
	}

	public boolean isIsRecActive()
	{
		return IsRecActive;
	}

	public void setIsRecActive(boolean isRecActive)
	{
		IsRecActive = isRecActive;
	}

	public boolean isIsUpdateAble()
	{
		return IsUpdateAble;
	}

	public void setIsUpdateAble(boolean isUpdateAble)
	{
		IsUpdateAble = isUpdateAble;
	}

	public boolean isIsLocked()
	{
		return IsLocked;
	}

	public void setIsLocked(boolean isLocked)
	{
		IsLocked = isLocked;
	}

	public Timestamp getTimestamp()
	{
		return Timestamp;
	}

	public void setTimestamp(Timestamp timestamp)
	{
		Timestamp = timestamp;
	}

	// Parses a "!" delimited search row in RealColNames order; "null" and empty tokens
	// leave the field unchanged.
	public final void parseRow(String rowStr)
	{
		String dataStr;
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		for (int i = 1; i <= size; i++)
		{
			// Adjacent "!" delimiters merge, so an empty field must be written as "null". A row
			// with fewer than thirteen tokens throws NoSuchElementException.
			dataStr = st.nextToken().trim();
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
			{
				// The result is ignored, so a bad token leaves its field unchanged and sets
				// colInError.
				setValue(i, dataStr);
			}
		}
		st = null;
	}

	public String getValue(int fieldName)
	{
		switch (fieldName)
		{
			case GLAcctMasterDefs.ID:
				return Integer.toString(ID);
			case GLAcctMasterDefs.RECDESC:
				return RecDesc;
			case GLAcctMasterDefs.ENTSHORTNAMEID:
				return Integer.toString(EntShortNameID);
			case GLAcctMasterDefs.GLACCTTYPEID:
				return Integer.toString(GLAcctTypeID);
			case GLAcctMasterDefs.GLACCTNUM:
				return GLAcctNum;
			case GLAcctMasterDefs.NAME:
				return Name;
			case GLAcctMasterDefs.ISDEFASSET:
				return Boolean.toString(IsDefAsset);
			case GLAcctMasterDefs.ISPTPQLFDLNC:
				return Boolean.toString(IsPtpQlfDlnc);
			case GLAcctMasterDefs.ISWITHOLD:
				return Boolean.toString(IsWithold);
			case GLAcctMasterDefs.ISDETAIL:
				return Boolean.toString(IsDetail);
			case GLAcctMasterDefs.ISRECACTIVE:
				return Boolean.toString(IsRecActive);
			case GLAcctMasterDefs.ISUPDATEABLE:
				return Boolean.toString(IsUpdateAble);
			case GLAcctMasterDefs.ISLOCKED:
				return Boolean.toString(IsLocked);
			// TIMESTAMP is 14, past the end of RealColNames, so parseRow never reaches this case.
			case GLAcctMasterDefs.TIMESTAMP:
				if (Timestamp == null)
					return null;
				return tStampFormatter.format(Timestamp);
		}
		return null;
	}

	// Returns 1, or -1 with colInError set when aValue is rejected; a rejected value leaves
	// the field unchanged. Flags take "1"/"0" or "true"/"false".
	public int setValue(int fieldName, String aValue)
	{
		colInError = -1;
		try
		{
			switch (fieldName)
			{
				case GLAcctMasterDefs.ID:
					// Integer.parseInt(null) throws NumberFormatException, so a null value for an
					// int column returns -1. Text and flag columns ignore null instead.
					ID = Integer.parseInt(aValue);
					break;
				case GLAcctMasterDefs.RECDESC:
					if (aValue != null) RecDesc = aValue;
					break;
				case GLAcctMasterDefs.ENTSHORTNAMEID:
					EntShortNameID = Integer.parseInt(aValue);
					break;
				case GLAcctMasterDefs.GLACCTTYPEID:
					GLAcctTypeID = Integer.parseInt(aValue);
					break;
				case GLAcctMasterDefs.GLACCTNUM:
					if (aValue != null) GLAcctNum = aValue;
					break;
				case GLAcctMasterDefs.NAME:
					if (aValue != null) Name = aValue;
					break;
				case GLAcctMasterDefs.ISDEFASSET:
					if (aValue != null) IsDefAsset = toBool(aValue);
					break;
				case GLAcctMasterDefs.ISPTPQLFDLNC:
					if (aValue != null) IsPtpQlfDlnc = toBool(aValue);
					break;
				case GLAcctMasterDefs.ISWITHOLD:
					if (aValue != null) IsWithold = toBool(aValue);
					break;
				case GLAcctMasterDefs.ISDETAIL:
					if (aValue != null) IsDetail = toBool(aValue);
					break;
				case GLAcctMasterDefs.ISRECACTIVE:
					if (aValue != null) IsRecActive = toBool(aValue);
					break;
				case GLAcctMasterDefs.ISUPDATEABLE:
					if (aValue != null) IsUpdateAble = toBool(aValue);
					break;
				case GLAcctMasterDefs.ISLOCKED:
					if (aValue != null) IsLocked = toBool(aValue);
					break;
				case GLAcctMasterDefs.TIMESTAMP:
					// A value that does not match yyyy-MM-dd HH:mm:ss throws ParseException and
					// leaves Timestamp unchanged.
					if (aValue != null) Timestamp = new java.sql.Timestamp(tStampFormatter.parse(aValue).getTime());
					break;
			}
		}
		catch (NumberFormatException | ParseException e)
		{
			colInError = fieldName;
			return -1;
		}
		return 1;
	}


	// Placeholders in the order setPrepareValues binds them; the key comes last so the same
	// binding serves getUpdateStmt. Timestamp is not stored.
	public static String getInsertStmt()
	{
		// Placeholder 13 stores the current ID, which is 0 after setNewKey.
		return "Insert Into GLAcctMaster ( RecDesc, EntShortNameID, GLAcctTypeID, GLAcctNum, Name, "
			+ "IsDefAsset, IsPtpQlfDlnc, IsWithold, IsDetail, IsRecActive, IsUpdateAble, IsLocked, "
			+ "ID ) "
			+ "Values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
	}

	// Same placeholders as getInsertStmt, bound by setPrepareValues; the row is chosen by
	// ID.
	public static String getUpdateStmt()
	{
		return "Update GLAcctMaster set RecDesc = ?, EntShortNameID = ?, GLAcctTypeID = ?, "
			+ "GLAcctNum = ?, Name = ?, IsDefAsset = ?, IsPtpQlfDlnc = ?, IsWithold = ?, IsDetail = ?, "
			+ "IsRecActive = ?, IsUpdateAble = ?, IsLocked = ? "
			+ "Where ID = ?";
	}

	public void setPrepareValues(PreparedStatement ps) throws Exception
	{
		// String fields that are null are bound as SQL NULL through setString.
		ps.setString(1, RecDesc);
		ps.setInt(2, EntShortNameID);
		ps.setInt(3, GLAcctTypeID);
		ps.setString(4, GLAcctNum);
		ps.setString(5, Name);
		ps.setBoolean(6, IsDefAsset);
		ps.setBoolean(7, IsPtpQlfDlnc);
		ps.setBoolean(8, IsWithold);
		ps.setBoolean(9, IsDetail);
		ps.setBoolean(10, IsRecActive);
		ps.setBoolean(11, IsUpdateAble);
		ps.setBoolean(12, IsLocked);
		ps.setInt(13, ID);
	}

	// Restores the declared defaults of the GLAcctMasterDefs fields; Timestamp keeps its value.
	public void clearFlds()
	{
		// RecDesc, GLAcctNum and Name become null, so getValue for those columns returns null.
		ID = 0;
		RecDesc = null;
		EntShortNameID = 0;
		GLAcctTypeID = 0;
		GLAcctNum = null;
		Name = null;
		IsDefAsset = false;
		IsPtpQlfDlnc = false;
		IsWithold = false;
		IsDetail = false;
		IsRecActive = true;
		IsUpdateAble = true;
		IsLocked = false;
	}

}
