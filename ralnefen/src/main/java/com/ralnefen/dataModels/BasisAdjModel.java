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
import com.ralnefen.tableObj.BasisAdj;
import com.ralnefen.tableObj.BasisAdjDefs;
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
 * Table model for the BasisAdj table panel.
 *
 * Each row is a BasisAdj record. Search results arrive through PersistIF as
 * one String per row, which BasisAdj.parseRow() turns into the row's values.
 *
 **/
public final class BasisAdjModel extends AbstractTableModel {
    public boolean editState  =  false;
    protected final Vector    rows = new Vector(10);
    protected ArrayList       columnNames = null;
    protected ArrayList       srchRows = null;
    protected ArrayList       comboCols = null;           // ComboUpdItem objects for the combo box columns

    private JMSMessage         mesg = null;
    private JMSMessage         detailMsg = null;
    private TablePanel         parent = null;
    private PersistIF          pIF = null;
    private ModelIF            mIF = null;
    private DialogMgr          dlgM = null;
    private int                m_columnCount = 0;
    private int                selRow = -1;
    private int                selCol = -1;
    private String             allocDefID = null;
    final static private int   SINGLE_SELECTION = 1;
    final static private int   MULTIPLE_SELECTION = 2;
    private BasisAdj           saveValues = null;


    public BasisAdjModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
        parent = pObj;
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;
        saveValues = new BasisAdj();

        columnNames = new ArrayList(10);
        srchRows = new ArrayList(10);
        comboCols = new ArrayList(10);

        mesg = new JMSMessage();
        detailMsg = new JMSMessage();

