package com.ralnefen.tableObj;

public class TranLookupAllocDefs {
	
	// Revise these final static ints if additional columns
	//					 are added to the class.	
	public static final int RECKEY1		=1;
	public static final int RECKEY2		=2;
	public static final int FILENAMEREF		=3;
	public static final int GMIALLOCCODE		=4;
	public static final int ALLOCSCHEMEID		=5;
	public static final int ISUPDATEABLE		=6;
	public static final int ISLOCKED		=7;
	public static final int ISRECHIDDEN		=8;
	public static final int TIMESTAMP		=9;
	
}
