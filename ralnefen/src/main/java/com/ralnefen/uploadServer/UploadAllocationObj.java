/*
 * Splits one captured trade across the accounts of an allocation scheme and writes the result to
 * the trade, open-position and trader tables. processMsg picks automatic or manual mode and calls
 * processAllocation. That method loads the scheme's accounts and uses SQL to sum each account's
 * and the trader's current open quantity. It then works out signed lots per account, tags each lot
 * with the BL, CS, SL and SS flags, and inserts a MainTrade row plus SubTrade, OpenTrade,
 * TraderTrades and TraderOpen rows. All per-message state lives in fields that each step reads and
 * refills, so one instance handles one message at a time. openDBConn must run first, because the
 * inserts use its prepared statements. A failed insert deletes the rows already written for that
 * trade.
 */
package com.ralnefen.uploadServer;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.tableObj.AllocScheme;
import com.ralnefen.tableObj.MainTrade;
import com.ralnefen.tableObj.OpenTrade;
import com.ralnefen.tableObj.SubTrade;
import com.ralnefen.tableObj.TraderOpen;
import com.ralnefen.tableObj.TraderTrades;
import com.ralnefen.utilObj.DTConv;
import com.ralnefen.utilObj.Fraction;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class UploadAllocationObj {
	
	protected DbIF dbIF = null;
	protected UniqIF uIF = null;
	/**
	 * Turns the displayed price into the decimal price stored on MainTrade; freeMemResources
	 * releases it and sets it to null.
	 */
	protected UploadDecPrcConvert uDC = null;
	/**
	 * Insert statements for the five tables, opened together by openDBConn and bound by the
	 * set...Values methods; they stay null until openDBConn runs.
	 */
	protected PreparedStatement mtPS = null;
	protected PreparedStatement otPS = null;
	protected PreparedStatement stPS = null;
	protected PreparedStatement toPS = null;
	protected PreparedStatement ttPS = null;
	/**
	 * One AllocScheme per account of the current trade's scheme, with the account ID in field 6
	 * and the share in field 7, filled from the database or from the manual account list.
	 */
	private final ArrayList aL_allocSchemeRec = new ArrayList(10);
	/**
	 * One AcctObj per scheme account, holding its buy and sell sums, open position, target and
	 * lots to add; after checkAcctsToUse sorts it, this order is the order in which SubTrade and
	 * OpenTrade rows are inserted.
	 */
	private final ArrayList aL_oAcctObj = new ArrayList(10);
	/**
	 * Holds the single trader AcctObj built by calcTraderOpenPos; insertIntoTables reads element
	 * 0.
	 */
	private final ArrayList aL_tAcctObj = new ArrayList(10);
	private final ArrayList aL_retList = new ArrayList(10);
	private final ArrayList aL_columns = new ArrayList(3);
	private final ArrayList aL_tables = new ArrayList(3);
	private final ArrayList aL_crit = new ArrayList(3);
	/**
	 * RecKey2 values of the rows inserted for the current trade, one list per table, so
	 * rollBackAlloc can delete them after a failed insert; insertIntoTables empties them when it
	 * ends.
	 */
	private final ArrayList aL_mtRollBack = new ArrayList(2);
	private final ArrayList aL_otRollBack = new ArrayList(5);
	private final ArrayList aL_stRollBack = new ArrayList(5);
	private final ArrayList aL_toRollBack = new ArrayList(2);
	private final ArrayList aL_ttRollBack = new ArrayList(2);
	/**
	 * Manual mode only: account ID strings from the message payload and Integer lot counts from
	 * its column load, matched by position.
	 */
	private ArrayList aL_acctIDs = null;
	private ArrayList aL_txtVals = null;
	/**
	 * Reused row objects, cleared before each insert.
	 */
	private final MainTrade mt = new MainTrade();
	private final SubTrade st = new SubTrade();
	private final OpenTrade ot = new OpenTrade();
	private final TraderTrades tt = new TraderTrades();
	private final TraderOpen to = new TraderOpen();
	/**
	 * Settle dates are tried in the display format first and the database format second; the
	 * output is always in the database format.
	 */
	private final SimpleDateFormat dateDspFormatter =
		new SimpleDateFormat("MM/dd/yyyy");
	private final SimpleDateFormat dateDBFormatter =
		new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Shared builder for the position queries; each query method resets it before building.
	 */
	protected final StringBuffer sb_query = new StringBuffer();
	protected String instrTypeCode = null;
	/**
	 * Sum of whole lots over the used accounts, compared with the fill quantity to find leftover
	 * lots; reset at the start of each processAllocation.
	 */
	private double TotOpenTlots = 0;
	protected double TotTraderOlots = 0;
	/**
	 * Buy and sell open-quantity sums over all scheme accounts; added together they give
	 * curNetPos.
	 */
	private double totBuyAmt = 0;
	private double totSellAmt = 0;
	/**
	 * Net position of all scheme accounts after the fill; zero means every account is flattened
	 * and checkAcctsToUse skips its exclusion pass.
	 */
	private double adjNetPos = 0;
	private double curNetPos = 0;
	/**
	 * recKey1 is the instance's fixed first key, written to every row; recKey2 is the trade's key,
	 * taken from record field 2 and generated when it is "0".
	 */
	protected long recKey1_long = 0;
	protected String recKey1 = null;
	protected String recKey2 = null;
	/**
	 * True only while a manual message is processed; it switches how scheme rows are loaded, where
	 * lots come from, and whether the remainder steps run.
	 */
	private boolean isManualAlloc = false;
	/**
	 * Read from AllocSchemeMaster for each trade; when true, positions and MainTrade rows use the
	 * trade's own scheme ID, otherwise scheme 1.
	 */
	private boolean isFutEquiv = false;
	/**
	 * Decimal price written to MainTrade field 23.
	 */
	private String decPrice = null;
	private TradeCaptureRec tradeRec;

	
	/**
	 * Keeps the database interface and the first key both as a number and as text; if building the
	 * helpers fails, it frees what was set and rethrows.
	 */
	public UploadAllocationObj(DbIF dbIF, long recKey1) throws Exception {
		
		try {
			
			this.dbIF = dbIF;
			recKey1_long = recKey1;
			this.recKey1 = Long.toString(recKey1);
			
			uDC = new UploadDecPrcConvert();
			uIF = new UniqGenerator();
			
		} catch(Exception e) {
			System.err.println("UploadAllocationObj(): "+e.toString());
			freeMemResources();
			
			throw e;
		}
	}
	
	/**
	 * Releases everything and sets dbIF to null, so the instance cannot process messages
	 * afterward; closeDBConn runs first and nulls the five statements itself.
	 */
	public void freeMemResources() {
		
		closeDBConn();
		
		if(aL_acctIDs != null) {
			aL_acctIDs.clear();
			aL_acctIDs = null;
		}
		
		if(aL_txtVals != null) {
			aL_txtVals.clear();
			aL_txtVals = null;
		}
		
		instrTypeCode = null;
		recKey1 = null;
		recKey2 = null;
		sb_query.setLength(0);
		
		aL_allocSchemeRec.clear();
		aL_oAcctObj.clear();
		aL_tAcctObj.clear();
		aL_retList.clear();
		aL_columns.clear();
		aL_tables.clear();
		aL_crit.clear();
		aL_mtRollBack.clear();
		aL_otRollBack.clear();
		aL_stRollBack.clear();
		aL_toRollBack.clear();
		aL_ttRollBack.clear();
		
		MainTrade mt = this.mt;
		mt.clearFlds();
		SubTrade st = this.st;
		st.clearFlds();
		OpenTrade ot = this.ot;
		ot.clearFlds();
		TraderTrades tt = this.tt;
		tt.clearFlds();
		TraderOpen to = this.to;
		to.clearFlds();
		
		if(uDC != null) {
			try { uDC.freeMemResources(); } catch(Exception e) { }
			uDC = null;
		}
		
		if(mtPS != null) {
			try { dbIF.closePrepareStatement(mtPS); }
			catch(Exception e) { }
			mtPS = null;
		}
		
		if(stPS != null) {
			try { dbIF.closePrepareStatement(stPS); }
			catch(Exception e) { }
			stPS = null;
		}
		
		if(otPS != null) {
			try { dbIF.closePrepareStatement(otPS); }
			catch(Exception e) { }
			otPS = null;
		}
		
		if(ttPS != null) {
			try { dbIF.closePrepareStatement(ttPS); }
			catch(Exception e) { }
			ttPS = null;
		}
		
		if(toPS != null) {
			try { dbIF.closePrepareStatement(toPS); }
			catch(Exception e) { }
			toPS = null;
		}
		
		dbIF = null;
		uIF = null;
	}
	
	
	/**
	 * Only the two sub-actions below are handled; any other sub-action does nothing. The int
	 * result of processAllocation is dropped here, so a failed allocation shows only in its log
	 * lines. JMSException is rethrown, while other exceptions are logged and swallowed.
	 */
	public void processMsg(JMSMessage mesg)
	throws JMSException {
		
		int subAction = -1;
		
		try {
			subAction = mesg.getSubAction();
			switch(subAction) {
				//automatic allocation
				case BusDefs.PROCESS_SUBACTION:
				tradeRec = (TradeCaptureRec)mesg.getObjLoad();
				processAllocation(tradeRec); break;
				
				//manual allocation
				case BusDefs.PROCESS_MANUAL_SUBACTION:
				// The flag is set before processAllocation because several steps branch on it;
				// afterward the flag is cleared and the manual lists are dropped, so the next
				// automatic message does not see them.
				isManualAlloc = true;
				tradeRec = (TradeCaptureRec)mesg.getObjLoad();
				aL_acctIDs = (ArrayList)mesg.getPayload();
				aL_txtVals = (ArrayList)mesg.getColumnLoad();
				processAllocation(tradeRec);
				isManualAlloc = false;
				clearArrays();
				aL_acctIDs = null;
				aL_txtVals = null;
				break;
			}
		} catch(JMSException jmse) {
			System.err.println("UploadAllocationObj:processMsg(): "+
				"Send Failed: " + jmse.toString());
				
			throw jmse;
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:processMsg(): "+
				e.toString());
		}
	}
	
	
	/**
	 * Clears the per-trade lists and the query builder; rollback lists are left alone because
	 * insertIntoTables empties them itself.
	 */
	private void clearArrays() {
		
		aL_allocSchemeRec.clear();
		aL_oAcctObj.clear();
		aL_tAcctObj.clear();
		sb_query.setLength(0);
		
		clearSqlArrays();
	}
	
	
	private void clearSqlArrays() {
		
		aL_columns.clear();
		aL_tables.clear();
		aL_crit.clear();
		aL_retList.clear();
	}
	
	
	/**
	 * Prepares the query on the same connection as stmt and binds every parameter as a string,
	 * starting at index 1. The caller owns the returned statement and must close it.
	 */
	private PreparedStatement prepareQuery(Statement stmt, String query, String[] params)
	throws SQLException {
		
		PreparedStatement ps = stmt.getConnection().prepareStatement(query);
		
		for(int i = 0; i < params.length; i++) {
			ps.setString(i + 1, params[i]);
		}
		
		return ps;
	}
	
	
	/**
	 * Deletes rows matching recKey1 and the given key2, closing the statement even when the update
	 * fails.
	 */
	private int executeKeyDelete(Statement stmt, String sql, String key2)
	throws SQLException {
		
		PreparedStatement ps = prepareQuery(stmt, sql, new String[] { recKey1, key2 });
		
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}
	
	
	/**
	 * Must run before processAllocation: the insert methods bind and execute these statements but
	 * never open them.
	 */
	public void openDBConn()
	throws Exception {
		
		mtPS = dbIF.openPrepareConn(MainTrade.getInsertStmt());
		otPS = dbIF.openPrepareConn(OpenTrade.getInsertStmt());
		stPS = dbIF.openPrepareConn(SubTrade.getInsertStmt());
		toPS = dbIF.openPrepareConn(TraderOpen.getInsertStmt());
		ttPS = dbIF.openPrepareConn(TraderTrades.getInsertStmt());
	}
	
	
	/**
	 * Each close sits in its own try, so one failure does not leave the others open; the field is
	 * nulled on both paths.
	 */
	public void closeDBConn() {
		
		try {
			dbIF.closePrepareStatement(mtPS);
			mtPS = null;
		} catch(Exception e) { mtPS = null; }
		
		try {
			dbIF.closePrepareStatement(otPS);
			otPS = null;
		} catch(Exception e) { otPS = null; }
		
		try {
			dbIF.closePrepareStatement(stPS);
			stPS = null;
		} catch(Exception e) { stPS = null; }
		
		try {
			dbIF.closePrepareStatement(toPS);
			toPS = null;
		} catch(Exception e) { toPS = null; }
		
		try {
			dbIF.closePrepareStatement(ttPS);
			ttPS = null;
		} catch(Exception e) { ttPS = null; }
	}
	
	
	/**
	 * Returns the date in yyyy-MM-dd form, or null for BusDefs.ZEROFORMAT or for a value neither
	 * format parses. MM/dd/yyyy is tried first; a value already in database form fails that parse,
	 * is accepted by the second formatter, and is then reformatted.
	 */
	private String convertToDBDate(String aValue) {
		
		Date curDate = null;
		boolean parseFail = false;
		
		if(aValue.equals(BusDefs.ZEROFORMAT))
			return null;
		
		if(aValue != null) {
			try {
				curDate = dateDspFormatter.parse(aValue);
			} catch(ParseException ex) {
				curDate = null;
				parseFail = true;
			}
		}
		
		if(parseFail) {
			if(aValue != null) {
				try {
					curDate = dateDBFormatter.parse(aValue);
				} catch(ParseException ex) {
					curDate = null;
					return null;
				}
			}
		}
		
		return dateDBFormatter.format(curDate);
	}
	
	
	/**
	 * Returns 1 on success, -1 on any failure, or the converter's error code when the price cannot
	 * be converted. Order matters: the scheme and instrument type must load before the position
	 * sums, the sums before lot assignment, and lot assignment before evalBuyLong and the inserts.
	 */
	public int processAllocation(TradeCaptureRec tRec)
	throws Exception {
		
		int ret = 1;
		double tradeQty = 0.0;
		
		try {
			clearArrays();
			TotOpenTlots = 0;
			TotTraderOlots = 0;
			
			// Field 15 is the fill quantity; everything after the first minus sign is kept, so
			// "-5" becomes "5", and later steps take the sign from the buy/sell value in field 12.
			String fillQtyStr = tRec.getValue(15);
			
			int idx = fillQtyStr.indexOf("-");
			
			if(idx != -1) {
				String tmpQty = fillQtyStr.substring(idx + 1);
				
				Debug.println("UploadAllocationObj:processAllocation():" +
					" NEGATIVE FILLQTY FOUND: Converted = " + tmpQty);
				
				tRec.setValue(15, tmpQty);
			}
			
			String displyPrc = tRec.getValue(24);
			String instrID = tRec.getValue(7);
			String allocID = tRec.getValue(33);
			
			// An empty allocation ID ends processing before any query runs.
			if(allocID.compareTo("") == 0)
				return(-1);
			
			// Sets isFutEquiv before the position queries and the MainTrade row use it; its return
			// code is not checked, so a failed lookup leaves the flag false.
			getIsFutEquiv(allocID);
			
			// A display price of "0" or "0.0" skips conversion and takes the decimal price from
			// field 23 as given.
			if(displyPrc.equals("0") || displyPrc.equals("0.0")) {
				decPrice = tRec.getValue(23);
			} else {
				decPrice = uDC.convertPrice(dbIF, instrID, displyPrc);
				if(decPrice == null)
					return(uDC.getErrCode());
			}
			
			recKey2 = tRec.getValue(2);
			
			// Read after the sign was stripped above, so this is the unsigned fill.
			tradeQty = DTConv.ConvToDouble(tRec.getValue(15));
			
			ret = 1;
			if(!isManualAlloc) {
				ret = getAllocSchemeRecs(allocID);
			} else {
				ret = getManualAllocRecs(allocID);
			}
			if(ret == -1)
				return(-1);
				
		} catch(Exception e) {
			return(-1);
		}
		
		// Field 6 is the instrument type ID; the type code it yields selects the FOREX settle-date
		// and FUTURE contract filters in both position queries.
		ret = getInstrTypeCode(tRec.getValue(6));
		if(ret != 1)
			return(-1);
		
		try {
			
			ret = calcOpenTradePos(tRec);
			if(ret != 1)
				return(-1);
				
			ret = calcTraderOpenPos(tRec);
			if(ret != 1)
				return(-1);
			
			// Automatic mode only: drop accounts that would move against the trade, total the
			// whole lots, and hand out the lots lost to rounding. Manual lots come straight from
			// the message and are used as given.
			if(!isManualAlloc) {
				ret = checkAcctsToUse(tRec);
				if(ret != 1)
					return(-1);
				ret = calcTotLots(aL_oAcctObj);
				if(ret != 1)
					return(-1);
				// Example: a fill of 10 whose used accounts total 8 whole lots leaves 2, so
				// addRemainLots adds one lot to each of the first two used accounts.
				double tmpTradeQty = Math.abs(tradeQty);
				double tmpTlots = Math.abs(TotOpenTlots);
				double remainOpenTlots = Math.abs(tmpTradeQty - tmpTlots);
				if(remainOpenTlots > 0)
					addRemainLots(remainOpenTlots);
			}
			
			// Both the scheme accounts and the trader are tagged, because SubTrade and
			// TraderTrades rows carry these flags and quantities.
			evalBuyLong(tRec, aL_oAcctObj);
			
			evalBuyLong(tRec, aL_tAcctObj);
			
			insertIntoTables(tRec);
			
			// Clearing here and resetting recKey2 keeps values from this trade out of the next
			// one.
			clearArrays();
			recKey2 = null;
			instrTypeCode = null;
			
			return(1);
				
		} catch(Exception e) {
			System.err.println("UploadAllocObj:processAllocation(): "+
				"Exception = " + e.toString());
			return(-1);
		}
	}
	
	
	/**
	 * Builds one scheme row per manual account ID, in list order, which calcOpenTradePos pairs
	 * with aL_txtVals by position; a null or empty list returns -1.
	 */
	private int getManualAllocRecs(String allocID) {
		
		try {
			
			if(aL_acctIDs == null || aL_acctIDs.size() == 0)
				return(-1);
			
			String tmpID = null;
			AllocScheme aRec = null;
			int len = aL_acctIDs.size();
			
			for(int i = 0; i < len; i++) {
				tmpID = (String)aL_acctIDs.get(i);
				aRec = new AllocScheme();
				aRec.setValue(3, allocID);
				aRec.setValue(6, tmpID);
				//percent is not used in calcs
				aRec.setValue(7, "0");
				aL_allocSchemeRec.add(aRec);
			}
		
			return(1);
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:getManualAllocRecs(): "+
				e.toString());
			return(-1);
		}
	}

	
	/**
	 * Loads every account and share of the scheme into aL_allocSchemeRec and returns -1 when the
	 * query fails or finds nothing; the statement, result set and connection are closed on both
	 * paths.
	 */
	private int getAllocSchemeRecs(String allocID) {
	
		Statement stmt = null;
		ResultSet results = null;
		String acctID = null;
		String percent = null;
		short ret = 1;
		AllocScheme aRec = null;
		PreparedStatement ps = null;
		String query = "Select a.TradeAcctNumID, a.Percentage From AllocScheme a Where a.AllocSchemeID = ?";
			
		try {
			stmt = dbIF.openConnection();
			ps = prepareQuery(stmt, query, new String[] { allocID });
			results = ps.executeQuery();
			
			while(results.next()) {
				acctID = results.getString(1);
				percent = results.getString(2);
				aRec = new AllocScheme();
				aRec.setValue(3, allocID);
				aRec.setValue(6, acctID);
				aRec.setValue(7, percent);
				aL_allocSchemeRec.add(aRec);
			}
			
			//if no recs retrieved, error out
			if(aL_allocSchemeRec.isEmpty()) {
				ret = -1;
			}

		} catch(Exception e) {
			System.err.println("UploadAllocationObj:getAllocSchemeRecs(): "+
				e.toString());
			ret = -1;
		}
		
		if(ps != null) {
			try { ps.close(); } catch(Exception e) { }
			ps = null;
		}
		
		if(results != null) {
			try { dbIF.closeResultSet(results); } catch(Exception e) { }
			results = null;
		}
		
		if(stmt != null) {
			try { dbIF.closeStatement(stmt); } catch(Exception e) { }
			stmt = null;
		}
		
		return(ret);
	}

	
	/**
	 * Resets isFutEquiv to false first, so a missing row or a failed query leaves it false; with
	 * several rows, the last one wins.
	 */
	private int getIsFutEquiv(String allocID) {
	
		Statement stmt = null;
		ResultSet results = null;
		int ret = 1;
		PreparedStatement ps = null;
		String query = "Select a.IsFutEquiv From AllocSchemeMaster a Where a.ID = ?";
			
		isFutEquiv = false;
		
		try {
			stmt = dbIF.openConnection();
			ps = prepareQuery(stmt, query, new String[] { allocID });
			results = ps.executeQuery();
			
			while(results.next()) {
				isFutEquiv = results.getBoolean(1);
			}
			
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:getIsFutEquiv(): "+
				e.toString());
			ret = -1;
		}
		
		if(ps != null) {
			try { ps.close(); } catch(Exception e) { }
			ps = null;
		}
		
		if(results != null) {
			try { dbIF.closeResultSet(results); } catch(Exception e) { }
			results = null;
		}
		
		if(stmt != null) {
			try { dbIF.closeStatement(stmt); } catch(Exception e) { }
			stmt = null;
		}
		
		return(ret);
	}

	
	/**
	 * Returns 1 whether or not a row matched, leaving instrTypeCode null when none did; it returns
	 * -1 only on a query error.
	 */
	private int getInstrTypeCode(String instrTypeID) {
		
		Statement stmt = null;
		ResultSet results = null;
		int ret = 1;
		PreparedStatement ps = null;
		
		try {
			instrTypeCode = null;
			String instrTypeSql = "SELECT IT.TypeCode FROM InstrTypeMaster IT  WHERE IT.ID = ?";
			stmt = dbIF.openConnection();
			ps = prepareQuery(stmt, instrTypeSql, new String[] { instrTypeID });
			results = ps.executeQuery();
			while(results.next()) {
				instrTypeCode = results.getString(1);
			}
			ret = 1;
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:getInstrTypeCode(): "+e.toString());
			ret = -1;
		}
		
		if(ps != null) {
			try { ps.close(); } catch(Exception e) { }
			ps = null;
		}
		
		if(results != null) {
			try { dbIF.closeResultSet(results); } catch(Exception e) { }
			results = null;
		}
		
		if(stmt != null) {
			try { dbIF.closeStatement(stmt); } catch(Exception e) { }
			stmt = null;
		}
		
		return(ret);
	}
	
	
	/**
	 * For each scheme account, sums the OpenTrade quantities of MainTrade rows that match the
	 * trade's instrument, strike and put/call and, depending on type, its settle date or contract
	 * month and year. The sum runs once for buys and once for sells. The results fill aL_oAcctObj
	 * and the totBuyAmt and totSellAmt totals that calcAcctPercent needs.
	 */
	private int calcOpenTradePos(TradeCaptureRec tRec) {
		
		double acctNetAmt = 0.0;
		Statement stmt = null;
		ResultSet results = null;
		AllocScheme aRec = null;
		double lotsToAdd = 0;
		int ret = 1;
		PreparedStatement ps = null;
		totBuyAmt = 0.0;
		totSellAmt = 0.0;
		

		//get open trade positions for account
		try {
			String sDate = tRec.getValue(16);
			String allocID = tRec.getValue(33);
			AcctObj actRec = null;
			Integer tmpInt = null;
			int txtValSiz = 0;
			
			if(isManualAlloc) {
				txtValSiz = aL_txtVals.size();
			}
			
			stmt = dbIF.openConnection();
			
			int allocSiz = aL_allocSchemeRec.size();
			int j = 0;

			for(int i = 0; i < allocSiz; i++) {
				
				aRec = (AllocScheme)aL_allocSchemeRec.get(i);
				
				actRec = new AcctObj();
				
				// Manual lots are matched to scheme rows by position, and a sell's count is
				// negated, so 3 on a sell becomes -3. Accounts past the end of aL_txtVals get no
				// lots from here.
				if(isManualAlloc && j < txtValSiz) {
					tmpInt = (Integer)aL_txtVals.get(j);
					lotsToAdd = tmpInt.doubleValue();
					
					String bs = tRec.getValue(12);
				
					if(bs.equals("S")) {
						lotsToAdd = lotsToAdd * -1;
					}
					
					actRec.LotsToAdd = new Fraction(lotsToAdd);
					j++;
				}
				
				actRec.UseAcct = true;
				actRec.IsSS = false;
				actRec.IsCS = false;
				actRec.IsSL = false;
				actRec.IsBL = false;
				// Account ID and share come from scheme fields 6 and 7; the ID is an int, so
				// appending it to the SQL text below adds only digits.
				actRec.AcctNumID = DTConv.ConvToInt(aRec.getValue(6));
				actRec.Percent = DTConv.ConvToDouble(aRec.getValue(7));

				//create query that will find net posistion for an account
				String tID = tRec.getValue(6);
				String instrId = tRec.getValue(7);
				String sPrice = tRec.getValue(19);
				String pc = tRec.getValue(20);
				String cMon = tRec.getValue(17);
				String cYr = tRec.getValue(18);
				
				sb_query.setLength(0);
				sb_query.append("SELECT SUM(OT.OpenQty)");
				sb_query.append(" FROM OpenTrade OT, MainTrade MT");
				sb_query.append(" WHERE OT.TradeNum = MT.TradeNum");
				ArrayList queryParams = new ArrayList(8);
				sb_query.append(" AND OT.TradeAcctNumID = " + actRec.AcctNumID);
				//use allocSchemeID if futEquiv is true else use allocSchemeID = 1
				if(isFutEquiv) {
					sb_query.append(" AND MT.AllocSchemeID = ?");
					queryParams.add(allocID);
				} else {
					sb_query.append(" AND MT.AllocSchemeID = 1");
				}
				sb_query.append(" AND MT.InstrumentID = ?");
				queryParams.add(instrId);
				sb_query.append(" AND MT.StrikePrice = ?");
				queryParams.add(sPrice);
				
				String tmpPC = null;
				
				if(pc.compareTo("") == 0) {
					tmpPC = "";
				} else {
					tmpPC = pc;
				}
				
				sb_query.append(" AND MT.PutCall = ?");
				queryParams.add(tmpPC);
					
				// FOREX positions match on settle date; a zero-format date matches rows with no
				// settle date.
				if(instrTypeCode.equals("FOREX")) {
					String dbDate = null;
					if(sDate.equals(BusDefs.ZEROFORMAT)) {
						sb_query.append(" AND MT.SettleDate IS NULL");
					} else {
						dbDate = convertToDBDate(sDate);
						sb_query.append(" AND MT.SettleDate = ?");
						queryParams.add(dbDate);
					}
				}
				// FUTURE positions are narrowed by contract month and year only when both are
				// non-null.
				if(instrTypeCode.equals("FUTURE")) {
					if(cMon != null && cYr != null) {
						sb_query.append(" AND MT.ContractMonth = ?");
						queryParams.add(cMon);
						sb_query.append(" AND MT.ContractYear = ?");
						queryParams.add(cYr);
					}
				}
				
				// Left open so the loop below can append the buy/sell placeholder on each pass.
				sb_query.append(" AND MT.BuySell = ");
				
				//find net buy & sell for the account
				for(int k = 0; k < 2; k++) {
					
					String sumQuery = null;
					
					String buySell = null;
					if(k == 0) {
						buySell = "B";
					} else {
						buySell = "S";
					}
					// Pass 0 sums buys and pass 1 sums sells; the side is bound as the last
					// parameter, after those collected above.
					sumQuery = sb_query.toString() + "?";
					
					try {
						String[] args = (String[])queryParams.toArray(
							new String[queryParams.size() + 1]);
						args[queryParams.size()] = buySell;
						ps = prepareQuery(stmt, sumQuery, args);
						results = ps.executeQuery();
						while(results.next()) {
							acctNetAmt = results.getDouble(1);
						}
					} catch(Exception e) {
						acctNetAmt = 0.0;
					}
					
					if(k == 0) {
						actRec.TotBuy = acctNetAmt;
						totBuyAmt += acctNetAmt;
					} else {
						actRec.TotSell = acctNetAmt;
						totSellAmt += acctNetAmt;
					}

					if(results != null)
						dbIF.closeResultSet(results);
					if(ps != null)
						ps.close();
					ps = null;
						
					results = null;
				}
				//calc initial position for account
				actRec.OpenPos = (actRec.TotBuy + actRec.TotSell);
				
				sb_query.setLength(0);
				aL_oAcctObj.add(actRec);
			}
			
			//only run percent calcs if this is a non manual alloc
			if(!isManualAlloc) {
				ret = calcAcctPercent(tRec);
				if(ret != 1)
					ret = -1;
			}
		}catch(Exception e) {
			System.err.println("UploadAllocationObj:calcOpenTradePos(): "+
				e.toString());
			ret = -1;
		}
		
		if(ps != null) {
			try { ps.close(); } catch(Exception e) { }
			ps = null;
		}

		if(results != null) {
			try { dbIF.closeResultSet(results); } catch(Exception e) { }
			results = null;
		}
		
		if(stmt != null) {
			try { dbIF.closeStatement(stmt); } catch(Exception e) { }
			stmt = null;
		}
		
		return(ret);
	}
	
	
	/**
	 * Sets each account's target position (NewAcctPos) and the signed lots needed to reach it. The
	 * fill is signed by side and added to the combined open position of all scheme accounts to
	 * give adjNetPos; the target is adjNetPos times the account's Percent.
	 */
	private int calcAcctPercent(TradeCaptureRec tRec) {
		
		double totTmpPos = 0;
		double curTmpPos = 0;
		AcctObj actRec = null;
		double fillQty = 0;
		double lotsToAdd = 0.0;
		
		try {
			
			fillQty = DTConv.ConvToDouble(tRec.getValue(15));
			String bs = tRec.getValue(12);
			
			if(bs.compareTo("S") == 0)
				fillQty = fillQty * -1;
			
			//calculate new position by adding open pos to fillQty
			curNetPos = totBuyAmt + totSellAmt;
			adjNetPos = fillQty + curNetPos;
			
			int size = aL_oAcctObj.size();
			
			//calc amts and lots for each account
			for(int i = 0; i < size; i++) {
				actRec = (AcctObj)aL_oAcctObj.get(i);
				
				lotsToAdd = 0.0;
				
				//new net position is flat
				if(adjNetPos == 0) {
					if(bs.compareTo("S") == 0) {
						lotsToAdd = actRec.OpenPos * -1;
					} else {
						if(actRec.OpenPos < 0) {
							lotsToAdd = actRec.OpenPos * -1;
						} else {
							lotsToAdd = actRec.OpenPos;
						}
					}
					actRec.NewAcctPos = new Fraction(0.0);
					actRec.LotsToAdd = new Fraction(lotsToAdd);
				} else {
				
					// Example: adjNetPos 15 and Percent 0.4 give a target of 6, so an account open
					// at 3 gets 3 lots on a buy; on a sell with a target of 1 and an open position
					// of 3, it gets -2.
					actRec.NewAcctPos = new Fraction((adjNetPos *
						(actRec.Percent)));
							
					totTmpPos = actRec.NewAcctPos.doubleValue();
					curTmpPos = actRec.OpenPos;
				
					// The lots' size is the gap between target and open position, signed by side:
					// zero or positive on a buy, zero or negative on a sell.
					if(bs.compareTo("B") == 0) {
						lotsToAdd = curTmpPos - totTmpPos;
						if(totTmpPos > curTmpPos)
							lotsToAdd = lotsToAdd * -1;
					} else if(bs.compareTo("S") == 0) {
						lotsToAdd = curTmpPos - totTmpPos;
						if(curTmpPos > totTmpPos)
							lotsToAdd = lotsToAdd * -1;
					}
					
					actRec.LotsToAdd = new Fraction(lotsToAdd);
					
					// The absolute remain value of the target is held on the lots Fraction;
					// checkAcctsToUse clears it for dropped accounts and reCalcAccts resets it.
					actRec.LotsToAdd.setRemainHold(Math.abs(actRec.NewAcctPos.remainValue()));
				}
			}
			return(1);
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:calcAcctPercent(): "+
				e.toString());
			return(-1);
		}
	}
	
	/**
	 * Works out the trader's own position the same way, but over TraderOpen rows for the trader in
	 * field 26 and with no scheme filter, producing one AcctObj with account ID 0 that goes into
	 * aL_tAcctObj.
	 */
	private int calcTraderOpenPos(TradeCaptureRec tRec) {
		
		double netAmt = 0.0;
		Statement stmt = null;
		PreparedStatement ps = null;
		ArrayList queryParams = new ArrayList(8);
		ResultSet results = null;
		int ret = 1;
		
		try {
			String tmpPC = null;
			
			String sDate = tRec.getValue(16);
			String traderID = tRec.getValue(26);
			AcctObj actRec = new AcctObj();
			
			actRec.UseAcct = true;
			actRec.AcctNumID = 0;
			actRec.Percent = 0.0;
			
			//create query that will find net posistion for the trader
			String instrId = tRec.getValue(7);
			String sPrice = tRec.getValue(19);
			String pc = tRec.getValue(20);
			String cMon = tRec.getValue(17);
			String cYr = tRec.getValue(18);
			
			sb_query.setLength(0);
			sb_query.append("SELECT SUM(TRO.OpenQty)");
			sb_query.append(" FROM TraderOpen TRO, MainTrade MT");
			sb_query.append(" WHERE TRO.TradeNum = MT.TradeNum");
			sb_query.append(" AND MT.TraderIdentID = ?");
			queryParams.add(traderID);
			sb_query.append(" AND MT.InstrumentID = ?");
			queryParams.add(instrId);
			sb_query.append(" AND MT.StrikePrice = ?");
			queryParams.add(sPrice);
			
			if(pc.compareTo("") == 0) {
				tmpPC = "";
			} else {
				tmpPC = pc;
			}
			
			sb_query.append(" AND MT.PutCall = ?");
			queryParams.add(tmpPC);
			
			if(instrTypeCode.equals("FOREX")) {
				String dbDate = null;
				if(sDate.equals(BusDefs.ZEROFORMAT)) {
					sb_query.append(" AND MT.SettleDate IS NULL");
				} else {
					dbDate = convertToDBDate(sDate);
					sb_query.append(" AND MT.SettleDate = ?");
					queryParams.add(dbDate);
				}
			}
			
			if(instrTypeCode.equals("FUTURE")) {
				if(cMon != null && cYr != null) {
					sb_query.append(" AND MT.ContractMonth = ?");
					queryParams.add(cMon);
					sb_query.append(" AND MT.ContractYear = ?");
					queryParams.add(cYr);
				}
			}
			
			sb_query.append(" AND MT.BuySell = ");
			
			try {
				stmt = dbIF.openConnection();
			} catch(Exception e) { throw e; }
			
			//find net buy & sell for the trader
			for(int k = 0; k < 2; k++) {
				
				String sumQuery = null;
				
				String buySell = null;
				if(k == 0) {
					buySell = "B";
				} else {
					buySell = "S";
				}
				sumQuery = sb_query + "?";
				
				try {
					String[] args = (String[])queryParams.toArray(
						new String[queryParams.size() + 1]);
					args[queryParams.size()] = buySell;
					ps = prepareQuery(stmt, sumQuery, args);
					results = ps.executeQuery();
					while(results.next()) {
						netAmt = results.getDouble(1);
					}
				} catch(Exception e) {
					netAmt = 0.0;
				}
				
				if(k == 0) {
					actRec.TotBuy = netAmt;
				} else {
					actRec.TotSell = netAmt;
				}
				
				try {
					if(results != null) {
						dbIF.closeResultSet(results);
					}
				}catch(Exception e) {}
				
				if(ps != null) {
					try { ps.close(); } catch(Exception e) { }
					ps = null;
				}
				
				results = null;
			}
			
			double fillQty = 0;
			
			fillQty = DTConv.ConvToDouble(tRec.getValue(15));
			String bs = tRec.getValue(12);
			
			if(bs.compareTo("S") == 0)
				fillQty = fillQty * -1;
			
			// With no share applied, the target is the open position plus the signed fill, so the
			// lots equal the fill: a sell of 4 at an open position of 10 gives a target of 6 and
			// lots of -4.
			actRec.OpenPos = actRec.TotBuy + actRec.TotSell;
			actRec.AdjAcctPos = fillQty + actRec.OpenPos;
			actRec.NewAcctPos = new Fraction(actRec.AdjAcctPos);
			
			double totTmpPos = 0;
			double curTmpPos = 0;
			double lotsToAdd = 0.0;
			
			// A flat result closes the trader's whole open position, as in calcAcctPercent; a sell
			// of 5 at an open position of 5 gives lots of -5.
			if(actRec.AdjAcctPos == 0) {
				if(bs.compareTo("S") == 0) {
					lotsToAdd = actRec.OpenPos * -1;
				} else {
					if(actRec.OpenPos < 0) {
						lotsToAdd = actRec.OpenPos * -1;
					} else {
						lotsToAdd = actRec.OpenPos;
					}
				}
				actRec.NewAcctPos = new Fraction(0.0);
				actRec.LotsToAdd = new Fraction(lotsToAdd);
			} else {
				totTmpPos = actRec.NewAcctPos.doubleValue();
				curTmpPos = actRec.OpenPos;
				
				if(bs.compareTo("B") == 0) {
					lotsToAdd = curTmpPos - totTmpPos;
					if(totTmpPos > curTmpPos)
						lotsToAdd = lotsToAdd * -1;
				} else if(bs.compareTo("S") == 0) {
					lotsToAdd = curTmpPos - totTmpPos;
					if(curTmpPos > totTmpPos)
						lotsToAdd = lotsToAdd * -1;
				}
				
				actRec.LotsToAdd = new Fraction(lotsToAdd);

				actRec.LotsToAdd.setRemainHold(Math.abs(actRec.NewAcctPos.remainValue()));
			}
			
			aL_tAcctObj.add(actRec);
		
		}catch(Exception e) {
			System.err.println("UploadAllocationObj:calcTraderOpenPos(): "+
				e.toString());
			ret = -1;
		}
		
		if(ps != null) {
			try { ps.close(); } catch(Exception e) { }
			ps = null;
		}
		
		if(results != null) {
			try { dbIF.closeResultSet(results); } catch(Exception e) { }
			results = null;
		}
		
		if(stmt != null) {
			try { dbIF.closeStatement(stmt); } catch(Exception e) { }
			stmt = null;
		}
		
		return(ret);
	}
	
	
	/**
	 * With a non-zero adjNetPos, drops any account whose rounded target lies on the wrong side of
	 * its open position for this trade (below it on a buy, above it on a sell). Dropped accounts
	 * keep their lots, but the lot total, the remainder and the inserts skip them. The list is
	 * then sorted with DescComparator even when adjNetPos is 0, so the sorted order also governs
	 * insert order.
	 */
	private int checkAcctsToUse(TradeCaptureRec tRec) {
		
		boolean allAcctsUsed = true;
		int size = 0;
		AcctObj aObj = null;
		
		try {
			
			String bs = tRec.getValue(12);
			
			if(adjNetPos != 0) {
				size = aL_oAcctObj.size();
				
				for(int i = 0; i < size; i++) {
					aObj = (AcctObj)aL_oAcctObj.get(i);
					if(bs.equals("B")) {
						if(aObj.NewAcctPos.roundedValue() < aObj.OpenPos) {
							aObj.UseAcct = false;
							allAcctsUsed = false;
							aObj.LotsToAdd.setRemainHold(0.0);
						}
					} else if(bs.equals("S")) {
						if(aObj.NewAcctPos.roundedValue() > aObj.OpenPos) {
							aObj.UseAcct = false;
							allAcctsUsed = false;
							aObj.LotsToAdd.setRemainHold(0.0);
						}
					}
				}

				//recalc new percents
				if(!allAcctsUsed)
					reCalcAccts(tRec);
			}
			
			//sort the list in descending order
			Collections.sort(
				aL_oAcctObj,
				new DescComparator(1, false)
			);
			
			return(1);
			
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:checkAcctsToUse(): "+
				e.toString());
			return(-1);
		}
	}
	
	
	/**
	 * Adds into TotOpenTlots without resetting it, so it relies on processAllocation zeroing it
	 * first; unused accounts are skipped.
	 */
	private int calcTotLots(ArrayList aL_acctObj) {
		
		AcctObj aObj = null;
		try {
			
			int size = aL_acctObj.size();
			
			for(int i = 0; i < size; i++) {
				aObj = (AcctObj)aL_acctObj.get(i);
				if(aObj.UseAcct) {
					TotOpenTlots += aObj.LotsToAdd.wholeValue();
				}
			}
			
			return(1);
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:calcTotLots(): "+
				e.toString());
			return(-1);
		}
	}

	
	/**
	 * Spreads the signed fill over the used accounts in proportion to their unrounded lots.
	 * Example: a sell of 4 with used lots of -6 and -2 totals -8, giving shares of 0.75 and 0.25
	 * and new lots of -3 and -1.
	 */
	private void reCalcAccts(TradeCaptureRec tRec) {
		
		AcctObj aObj = null;
		double fillQty = 0;
		double totAcctDecVal = 0;
		double totRemain = 0;
		double newAcctPercent = 0;
		double newAcctDec = 0;
		
		int size = aL_oAcctObj.size();
		
		//sum decimal values of accounts to use
		for(int i = 0; i < size; i++) {
			
			aObj = (AcctObj)aL_oAcctObj.get(i);
			
			if(aObj.UseAcct) {
				totAcctDecVal += aObj.LotsToAdd.noRoundValue();
			}
		}
		
		//can't divide by 0
		if(totAcctDecVal == 0)
			return;
		
		fillQty = DTConv.ConvToDouble(tRec.getValue(15));
		
		String bs = tRec.getValue(12);
		
		if(bs.compareTo("S") == 0)
			fillQty = fillQty * -1;
			
		size = aL_oAcctObj.size();
	
		for(int i = 0; i < size; i++) {
			aObj = (AcctObj)aL_oAcctObj.get(i);
			
			if(aObj.UseAcct) {
				
				totRemain = aObj.LotsToAdd.noRoundValue();
				newAcctPercent = totRemain / totAcctDecVal;
				newAcctDec = newAcctPercent * fillQty;
				aObj.LotsToAdd.resetFraction(newAcctDec);
				aObj.LotsToAdd.setRemainHold(aObj.LotsToAdd.remainValue());
			}
		}
	}
	
	
	private void addRemainLots(double remainLots) {
		
		AcctObj aObj = null;
		int size = aL_oAcctObj.size();
		
		for(int i = 0; i < size; i++) {
			// Gives one extra lot to each used account in list order until the remainder is used
			// up. Because the sort runs first, the order decides who gets the extra lots. A
			// fractional remainder such as 0.5 still uses a whole lot, and a remainder larger than
			// the number of used accounts is left partly undistributed.
			// addToWholeValue adds away from zero, so a sell's negative lots grow by one too.
			if(remainLots > 0) {
				aObj = (AcctObj)aL_oAcctObj.get(i);
				if(aObj.UseAcct) {
					aObj.LotsToAdd.addToWholeValue(1L);
					remainLots--;
				}
			} else {
				return;
			}
		}
	}


	/**
	 * Sets the BL, CS, SL and SS flags and quantities on each account by comparing its open
	 * position with its position after the whole lots are added; unused accounts are tagged too
	 * but never inserted.
	 */
	private void evalBuyLong(TradeCaptureRec tRec, ArrayList aL_acctObj) {
		
		AcctObj aObj = null;
		String buySell = tRec.getValue(12);

		int size = aL_acctObj.size();
		
		for(int i = 0; i < size; i++) {
			aObj = (AcctObj)aL_acctObj.get(i);
			
			// The position after the trade is truncated to an int.
			int newNet = (int)(aObj.OpenPos + aObj.LotsToAdd.wholeValue());
			
			if(buySell.equals("B")) {
				if(aObj.OpenPos >= 0 && newNet >= 0) {
					aObj.IsBL = true;
					aObj.BLQty = aObj.LotsToAdd.wholeValue();
				} else if(aObj.OpenPos < 0 && newNet <= 0) {
					aObj.IsCS = true;
					aObj.CSQty = aObj.LotsToAdd.wholeValue();
				} else if(aObj.OpenPos < 0 && newNet >= 0) {
					aObj.IsCS = true;
					aObj.IsBL = true;
					aObj.BLQty = newNet;
					aObj.CSQty = aObj.OpenPos;
				}
			} else if(buySell.equals("S")) {
				// A sell that stays at or above zero sets SL, with its lots forced negative; one
				// from flat or short sets SS; one crossing from long to short sets both, with
				// SSQty the new short and SLQty the old long negated. Example: open 3 selling 5
				// gives lots of -5, newNet -2, SLQty -3 and SSQty -2.
				if(aObj.OpenPos >= 0 && newNet >= 0) {
					aObj.IsSL = true;
					double tmpVal = aObj.LotsToAdd.wholeValue();
					if(tmpVal > 0)
						tmpVal = tmpVal * -1;
						
					aObj.SLQty = tmpVal;
					
				} else if(aObj.OpenPos <= 0 && newNet <= 0) {
					aObj.IsSS = true;
					aObj.SSQty = aObj.LotsToAdd.wholeValue();
					
				} else if(aObj.OpenPos > 0 && newNet <= 0) {
					aObj.IsSL = true;
					aObj.IsSS = true;
					if(newNet > 0)
						newNet = (int)((double)newNet * -1L);
					
					aObj.SSQty = newNet;
					double tmpVal = aObj.OpenPos;
					if(tmpVal > 0)
						tmpVal = tmpVal * -1;
					
					aObj.SLQty = tmpVal;
				}
			}
		}
	}
	
	
	/**
	 * Deletes every row recorded in the rollback lists for recKey1, table by table; a failed
	 * delete is ignored so the rest still run, and the lists are emptied in the finally block.
	 * MainTrade uses a bound statement, while the other tables put the key values into the SQL
	 * text.
	 */
	private void rollBackAlloc() {
		
		int size = 0;
		Statement stmt = null;
		String delSql = null;
		int ret = 0;
		
		try {

			stmt = dbIF.openConnection();

			size = aL_mtRollBack.size();
			
			for(int i = 0; i < size; i++) {
				delSql = "delete from MainTrade where RecKey1 = ? AND RecKey2 = ?";
				
				try {
					executeKeyDelete(stmt, delSql, (String)aL_mtRollBack.get(i));
				}catch(SQLException e) {
					ret = 0;
				}
			}
			
			size = aL_otRollBack.size();
			
			for(int i = 0; i < size; i++) {
				delSql = "delete from OpenTrade where RecKey1 = " + recKey1 +
					" AND RecKey2 = " +
					(String)aL_otRollBack.get(i) + ";";
					
				try {
					dbIF.executeSQLUpdate(stmt, delSql);
				}catch(SQLException e) {
					ret = 0;
				}
			}
			
			size = aL_stRollBack.size();
			
			for(int i = 0; i < size; i++) {
				delSql = "delete from SubTrade where RecKey1 = " + recKey1 +
					" AND RecKey2 = " +
					(String)aL_stRollBack.get(i) + ";";
					
				try {
					dbIF.executeSQLUpdate(stmt, delSql);
				}catch(SQLException e) {
					ret = 0;
				}
			}
			
			size = aL_toRollBack.size();
			
			for(int i = 0; i < size; i++) {
				delSql = "delete from TraderOpen where RecKey1 = " + recKey1 +
					" AND RecKey2 = " +
					(String)aL_toRollBack.get(i) + ";";
				
				try {	
					dbIF.executeSQLUpdate(stmt, delSql);
				}catch(SQLException e) {
					ret = 0;
				}
			}
			
			size = aL_ttRollBack.size();
			
			for(int i = 0; i < size; i++) {
				delSql = "delete from TraderTrades where RecKey1 = " + recKey1 +
					" AND RecKey2 = " +
					(String)aL_ttRollBack.get(i) + ";";
				
				try {
					dbIF.executeSQLUpdate(stmt, delSql);
				}catch(SQLException e) {
					ret = 0;
				}
			}
			
		} catch(Exception e) {
			System.err.println("UploadAllocationObj:rollBack(): "+
				"Exception = " + e.toString());
		} finally {
			
			if(stmt != null) {
				try { dbIF.closeStatement(stmt); } catch(Exception e) { }
				stmt = null;
			}
			
			aL_mtRollBack.clear();
			aL_otRollBack.clear();
			aL_stRollBack.clear();
			aL_toRollBack.clear();
			aL_ttRollBack.clear();
		}
	}
	
	
	/**
	 * Writes the MainTrade row first, then a SubTrade and OpenTrade pair for each used account
	 * with non-zero whole lots, then one TraderTrades and one TraderOpen row from the trader
	 * object. Each key is recorded only after its insert returns, so after a failure rollBackAlloc
	 * deletes just the rows already written before the exception is rethrown.
	 */
	private void insertIntoTables(TradeCaptureRec tRec)
	throws Exception {
		
		int ret = 0;
		AcctObj aObj = null;
		
		// A record key of "0" is replaced with a new unique number, written back to field 2 so
		// that MainTrade and the caller's record share it.
		if(recKey2.compareTo("0") == 0)
			tRec.setValue(2,
				Long.toString(uIF.getUniqNum()));
		
		recKey2 = tRec.getValue(2);
			
		try {
			this.mt.clearFlds();
			setMainTradeValues(this.mt, tRec);
			ret = dbIF.executePrepareUpdate(mtPS);
			aL_mtRollBack.add(mt.getValue(2));
			
			int size = aL_oAcctObj.size();
			
			for(int i = 0; i < size; i++) {
				
				aObj = (AcctObj)aL_oAcctObj.get(i);
				
				if(aObj.UseAcct && aObj.LotsToAdd.wholeValue() != 0) {
				
					this.st.clearFlds();
					setSubTradeValues(this.st, tRec, aObj);
					ret = dbIF.executePrepareUpdate(stPS);
					aL_stRollBack.add(st.getValue(2));
					
					this.ot.clearFlds();
					setOpenTradeValues(this.ot, tRec, aObj);
					ret = dbIF.executePrepareUpdate(otPS);
					aL_otRollBack.add(ot.getValue(2));
				}
			}
					
			this.tt.clearFlds();
			// Element 0 is the trader object from calcTraderOpenPos; its quantities feed both
			// trader rows.
			aObj = (AcctObj)aL_tAcctObj.get(0);
			setTraderTradesValues(this.tt, tRec, aObj);
			ret = dbIF.executePrepareUpdate(ttPS);
			aL_ttRollBack.add(tt.getValue(2));
			
			this.to.clearFlds();
			setTraderOpenValues(this.to, tRec, aObj);
			ret = dbIF.executePrepareUpdate(toPS);
			aL_toRollBack.add(to.getValue(2));
			
		} catch(Exception e) {
			System.err.println("UploadAllocObj:insertRecs(): "+
				"Exception = " + e.toString());
			rollBackAlloc();
			throw e;
		} finally {
			// This runs after the catch's rollback as well, so the lists are always empty when the
			// method ends.
			aL_mtRollBack.clear();
			aL_otRollBack.clear();
			aL_stRollBack.clear();
			aL_toRollBack.clear();
			aL_ttRollBack.clear();
		}
	}
	
	
	/**
	 * Copies the record onto the MainTrade row and binds it to mtPS, which openDBConn must already
	 * have opened; the two key fields come from the instance and field 23 from decPrice.
	 */
	private void setMainTradeValues(MainTrade tblObj, TradeCaptureRec rec)
	throws Exception {
		
		tblObj.setValue(1, recKey1);
		tblObj.setValue(2, recKey2);
		tblObj.setValue(3, "MT");
		tblObj.setValue(4, "T");
		tblObj.setValue(5, rec.getValue(5));
		tblObj.setValue(6, rec.getValue(6));
		tblObj.setValue(7, rec.getValue(7));
		tblObj.setValue(8, rec.getValue(8));
		tblObj.setValue(9, rec.getValue(9));
		tblObj.setValue(10, rec.getValue(10));
		tblObj.setValue(11, rec.getValue(9));
		tblObj.setValue(12, rec.getValue(12));
		tblObj.setValue(13, rec.getValue(13));
		tblObj.setValue(14, rec.getValue(14));
		tblObj.setValue(15, rec.getValue(15));
		tblObj.setValue(16, rec.getValue(16));
		tblObj.setValue(17, rec.getValue(17));
		tblObj.setValue(18, rec.getValue(18));
		tblObj.setValue(19, rec.getValue(19));
		tblObj.setValue(20, rec.getValue(20));
		tblObj.setValue(21, rec.getValue(21));
		tblObj.setValue(22, rec.getValue(22));
		tblObj.setValue(23, decPrice);
		tblObj.setValue(24, rec.getValue(24));
		tblObj.setValue(25, rec.getValue(25));
		tblObj.setValue(26, rec.getValue(26));
		tblObj.setValue(27, rec.getValue(27));
		tblObj.setValue(28, rec.getValue(28));
		tblObj.setValue(29, rec.getValue(29));
		tblObj.setValue(30, rec.getValue(30));
		tblObj.setValue(31, rec.getValue(31));
		tblObj.setValue(32, rec.getValue(32));
		
		//save current allocID
		tblObj.setValue(34, rec.getValue(33));
		
		// Field 34 keeps the scheme ID the trade came with, while field 33 is what
		// calcOpenTradePos later filters on; when isFutEquiv is false, the caller's record is also
		// changed to 1 to match.
		if(isFutEquiv) {
			//set allocID so open tables can be matched up
			tblObj.setValue(33, rec.getValue(33));
		} else {
			//otherwise use allocation scheme 1
			tblObj.setValue(33, "1");
			//reset actual recs tag
			rec.setValue(33, "1");
		}
		
		tblObj.setValue(46, rec.getValue(46));
		tblObj.setValue(35, rec.getValue(35));
		tblObj.setPrepareValues(mtPS);
	}
	
	
	/**
	 * Each OpenTrade row gets its own unique key, and field 6 holds the signed whole lots as an
	 * integer string such as "-3", which later position sums add up.
	 */
	private void setOpenTradeValues(OpenTrade tblObj, TradeCaptureRec rec, AcctObj aObj)
	throws Exception {
		
		tblObj.setValue(1,
			recKey1);
		tblObj.setValue(2,
			Long.toString(uIF.getUniqNum()));
		tblObj.setValue(4,
			rec.getValue(5));
		tblObj.setValue(5,
			Integer.toString(aObj.AcctNumID));
		tblObj.setValue(6,
			Long.toString(aObj.LotsToAdd.wholeValue()));
		tblObj.setPrepareValues(otPS);
	}
	
	
	/**
	 * Uses the same kind of keys and lots as OpenTrade, but the lots are written as a double
	 * string such as "-3.0", followed by the four flags and quantities set by evalBuyLong.
	 */
	private void setSubTradeValues(SubTrade tblObj, TradeCaptureRec rec, AcctObj aObj)
	throws Exception {
		
		tblObj.setValue(1,
			recKey1);
		tblObj.setValue(2,
			Long.toString(uIF.getUniqNum()));
		tblObj.setValue(4,
			rec.getValue(5));
		tblObj.setValue(5,
			Integer.toString(aObj.AcctNumID));
		tblObj.setValue(6,
			Double.toString(aObj.LotsToAdd.wholeValue()));
		tblObj.setValue(7,
			Boolean.toString(aObj.IsBL));
		tblObj.setValue(8,
			Double.toString(aObj.BLQty));
		tblObj.setValue(9,
			Boolean.toString(aObj.IsSL));
		tblObj.setValue(10,
			Double.toString(aObj.SLQty));
		tblObj.setValue(11,
			Boolean.toString(aObj.IsCS));
		tblObj.setValue(12,
			Double.toString(aObj.CSQty));
		tblObj.setValue(13,
			Boolean.toString(aObj.IsSS));
		tblObj.setValue(14,
			Double.toString(aObj.SSQty));
		tblObj.setPrepareValues(stPS);
	}
	
	
	/**
	 * Field 5 is the trader ID from record field 26, and field 6 is the fill signed by side, so a
	 * sell of "5" is stored as "-5.0" while a buy keeps the record's own text.
	 */
	private void setTraderTradesValues(TraderTrades tblObj, TradeCaptureRec tRec, AcctObj aObj)
	throws Exception {
		
		tblObj.setValue(1,
			recKey1);
		tblObj.setValue(2,
			Long.toString(uIF.getUniqNum()));
		tblObj.setValue(4,
			tRec.getValue(5));
		tblObj.setValue(5,
			tRec.getValue(26));
		
		String bs = tRec.getValue(12);
		
		if(bs.compareTo("S") == 0) {
			double fill =
			Double.parseDouble(
			tRec.getValue(15)
			);
			
			fill = fill * -1;
			
			tblObj.setValue(6,
				Double.toString(fill));
		} else {
			tblObj.setValue(6,
				tRec.getValue(15));
		}

		tblObj.setValue(7,
			Boolean.toString(aObj.IsBL));
		tblObj.setValue(8,
			Double.toString(aObj.BLQty));
		tblObj.setValue(9,
			Boolean.toString(aObj.IsSL));
		tblObj.setValue(10,
			Double.toString(aObj.SLQty));
		tblObj.setValue(11,
			Boolean.toString(aObj.IsCS));
		tblObj.setValue(12,
			Double.toString(aObj.CSQty));
		tblObj.setValue(13,
			Boolean.toString(aObj.IsSS));
		tblObj.setValue(14,
			Double.toString(aObj.SSQty));
		tblObj.setPrepareValues(ttPS);
	}
	
	
	/**
	 * Holds the trader's signed whole lots, which calcTraderOpenPos sums when later trades for the
	 * same instrument arrive.
	 */
	private void setTraderOpenValues(TraderOpen tblObj, TradeCaptureRec tRec, AcctObj aObj)
	throws Exception {
		
		tblObj.setValue(1,
			recKey1);
		tblObj.setValue(2,
			Long.toString(uIF.getUniqNum()));
		tblObj.setValue(5,
			tRec.getValue(26));
		tblObj.setValue(4,
			tRec.getValue(5));
		tblObj.setValue(6,
			Long.toString(aObj.LotsToAdd.wholeValue()));
		tblObj.setPrepareValues(toPS);
	}
	
}
