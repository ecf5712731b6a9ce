/*
 * Names the 1-based column numbers that LockAccountMaster's getValue and setValue switch on, in
 * the same order as its RealColNames array.
 */
package com.ralnefen.tableObj;

public class LockAccountMasterDefs {

    public static final int ID=1;
    public static final int TRADEACCTNUMID=2;
    public static final int ISCMFUNC=3;
    public static final int CLIENTCMID=4;
    public static final int ISMMFUNC=5;
    public static final int CLIENTMMID=6;
    public static final int ISEGFUNC=7;
    public static final int CLIENTEGID=8;
    public static final int ISSAFUNC=9;
    public static final int CLIENTSAID=10;
    public static final int ISRTFUNC=11;
    public static final int CLIENTRTID=12;
	
}
