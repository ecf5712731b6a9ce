/*
 * Builds the button bar for a table of trade rows: it creates ten command buttons, adds the root
 * panel's close button, binds a Ctrl shortcut on the table for each command, and routes both
 * clicks and shortcuts into one actionPerformed. Each command checks its button is enabled, then
 * calls ModelIF methods that change the AbstractTableModel. It then restores the JTable selection
 * and sets every button's state through one of six mode commands in procButtonCmd. The selected
 * row, column and edit state live in ModelIF, and the branches reread them after each model call.
 * Cell editors are found in two maps keyed by the column index as a string, so focus can move into
 * the editor that editCellAt opens.
 */
package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistIF;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The panel is its own ActionListener for every button it creates and for every shortcut action it
 * puts on the table, so all commands pass through actionPerformed.
 */
public class TrdEditBtnPanel extends JPanel implements ActionListener {
	
	/**
	 * The constructor casts the rootPanel argument to TablePanel, which throws if another type is
	 * passed. The root panel supplies the close button and the master record id read on every
	 * command.
	 */
	protected TablePanel m_rootPanel;
	protected PersistIF m_pIF;
	/**
	 * ModelIF holds the selected row, selected column and edit flag for the model. The branches
	 * below read and write selection through it as well as through the JTable, and reread it after
	 * each model call because that call may move it.
	 */
	protected ModelIF m_mIF;
	/**
	 * Both maps are keyed by a column index written as a decimal string, e.g. "0" for the first
	 * column. Values are cast to TextFieldContainer here and to ComboEditorContainer in
	 * hm_comboFlds, and are used to focus the editor after editCellAt.
	 */
	protected HashMap hm_txtFlds;
	protected HashMap hm_comboFlds;
	/**
	 * Receives the Copy command, with the event's source replaced by COPY_CMD, so the table's own
	 * listener performs the copy.
	 */
	protected ActionListener m_tblKeyL;
	protected JTable m_table;
	/**
	 * Stored only to be passed through to showSaveDialog.
	 */
	protected int m_modelType;
	protected DialogMgr m_dlgM;
	/**
	 * Taken from the table at construction; row counts that drive button states are read from this
	 * model.
	 */
	protected AbstractTableModel m_dataModel;
	/**
	 * Set to this in the constructor before any shortcut is bound, because each shortcut action
	 * calls actionPerformed through this reference.
	 */
	protected TrdEditBtnPanel m_parent = null;
	
	/**
	 * One BtnPanelActions entry per registered command; getActionCmd accepts only commands found
	 * here. Subclasses can append entries through addToBtnActions.
	 */
	protected ArrayList aL_btnActions = null;
	
	// Title Button Labels/HTML Button Labels
	private static final String ADD_ROW_LABEL = "Add";
	/**
	 * The plain labels go into BtnPanelActions; the HTML ones are shown on the buttons. Each
	 * enable/disable pair differs only in font color. The underlined letter matches the Ctrl
	 * shortcut declared below, e.g. "Save C<U>h</U>anges" pairs with VK_H.
	 */
	private static final String ADD_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>A</U>dd</FONT></center></hmtl>";
	private static final String ADD_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>A</U>dd</FONT></center></hmtl>";
	private static final String ALLOCATE_ROW_LABEL = "Allocate";
	private static final String ALLOCATE_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Alloca<U>t</U>e</FONT></center></hmtl>";
	private static final String ALLOCATE_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Alloca<U>t</U>e</FONT></center></hmtl>";
	private static final String EDIT_ROW_LABEL = "Edit";
	private static final String EDIT_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>E</U>dit</FONT></center></hmtl>";
	private static final String EDIT_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>E</U>dit</FONT></center></hmtl>";
	private static final String SAVE_CHANGES_LABEL = "Save Changes";
	private static final String SAVE_CHANGES_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Save C<U>h</U>anges</FONT></center></hmtl>";
	private static final String SAVE_CHANGES_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Save C<U>h</U>anges</FONT></center></hmtl>";
	private static final String CANCEL_CHANGES_LABEL = "Cancel Changes";
	private static final String CANCEL_CHANGES_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Ca<U>n</U>cel Changes</FONT></center></hmtl>";
	private static final String CANCEL_CHANGES_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Ca<U>n</U>cel Changes</FONT></center></hmtl>";
	private static final String DELETE_ROW_LABEL = "Delete";
	private static final String DELETE_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>D</U>elete</FONT></center></hmtl>";
	private static final String DELETE_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>D</U>elete</FONT></center></hmtl>";
	private static final String COPY_LABEL = "Copy";
	private static final String COPY_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>C</U>opy</FONT></center></hmtl>";
	private static final String COPY_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>C</U>opy</FONT></center></hmtl>";
	private static final String CLEAR_ROWS_LABEL = "Clear Rows";
	private static final String CLEAR_ROWS_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Clea<U>r</U> Rows</FONT></center></hmtl>";
	private static final String CLEAR_ROWS_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Clea<U>r</U> Rows</FONT></center></hmtl>";
	private static final String SEARCH_ROW_LABEL = "Search";
	private static final String SEARCH_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>S</U>earch</FONT></center></hmtl>";
	private static final String SEARCH_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>S</U>earch</FONT></center></hmtl>";
	private static final String PRINT_ALLOC_LABEL = "Print Allocation(s)";
	private static final String PRINT_ALLOC_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>P</U>rint Allocation(s)</FONT></center></hmtl>";
	private static final String PRINT_ALLOC_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>P</U>rint Allocation(s)</FONT></center></hmtl>";
	private static final String CLOSE_WIN_LABEL = "Close";
	private static final String CLOSE_WIN_HTML_LABEL = "<html><center>Cl<U>o</U>se</center></hmtl>";
	/**
	 * The Close labels have no underlined letter. procButtonCmd replaces the plain "Close" text
	 * set in getTrdEditBtnPanel with one of these on every state change.
	 */
	private static final String CLOSE_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Close</FONT></center></hmtl>";
	private static final String CLOSE_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Close</FONT></center></hmtl>";

	// Button ActionMap and ActionMapValue Names
	private static final String ADD_ROW_NAME = "ADD_ROW";
	/**
	 * Each name is a key shared by the table's InputMap and ActionMap, so it must not clash with
	 * any other action name on the table.
	 */
	private static final String ALLOCATE_ROW_NAME = "ALLOC_ROW";
	private static final String EDIT_ROW_NAME = "EDIT_ROW";
	private static final String SAVE_CHANGES_NAME = "SAVE_CHANGES";
	private static final String CANCEL_CHANGES_NAME = "CANCEL_CHANGES";
	private static final String DELETE_ROW_NAME = "DEL_ROW";
	private static final String COPY_NAME = "COPY";
	private static final String CLEAR_ROWS_NAME = "CLR_ALL";
	private static final String SEARCH_ROW_NAME = "SEARCH";
	private static final String PRINT_ALLOC_NAME = "PRINT_ALLOC";
	private static final String CLOSE_WIN_NAME = "CLOSE_WIN";

