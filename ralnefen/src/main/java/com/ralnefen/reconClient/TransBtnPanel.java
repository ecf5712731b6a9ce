package com.ralnefen.reconClient;

import com.ralnefen.dispTable.BtnPanelActions;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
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
 * Row of top buttons for TransWin. Each button also has a Ctrl-key shortcut bound on the table,
 * and all of them are enabled or disabled together through the preset modes in procButtonCmd.
 */
public class TransBtnPanel extends JPanel implements ActionListener
{
	// Private Instance Class Members
	// -------   -------- ----- -------
	protected PersistIF m_pIF;									// persistence interface
	protected TransWin m_rootWin = null;						// root window class
	protected JTable m_table;									// reference to table
	protected DialogMgr m_dlgM;									// reference to dialog manager class
	protected TransTblKeyActions m_tblKeyL = null;				// key action listener attached to table
	protected TransDataModel m_dataModel;						// reference data model class
	protected int m_modelType;									// model type
	protected TransBtnPanel m_parent = null;					// reference to parent of this class
	protected HashMap hm_txtFlds = null;						// reference to text fields
	protected HashMap hm_comboFlds = null;						// reference to combo fields
	protected final ArrayList aL_btnActions = new ArrayList(7); // button Label, Action Commands, ActionName and ActionListener settings

	// Private Button Labels and HTML Settings
	private static final String LOAD_ROW_LABEL           	= "Load UnResolved";
	/**
	 * Each button has an enabled and a disabled HTML label. The FONT colour in the HTML overrides
	 * the look-and-feel's greyed-out text, so the grey must be supplied explicitly when a button
	 * is disabled. The underlined letter is that button's Ctrl shortcut key below.
	 */
	private static final String LOAD_ROW_HTML_ENABLE_LABEL  = "<html><center><FONT COLOR='#000000'><U>L</U>oad UnResolved</FONT></center></hmtl>";
	private static final String LOAD_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>L</U>oad UnResolved</FONT></center></hmtl>";
	private static final String SAVE_CHANGES_LABEL           = "Save Changes";
	private static final String SAVE_CHANGES_HTML_ENABLE_LABEL  = "<html><center><FONT COLOR='#000000'>Save C<U>h</U>anges</FONT></center></hmtl>";
	private static final String SAVE_CHANGES_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Save C<U>h</U>anges</FONT></center></hmtl>";
	private static final String DELETE_ROW_LABEL           	= "Delete";
	private static final String DELETE_ROW_HTML_ENABLE_LABEL  = "<html><center><FONT COLOR='#000000'><U>D</U>elete</FONT></center></hmtl>";
	private static final String DELETE_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>D</U>elete</FONT></center></hmtl>";
	private static final String COPY_LABEL           		 = "Copy";
	private static final String COPY_HTML_ENABLE_LABEL  	 = "<html><center><FONT COLOR='#000000'><U>C</U>opy</FONT></center></hmtl>";
	private static final String COPY_HTML_DISABLE_LABEL 	 = "<html><center><FONT COLOR='#A9A9A9'><U>C</U>opy</FONT></center></hmtl>";
	private static final String CLEAR_ALL_LABEL           	= "Clear Rows";
	private static final String CLEAR_ALL_HTML_ENABLE_LABEL  = "<html><center><FONT COLOR='#000000'>Clea<U>r</U> Rows</FONT></center></hmtl>";
	private static final String CLEAR_ALL_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'>Clea<U>r</U> Rows</FONT></center></hmtl>";
	private static final String SEARCH_ROW_LABEL           	= "Search";
	private static final String SEARCH_ROW_HTML_ENABLE_LABEL  = "<html><center><FONT COLOR='#000000'><U>S</U>earch</FONT></center></hmtl>";
	private static final String SEARCH_ROW_HTML_DISABLE_LABEL = "<html><center><FONT COLOR='#A9A9A9'><U>S</U>earch</FONT></center></hmtl>";
	private static final String CLOSE_WIN_LABEL	            = "Close";
	/**
	 * This label has no colour because the close button is enabled in every mode set by
	 * procButtonCmd.
	 */
	private static final String CLOSE_WIN_HTML_ENABLE_LABEL = "<html><center>Cl<U>o</U>se</center></hmtl>";

	// Private ActionNames and ActionCommand Names and settings
	private static final String LOAD_ROW_NAME = "LOAD_ROW";
	/**
	 * The action names become keys in the table's ActionMap. A name equal to an existing key there
	 * replaces that table action.
	 */
	private static final String SAVE_CHANGES_NAME = "SAVE_CHANGES";
	private static final String DELETE_ROW_NAME = "DEL_ROW";
	private static final String COPY_NAME = "COPY";
	private static final String CLEAR_ALL_NAME = "CLR_ALL";
	private static final String SEARCH_ROW_NAME = "SEARCH";
	protected static final String CLOSE_WIN_NAME = "CLOSE_WIN";

