package com.ralnefen.tableObj;

import java.sql.Timestamp;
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

    protected Timestamp Timestamp;

    public final String tableName = "GLAcctMaster";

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

    public final String [] KeyColNames = {"ID"};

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
		ID = (Integer)keys[0];
	}

	@Override
	public void setNewKey()
	{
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




}
