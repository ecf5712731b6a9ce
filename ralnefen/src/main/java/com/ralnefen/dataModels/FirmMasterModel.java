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
import com.ralnefen.tableObj.FirmMaster;
import com.ralnefen.tableObj.FirmMasterDefs;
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
 * Data model for Firm Master Table display.
 *
 */
public final class FirmMasterModel extends AbstractTableModel
{
	/** State indicating if table is in edit mode. */
	public boolean editState = false;
	/** Current rows loaded into table. */
	protected final Vector rows = new Vector(10);
	/** Current columns loaded into table. */
	protected ArrayList columnNames = null;
	/** Current search result records from maintenance window. */
	protected ArrayList srchRows = null;
	/** List of combo columns. */
	protected ArrayList comboCols = null;

	/** Request Message to send to server. */
	private JMSMessage mesg = null;
	/** Response Message to receive from server. */
	private JMSMessage detailMsg = null;
	/** GUI Parent object which created this model. */
	private TablePanel parent = null;
	/** Persistence Interface for service. */
	private PersistIF pIF = null;
	/** Model Interface object -- connected to service. */
	private ModelIF mIF = null;
	/** Dialog Manager object, used to display error conditions. */
	private DialogMgr dlgM = null;
	/* Column Count of Current columns loaded in model. */
	private int m_columnCount = 0;
	/** Current selected row in table. */
	private int selRow = -1;
	/** Current selected column in table. */
	private int selCol = -1;
	/** Default Allocation ID for current account. */
	private String allocDefID = null;

	/** Table Execution Code Flag, indicating a single Table Row is selected */
	private static final int SINGLE_SELECTION = 1;
	/** Table Execution Code Flag, indicating that multiple Table Rows are selected */
	private static final int MULTIPLE_SELECTION = 2;

	/** Current row exact values saved off when editing begins. */
	private FirmMaster saveValues = null;

	public FirmMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
	{
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;

		saveValues = new FirmMaster();
		columnNames = new ArrayList( 10 );
		srchRows = new ArrayList( 10 );
		comboCols = new ArrayList( 10 );
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();

		setColumnNames();
	}

	/**
	 * Free any resources which may be consuming moemory at shutdown.
	 */
	public final void freeMemResources()
	{
		// Every other method expects these fields to be set, so the model must not be used after
		// this call.
		Debug.println(
				"FirmMasterModel:freeMemResources(): Called!");
		if (mesg != null)
		{
			mesg.clearMsg();
			mesg = null;
		}
		if (detailMsg != null)
		{
			detailMsg.clearMsg();
			detailMsg = null;
		}
		if (saveValues != null)
		{
			saveValues.clearFlds();
			saveValues = null;
		}
		if (columnNames != null)
		{
			columnNames.clear();
			columnNames = null;
		}
		if (srchRows != null)
		{
			srchRows.clear();
			srchRows = null;
		}
		if (comboCols != null)
		{
			comboCols.clear();
			comboCols = null;
		}
		rows.clear();

		pIF = null;
		mIF = null;
		dlgM = null;

		allocDefID = null;
		parent = null;
	}

