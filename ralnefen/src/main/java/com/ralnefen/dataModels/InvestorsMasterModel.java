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
import com.ralnefen.tableObj.InvestorsMaster;
import com.ralnefen.tableObj.InvestorsMasterDefs;
import com.ralnefen.tableObj.TableDefs;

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

/***************************************************************************/
/* This file is a Model to display InvestorsMaster information.
/***************************************************************************/

public final class InvestorsMasterModel extends AbstractTableModel
{
  public boolean editState = false;
  protected final Vector rows = new Vector(10);
  
  // Members referencing external data or other Classes
  protected ArrayList columnNames = null;          
  protected ArrayList srchRows = null;             
  protected ArrayList comboCols = null;
  private JMSMessage mesg = null;                  
  private JMSMessage detailMsg = null;
  private TablePanel parent = null;                
  private PersistIF pIF = null;                    
  private ModelIF mIF = null;
  private DialogMgr dlgM = null; 

  // Members updated internally or static
  private int m_columnCount = 0;
  private int selRow = -1;
  private int selCol = -1;
  private String allocDefID = null;

  // Defines
  private final static int SINGLE_SELECTION = 1;
  private final static int MULTIPLE_SELECTION = 2;

  // Save working rows
  private InvestorsMaster saveValues = null;


  /**************************************************************************/
  /*    Constructor - Creates a new instance of InvestorsMasterModel                     */
  /**************************************************************************/

  public InvestorsMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
    throws Exception
  {
    parent = pObj;
    this.pIF = pIF;
    this.mIF = mIF;
    this.dlgM = dlgM;
    saveValues = new InvestorsMaster();
    columnNames = new ArrayList(10);
    srchRows = new ArrayList(10);
    comboCols = new ArrayList(10);
    mesg = new JMSMessage();
    detailMsg = new JMSMessage();
    // Runs last because it needs pIF, parent and the lists created above.
    setColumnNames();
  }

  /**************************************************************************/
  /*  FreeMemResources - Frees memory resources.
  /**************************************************************************/

  public final void freeMemResources() 
  {
    // After this call most methods dereference null fields, so the model must not be used again.
    Debug.println("InvestorsMasterModel:freeMemResources(): Called!");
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
    // rows is final, so it is emptied rather than dropped.
    rows.clear();
    pIF = null;
    mIF = null;
    dlgM = null;
    allocDefID = null;
    parent = null;
  }

  /**************************************************************************/
  /*  getDefAllocID - Gets the Default Allocation ID.
  /**************************************************************************/

