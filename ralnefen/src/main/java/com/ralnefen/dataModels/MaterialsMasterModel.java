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
import com.ralnefen.tableObj.MaterialsMaster;
import com.ralnefen.tableObj.MaterialsMasterDefs;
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
 * This class is the table model associated with the Materials Master file. It allows
 * allows additions, changes and deletions to this table as well as saving and
 * retrieving values.
 * 
 */
public final class MaterialsMasterModel extends AbstractTableModel 
{    
	public boolean    editState = false;     // true if row is active and being edited
	protected final   Vector rows = new Vector(10);
	protected         ArrayList columnNames = null;
	protected         ArrayList srchRows = null; // used for search results
	protected         ArrayList comboCols = null;
    private           JMSMessage mesg = null; 
    private           JMSMessage detailMsg = null;
    private           TablePanel    parent = null;
    private  		  PersistIF pIF = null;
    private  		  ModelIF mIF = null;
	private           DialogMgr dlgM = null;
	private 		  int m_columnCount = 0;
	private           int selRow = -1;
	private           int selCol = -1;
    private           String allocDefID = null;
	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;

	//-- used to store function item values when it's in edit mode
	private MaterialsMaster saveValues = null; 
	
	/**
	 * MaterialsMasterModel constructor - this constructor is used when one
	 * wants to populate the table with values 
	 */
	public MaterialsMasterModel(TablePanel pObj, PersistIF pIF,  ModelIF mIF,  DialogMgr dlgM) throws Exception
	{
		this.parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new MaterialsMaster();
		columnNames = new ArrayList(10);
		srchRows = new ArrayList(10);
		comboCols = new ArrayList(10);
        mesg = new JMSMessage();
        detailMsg = new JMSMessage();
		setColumnNames();
	}

	/**
	 * freeMemResources() of Model. Release memory allocated objects. Should be called
	 * by owner.
	 */
	public final void freeMemResources()
	{
		// After this call the model is no longer usable. mesg, pIF, parent and dlgM are null, so
		// most methods would throw.
		Debug.println("MaterialsMasterModel:freeMemResources(): Called!");
		if (mesg != null)
		{ mesg.clearMsg(); mesg = null; }
		if (detailMsg != null)
		{ detailMsg.clearMsg(); detailMsg = null; }
		if (saveValues != null)
		{ saveValues.clearFlds(); saveValues = null; }
		if (columnNames != null)
		{ columnNames.clear(); columnNames = null;}
		if (srchRows != null)
		{ srchRows.clear(); srchRows = null; }
		// comboCols is cleared here, so unRegisterComboCols must be called first if the list is
		// still registered.
		if (comboCols != null)
		{ comboCols.clear(); comboCols = null; }
		rows.clear();
		pIF = null;
		mIF = null;
		dlgM = null;
		allocDefID = null;
		parent = null;
	}

