/*
 * Answers a table-load request by querying the database through DbIF and sending one reply on the
 * JMSTmpQueue. The constructor stores both handles. processMsg picks a query from the request's
 * sub-action, turns each result row into a list entry, and sends that list with error code 1; if
 * anything in the query step throws, it sends a null payload with error code -1 instead. The reply
 * message and the result list are fields reused by every call and emptied at the end of each one,
 * and freeMemResources releases them together with the handles once the object is finished.
 */
package com.ralnefen.tableServer;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.tableObj.IntPerMtls;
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

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * LoadTableRecMgr loads table information and sends it back as a list
 * in the reply message.
 */

public final class LoadTableRecMgr {
	/**
	 * Every reply is sent on this queue; the constructor sets it and only freeMemResources nulls
	 * it.
	 */
	private JMSTmpQueue mSrvQ = null;
	private DbIF dbIF = null;
	
	/**
	 * Rows gathered for the current reply: CommissionRate or IntPerMtls objects for those two
	 * sub-actions, and Strings for the lookup sub-actions. processMsg's finally block clears it,
	 * so each call starts from an empty list.
	 */
	protected final ArrayList aL_retObj = new ArrayList(0);
	
	/**
	 * The last request key, as sent and as parsed; both survive the call and only freeMemResources
	 * resets them.
	 */
	private String mRecID = null;
	private int recID = 0;
	/**
	 * One reply message reused by all calls; processMsg clears it before filling it and again
	 * after sending.
	 */
	private final JMSMessage retMsg = new JMSMessage();

	/**
	 * Fixed queries for the lookup sub-actions. Each selects the rows of one TranLookup table
	 * whose ID column equals 1, and none takes any data from the request.
	 */
	protected final String tranMissInstrSql ="SELECT * FROM TranLookupInstr TL WHERE TL.InstrTypeCodeID = 1;";
	protected final String tranMissAcctSql  ="SELECT * FROM TranLookupAcct TL WHERE TL.TradeAcctNumID = 1;";
	protected final String tranMissFirmSql  ="SELECT * FROM TranLookupFirm TL WHERE TL.FirmCodeID = 1;";
	protected final String tranMissCcySql   ="SELECT * FROM TranLookupCCY TL WHERE TL.CurrCodeID = 1;";
	protected final String tranMissExchSql  ="SELECT * FROM TranLookupExch TL WHERE TL.ExchCodeID = 1;";
	protected final String tranMissAllocSql ="SELECT * FROM TranLookupAlloc TL WHERE TL.AllocSchemeID = 1;";
	protected final String tranMissSpcSql   ="SELECT * FROM TranLookupSpc TL WHERE TL.SpcShortNameID = 1;";
	protected final String tranMissSpcComSql="SELECT * FROM TranLookupSpcCom TL WHERE TL.SpcComCodeID = 1;";
	protected final String tranMissStrtgySql="SELECT * FROM TranLookupStrtgy TL WHERE TL.StrategyNameID = 1;";
	protected final String tranMissTraderSql="SELECT * FROM TranLookupTrader TL WHERE TL.TraderIdentID = 1;";


	/**
	 * Only stores the handles; no database or queue work happens until processMsg runs.
	 */
	public LoadTableRecMgr(DbIF dif, JMSTmpQueue tmpQ) throws Exception {
		dbIF = dif;
		mSrvQ = tmpQ;
	}	
	
	/**
	 * free up memory resources
	 */
	public final void freeMemResources() {
		// Empties the list and shrinks its backing array. Because dbIF and mSrvQ become null
		// afterward, processMsg can no longer query or send, so call this only when the object is
		// finished.
		if (aL_retObj != null) {
			aL_retObj.clear();
			aL_retObj.trimToSize();
		}
		mRecID = null;
		recID = 0;
		dbIF = null;
		mSrvQ = null;
	}

