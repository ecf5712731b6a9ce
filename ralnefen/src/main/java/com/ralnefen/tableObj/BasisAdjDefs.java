/*
 * Field numbers for BasisAdj's getValue and setValue: 1 to 9 follow RealColNames order, and 10
 * selects the Timestamp field.
 */
package com.ralnefen.tableObj;

public class BasisAdjDefs
{
public static final int RECKEY1 = 1;
public static final int RECKEY2 = 2;
public static final int DATE = 3;
public static final int TRADENUM = 4;
public static final int SOURCE = 5;
public static final int TYPE = 6;
public static final int PERUNITADJ = 7;
public static final int ISUPDATEABLE = 8;
public static final int ISLOCKED = 9;
public static final int TIMESTAMP = 10;
}
