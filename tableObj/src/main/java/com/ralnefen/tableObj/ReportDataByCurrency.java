/*
 * Holds one row of the ReportDataByCurrency table: integer IDs for entity, trade account,
 * instrument and currency, a report date, and a set of BigDecimal balances and differences.
 * getColNames and getKeyColNames override DatabaseObject hooks to expose the column and key names.
 * setKeyValues fills the four key fields by position, in the same order as KeyColNames.
 * printHeading writes a fixed-width header, and print writes one row whose columns line up under
 * it.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 *
 *    0         1         2         3         4         5         6         7         8         9         10        11        12        13        14
 *    0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890
 *    Date                Acct  Instr Curr  Begin Balance                  End Balance                    Exchange Balance               NativeDifference               BasePrice                      BaseDifference                 TradesLedgerDifference         Offset
 *    ------------------- ----- ----- ----- ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------
 */
public class ReportDataByCurrency extends DatabaseObject {

	/**
	 * EntityID, TradeAcctNumID, InstrID and ReportDate form the key listed in KeyColNames;
	 * CurrCodeID is an ordinary column.
	 */
	protected int EntityID;
	protected int TradeAcctNumID;
	protected int InstrID;
	protected int CurrCodeID;
	protected Timestamp ReportDate;
	protected BigDecimal BeginBalance;
	protected BigDecimal TradesEndBalance;
	/**
	 * LedgerEndBalance is listed in ColNames, but print does not write it; the same holds for
	 * EntityID and MarkingError.
	 */
	protected BigDecimal LedgerEndBalance;
	protected BigDecimal ExchangeBalance;
	protected BigDecimal NativeDifference;
	protected BigDecimal BaseDifference;
	protected BigDecimal SettlePrice;
	protected BigDecimal TradesLedgerDifference;
	protected int MarkingError;
	protected BigDecimal Offset;

	/**
	 * Each label is padded to the field width print uses: 19 characters for the date, 5 for each
	 * of the three IDs and 30 for each decimal, each followed by one space, so the dashed row sits
	 * exactly under the printf fields.
	 */
	public static void printHeading(PrintStream pw) {
		pw.println("Date                Acct  Instr Curr  Begin Balance                  End Balance                    Exchange Balance               NativeDifference               BasePrice                      BaseDifference                 TradesLedgerDifference         Offset");
		pw.println("------------------- ----- ----- ----- ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------------------------------");
	}	
	
	/**
	 * Returns the text "null" for a missing value instead of failing. toPlainString avoids
	 * exponent notation, so new BigDecimal("1E+3") prints as 1000 rather than 1E+3.
	 */
	public static String safe(BigDecimal d) {
		String ans = "null";
		if (d != null)
			ans = d.toPlainString();
		return(ans);
	}
	
	@Override
	public void print(PrintStream pw) {
		String date = format(ReportDate);
		
		// The date is left-aligned and the numbers right-aligned. Widths are minimums, so a value
		// longer than 30 characters pushes every later column to the right rather than being cut.
		// The BasePrice column shows SettlePrice, and End Balance shows TradesEndBalance.
		pw.printf("%1$-19s %2$5d %3$5d %4$5d %5$30s %6$30s %7$30s %8$30s %9$30s %10$30s %11$30s %12$30s",
				  date, TradeAcctNumID, InstrID, CurrCodeID, safe(BeginBalance), safe(TradesEndBalance), safe(ExchangeBalance),
				  safe(NativeDifference), safe(SettlePrice), safe(BaseDifference), safe(TradesLedgerDifference), safe(Offset));
		// The line break is written before printDynamicFields, so whatever that method writes
		// starts on a new line after the fixed columns.
		pw.println();
		printDynamicFields(pw);
	}

	public BigDecimal getOffset() {
		return Offset;
	}

	public void setOffset(BigDecimal Offset) {
		this.Offset = Offset;
	}

