/*
 * Numbers the RealizedTrade columns 1 to 14 the way the switch cases in RealizedTrade.getValue and
 * setValue number them, so a changed number here must change there too.
 */
package com.ralnefen.tableObj;

/**
 * This class defines the column numbers for the RealizedTrade table.
 */
public class RealizedTradeDefs {

    public static final int RECKEY1 = 1;
    public static final int RECKEY2 = 2;

    public static final int SOURCE = 3;

    public static final int BUYTRADENUM = 4;

    public static final int SELLTRADENUM = 5;

    public static final int TRADEACCTNUMID = 6;

    public static final int ISBUYOPEN = 7;

    public static final int QUANTITY = 8;

    public static final int DATERLZD = 9;

    public static final int ISMANUAL = 10;

    public static final int ISUPDATEABLE = 11;

    public static final int ISLOCKED = 12;

    public static final int ISRECHIDDEN = 13;

    /**
     * getInsertStmt, setPrepareValues and populateValues stop at 13, so this column is reached
     * only through getValue and setValue.
     */
    public static final int TIMESTAMP = 14;

}
