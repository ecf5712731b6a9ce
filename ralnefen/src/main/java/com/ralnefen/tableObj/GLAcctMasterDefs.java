/*
 * Fixes the field numbers that GLAcctMaster switches on in getValue and setValue. Numbers 1 to 13
 * follow the order of RealColNames.
 */
package com.ralnefen.tableObj;

/**
 * <p>Description: Provides easy access to GLAcctMaster column numbers</p>
 *
 */

public class GLAcctMasterDefs
{

  public static final int ID = 1;
  public static final int RECDESC = 2;
  public static final int ENTSHORTNAMEID = 3;
  public static final int GLACCTTYPEID = 4;
  public static final int GLACCTNUM = 5;
  public static final int NAME = 6;
  public static final int ISDEFASSET = 7;
  public static final int ISPTPQLFDLNC = 8;
  public static final int ISWITHOLD = 9;
  public static final int ISDETAIL = 10;
  public static final int ISRECACTIVE = 11;
  public static final int ISUPDATEABLE = 12;
  public static final int ISLOCKED = 13;
  /**
   * TIMESTAMP lies one past the thirteen columns, so loops sized by RealColNames never reach it.
   */
  public static final int TIMESTAMP = 14;
}
