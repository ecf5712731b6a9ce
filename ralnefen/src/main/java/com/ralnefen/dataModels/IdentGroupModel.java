/*
 * Keeps a Swing table of IdentGroup records in the rows Vector and shows each record through the
 * ColumnData list that ModelColumns loads into columnNames, so column index j always means
 * columnNames entry j. Save, delete and default-allocation requests are built in the reused mesg,
 * sent through pIF.tblSrv_SendRecv only after parent.setTblSrvRecvBlock returns 1, and judged by
 * parent.processMsgErrCode, where 1 means success. Dropdown columns store ids but display names:
 * getComboValue mode 1 turns a stored id into display text and mode 2 turns display text back into
 * an id, and a comboID 60 column takes its type from the column just before it. Only the row in
 * selRow can be edited, and only while editState is true; addNewRow, setSelRowCol and
 * cancelChanges keep that pair current. saveValues holds one row snapshot so cancelChanges can
 * restore it.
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
import com.ralnefen.tableObj.IdentGroup;
import com.ralnefen.tableObj.IdentGroupDefs;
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

/**This is the Portfolio Identification Group Model Framework Class.
 **It is Responsible for displaying and
 **maintaining the Ident Group data.
*/
public final class IdentGroupModel extends AbstractTableModel
{
//FIELDS
   public boolean       editState                 = false;

   /**
    * One IdentGroup per displayed row, in display order; final, so freeMemResources empties it
    * instead of nulling it, and the same Vector object is handed to HeaderListener.
    */
   protected final Vector      rows             = new Vector(10);
   /**
    * Holds ColumnData objects, not plain strings; filled by setColumnNames and indexed by model
    * column number.
    */
   protected ArrayList         columnNames      = null;
   /**
    * Raw row strings written by pIF.getSearchResults, parsed into IdentGroup records, then cleared
    * after every search.
    */
   protected ArrayList         srchRows         = null;
   /**
    * One ComboUpdItem per dropdown column, rebuilt by createComboCols and registered with pIF in
    * setColumnNames.
    */
   protected ArrayList         comboCols        = null;

   /**
    * mesg is the request reused by every server call and cleared before each use; detailMsg
    * receives the detail error code, which save and delete reset to 0 afterwards.
    */
   private JMSMessage  mesg = null;
   private JMSMessage  detailMsg = null;
   private TablePanel  parent = null;
   private PersistIF   pIF = null;
   private ModelIF   mIF = null;
   private DialogMgr   dlgM = null;
   /**
    * Set from columnNames.size() in setColumnNames; getColumnCount and IsColsPopulated trust it,
    * so it must not exceed the list size.
    */
   private int         m_columnCount = 0;
   /**
    * -1 means no selection; isCellEditable allows edits only on row selRow.
    */
   private int         selRow = -1,
                       selCol = -1;
   /**
    * Result of getDefAllocID; null whenever the request was not sent or did not return 1.
    */
   private String      allocDefID = null;

   private static final int  SINGLE_SELECTION   = 1,
                        MULTIPLE_SELECTION = 2;

   /**
    * Single-row snapshot used by saveRowValues/resetRowValues for undo; its RealColNames also feed
    * the search dialog.
    */
   private IdentGroup  saveValues = null;


//CONSTRUCTOR - CONSTRUCTS THE TABLE MODEL

   public IdentGroupModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
   {
      this.parent = pObj;
      this.pIF = pIF;
      this.mIF = mIF;
      this.dlgM = dlgM;

      saveValues = new IdentGroup();

      columnNames = new ArrayList(10);
      srchRows = new ArrayList(10);
      comboCols = new ArrayList(10);
      mesg = new JMSMessage();
      detailMsg = new JMSMessage();

      // Must run after the assignments above, because it fills columnNames, builds comboCols and
      // registers them through pIF; any exception from ModelColumns leaves the constructor.
      this.setColumnNames();

   }

   public final void freeMemResources()
   {
      // Releases messages, lists and references; most other methods dereference these fields, so
      // this has to be the last call made on the model.
      Debug.println("IdentGroupModel:freeMemResources(): Called!");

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

      // rows is final, so it can only be emptied here, not set to null.
      rows.clear();

      pIF = null;
      mIF = null;
      dlgM = null;
      allocDefID = null;
      parent = null;

   }

