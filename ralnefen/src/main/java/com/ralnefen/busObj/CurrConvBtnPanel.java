/*
 * Builds a row of seven buttons under a currency-conversion table and turns each click or Ctrl-key
 * shortcut into an action on the table's data model: add, save, delete, copy, clear, search and
 * close. Construction creates the buttons, records each command in a list of action entries and
 * binds a Ctrl shortcut on the table that sends the command back to this panel's actionPerformed.
 * Every event passes through getActionCmd, which accepts only the seven registered commands, and
 * then through isButtonEnabled, so a disabled button's shortcut does nothing. procButtonCmd
 * switches between five fixed enable/disable layouts, and after acting each handler picks the next
 * layout from the model's row count and edit state. Dialogs go through the dialog manager, and row
 * counts are reported back to the root window.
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
 * Holds references to the table, its model, the key-action handler and the editor maps, all
 * supplied by the creator. The panel reads them on every event and clears them only in
 * freeMemResources.
 */
public class CurrConvBtnPanel extends JPanel implements ActionListener {
        
    protected PersistIF m_pIF = null; 
    
    /**
     * Receives the updated row count after add, save, delete and clear, and is told to exit when
     * closing is allowed.
     */
    protected CurrConvWin m_rootWin = null;
    
    // Main Table of this window
    protected JTable m_table = null;
    
    // Dialog Manager of this window
    protected DialogMgr m_dlgM = null;
    
    // Custom Table Key Actions
    protected CurrConvTblKeyActions m_tblKeyL = null;
    
    // Custom Table Model
    protected CurrConvDataModel m_dataModel = null;
    
    protected int m_modelType;
    
    // container of its self
    protected CurrConvBtnPanel m_parent = null;
    
    // Table cell editors/renderers to assign special renderers to certain columns
    protected HashMap  hm_txtFlds = null;
    /**
     * Both maps are keyed by a column index written as a string, so column 2 is "2". Their values
     * are ComboEditorContainer or TextFieldContainer entries, and the matching editor component
     * gets focus after a row is added.
     */
    protected HashMap  hm_comboFlds = null;
    
    /**
     * Holds one BtnPanelActions entry per button, in button order. getActionCmd searches it to
     * decide whether an event belongs to this panel.
     */
    protected ArrayList aL_btnActions = null;
        
    // Button Labels
    private static final String ADD_ROW_LABEL = "Add";
    /**
     * Each button has a plain label, which is kept in its action entry, and two HTML labels that
     * differ only in font color. The underlined letter in each label matches that button's Ctrl
     * shortcut key.
     */
    private static final String ADD_ROW_HTML_ENABLE_LABEL = 
        "<html><center><FONT COLOR='#000000'><U>A</U>dd</FONT></center></hmtl>";
    private static final String ADD_ROW_HTML_DISABLE_LABEL = 
        "<html><center><FONT COLOR='#A9A9A9'><U>A</U>dd</FONT></center></hmtl>";
    
    private static final String SAVE_CHANGES_LABEL = "Save Changes";
    private static final String SAVE_CHANGES_HTML_ENABLE_LABEL = 
        "<html><center><FONT COLOR='#000000'>Save C<U>h</U>anges</FONT></center></hmtl>";
    private static final String SAVE_CHANGES_HTML_DISABLE_LABEL = 
        "<html><center><FONT COLOR='#A9A9A9'>Save C<U>h</U>anges</FONT></center></hmtl>";
    
    private static final String DELETE_ROW_LABEL = "Delete";
    private static final String DELETE_ROW_HTML_ENABLE_LABEL = 
        "<html><center><FONT COLOR='#000000'><U>D</U>elete</FONT></center></hmtl>";
    private static final String DELETE_ROW_HTML_DISABLE_LABEL = 
        "<html><center><FONT COLOR='#A9A9A9'><U>D</U>elete</FONT></center></hmtl>";
    
    private static final String COPY_LABEL = "Copy";
    private static final String COPY_HTML_ENABLE_LABEL = 
        "<html><center><FONT COLOR='#000000'><U>C</U>opy</FONT></center></hmtl>";
    private static final String COPY_HTML_DISABLE_LABEL = 
        "<html><center><FONT COLOR='#A9A9A9'><U>C</U>opy</FONT></center></hmtl>";
    
