/*
 * Represents one open-trade fee row: a trade number, a fee name, two account ids, a currency and
 * four BigDecimal amounts, keyed by a database-generated ID. ColNames, KeyColNames and
 * getAutoFields describe the columns to the DatabaseObject base class. print and printCSV, paired
 * with printHeading and printCSVHeading, write a row as fixed-width or comma-separated text; both
 * expect all four amounts to be non-null.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;

public class OpenTradeFee extends DatabaseObject {

    protected long ID = 0;
    protected String TradeNum = "";
    protected String Fee;
    protected int UnrealizedAccountID;
    protected int RealizedAccountID;
    protected int CurrencyID;
    protected BigDecimal BaseAmount;
    protected BigDecimal NativeAmount;
    protected BigDecimal InitialBaseAmount;
    protected BigDecimal InitialNativeAmount;
    protected int ImportID;
    protected int EntityID;

    /**
     * Twelve names in the same order as the fields; each "" + prefix leaves its name unchanged.
     */
    public final String[] ColNames = {"ID", "" + "TradeNum", "Fee", "" + "UnrealizedAccountID", "RealizedAccountID",
        "" + "CurrencyID", "BaseAmount", "" + "NativeAmount", "InitialBaseAmount", "InitialNativeAmount",
        "ImportID", "EntityID"};

    /**
     * ID is the only key column, and setKeyValues fills it from the first key argument.
     */
    public final String[] KeyColNames = {"ID"};
    private final static String[] autoFields = {"ID"}; // these fields are set by database on inserts

    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

    /**
     * The dash runs match the widths in print: 35 and 20 for the text columns, 6 for each of the
     * three ids and 30 for each of the four amounts.
     */
    public static void printHeading(PrintStream pw) {
        pw.println("" + "TradeNum                            Fee                  UnrAct RlzdAc CurID  Native Amount                  Base Amount                  Initial Native Amount            Initial Base Amount " );
        pw.println("" + "----------------------------------- -------------------- ------ ------ ------ ------------------------------ ------------------------------ ------------------------------ ------------------------------");
    }
   
    /**
     * The column order matches printCSV, with native amounts placed before base amounts.
     */
    public static void printCSVHeading(PrintStream pw) {
        pw.printf("TradeNum,Fee,UnrAct,RlzdAc,CurID,Native Amount,Base Amount,Initial Native Amount,Initial Base Amount\r\n");
    }
    @Override
    public void printCSV(PrintStream pw) {
            String b = this.BaseAmount.toPlainString();
            String c = this.NativeAmount.toPlainString();
            // Only the initial base amount is padded to 20 decimal places, so 1.5 prints as
            // 1.50000000000000000000; a value with more than 20 decimals throws
            // ArithmeticException because no rounding mode is given.
            String d = this.InitialBaseAmount.setScale(20).toPlainString();
            String e = this.InitialNativeAmount.toPlainString();
        pw.printf("%1$s,%2$s,%3$d,%4$d,%5$d,%6$s,%7$s,%8$s,%9$s\r\n",
                this.TradeNum, this.Fee, this.UnrealizedAccountID, this.RealizedAccountID, this.CurrencyID,
                c, b, e, d);
    }

    /**
     * @return the InitialBaseAmount
     */
    public BigDecimal getInitialBaseAmount() {
        return InitialBaseAmount;
    }

    /**
     * @param InitialBaseAmount the InitialBaseAmount to set
     */
    public void setInitialBaseAmount(BigDecimal InitialBaseAmount) {
        this.InitialBaseAmount = InitialBaseAmount;
    }

    /**
     * @return the InitialNativeAmount
     */
    public BigDecimal getInitialNativeAmount() {
        return InitialNativeAmount;
    }

    /**
     * @param InitialNativeAmount the InitialNativeAmount to set
     */
    public void setInitialNativeAmount(BigDecimal InitialNativeAmount) {
        this.InitialNativeAmount = InitialNativeAmount;
    }

    /**
     * @return the EntityID
     */
    public int getEntityID() {
        return EntityID;
    }

    /**
     * @param EntityID the EntityID to set
     */
    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    /**
     * @return the ID
     */
    public long getID() {
        return ID;
    }

    /**
     * @param ID the ID to set
     */
    public void setID(long ID) {
        this.ID = ID;
    }

    /**
     * @return the TradeNum
     */
    public String getTradeNum() {
        return TradeNum;
    }

    /**
     * @param TradeNum the TradeNum to set
     */
    public void setTradeNum(String TradeNum) {
        this.TradeNum = TradeNum;
    }

    /**
     * @return the Fee
     */
    public String getFee() {
        return Fee;
    }

    /**
     * @param Fee the Fee to set
     */
    public void setFee(String Fee) {
        this.Fee = Fee;
    }

    /**
     * @return the UnrealizedAccountID
     */
    public int getUnrealizedAccountID() {
        return UnrealizedAccountID;
    }

    /**
     * @param UnrealizedAccountID the UnrealizedAccountID to set
     */
    public void setUnrealizedAccountID(int UnrealizedAccountID) {
        this.UnrealizedAccountID = UnrealizedAccountID;
    }

    /**
     * @return the RealizedAccountID
     */
    public int getRealizedAccountID() {
        return RealizedAccountID;
    }

    /**
     * @param RealizedAccountID the RealizedAccountID to set
     */
    public void setRealizedAccountID(int RealizedAccountID) {
        this.RealizedAccountID = RealizedAccountID;
    }

    /**
     * @return the CurrencyID
     */
    public int getCurrencyID() {
        return CurrencyID;
    }

    /**
     * @param CurrencyID the CurrencyID to set
     */
    public void setCurrencyID(int CurrencyID) {
        this.CurrencyID = CurrencyID;
    }

    /**
     * @return the BaseAmount
     */
    public BigDecimal getBaseAmount() {
        return BaseAmount;
    }

    /**
     * @param BaseAmount the BaseAmount to set
     */
    public void setBaseAmount(BigDecimal BaseAmount) {
        this.BaseAmount = BaseAmount;
    }

    /**
     * @return the NativeAmount
     */
    public BigDecimal getNativeAmount() {
        return NativeAmount;
    }

    /**
     * @param NativeAmount the NativeAmount to set
     */
    public void setNativeAmount(BigDecimal NativeAmount) {
        this.NativeAmount = NativeAmount;
    }

    /**
     * @return the ImportID
     */
    public int getImportID() {
        return ImportID;
    }

    /**
     * @param ImportID the ImportID to set
     */
    public void setImportID(int ImportID) {
        this.ImportID = ImportID;
    }

    @Override
    public void print(PrintStream pw) {

        String b = this.BaseAmount.toPlainString();
        String c = this.NativeAmount.toPlainString();
        String d = this.InitialBaseAmount.setScale(20).toPlainString();
        String e = this.InitialNativeAmount.toPlainString();
     // Uses the same column order as printCSV but pads each field to the widths in printHeading,
     // and writes no line terminator, so the caller ends each line.
     pw.printf("" + "%1$-35s %2$-20s %3$6d %4$6d %5$6d %6$30s %7$30s %8$30s %9$30s",
               this.TradeNum, this.Fee, this.UnrealizedAccountID, this.RealizedAccountID, this.CurrencyID,
               c, b, e, d);
    }

    @Override
    public void setNewKey() {
        // Adds nothing to the superclass behaviour.
        super.setNewKey();
        
    }

    public String[] getColNames() {
        return ColNames;
    }

    public String[] getKeyColNames() {
        return KeyColNames;
    }

    /**
     * The first argument must be a Long; a boxed Integer fails the cast with ClassCastException.
     */
    public void setKeyValues(Object... keys) {
        this.ID = (Long) keys[0];
    }

}
