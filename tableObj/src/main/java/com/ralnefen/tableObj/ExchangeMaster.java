/*
 * Holds one ExchangeMaster row as mutable fields and moves it between delimited text, single-field
 * strings and JDBC parameters. Text arrives through parseRow, which splits a row and hands each
 * token by position to setValue. setValue records the number of any field it rejects in
 * colInError. getValue turns a field back into text, and the shared formatter keeps the Timestamp
 * text in one pattern both ways. setPrepareValues fills either SQL statement, since both share one
 * placeholder order. The DatabaseObject overrides tie key handling to ID and field clearing.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class ExchangeMaster extends DatabaseObject{
    
    /**
     * Zero is the value of a cleared object; both setNewKey and clearFlds put it back to 0.
     */
    protected int    ID                 = 0;
    protected String RecDesc;
    protected String ExchCode;
    protected String ExchName;
    protected String WebSite;
    /**
     * These defaults are the ones clearFlds restores, so a change here needs the same change there
     * to keep the two in step.
     */
    protected boolean IsRecActive       = true;
    protected boolean IsUpdateAble      = true;
    protected boolean IsLocked          = false;
    /**
     * The field shares its name with its type, java.sql.Timestamp; Java still resolves the name as
     * the type in declarations and in new Timestamp(...) expressions.
     */
    protected Timestamp Timestamp;
    protected boolean IsCryptoExchange  = false;
    protected boolean IsEnabled         = true;
    /**
     * ParentExchange and BlockchainCurrency appear in colNames but not in RealColNames, getValue
     * or setValue; only their getters and setters reach them.
     */
    protected int    ParentExchange     = 0;
    protected int    BlockchainCurrency  = 0;
     
    // simple array of column names
    public final String tableName = "ExchangeMaster";
    /**
     * Twelve names, including ParentExchange and BlockchainCurrency but not Timestamp, so this
     * list does not line up with RealColNames or the field numbers that setValue takes.
     */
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

    /**
     * Columns in ExchangeMasterDefs order 1 to 11 (Timestamp is 9): the search row, the
     * parseRow tokens and the search criteria all follow it.
     */
    public final Object[] RealColNames = { "ID", "RecDesc", "ExchCode", "ExchName", "WebSite",
        "IsRecActive", "IsUpdateAble", "IsLocked", "Timestamp", "IsCryptoExchange", "IsEnabled" };

    /**
     * One formatter per instance, shared by getValue and setValue so that both directions use the
     * same pattern.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * -1 when the last setValue call succeeded; otherwise the ExchangeMasterDefs number of the
     * field it rejected.
     */
    public int colInError = -1;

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
        // keys[0] must be a boxed Integer, because the cast unboxes it. Any other type throws
        // ClassCastException, null throws NullPointerException, and a call with no keys throws
        // ArrayIndexOutOfBoundsException. Only the first key is read, matching the single name in
        // keyColNames.
        ID = (int) keys[0];     
    }

    @Override
    public void setNewKey() {
        // The base class's key step runs first; the fields are cleared afterwards.
        super.setNewKey(); 
        clearFlds();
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

    

    // Parses a "!" delimited search row in RealColNames order; "null" and empty tokens
    // leave the field unchanged.
    public final void parseRow(String rowStr) {
        String dataStr;
        int size = RealColNames.length;
        // A limit of -1 keeps trailing empty tokens, so "a!b!!" gives four tokens. A row ending in
        // empty columns still reaches index 10. A row with fewer than eleven tokens throws
        // ArrayIndexOutOfBoundsException, and tokens past the eleventh are ignored.
        String[] st = rowStr.split("!", -1);
        // i runs from 1 upward so it matches the field numbers passed to setValue, while st is
        // read at i - 1.
        for (int i = 1; i <= size; i++) {
            dataStr = st[i - 1].trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                // The result is not checked, and each setValue call resets colInError. After
                // parseRow, colInError only reflects the last token set, and earlier rejected
                // tokens leave their fields as they were.
                setValue(i, dataStr);
            }
        }
        st = null;
    }

    public String getValue(int fieldName) {
        switch (fieldName) {
            case ExchangeMasterDefs.ID:
                // ID is always rendered, as "0" on a cleared object, whereas string fields may
                // come back null.
                return Integer.toString(ID);
            case ExchangeMasterDefs.RECDESC:
                return RecDesc;
            case ExchangeMasterDefs.EXCHCODE:
                return ExchCode;
            case ExchangeMasterDefs.EXCHNAME:
                return ExchName;
            case ExchangeMasterDefs.WEBSITE:
                return WebSite;
            case ExchangeMasterDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);
            case ExchangeMasterDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);
            case ExchangeMasterDefs.ISLOCKED:
                return Boolean.toString(IsLocked);
            case ExchangeMasterDefs.TIMESTAMP:
                // The text uses the same pattern setValue parses, so it round-trips, though
                // milliseconds are dropped.
                if (Timestamp == null)
                    return null;
                else
                    return tStampFormatter.format(Timestamp);
            case ExchangeMasterDefs.ISCRYPTOEXCHANGE:
                return Boolean.toString(IsCryptoExchange);
            case ExchangeMasterDefs.ISENABLED:
                return Boolean.toString(IsEnabled);
        }
        // A number outside ExchangeMasterDefs falls through to null, the same result as an unset
        // string field, so callers cannot tell the two apart.
        return null;
    }

    // Returns 1, or -1 with colInError set when aValue is rejected; a rejected value leaves
    // the field unchanged. Flags take "1"/"0" or "true"/"false".
    public int setValue(int fieldName, String aValue) {
        colInError = -1;
        try {
            switch (fieldName) {
                case ExchangeMasterDefs.ID:
                    // ID has no null guard. Integer.parseInt(null) throws NumberFormatException,
                    // so a null or non-numeric value such as "12a" sets colInError to
                    // ExchangeMasterDefs.ID and returns -1 with ID unchanged.
                    ID = Integer.parseInt(aValue);
                    break;
                case ExchangeMasterDefs.RECDESC:
                    // A null value is skipped rather than stored, so setValue can never clear a
                    // text field; clearFlds is what sets them back to null.
                    if (aValue != null) RecDesc = aValue;
                    break;
                case ExchangeMasterDefs.EXCHCODE:
                    if (aValue != null) ExchCode = aValue;
                    break;
                case ExchangeMasterDefs.EXCHNAME:
                    if (aValue != null) ExchName = aValue;
                    break;
                case ExchangeMasterDefs.WEBSITE:
                    if (aValue != null) WebSite = aValue;
                    break;
                case ExchangeMasterDefs.ISRECACTIVE:
                    if (aValue != null) IsRecActive = toBool(aValue);
                    break;
                case ExchangeMasterDefs.ISUPDATEABLE:
                    if (aValue != null) IsUpdateAble = toBool(aValue);
                    break;
                case ExchangeMasterDefs.ISLOCKED:
                    if (aValue != null) IsLocked = toBool(aValue);
                    break;
                case ExchangeMasterDefs.TIMESTAMP:
                    // The text must begin in the yyyy-MM-dd HH:mm:ss pattern or ParseException is
                    // raised. The parsed date's epoch milliseconds become the new Timestamp.
                    if (aValue != null) Timestamp = new Timestamp(tStampFormatter.parse(aValue).getTime());
                    break;
                case ExchangeMasterDefs.ISCRYPTOEXCHANGE:
                    if (aValue != null) IsCryptoExchange = toBool(aValue);
                    break;
                case ExchangeMasterDefs.ISENABLED:
                    if (aValue != null) IsEnabled = toBool(aValue);
                    break;
            }
        } catch (NumberFormatException | ParseException e) {
            colInError = fieldName;
            return -1;
        }
        // An unknown field number matches no case and still returns 1 without changing anything.
        return 1;
    }


    // Placeholders in the order setPrepareValues binds them; ID comes last so the same binding
    // serves getUpdateStmt. Timestamp is not stored. Neither are ParentExchange and BlockchainCurrency:
    // the search row does not carry them, so an update from the window would reset them to 0.
    public static String getInsertStmt() {
        return "Insert Into ExchangeMaster ( RecDesc, ExchCode, ExchName, WebSite, IsRecActive, IsUpdateAble, "
            + "IsLocked, IsCryptoExchange, IsEnabled, ID ) Values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    }

    // Same placeholders as getInsertStmt, bound by setPrepareValues; the row is chosen by ID.
    public static String getUpdateStmt() {
        return "Update ExchangeMaster set RecDesc = ?, ExchCode = ?, ExchName = ?, WebSite = ?, IsRecActive = ?, "
            + "IsUpdateAble = ?, IsLocked = ?, IsCryptoExchange = ?, IsEnabled = ? Where ID = ?";
    }

    /**
     * Index order must match the column lists of getInsertStmt and getUpdateStmt. Indexes 1 to 9
     * fill the data columns, and 10 fills ID, which is the last inserted column and the key in the
     * update's WHERE clause. Exceptions from the driver pass to the caller.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        ps.setString(1, RecDesc);
        ps.setString(2, ExchCode);
        ps.setString(3, ExchName);
        ps.setString(4, WebSite);
        ps.setBoolean(5, IsRecActive);
        ps.setBoolean(6, IsUpdateAble);
        ps.setBoolean(7, IsLocked);
        ps.setBoolean(8, IsCryptoExchange);
        ps.setBoolean(9, IsEnabled);
        ps.setInt(10, ID);
    }

    // Restores the declared defaults of the ExchangeMasterDefs fields; Timestamp keeps its value.
    public void clearFlds() {
        // ParentExchange and BlockchainCurrency are not reset here either, so setNewKey keeps
        // their previous values.
        ID = 0;
        RecDesc = null;
        ExchCode = null;
        ExchName = null;
        WebSite = null;
        IsRecActive = true;
        IsUpdateAble = true;
        IsLocked = false;
        IsCryptoExchange = false;
        IsEnabled = true;
    }

}
