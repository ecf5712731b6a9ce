package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.InstrModelCols;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.tableObj.InstrMasterDefs;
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
 * Table model holding one InstrMaster per row. Its columns come from InstrModelCols. Combo columns
 * show display text but store table ids, and saves go to the server through pIF under the parent's
 * receive block.
 */
final public class InstrFUTOPTModel extends AbstractTableModel 
{
	public  boolean		editState	= false;
	
	
	/* class members */
	protected  final Vector		rows	     = new Vector(10); 	// table rows, one InstrMaster per row
	protected  ArrayList		columnNames	 = null;	// table col titles
	protected  ArrayList		srchRows     = null;		// search results as row strings
	protected  ArrayList	    comboCols	 = null;
	private    JMSMessage 	    mesg 	 	 = null;
	private    JMSMessage	    detailMsg 	 = null; 
	private    TablePanel		parent		 = null;
	private    PersistIF 		pIF 		 = null;
	private    ModelIF 			mIF 		 = null;
	private    DialogMgr 	 	dlgM 		 = null;
	private    int 			m_columnCount 	= 0;
	/**
	 * -1 means no row is selected.
	 */
	private    int     		selRow 			= -1; 		 // no selection
	private    int     		selCol 			= -1; 
	private    String       allocDefID      = null;
	
	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;

	/* data to be saved on mis-edit */	
	private InstrMaster saveValues = null;
		  
	
	
