/*
 * Names the 1-based column indexes that getValue and setValue switch on; TIMESTAMP is the one
 * column outside RealColNames.
 */
package com.ralnefen.tableObj;

public class TranLookupFirmDefs {
 
public static final int RECKEY1 = 1;
public static final int RECKEY2 = 2;
public static final int FILENAMEREF = 3;
public static final int GMIFIRMCODE = 4;
public static final int FIRMCODEID = 5;
public static final int ISUPDATEABLE = 6;
public static final int ISLOCKED = 7;
public static final int ISRECHIDDEN = 8;
public static final int TIMESTAMP = 9;

}
