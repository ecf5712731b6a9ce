/*
 * Shows transaction rows from a TransDataModel in an editable JTable, with a Row Count readout and
 * a TransBtnPanel beneath it. The constructor stores the PersistIF and frame, then jbInit lays out
 * the panel and calls initTransPanel. initTransPanel creates the model and table and picks a
 * renderer, editor and width for each column from its ColumnData. It also records each text field
 * and combo box by column position in two maps, which it hands to the key, mouse and button
 * helpers. createTableKeys sends the table's navigation, copy and paste keys to a
 * TransTblKeyActions while the model is in edit state, and addShortCutKey binds Ctrl shortcuts
 * that come back through actionPerformed. updComboValues reloads a combo's items from PersistIF
 * while keeping the selected record ID, and exitWin clears the collections and unregisters the
 * window by its type.
 */
package com.ralnefen.reconClient;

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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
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
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class TransWin extends JPanel implements ActionListener, ItemListener
{
    /**
     * Source of combo data, window registration and server condition updates; exitWin sets it to
     * null, so nothing that reads it may run after that.
     */
    protected PersistIF pIF				= null;

    /**
     * Read from PersistIF when the window is built.
     */
    private long recKey1				= 0;

    /**
     * Shows the error dialogs raised by processJMSError and is passed to the model and every
     * helper built in initTransPanel.
     */
    protected DialogMgr dlgM			= null;
    /**
     * Declared as a JFrame but assigned only from a cast to ReconWin, which getCloseBtn and
     * getUpdTranCnts cast back to.
     */
    protected JFrame rootFrame			= null;
    protected JPanel rootPanel			= null;
    /**
     * Chooses the name exitWin unregisters and is passed to the TransDataModel.
     */
    private short winType;
    
    /**
     * These display column collections are created empty; in this class they are only cleared or
     * released.
     */
    protected ArrayList aL_critCols		= null;
    protected ArrayList aL_dispCols		= null;
    protected ArrayList aL_modelDispCols= null;
    protected HashMap hm_dispCols	= null;
    /**
     * Maps a column position written as text, for example "3", to the TextFieldContainer for that
     * column's editor field; the same instance is passed to the mouse, key and button helpers.
     */
    private HashMap hm_txtFlds  	= null;
    /**
     * Maps a column position written as text to the ComboEditorContainer for that column;
     * updComboValues finds combos here.
     */
    private HashMap hm_comboFlds  	= null;
    /**
     * Commands registered through addShortCutKey; getActionCmd accepts only commands found in this
     * list.
     */
    private ArrayList aL_btnActions		= null;

    protected int selType				= 0;

    /**
     * Set to this window by the constructor and to null by exitWin; passed to the model and button
     * panel and used as the target of shortcut actions.
     */
    protected TransWin m_parent			= null;
    /**
     * Created in createTableKeys, which runs before the button panel is built because
     * TransBtnPanel receives it; stays null if that setup throws before the assignment.
     */
    private TransTblKeyActions tblKeyL		= null;
    private MouseListener msL			= null;

    private TransBtnPanel transBtnPanel = null;
    
    protected JScrollPane tblScrollPane = null;
    protected static final String SORT_NAME = "SORT";

    /**
     * The one command actionPerformed acts on, by sorting the rows.
     */
    private static final String SORT_CMD		= "SORT";
    private static final int MULTIPLE_SELECTION	= ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    JPanel centerPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem exitMenuItem = new JMenuItem();
    JLabel jLabel1 = new JLabel();
    
    // Transactions JTable variables.
    //
    protected TransDataModel transModel	= null;
    protected JScrollPane transScrollPane 	= null;
    protected JTable transTable			= null;
    protected JPanel transTablePanel	= null;
    
    Border border6;
    Border border7;
    Border border9;
    Border border10;
    /**
     * Holds the Row Count caption and the curRowCntLabel value that setRowCntLabel writes.
     */
    JPanel rowCntPanel = new JPanel();
    JLabel rowCntLabel = new JLabel();
    JLabel curRowCntLabel = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
//
// NAME:
//      TransWin() - Constructor.
//
// SYNOPSIS:
//      TransWin(Object rootFrame, JPanel rootPanel, PersistIF pIF,
//					  short winType) throws Exception
//
// DESCRIPTION:
//      Instantiates TransWin().
//
// INPUTS:
//      Object - The root parent frame (a ReconWin).
//      JPanel - The root panel.
//      PersistIF.
//		short - The Transaction Window Type.
//
//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public TransWin(Object rootFrame, JPanel rootPanel, 
						PersistIF pIF, short winType) throws Exception
    {
         this.pIF 		= pIF;
         this.rootPanel	= rootPanel;
         // The cast requires the frame to be a ReconWin; the DialogMgr below casts the same object
         // to JFrame.
         this.rootFrame	= (ReconWin)rootFrame;
         // pIF is used here, before the try block, so a null pIF throws without running
         // freeMemResources.
         this.recKey1	= pIF.getRecKey1();
		 this.winType	= winType;

         dlgM = new DialogMgr((JFrame)rootFrame);

         this.recKey1	= recKey1;
         selType		=  MULTIPLE_SELECTION;
         m_parent		= this;

         try
         {
             // The collections must exist before jbInit, because initTransPanel clears and fills
             // the two field maps.
             aL_critCols		= new ArrayList(0);
             aL_dispCols		= new ArrayList(0);
			 aL_modelDispCols	= new ArrayList(0);
             hm_dispCols		= new HashMap(0);
			 aL_btnActions		= new ArrayList(5);
			 hm_txtFlds			= new HashMap(0);	
			 hm_comboFlds		= new HashMap(0);	

             jbInit();
         }
         catch(Exception e)
         {
             // Undo what was built, which also unregisters the window, then rethrow so the caller
             // never receives a half-built window.
             System.err.println("TransWin(): Exception = "+e.toString());
             freeMemResources();
			 throw e;
         }
     }

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public void freeMemResources()
    {
		// All cleanup is done by exitWin.
		exitWin();
		return;
	}

    public void exitWin()
    {
		// removeBtnActions reads aL_btnActions without a null check; the empty catch lets a second
		// call continue after the list has already been set to null.
		try { removeBtnActions(); } catch(Exception e) { }

		if (hm_txtFlds != null)
		{
			hm_txtFlds.clear();
			hm_txtFlds = null;
		}
		if (hm_comboFlds != null)
		{
			hm_comboFlds.clear();
			hm_comboFlds = null;
		}
		if (aL_critCols != null)
		{
			aL_critCols.clear();
			aL_critCols = null;
		}
		if (aL_dispCols != null)
		{
			aL_dispCols.clear();
			aL_dispCols = null;
		}
		if (aL_modelDispCols != null)
		{
			aL_modelDispCols.clear();
			aL_modelDispCols = null;
		}
		if (hm_dispCols != null)
		{
			hm_dispCols.clear();
			hm_dispCols = null;
		}
        if (aL_btnActions != null)
		{
			aL_btnActions.clear();
			aL_btnActions = null;
		}

         // Picks the registration name from winType; a type not listed here unregisters nothing,
         // and with distinct type constants each listed type unregisters exactly one name.
         if (winType == ReconWin.TRANS_ACCOUNT_WIN)
		     pIF.unRegisterWinInfo("Account Trans");
		 if (winType == ReconWin.TRANS_ALLOC_WIN)
		     pIF.unRegisterWinInfo("Allocation Scheme");
		 if (winType == ReconWin.TRANS_EXCH_WIN)
		     pIF.unRegisterWinInfo("Exch Trans");
		 else if (winType == ReconWin.TRANS_FIRM_WIN)
		     pIF.unRegisterWinInfo("Firm Trans");
		 else if (winType == ReconWin.TRANS_INSTR_WIN)
		     pIF.unRegisterWinInfo("Instr Trans");
		 else if (winType == ReconWin.TRANS_CCY_WIN)
		     pIF.unRegisterWinInfo("CCY Trans");
		 else if (winType == ReconWin.TRANS_SPC_WIN)
		     pIF.unRegisterWinInfo("Special Code Trans");
		 else if (winType == ReconWin.TRANS_SPCCOM_WIN)
		     pIF.unRegisterWinInfo("Special Commission Trans");
		 else if (winType == ReconWin.TRANS_STRATEGY_WIN)
		     pIF.unRegisterWinInfo("Strategy Trans");
		 else if (winType == ReconWin.TRANS_TRADER_WIN)
		     pIF.unRegisterWinInfo("Trader Trans");

		// Cleared last, because the unregister calls above still need pIF.
		pIF	= null;
		m_parent	= null;
		rootFrame = null;
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public int notifyChildOfClose()
    {
		// Returns -1 when the button panel was never built or its windowClosing throws; otherwise
		// returns the button panel's own result.
		try
		{
			if (transBtnPanel == null)
				return -1;

			return transBtnPanel.windowClosing();
		}
		catch(Exception e)
		{
			return -1;
		}
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public short setTblSrvRecvBlock()
    {
		// Asks PersistIF to set the receive-block condition and maps the reply: success gives 1, a
		// reconnect gives -2 with a dialog, and a receive-block failure gives -3 with a dialog.
		short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
		return processJMSError(retCode);
	}
    
//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public int processMsgErrCode(JMSMessage msg, short retDetail)
    {
		// If msg is null, retDetail is returned unchanged. Otherwise the message's code is used:
		// codes from SET_RECVBLOCK_FAILURE to RECV_TIMEOUT_OCCURRED inclusive go through
		// processJMSError and become 1, -2 or -3, and codes outside that range are returned as
		// they are.
		short errCode = 0;

		// If the pass in message is null, it means retDetail has a
		// known error code.
		// 
		if (msg != null)
		{
			errCode = msg.getErrorCode();
			if (errCode >= PersistIF.SET_RECVBLOCK_FAILURE && 
											errCode <= PersistIF.RECV_TIMEOUT_OCCURRED)
				errCode = processJMSError(errCode);
		}
		else
		{
			errCode = retDetail;
		}

		return errCode;
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public int processMsgErrCode(JMSMessage msg)
    {
		// Applies the same mapping as the two-argument form, but msg must not be null.
		short errCode = msg.getErrorCode();
		if (errCode >= PersistIF.SET_RECVBLOCK_FAILURE && 
										errCode <= PersistIF.RECV_TIMEOUT_OCCURRED)
			errCode = processJMSError(errCode);

		return errCode;
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private short processJMSError(short jmsErrCode)
    {
		// Codes not named in the switch fall through to 1, so only the reconnect and receive-block
		// failure codes report an error. Each error case shows its dialog through DialogMgr before
		// returning.
		switch(jmsErrCode)
		{
			case PersistIF.SET_RECVBLOCK_SUCCESS:
				 return 1;

			case PersistIF.RECONN_RESTARTED:
			case PersistIF.RECONN_IN_PROGRESS:
				 dlgM.showDialog(null, "ERROR: Server Connection Invalid.\n"+
										"Reconnection is in progress!", JOptionPane.ERROR_MESSAGE);

				 return -2;				 

			case PersistIF.SET_RECVBLOCK_FAILURE:
				 dlgM.showDialog(null, "ERROR: Send Failed due\n"+
"to another window waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
				 return -3;
		}

		return 1;
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private void removeBtnActions()
    {
		// Clears each BtnPanelActions entry before emptying the list.
		int i, size = aL_btnActions.size();
		for (i = 0; i < size; i++)
		{
			((BtnPanelActions)aL_btnActions.get(i)).clear();
		}
		aL_btnActions.clear();
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private void addToBtnActions(String btnLabel, String actionCmd, 
								String actionName, ActionListener actionListener)
    {
		// Entries are appended; a repeated command is stored again, and getActionCmd stops at the
		// first match.
		aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, 
													actionName, actionListener));
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private String getActionCmd(ActionEvent evt)
    {
		// Checks the event's own action command against the registered commands first.
		String actCmd = evt.getActionCommand();
		int i, size = aL_btnActions.size();
		for (i = 0; i < size; i++)
		{
			if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(actCmd))
				return actCmd;
		}

		// Didn't find it, try by object.
		//
		String srcCmd = (String)evt.getSource();
		for (i = 0; i < size; i++)
		{
			if (((BtnPanelActions)aL_btnActions.get(i)).m_actionCmd.equals(srcCmd))
				return srcCmd;
		}

		// null tells actionPerformed that the command is not registered.
		return null;
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
//
// NAME:
//      actionPerformed() - 
//
// SYNOPSIS:
//      public void actionPerformed(ActionEvent evt)
//
// DESCRIPTION:
//      Handles the SORT command.
//
// INPUTS:
//      ActionEvent evt - The action command or the message source
//						names the command.
//
//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public void actionPerformed(ActionEvent evt)
    {
        // Only registered commands get past this point, so SORT arrives here only after
        // addShortCutKey has registered it.
        String cmd = getActionCmd(evt);
Debug.println("TransWin:actionPerformed(): cmd = "+cmd);
		if (cmd == null)
			return;

        if (cmd.compareTo(SORT_CMD) == 0)
        {
			// Cancelling an active edit discards its pending text instead of writing it into a row
			// that the sort may move.
			TableCellEditor ce = transTable.getCellEditor();
			if (ce != null)
				ce.cancelCellEditing();

			// Resets the column anchor to column 0 and clears the row selection, so no stale
			// selection survives the reorder.
			transTable.setColumnSelectionInterval(0, 0);
			transTable.clearSelection();
            transModel.sortRows();
			transTable.requestFocus();
			return;
        }
    }

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public void itemStateChanged(ItemEvent e) 
	{
		// Note: ItemEvent based reception can also be applied in the editor.
    	e.getItemSelectable();	// Get the JComboBox cb, if needed.
		if (e.getStateChange() == ItemEvent.SELECTED) 
		{
		}
    }

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public JTable getTableForParent()
	{
		// Returns the table built by initTransPanel.
		return transTable;
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public JButton getCloseBtn()
	{
		// Delegates to the ReconWin frame; requires rootFrame, which exitWin sets to null.
		return ((ReconWin)rootFrame).getCloseBtn();
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public void getUpdTranCnts()
	{
		((ReconWin)rootFrame).getUpdTranCnts();
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public void clearDispColArrays()
	{
		// Must not run after exitWin, which sets both lists to null.
		aL_dispCols.clear();
		aL_critCols.clear();
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public void clearFieldMaps()
	{
		// Empties the maps in place, keeping the same instances that were passed to the mouse, key
		// and button helpers.
		hm_txtFlds.clear();
		hm_comboFlds.clear();
	}
	
//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public void setRowCntLabel(int rowCnt)
	{
		// Shows the count as plain decimal text; for example 42 becomes "42".
		curRowCntLabel.setText(String.valueOf(rowCnt));
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	public String getRowCntLabel()
	{
		// Returns the shown count text, which jbInit starts at "0".
		return curRowCntLabel.getText();
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private void initTransPanel() throws Exception
    {
    	// Builds the model, the table, each column's renderer, editor and width, the key and mouse
    	// handlers, and finally the button panel. The button panel comes last because it needs
    	// tblKeyL and both field maps already filled.
    	TableCellEditor   editor;

        // clear any existing combo fields from the last window
        hm_txtFlds.clear();
        // Cleared in place, so any helper already holding these maps keeps the same instances.
        hm_comboFlds.clear();

        transTablePanel = new JPanel();
        transTablePanel.setLayout(new BorderLayout());

		// The model gets this window as parent, together with the PersistIF, dialog manager and
		// window type.
		transModel = new TransDataModel(m_parent, pIF, dlgM, winType);

        transTable = new JTable(transModel);
		// Read once: the loop below pairs view column k with model ColumnData k, so the view order
		// must match the model order.
		int totDispCols = transModel.getColumnCount();

		// The JTable constructor has already created the columns from the model; turning
		// auto-create off keeps a later structure change from discarding the renderers, editors
		// and widths set below.
		transTable.setAutoCreateColumnsFromModel(false);
        transTable.setSelectionBackground(Colors.ygoldHighlighter);
        // Columns keep their set widths, and the table scrolls horizontally instead of shrinking
        // them.
        transTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Set Reorder off.
        transTable.getTableHeader().setReorderingAllowed(false);     
        //"true" to get column resize.
        transTable.getTableHeader().setResizingAllowed(true);    
        transTable.setShowGrid(false); 
        transTable.setSelectionMode(MULTIPLE_SELECTION);
        transTable.setRowHeight(32); 

        // Checkbox renderer and editor for Boolean columns.
		transTable.setDefaultRenderer(Boolean.class, 
		    new CheckCellRenderer(transTable.getDefaultRenderer(Boolean.class) ) );
		// Boolean columns use a check box editor, and their renderer wraps the table's default
		// Boolean renderer.
		transTable.setDefaultEditor( Boolean.class, new CheckCellEditor() );

        // Column renderers, editors and widths.
        //
        SortButtonRenderer sortRenderer = new SortButtonRenderer();

        for (int k = 0; k < totDispCols; k++)
        {
			TableColumn column = transTable.getColumnModel().getColumn(k);
			// Resizing is off while widths are set and is turned back on after the loop.
			column.setResizable(false);
		  	ColumnData colD = transModel.getColumnData(k);

            // Renderer by type: 'I' and 'N' use NumberRenderer, 'B' keeps the table default for
            // its class, and combo types 'D' or 'S' use ComboRenderer; any other column uses
            // TextRenderer. Column type is tested before combo type, so a numeric column with a
            // combo type still renders as a number.
            if (colD.m_colType == 'I' || colD.m_colType == 'N')
                column.setCellRenderer(new NumberRenderer(this));
		    else if (colD.m_colType == 'B')
		    	;
		    else if (colD.m_comboType == 'D' || colD.m_comboType == 'S')
                column.setCellRenderer(new ComboRenderer());
            else 
                column.setCellRenderer(new TextRenderer(this));

			// Reset for each column, so no column reuses the previous column's combo editor.
			editor = null;

		    // Combo type is tested first for the editor, so comboType 'D' or 'S' wins over the
		    // column type here; such columns take their ColumnData width with no minimum.
		    if (colD.m_comboType == 'D' || colD.m_comboType == 'S')
		    {
			    editor = getComboEditor(k, colD.m_comboType, 
														colD.m_comboID, 
										  				colD.m_comboSubID);
		    	column.setCellEditor(new ComboBoxEditor(editor));	
                column.setMinWidth(colD.m_dispColWidth);
                column.setPreferredWidth(colD.m_dispColWidth);
		    }
		    else if (colD.m_colType == 'B')
            {
            	// No editor; only enforce a minimum width.
            	//
            	if (colD.m_dispColWidth < 90)
                {
	                // For example, a width of 60 is raised to 90, while 120 stays 120.
	                column.setMinWidth(90);
	                column.setPreferredWidth(90);
	            }
		       	else
		       	{
	                column.setMinWidth(colD.m_dispColWidth);
	                column.setPreferredWidth(colD.m_dispColWidth);
               	}
            }
		    else 
            {
				// Every other column gets its own JTextField editor, with a key filter chosen by
				// the column type.
				JTextField jtf = null;
            	jtf = new JTextField();
				jtf.setMargin(new Insets(5, 4, 5, 4));
				jtf.setEditable(true);
				// Enter, Ctrl+C, Ctrl+V and Ctrl+A are bound to "none" in the field's focused map,
				// so the field itself does not act on them and the table's ancestor bindings can.
				jtf.getInputMap(JComponent.WHEN_FOCUSED).put(
							 KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 
												   										0), "none");
				jtf.getInputMap(JComponent.WHEN_FOCUSED).put(
							  KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, 
															  KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), "none");
				jtf.getInputMap(JComponent.WHEN_FOCUSED).put(
							  KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, 
											  					KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), "none");
				jtf.getInputMap(JComponent.WHEN_FOCUSED).put(
							  KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, 
											  					KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK), "none");

				// Integer fields keep only digits, Backspace and Delete; every other typed
				// character is consumed, so '-' and '.' never appear.
				if (colD.m_colType == 'I')
				{
					jtf.addKeyListener(new KeyAdapter()
								{
									public void keyTyped(KeyEvent evt) 
									{
										char c = evt.getKeyChar();

										if ((!Character.isDigit(c)) &&
												 							(c != KeyEvent.VK_BACK_SPACE) &&
													 						  (c != KeyEvent.VK_DELETE)) 
											evt.consume();
									}
								});
                	column.setMinWidth(colD.m_dispColWidth);
	                column.setPreferredWidth(colD.m_dispColWidth);
				}
				else if (colD.m_colType == 'N')
				{
					jtf.addKeyListener(new KeyAdapter()
								{
									public void keyTyped(KeyEvent evt) 
									{
										char c = evt.getKeyChar();

										if ((!Character.isDigit(c))&&
												(c != KeyEvent.VK_PERIOD)&&
												 							(c != KeyEvent.VK_BACK_SPACE) &&
													 						  (c != KeyEvent.VK_DELETE)) 
											evt.consume();
									}
								});
	                column.setMinWidth(colD.m_dispColWidth);
	                column.setPreferredWidth(colD.m_dispColWidth);
				}
				else if (colD.m_colType == 'D')
				{
					// Date fields allow digits, '-', '/', space, Backspace and Delete.
					jtf.addKeyListener(new KeyAdapter()
								{
									public void keyTyped(KeyEvent evt) 
									{
										char c = evt.getKeyChar();

										if ((!Character.isDigit(c))&&
                                       			 (c != KeyEvent.VK_MINUS)&&
                                       			  (c != KeyEvent.VK_SLASH)&&
                                       			   (c != KeyEvent.VK_SPACE)&&
    												(c != KeyEvent.VK_BACK_SPACE) &&
													  (c != KeyEvent.VK_DELETE)) 
											evt.consume();
									}
								});
					// A width of 125 or less is raised to 125 here, but the shared width block
					// further down runs afterwards and sets the final width, so a width of 100
					// ends at 140.
					if (colD.m_dispColWidth <= 125)
					{
	               		column.setMinWidth(125);	// Sized to the date font!
	                	column.setPreferredWidth(125);
	            	}
				   	else
				   	{
		               	column.setMinWidth(colD.m_dispColWidth);	
		                column.setPreferredWidth(colD.m_dispColWidth);
		            }
				}
				else if (colD.m_colType == 'T')
				{
					// Timestamp fields use the same character filter as dates.
					jtf.addKeyListener(new KeyAdapter()
								{
									public void keyTyped(KeyEvent evt) 
									{
										char c = evt.getKeyChar();

										if ((!Character.isDigit(c))&&
                                       			 (c != KeyEvent.VK_MINUS)&&
                                       			  (c != KeyEvent.VK_SLASH)&&
                                       			   (c != KeyEvent.VK_SPACE)&&
    												(c != KeyEvent.VK_BACK_SPACE) &&
													  (c != KeyEvent.VK_DELETE)) 
											evt.consume();
									}
								});
	               	// Fixed at 135 here, then overridden by the shared width block below: a width
	               	// of 100 ends at 140 and a width of 200 stays 200.
	               	column.setMinWidth(135);	// Sized to the Timestamp font!
	                column.setPreferredWidth(135);
				}
				else if (colD.m_colType == 'S')
				{
					// Free text allows letters, digits, - [ ] . ; / space ' ` = plus Backspace and
					// Delete. With Shift down only '!', '*' and '-' are consumed, and with Ctrl
					// down only 'C' and 'V', so other shifted characters such as '?' pass
					// unfiltered.
					jtf.addKeyListener(new KeyAdapter()
								{
									public void keyTyped(KeyEvent evt) 
									{
										char EXCLAMATION_MARK	= '!';
										char MINUS_KEY			= '-';
										char ASTERISK_KEY		= '*';

										char c = evt.getKeyChar();

										if (evt.isShiftDown())
										{
											if (c == EXCLAMATION_MARK ||
												c == ASTERISK_KEY ||
												c == MINUS_KEY)
												evt.consume();
										}
										else if (evt.isControlDown()) 
										{

											if (c == 'C' || c == 'V') 
												evt.consume();
										}
										else if ((!Character.isLetterOrDigit(c)) &&
			  									( 
                                       			 (c != KeyEvent.VK_MINUS)&&
                                       			  (c != KeyEvent.VK_OPEN_BRACKET)&&
                                       			   (c != KeyEvent.VK_CLOSE_BRACKET)&&
                                       			  (c != KeyEvent.VK_PERIOD)&&
                                       			   (c != KeyEvent.VK_SEMICOLON)&&
                                       			   (c != KeyEvent.VK_SLASH)&&
                                       			   (c != KeyEvent.VK_SPACE)&&
                                       			   (c != '\'')&&
                                       			   (c != '`')&&
                                       			   (c != KeyEvent.VK_EQUALS)
												)&&
                                        		 (c != KeyEvent.VK_BACK_SPACE) &&
                                         		   (c != KeyEvent.VK_DELETE))
          						evt.consume();
									}
								});
				}
								
				// Register the text field by column position.
				//
				String colPos = Integer.toString(k);
				// Column 4, for example, is stored under "4", the same key form the combo map
				// uses; the container also records the column type and whether the column is
				// editable.
				hm_txtFlds.put(colPos, new TextFieldContainer(jtf, colD.m_colType, colD.m_isEditable));

				// Set Editor.
				//
				column.setCellEditor( new DefaultCellEditor( jtf ) );
                
                // Shared width rule for every text-field column, applied after the type branches:
                // a title of "Memo" gets 230; other widths up to 140 become 140, so 90 becomes
                // 140, and wider ones keep their value, so 180 stays 180.
                if(colD.m_colTitle.equals("Memo"))
                {
                    column.setMinWidth(230);
                    column.setPreferredWidth(230);    
                }
                else if (colD.m_dispColWidth <= 140)
				{
                	column.setMinWidth(140);
                	column.setPreferredWidth(140);
            	}
				else
				{
	                column.setMinWidth(colD.m_dispColWidth);
	                column.setPreferredWidth(colD.m_dispColWidth);	
                }
			}

			// All columns share one SortButtonRenderer, which the header listener below also
			// receives.
			column.setHeaderRenderer(sortRenderer);

			// Note: This has to change for multiple language support...
			//
			column.setHeaderValue(colD.m_colTitle);
            // Recomputed for each column; the last pass sets a viewport five rows tall, 5 × 32 =
            // 160 pixels, and as wide as the table's preferred width.
            transTable.setPreferredScrollableViewportSize(new Dimension(transTable.getPreferredSize().width, transTable.getRowHeight()*5));
            transTable.getTableHeader().setFont(Fonts.dialog_Bold_11);
        }


        // Set Resize back on.
        for (int i=0; i<totDispCols; i++)
            transTable.getColumnModel().getColumn(i).setResizable(true);

        // Per-column resizing was restored by the loop just above; header resizing was already on.
        transTable.getTableHeader().setResizingAllowed(true);

        // This must happen after any column headers are set above.
        //
        transTable.getTableHeader().addMouseListener(transModel.getHeaderListener(
	    			transTable, transTable.getTableHeader(), sortRenderer));
        
        // A failure in createTableKeys is swallowed, which leaves some default key actions in
        // place and possibly leaves tblKeyL null when it is passed to the button panel.
        try
        {	
            createTableKeys();
        }
        catch (Exception e) {}
        
        try
        {	
			// The mouse listener gets the model, table and both field maps; if its setup throws,
			// the table simply has no such listener.
			msL = new TransMouseListener(transModel, transTable, pIF, dlgM, null, 
										 									hm_txtFlds, hm_comboFlds);
			transTable.addMouseListener(msL);        
        }
        catch (Exception e) {}
        
        transScrollPane = new JScrollPane(transTable);
        transScrollPane.setFont(Fonts.dialog_Bold_11);
        transScrollPane.getViewport().setBackground(Colors.lGray);

		// Add the JScrollPane holding the table into the table panel.
		//
        transTablePanel.add(transScrollPane, BorderLayout.CENTER);

        // Built last, after tblKeyL exists and both field maps are filled, because it receives all
        // of them; jbInit sets its border right after this method returns.
        transBtnPanel = new TransBtnPanel(transTable, m_parent, 
												pIF, transModel, 
												dlgM, tblKeyL,
												hm_txtFlds, hm_comboFlds);

		// Edit State defaults to EDIT (Not Insert Mode).
		//
		transModel.setEditState(true);
		// (-1, -1) marks that no cell is selected; updComboValues reads a row of -1 as nothing to
		// update.
		transModel.setSelRowCol(-1, -1);	// No row Chg yet!

		// Give the JTable focus.
        //
        transTable.requestFocus();
    }

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
//
// Method:	getComboEditor
//
// Description:		Builds the combo box cell editor for a column and
//					registers the combo box by column position.
//
//
//  @param	column		- 1st column (comboEdit) = 0.
//	@param 	comboType	- 
//	@param 	comboID		- 
//	@param 	typeID		- 
//
//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private TableCellEditor getComboEditor(int column, char comboType, 
													int comboID, int typeID)
    {
	    // Items are chosen by comboType. 'D' reads PersistIF combo data for comboID and typeID,
	    // except INSTRUMENT_DATA, which starts with only a blank item so that updComboValues can
	    // fill it later. 'S' reads static data for comboID.
	    JComboBox newCombo = null;
    	if (comboType == 'D')
		{
			if (comboID == ComboDefs.INSTRUMENT_DATA)
			{
				newCombo = new JComboBox();
		   		newCombo.addItem(new ComboItem(" ", "1", true));
			}
			else
			{
				Object[] oArry = pIF.getComboData(comboID, typeID);
				if (oArry != null)
					newCombo = new JComboBox(oArry);
			}
		}
    	else if (comboType == 'S')
		{
    		Object[] oArry = pIF.getStaticComboData(comboID);
			if (oArry != null)
				newCombo = new JComboBox(oArry);
		}

		// GUARANTEES that the combo EXISTS...
		//
		if (newCombo == null)
		{
			// A null array or an unknown comboType falls back to one blank item with record ID
			// "1", so every combo column ends up with an editor and a map entry.
			newCombo = new JComboBox();
	   		newCombo.addItem(new ComboItem(" ", "1", true));
		}

	    if (newCombo != null)
	    {
	    	// Not editable, so only listed items can be chosen; MyKeyListener adds type-ahead
	    	// selection.
	    	newCombo.setEditable(false);
			newCombo.setRenderer(new ComboListRenderer());
			newCombo.addKeyListener(new MyKeyListener());
		}
		
		// Add the comboBox instance into the HashMap.
		//
		hm_comboFlds.put(Integer.toString(column), new 
											ComboEditorContainer(newCombo, comboID, typeID));
		// A later call for the same column replaces its map entry, because the key is only the
		// column position.
		return new DefaultCellEditor(newCombo);
    }

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    public void updComboValues(int updCol, int comboID, int comboSubID, 
															int updComboID)
    {
		// Reloads the items of the combo registered for updCol and keeps its selected record ID.
		// For INSTRUMENT_DATA, comboSubID picks the path: above 1 loads data for that subID, -1
		// loads data for the instrument type in the column to the left, and any other value resets
		// the box to one blank item. Other comboIDs load data for comboSubID directly. An
		// exception is printed and leaves the box in whatever state it had reached.
		try
		{
Debug.println("TransWin:updComboValues(): comboID = "+comboID+", comboSubID = "+comboSubID);
			ComboEditorContainer cbC = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(updCol));
			if (cbC == null)
			{
Debug.println("TransWin:updComboValues(): cbC = NULL!");
				return;
			}

			String s = null;
			Object[] oArry = null;
			int selIdx = cbC.m_comboBox.getSelectedIndex();
Debug.println("TransWin:updComboValues(): selIdx = "+selIdx+
			  ", comboID = "+comboID+", comboSubID = "+comboSubID+", updComboID = "+updComboID);
			// With nothing selected and updComboID 1, nothing is changed.
			if (selIdx == -1 && updComboID == 1)
				return;		// Probably updating instr type & comboBox starts empty or has " ".

			// Maintain the selectedIDx.
			//
			Object selID = null;
			// The record ID to restore afterwards; no selection or a null record ID defaults to
			// "1".
			if (selIdx != -1)
			{
				selID = ((ComboItem)cbC.m_comboBox.getItemAt(selIdx)).getRecID();
				if (selID != null)
					Debug.println("TransWin:updComboValues(): selID = "+selID.toString());
				else
				{
Debug.println("TransWin:updComboValues(): selID = NULL: Set To 1");
					selID = "1";
				}
			}
			else
			{
				selID = "1";
			}

			// The row the model holds as selected; -1 when there is none, as initTransPanel sets
			// it.
			int updRow = transModel.getSelRow();

			// If the comboBox is for INSTRUMENT, depending on the type 
			// compare it to the comboParms and re-locate the correct key.
			//
			if (comboID == ComboDefs.INSTRUMENT_DATA)
			{ 
				if (comboSubID > 1)
				{
					oArry = pIF.getComboData(comboID, comboSubID);	// subID = type
					if (oArry == null)
					{
Debug.println("TransWin:updComboValues(): comboSubID > 1:  NO DATA ARRAY FOUND!");
						return;
					}
				}
				else if (comboSubID != -1)
				{
Debug.println("TransWin:updComboValues(): INSTRUMENT: ComboSubID = 0");

					// A box with one item or none counts as already reset, so nothing is
					// repainted.
					if (cbC.m_comboBox.getItemCount() <= 1)	// Already empty, no need to repaint it.
						return;

					cbC.m_comboBox.removeAllItems();
					ComboItem cbI = new ComboItem(" ", "1", true);
					cbC.m_comboBox.addItem(cbI);
					cbC.m_comboBox.setSelectedItem(cbI);
					// Selecting by item and then by index leaves index 0 selected.
					cbC.m_comboBox.setSelectedIndex(0);
					cbC.m_comboBox.repaint();
					return;
				}
				else
				{
Debug.println("TransWin:updComboValues(): updRow = "+updRow+", updCol = "+updCol);
					if (updRow == -1)
						return;

					// Reads the instrument type from the column just left of updCol in the
					// selected row, so updCol 5 reads column 4; the value must be a String,
					// otherwise the cast throws and the catch below handles it.
					String instrTypeStr = (String)transModel.getValueAt(updRow, updCol-1);
Debug.println("TransWin:updComboValues(): instrTypeStr = "+instrTypeStr);
					if (instrTypeStr == null || instrTypeStr.length() <= 0)
						return;

					int instrTypeID = pIF.convertStrToInstrType(instrTypeStr);
Debug.println("TransWin:updComboValues(): instrTypeStr = "+instrTypeStr+", instrTypeID = "+instrTypeID);
Debug.println("TransWin:updComboValues(): updComboID = "+updComboID);
					// Reloads only when the row's type matches the type this update is for; for
					// example, type 3 against updComboID 2 leaves the box unchanged.
					if (instrTypeID != updComboID)
					{
						return;
					}

					oArry = pIF.getComboData(comboID, instrTypeID);
					if (oArry == null)
						return;
				}
			}
			else
			{
				oArry = pIF.getComboData(comboID, comboSubID);	// subID = type
				if (oArry == null)
					return;
			}

			// Don't replace the items if there is no new data.
			//
			int size = oArry.length;
			// An empty array keeps the current items.
			if (size <= 0)
				return;

			// Items are replaced in the order the array gives them.
			cbC.m_comboBox.removeAllItems();
			for(int i=0; i<size; i++)
				cbC.m_comboBox.addItem(oArry[i]);

            int newCnt		= cbC.m_comboBox.getItemCount();

			if (selID != null)
			{
				// Selects the first item whose record ID equals the saved one, so a saved "7"
				// found at index 3 selects index 3; if none matches, whatever selection the box
				// made while items were added stays.
				for (int i=0; i<newCnt; i++)
				{
					ComboItem tItem = (ComboItem)cbC.m_comboBox.getItemAt(i);
					Object tmpID = tItem.getRecID();
					if (tmpID.equals(selID))
					{
						cbC.m_comboBox.setSelectedItem(tItem);
						cbC.m_comboBox.setSelectedIndex(i);
						break;
					}
				}
			}

	        cbC.m_comboBox.repaint();
		}
		catch(Exception e)
		{
			System.err.println("TransWin:updComboValues(): "+e.toString());
		}
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
// Type-ahead selection for the combo box editors.
//
    class MyKeyListener extends KeyAdapter 
	{
        /**
         * Prefix typed so far, built up by processTheKey.
         */
        String pattern = "";																					
        /**
         * Time of the previous letter or digit, used for the 800 ms window.
         */
        long lastKeyTime;																				
																										
		/**
		 * Handles keys on a combo editor: Enter with the list closed opens the list, letters and
		 * digits move to a matching item, and any other key passes through untouched.
		 */
		public void keyPressed(KeyEvent evt)
		{		
Debug.println("TransWin:MyKeyListener() Called");
		  	JComboBox cb = (JComboBox) evt.getSource();
		  	int curIx = cb.getSelectedIndex();							
		  	if (curIx == -1)
		    	curIx = 0;
		      
		  	char ch = evt.getKeyChar();
		  	// VK_ENTER has the same value as '\n', so comparing it with the key character detects
		  	// Enter.
		  	if (ch == KeyEvent.VK_ENTER && !cb.isPopupVisible())
		  	{
		    	cb.showPopup();
              	evt.consume();
              	return;
		  	}

			// Compare for Char Keys Specifically...
			//
            if (!Character.isLetterOrDigit(ch))
			 	return;

		  	int ix = processTheKey(ch, cb.getModel(), curIx);

		  	boolean noMatch   = ix < 0;														
		  	boolean uniqueItem= ix == curIx;																
		      
		  	// In both branches the table edits the model's selected cell again, so the editor
		  	// shows the chosen item; on a miss the current index stays, with -1 treated as 0.
		  	if (!noMatch)
		  	{
		    	cb.setSelectedIndex(ix);
				transTable.editCellAt(transModel.getSelRow(), 
												transModel.getSelCol());
		  	}
		  	else
		  	{
		        cb.setSelectedIndex(curIx);
				transTable.editCellAt(transModel.getSelRow(), 
												transModel.getSelCol());
		  	}
		    
		}																														

		/**
		 * Returns the index of the first item whose trimmed, lower-case text starts with the typed
		 * prefix, searching from curIx onward and then from index 1, or -1 if none matches.
		 */
		int processTheKey(char aKey, ComboBoxModel model, int curIx)
		{
		    int selIx = model.getSize();
              
		    long curTime = System.currentTimeMillis();
		    // Keys less than 800 ms apart extend the prefix, and a slower key starts it over; the
		    // leading space is trimmed before comparing. With items " ", "Apple", "Banana",
		    // "Berry" and Banana selected, 'b' gives "b" and keeps index 2, then 'e' within 800 ms
		    // gives "be" and moves to index 3.
		    if (Math.abs(curTime - lastKeyTime) < 800) // 800 msec.
              	pattern = pattern + aKey;
		    else
              	pattern = " " + aKey;
		    lastKeyTime = curTime;

		  	// The search starts at the current item itself, so a prefix that item already matches
		  	// keeps it selected.
		  	for (int i = curIx; i < selIx; i++)
		    {
                if(model.getElementAt(i) != null)
                {
			        String s = model.getElementAt(i).toString().toLowerCase().trim();
				    if (s.startsWith(pattern.trim().toLowerCase()))
				      return i;
                }
		    }
		  	
			// The second pass starts at 1, so index 0 can only match in the first pass, when it is
			// the current item.
			for (int i = 1; i < selIx; i++)
		  	{
                if(model.getElementAt(i) != null)
                {
			        String s = model.getElementAt(i).toString().toLowerCase().trim();
				    if (s.startsWith(pattern.trim().toLowerCase()))
				      return i;
                }
		  	}
		  	return -1;
		}
	}

//= = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
    private void createTableKeys()
    {
		// Replaces the table's navigation, copy and paste actions. Each navigation wrapper keeps
		// the original action and calls it when the model is not in edit state. In edit state it
		// sets the event source to a key name such as "TAB" and passes the event to tblKeyL. An
		// exception stops the remaining bindings silently.
		try
		{
        	// A key that starts editing gives focus to the editor component.
        	transTable.setSurrendersFocusOnKeystroke(true);

			// Built before the wrappers because each of them calls it; it gets the same field maps
			// as the mouse listener.
			tblKeyL = new TransTblKeyActions(rootPanel, transTable, 
							transModel, pIF, dlgM, hm_txtFlds, hm_comboFlds);

            String actionName = "selectNextColumnCell";
            // Fetched before the put, so the wrapper holds the table's default Tab action rather
            // than itself.
            final Action tabAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() 
				{
                	public void actionPerformed(ActionEvent evt) 
					{
Debug.println("In Modified TAB action");
						if (!transModel.getEditState())
							tabAction.actionPerformed(evt);
						else
						{
							evt.setSource("TAB");
							tblKeyL.actionPerformed(evt);
						}
	                }
                });
                
                
            // Enter follows the same pattern, with source "ENTER"; the wrappers below use
            // "SHIFT_ENTER", "BACKTAB", the arrow names, "HOME" and "END".
            actionName = "selectNextRowCell";
            final Action enterAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified ENTER action");
                	if (!transModel.getEditState())
						enterAction.actionPerformed(evt);
					else
					{
						evt.setSource("ENTER");
						tblKeyL.actionPerformed(evt);
					}
                }
            });

            actionName = "selectPreviousRowCell";
            final Action shiftEnterAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified SHIFT-ENTER action");
                	if (!transModel.getEditState())
					{
						shiftEnterAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("SHIFT_ENTER");
						tblKeyL.actionPerformed(evt);
					}
                }
            });

            actionName = "selectPreviousColumnCell";
            final Action backTabAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified BACKTAB action");
                	if (!transModel.getEditState())
					{
						backTabAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("BACKTAB");
						tblKeyL.actionPerformed(evt);
					}
                }
            });
                
            actionName = "selectNextColumn";
            final Action rightAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified ARROW_RIGHT action");
                	if (!transModel.getEditState())
					{
						rightAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("ARROW_RIGHT");
						tblKeyL.actionPerformed(evt);
					}
                }
            });
                
            actionName = "selectPreviousColumn";
            final Action leftAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified ARROW_LEFT action");
                	if (!transModel.getEditState())
					{
						leftAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("ARROW_LEFT");
						tblKeyL.actionPerformed(evt);
					}
                }
            });
                
            actionName = "selectPreviousRow";
            final Action upAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified UP action");
                	if (!transModel.getEditState())
					{
						upAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("UP");
						tblKeyL.actionPerformed(evt);
					}
                }
            });
                
            actionName = "selectNextRow";
            final Action downAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified DOWN action");
                	if (!transModel.getEditState())
					{
						downAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("DOWN");
						tblKeyL.actionPerformed(evt);
					}
                }
            });

            // Page Up and Page Down have no edit-state branch, so while editing they do nothing.
            actionName = "scrollUpChangeSelection";
            final Action pgUpAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified PAGE_UP action");
                	if (!transModel.getEditState())
					{
						pgUpAction.actionPerformed(evt);
					}
                }
            });

            actionName = "scrollDownChangeSelection";
            final Action pgDownAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified PAGE_DOWN action");
                	if (!transModel.getEditState())
					{
						pgDownAction.actionPerformed(evt);
					}
                }
            });

            actionName = "selectFirstColumn";
            final Action homeAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified HOME action");
                	if (!transModel.getEditState())
					{
						homeAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("HOME");
						tblKeyL.actionPerformed(evt);
					}
                }
            });

            actionName = "selectLastColumn";
            final Action endAction = transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified END action");
                	if (!transModel.getEditState())
					{
						endAction.actionPerformed(evt);
					}
					else
					{
						evt.setSource("END");
						tblKeyL.actionPerformed(evt);
					}
                }
            });

            // Key Stroke Copy Key Action!
			//
            actionName = "copy";
            transTable.getActionMap().get(actionName);
            // Copy and paste always go to tblKeyL, with source "COPY" or "PASTE", in either edit
            // state; the table's default copy and paste actions are not kept.
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified COPY action");
					evt.setSource("COPY");
					tblKeyL.actionPerformed(evt);
                }
            });

            // Key Stroke Paste Key Action!
			//
            actionName = "paste";
            transTable.getActionMap().get(actionName);
            transTable.getActionMap().put(actionName, new AbstractAction() {
                public void actionPerformed(ActionEvent evt) {
Debug.println("In Modified PASTE action");
					evt.setSource("PASTE");
					tblKeyL.actionPerformed(evt);
                }
            });
		}
		catch(Exception e) {}
	}

	
    public void addShortCutKey(String actionCmd, String actionName, int shortCutKey)
    {
		// Binds Ctrl plus shortCutKey to actionName both while focus is inside the table and
		// anywhere in its window. It also registers actionCmd so getActionCmd accepts it, and maps
		// actionName to an action that routes the command to actionPerformed. For example,
		// registering "SORT" with KeyEvent.VK_S makes Ctrl+S sort the rows.
		transTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
							.put(KeyStroke.getKeyStroke(shortCutKey,
			  								   		 	ActionEvent.CTRL_MASK | KeyEvent.CTRL_DOWN_MASK), actionName);
		transTable.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
							.put(KeyStroke.getKeyStroke(shortCutKey, 		
													  ActionEvent.CTRL_MASK | KeyEvent.CTRL_DOWN_MASK), actionName);

		// The action name also serves as the button label.
		addToBtnActions(actionName, actionCmd, actionName, m_parent);

		transTable.getActionMap().put(actionName, new AbstractAction() {
											public void actionPerformed(ActionEvent evt) 
											{
												// The source carries the command, because
												// getActionCmd falls back to the source when the
												// event's own command is not registered.
												evt.setSource(actionCmd);
												m_parent.actionPerformed(evt);
											}
										});
    }

    /**
     * Runnable that packs and shows a frame, sets the enclosing panel's size and position, then
     * focuses the table.
     */
    private class ShowTransFrame implements Runnable 
    {
        final Frame frame;

        public ShowTransFrame(Frame frame) 
        {
            this.frame = frame;
        }

        public void run() 
        {
            frame.pack();              
            Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
            // setSize and setLocation resolve to the enclosing panel; on a 1920 × 1080 screen it
            // becomes 1920 × 540 at the origin.
            setSize(sdim.width, sdim.height/2);
            setLocation(0, 0);                
            frame.show();
            // Give focus to the table.
            //
            transTable.requestFocus();
        }
    }
    
