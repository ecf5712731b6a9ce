/*
 * Runs an interactive report window. At construction it opens a control queue to a report server
 * chosen by connection name, creates a temporary receive queue, and waits for the server to
 * confirm it before building the Swing frame, its table model, and the ViewMgr, DisplayFormatter
 * and ColumnBuilder helpers that share that queue and this window. The public lists and maps hold
 * the current report's column setup and are handed out through getters, so they are shared,
 * mutable state. actionPerformed runs queries, exports and batch startup on new threads and posts
 * visible changes back through SwingUtilities. setRptBtnState switches button groups and the
 * isProcQuery flag around each query, and exitWin closes the server session, releases the helpers,
 * then this window's own fields, and disposes the frame.
 */
package com.ralnefen.reporting;

import com.ralnefen.fileIO.FileIO;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.JFileSelect;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;

public class ReporterWin extends JFrame implements ActionListener, ItemListener {

	private static final Log log = LogFactory.getLog(PersistMgr.class);
	/**
	 * Control queue picked in clientInit from the server connection name. It is closed and set to
	 * null as soon as the receive queue is confirmed, so after a successful constructor it stays
	 * null.
	 */
	protected JMSQueue rptSrvCntrlQ = null;
	/**
	 * Temporary receive queue created in clientInit and shared with pIF, ViewMgr, DisplayFormatter
	 * and BatchRunner; cancelQuery also sends through it. exitWin closes the server session only
	 * when this is non-null, which is the case only after clientInit succeeded.
	 */
	protected JMSTmpQueue rptSrvQ = null;
	protected PersistIF pIF = null;
	/**
	 * Sent as the client hash code in the init and cancel messages, so server traffic can be tied
	 * to this window.
	 */
	protected long recKey1 = 0;

	/**
	 * Always refers to this window once the constructor starts; inner classes use it, and
	 * ShowReportFrame treats a null value (set by freeMemResources) as a sign the window was
	 * already torn down.
	 */
	protected ReporterWin parent = null;
	protected FileIO fio = null;
	protected ColumnBuilder colBld = null;
	protected ReportDataModel rptModel = null;
	protected ViewMgr vwMgr = null;
	protected DialogMgr dlgM = null;
	protected DisplayFormatter dspFmt = null;
	protected PrintReportObj prntRptMgr = null;
	protected BatchRunner bRun = null;
	/**
	 * The public collections from here on hold the current report's column setup. They are
	 * allocated in the constructor, emptied by clearDispColArrays and set to null by
	 * freeMemResources, so any use after exitWin finds null.
	 */
	public HashMap hm_rptCols = null;
	public ArrayList aL_dispCols = null;
	/**
	 * Selected report columns; an empty list blocks both running a report and saving it.
	 */
	public ArrayList aL_selCols = null;
	/**
	 * Keyed by the criteria JCheckBox object, with the column name as value, as filled by
	 * addCritCheckBox.
	 */
	public HashMap hm_critCB = null;
	public ArrayList aL_grpByCols = null;
	public ArrayList aL_ordByCols = null;
	/**
	 * Sum checkbox of the last column built; set by storeSumCB and cleared by clearSumCB and
	 * clearDispColArrays.
	 */
	public JCheckBox saveSumCB = null;
	public JCheckBox savePrimCB = null;
	public JCheckBox saveSecondCB = null;
	public ArrayList sqlCols = null;
	public ArrayList sqlTbls = null;
	public ArrayList sqlCrit = null;
	public ArrayList aL_joinsUsed = null;

	/**
	 * Group selectors passed to setRptBtnState; each value yields a different enable pattern for
	 * the default, print and cancel button groups.
	 */
	private static final short ALL_BTNS = 1;
	private static final short PRINT_BTNS = 2;
	private static final short DEF_BTN_STATE = 3;
	public boolean stopProc = false;
	/**
	 * Reset to 1 before each run and then overwritten on the worker thread by populateReport; the
	 * values 7, -15, -5, -16, -18 and -20 each lead to a dialog, any other value to none.
	 */
	public int finalRetCode = 1;

	// Define action commands used to control program actions
	private static final String SELECT_CRIT_ACTION = "SELC";
	private static final String CLOSE_WIN_ACTION = "CW";
	private static final String NEW_REPORT_ACTION = "NRPT";
	private static final String OPEN_REPORT_ACTION = "ORPT";
	private static final String SAVE_REPORT_ACTION = "SRPT";
	private static final String EXPORT_CSV_ACTION = "EXCSV";
	private static final String EXPORT_PDF_ACTION = "EXPDF";
	private static final String CLEAR_RPTSCR_ACTION = "CLR";
	private static final String COPY_ACTION = "CPY";
	private static final String CLR_SEL_ACTION = "CLRSEL";
	private static final String START_BATCHRUN_ACTION = "SBR";
	public static final String RUN_REPORT_ACTION = "RP";
	public static final String PRINT_REPORT_ACTION = "PRNTRPT";
	public static final String PRINT_PREVIEW_ACTION = "PRVRPT";
	public static final String CANCEL_QUERY_ACTION = "CANQRY";
	protected static final String SET_HORIZ_GRID = "SHG";
	protected static final String SET_VERT_GRID = "SVG";

	// Define disabled color as a scalar Hex Value = (dk gray 0xA9A9A9)
	protected final Color disColor = new Color(Long.decode("0xA9A9A9")
			.intValue());
	/**
	 * True while a query runs, because setRptBtnState sets it to the inverse of its isEnable
	 * argument; the window-closing handler ignores close requests while it is true.
	 */
	protected boolean isProcQuery = false;
	/**
	 * Set only at the end of a successful constructor; the Close command does nothing until then.
	 */
	protected boolean isCloseOk = false;
	/**
	 * Becomes true once a BatchRunner has been created and blocks starting another; setIsBatchShow
	 * is the only other place that changes it.
	 */
	protected boolean isBatchShow = false;

	/**
	 * Swing components and layouts below are configured and assembled in jbInit; the fields only
	 * allocate them.
	 */
	JPanel rootPanel = new JPanel();
	JToolBar jToolBar1 = new JToolBar();
	JPanel centerPanel = new JPanel();
	JPanel bottomPanel = new JPanel();
	JScrollPane rptScrollPane = new JScrollPane();
	JButton newCRptBtn = new JButton();
	JButton savRptBtn = new JButton();
	JButton savAsCRptBtn = new JButton();
	JButton openCRptBtn = new JButton();
	JButton runRptBtn = new JButton();
	JButton printRptBtn = new JButton();
	JButton previewRptBtn = new JButton();
	JButton rptCriteriaBtn = new JButton();
	JButton cancelQryBtn = new JButton();
	JButton closeBtn = new JButton();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jFileMenu = new JMenu();
	JMenuItem newCustRptMenuItem = new JMenuItem();
	JMenuItem openCustRptMenuItem = new JMenuItem();
	JMenuItem savAsRptMenuItem = new JMenuItem();
	JMenuItem exportCsvMenuItem = new JMenuItem();
	JMenuItem exportPdfMenuItem = new JMenuItem();
	JMenuItem printRptMenuItem = new JMenuItem();
	JMenuItem exitMenuItem = new JMenuItem();
	JMenu jEditMenu = new JMenu();
	JMenuItem clrSelDataMenuItem = new JMenuItem();
	JMenu jBatchMenu = new JMenu();
	JMenuItem startBatchMenuItem = new JMenuItem();
	JLabel jLabel1 = new JLabel();
	JCheckBox showHLines = new JCheckBox();
	JCheckBox showVLines = new JCheckBox();
	JLabel rptFolderLabel = new JLabel();
	/**
	 * Its model is set to rptModel in the constructor; freeMemResources sets the field to null.
	 */
	JTable rptDispTable = new JTable();
	JPanel rowCntPanel = new JPanel();
	JPanel btnPanel = new JPanel();
	JLabel rowCntLabel = new JLabel();
	JLabel curRowCntLabel = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel curFolderLabel = new JLabel();
	JLabel rptFileLabel = new JLabel();
	JLabel curFileLabel = new JLabel();
	JButton clearRptBtn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();

