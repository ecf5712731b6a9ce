/*
 * Fixes SpecialMaster's column numbers: 1 to 7 follow RealColNames order and 8 is the timestamp,
 * which that list leaves out.
 */
package com.ralnefen.tableObj;

// Column numbers used by SpecialMaster.getValue and setValue
public class SpecialMasterDefs{

	public static final int ID = 1;
	public static final int RECDESC = 2;
	public static final int LONGNAME = 3;
	public static final int SHORTNAME = 4;
	public static final int ISRECACTIVE = 5;
	public static final int ISUPDATEABLE = 6;
	public static final int ISLOCKED = 7;
	public static final int TIMESTAMP = 8;
}
