/*
 * Names the 20 field numbers that RlzdAcctTmp's getValue and setValue switch on. Their order
 * equals its RealColNames index plus one and follows the column order of its insert statement and
 * its JDBC reads and binds.
 */
package com.ralnefen.tableObj;

public class RlzdAcctTmpDefs {
		/**
		 * Numbering starts at 1, so each constant also works directly as a JDBC column or
		 * parameter index.
		 */
		public final static int RECKEY1 = 1;
		public final static int TRADEACCTNUMID = 2;
		public final static int TRADEACCTNUM = 3;
		public final static int INSTRTYPECODEID = 4;
		public final static int TYPECODE = 5;
		public final static int INSTRUMENTID = 6;
		public final static int ISHORTNAME = 7;
		public final static int ENTSHORTNAMEID = 8;
		public final static int IMULTIPLIER = 9;
		public final static int TRADECURRCODEID = 10;
		public final static int SETTLEDATE = 11;
		public final static int CONTRACTMONTH = 12;
		public final static int CONTRACTYEAR = 13;
		public final static int STRIKEPRICE = 14;
		public final static int PUTCALL = 15;
		public final static int ALLOCSCHEMEID = 16;
		public final static int TRADERIDENTID = 17;
		public final static int TAXCLASSID = 18;
		public final static int STRATEGYNAMEID = 19;
		public final static int ISUNRTAXABLE = 20;
}
