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
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.tableObj.TaxTypeMaster;
import com.ralnefen.tableObj.TaxTypeMasterDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * This is the AbstractTableModel class for the TaxTypeMaster table.<br>
 */
public final class TaxTypeMasterModel extends AbstractTableModel
{

	/** Is a table row currently in edit state? */
	public boolean                      editState   = false;

	/** Container of the rows of data being managed */
	protected final Vector              rows        = new Vector(10);

	/** ArrayList of Column Information for this Table Model */
	protected ArrayList                 columnNames = null;

	/** ArrayList holding the rows returned by a search */
	protected ArrayList                 srchRows    = null;

	/** ArrayList of columns that require Combo Boxes as editors */
	protected ArrayList                 comboCols   = null;

	/** General use MSG Object */
	private JMSMessage                  mesg        = null;

	/** MSG Object used to track msg responses */
	private JMSMessage                  detailMsg   = null;

	/** Handle to Parent that the table is in */
	private TablePanel                  parent      = null;

	/** Handle to the Persist Interface Proxy */
	private PersistIF                   pIF         = null;

	/** Handle to the Model Interface Proxy */
	private ModelIF                     mIF         = null;

	/** Handle to the Dialog Manager Interface */
	private DialogMgr                   dlgM        = null;

	/** Number of columns */
	private int                         m_columnCount = 0;

	/** Row Number of Table that is SELECTED! */
	private int                         selRow      = -1;

	/** Column Number of Table that is SELECTED! */
	private int                         selCol      = -1;

	/** The Default Allocation ID returned by the server */
	private String                      allocDefID  = null;

	/** Table selection mode for Single Selection Rows */
	private static final int            SINGLE_SELECTION =  1;

	/** Table selection mode for Multiple Selection Rows */
	private static final int            MULTIPLE_SELECTION= 2;

	/** Copy of a row's values taken before the row goes into edit state */
	private TaxTypeMaster               saveValues = null;

	/**<p>Constructor for TaxTypeMasterModel.<br>
	 *
	 * @param pObj table panel parent
	 * @param pIF persistence interface
	 * @param mIF model interface
	 * @param dlgM dialog manager
	 * @throws Exception
	 */
	public TaxTypeMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
	{
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new TaxTypeMaster();
		columnNames = new ArrayList(10);
		srchRows    = new ArrayList(10);
		comboCols   = new ArrayList(10);

		mesg      = new JMSMessage();
		detailMsg = new JMSMessage();
		// Runs last because it needs columnNames, comboCols and pIF already set.
		setColumnNames();
	}  // end TaxTypeMasterModel Constructor


	/**<p>freeMemResources: Releases the resources held by this model.<br>
	 * Proactive memory clean up.
 	 */
	public final void freeMemResources()
	{
		Debug.println("TaxTypeMasterModel:freeMemResources(): Called!");
		if (mesg != null) {mesg.clearMsg(); mesg = null;}
		if (detailMsg != null) {detailMsg.clearMsg(); detailMsg = null;}
		if (saveValues != null) {saveValues.clearFlds(); saveValues = null;}
		if (columnNames != null) {columnNames.clear(); columnNames = null;}
		if (srchRows != null) {srchRows.clear(); srchRows = null;}
		if (comboCols != null) {comboCols.clear(); comboCols = null;}
		// rows is final, so it is emptied rather than dropped. After this call the model cannot be
		// reused, because most methods dereference the nulled fields.
		rows.clear();
		pIF        = null;
		mIF        = null;
		dlgM       = null;
		allocDefID = null;
		parent     = null;
	}  // end freeMemResources()


