package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.commonObj.ProcDateContainer;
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
import com.ralnefen.tableObj.ConvRate;
import com.ralnefen.tableObj.ConvRateDefs;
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

/** 
 * The following class defines a Table Model for the conversion rate database table.
 * 
 * @see AbstractTableModel - Inherits table model from this class.
 */
public final class ConvRateModel extends AbstractTableModel 
{
	/** Indicates whether or not cells of the table have been set to be editable. */
	public boolean editState = false;
	
   /** Object which contains the currently displayed records */
   protected final Vector rows = new Vector(10); 
   
   /** An array list containing all column names and their properties. */
   protected ArrayList columnNames = null;
      
   /** Rows returned by a search. */
   protected ArrayList srchRows = null;
   
   /** An array list containing all combo box columns. */
   protected ArrayList comboCols = null;
   
   /** A result list which is released in freeMemResources(). */
   protected ArrayList aL_dataRet = null;

   /** The main outgoing (send) message object used to send data to the Message Server. */
   private JMSMessage mesg = null;
   
   /** The Message Object used for returned error messages. */
   private JMSMessage detailMsg = null;
   
   private TablePanel parent = null;
   
   /** Interface to the message manager. */
   private PersistIF pIF = null;
   /** Interface to the tools to manage and analyze data in a Table Model. */
   private ModelIF mIF = null;
   
   /** Interface to the Dialog Manager class. */
   private DialogMgr dlgM = null;
   
   /** The number of columns in the Table Model. */
   private int m_columnCount = 0;
   
   /** The currently selected table row. */
   private int selRow = -1;
   
   /** The currently selected table column. */
   private int selCol = -1;
    
   /** The default allocation ID if it exists. */
   protected String allocDefID = null;
      
   /** The current process date. */
   private String currDate = null;

   /** The currently selected date - 1. */
   private String dateMinusOne = null;   
   
   /** The selection type variable used to identify single row selections. */
   private static final int SINGLE_SELECTION = 1;
   
   /** The selection type variable used to identify multiple row selections. */
   private static final int MULTIPLE_SELECTION = 2;
   
   /** The ConvRate object used to temporarily store any modifications to a selected row. */
   private ConvRate saveValues = null;
   
   
   /** 
    * The Constructor for this class object.
    * 
    * @param pObj A reference to the TablePanel object of the current window.
    * @param pIF The PersistIF interface object.
    * @param mIF The ModelIF object used to manage and analyze data in the table model.
    * @param dlgM A reference to the DialogMgr class. 
    * 
    * @exception Exception If the Constructor fails.
    */
   public ConvRateModel(TablePanel pObj, PersistIF pIF, ModelIF mIF,
                        DialogMgr dlgM)
   throws Exception
   {
      // setColumnNames runs last because it needs pIF, columnNames and comboCols, which are
      // assigned here.
      parent = pObj;
      this.pIF = pIF;
      this.mIF = mIF;
      this.dlgM = dlgM;
      this.saveValues = new ConvRate();      
      columnNames = new ArrayList(10);
      this.srchRows = new ArrayList(10);
      this.comboCols = new ArrayList(10);
      this.aL_dataRet = new ArrayList(0);
      mesg = new JMSMessage();
      detailMsg = new JMSMessage();
      setColumnNames();
   }
   

   /** 
    * This method resets the Table Model by clearing all vectors of their values.
    */
   public final void freeMemResources()
   {
      // After this call, mesg, columnNames, pIF and parent are null, so most methods would throw;
      // call it only when the model is discarded.
      Debug.println("ConvRateModel:freeMemResources(): Called!");
      if (aL_dataRet != null) {
         aL_dataRet.clear(); aL_dataRet = null;
      }
      if (mesg != null) {
         mesg.clearMsg(); mesg = null;
      }
      if (detailMsg != null) {
         detailMsg.clearMsg(); detailMsg = null;
      }
      
      if (saveValues != null) {
        saveValues.clearFlds();
        saveValues = null;
      }
      
      if (columnNames != null) {
        columnNames.clear(); columnNames = null;
      }
      
      if (srchRows != null) {
        this.srchRows.clear(); this.srchRows = null;
      }
      if (this.comboCols != null) {
        comboCols.clear(); comboCols = null;
      }
      rows.clear();
      pIF = null;
      mIF = null;
      dlgM = null;
      allocDefID = null;
      parent = null;
   }
   
