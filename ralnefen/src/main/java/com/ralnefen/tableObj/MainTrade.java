package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Row object for the MainTrade table, with each field named after its column. New objects start
 * with IsUpdateAble and IsTraderTrade true and every other flag false. Numeric IDs start at 0 and
 * object fields start at null.
 */
public class MainTrade extends DatabaseObject {
	/**
	 * This is the only key column, and it is listed in autoFields, so setters are not meant to
	 * fill it on a new row.
	 */
	protected long ID;
	// @access public ID
	protected String Source;
	// @access public Source
	protected String TradeType;
	// @access public TradeType
	protected String TradeNum;
	// @access public TradeNum: JENumID
	protected int InstrTypeCodeID;
	// @access public InstrTypeCodeID
	protected int InstrumentID;
	// @access public InstrumentID
	protected int ExchCodeID;
	// @access public ExchCodeID
	protected Timestamp TradeDate;
	// @access public TradeDate
	protected Timestamp EntryDate;
	// @access public EntryDate
	protected Timestamp EffectDate;
	// @access public EffectDate
	protected Timestamp ContractDate;
	// @access public ContractDate: (contract Month)
	protected String BuySell;
	// @access public BuySell
	protected BigDecimal TargetQty;
	// @access public TargetQty
	protected BigDecimal PlacedQty;
	// @access public PlacedQty
	protected BigDecimal FilledQty;
	// @access public FilledQty
	protected java.sql.Date SettleDate;
	// @access public SettleDate
	protected BigDecimal StrikePrice;
	// @access public StrikePrice
	protected String PutCall;
	// @access public PutCall
	protected String OrderType;
	// @access public OrderType
	protected BigDecimal TargetPrice;
	// @access public TargetPrice
	protected BigDecimal DecimalPrice;
	// @access public DecimalPrice
	protected String DisplayPrice;
	// @access public DisplayPrice
	protected int FirmCodeID;
	// @access public FirmCodeID
	protected int TraderIdentID;
	// @access public TraderIdentID
	protected int StrategyNameID;
	// @access public StrategyNameID
	protected int SpcShortNameID;
	// @access public SpcShortNameID
	protected int SpcComCodeID;
	// @access public SpcComCodeID
	protected boolean IsSpread;
	// @access public IsSpread
	protected int EnteredByID;
	// @access public EnteredByID
	protected String TicketNum;
	// @access public TicketNum
	protected int AllocSchemeID;
	// @access public AllocSchemeID
	protected int OrgAllocSchemeID;
	// @access public OrgAllocSchemeID
	protected Date Expiration;
	// @access public Expiration
	protected Date FirstNotice;
	// @access public FirstNotice
	protected Date LastTradeDate;
	// @access public LastTradeDate
	protected boolean IsBL; // buy Long
	// @access public IsBL
	protected BigDecimal BuyLongQty;
	// @access public BuyLongQty
	protected boolean IsSL; // sell Long
	// @access public IsSL
	protected BigDecimal SellLongQty;
	// @access public SellLongQty
	protected boolean IsCS; // close short
	// @access public IsCS
	protected BigDecimal ClosedShortQty;
	// @access public ClosedShortQty
	protected boolean IsSS = false; // sell short
	// @access public IsSS
	protected BigDecimal SellShortQty;
	// @access public SellShortQty
	protected String Comment;
	// @access public Comment
	protected boolean IsUpdateAble = true;
	// @access public IsUpdateAble
	protected boolean IsLocked = false;
	// @access public IsLocked
	protected boolean IsRecHidden = false;
	// @access public IsRecHidden
	protected java.sql.Timestamp Timestamp;
	// @access public Timestamp
	protected int ImportID;
	// @access public ImportID
	protected boolean IsFee = false;
	// @access public IsFee
	protected boolean IsTransferIn = false;
	// @access public IsTransferIn
	protected boolean IsTransferOut = false;
	// @access public IsTransferOut
	protected boolean IsTemp = false;
	// @access public IsTemp
	protected int EntityID;
	// @access public EntityID
	protected int LockedTradeAcctNumID;
	// @access public LockedTradeAcctNumID
	protected boolean IsMissingBasis = false;
	// @access public IsMissingBasis
	protected boolean IsTraderTrade = true;
	// @access public IsTraderTrade
	protected boolean IsSwap = false;
	protected boolean ShouldRollup = false;

