/*
 * Shows a modal status window while a worker thread edits one trade record through the server,
 * logging each step into a read-only text area. When an un-match is requested, the constructor
 * first opens a temporary reply queue and registers it with the server. The worker then sends the
 * un-match request and relays progress messages from that queue until the server reports
 * completion. Only if that stage leaves procStatus at 1 does the worker send at most one
 * re-allocate, update or delete request, through a blocking send-and-receive call. When
 * isPrevAlloc is set, a second kind of worker only toggles the cursor. In both cases the Close
 * button stays disabled until the worker ends, and getProcStatus reports what the worker left in
 * procStatus.
 */
package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.PageContainer;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.system.SystemActions;
import com.ralnefen.tableObj.MainTrade;
import com.ralnefen.tableObj.TableDefs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;

// -------------------------------------------------------------------------------------------------
//        File:  TrdEditProcDlg.java
//        Desc:  TrdEditProcDlg Class.
// -------------------------------------------------------------------------------------------------
public class TrdEditProcDlg extends JDialog implements java.awt.event.ActionListener

{
  /**
   * Parent frame, persistence interface and dialog manager. freeMemResources sets all three to
   * null, so call it only once no worker or error dialog still needs them.
   */
  protected Frame frame = null;
  protected PersistIF pIF = null;
  protected DialogMgr dlgM = null;

  /**
   * Outcome of the run, written only by the worker thread. It is 0 until ProcThread1 starts, then
   * 1 or -1. Each final request step sets it to -1 before sending, and back to 1 only when the
   * reply maps to 1.
   */
  protected short procStatus = 0;
  /**
   * These flags are fixed at construction. isManualAlloc selects the manual allocation sub-action
   * and sends aL_idVals and aL_txtVals with it. reAllocReq, updReq and delReq are checked in that
   * order, and only the first one that is set runs.
   */
  protected boolean isManualAlloc = false;
  protected boolean delReq = false;
  protected boolean unMatchReq = false;
  /**
   * When true, queue setup and all trade processing are skipped and PrevAllocThread runs instead.
   */
  protected boolean isPrevAlloc = false;
  protected boolean updReq = false;
  protected boolean reAllocReq = false;
  /**
   * Values 1 to 3 choose which un-match reason is logged. Zero or below means no un-match even
   * when unMatchReq is set. The value is also copied into the un-match request.
   */
  protected short actionCode = 0;
  /**
   * Source record. Field 9 is converted to the date used for the un-match range, and field 5
   * becomes the un-match message text. The whole record is the allocation payload and is copied
   * into mtRec for update and delete.
   */
  protected TradeCaptureRec updRec = null;
  /**
   * Shared by updateTrade and deleteTrade, and cleared before each fill.
   */
  protected final MainTrade mtRec = new MainTrade();
  protected ArrayList aL_idVals = null;
  protected ArrayList aL_txtVals = null;
  protected PageContainer pgC = null;

  /*---------------------------------------------------------------------------------------------*/
  protected JMSTmpQueue procQ = null;
  /**
   * detailMsg receives the detail error code from tblSrv_SendRecv, which is used when no reply
   * message comes back. sendMsg carries every request and is reused, so it is cleared before each
   * final step is built.
   */
  protected final JMSMessage detailMsg = new com.ralnefen.msgObj.JMSMessage();
  protected final JMSMessage sendMsg = new com.ralnefen.msgObj.JMSMessage();
  protected JMSMessage retMsg = null;
  private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  // -----------------------------------------------------------------------------------------------
  // ----------------------------------------------------Action Listening Event-Commands/Handlers-------------------
  private static final String CLOSE_WIN = "CLW";
  /**
   * Installed by jbInit with an empty windowClosing. Together with DO_NOTHING_ON_CLOSE, the
   * title-bar close has no effect, so only the Close button hides the dialog.
   */
  protected WindowAdapter winCloseAdp = null;

