/*
 * Maps one row of the MainTrade table to fields and moves it between text, JDBC and printed
 * output. Two schemes describe the columns: the ColNames and KeyColNames arrays, returned through
 * the getColNames and getKeyColNames overrides, name fields, while getValue, setValue and the SQL
 * methods use a numbering from 1 to 50 that carries RecKey1, RecKey2, ContractMonth and
 * ContractYear in place of ID and ContractDate. To save a row a caller prepares getInsertStmt or
 * getUpdateStmt and then calls setPrepareValues, which binds the first 49 placeholders; an update
 * also needs the two key placeholders bound by the caller. populateValues reads the same 49
 * columns back, and clearFlds resets them. print and printCSV each write one row, under the
 * headings from printHeading and printCSVHeading.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**
 * Table MainTrade
 * 
 */

public class MainTrade extends DatabaseObject{
	
	/**
	 * The key named in KeyColNames and autoFields and set by setKeyValues and setID. It has no
	 * number in getValue or setValue and is neither read nor written by the SQL methods below,
	 * which address rows by RecKey1 and RecKey2.
	 */
	protected long ID;
	/**
	 * Old key columns that MainTradeDefs numbers 1 and 2; not in the column names list.
	 */
	protected long RecKey1 = 0;
	/**
	 * With RecKey1 this forms the Where clause of getUpdateStmt; both start at 0 and clearFlds
	 * sets them back to 0.
	 */
	protected long RecKey2 = 0;
	/**
	 * Text columns such as this one start null; clearFlds sets them to an empty string, and
	 * setValue ignores a null input, so setValue never sets them back to null.
	 */
	protected String Source;
	protected String TradeType;
	protected String TradeNum;
	/**
	 * Id columns are plain ints: they start at 0, clearFlds sets them to 1, and populateValues
	 * reads SQL NULL as 0.
	 */
	protected int InstrTypeCodeID;
	protected int InstrumentID;
	protected int ExchCodeID;
	/**
	 * Printed first in print and printCSV; getValue gives only its MM/dd/yyyy date, while printCSV
	 * also writes the time.
	 */
	protected Timestamp TradeDate;
	protected Timestamp EntryDate;
	protected Timestamp EffectDate;
	/**
	 * Listed in ColNames but absent from getValue, setValue, the SQL text and clearFlds, which
	 * carry ContractMonth and ContractYear instead.
	 */
	protected Timestamp ContractDate;
	protected String BuySell;
	/**
	 * Amounts start null; getValue shows null as 0.0 while clearFlds sets a zero that shows as 0,
	 * so the two states differ in text.
	 */
	protected BigDecimal TargetQty;
	protected BigDecimal PlacedQty;
	protected BigDecimal FilledQty;
	/**
	 * This is java.sql.Date, from the import; Expiration, FirstNotice and LastTradeDate share the
	 * type, and setValue builds each from parsed milliseconds.
	 */
	protected Date SettleDate;
	/**
	 * Contract month and year as MainTradeDefs numbers them (17, 18); not in ColNames.
	 */
	protected String ContractMonth = "";
	/**
	 * Both start as empty strings, which getValue returns until they are set.
	 */
	protected String ContractYear = "";
	protected BigDecimal StrikePrice;
	protected String PutCall;
	protected String OrderType;
	protected BigDecimal TargetPrice;
	protected BigDecimal DecimalPrice;
	protected String DisplayPrice;
	protected int FirmCodeID;
	protected int TraderIdentID;
	protected int StrategyNameID;
	protected int SpcShortNameID;
	protected int SpcComCodeID;
	/**
	 * This and the other flag columns 38, 40, 42, 44 and 47 to 49 are set by setValue through
	 * toBool.
	 */
	protected boolean IsSpread;
	protected int EnteredByID;
	protected String TicketNum;
	protected int AllocSchemeID;
	protected int OrgAllocSchemeID;
	protected Date Expiration;
	protected Date FirstNotice;
	protected Date LastTradeDate;
	protected boolean IsBL;
	protected BigDecimal BuyLongQty;
	protected boolean IsSL;
	protected BigDecimal SellLongQty;
	protected boolean IsCS;
	protected BigDecimal ClosedShortQty;
	protected boolean IsSS = false;
	protected BigDecimal SellShortQty;
	protected String Comment;
	/**
	 * Rows start updatable and unlocked unless set otherwise.
	 */
	protected boolean IsUpdateAble = true;
	/**
	 * IsLocked and IsRecHidden are columns 48 and 49, the last ones in the SQL statements.
	 */
	protected boolean IsLocked = false;
	protected boolean IsRecHidden = false;
	/**
	 * In expressions inside this class the name Timestamp means this field, not the class. Static
	 * use of the class needs java.sql.Timestamp written in full.
	 */
	protected Timestamp Timestamp;
	
	/**
	 * ImportID and the fields after it up to TaxLotNum all appear in ColNames, and some in print
	 * or printCSV, but none has a number in getValue or setValue, none is in the SQL text, and
	 * clearFlds leaves them alone.
	 */
	protected int ImportID;
	/**
	 * IsFee, IsTransferIn and IsTransferOut are the only flags printCSV writes, each as T or F.
	 */
	protected boolean IsFee = false;
	protected boolean IsTransferIn = false;
	protected boolean IsTransferOut = false;
	protected boolean IsTemp = false;
	
	/**
	 * Printed by print between TradeNum and InstrumentID but not written by printCSV.
	 */
	protected int EntityID;
	/**
	 * Printed in the 6-wide LockAc column of print.
	 */
	protected int LockedTradeAcctNumID;
	protected boolean IsMissingBasis = false;
	
	/**
	 * New rows count as trader trades by default. The other boolean flags start false.
	 */
	protected boolean IsTraderTrade=true;
	/**
	 * Printed as Sw in print, as IsTraderTrade is as Tt and ShouldRollup as R.
	 */
	protected boolean IsSwap=false;
	protected boolean ShouldRollup=false;
	protected String DisplayInstrument;
	protected String Ticket;
	
	/**
	 * Printed with toPlainString in print, or as null when unset.
	 */
	protected BigDecimal ConversionRate;
	
	protected String TransactionType;

	protected String TransactionID;
	
	
	/**
	 * Printed as Mn; IsCustodyChange prints as Cc, IsBorrow as B and IsBorrowCleared as Bc,
	 * matching the legend in printHeading.
	 */
	protected boolean IsMinted=false;
	
