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
import com.ralnefen.tableObj.InstrTradedOn;
import com.ralnefen.tableObj.InstrTradedOnDefs;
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

public final class InstrTradedOnModel extends AbstractTableModel {

   public boolean           editState       = false;

   // TableData structure
   /**
    * Data retrieved from a query which may be modified and
    * saved or just displayed.  Each element of this attribute
    * is of type "InstrTradedOn".
    * 
    * @see com.ralnefen.tableObj.InstrTradedOn
    */
   protected final Vector   rows            = new Vector(10);
   
   /**
    * Titles of the columns and all needed data to
    * display and define properties of a column.  Items
    * in this column are of type "ColumnData".
    * 
    * @see com.ralnefen.dispTable.ColumnData
    */
   protected ArrayList      columnNames     = null;
   
   /**
    * Used for searches to temporarily contain all values
    * from the search which is later appended to the rows
    * attribute.  Each row returned is one String which is
    * parsed into an InstrTradedOn object.
    * 
    * @see com.ralnefen.tableObj.InstrTradedOn
    */
   protected ArrayList      srchRows        = null;
   
   /**
    * A list of ComboUpdItems that should be updated once updated
    * data is received from the server.
    * 
    * @see com.ralnefen.commonObj.ComboUpdItem
    */
   protected ArrayList      comboCols       = null;
   
   /**
    * Message sent to the server.
    * 
    * @see com.ralnefen.msgObj.JMSMessage
    */
   private JMSMessage       mesg            = null;
   
   /**
    * Detail message carrying the error code of a server response.
    * 
    * @see com.ralnefen.msgObj.JMSMessage
    */
   private JMSMessage       detailMsg       = null;
   
   /**
    * A reference to the parent table panel.
    */
   private TablePanel       parent          = null;

   private PersistIF        pIF             = null;
   private ModelIF          mIF             = null;
   private DialogMgr        dlgM            = null;
   private int              m_columnCount   = 0;

   private int              selRow          = -1;
   private int              selCol          = -1;

   // definition data
   private String           allocDefID      = null;

   private static final int SINGLE_SELECTION = 1;
   private static final int MULTIPLE_SELECTION = 2;

   // saved row values used to restore a row on cancel
   private InstrTradedOn    saveValues      = null;

   // Constructor
   public InstrTradedOnModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {

      super();

      // initialize objects
      parent = pObj;
      this.pIF = pIF;
      this.mIF = mIF;
      this.dlgM = dlgM;
      
      saveValues = new InstrTradedOn();

      // create array to display column headers
      columnNames = new ArrayList(10);
      // These lists, parent and pIF must all be set before setColumnNames runs, because it fills
      // columnNames and comboCols and registers them through pIF.
      srchRows = new ArrayList(10);
      comboCols = new ArrayList(10);
      
      mesg = new JMSMessage();
      detailMsg = new JMSMessage();
      
      // construct the table structure
      setColumnNames();
   }

   /**
    * After this call mesg, pIF, parent and the column lists are null, so the model must not be
    * used again. rows is final, so it is emptied rather than nulled.
    */
   public final void freeMemResources() {

      Debug.println("InstrTradedOnModel:freeMemResources(): Called!");

      // clear all objects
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
      // clear the rows
      rows.clear();

      pIF = null;
      mIF = null;
      dlgM = null;
      allocDefID = null;
      parent = null;
   }

