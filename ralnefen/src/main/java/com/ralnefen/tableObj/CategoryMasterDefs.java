package com.ralnefen.tableObj;

/**
 *           @description Field number constants for the CategoryMaster row object.
 *                        Field numbers follow the column order in the table; the
 *                        header time stamp comes after the table columns.
 *
 */

public class CategoryMasterDefs {

		// Field 1 is the primary key
	    public static final int ID=1; 
	    public static final int RECDESC=2; 
	    public static final int PRIMCATNAME=3; 
	    public static final int SEC1CATNAME=4; 
	    public static final int ISRECACTIVE=5; 
	    public static final int ISUPDATEABLE=6; 
	    public static final int ISLOCKED=7; 
	    /**
	     * One past the last column, so loops bounded by RealColNames.length never reach it. Every
	     * other number is the 1-based position in RealColNames.
	     */
	    public static final int TIMESTAMP=8; 

}
