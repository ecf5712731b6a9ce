/*
 * Runs the upload server: it opens a control queue chosen by the RalnefenDB system property,
 * clears it, and then receives control messages in a loop on the main thread. Each client-init
 * message starts a new thread running NewUpldClientObj, which replies on the client's queue and
 * then drives an UploadRecMgr session until it ends. A system shutdown message clears the looptst
 * flag to end the loop, and main then logs the outcome, closes the control queue and exits.
 * Session threads share the instance's date formatter with the main loop, so they reach it through
 * a synchronized helper.
 */
package com.ralnefen.uploadServer;

import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.srvBusObj.RealizedTradesObj;
import com.ralnefen.system.SystemActions;
import com.ralnefen.uploadClient.UploadDefs;
import com.xona.situate.log.LogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;

public final class UploadSrvProc
{
 private static final Log log = LogFactory.getLog(UploadSrvProc.class);

 /**
  * Set once by the constructor and released by freeMemResources.
  */
 protected JMSQueue      upldSrvCntrlQ = null;

 private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

 /**
  * Cleared by a shutdown message, so the receive loop stops after that message is handled.
  */
 protected boolean       looptst = true;

 // ===========================================================
// =============================================================

 public UploadSrvProc() throws Exception
 {
  String sysProp;

  try
  {
   // RalnefenDB picks the control queue. Unset or "Prod" selects the production queue, and "Hist",
   // "Prod1" and "Hist1" each have their own. Other values assign no queue.
   sysProp = System.getProperty("RalnefenDB");

   if (sysProp == null || sysProp.equals("Prod"))
    upldSrvCntrlQ = new JMSQueue(JMSDefs.UPLOADSRV_PROD_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
   else
    {
     if (sysProp.equals("Hist")) 
      {
       upldSrvCntrlQ = new JMSQueue(JMSDefs.UPLOADSRV_HIST_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
      }
     else
      {
       if (sysProp.equals("Prod1"))
        {
         upldSrvCntrlQ = new JMSQueue(JMSDefs.UPLOADSRV_PROD1_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
        }
       else
        {
         if (sysProp.equals("Hist1"))
          {
           upldSrvCntrlQ = new JMSQueue(JMSDefs.UPLOADSRV_HIST1_CONTROL_Q, JMSDefs.RECEIVER, 0, true);
          }
        }
      }
    }
  }
  catch (Exception e)
  {
   System.err.println("UploadSrvProc(): ControlQ Init Error: " + e.toString());

   throw e;
  }

  // An unrecognised property value leaves the queue null, and the exception text includes the
  // value.
  if (upldSrvCntrlQ == null)
   throw new Exception("UploadSrvProc(): ControlQ Init Error: Unknown RalnefenDB value: " + sysProp);

  // ======= CLEAR CONTROL QUEUE ===================================

  try
  {
   sysProp = null;

   // Messages left on the queue are discarded before the loop starts; a failure here is ignored
   // and startup continues.
   upldSrvCntrlQ.clearQueue();
  }
  catch (Exception e) { }

  // ======= ANNOUNCE THE UPLOAD SERVER'S START ====================

  log.info("[INFO]:[" + formatNow() +
           "]: UPLOAD_SERVER: SUCCESSFULLY STARTED!");
 }

 // ===========================================================
// ============================================================+

 public void freeMemResources()
 {
  // Closing and then nulling the queue means a second call does nothing.
  if (upldSrvCntrlQ != null)
   {
    upldSrvCntrlQ.closeQueue();
    upldSrvCntrlQ = null;
   }
 }

 // ===========================================================
// ============================================================+

 public void processMsgs() throws JMSException, Exception
 {
  boolean    loopTst = true;
  JMSMessage mesg    = null;
  
  try
  {
   while (loopTst && looptst)
   {
    try
    {
     // A receive failure is rethrown into the outer catch, which logs it and rethrows it, so
     // main records an abnormal shutdown.
     mesg = upldSrvCntrlQ.recvMessage(0L);
    } 
    catch (JMSException jmse) 
    {
     System.err.println("UploadSrvProc:processMsgs(): recvMessage Failed: " + jmse.toString());
     throw jmse; 
    }
   
    // A null message ends the loop by a normal return, so main logs a completed shutdown.
    if (mesg == null) return;

    switch (mesg.getAction())
    {
     // Each client-init message gets its own session thread; the loop does not wait for it.
     case UploadDefs.UPLOAD_CLIENT_INIT:
      Debug.println("UploadSrvProc:processMsgs(): Received UPLOAD_CLIENT_INIT\n");
      executeCmd(mesg);
      break;

     case SystemActions.SYSTEM_ACTION:
      Debug.println("UploadSrvProc:processMsgs(): Received SYSTEM Action\n");
      // Other system sub-actions are received and ignored.
      if (mesg.getSubAction() == SystemActions.SYSTEM_SHUTDOWN)
       { 
        looptst = false;
       }
      break;

     // Action 1005 is consumed without the error line that the default branch prints.
     case 1005:
      break;

     default:
      System.err.println("UploadSrvProc:processMsgs(): Unrecognized message!\n");
      break;
    }

    // Each message is cleared before the next receive.
    if (mesg != null) { mesg.clearMsg(); mesg = null; }
   }

   mesg = null;
  } 
  catch (Exception e) 
  { 
   System.err.println("UploadSrvProc:processMsgs(): Exception = " + e.toString());
   throw e;
  }
 }

 // ===========================================================
// ============================================================+

 final public void logShutdown(int errCode, String reason)
 {
  // Zero goes to the info log; any other code goes to standard error with the reason.
  if (errCode == 0)
   {
    log.info("[INFO]:[ " + formatNow()+ 
             "]: UPLOAD_SERVER: SHUTDOWN COMPLETED!");  
   }
  else
   {
    System.err.println("[ERROR]:[" + formatNow()+ 
                       "]: UPLOAD_SERVER: ABNORMAL SHUTDOWN: Reason = " + reason);  
   }
 }

 // The client session threads share one formatter.
 private String formatNow()
 {
  synchronized (dateTimeFormatter)
   {
    return dateTimeFormatter.format(new Date(System.currentTimeMillis()));
   }
 }

 // ===========================================================
// ============================================================+

 public void executeCmd(JMSMessage mesg)
 {
  try 
  {
   // The thread gets the reply queue and client hash code carried by the init message.
   new Thread(new NewUpldClientObj(mesg.getReplyQ(), mesg.getClientHashCode())).start();
  } 
  catch (Exception e) 
  { 
   System.err.println("UploadSrvProc:executeCmd(): Exception = " + e.toString());
   Thread.currentThread().interrupt();
  }
 }
 
 // ===========================================================
// ============================================================+

 public class NewUpldClientObj implements Runnable 
 {
  private long sendQ   = 0L;
  protected long recKey1 = 0L;
  
  public NewUpldClientObj(long sendQ, long recKey1) 
  { 
   // Rejected arguments leave both fields at 0L, and run still executes with those values.
   if (sendQ == 0L || recKey1 == 0L || recKey1 == -1L)
 	return;
   this.sendQ = sendQ;
   this.recKey1 = recKey1;
  }

  public void run() 
  {
   UploadRecMgr upldRecM = null;
   JMSTmpQueue upldClientQ = null;
   
   try 
   { 
    // If creating the queue or sending the reply fails, the thread closes whatever it opened and
    // ends without starting a session.
    upldClientQ = new JMSTmpQueue(sendQ);

    JMSMessage retMsg = new JMSMessage();

    // The reply carries only error code 1.
    retMsg.setErrorCode((short)1);
    upldClientQ.sendMessage(retMsg);
   } 
   catch (Exception e) 
   { 
    if (upldClientQ != null)
     upldClientQ.closeSrvQueue();
  
    upldClientQ = null;
    sendQ = 0L;

    System.err.println("UploadSrvProc: [FATAL ERROR]: Failed To Init Client Thread!");
    return;
   }

   if (upldClientQ != null) 
    {
     log.info("[INFO]:[" + formatNow() + 
              "]: UPLOADSRV: CLIENT SESSION STARTED: (" + Thread.currentThread().getName() + ")");

     try
     {
      // processMsgs runs the whole client session on this thread and returns or throws when the
      // session ends.
      upldRecM = new UploadRecMgr(upldClientQ, recKey1);
      upldRecM.processMsgs();

      log.info("[INFO]:[" + formatNow() + 
               "]: UPLOADSRV: CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() + ")");
     } 
     catch (JMSException jmse) 
     {  
      System.err.println("[ERROR]:[" + formatNow() + 
                         "]: UPLOADSRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() + 
                         "): Reason = " + jmse.toString());
     } 
     catch (Exception e) 
     {  
      System.err.println("[ERROR]:[" + formatNow() + 
                         "]: UPLOADSRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() + 
                         "): Reason = " + e.toString());
     }

     // Errors from freeing the manager are swallowed so that the queue close below still runs.
     try { if (upldRecM != null) { upldRecM.freeMemResources(); } upldRecM = null; } catch (Exception e) { }
     upldRecM = null;

     if (upldClientQ != null)
      { 
       Debug.println("UploadSrvProc:Client Run(): Closing Queues!");
       upldClientQ.closeSrvQueue();
      } 

     upldClientQ = null;
     sendQ = 0L;

     System.gc();
    }
  }
 }

 public static void main(String[] args)
 {
  // The directory is set before the constructor creates any queue.
  com.ralnefen.msgObj.JMSDefs.setDirectory(new com.xona.situate.Directory());
  UploadSrvProc upldP = null;

  try 
  { 
   upldP = new UploadSrvProc();
  } 
  catch (Exception e)
  {
   // No instance exists here, so a local formatter replaces formatNow.
   SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

   System.err.println("[ERROR]:[" + dateTimeFormatter.format(new Date(System.currentTimeMillis())) + 
                      "]: UPLOAD_SERVER: ABNORMAL SHUTDOWN: " + e.toString());
   System.exit(-1);
  }

  try
  {
   // A normal return from the loop logs code 0, and any exception logs code -1 with its text.
   upldP.processMsgs();
   upldP.logShutdown(0, null);
  }
  catch (Exception e) 
   {
    upldP.logShutdown(-1, e.toString());
   }

  // upldP is non-null here, because a constructor failure has already exited with -1.
  if (upldP != null)
   { 
    upldP.freeMemResources();
    upldP = null;
   }

  // The exit status is 0 after both normal and abnormal loop endings; only the log line differs.
  System.exit(0);
 }
}
