package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class StaticOpen extends DatabaseObject {

	protected long ID = 0;
	/**
	 * Old key columns that StaticOpenDefs numbers 1 and 2; not in the column names list.
	 */
	protected long RecKey1 = 0;
	protected long RecKey2 = 0;
	protected String 	Source 	= "";
	protected Timestamp ProcDate	= null;
	protected String 	TradeNum 	= "";
	/**
	 * Starts at 1, not 0, so a row built without an account gets account id 1.
	 */
	protected int 		TradeAcctNumID 	= 1;
	protected BigDecimal OpenQty;
	protected boolean IsComComputed = false;
	protected boolean IsUpdateAble = true;
	protected boolean IsLocked = false;
	protected BigDecimal BasePrice;
	protected BigDecimal BaseValue;
	protected BigDecimal NativeGain;
	protected BigDecimal BaseGain;
	protected BigDecimal ExchangeGainLoss;
	/**
	 * Inside this class, a bare Timestamp in an expression names this field and not the java.sql
	 * type. Only declarations still read it as the type.
	 */
	protected Timestamp Timestamp;
	protected BigDecimal ConversionRate;
	protected int EntityID;
	/**
	 * This is a boolean here, printed as True or False. ReportDataByCurrency keeps MarkingError as
	 * an int.
	 */
	protected boolean MarkingError;
	
	
	
	/**
	 * @return the markingError
	 */
	public boolean isMarkingError() {
		return MarkingError;
	}

	/**
	 * @param markingError
	 *            the markingError to set
	 */
	public void setMarkingError(boolean markingError) {
		MarkingError = markingError;
	}

	
	/**
	 * Each name is also a field of this class. The order differs from both the declarations and
	 * printHeading.
	 */
	public final String[] ColNames = { 
			"ID", "Source", "ProcDate", "TradeNum", "TradeAcctNumID", "OpenQty",
			"IsComComputed","IsUpdateAble","IsLocked","Timestamp","BasePrice","BaseValue","BaseGain","NativeGain","EntityID","ExchangeGainLoss","ConversionRate","MarkingError" 
	};

	@Override
	public String[] getColNames() { return ColNames; }

	public final String[] KeyColNames = { "ID" };

	@Override
	public String[] getKeyColNames() { return KeyColNames; }

	/**
	 * ID is listed as an auto field as well as the key, so its value is expected from the database
	 * rather than set by hand.
	 */
	private static final String autoFields[] = { "ID" };
	@Override
	public String[] getAutoFields() { return autoFields; }

	static public void printHeading(PrintStream pw)
	{
		pw.println("Date                Trade                                Acct Open Qty                       Base Price                     Base Value                     Base Gain                      Native Gain                    ExchangeGainLoss               Conversion Rate                Err");
		pw.println("------------------- ----------------------------------- ----- ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ -----");
	}	
	
	/**
	 * The five headings match the five values written by printCSV, in the same order.
	 */
	static public void printCSVHeading(PrintStream pw)
	{
		pw.println("Date,Trade,Acct,Open Qty,Base Price");
	}	
	
	/**
	 * A null amount prints as "null" instead of failing. Amounts use plain notation, with no
	 * exponent.
	 */
	public static String safe(BigDecimal d) {
		String ans = "null";
		if (d != null)
			ans = d.toPlainString();
		return(ans);
	}
	
	public void print(PrintStream pw) {
		String date = format(ProcDate);
		// Widths follow the dashes in printHeading. TradeNum is left-aligned in 35 columns and
		// amounts are right-aligned in 30.
		pw.printf("%1$-19s %2$-35s %3$5d %4$30s %5$30s %6$30s %7$30s %8$30s %9$30s %10$30s %11$-5s",
				  date, TradeNum, TradeAcctNumID,
				  safe(OpenQty), safe(BasePrice), safe(BaseValue), safe(BaseGain), 
				  safe(NativeGain), safe(ExchangeGainLoss), safe(ConversionRate),
				  (this.MarkingError ? "True" : "False"));
	}
	/**
	 * Writes the date as year-month-day hour:minute:second. OpenQty and BasePrice are not passed
	 * through safe(), so both must be set before calling. Each line ends in CR LF on every
	 * platform.
	 */
	public void printCSV(PrintStream pw)
	{
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$s,%5$s\r\n",ProcDate, TradeNum, TradeAcctNumID, OpenQty.toPlainString(), this.BasePrice.toPlainString());
}	


	/**
	 * @return the basePrice
	 */
	public BigDecimal getBasePrice() {
		return BasePrice;
	}

	/**
	 * @param basePrice the basePrice to set
	 */
	public void setBasePrice(BigDecimal basePrice) {
		BasePrice = basePrice;
	}

	/**
	 * @return the entityID
	 */
	public int getEntityID() {
		return EntityID;
	}

	/**
	 * @return the exchangeGainLoss
	 */
	public BigDecimal getExchangeGainLoss() {
		return ExchangeGainLoss;
	}

	/**
	 * @param exchangeError the exchangeGainLoss to set
	 */
	public void setExchangeGainLoss(BigDecimal exchangeError) {
		ExchangeGainLoss = exchangeError;
	}

	/**
	 * @param entityID the entityID to set
	 */
	public void setEntityID(int entityID) {
		EntityID = entityID;
	}

	/**
	 * Only delegates to the base class. Unlike TaxLotMaster it does not call clearFlds, so field
	 * values are kept.
	 */
	@Override
	public void setNewKey() {
		super.setNewKey();
	}

	/**
	 * @return the baseValue
	 */
	public BigDecimal getBaseValue() {
		return BaseValue;
	}

	/**
	 * @param baseValue the baseValue to set
	 */
	public void setBaseValue(BigDecimal baseValue) {
		BaseValue = baseValue;
	}

	/**
	 * @return the conversionRate
	 */
	public BigDecimal getConversionRate() {
		return ConversionRate;
	}

	/**
	 * @param conversionRate the conversionRate to set
	 */
	public void setConversionRate(BigDecimal conversionRate) {
		ConversionRate = conversionRate;
	}

	/**
	 * @return the baseGain
	 */
	public BigDecimal getBaseGain() {
		return BaseGain;
	}

	/**
	 * @param baseGain the baseGain to set
	 */
	public void setBaseGain(BigDecimal baseGain) {
		BaseGain = baseGain;
	}

	/**
	 * @return the nativeGain
	 */
	public BigDecimal getNativeGain() {
		return NativeGain;
	}

	/**
	 * @param nativeGain the nativeGain to set
	 */
	public void setNativeGain(BigDecimal nativeGain) {
		NativeGain = nativeGain;
	}

	@Override
	public void setKeyValues(Object... keys) {
		// The single key must be a Long, since a boxed Integer throws ClassCastException.
		ID = (Long)keys[0];
	}

	/**
	 * @return the id
	 */
	public long getID() {
		return ID;
	}

	/**
	 * @param id the id to set
	 */
	public void setID(long id) {
		ID = id;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return Source;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		Source = source;
	}

	/**
	 * @return the procDate
	 */
	public Timestamp getProcDate() {
		return ProcDate;
	}

	/**
	 * @param procDate the procDate to set
	 */
	public void setProcDate(Timestamp procDate) {
		ProcDate = procDate;
	}

	/**
	 * @return the tradeNum
	 */
	public String getTradeNum() {
		return TradeNum;
	}

	/**
	 * @param tradeNum the tradeNum to set
	 */
	public void setTradeNum(String tradeNum) {
		TradeNum = tradeNum;
	}

	/**
	 * @return the tradeAcctNumID
	 */
	public int getTradeAcctNumID() {
		return TradeAcctNumID;
	}

	/**
	 * @param tradeAcctNumID the tradeAcctNumID to set
	 */
	public void setTradeAcctNumID(int tradeAcctNumID) {
		TradeAcctNumID = tradeAcctNumID;
	}

	/**
	 * @return the openQty
	 */
	public BigDecimal getOpenQty() {
		return OpenQty;
	}

	/**
	 * @param openQty the openQty to set
	 */
	public void setOpenQty(BigDecimal openQty) {
		OpenQty = openQty;
	}

	/**
	 * @return the isComComputed
	 */
	public boolean isIsComComputed() {
		return IsComComputed;
	}

	/**
	 * @param isComComputed the isComComputed to set
	 */
	public void setIsComComputed(boolean isComComputed) {
		IsComComputed = isComComputed;
	}

	/**
	 * @return the isUpdateAble
	 */
	public boolean isIsUpdateAble() {
		return IsUpdateAble;
	}

	/**
	 * @param isUpdateAble the isUpdateAble to set
	 */
	public void setIsUpdateAble(boolean isUpdateAble) {
		IsUpdateAble = isUpdateAble;
	}

	/**
	 * @return the isLocked
	 */
	public boolean isIsLocked() {
		return IsLocked;
	}

	/**
	 * @param isLocked the isLocked to set
	 */
	public void setIsLocked(boolean isLocked) {
		IsLocked = isLocked;
	}

	public Timestamp getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		Timestamp = timestamp;
	}

	/**
	 * Insert of columns 1 to 10; setPrepareValues binds the placeholders in the same order.
	 */
	public static String getInsertStmt() {
		return "Insert Into StaticOpen (RecKey1, RecKey2, Source, ProcDate, TradeNum, "
			+ "TradeAcctNumID, OpenQty, IsComComputed, IsUpdateAble, IsLocked) "
			+ "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Fills columns 1 to 10 from the current row, found by column name.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		RecKey1 = rs.getLong("RecKey1");
		RecKey2 = rs.getLong("RecKey2");
		Source = rs.getString("Source");
		ProcDate = rs.getTimestamp("ProcDate");
		TradeNum = rs.getString("TradeNum");
		TradeAcctNumID = rs.getInt("TradeAcctNumID");
		OpenQty = rs.getBigDecimal("OpenQty");
		IsComComputed = rs.getBoolean("IsComComputed");
		IsUpdateAble = rs.getBoolean("IsUpdateAble");
		IsLocked = rs.getBoolean("IsLocked");
	}

	/**
	 * Binds columns 1 to 10 to the placeholders of getInsertStmt.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		ps.setLong(1, RecKey1);
		ps.setLong(2, RecKey2);
		ps.setString(3, Source);
		ps.setTimestamp(4, ProcDate);
		ps.setString(5, TradeNum);
		ps.setInt(6, TradeAcctNumID);
		ps.setBigDecimal(7, OpenQty);
		ps.setBoolean(8, IsComComputed);
		ps.setBoolean(9, IsUpdateAble);
		ps.setBoolean(10, IsLocked);
	}
}
