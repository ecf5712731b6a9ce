/*
 * Fixes the 1-based column numbers that TranLookupInstr uses as getValue and setValue keys, JDBC
 * column and parameter indices, and field positions in its delimited rows.
 */
package com.ralnefen.tableObj;

public class TranLookupInstrDefs {
    public static final int RECKEY1 = 1;
    public static final int RECKEY2 = 2;
    public static final int FILENAMEREF = 3;
    public static final int GMIINSTRNAME = 4;
    public static final int INSTRTYPECODEID = 5;
    public static final int INSTRUMENTID = 6;
    public static final int PRICEDENOMINATION = 7;
    public static final int PRICEDECIMALACTION = 8;
    public static final int PRICEDECIMALCOMP = 9;
    public static final int STRIKEDENOMINATION = 10;
    public static final int STRIKEDECIMALACTION = 11;
    public static final int STRIKEDECIMALCOMP = 12;
    public static final int ISUPDATEABLE = 13;
    public static final int ISLOCKED = 14;
    public static final int ISRECHIDDEN = 15;
    /**
     * Lies past the 15 table columns, so only getValue, setValue and copyValues use it.
     */
    public static final int TIMESTAMP = 16;
}
