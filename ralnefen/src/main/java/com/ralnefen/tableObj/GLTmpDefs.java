/*
 * Numbers the GLTmp columns 1 to 32 in declaration order without gaps, with TIMESTAMP at 33, one
 * past the last column. The values match GLRollBackTmpDefs name for name, so renumbering one list
 * breaks that match unless the other changes too. RECKEY1 is 2 here but 1 in GLKeyMapDefs, so a
 * number from one of these classes does not pick the same column in another table's object.
 */
package com.ralnefen.tableObj;

//----------------------------------------------------------------------------
public class GLTmpDefs {

	/*
	 *  Field numbers for the GLTmp columns.
	 */
	
    public static final int     USRRECKEY1           =       1;
    public static final int     RECKEY1              =       2;
    public static final int     RECKEY2              =       3;
    public static final int     JENUM                =       4;
    public static final int     JENUMID              =       5;
    public static final int     SOURCE               =       6;
    public static final int     TRADENUM             =       7;
    public static final int     TRADENUM2            =       8;
    public static final int     TRADEACCTNUMID       =       9;
    public static final int     GLACCTNUMID          =       10;
    public static final int     TRADERIDENTID        =       11;
    public static final int     TAXNAMECODEID        =       12;
    public static final int     ENTSHORTNAMEID       =       13;
    public static final int     INVESTORID           =       14;
    /**
     * EFFECTDATE and ENTRYDATE take 16 and 17, and NATIVEAMOUNT and BASEAMOUNT take 19 and 20,
     * with ENTEREDBYID at 18 between the two pairs.
     */
    public static final int     FIRMNAMEID           =       15;
    public static final int     EFFECTDATE           =       16;
    public static final int     ENTRYDATE            =       17;
    public static final int     ENTEREDBYID          =       18;
    public static final int     NATIVEAMOUNT         =       19;
    public static final int     BASEAMOUNT           =       20;
    public static final int     CURRCODEID           =       21;
    public static final int     CHECKNUM             =       22;
    public static final int     ISCHKCLEARED         =       23;
    public static final int     ISCCYLOCK            =       24;
    public static final int     ISECON               =       25;
    public static final int     ISTAXABLE            =       26;
    public static final int     ISWASHSALEADJ        =       27;
    public static final int     ISPRORATETAX         =       28;
    public static final int     MEMO                 =       29;
    public static final int     ISUPDATEABLE         =       30;
    public static final int     ISLOCKED             =       31;
    public static final int     ISRECHIDDEN          =       32;
    
    //-----------------------------------------------------------------
    
    public static final int     TIMESTAMP            =       33;

}
