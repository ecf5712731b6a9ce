package com.ralnefen.tableObj;

import java.sql.Timestamp;

/**
 * Row object for the ExchangeMaster table, keyed on the int ID, with bean-style accessors for each
 * column.
 */
public class ExchangeMaster extends DatabaseObject{
    
    protected int    ID                 = 0;
    protected String RecDesc;
    protected String ExchCode;
    protected String ExchName;
    protected String WebSite;
    /**
     * New records start active, updatable, enabled and unlocked, and not a crypto exchange, with
     * ParentExchange and BlockchainCurrency at 0.
     */
    protected boolean IsRecActive       = true;
    protected boolean IsUpdateAble      = true;
    protected boolean IsLocked          = false;
    protected Timestamp Timestamp;
    protected boolean IsCryptoExchange  = false;
    protected boolean IsEnabled         = true;
    protected int    ParentExchange     = 0;
    protected int    BlockchainCurrency  = 0;
     
    // simple array of column names
    public final String tableName = "ExchangeMaster";
    public final String[] colNames = { "ID"
                                        ,"RecDesc"
                                        ,"ExchCode"
                                        ,"ExchName"
                                        ,"WebSite"
                                        ,"IsRecActive"
                                        ,"IsUpdateAble"
                                        ,"IsLocked" 
                                        ,"IsCryptoExchange" 
                                        ,"IsEnabled"
                                        ,"ParentExchange"
                                        ,"BlockchainCurrency"
                                    };
    public final String[] keyColNames = { "ID" };

    @Override
    public String[] getColNames() {
        return colNames;
    }
    @Override
    public String[] getKeyColNames() {
        return keyColNames;   
    }
    @Override
    public void setKeyValues(Object... keys) {
        // The first key must be a boxed Integer. A Long or any other type throws
        // ClassCastException, a null key throws NullPointerException, and an empty array throws
        // ArrayIndexOutOfBoundsException. Only keys[0] is read, which matches the single entry in
        // keyColNames.
        ID = (int) keys[0];     
    }

    @Override
    public void setNewKey() {
        super.setNewKey(); 
        clearFlds();
        // ID is zeroed after both the base reset and clearFlds, so the record ends with key 0
        // whatever those two calls leave in it.
        ID = 0;
    }
    public int getBlockchainCurrency() {
        return BlockchainCurrency;
    }

    public void setBlockchainCurrency(int BlockchainCurrency) {
        this.BlockchainCurrency = BlockchainCurrency;
    }

    
    public boolean isIsCryptoExchange() {
        return IsCryptoExchange;
    }

    public void setIsCryptoExchange(boolean IsCryptoExchange) {
        this.IsCryptoExchange = IsCryptoExchange;
    }

    

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getParentExchange() {
        return ParentExchange;
    }

    public void setParentExchange(int ParentExchange) {
        this.ParentExchange = ParentExchange;
    }
    
    public String getRecDesc() {
        return RecDesc;
    }

    public void setRecDesc(String RecDesc) {
        this.RecDesc = RecDesc;
    }

    public String getExchCode() {
        return ExchCode;
    }

    public void setExchCode(String ExchCode) {
        this.ExchCode = ExchCode;
    }

    public String getExchName() {
        return ExchName;
    }

    public void setExchName(String ExchName) {
        this.ExchName = ExchName;
    }

   

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String WebSite) {
        this.WebSite = WebSite;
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
    public boolean isIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(boolean IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    
}
