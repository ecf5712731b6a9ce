/*
 * Numbers the AccountMaster columns from 1 to 15 as int constants. The first fourteen follow the
 * order of AccountMaster.colNames, so constant n names colNames[n - 1]; for example, TRADEACCTCODE
 * 6 names "TradeAcctCode". ENTSHORTNAMEID stands in EntityID's position.
 */
package com.ralnefen.tableObj;

public class AccountMasterDefs
{
    public static final int ID = 1;
    public static final int RECDESC = 2;
    public static final int ENTSHORTNAMEID = 3;
    public static final int FIRMNAME1ID = 4;
    public static final int FIRMNAME2ID = 5;  
    public static final int TRADEACCTCODE = 6;
    public static final int TRADEACCTNAME = 7;
    public static final int TRADEACCTNUM = 8;
    public static final int INSTRTYPECODEID = 9;
    public static final int TAXNAMECODEID = 10;
    public static final int TAXELECID = 11;   
    public static final int ISRECACTIVE = 12;
    public static final int ISUPDATEABLE = 13;
    public static final int ISLOCKED = 14; 
    public static final int TIMESTAMP = 15;
}
