/*
 * Reverses realized matches between traders' trades for one worker thread. run takes the user
 * dates from the parent RealizedTradesObj and, for each date, queries one grouped row per trader
 * and contract into rlzdAcctObj. loadRTBuySellRecs fills aL_rtRecs with that group's realized rows
 * on the date, and loadOTBuySellRecs fills hm_otRecs with its open tmp rows up to the date.
 * unMatchBuySellRecs adds each realized quantity back to the buy and sell open rows, writes delete
 * records, hides the realized rows and saves the changed open rows. The shared buffers are cleared
 * between groups, and the outcome goes to the parent as 1 or -1 by thread number.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.RlzdAcctTmp;
import com.ralnefen.tableObj.RlzdDelRecTmp;
import com.ralnefen.tableObj.TraderOpenTmp;
import com.ralnefen.tableObj.TraderRealized;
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
 * Runs as a Runnable; the collections, table objects and key builders below are per-instance
 * scratch buffers reused for every group, which is why run and resetUniqVars clear them between
 * groups.
 */
public final class UnMatchTraderObj implements Runnable {
	/**
	 * Supplies the user date list and receives the 1 or -1 result through setResultVar; run sets
	 * it to null on exit.
	 */
	protected RealizedTradesObj   rtParent = null;

	protected ArrayList       aL_userDateList = null;
	/**
	 * Written as RecKey1 on every open tmp row made by addOpenTradeTmpRec and on every delete
	 * record from createDelRec.
	 */
	protected long            recKey1    = 0;
	protected DbIF            dbIF 	     = null;
	/**
	 * Source of the unique numbers used as RecKey2 for new open tmp rows, including the retries in
	 * processDupKey.
	 */
	protected UniqIF          uIF 		 = null;

	/**
	 * Only 1 and 2 map to a result setter on the parent; other values run normally but report
	 * nothing.
	 */
	private int     	      threadNo = 0;
	/**
	 * Appended to run's SQL directly after the trader column with no operator, so the text must
	 * supply its own comparison and values.
	 */
	private String  	      unMtchTraderList = null;
	/**
	 * Realized rows of the current group on the current date, filled by loadRTBuySellRecs and
	 * walked in query order by unMatchBuySellRecs.
	 */
	private final ArrayList   aL_rtRecs = new ArrayList(0);
	/**
	 * Open tmp rows of the current group, keyed by trade number followed directly by trader ID;
	 * unMatchBuySellRecs adjusts quantities in place and adds rows that were not found.
	 */
	private final HashMap     hm_otRecs = new HashMap(20);
	/**
	 * Keys of loaded open rows whose quantity changed; each key is added once, so each row is
	 * updated once however many realized rows touch it.
	 */
	private final ArrayList   aL_otUpdList = new ArrayList(20);
	/**
	 * Keys of open rows created during unmatching; a key here is never also put on the update
	 * list, because the update branch checks this list first.
	 */
	private final ArrayList   aL_otInsrtList = new ArrayList(20);
	private final TraderRealized  rtObj = new TraderRealized();
	private final TraderOpenTmp   otObj = new TraderOpenTmp();

	/**
	 * Holds the current grouped row from run's unique query; the load methods read it by
	 * select-list position, such as 5 type code, 6 instrument, 11 settle date and 17 trader.
	 */
	private final RlzdAcctTmp     rlzdAcctObj = new RlzdAcctTmp(); 
	/**
	 * Reused for every delete record; createDelRec clears it before filling.
	 */
	private final RlzdDelRecTmp   rlzdDelRecObj = new RlzdDelRecTmp();

	/**
	 * Scratch builders for the trade-number-plus-trader keys, reset before and after each use.
	 */
	private final StringBuffer    sbTraderKey   = new StringBuffer(0);
	private final StringBuffer    sbBuyKey   = new StringBuffer(0);
	private final StringBuffer    sbSellKey  = new StringBuffer(0);

	// date searching variables
	private final SimpleDateFormat   dateDspFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Only this dash formatter is made strict, in the constructor; the slash and DB formatters
	 * keep default lenient parsing.
	 */
	private final SimpleDateFormat   dateDspDashFormatter = new SimpleDateFormat("MM-dd-yyyy");
	private final SimpleDateFormat   dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat   dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 

	// Realized Trade SQL Statement Terms
	String   sqlTRTraderID_AND = " TR1.TraderIdentID ";
	/**
	 * The trader column terms carry no operator: the load methods add "= ?" and run appends the
	 * trader list text.
	 */
	String   sqlTOTraderID_AND = " TO1.TraderIdentID ";
	String   sqlTraderRlzdDateLessEqStr_AND = " AND TR1.DateRlzd <= ";
	String   sqlTraderRlzdDateLessStr_AND = " AND TR1.DateRlzd < ";
	String   sqlTraderRlzdDateEqStr_AND = " AND TR1.DateRlzd = ";

