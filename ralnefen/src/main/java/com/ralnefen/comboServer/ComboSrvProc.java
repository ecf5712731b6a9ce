/*
 * Runs a server process that opens a database connection, picks a control queue and a pub/sub
 * topic from the RalnefenDB system property, and then serves requests. The main thread blocks in
 * processMsgs on the control queue. Each client-init message spawns a NewComboClientObj thread
 * that talks to that client over a temporary reply queue and answers table requests from the
 * shared ComboDataMgr. A separate subscriber thread builds a JMSPubSub around the same data
 * manager. A system shutdown message ends the loop, after which main logs the outcome and
 * freeMemResources releases the manager, the topic, the database objects and the queue, in that
 * order.
 */
package com.ralnefen.comboServer;

import com.ralnefen.commonObj.ComboDataMgr;
import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSPubSub;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.StreamFuncs;
import com.ralnefen.system.SystemActions;
import com.xona.situate.log.LogFactory;

import java.net.InetAddress;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

public final class ComboSrvProc {

   private static final Log log = LogFactory.getLog(ComboSrvProc.class);

   protected JMSQueue           comboSrvCntrlQ = null;      // Client/Server Msg Queue

   protected JMSPubSub          comboSub = null;            // Client/Server Org Pub/Sub Msg Queue

   /**
    * dbIF is also handed to ComboDataMgr, so the manager and this class share one connection;
    * freeMemResources frees the manager before closing it.
    */
   private DbIF               dbIF = null;
   private Statement            stmt = null;
   private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
   protected ComboDataMgr          cbMgr = null;

