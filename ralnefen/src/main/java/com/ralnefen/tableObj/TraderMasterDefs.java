/*
 * Gives column numbers 1 to 25 for the getValue and setValue switches in TraderMaster. Numbers 1
 * to 24 match RealColNames and the JDBC positions, so column i is RealColNames[i-1].
 */
package com.ralnefen.tableObj;

public class TraderMasterDefs {
    final static public int ID = 1;
    final static public int RECDESC = 2;
    final static public int USERLOGIN = 3;
    final static public int USERPASSWORD = 4;
    final static public int ISTRADER = 5;
    final static public int TRADERIDENT = 6;
    final static public int SHORTNAME = 7;
    final static public int STARTDATE = 8;
    final static public int ENDDATE = 9;
    final static public int FIRSTNAME = 10;
    final static public int MIDDLEI = 11;
    final static public int LASTNAME = 12;
    final static public int ADDRESS = 13;
    final static public int ADDRESS2 = 14;
    final static public int CITY = 15;
    final static public int STATE = 16;
    final static public int ZIP = 17;
    final static public int CNTRYSHORTNAMEID = 18;
    final static public int PHONE = 19;
    final static public int FAX = 20;
    final static public int EMAIL = 21;
    final static public int ISRECACTIVE = 22;
    final static public int ISUPDATEABLE = 23;
    final static public int ISLOCKED = 24;
    /**
     * Past the end of RealColNames, so the row parsers and the string builders never reach it.
     */
    final static public int TIMESTAMP = 25;
}
