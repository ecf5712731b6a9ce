/*
 * Gives the 1-based field indexes for IdentMaster's getValue and setValue, with TIMESTAMP last at
 * 7.
 */
package com.ralnefen.tableObj;

public class IdentMasterDefs
{
	public static final int ID = 1;
	public static final int RECDESC = 2;
	public static final int IDENTGRPNAME = 3;
	public static final int ISRECACTIVE = 4;
	public static final int ISUPDATEABLE = 5;
	public static final int ISLOCKED = 6;
	public static final int TIMESTAMP = 7;
}
