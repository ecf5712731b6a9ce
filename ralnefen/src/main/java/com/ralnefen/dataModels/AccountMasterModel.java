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
import com.ralnefen.tableObj.AccountMaster;
import com.ralnefen.tableObj.AccountMasterDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * This class is TableModel storage class for populating 
 * data values of a datamodel for the JTable.
 */
public final class AccountMasterModel extends AbstractTableModel 
{
	//holds data rows
	protected final java.util.Vector   rows = new java.util.Vector(10);
	
	//holds data columns and combo box items
	protected java.util.ArrayList     columnNames = null, srchRows = null;
    protected java.util.ArrayList     comboCols = null;
		
	//Indicates when cell is currently being editted
	//and which cell is slected
	public boolean      editState = false;
	/**
	 * These two messages are reused for every server request and are cleared before each use.
	 */
	private JMSMessage mesg=null, detailMsg=null;
	private TablePanel parent = null;
	private PersistIF pIF = null;
	private ModelIF mIF = null;
	private DialogMgr dlgM = null;
	/**
	 * A selRow of -1 means no row is selected.
	 */
	private int m_columnCount=0, selRow = -1, selCol = -1 ;
	private String allocDefID=null;
	
	private static final int SINGLE_SELECTION=1, MULTIPLE_SELECTION=2;
	
	//Used to restore values from BEFORE editing was enabled
	//in the event that the user presses Cancel while stil in 
	//editting mode.
	private AccountMaster saveValues = null;

	public AccountMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
	{
		super();
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new AccountMaster();
		columnNames = new java.util.ArrayList(10);
		srchRows = new java.util.ArrayList(10);
		comboCols = new java.util.ArrayList(10);
		
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();
		// setColumnNames must run last: it reads pIF and parent to build and register the combo
		// columns, so both are assigned first.
		setColumnNames();
	}
	
	/**
	 * After this runs, the messages, column lists and interfaces are null, so the model must not
	 * be used again. Rows are cleared rather than dropped because the vector is final.
	 */
	public final void freeMemResources() 
	{
		Debug.println("AccountMasterModel:freeMemResources(): Called!");
		if (mesg != null)
		{ mesg.clearMsg(); mesg = null; }
		if (detailMsg != null)
		{ detailMsg.clearMsg(); detailMsg = null; }
		if (saveValues!= null) 
		{
			saveValues.clearFlds();
			saveValues = null;
		}
		if (columnNames != null) { columnNames.clear(); columnNames = null; }
		if (srchRows != null) { srchRows.clear(); srchRows = null; }
		if (comboCols != null) { comboCols.clear(); comboCols = null; }
		rows.clear();
		pIF = null; mIF=null; dlgM=null;
		allocDefID = null;
		parent=null;
	}
	
