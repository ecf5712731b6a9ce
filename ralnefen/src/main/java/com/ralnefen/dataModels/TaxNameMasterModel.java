/*
 * Serves as a Swing table model for TaxNameMaster records, held in a Vector whose index is the
 * table row. The column layout comes from ModelColumns set 2050 as ColumnData entries, and these
 * decide how each cell is shown, edited and checked. Combo columns swap between stored IDs and
 * display names through PersistIF, and the type column with combo ID 50 drives the dependent
 * column with combo ID 60 next to it. The edit cycle runs in order: addNewRow or saveRowValues,
 * then editing of only the selected row, then saveTblRec or cancelChanges. Saves and lookups go to
 * the server as JMSMessage requests, but only after the parent TablePanel grants its receive
 * block.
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
import com.ralnefen.tableObj.TaxNameMaster;
import com.ralnefen.tableObj.TaxNameMasterDefs;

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
 * Both the displayed rows and the edit state live here, and the owning TablePanel drives requests
 * and combo refreshes for them.
 */
public final class TaxNameMasterModel extends AbstractTableModel
{

  /**
   * When false, isCellEditable refuses every cell. addNewRow and setEditState(true) turn it on,
   * and a successful save or cancelChanges turns it off.
   */
  public boolean editState = false;
  
  /**
   * Each element is a TaxNameMaster record at its table row index. getHeaderListener hands this
   * same Vector to the HeaderListener.
   */
  protected final Vector rows = new Vector(10);

  /**
   * Holds one ColumnData per visible column, filled by setColumnNames from layout 2050.
   */
  protected ArrayList columnNames = null;
  /**
   * Receives raw result strings from pIF.getSearchResults, and getSearchResults empties it after
   * parsing them.
   */
  protected ArrayList srchRows = null;
  /**
   * Holds one ComboUpdItem per 'D' combo column, rebuilt by createComboCols and registered with
   * pIF.
   */
  protected ArrayList comboCols = null;

  /**
   * Serves as the one request message for every call, so each request clears it before setting
   * action and payload.
   */
  private JMSMessage mesg = null;
  /**
   * Carries the detail error code that goes with each reply, and saveTblRec resets it to 0 after
   * every save.
   */
  private JMSMessage detailMsg = null;
  private TablePanel parent = null;
  private PersistIF pIF = null;
  private ModelIF mIF = null;
  private DialogMgr dlgM = null;
  /**
   * Starts as columnNames.size(), and IsColsPopulated uses it as its loop bound.
   */
  private int m_columnCount = 0;

  /**
   * A value of -1 means no row is selected, and only this row can be edited.
   */
  private int selRow = -1;
  private int selCol = -1;
  /**
   * Holds the server's default allocation ID from getDefAllocID, or null when the request fails.
   */
  private String allocDefID = null;

  private static final int SINGLE_SELECTION = 1;
  private static final int MULTIPLE_SELECTION = 2;

  /**
   * Stores a single snapshot of one row for cancelChanges, and also supplies RealColNames to the
   * search.
   */
  private TaxNameMaster saveValues = null;