	String   sqlInstrID_AND = " AND MT1.InstrumentID = ";
	String   sqlTradeDateLessEqStr_AND = " AND MT1.TradeDate <= ";
	String   sqlTradeDateLessStr_AND = " AND MT1.TradeDate < ";
	String   sqlTradeDateEqStr_AND = " AND MT1.TradeDate = ";
	String   sqlConMonth_AND = " AND MT1.ContractMonth = ";
	String   sqlConYear_AND = " AND MT1.ContractYear = ";
	String   sqlStrikePc_AND = " AND MT1.StrikePrice = ";
	String   sqlPutCall_AND = " AND MT1.PutCall =   ";
	String   sqlAllocSchemeID_AND = " AND MT1.AllocSchemeID = ";
	String   sqlStrategyID_AND = " AND MT1.StrategyNameID = ";
	/**
	 * No operator here either; callers follow it with "= ?" or " IS NULL ".
	 */
	String   sqlSettleDate_AND = " AND MT1.SettleDate ";

	// Unique Rec SQL Statement Terms
	// Accounts Unique to specific TraderID's
	String  unMtchUniqTraderSql = "SELECT 0, 1, 1,"
		+ " MT1.InstrTypeCodeID, IT.TypeCode,"
		+ " MT1.InstrumentID, IM.ShortName, 1, IM.Multiplier,"
		+ " IM.TradeCurrCodeID,"
		+ " MT1.SettleDate, MT1.ContractMonth, MT1.ContractYear,"
		+ " MT1.StrikePrice, MT1.PutCall, MT1.AllocSchemeID,"
		+ " MT1.TraderIdentID, 1, MT1.StrategyNameID, IM.IsUnrTaxable"
		+ " FROM TraderRealized TR1, MainTrade MT1,"
		+ " InstrMaster IM, InstrTypeMaster IT"
		+ " WHERE";

	/**
	 * Grouping by trader and every contract column yields one row per trader and contract that has
	 * visible realized rows on the date, ordered so groups are processed trader by trader.
	 */
	String  unMtchUniqTraderBuyCritSql = " AND TR1.BuyTradeNum = MT1.TradeNum"
		+ " AND MT1.InstrTypeCodeID = IT.ID"
		+ " AND MT1.InstrumentID = IM.ID"
		+ " AND TR1.IsRecHidden = 0"
		+ " GROUP BY TR1.TraderIdentID,"
		+ " MT1.InstrumentID,  MT1.ContractMonth, MT1.ContractYear,"
		+ " MT1.PutCall,  MT1.AllocSchemeID, MT1.StrategyNameID,"
		+ " MT1.StrikePrice, MT1.SettleDate"
		+ " ORDER BY TR1.TraderIdentID, MT1.InstrumentID,"
		+ " MT1.ContractMonth, MT1.ContractYear,"
		+ " MT1.PutCall,  MT1.AllocSchemeID, MT1.StrategyNameID,"
		+ " MT1.StrikePrice, MT1.SettleDate;";

	/**
	 * Columns 1, 2, 4, 5, 6 and 8 are read back as the two record keys, buy and sell trade
	 * numbers, trader and quantity.
	 */
	String  unMtchRTEqDateSql = "SELECT TR1.RecKey1, TR1.RecKey2, TR1.Source,"
		+ " TR1.BuyTradeNum, TR1.SellTradeNum, TR1.TraderIdentID,"
		+ " TR1.IsBuyOpen, TR1.Quantity, TR1.DateRlzd,"
		+ " TR1.IsManual, TR1.IsUpdateAble, TR1.IsLocked, TR1.IsRecHidden"
		+ " FROM TraderRealized TR1, MainTrade MT1, InstrMaster IM"
		+ " WHERE";

	/**
	 * Joins on the buy trade, so the contract filters apply to the buy side's MainTrade row; rows
	 * already hidden by an earlier unmatch are skipped.
	 */
	String  unMtchRTBuyEqDateCritSql = " AND TR1.BuyTradeNum = MT1.TradeNum"
		+ " AND MT1.InstrumentID = IM.ID"
		+ " AND TR1.IsRecHidden = 0"
		+ " ORDER BY TR1.BuyTradeNum, TR1.TraderIdentID,"
		+ " MT1.InstrumentID ASC;";

	/**
	 * Columns 4, 5 and 6 are the trade number, trader and open quantity used for the map key and
	 * adjustment.
	 */
	String  unMtchOTLessEqDateSql = "SELECT TO1.RecKey1, TO1.RecKey2, TO1.Source,"
		+ " TO1.TradeNum, TO1.TraderIdentID, TO1.OpenQty,"
		+ " TO1.IsComComputed, TO1.IsUpdateAble, TO1.IsLocked, TO1.IsRecHidden"
		+ " FROM TraderOpenTmp TO1, MainTrade MT1, InstrMaster IM"
		+ " WHERE";

	/**
	 * Grouping by trade number and trader gives at most one row per map key.
	 */
	String  unMtchOTLessEqDateCritSql = " AND MT1.InstrumentID = IM.ID"
		+ " AND TO1.TradeNum = MT1.TradeNum"
		+ " AND TO1.IsRecHidden = 0"
		+ " GROUP BY MT1.TradeNum, TO1.TraderIdentID"
		+ " ORDER BY MT1.TradeNum, MT1.TradeDate ASC, TO1.TraderIdentID ASC;";