   // CTOR
   public ComboSrvProc()  throws Exception {

      // Test-environment guard
      String env = "SD";
      if (env.equals("TEST")) {
    	  throw new Exception (" ");
      }
      // Opens a statement only to prove the connection works, then closes it; any failure is
      // printed, logged and rethrown, so no object is built without a reachable database.
      try {
         // Create a DB Connection
         dbIF = new DBManager();
         // Get a Connection
         stmt = dbIF.openConnection();
         // Test the DB Connection
         dbIF.closeStatement(stmt);
      }
      catch (Exception e) {
    	 e.printStackTrace();
         log.error("ComboSrvProc(): Creation Failure!: " + e.toString());
         throw e;
      }
      
      try {
         // Initialize the Control Queue
         // System Property Tests (System Property labeled: RalnefenDB)
		  String sysProp = System.getProperty("RalnefenDB");
		  // A missing RalnefenDB property is handled the same as "Prod". Any other value leaves
		  // comboSrvCntrlQ null.
		  if ((sysProp == null) || (sysProp.equals("Prod"))) {
			  // Each queue is opened as a receiver; the property value decides only which queue
			  // name is used.
			  comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_PROD_CONTROL_Q,
	                                        JMSDefs.RECEIVER,
	                                        0,
	                                        false);
		  } else if (sysProp.equals("Hist")) {
			  comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_HIST_CONTROL_Q,
			                                JMSDefs.RECEIVER,
			                                0,
			                                false);
		  } else if (sysProp.equals("Prod1")) {
			  comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_PROD1_CONTROL_Q,
						                       JMSDefs.RECEIVER,
						                       0,
						                       false);
		  } else if (sysProp.equals("Hist1")) {
			  comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_HIST1_CONTROL_Q,
			                                JMSDefs.RECEIVER,
			                                0,
			                                false);
		  } 
		  sysProp = null;
         // Create the Combo Data Container
         cbMgr = new ComboDataMgr(0x65,null, dbIF);
      }
      catch (Exception e) {
         log.error("ComboSrvProc(): ControlQ Init Error: " + e.toString());
         throw e;
      }
     
      // Leftover messages are discarded before serving starts; any exception here is ignored and
      // startup continues.
      try {   // Clean Old Out-Dated Queue Messages
         comboSrvCntrlQ.clearQueue();
      }
      catch (Exception e) {
         ;
      }
      
      // Start the Subscribe Service
      startSubService();
   }

   // ========== MEMORY CLEAN-UP ========= //
   public final void freeMemResources() {
      
      // Each resource is released only if it is still set, and is then nulled, so a second call
      // does nothing.
      if (cbMgr != null) {
         cbMgr.freeMemResources();
         cbMgr = null;

      }
      if (comboSub != null) {
         comboSub.closeSubTopic();
         comboSub = null;
      }
      // Clean-Up DB Access Objects: stmt & dbMGR
      if (stmt != null) {
         // A failure closing the statement is ignored so that the connection and the queue are
         // still released.
         try {
            dbIF.closeStatement(stmt);
         }
         catch (Exception e) {
            ;
         }
         stmt = null;
      }
      if (dbIF != null) {
         dbIF.closeConnection();
         dbIF = null;
      }
      if (comboSrvCntrlQ != null) {
         comboSrvCntrlQ.closeQueue();
         comboSrvCntrlQ = null;
      }

   }

   // ========== SOFTWARE KEY PROCESSING ========= //
   // ==========================================================
   private final long doAStream(String info)  throws Exception
   {

	   // Checks that an info string matches this machine and returns its key. Fields are split on
	   // spaces. Fewer than eight tokens make nextToken throw NoSuchElementException, and a
	   // non-numeric key makes parseLong throw NumberFormatException; the catch passes both to the
	   // caller unchanged.
	   try {

		 // Only the first word of os.name is kept and lowercased, e.g. "Windows 10" becomes
		 // "windows".
		 String osName = System.getProperty("os.name");
		 StringTokenizer osTokenizer = new StringTokenizer(osName," ");
		 String osType = osTokenizer.nextToken().trim().toLowerCase();

		 // Fields: os, host, (skipped), mac, key, (skipped x3)
		 StringTokenizer tokenizer = new StringTokenizer(info," ");
		 String os = tokenizer.nextToken().trim();
		 String machine = tokenizer.nextToken().trim();
		 tokenizer.nextToken().trim();
		 String mac = tokenizer.nextToken().trim();
		 String key = tokenizer.nextToken().trim();
		 tokenizer.nextToken().trim();
		 tokenizer.nextToken().trim();
		 tokenizer.nextToken().trim();

		 // The os field is compared as given, so it must already be lowercase to match; a mismatch
		 // throws.
		 if ( !osType.toLowerCase().equals(os) )
		 {
	      throw(new Exception(" "));
		 }

		 String localHost = InetAddress.getLocalHost().getHostName();
		 // Host names are compared ignoring case.
		 if ( !localHost.toLowerCase().equals(machine.toLowerCase()) )
		 {
	      throw(new Exception(" "));
		 }

		 //Check the MAC Address
		 ArrayList macList = new ArrayList(2);
		 // The os field picks the lookup: "windows" reads a MAC address and any other value a Unix
		 // host ID; only the first list entry is compared, and the match must be exact.
		 if ( os.equals("windows") )
		 {
	      StreamFuncs.getWinMacAddr(macList);
	      String localMac = (String) macList.get(0);
	      if ( !localMac.equals(mac) )
	      {
			   throw(new Exception(" "));
		   }
		 }
		 else
		 {
	      StreamFuncs.getUnixHostID(macList);
	      String localMac = (String) macList.get(0);
	      if ( !localMac.equals(mac) )
	      {
			   throw(new Exception(" "));
		   }
		 }
			
		 // Reached only when the OS, host and address all match.
		 return(Long.parseLong(key));
	  }
	  catch (Exception e) {
	   	throw(e);
	  }
   }		


   
   /**
    * Blocks on the control queue until a shutdown system action arrives, then returns normally. A
    * receive failure is logged and rethrown; the outer catch logs it again and rethrows it to
    * main.
    */
   public void processMsgs()  throws JMSException, Exception {

      JMSMessage    mesg = null; // JMS MESSAGE
      boolean      loopTst = true;
      
      try {
         while (loopTst) {
            try {
               mesg = comboSrvCntrlQ.recvMessage(0);
            }
            catch (JMSException jmse) {
               log.error("ComboSrvProc:processMsgs(): recvMessage Failed: " + jmse.toString());
               mesg = null;
               throw jmse;
            }
            
            // A null receive is skipped and the loop waits again.
            if (mesg == null) {
               continue;
            }
            
            // HANDLE THE SRV MESSAGE!
            switch (mesg.getAction()) {
               case(ComboDefs.COMBO_CLIENT_INIT):   // CLIENT_COMBO_INIT: SPAWN CLIENT SERVICE
                  Debug.println("\nComboSrvProc:processMsgs(): Received CLIENT_COMBO_INIT!");
                  // The client is served on its own thread, so this loop returns to the queue at
                  // once.
                  executeCmd(mesg);
                  break;
               case(SystemActions.SYSTEM_ACTION):   // SYSTEM ACTION
                  Debug.println("ComboSrvProc:processMsgs(): Received SYSTEM Action\n");
                  // Other system sub-actions are accepted but ignored; only shutdown ends the
                  // loop, and it ends only after the current message is cleared.
                  if (mesg.getSubAction() == SystemActions.SYSTEM_SHUTDOWN) {   // SHUTDOWN
                     loopTst = false;
                  }
                  break;
               default:
                  Debug.println("ComboSrvProc:processMsgs(): Error: Unrecognized Message!\n");
                  break;
            }
            if (mesg != null) {
               mesg.clearMsg();
            }
         }
      }
      catch (Exception e) {
      log.error("ComboSrvProc:processMsgs(): " + e.toString());
         throw e;
      }
      return;
   }

   // Start the Subscribe Service
   public void startSubService() {
      // Starts the subscriber on its own thread and returns at once. The constructor calls this
      // last, after cbMgr exists, because the thread hands cbMgr to the topic. A failure here is
      // logged and sets the calling thread's interrupt flag, but it does not stop construction.
      try {
         Thread subTh = new Thread(new subscribeObj());
         subTh.start();
         subTh = null;
      }  
      catch(Exception e) {
		  Thread.currentThread().interrupt();
         log.error("ComboSrvProc:startSubService():  " + e.toString());
      }
   }

   // Create, Init, SubscribeTo  the Subscriber Objects
   public class subscribeObj implements Runnable {
      
      /**
       * comboSub is written on this thread and read by freeMemResources on the main thread.
       */
      public void run() {
         try { // Create the Org Pub/Sub Topic
			 String sysProp = System.getProperty("RalnefenDB");
			 // Unlike the control queue, an unrecognised property value still connects to the Prod
			 // topic through the final else.
			 if ((sysProp == null) || (sysProp.equals("Prod"))) {
				 log.info("ComboSrvProc:subscribeObj(): Connected To Prod_DB");
			     comboSub = new JMSPubSub(JMSDefs.COMBO_SERVER_PROD_TOPIC,
                                        JMSDefs.SUBSCRIBER,
                                        JMSDefs.SERVER_SUBSCRIBE,
                                        cbMgr);
			  } else if (sysProp.equals("Hist")) {
				  log.info("ComboSrvProc:subscribeObj(): Connected To Hist_DB");
				  comboSub = new JMSPubSub(JMSDefs.COMBO_SERVER_HIST_TOPIC,
                                     JMSDefs.SUBSCRIBER,
                                     JMSDefs.SERVER_SUBSCRIBE,
                                     cbMgr);
			  } else if (sysProp.equals("Prod1")) {
				  log.info("ComboSrvProc:subscribeObj(): Connected To Prod_DB_1");
				  comboSub = new JMSPubSub(JMSDefs.COMBO_SERVER_PROD1_TOPIC,
						             JMSDefs.SUBSCRIBER,
						             JMSDefs.SERVER_SUBSCRIBE,
						             cbMgr);
			  } else if (sysProp.equals("Hist1")) {
				  log.info("ComboSrvProc:subscribeObj(): Connected To Hist_DB_1");
				  comboSub = new JMSPubSub(JMSDefs.COMBO_SERVER_HIST1_TOPIC,
                                     JMSDefs.SUBSCRIBER,
                                     JMSDefs.SERVER_SUBSCRIBE,
                                     cbMgr);
			  } else {
				  log.info("ComboSrvProc:subscribeObj(): No Property: Connected To Prod_DB");
				  comboSub = new JMSPubSub(JMSDefs.COMBO_SERVER_PROD_TOPIC,
                                     JMSDefs.SUBSCRIBER,
                                     JMSDefs.SERVER_SUBSCRIBE, 
                                     cbMgr);
			  }
         }
         catch (Exception e) {
            log.error("ComboSrvProc:startSubService(): Subscriber Thread Init Failed: " + e.toString());
            log.info("ComboSrvProc:startSubService(): SubScriber Thread Exiting...");
         }
         // Whether the topic was built or its creation threw, it is closed and the shared field is
         // cleared before the thread ends.
         if (comboSub != null) {
            comboSub.closeSubTopic();
         }
         comboSub = null;
      }
   }

   // ========== APP LOGGING CALLS ============== //
   private String formatNow() {
      // Locks the shared formatter because SimpleDateFormat keeps mutable state, and client
      // threads and the main thread all log through it.
      synchronized (dateTimeFormatter) {
         return dateTimeFormatter.format(new Date(System.currentTimeMillis()));
      }
   }

   public final void logShutdown(int errCode, String reason) {

      // Zero means a normal end and ignores reason; any other code logs reason as an error, as
      // main does with -1.
      if (errCode == 0) {
         log.info("[INFO]:[" + formatNow() + 
            "]: COMBO_SERVER: SHUTDOWN COMPLETED!");
      }
      else {
         log.error("[ERROR]:[" + formatNow() +
            "]: COMBO_SERVER: ABNORMAL SHUTDOWN: " + reason);
      }
   }

   // ========== APP CLIENT PROCESSING ============== //
   public void executeCmd(JMSMessage mesg ) {

      log.info("exeCmd  mesg.getReply: "+ mesg.getReplyQ());
      try {
         // Each client-init message gets its own thread, built from the message's reply queue id
         // and client hash code.
         Thread clientTh = new Thread(new NewComboClientObj(mesg.getReplyQ(),
                                                                      mesg.getClientHashCode()));                                                           
         clientTh.start();
         clientTh = null;
      }  
      catch(Exception e) {
         // A failure to start the thread is logged and sets the calling thread's interrupt flag,
         // while processMsgs keeps running.
         log.error("ComboSrvProc:executeCmd(): " + e.toString());
         Thread.currentThread().interrupt();
      }
   }

   
   // A Combo Client Service Spawning Object
   public class NewComboClientObj implements Runnable {
      
      /**
       * Id of the client's reply queue; it stays 0 when the constructor rejects its arguments, and
       * it is reset to 0 when run ends.
       */
      private long       sendQ = 0;
      
      public NewComboClientObj(long sendQ, long recKey1) {
            log.info("Constr Reply Queue (to be sendQueue: " + sendQ);
         
         // A zero queue id, or a hash code of 0 or -1, leaves sendQ at 0.
         if ((sendQ == 0) || (recKey1 == 0) || (recKey1 == -1)) {
            return;
         }
         log.info("Reply Queue (to be sendQueue: " + sendQ);
         this.sendQ = sendQ;        // These Queues are for Messages between the CLIENT & the SERVER
         return;
      }
      
      public void run()  { 
            JMSTmpQueue       comboClientQ = null; // JMS TMP MESSAGE QUEUE
            boolean         loopTst = true;
            log.info("RUN  Reply Queue (to be sendQueue: " + sendQ);
         try {
            // The temporary queue is used both to receive the client's requests and to send
            // replies.
            comboClientQ = new JMSTmpQueue(sendQ);
         }
         catch(Exception e) {
               log.info("Failed in Queue create");
            e.printStackTrace();
            if (comboClientQ != null) {
               comboClientQ.closeSrvQueue();
            }
            comboClientQ = null;
            sendQ = 0;
            log.error("ComboSrvProc: [FATAL ERROR]: Failed To Init Client Thread!" );
            return;
         }
         int                errCode = 0;
         JMSMessage          mesg = null;   // JMS MESSAGE
         JMSMessage       retMsg = new JMSMessage();
         
         try {
            retMsg.clearMsg();
            // The first reply, with error code 1, opens the session for the client; if it cannot
            // be sent, the queue is closed and the thread ends.
            retMsg.setErrorCode((short)1);
            comboClientQ.sendMessage(retMsg);
         }
         catch(Exception e) {
               log.info("Failed in Message:" + retMsg);
            e.printStackTrace();
            if (comboClientQ != null) {
               comboClientQ.closeSrvQueue();
            }
            comboClientQ = null;
            sendQ = 0;
            log.error("ComboSrvProc: [FATAL ERROR]: Failed To Init Client Thread!" );
            return;
         }
         log.info("[INFO]:[" + formatNow() + 
            "]: COMBOSRV: CLIENT SESSION STARTED: (" + Thread.currentThread().getName() + ")");
         try {
         
            while (loopTst) {
               mesg = comboClientQ.recvMessage(0);
                  
                if (mesg == null) {
                  continue;
                }
                  
                // retMsg is reused for every reply and carries the request's timestamp back to the
                // client.
                retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
                  
               // HANDLE THE CLIENT MESSAGE!
               switch (mesg.getAction()) {
                  case(ComboDefs.COMBO_RETRIEVE_UPD):   // COMBO_RETRIEVE_UPD: SEND COMBO DATA
                     // The sub-action holds the table id. errCode stays 0 here, so replies carry
                     // error code 1, the same as the opening reply.
                     int tblID = mesg.getSubAction();
                     Debug.println("ComboSrvProc:run(): COMBO_RETRIEVE_UPD Msg Received!");
                        
                     retMsg.setErrorCode((short)(errCode + 1));
                     Object cbC = cbMgr.getContainer(tblID); //ComboData object
                     retMsg.setObjLoad(cbC);
                     comboClientQ.sendMessage(retMsg);
                     break;
                  case(ComboDefs.COMBO_SESSION_CLOSE):   // NORMAL SHUTDOWN CLIENT APP
                     log.info("[INFO]:[" + formatNow() + 
                        "]: COMBOSRV: CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() + ")");
                     loopTst = false;
                     break;
                  default:
                     break;
               }
               // Ending the loop here skips clearMsg on the close message.
               if (loopTst == false) {
                  break;
                }
                  
               if (mesg != null) {
                     mesg.clearMsg();
               }
            }
         }
         catch (JMSException jmse) {     // ABNORMAL TERMINATION
            // This path closes the queue and returns at once, without the error reply.
            log.error("[ERROR]:[" + formatNow() + 
                     "]: COMBOSRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() +
                     "): Reason = " + jmse.toString());
            if (comboClientQ != null) {
               comboClientQ.closeSrvQueue();
            }
            return;
         }
         catch (Exception e) {     // ABNORMAL TERMINATION
            log.error("[ERROR]:[" + formatNow() + 
                     "]: COMBOSRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() +
                     "): Reason = " + e.toString());
           // The client is told the session is closed with error code -1; a failure to send is
           // ignored, and the queue is still closed below.
           try {
               JMSMessage errMsg = new JMSMessage();
               errMsg.setAction(ComboDefs.COMBO_SESSION_CLOSE);
               errMsg.setErrorCode((short) -1);
               comboClientQ.sendMessage(errMsg);
            }
            catch(Exception xe) {
               ;
            }
         }

         // CLOSE THE QUEUE
         if (comboClientQ != null) {
            Debug.println("ComboSrvProc:Client Run: Closing Queues!");
            comboClientQ.closeSrvQueue();
         }
         retMsg.clearMsg();
         comboClientQ = null;
         sendQ = 0;
         System.gc();
         
         return;
      }
   } // END NewComboClientObj CLASS

   public static void main(String args[]) {
      // The directory is set before the constructor creates any queue or topic.
      com.ralnefen.msgObj.JMSDefs.setDirectory(new com.xona.situate.Directory());
      ComboSrvProc cbp = null;

      try {
         // If construction fails, the error is logged with a local formatter because no instance
         // exists to call logShutdown, and the process exits with -1.
         cbp = new ComboSrvProc();
      }
      catch (Exception e) {
         SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
         log.error("[ERROR]:[" + dateTimeFormatter.format(new Date(System.currentTimeMillis())) + 
                   "]: COMBO_SERVER: ABNORMAL SHUTDOWN: " + e.toString());
         System.exit(-1);
      }

      try {
         // processMsgs returns only after a shutdown message. Any exception from it is logged as
         // an abnormal shutdown, and resources are freed either way before exit code 0.
         cbp.processMsgs();
         cbp.logShutdown(0, null);
      }  
      catch (Exception e){
         cbp.logShutdown(-1, e.toString());
      }

      if (cbp != null) {
          cbp.freeMemResources();
          cbp = null;      
      }
      System.exit(0);
   }
}