   /** 
    * This method queries the server to return the default allocation ID, if it exists.
    */
   public final void getDefAllocID()
   {
      mesg.clearMsg();
      mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
      // Same rule as in saveTblRec: the request is sent only when the receive block is granted
      // (1).
      int retState = parent.setTblSrvRecvBlock();
      if (retState == 1) {
         JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
         int errCode = parent.processMsgErrCode(retMsg, 
                                                detailMsg.getErrorCode());
         // allocDefID is set only on code 1 and is null after any failure, including a refused
         // receive block.
         if (errCode == 1)
            allocDefID = (String) retMsg.getObjLoad();
         else allocDefID = null;
         if (retMsg != null) retMsg.clearMsg(); retMsg = null;
      }
      else {
         Debug.println("ConvRateModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
         allocDefID = null;         
      }
   }

   /** 
    * This method adds a new row to the table model.
    * 
    * @return 1 if the row was added, otherwise -1.
    */
   public final int addNewRow()
   {
      
      ConvRate newRec = new ConvRate();
      try {
        // Both dates are cleared first so values from an earlier call cannot survive a failed
        // lookup. On any exception, -1 is returned and no row is added.
        this.currDate = null;
        this.dateMinusOne = null;
        
        this.currDate = pIF.getCurrDateStr();
        String dbDate = pIF.convertToDBDate(this.currDate);
        ProcDateContainer retPDC = pIF.getPrevProcDate(dbDate);        
        if (retPDC != null)
          this.dateMinusOne = retPDC.getDateMinusOne();
        else 
          this.dateMinusOne = null;
        Debug.println("ConvRateModel:dateMinusOne = " + this.dateMinusOne);
        
      } catch (Exception e) {
        return -1;
      }
     
      /** Update the table model with row-related properties. ***/
      String recKey1 = Long.toString(pIF.getRecKey1());
      // Field 1 gets the key from getRecKey1. Field 4 gets the previous processing date only when
      // one was found.
      newRec.setValue(ConvRateDefs.RECKEY1, recKey1); 
      
      if (this.dateMinusOne != null)
        newRec.setValue(ConvRateDefs.RATEDATE, this.dateMinusOne);
      
      rows.add(newRec);
      int rowIndx = rows.indexOf(newRec);
      // Editing is enabled and the new row selected at column 0, so isCellEditable allows edits in
      // this row only.
      setEditState(true);
      this.setSelRowCol(rowIndx, 0);
      fireTableRowsInserted(rowIndx, rowIndx);

      return 1;
   }   
   
   /** 
    * This method saves a new or modified row to the database table.
    * 
    * @param selRow The currently selected table row.
    * 
    * @return 1 if the save was successful, otherwise an error code.
    */
   public final int saveTblRec(int selRow)
   {
     /** Check to make sure the column contains a valid value, if so save the modifications. **/     
     if (IsColsPopulated() == false)
       return -1;

     int errCode = 1;
     
      try {
         mesg.clearMsg();

         mesg.setAction(1);
         mesg.setSubAction(TableDefs.CONVRATE_SUBACTION);

         Object recObj = this.rows.get(selRow);
         mesg.setObjLoad(recObj);

          
         // Only a return of 1 allows sending. Otherwise another window is still waiting on a
         // server reply, and nothing is sent.
         int retState = parent.setTblSrvRecvBlock();
         if (retState == 1) {        
           JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
           errCode = parent.processMsgErrCode(retMsg,  detailMsg.getErrorCode());
           if (errCode == 1) {
              // After a successful save the row is removed from the table and editing ends.
              delRowFromArray(getSelRow()); // Remove the saved row from the table.
              editState = false;
              fireTableDataChanged();
          }
          else if (errCode == -1) {
             // The message shown is the payload text if present, then the message's error text,
             // then a fixed text.
             String errMsg = (String) retMsg.getObjLoad();
             if (errMsg == null || errMsg.length() == 0)
                errMsg = retMsg.getErrorMsg();
             if (errMsg == null || errMsg.length() == 0)
                errMsg = "Save Unsuccessful!";
             dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
             errMsg = null;
          }
          else if (errCode == 5505) {
             dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
             // A receive failure is reported here and turned into -1. Other codes from
             // processMsgErrCode are returned as they are.
             errCode = -1;
          }
          if (retMsg != null) retMsg.clearMsg();
          retMsg = null;
        }
        else {
           Debug.println("ConvRateModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
           errCode = -1;
        }  
     }
     catch (Exception e) {
        errCode = -1; 
     }     

     // The detail error code is reset to 0 so the next request does not read this call's code
     // through processMsgErrCode.
     if (detailMsg != null) {
        detailMsg.setErrorCode((short) 0);
     }
     return errCode;  
   }
   
   
   private final void delRowFromArray(int indx)
   {
     // An invalid index removes nothing and raises no error.
     try {
        rows.remove(indx);
     }
     catch (Exception e) {
     }
   }
   
   /** 
    * This method removes all selected rows from the table by deleting them from the database table.
    * 
    * @param delRows An array of 1 or more indexes in the table presenting the row
    *                to be deleted.
    * 
    * @return 1 if the selected rows were successfully deleted, otherwise -1.
    */
   public final int deleteRow(int[] delRows)
   {
      ArrayList aL_tmp = null;
      int errCode = 0;
      try {
         mesg.clearMsg();
         
         if (delRows.length > 0) {
            aL_tmp = new ArrayList(delRows.length);
            int size = delRows.length;
            // The records are collected before anything is removed, so the server gets the rows at
            // the original indexes. An out-of-range index makes Vector.get throw, and the catch
            // below returns -1 without sending.
            for (int i=0; i < size; i++) aL_tmp.add(rows.get(delRows[i]));
            
            mesg.setAction(TableDefs.DELETE_ACTION);
            mesg.setSubAction(TableDefs.CONVRATE_SUBACTION);            

            mesg.setObjLoad(aL_tmp);
           
            int retState = parent.setTblSrvRecvBlock();
            if (retState == 1) {              
              JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
              errCode = parent.processMsgErrCode(retMsg, 
                                                 detailMsg.getErrorCode());
               if (errCode == 1) {
                  editState = false;
                  // Each removal shifts the later rows down by one, so the count already removed
                  // (j) is subtracted from each index. The indexes must be in ascending order; for
                  // example, {2, 5} removes row 2 and then row 4, which was row 5 before the first
                  // removal.
                  int j = 0;
                  for (int i=0; i < size; i++) {
                     int indx = delRows[i];
                     if (j > 0) indx -= j;
                     delRowFromArray(indx);
                     j++;
                  }
                  // Once the table is empty, the selection goes back to -1 and the stored dates
                  // are dropped.
                  if (rows.isEmpty()) {
                     selRow = -1; selCol = -1; this.dateMinusOne = null; this.currDate = null;
                  }
                  errCode = 1;
                  fireTableDataChanged();
               }
               else errCode = -1;
               if (retMsg != null) {
                 retMsg.clearMsg(); retMsg = null;
               }
            }
            else {
              Debug.println("ConvRateModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
               errCode = -1;
            }   
         }
         else errCode = -1;        
      }
      catch (Exception e) {
         System.err.println("ConvRateModel:deleteRow(): " + e.toString());
         errCode = -1;
      }
      
      if (aL_tmp != null) {
         aL_tmp.clear(); aL_tmp = null;
      }
      // The message is cleared on every path so it no longer holds the list of deleted records.
      if (mesg != null) {
        mesg.clearMsg();
      }
      if (detailMsg != null) {
         detailMsg.setErrorCode((short) 0);
      }      
      return errCode;
   }
   
   /** 
    * This method cancels all changes made to any cell in the currently selected row,
    * by restoring the cells to their previous values before any modifications.
    * A row which has not been stored yet is removed.
    * 
    * @param prevRow The previously selected row whose values must now be restored.
    * 
    * @return Always 1.
    */
   public final int cancelChanges(int prevRow)
   {
      ConvRate i = (ConvRate) rows.get(prevRow);
      
      editState = false;
      JTable table = parent.getTableForParent();        
      // The active editor is cancelled first, so a pending cell edit is discarded rather than
      // written into the row after its values are restored.
      javax.swing.table.TableCellEditor ce = table.getCellEditor();
      if (ce != null) ce.cancelCellEditing();
      ce = null;
      
      // A key of zero in field 2 marks a row that has not been stored yet. Such a row is dropped
      // and the selection moves up one row; otherwise the snapshot from saveRowValues is copied
      // back into the row.
      long recKey = Long.parseLong(i.getValue(ConvRateDefs.RECKEY2));
      if (recKey == 0)
      {
        delRowFromArray(prevRow);          
        fireTableRowsDeleted(prevRow, prevRow);
        if (prevRow > 0) selRow = prevRow - 1;
        else selRow = -1;
      }
      else {        
         resetRowValues(prevRow);
         fireTableDataChanged();
         selRow = prevRow;
      }
            
      table = null;
      return 1;
   }
   

   /** 
    * This method removes the required rows from the table.  If selRows is
    * NULL or empty, it removes all rows.
    * 
    * @param selRows An array of currently selected row indexes in the table.
    * @return Whether rows were successfully removed from the table.
    */
   public final int clearRows(int[] selRows)
   {
      mesg.clearMsg();

      if (selRows != null && selRows.length > 0) {                    
         int size = selRows.length;
         ArrayList aL_tmp = new ArrayList(size);
         // An out-of-range index makes Vector.get throw here, before any row is removed.
         for (int i=0; i < size; i++) aL_tmp.add(rows.get(selRows[i]));
         // Same shifting rule as in deleteRow: indexes must be ascending, and each is reduced by
         // the number of rows already removed; for example, {0, 1, 3} removes rows 0, 0 and 1.
         int j = 0;
         for (int i=0; i < size; i++) {
            int indx = selRows[i];
            if (j > 0) indx -= j;
            delRowFromArray(indx); j++;
         }
         if (aL_tmp != null) aL_tmp.clear(); aL_tmp = null;
         fireTableDataChanged();
      }
      else {
         // A null or empty selection removes every row and drops the stored dates.
         rows.removeAllElements(); this.dateMinusOne = null; this.currDate = null;   fireTableDataChanged(); 
      } 
      return 1;
   }
   
   
   /** 
    * This method validates the currently selected row to ensure all required date and time
    * columns are populated on any addition or modification.
    * 
    * @return TRUE if all such columns contain data, otherwise returns FALSE.
    */
   private final boolean IsColsPopulated()
   {
      boolean ret = true;      
      int aRow = this.getSelRow();
      
      // i counts down from m_columnCount while j walks columns 0 to m_columnCount-1. The loop does
      // not stop at the first gap, so each empty date or time column of the selected row shows its
      // own dialog.
      for (int i=this.m_columnCount, j=0; --i >= 0; j++) {
         ColumnData colData = this.getColumnData(j);
         if (colData.m_colType == 'D' ||
             colData.m_colType == 'T') {
            ConvRate rec = (ConvRate) rows.get(aRow);            
            String aValue = rec.getValue(colData.m_tblColID);
            if (aValue == null) {
               String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
               dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
               errmsg = null;
               ret = false;
            }    
         }
      }   
      
      // Cleanup and return
      String aValue = null;
      ColumnData colData = null;      
      return ret;   
   }
   
   /** 
    * This method returns the array list containing all combo box columns.
    * 
    * @return Array list with all combo columns.
    */
   public final ArrayList getComboCols() { return this.comboCols; }
      
   /** 
    * This method produces the list of combo columns.
    */
   public final void createComboCols()
   {
      this.comboCols.clear();
      int size = this.columnNames.size();
      for (int i=0; i < size; i++) {
         ColumnData colObj = (ColumnData) this.columnNames.get(i);
         // Only 'D' combo columns are registered. A combo-60 column with a sub ID uses the type
         // from convertToComboType; with sub ID -1 it is registered with -1, since its list
         // follows its parent column.
         if (colObj.m_comboType == 'D') {
             if (colObj.m_comboID != 60) {
                 ComboUpdItem cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), 0);
                 this.comboCols.add(cbU);
             }
             else if (colObj.m_comboID == 60 && 
                      colObj.m_comboSubID != -1) {
                 ComboUpdItem cbU = new ComboUpdItem(this.parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
                 this.comboCols.add(cbU); 
             } 
             else if (colObj.m_comboID == 60 && 
                      colObj.m_comboSubID == -1) {
                 ComboUpdItem cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), -1);
                 this.comboCols.add(cbU); 
             }
         }
      }
   }
   