	// Constructor for ReporterWin
	public ReporterWin(PersistIF pIF, long recKey1) throws Exception {
		// pIF and recKey1 must be stored before clientInit, which reads the server connection from
		// pIF and sends recKey1 to the server.
		this.pIF = pIF;
		this.recKey1 = recKey1;
		parent = this;
		try {
			// Queue setup runs first, so when the server does not confirm the receive queue no GUI
			// or helper objects are built and the catch below handles the thrown exception.
			clientInit();
			rptModel = new ReportDataModel();

			// Setup our report display table
			rptDispTable.setModel(rptModel);

			// Allocate all hashmaps and arraylists.
			hm_rptCols = new HashMap(5);
			// Every collection starts with capacity 5 and must exist before jbInit and the
			// helpers, which read and fill them through this window.
			aL_dispCols = new ArrayList(5);
			aL_selCols = new ArrayList(5);
			hm_critCB = new HashMap(5);
			aL_grpByCols = new ArrayList(5);
			aL_ordByCols = new ArrayList(5);
			fio = new FileIO();
			sqlCols = new ArrayList(5);
			sqlTbls = new ArrayList(5);
			sqlCrit = new ArrayList(5);
			aL_joinsUsed = new ArrayList(5);
			prntRptMgr = new PrintReportObj(this);
			// The dialog manager is created before the helpers below because ViewMgr,
			// DisplayFormatter and ColumnBuilder all receive it.
			dlgM = new DialogMgr(this);
			// Initialize GUI
			jbInit();
			setTitle("Ralnefen - ReportWriter : " + pIF.getDbName());

			// ViewMgr is built with the confirmed receive queue and must exist before
			// DisplayFormatter and ColumnBuilder, which both take it as an argument.
			vwMgr = new ViewMgr(this, rptSrvQ, dlgM);

			// Create the display formatter which fills the report table
			dspFmt = new DisplayFormatter(this, vwMgr, pIF, dlgM, rptSrvQ,
					rptDispTable, rptModel);

			// Create ColumnBuilder window instance which controls client view
			colBld = new ColumnBuilder(this, vwMgr, dlgM);
			// ColumnBuilder is sized to the full screen width and half the screen height, e.g.
			// 1920 x 540 on a 1920 x 1080 screen, and stays hidden until Select Criteria is used.
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
			colBld.setSize(sdim.width, sdim.height / 2);
			colBld.setVisible(false);
			// Default state with true: run, criteria and close are enabled; print, preview, clear,
			// the grid checkboxes and cancel are disabled, and isProcQuery becomes false.
			setRptBtnState(DEF_BTN_STATE, true);

			isCloseOk = true;
		} catch (Exception e) {
			// Any failure is logged, exitWin closes the session (only if rptSrvQ was set) and
			// frees what was built, and the exception is rethrown so the caller gets no usable
			// window.
			log
					.error("ReporterWin(): Exception Caught: Reason = "
							+ e.toString());
			exitWin();
			throw e;
		}
	}

	/**
	 * Releases fio, empties and nulls every column collection, then drops the model, table,
	 * queues, parent and pIF references. The queues are only set to null here, not closed. exitWin
	 * calls it after removeChildren, and afterwards most methods of this window would meet null
	 * fields.
	 */
	public void freeMemResources() {
		if (fio != null) {
			fio.freeMemResources();
			fio = null;
		}

		// Each collection is cleared only when it is non-null and non-empty, then nulled in every
		// case, so a second call is harmless.
		if (hm_rptCols != null && !hm_rptCols.isEmpty()) {
			hm_rptCols.clear();
		}

		hm_rptCols = null;
		if (aL_dispCols != null && !aL_dispCols.isEmpty()) {
			aL_dispCols.clear();
		}

		aL_dispCols = null;
		if (aL_selCols != null && !aL_selCols.isEmpty()) {
			aL_selCols.clear();
		}

		aL_selCols = null;
		if (hm_critCB != null && !hm_critCB.isEmpty()) {
			hm_critCB.clear();
		}

		hm_critCB = null;
		if (aL_grpByCols != null && !aL_grpByCols.isEmpty()) {
			aL_grpByCols.clear();
		}

		aL_grpByCols = null;
		if (aL_ordByCols != null && !aL_ordByCols.isEmpty()) {
			aL_ordByCols.clear();
		}

		aL_ordByCols = null;
		saveSumCB = null;
		savePrimCB = null;
		saveSecondCB = null;
		if (sqlCols != null && !sqlCols.isEmpty()) {
			sqlCols.clear();
		}
		sqlCols = null;

		if (sqlTbls != null && !sqlTbls.isEmpty()) {
			sqlTbls.clear();
		}
		sqlTbls = null;

		if (sqlCrit != null && !sqlCrit.isEmpty()) {
			sqlCrit.clear();
		}
		sqlCrit = null;
		if (aL_joinsUsed != null && !aL_joinsUsed.isEmpty()) {
			aL_joinsUsed.clear();
		}
		aL_joinsUsed = null;

		// Free up resources used by our report data model
		if (rptModel != null) {
			// The model releases its own data before the reference is dropped.
			rptModel.freeMemResources();
			rptModel = null;
		}
		rptDispTable = null;
		rptSrvQ = null;
		rptSrvCntrlQ = null;
		parent = null;
		pIF = null;
	}

	/**
	 * Chooses a control queue by exact connection name: "Prod", "Hist", "Prod1" or "Hist1". Any
	 * other name leaves rptSrvCntrlQ null, so the send below throws, the catch logs it, retMsg
	 * stays null and the failure branch throws. A null connection name throws NullPointerException
	 * straight out of this method.
	 */
	protected void clientInit() throws Exception {
		String srvConn = pIF.getServerConn();

		// Open a control queue to the report server matching the current
		// server connection.
		if (srvConn.equals("Prod")) {
			rptSrvCntrlQ = new JMSQueue("queue/reportProdCntrlQueue",
					1, 0, false);
		} else if (srvConn.equals("Hist")) {
			rptSrvCntrlQ = new JMSQueue("queue/reportHistCntrlQueue",
					1, 0, false);
		} else if (srvConn.equals("Prod1")) {
			rptSrvCntrlQ = new JMSQueue("queue/reportProd1CntrlQueue",
					1, 0, false);
		} else if (srvConn.equals("Hist1")) {
			rptSrvCntrlQ = new JMSQueue("queue/reportHist1CntrlQueue",
					1, 0, false);
		}

		srvConn = null;

		// Create central receive queue for processing server messages destinated
		// for this windows request.
		rptSrvQ = new JMSTmpQueue(0);

		// Send startup message through control queue requesting the receive
		// queue
		// for our report/window combination be initialized...
		//
		JMSMessage cntrlMsg = new JMSMessage();
		// Init request carries REPORT_CLIENT_INIT, this window's recKey1 and sub-action 0.
		cntrlMsg.setAction(ReportDefs.REPORT_CLIENT_INIT);
		cntrlMsg.setClientHashCode(recKey1);
		cntrlMsg.setSubAction(0);
		JMSMessage retMsg = null;
		try {
			// The receive queue is passed along with the control message; the message object is
			// cleared right after sending because only the reply is needed.
			rptSrvCntrlQ.sendCntrlMessage(cntrlMsg, rptSrvQ);
			if (cntrlMsg != null) {
				cntrlMsg.clearMsg();
			}
			cntrlMsg = null;

			// Waits up to TIMEOUT_30_SECS for the reply on the receive queue; exceptions from the
			// send or receive are only logged, leaving retMsg null.
			retMsg = rptSrvQ.recvMessage(JMSDefs.TIMEOUT_30_SECS);
		} catch (Exception e) {
			log.error("ReportWin:clientInit(): Exception = " + e.toString());
		}
		// Only a reply with error code 1 counts as success: the queue is registered with pIF and
		// the control queue is closed, so later traffic goes only through rptSrvQ.
		if (retMsg != null && retMsg.getErrorCode() == 1) {
			Debug.println("Reporting: Receive Queue Initialization Complete!");
			pIF.setRptClientQ(rptSrvQ);
			// Close the control queue
			rptSrvCntrlQ.closeQueue();
			rptSrvCntrlQ = null;
		} else {
			// Cleanup and throw an exception...
			if (rptSrvQ != null) {
				rptSrvQ.closeClientQueue();
			}

			if (rptSrvCntrlQ != null) {
				rptSrvCntrlQ.closeQueue();
			}
			pIF.setRptClientQ(null);
			pIF.setRptSrvCntrlQ(null);
			rptSrvQ = null;
			rptSrvCntrlQ = null;
			throw new Exception(
					"ReportWin:clientInit(): Processing Queue Setup Failed!");
		}
	}

