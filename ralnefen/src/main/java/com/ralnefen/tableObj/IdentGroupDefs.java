/*
 * Defines eight 1-based integer field indexes, from two record keys through to TIMESTAMP at 8, in
 * the same layout as the other Defs classes.
 */
package com.ralnefen.tableObj;

public class IdentGroupDefs
{
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int IDENTGRPNAMEID = 3;
	public static final int INSTRTYPECODEID = 4;
	public static final int INSTRUMENTID = 5;
	public static final int ISUPDATEABLE = 6;
	public static final int ISLOCKED = 7;
	public static final int TIMESTAMP = 8;
}
