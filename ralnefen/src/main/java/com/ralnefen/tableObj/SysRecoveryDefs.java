/*
 * Field indexes 1 to 4 for SysRecovery getValue and setValue, in RealColNames order.
 */
package com.ralnefen.tableObj;

public class SysRecoveryDefs {

    public final static int USRRECKEY1 = 1;
    public final static int ENTRYDATE = 2;
    public final static int SOURCE = 3;
    public final static int STATE = 4;

  }
