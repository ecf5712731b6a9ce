/*
 * Holds the 1-based FirmMaster column numbers as int constants, from ID at 1 to TIMESTAMP at 19,
 * so callers can use a name instead of a raw position.
 */
package com.ralnefen.tableObj;

/**
 * <p>Description: Provides easy access to FirmMaster column numbers</p>
 *
 */

public class FirmMasterDefs
{

  public static final int ID = 1;
  public static final int RECDESC = 2;
  public static final int FIRMTYPE = 3;
  public static final int FIRMCODE = 4;
  public static final int FIRMNAME = 5;
  public static final int ADDRESS = 6;
  public static final int ADDRESS2 = 7;
  public static final int CITY = 8;
  public static final int STATE = 9;
  public static final int ZIP = 10;
  public static final int CNTRYSHORTNAMEID = 11;
  public static final int PHONE = 12;
  public static final int FAX = 13;
  public static final int EMAIL = 14;
  public static final int WEBSITE = 15;
  public static final int ISRECACTIVE = 16;
  public static final int ISUPDATEABLE = 17;
  public static final int ISLOCKED = 18;
  /**
   * TIMESTAMP is the last column, so the numbers run from 1 to 19 with no gaps.
   */
  public static final int TIMESTAMP = 19;
}
