/*
 * Numbers 36 columns from 1 in the same style as ReconAccountDefs. Only the first six constants
 * match ReconAccountDefs in both name and value; OTE is 8 here but 9 there, and the flags and
 * TIMESTAMP differ too, so a constant from this class passed to ReconAccount.getValue or setValue
 * selects a different column.
 */
package com.ralnefen.tableObj;

public class ReconMatchDefs 
{
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int FILENAMEREF = 3;
	public static final int SOURCE = 4;
	public static final int PROCESSDATE = 5;
	public static final int TRADEACCTNUMID = 6;
	public static final int TRADEDESCR = 7;
	public static final int OTE = 8;
	public static final int UNDERPRICE = 9;
	public static final int FEEAMT = 10;
	public static final int FEECURRCODEID = 11;
	public static final int TRADENUM = 12;
	public static final int INSTRTYPECODEID = 13;
	public static final int INSTRUMENTID = 14;
	public static final int EXCHCODEID = 15;
	public static final int BROKERTRADEID = 16;
	public static final int TRADEDATE = 17;
	public static final int BUYSELL = 18;
	public static final int FILLEDQTY = 19;
	public static final int SETTLEDATE = 20;
	public static final int CONTRACTMONTH = 21;
	public static final int CONTRACTYEAR = 22;
	public static final int STRIKEPRICE = 23;
	public static final int PUTCALL = 24;
	public static final int ORDERTYPE = 25;
	public static final int DECIMALPRICE = 26;
	public static final int DISPLAYPRICE = 27;
	public static final int FIRMCODEID = 28;
	public static final int ISSPREAD = 29;
	public static final int EXPIRATION = 30;
	public static final int FIRSTNOTICE = 31;
	public static final int LASTTRADEDATE = 32;
	/**
	 * The three flags and TIMESTAMP close the list as they do in ReconAccountDefs, here at 33 to
	 * 36 instead of 18 to 21.
	 */
	public static final int ISUPDATEABLE = 33;
	public static final int ISLOCKED = 34;
	public static final int ISRECHIDDEN = 35;
	public static final int TIMESTAMP = 36;
}
