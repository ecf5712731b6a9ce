/*
 * Names the 1-based column indexes used by LockTraderMaster.getValue and setValue, in RealColNames
 * order. For example, CLIENTCMID is 4, matching RealColNames[3].
 */
package com.ralnefen.tableObj;

public class LockTraderMasterDefs {


    final public static int ID 			= 1;
    final public static int TRADERIDENTID 			= 2;
    final public static int ISCMFUNC 			= 3;
    final public static int CLIENTCMID 			= 4;
    final public static int ISMMFUNC 			= 5;
    final public static int CLIENTMMID 			= 6;
    final public static int ISEGFUNC 			= 7;
    final public static int CLIENTEGID 			= 8;
    final public static int ISSAFUNC 			= 9;
    final public static int CLIENTSAID 			= 10;
    final public static int ISRTFUNC 			= 11;
    final public static int CLIENTRTID 			= 12;

}