  //============================================================
  public TaxNameMasterModel(TablePanel pObj,
                    PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
           throws Exception
  {
    // These fields are assigned before setColumnNames runs, because that call uses parent and pIF
    // to build and register the combo columns.
    parent = pObj;
    this.pIF = pIF;
    this.mIF = mIF;
    this.dlgM = dlgM;

    saveValues = new TaxNameMaster();

    columnNames = new ArrayList(10);
    srchRows = new ArrayList(10);
    comboCols = new ArrayList(10);

    mesg = new JMSMessage();
    detailMsg = new JMSMessage();

    setColumnNames();

  }//end Constructor


  //==========================================
  public final void freeMemResources()
  {
    // Clears the messages, snapshot and lists and sets them to null. After this call any method
    // that uses them would fail, so it goes last.
    Debug.println("TaxNameMasterModel:freeMemResources(): Called!");
    if (mesg != null) { mesg.clearMsg(); mesg = null; }
    if (detailMsg != null) { detailMsg.clearMsg(); detailMsg = null; }
    if (saveValues != null) { saveValues.clearFlds(); saveValues = null; }
    if (columnNames != null) { columnNames.clear(); columnNames = null; }
    if (srchRows != null) { srchRows.clear(); srchRows = null; }
    if (comboCols != null) { comboCols.clear(); comboCols = null; }

    rows.clear();

    pIF = null;
    mIF = null;
    dlgM = null;
    allocDefID = null;
    parent = null;
  }

  //===========================================================
  public final void getDefAllocID()
  {
    // Clearing first keeps the action or payload of an earlier request out of this one.
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

    int errCode = -1;
    // The request goes ahead only on a return of 1. On any other value the ID is set to null and
    // nothing is sent.
    int retState = parent.setTblSrvRecvBlock();
    if (retState == 1)
    {
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      // A result of 1 means success, and the reply payload is then the ID String. Every other code
      // leaves the ID null.
      errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      if (errCode == 1)
        allocDefID = (String)retMsg.getObjLoad();
      else
        allocDefID = null;
      
      if (retMsg != null) { retMsg.clearMsg(); retMsg = null; }
    }
    else
    {
      Debug.println("TaxNameMasterModel:getDefAllocID():  ERROR: " +
                    "SET_RECVBLOCK Failed!");

      allocDefID = null;
    }

  }//end getDefAllocID()

  //=====================================================
  public final int addNewRow()
  {
    // The new, empty record is appended at the end. With 3 rows already present it becomes row 3.
    TaxNameMaster newRec = new TaxNameMaster();
    rows.add(newRec);
    int rowIndx = rows.indexOf(newRec);

    // Selecting the new row lets isCellEditable open only that row for editing. The method always
    // returns 1.
    setEditState(true);
    setSelRowCol(rowIndx, 0);

    fireTableRowsInserted(rowIndx, rowIndx);

    return 1;
  }//end addNewRow()

  //=====================================================
  public final String getMasterIDValue(int selrow)
  {
    // An index outside rows makes Vector.get throw, because nothing here catches it.
    TaxNameMaster rec = (TaxNameMaster)rows.get(selrow);
    
    return rec.getValue(TaxNameMasterDefs.ID);
  }


  //===========================================================
  public final int saveTblRec(int selRow)
  {
    // A required date or time column left empty stops the save with -1 before any message is sent.
    if (!IsColsPopulated())
      return -1;

     int errCode = 1;
     try
     {
       mesg.clearMsg();
       // Action 1 together with the TaxNameMaster subaction marks the request as a save of this
       // record type.
       mesg.setAction(1);
       mesg.setSubAction(TableDefs.TAXNAMEMASTER_SUBACTION);

       // The whole record object at the given row goes to the server as the payload.
       Object recObj = rows.get(selRow);
       mesg.setObjLoad(recObj);

     int retState = parent.setTblSrvRecvBlock();
     if (retState == 1)
     {
       JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
       errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
       if (errCode == 1)
       {
         // After a successful save the row at getSelRow() leaves the table and editing ends.
         delRowFromArray(getSelRow());
         editState = false;
         fireTableDataChanged();
       }
       else if (errCode == -1)
       {
         // The error text comes from the reply payload first, then from getErrorMsg, then from a
         // fixed fallback.
         String errMsg = (String)retMsg.getObjLoad();
         if ((errMsg == null) || (errMsg.length() == 0))
           errMsg = retMsg.getErrorMsg();

         if ((errMsg == null) || (errMsg.length() == 0))
           errMsg = "Save Unsuccessful!";

         dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
         errMsg = null;
       }
       else if (errCode == 5505)
       {
         // The receive failure code 5505 is turned into -1 after the dialog. Other codes from
         // processMsgErrCode are returned unchanged.
         dlgM.showDialog("ERROR: Receive Failure!" +
                             "\nServer Not Responding!",
                             JOptionPane.ERROR_MESSAGE);
         errCode = -1;
       }

       if (retMsg != null) { retMsg.clearMsg(); retMsg = null; }
     }
     else
     {
       Debug.println("TaxNameMasterModel:saveTblRec():  ERROR: " +
                    "SET_RECVBLOCK Failed!");

       errCode = -1;
     }

    }
    catch (Exception e) { errCode = -1; }

    // This runs after the try block even when an exception occurred, so the next request starts
    // with a zero detail code.
    if (detailMsg != null) detailMsg.setErrorCode((short)0);

    return errCode;
  }//end saveTblRec()

  //==========================================================
  private final void delRowFromArray(int indx)
  {
    // An index out of range is ignored, so callers never see an exception from a removal.
    try { rows.remove(indx); }
    catch (Exception e) { ; }
  }//end delRowFromArray()
 
  //===========================================================
  public final int cancelChanges(int row)
  {
    // This needs saveRowValues to have been called for this same row earlier, because restoring
    // copies that snapshot back.
    TaxNameMaster rec = (TaxNameMaster)rows.get(row);
    setEditState(false);

    //get a handle to the JTable to stop combo cell editor!
    JTable table = parent.getTableForParent();
    // Cancelling the active editor first throws away its pending value, so it cannot be written
    // through setValueAt over the restored row.
    TableCellEditor ce = table.getCellEditor();
    if (ce != null) ce.cancelCellEditing();
    ce = null;

    // An ID above 0 is treated as a stored record and restored in place. Any other number means
    // the row was added and not saved, so it is removed.
    int recKey = Integer.parseInt(rec.getValue(TaxNameMasterDefs.ID));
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
      // After a removal the selection moves to the row above, for example from row 4 to row 3.
      // Removing row 0 leaves no selection at all.
      if (row > 0)
        selRow = row-1;
      else
        selRow = -1;
    }

    table = null;

    return 1;
  }//end cancelChanges()

