/*
 * Field numbers that CountryMaster's getValue and setValue switch on: 1 to 7 follow RealColNames
 * and the SQL column order, 8 is the timestamp.
 */
package com.ralnefen.tableObj;

public class CountryMasterDefs
{

    public static final int ID = 1;
    public static final int RECDESC = 2;
    public static final int LONGNAME = 3;
    public static final int SHORTNAME = 4;
    public static final int ISRECACTIVE = 5;
    public static final int ISUPDATEABLE = 6;
    public static final int ISLOCKED = 7;
    public static final int TIMESTAMP = 8;

}
