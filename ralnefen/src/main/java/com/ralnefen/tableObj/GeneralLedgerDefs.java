/*
 * Names the field numbers for general ledger values, counting from 1: two key slots, RECKEY1 and
 * RECKEY2, come first, then one number per data field from JENUM at 3 to TIMESTAMP at 32.
 */
package com.ralnefen.tableObj;

public class GeneralLedgerDefs {
// Field numbers 
    
    public static final int RECKEY1=1;
    public static final int RECKEY2=2;
    /**
     * These numbers are not positions in GeneralLedger.colNames, where ID is first and JeNum
     * second, so they must not be used to index that array.
     */
    public static final int JENUM=3;
    public static final int JENUMID=4;
    public static final int SOURCE=5;
    public static final int TRADENUM=6;
    public static final int TRADENUM2=7;
    public static final int TRADEACCTNUMID=8;
    public static final int GLACCTNUMID=9;
    public static final int TRADERIDENTID=10;
    public static final int TAXNAMECODEID=11;
    public static final int ENTSHORTNAMEID=12;
    public static final int INVESTORID=13;
    public static final int FIRMNAMEID=14;
    public static final int EFFECTDATE=15;
    public static final int ENTRYDATE=16;
    public static final int ENTEREDBYID=17;
    public static final int NATIVEAMOUNT=18;
    public static final int BASEAMOUNT=19;
    public static final int CURRCODEID=20;
    public static final int CHECKNUM=21;
    public static final int ISCHKCLEARED=22;
    public static final int ISCCYLOCK=23;
    public static final int ISECON=24;
    public static final int ISTAXABLE=25;
    public static final int ISWASHSALEADJ=26;
    public static final int ISPRORATETAX=27;
    public static final int MEMO=28;
    public static final int ISUPDATEABLE=29;
    public static final int ISLOCKED=30;
    public static final int ISRECHIDDEN=31;
    public static final int TIMESTAMP=32;    
}
