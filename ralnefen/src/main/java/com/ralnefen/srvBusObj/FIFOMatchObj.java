package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.OpenTradeTmp;
import com.ralnefen.tableObj.RealizedTrade;
import com.ralnefen.tableObj.RlzdAcctTmp;
import com.ralnefen.tableObj.RlzdDelRecTmp;
import com.ralnefen.tableObj.StaticOpenTmp;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * FIFOMatchObj. Will perform FIFO Realized
 * trade computations for a specific account from temp
 * OpenTrade table for a specific processing date.
 */
public final class FIFOMatchObj implements Runnable
{
	private RealizedTradesObj rtParent = null;
	private HashMap hm_FeeType = null;
	private ArrayList aL_userDateList = null;
	private long recKey1 = 0;
	private Date todayDate = null;
	private DbIF dbIF = null;
	private UniqIF uIF = null;
	private int threadNo = 0;
	private String fifoAcctList = null;			// FIFO Account List
	private String defAssetAcct = null;			// Default Asset GL A/C #

	// Arrays to hold Buy / Sell Recs for Comparison
	private final ArrayList aL_buy = new ArrayList(0);
	private final ArrayList aL_sell = new ArrayList(0);

	// Create generic table records
	private final GeneralLedger glObj1 = new GeneralLedger();				// Main GL Obj
	private final GeneralLedger glObj2 = new GeneralLedger();
	private final RealizedTrade rtObj = new RealizedTrade();				// To hold Realized Trade info
	private final OpenTradeTmp otTmpObj = new OpenTradeTmp();				// To hold Open Trade info
	private final StaticOpenTmp soTmpObj = new StaticOpenTmp();				// To hold static data
	private final RlzdAcctTmp rlzdAcctObj = new RlzdAcctTmp();				// To hold data from RlzdAcctTmp
	private final RlzdDelRecTmp rlzdDelRecObj = new RlzdDelRecTmp();		// To process delete flds
	
	// Date Format Class(s)
	private final SimpleDateFormat dateDspFormatter = new SimpleDateFormat("MM/dd/yyyy");
	private final SimpleDateFormat dateDspDashFormatter = new SimpleDateFormat("MM-dd-yyyy");
	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat dateTimeFormatter =
		new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	// Static SQL Strings used in Trades table computations
	String sqlTradeAcct_AND = " OT1.TradeAcctNumID ";
	String sqlInstrID_AND = " AND MT1.InstrumentID = ";
	String sqlDateLessEqStr_AND = " AND MT1.TradeDate <= ";
	String sqlDateLessStr_AND = " AND MT1.TradeDate < ";
	String sqlDateEqStr_AND = " AND MT1.TradeDate = ";
	String sqlFIFOMatchName_AND = " AND RM.MatchCode = 'FIFO'";
	String sqlConMonth_AND = " AND MT1.ContractMonth = ";
	String sqlConYear_AND = " AND MT1.ContractYear = ";
	String sqlStrikePc_AND = " AND MT1.StrikePrice = ";
	String sqlPutCall_AND = " AND MT1.PutCall = ";
	String sqlAllocSchemeID_AND = " AND MT1.AllocSchemeID = ";
	String sqlStrategyID_AND = " AND MT1.StrategyNameID = ";
	String sqlSettleDate_AND = " AND MT1.SettleDate ";
	
	/*
	 * SQL Query used to retrieve all of the unique Account
	 * values that need to be processed from the table. These
	 * records must be on or before the date specified in
	 * the user supplied date list.
	 */
	String fifoUniqAcctSql =
		"SELECT" +
		" 0," +
		" OT1.TradeAcctNumID," +
		" AC.TradeAcctName," +
		" MT1.InstrTypeCodeID," +
		" IT.TypeCode," +
		" MT1.InstrumentID," +
		" IM.ShortName," +
		" AC.EntShortNameID," +
		" IM.Multiplier," +
		" IM.TradeCurrCodeID," +
		" MT1.SettleDate," +
		" MT1.ContractMonth," +
		" MT1.ContractYear," +
		" MT1.StrikePrice," +
		" MT1.PutCall," +
		" MT1.AllocSchemeID," +
		" MT1.TraderIdentID," +
		" 1," +
		" 1," +
		" IM.IsUnrTaxable" +
		" FROM OpenTradeTmp OT1," +
		" MainTrade MT1," +
		" InstrMaster IM," +
		" InstrTypeMaster IT," +
		" RealizedMatchMaster RM," +
		" AccountMaster AC" +
		" WHERE";

	String fifoUniqAcctCritSql =
		" AND OT1.TradeNum = MT1.TradeNum" +
		" AND OT1.TradeAcctNumID = AC.ID" +
		" AND MT1.InstrumentID = IM.ID" +
		" AND MT1.InstrTypeCodeID = IT.ID" +
		" AND IM.RlzdMatchCodeID = RM.ID" +
		" AND OT1.IsRecHidden = 0" +
		" GROUP BY OT1.TradeAcctNumID, MT1.InstrumentID," +
		"  MT1.ContractMonth, MT1.ContractYear, MT1.PutCall," +
		"  MT1.AllocSchemeID, MT1.StrikePrice, MT1.SettleDate" +
		" ORDER BY OT1.TradeAcctNumID, MT1.InstrumentID," +
		"  MT1.ContractMonth, MT1.ContractYear, MT1.PutCall," +
		"  MT1.AllocSchemeID, MT1.StrikePrice, MT1.SettleDate;";

	/*
	 * Series of SQL statement items used to pull all of the
	 * Buy / Sell trade recs from the OpenTradeTmp
	 * table that are less than or equal to the current
	 * processing date.
	 */
	String fifoMatchBsLessEqDateSql =
		"SELECT" +
		" OT1.RecKey1," +
		" OT1.RecKey2," +
		" OT1.TradeNum," +
		" OT1.TradeAcctNumID," +
		" MT1.TraderIdentID," +
		" MT1.TradeDate," +
		" MT1.EntryDate," +
		" OT1.OpenQty," +
		" MT1.InstrumentID," +
		" IM.ShortName," +
		" MT1.BuySell," +
		" MT1.DecimalPrice" +
		" FROM OpenTradeTmp OT1," +
		" MainTrade MT1," +
		" InstrMaster IM," +
		" AccountMaster AC," +
		" RealizedMatchMaster RM" +
		" WHERE";

