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
import com.ralnefen.tableObj.CategoryMaster;
import com.ralnefen.tableObj.CategoryMasterDefs;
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
 * Table model for CategoryMaster records, with one record per entry in rows. Columns come from
 * ColumnData entries, and cells show combo names while records store their ids.
 */
public final class CategoryMasterModel extends AbstractTableModel {

  public boolean editState = false;

  protected final Vector rows = new Vector(10);
  protected ArrayList columnNames = null;
  protected ArrayList srchRows = null;
  protected ArrayList comboCols = null;

  private JMSMessage mesg = null;
  private JMSMessage detailMsg = null;
  private TablePanel parent = null;
  private PersistIF pIF = null;
  private ModelIF   mIF = null;  // Main Panel Model Object
  private DialogMgr dlgM = null;
  private int m_columnCount = 0;
  private int selRow = -1;
  private int selCol = -1;
  private String allocDefID = null;

  private static final int SINGLE_SELECTION = 1;
  private static final int MULTIPLE_SELECTION = 2;

  private CategoryMaster saveValues = null;

  /**
   * Parameterized Constructor for Table Model
   * 
   * @param pObj JPanel where the table is displayed
   * @param pIF Persistent Interface Object which handles all reads & updates to the back end
   * @param mIF The Main Panel Model
   * @param dlgM The Dialog manager object used to display dialog boxes
   * @exception  Exception May except upon an internal error
   */
  public CategoryMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
    this.parent = pObj;
    this.pIF = pIF;
    this.mIF = mIF;
    this.dlgM = dlgM;
    saveValues = new CategoryMaster();
    columnNames = new ArrayList(10);
    srchRows = new ArrayList(10);
    comboCols = new ArrayList(10);
    mesg = new JMSMessage();
    detailMsg = new JMSMessage();
    // This needs parent and pIF already set, because the combo items take parent and are
    // registered with pIF.
    setColumnNames();
  }

  /**
   *  Free up used memory and objects.
   *
   */
  public final void freeMemResources() {
    // After this runs, the model cannot be used. Most fields are null, and only the final rows
    // vector survives, emptied.
    Debug.println("CategoryMasterModel:freeMemResources(): Called!");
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
    if (srchRows != null ) {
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
   * Requests the default allocation ID from the server and stores it; the ID is
   * cleared if the request fails.
   */
  public final void getDefAllocID() {
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    // Any result other than 1 means the blocking receive could not be set, and no request is sent.
    int retState = parent.setTblSrvRecvBlock(); 
    if (retState == 1) {
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg); 
      int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      if (errCode == 1) {
        allocDefID = (String)retMsg.getObjLoad();
      }
      else {
        allocDefID = null;
      }
      if (retMsg != null) {
        retMsg.clearMsg();
        retMsg = null;
      }
    } else {
      Debug.println("CategoryMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    }
  }

  /**
  * Add a new row to this Vector reference.
  */
  public final int addNewRow() {
    CategoryMaster newRec = new CategoryMaster();
    rows.add(newRec);

    // The new record is last. The selection moves to its first column, and edit state is turned on
    // so isCellEditable allows editing it.
    int rowIndx = rows.indexOf(newRec);
    setEditState(true);
    setSelRowCol(rowIndx, 0); // Retain the new position row and set to 0
    fireTableRowsInserted(rowIndx, rowIndx);
    return 1;
  }

  /**
   *  Returns the db primary id value for the row specified in the table
   *
   * @param  selrow  row the cursor is currently on in the table
   * @return         The primary id for the row specified (i.e 1234)
   */
  public final String getMasterIDValue(int selrow) {
    CategoryMaster rec = (CategoryMaster)rows.get(selrow);
    // Field 1 is the record key, the same field cancelChanges tests to tell stored rows from new
    // ones.
    return rec.getValue(CategoryMasterDefs.ID);
  }

  /**
   *  Sends new or modified table record to database
   *
   * @param  selRow  row the cursor is currently on when saving
   * @return status code, 1 on success, else failure of some sort
   */
  public final int saveTblRec(int selRow) {
    if (!IsColsPopulated()) 
      return -1;

    int errCode = 1;
    try {
      mesg.clearMsg(); // Set up initial contents of message
      mesg.setAction(1);
      mesg.setSubAction(TableDefs.CATEGORYMASTER_SUBACTION);
      Object recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);

      int retState = parent.setTblSrvRecvBlock();
      if (retState == 1) {
        JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        if (errCode == 1) {
          // On success the row at the model's selected row, not necessarily selRow, is removed
          // from the local list.
          delRowFromArray(getSelRow());
          editState = false;
          fireTableDataChanged();
        } else {
          // Only -1 and 5505 show a dialog. 5505 is reported to the caller as -1, and other
          // failure codes are returned as they are.
          if (errCode == -1) {
            String errMsg = (String)retMsg.getObjLoad();
            // The message text is tried first from the payload, then from the message's error
            // text, then from a fixed default.
            if ((errMsg == null || errMsg.length() == 0)) {
              errMsg = retMsg.getErrorMsg();
            }
            if (errMsg == null || errMsg.length() == 0) {
              errMsg = "Save Unsuccessful!";
            }
            dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
            errMsg = null;
          }
          else if (errCode == 5505) {
            dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
            errCode = -1;
          }
        }
        if (retMsg != null) {
          retMsg.clearMsg();
          retMsg = null;
        }
      } 
      else {
        Debug.println("CategoryMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
        errCode = -1;
      }
    }
    catch (Exception e) {
      errCode = -1;
    }

    // The detail error code is cleared on every path, including exceptions, so the next request
    // does not see a stale code.
    if (detailMsg != null) {
      detailMsg.setErrorCode((short)0);
    }
    return errCode;
  }

  /**
   *  Removes the specific row from the internal vector
   *
   * @param  indx  vector slot index
   */
  private final void delRowFromArray(int indx) {
    try {
      // An out-of-range index is ignored and leaves the rows unchanged.
      rows.remove(indx);
    }
    catch (Exception e) {}
  }

  /**
   *  Called to cancel user changes made to a row 
   *
   * @param  row  row the cursor is currently on
   * @return      1
   */
  public final int cancelChanges(int row) {
    CategoryMaster rec = (CategoryMaster)rows.get(row);

    setEditState(false);
    JTable table = parent.getTableForParent();
    // The open editor is cancelled first, so its pending text is not written back through
    // setValueAt after the reset.
    TableCellEditor ce = table.getCellEditor();
    if (ce != null) {
      ce.cancelCellEditing();
    }
    ce = null;

    // A key above zero marks a stored record, which is restored from the snapshot taken by
    // saveRowValues. Any other key marks a new, unsaved row, which is dropped.
    int recKey = Integer.parseInt(rec.getValue(CategoryMasterDefs.ID));
    if (recKey > 0) {
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
    }
    else {
      delRowFromArray(row);
      fireTableRowsDeleted(row, row);
      // a new, unsaved row was removed; move the selection to the previous row
      if (row > 0)
        selRow = row - 1;
      else
        selRow = -1;
    }
    table = null;
    return 1;
  }

  /**
   *  Removes the given rows from the data model, or all rows if none are given.
   *
   * @param  selRows  indexes of the rows to remove
   * @return status
   */
  public final int clearRows(int[] selRows) {
    int indx;
    mesg.clearMsg(); // Set up initial contents of message

    if (selRows != null && selRows.length > 0) {
      int size = selRows.length;
      ArrayList tmpRows = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        // A bad index throws here, before any row has been removed.
        tmpRows.add(rows.get(selRows[i]));
      }

      // Each earlier removal shifts the later rows down by one, so the j-th removal subtracts j.
      // This only works if selRows is in ascending order. For example, {2, 5, 7} removes indexes
      // 2, 4 and 5, which are the original rows 2, 5 and 7.
      int j = 0;
      for (int i = 0; i < size; i++) {
        indx = selRows[i];
        if (j > 0)
          indx -= j;
        delRowFromArray(indx);     
        j++;
      }
      if (tmpRows != null) {
        tmpRows.clear();
      }
      tmpRows = null;
      fireTableDataChanged();
    } else {
      // A null or empty selection removes every row.
      rows.removeAllElements();
      fireTableDataChanged();
    }
    return 1;
  }

  /**
   * Checks and ensures all edit-able required columns are populated
   * 
   * @return returns false if all required columns are not populated (at this time)
   */
  private final boolean IsColsPopulated() {
    // Only 'D' and 'T' columns of the selected row are checked for null. A dialog appears for each
    // missing column, and all of them are checked before returning.
    boolean ret = true;
    int aRow = getSelRow();
    int i = m_columnCount;
    int j = 0;
    while(--i >= 0) {
      ColumnData colData = getColumnData(j);
      if ((colData.m_colType == 'D') || (colData.m_colType == 'T')) {
        CategoryMaster rec = (CategoryMaster) (rows.get(aRow));
        String aValue = rec.getValue(colData.m_tblColID);
        if (aValue == null) {
          String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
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

  /**
   *  Gets a list of items which use some type of combo box for use with the automatic 
   *  updating of selected values.
   *
   * @return    ArrayList object that contains all the fields that use combo boxes 
   *            within the CategoryMaster Table
   */
  public final ArrayList getComboCols() {
    return comboCols;
  }

  /**
   *  Iterates through the columnNames object and creates a vector type object which
   *  will store all the combo box fields and the index type which may be used for direct
   *  db combo items or from some class item
   */
  public final void createComboCols() {
    comboCols.clear();
    int i = 0;
    int size = columnNames.size();
    for (; i < size; i++) {
      ColumnData colObj = (ColumnData)columnNames.get(i);  
      // Only columns whose combo type is 'D' get an update item, keyed by their index in
      // columnNames.
      if (colObj.m_comboType == 'D') {
        if (colObj.m_comboID != 60) {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID),
                                                         0); 
          comboCols.add(cbU);
        }
        else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                                 new Integer(pIF.convertToComboType(colObj.m_comboSubID)),
                                                 0); 
          comboCols.add(cbU);
        }
        else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                                 new Integer(colObj.m_comboID), 
                                                 -1); 
          comboCols.add(cbU);
        }
      }
    }
  }

  /**
   *  Tells the persistant object to stop listening to the combo box fields in this table
   *
   */
  public final void unRegisterComboCols() {
    pIF.unRegisterComboCols(comboCols);
  }

  /**
  * Returns the column name
  */
  public final String getColumnName(int column) {
    // Returns an empty title once the column list has been freed.
    if (columnNames != null)
      return ((ColumnData)columnNames.get(column)).m_colTitle;
    else
      return "";
  }

  /**
   * Returns the column data object
   */ 
  public final ColumnData getColumnData(int column) {
    // Returns null when there are no column definitions, including after freeMemResources.
    if (columnNames != null && columnNames.size() > 0)
      return (ColumnData)columnNames.get(column);
    else
      return (ColumnData)null;
  }

  /**
   *  Gets the listener that adds the mouse click event to the header.  This worker is
   *  used when sorting a column in ascending or descending order (flipping arrow states).
   * 
   * @param table  the table the sort column is modifying (parent table)
   * @param header  the tables header object
   * @param renderer the button renderer object that describes the state of each sort button        
   * @exception  Exception May except upon an internal error
   * @return MouseListener The header listener object
   */
  public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) 
      throws Exception {
    return new HeaderListener(table, header, renderer, mIF, pIF, rows);
  }


  /**
   *  Used to control the movement of the columns. As the columns are moved to the 
   *  left or right, client and sever side functions need to be called to update the
   *  movement (keeps track of which column is located in a certain position). This
   *  worker handles all of the mouse listener events for this purpose
   * 
   * @param table  the table the sort column is modifying (parent table)
   * @param renderer the button renderer object that describes the state of each sort button        
   * @exception  Exception May except upon an internal error
   * @return ColMoveListener The column movement listener object
   */
  public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) 
      throws Exception {
    return new  ColMoveListener(table, mIF, renderer);               
  }


  /**
   * Determines if the user is able to edit a row, column
   * 
   * @param row  the row the user is trying to edit
   * @param column  the column the user is trying to edit
   * @return true if editable, otherwise false
   */
  public final boolean isCellEditable(int row, int column) {
    if (editState == false)
      return false;

    // Only editable columns of the selected row can be edited, and only while in edit state.
    if ((((ColumnData)columnNames.get(column)).m_isEditable) &&
         row == selRow) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Sets the selected row and column the cursor is currently on
   * 
   * @param row  the row the user is currently on
   * @param col  the column the user is currently on
   */
  public final void setSelRowCol(int row, int col) {
    selRow = row;
    selCol = col;
  }

  /**
   * Returns the current selected row
   * 
   * @return selected row
   */
  public final int getSelRow() {
    return selRow;
  }

  /**
   * Returns the current selected column
   * 
   * @return selected a column
   */
  public final int getSelCol() {
    return selCol;
  }

  /**
   * Saves the current row contents at the specified row.  This is used to obtain the
   * current state before a user updates a record so that the changes can be verified
   * before and after are different.  If they are not, no change has occurred.
   *
   * @param  selRow the row on which the user is currently on
   */
  public final void saveRowValues(int selRow) {
    CategoryMaster tc = (CategoryMaster)rows.get(selRow);
    // This snapshot is what resetRowValues and cancelChanges restore. There is only one, so it
    // covers only the last row saved.
    saveValues.copyValues(tc);
  }

  /**
   *  Resets the previous row to the values it contained before the user 
   *  hit the cancel button during editing.
   *
   * @param  prevRow the row on which the user is currently on
   */
  public final void resetRowValues(int prevRow) {
    CategoryMaster tc = (CategoryMaster)rows.get(prevRow);
    tc.copyValues(saveValues);
  }

  /**
   *  Sets the current state of the table (editable, non-editable)
   *
   * @param  state false for non-edit mode, true for edit mode
   */
  public final void setEditState(boolean state) {
    editState = state;
  }

  /*
   *  Gets the current state of the table (editable, non-editable)
   *
   * @return  returns false if non-edit mode, true if edit mode
   */
  public final boolean getEditState() {
    return editState;
  }

  /**
   * Gets column count of the model
   *
   * @return m_columnCount is the columnCount
   */
  public final int getColumnCount() {
    return m_columnCount;
  }

  /**
   * Sets the column count if changed during the model (i.e column deletion, move)
   *
   * @param newCnt used to set the internal flag to determine the number of columns in the model
   */
  public final void setColumnCount(int newCnt) {
    m_columnCount = newCnt;
  }

  /**
   * Returns the row count
   * 
   * @return size of the rows object
   */
  public final int getRowCount() {
    return rows.size();
  }

  /**
   * Returns the class for a specific column
   * 
   * @param c index of the column
   * @return class of the column
   */
  public final Class getColumnClass(int c) {
    // Row 0 decides the class. With no rows getValueAt returns "", so every column reports String.
    return getValueAt(0, c).getClass();
  }

  /**
   * Called from the TableRenderer class to update a row/column field that is currently
   * displayed as a combo box.  The default value (usually the first item) is parsed out
   * and used as the selected field in the combo box.
   *
   * @param row  the row of the cell being modified
   * @param hm_comboFlds the internal combo fields used to determine which type of combo box to default
   */
  public final void setInitComboVals(int row, HashMap hm_comboFlds) {
    CategoryMaster rec = null;
    try {
      rec = (CategoryMaster)rows.get(row);
      if (rec == null) {
        return;
      }
    } catch (Exception e) {
      return;      
    }

    int colsiz = columnNames.size();
    for (int j = 0; j < colsiz; j++) {  
      ColumnData colObj = (ColumnData)columnNames.get(j);
      if (colObj == null) {
        continue;
      }

      JComboBox cb = null;
      // Keys are column indexes as strings, such as "3".
      if (hm_comboFlds.containsKey(Integer.toString(j))) {  
        ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));  
        cb = ceF.m_comboBox; 
        if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
          String idVal = rec.getValue(colObj.m_tblColID);
          // id exists for instr type...do a reverse lookup and return that name in the combo box
          Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
          if (nameVal != null) {
            cb.setSelectedItem(nameVal); 
          }
          // After the type is shown, the next column's list is reloaded for this type id so its
          // items match it.
          parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
          fireTableCellUpdated(row, j+1);
        } else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
          ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
          int typeID = 0;
          try {  
            typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));  
          } catch (Exception e) {
            return;
          }
          String idVal = rec.getValue(colObj.m_tblColID);
          // id exists for instr type...do a reverse lookup and return that name in the combo box
          Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
          if (nameVal != null) {
            cb.setSelectedItem(nameVal); 
          }
        } else if (colObj.m_comboType == 'D') {
          String idVal = rec.getValue(colObj.m_tblColID);
          // id exists...do a reverse lookup and return that name in the combo box
          Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
          if (nameVal != null) {
            cb.setSelectedItem(nameVal); 
          }
        } else if (colObj.m_comboType == 'S') {
          String nameVal = rec.getValue(colObj.m_tblColID);  
          if (nameVal != null) {
            int noItems = cb.getItemCount();
            for(int k = 0; k < noItems; k++) {
              String cbVal = (String) cb.getItemAt(k);
              int pos = cbVal.indexOf(" -");  
              if (pos != -1) {
                String valStr = cbVal.substring(0, pos);
                if (valStr.compareTo(nameVal) == 0) {
                  cb.setSelectedIndex(k);
                }
              }
              else {
                cb.setSelectedIndex(0);
              }
            }
          }
        }
      }
    } // END for (int j = 0; j < colsiz; j++)
  }

  /**
   * Returns an attribute value for the specified row and column.
   *
   * @param  row    the row whose value is to be queried
   * @param  column the column whose value is to be queried
   * @return        the value Object at the specified cell
   */
  public final Object getValueAt(int row, int column) {
    CategoryMaster rec = null;
    try {
      // An index out of range shows as an empty cell instead of throwing.
      rec = (CategoryMaster)rows.get(row);
      if (rec == null) 
        return "";
    } catch (Exception e) {
      return "";
    } 

    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) 
      return "";

    if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
      return (pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
          colObj.m_comboSubID));
    } 
    else if (colObj.m_comboID == 60 &&  colObj.m_comboSubID == -1) {
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      } catch (Exception e) {
        return "";
      }
      return (pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
          typeID));
    } 
    else if (colObj.m_comboType == 'D') {
      return (pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
          colObj.m_comboSubID));
    } 
    else if (colObj.m_colType == 'B') {
      // This is true only for "true" in any case. A null or any other value shows as false.
      return new Boolean(rec.getValue(colObj.m_tblColID));
    } 
    else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
      String sValue = rec.getValue(colObj.m_tblColID);
      if (sValue == null) {
        sValue = "";
      }
      return sValue;
    } 
    else {
      String retStr = rec.getValue(colObj.m_tblColID);
      if (retStr == null)
        return "";
      else
        return retStr;
    }
  }

  /**
   * Sets an attribute value for the specified row and column.
   *
   * @param  value   the new value; a null value is ignored
   * @param  row     the row whose value is to be changed
   * @param  column  the column whose value is to be changed
   * @see            #getValueAt
   */
  public final void setValueAt(Object value, int row, int column) {
    CategoryMaster rec = null;
    try {
      rec = (CategoryMaster)rows.get(row);
      if (rec == null)
        return;
    } catch (Exception e) {
      return;      
    }
 
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null)
      return;

    if (value == null)
      return;

    String sValue = value.toString();
    // Display names are turned into ids with getComboValue mode 2. getValueAt uses mode 1 to turn
    // stored ids back into names.
    if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);

      String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
          colObj.m_comboSubID);
      // Choosing the item already shown returns early, so the dependent column is not reset.
      if (oldVal.equals(sValue) == true)
        return;

      int newType = 0;
      try {
        // If the chosen name maps to no numeric id, nothing changes, not even the dependent
        // column.
        newType = Integer.parseInt(idValue);
      } catch (Exception e) {
        return;
      }
      // reset the dependent type column to its default
      ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
      rec.setValue(instrColObj.m_tblColID,"1");
      parent.updComboValues(column+1, 60, newType, 0);
      rec.setValue(colObj.m_tblColID,idValue);
      fireTableCellUpdated(row, column+1);
    } 
    else if (colObj.m_comboID == 60 &&  colObj.m_comboSubID == -1) {
      // Column-1 must hold the type id that this column's list depends on. The same layout is
      // assumed in getValueAt and setInitComboVals.
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      } catch (Exception e) {
        return;
      }

      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
      String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
      if (oldVal.equals(sValue) == true)
        return;
      rec.setValue(colObj.m_tblColID,idValue);
    } 
    else if (colObj.m_comboType == 'D') {
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
      if (idValue != null) {
        rec.setValue(colObj.m_tblColID,idValue);
      }
    } 
    else if (colObj.m_comboType == 'S') {
      int pos = sValue.indexOf(" -");
      if (pos != -1) {
        // Only the code before " -" is stored. For example, "AB - Something" is stored as "AB".
        rec.setValue(colObj.m_tblColID,sValue.substring(0,pos));
      }
      else {
        rec.setValue(colObj.m_tblColID,sValue);
      }
    }
    else if (colObj.m_colType == 'D') {
      if (sValue != null) {   
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        // An unparseable date leaves the stored value unchanged.
        if (dbDate != null) { 
          rec.setValue(colObj.m_tblColID,dbDate);
        }
        dbDate = null;
      }
    }
    else if (colObj.m_colType == 'T') {
      if (sValue != null) { 
        String dbDate = pIF.parseInToDBDate(sValue, 'T');
        if (dbDate != null) { 
          rec.setValue(colObj.m_tblColID,dbDate);
        }
        dbDate = null;
      }
    } 
    else {
      rec.setValue(colObj.m_tblColID,sValue);
    }
    rec = null;
    colObj = null;
  }

  /**
   * Opens the search dialog for retrieving values for this table.
   */
  public final void getSearchResults() {
    // Walks up to the top-level ancestor, which must be a Frame for the cast below.
    Component top = (Component)parent;
    while (top.getParent() != null)
      top = top.getParent(); 
    Frame frame = (Frame) top;

    int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "CategoryMaster", 
        -1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
    frame = null;
    if (ret == 1) {
      if (srchRows.size() > 0) {
  
        if (rows.size() > 0) {
          Object[] dlgBtns = {"YES","NO"};
          // Only the first button (YES) returns 0. Any other answer keeps the existing rows and
          // adds the results after them.
          ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]); 
          if (ret == 0) {
            rows.clear();
          }
          dlgBtns = null;
        }
  
        int i = 0;
        int size = srchRows.size();
        for (; i < size; i++) {
          CategoryMaster tc = null;
          tc = new CategoryMaster();
          // Each result is one row string parsed into a new record, kept in the order returned.
          tc.parseRow((String)srchRows.get(i));
          rows.add(tc);
        }
        fireTableDataChanged();
      }
    }
    srchRows.clear();
    frame = null;
  }

  /**
   * Gets the column names for this table
   * 
   * @exception  Exception May except upon an internal error
   */
  public final void setColumnNames() throws Exception {
    int cnt = 0;
    // The order matters: columns are loaded, the count is taken, combo items are built from them,
    // and those are registered before the structure change is fired.
    columnNames.clear();
    ModelColumns.getModelColumns(2005, columnNames);
    m_columnCount = columnNames.size();
    createComboCols();
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
  }
}