	/* Constructors & de-constructors
	 * ****************************************************************
	 */
	public InstrFUTOPTModel(TablePanel tablePanel, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
	{
		this.parent  = tablePanel;	
		this.pIF     = pIF; 
		this.mIF     = mIF;
		this.dlgM    = dlgM;
		this.saveValues = new InstrMaster();
		this.columnNames = new ArrayList(10);
		this.srchRows = new ArrayList(10);
		this.comboCols = new ArrayList(10);
		this.mesg 	  = new JMSMessage(); 
		this.detailMsg = new JMSMessage();
		setColumnNames();
	}

	/**
	 *  Method to free up memory on model 
	 *  
	 */
	final public void freeMemResources()
	{
		// After this call the model cannot be used again, since the message objects, pIF, dlgM and
		// parent are null.
		Debug.println("InstrFUTOPTModel:freeMemResources(): Called!");
		
		if (this.mesg != null)
		{
			this.mesg.clearMsg();
			this.mesg = null;
		}
		
		if (this.detailMsg != null)
		{
			this.detailMsg.clearMsg();
			this.detailMsg = null;
		}
		
		if (this.saveValues != null)
		{
			/* clear the field list of record */
			this.saveValues.clearFlds();
			this.saveValues = null;
		}
		
		if (this.columnNames != null)
		{
			this.columnNames.clear();
			this.columnNames = null;
		}
		
		if (this.srchRows != null)
		{
			this.srchRows.clear();
			this.srchRows = null;
		}

		if (this.comboCols != null)
		{
			this.comboCols.clear();
			this.comboCols = null;
		}
		
		// rows is final, so it is emptied rather than dropped.
		this.rows.clear();
		this.pIF 			= null;
		this.mIF			= null;
		this.dlgM 			= null;
		this.allocDefID     = null;
		this.parent     	= null;
	}
	
	final public void getDefAllocID()
	{
		int retState = 0;

		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		
		retState = this.parent.setTblSrvRecvBlock();
		// allocDefID ends up null on every failure path and holds the returned load only when the
		// error code is 1.
		if (retState == 1)
		{
			JMSMessage retMsg = this.pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = this.parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
			{
				this.allocDefID = (String) retMsg.getObjLoad();				
			}
			else
				this.allocDefID = null;
			
			if (retMsg != null)
			{
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else
		{
			Debug.println("InstrFUTOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			this.allocDefID = null;
		}
	}
	
	/**
	 *  Method called to add new row to table models. Sets the default value 5 
	 *  on field 3 of the new record.
	 *  
	 *  @return the error code of  successful or unsuccessful adding of default row.
	 */
	public final int addNewRow()
	{
		InstrMaster newRec = new InstrMaster();
		newRec.setValue(InstrMasterDefs.INSTRTYPECODEID, TableDefs.FUTOPT_TYPEID_STR);
		// The new row is appended and selected at column 0 in edit state, so isCellEditable allows
		// it to be edited. The method always returns 1.
		rows.add(newRec);
		int rowIndx = rows.indexOf(newRec);
		setEditState(true);
		this.setSelRowCol(rowIndx, 0);
		this.fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}

	
	/**
	 *  Method returns the master ID value of the given row. 
	 *
	 *  @param selrow the row to use
	 *  
	 *  @return the value of the master ID field. 
	 */
	public final String getMasterIDValue(int selrow)
	{
		InstrMaster i = (InstrMaster) rows.get(selrow);
		return (i.getValue(InstrMasterDefs.ID));
	}
	
	
	/**
	 *  Method called to save current table record
	 *
	 *  @param selRow the row to save
	 * 
	 *  @return int the messageCode to display as an error code 
	 */
	public final int saveTblRec(int selRow)
	{
		// Validation runs before the message is built, so a failed check returns -1 without
		// contacting the server.
		if (!IsColsPopulated())
			return -1;
		
		int errCode = 1;
		try {
			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);
			Object recObj =  this.rows.get(selRow);
			mesg.setObjLoad(recObj);
	
			// The send goes ahead only when the parent grants the receive block (returns 1).
			// Otherwise the parent has already shown the user why.
			int retState = this.parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = this.pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = this.parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				// On success the row at getSelRow() is removed from the model and edit state ends.
				if (errCode == 1)
				{
					delRowFromArray(getSelRow());
					editState = false;
					fireTableDataChanged();
				}
				else if (errCode == -1)
				{
					String errMsg =  (String) retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = retMsg.getErrorMsg();

					if (errMsg == null || errMsg.length() == 0)
						errMsg = "Save Unsuccessful!";
					
					this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505)
				{
					this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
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
				Debug.println("InstrFUTOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			errCode = -1;
		}
		
		// The detail error code is reset whatever the outcome, so the next request does not see a
		// stale code.
		if (this.detailMsg != null)
			this.detailMsg.setErrorCode((short)0);

		return errCode;
	}


	/**
	 *  Method called to remove a row from the local data model 
	 * 
	 *  @param indx to remove 
	 */
	private final void delRowFromArray(int indx)
	{
		try {
			rows.remove(indx);
		}
		catch (Exception e)
		{		}
	}
	
	/**
	 *  Method to cancel all changes done to a row and to reset the model to show prev data.
	 *  @param row the row to work with on the model 
	 * @return the error code to use on cancel changes
	 */
	public final int cancelChanges(int row)
	{
		InstrMaster i = (InstrMaster) rows.get(row);
		setEditState(false);
		JTable table = this.parent.getTableForParent();
		// Cancelling discards the editor's pending value instead of committing it through
		// setValueAt after the row has changed.
		TableCellEditor ce = table.getCellEditor();
		if (ce != null)
			ce.cancelCellEditing();
		ce = null;
	
		// Field 1 must hold an integer, otherwise parseInt throws NumberFormatException. A
		// positive key keeps the row in place. Any other key removes the row and moves the
		// selection up one, or to -1 when it was row 0.
		int recKey = Integer.parseInt(i.getValue(InstrMasterDefs.ID));
		if (recKey > 0)
		{
			resetRowValues(row);
			fireTableDataChanged();
			this.selRow = row;
		}
		else
		{
			delRowFromArray(row);
	        fireTableRowsDeleted(row, row); 
			if (row > 0)
				this.selRow = row - 1; 
			else
				this.selRow = -1;
		}
		table = null;
		return 1;
	}
	
	
	/**
	 *  Method called to clear either a range or all of the recs in table 
	 *
	 * @param selRows a range of rows to clear or null if all rows are to be cleared
	 *  
	 * @return the error code of successful or unsuccessful clearing of rows.
	 */
	public final int clearRows(int [] selRows)		
	{
		mesg.clearMsg();
		
		// A null or empty array clears every row.
		if (selRows != null && selRows.length > 0)
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
            // Vector.get throws on an out-of-range index here, before any row has been removed.
            for (int i = 0; i < size; i++)
            	aL_tmp.add(this.rows.get(selRows[i]));
              
			
			// Each removal shifts the later rows down by one, so each index is reduced by the
			// number of rows already removed. For example, selRows {2, 5} removes row 2, then
			// index 4, which held the original row 5. This holds only when selRows is in ascending
			// order.
			for (int i = 0, j = 0; i < size ; i++)
			{	
				int indx = selRows[i];
				if (j > 0)
					indx -= j;
				
				delRowFromArray(indx);
				j++;
			}
			
            if (aL_tmp != null)
            	aL_tmp.clear();
			aL_tmp = null;
			this.fireTableDataChanged();
		}	
		else	/* all records to be cleared */
		{
			rows.removeAllElements();
	        fireTableDataChanged();
		}
	
		return (1);
	}


	/**
	 *  Method performed to check if all the data is filled in correctly 
	 * 			
	 *  @return true or false if they fail or not 
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		
		int aRow 	  = getSelRow();
		int i         = this.m_columnCount;
		int j = 0;
		// Walks columns 0 to m_columnCount-1. Only 'D' and 'T' columns are checked, and each null
		// value gets its own dialog rather than stopping at the first.
		while(--i >= 0)
		{
			ColumnData colData = getColumnData(j);

			if (colData.m_colType == 'D' || 
				colData.m_colType == 'T')
			{
				/* First check for required fields */
				InstrMaster rec = (InstrMaster) rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);

				if (aValue == null)
				{
					String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";  
					this.dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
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
	
	
	/**
	 * Method called to get the combo columns list
	 * 
	 * @return the list of combo column update items
	 */
	public final ArrayList getComboCols()
	{
		return this.comboCols;
	}
	
	
	/**
	 * Method called to create the combo columns array based on the parsed columns
	 * 
	 */
	public final void createComboCols()
	{
		// The list is rebuilt from scratch and holds only dynamic ('D') combos. Combo 60 uses the
		// converted sub-type when a sub-ID is set, and -1 otherwise.
		this.comboCols.clear();
		
		int size = this.columnNames.size();
		for (int i = 0; i < size; i++)
		{
			ColumnData colObj = (ColumnData) this.columnNames.get(i);
			if (colObj.m_comboType == 'D')		// is a dynamic combo box
			{
				if (colObj.m_comboID != 60)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, 
							new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, 
							new Integer(this.pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, 
							new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				}
			}
		}
	}
	
	/**
	 * Method to unregister the combo columns from the pIF
	 * 
	 */
	public final void unRegisterComboCols()
	{
		pIF.unRegisterComboCols(comboCols);
	}


	/**
	 *  Method to return the name of the columns in the model 
	 *
	 *  @param column the index of the column 
	 *
	 *  @return the column title name as a string 
	 */
	public final String getColumnName(int column) 
	{
		if (columnNames != null)
			return ((ColumnData)this.columnNames.get(column)).m_colTitle;
		else
			return "";
	}
	
	
	/**
	 *  Method to return a reference to the specified column data object from column data
	 *
	 *  @param column the index to the column to be returned
	 *
	 *  @return an object containing a column data object 
	 */
	public final ColumnData getColumnData(int column)
	{
		if (columnNames != null && columnNames.size() > 0)
			return (ColumnData)this.columnNames.get(column);
		else
			return (ColumnData) null;
	}


	/**
	 *  Method to return the header listener for column sorts 
	 *  @param table the table to work with 
	 *  @param header the header on which the label is seated
	 *  @param renderer the renderer to arrange the button layout 
	 *  @return the mouse listener used on the column 
	 *  @throws Exception if not possible to add the listener of it fails 
	 */
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, 
												SortButtonRenderer renderer) throws Exception
	{
		return (new HeaderListener(table, header, renderer, this.mIF, pIF, this.rows));
	}


	/**
	 *  Method to return the listener for column movements 
	 *  
	 *  @param table the table to work with 
	 *  @param renderer the renderer to arrange the button layout 
	 *  @return the column movement listener 
	 *  @throws Exception if not possible to add the listener of it fails 
	 */
	public final ColMoveListener getColumnMovementListener(JTable table,  
					SortButtonRenderer renderer) throws Exception
	{
		return (new ColMoveListener(table, this.mIF, renderer));
	}
	
	
	/**
	 *  Is the cell at the co-ordinates a editable one  
	 * 	@param row the row to work on 
	 *  @param column the col to work on 
	 *  @return true if the cell can be edited 
	 */
	public final boolean isCellEditable(int row, int column)
	{
		// Cells are editable only in edit state, and only in the selected row.
		if (editState == false)
			return false;	// not in edit state

		if (((ColumnData)this.columnNames.get(column)).m_isEditable && row == this.selRow)
			return true;
		else
			return false;
	}


	/**
	 *  Method to set the currently selected row and column 
	 *  @param row  the selected row
	 *  @param col the selected column  
	 */
	public final void setSelRowCol(int row, int col)
	{
		this.selRow = row;
		this.selCol = col;
	}
	
	
	/**
	 *  Return the currently selected row
	 *   
	 *  @return the selected row 
	 */
	public final int getSelRow()
	{
		return (this.selRow);
	}
	

	/**
	 *  Return the currently selected Column
	 *   
	 *  @return selCol the selected column 
	 */
	public final int getSelCol()
	{
		return (this.selCol);
	}
	

	/**
	 *   Looks up the row at index selRow; no values are saved
	 *   @param selRow the row to work with 
	 */
	public final void saveRowValues(int selRow)
	{
		InstrMaster tc =  (InstrMaster) this.rows.get(selRow);
		
	}
	
	/**
	 *  Looks up the row at index prevRow; no values are reset
	 *  @param prevRow is the index of the row to reset 
	 */
	public final void resetRowValues(int prevRow) 
	{
		InstrMaster tc =  (InstrMaster) this.rows.get(prevRow);
	}

	/**
	 *  Set the editState variable
	 *  @param state the state to set to 
	 */
	public final void setEditState(boolean state)
	{
		editState = state;
	}

	/**
	 *  Get the editState variable
	 *  @return the edit state of model 
	 */
	public final boolean getEditState()
	{
		return editState;
	} 

	/**
	 * Get the count of columns in the model 
	 *
	 * @return the count of total columns in the set 
	 */
	public final int getColumnCount() 
	{
		return m_columnCount;
	}

	/**
	 * Set the count of columns in the model 
	 *  @param newCnt the count of total columns in the set 
	 */
	public final void setColumnCount(int newCnt)
	{
		m_columnCount = newCnt;
	}

	/**
	 * Get the count of rows in the model. 
	 *
	 * @return the count of total rows in the rows 
	 */
	public final int getRowCount() 
	{
		return rows.size();
	}

	/**
	 *  Returns the class of the value in the first row of the column 
	 *  
	 *  @param c the column to use on the model
	 *  @return a definition of the base data object  
	 */
	public final Class getColumnClass(int c) 
	{
		// This uses row 0. With no rows, getValueAt returns "", so an empty table reports String
		// for every column.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Method to set up the initial combo values for the row input 
	 * @param row the row being worked with 
	 * @param hm_comboFlds the hashmap containing the combo editor containers keyed by column index
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		InstrMaster i = null;
		try {
			i = (InstrMaster) rows.get(row);
			if (i == null)
				return;
		}
		catch (Exception e)
		{		
			return;
		}

		int colsiz = columnNames.size();
		for (int j=0; j < colsiz; j++)
		{
			ColumnData colObj = (ColumnData)this.columnNames.get(j);
			if (colObj != null)
			{
				JComboBox cb = null;
				// The editor map is keyed by the column index as a String, not an Integer.
				if (hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ComboEditorContainer ceF =
						(ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));// if combo fld

					cb = ceF.m_comboBox;
					
					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
					{
						/* joint combo is required here
						 */
						String idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);

						// Reloads the combo in column j+1 with combo 60 for the type id stored in
						// this column. The id must parse as an integer here.
						parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, j+1);
					}
					else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
					{
						/* joint combo is required here
						 */

						ColumnData instrTypeCol = 
								(ColumnData)this.columnNames.get(j-1);

						int typeID = 0;
						try {
							typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
						}
						catch(Exception e)
						{
							// An unparsable type ends the whole method, so the columns after this
							// one keep their current selection.
							return;
						}

						String idVal = i.getValue(colObj.m_tblColID);

		    			Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
		    			if (nameVal != null)
		    			{
		       				cb.setSelectedItem(nameVal);
		       			}
					} 
					else if (colObj.m_comboType == 'D')
					{
						String idVal = i.getValue(colObj.m_tblColID);
	    			
		    			Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
		    			if (nameVal != null)
		    			{
		       				cb.setSelectedItem(nameVal);
		       			}
					}
					else if (colObj.m_comboType == 'S')
					{
						String nameVal = i.getValue(colObj.m_tblColID);							
		    			
						if (nameVal != null)
		    			{
							int noItems = cb.getItemCount();
        	
							for (int k = 0; k < noItems; k++)
							{
								String cbVal = (String)cb.getItemAt(k);
            				
								// Items are matched on the text before " -". An item without " -"
								// selects index 0, but the loop keeps going, so a later matching
								// item still overrides it.
								int pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									String valStr = cbVal.substring(0, pos);
									if ((valStr.compareTo(nameVal) == 0))
									{
										cb.setSelectedIndex(k);
										break;
									}
								}
								else
									cb.setSelectedIndex(0);
							}
		    			}
					}
				}
			}
		}
	}


	/**
	 * Returns an attribute value for the Object at index row and columnIdentifier
	 * column. 
	 * @param row the row to work with  
	 * @param column the column to work with 
	 * @return the Object at the specified cell 
	 */
	 public final Object getValueAt(int row, int column) 
	 {
	 	InstrMaster i = null;
	 	
		try {
			// Vector.get throws on an out-of-range row. The catch turns that into an empty cell
			// value.
			i = (InstrMaster) rows.get(row);
			if (i == null)
				return "";
		}
		catch (Exception e)
		{		
			return "";
		}
		
		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if (colObj == null)
			return "";
		
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			return pIF.getComboValue(1, colObj.m_comboID,
					 i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if (colObj.m_comboID == 60 &&
				 colObj.m_comboSubID == -1)
		{
			ColumnData instrTypeCol = 
					(ColumnData)this.columnNames.get(column-1);

			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch(Exception e)
			{
				return "";
			}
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
			// The Boolean is true only for "true" in any letter case. A null or any other text
			// gives false.
			return (new Boolean(i.getValue(colObj.m_tblColID)));
		}
		else if (colObj.m_colType != 'D' && 
				colObj.m_colType != 'T')		        // not a date or time field
		{
			String retStr = i.getValue(colObj.m_tblColID); 
			if (retStr == null)
				return "";			
			else
				return retStr;
		}
		else
		{
			String sValue = i.getValue(colObj.m_tblColID);
			if (sValue == null)
				sValue = "";
			return sValue;
		}
	}
	 
	 /**
	  * Method to set the value of a model at a particular row, column indx. If the 
	  * value passed is a combo column, the table id value is set on the column object
	  * @param value the value to set 
	  * @param row the row value to work with 
	  * @param column the column value to work wwith
	  */
	public final void setValueAt(Object value, int row, int column) 
	{
		InstrMaster i = null;
		
		try {
			i = (InstrMaster) this.rows.get(row);
			if (i == null)
			{
				return;
			}
		}
		catch (Exception e)
		{
			return;
		}

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if (colObj == null)
		{
			return;
		}

		if (value == null)
		{
			return;
		}
		String sValue = value.toString();

		// Changing a combo-50 value resets the next column's stored value to "1" and reloads that
		// column's combo for the new type before storing its own id. This relies on column+1 being
		// the combo-60 column that depends on it.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			String idValue = this.pIF.getComboValue(2, colObj.m_comboID,
							sValue, colObj.m_comboSubID);
			
			String oldVal = pIF.getComboValue(1, colObj.m_comboID,
							i.getValue(colObj.m_tblColID), colObj.m_comboSubID);

			// Returning on unchanged display text keeps the dependent column from being reset when
			// the same item is picked again. A non-numeric id also returns with nothing changed.
			if (oldVal.equals(sValue))
				return;
			
			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e)
			{
				return;
			}

			ColumnData instrColObj = 
					(ColumnData)this.columnNames.get(column+1);
			i.setValue(instrColObj.m_tblColID, "1");

			parent.updComboValues(column+1, 60, 
					newType, 0);
			
			i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column+1);
        	        
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			/* joint combo whose values depend on the type held
			 * in the previous column
			 */
			ColumnData instrTypeCol = 
					(ColumnData)this.columnNames.get(column-1);

			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch(Exception e)
			{
				return;
			}

			String idValue = this.pIF.getComboValue(2, colObj.m_comboID,
				 				sValue, typeID);
			
			String oldVal = pIF.getComboValue(1, colObj.m_comboID,
					i.getValue(colObj.m_tblColID), typeID);
			
			if (oldVal.equals(sValue))
				return;
			
			i.setValue(colObj.m_tblColID, idValue);
		}			
		else if (colObj.m_comboType == 'D')
		{
			/* the value returned from the combo box is the display text,
			 * which must be converted to the id to go into the 
			 * db table.
			 */
			String idValue = this.pIF.getComboValue(2, colObj.m_comboID,
					 sValue, colObj.m_comboSubID);
			if (idValue != null)
			{
				i.setValue(colObj.m_tblColID, idValue);
			}

		}
		else if (colObj.m_comboType == 'S')
		{
			/* the value returned is the combo text - only the part
			 * before " -" is stored 
			 */
			int pos = sValue.indexOf(" -");
			if (pos != -1)
			{
				i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else
				i.setValue(colObj.m_tblColID, sValue);
		}
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				String dbDate = this.pIF.parseInToDBDate(sValue, 
						'D');
        		      								
				if (dbDate != null)
				{
					i.setValue(colObj.m_tblColID, dbDate);
				}
				dbDate = null;
				
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				String dbDate = this.pIF.parseInToDBDate(sValue, 
						'T');
        		      								
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);

				dbDate = null;
				
			} 
		}
		else
		{
			i.setValue(colObj.m_tblColID, sValue);
		}
		
		i = null;
		colObj = null;
	}
	
	
	/**
	 *  Get the multiple search results from the table search object members. 
	 */
	public final void getSearchResults()
	{
		Component par = parent;
		// Walks up to the top-level container. The cast throws ClassCastException if that
		// container is not a Frame.
		while (par.getParent() != null)
			par = par.getParent();
		Frame frame = (Frame)par;			
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "InstrMaster",
			3, "5", columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
		frame = null;
		
		if (ret == 1)
		{
			if (srchRows.size() > 0)
			{
				int size = 0;
				if (rows.size() > 0)
				{ 
					Object[] dlgBtns = {"YES", "NO"};
					ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
							JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
					if(ret == 0)
						rows.clear();
					dlgBtns = null;
				}
			
				size =  srchRows.size();
				for (int i = 0; i < size; i++)
				{
		            InstrMaster tc = null; 

					tc = new InstrMaster();
					tc.parseRow((String)srchRows.get(i));
	                rows.add(tc);
				}
			
            	fireTableDataChanged();
			}
		}
		
		// The search results are cleared on every call, so they never carry over to the next
		// search.
		srchRows.clear();
		frame = null;
	}
	
	
	/**
	 * Method called to populate the  column names and migrate to table model. 
	 *
	 */
	public final void setColumnNames() throws Exception
	{
		int cnt = 0;
		
		columnNames.clear();
		InstrModelCols.getModelColumns(5, this.columnNames);
		
		// The count is set before fireTableStructureChanged, because the table reads
		// getColumnCount when it rebuilds its columns.
		m_columnCount = columnNames.size();
		createComboCols();
		// The combo columns are registered only after createComboCols has rebuilt the list for the
		// new layout.
		pIF.registerComboCols(this.comboCols);

		fireTableStructureChanged();
	}

}