   public final void getDefAllocID() {

      // submit message to server
      mesg.clearMsg();
      mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

      int retState = parent.setTblSrvRecvBlock();
      if (retState == 1) {
         JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
         int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
         if (errCode == 1) {
            // allocDefID ends up null on any failure, so callers must allow for null.
            allocDefID = (String) retMsg.getObjLoad();
         }
         else {
            allocDefID = null;
         }

         if (retMsg != null) {
            retMsg.clearMsg();
            retMsg = null;
         }
      }
      else {
         Debug.println("InstrTradedOnModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
         allocDefID = null;
      }
   }

   public final int addNewRow() {

      InstrTradedOn newRec = new InstrTradedOn();

      // Key field 1 of a new row comes from the current record key in pIF.
      String recKey1 = Long.toString(pIF.getRecKey1());
      newRec.setValue(InstrTradedOnDefs.RECKEY1, recKey1);

      // insert new row into temp table
      rows.add(newRec);

      // indexOf finds the first element that is equal to newRec. The record was just appended, so
      // this is normally the last index.
      int rowIndx = rows.indexOf(newRec);
      setEditState(true);

      setSelRowCol(rowIndx, 0);
      fireTableRowsInserted(rowIndx, rowIndx);

      return 1;
   }

   public final int saveTblRec(int selRow) {

      // make sure all required date and time fields are set
      if (!IsColsPopulated()) {
         return -1;
      }

      int retState = 0;
      int errCode = 1;
      JMSMessage retMsg = null;
      Object recObj = null;
      try {
         // The shared request message is cleared first, so that no payload or action is left over
         // from an earlier request.
         mesg.clearMsg();
         mesg.setAction(1);
         mesg.setSubAction(TableDefs.INSTRTRADEDON_SUBACTION);
         
         recObj = rows.get(selRow);
         mesg.setObjLoad(recObj);

         retState = parent.setTblSrvRecvBlock();
         // setTblSrvRecvBlock returns 1 only when no other window is already waiting on the
         // server. Every request path gives up if it does not.
         if (retState == 1) {
            retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            if (errCode == 1) {
               // On success the row at the current selection, not the selRow argument, is removed
               // from the display list and editing ends.
               delRowFromArray(getSelRow());

               editState = false;
               fireTableDataChanged();
            }
            else if (errCode == -1) {
               String errMsg = (String) retMsg.getObjLoad();

               if (errMsg == null || errMsg.length() == 0) {
                  errMsg = retMsg.getErrorMsg();
               }

               if (errMsg == null || errMsg.length() == 0) {
                  errMsg = "Save Unsuccessful!";
               }
               // display error
               dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
               errMsg = null;
            }
            else if (errCode == 5505) {
               dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
               // A server timeout (5505) is reported here and then returned to the caller as the
               // generic failure -1.
               errCode = -1;
            }

            if (retMsg != null) {
               retMsg.clearMsg();
               retMsg = null;
            }
         }
         else {
            Debug.println("InstrTradedOnModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
            errCode = -1;
         }
      }
      catch (Exception e) {
         errCode = -1;
      }

      // reset the detail error code
      if (detailMsg != null) {
         // The detail error code is reset so that the next request does not read this response's
         // code.
         detailMsg.setErrorCode((short) 0);
      }

      return errCode;
   }

   private final void delRowFromArray(int indx) {

      // delete row from array
      try {
          rows.remove(indx);
      }
      catch (Exception e) {
      }
   }

   public final int deleteRow(int[] delRows) {

      int retState = 0;
      int errCode = 0;
      ArrayList aL_tmp = null;
      JMSMessage retMsg = null;

      try {
         mesg.clearMsg();
         if (delRows.length > 0) {
            // add the elements to be deleted to an array list object
            aL_tmp = new ArrayList(delRows.length);

            int size = delRows.length;
            for (int i = 0; i < size; i++) {
               // The row objects are collected before anything is removed, so the server receives
               // the records that were selected.
               aL_tmp.add(rows.get(delRows[i]));
            }

            mesg.setAction(TableDefs.DELETE_ACTION);
            mesg.setSubAction(TableDefs.INSTRTRADEDON_SUBACTION);
            mesg.setObjLoad(aL_tmp);

            retState = parent.setTblSrvRecvBlock();
            if (retState == 1) {
               retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
               errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
               if (errCode == 1) {
                  setEditState(false);

                  // now delete the row from array
                  int j = 0;
                  // The removal loop assumes delRows is in ascending order. Each removal shifts
                  // the later rows down by one, so j is subtracted: deleting rows {2, 5} removes
                  // index 2 and then index 4. Unsorted input removes the wrong rows.
                  for (int i = 0; i < size; i++) {
                     int indx = delRows[i];
                     if (j > 0) {
                        indx -= j;
                     }
                     delRowFromArray(indx);
                     j++;
                  }

                  // An empty table leaves nothing to select, so the selection is reset to -1.
                  if (rows.isEmpty()) {
                     selRow = -1;
                     selCol = -1;
                  }

                  fireTableDataChanged();
               }
               if (retMsg != null) {
                  retMsg.clearMsg();
                  retMsg = null;
               }
               errCode = (errCode == 1) ? 1 : -1;
            }
            else {
               Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
               errCode = -1;
            }
         }
         else {
            errCode = -1;
         }
      }
      catch (Exception e) {
         errCode = -1;
      }

      // clear arraylist
      if (aL_tmp != null) {
         aL_tmp.clear();
         aL_tmp = null;
      }

      // clear sent msg
      if (mesg != null) {
         mesg.clearMsg();
      }
      if (detailMsg != null) {
         detailMsg.setErrorCode((short) 0);
      }

      return errCode;
   }

   public final int cancelChanges(int row) {

      InstrTradedOn i = (InstrTradedOn) rows.get(row);

      // reset row values back to original unmodified values
      setEditState(false);
      JTable table = parent.getTableForParent();
      // Editing is cancelled before the row is restored, so the editor's pending value is
      // discarded rather than written back over the restored values.
      TableCellEditor ce = table.getCellEditor();
      if (ce != null) {
         ce.cancelCellEditing();
      }
      ce = null;

      // A record key above zero in field 2 marks a row that already exists on the server, so its
      // saved values are restored. Otherwise the row was only added locally by addNewRow, which
      // sets field 1 but not field 2, so the row is dropped.
      long recKey = Long.parseLong(i.getValue(InstrTradedOnDefs.RECKEY2));
      if (recKey > 0) {
         resetRowValues(row);
         fireTableDataChanged();
         selRow = row;
      }
      else {
         delRowFromArray(row);
         fireTableRowsDeleted(row, row);
         // After a new row is discarded, the selection moves to the row above it, or to -1 when
         // the first row was removed.
         if (row > 0) {
            selRow = row - 1;
         }
         else {
            selRow = -1;
         }
      }
      table = null;

      return 1;
   }

   public final int clearRows(int[] selRows) {

      // clear the selected rows, or all rows if none are selected
      ArrayList aL_tmp = null;

      // clear sent msg
      mesg.clearMsg();

      if (selRows != null && selRows.length > 0) {
         
         int size = selRows.length;
         // add the elements to be deleted to an array list object
         aL_tmp = new ArrayList(size);
         
         for (int i = 0; i < size; i++) {
            aL_tmp.add(rows.get(selRows[i]));
         }

         // now delete the row from array
         int j = 0;
         // The same ascending-order rule applies here: selRows {1, 3, 4} removes indexes 1, 2 and
         // 2.
         for (int i = 0; i < size; i++) {
            int indx = selRows[i];
            if (j > 0) {
               indx -= j;
            }

            delRowFromArray(indx);
            j++;
         }
         if (aL_tmp != null) {
            aL_tmp.clear();
         }
         aL_tmp = null;

         fireTableDataChanged();
      }
      else {
         rows.removeAllElements();
         fireTableDataChanged();
      }

      return 1;
   }

   private final boolean IsColsPopulated() {

      boolean ret = true;
      // Only the selected row is checked, not the row passed to saveTblRec, and selRow must be a
      // valid index here. Only date ('D') and time ('T') columns are required.
      int aRow = getSelRow();

      int i = m_columnCount;
      int j = 0;

      // The loop runs m_columnCount times, so setColumnCount must never exceed the size of
      // columnNames.
      while (--i >= 0) {
         
         ColumnData colData = getColumnData(j);
         if (colData.m_colType == 'D' 
               || colData.m_colType == 'T') {
            InstrTradedOn rec = (InstrTradedOn) rows.get(aRow);
            String aValue = rec.getValue(colData.m_tblColID);
            if (aValue == null) {
               String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
               // Each missing column gets its own dialog, and checking continues so that all of
               // them are reported.
               dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
               errmsg = null;
               ret = false;
            }
         }
         j++;
      }

      // clear mem
      String aValue = null;
      ColumnData colData = null;

      return ret;
   }

   public final ArrayList getComboCols() {
      return comboCols;
   }

   public final void createComboCols() {

      comboCols.clear();
      int size = columnNames.size();

      for (int i = 0; i < size; i++) {

         ColumnData colObj = (ColumnData) columnNames.get(i);

         // Only database combos ('D') are registered. A subtype column (60) with a sub ID
         // registers under the combo type converted from that sub ID. The last argument is -1 only
         // for a subtype column that depends on the type column to its left.
         if (colObj.m_comboType == 'D') {
            if (colObj.m_comboID != 60) {
               ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                     new Integer(colObj.m_comboID), 0);
               comboCols.add(cbU);
            }
            // check to see if the column requires the updating of another otherwise
            else if (colObj.m_comboID == 60 
                  && colObj.m_comboSubID != -1) {
               ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(
                     pIF.convertToComboType(colObj.m_comboSubID)), 0);
               comboCols.add(cbU);
            }
            else if (colObj.m_comboID == 60 
                  && colObj.m_comboSubID == -1) {
               ComboUpdItem cbU = new ComboUpdItem(parent, i,
                     new Integer(colObj.m_comboID), -1);
               comboCols.add(cbU);
            }
         }
      }
   }