	/**
	 * Only stores references and logs; on failure it reports -1 for its thread number before
	 * rethrowing.
	 */
	public UnMatchTraderObj(RealizedTradesObj rtParent, long recKey1, 
			UniqIF uIF, DbIF dbIF, int threadNo, String unMtchTraderList) 
	throws Exception
	{
		try {
			this.rtParent  = rtParent;
			this.recKey1   = recKey1;
			this.threadNo = threadNo;
			this.dbIF = dbIF;
			this.uIF = uIF;
			this.unMtchTraderList = unMtchTraderList;
			dateDspDashFormatter.setLenient(false);

			String debugMsg = "UnMatchTraderObj(" + threadNo + "): TraderList = " + unMtchTraderList;
			Debug.println(debugMsg);
			debugMsg = null;
		} catch (Exception e) {
			System.err.println("UnMatchTraderObj(" + threadNo + "): Exception = " + e.toString());
			setResultVar(threadNo, -1);
			throw e;
		}
	}

	/**
	 * Unmatches the realized trades of the trader list for each user date, newest date first.
	 */
	@Override
	public void run() {
		// Declared outside the loop so the code after the catch can close whatever handles a
		// failed date left open.
		PreparedStatement uniqPS = null;
		ResultSet         uniqResults = null;
		String            uniqSql = null;
		String            procDate = null;
		try {
			aL_userDateList  = rtParent.getUserDateList();

			// Example: three dates give indexes 2, 1, 0; the branch yields size-1 for any
			// non-empty list, and an empty list skips the loop and reports 1.
			int dateSize = aL_userDateList.size();
			int dateIndx = 0;

			if (dateSize > 1) {
				dateIndx = dateSize-1;
			}  else {
				dateIndx = 0;
			}

			// The counter only bounds the iterations; dateIndx chooses the entry.
			for (int i=dateSize; i>0; i--) { 
				procDate = (String)aL_userDateList.get(dateIndx);

				uniqSql = null;
				// The trader list is spliced in as text while the date is a bound parameter.
				uniqSql = unMtchUniqTraderSql
				+ sqlTRTraderID_AND + unMtchTraderList
				+ sqlTraderRlzdDateEqStr_AND + "?"
				+ unMtchUniqTraderBuyCritSql;

				uniqPS = dbIF.openPrepareConn(uniqSql);
				uniqPS.setString(1, procDate);
				uniqResults = dbIF.executePrepareQuery(uniqPS);

				if (uniqResults != null) {
					while (uniqResults.next()) {
						rlzdAcctObj.populateValues(uniqResults);
						String traderID = rlzdAcctObj.getValue(17);

						// Order matters: both loads fill shared buffers that unMatchBuySellRecs
						// consumes, and both read the group's contract fields from rlzdAcctObj, so
						// it must stay populated until they finish.
						loadRTBuySellRecs(procDate, traderID);
						loadOTBuySellRecs(procDate, traderID);
						unMatchBuySellRecs(procDate);

						// Clearing here stops one group's open rows and key lists from leaking
						// into the next group's writes.
						aL_rtRecs.clear();
						aL_otUpdList.clear();
						aL_otInsrtList.clear();
						hm_otRecs.clear();

						rtObj.clearFlds();
						rlzdDelRecObj.clearFlds();
						rlzdAcctObj.clearFlds();
						otObj.clearFlds();

						traderID = null;
					}
				}
				// Closes this date's statement and results before the next date opens new ones.
				resetUniqVars(uniqPS, uniqResults);
				procDate = null;
				dateIndx--;
			}
			// Reached only when every date completes; an exception in any group abandons the
			// remaining dates and reports -1.
			setResultVar(threadNo, 1);
		} catch (Exception e) {
			System.err.println("UnMatchTraderObj( " + threadNo + " ): Exception = " + e.toString());
			setResultVar(threadNo, -1);
		}
		
		// Runs on both the success and failure paths.
		resetUniqVars(uniqPS, uniqResults);

		aL_rtRecs.clear();
		aL_otUpdList.clear();
		aL_otInsrtList.clear();

		// With these references dropped the instance cannot be run again.
		aL_userDateList = null;
		unMtchTraderList = null;
		uIF = null;
		dbIF = null;
		rtParent = null;
	}

	/**
	 * Closes the given handles, ignoring close errors, then empties every shared buffer and key
	 * builder.
	 */
	private final void resetUniqVars (PreparedStatement ps, ResultSet  results ) 
	{
		if (results != null) {
			try {dbIF.closeResultSet(results); } catch (Exception err) {}
			results = null;
		}
		if (ps != null) {
			try {dbIF.closePrepareStatement(ps); } catch (Exception err) {}
			ps = null;
		}
		rtObj.clearFlds();
		otObj.clearFlds();
		rlzdDelRecObj.clearFlds();
		rlzdAcctObj.clearFlds();

		aL_rtRecs.clear();
		aL_otUpdList.clear();
		aL_otInsrtList.clear();
		hm_otRecs.clear();

		sbTraderKey.setLength(0);
		sbBuyKey.setLength(0);
		sbSellKey.setLength(0);
	}
	
