/*
 * Acts as the Swing table model for realized tax item records, which are held as RealizedTaxItems
 * objects in a Vector whose positions match the table rows. Cell reads and writes convert between
 * stored values and combo display text through pIF, and they also handle paired type and subtype
 * combo columns. Save, delete and default-allocation requests share one request message and one
 * detail message. Each request first calls parent.setTblSrvRecvBlock, then pIF.tblSrv_SendRecv,
 * and passes the reply to parent.processMsgErrCode, where 1 means success. Editing is limited to
 * the selected row, and only while editState is true; a single snapshot of that row lets
 * cancelChanges restore it.
 */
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
import com.ralnefen.tableObj.RealizedTaxItems;
import com.ralnefen.tableObj.RealizedTaxItemsDefs;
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
* The <code>RealizedTaxItemsModel</code> class is responsible for dispatching
* messages to the TableServer for processing.
*
*/

public final class RealizedTaxItemsModel extends AbstractTableModel 
{
//---- Member Vars ----------------------------------------------------------//
  public boolean  				editState = false;
	/**
	 * Each element is one RealizedTaxItems record, and its index is the table row index, so any
	 * removal shifts every later row down by one.
	 */
	protected final 
  Vector 					rows  		= new Vector(10);
  protected 
  ArrayList 				columnNames = null;
  /**
   * Buffer that pIF.getSearchResults fills with one raw row string per hit; getSearchResults
   * empties it again after parsing.
   */
  protected 
  ArrayList 				srchRows	= null;	
	/**
	 * One ComboUpdItem for each column whose combo type is 'D'; it is registered with pIF in
	 * setColumnNames and released through unRegisterComboCols.
	 */
	protected
	ArrayList					comboCols	= null;
	/**
	 * Request message reused by every server call; each caller clears it before setting an action,
	 * so calls must not overlap.
	 */
	private
	JMSMessage				mesg			= null;
	/**
	 * Receives the detailed error code of a reply, which is handed to processMsgErrCode; save and
	 * delete reset it to 0 when they finish.
	 */
	private
	JMSMessage				detailMsg	= null;
	private
	TablePanel				parent		= null;
	private 
  PersistIF 				pIF 			= null;
	private 
  ModelIF 					mIF				= null;
	private
	DialogMgr					dlgM			= null;
	/**
	 * Copied from columnNames.size() in setColumnNames; getColumnCount and the required-column
	 * check both loop over this many columns.
	 */
	private int				m_columnCount	 = 0;
	/**
	 * Index of the selected row, where -1 means no selection; isCellEditable allows editing only
	 * in this row.
	 */
	private int				selRow 				= -1;
	private int				selCol 				= -1;
	private String 		allocDefID		= null;
	private final static int SINGLE_SELECTION 	= 1;
	private final static int MULTIPLE_SELECTION = 2;
	/**
	 * Single snapshot of one row, filled by saveRowValues and copied back by resetRowValues, so
	 * only one row can be restored at a time.
	 */
	private RealizedTaxItems saveValues = null;
	
  /**
   * The fields must be assigned before setColumnNames runs, because it uses pIF to register the
   * combo columns and it fills columnNames and comboCols.
   */
  public RealizedTaxItemsModel(TablePanel pObj, PersistIF pIF,
					   							   ModelIF mIF, DialogMgr dlgM) throws Exception
  {
		parent 				= pObj;
		this.pIF 			= pIF;
		this.mIF 			= mIF;
		this.dlgM 		= dlgM;	
    saveValues 		= new RealizedTaxItems();
  	columnNames 	= new ArrayList(10);
    srchRows			= new ArrayList(10);
  	comboCols			= new ArrayList(10);
   	mesg					= new JMSMessage();
   	detailMsg			= new JMSMessage();						  
  	setColumnNames();
	}