  public final void getDefAllocID() 
  {
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    int retState = parent.setTblSrvRecvBlock();
    if (retState == 1)  // SendRecv Succeeded 
    {
      // Send message and get response
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

      // Process Messages returned from Server
      int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      // allocDefID is null after any failure, so callers can test it for null.
      if (errCode == 1)
      {
        allocDefID = (String) retMsg.getObjLoad();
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
    else  // SET_RECVBLOCK Failed - Stop sendRecv
    {
      Debug.println("InvestorsMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    }
  }

  /**************************************************************************/
  /*  AddNewRow - Adds a new data row.
  /**************************************************************************/

  public final int addNewRow()
  {
    InvestorsMaster newRec = new InvestorsMaster();
    // The new record is appended at the end. It is then selected and edit mode is turned on, so
    // isCellEditable opens only this row.
    rows.add(newRec);
    int rowIndx = rows.indexOf(newRec);
    setEditState(true);
    setSelRowCol(rowIndx, 0);
    fireTableRowsInserted(rowIndx, rowIndx);
    return 1;
  }

  /**************************************************************************/
  /*  getMasterIDValue - Called from TablePanel to retrieve the ID field value 
  //                     for a given row.
  /**************************************************************************/

  public final String getMasterIDValue(int selrow)
  {
    InvestorsMaster i = (InvestorsMaster) rows.get(selrow);
    // Field 1 holds the ID; cancelChanges reads the same field as the record key.
    return i.getValue(InvestorsMasterDefs.ID);
  }

  /**************************************************************************/
  /*  SaveTblRec - Saves one Row in the Database.
  /*               Required columns are validated before sending.
  /**************************************************************************/

  public final int saveTblRec(int selRow)
  {
    // A validation failure returns -1 before any message is sent; IsColsPopulated has already
    // shown the dialogs.
    boolean ret = IsColsPopulated();
    if (ret == false) return -1;
    int errCode = 1;
    try
    {
      mesg.clearMsg();
      mesg.setAction(1);
      mesg.setSubAction(TableDefs.INVESTORSMASTER_SUBACTION);
      Object recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);
      // Returns 1 only when no other window is waiting on the server; otherwise nothing is sent.
      int retState = parent.setTblSrvRecvBlock();
      if (retState == 1)  // SendRecv Succeeded 
      {
        // Send message and get response
        JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

        // Process Messages returned from Server
        errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        // On success the row is removed at getSelRow(), not at the selRow argument, so the model's
        // selected row must be the one being saved. Edit mode ends afterwards.
        if (errCode == 1) // SUCCESSFUL
        {
          // Remove from list
          delRowFromArray(getSelRow());

          // Turn off Edit Mode and Update the Table
          editState = false;
          fireTableDataChanged();
        }
        else if (errCode == -1)  // FAILURE
        {
          // The server's message text is preferred, then the reply's error text, then a generic
          // message.
          String errMsg = (String) retMsg.getObjLoad();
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
        else if (errCode == 5505)  // NO RESPONSE
        {
          dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
          // No response is passed back to the caller as a plain failure, -1.
          errCode = -1;
        }

        if (retMsg != null)
        {
          retMsg.clearMsg();
          retMsg = null;
        }
      }
      else  // SET_RECVBLOCK Failed - Stop sendRecv
      {
        Debug.println("InvestorsMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
        errCode = -1;
      }
    }
    catch(Exception e)
    {
      // Any exception, including a bad row index, is returned as failure without a dialog.
      errCode = -1;
    }
    // The detail error code is reset after every attempt so the next send does not read a stale
    // code.
    if (detailMsg != null) detailMsg.setErrorCode((short) 0);
    return errCode;
  }

  /**************************************************************************/
  /*  DeleteRow - Deletes a Row from the Vector.
  /**************************************************************************/

  private final void delRowFromArray(int indx)
  {
    try
    {
      // An out-of-range index is ignored without notice.
      rows.remove(indx);
    }
    catch (Exception e) {}
  }

  /**************************************************************************/
  /*  CancelChanges - Cancels edits on a Row; restores an existing Row or
  //                  removes a new Row that was not yet saved.
  /**************************************************************************/

  public final int cancelChanges(int row)
  {
    InvestorsMaster i = (InvestorsMaster) rows.get(row);
    
    // Turn off Edit Mode
    setEditState(false);

    // Turns off cell editor (Cancels Edit)
    JTable table = parent.getTableForParent();
    TableCellEditor ce = table.getCellEditor();
    // Discards the pending editor value so it is not written back into the row after the row is
    // restored or removed.
    if (ce != null) ce.cancelCellEditing();
    ce = null;

    // Parse Key
    int recKey = Integer.parseInt(i.getValue(InvestorsMasterDefs.ID));

    // A key above zero marks a row already stored; anything else is a row from addNewRow not yet
    // saved. A non-numeric or null key makes parseInt throw NumberFormatException.
    if (recKey > 0)   // Existing Row - Restore Orig Cols
    {
      // Restores the snapshot taken by saveRowValues, which must have been taken for this same
      // row.
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;  // keeps row selected
    }
    else  // New Row not Yet stored on DB. Just dispose of Memory
    {
      delRowFromArray(row);
      fireTableRowsDeleted(row, row);

      // Selects the previous row
      if (row > 0)
        selRow = row - 1;
      else
        selRow = -1;
    }
    table = null;
    return 1;
  }

  /**************************************************************************/
  /*  ClearRows - Removes the selected Rows, or all Rows if none are given.
  /**************************************************************************/

  public final int clearRows(int[] selRows)
  {
    // Clear Message
    mesg.clearMsg();

    if (selRows != null && selRows.length > 0)  // Clear Selected Rows
    {
      int size = selRows.length;
      ArrayList aL_tmp = new ArrayList(size);
      for (int i = 0; i < size; i++)
      {
        aL_tmp.add(rows.get(selRows[i]));
      }

      int indx = 0;
      int j = 0;
      for (int i = 0; i < size; i++)
      {
        indx = selRows[i];
        // Each earlier removal shifts later rows up by one, so the index is reduced by the number
        // already removed. This needs selRows in ascending order: {2, 5, 7} removes indexes 2, 4
        // and 5.
        if (j > 0) indx = indx - j;
        delRowFromArray(indx);
        j++;
      }
      if (aL_tmp != null) aL_tmp.clear();
      aL_tmp = null;
      fireTableDataChanged();
    }
    else  // Clear All Rows in Table
    {
      rows.removeAllElements();
      fireTableDataChanged();
    }
    return 1;
  }

  /**************************************************************************/
  /*  IsColsPopulated - Do Columns marked as required have values.
  /**************************************************************************/

  private final boolean IsColsPopulated()
  {
    boolean ret = true;

    // Validate Columns
    int aRow = getSelRow();
    // Checks the row at getSelRow(), not a row passed in by the caller.
    int i = m_columnCount;
    int j = 0;
    ColumnData colData = null;
    String aValue = null;
    InvestorsMaster rec = null;
    String errmsg = null;

    // Walks columns 0 to m_columnCount - 1. Only Date ('D') and DateTime ('T') columns are
    // checked, and only null counts as missing, not an empty string. One dialog is shown per
    // missing column, and false is returned if any is missing.
    while (--i >= 0)
    {
      // Get Column
      colData = getColumnData(j);

      // Date and DateTime columns are required
      if (colData.m_colType == 'D' || colData.m_colType == 'T')
      {
        // Is the value populated
        rec = (InvestorsMaster) rows.get(aRow);
        aValue = rec.getValue(colData.m_tblColID);
        if (aValue == null)
        {
          // Display Error
          errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          errmsg = null;
          if (ret == true) ret = false;
        }
      }

      j++;
    }

    // Clear Memory
    aValue = null;
    colData = null;
    return ret;
  }

  /**************************************************************************/
  /*  getComboCols - Return Combo Column List..
  /**************************************************************************/

  public final ArrayList getComboCols()
  {
    return comboCols;
  }

  /**************************************************************************/
  /*  createComboCols - Create List of Combo Columns.
  /**************************************************************************/

  public final void createComboCols()
  {
    comboCols.clear();
    int size = columnNames.size();

    for (int i = 0; i < size; i++)
    {
      ColumnData colObj = (ColumnData) columnNames.get(i);
      if (colObj.m_comboType == 'D')
      {
        // Combo ID 60 has three cases. Any other ID registers under its own ID. ID 60 with a sub
        // ID registers under the combo type converted from that sub ID. ID 60 with sub ID -1
        // registers with -1 because its values depend on the Type column.
        if (colObj.m_comboID != 60)  // Does not depend on another Column for a key
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
          comboCols.add(cbU);
        }
        else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i,
            new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
          comboCols.add(cbU);
        }
        else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)  // Code Depends on the Type Column
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1 );
          comboCols.add(cbU);
        }
      }
    }
  }