	// Private Button KeyboardShortCut Codes and Settings
	private static final int LOAD_ROW_KEY    = KeyEvent.VK_L;
	private static final int SAVE_CHANGES_KEY = KeyEvent.VK_H;
	private static final int DELETE_ROW_KEY  = KeyEvent.VK_D;
	private static final int COPY_KEY = KeyEvent.VK_C;
	private static final int CLEAR_ALL_KEY = KeyEvent.VK_R;
	private static final int SEARCH_ROW_KEY = KeyEvent.VK_S;
	protected static final int CLOSE_WIN_KEY = KeyEvent.VK_O;

	// Private Button Commands and Settings
	private static final String LOAD_ROW_CMD = "LOAD";
	private static final String SAVE_CHANGES_CMD = "SAVE";
	private static final String DELETE_ROW_CMD = "DEL";
	private static final String COPY_CMD = "COPY";
	private static final String CLEAR_ALL_CMD = "CLEAR";
	private static final String SEARCH_ROW_CMD = "SRCH";
	private static final String CLOSE_WIN_CMD = "CLOSE";

	// Private Misc Action Command Default Settinbgs
	private static final String SET_DFLT_NO_ROWS_CMD = "DFLTNR";
	private static final String SET_DFLT_ROWS_EXIST_CMD = "DFLTRE";
	private static final String SET_SRCH_ROWS_EXIST_CMD = "SRCHRE";
	private static final String SET_DISABLE_ALL_CMD = "DABTNS";
	private static final String SET_ENABLE_ALL_CMD = "EABTNS";

	// Private Misc Data Settings
	private static final int  ALL_ROWS = -1;
	private static final int  SEL_ROWS = -2;

	// Private Button Class Members
	private JButton loadRowBtn;
	private JButton saveBtn;
	private JButton delRowBtn;
	private JButton copyBtn;
	private JButton clearAllBtn;
	private JButton searchBtn;
	private JButton closeBtn;

	/**
	 * rootWin must be a TransWin and tblKeyL a TransTblKeyActions, or the casts throw. The field
	 * maps are keyed by column index as a string.
	 */
	public TransBtnPanel (JTable table,
			 Object rootWin,
			 PersistIF pIF,
			 TransDataModel transModel, 
			 DialogMgr dlgM,
			 ActionListener tblKeyL,
			 HashMap hm_txtFlds,
			 HashMap hm_comboFlds
			) throws Exception
	{
		this.m_pIF = pIF;
		this.m_rootWin   = (TransWin)rootWin;
		this.m_table     = table;
		this.m_dlgM      = dlgM;
		this.m_tblKeyL   = (TransTblKeyActions) tblKeyL;
		this.m_dataModel = transModel;
		this.hm_txtFlds = hm_txtFlds;
		this.hm_comboFlds = hm_comboFlds;

		// This must be set before getMasterBtnPanel runs. It is the listener stored in each
		// BtnPanelActions entry, and the key-binding actions call back through it.
		m_parent = this;
		// All fields must be assigned first: buttons read m_rootWin for the close button,
		// shortcuts bind on m_table, and the starting mode depends on m_dataModel's row count.
		getMasterBtnPanel();
	}

	// Free All memory resources associated with the parent class
	public void freeMemResources()
	{
		removeBtnActions();
		
		// set button references to null
		loadRowBtn  = null;
		saveBtn     = null;
		delRowBtn   = null;
		copyBtn     = null;
		clearAllBtn = null;
		searchBtn   = null;
		closeBtn    = null;

		// set instance references to null
		m_pIF = null;
		m_rootWin = null;
		m_table = null;
		m_dlgM = null;
		m_dataModel = null;
	}

