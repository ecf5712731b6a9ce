/*
 * Names the field numbers that FeeTypeMaster's getValue and setValue accept: 1 to 7 follow
 * RealColNames, and TIMESTAMP, 8, addresses the timestamp held outside it.
 */
package com.ralnefen.tableObj;

//-------------------------------------------
public class FeeTypeMasterDefs{
	public static final int ID              	= 1;
	public static final int RECDESC           	= 2;
	public static final int DESCR             	= 3;
	public static final int SYSVAL            	= 4;
	public static final int ISRECACTIVE        	= 5;
	public static final int ISUPDATEABLE       	= 6;
	public static final int ISLOCKED          	= 7;
	public static final int TIMESTAMP          	= 8;
   	}
   	//-------------------------------------------
