/*
 * Builds a Swing window with an editable table of currency conversion rows loaded through a
 * PersistIF, plus a row count, sort-by checkboxes, a Sort button and a button panel. The
 * constructor calls jbInit. jbInit runs initCurrConvPanel to build the table, its column renderers
 * and editors, its header, key and mouse listeners and the button panel, then lays out the bottom
 * panels and shows the frame later on the event thread. Column text fields and combo boxes are
 * kept in two maps keyed by column index, so the key, mouse and button-panel helpers and
 * updComboValues work on the same editors. exitWin frees the collaborators and clears the shared
 * state when the window closes.
 */
package com.ralnefen.busObj;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ComboItem;
import com.ralnefen.dispTable.BtnPanelActions;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboBoxEditor;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.ComboListRenderer;
import com.ralnefen.dispTable.ComboRenderer;
import com.ralnefen.dispTable.NumberRenderer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.dispTable.TextRenderer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.CheckCellEditor;
import com.ralnefen.graphicsObj.CheckCellRenderer;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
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
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Serves as the ActionListener for the Sort button and its Ctrl+T shortcut, and as the
 * ItemListener for the sort-by checkboxes.
 */
public class
CurrConvWin extends JFrame
							implements ActionListener, ItemListener {
   private static final Log log = LogFactory.getLog(PersistMgr.class);

	/**
	 * Supplies the record key, database name, combo data and window registration; exitWin sets it
	 * to null.
	 */
	protected PersistIF pIF = null;
	private long recKey1 = 0;
	protected DialogMgr dlgM = null;
	protected JFrame rootFrame = null;
	protected ArrayList aL_critCols = null;
	protected ArrayList aL_dispCols = null;
	protected ArrayList aL_modelDispCols = null;
	/**
	 * Display column data; exitWin clears it and sets it to null.
	 */
	protected HashMap hm_dispCols = null;
	/**
	 * Text-field editors keyed by column index as a decimal string ("0", "1", ...); filled in
	 * initCurrConvPanel and handed to the key, mouse and button-panel helpers.
	 */
	protected HashMap hm_txtFlds = null;
	/**
	 * Combo editors keyed the same way; filled by getComboEditor and looked up by updComboValues.
	 */
	protected HashMap hm_comboFlds = null;
	/**
	 * Registered button commands; getActionCmd passes on only events whose command appears here.
	 */
	protected ArrayList aL_btnActions = null;
	protected int selType = 0;
	/**
	 * Holds this window; passed to the model and the button panel, and used as the target of
	 * shortcut actions.
	 */
	protected CurrConvWin m_parent = null;
	/**
	 * Created in createTableKeys; receives redirected navigation, copy and paste actions while the
	 * model is in edit state.
	 */
	protected CurrConvTblKeyActions tblKeyL = null;
	protected MouseListener msL = null;
	protected MouseAdapter tblHdrL = null;
	protected CurrConvBtnPanel currConvBtnPanel = null;
	protected JScrollPane tblScrollPane = null;

	/**
	 * The Sort action is registered under this name with SORT_CMD as its command, and bound to
	 * Ctrl plus SORT_KEY by addShortCutKey.
	 */
	private static final String SORT_NAME = "SORT";
	private static final int SORT_KEY = KeyEvent.VK_T;
	private static final String SORT_CMD = "SORT";

	private static final int MULTIPLE_SELECTION = 2;

	JPanel rootPanel = new JPanel();
	JPanel centerPanel = new JPanel();
	JPanel bottomPanel = new JPanel();
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenu1 = new JMenu();
	JMenuItem exitMenuItem = new JMenuItem();
	JLabel jLabel1 = new JLabel();
	protected CurrConvDataModel currConvModel = null;
	protected JScrollPane CurrConvScrollPane = null;
	protected JTable currConvTable = null;
	protected JPanel currConvTablePanel = null;
	Border border6;
	Border border7;
	Border border9;
	Border border10;
	JPanel rowCntPanel = new JPanel();
	JLabel rowCntLabel = new JLabel();
	JLabel curRowCntLabel = new JLabel();
	JLabel balanceLabel = new JLabel();
	JButton balanceValBtn = new JButton();
	JPanel balByPanel = new JPanel();
	JLabel balByLabel = new JLabel("Sort By :   ");
	JCheckBox entCheckBox = new JCheckBox("Entity");
	JCheckBox acctCheckBox = new JCheckBox("Account");
	JCheckBox currCheckBox  = new JCheckBox("Currency");
	JCheckBox traderCheckBox   = new JCheckBox("Trader");
	JButton sortBtn = new JButton();
	Border balByBorder1 = BorderFactory.createLoweredBevelBorder();
	Border balByBorder2 = new EtchedBorder(EtchedBorder.RAISED,Color.white,
									(new Color(148, 145, 140)));
	Border compound1 = BorderFactory.createCompoundBorder(balByBorder2,balByBorder1);
	JButton detailBtn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * Underlines the letter of the SORT_KEY shortcut in the button label.
	 */
	private final String sortText = "<html><center>Sor<U>t</U><center><html>";

	/**
	 * Creates the collections before jbInit, because initCurrConvPanel clears and fills the field
	 * maps and jbInit registers the Sort action in aL_btnActions. On any exception it runs
	 * freeMemResources, which calls exitWin, and then rethrows.
	 */
	public CurrConvWin (JFrame rootFrame, PersistIF pIF)
		throws Exception
	{
		this.pIF = pIF;
		this.rootFrame = rootFrame;
		recKey1 = pIF.getRecKey1();
		recKey1 = recKey1;
		selType = MULTIPLE_SELECTION;
		m_parent = this;
		try {
			aL_critCols = new ArrayList(0);
			aL_dispCols = new ArrayList(0);
			aL_modelDispCols = new ArrayList(0);
			hm_dispCols = new HashMap(0);
			aL_btnActions = new ArrayList(5);
			hm_txtFlds = new HashMap(0);
			hm_comboFlds = new HashMap(0);
			dlgM = new DialogMgr(this);
			jbInit();
			setTitle("Ralnefen - Currency Conversion : "+pIF.getDbName());
		} catch (Exception e) {
			log.error("CurrConvWin(): Exception = "+e.toString());
			freeMemResources();
			throw e;
		}
	} // CurrConvWin()

	/**
	 * Delegates to exitWin, so both names do the same teardown.
	 */
	public void freeMemResources() {
		exitWin();
	} // freeMemResources()

	/**
	 * Hides the window and unregisters it under CURR_CONV_NODE_NAME. It then clears and nulls the
	 * shared maps and lists, frees each listener, the button panel, the model and the dialog
	 * manager, and drops its references. Most fields are null afterwards, so the window cannot be
	 * shown again.
	 */
	public void exitWin() {
		setVisible(false);
		pIF.unRegisterWinInfo(PersistIF.CURR_CONV_NODE_NAME);
		if (hm_txtFlds != null) {
			hm_txtFlds.clear();
			hm_txtFlds = null;
		}
		if (hm_comboFlds != null) {
			hm_comboFlds.clear();
			hm_comboFlds = null;
		}
		if (aL_critCols != null) {
			aL_critCols.clear();
			aL_critCols = null;
		}
		if (aL_dispCols != null) {
			aL_dispCols.clear();
			aL_dispCols = null;
		}
		if (aL_modelDispCols != null) {
			aL_modelDispCols.clear();
			aL_modelDispCols = null;
		}
		if (hm_dispCols != null) {
			hm_dispCols.clear();
			hm_dispCols = null;
		}
		tblScrollPane = null;
		balByPanel.removeAll();
		balByPanel = null;
		if (msL != null) {
			((CurrConvMouseListener)msL).freeMemResources();
			msL = null;
		}
		if (tblKeyL != null) {
			tblKeyL.freeMemResources();
			tblKeyL = null;
		}
		if (tblHdrL != null) {
			((CurrConvHdrListener)tblHdrL).freeMemResources();
			tblHdrL = null;
		}
		if (currConvBtnPanel != null) {
			currConvBtnPanel.freeMemResources();
			currConvBtnPanel = null;
		}
		// Must run before aL_btnActions is nulled, since removeBtnActions walks that list.
		removeBtnActions();
		if (aL_btnActions != null) {
			aL_btnActions.clear();
			aL_btnActions = null;
		}
		if (currConvModel != null) {
			currConvModel.freeMemResources();
			currConvModel = null;
		}
		if (currConvTable != null)
			currConvTable.removeAll();
		currConvTable = null;
		currConvTablePanel = null;
		rootPanel.removeAll();
		rootPanel = null;
		if (dlgM != null) {
			dlgM.freeMemResources();
			dlgM = null;
		}
		pIF = null;
		m_parent = null;
		rootFrame = null;
	} // exitWin()

	/**
	 * Asks the server side to set the receive block and maps the result through processJMSError: 1
	 * on success or on an unlisted code, or -2 or -3 after an error dialog.
	 */
	public short setTblSrvRecvBlock() {
		short retCode = pIF.updTblSrvCondVars (PersistIF.SET_RECVBLOCK);
		return (processJMSError(retCode));
	} // setTblSrvRecvBlock()

	/**
	 * With a message, returns its error code, except that codes 5500 to 5505 go through
	 * processJMSError and come back as 1, -2 or -3. With a null message, retDetail is returned
	 * unchanged. Example: a message carrying 5600 returns 5600.
	 */
	public int processMsgErrCode (JMSMessage msg, short retDetail) {
		short errCode = 0;

		if (msg != null) {
			errCode = msg.getErrorCode();
			if ((errCode >= 5500)
			&& (errCode <= 5505)) {
				errCode = processJMSError (errCode);
			}
		} else {
			errCode = retDetail;
		}
		return ((int)errCode);
	} // processMsgErrCode()

	/**
	 * Same mapping as the two-argument form, but msg must not be null.
	 */
	public int processMsgErrCode (JMSMessage msg) {
		short errCode = msg.getErrorCode();
		if ((errCode >= 5500)
		&& (errCode <= 5505)) {
			errCode = processJMSError (errCode);
		}
		return ((int)errCode);
	} // processMsgErrCode()

	/**
	 * RECONN_RESTARTED and RECONN_IN_PROGRESS share the -2 result. Each error dialog goes through
	 * dlgM, so this must not run after exitWin has cleared it.
	 */
	private short processJMSError (short jmsErrCode) {
		switch (jmsErrCode) {
			case PersistIF.SET_RECVBLOCK_SUCCESS:
				return (1);
			case PersistIF.RECONN_RESTARTED:
			case PersistIF.RECONN_IN_PROGRESS:
				dlgM.showDialog(null, "ERROR: Server Connection Invalid.\n"
										+"Reconnection is in progress!",
												JOptionPane.ERROR_MESSAGE);
				return (-2);
			case PersistIF.SET_RECVBLOCK_FAILURE:
				dlgM.showDialog(null, "ERROR: Send Failed due\n"
										+"to another window waiting"
										+"on a response from server!",
												JOptionPane.ERROR_MESSAGE);
				return (-3);
		}
		return (1);
	} // processJMSError()

	/**
	 * Calls clear on each registered BtnPanelActions and then empties the list.
	 */
	protected void removeBtnActions() {
		int size = aL_btnActions.size();

		for(int i=0; i<size; i++) {
			((BtnPanelActions)aL_btnActions.get(i)).clear();
		}
		aL_btnActions.clear();
	} // removeBtnActions()

	/**
	 * Appends a button description; getActionCmd then accepts events carrying actionCmd.
	 */
	protected void addToBtnActions(String btnLabel, String actionCmd,
														String actionName, ActionListener actionListener) {
		aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd,
															actionName, actionListener));
	} // addToBtnActions()

	/**
	 * Checks the event's action command against the registered commands first. Then it takes the
	 * event source as a String and checks that, which matches events from addShortCutKey, where
	 * the command is put into the source. Returns null when neither matches, and actionPerformed
	 * then ignores the event.
	 */
	private String getActionCmd(ActionEvent evt) {
		String actCmd = evt.getActionCommand();
		int size = aL_btnActions.size();

		for(int i=0; i<size; i++) {
			if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(actCmd))
				return (actCmd);
		}
		String srcCmd = (String)evt.getSource();
		for(int i=0; i<size; i++) {
			if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(srcCmd))
				return (srcCmd);
		}
		return (null);
	} // getActionCmd()

	public void actionPerformed(ActionEvent evt) {
		String cmd = getActionCmd(evt);

		Debug.println("CurrConvWin:actionPerformed(): cmd = "+cmd);
		if (cmd == null)
			return;
		// Cancels any active cell edit before sortRows, so the editor is not left on a row that
		// moves. It then resets the selection and returns focus to the table, so keyboard
		// navigation carries on after the sort.
		if (cmd.compareTo(SORT_CMD) == 0) {
			TableCellEditor ce = currConvTable.getCellEditor();
			if (ce != null)
				ce.cancelCellEditing();
			currConvTable.setColumnSelectionInterval (0, 0);
			currConvTable.clearSelection();
			currConvModel.sortRows();
			currConvTable.requestFocus();
			return;
		}
	} // actionPerformed()

	/**
	 * Sets the box that fired the event to the state the event reports. jbInit registers this
	 * listener on the entity, account and trader boxes.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();

		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (source == entCheckBox)
				entCheckBox.setSelected(true);
			else if (source == acctCheckBox)
				acctCheckBox.setSelected(true);
			else if (source == currCheckBox)
				currCheckBox.setSelected(true);
			else if (source == traderCheckBox)
				traderCheckBox.setSelected(true);
		} else {
			if (source == entCheckBox)
				entCheckBox.setSelected(false);
			else if (source == acctCheckBox)
				acctCheckBox.setSelected(false);
			else if (source == currCheckBox)
				currCheckBox.setSelected(false);
			else if (source == traderCheckBox)
				traderCheckBox.setSelected(false);
		}
		return;
	} // itemStateChanged()

   public JTable
   getTableForParent() {
      return(currConvTable);
   } // getTableForParent()

	/**
	 * Empties only the display and criteria lists; aL_modelDispCols keeps its contents.
	 */
	public void clearDispColArrays() {
		aL_dispCols.clear();
		aL_critCols.clear();
	} // clearDispColArrays()

	public void clearFieldMaps() {
		hm_txtFlds.clear();
		hm_comboFlds.clear();
	} // clearFieldMaps()

	public void setRowCntLabel (int rowCnt) {
		curRowCntLabel.setText(String.valueOf(rowCnt));
	} // setRowCntLabel()

	public String getRowCntLabel() {
		return (curRowCntLabel.getText());
	} // getRowCntLabel()

	/**
	 * Builds the table from a new CurrConvDataModel and gives each column a renderer, an editor, a
	 * width and a sort header. It then attaches the header, key and mouse listeners and creates
	 * the button panel. Automatic column creation is turned off, so a model structure change does
	 * not replace these column settings.
	 */
	protected void initCurrConvPanel() throws Exception {
  		// The maps are cleared first, so a rebuild does not keep editors from earlier columns.
  		hm_txtFlds.clear();
  		hm_comboFlds.clear();
		currConvTablePanel = new JPanel();
		currConvTablePanel.setLayout(new BorderLayout());
		currConvModel = new CurrConvDataModel (m_parent, pIF, dlgM);
		currConvTable = new JTable(currConvModel);
		int totDispCols = currConvModel.getColumnCount();
		currConvTable.setAutoCreateColumnsFromModel(false);
		currConvTable.setSelectionBackground(Colors.ygoldHighlighter);
		currConvTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		currConvTable.getTableHeader().setReorderingAllowed(false);
		currConvTable.getTableHeader().setResizingAllowed(true);
		currConvTable.setShowGrid(false);
		currConvTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The 32-pixel row height also sets the eight-row viewport height below.
		currConvTable.setRowHeight(32);
		// The check-box renderer wraps the table's default Boolean renderer.
		currConvTable.setDefaultRenderer(Boolean.class,
			new CheckCellRenderer(currConvTable.getDefaultRenderer(Boolean.class)));
		currConvTable.setDefaultEditor(Boolean.class, new CheckCellEditor());
		SortButtonRenderer sortRenderer = new SortButtonRenderer();
		for (int k=0; k<totDispCols; k++) {
			TableColumn column = currConvTable.getColumnModel().getColumn(k);
			ColumnData colD = currConvModel.getColumnData(k);
			// Column type is tested before combo type: 'I' and 'N' get NumberRenderer, 'B' keeps
			// the Boolean renderer, a 'D' or 'S' combo type gets ComboRenderer, and anything else
			// gets TextRenderer. A numeric column that is also a combo therefore renders as a
			// number.
			if ((colD.m_colType == 'I') || (colD.m_colType == 'N'))
					column.setCellRenderer (new NumberRenderer(this));
			else if (colD.m_colType == 'B') {
				// No renderer for check box
			} else if ((colD.m_comboType == 'D') || (colD.m_comboType == 'S'))
					column.setCellRenderer (new ComboRenderer());
			else
					column.setCellRenderer (new TextRenderer(this));
			TableCellEditor editor = null;
			// Combo width depends on the combo ID: 210 for instrument or account, 185 for
			// currency, 240 for fee type, GL account number or category, and 140 for any other.
			if ((colD.m_comboType == 'D') || (colD.m_comboType == 'S')) {
				editor = getComboEditor(k, colD.m_comboType, colD.m_comboID, colD.m_comboSubID);
				column.setCellEditor (new ComboBoxEditor(editor));
	         if ((colD.m_comboID == ComboDefs.INSTRUMENT_DATA) || (colD.m_comboID == ComboDefs.ACCOUNT_DATA)) {
					column.setMinWidth(210);
					column.setPreferredWidth(210);
         	}
	         	else if (colD.m_comboID == ComboDefs.CURRENCY_DATA) {
					column.setMinWidth(185);
					column.setPreferredWidth(185);
         	}
         	else if ((colD.m_comboID == ComboDefs.FEETYPE_DATA)
			  				|| (colD.m_comboID == ComboDefs.GLACCTNUM_DATA)
			  				|| (colD.m_comboID == ComboDefs.CATEGORY_DATA)) {
					column.setMinWidth(240);
					column.setPreferredWidth(240);
         	}
         	else {
					column.setMinWidth(140);
					column.setPreferredWidth(140);
         	}
			} else {
				// Boolean columns keep the CheckCellEditor set as the table default and are 90
				// pixels wide.
				if (colD.m_colType == 'B') {
					column.setMinWidth(90);
					column.setPreferredWidth(90);
				} else {
					JTextField jtf = null;
					jtf = new JTextField();
					jtf.setMargin(new Insets(5, 4, 5, 4));
					jtf.setEditable(true);
				   // Enter, Ctrl+C, Ctrl+V and Ctrl+A are bound in the field's focused input map
				   // to the name "none", which has no action. This turns off the field's own
				   // handling of those keys while editing.
				   jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
																										"none");
					jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK),
																										"none");
					jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK),
																										"none");
					jtf.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK),
																										"none");
					// 'I' fields let only digits, backspace and delete through keyTyped and
					// consume everything else; typing "12a" leaves "12".
					if (colD.m_colType == 'I') {
						jtf.addKeyListener (new java.awt.event.KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								char c = evt.getKeyChar();
								if (!Character.isDigit(c) &&
									(c!=KeyEvent.VK_BACK_SPACE) && (c != KeyEvent.VK_DELETE)) {
										evt.consume();
								}
							}
						});
						column.setMinWidth(125);
						column.setPreferredWidth(125); // Number Column
					}
					else if (colD.m_colType == 'N') {
						jtf.addKeyListener (new java.awt.event.KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								char c = evt.getKeyChar();
								if (!Character.isDigit(c)
										&& (c != '.') && (c != KeyEvent.VK_BACK_SPACE)
										&& (c != KeyEvent.VK_DELETE)) {
									evt.consume();
								}
							}
						});
						column.setMinWidth(130);
						column.setPreferredWidth(130); // Long Number Column
					}
					else if (colD.m_colType == 'D') {
						jtf.addKeyListener (new java.awt.event.KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								char c = evt.getKeyChar();
								if (!Character.isDigit(c)
										&& (c != '-') && (c != '/')
										&& (c != ' ') && (c != KeyEvent.VK_BACK_SPACE)
										&& (c != KeyEvent.VK_DELETE)) {
									evt.consume();
								}
							}
						});
						column.setMinWidth(125);
						column.setPreferredWidth(125);	// Date Column
					}
					else if (colD.m_colType == 'T') {
						jtf.addKeyListener (new java.awt.event.KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								char c = evt.getKeyChar();
								if (!Character.isDigit(c)
										&& (c != '-') && (c != '/')
										&& (c != ' ') && (c != KeyEvent.VK_BACK_SPACE)
										&& (c != KeyEvent.VK_DELETE)) {
									evt.consume();
								}
							}
						});
						column.setMinWidth(135);
						column.setPreferredWidth(135);	// Date-Time Column
					}
					else if (colD.m_colType == 'S') {
						jtf.addKeyListener (new java.awt.event.KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								final char EXCLAMATION_MARK = 0x0021;
								final char MINUS_KEY = 0x002D;
								final char ASTERISK_KEY = 0x002A;
								char c = evt.getKeyChar();

								if (evt.isShiftDown()) {
					            if ((c == EXCLAMATION_MARK) || (c == ASTERISK_KEY)
					                    							|| (c == MINUS_KEY))
					               evt.consume(); // Flush ! * - input
								}
								else if (evt.isControlDown()) {
									if ((c == KeyEvent.VK_C) || (c == KeyEvent.VK_V)) {
										evt.consume();
									}
								}
								else if (!Character.isLetterOrDigit(c)
					                    && (c != '-') && (c != '[') && (c != ']')
					                    && (c != '.') && (c != ';') && (c != '/')
					                    && (c != ' ') && (c != '\'') && (c != '`')
					                    && (c != '=') && (c != 0x0008) && (c != 0x007f)) {
										evt.consume();
								}
							}
						});
					}
					// Stored under the column index string, so column 4 is found under "4" by the
					// helpers that share hm_txtFlds.
					String colPos = Integer.toString(k);
					hm_txtFlds.put(colPos, new TextFieldContainer(jtf, colD.m_colType, colD.m_isEditable));
					column.setCellEditor(new DefaultCellEditor(jtf));
					// The width is chosen by the column title: "Memo" gets 230 pixels and other
					// text columns get 140.
					if (colD.m_colTitle.equals("Memo")) {
						column.setMinWidth(230);
						column.setPreferredWidth(230);
					} else {
						column.setMinWidth(140);
						column.setPreferredWidth(140);
					}
				}
			}
			// Every header shares one SortButtonRenderer, which is also passed to the header
			// listener below.
			column.setHeaderRenderer (sortRenderer);
			column.setHeaderValue (colD.m_colTitle);
			// Viewport height is eight rows, 8 × 32 = 256 pixels. The width is recomputed on each
			// pass, so the last column's pass sets the final value.
			currConvTable.setPreferredScrollableViewportSize(
								new Dimension(currConvTable.getPreferredSize().width,
								currConvTable.getRowHeight() * 8));
		}
		for (int i=0; i<totDispCols; i++)
			currConvTable.getColumnModel().getColumn(i).setResizable (true);
		// The header listener comes from the model and is cast to MouseAdapter. Any failure is
		// dropped silently, leaving the table without a header listener.
		try {
			tblHdrL = (MouseAdapter)currConvModel.getHeaderListener(currConvTable,
										currConvTable.getTableHeader(), sortRenderer);
			currConvTable.getTableHeader().addMouseListener (tblHdrL);
		} catch (Exception e) {
		}
		currConvTable.getTableHeader().setResizingAllowed(true);
		// Must run before CurrConvBtnPanel is created, because the button panel receives the
		// tblKeyL that createTableKeys sets.
		try {
			createTableKeys();
		} catch (Exception e) {
		}
		try {
			// The mouse listener gets both field maps so it reaches the same editors as the key
			// actions.
			msL = new CurrConvMouseListener (currConvModel, currConvTable,
											pIF, dlgM, null, hm_txtFlds, hm_comboFlds);
			currConvTable.addMouseListener(msL);
		} catch (Exception e) {
		}
		CurrConvScrollPane = new JScrollPane();
		CurrConvScrollPane.setFont(Fonts.dialog_Bold_11);
		CurrConvScrollPane.getViewport().add (currConvTable, BorderLayout.CENTER);
		CurrConvScrollPane.getViewport().setBackground(Colors.lGray);
		currConvTablePanel.add(CurrConvScrollPane, BorderLayout.CENTER);
		currConvBtnPanel = new CurrConvBtnPanel (currConvTable, m_parent, pIF,
													currConvModel, dlgM, tblKeyL, hm_txtFlds, hm_comboFlds);
		// Starts in edit state with no selected cell (-1, -1); while edit state is true, the
		// actions from createTableKeys forward keys to tblKeyL.
		currConvModel.setEditState(true);
		currConvModel.setSelRowCol(-1, -1);
		return;
	} // initCurrConvPanel()

	/**
	 * Builds the combo editor for one column and records it in hm_comboFlds. A 'D' type loads from
	 * getComboData, except the account combo, which starts with a single blank item and is filled
	 * later by updComboValues. An 'S' type loads from getStaticComboData.
	 */
	private TableCellEditor getComboEditor (int column, char comboType,
															int comboID, int typeID) {
		Object[] oArry;
		JComboBox newCombo = null;

		if (comboType == 'D') {
			if (comboID == ComboDefs.ACCOUNT_DATA) {
				newCombo = new JComboBox();
				newCombo.addItem(new ComboItem(" ", "1", true));
			} else {
				oArry = pIF.getComboData (comboID, typeID);
				if (oArry != null)
  					newCombo = new JComboBox (oArry);
			}
		}
		else if (comboType == 'S') {
			oArry = pIF.getStaticComboData (comboID);
			if (oArry != null)
  				newCombo = new JComboBox (oArry);
		}
		// If no data came back, or the combo type is unknown, a single blank item with record ID
		// "1" is used.
		if (newCombo == null) {
			newCombo = new JComboBox();
			newCombo.addItem (new ComboItem(" ", "1", true));
		}
		if (newCombo != null) {
			// Combos are non-editable lists with ComboListRenderer and the MyKeyListener
			// type-ahead.
			newCombo.setEditable(false);
			newCombo.setRenderer (new ComboListRenderer());
			newCombo.addKeyListener (new MyKeyListener());
		}
		hm_comboFlds.put(Integer.toString(column), new ComboEditorContainer(newCombo,
																									comboID, typeID));
		return (new DefaultCellEditor (newCombo));
	} // getComboEditor()

	/**
	 * Reloads the combo of column updCol and tries to keep its selection by record ID. It returns
	 * early when the column has no combo, or when nothing is selected and updComboID is 1. With no
	 * selection, or a selected item without a record ID, the ID "1" is used for matching.
	 * Exceptions are logged, not thrown.
	 */
	public void updComboValues (int updCol, int comboID, int comboSubID, int updComboID) {
		Object[] oArry;
		Object selID;
		int i, j, selIdx, size, updRow;

		try {
			ComboEditorContainer cbC = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(updCol));
			if (cbC == null) {
				Debug.println("CurrConvWin:updComboValues(): cbC = NULL!");
				return;
			}
			String s = null;
			oArry = null;
			selIdx = cbC.m_comboBox.getSelectedIndex();
			Debug.println ("CurrConvWin:updComboValues(): selIdx = "+selIdx
												+", comboID = "+comboID
												+", comboSubID = "+comboSubID
												+", updComboID = "+updComboID);
			if ((selIdx == -1) && (updComboID == 1))
				return;
			j = cbC.m_comboBox.getItemCount();
			selID = null;
			if (selIdx != -1) {
				selID = ((ComboItem)cbC.m_comboBox.getItemAt(selIdx)).getRecID();
				if (selID != null)
					Debug.println ("CurrConvWin:updComboValues(): selID = "+selID.toString());
				else {
					Debug.println ("CurrConvWin:updComboValues(): selID = NULL: Set To 1");
					selID = "1";
				}
			} else
				selID = "1";
			updRow = currConvModel.getSelRow();
			// For account combos, comboSubID 0 loads the whole list through the general refill
			// below, and 1 or any value below -1 resets to a blank item. With -1, the entity ID
			// comes from the cell left of updCol in the selected row. Any other positive value is
			// itself the entity ID.
			if (comboID == ComboDefs.ACCOUNT_DATA) {
				if (comboSubID == 0)
					oArry = pIF.getComboData (comboID, comboSubID);
				else {
					if ((comboSubID != -1) && (comboSubID <= 1)) {
						// A list of one item or fewer is left as it is, so repeated resets do no
						// work.
						if (cbC.m_comboBox.getItemCount() <= 1)
							return;
						cbC.m_comboBox.removeAllItems();
						ComboItem cbI = new ComboItem (" ", "1", true);
						cbC.m_comboBox.addItem (cbI);
						cbC.m_comboBox.setSelectedItem (cbI);
						cbC.m_comboBox.repaint();
						return;
					}
					if (updRow == -1)
						return;
					String entIDStr = null;
					if (comboSubID == -1) {
						entIDStr = (String)currConvModel.getValueAt (updRow, updCol-1);
					} else
						entIDStr = String.valueOf (comboSubID);
					// An absent or empty entity, or "1", leaves the list unchanged.
					if ((entIDStr == null) || (entIDStr.length() <= 0)
																		|| entIDStr.equals("1")) {
						Debug.println ("CurrConvWin:updComboValues(): EntID = null");
						return;
					}
					oArry = pIF.getComboData (comboID, 0);
					if (oArry == null)
						return;
					size = oArry.length;
					if (size <= 0)
						return;
					int arrPos = 0;
					cbC.m_comboBox.removeAllItems();
					ComboItem aI;
					// Keep the first item and the items linked to the entity
					for (i=0, j=0; i<size; i++) {
						aI = (ComboItem) oArry[i];
						Object tmpSelID = ((ComboItem)oArry[i]).getRecID();
						if (i == 0) {
							if (tmpSelID.equals(selID))
								arrPos = j;
							cbC.m_comboBox.addItem(oArry[i]);
							j++;
						} else {
							String cbEntID = (String) aI.getLinkID();
							if (cbEntID.equals(entIDStr)) {
								if (tmpSelID.equals(selID)) {
									arrPos = j;
								}
								cbC.m_comboBox.addItem(oArry[i]);
								j++;
							}
						}
					}
					cbC.m_comboBox.setSelectedItem(cbC.m_comboBox.getItemAt(arrPos));
					cbC.m_comboBox.repaint();
					return;
				}
			} else
				oArry = pIF.getComboData (comboID, comboSubID);
			// A null or empty result leaves the old items in place.
			if (oArry == null)
				return;

			size = oArry.length;
			if (size <= 0)
				return;

			cbC.m_comboBox.removeAllItems();
			for (i=0; i<size; i++)
				cbC.m_comboBox.addItem(oArry[i]);
			int newCnt = cbC.m_comboBox.getItemCount();
			// Reselects the item whose record ID equals selID; if none matches, the selection left
			// by the refill stays.
			if (selID != null) {
				for (i=0; i<newCnt; i++) {
					ComboItem tItem = (ComboItem)cbC.m_comboBox.getItemAt(i);
					Object tmpID = tItem.getRecID();
					if (tmpID.equals(selID)) {
						cbC.m_comboBox.setSelectedItem(tItem);
						break;
					}
				}
			}
			cbC.m_comboBox.repaint();
		} catch (Exception e) {
			log.error("CurrConvWin:updComboValues(): "+e.toString());
		}
	} // updComboValues()

	/**
	 * Type-ahead for combo editors. Letters and digits typed less than 800 ms apart build a
	 * lowercase prefix that selects the first matching item, and Enter opens a closed popup.
	 */
	class MyKeyListener extends KeyAdapter {
		String pattern = "";
		/**
		 * Starts at 0, so the first key begins a new pattern.
		 */
		long lastKeyTime;

		public void keyPressed (KeyEvent evt) {
			Debug.println ("CurrConvWin:MyKeyListener() Called");
			JComboBox cb = (JComboBox) evt.getSource();
			int curIx = cb.getSelectedIndex();
			if (curIx == -1)
				curIx = 0;
			int ix;
			char ch = evt.getKeyChar();

			if (ch == KeyEvent.VK_ENTER) {
				if (!cb.isPopupVisible()) {
					cb.showPopup();
					evt.consume();
					return;
				}
			}
         // Other keys are left to the combo's own handling.
         if (!Character.isLetterOrDigit(ch)) {
             return;
         }
			ix = processTheKey (ch, cb.getModel(), curIx);
			boolean noMatch = (ix < 0);
			boolean uniqueItem = (ix == curIx);

			// With no match, the current index is kept (0 when nothing was selected).
			if (!noMatch)
  				cb.setSelectedIndex(ix);
      	else {
  				cb.setSelectedIndex(curIx);
       	}
			// Restarts editing on the cell the model records as selected.
			currConvTable.editCellAt (currConvModel.getSelRow(), currConvModel.getSelCol());
		}
		/**
		 * A key within 800 ms is appended to pattern; otherwise pattern becomes a space plus the
		 * key, and the space is trimmed before matching. The search runs from curIx to the end,
		 * then wraps from index 1, so item 0 can match only in the first pass. Example: items " ",
		 * "Euro", "Yen" with curIx 0 and 'y' give pattern " y", trimmed to "y", and index 2 is
		 * returned.
		 */
		int processTheKey (char aKey, ComboBoxModel model, int curIx) {
         int selIx = model.getSize();
         long curTime = System.currentTimeMillis();
         if (Math.abs(curTime - lastKeyTime) < 800) {
             pattern += Character.toLowerCase(aKey);
         } else {
             pattern = " " + Character.toLowerCase(aKey);
         }
         lastKeyTime = curTime;
         for (int i = curIx; i < selIx; i++) {
             if (model.getElementAt(i) == null)
					continue;
             String s = model.getElementAt(i).toString().toLowerCase().trim();
             if (s.startsWith(pattern.trim())) {
                 return i;
             }
         }
         for (int i = 1; i < selIx; i++) {
             if (model.getElementAt(i) == null)
					continue;
             String s = model.getElementAt(i).toString().toLowerCase().trim();
             if (s.startsWith(pattern.trim())) {
                 return i;
             }
         }
			return (-1);
		}
	} // class MyKeyListener

	/**
	 * Replaces JTable's actions for Tab, Enter, Shift+Enter, Shift+Tab, the arrows, Page Up/Down,
	 * Home and End. Outside edit state the saved default runs. In edit state the event source
	 * becomes a command string such as "TAB" and the event goes to tblKeyL, while Page Up/Down do
	 * nothing. Copy and paste always go to tblKeyL as "COPY" and "PASTE". An exception drops the
	 * rest, keeping the wrappers already installed.
	 */
	private void createTableKeys() {
		String actionName;

		try {
	      // Lets a keystroke that starts an edit give focus to the cell editor component.
	      currConvTable.setSurrendersFocusOnKeystroke (true);
			tblKeyL = new CurrConvTblKeyActions (currConvTable, currConvModel, pIF,
															dlgM, hm_txtFlds, hm_comboFlds);

			actionName = "selectNextColumnCell";
			// The default is captured before put replaces it, so the wrapper can still call it.
			final Action tabAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified TAB action");
					if (!currConvModel.getEditState())
						tabAction.actionPerformed(evt);
					else {
						evt.setSource("TAB");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectNextRowCell";
			final Action enterAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified ENTER action");
					if (!currConvModel.getEditState())
						enterAction.actionPerformed(evt);
					else {
						evt.setSource("ENTER");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectPreviousRowCell";
			final Action shiftEnterAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified SHIFT-ENTER action");
					if (!currConvModel.getEditState())
						shiftEnterAction.actionPerformed(evt);
					else {
						evt.setSource("SHIFT_ENTER");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectPreviousColumnCell";
			final Action backTabAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified BACKTAB action");
					if (!currConvModel.getEditState())
						backTabAction.actionPerformed(evt);
					else {
						evt.setSource("BACKTAB");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectNextColumn";
			final Action rightAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified ARROW_RIGHT action");
					if (!currConvModel.getEditState())
						rightAction.actionPerformed(evt);
					else {
						evt.setSource("ARROW_RIGHT");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectPreviousColumn";
			final Action leftAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified ARROW_LEFT action");
					if (!currConvModel.getEditState())
						leftAction.actionPerformed(evt);
					else {
						evt.setSource("ARROW_LEFT");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectPreviousRow";
			final Action upAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified UP action");
					if (!currConvModel.getEditState())
						upAction.actionPerformed(evt);
					else {
						evt.setSource("UP");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectNextRow";
			final Action downAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified DOWN action");
					if (!currConvModel.getEditState())
						downAction.actionPerformed(evt);
					else {
						evt.setSource("DOWN");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "scrollUpChangeSelection";
			final Action pgUpAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified PAGE_UP action");
					if (!currConvModel.getEditState())
						pgUpAction.actionPerformed(evt);
				}
			});

			actionName = "scrollDownChangeSelection";
			final Action pgDownAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified PAGE_DOWN action");
					if (!currConvModel.getEditState())
						pgDownAction.actionPerformed(evt);
				}
			});

			actionName = "selectFirstColumn";
			final Action homeAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified HOME action");
					if (!currConvModel.getEditState())
						homeAction.actionPerformed(evt);
					else {
						evt.setSource("HOME");
						tblKeyL.actionPerformed(evt);
					}
				}
			});

			actionName = "selectLastColumn";
			final Action endAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified END action");
					if (!currConvModel.getEditState())
						endAction.actionPerformed(evt);
					else {
						evt.setSource("END");
						tblKeyL.actionPerformed(evt);
					}
				}
			});
			
			actionName = "copy";
			final Action copyAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified COPY action");
					evt.setSource("COPY");
					tblKeyL.actionPerformed(evt);
				}
			});

			actionName = "paste";
			final Action pasteAction = currConvTable.getActionMap().get(actionName);
			currConvTable.getActionMap().put(actionName,  new AbstractAction() {
				public void actionPerformed(ActionEvent evt)
				{
					Debug.println("In Modified PASTE action");
					evt.setSource("PASTE");
					tblKeyL.actionPerformed(evt);
				}
			});
		} catch (Exception e) {
		}
		return;
	} // createTableKeys()

	/**
	 * Binds Ctrl plus shortCutKey to actionName in the ancestor and focused-window input maps, so
	 * the shortcut works when focus is in the table, in one of its editors, or elsewhere in the
	 * window. The action puts actionCmd into the event source and calls this window's
	 * actionPerformed, where getActionCmd matches it by source. With SORT_KEY, Ctrl+T sorts.
	 */
	public void addShortCutKey (final String actionCmd, final String actionName,
															final int shortCutKey) {
		currConvTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
			.put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK), actionName);
		currConvTable.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
			.put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK), actionName);

		currConvTable.getActionMap().put(actionName, new AbstractAction() {
			public void actionPerformed(ActionEvent evt)
			{
				evt.setSource(actionCmd);
				m_parent.actionPerformed(evt);
			}
		});
	} // addShortCutKey()

	/**
	 * These report the sort-by boxes, which jbInit turns on at start.
	 */
	public boolean isEntSelected() {
		return (entCheckBox.isSelected());
	} // isEntSelected()

	public boolean isAcctSelected() {
		return (acctCheckBox.isSelected());
	} // isAcctSelected()

	public boolean isCurrSelected() {
		return (currCheckBox.isSelected());
	} // isCurrSelected()

	public boolean isTraderSelected() {
		return (traderCheckBox.isSelected());
	} // isTraderSelected()

	/**
	 * Runs later on the event thread: packs the window, sizes it to full screen width and half
	 * screen height at the top-left corner, shows it and focuses the table. Example: a 1920×1080
	 * screen gives 1920×540.
	 */
	private class ShowCurrConvFrame implements Runnable {
		Frame frame;

	   public ShowCurrConvFrame (Frame frame) {
			this.frame = frame;
	   }

	   public void run() {
			frame.pack();
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
			setSize (sdim.width, sdim.height/2);
			setLocation (0, 0);
			frame.show();
		    currConvTable.requestFocus();
	   } // run()
	} // class ShowCurrConvFrame

	private void addMemTransPanel() {
	} // addMemTransPanel()

	/**
	 * initCurrConvPanel must run before the code below uses currConvBtnPanel and
	 * currConvTablePanel. The frame is shown only after layout, through invokeLater.
	 */
	protected void jbInit()
		throws Exception
	{
		// The button panel decides on close: -1 keeps the window visible, and any other value runs
		// exitWin and disposes the window. DO_NOTHING_ON_CLOSE, set below, leaves this decision to
		// the handler.
		addWindowListener (new WindowAdapter() {
			public void windowClosing (WindowEvent evt) {
				int ret = currConvBtnPanel.windowClosing();
				if (ret == -1)
					setVisible(true);
				else {
					exitWin();
      			dispose();
				}
			}
		});
      // Keeps the frame at least 850×500; resizing to 700×600 is pushed back to 850×600.
      addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            JFrame tmp = (JFrame)e.getSource();  // this
            int fWidth = tmp.getWidth();
            int fHeight = tmp.getHeight();
            boolean rzW = false;
            boolean rzH = false;
            if (fWidth < 850) {
               rzW = true;
               fWidth = 850;
            }
            if (fHeight < 500) {
               rzH = true;
               fHeight = 500;
            }
            if (rzW || rzH)
               tmp.setSize(fWidth, fHeight);
         }
      });
		Color bColor = new Color(148, 145, 140);
		border9 = new EtchedBorder(EtchedBorder.RAISED,Color.white, bColor);
		border10 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),bColor);
		initCurrConvPanel();
		getContentPane().setLayout(new BorderLayout());
		rootPanel.setLayout(new BorderLayout());
		bottomPanel.setLayout(new BorderLayout());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		bottomPanel.setBackground(Colors.StdPanelColor);
		Border etchBorder = BorderFactory.createEtchedBorder();
		bottomPanel.setBorder(etchBorder);
		bottomPanel.setBounds(new Rectangle(1, 528, 639, 130));
		jMenuBar1.setBackground(Colors.StdPanelColor);
		currConvBtnPanel.setBorder(Borders.StdBtnPanelBorder);
		rowCntPanel.setLayout(gridBagLayout1);
		rowCntPanel.setBorder(Borders.StdMidPanelBorder);
		rowCntPanel.setBackground(Colors.StdPanelColor);
		rowCntLabel.setAlignmentX(0.0F);
		rowCntLabel.setFont(Fonts.sansSerif_Bold11);
		rowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
		rowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		rowCntLabel.setText("Row Count:");
		curRowCntLabel.setAlignmentX(0.0F);
		curRowCntLabel.setFont(Fonts.sansSerif_Bold12);
		curRowCntLabel.setBorder(border9);
		curRowCntLabel.setMinimumSize(new Dimension(30, 25));
		curRowCntLabel.setPreferredSize(new Dimension(30, 25));
		curRowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
		curRowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		curRowCntLabel.setText("0");
		curRowCntLabel.setBackground(Colors.StdBtnColor);
		jMenu1.setText("File");
		exitMenuItem.setText("Exit...");
		exitMenuItem.setBackground(Colors.StdPanelColor);
		jMenuBar1.add(jMenu1);
		jMenu1.add(exitMenuItem);
		jMenu1.setBackground(Colors.StdPanelColor);

		balByPanel.setBackground(new Color(214, 216, 200));
 		balByPanel.setOpaque(true);
		// The sort-by panel keeps its default flow layout at 350×75.
		Dimension balByDim = new Dimension(350, 75);
		balByPanel.setMinimumSize(balByDim);
		balByPanel.setPreferredSize(balByDim);
		entCheckBox.setFont(Fonts.dialog_Bold_11);
		entCheckBox.setSelected(true);
		entCheckBox.setOpaque(false);
		entCheckBox.addItemListener(this);
		entCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		acctCheckBox.setFont(Fonts.dialog_Bold_11);
		acctCheckBox.setSelected(true);
		acctCheckBox.setOpaque(false);
		acctCheckBox.addItemListener(this);
		acctCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		currCheckBox.setFont(Fonts.dialog_Bold_11);
		currCheckBox.setSelected(true);
		currCheckBox.setOpaque(false);
		currCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
      traderCheckBox.setFont(Fonts.dialog_Bold_11);
      traderCheckBox.setOpaque(false);
		traderCheckBox.setSelected(true);
		traderCheckBox.addItemListener(this);
		traderCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		Dimension sortDim = new Dimension(75, 27);
		sortBtn.setMinimumSize(sortDim);
		sortBtn.setPreferredSize(sortDim);
		sortBtn.setHorizontalAlignment(SwingConstants.CENTER);
		sortBtn.setBackground(Colors.StdBtnColor);
		sortBtn.setBorder(Borders.nonDefBtnBorder);
		// The button is not focusable, so clicking it leaves focus with the table.
		sortBtn.setFocusable(false);
		sortBtn.setText(sortText);
		sortBtn.addActionListener(this);
		sortBtn.setActionCommand(SORT_CMD);
		balByPanel.setBorder(compound1);
		balByPanel.add(balByLabel);
		balByPanel.add(entCheckBox);
		balByPanel.add(acctCheckBox);
		balByPanel.add(currCheckBox);
		balByPanel.add(traderCheckBox);
		balByPanel.add(sortBtn);
		bottomPanel.add(jLabel1, null);
		bottomPanel.add(rowCntPanel, null);
		// The row-count label and count sit in grid columns 0 and 1. The sort-by panel is in
		// column 2, with a 270-pixel left inset, and is the only cell given weight, so it takes
		// the spare space.
		rowCntPanel.add(rowCntLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
					,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(11, 15, 5, 0), 4, 10));
		rowCntPanel.add(curRowCntLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(11, 9, 5, 0), 53, 3));
		rowCntPanel.add(balByPanel, new GridBagConstraints(2, 0, 1, 1, 0.1, 0.1
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 270, 5, 0), 4, 1));
		rootPanel.setBackground(Colors.StdPanelColor);
		getContentPane().add(rootPanel, BorderLayout.CENTER);
		bottomPanel.add(currConvBtnPanel, BorderLayout.SOUTH);
		rootPanel.add(currConvTablePanel, BorderLayout.CENTER);
		rootPanel.add(bottomPanel, BorderLayout.SOUTH);
		setJMenuBar(jMenuBar1);
		// Registers the Sort command before binding Ctrl+T, so getActionCmd recognises the
		// shortcut's event.
		addToBtnActions("Sort", SORT_CMD, SORT_NAME, m_parent);
		addShortCutKey(SORT_CMD, SORT_NAME, SORT_KEY);
		Runnable runner = new ShowCurrConvFrame(this);
		EventQueue.invokeLater (runner);
	} // jbInit()

} // CurrConvWin
