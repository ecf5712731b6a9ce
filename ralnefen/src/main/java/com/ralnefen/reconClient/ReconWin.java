/*
 * Builds and runs the reconciliation client window: a function tree on the left, a work area above
 * a status log on the right, a toolbar of unresolved-translation count buttons on top and Connect,
 * Disconnect, Clear and Close buttons below. Tree double-clicks and button commands arrive through
 * the mouse handler and actionPerformed, and most server work is handed to a ProcFuncThr worker
 * that wraps it in disableWin and enableWin. Requests go out through sendMsg or sendRespMsg on the
 * shared csIF connection, and each reply is read as the next message from csIF.recvMsg; the
 * connect handshake alone calls csIF.sendMsg directly. Long operations are followed through
 * procSrvMsgs, which writes log lines to the status area and pushes new translation counts into
 * the toolbar through updTranCnts. Files move in chunks both ways: sendFile pushes local files to
 * the server, and uploadFiles pulls server files into the local directories set up in the
 * constructor.
 */
package com.ralnefen.reconClient;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.MatchCritContainer;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.FileListDialog;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.JFileSelect;
import com.ralnefen.graphicsObj.MultiBtnDialog;
import com.ralnefen.graphicsObj.QuestionDialog;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.socketClient.ClientSocketMgr;
import com.ralnefen.socketClient.CsIF;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * The frame is its own ActionListener: each button is given one of the command strings below in
 * jbInit, and actionPerformed dispatches on that string.
 */
public class ReconWin extends javax.swing.JFrame implements ActionListener
{
	private	static final Log log = LogFactory.getLog(PersistMgr.class);
	
	/**
	 * Socket link to the server, built in the constructor but connected only by the Connect
	 * command; isConn records whether the handshake succeeded.
	 */
	protected CsIF	csIF = null;
	/**
	 * Shows this window's message dialogs; freeMemResources frees it and sets it to null.
	 */
	protected DialogMgr	dlgM = null;
	/**
	 * One local file handle shared by uploadFiles, sendFile, transferFile and downloadFiles; these
	 * methods close it before or after each use so a later file starts from a closed handle.
	 */
	protected FileIO fio = null;
	/**
	 * Set to this frame in the constructor and passed as owner to the file list and load dialogs.
	 */
	protected	JFrame	parent = null;
	/**
	 * Supplies the socket settings, the database name for the title and the client key put on each
	 * message, and keeps a registry of open windows by name.
	 */
	protected	PersistIF	pIF = null;
	/**
	 * Stored from the constructor; outgoing messages take their client hash code from
	 * pIF.getRecKey1() instead.
	 */
	protected	long	recKey1;
	/**
	 * Local directories built in the constructor from the OS name; the data, trade upload and
	 * settle price ones are checked on start, while the template one is only computed.
	 */
	protected	String	defTmpltDir = null;
	protected	String	defDataDir = null;
	protected	String	defTrdUpDir = null;
	protected	String	defStlUpDir = null;
	/**
	 * Hand-off from a worker thread to updTranCnts: set from a reply's ObjArry1 just before
	 * updTranCnts is scheduled on the event thread, and set back to null when updTranCnts
	 * finishes.
	 */
	protected	Object[]	newTranCnts = null;
	/**
	 * Reusable lists for file listings; loadFiles fills aL_tmpList with data files and aL_tmpList1
	 * with templates so both listings are held at the same time.
	 */
	protected	ArrayList	aL_tmpList = null;
	protected	ArrayList	aL_tmpList1 = null;
	/**
	 * Outgoing message reused by most requests; each request clears it first so fields of an
	 * earlier request do not travel along with the new one.
	 */
	protected	JMSMessage	sMsg = null;
	/**
	 * Set only by the connect thread and the disconnect command; enableWin reads it to pick the
	 * connected or disconnected button set, and tree functions and translation tables refuse to
	 * start while it is false.
	 */
	protected	boolean	isConn = false;
	/**
	 * Set once the user answers Yes To All during a multi-file send, so later files that already
	 * exist on the server are overwritten without asking; downloadFiles resets it when the batch
	 * ends.
	 */
	protected	boolean	isYesToAll = false;
	/**
	 * Gate for the tree's mouse handler: double-clicks are ignored while this is false, which
	 * covers the disconnected state and any time disableWin has run.
	 */
	protected	boolean	isRootEnabled = true;
	
	/**
	 * Latest log line received from the server; logSrvMsg sets it and procSrvMsgs sets it back to
	 * null before each reply.
	 */
	public	String	pLogMsg1 = null;
	
	/**
	 * Line kinds passed to logSrvMsg: a plain log line or an error line.
	 */
	private	final	static	short	LOG_MSGTYPE = 1;
	private	final	static	short	ERR_MSGTYPE = 2;
	
	/**
	 * Frame size recorded by ShowReconFrame after pack; startTransTable sizes the translation
	 * table from intWidth.
	 */
	protected	int	intWidth = 0,
			intHeight = 0;
	
	/**
	 * Translation table kinds: passed to TransWin, used to pick the label under which the window
	 * is registered, and reused by the tree handler as the fileType value for translation menu
	 * items.
	 */
	public	static	final	short	TRANS_ACCOUNT_WIN = 1;
	public	static	final	short	TRANS_ALLOC_WIN = 2;
	public	static	final	short	TRANS_FIRM_WIN = 3;
	public	static	final	short	TRANS_INSTR_WIN = 4;
	public	static	final	short	TRANS_CCY_WIN = 5;
	public	static	final	short	TRANS_EXCH_WIN = 6;
	public	static	final	short	TRANS_SPC_WIN = 7;
	public	static	final	short	TRANS_SPCCOM_WIN = 8;
	public	static	final	short	TRANS_STRATEGY_WIN = 9;
	public	static	final	short	TRANS_TRADER_WIN = 10;
	
	/**
	 * True while a TransWin sits in the work area; startTransTable ignores further requests until
	 * closeTransTable clears it.
	 */
	public	boolean	isTranTblRunning = false;
	
	/**
	 * Pieces joined by setTransBtnVal into each count button's HTML text; btnHtmlEnd closes the
	 * parenthesis opened at the end of each label below.
	 */
	protected	final	String	btnHtmlPre = "<html><center>";
	protected	final	String	btnHtmlMid_RED = "<Font Color=\"#B30011\">";
	protected	final	String	btnHtmlMid_GREEN = "<Font Color=\"#008C00\">";
	protected	final	String	btnHtmlEnd = "</Font> )</center></html>";
	protected	final	String	instrBtnLabel = "Instrument: ( ";
	protected	final	String	acctBtnLabel = "Account: ( ";
	protected	final	String	firmBtnLabel = "Firm: ( ";
	protected	final	String	ccyBtnLabel = "Currency: ( ";
	protected	final	String	exchBtnLabel = "Exchange: ( ";
	protected	final	String	allocBtnLabel = "AllocScheme: ( ";
	protected	final	String	spcBtnLabel = "Special: ( ";
	protected	final	String	spcComBtnLabel = "SpcComCode: ( ";
	protected	final	String	strtgyBtnLabel = "Strategy: ( ";
	protected	final	String	traderBtnLabel = "Trader: ( ";
	
	
	/**
	 * Action command strings; jbInit gives one to each button and actionPerformed compares the
	 * incoming command against them.
	 */
	private	final	static	String	CLEAR_STATUSWIN = "CS";
	private final static	String	CONNECT_CMD = "CONN";
	private final static	String	DISCONNECT_CMD = "DS";
	private final static	String	CLOSE_WIN = "CLOSE";
	private final static	String	UPD_TRAN_CMD = "UPDT";
	private final static	String	START_ACCT_WIN = "STA";
	private final static	String	START_FIRM_WIN = "STF";
	private final static	String	START_CCY_WIN = "STC";
	private final static	String	START_EXCH_WIN = "STE";
	private final static	String	START_INSTR_WIN = "STI";
	private final static	String	START_ALLOC_WIN = "STAL";
	private final static	String	START_SPC_WIN = "STSPC";
	private final static	String	START_SPCCOM_WIN = "STSPCC";
	private final static	String	START_STRATEGY_WIN = "STSTR";
	private final static	String	START_TRADER_WIN = "STTRD";
	
	/**
	 * Tree labels double as dispatch keys: createNodes uses them as node text, and the mouse
	 * handler, startTreeFunc and ProcFuncThr compare the clicked node's text against the same
	 * constants.
	 */
	private final static String	BROKER_NODE_NAME = "Manage Broker Data File(s)";
	private	final	static	String	DNLD_DF_MENU_NAME = "Send Broker File(s) To Server";
	private	final	static	String	UPLD_DF_MENU_NAME = "Get Broker File(s) From Server";
	private	final	static	String	LIST_DF_MENU_NAME = "List Broker File(s)";
	private	final	static	String	DEL_DF_MENU_NAME = "Delete Broker File(s)";
	
	/**
	 * Also the name under which freeMemResources unregisters this window with pIF.
	 */
	private final static String	RECON_NODE_NAME = "Reconciliation";
	private	final	static	String	TRANS_DF_MENU_NAME = "Translate Broker Data (No Load)";
	private	final	static	String	LOAD_DF_MENU_NAME = "Translate / Load Broker Data";
	private	final	static	String	PROC_DF_MENU_NAME = "Match Broker Records";
	
	private final static	String	TRDUPLD_NODE_NAME = "Trade Upload";
	private	final	static	String	TRANS_TRDUPLD_MENU_NAME = "Translate Trade Data (No Output)";
	private	final	static	String	GEN_TRDUPLD_MENU_NAME = "Translate / Create Trade Upload";
	private	final	static	String	UPLD_TRDUPLD_MENU_NAME = "Get Trade Upload File(s) From Server";
	private	final	static	String	LIST_TRDUPLD_MENU_NAME = "List Trade Upload File(s)";
	private	final	static	String	DEL_TRDUPLD_MENU_NAME = "Delete Trade Upload File(s)";
	
	private final static	String	STLUPLD_NODE_NAME = "SettlePrice Upload";
	private	final	static	String	TRANS_STLUPLD_MENU_NAME = "Translate SettlePrice Data (No Output)";
	private	final	static	String	GEN_STLUPLD_MENU_NAME = "Translate / Create SettlePrice Upload";
	private	final	static	String	UPLD_STLUPLD_MENU_NAME = "Get SettlePrice Upload File(s) From Server";
	private	final	static	String	LIST_STLUPLD_MENU_NAME = "List SettlePrice Upload File(s)";
	private	final	static	String	DEL_STLUPLD_MENU_NAME = "Delete SettlePrice Upload File(s)";
	
	private	final	static	String	TEMPLATE_NODE_NAME = "Template";
	private	final	static	String	TEMPLATE_BLDR_MENU_NAME = "Template Builder";
	private	final	static	String	LIST_TEMPLATE_MENU_NAME = "List Template(s)";
	private	final	static	String	DEL_TEMPLATE_MENU_NAME = "Delete Template(s)";
	
	private final static String	UPDTRANS_NODE_NAME = "Translations";
	private	final	static	String	STRATEGYTRAN_MENU_NAME = "Strategy Name";
	private	final	static	String	SPECIALTRAN_MENU_NAME = "Special Name Code";
	private	final	static	String	SPCCOMTRAN_MENU_NAME = "Special Commission Code";
	private	final	static	String	ALLOCTRAN_MENU_NAME = "Allocation Scheme";
	private	final	static	String	TRADERTRAN_MENU_NAME = "Trader";
	private	final	static	String	INSTRTRAN_MENU_NAME = "Instrument";
	private	final	static	String	EXCHTRAN_MENU_NAME = "Exchange";
	private	final	static	String	ACCTTRAN_MENU_NAME = "Account";
	private	final	static	String	FIRMTRAN_MENU_NAME = "Firm";
	private	final	static	String	CCYTRAN_MENU_NAME = "Currency";
	
	/**
	 * Command of closeBtn; unlike CLOSE_WIN it closes only the open translation table and leaves
	 * the frame up.
	 */
	private	final	static	String	WINDOW_CLOSING="WCLOSE";
	
	/**
	 * Never added to the layout; getCloseBtn hands it out so another component can fire
	 * WINDOW_CLOSING through it.
	 */
	private	JButton	closeBtn = new JButton();

	/**
	 * The translation table currently shown in the work area, or null; this frame frees it in
	 * closeTransTable.
	 */
	protected	TransWin	tW = null;
	
	private	static	final String	notConnErr = "Error: Missing Server Connection!\n"
			+ "To connect to the Server: Press\nthe \"Connect\" Button!";
	
	/**
	 * Answer codes for the overwrite question; transferFile returns CANCEL_OPT or CANCEL_ALL_OPT,
	 * and downloadFiles stops the whole batch on CANCEL_ALL_OPT.
	 */
	protected	static	final	int YES_OPT = 1;
	protected	static	final	int YES_ALL_OPT = 2;
	protected	static	final	int RENAME_OPT = 3;
	protected	static	final	int CANCEL_OPT = 4;
	protected	static	final	int CANCEL_ALL_OPT = 5;
	
