/*
 * Holds one balance-change row keyed by the single column ID, which is also its only auto field.
 * It can print itself as one line of a fixed-width report, under the heading that printHeading
 * writes.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class EntityBalanceChange extends DatabaseObject {

    protected int ID;
    protected int EntityID;
    protected int TradeAcctNumID;
    protected Timestamp EffectDate;
    protected BigDecimal NativeAmount;
    protected boolean IsAbsolute;
    protected BigDecimal Price;
    protected int InstrID;

    /**
     * The inherited factory queries don't use this constant; they take the table name
     * EntityBalanceChange from the factory's class name.
     */
    public static final String tableName = "EquityBalanceChange";

    @Override
    public void setKeyValues(Object... keys) {

        // keys[0] must be an Integer; a null throws NullPointerException on unboxing.
        ID = (Integer) keys[0];
    }

    public static final String[] colNames = {"ID", "EntityID", "TradeAcctNumID",
        "EffectDate", "NativeAmount", "IsAbsolute", "Price", "InstrID"};
    /**
     * ID is the only entry, returned through getAutoFields.
     */
    private static String[] autoFields = {"ID"};

    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

    @Override
    public String[] getColNames() {
        return colNames;
    }
    public static final String[] keyColNames = {"ID"};

    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public int getTradeAcctNumID() {
        return TradeAcctNumID;
    }

    public void setTradeAcctNumID(int TradeAcctNumID) {
        this.TradeAcctNumID = TradeAcctNumID;
    }

    public Timestamp getEffectDate() {
        return EffectDate;
    }

    public void setEffectDate(Timestamp EffectDate) {
        this.EffectDate = EffectDate;
    }

    public BigDecimal getNativeAmount() {
        return NativeAmount;
    }

    public void setNativeAmount(BigDecimal NativeAmount) {
        this.NativeAmount = NativeAmount;
    }

    public boolean isAbsolute() {
        return IsAbsolute;
    }

    public void setAbsolute(boolean Absolute) {
        this.IsAbsolute = Absolute;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal Price) {
        this.Price = Price;
    }

    public int getInstrID() {
        return InstrID;
    }

    public void setInstrID(int InstrID) {
        this.InstrID = InstrID;
    }

    public static void printHeading(PrintStream pw) {
        // Column widths are 19, 6, 6, 35 and 35, matching the dash runs on the next line. The
        // AcctID column shows TradeAcctNumID and NativeQuantity shows NativeAmount.
        pw.println("EffectDate          AcctID InstID NativeQuantity                      Price");
        pw.println("------------------- ------ ------ ----------------------------------- -----------------------------------");

    }

    @Override
    public void print(PrintStream pw) {
        // Writes no line break, so the caller ends the line. Numbers are right-aligned and strings
        // left-aligned. toPlainString keeps plain digits, e.g. 1E+3 prints as 1000. A null
        // NativeAmount or Price throws NullPointerException.
        pw.printf("%1$-19s %2$6d %3$6d %4$-35s %5$-35s", format(EffectDate), TradeAcctNumID, InstrID, NativeAmount.toPlainString(), Price.toPlainString());
    }

}