	String fifoMatchBsLessEqDateCritSql =
		" AND OT1.TradeNum = MT1.TradeNum" +
		" AND OT1.TradeAcctNumID = AC.ID" +
		" AND MT1.InstrumentID = IM.ID" +
		" AND IM.RlzdMatchCodeID = RM.ID" +
		" AND OT1.IsRecHidden = 0" +
		" ORDER BY MT1.TradeDate, MT1.TradeNum ASC;";
	
	/**
	 * FIFOMatchObj Constructor.
	 * 
	 * @param rtParent
	 * @param recKey1
	 * @param uIF
	 * @param dbIF
	 * @param threadNo
	 * @param fifoAcctList
	 * @param defAssetAcct
	 * @throws Exception
	 */
	public FIFOMatchObj(
		RealizedTradesObj rtParent,
		long recKey1,
		UniqIF uIF,
		DbIF dbIF,
		int threadNo,
		String fifoAcctList,
		String defAssetAcct)
		throws Exception
	{
		try
		{
			// rtParent is assigned first so that the catch block can report -1 through
			// setResultVar.
			this.rtParent = rtParent;
			this.recKey1 = recKey1;
			this.threadNo = threadNo;
			this.dbIF = dbIF;
			this.uIF = uIF;
			this.defAssetAcct = defAssetAcct;
			this.fifoAcctList = fifoAcctList;
			this.todayDate = new Date();
			// Strict parsing rejects a day 30 in February instead of rolling it into March. Each
			// instance owns its formatters, and SimpleDateFormat is not thread-safe, so they must
			// not be shared between match threads.
			dateDspFormatter.setLenient(false);
			dateDspDashFormatter.setLenient(false);			
			dateDBFormatter.setLenient(false);
			dateTimeFormatter.setLenient(false);
			String debugMsg = "FIFOMatchObj(" + threadNo + "): List = " + fifoAcctList;			
			Debug.println(debugMsg);
			debugMsg = null;
		}
		catch (Exception e)
		{
			System.err.println("FIFOMatchObj(" + threadNo + "): Exception = " + e.toString()); 
			setResultVar(threadNo, -1);
			throw e;
		}
	}

	/**
	 * Run method for FIFOMatchObj Object.
	 * 
	 * Loops through the list of dates to process and, for each date,
	 * through the unique accounts, loading their buy / sell records
	 * with fifoLoadBuySellRecs() and passing them on to
	 * fifoMatchBuySellRecs().
	 */
	public void run()
	{
		PreparedStatement uniqPS = null;
		ResultSet uniqResults = null;
		Statement soStmt = null;
		
		try
		{
			// The fee-type map supplies the GLAcctObj pairs looked up in populateGLAcctInfo, so it
			// is loaded before any date is processed.
			hm_FeeType = rtParent.getFeeTypeMap();			
			soStmt = dbIF.openConnection();
			
			// Get List of Dates that we need to process
			aL_userDateList = rtParent.getUserDateList();
			int dateSize = aL_userDateList.size();

			// Each date reruns the unique-account query with that date as the upper bound. Trades
			// from earlier dates are seen again on every later date unless they have been hidden.
			for (int i=0; i<dateSize; i++)
			{
				// Get the date to Process
				String procDate = (String) aL_userDateList.get(i);
				Debug.println("FIFOMatchObj:run(): procDate = ", procDate);

				// Create Prepare Statements
				String uniqSql =
					fifoUniqAcctSql +
					sqlTradeAcct_AND +
					fifoAcctList +
					sqlDateLessEqStr_AND +
					"?" +
					sqlFIFOMatchName_AND +
					fifoUniqAcctCritSql;

				uniqPS = dbIF.openPrepareConn(uniqSql);
				uniqPS.setString(1, procDate);
				uniqResults = dbIF.executePrepareQuery(uniqPS);

				// A null result set skips both the account loop and the static-open snapshot for
				// that date, and the date still counts toward a final result of 1.
				if (uniqResults != null)
				{
					// Loop through Uniq Acct Recs
					while (uniqResults.next())
					{
						// Get static data constant
						rlzdAcctObj.populateValues(uniqResults);	

						// Get TradeAcctID to Process						
						String acctToProc = rlzdAcctObj.getValue(2);					
	
						// Load All Buy Recs / Sell Recs into arrays
						fifoLoadBuySellRecs(
							procDate,
							acctToProc,
							aL_buy,
							aL_sell);
	
						// Match Buys Recs with Sell Recs
						fifoMatchBuySellRecs(procDate, aL_buy, aL_sell);
						
						// Clear out arrays and open variables
						clearAllArrays();
						
						acctToProc = null;
	
					}	// End while....

					/*
					 * Copy Total "Static" Open Rec Set for Processing
					 * Day to separate Static Open Tmp Table	
					 */
					copyStaticOpenRecs(soStmt, procDate);
				}	// End If (uniqResults...)

				// So we do not have "stale" data hanging around...
				resetUniqVars(uniqPS, uniqResults);
				procDate = null;
				uniqPS = null;
				uniqResults = null;				
	
			}	// End For (int i=0...)

			// Success or Failure...Set Final Value
			setResultVar(threadNo, 1);
		}
		catch(Exception e)
		{
			System.err.println("FIFOMatchObj( " + threadNo + " ): Exception = " + e.toString()); 
			// Failure is reported here and also inside fifoLoadBuySellRecs before it rethrows.
			// Success (1) is reported only after every date has been processed.
			setResultVar(threadNo, -1);
		}

		// Reset flags and any open variables
		resetUniqVars(uniqPS, uniqResults);	
		
		// The cleanup below runs on both the success path and the failure path, since the catch
		// above does not rethrow.
		if (soStmt != null)
		{
			try { dbIF.closeStatement(soStmt); } catch (Exception e) {}
			soStmt = null;
		}

		// Clear out Arrays
		clearAllArrays();
		// After the final clear, trimToSize releases the backing capacity the lists grew during
		// the run.
		aL_buy.trimToSize();
		aL_sell.trimToSize();
		
		// Free up resources
		uniqPS = null;
		uniqResults = null;		
		aL_userDateList = null;
		fifoAcctList = null;
		defAssetAcct = null;
		hm_FeeType = null;
		todayDate = null;
		uIF = null;
		dbIF = null;
		rtParent = null;
		
		return;
	} 