	/**
	 * Handles one request. The reply copies the request's timestamp, action and sub-action so the
	 * receiver can match it. An exception from the query step is logged and turned into an error
	 * reply rather than thrown, while a JMSException from sending is logged and rethrown after
	 * cleanup.
	 */
	public void processMsg(JMSMessage mesg) throws JMSException  {
		// Declared outside the try so the finally block can close whichever statement and result
		// set the chosen case opened; each case opens at most one of each.
		PreparedStatement ps = null;
		ResultSet results = null;

		try {
			// Clears whatever an earlier call left before the new header values are set.
			retMsg.clearMsg();
			retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
			retMsg.setAction(mesg.getAction());
			retMsg.setSubAction(mesg.getSubAction());

			// An unknown sub-action falls to the empty default, so the reply carries an empty list
			// with error code 1.
			switch (mesg.getSubAction()) {
			  case TableDefs.COMMISSIONRATE_SUBACTION:{ // commission rate
					// The payload must be a String holding a decimal integer. For example, "42"
					// gives recID 42 and the select built for 42. "abc" throws
					// NumberFormatException and a non-String payload throws ClassCastException;
					// the catch below handles both, giving a null payload and code -1.
					mRecID = (String)mesg.getObjLoad();
					recID = Integer.parseInt(mRecID);

					String sql = CommissionRate.getSelectStmt(recID);
					ps = dbIF.openPrepareConn(sql);
					results = dbIF.executePrepareQuery(ps);
					// Each row gets its own new CommissionRate, because every object stays in the
					// list for the reply.
					while (results.next()) {
						CommissionRate recObj = new CommissionRate();
						recObj.populateValues(results);
						aL_retObj.add(recObj);
					}
					break;
				}
			  case TableDefs.INTPERMTLS_SUBACTION: { // interest per metals
					mRecID = (String)mesg.getObjLoad();
					recID = Integer.parseInt(mRecID);

					String sql =IntPerMtls.getSelectStmt(recID);
					ps = dbIF.openPrepareConn(sql);
					results = dbIF.executePrepareQuery(ps);
					while (results.next()) {
						IntPerMtls recObj = new IntPerMtls();
						recObj.populateValues(results);
						aL_retObj.add(recObj);
					}
					break;
				}
			                case TableDefs.TRANLOOKUPACCT_SUBACTION: { // account lookup
                            // The lookup cases reuse one row object per query. clearFlds runs
                            // before each populateValues so no value carries over from the
                            // previous row, only the parseRowToStr text is kept, and a null string
                            // skips the row.
                            ps = dbIF.openPrepareConn(tranMissAcctSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupAcct tlA = new TranLookupAcct();
                            while (results.next()) {
                                tlA.clearFlds();
                                tlA.populateValues(results);
                                String rowStr = tlA.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPALLOC_SUBACTION: { // allocation lookup
                            ps = dbIF.openPrepareConn(tranMissAllocSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupAlloc tlAlloc = new TranLookupAlloc();
                            while (results.next()) {
                                tlAlloc.clearFlds();
                                tlAlloc.populateValues(results);
                                String rowStr = tlAlloc.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPCCY_SUBACTION: { // currency lookup
                            ps = dbIF.openPrepareConn(tranMissCcySql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupCCY tlC = new TranLookupCCY();
                            while (results.next()) {
                                tlC.clearFlds();
                                tlC.populateValues(results);
                                String rowStr = tlC.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPEXCH_SUBACTION: { // exchange lookup
                            ps = dbIF.openPrepareConn(tranMissExchSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupExch tlE = new TranLookupExch();
                            while (results.next()) {
                                tlE.clearFlds();
                                tlE.populateValues(results);
                                String rowStr = tlE.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPFIRM_SUBACTION: { // firm lookup
                            ps = dbIF.openPrepareConn(tranMissFirmSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupFirm tlF = new TranLookupFirm();
                            while (results.next()) {
                                tlF.clearFlds();
                                tlF.populateValues(results);
                                String rowStr = tlF.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPINSTR_SUBACTION: { // instrument lookup
                        	Debug.println("LoadTableRecMgr:processMsg(): TRANLOOKUP_INSTR");
                            ps = dbIF.openPrepareConn(tranMissInstrSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupInstr tlI = new TranLookupInstr();
                            while (results.next()) {
                            	tlI.clearFlds();
                            	tlI.populateValues(results);
                            	String rowStr = tlI.parseRowToStr();
                            	if(rowStr != null) aL_retObj.add(rowStr.toString());
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPSPC_SUBACTION: { // SPC lookup
                            ps = dbIF.openPrepareConn(tranMissSpcSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupSpc tlSpc = new TranLookupSpc();
                            while (results.next()) {
                                tlSpc.clearFlds();
                                tlSpc.populateValues(results);
                                String rowStr = tlSpc.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPSPCCOM_SUBACTION: { // SPC commodity lookup
                            ps = dbIF.openPrepareConn(tranMissSpcComSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupSpcCom tlSpcCom = new TranLookupSpcCom();
                            while (results.next()) {
                                tlSpcCom.clearFlds();
                                tlSpcCom.populateValues(results);
                                String rowStr = tlSpcCom.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPSTRTGY_SUBACTION: { // strategy lookup
                            ps = dbIF.openPrepareConn(tranMissStrtgySql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupStrtgy tlStrtgy = new TranLookupStrtgy();
                            while (results.next()) {
                                tlStrtgy.clearFlds();
                                tlStrtgy.populateValues(results);
                                String rowStr = tlStrtgy.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }

                        case TableDefs.TRANLOOKUPTRADER_SUBACTION: { // trader lookup
                            ps = dbIF.openPrepareConn(tranMissTraderSql);
                            results = dbIF.executePrepareQuery(ps);
                            TranLookupTrader tlTrader = new TranLookupTrader();
                            while (results.next()) {
                                tlTrader.clearFlds();
                                tlTrader.populateValues(results);
                                String rowStr = tlTrader.parseRowToStr();
                                if(rowStr != null) aL_retObj.add(rowStr);
                            }
                            break;
                        }        //end of trader lookup case

				                default: {
				}
			}  // switch
			// Reached only when the chosen case finished without throwing; code 1 marks success.
			retMsg.setPayload(aL_retObj);
			retMsg.setErrorCode((short) 1);
	    }
		catch (Exception e) {
			System.err.println(
				"LoadTableRecMgr:processMsg(): Load Data Error: "
					+ e.toString());
			// Any rows gathered before the failure are dropped: the reply carries a null payload
			// and code -1.
			retMsg.setPayload(null);
			retMsg.setErrorCode((short) -1);
		}
		// The reply is sent on both the success path and the error path, so the requester always
		// gets an answer unless sending itself fails.
		try { 
			mSrvQ.sendMessage(retMsg);
		} catch (JMSException jmse) {
			System.err.println("LoadTableRecMgr:processMsg(): Load Data Error: "
					+ jmse.toString());
			throw jmse;
		}finally {
			// Runs after every send attempt, failed or not, and empties the shared list and
			// message for the next call. Each close swallows its own exception, so a failed
			// result-set close still lets the statement close.
			aL_retObj.clear();
			retMsg.clearMsg();
			if (results != null) {
				try { dbIF.closeResultSet(results); } catch (Exception clseExc) { }
				results = null;
			}
			if (ps != null) {
				try { dbIF.closePrepareStatement(ps); } catch (Exception clseExc) { }
				ps = null;
			}
			String sql = null;
		}
	}

} // LoadTableRecMgr
