/*
 * Holds one row of table EntityMaster2 as thirteen protected fields, one per column, named exactly
 * like the entries of colNames. EntityMaster2Factory creates instances and fills them from query
 * results. setKeyValues sets ID, the only key column, so loadFromKeys can find a row by its
 * integer ID. The getters and setters touch only the matching field.
 */
package com.ralnefen.tableObj;

import java.sql.Timestamp;

public class EntityMaster2 extends DatabaseObject
{
    public void setKeyValues(Object... keys) 
    {
    	// Example: setKeyValues(42) sets ID to 42 and ignores any further keys. A missing, null or
    	// non-Integer first key throws.
    	ID = (Integer)keys[0];
    }

    /**
     * ID comes first, then the twelve data columns in the same order as the field declarations.
     */
    public static final String[] colNames = {
    "ID",
    "DisplayName",
    "FullName",
    "EODTimezone",
    "EODTime",
    "LastProcessTime",
    "RealizedTradesAlgID",
    "ResetProcessTime",
    "FtpUser",
    "OnboardTime",
    "ManagingTrader",
    "PreRunLastProcessTime",
    "PreRunResetProcessTime",
    };

    public String[] getColNames() 
    {
	return colNames;
	}

    /**
     * Matches setKeyValues, which reads exactly one key.
     */
    public static final String[] keyColNames = {
	"ID",
	};

    public String[] getKeyColNames() 
    {
	return keyColNames;
	}

    
    public int getManagingTrader() {
		return ManagingTrader;
	}

	public void setManagingTrader(int ManagingTrader) {
		this.ManagingTrader = ManagingTrader;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public Timestamp getPreRunLastProcessTime() {
		return PreRunLastProcessTime;
	}

	public void setPreRunLastProcessTime(Timestamp PreRunLastProcessTime) {
		this.PreRunLastProcessTime = PreRunLastProcessTime;
	}

	public Timestamp getPreRunResetProcessTime() {
		return PreRunResetProcessTime;
	}

	public void setPreRunResetProcessTime(Timestamp PreRunResetProcessTime) {
		this.PreRunResetProcessTime = PreRunResetProcessTime;
	}

	public String getFtpUser() {
		return FtpUser;
	}

	public void setFtpUser(String ftpUser) {
		FtpUser = ftpUser;
	}

	public Timestamp getOnboardTime() {
		return OnboardTime;
	}

	public void setOnboardTime(Timestamp onboardTime) {
		OnboardTime = onboardTime;
	}

	public Timestamp getResetProcessTime() {
		return ResetProcessTime;
	}

	public void setResetProcessTime(Timestamp resetProcessTime) {
		ResetProcessTime = resetProcessTime;
	}

	public String getEODTimezone() {
		return EODTimezone;
	}

	public void setEODTimezone(String eODTimezone) {
		EODTimezone = eODTimezone;
	}

	public String getEODTime() {
		return EODTime;
	}

	public void setEODTime(String eODTime) {
		EODTime = eODTime;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public Timestamp getLastProcessTime() {
		return LastProcessTime;
	}

	public void setLastProcessTime(Timestamp lastProcessTime) {
		LastProcessTime = lastProcessTime;
	}

	public int getRealizedTradesAlgID() {
		return RealizedTradesAlgID;
	}

	public void setRealizedTradesAlgID(int realizedTradesAlgID) {
		RealizedTradesAlgID = realizedTradesAlgID;
	}

	// Member vars
	protected int ID;
    /**
     * The int fields are 0 and the String and Timestamp fields are null until set.
     */
    protected String DisplayName;
    protected String FullName;
    protected String EODTimezone;
    protected String EODTime;
    protected Timestamp LastProcessTime;
    protected int RealizedTradesAlgID;
    protected Timestamp ResetProcessTime;
    protected String FtpUser;
    protected Timestamp OnboardTime;
    protected int ManagingTrader;
    protected Timestamp PreRunLastProcessTime;
    protected Timestamp PreRunResetProcessTime;

    /**
     * Equals the name EntityMaster2Factory.getTableName derives from its class name, so the
     * constant and the factory point at the same table.
     */
    public static final String tableName  = "EntityMaster2";
    
}
