/*
 * Named numbers for the MtmTraderTmp columns, for use with getValue and setValue. They count from
 * 1 in the same order as RealColNames, the insert placeholders and the result set positions.
 */
package com.ralnefen.tableObj;

public class MtmTraderTmpDefs
{
	public static final int
		USRRECKEY1 = 1,
		RECKEY1 = 2,
		RECKEY2 = 3,
		DATE = 4,
		TRADENUM = 5,
		TRADEACCTNUMID = 6,
		TRADEACCTNUM = 7,
		TRADERIDENTID = 8,
		TRADERIDENT = 9,
		ENTSHORTNAMEID = 10,
		OPENQTY = 11,
		INSTRUMENTID = 12,
		ISHORTNAME = 13,
		IMULTIPLIER = 14,
		TRADECURRCODEID = 15,
		ISUNRTAXABLE = 16,
		INSTRTYPECODEID = 17,
		DECIMALPRICE = 18,
		CONTRACTMONTH = 19,
		CONTRACTYEAR = 20,
		PUTCALL = 21,
		STRIKEPRICE = 22,
		SETTLEDATE = 23,
		SETTLEPRICE = 24,
		MTMCALC = 25,
		TAXCLASSID = 26;
}