	/**
	 * Sends a cancel sub-action tagged with recKey1 on the receive queue, then greys out and
	 * disables the cancel button. If the send throws, the two button lines are skipped, so the
	 * button stays enabled and the user can try again.
	 */
	protected void cancelQuery() {
		try {
			JMSMessage canQryMsg = new JMSMessage();
			canQryMsg.setAction(ReportDefs.REPORT_ACTION);
			canQryMsg.setSubAction(ReportDefs.REPORT_CANCELQRY_SUBACTION);
			canQryMsg.setClientHashCode(recKey1);
			rptSrvQ.sendMessage(canQryMsg);
			cancelQryBtn.setForeground(disColor);
			cancelQryBtn.setEnabled(false);
		} catch (Exception e) {
			log.error("ReportWin:cancelQuery(): " + e.toString());
		}
	}

	/**
	 * Delegates to the view manager; both list-box lookups depend on vwMgr being set, so they fail
	 * after removeChildren.
	 */
	protected boolean isListBoxColumn(String vcName) {
		return (vwMgr.isListBoxColumn(vcName));
	}

	protected ListBoxPanel getListBoxPanel(String vcName) {
		return (vwMgr.getListBoxPanel(vcName));
	}

	/**
	 * **************************************************************************
	 * <p>
	 * getSaveSumCB
	 * </p>
	 * This method gets saved check box setting for last column built for report.
	 * 
	 * @return <code>JCheckBox</code> representing saved check box object
	 */
	protected JCheckBox getSaveSumCB() {
		return (saveSumCB);
	}

	/**
	 * **************************************************************************
	 * <p>
	 * storeSumCB
	 * </p>
	 * This method stores the sum check box setting for last column built for
	 * report
	 * 
	 * @param sumCB -
	 *            <code>JCheckBox</code> object
	 */
	protected void storeSumCB(JCheckBox sumCB) {
		saveSumCB = sumCB;
	}

	/**
	 * Forgets the stored sum checkbox; getSaveSumCB returns null until storeSumCB is called again.
	 */
	protected void clearSumCB() {
		saveSumCB = null;
	}

	/**
	 * These getters return the window's own collections rather than copies, so callers change this
	 * window's state directly, and each returns null after freeMemResources.
	 */
	protected HashMap getRptCols() {
		return (hm_rptCols);
	}

	protected ArrayList getGrpByCols() {
		return (aL_grpByCols);
	}

	protected ArrayList getOrdByCols() {
		return (aL_ordByCols);
	}

	protected ArrayList getSelCols() {
		return (aL_selCols);
	}

	protected ArrayList getDispCols() {
		return (aL_dispCols);
	}

	protected ArrayList getSqlColArray() {
		return (sqlCols);
	}

	protected ArrayList getSqlTblArray() {
		return (sqlTbls);
	}

	protected ArrayList getSqlCritArray() {
		return (sqlCrit);
	}

	protected ArrayList getJoinsUsed() {
		return (aL_joinsUsed);
	}

	protected HashMap getCritMap() {
		return (hm_critCB);
	}

	/**
	 * The checkbox object is the key, so adding the same checkbox again replaces its column name
	 * instead of adding an entry.
	 */
	protected void addCritCheckBox(JCheckBox ckBox, String colName) {
		hm_critCB.put(ckBox, colName);
	}

	/**
	 * Duplicates are allowed; nothing checks whether the label is already present.
	 */
	public void addDispColumn(String label) {
		aL_dispCols.add(label);
	}

	/**
	 * Sorts the labels in place by their natural order, e.g. ["Qty","Name"] becomes
	 * ["Name","Qty"].
	 */
	public void sortDispColumns() {
		if (aL_dispCols.size() > 0) {
			Collections.sort(aL_dispCols);
		}
	}

	/**
	 * Empties the column setup used to build a report and drops the stored sum checkbox; the lists
	 * themselves stay allocated for reuse.
	 */
	public void clearDispColArrays() {
		aL_dispCols.clear();
		aL_selCols.clear();
		hm_critCB.clear();
		aL_grpByCols.clear();
		aL_ordByCols.clear();
		hm_rptCols.clear();
		saveSumCB = null;
		sqlCols.clear();
		sqlTbls.clear();
		sqlCrit.clear();
	}

	/**
	 * Clears the displayed data through the formatter, resets the count to "0", unchecks both grid
	 * boxes and returns the buttons to their default state, which also sets isProcQuery to false.
	 */
	public void clearReportWin() {
		if (dspFmt != null) {
			dspFmt.clearReport();
		}

		// Reset row count label control and then uncheck the horizontal/vertical
		// grid selections.
		curRowCntLabel.setText("0");
		// Unchecking a box that was checked fires itemStateChanged with DESELECTED, which turns
		// that set of grid lines off; an unchecked box fires nothing.
		showHLines.setSelected(false);
		showVLines.setSelected(false);

		// Disable print, preview, and clear report data buttons...
		setRptBtnState(DEF_BTN_STATE, true);
	}

	public void setRowCntLabel(int rowCnt) {
		curRowCntLabel.setText(String.valueOf(rowCnt));
	}

	public String getRowCntLabel() {
		return (curRowCntLabel.getText());
	}

	/**
	 * Grid colour is forced to black on each call so shown lines are visible; repaint applies the
	 * change at once.
	 */
	public void setHorizGridLines(boolean isShow) {
		rptDispTable.setGridColor(Color.black);
		rptDispTable.setShowHorizontalLines(isShow);
		rptDispTable.repaint();
	}

	public void setVertGridLines(boolean isShow) {
		rptDispTable.setGridColor(Color.black);
		rptDispTable.setShowVerticalLines(isShow);
		rptDispTable.repaint();
	}

	/**
	 * A report counts as savable only when at least one column is selected, e.g. an empty
	 * aL_selCols returns false.
	 */
	public boolean isRptSaveValid() {
		// Check param columns first to determine if report can be saved...
		if (aL_selCols.isEmpty()) {
			return (false);
		}
		return (true);
	}

	public void setCurrentFolder(String curFolderName) {
		curFolderLabel.setText(curFolderName);
	}

	/**
	 * The four-space prefix stays in the label text, so getCurrentFile returns it padded and
	 * callers trim it before building file names.
	 */
	public void setCurrentFile(String curFileName) {
		// Right shift the file name using spaces
		curFileLabel.setText("    " + curFileName);
	}

	public String getCurrentFolder() {
		return (curFolderLabel.getText());
	}

	public String getCurrentFile() {
		return (curFileLabel.getText());
	}

