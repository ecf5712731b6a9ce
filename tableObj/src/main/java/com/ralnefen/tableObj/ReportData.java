/*
 * Holds one row of the ReportData table: beginning and ending balances by day, month and year for
 * one trade account at one report date, plus AccountValueFromStaticOpen and Variance. The row is
 * keyed by the pair TradeAcctNumID and ReportDate, which setKeyValues reads by position.
 * Everything else is plain getters and setters, with no printing or computation.
 */
package com.ralnefen.tableObj;

public class ReportData extends DatabaseObject {

	protected int EntityID;
	protected int TradeAcctNumID;
	protected java.sql.Timestamp ReportDate;
	protected java.math.BigDecimal DayBeginBalance;
	protected java.math.BigDecimal MonthBeginBalance;
	protected java.math.BigDecimal YearBeginBalance;
	protected java.math.BigDecimal DayEndBalance;
	protected java.math.BigDecimal MonthEndBalance;
	protected java.math.BigDecimal YearEndBalance;
	protected java.math.BigDecimal AccountValueFromStaticOpen;
	protected java.math.BigDecimal Variance; 
	public static final String tableName ="ReportData";

	/**
	 * Lists all eleven fields, key columns included, with EntityID first rather than the key
	 * columns.
	 */
	public final String[] ColNames = new String[] {"EntityID","TradeAcctNumID","ReportDate","DayBeginBalance",
			"MonthBeginBalance","YearBeginBalance","DayEndBalance","MonthEndBalance","YearEndBalance", "AccountValueFromStaticOpen","Variance"};

	/**
	 * Composite key; its order fixes the order in which setKeyValues expects its arguments.
	 */
	public final String[] KeyColNames = new String[] {"TradeAcctNumID","ReportDate"};

	@Override
	public String[] getColNames()
	{
		return ColNames;
	}

	@Override
	public String[] getKeyColNames()
	{
		return KeyColNames;
	}

	@Override
	public void setKeyValues(Object... keys)
	{
		// keys[0] must be an Integer and keys[1] a java.sql.Timestamp. A Long in the first slot
		// throws ClassCastException, and a null there throws NullPointerException on unboxing,
		// while a null second key is simply stored.
		TradeAcctNumID = (Integer)keys[0];
		ReportDate = (java.sql.Timestamp)keys[1];
	}

	public int getEntityID()
	{
		return EntityID;
	}

	public void setEntityID(int entityID)
	{
		EntityID = entityID;
	}

	public int getTradeAcctNumID()
	{
		return TradeAcctNumID;
	}


	public java.math.BigDecimal getAccountValueFromStaticOpen()
	{
		return AccountValueFromStaticOpen;
	}


	public void setAccountValueFromStaticOpen(
					java.math.BigDecimal accountValueFromStaticOpen)
	{
		AccountValueFromStaticOpen = accountValueFromStaticOpen;
	}


	public java.math.BigDecimal getVariance()
	{
		return Variance;
	}


	public void setVariance(java.math.BigDecimal variance)
	{
		Variance = variance;
	}


	public void setTradeAcctNumID(int tradeAcctNumID)
	{
		TradeAcctNumID = tradeAcctNumID;
	}

	public java.sql.Timestamp getReportDate()
	{
		return ReportDate;
	}

	public void setReportDate(java.sql.Timestamp reportDate)
	{
		ReportDate = reportDate;
	}

	public java.math.BigDecimal getDayBeginBalance()
	{
		return DayBeginBalance;
	}

	public void setDayBeginBalance(java.math.BigDecimal dayBeginBalance)
	{
		DayBeginBalance = dayBeginBalance;
	}

	public java.math.BigDecimal getMonthBeginBalance()
	{
		return MonthBeginBalance;
	}

	public void setMonthBeginBalance(java.math.BigDecimal monthBeginBalance)
	{
		MonthBeginBalance = monthBeginBalance;
	}

	public java.math.BigDecimal getYearBeginBalance()
	{
		return YearBeginBalance;
	}

	public void setYearBeginBalance(java.math.BigDecimal yearBeginBalance)
	{
		YearBeginBalance = yearBeginBalance;
	}

	public java.math.BigDecimal getDayEndBalance()
	{
		return DayEndBalance;
	}

	public void setDayEndBalance(java.math.BigDecimal dayEndBalance)
	{
		DayEndBalance = dayEndBalance;
	}

	public java.math.BigDecimal getMonthEndBalance()
	{
		return MonthEndBalance;
	}

	public void setMonthEndBalance(java.math.BigDecimal monthEndBalance)
	{
		MonthEndBalance = monthEndBalance;
	}

	public java.math.BigDecimal getYearEndBalance()
	{
		return YearEndBalance;
	}

	public void setYearEndBalance(java.math.BigDecimal yearEndBalance)
	{
		YearEndBalance = yearEndBalance;
	}
}
