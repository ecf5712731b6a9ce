/*
 * Consecutive int constants 1 to 24, one per field name, in the same style as StrategyMasterDefs
 * and SysRecoveryDefs, where such numbers select a field in getValue and setValue.
 */
package com.ralnefen.tableObj;

public class SubTradeDefs {
    public final static int RECKEY1 = 1;
    public final static int RECKEY2 = 2;
    public final static int SOURCE=3;
    public final static int TRADENUM=4;
    public final static int TRADEACCTNUMID=5;
    public final static int QUANTITY=6;
    public final static int ISBL=7;
    public final static int BUYLONGQTY=8;
    public final static int ISSL=9;
    public final static int SELLLONGQTY=10;
    public final static int ISCS=11;
    public final static int CLOSEDSHORTQTY=12;
    public final static int ISSS=13;
    public final static int SELLSHORTQTY=14;
    public final static int ISCOMCOMP=15;
    public final static int FEECLEARING=16;
    public final static int FEEEXECBROKER=17;
    public final static int FEENFA=18;
    public final static int FEEPIT=19;
    public final static int FEEEXCHANGE=20;
    public final static int ISUPDATEABLE=21;
    public final static int ISLOCKED=22;
    public final static int ISRECHIDDEN=23;
    /**
     * TIMESTAMP is the highest index, 24, and the numbers have no gaps, so a loop from RECKEY1 to
     * TIMESTAMP visits every constant once.
     */
    public final static int TIMESTAMP=24;
}
