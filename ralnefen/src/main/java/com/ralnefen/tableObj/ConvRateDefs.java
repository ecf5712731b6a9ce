/*
 * Field numbers that ConvRate's getValue and setValue switch on: 1 to 9 follow RealColNames and
 * the SQL column order, 10 is the timestamp.
 */
package com.ralnefen.tableObj;

public class ConvRateDefs
{

    public static final int RECKEY1 = 1;
    public static final int RECKEY2 = 2;
    public static final int RECDESC = 3;
    public static final int RATEDATE = 4;
    public static final int CURRCODEID = 5;
    public static final int RATE = 6;
    public static final int ISRECACTIVE = 7;
    public static final int ISUPDATEABLE = 8;
    public static final int ISLOCKED = 9;
    public static final int TIMESTAMP = 10;

}