	/**
	 * Method used to clear all the Array lists that
	 * get built and initialized during the FIFO
	 * computations methods.
	 */
	private final void clearAllArrays()
	{
		// Clear out Arrays
		aL_buy.clear();
		aL_sell.clear();

		
		// Clear out Class Objects		
		glObj1.clearFlds();
		glObj2.clearFlds();
		rtObj.clearFlds();
		otTmpObj.clearFlds();
		soTmpObj.clearFlds();
		rlzdDelRecObj.clearFlds();
		rlzdAcctObj.clearFlds();
		
		return;		
	}
	
	/**
	 * Method used to copy all the static open recs
	 * for the currently selected processing Date. These
	 * represent all of the visible open trade recs that are
	 * prior to and on the current processing date, and form
	 * the opening position for the next trading days activity.
	 * 
	 * @param stmt
	 * @param pDate
	 * @throws Exception
	 */
	private final void copyStaticOpenRecs(
		Statement stmt,
		String pDate)
		throws Exception
	{	

		// This takes a snapshot of every visible FIFO open row for the account list dated on or
		// before pDate, tagged with pDate as ProcDate. Rows hidden by createDelRec are left out.
		// Both placeholders take pDate: the first fills ProcDate and the second bounds TradeDate.
		String insStaticOpenSql =
			"INSERT INTO StaticOpenTmp (" +
			"  RecKey1," +
			" RecKey2," +
			" Source," +
			" ProcDate," +
			" TradeNum," +
			" TradeAcctNumID," +
			"  OpenQty," +
			" IsComComputed," +
			" IsUpdateAble," +
			" IsLocked" +
			" )" +
			" SELECT DISTINCT" +
			"  OT1.RecKey1," +
			" OT1.RecKey2," +
			" 'RT'," +
			" ?," +
			"  OT1.TradeNum," +
			" OT1.TradeAcctNumID," +
			" OT1.OpenQty," +
			"  OT1.IsComComputed," +
			" OT1.IsUpdateAble," +
			" OT1.IsLocked" +
			" FROM OpenTradeTmp OT1," +
			"      MainTrade MT1," +
			"      InstrMaster IM," +
			"      RealizedMatchMaster RM" +
			" WHERE" +
			"  OT1.TradeAcctNumID " + fifoAcctList +
			" AND OT1.TradeNum = MT1.TradeNum" +
			" AND MT1.TradeDate <= ?" +			
			" AND MT1.InstrumentID = IM.ID" +
			" AND IM.RlzdMatchCodeID = RM.ID" +
			sqlFIFOMatchName_AND +
			" AND OT1.IsRecHidden = 0;";

		PreparedStatement insPS = null;

		try
		{
			insPS = dbIF.openPrepareConn(insStaticOpenSql);
			insPS.setString(1, pDate);
			insPS.setString(2, pDate);
			dbIF.executePrepareUpdate(insPS);
		}
		finally
		{
			if (insPS != null)
			{
				try { dbIF.closePrepareStatement(insPS); } catch (Exception e) {}
				insPS = null;
			}
		}
		
		return;		
	}
	
	/**
	 * Method used to reset prepare statements and result sets.
	 * Closes down prepare statements and result sets after
	 * successful execution.
	 * 
	 * Used so we do not have any "stale" data hanging around.
	 * 
	 * @param ps
	 * @param results
	 */
	private final void resetUniqVars(PreparedStatement ps, ResultSet results)
	{
		if (results != null)
		{
			try { dbIF.closeResultSet(results); } catch (Exception e) {}
			// Nulling ps and results here only clears the parameter copies. Callers must null
			// their own variables, which run does after each call.
			results = null;
		}

		if (ps != null)
		{
			try { dbIF.closePrepareStatement(ps); } catch (Exception e) {}
			ps = null;
		}

		return;
	}

	/**
	 * Method sets the final result so that the RealizedTradesObj
	 * knows that the various thread groups are finished with their
	 * work assignments.
	 * 
	 * @param threadNo
	 * @param result
	 */
	private void setResultVar(int threadNo, int result)
	{
		switch (threadNo)
		{
			// Only thread numbers 1 and 2 report back to the parent. Any other threadNo leaves no
			// result at all.
			case 1:
				rtParent.setFIFOMatchResult_A1(result);
				break;
			case 2:
				rtParent.setFIFOMatchResult_A2(result);
				break;				
		}
		
		return;
	}	
	