   /** 
    * This method unregisters all previously registered combo box columns.
    */
   public final void unRegisterComboCols()
   {
      pIF.unRegisterComboCols(this.comboCols);
   }   
   
   /** 
    * This method returns the name of the specified column.
    * 
    * @param column The column whose name should be retrieved.
    * 
    * @return The column name for the specified column.
    */
   public final String getColumnName(int column)
   {
      if (columnNames != null) return ((ColumnData) columnNames.get(column)).m_colTitle;
      else return "";
   }
   
   /** 
    * This method returns the descriptor object for the specified column.
    * 
    * @param column The column whose column descriptor object should be retrieved.
    * 
    * @return The column descriptor object for the specified column.
    */   
   public final ColumnData getColumnData(int column)
   {
      if (columnNames != null && columnNames.size() > 0)
         return (ColumnData) columnNames.get(column);
      else return (ColumnData) null;
   }
   
   /** 
    * This method returns the header listener object specific to this table model.
    * 
    * @param table A reference to the table for which this listener handles events.
    * @param header A reference to the table header which contains the column which listens for 
    *               events which it responds to.
    * @param renderer A reference to the Button Renderer class.
    * 
    * @exception Exception if it was unable to return an object.
    * 
    * @return The MouseListener object for this table.
    */   
   public final MouseListener getHeaderListener(JTable table, JTableHeader header,
                                                SortButtonRenderer renderer)
   throws Exception
   {
      // The listener is given the model's own row vector, not a separate list.
      return new HeaderListener(table, header, renderer, mIF, pIF, rows);            
   }
   
