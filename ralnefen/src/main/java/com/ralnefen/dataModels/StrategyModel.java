package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.ModelColumns;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.Strategy;
import com.ralnefen.tableObj.StrategyDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * <B>The StrategyModel Class</B>
 * <P>
 * This is the model for Strategy Panel. This class uses the tblSrv to read and write 
 * the Strategy records.
 * 
 * @see com.ralnefen.tableObj.Strategy
 * @see com.ralnefen.dispTable
 */                                                 
public final class StrategyModel extends AbstractTableModel
{
	public boolean editState = false;                                        	// True if currently editing, else False!
	protected final Vector rows = new Vector(10);                         // Table Data array

	// ColumnNames Table
	protected ArrayList columnNames = null;

	// ArrayList to store rows of search records
	protected ArrayList srchRows = null;

	// Contains the fields that use Combo values
	protected ArrayList comboCols = null;

	private JMSMessage mesg = null;      	                                  // JMSMessage Object to be sent to tblSrv
	private JMSMessage detailMsg = null;                                   	// ErrorCode Detail JMSMessage
	private TablePanel parent = null;                                         // Parent Object
	private PersistIF pIF = null;                                             // PersistIF Object
	private ModelIF mIF = null;                                               // ModelIF Object
	private DialogMgr dlgM = null;                                            // DialogMgr Object

	private int m_columnCount = 0;                                            // The number of columns in Data Set
	private int selRow = -1, selCol = -1;                                     // The selected row and column of selected table cell

	private String allocDefID = null;                                         // Store the preferrred ID for a new record

	private static final int SINGLE_SELECTION = 1;                         	// Used with Selection_Mode
	private static final int MULTIPLE_SELECTION = 2;                       	// Used with Selection_Mode

	private Strategy saveValues = null;                                     	// Saved values for a specified row

	/**
	 * StrategyModel Constructor
	 *
	 * @param pObj  		Parent TablePanel
	 * @param pIF     	PersistIF Object	    
	 * @param mIF  			ModelIF Object
	 * @param dlgM		Dialog Manager Object
	 */
	public StrategyModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
	{
		parent = pObj; this.pIF = pIF; this.mIF = mIF; this.dlgM = dlgM;
		saveValues = new Strategy();

		columnNames = new ArrayList(10);                                          // Init the column Names
		srchRows = new ArrayList(10);                                             // Init the search rows
		comboCols = new ArrayList(10);

		mesg = new JMSMessage(); detailMsg = new JMSMessage();
		setColumnNames();                                                         // Set the Column Names
	}

	/**
	 * Free up any resources (Objects, memory) being used by this class!
	 */
	final public void freeMemResources()
	{
		Debug.println("StrategyModel:freeMemResources(): Called!"); 

		// After this call, methods that use mesg, pIF, parent or columnNames will fail. rows is
		// final, so it is emptied rather than set to null.
		if(mesg != null) { mesg.clearMsg(); mesg = null; }
		if(detailMsg != null) { detailMsg.clearMsg(); detailMsg = null; }
		if(saveValues != null) { saveValues.clearFlds(); saveValues = null; }

		if(columnNames != null) { columnNames.clear(); columnNames = null; }
		if(srchRows != null) { srchRows.clear(); srchRows = null; }
		if(comboCols != null) { comboCols.clear(); comboCols = null; }

		rows.clear();

		pIF = null; mIF = null; dlgM = null; allocDefID = null;
		parent = null;
	}


	/**
	 * Get the default Allocation ID from the tblSrv 
	 * 
	 * @throws        None 
	 */
	final public void getDefAllocID()
	{
		mesg.clearMsg();                                                           // Clear the Message Object
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

		// Set Server Response Block Flag!
		int retState = parent.setTblSrvRecvBlock();

		// Flag was reset OK, no other Transactions waiting on a response!
		if(retState == 1)
		{
			// Sent only when setTblSrvRecvBlock returns 1, meaning no other window is waiting on
			// the table server. Otherwise nothing is sent.
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			// allocDefID is null after any failed or blocked request.
			if (errCode == 1) allocDefID = (String) retMsg.getObjLoad();
        	else allocDefID = null;

			if (retMsg != null) { retMsg.clearMsg(); retMsg = null; }
		}
		// Send Failed, the Server Response Block Flag is already set 
		else
		{
			Debug.println("StrategyModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");

			allocDefID = null;
		}
	}