	protected String DisplayInstrument;
	/**
	 * When this is null, print shows an empty Ticket column instead of the text null.
	 */
	protected String Ticket;

	/**
	 * Null means no rate was set, and print then writes the text null in the rate column.
	 */
	protected BigDecimal ConversionRate;

	/**
	 * These are instance fields, so every MainTrade holds its own references; only autoFields is
	 * static.
	 */
	public final String tableName = "MainTrade";
	/**
	 * Order here is not the field declaration order, since ContractDate comes after SettleDate. It
	 * also does not follow MainTradeDefs numbering, so a position in this array means nothing
	 * outside it.
	 */
	public final String[] ColNames = { "ID", "Source", "TradeType", "TradeNum", "InstrTypeCodeID", "InstrumentID",
			"ExchCodeID", "TradeDate", "EntryDate", "EffectDate", "BuySell", "TargetQty", "PlacedQty", "FilledQty",
			"SettleDate", "ContractDate", "StrikePrice", "PutCall", "OrderType", "TargetPrice", "DecimalPrice",
			"DisplayPrice", "FirmCodeID", "TraderIdentID", "StrategyNameID", "SpcShortNameID", "SpcComCodeID",
			"IsSpread", "EnteredByID", "TicketNum", "AllocSchemeID", "OrgAllocSchemeID", "Expiration", "FirstNotice",
			"LastTradeDate", "IsBL", "BuyLongQty", "IsSL", "SellLongQty", "IsCS", "ClosedShortQty", "IsSS",
			"SellShortQty", "Comment", "IsUpdateAble", "IsLocked", "IsRecHidden", "Timestamp", "ImportID", "IsFee",
			"IsTransferIn", "IsTransferOut", "IsTemp", "EntityID", "LockedTradeAcctNumID", "IsMissingBasis",
			"IsTraderTrade", "IsSwap", "DisplayInstrument", "ShouldRollup", "Ticket", "ConversionRate" };
	/**
	 * Single-column key, so setKeyValues reads exactly one value to match it.
	 */
	public final String[] KeyColNames = { "ID" };

	/**
	 * The autoFields variable defines fields that are autogenerated and should not
	 * be set by users. Defined in the generated code so it doesnt have to rely on a
	 * table meta data lookup
	 */
	private final static String autoFields[] = { "ID" };

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the auto
	 * fields for every instance.
	 */
	public String[] getAutoFields() {
		return autoFields;
	}

	/**
	 * The dash row sets the widths that print pads to: 19 and 19 for the dates, 35 for TradeNum,
	 * and 6 each for entity, instrument and exchange. Flags get 1 or 2 each, quantity and price
	 * get 30 each, lock account and ticket get 6 each, and rate gets 30. Changing a format width
	 * needs the matching dash run changed too.
	 */
	public static void printHeading(java.io.PrintStream pw) {
		pw.println(
				"F = Fee, M = Missing Basis, T = temporary, XI = transfer in, XO = transfer out, TT = trader trade (not system generated)\n");
		pw.println(
				"Trade Date          Entry Date          JENumID                             Entity Instr  Exch   F M T XI XO BS TT SW R FilledQty                      Price                          LockAc Ticket Conversion Rate");
		pw.println(
				"------------------- ------------------- ----------------------------------- ------ ------ ------ - - - -- -- -- -- -- - ------------------------------ ------------------------------ ------ ------ ------------------------------");
	}