    private static final String CLEAR_ALL_LABEL = "Clear Rows";
    private static final String CLEAR_ALL_HTML_ENABLE_LABEL = 
        "<html><center><FONT COLOR='#000000'>Clea<U>r</U> Rows</FONT></center></hmtl>";
    private static final String CLEAR_ALL_HTML_DISABLE_LABEL = 
        "<html><center><FONT COLOR='#A9A9A9'>Clea<U>r</U> Rows</FONT></center></hmtl>";
    
    private static final String SEARCH_ROW_LABEL = "Search";
    private static final String SEARCH_ROW_HTML_ENABLE_LABEL = 
        "<html><center><FONT COLOR='#000000'><U>S</U>earch</FONT></center></hmtl>";
    private static final String SEARCH_ROW_HTML_DISABLE_LABEL = 
        "<html><center><FONT COLOR='#A9A9A9'><U>S</U>earch</FONT></center></hmtl>";
    
    private static final String CLOSE_WIN_LABEL = "Close";
    /**
     * Close has only an enabled label because none of the layouts in procButtonCmd disables it.
     */
    private static final String CLOSE_WIN_HTML_ENABLE_LABEL = 
        "<html><center>Cl<U>o</U>se</center></hmtl>";
    
    // Short Cut Action Name
    private static final String ADD_ROW_NAME = "ADD_ROW";
    /**
     * These are the keys in the table's InputMap and ActionMap. Each must be unique, or a later
     * binding replaces an earlier one under the same name.
     */
    private static final String SAVE_CHANGES_NAME = "SAVE_CHANGES";
    private static final String DELETE_ROW_NAME = "DEL_ROW";
    private static final String COPY_NAME = "COPY";
    private static final String CLEAR_ALL_NAME = "CLR_ALL";
    private static final String SEARCH_ROW_NAME = "SEARCH";
    private static final String CLOSE_WIN_NAME = "CLOSE_WIN";
    
    // Shortcut Keys
    private static final int ADD_ROW_KEY = 'A';
    /**
     * These are used as key codes combined with Ctrl. An uppercase letter's char value equals the
     * java.awt.event.KeyEvent VK_ code for that key.
     */
    private static final int SAVE_CHANGES_KEY = 'H';
    private static final int DELETE_ROW_KEY = 'D';
    private static final int COPY_KEY = 'C';
    private static final int CLEAR_ALL_KEY = 'R';
    private static final int SEARCH_ROW_KEY = 'S';
    private static final int CLOSE_WIN_KEY = 'O';
        
    // Action commands
    private static final String ADD_ROW_CMD = "ADD";
    /**
     * The seven button commands, from ADD through CLOSE, are stored in the action entries and are
     * the only values getActionCmd can return.
     */
    private static final String SAVE_CHANGES_CMD = "SAVE";
    private static final String DELETE_ROW_CMD = "DEL";
    private static final String COPY_CMD = "COPY";
    private static final String CLEAR_ALL_CMD = "CLEAR";
    private static final String SEARCH_ROW_CMD = "SRCH";
    private static final String CLOSE_WIN_CMD = "CLOSE";
    /**
     * The five SET_ commands only choose a layout inside procButtonCmd and are never registered.
     * An event carrying one of them is therefore ignored by actionPerformed.
     */
    private static final String SET_DFLT_NO_ROWS_CMD = "DFLTNR";
    private static final String SET_DFLT_ROWS_EXIST_CMD = "DFLTRE";
    private static final String SET_SRCH_ROWS_EXIST_CMD = "SRCHRE";
    private static final String SET_DISABLE_ALL_CMD = "DABTNS";
    private static final String SET_ENABLE_ALL_CMD = "EABTNS";
    
    // Clear modes for clearing all/selected rows
    private static final int ALL_ROWS = -1;
    /**
     * Both values are negative so that zero can mean the user cancelled the clear dialog.
     */
    private static final int SEL_ROWS = -2;
    
