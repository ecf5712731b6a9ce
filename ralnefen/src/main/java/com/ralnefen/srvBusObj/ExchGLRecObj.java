/*
 * Holds one record for a trade that carries account, trader, entity, GL currency and GL account
 * IDs, along with native, base and updated base amounts and a conversion rate. populateValues
 * loads every field from a JDBC ResultSet row. The effective date is exposed as a yyyy-MM-dd
 * string and the amounts as doubles. clearFields resets the object so it can be reused for the
 * next row.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ExchGLRecObj {

	public long     UsrRecKey1;
	public long	    RecKey1;
	public long	    RecKey2;
	public String   TradeNum;
	public int 	    TradeAcctNumID;
	public String   TradeAcctNum;
	public int 	    TraderIdentID;
	public String   TraderIdent;
	public Date     EffectDate;
	public int       EntShortNameID;
	public int       GLCurrCodeID;
	public String    GLCurrCode;
	public int      GLAcctNumID;
	public BigDecimal NativeAmount;
	public BigDecimal BaseAmount;
	public double     ConvRate;
	public BigDecimal UpdBaseAmount;
	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");   

	public ExchGLRecObj() {

	}

	/**
	 * Reads seventeen columns by position from 1, so the query's select list must match this field
	 * order exactly. An SQLException is rethrown unchanged, with nothing logged.
	 */
	protected final void populateValues(ResultSet rs) throws Exception {
		int i = 1;

		try {
			
			this.UsrRecKey1             = rs.getLong(i++);
			this.RecKey1                = rs.getLong(i++);
			this.RecKey2                = rs.getLong(i++);
	    	this.TradeNum             	= rs.getString(i++);
	  		this.TradeAcctNumID   		= rs.getInt(i++);
	  		this.TradeAcctNum           = rs.getString(i++);
	    	this.TraderIdentID  		= rs.getInt(i++);
	    	this.TraderIdent  			= rs.getString(i++);
	    	this.EffectDate    			= rs.getDate(i++);
	    	this.EntShortNameID		    = rs.getInt(i++);
	    	this.GLCurrCodeID	   		= rs.getInt(i++);
	    	this.GLCurrCode             = rs.getString(i++);
	    	this.GLAcctNumID   			= rs.getInt(i++);
	    	this.NativeAmount			= rs.getBigDecimal(i++);
	    	this.BaseAmount         	= rs.getBigDecimal(i++);
	    	this.ConvRate     			= rs.getDouble(i++);
	    	this.UpdBaseAmount 			= rs.getBigDecimal(i++);
		}
		catch (SQLException be) {
		    throw be;
		}
		return;
	}	

	public String getEffectDate() {
		String fmtDate = null;

		// No date gives the BusDefs placeholder, and a formatting failure gives null.
		if (this.EffectDate == null) {
			return BusDefs.ZEROFORMAT;
		}
		try
		{
			fmtDate = this.dateDBFormatter.format(this.EffectDate);
			return fmtDate;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public double getNativeAmount() {
		// Each amount getter needs its BigDecimal set, or it throws NullPointerException.
		return this.NativeAmount.doubleValue();
	}

	public double getBaseAmount() {
		return this.BaseAmount.doubleValue();
	}

	public double getUpdBaseAmount() {
		return this.UpdBaseAmount.doubleValue();
	}

	public void clearFields() {
		// Keys and ConvRate reset to 0, but the ID fields reset to 1, so a cleared record does not
		// show zero IDs. The amounts, names and date become null.
		this.UsrRecKey1 = 0;
		this.RecKey1 = 0;
		this.RecKey2 = 0;
		this.TradeNum = null;
		this.TradeAcctNumID = 1;
		this.TradeAcctNum = null;
		this.TraderIdentID = 1;
		this.TraderIdent = null;
		this.EffectDate = null;
		this.EntShortNameID = 1;
		this.GLCurrCodeID = 1;
		this.GLCurrCode = null;
		this.GLAcctNumID = 1;
		this.NativeAmount = null;
		this.BaseAmount = null;
		this.UpdBaseAmount = null;
		this.ConvRate = 0.0d;
	}

}
