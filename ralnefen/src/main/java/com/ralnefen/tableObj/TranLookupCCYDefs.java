package com.ralnefen.tableObj;

/**
 * Field numbers used by getValue and setValue. 1 to 8 follow the RealColNames order; 9 has no
 * entry there.
 */
public class TranLookupCCYDefs {
    public static final int RECKEY1 = 1; //DB Column RecKey1
    public static final int RECKEY2 = 2; //DB Column RecKey2
    public static final int FILENAMEREF = 3; //DB Column FileNameRef
    public static final int GMICURRCODE = 4; //DB Column GMICurrCode
    public static final int CURRCODEID = 5; //DB Column CurrCodeID
    public static final int ISUPDATEABLE = 6; //DB Column IsUpdateAble
    public static final int ISLOCKED = 7; //DB Column IsLocked
    public static final int ISRECHIDDEN = 8; //DB Column IsRecHidden
    public static final int TIMESTAMP = 9; //DB Column Timestamp
} // TranLookupCCYDefs
