/*
 * Holds one account row and converts its fields to and from text. The name lists returned by
 * getColNames, getKeyColNames and getAutoFields are one view of the row. The AccountMasterDefs
 * field numbers are another: through them getValue and setValue read and write each field as a
 * string. parseRow and copyValues both write through setValue, which records a rejected field in
 * colInError. The fixed insert and update SQL each carry 14 placeholders, which setPrepareValues
 * fills from the fields in statement order.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * Row object whose fields share their names with the entries in colNames. Every field from ID to
 * AccountTypeID except Timestamp has a matching column there.
 */
public class AccountMaster extends DatabaseObject {

    /**
     * setKeyValues, setID and setValue for AccountMasterDefs.ID all write this key, and
     * setPrepareValues binds it last, as parameter 14.
     */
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
    /**
     * setValue leaves these unchanged when given null, so they stay non-null unless their own
     * setter stores null.
     */
    protected String TradeAcctCode = "";
    protected String TradeAcctName = "";
    protected String TradeAcctNum = "";
    protected int InstrTypeCodeID = 1;
    protected int TaxNameCodeID = 1;
    protected int TaxElecID = 1;
    /**
     * getValue writes these flags as "true" or "false" through Boolean.toString, and clearFlds
     * restores these defaults.
     */
    protected boolean IsRecActive = true;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    /**
     * Timestamp has a getter and setter but no entry in colNames.
     */
    protected Timestamp Timestamp;
    /**
     * Wallet through AccountTypeID are in colNames but have no case in getValue or setValue and no
     * column in the SQL strings below, so in this class only their own setters change them.
     */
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
    /**
     * AccountMasterDefs columns 3 to 5 (AccountMaster.EntShortNameID, FirmName1ID, FirmName2ID),
     * read and written only by the positional methods below.
     */
    protected int EntShortNameID = 1;
    protected int FirmName1ID = 1;
    protected int FirmName2ID = 1;

    /**
     * Each instance has its own formatter, used by both getValue and setValue, so Timestamp
     * round-trips through text at whole-second precision: a value with a 0.678 s fraction comes
     * back with fraction 0.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * -1 when the last setValue call succeeded; otherwise the AccountMasterDefs number of the
     * field it rejected.
     */
    public int colInError = -1;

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

    /**
     * Columns of table AccountMaster in AccountMasterDefs order 1 to 14: the search row, the
     * parseRow tokens and the search criteria all follow it.
     */
    public final Object[] RealColNames = {"ID", "RecDesc", "EntShortNameID", "FirmName1ID", "FirmName2ID",
        "TradeAcctCode", "TradeAcctName", "TradeAcctNum", "InstrTypeCodeID", "TaxNameCodeID", "TaxElecID",
        "IsRecActive", "IsUpdateAble", "IsLocked"};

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

    /**
     * Static and public, so every instance shares this one array, and getKeyColNames returns it.
     */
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