  //===========================================================
  public final int clearRows(int[] selRows)
  {
    // A null or empty selection removes every row. Otherwise only the listed rows are removed.
    mesg.clearMsg();
    if ((selRows != null) && (selRows.length > 0))
    {
      int size = selRows.length;

      ArrayList aL_tmp = new ArrayList(size);

      for (int i=0; i<size; i++)
        aL_tmp.add(rows.get(selRows[i]));

      //Each earlier removal shifts the remaining indices down by one.
      int indx =-1;
      int j=0;
      for (int i=0; i<size; i++)
      {
        indx = selRows[i];
        // This only works when the selected indices are in ascending order. For example, {2,5,7}
        // removes positions 2, 4 and then 5.
        if (j > 0) indx -= j;

        delRowFromArray(indx);
        j++;
      }

      if (aL_tmp != null) aL_tmp.clear();
      aL_tmp = null;

      fireTableDataChanged();
    }
    else
    {
      // This branch empties the table completely.
      rows.removeAllElements();
      fireTableDataChanged();
    }

    return 1;
  }//end clearRows()


  //================================================
  private final boolean IsColsPopulated()
  {
    // Every required field is checked and each missing one gets its own dialog, so the user sees
    // them all before false is returned.
    boolean ret = true;
    int aRow = getSelRow();
    // The counter i counts down from m_columnCount, and j walks the column indices from 0 upward.
    // With 4 columns, j takes the values 0 through 3.
    int i = m_columnCount, j=0;

    while ((--i) >= 0)
    {
      ColumnData colData = getColumnData(j);
      // Only columns of type 'D' and 'T' are required.
      if ((colData.m_colType == 'D') ||
          (colData.m_colType == 'T'))
      {
        TaxNameMaster rec = (TaxNameMaster)rows.get(aRow);
        String aValue = rec.getValue(colData.m_tblColID);
        // Only null counts as missing, so an empty string passes the check.
        if (aValue == null)
        {
          String errmsg = "Column: " + (colData.m_colTitle).toUpperCase()
                             + " is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          errmsg = null;
          ret = false;
        }
      }

      j++;
    }//end while loop

    String aValue = null;
    ColumnData colData = null;

    return ret;
  }//end IsColsPopulated()
  
  
  //====================================================
  public final ArrayList getComboCols()
  { return comboCols; }//end getComboCols()