//======================================================================
    private void jbInit() throws Exception 
    {
        // Shadow tone shared by the etched border on the count label and the bevel border.
        Color bColor = new java.awt.Color(148, 145,140);
        border9 = new EtchedBorder(0,Color.white,bColor);
        border10 = BorderFactory.createBevelBorder(0,Color.white,Color.white,new Color(103, 101, 98),bColor);
        // The table panel fills the center and the bottom panel sits to the south.
        this.setLayout(new BorderLayout());
        bottomPanel.setLayout(new BorderLayout());
        // Must run before the bottom panel setup, because it creates transBtnPanel, which is given
        // a border and added below.
        this.initTransPanel();  

        // Bottom panel.
        bottomPanel.setBackground(Colors.StdPanelColor);
        Border etchBorder = BorderFactory.createEtchedBorder();
        bottomPanel.setBorder(etchBorder);
        bottomPanel.setBounds(new Rectangle(1, 528, 639, 130));
        transBtnPanel.setBorder(Borders.StdBtnPanelBorder);
        rowCntPanel.setLayout(gridBagLayout1);
        rowCntPanel.setBorder(Borders.StdMidPanelBorder);
        rowCntPanel.setBackground(Colors.StdPanelColor);
        rowCntLabel.setAlignmentX((float) 0.0);
        rowCntLabel.setFont(Fonts.sansSerif_Bold11);
        rowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        rowCntLabel.setText("Row Count:");
        curRowCntLabel.setAlignmentX((float) 0.0);
        curRowCntLabel.setFont(Fonts.sansSerif_Bold12);
        curRowCntLabel.setBorder(border9);
        curRowCntLabel.setMinimumSize(new Dimension(30, 25));
        curRowCntLabel.setPreferredSize(new Dimension(30, 25));
        curRowCntLabel.setHorizontalAlignment(SwingConstants.CENTER);
        curRowCntLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        curRowCntLabel.setText("0");
        curRowCntLabel.setBackground(Colors.StdBtnColor);
        bottomPanel.add(jLabel1, null);
        bottomPanel.add(rowCntPanel, null);
        // Caption in grid cell 0 and count in cell 1, both anchored east; the count's internal
        // padding lays it out about 30 + 53 = 83 pixels wide and 25 + 3 = 28 tall.
        rowCntPanel.add(rowCntLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(11, 15, 5, 0), 4, 10));
        rowCntPanel.add(curRowCntLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(11, 9, 5, 0), 53, 3));
        // The button panel runs along the bottom edge.
        bottomPanel.add(transBtnPanel, BorderLayout.SOUTH);
        
        this.add(transTablePanel, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.SOUTH);
    }
}
