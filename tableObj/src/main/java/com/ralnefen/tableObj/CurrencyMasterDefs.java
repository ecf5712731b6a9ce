/*
 * Column numbers 1 to 9 naming the fields of a CurrencyMaster row, from ID through TIMESTAMP, in
 * that order.
 */
package com.ralnefen.tableObj;

public class CurrencyMasterDefs {

    public final static int ID = 1;
    public final static int RECDESC = 2;
    public final static int CURRCODE = 3;
    public final static int CURRNAME = 4;
    public final static int ISBASECCY = 5;
    public final static int ISRECACTIVE = 6;
    public final static int ISUPDATEABLE = 7;
    public final static int ISLOCKED = 8;
    public final static int TIMESTAMP = 9;


}