  //===========================================================
  public final void createComboCols()
  {
    // The list is rebuilt from the start, and only columns with combo type 'D' get an entry that
    // is keyed by column index i.
    comboCols.clear();

    int size = columnNames.size();
    for (int i=0; i<size; i++)
    {
      ColumnData colObj = (ColumnData)columnNames.get(i);

      if (colObj.m_comboType == 'D')
      {
        // Combo ID 60 with sub ID -1 is the column that depends on the type column, and it gets
        // sub ID -1. Combo ID 60 with a sub ID is mapped through convertToComboType. Any other ID
        // is used as given, with sub ID 0.
        if ((colObj.m_comboID != 60))
        {
          ComboUpdItem cbU =
            new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
          comboCols.add(cbU);
        }
        else if ((colObj.m_comboID == 60) &&
                 (colObj.m_comboSubID != -1))
        {
           ComboUpdItem cbU = new ComboUpdItem(parent, i,
             new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
           comboCols.add(cbU);
        }
        else if ((colObj.m_comboID == 60) &&
                 (colObj.m_comboSubID == -1))
        {
           ComboUpdItem cbU =
            new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
           comboCols.add(cbU);
        }
      }
    }//end for loop
  }//end createComboCols()


  //=============================================================
  public final void unRegisterComboCols()
  {  pIF.unRegisterComboCols(comboCols); }

  //====================================================
  public final String getColumnName(int column)
  {
    if (columnNames != null)
    {
      // An index outside columnNames makes ArrayList.get throw here.
      return ((ColumnData)columnNames.get(column)).m_colTitle;
    }
    else
      return "";
  }//end getColumnName()

  //===================================================
  public final ColumnData getColumnData(int column)
  {
   // This returns null when no columns are loaded. Otherwise an index out of range throws.
   if ((columnNames != null) &&
       (columnNames.size() > 0))
     return (ColumnData)columnNames.get(column);
   else
     return (ColumnData)null;
  }//end getColumnData()

  //=============================================================
  public final MouseListener getHeaderListener(JTable table,
                                               JTableHeader header,
                       SortButtonRenderer renderer)
                       throws Exception
  { return new HeaderListener(table, header, renderer, mIF, pIF, rows); }

  //=============================================================
  public final ColMoveListener getColumnMovementListener(JTable  table,
                                             SortButtonRenderer  sbRend)
                                        throws Exception
  { return new ColMoveListener(table, mIF, sbRend); }

  //======================================================
  public final boolean isCellEditable(int row, int column)
  {
    // Three conditions must all hold for a cell to be editable: edit mode is on, the column is
    // marked editable, and the row is the selected row.
    if (!editState) return false;

    if ((((ColumnData)columnNames.get(column)).m_isEditable) &&
         (row == selRow))
    {
      return true;
    }
    else
      return false;
  }//end isCellEditable()

  //===========================================================
  public final void setSelRowCol(int row, int col)
  {
    selRow = row;
    selCol = col;
  }//end setSelRowCol()

  //===================================================
  public final int getSelRow()
  {  return selRow; }

  //===================================================
  public final int getSelCol()
  {  return selCol; }

  //===================================================
  public final void saveRowValues(int selRow)
  {
    // Only one snapshot exists, so calling this again for another row replaces the earlier one.
    TaxNameMaster tc = (TaxNameMaster)rows.get(selRow);
    saveValues.copyValues(tc);
  }//end saveRowValues()

  //===================================================
  public final void resetRowValues(int prevRow)
  {
    // The snapshot is copied back into the given row, which should be the row passed to
    // saveRowValues.
    TaxNameMaster tc = (TaxNameMaster)rows.get(prevRow);
    tc.copyValues(saveValues);
  }//end resetRowValues()

  //====================================================
  public final void setEditState(boolean state)
  {  editState = state; }

  //===================================================
  public final boolean getEditState()
  {  return editState; }


  //JAVA-SPECIFIC TableModel Methods!

  //====================================================
  public final int getColumnCount()
  {  return m_columnCount; }

  //======================================================
  public final void setColumnCount(int newCnt)
  {  m_columnCount = newCnt; }

  //===========================================================
  public final int getRowCount()
  { return rows.size(); }

  //====================================================
  public final Class getColumnClass(int c)
  { return getValueAt(0, c).getClass(); }

  //===========================================================
  public final void setInitComboVals(int row, HashMap hm_comboFlds)
  {
    // The combo editors are set to match the stored values of the row. A row that is missing ends
    // the method quietly.
    TaxNameMaster rec = null;
    try
    {
      rec = (TaxNameMaster)rows.get(row);
      if (rec == null) return;
    }
    catch (Exception e) { return; }

    int colsiz = columnNames.size();
    for (int j=0; j<colsiz; j++)
    {
      ColumnData colObj = (ColumnData)columnNames.get(j);
      if (colObj != null)
      {
        JComboBox cb = null;
        // Keys in the map are column indices stored as Strings, for example "3".
        if (hm_comboFlds.containsKey(Integer.toString(j)))
        {
          ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
          cb = ceF.m_comboBox;

          if ((colObj.m_comboID == 50) &&
              (colObj.m_comboSubID == -1))
          {
            // The type name is selected first. Then updComboValues reloads the combo in column j+1
            // with the choices for this type ID.
            String idVal = rec.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID,
                                                 colObj.m_comboSubID);
            if (nameVal != null) cb.setSelectedItem(nameVal);

            // Rebuilds the dependent combo in the next column for this row's type. A non-numeric
            // idVal leaves the next column's combo as it is.
            try
            {
              parent.updComboValues(j+1, 60,
                                Integer.parseInt(idVal), 0);
              fireTableCellUpdated(row, j+1);
            }
            catch (NumberFormatException e) { ; }
          }
          else if ((colObj.m_comboID == 60) &&
                   (colObj.m_comboSubID == -1))
          {
            // The type ID comes from the column to the left. A non-numeric type returns from the
            // method, so columns after this one are not set.
            ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
            int typeID = 0;
            try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
            catch (Exception e) { return; }

            String idVal = rec.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
            if (nameVal != null) cb.setSelectedItem(nameVal);
          }
          else if (colObj.m_comboType == 'D')
          {
            String idVal = rec.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
            if (nameVal != null) cb.setSelectedItem(nameVal);
          }
          else if (colObj.m_comboType == 'S')
          {
             // Items have the form "code - text", and the part before " -" is compared with the
             // stored value, so "A - Alpha" matches "A". Any item without " -" selects index 0,
             // but a later match still wins.
             String nameVal = rec.getValue(colObj.m_tblColID);
             if (nameVal != null)
             {
               int noItems = cb.getItemCount();
               for (int k=0; k<noItems; k++)
               {
                 String cbVal = (String)cb.getItemAt(k);
                 int pos = cbVal.indexOf(" -");
                 if (pos != -1)
                 {
                   String valStr = cbVal.substring(0, pos);
                   if (valStr.compareTo(nameVal) == 0)
                     cb.setSelectedIndex(k);
                 }
                 else cb.setSelectedIndex(0);
               }

             }
          }

        }//end if loop

      }//end if loop

      colObj = null;

    }//end for loop

  }//end setInitCOmboVals()


