/*
 * Position numbers 1 to 38 for the fields of a commission-rates working row, one constant per
 * field in consecutive order. Names shared with ComIDTmpDefs carry different numbers here because
 * RECKEY2 takes 2, so TABLETAG is 3 rather than 2 and TRADEACCTNUMID is 5 rather than 4. Constants
 * from the two classes are therefore not interchangeable.
 */
package com.ralnefen.tableObj;

public class ComRatesTmpDefs {
public static final int RECKEY1 = 1;
public static final int RECKEY2 = 2;
public static final int TABLETAG = 3;
public static final int TRADENUM = 4;
public static final int TRADEACCTNUMID = 5;
public static final int TRADEACCTNUM = 6;
public static final int OPENQTY = 7;
public static final int ORDERTYPE = 8;
public static final int TRADEDATE = 9;
public static final int ENTRYDATE = 10;
public static final int SETTLEDATE = 11;
public static final int TRADERIDENTID = 12;
public static final int DECIMALPRICE = 13;
public static final int INSTRTYPECODEID = 14;
public static final int INSTRTYPENAME = 15;
public static final int INSTRUMENTID = 16;
public static final int INSTRSHORTNAME = 17;
public static final int INCOMECCYID = 18;
public static final int INCOMECCY = 19;
public static final int MULTDIV = 20;
public static final int ISUNRTAXABLE = 21;
public static final int ENTSHORTNAMEID = 22;
public static final int COMMASTERID = 23;
public static final int GLACCT1ID = 24;
public static final int GLACCTTYPE1 = 25;
public static final int GLACCT2ID = 26;
public static final int GLACCTTYPE2 = 27;
public static final int BOCSHORTNAME = 28;
public static final int FEECCYID = 29;
public static final int ISBUYOPEN = 30;
public static final int BLRATE = 31;
public static final int CSRATE = 32;
public static final int SSRATE = 33;
public static final int SLRATE = 34;
public static final int LIMITRATE = 35;
public static final int MARKETRATE = 36;
public static final int ISACCRUECLOSE = 37;
/**
 * The numbers run without gaps up to this last field, so inserting a field in the middle renumbers
 * every constant after it.
 */
public static final int TAXCLASSID = 38;

}
