/*
 * Backs a Swing JTable with a Vector of InstrMaster records, using a column layout that
 * InstrModelCols loads at construction and that is then registered with the persistence interface
 * for combo updates. getValueAt and setValueAt translate between the IDs stored in each record and
 * the text shown in combo columns through pIF, and parse date and time text before storing it.
 * Editing is allowed only while editState is true and only on the row held in selRow, which
 * addNewRow and cancelChanges keep current. Server calls (save, default allocation lookup) first
 * need parent.setTblSrvRecvBlock to return 1, then go through pIF.tblSrv_SendRecv with the reused
 * mesg and detailMsg. After freeMemResources most fields are null, so the model must not be used
 * again.
 */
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
* InstrFOREXOPTModel - IS THE TABLE DATA MODEL 		
**/

final public class InstrFOREXOPTModel extends AbstractTableModel
{
	/**
	 * Gates isCellEditable: while false no cell is editable; saveTblRec and cancelChanges turn it
	 * off, addNewRow turns it on.
	 */
	public boolean 			editState	= false;
	/**
	 * One InstrMaster per table row; row indexes from the JTable index straight into this Vector.
	 */
	protected final Vector 	rows    	= new Vector(10);
	/**
	 * Holds ColumnData objects, not plain names, in display order; getColumnCount reports
	 * m_columnCount rather than this list's size.
	 */
	protected ArrayList 	columnNames = null;
	/**
	 * Scratch list filled by pIF.getSearchResults with one row string per hit; emptied at the end
	 * of every search.
	 */
	protected ArrayList 	srchRows	= null;
	protected ArrayList 	comboCols	= null; // (ComboUpdItem)
	   
    /**
     * Reused request message; each sender calls clearMsg first so no payload or action from an
     * earlier request leaks in.
     */
    private JMSMessage 		mesg 		= null;
    /**
     * Receives the detailed error code of the last round trip; saveTblRec resets it to 0
     * afterwards.
     */
    private JMSMessage 		detailMsg	= null;
    private TablePanel 		parent 		= null;
	private PersistIF 	     pIF = null;
	private ModelIF 		 mIF = null;
	private DialogMgr		 dlgM = null;

    private int 			m_columnCount 	= 0;	
    /**
     * Index of the editable row, -1 when no row is selected.
     */
    private int				selRow		 	= -1;
    private int				selCol			= -1;

    private String 			allocDefID	 = null; // Default allocation ID
    private final static int SINGLE_SELECTION   = 1;
    private final static int MULTIPLE_SELECTION = 2;
	/**
	 * Only its RealColNames is read, to tell the search dialog which record columns to return.
	 */
	private InstrMaster 	saveValues = null;

