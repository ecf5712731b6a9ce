/*
 * Gives each OpenTradeTmp field a fixed 1-based number, which getValue, setValue and the parsers
 * use to pick a field and which colInError reports.
 */
package com.ralnefen.tableObj;

public class OpenTradeTmpDefs {
    public static final int RECKEY1 = 1;
    public static final int RECKEY2 = 2;
    public static final int SOURCE = 3; // must be string or Varchar
    public static final int TRADENUM = 4; // must be string or Varchar
    public static final int TRADEACCTNUMID = 5;
    public static final int OPENQTY = 6;
    public static final int ISCOMCOMPUTED = 7;
    public static final int ISUPDATEABLE = 8;
    public static final int ISLOCKED = 9;
    public static final int ISRECHIDDEN = 10;
    /**
     * Field 11 lies outside the ten entries of RealColNames, so the row-text methods never reach
     * it.
     */
    public static final int TIMESTAMP = 11;
}