   public final void unRegisterComboCols() {
      pIF.unRegisterComboCols(comboCols);
   }

   // utility methods for editing
   public final String getColumnName(int column) {
      // Once the columns have been freed, an empty title is returned instead of failing.
      if (columnNames != null) {
         return ((ColumnData) columnNames.get(column)).m_colTitle;
      }
      return "";
   }

   public final ColumnData getColumnData(int column) {
      if (columnNames != null && columnNames.size() > 0) {
         return (ColumnData) columnNames.get(column);
      }
      return (ColumnData) null;
   }

   public final MouseListener getHeaderListener(JTable table, 
         JTableHeader header, SortButtonRenderer renderer) throws Exception {

      return (MouseListener) (new HeaderListener(table, header, renderer, mIF, pIF, rows));
   }

   public final ColMoveListener getColumnMovementListener(JTable table, 
         SortButtonRenderer renderer) throws Exception {

      return (new ColMoveListener(table, mIF, renderer));
   }

   public final boolean isCellEditable(int row, int column) {

      // Only the selected row can be edited, only while editState is on, and only in columns
      // marked editable.
      if (!editState) {
         return false;
      }
      
      if (((ColumnData) columnNames.get(column)).m_isEditable 
            && row == selRow) {
         return true;
      }
      return false;
   }

