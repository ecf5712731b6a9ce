/*
 * Numbers the trade record's fields with consecutive int constants from 1 to 50, one per field, so
 * code can name a position instead of writing a literal. The sequence is its own and is not an
 * index into MainTrade.ColNames: it opens with two key slots where ColNames has the single ID, and
 * splits the contract date into month and year.
 */
package com.ralnefen.tableObj;

public class MainTradeDefs {


	/**
	 * The record key takes two positions, so SOURCE starts at 3.
	 */
	public static final int RECKEY1 = 1 ;
	public static final int RECKEY2 = 2 ;
	public static final int SOURCE = 3 ;
	public static final int TRADETYPE = 4 ;
	public static final int TRADENUM = 5 ;
	public static final int INSTRTYPECODEID = 6 ;
	public static final int INSTRUMENTID = 7 ;
	public static final int EXCHCODEID = 8 ;
	public static final int TRADEDATE = 9 ;
	public static final int ENTRYDATE = 10 ;
	public static final int EFFECTDATE = 11 ;
	public static final int BUYSELL = 12 ;
	public static final int TARGETQTY = 13 ;
	public static final int PLACEDQTY = 14 ;
	public static final int FILLEDQTY = 15 ;
	public static final int SETTLEDATE = 16 ;
	/**
	 * Contract month and year each get a slot, which puts STRIKEPRICE at 19.
	 */
	public static final int CONTRACTMONTH = 17 ;
	public static final int CONTRACTYEAR = 18 ;
	public static final int STRIKEPRICE = 19 ;
	public static final int PUTCALL = 20 ;
	public static final int ORDERTYPE = 21 ;
	public static final int TARGETPRICE = 22 ;
	public static final int DECIMALPRICE = 23 ;
	public static final int DISPLAYPRICE = 24 ;
	public static final int FIRMCODEID = 25 ;
	public static final int TRADERIDENTID = 26 ;
	public static final int STRATEGYNAMEID = 27 ;
	public static final int SPCSHORTNAMEID = 28 ;
	public static final int SPCCOMCODEID = 29 ;
	public static final int ISSPREAD = 30 ;
	public static final int ENTEREDBYID = 31 ;
	public static final int TICKETNUM = 32 ;
	public static final int ALLOCSCHEMEID = 33 ;
	public static final int ORGALLOCSCHEMEID = 34 ;
	public static final int EXPIRATION = 35 ;
	public static final int FIRSTNOTICE = 36 ;
	public static final int LASTTRADEDATE = 37 ;
	public static final int ISBL = 38 ;
	public static final int BUYLONGQTY = 39 ;
	public static final int ISSL = 40 ;
	public static final int SELLLONGQTY = 41 ;
	public static final int ISCS = 42 ;
	public static final int CLOSEDSHORTQTY = 43 ;
	public static final int ISSS = 44 ;
	public static final int SELLSHORTQTY = 45 ;
	public static final int COMMENT = 46 ;
	public static final int ISUPDATEABLE = 47 ;
	public static final int ISLOCKED = 48 ;
	public static final int ISRECHIDDEN = 49 ;
	/**
	 * Last position in the sequence; a new field would take 51.
	 */
	public static final int TIMESTAMP = 50 ;

}