	/**
	 * Routes the result to the parent's slot for thread 1 or 2.
	 */
	private final void setResultVar(int threadNo, int result) {
		switch (threadNo) {
		case 1:
			rtParent.setUnMatchResult_T1(result);
			break;
		case 2:
			rtParent.setUnMatchResult_T2(result);
			break;
		default:
			break;
		}
	}

	/**
	 * Load the realized trade records of the trader for the current account and date.
	 * 
	 */
	private final void loadRTBuySellRecs(String procDate, String thrTraderList) throws Exception
	{
		PreparedStatement ps = null;
		ResultSet         results = null;

		try {
			// Field positions follow the unique query's select list.
			String instrID = rlzdAcctObj.getValue(6);
			String cMonth = rlzdAcctObj.getValue(12);
			String cYear = rlzdAcctObj.getValue(13);
			String sPrc = rlzdAcctObj.getValue(14);
			String putCall = rlzdAcctObj.getValue(15);
			String sDate = rlzdAcctObj.getValue(11);
			String instrType = rlzdAcctObj.getValue(5);
			String allocSchemeID = rlzdAcctObj.getValue(16);
			String strategyNameID = rlzdAcctObj.getValue(19);
			String unMtchRTEqDateCritSql = unMtchRTBuyEqDateCritSql;

			String unMtchRTSql = null;
			String dbDate = null;
			boolean bindSettleDate = false;

			// Base filter is trader, exact realized date and every contract column, each a "?"
			// bound below in this same order, so strategy is parameter 8 and allocation scheme 9.
			String tmpSql = unMtchRTEqDateSql 
			+ sqlTRTraderID_AND + "= ?"
			+ sqlTraderRlzdDateEqStr_AND + "?" 
			+ sqlInstrID_AND + "?"
			+ sqlConMonth_AND + "?"
			+ sqlConYear_AND + "?"
			+ sqlStrikePc_AND + "?"
			+ sqlPutCall_AND + "?"
			+ sqlStrategyID_AND + "?"
			+ sqlAllocSchemeID_AND + "?";

			// Settle date narrows only FOREX groups: a zero-format settle date matches NULL rows,
			// any other is converted and bound as parameter 10; other types ignore settle date.
			if (instrType.equals("FOREX")) { 	    			
				if (sDate.equals(BusDefs.ZEROFORMAT)) {
					unMtchRTSql = tmpSql
					+ sqlSettleDate_AND + " IS NULL "
					+ unMtchRTEqDateCritSql;
				}  else {
					dbDate = convertToDBDate(sDate);
					bindSettleDate = true;
					unMtchRTSql = tmpSql
					+ sqlSettleDate_AND + "= ?"
					+ unMtchRTEqDateCritSql;
				}
			}  else {
				unMtchRTSql = tmpSql
				+ unMtchRTEqDateCritSql;
			}

			// Parameters 1 to 9 are always bound; 10 exists only in the FOREX case with a non-zero
			// settle date.
			ps = dbIF.openPrepareConn(unMtchRTSql);
			ps.setString(1, thrTraderList);
			ps.setString(2, procDate);
			ps.setString(3, instrID);
			ps.setString(4, cMonth);
			ps.setString(5, cYear);
			ps.setString(6, sPrc);
			ps.setString(7, putCall);
			ps.setString(8, strategyNameID);
			ps.setString(9, allocSchemeID);
			if (bindSettleDate) {
				ps.setString(10, dbDate);
			}
			results = dbIF.executePrepareQuery(ps);

			if (results != null) {
				while (results.next()) {
					// A new object per row, since each one is kept in aL_rtRecs.
					TraderRealized    rtTmpObj = new TraderRealized();

					rtTmpObj.populateValues(results);
					aL_rtRecs.add(rtTmpObj);
					rtTmpObj = null;
				}
			}
			unMtchRTSql = null;
		}  catch (Exception e) {
			System.err.println("UnMatchTraderObj:loadRTBuySellRecs(): Exception = " + e.toString());
			throw e;
		}  finally {
			// Always closes the result set and statement, swallowing close errors so the original
			// exception is the one propagated.
			if (results != null) {
				try { dbIF.closeResultSet(results);} catch(Exception err) {}; 
				results = null;
			}
			if (ps != null) {
				try {dbIF.closePrepareStatement(ps);} catch (Exception err) {}
				ps = null;
			}
		}
	}

