/*
 * Holds one CurrencyMaster row and moves it between three forms: typed fields, strings addressed
 * by CurrencyMasterDefs numbers, and JDBC statement parameters. Text enters through parseRow,
 * which splits a "!" row and hands each usable token to setValue, while getValue turns fields back
 * into strings, using the shared formatter for Timestamp. For storage, getInsertStmt or
 * getUpdateStmt supplies the SQL, and setPrepareValues binds the fields into a PreparedStatement
 * built from it.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class CurrencyMaster extends DatabaseObject {

    public int ID;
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
    /**
     * Shared by getValue and setValue, so Timestamp text is written and read in this one pattern;
     * a single static instance serves every object.
     */
    private static final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * -1 when the last setValue call succeeded; otherwise the CurrencyMasterDefs number of the
     * field it rejected.
     */
    public int colInError = -1;

    public static final String tableName = "CurrencyMaster";
    /**
     * Lists all eleven columns, while RealColNames, parseRow, setValue and the SQL cover fewer:
     * InstrID and IsCrypto appear only here and in their accessors.
     */
    public final String[] ColNames = {"ID", "RecDesc", "CurrCode", "CurrName",
        "IsBaseCCY", "IsRecActive", "IsUpdateAble", "IsLocked", "Timestamp",
         "InstrID", "IsCrypto"};
    public final String[] KeyColNames = {"ID"};
    /**
     * Reported by getAutoFields; declared here, so within this class it takes precedence over any
     * inherited field of the same name.
     */
    private static final String[] autoFields = {"ID"};

    /**
     * Columns in CurrencyMasterDefs order 1 to 8: the search row, the parseRow tokens and the
     * search criteria all follow it.
     */
    public final Object[] RealColNames = {"ID", "RecDesc", "CurrCode", "CurrName",
        "IsBaseCCY", "IsRecActive", "IsUpdateAble", "IsLocked"};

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

    // Parses a "!" delimited search row in RealColNames order; "null" and empty tokens
    // leave the field unchanged.
    public final void parseRow(String rowStr) {
        String dataStr;
        int size = RealColNames.length;
        // The -1 limit keeps trailing empty tokens, so "5!!USD!" gives four tokens: ID becomes 5,
        // the empty second and fourth are skipped and CurrCode becomes USD; a shorter row sets
        // only the fields it reaches.
        String[] st = rowStr.split("!", -1);
        for (int i = 1; i <= size && i <= st.length; i++) {
            dataStr = st[i - 1].trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                // The return value is not checked here, and each call resets colInError, so after
                // parseRow it reports only the last token that was set.
                setValue(i, dataStr);
            }
        }
        st = null;
    }

    /**
     * Numbers with no case below return null, as does a null Timestamp; flags come back as "true"
     * or "false" and ID as decimal text.
     */
    public String getValue(int fieldName) {
        switch (fieldName) {
            case CurrencyMasterDefs.ID:
                return Integer.toString(ID);
            case CurrencyMasterDefs.RECDESC:
                return RecDesc;
            case CurrencyMasterDefs.CURRCODE:
                return CurrCode;
            case CurrencyMasterDefs.CURRNAME:
                return CurrName;
            case CurrencyMasterDefs.ISBASECCY:
                return Boolean.toString(IsBaseCCY);
            case CurrencyMasterDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);
            case CurrencyMasterDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);
            case CurrencyMasterDefs.ISLOCKED:
                return Boolean.toString(IsLocked);
            case CurrencyMasterDefs.TIMESTAMP:
                if (Timestamp == null)
                    return null;
                else
                    return tStampFormatter.format(Timestamp);
        }
        return null;
    }

    // Returns 1, or -1 with colInError set when aValue is rejected; a rejected value leaves
    // the field unchanged. Flags take "1"/"0" or "true"/"false".
    public int setValue(int fieldName, String aValue) {
        // Cleared first, so a success after an earlier rejection reads -1 again.
        colInError = -1;
        try {
            switch (fieldName) {
                case CurrencyMasterDefs.ID:
                    // No null check here: a null or non-numeric value such as "12a" throws
                    // NumberFormatException, so ID keeps its old value, colInError becomes the ID
                    // number and -1 is returned.
                    ID = Integer.parseInt(aValue);
                    break;
                case CurrencyMasterDefs.RECDESC:
                    // Null is skipped for the text and flag fields and still counts as success,
                    // returning 1.
                    if (aValue != null) RecDesc = aValue;
                    break;
                case CurrencyMasterDefs.CURRCODE:
                    if (aValue != null) CurrCode = aValue;
                    break;
                case CurrencyMasterDefs.CURRNAME:
                    if (aValue != null) CurrName = aValue;
                    break;
                case CurrencyMasterDefs.ISBASECCY:
                    if (aValue != null) IsBaseCCY = toBool(aValue);
                    break;
                case CurrencyMasterDefs.ISRECACTIVE:
                    if (aValue != null) IsRecActive = toBool(aValue);
                    break;
                case CurrencyMasterDefs.ISUPDATEABLE:
                    if (aValue != null) IsUpdateAble = toBool(aValue);
                    break;
                case CurrencyMasterDefs.ISLOCKED:
                    if (aValue != null) IsLocked = toBool(aValue);
                    break;
                case CurrencyMasterDefs.TIMESTAMP:
                    // Text that does not match the formatter pattern throws ParseException and is
                    // rejected the same way as a bad ID.
                    if (aValue != null) Timestamp = new Timestamp(tStampFormatter.parse(aValue).getTime());
                    break;
            }
        } catch (NumberFormatException | ParseException e) {
            colInError = fieldName;
            return -1;
        }
        return 1;
    }


    // Placeholders in the order setPrepareValues binds them; ID comes last so the same binding
    // serves getUpdateStmt. Timestamp is not stored.
    public static String getInsertStmt() {
        return "Insert Into CurrencyMaster ( RecDesc, CurrCode, CurrName, IsBaseCCY, IsRecActive, IsUpdateAble, "
            + "IsLocked, ID ) Values ( ?, ?, ?, ?, ?, ?, ?, ? )";
    }

    // Same placeholders as getInsertStmt, bound by setPrepareValues; the row is chosen by ID.
    public static String getUpdateStmt() {
        return "Update CurrencyMaster set RecDesc = ?, CurrCode = ?, CurrName = ?, IsBaseCCY = ?, IsRecActive = ?, "
            + "IsUpdateAble = ?, IsLocked = ? Where ID = ?";
    }

    /**
     * Fills the eight placeholders shared by getInsertStmt and getUpdateStmt; InstrID and IsCrypto
     * are not bound either, and any JDBC error passes to the caller.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        ps.setString(1, RecDesc);
        ps.setString(2, CurrCode);
        ps.setString(3, CurrName);
        ps.setBoolean(4, IsBaseCCY);
        ps.setBoolean(5, IsRecActive);
        ps.setBoolean(6, IsUpdateAble);
        ps.setBoolean(7, IsLocked);
        ps.setInt(8, ID);
    }

    // Restores the declared defaults of the CurrencyMasterDefs fields; Timestamp keeps its value.
    public void clearFlds() {
        // InstrID and IsCrypto are also left as they are.
        ID = 0;
        RecDesc = null;
        CurrCode = null;
        CurrName = null;
        IsBaseCCY = false;
        IsRecActive = true;
        IsUpdateAble = true;
        IsLocked = false;
    }

}
