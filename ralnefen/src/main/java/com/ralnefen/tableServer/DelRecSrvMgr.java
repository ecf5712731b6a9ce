package com.ralnefen.tableServer;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.srvBusObj.LockFuncs;
import com.ralnefen.tableObj.AllocScheme;
import com.ralnefen.tableObj.BasisAdj;
import com.ralnefen.tableObj.Category;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.tableObj.ConvRate;
import com.ralnefen.tableObj.GLKeyMap;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.IdentGroup;
import com.ralnefen.tableObj.InstrAlias;
import com.ralnefen.tableObj.InstrTradedOn;
import com.ralnefen.tableObj.IntPerMtls;
import com.ralnefen.tableObj.MainTrade;
import com.ralnefen.tableObj.RealizedTaxItems;
import com.ralnefen.tableObj.SettlePrice;
import com.ralnefen.tableObj.Strategy;
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.tableObj.TranLookupAcct;
import com.ralnefen.tableObj.TranLookupAlloc;
import com.ralnefen.tableObj.TranLookupCCY;
import com.ralnefen.tableObj.TranLookupExch;
import com.ralnefen.tableObj.TranLookupFirm;
import com.ralnefen.tableObj.TranLookupInstr;
import com.ralnefen.tableObj.TranLookupSpc;
import com.ralnefen.tableObj.TranLookupSpcCom;
import com.ralnefen.tableObj.TranLookupStrtgy;
import com.ralnefen.tableObj.TranLookupTrader;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public final class DelRecSrvMgr
{
	// Private Members:
	private JMSTmpQueue			mSrvQ   = null;
	// Instance of the Database Manager Interface Class:
	private DbIF dbIF       = null;
	// Record Key 1 (Batch Key or Record ID):
	protected long recKey1  = 0L;

	// SQL Queries (File Level Scope):
	private final ArrayList aL_columns = new ArrayList(1);
	private final ArrayList aL_tables  = new ArrayList(1);
	private final ArrayList aL_crit    = new ArrayList(1);
	private final ArrayList aL_tmpAcctArry   = new ArrayList(10);
	private final ArrayList aL_tmpTraderArry = new ArrayList(5);

	// StringBuffer: Used for concatenating Strings:
	private final StringBuffer strBuf = new StringBuffer(100);

	// Some Table Objects:
	private final GeneralLedger		 		glObj  = new GeneralLedger();
	private final TranLookupAcct    tranAcctObj   = new TranLookupAcct();
	private final TranLookupAlloc   tranAllocObj  = new TranLookupAlloc();
	private final TranLookupExch    tranExchObj   = new TranLookupExch();
	private final TranLookupFirm    tranFirmObj   = new TranLookupFirm();
	private final TranLookupCCY    tranCcyObj     = new TranLookupCCY();
	private final TranLookupInstr  tranInstrObj   = new TranLookupInstr();
	private final TranLookupSpc    tranSpcObj     = new TranLookupSpc();
	private final TranLookupSpcCom tranSpcComObj  = new TranLookupSpcCom();
	private final TranLookupStrtgy tranStrtgyObj  = new TranLookupStrtgy();
	private final TranLookupTrader tranTraderObj  = new TranLookupTrader();

	// JMS Message Object: Used for Sending Reply Messages to the Requesting Client:
	private final JMSMessage retMsg = new JMSMessage();

	/**
	 * Constructor.
	 * 
	 * @param dbIF  	Reference to an instance of the DbManager class.
	 * @param mSrvQ  	Reference to the Server's Server Queue.
	 * @param recKey1 	Batch Key (or Record ID).
	 */
	public DelRecSrvMgr(DbIF dbIF, JMSTmpQueue mSrvQ, long recKey1)	throws Exception
	{
		// Save the DbManager:
		this.dbIF = dbIF;

		// Save the Server Queue:
		this.mSrvQ = mSrvQ;

		// Save the BatchKey (or RecID):
		this.recKey1 = recKey1;
	}

	/**
	 * This method frees/returns memory resources back into the JVM.
	 * 
	 */
	public final void freeMemResources()
	{
		// Clear all fields:
		glObj.clearFlds();

		// Clear all ArrayLists:
		clearAllArrays();

		// Clear String Buffer:
		strBuf.setLength(0);

		// Clear the Reply Message:
		retMsg.clearMsg();

		// Set reference to null:
		dbIF  = null;
		mSrvQ = null;
	}

	/**
	 * This method clears the ArrayLists.
	 */
	private final void clearAllArrays()
	{
		// Clear all arrays..
		aL_tmpAcctArry.clear();
		aL_tmpTraderArry.clear();
		clearSqlArrays();
	}

	/**
	 * This method clears the ArrayList one would send to SQLMgr methods.
	 */
	private final void clearSqlArrays()
	{
		aL_columns.clear();
		aL_tables.clear();
		aL_crit.clear();
	}

	/**
	 * This method processes database errors and sets the error code in the reply message according to the error code passed in as input.
	 * 
	 * @param be JDBC Exception.
	 * @param retMsg JMS Message in which to set the Error Code.
	 */
	public final void processError(SQLException be, JMSMessage retMsg)
	{
		short errCode = 0;
		errCode = (short) (be.getErrorCode() * -1);

		// Keep the duplicate key error code, anything else becomes -1:
		if 	(errCode != -1062)
		{
			// Set Error Code:
			errCode = -1;
		}

		// Set the Error Code:
		retMsg.setErrorCode(errCode);

		// Clear the retObj Load:
		retMsg.setObjLoad(null);
	}

	/**
	 * This method escapes backslashes and quotes so a value can be placed inside an SQL string literal.
	 * 
	 * @param value Value to escape.
	 * @return 	Escaped value, or null if the value is null.
	 */
	private static String escapeSqlLiteral(String value)
	{
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}

	/**
	 * This method is used to build an "IN" clause string from all of the collected Account IDs:
	 * 
	 * @return 	"IN" Clause String in general format: (Acct1, Acct2,... AcctN)
	 */
	private final String buildAcctINclause()
	{
		// Clear the String Buffer:
		strBuf.setLength(0);

		// Build Condition String:
		strBuf.append(" IN (");

		// Iterate and get the value of each account number:
		int len = aL_tmpAcctArry.size();
		for (int i=0; i < len; i++)
		{
			// Get String Value:
			String tmpStr = (String) aL_tmpAcctArry.get(i);

			// Append to the column
			strBuf.append(tmpStr);

			// If not the last one, then place a comma
			// between the values:
			if ((i + 1) != len)
				strBuf.append(", ");
		}
		strBuf.append(")");
		return strBuf.toString();
	}

	/**
	 * This method is used to build an "IN" clause string from all of the collected Trader IDs:
	 * 
	 * @return 	"IN" Clause String in general format: (Trader1, Trader2,... TraderN)
	 */
	private final String buildTraderINclause()
	{
		// Clear the String Buffer:
		strBuf.setLength(0);

		// Build Condition String:
		strBuf.append(" IN (");

		// Iterate and get the value of each trader:
		int len = aL_tmpTraderArry.size();
		for (int i=0; i < len; i++)
		{
			// Get String Value:
			String tmpStr = (String) aL_tmpTraderArry.get(i);

			// Append to the column
			strBuf.append(tmpStr);

			// If not the last one, then place a comma
			// between the values:
			if ((i + 1) != len)
				strBuf.append(", ");
		}
		strBuf.append(")");
		return strBuf.toString();
	}

	/**
	 * This method deletes a trade and its records in the related trade and ledger tables.
	 * 
	 * @param stmt Database connection.
	 * @param tradeNum Trade Number.
	 */
	private final void deleteTrade(Statement stmt, String tradeNum)
	{
		int ret = 0;

		String tradeNumSql = escapeSqlLiteral(tradeNum);

		// Setup Delete SQL Statements:
		String mdel_sql = "delete from MainTrade where TradeNum = \""   + tradeNumSql + "\";";
		String stdel_sql = "delete from SubTrade where TradeNum = \"" + tradeNumSql + "\";";
		String otdel_sql = "delete from OpenTrade where TradeNum = \"" + tradeNumSql + "\";";
		String ttdel_sql = "delete from TraderTrades where TradeNum = \"" + tradeNumSql + "\";";
		String todel_sql = "delete from TraderOpen where TradeNum = \"" + tradeNumSql + "\";";
		String sodel_sql = "delete from StaticOpen where TradeNum = \"" + tradeNumSql + "\";";
		String stodel_sql = "delete from StaticTraderOpen where TradeNum = \"" + tradeNumSql + "\";";
		String gldeltrd1_sql = "delete from GeneralLedger where TradeNum = \"" + tradeNumSql + "\";";
		String gldeltrd2_sql = "delete from GeneralLedger where TradeNum2 = \"" + tradeNumSql + "\";";

		// Check that the Accts/Traders of the Trade are not locked:
		try {
			// Clear SQL Column ArrayList:
			clearSqlArrays();

			// Get All Acct Number(s) of the Trade:
			SQLMgr.getAcctIDsToUnMatch(dbIF, aL_tmpAcctArry, aL_columns, aL_tables, aL_crit, tradeNum);

			// Clear SQL ArrayList:
			clearSqlArrays();

			// Get All Trader Number(s) of the Trade:
			SQLMgr.getTraderIDsToUnMatch(dbIF, aL_tmpTraderArry, aL_columns, aL_tables, aL_crit, tradeNum);

			// Clear SQL ArrayList:
			clearSqlArrays();

			// Build the IN clause for the Accounts:
			String acctIN = buildAcctINclause();

			// Build the IN clause for the Traders:
			String traderIN = buildTraderINclause();

			Debug.println("DelRecSrvMgr:deleteTrade(): acctIN = " + acctIN);
			Debug.println("DelRecSrvMgr:deleteTrade(): traderIN = " + traderIN);

			// Check if all of the account or traders are unlocked:
			int ret1 = 0;
			int ret2 = 0;
			if (acctIN != null)
			{
				ret1 = LockFuncs.isAcctsLocked(dbIF, stmt, "IsRTFunc", acctIN);
			}
			if (traderIN != null)
			{
				ret2 = LockFuncs.isTradersLocked(dbIF, stmt, "IsRTFunc", traderIN);
			}
			if ((ret1 != 0) || (ret2 != 0))
			{
				Debug.println("DelRecSrvMgr:deleteTrade(): Failed: ret1 = " + ret1 + ", ret2 = " + ret2);
				retMsg.setErrorCode((short)-1);
				retMsg.setErrorMsg(" Accts/Traders Are Currently Locked By Another User!");
				acctIN = null;
				traderIN = null;
				clearAllArrays();
				return;
			}
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
			clearAllArrays();
			return;
		}

		String delstmt = mdel_sql;
		try {
			// Delete the trade:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
		// Reset the submit:
		delstmt = null;

		delstmt = stdel_sql;
		try {
			// Delete the SubTrade:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
		// Reset the submit:
		delstmt = null;

		delstmt = otdel_sql;
		try {
			// Delete the OpenTrade:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
		// Reset the submit:
		delstmt = null;

		delstmt = ttdel_sql;
		try {
			// Delete the TraderTrade:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}

		// Reset the submit:
		delstmt = null;

		delstmt = todel_sql;
		try {
			// Delete the TraderOpen:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}

		// Reset the submit:
		delstmt = null;

		delstmt = sodel_sql;
		try {
			// Delete the StaticOpen:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}

		// Reset the submit:
		delstmt = null;

		delstmt = stodel_sql;
		try {
			// Delete the StaticTraderOpen:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
		// Reset the submit:
		delstmt = null;

		delstmt = gldeltrd1_sql;
		try {
			// Delete the GeneralLedger w.r.t. TradeNum:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
		// Reset the submit:
		delstmt = null;

		delstmt = gldeltrd2_sql;
		try {
			// Delete the GeneralLedger w.r.t. TradeNum2:
			ret = dbIF.executeSQLUpdate(stmt, delstmt);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
	}

	/**
	 * This method is used to delete a record.  The table name and key values are passed in, and the record is deleted.
	 * 
	 * @param stmt Database connection.
	 * @param tblName Table Name
	 * @param recKey1 Record Key 1
	 * @param recKey2 Record Key 2
	 */
	private final void deleteRec(Statement stmt, String tblName, String recKey1, String recKey2)
	{
		int ret = 0;
		String delSql =
						"DELETE FROM " +
						tblName +
						" WHERE RecKey1 = '" +
						escapeSqlLiteral(recKey1) +
						"' AND RecKey2 = '" +
						escapeSqlLiteral(recKey2) +
						"';";
		try {
			// Delete the Record:
			ret = dbIF.executeSQLUpdate(stmt, delSql);
		}
		catch (Exception e) {
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
	}

	/**
	 * This method deletes the gl records. It deletes all records in the gl table that match a certain source/jeNumID.
	 * 
	 * @param stmt Database connection.
	 * @param tblName Table name.
	 * @param sourceVal Source tag of gl records.
	 * @param jeNumId Jounal entry value.
	 */
	private final void deleteByJeNumId(Statement stmt, String tblName, String sourceVal, String jeNumId)
	{
		int ret = 0;

		String delSql =
						"DELETE FROM " +
						tblName +
						" WHERE Source = '" +
						escapeSqlLiteral(sourceVal) +
						"' AND JeNumId = '" +
						escapeSqlLiteral(jeNumId) +
						"';";
		try
		{
			// Delete the Record:
			ret = dbIF.executeSQLUpdate(stmt, delSql);
		}
		catch (Exception e)
		{
			retMsg.setErrorCode((short)-1);
			retMsg.setErrorMsg(" " + e.toString());
		}
	}

	/**
	 * This method deletes the transaction records stored under a memory key.
	 * 
	 * @param stmt Database connection.
	 * @param tblName Table name.
	 * @param memKey Memory keey tag.
	 */
	private final void deleteMemTransRec(Statement stmt, String tblName, String memKey)
	{
		int ret                = 0;
		String delSql          = "DELETE FROM " + tblName + " WHERE MemKey = '" + escapeSqlLiteral(memKey) + "';";

		try
		{
			// Delete the Record:
			ret = dbIF.executeSQLUpdate(stmt, delSql);

			retMsg.setErrorCode ((short)1);
		}
		catch (Exception e)
		{
			retMsg.setErrorCode((short)-1);
		}
	}

	/**
	 * This method processes Messages received from the Client
	 * 
	 * @param mesg Client message.
	 * @throws JMSException
	 */
	public final void processMsg(JMSMessage mesg) throws JMSException
	{
		// Database Connection:
		Statement stmt              = null;

		try {
			// Clear the Reply Message:
			retMsg.clearMsg();

			// Set the ID/Time Stamp:
			retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());

			// Set the Action:
			retMsg.setAction(mesg.getAction());

			// Set the SubAction:
			retMsg.setSubAction(mesg.getSubAction());

			// Default Error Code:
			retMsg.setErrorCode((short)1);

			switch (mesg.getSubAction())
			{
				///////////////////////////// Delete Allocation Method (AllocScheme)
				case TableDefs.ALLOCSCHEME_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the Alloc Object:
							AllocScheme recObj = (AllocScheme) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "AllocScheme", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Adjusted Basis Items (BasisAdj)
				case TableDefs.BASISADJ_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the BasisAdj Object:
							BasisAdj recObj = (BasisAdj) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "BasisAdj", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Category Definition Items (Category)
				case TableDefs.CATEGORY_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the Category Object:
							Category recObj = (Category) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "Category", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Commission Basis Items (CommissionRate)
				case TableDefs.COMMISSIONRATE_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the CommissionRate Object:
							CommissionRate recObj = (CommissionRate) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "CommissionRate", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Converstion Rate Items (ConvRate)
				case TableDefs.CONVRATE_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the ConvRate Object:
							ConvRate recObj = (ConvRate) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "ConvRate", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete General Ledger Key Map Entry (GLKeyMap)
				case TableDefs.GLKEYMAP_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the GLKeyMap Object:
							GLKeyMap recObj = (GLKeyMap) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "GLKeyMap", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete General Ledger Entries (GeneralLedger)
				case TableDefs.GENERALLEDGER_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						if (size > 0)
						{
							// Open the Database Connection:
							stmt = dbIF.openConnection();

							// This handles both a single line or multiple line delete of
							// gl entries. The Source of the first row decides whether
							// this is a correction (CC) delete.
							String topRowStr = (String) aL_tmp.get(0);
							glObj.clearFlds();
							glObj.parseRow(topRowStr);
							String sourceVal = glObj.getValue(5);

							if (sourceVal.equals("CC") == true)
							{
								// Correction trans: delete all entries
								// with this Source and JeNumId.
								String jeNumId = glObj.getValue(4);
								Debug.println("DelRecSrvMgr:GeneralLedger(" + sourceVal + "): Deleting Recs: JeNumID = " + jeNumId);

								if (jeNumId != null)
								{
									// Delete the Record:
									deleteByJeNumId(stmt, "GeneralLedger", sourceVal, jeNumId);
								}
							}
							else
							{
								// Deleting one or more regular GL entries,
								// based on their recKey1/reckey2.
								//
								// Clear topRowStr i.e. allow garbage collection.
								topRowStr = null;

								// Loop through Response Vector And Delete the Selected Records:
								for (int i=0; i < size; i++)
								{
									// Get Next Row of Data:
									String rowStr = (String) aL_tmp.get(i);

									// Clear GL Object:
									glObj.clearFlds();

									// Do Full STD Element Parsing:
									glObj.parseRow(rowStr);

									// Get the Key Fields:
									String recKey1_str = glObj.getValue(1);
									String recKey2_str = glObj.getValue(2);

									if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
									{
										Debug.println("DelRecSrvMgr:GeneralLedger(" + sourceVal + "): RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

										// Delete the Record:
										deleteRec(stmt, "GeneralLedger", recKey1_str, recKey2_str);
									}
								}
							}
							// Clear topRowStr i.e. allow garbage collection.
							topRowStr = null;
						}

						// Clear array list:
						aL_tmp = null;
					}
					break;     
				///////////////////////////// Delete Instrument List (IdentGroup)
				case TableDefs.IDENTGROUP_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the IdentGroup Object:
							IdentGroup recObj = (IdentGroup) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "IdentGroup", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Files/Codes Record (InstrAlias)
				case TableDefs.INSTRALIAS_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the InstrAlias Object:
							InstrAlias recObj = (InstrAlias) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "InstrAlias", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Instrument Traded On Record (InstrTradedOn)
				case TableDefs.INSTRTRADEDON_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the InstrTradedOn Object:
							InstrTradedOn recObj = (InstrTradedOn) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "InstrTradedOn", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Interest Per Material (IntPerMtls)
				case TableDefs.INTPERMTLS_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the IntPerMtls Object:
							IntPerMtls recObj = (IntPerMtls) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "IntPerMtls", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete a MainTrade Record (MainTrade)
				case TableDefs.MAINTRADE_SUBACTION:
					{
						MainTrade mtRec = (MainTrade)mesg.getObjLoad();

						String tradeNum = mtRec.getValue(5);

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Delete the Trade and Sub-Trade:
						deleteTrade(stmt, tradeNum);

						// Set ref to null
						mtRec = null;
					}
					break;
				///////////////////////////// Delete Server Transaction Records (MemKey)
				case TableDefs.MEMCOMRATETRANS_SUBACTION:
					{
						String memKey = (String)mesg.getObjLoad();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Delete the Transaction Records:
						deleteMemTransRec(stmt, "MemComRateTrans", memKey);

						// Set ref to null
						memKey = null;
					}
					break;
				///////////////////////////// Delete Server Transaction Records (MemKey)
				case TableDefs.MEMGLTRANS_SUBACTION:
					{
						String glMemKey = (String)mesg.getObjLoad();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Delete the Transaction Records:
						deleteMemTransRec(stmt, "MemGLTrans", glMemKey);

						// Set ref to null
						glMemKey = null;
					}
					break;
				///////////////////////////// Delete a Realized Tax Items Record (RealizedTaxItems)
				case TableDefs.REALIZEDTAXITEMS_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the RealizedTaxItems Object:
							RealizedTaxItems recObj = (RealizedTaxItems) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "RealizedTaxItems", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Settlement Price Entries (SettlePrice)
				case TableDefs.SETTLEPRICE_SUBACTION:
					{
						Debug.println("DelRecSrvMgr: Received SETTLEPRICE_DEL_ACTION!");
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the SettlePrice Object:
							SettlePrice recObj = (SettlePrice) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "SettlePrice", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Strategy Definition (Strategy)
				case TableDefs.STRATEGY_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get the Strategy Object:
							Strategy recObj = (Strategy) aL_tmp.get(i);

							// Get the Key Fields:
							String recKey1_str = recObj.getValue(1);
							String recKey2_str = recObj.getValue(2);

							// Delete the Record:
							deleteRec(stmt, "Strategy", recKey1_str, recKey2_str);
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Account Records (TranLookupAcct)
				case TableDefs.TRANLOOKUPACCT_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranAcct Object:
							tranAcctObj.clearFlds();

							// Do Full STD Element Parsing:
							tranAcctObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranAcctObj.getValue(1);
							String recKey2_str = tranAcctObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupAcct: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupAcct", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Alloc Records (TranLookupAlloc)
				case TableDefs.TRANLOOKUPALLOC_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranAlloc Object:
							tranAllocObj.clearFlds();

							// Do Full STD Element Parsing:
							tranAllocObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranAllocObj.getValue(1);
							String recKey2_str = tranAllocObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupAlloc: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupAlloc", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Cntry/Currency Records (TranLookupCCY)
				case TableDefs.TRANLOOKUPCCY_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranCcy Object:
							tranCcyObj.clearFlds();

							// Do Full STD Element Parsing:
							tranCcyObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranCcyObj.getValue(1);
							String recKey2_str = tranCcyObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupCCY: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupCCY", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Exchange Records (TranLookupExch)
				case TableDefs.TRANLOOKUPEXCH_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranExch Object:
							tranExchObj.clearFlds();

							// Do Full STD Element Parsing:
							tranExchObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranExchObj.getValue(1);
							String recKey2_str = tranExchObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupExch: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupExch", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Firm Records (TranLookupFirm)
				case TableDefs.TRANLOOKUPFIRM_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranFirm Object:
							tranFirmObj.clearFlds();

							// Do Full STD Element Parsing:
							tranFirmObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranFirmObj.getValue(1);
							String recKey2_str = tranFirmObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupFirm: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupFirm", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Instrument Records (TranLookupInstr)
				case TableDefs.TRANLOOKUPINSTR_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranInstr Object:
							tranInstrObj.clearFlds();

							// Do Full STD Element Parsing:
							tranInstrObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranInstrObj.getValue(1);
							String recKey2_str = tranInstrObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupInstr: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupInstr", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Spc Tp Records (TranLookupSpc)
				case TableDefs.TRANLOOKUPSPC_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranSpc Object:
							tranSpcObj.clearFlds();

							// Do Full STD Element Parsing:
							tranSpcObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranSpcObj.getValue(1);
							String recKey2_str = tranSpcObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupSpc: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupSpc", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Spc Com Records (TranLookupSpcCom)
				case TableDefs.TRANLOOKUPSPCCOM_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranSpcCom Object:
							tranSpcComObj.clearFlds();

							// Do Full STD Element Parsing:
							tranSpcComObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranSpcComObj.getValue(1);
							String recKey2_str = tranSpcComObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupSpcCpm: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupSpcCom", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Strategy Records (TranLookupStrtgy)
				case TableDefs.TRANLOOKUPSTRTGY_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranStrtgy Object:
							tranStrtgyObj.clearFlds();

							// Do Full STD Element Parsing:
							tranStrtgyObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranStrtgyObj.getValue(1);
							String recKey2_str = tranStrtgyObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupStrtgy: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupStrtgy", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				///////////////////////////// Delete Transaction Look Up Trader Records (TranLookupTrader)
				case TableDefs.TRANLOOKUPTRADER_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList)mesg.getObjLoad();

						// Get the size of the ArrayList:
						int size = aL_tmp.size();

						// Open the Database Connection:
						stmt = dbIF.openConnection();

						// Loop through Response Vector And Delete the Selected Records:
						for (int i=0; i < size; i++)
						{
							// Get Next Row of Data:
							String rowStr = (String) aL_tmp.get(i);

							// Clear TranTrader Object:
							tranTraderObj.clearFlds();

							// Do Full STD Element Parsing:
							tranTraderObj.parseRow(rowStr);

							// Get the Key Fields:
							String recKey1_str = tranTraderObj.getValue(1);
							String recKey2_str = tranTraderObj.getValue(2);

							if ((recKey1_str.equals("0")  == false) || (recKey2_str.equals("0") == false))
							{
								Debug.println("DelRecSrvMgr:TranLookupTrader: RecKey1 = " + recKey1_str + ", RecKey2 = " + recKey2_str);

								// Delete the Record:
								deleteRec(stmt, "TranLookupTrader", recKey1_str, recKey2_str);
							}
						}

						aL_tmp = null;
					}
					break;
				// Un-Implemented Table:
				default:
					break;
			} // End of switch()
		}
		catch (Exception e)
		{
			System.err.println("DelRecSrvMgr:processMsg(): Delete Failed: Exception = " + e.toString());
			retMsg.setErrorMsg("Delete Failed: Exception = " + e.toString());
			retMsg.setErrorCode((short)-1);
		}

		try {
			// Send the Reply to the Server Queue:
			mSrvQ.sendMessage(retMsg);
		} 
		catch (JMSException jmse) 
		{
			System.err.println("DelRecSrvMgr:processMsg(): Send Failed: " + jmse.toString());
			throw jmse;
		}
		finally 
		{

			// Close Database Connection and Statement:
			if(stmt != null)
			{
				try
				{
					dbIF.closeStatement(stmt);
				}
				catch (Exception e)
				{
					// No Processing at this point yet...
				}
				stmt = null;
			}

			// Clear the Reply Message:
			retMsg.clearMsg();

			// Clear the SQL ArrayLists:
			clearAllArrays();

			// Reset the String to prepare for Garbage Collection:
			String sql = null;
		}
	}
}