	/**
	 * Load the Open Trader Trades records of the trader for the current account up to the date.
	 * 
	 */
	private final void loadOTBuySellRecs(String procDate, String thrTraderList) throws Exception
	{
		PreparedStatement ps = null;
		ResultSet         results = null;

		try {
			String  instrID = rlzdAcctObj.getValue(6);
			String  cMonth = rlzdAcctObj.getValue(12);
			String  cYear = rlzdAcctObj.getValue(13);
			String  sPrc = rlzdAcctObj.getValue(14);
			String  putCall = rlzdAcctObj.getValue(15);
			String  sDate = rlzdAcctObj.getValue(11);
			String  instrType = rlzdAcctObj.getValue(5);
			String  allocSchemeID = rlzdAcctObj.getValue(16);
			String  strategyNameID = rlzdAcctObj.getValue(19);

			String unMtchOTSql = null;
			String dbDate = null;
			boolean bindSettleDate = false;

			// Unlike the realized query, this takes every open row with trade date up to and
			// including the processing date.
			String tmpSql = unMtchOTLessEqDateSql 
			+ sqlTOTraderID_AND + "= ?"
			+ sqlTradeDateLessEqStr_AND + "?" 
			+ sqlInstrID_AND + "?"
			+ sqlConMonth_AND + "?"
			+ sqlConYear_AND + "?"
			+ sqlStrikePc_AND + "?"
			+ sqlPutCall_AND + "?"
			+ sqlStrategyID_AND + "?"
			+ sqlAllocSchemeID_AND + "?";

			// Same settle-date rule and parameter order as loadRTBuySellRecs.
			if (instrType.equals("FOREX")) { 	    			
				if (sDate.equals(BusDefs.ZEROFORMAT)) {
					unMtchOTSql = tmpSql
					+ sqlSettleDate_AND + " IS NULL "
					+ unMtchOTLessEqDateCritSql;
				}  else {
					dbDate = convertToDBDate(sDate);
					bindSettleDate = true;
					unMtchOTSql = tmpSql
					+ sqlSettleDate_AND + "= ?"
					+ unMtchOTLessEqDateCritSql;
				}
			}  else {
				unMtchOTSql = tmpSql
				+ unMtchOTLessEqDateCritSql;
			}

			ps = dbIF.openPrepareConn(unMtchOTSql);
			ps.setString(1, thrTraderList);
			ps.setString(2, procDate);
			ps.setString(3, instrID);
			ps.setString(4, cMonth);
			ps.setString(5, cYear);
			ps.setString(6, sPrc);
			ps.setString(7, putCall);
			ps.setString(8, strategyNameID);
			ps.setString(9, allocSchemeID);
			if (bindSettleDate) {
				ps.setString(10, dbDate);
			}
			results = dbIF.executePrepareQuery(ps);

			if (results != null) {
				while (results.next()) {
					TraderOpenTmp  otTmpObj = new TraderOpenTmp();

					otTmpObj.populateValues(results);
					// Trade number and trader form the key by plain concatenation; for example
					// trade 100 and trader 7 give "1007".
					String tradeNum = otTmpObj.getValue(4);
					String traderID = otTmpObj.getValue(5);

					sbTraderKey.setLength(0);
					sbTraderKey.append(tradeNum);
					sbTraderKey.append(traderID);
					String keyVal = sbTraderKey.toString();

					// A later row with the same key would replace an earlier one; the query's
					// grouping returns one row per key.
					hm_otRecs.put(keyVal, otTmpObj);
					sbTraderKey.setLength(0);
					keyVal = null;
					otTmpObj = null;
					tradeNum = null;
					traderID = null;
				}
			}
		}  catch (Exception e) {
			System.err.println("UnMatchTraderObj:loadOTBuySellRecs(): Exception = " + e.toString());
			throw e;
		}  finally {
			if (results != null) {
				try { dbIF.closeResultSet(results);} catch(Exception err) {}; 
				results = null;
			}
			if (ps != null) {
				try {dbIF.closePrepareStatement(ps);} catch (Exception err) {}
				ps = null;
			}
		}
	}