	/**
	 * Method used to convert specified date value
	 * into SQL Date format (yyyy-MM-dd). Values in
	 * display format (MM/dd/yyyy) or already in
	 * DB format are accepted. Returns null for an
	 * uninitialized date ("00/00/0000") or a value
	 * that cannot be parsed.
	 * 	 
	 * @param aValue
	 * @return
	 */
    private final String convertToDBDate(String aValue)
    {
		Date curDate = null;
		boolean parseFail = false;
		
		/*
		 * Check to make sure that the date field is not
		 * uninitialized. 
		 */
		if (aValue.equals(BusDefs.ZEROFORMAT))
		{
			return (null);
		}

		/*
		 * Check to see if the curr date is in correct internal
		 * Display format: mm/dd/yyyy.
		 */		
		if (aValue != null)
		{
			// A value that is already yyyy-MM-dd fails this display parse and is then reformatted
			// unchanged by the DB parse. The "00/00/0000" placeholder and any unparseable value
			// give null.
			try { curDate = dateDspFormatter.parse(aValue); }
			catch (ParseException ex) 
			{
				curDate = null;
				parseFail = true;
			}
		}

		/*
		 * Try to parse as standard DB format.
		 */
		if (parseFail && aValue != null)
		{
			try { curDate = dateDBFormatter.parse(aValue); }
			catch (ParseException ex)
			{
				parseFail = true;
				curDate = null;
				return (null);
			}
		}

		return (dateDBFormatter.format(curDate));
    }	

	
	/**
	 * Method used to pull the list of Buy / Sell records
	 * for a specific accounts for FIFO matching computations.
	 *
	 * Gets the Buy and Sell Rec Sets from the OpenTradeTmp
	 * table and populates all of the Buy / Sell arrays with
	 * the appropriate data for further processing.
	 * 
	 * @param procDate
	 * @param thrAcctList
	 * @param aL_buy
	 * @param aL_sell
	 * @throws Exception
	 */
	private void fifoLoadBuySellRecs(
		String procDate,		
		String thrAcctList,
		ArrayList aL_buy,
		ArrayList aL_sell)
		throws Exception
	{
		PreparedStatement bsPS = null;
		ResultSet bsResults = null;		
		
		try
		{
			// Get all of the currently uniq RlzdAcctTmp Data
			String instrID = rlzdAcctObj.getValue(6);
			String cMonth = rlzdAcctObj.getValue(12);
			String cYear = rlzdAcctObj.getValue(13);
			String sPrc = rlzdAcctObj.getValue(14);
			String putCall = rlzdAcctObj.getValue(15);
			String sDate = rlzdAcctObj.getValue(11);
			String instrType = rlzdAcctObj.getValue(5);
			
			String allocSchemeID = rlzdAcctObj.getValue(16);			
			String fifoBsSql = null;
			String tmpSql = null;
			String dbDate = null;
			boolean bindSettleDate = false;

			// sqlTradeAcct_AND has no leading AND because it follows directly after the WHERE of
			// fifoMatchBsLessEqDateSql. Every later piece starts with AND, and the criteria string
			// with ORDER BY must stay last.
			tmpSql =
				fifoMatchBsLessEqDateSql +
				sqlTradeAcct_AND +
				"= " + thrAcctList +
				sqlDateLessEqStr_AND +
				"?" +
				sqlFIFOMatchName_AND + 
				sqlInstrID_AND +
				instrID +
				sqlConMonth_AND +
				"?" +
				sqlConYear_AND +
				"?" +
				sqlStrikePc_AND +
				sPrc +
				sqlPutCall_AND +
				"?" +
				sqlAllocSchemeID_AND +
				allocSchemeID;

			if (instrType.equals("FOREX"))
			{
				// "00/00/0000" marks an unset settle date. It is matched with IS NULL because "=
				// NULL" never matches in SQL.
				if (sDate.equals(BusDefs.ZEROFORMAT))
				{
					fifoBsSql =
						tmpSql +
						sqlSettleDate_AND +
						" IS NULL " +
						fifoMatchBsLessEqDateCritSql;
				}
				else
				{
					// The settle date arrives in display form and is bound in yyyy-MM-dd form to
					// match MT1.SettleDate.
					dbDate = convertToDBDate(sDate);
					Debug.println(
						"FIFOMatchObj: dbDate = ",
						dbDate);
					fifoBsSql =
						tmpSql +
						sqlSettleDate_AND +
						"= ?" +
						fifoMatchBsLessEqDateCritSql;
					bindSettleDate = true;
				}
			}
			else
			{
				fifoBsSql =
					tmpSql +
					fifoMatchBsLessEqDateCritSql;
			}

			// Clear out Arrays before doing anything!
			aL_buy.clear();
			aL_sell.clear();


			// Placeholders are numbered in the order they appear in fifoBsSql: 1 is the trade
			// date, 2 the contract month, 3 the contract year and 4 put/call. Placeholder 5 is the
			// settle date, and it exists only in the forex branch with a set date. Instrument,
			// strike price, allocation scheme and account are concatenated into the text, not
			// bound.
			bsPS = dbIF.openPrepareConn(fifoBsSql);
			bsPS.setString(1, procDate);
			bsPS.setString(2, cMonth);
			bsPS.setString(3, cYear);
			bsPS.setString(4, putCall);

			if (bindSettleDate)
			{
				bsPS.setString(5, dbDate);
			}

			bsResults = dbIF.executePrepareQuery(bsPS);

			if (bsResults != null)
			{										
				// Loop through Buy / Sell Rec Set and create BuySellObj
				while (bsResults.next())
				{
					// Create BuySellObj to hold BuySell Info
					BuySellObj bsObj = new BuySellObj();
					bsObj.populateValues(bsResults);

					// Add BuySellObj to appropriate Buy or Sell Array List
					if (bsObj.BuySell.equals("B"))
					{
						aL_buy.add(bsObj);
					}
					else
					{
						aL_sell.add(bsObj);
					}
						
					bsObj = null;	// So we don't have "stale" data hanging around
				}		
			}	

			// Free up resources
			fifoBsSql = null;
			instrID = null;
			cMonth = null;
			cYear = null;
			sPrc = null;
			putCall = null;
			sDate = null;
			instrType = null;
		}
		catch(Exception e)
		{
			System.err.println("FIFOObj( " + threadNo + " ): Exception = " + e.toString());
			setResultVar(threadNo, -1);
			throw e;
		}
		finally
		{
			if (bsResults != null)
			{
				try { dbIF.closeResultSet(bsResults); } catch (Exception e) {}
				bsResults = null;
			}

			if (bsPS != null)
			{
				try { dbIF.closePrepareStatement(bsPS); } catch (Exception e) {}
				bsPS = null;
			}
		}

		return;
	}

	/**
	 * Matching step for the buy / sell arrays of a
	 * specific account: the oldest open buy against the
	 * oldest open sell, until one side runs out.
	 * 
	 * @param procDate
	 * @param aL_buy
	 * @param aL_sell
	 * @throws Exception
	 */
	private final void fifoMatchBuySellRecs(
		String procDate,
		ArrayList aL_buy,
		ArrayList aL_sell)
		throws Exception
	{
		// Record processing states
		int NO_REC = 0;
		int BUYTP_REC = 1;
		int BUYNTP_REC = 2;
		int SELLTP_REC = 3;
		int SELLNTP_REC = 4;
		PreparedStatement rtPS = null;
		PreparedStatement delRecPS = null;
		PreparedStatement glPS = null;
		Statement otTmpStmt = null;

		try
		{
			rtPS = dbIF.openPrepareConn(RealizedTrade.getInsertStmt());
			delRecPS = dbIF.openPrepareConn(RlzdDelRecTmp.getInsertStmt());
			glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
			otTmpStmt = dbIF.openConnection();
			double multiplier = Double.parseDouble(rlzdAcctObj.getValue(9));
			int b = 0, s = 0;

			while (b < aL_buy.size() && s < aL_sell.size())
			{
				BuySellObj buyObj = (BuySellObj) aL_buy.get(b);
				BuySellObj sellObj = (BuySellObj) aL_sell.get(s);
				// Buys are open long (positive), sells open short (negative).
				double qty = Math.min(buyObj.OpenQty, sellObj.OpenQty * -1);
				// The earlier trade opened the position.
				boolean isBuyOpen = !buyObj.TradeDate.after(sellObj.TradeDate);

				createRlzdTradeRec(rtPS, buyObj.TradeNum, sellObj.TradeNum, buyObj.TradeAcctNumID, qty, isBuyOpen, procDate);
				// Cost less proceeds: a gain is negative, a credit to the income account.
				createGLEntry(glPS, procDate, buyObj.TradeNum, sellObj.TradeNum, buyObj.TradeAcctNumID, isBuyOpen,
					qty * multiplier * (buyObj.getDecimalPrice() - sellObj.getDecimalPrice()));
				buyObj.OpenQty = buyObj.OpenQty - qty;
				sellObj.OpenQty = sellObj.OpenQty + qty;

				// A closed trade is marked for deletion, a partly closed one keeps its new open quantity.
				for (int i = 0; i < 2; i++)
				{
					BuySellObj bsObj = (i == 0) ? buyObj : sellObj;
					if (Math.abs(bsObj.OpenQty) < 0.0000000001)
					{
						createDelRec(delRecPS, otTmpStmt, bsObj.RecKey1, bsObj.RecKey2, bsObj.TradeNum, "MTOT", bsObj.TradeAcctNumID, procDate);
						if (i == 0) b++; else s++;
					}
					else
					{
						updateOpenTradeRec(otTmpStmt, bsObj.RecKey1, bsObj.RecKey2, bsObj.TradeNum, bsObj.TradeAcctNumID, bsObj.OpenQty);
					}
				}
			}
		}
		finally
		{
			try { dbIF.closePrepareStatement(rtPS); } catch (Exception e) {}
			try { dbIF.closePrepareStatement(delRecPS); } catch (Exception e) {}
			try { dbIF.closePrepareStatement(glPS); } catch (Exception e) {}
			try { dbIF.closeStatement(otTmpStmt); } catch (Exception e) {}
		}
	}

