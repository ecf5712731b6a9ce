/*
 * Holds one settlement value record, filled from the current row of a JDBC ResultSet by
 * populateValues in a fixed column order. The getters turn the two dates into yyyy-MM-dd strings
 * and the price into a double. clearFlds resets every field so the object can be reused for
 * another row. All fields are public, and the class is visible only within its package.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/***************************************************************************
 * SetlValRecObj is a class for Settlements that holds a 
 * single settlement value record read from the database.
 ***************************************************************************/
class SetlValRecObj {
	/**
	 * RecKey1 and RecKey2 are read from result columns 1 and 2, so the record's key must come
	 * first in the query.
	 */
	public long   RecKey1, RecKey2;
   public Date   RecDate;
   public String TradeNum;
   public int    TradeAcctNumID, TraderIdentID;
   public double Quantity;
   public boolean IsBuyOpen;
   public int    InstrTypeCodeID;
   public String InstrTypeCode;
   public int    InstrumentID;
   public String BuySell;
   public BigDecimal  DecimalPrice;
   public Date   EffectDate, SettleDate;
   public int    EnteredByID, EntShortNameID;
   public double Multiplier;
   public int    TradeCurrCodeID;
   public String TradeCurrCode;
   public boolean TradeCurrIsBaseCCY;
   public double TradeConvRate;
   public int    IncomeCurrCodeID;
   public String IncomeCurrCode;
   public boolean IncomeCurrIsBaseCCY;
   public double IncomeConvRate;
   
   /**
    * Each record owns its own formatter. SimpleDateFormat keeps mutable state, so an instance is
    * not safe to share across threads without synchronization.
    */
   private final SimpleDateFormat dateDBFormatter = 
      new SimpleDateFormat("yyyy-MM-dd");


/***************************************************************************
 * Creates SetlValRecObj object and initializes instance variables.
 *
 ***************************************************************************/
   public SetlValRecObj()
   {
   }


/***************************************************************************
 * Assigns record values to result from DB query.
 *
 ***************************************************************************/
   protected final void populateValues(ResultSet rs) throws Exception 
	{
      // JDBC column positions start at 1. Each read below moves i forward by one, so the 26
      // assignments must stay in the same order as the columns in the SELECT that produced rs.
      int i = 1;
		try {
			RecKey1   		= rs.getLong(i++);
      	RecKey2   		= rs.getLong(i++);
      	// getDate returns a java.sql.Date, which is a subclass of java.util.Date. An SQL NULL
      	// gives null, which the date getters below handle.
      	RecDate 			= rs.getDate(i++);
      	TradeNum 		= rs.getString(i++);
      	// For an SQL NULL, JDBC getInt, getDouble and getBoolean return 0, 0.0 and false, so a
      	// NULL cannot be told apart from a real zero here.
      	TradeAcctNumID = rs.getInt(i++);
      	TraderIdentID 	= rs.getInt(i++);
      	Quantity  		= rs.getDouble(i++);
      	IsBuyOpen 		= rs.getBoolean(i++);
      	InstrTypeCodeID= rs.getInt(i++);
      	InstrTypeCode 	= rs.getString(i++);
      	InstrumentID 	= rs.getInt(i++);
      	BuySell   		= rs.getString(i++);
      	// BigDecimal keeps the exact decimal value from the database. An SQL NULL leaves
      	// DecimalPrice null.
      	DecimalPrice  	= rs.getBigDecimal(i++);
      	EffectDate 		= rs.getDate(i++);
      	SettleDate 		= rs.getDate(i++);
      	EnteredByID 	= rs.getInt(i++);
      	EntShortNameID = rs.getInt(i++);
      	Multiplier		= rs.getDouble(i++);
      	TradeCurrCodeID= rs.getInt(i++);
      	TradeCurrCode = rs.getString(i++);
      	TradeCurrIsBaseCCY = rs.getBoolean(i++);
      	TradeConvRate  = rs.getDouble(i++);
      	IncomeCurrCodeID= rs.getInt(i++);
      	IncomeCurrCode = rs.getString(i++);
      	IncomeCurrIsBaseCCY = rs.getBoolean(i++);
      	IncomeConvRate = rs.getDouble(i++);
		}
		catch (SQLException be) {
			// The SQLException is logged and rethrown. Fields read before the failing column
			// already hold values from this row, while the later fields keep whatever they held
			// before.
			System.err.println("SetlValRecObj():populateValues(): " + be.getMessage());
			throw be;
		}
	}

/***************************************************************************
 * Return the Effective Date as a String.
 *
 ***************************************************************************/
   public String getEffectDate()
   {
      // A missing date yields BusDefs.ZEROFORMAT instead of a formatted string, so callers always
      // get a non-null value.
      if (EffectDate == null) {
         return BusDefs.ZEROFORMAT;
      }
      return dateDBFormatter.format(EffectDate);
   }

/***************************************************************************
 * Return the Settle Date as a String.
 *
 ***************************************************************************/
   public String getSettleDate()
   {
      if (SettleDate == null) {
         return BusDefs.ZEROFORMAT;
      }
      return dateDBFormatter.format(SettleDate);
   }
      
/***************************************************************************
 * Return the Decimal Price formated as double.
 *
 ***************************************************************************/
   public double getDecimalPrice()
   {
      // DecimalPrice must have been set. When the price column was NULL, this call throws
      // NullPointerException.
      return DecimalPrice.doubleValue();
   }

/***************************************************************************
 * Resets all fields: numbers to zero, IDs to 1, objects to null.
 *
 ***************************************************************************/
   public void clearFlds()
   {
      // The ID fields reset to 1, while the amounts, rates, keys and quantity reset to 0 or 0.0.
      // Strings and dates reset to null, and flags to false.
      RecKey1  = 0;
      RecKey2  = 0;
      RecDate  = null;
      TradeNum  = null;
      TradeAcctNumID  = 1;
      TraderIdentID  = 1;
      Quantity  = 0;
      IsBuyOpen  = false;
      InstrTypeCodeID  = 1;
      InstrTypeCode  = null;
      InstrumentID  = 1;
      BuySell   = null;
      DecimalPrice  = null;
      EffectDate  = null;
      SettleDate  = null;
      EnteredByID = 1;
      EntShortNameID = 1;
      Multiplier = 0.0;
      TradeCurrCodeID = 1;
      TradeCurrCode = null;
      TradeCurrIsBaseCCY = false;
      TradeConvRate = 0.0;
      IncomeCurrCodeID = 1;
      IncomeCurrCode = null;
      IncomeCurrIsBaseCCY = false;
      IncomeConvRate = 0.0;
   }
}