	// JPanel for all Top Buttons of TransWin
	public void getMasterBtnPanel()
	{
		// The load button is wider, 120 against 105, for its longer label.
		Dimension btnDim = new Dimension(105, 38);
		Dimension loadBtnDim = new Dimension(120, 38);

		// LOAD ROW BUTTON
		loadRowBtn = new JButton(LOAD_ROW_HTML_ENABLE_LABEL);
		loadRowBtn.setFont(Fonts.dialog_Bold_11);
		loadRowBtn.setBorder(Borders.nonDefBtnBorder);
		loadRowBtn.setMinimumSize(loadBtnDim);
		loadRowBtn.setPreferredSize(loadBtnDim);
		loadRowBtn.setBackground(Colors.StdBtnColor);
		loadRowBtn.setActionCommand(LOAD_ROW_CMD);
		loadRowBtn.addActionListener(this);
		add(loadRowBtn);

		// Add to BtnActions Array list
		addToBtnActions(LOAD_ROW_LABEL, LOAD_ROW_CMD, LOAD_ROW_NAME, m_parent);
		// KeyBoard ShortCuts key add to table and panel
		addShortCutKey(LOAD_ROW_CMD, LOAD_ROW_NAME, LOAD_ROW_KEY);

		// SAVE ROW BUTTON
		saveBtn = new JButton(SAVE_CHANGES_HTML_DISABLE_LABEL);
		saveBtn.setFont(Fonts.dialog_Bold_11);
		saveBtn.setBorder(Borders.nonDefBtnBorder);
		saveBtn.setMinimumSize(btnDim);
		saveBtn.setPreferredSize(btnDim);
		saveBtn.setBackground(Colors.StdBtnColor);
		saveBtn.setActionCommand(SAVE_CHANGES_CMD);
		saveBtn.addActionListener(this);
		add(saveBtn);

		// Add to BtnActions Array list
		addToBtnActions(SAVE_CHANGES_LABEL, SAVE_CHANGES_CMD, SAVE_CHANGES_NAME, m_parent);
		// KeyBoard ShortCuts key add to table and panel
		addShortCutKey(SAVE_CHANGES_CMD, SAVE_CHANGES_NAME, SAVE_CHANGES_KEY);

		// DELETE ROW BUTTON
		delRowBtn = new JButton(DELETE_ROW_HTML_DISABLE_LABEL);
		delRowBtn.setFont(Fonts.dialog_Bold_11);
		delRowBtn.setBorder(Borders.nonDefBtnBorder);
		delRowBtn.setMinimumSize(btnDim);
		delRowBtn.setPreferredSize(btnDim);
		delRowBtn.setBackground(Colors.StdBtnColor);
		delRowBtn.setActionCommand(DELETE_ROW_CMD);
		delRowBtn.addActionListener(this);
		add(delRowBtn);

		// Add to BtnActions Array list
		addToBtnActions(DELETE_ROW_LABEL, DELETE_ROW_CMD, DELETE_ROW_NAME, m_parent);
		// KeyBoard ShortCuts key add to table and panel
		addShortCutKey(DELETE_ROW_CMD, DELETE_ROW_NAME, DELETE_ROW_KEY);

		// COPY BUTTON
		copyBtn = new JButton(COPY_HTML_DISABLE_LABEL);
		copyBtn.setFont(Fonts.dialog_Bold_11);
		copyBtn.setBorder(Borders.nonDefBtnBorder);
		copyBtn.setMinimumSize(btnDim);
		copyBtn.setPreferredSize(btnDim);
		copyBtn.setBackground(Colors.StdBtnColor);
		copyBtn.setActionCommand(COPY_CMD);
		copyBtn.addActionListener(this);
		add(copyBtn);

		// Add to BtnActions Array list
		addToBtnActions(COPY_LABEL, COPY_CMD, COPY_NAME, m_parent);
		// KeyBoard ShortCuts key add to table and panel
		addShortCutKey(COPY_CMD, COPY_NAME, COPY_KEY);

		// CLEAR ALL BUTTON
		clearAllBtn = new JButton(CLEAR_ALL_HTML_DISABLE_LABEL);
		clearAllBtn.setFont(Fonts.dialog_Bold_11);
		clearAllBtn.setBorder(Borders.nonDefBtnBorder);
		clearAllBtn.setMinimumSize(btnDim);
		clearAllBtn.setPreferredSize(btnDim);
		clearAllBtn.setBackground(Colors.StdBtnColor);
		clearAllBtn.setActionCommand(CLEAR_ALL_CMD);
		clearAllBtn.addActionListener(this);
		add(clearAllBtn);

		// Add to BtnActions Array list
		addToBtnActions(CLEAR_ALL_LABEL, CLEAR_ALL_CMD, CLEAR_ALL_NAME, m_parent);
		// KeyBoard ShortCuts key add to table and panel
		addShortCutKey(CLEAR_ALL_CMD, CLEAR_ALL_NAME, CLEAR_ALL_KEY);

		// SEARCH ROW BUTTON
		searchBtn = new JButton(SEARCH_ROW_HTML_ENABLE_LABEL);
		searchBtn.setFont(Fonts.dialog_Bold_11);
		searchBtn.setBorder(Borders.nonDefBtnBorder);
		searchBtn.setMinimumSize(btnDim);
		searchBtn.setPreferredSize(btnDim);
		searchBtn.setBackground(Colors.StdBtnColor);
		searchBtn.setActionCommand(SEARCH_ROW_CMD);
		searchBtn.addActionListener(this);
		add(searchBtn);

		// Add to BtnActions Array list
		addToBtnActions(SEARCH_ROW_LABEL, SEARCH_ROW_CMD, SEARCH_ROW_NAME, m_parent);
		// KeyBoard ShortCuts key add to table and panel
		addShortCutKey(SEARCH_ROW_CMD, SEARCH_ROW_NAME, SEARCH_ROW_KEY);

		// CLOSE WINDOW BUTTON
		closeBtn = m_rootWin.getCloseBtn();
		closeBtn.setText(CLOSE_WIN_LABEL);
		closeBtn.setMinimumSize(btnDim);
		closeBtn.setPreferredSize(btnDim);
		closeBtn.setBackground(Colors.StdBtnColor);
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		add(closeBtn);

		// Set Background Color of JPanel
		setBackground(Colors.StdPanelColor);

		// Set Default ActionCommand
		if ( m_dataModel.getRowCount() > 0 )
			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
		else
			procButtonCmd(SET_DFLT_NO_ROWS_CMD);
	}