    /**
     * These are set to null by freeMemResources; setButtonState and isButtonEnabled skip a null
     * button.
     */
    JButton addRowBtn;
    JButton saveBtn;
    JButton delRowBtn;
    JButton copyBtn;
    JButton clearAllBtn;
    JButton searchBtn;
    JButton closeBtn;
            
    /**
     * The key-action listener must be a CurrConvTblKeyActions, since it is cast here and later
     * handed copy events. The data model must not be null, because getMasterBtnPanel reads its row
     * count to pick the first layout.
     */
    public CurrConvBtnPanel(JTable table, CurrConvWin rootWin, PersistIF pIF, 
            CurrConvDataModel CurrConvModel, DialogMgr dlgM, ActionListener tblKeyL,
            HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception {
        
        this.m_pIF = pIF;
        this.m_rootWin = rootWin;
        this.m_table = table;
        this.m_dlgM = dlgM;
        this.m_tblKeyL = (CurrConvTblKeyActions)tblKeyL;
        this.m_dataModel = CurrConvModel;
        this.hm_txtFlds = hm_txtFlds;
        this.hm_comboFlds = hm_comboFlds;
        // m_parent and the action list must exist before getMasterBtnPanel runs. Building the
        // buttons adds entries to the list, and the anonymous shortcut actions call back through
        // m_parent.
        m_parent = this;
        aL_btnActions = new ArrayList(7);
        getMasterBtnPanel();
    }
    
    /**
     * Detaches the action entries and drops every reference the panel holds. Call it only once the
     * panel is no longer used, since every handler reads the fields cleared here. removeBtnActions
     * has to run before the list is set to null.
     */
    public void freeMemResources() {        
        removeBtnActions();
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
        m_table = null;
        m_dlgM = null;
        m_dataModel = null;
        m_parent = null;
        m_pIF = null;
        m_rootWin = null;
    }

    /**
     * Creates the buttons in display order. Each gets the same 110 by 35 size, border and color,
     * this panel as its listener, an action entry and a Ctrl shortcut. The initial labels matter
     * only until the closing procButtonCmd call, which sets both text and enabled state.
     */
    public void getMasterBtnPanel() {
        Dimension btnDim = new Dimension(110, 35);
        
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

        // Picks the starting layout. With, say, three rows loaded, Add, Save, Copy, Clear and
        // Close are enabled while Delete and Search are not. With no rows, only Add, Search and
        // Close are enabled.
        if(m_dataModel.getRowCount() > 0) {
            procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
        }
        else {
            procButtonCmd(SET_DFLT_NO_ROWS_CMD);
        }
    }
    
    /**
     * actionCmd is final because the anonymous action keeps it. The same keystroke goes into two
     * input maps, both pointing to one action under actionName. The ancestor map fires while the
     * table or a component inside it, such as a cell editor, has focus. The in-focused-window map
     * fires whenever the table's window is focused.
     */
    public void addShortCutKey(final String actionCmd, String actionName, int shortCutKey) {
        // Bind the CTRL short cut on the table to an action that
        // forwards the action command to this panel
        // --------------------------------------------------------
        m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), actionName);
        m_table.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), actionName);
        m_table.getActionMap().put(actionName, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Replacing the source with the command string lets getActionCmd find the command
                // even when the key event's own action command is not a registered one. The
                // shortcut then goes through the same enabled check as a click.
                evt.setSource(actionCmd);
                m_parent.actionPerformed(evt);
            }
        });
        
    }
    
    /**
     * Calls clear on every entry before emptying the list, so any entries handed out through
     * getBtnActions are emptied as well.
     */
    protected void removeBtnActions() {
        BtnPanelActions tmpBtnActions = null;
    	int size = aL_btnActions.size();
    	for(int ii=0;ii<size;ii++) {
    	    tmpBtnActions = (BtnPanelActions)aL_btnActions.get(ii);
    	    tmpBtnActions.clear();
    	    tmpBtnActions = null;
    	}
        aL_btnActions.clear();
    }
    
    protected void addToBtnActions(String btnLabel, String actionCmd, String actionName,
            ActionListener actionListener) {
        aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, actionName, actionListener));
    }
    
    /**
     * Returns the live list, not a copy. It is emptied by removeBtnActions and becomes null after
     * freeMemResources.
     */
    public ArrayList getBtnActions() {
        return(aL_btnActions);
    }
    
    /**
     * Returns a registered button command or null. A button click carries its command in
     * getActionCommand, so it matches in the first loop. A shortcut event has had its source
     * replaced by the command string, so the source is checked second.
     */
    private String getActionCmd(ActionEvent evt) {
        String actCmd = "";
    	// Determine if the action command is a string
        // Or buried inside of the ActionEvent object
        // ---------------------------------------------
        actCmd = evt.getActionCommand();
    	int size = aL_btnActions.size();
    	
    	for(int ii=0;ii<size;ii++) {
    	    BtnPanelActions tmpBtnActions = (BtnPanelActions)aL_btnActions.get(ii);
    	    if(tmpBtnActions.m_actionCmd.equals(actCmd)) {
    	        return(actCmd);
    	    }
    	}
    	// Since the actionCmd was not found, it must be within the ActionEvent object
    	// Get it and return this value
    	// ------------------------------------------------------------
        String srcCmd = (String)evt.getSource();
        for(int ii=0;ii<size;ii++) {
            BtnPanelActions tmpBtnActions = (BtnPanelActions)aL_btnActions.get(ii);
            if(tmpBtnActions.m_actionCmd.equals(srcCmd)) {
                return(srcCmd);
            }
        }    	
        return(null);
    }
    
    /**
     * Applies one of five fixed layouts; an unknown command leaves every button as it is. Close is
     * enabled in all five. No rows allows Add and Search. Rows after an add or save allow Add,
     * Save, Copy and Clear. Search results allow Delete, Copy and Clear. Disable-all leaves only
     * Close, and enable-all allows every button.
     */
    private void procButtonCmd(String btnCmd) {
        
        if(btnCmd.equals(SET_DFLT_NO_ROWS_CMD)) {
            CurrConvBtnPanel.this.setButtonState(addRowBtn, true, ADD_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(saveBtn, false, SAVE_CHANGES_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(delRowBtn, false, DELETE_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(copyBtn, false, COPY_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(searchBtn, true, SEARCH_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
        }
        else if(btnCmd.equals(SET_DFLT_ROWS_EXIST_CMD)) {
            CurrConvBtnPanel.this.setButtonState(addRowBtn, true, ADD_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(saveBtn, true, SAVE_CHANGES_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(delRowBtn, false, DELETE_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(copyBtn, true, COPY_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(searchBtn, false, SEARCH_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
        }
        else if(btnCmd.equals(SET_SRCH_ROWS_EXIST_CMD)) {
            CurrConvBtnPanel.this.setButtonState(addRowBtn, false, ADD_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(saveBtn, false, SAVE_CHANGES_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(delRowBtn, true, DELETE_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(copyBtn, true, COPY_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(searchBtn, false, SEARCH_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
        }
        else if(btnCmd.equals(SET_DISABLE_ALL_CMD)) {
            CurrConvBtnPanel.this.setButtonState(addRowBtn, false, ADD_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(saveBtn, false, SAVE_CHANGES_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(delRowBtn, false, DELETE_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(copyBtn, false, COPY_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(searchBtn, false, SEARCH_ROW_HTML_DISABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
        }
        else if(btnCmd.equals(SET_ENABLE_ALL_CMD)) {
            CurrConvBtnPanel.this.setButtonState(addRowBtn, true, ADD_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(saveBtn, true, SAVE_CHANGES_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(delRowBtn, true, DELETE_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(copyBtn, true, COPY_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(searchBtn, true, SEARCH_ROW_HTML_ENABLE_LABEL);
            CurrConvBtnPanel.this.setButtonState(closeBtn, true, CLOSE_WIN_HTML_ENABLE_LABEL);
        }
    }

    /**
     * The label is set together with the enabled flag because each HTML label carries its own font
     * color. Callers must pass the enabled label with true and the disabled label with false.
     */
    private void setButtonState(JButton btn, boolean stateFlg, String htmlBtnLabel) {
        if(btn != null) {
        	btn.setEnabled(stateFlg);
        	btn.setText(htmlBtnLabel);
        }    
    }
    
    /**
     * Guards actionPerformed so that a Ctrl shortcut cannot run a command whose button is
     * disabled. A command not listed here falls through to false.
     */
    private boolean isButtonEnabled(String btnCmd) {
        
        // Close passes whenever its button exists, without an isEnabled check, since every
        // layout keeps it enabled.
        if(btnCmd.equals(ADD_ROW_CMD)) {
            if(addRowBtn != null) {
                if(addRowBtn.isEnabled() == true) {
                    return(true);
                }
            }
        }
        else if(btnCmd.equals(SAVE_CHANGES_CMD)) {
            if(saveBtn != null) {
                if(saveBtn.isEnabled() == true) {
                    return(true);
                }
        	}
        }
        else if(btnCmd.equals(DELETE_ROW_CMD)) {
            if(delRowBtn != null) {
                if(delRowBtn.isEnabled() == true) {
                    return(true);
                }
        	}
        }
        else if(btnCmd.equals(COPY_CMD)) {
            if(copyBtn != null) {
                if(copyBtn.isEnabled() == true) {
                    return(true);
                }
        	}
        }
        else if(btnCmd.equals(CLEAR_ALL_CMD)) {
            if(clearAllBtn != null) {
                if(clearAllBtn.isEnabled() == true) {
                    return(true);
                }
        	}
        }
        else if(btnCmd.equals(SEARCH_ROW_CMD)) {
            if(searchBtn != null) {
                if(searchBtn.isEnabled() == true) {
                    return(true);
                }
        	}
        }
        else if(btnCmd.equals(CLOSE_WIN_CMD)) {
            if(closeBtn != null) {
                return(true);
        	}
        }
        return(false);
    }
    
    /**
     * Re-applies the default layout from the current row count. Unlike the handlers, it never
     * chooses the search-results layout.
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
     * Events with an unregistered command, or whose button is disabled, return before any work.
     * Most branches stop cell editing first, so a pending edit reaches the model before rows are
     * added, saved, cleared or searched, or before the window closes.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
            
        String cmd = getActionCmd(evt);
    	
        Debug.println("CurrConvBtnPanel:actionPerformed(): cmd = " + cmd);
        if(cmd == null) {
            // ActionCommand could not be found, not a CurrConvBtnPanel selection
            // just exit
            // ----------------------------------------------------------------
            return;
        }
        
        // Make sure that this command is enabled before proceeding
        // ----------------------------------------------------------
        if(isButtonEnabled(cmd) == false) {
            // button not enabled yet, exit
        	return;
        }
        
        if(cmd.compareTo(ADD_ROW_CMD) == 0) {
            int ret = 0;
            // Stop any existing Cell Editing
            // before adding the new row
            // --------------------------------
            TableCellEditor ce = (TableCellEditor)m_table.getCellEditor();
            // getCellEditor returns null when no cell is being edited, and stopping is then
            // skipped.
            if(ce != null) {
                ce.stopCellEditing();
            }
            ce = null;
            
            // nextRow is only logged; the row actually selected comes from the model after
            // addNewRow.
            int totRows = m_dataModel.getRowCount();
            final int nextRow = totRows;
            // The rows-exist layout is applied before addNewRow, so it stays in place even when
            // the add fails.
            procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);

            Debug.println("CurrConvBtnPanel:ActionListener(): ADD ROW: Next Row = " + nextRow);
            // Add a new row to the data model
            ret = m_dataModel.addNewRow();
            // Only a return of 1 counts as success. Any other value shows the error dialog and
            // returns focus to the table without changing the selection.
            if(ret == 1) { // {Add Row} was successful
                // The model reports which cell to select. Focus, selection, initial combo values,
                // scrolling and the choice of editor below all use that cell.
                int selRow = m_dataModel.getSelRow();
                int selCol = m_dataModel.getSelCol();
                Debug.println("CurrConvBtnPanel:ADD_ROW: selRow = " + 
                	selRow + ", selCol = " + selCol);
                m_table.requestFocus();
                m_table.setRowSelectionInterval(selRow, selRow);
                m_table.setColumnSelectionInterval(selCol, selCol);
                // Fills the new row's combo columns from the editor map before the row is scrolled
                // into view and edited.
                m_dataModel.setInitComboVals(selRow, hm_comboFlds);
                // Have the Table scroll to and display the added row
                scrollToVisible(m_table, selRow, selCol);
                // Put the first cell of the new row in edit mode
                m_table.editCellAt(selRow, 0);
                
				// Put cursor in an edit mode
				// If combo box, then put the focus on the combo editor
				// If text field, then put the focus on the text field editor, then
				// highlight the data
				// -----------------------------------------------------------------
				if(hm_comboFlds.containsKey(Integer.toString(selCol))) {
					// get container for this combo box
					// -----------------------------------
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
					ceF.m_comboBox.requestFocus();
				}
				else if(hm_txtFlds.containsKey(Integer.toString(selCol))) {
					// get container for this text edit field
					// ----------------------------------------
					TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
					tCF.m_textField.requestFocus();
                    tCF.m_textField.selectAll();
				}
                // The root window's count label is refreshed only when the add succeeded.
                m_rootWin.setRowCntLabel(m_dataModel.getRowCount());  
            }
            else { 
            	m_dlgM.showDialog("Current Processing Date Not Retrieved!", JOptionPane.ERROR_MESSAGE);
                m_table.requestFocus();
            }
        }
        else if(cmd.compareTo(SAVE_CHANGES_CMD) == 0) {
        	Debug.println("CurrConvBtnPanel: SAVE Command");
            
            // Stop any existing Cell Editing
            // --------------------------------
            TableCellEditor ce = (TableCellEditor)m_table.getCellEditor();
            if(ce != null) {
                ce.stopCellEditing();
            }
            ce = null;
            
            // With no rows there is nothing to save, so the prompt is skipped, but the layout,
            // focus and count label are still reset below.
            if(m_dataModel.getRowCount() > 0) {
            	int ret = m_dlgM.showDialog("Save Changes?", 
                    JOptionPane.QUESTION_MESSAGE, DialogMgr.DefSaveBtns, DialogMgr.DefSaveBtns[0]);
                // Only the Save choice calls saveTblRec; any other choice leaves the model as it
                // is on this path.
                if(ret == DialogMgr.SAVE_EDITS) {
                    m_dataModel.saveTblRec();
                }
        	}
        	// re-execute conditions for activating the button
        	// ------------------------------------------------
            if(m_dataModel.getRowCount() > 0) {
                procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
            }
            else {
            	procButtonCmd(SET_DFLT_NO_ROWS_CMD);
            }
            m_table.requestFocus();          
            m_rootWin.setRowCntLabel(m_dataModel.getRowCount());            
        }
        else if(cmd.compareTo(DELETE_ROW_CMD) == 0) {
            Debug.println("CurrConvBtnPanel: DELETE Command");
            if(m_dataModel.getRowCount() > 0) {
                int ret = m_dlgM.showDialog("Delete Currency Conversion Entry?",
                        JOptionPane.QUESTION_MESSAGE,DialogMgr.ContCancelBtns,
                        DialogMgr.ContCancelBtns[0]);
                if(ret == DialogMgr.CONTINUE) {
                    // Passing null leaves the choice of row to the model. A result of 1 means
                    // success, 0 means cancelled and any other value means failed, and each
                    // outcome shows its own dialog.
                    ret = m_dataModel.deleteRow(null);
                    if(ret == 1) {
                        m_dlgM.showDialog("Delete Successful!", JOptionPane.INFORMATION_MESSAGE);
                    }
                    else {
                        String errMsg = null;
                        if(ret == 0) {
                            errMsg = "ERROR: Delete Canceled!";
                        }
                        else {
                             errMsg = "ERROR: Delete Failed!";
                        }
                        m_dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            // re-execute conditions for activating the button
            // ------------------------------------------------
            if(m_dataModel.getRowCount() > 0) {
                // Rows left after a delete get the search-results layout, so Delete stays enabled
                // for the next row while Add and Save stay disabled.
                procButtonCmd(SET_SRCH_ROWS_EXIST_CMD);
            }
            else {
                procButtonCmd(SET_DFLT_NO_ROWS_CMD);
            }
            m_table.requestFocus();
            m_rootWin.setRowCntLabel(m_dataModel.getRowCount());                            
        }
        else if(cmd.compareTo(COPY_CMD) == 0) {
            Debug.println("CurrConvBtnPanel: COPY Command");
            // With no rows, this branch only returns focus to the table.
            if(m_dataModel.getRowCount() > 0) {
                // Check if any rows are selected, if so then continue
                // otherwise, notify user to select row(s) and return
                // ----------------------------------------------------
                int selRowCnt = m_table.getSelectedRowCount();
                if(selRowCnt < 1) {
                    m_dlgM.showDialog("ERROR: No Row(s) Selected To Copy!", 
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Have the TableKeyActions do this for me
                // ----------------------------------------
                evt.setSource(COPY_CMD);
                m_tblKeyL.actionPerformed(evt);
                m_table.clearSelection();
            }
            m_table.requestFocus();
        }
        else if(cmd.compareTo(CLEAR_ALL_CMD) == 0) {
            Debug.println("CurrConvBtnPanel: CLEAR_ALL Command");
            String clearMsg = null;
            int[] selRowsArry = null;
            int clearMode = 0;
            // Stop any existing Cell Editing
            // --------------------------------
            TableCellEditor ce = (TableCellEditor)m_table.getCellEditor();
            if(ce != null) {
                ce.stopCellEditing();
            }
            ce = null;
            
            // get total number of selected rows
            // -----------------------------------
            int selRowCnt = m_table.getSelectedRowCount();
            // The two-choice dialog appears only when rows are selected and the model is in edit
            // state. Otherwise the only choices are clear all or cancel, so selected rows are
            // cleared on their own only in edit state.
            if((selRowCnt >= 1)&&(m_dataModel.getEditState() == true)) { 
                clearMsg = "Clear All OR Selected Row(s)?";
                // The selected indices are captured here and used only if the user picks clearing
                // the selected rows.
                selRowsArry = m_table.getSelectedRows();
                int ret = m_dlgM.showDialog(clearMsg, 
                        JOptionPane.QUESTION_MESSAGE, DialogMgr.ClearAllSelBtns, DialogMgr.ClearAllSelBtns[0]);
                if(ret == DialogMgr.CLEAR_ALL_BTN1) { // Clear All Rows
                    clearMode = ALL_ROWS;
                }
				else if(ret == DialogMgr.CLEAR_SELECTED_BTN2) { // clear selected rows
                    clearMode = SEL_ROWS;
                }
				else { // canceled
                    clearMode = 0;
                }	
            }
            else {
                clearMsg = "Clear All Row(s)?";
                int ret = m_dlgM.showDialog(clearMsg, 
                        JOptionPane.QUESTION_MESSAGE, DialogMgr.ClearAllBtns,DialogMgr.ClearAllBtns[0]);	
				if(ret == DialogMgr.CLEAR_ALL_BTN1) {
                    clearMode = ALL_ROWS;
                }
				else { // canceled
                    clearMode = 0;   
                }
            }
            
            // A clearMode of 0 means cancelled and skips clearing. -1 passes null to clear every
            // row, and -2 passes the captured indices.
            if(clearMode != 0) { // Not CANCEL
				if(clearMode == SEL_ROWS) {
					m_dataModel.clearRows(selRowsArry); // delete selected rows
				}
				else { // clearMode == ALL_ROWS
					m_dataModel.clearRows(null); // delete all rows of table
				}
                m_table.clearSelection();
            }
            
            selRowsArry = null;
            // re-execute conditions for activating the button
            // ------------------------------------------------
            if(m_dataModel.getRowCount() > 0) {
                if(m_dataModel.getEditState() == true) { 
                    procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
                }
                else {
                    procButtonCmd(SET_SRCH_ROWS_EXIST_CMD);
                }
            }
            else {
            	procButtonCmd(SET_DFLT_NO_ROWS_CMD);
            }
            
            m_table.requestFocus();
            m_rootWin.setRowCntLabel(m_dataModel.getRowCount());  
        }
        else if(cmd.compareTo(SEARCH_ROW_CMD) == 0) {
            Debug.println("CurrConvBtnPanel: SEARCH Command");
            
            // Stop any existing Cell Editing
            // --------------------------------
            TableCellEditor ce = (TableCellEditor)m_table.getCellEditor();
            if(ce != null) {
                ce.stopCellEditing();
            }
            ce = null;
            
            // Disabling first makes isButtonEnabled reject Add, Save, Delete, Copy, Clear and
            // Search until a result layout is set below.
            procButtonCmd(SET_DISABLE_ALL_CMD); // disable all the buttons
            m_dataModel.getSearchResults();
            m_table.requestFocus();

            // The row count read after getSearchResults decides the layout; zero rows falls back
            // to the no-rows layout.
            int rowCnt = m_dataModel.getRowCount();
            if(rowCnt > 0) {
                if(m_dataModel.getEditState() == true) { 
                    procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
                }
                else {
                    procButtonCmd(SET_SRCH_ROWS_EXIST_CMD);
                }
                // Select the first row, scroll to it and refresh table
                // -----------------------------------------------------------
                m_dataModel.setSelRowCol(0, 0);
                // Scroll top row into view
                m_table.scrollRectToVisible(m_table.getCellRect(0, -1, true));
                m_dataModel.setInitComboVals(0, hm_comboFlds);
                m_table.repaint();
                m_table.setRowSelectionInterval(0, 0);
                m_table.setColumnSelectionInterval(0, 0);               
            }
            else {// no rows found
                procButtonCmd(SET_DFLT_NO_ROWS_CMD);
            }
            m_table.requestFocus();
        }
        else if(cmd.compareTo(CLOSE_WIN_CMD) == 0) {
            // Stop any existing Cell Editing
            // --------------------------------
            TableCellEditor ce = (TableCellEditor)m_table.getCellEditor();
            if(ce != null) {
                ce.stopCellEditing();
            }
            ce = null;
            
            // The window exits only when windowClosing returns 1. A return of -1 after a failed
            // save keeps it open.
            int ret = windowClosing();
            if(ret == 1) {
                m_rootWin.exitWin();
            }
        }
        else {
            Debug.println("CurrConvBtnPanel: Action Not Recognized!");
        }
        cmd = null;
    }

    // Asks to save pending changes before closing;
    // returns 1 to close, -1 if the save failed
    // --------------------------------------------
    public int windowClosing() {
        Debug.println("CurrConvBtnPanel:windowClosing() called!");
    	int rowCnt = m_dataModel.getRowCount(); 
		Debug.println("CurrConvBtnPanel: rowCnt = " + rowCnt);
        // The save prompt appears only when rows are present and the model is in edit state.
        // Otherwise the method returns 1 and nothing is saved.
        if((m_dataModel.getEditState() == true)&&(rowCnt > 0)) {
            int ret = m_dlgM.showDialog("Save Changes?", 
                JOptionPane.QUESTION_MESSAGE, DialogMgr.DefSaveBtns, DialogMgr.DefSaveBtns[0]);
            if(ret != DialogMgr.SAVE_EDITS) { // any choice but Save closes without saving
                return(1);
            }
            Debug.println("CurrConvBtnPanel:closeWin(): SAVE Pressed!");
            // Stop any existing Cell Editing
            // --------------------------------
            TableCellEditor ce = (TableCellEditor)m_table.getCellEditor();
            if(ce != null) {
                ce.stopCellEditing();
            }
            ce = null;
            // saveTblRec must return 1. Any other result shows an error and returns -1, so the
            // caller keeps the window open.
            if(m_dataModel.saveTblRec() != 1) {
                m_dlgM.showDialog("ERROR: Save Failed! \nFor more details, press\nthe \"Details\" button!", 
                    JOptionPane.ERROR_MESSAGE);
                return(-1);
            }
            m_dlgM.showDialog(null, "Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
        }
        return(1);
    }
    
    
    // Scrolls the given cell into view when the table
    // sits in a JViewport (scroll pane)
    // ---------------------------------------------------
    private void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
        if (!(table.getParent() instanceof JViewport)) {
            return;
        }
        JViewport viewport = (JViewport)table.getParent();
        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
        Point pt = viewport.getViewPosition();
        rect.setLocation(rect.x - pt.x, rect.y - pt.y);
        viewport.scrollRectToVisible(rect);
    }
}
