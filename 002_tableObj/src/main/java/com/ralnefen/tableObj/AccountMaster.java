package com.ralnefen.tableObj;

import java.sql.Timestamp;

/**
 * Row object whose fields share their names with the entries in colNames. Every field except
 * Timestamp has a matching column there.
 */
public class AccountMaster extends DatabaseObject {

    protected int ID;
    /**
     * Most String fields start as empty strings rather than null. Wallet has no initializer and
     * stays null until it is set.
     */
    protected String RecDesc = "";
    /**
     * These code-table IDs default to 1, so an instance that never has them assigned holds 1, not
     * 0.
     */
    protected int EntityID = 1;
    protected String TradeAcctCode = "";
    protected String TradeAcctName = "";
    protected String TradeAcctNum = "";
    protected int InstrTypeCodeID = 1;
    protected int TaxNameCodeID = 1;
    protected int TaxElecID = 1;
    protected boolean IsRecActive = true;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    /**
     * Timestamp has a getter and setter but no entry in colNames.
     */
    protected Timestamp Timestamp;
    protected String Wallet;
    protected boolean IsMaster;
    protected boolean UseIsolatedMargin;
    protected int MasterAccountID;
    protected Timestamp OnboardTime;
    /**
     * OnboardTime and Closed stay null until set. MasterAccountID and AccountTypeID default to 0
     * and IsMaster to false.
     */
    protected Timestamp Closed;
    protected int AccountTypeID;

    public static final String tableName = "EntityMaster";
    /**
     * ID is listed here and again in both autoFields and keyColNames.
     */
    public static final String[] colNames = {"ID", "RecDesc", "EntityID", "TradeAcctCode", "TradeAcctName",
        "TradeAcctNum", "InstrTypeCodeID", "TaxNameCodeID", "TaxElecID",
        "IsRecActive", "IsUpdateAble", "IsLocked",
        "Wallet", "IsMaster", "UseIsolatedMargin",
        "MasterAccountID", "OnboardTime", "Closed", "AccountTypeID"};
    private static String[] autoFields = {"ID"};

    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

    @Override
    public void setKeyValues(Object... keys) {
        // At least one key is required. keys[0] must be a non-null Integer: null fails on unboxing
        // and another type throws ClassCastException.
        ID = (Integer) keys[0];
    }

    @Override
    public String[] getColNames() {
        return colNames;
    }

    public static final String[] keyColNames = {"ID"};

    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }

    public int getID() {
        return ID;
    }

    public boolean isMaster() {
        return IsMaster;
    }

    public void setIsMaster(boolean IsMaster) {
        this.IsMaster = IsMaster;
    }

    public boolean useIsolatedMargin() {
        return UseIsolatedMargin;
    }

    public void setUseIsolatedMargin(boolean UseIsolatedMargin) {
        this.UseIsolatedMargin = UseIsolatedMargin;
    }

    public int getMasterAccountID() {
        return MasterAccountID;
    }

    public void setMasterAccountID(int MasterAccountID) {
        this.MasterAccountID = MasterAccountID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String Wallet) {
        this.Wallet = Wallet;
    }

    public String getRecDesc() {
        return RecDesc;
    }

    public void setRecDesc(String RecDesc) {
        this.RecDesc = RecDesc;
    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public Timestamp getOnboardTime() {
        return OnboardTime;
    }

    public void setOnboardTime(Timestamp OnboardTime) {
        this.OnboardTime = OnboardTime;
    }

    public Timestamp getClosed() {
        return Closed;
    }

    public void setClosed(Timestamp Closed) {
        this.Closed = Closed;
    }

    public int getAccountTypeID() {
        return AccountTypeID;
    }

    public void setAccountTypeID(int AccountTypeID) {
        this.AccountTypeID = AccountTypeID;
    }

    public String getTradeAcctCode() {
        return TradeAcctCode;
    }

    public void setTradeAcctCode(String TradeAcctCode) {
        this.TradeAcctCode = TradeAcctCode;
    }

    public String getTradeAcctName() {
        return TradeAcctName;
    }

    public void setTradeAcctName(String TradeAcctName) {
        this.TradeAcctName = TradeAcctName;
    }

    public String getTradeAcctNum() {
        return TradeAcctNum;
    }

    public void setTradeAcctNum(String TradeAcctNum) {
        this.TradeAcctNum = TradeAcctNum;
    }

    public int getInstrTypeCodeID() {
        return InstrTypeCodeID;
    }

    public void setInstrTypeCodeID(int InstrTypeCodeID) {
        this.InstrTypeCodeID = InstrTypeCodeID;
    }

    public int getTaxNameCodeID() {
        return TaxNameCodeID;
    }

    public void setTaxNameCodeID(int TaxNameCodeID) {
        this.TaxNameCodeID = TaxNameCodeID;
    }

    public int getTaxElecID() {
        return TaxElecID;
    }

    public void setTaxElecID(int TaxElecID) {
        this.TaxElecID = TaxElecID;
    }

    public boolean isIsRecActive() {
        return IsRecActive;
    }

    public void setIsRecActive(boolean IsRecActive) {
        this.IsRecActive = IsRecActive;
    }

    public boolean isIsUpdateAble() {
        return IsUpdateAble;
    }

    public void setIsUpdateAble(boolean IsUpdateAble) {
        this.IsUpdateAble = IsUpdateAble;
    }

    public boolean isIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(boolean IsLocked) {
        this.IsLocked = IsLocked;
    }

    public Timestamp getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Timestamp Timestamp) {
        this.Timestamp = Timestamp;
    }

}
