/*
 * Column numbers for TraderRealized.getValue and setValue: 1 to 13 follow RealColNames and the
 * insert placeholders, while 14, TIMESTAMP, has no SQL column there.
 */
package com.ralnefen.tableObj;

public class TraderRealizedDefs {

	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int SOURCE = 3;
	public static final int BUYTRADENUM = 4;
	public static final int SELLTRADENUM = 5;
	public static final int TRADERIDENTID = 6;
	public static final int ISBUYOPEN = 7;
	public static final int QUANTITY = 8;
	public static final int DATERLZD = 9;
	public static final int ISMANUAL = 10;
	public static final int ISUPDATEABLE = 11;
	public static final int ISLOCKED = 12;
	public static final int ISRECHIDDEN = 13;
	public static final int TIMESTAMP = 14;
}
