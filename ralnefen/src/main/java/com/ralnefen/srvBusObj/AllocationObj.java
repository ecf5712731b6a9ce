/*
 * Handles allocation requests that arrive as messages and answers each on a reply queue.
 * processMsg dispatches on the sub-action: list-box lookups fill a container that is sent straight
 * back, and allocation requests go to processAllocation. An allocation reads the scheme's accounts
 * and percentages, or the accounts and lot counts given in a manual request. It sums each
 * account's and the trader's open buy and sell quantities, works out whole lots per account, flags
 * each as BL, CS, SL or SS, and inserts MainTrade, SubTrade, OpenTrade, TraderTrades and
 * TraderOpen rows. For a trade that already has allocation rows, the rows in seven tables are
 * first snapshotted and deleted, and are written back if a later step fails. Working lists, row
 * buffers, the reply message and the insert statements are instance fields reused on every call,
 * so calls on one instance must not overlap.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.commonObj.PageContainer;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.tableObj.AllocScheme;
import com.ralnefen.tableObj.MainTrade;
import com.ralnefen.tableObj.OpenTrade;
import com.ralnefen.tableObj.StaticOpen;
import com.ralnefen.tableObj.StaticTraderOpen;
import com.ralnefen.tableObj.SubTrade;
import com.ralnefen.tableObj.TraderOpen;
import com.ralnefen.tableObj.TraderTrades;
import com.ralnefen.tableServer.MainServerObj;
import com.ralnefen.utilObj.DTConv;
import com.ralnefen.utilObj.Fraction;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class AllocationObj
{
    /**
     * Shared by every instance; each step logs its failures here before replying or rethrowing.
     */
    private static final Log log = LogFactory.getLog(PersistMgr.class);

    protected MainServerObj            parent   = null;
    protected JMSTmpQueue              mSrvQ    = null;
    protected DbIF                     dbIF     = null;
    protected UniqIF                   uIF      = null;

    /**
     * One AllocScheme per account for the current run, filled by getAllocSchemeRecs or
     * getManualAllocRecs and read in order by calcOpenTradePos.
     */
    private final ArrayList            aL_allocSchemeRec	= new ArrayList(10);
	/**
	 * One AcctObj per scheme account holding its open position and lots to add; built by
	 * calcOpenTradePos, then adjusted, sorted and flagged before insertIntoTables writes a row for
	 * each used account.
	 */
	private final ArrayList            aL_oAcctObj			= new ArrayList(10);
	/**
	 * Holds the single trader AcctObj built by calcTraderOpenPos; insertIntoTables reads element
	 * 0, so the list stays empty if that method failed.
	 */
	private final ArrayList            aL_tAcctObj			= new ArrayList(10);
	private final ArrayList            aL_retList           = new ArrayList(10);
    /**
     * Scratch lists handed to ListBoxMgr and SQLMgr for building queries; clearSqlArrays empties
     * them so each query starts from empty lists.
     */
    private final ArrayList            aL_columns           = new ArrayList(3);
    private final ArrayList            aL_tables            = new ArrayList(3);
    private final ArrayList            aL_crit              = new ArrayList(3);
    
    protected JMSMessage               retMsg               = null;
	/**
	 * Account ids of a manual allocation, taken from the message payload; null outside a manual
	 * request.
	 */
	private ArrayList                  aL_acctIDs           = null;
	/**
	 * Lot counts of a manual allocation as Long values, paired with aL_acctIDs by position.
	 */
	private ArrayList                  aL_txtVals           = null;
	/**
	 * Account and trader ids of an existing trade, filled in isAllowReAlloc and joined into IN
	 * clauses for the lock checks.
	 */
	private final ArrayList            aL_tmpAcctArry       = new ArrayList(5);
	private final ArrayList            aL_tmpTraderArry     = new ArrayList(5);
	/**
	 * Shared by both IN-clause builders; each result is turned into a String before the other
	 * builder overwrites the buffer.
	 */
	private final StringBuffer         strBuf               = new StringBuffer(100);

    /**
     * Reusable row buffers for the inserts; each is cleared before being filled for a new row.
     */
    private final MainTrade            mt                   = new MainTrade();
    private final SubTrade             st                   = new SubTrade();
    private final OpenTrade            ot                   = new OpenTrade();
    private final TraderTrades         tt					= new TraderTrades();
    private final TraderOpen           to					= new TraderOpen();
    
    /**
     * Insert statements opened by openDBConn and closed by closeDBConn; rollBackAlloc also writes
     * the snapshot through them, so they must be open whenever it runs.
     */
    protected PreparedStatement        mtPS                 = null;
    protected PreparedStatement        stPS                 = null;
    protected PreparedStatement        otPS                 = null;
    protected PreparedStatement        ttPS					= null;
    protected PreparedStatement        toPS					= null;
    protected PreparedStatement        soPS                 = null;
    protected PreparedStatement        stoPS                = null;

    private final ArrayList            aL_mtRollBack        = new ArrayList(2);
    private final ArrayList            aL_otRollBack        = new ArrayList(5);
    private final ArrayList            aL_stRollBack        = new ArrayList(5);
    private final ArrayList            aL_toRollBack		= new ArrayList(2);
    private final ArrayList            aL_ttRollBack		= new ArrayList(2);

    /**
     * Snapshot of an already allocated trade's rows, filled by saveOldTradeRec before deleteTrade
     * removes them, written back by rollBackAlloc, and cleared when the run ends.
     */
    private final ArrayList            aL_mtOldRollBack     = new ArrayList(2);
    private final ArrayList            aL_otOldRollBack     = new ArrayList(5);
    private final ArrayList            aL_stOldRollBack     = new ArrayList(5);
    private final ArrayList            aL_toOldRollBack		= new ArrayList(2);
    private final ArrayList            aL_ttOldRollBack		= new ArrayList(2);
    private final ArrayList            aL_soOldRollBack     = new ArrayList(0);
    private final ArrayList            aL_stoOldRollBack    = new ArrayList(0);

	/**
	 * convertToDBDate tries the slash form, then the dash form, then the storage form, and always
	 * outputs the storage form; only the dash parser is made strict, in the constructor.
	 */
	private final SimpleDateFormat     dateDspFormatter		= new SimpleDateFormat("MM/dd/yyyy");
	private final SimpleDateFormat     dateDspDashFormatter	= new SimpleDateFormat("MM-dd-yyyy");
	private final SimpleDateFormat     dateDBFormatter		= new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * Reply containers reused across requests and cleared before each lookup.
     */
    private final ListBoxContainer     ent_lbC              = new ListBoxContainer();
    private final ListBoxContainer     acct_lbC             = new ListBoxContainer();
    
    /**
     * Builds the SUM queries for positions; reset before every account so no filter from the
     * previous account remains.
     */
    protected final StringBuffer       sb_query             = new StringBuffer();

    /**
     * Type code of the trade's instrument, set by getInstrTypeCode; the position queries add a
     * settle-date filter for FOREX and contract month and year filters for FUTURE.
     */
    protected String                   instrTypeCode        = null;
    /**
     * Sum of the whole lots of used accounts, added up by calcTotLots and compared with the fill
     * quantity to find lots lost to rounding; zeroed at the start of each run.
     */
    private double                     TotOpenTlots			= 0;
    protected double                   TotTraderOlots		= 0;
    /**
     * Buy and sell sums over every account from calcOpenTradePos; curNetPos is their total and
     * adjNetPos adds the signed fill, which calcAcctPercent then splits by percentage.
     */
    private double                     totBuyAmt			= 0;
    private double                     totSellAmt			= 0;
    private double                     adjNetPos			= 0;
    private double                     curNetPos			= 0;

    /**
     * recKey1 starts as the constructor key, but processAllocation replaces it with field 1 of the
     * record. recKey2 is "0" for a trade that has never been allocated, and otherwise holds its
     * existing key; insertIntoTables gives a new trade a fresh key.
     */
    protected long                     recKey1_long         = 0;
    protected String                   recKey1;
    protected String                   recKey2;

    /**
     * True only once saveOldTradeRec has filled the snapshot; every restore path checks it, and it
     * is reset when the run ends.
     */
    private boolean                    isOldTradeSaved      = false;
    /**
     * Set only while processMsg handles a manual request; it makes processAllocation take accounts
     * and lots from the message instead of the scheme percentages.
     */
    private boolean                    isManualAlloc		= false;
	/**
	 * Read from AllocSchemeMaster by getIsFutEquiv. When true, the position queries and the stored
	 * MainTrade scheme id use the trade's own scheme; otherwise both use scheme id 1.
	 */
	private boolean                    isFutEquiv			= false;

	/**
	 * Decimal price from DecPrcConvert; stored in MainTrade field 23 next to the display price in
	 * field 24.
	 */
	private String                     decPrice             = null;
    /**
     * Time stamp of the request being handled, copied onto each reply.
     */
    protected long                     lastMsgTimeStamp     = 0;

    /**
     * Record of the current allocation request, kept until freeMemResources clears it.
     */
    private TradeCaptureRec            tradeRec;

    /**
     * Keeps the collaborators and the key; if setup throws, everything held so far is released and
     * the exception is rethrown to the creator.
     */
    public AllocationObj(MainServerObj parent, DbIF dbIF, JMSTmpQueue mSrvQ, long recKey1)
    	throws Exception
    {
        try
        {
            this.parent = parent;
            this.mSrvQ  = mSrvQ;
            this.dbIF   = dbIF;
            this.recKey1_long = recKey1;
            this.recKey1  = Long.toString(recKey1);
            uIF = new UniqGenerator();
            retMsg  = new JMSMessage();
            // Strict parsing makes an out-of-range month or day fail instead of rolling over into
            // the next period.
            dateDspDashFormatter.setLenient(false);
        }
        catch(Exception e)
        {
            log.error("AllocationObj(): Exception = " + e.toString());
            freeMemResources();
            throw e;
        }
    }


    /**
     * Releases everything the instance holds. Afterwards the queue, database interface and parent
     * are null, so the object can no longer process messages.
     */
    public final void freeMemResources()
    {
        if(retMsg != null)
        {
            retMsg.clearMsg();
            retMsg = null;
        }
        if(aL_acctIDs != null)
        {
        	aL_acctIDs.clear();
        	aL_acctIDs = null;
        }
        if(aL_txtVals != null)
        {
        	aL_txtVals.clear();
        	aL_txtVals = null;
        }
        instrTypeCode = null;
        recKey1 = null;
        recKey2 = null;
		if(tradeRec != null)
		{
			tradeRec.clearFlds();
			tradeRec = null;
		}

        strBuf.setLength(0);
        sb_query.setLength(0);
        aL_allocSchemeRec.clear();
        aL_oAcctObj.clear();
        aL_tAcctObj.clear();
        aL_retList.clear();
        aL_columns.clear();
        aL_tables.clear();
        aL_crit.clear();
        aL_tmpAcctArry.clear();
        aL_tmpTraderArry.clear();

        aL_mtRollBack.clear();
        aL_otRollBack.clear();
        aL_stRollBack.clear();
        aL_toRollBack.clear();
        aL_ttRollBack.clear();

        aL_mtOldRollBack.clear();
        aL_otOldRollBack.clear();
        aL_stOldRollBack.clear();
        aL_toOldRollBack.clear();
        aL_ttOldRollBack.clear();

        mt.clearFlds();
        st.clearFlds();
        ot.clearFlds();
        tt.clearFlds();
        to.clearFlds();

        // Each close sits in its own try, so one failure does not leave the other statements open.
        if(mtPS != null)
        {
            try
            {
                dbIF.closePrepareStatement(mtPS);
            }
            catch(Exception e)
            {
            }
            mtPS = null;
        }
        if(stPS != null)
        {
            try
            {
                dbIF.closePrepareStatement(stPS);
            }
            catch(Exception e)
            {
            }
            stPS = null;
        }
        if(otPS != null)
        {
            try
            {
                dbIF.closePrepareStatement(otPS);
            }
            catch(Exception e)
            {
            }
            otPS = null;
        }
        if(ttPS != null)
        {
            try
            {
                dbIF.closePrepareStatement(ttPS);
            }
            catch(Exception e)
            {
            }
            ttPS = null;
        }
        if(toPS != null)
        {
            try
            {
                dbIF.closePrepareStatement(toPS);
            }
            catch(Exception e)
            {
            }
            toPS = null;
        }
        
        mSrvQ  = null;
        dbIF   = null;
        uIF    = null;
        parent = null;
    }


    /**
     * Dispatches on the sub-action; a sub-action not listed does nothing. A JMSException is logged
     * and rethrown, while any other exception is only logged and the method returns normally, with
     * no reply sent from here.
     */
    public final void processMsg(JMSMessage mesg)
        throws JMSException
    {
        try
        {
            lastMsgTimeStamp = mesg.getMsgTimeStamp();
            switch(mesg.getSubAction())
            {
            case BusDefs.PROCESS_SUBACTION :
                tradeRec = (TradeCaptureRec)mesg.getObjLoad();
				processAllocation(tradeRec);
                break;
                
            // The finally block resets the flag and the manual lists even when the allocation
            // throws, so a later automatic run does not pick them up.
            case BusDefs.PROCESS_MANUAL_SUBACTION :
            	isManualAlloc = true;
            	try
            	{
            		tradeRec = (TradeCaptureRec)mesg.getObjLoad();
            		aL_acctIDs = (ArrayList)mesg.getPayload();
					aL_txtVals = (ArrayList)mesg.getColumnLoad();
					processAllocation(tradeRec);
            	}
            	finally
            	{
					isManualAlloc = false;
					clearAllArrays();
					aL_acctIDs = null;
					aL_txtVals = null;
            	}
                break;

            case BusDefs.GET_ALL_ENTITIES_SUBACTION :
                // Each lookup clears its container and the SQL lists first, so no earlier results
                // or query parts carry over into this reply.
                ent_lbC.clearArrays();
                clearSqlArrays();
                
                ListBoxMgr.retrieveEntity(dbIF, ent_lbC, aL_columns, aL_tables, aL_crit);
                retMsg.setMsgTimeStamp(lastMsgTimeStamp);
                sendListBoxResults(ent_lbC);
                break;

            case BusDefs.GET_ALL_ACCOUNTS_SUBACTION :
                acct_lbC.clearArrays();
                clearSqlArrays();
                
                ListBoxMgr.retrieveAccts(dbIF, acct_lbC, aL_columns, aL_tables, aL_crit);
                retMsg.setMsgTimeStamp(lastMsgTimeStamp);
                sendListBoxResults(acct_lbC);
                break;
                
            case BusDefs.GET_ACCTS_OF_ENTS_SUBACTION :
                // The request carries the selected entities whose accounts are to be listed.
                ArrayList entArry = (ArrayList)mesg.getObjLoad();
                
                acct_lbC.clearArrays();
                clearSqlArrays();
                
                ListBoxMgr.retrieveSelAccts(dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit);
                retMsg.setMsgTimeStamp(lastMsgTimeStamp);
                sendListBoxResults(acct_lbC);
                break;
            };
        }
        catch(JMSException jmse)
        {
            log.error("AllocationObj:processMsg(): Send Failed: " + jmse.toString());
            throw jmse;
        }
        catch(Exception e)
        {
            log.error("AllocationObj:processMsg(): " + e.toString());
        }
    }


    /**
     * Resets the allocation working lists and query buffers between runs; it leaves the manual
     * lists, the snapshot and the flags alone.
     */
    private final void clearAllArrays()
    {
        aL_allocSchemeRec.clear();
        aL_oAcctObj.clear();
        aL_tAcctObj.clear();
        aL_tmpAcctArry.clear();
        aL_tmpTraderArry.clear();
        
        sb_query.setLength(0);
        clearSqlArrays();
    }


    private final void clearSqlArrays()
    {
        aL_columns.clear();
        aL_tables.clear();
        aL_crit.clear();
        aL_retList.clear();
    }


    /**
     * Replies with error code 1 and the container, or -1 and no payload when it is null. The
     * message is cleared after sending, and also when the send fails, so the next reply starts
     * empty.
     */
    private final void sendListBoxResults(ListBoxContainer lbC)
        throws JMSException
    {
        if(lbC != null)
        {
            retMsg.setErrorCode((short)1);
            retMsg.setObjLoad(lbC);
        }
        else
        {
            retMsg.setErrorCode((short)-1);
            retMsg.setObjLoad(null);
        }

        try
        {
            mSrvQ.sendMessage(retMsg);
        }
        catch(JMSException jmse)
        {
            log.error("AllocationObj:sendListBoxResults(): Send Failed: " + jmse.toString());
            retMsg.clearMsg();
            throw jmse;
        }
        retMsg.clearMsg();
    }


    /**
     * Failure reply carrying the request time stamp, a code and text. If the send throws, the
     * exception propagates before clearMsg runs.
     */
    private final void sendErrMsg(short errCode, String errMsg)
        throws JMSException
    {
        retMsg.setMsgTimeStamp(lastMsgTimeStamp);
        retMsg.setErrorCode(errCode);
        retMsg.setErrorMsg(errMsg);
        mSrvQ.sendMessage(retMsg);
        retMsg.clearMsg();
    }
    
    
    /**
     * Converts a date string for SQL. ZEROFORMAT gives null. Otherwise it tries the slash display
     * form, then the dash form, then the storage form itself, and returns null when none of them
     * parses.
     */
    private final String convertToDBDate(String aValue)
	{
    	Date curDate = null;
    	boolean parseFail = false;
        
        if(aValue.equals(BusDefs.ZEROFORMAT))
        {
            return null;
        }

        if(aValue != null)
        {
            try
            {
            	curDate = dateDspFormatter.parse(aValue);
            }
            catch(ParseException ex)
            {
            	try
            	{
            		curDate = dateDspDashFormatter.parse(aValue);
            	}
            	catch(ParseException pex)
            	{
            		curDate = null;
            		parseFail = true;
            	}
            }
        }
        // Reached only after both display forms failed, so a value already in storage form still
        // converts.
        if(parseFail && aValue != null)
        {
        	try
        	{
        		curDate = dateDBFormatter.parse(aValue);
        	}
        	catch(ParseException ex)
        	{
        		curDate = null;
        		return null;
        	}
        }

        return dateDBFormatter.format(curDate);
	}
	
	
	/**
	 * Binds the list entries as strings to placeholders 1..n in list order, so the list must be
	 * filled in the order the ? marks were appended.
	 */
	private final void bindParams(PreparedStatement ps, ArrayList params)
		throws Exception
	{
		for(int i = 0, len = params.size(); i < len; i++)
		{
			ps.setString(i + 1, (String)params.get(i));
		}
	}


	/**
	 * Joins the account ids into " IN (4, 9)" for ids "4" and "9". The ids are appended as they
	 * are, without quotes. Returns null when there are none, and isAllowReAlloc then skips the
	 * account lock check.
	 */
	private final String buildAcctINclause()
	{
		if(aL_tmpAcctArry.isEmpty())
		{
			return null;
		}
		strBuf.setLength(0);
		strBuf.append(" IN (");

		int j = 0;
		String tmpStr = null;
		for(int len = aL_tmpAcctArry.size(); j < len; j++)
		{
			tmpStr = (String)aL_tmpAcctArry.get(j);
			strBuf.append(tmpStr);
			// A separator goes between items only, never after the last one.
			if(((j + 1) != len))
			{
				strBuf.append(", ");
			}
		}
		strBuf.append(")");

		return strBuf.toString();
	}
	
	
	/**
	 * Same as buildAcctINclause for trader ids; it overwrites strBuf, so the account clause must
	 * already be held as a String, as isAllowReAlloc does.
	 */
	private final String buildTraderINclause()
	{
		if(aL_tmpTraderArry.isEmpty())
		{
			return null;
		}
		strBuf.setLength(0);
		strBuf.append(" IN (");

		int j = 0;
		String tmpStr = null;
		for(int len = aL_tmpTraderArry.size(); j < len; j++)
		{
			tmpStr = (String)aL_tmpTraderArry.get(j);
			strBuf.append(tmpStr);
			if(((j + 1) != len))
			{
				strBuf.append(", ");
			}
		}
		strBuf.append(")");
		
		return strBuf.toString();
	}
	
	
	/**
	 * Re-allocation is allowed only when none of the trade's accounts or traders is locked. It
	 * gets the ids tied to tradeNum, builds the IN clauses and asks LockFuncs. Any non-zero result
	 * or any exception sends an error reply and returns false. The id lists are empty on entry
	 * because processAllocation cleared them first; the statement is closed on every path.
	 */
	private final boolean isAllowReAlloc(String tradeNum)
	{
		boolean retCode = false;
		Statement stmt = null;
		String acctIN = null;
		String traderIN = null;

		try
		{
			clearSqlArrays();
			stmt = dbIF.openConnection();
			
			// Get Acct IDs
			/////////////////////////////////////////////////////////////////////////////////
			SQLMgr.getAcctIDsToUnMatch(	dbIF, aL_tmpAcctArry, aL_columns, aL_tables, aL_crit, tradeNum);
			// Emptied so the next SQLMgr query starts from empty column, table and criteria lists.
			clearSqlArrays();
			
			// Get Trader IDs
			/////////////////////////////////////////////////////////////////////////////////
			SQLMgr.getTraderIDsToUnMatch(dbIF, aL_tmpTraderArry, aL_columns, aL_tables, aL_crit, tradeNum);
			clearSqlArrays();

			acctIN = buildAcctINclause();
			traderIN = buildTraderINclause();

			Debug.println("AllocationObj:isAllowReAlloc(): acctIN = " + acctIN);
			Debug.println("AllocationObj:isAllowReAlloc(): traderIN = " + traderIN);

			int ret1 = 0;
			int ret2 = 0;
			if(acctIN != null)                 // There is at Least one Selected Acct
			{
				ret1 = LockFuncs.isAcctsLocked(dbIF, stmt, "IsRTFunc", acctIN);
			}

			if(traderIN != null)               // There is at Least one Selected Trader
			{
				ret2 = LockFuncs.isTradersLocked(dbIF, stmt, "IsRTFunc", traderIN);
			}
			// Both checks must return 0; a check skipped because its list was empty counts as 0.
			if((ret1 == 0) && (ret2 == 0))
			{
				retCode = true;
			}
			else
			{
				Debug.println("AllocationObj:isAllowReAlloc: Failed: ret1 = " + ret1 + ", ret2 = " + ret2);
				sendErrMsg((short)-1, " Accts/Traders Are Currently Locked By Another User! ");
				acctIN = null; traderIN = null;
				retCode = false;
			}
		}
		catch(Exception e)
		{
			// A failed error reply is ignored so that false still reaches the caller.
			try
			{
				sendErrMsg((short)-1, " " + e.toString());
			}
			catch(JMSException e1)
			{
			}
			retCode = false;
		}
		if(stmt != null)
		{
			try
			{
				dbIF.closeStatement(stmt);
			}
			catch(Exception e)
			{
			}
			stmt = null;
		}
		return retCode;
	}
    
    
	/*****************************************************************************/
	/*                                                                           */
	/*     Allocates a Trade Capture Execution:                                  */
	/*                                                                           */
	/*               1.) Get Allocation Scheme Info                              */
	/*               2.) Get Instrument Type Code                                */
	/*               3.) Calculate Open Trades by Acct                           */
	/*               4.) Calculate Open Trades by Trader                         */
	/*               5.) Allocate the Lots to the Accts                          */
	/*               6.) Insert the New Records                                  */
	/*                                                                           */
	/*****************************************************************************/
	private final void processAllocation(TradeCaptureRec tRec)
		throws JMSException,
				Exception
	{
		double tradeQty = 0;
    	short ret = 1;

		try
		{
			// Resets per-run state so nothing from an earlier message, including a stale snapshot
			// flag, leaks into this run.
			recKey1 = null;
            recKey2 = null;
            instrTypeCode = null;
            isOldTradeSaved = false;

            clearAllArrays();
            retMsg.clearMsg();

            TotOpenTlots = 0;
            TotTraderOlots = 0;

			String displyPrc = tRec.getValue(24);
			String instrID = tRec.getValue(7);

			String allocID = tRec.getValue(33);
			// An empty scheme id stops the run before any database work.
			if(allocID.compareTo("") == 0)
			{
				sendErrMsg((short)-1, "Allocation Failed!\n" +
									  "Missing Allocation Scheme Records.");
				return;
			}

			// Sets isFutEquiv before the position queries and the MainTrade row use it; a failed
			// lookup leaves it false and the run continues.
			getIsFutEquiv(allocID);

			// Stop if the display price could not be converted
			///////////////////////////////////////////////////////////////////////
			decPrice = DecPrcConvert.convertPrice(mSrvQ, dbIF, instrID, displyPrc);
			// A null price ends the run without a reply from this method.
			if(decPrice == null)
			{
				clearAllArrays();
				return;
			}

			recKey1 = tRec.getValue(1);
			recKey2 = tRec.getValue(2);
			
			String tradeNum = tRec.getValue(5);
			// A recKey2 other than "0" marks a trade that already has allocation rows. The order
			// is lock check, snapshot, delete: the snapshot has to exist before any row is deleted
			// so that restoreOldTrade can write it back.
			if(!recKey2.equals("0"))    // This was a previously executed trade
			{
				// Check if these Accts/Traders are locked
				//////////////////////////////////////////////////////////////////
				if(isAllowReAlloc(tradeNum) == false)
				{
					clearAllArrays();
					recKey1 = null;
		            recKey2 = null;
					return;
				}
				
				// Save the trade before we change the allocation   
				///////////////////////////////////////////////////////////////////////
				try
				{
					saveOldTradeRec(tradeNum);
					// Set only after a complete snapshot; when saveOldTradeRec throws, it has
					// already emptied the lists, and the catch below skips the restore.
					isOldTradeSaved = true;
					int delRet = deleteTrade(tradeNum);
					// A failed delete may have emptied some tables, so the snapshot is written
					// back before the error reply.
					if(delRet == -1)
					{
						restoreOldTrade();
						sendErrMsg((short)-1, "Allocation Failed!");
						recKey1 = null;
						recKey2 = null;
						return;
					}
				}
				catch(Exception e)
				{
					sendErrMsg((short)-1, "Allocation Failed: DB Open Connection Error!");
					if(isOldTradeSaved)
					{
						restoreOldTrade();
					}
					clearAllArrays();
					recKey1 = null;
					recKey2 = null;
					tradeNum = null;
					return;
				}
			}
			tradeNum = null;

			// Fill quantity as read; later steps negate it for a sell.
			tradeQty = DTConv.ConvToDouble(tRec.getValue(15));

			ret = 1;
			// An automatic run splits by scheme percentages, and a manual run uses the lot counts
			// from the message.
			if(! isManualAlloc)
			{
				ret = getAllocSchemeRecs(allocID);
			}
			else   // This is a Manual Allocation
			{
				ret = getManualAllocRecs(allocID);
			}
			// Both paths return -1 when no account rows exist; restoreOldTrade does nothing when
			// no snapshot was saved.
			if(ret == -1)
			{
				restoreOldTrade();
				sendErrMsg((short)-1, "Allocation Failed!\n" +
									  "Missing Allocation Scheme Records.");
				clearAllArrays();
				recKey1 = null;
				recKey2 = null;
				isOldTradeSaved = false;
				return;
			}
		}
		catch(Exception e)
		{
            // Any exception in this block ends the run with the scheme-records error text,
            // whatever the cause.
            restoreOldTrade();
            sendErrMsg((short)-1, "Allocation Failed!\n" +
								  "Missing Allocation Scheme Records.");
			clearAllArrays();
			recKey1 = null;
			recKey2 = null;
			isOldTradeSaved = false;
			return;
		}

		try
		{
			// The code must be set before the position queries call equals on it; if no row
			// matches, it stays null and the next step throws, failing the run there.
			getInstrTypeCode(tRec.getValue(6));
		}
		catch(Exception e)
		{
			restoreOldTrade();
			sendErrMsg((short)-1, "ERROR: Missing Instrument\n TypeCode!");
			clearAllArrays();
			recKey1 = null;
			recKey2 = null;
			isOldTradeSaved = false;
			return;
		}

		try
		{
			// Accounts are handled first, then the trader. In an automatic run, checkAcctsToUse
			// may drop accounts and rescale the rest, and calcTotLots sums their whole lots.
			// Whatever rounding lost goes to addRemainLots: a fill of 10 whose whole lots sum to 9
			// leaves 1, so one used account gets one more lot.
			calcOpenTradePos(tRec);
			calcTraderOpenPos(tRec);
			if(! isManualAlloc)
			{
				checkAcctsToUse(tRec);
				calcTotLots(aL_oAcctObj);
				double tmpTradeQty = Math.abs(tradeQty);
				double tmpTlots = Math.abs(TotOpenTlots);
				double remainOpenTlots = (tmpTradeQty - tmpTlots);
				if(remainOpenTlots > 0.0)
				{
					addRemainLots(remainOpenTlots);
				}
			}
			// Flags every account and the trader, whether used or not; only used accounts with
			// lots are written later.
			evalBuyLong(tRec, aL_oAcctObj);
			evalBuyLong(tRec, aL_tAcctObj);

			insertIntoTables(tRec);
		}
		catch(Exception e)
		{
			log.error("AllocationObj:processAllocation(): Exception = " + e.toString());
			restoreOldTrade();
			sendErrMsg((short)-1, "Allocation Failed!");
			clearAllArrays();
		}

		// Runs after success and after a caught failure, so the next message starts clean.
		clearAllArrays();
		recKey1 = null;
		recKey2 = null;
		instrTypeCode = null;
		isOldTradeSaved = false;
	}


	/**
	 * Builds one AllocScheme per account id in the message, with percentage "0", since the manual
	 * lot counts replace the percentage split; returns -1 when the id list is null or empty.
	 */
	private final short getManualAllocRecs(String allocID)
	{
		try
		{
			if((aL_acctIDs == null) || (aL_acctIDs.size() == 0))
			{
				return -1;
			}
			String tmpID = null;
			AllocScheme aRec = null;
			for(int i = 0, len = aL_acctIDs.size(); i < len; i++)
			{
				tmpID = (String)aL_acctIDs.get(i);
				aRec = new AllocScheme();

				aRec.setValue(3, allocID);
				aRec.setValue(6, tmpID);
				aRec.setValue(7, "0");
				aL_allocSchemeRec.add(aRec);
			}
		}
		catch(Exception e)
		{
			Debug.println("AllocationObj:getManualAllocRecs(): Exception = " + e.toString());
			return -1;
		}
		return 1;
	}


	/**
	 * Loads the scheme's account ids and percentages into aL_allocSchemeRec in result order.
	 * Returns -1 when the query fails or finds no rows, otherwise 1. The percentage is later
	 * multiplied straight into the net position, so it works as a fraction: 0.25 gives a quarter.
	 */
	private final short getAllocSchemeRecs(String allocID)
	{
		String query = null;
		PreparedStatement stmt = null;
		ResultSet results = null;

        short retCode = 1;
		query = "Select a.TradeAcctNumID, a.Percentage From AllocScheme a Where a.AllocSchemeID = ?;";

		try
		{
			// Load the Accts and Percentages of the Allocation Scheme
			/////////////////////////////////////////////////////////////////////////
			stmt = dbIF.openPrepareConn(query);
			stmt.setString(1, allocID);
			results = dbIF.executePrepareQuery(stmt);

			AllocScheme aRec = null;
			String acctID = null;
			String percent = null;
			while(results.next())
			{
				acctID = results.getString(1);
				percent = results.getString(2);

				aRec = new AllocScheme();

				aRec.setValue(3, allocID);
				aRec.setValue(6, acctID);
				aRec.setValue(7, percent);
				aL_allocSchemeRec.add(aRec);
			}
			if(aL_allocSchemeRec.isEmpty())
			{
				retCode = -1;
			}
			else
			{
				retCode = 1;
			}
		}
        catch(Exception e)
        {
            retCode = -1;
        }

        if(results != null)
        {
            try
            {
                dbIF.closeResultSet(results);
            }
            catch(Exception e)
            {
            }
            results = null;
        }
        if(stmt != null)
        {
            try
            {
                dbIF.closePrepareStatement(stmt);
            }
            catch(Exception e)
            {
            }
            stmt = null;
        }

        return retCode;
	}


	/**
	 * The last row wins; with no row, or when the query fails, isFutEquiv is false.
	 */
	private final int getIsFutEquiv(String allocID)
	{
		String query = null;
		PreparedStatement stmt = null;
		ResultSet results = null;
		int ret = 1;

		query = "Select a.IsFutEquiv From AllocSchemeMaster a Where a.ID = ?;";
		// Reset first so a failed or empty lookup cannot keep the value from the previous run.
		isFutEquiv = false;

		try
		{
			stmt = dbIF.openPrepareConn(query);
			stmt.setString(1, allocID);
			results = dbIF.executePrepareQuery(stmt);

			while(results.next())
			{
				isFutEquiv = results.getBoolean(1);
			}
			query = null;
			ret = 1;
		}
		catch(Exception e)
		{
			log.error("AllocationObj:getIsFutEquiv(): Exception = " + e.toString());
			ret = -1;
		}

		if(results != null)
		{
			try
			{
				dbIF.closeResultSet(results);
			}
			catch(Exception e)
			{
			}
			results = null;
		}
		if(stmt != null)
		{
			try
			{
				dbIF.closePrepareStatement(stmt);
			}
			catch(Exception e)
			{
			}
			stmt = null;
		}

		return ret;
	}


	/**
	 * Reads the type code for the instrument type id; the last row wins, and with no row it stays
	 * null. Errors propagate after the result set and statement are closed in finally.
	 */
	private final void getInstrTypeCode(String instrTypeID)
		throws Exception
	{
		PreparedStatement stmt = null;
		ResultSet results = null;

		try
		{
			instrTypeCode = null;
			String instrTypeSql = "SELECT IT.TypeCode FROM InstrTypeMaster IT  WHERE IT.ID = ?;";

			stmt = dbIF.openPrepareConn(instrTypeSql);
			stmt.setString(1, instrTypeID);
			results = dbIF.executePrepareQuery(stmt);

			while(results.next())
			{
				instrTypeCode = results.getString(1);
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			if(results != null)
			{
				try
				{
					dbIF.closeResultSet(results);
				}
				catch(Exception e)
				{
				}
				results = null;
			}
			if(stmt != null)
			{
				try
				{
					dbIF.closePrepareStatement(stmt);
				}
				catch(Exception e)
				{
				}
				stmt = null;
			}
		}
	}


	/**
	 * For each scheme account, runs two SUM queries over OpenTrade joined to MainTrade, buys then
	 * sells, filtered by instrument, strike, put/call and, depending on type, settle date or
	 * contract month and year. It keeps TotBuy, TotSell and OpenPos on a new AcctObj and adds the
	 * sums to totBuyAmt and totSellAmt. In an automatic run it then derives each account's lots
	 * with calcAcctPercent; rethrows any failure.
	 */
	private final void calcOpenTradePos(TradeCaptureRec tRec)
		throws Exception
    {
        AcctObj actRec = null;
        double acctNetAmt = 0;
        PreparedStatement stmt = null;
        ResultSet results = null;
		double lotsToAdd = 0.0;
		Long tmpInt = null;

		totBuyAmt = 0.0;
		totSellAmt = 0.0;

        try
        {
            String sDate = tRec.getValue(16);
            String allocID = tRec.getValue(33);

            AllocScheme aRec = null;

			int j = 0;
			int txtValSiz = 0;
            if(isManualAlloc)
            {
            	txtValSiz = aL_txtVals.size();
            }

            for(int i = 0, allocSiz = aL_allocSchemeRec.size(); i < allocSiz; i++)
            {
                aRec = (AllocScheme)aL_allocSchemeRec.get(i);
                actRec = new AcctObj();

				tmpInt = null;
				// Manual lot counts pair with accounts by position and are negated for a sell: 5
				// becomes -5. An account past the end of the count list gets no count from it.
				if(isManualAlloc && (j < txtValSiz))
				{
					tmpInt = (Long)aL_txtVals.get(j);
					lotsToAdd = tmpInt.doubleValue();
					String bs = tRec.getValue(12);
					if(bs.equals("S"))
					{
						lotsToAdd = lotsToAdd * -1.0;
					}
					actRec.LotsToAdd = new Fraction(lotsToAdd);

					// set Up Manual Allocation
					///////////////////////////////////////////////
					j++;
				}

				actRec.UseAcct = true;
				actRec.IsSS = false;
				actRec.IsCS = false;
				actRec.IsSL = false;
				actRec.IsBL = false;

                actRec.AcctNumID = DTConv.ConvToInt(aRec.getValue(6));
                actRec.Percent = DTConv.ConvToDouble(aRec.getValue(7));

				String tmpAllocID = tRec.getValue(6);
				String instrId = tRec.getValue(7);
				String sPrice = tRec.getValue(19);
				String pc = tRec.getValue(20);

				String cMon = tRec.getValue(17);
				String cYr = tRec.getValue(18);

				// Get NetAmt based on Strike Price and Call/Put
				/////////////////////////////////////////////////////////////////////////
				sb_query.setLength(0);
				sb_query.append("SELECT SUM(OT.OpenQty)");
				sb_query.append(" FROM OpenTrade OT, MainTrade MT");
				sb_query.append(" WHERE OT.TradeNum = MT.TradeNum");
				// The account id is an int from ConvToInt and is appended directly; every other
				// value goes through params.
				sb_query.append(" AND OT.TradeAcctNumID = " + actRec.AcctNumID);
				ArrayList params = new ArrayList(8);
				// Accounts are summed within the trade's own scheme only when futures equivalence
				// is set; otherwise within scheme 1, the id setMainTradeValues stores in that
				// case.
				if(isFutEquiv)
				{
					sb_query.append(" AND MT.AllocSchemeID = ?");
					params.add(allocID);
				}
				else
				{
					sb_query.append(" AND MT.AllocSchemeID = 1");
				}
				sb_query.append(" AND MT.InstrumentID = ?");
				params.add(instrId);
				sb_query.append(" AND MT.StrikePrice = ?");
				params.add(sPrice);

				sb_query.append(" AND MT.PutCall = ?");
				params.add(pc);

				// ZEROFORMAT stands for no settle date, so those rows are matched with IS NULL
				// rather than a bound value.
				if(instrTypeCode.equals("FOREX"))
				{
					if(sDate.equals(BusDefs.ZEROFORMAT))
					{
						sb_query.append(" AND MT.SettleDate IS NULL");
					}
					else
					{
						String dbDate = convertToDBDate(sDate);
                        sb_query.append(" AND MT.SettleDate = ?");
                        params.add(dbDate);
					}
				}

				// The contract filter applies only when both month and year are present.
				if((instrTypeCode.equals("FUTURE")) && (cMon != null) && (cYr != null))
				{
					sb_query.append(" AND MT.ContractMonth = ?");
					params.add(cMon);
					sb_query.append(" AND MT.ContractYear = ?");
					params.add(cYr);
				}

				// The buy/sell literal is appended last, so the two queries differ only in it and
				// share the same bound parameters.
				sb_query.append(" AND MT.BuySell = ");

			    for(int k = 0; k < 2; k++)
				{
					String sumQuery = null;
					if(k == 0)
					{
						sumQuery = sb_query.toString() + "\"B\";";
					}
					else
					{
						sumQuery = sb_query.toString() + "\"S\";";
					}

					// A fresh statement for each side; a query error counts as zero for that side
					// instead of ending the run.
					stmt = dbIF.openPrepareConn(sumQuery);
					try
					{
						bindParams(stmt, params);
						results = dbIF.executePrepareQuery(stmt);

						while(results.next())
						{
							acctNetAmt = results.getDouble(1);
						}
					}
					catch(Exception e)
					{
						acctNetAmt = 0.0;
					}

					if(k == 0)
					{
						actRec.TotBuy = acctNetAmt;
						totBuyAmt += acctNetAmt;
					}
					else
					{
						actRec.TotSell = acctNetAmt;
						totSellAmt += acctNetAmt;
					}

					if(results != null)
					{
						dbIF.closeResultSet(results);
					}
					results = null;
					dbIF.closePrepareStatement(stmt);
					stmt = null;
				}
				// Sell rows carry negative quantities, as the signed lot counts written by
				// setOpenTradeValues show, so the sum is the net position: buys 10 and sells -4
				// give 6.
				actRec.OpenPos = (actRec.TotBuy + actRec.TotSell);

                sb_query.setLength(0);
                aL_oAcctObj.add(actRec);
            }   // END for
			if(! isManualAlloc)
			{
				calcAcctPercent(tRec);
			}
		}
		catch(Exception e)
		{
			log.error("AllocationObj:calcOpenTradePos(): Exception = " + e.toString());
			throw e;
		}
		finally
		{
			// Closes the statement and result set left over when a query threw partway through the
			// loop.
			if(results != null)
			{
				try
				{
					dbIF.closeResultSet(results);
				}
				catch(Exception e)
				{
				}
				results = null;
			}
			if(stmt != null)
			{
				try
				{
					dbIF.closePrepareStatement(stmt);
				}
				catch(Exception e)
				{
				}
				stmt = null;
			}
		}
	}


	/**
	 * Spreads the net position after this fill over the accounts by percentage and sets each
	 * LotsToAdd to the move needed to reach that share. For example, with A at 4, B at 2 and 50%
	 * each, a buy of 4 gives adjNetPos 10 and targets of 5 each, so A gets 1 and B gets 3, which
	 * add up to the fill.
	 */
	private final void calcAcctPercent(TradeCaptureRec tRec)
	{
		AcctObj actRec = null;

		double fillQty = DTConv.ConvToDouble(tRec.getValue(15));
		String bs = tRec.getValue(12);
		if(bs.compareTo("S") == 0)
		{
			fillQty = fillQty * -1.0;
		}

		double lotsToAdd = 0;
		double totTmpPos = 0;
		double curTmpPos = 0;
		curNetPos = (totBuyAmt + totSellAmt);
		adjNetPos = (fillQty + curNetPos);

		for(int i = 0, size = aL_oAcctObj.size(); i < size; i++)
		{
			actRec = (AcctObj)aL_oAcctObj.get(i);
			lotsToAdd = 0.0;
			// When the fill flattens the whole net position, every account is closed out: a sell
			// gets minus its open position, and a buy gets its absolute open position, so A at -4
			// and B at -2 take 4 and 2.
			if(adjNetPos == 0.0)
			{
				if(bs.compareTo("S") == 0)
				{
					lotsToAdd = (actRec.OpenPos * -1.0);
				}
				else
				{
					if(actRec.OpenPos < 0.0)
					{
						lotsToAdd = (actRec.OpenPos * -1.0);
					}
					else
					{
						lotsToAdd = actRec.OpenPos;
					}
				}
				actRec.NewAcctPos = new Fraction(0.0);
				actRec.LotsToAdd   = new Fraction(lotsToAdd);
			}
			else
			{
				actRec.NewAcctPos = new Fraction(adjNetPos * actRec.Percent);
				totTmpPos = actRec.NewAcctPos.doubleValue();
				curTmpPos = actRec.OpenPos;
				// The sign flips make lotsToAdd equal |target - current| for a buy and the
				// negative of that for a sell. For example, A at 4 with target 2 on a sell of 2
				// gives -2.
				if(bs.compareTo("B") == 0)
				{
					lotsToAdd = (curTmpPos - totTmpPos);
					if(totTmpPos > curTmpPos)
					{
						lotsToAdd = lotsToAdd * -1.0;
					}
				}
				else if(bs.compareTo("S") == 0)
				{
					lotsToAdd = (curTmpPos - totTmpPos);
					if(curTmpPos > totTmpPos)
					{
						lotsToAdd = lotsToAdd * -1.0;
					}
				}
				actRec.LotsToAdd  = new Fraction(lotsToAdd);
				// Keeps the absolute remainValue of the target on LotsToAdd; checkAcctsToUse sets
				// it to zero for accounts it drops.
				actRec.LotsToAdd.setRemainHold(Math.abs(actRec.NewAcctPos.remainValue()));
			}
		}
	}


	/**
	 * Runs the same pair of SUM queries over TraderOpen for the trade's trader, without a scheme
	 * filter, into one AcctObj with account id 0. The trader's whole position moves with the fill,
	 * so the target is OpenPos plus the signed fill rather than a percentage share. Any exception
	 * is swallowed, and aL_tAcctObj then stays empty.
	 */
	private final void calcTraderOpenPos(TradeCaptureRec tRec)
    {
        double lotsToAdd = 0;
        AcctObj actRec = null;
        double netAmt = 0;
        PreparedStatement stmt = null;
        ResultSet results = null;
        try
        {
            String sDate = tRec.getValue(16);
            String traderID = tRec.getValue(26);

            actRec = new AcctObj();

			actRec.UseAcct = true;
			actRec.AcctNumID = 0;
			actRec.Percent = 0.0;

				String instrId = tRec.getValue(7);
				String sPrice = tRec.getValue(19);
				String pc = tRec.getValue(20);

            	String cMon = tRec.getValue(17);
				String cYr = tRec.getValue(18);

				// Get NetAmt based on Strike Price and Call/Put
				/////////////////////////////////////////////////////////////////////////
				sb_query.setLength(0);
				sb_query.append("SELECT SUM(TRO.OpenQty)");
				sb_query.append(" FROM TraderOpen TRO, MainTrade MT");
				sb_query.append(" WHERE TRO.TradeNum = MT.TradeNum");
				ArrayList params = new ArrayList(8);
				sb_query.append(" AND MT.TraderIdentID = ?");
				params.add(traderID);
				sb_query.append(" AND MT.InstrumentID = ?");
				params.add(instrId);
				sb_query.append(" AND MT.StrikePrice = ?");
				params.add(sPrice);

				sb_query.append(" AND MT.PutCall = ?");
				params.add(pc);

				if(instrTypeCode.equals("FOREX"))
				{
					if(sDate.equals(BusDefs.ZEROFORMAT))
					{
						sb_query.append(" AND MT.SettleDate IS NULL");
					}
					else
					{
                        String dbDate = convertToDBDate(sDate);
                        sb_query.append(" AND MT.SettleDate = ?");
                        params.add(dbDate);
					}
				}

				if((instrTypeCode.equals("FUTURE")) && (cMon != null) && (cYr != null))
				{
					sb_query.append(" AND MT.ContractMonth = ?");
					params.add(cMon);
					sb_query.append(" AND MT.ContractYear = ?");
					params.add(cYr);
				}
				
		    	sb_query.append(" AND MT.BuySell = ");

		    	for(int k = 0; k < 2; k++)
		    	{
		    		String sumQuery = null;
		    		if(k == 0)
		    		{
		    			sumQuery = sb_query + "\"B\";";
		    		}
		    		else
		    		{
		    			sumQuery = sb_query + "\"S\";";
		    		}

		    		try
		    		{
		    			stmt = dbIF.openPrepareConn(sumQuery);
		    		}
		    		catch(Exception e)
		    		{
		    			throw e;
		    		}

		    		try
		    		{
		    			bindParams(stmt, params);
		    			results = dbIF.executePrepareQuery(stmt);

		    			while(results.next())
		    			{
		    				netAmt = results.getDouble(1);
		    			}
		    		}
		    		catch(Exception e)
		    		{
		    			netAmt = 0.0;
		    		}

		    		if(k == 0)
		    		{
		    			actRec.TotBuy = netAmt;
		    		}
		    		else
		    		{
		    			actRec.TotSell = netAmt;
		    		}

		    		if(results != null)
		    		{
		    			dbIF.closeResultSet(results);
		    		}
		    		results = null;
		    		if(stmt != null)
		    		{
		    			dbIF.closePrepareStatement(stmt);
		    		}
		    		stmt = null;
		    	}

	            double fillQty = DTConv.ConvToDouble(tRec.getValue(15));
	            String bs = tRec.getValue(12);
	            if(bs.compareTo("S") == 0)
	            {
	            	fillQty = fillQty * -1.0;
	            }

	            actRec.OpenPos = (actRec.TotBuy + actRec.TotSell);
	            // With an open position of 3, a sell of 5 gives a target of -2, and the branch
	            // below sets lotsToAdd to -5.
	            actRec.AdjAcctPos = (fillQty + actRec.OpenPos);
	            actRec.NewAcctPos = new Fraction(actRec.AdjAcctPos);

				lotsToAdd = 0.0;
				double totTmpPos = 0.0;
				double curTmpPos = 0.0;

				// Same close-out and sign rules as calcAcctPercent, applied to the single trader
				// position.
				if(actRec.AdjAcctPos == 0.0)
				{
					if(bs.compareTo("S") == 0)
					{
						lotsToAdd = (actRec.OpenPos * -1.0);
					}
					else
					{
						if(actRec.OpenPos < 0.0)
						{
							lotsToAdd = (actRec.OpenPos * -1.0);
						}
						else
						{
							lotsToAdd = actRec.OpenPos;
						}
					}
					actRec.NewAcctPos = new Fraction(0.0);
					actRec.LotsToAdd   = new Fraction(lotsToAdd);
				}
				else
				{
					totTmpPos = actRec.NewAcctPos.doubleValue();
					curTmpPos = actRec.OpenPos;
					if(bs.compareTo("B") == 0)
					{
						lotsToAdd = (curTmpPos - totTmpPos);
						if(totTmpPos > curTmpPos)
						{
							lotsToAdd = lotsToAdd * -1.0;
						}
					}
					else if(bs.compareTo("S") == 0)
					{
						lotsToAdd = (curTmpPos - totTmpPos);
						if(curTmpPos > totTmpPos)
						{
							lotsToAdd = lotsToAdd * -1.0;
						}
					}
					actRec.LotsToAdd  = new Fraction(lotsToAdd);
					actRec.LotsToAdd.setRemainHold(Math.abs(actRec.NewAcctPos.remainValue()));
				}
			aL_tAcctObj.add(actRec);
        }
        catch(Exception e)
        {
        }

        if(results != null)
        {
            try
            {
                dbIF.closeResultSet(results);
            }
            catch(Exception e)
            {
            }
            results = null;
        }
        if(stmt != null)
        {
            try
            {
                dbIF.closePrepareStatement(stmt);
            }
            catch(Exception e)
            {
            }
            stmt = null;
        }
    }


	/**
	 * Drops accounts whose target runs against the trade: for a buy, one whose rounded target lies
	 * below its open position, for a sell one above it. If any are dropped, reCalcAccts rescales
	 * the rest to the full fill. The final sort by DescComparator(1, false) sets the order in
	 * which addRemainLots hands out extra lots.
	 */
	private final void checkAcctsToUse(TradeCaptureRec tRec)
	{
		boolean allAcctsUsed = true;
		AcctObj aObj = null;
		String bs = tRec.getValue(12);

		if(adjNetPos != 0.0)     // a zero net position keeps all Accts in use
		{
			for(int i = 0, size = aL_oAcctObj.size(); i < size; i++)
			{
				aObj = (AcctObj)aL_oAcctObj.get(i);
				// On a buy of 4, an account open at 8 whose target is 5 would have to sell, so it
				// is dropped.
				if((bs.equals("B") && aObj.NewAcctPos.roundedValue()  < aObj.OpenPos) ||
				   (bs.equals("S") && aObj.NewAcctPos.roundedValue()  > aObj.OpenPos))
				{
					aObj.UseAcct = false;
					allAcctsUsed = false;
					aObj.LotsToAdd.setRemainHold(0.0);
				}
			}
			if(allAcctsUsed == false)
			{
				reCalcAccts(tRec);
			}
		}
		Collections.sort(aL_oAcctObj, new DescComparator(1, false));
	}


	/**
	 * Adds the whole lots of used accounts to TotOpenTlots; the total is zeroed only at the start
	 * of processAllocation, so this runs once per run.
	 */
	private final void calcTotLots(ArrayList aL_acctObj)
	{
		AcctObj aObj = null;
		for(int i = 0, size = aL_acctObj.size(); i < size; i++)
		{
			aObj = (AcctObj)aL_acctObj.get(i);
			if(aObj.UseAcct)
			{
				TotOpenTlots += aObj.LotsToAdd.wholeValue();
			}
		}
	}


	/**
	 * Rescales the accounts still in use so their lots add up to the signed fill, each in
	 * proportion to its unrounded lots. For example, with A at 3, B at 1 and a fill of 8, A
	 * becomes 6 and B becomes 2. A zero total returns at once and avoids dividing by zero.
	 */
	private final void reCalcAccts(TradeCaptureRec tRec)
	{
		AcctObj aObj = null;
		double totAcctDecVal = 0.0;
		for(int i = 0, size = aL_oAcctObj.size(); i < size; i++)
		{
			aObj = (AcctObj)aL_oAcctObj.get(i);
			if(aObj.UseAcct)
			{
				totAcctDecVal += aObj.LotsToAdd.noRoundValue();
			}
		}
		if(totAcctDecVal == 0.0)
		{
			return;
		}

		double fillQty = DTConv.ConvToDouble(tRec.getValue(15));
		String bs =  tRec.getValue(12);
		if(bs.compareTo("S") == 0)
		{
			fillQty *= -1.0;
		}

		for(int i = 0, size = aL_oAcctObj.size(); i < size; i++)
		{
			aObj = (AcctObj)aL_oAcctObj.get(i);
			final double totRemain;
			final double newAcctPercent;
			final double newAcctDec;
			if(aObj.UseAcct)
			{
				totRemain = aObj.LotsToAdd.noRoundValue();
				newAcctPercent = (totRemain / totAcctDecVal);
				newAcctDec = (newAcctPercent * fillQty);

				aObj.LotsToAdd.resetFraction(newAcctDec);
				aObj.LotsToAdd.setRemainHold(aObj.LotsToAdd.remainValue());
			}
		}
	}


	/**
	 * Gives one extra whole lot to each used account in list order until remainLots runs out. For
	 * example, 2 lots over A (used), B (unused) and C (used) go to A and C. Lots beyond the number
	 * of used accounts are not handed out.
	 */
	private final void addRemainLots(double remainLots)
	{
		AcctObj aObj = null;
		for(int i = 0, size = aL_oAcctObj.size(); i < size; i++)
		{
			aObj = (AcctObj)aL_oAcctObj.get(i);
			if(remainLots > 0.0)
			{
				if(aObj.UseAcct)
				{
					aObj.LotsToAdd.addToWholeValue(1);
					remainLots -= 1.0;
				}
			}
			else
			{
				break;
			}
		}
	}


	/**
	 * Flags each account from its open position and its position after the trade. For a buy: BL
	 * when neither is negative, CS when a short stays at or below zero, and both when a short
	 * turns long. For example, -3 plus 5 gives CSQty -3 and BLQty 2. For a sell: SL, SS, or both
	 * when a long turns short. For example, 3 minus 5 gives SLQty -3 and SSQty -2.
	 */
	private final void evalBuyLong(TradeCaptureRec tRec, ArrayList aL_acctObj)
	{
		AcctObj aObj = null;
		String buySell = tRec.getValue(12);
		double tmpVal = 0.0;
		int newNet = 0;

		for(int i = 0, size = aL_acctObj.size(); i < size; i++)
		{
			aObj = (AcctObj)aL_acctObj.get(i);
			// The int cast truncates the new position toward zero.
			newNet = (int)(aObj.OpenPos + aObj.LotsToAdd.wholeValue());
			if(buySell.equals("B"))
			{
				if((aObj.OpenPos >= 0) && (newNet >= 0))       // BL
				{
					aObj.IsBL = true;
					aObj.BLQty = aObj.LotsToAdd.wholeValue();
				}
				else if((aObj.OpenPos < 0) && (newNet <= 0))   // CS
				{
					aObj.IsCS = true;
					aObj.CSQty = aObj.LotsToAdd.wholeValue();

				}
				else if((aObj.OpenPos < 0) && (newNet >= 0))   // CS - BL
				{
					aObj.IsCS = true;
					aObj.IsBL = true;
					aObj.BLQty = newNet;
					aObj.CSQty = aObj.OpenPos;
				}
			}
			else if(buySell.equals("S"))
			{
				if((aObj.OpenPos >= 0) && (newNet >= 0))       // SL
				{
                    aObj.IsSL = true;
					tmpVal = aObj.LotsToAdd.wholeValue();
					if(tmpVal > 0.0)
					{
						tmpVal *= -1.0;
					}
                    aObj.SLQty = tmpVal;
				}
				else if((aObj.OpenPos <= 0) && (newNet <= 0))   // SS
				{
					aObj.IsSS = true;
					aObj.SSQty = aObj.LotsToAdd.wholeValue();
				}
				else if((aObj.OpenPos > 0) && (newNet <= 0))   // SS - SL
				{
					aObj.IsSL = true;
					aObj.IsSS = true;
					if(newNet > 0)
					{
						newNet *= -1.0;
					}
					aObj.SSQty = newNet;
					tmpVal = aObj.OpenPos;
					if(tmpVal > 0.0)
					{
						tmpVal *= -1.0;
					}
					aObj.SLQty = tmpVal;
				}
			}
		}
	}


    /**
     * Re-inserts every snapshot row, table by table in the order the snapshot was read, through
     * statements that openDBConn must already have opened; the first failure stops the replay and
     * propagates.
     */
    private final void rollBackAlloc()
        throws Exception
    {
        int ret = 0;
        Object recObj;
        try
        {
            for(int i = 0, siz = aL_mtOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_mtOldRollBack.get(i);
                ((MainTrade)recObj).setPrepareValues(mtPS);
                ret = dbIF.executePrepareUpdate(mtPS);
            }
            for(int i = 0, siz = aL_stOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_stOldRollBack.get(i);
                ((SubTrade)recObj).setPrepareValues(stPS);
                ret = dbIF.executePrepareUpdate(stPS);
            }
            for(int i = 0, siz = aL_otOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_otOldRollBack.get(i);
                ((OpenTrade)recObj).setPrepareValues(otPS);
                ret = dbIF.executePrepareUpdate(otPS);
            }
            for(int i = 0, siz = aL_toOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_toOldRollBack.get(i);
                ((TraderOpen)recObj).setPrepareValues(toPS);
                ret = dbIF.executePrepareUpdate(toPS);
            }
            for(int i = 0, siz = aL_ttOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_ttOldRollBack.get(i);
                ((TraderTrades)recObj).setPrepareValues(ttPS);
                ret = dbIF.executePrepareUpdate(ttPS);
            }
            for(int i = 0, siz = aL_soOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_soOldRollBack.get(i);
                ((StaticOpen)recObj).setPrepareValues(soPS);
                ret = dbIF.executePrepareUpdate(soPS);
            }
            for(int i = 0, siz = aL_stoOldRollBack.size(); i < siz; i++)
            {
                recObj = aL_stoOldRollBack.get(i);
                ((StaticTraderOpen)recObj).setPrepareValues(stoPS);
                ret = dbIF.executePrepareUpdate(stoPS);
            }
        }
        catch(Exception e)
        {
            log.error("AllocationObj:rollBack(): Exception = " + e.toString());
            throw e;
        }
        finally
        {
            // Only the working rollback lists are emptied here; restoreOldTrade and
            // insertIntoTables clear the snapshot itself.
            aL_mtRollBack.clear();
            aL_otRollBack.clear();
            aL_stRollBack.clear();
            aL_toRollBack.clear();
            aL_ttRollBack.clear();
        }
    }


	/**
	 * Writes the snapshot back through freshly prepared statements when one was saved, then
	 * clears the snapshot lists. A failure is logged only, so the caller still sends its reply.
	 */
	private final void restoreOldTrade()
	{
		// Read first because the finally block resets the flag; statements are opened and closed
		// only when a snapshot exists.
		boolean isSaved = isOldTradeSaved;
		try
		{
			if(isSaved)
			{
				openDBConn();
				rollBackAlloc();
			}
		}
		catch(Exception e)
		{
			log.error("AllocationObj:restoreOldTrade(): Exception = " + e.toString());
		}
		finally
		{
			if(isSaved)
			{
				closeDBConn();
			}
			isOldTradeSaved = false;
			aL_mtOldRollBack.clear();
			aL_otOldRollBack.clear();
			aL_stOldRollBack.clear();
			aL_toOldRollBack.clear();
			aL_ttOldRollBack.clear();
			aL_soOldRollBack.clear();
			aL_stoOldRollBack.clear();
		}
	}


	/**
	 * Deletes the trade's rows from seven tables, one statement at a time in array order. Returns
	 * -1 at the first failure, with the tables already handled left emptied, and 1 otherwise. A
	 * table with no matching rows is simply left as it is.
	 */
	private final int deleteTrade(String tradeNum)
	{
		int ret = 1;
		String mdel_sql = "delete from MainTrade where TradeNum = ?;";
		String stdel_sql = "delete from SubTrade where TradeNum = ?;";
		String otdel_sql = "delete from OpenTrade where TradeNum = ?;";
		String ttdel_sql = "delete from TraderTrades where TradeNum = ?;";
		String todel_sql = "delete from TraderOpen where TradeNum = ?;";
		String sodel_sql = "delete from StaticOpen where TradeNum = ?;";
		String stodel_sql = "delete from StaticTraderOpen where TradeNum = ?;";
		String[] delSqls = { mdel_sql, stdel_sql, otdel_sql, ttdel_sql, todel_sql, sodel_sql, stodel_sql };

		PreparedStatement stmt = null;

        try
        {
        	for(int i = 0; i < delSqls.length; i++)
        	{
        		stmt = dbIF.openPrepareConn(delSqls[i]);
        		stmt.setString(1, tradeNum);
        		dbIF.executePrepareUpdate(stmt);
        		dbIF.closePrepareStatement(stmt);
        		stmt = null;
        	}
        }
        catch(Exception e)
        {
            log.error("AllocationObj(): Delete Failed: " + e.toString());
			ret = -1;
        }

		// Closes the statement left open when a delete threw before its own close.
		if(stmt != null)
		{
			try
			{
				dbIF.closePrepareStatement(stmt);
			}
			catch(Exception e)
			{
			}
			stmt = null;
		}

		return ret;
	}


    /**
     * Prepares all seven SELECTs, then reads each table's rows for the trade into new record
     * objects on the matching snapshot list. On any failure every snapshot list is emptied before
     * rethrowing, so no partial snapshot remains. Each statement is closed in finally, and close
     * failures are ignored.
     */
    private final void saveOldTradeRec(String tradeNum)
        throws Exception
    {
        PreparedStatement mtOldPS = null;
        PreparedStatement stOldPS = null;
        PreparedStatement otOldPS = null;
        PreparedStatement ttOldPS = null;
        PreparedStatement toOldPS = null;
        PreparedStatement soOldPS = null;
        PreparedStatement stoOldPS = null;
        ResultSet results = null;

        try
        {
            String sql = "SELECT * FROM MainTrade MT WHERE MT.TradeNum = ?;";
            mtOldPS = dbIF.openPrepareConn(sql);
            mtOldPS.setString(1, tradeNum);

            sql = "SELECT * FROM SubTrade ST WHERE ST.TradeNum = ?;";
            stOldPS = dbIF.openPrepareConn(sql);
            stOldPS.setString(1, tradeNum);

            sql = "SELECT * FROM OpenTrade OT WHERE OT.TradeNum = ?;";
            otOldPS = dbIF.openPrepareConn(sql);
            otOldPS.setString(1, tradeNum);

            sql = "SELECT * FROM TraderOpen TRO WHERE TRO.TradeNum = ?;";
            toOldPS = dbIF.openPrepareConn(sql);
            toOldPS.setString(1, tradeNum);

            sql = "SELECT * FROM TraderTrades TT WHERE TT.TradeNum = ?;";
            ttOldPS = dbIF.openPrepareConn(sql);
            ttOldPS.setString(1, tradeNum);

            sql = "SELECT * FROM StaticOpen SOT WHERE SOT.TradeNum = ?;";
            soOldPS = dbIF.openPrepareConn(sql);
            soOldPS.setString(1, tradeNum);
            
            sql = "SELECT * FROM StaticTraderOpen STO WHERE STO.TradeNum = ?;";
            stoOldPS = dbIF.openPrepareConn(sql);
            stoOldPS.setString(1, tradeNum);

            results = dbIF.executePrepareQuery(mtOldPS);
            while(results.next())
            {
                MainTrade recObj = new MainTrade();
                recObj.populateValues(results);
                aL_mtOldRollBack.add(recObj);
            }
            
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }
            results = dbIF.executePrepareQuery(stOldPS);
            while(results.next())
            {
                SubTrade recObj = new SubTrade();
                recObj.populateValues(results);
                aL_stOldRollBack.add(recObj);
            }
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }

            results = dbIF.executePrepareQuery(otOldPS);
            while(results.next())
            {
                OpenTrade recObj = new OpenTrade();
                recObj.populateValues(results);
                aL_otOldRollBack.add(recObj);
            }
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }

            results = dbIF.executePrepareQuery(toOldPS);
            while(results.next())
            {
                TraderOpen recObj = new TraderOpen();
                recObj.populateValues(results);
                aL_toOldRollBack.add(recObj);
            }
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }

            results = dbIF.executePrepareQuery(ttOldPS);
            while(results.next())
            {
                TraderTrades recObj = new TraderTrades();
                recObj.populateValues(results);
                aL_ttOldRollBack.add(recObj);
            }
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }
            
            results = dbIF.executePrepareQuery(soOldPS);
            while(results.next())
            {
                StaticOpen recObj = new StaticOpen();
                recObj.populateValues(results);
                aL_soOldRollBack.add(recObj);
            }
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }

            results = dbIF.executePrepareQuery(stoOldPS);
            while(results.next())
            {
            	StaticTraderOpen recObj = new StaticTraderOpen();
            	recObj.populateValues(results);
                aL_stoOldRollBack.add(recObj);
            }
            if(results != null)
            {
                try
                {
                    dbIF.closeResultSet(results);
                }
                catch(Exception e)
                {
                }
                results = null;
            }
        }
        catch(Exception e)
        {
            log.error("AllocationObj:saveOldTradeRec(): Exception = " + e.toString());
            aL_mtOldRollBack.clear();
            aL_otOldRollBack.clear();
            aL_stOldRollBack.clear();
            aL_toOldRollBack.clear();
            aL_ttOldRollBack.clear();
            aL_soOldRollBack.clear();
            aL_stoOldRollBack.clear();
            throw e;
        }
        finally
        {
            try
            {
                dbIF.closePrepareStatement(mtOldPS);
            }
            catch(Exception e)
            {
            }
            try
            {
                dbIF.closePrepareStatement(stOldPS);
            }
            catch(Exception e)
            {
            }
            try
            {
                dbIF.closePrepareStatement(otOldPS);
            }
            catch(Exception e)
            {
            }
            try
            {
                dbIF.closePrepareStatement(toOldPS);
            }
            catch(Exception e)
            {
            }
            try
            {
                dbIF.closePrepareStatement(ttOldPS);
            }
            catch(Exception e)
            {
            }
            try
            {
                dbIF.closePrepareStatement(soOldPS);
            }
            catch(Exception e)
            {
            }
            try
            {
                dbIF.closePrepareStatement(stoOldPS);
            }
            catch(Exception e)
            {
            }
            mtOldPS = null;
            stOldPS = null;
            otOldPS = null;
            toOldPS = null;
            ttOldPS = null;
            soOldPS = null;
            stoOldPS = null;
        }
    }


	// Prepares the insert statements of the trade tables, including the two that rollBackAlloc
	// writes the snapshot back through.
	private final void openDBConn()
		throws Exception
	{
		// If a prepare fails, the statements opened before it stay in their fields; every caller
		// runs closeDBConn afterwards to release them.
		mtPS = dbIF.openPrepareConn(MainTrade.getInsertStmt());
		stPS = dbIF.openPrepareConn(SubTrade.getInsertStmt());
		otPS = dbIF.openPrepareConn(OpenTrade.getInsertStmt());
		ttPS = dbIF.openPrepareConn(TraderTrades.getInsertStmt());
		toPS = dbIF.openPrepareConn(TraderOpen.getInsertStmt());
		soPS = dbIF.openPrepareConn(StaticOpen.getInsertStmt());
		stoPS = dbIF.openPrepareConn(StaticTraderOpen.getInsertStmt());
	}


	/**
	 * Closes all seven insert statements, each in its own try so one failure does not keep the
	 * others open, then nulls the fields. It also runs after a partial openDBConn, so some of the
	 * fields may be null when passed in.
	 */
	private final void closeDBConn()
	{
		try
		{
			dbIF.closePrepareStatement(mtPS);
		}
		catch(Exception e)
		{
		}
		try
		{
			dbIF.closePrepareStatement(stPS);
		}
		catch(Exception e)
		{
		}
		try
		{
			dbIF.closePrepareStatement(otPS);
		}
		catch(Exception e)
		{
		}
		try
		{
			dbIF.closePrepareStatement(toPS);
		}
		catch(Exception e)
		{
		}
		try
		{
			dbIF.closePrepareStatement(ttPS);
		}
		catch(Exception e)
		{
		}
		try
		{
			dbIF.closePrepareStatement(soPS);
		}
		catch(Exception e)
		{
		}
		try
		{
			dbIF.closePrepareStatement(stoPS);
		}
		catch(Exception e)
		{
		}
		mtPS = null;
		stPS = null;
		otPS = null;
		toPS = null;
		ttPS = null;
		soPS = null;
		stoPS = null;
	}


	/**
	 * Writes the new allocation with one set of insert statements: a MainTrade row, then a
	 * SubTrade and an OpenTrade row for each used account with a non-zero whole lot count, then
	 * TraderTrades and TraderOpen rows from the trader object. The success reply carries the
	 * parent's allocation page for a new trade and no payload for a re-allocation. On failure it
	 * deletes this trade's rows, writes the snapshot back and rethrows.
	 */
	private final void insertIntoTables(TradeCaptureRec tRec)
		throws JMSException,
			   Exception
	{
        int ret = 0;
        String tradeNum = tRec.getValue(5);
        
        try
        {
			retMsg.clearMsg();
            retMsg.setMsgTimeStamp(lastMsgTimeStamp);
            retMsg.setAction(BusDefs.ALLOCATE_ACTION);
            retMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
            retMsg.setErrorCode((short)1);
            boolean isInsert = true;

            // A new trade gets a fresh key in record field 2; recKey2 is read back so the
            // MainTrade row carries it.
            if(recKey2.compareTo("0") == 0)   // it is a new Trade
			{
				tRec.setValue(2, Long.toString(uIF.getUniqNum()));
			}
			else
			{
				isInsert = false;        // It is an unallocation update
			}
			recKey2 = tRec.getValue(2);

			try
			{
				openDBConn();
			}
			catch(Exception e)
			{
				// The error reply goes out here and the method returns normally, so
				// processAllocation sends no second reply.
				sendErrMsg((short)-1, "Allocation Failed: DB Open Connection Error!");
				if(isOldTradeSaved)
				{
					rollBackAlloc();
				}
				closeDBConn();
				return;
			}

			// Insert Main Trade Rec
			///////////////////////////////////
			mt.clearFlds();
			setMainTradeValues(mt, mtPS,  tRec);
			ret = dbIF.executePrepareUpdate(mtPS);
			
			AcctObj aObj = null;
			for(int i = 0, size = aL_oAcctObj.size(); i < size; i++)
			{
				aObj = (AcctObj)aL_oAcctObj.get(i);
				// Accounts dropped by checkAcctsToUse or left with zero whole lots get no rows.
				if((aObj.UseAcct) && (aObj.LotsToAdd.wholeValue() != 0))
				{
					st.clearFlds();
					setSubTradeValues(st, stPS, tRec, aObj);
					ret = dbIF.executePrepareUpdate(stPS);

					ot.clearFlds();
                    setOpenTradeValues(ot, otPS, tRec, aObj);
					ret = dbIF.executePrepareUpdate(otPS);
				}
			}
			// Insert TraderTrade Values
			/////////////////////////////////////////////////
			tt.clearFlds();
			// calcTraderOpenPos adds exactly one object when it succeeds.
			aObj = (AcctObj)aL_tAcctObj.get(0);
			setTraderTradesValues(tt, ttPS, tRec, aObj);
			ret = dbIF.executePrepareUpdate(ttPS);

			to.clearFlds();
			setTraderOpenValues(to, toPS, tRec, aObj);
			ret = dbIF.executePrepareUpdate(toPS);

			PageContainer pgC = null;
			Object[] tArry = null;

			retMsg.setErrorCode((short)1);
			if(isInsert)
			{
				pgC = new PageContainer();
				tArry = new Object[1];
				tArry[0] = tradeNum;

				// The parent fills pgC with the allocation details for this trade number before
				// the reply is sent.
				parent.getAllocInfo(lastMsgTimeStamp, false, pgC, tArry);
				retMsg.setObjLoad(pgC);
			}
			else
			{
				retMsg.setObjLoad(null);
			}

		    mSrvQ.sendMessage(retMsg);
			retMsg.clearMsg();

			// Released only after sending, since the reply carried the container.
			if(pgC != null)
			{
				try
				{
					pgC.clearMem();
				}
				catch(Exception e)
				{
				}
				pgC = null;
			}
			if(tArry != null)
			{
				tArry[0] = null;
				tArry = null;
			}
		}
		catch(Exception e)
		{
			log.error("AllocationObj:insertRecs(): Exception = " + e.toString());
			// Removes every row this run inserted for the trade number before the snapshot is
			// written back, so the two do not mix.
			deleteTrade(tradeNum);
			if(isOldTradeSaved)
			{
				rollBackAlloc();
			}
			closeDBConn();
			throw e;
		}
		finally
		{
			// Runs on both success and failure, so the snapshot and its flag never outlive the
			// run, and the statements are always closed.
			aL_mtOldRollBack.clear();
			aL_otOldRollBack.clear();
			aL_stOldRollBack.clear();
			aL_toOldRollBack.clear();
			aL_ttOldRollBack.clear();
			aL_soOldRollBack.clear();
			aL_stoOldRollBack.clear();

			isOldTradeSaved = false;
			closeDBConn();
		}
	}


	/**
	 * Fills one account's SubTrade row: run key, a fresh unique id, trade number, account id,
	 * signed whole lot count, and the BL, SL, CS and SS flags with the quantities set by
	 * evalBuyLong; then binds everything to the statement.
	 */
	private final void setSubTradeValues(SubTrade tblObj, PreparedStatement ps, 
            TradeCaptureRec rec, AcctObj aObj)
		throws Exception
	{
		tblObj.setValue(1, recKey1);
		tblObj.setValue(2, Long.toString(uIF.getUniqNum()));
		tblObj.setValue(4, rec.getValue(5));
	
		tblObj.setValue(5, Integer.toString(aObj.AcctNumID));
		tblObj.setValue(6, Long.toString(aObj.LotsToAdd.wholeValue()));
		tblObj.setValue(7, Boolean.toString(aObj.IsBL));
		tblObj.setValue(8, Double.toString(aObj.BLQty));
		tblObj.setValue(9, Boolean.toString(aObj.IsSL));
		tblObj.setValue(10, Double.toString(aObj.SLQty));

		tblObj.setValue(11, Boolean.toString(aObj.IsCS));
    	tblObj.setValue(12, Double.toString(aObj.CSQty));
		tblObj.setValue(13, Boolean.toString(aObj.IsSS));
		tblObj.setValue(14, Double.toString(aObj.SSQty));

		tblObj.setPrepareValues(ps);
	}


	/**
	 * One account's OpenTrade row stores the signed whole lot count, negative for a sell
	 * allocation, under a fresh unique id.
	 */
	private final void setOpenTradeValues(OpenTrade tblObj, PreparedStatement ps,
            TradeCaptureRec rec, AcctObj aObj)
		throws Exception
	{
        tblObj.setValue(1, recKey1);
        tblObj.setValue(2, Long.toString(uIF.getUniqNum()));
        tblObj.setValue(4, rec.getValue(5));
        tblObj.setValue(5, Integer.toString(aObj.AcctNumID));

       	tblObj.setValue(6, Long.toString(aObj.LotsToAdd.wholeValue()));

		tblObj.setPrepareValues(ps);
	}


    /**
     * Copies the capture record into MainTrade almost field for field: run keys, two fixed markers
     * in fields 3 and 4, the decimal price in 23, record field 9 in both 9 and 11, and the
     * record's scheme id kept in 34.
     */
    private final void setMainTradeValues(MainTrade tblObj, PreparedStatement ps,
            TradeCaptureRec rec)
		throws Exception
	{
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

		tblObj.setValue(34, rec.getValue(33));

		// Without futures equivalence, the stored scheme id becomes "1", the scheme
		// calcOpenTradePos filters on in that case. The capture record is changed to match.
		if(isFutEquiv)
		{
			tblObj.setValue(33, rec.getValue(33));
		}
		else
		{
			tblObj.setValue(33, "1");
			rec.setValue(33, "1");
		}
		tblObj.setValue(46, rec.getValue(46));

		tblObj.setValue(35, rec.getValue(35));

		tblObj.setPrepareValues(ps);
	}


    /**
     * Stores the trader's row with the fill signed by buy/sell, so a sell of 5 becomes -5.0, plus
     * the trader's flags. A non-numeric fill makes parseDouble throw into insertIntoTables'
     * failure path.
     */
    private final void setTraderTradesValues(TraderTrades tblObj, PreparedStatement ps,
            TradeCaptureRec tRec, AcctObj aObj)
		throws Exception
	{
		tblObj.setValue(1, recKey1);
        tblObj.setValue(2, Long.toString(uIF.getUniqNum()));
		tblObj.setValue(4, tRec.getValue(5));

	    tblObj.setValue(5, tRec.getValue(26));

		String bs = tRec.getValue(12);
        if(bs.compareTo("S") == 0)
        {
            double fill = Double.parseDouble(tRec.getValue(15));
            fill *= -1.0;
        	tblObj.setValue(6, Double.toString(fill));
        }
        else
        {
        	tblObj.setValue(6, tRec.getValue(15));
        }
        tblObj.setValue(7, Boolean.toString(aObj.IsBL));
    	tblObj.setValue(8, Double.toString(aObj.BLQty));
    	tblObj.setValue(9, Boolean.toString(aObj.IsSL));
    	tblObj.setValue(10, Double.toString(aObj.SLQty));

        tblObj.setValue(11, Boolean.toString(aObj.IsCS));
    	tblObj.setValue(12, Double.toString(aObj.CSQty));
		tblObj.setValue(13, Boolean.toString(aObj.IsSS));
		tblObj.setValue(14, Double.toString(aObj.SSQty));

		tblObj.setPrepareValues(ps);
	}


	/**
	 * The trader's open row holds the trader object's signed whole lot count, with the trader id
	 * from record field 26 and a fresh unique id.
	 */
	private final void setTraderOpenValues(TraderOpen tblObj, PreparedStatement ps,
			TradeCaptureRec tRec, AcctObj aObj)
		throws Exception
	{
		tblObj.setValue(1, recKey1);
		tblObj.setValue(2, Long.toString(uIF.getUniqNum()));
		tblObj.setValue(5, tRec.getValue(26));
		tblObj.setValue(4, tRec.getValue(5));

		tblObj.setValue(6, Long.toString(aObj.LotsToAdd.wholeValue()));
		tblObj.setPrepareValues(ps);
	}
}
