/*
 * Fixes the 1-based positions TraderOpenTmp uses as field selectors, JDBC parameter indexes and
 * ResultSet column indexes, from the record keys through the timestamp.
 */
package com.ralnefen.tableObj;

/**
 * TraderOpenTmpDefs.java
 */

public class TraderOpenTmpDefs {
	// Field Defs
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int SOURCE = 3;
	public static final int TRADENUM = 4;
	public static final int TRADERIDENTID = 5;
	public static final int OPENQTY = 6;
	public static final int ISCOMCOMPUTED = 7;
	public static final int ISUPDATEABLE = 8;
	public static final int ISLOCKED = 9;
	public static final int ISRECHIDDEN = 10;
	public static final int TIMESTAMP = 11;
}
