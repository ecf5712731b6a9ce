package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table MainTrade
 * 
 */

public class MainTrade extends DatabaseObject{
	
	protected long ID;
	protected String Source;
	protected String TradeType;
	protected String TradeNum;
	protected int InstrTypeCodeID;
	protected int InstrumentID;
	protected int ExchCodeID;
	protected Timestamp TradeDate;
	protected Timestamp EntryDate;
	protected Timestamp EffectDate;
	protected Timestamp ContractDate;
	protected String BuySell;
	protected BigDecimal TargetQty;
	protected BigDecimal PlacedQty;
	protected BigDecimal FilledQty;
	protected Date SettleDate;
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
	protected boolean IsLocked = false;
	protected boolean IsRecHidden = false;
	/**
	 * In expressions inside this class the name Timestamp means this field, not the class. Static
	 * use of the class needs java.sql.Timestamp written in full.
	 */
	protected Timestamp Timestamp;
	
	protected int ImportID;
	protected boolean IsFee = false;
	protected boolean IsTransferIn = false;
	protected boolean IsTransferOut = false;
	protected boolean IsTemp = false;
	
	protected int EntityID;
	protected int LockedTradeAcctNumID;
	protected boolean IsMissingBasis = false;
	
	/**
	 * New rows count as trader trades by default. The other boolean flags start false.
	 */
	protected boolean IsTraderTrade=true;
	protected boolean IsSwap=false;
	protected boolean ShouldRollup=false;
	protected String DisplayInstrument;
	protected String Ticket;
	
	protected BigDecimal ConversionRate;
	
	protected String TransactionType;

	protected String TransactionID;
	
	
	protected boolean IsMinted=false;
	
	protected boolean IsCustodyChange=false;
	
	protected boolean IsBorrow=false;
	
	protected boolean IsBorrowCleared=false;
	
	protected String TaxLotNum=null;
	public final String tableName = "MainTrade";
	/**
	 * Every name here spells a field of this class exactly, but the order differs from the
	 * declarations: ContractDate follows SettleDate, DisplayInstrument precedes ShouldRollup, and
	 * TransactionID follows IsCustodyChange. A new column needs both a field and an entry here.
	 */
	public final String[] ColNames = {"ID","Source","TradeType","TradeNum","InstrTypeCodeID","InstrumentID","ExchCodeID","TradeDate","EntryDate","EffectDate","BuySell","TargetQty","PlacedQty","FilledQty","SettleDate","ContractDate","StrikePrice","PutCall","OrderType","TargetPrice","DecimalPrice","DisplayPrice","FirmCodeID","TraderIdentID","StrategyNameID","SpcShortNameID","SpcComCodeID","IsSpread","EnteredByID","TicketNum","AllocSchemeID","OrgAllocSchemeID","Expiration","FirstNotice","LastTradeDate","IsBL","BuyLongQty","IsSL","SellLongQty","IsCS","ClosedShortQty","IsSS","SellShortQty","Comment","IsUpdateAble","IsLocked","IsRecHidden","Timestamp","ImportID","IsFee","IsTransferIn","IsTransferOut","IsTemp","EntityID","LockedTradeAcctNumID","IsMissingBasis","IsTraderTrade","IsSwap","DisplayInstrument","ShouldRollup","Ticket","ConversionRate","TransactionType","IsMinted","IsCustodyChange","TransactionID" ,"TaxLotNum" ,"IsBorrow" , "IsBorrowCleared" };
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
		pw.println("F = Fee, Mb = Missing Basis, T = temporary, XI = transfer in, XO = transfer out, TT = trader trade, Sw = swap, R = rollup, Mn = minted, Cc = custody change, B = borrow, Bc = borrow clear\n");
		// The first two columns are 19 wide and hold the output of format for TradeDate and
		// EntryDate.
		pw.println("Trade Date          Entry Date          JENumID                             Entity Instr  Exch   F MB T XI XO BS TT SW R Mn Cc B  Bc FilledQty                      Price                          LockAc Ticket Conversion Rate                TaxLotNum");
		pw.println("------------------- ------------------- ----------------------------------- ------ ------ ------ - -- - -- -- -- -- -- - -- -- -- -- ------------------------------ ------------------------------ ------ ------ ------------------------------ -------------------------------");
		
	}
	@Override
	public void print(PrintStream pw) {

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
	
	public static void printCSVHeading(PrintStream pw){
		pw.println("Date,JENumID,Instr,Exch,IsFee,XferIn,XferOut,BuySell,FilledQty,Price ");
		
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


	public Timestamp getTimestamp() {
		return Timestamp;
	}


	public void setTimestamp(Timestamp timestamp) {
		Timestamp = timestamp;
	}

}
