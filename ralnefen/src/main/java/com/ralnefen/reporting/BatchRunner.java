package com.ralnefen.reporting;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.QuestionDialog;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Window for grouping reports from the report tree into run folders under C:\sysFiles\BatchRun and
 * choosing print and date options for each. Each run folder is a directory, and each batched
 * report is an empty file in it named after the report.
 */
public class BatchRunner extends JFrame implements ActionListener, ItemListener {

	private static final Log log = LogFactory.getLog(PersistMgr.class);

	protected ReporterWin parent = null;
	protected Frame self = null;
	protected ViewMgr vwMgr = null;
	protected DialogMgr dlgM = null;
	protected ColumnBuilder colBld = null;
	protected PersistIF pIF = null;
	protected FileIO fio = null;
	protected BatchFormatter bFmt = null;
	protected JTable rptTbl = null;
	protected ReportDataModel rptModel = null;
	protected JMSTmpQueue rptSrvQ = null;
	protected JMSMessage rptMsg = null;
	protected File runJio = null;
	protected File rptJio = null;
	/**
	 * Starts as READING_COLUMN. A double click on a report file sets 0, which matches neither
	 * READING_VIEW nor READING_COLUMN.
	 */
	protected int m_option = 2;

	protected DefaultMutableTreeNode runTop = null;
	protected DefaultMutableTreeNode rptTop = null;
	protected String runCurFolderName = null;
	protected String rptCurFolderName = null;
	protected String runCurFileName = null;
	protected String rptCurFileName = null;
	/**
	 * Keyed by "runFolder:runFile", e.g. "Daily:Sales", with one BatchConfigObj per run file.
	 */
	protected HashMap hm_runCfg = null;
	/**
	 * Holds BATCH_ROOT_NODE plus every run folder name. A clicked node is a folder or a file by its
	 * depth in the tree.
	 */
	protected ArrayList aL_runFolderList = null;
	protected ArrayList aL_rptFolderList = null;
	protected ArrayList aL_rptFileList = null;
	protected ArrayList aL_chkBoxes = null;

	/**
	 * The date check box currently checked, or null. It is unchecked when another date box is
	 * picked.
	 */
	protected Object savSelChkBox = null;

	protected StringBuffer sbFmt = null;

	//ERROR MESSAGES
	protected final String errMultiFolderSel = "Error: Multiple [ FOLDERS ] Selected!\nPlease re-select a single folder.";
	protected final String errMultiFileSel = "Error: Multiple [ FILES ] Selected!\nPlease re-select a single file.";

	//ROOT NODE NAMES OF THE TREES
	//NOTE: THESE ARE ALSO STORED AS THE FIRST ENTRIES OF THE FOLDER ARRAY_LISTS
	protected static final String BATCH_ROOT_NODE = "BatchRunner Folders";
	protected static final String REPORT_ROOT_NODE = "Report Folders";

	//TREE TYPES USED WITH GET_FOLDER/FILE_NAME()
	protected static final int BATCH_RUN = 1;
	protected static final int REPORT_WRITER = 2;

	//FOR THE VARIABLE M_OPTION (SELECTED USE OPTION)
	protected static final int READING_VIEW = 1;
	protected static final int READING_COLUMN = 2;

	//ACTION COMMANDS
	private static final String NEW_FOLDER_CMD = "NF";
	private static final String RENAME_FOLDER_CMD = "RF";
	private static final String DEL_FOLDER_CMD = "DF";

	private static final String ADD_RPT_CMD = "AR";
	private static final String REMOVE_RPT_CMD = "RR";

	private static final String EDIT_OPT_CMD = "EDITO";
	private static final String SAVE_OPT_CMD = "SAVO";
	private static final String CANCEL_OPT_CMD = "CANO";
	private static final String DISP_OPT_CMD = "DSPO";
	private static final String CLEAR_OPT_CMD = "CLRO";

	private static final String RUN_ALL_CMD = "RALL";
	private static final String RUN_SEL_CMD = "RSEL";

	private static final String EXIT_CMD = "EXIT";

