/*
 * Builds a panel of seven buttons for a journal table window and routes both button clicks and
 * Ctrl-key shortcuts into one handler that adds, saves, deletes, copies, clears or searches rows,
 * or closes the window. Each button is registered three ways: as an action listener, as a
 * BtnPanelActions entry in aL_btnActions, and as a keystroke bound in the table's input and action
 * maps. actionPerformed resolves the command through that registry and checks the button's state.
 * Most commands then stop any open cell edit, call JournalDataModel and DialogMgr, and reset
 * button states from the model's row count. freeMemResources tears this state down and can run
 * only once.
 */
package com.ralnefen.busObj;

import com.ralnefen.dispTable.BtnPanelActions;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;

/**
 * Panel and listener for its own buttons; shortcut actions bound on the table also forward here,
 * so clicks and keys share one dispatch path.
 */
public class JournalBtnPanel extends JPanel implements ActionListener {
	protected PersistIF m_pIF;	
	protected JournalWin m_rootWin = null;
	protected JTable m_table;
	protected DialogMgr m_dlgM;
	/**
	 * Receives the copy command forwarded from actionPerformed; the constructor casts the passed
	 * listener to this type.
	 */
	protected JournalTblKeyActions m_tblKeyL = null;
	protected JournalDataModel m_dataModel;
	protected int m_modelType;
	protected JournalBtnPanel m_parent = null;
	/**
	 * Maps a column index written as a string, such as "3", to the text-field editor container for
	 * that column; used to move focus into a new row's editor.
	 */
	protected HashMap hm_txtFlds = null;
	/**
	 * Same string column-index keys as hm_txtFlds, but holding combo editor containers; also
	 * passed to the model to seed combo values for a row.
	 */
	protected HashMap hm_comboFlds = null;
	/**
	 * Registry of BtnPanelActions, one per button; getActionCmd accepts only commands found here.
	 */
	protected ArrayList aL_btnActions = null;

	
	/**
	 * Plain labels are stored in the registry; the HTML pairs show the same text in black when
	 * enabled and grey when disabled, underlining the letter that matches the Ctrl shortcut below.
	 */
	private static final String ADD_ROW_LABEL = "Add";
	private static final String ADD_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>A</U>dd</FONT></center></hmtl>";
	private static final String ADD_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>A</U>dd</FONT></center></hmtl>";
	private static final String SAVE_CHANGES_LABEL = "Save Changes";
	private static final String SAVE_CHANGES_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Save C<U>h</U>anges</FONT></center></hmtl>";
	private static final String SAVE_CHANGES_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Save C<U>h</U>anges</FONT></center></hmtl>";
	private static final String DELETE_ROW_LABEL = "Delete";
	private static final String DELETE_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>D</U>elete</FONT></center></hmtl>";
	private static final String DELETE_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>D</U>elete</FONT></center></hmtl>";
	private static final String COPY_LABEL = "Copy";
	private static final String COPY_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>C</U>opy</FONT></center></hmtl>";
	private static final String COPY_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>C</U>opy</FONT></center></hmtl>";
	private static final String CLEAR_ALL_LABEL = "Clear Rows";
	private static final String CLEAR_ALL_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>Clea<U>r</U> Rows</FONT></center></hmtl>";
	private static final String CLEAR_ALL_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Clea<U>r</U> Rows</FONT></center></hmtl>";
	private static final String SEARCH_ROW_LABEL = "Search";
	private static final String SEARCH_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>S</U>earch</FONT></center></hmtl>";
	private static final String SEARCH_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>S</U>earch</FONT></center></hmtl>";
	private static final String CLOSE_WIN_LABEL = "Close";
	private static final String CLOSE_WIN_HTML_ENABLE_LABEL = "<html><center>Cl<U>o</U>se</center></hmtl>";
	
	/**
	 * Keys shared by the table's input map and action map, linking each keystroke to its
	 * forwarding action.
	 */
	private static final String ADD_ROW_NAME = "ADD_ROW";
	private static final String SAVE_CHANGES_NAME = "SAVE_CHANGES";
	private static final String DELETE_ROW_NAME = "DEL_ROW";
	private static final String COPY_NAME = "COPY";
	private static final String CLEAR_ALL_NAME = "CLR_ALL";
	private static final String SEARCH_ROW_NAME = "SEARCH";
	private static final String CLOSE_WIN_NAME = "CLOSE_WIN";

