/*
 * Numbers nine person-master columns from 1 through 9, in the same one-based style
 * InvestEntMasterDefs uses for its columns.
 */
package com.ralnefen.tableObj;

public class IntPersonsMasterDefs {

    public static final int ID= 1;
    public static final int RECDESC= 2;
    public static final int ENTSHORTNAMEID= 3;
    public static final int INVREGNAME1ID= 4;
    public static final int CONTLASTNAMEID= 5;
    public static final int ISRECACTIVE= 6;
    public static final int ISUPDATEABLE= 7;
    public static final int ISLOCKED= 8;
    public static final int TIMESTAMP= 9;
}