	/**
	 * rootPanel holds splitPane1 with the button row below it; splitPane1 has the tree on its left
	 * and botSplitPane on its right, which stacks the work area over the status area.
	 */
	JPanel rootPanel = new JPanel();
	JSplitPane splitPane1 = new JSplitPane();
	JScrollPane leftScrollPane = new JScrollPane();
	JScrollPane rightScrollPane = new JScrollPane();
	JSplitPane botSplitPane = new JSplitPane();
	JScrollPane botScrollPane = new JScrollPane();
	JScrollPane topScrollPane = new JScrollPane();
	JTree jTree1 = null;
	JTextArea statusArea = new JTextArea();
	JPanel workAreaPanel = new JPanel();
	JPanel rootBtnPanel = new JPanel();
	JButton clrStatusBtn = new JButton();
	JButton closeWinBtn = new JButton();
	JToolBar toolBar = new JToolBar();
	/**
	 * updTranBtn asks the server for fresh counts; each miss button shows the count of unresolved
	 * translations of one kind and opens that translation table.
	 */
	JButton updTranBtn = new JButton();
	JButton missInstrBtn = new JButton();
	JButton missAcctBtn = new JButton();
	JButton missExchBtn = new JButton();
	JButton missFirmBtn = new JButton();
	JButton missCCYBtn = new JButton();
	JButton missAllocBtn = new JButton();
	JButton missSpcBtn = new JButton();
	JButton missSpcComBtn = new JButton();
	JButton missStrtgyBtn = new JButton();
	JButton missTraderBtn = new JButton();
	JLabel sepLabel = new JLabel();
	JLabel sepLabel1 = new JLabel();
	JLabel sepLabel2 = new JLabel();
	JLabel sepLabel3 = new JLabel();
	JLabel sepLabel4 = new JLabel();
	JLabel sepLabel5 = new JLabel();
	JLabel sepLabel6 = new JLabel();
	JLabel sepLabel7 = new JLabel();
	JLabel sepLabel8 = new JLabel();
	JLabel sepLabel9 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	Border border1;
	JButton loginBtn = new JButton();
	JButton logoffBtn = new JButton();
	
	
	//Construct the frame
	public ReconWin(PersistIF pIF, long recKey1)throws Exception
	{
		// parent is set first so any dialog created later in construction has an owner.
		parent = this;
		this.pIF = pIF;
		this.recKey1 = recKey1;
		
		try
		{
			StringBuffer sb = new StringBuffer(128);
			// The directory root depends on the OS name: SunOS gets fixed absolute paths, any
			// other system builds its paths under BusDefs.winPath.
			String osname = System.getProperty("os.name");
			Debug.println("ReconWin(): osname = " + osname);
			if(osname.equalsIgnoreCase("SunOS") == true)
			{
				// On SunOS defTmpltDir becomes /usr/local/ralnefen/sysFiles/Recon/Templates; the
				// buffer is emptied with setLength(0) before each next path is built.
				sb.append("/usr/local/ralnefen/sysFiles");
				sb.append("/");
				sb.append("Recon/Templates");
				defTmpltDir = sb.toString();
				
				sb.setLength(0);
				sb.append("/usr/local/ralnefen/sysFiles");
				sb.append("/");
				sb.append("Recon/DataFiles");
				defDataDir = sb.toString();
				
				sb.setLength(0);
				sb.append("/usr/local/ralnefen/sysFiles");
				sb.append("/");
				sb.append("Uploads/Trade");
				defTrdUpDir = sb.toString();
				
				sb.setLength(0);
				sb.append("/usr/local/ralnefen/sysFiles");
				sb.append("/");
				sb.append("Uploads/SettlePrice");
				defStlUpDir = sb.toString();
			}
			else
			{
				// Here the parts are joined with doubled slashes, so the data directory is
				// BusDefs.winPath followed by //Recon//DataFiles.
				sb.append(BusDefs.winPath);
				sb.append("//");
				sb.append("Recon//Templates");
				defTmpltDir = sb.toString();
				
				sb.setLength(0);
				sb.append(BusDefs.winPath);
				sb.append("//");
				sb.append("Recon//DataFiles");
				defDataDir = sb.toString();
				
				sb.setLength(0);
				sb.append(BusDefs.winPath);
				sb.append("//");
				sb.append("Uploads//Trade");
				defTrdUpDir = sb.toString();
				
				sb.setLength(0);
				sb.append(BusDefs.winPath);
				sb.append("//");
				sb.append("Uploads//SettlePrice");
				defStlUpDir = sb.toString();
			}
			
			// Only the data, trade upload and settle price directories are checked; a false result
			// from isDirExist ends construction with an exception, so the caller never gets the
			// frame.
			fio = new FileIO();
			boolean ret = fio.isDirExist(defDataDir, true);
			if(ret == false)
			{
				log.error("ReconWin: FATAL ERROR: Failed To Create Data File Directory: " + defDataDir);
				throw new Exception("Failed To Create Data File Directory!");
			}
			
			ret = fio.isDirExist(defTrdUpDir, true);
			if(ret == false)
			{
				log.error("ReconWin: FATAL ERROR: Failed To Create Trade Upload Directory: " + defTrdUpDir);
				throw new Exception("Failed To Create Trade Upload Data Directory!");
			}
			
			ret = fio.isDirExist(defStlUpDir, true);
			if(ret == false)
			{				
				log.error("ReconWin: FATAL ERROR: Failed To Create SettlePrice Upload Directory: " + defStlUpDir);
				throw new Exception("Failed To Create SettlePrice Upload Directory!");
			}
		
			// Start empty; file listings are copied into them later.
			aL_tmpList = new ArrayList(0);
			aL_tmpList1 = new ArrayList(0);
			sMsg = new JMSMessage();
			
			// The hidden close button sends WINDOW_CLOSING to this frame's actionPerformed.
			closeBtn.setActionCommand(WINDOW_CLOSING);
			closeBtn.addActionListener(this);
			
			// jbInit runs before csIF and dlgM exist; it only queues the showing of the frame,
			// which happens later on the event thread through ShowReconFrame.
			jbInit();
			
			//set the application frame title
			setTitle("Ralnefen - Reconciliation: " + pIF.getDbName());
			
			// Only builds the socket manager from pIF's host name and ports; no connection is made
			// until the user presses Connect.
			csIF = new ClientSocketMgr(pIF.getSockHostName(), pIF.getListenPort(),
					pIF.getRespPort());
			
			dlgM = new DialogMgr(this);
		}
		catch(Exception e)
		{
			// Logged and rethrown, so the caller sees the original exception.
			log.error("ReconWin(): " + e.toString());
			throw e;
		}
	}
	
	public void freeMemResources()
	{
		// The window is unregistered under RECON_NODE_NAME; a failure there is logged and the rest
		// of the cleanup still runs.
		if(pIF != null)
		{
			try
			{
				pIF.unRegisterWinInfo(RECON_NODE_NAME);
			}
			catch(Exception e)
			{
				log.error("ReconWin:freeMemResources(UNREGISTER_WIN): " + e.toString());
			}
		}
		
		// The lists and the shared message are set to null, so no request method can be used after
		// this call.
		if(aL_tmpList != null)
		{
			aL_tmpList.clear();
			aL_tmpList = null;
		}
		
		if(aL_tmpList1 != null)
		{
			aL_tmpList1.clear();
			aL_tmpList1 = null;
		}
		if(sMsg != null)
		{
			sMsg.clearMsg();
			sMsg = null;
		}
		if(dlgM != null)
		{
			dlgM.freeMemResources();
			dlgM = null;
		}
		// The connection is closed only when the handshake had succeeded; csIF is dropped either
		// way.
		if(csIF != null)
		{
			if(isConn == true)
				csIF.closeConn();
			
			csIF = null;
		}
		
		parent = null;
		pIF = null;
	}
	
	public	void	closeTransTable()
	{
		try
		{
			// The table is torn down only when notifyChildOfClose returns 1, meaning no table is
			// open or the open one agreed to close; any other answer leaves it in place.
			if(notifyChildOfClose() == 1)
			{
				if(tW != null)
				{					
					Debug.println("ReconWin:closeTransTable(): Closing Translation Table!");
					// Hide, free, then drop the reference; the tree is enabled again and
					// isTranTblRunning cleared so another table can be opened.
					tW.setVisible(false);
					tW.freeMemResources();
					tW = null;
					jTree1.setEnabled(true);
					isTranTblRunning = false;
				}
			}
		}
		catch(Exception e)
		{
			log.error("ReconWin:closeTransTable(): " + e.toString());
		}
	}
	
	/**
	 * Hands out the hidden close button so outside code can fire its WINDOW_CLOSING command.
	 */
	public	JButton	getCloseBtn()
	{
		return(closeBtn);
	}

	
	//notifies the translation table of a pending shutdown
	public	int	notifyChildOfClose()
	{
		int	retVal = 0;
		
		// With a table open, its answer is passed back and, when it is 1, the window controls are
		// restored through enableWin; with no table open the answer is 1.
		if(tW != null)
		{
			retVal = tW.notifyChildOfClose();
			if(retVal == 1)
			{
				enableWin();
			}
			
			return(retVal);
		}
		else
			return(1);
		
	}
	
	public	void	actionPerformed(ActionEvent e)
	{
		// The command comes from the buttons wired in jbInit or from closeBtn.
		String	cmd = e.getActionCommand();
		
		if(cmd.equals(WINDOW_CLOSING))
		{
			closeTransTable();
		}
		else if(cmd.compareTo(CONNECT_CMD) == 0)
		{
			//run in separate thread to prevent plugging up of UI thread!
			Thread	connectThr = new Thread()
			{
				public void run()
				{
					// The init request is RECONCILE_ACTION with RECON_INIT_SUBACTION.
					sMsg.setAction(BusDefs.RECONCILE_ACTION);
					sMsg.setSubAction(BusDefs.RECON_INIT_SUBACTION);
					// connect returning 1 means the socket opened; the server must still answer
					// the init message with error code 1 before the client counts as connected.
					if(csIF.connect() == 1)
					{	
						try
						{							
							csIF.sendMsg(sMsg);
							JMSMessage	retMsg = csIF.recvMsg();
							if((retMsg != null) && (retMsg.getErrorCode() == 1))
							{
								dlgM.showDialog("Connection Successful!", JOptionPane.INFORMATION_MESSAGE);
								
								isConn = true;
								enableWin();
								// Counts are fetched right away on this thread so the toolbar
								// shows them just after login.
								getUpdTranCnts();
							}
							else
							{
								String	errMsg = null;
								// The server's own error text is shown when it sent one; otherwise
								// a generic failure message.
								if((retMsg != null) && (retMsg.getErrorMsg() != null))
									errMsg = retMsg.getErrorMsg();
								else
									errMsg = "Connection Failed!";
								
								dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
								
								isConn = false;
								enableWin();
							}
						}
						catch(Exception e)
						{
							log.error("ReconWin:connectThr(): Failed To Send Init Msg!");
							// A send or receive exception closes the socket so the next Connect
							// starts over.
							csIF.closeConn();
							
							isConn = false;
							enableWin();
						}							
					}
					else
					{
						dlgM.showDialog("Error: Connect Failed!\nServer Not Available.", JOptionPane.ERROR_MESSAGE);
						isConn = false;
						enableWin();
					}
				}
			};
			
			connectThr.start();
		}
		else if(cmd.compareTo(DISCONNECT_CMD) == 0)
		{
			// Only a live connection is closed and announced; enableWin runs in every case so the
			// buttons switch to the disconnected set.
			if(isConn == true)
			{
				if(csIF != null)
				{
					csIF.closeConn();
				}
					
				isConn = false;
				dlgM.showDialog("Disconnect Successful!", JOptionPane.INFORMATION_MESSAGE);
			}
			enableWin();
		}
		else if(cmd.compareTo(CLEAR_STATUSWIN) == 0)
		{
			// Empties the status area; the server log lines written there are not kept anywhere
			// else in this class.
			statusArea.setText("");
		}
		else if(cmd.compareTo(START_ACCT_WIN) == 0)
			startTransTable(TRANS_ACCOUNT_WIN);
		
		else if(cmd.compareTo(START_FIRM_WIN) == 0)
			startTransTable(TRANS_FIRM_WIN);
		
		else if(cmd.compareTo(START_CCY_WIN) == 0)
			startTransTable(TRANS_CCY_WIN);
		
		else if(cmd.compareTo(START_EXCH_WIN) == 0)
			startTransTable(TRANS_EXCH_WIN);
		
		else if(cmd.compareTo(START_INSTR_WIN) == 0)
			startTransTable(TRANS_INSTR_WIN);
		
		else if(cmd.compareTo(START_ALLOC_WIN) == 0)
			startTransTable(TRANS_ALLOC_WIN);
		
		else if(cmd.compareTo(START_SPC_WIN) == 0)
			startTransTable(TRANS_SPC_WIN);
		
		else if(cmd.compareTo(START_SPCCOM_WIN) == 0)
			startTransTable(TRANS_SPCCOM_WIN);
		
		else if(cmd.compareTo(START_STRATEGY_WIN) == 0)
			startTransTable(TRANS_STRATEGY_WIN);
		
		else if(cmd.compareTo(START_TRADER_WIN) == 0)
			startTransTable(TRANS_TRADER_WIN);
		
		else if(cmd.compareTo(UPD_TRAN_CMD) == 0)
			getUpdTranCnts();
		
		else if(cmd.compareTo(CLOSE_WIN) == 0)
		{
			// Hides the window first, then releases resources and disposes of the frame. After
			// freeMemResources the fields used by the request methods are null.
			setVisible(false);
			freeMemResources();
			dispose();
		}
			
	}
	
	public	void	enableWin()
	{
		// Exceptions are swallowed so a change of button state never fails its caller.
		try
		{
			// isRootEnabled is set true here, but the disconnected path calls disableWin, which
			// sets it false again, so tree clicks are accepted only while connected and nothing
			// has disabled the window since.
			isRootEnabled = true;
			
			if(isConn == false)
			{	
				// Disconnected: everything is disabled first, then only Connect and Close are
				// turned back on and Disconnect stays off.
				disableWin();
				loginBtn.setEnabled(true);
				logoffBtn.setEnabled(false);
				closeWinBtn.setEnabled(true);
			}
			else
			{
				// Connected: every control except Connect is enabled.
				isRootEnabled = true;
				loginBtn.setEnabled(false);
				jTree1.setEnabled(true);
				logoffBtn.setEnabled(true);					
				updTranBtn.setEnabled(true);
				missInstrBtn.setEnabled(true);
				missAcctBtn.setEnabled(true);
				missFirmBtn.setEnabled(true);
				missCCYBtn.setEnabled(true);
				missAllocBtn.setEnabled(true);
				missSpcBtn.setEnabled(true);
				missSpcComBtn.setEnabled(true);
				missStrtgyBtn.setEnabled(true);
				missTraderBtn.setEnabled(true);
				missExchBtn.setEnabled(true);
				clrStatusBtn.setEnabled(true);
				closeWinBtn.setEnabled(true);
			}
		}
		catch(Exception e)
		{
		}
	}
	
	public	void	disableWin()
	{
		try
		{
			// Turns off the tree, every toolbar button and the bottom buttons except Connect,
			// whose state is left as it was; isRootEnabled false also stops the tree's mouse
			// handler.
			isRootEnabled = false;
			jTree1.setEnabled(false);
			logoffBtn.setEnabled(false);					
			clrStatusBtn.setEnabled(false);
			closeWinBtn.setEnabled(false);
			updTranBtn.setEnabled(false);
			missInstrBtn.setEnabled(false);
			missAcctBtn.setEnabled(false);
			missFirmBtn.setEnabled(false);
			missCCYBtn.setEnabled(false);
			missAllocBtn.setEnabled(false);
			missSpcBtn.setEnabled(false);
			missSpcComBtn.setEnabled(false);
			missStrtgyBtn.setEnabled(false);
			missTraderBtn.setEnabled(false);
			missExchBtn.setEnabled(false);
		}
		catch(Exception e){}		
	}
	
	protected	String	setTransBtnVal(String btnLabel, int updVal)
	{
		// The count is red when above 0 and green otherwise; for example
		// setTransBtnVal(firmBtnLabel, 3) gives <html><center>Firm: ( <Font
		// Color="#B30011">3</Font> )</center></html>.
		return(btnHtmlPre + btnLabel +
			(updVal > 0 ? btnHtmlMid_RED : btnHtmlMid_GREEN)
			+ String.valueOf(updVal) + btnHtmlEnd);
	}
	
	/**
	 * Runs on the event thread after jbInit to lay out and show the frame, and records intWidth
	 * and intHeight for startTransTable.
	 */
	private class ShowReconFrame  implements Runnable
	{
	   final Frame frame;
	   