	/**
	 * Reverses the loaded realized trade records back into open trade tmp records
	 * and hides the realized records.
	 * 
	 */
	private final void unMatchBuySellRecs(String procDate) throws Exception
	{
		int         NO_REC       = 0;  // No opentrds for this open trade rec. create as new.
		int         BUYTP_REC    = 1;  // buy rec found on open list for this tradenum.
		int         BUYNTP_REC   = 2;  // buy rec found on open list for notptqty for same tradenum.
		int         SELLTP_REC   = 3;  // sell rec found on open list for same tradenum.
		int         SELLNTP_REC  = 4;  // sell rec found on open list for notptqty for same tradenum.
		PreparedStatement delRecPS = null;
		PreparedStatement otPS     = null;
		Statement         otStmt   = null;
		Statement         rtStmt   = null;

		try {
			// Statements and connections are opened before the empty check, so the finally block
			// also closes them on the early return.
			delRecPS = dbIF.openPrepareConn(RlzdDelRecTmp.getInsertStmt());
			otPS = dbIF.openPrepareConn(TraderOpenTmp.getInsertStmt());
			otStmt = dbIF.openConnection();
			rtStmt = dbIF.openConnection();

			int rt_size = aL_rtRecs.size();
			if (rt_size == 0) { return; }

			TraderRealized   rtRecObj = null;
			String  buyTradeNum = null;
			String  sellTradeNum = null;

			for (int i=0; i<rt_size; i++) {
				rtRecObj = (TraderRealized)aL_rtRecs.get(i);

				// A null entry stops processing of the remaining rows.
				if (rtRecObj == null) { break; }

				String realRecKey1 = rtRecObj.getValue(1);
				String realRecKey2 = rtRecObj.getValue(2);

				// Quantity is column 8; non-numeric text throws and aborts the group.
				double rtQty = Double.parseDouble(rtRecObj.getValue(8));
				buyTradeNum = rtRecObj.getValue(4);
				sellTradeNum = rtRecObj.getValue(5);
				String traderID = rtRecObj.getValue(6);

				sbBuyKey.setLength(0);
				sbBuyKey.append(buyTradeNum);
				sbBuyKey.append(traderID);
				String buyKeyVal = sbBuyKey.toString();

				sbSellKey.setLength(0);
				sbSellKey.append(sellTradeNum);
				sbSellKey.append(traderID);
				String sellKeyVal = sbSellKey.toString();

				double  adjQty = 0.0;

				com.ralnefen.tableObj.TraderOpenTmp buyOTObj = null;
				com.ralnefen.tableObj.TraderOpenTmp sellOTObj = null;

				// The buy side gets the realized quantity added back; for example open 2 plus
				// realized 5 becomes 7.
				if (hm_otRecs.containsKey(buyKeyVal)) {
					buyOTObj = (com.ralnefen.tableObj.TraderOpenTmp)hm_otRecs.get(buyKeyVal);
					double tmpQty = Double.parseDouble(buyOTObj.getValue(6));

					adjQty = rtQty + tmpQty;
					buyOTObj.setValue(6, Double.toString(adjQty));

					// A key is queued and logged once per group: a second realized row against the
					// same trade adds no second update or delete record, while its quantity still
					// accumulates in the map object.
					if (!aL_otInsrtList.contains(buyKeyVal)) {
						if (!aL_otUpdList.contains(buyKeyVal)) {
							// update trade tmp rec. to rt status
							aL_otUpdList.add(buyKeyVal.toString());
		
							// Create delete records for open trade records changed to real
							createDelRec(delRecPS, null, null, null,
									"UMTO", buyTradeNum, null, traderID, procDate);
						}
					}
				}  else {
					// insert open trade tmp rec. w/diff. of RT Qty to real.
					addOpenTradeTmpRec(buyKeyVal, buyTradeNum, traderID, rtQty);
					// insert trade tmp rec. to rt status
					if (!aL_otInsrtList.contains(buyKeyVal)) {
						// Example: a buy trade with no open row, matched by realized 3 then 4: the
						// first creates an open row of 3 and queues an insert, the second finds it
						// in the map and raises it to 7 without requeueing, and 7 is inserted.
						aL_otInsrtList.add(buyKeyVal.toString());

						// Create delete records for open trade records changed to real
						createDelRec(delRecPS, null, null, null,
								"UMTO", buyTradeNum, null, traderID, procDate);
					} 
				}
				// The sell side is restored as a negative quantity; for example open -1 with
				// realized 5 becomes -6.
				if (hm_otRecs.containsKey(sellKeyVal)) {
					sellOTObj = (com.ralnefen.tableObj.TraderOpenTmp)hm_otRecs.get(sellKeyVal);
					double tmpQty = Double.parseDouble(sellOTObj.getValue(6));
					adjQty = (rtQty * -1) + tmpQty;
					sellOTObj.setValue(6, Double.toString(adjQty));

					if (!aL_otInsrtList.contains(sellKeyVal)) {
						if (!aL_otUpdList.contains(sellKeyVal)) {
							// update trade tmp rec. to rt status
							aL_otUpdList.add(sellKeyVal.toString());
							// Create delete records for open trade records changed to real
							createDelRec(delRecPS, null, null, null,
									"UMTO", sellTradeNum, null, traderID, procDate);
						}
					}
				}  else {
					// insert open trade tmp rec. w/diff. of RT Qty to real.
					double openQty = (rtQty * -1);
					// A sell with no open row becomes an open row of minus the realized quantity.
					addOpenTradeTmpRec(sellKeyVal, sellTradeNum, traderID, openQty);
					// insert trade tmp rec. to rt status
					if (!aL_otInsrtList.contains(sellKeyVal)) {
						aL_otInsrtList.add(sellKeyVal.toString());
						// Create delete records for open trade records changed to real
						createDelRec(delRecPS, null, null, null,
								"UMTO", sellTradeNum, null, traderID, procDate);
					}
				}
				// create delete record for Realized Trade
				createDelRec(delRecPS, rtStmt, realRecKey1, realRecKey2,
						"TRGL", buyTradeNum, sellTradeNum, traderID, procDate);

				sbBuyKey.setLength(0);
				sbSellKey.setLength(0);
				buyOTObj = null;
				sellOTObj = null;
				buyTradeNum = null;
				sellTradeNum = null;
				traderID = null;
				buyKeyVal = null;
				sellKeyVal = null;
				rtRecObj = null;
				realRecKey1 = null;
				realRecKey2 = null;
			}
			// Update Open Trade Tmp table
			updOpenTradeTmps(otStmt);

			// Updates run before inserts, and both only after every realized row is applied, so
			// each open row is written once with its final quantity.
			insertOpenTradeTmps(otPS);
		}  catch (Exception e) {
			// Failures are logged and rethrown, so run reports -1.
			System.err.println("UnMatchTraderObj:unMatchBuySellRecs(): Exception = " + e.toString());
			throw e;
		}  finally {
			// Closes all four handles whether the method returned early, finished or failed.
			if (delRecPS != null) {
				try { dbIF.closePrepareStatement(delRecPS); } catch (Exception err) {}
				delRecPS = null;
			}
			if (otPS != null) {
				try { dbIF.closePrepareStatement(otPS); } catch (Exception err) {}
				otPS = null;
			}
			if (otStmt != null) {
				try { dbIF.closeStatement(otStmt); } catch (Exception err) {}
				otStmt = null;
			}
			if (rtStmt != null) {
				try { dbIF.closeStatement(rtStmt); } catch (Exception err) {}
				rtStmt = null;
			}

			rlzdDelRecObj.clearFlds();
			otObj.clearFlds();
		}
	}

