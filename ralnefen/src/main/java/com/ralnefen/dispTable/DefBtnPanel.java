/*
 * Builds the row of action buttons that sits beside a JTable and turns each press into work on the
 * table's data through the ModelIF object. Mouse clicks and Ctrl-key shortcuts installed on the
 * table both reach actionPerformed. It maps the event to a registered command, ignores it if that
 * button is disabled or a child window is still open, and then runs the matching add, edit, save,
 * cancel, delete, copy, clear, search or view step. Each step keeps the table selection and the
 * model's stored selected row and column in step. It then picks one of a few button-state modes in
 * procButtonCmd, mostly from whether rows exist. The constructor builds everything at once, and
 * after freeMemResources the panel holds no references and is not meant to be used again.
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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Acts as its own ActionListener: every button it creates and every shortcut action it installs
 * calls back into actionPerformed on this instance.
 */
public class DefBtnPanel extends JPanel implements ActionListener
{
    /**
     * Model-side helper that does all row work (add, save, delete, clear, search) and stores the
     * edit flag and the selected row and column for the data model.
     */
    protected ModelIF m_mIF;
    protected PersistIF m_pIF;
    /**
     * Owner panel; it supplies the Close button, the master record ID used by Add, and the parent
     * frame for child windows.
     */
    protected TablePanel m_rootPanel = null;
    protected JTable  m_table;
    protected DialogMgr m_dlgM;
    /**
     * Receives the Copy command, so copying runs through the same TableKeyActions handler used for
     * table keystrokes.
     */
    protected TableKeyActions m_tblKeyL = null;
    /**
     * The table's own model, read once in the constructor; its row count drives most button-state
     * choices.
     */
    protected AbstractTableModel  m_dataModel;
    /**
     * One of the ModelDefs IDs; it decides which optional buttons exist and which child window, if
     * any, blocks actions.
     */
    protected int m_modelType;
    /**
     * Set to this in the constructor; the shortcut actions call actionPerformed through this
     * field.
     */
    protected DefBtnPanel m_parent = null;
    /**
     * Maps a column index written as a decimal string, such as "0", to the TextFieldContainer that
     * edits that column; Add, Edit, Save and windowClosing look up a column here to place focus.
     */
    protected HashMap hm_txtFlds = null;
    /**
     * Same string-keyed lookup for columns edited with a ComboEditorContainer; it is checked
     * before hm_txtFlds, so a column found here wins.
     */
    protected HashMap hm_comboFlds = null;
    /**
     * One BtnPanelActions entry per created button except Close; getActionCmd only accepts
     * commands found in this list.
     */
    protected ArrayList aL_btnActions = null;

    // String literals
    private static final String ADD_ROW_LABEL = "Add";
    /**
     * Each button has a plain label kept in BtnPanelActions and two HTML labels, enabled and
     * disabled, which differ only in font colour and keep the shortcut letter underlined;
     * setButtonState swaps between them.
     */
    private static final String ADD_ROW_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'><U>A</U>dd</FONT></center></hmtl>";
    private static final String ADD_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>A</U>dd</FONT></center></hmtl>";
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
    private static final String VIEW_RATES_LABEL = "View Rates";
    private static final String VIEW_RATES_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>V<U>i</U>ew Rates</FONT></center></hmtl>";
    private static final String VIEW_RATES_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>V<U>i</U>ew Rates</FONT></center></hmtl>";
    private static final String VIEW_MATERIALS_LABEL = "View Materials";
    private static final String VIEW_MATERIALS_HTML_ENABLE_LABEL = "<html><center><FONT COLOR='#000000'>View Ma<U>t</U>erials</FONT></center></hmtl>";
    private static final String VIEW_MATERIALS_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>View Ma<U>t</U>erials</FONT></center></hmtl>";
    private static final String CLOSE_WIN_LABEL = "Close";
    private static final String CLOSE_WIN_HTML_LABEL = "<html><center>Cl<U>o</U>se</center></hmtl>";
    /**
     * Keys used in the table's InputMap and ActionMap to tie a shortcut keystroke to its action.
     */
    private static final String ADD_ROW_NAME = "ADD_ROW";
    private static final String EDIT_ROW_NAME = "EDIT_ROW";
    private static final String SAVE_CHANGES_NAME = "SAVE_CHANGES";
    private static final String CANCEL_CHANGES_NAME = "CANCEL_CHANGES";
    private static final String DELETE_ROW_NAME = "DEL_ROW";
    private static final String COPY_NAME = "COPY";
    private static final String CLEAR_ROWS_NAME= "CLEAR";
    private static final String SEARCH_ROW_NAME = "SEARCH";
    private static final String VIEW_RATES_NAME = "VIEW_RATES";
    private static final String VIEW_MATERIALS_NAME = "VIEW_MATERIALS";
    private static final String CLOSE_WIN_NAME = "CLOSE_WIN";
    /**
     * Letters pressed with Ctrl for each shortcut; each one matches the underlined letter in that
     * button's HTML label.
     */
    private static final int ADD_ROW_KEY = KeyEvent.VK_A;
    private static final int EDIT_ROW_KEY = KeyEvent.VK_E;
    private static final int SAVE_CHANGES_KEY = KeyEvent.VK_H;
    private static final int CANCEL_CHANGES_KEY = KeyEvent.VK_N;
    private static final int DELETE_ROW_KEY = KeyEvent.VK_D;
    private static final int COPY_KEY = KeyEvent.VK_C;
    private static final int CLEAR_ROWS_KEY = KeyEvent.VK_R;
    private static final int SEARCH_ROW_KEY = KeyEvent.VK_S;
    private static final int VIEW_RATES_KEY = KeyEvent.VK_I;
    private static final int VIEW_MATERIALS_KEY = KeyEvent.VK_T;
    private static final int CLOSE_WIN_KEY = KeyEvent.VK_O;
    /**
     * Action commands set on the buttons and compared in getActionCmd and actionPerformed; they
     * must stay distinct from one another.
     */
    private static final String ADD_ROW_CMD = "ADD";
    private static final String EDIT_ROW_CMD = "EDIT";
    private static final String SAVE_CHANGES_CMD = "SAVE";
    private static final String CANCEL_CHANGES_CMD = "CANCEL";
    private static final String DELETE_ROW_CMD = "DEL";
    private static final String COPY_CMD = "COPY";
    private static final String CLEAR_ROWS_CMD = "CLEAR";
    private static final String SEARCH_ROW_CMD = "SRCH";
    private static final String VIEW_RATES_CMD = "VRATES";
    private static final String VIEW_MATERIALS_CMD = "VMTLS";
    private static final String CLOSE_WIN_CMD = "CLOSE";
    /**
     * Mode names understood only by procButtonCmd; they are never set on a button, so getActionCmd
     * can never return them.
     */
    private static final String SET_DFLT_NO_ROWS_CMD = "DFLTNR";
    private static final String SET_DFLT_ROWS_EXIST_CMD = "DFLTRE";
    private static final String SET_ADD_EDIT_BTNS_CMD = "AEBTNS";
    private static final String SET_DISABLE_ALL_CMD = "DABTNS";
    private static final String SET_ENABLE_ALL_CMD = "EABTNS";
    /**
     * Clear modes chosen from the Clear Rows dialog; a clearMode of 0 means the user picked
     * neither and nothing is cleared.
     */
    private static final int ALL_ROWS = -1;
    private static final int SEL_ROWS = -2;