        // The lists must exist before this call, because it fills columnNames and comboCols and
        // registers the combos through pIF.
        setColumnNames();
    }


    /**
     * After this call every field except rows is null. Any further use of the model other than
     * freeing it again fails.
     */
    public final void freeMemResources() {
        Debug.println("BasisAdjModel:freeMemResources(): Called!");
        if (mesg != null) {       // essentially empties the JMS mesg object
           mesg.clearMsg();
           mesg = null;
        }
        if (detailMsg != null) {       // essentially empties the JMS mesg object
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



    public final void getDefAllocID() {
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        // The server call is made only when the receive block is granted (1). Any other value
        // means another window is already waiting on a reply.
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1) {
            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            // Any result other than 1 leaves allocDefID null, so callers must handle null.
            if (errCode == 1)
               allocDefID = (String)retMsg.getObjLoad();
            else
               allocDefID = null;
            if (retMsg != null) {
               retMsg.clearMsg();
               retMsg = null;
            }
        }
        else {
           Debug.println("BasisAdjModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
           allocDefID = null;
        }
    }



    public final int addNewRow() {
        int rowIndx;
        BasisAdj    newRec = new BasisAdj();

        // A new row carries the current key 1 from PersistIF in field 1. Adding it turns on edit
        // state and selects column 0 of that row.
        String recKey1  = Long.toString(pIF.getRecKey1());
        newRec.setValue(BasisAdjDefs.RECKEY1, recKey1);
        rows.add(newRec);
        rowIndx = rows.indexOf(newRec);
        setEditState(true);
        setSelRowCol(rowIndx, 0);
        fireTableRowsInserted(rowIndx, rowIndx);        
        return 1;
    }


    // returns 1 if save was successful, -1 otherwise
   public final int saveTblRec(int selRow) {
       // required date/time columns must have a value before saving
       if (!IsColsPopulated())
           return -1;
       int errCode = 1;
       try {
           mesg.clearMsg();
           mesg.setAction(1);
           mesg.setSubAction(TableDefs.BASISADJ_SUBACTION);
           Object recObj = rows.get(selRow);
           mesg.setObjLoad(recObj);
           int retState = parent.setTblSrvRecvBlock();
           if (retState == 1) {
              JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
              errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
              // On success the row at the model's selected index is dropped from the local vector,
              // and editing ends.
              if (errCode == 1) {
                   delRowFromArray(getSelRow());
                   this.editState = false;
                   fireTableDataChanged();
              }
              else if (errCode == -1) {      // Add/Update from server was unsuccessful
                 String errMsg = (String)retMsg.getObjLoad();
                 if ((errMsg == null) || (errMsg.length() == 0))
                    errMsg = retMsg.getErrorMsg();
                 if ((errMsg == null) || (errMsg.length() == 0))
                    errMsg = "Save Unsuccessful!";
                 dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                 errMsg = null;
              }
              else if (errCode == 5505) {    // A Receive Failure (ex. timeout) has occured!
                 dlgM.showDialog("ERROR: Receive Failure!\n" + "Server Not Responding!", JOptionPane.ERROR_MESSAGE);
                 errCode = -1;
              }
              if (retMsg != null) {
                 retMsg.clearMsg();
                 retMsg = null;
              }
           }
           else {
              Debug.println("BasisAdjModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
              errCode = -1;
           }
       }
       catch (Exception e) {
          errCode = -1;
       }
       // The error code is cleared so the next request starts from zero whatever happened in this
       // one.
       if (detailMsg != null)       // reset the error code
          detailMsg.setErrorCode((short)0);

       return errCode;

   }


    /**
     * An index out of range is ignored, so callers get no sign that nothing was removed.
     */
    private final void delRowFromArray(int indx) {
        try {
            rows.remove(indx);
        }
        catch (Exception e) { }
    }



    public final int deleteRow(int[] delRows) {
        int indx;
        ArrayList  aL_tmp = null;
        int        i, j, size, retState;
        int        errCode = 0;

        try {
            mesg.clearMsg();
            if (delRows.length > 0) {
                  // The records are collected before anything is removed, so the server receives
                  // the records themselves rather than indices that go stale as rows shift.
                  aL_tmp = new ArrayList(delRows.length);
                  size = delRows.length;
                  for(i = 0; i < size; i++)
                     aL_tmp.add(rows.get(delRows[i]));
                  mesg.setAction(TableDefs.DELETE_ACTION);
                  mesg.setSubAction(TableDefs.BASISADJ_SUBACTION);
                  mesg.setObjLoad(aL_tmp);
                  retState = parent.setTblSrvRecvBlock();
                  if (retState == 1) {
                      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                      errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                      if (errCode == 1) {
                          this.editState = false;
                          j = 0;
                          // The indices in delRows must be ascending and refer to the row
                          // positions before the delete. Each earlier removal shifts later rows up
                          // by one, so j is subtracted. For example, {2, 5} removes index 2 and
                          // then index 4, which held the original row 5.
                          for (i = 0; i < size; i++) {
                             indx = delRows[i];
                             if (j > 0)
                                indx -= j;
                             delRowFromArray(indx);
                             j++;
                          }
                          // Selection is cleared only when nothing is left. Otherwise the old
                          // selected index is kept as it was.
                          if (rows.isEmpty()) {
                             selRow = -1;     // sets the selected row and column to nothing
                             selCol = -1;
                          }
                          fireTableDataChanged();
                      }
                      if (retMsg != null) {
                         retMsg.clearMsg();
                         retMsg = null;
                      }
                      if (errCode != 1)
                         errCode = -1;
                 }
                 else {
                       Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
                       errCode = -1;
                }
            }
            else
               errCode = -1;
        }
        catch (Exception e) {
           errCode = -1;
        }
        if (aL_tmp != null) {
           aL_tmp.clear();
           aL_tmp = null;
        }
        if (mesg != null)       // essentially empties the JMS mesg object
           mesg.clearMsg();
        // The error code is cleared on every path, so a failed delete does not carry its code into
        // the next request.
        if (detailMsg != null)       // reset the error code
           detailMsg.setErrorCode((short)0);

        return errCode;
    }




     /**
      *  Cancels the edit of a row. For an edited row the saved values are
      *  restored; for a newly added row the row is removed from the vector,
      *  and the JTable is notified of the change. Returns 1.
      **/
    public final int cancelChanges(int row) {
         BasisAdj  i = (BasisAdj)rows.get(row);
         setEditState(false);
         JTable table = parent.getTableForParent();
         TableCellEditor ce = table.getCellEditor();      // cancel any cell editor
         if (ce != null)
            ce.cancelCellEditing();
         ce = null;
         // A value in field 2 that is greater than zero marks a record that already exists, so
         // cancelling restores the saved values. Anything else is treated as an unsaved new row
         // and removed. A null or non-numeric value makes parseLong throw.
         long  recKey = Long.parseLong(i.getValue(BasisAdjDefs.RECKEY2));
         if (recKey > 0) {                            // its an edit operation!
            resetRowValues(row);
            fireTableDataChanged();
            selRow = row;
         }
         else {                                       // its an add operation!
            delRowFromArray(row);
            fireTableRowsDeleted(row, row);
            // After a new row is removed, selection moves to the row above it, or to none if the
            // first row was removed.
            if (row > 0)
               selRow = row - 1;
            else
               selRow = -1;
         }
         table = null;
         return 1;
    }



    // removes the given rows from the table, or all rows if none are given
    public final int clearRows(int[] selRows) {
       int       j, indx;
       ArrayList aL_tmp = null;

       mesg.clearMsg();
       // A null or empty array clears every row.
       if ((selRows == null) || (selRows.length <= 0)) {
          rows.removeAllElements();
          fireTableDataChanged();              // cleared some rows from the table
       }
       else {
           int size = selRows.length;
           aL_tmp = new ArrayList(size);
           for(int i = 0; i < size; i++)
              aL_tmp.add(rows.get(selRows[i]));
           j = 0;
           // The indices must be ascending, as in deleteRow. For example, {0, 1, 4} removes
           // indices 0, 0 and 2.
           for (int i = 0; i < size; i++) {
                indx = selRows[i];
                if (j > 0)
                   indx -= j;
                delRowFromArray(indx);
                j++;
           }
           if (aL_tmp != null)
              aL_tmp.clear();
           aL_tmp = null;
           fireTableDataChanged();              // cleared some rows from the table
       }

       return 1;
    }



     /**
      *  If any date or time column of the selected row has no value, this method
      *  displays a dialog box letting the user know that the column is required.
      *  Returns true if all those columns are filled in, false otherwise.
      **/
    private final boolean IsColsPopulated() {
       boolean ret = true;
       int aRow = getSelRow();
       int i = m_columnCount;
       int j = 0;

       // Every required date or time column is checked, so each missing one gets its own dialog.
       // Only null counts as missing, so an empty string passes.
       while (--i >= 0) {
          ColumnData colData = getColumnData(j);
          if ((colData.m_colType == 'D') || (colData.m_colType == 'T')) { // required data field
             BasisAdj rec = (BasisAdj)rows.get(aRow);
             String aValue = rec.getValue(colData.m_tblColID);
             if (aValue == null) {
                String errmsg = "Column: " + colData.m_colTitle.toUpperCase() +
                                " is required!";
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



    public final ArrayList getComboCols() {
       return comboCols;
    }


    /**
     *  Creates ArrayList of combobox columns and their id's
     **/
    public final void createComboCols() {
       comboCols.clear();
       ComboUpdItem cbU;
       int size = columnNames.size();
       for(int i = 0; i < size; i++) {
          ColumnData colObj = (ColumnData)columnNames.get(i);
          // Column indices in ComboUpdItem are positions in columnNames. A combo ID of 60 with no
          // sub ID is registered with sub ID -1, and its list is loaded later by updComboValues
          // once the type column is known.
          if (colObj.m_comboType == 'D') {
             if (colObj.m_comboID != 60) {
                cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
                comboCols.add(cbU);
             }
             else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID != -1)) {
                // The sub ID is converted through PersistIF into the combo type that the list is
                // registered under.
                cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
                comboCols.add(cbU);
             }
             else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
                cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);    // the subID will get set later
                comboCols.add(cbU);
             }
          }
       }
    }



    public final void unRegisterComboCols() {
        pIF.unRegisterComboCols(comboCols);
    }




    public final String getColumnName(int column) {
        if (columnNames != null)
           return ((ColumnData)columnNames.get(column)).m_colTitle;
        else
           return "";
    }




    /**
     * Returns null only while no columns are loaded. An index outside the list throws.
     */
    public final ColumnData getColumnData(int column) {
       ColumnData ret = (ColumnData)null;

       if ((columnNames != null) && (columnNames.size() > 0))
          ret = (ColumnData)columnNames.get(column);

       return ret;
    }




    /**
    *  getHeaderListener returns the mouse header listener for the table specified by the parameter
    *  @return  MouseListener
    **/
   public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception {
       return (MouseListener)(new HeaderListener(table, header, renderer, mIF, pIF, rows));
   }





   /**
    *  getColumnMovementListener returns the listener that gets notification when the table columns have
    *  changed position
    *  @return  ColMoveListener
    **/
   public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
       return new ColMoveListener(table, mIF, renderer);
   }










    /**
     * Returns true only in edit state, for an editable column of the selected row.
     *
     * @param    row              the row whose value is to be looked up
     * @param    column           the column whose value is to be looked up
     * @return   boolean true if cell is editable
     **/
    public final boolean isCellEditable(int row, int column) {
       if (!editState)
          return false;
       // Only the selected row can be edited, and only in its editable columns.
       if (((ColumnData)columnNames.get(column)).m_isEditable && (row == selRow))
           return true;
       else
           return false;
    }


    //  these are used as record indices
    public final  void setSelRowCol(int row, int col) {
        selRow = row;
        selCol = col;
    }

    public final int getSelRow() {
        return selRow;
    }

    public final int getSelCol() {
        return selCol;
    }

    public final void saveRowValues(int selRow) {
        BasisAdj tc = (BasisAdj)rows.get(selRow);
        // The selected row is copied into saveValues so that resetRowValues can restore it on
        // cancel. Only one row's values are held at a time.
        saveValues.copyValues(tc);
    }

    public final void resetRowValues(int prevRow) {
        BasisAdj tc = (BasisAdj)rows.get(prevRow);
        tc.copyValues(saveValues);
    }

    public final void setEditState(boolean state) {
        editState = state;
    }

    public final boolean getEditState() {
        return editState;
    }



    public final int getColumnCount() {
       return m_columnCount;
    }

    public final void setColumnCount(int newCnt) {
       m_columnCount = newCnt;
    }


    public final int getRowCount() {
       return rows.size();
    }


    public final Class getColumnClass(int c) {
       // An empty table returns "" from getValueAt, so every column reports String until rows
       // exist.
       return  getValueAt(0,c).getClass();
    }


    /**
     * Sets the values of the combo boxes when the row is selected
     *
     * @param    row            the row to change the values for
     * @param    hm_comboFlds   ComboEditorContainer objects keyed by column index,
     *                          out of which you retrieve the combo box of the column
     * @return   void
     **/
    public final void setInitComboVals(int row, HashMap hm_comboFlds) {
        BasisAdj i = null;
        try{
          i = (BasisAdj)rows.get(row);
          if (i == null) return;
        }
        catch (Exception e) { return; }
        int colsiz = columnNames.size();
        for (int j = 0; j < colsiz; j++) {
            ColumnData colObj = (ColumnData)columnNames.get(j);
            if (colObj == null)
               continue;
            ComboEditorContainer ceF;
            JComboBox cb = null;
            // Combo editors are keyed by the column index as a String, for example "3", not as an
            // Integer.
            if (hm_comboFlds.containsKey(Integer.toString(j))) {
               ceF = ((ComboEditorContainer)hm_comboFlds.get(Integer.toString(j)));
               cb = ceF.m_comboBox;
               // The type column drives column j+1. Its stored id is used as the type that reloads
               // the next column's list, so a non-numeric id throws here.
               if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {     // type column, drives the next column
                   String idVal = i.getValue(colObj.m_tblColID);
                   Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                   if (nameVal != null)
                      cb.setSelectedItem(nameVal);
                   parent.updComboValues((j+1), 60, Integer.parseInt(idVal), 0);
                   fireTableCellUpdated(row, j+1);
               }
               else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {    // column depending on the previous column's type
                   ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
                   int typeID = 0;
                   try {
                      typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
                   }
                   catch (Exception e) { return; }
                   String idVal = i.getValue(colObj.m_tblColID);
                   Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                   if (nameVal != null)
                      cb.setSelectedItem(nameVal);
               }
               else if (colObj.m_comboType == 'D') {
                   String idVal = i.getValue(colObj.m_tblColID);
                   Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                   if (nameVal != null)
                      cb.setSelectedItem(nameVal);
               }
               else if (colObj.m_comboType == 'S') {
                   // Static combo items have the form "CODE - text", and only the part before " -"
                   // is stored. For "AB - Alpha" the match is against "AB". An item without " -"
                   // selects index 0, and a later match in the loop overrides that.
                   String nameVal = i.getValue(colObj.m_tblColID);
                   if (nameVal != null) {
                       String cbVal;
                       String valStr;
                       int noItems = cb.getItemCount();
                       for(int k=0; k<noItems; k++) {
                           cbVal = (String)cb.getItemAt(k);
                           int pos = cbVal.indexOf(" -");
                           if (pos != -1) {
                               valStr = cbVal.substring(0, pos);
                               if (valStr.compareTo(nameVal) == 0)
                                  cb.setSelectedIndex(k);
                           }
                           else
                               cb.setSelectedIndex(0);
                       }
                   }
               }
            }
        }
    }





   /**
    * Returns the value of an object at the given row and column
    * @param row      the row whose value is to be looked up
    * @param column   the column whose value is to be looked up
    * @return the value of object at this point in the table
    **/
   public final Object getValueAt(int row, int column) {
        BasisAdj i  =  null;
        try {
           i = (BasisAdj)rows.get(row);
           if (i == null)
              return "";
        }
        catch (Exception e) {
          return "";
        }
        ColumnData colObj = (ColumnData)columnNames.get(column);
        if (colObj == null)
           return "";
        if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
            return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
            // This column's values depend on the type id in the column to its left. A missing or
            // non-numeric type id shows as an empty cell.
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
            int typeID = 0;
            try {
               typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
            }
            catch (Exception e) {
                return "";
            }
            return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
        }
        else if (colObj.m_comboType == 'D') {
            return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        }
        else if (colObj.m_colType == 'B')
            return new Boolean(i.getValue(colObj.m_tblColID));
        else if ((colObj.m_colType == 'D') ||     // date or time
                 (colObj.m_colType == 'T')) {
            String sValue = i.getValue(colObj.m_tblColID);
            if (sValue == null)
               sValue = "";
            return sValue;
        }
        else {     // normal text field
            String retStr = i.getValue(colObj.m_tblColID);
            if (retStr == null)
               retStr = "";
            return retStr;
        }
    }





    /**
     * Sets the value of a table object at the given row and column
     *
     * @param  value    the new value for this cell in the model or;
     *                  no value if there is a ComboBoxEditor
     * @param  row      the row whose value is to be set
     * @param  column   the column whose value is to be set
     * @return void
     **/
    public final void setValueAt(Object value, int row, int column) {
        BasisAdj i  =  null;
        try {
           i = (BasisAdj)rows.get(row);
           if (i == null)
              return;
        }
        catch (Exception e) {
          return;
        }
        ColumnData colObj = (ColumnData)columnNames.get(column);
        if (colObj == null)
           return;
        // A null value is ignored, and the cell keeps its current content.
        if (value == null)
            return;
        String idValue;
        String oldVal;
        String sValue = value.toString();

        if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {       // type column
           idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);      // get id value from this combo type
           // get old value and see if changed
           oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);      // get JTable value of the combo listbox
           // Mode 1 turns the stored id into its display text, so the comparison is display text
           // against display text.
           if (oldVal.equals(sValue))
              return;      // its the same, does not need to be changed!
           int newType = 0;
           try {
              // The new type id is parsed before anything is written, so an id that cannot be
              // converted leaves the row unchanged.
              newType = Integer.parseInt(idValue);
           }
           catch (Exception e) { return; }
           // The dependent combo column must sit directly to the right of the type column. It is
           // reset to "1" and its list is reloaded for the new type before the type id is stored.
           ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
           i.setValue(instrColObj.m_tblColID, "1");      // reset the dependent column when the type changes
           parent.updComboValues(column + 1, 60, newType, 0);
           i.setValue(colObj.m_tblColID, idValue);
           fireTableCellUpdated(row,column + 1);
        }
        else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {    // column depending on the previous column's type
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
            int typeID = 0;
            try {
               typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
            }
            catch (Exception e) { return; }
            idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);      // get id value from this combo type
            // get old value and see if changed
            oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);      // get JTable value of the combo listbox
            if (oldVal.equals(sValue))
               return;      // its the same, does not need to be changed!
            i.setValue(colObj.m_tblColID, idValue);
        }
        else if (colObj.m_comboType == 'D') {
            idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);      // get id value from this combo type
            if (idValue != null)
               i.setValue(colObj.m_tblColID, idValue);
        }
        else if (colObj.m_comboType == 'S') {      // static combo type
            // Only the code before " -" is stored, so "AB - Alpha" is saved as "AB". Text without
            // " -" is stored as entered.
            int pos = sValue.indexOf(" -");
            if (pos != -1) {
               i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
            }
            else
               i.setValue(colObj.m_tblColID, sValue);
        }
        else if (colObj.m_colType == 'D') {     // a date
            if (sValue != null) {       // must reformat the date coming from the table to the database date format
               // If the text cannot be converted to the database format, parseInToDBDate returns
               // null and the cell keeps its previous value.
               String dbDate = pIF.parseInToDBDate(sValue, 'D');
               if (dbDate != null)
                  i.setValue(colObj.m_tblColID, dbDate);
               dbDate = null;
            }
        }
        else if (colObj.m_colType == 'T') {     // a time
            if (sValue != null) {       // must reformat the date coming from the table to the database date format
               String dbDate = pIF.parseInToDBDate(sValue, 'T');
               if (dbDate != null)
                  i.setValue(colObj.m_tblColID, dbDate);
               dbDate = null;
            }
        }
        else
            i.setValue(colObj.m_tblColID, sValue);
        i = null;
        colObj = null;
    }




    /**
     * getSearchResults() runs a search through PersistIF and adds the returned rows to
     * the table. If the table already has rows, the user is asked whether to clear them
     * first; answering no leaves the table unchanged.
     *
     * The returned row strings are parsed into the rows that this model manages.
     *
     * @return   void
     **/
    public final void getSearchResults() {
        int ret;
        Component par = parent;

        // The top-level ancestor is used as the dialog owner, so the panel must sit inside a Frame
        // when a search runs.
        while (par.getParent() != null)
           par = par.getParent();
        Frame frame = (Frame)par;

        ret = pIF.getSearchResults(frame, saveValues.RealColNames, 
                                   "BasisAdj", -1,
                                   null, columnNames, pIF.getRecKey1(), 2, srchRows);
        frame = null;
        if ((ret == 1) && (srchRows.size() > 0)) {
           if (rows.size() > 0) {       // clear any old rows first!
              Object[] dlgBtns = {"YES", "NO"};
              ret = dlgM.showDialog("Clear existing rows\n" +
                                     "before adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
              // Button 0 is "YES". Any other answer keeps the existing rows and adds the results.
              if (ret == 0)
                   rows.clear();
              dlgBtns = null;
           }
           int size = srchRows.size();
           BasisAdj tc = null;
           // Each result string is turned into one BasisAdj record, in the order the search
           // returned them.
           for(int i = 0; i < size; i++) {
              tc = new BasisAdj();
              tc.parseRow((String)srchRows.get(i));
              rows.add(tc);
           }
           fireTableDataChanged();
        }
        srchRows.clear();
        frame = null;
    }




  /**
   *  setColumnNames - sets the column name array for the table
   *  @return void
   **/
  public final void setColumnNames() throws Exception {
     int cnt = 0;
     columnNames.clear();
     ModelColumns.getModelColumns(2003, columnNames);
     // The column count must be set before the combo columns are built and registered, because
     // both use the column list that was just loaded.
     m_columnCount = columnNames.size();
     createComboCols();
     pIF.registerComboCols(comboCols);
     // This tells any attached JTable to rebuild its columns from the new list.
     fireTableStructureChanged();
  }



}
