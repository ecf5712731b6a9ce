/*
 * Column numbers, 1 to 9, that TaxTypeMaster's getValue and setValue switch on, in the order of
 * its row text and SQL columns.
 */
package com.ralnefen.tableObj;

public class TaxTypeMasterDefs {

    public static final int  ID=1,
                             RECDESC=2,
                             DESCRCODE=3,
                             DESCR=4,
                             HELPDESCR=5,
                             ISRECACTIVE=6,
                             ISUPDATEABLE=7,
                             ISLOCKED=8,
                             TIMESTAMP=9;
   
}
