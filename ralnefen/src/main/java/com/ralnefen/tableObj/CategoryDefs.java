package com.ralnefen.tableObj;

/**
 *           @description Field number constants for the Category row object.
 *                        Field numbers follow the column order in the table; the
 *                        header time stamp comes after the table columns.
 *
 */

public class CategoryDefs {

		// Fields 1 and 2 form the primary key
	    public static final int RECKEY1=1; 
	    public static final int RECKEY2=2; 
	    public static final int PRIMCATNAMEID=3; 
	    public static final int INSTRTYPECODEID=4; 
	    public static final int INSTRUMENTID=5; 
	    public static final int TRADEACCTNUMID=6; 
	    public static final int GLACCTNUMID=7; 
	    public static final int INVESTORID=8; 
	    public static final int ISUPDATEABLE=9; 
	    public static final int ISLOCKED=10; 
	    /**
	     * One past the last column, so loops bounded by RealColNames.length never reach it and it
	     * is absent from row strings and SQL. Every other number is the 1-based position in
	     * RealColNames.
	     */
	    public static final int TIMESTAMP=11; 

}
