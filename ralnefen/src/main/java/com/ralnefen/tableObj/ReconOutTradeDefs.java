/*
 * Gives each field of a trade record a fixed one-based number, 1 through 40, with no gaps or
 * repeats. It follows the same scheme ReconSettlePriceDefs uses for ReconSettlePrice, where a
 * number selects the switch case in getValue and setValue. Each constant must therefore keep its
 * value once records are read or written by field number.
 */
package com.ralnefen.tableObj;

public class ReconOutTradeDefs
{
  /**
   * Numbering starts at 1, not 0, which is also how JDBC parameter and column indexes count.
   */
  public static final int RECKEY1 = 1;
  public static final int RECKEY2 = 2;
  public static final int FILENAMEREF = 3;
  public static final int SOURCE = 4;
  public static final int PROCESSDATE = 5;
  public static final int ISMANUALENTRY = 6;
  public static final int TRADETYPE = 7;
  public static final int TRADEACCTNUMID = 8;
  public static final int TRADEDESCR = 9;
  public static final int OTE = 10;
  public static final int UNDERPRICE = 11;
  public static final int BROKERFEEAMT = 12;
  public static final int BROKERCURRCODEID = 13;
  public static final int CLIENTFEEAMT = 14;
  public static final int CLIENTCURRCODEID = 15;
  public static final int TRADENUM = 16;
  public static final int INSTRTYPECODEID = 17;
  public static final int INSTRUMENTID = 18;
  public static final int EXCHCODEID = 19;
  public static final int BROKERTRADEID = 20;
  public static final int TRADEDATE = 21;
  public static final int BUYSELL = 22;
  public static final int FILLEDQTY = 23;
  public static final int SETTLEDATE = 24;
  public static final int CONTRACTMONTH = 25;
  public static final int CONTRACTYEAR = 26;
  public static final int STRIKEPRICE = 27;
  public static final int PUTCALL = 28;
  public static final int ORDERTYPE = 29;
  public static final int DECIMALPRICE = 30;
  public static final int DISPLAYPRICE = 31;
  public static final int FIRMCODEID = 32;
  public static final int ISSPREAD = 33;
  public static final int EXPIRATION = 34;
  public static final int FIRSTNOTICE = 35;
  public static final int LASTTRADEDATE = 36;
  public static final int ISUPDATEABLE = 37;
  public static final int ISLOCKED = 38;
  public static final int ISRECHIDDEN = 39;
  /**
   * TIMESTAMP is the highest number, so the record has 40 numbered fields.
   */
  public static final int TIMESTAMP = 40;
}
