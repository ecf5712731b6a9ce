/*
 * Handles report requests for one client session. Each filter-list or report request copies the
 * message's column, table and criteria lists into shared fields and starts a worker thread. The
 * worker opens a statement through the shared DbIF, runs the SQLMgr parse into aL_retList and
 * sends retMsg back on the client queue. Request handling and both workers lock this object, so a
 * worker proceeds only after the request block that started it has left, and it holds the lock for
 * its whole query, so at most one query runs at a time. cancelQuery takes no lock, so it can reach
 * a report statement while a worker holds the lock.
 */
package com.ralnefen.reportServer;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.reporting.ReportDefs;
import com.ralnefen.sqlGen.SQLMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.sql.Statement;

public final class ReportParserObj {
	
	private final static Log log = LogFactory.getLog(ReportParserObj.class);
	
	protected JMSTmpQueue rptSrvQ = null;
	public DbIF dbIF = null;
	/**
	 * Set only while a worker runs; rptStmt is also read by cancelQuery from the receiving thread.
	 */
	public Statement rptStmt = null, filterStmt=null;
	public RptProcessObj rPT = null;
	public FilterProcObj fPT = null;

	/**
	 * Reused for every request: cleared and refilled under the lock, then read by the worker;
	 * aL_retList becomes the reply payload.
	 */
	protected java.util.ArrayList aL_retList = null, aL_cols=null, aL_tbl=null, aL_crit=null;
	/**
	 * One reply message serves all requests; its action and sub-action are copied from the request
	 * so the reply matches it.
	 */
	protected JMSMessage retMsg = null;

	public ReportParserObj(JMSTmpQueue rptSrvQ, DbIF dbIF) throws Exception {
		this.rptSrvQ = rptSrvQ;
		this.dbIF = dbIF;
		aL_retList = new java.util.ArrayList(10);
		aL_cols = new java.util.ArrayList(10);
		aL_tbl = new java.util.ArrayList(10);
		aL_crit = new java.util.ArrayList(10);
		retMsg = new JMSMessage();
	}

