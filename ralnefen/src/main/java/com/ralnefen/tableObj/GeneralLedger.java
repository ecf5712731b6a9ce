/*
 * Holds one general ledger row as a mutable record built on DatabaseObject, and every field has a
 * plain getter and setter. The static column, key and auto-field arrays are handed back through
 * overridden getters, and ID is the single key, set through setKeyValues or setID. A row can be
 * rendered in two ways. printHeading plus print give fixed-width text columns. printCSVHeading
 * plus printCSV give comma-separated lines, and each heading names the same columns, in the same
 * order, as its row method.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class GeneralLedger extends DatabaseObject implements Serializable{

    // PK columns
    protected long ID;
    
    // fields
    
    protected long JeNum;
    protected String JeNumId;
    protected String Source;
    protected String TradeNum;
    protected String TradeNum2;
    protected int TradeAcctNumID;
    protected int GLAcctNumID;
    protected int TraderIdentID;
    protected int TaxNameCodeID;
    protected int EntShortNameID;
    protected int InvestorID;
    protected int FirmNameID;
    protected Timestamp EffectDate;
    protected Timestamp EntryDate;
    protected int EnteredByID;
    protected BigDecimal NativeAmount;
    protected BigDecimal BaseAmount;
    protected int CurrCodeID;
    protected String CheckNum;
    /**
     * Flag fields start with explicit defaults: all are false except IsUpdateAble, which is true,
     * so a fresh record reads as updatable and unlocked until set otherwise.
     */
    protected boolean IsChkCleared = false;
    protected boolean IsCCYLock = false;
    protected boolean IsEcon = false;
    protected boolean IsTaxable = false;
    protected boolean IsWashSaleAdj = false;
    protected boolean IsProRateTax = false;
    protected String Memo = null;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    protected boolean IsBaseLocked = false;
    protected boolean IsRecHidden = false;
    /**
     * The field has the same name as its type; Java resolves the name by context, so Timestamp in
     * a type position still means java.sql.Timestamp while this.Timestamp is the field.
     */
    protected Timestamp Timestamp;
    protected int ImportID;
    protected String Wallet;
    protected String LinkedTrade = null;
    protected BigDecimal LastM2MNativeAmount;
    protected int EntityID;
    protected String Ticket;
    
        /**
         * Entries spell the field names exactly, 38 in all: ID plus the 37 data fields. The order
         * is not the declaration order, since IsBaseLocked follows LinkedTrade here; a new field
         * needs its name added here as well.
         */
        public static final String[] colNames = { 
        "ID", "JeNum", "JeNumId", "Source", "TradeNum", "TradeNum2", "TradeAcctNumID", "GLAcctNumID", "TraderIdentID", "TaxNameCodeID", "EntShortNameID", "InvestorID", "FirmNameID", "EffectDate", "EntryDate", "EnteredByID", "NativeAmount",
        "BaseAmount", "CurrCodeID", "CheckNum","IsChkCleared", "IsCCYLock", "IsEcon", "IsTaxable", "IsWashSaleAdj", "IsProRateTax", "Memo", "IsUpdateAble", "IsLocked", "IsRecHidden", "Timestamp", "ImportID", "Wallet", "LinkedTrade", "IsBaseLocked",
        "LastM2MNativeAmount", "EntityID", "Ticket"
    };
        
    public static final String[] keyColNames = { 
        "ID"
    };

    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }

    /**
     * Unlike the column arrays, the table name is a per-instance final field rather than a static
     * one.
     */
    public final String tableName = "GeneralLedger";

    /**
     * ID is the only column reported through getAutoFields.
     */
    private static final String[] autoFields = new String[] { "ID" };

    
    @Override
    public String[] getAutoFields() {
       return autoFields;
    }
    
    public static void printHeading(PrintStream pw) {
        // The dash runs below fix each column's width and match the widths in print's format
        // string (35, 5, 35, 35, 35, 5, 5, 4, 5, 30, 30, 30, 6, 30), so a width change must be
        // made in both places.
        pw.println("Date (Z)            JENumID                             GLAct TradeNum1                           TradeNum2                           LinkedTrade                         ActID TrdID Lock CurId Native                         Base                           Last M2M Native                Ticket Memo");
        pw.println("------------------- ----------------------------------- ----- ----------------------------------- ----------------------------------- ----------------------------------- ----- ----- ---- ----- ------------------------------ ------------------------------ ------------------------------ ------ ------------------------------");
    }
    
    public static void printCSVHeading(PrintStream pw) {
        pw.println("Date,JENumID,GLAct,TradeNum1,TradeNum2,LinkedTrade,AccountID,TraderIdentID,IsBaseLocked,CurrCodeID,Native,Base,Last M2M Native");

    }

    @Override
    public void print(PrintStream pw) {
        // NativeAmount and BaseAmount must be set before printing, since toPlainString on null
        // throws NullPointerException; toPlainString writes no exponent, so 1E+3 prints as 1000.
        String NativeStr = NativeAmount.toPlainString();
        String BaseStr = BaseAmount.toPlainString();
        String Last_M2M_Native_StrStr;
        // Only the last mark-to-market amount may be null here; it then prints as the text "null".
        if (LastM2MNativeAmount != null)
            Last_M2M_Native_StrStr = LastM2MNativeAmount.toPlainString();
        else
            Last_M2M_Native_StrStr = "null";
        // The date column comes from the base class's format(EffectDate), and that text is itself
        // passed to printf as the format string.
        pw.printf(format(EffectDate));
        // Indices start at %2$, so argument 1, EffectDate, is not printed again. Text columns are
        // left-aligned (%-35s) and amounts right-aligned (%30s), and longer values are not cut, so
        // they push later columns right. A null TradeNum, LinkedTrade or Memo prints "null", while
        // a null Ticket prints blank. No line terminator is written.
        pw.printf(
                " %2$-35s %3$5d %4$-35s %5$-35s %6$-35s %7$5d %8$5d %9$-4s %10$5d %11$30s %12$30s %13$30s %14$-6s %15$-30s", 
                EffectDate, JeNumId, GLAcctNumID, TradeNum, TradeNum2, LinkedTrade, TradeAcctNumID,
                TraderIdentID, (IsBaseLocked ? "Lock" : "-"), CurrCodeID, NativeStr,
                BaseStr, Last_M2M_Native_StrStr, (Ticket == null ? "" : Ticket),
                Memo);
    }

    @Override
    public void printCSV(PrintStream pw) {
        String NativeStr = NativeAmount.toPlainString();
        String BaseStr = BaseAmount.toPlainString();
        String Last_M2M_Native_StrStr;
        if (LastM2MNativeAmount != null)
            Last_M2M_Native_StrStr = LastM2MNativeAmount.toPlainString();
        else
            Last_M2M_Native_StrStr = "null";
        // The %1$t conversions write EffectDate as year-month-day and a 24-hour time, and each
        // line ends in \r\n on any platform. The base lock prints as "Lock" or "Unlocked" here,
        // whereas print uses "Lock" or "-".
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$d,%4$s,%5$s,%6$s,%7$d,%8$d,%9$s,%10$d,%11$s,%12$s,%13$s\r\n", 
                EffectDate, JeNumId, GLAcctNumID, TradeNum, TradeNum2, LinkedTrade, TradeAcctNumID,
                TraderIdentID, (IsBaseLocked ? "Lock" : "Unlocked"), CurrCodeID, NativeStr,
                BaseStr, Last_M2M_Native_StrStr);
    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String Ticket) {
        this.Ticket = Ticket;
    }

    @Override
    public String[] getColNames() {
        return colNames;
    }

    @Override
    public void setNewKey() {
        // The base class handles the key before clearFlds runs on this record.
        super.setNewKey(); 
        clearFlds();
    }

    
   /**
    * Accessor names begin with "isIs" because the field names themselves start with Is.
    */
   public boolean isIsBaseLocked() {
        return IsBaseLocked;
    }

    public void setIsBaseLocked(boolean IsBaseLocked) {
        this.IsBaseLocked = IsBaseLocked;
    }

    public BigDecimal getLastM2MNativeAmount() {
        return LastM2MNativeAmount;
    }

    public void setLastM2MNativeAmount(BigDecimal LastM2MNativeAmount) {
        this.LastM2MNativeAmount = LastM2MNativeAmount;
    }

    public String getWallet() {
        return Wallet;
    }

    public void setWallet(String Wallet) {
        this.Wallet = Wallet;
    }

    public String getLinkedTrade() {
        return LinkedTrade;
    }

    public void setLinkedTrade(String LinkedTrade) {
        this.LinkedTrade = LinkedTrade;
    }

    @Override
    public void setKeyValues(Object ... keys){
        // Only keys[0] is read, and any extra keys are ignored. It must be a Long: an Integer
        // throws ClassCastException, null throws NullPointerException, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        ID = (Long)keys[0];
    }

  
    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }
    
    public int getImportID() {
        return ImportID;
    }

    public void setImportID(int ImportID) {
        this.ImportID = ImportID;
    }

    public long getJeNum() {
        return JeNum;
    }

    public void setJeNum(long JeNum) {
        this.JeNum = JeNum;
    }

    public String getJeNumId() {
        return JeNumId;
    }

    public void setJeNumId(String JeNumId) {
        this.JeNumId = JeNumId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getTradeNum() {
        return TradeNum;
    }

    public void setTradeNum(String TradeNum) {
        this.TradeNum = TradeNum;
    }

    public String getTradeNum2() {
        return TradeNum2;
    }

    public void setTradeNum2(String TradeNum2) {
        this.TradeNum2 = TradeNum2;
    }

    public int getTradeAcctNumID() {
        return TradeAcctNumID;
    }

    public void setTradeAcctNumID(int TradeAcctNumID) {
        this.TradeAcctNumID = TradeAcctNumID;
    }

    public int getGLAcctNumID() {
        return GLAcctNumID;
    }

    public void setGLAcctNumID(int GLAcctNumID) {
        this.GLAcctNumID = GLAcctNumID;
    }

    public int getTraderIdentID() {
        return TraderIdentID;
    }

    public void setTraderIdentID(int TraderIdentID) {
        this.TraderIdentID = TraderIdentID;
    }

    public int getTaxNameCodeID() {
        return TaxNameCodeID;
    }

    public void setTaxNameCodeID(int TaxNameCodeID) {
        this.TaxNameCodeID = TaxNameCodeID;
    }

    public int getEntShortNameID() {
        return EntShortNameID;
    }

    public void setEntShortNameID(int EntShortNameID) {
        this.EntShortNameID = EntShortNameID;
    }

    public int getInvestorID() {
        return InvestorID;
    }

    public void setInvestorID(int InvestorID) {
        this.InvestorID = InvestorID;
    }

    public int getFirmNameID() {
        return FirmNameID;
    }

    public void setFirmNameID(int FirmNameID) {
        this.FirmNameID = FirmNameID;
    }

    public Timestamp getEffectDate() {
        return EffectDate;
    }

    public void setEffectDate(Timestamp EffectDate) {
        this.EffectDate = EffectDate;
    }

    public Timestamp getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(Timestamp EntryDate) {
        this.EntryDate = EntryDate;
    }

    public int getEnteredByID() {
        return EnteredByID;
    }

    public void setEnteredByID(int EnteredByID) {
        this.EnteredByID = EnteredByID;
    }

    public BigDecimal getNativeAmount() {
        return NativeAmount;
    }

    public void setNativeAmount(BigDecimal NativeAmount) {
        this.NativeAmount = NativeAmount;
    }

    public BigDecimal getBaseAmount() {
        return BaseAmount;
    }

    public void setBaseAmount(BigDecimal BaseAmount) {
        this.BaseAmount = BaseAmount;
    }

    public int getCurrCodeID() {
        return CurrCodeID;
    }

    public void setCurrCodeID(int CurrCodeID) {
        this.CurrCodeID = CurrCodeID;
    }

    public String getCheckNum() {
        return CheckNum;
    }

    public void setCheckNum(String CheckNum) {
        this.CheckNum = CheckNum;
    }

    public boolean isIsChkCleared() {
        return IsChkCleared;
    }

    public void setIsChkCleared(boolean IsChkCleared) {
        this.IsChkCleared = IsChkCleared;
    }

    public boolean isIsCCYLock() {
        return IsCCYLock;
    }

    public void setIsCCYLock(boolean IsCCYLock) {
        this.IsCCYLock = IsCCYLock;
    }

    public boolean isIsEcon() {
        return IsEcon;
    }

    public void setIsEcon(boolean IsEcon) {
        this.IsEcon = IsEcon;
    }

    public boolean isIsTaxable() {
        return IsTaxable;
    }

    public void setIsTaxable(boolean IsTaxable) {
        this.IsTaxable = IsTaxable;
    }

    public boolean isIsWashSaleAdj() {
        return IsWashSaleAdj;
    }

    public void setIsWashSaleAdj(boolean IsWashSaleAdj) {
        this.IsWashSaleAdj = IsWashSaleAdj;
    }

    public boolean isIsProRateTax() {
        return IsProRateTax;
    }

    public void setIsProRateTax(boolean IsProRateTax) {
        this.IsProRateTax = IsProRateTax;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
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

}