	/**
	 * Adds an Open Trade Tmp. record to the collection of unmatched records.
	 * 
	 */
	private final void addOpenTradeTmpRec(String keyVal, String tradeNum, 
			String traderID, double openQty) throws SQLException, Exception
			{
		try{
			// Fields 1 to 6 follow the open tmp select layout: keys, source "RT", trade number,
			// trader and quantity.
			com.ralnefen.tableObj.TraderOpenTmp otNewObj = new com.ralnefen.tableObj.TraderOpenTmp();
			String opQty  = Double.toString(openQty);

			otNewObj.setValue(1, Long.toString(recKey1) );
			// A fresh unique RecKey2; a clash at insert time is retried by processDupKey.
			otNewObj.setValue(2, Long.toString(uIF.getUniqNum()) );
			otNewObj.setValue(3, "RT");
			otNewObj.setValue(4, tradeNum);
			otNewObj.setValue(5, traderID);
			otNewObj.setValue(6, opQty);

			// Only the map changes here; the caller queues the key for insert.
			hm_otRecs.put(keyVal.toString(), otNewObj);
			otNewObj = null;
			opQty = null;
		}  catch (Exception e) {
			System.err.println("UnMatchTraderObj:addOpenTradeTmpRec(): Exception = " + e.toString());
			throw e;
		}
			}

	/**
	 * Creates the Delete Record for the realized trade group.
	 * 
	 */
	private final void createDelRec (PreparedStatement delRecPS, Statement rtUpdStmt,
			String realRecKey1, String realRecKey2, 
			String tag, String tradeNum, String tradeNum2, 
			String traderID, String tradeDate) throws Exception
			{
		int     ret = 1;

		try {
			// Cleared first so no value from the previous record remains in unset fields.
			rlzdDelRecObj.clearFlds();
			rlzdDelRecObj.setValue(1, Long.toString(recKey1) );
			rlzdDelRecObj.setValue(2, tag );
			rlzdDelRecObj.setValue(3, tradeNum );
			// A missing second trade number is stored as an empty string; only the realized-row
			// TRGL records pass one.
			if (tradeNum2 == null) {
				rlzdDelRecObj.setValue(4, "");
			}  else {
				rlzdDelRecObj.setValue(4, tradeNum2 );
			}
			rlzdDelRecObj.setValue(6, traderID );
			rlzdDelRecObj.setValue(7, tradeDate );
			rlzdDelRecObj.setPrepareValues(delRecPS);

			ret = dbIF.executePrepareUpdate(delRecPS);

			// Only TRGL calls pass both keys and a statement; UMTO calls pass nulls, so they write
			// just the delete record.
			if ((realRecKey1 != null) && (realRecKey2 != null)) { 
				// update the trader realized record to is_rec_hidden status
				String  rtUpdSql = "UPDATE TraderRealized SET isRecHidden = 1 WHERE ";
				rtUpdSql = rtUpdSql + " RecKey1 = " + realRecKey1
				+ "  AND RecKey2 = " + realRecKey2 + ";";

				ret = dbIF.executeSQLUpdate(rtUpdStmt, rtUpdSql);
				rtUpdSql = null;
			}
		}  catch (Exception e) {
			System.err.println("UnMatchTraderObj:createDelRec(): Exception = " + e.toString());
			throw e;
		}
			}

	/**
	 * Updates the Open Trade Tmp records with moved open transactions.
	 * 
	 */
	private final void updOpenTradeTmps(Statement updOTStmt ) throws Exception
	{
		try {
			// Each queued key's map object already holds its accumulated quantity from
			// unMatchBuySellRecs.
			int size = aL_otUpdList.size();
			int ret = -1;

			for (int i=0; i<size; ++i) {
				String keyVal = (String)aL_otUpdList.get(i);

				com.ralnefen.tableObj.TraderOpenTmp   updOTObj = 
					(com.ralnefen.tableObj.TraderOpenTmp)hm_otRecs.get(keyVal);

				// Keys with no map entry are skipped.
				if (updOTObj != null) {
					// The source is set to "RT" before binding so the update writes it.
					updOTObj.setValue(3, "RT");
					// The row's keys are bound after its column values.
					PreparedStatement updOTPS = updOTStmt.getConnection().prepareStatement(updOTObj.getUpdateStmt());
					updOTObj.setPrepareValues(updOTPS);
					updOTPS.setString(11, updOTObj.getValue(1));
					updOTPS.setString(12, updOTObj.getValue(2));
					ret = dbIF.executePrepareUpdate(updOTPS);
					updOTPS.close();

					// A zero row count means no row matched the keys and aborts the group.
					if (ret == 0) {
						System.err.println("UnMatchTraderObj: updOpenTradeTmps(): Exception: Update Failed!");
						Exception e = new Exception("UnMatchTraderObj: updOpenTradeTmps(): Exception: Update Failed!");
						throw e;
					}
				}
				updOTObj = null;
				keyVal = null;
			}
		}  catch (Exception e) {
			System.err.println("UnMatchTraderObj:updOpenTradeTmps(): Exception = " + e.toString());
			throw e;
		}
	}

