/*
 * Fixed field numbers for the TaxNameMaster row, used with its getValue and setValue, from 1 for
 * ID to 9 for the timestamp.
 */
package com.ralnefen.tableObj;

public class TaxNameMasterDefs  {
 public static final int ID = 1;
 public static final int RECDESC = 2;
 public static final int DESCRCODE = 3;
 public static final int DESCR = 4;
 public static final int HELPDESCR = 5;
 public static final int ISRECACTIVE = 6;
 public static final int ISUPDATEABLE = 7;
 public static final int ISLOCKED = 8;
 public static final int TIMESTAMP = 9;
}