    // UI specific variables
    private JButton addRowBtn;
    /**
     * Optional buttons stay null when isBtnValid rejects them for this model type; setButtonState
     * and isButtonEnabled skip null buttons, so the rest of the code can treat them alike.
     */
    private JButton editRowBtn;
    private JButton saveBtn;
    private JButton cancelBtn;
    private JButton delRowBtn;
    private JButton copyBtn;
    private JButton clearAllBtn;
    private JButton searchBtn;
    private JButton viewRatesBtn;
    private JButton viewMtlsBtn;
    /**
     * Not created here but taken from the root panel; this class only restyles and places it and
     * does not register it for commands.
     */
    protected JButton closeBtn;

    /* CONSTRUCTOR */
    public DefBtnPanel(JTable table, Object rootPanel, PersistIF pIF, ModelIF mIF,
                       int modelType, DialogMgr dlgM, ActionListener tblKeyL,
                       HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
    {
        m_mIF = mIF;
        m_pIF = pIF;
        // The root panel is passed as Object but must be a TablePanel, and the key listener must
        // be a TableKeyActions; otherwise the cast throws ClassCastException, which leaves the
        // constructor.
        m_rootPanel = (TablePanel)rootPanel;
        m_table = table;
        m_dlgM = dlgM;
        m_tblKeyL = (TableKeyActions)tblKeyL;
        // The table's model must likewise be an AbstractTableModel or this cast throws.
        m_dataModel = (AbstractTableModel)table.getModel();
        m_modelType = modelType;
        this.hm_txtFlds = hm_txtFlds;
        this.hm_comboFlds = hm_comboFlds;
        // Must be set before getMasterBtnPanel, which passes m_parent as the listener into each
        // BtnPanelActions entry.
        m_parent = this;

        // Five is only the starting capacity; up to ten entries are added when every optional
        // button is built.
        aL_btnActions = new ArrayList(5);
        // Runs last because building the buttons reads m_rootPanel, m_table, m_dataModel and
        // m_modelType, all set above.
        getMasterBtnPanel();
    }

    /**
     * Releases every reference held by the panel. removeBtnActions must run first, since it walks
     * aL_btnActions before that list is cleared and set to null.
     */
    public void freeMemResources()
    {
        removeBtnActions();
        addRowBtn = null;
        editRowBtn = null;
        saveBtn = null;
        cancelBtn = null;
        delRowBtn = null;
        copyBtn = null;
        clearAllBtn = null;
        searchBtn = null;
        viewRatesBtn = null;
        viewMtlsBtn = null;
        closeBtn = null;
        // The panel must receive no further button or shortcut events after this, since
        // getActionCmd walks this list.
        aL_btnActions.clear();
        aL_btnActions = null;
        m_tblKeyL = null;
        m_dataModel = null;
        m_table = null;
        m_dlgM = null;
        m_parent = null;
        m_mIF = null;
        m_pIF = null;
        m_rootPanel = null;
    }

    /* get master button panel */
    public void getMasterBtnPanel()
    {
        // Every button shares this 110 by 35 pixel size, set as both minimum and preferred so the
        // layout does not shrink them.
        Dimension btnDim = new Dimension(110,35); // (L,H)

        // addRow button
        addRowBtn = new JButton(ADD_ROW_HTML_ENABLE_LABEL);
        // Each button below follows the same steps: size, colour, border, action command, this
        // panel as listener, added to the panel, then registered in aL_btnActions and given a Ctrl
        // shortcut on the table.
        addRowBtn.setMinimumSize(btnDim);
        addRowBtn.setPreferredSize(btnDim);
        addRowBtn.setBackground(Colors.StdBtnColor);
        addRowBtn.setBorder(Borders.nonDefBtnBorder);
        addRowBtn.setActionCommand(ADD_ROW_CMD);
        addRowBtn.addActionListener(this);
        add(addRowBtn);
        // Registration is what lets getActionCmd accept this command; a button added to the panel
        // without it would be ignored by actionPerformed.
        addToBtnActions(ADD_ROW_LABEL,ADD_ROW_CMD,ADD_ROW_NAME,m_parent);
        // The binding lives on the table, not the button, so the shortcut only works while focus
        // is inside the table.
        addShortCutKey(ADD_ROW_CMD,ADD_ROW_NAME,ADD_ROW_KEY);

                // editRow button
        editRowBtn = new JButton(EDIT_ROW_HTML_ENABLE_LABEL);
        editRowBtn.setMinimumSize(btnDim);
        editRowBtn.setPreferredSize(btnDim);
        editRowBtn.setBackground(Colors.StdBtnColor);
        editRowBtn.setBorder(Borders.nonDefBtnBorder);
        editRowBtn.setActionCommand(EDIT_ROW_CMD);
        editRowBtn.addActionListener(this);
        add(editRowBtn);
        addToBtnActions(EDIT_ROW_LABEL,EDIT_ROW_CMD,EDIT_ROW_NAME,m_parent);
        addShortCutKey(EDIT_ROW_CMD,EDIT_ROW_NAME,EDIT_ROW_KEY);

        // save button
        saveBtn = new JButton(SAVE_CHANGES_HTML_DISABLE_LABEL);
        saveBtn.setMinimumSize(btnDim);
        saveBtn.setPreferredSize(btnDim);
        saveBtn.setBackground(Colors.StdBtnColor);
        saveBtn.setBorder(Borders.nonDefBtnBorder);
        saveBtn.setActionCommand(SAVE_CHANGES_CMD);
        saveBtn.addActionListener(this);
        add(saveBtn);
        addToBtnActions(SAVE_CHANGES_LABEL,SAVE_CHANGES_CMD,SAVE_CHANGES_NAME,m_parent);
        addShortCutKey(SAVE_CHANGES_CMD,SAVE_CHANGES_NAME,SAVE_CHANGES_KEY);

        // cancel button
        cancelBtn = new JButton(CANCEL_CHANGES_HTML_DISABLE_LABEL);
        cancelBtn.setMinimumSize(btnDim);
        cancelBtn.setPreferredSize(btnDim);
        cancelBtn.setBackground(Colors.StdBtnColor);
        cancelBtn.setBorder(Borders.nonDefBtnBorder);
        cancelBtn.setActionCommand(CANCEL_CHANGES_CMD);
        cancelBtn.addActionListener(this);
        add(cancelBtn);
        addToBtnActions(CANCEL_CHANGES_LABEL,CANCEL_CHANGES_CMD,CANCEL_CHANGES_NAME,m_parent);
        addShortCutKey(CANCEL_CHANGES_CMD,CANCEL_CHANGES_NAME,CANCEL_CHANGES_KEY);

        // delRow button
        if (isBtnValid(DELETE_ROW_LABEL) == true)
        {
            // Built only for the model types listed in isBtnValid; otherwise delRowBtn stays null
            // and Ctrl+D is never bound.
            delRowBtn = new JButton(DELETE_ROW_HTML_DISABLE_LABEL);
            delRowBtn.setMinimumSize(btnDim);
            delRowBtn.setPreferredSize(btnDim);
            delRowBtn.setBackground(Colors.StdBtnColor);
            delRowBtn.setBorder(Borders.nonDefBtnBorder);
            delRowBtn.setActionCommand(DELETE_ROW_CMD);
            delRowBtn.addActionListener(this);
            add(delRowBtn);
            addToBtnActions(DELETE_ROW_LABEL,DELETE_ROW_CMD,DELETE_ROW_NAME,m_parent);
            addShortCutKey(DELETE_ROW_CMD,DELETE_ROW_NAME,DELETE_ROW_KEY);
        }        
        
        // copy button
        copyBtn = new JButton(COPY_HTML_DISABLE_LABEL);
        copyBtn.setMinimumSize(btnDim);
        copyBtn.setPreferredSize(btnDim);
        copyBtn.setBackground(Colors.StdBtnColor);
        copyBtn.setBorder(Borders.nonDefBtnBorder);
        copyBtn.setActionCommand(COPY_CMD);
        copyBtn.addActionListener(this);
        add(copyBtn);
        addToBtnActions(COPY_LABEL,COPY_CMD,COPY_NAME,m_parent);
        addShortCutKey(COPY_CMD,COPY_NAME,COPY_KEY);

        // clearAll button
        if (isBtnValid(CLEAR_ROWS_LABEL) == true)
        {
            // isBtnValid always accepts Clear Rows, so this button is also built for every model
            // type.
            clearAllBtn = new JButton(CLEAR_ROWS_HTML_DISABLE_LABEL);
            clearAllBtn.setMinimumSize(btnDim);
            clearAllBtn.setPreferredSize(btnDim);
            clearAllBtn.setBackground(Colors.StdBtnColor);
            clearAllBtn.setBorder(Borders.nonDefBtnBorder);
            clearAllBtn.setActionCommand(CLEAR_ROWS_CMD);
            clearAllBtn.addActionListener(this);
            add(clearAllBtn);
            addToBtnActions(CLEAR_ROWS_LABEL,CLEAR_ROWS_CMD,CLEAR_ROWS_NAME,m_parent);
            addShortCutKey(CLEAR_ROWS_CMD,CLEAR_ROWS_NAME,CLEAR_ROWS_KEY);
        }

        if (isBtnValid(SEARCH_ROW_LABEL) == true)
        {
            // search button
            searchBtn = new JButton(SEARCH_ROW_HTML_ENABLE_LABEL);            
            // Search is built for every model type except the two excluded in isBtnValid.
            searchBtn.setMinimumSize(btnDim);
            searchBtn.setPreferredSize(btnDim);
            searchBtn.setBackground(Colors.StdBtnColor);
            searchBtn.setBorder(Borders.nonDefBtnBorder);
            searchBtn.setActionCommand(SEARCH_ROW_CMD);
            searchBtn.addActionListener(this);
            add(searchBtn);
            addToBtnActions(SEARCH_ROW_LABEL,SEARCH_ROW_CMD,SEARCH_ROW_NAME,m_parent);
            addShortCutKey(SEARCH_ROW_CMD,SEARCH_ROW_NAME,SEARCH_ROW_KEY);
        }

        if (isBtnValid(VIEW_RATES_LABEL) == true)
        {
            // viewRates button
            viewRatesBtn = new JButton(VIEW_RATES_HTML_ENABLE_LABEL);
            // Only COMMISSIONMASTER_MODEL_ID gets View Rates, which opens the CommissionRate child
            // window.
            viewRatesBtn.setMinimumSize(btnDim);
            viewRatesBtn.setPreferredSize(btnDim);
            viewRatesBtn.setBackground(Colors.StdBtnColor);
            viewRatesBtn.setBorder(Borders.nonDefBtnBorder);
            viewRatesBtn.setActionCommand(VIEW_RATES_CMD);
            viewRatesBtn.addActionListener(this);
            add(viewRatesBtn);
            addToBtnActions(VIEW_RATES_LABEL,VIEW_RATES_CMD,VIEW_RATES_NAME,m_parent);
            addShortCutKey(VIEW_RATES_CMD,VIEW_RATES_NAME,VIEW_RATES_KEY);
        }
        
        if (isBtnValid(VIEW_MATERIALS_LABEL) == true)
        {
            // viewMaterials button
            viewMtlsBtn = new JButton(VIEW_MATERIALS_HTML_ENABLE_LABEL);
            // Only INTPERSONSMASTER_MODEL_ID gets View Materials, which opens the IntPerMtls child
            // window.
            viewMtlsBtn.setMinimumSize(btnDim);
            viewMtlsBtn.setPreferredSize(btnDim);
            viewMtlsBtn.setBackground(Colors.StdBtnColor);
            viewMtlsBtn.setBorder(Borders.nonDefBtnBorder);
            viewMtlsBtn.setActionCommand(VIEW_MATERIALS_CMD);
            viewMtlsBtn.addActionListener(this);
            add(viewMtlsBtn);
            addToBtnActions(VIEW_MATERIALS_LABEL,VIEW_MATERIALS_CMD,VIEW_MATERIALS_NAME,m_parent);
            addShortCutKey(VIEW_MATERIALS_CMD,VIEW_MATERIALS_NAME,VIEW_MATERIALS_KEY);
        }        

        // Gets no action command or shortcut here; it is only relabelled, sized and added last, so
        // it sits at the end of the row.
        closeBtn = m_rootPanel.getCloseBtn();
        closeBtn.setText(CLOSE_WIN_LABEL);
        closeBtn.setMinimumSize(btnDim);
        closeBtn.setPreferredSize(btnDim);
        closeBtn.setBackground(Colors.StdBtnColor);
        closeBtn.setBorder(Borders.nonDefBtnBorder);
        add(closeBtn);

        setBackground(Colors.StdPanelColor);

        // Sets the starting state from the current row count: with rows already loaded, Edit,
        // Delete, Copy and Clear are live; otherwise only Add and the search and view buttons are.
        if (m_dataModel.getRowCount() > 0)
            procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
        else
            procButtonCmd(SET_DFLT_NO_ROWS_CMD);
    }
    
    /**
     * Decides from the plain label and m_modelType whether an optional button should be built.
     * Only Delete, Clear Rows, Search, View Rates and View Materials are ever passed in, and any
     * other label falls through to false.
     */
    private boolean isBtnValid(String btnLabel)
    {
        if (btnLabel.equals(DELETE_ROW_LABEL) == true)
        {
            // Delete exists only for these twelve model types; for any other type the Delete
            // button and its shortcut are absent.
            switch (m_modelType)
            {
                case ModelDefs.ALLOCSCHEME_MODEL_ID:
                case ModelDefs.BASISADJ_MODEL_ID:
                case ModelDefs.CATEGORY_MODEL_ID:
                case ModelDefs.COMMISSIONRATE_MODEL_ID:
                case ModelDefs.CONVRATE_MODEL_ID:
                case ModelDefs.IDENTGROUP_MODEL_ID:
                case ModelDefs.INSTRALIAS_MODEL_ID:
                case ModelDefs.INSTRTRADEDON_MODEL_ID:
                case ModelDefs.INTPERMTLS_MODEL_ID:
                case ModelDefs.REALIZEDTAXITEMS_MODEL_ID:
                case ModelDefs.SETTLEPRICE_MODEL_ID:
                case ModelDefs.STRATEGY_MODEL_ID:
                     return true;

                default:
                     return false;
            }
        }

        if (btnLabel.equals(CLEAR_ROWS_LABEL) == true)
        {
            return true;
        }

        if (btnLabel.equals(SEARCH_ROW_LABEL) == true)
        {
            // Search works the other way round: it is present for every type except COMMISSIONRATE
            // and INTPERMTLS.
            switch (m_modelType)
            {
                case ModelDefs.COMMISSIONRATE_MODEL_ID:
                case ModelDefs.INTPERMTLS_MODEL_ID:
                     return false;

                default:                
                     return true;
            }
        }
        
        if (btnLabel.equals(VIEW_RATES_LABEL) == true)
        {
            switch (m_modelType)
            {
                case ModelDefs.COMMISSIONMASTER_MODEL_ID:
                     return true;

                default:
                     return false;                
            }
        }        

        if (btnLabel.equals(VIEW_MATERIALS_LABEL) == true)
        {
            switch (m_modelType)
            {
                case ModelDefs.INTPERSONSMASTER_MODEL_ID:
                     return true;

                default:
                     return false;                
            }
        }
        return false;
    }

    /**
     * Binds Ctrl plus the given key on the table to an action named actionName. The action
     * rewrites the event source to the command string and forwards the event to actionPerformed,
     * where getActionCmd picks the command up from the source.
     */
    public void addShortCutKey(String actionCmd, String actionName, int shortCutKey)
    {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keystroke fire while the table or any
        // component inside it, such as an active cell editor, holds focus.
        m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
                put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK),actionName);
        m_table.getActionMap().put(actionName,new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                // Putting the command in the source gives getActionCmd a second place to find it
                // when the event's action command matches no button.
                evt.setSource(actionCmd);
                m_parent.actionPerformed(evt);
            }
        });
    }

    /**
     * Clears each registered entry and then the list itself; only freeMemResources calls it.
     */
    private void removeBtnActions()
    {
        int size = aL_btnActions.size();
        for (int i=0;i < size; i++)
            ((BtnPanelActions)aL_btnActions.get(i)).clear();
        aL_btnActions.clear();
    }

    /**
     * Wraps the label, command, key-map name and listener into one entry; getMasterBtnPanel always
     * passes this panel as the listener.
     */
    private void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener)
    {
        aL_btnActions.add(new BtnPanelActions(btnLabel,actionCmd,actionName,actionListener));
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it also changes which commands
     * actionPerformed accepts.
     */
    public ArrayList getBtnActions()
    {
        return aL_btnActions;
    }    

    /**
     * Returns the event's command if it belongs to a registered button, or null. It checks the
     * action command first, which is how button clicks match, and then the source taken as a
     * String, which is how shortcut events match.
     */
    private String getActionCmd(ActionEvent evt)
    {
        String actCmd = evt.getActionCommand();
        int size = aL_btnActions.size();
        for (int i=0;i < size; i++)
        {
            if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(actCmd) == true)
                return actCmd;
        }
        // Reached only when the action command matched no entry; the source is expected to be the
        // String set by a shortcut action.
        String srcCmd = (String)evt.getSource();
        for (int i=0;i < size; i++)
        {
            if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(srcCmd) == true)
                return srcCmd;
        }
        // Null makes actionPerformed ignore the event; any command not in aL_btnActions ends here.
        return null;
    }

    /**
     * Applies one of five fixed enable patterns to the ten non-Close buttons, and an unrecognised
     * mode changes nothing. Each call also resets the label text, so the enabled flag and the
     * label colour change together.
     */
    private void procButtonCmd(String btnCmd)
    {
        // No rows: only Add and the search and view buttons can be used, since Edit, Delete, Copy
        // and Clear need a row.
        if(btnCmd.equals(SET_DFLT_NO_ROWS_CMD) == true)
        {
            setButtonState(addRowBtn,true,ADD_ROW_HTML_ENABLE_LABEL);
            setButtonState(editRowBtn,false,EDIT_ROW_HTML_DISABLE_LABEL);
            setButtonState(saveBtn,false,SAVE_CHANGES_HTML_DISABLE_LABEL);
            setButtonState(cancelBtn,false,CANCEL_CHANGES_HTML_DISABLE_LABEL);
            setButtonState(delRowBtn,false,DELETE_ROW_HTML_DISABLE_LABEL);
            setButtonState(copyBtn,false,COPY_HTML_DISABLE_LABEL);
            setButtonState(clearAllBtn,false,CLEAR_ROWS_HTML_DISABLE_LABEL);
            setButtonState(searchBtn,true,SEARCH_ROW_HTML_ENABLE_LABEL);
            setButtonState(viewRatesBtn,true,VIEW_RATES_HTML_ENABLE_LABEL);
            setButtonState(viewMtlsBtn,true,VIEW_MATERIALS_HTML_ENABLE_LABEL);
        }
        else if(btnCmd.equals(SET_DFLT_ROWS_EXIST_CMD) == true)
        {
            // Rows exist and nothing is being edited: everything except Save and Cancel is live.
            setButtonState(addRowBtn,true,ADD_ROW_HTML_ENABLE_LABEL);
            setButtonState(editRowBtn,true,EDIT_ROW_HTML_ENABLE_LABEL);
            setButtonState(saveBtn,false,SAVE_CHANGES_HTML_DISABLE_LABEL);
            setButtonState(cancelBtn,false,CANCEL_CHANGES_HTML_DISABLE_LABEL);
            setButtonState(delRowBtn,true,DELETE_ROW_HTML_ENABLE_LABEL);
            setButtonState(copyBtn,true,COPY_HTML_ENABLE_LABEL);
            setButtonState(clearAllBtn,true,CLEAR_ROWS_HTML_ENABLE_LABEL);
            setButtonState(searchBtn,true,SEARCH_ROW_HTML_ENABLE_LABEL);
            setButtonState(viewRatesBtn,true,VIEW_RATES_HTML_ENABLE_LABEL);
            setButtonState(viewMtlsBtn,true,VIEW_MATERIALS_HTML_ENABLE_LABEL);            
        }
        else if(btnCmd.equals(SET_ADD_EDIT_BTNS_CMD) == true)
        {
            // While a row is being added or edited only Save and Cancel stay live, so the user
            // must finish or abandon the edit before doing anything else.
            setButtonState(addRowBtn,false,ADD_ROW_HTML_DISABLE_LABEL);
            setButtonState(editRowBtn,false,EDIT_ROW_HTML_DISABLE_LABEL);
            setButtonState(saveBtn,true,SAVE_CHANGES_HTML_ENABLE_LABEL);
            setButtonState(cancelBtn,true,CANCEL_CHANGES_HTML_ENABLE_LABEL);
            setButtonState(delRowBtn,false,DELETE_ROW_HTML_DISABLE_LABEL);
            setButtonState(copyBtn,false,COPY_HTML_DISABLE_LABEL);
            setButtonState(clearAllBtn,false,CLEAR_ROWS_HTML_DISABLE_LABEL);
            setButtonState(searchBtn,false,SEARCH_ROW_HTML_DISABLE_LABEL);
            setButtonState(viewRatesBtn,false,VIEW_RATES_HTML_DISABLE_LABEL);
            setButtonState(viewMtlsBtn,false,VIEW_MATERIALS_HTML_DISABLE_LABEL);
        }
        else if(btnCmd.equals(SET_DISABLE_ALL_CMD) == true)
        {
            // Used while a search runs, so no other command can start until the results are in.
            setButtonState(addRowBtn,false,ADD_ROW_HTML_DISABLE_LABEL);
            setButtonState(editRowBtn,false,EDIT_ROW_HTML_DISABLE_LABEL);
            setButtonState(saveBtn,false,SAVE_CHANGES_HTML_DISABLE_LABEL);
            setButtonState(cancelBtn,false,CANCEL_CHANGES_HTML_DISABLE_LABEL);
            setButtonState(delRowBtn,false,DELETE_ROW_HTML_DISABLE_LABEL);
            setButtonState(copyBtn,false,COPY_HTML_DISABLE_LABEL);
            setButtonState(clearAllBtn,false,CLEAR_ROWS_HTML_DISABLE_LABEL);
            setButtonState(searchBtn,false,SEARCH_ROW_HTML_DISABLE_LABEL);
            setButtonState(viewRatesBtn,false,VIEW_RATES_HTML_DISABLE_LABEL);
            setButtonState(viewMtlsBtn,false,VIEW_MATERIALS_HTML_DISABLE_LABEL);
        }
        else if(btnCmd.equals(SET_ENABLE_ALL_CMD) == true)
        {
            // Turns every button on, Save and Cancel included.
            setButtonState(addRowBtn,true,ADD_ROW_HTML_ENABLE_LABEL);
            setButtonState(editRowBtn,true,EDIT_ROW_HTML_ENABLE_LABEL);
            setButtonState(saveBtn,true,SAVE_CHANGES_HTML_ENABLE_LABEL);
            setButtonState(cancelBtn,true,CANCEL_CHANGES_HTML_ENABLE_LABEL);
            setButtonState(delRowBtn,true,DELETE_ROW_HTML_ENABLE_LABEL);
            setButtonState(copyBtn,true,COPY_HTML_ENABLE_LABEL);
            setButtonState(clearAllBtn,true,CLEAR_ROWS_HTML_ENABLE_LABEL);
            setButtonState(searchBtn,true,SEARCH_ROW_HTML_ENABLE_LABEL);
            setButtonState(viewRatesBtn,true,VIEW_RATES_HTML_ENABLE_LABEL);
            setButtonState(viewMtlsBtn,true,VIEW_MATERIALS_HTML_ENABLE_LABEL);
        }
    }

    /**
     * Null buttons are skipped, which covers optional buttons not built for this model type.
     */
    private void setButtonState(JButton btn, boolean stateFlg, String htmlBtnLabel)
    {
        if (btn != null)
        {
            btn.setEnabled(stateFlg);
            // The label is replaced together with the flag so the text colour always matches the
            // state.
            btn.setText(htmlBtnLabel);
        }
    }

    /**
     * Returns true only when the command belongs to a built button that is currently enabled;
     * unknown commands and null buttons give false. This check is what stops a Ctrl shortcut from
     * running an action whose button is greyed out.
     */
    private boolean isButtonEnabled(String btnCmd)
    {
        if (btnCmd.equals(ADD_ROW_CMD) == true)
        {
            if (addRowBtn != null)
            {
                if (addRowBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(EDIT_ROW_CMD) == true)
        {
            if (editRowBtn != null)
            {
                if (editRowBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(SAVE_CHANGES_CMD) == true)
        {
            if (saveBtn != null)
            {
                if (saveBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(CANCEL_CHANGES_CMD) == true)
        {
            if (cancelBtn != null)
            {
                if (cancelBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(DELETE_ROW_CMD) == true)
        {
            if (delRowBtn != null)
            {
                if (delRowBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(COPY_CMD) == true)
        {
            if (copyBtn != null)
            {
                if (copyBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(CLEAR_ROWS_CMD) == true)
        {
            if (clearAllBtn != null)
            {
                if (clearAllBtn.isEnabled())
                    return true;
            }
        }
        else if (btnCmd.equals(SEARCH_ROW_CMD) == true)
        {
            if (searchBtn != null)
            {
                if (searchBtn.isEnabled())
                    return true;
            }
        }        
        else if (btnCmd.equals(VIEW_RATES_CMD) == true)
        {
            if (viewRatesBtn != null)
            {
                if (viewRatesBtn.isEnabled())
                    return true;
            }
        }        
        else if (btnCmd.equals(VIEW_MATERIALS_CMD) == true)
        {
            if (viewMtlsBtn != null)
            {
                if (viewMtlsBtn.isEnabled())
                    return true;
            }
        }
        return false;
    }

    /**
     * Lets other classes reset the buttons to the plain rows-exist or no-rows state, using the
     * same test as construction.
     */
    public void setActiveBtns()
    {
        if (m_dataModel.getRowCount() > 0)
            procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
        else
            procButtonCmd(SET_DFLT_NO_ROWS_CMD);
    }

    /* Handle Events */
    public void actionPerformed(ActionEvent evt)
    {
        // Central handler for both clicks and shortcuts. The steps run in a fixed order: resolve
        // the command, drop it if its button is disabled, read the master record ID, refuse if a
        // child window is open, then dispatch on the command.
        String cmd = getActionCmd(evt);
        if (cmd == null)
            return;
            
        if (isButtonEnabled(cmd) == false)
            return;

        // A non-null master ID must be a decimal integer; for anything else Integer.parseInt
        // throws NumberFormatException, which leaves the handler before any command runs.
        String recID = m_rootPanel.getMasterRecID();
        int tmpID = 0;
        if (recID != null)
            tmpID = Integer.parseInt(recID);                        

        // check if there is a child window open
        if (m_modelType == ModelDefs.COMMISSIONMASTER_MODEL_ID)
        {
            // While the child window is open every command on this master table is refused;
            // checkForSubWin shows the message.
            if (checkForSubWin("CommissionRate") == true)
                return;
        }
        else if (m_modelType == ModelDefs.INTPERSONSMASTER_MODEL_ID)
        {
            if (checkForSubWin("IntPerMtls") == true)
                return;            
        }        
        
        // Add first checks the row cap, then asks the model to add a row, linked to the master
        // record when the master ID is positive.
        if (cmd.compareTo(ADD_ROW_CMD) == 0)
        {
            // Add is refused once 250 rows exist. A table holding exactly 250 rows accepts no
            // more.
            if (m_dataModel.getRowCount() >= 250)
            {
                m_dlgM.showDialog("Maximum table rows exceeded!\n(MAX = "
                    + "250 rows)\n  \n[TIP]: Clear all existing rows, OR\n" +
                    "select a smaller number of rows\n" +
                         "from the Search Window!", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // For example, recID "12" gives tmpID 12 and uses the two-argument addNewRow, while a
            // recID of "0" or null uses the one-argument form.
            int ret = 0;

            // check if this is a sub-parent object
            if ( (recID != null) && (tmpID > 0) )
                ret = m_mIF.addNewRow(m_dataModel, recID);
            else
                ret = m_mIF.addNewRow(m_dataModel);

            // Only a return of 1 counts as success; any other value shows the failure dialog and
            // leaves the buttons as they were.
            if (ret == 1)
            {
                // Switches to add/edit mode before focusing the new row, so only Save and Cancel
                // respond while the row is incomplete.
                procButtonCmd(SET_ADD_EDIT_BTNS_CMD);
                m_table.clearSelection(); // make sure none are selected
                // The new row's index comes from the model's stored selection, not from the table,
                // whose selection was just cleared.
                int selRow = m_mIF.getSelRow(m_dataModel);
                int selCol = 0;
                // Preloads combo values for the new row before editCellAt, so a combo editor on
                // column 0 opens with its choices in place.
                m_mIF.setInitComboVals(m_dataModel,selRow,hm_comboFlds);
                m_table.requestFocus();
                m_table.setRowSelectionInterval(selRow,selRow);
                m_table.setColumnSelectionInterval(selCol,selCol);
                // Scrolls the new row's first cell into view; scrollToVisible does nothing if the
                // table is not inside a JViewport.
                scrollToVisible(m_table,selRow,selCol);
                // Editing always starts at column 0; focus then goes to that column's combo box if
                // it has one, otherwise to its text field, otherwise it stays on the table.
                m_table.editCellAt(selRow, selCol);
                if (hm_comboFlds.containsKey(Integer.toString(selCol)) == true)
                {
                    ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
                    ceF.m_comboBox.requestFocus();
                }
                else if (hm_txtFlds.containsKey(Integer.toString(selCol)) == true)
                {
                    TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
                    tCF.m_textField.requestFocus();
                    tCF.m_textField.selectAll();
                }
            }
            else
            {
                m_dlgM.showDialog("Add New Row Failed: Exception Occurred!", JOptionPane.ERROR_MESSAGE);
                m_table.requestFocus();
            }
        }
        else if (cmd.compareTo(EDIT_ROW_CMD) == 0)
        {
            Debug.println("DefBtnPanel: EDIT Command");
            // make sure a row is selected
            int selRowCnt = m_table.getSelectedRowCount();
            // Edit needs exactly one row: more than one is refused here, and none is refused
            // below.
            if (selRowCnt > 1)
            {
                m_dlgM.showDialog("Error: Multiple Rows Selected!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            int selRow = m_table.getSelectedRow();
            if ( (selRow != -1) )
            {
                // The order matters: buttons locked to Save and Cancel, edit flag set, combo
                // values loaded and row values stored, all before the editor opens on column 0.
                procButtonCmd(SET_ADD_EDIT_BTNS_CMD);
                int selCol = 0; // always start editing with first column
                m_mIF.setEditState(m_dataModel,true);
                m_mIF.setInitComboVals(m_dataModel,selRow,hm_comboFlds);
                // Runs before editCellAt, while the row still holds its unedited values.
                m_mIF.saveRowValues(m_dataModel,selRow);
                // Stores the row and column in the model so Save, Cancel and windowClosing can
                // find the edited cell without relying on the table selection.
                m_mIF.setSelRowCol(m_dataModel,selRow,selCol);
                m_table.requestFocus();
                m_table.setRowSelectionInterval(selRow,selRow);
                m_table.setColumnSelectionInterval(selCol,selCol);
                m_table.editCellAt(selRow, selCol);
                if (hm_comboFlds.containsKey(Integer.toString(selCol)) == true)
                {
                    ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
                    ceF.m_comboBox.requestFocus();
                }
                else if (hm_txtFlds.containsKey(Integer.toString(selCol)) == true)
                {
                    TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
                    tCF.m_textField.requestFocus();
                    tCF.m_textField.selectAll();
                }
            }
            else
            {
                m_dlgM.showDialog("Record To Edit Not Selected!", JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (cmd.compareTo(SAVE_CHANGES_CMD) == 0)
        {
            Debug.println("DefBtnPanel: SAVE Command");

            // make sure a row is selected
            int selRow = m_mIF.getSelRow(m_dataModel);
            // Save works on the row stored in the model by Add or Edit, not on the table
            // selection; -1 means no stored row.
            int selCol = m_mIF.getSelCol(m_dataModel);
            if (selRow != -1)
            {
                // stop editing
                TableCellEditor ce = m_table.getCellEditor(); // retrieve editor (may be text field editor)
                // Stopping the editor first commits any value still being typed in a cell, so the
                // save dialog sees it.
                if (ce != null)
                    ce.stopCellEditing(); // stop any editing in progress.
                ce = null;

                // save changes
                int ret = m_mIF.showSaveDialog(m_table, m_mIF, m_modelType, m_dlgM, selRow);
                // A result of 1 means saved and editing ends; -1 means go back to the same cell
                // and keep editing; any other value changes nothing here.
                if(ret == 1)
                {
                    m_mIF.setEditState(m_dataModel,false);
                    m_table.clearSelection(); // make sure none are selected
                    if (m_table.getModel().getRowCount() > 0)
                    {
                        // Moves the stored selection up one row when possible: saving row 3 stores
                        // row 2, column 0, while row 0 stays 0. Only the model's stored row
                        // changes; the table selection stays cleared.
                        if (selRow > 0)
                            --selRow;
                        
                        m_mIF.setSelRowCol(m_dataModel,selRow,0);
                        procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
                    }
                    else
                    {
                        // No rows are left, so the stored selection is reset to -1,-1 and only Add
                        // and the search and view buttons stay on.
                        m_table.clearSelection();
                        m_mIF.setSelRowCol(m_dataModel,-1,-1);
                        procButtonCmd(SET_DFLT_NO_ROWS_CMD);
                    }
                    m_table.requestFocus();
                }
                else if(ret == -1)
                {
                    // The save was refused, so edit mode is restored and the editor reopens on the
                    // stored column; the buttons stay in add/edit mode.
                    m_table.requestFocus();
                    m_mIF.setEditState(m_dataModel,true);
                    m_table.setRowSelectionInterval(selRow,selRow);
                    m_table.editCellAt(selRow, selCol);
                    if (hm_comboFlds.containsKey(Integer.toString(selCol)) == true)
                    {
                        ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(selCol));
                        ceF.m_comboBox.requestFocus();
                    }
                    else if (hm_txtFlds.containsKey(Integer.toString(selCol)) == true)
                    {
                        TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(selCol));
                        tCF.m_textField.requestFocus();
                        tCF.m_textField.selectAll();
                    }
                }
            }
            else
            {
                // Reached when the model has no stored row (-1).
                m_dlgM.showDialog("Record To Save Not Selected!", JOptionPane.ERROR_MESSAGE);
                m_table.requestFocus();
            }
        }
        else if (cmd.compareTo(CANCEL_CHANGES_CMD) == 0)
        {
            Debug.println("DefBtnPanel: CANCEL Command");

            // Cancel hands the stored row to the model to undo, then reads the stored row again
            // instead of reusing the old value.
            int selRow = m_mIF.getSelRow(m_dataModel);
            m_mIF.cancelChanges(m_dataModel, selRow);            
            m_mIF.setEditState(m_dataModel,false);
            m_table.clearSelection();
            selRow = m_mIF.getSelRow(m_dataModel);
            int numRows = m_dataModel.getRowCount();
            // The row is reselected only when rows remain and the model still reports a valid row;
            // otherwise the stored selection becomes -1,-1.
            if ( (numRows > 0) && (selRow != -1) )
            {
                m_table.setRowSelectionInterval(selRow,selRow);
                m_table.setColumnSelectionInterval(0,0);
                m_mIF.setSelRowCol(m_dataModel,selRow,0);
            }
            else
                m_mIF.setSelRowCol(m_dataModel,-1,-1);

            // The buttons leave add/edit mode whatever happened to the row.
            if (numRows > 0)
                procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
            else
                procButtonCmd(SET_DFLT_NO_ROWS_CMD);

            m_table.requestFocus();
        }
        else if (cmd.compareTo(DELETE_ROW_CMD) == 0)
        {
            Debug.println("DefBtnPanel: DELETE Command");
            m_mIF.getSelCol(m_dataModel);

            // make sure a row(s) is selected
            int selRowCnt = m_table.getSelectedRowCount();
            // Delete needs at least one selected row, and several rows can go in one call.
            if (selRowCnt < 1)
            {
                m_dlgM.showDialog("Error: Must Select Row(s) To Delete!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // retrieve Selected Rows
            int[] selRowsArry = m_table.getSelectedRows();
            // Index 0 is always present here because the count check above guarantees at least one
            // selected row.
            Debug.println("DefBtnPanel:deleteRows(): First Row = " + selRowsArry[0]);

            // confirm the delete
            int ret = m_dlgM.showDialog("Delete Row(s)?", JOptionPane.QUESTION_MESSAGE,
                    DialogMgr.ContCancelBtns, DialogMgr.ContCancelBtns[0] );

            // Only the Continue choice deletes; any other choice skips straight to the button
            // reset below.
            if( ret == DialogMgr.CONTINUE )
            {
               // The model receives every selected row index at once; 1 means success, 0 is
               // reported as cancelled, and any other value as failed.
               ret = m_mIF.deleteRow(m_dataModel, selRowsArry);
               if(ret == 1)
               {
                   m_dlgM.showDialog("Delete Successful!", JOptionPane.INFORMATION_MESSAGE);
                   m_table.repaint();
                   m_table.requestFocus();
                   m_table.clearSelection(); // make sure none are selected

                   // select the row at the first deleted position (or the last row) at column 0
                   int numRows = m_dataModel.getRowCount();
                   // Picks the next selection from the rows left. With 5 rows, deleting rows 3 and
                   // 4 leaves 3 rows and lastRowIdx 2; the first deleted index 3 is greater than
                   // 2, so row 2 is selected. Deleting rows 1 and 2 instead selects row 1, the row
                   // that moved into the gap.
                   int lastRowIdx = (numRows-1);
                   int firstDelRow = selRowsArry[0];
                   // Zero rows clears the stored selection; exactly one row always selects row 0.
                   if (numRows == 0)
                       m_mIF.setSelRowCol(m_dataModel,-1,-1);
                   else if (numRows == 1)
                   {
                       m_table.setRowSelectionInterval(0,0);
                       m_table.setColumnSelectionInterval(0,0);
                       m_mIF.setSelRowCol(m_dataModel,0,0);
                   }
                   else if (firstDelRow <= lastRowIdx)
                   {
                       m_table.setRowSelectionInterval(firstDelRow,firstDelRow);
                       m_table.setColumnSelectionInterval(0,0);
                       m_mIF.setSelRowCol(m_dataModel,firstDelRow,0);
                   }
                   else //(firstDelRow > lastRowIdx)
                   {
                       m_table.setRowSelectionInterval(lastRowIdx,lastRowIdx);
                       m_table.setColumnSelectionInterval(0,0);
                       m_mIF.setSelRowCol(m_dataModel,lastRowIdx,0);
                   }
               }
               else
               {
                   String errMsg = null;
                   if (ret == 0)
                        errMsg = "Error: Delete Canceled!";
                   else
                        errMsg = "Error: Delete Failed!";

                   m_dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                   ret = -1;
               }
            }
            else
                ret = -1;

            selRowsArry = null;
            // The buttons are reset from the final row count on every path, whether or not
            // anything was deleted.
            if (m_dataModel.getRowCount() > 0)
                procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
            else
                procButtonCmd(SET_DFLT_NO_ROWS_CMD);
            
            m_table.requestFocus();
        }
        else if (cmd.compareTo(COPY_CMD) == 0)
        {
            Debug.println("DefBtnPanel: COPY Command");

            // make sure a row(s) is selected
            int selRowCnt = m_table.getSelectedRowCount();
            // Copy needs at least one selected row.
            if (selRowCnt < 1)
            {
                m_dlgM.showDialog("Error: Row(s) Not Selected To Copy!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // copy selected rows (call method of TableKeyActions)
            // set evt source to "COPY"
            evt.setSource("COPY");
            // TableKeyActions does the copying, with the source set to "COPY", the same string as
            // COPY_CMD.
            m_tblKeyL.actionPerformed(evt);
            // The selection is cleared after copying, and the buttons are left as they were.
            m_table.clearSelection();
            m_table.requestFocus();
        }
        else if (cmd.compareTo(CLEAR_ROWS_CMD) == 0)
        {
            Debug.println("DefBtnPanel: CLEAR_ROWS Command");
            String clearMsg = null;
            int[] selRowsArry = null;
            int ret = 0;
            // Starts at 0, meaning no clear; only a matching dialog choice sets ALL_ROWS or
            // SEL_ROWS.
            int clearMode = 0;

            int selRowCnt = m_table.getSelectedRowCount();
            // With a selection the user may clear all rows or only the selected ones; with none,
            // only clearing all is offered.
            if (selRowCnt >= 1)
            {
                clearMsg = "Clear All OR Selected Row(s)?";
                selRowsArry = m_table.getSelectedRows();
                ret = m_dlgM.showDialog(clearMsg, JOptionPane.QUESTION_MESSAGE,
                        DialogMgr.ClearAllSelBtns, DialogMgr.ClearAllSelBtns[0] );
                if (ret == DialogMgr.CLEAR_ALL_BTN1)
                    clearMode = ALL_ROWS;
                else if (ret == DialogMgr.CLEAR_SELECTED_BTN2)
                    clearMode = SEL_ROWS;
            }
            else // no rows selected so just clear all the rows
            {
                clearMsg = "Clear All Row(s)?";
                ret = m_dlgM.showDialog(clearMsg, JOptionPane.QUESTION_MESSAGE,
                        DialogMgr.ClearAllBtns, DialogMgr.ClearAllBtns[0] );
                if (ret == DialogMgr.CLEAR_ALL_BTN1)
                    clearMode = ALL_ROWS;
            }

            // Closing or cancelling the dialog leaves clearMode at 0, so nothing is cleared, but
            // the buttons are still reset below.
            if (clearMode != 0)
            {
                if (clearMode == SEL_ROWS)
                {                
                    // selRowsArry is always set on this path, because SEL_ROWS can only come from
                    // the branch that read the selected rows.
                    m_mIF.clearRows(m_dataModel, selRowsArry);
                    m_table.repaint();
                    m_table.requestFocus();
                    m_table.clearSelection(); // make sure none are selected

                   // select the row at the first cleared position (or the last row) at column 0
                   int numRows = m_dataModel.getRowCount();
                   int lastRowIdx = (numRows-1);
                   // Chooses the next row as after Delete, using the row count left after
                   // clearing, and falls back to the last row when the first cleared index is now
                   // past the end.
                   int firstClrRow = selRowsArry[0];
                   if (numRows == 0)
                       m_mIF.setSelRowCol(m_dataModel,-1,-1);
                   else if (numRows == 1)
                   {
                       m_table.setRowSelectionInterval(0,0);
                       m_table.setColumnSelectionInterval(0,0);
                       m_mIF.setSelRowCol(m_dataModel,0,0);
                   }
                   else if (firstClrRow <= lastRowIdx)
                   {
                       m_table.setRowSelectionInterval(firstClrRow,firstClrRow);
                       m_table.setColumnSelectionInterval(0,0);
                       m_mIF.setSelRowCol(m_dataModel,firstClrRow,0);
                   }
                   else //(firstClrRow > lastRowIdx)
                   {
                       m_table.setRowSelectionInterval(lastRowIdx,lastRowIdx);
                       m_table.setColumnSelectionInterval(0,0);
                       m_mIF.setSelRowCol(m_dataModel,lastRowIdx,0);
                   }                    
                }
                else // (clearMode == ALL_ROWS)
                {
                    // Null asks the model to clear every row; the stored selection is then reset
                    // to -1,-1.
                    m_mIF.clearRows(m_dataModel, null);
                    m_table.repaint();
                    m_table.requestFocus();
                    m_table.clearSelection(); // make sure none are selected
                    m_mIF.setSelRowCol(m_dataModel,-1,-1);
                }
            }

            // set proper button states
            if (m_dataModel.getRowCount() > 0)
                procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
            else
                procButtonCmd(SET_DFLT_NO_ROWS_CMD);
            
            m_table.requestFocus();
            selRowsArry = null;
        }
        else if (cmd.compareTo(SEARCH_ROW_CMD) == 0)
        {
            Debug.println("DefBtnPanel: SEARCH Command");
            // Every button is disabled while the model fetches results, so no command can run
            // during the search.
            procButtonCmd(SET_DISABLE_ALL_CMD);
            // Results are fetched into the data model, and editing is then switched off whatever
            // the previous state.
            m_mIF.getSearchResults(m_dataModel);
            m_mIF.setEditState(m_dataModel,false);
            m_table.requestFocus();

            int rowCnt = m_dataModel.getRowCount();
            Debug.println("DefBtnPanel: rowCnt = " + rowCnt);
            
            // With results, the last row is scrolled into view and selected and becomes the
            // model's stored row; with none, the stored selection is -1,-1.
            m_table.clearSelection();
            if (rowCnt > 0)
            {
                procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
                m_table.scrollRectToVisible(m_table.getCellRect( (rowCnt-1), ALL_ROWS, true ) );
                m_table.setRowSelectionInterval((rowCnt-1),(rowCnt-1));
                m_mIF.setSelRowCol(m_dataModel,(rowCnt-1),0);
            }
            else
            {
                procButtonCmd(SET_DFLT_NO_ROWS_CMD);
                m_mIF.setSelRowCol(m_dataModel,-1,-1);
            }
            m_table.repaint();
            m_table.getParent().repaint();
        }
        else if (cmd.compareTo(VIEW_RATES_CMD) == 0)
        {
            // turn edit state off
            m_mIF.setEditState(m_dataModel,false);


            // make sure a row is selected
            int selRowCnt = m_table.getSelectedRowCount();
            // View Rates needs exactly one selected row; the edit flag has already been turned off
            // even when this check stops the command.
            if (selRowCnt > 1)
            {
                m_dlgM.showDialog("Error: Multiple Rows Selected!", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            int selRow = m_table.getSelectedRow();
            if ( (selRow != -1) )
            {
                // The selected row's master ID comes back as a string; "0" means the record has no
                // ID yet, so no child window opens for it.
                String mRecID = m_mIF.getMasterIDValue(m_dataModel,selRow);

                // The child window receives the master ID, and startSubWindow registers it with
                // the persistence object.
                if (mRecID.compareTo("0") != 0)
                {
                    // launch CommissionRates Window
                    startSubWindow("CommissionRate",mRecID);
                }
                else
                    m_dlgM.showDialog("Record Selected Does Not Contain\n" +
                                      "A Master ID Number. Record Must Be\n" +
                                      "Saved Before Viewing Rate Records!", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                m_dlgM.showDialog("Master Record Has Not\n" +
                              "Been Selected!", JOptionPane.ERROR_MESSAGE);
            }
            m_table.requestFocus();
        }
        else if (cmd.compareTo(VIEW_MATERIALS_CMD) == 0)
        {
            // set model to edit mode
            m_mIF.setEditState(m_dataModel,true);

            // make sure a row is selected
            int selRowCnt = m_table.getSelectedRowCount();
            // Same checks as View Rates, but here the edit flag is turned on beforehand and the
            // child window opened is IntPerMtls.
            if (selRowCnt > 1)
            {
                m_dlgM.showDialog("Error: Multiple Rows Selected!", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            int selRow = m_table.getSelectedRow();
            if ( (selRow != -1) )
            {
                String mRecID = m_mIF.getMasterIDValue(m_dataModel,selRow);

                if (mRecID.compareTo("0") != 0)
                {
                    // launch IntPerMtls Window
                    startSubWindow("IntPerMtls",mRecID);
                }
                else
                    m_dlgM.showDialog("Record Selected Does Not Contain\n" +
                                      "A Master ID Number. Record Must Be\n" +
                                      "Saved Before Viewing Rate Records!", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                m_dlgM.showDialog("Master Record Has Not\n" +
                              "Been Selected!", JOptionPane.ERROR_MESSAGE);
            }
            m_table.requestFocus();
        }
        else if (cmd.compareTo(CLOSE_WIN_CMD) != 0)
        {
            // Close is left out of the debug message; any other command that gets here without a
            // matching branch is logged.
            Debug.println("Action Not Recognized!");
        }

    }

    /**
     * Opens a child DefUI frame for the named function with the given master ID and registers the
     * frame under that function name with m_pIF.
     */
    protected void startSubWindow(String func, String mRecID)
    {
        // The model ID is looked up from the function name, such as "CommissionRate", through the
        // model helper.
        int modelID = m_mIF.getModelID(func);
        try
        {
            JFrame uiFrame = new DefUI(m_rootPanel.getParentFrame(), m_pIF, modelID, func.toString(), mRecID);
            // A constructor result is never null in Java, so the frame is registered whenever
            // construction succeeds.
            if (uiFrame != null)
                m_pIF.registerWinInfo(func,uiFrame);
        }
        catch(Exception e)
        {
            // A failure while building the frame is only printed to standard error; the caller
            // gets no signal and nothing is registered.
            System.err.println("DefBtnPanel:startSubWindow(): Exception = " + e.toString());
        }
    }


    /**
     * Returns true, after showing an error dialog, when the named child window is running, and
     * false only when the check reports it is not. An exception during the check also gives true,
     * so the caller refuses the action in that case.
     */
    protected boolean checkForSubWin(String func)
    {
        try
        {
            String errMsg = null;
            if (m_pIF.isWinRunning(func) == false)
                return false;

            // Any name other than "CommissionRate" gets the IntPerMtls message; this class only
            // ever passes those two names.
            if (func.equals("CommissionRate") == true)
            errMsg = "CommissionRate Child Window\n" +
                     "Must Be Closed First!";
            else
                errMsg = "IntPerMtls Child Window\n" +
                         "Must Be Closed First!";            

            m_dlgM.showDialog(null, errMsg, JOptionPane.ERROR_MESSAGE);
            return true;
        }
        catch(Exception e)
        {
        }
        return true;
    }

    /**
     * Called when the window is about to close; it returns 1 to allow closing and -1 to keep the
     * window open. An open child window or a refused save keeps it open, and with no edit in
     * progress it closes at once.
     */
    public int windowClosing()
    {
        Debug.println("DefBtnPanel:windowClosing() called!");
        // check if there is a child window open
        if (m_modelType == ModelDefs.COMMISSIONMASTER_MODEL_ID)
        {
            if (checkForSubWin("CommissionRate") == true)
                return -1;
        }
        else if (m_modelType == ModelDefs.INTPERSONSMASTER_MODEL_ID)
        {
            if (checkForSubWin("IntPerMtls") == true)
                return -1;            
        }
        
        if (m_mIF.getEditState(m_dataModel) == false)
            return 1;

        // With editing on but no stored row (-1), the window still closes without a save prompt.
        int selRow = m_mIF.getSelRow(m_dataModel);
        if (selRow != -1)
        {
            // Uses the same save dialog as the Save command; 1 turns editing off and lets the
            // window close, and any result other than 1 or -1 also lets it close.
            int ret = m_mIF.showSaveDialog(m_table, m_mIF, m_modelType, m_dlgM, selRow);

            // save changes
            if(ret == 1)
            {
                // turn edit state off
                m_mIF.setEditState(m_dataModel,false);
            }
            else if(ret == -1)
            {
                // After a refused save the editor reopens on the stored cell and closing is
                // vetoed; only the text-field map is checked here, so focus goes to that column's
                // text field if it has one.
                m_rootPanel.requestFocus();
                int selCol = m_mIF.getSelCol(m_dataModel);
                m_table.editCellAt(selRow, selCol);
                if (hm_txtFlds.containsKey(Integer.toString(selCol)) == true)
                {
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
     * Scrolls the given cell into the table's viewport, and does nothing when the table's direct
     * parent is not a JViewport.
     */
    private void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
        if (!(table.getParent() instanceof JViewport)) {
          return;
        }
        // For example, a cell whose top is at y 400 in table coordinates, with the view positioned
        // at y 300, becomes y 100 in viewport coordinates, which is what
        // JViewport.scrollRectToVisible expects.
        JViewport viewport = (JViewport) table.getParent();
        
        // This rectangle is relative to the table where the northwest corner of cell (0,0) is always (0,0).
        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
        
        // The location of the viewport relative to the table
        Point pt = viewport.getViewPosition();
        
        // Translate the cell location so that it is relative to the view, assuming the northwest corner of the view is (0,0)
        rect.setLocation(rect.x-pt.x, rect.y-pt.y);
        
        // Scroll the area into view
        viewport.scrollRectToVisible(rect);
    }

}