	/**
	 * Adds a new Strategy record to the table, setting its first key
	 * and selecting the new row for editing.
	 *
	 * @throws        None 
	 */
	final public int addNewRow()
	{
		Strategy newRec = new Strategy();
		String recKey1 = Long.toString(pIF.getRecKey1());
		newRec.setValue(StrategyDefs.RECKEY1, recKey1);                                            // Key 1

		rows.add(newRec);                                                             // Add to Vector
		int rowIndx = rows.indexOf(newRec);

		// The new row becomes the selected row with editing on, and isCellEditable allows edits
		// only on that row.
		editState = true; setSelRowCol(rowIndx,0);
		this.fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}

	/**
	 * Save the table record at selRow 
	 * 
	 * @param selRow    The row to save
	 * @throws        None 
	 */
	final public int saveTblRec(int selRow)
	{
		// Validate the Dependents are populated, return with failure!
		if (IsColsPopulated() == false) return -1;

		int errCode = 1;
		try
		{
			mesg.clearMsg();                                                        // Clear the previous Data!
			mesg.setAction(1);                                                      // Send Request Key
			mesg.setSubAction(TableDefs.STRATEGY_SUBACTION);                                                // Send Table ID

			Object recObj = rows.get(selRow);                              // Update Record
			mesg.setObjLoad(recObj);                                                // Load Object into JMSMsg

			// Set Server Response Block Flag!
			int retState = parent.setTblSrvRecvBlock();

			// Flag was reset OK, no other Transactions waiting on a response!
			if(retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

				if (errCode == 1)
				{
					// Uses the model's selected row (the field), not the selRow parameter, to drop
					// the saved record from this table after a successful save.
					delRowFromArray(getSelRow());
					editState = false;
					this.fireTableDataChanged();
				}
				else if(errCode == -1)
				{
					// The message shown falls back from the returned payload, to the message's
					// error text, to a fixed text.
					String errMsg = (String) retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0) errMsg =  retMsg.getErrorMsg();
					if (errMsg == null || errMsg.length() == 0) errMsg = "Save Unsuccessful!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE); errMsg = null;
				}
				else if(errCode == 5505)
				{
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", 
									JOptionPane.ERROR_MESSAGE);
					// A timeout (5505) is reported to callers as -1.
					errCode = -1;
				}

				if (retMsg != null) { retMsg.clearMsg(); retMsg = null; }
			}
			// Send Failed, the Server Response Block Flag is already set 
			else
			{
				Debug.println("StrategyModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}

		}
		catch(Exception e) { errCode = -1; }

		// Clear the ErrorCode in the Detail JMSMesage
		if (detailMsg != null)
			detailMsg.setErrorCode((short) 0);

    	// detailMsg's error code has been reset to 0 above, so the next request does not read this
    	// one's code.
    	return errCode;
	}

	/**
	 * Deletes a row at rows.indx 
	 * @param indx Index of row to be deleted
	 * @throws        None 
	 */
	final private void delRowFromArray(int indx)
	{
		try{rows.remove(indx); } catch(Exception e) {}
	}