	// Button Short Cut Keys
	private static final int ADD_ROW_KEY = KeyEvent.VK_A;
	private static final int ALLOCATE_ROW_KEY = KeyEvent.VK_T;
	private static final int EDIT_ROW_KEY = KeyEvent.VK_E;
	private static final int SAVE_CHANGES_KEY = KeyEvent.VK_H;
	private static final int CANCEL_CHANGES_KEY = KeyEvent.VK_N;
	private static final int DELETE_ROW_KEY = KeyEvent.VK_D;
	private static final int COPY_KEY = KeyEvent.VK_C;
	private static final int CLEAR_ROWS_KEY = KeyEvent.VK_R;
	private static final int SEARCH_ROW_KEY = KeyEvent.VK_S;
	private static final int PRINT_ALLOC_KEY = KeyEvent.VK_P;
	private static final int CLOSE_WIN_KEY = KeyEvent.VK_O;

	// Button Action Command Values
	private static final String ADD_ROW_CMD = "ADD";
	private static final String ALLOCATE_ROW_CMD = "ALLOCATE";
	private static final String EDIT_ROW_CMD = "EDIT";
	private static final String SAVE_CHANGES_CMD = "SAVE";
	private static final String CANCEL_CHANGES_CMD = "CANCEL";
	private static final String DELETE_ROW_CMD = "DELETE";
	private static final String COPY_CMD = "COPY";
	private static final String CLEAR_ROWS_CMD = "CLEAR";
	private static final String SEARCH_ROW_CMD = "SRCH";
	private static final String PRINT_ALLOC_CMD = "PRINTALLOC";
	private static final String CLOSE_WIN_CMD = "CLOSE";

	// Button Enabling/Disabling Commands
	public static final String SET_DFLT_NO_ROWS_CMD = "DFLTNR";
	public static final String SET_DFLT_ROWS_EXIST_CMD = "DFLTRE";
	public static final String SET_ADD_BTNS_CMD = "EADDBTNS";
	public static final String SET_EDIT_BTNS_CMD = "EEDITBTNS";
	public static final String SET_DISABLE_ALL_CMD = "DABTNS";
	public static final String SET_ENABLE_ALL_CMD = "EABTNS";
	
	
	/**
	 * Both are negative so they never equal 0, which clearMode uses for a cancelled clear.
	 */
	private static final int ALL_ROWS = -1;
	private static final int SEL_ROWS = -2;
	
	private JButton addRowBtn;
	private JButton allocBtn;
	private JButton editRowBtn;
	private JButton commitBtn;
	private JButton cancelBtn;
	private JButton delRowBtn;
	private JButton copyBtn;
	private JButton clearAllBtn;
	private JButton searchBtn;
	private JButton printAllocBtn;
	/**
	 * The close button belongs to the root panel and is borrowed in getTrdEditBtnPanel; unlike the
	 * other buttons it is protected.
	 */
	protected JButton closeBtn;
	