	public void addShortCutKey(String actionCmd, String actionName, int shortCutKey)
	{
		// ShortCuts key settings for top buttons
		// The keyboard combo Cntrl-key turns on the keyboard
		// supplied shortcut key
		m_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), actionName);
		// Binding in both maps makes the shortcut work when focus is inside a cell editor of the
		// table, and anywhere else in the window. An entry put here overrides the table's
		// look-and-feel binding for the same stroke, so Ctrl-C reaches this panel's copy command.
		m_table.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK), actionName);
		m_table.getActionMap().put(actionName,
				new AbstractAction() 
				{
					@Override
					public void actionPerformed(ActionEvent evt) 
					{
						// Key-binding events do not carry the button's action command, so the
						// command string is put in the source instead. getActionCmd falls back to
						// the source when the action command matches nothing, and this is what
						// lets a shortcut take the same path as a click.
						evt.setSource(actionCmd);
						// This routes through the panel's own actionPerformed, so the
						// isButtonEnabled check applies to shortcuts too. The Ctrl key of a
						// disabled button does nothing.
						m_parent.actionPerformed(evt);
					}
				}
		);
	}

	// remove all elements from BtnActions array list
	private void removeBtnActions()
	{
		// Each entry is cleared before the list is emptied.
		int size = aL_btnActions.size();

		for ( int ii = 0; ii < size;  ii++ )
			((BtnPanelActions)aL_btnActions.get(ii)).clear();

		aL_btnActions.clear();
	}

	// addToBtnActions add ButtonActions to array
	private void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener)
	{
		aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, actionName, actionListener));
	}

	// get List of BtnActions
	public ArrayList getBtnActions()
	{
		return aL_btnActions;
	}

	// match the event's action command, then its source, against the registered button commands
	private String getActionCmd(ActionEvent evt)
	{
        String actCmd = evt.getActionCommand();
        int size = aL_btnActions.size();

        for ( int ii = 0; ii < size;  ii++ )
        {
        	if ( ((BtnPanelActions)aL_btnActions.get(ii)).m_actionCmd.equals(actCmd) )
        		return actCmd;
        }

        // This fallback is reached only when the action command matches no registered button. The
        // source must then be a String, as set by the key bindings in addShortCutKey, or the cast
        // throws.
        String srcCmd = (String) evt.getSource();

        for ( int ii = 0; ii < size;  ii++ )
        {
        	if ( ((BtnPanelActions)aL_btnActions.get(ii)).m_actionCmd.equals(srcCmd) )
        		return srcCmd;
        }

        return null;
	}

	/**
	 * Sets each button's enabled state and matching label for one mode. Close stays enabled in
	 * every mode, and an unrecognised command changes nothing.
	 */
	private void procButtonCmd(String btnCmd)
	{
		if ( btnCmd.equals(SET_DFLT_NO_ROWS_CMD)  )
		{
			setButtonState(loadRowBtn,  true, LOAD_ROW_HTML_ENABLE_LABEL);
			setButtonState(saveBtn,     false, SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn,   false, DELETE_ROW_HTML_DISABLE_LABEL);
			setButtonState(copyBtn,     false, COPY_HTML_DISABLE_LABEL);
			setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);
			setButtonState(searchBtn,   true, SEARCH_ROW_HTML_ENABLE_LABEL);
			setButtonState(closeBtn,    true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if ( btnCmd.equals(SET_DFLT_ROWS_EXIST_CMD) )
		{
			setButtonState(loadRowBtn,  false, LOAD_ROW_HTML_DISABLE_LABEL);
			setButtonState(saveBtn,     true, SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn,   true, DELETE_ROW_HTML_ENABLE_LABEL);
			setButtonState(copyBtn,     true, COPY_HTML_ENABLE_LABEL);
			setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);
			setButtonState(searchBtn,   false, SEARCH_ROW_HTML_DISABLE_LABEL);
			setButtonState(closeBtn,    true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if ( btnCmd.equals(SET_SRCH_ROWS_EXIST_CMD) )
		{
			setButtonState(loadRowBtn,  false, LOAD_ROW_HTML_DISABLE_LABEL);
			setButtonState(saveBtn,     false, SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn,   true, DELETE_ROW_HTML_ENABLE_LABEL);
			setButtonState(copyBtn,     true, COPY_HTML_ENABLE_LABEL);
			setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);
			setButtonState(searchBtn,   false, SEARCH_ROW_HTML_DISABLE_LABEL);
			setButtonState(closeBtn,    true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if ( btnCmd.equals(SET_DISABLE_ALL_CMD) )
		{
			setButtonState(loadRowBtn,  false,  LOAD_ROW_HTML_DISABLE_LABEL);
			setButtonState(saveBtn,     false, SAVE_CHANGES_HTML_DISABLE_LABEL);
			setButtonState(delRowBtn,   false, DELETE_ROW_HTML_DISABLE_LABEL);
			setButtonState(copyBtn,     false, COPY_HTML_DISABLE_LABEL);
			setButtonState(clearAllBtn, false, CLEAR_ALL_HTML_DISABLE_LABEL);
			setButtonState(searchBtn,   false, SEARCH_ROW_HTML_DISABLE_LABEL);
			setButtonState(closeBtn,    true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
		else if ( btnCmd.equals(SET_ENABLE_ALL_CMD) )
		{
			setButtonState(loadRowBtn,  true,  LOAD_ROW_HTML_ENABLE_LABEL);
			setButtonState(saveBtn,     true, SAVE_CHANGES_HTML_ENABLE_LABEL);
			setButtonState(delRowBtn,   true, DELETE_ROW_HTML_ENABLE_LABEL);
			setButtonState(copyBtn,     true, COPY_HTML_ENABLE_LABEL);
			setButtonState(clearAllBtn, true, CLEAR_ALL_HTML_ENABLE_LABEL);
			setButtonState(searchBtn,   true, SEARCH_ROW_HTML_ENABLE_LABEL);
			setButtonState(closeBtn,    true, CLOSE_WIN_HTML_ENABLE_LABEL);
		}
	}

	private void setButtonState(JButton btn, boolean stateFlg, String htmlBtnLabel)
	{
		// A null button is skipped, so a mode can be applied before or after the buttons exist.
		if ( btn != null )
		{
			btn.setEnabled(stateFlg);
			btn.setText(htmlBtnLabel);
		}
	}

	// get State Of Button by first argument String Button Command
	private boolean isButtonEnabled(String btnCmd)
	{
		if ( btnCmd.equals(LOAD_ROW_CMD) && loadRowBtn != null )
		{
			if ( loadRowBtn.isEnabled() == true )
				return true;
		}
		else if ( btnCmd.equals(SAVE_CHANGES_CMD) && saveBtn != null )
		{
			if ( saveBtn.isEnabled() == true )
				return true;
		}
		else if ( btnCmd.equals(DELETE_ROW_CMD) && delRowBtn != null )
		{
			if ( delRowBtn.isEnabled() == true )
				return true;
		}
		else if ( btnCmd.equals(COPY_CMD) && copyBtn != null )
		{
			if ( copyBtn.isEnabled() == true )
				return true;
		}
		else if ( btnCmd.equals(CLEAR_ALL_CMD) && clearAllBtn != null )
		{
			if ( clearAllBtn.isEnabled() == true )
				return true;
		}
		else if ( btnCmd.equals(SEARCH_ROW_CMD) && searchBtn != null )
		{
			if ( searchBtn.isEnabled() == true )
				return true;
		}
		else if ( btnCmd.equals(CLOSE_WIN_CMD) && closeBtn != null )
			return true;

		return false;
	}

	// allow external classes to set active buttons based on db table record summary
	public void setActiveBtns()
	{
		if ( m_dataModel.getRowCount() > 0 )
			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
		else
			procButtonCmd(SET_DFLT_NO_ROWS_CMD);
	}

	// main action routine for all jbuttons
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Get Action Command
        String cmd = getActionCmd(evt);
        Debug.println("TransBtnPanel:actionPerformed(): cmd = " + cmd);

        // A null command means neither the action command nor the source named a registered
        // button.
        if ( cmd == null )
        	return;

        // if button is disabled dont allow processor
        if ( isButtonEnabled(cmd) == false )
        	return;

		int tmpID = 0;

  		// Comapre Action String and take appropiate action
        // load records from db for editing / viewing and call table's set RowSelection and ColSelection methods
		if ( cmd.compareTo(LOAD_ROW_CMD) == 0 )
		{
			int ret = 0;
    		ret = m_dataModel.loadTranRecs();

    		// reaquest focus for the table
	        m_table.requestFocus();

	        // start at the first row and col
	        int selRow = 0;
			int selCol = 0;

			if ( m_dataModel.getRowCount() > 0 )
			{
		        // select the first row and col
		        m_table.setRowSelectionInterval(selRow, selRow);
		        m_table.setColumnSelectionInterval(selCol, selCol);

		        // Set the combo box values for this row
		        m_dataModel.setInitComboVals(selRow, hm_comboFlds);

		        // Make sure this row and col is visible
		        scrollToVisible(m_table, selRow, selCol);

		        // set selected row col becomes row and col 0
		        m_dataModel.setSelRowCol(0, 0);

		        // edit cell
		        m_table.editCellAt(selRow, 0);

				// set focus on current cell
				if ( hm_comboFlds.containsKey(Integer.toString(selCol)) )
	    		{
	    			ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(selCol));
	    			ceF.m_comboBox.requestFocus();
	    		}
	    		else if ( hm_txtFlds.containsKey(Integer.toString(selCol)) )
	    		{
	    			TextFieldContainer tCF = (TextFieldContainer) hm_txtFlds.get(Integer.toString(selCol));
	    			tCF.m_textField.requestFocus();
	    			tCF.m_textField.selectAll();
	    		}
		   	} 
    		else
    			m_dlgM.showDialog("No UnResolved Translations Found!", JOptionPane.INFORMATION_MESSAGE);

    		if ( m_dataModel.getRowCount() > 0 )
    			procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
    		else
    			procButtonCmd(SET_DFLT_NO_ROWS_CMD);

    		m_rootWin.setRowCntLabel(m_dataModel.getRowCount());
		}
		// Save Changes
		else if ( cmd.compareTo(SAVE_CHANGES_CMD) == 0 )
		{
	        Debug.println("TransBtnPanel: SAVE Command");
		
	        int retVal = 0;
	        
			// end cell editing
		    TableCellEditor ce = m_table.getCellEditor();
		    if ( ce != null )
		    	ce.stopCellEditing();
		    ce = null;

			if ( m_dataModel.getRowCount() > 0 )
			{
		        // put up a message dialog
		        int ret = m_dlgM.showDialog("Save Changes?",
		        							JOptionPane.QUESTION_MESSAGE,
		        							DialogMgr.DefSaveBtns,
		        							DialogMgr.DefSaveBtns[0]
		        						   );

		    	// if user says go ahead then save the records
		    	if ( ret == 0 )
		    		retVal = m_dataModel.saveTblRec();
		    	else
		    		retVal = -1;
			}

			if ( m_dataModel.getRowCount() > 0 )
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			else
			    procButtonCmd(SET_DFLT_NO_ROWS_CMD);

			m_table.requestFocus();
			m_rootWin.setRowCntLabel(m_dataModel.getRowCount());

			// Only a return of 1 from saveTblRec counts as a save. A declined dialog gives -1, and
			// an empty table leaves 0, so the counts are not refreshed.
			if ( retVal == 1 )
				m_rootWin.getUpdTranCnts();
		}
		// Delete Selected Row
		else if ( cmd.compareTo(DELETE_ROW_CMD) == 0 )
		{
	        Debug.println("TransBtnPanel: DELETE Command");

	        int retVal = 0;
			if ( m_dataModel.getRowCount() > 0 )
			{
				int selRowCnt = m_table.getSelectedRowCount();

				if ( selRowCnt < 1 )
				{
					m_dlgM.showDialog("ERROR: No Row(s) Selected To Delete!",
									  JOptionPane.ERROR_MESSAGE
									 );
					// Returning here skips the button-mode refresh and the row-count label at the
					// end of this branch.
					return;
				}

				// get selected Row Array
				int[] selRowsArry = m_table.getSelectedRows();
				int size = selRowsArry.length;

				 // before deleting cancel any editing
			    TableCellEditor ce = m_table.getCellEditor();

			    if ( ce != null )
			    	ce.stopCellEditing();

			    ce = null;

			    // put up a message dialog
	    		int ret = m_dlgM.showDialog("Delete Selected Rows?",
	    									JOptionPane.QUESTION_MESSAGE,
	    									DialogMgr.ContCancelBtns,
	    									DialogMgr.ContCancelBtns[0]
	    								   );

	    		// if user says go ahead then delete the record
			    if ( ret == 1 )
			    {
			    	ret = m_dataModel.deleteRow(selRowsArry);

				    // if record is deleted tell dialog to show success msg
				    if ( ret == 1 )
				    {
				    	m_dlgM.showDialog("Delete Successful!", JOptionPane.INFORMATION_MESSAGE);
				    	retVal = 1;
				    }
				    else
				    {
				    	retVal = -1;
				    	String errMsg = null;

				    	if ( ret == 0 )
				    		errMsg = "ERROR: Delete Canceled!";
				    	else
				    		errMsg = "ERROR: Delete Failed!";

				    	m_dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
				    }
			    }
			}

			if ( m_dataModel.getRowCount() > 0 )
				 procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			 else
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);

			// requestfocus to table
			m_table.requestFocus();
			m_rootWin.setRowCntLabel(m_dataModel.getRowCount());

			if ( retVal == 1 )
				m_rootWin.getUpdTranCnts();
		}
		else if ( cmd.compareTo(COPY_CMD) == 0 )
		{
	        Debug.println("TransBtnPanel: COPY Command");

	        if ( m_dataModel.getRowCount() > 0 )
	        {
				int selRowCnt = m_table.getSelectedRowCount();

				if ( selRowCnt < 1 )
				{
					m_dlgM.showDialog("ERROR: No Row(s) Selected To Copy!",
									  JOptionPane.ERROR_MESSAGE
									 );
					return;
				}

		    	// send evt back to tblkey Listener for Copy Row Processing
				evt.setSource(COPY_CMD);
				m_tblKeyL.actionPerformed(evt);

				// clear selected rows
				m_table.clearSelection();
	        }

	        // requestfocus to table
	        m_table.requestFocus();
		}
		else if ( cmd.compareTo(CLEAR_ALL_CMD) == 0 )
		{
	        Debug.println("TransBtnPanel: CLEAR_ALL Command");

			 String clearMsg = null;
			 int[] selRowsArry = null;
			 int clearMode = 0;

			   // before clearing cancel any editing
		    TableCellEditor ce = m_table.getCellEditor();

		    if ( ce != null )
		    	ce.stopCellEditing();

		    ce = null;

			// check selected row count to offer clearing selected rows
			int selRowCnt = m_table.getSelectedRowCount();

			// The selected-rows choice is offered only when rows are selected and the model is in
			// edit state. Otherwise the only choice is to clear all rows.
			if ( selRowCnt >= 1 && m_dataModel.getEditState() == true )
			{
				clearMsg = "Clear All OR Selected Row(s)?";

				// get selected Row Array
				selRowsArry = m_table.getSelectedRows();

		        // put up a message dialog
		        int ret = m_dlgM.showDialog(clearMsg,
		        							JOptionPane.QUESTION_MESSAGE,
		        							DialogMgr.ClearAllSelBtns,
		        							DialogMgr.ClearAllSelBtns[0]
		        						   );

		        if ( ret == 0 )
		        	clearMode = -1;
		        else if ( ret == 1 )
		        	clearMode =  -2;
		        else
		        	clearMode = 0;
			}
			else
			{
				clearMsg = "Clear All Row(s)?";

		        // put up a message dialog
		        int ret = m_dlgM.showDialog(clearMsg,
		        							JOptionPane.QUESTION_MESSAGE,
		        							DialogMgr.ClearAllBtns,
		        							DialogMgr.ClearAllBtns[0]
		        						   );

		        if ( ret == 0 )
		        	clearMode = -1;
		        else
		        	clearMode = 0;
			}

			if ( clearMode != 0 )
			{
				if ( clearMode == -2 )
					m_dataModel.clearRows(selRowsArry);
				else
					m_dataModel.clearRows(null);
			}

			m_table.clearSelection();

	        // get current row and col selection
	        int selRow = m_dataModel.getSelRow();
			int selCol = m_dataModel.getSelCol();

			// selRow and selCol come from the model after clearing. They must lie inside the new
			// row and column ranges, or the selection calls below throw IllegalArgumentException.
			if ( m_dataModel.getRowCount() > 0 )
			{
		        // set selection of row to data model's row selection
		        m_table.setRowSelectionInterval(selRow, selRow);
		        m_table.setColumnSelectionInterval(selCol, selCol);

		        // Set the combo box values for this row
		        m_dataModel.setInitComboVals(selRow, hm_comboFlds);

		        // Make sure this row and col is visible
		        scrollToVisible(m_table, selRow, selCol);

		        // set edit cell mode
		        m_table.editCellAt(selRow, 0);

				// set focus on current cell
				if ( hm_comboFlds.containsKey(Integer.toString(selCol)) )
	    		{
	    			ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(selCol));
	    			ceF.m_comboBox.requestFocus();
	    		}
	    		else if ( hm_txtFlds.containsKey(Integer.toString(selCol)) )
	    		{
	    			TextFieldContainer tCF = (TextFieldContainer) hm_txtFlds.get(Integer.toString(selCol));
	    			tCF.m_textField.requestFocus();
	    			tCF.m_textField.selectAll();
	    		}
		   	}

			if ( m_dataModel.getRowCount() > 0 )
				procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
			else
		    	procButtonCmd(SET_DFLT_NO_ROWS_CMD);

	        // requestfocus to table
	        m_table.requestFocus();
	        m_rootWin.setRowCntLabel(m_dataModel.getRowCount());
        }
		else if ( cmd.compareTo(SEARCH_ROW_CMD) == 0 )
		{
	        Debug.println("TransBtnPanel: SEARCH Command");

	        // stop editing of cells
		    TableCellEditor ce = m_table.getCellEditor();
		    if ( ce != null )
		    	ce.stopCellEditing();
		    ce = null;

		    // Every button is disabled while getSearchResults runs. Each path below sets a mode
		    // again afterwards.
		    procButtonCmd(SET_DISABLE_ALL_CMD);

		    m_dataModel.getSearchResults();

	        // start at the first row and col
	        int selRow = 0;
			int selCol = 0;

			if ( m_dataModel.getRowCount() > 0 )
			{
		        // select the first row and col
		        m_table.setRowSelectionInterval(selRow, selRow);
		        m_table.setColumnSelectionInterval(selCol, selCol);

		        // Set the combo box values for this row
		        m_dataModel.setInitComboVals(selRow, hm_comboFlds);

		        // Make sure this row and col is visible
		        scrollToVisible(m_table, selRow, selCol);

		        // set selected row col becomes row and col 0
		        m_dataModel.setSelRowCol(0, 0);

		        // edit cell
		        m_table.editCellAt(selRow, 0);

				// set focus on current cell
				if ( hm_comboFlds.containsKey(Integer.toString(selCol)) )
	    		{
	    			ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(selCol));
	    			ceF.m_comboBox.requestFocus();
	    		}
	    		else if ( hm_txtFlds.containsKey(Integer.toString(selCol)) )
	    		{
	    			TextFieldContainer tCF = (TextFieldContainer) hm_txtFlds.get(Integer.toString(selCol));
	    			tCF.m_textField.requestFocus();
	    			tCF.m_textField.selectAll();
	    		}
			}

			if ( m_dataModel.getRowCount() > 0 )
	        {
				// reset buttons depending on Search Mode
				if ( m_dataModel.getEditState() == true )
					procButtonCmd(SET_DFLT_ROWS_EXIST_CMD);
				else
					procButtonCmd(SET_SRCH_ROWS_EXIST_CMD);

		        // make sure the last row in the search results is visible
		        m_table.scrollRectToVisible(m_table.getCellRect(m_dataModel.getRowCount() - 1, -1, true));
		        m_table.repaint();
	        }
			else
				procButtonCmd(SET_DFLT_NO_ROWS_CMD);
		}
        else if (cmd.compareTo(CLOSE_WIN_CMD) == 0 )
        {
	        // nothing to do for close
        }
        // else do nothing
        else
        	Debug.println("Action Not Recognized!");

        // null cmd value
    	cmd = null;
     }

	 /**
	  * Returns 1 when the window may close, including when the user declines to save. It returns
	  * -1 only when the save fails. The prompt appears only in edit state with at least one row.
	  */
	 public int windowClosing()
	 {
        Debug.println("TransBtnPanel:windowClosing() called!");

        int rowCnt = m_dataModel.getRowCount();
        Debug.println("TransBtnPanel: rowCnt = " + rowCnt);

        if ( m_dataModel.getEditState() == true && rowCnt > 0 )
        {
	        // put up a message dialog
	        int ret = m_dlgM.showDialog("Save Changes?",
	        							 JOptionPane.QUESTION_MESSAGE,
	        							 DialogMgr.DefSaveBtns,
	        							 DialogMgr.DefSaveBtns[0]
	        							);

	    	// if user does not choose to save then close without saving
	    	if ( ret != 0 )
	    		return 1;

	    	Debug.println("TransBtnPanel:closeWin(): SAVE Pressed!");

	    	m_dataModel.getSelRow();

	    	   // before saving cancel any editing
		    TableCellEditor ce = m_table.getCellEditor();
		    // The editor is stopped before saving so the value being typed reaches the model.
		    if ( ce != null )
		    	ce.stopCellEditing();
		    ce = null;

		    int retVal = 0;

	    	// save changes to current page
	    	retVal = m_dataModel.saveTblRec();

	    	if ( retVal != 1 )
	    	{
	    		m_dlgM.showDialog("ERROR: Save Failed! \nFor more details, press\nthe \"Details\" button!",
	    						  JOptionPane.ERROR_MESSAGE
  						 		 );

	    		return -1;
	    	}
	    	else
	    		m_dlgM.showDialog(null, "Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
       }

        return 1;
	}

    private void scrollToVisible(JTable table, int rowIndex, int vColIndex)
    {
        // If the table is not directly inside a viewport, nothing is scrolled.
        if (!(table.getParent() instanceof JViewport))
        {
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
}
