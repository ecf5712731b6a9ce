/*
 * Column numbers for TaxClassMaster.getValue and setValue. Values 1 to 17 match RealColNames order
 * and the JDBC positions. TIMESTAMP (18) selects the in-memory timestamp, which has no SQL column.
 */
package com.ralnefen.tableObj;

public class TaxClassMasterDefs {


  public static final int ID = 1;

  public static final int RECDESC = 2;

  public static final int TAXNAMEID = 3;

  public static final int TAXTYPEID = 4;

  public static final int TAXELECID = 5;

  public static final int CLARIFY = 6;

  public static final int DESCR = 7;

  public static final int DESCRCODE = 8;

  public static final int FORM1065 = 9;

  public static final int SCHK1LINE1 = 10;

  public static final int SCHK1LINE2 = 11;

  public static final int SCHK1LINE3 = 12;

  public static final int SCHK1LINE4 = 13;

  public static final int SCHK1LINE5 = 14;

  public static final int ISRECACTIVE = 15;

  public static final int ISUPDATEABLE = 16;

  public static final int ISLOCKED = 17;

  public static final int TIMESTAMP = 18;
}
