/*
 * Field numbers used with AllocScheme's getValue and setValue: 1 to 9 follow RealColNames order,
 * and 10 is the timestamp outside that list.
 */
package com.ralnefen.tableObj;

public class AllocSchemeDefs
{
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int ALLOCSCHEMEID = 3;
	public static final int BEGDATE = 4;
	public static final int ENDDATE = 5;
	public static final int TRADEACCTNUMID = 6;
	public static final int PERCENTAGE = 7;
	public static final int ISUPDATEABLE = 8;
	public static final int ISLOCKED = 9;
	public static final int TIMESTAMP = 10;
}
