/*
 * Column numbers for RealizedTaxItems: 1 to 13 follow its RealColNames, insert placeholder and
 * ResultSet order, and 14 selects the timestamp, which those lists leave out.
 */
package com.ralnefen.tableObj;

public class RealizedTaxItemsDefs {

    public static final int RECKEY1 = 1;
    public static final int RECKEY2 = 2;
    public static final int SOURCE = 3;
    public static final int TRADENUM = 4;
    public static final int GLRECKEY1 = 5;
    public static final int GLRECKEY2 = 6;
    public static final int GLACCTNUMID = 7;
    public static final int PERCENTAGE = 8;
    public static final int AMOUNT = 9;
    public static final int ISECON = 10;
    public static final int ISTAX = 11;
    public static final int ISUPDATEABLE = 12;
    public static final int ISLOCKED = 13;
    public static final int TIMESTAMP = 14;

}
