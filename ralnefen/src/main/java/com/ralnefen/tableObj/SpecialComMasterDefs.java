/*
 * Field numbers 1 to 8 that SpecialComMaster's getValue, setValue and copyValues switch on, in
 * column order.
 */
package com.ralnefen.tableObj;

public class SpecialComMasterDefs {
	/**************************** Start Generic Code **********************************/
	public static final int ID = 1;
	public static final int RECDESC = 2;
	public static final int LONGNAME = 3;
	public static final int SHORTNAME = 4;
	public static final int ISRECACTIVE = 5;
	public static final int ISUPDATEABLE = 6;
	public static final int ISLOCKED = 7;
	public static final int TIMESTAMP = 8;
}
