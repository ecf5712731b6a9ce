/*
 * A Swing window lets a user pick a date range and a set of record-source codes, sends them to the
 * server through pIF, and streams the server's log lines into a status text area. Pressing Process
 * runs processSelections on the event thread: it gathers the checkbox codes, validates the dates,
 * opens a temporary reply queue through setupProcQ, disables the controls and starts a
 * ClientProcessObj worker thread. The worker sends the request and reads replies from procQ until
 * a completion message, a null reply or an exception. It then closes the queue and re-enables the
 * window through SwingUtilities.invokeLater. procQ, sendMsg and the Swing components are shared
 * between the event thread and the worker, and disabling the Process button during a run keeps a
 * second run from replacing procQ.
 */
package com.ralnefen.busObj;

import com.ralnefen.calendarObj.JCalendarCombo;
import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.system.SystemActions;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ChkZeroBaseWin extends JFrame implements ActionListener
{
	/**
	 * Logger shared by all instances; it is obtained under PersistMgr's class, so entries appear
	 * under that logger name.
	 */
	private static final Log log = LogFactory.getLog(PersistMgr.class);	
	
	/**
	 * Persistence and messaging handle used for every server send, date conversion and window
	 * registration; freeMemResources unregisters and nulls it.
	 */
	protected PersistIF  pIF       = null;
	protected JFrame     rootFrame = null;

	/**
	 * Temporary reply queue for one processing run: created in setupProcQ on the event thread,
	 * read by the worker thread, then closed and set to null by that worker so the next run builds
	 * a fresh one.
	 */
	protected  JMSTmpQueue  procQ    = null;
	/**
	 * Sender id placed on the queue-setup message; assigned a value only by the two-argument
	 * constructor.
	 */
	protected  String  	    recKey1_str  = null;
	protected  DialogMgr    dlgM         = null;
	/**
	 * Source codes rebuilt by getSelCheckBoxes for each run; an empty list means no source array
	 * is attached to the request.
	 */
	protected  ArrayList    aL_srcArry   = null;
	/**
	 * Holds two DB-format date strings, start then end, while the request is built; cleared when a
	 * run starts and again once its request has been handed to the worker.
	 */
	protected  ArrayList    aL_dateArry   = null;

	/**
	 * Reused request message: filled in processSelections and sent by the worker thread.
	 */
	protected JMSMessage sendMsg     = null;
	protected JMSMessage detailMsg   = null;
	protected JCalendarCombo jCalFromDate   = null;
	protected JCalendarCombo jCalToDate   = null;

	/**
	 * Action commands set on the Clear, Close and Process buttons in jbInit and matched in
	 * actionPerformed.
	 */
	private final static String CLEAR_STATUSWIN   = "CS";
	private final static String CLOSE_WIN         = "CLOSEWIN";
	private final static String PROCESS_SEL		  = "PS";

  	/**
  	 * Action placed on every request; the no-argument constructor leaves it at 0.
  	 */
  	protected int  msgAction =0;
  	/**
  	 * Set true by the worker thread for the length of a run and reset in its cleanup and in
  	 * freeMemResources.
  	 */
  	protected boolean isProcessing = false;
  	protected boolean exclDatePlusOne = false;
  	protected boolean inclDatePlusOne = false;
  	/**
  	 * Static, so one counter is shared by every open window; reset to 0 when the status area is
  	 * cleared or a run starts.
  	 */
  	protected static   int visRows = 0;

  	/**
  	 * Must equal the number of source checkboxes: getSelCheckBoxes compares its count against it
  	 * to detect that all are selected, so adding a checkbox without raising this breaks that test.
  	 */
  	private final static int TOT_SRC_CHECKBOXES = 7;
  	protected final String CM_SRC_STR = "OC";	// the commission job posts 'OC' and accrues 'AC'
  	protected final String CM_ACCR_SRC_STR = "AC";
  	/**
  	 * One code per checkbox, appended by getSelCheckBoxes; only the commissions box contributes
  	 * two codes.
  	 */
  	protected final String MTM_SRC_STR = "MM";
  	protected final String STL_SRC_STR = "SA";
  	protected final String EXGL_SRC_STR = "EG";
  	protected final String RT_SRC_STR = "RT";
  	protected final String UJ_SRC_STR = "UJ";
  	protected final String MJ_SRC_STR = "MJ";


	/**
	 * Top half holds the date, source and Process panels, bottom half the status area; the
	 * arrangement is set in jbInit.
	 */
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();

	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel1 = new JLabel();
	JLabel procFromDateLabel = new JLabel();
	JLabel procToDateLabel = new JLabel();
	JLabel selSrcLabel = new JLabel();

	JCheckBox cmCheckBox    = new JCheckBox();
	JCheckBox mtmCheckBox   = new JCheckBox();
	JCheckBox stlCheckBox   = new JCheckBox();
	JCheckBox exglCheckBox  = new JCheckBox();
	JCheckBox rtCheckBox    = new JCheckBox();
	JCheckBox ujCheckBox    = new JCheckBox();
	JCheckBox  mjCheckBox    = new JCheckBox();

	JButton clrBtn = new JButton();
	JButton closeBtn = new JButton();
	/**
	 * Read-only log area, appended through writeToStatusWin so that updates coming from the worker
	 * thread run on the event thread.
	 */
	JTextArea statusWin = new JTextArea();
	JButton procComBtn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	BorderLayout  borderLayout1 = new BorderLayout();
	BorderLayout  borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();


	/**
	 * Stand-alone form builds its own PersistMgr from fixed arguments; msgAction stays 0 and
	 * recKey1_str stays null, and unlike the other constructor a failure here does not call
	 * freeMemResources.
	 */
	public ChkZeroBaseWin() throws Exception
	{
		pIF = new PersistMgr(this, (long)1243, "slc",  "Prod", "Prod", "localhost", (short) 0, (short)0);			
	
		try
		{
			isProcessing  = false;
			aL_srcArry    = new ArrayList(0);
			aL_dateArry   = new ArrayList(0);
			sendMsg       = new JMSMessage();
			detailMsg     = new JMSMessage();
			dlgM          = new DialogMgr(this);

			// jbInit passes pIF to the calendar combos, so pIF and dlgM must be set before it
			// runs.
			jbInit();
		}
		catch(Exception e)
		{		  
			log.error("ChkZeroBaseWin(): Exception = " + e.toString());
			throw e;
		}
	}
	
	/**
	 * Reuses the caller's PersistIF, takes the sender id from its record key and uses the
	 * zero-base-amount action for all requests.
	 */
	public ChkZeroBaseWin(JFrame rootFrame, PersistIF pIF) throws Exception
	{
		this.rootFrame = rootFrame;
		this.pIF = pIF;
		this.recKey1_str     = Long.toString(pIF.getRecKey1());
		msgAction     = BusDefs.ZEROBASEAMT_ACTION;
		  isProcessing  = false;
		  this.setTitle("Ralnefen - Verify Exchange-Gain-Loss : " + pIF.getDbName());
	
		  	try
		  	{
		  		aL_srcArry    = new ArrayList(0);
		  		aL_dateArry   = new ArrayList(0);
		  		sendMsg       = new JMSMessage();
		  		detailMsg     = new JMSMessage();
		  		dlgM          = new DialogMgr(this);
		  		
		  		  jbInit();
		  	}
		  	catch(Exception e)
		  	{
		  		log.error("ComWin(): Exception In Init = " + e.toString());
		  		// Releases anything already created, including unregistering this window's node
		  		// from pIF, before rethrowing.
		  		freeMemResources();
		  		throw e;				
		  	}
	}
	
	/**
	 * Releases resources in a fixed order and nulls each field after use, so a second call finds
	 * those fields null and skips them; the null tests also cover a constructor that failed part
	 * way.
	 */
	protected void freeMemResources()
	{
		if(pIF != null)
		{
		      pIF.unRegisterWinInfo(PersistIF.ZEROBASEAMT_NODE_NAME);
			pIF = null;
		}
		if(aL_srcArry != null)
		{
			aL_srcArry.clear();
			aL_srcArry = null;
		}
		if(aL_dateArry != null)
		{
			aL_dateArry.clear();
			aL_dateArry = null;
		}
		if(jCalFromDate != null)
		{
			jCalFromDate.freeMemResources();
			jCalFromDate = null;
		}
		if(jCalToDate != null)
		{
			jCalToDate.freeMemResources();
			jCalToDate = null;
		}
		if(procQ != null)
		{			  
		      // Closes the reply queue if a run's queue is still open; the worker normally nulls
		      // procQ itself when it finishes.
		      procQ.closeClientQueue();
			procQ = null;
		}
		if(dlgM != null)
		{
			dlgM.freeMemResources();
			dlgM = null;
		}
		if(sendMsg != null)
		{
			sendMsg.clearMsg();
			sendMsg = null;
		}
		if(detailMsg != null)
		{
			detailMsg.clearMsg();
			detailMsg = null;
		}
		recKey1_str  = null;		  
		isProcessing = false;
		rootFrame    = null;		  
	}
	
 	/**
 	 * Creates a temporary queue and sends sub-action 12001 carrying that queue as the reply
 	 * address. It then waits for action 12002. A failed send throws before any wait. A
 	 * missing or different reply closes the queue, nulls procQ and throws.
 	 */
 	public void setupProcQ() throws Exception
 	{     
 		//******* Process Queue Setup  ******************************************************************
      procQ = new JMSTmpQueue(0);
 		
 		// The setup message carries the reply queue so the server knows where to send progress for
 		// this run.
 		JMSMessage 	initProcMsg = new JMSMessage();
           initProcMsg.setAction(msgAction);
           initProcMsg.setSubAction(SystemActions.SYSTEM_INIT_PROCQ);
           initProcMsg.setReplyQ(procQ.getJMSReplyQueue());
           initProcMsg.setSender(recKey1_str);
           // Only a return of 1 counts as sent.
           short ret = pIF.tblSrv_SendNoRecv(initProcMsg);
           if(ret != 1)
           {
	      	procQ.closeClientQueue();
	      	procQ = null;
	      	throw new Exception("setupProcQ(): Exception: Processing Queue Setup Failed!");
	      }
           
           // wait for the server to acknowledge the processing queue
           JMSMessage retMsg = null;
           // Blocks the calling thread, which is the event thread when reached from
           // processSelections, for up to JMSDefs.TIMEOUT_30_SECS; a null return means no reply
           // arrived in that time.
           retMsg = procQ.recvMessage(JMSDefs.TIMEOUT_30_SECS);
           if(retMsg != null && retMsg.getAction() == SystemActions.SYSTEM_INIT_PROCQ_SUCCESS)
           {
    		     Debug.println("ComWin():setupProcQ(): Processing Queue Setup Was Successful!");
           }
           else
           {
	      	initProcMsg = null;
	      	if(procQ != null)
	      	{			  
	      	      procQ.closeClientQueue();
	      	}
	      	procQ = null;
    		     throw new Exception("setupProcQ(): Exception: Processing Queue Setup Failed!");
           }
 	}
 	
	/**
	 * Asks pIF to set the table-server receive block and maps the result through processJMSError:
	 * -2 or -3 after showing an error dialog, 1 otherwise.
	 */
	public int  setTblSrvRecvBlock()
      {
      	short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
      	return processJMSError(retCode);
      }
 	
      /**
       * Shows the same text that processJMSError uses for the receive-block failure.
       */
      public void showSetJMSBlockErr()
      {
          dlgM.showDialog("ERROR: Send Failed due\nto another window waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
      }
      
      /**
       * Returns the message's error code, rewritten by processJMSError when it lies in 5500..5505,
       * or retDetail when msg is null. Example: a code of 42 is returned as 42; msg null with
       * retDetail 7 returns 7; a code in range becomes -2, -3 or 1 depending on which case
       * matches.
       */
      public int  processMsgErrCode(JMSMessage msg, short retDetail)
      {
      	short errCode = (short)0;
      	if(msg != null)
      	{
      	   errCode = msg.getErrorCode();
      	   if(errCode >= 5500 && errCode <= 5505)
      	   {
      	   	errCode = processJMSError(errCode);
      	   }
      	}
      	else
      	{
      	   errCode = retDetail;
      	}
      	return errCode;
      }
      
      /**
       * Shows a dialog for the reconnection states (-2) and the receive-block failure (-3);
       * success and any unmatched code both return 1, so callers treat 1 as proceed.
       */
      private  short processJMSError(short jmsErrCode)
      {
      	switch(jmsErrCode)
      	{
        		case PersistIF.RECONN_RESTARTED:
        		case PersistIF.RECONN_IN_PROGRESS:
        		{
        			dlgM.showDialog("ERROR: Server Connection Invalid.\nReconnection is in progress!", JOptionPane.ERROR_MESSAGE);
        			return -2;        			
        		}
        		case PersistIF.SET_RECVBLOCK_FAILURE:
        		{
        			dlgM.showDialog("ERROR: Send Failed due\nto another window waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
        			return -3;
        		}
        		case PersistIF.SET_RECVBLOCK_SUCCESS:
        		{
        			return 1;
        		}        		
      	}
      	return 1;
      }
	
	public void actionPerformed(ActionEvent e)
	{
		 //Clear any messages from overwriting the detail msg action
		 //on subsequent calls to the server.
		 sendMsg.clearMsg();

		 //get the COMMAND specified as a part of the Input request
		 String cmd = e.getActionCommand();

		 // compareTo equal to 0 means an exact match against one of the button action commands.
		 if(cmd.compareTo(this.CLEAR_STATUSWIN) == 0)
		 {
			 //***** clear message window *****
			 statusWin.setText("");
			 visRows = 0;
		 }
		 else if(cmd.compareTo(this.CLOSE_WIN) == 0)
		 {
			 // Hidden first, then resources released, then the frame disposed; this is the only
			 // user action that frees resources because the title-bar close is ignored.
			 setVisible(false);
			 freeMemResources();
			 dispose();
		 }
		 else if(cmd.compareTo(this.PROCESS_SEL) == 0)
		 {			 
			 // Runs on the event thread; the long wait for the server happens in the worker that
			 // this starts.
			 processSelections();
		 }
		 
	}  // end of action performed
  	
  	
  	/**
  	 * Posted to the event thread after a run through enableWinRun. Any exception, such as a null
  	 * calendar after freeMemResources, is swallowed, leaving the controls set before it enabled.
  	 */
  	public void enableWin()
  	{
  		try
  		{  			
  			procComBtn.setEnabled(true);
  			clrBtn.setEnabled(true);
  			closeBtn.setEnabled(true);
  			jCalFromDate.setEnabled(true);
  			jCalToDate.setEnabled(true);
  			cmCheckBox.setEnabled(true);
  			mtmCheckBox.setEnabled(true);
  			stlCheckBox.setEnabled(true);
  			exglCheckBox.setEnabled(true);
  			rtCheckBox.setEnabled(true);
  			ujCheckBox.setEnabled(true);
  			mjCheckBox.setEnabled(true);
  		}
  		catch(Exception e) {}  		
  	}  // end of enableWin
    
  	
  	
  	/**
  	 * Mirror of enableWin, called before a run so the user cannot start a second run, clear or
  	 * close while the worker uses procQ and sendMsg.
  	 */
  	public void disableWin()
  	{
  		try
  		{  			
  			procComBtn.setEnabled(false);
  			clrBtn.setEnabled(false);
  			closeBtn.setEnabled(false);
  			jCalFromDate.setEnabled(false);
  			jCalToDate.setEnabled(false);
  			cmCheckBox.setEnabled(false);
  			mtmCheckBox.setEnabled(false);
  			stlCheckBox.setEnabled(false);
  			exglCheckBox.setEnabled(false);
  			rtCheckBox.setEnabled(false);
  			ujCheckBox.setEnabled(false);
  			mjCheckBox.setEnabled(false);
  		}
  		catch(Exception e) {}  		
  	}  // end of disableWin
    
	/**
	 * Rebuilds aL_srcArry from the checkboxes, always in the order OC, AC, MM, SA, EG, RT, UJ, MJ.
	 * Returns -1 when nothing is checked and 1 otherwise. Commissions adds two codes, every other
	 * box one. With all seven checked it ends up empty.
	 */
	protected int getSelCheckBoxes()
	{
		// Counts boxes, not codes, so it can be compared with TOT_SRC_CHECKBOXES. Example: only
		// Commissions and Mark-To-Market checked gives [OC, AC, MM] with totSels 2, returning 1.
		int totSels = 0;
		aL_srcArry.clear();
		
		if(cmCheckBox.isSelected())
		{
			aL_srcArry.add(CM_SRC_STR);
			aL_srcArry.add(CM_ACCR_SRC_STR);
			totSels++;
		}
		
		if(mtmCheckBox.isSelected())
		{
			aL_srcArry.add(MTM_SRC_STR);
			totSels++;
		}
		
		if(stlCheckBox.isSelected())
		{
			aL_srcArry.add(STL_SRC_STR);
			totSels++;			
		}
		
		if(exglCheckBox.isSelected())
		{
			aL_srcArry.add(EXGL_SRC_STR);
			totSels++;			
		}
		
		if(rtCheckBox.isSelected())
		{
			aL_srcArry.add(RT_SRC_STR);
			totSels++;			
		}
		
		if(ujCheckBox.isSelected())
		{
			aL_srcArry.add(UJ_SRC_STR);
			totSels++;
		}
		
		if(mjCheckBox.isSelected())
		{
			aL_srcArry.add(MJ_SRC_STR);
			totSels++;
		}
		
		if(totSels == TOT_SRC_CHECKBOXES)
		{
			// every source selected: send no source filter
			aL_srcArry.clear();
			return 1;
		}
		else if(totSels == 0)
		{
			return -1;
		}	
		return 1;
	}  // end of getSelCheckBoxes
  	
  	
 	
	/**
	 * Event-thread handler for Process; each validation failure shows a dialog and returns before
	 * anything is disabled or sent.
	 */
	protected void processSelections()
	{
		int ret = getSelCheckBoxes();
		if(ret == -1)
		{
			dlgM.showDialog(null, "Error: Missing SOURCE selections!", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		aL_dateArry.clear();
		
		//*** Process date field **********************************
		String fromDate   = null;
		String toDate     = null;
		String fromDbDate = null;
		String toDbDate   = null;
		fromDate  = jCalFromDate.getSelectedDate();	
		toDate    = jCalToDate.getSelectedDate();
		// Each date is turned into the database format first; those strings are what get sent, and
		// they are parsed back only to compare the range.
		fromDbDate = pIF.convertToDBDate(fromDate).toString();
		toDbDate   = pIF.convertToDBDate(toDate).toString();
		Date fromDateObj = null;
		try {
			fromDateObj = BusDefs.dateDBFormatter.parse(fromDbDate);
		}
		catch(Exception e) {}
		Date toDateObj = null;
		try {
			toDateObj = BusDefs.dateDBFormatter.parse(toDbDate);
		}
		catch(Exception e) {}

		// before is strict, so equal start and end dates pass. Example: a start one day after the
		// end is rejected, while the same day in both fields is accepted.
		if(toDateObj.before(fromDateObj) == true)
		{
			dlgM.showDialog(null, "Date Error: Start Date is greater than End Date!", JOptionPane.ERROR_MESSAGE);
			fromDateObj = null;
			toDateObj   = null;			
			fromDate    = null;
			toDate      = null;
			fromDbDate  = null;
			toDbDate    = null;
			return;
		}
		aL_dateArry.add(fromDbDate);
		aL_dateArry.add(toDbDate);
		
		  // ********** setup a processing queue on the server to match client ****************************
		  try
		  {
			  // The reply queue must exist before the request is sent, since the worker reads
			  // procQ; on failure setupProcQ has already closed and nulled it, and the window
			  // stays enabled.
			  setupProcQ();
		  }
		  catch(Exception e)
		  {
			  dlgM.showDialog("Processing Queue Initialization Failed!", JOptionPane.ERROR_MESSAGE);
			  return;
		  }
		
		// The status area is cleared and the controls disabled only after queue setup succeeded.
		statusWin.setText("");
		visRows = 0;
		disableWin();
		
		
		sendMsg.clearMsg();
		sendMsg.setAction(msgAction);
		sendMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
		// When every box is checked the list is empty and no source array is attached; the date
		// array is attached on every run.
		if(!aL_srcArry.isEmpty() )
		{
		    sendMsg.setObjArry1(aL_srcArry.toArray());  // <-- SRC DATA
		}
		
		// toArray copies the list into a new array, so clearing aL_dateArry below does not change
		// what the worker sends.
		sendMsg.setObjArry2(aL_dateArry.toArray());
		// Returns at once; the request itself is sent from the worker thread.
		startProcessing();
		
		//*** free up reference objs *********

		fromDateObj = null;
		toDateObj   = null;
		fromDate    = null;
		toDate      = null;
		fromDbDate  = null;
		toDbDate    = null;
		aL_dateArry.clear();
		
	}  // end of processSelections	
	
	/**
	 * Starts one worker thread per run; the controls disabled beforehand prevent overlapping runs.
	 */
	protected void startProcessing()
	{
		try
		{					
			  new Thread(new ClientProcessObj()).start();
		}
		catch(Exception e)
		{
			Debug.println("Processing THREAD: Exception = " + e.toString());
			Thread.currentThread().interrupt();
		}
		
	}  // end of startProcessing
	
  	
    /**
     * Worker for one run: sends sendMsg, drains procQ, then does the cleanup that hands the window
     * back to the event thread.
     */
    class ClientProcessObj implements Runnable
    {
    	/**
    	 * Built once in the constructor so cleanup can post enableWin to the event thread.
    	 */
    	Runnable enableWinRun;
    	
    	public ClientProcessObj()
    	{    	       	   
    	   enableWinRun = new Runnable()
    	   {
    	   	public void run()
    	   	{
    	   		enableWin();	
    	   	}
    	   };
    	   
    	}  // end of constructor   	
    	
        public void run()
        {
             boolean loopTst = true;
        	
        	isProcessing = true;
        	
      		// On a failed send the loop is skipped and the run goes straight to cleanup, so the
      		// window is re-enabled and the queue closed with nothing shown in the status area.
      		short ret = pIF.tblSrv_SendNoRecv(sendMsg);
      		if(ret != 1)
      		{
      			 log.error("ComWin:startProcessing(): Send Failed!");
      		}
      		else
      		{
      	   		// Cursor changes are posted to the event thread; the hourglass is set only when
      	   		// the send succeeded, while cleanup resets the cursor in both cases.
      	   		SwingUtilities.invokeLater(new Runnable() { public void run() { setCursor(BusDefs.hourGlassCursor); } });
          	   	while(loopTst == true)
          		{
          			try
          			{
          				// Each reply is handled by its action; a message with any other action is
          				// ignored and the loop waits again.
          				JMSMessage retMsg = procQ.recvMessage(JMSTmpQueue.NO_SENDQ_INIT, 0L);
          				if(retMsg == null)
          				{
          					// A null reply ends the run with an error line in the status area.
          					writeToStatusWin("***> ERROR: Server Not Responding: Processing Failed!");
          					retMsg = null;
          					loopTst = false;
          				}
          				else if(retMsg.getAction() == BusDefs.DISP_LOGMSG_ACTION)
          				{
          					//***** single log line for the Status Window ***********************
          					String logMsg = retMsg.getObjLoad().toString();
          					writeToStatusWin(logMsg);          					
          					retMsg = null;
          				}
          				else if(retMsg.getAction() == BusDefs.DISP_LOGMSGS_ACTION)
          				{
          		   			  //***** list of log lines for the Status Window ***********************
          		   			  ArrayList aL_logMsgs = (ArrayList)retMsg.getObjLoad();
          		   			  if(aL_logMsgs != null && !aL_logMsgs.isEmpty())
          		   			  {
          		   				  writeToStatusWin(aL_logMsgs);
          		   				  aL_logMsgs.clear();
          		   			  }
          					aL_logMsgs = null;
          					retMsg = null;
          				}
          				else if(retMsg.getAction() == BusDefs.PROCESS_COMPLETED_ACTION)
          				{
          					// processing completed
          					retMsg = null;
          					// The completion message is the normal way out of the loop.
          					loopTst = false;
          				}
          			}
          			catch(Exception e)
          			{
          				// Any exception, including a failed cast of a payload, ends the loop
          				// silently and falls through to cleanup.
          				loopTst = false;
          			}
          		}  //End of WHILE-LOOP	
      		}
      		//***** WINDOW CLEANUP ************************************************
      		if(procQ != null)
      		{			  
      	      	  // Closing and nulling procQ here means the next Process click must build a new
      	      	  // queue in setupProcQ.
      	      	  procQ.closeClientQueue();
      		}
      		procQ = null;
      		
      		// enableWin is queued before the cursor reset, and the event thread runs the two in
      		// that order.
      		SwingUtilities.invokeLater(enableWinRun);
      		isProcessing = false; 
      		SwingUtilities.invokeLater(new Runnable() { public void run() { setCursor(BusDefs.defaultCursor); } });
        }
        
        
    }  // end of class definition	
	
	/**
	 * Posts the append to the event thread because it is called from the worker; moving the caret
	 * to the end of the text keeps the newest line in view. Each line gets a trailing newline.
	 */
	protected void writeToStatusWin(final String logMsg)
	{
		SwingUtilities.invokeLater(new Runnable() { public void run() {
		 statusWin.append(logMsg + "\n");
		 statusWin.setCaretPosition(statusWin.getText().length());
		} });
	}
	
	/**
	 * Posts one event-thread update per line in list order; every element must be a String or the
	 * cast throws.
	 */
	protected void writeToStatusWin(ArrayList aL_logMsgs)
	{
		String logMsg = null;
		
		int siz = aL_logMsgs.size();
		for(int i = 0; i < siz; i++)
		{
			 logMsg = (String)aL_logMsgs.get(i);
			 writeToStatusWin(logMsg);
		}
	}	
	
	/**
	 * Scrolls the status area so its bottom 100-pixel band shows; does nothing unless the text
	 * area sits directly inside a viewport.
	 */
	protected void scrollToVisible()
	{
		if (!(statusWin.getParent() instanceof JViewport))
		{
		     return;
		}

		JViewport viewport = (JViewport)statusWin.getParent();

		int winh = statusWin.getSize().height;
		int winw = statusWin.getSize().width;
		Rectangle rect = new Rectangle(0, winh - 100, winw, winh);

		// The location of the view relative to the size of the component.
		Point pt = viewport.getViewPosition();
		// Example: height 1000, width 400 and view position (0, 600): the rectangle starts at (0,
		// 900), is shifted to (0, 300), and keeps its size of 400 by 1000.
		rect.setLocation(rect.x-pt.x, rect.y-pt.y);

		viewport.scrollRectToVisible(rect);
	}
	
	/**
	 * Queued at the end of jbInit so packing, positioning and showing happen on the event thread
	 * after every component has been added.
	 */
	private class ShowZeroBaseFrame implements Runnable 
	{
	    final Frame frame;
	
	    public ShowZeroBaseFrame(Frame frame) 
	    {
	        this.frame = frame;
	    }

	    public void run() 
	    {
	        frame.pack();
	        Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();		        
	        int fWidth  = frame.getSize().width / 2;
	        int fHeight = frame.getSize().height / 2;		        
		    // Centers the packed frame on the screen. Example: a 1920 by 1080 screen and a 600 by
		    // 650 frame give halves of 300 and 325 and a location of (660, 215). abs keeps the
		    // result non-negative when the frame is larger than the screen, so a width of 2000
		    // gives |960 - 1000| = 40.
		    int sWidth  = Math.abs((sdim.width / 2) - fWidth);
		    int sHeight = Math.abs((sdim.height / 2) - fHeight);		        		        
		    frame.setLocation(sWidth, sHeight);		        
	        frame.show();
	    }
	}	
	
	/**
	 * Builds the layout: the split pane's top holds the date row, the source checkboxes and the
	 * Process button, and its bottom holds the status area with Clear and Close beneath it.
	 */
	private void jbInit() throws Exception
	{
		// This empty handler, together with DO_NOTHING_ON_CLOSE, makes the title-bar close do
		// nothing, so resources are freed only through the Close button.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
			}
		});
		
	
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout3);
		
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setBackground(SystemColor.control);
		jSplitPane1.setEnabled(true);
		jSplitPane1.setDebugGraphicsOptions(0);
		jSplitPane1.setDoubleBuffered(false);
		jSplitPane1.setMinimumSize(new Dimension(600, 600));
		jSplitPane1.setPreferredSize(new Dimension(600, 600));
		jSplitPane1.setContinuousLayout(false);
		jSplitPane1.setOneTouchExpandable(true);
		jSplitPane1.setLastDividerLocation(325);
		jSplitPane1.setDividerLocation(325);
		
		jPanel1.setLayout(borderLayout2);
		jPanel1.setMinimumSize(new Dimension(100, 300));
		jPanel1.setPreferredSize(new Dimension(100, 300));
		jPanel1.setMaximumSize(new Dimension(100, 300));
		
		procFromDateLabel.setFont(Fonts.sansSerif_Bold11);
		procFromDateLabel.setAlignmentX(0.0F);
		procFromDateLabel.setOpaque(false);
		procFromDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		procFromDateLabel.setText("Start Date:");
		procFromDateLabel.setVerticalAlignment(SwingConstants.CENTER);
		procFromDateLabel.setVerticalTextPosition(SwingConstants.CENTER);
		procToDateLabel.setFont(Fonts.sansSerif_Bold11);
		procToDateLabel.setOpaque(false);
		procToDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		procToDateLabel.setText("End Date:");
		procToDateLabel.setVerticalAlignment(SwingConstants.CENTER);
		procToDateLabel.setVerticalTextPosition(SwingConstants.CENTER);

		Calendar calendar = Calendar.getInstance();
		// Only YEAR is read afterwards, so for year Y the calendar range is Y-3..Y+3 in every
		// month.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		jCalFromDate = new JCalendarCombo(pIF, 1, true, (calendar.get(Calendar.YEAR)-3), (calendar.get(Calendar.YEAR)+3), false);
		jCalFromDate.setDateFormat(1002, 1001, 1004, '-');
		jCalFromDate.setVisible(true);
		jCalToDate = new JCalendarCombo(pIF, 1, true, (calendar.get(Calendar.YEAR)-3), (calendar.get(Calendar.YEAR)+3), false);
		jCalToDate.setDateFormat(1002, 1001, 1004, '-');
		jCalToDate.setVisible(true);
		
		jPanel3.setBackground(Colors.StdPanelColor);
		jPanel3.setBorder(Borders.nonDefEtchBorder);
		
		jPanel3.setMinimumSize(new Dimension(100, 80));
		jPanel3.setPreferredSize(new Dimension(100, 80));
		jPanel3.setLayout(gridBagLayout4);
		
		jPanel4.setBackground(Colors.StdPanelColor);
		jPanel4.setFont(Fonts.dialog_11);
		jPanel4.setBorder(Borders.nonDefEtchBorder);
		
		jPanel4.setMinimumSize(new Dimension(100, 70));
		jPanel4.setPreferredSize(new Dimension(100, 70));
		jPanel4.setMaximumSize(new Dimension(100, 70));
		jPanel4.setLayout(gridBagLayout3);
		
		jPanel5.setBackground(Colors.StdPanelColor);
		jPanel5.setBorder(Borders.StdBtnPanelBorder);
		jPanel5.setDebugGraphicsOptions(0);
		jPanel5.setMinimumSize(new Dimension(100, 70));
		jPanel5.setPreferredSize(new Dimension(100, 70));
		jPanel5.setMaximumSize(new Dimension(100, 70));
		jPanel5.setLayout(gridBagLayout2);
		Dimension btnDim = new Dimension(90, 35);
		selSrcLabel.setFont(Fonts.sansSerif_Bold11);
		selSrcLabel.setAlignmentX(0.0F);
		selSrcLabel.setOpaque(false);
		selSrcLabel.setHorizontalAlignment(SwingConstants.LEFT);
		selSrcLabel.setText("Select Record Source Type(s):");
		selSrcLabel.setVerticalAlignment(SwingConstants.CENTER);
		selSrcLabel.setVerticalTextPosition(SwingConstants.CENTER);		
		
		cmCheckBox.setOpaque(false);
		cmCheckBox.setFont(Fonts.dialog_11);
		cmCheckBox.setBorder(Borders.nonDefBtnBorder);
		cmCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		cmCheckBox.setText("Commissions ( CM )");	
		// All source boxes start checked, so an unchanged form yields the all-selected case and
		// sends no source filter.
		cmCheckBox.setSelected(true);

		mtmCheckBox.setOpaque(false);
		mtmCheckBox.setFont(Fonts.dialog_11);
		mtmCheckBox.setBorder(Borders.nonDefBtnBorder);
		mtmCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		mtmCheckBox.setText("Mark-To-Market ( MTM )");	
		mtmCheckBox.setSelected(true);
		
		stlCheckBox.setOpaque(false);
		stlCheckBox.setFont(Fonts.dialog_11);
		stlCheckBox.setBorder(Borders.nonDefBtnBorder);
		stlCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		stlCheckBox.setText("Settle-Value ( SA )");	
		stlCheckBox.setSelected(true);
		
		exglCheckBox.setOpaque(false);
		exglCheckBox.setFont(Fonts.dialog_11);
		exglCheckBox.setBorder(Borders.nonDefBtnBorder);
		exglCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		exglCheckBox.setText("Exch-Gain-Loss ( EG )");
		exglCheckBox.setSelected(true);
		
		rtCheckBox.setOpaque(false);
		rtCheckBox.setFont(Fonts.dialog_11);
		rtCheckBox.setBorder(Borders.nonDefBtnBorder);
		rtCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		rtCheckBox.setText("Realized-Trade ( RT )");	
		rtCheckBox.setSelected(true);

		ujCheckBox.setOpaque(false);
		ujCheckBox.setFont(Fonts.dialog_11);
		ujCheckBox.setBorder(Borders.nonDefBtnBorder);
		ujCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		ujCheckBox.setText("Upload-Journal ( UJ )");	
		ujCheckBox.setSelected(true);

		mjCheckBox.setOpaque(false);
		mjCheckBox.setFont(Fonts.dialog_11);
		mjCheckBox.setBorder(Borders.nonDefBtnBorder);
		mjCheckBox.setHorizontalAlignment(SwingConstants.CENTER);		
		mjCheckBox.setText("Manual-Journal ( MJ )");	
		mjCheckBox.setSelected(true);
		
		procComBtn.setBackground(Colors.StdBtnColor);
		procComBtn.setBorder(Borders.nonDefBtnBorder);
		procComBtn.setFont(Fonts.sansSerif_Bold12);
		procComBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		procComBtn.setText("Process");
		procComBtn.setMinimumSize(btnDim);
		procComBtn.setPreferredSize(btnDim);
		// Each button's action command is one of the constants matched in actionPerformed, and
		// this frame is the listener for all three.
		procComBtn.setActionCommand(PROCESS_SEL);
		procComBtn.setHorizontalAlignment(SwingConstants.CENTER);	
		procComBtn.addActionListener(this);
		
		jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane2.getViewport().setBackground(Colors.StdBkgColor);
		jScrollPane2.setAutoscrolls(false);
		
		jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane3.getViewport().setBackground(Colors.StdBkgColor);
		
		jLabel1.setFont(Fonts.sansSerif_Bold12);
		jLabel1.setText("Status Window:");
		
		clrBtn.setBackground(Colors.StdBtnColor);
		clrBtn.setFont(Fonts.sansSerif_Bold12);
		clrBtn.setBorder(Borders.nonDefBtnBorder);
		clrBtn.setText("Clear");
		clrBtn.setActionCommand(CLEAR_STATUSWIN);
		clrBtn.setHorizontalAlignment(SwingConstants.CENTER);
		clrBtn.setMinimumSize(btnDim);
		clrBtn.setPreferredSize(btnDim);		
		clrBtn.addActionListener(this);
		
		closeBtn.setBackground(Colors.StdBtnColor);
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setFont(Fonts.sansSerif_Bold12);
		closeBtn.setText("Close");
		closeBtn.setMinimumSize(btnDim);
		closeBtn.setPreferredSize(btnDim);
		closeBtn.setHorizontalAlignment(SwingConstants.CENTER);
		closeBtn.setActionCommand(CLOSE_WIN);
		closeBtn.addActionListener(this);
		
		
		statusWin.setEditable(false);
		statusWin.setMargin(new Insets(0,5,2,0));
		jPanel6.setLayout(gridBagLayout1);
		jPanel6.setBackground(Colors.StdPanelColor);
		jScrollPane1.getViewport().setBackground(Colors.StdPanelColor);
		jPanel2.setBackground(Colors.StdPanelColor);
		jPanel2.setLayout(borderLayout1);
		jPanel2.setBorder(Borders.StdBtnPanelBorder);
		jPanel3.add(procFromDateLabel,
				   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( -12, -5, 0, 0), 0, 0));

		jPanel3.add(jCalFromDate,
				   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( -10, 5, 0, 0), 0, 0));
			
		jPanel3.add(procToDateLabel,
				   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( -10, 30, -3, 0), 0, 3));
	    jPanel3.add(jCalToDate,
				   new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( -8,  5,  0,  0), 0, 1));

		jSplitPane1.add(jPanel2, JSplitPane.BOTTOM);
	    jPanel1.add(jPanel3, BorderLayout.NORTH);
	    jPanel1.add(jPanel4, BorderLayout.CENTER);
	    jSplitPane1.add(jPanel1, JSplitPane.TOP);
	    jPanel2.add(jPanel6,  BorderLayout.SOUTH);
	    jPanel6.add(clrBtn,
				   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 9, 235, 10, 0), 0, 3));		
		jPanel6.add(closeBtn,
				   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 9,   6, 10, 63), 0, 3));		
	    jPanel6.add(jLabel1,
				   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 17,  23, 10, 0), 0, 0));		
	    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
	    // Makes statusWin the viewport's view, which is the parent relation that scrollToVisible
	    // checks for.
	    jScrollPane1.getViewport().add(statusWin, null);
	    this.getContentPane().add(jSplitPane1,  BorderLayout.CENTER);
	    
	    
	    jPanel4.add(selSrcLabel,
			   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( -80, -30, 0, 0), 0, 0));
	    jPanel4.add(mtmCheckBox,
			   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, -100, 0, 0), 0, 0));
	    jPanel4.add(stlCheckBox,
			   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, 10, 0, 0), 0, 0));
	    jPanel4.add(exglCheckBox,
			   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, -100, 0, 0), 0, 0));
	    jPanel4.add(rtCheckBox,
			   new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, 10, 0, 0), 0, 0));
	    // Commissions sits alone on the third row in column 2; grid positions here do not follow
	    // the order in which getSelCheckBoxes adds codes.
	    jPanel4.add(cmCheckBox,
			   new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, 10, 0, 0), 0, 0));
	    jPanel4.add(ujCheckBox,
			   new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, 10, 0, 0), 0, 0));
	    jPanel4.add(mjCheckBox,
			   new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(  0, 10, 0, 0), 0, 0));
	    
	    jPanel1.add(jPanel5, BorderLayout.SOUTH);
	    jPanel5.add(procComBtn,
	    		   new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0
	    				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 17, 0, 13,  0), 73, 9));
	    
		Runnable runner = new ShowZeroBaseFrame(this);
		EventQueue.invokeLater(runner);
		
	}  // end of jbInit 
	
}
