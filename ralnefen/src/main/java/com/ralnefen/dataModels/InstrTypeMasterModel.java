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
import com.ralnefen.tableObj.InstrTypeMaster;
import com.ralnefen.tableObj.InstrTypeMasterDefs;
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

public final class InstrTypeMasterModel extends AbstractTableModel {
   //rows holds the InstrTypeMaster records shown in the table.
   public boolean      editState       = false;
   protected final Vector rows            = new Vector(10);
   protected ArrayList columnNames;
   protected ArrayList srchRows = null;
   protected ArrayList comboCols = null;
   private JMSMessage    mesg            = null,
                         detailMsg       = null;
   private TablePanel    parent          = null;
   private PersistIF     pIF             = null;
   private ModelIF    mIF             = null;
   private DialogMgr  dlgM             = null;
   private int           m_columnCount   = 0;
   /**
    * -1 means no row or column is selected.
    */
   private int           selRow          = -1,
                         selCol          = -1;
   private String        allocDefID      = null;
   private static final int SINGLE_SELECTION  = 1,
                            MULTIPLE_SELECTION= 2   ;
   private InstrTypeMaster saveValues = null;

   /**
   *     Create an instance of table model, store the references passed in and
   *     load the column definitions.
    * @param pObj a pObj value
    * @param pIF a pIF value
    * @param mIF a mIF value
    * @param dlgM a dlgM value
    * @exception Exception if an error occurs
   */
   public InstrTypeMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
      // pIF must be set before setColumnNames runs, because setColumnNames registers the combo
      // columns through it.
      parent = pObj;
      this.pIF = pIF;
      this.mIF = mIF;
      this.dlgM = dlgM;
      saveValues = new InstrTypeMaster();
      columnNames = new ArrayList(10);
      srchRows = new ArrayList(10);
      comboCols = new ArrayList(10);
      mesg = new JMSMessage();
      detailMsg = new JMSMessage();
      setColumnNames();
   }

   /**
   *     Method to free memory resources referenced by this model
   */
   public final void freeMemResources() {
      Debug.println("InstrTypeMasterModel:freeMemResources(): Called!");
      if (mesg != null) { mesg.clearMsg(); mesg = null; }
      if (detailMsg != null) { detailMsg.clearMsg(); detailMsg = null; }
      if (saveValues != null) { saveValues.clearFlds(); saveValues = null; }
      if (columnNames != null) { columnNames.clear(); columnNames = null; }
      if (srchRows != null) { srchRows.clear(); srchRows = null; }
      if (comboCols != null) { comboCols.clear(); comboCols = null; }
      // rows is final, so it is emptied instead of dropped. The model cannot be used after this
      // call.
      rows.clear();
      pIF = null;
      mIF = null;
      dlgM = null;
      allocDefID = null;
      parent = null;
   }

   /**
   *     Method called to request the default allocation ID from the server.
   */
   public final void getDefAllocID() {
      int         retState;
      JMSMessage  retMsg;
      int         errCode;

      mesg.clearMsg();
      mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
      // A send is allowed only once the receive block is granted (1). Otherwise another window is
      // still waiting on the server.
      retState = parent.setTblSrvRecvBlock();
      if (retState == 1) {
         retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
         errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
         // allocDefID is left null whenever the request fails or is refused.
         if (errCode == 1)
            allocDefID = (String) retMsg.getObjLoad();
         else
            allocDefID = null;
         if (retMsg != null) {
            retMsg.clearMsg();
            retMsg = null;
         }
      } else {
/*  DEBUG */ Debug.println("InstrTypeMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
         allocDefID = null;
      }
   }

   /**
   *     Method to add a new row to the table model.
    * @return 1
   */
   public final int addNewRow() {
      InstrTypeMaster  newRec = new InstrTypeMaster();
      rows.add(newRec);
      int rowIndx = rows.indexOf(newRec);
      // Edit mode and the selection are set before the insert event, so the table sees the new
      // last row as editable.
      setEditState(true);
      setSelRowCol(rowIndx, 0);
      fireTableRowsInserted(rowIndx, rowIndx);
      return 1;
   }

   /**
   *     Method to return the MasterID field for submodel processing.
    * @param selrow a selrow value
    * @return a String value
   */
   public final String getMasterIDValue(int selrow) {
      String      retStr = null;
         InstrTypeMaster i = (InstrTypeMaster) rows.get(selrow);
         // The master ID is field 1 of the record.
         retStr = i.getValue(InstrTypeMasterDefs.ID);
      return retStr;
   }

   /**
   *     Method to save a row from the table model to the database.
    * @param selRow a selRow value
    * @return 1 if successful, otherwise an error code
   */
   public final int saveTblRec(int selRow) {
      int         retState;
      int         errCode = 1;
      JMSMessage  retMsg;
      String      errMsg;

      if (IsColsPopulated()) {
         try {
            mesg.clearMsg();
            mesg.setAction(1);
            mesg.setSubAction(TableDefs.INSTRTYPEMASTER_SUBACTION);
            Object recObj = rows.get(selRow);
            mesg.setObjLoad(recObj);
            retState = parent.setTblSrvRecvBlock();
            if (retState == 1) {
               retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
               errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
               // On success the row at the model's recorded selection is removed, not the selRow
               // argument, and edit mode ends.
               if (errCode == 1) {
                  //At this point we're OK!
                  delRowFromArray(getSelRow());
                  editState = false;
                  fireTableDataChanged();
               } else if (errCode == -1) {
                  errMsg = (String) retMsg.getObjLoad();
                  if (errMsg == null || errMsg.length() == 0)
                     errMsg = retMsg.getErrorMsg();
                  if (errMsg == null || errMsg.length() == 0)
                     errMsg = "Save Unsuccessful!";
                  dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                  errMsg = null;
               } else if (errCode == 5505) {
                  dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
                  // A receive timeout is shown with its own dialog but returned to the caller as
                  // the general failure -1.
                  errCode = -1;
               }
               if (retMsg != null) {
                  retMsg.clearMsg();
                  retMsg = null;
               }
            } else {
/*  DEBUG */       Debug.println("InstrTypeMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
               errCode = -1;
            }
         } catch (Exception e) {
            // Any exception during the send becomes -1 with no dialog.
            errCode = -1;
         }
      } else
         return -1;
      // The detail error code is reset after every attempt so the next request starts from 0.
      if (detailMsg != null)
         detailMsg.setErrorCode((short)0);
      return errCode;
   }

   /**
   *   Delete a row from the rows vector.
    * @param indx a indx value
   */
   private final void delRowFromArray(int indx) {
      try {
         rows.remove(indx);
      } catch(Exception e) {};
   }

   /**
   *     Method to reset the values of a saved row, or delete the row if it is new.
    * @param row a row value
    * @return 1
   */
   public final int cancelChanges(int row) {
      int retparam = -1;
         InstrTypeMaster i = (InstrTypeMaster) rows.get(row);
         setEditState(false);
         JTable table = parent.getTableForParent();
         // A pending cell edit is cancelled first so it cannot be written back after the row is
         // restored or removed.
         TableCellEditor ce = table.getCellEditor();
         if (ce != null)
            ce.cancelCellEditing();
         ce = null;
         int recKey = 0;
         // A positive key marks a row already stored, so its snapshot is restored. Zero or a
         // negative key marks a new row, which is dropped. A key that does not parse throws
         // NumberFormatException out of this method.
         recKey = Integer.parseInt(i.getValue(InstrTypeMasterDefs.ID));
         if (recKey > 0) {
            resetRowValues(row);
            fireTableDataChanged();
            retparam = 1;
            selRow = row;
         } else {
            delRowFromArray(row);
            fireTableRowsDeleted(row, row);
            retparam = 1;
            // After a new row is removed, the selection moves to the row above, or to -1 when none
            // remains.
            if (row > 0)
               selRow = row - 1;
            else
               selRow = -1;
         }
         table = null;
      return retparam;
   }

   /**
   *     Method that removes the selected rows from the model, or all rows
   *     if no rows are selected.
    * @param selRows a selRows value
    * @return 1
   */
   public final int clearRows(int selRows[]) {
      int         retparam = -1;
      mesg.clearMsg();
         if (selRows != null && selRows.length > 0) {
               int              size = selRows.length;
               ArrayList   aL_tmp = new ArrayList(size);

               for (int i=0; i < size; i++)
                  aL_tmp.add(rows.get(selRows[i]));

               // Each removal shifts later rows down by one, so every index is lowered by the
               // number of rows already removed. This holds only if selRows is ascending with no
               // duplicates: {2, 5} removes row 2, then 5 - 1 = 4, which was row 5.
               int j = 0;
               for (int i=0; i < size; i++) {
                  int indx = selRows[i];
                  if (j > 0)
                     indx -= (j);
                  delRowFromArray(indx);
                  j++;
               }
               if (aL_tmp != null)
                  aL_tmp.clear();
               aL_tmp = null;
               retparam = 1;
               fireTableDataChanged();
         } else {
            // An empty or null selection clears every row.
            rows.removeAllElements();
            retparam = 1;
            fireTableDataChanged();
         }
      return retparam;
   }

   /**
   *  Method where all mandatory fields are checked for required data.
    * @return true if all required fields are populated.
   */
   private final boolean IsColsPopulated() {
      //Check mandatory/required fields for a value!!!
      ColumnData  colData;
      boolean ret = true;
      int         i = 0,
                  j = 0,
                  aRow = getSelRow();
      InstrTypeMaster rec = null;
      String      aValue = null;
      String      errmsg = null;

      // This counts down m_columnCount times while j walks the columns upward. Every missing
      // required column gets its own dialog, not just the first.
      for (i = m_columnCount, j = 0; --i>= 0; j++) {
         colData = getColumnData(j);
         // Only 'D' and 'T' column types are required. An empty string counts as populated; only
         // null fails.
         if (colData.m_colType == 'D' || colData.m_colType == 'T') {
            rec = (InstrTypeMaster) rows.get(aRow);
            aValue = rec.getValue(colData.m_tblColID);
            if (aValue == null) {
               errmsg = new String("Column: " + colData.m_colTitle.toUpperCase() + " is required!");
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

   public final ArrayList getComboCols() {
      return comboCols;
   }

   public final void createComboCols() {
      // Cleared first so repeated calls do not register a column twice.
      comboCols.clear();
      //Cycle through the ArrayList and hash to table combocolumns.
      ColumnData colObj = null;
      int size = columnNames.size();
      for (int i=0; i < size; i++) {
         colObj = (ColumnData) columnNames.get(i);
         // Only 'D' combo columns sync. Columns with comboID 60 take their type from comboSubID
         // when one is set (-1 means none). Without it they register under 60 with -1 as the last
         // argument.
         if (colObj.m_comboType == 'D') { 
            if (colObj.m_comboID != 60) {
               ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
               comboCols.add(cbU);
            } else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) {
               ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
               comboCols.add(cbU);
            } else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
               ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
               comboCols.add(cbU);
            }
         }
      }
   }

   /**
   *     Method to unregister combo columns from combo synch thread
   */
   public final void unRegisterComboCols() {
      pIF.unRegisterComboCols(comboCols);
   }

   /**
   *     Method to return specific column names
    * @param column a column value
    * @return a String value
   */
   @Override
   public final String getColumnName(int column) {
      // columnNames is null only after freeMemResources.
      if (columnNames != null)
         return ((ColumnData)columnNames.get(column)).m_colTitle;
      else
         return "";
   }

   /**
   *     Method to return specific columndata object
    * @param column a column value
    * @return a ColumnData value
   */
   public final ColumnData getColumnData(int column) {
      // This returns null when no definitions are loaded or after freeMemResources.
      if (columnNames != null && columnNames.size() > 0)
         return (ColumnData)columnNames.get(column);
      else
         return (ColumnData)null;
   }

   /**
   *     Method that returns a Mouse event listener
    * @param table a table value
    * @param header a header value
    * @param renderer a renderer value
    * @return a MouseListener value
    * @exception Exception if an error occurs
   */
   public final MouseListener getHeaderListener(JTable table, JTableHeader header, 
      SortButtonRenderer renderer) throws Exception {
      return((MouseListener)new HeaderListener(table, header, renderer, mIF, pIF, rows));
   }
   
   /**
   *     Method that returns a column movement listener
    * @param table a table value
    * @param renderer a renderer value
    * @return a ColMoveListener value
    * @exception Exception if an error occurs
   */
   public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
      return new ColMoveListener(table, mIF, renderer);
   }

   /**
   *     Method to return if the cell is editable. Only if the cell is in editmode AND editable and
   *     the row is selected for edit will the cell allow editing.
   *     Note that we return FALSE first to make sure the editor is deactivated when required.
    * @param row a row value
    * @param column a column value
    * @return true if cell is editable
   */
   @Override
   public final boolean isCellEditable(int row, int column) {
      // This is checked first so that leaving edit mode disables every cell, whatever the column
      // settings or selection.
      if (editState == false) return false;
      else if (((ColumnData)columnNames.get(column)).m_isEditable && row == selRow) return true;
      else return false;
   }

   /**
   *     Set the selected row and column index in the tablemodel.
    * @param row a row value
    * @param col a col value
   */
   public final void setSelRowCol(int row, int col) {
     selRow = row;
     selCol = col;
   }

   /**
   *     Return the selected row number.
    * @return an int value
   */
   public final int getSelRow() { return selRow; }

   /**
   *     Return the selected column number.
    * @return an int value
   */
   public final int getSelCol() { return selCol; }

   /**
   *     Method which stores values from a selected row.
    * @param selRow a selRow value
   */
   public final void saveRowValues(int selRow) {
      // Only one snapshot is kept. Saving another row overwrites it, so resetRowValues restores
      // whichever row was saved last.
      InstrTypeMaster tc = (InstrTypeMaster) rows.get(selRow);
      saveValues.copyValues(tc);
   }

   /**
   *     Method which re-sets previously saved values into a row.
    * @param prevRow a prevRow value
   */
   public final void resetRowValues(int prevRow) {
      InstrTypeMaster tc = (InstrTypeMaster) rows.get(prevRow);
      tc.copyValues(saveValues);
   }

   /**
   *     Method to store current state of editing by the user.
    * @param state a state value
   */
   public final void setEditState(boolean state) { editState = state; }

   /**
   *     Returns the current model status regarding editing.
    * @return a boolean value
   */
   public final boolean getEditState() { return editState; }

   /**
   *     Method to return the column count.
    * @return an int value
   */
   @Override
   public final int getColumnCount() {
      return m_columnCount;
   }

   /**
   *     Method to set the column count.
    * @param newCnt a newCnt value
   */
   public final void setColumnCount(int newCnt) {
      m_columnCount = newCnt;
   }

   /**
   *     Method to return the row count.
    * @return an int value
   */
   @Override
   public final int getRowCount() {
      return rows.size();
   }

   /**
   *     Method to return the class type of the column.
    * @param c a c value
    * @return a Class value
   */
   @Override
   public final Class getColumnClass(int c) {
      // Row 0 decides the class of the whole column. With no rows, getValueAt returns "", so every
      // column reports String.
      return getValueAt(0, c).getClass();
   }

   /**
   *     Method to preset combo box fields with appropriate values at startup.
    * @param row a row value
    * @param hm_comboFlds a hm_comboFlds value
   */
   public final void setInitComboVals(int row, HashMap hm_comboFlds) {
      InstrTypeMaster        i = null;
      int         colsiz,
                  typeID;
      ColumnData  colObj,
                  instrTypeCol;
      JComboBox   cb;
      ComboEditorContainer ceF;
      String      idVal;
      Object      nameVal;
      String      valStr,
                  cbVal;
      int         noItems,
                  pos;
      int         j,k;

      try {
         i = (InstrTypeMaster) rows.get(row);
         if (i == null)
            return;
      } catch(Exception e) { return; }

      colsiz = columnNames.size();
      for (j=0; j < colsiz; j++) {
         colObj = (ColumnData) columnNames.get(j);
         if (colObj != null) {
            cb = null;
            // Keys in hm_comboFlds are column indexes written as strings.
            if (hm_comboFlds.containsKey(Integer.toString(j))) {
               ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
               cb = ceF.m_comboBox;
               if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
                  idVal = i.getValue(colObj.m_tblColID);
                  nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                  if (nameVal != null)
                     cb.setSelectedItem(nameVal);
                  // This loads the dependent column's list for this row's type. idVal must parse
                  // as an integer, otherwise NumberFormatException is thrown.
                  parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
                  fireTableCellUpdated(row, j+1);
               } else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
                  instrTypeCol = (ColumnData) columnNames.get(j-1);
                  typeID = 0;
                  try {
                     typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
                  } catch (Exception e) { return; }
                  idVal = i.getValue(colObj.m_tblColID);
                  nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                  if (nameVal != null)
                     cb.setSelectedItem(nameVal);
               } else if (colObj.m_comboType == 'D') {
                  idVal = i.getValue(colObj.m_tblColID);
                  nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                  if (nameVal != null)
                     cb.setSelectedItem(nameVal);
               } else if (colObj.m_comboType == 'S') { 
                  nameVal = i.getValue(colObj.m_tblColID);
                  if (nameVal != null) {
                     noItems = cb.getItemCount();
                     for (k=0; k < noItems; k++) {
                        cbVal = (String) cb.getItemAt(k);
                        // Items read "code - text" and are matched on the code before " -". An
                        // item without that separator resets the selection to index 0, and the
                        // first matching item ends the search.
                        pos = cbVal.indexOf(" -");
                        if (pos != -1) {
                           valStr = cbVal.substring(0, pos);
                           if (valStr.compareTo((String)nameVal) == 0) {
                              cb.setSelectedIndex(k);
                              break;
                           }
                        } else {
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
   *   Method to return the value at columnindex from the vector rows.
    * @param row a row value
    * @param column a column value
    * @return a Object value
   */
   @Override
   public final Object getValueAt(int row, int column) {
      InstrTypeMaster        i = null;
      ColumnData  colObj,
                  instrTypeCol;
      int         typeID;
      String      retStr;

      try {
         i = (InstrTypeMaster) rows.get(row);
         if (i == null)
            return "";
      } catch(Exception e) { return ""; }

      colObj = (ColumnData)columnNames.get(column);
      if (colObj == null)
         return "";

      if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
         return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
         // A comboID 60 column reads its type ID from the column just before it. If that ID does
         // not parse, the cell shows "" rather than a value looked up under the wrong type.
         instrTypeCol = (ColumnData) columnNames.get(column-1);
         typeID = 0;
         try {
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
         } catch (Exception e) { return ""; }
         return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
      } else if (colObj.m_comboType == 'D')
         return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      else if (colObj.m_colType == 'B')
         return new Boolean(i.getValue(colObj.m_tblColID));
      else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
         String sValue = i.getValue(colObj.m_tblColID);
         if (sValue == null)
            sValue = "";
         return sValue;
      } else {
         retStr = i.getValue(colObj.m_tblColID);
         if (retStr == null)
            return "";
         else
            return retStr;
      }
   }

   /**
   *     Method to set value in a cell in the model.
    * @param value a value value
    * @param row a row value
    * @param column a column value
   */
   @Override
   public final void setValueAt(Object value, int row, int column) {
      InstrTypeMaster        i = null;
      ColumnData  colObj,
                  instrColObj,
                  instrTypeCol;
      int         newType,
                  typeID;

      try {
         i = (InstrTypeMaster) rows.get(row);
         if (i == null)
            return;
      } catch(Exception e) { return; }

      colObj = (ColumnData)columnNames.get(column);
      if (colObj == null)
         return;

      // A null value is ignored, so a cell cannot be cleared through this method.
      if (value == null)
         return;
      String sValue = value.toString();
      String idValue = null;
      String oldVal = null;
      if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
         idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
         oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
         // Choosing the same display value again returns here, so the dependent column is not
         // reset.
         if (oldVal.equals(sValue))
            return;
         newType = 0;
         try {
            newType = Integer.parseInt(idValue);
         } catch(Exception e) { return; }
         // The column after a type column (comboID 50) holds the dependent value (comboID 60).
         // Changing the type resets that value to "1" and reloads its list for the new type, so no
         // ID from the old type stays selected.
         instrColObj = (ColumnData) columnNames.get(column+1);
         i.setValue(instrColObj.m_tblColID, "1");
         parent.updComboValues(column+1, 60, newType, 0);
         i.setValue(colObj.m_tblColID, idValue);
         fireTableCellUpdated(row, column+1);
      } else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
         // The type comes from the previous column, as in getValueAt. An unparsable type leaves
         // the cell unchanged.
         instrTypeCol = (ColumnData) columnNames.get(column-1);
         typeID = 0;
         try {
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
         } catch (Exception e) { return; }
         idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
         oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
         if (oldVal.equals(sValue))
            return;
         i.setValue(colObj.m_tblColID, idValue);
      } else if (colObj.m_comboType == 'D') {
         idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
         // A display value with no matching ID leaves the stored ID unchanged.
         if (idValue != null)
            i.setValue(colObj.m_tblColID, idValue);
      } else if (colObj.m_comboType == 'S') {
         // Static combo values store only the code before " -", or the whole string if there is
         // none.
         int pos = sValue.indexOf(" -");
         if (pos != -1)
            i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
         else
            i.setValue(colObj.m_tblColID, sValue);
      } else if (colObj.m_colType == 'D') {
         if (sValue != null) {
            // Date and timestamp text is converted to database form. Input that cannot be
            // converted leaves the stored value unchanged.
            idValue = pIF.parseInToDBDate(sValue, 'D');
            if (idValue != null)
               i.setValue(colObj.m_tblColID, idValue);
            idValue = null;
         }
      } else if (colObj.m_colType == 'T') {
         if (sValue != null) {
            idValue = pIF.parseInToDBDate(sValue, 'T');
            if (idValue != null)
               i.setValue(colObj.m_tblColID, idValue);
            idValue = null;
         }
      } else {
         i.setValue(colObj.m_tblColID, sValue);
      }
      i = null;
      colObj = null;
   }

   /**
   *     Method to request a set of rows and add them to the current set of rows
   *     in the table.
   */
   public final void getSearchResults() {
      Component par;
      // This walks up to the top-level container. The cast below throws ClassCastException if that
      // container is not a Frame.
      for (par=(Component)parent; par.getParent() != null; par = par.getParent());
      Frame frame = (Frame)par;
      int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "InstrTypeMaster", -1, null, columnNames, pIF.getRecKey1(), 2, srchRows);
      frame = null;
      if (ret == 1 && srchRows.size() > 0) {
         InstrTypeMaster tc = null;
         if (rows.size() > 0) {
            Object[]  dlgBtns = {"YES", "NO"};
            ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
            // Option 0 is the first button, "YES". "NO" keeps the existing rows and adds the results.
            if (ret == 0)
               rows.clear();
            dlgBtns = null;
         }
         int size = srchRows.size();
         for (int i=0; i < size; i++) {
            tc = null;
            tc = new InstrTypeMaster();
            // Each search result is one string row, parsed into a new record.
            tc.parseRow((String)srchRows.get(i));
            rows.add(tc);
         }
         fireTableDataChanged();
      }
      srchRows.clear();
      frame = null;
   }

   /**
   *     Set the column names by requesting that they be retrieved from the DB.
    * @exception Exception if an error occurs
   */
   public final void setColumnNames() throws Exception {
      int cnt = 0;
      // Definitions are reloaded in full. The column count follows their size, and the combo
      // columns are rebuilt and registered before listeners see the new structure.
      columnNames.clear();
      ModelColumns.getModelColumns(2033, columnNames);
      m_columnCount = columnNames.size();
      createComboCols();
      pIF.registerComboCols(comboCols);
      fireTableStructureChanged();
   }
}