   public final void getDefAllocID()
   {
     int             retState = -1,
                     errCode = -1;
     JMSMessage      retMsg = null;

      // Reuse the shared request message, so no earlier payload or action is carried over.
      mesg.clearMsg();
      mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

      // The request is only sent when setTblSrvRecvBlock returns 1. Otherwise the parent has
      // already shown the user why.
      retState = parent.setTblSrvRecvBlock();
      if(retState == 1)
      {
         retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
         // processMsgErrCode merges the reply with detailMsg's code; only a result of 1 is treated
         // as success and the payload is read as the ID string.
         errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

         if(errCode == 1)
            allocDefID = (String)retMsg.getObjLoad();
         else
            allocDefID = null;

         // The reply is cleared once its payload has been copied into allocDefID.
         if(retMsg != null)
         {
            retMsg.clearMsg();
            retMsg = null;
         }
      }
      else
      {
         Debug.println("IdentGroupModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
         allocDefID = null;
      }
   }

   public final int addNewRow()
   {
      IdentGroup        newRec;
      String            recKey1;
      int               rowIndx;

      newRec = new IdentGroup();

      // Only RECKEY1 is filled here, from pIF.getRecKey1(); cancelChanges later reads RECKEY2 to
      // tell whether a row was ever saved.
      recKey1 = Long.toString(pIF.getRecKey1());
      newRec.setValue(IdentGroupDefs.RECKEY1, recKey1);

      rows.add(newRec);
      // indexOf locates the record just appended, giving the row index used for selection and the
      // insert event.
      rowIndx = rows.indexOf(newRec);
      // Editing is switched on and the new row becomes selRow, so isCellEditable lets the user
      // fill in only this row; the method always returns 1.
      setEditState(true);
      setSelRowCol(rowIndx, 0);
      this.fireTableRowsInserted(rowIndx, rowIndx);

      return 1;
   }

   public final int saveTblRec(int selRow)
   {
      int       retState = 1,
                errCode = -1;
      Object    recObj = null;
      JMSMessage      retMsg = null;

      // Validates the model's current selected row; a missing required column shows a dialog and
      // returns -1 before anything is sent.
      if(!IsColsPopulated())
      {
         return -1;
      }

      try
      {
         mesg.clearMsg();
         mesg.setAction(1);
         mesg.setSubAction(TableDefs.IDENTGROUP_SUBACTION);

         // Grab the record data from the selected row!
         recObj = rows.get(selRow);
         // The whole IdentGroup record is the request payload.
         mesg.setObjLoad(recObj);


         retState = parent.setTblSrvRecvBlock();
         if(retState == 1)
         {
            retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

            // On success the row at getSelRow() is removed from the model, editing ends and the
            // table is redrawn.
            if(errCode == 1)
            {
                  delRowFromArray(getSelRow());
                  editState = false;
                  this.fireTableDataChanged();
            }
            else if(errCode == -1)
            {
               // The error text is chosen in order: the reply payload, then the reply's error
               // message, then a fixed text, so the dialog is never empty.
               String   errMsg = (String)retMsg.getObjLoad();

               if(errMsg == null || errMsg.length() == 0)
               {
                  errMsg = retMsg.getErrorMsg();
               }

               if(errMsg == null || errMsg.length() == 0)
               {
                  errMsg = "Save Unsuccessful!";
               }

               dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
               errMsg = null;
            }
            else if(errCode == 5505)
            {
               // Code 5505 is reported as a server that did not respond and then returned as -1;
               // any other code not handled above is returned unchanged.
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
            Debug.println("IdentGroupModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
            errCode = -1;
         }
      }
      catch(Exception e)
      {
         // Any exception, including a bad row index in rows.get, ends as -1 with no dialog.
         errCode = -1;
      }

      if(detailMsg != null)
      {
         // Resetting the detail code keeps this failure from leaking into the next request's
         // processMsgErrCode.
         detailMsg.setErrorCode((short)0);
      }


      return errCode;
   }

   private final void delRowFromArray(int indx)
   {
      try
      {
         // An out-of-range index is swallowed, so callers get no signal that nothing was removed.
         rows.remove(indx);
      }
      catch(Exception e)
      {
      }
   }

   public final int deleteRow(int[] delRows)
   {
      int            indx = 0,
                     j = 0,
                     size = 0,
                     retState = 1,
                     errCode = 1;
      JMSMessage     retMsg = null;
      ArrayList      aL_tmp = null;

      try
      {
         mesg.clearMsg();

         // An empty selection returns -1 without contacting the server.
         if(delRows.length > 0)
         {
            // The records themselves are collected before any removal, so the server receives the
            // rows the user selected rather than shifted indices.
            aL_tmp = new ArrayList(delRows.length);
            size = delRows.length;

            // Load up Arraylist with the delRows to be pass to the server!
            for(int i=0; i<size; i++)
               aL_tmp.add(rows.get(delRows[i]));

            mesg.setAction(TableDefs.DELETE_ACTION);
            mesg.setSubAction(TableDefs.IDENTGROUP_SUBACTION);
            mesg.setObjLoad((Object)aL_tmp);

            retState = parent.setTblSrvRecvBlock();
            if(retState == 1)
            {
               retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
               errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

               if(errCode == 1)
               {
                  setEditState(false);
                  // Each removal shifts later rows up by one, so the i-th index is reduced by i;
                  // this assumes delRows is ascending. Example: {1,3,4} removes 1, then 3-1=2 (old
                  // row 3), then 4-2=2 (old row 4).
                  j=0;

                  for(int i=0; i<size; i++)
                  {
                     indx = delRows[i];
                     if(j > 0)
                        indx -= j;
                     delRowFromArray(indx);
                     j++;
                  }

                  // With no rows left the selection is cleared so isCellEditable and later saves
                  // do not refer to a missing row.
                  if(rows.isEmpty())
                  {
                     selRow = -1;
                     selCol = -1;
                  }

                  this.fireTableDataChanged();
               }

               if(retMsg != null)
               {
                 retMsg.clearMsg();
                 retMsg = null;
               }

               // Any reply code but 1 is returned as -1, so the caller reports the failed delete.
               if(errCode != 1)
                  errCode = -1;
            }
            else
            {
               Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
               errCode = -1;
            }
         }
         else
            errCode = -1;
      }
      catch(Exception e)
      {
         errCode = -1;
      }

      // The temporary list only shares references with rows, so clearing it does not affect the
      // model.
      if(aL_tmp != null)
      {
         aL_tmp.clear();
         aL_tmp = null;
      }

      if(mesg != null)
         mesg.clearMsg();

      if(detailMsg != null)
         detailMsg.setErrorCode((short)0);

      return errCode;
   }


   public final int cancelChanges(int row)
   {
      // Undoes edits on one row: a saved row is restored from saveValues, while a row never saved
      // is dropped; always returns 1.
      IdentGroup           i = null;
      int            ret=1;
      long           recKey = 0L;
      JTable         table = null;
      TableCellEditor ce = null;

      // Grab the current record row from the table!
      i = (IdentGroup)rows.get(row);

      // Turning off edit mode first makes every cell read-only before the editor is cancelled.
      this.setEditState(false);

      table = parent.getTableForParent();
      // Cancelling the active cell editor discards its pending value instead of letting it reach
      // setValueAt.
      ce = table.getCellEditor();
      if(ce != null)
      {
         ce.cancelCellEditing();
      }
      ce = null;

      // RECKEY2 > 0 marks a row the server already holds; a null or non-numeric key throws
      // NumberFormatException out of this method.
      recKey = Long.parseLong(i.getValue(IdentGroupDefs.RECKEY2));
      if(recKey > 0)
      {
         // Relies on saveRowValues having captured this same row earlier; otherwise another row's
         // values are copied in.
         resetRowValues(row);
         this.fireTableDataChanged();
         selRow = row;
      }
      else
      {
         // An unsaved row is removed and selection moves to the row above, or to -1 when row 0 was
         // removed.
         delRowFromArray(row);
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

      return ret;
   }



   /**
    * Removes rows from the model only, with no server call; a null or empty array removes every
    * row.
    */
   public final int clearRows(int[] selRows)
   {
      int      indx = 0,
               j = 0,
               size = 0,
               ret=1;
      ArrayList     aL_tmp = null;

      mesg.clearMsg();

      if(selRows != null && selRows.length > 0)
      {
         size = selRows.length;
         aL_tmp = new ArrayList(size);

         // Load up Arraylist with the selRows to be clear from Arraylist
         for(int i=0; i<size; i++)
            aL_tmp.add(rows.get(selRows[i]));

         // Same index shift as deleteRow: ascending indices are reduced by the number already
         // removed, e.g. {0,2} removes 0 then 2-1=1.
         j=0;
         for(int i=0; i<size; i++)
         {
            indx = selRows[i];
            if(j > 0)
               indx -= j;
            delRowFromArray(indx);
            j++;
         }

         if(aL_tmp != null)
            aL_tmp.clear();
         aL_tmp = null;
         this.fireTableDataChanged();
      }
      else
      {
         // removeAllElements empties the shared Vector, so the header listener holding it sees the
         // change too.
         rows.removeAllElements();
         this.fireTableDataChanged();
      }


      return ret;
   }


   /**
    * Checks that the selected row has a value in every required column; requires a valid selRow,
    * since rows.get(-1) throws.
    */
   private final boolean IsColsPopulated()
   {
      boolean             ret = true;
      int                 i = 0, j = 0,
                      siz = 0, aRow = -1;
      String          aValue = null;  // A Cell Value from the table

      IdentGroup      rec = null;
      ColumnData      colData = null;

      aRow = getSelRow();

      siz = this.m_columnCount;
      i = siz;
      j = 0;
      // i counts down only to run m_columnCount times while j walks columns 0 upward.
      while(--i >= 0)
      {
         colData = this.getColumnData(j);
         // Only column types 'D' and 'T' are checked, and only null fails: an empty string passes.
         if(colData.m_colType == 'D' || colData.m_colType == 'T')
         {
            rec = (IdentGroup)rows.get(aRow);
            aValue = rec.getValue(colData.m_tblColID);
            if(aValue == null)
            {
               String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
               dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);

               errmsg = null;
               // Checking continues after a failure, so each missing column gets its own dialog
               // before false is returned.
               ret = false;
            }
         }

         j++;
      }

      aValue = null;
      colData = null;

      return ret;
   }


   public final ArrayList getComboCols()
   {
      return comboCols;
   }

   public final void createComboCols()
   {
      int      size = 0;
      ColumnData        colObj = null;
      ComboUpdItem      cbU = null;

      // Rebuilt from scratch, so calling it again does not duplicate entries.
      comboCols.clear();

      size = columnNames.size();
      for(int i=0; i<size; i++)
      {
         colObj = (ColumnData)columnNames.get(i);
         // Only dropdown type 'D' columns get a ComboUpdItem, keyed by column index i.
         if(colObj.m_comboType == 'D')
         {
            // comboID 60 has three cases: with a sub-ID, the list type comes from
            // pIF.convertToComboType(subID); with sub-ID -1, 60 itself is used and the last
            // argument is -1; other IDs pass straight through with 0.
            if(colObj.m_comboID != 60)
            {
               cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
               comboCols.add(cbU);
            }
            else if(colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
            {
               cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
               comboCols.add(cbU);
            }
            else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
            {
               cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
               comboCols.add(cbU);
            }
         }
      }

   }

   public final void unRegisterComboCols()
   {
      // Counterpart of the registerComboCols call in setColumnNames, using the same comboCols
      // list.
      pIF.unRegisterComboCols(comboCols);
   }


   public final String getColumnName(int column)
   {
      if(columnNames != null)
      {
         // Returns the ColumnData title; an index past the list throws rather than returning "".
         return ((ColumnData)columnNames.get(column)).m_colTitle;
      }
      else
      {
         return "";
      }
   }

   public final ColumnData getColumnData(int column)
   {
      // Returns null when no columns are loaded, so callers such as IsColsPopulated must have
      // columns first.
      if(columnNames != null && columnNames.size() > 0)
      {
         return (ColumnData)columnNames.get(column);
      }
      else
      {
         return (ColumnData)null;
      }
   }

   public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
   {
      // The listener receives this model's rows Vector itself, not a copy.
      return new HeaderListener(table, header, renderer, mIF, pIF, rows);
   }

   public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
   {
      return new ColMoveListener(table, mIF, renderer);
   }

   public final boolean isCellEditable(int row, int column)
   {
      // All three conditions are needed: edit mode on, the row is selRow, and the column is marked
      // editable.
      if(editState == false)
      {
         return false;
      }
      if(((ColumnData)columnNames.get(column)).m_isEditable && row==selRow)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   // THIS FUNCTION HANDLES MAINTAINING THE CURRENT SELECTED ROW IN THE MODEL!!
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
      IdentGroup        tc;
      // Overwrites the single snapshot, so only the most recently saved row can be restored.
      tc = (IdentGroup)rows.get(selRow);
      saveValues.copyValues(tc);
   }

   public final void resetRowValues(int prevRow)
   {
      IdentGroup        tc;
      tc = (IdentGroup)rows.get(prevRow);
      // Copies the snapshot back into the live record in place; no table event is fired here.
      tc.copyValues(saveValues);
   }


   public final void setEditState(boolean state)
   {
     editState = state;
   }

   public final boolean getEditState()
   {
     return editState;
   }

//The following methods override the defaults for the table model
   public final int getColumnCount()
   {
      return m_columnCount;
   }

   public final void setColumnCount(int newCnt)
   {
      // Only changes the reported count; columnNames is not touched, so newCnt must stay within
      // its size.
      m_columnCount = newCnt;
   }

   public final int getRowCount()
   {
      return rows.size();
   }

   public final Class getColumnClass(int c)
   {
      // The class is taken from row 0; with no rows getValueAt returns "", so every column reports
      // String, while a 'B' column with data reports Boolean and JTable draws it as a checkbox.
      return getValueAt(0, c).getClass();
   }


   /**
    * Sets each combo editor in hm_comboFlds, keyed by the column index as a String, to match the
    * stored value of the given row; a missing or null row returns at once.
    */
   public final void setInitComboVals(int row, HashMap hm_comboFlds)
   {
      JComboBox         cb = null;
      ComboEditorContainer  ceF = null;
      IdentGroup     i = null;
      String            idVal   =  null,
                        valStr = null;
      Object            nameVal = null;
      int               typeID=0,
                        colsiz = 0,
                        pos = -1;
      ColumnData        colObj = null,
                        instrTypeCol = null;

      try
      {
         // Grab the current record row from the table!
         i = (IdentGroup)rows.get(row);
         if(i == null)
         {
            return;
         }
      }
      catch(Exception e)
      {
         return;
      }

      colsiz = columnNames.size();
      for(int j=0; j<colsiz; j++)
      {
         // Grab the current column Obj!
         colObj = (ColumnData)columnNames.get(j);
         if(colObj == null)
            continue;

         cb = null;
         if(hm_comboFlds.containsKey(Integer.toString(j)))
         {
            ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));

            cb = ceF.m_comboBox;
            // A comboID 50 column is the type for the next column: after showing its name, the
            // next column's list is reloaded for this type id and that cell is repainted; a
            // non-numeric id makes parseInt throw.
            if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
            {
               idVal = i.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
               if(nameVal != null)
                  cb.setSelectedItem(nameVal);

               parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);

               this.fireTableCellUpdated(row, j+1);
            }
            else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
            {
               // Grab the Instrument Type Column Obj for the Second Param to
               // this comboID value!
               instrTypeCol = (ColumnData)columnNames.get(j-1);
               // The type id comes from column j-1; if it cannot be parsed the method returns and
               // the remaining columns are left unchanged.
               typeID = 0;
               try
               {
                  typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
               }
               catch(Exception e)
               {
                  return;
               }

               idVal = i.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
               if(nameVal != null)
                  cb.setSelectedItem(nameVal);
            }
            else if(colObj.m_comboType == 'D')
            {
               // Plain 'D' dropdowns show the name that pIF maps from the stored id; a null name
               // leaves the current selection.
               idVal = i.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
               if(nameVal != null)
                  cb.setSelectedItem(nameVal);
            }
            else if(colObj.m_comboType == 'S')
            {
               // 'S' items look like "code - text"; the item whose code before " -" equals the
               // stored value is selected, e.g. stored "A" matches "A - Active".
               nameVal = i.getValue(colObj.m_tblColID);
               if(nameVal != null)
               {
                  int        noItems = cb.getItemCount();
                  String     cbVal = null;

                  for(int k=0; k<noItems; k++)
                  {
                     cbVal = (String)cb.getItemAt(k);
                     pos = cbVal.indexOf(" -");
                     if(pos != -1)
                     {
                        valStr = cbVal.substring(0, pos);
                        if(valStr.compareTo((String)nameVal) == 0)
                        {
                           cb.setSelectedIndex(k);
                        }
                     }
                     else
                     {
                        // An item without " -" has no code to compare and sets the selection to
                        // the first item.
                        cb.setSelectedIndex(0);
                     }
                  }
               }

            }
         }
      }
   }

   public final Object getValueAt(int row, int column)
   {
      IdentGroup     i = null;
      ColumnData        colObj = null,
                        instrTypeCol = null;
      int               typeID = 0;


      // A missing or out-of-range row is shown as an empty cell instead of throwing.
      try
      {
         // Grab the current record row from the table!
         i = (IdentGroup)rows.get(row);
         if(i == null)
         {
            return "";
         }
      }
      catch(Exception e)
      {
         return "";
      }

      // Grab the current column Obj!
      colObj = (ColumnData)columnNames.get(column);

      if(colObj == null)
         return "";

      // Dropdown cells are translated from stored id to display name with getComboValue mode 1.
      if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
      {
         return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      }

      else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
      {
         // Grab the Instrument Type Column Obj for the Second Param to
         // this comboID value!
         instrTypeCol = (ColumnData)columnNames.get(column-1);
         typeID = 0;
         try
         {
            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
         }
         catch(Exception e)
         {
            return "";
         }

         return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
      }
      else if(colObj.m_comboType == 'D')
      {
         return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      }
      else if(colObj.m_colType == 'B')
      {
         // new Boolean(String) is true only for "true" ignoring case, so null or any other text
         // displays as false.
         return new Boolean(i.getValue(colObj.m_tblColID));
      }
      else if(colObj.m_colType == 'D' || colObj.m_colType == 'T')
      {
         // Date and time columns are returned as stored, with null shown as "".
         String sValue = i.getValue(colObj.m_tblColID);
         if(sValue == null)
            sValue = "";

         return sValue;
      }
      else
      {
         String retStr = i.getValue(colObj.m_tblColID);
         if(retStr == null)
         {
           return "";
         }
         else
         {
           return retStr;
         }
      }
   }

   /**
    * Stores an edited display value back into the record, converting dropdown names to ids and
    * display dates to database form; a null value, row or column changes nothing.
    */
   public final void setValueAt(Object value, int row, int column)
   {
      IdentGroup     i = null;
      ColumnData        colObj = null,
                        instrColObj = null;
      String            idValue = null,
                        oldVal = null,
                        sValue = null;
      int               typeID = 0, pos = 0;


      try
      {
         i = (IdentGroup)rows.get(row);
         if(i == null)
            return;
      }
      catch(Exception e)
      {
         return;
      }

      colObj = (ColumnData)columnNames.get(column);

      if(colObj == null)
       return;

      if(value == null)
      {
         return;
      }

      sValue = value.toString();

      if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
      {
         // Mode 2 turns the chosen display name into an id, and mode 1 re-reads the current name
         // so an unchanged choice returns early without resetting the next column.
         idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);

         oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);

         if(oldVal.equals(sValue))
         {
            return;
         }

         typeID = 0;
         try
         {
           // The new type id must be numeric, because it selects the list for the dependent
           // column; otherwise nothing is stored.
           typeID = Integer.parseInt(idValue);
         }
         catch(Exception e)
         {
            return;
         }

         // Reset the InstrumentType Value to ensure integrity of constraints!
         instrColObj = (ColumnData)columnNames.get(column+1);
         i.setValue(instrColObj.m_tblColID, "1");
         parent.updComboValues(column+1, 60, typeID, 0);
         i.setValue(colObj.m_tblColID, idValue);
         this.fireTableCellUpdated(row, column+1);
      }
      else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
      {
         // Grab the Instrument Type Column Obj for the Second Param to
         // this comboID value!
         instrColObj = (ColumnData)columnNames.get(column-1);
         typeID = 0;
         try
         {
            typeID = Integer.parseInt(i.getValue(instrColObj.m_tblColID));
         }
         catch(Exception e)
         {
            return;
         }

         idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);

         oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);

         if(oldVal.equals(sValue))
         {
            return;
         }

         i.setValue(colObj.m_tblColID, idValue);
      }
      else if(colObj.m_comboType == 'D')
      {
         // If no id matches the chosen name, the old value is kept.
         idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
         if(idValue != null)
         {
            i.setValue(colObj.m_tblColID, idValue);
         }
      }
      else if(colObj.m_comboType == 'S')
      {
         // Only the code before " -" is stored, e.g. "A - Active" stores "A"; text without " -" is
         // stored whole.
         pos = sValue.indexOf(" -");
         if(pos != -1)
         {
            i.setValue(colObj.m_tblColID, sValue.substring(0,pos));
         }
         else
         {
            i.setValue(colObj.m_tblColID, sValue);
         }

      }
      else if(colObj.m_colType == 'D')
      {
         // sValue is never null here, because null values returned earlier.
         if(sValue != null)
         {
            // Convert the Display Date to a DB Compatible one before saving it!
            String dbDate = pIF.parseInToDBDate(sValue, 'D');
            // A date that parseInToDBDate cannot convert returns null and leaves the stored value
            // unchanged.
            if(dbDate != null)
               i.setValue(colObj.m_tblColID, dbDate);
            dbDate = null;
         }
      }
      else if(colObj.m_colType == 'T')
      {
         if(sValue != null)
         {
            // Convert the Display Time to a DB Compatible one before saving it!
            String dbDate = pIF.parseInToDBDate(sValue, 'T');
            // Same rule as dates, with format flag 'T' for times.
            if(dbDate != null)
               i.setValue(colObj.m_tblColID, dbDate);
            dbDate = null;
         }
      }

      else
      {
         // Any other column stores the display text unchanged.
         i.setValue(colObj.m_tblColID, sValue);
      }

      i = null;
      colObj = null;
   }