	/**
	 * Each shortcut is Ctrl plus this letter, bound in addShortCutKey.
	 */
	private static final int ADD_ROW_KEY 			= KeyEvent.VK_A;
	private static final int SAVE_CHANGES_KEY 	= KeyEvent.VK_H;
	private static final int DELETE_ROW_KEY 		= KeyEvent.VK_D;
	private static final int COPY_KEY 				= KeyEvent.VK_C;
	private static final int CLEAR_ALL_KEY 		= KeyEvent.VK_R;
	private static final int SEARCH_ROW_KEY 		= KeyEvent.VK_S;
	private static final int CLOSE_WIN_KEY 		= KeyEvent.VK_O;

	/**
	 * Action commands set on the buttons and matched in actionPerformed; they are also the sources
	 * the shortcut actions inject.
	 */
	private static final String ADD_ROW_CMD 			= "ADD";
	private static final String SAVE_CHANGES_CMD 	= "SAVE";
	private static final String DELETE_ROW_CMD 		= "DEL";
	private static final String COPY_CMD 				= "COPY";
	private static final String CLEAR_ALL_CMD 		= "CLEAR";
	private static final String SEARCH_ROW_CMD 		= "SRCH";
	private static final String CLOSE_WIN_CMD 		= "CLOSE";
	
	/**
	 * Internal modes for procButtonCmd only; they are never registered, so getActionCmd can't
	 * return them from an event.
	 */
	private static final String SET_DFLT_NO_ROWS_CMD 		= "DFLTNR";
	private static final String SET_DFLT_ROWS_EXIST_CMD 	= "DFLTRE";
	private static final String SET_ADD_EDIT_BTNS_CMD 	= "AEBTNS";
	private static final String SET_DISABLE_ALL_CMD 		= "DABTNS";
	private static final String SET_ENABLE_ALL_CMD 			= "EABTNS";

	/**
	 * Clear modes; actionPerformed uses ALL_ROWS, and zero means nothing is cleared.
	 */
	protected static final int ALL_ROWS = -1;
	protected static final int SEL_ROWS = -2;

	protected JButton addRowBtn;
	protected JButton saveBtn;
	protected JButton delRowBtn;
	protected JButton copyBtn;
	protected JButton clearAllBtn;
	protected JButton searchBtn;
	protected JButton closeBtn;
	

