/*
 * Undoes realized trade matches for a set of accounts, running as one worker thread of a
 * RealizedTradesObj parent. run walks the parent's user dates from the last list entry to the
 * first. For each date it queries one row per account, instrument, contract month and year,
 * put/call, strike, allocation scheme and settle date realized that day. For each such group it
 * loads the unhidden RealizedTrade rows and the OpenTradeTmp rows traded up to that date, adds
 * each realized quantity back to the buy trade's open quantity and subtracts it from the sell
 * trade's, writes the changed and new open records, logs deletion records and hides the realized
 * rows. The group row, work map and lists are shared instance state, so a group's load, unmatch
 * and clear steps must finish before the next group starts; the outcome, 1 or -1, goes back to the
 * parent by thread number.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.OpenTradeTmp;
import com.ralnefen.tableObj.RealizedTrade;
import com.ralnefen.tableObj.RlzdAcctTmp;
import com.ralnefen.tableObj.RlzdDelRecTmp;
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
 * Each instance holds its own work tables, reusable record objects and date formatters, and run
 * drops its parent and database references when it ends.
 */
public final class UnMatchObj implements Runnable {
	
	/**
	 * Supplies the date list to run and receives this thread's result through setResultVar; set to
	 * null when run ends.
	 */
	protected RealizedTradesObj rtParent	= null;
	
	/**
	 * Entries are date strings bound as the DateRlzd and TradeDate parameters; run reads them from
	 * the last index down to index 0.
	 */
	protected ArrayList	aL_userDateList		= null; 															// Reference to user dates.
	/**
	 * Written as RecKey1 on every new OpenTradeTmp record and on every deletion record this
	 * instance creates.
	 */
	protected long		recKey1				= 0;
	/**
	 * Opens, executes and closes every statement used here; nulled when run ends.
	 */
	protected DbIF		dbIF				= null;
	/**
	 * Gives the unique numbers used as RecKey2 for new OpenTradeTmp records, including the retries
	 * after a duplicate key.
	 */
	protected UniqIF	uIF					= null;
	
	/**
	 * Picks which of the parent's four result setters setResultVar calls; a value outside 1 to 4
	 * reports nothing.
	 */
	private int			threadNo			= 0;
	/**
	 * Appended as SQL text right after RT1.TradeAcctNumID in the group query, not bound as a
	 * parameter, so it has to carry its own comparison operator.
	 */
	private String		unMtchAcctList		= null;
	
 	/**
 	 * Holds one RealizedTrade per row realized on the current date for the current group, in
 	 * BuyTradeNum order.
 	 */
 	private final ArrayList		aL_rtRecs		=  new ArrayList(0);	 										// Used for processing the Realized Trade records.
 	/**
 	 * Keys are tradeNum followed directly by tradeAcctNumID, e.g. trade 100 in account 7 gives
 	 * "1007"; value 6 of each OpenTradeTmp is its open quantity.
 	 */
 	private final HashMap		hm_otRecs		= new HashMap(20); 	 											// Used for getting OpenTradeRec Objects and their Open Quantities.
 	/**
 	 * A key is queued here only when its record was loaded from the database and isn't already
 	 * queued for insert.
 	 */
 	private final ArrayList		aL_otUpdList	= new ArrayList(20);											// Used to get a list of open trade recs to update.
 	/**
 	 * Keys of records created by addOpenTradeTmpRec; a key never sits in both lists, since a
 	 * created record found in the map later is skipped by the insert-list check.
 	 */
 	private final ArrayList		aL_otInsrtList	= new ArrayList(20);											// Used to get a list of open trade recs to insert.
 	
 	private final RealizedTrade	rtObj				= new RealizedTrade();
 	/**
 	 * Supplies the insert statement text when unMatchBuySellRecs prepares otPS; the records
 	 * written are separate OpenTradeTmp objects.
 	 */
 	private final OpenTradeTmp	otObj				= new OpenTradeTmp();
 	/**
 	 * Holds the current group row; both load methods read their filters from it, so it must stay
 	 * populated until unMatchBuySellRecs returns.
 	 */
 	private final RlzdAcctTmp	rlzdAcctObj			= new RlzdAcctTmp();
	/**
	 * Reused for every deletion record: createDelRec clears it, fills it and binds it to the
	 * shared insert statement.
	 */
	private final RlzdDelRecTmp	rlzdDelRecObj		= new RlzdDelRecTmp();
 	
 	private final StringBuffer 	sbAcctKey			= new StringBuffer(0);										// tradeNum + tradeAcctNo  		For Open Trade record keys.
 	private final StringBuffer 	sbBuyKey			= new StringBuffer(0);										// buyTradeNo + tradeAcctNo  	For Open Trade record keys.
 	private final StringBuffer 	sbSellKey			= new StringBuffer(0);										// sellTradeNo + tradeAcctNo  	For Open Trade record keys.
 	
 	private final SimpleDateFormat dateDspFormatter 	= new SimpleDateFormat("MM/dd/yyyy");
 	private final SimpleDateFormat dateDspDashFormatter = new SimpleDateFormat("MM-dd-yyyy");
	private final SimpleDateFormat dateDBFormatter 		= new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat dateTimeFormatter	= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
 	
