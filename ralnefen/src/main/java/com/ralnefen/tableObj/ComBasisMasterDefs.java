/*
 * Column numbers for ComBasisMaster's getValue and setValue, counting from 1 in RealColNames
 * order, with TIMESTAMP as extra column 8.
 */
package com.ralnefen.tableObj;

public class ComBasisMasterDefs {
		public static final int ID = 1;
		public static final int RECDESC = 2;
		public static final int LONGNAME = 3;
		public static final int SHORTNAME = 4;
		public static final int ISRECACTIVE = 5;
		public static final int ISUPDATEABLE = 6;
		public static final int ISLOCKED = 7;
		public static final int TIMESTAMP = 8;
		}
