/*
 * Assigns each TranLookupSpc column a fixed number from 1 to 9, which getValue, setValue and
 * copyValues switch on.
 */
package com.ralnefen.tableObj;

/* Field numbers for table TranLookupSpc */

public class TranLookupSpcDefs
{
      //; data fields;
        public static final int RECKEY1 =1;
        public static final int RECKEY2 =2;
        public static final int FILENAMEREF =3;
        public static final int GMISPCSHORTNAME =4;
        public static final int SPCSHORTNAMEID =5;
        public static final int ISUPDATEABLE =6;
        public static final int ISLOCKED =7;
        public static final int ISRECHIDDEN =8;
        /**
         * Absent from RealColNames, so only the per-column methods handle it.
         */
        public static final int TIMESTAMP =9;
}
