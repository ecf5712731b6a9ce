/*
 * Numbers the InstrMaster column names by their 1-based position in InstrMaster.ColNames, from ID
 * as 1 through Timestamp as 43, so each constant minus one indexes that array.
 */
package com.ralnefen.tableObj;

public class InstrMasterDefs   {
   /**
    * Positions start at 1, so ColNames[ID - 1], that is ColNames[0], is "ID".
    */
   public static final int ID = 1;
   public static final int RECDESC = 2;
   public static final int INSTRTYPECODEID = 3;
   public static final int LONGNAME = 4;
   public static final int SHORTNAME = 5;
   public static final int RLZDMATCHCODEID = 6;
   public static final int MULTIPLIER = 7;
   public static final int MULTDIV = 8;
   public static final int DENOMINATION = 9;
   public static final int PRICEFORMAT = 10;
   public static final int DECIMALACTION = 11;
   public static final int DECIMALCOMP = 12;
   public static final int CONTRACTSIZE = 13;
   public static final int TRADECURRCODEID = 14;
   public static final int INCOMECURRCODEID = 15;
   public static final int CNTRYABBRCODEID = 16;
   public static final int SEDOL = 17;
   public static final int CUSIP = 18;
   /**
    * Nineteenth entry of ColNames; every later constant must be renumbered if a column is inserted
    * or moved before it.
    */
   public static final int ISDN = 19;
   public static final int MINQTY = 20;
   public static final int MINTICK = 21;
   public static final int MINTICKSPREAD = 22;
   public static final int TAXTYPECODEID = 23;
   public static final int ULINSTRTYPECODEID = 24;
   public static final int ULINSTRID = 25;
   /**
    * The flags run from 26 to 30 in the same order as the boolean names in ColNames.
    */
   public static final int ISCASHSETTLE = 26;
   public static final int ISUNRTAXABLE = 27;
   public static final int ISWASHSALE = 28;
   public static final int ISHOTISSUE = 29;
   public static final int ISCFTCAPPR = 30;
   public static final int IDENTGRPNAMEID = 31;
   public static final int BONDCOUPON = 32;
   public static final int BONDMATURITY = 33;
   public static final int BONDCALL = 34;
   public static final int DATEDDATE = 35;
   public static final int FIRSTCOUPONDATE = 36;
   public static final int NUMCPNPMTS = 37;
   public static final int CPNLONGNAMEID = 38;
   public static final int LASTCOUPON = 39;
   public static final int ISRECACTIVE = 40;
   public static final int ISUPDATEABLE = 41;
   public static final int ISLOCKED = 42;
   /**
    * Last constant: 43 - 1 = 42, and ColNames[42] is "Timestamp".
    */
   public static final int TIMESTAMP = 43;
}