// Called to carry out the return conditions of the Primary Search Dialog Pop-up
   public final void getSearchResults()
   {
      // The search dialog needs an owner window, found by climbing to the top container; the cast
      // requires that container to be a Frame.
      Component            par = this.parent;
      int             ret = -1;
      Object[]        dlgBtns;

      while(par.getParent() != null)
      {
         par = par.getParent();
      }

      Frame frame = (Frame)par;

      // pIF fills srchRows with raw row strings; a return of 1 with at least one row means there
      // are results to load.
      ret = pIF.getSearchResults(frame, saveValues.RealColNames, "IdentGroup", -1, null, columnNames, pIF.getRecKey1(), 2, srchRows);

      frame = null;
      if(ret == 1 && srchRows.size() > 0)
      {
         // Clear previous rows!
         if(rows.size() > 0)
         {
            dlgBtns = new Object[2];
            dlgBtns[0] = new String("YES");
            dlgBtns[1] = new String("NO");
            // The answer is the index of the chosen button, so 0 means YES.
            ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
            // Any answer but YES leaves the current rows and appends the new ones.
            if(ret == 0)
            {
               rows.clear();
            }
            dlgBtns = null;
         }

         int size = srchRows.size();
         IdentGroup     tc;
         String         str;

         // Each result string becomes a new IdentGroup via parseRow and is appended after any rows
         // kept.
         for(int i=0; i<size; i++)
         {
            tc = null;
            tc = new IdentGroup();
            str = (String)srchRows.get(i);
            tc.parseRow(str);
            rows.add(tc);
         }
         this.fireTableDataChanged();
      }

      // srchRows is emptied on every path so the next search starts empty.
      srchRows.clear();
      frame = null;
   }

   public final void setColumnNames() throws Exception
   {
      int      cnt = 0;

      // Clearing first lets this be called again without duplicating columns.
      columnNames.clear();
      ModelColumns.getModelColumns(2021, columnNames);
      // Column count, combo columns and their registration with pIF all derive from the list just
      // loaded, so their order matters.
      m_columnCount = columnNames.size();
      createComboCols();
      pIF.registerComboCols(comboCols);

      // A structure event makes the JTable rebuild its columns from the new count and names.
      this.fireTableStructureChanged();
   }

}
