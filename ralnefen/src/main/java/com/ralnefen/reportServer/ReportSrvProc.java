/*
 * Runs the report server process: main builds the server, whose constructor selects a control
 * queue by the RalnefenDB system property and empties it. processMsgs then reads control messages
 * until a shutdown action or a null receive. Each client-init message starts a thread running
 * NewRptClientObj, which acknowledges on the client's reply queue and runs a ReportMgr session
 * there until the session closes. Client threads share the date formatter, which formatNow guards.
 */
package com.ralnefen.reportServer;

import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.reporting.ReportDefs;
import com.ralnefen.sqlGen.StreamFuncs;
import com.ralnefen.system.SystemActions;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public final class ReportSrvProc {
	private final static Log log = LogFactory.getLog(ReportSrvProc.class);
	
	protected JMSQueue rptSrvCntrlQ = null;
	/**
	 * SimpleDateFormat is not thread-safe, so client threads must format through formatNow.
	 */
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	private boolean looptst = true;
	private final static String EMPTY_STR = "";

	public ReportSrvProc() throws Exception {
		String sysProp = EMPTY_STR;

		final String env="SD";

		if(env.equals("TEST"))
				throw new Exception(" ");

		try {
			sysProp = System.getProperty("RalnefenDB");
			// A missing property or Prod picks the production queue, while Hist, Prod1 and Hist1
			// each pick their own; any other value leaves the queue null and the constructor
			// throws below.
			if (sysProp == null || sysProp.equals("Prod")) 
				rptSrvCntrlQ = new JMSQueue(JMSDefs.REPORTSRV_PROD_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
			else if (sysProp.equals("Hist")) 
				rptSrvCntrlQ = new JMSQueue(JMSDefs.REPORTSRV_HIST_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
			else if (sysProp.equals("Prod1")) 
				rptSrvCntrlQ = new JMSQueue(JMSDefs.REPORTSRV_PROD1_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
			else if (sysProp.equals("Hist1")) 
				rptSrvCntrlQ = new JMSQueue(JMSDefs.REPORTSRV_HIST1_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
		} catch(Exception e) {
			log.error("ReportSrvProc(): ControlQ Init Error: " + e.toString());
			throw e;
		}

		if (rptSrvCntrlQ == null)
			throw new Exception("ReportSrvProc(): ControlQ Init Error: Unknown RalnefenDB value: " + sysProp);

		try {
			sysProp = null;
			// Emptying the queue at startup discards control messages already waiting; a failure
			// here is ignored.
			rptSrvCntrlQ.clearQueue();
		} catch(Exception e) {}
		log.info("[INFO]:["+ dateTimeFormatter.format(new java.util.Date(System.currentTimeMillis())) + "]: REPORT_SERVER: SUCCESSFULLY STARTED!");
	}

	public void freeMemResources() {
		if (rptSrvCntrlQ != null) { rptSrvCntrlQ.closeQueue(); rptSrvCntrlQ=null; }
	}

	/**
	 * Locks the shared formatter so concurrent client threads don't interleave its internal state.
	 */
	private String formatNow() {
		synchronized (dateTimeFormatter) {
			return dateTimeFormatter.format(new java.util.Date(System.currentTimeMillis()));
		}
	}
	
	private final long doAStream(String authText) throws Exception
	{
		try
		{
			String osName = System.getProperty("os.name");
        	StringTokenizer osTokenizer = new StringTokenizer(osName, " ");
           	osName = osTokenizer.nextToken().trim().toLowerCase();


			StringTokenizer tokenizer = new StringTokenizer(authText, " ");
			String osFromMsg = tokenizer.nextToken().trim();
			String hostFromMsg = tokenizer.nextToken().trim();
			tokenizer.nextToken().trim();
			String macFromMsg = tokenizer.nextToken().trim();
			String keyFromMsg = tokenizer.nextToken().trim();
			tokenizer.nextToken().trim();
			tokenizer.nextToken().trim();
			tokenizer.nextToken().trim();

			if(!osName.toLowerCase().equals(osFromMsg))
				throw new Exception(" ");

			String localHost= InetAddress.getLocalHost().getHostName();
			if (!localHost.toLowerCase().equals(hostFromMsg.toLowerCase()))
				throw new Exception(" ");

			java.util.ArrayList macAddrs = new java.util.ArrayList(2);
			if (osFromMsg.equals("windows")) {
				StreamFuncs.getWinMacAddr(macAddrs);
				String macAddr = (String)macAddrs.get(0);
				if (macAddr.equals(macFromMsg))
					return Long.parseLong(keyFromMsg);
			}else {
				StreamFuncs.getUnixHostID(macAddrs);
				String macAddr = (String)macAddrs.get(0);
				if (macAddr.equals(macFromMsg))
					return Long.parseLong(keyFromMsg);
			}
			throw new Exception(" ");
		} catch (Exception e) { throw e; }
	}


	public void processMsgs() throws JMSException, Exception {
		JMSMessage mesg=null;
		boolean loopTst=true;
		try {
			while(loopTst) {

				try {
					mesg = rptSrvCntrlQ.recvMessage(0L);
				} catch (JMSException jmse) {
					log.error("ReportSrvProc:processMsgs(): recvMessage Failed: " + jmse.toString());
					// Receive failures are logged and rethrown, so main logs an abnormal shutdown.
					throw jmse;
				}

				// A null message ends the loop just as a shutdown does.
				if (mesg==null ) break;

				switch(mesg.getAction()) {
					// new report client
					case ReportDefs.REPORT_CLIENT_INIT:
						Debug.println("ReportSrvProc:processMsgs(): Received REPORT_CLIENT_INIT\n");
						// Each new client gets its own thread, so the control loop never waits on
						// a report session.
						executeCmd(mesg);
						break;
					// system action; 11000 requests shutdown
					case SystemActions.SYSTEM_ACTION:
						Debug.println("ReportSrvProc:processMsgs(): Received SYSTEM Action\n");
						// Other system sub-actions are read and ignored.
						if (mesg.getSubAction() == SystemActions.SYSTEM_SHUTDOWN) loopTst = false;
						break;
					default:
						log.error("ReportSrvProc:processMsgs(): Unrecognized message!\n");
				}
				// The message is cleared after dispatch; executeCmd has already copied the reply
				// queue and the client hash code out of it.
				if (mesg != null) {
					mesg.clearMsg();
					mesg=null;
				}
			}
		} catch (Exception e) {
			log.error("ReportSrvProc:processMsgs(): Exception = " + e.toString());
			throw e;
		}
	}

	/**
	 * Error code 0 logs a normal shutdown; any other code logs the reason as an error.
	 */
	public final void logShutdown(int errCode, String reason) {
		if(errCode == 0) {
			log.info("[INFO]:["+ formatNow() + "]: REPORT_SERVER: SHUTDOWN COMPLETED!");
		} else {
			log.error("[ERROR]:["+ formatNow() + "]: REPORT_SERVER: ABNORMAL SHUTDOWN: Reason = " + reason);
		}
	}
	public void executeCmd(JMSMessage mesg) {
		try {
			// The client's hash code becomes recKey1 for the session.
			new Thread(new NewRptClientObj(mesg.getReplyQ(), mesg.getClientHashCode())).start();
		} catch (Exception e) {
			log.error("ReportSrvProc:executeCmd(): Exception = " + e.toString());
			Thread.currentThread().interrupt();
		}
	}


	
	public class NewRptClientObj implements Runnable {

		private long sendQ =0;
		private long recKey1=0;

		public NewRptClientObj(long sendQ, long recKey1) {
			// A zero queue, or a recKey1 of 0 or -1, returns early and leaves both fields at 0,
			// e.g. a hash code of -1 gives recKey1 = 0.
			if (sendQ == 0 || recKey1==0 || recKey1==-1) {
				return;
			}
			this.recKey1 = recKey1;
			this.sendQ = sendQ;
			
		}	
		public void run() {
			ReportMgr rptM= null;
			JMSTmpQueue rptClientQ= null;
			try {
				rptClientQ = new JMSTmpQueue(sendQ);
				// The reply with error code 1 tells the client the session queue is ready; if it
				// can't be sent, the session never starts.
				JMSMessage retMsg = new JMSMessage();
				retMsg.setErrorCode((short)1);
				rptClientQ.sendMessage(retMsg);
			} catch (Exception e) {
				if (rptClientQ != null) rptClientQ.closeSrvQueue(); 
				rptM=null;
				rptClientQ=null;
				sendQ=0;
				log.error("ReportSrvProc: [FATAL ERROR]: Failed To Init Client Session!");
				return;
			}
				
			if(rptClientQ != null) {
				log.info("[INFO]:["+ formatNow() + "]: REPORTSRV: CLIENT SESSION STARTED: (" + Thread.currentThread().getName() +")");
				try {
					rptM = new ReportMgr(rptClientQ, recKey1);
					rptM.processMsgs();
					log.info("[INFO]:["+ formatNow() + "]: REPORTSRV: CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() +")");
				} catch(JMSException jmse) {
					log.error("[ERROR]:["+ formatNow() + "]: REPORTSRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() +"): Reason = " + jmse.toString());
				} catch(Exception e) {
					log.error("[ERROR]:["+ formatNow() + "]: REPORTSRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() +"): Reason = " + e.toString());
					// On a non-JMS failure the client is sent a session close with code -1; after
					// a JMSException no message is sent.
					try {
						JMSMessage errMsg = new JMSMessage();
						errMsg.setAction(ReportDefs.REPORT_SESSION_CLOSE);
						errMsg.setErrorCode((short)-1);
						rptClientQ.sendMessage(errMsg);
					} catch (Exception e1) {}
				}
				// Cleanup runs on every path that reached the session: the ReportMgr is freed
				// before the client queue is closed.
				try { if (rptM!= null) rptM.freeMemResources(); } catch (Exception e) {}
				rptM=null;

				if(rptClientQ != null) {
					Debug.println("ReportSrvProc:Client Run(): Closing Queues!");
					rptClientQ.closeSrvQueue();
				}
				rptClientQ=null;
				sendQ=0;
			}
		}
	}

	public static void main(String[] args) {
		// The directory is set first, before the constructor opens the control queue.
		com.ralnefen.msgObj.JMSDefs.setDirectory(new com.xona.situate.Directory());
		ReportSrvProc rptP=null;
		try {
			rptP = new ReportSrvProc();
		} catch (Exception e) {
			SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			log.error("[ERROR]:["+ dateTimeFormatter.format(new java.util.Date(System.currentTimeMillis())) + "]: REPORT_SERVER: ABNORMAL SHUTDOWN: " + e.toString());
			// A failed construction exits with status -1 before any message is read.
			System.exit(-1);
		}

		try {
			rptP.processMsgs();
			rptP.logShutdown(0, null);
		} catch (Exception e) {
			// Either way, resources are then freed and the process exits with status 0.
			rptP.logShutdown(-1, e.toString());
		}

		if (rptP!=null) { rptP.freeMemResources(); rptP=null; }
		System.exit(0);
	}
}
