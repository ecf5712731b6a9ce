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
import com.ralnefen.tableObj.TraderMaster;
import com.ralnefen.tableObj.TraderMasterDefs;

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

public final class TraderMasterModel extends AbstractTableModel 
{
  // Instance variables
  public boolean editState = false; 
  protected final Vector rows = new Vector(10);
  protected ArrayList columnNames = null;
  protected ArrayList srchRows  = null;
  protected ArrayList comboCols = null;
  private JMSMessage mesg = null;
  private JMSMessage detailMsg = null;
  private TablePanel parent = null;
  private PersistIF pIF = null;
  private ModelIF mIF = null;
  private DialogMgr dlgM = null;
  private int m_columnCount = 0;
  private int selRow = -1;
  private int selCol = -1;
  private String allocDefID = null;
  private final static int SINGLE_SELECTION = 1;
  private final static int MULTIPLE_SELECTION = 2;
  private TraderMaster saveValues = null;   
  
  public TraderMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, 
                                         DialogMgr dlgM) throws Exception
  {
    super();
    parent = pObj;
    this.pIF = pIF;
    this.mIF = mIF;
    this.dlgM = dlgM;
    this.saveValues = new TraderMaster();
    columnNames = new ArrayList(10);
    this.srchRows = new ArrayList(10);
    this.comboCols = new ArrayList(10); 
    mesg = new JMSMessage(); 
    detailMsg = new JMSMessage(); 
    
    setColumnNames();
  }
  
  /**
   * Identifies all vars in the instance block for garbage collection.
   */
  public final void freeMemResources()
  {
    Debug.println("TraderMasterModel:freeMemResources(): Called!");
    if ( mesg != null )
    {
      mesg.clearMsg();
      mesg = null;
    }
    if ( detailMsg != null )
    {
      detailMsg.clearMsg();
      detailMsg = null;
    }
    if ( saveValues != null )
    {
      saveValues.clearFlds();
      saveValues = null;
    }
    if ( columnNames != null )
    {
      columnNames.clear();
      columnNames = null;
    }
    if ( srchRows != null )
    {
      srchRows.clear();
      srchRows = null;
    }
    if ( comboCols != null )
    {
      comboCols.clear();
      comboCols = null;
    }
    
    // rows is final, so it is emptied rather than released. After this call the other fields are
    // null and the model must not be used again.
    rows.clear();

    pIF = null;
    mIF = null;
    dlgM = null;
    allocDefID = null;
    parent = null;
    return;
  }

  public final void getDefAllocID()
  {
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    // The send goes ahead only when the receive block is obtained (1). Otherwise another window is
    // waiting on the server and nothing is sent.
    int retState = parent.setTblSrvRecvBlock();
    if ( retState == 1 )
    {
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      int errCode = parent.processMsgErrCode(retMsg, 
                                          detailMsg.getErrorCode() );
      // allocDefID is null after any failure, so callers must test for null.
      if ( errCode == 1 )
        allocDefID = (String)retMsg.getObjLoad();
      else
        allocDefID = null;
      if ( retMsg != null )
      {
        retMsg.clearMsg();
        retMsg = null;
      }        
    }
    else
    {
      Debug.println("TraderMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    }
    return;
  }
  
  public final int addNewRow()
  {
    // Set up an empty record
    TraderMaster newRec = new TraderMaster();
    // Add the new row to the end of the vector
    rows.add(newRec);
    
    // Make the row viewable
    int rowIndx = rows.indexOf(newRec);
    // The new row is appended at the end, so its index is the last one. It becomes the only
    // editable row, with column 0 selected.
    setEditState(true);
    setSelRowCol(rowIndx,0);
    fireTableRowsInserted(rowIndx,rowIndx);
    return 1;
  }
  
  public final String getMasterIDValue(int selrow)
  {
    TraderMaster rec = (TraderMaster)rows.get(selrow);
    return rec.getValue(TraderMasterDefs.ID);
  }

  public final int saveTblRec(int selRow)
  {
    // Nothing is sent when a required date or time column is empty; the caller gets -1.
    if ( !IsColsPopulated() )
      return -1;
    
    int errCode = 1;
    try
    {
      mesg.clearMsg();
      mesg.setAction(1);
      mesg.setSubAction(TableDefs.TRADERMASTER_SUBACTION);
      Object recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);
      int retState = parent.setTblSrvRecvBlock();
      if ( retState == 1 )
      {
        JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        errCode = parent.processMsgErrCode(retMsg,
                                         detailMsg.getErrorCode());

        // On success the row at getSelRow(), not the selRow argument, is removed from the view and
        // edit mode ends. The saved record is not kept in the table.
        if ( errCode == 1)
        {
          // delete the current row from the array
          delRowFromArray(getSelRow());
          editState = false;
          fireTableDataChanged();
        }
        else if (errCode == -1)
        {
          String errMsg = (String)retMsg.getObjLoad();
          if ( errMsg == null || errMsg.length() == 0 )
            errMsg = retMsg.getErrorMsg();
          if ( errMsg == null || errMsg.length() == 0 )
            errMsg = "Save Unsuccessful!";
          dlgM.showDialog(errMsg, 
                          JOptionPane.ERROR_MESSAGE);
          errMsg = null;
        }
        else if ( errCode == 5505 )
        { // Receive failure: report it and return an error code
          dlgM.showDialog("ERROR: Receive Failure!\nServer"+
                            " Not Responding!", 
                              JOptionPane.ERROR_MESSAGE);
          errCode = -1;     
        }
        if ( retMsg != null )
        {
          retMsg.clearMsg();
          retMsg = null;
        } 
      }
      else
      {
        Debug.println("TraderMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
        errCode = -1;
      }
    }
    catch (Exception x)
    {
      errCode = -1;
    }
    // The detail error code is reset to 0 after every attempt, including failures and exceptions,
    // so the next request does not see a stale code.
    if(detailMsg != null)
      detailMsg.setErrorCode((short)0);
    return errCode;
  }
  
  /**
   * Removes the row at the given index from the vector, ignoring
   * an invalid index.
   */
  private final void delRowFromArray(int indx)
  {
    try
    {
      rows.remove(indx);
    }
    catch(Exception exc)
    {
      // do nothing, row not selected in the view
    }
    return;
  }
  
  public final int cancelChanges(int row)
  {
    TraderMaster rec = (TraderMaster)rows.get(row);
    // call Edit Method
    setEditState(false);
    // stop cell from being edited
    JTable table = parent.getTableForParent();
    // The active editor is cancelled first so its pending text is discarded rather than written
    // back through setValueAt after the row is reset or removed.
    TableCellEditor ce = table.getCellEditor();
    if (ce != null) 
    {
      ce.cancelCellEditing();
    }
    ce = null;
    // If row was added then remove it from our vector 
    // else reset the values
    int recKey = Integer.parseInt(rec.getValue(TraderMasterDefs.ID));
    // A positive key marks a record already stored, whose saved snapshot is restored. Otherwise
    // the row came from addNewRow and is only dropped from the vector. Integer.parseInt throws
    // NumberFormatException if the key is null or not numeric.
    if ( recKey > 0) // reset the values of this record
    {
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
    }
    else // delete the record from the view 
    {    // and vector only
      // Selection moves to the row above, or to -1 when the first row was removed.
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
  
  public final int clearRows(int[] selRows)
  {
    mesg.clearMsg();
    if ( selRows != null && selRows.length > 0 )
    {
      int size = selRows.length;
      int j = 0;
      int indx = 0;
      ArrayList aL_tmp = new ArrayList(size);
      // 1st load an AList with the current
      // selected rows
      for(int i=0;i<size;i++)
        aL_tmp.add((TraderMaster)(rows.get(selRows[i])));
        
      // TraderMaster Delete multiple rows one at a time
      for(int i=0;i<size;i++)
      {
        // This loop assumes selRows is in ascending order with no duplicates. Each removal shifts
        // the later rows up by one, so j (the count already removed) is subtracted from each
        // index. For example, selRows {2, 5, 7} removes index 2, then 5-1=4, then 7-2=5.
        indx = selRows[i];      
        if (j > 0)
          indx = indx - j;
        delRowFromArray(indx);
        j++;
      }
      if ( aL_tmp != null )
        aL_tmp.clear();
      aL_tmp = null;
      fireTableDataChanged();
    }
    else
    {
      // A null or empty selection clears every row, not none.
      rows.removeAllElements();
      fireTableDataChanged();
    }    
    return 1;
  }
  
  /**
   * Make sure every date and time column of the selected row has a value
   * @return true if all those columns are populated
   */
  private final boolean IsColsPopulated()
  {
    boolean ret = true;
    
    int aRow = getSelRow();
    ColumnData colData;
    
    int i = m_columnCount;
    int j = 0;
    // This counts down m_columnCount times while j walks the columns 0 upwards. Only null values
    // fail, not empty strings. One dialog is shown for each missing column, and the selected row
    // must be valid.
    while ( --i >= 0 )
    {
      colData = getColumnData(j);
      if ( colData.m_colType == 'D' || colData.m_colType == 'T' )
      {
        TraderMaster  rec = (TraderMaster)rows.get(aRow);
        String aValue = rec.getValue(colData.m_tblColID);
        if ( aValue == null )
        {
          String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          errmsg = null;
          ret = false;
        }
      }
      j++;
    }
    colData = null;    
    return ret;
  }

  public final ArrayList getComboCols(){ return comboCols; }
 
  public final void createComboCols()
  {
    // The list is cleared first, so repeated calls do not register the same column twice.
    comboCols.clear();
    int size = columnNames.size();
    for(int i = 0; i < size ; i++)
    {
      ColumnData colObj = (ColumnData)columnNames.get(i);
      if ( colObj.m_comboType == 'D' )
      {
        // Only 'D' combo columns are listed. A 60 column with a sub-ID gets its type from
        // convertToComboType. A 60/-1 column is registered with -1 because its list depends on the
        // column to its left.
        if ( colObj.m_comboID != 60 )
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                          new Integer(colObj.m_comboID),0);
          comboCols.add(cbU);                              
        }
        else if ( colObj.m_comboID == 60
                    && colObj.m_comboSubID != -1 )
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                   new Integer(pIF.convertToComboType(
                                              colObj.m_comboSubID)),0);
          comboCols.add(cbU);                              
        }
        // could have a subID type of -1, ie example InstrTypeCol
        // <-2> where subid type referencd from another column
        else if ( colObj.m_comboID == 60
                    && colObj.m_comboSubID == -1 )
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                  new Integer(colObj.m_comboID),-1);
          comboCols.add(cbU);                              
        }
      }
    }
    return;
  }
  
  public final void unRegisterComboCols()
  {
    pIF.unRegisterComboCols(comboCols);
    return;
  }
  
  /**
   * This method returns the column title for the column.
   * @param column  an <code>int</code> indicating the column
   * @return  a string representing the column title
   */
  public final String getColumnName(int column) 
  {
    // Before column names exist, every column title is "".
    if ( columnNames != null )
      return ((ColumnData)columnNames.get(column)).m_colTitle;
    else
      return "";
  }  
  
  /**
   * This method returns the columnData for the column.
   * @param column  an <code>int</code> indicating the column
   * @return  columnData for the column
   */
  public final ColumnData getColumnData(int column) 
  {
    if ( columnNames != null && columnNames.size() > 0 )
      return (ColumnData)columnNames.get(column);
    return (ColumnData)null;
  }  
  
  /**
   * Get the listener for the Header
   * @throws Exception
   */
  public final MouseListener getHeaderListener(JTable table, 
                                      JTableHeader header, 
                                       SortButtonRenderer renderer)
             throws Exception
  {
    // The listener receives this model's rows Vector itself.
    return new HeaderListener(table, header, renderer,
                                mIF, pIF, rows);
  }

  /**
   * Get the listener for moving a column to the right or left.
   * @throws Exception
   */
  public final ColMoveListener 
                getColumnMovementListener(JTable table, 
                                          SortButtonRenderer renderer)
             throws Exception
  {
    return new ColMoveListener(table, mIF, renderer);
  }
  
  /**
   * This method checks the item at the row and column to determine
   *  whether or not the item should be editable
   * @param row  an <code>int</code> indicating the row
   * @param column  an <code>int</code> indicating the column
   * @return     <code>true</code> if the cell is editable 
   *             <code>false</code> if the cell is not editable 
   */
  public final boolean isCellEditable(int row, int column) 
  { 
    if ( !editState )
      return false;
    // Editing requires edit mode, an editable column and the selected row all at once.
    if ( ((ColumnData)columnNames.get(column)).m_isEditable && 
                                               row == selRow )
      return true; 
    return false;
  }
  
  /**
   * Set method for selected row/column. If a row is selected then this
   * record in the vector will represent the transaction that is being 
   * edited.
   * @param  row  an <code>int</code> indicating the row 
   * @param  col  an <code>int</code> indicating the column 
   */
  public final void setSelRowCol(int row, int col)
  {
    selRow = row;
    selCol = col;
    return;
  }

  public final int getSelRow() { return selRow; }
  public final int getSelCol() { return selCol; }
  
  /**
   * Keeps a copy of the values of the given row so they can be restored
   * @param selRow
   */
  public final void saveRowValues(int selRow)
  {
    TraderMaster tc = (TraderMaster)rows.get(selRow);
    // There is a single snapshot, so saving another row overwrites the one kept for the previous
    // row.
    saveValues.copyValues(tc); 
    return ;
  }  
  
  /**
   * Restores the previously saved values into the given row
   * @param prevRow
   */
  public final void resetRowValues(int prevRow)
  {
    TraderMaster tc = (TraderMaster)rows.get(prevRow);
    tc.copyValues(saveValues); 
    return ;
  } 
  
  /**
   * Sets the edit state for the table. If false then cells in
   * table cannot be modified.
   * @param state  <code>true</code> = EDIT MODE 
   */
  public final void setEditState(boolean state)
  {
    editState = state;
    return;
  }
  
  /**
   * Returns the edit state of the table. If false then cells in
   * table cannot be modified.
   * @return        <code>true</code> if in EDIT MODE 
   */
  public final boolean getEditState()
  {
    return editState;
  }

  public final int getColumnCount() 
  {
    return m_columnCount;
  }
  
  /**
   * This method sets the number of columns in the model.
   */
  public final void setColumnCount(int newCnt)
  {
    m_columnCount = newCnt;
    return;
  }
  
  public final int getRowCount() { return rows.size(); }
  
  /***
   * getColumnClass
   * @param c
   * @return Class - the type of obj in col c
   */
  public final Class getColumnClass(int c) 
  {
    // Column classes come from row 0. With no rows, getValueAt returns "", so every column reports
    // String until rows exist. A 'B' column then reports Boolean.
    return getValueAt(0, c).getClass();
  }
  
  /**
   * When table is first displayed or when add/del/update of
   * a record occurs, it is necessary to loop through all the
   * combo box fields and initialize them to the correct values.
   * @param row
   * @param hm_comboFlds
   */  
  public final void setInitComboVals(int row, HashMap hm_comboFlds)
  {
    Object nameVal = null;
    String valStr = null;
    String cbVal = null;
    ColumnData colObj = null;
    ColumnData instrTypeCol = null;
    int pos = -1;
    TraderMaster rec = null;
    try
    {
      rec = (TraderMaster)rows.get(row);
      if ( rec == null )
        return;
    }
    catch (Exception x)
    {
      return;
    }
        
    int colsiz = columnNames.size();
    for(int j = 0; j < colsiz ; j++)
    {
      colObj = (ColumnData)columnNames.get(j);
      if ( colObj != null )
      {
        JComboBox cb = null;
        // Editors are keyed by the column index as a decimal string, for example "3".
        if ( hm_comboFlds.containsKey(Integer.toString(j)) )
        {
          ComboEditorContainer ceF = 
                (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
          cb = ceF.m_comboBox;
                               
          if ( colObj.m_comboID == 50 
                                    && colObj.m_comboSubID == -1 )
          {
            // The stored ID must be numeric: the parseInt used to refresh the next column's list
            // is not caught, so NumberFormatException escapes this method.
            String idVal = rec.getValue(colObj.m_tblColID);
            nameVal = pIF.getComboValFromTblID(idVal, 
                                               colObj.m_comboID,
                                               colObj.m_comboSubID);
            if ( nameVal != null )
              cb.setSelectedItem(nameVal);
                               
            // update the next field with the correct combo values
            parent.updComboValues(j+1, 60, 
                                        Integer.parseInt(idVal),0);
            fireTableCellUpdated(row, j+1);        
          }
          // could have a subID type of -1, ie example InstrTypeCol
          // <-2> where subid type referencd from another column
          else if ( colObj.m_comboID == 60 
                                        && colObj.m_comboSubID == -1 )
          {
            // A non-numeric type here returns from the whole method rather than skipping the
            // column, so later combo columns of this row stay uninitialised.
            instrTypeCol = (ColumnData)columnNames.get(j-1);
            int typeID = 0;
            try
            {
              typeID = Integer.parseInt(rec.getValue(
                                              instrTypeCol.m_tblColID));
            }
            catch (Exception x)
            {
              return;
            }
            String idVal = rec.getValue(colObj.m_tblColID);
            nameVal = pIF.getComboValFromTblID(idVal, 
                                               colObj.m_comboID,
                                               typeID);
            if ( nameVal != null )
              cb.setSelectedItem(nameVal);
          }
          else if ( colObj.m_comboType == 'D' )
          {
            String idVal = rec.getValue(colObj.m_tblColID);
            nameVal = pIF.getComboValFromTblID(idVal, 
                                                    colObj.m_comboID,
                                                    colObj.m_comboSubID);
            if ( nameVal != null )
              cb.setSelectedItem(nameVal);
          }
          // static combo items
          else if ( colObj.m_comboType == 'S' )
          {
            nameVal = rec.getValue(colObj.m_tblColID);
            if ( nameVal != null )
            {
              int noItems = cb.getItemCount();
              // Every item is scanned. An item whose text before " -" equals the stored code is
              // selected, and an item with no " -" selects index 0. Whichever of these comes last
              // decides the selection.
              for(int k = 0; k < noItems; k++)
              {
                cbVal = (String)cb.getItemAt(k);
                pos = cbVal.indexOf(" -");
                if ( pos != -1 )
                {
                  valStr = cbVal.substring(0, pos);
                  if ( valStr.compareTo((String)nameVal) == 0 )
                    cb.setSelectedIndex(k); // select this static cb item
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
    rec = null;
    cbVal = null;
    valStr = null;
    return;
  }
  
  /**
   * getValueAt
   * @param row - selected row in the table
   * @param column - the selected col in the table
   * @return 
   */
  public final Object getValueAt(int row, int column) 
  {
    TraderMaster rec = null;
    
    try
    {
      rec = (TraderMaster)rows.get(row);
      if ( rec == null )
        return "";
    }
    catch (Exception x)
    {
      return "";
    }
    
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if ( colObj == null )
      return "";

    if ( colObj.m_comboID == 50 
                                  && colObj.m_comboSubID == -1 )
    {
      // Mode 1 turns the stored ID into display text. setValueAt uses mode 2 for the reverse, from
      // display text to ID.
      return pIF.getComboValue(1, colObj.m_comboID, 
                                 rec.getValue(colObj.m_tblColID),
                                 colObj.m_comboSubID);
    }
    // could have a subID type of -1, ie example InstrTypeCol
    // <-2> where subid type referencd from another column
    else if ( colObj.m_comboID == 60 
                                  && colObj.m_comboSubID == -1 )
    {
      // A 60/-1 column takes its type from the column immediately to its left. A missing or
      // non-numeric type shows as "".
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      int typeID = 0;
      try
      {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception x)
      {
        return "";
      }
      return pIF.getComboValue(1, colObj.m_comboID, 
                                 rec.getValue(colObj.m_tblColID),
                                 typeID);
    }
    else if ( colObj.m_comboType == 'D' )
    {
      return pIF.getComboValue(1, colObj.m_comboID, 
                                 rec.getValue(colObj.m_tblColID),
                                 colObj.m_comboSubID);
    }
    // Handle Boolean Values 
    else if ( colObj.m_colType == 'B' )
    {
      // new Boolean(String) is true only for "true" in any case; null or any other text gives
      // false.
      return new Boolean(rec.getValue(colObj.m_tblColID));
    }
    if ( colObj.m_colType != 'D' && colObj.m_colType != 'T' )
    {
      String retStr = rec.getValue(colObj.m_tblColID);
      if ( retStr == null )
        return "";
      return retStr;
    }
    
    String sValue = rec.getValue(colObj.m_tblColID);
    if ( sValue == null )
      sValue = "";
    return sValue;
  }
  
  /**
   * setValueAt
   * @param value - new value for the cell in the table
   * @param row
   * @param column
   */
  public final void setValueAt(Object value, int row, int column) 
  {
    String oldVal = null;
    int pos = -1;
    int newType = 0;
    TraderMaster rec = null;
    
    try
    {
      rec = (TraderMaster)rows.get(row);
      if ( rec == null )
        return;
    }
    catch (Exception x)
    {
      return;
    }
        
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if ( colObj == null )
      return;

    // Check for NULL Values
    if ( value == null )
      return;
          
    // parse the value 
    String sValue = value.toString();
    if ( colObj.m_comboID == 50 
                                  && colObj.m_comboSubID == -1 )
    {
      String idValue = pIF.getComboValue(2, 
                                         colObj.m_comboID, sValue.substring(0), 
                                         colObj.m_comboSubID);
      oldVal = pIF.getComboValue(1, colObj.m_comboID, 
                                   rec.getValue(colObj.m_tblColID),
                                   colObj.m_comboSubID);
      // An unchanged selection returns here so the dependent next column keeps its value. A
      // different value whose mode-2 lookup is not numeric is dropped at the parse below, leaving
      // both columns untouched.
      if ( oldVal.equals(sValue) )
        return;
      
      // new value then update modelrec 1st
      try
      {
        newType = Integer.parseInt(idValue);
      }
      catch (Exception x)
      {
        return;
      }
      
      // The 50/-1 column must sit directly before its 60/-1 partner. The partner's stored value is
      // reset to "1" before its combo list is rebuilt for the new type, so its old ID is not read
      // against the new type.
      ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
      rec.setValue(instrColObj.m_tblColID, "1");
      
      // retrieve the next combo col name and update
      // the string combo list
      parent.updComboValues(column+1,
                                 60, newType,0);
      
      // update the model value for this col/row
      rec.setValue(colObj.m_tblColID, idValue);
      // The dependent column's display text has changed, so that cell is repainted too.
      fireTableCellUpdated(row, column + 1);        
    }
    // could have a subID type of -1, ie example InstrTypeCol
    // <-2> where subid type referencd from another column
    else if ( colObj.m_comboID == 60 
                                  && colObj.m_comboSubID == -1 )
    {
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      int typeID = 0;
      try
      {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception x)
      {
        return;
      }
      
      String idValue = pIF.getComboValue(2, 
                                              colObj.m_comboID, sValue, 
                                              typeID);
      oldVal = pIF.getComboValue(1, colObj.m_comboID, 
                                      rec.getValue(colObj.m_tblColID),
                                      typeID);
      if ( oldVal.equals(sValue) )
        return;
               
      rec.setValue(colObj.m_tblColID, idValue);
    }
    else if ( colObj.m_comboType == 'D' )
    {
      String idValue = pIF.getComboValue(2, 
                                              colObj.m_comboID, sValue, 
                                              colObj.m_comboSubID);
      // An unknown display value (null ID) leaves the stored value as it was.
      if ( idValue != null )
        rec.setValue(colObj.m_tblColID, idValue);
    }
    // static combo items
    else if ( colObj.m_comboType == 'S' )
    {
      pos = sValue.indexOf(" -");
      // Static combo items read "CODE - text", and only the code is stored: "A - Active" stores
      // "A". Text without " -" is stored whole.
      if ( pos != -1 )
        rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
      else
        rec.setValue(colObj.m_tblColID, sValue);
    }
    else if ( colObj.m_colType == 'D')
    {
      if ( sValue != null)
      {
        // If the text cannot be parsed as a date or time, the stored value is left unchanged.
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        if ( dbDate != null )
          rec.setValue(colObj.m_tblColID, dbDate);
        dbDate = null;
      }
    }
    else if ( colObj.m_colType == 'T')
    {
      if ( sValue != null)
      {
        String dbDate = pIF.parseInToDBDate(sValue, 'T');
        if ( dbDate != null )
          rec.setValue(colObj.m_tblColID, dbDate);
        dbDate = null;
      }
    }
    else
    {
      rec.setValue(colObj.m_tblColID, sValue);
    }
    rec = null;
    colObj = null;
    return;
  }
  
  /**
   * Prompts the user with a dialog that allows users to select
   * the set of columns in a table that they wish to use as criteria
   * in a search and then returns the results of that search.
   */
  public final void getSearchResults()
  {
    // Get reference to the main frame
    // (Used as the owner for the dlg)
    Component par = parent;
    // The dialog owner is the top-level ancestor, which is cast to Frame. A different kind of
    // top-level container would throw ClassCastException.
    while ( par.getParent() != null)
      par = par.getParent();
    Frame frame = (Frame)par;
    
    int ret = pIF.getSearchResults(frame, saveValues.RealColNames,
                                    "TraderMaster", -1, null, columnNames,
                                    pIF.getRecKey1(),
                                    2, srchRows);
                 
    frame = null;
    
    if ( ret == 1 && srchRows.size() > 0 )
    {
      TraderMaster tc;
      // ask whether to clear the existing rows in the table
      if ( rows.size() > 0 )
      {
        Object[] dlgBtns = {"YES", "NO"};
        // Button 0 is YES. Any other answer, including closing the dialog, keeps the current rows
        // and adds the results after them.
        ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
                                           JOptionPane.QUESTION_MESSAGE,
                                           dlgBtns,
                                           dlgBtns[0]);
        // if they say no, keep the rows and add the results after them
        if ( ret == 0 )
          rows.clear();
        dlgBtns = null;
      }
      
      int size = srchRows.size();
      for(int i=0;i<size;i++)
      {
        tc = null;
        // Each search result string is parsed into a new record appended after any remaining rows.
        tc = new TraderMaster();
        // parse out the column values.
        tc.parseRow((String)srchRows.get(i));
        rows.add(tc);
      }
      fireTableDataChanged();
    }
    // Search results are dropped once they are loaded, or once the search finds nothing.
    srchRows.clear();
    frame = null;
    return;
  }
   
  public final void setColumnNames() throws Exception
  {
    int i = 0;
    
    columnNames.clear();
    
    // Order matters here: the column count must be set and the combo columns built before they are
    // registered with pIF, and the structure event fires last. This runs from the constructor, so
    // pIF must be non-null there.
    ModelColumns.getModelColumns(2052, columnNames);
    m_columnCount = columnNames.size();
    
    createComboCols();
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
  }
}