	/**
	 * Inserts Open Trade Tmp records with moved open transactions.
	 * 
	 */
	private final void insertOpenTradeTmps(PreparedStatement insPS) throws Exception
	{
		try {
			int size = aL_otInsrtList.size();

			for (int i=0; i<size; ++i) {
				String keyVal = (String)aL_otInsrtList.get(i);
				com.ralnefen.tableObj.TraderOpenTmp   insOTObj =
					(com.ralnefen.tableObj.TraderOpenTmp)hm_otRecs.get(keyVal);

				// No null check here: every queued insert key was put in the map by
				// addOpenTradeTmpRec.
				insOTObj.setValue(3, "RT");
				insOTObj.setPrepareValues(insPS);

				try {
					dbIF.executePrepareUpdate(insPS);
				}  catch (SQLException sqle) {
					short errRet = processError(sqle);

					// Duplicate-key errors are retried with a new RecKey2; any other SQL error
					// stops the remaining inserts.
					if (errRet == -1062) {
						try {
							processDupKey(insOTObj, insPS);
						}  catch (Exception e) {
							System.err.println("UnMatchTraderObj:insertOpenTradeTmps(): Insert Failed: Exception = " + e.toString());
							throw e;
						}
					}  else {
						throw sqle;
					}
				}

				keyVal = null;
				insOTObj = null;
			}
		}  catch (Exception e) {
			System.err.println("UnMatchTraderObj:insertOpenTradeTmps(): Exception = " + e.toString());
			throw e;
		}
	}

	/**
	 * Reprocess a trade tmp rec with a duplicate key.
	 * @return 	short:  1 once the insert succeeds.
	 */
	private final short processDupKey(com.ralnefen.tableObj.TraderOpenTmp otTmp, PreparedStatement ps)
	throws Exception
	{
		boolean     loopFlg = true;
		short       loopCnt = 0;

		while (loopFlg) {
			// Only RecKey2 changes per attempt; the other fields stay as set.
			otTmp.setValue(2, Long.toString(uIF.getUniqNum()));

			try {
				otTmp.setPrepareValues(ps);
				dbIF.executePrepareUpdate(ps);
				loopFlg = false;
			}  catch (SQLException sqle) {
				short ret = processError(sqle);

				if (ret != -1062) { // not a duplicate
					throw sqle;
				}  else {
					// The check comes before the increment, so loopCnt runs 0 to 7 and the eighth
					// duplicate throws, giving at most eight attempts here.
					if (loopCnt > 6) { // tried to many times.
						System.err.println("UnMatchTraderObj:processDupKey(): Duplicate RecKey Error!");
						throw sqle;
					}

					loopCnt++;
				}
			}
		}
		return 1;
	}

	/**
	 * Converts date formated as 'MM/dd/yyyy' string to 'yyyy-MM-dd'
	 * format for Mysql insertion.
	 * 
	 * @param aValue	String:  formated as 'MM/dd/yyyy' or 'MM-dd-yyyy' String.
	 * @return returns the date as a String formated as 'yyyy-MM-dd' or null if
	 * 		   aValue format could not be determined.
	 */
	private final String convertToDBDate(String aValue)
	{
		Date curDate = null;
		boolean parseFail = false;

		// A zero-format value maps to null before any parsing.
		if (aValue.equals(BusDefs.ZEROFORMAT)) { 
			return null;
		}		

		if (aValue != null) {
			try {
				// Tries the slash format, then the strict dash format, then the DB format itself,
				// so MM/dd/yyyy, MM-dd-yyyy and yyyy-MM-dd input all come out as yyyy-MM-dd.
				curDate = dateDspFormatter.parse(aValue);
			}  catch (ParseException ex) {
				try {
					curDate = dateDspDashFormatter.parse(aValue);
				}  catch (ParseException pex) {
					curDate = null;
					parseFail = true;
				}
			}
		}

		if (parseFail && aValue != null) {
			try {
				curDate = dateDBFormatter.parse(aValue);
			}  catch (ParseException ex) {
				curDate = null;
				return null;
			}
		}
		// The parsed date is formatted back with the DB pattern.
		return  dateDBFormatter.format(curDate);
	}

	/**
	 *  Process error from Mysql.
	 *  
	 *  @param sqle	SQLException:  from PreparedStatement execution
	 *  @return short:  -1062 for a duplicate key, otherwise -1.
	 *  
	 */
	private final short processError(SQLException sqle)
	{
		int errCode = 0;

		// The driver's vendor code is negated so MySQL's duplicate entry code 1062 becomes -1062;
		// every other code collapses to -1.
		errCode = sqle.getErrorCode();
		errCode = (errCode * -1);

		if (errCode == -1062) { // duplicate
			return (short)errCode;
		}

		return -1;
	}
}
