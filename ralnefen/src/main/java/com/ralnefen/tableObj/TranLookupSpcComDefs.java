/*
 * Assigns each TranLookupSpcCom column a fixed number from 1 to 9 for getValue, setValue and
 * copyValues to switch on.
 */
package com.ralnefen.tableObj;

/* Field numbers for table TranLookupSpcCom */

public class TranLookupSpcComDefs
{
      //; data fields;
        public static final int RECKEY1 =1;
        public static final int RECKEY2 =2;
        public static final int FILENAMEREF =3;
        public static final int GMISPCCOMCODE =4;
        public static final int SPCCOMCODEID =5;
        public static final int ISUPDATEABLE =6;
        public static final int ISLOCKED =7;
        public static final int ISRECHIDDEN =8;
        /**
         * Has no RealColNames entry, so the row text and JDBC methods never use it.
         */
        public static final int TIMESTAMP =9;
}