  JPanel statusPanel = new JPanel();
  JPanel btnPanel = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea statusWin = new JTextArea();
  JButton closeBtn = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  // -------------------------------------------------------------------------------------------------
  //  Creates new form TrdEditProcDlg
  // -------------------------------------------------------------------------------------------------
  public TrdEditProcDlg(Frame frame,
      PersistIF pIF,
      DialogMgr dlgM,
      TradeCaptureRec updRec,
      boolean isPrevAlloc,
      boolean isManualAlloc,
      ArrayList aL_idVals,
      ArrayList aL_txtVals,
      boolean delReq,
      short actionCode,
      boolean reAllocReq,
      boolean unMatchReq,
      boolean updReq)
      throws Exception
  {
    // The dialog is modal, so showing it blocks the showing thread until actionPerformed hides it.
    super(frame, "Processing Results...", true);
    this.frame = frame;
    this.pIF = pIF;
    this.isManualAlloc = isManualAlloc;
    this.delReq = delReq;
    this.actionCode = actionCode;
    this.unMatchReq = unMatchReq;
    this.isPrevAlloc = isPrevAlloc;
    this.reAllocReq = reAllocReq;
    this.aL_idVals = aL_idVals;
    this.aL_txtVals = aL_txtVals;
    this.dlgM = dlgM;
    this.updReq = updReq;
    this.updRec = updRec;

    try
    {
      // Must run before any worker starts, since the workers write into statusWin and enable
      // closeBtn.
      jbInit();
      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
      setSize(500, 400);
      // Centres a 500 by 400 window. On a 1920 by 1080 screen the top-left corner lands at (710,
      // 340).
      setLocation((sdim.width / 2) - 250, (sdim.height / 2) - 200);
      // Disabled here so that the dialog can be closed only after a worker re-enables the button
      // at its end.
      closeBtn.setEnabled(false);
      
      if (!isPrevAlloc)
      {
        // The reply queue must exist before ProcThread1 starts, because processResults reads from
        // procQ. The worker calls processResults only when unMatchReq is set, which matches this
        // condition.
        if (unMatchReq)
          setupProcQ();

        // The worker runs asynchronously, so the constructor returns while processing continues.
        startProcThread();
      }
      else
      {
        startPrevAllocThread();
      }
    }
    catch (Exception e)
    {
      // Any setup failure, including one thrown by setupProcQ, releases the queue and references
      // before rethrowing. The caller gets the original exception and no open queue is left
      // behind.
      System.err.println("TrdEditProcDlg(): Exception = " + e.toString());
      freeMemResources(); // free memory resources
      throw e; // re-throw exception to calling fcn for handling
    }

  }  // end - Constructor


  public void freeMemResources()
  {
    // procQ is null-checked and then nulled, so repeated calls close the queue only once.
    if (procQ != null) procQ.closeClientQueue();
    procQ = null;

    aL_idVals = null;
    aL_txtVals = null;
    pgC = null;

    winCloseAdp = null;
    updRec = null;
    dlgM = null;
    frame = null;
    pIF = null;
  }

  public short getProcStatus()
  {
    return procStatus; // Success: [ 1 ], Failure: [ -1 ]
  }

  /*------------------------------------------------------------------------------------------------------*/
  /*----------- New Construction of ProcQ -------------------------------------------------  */
  public void setupProcQ()
      throws Exception
  {

    try
    {
      // The order is fixed: create the temporary queue, send its reply address to the server under
      // SYSTEM_INIT_PROCQ with pIF.getRecKey1 as the sender, then wait for one reply on the new
      // queue.
      Debug.println("TrdEditProcDlg:setupProcQ(): Entering!");
      procQ = new JMSTmpQueue(0);
      JMSMessage initProcMsg = new JMSMessage();

      initProcMsg.setAction(BusDefs.REALIZEDTRADE_ACTION);
      initProcMsg.setSubAction(SystemActions.SYSTEM_INIT_PROCQ);
      initProcMsg.setReplyQ(procQ.getJMSReplyQueue());
      String recKey1 = Long.toString(pIF.getRecKey1());
      initProcMsg.setSender(recKey1);
      // Any return other than 1 closes the queue and throws before any receive is attempted.
      short ret = pIF.tblSrv_SendNoRecv(initProcMsg);

      if (ret != 1)
      {
        Debug.println("TrdEditProcDlg:setupProcQ(): Init Failed!");
        if (procQ != null) procQ.closeClientQueue();
        procQ = null;
        throw new Exception("TrdEditProcDlg:setupProcQ(): Exception: Processing Queue Setup Failed!");
      }

      JMSMessage retMsg = null;

      retMsg = procQ.recvMessage(5000L);

      // Any reply action other than SYSTEM_INIT_PROCQ_SUCCESS closes the queue and throws, exactly
      // like the send failure above.
      if (retMsg.getAction() != SystemActions.SYSTEM_INIT_PROCQ_SUCCESS)
      {
        initProcMsg = null;
        recKey1 = null;

        if (procQ != null) procQ.closeClientQueue();
        procQ = null;

        throw new Exception("TrdEditProcDlg:setupProcQ(): Exception: Processing Queue Setup Failed!");
      }
      else
      {
        Debug.println("TrdEditProcDlg:setupProcQ(): Processing Queue Creation Successful!");
      }

      initProcMsg.clearMsg();
      initProcMsg = null;

    }
    catch (Exception e)
    {
      // Every exception in this method, including the two thrown above, shows this dialog and then
      // propagates to the constructor, which frees resources and rethrows.
      dlgM.showDialog(frame,
          "Error: Message Queue Initialization Failed!" +
          "\nPlease close any Realized Trade windows that" +
          "\nmay be running, and try again!",
          JOptionPane.ERROR_MESSAGE);

      throw e;
    }
  }