	public InstrFOREXOPTModel(TablePanel pObj, PersistIF pIFObj, ModelIF mIFObj, DialogMgr dlgMObj) throws Exception
	{
		parent = pObj;
		pIF = pIFObj;
		mIF = mIFObj;
		dlgM = dlgMObj;
		saveValues = new InstrMaster();
		columnNames = new ArrayList(10);
		srchRows = 	  new ArrayList(10);
		comboCols = new ArrayList(10);
		mesg = 		new JMSMessage();
		detailMsg = new JMSMessage();
		setColumnNames();
    }
/**
* freeMemResources- clean Up any allocated memory
*
* @param void 
* @return void 
**/
	final public void freeMemResources()
	{
		// After this call only rows remains usable (it is final and only emptied), so every other
		// method that touches the nulled fields will fail.
		Debug.println("InstrFOREXOPTModel:freeMemResources(): Called!");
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
* getDefAllocID- Formulate JMS Message and attempt to retrieve default allocation ID for user
*
* @param void 
* @return void 
**/
    final public void getDefAllocID()
    {
       	// Runs a blocking request; the result lands in allocDefID, which is null whenever the
       	// receive block, the send or the server reply fails.
       	mesg.clearMsg();
    
    	mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    	int retState = parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
        	JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
			{
				// The reply payload is taken as the ID string only when processMsgErrCode returns
				// 1.
				allocDefID = (String)retMsg.getObjLoad();
			}
			else
			{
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
			Debug.println("InstrFOREXOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}
/**
* addNewRow- 
*
* @param void 
* @return void 
**/
    final public int addNewRow()
    {
		// New records carry only the instrument type code, so each appended row is already typed
		// before any cell is edited.
		InstrMaster newRec = new InstrMaster();
		newRec.setValue(InstrMasterDefs.INSTRTYPECODEID, TableDefs.FOREXOPT_TYPEID_STR);
		rows.add(newRec);
		int rowIndx = rows.indexOf(newRec);
    	setEditState(true);
    	// Selection must be set before the insert event so that, when the JTable reacts,
    	// isCellEditable already sees the new row as the selected one.
    	setSelRowCol(rowIndx, 0); // Set selected row and col before firing the insert event
		fireTableRowsInserted(rowIndx, rowIndx);
		// Always returns 1.
		return 1;
    }
/**
* getMasterIDValue -	return the record ID value of the given row
*				
* @param int selrow
* @return String
**/
    final public String getMasterIDValue(int selrow)
    {
		InstrMaster i = (InstrMaster)rows.get(selrow);
		// Returns the raw ID text; cancelChanges treats an ID above zero as a record that was
		// saved before.
		return i.getValue(InstrMasterDefs.ID);
    }
/**
* saveTblRec -	send Message (save) to server 
*				
* @param int selRow
* @return int
**/
    final public int saveTblRec(int selRow)
	{
		int errCode = 1;
       	// Mandatory fields are checked first, so a failing check returns -1 after the dialogs and
       	// no message is sent.
       	if (IsColsPopulated() == false)
		{
			return -1;
		}			
		try 
        {                
           	mesg.clearMsg();
            // Action 1 with INSTRMASTER_SUBACTION is the save request; the selected record itself
            // is the payload.
            mesg.setAction(1);
			mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);
           	
           	Object recObj = rows.get(selRow);
           	mesg.setObjLoad(recObj);
    		int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				// Result codes: 1 removes the row held in selRow from the model, turns editing off
				// and redraws; -1 shows the server text; 5505 is reported as a receive failure and
				// mapped to -1; any other code is returned unchanged.
				if (errCode == 1) // SUCCESS
				{
					delRowFromArray(getSelRow());
           			editState = false;
           	    	fireTableDataChanged();
				}
				else if (errCode == -1) // PROBLEM FROM SERVER
				{
					// Message chosen in order: the reply payload, then the reply's error text,
					// then a fixed fallback when both are null or empty.
					String errMsg = (String)retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0)
					{
						errMsg = retMsg.getErrorMsg();
					}
					if (errMsg == null || errMsg.length() == 0)
					{
						errMsg = "Save Unsuccessful!";
					}
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505)
				{
	            	dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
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
				Debug.println("InstrFOREXOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
        } 
       	catch (Exception e)
        {
      		// Any exception during the round trip, including a bad row index, is reported to the
      		// caller only as -1.
      		errCode = -1; 
        }
	    if (detailMsg != null)
	    {
    		// Clearing the error code here keeps a stale code from reaching processMsgErrCode on
    		// the next request.
    		detailMsg.setErrorCode((short)0); // reset error flag   
	    }
		return errCode;
	}
/**
* delRowFromArray -	delete the row from the vector array
*				
* @param int indx
* @return void
**/
    private final void delRowFromArray(int indx)
    {
    	try
    	{
			// Exceptions are swallowed, so an index outside the Vector leaves the rows unchanged.
			rows.remove(indx);
    	}
    	catch(Exception e)
    	{}
    }
/**
* cancelChanges -	Cancel any current changes made to row, (could also mean to delete current row if nothing
*					has been saved to database yet.  The 'row' param is the selected row that may have current changes
*				
* @param int row
* @return int
**/
    final public int cancelChanges(int row)
    {
		// Get current row
		InstrMaster i = (InstrMaster)rows.get(row);
		setEditState(false);
		
        JTable table = parent.getTableForParent();
        // Cancelling the active editor first discards its pending text, so it cannot be written
        // back through setValueAt after the row has been reset or removed.
        TableCellEditor ce = table.getCellEditor();
        if (ce != null)
        {
            ce.cancelCellEditing();
        }
        ce = null;

		// IDs above zero are saved records and are reset in place; zero or negative IDs mark rows
		// never saved, which are deleted.
		int recKey = Integer.parseInt(i.getValue(InstrMasterDefs.ID));
		if (recKey > 0) // saved record, reset
		{
			resetRowValues(row);
	    	fireTableDataChanged();
	    	selRow = row;
		}
		else 			// unsaved record, delete row 
		{
			// Delete row and remove it from screen
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);
			// Selection moves to the row above, e.g. cancelling unsaved row 3 selects row 2, while
			// cancelling row 0 leaves no selection (-1).
			if (row > 0)
			{
				selRow = row-1; // Previous Entry After Deletion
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
	 * Removes the listed rows, or all rows when selRows is null or empty, then fires a full data
	 * change; always returns 1.
	 */
	final public int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		if (selRows != null && selRows.length > 0)
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			int i;
			for (i=0; i<size; i++)
			{
				aL_tmp.add(rows.get(selRows[i]));
			}
			int j = 0;
			for (i=0; i<size;i++)
			{
				int indx = selRows[i];
				// Each earlier deletion shifts later rows up by one, so the index is reduced by
				// the number already removed; e.g. {2, 5} removes 2 and then 4, which was row 5.
				// This is right only when selRows is in ascending order.
				if (j > 0)
				{
					indx -= j;
				}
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
		else // TOTAL RESET
		{
        	rows.removeAllElements();
	    	fireTableDataChanged();
		}
		return 1;
	}
/**
* IsColsPopulated -	check to see if Mandatory column fields are populated before attempting to save maint. record
*
* @param void
* @return boolean
**/
    final private boolean IsColsPopulated()
    {
   		boolean ret = true;
		int aRow = getSelRow();
		String aValue = null;
		// i counts down the m_columnCount columns while j walks the column indexes from 0 upward.
		for (int i=m_columnCount,j=0; --i >= 0; j++)
       	{
			ColumnData colData = getColumnData(j);
			// Only date ('D') and time ('T') columns are treated as mandatory; other column types
			// are never checked.
			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{
				InstrMaster rec = (InstrMaster)rows.get(aRow);
				aValue = rec.getValue(colData.m_tblColID);
				// The loop does not stop at the first gap, so one dialog appears for each missing
				// column and the method still returns false.
				if (aValue == null)
				{
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
    	}
    	aValue = null;
    	return ret;
    }
    final public ArrayList getComboCols()
    {
    	return comboCols;
    }
/**
* createComboCols - 
*   Build the combo update items for all dynamic combo columns
**/
	final public void createComboCols()
	{
		// Rebuilds from scratch so repeated calls never add the same column twice; only dynamic
		// ('D') combo columns get an entry.
		comboCols.clear();
		ComboUpdItem cbU;
		int size = columnNames.size();
		ColumnData colObj;
		for (int i=0; i<size; i++)
		{
			colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D')
			{
				// Each item keeps the column index i so updates can reach the right column;
				// comboID 60 columns are built from their sub ID through pIF.convertToComboType,
				// or with 60 and -1 when the sub ID is -1.
				if (colObj.m_comboID != 60)
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) // Build alternate
				{
					cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				}		
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) // Build alternate
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				}
			}
		}
	}
/**
* unRegisterComboCols -
*
* @param void
* @return void 
**/
    final public void unRegisterComboCols()
    {
    	// Passes the same list that setColumnNames registered, so it has to run before comboCols
    	// is cleared or nulled.
    	pIF.unRegisterComboCols(comboCols);
    }
    @Override
    final public String getColumnName(int column)
    {
    	if (columnNames != null)
    	{
	        return ((ColumnData)columnNames.get(column)).m_colTitle; 
       	}
    	return "";
    }
    final public ColumnData getColumnData(int column)
    {
    	// Returns null when no column layout is loaded, so IsColsPopulated and other callers would
    	// fail on a null ColumnData.
    	if (columnNames != null && columnNames.size() > 0)
    	{
	        return ((ColumnData)columnNames.get(column)); 
       	}
    	return (ColumnData)null;
    }
/**
* getHeaderListener -  Hook into the table header to generate by header click sort column requests
*   	PARAMS: pass table and header objects
*   	RETURN: MouseListener object for Header button clicks
*
* @param JTable table,
* @param JTableHeader header,
* @param SortButtonRenderer 
* @return MouseListener 
**/
 	final public MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
    {
    	// Passes the live rows Vector rather than a copy, so the header listener works on the same
    	// records this model displays.
    	return new HeaderListener(table, header, renderer, mIF, pIF, rows);
    }
    final public ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
    {
    	return new ColMoveListener(table, mIF, renderer);
    }
/**
* isCellEditable- restriction method
*
* @param int row
* @param int column
* @return boolean 
**/
    @Override
    final public boolean isCellEditable(int row, int column)
	{
		// All three must hold: editing on, column marked editable, and the row equal to selRow.
		if (editState == false)
		{
			return false;
		}
		else if (((ColumnData)columnNames.get(column)).m_isEditable == false)
		{
			return false;
		}
		else if (row != selRow)
		{
			return false;
		}
		return true;
    }
	

    final public void setSelRowCol(int row, int col)
    {
    	selRow = row;
    	selCol = col;
	}
    final public int getSelRow()
    {
    	return selRow;
	}
    final public int getSelCol()
    {
    	return selCol;
	}
    final public void saveRowValues(int selRow)
    {
		InstrMaster tc = (InstrMaster)rows.get(selRow);
    }
    final public void resetRowValues(int prevRow)
    {
		InstrMaster tc = (InstrMaster)rows.get(prevRow);
    }
    final public void setEditState(boolean state)
    {
    	editState = state;
	}
    final public boolean getEditState()
    {
    	return editState;
	}

    @Override
    final public int getColumnCount()
    {
        return m_columnCount;
    }
    final public void setColumnCount(int newCnt)
    {
        m_columnCount = newCnt;
    }
    @Override
    final public int getRowCount()
    {
        return rows.size();
    }
    @Override
    final public Class getColumnClass(int c)
    {
        // With no rows getValueAt returns "" for row 0, so every column then reports String.class.
        return getValueAt(0, c).getClass();
    }
/**
* setInitComboVals - 
*   Set Initial combo values for this table row
* @param int row
* @param HashMap
* @return void
**/
	final  public void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		// Loads each combo editor so it shows the stored value of the given row; editors are
		// looked up by the column index as a string.
		InstrMaster i = null;		
		try 
		{
			i = (InstrMaster)rows.get(row);
			if (i == null)
			{
				return;
			}
		}
		catch(Exception e)
		{
			return;
		}
		int colsiz = columnNames.size();
		for (int j=0; j<colsiz; j++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(j);
			if (colObj != null)
			{
				JComboBox cb = null;
				if (hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;
					// A type column (comboID 50, sub -1) is followed directly by its dependent
					// column, whose combo list is reloaded as type 60 filtered by the chosen type
					// ID and then redrawn.
					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
					{
						String idVal=i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
						{
							cb.setSelectedItem(nameVal);
						}
						// Secondary column type must change as well 
						parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, j+1);
					}
					else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
					{						
						// A dependent column (comboID 60, sub -1) reads its filter type from the
						// column just before it; an unparseable type ends the whole method.
						ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
						int typeID = 0;
						try
						{
							typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
						}
						catch(Exception e)
						{
							return; // Do nothing
						}
						String idVal=i.getValue(colObj.m_tblColID);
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
						// Static combo items are shaped "code - name"; the item whose text before
						// " -" equals the stored code is selected, e.g. stored "AB" matches "AB -
						// Name".
						String nameVal = i.getValue(colObj.m_tblColID);
						if (nameVal != null)
						{
							int pos = 0;
							int noItems = cb.getItemCount();
							for (int k=0; k<noItems; k++)
							{
								String cbVal = (String)cb.getItemAt(k);
								pos = cbVal.indexOf(" -");
								if (pos != -1) // value should have the code already followed by the name
								{
									String valStr = cbVal.substring(0, pos);
									if (valStr.compareTo(nameVal) == 0)
									{
										cb.setSelectedIndex(k);								
										break;
									}
								}
								else
								{
									// An item without the " -" marker resets the selection to
									// index 0 but the search goes on through the remaining items.
									cb.setSelectedIndex(0);
								}
							}
						}							
					} 
				}
			}
		}
	}	
	

    @Override
    final public Object getValueAt(int row, int column)
	{
		InstrMaster i = null;
		
		try 
		{
			// A bad row index or null record shows as an empty string instead of throwing, which
			// getColumnClass relies on.
			i = (InstrMaster)rows.get(row);
			
			if (i == null)
			{
				return "";
			}
		}
		catch(Exception e)
		{
			return "";
		}
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
		{
			return "";
		}
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			// Mode 1 turns the stored ID into the display text shown in the combo cell.
			return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{						
			// The type ID that filters this column comes from the column before it; an unparseable
			// value shows an empty cell.
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch(Exception e)
			{
				return "";
			}
			return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
		}
		else if (colObj.m_comboType == 'D')
		{
			return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if (colObj.m_colType == 'B')
        {
			// Boolean columns are rebuilt from the stored text on every read.
			return new Boolean(i.getValue(colObj.m_tblColID));
    	}
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')
        {
			String sValue = i.getValue(colObj.m_tblColID);
			if (sValue == null)
			{
				sValue = "";
			}
			return sValue;
    	}
		else
		{
			String retStr = i.getValue(colObj.m_tblColID);
			if (retStr == null)
			{
				return "";
			}
			return retStr;
		}
    }
	@Override
    final public void setValueAt(Object value, int row, int column)
	{
		InstrMaster i = null;
		try 
		{
			i = (InstrMaster)rows.get(row);
			if (i == null)
			{
				return;
			}
		}
		catch(Exception e)
		{
			return;
		}
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
		{
			return;
		}
		if (value == null)
		{
			return;
		}
		String sValue = value.toString();
		// Mode 2 turns the chosen display text back into an ID; selecting the text already shown
		// returns early, so nothing changes.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			if (oldVal.equals(sValue)) // nothing happened in combo
			{
				return;				   // so return
			}
			int newType = 0;
			try 
			{
				newType = Integer.parseInt(idValue);
			}
			catch(Exception e)
			{
				return;
			}
			// Changing the type also writes "1" into the next column's stored value and reloads
			// that column's combo for the new type before storing this column's ID.
			ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
			i.setValue(instrColObj.m_tblColID, "1");
			parent.updComboValues(column+1, 60, newType, 0);
			i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column+1);
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) // This is the dynamic table type
		{						
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch(Exception e)
			{
				return; // Do nothing
			}
			// The displayed text is turned back into an ID within the type taken from the previous
			// column, and unchanged text is ignored.
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals(sValue)) // nothing happened in combo
			{
				return;				   // so return
			}
			i.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'D')
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			// A null lookup result leaves the stored value untouched.
			if (idValue != null)
			{
				i.setValue(colObj.m_tblColID, idValue);
			}
		}
		else if (colObj.m_comboType == 'S')
		{
			// Only the code before " -" is stored, e.g. "AB - Name" stores "AB"; text without the
			// marker is stored as is.
			int pos = sValue.indexOf(" -");
			if (pos != -1) // value should have the code already followed by the name
			{
				i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else
			{
				i.setValue(colObj.m_tblColID, sValue);
			}
		}
		else if (colObj.m_colType == 'D')
        {
			if (sValue != null)
			{
				// Date text is converted to the stored form; a null result from parseInToDBDate
				// leaves the old value in place.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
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
				// Same as the date case but parsed as a time ('T').
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
				{
					i.setValue(colObj.m_tblColID, dbDate);
				}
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
* getSearchResults - 
*  from paste or search operations
* 
**/
    final public void getSearchResults()
    {
        // The search dialog needs the top-level window, so the loop climbs the component tree to
        // its root, which must be a Frame or the cast fails.
        Component par = parent;
		while (par.getParent() != null) // Find the top level parent
		{
			par = par.getParent();
		}
		Frame frame = (Frame)par;
		// Table "InstrMaster" with multiple selection; the chosen rows come back as strings in
		// srchRows, and 1 means the search succeeded.
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "InstrMaster",
			3, "9", columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
		frame = null;
		
		if (ret == 1)
		{
			if (srchRows.size() > 0)
			{
				if (rows.size() > 0)
				{
					Object[] dlgBtns={"YES", "NO"};
					ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
					// A dialog result of 0 empties the table first; any other result keeps the
					// existing rows and appends the search rows after them.
					if (ret == 0) // if NO keep existing rows and add after them
						rows.clear();
					dlgBtns = null;
				}
				int size = srchRows.size();
				for (int i=0; i<size; i++)
				{
					// USE THE EXISTING METHOD TO PARSE ROW VALUES
					InstrMaster tc = null;
					tc = new InstrMaster();
					// Each result string is parsed into a new record and appended.
					tc.parseRow((String)srchRows.get(i));
					rows.add(tc);
				}
		    	fireTableDataChanged(); 
			}
		}
		// Emptied on every path so the next search starts with an empty list.
		srchRows.clear();
		frame = null;
	}
    
    final public void setColumnNames() throws Exception
    {
    	int cnt = 0;
        // Also run from the constructor; it needs columnNames and comboCols to be non-null, so it
        // cannot follow freeMemResources.
        columnNames.clear(); // make sure no columns remain from last setting
        InstrModelCols.getModelColumns(9, columnNames);            
        // The column count is fixed here; later changes to columnNames are not seen until this
        // runs again or setColumnCount is called.
        m_columnCount = columnNames.size();

// If COMBO type (dynamic) is detected build ComboUpd Array
		createComboCols();
		pIF.registerComboCols(comboCols);
		
        // The structure event makes the JTable rebuild its columns from the new layout.
        fireTableStructureChanged();
    }
}// End Main Class