	/**
	 * Writes one row under printHeading with no line terminator, so the caller must end the line.
	 * Null BigDecimals print as null and a null Ticket prints as blank. toPlainString keeps
	 * numbers out of exponent form, so 1E+3 prints as 1000. A value longer than its width widens
	 * the row rather than being cut.
	 */
	public void print(java.io.PrintStream pw) {
		pw.printf(format(TradeDate));
		pw.printf(" ");
		pw.printf(format(EntryDate));
		pw.printf(" %1$-35s %2$6d %3$6d %4$6d %5$1s %6$1s %7$1s %8$-2s %9$-2s %10$-2s %11$-2s %12$-2s %13$-1s %14$30s %15$30s %16$6d %17$-6s %18$30s",
				TradeNum, EntityID, InstrumentID, ExchCodeID, // trade number, entity, instrument, exch code
				IsFee ? "F" : "-", IsMissingBasis ? "M" : "-", IsTemp ? "T" : "-", // fee, missing basis,
																										// temporary
				IsTransferIn ? "Xi" : "--", IsTransferOut ? "Xo" : "--", // transfer in, transfer out
				BuySell, IsTraderTrade ? "Tt" : "--", IsSwap ? "Sw" : "--", ShouldRollup ? "R" : "-",

				(FilledQty != null ? FilledQty.toPlainString() : "null"), // filledqty
				(DecimalPrice != null ? DecimalPrice.toPlainString() : "null"), // price
				LockedTradeAcctNumID, // locked trade account
				Ticket == null ? "" : Ticket, // id the broker (feed) provided
				(ConversionRate != null ? ConversionRate.toPlainString() : "null") // conv rate
		);

	}

	public static void printCSVHeading(java.io.PrintStream pw) {
		pw.println("Date,EntryDate,JENumID,Instr,Exch,IsFee,XferIn,XferOut,BuySell,FilledQty,Price ");
	}

