/*
 * Field indexes for StrategyMaster getValue and setValue; 1 to 6 follow RealColNames order, and
 * TIMESTAMP (7) lies beyond it.
 */
package com.ralnefen.tableObj;

public class StrategyMasterDefs {

    public final static int ID = 1;
    public final static int RECDESC = 2;
    public final static int STRATEGYNAME = 3;
    public final static int ISRECACTIVE = 4;
    public final static int ISUPDATEABLE = 5;
    public final static int ISLOCKED = 6;
    public final static int TIMESTAMP = 7;

  }
