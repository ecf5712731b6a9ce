/*
 * Names the field numbers 1 to 21 that ReconSettlePrice.getValue and setValue switch on.
 */
package com.ralnefen.tableObj;

public class ReconSettlePriceDefs
{
  /**
   * Numbers 1 to 20 follow RealColNames order and double as JDBC parameter and column positions in
   * ReconSettlePrice.
   */
  public static final int RECKEY1 = 1;
  public static final int RECKEY2 = 2;
  public static final int FILENAMEREF = 3;
  public static final int SOURCE = 4;
  public static final int PROCESSDATE = 5;
  public static final int PRICEDATE = 6;
  public static final int TRADEACCTNUMID = 7;
  public static final int INSTRTYPECODEID = 8;
  public static final int INSTRUMENTID = 9;
  public static final int CONTRACTMONTH = 10;
  public static final int CONTRACTYEAR = 11;
  public static final int PUTCALL = 12;
  public static final int SETTLEDATE = 13;
  public static final int EXPIRATION = 14;
  public static final int STRIKEPRICE = 15;
  public static final int SETTLEPRICE = 16;
  public static final int DISPLAYPRICE = 17;
  public static final int ISUPDATEABLE = 18;
  public static final int ISLOCKED = 19;
  public static final int ISRECHIDDEN = 20;
  /**
   * TIMESTAMP has no RealColNames entry, so only getValue, setValue and copyValues reach it; the
   * row parsers, serializers and SQL methods stop at 20.
   */
  public static final int TIMESTAMP = 21;
}
