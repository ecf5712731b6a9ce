/*
 * Serves as a Swing table model for a list of TaxElecMaster records, each row being one record in
 * a Vector whose position is the table row index. Column definitions are loaded through
 * ModelColumns at construction, and every DB-driven combo column is wrapped in a ComboUpdItem and
 * registered with the PersistIF. getValueAt and setValueAt translate between the value stored in a
 * record and the text a cell shows, calling pIF.getComboValue with mode 1 to produce the shown
 * text and mode 2 to turn edited text back into the stored value. Editing is limited to the
 * selected row while editState is on, and saveRowValues keeps a snapshot so cancelChanges can
 * restore an existing row. saveTblRec and getDefAllocID send a message through pIF.tblSrv_SendRecv
 * only after parent.setTblSrvRecvBlock returns 1, and getSearchResults fills rows from strings
 * returned by the search dialog.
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
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.tableObj.TaxElecMaster;
import com.ralnefen.tableObj.TaxElecMasterDefs;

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

public final class TaxElecMasterModel extends AbstractTableModel {
  
  /**
   * When false, isCellEditable refuses every cell; addNewRow turns it on, and a successful save or
   * cancelChanges turns it off.
   */
  public boolean editState = false;
  
  /**
   * Final, so freeMemResources can only empty it, never null it; each element is a TaxElecMaster.
   */
  protected final Vector rows  = new Vector(10);

  protected ArrayList columnNames = null;
  /**
   * Scratch buffer filled by pIF.getSearchResults with one row string per hit; getSearchResults
   * always empties it again afterwards.
   */
  protected ArrayList	 srchRows = null;
  /**
   * One ComboUpdItem per DB-driven combo column, rebuilt by createComboCols and handed to pIF for
   * registration and unregistration.
   */
  protected ArrayList   comboCols = null;
  
  /**
   * Request message reused for every server call, so each caller clears it before setting a new
   * action.
   */
  private JMSMessage mesg       = null;
  /**
   * Receives the detailed error code of each send; saveTblRec resets that code to 0 when it
   * finishes.
   */
  private JMSMessage detailMsg  = null;
  private TablePanel parent     = null;
  private PersistIF     pIF     = null;
  private ModelIF       mIF     = null;
  private DialogMgr     dlgM    = null;
    
  /**
   * Set from the number of loaded column definitions in setColumnNames and can be overridden by
   * setColumnCount; IsColsPopulated walks exactly this many columns.
   */
  private int   m_columnCount   = 0;
  /**
   * -1 means no row is selected; isCellEditable compares against this value, so only this row can
   * be edited.
   */
  private int   selRow          = -1;
  private int   selCol          = -1;
  
  /**
   * Holds the payload string of the last getDefAllocID reply, or null when the request or the
   * receive block failed.
   */
  private String allocDefID     = null;
  
  private static final int SINGLE_SELECTION   = 1;
  private static final int MULTIPLE_SELECTION = 2;
  
  /**
   * Snapshot of one row made by saveRowValues and copied back by resetRowValues; its RealColNames
   * also feeds the search dialog.
   */
  private TaxElecMaster saveValues = null;

  /**
   * setColumnNames runs last because it needs pIF, columnNames and comboCols already in place; any
   * exception it throws escapes the constructor.
   */
  public TaxElecMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)  throws Exception
  {
	this.parent  = pObj;
    this.pIF     = pIF;
    this.mIF     = mIF;
    this.dlgM    = dlgM;
    
    this.saveValues = new TaxElecMaster();

    this.columnNames = new ArrayList(10);
    this.srchRows    = new ArrayList(10);
    this.comboCols   = new ArrayList(10);
    this.mesg        = new JMSMessage();
    this.detailMsg   = new JMSMessage();

    setColumnNames();
  }
	
  /**
   * After this call most fields are null, so the model must not be used again.
   */
  public final void freeMemResources()
  {
	Debug.println("TaxElecMasterModel:freeMemResources(): Called!");
	
	if(mesg != null)
	{
	  mesg.clearMsg();
	  mesg = null;
	}
	
	if(detailMsg != null)
	{
	  detailMsg.clearMsg();
	  detailMsg = null;
	}

	if(saveValues != null)
	{
	  saveValues.clearFlds();
	  saveValues = null;
	}

	if(columnNames != null)
	{
	  columnNames.clear();
	  columnNames = null;
	}
	
	if(srchRows != null)
	{
	  srchRows.clear();
	  srchRows = null;
	}
	
	if(comboCols != null)
	{
	  comboCols.clear();
	  comboCols = null;
	}

	// rows is final, so it is emptied here rather than released.
	rows.clear();

	pIF    = null;
	mIF    = null;
	dlgM   = null;
    allocDefID = null;
  	parent = null;
  }
  
  /**
   * Asks the server for the default allocation ID and stores the reply payload in allocDefID, or
   * null when processMsgErrCode does not return 1.
   */
  public final void getDefAllocID()
  {
	JMSMessage    retMsg;
	int retState;
	int errCode;

	mesg.clearMsg();
	mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

    // A request is only sent when the receive block is obtained, signalled by a return of 1.
    retState = parent.setTblSrvRecvBlock();
    if(retState == 1)
    {
      retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      if(errCode == 1)
      {
    	allocDefID = (String) retMsg.getObjLoad();
      }
      else
      {
    	allocDefID = null;
      }
      
      if(retMsg != null)
	  {
        retMsg.clearMsg();
	    retMsg = null;
	  }
    }
    else
    {
      Debug.println("TaxElecMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
  	  allocDefID = null;
    }

  }
  
  /**
   * Appends a blank record, selects it at column 0 and enables editing so isCellEditable lets the
   * user fill it in; it always returns 1.
   */
  public final int addNewRow()
  {
    TaxElecMaster newRec = new TaxElecMaster();
    
    rows.add(newRec);

    // With n rows already present, the new record normally lands at index n, which is then used
    // for selection and the insert event.
    int rowIndx = rows.indexOf(newRec);
    setEditState(true);
    setSelRowCol(rowIndx, 0);
    this.fireTableRowsInserted(rowIndx, rowIndx);
    
    return 1;
  }
  
  public final String getMasterIDValue(int selrow)
  {
	TaxElecMaster rec = (TaxElecMaster) rows.get(selrow);
	return rec.getValue(TaxElecMasterDefs.ID);
  }
  
  /**
   * Returns 1 on success and -1 on a failed check, a server error, no receive block, a receive
   * timeout (code 5505 is mapped to -1) or any exception; other codes from processMsgErrCode are
   * returned unchanged.
   */
  public final int saveTblRec(int selRow)
  {
    JMSMessage retMsg = null;
	Object recObj = null;
	String errMsg = null;

	int errCode = 1;
	int retState = 0;
	
    // The required-column check reads the row from getSelRow(), not from the selRow parameter.
    if(IsColsPopulated() == false)
      return(-1);

    try
    {
	  mesg.clearMsg();
	  mesg.setAction(1);
    
      mesg.setSubAction(TableDefs.TAXELECMASTER_SUBACTION);

      recObj    = rows.get(selRow);
      mesg.setObjLoad(recObj);
      
      retState = parent.setTblSrvRecvBlock();
      if(retState == 1)
      {
        retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        if(errCode == 1)
        {
          // A saved record leaves the local list and editing ends, so the table no longer shows it
          // until it is loaded again.
          delRowFromArray(getSelRow());
      	  editState = false;
      	  this.fireTableDataChanged();
        }
        else if(errCode == -1)
  	    {
    	  // The error text is taken from the reply payload first, then from the message's own
    	  // error text, and finally falls back to a fixed message.
    	  errMsg = (String)retMsg.getObjLoad();
    	  if((errMsg == null) || (errMsg.length() == 0))
    	  {
            errMsg = retMsg.getErrorMsg();
  		  }
    	  if((errMsg == null) || (errMsg.length() == 0))
    	  {
    	    errMsg = "Save Unsuccessful!";
  		  }
      	  dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
  		  errMsg = null;
	    }
        else if(errCode == 5505)
	    {
	      dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
	      errCode = -1;
	    }

        if(retMsg != null)
        {
    	  retMsg.clearMsg();
    	  retMsg = null;
        }
      }
      else
      {
      	Debug.println("TaxElecMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
      	errCode = -1;
      }
    }
    catch(Exception e)
    {
      errCode = -1;
    }

    // Resetting the detail code keeps an old error from influencing the next call's
    // processMsgErrCode.
    if(detailMsg != null)
      detailMsg.setErrorCode((short)0);

    return(errCode);
  }

  //---------------------------------------------------------------------------
  
  private final void delRowFromArray(int indx)
  {
    // An out-of-range index is swallowed, so callers cannot tell whether a row was removed.
    try
    {
      rows.remove(indx);
    }
    catch(Exception e)
    {
  	  // do nothing
    }
  }
  
  /**
   * The open cell editor is cancelled first; in Swing, cancelCellEditing discards the edited value
   * without passing it to setValueAt, so a pending edit cannot overwrite the restored values.
   */
  public final int cancelChanges(int row)
  {
	TaxElecMaster rec = (TaxElecMaster) rows.get(row);
	JTable table = null;
	TableCellEditor ce = null;
	int recKey = -1;
	
	setEditState(false);
	table = parent.getTableForParent();
	ce = table.getCellEditor();
	if(ce != null)
	  ce.cancelCellEditing();
	ce = null;
	
	// A positive ID means the row already exists on the server; a null or non-numeric ID makes
	// parseInt throw NumberFormatException to the caller.
	recKey = Integer.parseInt(rec.getValue(TaxElecMasterDefs.ID));
	if(recKey > 0)
	{
	  /* Changing an Existing Row - Cancel Changes */
	  resetRowValues(row);
      // Restores the row from the saveRowValues snapshot and keeps it selected.
      this.fireTableDataChanged();
      selRow = row;
	}
	else
	{
	  /* Adding a new Row - Cancel Edit */	
	  delRowFromArray(row);
	  // A never-saved row is dropped and the selection moves up one row, for example row 4 becomes
	  // 3, while cancelling row 0 leaves selRow at -1.
	  this.fireTableRowsDeleted(row, row);
	  if(row > 0)
	  {
	    selRow = row - 1;
	  }
	  else
	  {
	    selRow = -1;
	  }
	}
	table = null;
	return(1);
  }
  
  /**
   * Removes rows locally only, with no server call; a null or empty array removes every row.
   */
  public final int clearRows(int selRows[])
  {
	int i, j, indx = -1, size;
	ArrayList aL_tmp = null;

	mesg.clearMsg();

	if((selRows != null) && (selRows.length > 0))
	{
	  size = selRows.length;
	  aL_tmp = new ArrayList(size);
	
	  for(i=0;i<size;i++)
	    aL_tmp.add(rows.get(selRows[i]));
	
	  j = 0;
	  for(i=0;i<size;i++)
	  {
	    // Each earlier removal shifts later rows down by one, so indices must be ascending; for
	    // {1,3,4} the removals hit 1, then 3-1=2, then 4-2=2.
	    indx = selRows[i];
	    if(j > 0)
	      indx -= j;
	  
	    delRowFromArray(indx);
	    ++j;
	  }
  	
	  if(aL_tmp != null)
	    aL_tmp.clear();
	  aL_tmp = null;

      this.fireTableDataChanged();
	}
	else
	{
	  rows.removeAllElements();
      this.fireTableDataChanged();
	}
	
	return(1);
  }
  
  //---------------------------------------------------------------------------
 
  private final boolean IsColsPopulated()
  {
	String aValue       = null;
	boolean ret         = true;
	ColumnData colData  = null;
	TaxElecMaster rec   = null;
	String errmsg       = null;
	int aRow            = getSelRow();

	for(int i=0,j=0;i<m_columnCount;i++,j++)
	{
	  colData = getColumnData(j);
      if(colData.m_colType == 'D' || colData.m_colType == 'T') // date and time columns must be filled in
      {
	    rec = (TaxElecMaster) rows.get(aRow);
	    aValue =  rec.getValue(colData.m_tblColID);
	    if(aValue == null)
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

   return(ret);
  }
  
  //---------------------------------------------------------------------------
    
  public final ArrayList getComboCols()
  {
    return(comboCols);
  }
  
  /**
   * Builds one ComboUpdItem for each column whose combo type is D, storing the column index; other
   * combo types get none.
   */
  public final void createComboCols()
  {
    ComboUpdItem cbU = null;
    ColumnData colObj = null;

	comboCols.clear();
	int size = columnNames.size();
	
	for (int i=0;i<size;i++)
	{
      colObj = (ColumnData)columnNames.get(i);
      if(colObj.m_comboType == 'D') // only DB driven combos are registered
      {
        // For combo ID 60 the two inner branches cover both sub-ID cases, so every such column
        // still gets an item: a set sub ID is converted by pIF.convertToComboType, while -1 keeps
        // ID 60 and passes -1 as the last argument.
        if(colObj.m_comboID == 60) // lookup column
        {
          if(colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
          {
            // combo type is derived from the sub ID
            cbU = new ComboUpdItem(this.parent, i, 
            		                new Integer(pIF.convertToComboType(colObj.m_comboSubID)),0);
	        comboCols.add(cbU);
          }
          else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
          {
	        cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), -1);
	        comboCols.add(cbU);
          }
        }
        else // Normal case:  use combo ID from the ColumnData definition
        {
	      // Every other DB combo uses its own combo ID with 0 as the last argument.
	      cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), 0);
	      comboCols.add(cbU);
	    }
      }
	}
  }
  
  public final void unRegisterComboCols() 
  {
    pIF.unRegisterComboCols(comboCols);
  }
  
  /* Table Model Methods --------------------------------------- */
  
  public final String getColumnName(int column)
  {
    // Returns an empty name once columnNames has been released.
    if(columnNames != null)
      return ((ColumnData)columnNames.get(column)).m_colTitle;
	else
      return "";
  }
	
  public final ColumnData getColumnData(int column)
  {
	if((columnNames != null) && (columnNames.size() > 0))
	{
      return ((ColumnData)columnNames.get(column));
	}
	else
	  return((ColumnData)null);
  }

  public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
  {
    return(new HeaderListener(table, header, renderer, mIF, pIF, rows));
  }

  public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
  {
	return(new ColMoveListener(table, mIF, renderer));
  }

  /**
   * A cell is editable only when editing is on, its column is marked editable and its row is the
   * selected row.
   */
  public final boolean isCellEditable(int row, int column)
  {
	if(editState == false)
	  return(false);
  	
	if(((ColumnData)columnNames.get(column)).m_isEditable)
	{
      if(row == selRow)
	  {
	    return(true);
	  }
	}
	
	return(false);
  }
  
  public final void setSelRowCol(int row, int col)
  {
	selRow = row;
	selCol = col;
  }
  
  public final int getSelRow()
  {
	return(selRow);
  }
  
  public final int getSelCol()
  {
	return(selCol);
  }

  /**
   * Must be called before editing an existing row so that cancelChanges has something to restore.
   */
  public final void saveRowValues(int selRow)
  {
	TaxElecMaster tc = (TaxElecMaster)rows.get(selRow);
	
	saveValues.copyValues(tc);
  }
  
  public final void resetRowValues(int prevRow)
  {
    TaxElecMaster tc = (TaxElecMaster)rows.get(prevRow);

    tc.copyValues(saveValues);
  }	
  
  //---------------------------------------------------------------------------

  public final void setEditState(boolean state)
  {
	this.editState = state;
  }
	
  public final boolean getEditState()
  {
	return(this.editState);
  }
  
  //---------------------------------------------------------------------------
  
  public final int getColumnCount()
  {
	return(this.m_columnCount);
  }
   
  public final void setColumnCount(int newCnt)
  {
	this.m_columnCount = newCnt;
  }
   
  public final int getRowCount()
  {
	return(rows.size());
  }
   
  /**
   * The class comes from row 0; with no rows, getValueAt catches the failed lookup and returns "",
   * so every column reports String.
   */
  public final Class getColumnClass(int c)
  {
	return(getValueAt(0, c).getClass());
  }
   
  /**
   * Puts each combo editor in hm_comboFlds, keyed by the column index as a string, on the entry
   * matching the row's stored value; a missing row ends the method quietly.
   */
  public final void setInitComboVals(int row, HashMap hm_comboFlds)
  {
    String nameVal = null;
 	String idVal   = null;
 	Object comboVal = null;
	TaxElecMaster rec = null;
		
	try
	{
      rec = (TaxElecMaster) rows.get(row);
      if(rec == null)
    	return;
	}
	catch(Exception e)
	{
      return;
    }
		  
    int colsiz = columnNames.size();
	for(int j=0;j<colsiz;j++)
	{
	  ColumnData colObj = (ColumnData)columnNames.get(j);
	  if(colObj != null)
	  {
        JComboBox cb = null;
        if(hm_comboFlds.containsKey(Integer.toString(j)) == true)
        {
          // Field is a Combobox
          ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
          cb = ceF.m_comboBox;
          // After selecting the combo ID 50 value, the combo list of the next column is reloaded
          // with type 60 using this column's stored ID, and that cell is repainted.
          if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
          {
    	    idVal = rec.getValue(colObj.m_tblColID);
	  	    comboVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
		    if(comboVal != null)
		      cb.setSelectedItem(comboVal);
		    
		    /* Need to do a Combo Type Update for Lkup Field --------- */
		    parent.updComboValues(j+1, 60, Integer.parseInt(idVal),0);
		    this.fireTableCellUpdated(row, (j+1)); 
		    /* ----------------------------------------------------- */
          }
          else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
          {
		    // Lookup column: the lookup depends on the instrument type
		    // held in the previous column
		    ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
		    int typeID = 0;
		    // If the previous column's type is not numeric, the whole method returns, so any later
		    // columns are not synced.
		    try
		    {
		      typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
		    }
		    catch(Exception e)
		    {
		      return;
		    }
    	    idVal = rec.getValue(colObj.m_tblColID);
	  	    comboVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
		    if(comboVal != null)
		      cb.setSelectedItem(comboVal);
          }
          else if(colObj.m_comboType == 'D')
          {
    	    idVal = rec.getValue(colObj.m_tblColID);
	  	    comboVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
		    if(comboVal != null)
		      cb.setSelectedItem(comboVal);
          }
	      else if(colObj.m_comboType == 'S')
	      {
            /* Combo is not DBDATA driven, need to manually parse combo values */
			nameVal = rec.getValue(colObj.m_tblColID);
	  	    if (nameVal != null)
	          {
	  	    	int noItems = cb.getItemCount();
			  	// For S combos, each item's text before " -" is compared to the stored value; for
			  	// example "A - Alpha" matches a stored "A", while an item without " -" selects
			  	// index 0.
			  	for (int k=0; k<noItems; k++) 
			  	{
			  	  String cbVal = (String)cb.getItemAt(k);	 				
			  	  int pos = cbVal.indexOf(" -");
   	   			  if(pos != -1)
   	   			  {
   	   				String valStr = cbVal.substring(0, pos);
   	   				if (valStr.compareTo(nameVal) == 0) 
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
 }
  
  /**
   * Branch order matters: combo ID 50 with sub ID -1 and combo ID 60 with sub ID -1 are checked
   * before the general DB-combo case, and column types only apply to non-DB-combo columns; a
   * missing row or column shows "".
   */
  public final Object getValueAt(int row, int column)
  {
	String retStr = null;
	ColumnData colObj = null;
	TaxElecMaster rec = null;
	String sValue     = null;
	
    try
    {
      rec = (TaxElecMaster) rows.get(row);
      if(rec == null)
      	return("");
    }
    catch(Exception e)
    {
      return("");
    }
		
	colObj = (ColumnData)columnNames.get(column);
	if(colObj == null)
	{
	  return("");
	}
	
	if((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
	{
      return(pIF.getComboValue(1, 
    		                   colObj.m_comboID, 
			                   rec.getValue(colObj.m_tblColID), 
	 	                       colObj.m_comboSubID));
	}
	else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
	{
	  // Lookup column: the lookup depends on the instrument type
	  // held in the previous column
	  ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
	  // The lookup's combo sub ID comes from the number stored in the previous column; if that is
	  // not numeric the cell shows "".
	  int typeID = 0;
	  try
	  {
	    typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	  }
	  catch(Exception e)
	  {
	    return("");
	  }
      return(pIF.getComboValue(1, 
    		                   colObj.m_comboID, 
			                   rec.getValue(colObj.m_tblColID), 
	 	                       typeID));
	}
    else if(colObj.m_comboType == 'D') // other DB combos
    {
      return(pIF.getComboValue(1, 
    		                   colObj.m_comboID, 
			                   rec.getValue(colObj.m_tblColID), 
	 	                       colObj.m_comboSubID));
    }
    else if(colObj.m_colType == 'B') // need to handle boolean field
    {
      // new Boolean(String) yields true only for "true" in any letter case, so a null or other
      // text shows as false.
      return(new Boolean(rec.getValue(colObj.m_tblColID)));
    }
    else if(colObj.m_colType == 'D' || colObj.m_colType == 'T') // need to handle date field
    {
	  // Empty dates show as "", which lets IsColsPopulated still detect the null stored value.
	  sValue = rec.getValue(colObj.m_tblColID);
	  if(sValue == null)
	  {
	  	sValue = "";
	  }
      return sValue;
    }
    else // plain text column
    {
      retStr = rec.getValue(colObj.m_tblColID);
      if(retStr != null)
      {
        return retStr;
      }
      else
      {
      	return "";
      }
    }
  }

  /**
   * Converts the edited value back into what the record stores; a null value, a missing row or a
   * missing column definition leaves the record unchanged.
   */
  public final void setValueAt(Object value, int row, int column)
  {
	ColumnData colObj = null;
	TaxElecMaster rec = null;
	String sValue = null;
	String dbDate = null;
	String idValue = null;
	String oldVal = null;
	int typeID    = -1;
	
	try
	{
      rec = (TaxElecMaster) rows.get(row);
      if(rec == null)
        return;
	}
	catch(Exception e)
	{
	  return;
	}
	
    colObj = (ColumnData)columnNames.get(column);
    if(colObj == null)
    {
      return;
    }
    
	if(value == null)
    {
      return;
    }
    
	sValue  = value.toString();
	
	if((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
	{
      idValue = pIF.getComboValue(2, 
    		                      colObj.m_comboID, 
    		                      sValue, 
                                  colObj.m_comboSubID);
	  oldVal  = pIF.getComboValue(1, 
	                              colObj.m_comboID, 
	                              rec.getValue(colObj.m_tblColID), 
	                              colObj.m_comboSubID);
	  
	  // If the shown text is unchanged the method returns, so re-selecting the same type does not
	  // reset the dependent column.
	  if(oldVal.equals(sValue) == true)
	  {
        return;
	  }
      
	  typeID = -1;
      try
      {
        // A non-numeric key means the selected text has no valid type, and nothing is stored.
        typeID = Integer.parseInt(idValue);
      }
      catch(Exception e)
      {
        return;
      }

      // The next column depends on this one, so its stored value is reset to "1" and its combo
      // list is reloaded with the new type before this column's key is stored and the next cell is
      // repainted.
      ColumnData instrColObj = (ColumnData)columnNames.get(column+1);

      // With Change In Instrument Type, reset the Instrument ID column.
      rec.setValue(instrColObj.m_tblColID, "1");
      
      // With Change In Instrument Type, Update Combo Collection With New Values
      parent.updComboValues(column + 1, 60, typeID,0);

      rec.setValue(colObj.m_tblColID, idValue);
      this.fireTableCellUpdated(row, (column+1)); 
	}
	else if((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))
	{
	  // Lookup column: the lookup depends on the instrument type
	  // held in the previous column
	  typeID = 0;
	  
	  ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);

	  try
	  {
	    // The stored key is looked up with the type ID held in the previous column; a non-numeric
	    // type aborts the edit.
	    typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	  }
	  catch(Exception e)
	  {
	    return;
	  }

      idValue = pIF.getComboValue(2, 
    		                      colObj.m_comboID, 
    		                      sValue, 
                                  typeID);
	  
      oldVal  = pIF.getComboValue(1, 
	                              colObj.m_comboID, 
	                              rec.getValue(colObj.m_tblColID), 
	                              typeID);
	  
	  if(oldVal.equals(sValue) == true)
		{
	      return;
		}

      rec.setValue(colObj.m_tblColID, idValue);
	}
    else if(colObj.m_comboType == 'D') // other DB combos: store the key
    {
      idValue = pIF.getComboValue(2, 
    		                      colObj.m_comboID, 
    		                      sValue, 
                                  colObj.m_comboSubID);
      // If the text has no matching key, the old value is kept.
      if(idValue != null)
	    rec.setValue(colObj.m_tblColID, idValue);
    }
    else if(colObj.m_comboType == 'S') // store only the part before " -"
    {
      // Only the code before " -" is stored, for example "A - Alpha" stores "A"; text without " -"
      // is stored whole.
      int pos = sValue.indexOf(" -");

   	  if(pos != -1)
   	  {
   	    rec.setValue(colObj.m_tblColID, sValue.substring(0,pos));
   	  }
   	  else
   	  {
   	    rec.setValue(colObj.m_tblColID, sValue);
   	  }
    }
    else if(colObj.m_colType == 'D') 
    {
	  if(sValue != null)
	  {
		// pIF converts the entered date into its stored format; a null result leaves the previous
		// value in place.
		dbDate = pIF.parseInToDBDate(sValue, 'D');
        if(dbDate != null)
          rec.setValue(colObj.m_tblColID, dbDate);
		dbDate = null; 
	  }
    }
    else if(colObj.m_colType == 'T')
    {
      if(sValue != null)
	  {
		dbDate = pIF.parseInToDBDate(sValue, 'T');
        if(dbDate != null)
          rec.setValue(colObj.m_tblColID, dbDate);
		dbDate = null; 
	  }
    }
    else
    { 
	  rec.setValue(colObj.m_tblColID, sValue);
	}
    
	rec  = null;
	colObj = null;
  }
  
  //---------------------------------------------------------------------------

  public final void getSearchResults()
  {
	// Walks up to the top-level ancestor, which is cast to Frame to act as the search dialog's
	// owner.
	Component par = parent;
	
	while(par.getParent() != null)
	  par = par.getParent();
	
	int ret = 0;
	Object dlgBtns[] = null;
	TaxElecMaster tc = null;
	int size;
	int i;

	ret = pIF.getSearchResults((Frame)par, 
			                   saveValues.RealColNames, 
			                   "TaxElecMaster", 
			                   -1, 
			                   null, 
			                   columnNames, 
			                   pIF.getRecKey1(), 
			                   2, 
			                   srchRows);
	
	par = null;
	
	// Rows are only touched when the search returns 1 and found at least one row.
	if((ret == 1) && (srchRows.size() > 0))
	{
      if(rows.size() > 0)
      {
      	dlgBtns = new Object[] {"YES","NO"};
      	// The returned index is that of the chosen button, so 0 means YES.
      	ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
    					   	  JOptionPane.QUESTION_MESSAGE, 
    		                  dlgBtns, 
    		                  dlgBtns[0]);
      	// 0 is the first button (YES). Any other answer keeps the existing rows and adds the
      	// results after them.
      	if(ret == 0)
      	{
	      rows.clear();
	    }
	    dlgBtns = null;
      }

      size = srchRows.size();
      for(i=0;i<size;i++)
      {
    	tc = null;
    	tc = new TaxElecMaster();
    	// Each result string is parsed into a new record and appended after any rows that were
    	// kept.
    	tc.parseRow((String)srchRows.get(i));
	    rows.add(tc);
	  }
      this.fireTableDataChanged();
	}
	
	srchRows.clear();
	
	par = null;
  }

  //---------------------------------------------------------------------------

  public final void setColumnNames() throws Exception
  {
	int cnt = 0;
	
	columnNames.clear();

    ModelColumns.getModelColumns(2049, columnNames);
    
    m_columnCount = columnNames.size();
    
    createComboCols();

    // Registration needs the fully rebuilt comboCols list, so it must come after createComboCols.
    pIF.registerComboCols(comboCols);

    fireTableStructureChanged();
  }

}
