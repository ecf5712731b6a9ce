/*
 * One-based field selectors for Strategy: 1 to 7 are the table's column positions, and TIMESTAMP
 * (8) is used only by getValue and setValue.
 */
package com.ralnefen.tableObj;

public class StrategyDefs {
  public static final int RECKEY1 = 1;
  public static final int RECKEY2 = 2;
  public static final int STRATEGYNAMEID = 3;
  public static final int INSTRTYPECODEID = 4;
  public static final int INSTRUMENTID = 5;
  public static final int ISUPDATEABLE = 6;
  public static final int ISLOCKED = 7;
  public static final int TIMESTAMP = 8;
  public StrategyDefs() {
  }
}