	/**
	 * Get Default Allocation ID for current Account ID.
	 */
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1)  // OK?
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
			{
				// On success the payload is the default allocation id as a String.
				allocDefID = (String) retMsg.getObjLoad();
			}
			else
			{
				// Any failure leaves allocDefID null.
				allocDefID = null;
			}

			if (retMsg != null)
			{
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else
		{
			Debug.println("FirmMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	/**
	 * Add new row to table and initialize.
	 * @return  1
	 */
	public final int addNewRow()
	{
		FirmMaster newRec = new FirmMaster();
		rows.add(newRec);
		int rowIndx = rows.indexOf(newRec);

		// Edit state and selection point at the new row, so isCellEditable() allows editing it at
		// once.
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx, rowIndx);

		return 1;
	}
	
	public final String getMasterIDValue( int selrow )
	{
		FirmMaster rec = (FirmMaster) rows.get(selrow);
		return rec.getValue(FirmMasterDefs.ID);
	}

	/**
	 * Save Firm Master row in table.
	 * @param selRow Selected table row.
	 * @return 1 if save successful, <0 if unsuccessful, -1 if error occurred during
	 * communications with server.
	 */
	public final int saveTblRec(int selRow)
	{
		int errCode = 1;

		if (!IsColsPopulated())
		{
			return -1;
		}

		try
		{
			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.FIRMMASTER_SUBACTION);
			Object recObj = rows.get(selRow);
		
			mesg.setObjLoad( recObj );

			// The receive block is granted only when it returns 1. Any other value means another
			// window is already waiting on the server, and nothing is sent.
			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)  // OK?  
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );

				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				// if save successful, then mark row as not in edit state.
				if (errCode == 1)
				{
					// getSelRow() reads the field, which the selRow parameter shadows here.
					delRowFromArray(getSelRow());  // remove pre_save copy of row
					editState = false;

					fireTableDataChanged();
				}
				else if (errCode == -1)  // persistence error occurred during save?
				{
					// Get Error Detail from Error Detail Message
					String errMsg = (String) retMsg.getObjLoad();
					if ( (errMsg == null) || (errMsg.length() == 0) )
					{
						errMsg = retMsg.getErrorMsg();
					}
					
					if ( (errMsg == null) || (errMsg.length() == 0) )
					{
						errMsg = "Save Unsuccessful!";
					}
					dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
					errMsg = null;
				} 
				else if (errCode == 5505)  // receive failure?
				{	
					// A receive failure is reported to the caller as -1, so callers only need to
					// test for 1 or a negative value. Other codes pass through unchanged.
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", 
							JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
				if (retMsg != null)
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else
			{
				Debug.println("FirmMasterModel:saveTblRec():  ERROR: " +
						"SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			errCode = -1;
		}
		
		// Clearing the error code on every path keeps a stale code from being read by the next
		// request that shares detailMsg.
		if (detailMsg != null)
		{
			detailMsg.setErrorCode((short) 0);
		}

		return errCode;
	}

	/**
	 * Remove a row from the current row column set.
	 * @param indx of row to be removed within Row List.
	 */
	private final void delRowFromArray(int indx)
	{
		try
		{
			rows.remove(indx);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Cancel changes made by user to current row of table. NOTE: will reverse additions, deletions and
	 * changes made by user since row was selected or created.
	 * @param row current selected row to cancel changes for.
	 * @return 1 if cancellation successful, < 0 if unsuccessful.
	 */
	public final int cancelChanges(int row)
	{
		// get row to reset and change values
		FirmMaster rec = (FirmMaster) rows.get(row);
		setEditState(false);
		// cancel any active Cell Editing of any cells of column prior to
		// removing a row, otherwise table would refer to cell by row and
		// column of cell being edited, which will not match any rows in
		// the array list (ArrayIndexOutOfBounds)
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		if (ce != null)
		{
			ce.cancelCellEditing();
		}
		ce = null;

		// A key above zero means the row already exists on the server and is restored from
		// saveValues. Otherwise the row was added locally and is dropped.
		int recKey = Integer.parseInt(rec.getValue(FirmMasterDefs.ID));

		// if the record key is set, then row was not
		// new..simply reset the row with values prior to editing
		if (recKey > 0)
		{
			// This relies on saveRowValues() having been called for this row when editing began.
			resetRowValues(row);
			// notify table data changed so display row has values reset
			fireTableDataChanged();
			selRow = row;
		}
		else
		{
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);
			// After dropping a new row, selection moves to the row above, or to -1 when the first
			// row was removed.
			if (row > 0)
			{
				selRow = row - 1;
			}
			else
			{
				selRow = -1;
			}
		}
		table = null;

		return 1;
	}

	/**
	 * Clear the selected rows of the table.
	 * @param selRows Array of one or more selected rows to delete.
	 * @return   1   if deletion successful
	 * -1   if failure occurred (message displayed to user before return)
	 */
	public final int clearRows(int selRows[])
	{
		// make a copy of the selected rows so the rows can be deleted
		// all at once from the original list...if a user had a table
		// sorted, the original listing of rows will be out of whack
		// compared to what's displayed for deletion.

		mesg.clearMsg();

		if ( (selRows != null) && (selRows.length > 0) )
		{
			int size = selRows.length;
			// create temporary array list of selected rows
			ArrayList aL_tmp = new ArrayList( size );

			for (int i = 0; i < size; i++)
			{
				aL_tmp.add(rows.get(selRows[i]));
			}

			int indx;
			int j = 0;

			// Deleting a row shifts every later row down by one, so each index is reduced by the
			// number of rows already deleted. This holds only if selRows is in ascending order.
			// For example, selecting 2 and 5 deletes row 2, then index 4, which is the original
			// row 5.
			for (int i = 0; i < size; i++)
			{
				indx = selRows[i];
				if (j > 0)
				{
					indx -= j;
				}
				// Delete row from list of rows
				delRowFromArray(indx);
				j++;
			}

			if (aL_tmp != null)
			{
				aL_tmp.clear();
			}
			aL_tmp = null;

			fireTableDataChanged();
		}
		else   // no rows selected
		{
			// A null or empty selection clears every row, not none.
			rows.removeAllElements();
			fireTableDataChanged();
		}

		return 1;
	}

	/**
	 * Determine if Selected Row has been populated.
	 * @return true if all required columns have been populated..
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;

		int aRow = getSelRow();
		String aValue;

		int i = m_columnCount;
		int j = 0;
		// Only date and date/time columns are checked. The loop keeps going after a miss, so each
		// empty required column gets its own dialog before false is returned.
		while ( --i >= 0 )
		{
			ColumnData colData = getColumnData(j);
			// Get current row record from array list of rows
			// if date column does not have a value, report
			// error and return false
			if ( (colData.m_colType == 'D') || // Date/DateTime?
					(colData.m_colType == 'T') )
			{
				FirmMaster rec = (FirmMaster) rows.get(aRow);
				aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{
					String errmsg = "Column: " +
							colData.m_colTitle.toUpperCase() +
							" is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
					
				}
			}
			j++;
		}
		aValue = null;
		ColumnData colData = null;

		return ret;
	}

	public final ArrayList getComboCols()
	{
		return comboCols;
	}

	/**
	 * Create ComboUpdItem information for combo columns.
	**/
	public final void createComboCols()
	{
		ComboUpdItem cbU;
		ColumnData colObj;

		// The list is cleared first, so calling this again rebuilds it rather than adding
		// duplicates.
		comboCols.clear();

		int size = columnNames.size();

		for ( int i = 0; i < size; i++ )
		{
			colObj = (ColumnData) columnNames.get(i);
			if (colObj.m_comboType == 'D') // combo is defined by User?
			{
				// Combo 60 columns come in two forms. With a sub id, the sub id is converted to a
				// fixed combo type. With sub id -1, the list depends on the row's type and is
				// flagged by the -1 argument.
				if (colObj.m_comboID != 60)
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				}
				else if ( (colObj.m_comboID == 60) &&
						(colObj.m_comboSubID != -1) )
				{
					cbU =
							new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				}
				else if ( (colObj.m_comboID == 60) &&
						(colObj.m_comboSubID == -1) )
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				}
			}
		}
	}

	public final void unRegisterComboCols()
	{
		pIF.unRegisterComboCols(comboCols);
	}

	/**
	 * Return title of column specified for table.
	 * @param column Column for which information is requested.
	 * @return column title.
	 */
	public final String getColumnName(int column)
	{
		if (columnNames != null)
		{
			return ( (ColumnData) columnNames.get(column)).m_colTitle;
		}
		return "";
	}

	/**
	 * Return full information for column specified for table.
	 * @param column Column for which information is requested.
	 * @return ColumnData object containing information.
	 */
	public final ColumnData getColumnData(int column)
	{
		if ( (columnNames != null) && (columnNames.size() > 0) )
		{
			return (ColumnData) columnNames.get(column);
		}
		return (ColumnData) null;
	}

	/**
	 * Add MouseListenerif for Table Header Selection.
	 * @return MouseListener to be added.
	 * @exception thrown if error occured during creation of <code>HeaderListener</code> object.
	 */
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)
							throws Exception
	{
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);
	}

	/**
	 * Add ColumMovementntListener for Table Header Selection.
	 * @return TableColumnModelListener to be added.
	 * @exception thrown if error occured during creation of <code>ColMoveListener</code> object.
	 */
	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
	{
		return new ColMoveListener(table, mIF, renderer);
	}

	/**
	 * Required by TableModel interface.
	 * @param row selected row in table.
	 * @param column selected column in row.
	 * @return true if cell is editable.
	 */
	public final boolean isCellEditable(int row, int column)
	{
		// A cell is editable only in edit state, only in an editable column, and only on the
		// selected row.
		if (!editState)
		{
			return false;
		}

		if ( ( (ColumnData) columnNames.get(column)).m_isEditable)  // is it an editable column?
		{
			if (row == selRow)  // is it edit the selected row
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Specify location now selected in table.
	 * @param row Row selected.
	 * @param col Column selected.
	 */
	public final void setSelRowCol(int row, int col)
	{
		selRow = row;
		selCol = col;
	}

	/**
	 * Get currently selected Table Row.
	 * @return Current selected row index of table.
	 */
	public final int getSelRow()
	{
		return selRow;
	}

	/**
	 * Get currently selected Table Column.
	 * @return Current selected column index of table.
	 */
	public final int getSelCol()
	{
		return selCol;
	}

	/**
	 * Save values prior to editing the row.
	 * @param selRow Row to be cancelled if user requests during editing.
	 */
	public final void saveRowValues(int selRow)
	{
		FirmMaster tc = (FirmMaster) rows.get(selRow);
		saveValues.copyValues(tc);
	}

	/**
	 * Reset values in specified row after cancelChanges()
	 * @param prevRow Position/Index of row to be reset.
	 */
	public final void resetRowValues(int prevRow)
	{
		FirmMaster tc = (FirmMaster) rows.get(prevRow);
		tc.copyValues(saveValues);
	}

	/**
	 * Set Table edit state.  true indicates table in edit mode.
	 * @param true if table has been placed into edit mode.
	 */
	public final void setEditState(boolean state)
	{
		editState = state;
	}

	/**
	 * Get current table <code>editState</code>.
	 * @return <code>true</code> if table is in edit state.
	 */
	 public final boolean getEditState()
	 {
		 return editState;
	 }

	/**
	 * Return number of columns to show.  Required by TableModel interface.
	 * @return   size of currently saved columns list.
	 */
	public final int getColumnCount()
	{
		return m_columnCount;
	}

	/**
	 * Set table column count to specified value.
	 * @param    int to update column count to.
	 */
	public final void setColumnCount(int newCnt)
	{
		m_columnCount = newCnt;
	}

	/**
	 * Return number of rows being reported. Required by TableModel interface.
	 * @return   size of currently saved rows listing.
	 */
	public final int getRowCount()
	{
		return rows.size();
	}

	/**
	 * Required by TableModel interface.
	 * @param c   column of interest.
	 * @return   class of column data.
	 */
	public final Class getColumnClass(int c)
	{
		// Row 0 decides the class of the whole column. With no rows, getValueAt returns "", so
		// every column reports String.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Set initial Combobox values for the row.
	 * @param    Row index of Row whose values need populated.
	 * @param    Hashmap containing Combobox objects.
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		FirmMaster rec = null;

		try
		{
			rec = (FirmMaster) rows.get(row);
			if (rec == null)
			{
				return;
			}
		}
		catch (Exception e)
		{
			return;
		}

		ComboEditorContainer ceF;
		JComboBox cb = null;
		ColumnData colObj;
		String idVal, valStr;
		Object nameVal;

		int colsiz = columnNames.size();

		for (int j = 0; j < colsiz; j++)
		{
			colObj = (ColumnData) columnNames.get(j);
			if (colObj != null)
			{
				cb = null;
				// Editors are keyed by the column index as a string, for example "3" for column 3.
				if (hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;
					if ( (colObj.m_comboID == 50) && (colObj.m_comboSubID == -1) )
					{
						idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
						{
							cb.setSelectedItem(nameVal);
						}
						// The combo 60 list in the next column is reloaded for this row's type,
						// and that cell is repainted.
						parent.updComboValues((j + 1), 60,
								Integer.parseInt(idVal), 0);

						fireTableCellUpdated(row, (j + 1));  // need to update dependent column
					}
					else if ( (colObj.m_comboID == 60) && (colObj.m_comboSubID == -1) )
					{
						// This uses the same left-neighbour rule as getValueAt(). An unparseable
						// type abandons the remaining columns.
						ColumnData instrTypeCol = (ColumnData) columnNames.get(j - 1);

						int typeID = 0;
						try
						{
							typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
						}
						catch (Exception e)
						{
							return;
						}

						idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
						if (nameVal != null)
						{
							cb.setSelectedItem(nameVal);
						}
					}
					else if (colObj.m_comboType == 'D')
					{
						idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
						{
							cb.setSelectedItem(nameVal);
						}
					}
					else if (colObj.m_comboType == 'S') // combo is defined within source code?
					{
						String nameStr = rec.getValue(colObj.m_tblColID);
						if (nameStr != null)
						{
							int noItems = cb.getItemCount();
							for (int k = 0; k < noItems; k++)
							{
								String cbVal = (String) cb.getItemAt(k);
								// The item whose code before " -" matches the stored value is
								// selected. An item without " -" resets the selection to index 0,
								// and a later match in the loop still overrides it.
								int pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									valStr = cbVal.substring(0, pos);
									if (valStr.compareTo(nameStr) == 0)
									{
										cb.setSelectedIndex(k);
									}
								}
								else
								{
									cb.setSelectedIndex(0);
								}
							}
						}
					}
				}
			}
		}
		nameVal = null;
		idVal = null;
		cb = null;
		colObj = null;
		ceF = null;
	}

	/**
	 * Required by TableModel interface.
	 * @param row row of cell.
	 * @param column column of cell.
	 * @return value of cell.
	 */
	public final Object getValueAt(int row, int column)
	{
		FirmMaster rec = null;
		try
		{
			rec = (FirmMaster) rows.get(row);
			if (rec == null)
			{
				return "";
			}
		}
		catch (Exception e)
		{
			return "";
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);

		if (colObj == null)
		{
			return "";
		}

		// NOTE: the values of combo 60 depend on the instrument type
		// held in the preceding column (combo 50).
		if ( (colObj.m_comboID == 50) && (colObj.m_comboSubID == -1) )
		{
			return pIF.getComboValue(1, colObj.m_comboID,
					rec.getValue(colObj.m_tblColID),
					colObj.m_comboSubID);
		}
		else if ( (colObj.m_comboID == 60) && (colObj.m_comboSubID == -1) )
		{
			// Combo 60 values are resolved against the type id in the preceding column. A missing
			// or unparseable type shows a blank cell.
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e)
			{
				return "";
			}

			return pIF.getComboValue(1, colObj.m_comboID,
					rec.getValue(colObj.m_tblColID),
					typeID);
		}
		else if (colObj.m_comboType == 'D') // combo is defined by User?
		{
			return pIF.getComboValue(1, colObj.m_comboID,
					rec.getValue(colObj.m_tblColID),
					colObj.m_comboSubID);
		}
		else if (colObj.m_colType == 'B') // is it Boolean?
		{
			// Only the text "true", in any case, gives true. Null or any other text gives false.
			return new Boolean(rec.getValue(colObj.m_tblColID));
		}
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') // Date/DateTime?
		{
			// Missing dates are shown as blank.
			String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null)
			{
				sValue = "";
			}
			return sValue;
		}

		// If none of the above, then return text value for column
		String retStr = rec.getValue(colObj.m_tblColID);
		// check current value, only return if not null
		if (retStr == null)
		{
			return "";
		}

		return retStr;
	}

	/**
	 * Required by TableModel interface.
	 * @param value new value of cell.
	 * @param row row of cell.
	 * @param column column of cell.
	 */
	@Override
	public final void setValueAt(Object value, int row, int column)
	{
		FirmMaster rec = null;

		try
		{
			rec = (FirmMaster) rows.get(row);
			if (rec == null)
			{
				return;
			}
		}
		catch (Exception e)
		{
			return;
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null)
		{
			return;
		}

		// A null value is ignored rather than clearing the cell.
		if (value == null)
		{
			return;
		}

		String sValue = value.toString();
		String oldVal;

		// NOTE: the values of combo 60 depend on the instrument type
		// held in the preceding column (combo 50).
		if ( (colObj.m_comboID == 50) && (colObj.m_comboSubID == -1) )
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
					colObj.m_comboSubID);
			oldVal = pIF.getComboValue(1, colObj.m_comboID,
					rec.getValue(colObj.m_tblColID),
					colObj.m_comboSubID);

			// if new value is same as old value, just return
			if (oldVal.equals(sValue))
			{
				return;
			}

			int newType = 0;
			try
			{
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e)
			{
				return;
			}

			// The combo 60 column must sit directly right of its combo 50 column. Changing the
			// type resets the dependent value to "1" and reloads its combo list for the new type
			// before the type itself is stored.
			ColumnData instrColObj = (ColumnData) columnNames.get(column + 1);
			rec.setValue(instrColObj.m_tblColID, "1");
			parent.updComboValues((column + 1), 60, newType, 0);
			rec.setValue(colObj.m_tblColID, idValue);

			fireTableCellUpdated(row, (column + 1));  // need to update dependent column
		}
		else if ( (colObj.m_comboID == 60) && (colObj.m_comboSubID == -1) )
		{
			// The combo 60 list depends on the type stored in the column to its left. An
			// unparseable type leaves the cell unchanged.
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e)
			{
				return;
			}

			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			oldVal = pIF.getComboValue(1, colObj.m_comboID,
					rec.getValue(colObj.m_tblColID),
					typeID);

			// if new value is same as old value, just return
			if (oldVal.equals(sValue))
			{
				return;
			}

			rec.setValue(colObj.m_tblColID, idValue);
		}

		else if (colObj.m_comboType == 'D') // combo is defined by User?
		{
			String idValue =
					pIF.getComboValue(2, colObj.m_comboID, sValue,
							colObj.m_comboSubID);
			// An unknown display value leaves the stored id unchanged.
			if (idValue != null)
			{
				rec.setValue(colObj.m_tblColID, idValue);
			}
		}
		else if (colObj.m_comboType == 'S') // combo is defined within source code?
		{
			// Source-defined combo items read "code - name", and only the code before " -" is
			// stored. For example, "A - Active" stores "A". Text without " -" is stored whole.
			int pos = sValue.indexOf(" -");
			if (pos != -1)
			{
				rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else
			{
				rec.setValue(colObj.m_tblColID, sValue);
			}
		}
		else if (colObj.m_colType == 'D') // Date column?
		{
			if (sValue != null)
			{
				// parse value passed in into legal database format
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
				{
					rec.setValue(colObj.m_tblColID, dbDate);
				}
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')  // Date/Time column?
		{
			if (sValue != null)
			{
				// parse value passed in into legal database format
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
				{
					rec.setValue(colObj.m_tblColID, dbDate);
				}
				dbDate = null;
			}
		}
		else
		{
			rec.setValue(colObj.m_tblColID, sValue);
		}
		rec = null;
		colObj = null;
	}

	/**
	 * Get any search result records from maintenance search dialog and display them.
	 */
	public final void getSearchResults()
	{
		Component par = parent;

		// The search dialog needs the top-level window, so the walk goes up to the root component.
		// The cast assumes that root is a Frame.
		while (par.getParent() != null)
		{
			par = par.getParent();
		}
		Frame frame = (Frame) par;

		int ret = pIF.getSearchResults(
				frame,
				saveValues.RealColNames,
				"FirmMaster",
				-1, /* includeColumns */
				null, /* excludeColumns */
				columnNames, /* columnNames */
				pIF.getRecKey1(), /* rec ID */
				2,
				srchRows /* rsp_rows */
				);

		frame = null;

		// if search process was successful, then add result record(s) to
		// the current list of records so user can view the results
		// of the search
		if ( (ret == 1) && (srchRows.size() > 0) )
		{
			if (rows.size() > 0)
			{
				Object dlgBtns[] = { "YES", "NO" };
				ret = dlgM
						.showDialog("Clear existing rows\nbefore adding new ones?",
								JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				// Only the first button, YES, clears the rows. Any other answer keeps them and
				// adds the results after them.
				if (ret == 0)
				{
					rows.clear();
				}
				dlgBtns = null;
			}

			FirmMaster tc = null;
			int size = srchRows.size();

			for (int i = 0; i < size; i++)
			{
				tc = null;
				tc = new FirmMaster();
				// Each search result arrives as one row string that FirmMaster parses into fields.
				tc.parseRow( (String) srchRows.get(i));
				rows.add(tc);
			}
			fireTableDataChanged();
		}
		srchRows.clear();
		frame = null;
	}

	/**
	 * Get column definitions from client side persistance.
	 * @exception thrown if error occurred getting column information.
	 */
	public final void setColumnNames() throws Exception
	{
		int cnt = 0;

		// clear column column names listing of any No Longer Needed Columns,
		// before getting them again.
		columnNames.clear();

		// Columns must be loaded and counted before the combo columns are built and registered.
		// The structure event fires last, so the table rebuilds against the final column set.
		ModelColumns.getModelColumns(2016, columnNames);
		
		// getColumnCount() and IsColsPopulated() use this cached count, so it must be updated
		// whenever columnNames changes.
		m_columnCount = columnNames.size();

		// create listing of any combo cells being displayed.
		createComboCols();

		// register columns with combo box values
		pIF.registerComboCols(comboCols);

		// notify listeners that the model column structure has
		// changed...this will cause the table GUI to get refreshed
		fireTableStructureChanged();
	}
}
