/*
 * Holds one position row read through JDBC, with its trade, account, trader, instrument, contract
 * and settlement values kept in public fields. populateValues fills the fields from the result
 * set's current row by column position. clearFields resets them to fixed defaults. copyValues
 * takes values from another record and builds new Date and BigDecimal objects for the date and
 * price fields. The caller must position the result set on a row before calling populateValues.
 */
package com.ralnefen.srvBusObj;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class FinalRec 
{
	/**
	 * Not read by populateValues and not copied by copyValues; clearFields resets it to 0.0, so
	 * any other value comes from direct assignment.
	 */
	public double VarAmount;
	public Date   Date1;
	public String TradeNum;	
	public int    TradeAcctNumID;	
	public String TradeAcctNum;	
	public int    TraderIdentID;	
	public String TraderIdent;	
	public int    EntShortNameID;	
	public double OpenQty;	
	public int    InstrumentID;	
	public String IShortName;	
	public double IMultiplier;	
	public int    TradeCurrCodeID;	
	public boolean IsUnrTaxable;	
	public int    InstrTypeCodeID;	
	public double DecimalPrice;	
	public String ContractMonth;	
	public String ContractYear;	
	public String PutCall;	
	public BigDecimal StrikePrice;	
	public Date   SettleDate;	
	public BigDecimal SettlePrice;	
	public double MtmCalc;	
	public int    TaxClassID;	
   
	/**
	 * Used by copyValues to pass dates through day precision. Each record has its own formatter
	 * instance.
	 */
	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

	   
	public FinalRec()
	{
	}

	/**
	 * Reads the current row only and never advances the result set.
	 */
	public void populateValues(ResultSet rs)
	{
		// JDBC columns are 1-based. The index grows after each read, so the order of the reads
		// below must match the SELECT column order exactly: 23 columns, with Date1 first and
		// TaxClassID last.
		int i = 1;

		try
		{
			Date1 = rs.getDate(i++);
			TradeNum = rs.getString(i++);
			TradeAcctNumID =  rs.getInt(i++);	
			TradeAcctNum =  rs.getString(i++);	
			TraderIdentID =  rs.getInt(i++);	
			TraderIdent =  rs.getString(i++);	
			EntShortNameID =  rs.getInt(i++);	
			OpenQty =  rs.getDouble(i++);	
			InstrumentID =  rs.getInt(i++);	
			IShortName =  rs.getString(i++);	
			IMultiplier =  rs.getDouble(i++);	
			TradeCurrCodeID =  rs.getInt(i++);	
			// Under standard JDBC, a SQL NULL here reads as false, and a NULL in the getInt and
			// getDouble calls reads as 0.
			IsUnrTaxable =  rs.getBoolean(i++);	
			InstrTypeCodeID =  rs.getInt(i++);	
			DecimalPrice =  rs.getDouble(i++);	
			ContractMonth =  rs.getString(i++);	
			ContractYear =  rs.getString(i++);	
			PutCall =  rs.getString(i++);	
			StrikePrice =  rs.getBigDecimal(i++);	
			SettleDate =  rs.getDate(i++);	
			SettlePrice =  rs.getBigDecimal(i++);	
			MtmCalc =  rs.getDouble(i++);	
			TaxClassID =  rs.getInt(i++);	
		}
		catch(SQLException e)
		{
			// Fields read before the failing column keep their new values. The SQLException
			// becomes an unchecked exception, so callers are not forced to catch it.
			throw new IllegalStateException("Unable to read FinalRec values from result set", e);
		}
	}

	/**
	 * Stores the caller's Date reference itself, so later changes to that object show through
	 * Date1.
	 */
	public void setEffectDate(Date eDate)
	{
		Date1 = null;
		Date1 = eDate;
	}

	/**
	 * Most ID fields reset to 1, but TradeCurrCodeID resets to 0. Numeric values reset to 0.0, the
	 * flag to false and all references to null.
	 */
	public void clearFields()
	{
		VarAmount = 0.0;
		Date1 = null;
		TradeNum = null;	
		TradeAcctNumID =  1;	
		TradeAcctNum =  null;	
		TraderIdentID =  1;	
		TraderIdent = null;	
		EntShortNameID =  1;	
		OpenQty =  0.0;
		InstrumentID =  1;	
		IShortName =  null;	
		IMultiplier =  0.0;
		TradeCurrCodeID =  0;
		IsUnrTaxable =  false;
		InstrTypeCodeID =  1;
		DecimalPrice =  0.0;
		ContractMonth =  null;
		ContractYear =  null;
		PutCall =  null;	
		StrikePrice =  null;
		SettleDate =  null;	
		SettlePrice =  null;
		MtmCalc = 0.0;
		TaxClassID =  1;
	}

	/**
	 * A null reference field in fromObj leaves this record's current value in place, so call
	 * clearFields first to get an exact copy. Primitive fields are always overwritten.
	 */
	public void copyValues(FinalRec fromObj)
	{
		String fromDate;
		// Formatting as yyyy-MM-dd and parsing back keeps only the day. For example, 14:30 on a
		// given day becomes midnight of that day in the default time zone. A parse failure sets
		// the field to null.
		if (fromObj.Date1 != null) 
		{
			fromDate = this.dateDBFormatter.format(fromObj.Date1);
			try
			{
				this.Date1 = this.dateDBFormatter.parse(fromDate);
			}
			catch (ParseException ex)
			{
				this.Date1 = null;
			}
		}
		if (fromObj.TradeNum != null) this.TradeNum = fromObj.TradeNum.toString();
		this.TradeAcctNumID = fromObj.TradeAcctNumID;
		if (fromObj.TradeAcctNum != null) this.TradeAcctNum = fromObj.TradeAcctNum.toString();
		this.TraderIdentID = fromObj.TraderIdentID;
		if (fromObj.TraderIdent != null) this.TraderIdent = fromObj.TraderIdent.toString();
		this.EntShortNameID = fromObj.EntShortNameID;
		this.OpenQty = fromObj.OpenQty;
		this.InstrumentID = fromObj.InstrumentID;
		if (fromObj.IShortName != null) this.IShortName = fromObj.IShortName.toString();
		this.IMultiplier = fromObj.IMultiplier;
		this.TradeCurrCodeID = fromObj.TradeCurrCodeID;
		this.IsUnrTaxable = fromObj.IsUnrTaxable;
		this.InstrTypeCodeID = fromObj.InstrTypeCodeID;
		this.DecimalPrice = fromObj.DecimalPrice;
		if (fromObj.ContractMonth != null) this.ContractMonth = fromObj.ContractMonth.toString();
		if (fromObj.ContractYear != null) this.ContractYear = fromObj.ContractYear;
		if (fromObj.PutCall != null) this.PutCall = fromObj.PutCall;
		if (fromObj.StrikePrice != null)
		{
			// Rebuilt from its string form, then rounded half up to 10 decimals. For example,
			// 1.23456789015 becomes 1.2345678902, and 95.5 becomes 95.5000000000.
			this.StrikePrice = new BigDecimal(fromObj.StrikePrice.toString());	
			this.StrikePrice = this.StrikePrice.setScale(10,BigDecimal.ROUND_HALF_UP);
		}
		// Uses the same day-precision round trip as Date1.
		if (fromObj.SettleDate != null) 
		{
			fromDate = this.dateDBFormatter.format(fromObj.SettleDate);
			try
			{
				this.SettleDate = this.dateDBFormatter.parse(fromDate);
			}
			catch (ParseException ex)
			{
				this.SettleDate = null;
			}
		}
		// Uses the same rebuild and 10-decimal rounding as StrikePrice.
		if (fromObj.SettlePrice != null)
		{
			this.SettlePrice = new BigDecimal(fromObj.SettlePrice.toString());	
			this.SettlePrice = this.SettlePrice.setScale(10,BigDecimal.ROUND_HALF_UP);
		}
		this.MtmCalc = fromObj.MtmCalc;
		this.TaxClassID = fromObj.TaxClassID;
	}
   
}