	/**
	 * Both timestamps go out as year-month-day hour:minute:second. Text values are written
	 * unquoted, so a comma inside TradeNum or BuySell becomes an extra column. Numbers use
	 * toString, which can give exponent form such as 1E+3 where print would show 1000. Each row
	 * ends with CR LF, not the platform line separator.
	 */
	public void printCSV(java.io.PrintStream pw) {

		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$tY-%2$tm-%2$td %2$tH:%2$tM:%2$tS,%3$s,%4$d,%5$d,%6$s,%7$s,%8$s,%9$s,%10$s,%11$s\r\n",
				TradeDate, EntryDate, TradeNum, // trade date, entry date, trade number
				InstrumentID, ExchCodeID, // instrument, exch code
				IsFee ? "T" : "F", IsTransferIn ? "T" : "F", IsTransferOut ? "T" : "F", // fee, transfer in,
																												// transfer out
				BuySell, (FilledQty != null ? FilledQty.toString() : "null"), // filledqty
				(DecimalPrice != null ? DecimalPrice.toString() : "null") // price
		);

	}

	public void setNewKey() {
		super.setNewKey();
		clearFlds();
	}

	/**
	 * get conversion rate applied to this trade
	 *
	 * @return conversion rate
	 * @access public
	 */
	public BigDecimal getConversionRate() {
		return this.ConversionRate;
	}

	/**
	 * set conversion rate applied to this trade
	 *
	 * @param v ConversionRate
	 * @access public SetFunction
	 */
	public void setConversionRate(BigDecimal v) {
		this.ConversionRate = v;
	}

	/**
	 * display instrument name associated with trade
	 * 
	 * @return DisplayInstrument
	 */
	public String getDisplayInstrument() {
		return this.DisplayInstrument;
	}

	/**
	 * get broker ticket number associated with trade
	 * 
	 * @return broker ticket number
	 */
	public String getTicket() {
		return this.Ticket;
	}

	/**
	 * set broker ticket number as provided by broker
	 * 
	 * @param v value to set
	 */
	public void setTicket(String v) {
		this.Ticket = v;
	}

	/**
	 * set instrument display name
	 * 
	 * @param v instrument display name
	 */
	public void setDisplayInstrument(String v) {
		this.DisplayInstrument = v;
	}

	/**
	 * true if this trade should be rolled up
	 * 
	 * @return ShouldRollup
	 */
	public boolean isShouldRollup() {
		return this.ShouldRollup;
	}

	/**
	 * set should rollup flag
	 * 
	 * @param v flag to set
	 */
	public void setShouldRollup(boolean v) {
		this.ShouldRollup = v;
	}

	/**
	 * get list of field names in the record returns ColNames
	 *
	 * @return string containing field names
	 * @access public
	 */
	public String[] getColNames() {
		return ColNames;
	}

	/**
	 * get list of field names that are part of the key, used when searching on
	 * keys. When records contain multiple field keys it returns back the names of
	 * those fields.
	 *
	 * @return string of array of key field names
	 * @access public
	 */
	public String[] getKeyColNames() {
		return KeyColNames;
	}

	/**
	 * true is trade was made by trader/input, false if automatically generated
	 * 
	 * @return IsTraderTrade
	 */
	public boolean isIsTraderTrade() {
		// Reads the same field as isTraderTrade; both getter names exist, so any change in
		// behaviour has to be made in both.
		return this.IsTraderTrade;
	}

	/**
	 * set if this is a trader trade or an automatically generated trade
	 * 
	 * @param v
	 */
	public void setIsTraderTrade(boolean v) {
		// Writes the same field as setTraderTrade.
		this.IsTraderTrade = v;
	}

	/**
	 * true if trade is a swap
	 * 
	 * @return IsSwap
	 */
	public boolean isIsSwap() {
		return this.IsSwap;
	}

	/**
	 * set if this trade should be viewed as a swap
	 * 
	 * @param v
	 */
	public void setIsSwap(boolean v) {
		this.IsSwap = v;
	}

	/**
	 * sets key values, has to match name order in keys array
	 *
	 * @param objs Parameter object with values to set in object. Values by position
	 *             in array match to key fields in table
	 * @access public
	 */
	public void setKeyValues(Object... objs) {
		// objs[0] must be a boxed Long. An Integer throws ClassCastException, null throws
		// NullPointerException on unboxing, and an empty array throws
		// ArrayIndexOutOfBoundsException. Any further elements are ignored.
		this.ID = (Long) objs[0];
	}

	/**
	 * true if trade was made by trader, false if automatically generated
	 * 
	 * @return IsTraderTrade
	 */
	public boolean isTraderTrade() {
		return this.IsTraderTrade;
	}

	/**
	 * set if this trade was made by trader, or auto generated
	 * 
	 * @param v
	 */
	public void setTraderTrade(boolean v) {
		this.IsTraderTrade = v;
	}

	/**
	 * true if trade is from a transfer in
	 * 
	 * @return IsTransferIn
	 */
	public boolean isIsTransferIn() {
		return this.IsTransferIn;
	}

	/**
	 * set flag to say this is a transfer in trade
	 * 
	 * @param v
	 */
	public void setIsTransferIn(boolean v) {
		this.IsTransferIn = v;
	}

	/**
	 * true if trade is from a transfer out
	 * 
	 * @return IsTransferOut
	 */
	public boolean isIsTransferOut() {
		return this.IsTransferOut;
	}

	/**
	 * true if trade is missing its basis
	 * 
	 * @return IsMissingBasis
	 */
	public boolean isIsMissingBasis() {
		return this.IsMissingBasis;
	}

	/**
	 * set if this trade is missing its basis
	 * 
	 * @param v IsMissingBasis
	 */
	public void setIsMissingBasis(boolean v) {
		this.IsMissingBasis = v;
	}

	/**
	 * set flag to say this is a transfer out trade
	 * 
	 * @param v
	 */
	public void setIsTransferOut(boolean v) {
		this.IsTransferOut = v;
	}

	/**
	 * true if trade is a temporary trade
	 * 
	 * @return IsTemp
	 */
	public boolean isIsTemp() {
		return this.IsTemp;
	}

	/**
	 * set flag to say this is a temporary trade record
	 * 
	 * @param v
	 */
	public void setIsTemp(boolean v) {
		this.IsTemp = v;
	}

	/**
	 * returns entity id of the trade
	 * 
	 * @return EntityID
	 */
	public int getEntityID() {
		return this.EntityID;
	}

	/**
	 * set entity id of the trade
	 * 
	 * @param v entity id
	 */
	public void setEntityID(int v) {
		this.EntityID = v;
	}

	/**
	 * trade has been locked to a particular entity (trade account id)
	 * 
	 * @return LockedTradeAcctNumID
	 */
	public int getLockedTradeAcctNumID() {
		return this.LockedTradeAcctNumID;
	}

	public void setLockedTradeAcctNumID(int LockedTradeAcctNumID) {
		this.LockedTradeAcctNumID = LockedTradeAcctNumID;
	}

	/**
	 * get importID(Trade file ID) associated with trade
	 * 
	 * @return ImportID
	 */
	public int getImportID() {
		return this.ImportID;
	}

	/**
	 * true if trade is a fee associated with a trade
	 * 
	 * @return IsFee flag true if trade is fee
	 */
	public boolean isIsFee() {
		return this.IsFee;
	}

	/**
	 * sets the trade fee flag
	 * 
	 * @param v flag
	 */
	public void setIsFee(boolean v) {
		this.IsFee = v;
	}

	/**
	 * sets importID(trade file ID) associated with trade
	 * 
	 * @param ImportID
	 */
	public void setImportID(int ImportID) {
		this.ImportID = ImportID;
	}

	/**
	 * Returns 0 until the row is loaded or the ID is set, since the field is a primitive long.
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

	public void setTradeType(String TradeType) {
		this.TradeType = TradeType;
	}

	public String getTradeNum() {
		return TradeNum;
	}

	public void setTradeNum(String TradeNum) {
		this.TradeNum = TradeNum;
	}

	public int getInstrTypeCodeID() {
		return InstrTypeCodeID;
	}

	public void setInstrTypeCodeID(int InstrTypeCodeID) {
		this.InstrTypeCodeID = InstrTypeCodeID;
	}

	public int getInstrumentID() {
		return InstrumentID;
	}

	public void setInstrumentID(int InstrumentID) {
		this.InstrumentID = InstrumentID;
	}

	public int getExchCodeID() {
		return ExchCodeID;
	}

	public void setExchCodeID(int ExchCodeID) {
		this.ExchCodeID = ExchCodeID;
	}

	public java.sql.Timestamp getTradeDate() {
		return TradeDate;
	}

	public void setTradeDate(java.sql.Timestamp TradeDate) {
		this.TradeDate = TradeDate;
	}

	public java.sql.Timestamp getEntryDate() {
		return EntryDate;
	}

	public void setEntryDate(java.sql.Timestamp EntryDate) {
		this.EntryDate = EntryDate;
	}

	/**
	 * The return type is java.util.Date although the field and setter use Timestamp, so callers
	 * must cast back to reach nanoseconds.
	 */
	public java.util.Date getEffectDate() {
		return EffectDate;
	}

	public void setEffectDate(java.sql.Timestamp EffectDate) {
		this.EffectDate = EffectDate;
	}

	public String getBuySell() {
		return BuySell;
	}

	public void setBuySell(String BuySell) {
		this.BuySell = BuySell;
	}

	public BigDecimal getTargetQty() {
		return TargetQty;
	}

	public void setTargetQty(BigDecimal TargetQty) {
		this.TargetQty = TargetQty;
	}

	public BigDecimal getPlacedQty() {
		return PlacedQty;
	}

	public void setPlacedQty(BigDecimal PlacedQty) {
		this.PlacedQty = PlacedQty;
	}

	public BigDecimal getFilledQty() {
		return FilledQty;
	}

	public void setFilledQty(BigDecimal FilledQty) {
		this.FilledQty = FilledQty;
	}

	/**
	 * Returns the stored java.sql.Date typed as java.util.Date, while the setter accepts only
	 * java.sql.Date.
	 */
	public java.util.Date getSettleDate() {
		return SettleDate;
	}

	public void setSettleDate(java.sql.Date SettleDate) {
		this.SettleDate = SettleDate;
	}

	public java.sql.Timestamp getContractDate() {
		return ContractDate;
	}

	public void setContractDate(java.sql.Timestamp ContractDate) {
		this.ContractDate = ContractDate;
	}

	public BigDecimal getStrikePrice() {
		return StrikePrice;
	}

	public void setStrikePrice(BigDecimal StrikePrice) {
		this.StrikePrice = StrikePrice;
	}

	public String getPutCall() {
		return PutCall;
	}

	public void setPutCall(String PutCall) {
		this.PutCall = PutCall;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String OrderType) {
		this.OrderType = OrderType;
	}

	public BigDecimal getTargetPrice() {
		return TargetPrice;
	}

	public void setTargetPrice(BigDecimal TargetPrice) {
		this.TargetPrice = TargetPrice;
	}

	public BigDecimal getDecimalPrice() {
		return DecimalPrice;
	}

	public void setDecimalPrice(BigDecimal DecimalPrice) {
		this.DecimalPrice = DecimalPrice;
	}

	public String getDisplayPrice() {
		return DisplayPrice;
	}

	public void setDisplayPrice(String DisplayPrice) {
		this.DisplayPrice = DisplayPrice;
	}

	public int getFirmCodeID() {
		return FirmCodeID;
	}

	public void setFirmCodeID(int FirmCodeID) {
		this.FirmCodeID = FirmCodeID;
	}

	public int getTraderIdentID() {
		return TraderIdentID;
	}

	public void setTraderIdentID(int TraderIdentID) {
		this.TraderIdentID = TraderIdentID;
	}

	public int getStrategyNameID() {
		return StrategyNameID;
	}

	public void setStrategyNameID(int StrategyNameID) {
		this.StrategyNameID = StrategyNameID;
	}

	public int getSpcShortNameID() {
		return SpcShortNameID;
	}

	public void setSpcShortNameID(int SpcShortNameID) {
		this.SpcShortNameID = SpcShortNameID;
	}

	public int getSpcComCodeID() {
		return SpcComCodeID;
	}

	public void setSpcComCodeID(int SpcComCodeID) {
		this.SpcComCodeID = SpcComCodeID;
	}

	public boolean isIsSpread() {
		return IsSpread;
	}

	public void setIsSpread(boolean IsSpread) {
		this.IsSpread = IsSpread;
	}

	public int getEnteredByID() {
		return EnteredByID;
	}

	public void setEnteredByID(int EnteredByID) {
		this.EnteredByID = EnteredByID;
	}

	public String getTicketNum() {
		return TicketNum;
	}

	public void setTicketNum(String TicketNum) {
		this.TicketNum = TicketNum;
	}

	public int getAllocSchemeID() {
		return AllocSchemeID;
	}

	public void setAllocSchemeID(int AllocSchemeID) {
		this.AllocSchemeID = AllocSchemeID;
	}

	public int getOrgAllocSchemeID() {
		return OrgAllocSchemeID;
	}

	public void setOrgAllocSchemeID(int OrgAllocSchemeID) {
		this.OrgAllocSchemeID = OrgAllocSchemeID;
	}

	/**
	 * Same widened return type as getSettleDate; getFirstNotice and getLastTradeDate follow the
	 * same pattern.
	 */
	public java.util.Date getExpiration() {
		return Expiration;
	}

	public void setExpiration(java.sql.Date Expiration) {
		this.Expiration = Expiration;
	}

	public java.util.Date getFirstNotice() {
		return FirstNotice;
	}

	public void setFirstNotice(java.sql.Date FirstNotice) {
		this.FirstNotice = FirstNotice;
	}

	public java.util.Date getLastTradeDate() {
		return LastTradeDate;
	}

	public void setLastTradeDate(java.sql.Date LastTradeDate) {
		this.LastTradeDate = LastTradeDate;
	}

	public boolean isIsBL() {
		return IsBL;
	}

	public void setIsBL(boolean IsBL) {
		this.IsBL = IsBL;
	}

	public BigDecimal getBuyLongQty() {
		return BuyLongQty;
	}

	public void setBuyLongQty(BigDecimal BuyLongQty) {
		this.BuyLongQty = BuyLongQty;
	}

	public boolean isIsSL() {
		return IsSL;
	}

	public void setIsSL(boolean IsSL) {
		this.IsSL = IsSL;
	}

	public BigDecimal getSellLongQty() {
		return SellLongQty;
	}

	public void setSellLongQty(BigDecimal SellLongQty) {
		this.SellLongQty = SellLongQty;
	}

	public boolean isIsCS() {
		return IsCS;
	}

	public void setIsCS(boolean IsCS) {
		this.IsCS = IsCS;
	}

	public BigDecimal getClosedShortQty() {
		return ClosedShortQty;
	}

	public void setClosedShortQty(BigDecimal ClosedShortQty) {
		this.ClosedShortQty = ClosedShortQty;
	}

	public boolean isIsSS() {
		return IsSS;
	}

	public void setIsSS(boolean IsSS) {
		this.IsSS = IsSS;
	}

	public BigDecimal getSellShortQty() {
		return SellShortQty;
	}

	public void setSellShortQty(BigDecimal SellShortQty) {
		this.SellShortQty = SellShortQty;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String Comment) {
		this.Comment = Comment;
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

	public java.sql.Timestamp getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(java.sql.Timestamp Timestamp) {
		this.Timestamp = Timestamp;
	}

}
