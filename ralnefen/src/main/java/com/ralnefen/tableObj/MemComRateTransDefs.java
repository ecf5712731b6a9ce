/*
 * Numbers each MemComRateTrans field 1 to 21 as getValue and setValue expect, one more than its
 * place in RealColNames; setIDValues reads the keys through RECKEY1 and RECKEY2.
 */
package com.ralnefen.tableObj;

/*
Class definition file for: MemComRateTrans
*/

public class MemComRateTransDefs {


final public static int MEMKEY = 1;
final public static int RECKEY1 = 2;
final public static int RECKEY2 = 3;
final public static int COMMASTERID = 4;
final public static int BOCSHORTNAMEID = 5;
final public static int SOURCE = 6;
final public static int BEGDATE = 7;
final public static int ENDDATE = 8;
final public static int FEETYPEID = 9;
final public static int FEECCYID = 10;
final public static int BLRATE = 11;
final public static int CSRATE = 12;
final public static int SSRATE = 13;
final public static int SLRATE = 14;
final public static int LIMITRATE = 15;
final public static int MARKETRATE = 16;
final public static int ISACCRUECLOSE = 17;
final public static int ISRECACTIVE = 18;
final public static int ISUPDATEABLE = 19;
final public static int ISLOCKED = 20;
/**
 * This index is past the 20 entries of RealColNames, so row parsing and SQL binding skip it; only
 * getValue, setValue and copyValues use it.
 */
final public static int TIMESTAMP = 21;
}
