/*
 * Backs a Swing table of GLAcctMaster records kept in the rows Vector, with the column layout
 * loaded by setColumnNames from ModelColumns when the model is built. getValueAt and setValueAt
 * use each column's ColumnData to turn stored values into display values and back, using pIF for
 * combo and date columns. A combo column with comboID 60 and comboSubID -1 takes its type from the
 * column to its left, and a comboID 50 column resets and reloads the column to its right. Only the
 * selected row is editable, and only while editState is true; addNewRow turns it on, and
 * saveTblRec or cancelChanges turn it off. Server calls reuse mesg and detailMsg and must follow a
 * successful parent.setTblSrvRecvBlock; freeMemResources nulls the shared state, so it must be the
 * last call.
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
import com.ralnefen.tableObj.GLAcctMaster;
import com.ralnefen.tableObj.GLAcctMasterDefs;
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

public final class GLAcctMasterModel extends AbstractTableModel
  {
    /**
     * Read by isCellEditable; set true by addNewRow and false by cancelChanges and by a successful
     * saveTblRec.
     */
    public boolean	editState      =	false;			// not editable mode
  	/**
  	 * Table row index equals the index in this Vector; the same Vector is handed to
  	 * HeaderListener, so both work on one list.
  	 */
  	protected final Vector  rows 	       = new Vector (10);
  	protected ArrayList 		columnNames  = null;	        // ArrayList of ColumnData Objs
    /**
     * Filled by pIF.getSearchResults with one String per found row, and always emptied before
     * getSearchResults returns.
     */
    protected ArrayList     srchRows     = null;          // used only during search processing
    /**
     * One ComboUpdItem per dynamic combo column, rebuilt by createComboCols and registered with
     * pIF in setColumnNames.
     */
    protected ArrayList comboCols    = null;

  	/**
  	 * mesg carries the request and detailMsg receives the detail error code; both are reused by
  	 * every server call, so mesg is cleared before each request.
  	 */
  	private JMSMessage mesg          = null;
  	private JMSMessage detailMsg     = null;
  	private TablePanel parent        = null;
  	private PersistIF 	pIF          = null;
    private ModelIF		  mIF          = null;
    private DialogMgr   dlgM         = null;

  	private int         m_columnCount = 0;
    /**
     * -1 means no row is selected; isCellEditable compares the edited row against this value.
     */
    private int 		    selRow        = -1;
  	private int 		    selCol        = -1;
    /**
     * Holds the load returned by getDefAllocID, or null when that fetch fails.
     */
    private String          allocDefID    = null;

    private static final int SINGLE_SELECTION   = 1;
    private static final int MULTIPLE_SELECTION = 2;

    /**
     * Only its RealColNames field is used, as the column list passed to the search dialog.
     */
    private GLAcctMaster saveValues   = null;

  	/**
  	 * Fields must be assigned before setColumnNames runs, since createComboCols reads columnNames
  	 * and parent and registerComboCols needs pIF.
  	 */
  	public GLAcctMasterModel(TablePanel pObj, PersistIF pIF,
                             ModelIF mIF, DialogMgr dlgM) throws Exception
  	{
  		parent        = pObj;
  		this.pIF	  = pIF;			  		
  		this.mIF      = mIF;
      this.dlgM     = dlgM;
      saveValues    = new GLAcctMaster();

  		columnNames = new ArrayList(10);	        // ArrayList of ColumnData Objs
      srchRows      = new ArrayList(10);
      comboCols     = new ArrayList(10);

  		mesg        = new JMSMessage();
  		detailMsg   = new JMSMessage();

      setColumnNames();  // CALLS: fireTableStructureChanged();
  	}


  	/**
  	 * After this call columnNames, comboCols, mesg and the other shared fields are null, so the
  	 * model must not be queried or refreshed again.
  	 */
  	public final void freeMemResources()
  	{
      Debug.println("GLAcctMasterModel:freeMemResources(): Called!");

  		if (mesg != null) {
  			mesg.clearMsg();
  			mesg = null;
  		}

  		if (detailMsg != null) {
  			detailMsg.clearMsg();
  			detailMsg = null;
      }

      if (saveValues != null) {
        saveValues.clearFlds();
        saveValues = null;
      }

  		if (columnNames != null) {
  			columnNames.clear();
  			columnNames = null;
      }

      if (srchRows != null) {
        srchRows.clear();
        srchRows = null;
      }

      if (comboCols != null) {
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
     * Sends a request with GET_DEFALLOC_ACTION and stores the returned load in allocDefID; any
     * failure leaves allocDefID null.
     */
    public final void getDefAllocID()
  	{
  		mesg.clearMsg();
  		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

  		// The receive block must be set up before the send; only a return of 1 allows the request.
  		int retState = parent.setTblSrvRecvBlock();
  		if (retState == 1)
  		{
  			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
  			// processMsgErrCode merges the reply with detailMsg's error code; 1 means success.
  			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
  			if (errCode == 1)                          
  			  allocDefID = (String)retMsg.getObjLoad();
  			else
  			  allocDefID = null;

  			if (retMsg != null) {
    			retMsg.clearMsg();
    			retMsg = null;
  			}
  		}
  		else
  		{
  			Debug.println("GLAcctMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
        allocDefID = null;
  		}
  	}
 

    /**
     * Appends an empty record and makes it the selected row at column 0, so isCellEditable allows
     * editing it at once; always returns 1.
     */
    public final int addNewRow()
    {
      GLAcctMaster newRec = new GLAcctMaster();
      rows.add(newRec);
      int rowIndx = rows.indexOf(newRec);

      setEditState(true);	// New Row added - now editable
      setSelRowCol(rowIndx, 0);

      fireTableRowsInserted(rowIndx, rowIndx);
      return 1;
    }

 
    /**
     * Throws if selrow is outside rows, since no range check is made here.
     */
    public final String getMasterIDValue(int selrow)
    {
      GLAcctMaster rec = (GLAcctMaster) rows.get(selrow);
      return rec.getValue(GLAcctMasterDefs.ID);
    }
 

 	/**
 	 * Returns -1 when a required date or time column is empty, when the receive block fails, on
 	 * any exception, and after a 5505 reply; returns 1 on success, and passes any other code from
 	 * processMsgErrCode through unchanged.
 	 */
 	public final int saveTblRec(int selRow)
 	{
 		if (!IsColsPopulated())
 			return -1;
 		
 		int errCode = 1;
 		
	    try {
	        mesg.clearMsg();
	        mesg.setAction(1);
	        mesg.setSubAction(TableDefs.GLACCTMASTER_SUBACTION);
	
	        // A bad selRow throws here and is caught below, giving -1.
	        Object recObj = rows.get(selRow);
	        mesg.setObjLoad(recObj);
	
	        int retState = parent.setTblSrvRecvBlock();        
	
	        if (retState == 1)
	        {
	          JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
	          errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
	          if (errCode == 1) {
	            // A saved record leaves the model: the currently selected row (getSelRow) is
	            // removed and editing ends.
	            delRowFromArray(getSelRow());

	            // Set edit state here to false and show data now on tblModel
	            editState = false;
	            fireTableDataChanged();
	          }
	          else {
	            if (errCode == -1) {
	              // The error text is taken from the reply's load, then from its error message,
	              // then from a fixed default.
	              String errMsg = (String)retMsg.getObjLoad();
	              if (errMsg == null || errMsg.length() == 0)
	                errMsg = retMsg.getErrorMsg();
	              if (errMsg == null || errMsg.length() == 0)
	            	errMsg = "Save Unsuccessful!";
	            
	              dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
	              errMsg = null;
	            }
	            else if (errCode == 5505) {
	              dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
	                            JOptionPane.ERROR_MESSAGE);
	              errCode = -1;
	            }
	          }
	
	          if (retMsg != null) {
	            retMsg.clearMsg();
	            retMsg = null;
	          }
	        }
	        else
	        {
	          Debug.println("GLAcctMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
	          errCode = -1;
	        }
	    }
	    catch (Exception e) { errCode = -1; }
	    
	    // Resets the detail error code so the next request does not see the code left by this one.
	    if (detailMsg != null)
          detailMsg.setErrorCode((short) 0);
	    
	    return errCode;
 	}
 	

 	/**
 	 * An out-of-range index is ignored, so callers get no signal when nothing is removed.
 	 */
 	private final void delRowFromArray(int indx)
 	{
 		try {
 			rows.remove(indx);
 		}
 		catch (Exception e) { }
 	}
 	
  
  /**
   * An ID above 0 marks a record already on the server, which is kept and redrawn; any other ID
   * marks an unsaved new row, which is removed. The ID must be integer text, or parseInt throws.
   * Example: cancelling unsaved row 3 removes it and selects row 2, and cancelling unsaved row 0
   * leaves selRow at -1.
   */
  public final int cancelChanges(int row)
  {
    GLAcctMaster rec = (GLAcctMaster) rows.get(row);
    setEditState(false);
    
    JTable table = parent.getTableForParent();
    // Cancelling the open editor discards its pending value, so it is not written into a record
    // that is being reset or removed.
    TableCellEditor ce = table.getCellEditor();
    if (ce != null) 
      ce.cancelCellEditing();
    ce = null;

    int recKey = Integer.parseInt(rec.getValue(GLAcctMasterDefs.ID));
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
      if (row > 0)
        selRow = row - 1;
      else
        selRow = -1;
    }

    table = null;
    return 1;
  }
 	 

   /**
    * Removes the selected rows from the table model, or all rows
    * if none are selected.
    */
  public final int clearRows(int[] selRows)
  {
    // selRows must be in ascending order, because each earlier removal shifts later rows down by
    // one. Example: {1,3,4} removes index 1, then 3-1=2, then 4-2=2, which are the original rows
    // 1, 3 and 4. A null or empty array removes every row.
    mesg.clearMsg();

    if (selRows != null && selRows.length > 0)
    {
      int size = selRows.length;

      // Create a temp array list which will store all of the records
      // we are going to delete from the rows vector.
      ArrayList aL_tmp = new ArrayList(size);
      for (int i=0; i<size; i++)
        aL_tmp.add(rows.get(selRows[i]));

      // Delete the selected rows.
      int j = 0;
      int indx = 0;
      for (int i=0; i<size; i++)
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

      fireTableDataChanged();
    }
    else
    {
      rows.removeAllElements();
      fireTableDataChanged();            
    }
    
    return 1;
  }
  

  /**
   * Checks each date ('D') or time ('T') column of the selected row and shows one error dialog for
   * every null value; returns false if any is missing. With no row selected, get(-1) throws.
   */
  private final boolean IsColsPopulated()
  {
  	boolean ret = true;
  	int aRow = getSelRow();

    // i counts down from m_columnCount while j walks the columns 0 to m_columnCount-1.
    for (int i=m_columnCount, j=0; --i>=0; j++) {
      ColumnData colData = getColumnData(j);
      if (colData.m_colType == 'D' || colData.m_colType == 'T')
      {
    	GLAcctMaster rec = (GLAcctMaster)rows.get(aRow);
        String aValue = rec.getValue(colData.m_tblColID);
        if (aValue == null)
        {
          String errmsg = "Column: " + colData.m_colTitle.toUpperCase() +
                                " is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          errmsg = null;
          ret = false;
        }
      }
    }

    String aValue = null;
    ColumnData colData = null;
  	return ret;
  }
  

  public final ArrayList getComboCols()
  {
    return comboCols;
  }

  
  /**
   * Only columns with comboType 'D' get a ComboUpdItem, built with the column index. comboID 60
   * with a sub ID converts it through pIF.convertToComboType. comboID 60 without one (sub ID -1)
   * passes -1 as the last argument, since its type comes from the row's data.
   */
  public final void createComboCols()
  {
	  comboCols.clear();
      int size = columnNames.size();
      
      for (int i=0; i<size; i++)
      {
        ColumnData colObj = (ColumnData)columnNames.get(i);
        if (colObj.m_comboType == 'D') 
        {
         if(colObj.m_comboID != 60) 
      	 {  
        	ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
            comboCols.add(cbU);
           }
         else if(colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
         {
        	ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
            comboCols.add(cbU);
         }
         else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
         {
        	ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID) , -1);
            comboCols.add(cbU);	
         }
        }
      }
  }


  public final void unRegisterComboCols()
  {
    pIF.unRegisterComboCols(comboCols);
  }

  
  // ================================================================
  // Table model functions:
  //    getColumnName()
  //    getColumnCount()
  //    getRowCount()
  //    getValueAt(int rowIndx, int colIndx)
  //    getColumnClass(int colIndx)
  // ================================================================
  
  public final String getColumnName(int column)
  {
    // Returns "" once freeMemResources has nulled columnNames.
    if (columnNames != null)
      return ((ColumnData)columnNames.get(column)).m_colTitle;
    else
      return "";
  }


  public final ColumnData getColumnData(int column)
  {
    if (columnNames != null && columnNames.size() > 0)
      return (ColumnData)columnNames.get(column);
    else
    {
      return null;
    }
  }


  public final MouseListener
    getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
  {
    // Passes the live rows Vector, so the listener works on the same records this model shows.
    return (MouseListener)new HeaderListener(table, header, renderer, mIF, pIF, rows);
  }

  
  public final ColMoveListener
    getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
  {
    return new ColMoveListener(table, mIF, renderer);
  }


  /**
   * A cell is editable only when editing is on, its column is marked editable and it is in the
   * selected row.
   */
  public final boolean isCellEditable(int row, int column)
  {
    if (!editState)
      return false;	// Don't have a new row selected, can't be editable
    
    if (((ColumnData)columnNames.get(column)).m_isEditable &&
        row == selRow)	// Also current row must equal selected or returns false
      return true;
    
    return false;
  }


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


  public final void saveRowValues(int selRow)
  {
	GLAcctMaster tc = (GLAcctMaster) rows.get(selRow);
  }

  public final void resetRowValues(int prevRow)
  {
	GLAcctMaster tc = (GLAcctMaster) rows.get(prevRow);
  }

  public final void setEditState(boolean state)
  {
    editState = state;
  }


  public final boolean getEditState()
  {
    return editState;
  }

  
  public final int getColumnCount() {
    return m_columnCount;
  }
  
  
  public final void setColumnCount(int newCnt)
  {
    m_columnCount = newCnt;
  }
  

  public final int getRowCount() {
    return rows.size();
  }

  
  /**
   * The class comes from row 0; with no rows getValueAt returns "", so every column then reports
   * String.
   */
  public final Class getColumnClass(int c) {
    return getValueAt(0, c).getClass();
  }

  
  /**
  *  Sets the combo box editors of the given row to the row's current values.
  */
  public final void setInitComboVals(int row, HashMap hm_comboFlds)
  {
    GLAcctMaster rec = null;
    try
    {
      rec = (GLAcctMaster)rows.get(row);
      if (rec == null)
        return;
    }
    catch (Exception e) {
      return;
    }

    int colsiz = columnNames.size();
    for (int j = 0; j < colsiz; j++)
    {
      ColumnData colObj = (ColumnData)columnNames.get(j);
      if (colObj == null)
        continue;

      JComboBox cb = null;
      if (hm_comboFlds.containsKey(Integer.toString(j))) 
      {
        ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
        cb = ceF.m_comboBox;

        // A comboID 50 column selects its own name, then reloads the column to its right with the
        // options for the chosen ID and repaints that cell. idVal must be integer text or parseInt
        // throws.
        if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
          String idVal = rec.getValue(colObj.m_tblColID);
          Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
          if (nameVal != null)
            cb.setSelectedItem(nameVal);
          parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
          fireTableCellUpdated(row, j+1);
        }
        else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
        	 // A comboID 60 column reads its type ID from the column to its left; a non-numeric
        	 // type skips the column.
        	 ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
             int typeID = 0;
             try {
               typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
             }
             catch (Exception e) { continue; }
             String idVal = rec.getValue(colObj.m_tblColID);
             Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
             if (nameVal != null)
               cb.setSelectedItem(nameVal);
           }

        else if (colObj.m_comboType == 'D') {
          String idVal = rec.getValue(colObj.m_tblColID);
          Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
          if (nameVal != null)
            cb.setSelectedItem(nameVal);
        }
        else if (colObj.m_comboType == 'S') {
          String nameVal = rec.getValue(colObj.m_tblColID);
          if (nameVal != null) {
            int noItems = cb.getItemCount();
            boolean found = false;
            // The last matching item wins. An item without " -" selects index 0 when it is
            // reached, unless a match has already been found.
            for (int k = 0; k < noItems; k++) {
              String cbVal = (String)cb.getItemAt(k);
              int pos = cbVal.indexOf(" -");
              if (pos != -1) {
                String valStr = cbVal.substring(0, pos);
                if (valStr.compareTo(nameVal) == 0) {
                  cb.setSelectedIndex(k);
                  found = true;
                }
              }
              else if (!found)
                cb.setSelectedIndex(0);
            }
          }
        }
      }
    }
  }


  /**
   * Any bad row index or null record shows as "". Combo columns go through pIF.getComboValue with
   * mode 1, which turns a stored value into its display text; setValueAt uses mode 2 for the
   * reverse.
   */
  public final Object getValueAt(int row, int column)
  {
    GLAcctMaster rec = null;
    try
    {
      rec = (GLAcctMaster)rows.get(row);
      if (rec == null)
      {
        return "";
      }
    }
    catch (Exception e) {
      return "";
    }

    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null)
    {
      return "";
    }

    if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
    {
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                              colObj.m_comboSubID);
    } 
    else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
    {
      // The type ID comes from the column to the left; a non-numeric value shows the cell as "".
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e) { return ""; }
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                               typeID);
    }
    else if (colObj.m_comboType == 'D')
    {
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                               colObj.m_comboSubID);
    }
    else if (colObj.m_colType == 'B')
    {
      // new Boolean(String) is true only for "true", ignoring case, so null or any other text
      // shows as false.
      return new Boolean(rec.getValue(colObj.m_tblColID));
    }
    else if (colObj.m_colType == 'D' ||
             colObj.m_colType == 'T')
    {
      String sValue = rec.getValue(colObj.m_tblColID);
      if (sValue == null)
        sValue = "";
      return sValue;
    }
    else
    {
      String retStr = rec.getValue(colObj.m_tblColID);
      if (retStr == null)
      {
        return "";
      }
      else {
        return retStr;
      }
    }
  }

  
  public final void setValueAt(Object value, int row, int column)
  {
    GLAcctMaster rec = null;
    try
    {
      rec = (GLAcctMaster)rows.get(row);
      if (rec == null)
        return;
    }
    catch (Exception e) {
      return;
    }

    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null)
    {
      return;
    }

    // A null value leaves the record unchanged.
    if (value == null) {
      return;
    }
    String sValue = value.toString();

    // When a new value is chosen in a comboID 50 column, the dependent column to its right is set
    // to "1" and its combo is reloaded for the new type ID before this column's ID is stored.
    // Reselecting the current value, or an ID that is not an integer, changes nothing.
    if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
    {
     String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
                                     colObj.m_comboSubID);
     String oldVal  = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                     colObj.m_comboSubID);
     if (oldVal.equals(sValue))
     {        // This next check is for initial Edit, then cancel without selecting anything.
       return;
     }
     int newType = 0;

     try
     {
       newType = Integer.parseInt(idValue);
     }
     catch (Exception e) { return; }

     // Assumes the dependent combo column is the next column in the layout.
     ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
     rec.setValue(instrColObj.m_tblColID, "1");	// Get first in list for combo column

     parent.updComboValues(column+1, 60, newType, 0);
     rec.setValue(colObj.m_tblColID, idValue);
     fireTableCellUpdated(row, column+1);
    }
    else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
    {
      // The type from the column to the left selects which list the chosen name is looked up in.
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e) { return; }

      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
                                     typeID );
      String oldVal  = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                     typeID );
      if (oldVal.equals(sValue))               
      {                                     
	    // This next check is for initial Edit, then cancel without selecting anything.
        return;
      }
      rec.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'D')
    {
      // A name that maps to no ID (null) leaves the stored value as it was.
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
                                         colObj.m_comboSubID);
      if (idValue != null)
        rec.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'S')
    {
      // Stores only the code before " -"; for example "12 - Cash" stores "12", and text without "
      // -" is stored whole.
      int pos = sValue.indexOf(" -");
      if (pos != -1)
      {
        rec.setValue(colObj.m_tblColID,
                           sValue.substring(0, pos));
      }
      else
      {
        rec.setValue(colObj.m_tblColID, sValue);
      }
    }
    else if (colObj.m_colType == 'D')
    {
      if (sValue != null)
      {
        // The typed text is turned into database date form ('D') or date-time form ('T'); a null
        // result keeps the old value.
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        if (dbDate != null)
        {
          rec.setValue(colObj.m_tblColID, dbDate);
        }
        dbDate = null;
      }
    }
    else if (colObj.m_colType == 'T')
    {
      if (sValue != null)
      {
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


  public final void getSearchResults()
  {
    // Walks up to the top-level container to own the search dialog; the cast assumes it is a
    // Frame.
    Component par = parent;					// Find frame that owns this dialog
    while (par.getParent() != null)
      par = par.getParent();
    Frame frame = (Frame) par;

    int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "GLAcctMaster",
        -1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
    frame = null;

    if (ret == 1 && srchRows.size() > 0)
    {
      if (rows.size() > 0)
      {
        Object[] dlgBtns = { "YES", "NO" };
        // Answer 0 (YES) clears the rows, 1 (NO) appends to them, and any other answer, such as
        // closing the dialog, drops the results.
        ret = dlgM.showDialog("Clear existing rows\n" +
                            "before adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
        if (ret != 0 && ret != 1)
        {
          dlgBtns = null;
          srchRows.clear();
          return;
        }
        if (ret == 0)
          rows.clear();
        dlgBtns = null;
      }

      int size = srchRows.size();
      for (int i=0; i<size; i++)
      {
        GLAcctMaster tc = null;
        tc = new GLAcctMaster();
        // Each search result is a String row that GLAcctMaster.parseRow turns into a record.
        tc.parseRow((String)srchRows.get(i));
        rows.add(tc);
      }
      fireTableDataChanged();
    }

    srchRows.clear();
    frame = null;
  }


  public final void setColumnNames() throws Exception
  {
 	  int cnt = 0;
	  // Must be emptied first so a repeated call does not duplicate columns.
	  columnNames.clear();	// May be repopulating, flush first!
	  ModelColumns.getModelColumns(2018, columnNames);

	  // The column count comes from the loaded list, and getColumnCount and IsColsPopulated both
	  // rely on it.
	  m_columnCount = columnNames.size();

      // Set up some fields now (for combos)
      createComboCols();

      // comboCols is rebuilt just above, so pIF is given the set that matches the new layout.
      pIF.registerComboCols(comboCols);

	  // Tells the JTable to rebuild its columns from the new layout.
	  fireTableStructureChanged();
  }

}
