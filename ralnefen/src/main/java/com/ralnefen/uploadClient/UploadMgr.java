/*
 * Builds a Swing window that lists .csv files from per-type folders under an Uploads directory,
 * checks a chosen file's first line for a RECTYPE= tag that matches its folder, and streams the
 * remaining lines to an upload server over message queues. The constructor first runs the queue
 * handshake in clientInit, then builds the folder tree, then lays out the window; if any step
 * throws, freeMemResources runs and the exception is rethrown. Tree mouse clicks set curFolderName
 * and upldFileName, which actionPerformed, processFile and getFileToUpload then read. A worker
 * thread runs processRecs, which sends batches through sendToServer; sendToServer collects the
 * server's error and saved records and writes them to two log files through shared writer fields.
 */
package com.ralnefen.uploadClient;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/*****************************************************************************

class: UploadMgr.java

description:

	This class creates form and handles the upload file processing.

special considerations:

	NONE
*****************************************************************************/

public final class UploadMgr 
	extends JFrame
	implements ActionListener, ItemListener {

	/**
	 * Outgoing message reused for every batch and for the journal reset message. Its payload and
	 * settings are cleared at the start and end of each run rather than built anew.
	 */
	protected final JMSMessage sendMsg = new JMSMessage();
	/**
	 * Released in freeMemResources. clientInit and sendToServer declare local variables of the
	 * same name, so they work on their own references and not on this field.
	 */
	private JMSMessage retMsg = null;

	/**
	 * Root Uploads directory. createTreeAndNodes creates it once and reuses it on any later
	 * rebuild of the tree.
	 */
	private File jio = null;

	/**
	 * Tree root labelled "Upload Folders". Its children are folder nodes, and each folder node's
	 * children are that folder's .csv file nodes.
	 */
	private DefaultMutableTreeNode top = null;
	private JTree folderJTree = null;
	private DialogMgr dlgM = null;

	/**
	 * Client key read from the persistence object and sent as the client hash code in the init
	 * message. sendToServer and the journal reset read pIF.getRecKey1() again instead of using
	 * this field.
	 */
	protected long recKey1 = 0;
	protected UniqIF uIF = null;

	private PersistIF pIF = null;

	/**
	 * Control queue used only for the init handshake. clientInit closes it and sets it to null on
	 * both success and failure.
	 */
	protected JMSQueue upldSrvCntrlQ = null;
	/**
	 * Temporary reply queue that stays open for the window's life to carry batches out and server
	 * replies back. clientInit leaves it non-null only after a successful handshake.
	 */
	protected JMSTmpQueue upldSrvQ = null;

	/**
	 * Selection state written by the tree mouse handler. A non-null upldFileName means a file node
	 * was the last one clicked, and curFolderName then holds that file's parent folder.
	 */
	private String curFolderName = null;
	private String upldFileName = null;

	/**
	 * Record-type code chosen by setSubAction from the file's tag. It picks the log folder in
	 * openLogFiles and is sent with every batch, and processRecs resets it to 0 when a run ends.
	 */
	protected int subAction = 0;

	/**
	 * True between server exchanges. sendToServer writes out buffered error and saved records when
	 * it finds this true, and sets it true again when an IDLE-type reply arrives.
	 */
	protected boolean serverIdle = true;

	/**
	 * Totals for one run, shown in the summary. totRecRead counts lines sent after the tag line,
	 * and the other two add up the counts the server reports.
	 */
	protected int totRecRead = 0;
	protected int totRecsProc = 0;
	protected int totErrRecs = 0;

	/**
	 * Log writers opened by openLogFiles at the start of each run and closed by closeLogFiles at
	 * its end. freeMemResources only drops the references.
	 */
	protected FileWriter fwErr = null;
	protected BufferedWriter bwErr = null;

	protected FileWriter fwProc = null;
	protected BufferedWriter bwProc = null;

	/**
	 * Holds the root label and every folder name in the tree. The mouse handler uses it to tell a
	 * folder click from a file click by the node's label.
	 */
	private final ArrayList aL_folderList = new ArrayList(0);
	/**
	 * Receives the name of each .csv file added to the tree.
	 */
	private final ArrayList aL_fileList = new ArrayList(0);
	/**
	 * Current batch of raw lines, at most 1000, attached to sendMsg as its payload.
	 */
	private final ArrayList aL_recsArry = new ArrayList(0);
	/**
	 * Records the server reported as failed, held here until they are written to ErrorRecs.log.
	 */
	private final ArrayList aL_errRecs = new ArrayList(0);
	/**
	 * Records the server reported as saved, held here until they are written to ProcRecs.log.
	 */
	private final ArrayList aL_savedRecs = new ArrayList(0);
  
	/**
	 * Action commands that jbInit attaches to the buttons and that actionPerformed compares
	 * against.
	 */
	private static final String CLOSE_WIN = "close";
	private static final String	CLEAR_STATUSWIN = "clrs";
	private static final String	PROCESS_RECS = "proc";
	private static final String	CLEAR_FILENAME = "clrfn";
	private static final String	SELECT_FILE = "self";

	/**
	 * Arguments to updateDspOptions: SET_ACTION fills the label and radio button from the
	 * selection, and UNSET_ACTION only blanks the label.
	 */
	private static final boolean	SET_ACTION = true;
	private static final boolean	UNSET_ACTION = false;

	protected final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");	
	/**
	 * Formats the start and completion banners as month/day/year with a 24-hour time.
	 */
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	JPanel rootPanel = new JPanel();
	JSplitPane jSplitPane1 = new JSplitPane();
	JScrollPane topScrollPane = new JScrollPane();
	JScrollPane botScrollPane = new JScrollPane();
	JSplitPane vertScrollPane = new JSplitPane();
	JScrollPane treeScrollPane = new JScrollPane();
	JPanel optionPanel = new JPanel();
	JPanel jPanel1 = new JPanel();
	JPanel checkBoxOptPanel = new JPanel();
	Border border1;
	TitledBorder titledBorder1;
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton stlPricesRadioBtn = new JRadioButton();
	JRadioButton tradesRadioBtn = new JRadioButton();
	JRadioButton journalRadioBtn = new JRadioButton();
	JRadioButton cvRatesRadioBtn = new JRadioButton();
	JRadioButton cmRatesRadioBtn = new JRadioButton();
	JTextArea statusWin = new JTextArea();
	JLabel fileNameLabel = new JLabel();
	JLabel procFileLabel = new JLabel();
	Border border2;
	JButton selFileBtn = new JButton();
	JButton clrFileBtn = new JButton();
	JButton procBtn = new JButton();
	JButton cancelBtn = new JButton();
	JButton clrStatusBtn = new JButton();
	JButton closeBtn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();


/**
****
****	internal class : UploadMgr
****
****	Description : Constructs instance of UploadMgr and
****			    initializes.
****
****	Parameters  : pIF [ Persistence Interface Object ].
****
****/
	public UploadMgr(PersistIF pIF)
		throws Exception {

		super();
		
		// The order matters. The handshake runs first so a failed server check throws before any
		// UI is built, and the tree must exist before jbInit adds folderJTree to its scroll pane.
		// pIF is assigned first because freeMemResources uses it on failure.
		try {
			this.pIF = pIF;
			uIF = new UniqGenerator();
			recKey1 = pIF.getRecKey1();
			dlgM = new DialogMgr(this);

			clientInit();
			createTreeAndNodes();
			jbInit();
			setTitle("Ralnefen - Upload Manager : " + pIF.getDbName());

		} 
		catch (Exception e) {
			// On failure, releases whatever was acquired so far and rethrows, so the caller never
			// receives a half-built window.
			System.err.println("UploadMgr(): Exception = " + 
						     e.toString());
			freeMemResources();
			throw e;
		}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Returns resources associated with this class.
****
****	Parameters  : NONE
****
****/
	protected final void freeMemResources() {

		// Called both from a failed constructor and from exitForm. Fields that might not be set
		// yet are checked for null before use.
		pIF.unRegisterWinInfo("Uploads");
		sendMsg.clearMsg();

		if (dlgM != null) {
			dlgM.freeMemResources();
			dlgM = null;
		}

		if (retMsg != null) {
			retMsg.clearMsg();
			retMsg = null;
		}

		curFolderName = null;
		upldFileName = null;

		aL_folderList.clear();
		aL_fileList.clear();
		aL_recsArry.clear();
		aL_errRecs.clear();
		aL_savedRecs.clear();
              
		// The writers are only dereferenced here; closing them is closeLogFiles' job at the end of
		// each run.
		fwErr = null;
		bwErr = null;

		fwProc = null;
		bwProc = null;
		uIF = null;

		// Errors while emptying the tree and its root are ignored so that the rest of the teardown
		// still runs.
		if (folderJTree != null) {
			try {
				folderJTree.removeAll();
			} catch (Exception e) {}
		}
		folderJTree = null;

		if (top != null) {
			try {
				top.removeAllChildren();
			} catch (Exception e) {}
		}
		top = null;
		jio = null;

		// The upload session is closed only when the reply queue exists, which means the handshake
		// succeeded.
		if (upldSrvQ != null) {
			pIF.closeClientUpldSession();
		}
		upldSrvQ = null;
		upldSrvCntrlQ = null;
		// pIF is cleared last because the earlier steps call into it.
		pIF = null;
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Closes form and frees resources.
****
****	Parameters  : NONE
****
****/
	protected final void exitForm() {
		// Hides first, releases resources, then disposes the frame. While a run works (Process is
		// disabled) its thread still uses them, so the run's end releases them instead.
		setVisible(false);
		if (! procBtn.isEnabled()) {
			return;
		}
		freeMemResources();
		dispose();
	}


/**
****
****	internal class : UploadMgr
****
****	Description : Initialize server queues and attach queue 
****			    for sending messages.
****
****	Parameters  : NONE.
****
****/
	protected final void clientInit()
		throws Exception {

		// The server connection name picks one of four control queues. Any other name leaves
		// upldSrvCntrlQ null, so the send below throws and the constructor fails.
		String srvConn = pIF.getServerConn();

		if (srvConn.equals("Prod")) {

			upldSrvCntrlQ = new JMSQueue("queue/uploadProdCntrlQueue", 
							     1, 0, false);
		}
		else if (srvConn.equals("Hist")) {

			upldSrvCntrlQ = new JMSQueue("queue/uploadHistCntrlQueue", 
							     1, 0, false);

		}
		else if (srvConn.equals("Prod1")) {

			upldSrvCntrlQ = new JMSQueue("queue/uploadProd1CntrlQueue", 
							     1, 0, false);
		}
		else if (srvConn.equals("Hist1")) {

			upldSrvCntrlQ = new JMSQueue("queue/uploadHist1CntrlQueue", 
							     1, 0, false);

		}

		srvConn = null;

		// The reply queue is created before the init message because sendCntrlMessage is given it
		// alongside the message.
		upldSrvQ = new JMSTmpQueue(0);

		JMSMessage cntrlMsg = new JMSMessage();

		// The init message carries the init action, the client key and a sub-action of 0.
		cntrlMsg.setAction(UploadDefs.UPLOAD_CLIENT_INIT);
		cntrlMsg.setClientHashCode(recKey1);
		cntrlMsg.setSubAction(0);
		upldSrvCntrlQ.sendCntrlMessage(cntrlMsg, upldSrvQ);

		if (cntrlMsg != null) {
			cntrlMsg.clearMsg();
		}
		cntrlMsg = null;

		// Receive life check from upload server queue.

		JMSMessage retMsg = null;

		// Waits up to 30 seconds for the server's answer on the reply queue.
		retMsg = upldSrvQ.recvMessage(JMSDefs.TIMEOUT_30_SECS);

		// On success the reply queue is registered with pIF and the control queue is closed, so
		// all later traffic goes through upldSrvQ only.
		if (retMsg.getErrorCode() == UploadDefs.UPLOAD_INIT_SUCCESS) {

			Debug.println("Upload: Receive Queue Initialization Complete!");
			pIF.setUpldClientQ(upldSrvQ);

			if (upldSrvCntrlQ != null) {
				upldSrvCntrlQ.closeQueue();
			}
			upldSrvCntrlQ = null;

		} else {

			// On any other error code, both queues are closed and the exception aborts
			// construction.
			if (upldSrvQ != null) {
				upldSrvQ.closeClientQueue();
			}
			upldSrvQ = null;

			if (upldSrvCntrlQ != null) {
				upldSrvCntrlQ.closeQueue();
			}
			upldSrvCntrlQ = null;

			throw new Exception("UploadMgr:clientInit(): Processing Queue Setup Failed!");
		}
	}


/**
****
****	internal class : UploadMgr
****
****	Description : Gets folder data and creater tree with selectable nodes.
****
****	Parameters  : NONE
****
****/
	private final void createTreeAndNodes()
		throws Exception {

		try{
			// Written so it can run again: the existing directory, root and tree are reused, and
			// only the root's children are rebuilt.
			if (jio == null) {
				jio = new File(BusDefs.winPath + "//Uploads");
			}

			if (top != null) {
				top.removeAllChildren();
			} else {
				top = new DefaultMutableTreeNode("Upload Folders");
			}

			aL_folderList.clear();
			// The root label is added to the folder list so that a click on the root counts as a
			// folder click.
			aL_folderList.add("Upload Folders");
			createFolderNodes(top, jio);

			// The tree and its mouse listener are created only once, on the first build; every
			// build ends with updateUI so the tree shows the new nodes.
			if (folderJTree == null){
				folderJTree = new JTree(top);

				folderJTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

				addMouseControl();
			}
			folderJTree.updateUI();

		} catch (Exception e) {
			throw e;
		}
	} 


/**
****
****	internal class : UploadMgr
****
****	Description : Adds folder nodes to tree.
****
****	Parameters  : top [ Default tree node item ].
****		    jio [ File object with directory set ].
****
****/
	private void createFolderNodes(DefaultMutableTreeNode top, File jio) 
		throws Exception {

		try{
			// File.list returns null when the path is not a readable directory, and the tree is
			// then left with no folders. Names are sorted alphabetically before nodes are added.
			String[] folders = jio.list();

			if (folders == null) {
				return;
			}

			Arrays.sort(folders);
			DefaultMutableTreeNode folderEntry = null;

			int size = folders.length;

			for (int i = 0; i < size; i++) {

				// Entries whose names contain "-Srv" are skipped. Every other entry becomes a node
				// and is then searched for .csv files; a plain file lists as null there and so
				// stays an empty node.
				if (folders[i].indexOf("-Srv") == -1){ 
					folderEntry = new DefaultMutableTreeNode(folders[i]);
					top.add(folderEntry);
					aL_folderList.add(folders[i]);
					createFolderFileNodes(folderEntry, folders[i]);
				}
			}

		} catch (Exception e) {

			System.err.println("UploadMgr:createFolderNodes(): Exception = " + e.toString());
			throw e;
		}
	}


/**
****
****	internal class : UploadMgr
****
****	Description : Adds folder file nodes to tree.
****
****	Parameters  : folderEntry [ Default tree node ].
****		    upldDir [ Name of upload directory ]. 
****
****/
	private final void createFolderFileNodes(DefaultMutableTreeNode folderEntry, String upldDir)
		throws Exception {

		String upldFileDir = null;
		File jioUploadFiles = null;
		String[] upldFiles = null;

		try{
			// Builds the path of one type folder, for example winPath + "//Uploads//Trade".
			upldFileDir = BusDefs.winPath + "//Uploads" + "//" + upldDir; 
			jioUploadFiles = new File(upldFileDir);
			upldFiles = jioUploadFiles.list();

			if (upldFiles == null) {
				return;
			}

			Arrays.sort(upldFiles);
			int len = 0;
			int periodPos = 0;
			String fileExt = null;

			int size = upldFiles.length;

			for (int i = 0; i < size; i++) {

				// The extension is everything after the first period, and the match is case
				// sensitive. So "t1.csv" is listed, while "t1.CSV" and "a.b.csv" (extension
				// "b.csv") are not.
				len = upldFiles[i].length();
				periodPos = upldFiles[i].indexOf(".");
				fileExt = upldFiles[i].substring((periodPos + 1), len);

				if (fileExt.equals("csv")){
					folderEntry.add(new DefaultMutableTreeNode(upldFiles[i]));
					aL_fileList.add(upldFiles[i]);
				}
			}
		} catch (Exception e){

			System.err.println("UploadMgr:createFolderFileNodes(): Exception = " + e.toString());
			throw e;
		}
		jioUploadFiles = null;
		upldFiles = null;
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Returns file to upload.
****
****	Parameters  : NONE.
****
****/
	public final String getFileToUpload() {

		// Returns null until a file node has been clicked, because only a file click sets both
		// names.
		if (curFolderName == null || upldFileName == null) {
			return null;
		}

		// Joins the trimmed names; folder "Trade" and file "t1.csv" give winPath +
		// "//Uploads//Trade//t1.csv".
		String retFileName = BusDefs.winPath + "//Uploads//" + curFolderName.trim().toString() + "//" + 
							upldFileName.trim().toString();
		return retFileName.toString(); 
	}


/**
****
****	internal class : UploadMgr
****
****	Description : Adds mouse control to tree nodes.
****
****	Parameters  : NONE.
****
****/
	private final void addMouseControl() {

		folderJTree.addMouseListener(new MouseAdapter() { 

			public void mousePressed(MouseEvent e) { 
				int selRow = -1; 

				String pathNode = null;
				Object[] tmpPathNodes = null;

				// The closest row and path are used, so a click beside or below the nodes still
				// picks the nearest row. getClosestRowForLocation returns -1 only when the tree
				// shows no rows.
				selRow = folderJTree.getRowForLocation(e.getX(), e.getY()); 

				TreePath selPath = folderJTree.getPathForLocation(e.getX(), e.getY()); 

				selRow = folderJTree.getClosestRowForLocation(e.getX(), e.getY());

				if (selRow == - 1){
					return;
				}

				selPath = folderJTree.getClosestPathForLocation(e.getX(), e.getY());

				if (selPath == null) {
					return;
				}					

				if (selRow != -1) {

					if (e.getClickCount() == 1) {

						// The node's label is taken from the last component of the path.
						tmpPathNodes = selPath.getPath();

						if (tmpPathNodes == null) {
							return;
						}

						int size = tmpPathNodes.length;

						pathNode = tmpPathNodes[(size-1)].toString();

						if (pathNode == null) {
							return;
						}

						// A label not in the folder list is a file. Its folder is the component
						// before it: the path [Upload Folders, Trade, t1.csv] has count 3, so
						// component 1, "Trade", is the folder.
						if (!aL_folderList.contains(pathNode)) {
							upldFileName = null;
							int len = selPath.getPathCount();	
							curFolderName = 
								selPath.getPathComponent(len - 2).toString();
							upldFileName = pathNode.toString();

						} else {
							// A folder or root click clears the file and makes the clicked label
							// the current folder.
							curFolderName = null;
							upldFileName = null;
							curFolderName = pathNode.toString();
						}

					} else if (e.getClickCount() == 2) { 

						// A double click reads the tree's selection, which the first click of the
						// pair set, rather than the pressed location. On a file it also fills the
						// label and selects the radio button.
						DefaultMutableTreeNode node = 
								(DefaultMutableTreeNode) folderJTree.getLastSelectedPathComponent();

						if (node == null) {
							return;
						}

						pathNode = node.toString();

						if (pathNode == null) {
							return;
						}

						if (!aL_folderList.contains(pathNode)) {

							upldFileName = null;
							upldFileName = pathNode.toString();
							int len = selPath.getPathCount();	
							curFolderName = 
								selPath.getPathComponent(len - 2).toString();

							updateDspOptions(SET_ACTION);

						} else {
							upldFileName = null;
							curFolderName = null;
							curFolderName = pathNode.toString();
						}
					}
				} 
				pathNode = null;
			}
		});
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Set/unset dispay selections.
****
****	Parameters  : actionType [ Set/Unset action ]
****
****/
	private final void updateDspOptions(boolean actionType) {

		if (actionType) {

			// Maps the folder name to a radio button by exact, case-sensitive match, and doClick
			// selects it inside the button group. Any other folder name leaves the buttons
			// unchanged. Callers reach this only when a file is chosen, which also sets
			// curFolderName.
			if (curFolderName.compareTo("Trade") == 0) {

				tradesRadioBtn.doClick();

			} else if (curFolderName.compareTo("Journal") == 0) {

				journalRadioBtn.doClick();

			} else if (curFolderName.compareTo("ConvRate") == 0) {

				cvRatesRadioBtn.doClick();

			} else if (curFolderName.compareTo("CommissionRate") == 0){

				cmRatesRadioBtn.doClick();

			} else if (curFolderName.compareTo("SettlePrice") == 0) {
				
				stlPricesRadioBtn.doClick();
			}

			if (upldFileName == null) {
				procFileLabel.setText("");
			} else {
				procFileLabel.setText(upldFileName);
			}
		} else {
			// Unset only blanks the label; the selected file and the radio button stay as they
			// were.
			procFileLabel.setText("");
		}
	}


/**
****
****	internal class : UploadMgr
****
****	Description : Event structure for button controls.
****
****	Parameters  : NONE
****
****/
	public final void actionPerformed(ActionEvent e) {

		// Dispatches on the command string that jbInit set on each button.
		String cmd = e.getActionCommand();

		if (cmd.compareTo(CLOSE_WIN) == 0) {
			exitForm();

		} else if (cmd.compareTo(SELECT_FILE) == 0) {

			// Select File needs a file node to have been clicked in the tree first.
			if (upldFileName == null) {
				dlgM.showDialog("Error: Upload File Not Selected!", 
							JOptionPane.ERROR_MESSAGE);
			} else {
				procFileLabel.setText(upldFileName);
				updateDspOptions(SET_ACTION);
			}

		} else if (cmd.compareTo(CLEAR_FILENAME) == 0) {

			// Clear blanks only the label. upldFileName remains set, so Process still uses the
			// last clicked file.
			updateDspOptions(UNSET_ACTION);

		} else if (cmd.compareTo(PROCESS_RECS) == 0) { 

			// Process needs a file selection; processFile then checks the file's tag before any
			// thread starts.
			if (upldFileName == null) {
				dlgM.showDialog("Error: Upload File Not Selected!", 
							JOptionPane.ERROR_MESSAGE);

			} else {
				processFile();
			}

		} else if (cmd.compareTo(CLEAR_STATUSWIN) == 0) {
			statusWin.setText("");
		}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Handles selected/un-selected states of radio buttons.
****
****	Parameters  : NONE
****
****/
	public final void itemStateChanged(ItemEvent e) {

		Object source = e.getItemSelectable(); 

		// Copies the event's selected or deselected state onto the button that fired it. The
		// ButtonGroup built in jbInit keeps only one of the five buttons selected.
		if (e.getStateChange() == ItemEvent.SELECTED) {

			if (source == tradesRadioBtn) {
				tradesRadioBtn.setSelected(true);

			} else if (source == journalRadioBtn) {
				journalRadioBtn.setSelected(true);

			} else if (source == cvRatesRadioBtn) {
				cvRatesRadioBtn.setSelected(true);

			} else if (source == cmRatesRadioBtn) {
				cmRatesRadioBtn.setSelected(true);

			} else if (source == stlPricesRadioBtn) {
				stlPricesRadioBtn.setSelected(true);
			} 

		} else {

			if (source == tradesRadioBtn) {
				tradesRadioBtn.setSelected(false);

			} else if (source == journalRadioBtn) {
				journalRadioBtn.setSelected(false);

			} else if (source == cvRatesRadioBtn) {
				cvRatesRadioBtn.setSelected(false);

			} else if (source == cmRatesRadioBtn) {
				cmRatesRadioBtn.setSelected(false);

			} else if (source == stlPricesRadioBtn) {
				stlPricesRadioBtn.setSelected(false);
			}
		}  
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Opens selected file and sets the record action.
****
****	Parameters  : NONE
****
****/
	private final int processFile() {

		File fin = null;
		FileReader fRd = null;
		BufferedReader fBufIn = null;

		String aLine = null;
		String upldFile = null;

		try {
			// subAction is reset before the tag is checked, so a rejected file leaves it at 0.
			subAction = 0;
			// The path is non-null here because actionPerformed checked upldFileName, which is set
			// together with curFolderName.
			upldFile = getFileToUpload();

			fin = new File(upldFile);
			if (! fin.exists()) {

				dlgM.showDialog("Error: Upload File Does Not Exist!", 
							JOptionPane.ERROR_MESSAGE);
				return -1;
			}

			fRd = new FileReader(upldFile); 
			fBufIn = new BufferedReader(fRd);

			aLine = null;
			aLine = fBufIn.readLine();

			// The tag line is split at its last '='. A line with no '=', or one that starts with
			// '=', is rejected. For example, "RECTYPE=Trade" gives position 7, tag "RECTYPE=" and
			// value "Trade".
			int equalPos = aLine.lastIndexOf("=");

			if (equalPos <= 0) {

				dlgM.showDialog("Error: Not A Valid Upload File!\nMissing Record Tag!", 
							JOptionPane.ERROR_MESSAGE);
				return -1;
			}

			String optTag = aLine.substring(0, (equalPos + 1));
			String optVal = aLine.substring(equalPos + 1);

			if (optTag.equals("RECTYPE=")) {

				// The value and the folder name are compared without regard to case, so "TRADE" in
				// a file under the folder "Trade" matches.
				if (optVal.toUpperCase().equals(curFolderName.toUpperCase())) {

					setSubAction(optVal.toUpperCase()); 
					// startProcessing returns at once. The worker reopens the file in processRecs,
					// so this reader only checks the tag and is closed in the finally block.
					startProcessing(upldFile);
					return 1;

				} else {
					dlgM.showDialog("Error: File Does Not Match Upload Type Selected!", 
								JOptionPane.ERROR_MESSAGE);
					return -1;
				}

			} else {
				dlgM.showDialog("Error: Not A Valid Upload File!\nInvalid Record Tag!", 
							JOptionPane.ERROR_MESSAGE);
				return -1;
			}

		} 
		catch (Exception e) {
			System.err.println("UploadMgr:processFile(): Exception = " +
						    e.toString());
			return -1;
		} 
		finally {
			try{
				fBufIn.close();
				fRd.close();
				fBufIn = null;
				fRd = null;
				fin = null;

			} catch (Exception e) {}
		}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Sets file upload action type.
****
****	Parameters  : recType [ Record action type ]
****
****/
	private final void setSubAction(String recType) {

		// Matching is exact and case sensitive against the upper-case names, so processFile passes
		// the value upper-cased. "TRADE" gives 114, while "Trade" leaves subAction unchanged.
		if (recType.compareTo("Trade".toUpperCase()) == 0) {

			subAction = UploadDefs.TRADES_SUBACTION;

		} else if (recType.compareTo("Journal".toUpperCase()) == 0) {

			subAction = UploadDefs.JOURNAL_SUBACTION;

		} else if (recType.compareTo("ConvRate".toUpperCase()) == 0) {
			subAction = UploadDefs.CONVRATES_SUBACTION;

		} else if (recType.compareTo("CommissionRate".toUpperCase()) == 0) {
			subAction = UploadDefs.COMRATES_SUBACTION;

		} else if (recType.compareTo("SettlePrice".toUpperCase()) == 0) {
			subAction = UploadDefs.SETTLEPRC_SUBACTION;
		}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Method processes upload file records, packs and
****			    sends them to the server.
****
****	Parameters  : upldFile [ File to process ].
****
****/
	protected final int processRecs(String upldFile)
		throws Exception {

		File fin = null;
		FileReader fRd = null;
		BufferedReader fBufIn = null; 

		String aLine = null;
		int recCnt = 0;

		try {

			// Counters are reset for each run. openLogFiles depends on subAction, which
			// processFile set before the thread started; FileWriter truncates, so the logs hold
			// only the latest run.
			totRecRead = 0;
			totRecsProc = 0;
			totErrRecs = 0;
			openLogFiles();

			fin = new File(upldFile);

			if (! fin.exists()) {
				dlgM.showDialog("Error: Upload File Does Not Exist!", 
							JOptionPane.ERROR_MESSAGE);
				return -1;
			}

			fRd = new FileReader(upldFile);
			fBufIn = new BufferedReader(fRd);

			aLine = null;
			// The tag line was already checked by processFile and is not sent.
			aLine = fBufIn.readLine(); // Skip first line - Record tag.

			sendMsg.clearMsg();
			aL_recsArry.clear();

			String infoLogMsg = " \n ##########  UPLOAD: STARTED AT:   [ " + 
						     dateTimeFormatter.format(new Date(System.currentTimeMillis())) + 
							" ]  ##########";

			writeToStatusWin(infoLogMsg);
			infoLogMsg = null;

			// Every following line, including blank ones, counts as a record.
			while ((aLine = fBufIn.readLine()) != null) {
				recCnt++;
				aL_recsArry.add(aLine);

				// Send records to the server in batches of 1000.
				if (recCnt == 1000) {

					// Counts are added as batches are sent. A file with 2500 lines after the tag
					// sends 1000, 1000 and then 500, for a total of 2500.
					totRecRead += recCnt;
					sendMsg.setObjLoad(aL_recsArry);

					// A failed batch stops the reading. Lines after it are neither sent nor
					// counted, though the failed batch itself is already in totRecRead.
					if (sendToServer() == -1) {

						recCnt = 0;
						aL_recsArry.clear();
						// The payload is detached and the batch cleared after each send, so the
						// next batch starts empty.
						sendMsg.setObjLoad(null);
						break;

					} else {
						recCnt = 0;
						aL_recsArry.clear();
						sendMsg.setObjLoad(null);
					}
				}
			} // while

			// Sends the last partial batch; its result is not checked. After a break the batch is
			// already empty, so nothing is sent twice.
			if (! aL_recsArry.isEmpty()) {
				totRecRead += recCnt;
				sendMsg.setObjLoad(aL_recsArry);
				sendToServer();
			}

			// Writes records still held from the last IDLE_RECS reply, which sendToServer left
			// buffered.
			if (! aL_errRecs.isEmpty()) {
				writeErrRecs(aL_errRecs);
			}

			if (! aL_savedRecs.isEmpty()) {
				writeProcRecs(aL_savedRecs);
			}
			return 1;

		} 
		catch (Exception e) {

			System.err.println("UploadMgr:processRecs(): Exception = " + e.toString());
			throw e;

		} 
		finally {
			// The log pointers and the summary are written even when the run throws.
			String infoLogMsg = " \n\n **> ## View \"ErrorRecs.log\" for error related information! ##\n " +
						"**> ## View \"ProcRecs.log\" for information on processed records! ##\n\n";

			writeToStatusWin(infoLogMsg);

			String totLogMsg = " \n **> ## PROCESSING RESULTS (SUMMARY): ##\n \n >>> Total Records In File   = " +
						totRecRead + " \n >>> Total Records Processed  = " + totRecsProc +
						" \n >>> Total Error(s) = " + totErrRecs + 
						" \n\n ##########  UPLOAD: COMPLETED AT:   [ " + 
						dateTimeFormatter.format(new Date(System.currentTimeMillis())) + 
						" ]  ##########";

			writeToStatusWin(totLogMsg);

			// A journal run always ends with a reset message on the reply queue that carries the
			// journal sub-action.
			if (subAction == UploadDefs.JOURNAL_SUBACTION) {

				Debug.println("UploadMgr:processRecs(): Sending JENUM_RESET_MSG");
				sendMsg.setAction(UploadDefs.RESET_JENUM_ACTION);
				sendMsg.setClientHashCode(pIF.getRecKey1());
				sendMsg.setSubAction(subAction);
				upldSrvQ.sendMessage(sendMsg);
			}

			// The logs are closed before the lists and subAction are cleared, because the per-type
			// log paths depend on subAction.
			closeLogFiles();
			infoLogMsg = null;
			totLogMsg = null;
			sendMsg.clearMsg();
			aL_recsArry.clear();
			subAction = 0;

			fBufIn.close();
			fRd.close();
			fBufIn = null;
			fRd = null;
			fin = null;

			aL_errRecs.clear();
			aL_savedRecs.clear();
		}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Opens files for write_out of error and processed
****			    records.
****
****	Parameters  : NONE
****
****/
	protected final int openLogFiles() {

		try {
			String errFile = null;
			String procFile = null;

			// The sub-action selects the type folder for both logs. TRADES_SUBACTION, for example,
			// gives winPath + "//Uploads//Trade//ErrorRecs.log" and "ProcRecs.log".
			switch (subAction) {

				case UploadDefs.TRADES_SUBACTION:

					errFile = BusDefs.winPath + "//Uploads//Trade//ErrorRecs.log";
					procFile = BusDefs.winPath + "//Uploads//Trade//ProcRecs.log";
					break;

				case UploadDefs.JOURNAL_SUBACTION:

					errFile = BusDefs.winPath + "//Uploads//Journal//ErrorRecs.log";
					procFile = BusDefs.winPath + "//Uploads//Journal//ProcRecs.log";
					break;

				case UploadDefs.CONVRATES_SUBACTION:

					errFile = BusDefs.winPath + "//Uploads//ConvRate//ErrorRecs.log";
					procFile = BusDefs.winPath + "//Uploads//ConvRate//ProcRecs.log";
					break;

				case UploadDefs.COMRATES_SUBACTION:

					errFile = BusDefs.winPath + "//Uploads//CommissionRate//ErrorRecs.log";
					procFile = BusDefs.winPath + "//Uploads//CommissionRate//ProcRecs.log";
					break;

				case UploadDefs.SETTLEPRC_SUBACTION:

					errFile = BusDefs.winPath + "//Uploads//SettlePrice//ErrorRecs.log";
					procFile = BusDefs.winPath + "//Uploads//SettlePrice//ProcRecs.log";
					break;
			}

			// A missing file is created first. Each FileWriter then opens its file empty, dropping
			// any earlier content.
			File fErr = new File(errFile);
			if (! fErr.exists()) {
				fErr.createNewFile();
			}
			fwErr = new FileWriter(errFile);
			bwErr = new BufferedWriter(fwErr);

			File fProc = new File(procFile);
			if (! fProc.exists()) {
				fProc.createNewFile();
			}
			fwProc = new FileWriter(procFile);
			bwProc = new BufferedWriter(fwProc);

		}
		catch (Exception e) {
			// Any exception, including null paths when subAction matches no case, is printed and
			// gives -1.
			System.err.println("UploadMgr:openLogFiles(): Exception = " + e.toString());
			return -1;
		}
		return 1;
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Closes files used for write_out of error and
****			    processed records.
****
****	Parameters  : NONE
****
****/
	protected final void closeLogFiles() {
		try {
			// Each writer is flushed before it is closed. Exceptions are ignored, and the
			// references are set to null only when both closes succeed.
			bwErr.flush();
			bwErr.close();

			bwProc.flush();
			bwProc.close();

			bwErr = null;
			bwProc = null;

		} catch (Exception e) {}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Writes out records that could not be processed.
****
****	Parameters  : aList [ Array of error records ].
****
****/
	protected final void writeErrRecs(ArrayList aList) {

		// Each record is written with a CRLF ending. There is one extra flush after the record at
		// index 1000, and a final flush at the end.
		try {
			int size = aList.size();

			for (int i = 0; i < size; i++) {
				bwErr.write((String)aList.get(i));
				bwErr.write("\r\n");
	
				if (i == 1000){
					bwErr.flush();
				}
			}
			bwErr.flush();

		} catch (Exception e) {}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Writes out records that were processed ok.
****
****	Parameters  : aList [ Array of successful records ].
****
****/
	protected final void writeProcRecs(ArrayList aList) {

		// Same layout as writeErrRecs, but it writes the records the server saved to the
		// processed-records writer.
		try {
			int size = aList.size();

			for (int i = 0; i < size; i++) {
				bwProc.write((String)aList.get(i));
				bwProc.write("\r\n");
	
				if (i == 1000){
					bwProc.flush();
				}
			}
			bwProc.flush();

		} catch (Exception e) {}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Send array of records to server for processing,
****			    and receive servers reply.
****
****	Parameters  : NONE
****
****/
	protected final int sendToServer() {

		try {
			Debug.println("UploadMgr:sendToServer(): Sending Rows to Server!");
			// Action, client key and sub-action are set again for each batch, because processRecs
			// clears sendMsg at the start of a run.
			sendMsg.setAction(UploadDefs.UPLOAD_ACTION);
			sendMsg.setClientHashCode(pIF.getRecKey1());
			sendMsg.setSubAction(subAction);
			upldSrvQ.sendMessage(sendMsg);

		} catch (JMSException jmse) {

			// A send that fails returns -1, and processRecs stops reading on that value.
			System.err.println("UploadMgr:sendToServer(): " +
						     "Send Failed To Server: Exception = " + jmse.toString());
			return -1;
		}

		JMSMessage retMsg = null;
		ArrayList aL_tmpA = null;

		try {
			while (true) {

				// When the previous exchange ended on an IDLE-type reply, the records it left
				// buffered are written and cleared before this batch's replies arrive.
				if (serverIdle) {

					if (! aL_errRecs.isEmpty()) {
						writeErrRecs(aL_errRecs);
					}

					if (! aL_savedRecs.isEmpty()) {
						writeProcRecs(aL_savedRecs);
					}
					aL_errRecs.clear();
					aL_savedRecs.clear();
				}
				serverIdle = false;
				Debug.println("UploadMgr:sendToServer(): Init Recv Message!");

				// A null reply is treated as the server not responding, and the batch fails.
				retMsg = upldSrvQ.recvMessage(0L);

				if (retMsg == null) {
					writeToStatusWin("***> ERROR: Server Not Responding: Processing Failed!");
					retMsg = null;
					return -1;
				}

				// Log and ping replies only update the status window, and the loop waits for more.
				if (retMsg.getAction() == UploadDefs.DISP_LOGMSG_ACTION) {
					Debug.println
						("UploadMgr:sendToServer(): DISP_LOGMSG Msg Received!");

					writeToStatusWin((String)retMsg.getObjLoad());
					retMsg.clearMsg();
					retMsg = null;

				} else if (retMsg.getAction() == UploadDefs.PING_ACTION) {

					Debug.println("UploadMgr:sendToServer(): PING Msg received!");
					writeToStatusWin("\n **> Processing, please wait...");

				} else if (retMsg.getAction() == UploadDefs.IDLE_ACTION) {

					// A plain IDLE reply ends the exchange for this batch.
					Debug.println("UploadMgr:sendToServer(): IDLE Msg Received!");
					serverIdle = true;
					return 1;

				} else if (retMsg.getAction() == UploadDefs.RECS_IN_ERROR_ACTION) { 
					Debug.println
						("UploadMgr:sendToServer(): RECS_IN_ERROR Msg Received!");
	
					// Mid-stream error records are written at once and the server's error count is
					// added. For example, a reply reporting 400 errors raises totErrRecs by 400.
					aL_tmpA = (ArrayList)retMsg.getObjLoad();

					if (aL_tmpA != null) {
						aL_errRecs.addAll(aL_tmpA);
					}

					writeErrRecs(aL_errRecs);

					totErrRecs += retMsg.getTotErrRecs(); 
					aL_errRecs.clear();
					aL_tmpA = null;
					retMsg.clearMsg();					

				} else if (retMsg.getAction() == UploadDefs.IDLE_RECS_IN_ERROR_ACTION) { 
					Debug.println
						("UploadMgr:sendToServer(): IDLE_RECS_IN_ERROR Msg Received!");
	
					// IDLE_RECS_IN_ERROR ends the exchange but leaves its records buffered. They
					// are written when the next exchange starts or by processRecs after the last
					// batch.
					aL_tmpA = (ArrayList)retMsg.getObjLoad();

					if (aL_tmpA != null) {
						aL_errRecs.addAll(aL_tmpA);
					}
					serverIdle = true;
					totErrRecs += retMsg.getTotErrRecs(); 

					aL_tmpA = null;
					retMsg.clearMsg();					
					return 1;

				} else if (retMsg.getAction() == UploadDefs.RECS_SAVED_ACTION) { 
					Debug.println
						("UploadMgr:sendToServer(): RECS_SAVED Msg Received!");
	
					// Mid-stream saved records are written at once, and totRecsProc grows by the
					// count the server reports.
					aL_tmpA = (ArrayList)retMsg.getObjLoad();

					if (aL_tmpA != null) {
						aL_savedRecs.addAll(aL_tmpA);
					}
					writeProcRecs(aL_savedRecs);

					totRecsProc += retMsg.getTotRecsProc(); 
					aL_savedRecs.clear();
					aL_tmpA = null;
					retMsg.clearMsg();					

				} else if (retMsg.getAction() == UploadDefs.IDLE_RECS_SAVED_ACTION) { 
					Debug.println
						("UploadMgr:sendToServer(): IDLE_RECS_SAVED Msg Received!");
	
					// IDLE_RECS_SAVED ends the exchange and leaves its records buffered, like
					// IDLE_RECS_IN_ERROR, after adding the reported count.
					aL_tmpA = (ArrayList)retMsg.getObjLoad();

					if (aL_tmpA != null) {
						aL_savedRecs.addAll(aL_tmpA);
					}
					serverIdle = true;
					totRecsProc += retMsg.getTotRecsProc(); 

					aL_tmpA = null;
					retMsg.clearMsg();					
					return 1;

				} else if (retMsg.getAction() == UploadDefs.PROCESS_ERROR_ACTION) {

					// PROCESS_ERROR fails the batch and PROCESS_COMPLETED ends it with success.
					// Replies with any other action are ignored, and the loop keeps waiting.
					retMsg = null;
					return -1;
		
				} else if (retMsg.getAction() == UploadDefs.PROCESS_COMPLETED_ACTION) {
					retMsg = null;
					return 1;
				}
			}

		} catch (Exception e) {
			// Any exception while receiving, including a payload of an unexpected type, ends the
			// batch with -1.
			return -1;
		}
	}

/**
****
****	internal class : UploadMgr
****
****	Description : Method starts up thread used to process the
****			    uploaded file.
****
****	Parameters  : upldFile [ File to process ].
****
****/
	protected void startProcessing(String upldFile) {

		try {
			// Each call starts a new thread that runs processRecs for the given file. Process stays
			// disabled until the run ends, so no second run shares its batch, counters and logs.
			procBtn.setEnabled(false);
			new Thread(new UpldProcessObj(upldFile)).start();

		} catch (Exception e) {

			System.err.println("UploadMgr:startProcessing(): Exception = " + e.toString());
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Carries the file path to the worker thread. processRecs already printed any exception it
	 * throws, so run adds nothing more.
	 */
	public class UpldProcessObj implements Runnable {

		protected String upldFile = null;

		public UpldProcessObj(String upldFile) {
			this.upldFile = upldFile;
		}

		public void run() {

			try {
				processRecs(upldFile);

			} catch (Exception e){ 

			} finally {
				upldFile = null;
				// On the event thread: Process is enabled again, and a window closed during the
				// run is released now.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						procBtn.setEnabled(true);
						if (! isVisible()) {
							exitForm();
						}
					}
				});
			}
		}
	} // UpldProcessObj


/**
****
****	internal class : UploadMgr
****
****	Description : Writes processing informative messages to 
****			    common display window.
****
****	Parameters  : logMsg [ Message to display ].
****
****/
	private void writeToStatusWin(String logMsg) {

		// Each message gets its own line, and the caret moves to the end so the status area
		// scrolls to the newest text.
		statusWin.append(logMsg + "\n");
		statusWin.setCaretPosition(statusWin.getText().length());
	}


	/**
	 * Packs and shows the frame. jbInit queues it with invokeLater so it runs on the event thread
	 * after the layout is built.
	 */
	private class ShowUpLoadFrame implements Runnable {

		final Frame frame;

		public ShowUpLoadFrame(Frame frame) {
			this.frame = frame;
		}

		public void run() {
			frame.pack();
			frame.show();
		}
	} // ShowUpLoadFrame


/**
****
****	internal class : UploadMgr
****
****	Description : Initializes all display peer components.
****
****	Parameters  : NONE
****
****/
	private void jbInit()
		throws Exception {

		// Closing the window runs exitForm. DO_NOTHING_ON_CLOSE leaves hiding and disposal to
		// exitForm, which holds them back while a run works.
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {
				exitForm();
			}
		});

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		border1 = BorderFactory.createEmptyBorder();
		titledBorder1 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,new Color(255, 255, 235),new Color(94, 93, 80),new Color(135, 133, 115)),"Upload Options:"); 
		border2 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(111, 114, 99), new Color(159, 163, 142)),BorderFactory.createEmptyBorder(0, 6, 0, 0)); 

		rootPanel.setLayout(borderLayout1);
		rootPanel.setBackground(Colors.StdPanelColor);
		rootPanel.setPreferredSize(new Dimension(700, 700)); 

		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT); 
		jSplitPane1.setDividerSize(5); 

		getContentPane().setLayout(borderLayout2);

		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setLayout(gridBagLayout1);
		jPanel1.setBackground(Colors.StdPanelColor);

		optionPanel.setLayout(gridBagLayout2);
		optionPanel.setMaximumSize(new Dimension(100, 100)); 
		optionPanel.setBackground(Colors.StdPanelColor);

		checkBoxOptPanel.setEnabled(true);
		checkBoxOptPanel.setFont(Fonts.dialog_Bold_12); 
		checkBoxOptPanel.setBorder(titledBorder1);
		checkBoxOptPanel.setOpaque(false);
		// A null layout, so the radio buttons are placed by the fixed bounds set below.
		checkBoxOptPanel.setLayout(null);

		stlPricesRadioBtn.setFont(Fonts.sansSerif_Bold11); 
		stlPricesRadioBtn.setText("SettlePrices"); 
		stlPricesRadioBtn.setOpaque(false);
		stlPricesRadioBtn.setBounds(new Rectangle(35, 64, 106, 23)); 
		stlPricesRadioBtn.setBackground(Colors.StdHtmlPaneBkgColor);
		stlPricesRadioBtn.addItemListener(this);

		tradesRadioBtn.setFont(Fonts.sansSerif_Bold11); 
		tradesRadioBtn.setText("Trades"); 
		tradesRadioBtn.setBounds(new Rectangle(36, 35, 77, 23));
		tradesRadioBtn.setOpaque(false);
		tradesRadioBtn.setBackground(Colors.StdHtmlPaneBkgColor);
		tradesRadioBtn.addItemListener(this);

		journalRadioBtn.setFont(Fonts.sansSerif_Bold11); 
		journalRadioBtn.setText("Journal Entries"); 
		journalRadioBtn.setBounds(new Rectangle(35, 97, 108, 23)); 
		journalRadioBtn.setOpaque(false);
		journalRadioBtn.setBackground(Colors.StdHtmlPaneBkgColor);
		journalRadioBtn.addItemListener(this);

		cvRatesRadioBtn.setFont(Fonts.sansSerif_Bold11); 
		cvRatesRadioBtn.setText("Conversion Rates"); 
		cvRatesRadioBtn.setBounds(new Rectangle(188, 37, 134, 23)); 
		cvRatesRadioBtn.setOpaque(false);
		cvRatesRadioBtn.setBackground(Colors.StdHtmlPaneBkgColor);
		cvRatesRadioBtn.addItemListener(this);

		cmRatesRadioBtn.setFont(Fonts.sansSerif_Bold11); 
		cmRatesRadioBtn.setText("Commission Rates"); 
		cmRatesRadioBtn.setBounds(new Rectangle(188, 64, 135, 23)); 
		cmRatesRadioBtn.setOpaque(false);
		cmRatesRadioBtn.setBackground(Colors.StdHtmlPaneBkgColor);
		cmRatesRadioBtn.addItemListener(this);

		fileNameLabel.setFont(Fonts.sansSerif_Bold12);
		fileNameLabel.setBorder(null);
		fileNameLabel.setText("Selected FileName:"); 

		procFileLabel.setBackground(Colors.StdHtmlPaneBkgColor);
		procFileLabel.setFont(Fonts.dialog_Bold_12); 
		procFileLabel.setBorder(border2);
		procFileLabel.setOpaque(true);
		procFileLabel.setHorizontalAlignment(SwingConstants.LEFT);
		procFileLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		procFileLabel.setPreferredSize(new Dimension(35, 20));
		procFileLabel.setMaximumSize(new Dimension(35, 20));
		procFileLabel.setVerticalAlignment(SwingConstants.BOTTOM);

		// Define buttons.

		Dimension btnDim = new Dimension(90,30);

		selFileBtn.setFont(Fonts.dialog_Bold_12); 
		selFileBtn.setBorder(Borders.nonDefBtnBorder);
		selFileBtn.setText("Select File"); 
		selFileBtn.setBackground(Colors.StdBtnColor);
		selFileBtn.setMinimumSize(btnDim);
		selFileBtn.setPreferredSize(btnDim);
		selFileBtn.setActionCommand(SELECT_FILE);
		selFileBtn.addActionListener(this);

		clrFileBtn.setFont(Fonts.dialog_Bold_12); 
		clrFileBtn.setBorder(Borders.nonDefBtnBorder);
		clrFileBtn.setText("Clear");
		clrFileBtn.setBackground(Colors.StdBtnColor);
		clrFileBtn.setMinimumSize(new Dimension(67,30));
		clrFileBtn.setPreferredSize(new Dimension(67,30));
		clrFileBtn.setActionCommand(CLEAR_FILENAME);
		clrFileBtn.addActionListener(this);

		procBtn.setFont(Fonts.dialog_Bold_12); 
		procBtn.setBorder(Borders.nonDefBtnBorder);
		procBtn.setText("Process");
		procBtn.setBackground(Colors.StdBtnColor);
		procBtn.setMinimumSize(btnDim);
		procBtn.setPreferredSize(btnDim);
		procBtn.setActionCommand(PROCESS_RECS);
		procBtn.addActionListener(this);

		cancelBtn.setFont(Fonts.dialog_Bold_12); 
		cancelBtn.setEnabled(false);
		cancelBtn.setBorder(Borders.nonDefBtnBorder);
		cancelBtn.setMinimumSize(btnDim);
		cancelBtn.setPreferredSize(btnDim);
		cancelBtn.setText("Cancel");
		cancelBtn.setBackground(Colors.StdBtnColor);

		clrStatusBtn.setFont(Fonts.dialog_Bold_12); 
		clrStatusBtn.setBorder(Borders.nonDefBtnBorder);
		clrStatusBtn.setText("Clear Status"); 
		clrStatusBtn.setMinimumSize(new Dimension(100, 30));
		clrStatusBtn.setPreferredSize(new Dimension(100, 30));
		clrStatusBtn.setBackground(Colors.StdBtnColor);
		clrStatusBtn.setActionCommand(CLEAR_STATUSWIN);
		clrStatusBtn.addActionListener(this);

		closeBtn.setFont(Fonts.dialog_Bold_12); 
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setText("Close");
		closeBtn.setMinimumSize(btnDim);
		closeBtn.setPreferredSize(btnDim);
		closeBtn.setBackground(Colors.StdBtnColor);
		closeBtn.setActionCommand(CLOSE_WIN);
		closeBtn.addActionListener(this);

		botScrollPane.getViewport().setBackground(Colors.StdHtmlPaneBkgColor);
		botScrollPane.getViewport().add(statusWin);

		statusWin.setOpaque(true);

		// The top pane holds a horizontal split, with the folder tree on the left and the options
		// on the right; the bottom pane holds the status area.
		jSplitPane1.add(topScrollPane, JSplitPane.TOP);
		jSplitPane1.add(botScrollPane, JSplitPane.BOTTOM);

		rootPanel.add(jPanel1, BorderLayout.SOUTH);
		// folderJTree must already exist here, which is why the constructor runs
		// createTreeAndNodes before jbInit.
		treeScrollPane.getViewport().add(folderJTree);
		topScrollPane.getViewport().add(vertScrollPane, null);

		vertScrollPane.add(treeScrollPane, JSplitPane.LEFT);
		vertScrollPane.add(optionPanel, JSplitPane.RIGHT);
		optionPanel.setBackground(Colors.StdPanelColor);

		optionPanel.add(checkBoxOptPanel, 
					new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
					,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(19, 15, 0, 35), 362, 139));

		checkBoxOptPanel.add(stlPricesRadioBtn, null);
		checkBoxOptPanel.add(journalRadioBtn, null);
		checkBoxOptPanel.add(tradesRadioBtn, null);
		checkBoxOptPanel.add(cvRatesRadioBtn, null);
		checkBoxOptPanel.add(cmRatesRadioBtn, null);


		optionPanel.add(fileNameLabel, 
					new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(45, 15, 109, 0), 8, 14));

		optionPanel.add(procFileLabel, 
					new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(46, 13, 0, 29), 176, 4));

		optionPanel.add(selFileBtn, 
					new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(29, 76, 48, 0), 11, 12));

		optionPanel.add(clrFileBtn, 
					new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(29, 38, 48, 84), 38, 12));



		rootPanel.add(jSplitPane1, BorderLayout.CENTER);
		getContentPane().add(rootPanel, BorderLayout.CENTER);

		// Initial divider positions in pixels for the top/bottom split and the tree/options split.
		jSplitPane1.setDividerLocation(350);
		vertScrollPane.setDividerLocation(210);

		// The group keeps at most one upload type selected, which updateDspOptions relies on when
		// it calls doClick.
		buttonGroup1.add(stlPricesRadioBtn);
		buttonGroup1.add(tradesRadioBtn);
		buttonGroup1.add(journalRadioBtn);
		buttonGroup1.add(cvRatesRadioBtn);
		buttonGroup1.add(cmRatesRadioBtn);

		jPanel1.setBorder(Borders.StdBtnPanelBorder);

		// The button row is laid out by grid column: Process 0, Cancel 1, Clear Status 2, Close 3.
		jPanel1.add(clrStatusBtn, 
				new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE,
				 new Insets(16, 163, 14, 0), 4, 5));

		jPanel1.add(closeBtn, 
				new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE,
				 new Insets(16, 20, 14, 24), 18, 5));

		jPanel1.add(procBtn, 
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE,
				 new Insets(16, 30, 14, 0), 10, 4));

		jPanel1.add(cancelBtn, 
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE,
				 new Insets(16, 14, 14, 0), 11, 5));

		final Runnable runner = new ShowUpLoadFrame(this);
		// Put event into EventQueue to be run later...

		EventQueue.invokeLater(runner);
	}
}
