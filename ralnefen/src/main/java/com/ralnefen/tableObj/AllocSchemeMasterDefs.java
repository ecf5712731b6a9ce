/*
 * Fixed 1-based field numbers for an allocation scheme record, running ID through TIMESTAMP as 1
 * to 10 with no gaps or repeats.
 */
package com.ralnefen.tableObj;

public class AllocSchemeMasterDefs
{
public static final int ID = 1;
public static final int RECDESC = 2;
public static final int ALLOCSCHEME = 3;
public static final int INSTRTYPECODEID = 4;
public static final int ISDEFFORINSTR = 5;
public static final int ISFUTEQUIV = 6;
public static final int ISRECACTIVE = 7;
public static final int ISUPDATEABLE = 8;
public static final int ISLOCKED = 9;
public static final int TIMESTAMP = 10;
}
