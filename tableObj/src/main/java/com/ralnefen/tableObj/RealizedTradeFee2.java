/*
 * Holds one fee row tied to a buy and sell trade number pair: the Fee string, currency id, base
 * and native amounts, realization date, account and entity. ColNames, KeyColNames and autoFields
 * each name ID, and setKeyValues fills it from a positional array. print and printCSV render the
 * row to line up with printHeading and printCSVHeading.
 */
package com.ralnefen.tableObj;

public class RealizedTradeFee2 extends DatabaseObject
{

	protected long ID = 0;
	/**
	 * The trade numbers default to empty strings, while Fee, BaseAmount and NativeAmount start out
	 * null.
	 */
	protected String BuyTradeNum ="";
	protected String SellTradeNum="";
	protected String Fee;
	protected int CurrencyID;
	protected java.math.BigDecimal BaseAmount;
	protected java.math.BigDecimal NativeAmount;
	protected java.sql.Timestamp DateRlzd;
	protected int TradeAcctNumID;
	protected int EntityID;
	
	public RealizedTradeFee2()
	{
		super();
	}

	public final String[] ColNames = new String[] { "ID","BuyTradeNum","SellTradeNum","TradeAcctNumID","DateRlzd","Fee","CurrencyID","BaseAmount","NativeAmount", "EntityID"};
	public final String[] KeyColNames = new String[] {"ID"};
	private static final String[] autoFields = {"ID"};
	public String[] getAutoFields() { return autoFields; }

	public static void printHeading(java.io.PrintStream pw)
	{
		pw.println("BuyTradeNum                         SellTradeNum                        Fee                  CurID  Native Amount                  Base Amount ");
		pw.println("----------------------------------- ----------------------------------- -------------------- ------ ------------------------------ ----------------------------");
	}
	
	
	public static void printCSVHeading(java.io.PrintStream pw)
	{
		pw.printf("Realized,TradeNum,Fee,CurID,Native Amount,Base Amount\r\n");
	}

	public void printCSV(java.io.PrintStream pw)
	{
		// Both amounts must be set first, because toPlainString on a null amount throws
		// NullPointerException. The native amount is written before the base amount, matching the
		// heading, and each line ends with CR LF.
		String b = this.BaseAmount.toPlainString();
		String n = this.NativeAmount.toPlainString();	
		pw.printf("%1$s,%2$s,%3$s,%4$d,%5$s,%6$s\r\n",BuyTradeNum,SellTradeNum,Fee,CurrencyID,n,b);
	}

	
	@Override
	public void print(java.io.PrintStream pw)
	{
		String b = this.BaseAmount.toPlainString();
		String n = this.NativeAmount.toPlainString();	
		// Same value order as printCSV, padded to the widths in printHeading (35, 35, 20, 6, 30
		// and 30). No line terminator is written.
		pw.printf("%1$-35s %2$-35s %3$-20s %4$6d %5$30s %6$30s",BuyTradeNum,SellTradeNum,Fee,CurrencyID,n,b);
	}
	public int getTradeAcctNumID()
	{
		return TradeAcctNumID;
	}

	public void setTradeAcctNumID(int tradeAcctNumID)
	{
		TradeAcctNumID = tradeAcctNumID;
	}

	public java.sql.Timestamp getDateRlzd()
	{
		return DateRlzd;
	}

	public void setDateRlzd(java.sql.Timestamp dateRlzd)
	{
		DateRlzd = dateRlzd;
	}

	public int getEntityID()
	{
		return EntityID;
	}

	public void setEntityID(int entityID)
	{
		EntityID = entityID;
	}

	public long getID()
	{
		return ID;
	}

	public void setID(long iD)
	{
		ID = iD;
	}

	public String getBuyTradeNum()
	{
		return BuyTradeNum;
	}

	public void setBuyTradeNum(String buyTradeNum)
	{
		BuyTradeNum = buyTradeNum;
	}

	public String getSellTradeNum()
	{
		return SellTradeNum;
	}

	public void setSellTradeNum(String sellTradeNum)
	{
		SellTradeNum = sellTradeNum;
	}

	public String getFee()
	{
		return Fee;
	}

	public void setFee(String tradeFee)
	{
		Fee = tradeFee;
	}

	public int getCurrencyID()
	{
		return CurrencyID;
	}

	public void setCurrencyID(int currencyID)
	{
		CurrencyID = currencyID;
	}

	public java.math.BigDecimal getBaseAmount()
	{
		return BaseAmount;
	}

	public void setBaseAmount(java.math.BigDecimal baseAmount)
	{
		BaseAmount = baseAmount;
	}

	public java.math.BigDecimal getNativeAmount()
	{
		return NativeAmount;
	}

	public void setNativeAmount(java.math.BigDecimal nativeAmount)
	{
		NativeAmount = nativeAmount;
	}

	/**
	 * Only the inherited key step runs here; unlike RealizedTrade2, clearFlds is not called.
	 */
	@Override
	public void setNewKey() { super.setNewKey(); }

	public String[] getColNames() {	return ColNames;	}

	@Override
	public String[] getKeyColNames()	{	return KeyColNames;	}

	@Override
	public void setKeyValues(Object... keys)
	{
		// keys[0] must be a Long; any other type throws ClassCastException, and a null key throws
		// NullPointerException on unboxing.
		ID = (Long)keys[0];
	}


}
