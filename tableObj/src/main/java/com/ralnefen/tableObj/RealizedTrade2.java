/*
 * Holds one realized-trade row for the RealizedTrade2 table: trade numbers, account, quantity,
 * dates, native and base cost basis, gains, fees, instrument ids and contract details. ColNames
 * and KeyColNames are per-instance arrays returned by getColNames and getKeyColNames. ID is the
 * single key and auto field, and setKeyValues fills it from a positional array. print and printCSV
 * format the row to line up with printHeading and printCSVHeading. RealizedTradeFactory2 supplies
 * new instances already flagged through setCreated(true).
 */
package com.ralnefen.tableObj;

import java.math.BigDecimal;

/**
 * Holds 2 tradelines (BuyTrade, SellTrade) once they are combined
 */
public class RealizedTrade2 extends DatabaseObject
{

	protected long ID;
	protected String Source;
	protected String BuyTradeNum;
	protected String SellTradeNum;
	protected int TradeAcctNumID;
	protected java.math.BigDecimal Quantity;
	protected java.sql.Timestamp DateEntered;
	protected java.sql.Timestamp DateRlzd;

	/**
	 * The five money fields start at BigDecimal.ZERO, so print can call toPlainString on them
	 * before any setter runs. Setting one of them to null makes print throw NullPointerException.
	 */
	protected java.math.BigDecimal NativeGain = BigDecimal.ZERO;
	protected java.math.BigDecimal BaseGain = BigDecimal.ZERO;
	protected java.math.BigDecimal BaseCostBasis = BigDecimal.ZERO;
	protected java.math.BigDecimal NativeCostBasis = BigDecimal.ZERO;
	protected java.math.BigDecimal BaseTotalFees = BigDecimal.ZERO;


	/**
	 * These stay null until set; neither print nor printCSV reads them.
	 */
	protected java.sql.Timestamp ContractDate= null;
	protected java.math.BigDecimal StrikePrice = null;
	protected String PutCall = null;

	protected int InstrTypeID;
	protected int InstrID;
	protected int Age;  //number of days between buy and sell
	protected int EntityID;

	public static final String tableName ="RealizedTrade2";

	/**
	 * An instance field rather than a static one, so each object holds its own array. It names all
	 * twenty columns, one for every field declared above.
	 */
	public final String[] ColNames = new String[] {"ID","Source","BuyTradeNum","SellTradeNum","TradeAcctNumID","Quantity","DateEntered",
									"DateRlzd","NativeCostBasis", "BaseCostBasis","NativeGain", "BaseGain","BaseTotalFees","InstrID","InstrTypeID","ContractDate","StrikePrice",
									"PutCall","Age", "EntityID"};

	public final String[] KeyColNames = new String[] {"ID"};

	private static final String[] autoFields = {"ID"};
	public String[] getAutoFields() { return autoFields; }



	public static void printHeading(java.io.PrintStream pw)
	{
		// Widths follow print: a 19-character date, two 35-wide trade numbers, a 6-wide account,
		// six 30-wide amounts, then 7 and 6 for the instrument ids.
		pw.println("Date Realized       BuyTrade                            SellTradeNum                        AcctID Quantity                       NativeCostBasis                BaseCostBasis                  Native Gain                    Base Gain                      Base Total Fees                InstrID TypeID");
		pw.println("------------------- ----------------------------------- ----------------------------------- ------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------- ------");
	}

