/*
 * Holds one trade row read from a JDBC ResultSet. The trade and entry dates are exposed as
 * yyyy-MM-dd strings and the price as a double. populateValues fills every field except isBuyOpen,
 * and clearFields resets the row so the object can be reused.
 */
package com.ralnefen.srvBusObj;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

class BuySellObj {

	public long     RecKey1;
	public long	    RecKey2;
	public String   TradeNum;
	public int      TradeAcctNumID;
	public int 		TraderIdentID;
	public Date     TradeDate;
	public Date 	EntryDate;
	public double   OpenQty; 
	public int   	InstrumentID;
	public String   ShortName;
	public String   BuySell;
	public BigDecimal DecimalPrice;

	public boolean  isBuyOpen = false;

	private static final String ZEROFORMAT = "00/00/00";

	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");   

	public BuySellObj() {
	}

	/**
	 * Reads twelve columns by position, starting at 1, so the query's select list must keep
	 * exactly this field order. An SQLException is logged to standard error and then rethrown to
	 * the caller.
	 */
	protected final void populateValues(ResultSet rs) throws Exception {
		int i = 1;

		try {
			this.RecKey1   			= rs.getLong(i++);
			this.RecKey2   			= rs.getLong(i++);
			this.TradeNum  			= rs.getString(i++);
			this.TradeAcctNumID  	= rs.getInt(i++);
			this.TraderIdentID  	= rs.getInt(i++);
			this.TradeDate    		= rs.getDate(i++);
			this.EntryDate 			= rs.getDate(i++);
			this.OpenQty 			= rs.getDouble(i++);
			this.InstrumentID 		= rs.getInt(i++);
			this.ShortName 		    = rs.getString(i++);
			this.BuySell 	        = rs.getString(i++);
			this.DecimalPrice       = rs.getBigDecimal(i++);
		}
		catch (SQLException be)
		{
	    	System.err.println("BuySellObj():populateValues(): "+be.getMessage());
		    throw be;
		}
		return;
	}	

	public String getTradeDate() {
		// A missing date yields the placeholder 00/00/00 instead of a formatted value.
		if (this.TradeDate == null) {
			return BuySellObj.ZEROFORMAT;
		}

		return this.dateDBFormatter.format(this.TradeDate);
	}	

	public String getEntryDate() {

		if (this.EntryDate == null) {
			return BuySellObj.ZEROFORMAT;
		}

		return this.dateDBFormatter.format(this.EntryDate);
	}	

	public double getDecimalPrice () {
		// DecimalPrice must be set, or this throws NullPointerException.
		return this.DecimalPrice.doubleValue();
	}

	public void clearFields() {
		// BuySell and isBuyOpen are left as they are.
		this.RecKey1 = 0;
		this.RecKey2 = 0;
		this.TradeNum = null;
		this.TradeAcctNumID = 0;
		this.TraderIdentID = 0;
		this.TradeDate = null;
		this.EntryDate = null;
		this.OpenQty = 0.0;
		this.InstrumentID = 0;
		this.ShortName = null;
		this.DecimalPrice = null;
	}

}