	/**<p>getDefAllocID: This method will ask the server for the default Allocation ID.<br>
	 * On any failure the default Allocation ID is set to null.<br>
	 */
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		// The request is sent only when the receive block is free; otherwise the user is told and
		// the default ID becomes null.
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1) // NO other threads are awaiting a return message here
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

			// 1 is the success code; any other result leaves no default ID.
			if (errCode == 1)
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;

			if (retMsg != null) {retMsg.clearMsg(); retMsg = null;}
		}
		else
		{
			Debug.println("TaxTypeMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");

			allocDefID = null;
		}
	}  // end getDefAllocID()


	/**<p>addNewRow: This method will Add a new row to the table.<br>
	 *
	 * @return 1
	 */
	public final int addNewRow()
	{
		int rowIndx = -1;

		TaxTypeMaster newRec = new TaxTypeMaster();
		rows.add(newRec);
		rowIndx = rows.indexOf(newRec);

		/*Set the row just added to be in table selection*/
		setEditState(true);
		// The new row becomes the selected row in edit state, which is the only state in which
		// isCellEditable allows its cells to be edited.
		setSelRowCol(rowIndx, 0);

		fireTableRowsInserted(rowIndx, rowIndx);

		return 1;
	}  // end addNewRow()


	/**<P>getMasterIDValue: Get the value of the Master Primary Key ID selected.<br>
	 *
	 * @param selRow
	 * @return String
	 */
	public final String getMasterIDValue(int selRow)
	{
		TaxTypeMaster              rec = (TaxTypeMaster)rows.get(selRow);
		return              	   rec.getValue(TaxTypeMasterDefs.ID);
	}  // end getMasterIDValue(int selRow)


	/**<p>saveTblRec: This method sends a request to the server to update the db with new values.<p>
	 * Note: This method will delete the updated row from the data vector.<br>
     *
     * @param selRow
     * @return JMSMessage return code
     */
	public final int saveTblRec(int selRow)
	{
		// A null date or timestamp cell stops the save before anything is sent, and -1 is
		// returned.
		if (!IsColsPopulated())
			return -1;

		int errCode = 1;

		try
		{
		mesg.clearMsg();
		mesg.setAction(1);
		mesg.setSubAction(TableDefs.TAXTYPEMASTER_SUBACTION);

		Object recObj = rows.get(selRow);
		mesg.setObjLoad(recObj);
		// Only one window may wait on the table server at a time; 1 means this model obtained the
		// receive block.
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1) // NO other threads are awaiting a return message here
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

			if (errCode == 1)
			{
				// On success the saved row is dropped from the table. The row removed is the one
				// at getSelRow(), not the selRow argument.
				delRowFromArray(getSelRow());
  	            editState = false;
  	            fireTableDataChanged();
			}
  	        else if (errCode == -1)
  	        {
				String errMsg = (String)retMsg.getObjLoad();

				if ((errMsg == null) || (errMsg.length() == 0))
					errMsg = retMsg.getErrorMsg();
				if ((errMsg == null) || (errMsg.length() == 0))
					errMsg = "Save Unsuccessful!";

 		    	dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
 		    	errMsg = null;
  	        }
  	        else if (errCode == 5505)
			{
				// Code 5505 means no reply arrived; it is reported and then folded into the
				// general failure code -1.
				dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",JOptionPane.ERROR_MESSAGE);

				errCode = -1;
			}

			if (retMsg != null) {retMsg.clearMsg(); retMsg = null;}
		}
		else
		{
			Debug.println("TaxTypeMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");

			errCode = -1;
		}
		}
		catch(Exception e)
		{
			Debug.println("TaxTypeMasterModel:saveTblRec():  ERROR: " + e);
			errCode = -1;
		}

		// The detail error code is reset after every save attempt so the next request does not
		// inherit it.
		if (detailMsg != null)
			detailMsg.setErrorCode((short) 0);

		return errCode;
	}  // end saveTblRec(int selRow)


	/**<P>delRowFromArray: This method will delete a row from the data vector.<br>
	 * Errors during removal are ignored.<br>
	 *
	 * @param indx
	 */
	private final void delRowFromArray(int indx)
	{
		// An out-of-range index is silently ignored.
		try {rows.remove(indx);} catch (Exception e) {}
	}  // end delRowFromArray()


	/**<p>cancelChanges: Cancels the TaxTypeMaster row being edited by resetting it to original values.<p>
	 * A row that was never saved (record key not above 0) is removed instead.<br>
	 *
	 * @param row
	 * @return retCode
	 */
	public final int cancelChanges(int row)
	{
		TaxTypeMaster rec = (TaxTypeMaster)rows.get(row);
		setEditState(false);

		int retCode = 1;

		JTable table = parent.getTableForParent();
		// Any open cell editor is cancelled first so its pending value is not written back into
		// the row.
		TableCellEditor ce = table.getCellEditor();
		if (ce != null)
			ce.cancelCellEditing();
		ce = null;

		// Column 1 holds the record key. A key above 0 means the row was already saved, so the
		// snapshot is restored instead of deleting the row. Integer.parseInt throws if the key is
		// null or non-numeric.
		int recKey = Integer.parseInt(rec.getValue(TaxTypeMasterDefs.ID));
		if (recKey > 0)
		{
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		}
		else
		{
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);

			// Selection moves to the row above the deleted one, or to none when the first row was
			// removed.
			if (row > 0)
				selRow = row - 1;
			else
				selRow = -1;
		}

		table = null;
		return retCode;
	}  // end cancelChanges()


	/**<p>clearRows: Cleans up the TaxTypeMaster table vector of rows.<br>
	 *
	 * @param selRows - entire table selection
	 * @return retInt
	 */
	public final int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		// A null or empty selection clears every row rather than none.
		if ((selRows != null) && (selRows.length > 0))
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);

			/*Load the selected rows into a temp ArrayList for safe removal of items*/
			for (int i = 0; i < size; i++)
				aL_tmp.add(rows.get(selRows[i]));

			/*Remove rows while accounting for array position of items*/
			int j = 0;
			int indx;
			for (int i = 0; i < size; i++)
			{
				// Each earlier removal shifts the later rows down by one, so the index is reduced
				// by the number of rows already removed. This only works when selRows is in
				// ascending order. Example: a selection of {2, 5, 7} removes indexes 2, 4 and 5.
				indx = selRows[i];
				if (j > 0)
					indx -= j;
				delRowFromArray(indx);
				j++;
			}  // end for-i-loop

			if (aL_tmp != null) {aL_tmp.clear();}
			aL_tmp = null;

			/*Update the display*/
			fireTableDataChanged();
		}  // end if ((selRows != null) && (selRows.length > 0))
		else
		{
			rows.removeAllElements();
			fireTableDataChanged();
		}

		return 1;
	}  // end clearRows()


	/**<P>IsColsPopulated: returns true if all TaxTypeMaster date columns of the selected row have been populated.<br>
	 * Use this routine before saving to notify the user of any missing values<br>
	 *
	 * @return ret
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;

        int aRow = getSelRow();
		// i counts down m_columnCount times while j walks the columns from 0 upward. Every missing
		// column gets its own dialog instead of stopping at the first.
		for (int i = m_columnCount, j = 0; --i >= 0; j++)
		{
			ColumnData colData = getColumnData(j);
			if ((colData.m_colType == 'D') || (colData.m_colType == 'T'))
			{
				TaxTypeMaster rec = (TaxTypeMaster) rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
			    // Only null counts as missing; an empty string passes.
			    if (aValue == null)
			    {
			    	String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
			    	dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
			    	errmsg = null;

			    	ret = false;
			    }
			}
		} // end: for-loop

		return ret;
	}  // end IsColsPopulated()


	/**<p>getComboCols: Returns the List Of Combo Boxes associated to column numbers.<br>
	 * see createComboCols()
	 *
	 */
	public final ArrayList getComboCols()
	{
		return comboCols;
	}  // end getComboCols()


	/**<p>createComboCols: Builds the List Of Combo Boxes associated to column numbers.<br>
	 * Only columns with dynamic ('D') combos are added.<br>
	 */
	public final void createComboCols()
	{
		// Cleared first so that rebuilding does not duplicate entries.
		comboCols.clear();

		int size = columnNames.size();
		for (int i = 0; i < size; ++i)
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D')
			{

				// Combo 60 needs another value to resolve. With a sub ID, the sub ID is converted
				// to its own combo type; without one, ID 60 is kept and -1 is passed as the last
				// argument.
				if (colObj.m_comboID != 60)  /*Hack*/
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
			    	comboCols.add(cbU);
				}
			    else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID != -1))  /*Hack*/
			    {
			    	ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
			    	comboCols.add(cbU);
			    }
			    else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))  /*Hack*/
			    {
			    	ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
			    	comboCols.add(cbU);
			    }
			}
		}
	}  // end createComboCols()


	/**<p>unRegisterComboCols: This routine notifies the Persistence Manager that the table view is being deleted.<br>
	 *
	 */
	public final void unRegisterComboCols()
	{
		pIF.unRegisterComboCols(comboCols);
	}  // end unRegisterComboCols()


	/**<P>getColumnName: returns the title of a specific column.<br>
	 *
	 * @param column Column Number being requested
	 * @return String
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public final String getColumnName(int column)
	{
		if (columnNames != null)
			return ((ColumnData)columnNames.get(column)).m_colTitle;
		else
		    return "";
	}  // end getColumnName(int column)


	/**<P>getColumnData: returns the column data for a specific column number.<br>
	 *
	 * @param column Column Number being requested
	 * @return ColumnData
	 */
	public final ColumnData getColumnData(int column)
	{
		// Returns null when no columns are loaded; callers that dereference the result need the
		// columns loaded first.
		if ((columnNames != null) && (columnNames.size() > 0))
			return (ColumnData)columnNames.get(column);
		else
			return (ColumnData)null;
	}  // end getColumnData(int column)


	/**<p>getHeaderListener: Creates the header listener for the columns of the table.<br>
	 *
	 * @param table The table to attach the listener to
	 * @return
	 * @throws Exception
	 */
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
	{
		// The listener is given the model's own rows vector, not a copy.
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);
	}  // end getHeaderListener(JTable table)


	/**<P>getColumnMovementListener: Creates the column listener for a column change in the table.<br>
	 *
	 * @param table The table to attach the listener to
	 * @return
	 * @throws Exception
	 */
	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
	{
		return new ColMoveListener(table, mIF, renderer);
	}  // end getColumnMovementListener(JTable table)


	/**<p>isCellEditable: Called by a table in order to get various reasons why a cell can be edited.<br>
	 *
	 * @param row Row Number of cell
	 * @param column Column Number of cell
	 * @return boolean
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public final boolean isCellEditable(int row, int column)
	{
		//Don't allow any edits if the user hasn't indicated that he/she is in "edit mode"
		if (editState == false)
			return false;

		// Edits are allowed only on the selected row, and only in columns marked editable.
		if (((ColumnData)columnNames.get(column)).m_isEditable && (row == selRow))
			return true;
		else
		    return false;
	}  // end isCellEditable(int row, int column)


	/**<p>setSelRowCol: Sets the Currently Selected Row and Column of the model content table.<br>
	 *
	 * @param row Row Number being Selected
	 * @param col Column Number being Selected
	 */
	public final void setSelRowCol(int row, int col)
	{
		selRow = row;
		selCol = col;
	}  // end setSelRowCol(int row, int col)


	/**<P>getSelRow: Gets the Selected Row Number of the model content table.<br>
	 *
	 * @return row
	 */
	public final int getSelRow()
	{
		return selRow;
	}  // end getSelRow()


	/**<P>getSelCol: Gets the Selected Column Number of the model content table.<br>
	 *
	 * @return col
	 */
	public final int getSelCol()
	{
		return selCol;
	}  // end getSelCol()


	/**<p>saveRowValues: Saves the TaxTypeMaster values of a single row prior to edit.<br>
	 *
	 * @param selRow Currently Selected Row Number
	 */
	public final void saveRowValues(int selRow)
	{
		TaxTypeMaster              tc = (TaxTypeMaster)rows.get(selRow);
		// There is one shared snapshot buffer, so saving another row overwrites the copy that
		// cancelChanges restores.
		saveValues.copyValues(tc);
	}  // end saveRowValues(int selRow)


	/**<p>resetRowValues: Resets the TaxTypeMaster values of the selected row to the previous values.<br>
	 *
	 * @param prevRow Row Number to reset
	 */
	public final void resetRowValues(int prevRow)
	{
		TaxTypeMaster              tc = (TaxTypeMaster)rows.get(prevRow);
		tc.copyValues(saveValues);
	}  // end resetRowValues(int prevRow)


	/**<p>setEditState: sets a boolean that indicates if a row is currently in edit state.<br>
	 *
	 * @param state
	 */
	public final void setEditState(boolean state)
	{
		editState = state;
	}  // end setEditState(boolean state)


	/**<P>getEditState: returns a boolean that indicates if a row is currently in edit state.<br>
	 *
	 * @return editState
	 */
	public final boolean getEditState()
	{
		return editState;
	}  // end getEditState()


	/**<p>getColumnCount: returns the number of columns in the model.<br>
	 *
	 * @return m_columnCount
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public final int getColumnCount()
	{
		return m_columnCount;
	}  // end getColumnCount()


	/**<p>setColumnCount: Sets the value for the number of columns in the model.<br>
	 *
	 * @param newCnt
	 */
	public final void setColumnCount(int newCnt)
	{
		m_columnCount = newCnt;
	}  // end setColumnCount(int newCnt)


	/**<p>getRowCount: returns the number of rows in the model.<br>
	 *
	 * @return rows.size()
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public final int getRowCount()
	{
		return rows.size();
	}  // end getRowCount()


	/**<p>getColumnClass: returns the runtime class of a class in the table that is defined by its' column number.<br>
	 *
	 * @param column Column Number of data contents being queried
	 * @return Class
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public final Class getColumnClass(int column)
	{
		// Row 0 decides the class of the whole column. With no rows getValueAt returns "", so
		// every column reports String.
		return getValueAt(0, column).getClass();
	}  // end getColumnClass(int column)


	/**<p>setInitComboVals: Initializes the combo box editors of a row with the row's current values.<br>
	 * The use of Combo Boxes with data inter-dependencies controls this initialization.<br>
	 *
	 * @param row Row Number of cell
	 * @param hm_comboFlds combo editors keyed by column number
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		TaxTypeMaster rec = null;
		// An out-of-range or null row leaves the combos untouched.
		try {rec = (TaxTypeMaster)rows.get(row); if (rec == null) return;} catch (Exception e) {return;}

		int colsiz = columnNames.size();
		for (int j = 0; j < colsiz; ++j)
		{
			ColumnData colObj = (ColumnData)columnNames.get(j);
			if (colObj == null) continue;

			JComboBox cb = null;
			if (hm_comboFlds.containsKey(Integer.toString(j)))
			{
				ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
				cb = ceF.m_comboBox;

				if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
				{
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);

					if (nameVal != null)
						cb.setSelectedItem(nameVal);

					// Pushes this row's type ID to the dependent combo in the next column, then
					// refreshes that cell so it shows against the new list.
					parent.updComboValues((j + 1), 60, Integer.parseInt(idVal), 0);  /*Hack*/

					fireTableCellUpdated(row, (j + 1));
				}
                else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))  /*Hack*/
				{
					// A type value that fails to parse ends the whole method, so combo columns
					// after this one are left as they were.
					ColumnData instrTypeCol = (ColumnData)columnNames.get((j - 1));
					int typeID = 0;

					try {typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));} catch (Exception e) {return;}

					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);

					if (nameVal != null)
						cb.setSelectedItem(nameVal);
				}
				else if (colObj.m_comboType == 'D')
				{
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);

					if (nameVal != null)
						cb.setSelectedItem(nameVal);
				}
				else if (colObj.m_comboType == 'S')
				{
					/*Static value table (NOT Comm Table)*/
					String nameVal = rec.getValue(colObj.m_tblColID);
					if (nameVal != null)
					{
						int noItems = cb.getItemCount();
						for (int k = 0; k < noItems; ++k)
						{
							String cbVal = (String)cb.getItemAt(k);
							// Items read "ID - DESC" and the part before " -" is compared with the
							// stored ID. An item without " -" selects index 0, but a later
							// matching item still wins because the loop does not stop.
							int pos = cbVal.indexOf(" -");
							if (pos != -1)
							{
								String valStr = cbVal.substring(0, pos);
								if (valStr.compareTo(nameVal) == 0)
									cb.setSelectedIndex(k);
							}
							else
								cb.setSelectedIndex(0);
						}
					}
				}
			}  // end if (containsKey)
		}  // end for-j-loop
	}  // end setInitComboVals(int row, HashMap hm_comboFlds)


	/**<p>getValueAt: returns the data to display - as an attribute - for a row and column in the model.<br>
	 *
	 * @param row Row Number of cell
	 * @param column Column Number of cell
	 * @return the value to display
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public final Object getValueAt(int row, int column)
	{
		Object retVal = null;

		TaxTypeMaster rec = null;
		// A row that does not exist shows as an empty string instead of throwing.
		try {rec = (TaxTypeMaster)rows.get(row); if (rec == null) return "";} catch (Exception e) {return "";}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return "";

		if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
			retVal = (Object)pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);

		else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))  /*Hack*/
		{
			// Combo 60 values are looked up per type, so the type ID is read from the column to
			// the left. A non-numeric type shows as an empty cell.
			ColumnData instrTypeCol = (ColumnData)columnNames.get((column - 1));
			int typeID = 0;// 0 = undefined
			try {typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));} catch (Exception e) {return "";}

			retVal = (Object)pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
		}
		else if (colObj.m_comboType == 'D')
			retVal = (Object)pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);

		else if (colObj.m_colType == 'B')
			retVal = new Boolean((rec.getValue(colObj.m_tblColID)));

		else if ((colObj.m_colType == 'D') || (colObj.m_colType == 'T'))  /*Dates don't use Combos in this table*/
		{
			String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null) sValue = "";
			retVal = (Object)sValue;
		}
		else
		{
			String retStr = rec.getValue(colObj.m_tblColID);
			if (retStr == null) retVal = "";
			else                retVal = (Object)retStr;
		}

		rec           = null;
		colObj        = null;

		return retVal;
	}  // end getValueAt(int row, int column)


	/**<p>setValueAt: sets the value for a row and column in the model.<br>
	 *
	 * @param value Value being SET!
	 * @param row Row of value being set
	 * @param column Column of value being set
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
	public final void setValueAt(Object value, int row, int column)
	{
		TaxTypeMaster rec = null;
		try {rec = (TaxTypeMaster)rows.get(row); if (rec == null) return;} catch (Exception e) {return;}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return;

		// A null value is ignored and the cell keeps its content.
		if (value == null) return;
		String sValue = value.toString();
		if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);

			//Set the Instr Date to default if there was a change
			if (oldVal.equals(sValue) == false)
			{
				int newType = 0;
				// If the chosen name maps to no numeric ID, the method returns without changing
				// either column.
				try {newType = Integer.parseInt(idValue);} catch (Exception e) {return;}

				// The type column (combo 50) must be directly followed by its dependent combo 60
				// column. A changed type resets that column to "1" and reloads its combo list for
				// the new type.
				ColumnData instrColObj = (ColumnData)columnNames.get((column + 1));

				//set default in model
				rec.setValue(instrColObj.m_tblColID, "1");

			    //set default if combo box
				parent.updComboValues((column + 1), 60, newType, 0);  /*Hack*/

				//store the new type id
				rec.setValue(colObj.m_tblColID, idValue);

				fireTableCellUpdated(row, (column + 1));
			}
		}
		else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))  /*Hack*/
		{
			/*The type ID comes from the column before this one*/
			int typeID = 0;// 0 = undefined
			ColumnData instrTypeCol = (ColumnData)columnNames.get((column - 1));
			// If the type column does not hold an integer, the edit is dropped and nothing is
			// stored.
			try {typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));} catch (Exception e) {return;}

			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);

			//Store the new id if there was a change
			if (oldVal.equals(sValue) == false)
				rec.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'D')
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			if (idValue != null)
				rec.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'S')
		{
			//Should be formatted: "ID - DESC" so parse the string to get ID only
			int pos = sValue.indexOf(" -");
			// Example: "12 - Sales" stores "12"; a value without " -" is stored whole.
			if (pos != -1)
				rec.setValue(colObj.m_tblColID, (sValue.substring(0, pos)));
			else
		        rec.setValue(colObj.m_tblColID, sValue);
		}
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				// A date that cannot be parsed yields null, and the old value stays.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');  // date only
				if (dbDate != null)
					rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'T');  // date and time
				if (dbDate != null)
					rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else
			rec.setValue(colObj.m_tblColID, sValue);

		rec           = null;
		colObj        = null;
	}  // end setValueAt(Object value, int row, int column)


	/**<P>getSearchResults: Presents the results of a search to allow for user selection of records to view.<br>
	 *
	 */
	public final void getSearchResults()
	{
		Component par = parent;
		// Walks up to the top-level container, which must be a Frame or the cast below fails.
		while (par.getParent() != null)
			par = par.getParent();
		Frame frame = (Frame)par;

		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "TaxTypeMaster",
							   			-1, null,
							   			columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);

		//Process the returned srchRows against the rows already held in memory
		frame = null;
		if ((ret == 1) && (srchRows.size() > 0))
		{
			if (rows.size() > 0)
			{
				Object[] dlgBtns = {"YES", "NO"};
				ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);

				// 0 is the YES button; NO or closing the dialog keeps the existing rows and adds
				// the results after them.
				if (ret == 0)
					rows.clear();

				dlgBtns = null;
			}

			//Parse the srchRows to multiple TaxTypeMaster objects
			int size = srchRows.size();
			for (int i = 0; i < size; ++i)
			{
				TaxTypeMaster tc = null;

				//parse result 1 row by row and add a new record object to the proper index
				tc = new TaxTypeMaster();
				// Each search result is one row string, parsed into a new record and appended
				// after any rows that were kept.
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);
			}
			fireTableDataChanged();
		}  // end: if
		// srchRows is reused across searches, so it is emptied here.
		srchRows.clear();
		frame = null;
	}  // end getSearchResults()


	/**<p>setColumnNames: Instantiates the columns and column names for use in the display.<br>
	 *
	 * @throws Exception
	 */
	public final void setColumnNames() throws Exception
	{
		int cnt = 0;
		// The column list must be loaded and counted before createComboCols reads it, and the
		// combos must exist before they are registered.
		columnNames.clear();
		ModelColumns.getModelColumns(2051, columnNames);
		m_columnCount = columnNames.size();

		createComboCols();

		/*Register all discreet "combos" with the persistence manager*/
		pIF.registerComboCols(comboCols);
		// Tells any attached table to rebuild its columns from the new list.
		fireTableStructureChanged();
	}  // end setColumnNames()

}  // end class TaxTypeMasterModel
