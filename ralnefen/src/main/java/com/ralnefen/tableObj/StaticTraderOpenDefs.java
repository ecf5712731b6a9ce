/*
 * Eleven one-based field selectors with the same names and numbers as StaticTraderOpenTmpDefs,
 * running from RECKEY1 = 1 to TIMESTAMP = 11.
 */
package com.ralnefen.tableObj;

public class StaticTraderOpenDefs {
  public static final int RECKEY1 = 1;
  public static final int RECKEY2 = 2;
  public static final int SOURCE = 3;
  public static final int PROCDATE = 4;
  public static final int TRADENUM = 5;
  public static final int TRADERIDENTID = 6;
  public static final int OPENQTY = 7;
  public static final int ISCOMCOMPUTED = 8;
  public static final int ISUPDATEABLE = 9;
  public static final int ISLOCKED = 10;
  public static final int TIMESTAMP = 11;
  public StaticTraderOpenDefs() {
  }
}