	/**
	 * Every field that getTrdEditBtnPanel uses (table, root panel, m_parent, the action list) is
	 * assigned before that call. The table's model must be an AbstractTableModel or the cast below
	 * throws.
	 */
	public TrdEditBtnPanel(JTable table, Object rootPanel, PersistIF pIF, ModelIF mIF,
                           int modelType, DialogMgr dlgM, ActionListener tblKeyL,
                           HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception {
		
		m_rootPanel = (TablePanel)rootPanel;
		m_pIF = pIF;
		m_mIF = mIF;
		m_modelType = modelType;
		m_table = table;
		m_dlgM = dlgM;
		m_tblKeyL = tblKeyL;
		this.hm_txtFlds = hm_txtFlds;
		this.hm_comboFlds = hm_comboFlds;
		m_dataModel = ((AbstractTableModel)m_table.getModel());
		m_parent = this;
		// The list grows past its initial capacity; getTrdEditBtnPanel registers ten commands.
		aL_btnActions = new ArrayList(5);	// Starting Size is 5 Button Actions
		getTrdEditBtnPanel();
		
	}
	
	/**
	 * Call this only when the panel is no longer used: it nulls the table, model, ModelIF and the
	 * button references, and later commands or mode changes need these. removeBtnActions runs
	 * first while the list still exists.
	 */
	public void freeMemResources() {
		removeBtnActions();
		addRowBtn = null;
		allocBtn = null;
		editRowBtn = null;
		commitBtn = null;
		cancelBtn = null;
		delRowBtn = null;
		copyBtn = null;
		clearAllBtn = null;
		searchBtn = null;
		printAllocBtn = null;
		closeBtn = null;		
		aL_btnActions.clear();
		aL_btnActions = null;
		hm_txtFlds = null;
		hm_comboFlds = null;
		m_dataModel = null;
		m_tblKeyL = null;
		m_table = null;
		m_mIF = null;
		m_dlgM = null;
		m_parent = null;
		m_rootPanel = null;
		m_pIF = null;
	}
			
	/**
	 * Each button is built the same way: size, colors, border, action command, this as listener,
	 * added to the panel, registered in the action list, and given a Ctrl shortcut. Buttons appear
	 * in the order added. The label given at creation is replaced by procButtonCmd at the end. It
	 * is called from the constructor, and each call adds another full set of buttons and entries.
	 */
	public void getTrdEditBtnPanel() {
		// The 128-pixel width is for the longer labels (Save Changes, Cancel Changes, Print
		// Allocation(s)); the rest are 80 wide, and all are 40 high.
		Dimension multiLineBtnDim = new Dimension(128, 40);
		Dimension btnDim = new Dimension(80, 40);		
		
		addRowBtn = new JButton(ADD_ROW_HTML_ENABLE_LABEL);
		addRowBtn.setMinimumSize(btnDim);
		addRowBtn.setPreferredSize(btnDim);
		addRowBtn.setBackground(Colors.StdBtnColor);
		addRowBtn.setBorder(Borders.nonDefBtnBorder);
		addRowBtn.setActionCommand(ADD_ROW_CMD);
		addRowBtn.addActionListener(this);
		this.add(addRowBtn);
		// addToBtnActions makes getActionCmd accept this command; addShortCutKey binds Ctrl+A on
		// the table to the same command.
		addToBtnActions(ADD_ROW_LABEL, ADD_ROW_CMD, ADD_ROW_NAME, m_parent);
		addShortCutKey(ADD_ROW_CMD, ADD_ROW_NAME, ADD_ROW_KEY);


		allocBtn = new JButton(ALLOCATE_ROW_HTML_ENABLE_LABEL);
		allocBtn.setMinimumSize(btnDim);
		allocBtn.setPreferredSize(btnDim);
		allocBtn.setBackground(Colors.StdBtnColor);
		allocBtn.setBorder(Borders.nonDefBtnBorder);
		allocBtn.setActionCommand(ALLOCATE_ROW_CMD);
		allocBtn.addActionListener(this);
		this.add(allocBtn);
		addToBtnActions(ALLOCATE_ROW_LABEL, ALLOCATE_ROW_CMD, ALLOCATE_ROW_NAME, m_parent);
		addShortCutKey(ALLOCATE_ROW_CMD, ALLOCATE_ROW_NAME, ALLOCATE_ROW_KEY);
		
		editRowBtn = new JButton(EDIT_ROW_HTML_ENABLE_LABEL);
		editRowBtn.setMinimumSize(btnDim);
		editRowBtn.setPreferredSize(btnDim);
		editRowBtn.setBackground(Colors.StdBtnColor);
		editRowBtn.setBorder(Borders.nonDefBtnBorder);
		editRowBtn.setActionCommand(EDIT_ROW_CMD);
		editRowBtn.addActionListener(this);
		this.add(editRowBtn);
		addToBtnActions(EDIT_ROW_LABEL, EDIT_ROW_CMD, EDIT_ROW_NAME, m_parent);
		addShortCutKey(EDIT_ROW_CMD, EDIT_ROW_NAME, EDIT_ROW_KEY);		

		// The disabled label is only a starting text: the button is still enabled until
		// procButtonCmd sets its real state at the end of this method.
		commitBtn = new JButton(SAVE_CHANGES_HTML_DISABLE_LABEL);
		commitBtn.setMinimumSize(multiLineBtnDim);
		commitBtn.setPreferredSize(multiLineBtnDim);
		commitBtn.setBackground(Colors.StdBtnColor);
		commitBtn.setBorder(Borders.nonDefBtnBorder);
		commitBtn.setActionCommand(SAVE_CHANGES_CMD);
		commitBtn.addActionListener(this);
		this.add(commitBtn);
		addToBtnActions(SAVE_CHANGES_LABEL, SAVE_CHANGES_CMD, SAVE_CHANGES_NAME, m_parent);
		addShortCutKey(SAVE_CHANGES_CMD, SAVE_CHANGES_NAME, SAVE_CHANGES_KEY);
		
		cancelBtn = new JButton(CANCEL_CHANGES_HTML_DISABLE_LABEL);
		cancelBtn.setMinimumSize(multiLineBtnDim);
		cancelBtn.setPreferredSize(multiLineBtnDim);
		cancelBtn.setBackground(Colors.StdBtnColor);
		cancelBtn.setBorder(Borders.nonDefBtnBorder);
		cancelBtn.setActionCommand(CANCEL_CHANGES_CMD);
		cancelBtn.addActionListener(this);
		this.add(cancelBtn);
		addToBtnActions(CANCEL_CHANGES_LABEL, CANCEL_CHANGES_CMD, CANCEL_CHANGES_NAME, m_parent);
		addShortCutKey(CANCEL_CHANGES_CMD, CANCEL_CHANGES_NAME, CANCEL_CHANGES_KEY);
		
		delRowBtn = new JButton(DELETE_ROW_HTML_DISABLE_LABEL);
		delRowBtn.setMinimumSize(btnDim);
		delRowBtn.setPreferredSize(btnDim);
		delRowBtn.setBackground(Colors.StdBtnColor);
		delRowBtn.setBorder(Borders.nonDefBtnBorder);
		delRowBtn.setActionCommand(DELETE_ROW_CMD);
		delRowBtn.addActionListener(this);
		this.add(delRowBtn);
		addToBtnActions(DELETE_ROW_LABEL, DELETE_ROW_CMD, DELETE_ROW_NAME, m_parent);
		addShortCutKey(DELETE_ROW_CMD, DELETE_ROW_NAME, DELETE_ROW_KEY);
		
		copyBtn = new JButton(COPY_HTML_DISABLE_LABEL);
		copyBtn.setMinimumSize(btnDim);
		copyBtn.setPreferredSize(btnDim);
		copyBtn.setBackground(Colors.StdBtnColor);
		copyBtn.setBorder(Borders.nonDefBtnBorder);
		copyBtn.setActionCommand(COPY_CMD);
		copyBtn.addActionListener(this);
		this.add(copyBtn);
		addToBtnActions(COPY_LABEL, COPY_CMD, COPY_NAME, m_parent);
		addShortCutKey(COPY_CMD, COPY_NAME, COPY_KEY);
		
		clearAllBtn = new JButton(CLEAR_ROWS_HTML_DISABLE_LABEL);
		clearAllBtn.setMinimumSize(btnDim);
		clearAllBtn.setPreferredSize(btnDim);
		clearAllBtn.setBackground(Colors.StdBtnColor);
		clearAllBtn.setBorder(Borders.nonDefBtnBorder);
		clearAllBtn.setActionCommand(CLEAR_ROWS_CMD);
		clearAllBtn.addActionListener(this);
		this.add(clearAllBtn);
		addToBtnActions(CLEAR_ROWS_LABEL, CLEAR_ROWS_CMD, CLEAR_ROWS_NAME, m_parent);
		addShortCutKey(CLEAR_ROWS_CMD, CLEAR_ROWS_NAME, CLEAR_ROWS_KEY);
		
		searchBtn = new JButton(SEARCH_ROW_HTML_ENABLE_LABEL);
		searchBtn.setMinimumSize(btnDim);
		searchBtn.setPreferredSize(btnDim);
		searchBtn.setBackground(Colors.StdBtnColor);
		searchBtn.setBorder(Borders.nonDefBtnBorder);
		searchBtn.setActionCommand(SEARCH_ROW_CMD);
		searchBtn.addActionListener(this);
		this.add(searchBtn);
		addToBtnActions(SEARCH_ROW_LABEL, SEARCH_ROW_CMD, SEARCH_ROW_NAME, m_parent);
		addShortCutKey(SEARCH_ROW_CMD, SEARCH_ROW_NAME, SEARCH_ROW_KEY);
		
		printAllocBtn = new JButton(PRINT_ALLOC_HTML_DISABLE_LABEL);
		printAllocBtn.setMinimumSize(multiLineBtnDim);
		printAllocBtn.setPreferredSize(multiLineBtnDim);
		printAllocBtn.setBackground(Colors.StdBtnColor);
		printAllocBtn.setBorder(Borders.nonDefBtnBorder);
		printAllocBtn.setActionCommand(PRINT_ALLOC_CMD);
		printAllocBtn.addActionListener(this);
		this.add(printAllocBtn);
		addToBtnActions(PRINT_ALLOC_LABEL, PRINT_ALLOC_CMD, PRINT_ALLOC_NAME, m_parent);
		addShortCutKey(PRINT_ALLOC_CMD, PRINT_ALLOC_NAME, PRINT_ALLOC_KEY);
		
		// The close button is restyled and added here. Adding moves it from any container it was
		// in, since a Swing component has one parent. No listener, registered command or shortcut
		// is attached to it in this class.
		closeBtn = m_rootPanel.getCloseBtn();
		closeBtn.setText(CLOSE_WIN_LABEL);
		closeBtn.setMinimumSize(btnDim);
		closeBtn.setPreferredSize(btnDim);
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setBackground(Colors.StdBtnColor);
		this.add(closeBtn);
		
		this.setBackground(Colors.StdPanelColor);
		
		// The starting mode depends only on whether the model already holds rows.
		if(m_dataModel.getRowCount() > 0) {
			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
		}
		else {			
			procButtonCmd(SET_DFLT_NO_ROWS_CMD);
		}
	}
	
	/**
	 * The binding goes into two input maps. WHEN_ANCESTOR_OF_FOCUSED_COMPONENT catches Ctrl+key
	 * while focus is inside the table, including an open cell editor. WHEN_IN_FOCUSED_WINDOW
	 * catches it anywhere in the window. Both map to actionName, whose action replaces the event's
	 * source with the command string, which getActionCmd's second loop matches. The constants are
	 * inherited from JComponent, hence unqualified.
	 */
	public void addShortCutKey(String actionCmd, String actionName, int shortCutKey) {
		m_table.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(shortCutKey,  KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), actionName);
		m_table.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortCutKey,  KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), actionName);
		m_table.getActionMap().put(actionName, new AbstractAction() {
											public void actionPerformed(ActionEvent evt) {
												evt.setSource(actionCmd);
												m_parent.actionPerformed(evt);
											}
												});
	}
	
	/**
	 * Each entry's own clear() runs before the list is emptied, covering entries added by
	 * subclasses as well as the ten added here.
	 */
	protected void removeBtnActions() {
		// Remove Any Local Actions Added By Extending Classes.
		int size = aL_btnActions.size();
		for(int i = 0; i < size; i++) {
			((BtnPanelActions)aL_btnActions.get(i)).clear();
		}
		aL_btnActions.clear();
	}
	
	/**
	 * Duplicates are not checked; getActionCmd returns the command string on the first match, so a
	 * duplicate changes nothing there.
	 */
	protected void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener) {
		
		aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, actionName, actionListener));
		
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect which commands getActionCmd
	 * accepts.
	 */
	public ArrayList getBtnActions() {
		return aL_btnActions;
	}
		
	/**
	 * Button clicks carry their command in getActionCommand, so the first loop finds them.
	 * Shortcut and copy events carry it as their source string instead, so when the first loop
	 * fails the source is cast to String and matched. Returns null when neither matches, and
	 * actionPerformed then does nothing.
	 */
	private String getActionCmd(ActionEvent evt) {
		String actCmd = evt.getActionCommand();
		// Check Against Default Commands First!
		int size = aL_btnActions.size();
		for(int i = 0; i < size; i++) {
			if(((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(actCmd)) {
				return actCmd;
			}
		}
		// Check Additional Commands Added By Extending Classes
		String srcCmd = (String)evt.getSource();
		for(int i = 0; i < size; i++) {
			if(((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(srcCmd)) {
				return srcCmd;
			}
		}
		return null;	// Action Command Not Found
	}
	
	/**
	 * Each mode sets all eleven buttons. The label is swapped along with the enabled flag because
	 * the HTML text fixes its own font color. With rows present, everything except Allocate, Save
	 * and Cancel is enabled; with no rows, only Add, Search and Close. The table is repainted even
	 * for an unknown mode.
	 */
	public void procButtonCmd(String btnCmd) {
		if(btnCmd.equals(SET_DFLT_NO_ROWS_CMD)) {
			// SET_DFLT_NO_ROWS_CMD, NO Rows In Table, Most Changes Are Disabled
			setButtonState(addRowBtn, (true), ADD_ROW_HTML_ENABLE_LABEL);
			setButtonState(allocBtn, (false), ALLOCATE_ROW_HTML_DISABLE_LABEL);
			setButtonState(editRowBtn, (false), EDIT_ROW_HTML_DISABLE_LABEL);
			setButtonState(commitBtn, (false), SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(cancelBtn, (false), CANCEL_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn, (false), DELETE_ROW_HTML_DISABLE_LABEL);
			setButtonState(copyBtn, (false), COPY_HTML_DISABLE_LABEL);
			setButtonState(clearAllBtn, (false), CLEAR_ROWS_HTML_DISABLE_LABEL);
			setButtonState(searchBtn, (true), SEARCH_ROW_HTML_ENABLE_LABEL);
			setButtonState(printAllocBtn, (false), PRINT_ALLOC_HTML_DISABLE_LABEL);
			setButtonState(closeBtn, (true), CLOSE_HTML_ENABLE_LABEL);			
		}
		else if(btnCmd.equals(SET_DFLT_ROWS_EXIST_CMD)) {
			// SET_DFLT_ROWS_EXIST_CMD, Rows Exist In Table, Most Changes Are Enabled
			setButtonState(addRowBtn, (true), ADD_ROW_HTML_ENABLE_LABEL);
			setButtonState(allocBtn, (false), ALLOCATE_ROW_HTML_DISABLE_LABEL);
			setButtonState(editRowBtn, (true), EDIT_ROW_HTML_ENABLE_LABEL);
			setButtonState(commitBtn, (false), SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(cancelBtn, (false), CANCEL_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn, (true), DELETE_ROW_HTML_ENABLE_LABEL);
			setButtonState(copyBtn, (true), COPY_HTML_ENABLE_LABEL);
			setButtonState(clearAllBtn, (true), CLEAR_ROWS_HTML_ENABLE_LABEL);
			setButtonState(searchBtn, (true), SEARCH_ROW_HTML_ENABLE_LABEL);
			setButtonState(printAllocBtn, (true), PRINT_ALLOC_HTML_ENABLE_LABEL);
			setButtonState(closeBtn, (true), CLOSE_HTML_ENABLE_LABEL);						
		}
		else if(btnCmd.equals(SET_ADD_BTNS_CMD)) {
			setButtonState(addRowBtn, (false), ADD_ROW_HTML_DISABLE_LABEL);
			setButtonState(allocBtn, (true), ALLOCATE_ROW_HTML_ENABLE_LABEL);
			setButtonState(editRowBtn, (false), EDIT_ROW_HTML_DISABLE_LABEL);
			setButtonState(commitBtn, (false), SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(cancelBtn, (true), CANCEL_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn, (false), DELETE_ROW_HTML_DISABLE_LABEL);
			setButtonState(copyBtn, (false), COPY_HTML_DISABLE_LABEL);
			setButtonState(clearAllBtn, (false), CLEAR_ROWS_HTML_DISABLE_LABEL);
			setButtonState(searchBtn, (false), SEARCH_ROW_HTML_DISABLE_LABEL);
			setButtonState(printAllocBtn, (false), PRINT_ALLOC_HTML_DISABLE_LABEL);
			setButtonState(closeBtn, (false), CLOSE_HTML_DISABLE_LABEL);			
		}
		else if(btnCmd.equals(SET_EDIT_BTNS_CMD)) {
			setButtonState(addRowBtn, (false), ADD_ROW_HTML_DISABLE_LABEL);
			setButtonState(allocBtn, (false), ALLOCATE_ROW_HTML_DISABLE_LABEL);
			setButtonState(editRowBtn, (false), EDIT_ROW_HTML_DISABLE_LABEL);
			setButtonState(commitBtn, (true), SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(cancelBtn, (true), CANCEL_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn, (false), DELETE_ROW_HTML_DISABLE_LABEL);
			setButtonState(copyBtn, (false), COPY_HTML_DISABLE_LABEL);
			setButtonState(clearAllBtn, (false), CLEAR_ROWS_HTML_DISABLE_LABEL);
			setButtonState(searchBtn, (false), SEARCH_ROW_HTML_DISABLE_LABEL);
			setButtonState(printAllocBtn, (false), PRINT_ALLOC_HTML_DISABLE_LABEL);
			setButtonState(closeBtn, (false), CLOSE_HTML_DISABLE_LABEL);			
		}
		else if(btnCmd.equals(SET_DISABLE_ALL_CMD)) {
			setButtonState(addRowBtn, (false), ADD_ROW_HTML_DISABLE_LABEL);
			setButtonState(allocBtn, (false), ALLOCATE_ROW_HTML_DISABLE_LABEL);
			setButtonState(editRowBtn, (false), EDIT_ROW_HTML_DISABLE_LABEL);
			setButtonState(commitBtn, (false), SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(cancelBtn, (false), CANCEL_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn, (false), DELETE_ROW_HTML_DISABLE_LABEL);
			setButtonState(copyBtn, (false), COPY_HTML_DISABLE_LABEL);
			setButtonState(clearAllBtn, (false), CLEAR_ROWS_HTML_DISABLE_LABEL);
			setButtonState(searchBtn, (false), SEARCH_ROW_HTML_DISABLE_LABEL);
			setButtonState(printAllocBtn, (false), PRINT_ALLOC_HTML_DISABLE_LABEL);
			setButtonState(closeBtn, (false), CLOSE_HTML_DISABLE_LABEL);						
		}
		else if(btnCmd.equals(SET_ENABLE_ALL_CMD)) {
			setButtonState(addRowBtn, (true), ADD_ROW_HTML_ENABLE_LABEL);
			setButtonState(allocBtn, (true), ALLOCATE_ROW_HTML_ENABLE_LABEL);
			setButtonState(editRowBtn, (true), EDIT_ROW_HTML_ENABLE_LABEL);
			setButtonState(commitBtn, (true), SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(cancelBtn, (true), CANCEL_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn, (true), DELETE_ROW_HTML_ENABLE_LABEL);
			setButtonState(copyBtn, (true), COPY_HTML_ENABLE_LABEL);
			setButtonState(clearAllBtn, (true), CLEAR_ROWS_HTML_ENABLE_LABEL);
			setButtonState(searchBtn, (true), SEARCH_ROW_HTML_ENABLE_LABEL);
			setButtonState(printAllocBtn, (true), PRINT_ALLOC_HTML_ENABLE_LABEL);
			setButtonState(closeBtn, (true), CLOSE_HTML_ENABLE_LABEL);						
		}
		m_table.repaint();
	}
	
	/**
	 * A null button is skipped.
	 */
	private void setButtonState(JButton btn, boolean stateFlg, String htmlBtnLabel) {
		if(btn != null) {
			btn.setEnabled(stateFlg);
			btn.setText(htmlBtnLabel);
		}
	}
	
	/**
	 * Both clicks and shortcuts pass through this check, so a shortcut obeys the current mode just
	 * as its button does. Any command not listed here, such as one a subclass registers, yields
	 * false and is ignored by actionPerformed.
	 */
	private boolean isButtonEnabled(String btnCmd) {
		if(btnCmd.equals(ADD_ROW_CMD) && addRowBtn != null) {
			if(addRowBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(ALLOCATE_ROW_CMD) && allocBtn != null) {
			if(allocBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(EDIT_ROW_CMD) && editRowBtn != null) {
			if(editRowBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(SAVE_CHANGES_CMD) && commitBtn != null) {
			if(commitBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(CANCEL_CHANGES_CMD) && cancelBtn != null) {
			if(cancelBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(DELETE_ROW_CMD) && delRowBtn != null) {
			if(delRowBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(COPY_CMD) && copyBtn != null) {
			if(copyBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(CLEAR_ROWS_CMD) && clearAllBtn != null) {
			if(clearAllBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(SEARCH_ROW_CMD) && searchBtn != null) {
			if(searchBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(PRINT_ALLOC_CMD) && printAllocBtn != null) {
			if(printAllocBtn.isEnabled()) {
				return true;
			}
		}
		else if(btnCmd.equals(CLOSE_WIN_CMD) && closeBtn != null) {
			if(closeBtn.isEnabled()) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * Same choice as at the end of getTrdEditBtnPanel, for callers that change the model's row
     * count outside this panel.
     */
    public void setActiveBtns() {
    	if(m_dataModel.getRowCount() > 0) {
    		procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
    	}
    	else {			
    		procButtonCmd(SET_DFLT_NO_ROWS_CMD);
    	}
    }
    
    /**
     * Every command passes the same two gates: it must be registered and its button enabled. Each
     * branch then calls ModelIF, restores the table selection, and usually resets the button mode
     * from the new row count.
     */
    public void actionPerformed(ActionEvent evt) {
        
		String cmd = getActionCmd(evt);
		Debug.println("TrdEditBtnPanel:actionPerformed(): cmd = " + cmd);
		if(cmd == null) {
			return;	// Action Command Not Found, Perform Nothing!
		}
		if(!isButtonEnabled(cmd)) {
			return;	// A Button Is Disabled, Perform Nothing!
		}
		// The master record id is parsed for every command, not only Add; Integer.parseInt throws
		// on a non-numeric string. Example: "42" gives 42, so Add passes the id to addNewRow; null
		// or "0" selects the overload without it.
		String recID = m_rootPanel.getMasterRecID();
		int tmpID = 0;
		if(recID != null) {
			tmpID = Integer.parseInt(recID);
		}
		
		if(cmd.compareTo(ADD_ROW_CMD) == 0) {
			
			// Add is refused once 250 rows exist. A table holding exactly 250 rows accepts no
			// more.
			if((m_dataModel.getRowCount()) >= 250) {
				m_dlgM.showDialog("Maximum table rows exceeded!\n(MAX = 250 rows)\n  \n[TIP]: Clear all existing rows, OR\nselect a smaller number of rows\nfrom the Search Window!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			int ret = 0;
			if(recID != null && tmpID > 0) {
				ret = m_mIF.addNewRow(m_dataModel, recID);
			}
			else {
				ret = m_mIF.addNewRow(m_dataModel);
			}
			
			// Only a return of 1 counts as success; any other value shows the failure dialog.
			if(ret == 1) {
				// Buttons switch to add mode before the editor opens, so the new row can only be
				// allocated or cancelled.
				procButtonCmd(SET_ADD_BTNS_CMD);
				
				m_table.clearSelection();
				// The row ModelIF reports as selected after addNewRow is the one that is selected,
				// scrolled to and edited.
				int selRow = m_mIF.getSelRow(m_dataModel);
				int selCol = 0;	// Currently Only Permitted To Start Edit In 1st Column
				m_mIF.setInitComboVals(m_dataModel, selRow, hm_comboFlds);
				m_table.requestFocus();
				m_table.setRowSelectionInterval(selRow, selRow);
				m_table.setColumnSelectionInterval(selCol, selCol);
				scrollToVisible(m_table, selRow, selCol);	// Scroll New Row Into View
				m_table.editCellAt(selRow, selCol);
	
				// A combo editor takes priority over a text field when the column has both; the
				// text field also gets its contents selected, so typing replaces them.
				if(hm_comboFlds.containsKey(Integer.toString(selCol))) {
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
					ceF.m_comboBox.requestFocus();
				}
				else if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
					TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
					tCF.m_textField.requestFocus();
					tCF.m_textField.selectAll();
				}				
			}
			else {
				m_dlgM.showDialog("Add New Row Failed: Exception Occurred!", JOptionPane.ERROR_MESSAGE);
				m_table.requestFocus();
			}
		}
		
		else if(cmd.compareTo(ALLOCATE_ROW_CMD) == 0) {
    		Debug.println("TrdEditBtnPanel: Allocate Command");
			
			// Allocate uses ModelIF's recorded selection, not the JTable's, and does not check how
			// many rows the JTable has selected.
			int selRow = m_mIF.getSelRow(m_dataModel);	// Assumes Only One Row Is Selected
			int selCol = m_mIF.getSelCol(m_dataModel);

			if(selRow != -1) {
				// Stopping the editor first commits the value still being typed into the model
				// before the save dialog reads the row.
				TableCellEditor ce = m_table.getCellEditor();
				if(ce != null) {
					ce.stopCellEditing();
				}
				ce = null;
				
				// A return of 1 ends editing and moves the selection; -1 reopens the editor at the
				// same cell. Any other value changes nothing here.
				int ret = m_mIF.showSaveDialog(m_table, m_mIF, m_modelType, m_dlgM, selRow);
				if(ret == 1) {
					m_mIF.setEditState(m_dataModel, false);
					m_table.clearSelection();
					if(m_table.getModel().getRowCount() > 0) {
						// The selection moves up one row, stopping at the top. E.g. selRow 3
						// becomes 2, and selRow 0 stays 0.
						if(selRow > 0) {
							selRow = selRow - 1;
						}							
						m_mIF.setSelRowCol(m_dataModel, selRow, 0);	// Select 1st Column Of The Row
						m_table.setRowSelectionInterval(selRow, selRow);
						m_table.setColumnSelectionInterval(0, 0);
						procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
					}
					else {
						m_table.clearSelection();
						m_mIF.setSelRowCol(m_dataModel, -1, -1);	// No Rows Remain In Table
						procButtonCmd(SET_DFLT_NO_ROWS_CMD);
					}
					m_table.requestFocus();
				}
				else if(ret == -1) {
					m_table.requestFocus();
					m_mIF.setEditState(m_dataModel, true);
					m_table.editCellAt(selRow, selCol);
					if(hm_comboFlds.containsKey(Integer.toString(selCol))) {
						ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
						ceF.m_comboBox.requestFocus();
					}
					else if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
						TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
						tCF.m_textField.requestFocus();
						tCF.m_textField.selectAll();
					}				
				}
			}
			else {	// No Rows Selected, Selected Row Is -1!
				m_dlgM.showDialog("Record To Allocate Not Selected!", JOptionPane.ERROR_MESSAGE);
				m_table.requestFocus();
			}    			
		} 
    	
		else if(cmd.compareTo(EDIT_ROW_CMD) == 0) {
    		Debug.println("TrdEditBtnPanel: EDIT Command");
			
    		// Editing needs exactly one selected JTable row: more than one is refused here, and
    		// none gives getSelectedRow() == -1 below.
    		int selRowCnt = m_table.getSelectedRowCount();
    		if(selRowCnt > 1) {
        		m_dlgM.showDialog("Error: Multiple Rows Selected!", JOptionPane.ERROR_MESSAGE);
        		return;
    		}
    		int selRow = m_table.getSelectedRow();
			if(selRow != -1) {
				// The button mode and edit flag change first. saveRowValues runs before editCellAt
				// opens any editor, while the row still holds its unedited values.
				procButtonCmd(SET_EDIT_BTNS_CMD);
				int selCol = 0;	// Currently Only Permitted To Start Edit In 1st Column
				m_mIF.setEditState(m_dataModel, true);
				m_mIF.setInitComboVals(m_dataModel, selRow, hm_comboFlds);
				m_mIF.saveRowValues(m_dataModel, selRow);
				m_mIF.setSelRowCol(m_dataModel, selRow, selCol);
				m_table.requestFocus();
				m_table.setRowSelectionInterval(selRow, selRow);
				m_table.setColumnSelectionInterval(selCol, selCol);
				m_table.editCellAt(selRow, selCol);
				if(hm_comboFlds.containsKey(Integer.toString(selCol))) {
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
					ceF.m_comboBox.requestFocus();
				}
				else if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
					TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
					tCF.m_textField.requestFocus();
					tCF.m_textField.selectAll();
				}
			}
			else {
				m_dlgM.showDialog("Record To Edit Not Selected!", JOptionPane.ERROR_MESSAGE);
				m_table.requestFocus();
			}
		}
		
		else if(cmd.compareTo(SAVE_CHANGES_CMD) == 0) {

			// Save acts on ModelIF's recorded row; with none recorded it returns silently, leaving
			// the buttons in edit mode.
			int selRow = m_mIF.getSelRow(m_dataModel);
			if (selRow == -1) {
				return;	// No Rows Selected, Record To Save Not Selected
			}   			
   			TableCellEditor ce = m_table.getCellEditor();
   			if(ce != null) {	                				
   				ce.stopCellEditing();
   			}
			ce = null;

			// The panel is passed to saveEdit. On -1, editing resumes at the row and column
			// ModelIF now reports. Any other result only returns focus, and this branch does not
			// change the button mode.
			int ret = m_mIF.saveEdit(m_dataModel, this, selRow);
			if(ret == -1) {
				m_table.requestFocus();
				int selCol = m_mIF.getSelCol(m_dataModel);
				selRow = m_mIF.getSelRow(m_dataModel);	// May Have Changed!
				m_mIF.setEditState(m_dataModel, true);
				m_table.setRowSelectionInterval(selRow, selRow);
				m_table.setColumnSelectionInterval(selCol, selCol);
				m_table.editCellAt(selRow, selCol);
				if(hm_comboFlds.containsKey(Integer.toString(selCol))) {
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
					ceF.m_comboBox.requestFocus();
				}
				else if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
					TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
					tCF.m_textField.requestFocus();
					tCF.m_textField.selectAll();
				}	
			}
			else {
				m_table.requestFocus();
			}
			
		}
		
		else if(cmd.compareTo(CANCEL_CHANGES_CMD) == 0) {
			Debug.println("TrdEditBtnPanel: CANCEL Command");
			
			int selRow = m_mIF.getSelRow(m_dataModel);
			
			// The model is restored first; the selection is read again afterwards because
			// cancelChanges may change it.
			m_mIF.cancelChanges(m_dataModel, selRow);

			m_table.requestFocus();
			m_table.clearSelection();
			m_mIF.setEditState(m_dataModel, false);
			selRow = m_mIF.getSelRow(m_dataModel);	// May Have Changed
			int numRows = m_dataModel.getRowCount();
			// A row is reselected only if rows remain and ModelIF still reports a row; otherwise
			// the recorded selection is cleared to -1, -1.
			if((numRows > 0) && (selRow != -1)) {
				m_table.setRowSelectionInterval(selRow, selRow);
				m_table.setColumnSelectionInterval(0, 0);
				m_mIF.setSelRowCol(m_dataModel, selRow, 0);
			}
			else {
				m_mIF.setSelRowCol(m_dataModel, -1, -1);
			}

			if(numRows > 0) {			
				// Insure ALL Buttons Are Set Correctly
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			}
			else {
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);
			}
			m_table.requestFocus();						
		}
		
		else if(cmd.compareTo(DELETE_ROW_CMD) == 0) {
			Debug.println("TrdEditBtnPanel: DELETE Command");
			
    		// Delete needs exactly one selected JTable row: more than one, or none, shows an error
    		// and returns before any dialog.
    		int selRowCnt = m_table.getSelectedRowCount();
    		if(selRowCnt > 1) {
        		m_dlgM.showDialog("Error: Multiple Rows Selected!", JOptionPane.ERROR_MESSAGE);
        		return;
    		}
    		int selRow = m_table.getSelectedRow();
    		if(selRow == -1) {
				m_dlgM.showDialog("Record To Delete Not Selected!", JOptionPane.ERROR_MESSAGE);
				return;   			
    		}
    		// ret is reused: it keeps the confirmation dialog's answer unless the user chose
    		// CONTINUE, in which case deleteTrade's result replaces it. Below, 0 and -1 are
    		// treated as not deleted and every other value as deleted.
    		int ret = m_dlgM.showDialog("Delete Trade?", JOptionPane.QUESTION_MESSAGE, m_dlgM.ContCancelBtns, m_dlgM.ContCancelBtns[0]);
    		if(ret == DialogMgr.CONTINUE) {
    			ret = m_mIF.deleteTrade(m_dataModel, this, selRow);
    		}

    		if(ret == 0 || ret == -1) {
    			Debug.println("TrdEditBtnPanel:deleteTrade(): FAILURE or ABORT!");
    			// 0 gives the cancelled message and -1 the failed one. Editing then reopens at
    			// ModelIF's recorded cell with the edit flag set to false.
    			String errMsg = null;
    			if(ret == 0) {
    				errMsg = "Error: Delete Canceled!";
    			}
    			else {
    				errMsg = "Error: Delete Failed!";
    			}
    			m_dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
    			errMsg = null;
    			m_table.requestFocus();
    			
    			int selCol = m_mIF.getSelCol(m_dataModel);
    			selRow = m_mIF.getSelRow(m_dataModel);
    			m_mIF.setEditState(m_dataModel, false);
    			m_table.editCellAt(selRow, selCol);
    			if(hm_comboFlds.containsKey(Integer.toString(selCol))) {
    				ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
    				ceF.m_comboBox.requestFocus();
    			}
    			else if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
    				TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
    				tCF.m_textField.requestFocus();
    				tCF.m_textField.selectAll();
    			}   			
    		}
    		else {   			
    			m_table.requestFocus();	// NEEDED!
    			m_table.requestFocus();
    			m_table.clearSelection();
    			
    			// selRow is whatever ModelIF reports after deleteTrade. E.g. deleting the last of
    			// 5 rows leaves 4, lastRowIdx 3; a selRow of 4 is past the end, so row 3 is
    			// selected. Deleting row 2 of 5 keeps selRow 2, which now holds the row that
    			// followed it.
    			int numRows = m_dataModel.getRowCount();
    			int lastRowIdx = numRows - 1;
    			selRow = m_mIF.getSelRow(m_dataModel);
    			if(numRows == 0) {
    				m_mIF.setSelRowCol(m_dataModel, -1, -1);
    			}
    			else if(numRows == 1) {
    				m_table.setRowSelectionInterval(0, 0);
    				m_table.setColumnSelectionInterval(0, 0);
    				m_mIF.setSelRowCol(m_dataModel, 0, 0);
    			}
    			else if(selRow <= lastRowIdx) {
    				m_table.setRowSelectionInterval(selRow, selRow);
    				m_table.setColumnSelectionInterval(0, 0);
    				m_mIF.setSelRowCol(m_dataModel, selRow, 0);
    			}
    			else {	// If Deleted Row Was Last Row, (Thus 1 Less Row Exists)
    				m_table.setRowSelectionInterval(lastRowIdx, lastRowIdx);
    				m_table.setColumnSelectionInterval(0, 0);
    				m_mIF.setSelRowCol(m_dataModel, lastRowIdx, 0);
    			}
    		}
		}
			
		else if(cmd.compareTo(COPY_CMD) == 0) {
			Debug.println("TrdEditBtnPanel: COPY Command");
			// Trigger The Table (Row) Key Listener Action, Which Handles Copying Of Row
			
			int selRowCnt = m_table.getSelectedRowCount();
    		// Copy accepts one or more selected rows; with none it shows an error and does
    		// nothing.
    		if(selRowCnt < 1) {
        		m_dlgM.showDialog("Error: Row(s) To Copy Not Selected!", JOptionPane.ERROR_MESSAGE);
        		return;	// No Rows Selected, Cant Copy
    		}
    		// The source is replaced the same way addShortCutKey does, so the table listener
    		// receives COPY_CMD as the source.
    		evt.setSource(COPY_CMD);
			m_tblKeyL.actionPerformed(evt);
			m_table.clearSelection();
			m_table.requestFocus();	// NEEDED!
		}
		
		else if(cmd.compareTo(CLEAR_ROWS_CMD) == 0) {
			Debug.println("TrdEditBtnPanel: CLEAR_ROWS Command");
			
    		String clearMsg = null;
    		int[] selRowsArry = null;
    		int clearMode = 0;
    		int selRowCnt = m_table.getSelectedRowCount();
    		// With rows selected the dialog offers all, selected or cancel; with none it offers
    		// only all or cancel. OK_OPTION maps to ALL_ROWS, NO_OPTION to SEL_ROWS, and anything
    		// else to 0.
    		if(selRowCnt >= 1) {
    			// Certain Rows Are Selected, Ask If All Or Selected Rows Should Be Cleared!
    			clearMsg = "Clear All OR Selected Row(s)?";
    			selRowsArry = m_table.getSelectedRows();
    			int ret = m_dlgM.showDialog(clearMsg, JOptionPane.QUESTION_MESSAGE, m_dlgM.ClearAllSelBtns, m_dlgM.ClearAllSelBtns[0]);
    			if(ret == JOptionPane.OK_OPTION) {
    				clearMode = ALL_ROWS;
    			}
    			else if(ret == JOptionPane.NO_OPTION) {
    				clearMode = SEL_ROWS;
    			}
    			else {
    				clearMode = 0;	// Cancel Option Selected
    			}
    		}
    		else {
    			// NO Rows Are Selected, Ask If Users Wants To Clear All Rows!
    			clearMsg = "Clear All Row(s)?";
    			int ret = m_dlgM.showDialog(clearMsg, JOptionPane.QUESTION_MESSAGE, m_dlgM.ClearAllBtns, m_dlgM.ClearAllBtns[0]);
    			if(ret == JOptionPane.OK_OPTION) {
    				clearMode = ALL_ROWS;
    			}
    			else {
    				clearMode = 0; // Cancel Option Selected
    			}
    		}
    		
    		// With clearMode 0 nothing is cleared, but the button mode is still reset below.
    		if(clearMode != 0) {
    			if(clearMode == SEL_ROWS) {
    				m_mIF.clearRows(m_dataModel, selRowsArry);
    				m_table.repaint();
    				m_table.requestFocus();	// NEEDED!
    				m_table.clearSelection();
    				
    				int numRows = m_dataModel.getRowCount();
    				int lastRowIdx = numRows - 1;
    				// getSelectedRows returns indices in ascending order, so this is the lowest
    				// cleared row. E.g. with 6 rows, clearing 4 and 5 leaves 4 rows, lastRowIdx 3,
    				// and 4 > 3 selects row 3; clearing 1 and 2 selects row 1.
    				int firstClrRow = selRowsArry[0];
    				if(numRows == 0) {
    					m_mIF.setSelRowCol(m_dataModel, -1, -1);
    				}
    				else if(numRows == 1) {
    					m_table.setRowSelectionInterval(0, 0);
    					m_table.setColumnSelectionInterval(0, 0);
    					m_mIF.setSelRowCol(m_dataModel, 0, 0);
    				}
    				else if(firstClrRow <= lastRowIdx) {
    					m_table.setRowSelectionInterval(firstClrRow, firstClrRow);
    					m_table.setColumnSelectionInterval(0, 0);
    					m_mIF.setSelRowCol(m_dataModel, firstClrRow, 0);
    				}
    				else {	// If Cleared Rows Reached The End, Select The Last Row
    					m_table.setRowSelectionInterval(lastRowIdx, lastRowIdx);
    					m_table.setColumnSelectionInterval(0, 0);
    					m_mIF.setSelRowCol(m_dataModel, lastRowIdx, 0);
    				}
    			}
    			else {
    				// Passing null instead of an index array asks clearRows to clear every row.
    				m_mIF.clearRows(m_dataModel, null);
    				m_table.repaint();
    				m_table.requestFocus();	// NEEDED!
    				m_table.clearSelection();
    				m_mIF.setSelRowCol(m_dataModel, -1, -1);
    			}
    		}
    		if(m_dataModel.getRowCount() > 0) {
    			// Ensure ALL Buttons Are Properly Enabled/Disabled
    			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
    		}
    		else {
    			procButtonCmd(SET_DFLT_NO_ROWS_CMD);
    		}
    		m_table.requestFocus();	// NEEDED!
    		selRowsArry = null;
		}
		
		else if(cmd.compareTo(SEARCH_ROW_CMD) == 0) {
			Debug.println("TrdEditBtnPanel: SEARCH Command");
			// All buttons are disabled before getSearchResults and reset from the new row count
			// once it returns.
			procButtonCmd(SET_DISABLE_ALL_CMD);	// Disable All Buttons
			m_mIF.getSearchResults(m_dataModel);
			// Set Button States On Return From Search
			m_table.requestFocus();
			
			int rowCnt = m_dataModel.getRowCount();
			Debug.println("DefBtnPanel: rowCnt = " + rowCnt);
			m_table.clearSelection();
			// The last row is selected and scrolled into view. Column -1 is outside the table, so
			// only the row's vertical position in the returned rectangle is used.
			if(rowCnt > 0) {
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
				m_table.scrollRectToVisible(m_table.getCellRect(rowCnt - 1, -1, true));
				m_table.setRowSelectionInterval(rowCnt - 1, rowCnt - 1);
				m_mIF.setSelRowCol(m_dataModel, rowCnt - 1, 0);
			}
			else {			
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);
				m_mIF.setSelRowCol(m_dataModel, -1, -1);
			}
			// Repaint Table And All Subcomponents
			m_table.repaint();
			m_table.getParent().repaint();	// Update ScrollPane Header
		}
		
		else if(cmd.compareTo(PRINT_ALLOC_CMD) == 0) {
			Debug.println("TrdEditBtnPanel: PRINT_ALLOC Command");
			int[] selRowsArry = null;

			// Printing accepts 1 to 50 selected rows: 50 prints, 51 shows an error. On the print
			// path all buttons are disabled before printAlloc gets this panel, and this branch
			// does not re-enable them.
			int selRowCnt = m_table.getSelectedRowCount();
    		if(selRowCnt >= 1) {
    			if(selRowCnt > 50) {
    				m_dlgM.showDialog("Error: More Than 50 Rows Are Selected!", JOptionPane.ERROR_MESSAGE);
    			}
    			else {
    				// Disable All Buttons	
    				procButtonCmd(SET_DISABLE_ALL_CMD);
    				selRowsArry = m_table.getSelectedRows();
    				m_mIF.printAlloc(m_dataModel, this, selRowsArry);
    			}
    		}
    		else {
        		m_dlgM.showDialog("Error: Please Select Record(s) To Print!", JOptionPane.ERROR_MESSAGE);
    		}
    		m_table.requestFocus();
    		selRowsArry = null;
		}				
		
		else if(cmd.compareTo(CLOSE_WIN_CMD) == 0) {
			// Nothing To Do For Close Here
		}

		else { // Action Not Recognized
			Debug.println("Action Not Recognized!");
		}
		cmd = null;
    }
    
    /**
     * Returns 1 when the window may close and -1 when editing must continue. With no active edit,
     * no recorded row, or a save dialog result other than 1 or -1, it returns 1.
     */
    public int windowClosing() {
    	Debug.println("TrdEditBtnPanel:windowClosing() called!");
    	// Save Any Edits, OR Return -1 If Not Saved And Editing Should Continue
    	if(m_mIF.getEditState(m_dataModel) == false) {
    		return 1;	// No Active Edit!
    	}
		int selRow = m_mIF.getSelRow(m_dataModel);
		if (selRow != -1) {
			int ret = m_mIF.showSaveDialog(m_table, m_mIF, m_modelType, m_dlgM, selRow);
			if(ret == 1) {
				m_mIF.setEditState(m_dataModel, false);
				return 1;
			}
			else if(ret == -1) {
				// Only a text field in the edited column gets focus and selection here; combo
				// columns are not checked in this path.
				m_rootPanel.requestFocus();
				// Get Editing Values Right!
				int selCol = m_mIF.getSelCol(m_dataModel);
				m_table.editCellAt(selRow, selCol);
				if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
					TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
					tCF.m_textField.requestFocus();
					tCF.m_textField.selectAll();
				}
				return -1;
			}
		}    		
    	return 1;
    }
    
	/**
	 * Does nothing unless the table sits directly in a JViewport. The cell rectangle is converted
	 * from table coordinates to viewport coordinates before calling scrollRectToVisible. E.g. a
	 * cell at y = 400 with the view positioned at y = 300 becomes y = 100, 100 pixels below the
	 * viewport's top edge.
	 */
	private void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
		// Scroll Display So If Possible The Table Entry Is In The Visible Window.
	    if (!(table.getParent() instanceof JViewport)) {
	      return;
	    }
	    JViewport viewport = (JViewport)table.getParent();

	    // This rectangle is relative to the table where the
	    // northwest corner of cell (0,0) is always (0,0).
	    
	    Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

	    // The location of the viewport relative to the table
	    Point pt = viewport.getViewPosition();

	    // Translate the cell location so that it is relative
	    // to the view, assuming the northwest corner of the
	    // view is (0,0)
	    rect.setLocation(rect.x - pt.x, rect.y - pt.y);
	    // Scroll the area into view
	    viewport.scrollRectToVisible(rect);
	  }		
}