   /** 
    * This method returns the column movement listener object specific to this table model.
    * 
    * @param table A reference to the table for which this listener handles events.
    * @param renderer A reference to the Button Renderer class.
    * 
    * @exception Exception if it was unable to return an object.
    * 
    * @return The ColMoveListener object specific to this table model.
    */
   public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
   throws Exception
   {    
      return new ColMoveListener(table, mIF, renderer);     
   }
   
   /** 
    * This method returns true or false whether the cell is editable or not.
    * 
    * @param row The row in the table whose cell is being edited.
    * @param column The column in the table whose cell is being edited.
    * 
    * @return TRUE if the cell is editable otherwise FALSE.
    */
   public final boolean isCellEditable(int row, int column) 
   { 
      // A cell is editable only while editState is true, its column is marked editable, and it
      // lies in the selected row.
      if (!editState) return false;
      else if (((ColumnData) columnNames.get(column)).m_isEditable && row == selRow) return true;
      else return false; 
   }
   
   /** 
    * This method sets the selected row and column.
    * 
    * @param row The selected row.
    * @param col The selected column.
    */
   public final void setSelRowCol(int row, int col)
   {
      this.selRow = row;
      this.selCol = col;           
   }

   
   /** 
    * This method returns the currently selected row.
    * 
    * @return The currently selected row.
    */
   public final int getSelRow() { return this.selRow; }
    