  /*----------------------------------------------------------------------------------------------------------*/

  public int setTblSrvRecvBlock()
  {
    // Passes 2 to updTblSrvCondVars and maps its result through processJMSError. Callers send
    // their request only when this returns 1.
    short retCode = pIF.updTblSrvCondVars((short) 2);
    return processJMSError(retCode);
  }

  /*----------------------------------------------------------------------------------------------------------*/
  public int processMsgErrCode(JMSMessage msg, short retDetail)
  {
    // Prefers the reply message's own error code, and remaps only codes 5500 to 5505. For example,
    // 5500 shows a dialog and becomes -3, while 5501 to 5505 hit the default and become 1. Other
    // codes, such as 1 or -1, pass through unchanged.
    short errCode = 0;

    if (msg != null)
    {
      errCode = msg.getErrorCode();
      if (errCode >= 5500 && errCode <= 5505)
        errCode = processJMSError(errCode);
    }
    else
    {
      // With no reply message, the detail code from detailMsg is returned as is, even inside the
      // 5500 to 5505 range. This is the path by which the callers' 5505 branches are reached.
      errCode = retDetail;
    }

    return errCode;
  }

  /*----------------------------------------------------------------------------------------------------------*/
  private short processJMSError(short jmsErrCode)
  {

    // 5000 and every unlisted code map to 1. 5002 and 5003 show a reconnection dialog and return
    // -2, and 5500 shows a busy-send dialog and returns -3. The dialog is shown on whichever
    // thread calls this, which in this class is always the worker.
    switch (jmsErrCode)
    {
      case 5000:
        return 1;

      case 5002:
      case 5003:
        dlgM.showDialog("ERROR: Server Connection Invalid." +
            "\nReconnection is in progress!",
            JOptionPane.ERROR_MESSAGE);
        return -2;

      case 5500:
        dlgM.showDialog("ERROR: Send Failed due" +
            "\nto another window waiting" +
            "on a response from server!",
            JOptionPane.ERROR_MESSAGE);
        return -3;

      default:
        return 1;
    }
  }
  /*----------------------------------------------------------------------------------------------------------*/

  // ----------------------------------------------------------------------------------------------------------
  public void startProcThread()
  {
    try
    {
      // A separate thread keeps the constructor, and any modal show that follows it, from waiting
      // on server traffic.
      Thread thread = new Thread(new ProcThread1());
      thread.start();

    }
    catch (Exception e)
    {
      System.err.println("TrdEditProcDlg:startProcThread(): Exception = " + e.toString());
      Thread.currentThread().interrupt();
    }
  } // startProcThread

  // ----------------------------------------------------------------------------------------------------------
  public class ProcThread1 implements Runnable
  {
    /**
     * statusWrite reads pLogMsg1 when it runs on the event thread. Every use goes through
     * invokeAndWait, so the worker blocks until the line is appended and cannot overwrite pLogMsg1
     * before it is shown.
     */
    Runnable statusWrite;
    String pLogMsg1;

    public ProcThread1()
    {
      statusWrite = new Runnable()
      {
        public void run()
        {
          statusWin.append(pLogMsg1.toString() + "\n");
          // Moving the caret to the end keeps the newest line scrolled into view.
          statusWin.setCaretPosition(statusWin.getText().length());
        }
      };
    }

