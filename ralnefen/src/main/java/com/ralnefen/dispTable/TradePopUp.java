package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Right-click menu offering the same trade actions as TradeBtnPanel, except Search. Unlike the
 * panel, it lets save and process run without a selected row and shows no message when cancel has
 * no selection.
 */
public final class TradePopUp extends JPopupMenu
{
	private ModelIF     m_mIF;        // Model Interface
	private JTable      m_table;
	private DialogMgr   m_dlgM;        // output dialog manager
	private int         m_modelType;
	private AbstractTableModel m_dataModel; 

 	// possible actions
    private static final String ADD_TRADE   = "A";
    private static final String EDIT_NREQ   = "E";
    private static final String SHOW_FILLS  = "SF";
 	private static final String CANCEL_TRADE = "C";
	private static final String SAVE_TRADE = "S";
	private static final String PROCESS_TRADE = "P";

	/////////////////////////////////////////////////////////////////////
	public TradePopUp(JTable table, ModelIF mIF, int modelType, DialogMgr dlgM) throws Exception
	{
        m_mIF       = mIF;
		m_table    = table;
        m_modelType = modelType; 
        m_dlgM      = dlgM;
        // The table's model must be an AbstractTableModel, or construction fails with a
        // ClassCastException.
        m_dataModel = (AbstractTableModel) m_table.getModel();

     	createPopupMenu();
	}

	/** Standard Free Memory Resources method that cleans up all the member variable objects:
	*/
	public final void freeMemResources()
	{
		m_mIF    = null;
		m_table  = null;
		m_dlgM   = null;
		m_dataModel = null;
	}

	/* Creates the menu items:
	*/
	private final void createPopupMenu()
	{
		// default values for menu items:
		Font  font  = UIManager.getFont("JCIFont");
		// If no "JCIFont" entry is registered, getFont returns null, and the menu and its items
		// fall back to their inherited font.
		setFont(font);
		setBackground(Color.lightGray);

		//  Initialize a common listener for all of the menu items:
		TradeMenuListener listener = new TradeMenuListener();

		// Add a menu item to add a new row to the table:
		JMenuItem menuItem = new JMenuItem("Add Trade");
		menuItem.addActionListener(listener);
		menuItem.setName("Add Trade");
		// Dispatch uses the action command, not the name or label, so these constants must match
		// the checks in TradeMenuListener.
		menuItem.setActionCommand(ADD_TRADE);
		menuItem.setFont(font);
		add(menuItem);

		// Add a menu item to save the selected row to the table:
		menuItem = new JMenuItem("Save Changes");
		menuItem.addActionListener(listener);
		menuItem.setName("Save Changes");
		menuItem.setActionCommand(SAVE_TRADE);
		menuItem.setFont(font);
		add(menuItem);

		// Add a menu to process an item in the table:
		menuItem = new JMenuItem("Process Trade");
		menuItem.addActionListener(listener);
		menuItem.setName("Process Trade");
		menuItem.setActionCommand(PROCESS_TRADE);
		menuItem.setFont(font);
		add(menuItem);

		// Add a menu item to cancel the trade being edited:
		menuItem = new JMenuItem("Cancel Trade");
		menuItem.addActionListener(listener);
		menuItem.setName("Cancel Trade");
		menuItem.setActionCommand(CANCEL_TRADE);
		menuItem.setFont(font);
		add(menuItem);
	}

	// This is the ActionListener used in this class. 
	class TradeMenuListener extends AbstractAction 
	{
		/**
		 * Only this actionPerformed is used; the class is attached to each item as an
		 * ActionListener.
		 */
		public void actionPerformed(ActionEvent e) 
		{
			Debug.println("TableMenuListener() Called");

			// The source of the event will be a JMenuItem. Get the action command and 
			// use it to pick the action to perform:
			JMenuItem menuItem = (JMenuItem) e.getSource();
			// The cast above relies on this listener being attached only to JMenuItems; any other
			// event source throws ClassCastException.
			String cmd = menuItem.getActionCommand();    // get which button was pressed

			if(cmd.compareTo(ADD_TRADE) == 0)
			{
				// add a new row:
				m_mIF.addNewRow(m_dataModel);  // add a new row to model

				int rowCnt = m_dataModel.getRowCount();   // get row count
				m_table.tableChanged(new TableModelEvent(m_dataModel, rowCnt-1, rowCnt-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
				// Scrolls to the new last row, e.g. index 4 when the model now holds 5 rows.
				m_table.scrollRectToVisible(m_table.getCellRect(rowCnt-1, TableModelEvent.ALL_COLUMNS, true));
				m_table.repaint();
			}
			else if(cmd.compareTo(CANCEL_TRADE) == 0)
			{
				int rowsel = m_table.getSelectedRow();
				// With no selection (-1), cancel does nothing and shows no message.
				if(rowsel != -1)
					m_dataModel.setValueAt(new Boolean(true), rowsel, 1);  
			}
			else if(cmd.compareTo(SAVE_TRADE) == 0)
			{
				int selRow = m_table.getSelectedRow();     // get selected row

				DialogMgr dlgM = m_dlgM;
				// Runs even when no row is selected, since setEditState takes no row and clears
				// the edit state for the whole model.
				int ret = dlgM.showDialog("Save changes\nto this record", JOptionPane.QUESTION_MESSAGE, DialogMgr.DefSaveBtns, DialogMgr.DefSaveBtns[0]);
				if(ret == DialogMgr.SAVE_EDITS) 
				{
					m_mIF.setEditState(m_dataModel, false);  // clear the model's edit state

					// Reselects only rows above 0. Row 0 and the no-selection value -1 are left as
					// they are.
					if(selRow > 0)
						m_table.setRowSelectionInterval(selRow, selRow);
					m_dlgM.showDialog("Record Saved!", JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else if(cmd.compareTo(PROCESS_TRADE) == 0)
			{
				int selRow = m_table.getSelectedRow();     // get selected row
				// selRow may be -1 here; it is passed to the form unchecked.
				int ret = m_mIF.showSaveDialog(m_table, m_mIF, m_modelType, m_dlgM, selRow);

				// check the return value from the dialog box:
				if(ret == 1)
				{
					m_mIF.setEditState(m_dataModel, false);  // clear the model's edit state

					// must change table values manually:
					if(selRow != -1)
					{
						// set the trade as processed:
						m_dataModel.setValueAt(new Boolean(true), selRow, 0);
					}

					if(selRow > 0)
						m_table.setRowSelectionInterval(selRow, selRow);
				}
			}
		}      
	}
}
