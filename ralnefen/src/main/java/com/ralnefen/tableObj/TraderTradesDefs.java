/*
 * Column numbers for TraderTrades.getValue and setValue. Numbers 1 to 17 are also the placeholder
 * indexes of its insert, 18 is Timestamp, and ImportID, the nineteenth entry in colNames, has no
 * number.
 */
package com.ralnefen.tableObj;

public class TraderTradesDefs {

	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int SOURCE = 3;
	public static final int TRADENUM = 4;
	public static final int TRADERIDENTID = 5;
	public static final int QUANTITY = 6;
	public static final int ISBL = 7;
	public static final int BUYLONGQTY = 8;
	public static final int ISSL = 9;
	public static final int SELLLONGQTY = 10;
	public static final int ISCS = 11;
	public static final int CLOSEDSHORTQTY = 12;
	public static final int ISSS = 13;
	public static final int SELLSHORTQTY = 14;
	public static final int ISUPDATEABLE = 15;
	public static final int ISLOCKED = 16;
	public static final int ISRECHIDDEN = 17;
	public static final int TIMESTAMP = 18;
}
