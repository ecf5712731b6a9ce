/*
 * Field numbers 1 to 19 for a SettlePrice record, in column order. They follow the same 1-based
 * scheme that RlzdDelRecTmpDefs and SpecialComMasterDefs use for the getValue and setValue
 * switches of their records.
 */
package com.ralnefen.tableObj;

public class SettlePriceDefs {
	/**************************** Start Generic Code **********************************/
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int DATE = 3;
	public static final int TRADEACCTNUMID = 4;
	public static final int INSTRTYPECODEID = 5;
	public static final int INSTRUMENTID = 6;
	public static final int CONTRACTMONTH = 7;
	public static final int CONTRACTYEAR = 8;
	public static final int PUTCALL = 9;
	public static final int SETTLEDATE = 10;
	public static final int EXPIRATION = 11;
	public static final int STRIKEPRICE = 12;
	public static final int SETTLEPRICE = 13;
	public static final int DISPLAYPRICE = 14;
	public static final int PRICESOURCE = 15;
	public static final int ISAUTOUPDATE = 16;
	public static final int ISUPDATEABLE = 17;
	public static final int ISLOCKED = 18;
	/**
	 * The last number, so 19 is the highest field number in this scheme.
	 */
	public static final int TIMESTAMP = 19;
}
