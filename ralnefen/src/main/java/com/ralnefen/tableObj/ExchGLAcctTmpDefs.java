/*
 * Numbers each ExchGLAcctTmp field from 1 to 16 in column order. getValue and setValue switch on
 * these numbers, and they also match the JDBC column and parameter positions and the colInError
 * codes.
 */
package com.ralnefen.tableObj;

public class ExchGLAcctTmpDefs
{
  public static final int USRRECKEY1  = 1;
  public static final int RECKEY1  = 2;
  public static final int RECKEY2 = 3;
  public static final int TRADENUM = 4;
  public static final int TRADEACCTNUMID = 5;
  public static final int TRADEACCTNUM = 6;
  public static final int TRADERIDENTID = 7;
  public static final int TRADERIDENT = 8;
  public static final int EFFECTDATE = 9;
  public static final int ENTSHORTNAMEID = 10;
  public static final int GLCCYID = 11;
  public static final int GLACCTNUMID = 12;
  public static final int NATIVEAMOUNT = 13;
  public static final int BASEAMOUNT = 14;
  public static final int CONVRATE = 15;
  public static final int UPDBASEAMOUNT = 16;
}