	/**
	 * Delete the selected rows 
	 * @param delRows Array of Rows to be deleted
	 * @throws        None 
	 */
	final public int deleteRow(int[] delRows)
	{
		ArrayList aL_tmp = null;
		int errCode = 0;
		try
		{
			mesg.clearMsg();
			// An empty selection sends nothing and returns -1.
			if (delRows.length > 0)
			{
				aL_tmp = new ArrayList(delRows.length);
				int size = delRows.length;
				for (int i = 0; i < size; i++) aL_tmp.add(rows.get(delRows[i]));

				mesg.setAction(TableDefs.DELETE_ACTION);
				mesg.setSubAction(TableDefs.STRATEGY_SUBACTION);
				mesg.setObjLoad(aL_tmp);

				// Set Server Response Block Flag!
				int retState = parent.setTblSrvRecvBlock();

				// Flag was reset OK, no other Transactions waiting on a response!
				if(retState == 1)
				{
					JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

					if (errCode == 1)
					{
						editState = false;
						int j = 0;
						for (int i = 0; i < size; i++)
						{
							int indx = delRows[i];
							// Each earlier removal shifts the later rows down by one, so the j
							// rows already removed are subtracted. For example, {2, 5} removes row
							// 2, then the old row 5 at index 4. This only holds when delRows is in
							// ascending order.
							if (j > 0) indx = indx - j;
							delRowFromArray(indx); j++;
						}

						if (rows.isEmpty() == true) { selRow = -1; selCol = -1; }
						this.fireTableDataChanged();
					}
					if (retMsg != null) { retMsg.clearMsg(); retMsg = null; }

					// The caller receives 1 only when processMsgErrCode reported success, else -1.
					if (errCode != 1) errCode = -1;
				}
				// Send Failed, the Server Response Block Flag is already set 
				else
				{
					Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			}
			else errCode = -1;
		}
		catch(Exception e) { errCode = -1; }

		// The temporary list and the message payload are cleared on every path, including after
		// exceptions.
		if(aL_tmp != null) { aL_tmp.clear(); aL_tmp = null; }
		if (mesg != null) mesg.clearMsg();

		// Clear the ErrorCode in the Detail JMSMesage
		if (detailMsg != null)
			detailMsg.setErrorCode((short) 0);

    	return errCode;
	}

	/**
	 * Cancel the changes to the table row 
	 * 
	 * @param row              The Table Row to Cancel changes for
	 * @throws        None 
	 */
	final public int cancelChanges(int row)
	{
		Strategy rec = (Strategy) rows.get(row);
		editState = false;

		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		// Cancels any open editor first, so its pending value is not written back by setValueAt
		// after the row is reverted or removed.
		if (ce != null) ce.cancelCellEditing();
		ce = null; 

		// Check if the row already exists in the db
		// If key is > 0 : reset the row values, else remove the new row
		long recKey = Long.parseLong(rec.getValue(StrategyDefs.RECKEY2)); 
		// A positive key 2 means the record is already stored, so it is restored from the
		// saveValues snapshot. Otherwise the unsaved row is dropped and the selection moves to the
		// row above, or -1 if row 0 was dropped.
		if (recKey > 0)
		{
			resetRowValues(row);
			this.fireTableDataChanged();
			selRow = row;
		}
		else
		{
			delRowFromArray(row);
			this.fireTableRowsDeleted(row, row);
			if (row > 0) selRow = row - 1; else selRow = -1;
		}

		table = null;
    	return 1;
	}

	/**
	 * Clear some (or all) of the table rows 
	 * 
	 * @param selRows           An array of selected rows
	 * @throws        None 
	 */
	final public int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		// A null or empty selection removes every row.
		if (selRows != null && selRows.length > 0)
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for (int i = 0; i < size; i++) aL_tmp.add(rows.get(selRows[i]));

			// Same index shift as in deleteRow: the i-th removal in an ascending selRows list uses
			// selRows[i] - i.
			int j = 0;
			for (int i = 0; i < size; i++)
			{
				int indx = selRows[i];
				if (j > 0) indx = indx - j;
				delRowFromArray(indx); j++;
			}

			if (aL_tmp != null) aL_tmp.clear();
			aL_tmp = null;
			this.fireTableDataChanged();
		}
		else { rows.removeAllElements(); this.fireTableDataChanged(); }