   public final void setSelRowCol(int row, int col) {

      selRow = row;
      selCol = col;
   }

   public final int getSelRow() {
      return selRow;
   }

   public final int getSelCol() {
      return selCol;
   }

   /**
    * Saves the current values for the passed <code>row</code> into the
    * member variable <code>saveValues</code>.
    * 
    * @param selRow
    *            int Row of values which to save.
    */
   public final void saveRowValues(int selRow) {

      // There is a single saved slot, so saving another row overwrites it. resetRowValues copies
      // the saved slot into whichever row it is given.
      InstrTradedOn tc = ((InstrTradedOn) rows.get(selRow));

      // save the current values of all members of the corresponding row
      saveValues.copyValues(tc);
   }

   /**
    * Reloads the values saved in <code>saveValues</code> into the row
    * at <code>prevRow</code>.
    * 
    * @param prevRow
    *            int Row index previously selected.
    */
   public final void resetRowValues(int prevRow) {

      InstrTradedOn tc = ((InstrTradedOn) rows.get(prevRow));
      tc.copyValues(saveValues);
   }

   /**
    * @param state
    *            boolean Enable the editing of cells for this table.
    */
   public final void setEditState(boolean state) {
      editState = state;
   }

   public final boolean getEditState() {
      return editState;
   }

