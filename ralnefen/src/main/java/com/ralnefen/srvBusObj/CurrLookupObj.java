/*
 * Holds a currency code, its ID and a conversion rate for one rate date, and exposes that date as
 * a yyyy-MM-dd string.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;

import java.text.SimpleDateFormat;
import java.util.Date;

class CurrLookupObj {

	public String   CurrCode;
	public String   CurrCodeID;
	public Date     RateDate;
	public double   ConvRate;

	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

	public CurrLookupObj()
	{
	}

	public String getRateDate() {
		String fmtDate = null;

		// An unset date gives the BusDefs placeholder, and a formatting failure gives null.
		if (this.RateDate == null) {
			return BusDefs.ZEROFORMAT;
		}
		try
		{
			fmtDate = this.dateDBFormatter.format(this.RateDate);
			return fmtDate;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
