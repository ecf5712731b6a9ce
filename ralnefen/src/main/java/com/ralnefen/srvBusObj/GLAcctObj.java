/*
 * Groups a fee type ID with two GL account IDs and their account types, all set by the constructor
 * and kept in public fields.
 */
package com.ralnefen.srvBusObj;

public final class GLAcctObj
{
	public String FeeTypeID;
	public String GLAcct1ID;	
	public String GLAcctType1;	
	public String GLAcct2ID;	
	public String GLAcctType2;	

	public GLAcctObj(String inFeeTypeID, String inGLAcct1ID, String inGLAcctType1,
				 String inGLAcct2ID, String inGLAcctType2)
	{
			FeeTypeID = inFeeTypeID;
			GLAcct1ID = inGLAcct1ID;
			GLAcctType1 = inGLAcctType1;
			GLAcct2ID = inGLAcct2ID;
			GLAcctType2 = inGLAcctType2;
		}

}