	/**
	 * The passed listener must be a JournalTblKeyActions, or the cast throws ClassCastException.
	 */
	public JournalBtnPanel(
		JTable table,
		JournalWin rootWin,
		PersistIF pIF,
		JournalDataModel journalModel,
		DialogMgr dlgM,
		ActionListener tblKeyL,
		HashMap hm_txtFlds,
		HashMap hm_comboFlds
	) throws Exception {
		this.m_pIF = pIF;
		this.m_rootWin = rootWin;
		this.m_table = table;
		this.m_dlgM = dlgM;
		this.m_tblKeyL = (JournalTblKeyActions) tblKeyL;
		this.m_dataModel = journalModel;
		this.hm_txtFlds = hm_txtFlds;
		this.hm_comboFlds = hm_comboFlds;
		// Must be set before getMasterBtnPanel, because each registry entry and each shortcut
		// action uses m_parent as its listener.
		m_parent = this;
		// Created before the buttons are built, since addToBtnActions appends to it for each of
		// the seven buttons.
		this.aL_btnActions = new ArrayList(7);
		getMasterBtnPanel();
	} // end Master Button Panel Constructor

	
	/**
	 * Call once: the registry list is set to null here, so a second call would fail in
	 * removeBtnActions.
	 */
	public void freeMemResources() {
		// Runs first, while aL_btnActions still exists, so every registered entry is cleared
		// before the list is dropped.
		removeBtnActions();
		
		// order from creation to destruction
		addRowBtn = null;
		saveBtn = null;
		delRowBtn = null;
		copyBtn = null;
		clearAllBtn = null;
		searchBtn = null;
		closeBtn = null;
		aL_btnActions.clear();
		aL_btnActions = null;
		hm_txtFlds = null;
		hm_comboFlds = null;
		m_tblKeyL = null;
		m_dataModel = null;
		m_dlgM = null;
		m_table = null;
		m_parent = null;
		m_pIF = null;
		m_rootWin = null;
	}

	
	/**
	 * Each button gets the same size, border, colour, command and listener, then a registry entry
	 * and a shortcut. Save, Delete, Copy and Clear start with grey labels but are not disabled
	 * here; the closing procButtonCmd call sets the real enabled states.
	 */
	public void getMasterBtnPanel() {
		Dimension btnDim = new Dimension(110,35);
		
		addRowBtn = new JButton(ADD_ROW_HTML_ENABLE_LABEL);
		addRowBtn.setBorder(Borders.nonDefBtnBorder);
		addRowBtn.setMinimumSize(btnDim);
		addRowBtn.setPreferredSize(btnDim);
		addRowBtn.setBackground(Colors.StdBtnColor);		
		addRowBtn.setActionCommand(ADD_ROW_CMD);
		addRowBtn.addActionListener(this);
		add(addRowBtn);
		addToBtnActions(ADD_ROW_LABEL, ADD_ROW_CMD, ADD_ROW_NAME, m_parent);
		addShortCutKey(ADD_ROW_CMD, ADD_ROW_NAME, ADD_ROW_KEY);

		saveBtn = new JButton(SAVE_CHANGES_HTML_DISABLE_LABEL);
		saveBtn.setBorder(Borders.nonDefBtnBorder);
		saveBtn.setMinimumSize(btnDim);
		saveBtn.setPreferredSize(btnDim);
		saveBtn.setBackground(Colors.StdBtnColor);		
		saveBtn.setActionCommand(SAVE_CHANGES_CMD);
		saveBtn.addActionListener(this);
		add(saveBtn);
		addToBtnActions(SAVE_CHANGES_LABEL, SAVE_CHANGES_CMD, SAVE_CHANGES_NAME, m_parent);
		addShortCutKey(SAVE_CHANGES_CMD, SAVE_CHANGES_NAME, SAVE_CHANGES_KEY);
		
		delRowBtn = new JButton(DELETE_ROW_HTML_DISABLE_LABEL);
		delRowBtn.setBorder(Borders.nonDefBtnBorder);
		delRowBtn.setMinimumSize(btnDim);
		delRowBtn.setPreferredSize(btnDim);
		delRowBtn.setBackground(Colors.StdBtnColor);		
		delRowBtn.setActionCommand(DELETE_ROW_CMD);
		delRowBtn.addActionListener(this);
		add(delRowBtn);
		addToBtnActions(DELETE_ROW_LABEL, DELETE_ROW_CMD, DELETE_ROW_NAME, m_parent);
		addShortCutKey(DELETE_ROW_CMD, DELETE_ROW_NAME, DELETE_ROW_KEY);
		
		copyBtn = new JButton(COPY_HTML_DISABLE_LABEL);
		copyBtn.setBorder(Borders.nonDefBtnBorder);
		copyBtn.setMinimumSize(btnDim);
		copyBtn.setPreferredSize(btnDim);
		copyBtn.setBackground(Colors.StdBtnColor);				
		copyBtn.setActionCommand(COPY_CMD);
		copyBtn.addActionListener(this);
		add(copyBtn);
		addToBtnActions(COPY_LABEL, COPY_CMD, COPY_NAME, m_parent);
		addShortCutKey(COPY_CMD, COPY_NAME, COPY_KEY);
		
		clearAllBtn = new JButton(CLEAR_ALL_HTML_DISABLE_LABEL);
		clearAllBtn.setBorder(Borders.nonDefBtnBorder);
		clearAllBtn.setMinimumSize(btnDim);
		clearAllBtn.setPreferredSize(btnDim);
		clearAllBtn.setBackground(Colors.StdBtnColor);		
		clearAllBtn.setActionCommand(CLEAR_ALL_CMD);
		clearAllBtn.addActionListener(this);
		add(clearAllBtn);
		addToBtnActions(CLEAR_ALL_LABEL, CLEAR_ALL_CMD, CLEAR_ALL_NAME, m_parent);
		addShortCutKey(CLEAR_ALL_CMD, CLEAR_ALL_NAME, CLEAR_ALL_KEY);
		
		searchBtn = new JButton(SEARCH_ROW_HTML_ENABLE_LABEL);
		searchBtn.setBorder(Borders.nonDefBtnBorder);
		searchBtn.setMinimumSize(btnDim);
		searchBtn.setPreferredSize(btnDim);
		searchBtn.setBackground(Colors.StdBtnColor);
		searchBtn.setActionCommand(SEARCH_ROW_CMD);
		searchBtn.addActionListener(this);
		add(searchBtn);
		addToBtnActions(SEARCH_ROW_LABEL, SEARCH_ROW_CMD, SEARCH_ROW_NAME, m_parent);
		addShortCutKey(SEARCH_ROW_CMD, SEARCH_ROW_NAME, SEARCH_ROW_KEY);
		
		closeBtn = new JButton(CLOSE_WIN_HTML_ENABLE_LABEL);
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setMinimumSize(btnDim);
		closeBtn.setPreferredSize(btnDim);
		closeBtn.setBackground(Colors.StdBtnColor);		
		closeBtn.setActionCommand(CLOSE_WIN_CMD);
		closeBtn.addActionListener(this);
		add(closeBtn);
		addToBtnActions(CLOSE_WIN_LABEL, CLOSE_WIN_CMD, CLOSE_WIN_NAME, m_parent);
		addShortCutKey(CLOSE_WIN_CMD, CLOSE_WIN_NAME, CLOSE_WIN_KEY);
		
		setBackground(Colors.StdPanelColor);
		// Picks the starting mode from the model: with rows, all buttons are enabled; with none,
		// only Add, Search and Close are.
		if (m_dataModel.getRowCount() > 0) 
			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
		else
			procButtonCmd(SET_DFLT_NO_ROWS_CMD);

	}
	
	
	/**
	 * Binds Ctrl plus the key in two input maps: one fires while focus is inside the table, the
	 * other while any component of the focused window has focus. Both map to actionName, which the
	 * action map resolves to a small action that forwards to the panel handler.
	 */
	public void addShortCutKey(final String actionCmd, final String actionName, int shortCutKey) {
		m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
			put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), actionName);
		m_table.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
			put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), actionName);

		m_table.getActionMap().put(actionName, new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				// Key-binding events don't carry the button's command, so the command string is
				// put in the source, where getActionCmd looks for it. For example, Ctrl+A arrives
				// with source "ADD".
				evt.setSource(actionCmd);
				// forward to the panel's button handler
				m_parent.actionPerformed(evt);
			}
		});					
	}
	
	
	/**
	 * Clears each entry's own state, then empties the list. No shortcut bindings are removed from
	 * the table here.
	 */
	protected void removeBtnActions() {
		int size = aL_btnActions.size();
		for(int i=0; i < size; i++) {
			((BtnPanelActions)aL_btnActions.get(i)).clear();
		} 
		aL_btnActions.clear();
	}

	
	protected void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener) {
		aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, actionName, actionListener));		
	}
	
	
	/**
	 * Returns the live list, not a copy, so callers see and can change the registry itself.
	 */
	public ArrayList getBtnActions() {
		return aL_btnActions;
	}
	
	
 	/**
 	 * Resolves an event to a registered command, or null. A button click matches on its action
 	 * command, such as "DEL". A shortcut event is matched on its source string, which the
 	 * forwarding action set. Any other event yields null, and actionPerformed ignores it.
 	 */
 	private String getActionCmd(ActionEvent evt) {
		String srcCmd = null;
		String actCmd = evt.getActionCommand();
		
		int size = aL_btnActions.size();
		for(int i=0; i < size; i++) {
			if(((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(actCmd))
				return actCmd;
		}
		
		// The source is cast to String, so this fallback expects an event whose command didn't
		// match to have a string source.
		srcCmd = (String) evt.getSource();
		for(int i=0; i < size; i++) {
			if(((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(srcCmd))
				return srcCmd;
		}
		
		return null;
	}
	
	
	/**
	 * Applies one of five fixed button layouts. No rows: Add, Search and Close are enabled. Rows
	 * exist, or enable all: all seven are enabled. Add/edit: only Save and Close are enabled.
	 * Disable all: only Close stays enabled. An unknown mode leaves the buttons unchanged.
	 */
	private void procButtonCmd(String btnCmd) {
		if (btnCmd.equals(SET_DFLT_NO_ROWS_CMD)) {
			setButtonState(addRowBtn, true, ADD_ROW_HTML_ENABLE_LABEL);
			setButtonState(saveBtn, false, SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn, false, DELETE_ROW_HTML_DISABLE_LABEL);		
			setButtonState(copyBtn, false, COPY_HTML_DISABLE_LABEL);		
			setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);		
			setButtonState(searchBtn, true, SEARCH_ROW_HTML_ENABLE_LABEL);		
			setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if (btnCmd.equals(SET_DFLT_ROWS_EXIST_CMD)) {
			setButtonState(addRowBtn, true, ADD_ROW_HTML_ENABLE_LABEL);
			setButtonState(saveBtn, true, SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn, true, DELETE_ROW_HTML_ENABLE_LABEL);		
			setButtonState(copyBtn, true, COPY_HTML_ENABLE_LABEL);		
			setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);		
			setButtonState(searchBtn, true, SEARCH_ROW_HTML_ENABLE_LABEL);		
			setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if (btnCmd.equals(SET_ADD_EDIT_BTNS_CMD)) {
			setButtonState(addRowBtn, false, ADD_ROW_HTML_DISABLE_LABEL);
			setButtonState(saveBtn, true, SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn, false, DELETE_ROW_HTML_DISABLE_LABEL);		
			setButtonState(copyBtn, false, COPY_HTML_DISABLE_LABEL);		
			setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);		
			setButtonState(searchBtn, false, SEARCH_ROW_HTML_DISABLE_LABEL);		
			setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if (btnCmd.equals(SET_DISABLE_ALL_CMD)) {
			setButtonState(addRowBtn, false, ADD_ROW_HTML_DISABLE_LABEL);
			setButtonState(saveBtn, false, SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn, false, DELETE_ROW_HTML_DISABLE_LABEL);		
			setButtonState(copyBtn, false, COPY_HTML_DISABLE_LABEL);		
			setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);		
			setButtonState(searchBtn, false, SEARCH_ROW_HTML_DISABLE_LABEL);		
			setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if (btnCmd.equals(SET_ENABLE_ALL_CMD)) {
			setButtonState(addRowBtn, true, ADD_ROW_HTML_ENABLE_LABEL);
			setButtonState(saveBtn, true, SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn, true, DELETE_ROW_HTML_ENABLE_LABEL);		
			setButtonState(copyBtn, true, COPY_HTML_ENABLE_LABEL);		
			setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);		
			setButtonState(searchBtn, true, SEARCH_ROW_HTML_ENABLE_LABEL);		
			setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
	}
	
	
	/**
	 * Changes both the enabled flag and the label, because the grey or black colour comes from the
	 * HTML text, not from the disabled look. Null buttons, as after freeMemResources, are skipped.
	 */
	private void setButtonState(JButton btn, boolean stateFlg, String htmlBtnLabel) {
		if (btn != null) {
			btn.setEnabled(stateFlg);
			btn.setText(htmlBtnLabel);
		}
	}
	
	
	/**
	 * Gates every command, including shortcuts, since key bindings fire whatever state the button
	 * is in. Add and Close pass whenever their button exists. The other commands also need
	 * isEnabled. After freeMemResources all buttons are null, so every command returns false.
	 */
	private boolean isButtonEnabled(String btnCmd) {
		if (btnCmd.equals(ADD_ROW_CMD) && addRowBtn != null)
			return true;
		if (btnCmd.equals(SAVE_CHANGES_CMD) && saveBtn != null) {
			if (saveBtn.isEnabled())
				return true;
		}
		else if (btnCmd.equals(DELETE_ROW_CMD) && delRowBtn != null) {
			if (delRowBtn.isEnabled())
				return true;		
		}
		else if (btnCmd.equals(COPY_CMD) && copyBtn != null) {
			if (copyBtn.isEnabled())
				return true;		
		}
		else if (btnCmd.equals(CLEAR_ALL_CMD) && clearAllBtn != null) {
			if (clearAllBtn.isEnabled())
				return true;		
		}
		else if (btnCmd.equals(SEARCH_ROW_CMD) && searchBtn != null) {
			if (searchBtn.isEnabled())
				return true;		
		}
		else if (btnCmd.equals(CLOSE_WIN_CMD) && closeBtn != null)
			return true;

		return false;					
	}

	
	/**
	 * Public refresh for callers outside this panel; it uses the same row-count rule as
	 * construction.
	 */
	public void setActiveBtns() {
		if (m_dataModel.getRowCount() > 0) 
			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
		else
			procButtonCmd(SET_DFLT_NO_ROWS_CMD);		
		
	}
	

	/**
	 * Dispatches one resolved command. Unknown or unregistered commands and disabled buttons
	 * return early, before any table or model access.
	 */
	public void actionPerformed(ActionEvent evt) {
		int ret = 0;
		String cmd = getActionCmd(evt);
		Debug.println("JournalBtnPanel:actionPerformed(): cmd = " + cmd);
		if (cmd == null)
			return;
		if (!isButtonEnabled(cmd))
			return;

		TableCellEditor ce = null;
		int tmpID = 0;
		if (cmd.compareTo(ADD_ROW_CMD) == 0) {
			ret = 0;
			// Committing an open cell edit before the model gains a row keeps the pending value in
			// the row being edited.
			ce = m_table.getCellEditor();		
			if (ce != null) {
				ce.stopCellEditing();
			}
			ce = null;
			// These two values feed only the debug line below.
			int totRows = m_dataModel.getRowCount();
			int nextRow = totRows;
			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			Debug.println("JournalBtnPanel:ActionListener(): ADD ROW: Next Row = " + nextRow);
			// A return of 1 means the row was added. Anything else is reported as the processing
			// date not being retrieved, and no selection changes are made.
			ret = m_dataModel.addNewRow();
			if (ret == 1) {
				// The model decides which cell the new row starts in; the table selection is moved
				// to that cell.
				int selRow = m_dataModel.getSelRow();
				int selCol = m_dataModel.getSelCol();
				Debug.println("JournalBtnPanel:ADD_ROW: selRow = " + selRow + ", selCol = " + selCol);
				m_table.requestFocus();
				m_table.setRowSelectionInterval(selRow,selRow);
				m_table.setColumnSelectionInterval(selCol, selCol);
				m_dataModel.setInitComboVals(selRow, hm_comboFlds);
				scrollToVisible(m_table, selRow, selCol);
				// Starts editing column 0, then focuses the editor registered for the selected
				// column. The combo map is checked first, so a column listed in both maps gets
				// combo focus.
				m_table.editCellAt(selRow, 0);
				if (hm_comboFlds.containsKey(Integer.toString(selCol))) {
					ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(selCol));				
					ceF.m_comboBox.requestFocus();
				}
				else if (hm_txtFlds.containsKey(Integer.toString(selCol))) {
					TextFieldContainer tCF = (TextFieldContainer) hm_txtFlds.get(Integer.toString(selCol));				
					tCF.m_textField.requestFocus();
					tCF.m_textField.selectAll();
				}
				// The window's row-count label and balance icon are refreshed after each row
				// change.
				m_rootWin.setRowCntLabel(m_dataModel.getRowCount());
				m_rootWin.changeBalIcon(JournalWin.CHECK_BALANCE);
			}
			else {
				m_dlgM.showDialog("Current Processing Date Not Retrieved!", JOptionPane.ERROR_MESSAGE);
				m_table.requestFocus();
			}
		} // End Add Row Section
		
		else if (cmd.compareTo(SAVE_CHANGES_CMD) == 0) {
			Debug.println("JournalBtnPanel: SAVE Command");
			// The open edit is committed before the prompt, so the save includes the last typed
			// value.
			ce = m_table.getCellEditor();		
			if (ce != null) {
				ce.stopCellEditing();
			}
			ce = null;
			// With no rows there is no prompt and no save; only the button refresh and focus below
			// run.
			if (m_dataModel.getRowCount() > 0) {
				Object dlgBtns[] = DialogMgr.DefSaveBtns;
			
           ret = m_dlgM.showDialog(
             "Save Changes?", JOptionPane.QUESTION_MESSAGE, dlgBtns,dlgBtns[0]);
			
         // Only the save choice writes; saveTblRec returns 1 on success, and any other value shows
         // the error dialog.
         if (ret == DialogMgr.SAVE_EDITS) {
					ret = m_dataModel.saveTblRec();						
					if (ret == 1)
	  				m_dlgM.showDialog(null, "Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
					else
	  				m_dlgM.showDialog("ERROR: Save Failed! \nFor more details, press\nthe \"Details\" button!", JOptionPane.ERROR_MESSAGE);		
				}
			}
			// Button states are recomputed from the current row count, whatever the dialog answer
			// was.
			if (m_dataModel.getRowCount() > 0) 
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			else
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);		
				
			m_table.requestFocus();
			m_rootWin.setRowCntLabel(m_dataModel.getRowCount());
			m_rootWin.changeBalIcon(JournalWin.CHECK_BALANCE);
		} // End Save Changes Section
		
		else if (cmd.compareTo(DELETE_ROW_CMD) == 0) {
			Debug.println("JournalBtnPanel: DELETE Command");
			if (m_dataModel.getRowCount() > 0) {
				// At least one selected row is required. Otherwise an error is shown and the
				// method returns before the buttons refresh.
				int selRowCnt = m_table.getSelectedRowCount();
				if (selRowCnt < 1) {
					m_dlgM.showDialog("ERROR: No Row(s) Selected To Delete!", JOptionPane.ERROR_MESSAGE);
					return;
				}
			
				// The selected row indices are taken before editing stops and are passed as-is to
				// deleteRow.
				int selRowsArry[] = m_table.getSelectedRows();
				Debug.println("JournalBtnPanel:deleteRows(): First Row = " + selRowsArry[0]);
				
				ce = m_table.getCellEditor();		
				if (ce != null) {
					ce.stopCellEditing();
				}
				ce = null;
				Object dlgBtns[] = DialogMgr.ContCancelBtns;
           ret = m_dlgM.showDialog("Delete Selected Row(s)?", JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
         if (ret == DialogMgr.CONTINUE) {
					// deleteRow returns 1 for success, 0 for a cancel, and any other value for a
					// failure; each gets its own dialog.
					ret = m_dataModel.deleteRow(selRowsArry);						
					if (ret == 1) {
          	m_dlgM.showDialog("Delete Successful!", JOptionPane.INFORMATION_MESSAGE);
						int selRow = m_dataModel.getSelRow();
						int selCol = m_dataModel.getSelCol();
						// The model reports -1 when it has no cell to select, such as after the
						// last row is removed; the table selection is left alone then.
						if (selRow != -1 && selCol != -1) {
							m_table.setRowSelectionInterval(selRow, selRow);
							m_table.setColumnSelectionInterval(selCol, selCol);
						}
					}
					else {
						String errMsg = null;
						if (ret == 0)
          		errMsg = "ERROR: Delete Canceled!";
          	else
          		errMsg = "ERROR: Delete Failed!";
						m_dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					}
				}
			}			
			if (m_dataModel.getRowCount() > 0) 
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			else
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);		
				
			m_table.requestFocus();
			m_rootWin.setRowCntLabel(m_dataModel.getRowCount());
			m_rootWin.changeBalIcon(JournalWin.CHECK_BALANCE);
		} // End Delete Row Section
		
		else if (cmd.compareTo(COPY_CMD) == 0) {
			Debug.println("JournalBtnPanel: COPY Command");
			if (m_dataModel.getRowCount() > 0) {
				// Needs a selected row, as delete does. The copy itself is done by the table key
				// listener, which receives the same event with the source set to the copy command.
				int selRowCnt = m_table.getSelectedRowCount();
				if (selRowCnt < 1) {
					m_dlgM.showDialog("ERROR: No Row(s) Selected To Copy!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				evt.setSource(COPY_CMD);
				m_tblKeyL.actionPerformed(evt);
				// Clearing the selection afterwards keeps the copied rows from staying
				// highlighted.
				m_table.clearSelection();
			}
			m_table.requestFocus();
			// Copy doesn't refresh the buttons or the row-count label here; it only refreshes the
			// balance icon.
			m_rootWin.changeBalIcon(JournalWin.CHECK_BALANCE);
		}
		else if (cmd.compareTo(CLEAR_ALL_CMD) == 0) {
			Debug.println("JournalBtnPanel: CLEAR_ALL Command");
			String clearMsg = null;
			int selRowsArry[] = null;
			int clearMode = 0;

			ce = m_table.getCellEditor();
			if (ce != null) {
				ce.stopCellEditing();
			}
			ce = null;
			clearMsg = "Clear All Row(s)?";
			Object dlgBtns[] = DialogMgr.ClearAllBtns;
			// Only the first clear button, CLEAR_ALL_BTN1, selects ALL_ROWS. Any other answer sets
			// mode 0, and no rows are cleared.
			ret = m_dlgM.showDialog(clearMsg, JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);

			if (ret == DialogMgr.CLEAR_ALL_BTN1) {
				clearMode = ALL_ROWS;
			}
			else {
				clearMode = 0;
			}
			if (clearMode != 0) {
				// A null argument is passed for the all-rows case; the selection is cleared
				// because the selected indices no longer apply.
				m_dataModel.clearRows(null);
				m_table.clearSelection();
			}
			if (m_dataModel.getRowCount() > 0)
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			else
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);		
				
			m_table.requestFocus();
			m_rootWin.setRowCntLabel(m_dataModel.getRowCount());
			m_rootWin.changeBalIcon(JournalWin.CHECK_BALANCE);
		}
		else if (cmd.compareTo(SEARCH_ROW_CMD) == 0) {
			Debug.println("JournalBtnPanel: SEARCH Command");
			ce = m_table.getCellEditor();		
			if (ce != null) {
				ce.stopCellEditing();
			}
			ce = null;
			// Only Close stays enabled while results load, so the other buttons can't be used
			// during the search.
			procButtonCmd(SET_DISABLE_ALL_CMD);
			m_dataModel.getSearchResults();
			m_table.requestFocus();
			int rowCnt = m_dataModel.getRowCount();
			// When results exist, the model's current cell and the table selection both move to
			// row 0, column 0. The view scrolls to the first row, and the combo values for row 0
			// are seeded before the repaint.
			if (rowCnt > 0) {
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
        m_dataModel.setSelRowCol(0,0);
				m_table.scrollRectToVisible(m_table.getCellRect(0, -1, true));
				m_dataModel.setInitComboVals(0, hm_comboFlds);				
        m_table.repaint();
				m_table.setRowSelectionInterval(0,0);
				m_table.setColumnSelectionInterval(0,0);
			}
			else {
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);		
			}
			m_table.requestFocus();
			m_rootWin.changeBalIcon(JournalWin.CHECK_BALANCE);
		} // End Search Section
		
		else if (cmd.compareTo(CLOSE_WIN_CMD) == 0) {
			ce = m_table.getCellEditor();		
			if (ce != null) {
				ce.stopCellEditing();
			}
			ce = null;
			// windowClosing returns 1 to let the window exit and -1 when a save failed, which
			// keeps the window open.
			ret = windowClosing();
			if (ret == 1) {
				m_rootWin.exitWin();
			}
		} // End close Section
		else {
			Debug.println("Action Not Recognized!");
		}
		cmd = null;
	} // End Action Listener
	
	
	/**
	 * Asks to save if any rows exist. The save choice writes the rows: success returns 1, failure
	 * shows an error and returns -1. Any other answer returns 1 without saving. If getRowCount
	 * throws, the count counts as 0, and the method returns 1 with no prompt.
	 */
	public int windowClosing() {
		Debug.println("JournalBtnPanel:windowClosing() called!");
		int rowCnt = 0;
		try {
			rowCnt = m_dataModel.getRowCount();
		}
		catch (Exception e) {
			rowCnt = 0;
		}
		Debug.println("JournalBtnPanel: rowCnt = " + rowCnt);
		if (rowCnt > 0) {
			int ret = 0;
			ret = m_dlgM.showDialog(
				"Save Changes?", JOptionPane.QUESTION_MESSAGE, DialogMgr.DefSaveBtns,DialogMgr.DefSaveBtns[0]);
       				
			if (ret == DialogMgr.SAVE_EDITS) {
				Debug.println("JournalBtnPanel:closeWin(): SAVE Pressed!");
        m_dataModel.getSelRow();
    		// The open edit is committed only after the user picks save, so its value is included
    		// in saveTblRec.
    		TableCellEditor ce = m_table.getCellEditor();		
    		if (ce != null) {
					ce.stopCellEditing();
				}
        ce = null;
        			
				ret = m_dataModel.saveTblRec();
				if (ret == 1)
					m_dlgM.showDialog(null, "Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
				else {
					m_dlgM.showDialog("ERROR: Save Failed! \nFor more details, press\nthe \"Details\" button!", JOptionPane.ERROR_MESSAGE);
					return -1;
				}
			}
			else
				return 1;
		}
		return 1;
	}
	
	
  /**
   * Scrolls the viewport so the given cell shows. It does nothing unless the table's direct parent
   * is a JViewport, as it is inside a scroll pane. Example: a cell at table y=400 with the view at
   * y=300 becomes a rectangle at y=100 in viewport coordinates, already in view if the viewport is
   * taller than 100 plus the row height.
   */
  private void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
  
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
    rect.setLocation(rect.x-pt.x, rect.y-pt.y);
    
    // Scroll the area into view
    viewport.scrollRectToVisible(rect);    
  }
} // End Master Button Panel Class