	public void processMsgs(JMSMessage mesg) throws JMSException {
		try {
			java.util.ArrayList aL_colsTmp = null, aL_tblTmp = null, aL_critTmp = null;
			switch(mesg.getSubAction()) {
				// filter list request
				case ReportDefs.REPORT_PROCLIST_SUBACTION:
					// The lock makes this copy wait while an earlier worker is still running and
					// reading these lists.
					synchronized (this) {
					retMsg.clearMsg();
					retMsg.setAction(mesg.getAction());
					retMsg.setSubAction(mesg.getSubAction());
					clearArrays();
					aL_colsTmp = (java.util.ArrayList) mesg.getColumnLoad();
					aL_tblTmp = (java.util.ArrayList) mesg.getTableLoad();
					aL_critTmp = (java.util.ArrayList) mesg.getCritLoad();

					// Each list is copied element by element into the field; a null or empty list
					// leaves the field empty, e.g. a request with no criteria gives an empty
					// aL_crit.
					if (aL_colsTmp != null && !aL_colsTmp.isEmpty()) {
						Object[] colArry = aL_colsTmp.toArray();
						if (colArry != null && colArry.length > 0)
							aL_cols.addAll(java.util.Arrays.asList(colArry));
					}

					if (aL_tblTmp != null && !aL_tblTmp.isEmpty()) {
						Object[] tblArry = aL_tblTmp.toArray();
						if (tblArry != null && tblArry.length > 0)
							aL_tbl.addAll(java.util.Arrays.asList(tblArry));
					}

					if (aL_critTmp != null && !aL_critTmp.isEmpty()) {
						Object[] critArry = aL_critTmp.toArray();
						if (critArry != null && critArry.length > 0)
							aL_crit.addAll(java.util.Arrays.asList(critArry));
					}

					fPT = null;
					startFilterProc();
					}
					aL_colsTmp = null;
					aL_tblTmp = null;
					aL_critTmp = null;
					break;

				// report query request
				case ReportDefs.REPORT_PROCRPT_SUBACTION:
					synchronized (this) {
					retMsg.clearMsg();
					retMsg.setAction(mesg.getAction());
					retMsg.setSubAction(mesg.getSubAction());
					clearArrays();
					aL_colsTmp = (java.util.ArrayList) mesg.getColumnLoad();
					aL_tblTmp = (java.util.ArrayList) mesg.getTableLoad();
					aL_critTmp = (java.util.ArrayList) mesg.getCritLoad();

					if (aL_colsTmp != null && !aL_colsTmp.isEmpty()) {
						Object[] colArry = aL_colsTmp.toArray();
						if (colArry != null && colArry.length > 0)
							aL_cols.addAll(java.util.Arrays.asList(colArry));
					}

					if (aL_tblTmp != null && !aL_tblTmp.isEmpty()) {
						Object[] tblArry = aL_tblTmp.toArray();
						if (tblArry != null && tblArry.length > 0)
							aL_tbl.addAll(java.util.Arrays.asList(tblArry));
					}

					if (aL_critTmp != null && !aL_critTmp.isEmpty()) {
						Object[] critArry = aL_critTmp.toArray();
						if (critArry != null && critArry.length > 0)
							aL_crit.addAll(java.util.Arrays.asList(critArry));
					}

					rPT = null;
					startRptProcess();
					}
					aL_colsTmp = null;
					aL_tblTmp = null;
					aL_critTmp = null;
					break;

				// cancel running query
				case ReportDefs.REPORT_CANCELQRY_SUBACTION:
					Debug.println("ReportParserObj:processMsgs(REPORT_CANCELQRY_SUBACTION)");
					// Runs without the lock, so it can reach the statement of a report worker that
					// is still in progress.
					cancelQuery();
					break;

				default:
					break;
			}
		} catch (Exception e) {
			// Any failure answers with error code -1 and no payload; retMsg is cleared first, so
			// this reply carries no action or sub-action.
			Debug.println("ReportParserObj:processMsgs(): Exception = " +e.toString());
			try {
				retMsg.clearMsg();
				retMsg.setErrorCode((short)-1);
				retMsg.setObjLoad(null);
				rptSrvQ.sendMessage(retMsg);
			} catch (Exception ex) {
				log.error("ReportParserObj:processMsgs(SEND ERROR): " + ex.toString());
			}
		}
	}

	/**
	 * Drops the references to the lists, the reply and the queue but closes nothing; ReportMgr
	 * closes the connection after calling this.
	 */
	public void freeMemResources() {
		clearArrays();
		aL_cols = null;
		aL_tbl = null;
		aL_crit = null;
		aL_retList=null;
		if (retMsg != null) { retMsg.clearMsg(); retMsg=null; }
		dbIF = null;
		rptSrvQ = null;
	}

	public void clearArrays() {
		if (aL_cols != null) aL_cols.clear();
		if (aL_tbl != null) aL_tbl.clear();
		if (aL_crit != null) aL_crit.clear();
		if (aL_retList != null) aL_retList.clear();
	}

	/**
	 * Cancels the running report statement, then closes it and the session's connection; errors
	 * are only printed, and rptStmt is cleared either way, so the worker skips closing it again.
	 */
	public void cancelQuery() {
		if (rptStmt != null) {
			try {
				Debug.println("ReportParserObj:cancelQuery(): Attempting Query Cancel");
				rptStmt.cancel();
				dbIF.closeStatement(rptStmt);
				rptStmt=null;
				dbIF.closeConnection();
			} catch (Exception e) {
				Debug.println("ReportParserObj:cancelQuery(): " + e.toString());
			}
			rptStmt=null;
		}
	}

	/**
	 * Replies with error code 1 and the filter rows; exceptions from the parse propagate to
	 * FilterProcObj, which sends the -1 reply.
	 */
	public void processList() throws JMSException, Exception {
		aL_retList.clear();
		SQLMgr.parseIntoFilterArray(dbIF, filterStmt, aL_retList, aL_cols, aL_tbl, aL_crit);
		retMsg.setErrorCode((short)1);
		retMsg.setObjLoad(aL_retList);
		rptSrvQ.sendMessage(retMsg);
	}

