package com.ralnefen.tableObj;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Row object for CurrencyMaster. Unlike AccountMaster, its Timestamp field is included in
 * ColNames.
 */
public class CurrencyMaster extends DatabaseObject {

    /**
     * ID is public, while the other fields are protected.
     */
    public int ID;
    protected String RecDesc;
    protected String CurrCode;
    protected String CurrName;
    /**
     * A new instance is active, updatable and unlocked, is neither the base currency nor crypto,
     * and has null string fields.
     */
    protected boolean IsBaseCCY = false;
    protected boolean IsRecActive = true;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    protected Timestamp Timestamp;
    protected int InstrID;
    protected boolean IsCrypto = false;
    private static final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public static final String tableName = "CurrencyMaster";
    /**
     * These are instance arrays, so every CurrencyMaster holds its own copy of the column and key
     * name lists.
     */
    public final String[] ColNames = {"ID", "RecDesc", "CurrCode", "CurrName",
        "IsBaseCCY", "IsRecActive", "IsUpdateAble", "IsLocked", "Timestamp",
         "InstrID", "IsCrypto"};
    public final String[] KeyColNames = {"ID"};
    private static final String[] autoFields = {"ID"};

    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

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
        // The key is only the generated ID. keys[0] must be a non-null Integer.
        this.ID = (Integer) keys[0];
    }

    public int getID() {
        return ID;
    }

    public int getInstrID() {
        return InstrID;
    }

    public boolean isIsCrypto() {
        return IsCrypto;
    }

    public void setIsCrypto(boolean IsCrypto) {
        this.IsCrypto = IsCrypto;
    }

    public void setInstrID(int InstrID) {
        this.InstrID = InstrID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getRecDesc() {
        return RecDesc;
    }

    public void setRecDesc(String RecDesc) {
        this.RecDesc = RecDesc;
    }

    public String getCurrCode() {
        return CurrCode;
    }

    public void setCurrCode(String CurrCode) {
        this.CurrCode = CurrCode;
    }

    public String getCurrName() {
        return CurrName;
    }

    public void setCurrName(String CurrName) {
        this.CurrName = CurrName;
    }

    public boolean isIsBaseCCY() {
        return IsBaseCCY;
    }

    public void setIsBaseCCY(boolean IsBaseCCY) {
        this.IsBaseCCY = IsBaseCCY;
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
