/*
 * Holds a currency code, its ID and a conversion rate for one date, which getRateDate gives as
 * yyyy-MM-dd or as the BusDefs placeholder when unset.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;

import java.text.SimpleDateFormat;
import java.util.Date;

class CcyLookupObj {

	public String   CurrCode;
	public String   CurrCodeID;
	public Date     RateDate;
	public double   ConvRate;

	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

	public CcyLookupObj()
	{
	}

	public String getRateDate() {
		if (this.RateDate == null) {
			return BusDefs.ZEROFORMAT;
		}

		return this.dateDBFormatter.format(this.RateDate);
	}
}