	/**
	 * The reply's error code is SQLMgr's return code, or -1 when the parse throws; rows are
	 * attached only if any were collected, so a code of 1 with no rows sends a null payload.
	 */
	public void processReport() throws JMSException, Exception {
		short retCode;
		aL_retList.clear();
		try {
			retCode =SQLMgr.parseIntoReportArray(dbIF, rptStmt, aL_retList, aL_cols, aL_tbl, aL_crit);
			Debug.println("ReportParserObj:processReport(): retCode = " + retCode);
			if(retCode == 1)
				retMsg.setErrorCode((short)1);
			else
				retMsg.setErrorCode(retCode);
		} catch (Exception e) {
			retMsg.setErrorCode((short)-1);
		}
		if (aL_retList.isEmpty()) {
			Debug.println("ReportParserObj:processReport(): NO ROWS RETURNED!");
			retMsg.setObjLoad(null);
		} else {
			Debug.println("ReportParserObj:processReport(): ROWS FOUND!");
			retMsg.setObjLoad(aL_retList);
		}
		rptSrvQ.sendMessage(retMsg);
	}

	/**
	 * On failure only the error is logged and the calling thread's interrupt flag is set; no reply
	 * is sent.
	 */
	public void startFilterProc() {
		try {
			fPT = new FilterProcObj();
			new Thread(fPT).start();
		} catch (Exception e) {
			log.error("RptProcessObj:processList(): Exception = " + e.toString());
			Thread.currentThread().interrupt();
		}
	}


	public class FilterProcObj implements Runnable {
		public void run() {
			// One query of the session at a time: the next waits until this one has closed the
			// session's connection, or it gets a statement on a connection being closed.
			synchronized (ReportParserObj.this) {
				try {
					filterStmt = null;
					// openConnection supplies the statement; filter queries time out after 120
					// seconds, with a fetch size hint of 9500 rows.
					filterStmt = dbIF.openConnection();
					filterStmt.setQueryTimeout(120);
					filterStmt.setFetchSize(9500);
					processList();
				} catch (Exception e) {
					log.error("ReportParserObj:FilterProcObj(): " + e.toString());
					try {
						retMsg.setErrorCode((short)-1);
						retMsg.setObjLoad(null);
						rptSrvQ.sendMessage(retMsg);
					} catch (Exception ex) {
						log.error("ReportParserObj:FilterProcObj(SEND ERROR): " + ex.toString());
					}
				}

				// The statement and then the connection are closed on success and failure alike,
				// so each request opens a fresh connection.
				if (filterStmt!= null) {
					try { dbIF.closeStatement(filterStmt); } catch (Exception e) {}
					filterStmt=null;
				}

				if (dbIF != null) {
					try {dbIF.closeConnection(); } catch (Exception e) {}
				}
				fPT = null;
			}
		}
	}

	public void startRptProcess() {
		try {
			rPT = new RptProcessObj();
			new Thread(rPT).start();
		} catch (Exception e) {
			log.error("RptProcessObj:processReport(): Exception = " + e.toString());
			Thread.currentThread().interrupt();
		}
	}


	public class RptProcessObj implements Runnable {
		public void run() {
			// Same steps as FilterProcObj, but with a 300-second timeout; rptStmt stays visible to
			// cancelQuery while the query runs.
			synchronized (ReportParserObj.this) {
				try {
					rptStmt = null;
					rptStmt = dbIF.openConnection();
					rptStmt.setQueryTimeout(300);
					rptStmt.setFetchSize(9500);
					processReport();
				} catch (Exception e) {
					log.error("ReportParserObj:RptProcessObj(): " + e.toString());
					try {
						retMsg.setErrorCode((short)-1);
						retMsg.setObjLoad(null);
						rptSrvQ.sendMessage(retMsg);
					} catch (Exception ex) {
						log.error("ReportParserObj:RptProcessObj(SEND ERROR): " + ex.toString());
					}
				}

				// This is null here when cancelQuery has already closed the statement.
				if (rptStmt != null) {
					try { dbIF.closeStatement(rptStmt); } catch (Exception e) {}
					rptStmt = null;
				}

				if (dbIF != null) {
					try {dbIF.closeConnection(); } catch (Exception e) {}
				}

				rPT = null;
			}
		}	
	}

}
