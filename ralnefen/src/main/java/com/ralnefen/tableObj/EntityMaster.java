/*
 * Holds one EntityMaster row keyed by the integer ID, with plain accessors for every column.
 * EODTimezone and EODTime are kept as strings and never parsed here, and three columns are
 * timestamps.
 */
package com.ralnefen.tableObj;

import java.sql.Timestamp;

public class EntityMaster extends DatabaseObject {

    protected int ID;
    protected String DisplayName;
    protected String FullName;
    protected String EODTimezone;
    /**
     * Kept as raw text; nothing in this class checks its format.
     */
    protected String EODTime;
    protected Timestamp LastProcessTime;
    protected int RealizedTradesAlgID;
    protected int AddressID;
    protected Timestamp ResetProcessTime;
    protected String FtpUser;
    protected Timestamp OnboardTime;

    public static final String tableName = "EntityMaster";

    @Override
    public void setKeyValues(Object... keys) {

        // keys[0] must be an Integer. A Long or another number type throws ClassCastException, and
        // a null throws NullPointerException on unboxing.
        ID = (Integer) keys[0];
    }

    /**
     * This list puts AddressID before RealizedTradesAlgID, the reverse of the field order. Each
     * name matches a field name exactly.
     */
    public static final String[] colNames = {"ID", "DisplayName", "FullName",
        "EODTimezone", "EODTime", "LastProcessTime", "AddressID",
        "RealizedTradesAlgID", "ResetProcessTime", "FtpUser", "OnboardTime"};

    @Override
    public String[] getColNames() {
        return colNames;
    }
    /**
     * Single key column, matching the one value setKeyValues reads.
     */
    public static final String[] keyColNames = {"ID"};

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

    public String getFtpUser() {
        return FtpUser;
    }

    public void setFtpUser(String FtpUser) {
        this.FtpUser = FtpUser;
    }

    public Timestamp getOnboardTime() {
        return OnboardTime;
    }

    public void setOnboardTime(Timestamp OnboardTime) {
        this.OnboardTime = OnboardTime;
    }

    public Timestamp getResetProcessTime() {
        return ResetProcessTime;
    }

    public void setResetProcessTime(Timestamp ResetProcessTime) {
        this.ResetProcessTime = ResetProcessTime;
    }

    public String getEODTimezone() {
        return EODTimezone;
    }

    public void setEODTimezone(String EODTimezone) {
        this.EODTimezone = EODTimezone;
    }

    public String getEODTime() {
        return EODTime;
    }

    public void setEODTime(String EODTime) {
        this.EODTime = EODTime;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public Timestamp getLastProcessTime() {
        return LastProcessTime;
    }

    public void setLastProcessTime(Timestamp LastProcessTime) {
        this.LastProcessTime = LastProcessTime;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int AddressID) {
        this.AddressID = AddressID;
    }

    public int getRealizedTradesAlgID() {
        return RealizedTradesAlgID;
    }

    public void setRealizedTradesAlgID(int RealizedTradesAlgID) {
        this.RealizedTradesAlgID = RealizedTradesAlgID;
    }
}