	/**
	 * The columns are listed in an order that differs from the field declarations, with ReportDate
	 * third. Unlike KeyColNames, this list includes CurrCodeID and MarkingError.
	 */
	public final String[] ColNames = {"EntityID","TradeAcctNumID","ReportDate","InstrID","CurrCodeID","BeginBalance","TradesEndBalance",
		"ExchangeBalance","LedgerEndBalance","NativeDifference","SettlePrice","BaseDifference","TradesLedgerDifference","MarkingError","Offset"};

	@Override
	public String[] getColNames() { return ColNames; }
	
	/**
	 * setKeyValues reads keys[0] to keys[3] in exactly this order, so reordering one of the two
	 * requires reordering the other.
	 */
	public final String[] KeyColNames = {"EntityID","TradeAcctNumID","InstrID","ReportDate"};

	@Override
	public String[] getKeyColNames() { return KeyColNames; }

	public BigDecimal getTradesLedgerDifference() {
		return TradesLedgerDifference;
	}

	public void setTradesLedgerDifference(BigDecimal TradesLedgerDifference) {
		this.TradesLedgerDifference = TradesLedgerDifference;
	}

	@Override
	public void setKeyValues(Object... keys) {
		// Each key is cast and unboxed. A wrong type throws ClassCastException, a null Integer
		// throws NullPointerException, and fewer than four arguments throws
		// ArrayIndexOutOfBoundsException. CurrCodeID is not touched.
		EntityID = (Integer)keys[0];
		TradeAcctNumID = (Integer)keys[1];
		InstrID = (Integer)keys[2];
		ReportDate = (Timestamp)keys[3];
		
	}

	/**
	 * Because it is static, it can be read without building an instance.
	 */
	public final static String tableName = "ReportDataByCurrency";

	
	public int getEntityID() {
		return EntityID;
	}

	public void setEntityID(int EntityID) {
		this.EntityID = EntityID;
	}

	public int getTradeAcctNumID() {
		return TradeAcctNumID;
	}

	public void setTradeAcctNumID(int TradeAcctNumID) {
		this.TradeAcctNumID = TradeAcctNumID;
	}

	public Timestamp getReportDate() {
		return ReportDate;
	}

	public void setReportDate(Timestamp ReportDate) {
		this.ReportDate = ReportDate;
	}

	public int getInstrID() {
		return InstrID;
	}

	public void setInstrID(int InstrID) {
		this.InstrID = InstrID;
	}

	public int getCurrCodeID() {
		return CurrCodeID;
	}

	public void setCurrCodeID(int CurrCodeID) {
		this.CurrCodeID = CurrCodeID;
	}

	public BigDecimal getBeginBalance() {
		return BeginBalance;
	}

	public void setBeginBalance(BigDecimal BeginBalance) {
		this.BeginBalance = BeginBalance;
	}

	public BigDecimal getTradesEndBalance() {
		return TradesEndBalance;
	}

	public void setTradesEndBalance(BigDecimal TradesEndBalance) {
		this.TradesEndBalance = TradesEndBalance;
	}

	public BigDecimal getExchangeBalance() {
		return ExchangeBalance;
	}

	public void setExchangeBalance(BigDecimal ExchangeBalance) {
		this.ExchangeBalance = ExchangeBalance;
	}

	public BigDecimal getNativeDifference() {
		return NativeDifference;
	}

	public void setNativeDifference(BigDecimal NativeDifference) {
		this.NativeDifference = NativeDifference;
	}

	public BigDecimal getBaseDifference() {
		return BaseDifference;
	}

	public void setBaseDifference(BigDecimal BaseDifference) {
		this.BaseDifference = BaseDifference;
	}

	public BigDecimal getSettlePrice() {
		return SettlePrice;
	}

	public void setSettlePrice(BigDecimal SettlePrice) {
		this.SettlePrice = SettlePrice;
	}

	public int getMarkingError() {
		return MarkingError;
	}

	public void setMarkingError(int MarkingError) {
		this.MarkingError = MarkingError;
	}

	public BigDecimal getLedgerEndBalance() {
		return LedgerEndBalance;
	}

	public void setLedgerEndBalance(BigDecimal LedgerEndBalance) {
		this.LedgerEndBalance = LedgerEndBalance;
	}
}
