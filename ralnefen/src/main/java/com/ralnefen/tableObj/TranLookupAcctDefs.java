package com.ralnefen.tableObj;

public class TranLookupAcctDefs {
	
	// Revise these final static ints if additional columns
	//					 are added to the class.	
	public static final int RECKEY1		=1;
	public static final int RECKEY2		=2;
	public static final int FILENAMEREF		=3;
	public static final int ISSUMARIZEACCT		=4;
	public static final int GMIACCTCODE		=5;
	public static final int TRADEACCTNUMID		=6;
	public static final int ISUPDATEABLE		=7;
	public static final int ISLOCKED		=8;
	public static final int ISRECHIDDEN		=9;
	public static final int TIMESTAMP		=10;
	
}
