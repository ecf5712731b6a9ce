/*
 * Assigns each ReconAccount column the 1-based number that ReconAccount.getValue and setValue
 * switch on; numbers 1 to 20 also match RealColNames and the JDBC positions used by populateValues
 * and setPrepareValues.
 */
package com.ralnefen.tableObj;

public class ReconAccountDefs 
{
	public static final int RECKEY1 = 1;
	public static final int RECKEY2 = 2;
	public static final int FILENAMEREF = 3;
	public static final int SOURCE = 4;
	public static final int PROCESSDATE = 5;
	public static final int TRADEACCTNUMID = 6;
	public static final int CURRCODEID = 7;
	public static final int LEDGERBAL = 8;
	public static final int OTE = 9;
	public static final int PRIOROTE = 10;
	public static final int LMVOPTION = 11;
	public static final int LMVSECURITIES = 12;
	public static final int SMVOPTION = 13;
	public static final int SMVSECURITIES = 14;
	public static final int MARGININITIAL = 15;
	public static final int MARGINEXCESS = 16;
	public static final int MARGINMAINT = 17;
	public static final int ISUPDATEABLE = 18;
	public static final int ISLOCKED = 19;
	public static final int ISRECHIDDEN = 20;
	/**
	 * Falls past the 20 listed columns, so only getValue, setValue and copyValues handle it.
	 */
	public static final int TIMESTAMP = 21;
}