	/**
	 * Three groups are switched. ALL_BTNS true: default and print groups on, cancel off; ALL_BTNS
	 * false: default and print off, cancel on, as during a query. DEF_BTN_STATE: default follows
	 * isEnable, print and cancel off. PRINT_BTNS: default on, cancel off, print follows isEnable.
	 * Any other value leaves the colours null and every state false.
	 */
	public void setRptBtnState(short btnsToChg, boolean isEnable) {
		Color defBtnColor = null;
		Color prntBtnColor = null;
		Color cancelBtnColor = null;
		boolean defBtnState = false;
		boolean prntBtnState = false;
		boolean cancelBtnState = false;

		if (btnsToChg == ALL_BTNS) {
			defBtnColor = (isEnable == true) ? Color.black : disColor;
			defBtnState = (isEnable == true) ? true : false;
			cancelBtnColor = (isEnable == false) ? Color.black : disColor;
			cancelBtnState = (isEnable == false) ? true : false;
			prntBtnColor = (isEnable == true) ? Color.black : disColor;
			prntBtnState = (isEnable == true) ? true : false;
		} else if (btnsToChg == DEF_BTN_STATE) {
			defBtnColor = (isEnable == true) ? Color.black : disColor;
			defBtnState = (isEnable == true) ? true : false;
			cancelBtnColor = disColor;
			cancelBtnState = false;
			prntBtnColor = disColor;
			prntBtnState = false;
		} else if (btnsToChg == PRINT_BTNS) {
			defBtnColor = Color.black;
			defBtnState = true;
			cancelBtnColor = disColor;
			cancelBtnState = false;
			prntBtnColor = (isEnable == true) ? Color.black : disColor;
			prntBtnState = (isEnable == true) ? true : false;
		}

		// Check if we need to set our query state flag...
		if (isEnable == true) {
			isProcQuery = false;
		} else {
			isProcQuery = true;
		}

		// Update the state and color property of the run, criteria, and close
		// button.
		jFileMenu.setEnabled(defBtnState);
		jEditMenu.setEnabled(defBtnState);
		jBatchMenu.setEnabled(defBtnState);
		startBatchMenuItem.setEnabled(defBtnState);
		openCRptBtn.setEnabled(defBtnState);
		savAsCRptBtn.setEnabled(defBtnState);
		newCRptBtn.setEnabled(defBtnState);

		// Foreground colour doubles as the visual cue: black when usable, the grey disColor when
		// not.
		runRptBtn.setForeground(defBtnColor);
		rptCriteriaBtn.setForeground(defBtnColor);
		cancelQryBtn.setForeground(cancelBtnColor);
		closeBtn.setForeground(defBtnColor);

		runRptBtn.setEnabled(defBtnState);
		rptCriteriaBtn.setEnabled(defBtnState);
		cancelQryBtn.setEnabled(cancelBtnState);
		closeBtn.setEnabled(defBtnState);

		printRptBtn.setForeground(prntBtnColor);
		previewRptBtn.setForeground(prntBtnColor);
		clearRptBtn.setForeground(prntBtnColor);

		printRptBtn.setEnabled(prntBtnState);
		previewRptBtn.setEnabled(prntBtnState);
		showHLines.setEnabled(prntBtnState);
		showVLines.setEnabled(prntBtnState);
		clearRptBtn.setEnabled(prntBtnState);
	}

	/**
	 * These helpers act on this frame and the ColumnBuilder together, so both windows stay in
	 * step; colBld must still be set.
	 */
	public void hideAllWins() {
		this.hide();
		colBld.hide();
	}

	public void showAllWins() {
		this.show();
		colBld.show();
	}

	/**
	 * Hides both windows first and then disables them, so neither takes input while hidden.
	 */
	public void hideDisableAllWins() {
		hideAllWins();
		disableAllFrames();
	}

	public void showEnableAllWins() {
		showAllWins();
		enableAllFrames();
	}

	public void enableAllFrames() {
		this.setEnabled(true);
		colBld.setEnabled(true);
	}

	public void disableAllFrames() {
		this.setEnabled(false);
		colBld.setEnabled(false);
	}

	public void enableColBldFrame() {
		colBld.setEnabled(true);
	}

	public void disableColBldFrame() {
		colBld.setEnabled(false);
	}

	/**
	 * Passing false lets the Start BatchRunner command create a new BatchRunner again.
	 */
	public void setIsBatchShow(boolean isShow) {
		isBatchShow = isShow;
	}

	public void setRptBatchVar(BatchRunner bRunVal) {
		bRun = bRunVal;
	}