    public void run()
    {

      Debug.println("TrdEditProcDlg:ProcThread() started!");
      try
      {
        int ret = 0;

        // Starts at 1 so that, when no un-match runs, the final request step is still reached.
        procStatus = 1;
        setWaitCursor();

        // ------------------- Get UnMatch Required ----------------------
        pLogMsg1 = " \n ##########  TRADE_EDIT: STARTED AT:   [ " +
        dateTimeFormatter.format(new Date(System.currentTimeMillis())) +
        " ]  ##########";
        SwingUtilities.invokeAndWait(statusWrite);
        Debug.println("TrdEditProcDlg: unMatchReq = " + unMatchReq + ", actionCode = " + actionCode);

        // For example, unMatchReq true with actionCode 0 logs "not required" and goes straight to
        // the final step with procStatus 1. An actionCode of 4 runs the un-match but logs no
        // reason line.
        if (!unMatchReq || actionCode <= 0)
        {
          pLogMsg1 = "\n **> [ INFO ]:  UN_MATCH Is NOT Required!";
          SwingUtilities.invokeAndWait(statusWrite);
        }
        else
        {
          if (actionCode == 1)
          {
            pLogMsg1 = "\n **> [ INFO ]:  Realized_Trades Contains TradeNum...[ UnMatch Required! ]";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (actionCode == 2)
          {
            pLogMsg1 = "\n **> [ INFO ]:  Trader Realized Contains TradeNum...[ UnMatch Required! ]";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (actionCode == 3)
          {
            pLogMsg1 =
                "\n **> [ INFO ]:  Realized_Trades Contains TradeNum....[ UnMatch Required! ]" +
                "\n\n **> [ INFO ]:  Trader Realized Contains TradeNum...[ UnMatch Required! ]";
            SwingUtilities.invokeAndWait(statusWrite);
          }

          // A null date range fails this stage with procStatus -1, and the final step is then
          // skipped.
          String tradeDate = pIF.convertToDBDate(updRec.getValue(9));
          ProcDateContainer retPDC = pIF.getProcDateRange(tradeDate);

          if (retPDC != null)
          {
            ComContainer cmC = new com.ralnefen.commonObj.ComContainer();
            cmC.setProcDate(tradeDate);
            ArrayList aL_retDateList = retPDC.getDateList();
            ArrayList aL_retDayList = retPDC.getDayList();
            // toArray copies the current list contents into a new array before they are wrapped,
            // so the container is handed a list backed by that array rather than aL_retDateList
            // itself.
            cmC.addDateListItems(java.util.Arrays.asList(aL_retDateList.toArray()));
            sendMsg.setObjLoad(cmC);
            sendMsg.setText(updRec.getValue(5));
            sendMsg.setAction(BusDefs.REALIZEDTRADE_ACTION);
            sendMsg.setSubAction(BusDefs.TRDEDIT_UNMATCH_SUBACTION);
            sendMsg.setActionCode(actionCode);
            // processResults returns the server's completion error code, and only 1 counts as
            // success.
            ret = processResults(); // call processing method
            if (ret == 1)
            {
              procStatus = 1;
              Debug.println("TrdEditProcDlg:ProcessingThr(): UnMatch Complete!");
            }
            else
            {
              procStatus = -1;
              pLogMsg1 = "\n***> [ ERROR ]: Processing Failed!";
              SwingUtilities.invokeAndWait(statusWrite);
              Debug.println("TrdEditProcDlg:ProcessingThr(): UnMatch Failed!");
            }

            cmC = null;
            aL_retDayList = null;
            aL_retDateList = null;
          }
          else
          {
            procStatus = -1;
            pLogMsg1 = "\n***> [ ERROR ]: Failed To Get Date Range For UnMatch!";
            SwingUtilities.invokeAndWait(statusWrite);
          }
        }

        //--------------------  ReAllocate, Update, or Delete This Trade Now!
        if (procStatus == 1)
        {
          // Each sub-step resets procStatus itself, so after this block its value is the outcome
          // of whichever step ran.
          if (reAllocReq)
          {
            pLogMsg1 = "\n **> [ INFO ]:  RE_ALLOCATION will now be performed...Please Wait!";
            SwingUtilities.invokeAndWait(statusWrite);
            reAllocateTrade(updRec);
          }
          else if (updReq)
          {
            pLogMsg1 = "\n **> [ INFO ]:  UPDATING Trade Record...Please Wait!";
            SwingUtilities.invokeAndWait(statusWrite);
            updateTrade(updRec);
          }
          else if (delReq)
          {
            pLogMsg1 = "\n **> [ INFO ]:  DELETING Trade Record...Please Wait!";
            SwingUtilities.invokeAndWait(statusWrite);
            deleteTrade(updRec);
          }
        }

        closeBtn.setEnabled(true); // must be done after fcn completes on
                        // another thread!

      }
      catch (Exception e)
      {
        System.err.println("TrdEditProcDlg:ProcessingThr(): Exception = " +
            e.toString());
        // The final steps catch their own exceptions, so this catch sees those from the un-match
        // stage and from its status writes.
        procStatus = -1;
        closeBtn.setEnabled(true);
      }
      finally
      {
        // Wrapped separately so that a failure writing the completion banner or resetting the
        // cursor does not stop the queue from being closed below.
        try
        {
          pLogMsg1 = " \n ##########  TRADE_EDIT: COMPLETED AT:   [ " +
          dateTimeFormatter.format(new Date(System.currentTimeMillis())) +
          " ]  ##########";
          SwingUtilities.invokeAndWait(statusWrite);

          setDefaultCursor();
        }
        catch(Exception ign1)
        {}

        // The queue is closed whether the run succeeded or failed, since nothing after this point
        // reads from it.
        if (procQ != null) procQ.closeClientQueue();
        procQ = null;
        retMsg = null;

        statusWrite = null;

        Debug.println("TrdEditProcDlg:run() Exiting...!");
      }

    }

    /*------------------------------------------------------------------------------------------------------*/
    // Sends the request and reads the processing queue until the server reports completion.
    private final int processResults()
    {
      int retCode = 0;
      boolean loopTst = true;

      try
      {
        // A send result other than 1 returns -1 before anything is read from procQ.
        short ret = pIF.tblSrv_SendNoRecv(sendMsg);

        if (ret != 1)
        {
          System.err.println("TrdEditProcDlg:processResults(): Initial Send Failed!");
          return -1;
        }

        while (loopTst)
        {
          // A null receive is treated as the server not responding and ends the loop with -1.
          // Messages with any action other than the two handled below are dropped, and the loop
          // waits again.
          JMSMessage retMsg = procQ.recvMessage((short) 1000, 0L);
          if (retMsg == null)
          {
            pLogMsg1 = "***> [ ERROR ]: Server Not Responding: Processing Failed!";
            SwingUtilities.invokeAndWait(statusWrite);
            retMsg = null;
            loopTst = false;
            retCode = -1;
          }
          else if (retMsg.getAction() == BusDefs.DISP_LOGMSG_ACTION)
          {
            pLogMsg1 = retMsg.getObjLoad().toString();
            SwingUtilities.invokeAndWait(statusWrite);
            retMsg = null;
          }
          else if (retMsg.getAction() == BusDefs.PROCESS_COMPLETED_ACTION)
          {
            Debug.println("TrdEditProcDlg:processResults(): PROCESS_COMPLETED_ACTION");
            // The completion message's error code becomes the result. A value of 1 lets the final
            // step run, and anything else makes the caller log a failure and set procStatus to -1.
            retCode = retMsg.getErrorCode();
            retMsg = null;
            loopTst = false; // end loop
          }
        } // endloop

      }
      catch (Exception e)
      {
        // Covers failures on send or receive and interruptions of invokeAndWait alike, all
        // reported as -1.
        retCode = -1;
      }

      return retCode;

    }

    // ----------------------------------------------------------------------------------------------------------
    private void reAllocateTrade(TradeCaptureRec updRec)
    {

      try
      {
        int errCode = 1;
        JMSMessage retMsg = null;
        // sendMsg still holds the un-match request's loads, so both shared messages are cleared
        // before this request is built.
        sendMsg.clearMsg();
        detailMsg.clearMsg();
        sendMsg.setAction(BusDefs.ALLOCATE_ACTION);

        if (isManualAlloc)
        {
          sendMsg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
          // Manual allocation carries the id list as the payload and the text list as the column
          // load, alongside the record.
          sendMsg.setPayload(aL_idVals);
          sendMsg.setColumnLoad(aL_txtVals);
        }
        else
        {
          sendMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
        }

        sendMsg.setObjLoad(updRec);
        // Stays -1 unless the reply maps to 1, which includes the case where the receive block is
        // refused.
        procStatus = -1;
        int retState = setTblSrvRecvBlock();

        // If the receive block cannot be set, nothing is sent and procStatus stays at failure.
        // The user has already seen the dialog from processJMSError.
        if (retState == 1)
        {
          retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
          // Codes other than 1, -1 and 5505, such as -3 after the busy-send dialog, leave
          // procStatus at -1 with no line logged here.
          errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

          if (errCode == 1)
          {
            procStatus = 1;
            pLogMsg1 = "\n **> [ RESULTS ]:  ALLOCATION Successful!";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (errCode == -1)
          {
            procStatus = -1;
            // Falls back to fixed text when there is no reply or the message is empty, so the log
            // line never shows a missing message.
            String errMsg = (retMsg != null) ? retMsg.getErrorMsg() : null;
            if (errMsg == null || errMsg.length() == 0)
              errMsg = "Allocation Failed!";
            pLogMsg1 = " \n\n >>>>> [ ERROR ]: " + errMsg.toString();
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (errCode == 5505)
          {
            procStatus = -1;
            pLogMsg1 = " \n\n >>>>> [ ERROR ]: Server Not Responding! <<<<<";
            SwingUtilities.invokeAndWait(statusWrite);
          }
        }
      }
      catch (Exception e)
      {
        System.err.println("TrdEditProcDlg:reAllocateTrade(): Exception = " + e.toString());
        procStatus = -1;
      }
    }

    // ----------------------------------------------------------------------------------------------------------
    private void updateTrade(TradeCaptureRec updRec)
    {

      try
      {
        int errCode = 1;
        JMSMessage retMsg = null;
        sendMsg.clearMsg();
        detailMsg.clearMsg();
        sendMsg.setAction(1);
        sendMsg.setSubAction(TableDefs.MAINTRADE_SUBACTION);

        // The shared record is cleared first so that no value from an earlier use survives the
        // copy from updRec.
        MainTrade mtRec = TrdEditProcDlg.this.mtRec;
        mtRec.clearFlds();
        // A throw from the copy skips the send, and the catch below sets procStatus to -1.
        setMainTradeValues(mtRec, updRec);
        sendMsg.setObjLoad(mtRec);
        procStatus = -1;
        int retState = setTblSrvRecvBlock();

        // Same rule as the allocation step: a refused receive block sends nothing and leaves
        // procStatus at -1.
        if (retState == 1)
        {
          retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
          errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

          if (errCode == 1)
          {
            procStatus = 1;
            pLogMsg1 = "\n **> [ RESULTS ]:  UPDATE Successful!";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (errCode == -1)
          {
            procStatus = -1;
            String errMsg = (retMsg != null) ? retMsg.getErrorMsg() : null;
            if (errMsg == null || errMsg.length() == 0)
              errMsg = "Update Failed!";
            pLogMsg1 = " \n\n >>>>> [ ERROR ]: " + errMsg.toString() + "! <<<<<";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (errCode == 5505)
          {
            procStatus = -1;
            pLogMsg1 = " \n\n >>>>> [ ERROR ]: Server Not Responding! <<<<<";
            SwingUtilities.invokeAndWait(statusWrite);
          }
        }

      }
      catch (Exception e)
      {
        System.err.println("TrdEditProcDlg:updateTrade(): Exception = " + e.toString());
        procStatus = -1;
      }

    }

    // ----------------------------------------------------------------------------------------------------------
    private void deleteTrade(TradeCaptureRec updRec)
    {
      try
      {
        int errCode = 1;
        JMSMessage retMsg = null;
        sendMsg.clearMsg();
        detailMsg.clearMsg();
        // Follows the same sequence as updateTrade, except for the action. The full copied record
        // goes out as the object load.
        sendMsg.setAction(TableDefs.DELETE_ACTION);
        sendMsg.setSubAction(TableDefs.MAINTRADE_SUBACTION);

        MainTrade mtRec = TrdEditProcDlg.this.mtRec;
        mtRec.clearFlds();
        setMainTradeValues(mtRec, updRec);
        sendMsg.setObjLoad(mtRec);
        procStatus = -1;
        int retState = setTblSrvRecvBlock();

        if (retState == 1)
        {
          retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
          errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

          if (errCode == 1)
          {
            procStatus = 1;
            pLogMsg1 = "\n **> [ RESULTS ]:  DELETE Successful!";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (errCode == -1)
          {
            procStatus = -1;
            String errMsg = (retMsg != null) ? retMsg.getErrorMsg() : null;
            if (errMsg == null || errMsg.length() == 0)
              errMsg = "Delete Failed!";
            pLogMsg1 = " \n\n >>>>> [ ERROR ]: " + errMsg.toString() + "! <<<<<";
            SwingUtilities.invokeAndWait(statusWrite);
          }
          else if (errCode == 5505)
          {
            procStatus = -1;
            pLogMsg1 = " \n\n >>>>> [ ERROR ]: Server Not Responding! <<<<<";
            SwingUtilities.invokeAndWait(statusWrite);
          }
        } // end - if (retState...)

      }
      catch (Exception e)
      {
        System.err.println("TrdEditProcDlg:DeleteTrade(): Exception = " + e.toString());
        procStatus = -1;
      }

    }
  } // end ProcThread1


  // ----------------------------------------------------------------------------------------------------------
  public void startPrevAllocThread()
  {
    try
    {
      // Uses the same threading pattern as startProcThread, but runs PrevAllocThread, which sends
      // nothing to the server.
      Thread thread = new Thread(new PrevAllocThread());
      thread.start();
    }
    catch (Exception e)
    {
      System.err.println("TrdEditProcDlg:startPrevAllocThread(): Exception = " + e.toString());
      Thread.currentThread().interrupt();
    }
  } // startPrevAllocThread

  // ----------------------------------------------------------------------------
  public class PrevAllocThread implements Runnable
  {
    Runnable aStatusWrite;
    String pLogMsg2;

    public PrevAllocThread()
    {

      aStatusWrite = new Runnable()
      {
        public void run()
        {
          statusWin.append(pLogMsg2.toString() + "\n");
          statusWin.setCaretPosition(statusWin.getText().length());
        }
      };
    }

    public void run()
    {
      Debug.println("TrdEditProcDlg:PrevAllocThread() started!");

      try
      {
        // Toggles the cursor and enables Close without any server request. procStatus stays 0
        // unless an exception sets it to -1.
        setWaitCursor();
        setDefaultCursor();
        closeBtn.setEnabled(true);
      }
      catch (Exception e)
      {
        Debug.println("TrdEditProcDlg:PrevAllocThread(): Exception = " + e.toString());
        procStatus = -1;
      }

      aStatusWrite = null;
    }
  } // end PrevAllocThread
  // ----------------------------------------------------------------------------------------------------------

  private final void setMainTradeValues(MainTrade tblObj, TradeCaptureRec rec)
      throws Exception

  {
    // Fields are copied by matching index, 1 to 46.
    tblObj.setValue(1, rec.getValue(1));
    tblObj.setValue(2, rec.getValue(2));
    tblObj.setValue(3, rec.getValue(3));
    tblObj.setValue(4, rec.getValue(4));
    tblObj.setValue(5, rec.getValue(5));
    tblObj.setValue(6, rec.getValue(6));
    tblObj.setValue(7, rec.getValue(7));
    tblObj.setValue(8, rec.getValue(8));
    tblObj.setValue(9, rec.getValue(9));
    tblObj.setValue(10, rec.getValue(10));
    tblObj.setValue(11, rec.getValue(11));
    tblObj.setValue(12, rec.getValue(12));
    tblObj.setValue(13, rec.getValue(13));
    // --------------------------------------------------------------
    tblObj.setValue(14, rec.getValue(14));
    tblObj.setValue(15, rec.getValue(15));
    tblObj.setValue(16, rec.getValue(16));
    tblObj.setValue(17, rec.getValue(17));
    tblObj.setValue(18, rec.getValue(18));
    tblObj.setValue(19, rec.getValue(19));
    tblObj.setValue(20, rec.getValue(20));
    tblObj.setValue(21, rec.getValue(21));
    tblObj.setValue(22, rec.getValue(22));
    tblObj.setValue(23, rec.getValue(23));
    tblObj.setValue(24, rec.getValue(24));
    tblObj.setValue(25, rec.getValue(25));
    tblObj.setValue(26, rec.getValue(26));
    tblObj.setValue(27, rec.getValue(27));
    tblObj.setValue(28, rec.getValue(28));
    tblObj.setValue(29, rec.getValue(29));
    tblObj.setValue(30, rec.getValue(30));
    tblObj.setValue(31, rec.getValue(31));
    tblObj.setValue(32, rec.getValue(32));
    tblObj.setValue(33, rec.getValue(33));
    tblObj.setValue(34, rec.getValue(34));
    tblObj.setValue(35, rec.getValue(35));
    tblObj.setValue(36, rec.getValue(36));
    tblObj.setValue(37, rec.getValue(37));
    tblObj.setValue(38, rec.getValue(38));
    tblObj.setValue(39, rec.getValue(39));
    tblObj.setValue(40, rec.getValue(40));
    tblObj.setValue(41, rec.getValue(41));
    tblObj.setValue(42, rec.getValue(42));
    tblObj.setValue(43, rec.getValue(43));
    tblObj.setValue(44, rec.getValue(44));
    tblObj.setValue(45, rec.getValue(45));
    tblObj.setValue(46, rec.getValue(46));
  }

  // ----------------------------------------------------------------------------------------------------------
  protected void writeToStatusWin(String logMsg)
  {
    // Unlike statusWrite, this writes on the calling thread, so by Swing's threading rule it
    // belongs on the event thread.
    statusWin.append(logMsg + "\n");
    statusWin.setCaretPosition(statusWin.getText().length());
  }

  // ----------------------------------------------------------------------------------------------------------
  public final void setWaitCursor()
  {
    // A component's own cursor takes precedence over its parent's, and a text area installs a text
    // cursor. Setting only the dialog would therefore not change the pointer over the log, so all
    // three are set.
    setCursor(BusDefs.hourGlassCursor);
    jScrollPane1.getViewport().setCursor(BusDefs.hourGlassCursor);
    statusWin.setCursor(BusDefs.hourGlassCursor);
  }

  public final void setDefaultCursor()
  {
    // Reverses setWaitCursor on the same three components.
    setCursor(BusDefs.defaultCursor);
    jScrollPane1.getViewport().setCursor(BusDefs.defaultCursor);
    statusWin.setCursor(BusDefs.defaultCursor);
  }

  // ----------------------------------------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e)
  {
    // closeBtn is the only component jbInit registers with this listener, and its command is
    // CLOSE_WIN. The shared request message is cleared on every event before the command is
    // checked.
    sendMsg.clearMsg();
    String cmd = e.getActionCommand();

    if (cmd.compareTo(CLOSE_WIN) == 0)
    {
      // Hiding rather than disposing keeps the dialog and procStatus readable after a modal show
      // returns.
      setVisible(false);
    }
  }

  /**
   * Packs the dialog, then overrides the packed size with the fixed 500 by 400 and recentres it
   * before showing. Because the dialog is modal, setVisible blocks run until the dialog is hidden.
   */
  private class ShowTrdEditFrame implements Runnable
  {
    final JDialog jDlg;

    public ShowTrdEditFrame(JDialog jDlg)
    {
      this.jDlg = jDlg;
    }

    public void run()
    {
      jDlg.pack();
      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
      jDlg.setSize(500, 400);
      jDlg.setLocation((sdim.width / 2) - 250, (sdim.height / 2) - 200);
      jDlg.setVisible(true);
    }
  }

  // ----------------------------------------------------------------------------------------------------------
  private void jbInit()
      throws Exception
  {
    winCloseAdp = new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
      }
    };

    addWindowListener(winCloseAdp);

    getContentPane().setLayout(borderLayout2);
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    statusPanel.setLayout(borderLayout1);
    btnPanel.setLayout(gridBagLayout1);
    // The etched border set further down replaces this one.
    btnPanel.setBorder(Borders.StdBtnPanelBorder);

    statusWin.setText("");
    statusWin.setMargin(new Insets(2, 4, 2, 4));
    statusWin.setFont(Fonts.dialog_Bold_12);
    statusWin.setEditable(false);
    statusWin.setBackground(Colors.StdEvenCellColor);
    // As the root pane's default button, Close is activated by Enter once it is enabled.
    getRootPane().setDefaultButton(closeBtn);

    Dimension btnDim = new Dimension(80, 40);
    closeBtn.setText("Close");
    closeBtn.setHorizontalAlignment(SwingConstants.CENTER);
    closeBtn.setMinimumSize(btnDim);
    closeBtn.setBorder(Borders.defBtnBorder);
    closeBtn.setActionCommand(CLOSE_WIN);
    closeBtn.addActionListener(this);

    this.setModal(true);
    this.setResizable(true);
    btnPanel.setBorder(BorderFactory.createEtchedBorder());

    getContentPane().add(statusPanel, BorderLayout.CENTER);
    getContentPane().add(btnPanel, BorderLayout.SOUTH);
    // The button is anchored at the centre of its cell, with left and right insets of 149 and 166
    // pixels and internal padding of 22 by 15 added to its size. Zero weights keep the cell from
    // taking extra space.
    btnPanel.add(closeBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 149, 10, 166), 22, 15));

    statusPanel.add(jScrollPane1, BorderLayout.CENTER);
    // statusWin becomes the viewport's view, so the log scrolls once it outgrows the visible area.
    jScrollPane1.getViewport().add(statusWin, null);
  }

  // ----------------------------------------------------------------------------------------------------------

} // class TrdEditProcDlg