	@Override
	public void print(java.io.PrintStream pw)
	{
		// Quantity has no default, so calling print before setQuantity throws
		// NullPointerException. toPlainString keeps amounts out of exponent form: a BigDecimal
		// 1.5E+3 prints as 1500, right-aligned in 30 characters. No line terminator is written.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$-35s %3$-35s %4$6d %5$30s %6$30s %7$30s %8$30s %9$30s %10$30s %11$7d %12$6d",
				DateRlzd,BuyTradeNum,SellTradeNum,TradeAcctNumID,Quantity.toPlainString(),NativeCostBasis.toPlainString(),BaseCostBasis.toPlainString(),
							NativeGain.toPlainString(),BaseGain.toPlainString(),
							BaseTotalFees.toPlainString(),InstrID,InstrTypeID);
	}


	public BigDecimal getBaseTotalFees()
	{
		return BaseTotalFees;
	}

	public void setBaseTotalFees(BigDecimal baseTotalFees)
	{
		BaseTotalFees = baseTotalFees;
	}
	
	public static void printCSVHeading(java.io.PrintStream pw)
	{
		// Four labels for the four values printCSV writes, ending with CR LF just as printCSV's
		// lines do.
		pw.printf("Date,BuyTrade,SellTradeNum,Quantity\r\n");
	}
	
	public BigDecimal getBaseCostBasis()
	{
		return BaseCostBasis;
	}

	public void setBaseCostBasis(BigDecimal baseCostBasis)
	{
		BaseCostBasis = baseCostBasis;
	}

	public BigDecimal getNativeCostBasis()
	{
		return NativeCostBasis;
	}

	public void setNativeCostBasis(BigDecimal nativeCostBasis)
	{
		NativeCostBasis = nativeCostBasis;
	}


	public int getInstrID()
	{
		return InstrID;
	}

	public void setInstrID(int ptinstr)
	{
		InstrID = ptinstr;
	}

	public int getInstrTypeID()
	{
		return InstrTypeID;
	}

	public void setInstrTypeID(int ptinstrType)
	{
		InstrTypeID = ptinstrType;
	}

	public int getAge()
	{
		return Age;
	}

	public void setAge(int age)
	{
		Age = age;
	}
	
	@Override
	public void printCSV(java.io.PrintStream pw)
	{
		// Unlike print, each CSV line ends with CR LF. A null Quantity throws
		// NullPointerException, while a null DateRlzd writes null in place of each date part.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$s\r\n",DateRlzd,BuyTradeNum,SellTradeNum,Quantity.toPlainString());
	}

	public int getEntityID()
	{
		return EntityID;
	}

	public void setEntityID(int entityID)
	{
		EntityID = entityID;
	}

	public BigDecimal getNativeGain()
	{
		return NativeGain;
	}

	public void setNativeGain(BigDecimal nativeGain)
	{
		NativeGain = nativeGain;
	}

	public BigDecimal getBaseGain()
	{
		return BaseGain;
	}

	public void setBaseGain(BigDecimal baseGain)
	{
		this.BaseGain = baseGain;
	}

	public long getID()
	{
		return ID;
	}

	public void setID(long iD)
	{
		ID = iD;
	}

	public String getSource()
	{
		return Source;
	}

	public void setSource(String source)
	{
		Source = source;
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

	public int getTradeAcctNumID()
	{
		return TradeAcctNumID;
	}

	public void setTradeAcctNumID(int tradeAcctNumID)
	{
		TradeAcctNumID = tradeAcctNumID;
	}

	public java.math.BigDecimal getQuantity()
	{
		return Quantity;
	}

	public void setQuantity(java.math.BigDecimal quantity)
	{
		Quantity = quantity;
	}

	public java.sql.Timestamp getDateRlzd()
	{
		return DateRlzd;
	}

	public void setDateRlzd(java.sql.Timestamp dateRlzd)
	{
		DateRlzd = dateRlzd;
	}

	public java.sql.Timestamp getDateEntered()
	{
		return DateEntered;
	}

	public void setDateEntered(java.sql.Timestamp dateEntered)
	{
		DateEntered = dateEntered;
	}

	public java.sql.Timestamp getContractDate()
	{
		return ContractDate;
	}

	public void setContractDate(java.sql.Timestamp contractDate)
	{
		ContractDate = contractDate;
	}

	public java.math.BigDecimal getStrikePrice()
	{
		return StrikePrice;
	}

	public void setStrikePrice(java.math.BigDecimal strikePrice)
	{
		StrikePrice = strikePrice;
	}

	public String getPutCall()
	{
		return PutCall;
	}

	public void setPutCall(String putCall)
	{
		PutCall = putCall;
	}


	/**
	 * Runs the inherited setNewKey before clearFlds.
	 */
	@Override
	public void setNewKey() { super.setNewKey(); clearFlds(); }

	@Override
	public String[] getColNames() {return ColNames;}

	@Override
	public String[] getKeyColNames()	{	return KeyColNames;	}

	@Override
	public void setKeyValues(Object... keys)
	{
		// Casts keys[0] to Long and unboxes it, so an Integer key throws ClassCastException and a
		// null key throws NullPointerException.
		ID = (Long)keys[0];

	}
}