  //===========================================================
  public final Object getValueAt(int row, int column)
  {
    TaxNameMaster rec = null;
    try
    {
      // A bad row index or a null record shows as an empty string and is not an error.
      rec = (TaxNameMaster)rows.get(row);
      if (rec == null) return "";
    }
    catch (Exception e) { return ""; }

    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) return "";

     if ((colObj.m_comboID == 50) &&
         (colObj.m_comboSubID == -1))
     {
       // Mode 1 turns the stored ID into its display name for the type column.
       return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                 colObj.m_comboSubID);
     }
     else if ((colObj.m_comboID == 60) &&
              (colObj.m_comboSubID == -1))
     {
        // The name of a dependent value is looked up under the type ID held in the column to its
        // left. A type that is not a number shows as "".
        ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
        int typeID = 0;
        try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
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
    { return new Boolean(rec.getValue(colObj.m_tblColID)); }
    else if (colObj.m_colType == 'T')
    {
       String sValue = rec.getValue(colObj.m_tblColID);
       // An empty time value shows as "" rather than null.
       if (sValue == null) sValue = "";
       return sValue;
    }
    else
    {
      String retStr = rec.getValue(colObj.m_tblColID);
      if (retStr == null) return "";
      else return retStr;
    }

  }//end getValueAt()

  //===========================================================
  public final void setValueAt(Object value, int row, int column)
  {
    TaxNameMaster rec = null;
    try
    {
      rec = (TaxNameMaster)rows.get(row);
      if (rec == null) return;
    }
    catch (Exception e) { return; }

    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) return;

    // A null value changes nothing.
    if (value == null) return;

    String sValue = value.toString();

    if ((colObj.m_comboID == 50) &&
        (colObj.m_comboSubID == -1))
    {
       // Mode 2 turns the chosen display name back into its stored ID.
       String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
                                                 colObj.m_comboSubID);

       String oldVal =
         pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                 colObj.m_comboSubID);

       //No changes made!
       if ((oldVal.equals(sValue))) return;


       int newType = 0;
       try { newType = Integer.parseInt(idValue); }
       catch (Exception e) { return; }


       // Changing the type resets the dependent column's ID to "1" and reloads its combo for the
       // new type. A type ID that is not a number returns before anything is changed.
       ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
       rec.setValue(instrColObj.m_tblColID, "1");

       parent.updComboValues(column+1, 60,
                           newType, 0);

       rec.setValue(colObj.m_tblColID, idValue);
       fireTableCellUpdated(row, column+1);
    }
    else if ((colObj.m_comboID == 60) &&
                 (colObj.m_comboSubID == -1))
    {
       // The name is converted under the type ID from the column to the left. If that value is not
       // a number, the edit is dropped.
       ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
        int typeID = 0;
        try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
        catch (Exception e) { return; }

       String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
                                                 typeID);

       String oldVal =
         pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                 typeID);

       //No changes made!
       if ((oldVal.equals(sValue))) return;

       rec.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'D')
    {
       String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue,
                                                 colObj.m_comboSubID);

       // When the lookup finds no ID, the stored value stays as it was.
       if (idValue != null) 
         rec.setValue(colObj.m_tblColID, idValue);

    }
    else if (colObj.m_comboType == 'S')
    {
       // Only the code before " -" is stored, so "A - Alpha" becomes "A". Text without " -" is
       // stored whole.
       int pos = sValue.indexOf(" -");
       if (pos != -1)
         rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
       else
        rec.setValue(colObj.m_tblColID, sValue);
    }
    else if (colObj.m_colType == 'D')
    {
      if (sValue != null)
      {
        // The typed date is converted to database form. If the parse returns null, the old value
        // is kept.
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        if (dbDate != null)
          rec.setValue(colObj.m_tblColID, dbDate);

        dbDate = null;
      }
    }
    else if (colObj.m_colType == 'T')
    {
      if (sValue != null)
      {
        // Time values take the same path, with format flag 'T'.
        String dbDate = pIF.parseInToDBDate(sValue, 'T');
        if (dbDate != null)
          rec.setValue(colObj.m_tblColID, dbDate);

        dbDate = null;
      }
    }
    else
    {
      // Plain columns store the text exactly as entered.
      rec.setValue(colObj.m_tblColID, sValue);
    }

    rec = null;
    colObj = null;
  }//end setValueAt()


  //===========================================================
  public final void getSearchResults()
  {
     // The walk climbs to the top-level container, which must be a Frame for the cast to work.
     Component par = parent;
     while (par.getParent() != null)
     { par = par.getParent(); }
     Frame frame = (Frame)par;

    // The search fills srchRows with raw row strings, and a return of 1 means success.
    int ret = pIF.getSearchResults(frame, saveValues.RealColNames,
                                 "TaxNameMaster",
                                 -1, null,
                                 columnNames, pIF.getRecKey1(),
                                 2, srchRows);
    frame = null;

    if ((ret == 1) && (srchRows.size() > 0))
    {
      if (rows.size() > 0)
      {
        Object[] dlgBtns = {"YES","NO"};
        ret = dlgM.showDialog("Clear existing rows\n" +
                                              "before adding new ones?",
                                              JOptionPane.QUESTION_MESSAGE,
                                              dlgBtns, dlgBtns[0]);

        // 0 is YES. Any other answer keeps the current rows and adds the results after them.
        if (ret == 0)
          rows.clear();
        dlgBtns = null;
      }

      int size = srchRows.size();
      for (int i=0; i<size; i++)
      {
        TaxNameMaster tc = null;
        tc = new TaxNameMaster();
        // Each raw result string is parsed into a new record that is added at the end.
        tc.parseRow((String)srchRows.get(i));
        rows.add(tc);
      }

      fireTableDataChanged();
    }

    // Clearing here makes every search start with an empty result list.
    srchRows.clear();
    frame = null;

  }//end getSearchResults()


  //=======================================================
  public final void setColumnNames()
  throws Exception
  {
    int cnt = 0;
    // The column layout is replaced completely by set 2050.
    columnNames.clear();


    ModelColumns.getModelColumns(2050, columnNames);

    // The count is set from the new layout. The combo columns are then built from it and
    // registered with pIF before the table is told its structure changed.
    m_columnCount = columnNames.size();

    createComboCols();
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();

  }//end setColumnNames()

}//end TaxNameMasterModel CLass
