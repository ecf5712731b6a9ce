/*
 * Row object for the ExchangeMaster table, holding one record's fields with their starting
 * defaults. The overridden getters return the column names and the single ID key, setKeyValues
 * loads the key, and setNewKey resets the object before a new record is filled in.
 */
package com.ralnefen.tableObj;

import java.sql.Timestamp;

public class ExchangeMaster extends DatabaseObject {

    protected int ID = 0;
    protected String RecDesc;
    protected String ExchCode;
    protected String ExchName;
    protected String WebSite;
    protected boolean IsRecActive = true;  // true = default
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    /**
     * This field has the same name as the java.sql.Timestamp type, so in expressions the name
     * means the field. It is not in ColNames.
     */
    protected Timestamp Timestamp;
    protected boolean IsCryptoExchange = false;
    protected boolean IsEnabled = true;
    protected int ParentExchange = 0;
    
    public final String tableName = "ExchangeMaster";
    /**
     * The order follows the field declarations, with Timestamp left out.
     */
    public final String[] ColNames = {"ID", "RecDesc", "ExchCode", "ExchName", "WebSite",
        "IsRecActive", "IsUpdateAble", "IsLocked",  "IsCryptoExchange", "IsEnabled", "ParentExchange"};
    public final String[] KeyColNames = {"ID"};
    
    @Override
    public String[] getColNames() {
        return ColNames;
    }
    @Override
    public String[] getKeyColNames() {
        return KeyColNames;
    }  
    
    @Override
    public void setKeyValues(Object... keys) {
        ID = (Integer) keys[0];
    }
       
    @Override
    public void setNewKey() {
        super.setNewKey();
        clearFlds();
        // ID is set after clearFlds, so it ends as 0 whatever clearFlds does to it.
        ID = 0;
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