 	/**
 	 * Each fragment ends just before its value so the caller appends ? or literal text; the two
 	 * account fragments have no leading AND because they come first after WHERE.
 	 */
 	String sqlRTTradeAcct_AND			= " RT1.TradeAcctNumID ";
 	String sqlOTTradeAcct_AND			= " OT1.TradeAcctNumID ";
 	String sqlRlzdDateLessEqStr_AND		= " AND RT1.DateRlzd <= ";
 	String sqlRlzdDateLessStr_AND		= " AND RT1.DateRlzd < ";
 	String sqlRlzdDateEqStr_AND			= " AND RT1.DateRlzd = ";
 	String sqlInstrID_AND				= " AND MT1.InstrumentID = ";
 	String sqlTradeDateLessEqStr_AND	= " AND MT1.TradeDate <= ";
 	String sqlTradeDateLessStr_AND		= " AND MT1.TradeDate < ";
 	String sqlTradeDateEqStr_AND		= " AND MT1.TradeDate = ";
	String sqlConMonth_AND				= " AND MT1.ContractMonth = ";
	String sqlConYear_AND				= " AND MT1.ContractYear = ";
	String sqlStrikePc_AND				= " AND MT1.StrikePrice = ";
	String sqlPutCall_AND				= " AND MT1.PutCall =   ";
	String sqlAllocSchemeID_AND			= " AND MT1.AllocSchemeID = ";
	String sqlStrategyID_AND			= " AND MT1.StrategyNameID = ";
	/**
	 * Ends without an operator, so the caller adds either IS NULL or = ?.
	 */
	String sqlSettleDate_AND			= " AND MT1.SettleDate ";
 	
	/**
	 * Ends with WHERE; run appends the account condition, DateRlzd = ? and the criteria below. The
	 * getValue indexes used on this row follow this list counted from 1: 2 is TradeAcctNumID, 5
	 * TypeCode, 6 InstrumentID, 11 SettleDate.
	 */
	String unMtchUniqAcctSql = "SELECT " +
                            	" 0, " + // RecKey1
                            	" RT1.TradeAcctNumID, " +  //1
                            	"AC.TradeAcctName, " +
                            	"MT1.InstrTypeCodeID, " +
                            	"IT.TypeCode, " +
                            	" MT1.InstrumentID, " + //5
                            	"IM.ShortName, " +
                            	"AC.EntShortNameID, " +
                            	"IM.Multiplier, " +
                            	" IM.TradeCurrCodeID, " +
                            	"MT1.SettleDate, " + //10
                            	"MT1.ContractMonth, " +
                            	" MT1.ContractYear, " +
                            	"MT1.StrikePrice, " +
                            	"MT1.PutCall, " +
                            	"MT1.AllocSchemeID, " + //15
                            	" MT1.TraderIdentID, " +
                            	" 1, " +
                            	" 1, " +
                            	" IM.IsUnrTaxable " + //19
 							    "FROM RealizedTrade RT1, MainTrade MT1, " +
 							    "InstrMaster IM, InstrTypeMaster IT, AccountMaster AC " +
							    "WHERE";
	
 	/**
 	 * Joins realized rows to MainTrade through the buy trade number only and skips hidden rows;
 	 * the GROUP BY yields the per-instrument group that run processes one at a time.
 	 */
 	String unMtchUniqBuyAcctCritSql = " AND RT1.BuyTradeNum = MT1.TradeNum " +
 									  "AND RT1.TradeAcctNumID = AC.ID " +
									  "AND MT1.InstrTypeCodeID = IT.ID " +
									  "AND MT1.InstrumentID = IM.ID " +
									  "AND RT1.IsRecHidden = 0 " +
 									  "GROUP BY " +
 									  "RT1.TradeAcctNumID, " +
 									  "MT1.InstrumentID, " + 
 									  " MT1.ContractMonth, " +
 									  "MT1.ContractYear, " +
 									  "MT1.PutCall, " +
 									  " MT1.AllocSchemeID, "+
									  "MT1.StrikePrice, " +
									  "MT1.SettleDate " +
 									  "ORDER BY " + 
 									  "RT1.TradeAcctNumID, " +
									  "MT1.InstrumentID, " +
									  " MT1.ContractMonth, " +
 									  "MT1.ContractYear, " +
 									  "MT1.PutCall, " +
 									  " MT1.AllocSchemeID, " +
 									  "MT1.StrikePrice, " +
 									  "MT1.SettleDate;";
 	
 	/**
 	 * unMatchBuySellRecs reads values 1 and 2 of these rows as the record keys, 4 and 5 as the buy
 	 * and sell trade numbers, 6 as the account and 8 as Quantity.
 	 */
 	String unMtchRTEqDateSql = "SELECT " + 
			 				   "RT1.RecKey1, " + // 0
				 		       "RT1.RecKey2, " +
				 		       "RT1.Source, " + 
				 		       "RT1.BuyTradeNum, " + 
				 		       "RT1.SellTradeNum, " +  
				 		       "RT1.TradeAcctNumID, " + // 5
				 		       "RT1.IsBuyOpen, " + 
				 		       "RT1.Quantity, " +  
				 		       "RT1.DateRlzd, " +
					           " RT1.IsManual, " +
					           "RT1.IsUpdateAble, " + // 10
					           "RT1.IsLocked, " +
					           "RT1.IsRecHidden " +
					           "FROM RealizedTrade RT1, MainTrade MT1, AccountMaster AC, InstrMaster IM " +
					           " WHERE";
 	
 	/**
 	 * Like the group query it joins on BuyTradeNum, so the instrument filters test the buy trade's
 	 * MainTrade row.
 	 */
 	String unMtchRTBuyEqDateCritSql = " AND RT1.BuyTradeNum = MT1.TradeNum AND RT1.TradeAcctNumID = AC.ID " +
					   				  "AND MT1.InstrumentID = IM.ID "+
					                  "AND RT1.IsRecHidden = 0 " +		
 					                 "ORDER BY " +
 					                 "RT1.BuyTradeNum, " +
 					                 "RT1.TradeAcctNumID, " +
 					                 "MT1.InstrumentID ASC;";
 	
