/*
 * Field numbers shared by getValue, setValue and their callers in CommissionRate: 1 to 19 follow
 * the RealColNames column order, and TIMESTAMP (20) addresses the timestamp and serves as
 * copyValues' loop bound.
 */
package com.ralnefen.tableObj;

public class CommissionRateDefs {
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int COMMASTERID = 3;	
	public static final int BOCSHORTNAMEID = 4;	
	public static final int SOURCE = 5;	
	public static final int BEGDATE = 6;	
	public static final int ENDDATE = 7;	
	public static final int FEETYPEID = 8;	
	public static final int FEECCYID = 9;	
	public static final int BLRATE = 10;		
	public static final int CSRATE = 11;		
	public static final int SSRATE = 12;		
	public static final int SLRATE = 13;		
	public static final int LIMITRATE = 14;		
	public static final int MARKETRATE = 15;		
	public static final int ISACCRUECLOSE = 16;		
	public static final int ISRECACTIVE = 17;		
	public static final int ISUPDATEABLE = 18;
	public static final int ISLOCKED = 19;
	public static final int TIMESTAMP = 20;	
}