   /**
    * This method returns the currently selected column.
    * 
    * @return The currently selected column.
    */ 
   public final int getSelCol() { return this.selCol; }   
   
   /** 
    * This method saves all row values of a modified cell, by making a of copy of it.
    * This is done to allow the ability to restore these values should changes
    * need to be cancelled.
    * 
    * @param selRow The currently selected row whose values must be saved.
    */
   public final void saveRowValues(int selRow)
   {
      // There is a single snapshot. It must be taken before a row is edited, and taking it for
      // another row overwrites it, so cancelChanges can only restore the last row saved here.
      ConvRate tc = (ConvRate) rows.get(selRow);
      saveValues.copyValues(tc);
   }

   /** 
    * This method resets a row's value in the table to the values contained in the saved ConvRate
    * object, which contains a copy of the particular row's column values.
    * 
    * @param prevRow The row whose values must be restored.
    */
   public final void resetRowValues(int prevRow)
   {
      ConvRate tc = (ConvRate) rows.get(prevRow);
      tc.copyValues(saveValues);
   }   
   
   /** 
    * This method enables or disables cell editing for the currently selected cell.
    * 
    * @param state Specifies whether editing should be enabled or disabled.
    */
   public final void setEditState(boolean state) { this.editState = state; }
   
   /** 
    * This method returns the current setting for the editability of the currently selected cell.
    * 
    * @return The current setting for the editability of the currently selected cell.
    */
   public final boolean getEditState() { return this.editState; }
   