	/**
	 * Method used to post Buy / Sell Record
	 * data to the StaticOpenTmp table. 
	 * 
	 * @param stoPS
	 * @param procDate
	 * @param aL_buy
	 * @param aL_sell
	 */
	private final void saveStaticOpenRecs(
		PreparedStatement stoPS,	
		String procDate,
		ArrayList aL_buy,
		ArrayList aL_sell)
		throws Exception
	{
		try
		{
			// Save off all open buy recs
			int buySz = aL_buy.size();
		
			for (int i=0; i<buySz; i++)
			{
				BuySellObj bsTmpObj = (BuySellObj) aL_buy.get(i);
		
				// Create Static Open Tmp Rec for buys
				createStaticOpenRec(
					stoPS,
					bsTmpObj.RecKey1,
					bsTmpObj.RecKey2,
					bsTmpObj.TradeNum,
					bsTmpObj.TradeAcctNumID,
					bsTmpObj.OpenQty,
					procDate);	
				
				bsTmpObj = null;
			}
		
			// Save off all open Sell recs
			int sellSz = aL_sell.size();
		
			for (int i=0; i<sellSz; i++)
			{
				BuySellObj bsTmpObj = (BuySellObj) aL_sell.get(i);
		
				// Create Static Open Tmp Rec for sells
				createStaticOpenRec(
					stoPS,
					bsTmpObj.RecKey1,
					bsTmpObj.RecKey2,
					bsTmpObj.TradeNum,
					bsTmpObj.TradeAcctNumID,
					bsTmpObj.OpenQty,
					procDate);	
				
				bsTmpObj = null;
			}			
		}
		catch(Exception e)
		{
			System.err.println("FIFOMatchObj:saveStaticOpenRec(): Exception = " + e.toString());
			throw e;		
		}
		
		return;
	}
	
	/**
	 * Method used to create a Realized Trade rec after
	 * each match pair is found.
	 *  
	 * @param rtPS
	 * @param buyTradeNum
	 * @param sellTradeNum
	 * @param tradeAcctNumID
	 * @param rlzdOpenQty
	 * @param isBuyOpen
	 * @param procDate
	 * @throws Exception
	 */
	private final void createRlzdTradeRec(
		PreparedStatement rtPS,
		String buyTradeNum,
		String sellTradeNum,
		int tradeAcctNumID,
		double rlzdOpenQty,
		boolean isBuyOpen,
		String procDate)
		throws Exception
	{		
		try
		{
			// Populate RealizedTrade Object	
			rtObj.setValue(1, Long.toString(recKey1));
			// RecKey1 is shared by every row this run writes, while RecKey2 comes fresh from uIF
			// for each row.
			rtObj.setValue(2, Long.toString(uIF.getUniqNum()));
			rtObj.setValue(3, "RT");
			rtObj.setValue(6, Integer.toString(tradeAcctNumID));
			rtObj.setValue(4, buyTradeNum);
			rtObj.setValue(5, sellTradeNum);
			rtObj.setValue(8, Double.toString(rlzdOpenQty));
			rtObj.setValue(7, Boolean.toString(isBuyOpen));
			rtObj.setValue(9, procDate);
			rtObj.setValue(13, "true");
	
			Debug.println("FIFOMatchObj:createRlzdTradeRec(): DateRlzd = " + procDate);
		
			// Execute the PreparedStatement
			rtObj.setPrepareValues(rtPS);
			dbIF.executePrepareUpdate(rtPS);

			// Clear out Temp Class
			rtObj.clearFlds();	
		}
		catch (SQLException sqle)
		{
			try
			{
				// Step up to next manual key number if a dup occurs
				short ret = processError(sqle);
	
				// On a duplicate key, processDupKey re-runs the same prepared statement with a new
				// RecKey2. rtObj still holds the row at this point, because clearFlds is reached
				// only after a successful insert.
				if (ret == -1062)
				{
					processDupKey(rtObj, rtPS);
				}
				else
				{
					throw sqle;
				}									
			}
			catch(Exception e)
			{
				System.err.println("FIFOMatchObj:createRlzdTradeRec(): Exception = " + e.toString());
				throw e;
			}
		}				
		
		return;
	}
	
