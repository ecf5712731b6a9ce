/*
 * Holds one StaticEntityBalance row as typed fields and returns its table, column, key and
 * auto-field names through the overridden getters. printHeading writes a two-line header whose
 * widths match the single row that print writes, so a caller prints the heading once and then each
 * row. setKeyValues fills ID from the first key passed in.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Row of StaticEntityBalance. colNames gives the column order, and ID is both the only key column
 * and the only auto field.
 */
public class StaticEntityBalance extends DatabaseObject {

    protected int ID;
    protected int EntityID;
    protected int TradeAcctNumID;
    protected java.sql.Timestamp ProcDate;
    /**
     * toPlainString in print keeps each BigDecimal's scale and never uses exponent notation, so
     * 1.50 prints as 1.50 and 1E+3 prints as 1000.
     */
    protected BigDecimal NativeQuantity;
    protected BigDecimal BaseCumulativeReversal;
    protected BigDecimal BasePrice;
    protected int InstrID;
    
    public final static String tableName = "StaticEntityBalance";
    /**
     * Public static array with eight entries in field declaration order; a change made through any
     * reference is seen by every instance.
     */
    public final static String[] colNames = {
        "ID",
        "EntityID",
        "TradeAcctNumID",
        "ProcDate",
        "NativeQuantity",
        "BaseCumulativeReversal",
        "BasePrice",
        "InstrID"
        };
    
    /**
     * ID is the single auto field and also the sole entry in keyColNames.
     */
    private static String[] autoFields = {"ID"};
        
    /**
     * Returns the shared static array itself, not a copy.
     */
    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

    /**
     * Header widths 19, 6, 6, 35, 35 and 35 match the printf widths in print, and the headings
     * follow print's argument order, so BaseCumRev comes last even though BaseCumulativeReversal
     * precedes BasePrice in colNames.
     */
    public static void printHeading(PrintStream pw) {
        pw.println("ProcDate            AcctID InstID NativeQuantity                      BasePrice                           BaseCumRev");
        pw.println("------------------- ------ ------ ----------------------------------- ----------------------------------- -----------------------------------");
    }
    /**
     * printf here writes no line terminator, so the caller must end each row, for example with
     * println after every call.
     */
    @Override
    public void print(PrintStream pw) {
        // NativeQuantity, BasePrice and BaseCumulativeReversal must be non-null here, because
        // toPlainString is called on each of them directly.
        pw.printf("%1$-19s %2$6d %3$6d %4$-35s %5$-35s %6$-35s",
                format(ProcDate),
                TradeAcctNumID, InstrID, NativeQuantity.toPlainString(), BasePrice.toPlainString(), BaseCumulativeReversal.toPlainString());
    }

    @Override
    public void setKeyValues(Object... keys) {
        // Uses only the first key, which must be an Integer; any other type throws
        // ClassCastException.
        ID = (Integer) (keys[0]);
    }  
    @Override
    public String[] getColNames(){ return colNames; }

    /**
     * Holds the same single entry as autoFields; setKeyValues sets it from keys[0].
     */
    public final static String[] keyColNames = {"ID"};

    @Override
    public String[] getKeyColNames() { return keyColNames; }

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

    public Timestamp getProcDate() {
        return ProcDate;
    }

    public void setProcDate(Timestamp ProcDate) {
        this.ProcDate = ProcDate;
    }

    public BigDecimal getNativeQuantity() {
        return NativeQuantity;
    }

    public void setNativeQuantity(BigDecimal NativeQuantity) {
        this.NativeQuantity = NativeQuantity;
    }

    public BigDecimal getBaseCumulativeReversal() {
        return BaseCumulativeReversal;
    }

    public void setBaseCumulativeReversal(BigDecimal BaseCumulativeReversal) {
        this.BaseCumulativeReversal = BaseCumulativeReversal;
    }

    public BigDecimal getBasePrice() {
        return BasePrice;
    }

    public void setBasePrice(BigDecimal BasePrice) {
        this.BasePrice = BasePrice;
    }

    public int getInstrID() {
        return InstrID;
    }

    public void setInstrID(int InstrID) {
        this.InstrID = InstrID;
    }


    
    
    
}
