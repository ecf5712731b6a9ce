/*
 * Holds one AccountMaster row as plain fields, with static table metadata exposed through
 * getColNames, getKeyColNames and getAutoFields. Field names match the entries in colNames letter
 * for letter, and ID is both the single key column and the only auto field. A new instance starts
 * with 1 in EntityID and the firm, type and tax ID fields, empty strings for the text fields, and
 * an active, updatable, unlocked state.
 */
package com.ralnefen.tableObj;

import java.sql.Timestamp;

public class AccountMaster extends DatabaseObject
{
    protected int ID;
    protected String RecDesc = "";
    protected int EntityID = 1;
    protected int FirmName1ID = 1;
    protected int FirmName2ID = 1;  
    protected String TradeAcctCode = "";
    protected String TradeAcctName= "";
    protected String TradeAcctNum = "";
    protected int InstrTypeCodeID = 1;
    protected int TaxNameCodeID = 1;
    protected int TaxElecID = 1;   
    protected boolean IsRecActive = true;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;  
    /**
     * This is the only instance field without an entry in colNames, though it has accessors.
     */
    protected java.sql.Timestamp Timestamp;
    /**
     * Unlike the text fields above, Wallet has no default, so it is null until set.
     */
    protected String Wallet;
    protected boolean IsMaster;
    protected boolean UseIsolatedMargin;
    protected int MasterAccountID;
    protected java.sql.Timestamp OnboardTime;

    /**
     * The array is shared by every instance, and getAutoFields returns the array itself, so an
     * element changed by a caller changes it for all accounts.
     */
    private static String[] autoFields = { "ID" };
    public String[] getAutoFields() { return autoFields; }    
    
    /**
     * Only keys[0] is used, and it must be an Integer, since the cast and unboxing throw on
     * another type or on null. An empty argument list throws ArrayIndexOutOfBoundsException, and
     * extra keys are ignored.
     */
    @Override
    public void setKeyValues ( Object ... keys )
    { 
        ID = ( Integer ) keys[ 0 ];    
    }

    /**
     * Holds nineteen names, each spelled exactly as its field. The final modifier fixes only the
     * reference, so the array elements can still be written.
     */
    public static final String[] colNames = { "ID", "RecDesc", "EntityID", "FirmName1ID", "FirmName2ID",   
        "TradeAcctCode", "TradeAcctName", "TradeAcctNum", "InstrTypeCodeID", "TaxNameCodeID", "TaxElecID",   
        "IsRecActive", "IsUpdateAble", "IsLocked", "Wallet", "IsMaster", "UseIsolatedMargin", "MasterAccountID", "OnboardTime"};
    
    public final static String tableName = "AccountMaster";    
    public String[] getColNames() { return colNames; }  
    /**
     * setKeyValues fills ID from the first key, which matches this single entry.
     */
    public static final String[] keyColNames = { "ID" }; 
    public String[] getKeyColNames() { return keyColNames; } 

    public int getID() { return ID; }
    public boolean isMaster() { return IsMaster; }
    public void setIsMaster(boolean IsMaster) { this.IsMaster = IsMaster; }
    public boolean useIsolatedMargin() { return UseIsolatedMargin; }
    public void setUseIsolatedMargin(boolean UseIsolatedMargin) { this.UseIsolatedMargin = UseIsolatedMargin; }
    public int getMasterAccountID() { return MasterAccountID; }
    public void setMasterAccountID(int MasterAccountID) { this.MasterAccountID = MasterAccountID; }
    public void setID(int ID) { this.ID = ID; }
    public String getWallet() { return Wallet; }
    public void setWallet(String Wallet) { this.Wallet = Wallet; }
    public String getRecDesc() { return RecDesc; }
    public void setRecDesc(String RecDesc) { this.RecDesc = RecDesc; }
    public int getEntityID() { return EntityID; }
    public void setEntityID(int EntityID) { this.EntityID = EntityID;  }
    public int getFirmName1ID() { return FirmName1ID; }
    public void setFirmName1ID(int FirmName1ID) { this.FirmName1ID = FirmName1ID; }
    public int getFirmName2ID() { return FirmName2ID; }
    public void setFirmName2ID(int FirmName2ID) { this.FirmName2ID = FirmName2ID; }
    public String getTradeAcctCode() { return TradeAcctCode; }
    public void setTradeAcctCode(String TradeAcctCode) { this.TradeAcctCode = TradeAcctCode; }
    public String getTradeAcctName() { return TradeAcctName; }
    public void setTradeAcctName(String TradeAcctName) { this.TradeAcctName = TradeAcctName; }
    public String getTradeAcctNum() { return TradeAcctNum; }
    public void setTradeAcctNum(String TradeAcctNum) { this.TradeAcctNum = TradeAcctNum; }
    public int getInstrTypeCodeID() { return InstrTypeCodeID; }
    public void setInstrTypeCodeID(int InstrTypeCodeID) { this.InstrTypeCodeID = InstrTypeCodeID; }
    public int getTaxNameCodeID() { return TaxNameCodeID; }
    public void setTaxNameCodeID(int TaxNameCodeID) { this.TaxNameCodeID = TaxNameCodeID; }
    public int getTaxElecID() { return TaxElecID; }
    public void setTaxElecID(int TaxElecID) { this.TaxElecID = TaxElecID; } 
    public boolean isIsRecActive() { return IsRecActive; }
    public void setIsRecActive(boolean IsRecActive) { this.IsRecActive = IsRecActive; }
    public boolean isIsUpdateAble() { return IsUpdateAble; }
    public void setIsUpdateAble(boolean IsUpdateAble) { this.IsUpdateAble = IsUpdateAble; }
    public boolean isIsLocked() { return IsLocked; }
    public void setIsLocked(boolean IsLocked) { this.IsLocked = IsLocked; }
    public Timestamp getTimestamp() { return Timestamp; }
    public void setTimestamp(Timestamp Timestamp) { this.Timestamp = Timestamp;}    
}