	   public ShowReconFrame(Frame frame) 
	   { 
	      this.frame = frame; 
	   }
	 
	   public void run()
	   {
	      // pack sets the preferred size, then the width is cut by 20 pixels: a packed 1200x760
	      // frame becomes 1180x760 and intWidth is 1180, even if the resize listener later widens
	      // a narrower frame to 1150.
	      frame.pack();
	      Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
	      intWidth = frame.getSize().width - 20;
	      intHeight = frame.getSize().height;
	      frame.setSize(intWidth, intHeight);
	      int fWidth = frame.getSize().width / 2;
	      int fHeight = frame.getSize().height / 2;
	      int sWidth = Math.abs((sdim.width / 2) - fWidth) ;
	      int sHeight = Math.abs((sdim.height / 2) - fHeight - 10);
	      // The frame sits at the left edge; the vertical offset is the gap between screen and
	      // frame centres less 10, e.g. a 1080-high screen and a 760-high frame give |540 - 380 -
	      // 10| = 150.
	      frame.setLocation(0, sHeight);
	      
	      // Once visible, enableWin applies the disconnected button set, since isConn is still
	      // false at this point.
	      frame.show();
	      enableWin();
	   }
	}
	
	private void jbInit()throws Exception
	{
		// The close box does nothing: this listener is empty and the default close operation below
		// is DO_NOTHING_ON_CLOSE, so the Close button, which frees resources before disposing, is
		// the only way to close the frame.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
			}
		});
		
		addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				JFrame tmp = (JFrame)e.getSource();
				int fWidth = tmp.getWidth();
				int fHeight = tmp.getHeight();
				boolean rzW = false;
				boolean rzH = false;
				// The minimum size is enforced after the fact: a frame dragged to 900x800 is set
				// back to 1150x800; setSize is called only when a side was too small, so ordinary
				// resizes do not trigger it again.
				if(fWidth < 1150)
				{
					rzW = true;			
					fWidth = 1150;
				}
				
				if(fHeight < 700)
				{
					rzH = true;
					fHeight = 700;
				}
				if(rzW == true || rzH == true)
				{
					tmp.setSize(fWidth, fHeight);
				}
			}
		});
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		rootPanel.setLayout(borderLayout1);
		statusArea.setText("");
		workAreaPanel.setLayout(new BorderLayout());
		botSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		botSplitPane.setOneTouchExpandable(true);
		splitPane1.setOneTouchExpandable(true);
		rootBtnPanel.setBackground(Colors.StdPanelColor);
		rootBtnPanel.setLayout(gridBagLayout1);
		rootBtnPanel.setBorder(Borders.StdBtnPanelBorder);
		// Bottom buttons share a 125x35 size and toolbar buttons 150x30.
		Dimension rootBtnDim = new Dimension(125, 35);
		Dimension toolBtnDim = new Dimension(150, 30);
		loginBtn.setText("Connect...");
		loginBtn.setBackground(Colors.StdBtnColor);
		loginBtn.setBorder(Borders.nonDefBtnBorder);
		loginBtn.setMinimumSize(rootBtnDim);
		loginBtn.setPreferredSize(rootBtnDim);
		//login
		loginBtn.setActionCommand(CONNECT_CMD);
		loginBtn.addActionListener(this);
		logoffBtn.setText("Disconnect..");
		logoffBtn.setBackground(Colors.StdBtnColor);
		logoffBtn.setBorder(Borders.nonDefBtnBorder);
		logoffBtn.setMinimumSize(rootBtnDim);
		logoffBtn.setPreferredSize(rootBtnDim);
		//disconnect 
		logoffBtn.setActionCommand(DISCONNECT_CMD);
		logoffBtn.addActionListener(this);
		clrStatusBtn.setText("Clear Status Area...");
		clrStatusBtn.setBackground(Colors.StdBtnColor);
		clrStatusBtn.setBorder(Borders.nonDefBtnBorder);
		clrStatusBtn.setMinimumSize(rootBtnDim);
		clrStatusBtn.setPreferredSize(rootBtnDim);
		//clearStatus
		clrStatusBtn.setActionCommand(CLEAR_STATUSWIN);
		clrStatusBtn.addActionListener(this);
		closeWinBtn.setText("Close..");
		closeWinBtn.setBackground(Colors.StdBtnColor);
		closeWinBtn.setBorder(Borders.nonDefBtnBorder);
		closeWinBtn.setMinimumSize(rootBtnDim);
		closeWinBtn.setPreferredSize(rootBtnDim);
		closeWinBtn.setActionCommand(CLOSE_WIN);
		closeWinBtn.addActionListener(this);
		// Titled, bevelled border for the count toolbar, wrapped in empty borders that add space
		// above and below it.
		TitledBorder titledBorder12 = new TitledBorder(
			BorderFactory.createBevelBorder(BevelBorder.LOWERED,
				new Color(222, 221, 195), new Color(238, 234, 214),
				new Color(95, 91, 79), new Color(136, 130, 113)),
		"Unresolved Translations");
		titledBorder12.setTitleColor(new Color(190, 0, 0));
		titledBorder12.setTitleFont(Fonts.ms_Bold_11);
		titledBorder12.setTitlePosition(TitledBorder.TOP);
		titledBorder12.setTitleJustification(TitledBorder.CENTER);
		Border border13 = BorderFactory.createCompoundBorder(titledBorder12,
				BorderFactory.createEmptyBorder(5, 0, 30, 0));
		Border border14 = BorderFactory.createCompoundBorder(
						BorderFactory.createEmptyBorder(8, 0, 5, 0), border13);
		toolBar.setOrientation(JToolBar.HORIZONTAL);
		toolBar.setLayout(new FlowLayout());
		toolBar.setBorder(border14);
		toolBar.setBackground(Colors.StdPanelColor);
		// The toolbar cannot be dragged out of the frame.
		toolBar.setFloatable(false);
		updTranBtn.setFont(Fonts.dialog_Bold_12);
		updTranBtn.setText("<html><center>"
			+ "<Font Color=\"#B30011\">UPDATE >>></Font></center></html>");
		updTranBtn.setMinimumSize(toolBtnDim);
		updTranBtn.setPreferredSize(toolBtnDim);
		updTranBtn.setBackground(Colors.StdBtnColor);
		updTranBtn.setBorder(Borders.nonDefBtnBorder);
		updTranBtn.setActionCommand(UPD_TRAN_CMD);
		updTranBtn.addActionListener(this);
		sepLabel.setText("  :  ");
		sepLabel.setFont(Fonts.dialog_Bold_14);
		// Each count button starts at 0, shown in green, until the first count reply arrives
		// through updTranCnts.
		missInstrBtn.setText(setTransBtnVal(instrBtnLabel, 0));
		missInstrBtn.setFont(Fonts.dialog_Bold_11);
		missInstrBtn.setBackground(Colors.StdBtnColor);
		missInstrBtn.setBorder(Borders.nonDefBtnBorder);
		missInstrBtn.setMinimumSize(toolBtnDim);
		missInstrBtn.setPreferredSize(toolBtnDim);
		missInstrBtn.setActionCommand(START_INSTR_WIN);
		missInstrBtn.addActionListener(this);
		sepLabel1.setText("  /  ");
		sepLabel1.setFont(Fonts.dialog_Bold_14);
		missAcctBtn.setFont(Fonts.dialog_Bold_11);
		missAcctBtn.setText(setTransBtnVal(acctBtnLabel, 0));
		missAcctBtn.setBackground(Colors.StdBtnColor);
		missAcctBtn.setBorder(Borders.nonDefBtnBorder);
		missAcctBtn.setMinimumSize(toolBtnDim);
		missAcctBtn.setPreferredSize(toolBtnDim);
		missAcctBtn.setActionCommand(START_ACCT_WIN);
		missAcctBtn.addActionListener(this);
		sepLabel2.setText("  /  ");
		sepLabel2.setFont(Fonts.dialog_Bold_14);
		missFirmBtn.setFont(Fonts.dialog_Bold_11);
		missFirmBtn.setText(setTransBtnVal(firmBtnLabel, 0));
		missFirmBtn.setBackground(Colors.StdBtnColor);
		missFirmBtn.setBorder(Borders.nonDefBtnBorder);
		missFirmBtn.setMinimumSize(toolBtnDim);
		missFirmBtn.setPreferredSize(toolBtnDim);
		missFirmBtn.setActionCommand(START_FIRM_WIN);
		missFirmBtn.addActionListener(this);
		sepLabel3.setText("  /  ");
		sepLabel3.setFont(Fonts.dialog_Bold_14);
		missCCYBtn.setFont(Fonts.dialog_Bold_11);
		missCCYBtn.setText(setTransBtnVal(ccyBtnLabel, 0));
		missCCYBtn.setBackground(Colors.StdBtnColor);
		missCCYBtn.setBorder(Borders.nonDefBtnBorder);
		missCCYBtn.setMinimumSize(toolBtnDim);
		missCCYBtn.setPreferredSize(toolBtnDim);
		missCCYBtn.setActionCommand(START_CCY_WIN);
		missCCYBtn.addActionListener(this);
		sepLabel4.setText("  /  ");
		sepLabel4.setFont(Fonts.dialog_Bold_14);
		missExchBtn.setFont(Fonts.dialog_Bold_11);
		missExchBtn.setText(setTransBtnVal(exchBtnLabel, 0));
		missExchBtn.setBackground(Colors.StdBtnColor);
		missExchBtn.setBorder(Borders.nonDefBtnBorder);
		missExchBtn.setMinimumSize(toolBtnDim);
		missExchBtn.setPreferredSize(toolBtnDim);
		missExchBtn.setActionCommand(START_EXCH_WIN);
		missExchBtn.addActionListener(this);
		sepLabel5.setText("  /  ");
		sepLabel5.setFont(Fonts.dialog_Bold_14);
		missAllocBtn.setFont(Fonts.dialog_Bold_11);
		missAllocBtn.setText(setTransBtnVal(allocBtnLabel, 0));
		missAllocBtn.setBackground(Colors.StdBtnColor);
		missAllocBtn.setBorder(Borders.nonDefBtnBorder);
		missAllocBtn.setMinimumSize(toolBtnDim);
		missAllocBtn.setPreferredSize(toolBtnDim);
		missAllocBtn.setActionCommand(START_ALLOC_WIN);
		missAllocBtn.addActionListener(this);
		sepLabel6.setText("  /  ");
		sepLabel6.setFont(Fonts.dialog_Bold_14);
		missSpcBtn.setFont(Fonts.dialog_Bold_11);
		missSpcBtn.setText(setTransBtnVal(spcBtnLabel, 0));
		missSpcBtn.setBackground(Colors.StdBtnColor);
		missSpcBtn.setBorder(Borders.nonDefBtnBorder);
		missSpcBtn.setMinimumSize(toolBtnDim);
		missSpcBtn.setPreferredSize(toolBtnDim);
		missSpcBtn.setActionCommand(START_SPC_WIN);
		missSpcBtn.addActionListener(this);
		sepLabel7.setText("  /  ");
		sepLabel7.setFont(Fonts.dialog_Bold_14);
		missSpcComBtn.setFont(Fonts.dialog_Bold_11);
		missSpcComBtn.setText(setTransBtnVal(spcComBtnLabel, 0));
		missSpcComBtn.setBackground(Colors.StdBtnColor);
		missSpcComBtn.setBorder(Borders.nonDefBtnBorder);
		missSpcComBtn.setMinimumSize(toolBtnDim);
		missSpcComBtn.setPreferredSize(toolBtnDim);
		missSpcComBtn.setActionCommand(START_SPCCOM_WIN);
		missSpcComBtn.addActionListener(this);
		sepLabel8.setText("  /  ");
		sepLabel8.setFont(Fonts.dialog_Bold_14);
		missStrtgyBtn.setFont(Fonts.dialog_Bold_11);
		missStrtgyBtn.setText(setTransBtnVal(strtgyBtnLabel, 0));
		missStrtgyBtn.setBackground(Colors.StdBtnColor);
		missStrtgyBtn.setBorder(Borders.nonDefBtnBorder);
		missStrtgyBtn.setMinimumSize(toolBtnDim);
		missStrtgyBtn.setPreferredSize(toolBtnDim);
		missStrtgyBtn.setActionCommand(START_STRATEGY_WIN);
		missStrtgyBtn.addActionListener(this);
		sepLabel9.setText("  /  ");
		sepLabel9.setFont(Fonts.dialog_Bold_14);
		missTraderBtn.setFont(Fonts.dialog_Bold_11);
		missTraderBtn.setText(setTransBtnVal(traderBtnLabel, 0));
		missTraderBtn.setBackground(Colors.StdBtnColor);
		missTraderBtn.setBorder(Borders.nonDefBtnBorder);
		missTraderBtn.setMinimumSize(toolBtnDim);
		missTraderBtn.setPreferredSize(toolBtnDim);
		missTraderBtn.setActionCommand(START_TRADER_WIN);
		missTraderBtn.addActionListener(this);
		//Create a tree that allows one selection at a time.
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Reconciliation Functions");
		// The nodes are added before the JTree is built on them, so the tree shows the full menu
		// from the start.
		createNodes(top);
		jTree1 = new JTree(top);
		jTree1.setFont(Fonts.dialog_Bold_11);
		// Single selection, so the mouse handler's getLastSelectedPathComponent names exactly one
		// node.
		jTree1.getSelectionModel().setSelectionMode
		(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// popup attaches the double-click handler and needs jTree1 to exist already.
		popup();
		getContentPane().add(rootPanel, BorderLayout.CENTER);
		rootPanel.add(splitPane1, BorderLayout.CENTER);
		rootPanel.setBackground(Colors.StdPanelColor);
		rootPanel.add(rootBtnPanel, BorderLayout.SOUTH);
		// Tree on the left of splitPane1; on the right botSplitPane stacks workAreaPanel, where
		// TransWin is placed, over statusArea.
		splitPane1.add(leftScrollPane, "left");
		splitPane1.add(rightScrollPane, "right");
		rightScrollPane.getViewport().add(botSplitPane, null);
		botSplitPane.add(topScrollPane, "top");
		botSplitPane.add(botScrollPane, "bottom");
		leftScrollPane.getViewport().add(jTree1, null);
		topScrollPane.getViewport().add(workAreaPanel, null);
		botScrollPane.getViewport().add(statusArea, null);
		
		leftScrollPane.setPreferredSize(new Dimension(240, 250));
		leftScrollPane.setMaximumSize(new Dimension(-32768, 250));
		
		jTree1.setMinimumSize(new Dimension(184, 250));
		jTree1.setPreferredSize(new Dimension(184, 250));
		jTree1.setMaximumSize(new Dimension(184, 250));
		
		rightScrollPane.setMinimumSize(new Dimension(600, 200));
		rightScrollPane.setPreferredSize(new Dimension(600, 200));
		rightScrollPane.setMaximumSize(new Dimension(600, 200));
		
		// All four bottom buttons sit in one GridBag row: Connect, Disconnect, Clear Status and
		// Close, with wider insets separating the groups.
		rootBtnPanel.add(loginBtn, new GridBagConstraints(0, 0, 1, 1,
			0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(24, 0, 13, 5), 0, 0));
		rootBtnPanel.add(logoffBtn, new GridBagConstraints(1, 0, 1, 1,
			0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(24, 0, 13, 145), 0, 0));
		rootBtnPanel.add(clrStatusBtn, new GridBagConstraints(2, 0, 1, 1,
			0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(24, 0, 13, 0), 3, 0));
		rootBtnPanel.add(closeWinBtn, new GridBagConstraints(3, 0, 1, 1,
			0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(24, 78, 13, 35), 6, 0));
		// Toolbar order is UPDATE, then the count buttons separated by labels; Exchange comes
		// before Currency here although their buttons were set up in the other order.
		getContentPane().add(toolBar, BorderLayout.NORTH);
		toolBar.add(updTranBtn, null);
		toolBar.add(sepLabel, null);
		toolBar.add(missInstrBtn, null);
		toolBar.add(sepLabel1, null);
		toolBar.add(missAcctBtn, null);
		toolBar.add(sepLabel2, null);
		toolBar.add(missFirmBtn, null);
		toolBar.add(sepLabel3, null);
		toolBar.add(missExchBtn, null);
		toolBar.add(sepLabel4, null);
		toolBar.add(missCCYBtn, null);
		toolBar.add(sepLabel5, null);
		toolBar.add(missAllocBtn, null);
		toolBar.add(sepLabel6, null);
		toolBar.add(missSpcBtn, null);
		toolBar.add(sepLabel7, null);
		toolBar.add(missSpcComBtn, null);
		toolBar.add(sepLabel8, null);
		toolBar.add(missStrtgyBtn, null);
		toolBar.add(sepLabel9, null);
		toolBar.add(missTraderBtn, null);
		
		//default window dimensions
		Dimension splitDim = new Dimension(680, 400);
		Dimension topDim = new Dimension(680, 200);
		splitPane1.setPreferredSize(splitDim);
		topScrollPane.setMinimumSize(topDim);
		topScrollPane.setPreferredSize(topDim);
		
		// Divider positions in pixels: the tree pane gets 240 and the work area 350 above the
		// status area; startTransTable applies the same values again.
		splitPane1.setDividerLocation(240);
		botSplitPane.setDividerLocation(350);
		
		// Showing is queued on the event thread rather than done here, so jbInit returns before
		// the frame is visible.
		Runnable runner = new ShowReconFrame(this);
	      EventQueue.invokeLater(runner);
	}
	
	private void createNodes(DefaultMutableTreeNode top)
	{
		// Six groups go under the root: broker files, templates, reconciliation, trade upload,
		// settle price upload and translations, each with its function leaves.
		DefaultMutableTreeNode brkNode = new DefaultMutableTreeNode(
				BROKER_NODE_NAME);
		top.add(brkNode);
		DefaultMutableTreeNode dnldDfNode = new DefaultMutableTreeNode(
				DNLD_DF_MENU_NAME);
		brkNode.add(dnldDfNode);
		DefaultMutableTreeNode upldDfNode = new DefaultMutableTreeNode(
				UPLD_DF_MENU_NAME);
		brkNode.add(upldDfNode);
		DefaultMutableTreeNode listDfNode = new DefaultMutableTreeNode(
				LIST_DF_MENU_NAME);
		brkNode.add(listDfNode);
		DefaultMutableTreeNode delDfNode = new DefaultMutableTreeNode(
				DEL_DF_MENU_NAME);
		brkNode.add(delDfNode);		
		
		DefaultMutableTreeNode tmpltNode = new DefaultMutableTreeNode(
				TEMPLATE_NODE_NAME);
		top.add(tmpltNode);
		DefaultMutableTreeNode tmpltBldrNode = new DefaultMutableTreeNode(
				TEMPLATE_BLDR_MENU_NAME);
		tmpltNode.add(tmpltBldrNode);
		DefaultMutableTreeNode listTmpltNode = new DefaultMutableTreeNode(
				LIST_TEMPLATE_MENU_NAME);
		tmpltNode.add(listTmpltNode);
		DefaultMutableTreeNode delTmpltNode = new DefaultMutableTreeNode(
				DEL_TEMPLATE_MENU_NAME);
		tmpltNode.add(delTmpltNode);
		
		DefaultMutableTreeNode reconNode = new DefaultMutableTreeNode(
				RECON_NODE_NAME);
		top.add(reconNode);
		DefaultMutableTreeNode tranBrkNode = new DefaultMutableTreeNode(
				TRANS_DF_MENU_NAME);
		reconNode.add(tranBrkNode);
		DefaultMutableTreeNode ldBrkNode = new DefaultMutableTreeNode(
				LOAD_DF_MENU_NAME);
		reconNode.add(ldBrkNode);
		DefaultMutableTreeNode procBrkNode = new DefaultMutableTreeNode(
				PROC_DF_MENU_NAME);
		reconNode.add(procBrkNode);
		
		DefaultMutableTreeNode trdUpNode = new DefaultMutableTreeNode(
				TRDUPLD_NODE_NAME);
		top.add(trdUpNode);
		DefaultMutableTreeNode tranTrdUpNode = new DefaultMutableTreeNode(
				TRANS_TRDUPLD_MENU_NAME);
		trdUpNode.add(tranTrdUpNode);
		DefaultMutableTreeNode genTrdUpNode = new DefaultMutableTreeNode(
				GEN_TRDUPLD_MENU_NAME);
		trdUpNode.add(genTrdUpNode);
		DefaultMutableTreeNode upldTrdUpNode = new DefaultMutableTreeNode(
				UPLD_TRDUPLD_MENU_NAME);
		trdUpNode.add(upldTrdUpNode);
		DefaultMutableTreeNode listTrdUpNode = new DefaultMutableTreeNode(
				LIST_TRDUPLD_MENU_NAME);
		trdUpNode.add(listTrdUpNode);
		DefaultMutableTreeNode delTrdUpNode = new DefaultMutableTreeNode(
				DEL_TRDUPLD_MENU_NAME);
		trdUpNode.add(delTrdUpNode);
		
		DefaultMutableTreeNode stlUpNode = new DefaultMutableTreeNode(
				STLUPLD_NODE_NAME);
		top.add(stlUpNode);
		DefaultMutableTreeNode tranStlUpNode = new DefaultMutableTreeNode(
				TRANS_STLUPLD_MENU_NAME);
		stlUpNode.add(tranStlUpNode);
		DefaultMutableTreeNode genStlUpNode = new DefaultMutableTreeNode(
				GEN_STLUPLD_MENU_NAME);
		stlUpNode.add(genStlUpNode);
		DefaultMutableTreeNode upldStlUpNode = new DefaultMutableTreeNode(
				UPLD_STLUPLD_MENU_NAME);
		stlUpNode.add(upldStlUpNode);
		DefaultMutableTreeNode listStlUpNode = new DefaultMutableTreeNode(
				LIST_STLUPLD_MENU_NAME);
		stlUpNode.add(listStlUpNode);
		DefaultMutableTreeNode delStlUpNode = new DefaultMutableTreeNode(
				DEL_STLUPLD_MENU_NAME);
		stlUpNode.add(delStlUpNode);
		
		// The ten translation leaves are added alphabetically, unlike the toolbar; the mouse
		// handler maps each to one TRANS_*_WIN code.
		DefaultMutableTreeNode transMgmtNode = new DefaultMutableTreeNode(
				UPDTRANS_NODE_NAME);
		top.add(transMgmtNode);
		DefaultMutableTreeNode acctNode = new DefaultMutableTreeNode(
				ACCTTRAN_MENU_NAME);
		transMgmtNode.add(acctNode);
		DefaultMutableTreeNode allocNode = new DefaultMutableTreeNode(
				ALLOCTRAN_MENU_NAME);
		transMgmtNode.add(allocNode);
		DefaultMutableTreeNode ccyNode = new DefaultMutableTreeNode(
				CCYTRAN_MENU_NAME);
		transMgmtNode.add(ccyNode);
		DefaultMutableTreeNode exchNode = new DefaultMutableTreeNode(
				EXCHTRAN_MENU_NAME);
		transMgmtNode.add(exchNode);
		DefaultMutableTreeNode firmNode = new DefaultMutableTreeNode(
				FIRMTRAN_MENU_NAME);
		transMgmtNode.add(firmNode);		
		DefaultMutableTreeNode instrNode = new DefaultMutableTreeNode(
				INSTRTRAN_MENU_NAME);
		transMgmtNode.add(instrNode);
		DefaultMutableTreeNode spcComNode = new DefaultMutableTreeNode(
				SPCCOMTRAN_MENU_NAME);
		transMgmtNode.add(spcComNode);
		DefaultMutableTreeNode spcNode = new DefaultMutableTreeNode(
				SPECIALTRAN_MENU_NAME);
		transMgmtNode.add(spcNode);
		DefaultMutableTreeNode strategyNode = new DefaultMutableTreeNode(
				STRATEGYTRAN_MENU_NAME);
		transMgmtNode.add(strategyNode);
		DefaultMutableTreeNode traderNode = new DefaultMutableTreeNode(
				TRADERTRAN_MENU_NAME);
		transMgmtNode.add(traderNode);
	} // end createNodes
	
	private void popup()
	{
		// Only a press with a click count of 2 on a row runs anything; single clicks just let the
		// tree change its selection.
		jTree1.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				int						selRow = -1;
				short					fileType = 0;
				DefaultMutableTreeNode	node = null;
				
				// Ignored while isRootEnabled is false, that is when disconnected or while a
				// worker or translation table has disabled the window.
				if(isRootEnabled == false)
					return;
				
				// -1 means the press was not on any row.
				selRow = jTree1.getRowForLocation(e.getX(), e.getY());
				jTree1.getPathForLocation(e.getX(), e.getY());
				if(selRow != -1)
				{
					if(e.getClickCount() == 2)
					{
						// The function to run is taken from the tree's current selection, not from
						// the row under the pointer.
						node = (DefaultMutableTreeNode)
							jTree1.getLastSelectedPathComponent();
						String nodeToStart = node.toString();
						// Group headings are skipped; the root label and the broker heading are
						// not in this list but fail the check below, so they only switch the
						// cursor to the hourglass and back.
						if (nodeToStart.compareTo(RECON_NODE_NAME) != 0
							&& nodeToStart.compareTo(UPDTRANS_NODE_NAME) != 0
							&& nodeToStart.compareTo(STLUPLD_NODE_NAME) != 0
							&& nodeToStart.compareTo(TRDUPLD_NODE_NAME) != 0
							&& nodeToStart.compareTo(TEMPLATE_NODE_NAME) != 0)
						{
							// The cursor is reset below whether or not anything ran; for
							// worker-thread functions it goes back before the work finishes.
							setCursor(BusDefs.hourGlassCursor);
							if(nodeToStart.compareTo(TRANS_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(LOAD_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(PROC_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(DNLD_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(UPLD_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(LIST_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(DEL_DF_MENU_NAME) == 0
									|| nodeToStart.compareTo(TRANS_TRDUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(GEN_TRDUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(UPLD_TRDUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(LIST_TRDUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(DEL_TRDUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(TRANS_STLUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(GEN_STLUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(UPLD_STLUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(LIST_STLUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(DEL_STLUPLD_MENU_NAME) == 0
									|| nodeToStart.compareTo(ACCTTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(ALLOCTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(CCYTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(EXCHTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(INSTRTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(FIRMTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(SPCCOMTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(SPECIALTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(STRATEGYTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(TRADERTRAN_MENU_NAME) == 0
									|| nodeToStart.compareTo(TEMPLATE_BLDR_MENU_NAME) == 0
									|| nodeToStart.compareTo(LIST_TEMPLATE_MENU_NAME) == 0
									|| nodeToStart.compareTo(DEL_TEMPLATE_MENU_NAME) == 0)
							{
								// Every listed function needs the server; without a connection
								// only the error dialog appears.
								if(isConn == false)
									dlgM.showDialog(notConnErr, JOptionPane.ERROR_MESSAGE);
								else
								{
									if(nodeToStart.compareTo(TRANS_DF_MENU_NAME) == 0
											|| nodeToStart.compareTo(LOAD_DF_MENU_NAME) == 0
											|| nodeToStart.compareTo(PROC_DF_MENU_NAME) == 0
											|| nodeToStart.compareTo(DNLD_DF_MENU_NAME) == 0
											|| nodeToStart.compareTo(UPLD_DF_MENU_NAME) == 0
											|| nodeToStart.compareTo(LIST_DF_MENU_NAME) == 0
											|| nodeToStart.compareTo(DEL_DF_MENU_NAME) == 0)
									{
										// All broker leaves map to RECON_DATA_FILE; the trade,
										// settle price and template groups map likewise, and each
										// translation leaf maps to its TRANS_*_WIN code, e.g. Firm
										// gives TRANS_FIRM_WIN, which is 3.
										fileType = BusDefs.RECON_DATA_FILE;
									}
									else if(nodeToStart.compareTo(TRANS_TRDUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(GEN_TRDUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(UPLD_TRDUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(LIST_TRDUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(DEL_TRDUPLD_MENU_NAME) == 0)
									{
										fileType = BusDefs.TRADE_UPLOAD_FILE;
									}
									else if(nodeToStart.compareTo(TRANS_STLUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(GEN_STLUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(UPLD_STLUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(LIST_STLUPLD_MENU_NAME) == 0
											|| nodeToStart.compareTo(DEL_STLUPLD_MENU_NAME) == 0)
									{
										fileType = BusDefs.STLPRC_UPLOAD_FILE;
									}
									else if(nodeToStart.compareTo(TEMPLATE_BLDR_MENU_NAME) == 0
											|| nodeToStart.compareTo(LIST_TEMPLATE_MENU_NAME) == 0
											|| nodeToStart.compareTo(DEL_TEMPLATE_MENU_NAME) == 0)
									{
										fileType = BusDefs.RECON_TEMPLATE;
									}
									else if(nodeToStart.compareTo(ACCTTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_ACCOUNT_WIN;
									}
									else if(nodeToStart.compareTo(ALLOCTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_ALLOC_WIN;
									}
									else if(nodeToStart.compareTo(CCYTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_CCY_WIN;
									}
									else if(nodeToStart.compareTo(EXCHTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_EXCH_WIN;
									}
									else if(nodeToStart.compareTo(INSTRTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_INSTR_WIN;
									}
									else if(nodeToStart.compareTo(FIRMTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_FIRM_WIN;
									}
									else if(nodeToStart.compareTo(SPCCOMTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_SPCCOM_WIN;
									}
									else if(nodeToStart.compareTo(SPECIALTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_SPC_WIN;
									}
									else if(nodeToStart.compareTo(STRATEGYTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_STRATEGY_WIN;
									}
									else if(nodeToStart.compareTo(TRADERTRAN_MENU_NAME) == 0)
									{
										fileType = TRANS_TRADER_WIN;
									}
									
									// Every name accepted by the check above is matched by one
									// branch, so fileType is set before this call.
									startTreeFunc(nodeToStart, fileType);
								}
							}
							setCursor(BusDefs.defaultCursor);
						}
					}
				}
			}
		});
	}
	
	public	void	startTreeFunc(String func, short fileType)
	{
		try
		{
			JFrame winFrame = null;
			// File functions run on a new ProcFuncThr thread so the event thread stays free while
			// they wait on the server; Template Builder is not in this list and is handled below.
			if(func.compareTo(TRANS_DF_MENU_NAME) == 0
					|| func.compareTo(LOAD_DF_MENU_NAME) == 0
					|| func.compareTo(PROC_DF_MENU_NAME) == 0
					|| func.compareTo(DNLD_DF_MENU_NAME) == 0
					|| func.compareTo(UPLD_DF_MENU_NAME) == 0
					|| func.compareTo(LIST_DF_MENU_NAME) == 0
					|| func.compareTo(DEL_DF_MENU_NAME) == 0
					|| func.compareTo(TRANS_TRDUPLD_MENU_NAME) == 0
					|| func.compareTo(GEN_TRDUPLD_MENU_NAME) == 0
					|| func.compareTo(UPLD_TRDUPLD_MENU_NAME) == 0
					|| func.compareTo(LIST_TRDUPLD_MENU_NAME) == 0
					|| func.compareTo(DEL_TRDUPLD_MENU_NAME) == 0
					|| func.compareTo(TRANS_STLUPLD_MENU_NAME) == 0
					|| func.compareTo(GEN_STLUPLD_MENU_NAME) == 0
					|| func.compareTo(UPLD_STLUPLD_MENU_NAME) == 0
					|| func.compareTo(LIST_STLUPLD_MENU_NAME) == 0
					|| func.compareTo(DEL_STLUPLD_MENU_NAME) == 0
					|| func.compareTo(LIST_TEMPLATE_MENU_NAME) == 0
					|| func.compareTo(DEL_TEMPLATE_MENU_NAME) == 0)
			{
				// to prevent plugging UI thread
				try
				{
					new Thread(new ProcFuncThr(func, fileType)).start();
				}
				catch(Exception exc)
				{
					log.error("ReconWin:startTreeFunc(): Exception = " + exc.toString());
					// If starting the thread throws, the error is logged and the calling thread's
					// interrupt flag is set.
					Thread.currentThread().interrupt();
				}
			}
			else if(func.compareTo(ACCTTRAN_MENU_NAME) == 0
					|| func.compareTo(ALLOCTRAN_MENU_NAME) == 0
					|| func.compareTo(CCYTRAN_MENU_NAME) == 0
					|| func.compareTo(EXCHTRAN_MENU_NAME) == 0
					|| func.compareTo(FIRMTRAN_MENU_NAME) == 0
					|| func.compareTo(INSTRTRAN_MENU_NAME) == 0
					|| func.compareTo(SPCCOMTRAN_MENU_NAME) == 0
					|| func.compareTo(SPECIALTRAN_MENU_NAME) == 0
					|| func.compareTo(STRATEGYTRAN_MENU_NAME) == 0
					|| func.compareTo(TRADERTRAN_MENU_NAME) == 0)
			{
				// Translation tables are opened directly on the calling thread.
				startTransTable(fileType);
			}
			else if(func.compareTo(TEMPLATE_BLDR_MENU_NAME) == 0)
			{
				// At most one Template Builder: a new one is created only when pIF has no running
				// window under this name, and it is then registered under the same name.
				if(pIF.isWinRunning(func) == false)
				{
					winFrame = new TemplateBuilder(this, pIF, dlgM, func);
					if(winFrame != null)
						pIF.registerWinInfo(TEMPLATE_BLDR_MENU_NAME, winFrame);
				}
			}
		}
		catch(Exception e)
		{
			log.error("ReconWin:startTreeFunc(): " + e.toString());
		}
	}
	
	/**
	 * Worker for file functions: it picks the operation from the menu text and wraps it in
	 * disableWin and enableWin so the user cannot start a second server exchange while this one
	 * uses the connection.
	 */
	public class ProcFuncThr implements Runnable
	{
		protected	String	func = null;
		protected	Runnable	statusWrite = null;
		protected	Runnable	updTranCntsRun = null;
		protected	short	fileType;
		
		public	ProcFuncThr(String func, short fileType)
		{
			this.func = func;
			this.fileType = fileType;
			
			// Appends pLogMsg1 to the status area and scrolls to the end; it must run on the event
			// thread and expects pLogMsg1 to be set.
			statusWrite = new Runnable()
			{
				public void run()
				{
					statusArea.append(pLogMsg1.toString() + "\n");
					statusArea.setCaretPosition(statusArea.getText().length());
				}
			};
			
			// Wraps updTranCnts so procSrvMsgs can run it on the event thread.
			updTranCntsRun = new Runnable()
		   {
		      public void run()
		      {
		    	  updTranCnts();
		      }
		   };
		}
		
		public	void	run()
		{
			try
			{
				Debug.println("ProcessFuncThr(): func = " + func +
						", fileType = " + fileType);
				// Load and create share loadFiles with LOAD_PROCFILES_SUBACTION, while the
				// translate-only items below use LOAD_TRANSONLY_SUBACTION; fileType tells broker
				// data, trade upload and settle price apart.
				if(func.compareTo(LOAD_DF_MENU_NAME) == 0
						|| func.compareTo(GEN_TRDUPLD_MENU_NAME) == 0
						|| func.compareTo(GEN_STLUPLD_MENU_NAME) == 0)
				{
					disableWin();
					loadFiles(fileType, BusDefs.LOAD_PROCFILES_SUBACTION, statusWrite,
							updTranCntsRun);
					enableWin();
				}
				else if(func.compareTo(TRANS_DF_MENU_NAME) == 0
						|| func.compareTo(TRANS_TRDUPLD_MENU_NAME) == 0
						|| func.compareTo(TRANS_STLUPLD_MENU_NAME) == 0)
				{
					disableWin();
					loadFiles(fileType, BusDefs.LOAD_TRANSONLY_SUBACTION, statusWrite,
							updTranCntsRun);
					enableWin();
				}
				else if(func.compareTo(PROC_DF_MENU_NAME) == 0)
				{
					disableWin();
					// Matching takes no file type; its criteria come from the dialog inside
					// matchRecs.
					matchRecs(statusWrite, updTranCntsRun);
					enableWin();
				}
				else if(func.compareTo(DNLD_DF_MENU_NAME) == 0)
				{
					disableWin();
					// Sends local files chosen by the user to the server.
					downloadFiles(fileType, statusWrite);
					enableWin();
				}
				else if(func.compareTo(DEL_DF_MENU_NAME) == 0
						|| func.compareTo(DEL_TRDUPLD_MENU_NAME) == 0
						|| func.compareTo(DEL_STLUPLD_MENU_NAME) == 0
						|| func.compareTo(DEL_TEMPLATE_MENU_NAME) == 0)
				{
					disableWin();
					// One branch for all four delete items; fileType tells the server which kind
					// of file to list and delete.
					deleteFiles(fileType, statusWrite);
					enableWin();
				}
				else if(func.compareTo(UPLD_DF_MENU_NAME) == 0
						|| func.compareTo(UPLD_STLUPLD_MENU_NAME) == 0
						|| func.compareTo(UPLD_TRDUPLD_MENU_NAME) == 0)
				{
					int retVal = 0;
					disableWin();
					// uploadFiles returns 1 on success, -15 when the server lists no files and -1
					// on failure; 2, returned when the user picked nothing, shows no dialog.
					retVal = uploadFiles(fileType, statusWrite);
					if(retVal == 1)
						dlgM.showDialog("File Upload Successful!", JOptionPane.INFORMATION_MESSAGE);
					else if(retVal == -15)
						dlgM.showDialog("No Files Found!", JOptionPane.INFORMATION_MESSAGE);
					else if(retVal == -1)
						dlgM.showDialog("File Upload Failed!", JOptionPane.ERROR_MESSAGE);
					
					enableWin();
				}
				else if(func.compareTo(LIST_DF_MENU_NAME) == 0
						|| func.compareTo(LIST_STLUPLD_MENU_NAME) == 0
						|| func.compareTo(LIST_TRDUPLD_MENU_NAME) == 0
						|| func.compareTo(LIST_TEMPLATE_MENU_NAME) == 0)
				{
					disableWin();
					// Lists the server's files of this type in a read-only dialog.
					listFiles(fileType, statusWrite);
					enableWin();
				}
			}
			catch(Exception e)
			{
				log.error("ReconWin:ProcFuncThr(): " + e.toString());
			}
		}
	}
	
	protected	int	sendMsg(int Action, int SubAction, short ActionCode, JMSMessage mesg)
	{
		try
		{
			// Fills the routing fields on the caller's message and sends it; 1 means csIF accepted
			// it and -1 that the send threw. The caller reads the reply itself with csIF.recvMsg.
			mesg.setAction(Action);
			mesg.setSubAction(SubAction);
			// Every request carries pIF.getRecKey1() as its client hash code.
			mesg.setClientHashCode(pIF.getRecKey1());
			mesg.setActionCode(ActionCode);
			
			csIF.sendMsg(mesg);
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:sendMsg(): Failed To Send Msg To Server: " +
					e.toString());
			return(-1);
		}
	}
	
	protected	int	sendRespMsg(int Action, int SubAction, short ActionCode, JMSMessage mesg)
	{
		try
		{
			// Same fields as sendMsg but sent through csIF.sendRespMsg; procSrvMsgs uses it to
			// answer a server that is waiting on the client.
			mesg.setAction(Action);
			mesg.setSubAction(SubAction);
			mesg.setClientHashCode(pIF.getRecKey1());
			mesg.setActionCode(ActionCode);
			
			csIF.sendRespMsg(mesg);
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:sendRespMsg(): Failed To Send Msg To Server: " +
					e.toString());
			return(-1);
		}
	}
	
	public	void	startTransTable(short winType)
	{
		try
		{
			// Refuses without a connection, and silently ignores the request while a table is
			// already open.
			if(isConn == false)
			{
				dlgM.showDialog(notConnErr, JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			if(isTranTblRunning == true)
				return;
			
			// The table fills the centre of workAreaPanel and its size follows intWidth: with
			// intWidth 1180 the split pane becomes 1180x400 and the table 885x300.
			tW = new TransWin(this, workAreaPanel, pIF, winType);
			workAreaPanel.add(tW, java.awt.BorderLayout.CENTER);
			Dimension splitDim = new Dimension(intWidth, 400);
			Dimension tranWinDim = new Dimension(intWidth - 295, 300);
			splitPane1.setPreferredSize(splitDim);
			rightScrollPane.getViewport().setPreferredSize(tranWinDim);
			rightScrollPane.getViewport().setMaximumSize(tranWinDim);
			tW.setPreferredSize(tranWinDim);
			tW.setMaximumSize(tranWinDim);
			splitPane1.setDividerLocation(240);
			botSplitPane.setDividerLocation(350);
			// The window stays disabled while the table is open until enableWin runs again through
			// notifyChildOfClose; the frame, not the table, is then registered with pIF under a
			// label chosen by winType, and an unknown winType registers nothing.
			disableWin();
			
			//register window
			if(winType == TRANS_ACCOUNT_WIN)
				pIF.registerWinInfo("Account Trans", this);
			else if(winType == TRANS_ALLOC_WIN)
				pIF.registerWinInfo("Allocation Scheme", this);
			else if(winType == TRANS_CCY_WIN)
				pIF.registerWinInfo("CCY Trans", this);
			else if(winType == TRANS_EXCH_WIN)
				pIF.registerWinInfo("Exch Trans", this);
			else if(winType == TRANS_FIRM_WIN)
				pIF.registerWinInfo("Firm Trans", this);
			else if(winType == TRANS_INSTR_WIN)
				pIF.registerWinInfo("Instr Trans", this);
			else if(winType == TRANS_SPC_WIN)
				pIF.registerWinInfo("Special Code Trans", this);
			else if(winType == TRANS_SPCCOM_WIN)
				pIF.registerWinInfo("Special Commission Trans", this);
			else if(winType == TRANS_STRATEGY_WIN)
				pIF.registerWinInfo("Strategy Trans", this);
			else if(winType == TRANS_TRADER_WIN)
				pIF.registerWinInfo("Trader Trans", this);
			
			jTree1.setEnabled(false);
			tW.requestFocus();
			isTranTblRunning = true;
		}
		catch(Exception e)
		{
			log.error("ReconWin:startTransTable(): Window Creation Failed: "
					+ e.toString());		
			
			// On failure the half-built table is freed and dropped; isTranTblRunning is still
			// false, so another attempt can be made.
			if(tW != null)
			{
				tW.freeMemResources();
				tW = null;
			}
		}
	}
	
	public	int	getDataRec(Object[] fileInfo, ArrayList aL_tmpltLines)
	{
		try
		{
			JMSMessage rMsg = null;
			// Sends fileInfo as the payload of RECON_GETDATAREC_SUBACTION and takes the record
			// from the next reply; like the other request methods it expects no other request to
			// be waiting on csIF at the same time.
			sMsg.clearMsg();
			sMsg.setObjLoad(fileInfo);
			int retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_GETDATAREC_SUBACTION, BusDefs.RECON_DATA_FILE,
				sMsg);
			if(retVal == -1)
			{
				log.error("ReconWin:getDataRec(): Send () Failed!");
				return(-1);
			}
			
			rMsg = csIF.recvMsg();
			if(rMsg == null)
			{
				log.error("ReconWin:getDataRec(): No Response  From Server!");
				return(-1);
			}
			
			// Only error code 1 counts as success.
			retVal = rMsg.getErrorCode();
			Debug.println("ReconWin:getDataRec(): retVal = " + retVal);
			
			if((rMsg == null) || retVal != 1)
				return(-1);
			
			Object retRec = rMsg.getObjLoad();
			
			// A non-null record replaces the list contents with that one object; a null record
			// leaves the list as it was but still returns 1.
			if(retRec != null)
			{
				Debug.println("ReconWin:getDataRec(): retRec = " + retRec);
				aL_tmpltLines.clear();
				aL_tmpltLines.add(retRec);
			}
			
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:getDataRec(): " + e.toString());
		}
		
		return(-1);
	}
	
	public	int	getTemplate(String tmpltName, ArrayList aL_tmpltLines)
	{
		try
		{
			JMSMessage rMsg = null;
			sMsg.clearMsg();
			// The template name travels in the text field of RECON_UPLOAD_INIT_SUBACTION with
			// action code RECON_TEMPLATE; the reply payload must be an ArrayList of lines.
			sMsg.setText(tmpltName);
			int retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_UPLOAD_INIT_SUBACTION, BusDefs.RECON_TEMPLATE, sMsg);
			if(retVal == -1)
			{
				log.error("ReconWin:getTemplate(): Send () Failed!");
				return(-1);
			}
			
			rMsg = csIF.recvMsg();
			if(rMsg == null)
			{
				log.error("ReconWin:getTemplate(): No Response  From Server!");
				return(-1);
			}
			
			retVal = rMsg.getErrorCode();
			Debug.println("ReconWin:getTemplate(): retVal = " + retVal);
			
			if((rMsg == null) || retVal != 1)
				return(-1);
			
			ArrayList retList = (ArrayList)rMsg.getObjLoad();
			if(retList != null)
			{
				Debug.println("ReconWin:getTemplate(): retList not empty!");
				// The lines are copied through toArray, so aL_tmpltLines does not share storage
				// with the reply's list.
				aL_tmpltLines.clear();
				aL_tmpltLines.addAll(Arrays.asList(retList.toArray()));
			}
			
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:getTemplate(): " + e.toString());
		}
		
		return(-1);
	}
	
	public	int	getFileList(short	fileType, ArrayList aL_fileList)
	{
		try
		{
			JMSMessage	rMsg = null;
			sMsg.clearMsg();
			
			// List request for the given file type; it carries no payload.
			int retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_LISTFILE_SUBACTION,
					fileType, sMsg);
			if(retVal == -1)
			{
				log.error("ReconWin:getFileList(): Send() Failed!");
				return(-1);
			}
			
			rMsg = csIF.recvMsg();
			if(rMsg == null)
			{
				log.error("ReconWin:getFileList(): No Response  From Server!");
				return(-1);
			}
			
			retVal = rMsg.getErrorCode();
			Debug.println("ReconWin:getFileList(): retVal = " + retVal);
			
			if((rMsg == null) || retVal != 1)
				return(-1);
			
			// The payload is an Object[] of names; a null payload with code 1 leaves aL_fileList
			// unchanged, so callers clear the list first.
			Object[] retList = (Object[])rMsg.getObjLoad();
			if(retList != null)
			{
				Debug.println("ReconWin:getFileList(): retList.length = " + retList.length);
				aL_fileList.clear();
				aL_fileList.addAll(Arrays.asList(retList));
			}
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:getFileList(): " + e.toString());
		}
		
		return(-1);
	}
	
	protected	void	listFiles(short fileType, Runnable statusWrite)
	{
		try
		{
			// The list is cleared first, so a failed or empty reply ends in the No Files Found
			// dialog rather than an old listing.
			aL_tmpList.clear();
			getFileList(fileType, aL_tmpList);
			
			FileListDialog fDlg = null;
			Object[] fL = aL_tmpList.toArray();
			if((fL != null) && (fL.length > 0))
			{
				// Read-only dialog: single selection with only the close button enabled; the
				// boolean tells it whether the names are templates.
				fDlg = new FileListDialog(parent, FileListDialog.FILELIST_SINGLE_SELECT,
						FileListDialog.FILELIST_ONLYCLOSE_ENABLED,
						(fileType == BusDefs.RECON_TEMPLATE),
						"File Listing", fL);
				fDlg.showFileListDlg();
			}
			else
			{
				dlgM.showDialog("No Files Found!", JOptionPane.INFORMATION_MESSAGE);
			}
			
			if(fDlg != null)
			{
				fDlg.freeMemResources();
				fDlg.dispose();
				fDlg = null;
			}
		}
		catch(Exception e)
		{
			log.error("ReconWin:listFiles() " + e.toString());
		}		
	}
	
	public	int	loadFiles(short fileType, short subAction, Runnable statusWrite,
			Runnable updTranCntsRun)
	{
		try
		{
			Object[] dataFiles = null,
					tmpltFiles = null,
					selFiles = null,
					selTmplts = null;
			JMSMessage rMsg = null;
			// Starts at 2 so anything but an explicit 0 (confirm) from the dialogs skips the load.
			int optionSel = 2;
			
			aL_tmpList.clear();
			// Both listings must arrive; either failure ends with an error dialog and -1.
			int retVal = getFileList(BusDefs.RECON_DATA_FILE,
					aL_tmpList);
			if(retVal != 1)
			{
				dlgM.showDialog("Failed To Retrieve Data Files From Server!",
						JOptionPane.ERROR_MESSAGE);
				return(-1);
			}
			
			// An empty listing reaches ReconLoadDialog as null rather than as an empty array.
			if(aL_tmpList.isEmpty() == false)
				dataFiles = aL_tmpList.toArray();
			
			aL_tmpList1.clear();
			retVal = getFileList(BusDefs.RECON_TEMPLATE, aL_tmpList1);
			if(retVal != 1)
			{
				dlgM.showDialog("Failed To Retrieve Template Files From Server!",
						JOptionPane.ERROR_MESSAGE);
				return(-1);
			}
			
			if(aL_tmpList1.isEmpty() == false)
				tmpltFiles = aL_tmpList1.toArray();
			
			ReconLoadDialog rLD = null;
			rLD = new ReconLoadDialog(parent, dlgM, dataFiles, tmpltFiles);
			rLD.showLoadDlg();
			optionSel = rLD.getOption();
			// Selections are read only when the dialog was confirmed with 0.
			if(optionSel == 0)
			{
				selFiles = rLD.getSelFiles();
				selTmplts = rLD.getSelTmplts();
			}
			
			if(rLD != null)
			{
				rLD.freeMemResources();
				rLD.dispose();
				rLD = null;
			}
			
			// Before a recon load, records already loaded may be deleted by file (DelReconRecDlg);
			// the files chosen go to the server with the load request.
			Object[] delFiles = null;
			// Only a full load of broker data files asks the server for MATCH_GET_TRADE_CNT; when
			// it reports more than 0 records, DelReconRecDlg's answer replaces optionSel, so
			// cancelling there cancels the load as well.
			if((optionSel == 0) && (subAction == BusDefs.LOAD_PROCFILES_SUBACTION) && (fileType == BusDefs.RECON_DATA_FILE))
			{
				// A separate message is used for the count request, so the shared sMsg is
				// untouched.
				JMSMessage cntMsg = new JMSMessage();
				if(sendMsg(BusDefs.MATCH_ACTION, BusDefs.MATCH_GET_TRADE_CNT, (short)1, cntMsg) == 1)
				{
					rMsg = csIF.recvMsg();
					if((rMsg != null) && (rMsg.getTotRecsProc() > 0))
					{
						DelReconRecDlg dRD = new DelReconRecDlg((Object[])rMsg.getObjLoad());
						optionSel = dRD.waitForOption();
						delFiles = dRD.getSelFiles();
						dRD.dispose();
					}
				}
			}
			
			if(optionSel == 0)
			{
				// Payload layout sent with the load: data files in ObjArry1, templates in
				// ObjArry2, and files whose old records are to be deleted, or null, in ObjLoad.
				sMsg.clearMsg();
				sMsg.setObjArry1(selFiles);
				sMsg.setObjArry2(selTmplts);
				sMsg.setObjLoad(delFiles);
				retVal = sendMsg(BusDefs.LOAD_ACTION, subAction, fileType, sMsg);
				if(retVal == 1)
				{
					// procSrvMsgs then reads replies until the server reports an end state.
					procSrvMsgs(statusWrite, updTranCntsRun);
				}
			}
			
			// Returns 1 whether or not the user went ahead; -1 comes only from a failed listing or
			// an exception.
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:loadFiles(): " + e.toString());
		}		
		
		return(-1);
	}
	
	/**
	 * Lets the user set the match criteria in MatchCritDlg, sends them with 512/821 and follows
	 * the server's reply through procSrvMsgs.
	 */
	public	int	matchRecs(Runnable statusWrite, Runnable updTranCntsRun)
	{
		try
		{
			// The dialog fills mtchC in place; it is sent only when the user confirms with 0.
			MatchCritContainer mtchC = new MatchCritContainer();
			MatchCritDlg mCD = new MatchCritDlg(parent, this, csIF, mtchC);
			mCD.showMatchCritDlg();
			int optionSel = mCD.getOption();
			mCD.freeMemResources();
			mCD.dispose();
			
			if(optionSel == 0)
			{
				sMsg.clearMsg();
				sMsg.setObjLoad(mtchC);
				if(sendMsg(BusDefs.MATCH_ACTION, BusDefs.MATCH_START, (short)1, sMsg) == 1)
					return(procSrvMsgs(statusWrite, updTranCntsRun));
			}
			// Cancelling returns 1; after a send, procSrvMsgs' result is returned instead.
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:matchRecs(): " + e.toString());
		}
		
		return(-1);
	}
	
	protected	int	procSrvMsgs(Runnable statusWrite, Runnable updTranCntsRun)
	{
		int retVal = 0;
		try
		{
			JMSMessage rMsg = null;
			
			// Reads replies one at a time until an end code arrives; log and continue codes keep
			// the loop going, so the method blocks as long as the server keeps sending.
			do
			{
				rMsg = csIF.recvMsg();
				if(rMsg == null)
				{
					log.error("ReconWin:procSrvMsgs(): No Response  From Server!");
					
					return(-1);
				}
				
				retVal = rMsg.getErrorCode();
				String retErrMsg = rMsg.getErrorMsg();
				// Both hand-off fields are reset for each reply so a value from an earlier reply
				// is never shown again.
				this.pLogMsg1 = null;
				this.newTranCnts = null;
				
				Debug.println("ReconWin:procSrvMsgs(): retVal = " + retVal);
				if(rMsg != null)
				{
					switch(retVal)
					{
						// A failure reply ends with -1 and no dialog.
						case BusDefs.RESP_FAILURE:
							return(-1);
						
						// unresolved translation counts
						case BusDefs.RESP_TRANCNT_UPD:
							Debug.println("ReconWin:procSrvMsgs(TRANCNT_UPD):");
							this.newTranCnts = rMsg.getObjArry1();
							if(this.newTranCnts != null)
							{
								// invokeAndWait puts the counts on the buttons before the error
								// dialog opens; the load is then reported as failed with -1.
								SwingUtilities.invokeAndWait(updTranCntsRun);
								
								this.dspSrvMsg("Error: UnResolved Translations "
									+ "Exist!\nPlease fix unresolved "
									+ "translation records\nin all "
									+ "translation tables before starting\nthe "
									+ "\"Load\" processing!", -1);
							}

							return(-1);
						
						case BusDefs.RESP_PROC_COMPLETE:
							// dspSrvMsg with 1 shows an information dialog.
							this.dspSrvMsg("Processing Completed Successfully!", 1);
							return(1);
						
						// The log codes differ only in line kind, whether a dialog is also shown
						// and whether the loop ends: END codes return 1, while RESP_LOGMSG and the
						// CONT codes keep reading.
						case BusDefs.RESP_LOGMSG:
							this.logSrvMsg(LOG_MSGTYPE, retErrMsg,
									statusWrite);
							break;
						
						case BusDefs.RESP_LOGMSG_END:
							this.logSrvMsg(LOG_MSGTYPE, retErrMsg,
									statusWrite);
							return(1);
						
						case BusDefs.RESP_LOGERR_END:
							this.logSrvMsg(ERR_MSGTYPE, retErrMsg,
									statusWrite);
							return(1);
						
						case BusDefs.RESP_LOGERR_CONT:
							this.logSrvMsg(ERR_MSGTYPE, retErrMsg,
									statusWrite);
							break;
						
						case BusDefs.RESP_LOGERR_DISP_END:
							this.logSrvMsg(ERR_MSGTYPE, retErrMsg,
									statusWrite);
							this.dspSrvMsg(retErrMsg, -1);
							return(1);
						
						case BusDefs.RESP_LOGERR_DISP_CONT:
							this.logSrvMsg(ERR_MSGTYPE, retErrMsg,
									statusWrite);
							this.dspSrvMsg(retErrMsg, -1);
							break;
						
						// server waits for a client response
						case BusDefs.RESP_LOGERR_DISP_RESP:
							
							// The server blocks until this answer arrives; it is sent on the
							// response channel as LOAD_ACTION with LOAD_PROCFILES_SUBACTION, and
							// the loop carries on reading.
							sMsg.clearMsg();
							
							retVal = this.sendRespMsg(
									BusDefs.LOAD_ACTION,
									BusDefs.LOAD_PROCFILES_SUBACTION, (short)1,
									sMsg);
							
							break;
						
						// Unknown reply codes are ignored and the loop keeps reading.
						default:
							break;
					}
				}
			} while(true);
		}
		catch(Exception e)
		{
			log.error("ReconWin:procSrvMsgs(): " + e.toString());
			// Any exception, including an interrupted invokeAndWait, ends with -1.
			return(-1);
		}
	}
	
	public	void	getUpdTranCnts()
	{
		/*
		 * to update display counts
		 */
		Runnable	updTranCntsRun = new Runnable()
		{
			public void run()
			{
				updTranCnts();
			}
		};
		
		try
		{
			JMSMessage rMsg = null;
			// Requests LOAD_UPDTRAN_SUBACTION with action code 0 and reads the reply at once, on
			// whatever thread called it: the event thread for the UPDATE button, or the connect
			// thread after login.
			newTranCnts = null;
			sMsg.clearMsg();
			int retVal = sendMsg(BusDefs.LOAD_ACTION,
					BusDefs.LOAD_UPDTRAN_SUBACTION, (short)0, sMsg);
			
			rMsg = csIF.recvMsg();
			if(rMsg == null)
			{
				log.error("ReconWin:getUpdTranCnts(): No Response  From Server!");
				return;
			}
			
			retVal = rMsg.getErrorCode();
			Debug.println("ReconWin:getUpdTranCnts(): retVal = " + retVal);
			if(rMsg != null)
			{
				// Only a RESP_TRANCNT_UPD reply with a non-null ObjArry1 changes the buttons; any
				// other reply is ignored.
				if(retVal == BusDefs.RESP_TRANCNT_UPD)
				{
					this.newTranCnts = rMsg.getObjArry1();
					if(this.newTranCnts != null)
					{
						// Unlike the invokeAndWait in procSrvMsgs, invokeLater returns at once;
						// updTranCnts later reads the newTranCnts value set just above.
						SwingUtilities.invokeLater(updTranCntsRun);
					}
				}
			}
		}
		catch(Exception e)
		{
			log.error("ReconWin:getUpdTranCnts(): " + e.toString());
		}
	}
	
	public	void updTranCnts()
	{
		// Must run on the event thread; callers schedule it with invokeLater or invokeAndWait.
		int		tranType = -1;
		int		cntVal = 0;
		
		try
		{
			// Each entry is a String of the form type:count; for example 7:12 gives the button
			// whose BusDefs *_TRAN constant equals 7 a red 12, and 7:0 sets it back to a green 0.
			// A type that matches no constant is skipped.
			int len = this.newTranCnts.length;
			Debug.println("ReconWin:updTranCnts(): Trans Cnt Returned = " + len);
			for(int i =0; i < len; i ++)
			{
				String uS = (String)newTranCnts[i];
				int sepIdxPos = uS.indexOf(":");
				// The text is split at the first colon; an entry without one stops the loop and
				// leaves later entries unread, while a non-numeric part throws and is logged,
				// keeping the buttons already updated.
				if(sepIdxPos != -1)
				{
					tranType = Integer.parseInt(uS.substring(0, sepIdxPos));
					cntVal = Integer.parseInt(uS.substring(sepIdxPos+1));
					
					if(tranType == BusDefs.ACCT_TRAN)
					{
						missAcctBtn.setText(setTransBtnVal(acctBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.ALLOC_TRAN)
					{
						missAllocBtn.setText(setTransBtnVal(allocBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.CCY_TRAN)
					{
						missCCYBtn.setText(setTransBtnVal(ccyBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.EXCH_TRAN)
					{
						missExchBtn.setText(setTransBtnVal(exchBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.FIRM_TRAN)
					{
						Debug.println("ReconWin:updTranCnts(FIRM): newCnt = "+ cntVal);
						missFirmBtn.setText(setTransBtnVal(firmBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.INSTR_TRAN)
					{
						missInstrBtn.setText(setTransBtnVal(instrBtnLabel, cntVal));
						Debug.println("ReconWin:updTranCnts(INSTR): newCnt = "+ cntVal);
					}
					else if(tranType == BusDefs.SPC_TRAN)
					{
						missSpcBtn.setText(setTransBtnVal(spcBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.SPCCOM_TRAN)
					{
						missSpcComBtn.setText(setTransBtnVal(spcComBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.STRTGY_TRAN)
					{
						missStrtgyBtn.setText(setTransBtnVal(strtgyBtnLabel, cntVal));
					}
					else if(tranType == BusDefs.TRADER_TRAN)
					{
						missTraderBtn.setText(setTransBtnVal(traderBtnLabel, cntVal));
					}
				}
				else
				{
					log.error("ReconWin:updTranCnts(): Error: Separator Missing!");
					break;
				}
			} // end for !
		}
		catch(Exception e)
		{
			log.error("ReconWin:updTranCnts(): " + e.toString());
		}

		// Cleared whatever happened, so the next update must bring fresh counts.
		this.newTranCnts = null;
	}
	
	protected	void	logSrvMsg(short msgType, String logMsg,
			Runnable statusWrite)
	{
		try
		{			
			// pLogMsg1 keeps the latest line for statusWrite to read.
			this.pLogMsg1 = logMsg;
			final String msgLine = logMsg;
			
			// Queued rather than run here, because procSrvMsgs calls this off the event thread.
			// The line is captured now so later messages cannot replace it before it is shown.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					statusArea.append(msgLine + "\n");
					statusArea.setCaretPosition(statusArea.getText().length());
				}
			});
		}
		catch(Exception e)
		{
			log.error("ReconWin:logSrvMsg(): " + e.toString());
		}
	}
	
	protected	void	dspSrvMsg(String logMsg, int msgType)
	{
		int	dspMsgType = 0;
				
		try
		{
			// -1 is mapped to 0, which is JOptionPane.ERROR_MESSAGE; any other value passes
			// through, so 1 gives INFORMATION_MESSAGE.
			if(msgType != -1)
				dspMsgType = msgType;
			
			dlgM.showDialog(logMsg, dspMsgType);
		}
		catch(Exception e)
		{
			log.error("ReconWin:dspSrvMsg(): " + e.toString());
		}
		
	}
	
	public	int	uploadFiles(short upldFileType, Runnable statusWrite)
	{
		try
		{
			JMSMessage rMsg = null;
			String transDir = null;
			
			// The local target directory follows the file type; templates and any other type end
			// with -1.
			if(upldFileType == BusDefs.RECON_DATA_FILE)
				transDir = defDataDir;
			else if(upldFileType == BusDefs.TRADE_UPLOAD_FILE)
				transDir = defTrdUpDir;
			else if(upldFileType == BusDefs.STLPRC_UPLOAD_FILE)
				transDir = defStlUpDir;
			else
			{
				log.error("ReconWin:uploadFiles(): Unrecognized FileType!");
				return(-1);
			}
			
			sMsg.clearMsg();
			// First asks the server for its list of files of this type.
			int retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_LISTFILE_SUBACTION,
					upldFileType, sMsg);
			if(retVal == -1)
				return(-1);
			
			FileListDialog fDlg = null;
			Object[] fL = null;
			Object[] retList = null;
			
			rMsg = csIF.recvMsg();
			if(rMsg != null)
			{
				fL = (Object[])rMsg.getObjLoad();
				if((fL != null) && (fL.length > 0))
				{
					// Multi-select dialog with all buttons enabled; getFileList returns the names
					// the user picked.
					fDlg = new FileListDialog(parent, FileListDialog.FILELIST_MULTI_SELECT,
							FileListDialog.FILELIST_ALLBTNS_ENABLED,
							false, "Upload Files", fL);
					fDlg.showFileListDlg();
					retList = fDlg.getFileList();
					
					if(fDlg != null)
					{
						fDlg.freeMemResources();
						fDlg.dispose();
						fDlg = null;
					}
				
					// Returns 1 after every picked file was written, 2 when nothing was picked,
					// -15 when the server listed no files, and -1 at the first failure, which
					// leaves the remaining files unfetched.
					if((retList != null) && (retList.length != 0))
					{
						int noFiles = retList.length;
						for(int i = 0; i < noFiles; i ++)
						{
							String fileName = (String)retList[i];
							// The previous file is closed before the next one is requested.
							if(fio != null)
								fio.closeFile();
							
							sMsg.clearMsg();
							sMsg.setText(fileName);
							
							// Each file starts with RECON_UPLOAD_INIT_SUBACTION and the name; the
							// reply holds the first non-empty batch of records and a subAction
							// telling whether more batches follow.
							retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_UPLOAD_INIT_SUBACTION,
									upldFileType, sMsg);
							if(retVal == -1)
							{
								log.error("ReconWin:uploadFile(INIT):"
									+ " Send () Failed!");
								return(-1);
							}
								
							rMsg = csIF.recvMsg();
							if(rMsg == null)
							{
								log.error("ReconWin:uploadFile():"
									+ " No Response  From Server!");
								return(-1);
							}
								
							retVal = rMsg.getErrorCode();
							Debug.println("ReconWin:uploadFile():"
								+ " retVal = " + retVal);
								
							if((rMsg == null) || retVal != 1)
								return(-1);
								
							ArrayList aL_dataRecs = (ArrayList)rMsg.getObjLoad();
							if(aL_dataRecs == null)
							{
								Debug.println("ReconWin:uploadFile(NULL):"
										+ " No Record Array Returned!");
								return(-1);
							}
							
							if((aL_dataRecs != null) && (aL_dataRecs.isEmpty()) == true)
							{
								Debug.println("ReconWin:uploadFile(EMPTY): No Data Records Returned!");
								return(-1);
							}
								
							// The local file is opened in transDir only after the first batch has
							// arrived, so a refused request creates no file.
							boolean ret = fio.openFile(transDir, fileName, true,
									FileIO.OPEN_FOR_WRITE);
							if(ret == false)
							{
								Debug.println("ReconWin:uploadFile(FILE_OPEN_ERR): FileName = "
											+ fileName);
								return(-1);
							}
							
							int subAction = rMsg.getSubAction();
	
							//write records to file
							retVal = writeRecsToFile(aL_dataRecs);
							if(retVal == -1)
							{
								Debug.println("ReconWin:uploadFile(WRTE_ERR)!");
								return(-1);
							}
																				
							//process return msgs till end of file is found
							while(subAction == BusDefs.RECON_TRANSFILE_DATA_SUBACTION)
							{
								// While the last reply's subAction is
								// RECON_TRANSFILE_DATA_SUBACTION, the next batch is asked for with
								// RECON_UPLOAD_REQDATA_SUBACTION, error code 1 and the same name;
								// any other subAction ends this file.
								sMsg.clearMsg();
								sMsg.setErrorCode((short)1);
								sMsg.setText(fileName);
								retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_UPLOAD_REQDATA_SUBACTION,
										upldFileType, sMsg);
								if(retVal != 1)
								{
									return(-1);
								}
								
								rMsg = csIF.recvMsg();
								if(rMsg == null)
								{
									log.error("ReconWin:uploadFile(UPLOAD_REQDATA): "
											+ "Server Not Responding!");
									return(-1);
								}
									
								retVal = rMsg.getErrorCode();
								Debug.println("ReconWin:uploadFile():"
									+ " retVal = " + retVal);
									
								if((rMsg == null) || retVal != 1)
								{
									subAction = BusDefs.RECON_TRANSFILE_END_SUBACTION;
									return(-1);
								}
									
								// Each later batch is appended through writeRecsToFile; a null
								// batch aborts with -1.
								aL_dataRecs = (ArrayList)rMsg.getObjLoad();
								if(aL_dataRecs != null)
								{
									Debug.println("ReconWin:uploadFile():"
										+ " dataRecs not empty!");
									retVal = writeRecsToFile(aL_dataRecs);
									if(retVal != 1)
										return(-1);
								}
								else
									return(-1);
								
								subAction = rMsg.getSubAction();
							} // end while more data processing
						} // end for all selected files processing
						
						return(1);
					} // end if files to process
					else
					{
						return(2);
					}
				} // end file exists
				else
				{
					return(-15);
				}
			} // end if msg not null
			else
				return(-1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:uploadFile(): " + e.toString());
		}
		finally
		{
			// Closes the local file on every return path, including the early -1 returns.
			if(fio != null)
				fio.closeFile();
		}
		
		return(-1);
	}
	
	protected	int	writeRecsToFile(ArrayList aL_dataRecs)
	{
		try
		{
			// Passes on fio.writeLine's result; uploadFiles stops on -1 for the first batch and on
			// anything but 1 for later batches.
			return(fio.writeLine(aL_dataRecs, true));
			
		}
		catch(Exception e)
		{
			log.error("ReconWin:writeRecsToFile(): " + e.toString());
		}
		
		return(-1);
	}
	
	public	int	downloadFiles(short fileType, Runnable statusWrite)
	{
		// Extensions offered in the chooser: txt and csv for broker data, only csv for trade and
		// settle price uploads.
		Object[]
			dataExts = {"txt", "csv"},
			upldExts = {"csv"},
			fileExts = null;
		
		JFileSelect jFS = null;
		File[] files = null;
		int	retVal = 1;
		boolean
			yesOverWrite = false,
			yesAllWrite = false,
			renameFile = false,
			cancelFile = false,
			cancelAll = false;
		
		Debug.println("TRANSFER FILES Selected!");
		try
		{
			String msgStr = null;
			if((fileType == BusDefs.TRADE_UPLOAD_FILE)
				|| (fileType == BusDefs.STLPRC_UPLOAD_FILE))
			{
				msgStr = "Upload-Related Files";
				fileExts = upldExts;
			}
			else
			{
				msgStr = "Reconciliation-Related Files";
				fileExts = dataExts;
				
			}
			// getSelectedFiles returns the user's choice; toFront then raises this frame again.
			jFS = new JFileSelect(this, fileExts, msgStr);

			files = jFS.getSelectedFiles();
			Thread.yield();
			toFront();
			
			// Nothing picked returns -1 without a dialog.
			if((files == null) || (files.length <= 0))
			{
				retVal = -1;
			}
			else
			{
				int siz = files.length;
				boolean
					errFnd = false,
					childDspFinalDlg = true;
				String	dirPath,
					fileName,
					fullPath,
					errFileName = null;
				
				// With more than one file the per-file success dialog is suppressed and a single
				// summary is shown here; with one file transferFile shows its own dialog.
				if(siz > 1)
				{
					childDspFinalDlg = false;
				}
				
				for(int i =0; i < siz; i ++)
				{
					// Directories in the selection are skipped.
					if(files[i].isDirectory() == false)
					{
						fileName =  files[i].getName();
						fullPath = files[i].getPath();
						dirPath = files[i].getParent();
						retVal = transferFile(this, dirPath, fileName, null,
								fileType, childDspFinalDlg);
						// The batch stops at the first failed file or at Cancel All; a plain
						// Cancel skips only that file and moves on.
						if(retVal == -1)
						{
							errFileName = fileName;
							errFnd = true;
							break;
						}
						if(retVal == CANCEL_ALL_OPT)
						{
							cancelAll = true;
							break;
						}
					}
				}
				
				// Summary only for multi-file batches: a failure names the first failed file, and
				// success is shown unless the user chose Cancel All.
				if((childDspFinalDlg == false) && (errFnd == true))
				{
					dlgM.showDialog("Download Failed: FileName = " + errFileName,
							JOptionPane.ERROR_MESSAGE);
					retVal = -1;
				}
				else if((childDspFinalDlg == false) && (errFnd == false) && (cancelAll == false))
				{
					dlgM.showDialog("File Download Successful!", JOptionPane.INFORMATION_MESSAGE);
					retVal = 1;
				}
			}
		}
		catch(Exception e)
		{
			log.error("ReconWin:transferFiles(): " + e.toString());
			return(-1);
		}
		finally
		{
			// isYesToAll is reset so a Yes To All answer lasts only for this batch, and the local
			// file is closed even after an error.
			isYesToAll = false;
			fio.closeFile();
			
			if(files != null)
				files = null;
			
			if(jFS != null)
			{
				jFS.freeMemResources();
				jFS = null;
			}
		}
		
		// For a single file this is transferFile's own result, e.g. CANCEL_OPT when the user
		// cancelled.
		return(retVal);
	}
	
	public	void	setYesToAll(boolean aValue)
	{
		// Sets or clears the overwrite-all answer from outside this method family.
		isYesToAll = aValue;
	}
	
	public	int	transferFile(Frame pFrame, String dirPath,
			String fileName, ArrayList aL_tmpltData,
			short fileType, boolean childDspFinalDlg)
	{
		int retVal = 1;
		try
		{
			int	retCode = 0;
			JMSMessage rMsg = null;
			String fileSuffix = null;
			
			// The suffix starts at the first period, so a file named a.b.csv has the suffix
			// .b.csv; it is used only when the user renames.
			int periodPos = fileName.indexOf(".");
			if(periodPos != -1)
			{
				fileSuffix = fileName.substring(periodPos);
				Debug.println("ReconWin:transferFile(): fileSuffix = "
						+ fileSuffix);
			}
			
			/*
			 * first, request whether the file exists 
			 */
			sMsg.clearMsg();
			// First asks whether a file of this name and type already exists on the server.
			sMsg.setText(fileName);
			retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_ISFILEEXIST_SUBACTION, fileType, sMsg);
			if(retVal == -1)
			{
				log.error("ReconWin:transferFile(): "
					+ "Send (ISFILEEXIST_MSG) Failed!");
				dlgM.showDialog("Error: Server Not Responding!", JOptionPane.ERROR_MESSAGE);
				return(-1);
			}
			
			rMsg = csIF.recvMsg();
			if(rMsg == null)
			{
				log.error("ReconWin:transferFile(): No Response  From Server!");
				dlgM.showDialog("Error: Server Not Responding!", JOptionPane.ERROR_MESSAGE);
				return(-1);
			}
			
			retCode = rMsg.getErrorCode();
			Debug.println("ReconWin:transferFile(): retCode = " + retCode);
			// RESP_FALSE sends at once; RESP_TRUE asks the user unless isYesToAll is set; any
			// other code logs, closes the local file for data types and returns -1.
			if((rMsg != null) && retCode == BusDefs.RESP_FALSE)
			{
				retVal = sendFile(dirPath, fileName, null, aL_tmpltData, fileType);
				if(retVal != 1)
					return(retVal);
			}
			else if((rMsg != null) && retCode == BusDefs.RESP_TRUE)
			{
				Debug.println("ReconWin:transferFile(): Server File Exist!");
				String optStr = null;
				int	optInt = 0;
				if(isYesToAll == false)
				{
					// The label of the chosen button drives the branches below, so these strings
					// must match the comparisons exactly.
					Object[] btns = {"Yes", "Yes To All", "Rename", "Cancel", "Cancel All"};
					String msgText = "Overwrite Existing Server File?";
					MultiBtnDialog mlDlg = new MultiBtnDialog(
						pFrame, msgText, btns, 3, 3,
							4);
					mlDlg.pack();
					mlDlg.show();
					optStr = mlDlg.getOptionStr();
					optInt = mlDlg.getOptionSel();
					
					mlDlg.dispose();
					mlDlg = null;
				}
				else
					optStr = "Yes To All";
				
				Debug.println("OptStr = " + optStr + ", OptSel = " + optInt);
				if(optStr.compareTo("Yes") == 0)
				{
					retVal = sendFile(dirPath, fileName, null, aL_tmpltData, fileType);
					if(retVal != 1)
						return(retVal);
				}
				else if(optStr.compareTo("Yes To All") == 0)
				{
					// Sends this file, then sets isYesToAll so later existing files in the batch
					// skip the question.
					retVal = sendFile(dirPath, fileName, null, aL_tmpltData, fileType);
					if(retVal != 1)
						return(retVal);
					isYesToAll = true;
				}
				else if(optStr.compareTo("Rename") == 0)
				{
					boolean loopFlg = true;
					// The loop ends when the server reports the new name as free (code 0) and the
					// file has been sent, or when the user cancels or enters no name. A name that
					// is taken prompts again.
					while(loopFlg == true)
					{
						try
						{
							String userInput = null;
							int	optionSel = 2;
							QuestionDialog qDlg = new QuestionDialog(pFrame,
									"Please Enter New File Name:", "");
							qDlg.pack();
							qDlg.show();
							optionSel = qDlg.getOptionSel();
							String tmpStr = qDlg.getUserInput();
							if(tmpStr != null)
							{
								// The new name is the trimmed input plus the original suffix, and
								// templates also get a tmplt- prefix; without a suffix templates
								// end in .java and others in .txt. Input fx for a.csv gives
								// fx.csv, and for tmplt-old.java gives tmplt-fx.java.
								if(fileType == BusDefs.RECON_TEMPLATE)
								{
									if(fileSuffix != null)
										userInput = "tmplt-" + tmpStr.trim() + fileSuffix;
									else
										userInput = "tmplt-" + tmpStr.trim() + ".java";
								}
								else
								{
									if(fileSuffix != null)
										userInput = tmpStr.trim() + fileSuffix;
									else
										userInput = tmpStr.trim() + ".txt";
								}								
							}
							else
								userInput = null;
							
							qDlg.dispose();
							qDlg = null;
							
							// Any answer other than 0, or an empty name, cancels this file with
							// CANCEL_OPT.
							if((optionSel != 0) || (tmpStr == null)
									|| (tmpStr.trim().length() == 0))
								return(CANCEL_OPT);
							
							Debug.println("ReconWin:transferFile(RENAME): User Input = ", userInput);
							
							if((optionSel == 0)
									&& (userInput != null)
									&& (userInput.length() > 0))
							{
								sMsg.clearMsg();
								sMsg.setText(userInput);
								
								retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_ISFILEEXIST_SUBACTION, fileType, sMsg);
								if(retVal == -1)
								{
									log.error("ReconWin:transferFile(): Send (ISFILEEXIST_MSG) Failed!");
									
									return(-1);
								}
								
								rMsg = csIF.recvMsg();
								if(rMsg == null)
								{
									log.error("ReconWin:transferFile(): No Response  From Server!");
									dlgM.showDialog(pFrame, "Download Failed!: Server Not Responding!",
											JOptionPane.ERROR_MESSAGE);
									return(-1);
								}
								
								retVal = rMsg.getErrorCode();
								Debug.println("ReconWin:transferFile(): Rename: retVal = " + retVal);
								if(retVal == BusDefs.RESP_FALSE)
								{
									// The local file is read under its original name and stored on
									// the server under userInput.
									retVal = sendFile(dirPath, fileName, userInput, aL_tmpltData, fileType);
									if(retVal != 1)
										return(retVal);
									loopFlg = false;
								}
							} // end if OK/ inputtext not null/ input length > 0
						}
						catch(Exception e)
						{
							log.error("ReconWin:transferFile(RENAME): " + e.toString());
							return(-1);
						}
					} // end while loopFlg
				} // end if RENAME
				else if(optStr.compareTo("Cancel") == 0)
				{
					// Cancel skips this file only; Cancel All below also stops the rest of the
					// batch in downloadFiles.
					return(CANCEL_OPT);
				}
				else if(optStr.compareTo("Cancel All") == 0)
				{
					return(CANCEL_ALL_OPT);
				}
			}
			else
			{
				log.error("ReconWin:transferFile(): Received Empty Response Message From Server!");
					rMsg = null;
					if((fileType == BusDefs.RECON_DATA_FILE) || (fileType == BusDefs.TRADE_UPLOAD_FILE) || (fileType == BusDefs.STLPRC_UPLOAD_FILE))
						fio.closeFile();
					return(-1);
			}
			
			// After a successful send the local file is closed, and the success dialog appears
			// only when the caller allows it; templates get Template Saved! instead.
			rMsg = null;
			fio.closeFile();
			
			if(childDspFinalDlg == true)
			{
				String msgStr = null;
				if((fileType == BusDefs.RECON_DATA_FILE)
					|| (fileType == BusDefs.TRADE_UPLOAD_FILE)
					|| (fileType == BusDefs.STLPRC_UPLOAD_FILE))
				{
					msgStr = "Download Successful!";
				}
				else
				{
					msgStr = "Template Saved!";
				}
				dlgM.showDialog(pFrame, msgStr, JOptionPane.INFORMATION_MESSAGE);
			}
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:transferFile(): " + e.toString());
		}
		
		return(-1);
	}
	
	public	int	sendFile(String dirPath, String fileName, String renameFile,
		ArrayList aL_tmpltData, short fileType)
	{
		try
		{
			JMSMessage rMsg = null;
			int retVal = 0;
			
			Debug.println("ReconWin:sendFile(): Server File Does Not Exist!");
			/*
			 * doesn't exist, so open to write
			 */
			boolean ret = false;
			// Data files must exist locally and are opened for reading here; templates skip this
			// check because their lines come in aL_tmpltData.
			if((fileType == BusDefs.RECON_DATA_FILE)
					|| (fileType == BusDefs.TRADE_UPLOAD_FILE)
					|| (fileType == BusDefs.STLPRC_UPLOAD_FILE))
			{
				ret = fio.isFileExistOpen(dirPath, fileName, FileIO.OPEN_FOR_READ);
			}
			else if (fileType == BusDefs.RECON_TEMPLATE)
				ret = true;
			
			if(ret == true)
			{
				/*
				 * sent message to server to open file to write
				 */
				sMsg.clearMsg();
				// The server is told the target name: renameFile when given, otherwise the local
				// name.
				if(renameFile != null)
					sMsg.setText(renameFile);
				else
					sMsg.setText(fileName);	
				retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_DOWNLOAD_INIT_SUBACTION, fileType,
						sMsg);
	
				if(retVal == -1)
				{
					log.error("ReconWin:sendFile(): Send (INIT_MSG) Failed!");
					
					return(-1);
				}
				
				rMsg = csIF.recvMsg();
				// The server must acknowledge the open with code 1 before any data goes out.
				if((rMsg != null) && (rMsg.getErrorCode() == 1))
				{
					if((fileType == BusDefs.RECON_DATA_FILE)
					|| (fileType == BusDefs.TRADE_UPLOAD_FILE)
					|| (fileType == BusDefs.STLPRC_UPLOAD_FILE))
					{
						// Streams the file in chunks: each readLine call fills aL_lines, which
						// goes out as RECON_TRANSFILE_DATA_SUBACTION while more lines remain and
						// as RECON_TRANSFILE_END_SUBACTION for the last chunk.
						ArrayList aL_lines = new ArrayList(0);
						int moreLines = 0;
						do
						{
							//read to end of tranLines
							moreLines = fio.readLine(aL_lines,
								5000);
							if(moreLines == FileIO.READ_ERROR)
								return(-1);
							
							int subAction = 0;
							sMsg.clearMsg();
							if(moreLines == FileIO.MORE_LINES)
								subAction = BusDefs.RECON_TRANSFILE_DATA_SUBACTION;
							else
								subAction = BusDefs.RECON_TRANSFILE_END_SUBACTION;
							
							sMsg.setObjLoad(aL_lines);
							retVal = sendMsg(BusDefs.RECONCILE_ACTION, subAction, (short)1,
									sMsg);
							if(retVal == -1)
							{
								log.error("ReconWin:sendFile(): "
									+ "Send (DATA_MSG) Failed!");
								
								return(-1);
							}
							
							rMsg = null;
							rMsg = csIF.recvMsg();
							// Every chunk must be acknowledged with code 1; the loop returns 1
							// after the last chunk is acknowledged, and -1 on a read error, a
							// failed send or a missing acknowledgement.
							if((rMsg != null) && (rMsg.getErrorCode() == 1))
							{
								Debug.println("ReconWin:sendFile(DATA_FILE):"
										+ " MoreLines = " + moreLines);
								if(moreLines == FileIO.NO_MORE_LINES)
									return(1);
							}
							else
							{
								log.error("ReconWin:sendFile(): Data Chunk Not Acknowledged!");
								return(-1);
							}
						} while(true);
					}
					else if(fileType == BusDefs.RECON_TEMPLATE)
					{
						// A template goes out as a single END message with action code 2 and
						// aL_tmpltData as its payload.
						int		subAction = 0;
						sMsg.clearMsg();
						subAction = BusDefs.RECON_TRANSFILE_END_SUBACTION;
						sMsg.setObjLoad(aL_tmpltData);
						retVal = sendMsg(BusDefs.RECONCILE_ACTION, subAction, (short)2,
								sMsg);
						if(retVal == -1)
						{
							log.error("ReconWin:sendFile(TEMPLATE): "
								+ "Send (DATA_MSG) Failed!");
							
							return(-1);
						}
						
						rMsg = null;
						rMsg = csIF.recvMsg();
						if((rMsg != null) && (rMsg.getErrorCode() == 1))
						{
							Debug.println("ReconWin:transferFile(TEMPLATE):"
									+ " SUCCESS!");
							return(1);
						}
						else
						{
							log.error("ReconWin:transferFile(TEMPLATE): FAILURE!");
							return(-1);
						}
					}
				} // end if rMsg != null
				else
				{
					log.error("ReconWin:sendFile():  Server File Open Failed!");
					dlgM.showDialog("Server File Open Failed!",
						JOptionPane.ERROR_MESSAGE);
					return(-1);
				}
			} // end if isFileExistOpen
			else
			{
				log.error("ReconWin:sendFile(): Open File Failed!");
				dlgM.showDialog("Local File Open Error Occurred!",
					JOptionPane.ERROR_MESSAGE);
				return(-1);
			}
			
			return(1);
		}
		catch(Exception e)
		{
			log.error("ReconWin:sendFile(): " + e.toString());
		}
		return(-1);
	}
	
	public	int	deleteFiles(short delFileType, Runnable statusWrite)
	{
		// Uses its own JMSMessage, hiding the shared sMsg field, so the shared message is left
		// untouched.
		JMSMessage rMsg = null,
			sMsg = new JMSMessage();
		
		int	retCode = 1,
			retVal = 0;
		try
		{
			sMsg.clearMsg();
			// Lists the server's files of this type, lets the user pick several, then sends the
			// picked names as the payload of RECON_DELFILE_SUBACTION.
			retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_LISTFILE_SUBACTION,
					delFileType, sMsg);
			if(retVal == -1)
			{
				return(-1);
			}
			
			rMsg = csIF.recvMsg();
			if(rMsg != null)
			{
				Object[]	fL = (Object[])rMsg.getObjLoad();
				if((fL != null) && (fL.length > 0))
				{
					FileListDialog fDlg = new FileListDialog(parent,
							FileListDialog.FILELIST_MULTI_SELECT,
							FileListDialog.FILELIST_ALLBTNS_ENABLED,
							(delFileType == BusDefs.RECON_TEMPLATE),
							"Delete Files", fL);
					fDlg.showFileListDlg();
					
					Object[] retList = fDlg.getFileList();
					if(retList != null)
					{
						sMsg.clearMsg();
						sMsg.setObjLoad(retList);
						
						retVal = sendMsg(BusDefs.RECONCILE_ACTION, BusDefs.RECON_DELFILE_SUBACTION,
								delFileType, sMsg);
						if(retVal == -1)
						{
							return(-1);
						}
						
						rMsg = csIF.recvMsg();
						// The whole selection succeeds or fails on the single reply code.
						if((rMsg != null) && (rMsg.getErrorCode() == 1))
						{
							dlgM.showDialog("Files Successfully Deleted!",
									JOptionPane.INFORMATION_MESSAGE);
						}
						else
						{
							dlgM.showDialog("Delete Failed: Files Not Deleted!",
								JOptionPane.ERROR_MESSAGE);
							retCode = -1;
						}
					}
					else
					{
						retCode = -1;
					}
					
					if(fDlg != null)
					{
						fDlg.freeMemResources();
						fDlg.dispose();
						fDlg = null;
					}
				}
				else
				{
					dlgM.showDialog("No Files Found!", JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else
			{
				log.error("ReconWin:deleteFile(): Return Msg = NULL!");
			}
		}
		catch(Exception e)
		{
			log.error("ReconWin:deleteFiles(): " + e.toString());
		}
		
		// Returns 1 on every path; the user learns the outcome from the dialogs, and ProcFuncThr
		// does not read the result.
		return(1);		
	}

}
