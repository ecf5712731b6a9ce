/*
 * Turns an instrument's display price string into a decimal price string, using the Denomination,
 * DecimalComp and DecimalAction read from InstrMaster for that instrument. convertPrice validates
 * those settings and the price in turn. On the first failure it posts an error to the given queue,
 * if there is one, and returns null. Otherwise it hands the whole or integer part of the price to
 * computeDecPrc. A JMSException from sending propagates, and any other exception ends in null.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.SQLMgr;

import java.util.ArrayList;

public class DecPrcConvert
{
	/**
	 * A single message object is shared by every call; each error overwrites its code and text
	 * before sending.
	 */
	private final static JMSMessage decErrMsg = new JMSMessage();

	/**
	 * Fills the shared message with the code and text, then sends it on the given queue.
	 */
	private static void sendErrMsg(
        final JMSTmpQueue  errSrvQ, 
        final short        errCode, 
        final String       errMsg) throws JMSException {
		decErrMsg.setErrorCode (errCode);
		decErrMsg.setErrorMsg(errMsg);
		errSrvQ.sendMessage(decErrMsg);
	}

	private static void clearSqlArrays() {
	}

	public static String convertPrice(final JMSTmpQueue errSrvQ,
			                   final DbIF dbIF,
			                   final String InstrID,
			                   final String displyPrc)
	                       throws JMSException
	{

	//--------------------------------------------------------------------
	// Denomination 10 converts the whole display price with the
	// instrument's DecimalAction and DecimalComp.
	// Fractional denominations (32, 64, 128, 256) split the display price
	// at the decimal point: the integer part is converted, the fractional
	// part (including the point) is divided by the denomination and added.
	//--------------------------------------------------------------------
		String tblName1 = null;
		String retStr = null; 
		String part1 = null;
		String part2 = null;
		double retVal = 0.0d;
		ArrayList aL_columns = new ArrayList(3);
		ArrayList aL_tables  = new ArrayList(3);
		ArrayList aL_crit    = new ArrayList(3);
		ArrayList aL_decColList = new ArrayList(3);

		try
		{
			// Selects the three pricing settings from the InstrMaster row whose ID matches
			// InstrID, with IsRecActive equal to 1 and RecDesc other than N/A.
			tblName1 = "InstrMaster";
			SQLMgr.buildColumn (aL_columns, tblName1, "Denomination");
			SQLMgr.buildColumn (aL_columns, tblName1, "DecimalComp");
			SQLMgr.buildColumn (aL_columns, tblName1, "DecimalAction");
			SQLMgr.buildTable (aL_tables, tblName1);
			SQLMgr.buildCriteria (aL_crit, true,  tblName1, "ID", "=", InstrID, true);
			SQLMgr.buildCriteria (aL_crit, false, tblName1, "IsRecActive", "=", "1", true);
			SQLMgr.buildCriteria (aL_crit, false, tblName1, "RecDesc", "<>", "N/A", false);

			// The result list is read by index below, in the same order as the columns built
			// above.
			SQLMgr.parseIntoArray (dbIF, aL_decColList, aL_columns, aL_tables, aL_crit);

			int denom = 0;
			double decComp = 0.0d;
			char  decAct = 'E';
			double dspPrc = 0.0d;
			
			// A missing or non-numeric denomination or DecimalComp becomes 0, which the checks
			// below then reject.
			try { denom   = Integer.parseInt((String)aL_decColList.get(0)); decComp  = Double.parseDouble((String)aL_decColList.get(1)); }
			catch (Exception e) { denom   = 0;
			                      decComp = 0.0d; }

			// When no row matched, the list is empty. That case lands here and is reported as an
			// invalid DecimalAction.
			try { decAct = ((String)aL_decColList.get(2)).charAt(0); }
			catch (Exception e) { decAct = 'E';
			                      sendErrMsg (errSrvQ, (short)-1, "Allocation Failed!"
			                         +"\nInstrument Contains An Invalid"
			                         +"\nDecimalAction Value! This must"
			                         +"\nBe Changed In The InstrMaster Table!");
			                      return null; }

			// A non-numeric display price is parsed as 0, so it is reported below as a zero price.
			try { dspPrc = Double.parseDouble(displyPrc); }
			catch (Exception e) { dspPrc = 0.0d; }

			if (dspPrc == 0.0d) { 
				// Without an error queue, each failed check just returns null with no message.
				if (errSrvQ != null)
			    {
				    sendErrMsg (errSrvQ, (short)-1, "Allocation Failed!\nDisplay Price = 0.");
				}
				return null; 
			}
			
			if (decComp == 0.0d) {
				if (errSrvQ != null)
			    {
				    sendErrMsg (errSrvQ, (short)-1, "Allocation Failed!\nValue in the DecimalComp\nColumn = 0.");
				}
				return null;
			}
			
			// Only the letters M, D, R and N have a conversion in computeDecPrc.
			if (decAct != 'M' && decAct != 'D' && decAct != 'R' && decAct != 'N') {
				if (errSrvQ != null)
			    {
				    sendErrMsg (errSrvQ, (short)-1, "Allocation Failed!"
			             +"\nInstrument Contains An Invalid"
			             +"\nDecimalAction Value! This must"
			             +"\nBe Changed In The InstrMaster Table!");
				}
				return null;
			}

			if (denom != 10 && denom != 32 &&
				denom != 64 && denom != 128 &&
				denom != 256)
			{
				if (errSrvQ != null)
			    {
				    sendErrMsg (errSrvQ, (short)-1, "Allocation Failed!"
			             +"\nDenomination Column Contains "
			             +"\nAn Invalid value!.");
				}
				return null;
			}

			// Example for denomination 10: display "2.5", action M, DecimalComp 100 gives 2.5 *
			// 100, returned as "250.0".
			switch (denom) {
				case 10:
					retStr = DecPrcConvert.computeDecPrc(decAct, decComp, dspPrc);
					break;	
				case 32:
					// Example for denomination 32: display "101.16", action N. part1 is "101" and
					// part2 is ".16". 0.16 / 32 = 0.005, and adding that to 101.0 returns
					// "101.005".
					int pos = displyPrc.indexOf(".");
					if (pos != -1) {
						part1 = displyPrc.substring(0, pos);
						part2 = displyPrc.substring(pos, displyPrc.length());
					}
					else {
						// With no decimal point the fractional part is 0, so only the converted
						// integer part is returned.
						part1 = displyPrc; part2 = "0";
					}
					double dpart2 = Double.parseDouble(part2);
					dpart2 = dpart2/32.0d;
					final String tmpStr = DecPrcConvert.computeDecPrc(decAct, decComp, Double.parseDouble(part1));
					retVal = Double.parseDouble(tmpStr);
					retVal = retVal + dpart2;
					retStr = Double.toString(retVal);
					break;
				// Same steps as denomination 32, dividing the fraction by 64.
				case 64:
					pos = displyPrc.indexOf(".");
					if (pos != -1) {
						part1 = displyPrc.substring(0, pos); part2 = displyPrc.substring(pos, displyPrc.length());
					}
					else {
						part1 = displyPrc; part2 = "0";
					}
					dpart2 = Double.parseDouble(part2);
					dpart2 = dpart2/64.0d;
					final String tmpStr2 = DecPrcConvert.computeDecPrc(decAct, decComp, Double.parseDouble(part1));
					retVal = Double.parseDouble(tmpStr2);
					retVal = retVal + dpart2;
					retStr = Double.toString(retVal);
					break;
				case 128:
					pos = displyPrc.indexOf(".");
					if (pos != -1) {
						part1 = displyPrc.substring(0, pos); part2 = displyPrc.substring(pos, displyPrc.length());
					}
					else {
						part1 = displyPrc; part2 = "0";
					}
					dpart2 = Double.parseDouble(part2);
					dpart2 = dpart2/128.0d;
					final String tmpStr3 = DecPrcConvert.computeDecPrc(decAct, decComp, Double.parseDouble(part1));
					retVal = Double.parseDouble(tmpStr3);
					retVal = retVal + dpart2;
					retStr = Double.toString(retVal);
					break;
				case 256:
					pos = displyPrc.indexOf(".");
					if (pos != -1) {
						part1 = displyPrc.substring(0, pos); part2 = displyPrc.substring(pos, displyPrc.length());
					}
					else {
						part1 = displyPrc; part2 = "0";
					}
					dpart2 = Double.parseDouble(part2);
					dpart2 = dpart2/256.0d;
					final String tmpStr4 = DecPrcConvert.computeDecPrc(decAct, decComp, Double.parseDouble(part1));
					retVal = Double.parseDouble(tmpStr4);
					retVal = retVal + dpart2;
					retStr = Double.toString(retVal);
					break;
			}
		}
		catch (JMSException jmse)
		{
			throw jmse;
		}
		catch (Exception e)
		{
			retStr = null;
		}
		finally
		{
			// The query lists are emptied whether the method succeeds, fails or throws.
			if (aL_columns != null) aL_columns.clear();
			if (aL_tables != null)  aL_tables.clear();
			if (aL_crit != null)    aL_crit.clear();
			if (aL_decColList != null)aL_decColList.clear();

			aL_columns = null;
			aL_tables  = null;
			aL_crit    = null;
			aL_decColList = null;
		}

		tblName1 = null; 
		part1 = null;
		part2 = null;

		return (retStr);
	}

	/**
	 * Applies the DecimalAction to a price: M multiplies by DecimalComp, D divides by it, R
	 * divides DecimalComp by the price, and N keeps the price. For example, D with price 250 and
	 * DecimalComp 100 gives "2.5".
	 */
	private static String computeDecPrc(char decAct, double decComp, double dspPrc) {
		double retVal = 0.0d;

		try {
			switch (decAct) {
				case 'M':
					retVal = dspPrc * decComp;
					break;
				case 'D':
					retVal = dspPrc / decComp;		    		    	  
					break;
				case 'R':
					retVal = decComp / dspPrc;		    		    	  
					break;
				case 'N':
					retVal = dspPrc;		    		    	  
					break;
			}
			return (Double.toString(retVal));
		}
		catch (Exception e)
		{
			return (null);
		}

	}
}