   public final int getColumnCount() {

      return m_columnCount;
   }

   public final void setColumnCount(int newCnt){
      m_columnCount = newCnt;
   }
   
   public final int getRowCount() {

      return rows.size();
   }

   /**
    * For sorting purposes, return the class name for a particular column that is
    * going to be sorted.
    * 
    * @param c
    *            int Column index
    * @return Class Return the class object for the column indicated.
    * @see getValueAt(int, int)
    */
   public final Class getColumnClass(int c) {

      // The class comes from row 0 only. On an empty table getValueAt returns "", so every column
      // reports String. Boolean columns report Boolean only when a row exists.
      return getValueAt(0, c).getClass();
   }

   /**
    * Specifies the initial values selected for columns containing
    * combo boxes.
    * 
    * @param row
    *            int Row in which the change is made.
    * @param hm_comboFlds
    *            HashMap Map containing all columns which contain combo boxes.
    */
   public final void setInitComboVals(int row, HashMap hm_comboFlds) {

      InstrTradedOn i = null;
      try {
         i = (InstrTradedOn) rows.get(row);
         if (i == null) {
            return;
         }
      }
      catch (Exception e) {
         return;
      }

      int colsiz = columnNames.size();
      for (int j = 0; j < colsiz; j++) {

         // get the column object for the column index
         ColumnData colObj = (ColumnData) columnNames.get(j);
         if (colObj != null) {

            JComboBox cb = null;
            // Keys in hm_comboFlds are column indexes written as decimal strings, for example "3".
            if (hm_comboFlds.containsKey(Integer.toString(j))) {

               ComboEditorContainer ceF = (ComboEditorContainer) 
                     hm_comboFlds.get(Integer.toString(j));
               cb = ceF.m_comboBox;

               // check the type to see if it is for a type and updates subs
               if (colObj.m_comboID == 50 
                     && colObj.m_comboSubID == -1) {

                  // get the name for the type id value
                  String idVal = i.getValue(colObj.m_tblColID);
                  Object nameVal = pIF.getComboValFromTblID(idVal, 
                        colObj.m_comboID, colObj.m_comboSubID);
                  if (nameVal != null) {
                     cb.setSelectedItem(nameVal);
                  }

                  // update the sub combo box in the next column
                  parent.updComboValues((j + 1), 60, 
                        Integer.parseInt(idVal), 0);

                  // update the sub combo box
                  fireTableCellUpdated(row, (j + 1));
               }
               else if (colObj.m_comboID == 60 
                     && colObj.m_comboSubID == -1) {

                  // get typeid from current row
                  ColumnData instrTypeCol = (ColumnData) columnNames.get(j - 1);
                  int typeID = 0;
                  try {
                     typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
                  }
                  catch (Exception e) {
                     // A type that cannot be parsed ends the whole method, so combos to the right
                     // of this column are left unselected.
                     return;
                  }
                  
                  // get index no for subtype value
                  String idVal = i.getValue(colObj.m_tblColID);
                  Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                  if (nameVal != null) {
                     cb.setSelectedItem(nameVal);
                  }
               }
               else if (colObj.m_comboType == 'D') {
                  // get index no for value
                  String idVal = i.getValue(colObj.m_tblColID);
                  Object nameVal = pIF.getComboValFromTblID(idVal, 
                        colObj.m_comboID, colObj.m_comboSubID);
                  if (nameVal != null) {
                     cb.setSelectedItem(nameVal);
                  }
               }
               else if (colObj.m_comboType == 'S') {

                  // get value
                  String nameVal = i.getValue(colObj.m_tblColID);
                  if (nameVal != null) {

                     // select the item whose code matches the value
                     int noItems = cb.getItemCount();
                     for (int k = 0; k < noItems; k++) {

                        String cbVal = (String) cb.getItemAt(k);
                        // Items are matched on the text before " -". Any item without " -" selects
                        // index 0, even after an earlier match, so every item should carry the
                        // separator.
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
         }
      }

      // clean up
      i = null;
   }

   public final Object getValueAt(int row, int column) {

      InstrTradedOn i = null;
      try {
         i = (InstrTradedOn) rows.get(row);
         if (i == null) {
            return "";
         }
      }
      catch (Exception e) {
         // A row index out of range, or a null row, shows as an empty cell.
         return "";
      }

      ColumnData colObj = (ColumnData) columnNames.get(column);
      if (colObj == null) {
         return "";
      }

      if (colObj.m_comboID == 50 
            && colObj.m_comboSubID == -1) {

         // get the name for the type id value
         return pIF.getComboValue(1, colObj.m_comboID, 
               i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      }
      else if (colObj.m_comboID == 60 
            && colObj.m_comboSubID == -1) {

         // get typeid from current row
         ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
         int typeID = 0;
         try {
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
         }
         catch (Exception e) {
            return "";
         }
         
         return pIF.getComboValue(1, colObj.m_comboID, 
               i.getValue(colObj.m_tblColID), typeID);
      }
      else if (colObj.m_comboType == 'D') {

         // get the values for the combo box from the database
         return pIF.getComboValue(1, colObj.m_comboID, 
               i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      }
      else if (colObj.m_colType == 'B') {
         // A Boolean built from a String is true only for "true" in any case; null or any other
         // text gives false.
         return new Boolean(i.getValue(colObj.m_tblColID));
      }
      else if (colObj.m_colType == 'D' 
            || colObj.m_colType == 'T') {
         String sValue = i.getValue(colObj.m_tblColID);
         if (sValue == null) {
            sValue = "";
         }
         return sValue;
      }
      else {

         // get the string value for the indicated index no
         String retStr = i.getValue(colObj.m_tblColID);
         if (retStr == null) {
            return "";
         }
         return retStr;
      }
   }

   public final void setValueAt(Object value, int row, int column) {

      InstrTradedOn i = null;
      try {
         i = (InstrTradedOn) rows.get(row);
         if (i == null) {
            return;
         }
      }
      catch (Exception e) {
         return;
      }

      ColumnData colObj = (ColumnData) columnNames.get(column);
      if (colObj == null) {
         return;
      }

      // A null edit value is ignored and the stored value is kept.
      if (value == null) {
         return;
      }
      String sValue = value.toString();

      // A type column (combo 50, no sub ID) must sit directly to the left of its subtype column
      // (combo 60, no sub ID). Mode 2 of getComboValue turns a displayed name into an ID, and mode
      // 1 turns an ID back into a name.
      if (colObj.m_comboID == 50 
            && colObj.m_comboSubID == -1) {

         // get index no for value
         String idValue = pIF.getComboValue(2, 
               colObj.m_comboID, sValue, colObj.m_comboSubID);

         // compare old value to see if it has changed
         String oldVal = pIF.getComboValue(1, colObj.m_comboID, 
               (i.getValue(colObj.m_tblColID)), colObj.m_comboSubID);
         // Re-selecting the same type returns here, so the chosen subtype is kept.
         if (oldVal.equals(sValue)) {
            return;
         }

         int newType = 0;
         try {
            newType = Integer.parseInt(idValue);
         }
         catch (Exception e) {
            // An ID that is not numeric leaves the row unchanged.
            return;
         }

         // reset the instr type value
         ColumnData instrColObj = (ColumnData) columnNames.get(column + 1);
         // A real type change resets the subtype to "1" and reloads the subtype combo for the new
         // type. The type ID is stored afterwards, and column + 1 is then repainted.
         i.setValue(instrColObj.m_tblColID, "1");

         // update the instr type combo box
         parent.updComboValues((column + 1), 60, newType, 0);

         // store the new type id and refresh the sub column
         i.setValue(colObj.m_tblColID, idValue);
         fireTableCellUpdated(row, (column + 1));
      }
      else if (colObj.m_comboID == 60 
            && colObj.m_comboSubID == -1) {

         // get typeid from current row
         ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
         int typeID = 0;
         try {
            // The subtype ID is looked up within the type stored in the column to the left. If
            // that type is not a number, the edit is ignored.
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
         }
         catch (Exception e) {
            return;
         }
         
         String idValue = pIF.getComboValue(2, 
               colObj.m_comboID, sValue, typeID);

         // compare old value to see if it has changed
         String oldVal = pIF.getComboValue(1, 
               colObj.m_comboID, (i.getValue(colObj.m_tblColID)), typeID);
         if (oldVal.equals(sValue)) {
            return;
         }

         i.setValue(colObj.m_tblColID, idValue);
      }
      else if (colObj.m_comboType == 'D') {

         // get index no for value
         String idValue = pIF.getComboValue(2, 
               colObj.m_comboID, sValue, colObj.m_comboSubID);
         // A display name with no matching ID leaves the stored ID unchanged.
         if (idValue != null) {
            i.setValue(colObj.m_tblColID, idValue);
         }
      }
      else if (colObj.m_comboType == 'S') {

         // Static combo items have the form "CODE - text", and only CODE is stored: "AB - Alpha"
         // stores "AB". An item with no " -" is stored whole.
         int pos = sValue.indexOf(" -");
         if (pos != -1) {
            i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
         }
         else {
            i.setValue(colObj.m_tblColID, sValue);
         }
      }
      else if (colObj.m_colType == 'D') {
         if (sValue != null) {
            // Date and time text is converted to database form. Input that cannot be converted
            // (null result) leaves the old value in place.
            String dbDate = pIF.parseInToDBDate(sValue, 'D');
            if (dbDate != null) {
               i.setValue(colObj.m_tblColID, dbDate);
            }
            dbDate = null;
         }
      }
      else if (colObj.m_colType == 'T') {
         if (sValue != null) {
            String dbDate = pIF.parseInToDBDate(sValue, 'T');
            if (dbDate != null) {
               i.setValue(colObj.m_tblColID, dbDate);
            }
            dbDate = null;
         }
      }
      else {
         i.setValue(colObj.m_tblColID, sValue);
      }

      // clean up
      i = null;
      colObj = null;
   }

   public final void getSearchResults() {

      // fetch data from server
      Component par = parent;
      // The top-level ancestor is cast to Frame, so the panel must sit inside a Frame when a
      // search is run.
      while (par.getParent() != null) {
         par = par.getParent();
      }
      Frame frame = (Frame) par;

      int ret = pIF.getSearchResults(frame, saveValues.RealColNames,
            "InstrTradedOn", -1, null, columnNames, pIF.getRecKey1(), 
            2, srchRows);
      frame = null;

      if (ret == 1) {
         if (srchRows.size() > 0) {
            if (rows.size() > 0) {
               // query user if they want the existing list cleared
               Object[] dlgBtns = new Object[] { "YES", "NO" };
               ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                     JOptionPane.QUESTION_MESSAGE,
                     dlgBtns, dlgBtns[0]);
               // Only the first button ("YES") clears the existing rows. Any other answer keeps
               // them and adds the search results after them.
               if (ret == 0) {
                  rows.clear();
               }

               dlgBtns = null;
            }
            
            int size = srchRows.size();
            for (int i = 0; i < size; i++) {
               InstrTradedOn tc = null;
               tc = new InstrTradedOn();
               // Each search result is one delimited String, parsed into a new record.
               tc.parseRow((String) srchRows.get(i));
               rows.add(tc);
            }

            fireTableDataChanged();
         }
      }
      srchRows.clear();

      frame = null;
   }

   /**
    * Constructs the column names for the table from the model column
    * definitions and registers the combo box columns.
    */
   public final void setColumnNames() throws Exception {

      int cnt = 0;

      // empty arraylists before insertion
      columnNames.clear();

      // populate the columnName array
      // retrieve the column names
      ModelColumns.getModelColumns(2032, columnNames);

      // set the column count
      m_columnCount = columnNames.size();

      // register the columns to be updated upon receive
      createComboCols();
      // The combo columns are built from columnNames, so this must come after the columns are
      // loaded and counted.
      pIF.registerComboCols(comboCols);

      // notify table about the new structure
      fireTableStructureChanged();
   }
}