 	/**
 	 * In the OpenTradeTmp objects built from these rows, value 4 is TradeNum, 5 TradeAcctNumID and
 	 * 6 OpenQty.
 	 */
 	String unMtchOTLessEqDateSql = "SELECT " +		
						 		   "OT1.RecKey1, " + // 0
						           "OT1.RecKey2, " +
						           "OT1.Source, " +
						           "OT1.TradeNum, " +
						           "OT1.TradeAcctNumID, " + // 4
						           "OT1.OpenQty, " +
						           "OT1.IsComComputed, " +
						           "OT1.IsUpdateAble, " + 
						           "OT1.IsLocked, " +
						           "OT1.IsRecHidden " + // 9
						           "FROM OpenTradeTmp OT1, MainTrade MT1, AccountMaster AC,  InstrMaster IM WHERE";
 	
  	/**
  	 * Grouped by trade number and account, the same pair that forms the map key in
  	 * loadOTBuySellRecs.
  	 */
  	String unMtchOTLessEqDateCritSql = " AND MT1.InstrumentID = IM.ID " +
 								"AND OT1.TradeNum = MT1.TradeNum AND OT1.TradeAcctNumID = AC.ID AND OT1.IsRecHidden = 0 " + 
 								"GROUP BY " +
 								"MT1.TradeNum, " + 
 								"OT1.TradeAcctNumID " + 
 								"ORDER BY " +
 								"MT1.TradeNum, " + 
 								"MT1.TradeDate ASC, " +
 								"OT1.TradeAcctNumID ASC;";
 	
 	/**
	 * 
	 * @param rtParent
 	 * @param recKey1
 	 * @param uIF
 	 * @param dbIF
 	 * @param threadNo
 	 * @param unMtchAcctList
 	 * @throws Exception
 	 */
 	public UnMatchObj(RealizedTradesObj rtParent, long recKey1, UniqIF uIF, DbIF dbIF, int threadNo, String unMtchAcctList) throws Exception {
		 
 		try {
 			this.rtParent		= rtParent;
 			this.recKey1		= recKey1;
 			this.threadNo		= threadNo;
 			this.dbIF			= dbIF;
 			this.uIF			= uIF;
 			this.unMtchAcctList	= unMtchAcctList;
 			
 			// Non-lenient parsing makes convertToDBDate reject out-of-range fields such as month
 			// 13 instead of rolling them into the next year.
 			dateDspFormatter.setLenient(false);
 			dateDspDashFormatter.setLenient(false);
 			dateDBFormatter.setLenient(false);
 			dateTimeFormatter.setLenient(false);
 			
 			String debugMsg = "UnMatchObj(" + threadNo + "): AcctList = " + unMtchAcctList;
 			Debug.println(debugMsg); 
 			debugMsg = null;
 		}
 		catch(Exception e) {
 			System.err.println("UnMatchObj(" + threadNo + "): Exception = " + e.toString());
 			// rtParent is assigned first, so the failure still reaches the parent before the
 			// exception is rethrown.
 			setResultVar(threadNo, -1);
 			throw e;
 		}
 	}
 	
 	/**
 	 * Sets result 1 after all dates, or -1 on the first exception, which also stops the remaining
 	 * dates and groups.
 	 */
 	public void run() {
 		
 		PreparedStatement uniqPS	= null; 
 		ResultSet uniqResults		= null; 
 		
 		try {
 			aL_userDateList	= rtParent.getUserDateList(); // Reference to user dates.
 			int dateSize	= aL_userDateList.size();
 			int dateIndx	= 0;
 			
 			// For a one-entry list both branches give index 0; for an empty list the loop doesn't
 			// run and the result is still 1.
 			if(dateSize > 1)
 				dateIndx = dateSize	- 1;
 			else
 				dateIndx = 0;
 		
 		
	 		// i only counts passes while dateIndx does the indexing, so three dates are handled in
	 		// the order index 2, 1, 0.
	 		for(int i = dateSize; i > 0; i--) {
				String procDate = (String) aL_userDateList.get(dateIndx);
					
				String uniqSql	= null; 
				// Rebuilt for each date; only the date is bound, the account list is part of the
				// text.
				uniqSql = unMtchUniqAcctSql + sqlRTTradeAcct_AND + unMtchAcctList + sqlRlzdDateEqStr_AND + "?" + unMtchUniqBuyAcctCritSql;
				
		 		uniqPS		= dbIF.openPrepareConn(uniqSql);    
		 		uniqPS.setString(1, procDate);
				uniqResults = dbIF.executePrepareQuery(uniqPS); 	
				
				if(uniqResults != null) {
					while(uniqResults.next()) {
						
						// Fills the shared rlzdAcctObj, which both load methods read for their
						// filters.
						rlzdAcctObj.populateValues(uniqResults);
						// Value 2 is TradeAcctNumID, bound as a single value in both load queries.
						String acctToProc = rlzdAcctObj.getValue(2);
						
						loadRTBuySellRecs(procDate, acctToProc); // Load the Realized Trade tickets.														//1		
						loadOTBuySellRecs(procDate, acctToProc); // Load the Open Trade Ticket map (Prior to Date and Equal To Date).					//2											
						
						// Must follow both loads, since it matches the realized rows against the
						// open record map they built.
						unMatchBuySellRecs(procDate); 			// Move the Realized Buy/Sell quantities back into the Open Trade records.						//3
						
						// Clear the Work Tables out.
						
						aL_rtRecs.clear();
						// Without clearing, the next group's unMatchBuySellRecs call would update
						// or insert this group's queued keys again.
						aL_otUpdList.clear();
						aL_otInsrtList.clear();
						hm_otRecs.clear();
						
						rtObj.clearFlds();
						rlzdDelRecObj.clearFlds();
						rlzdAcctObj.clearFlds();
						otObj.clearFlds();
						
					} // END - while(uniqResults.next()) - 
				}
				
			 	// Closes this date's query before the next date opens a new one.
			 	resetUniqVars(uniqPS, uniqResults);
	 			procDate = null;
	 			dateIndx--;
	 			
	 		} // END -for(int i = dateSize; i > 0; i--) -
	 		
	 		// Reached only when every date finished without an exception.
	 		setResultVar(threadNo, 1);
	 		
 		} // End - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj( " + threadNo + " ): Exception = " + e.toString());
 			setResultVar(threadNo, -1);
 		}
 		// Runs after success or failure, so statements and work state are released either way.
 		resetUniqVars(uniqPS, uniqResults);
 		
