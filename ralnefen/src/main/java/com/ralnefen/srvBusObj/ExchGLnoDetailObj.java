/*
 * Posts exchange gain/loss journal pairs for the non-detail GL accounts of one group of trade
 * accounts or traders, as a thread run for ExchGainLossObj. For each date in the parent's list,
 * run queries balances with getNoDetailSql and looks up that date's rate for each row's currency.
 * For each row whose priced native sum differs from its base sum, createGLEntry fills the two
 * shared GeneralLedger buffers, and saveGLEntry inserts them through one insert statement, with
 * processDupKey retrying on duplicate keys. Per-date messages, overall totals and a 1 or -1 result
 * are handed back to the parent.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ExchGLnoDetailObj implements Runnable
{

	/**
	 * Owner that provides the process type, the def49000AcctID value, both rate maps and the date
	 * list, and collects the messages, totals and result.
	 */
	protected ExchGainLossObj rtParent = null;
	protected long recKey1 = 0;
	protected String recKey1_str = null;
	protected String procDBDate = null;
	protected DbIF dbIF = null;
	protected UniqIF uIF = null;
	protected int threadNo = 0;
	protected String exchGLNoDetList = null;
	protected int processType = 0;
	protected String def49000AcctID = null;
	/**
	 * Rates for the first date, keyed by the currency ID as a decimal string; hm_currProcDay2 is
	 * used for every later date.
	 */
	protected HashMap hm_currProcDay1 = null;
	protected HashMap hm_currProcDay2 = null;
	protected ArrayList aL_userDateList = null;
	/**
	 * Currency codes already named in the current date's message, so each missing code is listed
	 * once per date.
	 */
	protected final ArrayList aL_currInErr = new ArrayList(10);
	/**
	 * Each instance keeps its own formatter, since SimpleDateFormat holds mutable state and every
	 * instance runs on its own thread.
	 */
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Scratch rows for one entry, cleared and refilled by createGLEntry for every posted pair.
	 */
	protected final GeneralLedger glObj1 = new GeneralLedger();
	protected final GeneralLedger glObj2 = new GeneralLedger();
	protected final ExchGLRecObj exchGLObj = new ExchGLRecObj();

	/**
	 * Running counts over all dates; run subtracts snapshots taken before each date to report that
	 * date alone.
	 */
	int totRecProc = 0;
	int totRecSel = 0;
	int totSumBaseZero = 0;
	int totRecNoRate = 0;
	int totRecInErr = 0;

	/**
	 * The item list is concatenated directly after these column names, so it must supply its own
	 * operator, such as an IN list.
	 */
	String sqlAcctList = " GL.TradeAcctNumID ";
	String sqlTraderList = " GL.TraderIdentID ";
	String sqlDateEqStr_AND = " AND GL.EffectDate = ";
	String sqlDateLessEqStr_AND = " AND GL.EffectDate <= ";
	String sqlDateLessStr_AND = " AND GL.EffectDate < ";

	// Constructor
	public ExchGLnoDetailObj(ExchGainLossObj rtParent, long recKey1, UniqIF uIF, DbIF dbIF, int threadNo, String exchGLNoDetList)
	{
		this.rtParent = rtParent;
		this.recKey1 = recKey1;
		this.recKey1_str = Long.toString(recKey1);
		this.threadNo = threadNo;
		this.dbIF = dbIF;
		this.uIF = uIF;
		this.exchGLNoDetList = exchGLNoDetList;
		// Read once from the parent here, so the parent must have them set before construction.
		processType = rtParent.getProcessType();
		def49000AcctID = rtParent.get49000AcctID();
		hm_currProcDay1 = rtParent.getCurrMap1();
		hm_currProcDay2 = rtParent.getCurrMap2();
		String debugMsg = "ExchGLnoDetailObj(" + threadNo + "): itemList = " + exchGLNoDetList;
		Debug.println(debugMsg);
		debugMsg = null;
	}

	public void run()
	{
		PreparedStatement uniqPS = null;
		ResultSet uniqResults = null;
		PreparedStatement glPS = null;
		Statement glStmt = null;

		double varExchGLAmt = 0.0;

		try
		{
			// Opened once and reused for every insert on every date; closed at the end of run.
			glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
			aL_userDateList = rtParent.getUserDateList();

			// The processing date with its rates, then the optional next date with the others.
			for (int d = 0; d < aL_userDateList.size(); d++)
			{
				procDBDate = (String) aL_userDateList.get(d);
				// First date uses the first rate map, any later date the second.
				HashMap hm_rates = (d == 0) ? hm_currProcDay1 : hm_currProcDay2;
				// Snapshot for per-date counts: 4 rows processed on the first date and 6 in total
				// after the second makes the second message show 6 - 4 = 2.
				int daySel = totRecSel, dayProc = totRecProc, dayNoRate = totRecNoRate, dayZero = totSumBaseZero;
				StringBuffer sbMsg = new StringBuffer();
				aL_currInErr.clear();

				uniqPS = dbIF.openPrepareConn(getNoDetailSql(procDBDate));
				uniqResults = dbIF.executePrepareQuery(uniqPS);
				while (uniqResults.next())
				{
					exchGLObj.clearFields();
					exchGLObj.populateValues(uniqResults);
					totRecSel++;
					// No rate for the currency means the row is counted as missing and no entry is
					// made.
					CurrLookupObj cO = (CurrLookupObj) hm_rates.get(Integer.toString(exchGLObj.GLCurrCodeID));
					if (cO == null)
					{
						totRecNoRate++;
						if (!aL_currInErr.contains(exchGLObj.GLCurrCode))
						{
							aL_currInErr.add(exchGLObj.GLCurrCode);
							sbMsg.append(" \n >>> Missing Currency Rate: " + exchGLObj.GLCurrCode);
						}
						continue;
					}
					// The base amount carried less the native balance at the day's rate.
					varExchGLAmt = exchGLObj.getBaseAmount() - (exchGLObj.getNativeAmount() * cO.ConvRate);
					// A magnitude under 1e-10 is taken as no difference, counted as current and
					// skipped.
					if (Math.abs(varExchGLAmt) < 0.0000000001)
					{
						totSumBaseZero++;
						continue;
					}
					// With a base sum of 500, a native sum of 400 and a rate of 1.2, the
					// difference is 500 - 480 = 20: the def49000AcctID row gets 20 and the GL
					// account row gets -20.
					createGLEntry(glPS, varExchGLAmt);
					totRecProc++;
				}
				// The locals are nulled after closing because resetUniqVars cannot null the
				// caller's variables, and the final call in run would close them again.
				resetUniqVars(uniqPS, uniqResults);
				uniqPS = null;
				uniqResults = null;

				// Counts are put before the missing-rate lines already collected.
				sbMsg.insert(0, " \n **> ## NON-DETAIL ACCOUNTS: ##\n \n >>> Total Records Selected   = " + (totRecSel - daySel)
					+ " \n >>> Total Records Processed  = " + (totRecProc - dayProc)
					+ " \n >>> Total Base Amounts Current  = " + (totSumBaseZero - dayZero)
					+ " \n >>> Total Records Missing Rates  = " + (totRecNoRate - dayNoRate));
				if (d == 0)
					rtParent.setNoDetErrMsg1(sbMsg.toString());
				else
					rtParent.setNoDetErrMsg2(sbMsg.toString());
			}

			// Set only when every date completes; the third value is selected minus processed, for
			// example 9 selected and 6 processed give 3 rows skipped for a missing rate or a zero
			// difference.
			rtParent.setNoDetailTotals(totRecSel, totRecProc, totRecSel - totRecProc);
			setResultVar(threadNo, 1);
		}
		catch (Exception e)
		{
			// A failure on any row, such as an insert error rethrown from saveGLEntry, stops all
			// remaining dates and reports -1.
			System.err.println("ExchGLnoDetailObj(" + threadNo + "): Exception = " + e.toString());
			setResultVar(threadNo, -1);
		}

		// Closes a query left open by an exception; after a normal run both are null, so only the
		// buffers and error list are cleared.
		resetUniqVars(uniqPS, uniqResults);
		if (glPS != null)
		{
			try
			{
				dbIF.closePrepareStatement(glPS);
			}
			catch (Exception e)
			{}
		}
	}

	/**
	 * Builds the accounting (processType 1) or portfolio manager query for one date, summing
	 * NativeAmount and BaseAmount for entries dated on or before procDate. It covers non-base
	 * currencies and GL accounts below '40000' (compared as strings) with IsDetail = 0. Rows are
	 * grouped by account or trader, currency and GL account, with no MainTrade join. Literals fill
	 * the columns of the other mode.
	 */
	private final String getNoDetailSql(String procDate)
	{
		try
		{
			String noDetailSql = null;
			String noDetailCritSql = null;

			// Accounting
			if (processType == 1)
			{
				noDetailSql = "SELECT " + recKey1 + ", GL.RecKey1, GL.RecKey2, GL.TradeNum, GL.TradeAcctNumID, AC.TradeAcctNum, '1', ''," + " GL.EffectDate, GL.EntShortNameID, GL.CurrCodeID, CURM.CurrCode, GL.GLAcctNumID," + " SUM(GL.NativeAmount), SUM(GL.BaseAmount), 0, 0" + " FROM  GeneralLedger GL, GLAcctMaster GA,  CurrencyMaster CURM," + " AccountMaster AC WHERE";

				noDetailCritSql = " GL.TradeAcctNumID = AC.ID AND GL.GLAcctNumID = GA.ID AND GL.CurrCodeID = CURM.ID AND " + sqlAcctList + exchGLNoDetList + sqlDateLessEqStr_AND + "'" + procDate + "' AND GA.GLAcctNum < '40000' AND GA.IsDetail = 0 AND CURM.IsBaseCCY = 0" + " GROUP BY GL.TradeAcctNumID, GL.CurrCodeID, GL.GLAcctNumID;";

			}
			else
			// Portfolio Manager
			{
				noDetailSql = "SELECT " + recKey1 + ", GL.RecKey1, GL.RecKey2, GL.TradeNum, 1, ''," + " GL.TraderIdentID, TM.TraderIdent, GL.EffectDate, GL.EntShortNameID," + " GL.CurrCodeID, CURM.CurrCode, GL.GLAcctNumID, SUM(GL.NativeAmount), SUM(GL.BaseAmount), 0, 0" + " FROM  GeneralLedger GL, GLAcctMaster GA, CurrencyMaster CURM," + "  TraderMaster TM WHERE";

				noDetailCritSql = sqlTraderList + exchGLNoDetList + " AND GL.TraderIdentID = TM.ID AND GL.CurrCodeID = CURM.ID" + sqlDateLessEqStr_AND + "'" + procDate + "' AND CURM.IsBaseCCY = 0" + " AND GL.GLAcctNumID = GA.ID AND GA.GLAcctNum < '40000' AND GA.IsDetail = 0" + " GROUP BY GL.TraderIdentID, GL.CurrCodeID, GL.GLAcctNumID;";

			}

			return noDetailSql + noDetailCritSql;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Closes the result set, then its statement, ignoring close errors, and clears both GL buffers
	 * and the missing-currency list.
	 */
	private final void resetUniqVars(PreparedStatement ps, ResultSet results)
	{
		// Close result set
		if (results != null)
		{
			try
			{
				dbIF.closeResultSet(results);
			}
			catch (Exception e)
			{}

			results = null;
		}

		// Close prepared statement
		if (ps != null)
		{
			try
			{
				dbIF.closePrepareStatement(ps);
			}
			catch (Exception e)
			{}

			ps = null;
		}

		// Reset Transaction Record objects
		GeneralLedger glObj1 = this.glObj1;
		glObj1.clearFlds();
		GeneralLedger glObj2 = this.glObj2;
		glObj2.clearFlds();

		// Reset currency error list
		aL_currInErr.clear();

		return;
	}

	/**
	 * Reports 1 for success or -1 for failure to the parent's non-detail result slot.
	 */
	private void setResultVar(int threadNo, int result)
	{
		rtParent.setNoDetResult_1(result);
		return;
	}

	/**
	 * Builds both rows of one entry. Rows here carry BusDefs.DEFAULT_ADMIN_TRADENUM rather than a
	 * trade number from the query. The shared fields go on glObj1, fields 3 to 31 are copied to
	 * glObj2, and each row then gets its own account 9 and amount 19: def49000AcctID with the
	 * difference, and the row's GL account with its negation.
	 */
	private final void createGLEntry(PreparedStatement glPS, double varExchGLAmt) throws Exception
	{
		// Initialize GL Recs
		this.glObj1.clearFlds();
		this.glObj2.clearFlds();

		// Set fields values for both 49000 account and 40000 account

		// Set Effective date for gl entries
		this.glObj1.setValue(15, procDBDate);

		// Get Entry Date
		String entryDate = dateTimeFormatter.format(new Date());

		// Set entry Date
		this.glObj1.setValue(16, entryDate);

		// Set entry type
		this.glObj1.setValue(5, "EG");

		// trade num
		this.glObj1.setValue(6, BusDefs.DEFAULT_ADMIN_TRADENUM);

		// PM vs. Accounting Data set
		if (processType == 1)
		{
			// Accounting mode takes fields 12 and 8 from the entity and trade account IDs with 1
			// in field 10; the portfolio manager mode uses 1 for 12 and 8 and the trader ID for
			// 10.
			this.glObj1.setValue(12, Integer.toString(exchGLObj.EntShortNameID));
			this.glObj1.setValue(8, Integer.toString(exchGLObj.TradeAcctNumID));
			this.glObj1.setValue(10, "1");
		}
		else
		{
			this.glObj1.setValue(12, "1");
			this.glObj1.setValue(8, "1");
			this.glObj1.setValue(10, Integer.toString(exchGLObj.TraderIdentID));
		}

		// Set ccy
		this.glObj1.setValue(20, Integer.toString(exchGLObj.GLCurrCodeID));

		this.glObj1.setValue(11, "1");

		// Misc Flags
		this.glObj1.setValue(24, "true");
		this.glObj1.setValue(18, "0.0");

		// One number is drawn per pair. Each row gets its own key two later in saveGLEntry.
		long JeNum = uIF.getUniqNum();
		this.glObj1.setValue(3, Long.toString(JeNum));
		this.glObj1.setValue(25, "true");

		// Both lines of the entry carry its common fields.
		for (int i = 3; i <= 31; i++) this.glObj2.setValue(i, this.glObj1.getValue(i));

		// Create second detail - use diff amt
		double negVarAmt = varExchGLAmt * -1.0;

		// Create 49000 Account Entry
		this.glObj1.setValue(9, def49000AcctID);
		this.glObj1.setValue(19, Double.toString(varExchGLAmt));

		// Create 4XXXX Account Entry
		this.glObj2.setValue(9, Integer.toString(exchGLObj.GLAcctNumID));
		// glObj2 carries the common fields copied above, the account and amount set here, and the
		// keys and comment added in saveGLEntry.
		this.glObj2.setValue(19, Double.toString(negVarAmt));

		// Save the two gl detail records together
		saveGLEntry(glPS, this.glObj1, this.glObj2);

	}

	/**
	 * Inserts expGL, then asGL, setting key one from recKey1_str, a new key two and the fixed
	 * comment on each just before its insert. A duplicate key goes to processDupKey, and any other
	 * SQL error is logged, counted in totRecInErr and rethrown up to run.
	 */
	private final void saveGLEntry(PreparedStatement glPS, GeneralLedger expGL, GeneralLedger asGL) throws Exception
	{
		GeneralLedger glTmp = null;
		int loopCnt = 2;
		int retCode = 0;

		try
		{
			for (int i = 0; i < loopCnt; i++)
			{
				// Swap between the two account entries
				switch (i)
				{
					case 0:
						glTmp = expGL;
						break;
					case 1:
						glTmp = asGL;
						break;
				}

				try
				{
					// Set unique keyone for both entries
					glTmp.setValue(1, recKey1_str);

					// Set unique key two for each entry
					glTmp.setValue(2, Long.toString(uIF.getUniqNum()));

					// Set comment for both entries
					glTmp.setValue(28, "System: Exchange Gain/Loss");

					// Set values
					glTmp.setPrepareValues(glPS);

					// Save GL Entry
					dbIF.executePrepareUpdate(glPS);
				}
				catch (SQLException sqle)
				{
					// Check for unique primary key error
					try
					{
						retCode = processError(sqle);

						if (retCode != -1062)
						{
							System.err.println("ExchGLnoDetailObj(" + threadNo + "):saveGLEntry(): " + sqle.toString());
							totRecInErr++;
							throw sqle;
						}

						retCode = processDupKey(glTmp, glPS);
					}
					catch (Exception e)
					{
						// When e is sqle it was already logged and counted in the branch above, so
						// only an exception from processDupKey is logged and counted here.
						if (e != sqle)
						{
							System.err.println("ExchGLnoDetailObj(" + threadNo + "):saveGLEntry(): " + e.toString());
							totRecInErr++;
						}
						throw e;
					}
				}
			} // end of for loop
		}
		catch (Exception e)
		{
			System.err.println("ExchGLnoDetailObj(" + threadNo + "):saveGLEntry(): " + e.toString());
			throw e;
		}

		return;
	}

	/**
	 * Repeats the insert of one row with a freshly drawn key two each time. The count test runs
	 * before the increment, so up to eight attempts are made before the duplicate is rethrown, and
	 * other errors are rethrown at once. Returns 1 on success, or -1 when recObj is not a
	 * GeneralLedger.
	 */
	private final short processDupKey(Object recObj, PreparedStatement ps) throws Exception
	{
		boolean loopFlg = true;
		short loopCnt = 0;
		short ret = 0;
		GeneralLedger glUpdObj = null;

		try
		{
			if (recObj instanceof GeneralLedger)
			{
				glUpdObj = (GeneralLedger) recObj;
			}
			else
			{
				return -1;
			}

			// Loop until record has been successfully updated
			// Loop cnt is checked to insure that random unique numbers do not loop
			// infinitely due to a database error
			while (loopFlg)
			{
				// Assign new unique Key2
				if (glUpdObj != null)
				{
					glUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
				}

				try
				{
					glUpdObj.setPrepareValues(ps);
					dbIF.executePrepareUpdate(ps);
					loopFlg = false;
				}
				catch (SQLException sqle)
				{
					ret = processError(sqle);
					if (ret != -1062)

						// Re-throw
						throw sqle;

					if (loopCnt > 6)
					{
						System.err.println("ExchGLnoDetObj:processDupKey(): Duplicate RecKey Error!");
						throw sqle;
					}
				}
				loopCnt++;
			}
		}
		catch (Exception e)
		{
			throw e;
		}

		return 1;
	}

	/**
	 * Turns the vendor error code negative, so 1062 becomes -1062, the duplicate-key value the
	 * callers test; any other code returns -1.
	 */
	private final short processError(SQLException sqle)
	{
		int errCode = 0;

		errCode = (sqle.getErrorCode() * -1);

		if (errCode == -1062)

		{
			return -1062;
		}

		return -1;
	}

}
