package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * The <code>RealizedTrade</code> is the database object that contains the records from the "RealizedTrade" table.
 * Each buy trade can be matched to multiple 'closing' sell trades, and each sell trade can
 * close multiple buy trade lots. So the original buy/sell records are 'split' into given quantities that match up with one other.
 * 
 * <pre>
 * The RealizedTrade table fields are:
 * BigDecimal BaseGain;
 * BigDecimal NativeGain;
 * BigDecimal Quantity;
 * Timestamp DateRlzd;
 * boolean IsBuyOpen;
 * boolean IsLocked;
 * boolean IsManual;
 * boolean IsRecHidden;
 * boolean IsUpdateAble;
 * String BuyTradeNum;
 * String SellTradeNum;
 * String Source;
 * long ID;
 * Timestamp Timestamp;
 * int EntityID;
 * int TradeAcctNumID;
 * </pre>
 */
public class RealizedTrade extends DatabaseObject {

    /* The instance variables below a direct mapping to the database table columns */
    protected long ID;                // primary Key
    /**
     * ColNames lists these columns in the same order, so a new column needs both a field here and
     * an entry at the matching position there.
     */
    protected String Source;          // identifies the source for this row
    protected String BuyTradeNum;
    protected String SellTradeNum;
    protected int TradeAcctNumID;
    protected boolean IsBuyOpen;
    protected BigDecimal Quantity;
    protected Timestamp DateRlzd;     // date when this trade actually matches the buy and associated sell as given Qtys
    /**
     * A new record starts as not manual, updatable, unlocked and not hidden. The gains stay null
     * until set.
     */
    protected boolean IsManual = false;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    protected boolean IsRecHidden = false;
    protected Timestamp Timestamp;
    protected BigDecimal NativeGain = null;
    protected BigDecimal BaseGain = null;
    protected int EntityID;               // Entity id

    public static final String tableName = "RealizedTrade";

    /**
     * When updating/inserting records in this table, this is the column order that must be used.
     */
    public final String[] ColNames = new String[]{"ID",
        "Source",
        "BuyTradeNum",
        "SellTradeNum",
        "TradeAcctNumID",
        "IsBuyOpen",
        "Quantity",
        "DateRlzd",
        "IsManual",
        "IsUpdateAble",
        "IsLocked",
        "IsRecHidden",
        "Timestamp",
        "NativeGain",
        "BaseGain",
        "EntityID"};

    /**
     * The names of the columns for the unique display key of this table
     */
    public final String[] KeyColNames = new String[]{"ID"};

    /**
     * ID is filled in by the database and is also the only key column.
     */
    private final static String[] autoFields = new String[]{"ID"};

    /**
     * returns which fields of the table are auto updated (by the database)
     */
    public String[] getAutoFields() {
        return autoFields;
    }

    /**
     * Column widths must track print(): a 19-character date, 35-character trade numbers, a 5-digit
     * account ID and 30-character amounts.
     */
    public static void printHeading(PrintStream pw) {
        pw.println("Date Realized       BuyTrade                            SellTradeNum                        AcctID Quantity                       Native Gain                    Base Gain");
        pw.println("------------------- ----------------------------------- ----------------------------------- ------ ------------------------------ ------------------------------ ------------------------------");
    }

    /**
     * Quantity, NativeGain and BaseGain must be non-null because each goes through toPlainString,
     * and the gains start out null. toPlainString avoids exponent form, so 1E+3 prints as 1000.
     * DateRlzd feeds every date and time part, giving a 19-character stamp. No newline is written,
     * so the caller ends the line.
     */
    public void print(PrintStream pw) {
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$-35s %3$-35s %4$5d %5$30s %6$30s %7$30s",
                DateRlzd,
                BuyTradeNum,
                SellTradeNum,
                TradeAcctNumID,
                Quantity.toPlainString(),
                NativeGain.toPlainString(),
                BaseGain.toPlainString());
    }

    /**
     * Four columns, matching the four values printCSV writes.
     */
    public static void printCSVHeading(PrintStream pw) {
        pw.printf("Date,BuyTrade,SellTradeNum,Quantity\r\n");
    }

    /**
     * Lines end in \r\n on every platform, and values are written unquoted. Quantity must be
     * non-null.
     */
    public void printCSV(PrintStream pw) {
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$s\r\n",
                DateRlzd,
                BuyTradeNum,
                SellTradeNum,
                Quantity.toPlainString());

    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public BigDecimal getNativeGain() {
        return NativeGain;
    }

    public void setNativeGain(BigDecimal NativeGain) {
        this.NativeGain = NativeGain;
    }

    public BigDecimal getBaseGain() {
        return BaseGain;
    }

    public void setBaseGain(BigDecimal BaseGain) {
        this.BaseGain = BaseGain;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getBuyTradeNum() {
        return BuyTradeNum;
    }

    public void setBuyTradeNum(String BuyTradeNum) {
        this.BuyTradeNum = BuyTradeNum;
    }

    public String getSellTradeNum() {
        return SellTradeNum;
    }

    public void setSellTradeNum(String SellTradeNum) {
        this.SellTradeNum = SellTradeNum;
    }

    public int getTradeAcctNumID() {
        return TradeAcctNumID;
    }

    public void setTradeAcctNumID(int TradeAcctNumID) {
        this.TradeAcctNumID = TradeAcctNumID;
    }

    public boolean isIsBuyOpen() {
        return IsBuyOpen;
    }

    public void setIsBuyOpen(boolean IsBuyOpen) {
        this.IsBuyOpen = IsBuyOpen;
    }

    public BigDecimal getQuantity() {
        return Quantity;
    }

    public void setQuantity(BigDecimal Quantity) {
        this.Quantity = Quantity;
    }

    public Timestamp getDateRlzd() {
        return DateRlzd;
    }

    public void setDateRlzd(Timestamp DateRlzd) {
        this.DateRlzd = DateRlzd;
    }

    public boolean isIsManual() {
        return IsManual;
    }

    public void setIsManual(boolean IsManual) {
        this.IsManual = IsManual;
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

    public boolean isIsRecHidden() {
        return IsRecHidden;
    }

    public void setIsRecHidden(boolean IsRecHidden) {
        this.IsRecHidden = IsRecHidden;
    }

    public Timestamp getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Timestamp Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * Assigns a new key and clears the fields.
     */
    public void setNewKey() {
        // The key is assigned first, and only then are the fields cleared.
        super.setNewKey();
        clearFlds();
    }

    public String[] getColNames() {
        return ColNames;
    }

    public String[] getKeyColNames() {
        return KeyColNames;
    }

    /**
     * Sets the key column values, given in KeyColNames order.
     */
    public void setKeyValues(Object... keys) {
        // keys[0] must be a Long, since the cast unboxes through Long. An Integer throws
        // ClassCastException.
        this.ID = (long) keys[0];
    }

}