 		aL_rtRecs.clear();
		aL_otUpdList.clear();
		aL_otInsrtList.clear();
		// With these references gone, a second run on this instance has no parent or database to
		// use.
		aL_userDateList		= null;
		unMtchAcctList		= null;
 		uIF					= null;
 		dbIF				= null;
 		rtParent			= null;
		
 	} // END - Method - 
 
 	// Closes the given query objects and clears the work objects and tables.
 	private final void resetUniqVars(PreparedStatement ps, ResultSet results) {
 		
		// Close failures are ignored so the rest of the cleanup still runs.
		if(results != null) {
			try {
				dbIF.closeResultSet(results);
			} catch (Exception ex) {
			}
			results = null;
		}
		
		if(ps != null) {
			try {
				dbIF.closePrepareStatement(ps);
			} catch (Exception ex) {
			}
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
		
		sbAcctKey.setLength(0);
		sbBuyKey.setLength(0);
		sbSellKey.setLength(0);
 	} // END - Method -
 	
 	/**
 	 *           1 - Finished!
 	 *          -1 - Exception Occured.
 	 * @param threadNo
 	 * @param result
 	 */
 	private final void setResultVar(int threadNo, int result) {

 		// Threads 1 to 4 map to the parent's setters A1 to A4; the parent learns only those four
 		// results.
 		switch(threadNo) {
 			case 1:
 				rtParent.setUnMatchResult_A1(result);
 				break;
 			case 2:
 				rtParent.setUnMatchResult_A2(result);
 				break;
 			case 3:
 				rtParent.setUnMatchResult_A3(result);
 				break;
 			case 4:
 				rtParent.setUnMatchResult_A4(result);
 				break;
 			default:
 				break;
 		} // END - switch(threadNo) -
 	} // END - Method -
 	
 	// Loads the Realized Trade records of the account realized on procDate for the current instrument.
 	private final void loadRTBuySellRecs(String procDate, String thrAcctList) throws Exception {
 		
 		PreparedStatement ps = null;
 		ResultSet results	 = null;
		
 		try {
 			// As in the group select list, 12 and 13 are contract month and year, 14 strike, 15
 			// put/call and 16 AllocSchemeID.
 			String instrID			= rlzdAcctObj.getValue(6);
			String cMonth			= rlzdAcctObj.getValue(12);	
			String cYear			= rlzdAcctObj.getValue(13);
			String sPrc				= rlzdAcctObj.getValue(14);
			String putCall			= rlzdAcctObj.getValue(15);
			String sDate			= rlzdAcctObj.getValue(11);
			String instrType		= rlzdAcctObj.getValue(5);
			String allocSchemeID	= rlzdAcctObj.getValue(16);
			
 			String unMtchRTEqDateCritSql 	= unMtchRTBuyEqDateCritSql;
 			String unMtchRTSql				= null;
 			String dbDate					= null;
 			boolean bindSettleDate			= false;

			// Eight placeholders in this order: account, DateRlzd, instrument, month, year,
			// strike, put/call, allocation scheme; the bindings below follow the same order.
			String tmpSql = unMtchRTEqDateSql + sqlRTTradeAcct_AND
											+ "= ?" 
											+ sqlRlzdDateEqStr_AND + "?"
											+ sqlInstrID_AND + "?"
									 		+ sqlConMonth_AND + "?" 
									 		+ sqlConYear_AND  + "?" 
									 		+ sqlStrikePc_AND + "?" + sqlPutCall_AND + "?"
									 		+ sqlAllocSchemeID_AND + "?";
			// Only FOREX groups filter on settle date: the zero-format value becomes IS NULL, any
			// other value a ninth bound parameter; other types match any settle date.
			if(instrType.equals("FOREX")) {
				if(sDate.equals(BusDefs.ZEROFORMAT)) {
					unMtchRTSql	= tmpSql + sqlSettleDate_AND + " IS NULL " + unMtchRTEqDateCritSql;
				}
				else {
					dbDate = convertToDBDate(sDate);
					bindSettleDate = true;
					unMtchRTSql	= tmpSql + sqlSettleDate_AND + "= ?" + unMtchRTEqDateCritSql;
				}
			}
			else {
				unMtchRTSql	= tmpSql + unMtchRTEqDateCritSql;
			}
			
 			ps 		= dbIF.openPrepareConn(unMtchRTSql);    
 			int pIdx = 1;
 			ps.setString(pIdx++, thrAcctList);
 			ps.setString(pIdx++, procDate);
 			ps.setString(pIdx++, instrID);
 			ps.setString(pIdx++, cMonth);
 			ps.setString(pIdx++, cYear);
 			ps.setString(pIdx++, sPrc);
 			ps.setString(pIdx++, putCall);
 			ps.setString(pIdx++, allocSchemeID);
 			// The ninth parameter exists only in the FOREX text with a non-zero settle date.
 			if(bindSettleDate)
 				ps.setString(pIdx++, dbDate);
			results = dbIF.executePrepareQuery(ps); 
 			
 			if(results != null) {
 				while(results.next()) {
					
					// A new object per row, because each one stays in aL_rtRecs after the next row
					// is read.
					RealizedTrade rtTmpObj = new RealizedTrade();
					rtTmpObj.populateValues(results);
					aL_rtRecs.add(rtTmpObj);
					
					rtTmpObj = null;
 				}
 			}
 			unMtchRTSql = null;
 		} // END - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj:loadRTBuySellRecs(): Exception = " + e.toString());
 			// Rethrown after logging so run stops and reports -1; finally still closes the query.
 			throw e;
 		}
 		finally {
 			
 			if(results != null) {
 				try {
 					dbIF.closeResultSet(results);
 				} catch (Exception e) {
 				}
 				results = null;
 			}
 			if(ps != null) {
 				try {
 					dbIF.closePrepareStatement(ps);
 				} catch (Exception e) {
 				}
 				ps = null;
 			}
 		} // END - finally
 	} // End - loadRTBuySellRecs() -
 	
 	// Loads the Open Trade records of the account up to procDate for the current instrument, keyed by tradeNum + tradeAcctNumID.
 	private final void loadOTBuySellRecs(String procDate, String thrAcctList) throws Exception {
 		
 		PreparedStatement ps = null;
 		ResultSet results	 = null;
		
		try {
 			
			String instrID			= rlzdAcctObj.getValue(6);
			String cMonth			= rlzdAcctObj.getValue(12);	
			String cYear			= rlzdAcctObj.getValue(13);
			String sPrc				= rlzdAcctObj.getValue(14);
			String putCall			= rlzdAcctObj.getValue(15);
			String sDate			= rlzdAcctObj.getValue(11);
			String instrType		= rlzdAcctObj.getValue(5);
			String allocSchemeID	= rlzdAcctObj.getValue(16);
			
			String unMtchOTSql = null;
			String dbDate	   = null;
			boolean bindSettleDate = false;
			// Same filters as loadRTBuySellRecs except MainTrade.TradeDate <= the processing date,
			// so open trades of earlier days and of the same day are loaded.
			String tmpSql 	   = unMtchOTLessEqDateSql + sqlOTTradeAcct_AND + "= ?"
								+ sqlTradeDateLessEqStr_AND + "?" 
								+ sqlInstrID_AND + "?"
								+ sqlConMonth_AND + "?"
								+ sqlConYear_AND + "?"
								+ sqlStrikePc_AND + "?" + sqlPutCall_AND + "?"
								+ sqlAllocSchemeID_AND + "?";
			if(instrType.equals("FOREX")) {
				if(sDate.equals(BusDefs.ZEROFORMAT)) {
					unMtchOTSql	= tmpSql + sqlSettleDate_AND + " IS NULL " + unMtchOTLessEqDateCritSql;
				}
				else {
					dbDate = convertToDBDate(sDate);
					bindSettleDate = true;
					unMtchOTSql	= tmpSql + sqlSettleDate_AND + "= ?" + unMtchOTLessEqDateCritSql;
				}
			}
			else {
				unMtchOTSql	= tmpSql + unMtchOTLessEqDateCritSql;
			}
			
	 		ps 		= dbIF.openPrepareConn(unMtchOTSql);    
	 		int pIdx = 1;
	 		ps.setString(pIdx++, thrAcctList);
	 		ps.setString(pIdx++, procDate);
	 		ps.setString(pIdx++, instrID);
	 		ps.setString(pIdx++, cMonth);
	 		ps.setString(pIdx++, cYear);
	 		ps.setString(pIdx++, sPrc);
	 		ps.setString(pIdx++, putCall);
	 		ps.setString(pIdx++, allocSchemeID);
	 		if(bindSettleDate)
	 			ps.setString(pIdx++, dbDate);
			results = dbIF.executePrepareQuery(ps); 
 			 			
 			if(results != null) {
 				while(results.next()) {
					
					OpenTradeTmp otTmpObj = new OpenTradeTmp();
 					otTmpObj.populateValues(results);
 					
 					// The key joins the two strings with no separator, the same form
 					// unMatchBuySellRecs builds for buy and sell trades.
 					String tradeNum   = otTmpObj.getValue(4);
 					String tAcctID	  = otTmpObj.getValue(5);				 					
 					sbAcctKey.setLength(0);
 					sbAcctKey.append(tradeNum);
 					sbAcctKey.append(tAcctID);
 					
	 				String keyVal	  = sbAcctKey.toString();
	 				// A later row with the same key replaces the earlier object.
	 				hm_otRecs.put(keyVal, otTmpObj);
					 				
	 				sbAcctKey.setLength(0);
 					keyVal = null;
 					otTmpObj = null;
 					tradeNum = null;
 					tAcctID  = null;
 				}
 			}
			
 		} // END - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj:loadOTBuySellRecs(): Exception = " + e.toString());
 			throw e;
 		}
 		finally {
 			
 			if(results != null) {
 				try {
 					dbIF.closeResultSet(results);
 				} catch (Exception e) {
 				}
 				results = null;
 			}
 			if(ps != null) {
 				try {
 					dbIF.closePrepareStatement(ps);
 				} catch (Exception e) {
 				}
 				ps = null;
 			}
 		} // END - finally
 	} // End - loadOTBuySellRecs() -
 	
 	// Moves the realized quantities back into the Open Trade records, hides the Realized Trade records and records the deletions.
 	private final void unMatchBuySellRecs(String procDate) throws Exception {
		
 		final int NO_REC       = 0;
		final int BUYTP_REC    = 1;
		final int BUYNTP_REC   = 2;
		final int SELLTP_REC   = 3;
		final int SELLNTP_REC  = 4;
		
		PreparedStatement delRecPS	= null;
		PreparedStatement otPS		= null;
		Statement otStmt			= null;
		Statement rtStmt			= null;
		
		try {
            
			// Statements open before the empty check; the early return still passes through
			// finally, which closes them.
			delRecPS = dbIF.openPrepareConn(rlzdDelRecObj.getInsertStmt()); 
			otPS	 = dbIF.openPrepareConn(otObj.getInsertStmt());
			otStmt	 = dbIF.openConnection();
			rtStmt	 = dbIF.openConnection();
			
			int rt_size = aL_rtRecs.size();
			
			if(rt_size == 0)
				return;
			
			RealizedTrade rtRecObj = null; 
			for(int i = 0; i < rt_size; i++) {
				
				rtRecObj = (RealizedTrade) aL_rtRecs.get(i);    	
				
				// A null entry ends the loop, but the updates and inserts for rows already handled
				// still run.
				if(rtRecObj == null)
					break;
 				
 				String realRecKey1 	= rtRecObj.getValue(1);
 		 		String realRecKey2 	= rtRecObj.getValue(2);
 				// Quantity of this realized match; it goes back onto both the buy and the sell
 				// side.
 				double rtQty 		= Double.parseDouble(rtRecObj.getValue(8));
 				String buyTradeNum 	= rtRecObj.getValue(4);
 				String sellTradeNum = rtRecObj.getValue(5);
 				String tradeAcctID  = rtRecObj.getValue(6);
 				
 				sbBuyKey.setLength(0);
 				sbBuyKey.append(buyTradeNum);
 				sbBuyKey.append(tradeAcctID);
 				
 				String buyKeyVal = sbBuyKey.toString();
 				
 				sbSellKey.setLength(0);
 				sbSellKey.append(sellTradeNum);
 				sbSellKey.append(tradeAcctID);
  				
 				String sellKeyVal = sbSellKey.toString();
 				
 				double adjQty				= 0D;
  				OpenTradeTmp buyOTObj		= null;
 				OpenTradeTmp sellOTObj		= null;
 				
 				// Add/Update the Open Trade Record.
  				
 				if(hm_otRecs.containsKey(buyKeyVal)) {
  					
 					// Example: open quantity 2 plus realized 3 gives 5.
 					buyOTObj = (OpenTradeTmp) hm_otRecs.get(buyKeyVal);
 					double tmpQty = Double.parseDouble(buyOTObj.getValue(6));
 					adjQty  = rtQty + tmpQty;    		
 					buyOTObj.setValue(6, Double.toString(adjQty));
 					
 					// The first change to a loaded record queues it for update and logs one UMOT
 					// deletion record; later rows for the same trade only change the quantity in
 					// memory.
 					if(!aL_otInsrtList.contains(buyKeyVal) && !aL_otUpdList.contains(buyKeyVal)) {
 						aL_otUpdList.add(buyKeyVal.toString());
 						createDelRec(delRecPS, null, null, null, "UMOT", buyTradeNum, null,  tradeAcctID, procDate);
 					}
 				}
 				else {
  					
 					// No open record for this buy trade, so a new one starts at the realized
 					// quantity: 3 realized gives open 3.
 					addOpenTradeTmpRec(buyKeyVal, buyTradeNum, tradeAcctID, rtQty);
 					if(!aL_otInsrtList.contains(buyKeyVal)) {
 						aL_otInsrtList.add(buyKeyVal.toString());
 						createDelRec(delRecPS, null, null, null, "UMOT", buyTradeNum, null,  tradeAcctID, procDate);
 					}
 				}
 				
 				if(hm_otRecs.containsKey(sellKeyVal)) {
  					
 					sellOTObj = (OpenTradeTmp) hm_otRecs.get(sellKeyVal);
 					double tmpQty = Double.parseDouble(sellOTObj.getValue(6));
 					// Example: open -1 with realized 3 becomes -4; a missing sell record instead
 					// starts at -3.
 					adjQty  = (rtQty * -1) + tmpQty;    		
 					sellOTObj.setValue(6, Double.toString(adjQty));
 					
 					if(!aL_otInsrtList.contains(sellKeyVal) && !aL_otUpdList.contains(sellKeyVal)) {
 						aL_otUpdList.add(sellKeyVal.toString());
 						createDelRec(delRecPS, null, null, null, "UMOT", sellTradeNum, null,  tradeAcctID, procDate);
 					}
 				}
 				else {
 					
 					double openQty = rtQty * -1;
 					addOpenTradeTmpRec(sellKeyVal, sellTradeNum, tradeAcctID, openQty);
 					if(!aL_otInsrtList.contains(sellKeyVal)) {
 						aL_otInsrtList.add(sellKeyVal.toString());
 						createDelRec(delRecPS, null, null, null, "UMOT", sellTradeNum, null,  tradeAcctID, procDate);
 					}
 				}
 				
 				// One RTGL record per realized row, carrying both trade numbers; passing the keys
 				// and rtStmt also hides that RealizedTrade row, so queries filtering IsRecHidden =
 				// 0 skip it.
 				createDelRec(delRecPS, rtStmt, realRecKey1, realRecKey2, "RTGL", buyTradeNum,  sellTradeNum, tradeAcctID, procDate);
 				
 				sbBuyKey.setLength(0);
 				sbSellKey.setLength(0);
 				
 				buyOTObj = null;
 				sellOTObj = null;
 				buyTradeNum = null;
 				sellTradeNum = null;
 				tradeAcctID = null;
 				buyKeyVal = null;
 				sellKeyVal = null;
 				rtRecObj = null;
 				realRecKey1 = null;
 				realRecKey2 = null;
 			} // END - for(int i = 0; i < rt_size; i++) -
 			
 			
 			// Writes happen only after every realized row is applied, so each record is written
 			// once with its net quantity.
 			updOpenTradeTmps(otStmt);
 			insertOpenTradeTmps(otPS);
 			
 		} // END - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj:unMatchBuySellRecs(): Exception = " + e.toString());
 			throw e;
 		} 
 		finally {
 			
 			// Each close is tried on its own so one failure doesn't leave the other statements
 			// open.
 			if(delRecPS != null) {
				try {
					dbIF.closePrepareStatement(delRecPS);
				} catch (Exception e1) {
				}
				delRecPS = null;
			}
 			
 			if(otPS != null) {
				try {
					dbIF.closePrepareStatement(otPS);
				} catch (Exception e1) {
				}
				otPS = null;
			}
 			
 			if(otStmt != null) {
 				try {
					dbIF.closeStatement(otStmt);
				} catch (Exception e) {
				}
				otStmt = null;
 			}
 			
 			if(rtStmt != null) {
 				try {
					dbIF.closeStatement(rtStmt);
				} catch (Exception e) {
				}
				rtStmt = null;
 			}
 			
 			rlzdDelRecObj.clearFlds();
			otObj.clearFlds();
 		}
 	} // END - unMatchBuySellRecs() -
 	
 	// Creates a new Open Trade record with a new unique RecKey2 and adds it to the work map.
 	private final void addOpenTradeTmpRec(String keyVal, String tradeNum, String tradeAcctNumID,
 			double openQty) throws SQLException, Exception {
 		
		try {
			final String OTRecType = "RT";
			String opQty    	   = null;
			
			OpenTradeTmp otNewObj = new OpenTradeTmp();
			opQty				  = Double.toString(openQty);	
	
			// RecKey1 is this run's key and RecKey2 a fresh unique number, replaced by
			// processDupKey if the insert hits a duplicate.
			otNewObj.setValue(1, Long.toString(recKey1));
			otNewObj.setValue(2, Long.toString(uIF.getUniqNum()));
			otNewObj.setValue(3, OTRecType);
			otNewObj.setValue(4, tradeNum);
			otNewObj.setValue(5, tradeAcctNumID);
			otNewObj.setValue(6, opQty);
			
			// Putting it in the map makes later realized rows for the same trade adjust this
			// record instead of creating another.
			hm_otRecs.put(keyVal.toString(), otNewObj);
			
			otNewObj = null;
			opQty    = null;
			
		} // END - try -
		catch(Exception e) {
			System.err.println("UnMatchObj:addOpenTradeTmpRec(): Exception = " + e.toString()); 
			throw e;
		}
 	} // END - addOpenTradeTmpRec() -
 	
 	// Inserts a deletion record; when both realized keys are given, also hides that Realized Trade record.
 	private final void createDelRec(PreparedStatement delRecPS, Statement rtUpdStmt, String realRecKey1, String realRecKey2, String tag, String tradeNum, String tradeNum2, String tradeAcctNumID, String tradeDate) throws Exception {
 		
 		try {
 			
 			String rtUpdSql = null;
 			// Clearing first means value 6, which is never set here, and any value from the
 			// previous record don't carry over.
 			rlzdDelRecObj.clearFlds();
 			
 			rlzdDelRecObj.setValue(1, Long.toString(recKey1));
 			rlzdDelRecObj.setValue(2, tag);
 			rlzdDelRecObj.setValue(3, tradeNum);
 			
 			// UMOT records have no second trade and store an empty string; RTGL records carry the
 			// sell trade number here.
 			if(tradeNum2 == null)
 				rlzdDelRecObj.setValue(4, "");
 			else
 				rlzdDelRecObj.setValue(4, tradeNum2);
 			
 			rlzdDelRecObj.setValue(5, tradeAcctNumID);
 			// The processing date, not the trade's own date, is stored as the record date.
 			rlzdDelRecObj.setValue(7, tradeDate);
 			
 			rlzdDelRecObj.setPrepareValues(delRecPS);
 			int ret = dbIF.executePrepareUpdate(delRecPS);
 			
 			// Only RTGL calls pass both keys; UMOT calls pass nulls and a null statement, which
 			// this path never touches.
 			if(realRecKey1 != null && realRecKey2 != null) {
 				
 				rtUpdSql = "UPDATE RealizedTrade " + 
 						   "SET isRecHidden = 1 WHERE  " + 
						   "RecKey1 = ?  AND " + 
 						   "RecKey2 = ?;";
 			
 				// Prepared on rtUpdStmt's connection and closed in finally after each use.
 				PreparedStatement rtUpdPS = rtUpdStmt.getConnection().prepareStatement(rtUpdSql);
 				try {
 					rtUpdPS.setString(1, realRecKey1);
 					rtUpdPS.setString(2, realRecKey2);
 					ret = rtUpdPS.executeUpdate();
 				}
 				finally {
 					rtUpdPS.close();
 				}
 			}
 			
 			rtUpdSql = null;
 		} // END - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj:createDelRec(): Exception = " + e.toString());
 			throw e;
 		}
 	} // END - createDelRec() -
 	
 	// Writes the adjusted quantities of the existing Open Trade records.
 	private final void updOpenTradeTmps(Statement updOTStmt) throws Exception {
 		
 		try {
 			
 	 		int size = aL_otUpdList.size();
 	 		for(int i = 0; i < size; i++) {
 	 			
 	 			String keyVal = (String) aL_otUpdList.get(i);
 	 			OpenTradeTmp updOTObj = (OpenTradeTmp) hm_otRecs.get(keyVal);
 	 			
 	 			// A key with no map entry is skipped.
 	 			if(updOTObj != null) {
 		 			
 		 			// Source becomes RT on loaded records too, matching the records created by
 		 			// addOpenTradeTmpRec.
 		 			updOTObj.setValue(3, "RT");
 		 			// The row's keys are bound after its column values.
 		 			PreparedStatement updOTPS = updOTStmt.getConnection().prepareStatement(updOTObj.getUpdateStmt());
 		 			updOTObj.setPrepareValues(updOTPS);
 		 			updOTPS.setString(11, updOTObj.getValue(1));
 		 			updOTPS.setString(12, updOTObj.getValue(2));
 		 			int ret = dbIF.executePrepareUpdate(updOTPS);
 		 			updOTPS.close();
 		 			
 		 			// Zero rows updated means no row had these keys; the exception stops the group
 		 			// and run reports -1.
 		 			if(ret == 0) {
 		 				System.err.println("UnMatchObj: updOpenTradeTmps(): Exception: Update Failed!");
 		 				Exception e = new Exception("UnMatchObj: updOpenTradeTmps(): Exception: Update Failed!");
 		 				throw e;
 		 			}
 		 		}
 	 			
 	 			updOTObj = null;
 	 			keyVal   = null;
 	 		} // END - for(int i = 0; i < size; i++) - 	
 		} // END - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj:updOpenTradeTmps(): Exception = " + e.toString());
 			throw e;
 		}
 	} // END - updOpenTradeTmps() -
 	
 	// Inserts the new Open Trade records.
 	private final void insertOpenTradeTmps(PreparedStatement insPS) throws Exception {
		
 		try {
 		
	 		int size = aL_otInsrtList.size();
	 		for(int i = 0; i < size; i++) {
	 	
	 			String keyVal = (String) aL_otInsrtList.get(i);
	 			OpenTradeTmp insOTObj = (OpenTradeTmp) hm_otRecs.get(keyVal);
	 			
	 			insOTObj.setValue(3, "RT");
	 			insOTObj.setPrepareValues(insPS);
	 			
	 		    try {
	 		    	
	 		    	dbIF.executePrepareUpdate(insPS);
	 		    }
	 		    catch(SQLException sqle) {
	 		    	
	 		    	// Only a duplicate key is retried, with a fresh RecKey2; any other SQL error
	 		    	// is rethrown.
	 		    	short errRet = processError(sqle);
	 		    	
	 		    	if(errRet == -1062) {
	 		    		try {
	 		    			processDupKey(insOTObj, insPS); // Will reset key if already taken.
	 		    		}
	 		    		catch(Exception e) {
	 		    			System.err.println("UnMatchObj:insertOpenTradeTmps(): Insert Failed: Exception = " + e.toString());
	 		    			throw e;
	 		    		}
	 		    	}
	 		    	else
	 		    		throw sqle;
	 		    }
	 		    
	 		    keyVal   = null;
	 			insOTObj = null;
	 		} // END - for(int i = 0; i < size; i++) - 	
	 		
 		} // END - try
 		catch(Exception e) {
 			System.err.println("UnMatchObj:insertOpenTradeTmps(): Exception = " + e.toString());
 			throw e;
 		}
 	} // END - insertOpenTradeTmps() -
 	
 	// Retries the insert with a new RecKey2 while the key is a duplicate.
 	private final short processDupKey(OpenTradeTmp otTmp, PreparedStatement ps) throws Exception {
 		
 		boolean loopFlg = true;
 		short loopCnt 	= 0;
 		
 		while(loopFlg) {
 			
 			// Each pass draws a new RecKey2 and rebinds every value before retrying.
 			otTmp.setValue(2, Long.toString(uIF.getUniqNum()));
 			
 			try {
 				otTmp.setPrepareValues(ps);
	 		    dbIF.executePrepareUpdate(ps);
	 		    loopFlg = false;
	 		} 
 			catch(SQLException sqle) {
 				
 				short ret = processError(sqle);
 				
 				if(ret != -1062) // NOT A DUPLICATE KEY - PASS THE ERROR ON.
 					throw sqle;
 				else {
 					
 					// loopCnt counts earlier failures: attempts 1 to 7 see 0 to 6 and retry, so
 					// the eighth straight duplicate is rethrown.
 					if(loopCnt > 6) {
 						System.err.println("UnMatchObj:processDupKey(): Duplicate RecKey Error!");
 						throw sqle;
 					}
 				}
 			}
			loopCnt++;
 		} // END - while(loopFlg) -
 		
 		// Always 1; the caller ignores the value.
 		return 1;
 	} // END - processDupKey() -
 	
 	// Converts a MM/dd/yyyy or yyyy-MM-dd date to yyyy-MM-dd; null if it can't be parsed.
 	private final String convertToDBDate(String aValue) {
		Date curDate		=  null;
		boolean parseFail	= false;
		
		// The zero-format value means no date and gives null before any parsing.
		if(aValue.equals(BusDefs.ZEROFORMAT)) return null;
		
		if(aValue != null)	{
			try {
				// MM/dd/yyyy is tried first; on failure yyyy-MM-dd is tried, so text already in
				// database form comes back in the same form.
				curDate = dateDspFormatter.parse(aValue); 
			} catch (ParseException ex) {
				curDate = null;
				parseFail = true;
			}
		}
		
		if((parseFail) && (aValue != null))	{
			try {
				curDate = dateDBFormatter.parse(aValue); 
			} catch (ParseException ex) {
				curDate = null;
				return null;
			}
		}
		// Both successful paths end here; MM/dd/yyyy text comes out with its parts reordered to
		// year, month, day joined by dashes.
		return dateDBFormatter.format(curDate);
	} // END - Method -
 	
 	// Returns -1062 for a duplicate key error, else -1.
 	private final short processError(SQLException sqle) {
 		
 		int errCode = 0;
 		// The vendor code is negated, so 1062 becomes -1062, which callers treat as a duplicate
 		// key; any other code, including 0, maps to -1.
 		errCode = sqle.getErrorCode() * -1;
 		
 		if(errCode == -1062)
 			return -1062; 	// DUPLICATE KEY.
 		else
 			return -1;
 			
 	} // END - processError(SQLException sqle) -
 	
} // END - UnMatchObj class -