		return 1;
	}

	/**
	 * Validate the the required date and time columns are populated
	 * 
	 * @throws        None 
	 */
	private boolean IsColsPopulated()
	{
		boolean ret = true;
		int aRow = getSelRow();

		// i only counts the iterations while j walks the columns from 0. Every missing date or
		// time column shows its own dialog. Only null counts as missing, so an empty string
		// passes.
		int i = m_columnCount, j = 0;
		while(--i >= 0)
		{
			ColumnData colData = getColumnData(j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{
				Strategy rec = (Strategy) rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!"; 
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE); errmsg = null;
					ret = false;
				}
			}
			j++;
		}

		String aValue = null; ColumnData colData = null;
		return ret;
	}


	/**
	 * Get the comboCols Object
	 * 
	 * @throws        None 
	 */
	final public ArrayList getComboCols()
	{
		return comboCols;
	}

	/**
	 * Update the ComboItem objects
	 */
	final public void createComboCols()
    {
		comboCols.clear();
        int size = columnNames.size();
        for(int i = 0; i < size; i++)
        {
            ColumnData colObj = (ColumnData) columnNames.get(i);

            if (colObj.m_comboType == 'D')
            {
                ComboUpdItem cbU = null;
				// comboID 60 columns register by converted sub ID when one is set. With sub ID -1
				// they register by 60 and -1, and their lists are loaded per row from the
				// preceding type column.
				if (colObj.m_comboID != 60)
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 
										0);
                    comboCols.add(cbU);
				}
                else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
                {
                    cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 
											0);
                    comboCols.add(cbU);
                }
                else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
                {
                    cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 
											-1); // Special Case
                    comboCols.add(cbU);
                }
            }
        }
    }

	/**
	 * Unregister the combo columns
	 */
	final public void unRegisterComboCols()
	{
		pIF.unRegisterComboCols(comboCols); 
	}

	/**
	 * Used to get the Column Name of the JTable 
	 * 
	 * @param column 		Column Numner 
	 *
	 * @throws        none 
	 */
	final public String getColumnName(int column)
	{
		// Null Column Check!
		if (columnNames == null) return "";

		// getColumnName returns "" once columnNames has been set to null by freeMemResources.
		return ((ColumnData) columnNames.get(column)).m_colTitle;
	}

	/**
	 * Used to return the Column Object 
	 * 
	 * @param column 		Column Numner 
	 *
	 * @throws        none 
	 */
	final public ColumnData getColumnData(int column)
	{
		// Null Column Check!
		if (columnNames == null || columnNames.size() <= 0) return (ColumnData) null;
		return (ColumnData) columnNames.get(column);
	}

	/**
	 * Used to get the HeaderListener to allow sort of columns 
	 * 
	 * @throws        none 
	 */
	final public MouseListener getHeaderListener(JTable table, JTableHeader header,
    												SortButtonRenderer renderer) throws Exception
	{
		// The listener receives this model's own rows Vector, not a copy.
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);
	}

	/**
	 * Used to get the ColMoveListener to allow movement of columns 
	 * 
	 * @throws        none 
	 */
	final public ColMoveListener getColumnMovementListener(JTable table, 
													SortButtonRenderer renderer) throws Exception
	{
		return new ColMoveListener(table, mIF, renderer);
	}

	/**
	 * Used to determine if the Cell passed in is Editable 
	 * 
	 * @param row  		row number
	 * @param column 		Column Numner 
	 *
	 * @throws        none 
	 */
	final public boolean isCellEditable(int row, int column) 
	{
		// Editable only while editState is true, only on the selected row, and only for columns
		// marked editable.
		if (editState == false) return false;
		if (((ColumnData) columnNames.get(column)).m_isEditable  && row == selRow) return true;
		return false;
	}

	/**
	 * Used to set the Selected Row and Column 
	 * 
	 * @param row 		selected row number
	 * @param col 		selected Column Numner 
	 *
	 * @throws        none 
	 */
	final public void setSelRowCol(int row, int col)
	{
		selRow = row; selCol = col;
	}

	/**
	 * Get Selected Row 
	 * 
	 * @throws        none 
	 */
	final public int getSelRow()
	{
		return selRow;
	}

	/**
	 * get Selected Column 
	 * 
	 * @throws        none 
	 */
	final public int getSelCol()
	{
		return selCol;
	}

	/**
	 * Save the row values 
	 *
	 * @param selRow  		row to save
	 * 
	 * @throws        none 
	 */
	final public void saveRowValues(int selRow)
	{
		Strategy tc = (Strategy)rows.get(selRow);
		// There is a single snapshot, so saving another row's values overwrites it before
		// resetRowValues can use it.
		saveValues.copyValues(tc);
	}

	/**
	 * Reset the row values 
	 *
	 * @param prevRow  		row to reset values for
	 * 
	 * @throws        none 
	 */
	final public void resetRowValues(int prevRow)
	{
		Strategy tc = (Strategy)rows.get(prevRow);
		// Restores whatever snapshot saveRowValues last took, even if it came from a different
		// row.
		tc.copyValues(saveValues);
	}

	/**
	 * Set the editing state
	 *
	 * @param state  		the state
	 * 
	 * @throws        none 
	 */
	final public void setEditState(boolean state) 
	{
		editState = state;
	}

	/**
	 * Get the editing state
	 *
	 * @throws        none 
	 */
	final public boolean getEditState()
	{
		return editState;
	}

	/**
	 * Get the Column Count
	 *
	 *
	 * @throws        none 
	 */
	final public int getColumnCount()
	{return m_columnCount;}

	/**
	 * Set the column Count
	 * @param newCnt The new value for the column count
	 *
	 * @throws        none 
	 */
	final public void setColumnCount(int newCnt)
	{m_columnCount = newCnt;}

	/**
	 * Get the record (row) Count
	 *
	 * @throws        none 
	 */
	final public int getRowCount()
	{ return rows.size();}

	/**
	 * Get the class for a specifed column 
	 *
	 * @param c  		the column
	 * 
	 * @throws        none 
	 */
	final public Class getColumnClass(int c)
	{
		// Looks at row 0 only. With an empty table getValueAt returns "", so every column reports
		// String.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Set Initial Combo (ComboEditor) Values
	 *
	 * @throws  none 
	 * @see TablePanel#updComboValues(int col, int comboID, int comboIDVal, int typeID)
	 */
	final public void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		Strategy rec = null; 
		try { rec = (Strategy) rows.get(row); if (rec == null) return; } catch(Exception e) { return; }

		int colsiz = columnNames.size();
		for (int j=0; j < colsiz; j++)
		{
			ColumnData colObj = (ColumnData) columnNames.get(j); if (colObj == null) continue;

			// Set the Combo Values if necessary!
			JComboBox cb = null;
			if (hm_comboFlds.containsKey(Integer.toString(j)))
			{
				ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
				cb = ceF.m_comboBox;
				// Loads the dependent column's combo list (j+1) for the type stored in this row,
				// so the next column's editor offers matching choices.
				if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
				{
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
					if (nameVal != null) cb.setSelectedItem(nameVal); 
					parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
					this.fireTableCellUpdated(row, j+1);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					// Get Instrument Type
					ColumnData instrTypeCol = (ColumnData) columnNames.get(j-1); int typeID = 0;
					// A type that does not parse ends the whole method, so combo columns after
					// this one are not initialised.
					try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
					catch (Exception e) { return; }
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
					if (nameVal != null) cb.setSelectedItem(nameVal); 
				}

				// Has to go after above condition.
				else if (colObj.m_comboType == 'D')
				{
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
					if (nameVal != null) cb.setSelectedItem(nameVal); 
				}
				else if (colObj.m_comboType == 'S')
				{
					String nameVal = rec.getValue(colObj.m_tblColID);
					if (nameVal != null)
					{
						// Set Initial Value
						int noItems = cb.getItemCount();
						for (int k = 0; k < noItems; k++)
						{
							String cbVal = (String) cb.getItemAt(k);
							// Matches on the text before " -", the same part setValueAt stores.
							// The loop does not stop at a match, and items without " -" set index
							// 0.
							int pos = cbVal.indexOf(" -");
							if (pos != -1)
							{
								String valStr = cbVal.substring(0, pos);
								if (valStr.compareTo(nameVal) == 0) cb.setSelectedIndex(k);
							}
							else cb.setSelectedIndex(0);
						}
					}
				}
			}
		}
	}

	/**
	 * Get the Object value for a Cell
	 *
	 * @param row       row number
	 * @param column    column number
	 *
	 * @throws  none 
	 */
	final public Object getValueAt(int row, int column)
	{
		Strategy rec = null; 
		try { rec = (Strategy) rows.get(row); if (rec == null) return ""; } catch(Exception e) { return ""; }
		ColumnData colObj = (ColumnData) columnNames.get(column); if (colObj == null) return "";

		// The 50 and 60 checks must come before the generic comboType 'D' branch, because these
		// columns are looked up with a row-dependent sub ID instead of m_comboSubID.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			return pIF.getComboValue(1, colObj.m_comboID, 
										rec.getValue(colObj.m_tblColID), colObj.m_comboSubID); 
		}
		else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			// A comboID 60 column with sub ID -1 takes its type ID from the column just before it,
			// so the two columns must stay adjacent and in this order. A type value that does not
			// parse shows as "".
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column-1); 
			int typeID = 0;
			try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); } 
			catch(Exception e) { return ""; }

			return pIF.getComboValue(1, colObj.m_comboID, 
									rec.getValue(colObj.m_tblColID), typeID); 
		}
		else if (colObj.m_comboType == 'D')
		{
			return pIF.getComboValue(1, colObj.m_comboID, 
									rec.getValue(colObj.m_tblColID), colObj.m_comboSubID); 
		}
		else if (colObj.m_colType == 'B')
		{
			return new Boolean(rec.getValue(colObj.m_tblColID)); 
		}
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')
		{
			String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null) sValue = "";
			return sValue;
		}
		else
		{
			String retStr = rec.getValue(colObj.m_tblColID); if (retStr == null) return "";
			return retStr;
		}
	}

	/**
	 * Set the Object value for a Cell
	 *
	 * @param  value    object passed in
	 * @param  row      row number
	 * @param  column   column number
	 *
	 * @throws  none 
	 */
	final public void setValueAt(Object value, int row, int column)
	{
		Strategy rec = null; 
		try { rec = (Strategy) rows.get(row); if (rec == null) return; } catch(Exception e) { return; }
		ColumnData colObj = (ColumnData) columnNames.get(column); if (colObj == null) return;
		if (value == null) return; String sValue = value.toString();

		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			String idValue = pIF.getComboValue(2,	colObj.m_comboID, sValue,
														colObj.m_comboSubID);

			String oldVal = pIF.getComboValue(1,	colObj.m_comboID, 
												rec.getValue(colObj.m_tblColID), 
												colObj.m_comboSubID);

			// Reselecting the current type returns here, so the dependent column keeps its value.
			// A type that does not parse also leaves the record unchanged.
			if (oldVal.equals(sValue)) return;
			int newType = 0; 
			try { newType = Integer.parseInt(idValue); } catch(Exception e) { return; }
			// A new type invalidates the dependent column. Its stored value is reset to "1" and
			// its combo list is reloaded for the new type before this column's own ID is stored.
			ColumnData instrColObj = (ColumnData) columnNames.get(column+1);
			rec.setValue(instrColObj.m_tblColID, "1");

			parent.updComboValues(column+1, 60, newType, 0);
			rec.setValue(colObj.m_tblColID, idValue);

			// Make sure the dependent column value is also fired!
			this.fireTableCellUpdated(row, column+1);
		}
		else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column-1); 
			int typeID = 0;
			try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); } 
			catch(Exception e) { return; }

			String idValue = pIF.getComboValue(2,	colObj.m_comboID, sValue,
									typeID);

			String oldVal = pIF.getComboValue(1,	colObj.m_comboID, 
												rec.getValue(colObj.m_tblColID), 
												typeID);

			if (oldVal.equals(sValue)) return;

			rec.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'D')
		{
			String idValue = pIF.getComboValue(2,  	colObj.m_comboID, 
															sValue, colObj.m_comboSubID);

			if (idValue != null) rec.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'S')
		{
			// Items of an 'S' combo look like "12 - text". Only the part before " -" is stored
			// ("12"). Text without " -" is stored as it is.
			int pos = sValue.indexOf(" -");
			if (pos != -1)
			{
				String valStr = sValue.substring(0, pos);
				rec.setValue(colObj.m_tblColID, valStr);
			}
			else rec.setValue(colObj.m_tblColID, sValue);
		}
		else if (colObj.m_colType == 'D') 
		{
			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate); dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T') 
		{
			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate); dbDate = null;
			}
		}
		else rec.setValue(colObj.m_tblColID, sValue);

		rec = null; colObj = null;
	}

	/**
	 * Get Search Results and Load the model with the rows 
	 * 
	 * @throws        None 
	 */
	final public void getSearchResults()
	{
		Component par = parent;
		while(par.getParent() != null) par = par.getParent();
		Frame frame = (Frame) par;

		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "Strategy", 
												-1, null, columnNames, pIF.getRecKey1(),
												2, srchRows);
		frame = null;

		if (ret == 1 && srchRows.size() > 0)
		{
    		if (rows.size() > 0)
    		{
				// Ask whether to clear the existing rows
        	   	Object[] dlgBtns = { "YES", "NO" }; 
        	   	ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
        	   						JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
        	   	// Only "YES" (index 0) clears the table. Any other answer keeps the rows and adds
        	   	// the results after them.
        	   	if (ret == 0) rows.clear();
				dlgBtns = null;
			}

        	int size = srchRows.size();
        	for (int i = 0; i < size; i++)
        	{
				Strategy tc = null; tc = new Strategy();
				// Each search result is a row string that Strategy parses into a new record.
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);
			}

			this.fireTableDataChanged();
		}

		// Clear the strings in arrayList
		srchRows.clear(); frame = null;
	}

	/**
	 * Set the local columnNames Table
	 * 
	 * @throws        None 
	 */
	public final void setColumnNames() throws Exception
	{
		int cnt = 0;
		columnNames.clear();

		ModelColumns.getModelColumns(2046, columnNames); 
		// The column count comes from the loaded definitions and must be set before combo columns
		// are built.
		m_columnCount = columnNames.size();

		// Combo columns depend on columnNames, so they are built after it is loaded and registered
		// only after being built.
		createComboCols();
		pIF.registerComboCols(comboCols);
		// Tells the JTable to rebuild its columns from the new definitions.
		fireTableStructureChanged();
	}
}
