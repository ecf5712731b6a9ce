/*
 * Field numbers for InstrTradedOn's getValue and setValue: 1 to 7 follow the column order, and 8
 * is Timestamp.
 */
package com.ralnefen.tableObj;

public class InstrTradedOnDefs
{
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int INSTRTYPECODEID = 3;
	public static final int INSTRUMENTID = 4;
	public static final int EXCHCODEID = 5;
	public static final int ISUPDATEABLE = 6;
	public static final int ISLOCKED = 7;
	public static final int TIMESTAMP = 8;
}
