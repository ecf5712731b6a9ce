/*
 * Field numbers for InstrTypeMaster's getValue and setValue: 1 to 7 follow the column order, and 8
 * is Timestamp.
 */
package com.ralnefen.tableObj;

public class InstrTypeMasterDefs
{
	public static final int ID = 1;
	public static final int RECDESC = 2;
	public static final int TYPECODE = 3;
	public static final int TYPENAME = 4;
	public static final int ISRECACTIVE = 5;
	public static final int ISUPDATEABLE = 6;
	public static final int ISLOCKED = 7;
	public static final int TIMESTAMP = 8;
}
