/*
 * Position numbers, 1 to 4, for four fields of a working row.
 */
package com.ralnefen.tableObj;

public class ComIDTmpDefs {
public static final int RECKEY1 = 1;
public static final int TABLETAG = 2;
public static final int TRADENUM = 3;
public static final int TRADEACCTNUMID = 4;

}