	public BatchRunner(ReporterWin parent, ColumnBuilder colBld, ViewMgr vwMgr, PersistIF pIF, JMSTmpQueue rptSrvQ, JTable tbl, ReportDataModel rptModel) throws Exception {
		//SET THE TITLE HEADER...
		super("Batch Runner");
		//CREATE REFERENCE TO SELF...
		self = this;
		//CREATE REFERENCE TO PARENT...
		this.parent = parent;
		//REFERENCE TO COLUMN BUILDER
		this.colBld = colBld;
		//REFERENCE TO VIEW MANAGER
		this.vwMgr = vwMgr;
		//USED FOR FORMATTING VALID DATES FOR UI
		this.pIF = pIF;
		//•• POPULATE SERVICE QUEUE REFERENCE ••
		this.rptSrvQ = rptSrvQ;
		//•• REFERENCES TO THE TABLE AND DATA MODEL ••
		rptTbl = tbl;
		this.rptModel = rptModel;

		// Order matters here. fio must exist before createBatchRunDir, the lists before
		// createTreeAndNodes, which clears and fills them, and both trees before jbInit, which
		// puts them in scroll panes and sets their fonts. The date boxes are registered last;
		// until then itemStateChanged ignores them.
		try {
			//INSTANTIATE DIALOG MANAGER
			dlgM = new DialogMgr(this);
			//INSTANTIATE FILE I/O HANDLER
			fio = new FileIO();
			//CREATE THE BATCH RUNNER DIRECTORIES (IF THEY DON'T ALREADY EXIST)
			createBatchRunDir();
			sbFmt = new StringBuffer(128);
			aL_runFolderList = new ArrayList(0);
			aL_rptFolderList = new ArrayList(0);
			aL_rptFileList = new ArrayList(0);
			aL_chkBoxes = new ArrayList(0);
			hm_runCfg = new HashMap(0);
			//CREATE TREEVIEW DISPLAY OF THE JAVA FILES
			createTreeAndNodes();
			//-------------------------------------------------------------------------
			//CREATE THE BATCH FORMATTER OBJECT...
			bFmt = new BatchFormatter(this, parent, vwMgr, pIF, dlgM, rptSrvQ, rptTbl, rptModel);
			//-------------------------------------------------------------------------
			//INITIALIZE GUI STUFF
			jbInit();
			//REGISTER THE DATE CHECK BOXES FOR MUTUAL EXCLUSION
			addChkBoxToArray();
		}
		catch (Exception e) {
			// The exception is rethrown, so the constructor fails and the caller gets no instance.
			log.error("BatchRunner(): Exception = " + e.toString());
			throw e;
		}
	}
	//>>——————————————————————————————————————————————————————————————————————————
	//>> CALLED ON EXIT AND ON WINDOW CLOSING (CLEANS UP MEMORY, NULLIFIES REFS)
	//>>—————————————————————————————————————————————————————————————————————————
	public void freeMemResources() {
		// The parent is told the batch window is gone before the references are dropped. Every
		// field the handlers use is null after this, so it must be the last call made on the
		// frame.
		parent.setIsBatchShow(false);
		parent.setRptBatchVar(null);
		
		if (bFmt != null) {
			bFmt.freeMemResources();
			bFmt = null;
		}
		if (sbFmt != null) {
			sbFmt.setLength(0);
			sbFmt =  null;
		}
		runJio = null;
		rptJio = null;
		savSelChkBox = null;
		runCurFolderName = null;
		rptCurFolderName = null;
		runCurFileName = null;
		rptCurFileName = null;
		if (aL_runFolderList != null) {
			aL_runFolderList.clear();
			aL_runFolderList = null;
		}
		if (aL_rptFolderList != null) {
			aL_rptFolderList.clear();
			aL_rptFolderList = null;
		}
		if (aL_chkBoxes != null) {
			aL_chkBoxes.clear();
			aL_chkBoxes = null;
		}
		if (hm_runCfg != null) {
			hm_runCfg.clear();
			hm_runCfg = null;
		}
		if (fio != null) {
			fio.freeMemResources();
			fio = null;
		}
		if (dlgM != null) {
			dlgM.freeMemResources();
			dlgM =  null;
		}
		rptSrvQ = null;
		rptTbl = null;
		rptModel = null;
		vwMgr = null;
		pIF = null;
		colBld = null;
		parent = null;
		self = null;
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> ACTION LISTENER EVENT HANDLER FOR THE BUTTONS
	//>>—————————————————————————————————————————————————————————————————————————
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		// compareTo == 0 is plain string equality. Commands mapped to an empty statement are
		// accepted and do nothing.
		if (cmd.compareTo(NEW_FOLDER_CMD) == 0)
			newBatchFolder();
		else if (cmd.compareTo(RENAME_FOLDER_CMD) == 0)
			; //DO NOTHING
		else if (cmd.compareTo(DEL_FOLDER_CMD) == 0)
			delRunFolder();
		else if (cmd.compareTo(ADD_RPT_CMD) == 0)
			addRptToBatchFolder();
		else if (cmd.compareTo(REMOVE_RPT_CMD) == 0)
			rmRptFromBatchFolder();
		else if (cmd.compareTo(EDIT_OPT_CMD) == 0)
			editPrintOpts();
		else if (cmd.compareTo(SAVE_OPT_CMD) == 0)
			savePrintOpts();
		else if (cmd.compareTo(CANCEL_OPT_CMD) == 0)
			; //DO NOTHING
		else if (cmd.compareTo(DISP_OPT_CMD) == 0)
			; //DO NOTHING
		else if (cmd.compareTo(CLEAR_OPT_CMD) == 0)
			; //DO NOTHING
		else if (cmd.compareTo(RUN_ALL_CMD) == 0) {
			batchRunTree.clearSelection();
			for (int i=0; i<runTop.getChildCount(); i++)
				batchRunTree.addSelectionPath(new TreePath(((DefaultMutableTreeNode)runTop.getChildAt(i)).getPath()));
			runReports();
		}
		else if (cmd.compareTo(RUN_SEL_CMD) == 0)
			runReports();
		else if (cmd.compareTo(EXIT_CMD) == 0) {
			// The parent is shown before freeMemResources, which sets parent to null. The window
			// is hidden here and disposed afterwards.
			setVisible(false);
			parent.setVisible(true);
			freeMemResources();
			dispose();
		}
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> ITEM LISTENER EVENT HANDLER FOR SET/CLEAR OF PRINT OPTIONS
	//>>—————————————————————————————————————————————————————————————————————————
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (aL_chkBoxes.contains(source)) {
				setCheckBoxes(source);
				// Selecting the date range resets the start field to the "00/00/0000" placeholder
				// and empties the end field before enabling both, so no earlier range survives a
				// reselect.
				if (source == dateRangeChkBox) {
					startDateTxtFld.setText("00/00/0000");
					startDateTxtFld.setEnabled(true);
					endDateTxtFld.setText("");
					endDateTxtFld.setEnabled(true);
				}
			}
		}
		else if (e.getStateChange() == ItemEvent.DESELECTED) {
			// Unchecking the recorded box, by the user or through setCheckBoxes, clears the record
			// so the next selection has nothing to undo.
			if ((aL_chkBoxes.contains(source)) && (savSelChkBox == source))
				savSelChkBox = null;
			if (source == dateRangeChkBox) {
				startDateTxtFld.setText("00/00/0000");
				startDateTxtFld.setEnabled(false);
				endDateTxtFld.setText("");
				endDateTxtFld.setEnabled(false);
			}
		}
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> ADD ALL CHKBOXES TO THE CHKBOX ARRAY
	//>> USED SO WE CAN KEEP THE DATE CHECKBOXES MUTUALLY EXCLUSIVE
	//>>—————————————————————————————————————————————————————————————————————————
	protected void addChkBoxToArray() {
		// Only these nine date boxes take part in the exclusion. The print boxes have no item
		// listener, so they never reach itemStateChanged.
		aL_chkBoxes.add(curDateChkBox);
		aL_chkBoxes.add(calMtdChkBox);
		aL_chkBoxes.add(calYtdChkBox);
		aL_chkBoxes.add(calItdChkBox);
		aL_chkBoxes.add(pdDateChkBox);
		aL_chkBoxes.add(pdMtdChkBox);
		aL_chkBoxes.add(pdYtdChkBox);
		aL_chkBoxes.add(pdItdChkBox);
		aL_chkBoxes.add(dateRangeChkBox);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> SET ALL CHECK BOX SELECTIONS (DESELECT THE SAVED CKB
	//>> AND SAVE THE SELECTED ONE FOR FUTURE MUTUAL EXCLUSION
	//>>—————————————————————————————————————————————————————————————————————————
	protected void setCheckBoxes(Object source) {
		// setSelected(false) fires a DESELECTED event at once. That handler nulls savSelChkBox,
		// because it still points at the old box, and the assignment below then records the new
		// one. Example: Month-To-Date is checked and Year-To-Date is clicked; Month-To-Date is
		// unchecked first, then Year-To-Date is saved.
		if (savSelChkBox != null)
			((JCheckBox)savSelChkBox).setSelected(false);
		savSelChkBox = source;
	}
	//>>——————————————————————————————————————————————————————————————————————
	//>> CREATE THE BATCH RUN DIRECTORIES THAT ARE NEEDED BEFORE ANY ACTION
	//>> CAN OCCUR.
	//>>——————————————————————————————————————————————————————————————————————
	protected void createBatchRunDir() {
		try	{
			// The doubled forward slashes name the same directory as the backslash paths built
			// elsewhere, because java.io.File on Windows collapses and converts separators. Parent
			// directories are checked before their PDF and CSV subfolders.
			boolean ret = fio.isDirExist("C://sysFiles//BatchRun", true);
			if (!ret)
			{
				log.error("BatchRunner: FATAL ERROR: Failed To Create BatchRunner Directory: C://sysFiles//BatchRun");
				// Each throw lands in the empty catch at the end. A failure is therefore logged,
				// the remaining checks are skipped, and the constructor carries on.
				throw new Exception("Failed To Create BatchRunner Directory!");
			}
			ret = fio.isDirExist("C://sysFiles//BatchRunOutput", true);
			if (!ret)
			{
				log.error("BatchRunner: FATAL ERROR: Failed To Create BatchRunner Output Directory: C://sysFiles//BatchRunOutput");
				throw new Exception("Failed To Create BatchRunner Output Directory!");
			}
			ret = fio.isDirExist("C://sysFiles//BatchRunOutput//PDF", true);
			if (!ret)
			{
				log.error("BatchRunner: FATAL ERROR: Failed To Create BatchRunner Output(PDF) Directory: C://sysFiles//BatchRunOutput//PDF");
				throw new Exception("Failed To Create BatchRunner Output(PDF) Directory!");
			}
			ret = fio.isDirExist("C://sysFiles//BatchRunOutput//CSV", true);
			if (!ret)
			{
				log.error("BatchRunner: FATAL ERROR: Failed To Create BatchRunner Output(CSV) Directory: C://sysFiles//BatchRunOutput//CSV");
				throw new Exception("Failed To Create BatchRunner Output(CSV) Directory!");
			}
		}
		catch (Exception e) {}
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> COLLECT THE FOLDERS AND REPORTS SELECTED IN THE BATCHRUNNER TREE
	//>> AND RUN EACH OF THEIR REPORTS
	//>>—————————————————————————————————————————————————————————————————————————
	protected void runReports()
	{
		// The worker thread only posts the Runnable; the tree reading and the report runs happen on
		// the event thread, which waits for each report server reply.
		// The try below covers the posting alone, because exceptions inside run() are thrown later
		// on the event thread and never reach this catch.
		new Thread()
		{
			public void run() {
				try	{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run() {
							//FIRST MUST CHECK FOR REPORT SELECTION TYPE...
							int selCnt = batchRunTree.getSelectionCount();
							if (selCnt > 1)
								Debug.println("BatchRunner:runReports(): SelectionCount = " + selCnt);
							//<>
							//<>	•	LIST OF FOLDERS WHOSE REPORTS MUST ALL BE RUN
							//<>	•	LIST OF FOLDERS THAT HAVE INDIVIDUALLY SELECTED REPORTS
							//<>	•	LIST OF INDIVIDUALLY SELECTED REPORTS
							//<>
							ArrayList aL_allOfFolder = new ArrayList(0);
							ArrayList aL_foldersWithSels = new ArrayList(0);
							ArrayList aL_selRpts = new ArrayList(0);
							TreePath parentPath = null;
							DefaultMutableTreeNode parentNode = null;
							DefaultMutableTreeNode childNode = null;
							// At least one node must be selected, since JTree returns null from
							// getSelectionPaths when nothing is selected.
							TreePath[] selPaths = batchRunTree.getSelectionPaths();
							if (selPaths == null)
								return;
							int selPathCnt = selPaths.length;
							for (int i=0; i<selPathCnt; i++) {
								//•
								//•	GET EACH CHILD NODE
								//•
								childNode = (DefaultMutableTreeNode)(selPaths[i].getLastPathComponent());
								String childNodeStr = childNode.toString();
								Debug.println("BatchRunner:runReports(): SelPath_LastComp = " + childNodeStr);
								//•
								//•	THEN GET THEIR PARENTS...
								//•
								parentPath = selPaths[i].getParentPath();
								if (parentPath == null)
									continue;
								parentNode = (DefaultMutableTreeNode)(parentPath.getLastPathComponent());
								String parentNodeStr = parentNode.toString();
								Debug.println("BatchRunner:runReports(): ParentPath_LastComp = " + parentNodeStr);
								//•
								//•	REPORTS SELECTED WITHIN A FOLDER
								//•	 | --> THE FOLDERS FOR THESE RPT'S SHOULD _NOT_ HAVE ALL REPORTS RUN!!!
								//•
								if (parentNodeStr.equals(BATCH_ROOT_NODE) == false) {
									// Report entries are strings of the form "folder:report", the
									// same form as the hm_runCfg keys. Folders are kept as tree
									// nodes.
									String selRptFile = parentNodeStr + ":" + childNodeStr;
									if (aL_selRpts.contains(selRptFile) == false)
										aL_selRpts.add(selRptFile);
									if (aL_foldersWithSels.contains(parentNode) == false)
										aL_foldersWithSels.add(parentNode);
									if (aL_allOfFolder.contains(parentNode) == true)
										aL_allOfFolder.remove(parentNode);
								}
								//•
								//•	ALL REPORTS IN FOLDER(S) TO BE RUN
								//•
								else if ((parentNodeStr.equals(BATCH_ROOT_NODE) == true) && (aL_foldersWithSels.contains(childNode) == false)) {
									aL_allOfFolder.add(childNode);
								}
							}	//for (int i=0; i<selPathCnt; i++)
							int siz = aL_allOfFolder.size();
							Debug.println("BatchRunner: Folders That Should Have All Reports Run:");
							for (int i=0; i<siz; i++) {
								Debug.println("FolderName = " + aL_allOfFolder.get(i).toString());
								DefaultMutableTreeNode tN = (DefaultMutableTreeNode)aL_allOfFolder.get(i);
								int childCnt = tN.getChildCount();
								for (int j=0; j<childCnt; j++) {
									Debug.println("Children[" + j + "} = " + tN.getChildAt(j).toString());
									// Each report of the folder is run like a selected one.
									aL_selRpts.add(tN.toString() + ":" + tN.getChildAt(j).toString());
								}
							}	//for (int i=0; i<siz; i++)
							siz = aL_foldersWithSels.size();
							Debug.println("BatchRunner: Folders With Selected Reports:");
							for (int i=0; i<siz; i++)
								Debug.println("WITH_SELS_FolderName = " + aL_foldersWithSels.get(i).toString());
							siz = aL_selRpts.size();
							Debug.println("BatchRunner: Selected Reports:");
							for (int i=0; i<siz; i++) {
								Debug.println("Selected Reports = " + aL_selRpts.get(i));
								runReport((String)aL_selRpts.get(i));
							}
						}	//public void run()
					});	//SwingUtilities.invokeLater()
				}	//try
				catch (Exception ie) {
					log.error("BatchRunner:runReports(): Exception = " + ie.toString());
					parent.setVisible(true);
				}
			}	//public void run()
		}.start();	//new Thread()
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> LOAD ONE BATCHED REPORT ("folder:report"), RUN IT THROUGH THE BATCH
	//>> FORMATTER AGAINST THE REPORT SERVER AND WRITE ITS OUTPUT AS ITS
	//>> PRINT OPTIONS SAY: BatchRunOutput//PDF AND/OR BatchRunOutput//CSV
	//>>—————————————————————————————————————————————————————————————————————————
	protected void runReport(final String runKeyVal)
	{
		BatchConfigObj bCfg = (BatchConfigObj)hm_runCfg.get(runKeyVal);
		int retCode = -1;
		try {
			// A chosen date range is what the report's date prompt shows; without one the prompt
			// starts empty, not with an earlier report's dates.
			if (bCfg.m_isDateRange) {
				bFmt.dispStartDate = bCfg.m_startDate;
				bFmt.dispEndDate = bCfg.m_endDate;
			}
			else {
				bFmt.dispStartDate = null;
				bFmt.dispEndDate = null;
			}
			if (colBld.loadRptColValues(bCfg.getRptFullWinPath()) == 1)
				retCode = bFmt.populateReport();
			if (((retCode == 1) || (retCode == 7)) && (bFmt.isDispTableEmpty() == false)) {
				// Same options file as ReporterWin's Print, Preview and Export use for the report.
				String printOptsFileName = "C://sysFiles//PrintOpts//" + bCfg.m_rptReportName + "-PrntOpts.java";
				if (bCfg.m_isPrint)
					parent.prntRptMgr.printReport(parent, dlgM, rptTbl, printOptsFileName);
				if (bCfg.m_isPrintPDF && (parent.prntRptMgr.printRptToPdf(parent, "C://sysFiles//BatchRunOutput//PDF", bCfg.m_rptReportName, rptTbl, printOptsFileName, false) == 1))
					statusArea.append(runKeyVal + ": PDF Written To BatchRunOutput//PDF//" + bCfg.m_rptReportName + ".pdf\n");
				if (bCfg.m_isPrintCSV && (writeCsvFile(bCfg.m_rptReportName) == 1))
					statusArea.append(runKeyVal + ": CSV Written To BatchRunOutput//CSV//" + bCfg.m_rptReportName + ".csv\n");
				return;
			}
		}
		catch (Exception e) {
			log.error("BatchRunner:runReport(): Exception = " + e.toString());
		}
		statusArea.append(runKeyVal + ": Report Failed! (" + retCode + ")\n");
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> WRITE THE REPORT TABLE TO BatchRunOutput//CSV AS REPORTERWIN'S EXPORT DOES:
	//>> UPPER-CASED HEADER, COMMAS REMOVED FROM VALUES
	//>>—————————————————————————————————————————————————————————————————————————
	protected int writeCsvFile(final String fileNoExt)
	{
		if (fio.openFile("C://sysFiles//BatchRunOutput//CSV", fileNoExt + ".csv", true, FileIO.OPEN_FOR_WRITE) == false)
			return -1;
		StringBuffer sbf = new StringBuffer(128);
		try {
			for (int j=0; j<rptTbl.getColumnCount(); j++)
				sbf.append(((j > 0) ? "," : "") + rptTbl.getModel().getColumnName(j).toUpperCase());
			fio.writeLine(sbf.toString(), true);
			for (int i=0; i<rptTbl.getRowCount(); i++) {
				sbf.setLength(0);
				for (int j=0; j<rptTbl.getColumnCount(); j++) {
					String tmpVal = rptTbl.getValueAt(i, j).toString();
					sbf.append(((j > 0) ? "," : "") + ((tmpVal.indexOf(",") == -1) ? tmpVal.trim() : tmpVal.replace(",", "")));
				}
				fio.writeLine(sbf.toString(), false);
			}
		}
		finally {
			fio.closeFile();
		}
		return 1;
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> ENABLE THE PRINT OPTIONS OF THE SELECTED RUN FILE FOR EDITING
	//>>—————————————————————————————————————————————————————————————————————————
	protected void editPrintOpts()
	{
		BatchConfigObj bCfg = (BatchConfigObj)hm_runCfg.get(bldLookUpKeyVal());
		if (bCfg == null) {
			dlgM.showDialog("Please select a Report from BatchRunner Folders!", JOptionPane.ERROR_MESSAGE);
			return;
		}
		setPrintOpts(bCfg, true);
		savOptBtn.setEnabled(true);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> STORE THE PRINT OPTIONS SHOWN ON THE GUI IN THE SELECTED RUN FILE'S CONFIG
	//>>—————————————————————————————————————————————————————————————————————————
	protected void savePrintOpts()
	{
		BatchConfigObj bCfg = (BatchConfigObj)hm_runCfg.get(bldLookUpKeyVal());
		if (bCfg == null)
			return;
		bCfg.m_isPrint = printChkBox.isSelected();
		bCfg.m_isPrintPDF = printPdfChkBox.isSelected();
		bCfg.m_isPrintCSV = printCsvChkBox.isSelected();
		bCfg.m_isCurDate = curDateChkBox.isSelected();
		bCfg.m_isCalMtd = calMtdChkBox.isSelected();
		bCfg.m_isCalYtd = calYtdChkBox.isSelected();
		bCfg.m_isCalItd = calItdChkBox.isSelected();
		bCfg.m_isPdDate = pdDateChkBox.isSelected();
		bCfg.m_isPdMtd = pdMtdChkBox.isSelected();
		bCfg.m_isPdYtd = pdYtdChkBox.isSelected();
		bCfg.m_isPdItd = pdItdChkBox.isSelected();
		bCfg.m_isDateRange = dateRangeChkBox.isSelected();
		bCfg.m_startDate = startDateTxtFld.getText();
		bCfg.m_endDate = endDateTxtFld.getText();
		setPrintOpts(bCfg, false);
		savOptBtn.setEnabled(false);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> ALLOW ADDITION OF FOLDERS TO THE BATCHRUNNER TREE
	//>>—————————————————————————————————————————————————————————————————————————
	protected void newBatchFolder()
	{
		new Thread()
		{
			public void run() {
				try	{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run() {
							QuestionDialog qD = new QuestionDialog(self, "Enter New Folder Name:", "");
							qD.pack();
							String uI = null;
							// The same dialog is reused across retries. Option 0 is the confirm
							// choice; any other value leaves without creating anything. An empty
							// or rejected name shows an error and prompts again, and a successful
							// add falls through to the break below.
							while(true)
							{
								qD.show();
								int selOpt = qD.getOptionSel();
								if (selOpt != 0)
									break;
								else
								{
									uI = qD.getUserInput();
									Debug.println("BatchRunner:newBatchFolder(): User Typed = " + uI);

									if (uI.length() == 0)
									{
										dlgM.showDialog("Error: Invalid Folder Name\nPlease re-enter Folder Name", JOptionPane.ERROR_MESSAGE);
										continue;
									}
									else
									{
										//CHECK/CREATE THE DIR CALLED uI
										boolean ret = !fio.isDirExist("C://sysFiles//BatchRun//" + uI, false) && fio.isDirExist("C://sysFiles//BatchRun//" + uI, true);
										if (ret==false)
										{
											dlgM.showDialog("Error: Folder Name Exists\nPlease re-enter Folder Name", JOptionPane.ERROR_MESSAGE);
											continue;
										}
										//ADD THE FOLDER TO THE TREE AND THE FOLDER LIST
										DefaultMutableTreeNode folderEntry = new DefaultMutableTreeNode(uI);
										// The new node goes at the end of the root, not in sorted
										// position. Its name also goes into aL_runFolderList.
										// DefaultMutableTreeNode.add fires no model event, so
										// updateUI is what redraws the tree with it.
										runTop.add(folderEntry);
										aL_runFolderList.add(uI);

										batchRunTree.updateUI();
									}
								}
								break;
							}	//while(true)
							qD.dispose();
							qD = null;
						}	//public void run()
					});	//SwingUtilities.invokeLater()
				}	//try
				catch (Exception e) {}
			}	//public void run()
		}.start();	//new Thread()
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> RENAME THE SELECTED BATCHRUNNER FOLDER (NOT WIRED TO ANY COMMAND)
	//>>—————————————————————————————————————————————————————————————————————————
	protected void renameBatchFolder()
	{
		new Thread()
		{
			public void run() {
				try	{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run() {
							//FIRST ENSURE A SINGLE FOLDER IS SELECTED TO RENAME!
							if (batchRunTree.getSelectionCount() > 1)
							{
								dlgM.showDialog(errMultiFolderSel, JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							String curRunFolder = getFolderName(BATCH_RUN);
							if (curRunFolder == null)
							{
								dlgM.showDialog("Please select a BatchRunner Folder to rename!", JOptionPane.ERROR_MESSAGE);
								return;
							}
							//•
							//•	GET THE NEW FOLDER NAME FROM THE USER
							//•
							QuestionDialog qD = new QuestionDialog(self, "Rename  \"" + curRunFolder + "\"  Folder To:", "");
							qD.pack();
							String uI = null;
							while(true)
							{
								qD.show();
								int selOpt = qD.getOptionSel();
								if (selOpt != 0)
									break;
								else
								{
									uI = qD.getUserInput();

									if (uI.length() == 0)
									{
										dlgM.showDialog("Error: Invalid Folder Name!\nPlease re-enter folder name.", JOptionPane.ERROR_MESSAGE);
										continue;
									}
									else
									{
										//CHECK FOR EXIST DIR CALLED uI (CANNOT USE THE SAME DIR NAME!)
										boolean ret = fio.isDirExist("C://sysFiles//BatchRun//" + uI, false);
										if (ret)
										{
											dlgM.showDialog("Error: Folder Name Already Exists!\nPlease re-enter new folder name.", JOptionPane.ERROR_MESSAGE);
											continue;
										}
										//•
										//•	NEED THE NODE & PATH TO MODIFY THE TREE NODE
										//•
										DefaultMutableTreeNode parentNode = null;
										// The last component of the selection path is the node
										// renamed in the tree.
										TreePath parentPath = batchRunTree.getSelectionPath();
										parentNode = (DefaultMutableTreeNode)(parentPath.getLastPathComponent());
										//•
										//•	RENAME THE FOLDER ON DISK
										//•
										File fin = new File("C://sysFiles//BatchRun//" + curRunFolder);
										File frn = new File("C://sysFiles//BatchRun//" + uI);
										fin.renameTo(frn);
										fin = null;
										frn = null;
										
										//REPLACE ELEMENT IN THE ARRAYLIST...IF EXISTS!!
										int idx = aL_runFolderList.indexOf(curRunFolder);
										if (idx != -1)
										{
											aL_runFolderList.remove(idx);
											aL_runFolderList.add(idx, uI.toString());
										}
										//UPDATE THE TREE NODE WITH THE NEW NAME
										batchRunTree.getModel().valueForPathChanged(parentPath, uI);
										batchRunTree.clearSelection();
										runCurFolderName = null;
										runCurFileName = null;
									}
								}
								break;
							}	//while(true)
							qD.dispose();
							qD = null;
						}	//public void run()
					});	//SwingUtilities.invokeLater()
				}	//try
				catch (Exception e) {}
			}	//public void run()
		}.start();	//new Thread()
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> ADD THE REPORT SELECTION TO THE CURRENTLY SELECTED FOLDER
	//>> THE SELECTED REPORT MUST BE FROM THE REPORT FOLDER
	//>> NOTE: USES DEFAULT PRINTING OPTIONS FOR REPORT
	//>>—————————————————————————————————————————————————————————————————————————
	protected void addRptToBatchFolder() {
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run()
						{
							//ONLY A SINGLE FOLDER MAY BE SELECTED
							if (batchRunTree.getSelectionCount() > 1) {
								dlgM.showDialog(errMultiFolderSel, JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							// The report must go into a folder, so a selected run file is refused.
							// A folder click leaves runCurFileName null.
							String curRunFile = getFileName(BATCH_RUN);
							if (curRunFile != null) {
								dlgM.showDialog("Please select a BatchRunner Folder!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							String curRunFolder = getFolderName(BATCH_RUN);
							if (curRunFolder == null) {
								dlgM.showDialog("Please select a BatchRunner Folder!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							// The report comes from the other tree, and its name becomes the run
							// file name.
							String curRptFile = getFileName(REPORT_WRITER);
							if (curRptFile == null) {
								dlgM.showDialog(self, "Please select a Report from Report Folders!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							//•
							//•••••••••••••••••••••••••••••••••••
							//•	LOOK UP KEYVAL...
							//•••••••••••••••••••••••••••••••••••
							//•
							String runKeyVal = bldRunKeyVal();
							Debug.println("BatchRunner:addRptToBatch(): Run KeyVal = " + (runKeyVal==null ? "null" : runKeyVal));
							// A report can sit in a given run folder only once.
							if (hm_runCfg.containsKey(runKeyVal)) {
								dlgM.showDialog("Error: Report Already Exists!", JOptionPane.ERROR_MESSAGE);
								return;
							}
							//•
							//•	DETERMINE IF THIS RPT HAS DATEPROMPT CRITERIA SETTINGS...
							//•
							boolean isDatePrompt = false;
							try {
								// A read failure aborts the add before anything is written. A
								// missing report file just counts as having no date prompt.
								isDatePrompt = checkRptForDatePrompt(getRptFileWinPath());
							}
							catch (Exception e) {
								log.error("BatchRunner:addRptToBatch(): Exception = " + e.toString());
								return;
							}
							Debug.println("BatchRunner:addRptToBatch(): isDatePrompt = " + isDatePrompt);

							//CREATE THE FILE ONLY FOR GUI REPRESENTATION PURPOSES
							fio.createFile(getRunFileWinPath(curRptFile));
							//•
							//•••••••••••••••••••••••••••••••••••
							//•	CREATE THE CONFIG OBJ
							//•••••••••••••••••••••••••••••••••••
							//•
							BatchConfigObj bCfg = new BatchConfigObj();
							//•
							//•••••••••••••••••••••••••••••••••••
							//•	POPULATE THE CONFIG OBJ (PRINTING OPTIONS KEEP THEIR DEFAULTS)
							//•••••••••••••••••••••••••••••••••••
							//•
							bCfg.m_brFolderName = curRunFolder;
							bCfg.m_brReportName = curRptFile;
							bCfg.m_rptFolderName = getFolderName(REPORT_WRITER);
							bCfg.m_rptReportName = curRptFile;
							if (isDatePrompt)
								bCfg.m_rptHasDate = true;
							//•
							//•••••••••••••••••••••••••••••••••••
							//•	ADD ENTRY TO THE HASHMAP
							//•••••••••••••••••••••••••••••••••••
							//•
							hm_runCfg.put(runKeyVal, bCfg);
							Debug.println("BatchRunner:addRptToBatch(): Stored ReportPath = " + bCfg.getRptFullWinPath());
							//REFRESH THE TREE...
							DefaultMutableTreeNode parentNode = null;
							TreePath parentPath = batchRunTree.getSelectionPath();
							// Component 1 is the folder directly under the root, whatever the
							// depth of the selection path.
							parentNode = (DefaultMutableTreeNode)(parentPath.getPathComponent(1));
							parentNode.add(new DefaultMutableTreeNode(curRptFile));

							// Expanding makes the new child visible.
							if (batchRunTree.isExpanded(parentPath) == false)
								batchRunTree.expandPath(parentPath);
							batchRunTree.updateUI();
							batchRunTree.clearSelection();
							parentNode = null;
							parentPath = null;
							runCurFolderName = null;
							runCurFileName = null;
						}	//public void run()
					});	//SwingUtilities.invokeLater()
				}	//try
				catch (Exception e) {}
			}	//public void run()
		}.start();	//new Thread()
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> REMOVE THE REPORT SELECTION FROM THE CURRENTLY SELECTED FOLDER
	//>> REMOVES THE HASHMAP ENTRY (IF ANY), DELETES THE FILE AND REMOVES THE TREE NODE
	//>>—————————————————————————————————————————————————————————————————————————
	protected void rmRptFromBatchFolder() {
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run()
						{
							//ONLY A SINGLE REPORT FILE MAY BE SELECTED
							if (batchRunTree.getSelectionCount() > 1) {
								dlgM.showDialog(errMultiFileSel, JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							String curRunFolder = getFolderName(BATCH_RUN);
							if (curRunFolder == null) {
								dlgM.showDialog("Please select a BatchRunner Folder!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							String curRptFile = getFileName(BATCH_RUN);
							if (curRptFile == null) {
								dlgM.showDialog("Please select a Report from BatchRunner Folders!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							//•
							//•••••••••••••••••••••••••••••••••••
							//•	LOOK UP KEYVAL...
							//•••••••••••••••••••••••••••••••••••
							//•
							String runKeyVal = bldLookUpKeyVal();
							Debug.println("BatchRunner:rmRptFromBatch(): Run KeyVal = " + (runKeyVal==null ? "null" : runKeyVal));
							if (hm_runCfg.containsKey(runKeyVal)) {
								Debug.println("BatchRunner:rmRptFromBatch(): Removing Entry!");
								hm_runCfg.remove(runKeyVal);
							}
							//DELETE THE FILE...ONLY FOR GUI REPRESENTATION NEEDS
							fio.deleteFile(getRunFileWinPath(null));
							//REFRESH THE TREE...
							DefaultMutableTreeNode parentNode = null;
							DefaultMutableTreeNode rmChildNode = null;
							TreePath parentPath = batchRunTree.getSelectionPath();
							parentNode = (DefaultMutableTreeNode)(parentPath.getPathComponent(1));
							// Component 2 is the file node, so the selection path must be root,
							// folder, file.
							rmChildNode = (DefaultMutableTreeNode)(parentPath.getPathComponent(2));
							parentNode.remove(rmChildNode);

							batchRunTree.updateUI();
							batchRunTree.clearSelection();
							parentNode = null;
							parentPath = null;
							rmChildNode = null;
							runCurFolderName = null;
							runCurFileName = null;
						}	//public void run()
					});	//SwingUtilities.invokeLater()
				}	//try
				catch (Exception e) {}
			}	//public void run()
		}.start();	//new Thread()
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> REMOVE THE SELECTED RUN FOLDER, ITS CONTENTS AND ITS TREE NODE
	//>>—————————————————————————————————————————————————————————————————————————
	protected void delRunFolder() 	{
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							//ONLY A SINGLE FOLDER MAY BE SELECTED
							if (batchRunTree.getSelectionCount() > 1) {
								dlgM.showDialog(errMultiFolderSel, JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							String curRunFolder = getFolderName(BATCH_RUN);
							if (curRunFolder == null) {
								dlgM.showDialog("Please select a BatchRunner Folder!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							// As in addRptToBatchFolder, a file selection is refused, so the
							// folder itself must be the clicked node.
							String curRunFile = getFileName(BATCH_RUN);
							if (curRunFile != null) {
								dlgM.showDialog("Please select a BatchRunner Folder!", JOptionPane.ERROR_MESSAGE);
								//NULL ALL TREE SELECTION VARIABLES
								batchRunTree.clearSelection();
								runCurFolderName = null;
								runCurFileName = null;
								return;
							}
							//•••••••••••••••••••••••••••••••••••••••••
							//•	PRESENT DELETE DIALOG THEN DELETE FOLDER (IF CONFIRMED)
							//•••••••••••••••••••••••••••••••••••••••••
							//•
							Object[] dlgBtns =
							{
								"Delete Folder",
								"Cancel",
							};
							// Returns the index of the chosen button, so 0 is "Delete Folder";
							// Cancel is passed as the default.
							int selOpt = dlgM.showDialog("Delete Selected Folder And Contents?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[1]);
							if (selOpt == 0) {
								ArrayList aL_folderFileList = new ArrayList(0);
								String folderPath = getRootRunWinPath();
								//GET A LIST OF ALL FILES FOR THIS FOLDER (IF ANY ARE THERE!!!)
								boolean ret = fio.getFileListStripExt(folderPath, aL_folderFileList);
								//•
								//•	DELETE ALL FILES IN THIS FOLDER...THEN THE FOLDER ITSELF.
								//•
								ret = fio.deleteDir(folderPath, "//");
								// The tree is changed only when the disk delete reports success,
								// so a failed delete leaves the node in place.
								if (ret) {
									//•••••••••••••••••••••••••••••••••••••••••
									//•	REMOVE THE TREE ELEMENTS ASSOCIATED W/ THIS FOLDER
									//•••••••••••••••••••••••••••••••••••••••••
									DefaultMutableTreeNode parentNode = null;
									TreePath parentPath = batchRunTree.getSelectionPath();
									// A file selection was refused above, so the last path
									// component is the folder node under the root.
									parentNode = (DefaultMutableTreeNode)(parentPath.getLastPathComponent());
									runTop.remove(parentNode);
									for (Iterator it = hm_runCfg.keySet().iterator(); it.hasNext();) {
										if (((String)it.next()).startsWith(curRunFolder + ":"))
											it.remove();
									}
									aL_runFolderList.remove(curRunFolder);

									batchRunTree.updateUI();
									batchRunTree.clearSelection();
									runCurFolderName = null;
									runCurFileName = null;
									//DELETE WAS SUCCESSFUL!!
									dlgM.showDialog("Folder Successfully Deleted!", JOptionPane.INFORMATION_MESSAGE);
								} else {
									dlgM.showDialog("Error: Folder Could Not Be Deleted!", JOptionPane.ERROR_MESSAGE);
								}
								folderPath = null;
								aL_folderFileList.clear();
								aL_folderFileList = null;
							}
							curRunFile = null;
							curRunFolder = null;
						}	//public void run()
					});	//SwingUtilities.invokeLater()
				}	//try
				catch (Exception e) {}
			}	//public void run()
		}.start();	//new Thread()
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> SET ALL PRINT OPTIONS ON GUI
	//>>—————————————————————————————————————————————————————————————————————————
	protected void setPrintOpts(BatchConfigObj bCfg, boolean isEnabled)
	{
		//•
		//•	SET THE REPORTNAME
		//•
		rptFileLabel.setText(bCfg.m_rptReportName);
		//•
		//•	SET THE REPORTFOLDER
		//•
		rptDirPathLabel.setText("Reports\\" + bCfg.m_rptFolderName);
		//•
		//•	SETTINGS FOR THE PRINT OPTIONS
		//•
		printChkBox.setSelected(bCfg.m_isPrint);
		printChkBox.setEnabled(isEnabled);
		printPdfChkBox.setSelected(bCfg.m_isPrintPDF);
		printPdfChkBox.setEnabled(isEnabled);
		printCsvChkBox.setSelected(bCfg.m_isPrintCSV);
		printCsvChkBox.setEnabled(isEnabled);
		//•
		//•	SETTINGS FOR THE CALENDAR DATE OPTIONS
		//•
		curDateChkBox.setSelected(bCfg.m_isCurDate);
		curDateChkBox.setEnabled(isEnabled);
		calMtdChkBox.setSelected(bCfg.m_isCalMtd);
		calMtdChkBox.setEnabled(isEnabled);
		calYtdChkBox.setSelected(bCfg.m_isCalYtd);
		calYtdChkBox.setEnabled(isEnabled);
		calItdChkBox.setSelected(bCfg.m_isCalItd);
		calItdChkBox.setEnabled(isEnabled);
		//•
		//•	SETTINGS FOR THE PROCESSING DATE OPTIONS
		//•
		pdDateChkBox.setSelected(bCfg.m_isPdDate);
		pdDateChkBox.setEnabled(isEnabled);
		pdMtdChkBox.setSelected(bCfg.m_isPdMtd);
		pdMtdChkBox.setEnabled(isEnabled);
		pdYtdChkBox.setSelected(bCfg.m_isPdYtd);
		pdYtdChkBox.setEnabled(isEnabled);
		pdItdChkBox.setSelected(bCfg.m_isPdItd);
		pdItdChkBox.setEnabled(isEnabled);
		//•
		//•	SETTINGS FOR THE DATE RANGE OPTIONS
		//•
		dateRangeChkBox.setSelected(bCfg.m_isDateRange);
		dateRangeChkBox.setEnabled(isEnabled);
		startDateTxtFld.setText(bCfg.m_startDate);
		startDateTxtFld.setEnabled(isEnabled);
		endDateTxtFld.setText(bCfg.m_endDate);
		endDateTxtFld.setEnabled(isEnabled);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> SET ALL PRINT OPTIONS ON GUI TO DEFAULTS
	//>>—————————————————————————————————————————————————————————————————————————
	protected void resetGUIPrintOpts(boolean isEnabled)
	{
		//•
		//•	CLEAR THE REPORTNAME
		//•
		rptFileLabel.setText("None");
		//•
		//•	CLEAR THE REPORTFOLDER
		//•
		rptDirPathLabel.setText("None");
		//•
		//•	CLEAR SETTINGS FOR THE PRINT OPTIONS
		//•
		printChkBox.setSelected(false);
		printChkBox.setEnabled(isEnabled);
		printPdfChkBox.setSelected(false);
		printPdfChkBox.setEnabled(isEnabled);
		printCsvChkBox.setSelected(false);
		printCsvChkBox.setEnabled(isEnabled);
		//•
		//•	CLEAR SETTINGS FOR THE CALENDAR DATE OPTIONS
		//•
		curDateChkBox.setSelected(false);
		curDateChkBox.setEnabled(isEnabled);
		calMtdChkBox.setSelected(false);
		calMtdChkBox.setEnabled(isEnabled);
		calYtdChkBox.setSelected(false);
		calYtdChkBox.setEnabled(isEnabled);
		calItdChkBox.setSelected(false);
		calItdChkBox.setEnabled(isEnabled);
		//•
		//•	CLEAR SETTINGS FOR THE PROCESSING DATE OPTIONS
		//•
		pdDateChkBox.setSelected(false);
		pdDateChkBox.setEnabled(isEnabled);
		pdMtdChkBox.setSelected(false);
		pdMtdChkBox.setEnabled(isEnabled);
		pdYtdChkBox.setSelected(false);
		pdYtdChkBox.setEnabled(isEnabled);
		pdItdChkBox.setSelected(false);
		pdItdChkBox.setEnabled(isEnabled);
		//•
		//•	CLEAR SETTINGS FOR THE DATE RANGE OPTIONS
		//•
		dateRangeChkBox.setSelected(false);
		dateRangeChkBox.setEnabled(isEnabled);
		startDateTxtFld.setText("00/00/0000");
		startDateTxtFld.setEnabled(isEnabled);
		endDateTxtFld.setText("");
		endDateTxtFld.setEnabled(isEnabled);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> RETURN THE KEYVALUE STRING FOR ADDING TO THE RUN HASHMAP
	//>> REQUIRES THAT BOTH THE RUN FOLDER NAME & THE REPORT FILENAME BE
	//>> PRESENT.  IF EITHER IS NULL, THEN NULL IS RETURNED.  IT IS UP TO
	//>> THE CALLER TO TAKE NECESSARY ACTIONS.
	//>>—————————————————————————————————————————————————————————————————————————
	protected String bldRunKeyVal()	{
		// Pairs the run folder with the file picked in the report tree, because a report added to
		// a folder gets a run file of the same name. Example: "Daily" and "Sales" give
		// "Daily:Sales". This is the key createFolderFileNodes builds when it later finds
		// Sales.java in BatchRun\Daily.
		return ((runCurFolderName == null) || (rptCurFileName == null)) ? (null) : (runCurFolderName + ":" + rptCurFileName);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> RETURN THE KEYVALUE STRING FOR SEARCHING THE RUN HASHMAP
	//>> REQUIRES THAT BOTH THE RUN FOLDER NAME & THE RUN FILENAME BE
	//>> PRESENT.  IF EITHER IS NULL, THEN NULL IS RETURNED.  IT IS UP TO
	//>> THE CALLER TO TAKE NECESSARY ACTIONS.
	//>>—————————————————————————————————————————————————————————————————————————
	protected String bldLookUpKeyVal()	{
		// Same "folder:file" form, built from the run file name, for reports already in a run
		// folder.
		return ((runCurFolderName == null) || (runCurFileName == null)) ? (null) : (runCurFolderName + ":" + runCurFileName);
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> RETURNS THE WINDOWS PATH TO THE SELECTED RPTFILE
	//>> RETURNS NULL IF NO REPORT FOLDER OR FILE IS SELECTED
	//>>————————————————————————————————————————————————————————————————————————
	public String getRptFileWinPath()
	{
		if ((rptCurFolderName == null) || (rptCurFolderName.equals(REPORT_ROOT_NODE)))
			return null;
		else if (rptCurFileName == null)
			return null;
		else
		{
			// Example: folder "Daily " and file "Sales" give C://sysFiles//Reports//Daily//Sales.java.
			// Both names are trimmed and ".java" is added. This local buffer shadows the field
			// sbFmt.
			StringBuffer sbFmt = new StringBuffer(512);
			sbFmt.append("C://sysFiles//Reports//");
			sbFmt.append(rptCurFolderName.trim().toString());
			sbFmt.append("//");
			sbFmt.append(rptCurFileName.trim().toString());
			sbFmt.append(".java");
			String retFileName = sbFmt.toString();
			sbFmt.setLength(0);
			sbFmt = null;
			return retFileName.toString();
		}
	}
	//>>————————————————————————————————————————————————————————————————————————
	//>> RETURNS THE WINDOWS PATH TO THE RUNFILE (GIVEN NAME OR THE SELECTED ONE)
	//>> RETURNS NULL IF NO RUN FOLDER OR FILE IS AVAILABLE
	//>>————————————————————————————————————————————————————————————————————————
	public String getRunFileWinPath(final String fileName)
	{
		if ((runCurFolderName == null) || (runCurFolderName.equals(BATCH_ROOT_NODE)))
			return null;
		else if ((runCurFileName == null) && (fileName == null))
			return null;
		else
		{
			// An explicit fileName wins over the selected run file. Folder Daily with fileName
			// "Sales" gives C://sysFiles//BatchRun//Daily//Sales.java even when no run file is
			// selected.
			String fileToUse = (fileName != null) ? (fileName) : (runCurFileName);
			StringBuffer sbFmt = new StringBuffer(512);
			sbFmt.append("C://sysFiles//BatchRun//");
			sbFmt.append(runCurFolderName.trim().toString());
			sbFmt.append("//");
			sbFmt.append(fileToUse.trim().toString());
			sbFmt.append(".java");
			String retFileName = sbFmt.toString();
			sbFmt.setLength(0);
			sbFmt = null;
			return retFileName.toString();
		}
	}
	//>>————————————————————————————————————————————————————————————————————————
	//>> RETURNS THE WINDOWS PATH TO THE _SELECTED_ RUNNER ROOT FOLDER
	//>> RETURNS NULL IF NO RUN FOLDER IS SELECTED
	//>>————————————————————————————————————————————————————————————————————————
	public String getRootRunWinPath()
	{
		if ((runCurFolderName == null) || (runCurFolderName.equals(BATCH_ROOT_NODE)))
			return null;
		else
		{
			// No trailing separator: folder Daily gives C://sysFiles//BatchRun//Daily.
			StringBuffer sbFmt = new StringBuffer(512);
			sbFmt.append("C://sysFiles//BatchRun//");
			sbFmt.append(runCurFolderName.trim().toString());
			String retFileName = sbFmt.toString();
			sbFmt.setLength(0);
			sbFmt = null;
			return retFileName.toString();
		}
	}
	//>>————————————————————————————————————————————————————————————————————————
	//>> RETURNS THE FORWARD-SLASH PATH OF THE SELECTED RPTFILE FOR LOADING
	//>> RETURNS NULL IF NO REPORT FOLDER OR FILE IS SELECTED
	//>>————————————————————————————————————————————————————————————————————————
	public String getRptFileToLoad()
	{
		if ((rptCurFolderName == null) || (rptCurFolderName.equals(REPORT_ROOT_NODE)))
			return null;
		else if (rptCurFileName == null)
			return null;
		else
		{
			StringBuffer sbFmt = new StringBuffer(512);
			sbFmt.append("C://sysFiles//Reports//");
			sbFmt.append(rptCurFolderName.trim().toString());
			sbFmt.append("//");
			sbFmt.append(rptCurFileName.trim().toString());
			sbFmt.append(".java");
			String retFileName = sbFmt.toString();
			sbFmt.setLength(0);
			sbFmt = null;
			return retFileName.toString();
		}
	}
	//>>————————————————————————————————————————————————————————————————————————
	//>> RETURN THE CURRENT FOLDER NAME
	//>>————————————————————————————————————————————————————————————————————————
	public String getFolderName(final int treeType)
	{
		// The root name counts as no folder, an empty string is treated like null, and the result
		// is trimmed.
		if (treeType == BATCH_RUN)
			return ((runCurFolderName == null) || (runCurFolderName.length() == 0) || (runCurFolderName.equals(BATCH_ROOT_NODE))) ? (null) : (runCurFolderName.trim());
		else
			return ((rptCurFolderName == null) || (rptCurFolderName.length() == 0) || (rptCurFolderName.equals(REPORT_ROOT_NODE))) ? (null) : (rptCurFolderName.trim());
	}
	//>>————————————————————————————————————————————————————————————————————————
	//>> RETURN THE CURRENT FILE NAME
	//>>———————————————————————————————————————————————————————————————————————
	public String getFileName(final int treeType)
	{
		// An empty name is treated like null, and the result is trimmed.
		if (treeType == BATCH_RUN)
			return ((runCurFileName == null) || (runCurFileName.length() == 0)) ? (null) : (runCurFileName.trim());
		else
			return ((rptCurFileName == null) || (rptCurFileName.length() == 0)) ? (null) : (rptCurFileName.trim());
	}
	//>>———————————————————————————————————————————————————————————————————————
	//>> THIS OPERATION READS THE REPORT FILE CRITERIA TO DETERMINE IF IT
	//>> HAS ANY DATEPROMPT VALUE. THE FILE MUST START WITH [VIEW]; THE
	//>> DELIMITER ## (POUND POUND) MARKS THE END OF THE VIEW.  A DATE COLUMN
	//>> UNDER [COLUMN] WITH CRITERIA_SEL=true MEANS A DATE PROMPT.
	//>>———————————————————————————————————————————————————————————————————————
	public boolean checkRptForDatePrompt(final String loadRptFileName) throws Exception {
		FileReader fr = null;
		BufferedReader brIn = null;
		try {
			//DOES THE FILE EVEN EXIST???
			File fin = new File(loadRptFileName);
			if (fin.exists() == false)
				return false;
			//•
			//•	CREATE A READER FOR READING THE FILE...THE VIEW IS THE VERY FIRST TAG
			//•
			fr = new FileReader(loadRptFileName);
			brIn = new BufferedReader(fr);
			String aLine = null;
			//•
			//•	WE HAVE A FLAG FOR ANALYZING COLUMNS
			//•
			final int READ_VIEW = 0x01;
			final int READ_COLUMNS = 0x02;
			// READ_VIEW holds until a [COLUMN] header is seen, then READ_COLUMNS. A "##" line sets
			// 0, which is handled like the view state.
			int readWhat = READ_VIEW;							//READ WHAT FILE SECTIONS

			boolean isViewFnd = false;
			boolean isDateCol = false;
			int equalPos = -1;							//WHERE EQUALS IS POSITIONED
			boolean loopEndFlg = true;					//SIGNAL END OF THIS ONE LINE INCR LOOP
			while (loopEndFlg)
			{
				aLine = brIn.readLine();
				if (aLine == null)
					return false;
				//•
				//•	NOW LOAD THE VARIOUS SECTION TOKENS
				//•
				if (aLine.compareTo("##") == 0)	//•	END OF VIEW SECTION
				{
					readWhat = 0;
					isDateCol = false;
					continue;
				}
				//•
				//•	MUST MAKE SURE THAT THIS FILE IS A VALID REPORT FILE
				//•
				if ((isViewFnd == false) && (aLine.compareTo("[VIEW]") != 0))
				{
					Debug.println("BatchRunner:checkRptForDatePrompt(): ERROR: VIEW_SECT_HDR Not Found!");
					return false;
				}
				else if (isViewFnd == false)
				{
					// The line after [VIEW] is taken as the view name line whatever it holds. A
					// file ending there leaves aLine null, and the resulting exception is logged
					// and rethrown.
					aLine = brIn.readLine();
					equalPos = aLine.lastIndexOf("=");
					final String viewNameOpt = aLine.substring(0, equalPos+1);
					final String viewNameVal = aLine.substring(equalPos+1);
					if (viewNameOpt.compareTo("VIEW_NAME=") == 0)
					{
						if (viewNameVal == null)
							return false;
						else
							isViewFnd = true;
					}
					isViewFnd = true;
					continue;
				}
				//•
				//•	READ ALL PROPERTIES WITHIN THE VIEW SECTION
				//•
				if (readWhat != READ_COLUMNS)
				{
					if (aLine.startsWith("["))
					{
						if (aLine.compareTo("[COLUMN]") == 0)
						{
							readWhat = READ_COLUMNS;
							isDateCol = false;
						}
						continue;
					}
					else
					{
						log.error("BatchRunner:checkRptForDatePrompt(): Error during loading of Report Columns!");
						return false;
					}
				}	//if (readWhat != READ_COLUMNS)
				//•
				//•	PROCESS THE COLUMNS OF THE REPORT THAT HAS BEEN SELECTED
				//•
				else
				{
					// Split at the last "=": "COLUMN_NAME=Trade Date" gives "COLUMN_NAME=" and
					// "Trade Date". A line with no "=" gives an empty option and the whole line as
					// value, matching neither test, so a [COLUMN] line here does not reset
					// isDateCol.
					equalPos = aLine.lastIndexOf("=");
					final String columnOpt = aLine.substring(0, equalPos+1);
					final String columnVal = aLine.substring(equalPos+1);
					if ((columnOpt == null) || (columnVal == null))
					{
						log.error("BatchRunner:checkRptForDatePrompt():  Column_Name Entry Invalid!");
						continue;
					}
					else
					{
						if (columnOpt.compareTo("COLUMN_NAME=") == 0)
						{
							// Case-sensitive: "Trade Date" matches, "tradedate" does not. Once
							// set, isDateCol stays set for later lines until a "##".
							final int dateIdx = columnVal.indexOf("Date");
							if (dateIdx != -1)
							{
								Debug.println("BatchRunner:checkRptForDatePrompt(): dateIdx = " + dateIdx);
								isDateCol = true;
							}
							continue;
						}
						else if (columnOpt.compareTo("CRITERIA_SEL=") == 0)
						{
							if (isDateCol)
							{
								Debug.println("BatchRunner:checkRptForDatePrompt(): CRITERIA_OPT Found: Is Date Col");
								// Only the exact string "true" counts; "True" or "true " does not.
								if (columnVal.compareTo("true") == 0)
									return true;
								else
									continue;
							}
							else
								continue;
						}
					}
				}	//else [COLUMN SECTION]
			}	//while (loopEndFlg)
			return false;
		}	//try
		catch (Exception e) {
			log.error("BatchRunner:checkRptForDatePrompt(): Exception = " + e.toString());
			throw e;
		}
		finally {
			// Both readers are closed on every return path, including the early returns inside the
			// loop.
			if (brIn != null)
				brIn.close();
			if (fr != null)
				fr.close();
			brIn = null;
			fr = null;
		}
	}
	//>>=================================================================>> >> >>
	//>> CREATE THE ROOT NODES OF THE BATCH RUN AND REPORT FILES JTREES
	//>>=================================================================>> >> >>
	private void createTreeAndNodes() throws Exception
	{
		try	{
			//---------------------------------------------------------------
			//#1: BATCHRUNNER TREE
			//---------------------------------------------------------------
			if (runJio == null)
				runJio = new File("C://sysFiles//BatchRun");
			// A rebuild reuses the existing root node, so an existing JTree keeps its model. The
			// mouse handler is installed only when the tree is first created, so a rebuild never
			// adds a second one.
			if (runTop != null)
				runTop.removeAllChildren();
			else
				runTop = new DefaultMutableTreeNode(BATCH_ROOT_NODE);
			//CLEAR AND ADD ENTRY TO THE BATCH-RUNNER FOLDER LISTS
			aL_runFolderList.clear();
			// The root name is the first list entry, so a click on the root is classified as a
			// folder click. The folder getters then turn it into "no folder".
			aL_runFolderList.add(BATCH_ROOT_NODE);
			createFolderNodes(BATCH_RUN);
			if (batchRunTree == null)
			{
				batchRunTree = new JTree(runTop);
				//ALLOW MULTIPLE (DISCONTIGUOUS) SELECTIONS IN THE TREE
				batchRunTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
				runPopup();											//INSTALL MOUSE HANDLER ON THE TREE
			}
			//---------------------------------------------------------------
			//#2: REPORT WRITER TREE
			//---------------------------------------------------------------
			if (rptJio == null)
				rptJio = new File("C://sysFiles//Reports");
			if (rptTop != null)
				rptTop.removeAllChildren();
			else
				rptTop = new DefaultMutableTreeNode(REPORT_ROOT_NODE);
			//CLEAR AND ADD ENTRY TO THE REPORT TEMPLATE FOLDER LISTS
			aL_rptFolderList.clear();
			aL_rptFolderList.add(REPORT_ROOT_NODE);
			createFolderNodes(REPORT_WRITER);
			if (rptTree == null)
			{
				rptTree = new JTree(rptTop);
				// Only one report can be picked at a time.
				rptTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				rptPopup();											//INSTALL MOUSE HANDLER ON THE TREE
			}
			rptTree.updateUI();
			batchRunTree.updateUI();
		}
		catch (Exception e)	{
			log.error("BatchRunner:createTreeAndNodes(): Error Creating Tree!");
			throw e;
		}
	}
	//>>——————————————————————————————————————————————————————————————————————————
	//>> >>		CREATE THE FOLDERS OF THE RUN AND REPORT FILES SUBTREE
	//>> >>>>	INDICATOR FOR WHICH TREE IS DIFFERENTIATED BY PASSED VARIABLE
	//>>——————————————————————————————————————————————————————————————————————————
	private void createFolderNodes(final int treeType) throws Exception
	{
		try	{
			String[] folders = null;
			if (treeType == BATCH_RUN)
				folders = runJio.list();
			else if (treeType == REPORT_WRITER)
				folders = rptJio.list();
			// File.list returns null when the path is not a readable directory, and the tree then
			// keeps just its root.
			if (folders == null) return;
			// Sorted in String order, so upper case comes before lower case. Every entry becomes a
			// folder node, plain files included; for those, list returns null and they get no
			// children.
			Arrays.sort(folders);
			final int size = folders.length;
			for (int i=0; i<size; i++)
			{
				final DefaultMutableTreeNode folderEntry = new DefaultMutableTreeNode(folders[i]);
				if (treeType == BATCH_RUN)
				{
					runTop.add(folderEntry);
					aL_runFolderList.add(folders[i]);
				}
				else if (treeType == REPORT_WRITER)
				{
					rptTop.add(folderEntry);
					aL_rptFolderList.add(folders[i]);
				}
				createFolderFileNodes(treeType, folderEntry, folders[i]);
			}
		}	//try
		catch (Exception e)	{
			log.error("BatchRunner:createFolderNodes(): Exception = " + e.toString());
			throw e;
		}
	}
	//>>——————————————————————————————————————————————————————————————————————————
	//>> >>	CREATE THE FILE NODES (NAMES WITHOUT EXTENSION) OF A FOLDER
	//>> >>	FOR THE BATCH RUN TREE, ALSO MAP A CONFIG OBJ FOR EACH FILE
	//>>——————————————————————————————————————————————————————————————————————————
	private void createFolderFileNodes(final int treeType, final DefaultMutableTreeNode folderEntry, final String subDir) throws Exception	{
		try	{
			if (treeType == BATCH_RUN)
			{
				String runFileDir = "C://sysFiles//BatchRun//" + subDir;
				File jioRunFiles = new File(runFileDir);
				String[] runFiles = jioRunFiles.list();
				if (runFiles == null)
					return;
				Arrays.sort(runFiles);
				final int size = runFiles.length;
				String keyVal = null;
				String tmpFileName = null;
				for (int i=0; i<size; i++)
				{
					// Names are cut at the first period: "Sales.java" gives "Sales" and
					// "Q1.v2.java" gives "Q1". An entry with no period makes substring throw, and
					// the catch below logs and rethrows it, which ends the tree build.
					int periodPos = runFiles[i].indexOf(".");
					tmpFileName = runFiles[i].substring(0, periodPos);
					folderEntry.add(new DefaultMutableTreeNode(tmpFileName));
					//•	LOAD THE RUN VARIABLES SO THAT IF FILE IS CLICKED,
					//•	THE VARIABLES WILL ALREADY BE MAPPED!!!
					keyVal = subDir + ":" + tmpFileName;
					Debug.println("BatchRunner:createFolderFileNodes(): keyVal = " + keyVal);
					BatchConfigObj bCfg = new BatchConfigObj();
					bCfg.m_brFolderName = subDir.toString();
					// Unlike the tree node and the configs made by addRptToBatchFolder, this
					// report name keeps the .java extension.
					bCfg.m_brReportName = tmpFileName.toString() + ".java";
					// The run file holds no report folder, so the report is taken from the first
					// report folder, in tree order, that has a report of this name.
					bCfg.m_rptReportName = tmpFileName;
					String[] rptDirs = new File("C://sysFiles//Reports").list();
					if (rptDirs != null)
						Arrays.sort(rptDirs);
					for (int j=0; (rptDirs != null) && (j<rptDirs.length) && (bCfg.m_rptFolderName == null); j++)
						if (fio.isFileExist("C://sysFiles//Reports//" + rptDirs[j] + "//" + tmpFileName + ".java"))
							bCfg.m_rptFolderName = rptDirs[j];
					hm_runCfg.put(keyVal, bCfg);
					//RESET THE KEYVAL STRING
					keyVal = null;
					tmpFileName = null;
				}	//for (int i=0; i<size; i++)
				jioRunFiles = null;
				runFiles = null;
			}
			else if (treeType == REPORT_WRITER)
			{
				String rptFileDir = "C://sysFiles//Reports//" + subDir;
				File jioRptFiles = new File(rptFileDir);
				String[] rptFiles = jioRptFiles.list();
				if (rptFiles == null)
					return;
				Arrays.sort(rptFiles);
				int size = rptFiles.length;
				for (int i=0; i<size; i++)
				{
					int periodPos = rptFiles[i].indexOf(".");
					String tmpFileName = rptFiles[i].substring(0, periodPos);
					folderEntry.add(new DefaultMutableTreeNode(tmpFileName));
					//ADD THIS FILENAME VALUE TO THE RPTFILELIST ARRAY...
					aL_rptFileList.add(tmpFileName);
				}
				jioRptFiles = null;
				rptFiles = null;
			}
		}	//try
		catch (Exception e) {
			log.error("BatchRunner:createFolderFileNodes(): Exception = " + e.toString());
			throw e;
		}
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> MOUSE HANDLER FOR THE BATCH RUN TREE: TRACKS THE SELECTED FOLDER/FILE
	//>> AND SHOWS THE PRINT OPTIONS OF A SELECTED RUN FILE
	//>>—————————————————————————————————————————————————————————————————————————
	private void runPopup() {
		batchRunTree.addMouseListener(new MouseAdapter()	{
			public void mousePressed(MouseEvent e) {
				String pathNode = null;
				// Uses the clicked location, not the tree selection. A press outside any node
				// falls back to the nearest row.
				int selRow = batchRunTree.getRowForLocation(e.getX(), e.getY());
				TreePath selPath = batchRunTree.getPathForLocation(e.getX(), e.getY());
				if (selPath == null)
				{
					selRow = batchRunTree.getClosestRowForLocation(e.getX(), e.getY());
					if (selRow == -1)
						return;
					selPath = batchRunTree.getClosestPathForLocation(e.getX(), e.getY());
					if (selPath == null)
						return;
				}
				if (selRow != -1) {
					//SINGLE CLICK ON A NODE
					if (e.getClickCount() == 1) {
						Object[] tmpPathNodes = selPath.getPath();
						if (tmpPathNodes == null)
							return;
						//RETRIEVE THE LAST ELEMENT OF THE PATH (I.E. FILE OR FOLDER)
						final int size = tmpPathNodes.length;
						pathNode = tmpPathNodes[size-1].toString();
						if (pathNode == null)
							return;
						//•
						//•	MUST DETERMINE IF CLICKED NODE IS FILE OR FOLDER
						//•	(FOR A FILE, THE FOLDER IS THE ELEMENT _BEFORE_ IT)
						//•
						if (size > 2) {
							final int siz = tmpPathNodes.length;
							runCurFolderName = null;
							// For a file the path is root, folder, file, so siz-2 is its folder.
							runCurFolderName = tmpPathNodes[siz-2].toString();
							runCurFileName = null;
							runCurFileName = pathNode.toString();
							Debug.println("BatchRun:runPopup(BATCH): Single Click: FOLDER_NAME Selected = " + runCurFolderName);
							Debug.println("BatchRun:runPopup(BATCH): Single Click: FILE_NAME Selected = " + runCurFileName);
							
							//•
							//•••••••••••••••••••••••••••••••••••
							//•	LOOK UP KEYVAL...
							//•••••••••••••••••••••••••••••••••••
							//•
							String runKeyVal = bldLookUpKeyVal();
							Debug.println("BatchRunner:runPop(): Run KeyVal = " + (runKeyVal==null ? "null" : runKeyVal));
							if (hm_runCfg.containsKey(runKeyVal)) {
								BatchConfigObj bCfg = (BatchConfigObj)hm_runCfg.get(runKeyVal);
								// The stored options are shown with the controls disabled.
								setPrintOpts(bCfg, false);
							}
						} else {
							//••	( | -> INCLUDES ALL ROOT NODES AND THEIR FOLDERNAMES )
							runCurFolderName = null;
							runCurFolderName = pathNode.toString();
							runCurFileName = null;
							Debug.println("BatchRun:runPopup(BATCH): Single Click: FOLDER Selected = " + runCurFolderName);
							//••	CLEAR ALL CURRENTLY SHOWING PRINTOPTS
							resetGUIPrintOpts(false);
						}
					} else if (e.getClickCount() == 2) {
						//DOUBLE CLICK ON A NODE
						DefaultMutableTreeNode node = (DefaultMutableTreeNode)batchRunTree.getLastSelectedPathComponent();
						if (node == null)
							return;
						pathNode = node.toString();
						if (pathNode == null) {
							node = null;
							return;
						}
						//MUST DETERMINE IF DUB-CLICKED NODE FILE OR FOLDER
						if (node.getLevel() > 1) {
							runCurFileName = null;
							runCurFileName = pathNode.toString();
						} else {
							runCurFolderName = null;
							runCurFolderName = pathNode.toString();
							runCurFileName = null;
						}
					}
				}	//if (selRow != -1)
				pathNode = null;
			}	//public void mousePressed(MouseEvent e)
		});	//runFilesTreeMouseAdapter
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> MOUSE HANDLER FOR THE REPORT TREE: TRACKS THE SELECTED FOLDER/FILE
	//>>—————————————————————————————————————————————————————————————————————————
	private void rptPopup() {
		rptTree.addMouseListener(new MouseAdapter()	{
			public void mousePressed(MouseEvent e) {
				String pathNode = null;
				int selRow = rptTree.getRowForLocation(e.getX(), e.getY());
				TreePath selPath = rptTree.getPathForLocation(e.getX(), e.getY());
				if (selPath == null)
				{
					selRow = rptTree.getClosestRowForLocation(e.getX(), e.getY());
					if (selRow == -1)
						return;
					selPath = rptTree.getClosestPathForLocation(e.getX(), e.getY());
					if (selPath == null)
						return;
				}
				if (selRow != -1) {
					//SINGLE CLICK ON A NODE
					if (e.getClickCount() == 1) {
						Object[] tmpPathNodes = selPath.getPath();
						if (tmpPathNodes == null)
							return;
						//RETRIEVE THE LAST ELEMENT OF THE PATH (I.E. FILE OR FOLDER)
						final int size = tmpPathNodes.length;
						pathNode = tmpPathNodes[size-1].toString();
						if (pathNode == null)
							return;
						//MUST DETERMINE IF CLICKED NODE IS FILE OR FOLDER
						if (size > 2) {
							final int siz = tmpPathNodes.length;
							rptCurFolderName = null;
							rptCurFolderName = tmpPathNodes[siz-2].toString();
							rptCurFileName = null;
							rptCurFileName = pathNode.toString();
							Debug.println("BatchRun:rptPopup(REPORT): Single Click: FOLDER_NAME Selected = " + rptCurFolderName);
							Debug.println("BatchRun:rptPopup(REPORT): Single Click: FILE_NAME Selected = " + rptCurFileName);
						}
						else {
							//••	( | -> INCLUDES ALL ROOT NODES AND THEIR FOLDERNAMES )
							rptCurFolderName = null;
							rptCurFolderName = pathNode.toString();
							rptCurFileName = null;
							Debug.println("BatchRun:rptPopup(REPORT): Single Click: FOLDER Selected = " + rptCurFolderName);
						}
					}	//if (e.getClickCount() == 1)
					else if (e.getClickCount() == 2) {
						//DOUBLE CLICK ON A NODE
						DefaultMutableTreeNode node = (DefaultMutableTreeNode)rptTree.getLastSelectedPathComponent();
						if (node == null)
							return;
						pathNode = node.toString();
						if (pathNode == null) {
							node = null;
							return;
						}
						if (node.getLevel() > 1) {
							rptCurFileName = null;
							rptCurFileName = pathNode.toString();
							m_option = 0;
						} else {
							rptCurFolderName = null;
							rptCurFolderName = pathNode.toString();
							rptCurFileName = null;
						}
					}	//if (e.getClickCount() == 2)
				}	//if (selRow != -1)
				pathNode = null;
			}	//public void mousePressed(MouseEvent e)
		});	//rptFilesTreeMouseAdapter
	}
	//>>—————————————————————————————————————————————————————————————————————————
	//>> INNER CLASS FOR FILTERING DATE KEYEVENTS & LIMITING THE LENGTH
	//>>—————————————————————————————————————————————————————————————————————————
	final class DateKeyListener extends KeyAdapter {

		int maxChars;
		JTextField txtFld;
		
		public DateKeyListener(final JTextField txtFld, final int maxChars) {
			this.txtFld = txtFld;
			this.maxChars = maxChars;
		}
		
		public void keyTyped(KeyEvent evt)	{
			final char c = evt.getKeyChar();
			// A digit is refused once the text reaches maxChars, unless some text is selected and
			// will be replaced by it.
			if (Character.isDigit(c) &&
				txtFld.getText().length() >= maxChars &&
				txtFld.getSelectedText() == null) {
				evt.consume();
			}
			// Only digits, '-', '/', backspace and delete pass. The length limit above applies to
			// digits only, so separators can still be typed past maxChars.
			if (!Character.isDigit(c) && c!='-' && c!='/' &&				//ALLOW FOR PUNCT
				c!='\b' && c!='\u007f') {									//BKSPC, DEL OK
				evt.consume();
			}
		}
	}	//final class DateKeyListener extends KeyAdapter
	//>>—————————————————————————————————————————————————————————————————————————
	//>> DATE TEXTFIELD FOCUS EVENTS...CONVERTS USER INPUT INTO THE DISPLAY
	//>> DATE FORMAT, OR RESETS/REFOCUSES THE FIELD ON INVALID INPUT
	//>>—————————————————————————————————————————————————————————————————————————
	final class InputFldFocusListener extends FocusAdapter {

		boolean showingDialog = false;

		public final void focusGained(FocusEvent evt) {
			final JTextComponent c = (JTextComponent)evt.getSource();
			final String s = c.getText();
			final int len = s.length();
			// Selecting all text on focus lets the first typed digit replace the whole value,
			// which DateKeyListener allows even at full length.
			c.setSelectionStart(0);
			c.setSelectionEnd(len);
		}

		public final void focusLost(FocusEvent evt) {
			final JTextComponent c = (JTextComponent)evt.getSource();

			if (pIF == null || c == null) {
				return;
			}

			final String s = c.getText();
			String dspDate = null;
			// A null result marks text that is not a valid date. "00/00/0000" is the placeholder
			// for no date and is left as it is.
			final String dateStr = pIF.convertToDBDate(s, 'D');
			//CONVERSION RETURNS NULL FOR BAD DATES
			if ((dateStr != null) && (dateStr.equals("00/00/0000") == false)) {
				try {
					// The converted string is parsed with the DB format and rewritten in the
					// display format. A parse failure resets the field to the placeholder.
					Date tmpDate = BusDefs.dateDBFormatter.parse(dateStr);
					dspDate = BusDefs.dateDspFormatter.format(tmpDate);
					c.setText(dspDate);
				}
				catch (Exception e) {
					c.setText("00/00/0000");
				}
			}
			else if ((c == endDateTxtFld) && (s.length() == 0)) {
				//AN EMPTY END DATE IS ALLOWED
			}
			else if ((c == startDateTxtFld) && (s.length() == 0)) {
				// An empty start date becomes the placeholder, while an empty end date stays
				// empty.
				c.setText("00/00/0000");
			} else if (!s.equals("00/00/0000") && dateStr == null) {
				// Any other invalid entry keeps the focus in the field until it is changed.
				c.requestFocus();
			}
		}
	}	//final class InputFldFocusListener extends FocusAdapter
	//>>———————————————————————————————————————————————————————————————————————
	//>> CONFIGURATION OBJECT THAT CONTAINS ALL GUI FIELD PRINTING OPTION AND
	//>> REPORT INFO VALUES FOR A BATCH REPORT
	//>>———————————————————————————————————————————————————————————————————————
	class BatchConfigObj	{

		public String m_brFolderName = null;
		public String m_brReportName = null;
		public String m_rptFolderName = null;
		public String m_rptReportName = null;

		/**
		 * Set only by addRptToBatchFolder, when the report file has a date column with
		 * CRITERIA_SEL=true.
		 */
		public boolean m_rptHasDate = false;

		public boolean m_isPrint = false;
		public boolean m_isPrintPDF = false;
		public boolean m_isPrintCSV = false;

		public boolean m_isCurDate = false;
		public boolean m_isCalMtd = false;
		public boolean m_isCalYtd = false;
		public boolean m_isCalItd = false;

		public boolean m_isPdDate = false;
		public boolean m_isPdMtd = false;
		public boolean m_isPdYtd = false;
		public boolean m_isPdItd = false;

		public boolean m_isDateRange = false;
		/**
		 * "00/00/0000" is the no-date placeholder used throughout the window; a null m_endDate
		 * means no end date.
		 */
		public String m_startDate = "00/00/0000";
		public String m_endDate = null;
		
		public BatchConfigObj() {
		}
		/**
		 * Clear all values. 
		 */
		public void clearAll() {
			m_brFolderName = null;
			m_brReportName = null;
			m_rptFolderName = null;
			m_rptReportName = null;
			m_rptHasDate = false;
			m_isPrint = false;
			m_isPrintPDF = false;
			m_isPrintCSV = false;
			
			m_isCurDate = false;
			m_isCalMtd = false;
			m_isCalYtd = false;
			m_isCalItd = false;
			
			m_isPdDate = false;
			m_isPdMtd = false;
			m_isPdYtd = false;
			m_isPdItd = false;
			
			m_isDateRange = false;
			m_startDate = null;
			m_startDate = "00/00/0000";
			m_endDate = null;			
		}
		
		/**
		 * Folder Daily and report Sales give C://sysFiles//Reports//Daily//Sales.java, the path the
		 * batch run loads. Returns null when either part is missing.
		 */
		public String getRptFullWinPath()
		{
			if ((m_rptFolderName != null) && (m_rptReportName != null))
				return "C://sysFiles//Reports//" + m_rptFolderName + "//" + m_rptReportName + ".java";
			else
				return null;
		}
	}	//class BatchConfigObj	{
	//>>—————————————————————————————————————————————————————————————————————————
	//SIZE AND SHOW THE FRAME
	//>>—————————————————————————————————————————————————————————————————————————
	private class ShowBatchFrame implements Runnable {
		
		Frame frame;
		
		public ShowBatchFrame(Frame frame) {
			this.frame = frame;
		}
		
		public void run()
		{
			frame.pack();
			// The panels use absolute bounds, so the size is set explicitly after pack. A width of
			// 1120 by 775 covers the 1114-wide button panel, which ends at y 737 (667 + 70), plus
			// the frame decorations.
			frame.setSize(1120, 775);
			frame.show();
		}	// end run
	}	// end ShowBatchFrame class
	//        
	JPanel rootPanel = new JPanel();
	//
	JSplitPane rootSplitPane = new JSplitPane();
	JPanel topSplitPanel = new JPanel();
	//
	JScrollPane statScrollPane = new JScrollPane();
	JTextArea statusArea = new JTextArea();
	//
	JPanel mainBtnPanel = new JPanel();
	Border btnBorder;
	//
	JPanel topBtnPanel = new JPanel();
	Border topBtnBorder;
	//
	BorderLayout borderLayout1 = new BorderLayout();
	//======================================================
	//•	OPTIONS AREA
	//======================================================
	JPanel topOptPanel = new JPanel();
	//
	JLabel folderBtnLabel = new JLabel();
	//
	JButton newFolderBtn = new JButton();
	JButton renameFolderBtn = new JButton();
	JButton delFolderBtn = new JButton();
	//
	JLabel rptOptLabel = new JLabel();
	JButton addRptBtn = new JButton();
	JButton delRptBtn = new JButton();
	JButton applyBtn = new JButton();
	JButton runSelBtn = new JButton();
	JButton runAllBtn = new JButton();
	JButton stopRunBtn = new JButton();
	JButton exitBtn = new JButton();
	//
	Border topOptBorder;
	//
	JPanel topBatchTreePanel = new JPanel();
	JScrollPane batchTreeScrollPane = new JScrollPane();
	JTree batchRunTree = null;
	JPanel topRptTreePanel = new JPanel();
	JScrollPane rptTreeScrollPane = new JScrollPane();
	JTree rptTree = null;
	BorderLayout borderLayout2 = new BorderLayout();
	//
	JButton noSaveBtn = new JButton();
	//
	JLabel rptDirLabel = new JLabel();
	JLabel optHdrLabel = new JLabel();
	Border bevelBorder;
	Border optHdrBorder;
	JLabel rptDirPathLabel = new JLabel();
	JLabel rptFileHdrLabel = new JLabel();
	JLabel rptFileLabel = new JLabel();
	
	JPanel prntOptPanel = new JPanel();
	Border etchedBorder;
	TitledBorder printOptTitledBorder;

	JCheckBox printChkBox = new JCheckBox();
	JCheckBox printPdfChkBox = new JCheckBox();
	JCheckBox printCsvChkBox = new JCheckBox();

	JPanel dateOptPanel = new JPanel();
	Border dateOptBorder;
	TitledBorder dateSettingsTitledBorder;

	JScrollPane dateOptScrollPane = new JScrollPane();
	JPanel dateScrollPanel = new JPanel();

	BorderLayout dateOptLayout = new BorderLayout();

	JButton editOptBtn = new JButton();
	JButton savOptBtn = new JButton();
	JButton noSavOptBtn = new JButton();
	JButton dispOptBtn = new JButton();
	JButton clearOptBtn = new JButton();

	//CREATE THE CHECKBOXES FOR THE USER OPTIONS
	JPanel calDatePanel = new JPanel();
	Border calDateBorder;
	TitledBorder calDateTitledBorder;

	JCheckBox curDateChkBox = new JCheckBox();
	JCheckBox calMtdChkBox = new JCheckBox();
	JCheckBox calYtdChkBox = new JCheckBox();
	JCheckBox calItdChkBox = new JCheckBox();

	JPanel pdDatePanel = new JPanel();
	Border pdDateBorder;
	TitledBorder pdDateTitledBorder;

	JCheckBox pdDateChkBox = new JCheckBox();
	JCheckBox pdMtdChkBox = new JCheckBox();
	JCheckBox pdYtdChkBox = new JCheckBox();
	JCheckBox pdItdChkBox = new JCheckBox();

	JPanel dateRangePanel = new JPanel();
	Border dateRangeBorder;
	TitledBorder dateRangeTitledBorder;

	JCheckBox dateRangeChkBox = new JCheckBox();
	JTextField startDateTxtFld = new JTextField();
	JLabel toLabel = new JLabel();
	JTextField endDateTxtFld = new JTextField();
	
	private void jbInit() throws Exception {
		topOptBorder = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
		bevelBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
		//NOTE: btnBorder IS STILL NULL HERE
		optHdrBorder = BorderFactory.createCompoundBorder(bevelBorder,btnBorder);
		
		etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
		dateOptBorder = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
		printOptTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,Color.white,new Color(165, 163, 151)),"Print Options");
		dateSettingsTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,Color.white,new Color(165, 163, 151)),"Date Settings");
		
		calDateBorder = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
		calDateTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165,163,151)),"Calendar Date Based Options");
		pdDateBorder = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
		pdDateTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165,163,151)),"Processing Date Based Options");
		dateRangeBorder = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
		dateRangeTitledBorder = new TitledBorder(dateRangeBorder,"Date Range");
		//
		printOptTitledBorder.setTitleFont(Fonts.dialog_11);
		dateSettingsTitledBorder.setTitleFont(Fonts.dialog_11);
		//
		calDateTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		calDateTitledBorder.setTitleFont(Fonts.dialog_11);
		pdDateTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		pdDateTitledBorder.setTitleFont(Fonts.dialog_11);
		dateRangeTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		dateRangeTitledBorder.setTitleFont(Fonts.dialog_11);
		//CLEAN UP AND DISPOSE WHEN THE WINDOW IS CLOSED
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt)	{
				freeMemResources();
				dispose();
			}
		});

		btnBorder = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
		topBtnBorder = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
		
		rootPanel.setLayout(null);
		this.getContentPane().add(rootPanel, BorderLayout.CENTER);
		// With DO_NOTHING_ON_CLOSE the close box does nothing by itself; the windowClosing
		// listener added above frees resources and disposes the frame.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// The divider at 578 sits just below the 572-high panels of the top half. The rest of the
		// 664-high split pane holds the status area.
		rootSplitPane.setDividerLocation(578);
		rootSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		rootSplitPane.setOneTouchExpandable(true);
		rootSplitPane.setBounds(new Rectangle(1, 1, 1113, 664));
		rootSplitPane.add(topSplitPanel, JSplitPane.TOP);
		rootSplitPane.add(statScrollPane, JSplitPane.BOTTOM);

		mainBtnPanel.setBorder(btnBorder);
		mainBtnPanel.setBounds(new Rectangle(0, 667, 1114, 70));
		mainBtnPanel.setLayout(null);

		topSplitPanel.setLayout(null);

		topBtnPanel.setBorder(topBtnBorder);
		topBtnPanel.setBounds(new Rectangle(-1, 0, 121, 572));
		topBtnPanel.setLayout(null);
		
		topOptPanel.setBorder(topOptBorder);
		topOptPanel.setBounds(new Rectangle(711, 0, 400, 572));
		topOptPanel.setLayout(null);
		
		rptDirLabel.setFont(Fonts.dialog_Bold_11);
		rptDirLabel.setText("Report Folder :");
		rptDirLabel.setBounds(new Rectangle(7, 60, 88, 15));
		
		optHdrLabel.setBorder(optHdrBorder);
		optHdrLabel.setHorizontalAlignment(SwingConstants.CENTER);
		optHdrLabel.setText("Report Options");
		optHdrLabel.setBounds(new Rectangle(2, 0, 398, 26));
		
		rptDirPathLabel.setFont(Fonts.dialog_11);
		rptDirPathLabel.setText("None");
		rptDirPathLabel.setBounds(new Rectangle(101, 58, 292, 21));
		
		rptFileHdrLabel.setFont(Fonts.dialog_Bold_11);
		rptFileHdrLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		rptFileHdrLabel.setText("Report File :");
		rptFileHdrLabel.setBounds(new Rectangle(7, 39, 81, 15));
		
		rptFileLabel.setFont(Fonts.dialog_11);
		rptFileLabel.setText("None");
		rptFileLabel.setBounds(new Rectangle(101, 40, 289, 15));
		
		prntOptPanel.setFont(Fonts.tahoma_11);
		prntOptPanel.setBorder(printOptTitledBorder);
		prntOptPanel.setBounds(new Rectangle(6, 98, 386, 64));
		prntOptPanel.setLayout(null);
	
		printChkBox.setText("Print Report");
		printChkBox.setBounds(new Rectangle(41, 27, 83, 23));
		printChkBox.setOpaque(false);
		printChkBox.setFont(Fonts.tahoma_11);
		printChkBox.setEnabled(false);

		printPdfChkBox.setText("Print To PDF");
		printPdfChkBox.setBounds(new Rectangle(145, 27, 92, 23));
		printPdfChkBox.setOpaque(false);
		printPdfChkBox.setFont(Fonts.tahoma_11);
		printPdfChkBox.setEnabled(false);
				
		printCsvChkBox.setText("Print To CSV");
		printCsvChkBox.setBounds(new Rectangle(247, 27, 88, 23));
		printCsvChkBox.setOpaque(false);
		printCsvChkBox.setFont(Fonts.tahoma_11);
		printCsvChkBox.setEnabled(false);
		
		dateOptPanel.setBorder(dateSettingsTitledBorder);
		dateOptPanel.setBounds(new Rectangle(7, 181, 384, 328));
		dateOptPanel.setLayout(dateOptLayout);

		dateScrollPanel.setLayout(null);

		editOptBtn.setBounds(new Rectangle(9, 528, 71, 30));
		editOptBtn.setText("Edit");
		editOptBtn.setToolTipText("Edit Setting(s)");
		editOptBtn.setFont(Fonts.sansSerif_Bold11);
		editOptBtn.setBorder(Borders.nonDefBtnBorder);
		editOptBtn.setActionCommand(EDIT_OPT_CMD);
		editOptBtn.addActionListener(this);
	
		savOptBtn.setBounds(new Rectangle(83, 528, 71, 30));
		savOptBtn.setText("Apply");
		savOptBtn.setToolTipText("Save All Changes");
		savOptBtn.setFont(Fonts.sansSerif_Bold11);
		savOptBtn.setBorder(Borders.nonDefBtnBorder);
		savOptBtn.setEnabled(false);
		savOptBtn.setActionCommand(SAVE_OPT_CMD);
		savOptBtn.addActionListener(this);
	
		noSavOptBtn.setBounds(new Rectangle(157, 528, 71, 30));
		noSavOptBtn.setText("Cancel");
		noSavOptBtn.setToolTipText("Cancel All Changes");
		noSavOptBtn.setFont(Fonts.sansSerif_Bold11);
		noSavOptBtn.setBorder(Borders.nonDefBtnBorder);
		noSavOptBtn.setEnabled(false);
		noSavOptBtn.setActionCommand(CANCEL_OPT_CMD);
		noSavOptBtn.addActionListener(this);
		
		dispOptBtn.setBounds(new Rectangle(247, 528, 71, 30));
		dispOptBtn.setText("Display");
		dispOptBtn.setFont(Fonts.sansSerif_Bold11);
		dispOptBtn.setBorder(Borders.nonDefBtnBorder);
		dispOptBtn.setToolTipText("Displays Current Setting(s) For Selected Report");
		dispOptBtn.setActionCommand(DISP_OPT_CMD);
		dispOptBtn.addActionListener(this);
		
		clearOptBtn.setBounds(new Rectangle(321, 528, 71, 30));
		clearOptBtn.setText("Clear");
		clearOptBtn.setToolTipText("Clear Current Setting(s)");
		clearOptBtn.setFont(Fonts.sansSerif_Bold11);
		clearOptBtn.setBorder(Borders.nonDefBtnBorder);
		clearOptBtn.setActionCommand(CLEAR_OPT_CMD);
		clearOptBtn.addActionListener(this);

		calDatePanel.setFont(Fonts.dialog_11);
		calDatePanel.setBorder(calDateTitledBorder);
		calDatePanel.setBounds(new Rectangle(12, 14, 349, 83));
		calDatePanel.setLayout(null);
	
		curDateChkBox.setFont(Fonts.tahoma_11);
		curDateChkBox.setText("Current Date");
		curDateChkBox.setBounds(new Rectangle(22, 24, 94, 23));
		curDateChkBox.setOpaque(false);
		curDateChkBox.addItemListener(this);
		curDateChkBox.setEnabled(false);
	
		calMtdChkBox.setFont(Fonts.tahoma_11);
		calMtdChkBox.setText("Month-To-Date");
		calMtdChkBox.setBounds(new Rectangle(132, 24, 111, 23));
		calMtdChkBox.setOpaque(false);
		calMtdChkBox.addItemListener(this);
		calMtdChkBox.setEnabled(false);
	
		calYtdChkBox.setFont(Fonts.tahoma_11);
		calYtdChkBox.setText("Year-To-Date");
		calYtdChkBox.setBounds(new Rectangle(22, 50, 95, 23));
		calYtdChkBox.setOpaque(false);
		calYtdChkBox.addItemListener(this);
		calYtdChkBox.setEnabled(false);
	
		calItdChkBox.setFont(Fonts.tahoma_11);
		calItdChkBox.setText("Inception-To-Date");
		calItdChkBox.setBounds(new Rectangle(132, 50, 113, 23));
		calItdChkBox.setOpaque(false);
		calItdChkBox.addItemListener(this);
		calItdChkBox.setEnabled(false);
	
		pdDatePanel.setBorder(pdDateTitledBorder);
		pdDatePanel.setBounds(new Rectangle(12, 111, 349, 96));
		pdDatePanel.setLayout(null);

		pdDateChkBox.setFont(Fonts.tahoma_11);
		pdDateChkBox.setText("Processing Date");
		pdDateChkBox.setBounds(new Rectangle(20, 28, 110, 23));
		pdDateChkBox.setOpaque(false);
		pdDateChkBox.addItemListener(this);
		pdDateChkBox.setEnabled(false);
	
		pdMtdChkBox.setFont(Fonts.tahoma_11);
		pdMtdChkBox.setText("Month-To-ProcDate");
		pdMtdChkBox.setBounds(new Rectangle(146, 28, 120, 23));
		pdMtdChkBox.setOpaque(false);
		pdMtdChkBox.addItemListener(this);
		pdMtdChkBox.setEnabled(false);
	
		pdYtdChkBox.setFont(Fonts.tahoma_11);
		pdYtdChkBox.setText("Year-To-ProcDate");
		pdYtdChkBox.setBounds(new Rectangle(20, 56, 119, 23));
		pdYtdChkBox.setOpaque(false);
		pdYtdChkBox.addItemListener(this);
		pdYtdChkBox.setEnabled(false);
	
		pdItdChkBox.setFont(Fonts.tahoma_11);
		pdItdChkBox.setText("Inception-To-ProcDate");
		pdItdChkBox.setBounds(new Rectangle(146, 56, 138, 23));
		pdItdChkBox.setOpaque(false);
		pdItdChkBox.addItemListener(this);
		pdItdChkBox.setEnabled(false);
	
		dateRangePanel.setFont(Fonts.dialog_11);
		dateRangePanel.setBorder(dateRangeTitledBorder);
		dateRangePanel.setBounds(new Rectangle(12, 220, 349, 67));
		dateRangePanel.setLayout(null);

		dateRangeChkBox.setFont(Fonts.tahoma_11);
		dateRangeChkBox.setText("Date Range :");
		dateRangeChkBox.setBounds(new Rectangle(20, 27, 96, 23));
		dateRangeChkBox.setOpaque(false);
		dateRangeChkBox.addItemListener(this);
		dateRangeChkBox.setEnabled(false);
	
		startDateTxtFld.setFont(Fonts.tahoma_11);
		startDateTxtFld.setText("00/00/0000");
		startDateTxtFld.setBounds(new Rectangle(118, 27, 77, 24));
		startDateTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
		startDateTxtFld.setEnabled(false);
		startDateTxtFld.addFocusListener(new InputFldFocusListener());
		// Typing digits stops at 10 characters, the length of the "00/00/0000" form.
		startDateTxtFld.addKeyListener(new DateKeyListener(startDateTxtFld, 10));
	
		toLabel.setFont(Fonts.tahoma_11);
		toLabel.setHorizontalAlignment(SwingConstants.CENTER);
		toLabel.setText("To");
		toLabel.setBounds(new Rectangle(203, 33, 28, 15));
		
		endDateTxtFld.setFont(Fonts.tahoma_11);
		endDateTxtFld.setText("");
		endDateTxtFld.setBounds(new Rectangle(243, 27, 77, 24));
		endDateTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
		endDateTxtFld.setEnabled(false);
		endDateTxtFld.addFocusListener(new InputFldFocusListener());
		endDateTxtFld.addKeyListener(new DateKeyListener(endDateTxtFld, 10));
	
		newFolderBtn.setHorizontalAlignment(SwingConstants.CENTER);
		newFolderBtn.setBounds(new Rectangle(9, 27, 104, 30));
		newFolderBtn.setFont(Fonts.sansSerif_Bold11);
		newFolderBtn.setText("New Folder");
		newFolderBtn.setBorder(Borders.nonDefBtnBorder);
		newFolderBtn.addActionListener(this);
		newFolderBtn.setActionCommand(NEW_FOLDER_CMD);

		delFolderBtn.setHorizontalAlignment(SwingConstants.CENTER);
		delFolderBtn.setBounds(new Rectangle(9, 69, 104, 30));
		delFolderBtn.setFont(Fonts.sansSerif_Bold11);
		delFolderBtn.setText("Delete Folder");
		delFolderBtn.setBorder(Borders.nonDefBtnBorder);
		delFolderBtn.addActionListener(this);
		delFolderBtn.setActionCommand(DEL_FOLDER_CMD);

		JLabel hLine2 = new JLabel(" ");
		hLine2.setBorder(btnBorder);
		hLine2.setBounds(new Rectangle(2, 132, 115, 2));

		addRptBtn.setHorizontalAlignment(SwingConstants.CENTER);
		addRptBtn.setBounds(new Rectangle(9, 161, 104, 30));
		addRptBtn.setFont(Fonts.sansSerif_Bold11);
		addRptBtn.setText("Add Report");
		addRptBtn.setBorder(Borders.nonDefBtnBorder);
		addRptBtn.addActionListener(this);
		addRptBtn.setActionCommand(ADD_RPT_CMD);

		delRptBtn.setBounds(new Rectangle(9, 201, 104, 30));
		delRptBtn.setFont(Fonts.sansSerif_Bold11);
		delRptBtn.setText("Remove Report");
		delRptBtn.setBorder(Borders.nonDefBtnBorder);
		delRptBtn.addActionListener(this);
		delRptBtn.setActionCommand(REMOVE_RPT_CMD);
		
		runAllBtn.setBounds(new Rectangle(15, 24, 83, 33));
		runAllBtn.setText("Run All");
		runAllBtn.setToolTipText("Run All BatchRunner Reports");
		runAllBtn.setBorder(Borders.nonDefBtnBorder);
		runAllBtn.setActionCommand(RUN_ALL_CMD);
		runAllBtn.addActionListener(this);
		
		runSelBtn.setBounds(new Rectangle(108, 24, 112, 33));
		runSelBtn.setText("Run Selected");
		runSelBtn.setToolTipText("Run Only Reports Selected In BatchRunner Tree");
		runSelBtn.setBorder(Borders.nonDefBtnBorder);
		runSelBtn.setActionCommand(RUN_SEL_CMD);
		runSelBtn.addActionListener(this);
		
		applyBtn.setBounds(new Rectangle(331, 26, 83, 33));
		applyBtn.setText("Apply");
		applyBtn.setBorder(Borders.nonDefBtnBorder);

		noSaveBtn.setBounds(new Rectangle(428, 25, 132, 33));
		noSaveBtn.setText("Cancel Updates");
		noSaveBtn.setBorder(Borders.nonDefBtnBorder);
		
		stopRunBtn.setBounds(new Rectangle(704, 27, 87, 33));
		stopRunBtn.setText("Stop Run");
		stopRunBtn.setBorder(Borders.nonDefBtnBorder);

		exitBtn.setBounds(new Rectangle(813, 26, 71, 33));
		exitBtn.setText("Exit");
		exitBtn.setBorder(Borders.nonDefBtnBorder);
		exitBtn.setActionCommand(EXIT_CMD);
		exitBtn.addActionListener(this);
	
		topBtnPanel.add(newFolderBtn, null);
		topBtnPanel.add(hLine2, null);
		topBtnPanel.add(delFolderBtn, null);
		topBtnPanel.add(addRptBtn, null);
		topBtnPanel.add(delRptBtn, null);

		topSplitPanel.add(topOptPanel, null);

		topRptTreePanel.setBounds(new Rectangle(411, 0, 300, 572));
		topRptTreePanel.setLayout(borderLayout2);
		topRptTreePanel.add(rptTreeScrollPane, BorderLayout.CENTER);
		// rptTree and batchRunTree must already exist, which holds because the constructor calls
		// createTreeAndNodes before jbInit.
		rptTreeScrollPane.getViewport().add(rptTree, null);
		rptTree.setFont(Fonts.dialog_12);
		
		topBatchTreePanel.setBounds(new Rectangle(119, 0, 292, 572));
		topBatchTreePanel.setLayout(borderLayout1);
		topBatchTreePanel.add(batchTreeScrollPane, BorderLayout.CENTER);
		batchTreeScrollPane.getViewport().add(batchRunTree, null);
		batchRunTree.setFont(Fonts.dialog_12);

		topSplitPanel.add(topBatchTreePanel, null);
		topSplitPanel.add(topBtnPanel, null);

		statusArea.setText("");
		statScrollPane.getViewport().add(statusArea, null);

		mainBtnPanel.add(exitBtn, null);
		mainBtnPanel.add(stopRunBtn, null);
		mainBtnPanel.add(runAllBtn, null);
		mainBtnPanel.add(runSelBtn, null);
		mainBtnPanel.add(noSaveBtn, null);
		mainBtnPanel.add(applyBtn, null);

		rootPanel.add(rootSplitPane, null);
		rootPanel.add(mainBtnPanel, null);

		topOptPanel.add(optHdrLabel, null);
		topOptPanel.add(rptDirLabel, null);
		topOptPanel.add(rptFileHdrLabel, null);
		topOptPanel.add(rptFileLabel, null);
		topOptPanel.add(prntOptPanel, null);
		
		prntOptPanel.add(printPdfChkBox, null);
		prntOptPanel.add(printChkBox, null);
		prntOptPanel.add(printCsvChkBox, null);

		topOptPanel.add(dateOptPanel, null);
		dateOptPanel.add(dateOptScrollPane, BorderLayout.CENTER);
		
		topOptPanel.add(editOptBtn, null);
		topOptPanel.add(savOptBtn, null);
		topOptPanel.add(noSavOptBtn, null);
		topOptPanel.add(dispOptBtn, null);
		topOptPanel.add(clearOptBtn, null);
		
		topOptPanel.add(rptDirPathLabel, null);
		topSplitPanel.add(topRptTreePanel, null);

		dateOptScrollPane.getViewport().add(dateScrollPanel, null);

		calDatePanel.add(curDateChkBox, null);
		calDatePanel.add(calMtdChkBox, null);
		calDatePanel.add(calItdChkBox, null);
		calDatePanel.add(calYtdChkBox, null);

		dateRangePanel.add(dateRangeChkBox, null);
		dateRangePanel.add(startDateTxtFld, null);
		dateRangePanel.add(endDateTxtFld, null);
		dateRangePanel.add(toLabel, null);

		dateScrollPanel.add(pdDatePanel, null);
		dateScrollPanel.add(dateRangePanel, null);
		pdDatePanel.add(pdDateChkBox, null);
		pdDatePanel.add(pdMtdChkBox, null);
		pdDatePanel.add(pdItdChkBox, null);
		pdDatePanel.add(pdYtdChkBox, null);
		dateScrollPanel.add(calDatePanel, null);

		dateOptScrollPane.setBorder(null);

		// Packing, sizing and showing are queued on the event thread rather than done inline.
		EventQueue.invokeLater(new ShowBatchFrame(this));

	}	// jbInit

}
