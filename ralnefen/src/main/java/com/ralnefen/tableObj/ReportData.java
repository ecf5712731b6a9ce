package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Row object for the ReportData table. ColNames lists the columns in the order the getters follow.
 * KeyColNames picks TradeAcctNumID and ReportDate as the key, so EntityID and the six balances are
 * not part of it.
 */
public class ReportData extends DatabaseObject {

	protected int EntityID;
	protected int TradeAcctNumID;
	protected Timestamp ReportDate;
	protected BigDecimal DayBeginBalance;
	protected BigDecimal MonthBeginBalance;
	protected BigDecimal YearBeginBalance;
	protected BigDecimal DayEndBalance;
	protected BigDecimal MonthEndBalance;
	protected BigDecimal YearEndBalance;
	
	 public static final String tableName = "ReportData" ;
	
	public final String[] ColNames = { 
										"EntityID", 
										"TradeAcctNumID", 
										"ReportDate", 
										"DayBeginBalance", 
										"MonthBeginBalance", 
										"YearBeginBalance", 
										"DayEndBalance", 
										"MonthEndBalance", 
										"YearEndBalance" };
	
	/**
	 * The order here sets the argument order setKeyValues expects. Reordering one without the
	 * other swaps the casts.
	 */
	public final String[] KeyColNames = {
										"TradeAcctNumID", 
										"ReportDate" };
	// must have a parameterless ctor
	public ReportData() {

	}

	public String[] getColNames() { return ColNames; }
	public String[] getKeyColNames() { return KeyColNames; }
	/**
	 * Expects exactly an Integer then a Timestamp. Fewer than two keys throws
	 * ArrayIndexOutOfBoundsException. A value of another type throws ClassCastException. A null
	 * first key throws NullPointerException when it is unboxed to int. Extra keys are ignored.
	 */
	public void setKeyValues(Object ... keys) 
	{
		TradeAcctNumID = (Integer)keys[0];
		ReportDate = (Timestamp)keys[1];
	}

	/**
	 * @return Returns the entityID.
	 */
	public int getEntityID() {
		return EntityID;
	}
	/**
	 * @param entityID The entityID to set.
	 */
	public void setEntityID(int entityID) {
		EntityID = entityID;
	}
	
	/**
	 * @return Returns the TradeAcctNumID.
	 */
	public int getTradeAcctNumID() {
		return TradeAcctNumID;
	}
	/**
	 * @param TradeAcctNumID.
	 */
	public void setTradeAcctNumID(int TradeAcctNumID) {
		this.TradeAcctNumID = TradeAcctNumID;
	}
	/**
	 * @return Returns the reportDate.
	 */
	public Timestamp getReportDate() {
		return ReportDate;
	}
	/**
	 * @param reportDate The reportDate to set.
	 */
	public void setReportDate(Timestamp ReportDate) {
		this.ReportDate = ReportDate;
	}
	
	/**
	 * @return Returns the DayBeginBalance.
	 */
	public BigDecimal getDayBeginBalance() {
		return DayBeginBalance;
	}
	/**
	 * @param DayBeginBalance.
	 */
	public void setDayBeginBalance(BigDecimal DayBeginBalance) {
		this.DayBeginBalance = DayBeginBalance;
	}
	/**
	 * @return Returns the MonthBeginBalance.
	 */
	public BigDecimal getMonthBeginBalance() {
		return MonthBeginBalance;
	}
	/**
	 * @param MonthBeginBalance.
	 */
	public void setMonthBeginBalance(BigDecimal MonthBeginBalance) {
		this.MonthBeginBalance = MonthBeginBalance;
	}
	/**
	 * @return Returns the YearBeginBalance.
	 */
	public BigDecimal getYearBeginBalance() {
		return YearBeginBalance;
	}
	/**
	 * @param YearBeginBalance.
	 */
	public void setYearBeginBalance(BigDecimal YearBeginBalance) {
		this.YearBeginBalance = YearBeginBalance;
	}
	
	/**
	 * @return Returns the DayEndBalance.
	 */
	public BigDecimal getDayEndBalance() {
		return DayEndBalance;
	}
	/**
	 * @param DayEndBalance.
	 */
	public void setDayEndBalance(BigDecimal DayEndBalance) {
		this.DayEndBalance = DayEndBalance;
	}
	/**
	 * @return Returns the MonthEndBalance.
	 */
	public BigDecimal getMonthEndBalance() {
		return MonthEndBalance;
	}
	/**
	 * @param MonthEndBalance.
	 */
	public void setMonthEndBalance(BigDecimal MonthEndBalance) {
		this.MonthEndBalance = MonthEndBalance;
	}
	/**
	 * @return Returns the YearEndBalance.
	 */
	public BigDecimal getYearEndBalance() {
		return YearEndBalance;
	}
	/**
	 * @param YearEndBalance.
	 */
	public void setYearEndBalance(BigDecimal YearEndBalance) {
		this.YearEndBalance = YearEndBalance;
	}
}