  /**************************************************************************/
  /*  unRegisterComboCols - Unregisters the Combo Columns.
  /**************************************************************************/

  public final void unRegisterComboCols()
  {
    pIF.unRegisterComboCols(comboCols);
  }

  /**************************************************************************/
  /*  getColumnName - Returns the Column Title for the inputted index.
  /**************************************************************************/

  public final String getColumnName(int column)
  {
    if (columnNames != null)
      return ((ColumnData) columnNames.get(column)).m_colTitle;
    else
      return "";
  }

  /**************************************************************************/
  /*  getColumnData - Gets Column Data for the inputted index.
  /**************************************************************************/

  public final ColumnData getColumnData(int column)
  {
    if (columnNames != null && columnNames.size() > 0)
      return ((ColumnData) columnNames.get(column));
    else
      return (ColumnData) null;
  }

  /**************************************************************************/
  /*  getHeaderListener - Get Header Listener Object.
  //                      Custom Header Listener
  /**************************************************************************/

  public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)
    throws Exception
  {
    // The listener is handed the model's own rows Vector.
    return new HeaderListener(table, header, renderer, mIF, pIF, rows);
  }

  /**************************************************************************/
  /*  getColumnMovementListener - Get Column Movement Listener Object.
  //                              Listens for Column Movements
  /**************************************************************************/

  public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
    throws Exception
  {
    return new  ColMoveListener(table, mIF, renderer);
  }

  /**************************************************************************/
  /*  isCellEditable - Returns whether a cell is editable.
  /**************************************************************************/

  public final boolean isCellEditable(int row, int column)
  {
    if (editState == false) return false;  // By default cells are not editable
    // A cell is editable only in the selected row, in edit mode, in a column flagged editable.
    if (((ColumnData) columnNames.get(column)).m_isEditable && row == selRow)
      return true;
    else
      return false;
  }

  /**************************************************************************/
  /*  setSelRowCol - Sets the Selected Rows and Columns.
  /**************************************************************************/

  public final void setSelRowCol(int row, int col)
  {
    selRow = row;
    selCol = col;
  }


  /**************************************************************************/
  /*  getSelRow - Returns the Selected Row.
  /**************************************************************************/

  public final int getSelRow()
  {
    return selRow;
  }

  /**************************************************************************/
  /*  getSelCol - Returns the Selected Column.
  /**************************************************************************/

  public final int getSelCol()
  {
    return selCol;
  }

  /**************************************************************************/
  /*  saveRowValues - Saves the Current Row Values so that a row can be cancelled.
  /**************************************************************************/

  public final void saveRowValues(int selRow) 
  {
    // Only one snapshot is kept; saving another row's values replaces it.
    InvestorsMaster tc = (InvestorsMaster) rows.get(selRow);
    saveValues.copyValues(tc);
  }

  /**************************************************************************/
  /*  resetRowValues - Resets InvestorsMaster Values if Row is Cancelled.
  /**************************************************************************/

  public final void resetRowValues(int prevRow) 
  {
    InvestorsMaster tc = (InvestorsMaster) rows.get(prevRow);
    tc.copyValues(saveValues);
  }

  /**************************************************************************/
  /*  setEditState - Sets whether the model is in edit mode.
  /**************************************************************************/

  public final void setEditState(boolean state) 
  {
    editState = state;
  }

  /**************************************************************************/
  /*  getEditState - Gets whether the model is in edit mode.
  /**************************************************************************/

  public final boolean getEditState() 
  {
    return editState;
  }

  /**************************************************************************/
  /*  getColumnCount - Gets the m_columnCount value.
  /**************************************************************************/

  public final int getColumnCount()
  {
    return m_columnCount;
  }

  /**************************************************************************/
  /*  setColumnCount - Sets the m_columnCount value.
  /**************************************************************************/

  public final void setColumnCount(int newCnt)
  {
    m_columnCount = newCnt;
  }

  /**************************************************************************/
  /*  getRowCount - Gets the number of rows.
  /**************************************************************************/

  public final int getRowCount()
  {
    return rows.size();
  }

  /**************************************************************************/
  /*  getColumnClass - Returns the class of the first row's value.
  /**************************************************************************/

  public final Class getColumnClass(int c)
  {
    // The class comes from row 0. An empty table therefore reports String for every column, since
    // getValueAt returns "" for a missing row, and a 'B' column reports Boolean once a row exists.
    return getValueAt(0, c).getClass();
  }

  /**************************************************************************/
  /*  setInitComboVals - Sets the Initial Values of the Combos based on the Object
  //                     Values for the given inputted Row.
  /**************************************************************************/

  public final void setInitComboVals(int row, HashMap hm_comboFlds)
  {
    InvestorsMaster i = null;
    try
    {
      i = (InvestorsMaster) rows.get(row);
      // An out-of-range row leaves all combos untouched.
      if (i == null) return;
    }
    catch (Exception e)
    {
      return;
    }

    int colsiz = columnNames.size();
    for (int j = 0; j < colsiz; j++)
    {
      ColumnData colObj = (ColumnData) columnNames.get(j);
      if (colObj != null)
      {
        JComboBox cb = null;
        if (hm_comboFlds.containsKey(Integer.toString(j)))
        {
          ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
          cb = ceF.m_comboBox;

          // Dynamic
          if (colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1)   // INSTRUMENT TYPE
          {
            String idVal = i.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
            if (nameVal != null)
            {
              cb.setSelectedItem(nameVal);
            }

            // Update Instrument Code Arrays
            parent.updComboValues(j + 1, 60, Integer.parseInt(idVal), 0);
            fireTableCellUpdated(row, j + 1);
          }
          // Instrument Code - Instrument Type Dependent
          else if (colObj.m_comboID == 60 &&
            colObj.m_comboSubID == -1)   // INSTRUMENT CODE
          {
            ColumnData instrTypeCol = (ColumnData) columnNames.get(j - 1);
            int typeID = 0;
            try
            {
              typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
            }
            catch (Exception e)
            {
              // A non-numeric type ID ends the whole method, so the columns after this one keep
              // their current selection.
              return;
            }
            String idVal = i.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
            if (nameVal != null)
            {
              cb.setSelectedItem(nameVal);
            }
          }
          // Dynamic
          else if (colObj.m_comboType == 'D')
          {
            String idVal = i.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
            if (nameVal != null)
            {
              cb.setSelectedItem(nameVal);
            }
          }
          // Static
          else if (colObj.m_comboType == 'S')
          {
            String nameVal = i.getValue(colObj.m_tblColID);
            if (nameVal == null) {}
            else  // Get ID from Substring
            {
              int noItems = cb.getItemCount();
              // Every item is scanned. A match selects it, an item without " -" selects index 0,
              // and a later item can override an earlier selection.
              for (int k = 0; k < noItems; k++)
              {
                String cbVal = (String) cb.getItemAt(k);
                int pos = cbVal.indexOf(" -");
                if (pos != -1)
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

  /**************************************************************************/
  /*  getValueAt - Retrieves Data Value from String Array.
  /**************************************************************************/

  public final Object getValueAt(int row, int column)
  {
    InvestorsMaster i = null;
    try
    {
      // A row index outside the Vector yields an empty string instead of an exception.
      i = (InvestorsMaster) rows.get(row);
      if (i == null) return "";
    }
    catch (Exception e)
    {
      return "";
    }

    ColumnData colObj = (ColumnData) columnNames.get(column);
    if (colObj == null) return "";

    // Dynamic
    if (colObj.m_comboID == 50 &&
      colObj.m_comboSubID == -1)   // INSTRUMENT TYPE
    {
      return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
    }
    // Instrument Code - Instrument Type Dependent
    else if (colObj.m_comboID == 60 &&
      colObj.m_comboSubID == -1)   // INSTRUMENT CODE
    {
      // The type column must sit directly before the code column; a non-numeric type ID shows the
      // code as empty.
      ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
      int typeID = 0;
      try
      {
        typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e)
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
      // Boolean(String) is true only for "true" in any letter case; null or any other text shows
      // as false.
      return new Boolean(i.getValue(colObj.m_tblColID));
    }
    else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')
    {
      String sValue = i.getValue(colObj.m_tblColID);
      // A missing date shows as empty text, while IsColsPopulated treats only null as missing.
      if (sValue == null) sValue = "";
      return sValue;
    }
    else
    {
      String retStr = i.getValue(colObj.m_tblColID);
      if (retStr == null)
        return "";
      else
        return retStr;
    }
  }

  /**************************************************************************/
  /*  setValueAt - Sets Data Values to String Array.
  /**************************************************************************/

  public final void setValueAt(Object value, int row, int column)
  {
    InvestorsMaster i = null;
    try
    {
      i = (InvestorsMaster) rows.get(row);
      if (i == null) return;
    }
    catch (Exception e)
    {
      return;
    }

    // Get String Value
    ColumnData colObj = (ColumnData) columnNames.get(column);
    if (colObj == null) return;
    // A null edit value is ignored rather than clearing the field.
    if (value == null) return;
    String sValue = value.toString();

    // Dynamic
    if (colObj.m_comboID == 50 &&
      colObj.m_comboSubID == -1)   // INSTRUMENT TYPE
    {
      // The first getComboValue argument sets the direction. 2 maps a displayed name to its stored
      // ID, and 1 maps a stored ID back to its name, which is why oldVal can be compared with
      // sValue.
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
      String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      if (oldVal.equals(sValue)) return;   // Old & New Values are the same - Don't reset Instr Code

      // Instrument Code Arrays
      int newType = 0;
      try
      {
        // A type name that maps to no numeric ID ends the edit before any field is changed.
        newType = Integer.parseInt(idValue);
      }
      catch (Exception e)
      {
        return;
      }
      // The Instrument Code column must sit directly after the Instrument Type column. Changing
      // the type resets the stored code to "1" and reloads the code combo for the new type ID, and
      // only then stores the type ID.
      ColumnData instrColObj = (ColumnData) columnNames.get(column + 1);
      i.setValue(instrColObj.m_tblColID, "1");
      parent.updComboValues(column + 1, 60, newType, 0);
      i.setValue(colObj.m_tblColID, idValue);
      // Repaints the code column, whose value was reset above.
      fireTableCellUpdated(row, column + 1);
    }
    // Instrument Code - Instrument Type Dependent
    else if (colObj.m_comboID == 60 &&
      colObj.m_comboSubID == -1)   // INSTRUMENT CODE
    {
      // The type column must sit directly before the code column, because code lookups are keyed
      // by the row's current type ID.
      ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
      int typeID = 0;
      try
      {
        // Without a numeric type ID the code cannot be resolved, so the edit is dropped.
        typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e)
      {
        return;
      }
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
      String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
      if (oldVal.equals(sValue)) return;   // Old & New Values are the same
      i.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'D')
    {
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
      // A name with no matching ID leaves the stored value unchanged.
      if (idValue != null) i.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'S')
    {
      // Get ID from Substring
      int pos = sValue.indexOf(" -");
      // Static combo items read "ID - text", and only the part before " -" is stored, so "AB -
      // Name" stores "AB". Text without the separator is stored whole.
      if (pos != -1)
        i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
      else
        i.setValue(colObj.m_tblColID, sValue);
    }
    else if (colObj.m_colType == 'D')   // Conform to DB Date
    {
      if (sValue != null)
      {
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        // An unparseable date yields null, and the previous value is kept.
        if (dbDate != null)
        {
          i.setValue(colObj.m_tblColID, dbDate);
        }
        dbDate = null;
      }
    }
    else if (colObj.m_colType == 'T')   // Conform to DB Date
    {
      if (sValue != null)
      {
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

  /**************************************************************************/
  /*  getSearchResults - Activates Search Dialog and updates the Table Model.
  /**************************************************************************/

  public final void getSearchResults()
  {
    Component par = parent;
    // Walks up to the top-level container, which must be a Frame for the cast below.
    while( (par.getParent()) != null)
    {
      par = par.getParent();
    }
    Frame frame = (Frame) par;

    // Run the Search Dialog
    int ret = pIF.getSearchResults(frame, saveValues.RealColNames, 
      "InvestorsMaster", -1, null, columnNames, 
      pIF.getRecKey1(), 2, srchRows);
    frame = null;

    // srchRows is filled by pIF.getSearchResults.
    if (ret == 1 && srchRows.size() > 0)  // SUCCESSFUL and Results Exist
    {
      // Table Not Empty - Dialog to Clear or Merge (Add to existing values)
      if (rows.size() > 0)
      {
        Object [] dlgBtns = {"YES", "NO"};
        ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
          JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
        // Only YES clears the table; any other answer keeps the rows and adds the results after
        // them.
        if (ret == JOptionPane.YES_OPTION)   // Clear Rows & Add New ones
        {
          rows.clear();
        }
        dlgBtns = null;
      }

      // Parse Rows and Add to Table
      int size = srchRows.size();
      for (int i = 0; i < size; i++)
      {
        InvestorsMaster tc = null;
        tc = new InvestorsMaster();
        tc.parseRow((String) srchRows.get(i));
        rows.add(tc);
      }

      // Force Refresh of entire Table
      fireTableDataChanged();
    }
    // Cleared so the next search starts from an empty list.
    srchRows.clear();
    frame = null;
  }

  /**************************************************************************/
  /*  setColumnNames - Loads the Column Definitions and registers the Combos.
  /**************************************************************************/

  public final void setColumnNames() throws Exception
  {
    int cnt = 0;
    columnNames.clear();
    ModelColumns.getModelColumns(2037, columnNames);
    // The column count comes from the loaded definitions. Combo columns are built from them and
    // registered with pIF, so pIF must be set before this runs.
    m_columnCount = columnNames.size();
    createComboCols();
    pIF.registerComboCols(comboCols);
    // Tells the table to rebuild its columns from the new definitions.
    fireTableStructureChanged();
  }
}
