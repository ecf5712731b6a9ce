/*
 * Holds one GeneralLedger row and moves it between delimited text, JDBC statements and printed
 * listings. Columns are reached by number 1 to 32 through getValue and setValue. parseRow and
 * parseUploadRow split a line and pass each piece to setValue, and colInError reports the column
 * of the latest setValue call that failed. The SQL side covers only columns 1 to 31:
 * getInsertStmt, setPrepareValues and populateValues share one column order, so a column added to
 * one needs the same place in the other two. ID, IsBaseLocked and the fields declared after
 * Timestamp sit outside that numbering and are reached only through accessors, setKeyValues and
 * the two printers, whose layouts follow printHeading and printCSVHeading.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**
 * Row object for the GeneralLedger table, keyed on the long ID, with fixed-width and CSV printers
 * for listing entries.
 */
public class GeneralLedger extends DatabaseObject implements Serializable{
    
    /**
     * ID has no getValue or setValue number and is left out of the insert, populateValues and
     * setPrepareValues, so it changes only through setID and setKeyValues; getAutoFields lists it
     * as the one auto field.
     */
    protected long ID;
    /**
     * Old key columns that GeneralLedgerDefs numbers 1 and 2; not in the column names list.
     */
    protected long RecKey1 = 0;
    protected long RecKey2 = 0;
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
    /**
     * NativeAmount and BaseAmount can be null after populateValues reads a SQL NULL, but print and
     * printCSV call toPlainString on them unchecked; clearFlds sets both to zero, so a record
     * reset through setNewKey prints.
     */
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
    /**
     * Starts as null, but clearFlds sets Memo to an empty string, so a record reset through
     * setNewKey prints 30 blanks in the Memo column instead of null.
     */
    protected String Memo             = null;
    protected boolean IsUpdateAble    = true;
    protected boolean IsLocked        = false;
    /**
     * IsBaseLocked has no setValue number, so neither parse method nor any SQL method touches it;
     * its only readers are the Lock column of print and printCSV and the accessor.
     */
    protected boolean IsBaseLocked    = false;
    protected boolean IsRecHidden     = false;
    protected Timestamp Timestamp;
    /**
     * From ImportID down to TransactionType, none of these fields has a getValue or setValue
     * number or a place in the insert, populateValues or setPrepareValues; in this class only
     * their accessors and the printers read them.
     */
    protected int ImportID;
    protected String Wallet;
    protected String LinkedTrade      = null;
    /**
     * The one amount allowed to be null: both printers write the text null in its place.
     */
    protected BigDecimal LastM2MNativeAmount;   
    protected int EntityID;
    protected String Ticket;
    protected int ContactID;
    protected String TransactionType;

    
    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }
    /**
     * tableName is an instance field, while colNames and keyColNames are static, so it has to be
     * read from a record rather than from the class.
     */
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
        // Each dash run sets the width of the column above it; the first run of 19 sits over the
        // date that print writes through format before its padded pattern, so widening one run
        // means changing the matching width in print.
        pw.println("------------------- ----------------------------------- ----- ----------------------------------- ----------------------------------- ----------------------------------- ----- ----- ---- ----- ------------------------------ ------------------------------ ------------------------------ -------- ----- ---------- ------------------------------");
    }
    
    public static void printCSVHeading(PrintStream pw ){
        // The 13 titles follow the order of the fields printCSV writes; AccountID stands over
        // TradeAcctNumID and IsBaseLocked over the Lock or Unlocked text.
        pw.println("Date,JENumID,GLAct,TradeNum1,TradeNum2,LinkedTrade,AccountID,TraderIdentID,IsBaseLocked,CurrCodeID,Native,Base,Last M2M Native");
	}
    
    /**
     * Writes one fixed-width row under printHeading and writes no line terminator. A locked base
     * shows Lock, which exactly fills its 4-wide column, otherwise a dash. A null Ticket prints
     * empty, while a null TransactionType, Memo, trade number or LinkedTrade prints null.
     */
    @Override
    public void print(PrintStream pw){
        String nativeStr="";
        String baseStr="";
        String lastM2MStr = "";
        
        // NativeAmount and BaseAmount must be set, because toPlainString on null throws
        // NullPointerException. Only LastM2MNativeAmount falls back to the text null.
        // toPlainString avoids exponent form, so 1E+3 prints as 1000.
        nativeStr = NativeAmount.toPlainString();
        baseStr = BaseAmount.toPlainString();
        if(LastM2MNativeAmount != null){
        	lastM2MStr = LastM2MNativeAmount.toPlainString();
        }else
        	lastM2MStr = "null";
                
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
                            , nativeStr 
                            , baseStr 
                            , lastM2MStr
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
        String nativeStr="";
        String baseStr="";
        String lastM2MStr = "";
        
        // Same null rules as print: both amounts are required, and only the M2M amount may be
        // null.
        nativeStr = NativeAmount.toPlainString();
        baseStr = BaseAmount.toPlainString();
        // The same fallback as print: a null M2M amount becomes the text null, so this field is
        // never empty in the CSV row.
        if(LastM2MNativeAmount != null){
        	lastM2MStr = LastM2MNativeAmount.toPlainString();
        }else
        	lastM2MStr = "null";
                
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
                            , nativeStr 
                            , baseStr 
                            , lastM2MStr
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
    
	/**
	 * Returns the 40 static column names, which include ID and the unnumbered fields but not
	 * RecKey1 or RecKey2, so a position in this list is not a getValue number.
	 */
	@Override
    public String[] getColNames() {
        return colNames;
    }
    @Override
    public void setNewKey() {
        // Resets the base key state first, then the fields. ID is not assigned here.
        super.setNewKey();
        // clearFlds covers columns 1 to 31 only, so ID, Timestamp, IsBaseLocked and the fields
        // from ImportID on keep whatever the record held before this call.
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
    
    
    

    /**
     * Every record builds its own four formatters, all in the JVM default time zone. The two
     * date-only patterns and the two date-time patterns are passed in pairs to parseDate, which is
     * how setValue takes either spelling of a date.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * getValue returns this text for a missing EffectDate, and setValue skips it for columns 15
     * and 16, so writing that text back leaves the date as it was.
     */
    private final String ZEROFORMAT = "00/00/0000";
    /**
     * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
     */
    public int colInError = -1;

    /**
     * Returns column fieldName, numbered as in GeneralLedgerDefs, as text; null for an unknown number.
     * A missing date gives 00/00/0000 and a missing amount 0.0.
     */
    public String getValue(int fieldName) {
        // The numbers here do not match positions in colNames: 1 and 2 are RecKey1 and RecKey2, ID
        // has none, and 32 is Timestamp. For example, getColNames()[1] is JeNum while getValue(2)
        // returns RecKey2. Any number outside 1 to 32 falls through to null.
        switch (fieldName) {
        case 1:
            return Long.toString(RecKey1);
        case 2:
            return Long.toString(RecKey2);
        case 3:
            return Long.toString(JeNum);
        case 4:
            return JeNumId;
        case 5:
            return Source;
        case 6:
            return TradeNum;
        case 7:
            return TradeNum2;
        case 8:
            return Integer.toString(TradeAcctNumID);
        case 9:
            return Integer.toString(GLAcctNumID);
        case 10:
            return Integer.toString(TraderIdentID);
        case 11:
            return Integer.toString(TaxNameCodeID);
        case 12:
            return Integer.toString(EntShortNameID);
        case 13:
            return Integer.toString(InvestorID);
        case 14:
            return Integer.toString(FirmNameID);
        case 15:
            // EffectDate comes out as MM/dd/yyyy with no time, so a value at 14:30 that is read
            // here and written back through setValue(15, ...) comes back at midnight.
            return (EffectDate == null) ? ZEROFORMAT : dateFormatter.format(EffectDate);
        case 16:
            // A missing EntryDate gives null rather than 00/00/0000. The pattern keeps seconds but
            // not milliseconds, so a round trip through setValue(16, ...) drops only the
            // milliseconds.
            return (EntryDate == null) ? null : dateTimeFormatter.format(EntryDate);
        case 17:
            return Integer.toString(EnteredByID);
        case 18:
            // toString can use exponent form where print uses toPlainString: an amount built from
            // 1E+3 gives 1E+3 here and 1000 in print. A null amount gives 0.0, while the zero that
            // clearFlds stores gives 0.
            return (NativeAmount == null) ? Double.toString(0) : NativeAmount.toString();
        case 19:
            return (BaseAmount == null) ? Double.toString(0) : BaseAmount.toString();
        case 20:
            return Integer.toString(CurrCodeID);
        case 21:
            return CheckNum;
        case 22:
            return Boolean.toString(IsChkCleared);
        case 23:
            return Boolean.toString(IsCCYLock);
        case 24:
            return Boolean.toString(IsEcon);
        case 25:
            return Boolean.toString(IsTaxable);
        case 26:
            return Boolean.toString(IsWashSaleAdj);
        case 27:
            return Boolean.toString(IsProRateTax);
        case 28:
            return Memo;
        case 29:
            return Boolean.toString(IsUpdateAble);
        case 30:
            return Boolean.toString(IsLocked);
        case 31:
            return Boolean.toString(IsRecHidden);
        case 32:
            // The output pattern is the only one setValue offers for column 32, so this text can
            // be written back unchanged.
            return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
        }
        return null;
    }

    /**
     * Sets column fieldName, numbered as in GeneralLedgerDefs, from text. Returns 1, or -1 with
     * colInError set when the text does not parse; the column then keeps its value, as it does
     * for null, for 00/00/0000 in a date and for an unknown number. Dates are read as MM/dd/yyyy
     * or yyyy-MM-dd, dates with time as MM/dd/yyyy HH:mm:ss or yyyy-MM-dd HH:mm:ss, and
     * booleans as 1, 0, true or false.
     */
    public int setValue(int fieldName, String aValue) {
        java.util.Date curDate;
        // Reset on every call, so colInError only ever describes the latest call; a caller that
        // sets several columns must check each return value.
        colInError = -1;
        switch (fieldName) {
        case 1:
            try {
                // Long.parseLong and Integer.parseInt throw NumberFormatException on null as well
                // as on bad text, so a null for any numeric column returns -1 instead of being
                // skipped the way a null text value is. For example, setValue(8, null) returns -1
                // and leaves colInError at 8.
                RecKey1 = Long.parseLong(aValue);
            } catch (NumberFormatException ne) {
                colInError = 1;
                return -1;
            }
            break;
        case 2:
            try {
                RecKey2 = Long.parseLong(aValue);
            } catch (NumberFormatException ne) {
                colInError = 2;
                return -1;
            }
            break;
        case 3:
            try {
                JeNum = Long.parseLong(aValue);
            } catch (NumberFormatException ne) {
                colInError = 3;
                return -1;
            }
            break;
        case 4:
            // Only null is skipped for the text columns; an empty string is stored, so setValue(4,
            // "") clears JeNumId.
            if (aValue != null)
                JeNumId = aValue;
            break;
        case 5:
            if (aValue != null)
                Source = aValue;
            break;
        case 6:
            if (aValue != null)
                TradeNum = aValue;
            break;
        case 7:
            if (aValue != null)
                TradeNum2 = aValue;
            break;
        case 8:
            try {
                TradeAcctNumID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 8;
                return -1;
            }
            break;
        case 9:
            try {
                GLAcctNumID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 9;
                return -1;
            }
            break;
        case 10:
            try {
                TraderIdentID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 10;
                return -1;
            }
            break;
        case 11:
            try {
                TaxNameCodeID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 11;
                return -1;
            }
            break;
        case 12:
            try {
                EntShortNameID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 12;
                return -1;
            }
            break;
        case 13:
            try {
                InvestorID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 13;
                return -1;
            }
            break;
        case 14:
            try {
                FirmNameID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 14;
                return -1;
            }
            break;
        case 15:
            if (aValue != null && !aValue.equals(ZEROFORMAT)) {
                // A null from parseDate counts as a parse failure; EffectDate is only assigned
                // after a non-null result, so a rejected value never touches it.
                if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
                    colInError = 15;
                    return -1;
                }
                // The Timestamp is built from the parsed milliseconds alone, so its nanosecond
                // part is zero.
                EffectDate = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        case 16:
            // EntryDate also skips 00/00/0000, even though getValue gives null rather than that
            // text for a missing EntryDate.
            if (aValue != null && !aValue.equals(ZEROFORMAT)) {
                if ((curDate = parseDate(aValue, dateTimeFormatter, tStampFormatter)) == null) {
                    colInError = 16;
                    return -1;
                }
                EntryDate = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        case 17:
            try {
                EnteredByID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 17;
                return -1;
            }
            break;
        case 18:
            try {
                // new BigDecimal takes plain or exponent text such as 1E+3 but throws
                // NumberFormatException on grouped text such as 1,000, which the catch turns into
                // -1. Unlike the integer columns, a null amount is skipped rather than rejected.
                if (aValue != null)
                    NativeAmount = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 18;
                return -1;
            }
            break;
        case 19:
            try {
                if (aValue != null)
                    BaseAmount = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 19;
                return -1;
            }
            break;
        case 20:
            try {
                CurrCodeID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 20;
                return -1;
            }
            break;
        case 21:
            if (aValue != null)
                CheckNum = aValue;
            break;
        case 22:
            if (aValue != null)
                IsChkCleared = toBool(aValue);
            break;
        case 23:
            if (aValue != null)
                IsCCYLock = toBool(aValue);
            break;
        case 24:
            if (aValue != null)
                IsEcon = toBool(aValue);
            break;
        case 25:
            if (aValue != null)
                IsTaxable = toBool(aValue);
            break;
        case 26:
            if (aValue != null)
                IsWashSaleAdj = toBool(aValue);
            break;
        case 27:
            if (aValue != null)
                IsProRateTax = toBool(aValue);
            break;
        case 28:
            if (aValue != null)
                Memo = aValue;
            break;
        case 29:
            if (aValue != null)
                IsUpdateAble = toBool(aValue);
            break;
        case 30:
            if (aValue != null)
                IsLocked = toBool(aValue);
            break;
        case 31:
            if (aValue != null)
                IsRecHidden = toBool(aValue);
            break;
        case 32:
            if (aValue != null) {
                // Passing tStampFormatter as both patterns leaves yyyy-MM-dd HH:mm:ss as the only
                // spelling offered, and unlike columns 15 and 16 the text 00/00/0000 is not
                // skipped here, so it reaches parseDate.
                if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
                    colInError = 32;
                    return -1;
                }
                Timestamp = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        }
        return 1;
    }

    /**
     * Reads a "!"-separated row of columns 1 to 31; "null" or an empty value leaves a column as it is.
     */
    public final void parseRow(String rowStr) {
        // The -1 limit keeps trailing empty pieces, so a!! gives three pieces. The row needs at
        // least 31 pieces or the loop throws ArrayIndexOutOfBoundsException; pieces after the 31st
        // are ignored.
        String[] fields = rowStr.split("!", -1);
        // The loop ends at 31, so Timestamp, column 32, is never read from a row.
        for (int i = 1; i <= 31; i++) {
            String dataStr = fields[i - 1].trim();
            // The result of setValue is dropped: a bad piece leaves its column unchanged and the
            // loop moves on. Because each call resets colInError, afterwards it only shows whether
            // the last column that was passed on failed.
            if (!dataStr.equals("null") && !dataStr.equals(""))
                setValue(i, dataStr);
        }
    }

    /**
     * Reads a comma-separated upload row of columns 1 to 31; "null" and empty values, and "0" and
     * "0.0" outside the flag columns, leave a column as it is. Returns 1, or -1 at the
     * first column that is missing or does not parse (colInError).
     */
    public final int parseUploadRow(String rowStr) {
        // A plain comma split with no quoting, so a comma inside a value shifts every later
        // column. A Memo of a,b in column 28 puts b into column 29, IsUpdateAble.
        String[] st = rowStr.split(",", -1);
        for (int i = 1; i <= 31; i++) {
            // A short row fails at the first absent column; a row of 30 pieces returns -1 with
            // colInError 31.
            if (i > st.length) {
                colInError = i;
                return -1;
            }
            String dataStr = st[i - 1].trim();
            // Skipping 0 and 0.0 keeps earlier values such as the 1 that clearFlds puts in the id
            // columns, so 0 in column 9 leaves GLAcctNumID as it was. Flag columns 22 to 27 and 29
            // to 31 are exempt, so 0 there still reaches setValue. Memo, column 28, is not exempt,
            // so a Memo of exactly 0 is dropped.
            if (!dataStr.equals("null") && !dataStr.equals("")
                && ((i >= 22 && i <= 27) || (i >= 29 && i <= 31) || (!dataStr.equals("0") && !dataStr.equals("0.0")))) {
                // The first rejected column ends the scan with colInError set by setValue; columns
                // before it are already changed, and columns after it are not read.
                if (setValue(i, dataStr) != 1)
                    return -1;
            }
        }
        return 1;
    }

    /**
     * Insert of columns 1 to 31; setPrepareValues binds the placeholders in the same order.
     */
    public static String getInsertStmt() {
        // ID is not in the column list, matching getAutoFields, and neither Timestamp nor any
        // later field is stored. The placeholders are positional, so the column order here must
        // match setPrepareValues index by index.
        return "Insert Into GeneralLedger (RecKey1, RecKey2, JeNum, JeNumId, Source, TradeNum, "
            + "TradeNum2, TradeAcctNumID, GLAcctNumID, TraderIdentID, TaxNameCodeID, "
            + "EntShortNameID, InvestorID, FirmNameID, EffectDate, EntryDate, EnteredByID, "
            + "NativeAmount, BaseAmount, CurrCodeID, CheckNum, IsChkCleared, IsCCYLock, IsEcon, "
            + "IsTaxable, IsWashSaleAdj, IsProRateTax, Memo, IsUpdateAble, IsLocked, IsRecHidden) "
            + "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
            + "?, ?, ?, ?, ?, ?)";
    }

    /**
     * Fills columns 1 to 31 from the current row, found by column name.
     */
    public void populateValues(ResultSet rs) throws Exception {
        // Columns are read by label, so the result set must carry all 31 of them, RecKey1 and
        // RecKey2 included; ID, Timestamp and the later fields keep their current values. Under
        // JDBC, getLong, getInt and getBoolean give 0 or false for SQL NULL, while getString,
        // getTimestamp and getBigDecimal give null.
        RecKey1 = rs.getLong("RecKey1");
        RecKey2 = rs.getLong("RecKey2");
        JeNum = rs.getLong("JeNum");
        JeNumId = rs.getString("JeNumId");
        Source = rs.getString("Source");
        TradeNum = rs.getString("TradeNum");
        TradeNum2 = rs.getString("TradeNum2");
        TradeAcctNumID = rs.getInt("TradeAcctNumID");
        GLAcctNumID = rs.getInt("GLAcctNumID");
        TraderIdentID = rs.getInt("TraderIdentID");
        TaxNameCodeID = rs.getInt("TaxNameCodeID");
        EntShortNameID = rs.getInt("EntShortNameID");
        InvestorID = rs.getInt("InvestorID");
        FirmNameID = rs.getInt("FirmNameID");
        EffectDate = rs.getTimestamp("EffectDate");
        EntryDate = rs.getTimestamp("EntryDate");
        EnteredByID = rs.getInt("EnteredByID");
        // A SQL NULL amount loads as null, and print and printCSV then fail on this record until
        // the amount is set again.
        NativeAmount = rs.getBigDecimal("NativeAmount");
        BaseAmount = rs.getBigDecimal("BaseAmount");
        CurrCodeID = rs.getInt("CurrCodeID");
        CheckNum = rs.getString("CheckNum");
        IsChkCleared = rs.getBoolean("IsChkCleared");
        IsCCYLock = rs.getBoolean("IsCCYLock");
        IsEcon = rs.getBoolean("IsEcon");
        IsTaxable = rs.getBoolean("IsTaxable");
        IsWashSaleAdj = rs.getBoolean("IsWashSaleAdj");
        IsProRateTax = rs.getBoolean("IsProRateTax");
        Memo = rs.getString("Memo");
        IsUpdateAble = rs.getBoolean("IsUpdateAble");
        IsLocked = rs.getBoolean("IsLocked");
        IsRecHidden = rs.getBoolean("IsRecHidden");
    }

    /**
     * Binds columns 1 to 31 to the placeholders of getInsertStmt.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        // Index n here is placeholder n of getInsertStmt, and ID is not bound.
        ps.setLong(1, RecKey1);
        ps.setLong(2, RecKey2);
        ps.setLong(3, JeNum);
        ps.setString(4, JeNumId);
        ps.setString(5, Source);
        ps.setString(6, TradeNum);
        ps.setString(7, TradeNum2);
        ps.setInt(8, TradeAcctNumID);
        ps.setInt(9, GLAcctNumID);
        ps.setInt(10, TraderIdentID);
        ps.setInt(11, TaxNameCodeID);
        ps.setInt(12, EntShortNameID);
        ps.setInt(13, InvestorID);
        ps.setInt(14, FirmNameID);
        ps.setTimestamp(15, EffectDate);
        ps.setTimestamp(16, EntryDate);
        ps.setInt(17, EnteredByID);
        ps.setBigDecimal(18, NativeAmount);
        ps.setBigDecimal(19, BaseAmount);
        ps.setInt(20, CurrCodeID);
        ps.setString(21, CheckNum);
        ps.setBoolean(22, IsChkCleared);
        ps.setBoolean(23, IsCCYLock);
        ps.setBoolean(24, IsEcon);
        ps.setBoolean(25, IsTaxable);
        ps.setBoolean(26, IsWashSaleAdj);
        ps.setBoolean(27, IsProRateTax);
        ps.setString(28, Memo);
        ps.setBoolean(29, IsUpdateAble);
        ps.setBoolean(30, IsLocked);
        ps.setBoolean(31, IsRecHidden);
    }

    /**
     * Resets columns 1 to 31 to the values a new row is written with; Timestamp stays.
     */
    @Override
    public void clearFlds() {
        // The id columns reset to 1, not 0, and the text columns to empty strings, not null. Since
        // parseUploadRow skips 0 outside the flag columns, an upload row with 0 in an id column
        // leaves that column at 1.
        RecKey1 = 0;
        RecKey2 = 0;
        JeNum = 0;
        JeNumId = "";
        Source = "";
        TradeNum = "";
        TradeNum2 = "";
        TradeAcctNumID = 1;
        GLAcctNumID = 1;
        TraderIdentID = 1;
        TaxNameCodeID = 1;
        EntShortNameID = 1;
        InvestorID = 1;
        FirmNameID = 1;
        EffectDate = null;
        EntryDate = null;
        EnteredByID = 1;
        // new BigDecimal(0) has scale 0, so getValue gives 0 and print gives 0, and both printers
        // can format the record right after setNewKey.
        NativeAmount = new BigDecimal(0);
        BaseAmount = new BigDecimal(0);
        CurrCodeID = 1;
        CheckNum = "";
        IsChkCleared = false;
        IsCCYLock = false;
        IsEcon = false;
        IsTaxable = false;
        IsWashSaleAdj = false;
        IsProRateTax = false;
        Memo = "";
        // IsUpdateAble goes back to true, its declared default, while every other flag resets to
        // false.
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
    }
}
