/*
 * Holds one row of trade and rate data in public fields. populateValues copies the current row of
 * a ResultSet into the fields by column position, and clearFields sets them back to defaults so
 * one instance can be reused for the next row. The caller must first move the ResultSet onto a
 * row, for example with next(), because populateValues does not advance it.
 */
package com.ralnefen.srvBusObj;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

class RatesObj 
{
	public long			RecKey1;
	public long			RecKey2;
	public String		TableTag;
	public String		TradeNum;
	public int			TradeAcctNumID;
	public String		TradeAcctNum;
	public double		OpenQty;
	public String		OrderType;
	public Date			TradeDate;
	public Timestamp	EntryDate;
	public Date			SettleDate;
	public int			TraderIdentID;
	public BigDecimal	DecimalPrice;
	public int			InstrTypeCodeID;
	public String		InstrTypeName;
	public int			InstrumentID;
	public String		InstrShortName;
	public int			IncomeCCYID;
	public String		IncomeCCY;
	public String		MultDiv;
	public boolean		IsUnrTaxable;
	public int			EntShortNameID;
	public int			ComMasterID;
	public int			GLAcct1ID;
	public String		GLAcctType1;
	public int			GLAcct2ID;
	public String		GLAcctType2;
	public String		BocShortName;
	public int			FeeCCYID;
	public boolean		IsBuyOpen;
	public double		BLRate;
	public double		CSRate;
	public double		SSRate;
	public double		SLRate;
	public double		LimitRate;
	public double		MarketRate;
	public boolean		IsAccrueClose;
	public int          TaxClassID;

	public RatesObj()
	{
	}

	/**
	 * Reads columns 1 through 38 strictly by position, so the query's select list must follow this
	 * exact field order. A shorter list throws SQLException, and a reordered one loads the wrong
	 * values with no error. For SQL NULL, the primitive getters give 0, 0.0 or false.
	 */
	protected final void populateValues( ResultSet rs ) throws Exception
	{
		// JDBC column indexes start at 1. Each read uses i and then increments it, so TaxClassID
		// reads column 38 and i ends at 39.
		int i = 1;

		try
		{
			RecKey1 	   	= rs.getLong(i++);
			RecKey2 	   	= rs.getLong(i++);
			TableTag       	= rs.getString(i++);
			TradeNum       	= rs.getString(i++);
			TradeAcctNumID 	= rs.getInt(i++);
			TradeAcctNum   	= rs.getString(i++);
			OpenQty 	   	= rs.getDouble(i++);
			OrderType 	   	= rs.getString(i++);
			// getDate returns java.sql.Date, which is a subclass of java.util.Date, so it can be
			// assigned directly to this field.
			TradeDate 		= rs.getDate(i++);
			EntryDate 		= rs.getTimestamp(i++);
			SettleDate 		= rs.getDate(i++);
			TraderIdentID 	= rs.getInt(i++);
			// Unlike the primitive getters, getBigDecimal returns null for SQL NULL, so
			// DecimalPrice can be null after a load.
			DecimalPrice 	= rs.getBigDecimal(i++);
			InstrTypeCodeID = rs.getInt(i++);
			InstrTypeName 	= rs.getString(i++);
			InstrumentID 	= rs.getInt(i++);
			InstrShortName 	= rs.getString(i++);
			IncomeCCYID 	= rs.getInt(i++);
			IncomeCCY 		= rs.getString(i++);
			MultDiv 		= rs.getString(i++);
			IsUnrTaxable 	= rs.getBoolean(i++);
			EntShortNameID 	= rs.getInt(i++);
			ComMasterID 	= rs.getInt(i++);
			GLAcct1ID 		= rs.getInt(i++);
			GLAcctType1 	= rs.getString(i++);
			GLAcct2ID 		= rs.getInt(i++);
			GLAcctType2 	= rs.getString(i++);
			BocShortName 	= rs.getString(i++);
			FeeCCYID 		= rs.getInt(i++);
			IsBuyOpen 		= rs.getBoolean(i++);
			BLRate 		   	= rs.getDouble(i++);
			CSRate 		    = rs.getDouble(i++);
			SSRate 		   	= rs.getDouble(i++);
			SLRate 		   	= rs.getDouble(i++);
			LimitRate 		= rs.getDouble(i++);
			MarketRate 		= rs.getDouble(i++);
			IsAccrueClose 	= rs.getBoolean(i++);
			TaxClassID      = rs.getInt(i++);
		}
		catch ( SQLException be )
		{
			throw be;
		}
	}

	/**
	 * Uses the same field list as populateValues, so a field added to one method must also be
	 * added to the other.
	 */
	public void clearFields()
	{
		RecKey1			   = 0;
		RecKey2			   = 0;
		TableTag		   = null;
		TradeNum		   = null;
		TradeAcctNumID	   = 0;
		TradeAcctNum	   = null;
		OpenQty			   = 0.0;
		OrderType		   = null;
		TradeDate		   = null;
		EntryDate		   = null;
		SettleDate		   = null;
		TraderIdentID	   = 0;
		DecimalPrice	   = null;
		InstrTypeCodeID	   = 0;
		InstrTypeName	   = null;
		InstrumentID	   = 0;
		InstrShortName	   = null;
		IncomeCCYID		   = 0;
		IncomeCCY		   = null;
		MultDiv	 		   = null;
		IsUnrTaxable	   = false;
		EntShortNameID	   = 0;
		ComMasterID	    	= 0;
		GLAcct1ID			= 0;
		GLAcctType1			= null;
		GLAcct2ID			= 0;
		GLAcctType2			= null;
		BocShortName		= null;
		FeeCCYID			= 0;
		IsBuyOpen			= false;
		BLRate 		   		= 0.0;
		CSRate 		    	= 0.0;
		SSRate 		   		= 0.0;
		SLRate 		   		= 0.0;
		LimitRate 			= 0.0;
		MarketRate 			= 0.0;
		IsAccrueClose 		= false;
		TaxClassID         	= 0;
	}
}