	/**
	 * Function used to update the open
	 * quantity of a record in the
	 * OpenTradeTmp table.
	 * 
	 * @param otStmt
	 * @param realRecKey1
	 * @param recKey2
	 * @param tradeNum
	 * @param tradeAcctNumID
	 * @param openQty
	 * @throws Exception
	 */
	private final void updateOpenTradeRec(
		Statement otStmt,
		long realRecKey1,
		long recKey2,
		String tradeNum,
		int tradeAcctNumID,
		double openQty)
		throws Exception
	{			
		try
		{
			// Populate OpenTradeObj	
			if (realRecKey1 == 0)
			{
				// A realRecKey1 of 0 falls back to this run's recKey1.
				otTmpObj.setValue(1, Long.toString(recKey1));	
			}
			else
			{
				otTmpObj.setValue(1, Long.toString(realRecKey1));
			}
			
			otTmpObj.setValue(2, Long.toString(recKey2));
			otTmpObj.setValue(3, "RT");				
			otTmpObj.setValue(4, tradeNum);
			otTmpObj.setValue(5, Integer.toString(tradeAcctNumID));
			otTmpObj.setValue(6, Double.toString(openQty));

			// Execute the update, the row's keys bound after its column values
			PreparedStatement otPS = otStmt.getConnection().prepareStatement(otTmpObj.getUpdateStmt());
			otTmpObj.setPrepareValues(otPS);
			otPS.setString(11, otTmpObj.getValue(1));
			otPS.setString(12, otTmpObj.getValue(2));
			dbIF.executePrepareUpdate(otPS);
			otPS.close();
			otTmpObj.clearFlds();						
		}
		catch(Exception e)
		{
			System.err.println("FIFOMatchObj:updateOpenTradeRec(): Exception = " + e.toString());
			throw e;
		}

		return;
	}

	/**
	 * Function used to insert a record
	 * into the StaticOpenTmp table for
	 * the processing date.
	 * 
	 * @param stoPS
	 * @param realRecKey1
	 * @param recKey2
	 * @param tradeNum
	 * @param tradeAcctNumID
	 * @param openQty
	 * @param procDate
	 * @throws Exception
	 */
	private final void createStaticOpenRec(
		PreparedStatement stoPS,
		long realRecKey1,
		long recKey2,
		String tradeNum,
		int tradeAcctNumID,
		double openQty,
		String procDate)
		throws Exception
	{			
		try
		{
			// Populate StaticOpenTmp Obj	
			if (realRecKey1 == 0)
			{				
				// Same fallback as updateOpenTradeRec: a realRecKey1 of 0 uses this run's recKey1.
				soTmpObj.setValue(1, Long.toString(recKey1));	
			}
			else
			{
				soTmpObj.setValue(1, Long.toString(realRecKey1));	
			}
			
			soTmpObj.setValue(2, Long.toString(recKey2));
			soTmpObj.setValue(3, "RT");	
			soTmpObj.setValue(4, procDate);						
			soTmpObj.setValue(5, tradeNum);
			soTmpObj.setValue(6, Integer.toString(tradeAcctNumID));
			soTmpObj.setValue(7, Double.toString(openQty));

			// Execute the PreparedStatement
			soTmpObj.setPrepareValues(stoPS);
			dbIF.executePrepareUpdate(stoPS);
			soTmpObj.clearFlds();						
		}
		catch(Exception e)
		{
			System.err.println("FIFOMatchObj:createStaticOpenRec(): Exception = " + e.toString());
			throw e;
		}

		return;
	}		

	/**
	 * Function used to create a delete rec
	 * and flag the matching open trade rec
	 * as hidden.
	 * 
	 * @param delRecPS
	 * @param otStmt
	 * @param realRecKey1
	 * @param recKey2
	 * @param tradeNum
	 * @param tag
	 * @param tradeAcctNumID
	 * @param tradeDate
	 * @throws Exception
	 */
	private final void createDelRec(
		PreparedStatement delRecPS,
		Statement otStmt,
		long realRecKey1,
		long recKey2,
		String tradeNum,
		String tag,
		int tradeAcctNumID,
		String tradeDate)
		throws Exception
	{
		try
		{
			// Clear out Delete Fields
			rlzdDelRecObj.clearFlds();
			
			// Create a Deleted Record
			rlzdDelRecObj.setValue(1, Long.toString(recKey1));
			rlzdDelRecObj.setValue(2, tag);
			rlzdDelRecObj.setValue(3, tradeNum);
			rlzdDelRecObj.setValue(4, "");
			rlzdDelRecObj.setValue(5, Integer.toString(tradeAcctNumID));
			rlzdDelRecObj.setValue(7, tradeDate);

			// Execute the PreparedStatement
			rlzdDelRecObj.setPrepareValues(delRecPS);
			int ret = dbIF.executePrepareUpdate(delRecPS);

			/*
			 * Now set IsRecHidden flag (1) on the deleted record
			 * in the OpenTradeTmp table.
			 */
			String updSql =
				"UPDATE OpenTradeTmp" +
				" SET isRecHidden = 1" +
				" WHERE" +
				"  RecKey1 = " + realRecKey1 +
				"  AND RecKey2 = " + recKey2 + ";";

			// Once this flag is set, the row drops out of every query in this class, since each
			// one filters on OT1.IsRecHidden = 0. The delete record carries this run's recKey1,
			// while this update targets realRecKey1.
			ret = dbIF.executeSQLUpdate(otStmt,	updSql);								
		}
		catch (Exception e)
		{
			System.err.println("FIFOMatchObj:createDelRec(): Exception = " + e.toString());
			throw e;
		}
		
		return;
	}

