/*
 * Gives each MtmAcctTmp column a number used as the setValue and getValue key, as the JDBC
 * position in populateValues and setPrepareValues, and, minus one, as its RealColNames index.
 */
package com.ralnefen.tableObj;

public class MtmAcctTmpDefs{

/**
 * Numbering starts at 1 to match JDBC's 1-based column indexes.
 */
public static final int	USRRECKEY1 = 1;
public static final int RECKEY1 = 2;
public static final int RECKEY2 = 3;
public static final int DATE = 4;
public static final int TRADENUM = 5;
public static final int TRADEACCTNUMID = 6;
public static final int TRADEACCTNUM = 7;
public static final int TRADERIDENTID = 8;
public static final int TRADERIDENT = 9;
public static final int ENTSHORTNAMEID = 10;
public static final int OPENQTY = 11;
public static final int INSTRUMENTID = 12;
public static final int ISHORTNAME = 13;
public static final int IMULTIPLIER = 14;
public static final int TRADECURRCODEID = 15;
public static final int ISUNRTAXABLE = 16;
public static final int INSTRTYPECODEID = 17;
public static final int DECIMALPRICE = 18;
public static final int CONTRACTMONTH = 19;
public static final int CONTRACTYEAR = 20;
public static final int PUTCALL = 21;
public static final int STRIKEPRICE = 22;
public static final int SETTLEDATE = 23;
public static final int SETTLEPRICE = 24;
public static final int MTMCALC = 25;
public static final int TAXCLASSID = 26;

}
