/*
 * Column numbers 1 to 13 for ComErrorTmp's getValue and setValue, in the same order as its
 * RealColNames, insert column list and JDBC positions.
 */
package com.ralnefen.tableObj;

public class ComErrorTmpDefs {
		public static final int RECKEY1 = 1;
		public static final int TRADENUM = 2;
		public static final int TRADEACCTNUMID = 3;
		public static final int TRADEACCTNUM = 4;
		public static final int INSTRTYPECODEID = 5;
		public static final int INSTRUMENTID = 6;
		public static final int ISHORTNAME = 7;
		public static final int EXCHCODEID = 8;
		public static final int EXCHCODE = 9;
		public static final int FIRMCODEID = 10;
		public static final int FIRMCODE = 11;
		public static final int ISSPREAD = 12;
		public static final int SPCCOMCODEID = 13;
		}
