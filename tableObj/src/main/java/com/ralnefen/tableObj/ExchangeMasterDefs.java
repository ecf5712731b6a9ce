/*
 * Gives each ExchangeMaster column its 1-based position, from ID at 1 to ISENABLED at 11, in the
 * same way ExchGLTraderTmpDefs numbers the columns of its table.
 */
package com.ralnefen.tableObj;

public class ExchangeMasterDefs {

    // Column numbers for ExchangeMaster rows
    public static final int ID = 1;
    public static final int RECDESC = 2;
    public static final int EXCHCODE = 3;
    public static final int EXCHNAME = 4;
    public static final int WEBSITE = 5;
    public static final int ISRECACTIVE = 6;
    public static final int ISUPDATEABLE = 7;
    public static final int ISLOCKED = 8;
    public static final int TIMESTAMP = 9;
    public static final int ISCRYPTOEXCHANGE = 10;
    public static final int ISENABLED = 11;
}