	protected boolean IsCustodyChange=false;
	
	protected boolean IsBorrow=false;
	
	protected boolean IsBorrowCleared=false;
	
	/**
	 * Starts null explicitly; print shows it as the text null.
	 */
	protected String TaxLotNum=null;
	/**
	 * An instance field, not static, so reading it needs a MainTrade object.
	 */
	public final String tableName = "MainTrade";
	/**
	 * Every name here spells a field of this class exactly, but the order differs from the
	 * declarations: ContractDate follows SettleDate, DisplayInstrument precedes ShouldRollup, and
	 * TransactionID follows IsCustodyChange. A new column needs both a field and an entry here.
	 */
	public final String[] ColNames = {"ID","Source","TradeType","TradeNum","InstrTypeCodeID","InstrumentID","ExchCodeID","TradeDate","EntryDate","EffectDate","BuySell","TargetQty","PlacedQty","FilledQty","SettleDate","ContractDate","StrikePrice","PutCall","OrderType","TargetPrice","DecimalPrice","DisplayPrice","FirmCodeID","TraderIdentID","StrategyNameID","SpcShortNameID","SpcComCodeID","IsSpread","EnteredByID","TicketNum","AllocSchemeID","OrgAllocSchemeID","Expiration","FirstNotice","LastTradeDate","IsBL","BuyLongQty","IsSL","SellLongQty","IsCS","ClosedShortQty","IsSS","SellShortQty","Comment","IsUpdateAble","IsLocked","IsRecHidden","Timestamp","ImportID","IsFee","IsTransferIn","IsTransferOut","IsTemp","EntityID","LockedTradeAcctNumID","IsMissingBasis","IsTraderTrade","IsSwap","DisplayInstrument","ShouldRollup","Ticket","ConversionRate","TransactionType","IsMinted","IsCustodyChange","TransactionID" ,"TaxLotNum" ,"IsBorrow" , "IsBorrowCleared" };
	/**
	 * ID is the only key column; getKeyColNames returns this array itself.
	 */
	public final String[] KeyColNames = {"ID"};
	
	/**
	 * ID is both the only auto field and the only key column.
	 */
	private static final String[] autoFields = {"ID"};


	/**
	 * Returns the shared static array, so it is the same for every instance.
	 */
	@Override
	public String[] getAutoFields() {
		return autoFields;
	}


	/**
	 * Writes the legend, the column titles and the dash ruler for rows printed by print.
	 */
	public static void printHeading(PrintStream pw)
	{
		// The legend ends with an explicit newline, so println leaves a blank line before the
		// titles.
		pw.println("F = Fee, Mb = Missing Basis, T = temporary, XI = transfer in, XO = transfer out, TT = trader trade, Sw = swap, R = rollup, Mn = minted, Cc = custody change, B = borrow, Bc = borrow clear\n");
		// The first two columns are 19 wide and hold the output of format for TradeDate and
		// EntryDate.
		pw.println("Trade Date          Entry Date          JENumID                             Entity Instr  Exch   F MB T XI XO BS TT SW R Mn Cc B  Bc FilledQty                      Price                          LockAc Ticket Conversion Rate                TaxLotNum");
		// Each run of dashes is one column width, and the single spaces between runs match the
		// single spaces in the format string of print.
		pw.println("------------------- ------------------- ----------------------------------- ------ ------ ------ - -- - -- -- -- -- -- - -- -- -- -- ------------------------------ ------------------------------ ------ ------ ------------------------------ -------------------------------");
		
	}
	/**
	 * Writes one row with no line ending, so the caller must end each line. Flags print as their
	 * code or dashes of the same width; IsBorrow prints B and a space to fill two places. Amounts
	 * print in plain notation, right-aligned in 30 places; a null amount or tax lot prints as null
	 * while a null Ticket prints as blank.
	 */
	@Override
	public void print(PrintStream pw) {

		// format is not declared in this class. Its result is used as the printf format string
		// itself, so a % in it would be read as a conversion.
		pw.printf(format(TradeDate));
		pw.printf(" ");
		pw.printf(format(EntryDate));
		// Widths here line up with the dashes in printHeading: 35 for TradeNum, 6 for each id, 1
		// or 2 for each flag, 30 for amounts and 31 for TaxLotNum. A change to one needs the same
		// change to the other.
		pw.printf(" %1$-35s %2$6d %3$6d %4$6d %5$1s %6$1s %7$1s %8$-2s %9$-2s %10$-2s %11$-2s %12$-2s %13$-1s %14$-2s %15$-2s %16$-2s %17$-2s %18$30s %19$30s %20$6d %21$-6s %22$30s %23$-31s"
		,TradeNum, EntityID, InstrumentID, ExchCodeID
		,IsFee ? "F": "-"
		,IsMissingBasis ? "Mb" : "--" 
				,IsTemp?"T" : "-"
		,IsTransferIn ? "Xi" : "--"
		,IsTransferOut ? "Xo" : "--"
		,BuySell,IsTraderTrade ? "Tt" :"--",IsSwap ? "Sw" :"--",
		ShouldRollup ? "R":"-" ,
		IsMinted?"Mn":"--",
		IsCustodyChange ? "Cc" : "--",
		IsBorrow? "B ":"--",
		IsBorrowCleared?"Bc" :"--",
		FilledQty  != null ? FilledQty.toPlainString(): "null",
		DecimalPrice != null ?DecimalPrice.toPlainString():"null",
		LockedTradeAcctNumID,
		Ticket == null ? "" : Ticket,
		ConversionRate != null ? ConversionRate.toPlainString():"null",
		TaxLotNum != null ? TaxLotNum : "null" );
	}
	
	/**
	 * Names the eleven fields printCSV writes, in the same order. The heading ends with the line
	 * separator of println, while printCSV ends each row with CRLF.
	 */
	public static void printCSVHeading(PrintStream pw){
		pw.println("Date,EntryDate,JENumID,Instr,Exch,IsFee,XferIn,XferOut,BuySell,FilledQty,Price ");
		
	}
	
