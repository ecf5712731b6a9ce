/*
 * Column numbers for RealizedMatchMaster: 1 to 6 follow its text, insert and ResultSet order, and
 * 7 selects the timestamp.
 */
package com.ralnefen.tableObj;

public class RealizedMatchMasterDefs {

    public static final int ID = 1;
    public static final int RECDESC = 2;
    public static final int MATCHCODE = 3;
    public static final int ISRECACTIVE = 4;
    public static final int ISUPDATEABLE = 5;
    public static final int ISLOCKED = 6;
    public static final int TIMESTAMP = 7;

}