	/**
	 * Method used to create the General
	 * ledger entry for each of the Buy
	 * Sell combinations.
	 * 
	 * If NativeAmt >= Zero. The Expense account
	 * is debited and the offsetting asset or
	 * liability account is credited.
	 * 
	 * If the NativeAmt <= Zero. The Income account
	 * is credited and the offsetting asset or
	 * liablity account is debited.
	 * 
	 * @param glPS
	 * @param procDate
	 * @param buyTradeNum
	 * @param sellTradeNum
	 * @param tradeAcctNumID
	 * @param isBuyOpen
	 * @param nativeAmt
	 */
	private final void createGLEntry(
		PreparedStatement glPS,
		String procDate,
		String buyTradeNum,
		String sellTradeNum,
		int tradeAcctNumID,
		boolean isBuyOpen,
		double nativeAmt)
		throws Exception
	{
		// Clear out Current Link Values
		glObj1.clearFlds();
		glObj2.clearFlds();
		
		// Contruct Date Strings
		glObj1.setValue(15, procDate);
		// The entry timestamp is the time this object was constructed, not the time of posting.
		String entryDate = dateTimeFormatter.format(todayDate);
		glObj1.setValue(16, entryDate);
		
		// Set Curr ID Values
		glObj1.setValue(5, "RT");	

		// Create Sub-Link ID Value
		glObj1.setValue(12, rlzdAcctObj.getValue(8));
		
		glObj1.setValue(6, buyTradeNum);
		glObj1.setValue(7, sellTradeNum);
		glObj1.setValue(8, Integer.toString(tradeAcctNumID));

		glObj1.setValue(10, "1");

		glObj1.setValue(20, rlzdAcctObj.getValue(10));
		
		glObj1.setValue(11, "1");		
		glObj1.setValue(24, "true");
		glObj1.setValue(31, "true");

		// Get Unique JE Number
		long JeNum = uIF.getUniqNum();
		glObj1.setValue(3, Long.toString(JeNum));
	
		// Determine if Realized Trade entry is Taxable or Non-Taxable
		String isUnrTaxable = rlzdAcctObj.getValue(20);
	
		// Any value other than exactly "true" marks the entry non-taxable (field 25 "false").
		if (isUnrTaxable.equals("true"))
		{
			glObj1.setValue(25, "true");
		}	
		else
		{
			glObj1.setValue(25, "false");
		}					
	
		// Both lines of the entry carry its common fields.
		for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));
		if (populateGLAcctInfo(glPS, glObj1, glObj2, isBuyOpen, nativeAmt) != 0)
		{
			throw new Exception("FIFOMatchObj:createGLEntry(): GL account pair error");
		}
	
		return;
	}

	/**
	 * Method used to populate GL A/C Info.
	 * 
	 * Method will determine and populate the
	 * appropriate fields in the glObj1 and glObj2
	 * classes with the fields necessary to complete
	 * a double entry ledger transaction.
	 * 
	 * Return values
	 * 	0	No Errors!
	 * 	-1	GL Error
	 * 
	 * @param glPS
	 * @param glObj1
	 * @param glObj2
	 * @param isBuyOpen
	 * @param nativeAmt
	 * @return
	 * @throws Exception
	 */
	private final int populateGLAcctInfo(
		PreparedStatement glPS,
		GeneralLedger glObj1,
		GeneralLedger glObj2,
		boolean isBuyOpen,
		double nativeAmt)
		throws Exception
	{
		String errMsg = null;
		GLAcctObj gltmp = null;
		GeneralLedger glExp = null;
		GeneralLedger glAs = null;
		
		// Determine Appropriate HashMap Value to Load
		int instrTypeID = Integer.parseInt(rlzdAcctObj.getValue(4));			
			
		// getValue(4) holds InstrTypeCodeID from fifoUniqAcctSql's select list. Only codes 2
		// through 9 pick a GL pair, and isBuyOpen chooses between the L and S key of that pair.
		switch (instrTypeID)
		{
			case 2:			// Equities
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzEqL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzEqL");
				}
				else
				{
					// Set Initial GL Entry (RlzEqS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzEqS");
				}
				
				break;
			}
	
			case 3:			// Equities Options
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzEqOL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzEqOL");
				}
				else
				{
					// Set Initial GL Entry (RlzEqOS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzEqOS");
				}
				
				break;
			}
	
			case 4:			// Futures
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzFutL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFutL");
				}
				else
				{
					// Set Initial GL Entry (RlzFutS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFutS");
				}
				
				break;
			}
	
			case 5:			// Futures Options
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzFutOL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFutOL");
				}
				else
				{
					// Set Initial GL Entry (RlzFutOS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFutOS");
				}
				
				break;
			}
	
			case 6:			// Commodities Cash / Borrow
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzCBL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzCBL");
				}
				else
				{
					// Set Initial GL Entry (RlzCBS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzCBS");
				}
				
				break;
			}
	
			case 7:			// Commodities Options
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzCBOL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzCBOL");
				}
				else
				{
					// Set Initial GL Entry (RlzCBOS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzCBOS");
				}
				
				break;
			}
			
			case 8:			// Forex
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzFxL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFxL");
				}
				else
				{
					// Set Initial GL Entry (RlzFxS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFxS");
				}
				
				break;
			}


			case 9:			// Forex Options
			{
				if (isBuyOpen)
				{
					// Set Initial GL Entry (RlzFxOL) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFxOL");
				}
				else
				{
					// Set Initial GL Entry (RlzFxOS) <-- DEBUG !
					gltmp = (GLAcctObj) hm_FeeType.get("RlzFxOS");
				}
				
				break;
			}
			
		}	// End switch...
			
		// Now determine which is the Asset and which is the Expense account
		String glT1 = gltmp.GLAcctType1;
		String assetGLAcctNumID = null;
		
		// ===== Determine Which is the Expense and Which is the Asset
		if (glT1.equals("Ex") || glT1.equals("Inc"))
		{
			glExp = glObj1;
			glExp.setValue(9, gltmp.GLAcct1ID);
			glAs = glObj2;
			glAs.setValue(9, gltmp.GLAcct2ID);
			assetGLAcctNumID = gltmp.GLAcct2ID;
		}
		else if (glT1.equals("As") || glT1.equals("Li"))
		{
			glExp = glObj2;
			glExp.setValue(9, gltmp.GLAcct2ID);
			glAs = glObj1;
			glAs.setValue(9, gltmp.GLAcct1ID);
			assetGLAcctNumID = gltmp.GLAcct1ID;
		}
		else
		{
			errMsg = " \n ERROR: GLAccts found do not consist of one" +
				"    of the following pairs: " +
				"   (Expense or Income) / (Asset or Liability)";
			System.err.println("FIFOMatchObj:populateGLAcctInfo():" + errMsg);
			return (-1);
		}	
	
		/*
		 * Create appropriate GL native amount values.
		 */
		double incAmt = 0;
		double assetAmt = 0;
		
		double forexAssetAmt = 0;
		double forexDefCashAmt = 0;
		
		// Sign rule, worked through: a nativeAmt of 250 puts +250 on the expense/income leg and
		// -250 on the asset leg. A nativeAmt of -250 puts -250 and +250. Each journal therefore
		// nets to zero.
		if (nativeAmt >= 0)
		{
			incAmt = Math.abs(nativeAmt);
			assetAmt = (Math.abs(nativeAmt) * -1);
			
			forexAssetAmt = incAmt;
			forexDefCashAmt = assetAmt;
		}
		else
		{
			incAmt = (Math.abs(nativeAmt) * -1);
			assetAmt = Math.abs(nativeAmt);
			
			forexAssetAmt = incAmt;
			forexDefCashAmt = assetAmt;
		}
		
		// A zero amount posts no GL rows at all, and that includes the forex second entry.
		if (nativeAmt != 0)
		{
			// Set GL Expense / Income Acct
			glExp.setValue(18, Double.toString(incAmt));
			glAs.setValue(18, Double.toString(assetAmt));
		
			/*
			 * Save and Process Updates to GL Table
			 */
			saveGLEntry(glPS, glExp, glAs);
	
			// Forex (type 8) posts a second journal under a new JE number, dated the settle date.
			// The asset account gets the income-leg amount and defAssetAcct gets the opposite.
			// With nativeAmt 250, the asset account sees -250 and then +250, and defAssetAcct ends
			// at -250.
			if (instrTypeID == 8)
			{
				// Get GL ID and Update the new journal Entry number			
				String JeNum = Long.toString(uIF.getUniqNum());
				String sDate = rlzdAcctObj.getValue(11);
				// An unset settle date ("00/00/0000") gives null here.
				String svDBDate = convertToDBDate(sDate);
				
				// Add 2nd Entry for Forex Trades
				glExp.setValue(3, JeNum);
				glExp.setValue(9, assetGLAcctNumID);
				glExp.setValue(18, Double.toString(forexAssetAmt));
				glExp.setValue(15, svDBDate);

				glAs.setValue(3, JeNum);
				glAs.setValue(9, defAssetAcct);
				glAs.setValue(18, Double.toString(forexDefCashAmt));
				glAs.setValue(15, svDBDate);
			
				// Save GL Entries!
				saveGLEntry(glPS, glExp, glAs);
				
				sDate = null;
				svDBDate = null;
				JeNum = null;
			}
		}
	
		// Free up resources
		gltmp = null;
		errMsg = null;
		glExp = null;
		glAs = null;
		
		
		return (0);
	}
		

	/**
	 * Method used to save changes to
	 * GL file.
	 * 
	 * @param glPS
	 * @param expGL
	 * @param asGL
	 * @throws Exception
	 */
	private final void saveGLEntry(
		PreparedStatement glPS,
		GeneralLedger expGL,
		GeneralLedger asGL)
		throws Exception
	{
		int loopCnt = 2;
		GeneralLedger glTmp = null;

		try
		{
			// Loop through the two Ledger
			for (int i=0; i<loopCnt; i++)
			{
				switch (i)
				{
					case 0: glTmp = expGL; break;
					case 1: glTmp = asGL; break;
				}

				try
				{
					// Setup Special Key Columns
					glTmp.setValue(1, Long.toString(recKey1));
					glTmp.setValue(2, Long.toString(uIF.getUniqNum()));

					// Insert Record to File
					glTmp.setPrepareValues(glPS);
					dbIF.executePrepareUpdate(glPS);
					glTmp = null;		// So we don't have "stale" data hanging around
				}
				catch(SQLException sqle)
				{
					try
					{
						// Step up to next manual key number if a dup occurs
						short ret = processError(sqle);
			
						// glTmp still references the failed leg here, because it is set to null
						// only after a successful insert.
						if (ret == -1062)
						{
							processDupKey(glTmp, glPS);
						}
						else
						{
							throw sqle;
						}									
					}
					catch(Exception e)
					{
						throw e;
					}				
				}	
			}
		}
		catch(Exception e)
		{
			System.err.println("FIFOMatchObj:saveGLEntry(): Exception = " + e.toString());
			throw e;
		}

		return;
	}

	/**
	 * Method used to process Duplicate Key Errors...
	 * Function looks for a valid recKey2 value from
	 * the UniqIF class.
	 * 
	 * Gives up with the duplicate key error if a valid
	 * key is not received within a limited number of
	 * iterations from the UniqIF class.
	 * 
	 * @param recObj
	 * @return
	 */
	private final short processDupKey(Object recObj, PreparedStatement ps)
		throws Exception
	{
		boolean loopFlg = true;
		short loopCnt = 0;
		
		try
		{
			// Check to see what class we have
			GeneralLedger glUpdObj = null;	 
			RealizedTrade rtUpdObj = null;	
			OpenTradeTmp otUpdObj = null;
			
			if (recObj instanceof GeneralLedger)
			{
				glUpdObj = (GeneralLedger) recObj;
			}
			else if (recObj instanceof RealizedTrade)
			{
				rtUpdObj = (RealizedTrade) recObj;
			}
			else if (recObj instanceof OpenTradeTmp)
			{
				otUpdObj = (OpenTradeTmp) recObj;	
			}
			else
			{
				// For objects of any other class, -1 is returned and no insert is attempted.
				return (-1);		// Guess what! We didn't find the correct class			
			}
			
			// Insert Data into Class
			while (loopFlg)
			{
				if (glUpdObj != null)
				{
					glUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
					// GL retries also stamp field 28 with a fixed system text.
					glUpdObj.setValue(28, "System: Realized P&L");
					glUpdObj.setPrepareValues(ps);
				}
				else if (rtUpdObj != null)
				{
					rtUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
					rtUpdObj.setPrepareValues(ps);																
				}
				else if (otUpdObj != null)
				{
					otUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
					otUpdObj.setPrepareValues(ps);																
				}				

				// Continue Processing
				try
				{
					// Execute Record Update
					dbIF.executePrepareUpdate(ps);			
					loopFlg = false;									
				}
				catch(SQLException sqle)
				{
					short ret = processError(sqle);
					
					if (ret == -1062)
					{
						// Check to see if we've tried too many times with no success...
						if (loopCnt > 6)
						{
							System.err.println("FIFOMatchObj:processDupKey(): Duplicate RecKey Error!");
							throw sqle;
						}								
					}
					else
					{
						throw sqle;
					}									
				}

				// Increase the Loop Count
				loopCnt++;
			}
		}
		catch(Exception e)
		{
			throw e;
		}	
	 
		return (1);
	}

	/**
	 * Method used to classify a SQLException.
	 * Returns -1062 for a duplicate key error,
	 * otherwise -1.
	 */
	private final short processError(SQLException sqle)
	{
		int errCode = 0;
		
		// The vendor error code is negated, so code 1062 becomes -1062, the value callers treat as
		// a duplicate key. Every other code collapses to -1.
		errCode = (sqle.getErrorCode() * -1);

		if (errCode == -1062)
		{
			return (-1062);
		}
		else
		{
			return (-1);
		}	
	}	
	
}