	/**
	 * One row per trade with both dates as yyyy-MM-dd HH:mm:ss and flags as T or F.
	 */
	@Override
	public void printCSV(PrintStream pw){
		// Amounts use toString, not toPlainString as print does, so a value of 1E+3 is written as
		// "1E+3" here but "1000" on screen. Values are written unquoted and each row ends with
		// CRLF.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$tY-%2$tm-%2$td %2$tH:%2$tM:%2$tS,%3$s,%4$d,%5$d,%6$s,%7$s,%8$s,%9$s,%10$s,%11$s\r\n"
				,TradeDate,EntryDate,TradeNum, InstrumentID, ExchCodeID
				,IsFee ? "T": "F"
				,IsTransferIn ? "T": "F"
				,IsTransferOut ? "T": "F"
				,BuySell
				,FilledQty != null ? FilledQty.toString() : "null"
				,DecimalPrice != null ? DecimalPrice.toString():"null"
				
				);
		
	}

	

	
	public boolean isIsBorrow() {
		return IsBorrow;
	}

	public void setIsBorrow(boolean IsBorrow) {
		this.IsBorrow = IsBorrow;
	}

	public boolean isIsBorrowCleared() {
		return IsBorrowCleared;
	}

	public void setIsBorrowCleared(boolean IsBorrowClear) {
		this.IsBorrowCleared = IsBorrowClear;
	}

	public String getTaxLotNum() {
		return TaxLotNum;
	}

	public void setTaxLotNum(String TaxLotNum) {
		this.TaxLotNum = TaxLotNum;
	}

	public String getTransactionID() {
		return TransactionID;
	}

	public void setTransactionID(String TransactionID) {
		this.TransactionID = TransactionID;
	}

	/**
	 * Overrides the base reset so that fields are also cleared through clearFlds.
	 */
	@Override
	public void setNewKey(){
		// clearFlds does not touch ID, Timestamp or the fields from ImportID on, so after this
		// call they hold whatever the base method leaves.
		super.setNewKey();
		// clearFlds runs after the base key reset.
		clearFlds();
	}
	
	public BigDecimal getConversionRate() {
		return ConversionRate;
	}


	public void setConversionRate(BigDecimal ConversionRate) {
		this.ConversionRate = ConversionRate;
	}


	public String getDisplayInstrument() {
		return DisplayInstrument;
	}


	public boolean isIsMinted() {
		return IsMinted;
	}


	public void setIsMinted(boolean IsMinted) {
		this.IsMinted = IsMinted;
	}


	public boolean isIsCustodyChange() {
		return IsCustodyChange;
	}


	public void setIsCustodyChange(boolean IsCustodyChange) {
		this.IsCustodyChange = IsCustodyChange;
	}


	public String getTicket() {
		return Ticket;
	}


	public void setTicket(String Ticket) {
		this.Ticket = Ticket;
	}


	public String getTransactionType() {
		return TransactionType;
	}


	public void setTransactionType(String TransactionType) {
		this.TransactionType = TransactionType;
	}


	public void setDisplayInstrument(String DisplayInstrument) {
		this.DisplayInstrument = DisplayInstrument;
	}


	public boolean isShouldRollup() {
		return ShouldRollup;
	}


	public void setShouldRollup(boolean ShouldRollup) {
		this.ShouldRollup = ShouldRollup;
	}


	@Override
	public String[] getColNames() {
		// Returns the array itself, not a copy, so a caller writing into it changes this object's
		// column list.
		return ColNames;
	}


	@Override
	public String[] getKeyColNames() {
		// The shared array, not a copy; writing into it changes the key list of this object.
		return KeyColNames;
	}


	public boolean isIsTraderTrade() {
		return IsTraderTrade;
	}


	public void setIsTraderTrade(boolean IsTraderTrade) {
		this.IsTraderTrade = IsTraderTrade;
	}


	public boolean isIsSwap() {
		return IsSwap;
	}


	public void setIsSwap(boolean IsSwap) {
		this.IsSwap = IsSwap;
	}


	/**
	 * Only ID changes; RecKey1 and RecKey2, which the SQL methods use, keep their values.
	 */
	@Override
	public void setKeyValues(Object ... keys){
			 // The cast unboxes through Long, so keys[0] must be a Long. An Integer throws
			 // ClassCastException, null throws NullPointerException, and an empty array throws
			 // ArrayIndexOutOfBoundsException. Any keys after the first are ignored.
			 ID=(long) keys[0];
	}
	
	
	/**
	 * Reads and writes the same field as isIsTraderTrade and setIsTraderTrade.
	 */
	public boolean isTraderTrade() {
		return IsTraderTrade;
	}


	/**
	 * Same field as setIsTraderTrade; either name can be used.
	 */
	public void setTraderTrade(boolean IsTraderTrade) {
		this.IsTraderTrade = IsTraderTrade;
	}


	public boolean isIsTransferIn() {
		return IsTransferIn;
	}


	public void setIsTransferIn(boolean IsTransferIn) {
		this.IsTransferIn = IsTransferIn;
	}


	public boolean isIsTransferOut() {
		return IsTransferOut;
	}
	public boolean isIsMissingBasis() {
		return IsMissingBasis;
	}


	public void setIsMissingBasis(boolean IsMissingBasis) {
		this.IsMissingBasis = IsMissingBasis;
	}


	public void setIsTransferOut(boolean IsTransferOut) {
		this.IsTransferOut = IsTransferOut;
	}


	public boolean isIsTemp() {
		return IsTemp;
	}


	public void setIsTemp(boolean IsTemp) {
		this.IsTemp = IsTemp;
	}


	public int getEntityID() {
		return EntityID;
	}


	public void setEntityID(int EntityID) {
		this.EntityID = EntityID;
	}


	public int getLockedTradeAcctNumID() {
		return LockedTradeAcctNumID;
	}


	public void setLockedTradeAcctNumID(int LockedTradeAcctNumID) {
		this.LockedTradeAcctNumID = LockedTradeAcctNumID;
	}


	/**
	 * ImportID has no number in getValue or setValue, so among the methods of this class only
	 * these accessors read or change it.
	 */
	public int getImportID() {
		return ImportID;
	}


	public boolean isIsFee() {
		return IsFee;
	}


	public void setIsFee(boolean IsFee) {
		this.IsFee = IsFee;
	}


	public void setImportID(int ImportID) {
		this.ImportID = ImportID;
	}


	/**
	 * Stays as set here even after populateValues, which does not read ID.
	 */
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


	public String getTradeType() {
		return TradeType;
	}


	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}


	public String getTradeNum() {
		return TradeNum;
	}


	public void setTradeNum(String tradeNum) {
		TradeNum = tradeNum;
	}


	public int getInstrTypeCodeID() {
		return InstrTypeCodeID;
	}


	public void setInstrTypeCodeID(int instrTypeCodeID) {
		InstrTypeCodeID = instrTypeCodeID;
	}


	public int getInstrumentID() {
		return InstrumentID;
	}


	public void setInstrumentID(int instrumentID) {
		InstrumentID = instrumentID;
	}


	public int getExchCodeID() {
		return ExchCodeID;
	}


	public void setExchCodeID(int exchCodeID) {
		ExchCodeID = exchCodeID;
	}


	public Timestamp getTradeDate() {
		return TradeDate;
	}


	public void setTradeDate(Timestamp tradeDate) {
		TradeDate = tradeDate;
	}


	public Timestamp getEntryDate() {
		return EntryDate;
	}


	public void setEntryDate(Timestamp entryDate) {
		EntryDate = entryDate;
	}


	/**
	 * The field is a Timestamp, but the getter widens it to java.util.Date. Callers need a cast to
	 * reach nanos.
	 */
	public java.util.Date getEffectDate() {
		return EffectDate;
	}


	public void setEffectDate(Timestamp effectDate) {
		EffectDate = effectDate;
	}


	public String getBuySell() {
		return BuySell;
	}


	public void setBuySell(String buySell) {
		BuySell = buySell;
	}


	public BigDecimal getTargetQty() {
		return TargetQty;
	}


	public void setTargetQty(BigDecimal targetQty) {
		TargetQty = targetQty;
	}


	public BigDecimal getPlacedQty() {
		return PlacedQty;
	}


	public void setPlacedQty(BigDecimal placedQty) {
		PlacedQty = placedQty;
	}


	public BigDecimal getFilledQty() {
		return FilledQty;
	}


	public void setFilledQty(BigDecimal filledQty) {
		FilledQty = filledQty;
	}


	/**
	 * The field is a java.sql.Date but the getter returns java.util.Date. The setter still takes
	 * java.sql.Date.
	 */
	public java.util.Date getSettleDate() {
		return SettleDate;
	}


	public void setSettleDate(Date settleDate) {
		SettleDate = settleDate;
	}


	/**
	 * Reached only through these accessors and ColNames; getValue and setValue have no number for
	 * it.
	 */
	public Timestamp getContractDate() {
		return ContractDate;
	}


	public void setContractDate(Timestamp contractDate) {
		ContractDate = contractDate;
	}


	public BigDecimal getStrikePrice() {
		return StrikePrice;
	}


	public void setStrikePrice(BigDecimal strikePrice) {
		StrikePrice = strikePrice;
	}


	public String getPutCall() {
		return PutCall;
	}


	public void setPutCall(String putCall) {
		PutCall = putCall;
	}


	public String getOrderType() {
		return OrderType;
	}


	public void setOrderType(String orderType) {
		OrderType = orderType;
	}


	public BigDecimal getTargetPrice() {
		return TargetPrice;
	}


	public void setTargetPrice(BigDecimal targetPrice) {
		TargetPrice = targetPrice;
	}


	public BigDecimal getDecimalPrice() {
		return DecimalPrice;
	}


	public void setDecimalPrice(BigDecimal decimalPrice) {
		DecimalPrice = decimalPrice;
	}


	public String getDisplayPrice() {
		return DisplayPrice;
	}


	public void setDisplayPrice(String displayPrice) {
		DisplayPrice = displayPrice;
	}


	public int getFirmCodeID() {
		return FirmCodeID;
	}


	public void setFirmCodeID(int firmCodeID) {
		FirmCodeID = firmCodeID;
	}


	public int getTraderIdentID() {
		return TraderIdentID;
	}


	public void setTraderIdentID(int traderIdentID) {
		TraderIdentID = traderIdentID;
	}


	public int getStrategyNameID() {
		return StrategyNameID;
	}


	public void setStrategyNameID(int strategyNameID) {
		StrategyNameID = strategyNameID;
	}


	public int getSpcShortNameID() {
		return SpcShortNameID;
	}


	public void setSpcShortNameID(int spcShortNameID) {
		SpcShortNameID = spcShortNameID;
	}


	public int getSpcComCodeID() {
		return SpcComCodeID;
	}


	public void setSpcComCodeID(int spcComCodeID) {
		SpcComCodeID = spcComCodeID;
	}


	public boolean isIsSpread() {
		return IsSpread;
	}


	public void setIsSpread(boolean isSpread) {
		IsSpread = isSpread;
	}


	public int getEnteredByID() {
		return EnteredByID;
	}


	public void setEnteredByID(int enteredByID) {
		EnteredByID = enteredByID;
	}


	public String getTicketNum() {
		return TicketNum;
	}


	public void setTicketNum(String ticketNum) {
		TicketNum = ticketNum;
	}


	public int getAllocSchemeID() {
		return AllocSchemeID;
	}


	public void setAllocSchemeID(int allocSchemeID) {
		AllocSchemeID = allocSchemeID;
	}


	public int getOrgAllocSchemeID() {
		return OrgAllocSchemeID;
	}


	public void setOrgAllocSchemeID(int orgAllocSchemeID) {
		OrgAllocSchemeID = orgAllocSchemeID;
	}


	/**
	 * Same widening as getSettleDate; the setters of Expiration, FirstNotice and LastTradeDate
	 * take java.sql.Date.
	 */
	public java.util.Date getExpiration() {
		return Expiration;
	}


	public void setExpiration(Date expiration) {
		Expiration = expiration;
	}


	public java.util.Date getFirstNotice() {
		return FirstNotice;
	}


	public void setFirstNotice(Date firstNotice) {
		FirstNotice = firstNotice;
	}


	public java.util.Date getLastTradeDate() {
		return LastTradeDate;
	}


	public void setLastTradeDate(Date lastTradeDate) {
		LastTradeDate = lastTradeDate;
	}


	public boolean isIsBL() {
		return IsBL;
	}


	public void setIsBL(boolean isBL) {
		IsBL = isBL;
	}


	public BigDecimal getBuyLongQty() {
		return BuyLongQty;
	}


	public void setBuyLongQty(BigDecimal buyLongQty) {
		BuyLongQty = buyLongQty;
	}


	public boolean isIsSL() {
		return IsSL;
	}


	public void setIsSL(boolean isSL) {
		IsSL = isSL;
	}


	public BigDecimal getSellLongQty() {
		return SellLongQty;
	}


	public void setSellLongQty(BigDecimal sellLongQty) {
		SellLongQty = sellLongQty;
	}


	public boolean isIsCS() {
		return IsCS;
	}


	public void setIsCS(boolean isCS) {
		IsCS = isCS;
	}


	public BigDecimal getClosedShortQty() {
		return ClosedShortQty;
	}


	public void setClosedShortQty(BigDecimal closedShortQty) {
		ClosedShortQty = closedShortQty;
	}


	public boolean isIsSS() {
		return IsSS;
	}


	public void setIsSS(boolean isSS) {
		IsSS = isSS;
	}


	public BigDecimal getSellShortQty() {
		return SellShortQty;
	}


	public void setSellShortQty(BigDecimal sellShortQty) {
		SellShortQty = sellShortQty;
	}


	public String getComment() {
		return Comment;
	}


	public void setComment(String comment) {
		Comment = comment;
	}


	public boolean isIsUpdateAble() {
		return IsUpdateAble;
	}


	public void setIsUpdateAble(boolean isUpdateAble) {
		IsUpdateAble = isUpdateAble;
	}


	public boolean isIsLocked() {
		return IsLocked;
	}


	public void setIsLocked(boolean isLocked) {
		IsLocked = isLocked;
	}


	public boolean isIsRecHidden() {
		return IsRecHidden;
	}


	public void setIsRecHidden(boolean isRecHidden) {
		IsRecHidden = isRecHidden;
	}


	/**
	 * In the return type Timestamp names the class, since a type position cannot refer to a field;
	 * in the body it is the field.
	 */
	public Timestamp getTimestamp() {
		return Timestamp;
	}


	public void setTimestamp(Timestamp timestamp) {
		Timestamp = timestamp;
	}

	/**
	 * Each row object makes its own formatters, which use the default time zone, so the same
	 * instant gives different text on machines set to different zones. getValue writes dates with
	 * these formatters, and setValue passes pairs of them to parseDate.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Has no milliseconds, so getValue(50) drops any the Timestamp holds.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * getValue writes this text for a missing date, and setValue skips it for columns 9 to 11, 16
	 * and 35 to 37, so a null date reads back as 00/00/0000 and setting 00/00/0000 leaves the date
	 * unchanged rather than clearing it.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	/**
	 * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
	 */
	public int colInError = -1;

	/**
	 * Returns column fieldName, numbered as in MainTradeDefs, as text; null for an unknown number.
	 * A missing date gives 00/00/0000 and a missing amount 0.0.
	 */
	public String getValue(int fieldName) {
		// Numbers follow the column list of getInsertStmt for 1 to 49, and 50 is Timestamp. For
		// example getValue(7) with InstrumentID 12 returns 12.
		switch (fieldName) {
		case 1:
			return Long.toString(RecKey1);
		case 2:
			return Long.toString(RecKey2);
		case 3:
			return Source;
		case 4:
			return TradeType;
		case 5:
			return TradeNum;
		case 6:
			return Integer.toString(InstrTypeCodeID);
		case 7:
			return Integer.toString(InstrumentID);
		case 8:
			return Integer.toString(ExchCodeID);
		case 9:
			// Only month, day and year are written; the time of day is dropped.
			return (TradeDate == null) ? ZEROFORMAT : dateFormatter.format(TradeDate);
		case 10:
			// EntryDate differs from the other dates: null gives null rather than 00/00/0000, and
			// the time is kept to the second.
			return (EntryDate == null) ? null : dateTimeFormatter.format(EntryDate);
		case 11:
			return (EffectDate == null) ? ZEROFORMAT : dateFormatter.format(EffectDate);
		case 12:
			return BuySell;
		case 13:
			// Double.toString(0) is 0.0, while the zero clearFlds stores prints as 0, so a null
			// and a cleared amount read back as different text.
			return (TargetQty == null) ? Double.toString(0) : TargetQty.toString();
		case 14:
			return (PlacedQty == null) ? Double.toString(0) : PlacedQty.toString();
		case 15:
			return (FilledQty == null) ? Double.toString(0) : FilledQty.toString();
		case 16:
			return (SettleDate == null) ? ZEROFORMAT : dateFormatter.format(SettleDate);
		case 17:
			// Stored text is returned as is, including the empty string the field starts with.
			return ContractMonth;
		case 18:
			return ContractYear;
		case 19:
			// BigDecimal.toString may use an exponent, so a strike of 2.5E+4 is returned in that
			// form, not as 25000.
			return (StrikePrice == null) ? Double.toString(0) : StrikePrice.toString();
		case 20:
			return PutCall;
		case 21:
			return OrderType;
		case 22:
			return (TargetPrice == null) ? Double.toString(0) : TargetPrice.toString();
		case 23:
			return (DecimalPrice == null) ? Double.toString(0) : DecimalPrice.toString();
		case 24:
			return DisplayPrice;
		case 25:
			return Integer.toString(FirmCodeID);
		case 26:
			return Integer.toString(TraderIdentID);
		case 27:
			return Integer.toString(StrategyNameID);
		case 28:
			return Integer.toString(SpcShortNameID);
		case 29:
			return Integer.toString(SpcComCodeID);
		case 30:
			// Flags come back as true or false.
			return Boolean.toString(IsSpread);
		case 31:
			return Integer.toString(EnteredByID);
		case 32:
			return TicketNum;
		case 33:
			return Integer.toString(AllocSchemeID);
		case 34:
			return Integer.toString(OrgAllocSchemeID);
		case 35:
			// Expiration, FirstNotice and LastTradeDate are date-only values formatted the same
			// way as TradeDate.
			return (Expiration == null) ? ZEROFORMAT : dateFormatter.format(Expiration);
		case 36:
			return (FirstNotice == null) ? ZEROFORMAT : dateFormatter.format(FirstNotice);
		case 37:
			return (LastTradeDate == null) ? ZEROFORMAT : dateFormatter.format(LastTradeDate);
		case 38:
			return Boolean.toString(IsBL);
		case 39:
			return (BuyLongQty == null) ? Double.toString(0) : BuyLongQty.toString();
		case 40:
			return Boolean.toString(IsSL);
		case 41:
			return (SellLongQty == null) ? Double.toString(0) : SellLongQty.toString();
		case 42:
			return Boolean.toString(IsCS);
		case 43:
			return (ClosedShortQty == null) ? Double.toString(0) : ClosedShortQty.toString();
		case 44:
			return Boolean.toString(IsSS);
		case 45:
			return (SellShortQty == null) ? Double.toString(0) : SellShortQty.toString();
		case 46:
			return Comment;
		case 47:
			return Boolean.toString(IsUpdateAble);
		case 48:
			return Boolean.toString(IsLocked);
		case 49:
			return Boolean.toString(IsRecHidden);
		case 50:
			// Here Timestamp is the field; null gives null, as EntryDate does.
			return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
		}
		// Numbers outside 1 to 50, including 0 and negatives, return null, as do null text
		// columns, so null alone does not mean an unknown number.
		return null;
	}

	/**
	 * Sets column fieldName, numbered as in MainTradeDefs, from text. Returns 1, or -1 with
	 * colInError set when the text does not parse; the column then keeps its value, as it does
	 * for null, for 00/00/0000 in a date and for an unknown number. Dates are read as MM/dd/yyyy
	 * or yyyy-MM-dd, dates with time as MM/dd/yyyy HH:mm:ss or yyyy-MM-dd HH:mm:ss, and
	 * booleans as 1, 0, true or false.
	 */
	public int setValue(int fieldName, String aValue) {
		java.util.Date curDate;
		// Reset first so a mark left by an earlier failed call does not outlive a success.
		colInError = -1;
		switch (fieldName) {
		case 1:
			try {
				// Long.parseLong and Integer.parseInt throw NumberFormatException on null, so for
				// this and the other whole-number columns a null input returns -1 and marks the
				// column in error instead of being skipped.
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
			// A null leaves Source as it was; an empty string is stored as given.
			if (aValue != null)
				Source = aValue;
			break;
		case 4:
			if (aValue != null)
				TradeType = aValue;
			break;
		case 5:
			if (aValue != null)
				TradeNum = aValue;
			break;
		case 6:
			try {
				InstrTypeCodeID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 6;
				return -1;
			}
			break;
		case 7:
			try {
				InstrumentID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 7;
				return -1;
			}
			break;
		case 8:
			try {
				ExchCodeID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 8;
				return -1;
			}
			break;
		case 9:
			// parseDate gets the MM/dd/yyyy and yyyy-MM-dd formatters, and a null result is a
			// failure. A valid date replaces TradeDate, while null or 00/00/0000 leave the old
			// value.
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
					colInError = 9;
					return -1;
				}
				// The parsed milliseconds are kept; the new Timestamp has no sub-millisecond
				// nanos.
				TradeDate = new java.sql.Timestamp(curDate.getTime());
			}
			break;
		case 10:
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				// EntryDate is parsed with the two date-and-time formatters instead.
				if ((curDate = parseDate(aValue, dateTimeFormatter, tStampFormatter)) == null) {
					colInError = 10;
					return -1;
				}
				EntryDate = new java.sql.Timestamp(curDate.getTime());
			}
			break;
		case 11:
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
					colInError = 11;
					return -1;
				}
				EffectDate = new java.sql.Timestamp(curDate.getTime());
			}
			break;
		case 12:
			if (aValue != null)
				BuySell = aValue;
			break;
		case 13:
			try {
				// BigDecimal accepts exponent text such as 1E+3 and keeps scale, so 12.50 reads
				// back from getValue as 12.50; an empty string throws NumberFormatException and
				// returns -1.
				if (aValue != null)
					TargetQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 13;
				return -1;
			}
			break;
		case 14:
			try {
				if (aValue != null)
					PlacedQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 14;
				return -1;
			}
			break;
		case 15:
			try {
				if (aValue != null)
					FilledQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 15;
				return -1;
			}
			break;
		case 16:
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
					colInError = 16;
					return -1;
				}
				// Converted to java.sql.Date from the same millisecond count, so the field type
				// matches ps.setDate in setPrepareValues.
				SettleDate = new java.sql.Date(curDate.getTime());
			}
			break;
		case 17:
			// ContractMonth and ContractYear are stored as text with no checks, so any string is
			// accepted.
			if (aValue != null)
				ContractMonth = aValue;
			break;
		case 18:
			if (aValue != null)
				ContractYear = aValue;
			break;
		case 19:
			try {
				if (aValue != null)
					StrikePrice = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 19;
				return -1;
			}
			break;
		case 20:
			if (aValue != null)
				PutCall = aValue;
			break;
		case 21:
			if (aValue != null)
				OrderType = aValue;
			break;
		case 22:
			try {
				if (aValue != null)
					TargetPrice = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 22;
				return -1;
			}
			break;
		case 23:
			try {
				if (aValue != null)
					DecimalPrice = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 23;
				return -1;
			}
			break;
		case 24:
			if (aValue != null)
				DisplayPrice = aValue;
			break;
		case 25:
			try {
				FirmCodeID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 25;
				return -1;
			}
			break;
		case 26:
			try {
				TraderIdentID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 26;
				return -1;
			}
			break;
		case 27:
			try {
				StrategyNameID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 27;
				return -1;
			}
			break;
		case 28:
			try {
				SpcShortNameID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 28;
				return -1;
			}
			break;
		case 29:
			try {
				SpcComCodeID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 29;
				return -1;
			}
			break;
		case 30:
			// A null leaves the flag as it was; any other text goes to toBool.
			if (aValue != null)
				IsSpread = toBool(aValue);
			break;
		case 31:
			try {
				EnteredByID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 31;
				return -1;
			}
			break;
		case 32:
			if (aValue != null)
				TicketNum = aValue;
			break;
		case 33:
			try {
				AllocSchemeID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 33;
				return -1;
			}
			break;
		case 34:
			try {
				OrgAllocSchemeID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 34;
				return -1;
			}
			break;
		case 35:
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
					colInError = 35;
					return -1;
				}
				Expiration = new java.sql.Date(curDate.getTime());
			}
			break;
		case 36:
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
					colInError = 36;
					return -1;
				}
				FirstNotice = new java.sql.Date(curDate.getTime());
			}
			break;
		case 37:
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
					colInError = 37;
					return -1;
				}
				LastTradeDate = new java.sql.Date(curDate.getTime());
			}
			break;
		case 38:
			if (aValue != null)
				IsBL = toBool(aValue);
			break;
		case 39:
			try {
				if (aValue != null)
					BuyLongQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 39;
				return -1;
			}
			break;
		case 40:
			if (aValue != null)
				IsSL = toBool(aValue);
			break;
		case 41:
			try {
				if (aValue != null)
					SellLongQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 41;
				return -1;
			}
			break;
		case 42:
			if (aValue != null)
				IsCS = toBool(aValue);
			break;
		case 43:
			try {
				if (aValue != null)
					ClosedShortQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 43;
				return -1;
			}
			break;
		case 44:
			if (aValue != null)
				IsSS = toBool(aValue);
			break;
		case 45:
			try {
				if (aValue != null)
					SellShortQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 45;
				return -1;
			}
			break;
		case 46:
			if (aValue != null)
				Comment = aValue;
			break;
		case 47:
			// IsUpdateAble and IsLocked are changed here like any other flag; setValue does not
			// consult them before writing other columns.
			if (aValue != null)
				IsUpdateAble = toBool(aValue);
			break;
		case 48:
			if (aValue != null)
				IsLocked = toBool(aValue);
			break;
		case 49:
			if (aValue != null)
				IsRecHidden = toBool(aValue);
			break;
		case 50:
			// Unlike the other dates, 00/00/0000 is not skipped here, and only the yyyy-MM-dd
			// HH:mm:ss form is given to parseDate, passed as both arguments.
			if (aValue != null) {
				if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
					colInError = 50;
					return -1;
				}
				Timestamp = new java.sql.Timestamp(curDate.getTime());
			}
			break;
		}
		// An unknown number also returns 1 without changing anything.
		return 1;
	}

	/**
	 * Insert of columns 1 to 49; setPrepareValues binds the placeholders in the same order.
	 */
	public static String getInsertStmt() {
		// Lists 49 columns and 49 placeholders, RecKey1 at 1 through IsRecHidden at 49; ID,
		// ContractDate, Timestamp and the fields from ImportID on are not written.
		return "Insert Into MainTrade (RecKey1, RecKey2, Source, TradeType, TradeNum, "
			+ "InstrTypeCodeID, InstrumentID, ExchCodeID, TradeDate, EntryDate, EffectDate, "
			+ "BuySell, TargetQty, PlacedQty, FilledQty, SettleDate, ContractMonth, ContractYear, "
			+ "StrikePrice, PutCall, OrderType, TargetPrice, DecimalPrice, DisplayPrice, "
			+ "FirmCodeID, TraderIdentID, StrategyNameID, SpcShortNameID, SpcComCodeID, IsSpread, "
			+ "EnteredByID, TicketNum, AllocSchemeID, OrgAllocSchemeID, Expiration, FirstNotice, "
			+ "LastTradeDate, IsBL, BuyLongQty, IsSL, SellLongQty, IsCS, ClosedShortQty, IsSS, "
			+ "SellShortQty, Comment, IsUpdateAble, IsLocked, IsRecHidden) "
			+ "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Update of columns 1 to 49 in the order setPrepareValues binds them; the caller binds the
	 * row's RecKey1 and RecKey2 to placeholders 50 and 51.
	 */
	public static String getUpdateStmt() {
		// Holds 49 set placeholders plus two in the Where clause, 51 in all; setPrepareValues
		// fills only the first 49, so RecKey1 and RecKey2 are also written as new values at
		// positions 1 and 2.
		return "Update MainTrade set "
			+ "RecKey1 = ?, RecKey2 = ?, Source = ?, TradeType = ?, TradeNum = ?, "
			+ "InstrTypeCodeID = ?, InstrumentID = ?, ExchCodeID = ?, TradeDate = ?, "
			+ "EntryDate = ?, EffectDate = ?, BuySell = ?, TargetQty = ?, PlacedQty = ?, "
			+ "FilledQty = ?, SettleDate = ?, ContractMonth = ?, ContractYear = ?, "
			+ "StrikePrice = ?, PutCall = ?, OrderType = ?, TargetPrice = ?, DecimalPrice = ?, "
			+ "DisplayPrice = ?, FirmCodeID = ?, TraderIdentID = ?, StrategyNameID = ?, "
			+ "SpcShortNameID = ?, SpcComCodeID = ?, IsSpread = ?, EnteredByID = ?, "
			+ "TicketNum = ?, AllocSchemeID = ?, OrgAllocSchemeID = ?, Expiration = ?, "
			+ "FirstNotice = ?, LastTradeDate = ?, IsBL = ?, BuyLongQty = ?, IsSL = ?, "
			+ "SellLongQty = ?, IsCS = ?, ClosedShortQty = ?, IsSS = ?, SellShortQty = ?, "
			+ "Comment = ?, IsUpdateAble = ?, IsLocked = ?, IsRecHidden = ? "
			+ "Where RecKey1 = ? And RecKey2 = ?";
	}

	/**
	 * Fills columns 1 to 49 from the current row, found by column name.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		// Reads by name, so the result set must contain all 49 of these columns. getInt, getLong
		// and getBoolean give 0 or false for SQL NULL, while getString, getBigDecimal,
		// getTimestamp and getDate give null. ID and Timestamp are not read.
		RecKey1 = rs.getLong("RecKey1");
		RecKey2 = rs.getLong("RecKey2");
		Source = rs.getString("Source");
		TradeType = rs.getString("TradeType");
		TradeNum = rs.getString("TradeNum");
		InstrTypeCodeID = rs.getInt("InstrTypeCodeID");
		InstrumentID = rs.getInt("InstrumentID");
		ExchCodeID = rs.getInt("ExchCodeID");
		TradeDate = rs.getTimestamp("TradeDate");
		EntryDate = rs.getTimestamp("EntryDate");
		EffectDate = rs.getTimestamp("EffectDate");
		BuySell = rs.getString("BuySell");
		TargetQty = rs.getBigDecimal("TargetQty");
		PlacedQty = rs.getBigDecimal("PlacedQty");
		FilledQty = rs.getBigDecimal("FilledQty");
		// getDate gives java.sql.Date, the type of SettleDate and the other date-only columns.
		SettleDate = rs.getDate("SettleDate");
		ContractMonth = rs.getString("ContractMonth");
		ContractYear = rs.getString("ContractYear");
		StrikePrice = rs.getBigDecimal("StrikePrice");
		PutCall = rs.getString("PutCall");
		OrderType = rs.getString("OrderType");
		TargetPrice = rs.getBigDecimal("TargetPrice");
		DecimalPrice = rs.getBigDecimal("DecimalPrice");
		DisplayPrice = rs.getString("DisplayPrice");
		FirmCodeID = rs.getInt("FirmCodeID");
		TraderIdentID = rs.getInt("TraderIdentID");
		StrategyNameID = rs.getInt("StrategyNameID");
		SpcShortNameID = rs.getInt("SpcShortNameID");
		SpcComCodeID = rs.getInt("SpcComCodeID");
		IsSpread = rs.getBoolean("IsSpread");
		EnteredByID = rs.getInt("EnteredByID");
		TicketNum = rs.getString("TicketNum");
		AllocSchemeID = rs.getInt("AllocSchemeID");
		OrgAllocSchemeID = rs.getInt("OrgAllocSchemeID");
		Expiration = rs.getDate("Expiration");
		FirstNotice = rs.getDate("FirstNotice");
		LastTradeDate = rs.getDate("LastTradeDate");
		IsBL = rs.getBoolean("IsBL");
		BuyLongQty = rs.getBigDecimal("BuyLongQty");
		IsSL = rs.getBoolean("IsSL");
		SellLongQty = rs.getBigDecimal("SellLongQty");
		IsCS = rs.getBoolean("IsCS");
		ClosedShortQty = rs.getBigDecimal("ClosedShortQty");
		IsSS = rs.getBoolean("IsSS");
		SellShortQty = rs.getBigDecimal("SellShortQty");
		Comment = rs.getString("Comment");
		IsUpdateAble = rs.getBoolean("IsUpdateAble");
		IsLocked = rs.getBoolean("IsLocked");
		IsRecHidden = rs.getBoolean("IsRecHidden");
	}

	/**
	 * Binds columns 1 to 49 to the placeholders of getInsertStmt.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		// Positions match getInsertStmt and the first 49 of getUpdateStmt; moving a column in one
		// needs the same move in the others.
		ps.setLong(1, RecKey1);
		ps.setLong(2, RecKey2);
		ps.setString(3, Source);
		ps.setString(4, TradeType);
		ps.setString(5, TradeNum);
		ps.setInt(6, InstrTypeCodeID);
		ps.setInt(7, InstrumentID);
		ps.setInt(8, ExchCodeID);
		ps.setTimestamp(9, TradeDate);
		ps.setTimestamp(10, EntryDate);
		ps.setTimestamp(11, EffectDate);
		ps.setString(12, BuySell);
		ps.setBigDecimal(13, TargetQty);
		ps.setBigDecimal(14, PlacedQty);
		ps.setBigDecimal(15, FilledQty);
		// ps.setDate takes java.sql.Date, the type SettleDate and the three other date-only
		// columns use.
		ps.setDate(16, SettleDate);
		ps.setString(17, ContractMonth);
		ps.setString(18, ContractYear);
		ps.setBigDecimal(19, StrikePrice);
		ps.setString(20, PutCall);
		ps.setString(21, OrderType);
		ps.setBigDecimal(22, TargetPrice);
		ps.setBigDecimal(23, DecimalPrice);
		ps.setString(24, DisplayPrice);
		ps.setInt(25, FirmCodeID);
		ps.setInt(26, TraderIdentID);
		ps.setInt(27, StrategyNameID);
		ps.setInt(28, SpcShortNameID);
		ps.setInt(29, SpcComCodeID);
		ps.setBoolean(30, IsSpread);
		ps.setInt(31, EnteredByID);
		ps.setString(32, TicketNum);
		ps.setInt(33, AllocSchemeID);
		ps.setInt(34, OrgAllocSchemeID);
		ps.setDate(35, Expiration);
		ps.setDate(36, FirstNotice);
		ps.setDate(37, LastTradeDate);
		ps.setBoolean(38, IsBL);
		ps.setBigDecimal(39, BuyLongQty);
		ps.setBoolean(40, IsSL);
		ps.setBigDecimal(41, SellLongQty);
		ps.setBoolean(42, IsCS);
		ps.setBigDecimal(43, ClosedShortQty);
		ps.setBoolean(44, IsSS);
		ps.setBigDecimal(45, SellShortQty);
		ps.setString(46, Comment);
		ps.setBoolean(47, IsUpdateAble);
		ps.setBoolean(48, IsLocked);
		ps.setBoolean(49, IsRecHidden);
	}

	/**
	 * Resets columns 1 to 49 to the values a new row is written with; Timestamp stays.
	 */
	@Override
	public void clearFlds() {
		// Ids become 1, not 0, text becomes empty, amounts zero, dates null, and flags false apart
		// from IsUpdateAble. ID, Timestamp and the fields from ImportID on are not touched.
		RecKey1 = 0;
		RecKey2 = 0;
		Source = "";
		TradeType = "";
		TradeNum = "";
		InstrTypeCodeID = 1;
		InstrumentID = 1;
		ExchCodeID = 1;
		TradeDate = null;
		EntryDate = null;
		EffectDate = null;
		BuySell = "";
		// new BigDecimal(0) has scale 0, so getValue returns 0 for a cleared amount.
		TargetQty = new BigDecimal(0);
		PlacedQty = new BigDecimal(0);
		FilledQty = new BigDecimal(0);
		SettleDate = null;
		ContractMonth = "";
		ContractYear = "";
		StrikePrice = new BigDecimal(0);
		PutCall = "";
		OrderType = "";
		TargetPrice = new BigDecimal(0);
		DecimalPrice = new BigDecimal(0);
		DisplayPrice = "";
		FirmCodeID = 1;
		TraderIdentID = 1;
		StrategyNameID = 1;
		SpcShortNameID = 1;
		SpcComCodeID = 1;
		IsSpread = false;
		EnteredByID = 1;
		TicketNum = "";
		AllocSchemeID = 1;
		OrgAllocSchemeID = 1;
		Expiration = null;
		FirstNotice = null;
		LastTradeDate = null;
		IsBL = false;
		BuyLongQty = new BigDecimal(0);
		IsSL = false;
		SellLongQty = new BigDecimal(0);
		IsCS = false;
		ClosedShortQty = new BigDecimal(0);
		IsSS = false;
		SellShortQty = new BigDecimal(0);
		Comment = "";
		// True, matching the starting value of the field, so a cleared row stays updatable.
		IsUpdateAble = true;
		IsLocked = false;
		IsRecHidden = false;
	}
}
