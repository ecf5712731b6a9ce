/*
 * Numbers the MemGLTrans fields 1 to 33, one constant per field, with no gaps or repeats, in the
 * same style as MemComRateTransDefs.
 */
package com.ralnefen.tableObj;

/*
Class definition file for: MemGLTrans
*/

public class MemGLTransDefs {


/**
 * MEMKEY, RECKEY1, RECKEY2 and SOURCE hold 1, 2, 3 and 6 here, just as in MemComRateTransDefs.
 */
final public static int MEMKEY = 1;
final public static int RECKEY1 = 2;
final public static int RECKEY2 = 3;
final public static int JENUM = 4;
final public static int JENUMID = 5;
final public static int SOURCE = 6;
final public static int TRADENUM = 7;
final public static int TRADENUM2 = 8;
final public static int TRADEACCTNUMID = 9;
final public static int GLACCTNUMID = 10;
final public static int TRADERIDENTID = 11;
final public static int TAXNAMECODEID = 12;
final public static int ENTSHORTNAMEID = 13;
final public static int INVESTORID = 14;
final public static int FIRMNAMEID = 15;
final public static int EFFECTDATE = 16;
final public static int ENTRYDATE = 17;
final public static int ENTEREDBYID = 18;
final public static int NATIVEAMOUNT = 19;
final public static int BASEAMOUNT = 20;
final public static int CURRCODEID = 21;
final public static int CHECKNUM = 22;
final public static int ISCHKCLEARED = 23;
final public static int ISCCYLOCK = 24;
final public static int ISECON = 25;
final public static int ISTAXABLE = 26;
final public static int ISWASHSALEADJ = 27;
final public static int ISPRORATETAX = 28;
final public static int MEMO = 29;
/**
 * ISUPDATEABLE, ISLOCKED and TIMESTAMP are 30, 31 and 33 here but 19, 20 and 21 in
 * MemComRateTransDefs, so an index from one class does not fit the other.
 */
final public static int ISUPDATEABLE = 30;
final public static int ISLOCKED = 31;
final public static int ISRECHIDDEN = 32;
final public static int TIMESTAMP = 33;
}
