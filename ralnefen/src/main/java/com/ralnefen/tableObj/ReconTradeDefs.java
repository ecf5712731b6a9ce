/*
 * Gives names to 61 field numbers, running from 1 through 61 with no gaps, and the class has no
 * other members; callers can then refer to those fields by name instead of by a bare number.
 */
package com.ralnefen.tableObj;

public class ReconTradeDefs {
	/**
	 * Numbering starts at 1, not 0, which is the same convention as JDBC column indexes and as the
	 * field numbers in RlzdAcctTmpDefs.
	 */
	public final static int RECKEY1 = 1;
	public final static int RECKEY2 = 2;
	public final static int FILENAMEREF = 3;
	public final static int SOURCE = 4;
	public final static int PROCESSDATE = 5;
	public final static int TRADETYPE = 6;
	public final static int TRADEACCTNUMID = 7;
	public final static int TRADEDESCR = 8;
	public final static int DELTA = 9;
	public final static int OTE = 10;
	public final static int PRIOROTE = 11;
	public final static int UNDERPRICE = 12;
	/**
	 * Fee slots come in five pairs from 13 to 22. Each currency code id sits at an odd number and
	 * its amount at the next even number, so FEEAMT3 is 18 and its currency is 17.
	 */
	public final static int FEEAMT1CURRCODEID = 13;
	public final static int FEEAMT1 = 14;
	public final static int FEEAMT2CURRCODEID = 15;
	public final static int FEEAMT2 = 16;
	public final static int FEEAMT3CURRCODEID = 17;
	public final static int FEEAMT3 = 18;
	public final static int FEEAMT4CURRCODEID = 19;
	public final static int FEEAMT4 = 20;
	public final static int FEEAMT5CURRCODEID = 21;
	public final static int FEEAMT5 = 22;
	public final static int TRADENUM = 23;
	public final static int INSTRTYPECODEID = 24;
	public final static int INSTRUMENTID = 25;
	public final static int EXCHCODEID = 26;
	public final static int CURRCODEID = 27;
	public final static int BROKERTRADEID = 28;
	public final static int TRADEDATE = 29;
	public final static int ENTRYDATE = 30;
	public final static int EFFECTDATE = 31;
	public final static int BUYSELL = 32;
	public final static int TARGETQTY = 33;
	public final static int PLACEDQTY = 34;
	public final static int FILLEDQTY = 35;
	public final static int SETTLEDATE = 36;
	public final static int CONTRACTMONTH = 37;
	public final static int CONTRACTYEAR = 38;
	public final static int STRIKEPRICE = 39;
	public final static int PUTCALL = 40;
	public final static int ORDERTYPE = 41;
	public final static int DECIMALPRICE = 42;
	public final static int DISPLAYPRICE = 43;
	public final static int FIRMCODEID = 44;
	public final static int TRADERIDENTID = 45;
	public final static int STRATEGYNAMEID = 46;
	public final static int SPCSHORTNAMEID = 47;
	public final static int SPCCOMCODEID = 48;
	public final static int ISSPREAD = 49;
	public final static int ENTEREDBYID = 50;
	public final static int TICKETNUM = 51;
	public final static int ALLOCSCHEMEID = 52;
	public final static int ORGALLOCSCHEMEID = 53;
	public final static int EXPIRATION = 54;
	public final static int FIRSTNOTICE = 55;
	public final static int LASTTRADEDATE = 56;
	/**
	 * The numbers are consecutive, so inserting a field anywhere other than after TIMESTAMP would
	 * shift every later number and any code keyed on them.
	 */
	public final static int COMMENT = 57;
	public final static int ISUPDATEABLE = 58;
	public final static int ISLOCKED = 59;
	public final static int ISRECHIDDEN = 60;
	public final static int TIMESTAMP = 61;
}
