package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;

/**
 * The <code>RealizedTradeFee</code> is the database object that holds a fee record of a trade.
 * 
 * <pre>
 * The RealizedTradeFee table fields are:
 * String TradeNum;
 * long ID;
 * String Fee;
 * BigDecimal BaseAmount;
 * BigDecimal NativeAmount;
 * int CurrencyID;
 * int ImportID;
 * int EntityID;
 * </pre>
 */
public class RealizedTradeFee extends DatabaseObject {

    /* The instance variables below a direct mapping to the database table columns */
    protected long ID = 0;                // primary Key
    protected String TradeNum = "";                 // trade number
    protected String Fee;
    protected int CurrencyID;
    protected BigDecimal BaseAmount;
    protected BigDecimal NativeAmount;
    protected int ImportID;
    protected int EntityID;             // Entity id

    /**
     * Insert and update use this column order. BaseAmount comes before NativeAmount here, though
     * the print methods write the native amount first.
     */
    public final String[] ColNames = new String[]{"ID",
        "TradeNum",
        "Fee",
        "CurrencyID",
        "BaseAmount",
        "NativeAmount",
        "ImportID",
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

    public static void printHeading(PrintStream pw) {
        pw.println("TradeNum                            Fee                  CurID  Native Amount                  Base Amount ");
        pw.println("----------------------------------- -------------------- ------ ------------------------------ ----------------------------");
    }

    public static void printCSVHeading(PrintStream pw) {
        pw.printf("TradeNum,Fee,CurID,Native Amount,Base Amount\r\n");
    }

    /**
     * BaseAmount and NativeAmount must be non-null. Five unquoted fields are written, native
     * amount before base, and each line ends in \r\n.
     */
    public void printCSV(PrintStream pw) {
        String b, n;

        b = BaseAmount.toPlainString();
        n = NativeAmount.toPlainString();
        pw.printf("%1$s,%2$s,%3$d,%4$s,%5$s\r\n", TradeNum, Fee, CurrencyID, n, b);

    }

    /**
     * The same non-null rule applies, and no newline is written. CurrencyID is right-aligned in
     * six characters under CurID.
     */
    public void print(PrintStream pw) {
        String b, n;

        b = BaseAmount.toPlainString();
        n = NativeAmount.toPlainString();
        pw.printf("%1$-35s %2$-20s %3$6d %4$30s %5$30s", TradeNum, Fee, CurrencyID, n, b);

    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getTradeNum() {
        return TradeNum;
    }

    public void setTradeNum(String TradeNum) {
        this.TradeNum = TradeNum;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String Fee) {
        this.Fee = Fee;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int CurrencyID) {
        this.CurrencyID = CurrencyID;
    }

    public BigDecimal getBaseAmount() {
        return BaseAmount;
    }

    public void setBaseAmount(BigDecimal BaseAmount) {
        this.BaseAmount = BaseAmount;
    }

    public BigDecimal getNativeAmount() {
        return NativeAmount;
    }

    public void setNativeAmount(BigDecimal NativeAmount) {
        this.NativeAmount = NativeAmount;
    }

    public int getImportID() {
        return ImportID;
    }

    public void setImportID(int ImportID) {
        this.ImportID = ImportID;
    }

    /**
     * Unlike RealizedTrade, the fields are not cleared when a new key is assigned.
     */
    public void setNewKey() {
        super.setNewKey();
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
        // keys[0] must be a Long. An Integer throws ClassCastException.
        this.ID = (Long) keys[0];
    }

}