    // Parses a "!" delimited search row in RealColNames order; "null" and empty tokens
    // leave the field unchanged.
    public final void parseRow(String rowStr) {
        String dataStr;
        // size is 14, so at most 14 setValue calls are made and any tokens after the fourteenth
        // field are never read.
        int size = RealColNames.length;
        // Delimiters come back as tokens so that an empty field is still seen: for "5!!abc", field
        // 1 reads "5" and skips the next "!", field 2 meets a bare "!" and is empty, field 3 reads
        // "abc", and fields 4 to 14 find no tokens. rowStr must not be null, since the tokenizer
        // takes its length.
        StringTokenizer st = new StringTokenizer(rowStr, "!", true);
        for (int i = 1; i <= size; i++) {
            dataStr = st.hasMoreTokens() ? st.nextToken() : "";
            // A delimiter read here stands for an empty field. Otherwise the delimiter after the
            // data token is consumed, so the next pass starts on a new field.
            if (dataStr.equals("!")) {
                dataStr = "";
            } else if (st.hasMoreTokens()) {
                st.nextToken();
            }
            dataStr = dataStr.trim();
            // Whitespace-only tokens trim to empty and are skipped like "null". setValue's result
            // is ignored, so colInError afterwards describes only the last field set, and an
            // earlier rejection is reset by it.
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                setValue(i, dataStr);
            }
        }
        st = null;
    }

    public String getValue(int fieldName) {
        // Numbers with no case fall through and return null, as does an unset Timestamp. String
        // fields return null only if a setter stored it, while ints and flags always give text.
        switch (fieldName) {
            case AccountMasterDefs.ID:
                return Integer.toString(ID);
            case AccountMasterDefs.RECDESC:
                return RecDesc;
            case AccountMasterDefs.ENTSHORTNAMEID:
                return Integer.toString(EntShortNameID);
            case AccountMasterDefs.FIRMNAME1ID:
                return Integer.toString(FirmName1ID);
            case AccountMasterDefs.FIRMNAME2ID:
                return Integer.toString(FirmName2ID);
            case AccountMasterDefs.TRADEACCTCODE:
                return TradeAcctCode;
            case AccountMasterDefs.TRADEACCTNAME:
                return TradeAcctName;
            case AccountMasterDefs.TRADEACCTNUM:
                return TradeAcctNum;
            case AccountMasterDefs.INSTRTYPECODEID:
                return Integer.toString(InstrTypeCodeID);
            case AccountMasterDefs.TAXNAMECODEID:
                return Integer.toString(TaxNameCodeID);
            case AccountMasterDefs.TAXELECID:
                return Integer.toString(TaxElecID);
            case AccountMasterDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);
            case AccountMasterDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);
            case AccountMasterDefs.ISLOCKED:
                return Boolean.toString(IsLocked);
            case AccountMasterDefs.TIMESTAMP:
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
        // Reset first, so colInError describes only this call.
        colInError = -1;
        try {
            switch (fieldName) {
                // Integer fields reject null as well as non-numeric text, because
                // Integer.parseInt(null) throws NumberFormatException. For example,
                // setValue(AccountMasterDefs.ID, "12a") leaves ID unchanged, sets colInError to
                // that number and returns -1.
                case AccountMasterDefs.ID:
                    ID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.RECDESC:
                    // String, flag and Timestamp cases treat null as "no change" and still return
                    // 1.
                    if (aValue != null) RecDesc = aValue;
                    break;
                case AccountMasterDefs.ENTSHORTNAMEID:
                    EntShortNameID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.FIRMNAME1ID:
                    FirmName1ID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.FIRMNAME2ID:
                    FirmName2ID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.TRADEACCTCODE:
                    if (aValue != null) TradeAcctCode = aValue;
                    break;
                case AccountMasterDefs.TRADEACCTNAME:
                    if (aValue != null) TradeAcctName = aValue;
                    break;
                case AccountMasterDefs.TRADEACCTNUM:
                    if (aValue != null) TradeAcctNum = aValue;
                    break;
                case AccountMasterDefs.INSTRTYPECODEID:
                    InstrTypeCodeID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.TAXNAMECODEID:
                    TaxNameCodeID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.TAXELECID:
                    TaxElecID = Integer.parseInt(aValue);
                    break;
                case AccountMasterDefs.ISRECACTIVE:
                    if (aValue != null) IsRecActive = toBool(aValue);
                    break;
                case AccountMasterDefs.ISUPDATEABLE:
                    if (aValue != null) IsUpdateAble = toBool(aValue);
                    break;
                case AccountMasterDefs.ISLOCKED:
                    if (aValue != null) IsLocked = toBool(aValue);
                    break;
                case AccountMasterDefs.TIMESTAMP:
                    // Text is read in the formatter's default time zone; a ParseException is
                    // caught below just like a bad number.
                    if (aValue != null) Timestamp = new Timestamp(tStampFormatter.parse(aValue).getTime());
                    break;
            }
        } catch (NumberFormatException | ParseException e) {
            colInError = fieldName;
            return -1;
        }
        // Numbers with no case also reach here and report success without changing anything.
        return 1;
    }


    // Placeholders in the order setPrepareValues binds them; ID comes last so the same binding
    // serves getUpdateStmt. Timestamp is not stored.
    public static String getInsertStmt() {
        // The SQL names table AccountMaster and leaves out the colNames-only fields, Wallet
        // through AccountTypeID, so inserts and updates built from it never write them.
        return "Insert Into AccountMaster ( RecDesc, EntShortNameID, FirmName1ID, FirmName2ID, TradeAcctCode, "
            + "TradeAcctName, TradeAcctNum, InstrTypeCodeID, TaxNameCodeID, TaxElecID, IsRecActive, IsUpdateAble, "
            + "IsLocked, ID ) Values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    }

    // Same placeholders as getInsertStmt, bound by setPrepareValues; the row is chosen by ID.
    public static String getUpdateStmt() {
        return "Update AccountMaster set RecDesc = ?, EntShortNameID = ?, FirmName1ID = ?, FirmName2ID = ?, "
            + "TradeAcctCode = ?, TradeAcctName = ?, TradeAcctNum = ?, InstrTypeCodeID = ?, TaxNameCodeID = ?, "
            + "TaxElecID = ?, IsRecActive = ?, IsUpdateAble = ?, IsLocked = ? Where ID = ?";
    }

    /**
     * ps must come from getInsertStmt or getUpdateStmt, each with exactly these 14 placeholders in
     * this order. Changing the column list of either one requires the same change here and in the
     * other string. Driver SQLExceptions pass straight to the caller.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        ps.setString(1, RecDesc);
        ps.setInt(2, EntShortNameID);
        ps.setInt(3, FirmName1ID);
        ps.setInt(4, FirmName2ID);
        ps.setString(5, TradeAcctCode);
        ps.setString(6, TradeAcctName);
        ps.setString(7, TradeAcctNum);
        ps.setInt(8, InstrTypeCodeID);
        ps.setInt(9, TaxNameCodeID);
        ps.setInt(10, TaxElecID);
        ps.setBoolean(11, IsRecActive);
        ps.setBoolean(12, IsUpdateAble);
        ps.setBoolean(13, IsLocked);
        // The last placeholder is the inserted ID column in getInsertStmt and the WHERE ID in
        // getUpdateStmt.
        ps.setInt(14, ID);
    }

    // Restores the declared defaults of the AccountMasterDefs fields; Timestamp keeps its value.
    public void clearFlds() {
        // Only fields that getValue covers are reset. EntityID, Wallet, IsMaster,
        // UseIsolatedMargin, MasterAccountID, OnboardTime, Closed, AccountTypeID and colInError
        // keep their values.
        ID = 0;
        RecDesc = "";
        EntShortNameID = 1;
        FirmName1ID = 1;
        FirmName2ID = 1;
        TradeAcctCode = "";
        TradeAcctName = "";
        TradeAcctNum = "";
        InstrTypeCodeID = 1;
        TaxNameCodeID = 1;
        TaxElecID = 1;
        IsRecActive = true;
        IsUpdateAble = true;
        IsLocked = false;
    }

    // Copies every AccountMasterDefs field through its string form.
    public void copyValues(AccountMaster fromObj) {
        // Each number from ID to TIMESTAMP goes through getValue and then setValue, and numbers
        // with no case do nothing. A null from the source, such as a null string or an unset
        // Timestamp, leaves the target's own value, so copying never clears a field. Int fields
        // always copy, since their text parses back, and colInError ends up describing only the
        // last field.
        for (int i = AccountMasterDefs.ID; i <= AccountMasterDefs.TIMESTAMP; i++) {
            setValue(i, fromObj.getValue(i));
        }
    }

}