	/**
	 * Dispatches on exact action command strings; commands not listed here are ignored. It runs on
	 * the event thread, so long work is handed to new threads.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		// Shows the ColumnBuilder if hidden, otherwise brings it to the front, then gives it
		// focus.
		if (cmd.compareTo(SELECT_CRIT_ACTION) == 0) {
			if (!colBld.isVisible()) {
				colBld.setVisible(true);
			} else {
				colBld.toFront();
			}
			colBld.requestFocus();
			colBld.show();
		} else if (cmd.compareTo(RUN_REPORT_ACTION) == 0) {
			// Reset before every run so a previous result code cannot trigger a stale dialog.
			finalRetCode = 1;
			// Run Report if and only if at least one column is selected for
			// processing...
			if (aL_selCols.isEmpty()) {
				// With no selected columns, an error dialog is posted through a new thread and
				// invokeLater, so it appears after this handler returns and no query starts.
				new Thread() {
					public void run() {
						try {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									dlgM.showDialog(
											"No Report Columns Selected!",
											JOptionPane.ERROR_MESSAGE);
								}
							});
						} catch (Exception e1) {
						}
					}
				}.start();
			} else {
				// Old results are cleared first; ALL_BTNS false then disables everything except
				// Cancel Query and sets isProcQuery, which makes the window ignore close requests
				// until the query ends.
				clearReportWin();

				// Set buttons states for run, preview, print, and close buttons
				// before starting report processing.
				setRptBtnState(ALL_BTNS, false);

				// Run query in separate thread to prevent 'Lockup' while
				// data is being processed.
				new Thread() {
					public void run() {
						// populateReport runs on this worker thread, not the event thread, so the
						// window keeps repainting while the server answers.
						finalRetCode = dspFmt.populateReport();
						Debug.println("ReportWin:runReport: finalRetCode = "
								+ finalRetCode);
						// Enable the run, criteria, and close buttons once
						// processing
						// has finished. The state of the print, preview, save,
						// and
						// export buttons depend on how many rows where
						// returned...
						//
						SwingUtilities.invokeLater(new Runnable() {
							// Button restore is posted to the event thread: an empty table gives
							// the default state without print options, otherwise all groups are
							// enabled. Both calls pass true, so isProcQuery returns to false.
							public void run() {
								if (dspFmt.isDispTableEmpty()) {
									// Print buttons will be disabled...
									setRptBtnState(DEF_BTN_STATE, true);
								} else {
									// All buttons will be enabled...
									setRptBtnState(ALL_BTNS, true);
								}
							}
						});

						// Code 7 gives a truncation warning and -15 a no-match notice (type 2);
						// -5, -16, -18 and -20 give errors (type 0). The restore above is queued
						// before dispErrMsg's thread posts its dialog, so buttons are restored
						// first.
						if (finalRetCode == 7) {
							dispErrMsg(
									"WARNING:  Results Truncated!\n"
											+ "Result rows returned exceeded\n"
											+ "maximum allowed (Max = 9000)"
											+ "\n   "
											+ "\n[TIP]: Adding more criteria helps\n"
											+ "reduce the number of rows returned.",
									2);
						} else if (finalRetCode == -15) {
							dispErrMsg("No Matching Records Found!",
									2);
						} else if (finalRetCode == -5) {
							dispErrMsg("ERROR: Receive Failure!\n"
									+ "An error occurred while attempting\n"
									+ "to receive a server response!",
									0);
						} else if (finalRetCode == -16) {
							dispErrMsg("Report Failed: No Rows Returned!\n"
									+ "An error occurred while processing\n"
									+ "the selected report!",
									0);
						} else if (finalRetCode == -18) {
							dispErrMsg(
									"Error Occurred While Parsing\n"
											+ "Data Returned For Report!",
									0);
						} else if (finalRetCode == -20) {
							dispErrMsg("Failed To Build SQL Columns\n"
									+ "For Report!", 0);
						}
					}
				}.start();
			}
		} else if (cmd.compareTo(CLOSE_WIN_ACTION) == 0) {
			// Close is ignored until the constructor has set isCloseOk; during a query the close
			// controls are disabled anyway.
			if (isCloseOk == true) {
				exitWin();
			}
		} else if (cmd.compareTo(CANCEL_QUERY_ACTION) == 0) {
			cancelQuery();

		} else if (cmd.compareTo(SAVE_REPORT_ACTION) == 0) {
			// Saving is handed to the ColumnBuilder only when a column is selected; otherwise the
			// command does nothing and shows no message.
			if (isRptSaveValid() && colBld != null) {
				colBld.saveReportThr();
			}
		} else if (cmd.compareTo(OPEN_REPORT_ACTION) == 0) {
			if (colBld != null) {
				colBld.loadReportFile();
			}
		} else if (cmd.compareTo(NEW_REPORT_ACTION) == 0) {
			if (colBld != null) {
				// newReport runs on a new thread, not the event thread.
				new Thread() {
					public void run() {
						colBld.newReport();
					}
				}.start();
			}
		} else if (cmd.compareTo(PRINT_REPORT_ACTION) == 0) {
			String printOptsFileName = "C://sysFiles//PrintOpts//"
					+ getCurrentFile().trim() + "-PrntOpts.java";
			Debug.println("ReporterWin:actionPerformed(): Printer Opts FileName = "
					+ printOptsFileName);
			prntRptMgr.printReport(this, dlgM, rptDispTable, printOptsFileName);
		} else if (cmd.compareTo(PRINT_PREVIEW_ACTION) == 0) {
			String printOptsFileName = "C://sysFiles//PrintOpts//"
					+ getCurrentFile().trim() + "-PrntOpts.java";
			Debug
					.println("ReporterWin:actionPerformed(PrintPreview): Printer Opts FileName = "
							+ printOptsFileName);
			prntRptMgr.printPreview(this, dlgM, rptDispTable, printOptsFileName);
		} else if (cmd.compareTo(EXPORT_CSV_ACTION) == 0) {
			exportToCsv();
		} else if (cmd.compareTo(EXPORT_PDF_ACTION) == 0) {
			exportToPdf();
		} else if (cmd.compareTo(CLEAR_RPTSCR_ACTION) == 0) {
			clearReportWin();
		} else if (cmd.compareTo(CLR_SEL_ACTION) == 0) {
			// Removes the row highlighting only; report data is untouched.
			rptDispTable.clearSelection();
			rptDispTable.repaint();
		} else if (cmd.compareTo(COPY_ACTION) == 0) {
			log.error("ActionPerformed(copyRptData)");
			copyRptData();
		} else if (cmd.compareTo(START_BATCHRUN_ACTION) == 0) {
			// isBatchShow allows only one BatchRunner. The Batch menu and its item start disabled
			// in jbInit and follow the File menu in setRptBtnState.
			if (isBatchShow == false) {
				startBatchRunner();
			}
		}
	}

	// This method creates and starts the BatchRunner window.
	protected void startBatchRunner() {
		// A worker thread posts everything to the event thread: newReport clears column
		// selections, both windows are hidden, then a BatchRunner is built with this window's
		// helpers, queue, table and model. On failure only this window is shown again and
		// isBatchShow stays false, so the command can be retried.
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Clear any current column selections in the column
							// builder window before the
							// BatchRunner window is launched.
							colBld.newReport();
							// Finally, hide our current window and the
							// ColumnBuilder
							// window
							parent.setVisible(false);
							colBld.setVisible(false);

							// Initiate our batch runner window and set the
							// isBatchShow flag
							// to true to prevent any other copies from being
							// initiated.
							try {
								bRun = new BatchRunner(parent, colBld, vwMgr,
										pIF, rptSrvQ, rptDispTable, rptModel);
								isBatchShow = true;
							} catch (Exception be) {
								log
										.error("ReporterWin:startBatchRunner(): Exception = "
												+ be.toString());
								parent.setVisible(true);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}

	// This method is used to export current report screen data to a comma
	// delimited file which can be opened by Excel or a database. All rows
	// and columns of the report data shown are written to the file.
	//
	protected void exportToCsv() {
		// The worker thread blocks in invokeAndWait, so the file dialog, the file writing and
		// every dialog run on the event thread. An empty table shows an error and writes nothing.
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							JFileSelect jFS = null;
							File files = null;

							try {
								Object[] dataExts = { "csv" };
								String msgStr = "CSV Files";
								int rowCnt = rptDispTable.getModel()
										.getRowCount();
								Debug
										.println("ReporterWin:exportToCsv(): rowCnt = "
												+ rowCnt);

								// If there are report rows then prompt user
								// for an export path and filename.
								if (rowCnt == 0) {
									dlgM
											.showDialog(
													"Export Failed: Missing Report Data!",
													JOptionPane.ERROR_MESSAGE);
									return;
								}

								// The user picks the target file; a null result or a directory
								// ends the export without writing or any message.
								jFS = new JFileSelect(parent,
										dataExts, msgStr, "Export");
								files = jFS.getSelectedFile();
								// Yields and raises this window so it comes back in front once the
								// file dialog closes.
								Thread.yield();
								toFront();

								if (files != null && files.isDirectory() == false) {
									String fileAndExt = null;
									// get file name
									String fileName = files.getName();
									// get full path
									String fullPath = files.getPath();
									// isolate root dir name
									String dirPath = files.getParent();
									Debug
											.println("ReporterWin:exportToCsv(): dirPath = "
													+ dirPath);
									Debug
											.println("ReporterWin:exportToCsv(): FullPath = "
													+ fullPath);
									// Any extension after the last period is replaced with .csv,
									// e.g. "sales.txt" and "sales" both become "sales.csv",
									// "q3.v2.xls" becomes "q3.v2.csv"; the file goes in the chosen
									// file's parent directory.
									int periodIdx = fileName.lastIndexOf(".");
									if (periodIdx == -1) {
										fileAndExt = fileName
												+ ".csv";
									} else {
										fileAndExt = fileName.substring(0,
												periodIdx)
												+ ".csv";
									}
									Debug
											.println("ReporterWin:exportToCsv(): Final FileName = "
													+ fileAndExt);

									// Now , open a file and write the retrieved
									// data to it.
									fio.openFile(dirPath, fileAndExt, true,
											FileIO.OPEN_FOR_WRITE);

									// Select all display rows and columns
									// for export.
									rptDispTable.selectAll();
									int numcols = rptDispTable
											.getSelectedColumnCount();
									int numrows = rptDispTable
											.getSelectedRowCount();
									int colsSel[] = rptDispTable
											.getSelectedColumns();
									int rowsSel[] = rptDispTable
											.getSelectedRows();

									StringBuffer sbNumF = new StringBuffer(128); // for
																					// numeric
																					// fields.
									StringBuffer sbf = new StringBuffer(128);
									// Header line: upper-cased column names joined by commas with
									// no trailing comma, e.g. "NAME,QTY".
									for (int j = 0; j < numcols; j++) {
										sbf
												.append(rptDispTable
														.getModel()
														.getColumnName(
																colsSel[j])
														.toUpperCase());
										if (j < numcols - 1)
											sbf.append(",");
									}
									fio.writeLine(sbf.toString(), true);
									sbf.setLength(0);
									for (int i = 0; i < numrows; i++) {
										for (int j = 0; j < numcols; j++) {
											// Empty values write nothing, leaving adjacent commas,
											// e.g. ",,". Values without commas are trimmed; values
											// with commas have every comma removed and are not
											// trimmed, e.g. "1,234,567" becomes "1234567" and
											// "Doe, Jane" becomes "Doe Jane", so no field splits
											// the row.
											String tmpVal = rptDispTable
													.getValueAt(rowsSel[i],
															colsSel[j])
													.toString();
											if (tmpVal.length() > 0) {
												// Check if a numeric field
												int commaIdx = tmpVal
														.indexOf(",");
												if (commaIdx == -1) {
													sbf.append(tmpVal.trim());
												} else {
													// Parse tmpVal and remove
													// commas before writing
													sbNumF.setLength(0);
													StringTokenizer st = new StringTokenizer(
															tmpVal, ",");
													while (st.hasMoreTokens()) {
														sbNumF.append(st
																.nextToken());
													}
													sbf
															.append(sbNumF
																	.toString());
													st = null;
												}
											}
											if (j < numcols - 1)
												sbf.append(",");
										}
										fio.writeLine(sbf.toString(), false);
										sbf.setLength(0);
									}

									// The file is closed after the last row and both buffers are
									// released before the success message.
									fio.closeFile();
									if (sbNumF != null) {
										sbNumF.setLength(0);
										sbNumF = null;
									}
									if (sbf != null) {
										sbf.setLength(0);
										sbf = null;
									}

									// Clear selection highlighting in
									// displayTable
									rptDispTable.clearSelection();
									// The success message names the file without its directory.
									dlgM.showDialog("Success: Export FileName = "
											+ fileAndExt, JOptionPane.ERROR_MESSAGE);
								}

							} catch (Exception e) {
								// Any exception during export is logged and shown with its reason;
								// the file dialog is still released below.
								log
										.error("ReportWin:exportToCsv(): Exception = "
												+ e.toString());
								dlgM
										.showDialog(
												"Export Failed: Exception Occurred!\nReason: "
														+ e.toString(),
												JOptionPane.ERROR_MESSAGE);
							}
							// Cleanup runs after success or a caught exception; the empty-table
							// return skips it, but jFS is still null then.
							files = null;
							if (jFS != null) {
								try {
									jFS.freeMemResources();
								} catch (Exception ee) {
								}
								jFS = null;
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}

	// This method is used to export current report screen data to a PDF file.
	//
	protected void exportToPdf() {
		// Unlike the CSV export, the worker only posts the work with invokeLater and does not wait
		// for it. The chosen name is stripped of its extension, e.g. "q3.report.pdf" gives
		// "q3.report", and PrintReportObj writes the PDF into the chosen directory using the same
		// print options file as printing.
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JFileSelect jFS = null;
							File files = null;

							try {
								Object[] dataExts = { "pdf" };
								String msgStr = "PDF Files";
								int rowCnt = rptDispTable.getModel()
										.getRowCount();
								Debug
										.println("ReporterWin:exportToPdf(): rowCnt = "
												+ rowCnt);

								// If there are report rows then prompt user
								// for an export path and filename.
								if (rowCnt == 0) {
									dlgM
											.showDialog(
													"Export Failed: Missing Report Data!",
													JOptionPane.ERROR_MESSAGE);
									return;
								}

								jFS = new JFileSelect(parent, dataExts, msgStr,
										"Export");
								files = jFS.getSelectedFile();

								if (files != null && files.isDirectory() == false) {
									String fileAndExt = null;
									String fileNoExt = null;
									// get file name
									String fileName = files.getName();
									// get full path
									String fullPath = files.getPath();
									// isolate root dir name
									String dirPath = files.getParent();
									Debug
											.println("ReporterWin:exportToPdf(): dirPath = "
													+ dirPath);
									Debug
											.println("ReporterWin:exportToPdf(): FullPath = "
													+ fullPath);
									int periodIdx = fileName.lastIndexOf(".");
									if (periodIdx == -1) {
										fileAndExt = fileName + ".pdf";
										fileNoExt = fileName;
									} else {
										fileAndExt = fileName.substring(0,
												periodIdx)
												+ ".pdf";
										fileNoExt = fileName.substring(0,
												periodIdx);
									}
									Debug
											.println("ReporterWin:exportToPdf(): Final FileName = "
													+ fileAndExt);

									// Same print options path rule as Print and Preview, built
									// from the trimmed report file label.
									String printOptsFileName = "C://sysFiles//PrintOpts//"
											+ getCurrentFile().trim()
											+ "-PrntOpts.java";

									// Export the report data to the PDF file.
									prntRptMgr.exportToPdf(parent, dirPath,
											fileNoExt, rptDispTable,
											printOptsFileName, true);
								}
							} catch (Exception e) {
								log
										.error("ReportWin:exportToCsv(): Exception = "
												+ e.toString());
								dlgM
										.showDialog(
												"Export Failed: Exception Occurred!\nReason: "
														+ e.toString(),
												JOptionPane.ERROR_MESSAGE);
							}
							files = null;

							if (jFS != null) {
								try {
									jFS.freeMemResources();
								} catch (Exception ee) {
								}
								jFS = null;
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Copies the current selection to the system clipboard as tab-separated text: an upper-cased
	 * header line, then one line per selected row, each ending with a newline. Empty values become
	 * "-", others are trimmed. E.g. columns Name and Qty with row ("Ann","5") give
	 * "NAME\tQTY\nAnn\t5\n"; with no selection only "\n" is copied.
	 */
	protected void copyRptData() {
		try {
			StringBuffer sbf = new StringBuffer();

			// Get selected columns and rows specified by the user.
			int numcols = rptDispTable.getSelectedColumnCount();
			int numrows = rptDispTable.getSelectedRowCount();
			int colsSel[] = rptDispTable.getSelectedColumns();
			int rowsSel[] = rptDispTable.getSelectedRows();

			// Add column names from table first...
			for (int j = 0; j < numcols; j++) {
				sbf.append(rptDispTable.getModel().getColumnName(colsSel[j])
						.toUpperCase());
				if (j < numcols - 1) {
					sbf.append("\t");
				}
			}
			sbf.append("\n");

			// Add data now...
			for (int i = 0; i < numrows; i++) {
				for (int j = 0; j < numcols; j++) {
					String tmpVal = rptDispTable.getValueAt(rowsSel[i],
							colsSel[j]).toString();
					if (tmpVal.length() == 0) {
						sbf.append("-");
					} else {
						sbf.append(tmpVal.trim());
					}
					if (j < numcols - 1) {
						sbf.append("\t");
					}
				}
				sbf.append("\n");
			}

			// The StringSelection is both the contents and the clipboard owner.
			StringSelection stsel = new StringSelection(sbf.toString());
			Clipboard system = null;
			system = Toolkit.getDefaultToolkit().getSystemClipboard();
			system.setContents(stsel, stsel);
			sbf.setLength(0);
			sbf = null;
			stsel = null;
			system = null;
		} catch (Exception e) {
			log.error("ReportWin:actionPerformed(copyRptData): Exception = "
					+ e.toString());
		}
	}

