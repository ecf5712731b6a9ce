/*
 * Column numbers 1 to 7 that CpnAccrlMthdMaster's getValue, setValue and text row order use for
 * its fields.
 */
package com.ralnefen.tableObj;

public class CpnAccrlMthdMasterDefs {
    public static final int ID = 1;
    public static final int RECDESC= 2;
    public static final int LONGNAME = 3;
    public static final int ISRECACTIVE=4;
    public static final int ISUPDATEABLE= 5;
    public static final int ISLOCKED = 6;
    public static final int TIMESTAMP = 7;
}
