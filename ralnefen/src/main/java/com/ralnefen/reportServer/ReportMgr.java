/*
 * Runs one client's report session: the constructor creates a database manager and hands it, with
 * the client queue, to a ReportParserObj. processMsgs then reads that queue and passes each report
 * request to the parser until a session-close message arrives or a receive returns null.
 * freeMemResources releases the parser before closing the database connection.
 */
package com.ralnefen.reportServer;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.reporting.ReportDefs;

public final class ReportMgr {
	
	protected JMSTmpQueue rptSrvQ = null;
	protected long recKey1 = 0;
	public ReportParserObj rptParser = null;
	public DbIF dbIF = null;
	private boolean looptst = true;

	public ReportMgr(JMSTmpQueue rptSrvQ, long recKey1) throws Exception {
		this.rptSrvQ = rptSrvQ;
		this.recKey1 = recKey1;
		dbIF = new DBManager();
		rptParser = new ReportParserObj(rptSrvQ, dbIF);
	}

	public void processMsgs() throws Exception {
		JMSMessage mesg = null;
		// looptst is a field, so once a session close clears it, a later call to processMsgs
		// returns without reading anything.
		while(looptst) {
			try {
				// A null receive ends the loop just as a session close does; failures are logged
				// and rethrown so the caller can end the session.
				if ((mesg=rptSrvQ.recvMessage(0L)) != null) {
					switch(mesg.getAction()) {
						// session close
						case ReportDefs.REPORT_SESSION_CLOSE:
							Debug.println("ReportMgr:processMsgs(): SESSION_CLOSE Action Received!\n");
							looptst = false;
							break;
						// report action
						case ReportDefs.REPORT_ACTION:
							Debug.println("ReportMgr:processMsgs(): REPORT_ACTION Received\n");
							rptParser.processMsgs(mesg);
							break;
						default:
							System.err.println("ReportMgr:processMsgs(): Unrecognized Message!");
					}
					mesg = null;
				} else
					break;
			} catch (JMSException jmse) {
				System.err.println("ReportMgr:processMsgs(): JMS Exception =  " + jmse.toString());
				throw jmse;
			} catch (Exception e) {
				System.err.println("ReportMgr:processMsgs(): Exception = " + e.toString());
				throw e;
			}
		}
	}

	public void freeMemResources() {
		if (rptParser != null) {
			try { rptParser.freeMemResources(); } catch (Exception e) {}
			rptParser = null;
		}
		if(dbIF != null) {
			try {dbIF.closeConnection(); } catch (Exception e) {}
			dbIF = null;
		}
		rptSrvQ = null;
	}
}
