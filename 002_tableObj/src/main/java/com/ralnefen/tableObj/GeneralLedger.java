package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Row object for the GeneralLedger table, keyed on the long ID, with fixed-width and CSV printers
 * for listing entries.
 */
public class GeneralLedger extends DatabaseObject implements Serializable{
    
    protected long ID;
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
    protected boolean IsChkCleared    = false;
    protected boolean IsCCYLock       = false;
    protected boolean IsEcon          = false;
    protected boolean IsTaxable       = false;
    protected boolean IsWashSaleAdj   = false;
    protected boolean IsProRateTax    = false;
    protected String Memo             = null;
    protected boolean IsUpdateAble    = true;
    protected boolean IsLocked        = false;
    protected boolean IsBaseLocked    = false;
    protected boolean IsRecHidden     = false;
    protected Timestamp Timestamp;
    protected int ImportID;
    protected String Wallet;
    protected String LinkedTrade      = null;
    protected BigDecimal LastM2MNativeAmount;   
    protected int EntityID;
    protected String Ticket;
    protected int ContactID;
    protected String TransactionType;

    
    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }
    public final String tableName = "GeneralLedger";
    // simple array of column names
    public static final String[] colNames = {"ID"
                                            ,"JeNum"
                                            ,"JeNumId"
                                            ,"Source"
                                            ,"TradeNum"
                                            ,"TradeNum2"
                                            ,"TradeAcctNumID"
                                            ,"GLAcctNumID"
                                            ,"TraderIdentID"
                                            ,"TaxNameCodeID"
                                            ,"EntShortNameID"
                                            ,"InvestorID"
                                            ,"FirmNameID"
                                            ,"EffectDate"
                                            ,"EntryDate"
                                            ,"EnteredByID"
                                            ,"NativeAmount"
                                            ,"BaseAmount"
                                            ,"CurrCodeID"
                                            ,"CheckNum"
                                            ,"IsChkCleared"
                                            ,"IsCCYLock"
                                            ,"IsEcon"
                                            ,"IsTaxable"
                                            ,"IsWashSaleAdj"
                                            ,"IsProRateTax"
                                            ,"Memo"
                                            ,"IsUpdateAble"
                                            ,"IsLocked"
                                            ,"IsRecHidden"
                                            ,"Timestamp"
                                            ,"ImportID"
                                            ,"Wallet"
                                            ,"LinkedTrade"
                                            ,"IsBaseLocked"
                                            ,"LastM2MNativeAmount"
                                            ,"EntityID"
                                            ,"Ticket"
                                            ,"ContactID"
                                            ,"TransactionType"
                                            };
    /**
     * These arrays are static, so getKeyColNames and getAutoFields hand the same instances to
     * every record. A caller that writes into them changes them for all records.
     */
    public static final String[] keyColNames = {"ID"};
    /**
     * ID is the only auto field as well as the only key column.
     */
    private static final String[] autoFields = {"ID"};

    @Override
	public String[] getAutoFields() {
		return autoFields;
	}
    
    public static void printHeading(PrintStream pw ){
        // Heading widths mirror the print pattern: 35 for JENumID and the three trade columns, 5
        // for each id, 4 for the lock flag, 30 for each amount and Memo, 8 for Ticket and 10 for
        // the transaction type. Change both together.
        pw.println("Date (Z)            JENumID                             GLAct TradeNum1                           TradeNum2                           LinkedTrade                         ActID TrdID Lock CurId Native                         Base                           Last M2M Native                Ticket   Conct XactType   Memo");
        pw.println("------------------- ----------------------------------- ----- ----------------------------------- ----------------------------------- ----------------------------------- ----- ----- ---- ----- ------------------------------ ------------------------------ ------------------------------ -------- ----- ---------- ------------------------------");
    }
    
    public static void printCSVHeading(PrintStream pw ){
        pw.println("Date,JENumID,GLAct,TradeNum1,TradeNum2,LinkedTrade,AccountID,TraderIdentID,IsBaseLocked,Native,Base,Last M2M Native");
	}
    
    /**
     * Writes one fixed-width row under printHeading and writes no line terminator. A locked base
     * shows Lock, which exactly fills its 4-wide column, otherwise a dash. A null Ticket prints
     * empty, while a null TransactionType, Memo, trade number or LinkedTrade prints null.
     */
    @Override
    public void print(PrintStream pw){
        String f="";
        String o="";
        String f1 = "";
        
        // NativeAmount and BaseAmount must be set, because toPlainString on null throws
        // NullPointerException. Only LastM2MNativeAmount falls back to the text null.
        // toPlainString avoids exponent form, so 1E+3 prints as 1000.
        f = NativeAmount.toPlainString();
        o = BaseAmount.toPlainString();
        if(LastM2MNativeAmount != null){
        	f1 = LastM2MNativeAmount.toPlainString();
        }else
        	f1 = "null";
                
        // EffectDate is written first through format(), outside the padded pattern below.
        pw.printf(format(EffectDate));
        // Argument 1 is EffectDate, which this pattern never references, so the positions start at
        // %2$. Adding or removing an argument shifts every index after it. Widths are minimums: a
        // longer value widens the row instead of being cut. For example, a 40-character JeNumId
        // pushes every later column right by 5.
        pw.printf(" %2$-35s %3$5d %4$-35s %5$-35s %6$-35s %7$5d %8$5d %9$-4s %10$5d %11$30s %12$30s %13$30s %14$-8s %15$5d %16$-10s %17$-30s"
                            , EffectDate
                            , JeNumId
                            , GLAcctNumID
                            , TradeNum
                            , TradeNum2
                            , LinkedTrade
                            , TradeAcctNumID
                            , TraderIdentID
                            , IsBaseLocked == true ? "Lock" : "-"
                            , CurrCodeID
                            , f 
                            , o 
                            , f1
                            , (Ticket == null)?"":Ticket
                            , ContactID
                            , (TransactionType == null)?"null":TransactionType
                            , Memo
                        );
    }
    /**
     * Writes one comma-separated row of 13 fields. The lock flag reads Lock or Unlocked here
     * rather than Lock or a dash.
     */
    @Override
    public void printCSV(PrintStream pw){
        String f="";
        String o="";
        String f1 = "";
        
        // Same null rules as print: both amounts are required, and only the M2M amount may be
        // null.
        f = NativeAmount.toPlainString();
        o = BaseAmount.toPlainString();
        if(LastM2MNativeAmount != null){
        	f1 = LastM2MNativeAmount.toPlainString();
        }else
        	f1 = "null";
                
        // The %1$t parts render EffectDate as yyyy-MM-dd HH:mm:ss on a 24-hour clock in the JVM
        // default time zone. A null EffectDate prints null in each of the six date parts. Rows end
        // in CR LF on every platform, whereas printCSVHeading ends with the platform separator
        // from println.
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$d,%4$s,%5$s,%6$s,%7$d,%8$d,%9$s,%10$d,%11$s,%12$s,%13$s\r\n"
                            , EffectDate
                            , JeNumId
                            , GLAcctNumID
                            , TradeNum
                            , TradeNum2
                            , LinkedTrade
                            , TradeAcctNumID
                            , TraderIdentID
                            , IsBaseLocked == true ? "Lock" : "Unlocked"
                            , CurrCodeID
                            , f 
                            , o 
                            , f1
                        );
	}
    
    public int getEntityID() {
		return EntityID;
	}
	public void setEntityID(int entityID) {
		EntityID = entityID;
	}
	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
    
	@Override
    public String[] getColNames() {
        return colNames;
    }
    @Override
    public void setNewKey() {
        // Resets the base key state first, then the fields. ID is not assigned here.
        super.setNewKey();
        clearFlds();
    }
    
  
    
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
    public void setKeyValues( Object ... keys){
        // The cast needs a boxed Long, so an Integer key of the kind ExchangeMaster takes throws
        // ClassCastException here. A null key throws NullPointerException and an empty array
        // throws ArrayIndexOutOfBoundsException.
        ID= (long)keys[0];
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
    
    
    public int getContactID() {
		return ContactID;
	}
	public void setContactID(int contactID) {
		ContactID = contactID;
	}
	public String getTransactionType() {
		return TransactionType;
	}
	public void setTransactionType(String transactionType) {
		TransactionType = transactionType;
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
