/*
 * Field numbers for the getValue and setValue switches in CommissionMaster; 1 to 14 follow the
 * table columns in RealColNames order.
 */
package com.ralnefen.tableObj;

public class CommissionMasterDefs {
public static final int ID = 1;
public static final int RECDESC = 2;
public static final int TRADEACCTNUMID = 3;
public static final int INSTRTYPECODEID = 4;
public static final int INSTRUMENTID = 5;
public static final int EXCHCODEID = 6;
public static final int FIRMCODEID = 7;
public static final int ISSPREAD = 8;
public static final int SPCCOMCODEID = 9;
public static final int HASRATERECS = 10;
public static final int ISACCRUECLOSE = 11;
public static final int ISRECACTIVE = 12;
public static final int ISUPDATEABLE = 13;
public static final int ISLOCKED = 14;
/**
 * TIMESTAMP lies past the 14 entries of RealColNames, so the row parsers and string builders never
 * reach it; only getValue, setValue and copyValues use it.
 */
public static final int TIMESTAMP = 15;

}