	/**
	 * Must be the last call on the model, because it sets mesg, pIF, columnNames and the other
	 * helpers to null, and later calls would find them null.
	 */
	public final void freeMemResources()
	{
  	Debug.println("RealizedTaxItemsModel:freeMemResources(): Called!");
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
		pIF 			= null;
		mIF 			= null;
		dlgM 			= null;
		allocDefID = null;
		parent 		= null;
	}


	/**
	 * Asks the server for the default allocation ID and keeps the reply payload, cast to String,
	 * in allocDefID only when processMsgErrCode returns 1; any failure, including a failed receive
	 * block, leaves it null.
	 */
	public final void getDefAllocID() 
	{
  	int 					retState = -1;
  	int 					errCode  = -1;
		JMSMessage	retMsg	 = null;
	
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);	
		retState = parent.setTblSrvRecvBlock();
    if (retState == 1)
		{
			retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;
			if (retMsg != null)	{ retMsg.clearMsg(); retMsg = null; }
    }
		else
		{
			Debug.println("RealizedTaxItemsModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}
		

	// This method is only called when the user is ready to insert a new row.
	public final int addNewRow()
	{
		// The new row gets only RECKEY1, taken from pIF.getRecKey1(). It is appended, selected at
		// column 0 and put in edit mode, so only this row can be edited until it is saved or
		// cancelled.
		RealizedTaxItems	newRec = new RealizedTaxItems();
		int 				rowIndx = -1;
		String recKey1 = Long.toString(pIF.getRecKey1());
		newRec.setValue(RealizedTaxItemsDefs.RECKEY1, recKey1);
		rows.add(newRec);
		rowIndx = rows.indexOf(newRec);
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}


	/**
	 * Validates the selected row's required columns before sending. On success (1) the row is
	 * dropped from the local Vector at getSelRow(), not at the selRow argument, and edit mode
	 * ends. Returns 1 on success, -1 on any failure or exception, and otherwise whatever code
	 * processMsgErrCode produced.
	 */
	public final int saveTblRec(int selRow)
	{
		if (!IsColsPopulated()) return -1;
		int retState = -1;
		int errCode  = -1;
	 	JMSMessage retMsg = null;
		Object recObj = null;
  	try
  	{
    	mesg.clearMsg();
      mesg.setAction(1);
			mesg.setSubAction(TableDefs.REALIZEDTAXITEMS_SUBACTION);
			recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);
      retState = parent.setTblSrvRecvBlock();
      if (retState == 1)
			{
	 	    retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
  			errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
    		if (errCode == 1)
				{
					delRowFromArray(getSelRow());
					editState = false;
					fireTableDataChanged();				
				}
				else
				{
					// For a general failure the message shown is the reply payload, then the
					// reply's error message, and then a fixed text if both are null or empty.
					if (errCode == -1)
					{
						// Send Failed - Not Due to Server being Notified, but from something else.
						// So show the Error from Server.
						String errMsg = (String)retMsg.getObjLoad();
						if (errMsg == null || errMsg.length() == 0)					
							errMsg = retMsg.getErrorMsg();
						if (errMsg == null || errMsg.length() == 0)					
							errMsg = "Save Unsuccessful!";
						dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						errMsg = null;
					}
					else if (errCode == 5505)
					{
						// The receive-failure code is shown as a server timeout and is changed to
						// -1, so callers see a plain failure.
						dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
						errCode = -1;                             
					}
    		}				
				if (retMsg != null) { retMsg.clearMsg(); retMsg = null; }
			}
			else
			{
				Debug.println("RealizedTaxItemsModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
    }
    catch(Exception e) { errCode = -1; }
    // Reset after every save attempt so that a stale detail code does not affect the next request.
    if (detailMsg != null) detailMsg.setErrorCode((short)0);
		return errCode;
	}

	
	private final void delRowFromArray(int i)
	{
		// Out-of-range indexes are ignored silently, so callers get no signal when nothing was
		// removed.
		try { rows.remove(i); } catch(Exception e) {}
	}


	/**
	 * Sends all the selected records to the server in one delete request, and removes them locally
	 * only if the server reports success. Returns 1 on success and -1 for an empty selection, a
	 * failed receive block, a server error or an exception.
	 */
	public final int deleteRow(int[] delRows)
	{
  	int 					retState = -1;
		int 					indx		 = -1;
		int 					errCode  = -1;
		int 					i				 = 0;
		int 					j				 = 0;		
		int 					size		 = 0;
		ArrayList 		aL_tmp	 = null;
		JMSMessage		retMsg	 = null;
		
		try
		{
			mesg.clearMsg();
			if (delRows.length > 0)
			{
				aL_tmp = new ArrayList(delRows.length);
				i = 0;
				size = delRows.length;
				// The records are collected before anything is removed, so the payload matches the
				// indexes the caller passed.
				while(size > 0)
				{
					aL_tmp.add(rows.get(delRows[i]));
					--size;
					++i;
				}
				mesg.setAction(TableDefs.DELETE_ACTION);
				mesg.setSubAction(TableDefs.REALIZEDTAXITEMS_SUBACTION);
				mesg.setObjLoad(aL_tmp);	
				retState = parent.setTblSrvRecvBlock();
      	if (retState == 1)
				{				
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode  = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
					if (errCode == 1)
					{
						setEditState(false);
						i = 0;
						size = delRows.length;	
						j = 0;
						// Each earlier removal shifts the later rows down by one, so the count of
						// rows already removed is subtracted. For example, {1,3,4} removes index
						// 1, then 2 (3-1), then 2 (4-2). This holds only when delRows is sorted in
						// ascending order.
						while(j < size)
						{
							indx = delRows[j];
							if (i > 0) indx -= i;
							delRowFromArray(indx);
							++i;
							++j;
						}
						// Selection is cleared only when the table becomes empty; otherwise selRow
						// keeps its old value.
						if (rows.isEmpty())
						{
							selRow = -1;
							selCol = -1;
						}
						fireTableDataChanged();
					}
	 				if (retMsg != null) {	retMsg.clearMsg(); retMsg = null; }
    			if (errCode != 1) errCode = -1;
				}
				else
				{
					Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}			
			}
			else errCode = -1;
		}
		catch(Exception e) { errCode = -1; }
		if (aL_tmp != null) { aL_tmp.clear(); aL_tmp = null; }
		if (mesg != null) mesg.clearMsg();
		if (detailMsg != null) detailMsg.setErrorCode((short)0);
  	return errCode;
	}


	/**
	 * Ends edit mode and discards any open cell edit. A row with RECKEY2 > 0 came from the
	 * database, so its values are restored from the snapshot. Any other row is removed.
	 */
	public final int cancelChanges(int row)
	{
		RealizedTaxItems i = null;
		TableCellEditor ce = null;
		JTable table = null;
		long recKey 	= 0L;
		i = (RealizedTaxItems)rows.get(row);
		setEditState(false);
		// Stop any cell editing in progress.
		table = parent.getTableForParent();
		ce = table.getCellEditor();
		if (ce != null) ce.cancelCellEditing();
		ce = null;
		recKey = Long.parseLong(i.getValue(RealizedTaxItemsDefs.RECKEY2));
		if (recKey > 0L)		// Is it from DB (fetched)?
		{
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		}
		else
		{
			// remove from model and notify views about this deletion
			delRowFromArray(row);			
			fireTableRowsDeleted(row, row);
			// After an unsaved row is removed, selection moves up one row: cancelling row 3
			// selects row 2, and cancelling row 0 leaves no selection (-1).
			if (row > 0) selRow = row - 1;
			else		 selRow = -1;
		}
		table = null;
		return 1;
	}


	/**
	 * Removes rows from the view only and never contacts the server. A null or empty selection
	 * removes every row.
	 */
	public final int clearRows(int[] selRows)
	{
		int i = 0;
		int j = 0;
		int size = 0;
		int indx = 0;
		ArrayList aL_tmp = null;
		mesg.clearMsg();
		if (selRows != null && selRows.length > 0)	// Any rows Selected?
		{
			i = 0;
			size = selRows.length;
			aL_tmp = new ArrayList(size);
			while(i < size)
			{
				aL_tmp.add(rows.get(selRows[i]));
				++i;
			}
			i = 0;
			// Uses the same shift as deleteRow: the j-th removal subtracts j from the index, which
			// again assumes the indexes are in ascending order.
			while(i < size)
			{
				indx = selRows[j];
				if (j > 0) indx -= j;
				delRowFromArray(indx);
				++j;
				++i;
			}
			if (aL_tmp != null) aL_tmp.clear();
			aL_tmp = null;
			fireTableDataChanged();
		}
		else
		{
			// clear out non-db obj.
			rows.removeAllElements();
			fireTableDataChanged();
		}		
		return 1;
	}


	// This method verifies that alteast the DB required columns are populated.
	// Returns false if any one of these columns are NULL(void).
	private final boolean IsColsPopulated()
	{
		boolean 		ret 		= true;
		int 				i				= 0;
		int 				j				= 0;
		int 				aRow		= getSelRow();
		String 			aValue	= null;
		String 			errmsg	= null;
		ColumnData 	colData = null;
		RealizedTaxItems rec 			= null;
		//------------------
		for (i = m_columnCount, j = 0; --i >= 0; j++) 
		{
			colData = getColumnData(j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{	
				rec = (RealizedTaxItems)rows.get(aRow);
				aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null) 
				{
					errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
		} 
		aValue = null;
		colData = null;
		return ret;
	}	


	public final ArrayList getComboCols() { return comboCols; }
	
	/**
	 * Rebuilds comboCols from scratch. Each 'D' combo column produces one ComboUpdItem carrying
	 * its column index.
	 */
	public final void createComboCols()
	{
		int	 i	= 0;
		int	 size			 = 0;
		ColumnData colObj = null;
		ComboUpdItem cbU = null;
		//-------		
		comboCols.clear();
		size = columnNames.size();
		for (i = 0; i < size; i++)
		{
			colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D')
			{
			  // A combo ID other than 60 is used as it is. A 60 column with a sub ID has that sub
			  // ID converted by pIF.convertToComboType. A 60 column without a sub ID (-1) keeps 60
			  // and gets -1 as its last argument.
			  if (colObj.m_comboID != 60)
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);		
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{
					cbU = new ComboUpdItem(parent, i, 
								new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);		
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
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


  // implements javax.swing.table.TableModel interface
  public final String getColumnName(int column) 
	{ 
  		if (columnNames != null)
    		return ((ColumnData)columnNames.get(column)).m_colTitle; 
			else return "";
	}

	
	public final ColumnData getColumnData(int column) 
	{ 
		if (columnNames != null && columnNames.size() > 0)
		{
    		return (ColumnData)columnNames.get(column); 
		}
		else return (ColumnData)null;
	}


  public final MouseListener getHeaderListener(JTable table, 
											JTableHeader header, SortButtonRenderer renderer) throws Exception
	{
    return new HeaderListener(table, header, renderer, mIF, pIF, rows);
  }

  public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
	{
    return new ColMoveListener(table, mIF, renderer);
  }


  /**
   * Editing is allowed only when edit mode is on, the row is the selected row and the column is
   * marked editable. For example, if selRow is 2, row 3 is never editable.
   */
  public final boolean isCellEditable(int row, int column)
	{
		if (!editState) return false;
		if (((ColumnData)columnNames.get(column)).m_isEditable && row == selRow)
			return true;
		else return false;
	}	

	
  public final void setSelRowCol(int row, int col)
	{
		selRow = row;
		selCol = col;
	}

	
	public final int getSelRow() { return selRow; }


	public final int getSelCol() { return selCol; }
	

  /**
   * Call this before editing a row so that cancelChanges can put its values back.
   */
  public final void saveRowValues(int selRow)
	{
		RealizedTaxItems tc = (RealizedTaxItems)rows.get(selRow);
		saveValues.copyValues(tc);
	}


  public final void resetRowValues(int prevRow)
	{
		RealizedTaxItems	tc = (RealizedTaxItems)rows.get(prevRow);
		tc.copyValues(saveValues);
	}


	public final void setEditState(boolean state) { editState = state; }
	
	
	public final boolean getEditState() { return editState; }
	
	
  public final int getColumnCount() { return m_columnCount; }

	
	public final void setColumnCount(int newCnt) { m_columnCount = newCnt; }

	
  public final int getRowCount() { return rows.size(); }
	

	/**
	 * The class comes from row 0. When the table is empty, getValueAt returns "", so every column
	 * reports String.
	 */
	@SuppressWarnings("rawtypes")
	public final Class getColumnClass(int c) { return getValueAt(0,c).getClass(); }	
	  

	/**
	 * This method checks if the row/column combination has a combo ID Column.
	 * If so it steps thru the combo column fields and sees if they have a default
	 * value in the CB (hashmap) referenced by a ComboIDKey (String form) that has been set,
	 * ie: cb.setItemSelected() and cb created but not display,
	 * if so then set the data table cell to that combo value
	 */
  public final void setInitComboVals(int row,  HashMap hm_comboFlds)
	{
		JComboBox 				cb 				 		 = null;
		RealizedTaxItems 	i 						 = null;
		//-----
		try
		{
			i = (RealizedTaxItems)rows.get(row);
			if (i == null) return;
		}
		catch(Exception e) { return; }

		int 	colsiz 			= columnNames.size();
		int		j 					= 0;
			  
		for(j = 0; j < colsiz; j++) 
		{
			ColumnData colObj = (ColumnData)columnNames.get(j);
			if (colObj != null)
			{
				cb = null;
				if (hm_comboFlds.containsKey(Integer.toString(j))) 
				{
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb	= ceF.m_comboBox;
					// A 50 column with no sub ID drives the column just after it: that column's
					// items are reloaded with this row's stored ID as the type, and its cell is
					// repainted.
					if (colObj.m_comboID == 50 
								&& colObj.m_comboSubID == -1) // If So then need to handle matching sectypeID
					{ 
						Object 	nameVal = null;
						String 	idVal 	= null;
						idVal = i.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, 
										colObj.m_comboID, colObj.m_comboSubID);
					 	if (nameVal != null) cb.setSelectedItem(nameVal);
					  parent.updComboValues((j+1), 60, Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, (j+1));						
						nameVal = null;
						idVal   = null;
					}
					else if (colObj.m_comboID == 60 
								&& colObj.m_comboSubID == -1)		// If So then need to handle matching sectypeID
					{ 						
						Object nameVal = null;
						String idVal = null;
						// A 60 column with no sub ID takes its type from the column just before
						// it; if that value is not an integer, the method stops and later columns
						// are not set.
						ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1);
						int typeID = 0;
						try { typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
						catch(Exception e) { return; }
						idVal = i.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, 
												colObj.m_comboID, typeID);
					 	if (nameVal != null) cb.setSelectedItem(nameVal);
						nameVal = null;
						idVal   = null;
					}
					else if (colObj.m_comboType == 'D')
					{
						Object nameVal = null;
						String idVal = null;
						idVal = i.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(idVal, 
										colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) cb.setSelectedItem(nameVal);
						nameVal = null;
						idVal   = null;
					}
					else if (colObj.m_comboType == 'S')
					{			 
						String nameVal = null;
						nameVal = i.getValue(colObj.m_tblColID);
						if (nameVal != null)
						{
							String 	cbVal  = null;
							String 	valStr = null;
							int		  k      = 0;
							int			pos		 = -1;
							int			noItems  = 0;
							noItems = cb.getItemCount();
											// Mask off Desc for search key
							for(k = 0; k < noItems; k++) 
							{ 
								cbVal = (String)cb.getItemAt(k);
								pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									valStr = cbVal.substring(0, pos);
									if(valStr.compareTo(nameVal) == 0) cb.setSelectedIndex(k);
								}
								else cb.setSelectedIndex(0);
							}
							valStr = null;
							cbVal  = null;	
						}
						nameVal = null;
					}			
				}
			}
		}
	}


  /**
   * Mode 1 of pIF.getComboValue turns a stored ID into the display value. A missing row or column
   * gives "", and so does a null plain value.
   */
  public final Object getValueAt(int row, int column) 
	{ 
		Object 					retVal = null;		
		RealizedTaxItems	i			 = null;
		//-----
		try
		{
			i = (RealizedTaxItems)rows.get(row);
			if (i == null) return "";
		}
		catch(Exception e) { return ""; }
		ColumnData colObj = null;
		colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return "";
		if (colObj.m_comboID == 50 
					&& colObj.m_comboSubID == -1) // If So then need to handle matching sectypeID
		{
			return pIF.getComboValue(1, colObj.m_comboID, 
					i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if (colObj.m_comboID == 60 
					&& colObj.m_comboSubID == -1)	// If So then need to handle matching sectypeID
		{
			// The type for a dependent 60 column is read from the column to its left; if it is not
			// an integer the cell shows "".
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
			int typeID = 0;
			try { typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
			catch(Exception e) { return ""; }
			return pIF.getComboValue(1, colObj.m_comboID, 
							i.getValue(colObj.m_tblColID), typeID);
		}
		else if (colObj.m_comboType == 'D')
		{
			retVal = pIF.getComboValue(1, colObj.m_comboID, 
					i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			return retVal;
		}
		else if (colObj.m_colType == 'B')		// Boolean
			return new Boolean(i.getValue(colObj.m_tblColID));
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')
		{	
			String sValue = "";
			sValue = i.getValue(colObj.m_tblColID);
			if (sValue == null) sValue = "";
			return sValue;
		}
		else
		{
			String retStr = "";
			retStr = i.getValue(colObj.m_tblColID); 
			if (retStr == null) return ""; return retStr;
		}
	}


	/**
	 * Mode 2 of pIF.getComboValue turns the chosen display text back into a stored ID. A null
	 * value, a missing row or a missing column leaves the record unchanged.
	 */
	public final void setValueAt(Object value, int row, int column) 
	{
		RealizedTaxItems 	i			 = null;
		//-----
		try
		{
			i = (RealizedTaxItems)rows.get(row);
			if (i == null) return;
		}
		catch(Exception e) { return; }
		ColumnData colObj = null;
		colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return;
		if (value == null) return;
		String sValue = value.toString();
		
		if (colObj.m_comboID == 50 
					&& colObj.m_comboSubID == -1) // If So then need to handle matching sectypeID
		{
			int 			newType = 0;
			String 		idValue = null;
			String 		oldVal 	= null;
			ColumnData 	instrColObj  = null;
			idValue = pIF.getComboValue(2, colObj.m_comboID, 
							sValue, colObj.m_comboSubID);
			oldVal = pIF.getComboValue(1, colObj.m_comboID, 
							i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			// Mode 1 of the currently stored ID is compared with the new text, so picking the same
			// item again changes nothing and does not reset the column to its right.
			if (oldVal.equals(sValue)) return; // Value not Changed so No Need to continue.
			try { newType = Integer.parseInt(idValue); } catch(Exception e) { return; }
			// When the type changes, the column to the right is set to "1" and its combo items are
			// reloaded for the new type before the type ID itself is stored.
			instrColObj = (ColumnData)columnNames.get(column + 1);
			i.setValue(instrColObj.m_tblColID, "1"); // Tell TableServer to return a fresh instrType cb items list.
			parent.updComboValues((column+1), 60, newType, 0);
			i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, (column + 1)); // sends an Update Event for the instrType column
			idValue = null;
			oldVal  = null;
			instrColObj = null;
		}
		else if (colObj.m_comboID == 60 
					&& colObj.m_comboSubID == -1)	// If So then need to handle matching sectypeID
		{						
			String 		idValue		 = null;
			String 		oldVal 		 = null;
			ColumnData 	instrTypeCol = null;
			int				typeID		 = 0;
			instrTypeCol = (ColumnData)columnNames.get(column - 1);
			try { typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
			catch(Exception e) { return; }			
			idValue = pIF.getComboValue(2, colObj.m_comboID, 
							sValue, typeID);
			oldVal = pIF.getComboValue(1, colObj.m_comboID, 
							i.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals(sValue)) return; // Value not Changed so No Need to continue.
			i.setValue(colObj.m_tblColID, idValue);
			idValue  = null;
			oldVal   = null;
			instrTypeCol = null;
		}
		else if (colObj.m_comboType == 'D')
		{
			String idValue = null;
			idValue = pIF.getComboValue(2, colObj.m_comboID, 
							sValue, colObj.m_comboSubID);
			if (idValue != null)
				i.setValue(colObj.m_tblColID, idValue);
			idValue = null;
		}
		else if (colObj.m_comboType == 'S')	
		{
			// Separate the Desc part from the ID to be compatible with column required data.
			int		pos	  = -1;
			// Only the part before " -" is stored, so "AB - text" becomes "AB"; text without " -"
			// is stored unchanged.
			pos = sValue.indexOf(" -");
			if (pos != -1)
				i.setValue(colObj.m_tblColID, sValue.substring(0,pos));
			else i.setValue(colObj.m_tblColID, sValue);
		}							 
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				String dbDate = null;
				// The text is converted with pIF.parseInToDBDate using the column type letter; if
				// the conversion returns null, the old value is kept.
				dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				String dbDate = null;
				dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else
			i.setValue(colObj.m_tblColID,
				sValue);
		i 			 = null;
		colObj	 = null;
	}

  /**
   * Finds the top-level window by climbing the parent chain, on the assumption that it is a Frame,
   * and runs the search dialog against it. Results are added only when pIF reports 1 and at least
   * one row came back.
   */
  public final void getSearchResults() 
	{
		Component par = parent;
		for( ; par.getParent() != null; par = par.getParent() );
		Frame frame = (Frame)par;		

		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, 
						"RealizedTaxItems", -1, null, 
			  		columnNames, pIF.getRecKey1(), 2, srchRows);
		frame = null;
		if (ret == 1 && srchRows.size() > 0)
		{
			if (rows.size() > 0)	// Already Search Results in View , so prompt user what to do
			{
				// The dialog returns 0 for the first button, YES, which is the only answer that
				// clears the existing rows.
				Object[] dlgBtns = {"YES", "NO"};
				ret = dlgM.showDialog("Clear existing rows\n" + 
											      "before adding new ones?", JOptionPane.QUESTION_MESSAGE,
												     dlgBtns, dlgBtns[0]);
				// Any answer other than YES keeps the current rows and adds the new results after
				// them.
				if (ret == 0) rows.clear();
				dlgBtns = null;				
			}
			int	i 			 = 0;
			int size 		 = srchRows.size();
	  	RealizedTaxItems tc = null;


			// Each raw result string is parsed into a new record and added after any rows that
			// were kept, and then the whole view is refreshed.
			for (i = 0; i < size; i++) {
				tc = null;
				tc = new RealizedTaxItems();
				tc.parseRow((String)srchRows.get(i));		  
				rows.add(tc);
			}
			fireTableDataChanged();
		}
		// Cleared whether or not the search succeeded, so the next search starts from an empty
		// buffer.
		srchRows.clear();
		frame = null;
	}


	/**
	 * Fills columnNames for code 2042 and sets the column count from it. It then rebuilds the
	 * combo columns and registers them with pIF before telling the views that the structure
	 * changed.
	 */
	public final void setColumnNames() throws Exception 
	{
		int    cnt 		  = 0;
		columnNames.clear();
		ModelColumns.getModelColumns(2042, columnNames);
		m_columnCount = columnNames.size();
		createComboCols();
		pIF.registerComboCols(comboCols);
		fireTableStructureChanged();
	}
}