   /** 
    * This method returns the number of columns currently set for this table.
    * 
    * @return The number of columns currently set for this table.
    */
   public final int getColumnCount() { return this.m_columnCount; }   
  
   /** 
    * This method sets the number of columns for this table.
    * 
    * @param newCnt The new number of columns for this table.
    */
   public final void setColumnCount(int newCnt) { this.m_columnCount = newCnt; }
   
   /** 
    * This method returns the number of rows for this table.
    * 
    * @return The number of rows for this table.
    */
   public final int getRowCount() { return rows.size(); }
   
   /** 
    * This method returns the object class of cells in the column located by index column.
    * 
    * @param c The column index whose object class should be returned.
    * 
    * @return The object class of the cell located by index column.
    */
   public final Class getColumnClass(int c)
   {
      // This uses row 0 only. On an empty table getValueAt returns "", so every column reports
      // String. With rows present, a 'B' column reports Boolean.
      return getValueAt(0, c).getClass();
   }
   
   /** 
    * This method sets the combo box cell values using the initial values from table row record.
    * 
    * @param row The table row whose values should be used to initialize the combo cell editors.  
    * @param hm_comboFlds A hash map containing all combo editor objects in the current table. 
    * 
    */
   public final void setInitComboVals(int row, HashMap hm_comboFlds)
   {
      ConvRate i = null;
      
      try {
        i = (ConvRate) rows.get(row);
        if (i == null) return;
      } 
      catch (Exception e) { return; }
      
      int colsiz = this.columnNames.size();
      for (int j=0; j < colsiz; j++) {
         ColumnData colObj = (ColumnData) this.columnNames.get(j);
         if (colObj != null) {
            JComboBox cb = null; 
            if (hm_comboFlds.containsKey(Integer.toString(j))) {
               ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
               cb = ceF.m_comboBox;
               
               // Parent combo column: set its value and initialize the contained combo values
               if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {   
                  String idVal = i.getValue(colObj.m_tblColID);                  
                  Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                  if (nameVal != null) cb.setSelectedItem(nameVal);

                  // Now update the contained combo values so they are visible for display in the table column
                  try {
                    parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
                    fireTableCellUpdated(row, j+1);
                  } catch (NumberFormatException e) { }
                  idVal = null; nameVal = null;
               } 

               // Now the combo field contained within it, looked up by the parent's type value
               else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {       
                  // If the parent type value is not numeric, the whole method returns, and the
                  // columns after this one keep their current combo selections.
                  ColumnData instrTypeCol = (ColumnData) this.columnNames.get(j-1); // Parent type column
                  // Get ID Value containing the values for the instrument type
                  int typeID = 0;
                  try {
                    typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
                  } catch (Exception e) { return; }
                  
                  String idVal = i.getValue(colObj.m_tblColID);

                  Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                  if (nameVal != null) cb.setSelectedItem(nameVal);
                  idVal = null; nameVal = null;
               }
               else if (colObj.m_comboType == 'D') { 
                   String idVal = i.getValue(colObj.m_tblColID);
                   Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                   if (nameVal != null) cb.setSelectedItem(nameVal);
                   idVal = null; nameVal = null;
               }
               else if (colObj.m_comboType == 'S') {
                  String nameVal = i.getValue(colObj.m_tblColID);
                  if (nameVal != null) { 
                     int noItems = cb.getItemCount();
                     for (int k=0; k < noItems; k++) {
                        String cbVal = (String) cb.getItemAt(k);
                        // Items are compared by their text before " -". The loop stops at the
                        // first match; an item with no " -" seen before it selects index 0.
                        int pos = cbVal.indexOf(" -");
                        if (pos != -1) {
                           String valStr = cbVal.substring(0, pos);
                           if (valStr.compareTo(nameVal) == 0) { cb.setSelectedIndex(k); break; }
                        }
                        else cb.setSelectedIndex(0);
                     }
                  }
               }                
            }
         }
      }
   }
   
