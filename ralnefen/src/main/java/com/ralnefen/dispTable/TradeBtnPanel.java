package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Button strip shown under a trade table. Each button's action command is one of the string
 * constants, and actionPerformed uses it to choose a ModelIF call.
 */
public final class TradeBtnPanel extends JPanel implements ActionListener
{
	private JFrame     m_pFrame;   // parent frame
	private PersistIF  m_pIF;      // Database Access
	private ModelIF    m_mIF;      // Model Interface
	private JTable     m_table;
	private int        m_modelType;
	private DialogMgr  m_dlgM;      // output dialog manager

	private AbstractTableModel m_dataModel;

	// possible actions
	private static final String ADD_TRADE   = "A";
	private static final String EDIT_NREQ   = "E";
	private static final String SHOW_FILLS  = "SF";
	private static final String CANCEL_TRADE = "C";
	private static final String SAVE_TRADE = "S";
	private static final String PROCESS_TRADE = "P";
	private static final String TRADE_SEARCH = "SR";

	/////////////////////////////////////////////////////////////////////
	public TradeBtnPanel(JTable table, JFrame pFrame, PersistIF pIF, ModelIF mIF, int modelType, DialogMgr dlgM) throws Exception
	{
		m_pFrame   = pFrame;
		m_pIF    = pIF;
		m_mIF       = mIF;
		m_modelType = modelType;
		m_table    = table;
		m_dlgM     = dlgM;
		// The table's model must be an AbstractTableModel, or construction fails here with a
		// ClassCastException.
		m_dataModel = (AbstractTableModel) m_table.getModel();

		// Buttons are added at construction time. Calling the public getTradeBtnPanel again adds a
		// second set of buttons.
		getTradeBtnPanel();
	}

	/** Standard Free Memory Resources method that cleans up all the member variable objects:
	*/
	public final void freeMemResources()
	{
		// The buttons keep this panel as their listener, so a click after this runs would hit a
		// NullPointerException in actionPerformed.
		m_pFrame = null;
		m_mIF    = null;
		m_pIF    = null;
		m_table  = null;
		m_dlgM   = null;
		m_dataModel = null;
	}

	/**************************************************************************
	*                          Gui Construction Methods 
	**************************************************************************/

	/** Simple method to add buttons to button panel:
	*/
	public final void getTradeBtnPanel()
	{
		JButton button;

		button = new JButton("Add Trade");
		button.setBackground(Colors.StdBtnColor);
		button.setActionCommand(ADD_TRADE);
		button.addActionListener(this);
		add(button);

		button = new JButton("Save Changes");
		button.setBackground(Colors.StdBtnColor);
		button.setActionCommand(SAVE_TRADE);
		button.addActionListener(this);
		add(button);

		button = new JButton("Process Trade");
		button.setBackground(Colors.StdBtnColor);
		button.setActionCommand(PROCESS_TRADE);
		button.addActionListener(this);
		add(button);

		button = new JButton("Cancel Trade");
		button.setBackground(Colors.StdBtnColor);
		button.setActionCommand(CANCEL_TRADE);
		button.addActionListener(this);
		add(button);

		button = new JButton("Search");
		button.setBackground(Colors.StdBtnColor);
		button.setActionCommand(TRADE_SEARCH);
		button.addActionListener(this);
		add(button);

		setBackground(Colors.StdPanelColor);
	}

	/**************************************************************************
	*						Button Actions Methods 
	**************************************************************************/

	/** Overridden Method that responds to an action event:
	*/
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();    // get which button was pressed
		// Selection is read before the editor is stopped. Every branch below uses this view row
		// index directly as the model row index.
		int selRow = m_table.getSelectedRow();   // get current row selection
		int selCol = m_table.getSelectedColumn();  // get current col selection

		// if editing currently then end editing, before continuing:
		TableCellEditor ce = m_table.getCellEditor();
		// Committing the open edit first lets save, cancel and process see the value just typed.
		// If stopCellEditing refuses (returns false), editing continues and the value stays
		// uncommitted.
		if(ce != null)
			ce.stopCellEditing();

		if(cmd.compareTo(ADD_TRADE) == 0)
		{
			// add a new row:
			m_mIF.addNewRow(m_dataModel);  // add a new row to model

			int rowCnt = m_dataModel.getRowCount();
			m_table.tableChanged(new TableModelEvent(m_dataModel, rowCnt-1, rowCnt-1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
			// ALL_COLUMNS is -1, so getCellRect returns a zero-width rectangle at the row and the
			// table only scrolls vertically. With 5 rows after the add, this scrolls to row index
			// 4.
			m_table.scrollRectToVisible(m_table.getCellRect(rowCnt-1, TableModelEvent.ALL_COLUMNS, true));
			m_table.repaint();
		}
		else if(cmd.compareTo(TRADE_SEARCH) == 0)
		{
			m_mIF.getSearchResults(m_dataModel);  // fetch search results
		}
		else if(cmd.compareTo(EDIT_NREQ) == 0)
		{
			// nothing to do - use default cell editing for user
		}
		else if(cmd.compareTo(CANCEL_TRADE) == 0)
		{
			// check if a row is selected
			if(selRow != -1)
				m_dataModel.setValueAt(new Boolean(true), selRow, 1);   // set canceled flag ...
			else
				m_dlgM.showDialog("Record To Cancel Not Selected!", JOptionPane.ERROR_MESSAGE);
		}
		else if(cmd.compareTo(SAVE_TRADE) == 0)
		{
			// check if a row is selected
			if(selRow != -1)
			{
				// Only a return of 0 clears the edit state; any other answer leaves it set.
				// setEditState takes no row, so it applies to the whole model, not just the
				// selected record.
				int ret = m_dlgM.showDialog("Save Changes?", JOptionPane.QUESTION_MESSAGE, DialogMgr.DefSaveBtns, DialogMgr.DefSaveBtns[0]);
				if(ret == DialogMgr.SAVE_EDITS) 
					m_mIF.setEditState(m_dataModel, false);  // clear the model's edit state
			}
			else
				m_dlgM.showDialog("Record To Save Not Selected!", JOptionPane.ERROR_MESSAGE);
		}
		else if(cmd.compareTo(PROCESS_TRADE) == 0)
		{
			// check if a row is selected
			if(selRow != -1)
			{
				// must show the form prior to processing:
				int ret = m_mIF.showSaveDialog(m_table, m_mIF, m_modelType, m_dlgM, selRow);

				// check the return value from the dialog box:
				if(ret == 1)
				{
					// Only a return of 1 from the form counts as confirmed; any other value leaves
					// the row and edit state untouched.
					m_mIF.setEditState(m_dataModel, false);  // clear the model's edit state
					// Column 0 is "Processed" and column 1 "Canceled" in the TrdCapModelCols
					// layout. The cancel and process flags are written by index and assume that
					// column order.
					m_dataModel.setValueAt(new Boolean(true), selRow, 0);   // set process flag ...
				}
			}
			else
				m_dlgM.showDialog("Record To Process Not Selected!", JOptionPane.ERROR_MESSAGE);
		}
		else
			Debug.println("Action Not Recognized!");
	}
}
