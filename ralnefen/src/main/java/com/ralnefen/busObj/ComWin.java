/*
 * Builds a Swing window for one of five server-side processing jobs, chosen by winType, in which
 * the user loads entity, account or trader lists from the server, selects items and a processing
 * date, and starts a run. Load buttons go through actionPerformed, which takes the receive block
 * through pIF, sends a request, and fills the matching JList from the returned ListBoxContainer.
 * Process goes through processList, which turns the selected rows into IDs in aL_tmpArry.
 * processDates then fetches and confirms the dates in a ListBoxDialog, fills cmC, opens a
 * temporary reply queue with setupProcQ, disables the controls and starts ClientProcessObj on its
 * own thread. That thread sends sendMsg and streams log lines into statusWin on the event thread
 * until the server reports completion. It then closes the queue and re-enables the window, while
 * freeMemResources, run on Close, unregisters the window from pIF and releases every helper.
 */
package com.ralnefen.busObj;

import com.ralnefen.calendarObj.JCalendarCombo;
import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.ListBoxDialog;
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
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Receives its own button clicks through actionPerformed and its check-box changes through
 * itemStateChanged. During a run, the worker thread reads sendMsg, pIF and procQ and writes
 * isProcessing.
 */
public class ComWin extends javax.swing.JFrame implements ActionListener, ItemListener
	{
	/**
	 * Logger for construction failures, date lookup failures and failed process sends.
	 */
	private static final Log log = LogFactory.getLog(PersistMgr.class);

	/**
	 * Server and persistence gateway: sends requests, converts and looks up dates, and holds the
	 * window registry. It is nulled by freeMemResources, so no request can follow a close.
	 */
	protected PersistIF	pIF;
	protected JFrame		rootFrame;
	/**
	 * Reply queue for one processing run. setupProcQ creates it, and the worker thread closes and
	 * nulls it at the end of the run; freeMemResources also closes any queue still open.
	 */
	protected JMSTmpQueue	 procQ = null;

	/**
	 * Text form of pIF's record key, set as the sender of the queue-setup message.
	 */
	protected String		recKey1_str = null;
	protected DialogMgr	   dlgM = null;
	/**
	 * Each container holds the server's last reply for one JList: display values shown in the list
	 * and the IDs they map to. It is null after a clear and before a successful load.
	 */
	protected ListBoxContainer  ent_lbC = null;
	protected ListBoxContainer  acct_lbC = null;
	protected ListBoxContainer  trader_lbC = null;

	/**
	 * Scratch list of selected IDs, filled just before a send and cleared once the reply or
	 * processDates returns, so it is empty between requests.
	 */
	protected ArrayList	 aL_tmpArry = null;
	/**
	 * Lines for the date confirmation dialog, rebuilt on every processDates call.
	 */
	protected ArrayList	 aL_dateArry = null;
	/**
	 * One outgoing request object reused for every send; actionPerformed clears it first so fields
	 * from an earlier request never leak into the next.
	 */
	protected JMSMessage	sendMsg = null;
	/**
	 * Collects error detail from tblSrv_SendRecv; each load resets its error code to 0 afterwards
	 * so the next request does not read a stale code.
	 */
	protected JMSMessage	detailMsg = null;
	/**
	 * Processing parameters (list type, dates and IDs) that become the payload of the process
	 * request.
	 */
	protected ComContainer  cmC = null;
	protected ProcDateContainer  pdC = null;
	/**
	 * Date picker created in jbInit; its selected date is the processing date handed to
	 * processList.
	 */
	protected JCalendarCombo  jCalendarCombo = null;

	/**
	 * Action commands set on the buttons in jbInit and matched by string comparison in
	 * actionPerformed.
	 */
	private static final String LOAD_ENTITIES = "LDE";
	private static final String LOAD_ACCOUNTS = "LDA";
	private static final String LOAD_TRADERS = "LTD";
	
	private static final String CLEAR_ENTLIST = "CE";
	private static final String CLEAR_ACCTLIST = "CA";
	private static final String CLEAR_TRADERLIST = "CT";
	private static final String CLEAR_STATUSWIN = "CS";
	private static final String CLOSE_WIN = "CLOSEWIN";

	private static final String PROCESS_LIST = "PC";

	/**
	 * Shared empty data set used to blank a JList.
	 */
	private static final Object[] EMPTY_LIST = new Object[0];

	/**
	 * Captions swapped in by enableWin and disableWin: the ACTIVE set draws the text in black, the
	 * INACTIVE set below in grey.
	 */
	private static final String ACTIVE_ENT_LOAD = "<html><center><FONT COLOR='#000000'>Load<br>Entities</br></FONT></center></html>";
	private static final String ACTIVE_ENT_CLR = "<html><center><FONT COLOR='#000000'>Clear<br>Entities</br></FONT></center></html>";
	private static final String ACTIVE_ACCT_LOAD = "<html><center><FONT COLOR='#000000'>Load<br>Accounts</br></FONT></center></html>";
	private static final String ACTIVE_ACCT_CLR = "<html><center><FONT COLOR='#000000'>Clear<br>Accounts</br></FONT></center></html>";
	private static final String ACTIVE_TRADER_LOAD = "<html><center><FONT COLOR='#000000'>Load<br>Traders</br></FONT></center></html>";
	private static final String ACTIVE_TRADER_CLR = "<html><center><FONT COLOR='#000000'>Clear<br>Traders</br></FONT></center></html>";

	private static final String INACTIVE_ENT_LOAD = "<html><center><FONT COLOR='#A9A9A9'>Load<br>Entities</br></FONT></center></html>";
	private static final String INACTIVE_ENT_CLR = "<html><center><FONT COLOR='#A9A9A9'>Clear<br>Entities</br></FONT></center></html>";
	private static final String INACTIVE_ACCT_LOAD = "<html><center><FONT COLOR='#A9A9A9'>Load<br>Accounts</br></FONT></center></html>";
	private static final String INACTIVE_ACCT_CLR = "<html><center><FONT COLOR='#A9A9A9'>Clear<br>Accounts</br></FONT></center></html>";
	private static final String INACTIVE_TRADER_LOAD = "<html><center><FONT COLOR='#A9A9A9'>Load<br>Traders</br></FONT></center></html>";
	private static final String INACTIVE_TRADER_CLR = "<html><center><FONT COLOR='#A9A9A9'>Clear<br>Traders</br></FONT></center></html>";

	/**
	 * Window kind, 1 to 5, fixed at construction; it picks msgAction, the title, which trader and
	 * date+1 controls work, and which registry node freeMemResources releases.
	 */
	protected int	winType = 0;
	/**
	 * Action code put on every request this window sends, including the queue-setup message.
	 */
	protected int	msgAction = 0;
	/**
	 * Set by the worker thread for the length of a run.
	 */
	protected boolean	isProcessing = false;
	/**
	 * Mirror the two date+1 check boxes; processDates reads the exclude flag only for
	 * mark-to-market and the include flag only for exchange gain/loss.
	 */
	protected boolean	exclDatePlusOne = false;
	protected boolean	inclDatePlusOne = false;

	/**
	 * Static, so shared by every ComWin instance; only the status Clear button resets it.
	 */
	protected static int visRows = 0;

	/**
	 * Components configured and laid out in jbInit.
	 */
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel processDate = new JLabel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JButton entLoadBtn = new JButton();
	JButton acctLoadBtn = new JButton();
	JButton procComBtn = new JButton();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JCheckBox entCheckBox = new JCheckBox();
	JCheckBox acctCheckBox = new JCheckBox();
	TitledBorder titledBorder3;
	JLabel entLabel = new JLabel();
	JLabel acctLabel = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();
	JList entList = new JList();
	JList acctList = new JList();
	JButton entClrBtn = new JButton();
	JButton acctClrBtn = new JButton();
	JPanel jPanel2 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JButton clrBtn = new JButton();
	JButton closeBtn = new JButton();
	JTextArea statusWin = new JTextArea();
	JCheckBox exclCheckBox = new JCheckBox();
	JCheckBox inclCheckBox = new JCheckBox();
	JScrollPane traderScrollPane = new JScrollPane();
	JList traderList = new JList();
	JLabel traderLabel = new JLabel();
	JButton traderLoadBtn = new JButton();
	JButton traderClrBtn = new JButton();
	JCheckBox traderCheckBox = new JCheckBox();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();

	/**
	 * Builds only the layout; pIF, dlgM, sendMsg, cmC and the other helpers stay null and the
	 * title is not set.
	 */
	public ComWin() throws Exception
		{
		try
			{
			this.isProcessing = false;
			jbInit();
			}
		catch(Exception e)
			{
			// Logs, then rethrows so the caller sees the failure.
			log.error("ComWin(): Exception = " + e.toString());
			throw e;
			}
		}

	/**
	 * pIF is dereferenced at once for its record key and database name, before anything else is
	 * set up.
	 */
	public ComWin(JFrame rootFrame, PersistIF pIF, int winType)   
																					throws Exception
		{
		this.rootFrame = rootFrame;
		this.pIF = pIF;
		this.winType = winType;
		this.recKey1_str = Long.toString(pIF.getRecKey1());

		String winTitle = null;
		isProcessing = false;

		// A winType outside 1 to 5 leaves msgAction at 0 and the title null.
		switch(winType)
			{
			case 1: msgAction = BusDefs.COMMISSION_ACTION;
			    winTitle = "Ralnefen - Commissions : " + pIF.getDbName();
			    break;

			case 2: msgAction = BusDefs.MARKTOMARKET_ACTION;
				winTitle = "Ralnefen - Mark To Market : " + pIF.getDbName();
				break;

			case 3: msgAction = BusDefs.REALIZEDTRADE_ACTION;
			    winTitle = "Ralnefen - Realized Trades : " + pIF.getDbName();
			    break;

			case 4: msgAction = BusDefs.SETTLEVALUE_ACTION;
			    winTitle = "Ralnefen - Settle Value : " + pIF.getDbName();
			    break;

			case 5: msgAction = BusDefs.EXCHGAINLOSS_ACTION;
				winTitle = "Ralnefen - Exchange Gain/Loss : " + pIF.getDbName();
				break;
			}

		this.setTitle(winTitle);
		
		try
			{
			// Helpers the event handlers depend on; they are created before jbInit queues the
			// frame to be shown, so they exist before any button can be pressed.
			aL_tmpArry = new ArrayList(0);  
			aL_dateArry = new ArrayList(0);  

			sendMsg = new JMSMessage();
			detailMsg = new JMSMessage();
			cmC = new ComContainer();
			pdC = new ProcDateContainer();

			dlgM = new DialogMgr(this);

			jbInit();

			// Commission windows (type 1) have no trader list, so its buttons and list are
			// disabled and given grey captions. Mark-to-market (2) enables the exclude box and
			// exchange gain/loss (5) the include box; both boxes are created disabled in jbInit.
			if(winType == 1)
				{
				traderLoadBtn.setEnabled(false);
				traderClrBtn.setEnabled(false);
				traderList.setEnabled(false);
				traderLoadBtn.setText(INACTIVE_TRADER_LOAD);
				traderClrBtn.setText(INACTIVE_TRADER_CLR);
				}

			else
			if(winType == 2)
				exclCheckBox.setEnabled(true);

			else
			if(winType == 5)
				inclCheckBox.setEnabled(true);
			}

		catch(Exception e)
			{
			// Releases whatever was created so far, including the registry entry in pIF, before
			// rethrowing.
			log.error("ComWin(): Exception In Init = " + e.toString());
			freeMemResources();
			throw e;
			}
		}

	/**
	 * Tears down the window's state. Each field is null-checked and then nulled, so a repeated
	 * call only repeats the final resets. The registry node released matches winType, and a
	 * winType outside 1 to 5 unregisters nothing. Runs on Close and when the main constructor
	 * fails.
	 */
	protected void freeMemResources()
		{
		if(pIF != null)
			{
			if(winType == 1)
				pIF.unRegisterWinInfo(PersistIF.COMMISSIONS_NODE_NAME);

			else
			if(winType == 2)
				pIF.unRegisterWinInfo(PersistIF.MTM_NODE_NAME);

			else
			if(winType == 3)
				pIF.unRegisterWinInfo(PersistIF.RLZDTRADES_NODE_NAME);

			else
			if(winType == 4)
				pIF.unRegisterWinInfo(PersistIF.SETTLEVALUE_NODE_NAME);

			else
			if(winType == 5)
				pIF.unRegisterWinInfo(PersistIF.EXCHGAINLOSS_NODE_NAME);

			pIF = null;
			}
		
		if(aL_tmpArry != null)
			{
			aL_tmpArry.clear();
			aL_tmpArry = null;
			}

		if(aL_dateArry != null)
			{
			aL_dateArry.clear();
			aL_dateArry = null;
			}

		if(jCalendarCombo != null)
			{
			jCalendarCombo.freeMemResources();
			jCalendarCombo = null;
			}

		// The worker thread closes and nulls procQ at the end of each run, so this only acts on a
		// queue still open at close.
		if(procQ != null)
			{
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
		
		if(cmC != null)
			{
			cmC.clearMem();
			cmC = null;
			}
		
		if(pdC != null)
			{
			pdC.freeMemResources();
			pdC = null;
			}
		
		recKey1_str = null;
		isProcessing = false;
		rootFrame = null;
		}

	/**
	 * Opens a temporary reply queue and sends a SYSTEM_INIT_PROCQ message that names it as the
	 * reply-to queue, then waits up to 30 seconds for SYSTEM_INIT_PROCQ_SUCCESS. Returns normally
	 * only on that reply. A send result other than 1, an exception, a null reply or any other
	 * action closes the queue, nulls procQ and throws, so procQ is non-null after this call only
	 * when setup succeeded.
	 */
	public void setupProcQ() throws Exception
		{
		procQ = new JMSTmpQueue(0);
		JMSMessage	   initProcMsg = new JMSMessage();
		initProcMsg.setAction(msgAction);
		initProcMsg.setSubAction(SystemActions.SYSTEM_INIT_PROCQ);
		initProcMsg.setReplyQ(procQ.getJMSReplyQueue()); 		
		initProcMsg.setSender(recKey1_str);
		short ret = 0;
		JMSMessage retMsg = null;

		try
			{
			// Send without waiting; the reply is read from procQ below instead of through pIF.
			ret = pIF.tblSrv_SendNoRecv(initProcMsg);

			if(ret != 1)
				throw new Exception("setupProcQ(): Exception: Processing Queue Setup Failed!");

			// A null reply falls through to the failure path below.
			retMsg = procQ.recvMessage(JMSDefs.TIMEOUT_30_SECS);
			}

		catch(Exception e)
			{
			procQ.closeClientQueue();
			procQ = null;
			throw e;
			}

		if((retMsg != null) && (retMsg.getAction() == SystemActions.SYSTEM_INIT_PROCQ_SUCCESS))
			{
			Debug.println("ComWin():setupProcQ(): Processing Queue Setup Was Successful!");
			return;
			}

		// Setup Failed
		initProcMsg = null;

		if(procQ != null)
			{
			procQ.closeClientQueue();
			}

		procQ = null;

		throw new Exception("setupProcQ(): Exception: Processing Queue Setup Failed!");

		}

	public int setTblSrvRecvBlock()
		{
		// Returns 1 when the request may proceed; callers send only on 1. For any other result
		// processJMSError has already shown the matching dialog.
		short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
		return(processJMSError(retCode));
		}

	/**
	 * Shows the same message as the SET_RECVBLOCK_FAILURE case of processJMSError.
	 */
	public void showSetJMSBlockErr()
		{
		dlgM.showDialog("ERROR: Send Failed due\nto another window waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
		}

	/**
	 * Reduces a send-and-receive outcome to one code. With a reply, its error code is used, and
	 * codes 5500 to 5505 go through processJMSError, which can show a dialog and return 1, -2 or
	 * -3; other codes pass through unchanged. Without a reply, retDetail is returned as is.
	 * Callers use the reply's payload only when the result is 1, so a null reply with detail 0
	 * returns 0 and changes no list.
	 */
	public int processMsgErrCode(JMSMessage msg, short retDetail)
		{
		short errCode = 0;

		if(msg != null)
			{
			errCode = msg.getErrorCode();

			if((errCode >= 5500) && (errCode <= 5505))
				{
				errCode = processJMSError(errCode);
				}
			}
		else
			{
			errCode = retDetail;
			}

		return(errCode);
		}

	/**
	 * Maps a condition code from pIF to 1 (proceed), -2 (connection being re-established) or -3
	 * (another window holds the receive block), showing an error dialog for the two failures. Any
	 * code not named in the switch returns 1.
	 */
	private short processJMSError(short jmsErrCode)
		{
		switch(jmsErrCode)
			{
			case PersistIF.SET_RECVBLOCK_SUCCESS: return(1);

			case PersistIF.RECONN_RESTARTED:
			case PersistIF.RECONN_IN_PROGRESS:
				dlgM.showDialog("ERROR: Server Connection Invalid.\nReconnection is in progress!", JOptionPane.ERROR_MESSAGE);
				return(-2);

			case PersistIF.SET_RECVBLOCK_FAILURE:
				dlgM.showDialog("ERROR: Send Failed due\nto another window waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
				return(-3);
			}

		return(1);
		}

	/**
	 * Dispatches every button by action command. Each of the three loads follows the same steps:
	 * refuse if another list blocks it, drop the old container, set the action and sub-action,
	 * take the receive block and send. Only a result of 1 with a non-empty ListBoxContainer fills
	 * the list and enables its select-all box.
	 */
	public void actionPerformed(ActionEvent e)
		{
		int  errCode;
		String idVal = null;
		// Resets action, sub-action and payload from the previous request.
		sendMsg.clearMsg();                    // Reset Msg Parameters
		String cmd = e.getActionCommand();

		if(cmd.compareTo(LOAD_ENTITIES) == 0)
			{
			// Entities load only as a full list, so the account and trader lists must be empty
			// first. getLastVisibleIndex serves as the emptiness test, since it is -1 when no cell
			// is shown.
			if((acctList.getLastVisibleIndex() != -1) || (traderList.getLastVisibleIndex() != -1))
				{
				dlgM.showDialog("To retrieve all Entities, clear\n" + "the Account and Trader List(s).", JOptionPane.ERROR_MESSAGE);
				return;
				}

			if(ent_lbC != null)
				{
				ent_lbC.clearArrays();
				ent_lbC = null;
				}

			sendMsg.setAction(msgAction);
			sendMsg.setSubAction(BusDefs.GET_ALL_ENTITIES_SUBACTION);
			errCode = 0;
			// Returns 1 only when this window may send; otherwise processJMSError has already
			// shown a dialog and nothing is sent.
			int retState = setTblSrvRecvBlock();

			if(retState == 1)
				{
				// Sends and waits for the reply; detailMsg supplies the error code used when no
				// reply comes back.
				JMSMessage	retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);  
				errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

				if(errCode == 1)
					{
					// Any payload that is not a ListBoxContainer leaves ent_lbC null.
					Object tmpObj = retMsg.getObjLoad();

					if((tmpObj != null) && (tmpObj instanceof ListBoxContainer))
						{
						ent_lbC = (ListBoxContainer)tmpObj;

						if((ent_lbC != null) && (ent_lbC.getSize() > 0))
							{
							entList.setListData(ent_lbC.getDispValues());
							entCheckBox.setEnabled(true);
							}
						}
					}

				retMsg = null;
				}

			// Reset so the next request cannot pick up this request's detail code.
			if(detailMsg != null)
				detailMsg.setErrorCode((short)0);
			
			// Not used by this request, but cleared to keep aL_tmpArry empty between requests.
			aL_tmpArry.clear();
			}

		else
		if(cmd.compareTo(LOAD_ACCOUNTS) == 0)
			{
			// Accounts load either for the selected entities or, when no entity is selected, as a
			// full list; a non-empty trader list blocks both.
			if(traderList.getLastVisibleIndex() != -1)
				{
				dlgM.showDialog("To retrieve all Accounts, clear\n" + "the Entity and Trader List(s).", JOptionPane.ERROR_MESSAGE);
				return;
				}

			// Selected display values; each is mapped to its ID through ent_lbC.
			Object[] selVals = entList.getSelectedValues();

			if(selVals.length > 0)
				{
				int lSiz = entList.getModel().getSize();

				// When every row is selected, all IDs come straight from ent_lbC instead of one
				// lookup per row. Example: with 5 rows and 5 selected, getIDVals is used; with 5
				// rows and 2 selected, getValue is called twice.
				if(lSiz == selVals.length)
					{
					Object[] idVal1 = ent_lbC.getIDVals();			 
					aL_tmpArry.addAll(Arrays.asList(idVal1));
					}

				else
					{
					int len = selVals.length;

					for(int i = 0; i < len; i++)
						{
						idVal = ent_lbC.getValue((String)selVals[i]);	 	
						aL_tmpArry.add(idVal);
						}
					}

				sendMsg.setAction(msgAction);
				sendMsg.setSubAction(BusDefs.GET_ACCTS_OF_ENTS_SUBACTION);
				// aL_tmpArry itself is the payload and is cleared only after the reply returns.
				sendMsg.setObjLoad(aL_tmpArry);

				if(acct_lbC != null)
					{
					acct_lbC.clearArrays();
					acct_lbC = null;
					}

				errCode = 0;
				int retState = setTblSrvRecvBlock();

				if(retState == 1)
					{
					JMSMessage	retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);  
					errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

					if(errCode == 1)
						{
						Object tmpObj = retMsg.getObjLoad();

						if((tmpObj != null) && (tmpObj instanceof ListBoxContainer))
							{
							acct_lbC = (ListBoxContainer)tmpObj;

							if((acct_lbC != null) && (acct_lbC.getSize() > 0))
								{
								acctList.setListData(acct_lbC.getDispValues());
								acctCheckBox.setEnabled(true);
								}
							}
						}

					retMsg = null;
					}

				if(detailMsg != null)
					detailMsg.setErrorCode((short)0);
				
				aL_tmpArry.clear();
				selVals = null;
				}

			else
				{
				// With no entity selected, a full account load needs both the entity and trader
				// lists empty.
				if((entList.getLastVisibleIndex() != -1) || (traderList.getLastVisibleIndex() != -1))
					{
					dlgM.showDialog("To retrieve all Accounts, clear\n" + "the Entity and Trader List(s).", JOptionPane.ERROR_MESSAGE);
					return;
					}

				if(acct_lbC != null)
					{
					acct_lbC.clearArrays();
					acct_lbC = null;
					}

				sendMsg.setAction(msgAction);
				sendMsg.setSubAction(BusDefs.GET_ALL_ACCOUNTS_SUBACTION);
				errCode = 0;
				int retState = setTblSrvRecvBlock();

				if(retState == 1)
					{
					JMSMessage	retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);  
					errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

					if(errCode == 1)
						{
						Object tmpObj = retMsg.getObjLoad();

						if((tmpObj != null) && (tmpObj instanceof ListBoxContainer))
							{
							acct_lbC = (ListBoxContainer)tmpObj;

							if((acct_lbC != null) && (acct_lbC.getSize() > 0))
								{
								acctList.setListData(acct_lbC.getDispValues());
								acctCheckBox.setEnabled(true);
								}
							}
						}

					retMsg = null;
					}

				if(detailMsg != null)
					detailMsg.setErrorCode((short)0);
				
				aL_tmpArry.clear();
				selVals = null;
				}
			}

		else
		if(cmd.compareTo(LOAD_TRADERS) == 0)
			{
			// Traders load only as a full list and need empty entity and account lists. aL_tmpArry
			// is empty at this point, so the payload is an empty list.
			if((entList.getLastVisibleIndex() != -1) || (acctList.getLastVisibleIndex() != -1))
				{
				dlgM.showDialog("To retrieve all Traders, clear\n" + "the Entity and Account List(s).", JOptionPane.ERROR_MESSAGE);
				return;
				}

			sendMsg.setAction(msgAction);
			sendMsg.setSubAction(BusDefs.GET_ALL_TRADERS_SUBACTION);
			sendMsg.setObjLoad(aL_tmpArry);  			

			if(trader_lbC != null)
				{
				trader_lbC.clearArrays();
				trader_lbC = null;
				}

			errCode = 0;
			int retState = setTblSrvRecvBlock();

			if(retState == 1)
				{
				JMSMessage	retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);  
				errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());

				if(errCode == 1)
					{
					Object tmpObj = retMsg.getObjLoad();

					if((tmpObj != null) && (tmpObj instanceof ListBoxContainer))
						{
						trader_lbC = (ListBoxContainer)tmpObj;

						if((trader_lbC != null) && (trader_lbC.getSize() > 0))
							{
							traderList.setListData(trader_lbC.getDispValues());
							traderCheckBox.setEnabled(true);
							}
						}
					}

				retMsg = null;
				}

			if(detailMsg != null)
				detailMsg.setErrorCode((short)0);
			
			aL_tmpArry.clear();
			}

		else
		if(cmd.compareTo(CLEAR_ENTLIST) == 0)
			clearEntList();

		else
		if(cmd.compareTo(CLEAR_ACCTLIST) == 0)
			clearAcctList();

		else
		if(cmd.compareTo(CLEAR_TRADERLIST) == 0)
			clearTraderList();

		else
		if(cmd.compareTo(CLEAR_STATUSWIN) == 0)
			{
			// Also resets the static visRows counter shared by all instances.
			statusWin.setText("");
			visRows = 0;
			}

		else
		if(cmd.compareTo(CLOSE_WIN) == 0)
			{
			// Hide, release state (including the pIF registry entry), then dispose. Close is
			// disabled during a run, so this does not run while the worker is using procQ.
			setVisible(false);
			freeMemResources();
			dispose();
			}

		else
		if(cmd.compareTo(PROCESS_LIST) == 0)
			processList();

		}

	/**
	 * Select-all boxes select or clear their whole list, and the date+1 boxes copy their state
	 * into the flags read by processDates. Events also come from setSelected calls made in code,
	 * such as those in the clear methods below.
	 */
	public void itemStateChanged(ItemEvent e)
		   {
		   Object source = e.getItemSelectable();

		   if(e.getStateChange() == ItemEvent.SELECTED)
			   {
			   if(source == entCheckBox)
				   selectAllEnts(true);

			   else
			   if(source == acctCheckBox)
				   selectAllAccts(true);

			   else
			   if(source == traderCheckBox)
				   selectAllTraders(true);

			   else
			   if(source == exclCheckBox)
				   exclDatePlusOne = true;

			   else
			   if(source == inclCheckBox)
				   inclDatePlusOne = true;
			   }

		   else
			   {
			   if(source == entCheckBox)
				   selectAllEnts(false);

			   else
			   if(source == acctCheckBox)
				   selectAllAccts(false);

			   else
			   if(source == traderCheckBox)
				   selectAllTraders(false);

			   else
			   if(source == exclCheckBox)
				   exclDatePlusOne = false;

			   else
			   if(source == inclCheckBox)
				   inclDatePlusOne = false;
			   }
		   }

	/**
	 * Unticking a ticked box fires itemStateChanged, which clears that list's selection.
	 */
	private void clearEntCheckBox()
		{
		entCheckBox.setSelected(false);
		}
	private void clearAcctCheckBox()
		{
		acctCheckBox.setSelected(false);
		}
	private void clearTraderCheckBox()
		{
		traderCheckBox.setSelected(false);
		}

	/**
	 * Empties the JList, unticks and disables its select-all box (only a non-empty load enables it
	 * again), and frees the container so no stale IDs remain for lookup.
	 */
	private void clearEntList()
		{
		entList.setListData(EMPTY_LIST);
		entCheckBox.setSelected(false);
		entCheckBox.setEnabled(false);

		if(ent_lbC != null)
			{
			ent_lbC.clearArrays();
			ent_lbC = null;
			}
		}

	private void clearAcctList()
		{
		acctList.setListData(EMPTY_LIST);
		acctCheckBox.setSelected(false);
		acctCheckBox.setEnabled(false);

		if(acct_lbC != null)
			{
			acct_lbC.clearArrays();
			acct_lbC = null;
			}
		}

	private void clearTraderList()
		{
		traderList.setListData(EMPTY_LIST);
		traderCheckBox.setSelected(false);
		traderCheckBox.setEnabled(false);

		if(trader_lbC != null)
			{
			trader_lbC.clearArrays();
			trader_lbC = null;
			}
		}

	/**
	 * Selects rows 0 to size-1, or clears the selection. Example: 12 rows select the interval 0 to
	 * 11.
	 */
	private void selectAllEnts(boolean mode)
		{
		int size = entList.getModel().getSize();

		if(mode == true)
			entList.setSelectionInterval(0, (size - 1));

		else
			entList.clearSelection();
		}

	private void selectAllAccts(boolean mode)
		{
		int size = acctList.getModel().getSize();

		if(mode == true)
			acctList.setSelectionInterval(0, (size - 1));

		else
			acctList.clearSelection();
		}

	private void selectAllTraders(boolean mode)
		{
		int size = traderList.getModel().getSize();

		if(mode == true)
			traderList.setSelectionInterval(0, (size - 1));

		else
			traderList.clearSelection();
		}

	/**
	 * Restores the controls after a run, on the event thread via the worker. Trader buttons stay
	 * disabled for commission windows, and their captions are left as the grey ones set by the
	 * constructor. Any exception is swallowed, so controls after a failing call keep their
	 * disabled state.
	 */
	public void enableWin()
		{
		try
			{
			entLoadBtn.setEnabled(true);
			entClrBtn.setEnabled(true);
			acctLoadBtn.setEnabled(true);
			acctClrBtn.setEnabled(true);
			traderLoadBtn.setEnabled(winType != 1);
			traderClrBtn.setEnabled(winType != 1);
			procComBtn.setEnabled(true);
			clrBtn.setEnabled(true);
			closeBtn.setEnabled(true);
			jCalendarCombo.setEnabled(true);

			entLoadBtn.setText(ACTIVE_ENT_LOAD);
			entClrBtn.setText(ACTIVE_ENT_CLR);
			acctLoadBtn.setText(ACTIVE_ACCT_LOAD);
			acctClrBtn.setText(ACTIVE_ACCT_CLR);

			if(winType != 1)
				{
				traderLoadBtn.setText(ACTIVE_TRADER_LOAD);
				traderClrBtn.setText(ACTIVE_TRADER_CLR);
				}
			}

		catch(Exception e) {}
		}

	/**
	 * Runs just before a run starts: it disables every button and the calendar so that no second
	 * request and no Close can begin while the worker uses sendMsg and procQ. The lists and check
	 * boxes stay enabled.
	 */
	public void disableWin()
		{
		try
			{
			entLoadBtn.setEnabled(false);
			entClrBtn.setEnabled(false);
			acctLoadBtn.setEnabled(false);
			acctClrBtn.setEnabled(false);
			traderLoadBtn.setEnabled(false);
			traderClrBtn.setEnabled(false);
			procComBtn.setEnabled(false);
			clrBtn.setEnabled(false);
			closeBtn.setEnabled(false);
			jCalendarCombo.setEnabled(false);

			entLoadBtn.setText(INACTIVE_ENT_LOAD);
			entClrBtn.setText(INACTIVE_ENT_CLR);
			acctLoadBtn.setText(INACTIVE_ACCT_LOAD);
			acctClrBtn.setText(INACTIVE_ACCT_CLR);

			if(winType != 1)
				{
				traderLoadBtn.setText(INACTIVE_TRADER_LOAD);
				traderClrBtn.setText(INACTIVE_TRADER_CLR);
				}
			}

		catch(Exception e) {}
		}

	/**
	 * Picks one list by priority: accounts if the account list shows rows, else entities, else
	 * traders. A loaded account list therefore wins even when entities are selected. The selected
	 * rows become IDs in aL_tmpArry as in the load path, the request and cmC are reset with the
	 * list type, and the calendar date is converted for the database. If no list shows rows,
	 * nothing happens and no dialog appears.
	 */
	private void processList()
		{
		Object[] selVals = null;
		String idVal = null;
		String procDate;
		String pDate;

		if(acctList.getLastVisibleIndex() != -1)       
		   {
		   selVals = acctList.getSelectedValues();

		   if(selVals.length > 0)
			   {
			   int lSiz = acctList.getModel().getSize();

			   if(lSiz == selVals.length)
				   {
				   Object[] idVal1 = acct_lbC.getIDVals();			   
				   aL_tmpArry.addAll(Arrays.asList(idVal1));
				   }

			   else
				   {
				   int len = selVals.length;

				   for(int i = 0; i < len; i++)
					   {
					   idVal = acct_lbC.getValue((String)selVals[i]);
					   aL_tmpArry.add(idVal);
					   }
				   }

			   sendMsg.clearMsg();
			   sendMsg.setAction(msgAction);
			   sendMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
			   cmC.clearAll();
			   cmC.setListType(ComDefs.ACCOUNT_LIST);
			   // pIF converts the picker's text; a null result means the date could not be
			   // converted and shows the format dialog.
			   procDate = jCalendarCombo.getSelectedDate();
			   pDate = pIF.convertToDBDate(procDate);

			   if(pDate != null)
				   processDates(pDate);  

			   else
				   dlgM.showDialog("Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);

			   // Cleared only after processDates returns, by which time the IDs have been copied
			   // into cmC.
			   aL_tmpArry.clear();
			   }

		   else  
			   dlgM.showDialog("No Accounts Selected For Processing!", JOptionPane.ERROR_MESSAGE);
		   }

		else 
		if(entList.getLastVisibleIndex() != -1)
			{
			selVals = entList.getSelectedValues();

			if(selVals.length > 0)
				{
				int lSiz = entList.getModel().getSize();

				if(lSiz == selVals.length)
					{
					Object[] idVal1 = ent_lbC.getIDVals();			   
					aL_tmpArry.addAll(Arrays.asList(idVal1));
					}

				else
					{
					int len = selVals.length;

					for(int i = 0; i < len; i++)
						{
						idVal = ent_lbC.getValue((String)selVals[i]);
						aL_tmpArry.add(idVal);
						}
					}

				sendMsg.clearMsg();
				sendMsg.setAction(msgAction);
				sendMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
				cmC.clearAll();
				cmC.setListType(ComDefs.ENTITY_LIST);
				procDate = jCalendarCombo.getSelectedDate();
				pDate = pIF.convertToDBDate(procDate);

				if(pDate != null)
					processDates(pDate);	

				else
					dlgM.showDialog("Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);

				aL_tmpArry.clear();
				}

			else
				dlgM.showDialog("No Entities Selected For Processing!", JOptionPane.ERROR_MESSAGE);
			}

		else
			if(traderList.getLastVisibleIndex() != -1)
				{
				selVals = traderList.getSelectedValues();

				if(selVals.length > 0)
					{
					int lSiz = traderList.getModel().getSize();

					if(lSiz == selVals.length)
						{
						Object[] idVal1 = trader_lbC.getIDVals();			 
						aL_tmpArry.addAll(Arrays.asList(idVal1));
						}

					else
						{
						int len = selVals.length;

						for(int i = 0; i < len; i++)
							{
							idVal = trader_lbC.getValue((String)selVals[i]);
							aL_tmpArry.add(idVal);
							}
						}

					sendMsg.clearMsg();
					sendMsg.setAction(msgAction);
					sendMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
					cmC.clearAll();
					// Trader runs use list type 3, the value processDates checks before adding
					// trader IDs.
					cmC.setListType(3);
					procDate = jCalendarCombo.getSelectedDate();
					pDate = pIF.convertToDBDate(procDate);

					if(pDate != null)
						processDates(pDate);	

					else
						dlgM.showDialog("Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);

					aL_tmpArry.clear();
					}

				else
					dlgM.showDialog("No Traders Selected For Processing!", JOptionPane.ERROR_MESSAGE);
				}
		}

	/**
	 * Builds the date lines for a confirmation dialog, waits for the user, and then fills cmC and
	 * starts the run. Mark-to-market shows the previous date, the selected date and, unless
	 * excluded, the next date. Exchange gain/loss shows the selected date and, if included, the
	 * next one; commissions and settle value show only the selected date, and realized trades list
	 * every date in the range. Only dialog option 0 continues.
	 */
	private void processDates(String pDate)  
		{
	    ProcDateContainer retPDC = null;

	    try
	        {
	        // Realized Trades (430) asks for a range of dates; every other type asks for the dates
	        // before and after the selected one. A null result means the date is not a processing
	        // date. An exception is logged and reported in a dialog.
	        if(msgAction == BusDefs.REALIZEDTRADE_ACTION)
	            retPDC = pIF.getProcDateRange(pDate);

	        else
	            retPDC = pIF.getBeforeAfterDates(pDate);
	    
	        if(retPDC == null)
	            {
	            dlgM.showDialog("Error: Date Selected Is\nNot A Processing Date!", JOptionPane.ERROR_MESSAGE);
	            return;
	            }
	        }

	    catch(Exception e)
	        {
	        log.error("ComWin:processDates(): Exception = " + e.toString());
	        dlgM.showDialog("Error: Processing Dates\nCould Not Be Retrieved!", JOptionPane.ERROR_MESSAGE);
	        return;	
	        }

	    String dateMinusOne = null, dayNameMinusOne = null;
	    String dateUserSel = null, dayNameUserSel = null;
	    String datePlusOne = null, dayNamePlusOne = null;
	    ArrayList aL_retDateList = null;
	    ArrayList aL_retDayList = null;

	    // Cleared first because the list is reused across calls.
	    aL_dateArry.clear();

		if((msgAction == BusDefs.MARKTOMARKET_ACTION) || (msgAction == BusDefs.COMMISSION_ACTION) ||
		   (msgAction == BusDefs.EXCHGAINLOSS_ACTION) || (msgAction == BusDefs.SETTLEVALUE_ACTION))
			{
			dateMinusOne = retPDC.getDateMinusOne();                 
			dayNameMinusOne = retPDC.getDayMinusOne();
			dateUserSel = retPDC.getDateUserSel();
			dayNameUserSel = retPDC.getDayNameUserSel();
			datePlusOne = retPDC.getDatePlusOne();					 
			dayNamePlusOne = retPDC.getDayPlusOne();

			if(msgAction == BusDefs.MARKTOMARKET_ACTION)
				{
				// When the server returns no previous date, mark-to-market derives one from the
				// selected date through pIF.decrementDate.
				if(dateMinusOne == null)
					dateMinusOne = pIF.decrementDate(dateUserSel, 1);			 

				String prevDate =  "Previous Date:    " + dateMinusOne + "   (" + dayNameMinusOne + ")";
				String selDate =   "Selected Date:    " + dateUserSel + "   (" + dayNameUserSel + ")";
				aL_dateArry.add(prevDate);
				aL_dateArry.add(selDate);

				if(exclDatePlusOne == false)
					{
					String nextDate =  "Next Date:            " + datePlusOne + "   (" + dayNamePlusOne + ")";
					aL_dateArry.add(nextDate);
					}
				}

			else
				if(msgAction == BusDefs.EXCHGAINLOSS_ACTION)
					{
					String selDate =  "Selected Date:    " + dateUserSel + "   (" + dayNameUserSel + ")";
					aL_dateArry.add(selDate);

					if(inclDatePlusOne == true)
						{
						String nextDate =  "Next Date:            " + datePlusOne + "   (" + dayNamePlusOne + ")";
						aL_dateArry.add(nextDate);
						}
					}

			else 
				{
				Debug.println("ComWin: Commission / SettleValue / ExchGL date popup!");
				String selDate =  "Selected Date:    " + dateUserSel + "   (" + dayNameUserSel + ")";
				aL_dateArry.add(selDate);
				}
			}

		else if(msgAction == BusDefs.REALIZEDTRADE_ACTION)
	        {
	        // The date and day lists are read in parallel by index, so the day list must be at
	        // least as long as the date list. Example: dates [d1, d2] with days [Mon, Tue] give
	        // the lines "d1   ( Mon )" and "d2   ( Tue )".
	        aL_retDateList = retPDC.getDateList();
	        aL_retDayList = retPDC.getDayList();
	        int size = aL_retDateList.size();

	        for(int i = 0; i < size; i++)	
	            {
	            String dateStr = (String)aL_retDateList.get(i);
	            String dayStr = (String)aL_retDayList.get(i); 
	            String dateFmtStr = dateStr + "   ( " + dayStr + " )";
	            aL_dateArry.add(dateFmtStr);
	            }
	        }

		else 
			return;

	    ListBoxDialog lbDlg = null;
	    int dlgOption = 0;
	    
	    try
	        {  
	        // The option is read once show() returns; toFront then brings this window back above
	        // other windows after the dialog.
	        lbDlg = new ListBoxDialog(this, aL_dateArry.toArray());
	        lbDlg.show();

	        dlgOption = lbDlg.getOption();		 
	        this.toFront(); 						 

	        lbDlg.dispose();                         
	        lbDlg = null;
	        }

	    catch(Exception e)
	        {
	        dlgM.showDialog("ERROR: ProcDate Dialog\n could not be intialized!", JOptionPane.ERROR_MESSAGE);
	        return;
	        }

	    // Any option other than 0 abandons the run: nothing is sent and no queue is opened.
	    if(dlgOption != 0)                     
	        return;

		if((msgAction == BusDefs.COMMISSION_ACTION) || (msgAction == BusDefs.MARKTOMARKET_ACTION) ||
		   (msgAction == BusDefs.EXCHGAINLOSS_ACTION) || (msgAction == BusDefs.SETTLEVALUE_ACTION))
	        {
	        // The before date is the server's previous date, or the derived one for
	        // mark-to-market; the after date is set only when the matching check box allows it.
	        cmC.setProcDate(dateUserSel);
	        cmC.setBeforeDate(dateMinusOne);

			// Example: exchange gain/loss with include ticked sends datePlusOne; mark-to-market
			// with exclude ticked sends null; commissions and settle value always send null.
			if((msgAction == BusDefs.EXCHGAINLOSS_ACTION) && (inclDatePlusOne == true))
				cmC.setAfterDate(datePlusOne);

			else
			if((msgAction == BusDefs.MARKTOMARKET_ACTION) && (exclDatePlusOne == false))	 
				cmC.setAfterDate(datePlusOne);

			else
				cmC.setAfterDate(null);
			}

		else
	    if(msgAction == BusDefs.REALIZEDTRADE_ACTION)
	        {
	        cmC.setProcDate(dateUserSel);
	        // ArrayList.toArray makes a new array, so cmC receives its own list of the range's
	        // dates.
	        cmC.addDateListItems(Arrays.asList(aL_retDateList.toArray()));
	        }

		int listType = cmC.getListType();		  

		// Account and entity IDs both go into the account item list; cmC's list type tells the two
		// apart.
		if((listType == ComDefs.ACCOUNT_LIST) || (listType == ComDefs.ENTITY_LIST))
		    cmC.addAcctListItems(Arrays.asList(aL_tmpArry.toArray()));  

	    else
		    if(listType == 3)
		        cmC.addTraderListItems(Arrays.asList(aL_tmpArry.toArray()));

		// cmC becomes the payload the worker thread sends.
		sendMsg.setObjLoad(cmC);
	    aL_dateArry.clear();

		try   
			{
			// The queue is opened only after the user confirms. If setup fails, setupProcQ has
			// already closed and nulled procQ.
			setupProcQ();
			}

		catch(Exception e)
			{
			dlgM.showDialog("Processing Queue Initialization Failed!", JOptionPane.ERROR_MESSAGE);
			return;
			}

		// Controls are disabled before the thread starts, so no second request can be issued; the
		// worker re-enables them when the run ends.
		this.disableWin();

		startProcessing();
		}

	/**
	 * Runs ClientProcessObj on a new thread so the event thread stays free to display status
	 * lines. sendMsg and procQ must be prepared before this call.
	 */
	public void startProcessing()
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
	    }

/*******************************************************************************
	Class ClientProcessObj
*******************************************************************************/
	class ClientProcessObj implements Runnable
		{
		/**
		 * The worker sets logMsg and then runs statusWrite with invokeAndWait, so each line is
		 * appended before logMsg is overwritten.
		 */
		Runnable statusWrite = null;
		Runnable enableWinRun = null;
		String logMsg = null;

		public ClientProcessObj()
			{
			// Status Window Write
			statusWrite = new Runnable()
				{
				public void run()   
					{
					// This code gets executed in the GUI (Main) thread
					statusWin.append(logMsg.toString() + "\n");
					// Moving the caret to the end keeps the newest line in view.
					statusWin.setCaretPosition(statusWin.getText().length());
					}
				};

			// Enable Window
			enableWinRun = new Runnable()
				{
				public void run()
					{
					// This code gets executed in the GUI (Main) thread
					enableWin();
					}
				};
	 		}

		/**
		 * Sends the prepared request, then reads the reply queue until a completion message, a
		 * null reply or an exception ends the loop. Log messages are appended to statusWin, and
		 * other actions are ignored while reading continues. After the loop, or straight away if
		 * the send fails, the queue is closed, procQ is nulled, enableWin is queued on the event
		 * thread and the cursor is reset.
		 */
		public void run()
			{
			boolean loopTst = true;
			isProcessing = true;
			short	  ret = pIF.tblSrv_SendNoRecv(sendMsg);

			// A failed send only writes a log line; the cleanup below still runs.
			if(ret != 1)   
				{
				log.error("ComWin:startProcessing(): Send Failed!");
				}

			else
				{
				// The hourglass cursor stays up until the cleanup at the end of run.
				setCursor(BusDefs.hourGlassCursor);
				JMSMessage retMsg = null;

				while(loopTst)
					{
					try
						{
						// Blocks on the temporary queue; a null return is reported as the server
						// not responding and ends the run.
						retMsg = procQ.recvMessage(JMSTmpQueue.NO_SENDQ_INIT, 0L);  

						if(retMsg == null)  // Server not responding
							{
							logMsg = "***> ERROR: Server Not Responding: Processing Failed!";
							SwingUtilities.invokeAndWait(statusWrite);
							retMsg = null;
							loopTst = false;
							}

						else
						if(retMsg.getAction() == BusDefs.DISP_LOGMSG_ACTION)
							{
							// One status line per message, taken from the payload's toString.
							logMsg = retMsg.getObjLoad().toString(); 
							SwingUtilities.invokeAndWait(statusWrite);   
							retMsg = null;
							}

						else
						if(retMsg.getAction() == BusDefs.PROCESS_COMPLETED_ACTION)
							{
							retMsg = null;
							loopTst = false;
							}
						}

					catch(Exception e)
						{
						// An exception ends the loop; the cleanup below still runs.
						SwingUtilities.invokeLater(enableWinRun);
						loopTst = false;
						}
					}
				}

			if(procQ != null)
				{
				procQ.closeClientQueue();
				}

			procQ = null;
			statusWrite = null;
			logMsg = null;
			SwingUtilities.invokeLater(enableWinRun);
			isProcessing = false;
			setCursor(BusDefs.defaultCursor);
			}
		}			 

    /**
     * Scrolls the status window's viewport toward its bottom 100 pixels, and returns at once when
     * statusWin is not inside a viewport. Example: a 600 by 2000 text area viewed from y 1500
     * gives a rectangle starting at y 1900, which becomes y 400 relative to the view.
     */
    protected void scrollToVisible()  
        {
        if(!(statusWin.getParent() instanceof JViewport))
	        return;

        JViewport viewport = (JViewport)statusWin.getParent();
	   
        // Rectangle covering the bottom of the status window
        int winh = statusWin.getSize().height;
        int winw = statusWin.getSize().width;
	   
        Rectangle rect = new Rectangle(0,(winh - 100), winw, winh);

        // The location of the viewport relative to the status window
        Point pt = viewport.getViewPosition();
	   
        // Translate the rectangle so that it is relative
        // to the view, assuming the northwest corner of the
        // view is (0,0)
        rect.setLocation(rect.x-pt.x, rect.y-pt.y);
	   
        viewport.scrollRectToVisible(rect);
        }

	/**
	 * Packs, centres and shows a frame; jbInit queues it with EventQueue.invokeLater.
	 */
	private class ShowFrame implements Runnable
		{
		final Frame frame;

		public ShowFrame(Frame frame)
			{
			this.frame = frame;
			}

		public void run()	
			{
			// Packing first gives the size used for centring. Example: a 620 by 760 frame on a
			// 1920 by 1080 screen is placed at (650, 160). Math.abs keeps the offset positive when
			// the frame is larger than the screen.
			frame.pack();
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();  
			int fWidth = frame.getSize().width / 2;
			int fHeight = frame.getSize().height / 2;
			int sWidth = Math.abs((sdim.width /2) - fWidth);
			int sHeight = Math.abs((sdim.height /2) - fHeight);
			frame.setLocation(sWidth, sHeight);
			frame.show();
			}
		}  

	/**
	 * Configures and lays out every component, wires the buttons to actionPerformed by action
	 * command and the check boxes to itemStateChanged, and queues ShowFrame. It reads pIF for the
	 * calendar, so the main constructor sets pIF before calling it.
	 */
	private void jbInit() throws Exception
		{
		// Together with DO_NOTHING_ON_CLOSE below, the title-bar close button does nothing, so
		// freeMemResources runs only through the Close button, and that button is disabled during
		// a run.
		this.addWindowListener(
			new WindowAdapter()
			{
			public void windowClosing(WindowEvent e)
				{
				// Closing is handled by the Close button
				}
			}
		);
		  
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout3);
		titledBorder1 = new TitledBorder("");
		titledBorder2 = new TitledBorder("");
		titledBorder3 = new TitledBorder("");
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setBackground(SystemColor.control);
		jSplitPane1.setEnabled(true);
		jSplitPane1.setDebugGraphicsOptions(0);
		jSplitPane1.setDoubleBuffered(false);
		// Fixed 600 by 700 split: the selection controls are on top, and the status window is
		// below the divider at 425.
		jSplitPane1.setMaximumSize(new Dimension(600, 700));
		jSplitPane1.setMinimumSize(new Dimension(600, 700));
		jSplitPane1.setPreferredSize(new Dimension(600, 700));
		jSplitPane1.setContinuousLayout(false);
		jSplitPane1.setLastDividerLocation(450);
		jSplitPane1.setOneTouchExpandable(true);
		jSplitPane1.setDividerLocation(425);
		jPanel1.setLayout(borderLayout2);
		processDate.setFont(Fonts.sansSerif_Bold12);
		processDate.setAlignmentX((float) 0.0);
		processDate.setOpaque(false);
		processDate.setHorizontalAlignment(SwingConstants.LEFT);
		processDate.setText("Processing Date:");
		processDate.setVerticalAlignment(SwingConstants.CENTER);
		processDate.setVerticalTextPosition(SwingConstants.CENTER);

		Calendar calendar = Calendar.getInstance();
		// Only YEAR is read back, so the range is the same in every month.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// The calendar offers years from six before to six after the current year.
		jCalendarCombo = new JCalendarCombo(pIF, 1, true, (calendar.get(Calendar.YEAR) - 6), (calendar.get(Calendar.YEAR) + 6), false);
		jCalendarCombo.setDateFormat(1002, 1001, 1004, '-');
		jCalendarCombo.setVisible(true);
		jPanel3.setBackground(Colors.StdPanelColor);
		jPanel3.setBorder(null);
		jPanel3.setPreferredSize(new Dimension(100, 70));
		jPanel3.setLayout(gridBagLayout4);
		jPanel4.setBackground(Colors.StdPanelColor);
		jPanel4.setFont(new java.awt.Font("Dialog", 0, 11));
		jPanel4.setBorder(null);
		jPanel4.setMinimumSize(new Dimension(100, 100));
		jPanel4.setPreferredSize(new Dimension(100, 100));
		jPanel4.setLayout(gridBagLayout3);
		jPanel5.setBackground(Colors.StdPanelColor);
		jPanel5.setBorder(Borders.StdBtnPanelBorder);
		jPanel5.setDebugGraphicsOptions(0);
		jPanel5.setLayout(gridBagLayout2);

		Dimension btnDim = new Dimension(90, 35);

		entLoadBtn.setBackground(Colors.StdBtnColor);
		entLoadBtn.setBorder(Borders.nonDefBtnBorder);
		entLoadBtn.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
		entLoadBtn.setHorizontalAlignment(SwingConstants.CENTER);
		// These first captions have no colour markup; enableWin and disableWin replace them with
		// the black or grey versions.
		entLoadBtn.setText("<html><center>Load<br> Entities<br><center><html>");
		entLoadBtn.setVerticalAlignment(SwingConstants.TOP);
		entLoadBtn.setMinimumSize(new Dimension(90, 70));
		entLoadBtn.setPreferredSize(new Dimension(90, 70));
		entLoadBtn.setActionCommand(LOAD_ENTITIES);
		entLoadBtn.addActionListener(this);

		entClrBtn.setActionCommand(CLEAR_ENTLIST);
		entClrBtn.setBorder(Borders.nonDefBtnBorder);
		entClrBtn.setText("<html><center>Clear<br>Entities<br><center><html>");
		entClrBtn.setVerticalAlignment(SwingConstants.TOP);
		entClrBtn.setHorizontalAlignment(SwingConstants.CENTER);
		entClrBtn.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
		entClrBtn.setBackground(Colors.StdBtnColor);
		entClrBtn.setMinimumSize(new Dimension(90, 70));
		entClrBtn.setPreferredSize(new Dimension(90, 70));
		entClrBtn.setActionCommand(CLEAR_ENTLIST);
		entClrBtn.addActionListener(this);

		acctLoadBtn.setBackground(Colors.StdBtnColor);
		acctLoadBtn.setBorder(Borders.nonDefBtnBorder);
		acctLoadBtn.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
		acctLoadBtn.setHorizontalAlignment(SwingConstants.CENTER);
		acctLoadBtn.setMinimumSize(new Dimension(95, 70));
		acctLoadBtn.setPreferredSize(new Dimension(95, 70));
		acctLoadBtn.setText("<html><center>Load<br>Accounts<br><center><html>");
		acctLoadBtn.setVerticalAlignment(SwingConstants.TOP);
		acctLoadBtn.setActionCommand(LOAD_ACCOUNTS);
		acctLoadBtn.addActionListener(this);

		acctClrBtn.setBackground(Colors.StdBtnColor);
		acctClrBtn.setBorder(Borders.nonDefBtnBorder);
		acctClrBtn.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
		acctClrBtn.setText("<html><center>Clear<br>Accounts<br><center><html>");
		acctClrBtn.setVerticalAlignment(SwingConstants.TOP);
		acctClrBtn.setMinimumSize(new Dimension(95, 70));
		acctClrBtn.setPreferredSize(new Dimension(95, 70));
		acctClrBtn.setActionCommand(CLEAR_ACCTLIST);
		acctClrBtn.setHorizontalAlignment(SwingConstants.CENTER);
		acctClrBtn.addActionListener(this);

		procComBtn.setBackground(Colors.StdBtnColor);
		procComBtn.setBorder(Borders.nonDefBtnBorder);
		procComBtn.setFont(Fonts.sansSerif_Bold12);
		procComBtn.setHorizontalTextPosition(SwingConstants.CENTER);
		procComBtn.setText("Process");
		procComBtn.setMinimumSize(btnDim);
		procComBtn.setPreferredSize(btnDim);
		procComBtn.setActionCommand(PROCESS_LIST);
		procComBtn.setHorizontalAlignment(SwingConstants.CENTER);
		procComBtn.addActionListener(this);

		entCheckBox.setOpaque(false);
		entCheckBox.setBorder(Borders.nonDefBtnBorder);
		entCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		entCheckBox.setText("Select All Entities");
		entCheckBox.addItemListener(this);
		// Select-all boxes start disabled; only a non-empty load enables them.
		entCheckBox.setEnabled(false);

		acctCheckBox.setOpaque(false);
		acctCheckBox.setBorder(Borders.nonDefBtnBorder);
		acctCheckBox.setText("Select All Accounts");
		acctCheckBox.addItemListener(this);
		acctCheckBox.setEnabled(false);

		entLabel.setBackground(Colors.StdPanelColor);
		entLabel.setFont(Fonts.sansSerif_Bold11);
		entLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		entLabel.setOpaque(true);
		entLabel.setHorizontalAlignment(SwingConstants.CENTER);
		entLabel.setText("ENTITY LIST");

		acctLabel.setText("ACCOUNT LIST");
		acctLabel.setHorizontalAlignment(SwingConstants.CENTER);
		acctLabel.setBackground(Colors.StdPanelColor);
		acctLabel.setFont(Fonts.sansSerif_Bold11);
		acctLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		acctLabel.setOpaque(true);
		acctLabel.setRequestFocusEnabled(false);

		jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane2.getViewport().setBackground(Colors.StdBkgColor);
		jScrollPane2.setAutoscrolls(false);

		jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane3.getViewport().setBackground(Colors.StdBkgColor);
		entList.setBackground(Color.white);
		entList.setFont(Fonts.sansSerif_Bold11);
		entList.setBorder(BorderFactory.createLoweredBevelBorder());
		entList.setAutoscrolls(false);

		entList.setVisibleRowCount(20);

		acctList.setBackground(Color.white);
		acctList.setFont(Fonts.sansSerif_Bold11);
		acctList.setAutoscrolls(false);
		acctList.setBorder(BorderFactory.createLoweredBevelBorder());

		acctList.setVisibleRowCount(20);

		// Shared by all three lists; on a single click it unticks that list's select-all box, so
		// the tick no longer claims every row is selected.
		MouseListener mouseListener = new MouseAdapter()
			{
			public void mouseClicked(MouseEvent e)
				{
				Object	source = e.getSource();

				if(e.getClickCount() == 1)
					{
					// Unticking the select-all box fires itemStateChanged, which clears that
					// list's whole selection. The clicked selection is saved and restored around it.
					int[] selIdx = ((JList)source).getSelectedIndices();

					if(source == entList)
		    			clearEntCheckBox();
		
					else
					if(source == acctList)
						clearAcctCheckBox();

					else
					if(source == traderList)
						clearTraderCheckBox();

					((JList)source).setSelectedIndices(selIdx);
					processMouseEvent(e);
					}
				}
			};

		entList.addMouseListener(mouseListener);
		acctList.addMouseListener(mouseListener);
		traderList.addMouseListener(mouseListener);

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
		statusWin.setMargin(new Insets(0, 0, 1, 0));
		jPanel6.setLayout(gridBagLayout1);
		jPanel6.setBackground(Colors.StdPanelColor);
		jScrollPane1.getViewport().setBackground(Colors.StdPanelColor);
		jPanel2.setBackground(Colors.StdPanelColor);
		jPanel2.setLayout(borderLayout1);
		jPanel2.setBorder(Borders.StdBtnPanelBorder);

		exclCheckBox.setOpaque(false);
		exclCheckBox.setBorder(Borders.nonDefBtnBorder);
		exclCheckBox.setText("Exclude Processing Date+1");
		exclCheckBox.setFont(Fonts.sansSerif_11);
		exclCheckBox.addItemListener(this);
		// Both date+1 boxes start disabled; the constructor enables only the one its winType uses.
		exclCheckBox.setEnabled(false);

		inclCheckBox.setOpaque(false);
		inclCheckBox.setBorder(Borders.nonDefBtnBorder);
		inclCheckBox.setText("Include Processing Date+1");
		inclCheckBox.setFont(Fonts.sansSerif_11);
		inclCheckBox.addItemListener(this);
		inclCheckBox.setEnabled(false);

		traderScrollPane.setBounds(new Rectangle(515, 27, 196, 165));
		traderScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		traderLabel.setRequestFocusEnabled(false);

		traderLabel.setOpaque(true);
		traderLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		traderLabel.setFont(Fonts.sansSerif_Bold11);
		traderLabel.setBackground(Colors.StdPanelColor);
		traderLabel.setHorizontalAlignment(SwingConstants.CENTER);
		traderLabel.setBounds(new Rectangle(515, 2, 194, 23));
		traderLabel.setText("TRADER LIST");

		traderCheckBox.setEnabled(false);
		traderCheckBox.setBorder(Borders.nonDefBtnBorder);
		traderCheckBox.addItemListener(this);
		traderCheckBox.setBounds(new Rectangle(549, 201, 132, 23));
		traderCheckBox.setText("Select All Traders");
		traderCheckBox.setOpaque(false);

		traderLoadBtn.addActionListener(this);
		traderLoadBtn.setBorder(Borders.nonDefBtnBorder);
		traderLoadBtn.setActionCommand(LOAD_TRADERS);
		traderLoadBtn.setHorizontalAlignment(SwingConstants.CENTER);
		traderLoadBtn.setFont(new java.awt.Font("Trebuchet MS", 1, 11));
		traderLoadBtn.setMinimumSize(new Dimension(87, 55));
		traderLoadBtn.setPreferredSize(new Dimension(87, 55));
		traderLoadBtn.setBackground(Colors.StdBtnColor);
		traderLoadBtn.setVerticalAlignment(SwingConstants.TOP);
		traderLoadBtn.setText("<html><center>Load<br>Traders<br><center><html>");

		traderClrBtn.addActionListener(this);
		traderClrBtn.setBorder(Borders.nonDefBtnBorder);
		traderClrBtn.setActionCommand(CLEAR_TRADERLIST);
		traderClrBtn.setHorizontalAlignment(SwingConstants.CENTER);
		traderClrBtn.setBackground(Colors.StdBtnColor);
		traderClrBtn.setMinimumSize(new Dimension(87, 55));
		traderClrBtn.setPreferredSize(new Dimension(87, 55));
		traderClrBtn.setVerticalAlignment(SwingConstants.TOP);
		traderClrBtn.setText("<html><center>Clear<br>Traders<br><center><html>");
		traderClrBtn.setFont(new java.awt.Font("Trebuchet MS", 1, 11));

		jPanel3.add(processDate,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 130, 0, 0), 0, 0));

		// A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, and the negative top
		// inset shifts the calendar up by 25 pixels.
		jPanel3.add(jCalendarCombo,new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(-25, 100, 0, 0), -1, -1));

		jPanel3.add(inclCheckBox,new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 106, 6, 0), 10, -2));

		jPanel3.add(exclCheckBox,new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 31, 6, 91), 6, -2));

		jSplitPane1.add(jPanel2, JSplitPane.BOTTOM);
		jPanel1.add(jPanel3, BorderLayout.NORTH);
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jSplitPane1.add(jPanel1, JSplitPane.TOP);
		jPanel2.add(jPanel6, BorderLayout.SOUTH);

		jPanel6.add(clrBtn,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 235, 10, 0), 0, 3));

		jPanel6.add(closeBtn,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 6, 10, 63), 0, 3));

		jPanel6.add(jLabel1,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 23, 10, 0), 0, 0));

		jPanel2.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(statusWin, null);

		// Negative internal padding lowers each pane's minimum size by that many pixels, while
		// weights of 1.0 let the list panes share any spare space.
		jPanel4.add(jScrollPane2,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 6, 0, 0), -108, -159));

		jPanel4.add(jScrollPane3,new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 13, 0, 0), -104, -161));

		jPanel4.add(acctLabel,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 14, 0, 0), 83, 4));

		jPanel4.add(traderScrollPane,new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 21, 0, 10), -105, 32));

		jPanel4.add(traderLabel,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(1, 21, 0, 10), 94, 4));

		jPanel4.add(entLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 6, 0, 0), 95, 4));

		jPanel4.add(entCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 12, 10, 19), 33, 0));

		jPanel4.add(acctCheckBox, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 36, 10, 14), 11, 0));

		jPanel4.add(traderCheckBox, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(11, 45, 10, 25), 18, 0));

		traderScrollPane.getViewport().add(traderList, null);

		jScrollPane3.getViewport().add(acctList, null);

		jScrollPane2.getViewport().add(entList, null);
		jPanel1.add(jPanel5, BorderLayout.SOUTH);
		this.getContentPane().add(jSplitPane1, BorderLayout.CENTER);

		jPanel5.add(entLoadBtn,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 7, 0, 0), -4, -26));

		jPanel5.add(entClrBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 7, 0, 0), -6, -26));

		jPanel5.add(acctLoadBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 25, 0, 0), -8, -27));

		jPanel5.add(acctClrBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 7, 0, 7), -6, -27));

		jPanel5.add(traderLoadBtn, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(7, 10, 0, 0), 2, -13));

		jPanel5.add(traderClrBtn, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(7, 7, 0, 7), 4, -13));

		// Process spans columns 2 and 3 on a second row, below the account buttons.
		jPanel5.add(procComBtn, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(27, 17, 13, 0), 73, 9));

		// The frame is packed and shown later on the event thread; see ShowFrame.
		Runnable runner = new ShowFrame(this);
		EventQueue.invokeLater(runner);
		}
	}