   /** 
    * This method returns the display value of the cell; for combo columns this is the name
    * value of the record contained for the ID value specified.
    * 
    * @param row The row in the table whose value is being retrieved.
    * @param column The column in the table whose value is being retrieved.
    * 
    * @return The display value of the specified cell.
    */
   public final Object getValueAt(int row, int column) 
   {
      ConvRate i = null;
      try {
         i = (ConvRate) rows.get(row);
         if (i == null)
         return "";
      } catch (Exception e)
      {  return ""; }
      
      ColumnData colObj = (ColumnData) columnNames.get(column);
      if (colObj == null)
         return "";
      
      // A column with combo ID 50 and sub ID -1 is a parent type column. A combo-60 column with
      // sub ID -1 must sit directly after it, because its list is looked up with the parent's
      // stored value as the type ID.
      if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) { 
        return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      }        
      
      else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
        // The parent's stored value must parse as an int. If it does not, the cell shows ""
        // instead of a name.
        ColumnData instrTypeCol = (ColumnData) this.columnNames.get(column-1);
        // Get ID Value containing the values for the instrument type
        int typeID = 0;
        try {
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
        } catch (Exception e) { return ""; }
        return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
      }
      
      else if (colObj.m_comboType == 'D') { 
        return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      }
      
      // Boolean fields
      else if (colObj.m_colType == 'B') {
         return new Boolean(i.getValue(colObj.m_tblColID));
      }

      // Date and time fields are returned as stored
      else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
         String sValue = i.getValue(colObj.m_tblColID);
         
         if (sValue == null) sValue = "";
         return sValue;
      }

      else { 
         String retStr = i.getValue(colObj.m_tblColID);
         if (retStr == null) return "";
         else return retStr;         
      }
   }
   
   /** 
    * This method updates the table model with modifications to the cell located
    * by 'row' and 'column' with the value specified by 'value'.
    * 
    * @param value The value which the cell designated by row and column should be set to - For combobox cells,
    *              this parameter represents the NAME field.
    * @param row The row in the table whose cell is being updated.
    * @param column The column in the table whose cell is being updated.
    */
   public final void setValueAt(Object value, int row, int column) 
   {
      ConvRate i = null;

      try {
         i = (ConvRate) rows.get(row);
         if (i == null) return;
      } catch (Exception e) { return; }
      
      ColumnData colObj = (ColumnData) columnNames.get(column);
      if (colObj == null) return;

      // A null value leaves the cell unchanged.
      if (value == null) return;
      
      String sValue = value.toString();
      
      // Update the contained combo field in relation to the parent combo field
      if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) { 
            
            // Mode 2 maps the displayed name to its ID, and mode 1 maps the stored ID back to a
            // name. If the name is unchanged, nothing is stored and the next column's list is not
            // rebuilt.
            String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
            String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
            
            if (oldVal.equals(sValue)) return;  // If same value, bypass operation
            
            int newType = 0;
            try {
              newType = Integer.parseInt(idValue);
            } catch (Exception e) { return; }
            
            // Now update the contained combo values so they are visible for display
            parent.updComboValues(column+1, 60, newType, 0);
            i.setValue(colObj.m_tblColID, idValue);
            fireTableCellUpdated(row, (column+1));
            idValue = null; oldVal = null;
      }     

      // Update the Combo Contained Field      
      else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {        
        // The parent column is always the one just before this column (column-1), as in
        // getValueAt.
        ColumnData instrTypeCol = (ColumnData) this.columnNames.get(column-1); // Parent type column
        // Get ID Value containing the values for the instrument type
        int typeID = 0;
        try {
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
        } catch (Exception e) { return; }
        String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
        String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
        
        if (oldVal.equals(sValue)) return;  // If same value, bypass operation
        
        i.setValue(colObj.m_tblColID, idValue);
        idValue = null; oldVal = null;
      }

      // Not contained in a parent combo field      
      else if (colObj.m_comboType == 'D') {   
        String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
        if (idValue != null) i.setValue(colObj.m_tblColID, idValue);
      }
      
      else if (colObj.m_comboType == 'S') { 
         // Only the text before " -" is stored; for example, "A1 - First" is stored as "A1". A
         // value without " -" is stored whole.
         int pos = sValue.indexOf(" -");         
         if (pos != -1) i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
         else i.setValue(colObj.m_tblColID, sValue);
      }
      
      // Valid date column updates a vector object
      else if (colObj.m_colType == 'D') {
         if (sValue != null) {
            // If parseInToDBDate returns null, the stored value is left unchanged, so input that
            // cannot be parsed is ignored.
            String dbDate = pIF.parseInToDBDate(sValue, 'D');
            if (dbDate != null) i.setValue(colObj.m_tblColID, dbDate);
            dbDate = null;
         }
      }
      else if (colObj.m_colType == 'T') {
         if (sValue != null) {
            String dbDate = pIF.parseInToDBDate(sValue, 'T');
            if (dbDate != null) i.setValue(colObj.m_tblColID, dbDate);
            dbDate = null;
         }
      }
      
      else {
         i.setValue(colObj.m_tblColID, sValue);
      }
      
      i = null; colObj = null;
   }    
         
   /** 
    * This method fills the vector with records retrieved from a search.
    */
   public final void getSearchResults()
   {
      // The walk up the component tree stops at the top-level ancestor, which must be a Frame for
      // this cast to succeed.
      Component par = this.parent;
      while (par.getParent() != null) par = par.getParent();
      Frame frame = (Frame) par;
      
      // Run the search
      int ret = this.pIF.getSearchResults(frame, saveValues.RealColNames, 
                                          "ConvRate", 
                                          -1, null, this.columnNames, 
                                          this.pIF.getRecKey1(), 2, this.srchRows);               
      frame = null;
      if (ret == 1 && this.srchRows.size() > 0) {
        if (rows.size() > 0) { // Include keep/replace results message
           Object[] dlgBtns = { "YES", "NO" };
           ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
                                   JOptionPane.QUESTION_MESSAGE,
                                   dlgBtns, dlgBtns[0]);
           // Button 0 is YES. Any other answer keeps the existing rows and adds the results
           // after them.
           if (ret == 0) rows.clear();
           dlgBtns = null;
        } 
        
        int size = this.srchRows.size();
        for (int i=0; i < size; i++) {
           ConvRate tc = null;           
           tc = new ConvRate();
           // Each search result is one String row, parsed into a new ConvRate.
           tc.parseRow((String) this.srchRows.get(i));
           rows.add(tc);
        }
        fireTableDataChanged();         
      } 
      this.srchRows.clear(); frame = null;      
   }  

   /** 
    * This method retrieves an array of columns with their properties (e.g. column name, type with
    * length, primary indicator, editable info, etc...) and sets all the appropriate fields in the
    * table model necessary for the conversion rate table.
    * 
    * @exception Exception If it was unable to execute the entire method.
    */
   public final void setColumnNames()
   throws Exception
   {
      int cnt = 0;
      this.columnNames.clear();
      ModelColumns.getModelColumns(2010, columnNames);
      // The column count is taken before the combo columns are built and registered. The structure
      // event then makes the table rebuild its columns.
      m_columnCount = columnNames.size();
      this.createComboCols();
      pIF.registerComboCols(this.comboCols);
      fireTableStructureChanged();
   }   
}