	/**
	 * Can be called from any thread: a new thread posts the dialog with invokeLater and this
	 * method returns at once. The type values match JOptionPane constants, where 0 is
	 * ERROR_MESSAGE and 2 is WARNING_MESSAGE.
	 */
	protected void dispErrMsg(String errMsg, int msgType) {
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							dlgM.showDialog(errMsg, msgType);
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Only the two grid checkboxes are handled, found by equals on the event source; SELECTED
	 * turns that set of grid lines on and DESELECTED turns it off.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();

		// Check if horizontal/vertical grid checkboxes have been selected or
		// de-selected and act accordingly.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (source.equals(showHLines)) {
				setHorizGridLines(true);
			} else if (source.equals(showVLines)) {
				setVertGridLines(true);
			}
		} else if (e.getStateChange() == ItemEvent.DESELECTED) {
			if (source.equals(showHLines)) {
				setHorizGridLines(false);
			} else if (source.equals(showVLines)) {
				setVertGridLines(false);
			}
		}
	}

	/**
	 * Hides the window, closes the server session only when a receive queue exists, unregisters
	 * the "Report Writer" entry, then releases helpers and fields and disposes the frame. pIF is
	 * used before freeMemResources because that call sets it to null.
	 */
	public void exitWin() {
		this.setVisible(false);

		// Close out the client report session with the report server.
		//
		if (rptSrvQ != null) {
			try {
				pIF.closeClientRptSession();
			} catch (Exception excpt) {
				log.error("ReportWin:exitWin(CLOSE_RPT_SESSION): Exception = "
						+ excpt.toString());
			}
		}
		pIF.unRegisterWinInfo("Report Writer");
		removeChildren();
		freeMemResources();
		dispose();
	}

	/**
	 * Releases helpers in order: formatter, print manager, ColumnBuilder (after clearing the view
	 * manager's dialog frame), view manager, dialog manager. Each is guarded by a null check and
	 * its own catch, so one failure does not stop the rest; only the first two log errors.
	 */
	public void removeChildren() {
		if (dspFmt != null) {
			try {
				dspFmt.freeMemResources();
			} catch (Exception execpt) {
				log.error("ReportWin:removeChildren(DSPFMT): Exception = "
						+ execpt.toString());
			}
			dspFmt = null;
		}

		if (prntRptMgr != null) {
			try {
				prntRptMgr.freeMemResources();
			} catch (Exception execpt) {
				log.error("ReportWin:removeChildren(PRNTMGR): Exception = "
						+ execpt.toString());
			}
			prntRptMgr = null;
		}
		if (colBld != null) {
			try {
				vwMgr.setDlgFrame(null);
				colBld.freeMemResources();
				colBld.dispose();
			} catch (Exception e) {
			}
			colBld = null;
		}

		if (vwMgr != null) {
			try {
				vwMgr.freeMemResources();
			} catch (Exception e) {
			}
			vwMgr = null;
		}
		if (dlgM != null) {
			try {
				dlgM.freeMemResources();
			} catch (Exception e) {
			}
			dlgM = null;
		}
	}

	// Event invocation method for showing main report window setup after all
	// initialization
	// logic for window has been completed.
	private class ShowReportFrame implements Runnable {
		Frame frame;

		public ShowReportFrame(Frame frame) {
			this.frame = frame;
		}

		/**
		 * Does nothing if the window was torn down before this ran. After pack the size is reset
		 * to half the screen width plus 100 and half the height minus 50, e.g. 1060 x 490 on a
		 * 1920 x 1080 screen.
		 */
		public void run() {
			if (parent == null) {
				return;
			}
			frame.pack();
			// Size the frame to roughly half of the screen dimensions.
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
			int fWidth = (sdim.width / 2) + 100;
			int fHeight = (sdim.height / 2) - 50;
			frame.setSize(fWidth, fHeight);
			frame.show();
		}
	}

	/**
	 * Component initialization.
	 * 
	 * @throws java.lang.Exception
	 */
	private void jbInit() throws Exception {
		// Because the default close operation is DO_NOTHING_ON_CLOSE, this handler is the only way
		// the title-bar close works; it is ignored while a query runs and otherwise calls exitWin.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				if (isProcQuery) {
					return;
				}
				exitWin();
			}
		});
		getContentPane().setLayout(borderLayout3);
		rootPanel.setLayout(borderLayout2);
		centerPanel.setLayout(borderLayout1);
		bottomPanel.setLayout(gridBagLayout2);
		newCRptBtn.setIcon(new ImageIcon("C:\\sysFiles\\gifs\\file_new.gif"));
		newCRptBtn.setToolTipText("New Report");
		openCRptBtn.setIcon(new ImageIcon("C:\\sysFiles\\gifs\\file_open.gif"));
		openCRptBtn.setToolTipText("Open Report");
		savAsCRptBtn.setIcon(new ImageIcon("C:\\sysFiles\\gifs\\file_save.gif"));
		savAsCRptBtn.setToolTipText("Save Report");
		jToolBar1.setBackground(Colors.StdPanelColor);
		jToolBar1.setFloatable(false);
		jLabel1.setFont(Fonts.sansSerif_Bold11);
		jLabel1.setText("Page Number:  00");
		rptScrollPane.getViewport().setBackground(Color.white);
		rptScrollPane.setFont(Fonts.dialog_Bold_11);
		rptScrollPane.setPreferredSize(new Dimension(500, 400));

		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		bottomPanel.setBackground(Colors.StdPanelColor);
		jMenuBar1.setBackground(Colors.StdPanelColor);
		// Grid lines start hidden, matching the two unchecked grid checkboxes.
		rptDispTable.setShowHorizontalLines(false);
		rptDispTable.setShowVerticalLines(false);

		// Setup all our buttons
		Dimension btnDim = new Dimension(120, 40);
		runRptBtn.setFont(Fonts.sansSerif_Bold12);
		runRptBtn.setText("Run Report");
		runRptBtn.setActionCommand(RUN_REPORT_ACTION);
		runRptBtn.addActionListener(this);
		runRptBtn.setBorder(Borders.nonDefBtnBorder);
		runRptBtn.setBackground(Colors.StdBtnColor);
		runRptBtn.setMinimumSize(btnDim);
		runRptBtn.setPreferredSize(btnDim);

		printRptBtn.setFont(Fonts.sansSerif_Bold12);
		printRptBtn.setText("Print Report");
		printRptBtn.setActionCommand(PRINT_REPORT_ACTION);
		printRptBtn.addActionListener(this);
		printRptBtn.setBorder(Borders.nonDefBtnBorder);
		printRptBtn.setBackground(Colors.StdBtnColor);
		printRptBtn.setMinimumSize(btnDim);
		printRptBtn.setPreferredSize(btnDim);

		previewRptBtn.setFont(Fonts.sansSerif_Bold12);
		previewRptBtn.setText("Preview Report");
		previewRptBtn.setActionCommand(PRINT_PREVIEW_ACTION);
		previewRptBtn.addActionListener(this);
		previewRptBtn.setBorder(Borders.nonDefBtnBorder);
		previewRptBtn.setBackground(Colors.StdBtnColor);
		previewRptBtn.setMinimumSize(btnDim);
		previewRptBtn.setPreferredSize(btnDim);

		rptCriteriaBtn.setBorder(Borders.nonDefBtnBorder);
		rptCriteriaBtn.setBackground(Colors.StdBtnColor);
		rptCriteriaBtn.setMinimumSize(new Dimension(120, 40));
		rptCriteriaBtn.setPreferredSize(new Dimension(120, 40));
		rptCriteriaBtn.setFont(Fonts.sansSerif_Bold12);
		rptCriteriaBtn.setText("Select Criteria");
		rptCriteriaBtn.setActionCommand(SELECT_CRIT_ACTION);
		rptCriteriaBtn.addActionListener(this);

		cancelQryBtn.setFont(Fonts.sansSerif_Bold12);
		cancelQryBtn.setText("Cancel Query");
		cancelQryBtn.setActionCommand(CANCEL_QUERY_ACTION);
		cancelQryBtn.addActionListener(this);
		cancelQryBtn.setBackground(Colors.StdBtnColor);
		cancelQryBtn.setBorder(Borders.nonDefBtnBorder);
		cancelQryBtn.setMinimumSize(new Dimension(100, 40));
		cancelQryBtn.setPreferredSize(new Dimension(100, 40));

		closeBtn.setFont(Fonts.sansSerif_Bold12);
		closeBtn.setText("Close");
		closeBtn.setActionCommand(CLOSE_WIN_ACTION);
		closeBtn.addActionListener(this);
		closeBtn.setBackground(Colors.StdBtnColor);
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setMinimumSize(new Dimension(80, 40));
		closeBtn.setPreferredSize(new Dimension(80, 40));

		clearRptBtn.setFont(Fonts.sansSerif_Bold11);
		clearRptBtn.setMinimumSize(btnDim);
		clearRptBtn.setPreferredSize(new Dimension(90, 30));
		clearRptBtn.setBorder(Borders.nonDefBtnBorder);
		clearRptBtn.setText("Clear Report");
		clearRptBtn.setBackground(Colors.StdBtnColor);

		rowCntPanel.setLayout(gridBagLayout1);
		rowCntPanel.setBorder(Borders.StdMidPanelBorder);
		rowCntPanel.setToolTipText("Clear The Report Window");
		rowCntPanel.setBackground(Colors.StdPanelColor);
		btnPanel.setBorder(Borders.StdBtnPanelBorder);
		btnPanel.setBackground(Colors.StdPanelColor);
		rowCntLabel.setFont(Fonts.sansSerif_Bold11);
		rowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
		rowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		rowCntLabel.setText("Row Count:");
		curRowCntLabel.setFont(Fonts.sansSerif_Bold12);
		curRowCntLabel.setBorder(BorderFactory.createEtchedBorder(0));
		curRowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
		curRowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		curRowCntLabel.setText("0");
		curRowCntLabel.setBackground(new Color(209, 210, 198));
		showHLines.setOpaque(true);
		showHLines.setBackground(Colors.StdPanelColor);
		showHLines.setFont(Fonts.ms_Bold_11);
		showHLines.addItemListener(this);
		showVLines.setOpaque(true);
		showVLines.setBackground(Colors.StdPanelColor);
		showVLines.setFont(Fonts.ms_Bold_11);
		showVLines.addItemListener(this);
		showHLines.setText("Horizontal Grid Lines");
		showVLines.setText("Vertical Grid Lines");
		rptFolderLabel.setFont(Fonts.sansSerif_Bold11);
		rptFolderLabel.setText("    Report Folder:");
		curFolderLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		curFolderLabel.setFont(Fonts.sansSerif_12);
		curFolderLabel.setText("    None");
		rptFileLabel.setFont(Fonts.sansSerif_Bold11);
		rptFileLabel.setText("      Report File:");
		curFileLabel.setFont(Fonts.sansSerif_12);
		curFileLabel.setText("    None");

		// Initialize advanced copy ability of the report display table
		String actionName = "copy";
		// Replaces the table's own "copy" action, which Swing binds to Ctrl+C in a JTable, so
		// copying from the table produces the tab-separated format of copyRptData.
		rptDispTable.getActionMap().put(actionName, new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				parent.copyRptData();
			}
		});

		jToolBar1.add(newCRptBtn, null);
		jToolBar1.add(openCRptBtn, null);
		jToolBar1.add(savAsCRptBtn, null);
		jToolBar1.add(rptFolderLabel, null);
		jToolBar1.add(curFolderLabel, null);
		jToolBar1.add(rptFileLabel, null);
		jToolBar1.add(curFileLabel, null);

		openCRptBtn.setActionCommand(OPEN_REPORT_ACTION);
		openCRptBtn.addActionListener(this);
		savAsCRptBtn.setActionCommand(SAVE_REPORT_ACTION);
		savAsCRptBtn.addActionListener(this);
		newCRptBtn.setActionCommand(NEW_REPORT_ACTION);
		newCRptBtn.addActionListener(this);

		clearRptBtn.setActionCommand(CLEAR_RPTSCR_ACTION);
		clearRptBtn.addActionListener(this);
		// Setup all our menus and menu items
		jFileMenu.setText("File");
		jFileMenu.setMnemonic('F');
		jFileMenu.setBackground(Colors.StdPanelColor);
		newCustRptMenuItem.setText("New Report...");
		openCustRptMenuItem.setText("Open Report...");
		savAsRptMenuItem.setText("Save Report...");
		printRptMenuItem.setText("Print Report");
		exportCsvMenuItem.setText("Export To CSV...");
		exportPdfMenuItem.setText("Export To PDF...");
		exitMenuItem.setText("Exit");

		newCustRptMenuItem.setBackground(Colors.StdPanelColor);
		openCustRptMenuItem.setBackground(Colors.StdPanelColor);
		savAsRptMenuItem.setBackground(Colors.StdPanelColor);
		printRptMenuItem.setBackground(Colors.StdPanelColor);
		exportCsvMenuItem.setBackground(Colors.StdPanelColor);
		exportPdfMenuItem.setBackground(Colors.StdPanelColor);
		exitMenuItem.setBackground(Colors.StdPanelColor);

		newCustRptMenuItem.addActionListener(this);
		newCustRptMenuItem.setActionCommand(NEW_REPORT_ACTION);
		jFileMenu.add(newCustRptMenuItem);
		jFileMenu.addSeparator();
		openCustRptMenuItem.addActionListener(this);
		openCustRptMenuItem.setActionCommand(OPEN_REPORT_ACTION);
		jFileMenu.add(openCustRptMenuItem);
		jFileMenu.addSeparator();
		savAsRptMenuItem.addActionListener(this);
		savAsRptMenuItem.setActionCommand(SAVE_REPORT_ACTION);
		jFileMenu.add(savAsRptMenuItem);
		jFileMenu.addSeparator();
		printRptMenuItem.addActionListener(this);
		printRptMenuItem.setActionCommand(PRINT_REPORT_ACTION);
		jFileMenu.add(printRptMenuItem);
		jFileMenu.addSeparator();
		exportCsvMenuItem.addActionListener(this);
		exportCsvMenuItem.setActionCommand(EXPORT_CSV_ACTION);
		jFileMenu.add(exportCsvMenuItem);
		jFileMenu.addSeparator();
		exportPdfMenuItem.addActionListener(this);
		exportPdfMenuItem.setActionCommand(EXPORT_PDF_ACTION);
		jFileMenu.add(exportPdfMenuItem);
		jFileMenu.addSeparator();
		exitMenuItem.addActionListener(this);
		exitMenuItem.setActionCommand(CLOSE_WIN_ACTION);
		jFileMenu.add(exitMenuItem);

		jEditMenu.setText("Edit");
		jEditMenu.setMnemonic('E');
		jEditMenu.setBackground(Colors.StdPanelColor);

		// The Edit menu item is built from that replaced action and shows Ctrl+C as its
		// accelerator.
		Action copyAction = rptDispTable.getActionMap().get("copy");
		JMenuItem copyMenuItem = new JMenuItem(copyAction);
		copyMenuItem.setText("Copy");
		copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				KeyEvent.CTRL_MASK));
		copyMenuItem.setActionCommand(COPY_ACTION);
		copyMenuItem.addActionListener(this);
		copyMenuItem.setBackground(Colors.StdPanelColor);
		jEditMenu.add(copyMenuItem);
		jEditMenu.addSeparator();
		clrSelDataMenuItem.setText("Clear Selections...");
		clrSelDataMenuItem.setActionCommand(CLR_SEL_ACTION);
		clrSelDataMenuItem.addActionListener(this);
		clrSelDataMenuItem.setBackground(Colors.StdPanelColor);
		jEditMenu.add(clrSelDataMenuItem);

		jBatchMenu.setText("BatchRunner");
		jBatchMenu.setMnemonic('B');
		jBatchMenu.setBackground(Colors.StdPanelColor);
		jBatchMenu.setEnabled(false);
		startBatchMenuItem.setText("Start BatchRunner...");
		startBatchMenuItem.setActionCommand(START_BATCHRUN_ACTION);
		startBatchMenuItem.addActionListener(this);
		startBatchMenuItem.setBackground(Colors.StdPanelColor);
		startBatchMenuItem.setEnabled(false);
		jBatchMenu.add(startBatchMenuItem);
		jMenuBar1.add(jFileMenu);
		jMenuBar1.add(jEditMenu);
		jMenuBar1.add(jBatchMenu);
		// bottomPanel has two rows spanning five columns: the row-count panel in row 0 and the
		// button panel in row 1, both stretched horizontally.
		bottomPanel.add(btnPanel, new GridBagConstraints(0, 1, 5, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,
						0, 0, 0), 0, 0));
		// Buttons are added left to right as Run, Criteria, Print, Preview, Cancel, Close.
		btnPanel.add(runRptBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 20, 5, 0), 0, 0));
		btnPanel.add(rptCriteriaBtn, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.RELATIVE,
				new Insets(5, 20, 5, 0), 0, 0));
		btnPanel.add(printRptBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.RELATIVE,
				new Insets(5, 20, 5, 0), 0, 0));
		btnPanel.add(previewRptBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						5, 20, 5, 0), 0, 0));
		btnPanel.add(cancelQryBtn, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
						5, 20, 5, 0), 0, 0));
		btnPanel.add(closeBtn, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 20, 5, 0), 0, 0));
		bottomPanel.add(rowCntPanel, new GridBagConstraints(0, 0, 5, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		// Row-count panel holds, in columns 0 to 4, the clear button, the two grid checkboxes, the
		// label and the count; internal padding of 60 widens the count field.
		rowCntPanel.add(clearRptBtn, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 0), 20, 2));
		rowCntPanel.add(showHLines, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.RELATIVE,
				new Insets(5, 20, 5, 0), 0, 0));
		rowCntPanel.add(showVLines, new GridBagConstraints(2, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.RELATIVE,
				new Insets(5, 20, 5, 0), 0, 0));
		rowCntPanel.add(rowCntLabel, new GridBagConstraints(3, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.RELATIVE,
				new Insets(5, 20, 5, 0), 0, 0));
		rowCntPanel.add(curRowCntLabel, new GridBagConstraints(4, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST,
				GridBagConstraints.RELATIVE, new Insets(5, 20, 5, 0), 60, 2));

		// Initialize background color for all ancestor components
		rootPanel.setBackground(Colors.StdPanelColor);
		setJMenuBar(jMenuBar1);
		// The table sits in the scroll pane's viewport in the centre, with the toolbar above and
		// the bottom panel below.
		getContentPane().add(rootPanel, BorderLayout.CENTER);
		rootPanel.add(jToolBar1, BorderLayout.NORTH);
		rootPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(rptScrollPane, BorderLayout.CENTER);
		rptScrollPane.getViewport().add(rptDispTable, null);
		rootPanel.add(bottomPanel, BorderLayout.SOUTH);

		// Finally, use an invokeLater call to size and show the frame once
		// all initialization of the JFrame and nested objects is done.
		Runnable runner = new ShowReportFrame(this);
		EventQueue.invokeLater(runner);
	}
}
