/*
 * Holds one currency record as plain fields with getters and setters, and describes its table
 * through getColNames, getKeyColNames and getAutoFields. Unlike the other lists, the column list
 * includes Timestamp, so all eleven fields are named. setKeyValues fills ID from the first key
 * value; every other field is set only through its setter. The flag fields start with fixed
 * defaults, so a new record is active, updatable, unlocked, not the base currency and not crypto.
 */
package com.ralnefen.tableObj;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * Currency record whose ColNames order gives the column positions that CurrencyMasterDefs numbers
 * from 1.
 */
public class CurrencyMaster extends DatabaseObject {

    /**
     * Fields without an initializer start at Java defaults: ID and InstrID at 0, and RecDesc,
     * CurrCode, CurrName and Timestamp at null until set.
     */
    protected int ID;
    protected String RecDesc;
    protected String CurrCode;
    protected String CurrName;
    protected boolean IsBaseCCY = false;
    protected boolean IsRecActive = true;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    protected Timestamp Timestamp;
    protected int InstrID;
    protected boolean IsCrypto = false;

    private final static SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public final static String tableName = "CurrencyMaster";
    /**
     * Unlike the key and auto-field arrays, this array belongs to each instance. getColNames
     * returns it as is, so changing an element changes this record's column list only.
     */
    public final String[] ColNames = {
            "ID",
            "RecDesc",
            "CurrCode",
            "CurrName",
            "IsBaseCCY",
            "IsRecActive",
            "IsUpdateAble",
            "IsLocked",
            "Timestamp",
            "InstrID",
            "IsCrypto"

    };
    /**
     * ID is both the only key column and the only auto field.
     */
    public final String[] KeyColNames = {
            "ID"

    };

    /**
     * This is static and returned as is by getAutoFields, so changing an element changes it for
     * every CurrencyMaster.
     */
    private final static String[] autoFields = {
            "ID"

    };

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

    /**
     * Takes the key from keys[CurrencyMasterDefs.ID - 1], i.e. keys[0]. It must be an Integer,
     * because unboxing null throws NullPointerException and other types throw ClassCastException.
     */
    @Override
    public void setKeyValues(Object... keys) {
        // With keys holding Integer 7 at index 0, ID becomes 7; any values after the first are
        // ignored.
        ID = (int) keys[CurrencyMasterDefs.ID - 1];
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