	/**
	 * getDefAllocID()
	 * function to get the default Allocation ID from the server
	 */
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		// A return of 1 means the receive block was obtained. Any other value means another window
		// is still waiting on the server, and no message is sent.
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
		    JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
		    int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
		    if (errCode == 1)
		    	allocDefID = (String)retMsg.getObjLoad();
		    else
		    	allocDefID = null;
			if (retMsg != null)
				{ retMsg.clearMsg(); retMsg = null; }
		}
		else
		{
			Debug.println("MaterialsMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}

	}
	
	/**
	 * addNewRow() of Model - this method is called when a user, using the
	 * table, wants to add a new row.
	 */
	public final int addNewRow()
	{
		MaterialsMaster newRec = new MaterialsMaster();
		rows.add(newRec);	        					
		// indexOf returns the first element equal to the new record, which need not be the last
		// position.
		int rowIndx = rows.indexOf(newRec); // find row where object is located not necess. bottom row
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx,rowIndx); // new rows added to bottom of list
		return 1;						
		
	}

	/**
	 * getMasterIDValue() of model object. Method is used to return the
	 * master ID of the selected row
	 */
	public final String getMasterIDValue(int selrow)
	{
		String ret = null;

		MaterialsMaster i = (MaterialsMaster)rows.get(selrow);
		ret = i.getValue(MaterialsMasterDefs.ID);
		return ret;
	}

	/**
	 * saveTblRec() of Model - this method is call if a change was made to the
	 * current row and the data is (also being saved on the server).
	 */
	public final int saveTblRec(int selRow)
	{		
		int errCode = 1; 
		// A missing required date or time value returns -1 before anything is sent to the server.
		if (!IsColsPopulated())
			return -1;	// Error Caught

		try
		{
			mesg.clearMsg();
			mesg.setAction(1);
            mesg.setSubAction(TableDefs.MATERIALSMASTER_SUBACTION);

	        Object recObj = rows.get(selRow);
	        mesg.setObjLoad(recObj);
				int retState = parent.setTblSrvRecvBlock();
				if (retState == 1)
				{
					JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);    		    
		    		errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode()); 		    	 

		    		if (errCode == 1) // no error
				    {
				    	// On success the row at the model's selected row is removed from the local
				    	// list, not necessarily the row at the selRow parameter. The parameter
				    	// only picks the record sent to the server.
				    	delRowFromArray(getSelRow()); // remove the old one
		    			editState = false;
		    			fireTableDataChanged();
				    }
				    else if (errCode == -1) // an error ocurred
				    {
				    	String errMsg = (String)retMsg.getObjLoad();	
				    	if (errMsg == null || errMsg.length() == 0)
				    		errMsg = retMsg.getErrorMsg();
				    	if (errMsg == null || errMsg.length() == 0)
				    		errMsg = "Save Unsuccessful!";
				    	dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
				    	errMsg = null;
				    }
					else if (errCode == 5505) // receive failure
					{
						dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
						// A receive failure is reported and folded into -1. Other codes from
						// processMsgErrCode are returned as they are.
						errCode = -1;
					}
				    if (retMsg != null)
				    	{ retMsg.clearMsg(); retMsg = null; }					
				}
				else
				{
					Debug.println("MaterialsMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
		}
		catch (Exception e)
		{
			errCode = -1;
		}

		if (detailMsg != null)
		   detailMsg.setErrorCode((short)0); // reset error code
	    return errCode;
	}

	/**
	 * Removal errors are swallowed, so an out-of-range index leaves rows unchanged.
	 */
	private final void delRowFromArray(int indx)
	{
		try
		{
			rows.remove(indx);
		}
		catch(Exception e){};
	}

	/*****************************************************************************
	 * Method:			cancelChanges()
	 * Description:	    Method is called if a user decides to cancel editing
	 * Input: 			row - the row being edited
	 * Output: 			none
	 * @return 1
	 *****************************************************************************/
	public final int cancelChanges(int row)
	{
		MaterialsMaster i = (MaterialsMaster)rows.get(row);
		// Edit state is turned off and any active cell editor is cancelled before the values are
		// restored. Otherwise a pending edit could still be written into the row after the reset.
		setEditState(false);
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		if (ce != null) // any cellEditor active?
			ce.cancelCellEditing();
		ce = null;
		// Field 1 holds the record key. A key of zero or less marks a row that exists only
		// locally, so it is dropped instead of restored. parseInt throws if the field is null or
		// not numeric.
		int recKey = Integer.parseInt(i.getValue(MaterialsMasterDefs.ID));
		if (recKey > 0) // existing record
		{
			// reset the selected row 
		    resetRowValues(row);
			// This restores whatever saveRowValues last copied, so saveRowValues must have been
			// called for this same row when editing began.
			fireTableDataChanged();
			selRow = row;
		}
		else // virtual row
		{
			delRowFromArray(row);
			fireTableRowsDeleted(row,row); 
			// After a local-only row is dropped, the selection moves to the preceding row, or to
			// -1 when the first row was removed.
			if (row > 0)
				selRow = row - 1; // select preceding row
			else
				selRow = -1;
		}
		table = null;
		return 1;
	}
	
	/**
	 * clearRows() of Model - This method is called when clear was selected from
	 * the table's menu.
	 * @param selRows
	 * @return 1
	 */
	public final int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		if (selRows != null && selRows.length > 0)
		{
			int size = selRows.length;
			int indx = 0;
	        ArrayList aL_tmp = new ArrayList(size);
            Object recObj = null;

            for (int i = 0; i < size; i++)
            {
            	recObj = rows.get(selRows[i]);
				aL_tmp.add(recObj);
            }
            
            // remove the selected rows
            int j = 0;			
			// Each removal shifts the later rows up by one, so every index after the first is
			// reduced by the number of rows already removed. For selRows {2, 5}, row 2 is removed
			// first and the second removal uses 5 - 1 = 4. This only holds when selRows is in
			// ascending order.
			for (int i = 0; i < size; i++)
			{
				indx = selRows[i];
				if (j > 0)
				  indx = indx - j;
				delRowFromArray(indx);
				j++;
			}

            if (aL_tmp != null)
                aL_tmp.clear();
            aL_tmp = null;			
            recObj = null;
			fireTableDataChanged();
		}
		else // remove all rows
		{
			rows.removeAllElements();
			fireTableDataChanged();
		}
		return 1; // success
	}

	/**
	 * IsColsPopulated() returns true if all required columns have values
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		int aRow = getSelRow();
		int i = m_columnCount;
		int j = 0;
		// The loop runs m_columnCount times while j counts up from 0. Only date and time columns
		// are checked, and each null one shows its own dialog, so several dialogs can appear.
		while (--i >= 0) 
		{	
			ColumnData colData = getColumnData(j);
			if ((colData.m_colType == 'D') || (colData.m_colType == 'T')) // date or time
			{
				// This assumes the selected row is a valid index. A selRow of -1 makes rows.get
				// throw.
				MaterialsMaster rec = (MaterialsMaster)rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{
			      String errmsg = "Column: " + 
			      colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
			j++;
		}

		String aValue = null;
		ColumnData colData = null;
		return ret;
	}

	/* getComboCols() returns a reference to the function table's combo column vector object
	 */
	public final ArrayList getComboCols()
	{
		return comboCols;
	}
	
	/**
	 * createComboCols method searches through column objects looking for combo boxes. When one is find it
	 * creates a comboupd object which is stored in a vector (comboCols) for later use. This object is
	 * used whenever the server sends backa message that a table has been updated with records.
	 */
	public final void createComboCols()
	{
		comboCols.clear();
		int size = columnNames.size();
		for (int i = 0; i < size; i++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D') //-- dynamic combo?
			{
				// Dynamic combos fall into three cases. IDs other than 60 register under their own
				// ID. ID 60 with a sub ID registers under the converted sub type. ID 60 with sub
				// ID -1 registers under 60 with -1 as the last argument.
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
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID ==-1)
				{
					// These instruments will be updated through Equity and Bond Instruments
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);					
				}
			}
		}	
	}

	/**
	 * unRegisterComboCols - removes model's comboCols vector from the list of
	 * combo columns receiving updates
	 */
    public final void unRegisterComboCols()
    {
    	pIF.unRegisterComboCols(comboCols);
    }

	/**
	 * getColumnName() - creates a list of column names for table panel to use
	 */
	public final String getColumnName(int column)
	{
		// After freeMemResources, column names read as "".
		if (columnNames != null)
		{
			return ((ColumnData)columnNames.get(column)).m_colTitle;
		}
		else
		{
			return "";
		}
	}

	/**
	 * getColumnData() - returns the column description object of the given column
	 */

	public final ColumnData getColumnData(int column)
	{
	  if (columnNames != null && columnNames.size() > 0)
			return ((ColumnData)columnNames.get(column));
	  else
		  return (ColumnData)null;
	}

	/**
	 * getHeaderListener() of Model - method is used to get a
	 * reference to the sort header listener object.
	 */
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, 
			         SortButtonRenderer renderer) throws Exception
	{
		return new HeaderListener(table, header, renderer, mIF, pIF,rows);
	}

	/**
	 * getColumnMovementListener() of Model - method is used to return
	 *  a referenece to the column movement listener object
	 */
	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
	{
		return new ColMoveListener(table,mIF, renderer);
	}

	/**
	 * isCellEditable() - only editable columns of the selected row are editable,
	 * and only while in edit state
	 */
	public final boolean isCellEditable(int row, int column)
	{
		//-- row must be in edit state to allow edit
		if (!editState)
			return false;

		// Only the selected row is editable, and only in columns marked editable.
		if (((ColumnData)columnNames.get(column)).m_isEditable == true
		      && row == selRow)
   		  return true;
		else
		  return false;
	}

       
	/**
	 * setSelRow(), setSelCol(), getSelRow(), getSelCol() methods are used by the
	 * TablePanel to set and retrieve the row and column of the cell being selected.
	 * They are used to determine if data has been modified and stored.
	 */ 
	public final void setSelRowCol(int row, int col)
	{
		selRow = row;
		selCol = col;	
	}

	public final int getSelRow()
	{
		return selRow;
	}

	public final int getSelCol()
	{
		return selCol;
	}

    /**
	 * saveRowValues() of Model. This method gets values from array in case user
	 * modifies this row and we need to restore it.
	 */
	public final void saveRowValues(int selRow)
	{		
		MaterialsMaster tc = (MaterialsMaster)rows.get(selRow);
		saveValues.copyValues(tc);		
	}
	
	/**
	 * resetRowValues() - method restores the values stored just before the user
	 * selected this row for editing.
	 */
	public final void resetRowValues(int prevRow)
	{
		MaterialsMaster tc = (MaterialsMaster)rows.get(prevRow);
		tc.copyValues(saveValues);
	}
	
	public final void setEditState(boolean state)
	{
		editState = state;
	}

	public final boolean getEditState()
	{
		return editState;
	}

	/**
	 * getColumnCount() of Model. Method returns the number of columns
	 * in the table's model.
	 */
	public final int getColumnCount()
	{
		return m_columnCount;
	}

	public final void setColumnCount(int newCnt)
	{
		m_columnCount = newCnt;
	}

	/**
	 * getRowCount() of Model. Method returns the number of rows in the
	 * model's row collection.
	 */
	public final int getRowCount()
	{
        return rows.size();
	}
	
	public final Class getColumnClass(int c)
	{ 
		// The class is taken from row 0. With no rows, getValueAt returns "", so every column
		// reports String.
		return getValueAt(0, c).getClass();
	}

	public final void setInitComboVals(int row, HashMap hm_comboFlds)
 	{
		MaterialsMaster i = null;
		try
		{
			i = (MaterialsMaster)rows.get(row); // get requested row
			if (i == null)
				return; //-- row not found
		}
		catch (Exception e)
		{
			return; //-- row not found
		}

		int colsiz = columnNames.size();
		for (int j = 0; j < colsiz; j++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(j); //-- get respective column
			if (colObj != null)
			{
				JComboBox cb = null;
				if (hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ComboEditorContainer ceF =
					  (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox; //-- get respective combo

					//-- has this column a dynamic combo box?
					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
					{
  					  String idVal = i.getValue(colObj.m_tblColID); //-- get value that's in string
					  Object nameVal = pIF.getComboValFromTblID(idVal, 
							  colObj.m_comboID, colObj.m_comboSubID);
					  if (nameVal != null)
  				        cb.setSelectedItem(nameVal); //-- get value
					  parent.updComboValues(j+1, 60, Integer.parseInt(idVal),0);
					  fireTableCellUpdated(row,j + 1);					   
				    }
					else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
					{
						//-- this is the instrument table which depends on equities/bonds
						//-- instrument types
						ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1); //-- get value from instr. typ.
						int typeID = 0;
						try
						{
						 typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));						
						}
						catch (Exception e)
						{
							// If the type column is not numeric, the method returns at once and
							// the remaining columns are not initialised.
							return;
						}
  					  String idVal = i.getValue(colObj.m_tblColID); //-- get value that's in string
					  Object nameVal = pIF.getComboValFromTblID(idVal, 
							          colObj.m_comboID, typeID);
					  if (nameVal != null)
  				        cb.setSelectedItem(nameVal); //-- get value						
					}					
					//-- otherwise it's a dynamic combo
					else if (colObj.m_comboType == 'D')
					{
					  String idVal = i.getValue(colObj.m_tblColID); //-- get value that's in string
					  Object nameVal = pIF.getComboValFromTblID(idVal, 
							  colObj.m_comboID, colObj.m_comboSubID);
					  if (nameVal != null)
  				        cb.setSelectedItem(nameVal); //-- get value
				    }
					else if (colObj.m_comboType == 'S') //-- static combo box?
					{
						String nameVal = i.getValue(colObj.m_tblColID); //-- get value - always string
						if (nameVal != null)
						{
							int cbVal_pos = 0;
							String valStr = null;
							String cbVal = null;
							int noItems = cb.getItemCount();
							for (int k=0; k < noItems; k++)
							{
								// Static combo items are matched on the text before " -". For an
								// item "A1 - text", "A1" is compared to the stored value. An item
								// without " -" selects index 0, but a later matching item can
								// still override it.
								cbVal = (String)cb.getItemAt(k);
								// find dash to approximately end of id
								cbVal_pos = cbVal.indexOf(" -");
								if (cbVal_pos != -1)
								{
									valStr = cbVal.substring(0, cbVal_pos);
									if (valStr.compareTo(nameVal) == 0)
										cb.setSelectedIndex(k);
								}
								else
									cb.setSelectedIndex(0); // select first item
							}
						}
					}
				}
			}
		}
  }
	
	/**
	 * getValueAt() of Model. Method returns an object value at the 
	 * designated row and column
	 */
	public final Object getValueAt(int row, int column)
	{
		MaterialsMaster i = null;
		try
		{
			i = (MaterialsMaster)rows.get(row);
			if (i == null)
				return "";
		}
		catch (Exception e)
		{
			return ""; 
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
			return "";

		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			return pIF.getComboValue(1, colObj.m_comboID, 
				i.getValue(colObj.m_tblColID), colObj.m_comboSubID); // -1 -- look for sub combos
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			//-- this is the instrument table which depends on equities/bonds
			//-- instrument types
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1); //-- get value from equity table
			int typeID = 0;
			try
			{
			  typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e)
			{
				return "";
			}
			
			return pIF.getComboValue(1, colObj.m_comboID, 
					i.getValue(colObj.m_tblColID), typeID); // -1 -- look for sub combos			
		}
		else if (colObj.m_comboType == 'D')
		{
			return pIF.getComboValue(1, colObj.m_comboID, 
					            i.getValue(colObj.m_tblColID), colObj.m_comboSubID); // -1 -- look for sub combos
		}
		else if (colObj.m_colType == 'B') // return a boolean value for inserting a check box
		{
		    // Boolean(String) is true only for "true" in any case. A null or any other text gives
		    // false.
		    return new Boolean(i.getValue(colObj.m_tblColID));	
		}
		else if ((colObj.m_colType == 'D') || (colObj.m_colType == 'T')) // date or time
		{
		    String sValue = i.getValue(colObj.m_tblColID); // return a string value 

		    if (sValue == null)
		    {
		    	return ("");		    	
		    }

		    return sValue;
		}
		else
		{
			String retStr = i.getValue(colObj.m_tblColID);
			if (retStr == null)
				return "";
			return retStr;
		}
	}

	/**
	 * setValueAt() of Model. Method sets a value at the designated
	 * row and column.
	 */	
	public final void setValueAt(Object value, int row, int column)
	{
		MaterialsMaster i = null;
		try
		{
			i = (MaterialsMaster)rows.get(row);
			if (i == null)
				return;
		}
		catch (Exception e)
		{
			return;
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
			return;

		// A null value leaves the cell unchanged.
		if (value == null) // no value set
			return;

		String sValue = value.toString(); //-- get value in string form
		String oldVal = null;
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			//-- first convert the name value to a numeric one
			String idValue = pIF.getComboValue(2, 
					colObj.m_comboID, sValue, colObj.m_comboSubID); //-- convert sValue to integer form
			
			//-- retrieve the old value
			oldVal = pIF.getComboValue(1, colObj.m_comboID, 
			  i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			
			//-- if value hasn't been updated then return
			if (oldVal.equals(sValue))
				return;
			
			// If the new id does not parse, nothing changes, not even the dependent column.
			int newType = 0;
			try
			{
			  newType = Integer.parseInt(idValue);
			}
			catch (Exception e)
			{
				return;
			}
			
			//-- reset the dependent column in the next position to "1"
			ColumnData instrColObj = (ColumnData)columnNames.get(column+1); 
			// The dependent column in the next position is reset to "1" and its combo reloaded
			// before the key is stored. Choosing the same value again returns early above and
			// leaves the dependent column as it was.
			i.setValue(instrColObj.m_tblColID, "1");
			
			//-- refresh the dependent combo for the new type
			parent.updComboValues(column+1, 60, newType, 0);			
			i.setValue(colObj.m_tblColID, idValue); //-- set key value
			fireTableCellUpdated(row, column+1);
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			//-- this is the instrument table which depends on equities/bonds
			//-- instrument types
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1); //-- get value from equity table
			int typeID = 0;
			try
			{
			  typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e)
			{
				return;
			}
			
			String idValue = pIF.getComboValue(2, 
					colObj.m_comboID, sValue, typeID); //-- convert sValue to integer form
			
			//-- retrieve the old value
			oldVal = pIF.getComboValue(1, colObj.m_comboID, 
			  i.getValue(colObj.m_tblColID), typeID);
			
			//-- if value hasn't been updated then return
			if (oldVal.equals(sValue))
				return;
			
			i.setValue(colObj.m_tblColID, idValue); //-- set key value			
		}
		else if (colObj.m_comboType == 'D')
		{
			String idValue = pIF.getComboValue(2, 
					colObj.m_comboID, sValue, colObj.m_comboSubID); //-- convert sValue to integer form
			// A name with no matching id leaves the stored value unchanged.
			if (idValue != null)
				i.setValue(colObj.m_tblColID, idValue); //-- set key value
		}
		else if (colObj.m_comboType == 'S') //-- static combo box?
		{
			// Only the part before " -" is stored, the same rule setInitComboVals uses to find the
			// matching item.
			int pos = sValue.indexOf(" -");
			if (pos != -1)
			  i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			else
			  i.setValue(colObj.m_tblColID, sValue);
		}
		else if (colObj.m_colType == 'D') // date?
		{
			if (sValue != null)
			{
				// Text that does not parse as a date leaves the stored value unchanged.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T') // time?
		{
			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else
		  i.setValue(colObj.m_tblColID, sValue);
		
		i = null; colObj = null;
	}

	/**
	 * getSearchResults() of model object. This method is called to perform a search in
	 * this object's table.  The results are retrieved as a vector of rows. The app. then
	 * goes through the results and adds the corresponding records to the rows obj.	
	 */
	public final void getSearchResults()
	{
		 Frame frame;
		 Component par = parent;
		 // This walks up to the top-level container, and the cast throws if that container is not
		 // a Frame.
		 while(par.getParent() != null)
			 par = par.getParent();

		 frame = (Frame)par;
		
		 int ret = pIF.getSearchResults(
		    frame, saveValues.RealColNames, "MaterialsMaster", -1, null, columnNames, 
		    	pIF.getRecKey1(), 2, srchRows);

		 frame = null;

		 if (ret == 1 && srchRows.size() > 0) // add results to current vector
		 {
			 // first check to determine if vector is not empty, if not then
			 // ask the user if he'd like to clear the table before adding results
			if (rows.size() > 0)
			{   
			    Object[] dlgBtns = new Object[]{"YES", "NO"};
			    ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
			    		JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				// Any answer other than YES (0), including closing the dialog, leaves the current
				// rows and adds the results after them. On YES the existing rows are replaced by the
				// results. When the table was already empty, results are simply added.
				if (ret == 0)
                rows.clear(); // clear existing rows
				dlgBtns = null;
			}		

			// create the object and parse the contents of the row
			int size = srchRows.size();
			for (int i=0; i < size; i++)
			{
				MaterialsMaster tc = null;
			    tc = new MaterialsMaster();
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);				
			}
		    fireTableDataChanged();
		 }
		 srchRows.clear();
		 frame = null;
	}

	/**
	 * setColumnNames method - loads the column descriptions of this table and
	 * registers its combo columns
	 */
	public final void setColumnNames() throws Exception
	{
	  int cnt = 0;
	  columnNames.clear();

	  // The column list must be loaded before the count is taken and before createComboCols scans
	  // it. Registration must follow creation.
	  ModelColumns.getModelColumns(2040, columnNames);
	  m_columnCount = columnNames.size(); // set column count

      // create combo items to handle table updates
      createComboCols();
      pIF.registerComboCols(comboCols);
      fireTableStructureChanged();
	}
}
