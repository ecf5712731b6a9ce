/*
 * Column numbers 1 to 9 that TranLookupTrader passes to getValue and setValue; 1 to 8 follow
 * RealColNames order and 9 is the timestamp.
 */
package com.ralnefen.tableObj;

public class TranLookupTraderDefs

{

	public static final int RECKEY1  = 1;
	public static final int RECKEY2  = 2;
	public static final int FILENAMEREF = 3;
	public static final int GMITRADERIDENT = 4;
	public static final int TRADERIDENTID  = 5;
	public static final int ISUPDATEABLE = 6;
	public static final int ISLOCKED = 7;
	public static final int ISRECHIDDEN = 8;
	public static final int TIMESTAMP = 9;

}