	//This method requests the default allocation ID from the server
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		// Only a return of 1 lets this request go out; otherwise another window is waiting on the
		// server. allocDefID ends up null on every failure.
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
			{ allocDefID = (String)retMsg.getObjLoad(); }
			else
			{ allocDefID = null; }
			if (retMsg != null) { retMsg.clearMsg(); retMsg=null; }
		}
		else
		{
			Debug.println("AccountMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	//Adds a new blank row to the rows arraylist and resets the table model
	public final int addNewRow()
    {
		AccountMaster newRec = new AccountMaster();
		rows.add(newRec);
		// The new row is appended, selected at column 0 and put in edit state, so isCellEditable
		// allows edits on it.
		int rowIndx = rows.indexOf(newRec);
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}
	
	public final String getMasterIDValue(int selrow)
	{
		//get AccountMaster at row and return MasterID value
		AccountMaster i = (AccountMaster)rows.get(selrow);
		return i.getValue(AccountMasterDefs.ID);
	}
	
	/**
	 * Function saves row values into database and deletes
	 * record from Vector array, because it is saved to DB.
	 */
	public final int saveTblRec(int selRow)
	{
		//if required column fields not populated
		//display dialog box and return -1
		if (IsColsPopulated() != true) { return -1; }
		int errCode = 1;
		
		try
		{
			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.ACCOUNTMASTER_SUBACTION);
			Object recObj = rows.get(selRow);
			mesg.setObjLoad(recObj);
			
			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				if (errCode == 1)  
				{
					// On a successful save the row leaves the table; it is not kept as a saved
					// row.
					delRowFromArray(getSelRow());
					editState=false;
					fireTableDataChanged();
				}
				else if (errCode == -1)
				{
					// The error text comes from the payload first, then from the message's error
					// text, then from a fixed text.
					String errMsg = (String)retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0)
					{ errMsg = retMsg.getErrorMsg(); }
					if (errMsg == null || errMsg.length() == 0)
					{ errMsg = "Save Unsuccessful!"; }
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg=null;
				}
				else if (errCode == 5505)
				{
					// A 5505 code is shown as a receive failure and reported to the caller as -1.
					// Other codes from processMsgErrCode are returned unchanged.
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
				if (retMsg != null) { retMsg.clearMsg(); retMsg=null; }
			}
			else
			{
				Debug.println("AccountMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e)
		{ errCode = -1; }
		// The detail error code is reset after every attempt, so the next request starts from 0.
		if (detailMsg != null) { detailMsg.setErrorCode((short)0); }
		return errCode;
	}
	
	private final void delRowFromArray(int indx)
	{
		// An out-of-range index is silently ignored.
		try { rows.removeElementAt(indx); }
		catch(Exception e) {}
	}
	
	//This function undoes changes to a row and returns field contents before
	//editing begun. Rows that were never saved are removed instead.
	public final int cancelChanges(int row)
	{
		AccountMaster i = (AccountMaster)rows.get(row);
		setEditState(false);
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		// The open cell editor is cancelled, not stopped, so its pending value is dropped instead
		// of being written back through setValueAt over the restored values.
		if (ce != null) { ce.cancelCellEditing(); }
		ce = null;
		
		// The master ID tells saved rows from new ones. A positive value such as "12" gets its
		// pre-edit values restored; "0" or a negative value means the row was never saved and is
		// removed. The field must hold an integer string, or parseInt throws here.
		int recKey = Integer.parseInt(i.getValue(AccountMasterDefs.ID));
		if (recKey > 0)
		{ 
			// This restores whatever saveRowValues last copied, so saveRowValues must be called
			// for this row before editing starts.
			resetRowValues(row);
			fireTableDataChanged(); 
			selRow=row;	
		}
		else
		{
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);
			// After removing a new row, the selection moves to the row above, or to -1 when the
			// first row was removed.
			if (row > 0) { selRow=row-1; }
			else { selRow=-1; }
		}
		table = null;
		return 1;
	}
	
	/**
	 * This method is used to clear selected row(s) that 
	 * are not entered or saved by a user. The rows are
	 * elements that are at an index in the rows array
	 * but not saved into the table. Because no save is
	 * done on the table for these elements, there is
	 * no need to notify the server for a delete.
	 */
	public final int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		
		// A null or empty selection clears every row.
		if (selRows == null || selRows.length <= 0) 
		{
			rows.removeAllElements();
			fireTableDataChanged();
		}
		else
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for (int i=0; i<size; i++)
			{
				// An out-of-range index throws here, before any row has been removed.
				Object obj = rows.get(selRows[i]);
				aL_tmp.add(obj);
			}
			
			//shift each index down by the number of rows already removed
			int j=0;
			// Each removal shifts later rows down by one, so the selected indices must be
			// ascending. For example, [2, 5, 7] removes indices 2, 4 and 5.
			for (int i=0; i<size; i++)
			{
				int indx = selRows[i];
				if (j > 0) { indx = indx-j; }
				delRowFromArray(indx);
				j++;
			}
			
			if (aL_tmp != null) { aL_tmp.clear(); }
			aL_tmp = null;
			fireTableDataChanged();
		}
		return 1;
	}

	/**
	* This private method validates the column values when the save button is 
	* pressed and lets the user know if required values are needed for column
	*/
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		String aValue=null, errmsg=null;
		ColumnData colData = null;
		int aRow = getSelRow();
		// Every model column up to m_columnCount is checked in order. Each date or time column
		// whose value is null gets its own dialog, and only null counts as missing.
		int i=this.m_columnCount, j=0;
		//date and time columns of the selected row must have a value
		while (--i >= 0)
		{
			colData = getColumnData(j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{
				AccountMaster rec = (AccountMaster)rows.get(aRow);
				aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{ 
					errmsg = "Column: "+ colData.m_colTitle.toUpperCase()+" is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE); errmsg=null; ret = false; 
				}
			}
			j++;
		}
		aValue = null;
		colData = null;
		return ret;
	}
	
	public final ArrayList getComboCols() { return comboCols; }
	
	public final void createComboCols()
	{
		// Combo entries record the model column index of each 'D' combo column.
		comboCols.clear();
		int size = columnNames.size();
		for (int i=0; i<size; i++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D')
			{
				// Type columns (comboID 60) are registered under the type converted from their sub
				// ID. With sub ID -1, they are registered with -1 so the type can be chosen per
				// row.
				if (colObj.m_comboID != 60)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				}
			}
		}
	}
	
	public final void unRegisterComboCols()
	{ pIF.unRegisterComboCols(comboCols); }
	
	public final String getColumnName(int column)
	{
		if (columnNames != null)
		{
			return ((ColumnData)columnNames.get(column)).m_colTitle;
		}
		else
		{ return ""; }
	}
	
	public final ColumnData getColumnData(int column)
	{
		if (columnNames != null && columnNames.size() > 0)
		{
			return (ColumnData)columnNames.get(column);
		}
		else
		{ return (ColumnData)null; }
	}
	
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
	{ return new HeaderListener(table, header, renderer, mIF, pIF, rows); }
	
	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
	{ return new ColMoveListener(table, mIF, renderer); }
    
    /**
     * Method looks at the corresponding row and column in the table
     * to determine if the cell is editable.
     */
    public final boolean isCellEditable(int row, int column)
    {
    	//return true only if the column is editable AND the row
    	//is the currently selected row while editing
    	if (editState == false) { return false; }
    	else if (((ColumnData)columnNames.get(column)).m_isEditable == true && row == selRow)
    	{ return true; }
    	else
		{ return false; }
	}
	
	/**
	 * Method sets the currently editable
	 * row and col selection
	 */
	public final void setSelRowCol(int row, int col) { selRow = row; selCol = col; }
	
	/**
	 * public int getSelRow(): This method returns the value
	 * currently stored for the selected row.
	 */
	public final int getSelRow() { return selRow; }
	
	/**
	 * public int getSelCol(): This method returns the value
	 * currently stored for the selected col.
	 */
	public final int getSelCol() { return selCol; }
	
	/**
	 * Saves current rows Value to be reset if
	 * the cancel button is pressed
	 */
	public final void saveRowValues(int selRow)
	{
		// saveValues is a single buffer, so it holds only one row's pre-edit values at a time.
		AccountMaster tc = (AccountMaster)rows.get(selRow);
		saveValues.copyValues(tc);
	}
	
	/**
	 * Restores the saved values into the row when
	 * the cancel button is pressed
	 */
	public final void resetRowValues(int prevRow)
	{
		AccountMaster tc = (AccountMaster)rows.get(prevRow);
		tc.copyValues(saveValues);
	}
	
	//Sets the current edit state either true or false
    public final void setEditState(boolean state) { editState = state;  }
	
	//Returns the current status of edit status
	public final boolean getEditState() { return editState; }
	
	public final int getColumnCount() { return m_columnCount; }
	
	/**
	 * The count must not exceed the loaded column definitions, because IsColsPopulated reads that
	 * many entries.
	 */
	public final void setColumnCount(int newCnt) { m_columnCount = newCnt; }
	
	/**
	 * Returns the row count from 
	 * the rows vector.
	 */
	public final int getRowCount() { return rows.size(); }
	
	/**
	* This method will return the class of the value in the first row for the column
	* @param c an integer representing the column number
	*/
	public final Class getColumnClass(int c) { return getValueAt(0, c).getClass(); } 
	
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		AccountMaster i=null;
		try 
		{ 
			i = (AccountMaster)rows.get(row); 
			if (i == null) { return; }
		}
		catch (Exception e) { return; }
		int colsiz = columnNames.size();
		ColumnData colObj = null;
		String idVal = null;
		Object nameVal = null;
		
		for (int j=0; j < colsiz; j++)
		{
			colObj = (ColumnData)columnNames.get(j);
			if (colObj != null)
			{
				JComboBox cb = null;
				ComboEditorContainer ceF = null;
				// Editors are keyed by the model column index as a decimal string, for example
				// "3".
				if (hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;
					// This also loads the type column at j+1 with the values for this row's type
					// ID, which must be numeric.
					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
					{
						idVal = i.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) { cb.setSelectedItem(nameVal); }
						
						//set the type field staring values
						parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, j+1);
					}
					else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
					{
						ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
						int typeID=0;
						try
						{ typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
						catch (Exception e) { continue; }
						idVal = i.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
						if (nameVal != null) { cb.setSelectedItem(nameVal); }
					}
					else if (colObj.m_comboType == 'D')
					{
						idVal = i.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) { cb.setSelectedItem(nameVal); }
					}
					else if (colObj.m_comboType == 'S')
					{
						String nv = i.getValue(colObj.m_tblColID);
						
						if (nv != null)
						{
							//Need to account for the name & id field, name, value
							//needs to be set from the value in the table
							int noItems = cb.getItemCount();
							int pos=-1;
							String valStr = null;
							for (int k=0; k < noItems; k++)
							{
								String cbVal = (String)cb.getItemAt(k);
								// An item's prefix before " -" is compared with the stored value.
								pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									valStr = cbVal.substring(0, pos);
									if (valStr.compareTo(nv) == 0) { cb.setSelectedIndex(k); }
								}
								else
								{ cb.setSelectedIndex(0); }
							}
							valStr=null;
						}
						nv = null;
					}
					cb=null; ceF=null;
				}
			}
		}
		nameVal=null; idVal=null; colObj=null;
	}
	
	/**
	 * Returns the object value of the cell at the given table row.
	 * This is used to get the value from the vector datastore 
	 * based on the index on the view.
	 */
	public final Object getValueAt(int row, int column)
	{
		AccountMaster i=null;
		try 
		{ 
			i = (AccountMaster)rows.get(row); 
			if (i == null) { return ""; }
		}
		catch (Exception e) { return ""; }
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) { return ""; }
		String sValue = null;
		
		// Mode 1 of getComboValue maps a stored ID to the name shown. setValueAt uses mode 2 to
		// map a chosen name back to an ID.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			//ID is what's saved to the field, the combo shows its name
			return pIF.getComboValue(1, colObj.m_comboID, 
			i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{		
			// A comboID 60 column with sub ID -1 takes its type ID from the column just before it.
			// If that value is not numeric, an empty string is shown.
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID=0;
			try
			{ typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
			catch (Exception e) { return ""; }
			return pIF.getComboValue(1, colObj.m_comboID, 
			i.getValue(colObj.m_tblColID), typeID);
		}
		else if (colObj.m_comboType == 'D')
		{
			return pIF.getComboValue(1, colObj.m_comboID, 
			i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if (colObj.m_colType == 'B')
		{ 
			return new Boolean(i.getValue(colObj.m_tblColID));
		}
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')
		{
			sValue = i.getValue(colObj.m_tblColID); 
			if (sValue == null)
			{ sValue = ""; }
			return sValue;
		}
		else 
		{ 
			String retStr = i.getValue(colObj.m_tblColID);
			if (retStr == null) { retStr = ""; }
			return retStr;
		}
	}
	
	/**
	 * Sets the value in the object at the given row and column.
	 */
	public final void setValueAt(Object value, int row, int column)
	{
		AccountMaster i=null;
		try 
		{ 
			i = (AccountMaster)rows.get(row); 
			if (i == null) { return; }
		}
		catch (Exception e) { return; }
		
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) { return; }
		// A null value is ignored. Every other value is converted to a string first.
		if (value == null) { return; }
		String sValue = value.toString(), idValue = null;
		
		// A comboID 50 column with sub ID -1 is paired with the comboID 60 type column at
		// column+1. Changing it resets that column to "1" and reloads its combo for the new type.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			//ID is the value saved to db field
			idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			
			//nothing to do if the value did not change
			String oldVal = pIF.getComboValue(1, 
			colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			// An unchanged selection returns early, so the dependent type column is not reset when
			// the same name is chosen again.
			if (oldVal.equals(sValue)) { return; }
			
			int newType=0;
			try  { newType = Integer.parseInt(idValue); }
			catch (Exception e) { return; }
			// If the new ID is not numeric, the method has already returned and the row is
			// unchanged.
			ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
			
			//reset the dependent type column and reload its combo values
			i.setValue(instrColObj.m_tblColID, "1");
			parent.updComboValues(column+1, 60, newType, 0);
			i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column+1);	
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID=0;
			try
			{ typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
			catch (Exception e) { return; }
			idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			
			String oldVal = pIF.getComboValue(1, 
			colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals(sValue)) { return; }
			i.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'D')
		{
			idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			// A name with no matching ID leaves the stored field unchanged.
			if (idValue != null) { i.setValue(colObj.m_tblColID, idValue); }
		}
		else if (colObj.m_comboType == 'S')
		{
			//list combo items have the form "value - description"
			int pos = sValue.indexOf(" -");
			// List combo items look like "A - text", and only the part before " -" is stored, here
			// "A". Text without " -" is stored whole.
			if (pos != -1)
			{ i.setValue(colObj.m_tblColID, sValue.substring(0, pos)); }
			else
			{ i.setValue(colObj.m_tblColID, sValue); }
		}
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				// Dates are stored in the database format. Input that cannot be parsed, where null
				// is returned, keeps the old value.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null) { i.setValue(colObj.m_tblColID, dbDate); }
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null) { i.setValue(colObj.m_tblColID, dbDate); }
				dbDate = null;
			}
		}
		else
		{ i.setValue(colObj.m_tblColID, sValue); }
	
		i=null; colObj=null;
	}
	
	public final void getSearchResults()
	{
		Component par = parent;
		while (par.getParent() != null)
		{ par = par.getParent(); }
		Frame frame = (Frame)par;
		
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "AccountMaster",
		-1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
		frame = null;
		if (ret == 1 && srchRows.size() > 0)
		{
			if (rows.size() > 0)
			{
				Object[] dlgBtns = {"YES", "NO"};
				ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
				JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				if (ret == 0) 
				{ 
					rows.clear();
				}
				dlgBtns = null;
			}
			
			int size = srchRows.size();
			for (int i=0; i<size; i++)
			{
				AccountMaster tc = null;
				tc = new AccountMaster();
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);
			}
			fireTableDataChanged();
		}
		// Search rows are emptied on every call.
		srchRows.clear();
		frame = null;
	}
	
    /**
    * Called during setup of table: 
    * loads the column definitions, builds the combo
    * columns and registers them.
    */
    public final void setColumnNames() throws Exception
    {	
    	int cnt=0;
    	columnNames.clear(); //consists of objects from ModelColumn Items
		// Definition set 2000 fills columnNames, and the column count follows from its size.
		ModelColumns.getModelColumns(2000, columnNames);
    	m_columnCount = columnNames.size();
    	// Combo columns are built after the definitions are loaded and registered after they are
    	// built. The structure event comes last, so the table rebuilds its columns with the new
    	// count.
    	createComboCols();
    	pIF.registerComboCols(comboCols);
    	fireTableStructureChanged();
	}
}
