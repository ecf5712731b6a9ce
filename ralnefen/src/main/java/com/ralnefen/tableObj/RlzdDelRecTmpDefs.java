/*
 * Field numbers 1 to 7 that RlzdDelRecTmp's getValue and setValue switch on, in its column order.
 */
package com.ralnefen.tableObj;

public class RlzdDelRecTmpDefs {
	/**************************** Start Generic Code **********************************/
	public static final int RECKEY1 = 1;
	public static final int TABLETAG = 2;
	public static final int TRADENUM = 3;
	public static final int TRADENUM2 = 4;
	public static final int TRADEACCTNUMID = 5;
	public static final int TRADERIDENTID = 6;
	public static final int TRADEDATE = 7;
}
