/*
 * Gives the 1-based field indexes for InstrAlias's getValue and setValue; the first eight follow
 * the table columns and TIMESTAMP is 9.
 */
package com.ralnefen.tableObj;

public class InstrAliasDefs
{
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int INSTRTYPECODEID = 3;
	public static final int INSTRUMENTID = 4;
	public static final int ALIASNAME = 5;
	public static final int ALIASCODE = 6;
	public static final int ISUPDATEABLE = 7;
	public static final int ISLOCKED = 8;
	public static final int TIMESTAMP = 9;
}
