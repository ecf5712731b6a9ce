package com.ralnefen.tableObj;

/**
 * Class Defs which contains a pointer 
 * to each primary table column name definition 
 */

public class IntPerMtlsDefs  {

    /**
     * Column numbers for IntPerMtls getValue and setValue. TIMESTAMP (8) is not listed in
     * RealColNames.
     */
    public static final int RECKEY1 = 1;
    public static final int RECKEY2 = 2;
    public static final int INTPERSONSID = 3;
    public static final int MATERIALSID = 4;
    public static final int SENDMETHOD = 5;
    public static final int ISUPDATEABLE = 6;
    public static final int ISLOCKED = 7;
    public static final int TIMESTAMP = 8;
}
