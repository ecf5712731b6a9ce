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
import com.ralnefen.tableObj.ComBasisMaster;
import com.ralnefen.tableObj.ComBasisMasterDefs;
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
 * Table model over a Vector of ComBasisMaster records. At most one row, selRow, is editable at a
 * time, and saveValues keeps its copy for cancel.
 */
public final class ComBasisMasterModel extends AbstractTableModel{
  //------------------------------------------------------------------------
  // Initialize class attributes
  // --------------------------
  //
  public boolean editState = false;

  // Variables for table row data
  //
  protected final Vector    rows         = new Vector(10);
  protected ArrayList       columnNames  = null;
  protected ArrayList       srchRows     = null;
  protected ArrayList       comboCols    = null;

  // Misc message object
  //
  private JMSMessage    mesg      = null;
  private JMSMessage    detailMsg = null;

  private TablePanel    parent    = null;
  private PersistIF     pIF       = null;
  private ModelIF       mIF       = null;
  private DialogMgr     dlgM      = null;

  // Column count
  //
  private int     m_columnCount    = 0;

  // Coordinates of selected rows and columns
  //
  private int     selRow     = -1;
  /**
   * -1 means no row or column is selected.
   */
  private int     selCol     = -1;

  // Default allocation ID retrieved from the server
  //
  private String allocDefID    = null;

  private static final int SINGLE_SELECTION    = 1;
  private static final int MULTIPLE_SELECTION  = 2;

    // Value placeholder for cancels
    //
    private ComBasisMaster    saveValues  = null;

    //************************************************
    // Constructor:
    //    (1) Sets the data objects used by the model.
    //    (2) Initialised internal data structures.
    //************************************************
    public ComBasisMasterModel(TablePanel pObj, PersistIF pIF,
                        ModelIF mIF, DialogMgr dlgM) throws Exception {
        this.parent    = pObj;
        this.pIF       = pIF;
        this.mIF       = mIF;
        this.dlgM      = dlgM;
        saveValues     = new ComBasisMaster();

        columnNames    = new ArrayList(10);
        srchRows       = new ArrayList(10);
        comboCols      = new ArrayList(10);

        mesg           = new JMSMessage();
        detailMsg      = new JMSMessage();

        // setColumnNames uses pIF, parent and the three lists, so it must stay after they are set.
        setColumnNames();
    } // End constructor

  //*******************************
  // Method to free memory objects
  //*******************************
  public final void freeMemResources() {
        // Leaves the model unusable, since most methods dereference the nulled fields.
        Debug.println("ComBasisMasterModel:freeMemResources(): Called!");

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
        
        // rows is final, so it is emptied rather than nulled.
        rows.clear();
        pIF = null;
        mIF = null;
        dlgM = null;
        allocDefID = null;
        parent = null;
    } // End freeMemResources() method

  //***************************************************
  // Method to fetch the default allocation ID
  // from the server.
  //***************************************************
  public final void getDefAllocID() {
    JMSMessage    retMsg  = null;
    int           ret     = 0;

    //---------------------------------------------------
    // Get default allocation ID from system 
    //---------------------------------------------------
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    ret = parent.setTblSrvRecvBlock();
    // When the block cannot be set or the server reports an error, allocDefID becomes null.
    if(ret == 1) {

        retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        ret    = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        if(ret == 1){
          // The payload must be a String; any other type throws ClassCastException.
          allocDefID = (String)retMsg.getObjLoad();
        }
        else
          allocDefID = null;
        if(retMsg != null) {
            retMsg.clearMsg();
            retMsg = null;
        }
    } // End if set_recvblock == SUCCESS
    else {
      Debug.println("ComBasisMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    } // End if set_recvblock != SUCCESS     

  } // End getDefAllocID() method

  //********************************************
  // Method to add a new empty row to the table
  // and set it for editing.
  //*******************************************
  public final int addNewRow() {
    int total = 0;

    // Create new empty record
    //
    ComBasisMaster newRec = new ComBasisMaster();
      rows.add(newRec);

    // Set newly added row as selected.
    //
    total = rows.indexOf(newRec);


    // Set editing state
    //
    setEditState(true);
    // Edit state and the selected row are both set before the insert event, because isCellEditable
    // reads them when the table reacts to it.
    setSelRowCol(total, 0);

    fireTableRowsInserted(total, total);

    // Always returns 1.
    return(1);
  } // End addNewRow() method

  //***************************************************
  // Method to return the record's master ID value.
  //***************************************************
  public final String getMasterIDValue(int selrow) {
    ComBasisMaster rec = (ComBasisMaster)rows.get(selrow);
    
    return(rec.getValue(ComBasisMasterDefs.ID));
  } // End getMasterIDValue() method

  //****************************************
  // Method to save a selected record
  // object to the database.
  //****************************************
  public final int saveTblRec(int selRow) {
    int                 ret       = 0;
    Object              recObj    = null;
    JMSMessage          retMsg    = null;

    // Validate all the required fields
    //
    if(!IsColsPopulated()){
      // Each missing date or time column has already been reported in its own dialog.
      return(-1);
    }

    ret = 1;
    try {

    //---------------------------------------------------
    // Execute processing in a try-catch block to prevent
    // exception issues.
    //---------------------------------------------------
    // Save the object
    //
    // Get serialized objects to the corresponding servers
    //
      mesg.clearMsg();
      mesg.setAction(1);
      mesg.setSubAction(TableDefs.COMBASISMASTER_SUBACTION);

      // Get selected object from tracking vector
      //
      recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);


      // Set the receive block on the table server to
      // avoid concurrent processing until this operation
      // is finished
      //
      ret = parent.setTblSrvRecvBlock();
      // Any return other than 1 means another window holds the block, and nothing is sent.
      if(ret == 1) {


        retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        ret    = parent.processMsgErrCode(retMsg,
                                         detailMsg.getErrorCode());
        if(ret == 1) {
          // Remove the saved row from the table
          //
          delRowFromArray(getSelRow());
              // The row removed is getSelRow(), so it must name the same row as the selRow
              // argument.
              setEditState(false);
              fireTableDataChanged();
        }
        else { // Process Error Returns
          if(ret == -1) { // Operation failed for a reason
            // Message text falls back from the payload, to the error message, to a fixed text when
            // both are null or empty.
            String errMsg = (String)retMsg.getObjLoad();
            if((errMsg == null) || (errMsg.length() == 0))
              errMsg = retMsg.getErrorMsg();
            if((errMsg == null) || (errMsg.length() == 0))
              errMsg = "Save Unsuccessful!";

            dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
            errMsg = null;
          }
          else if(ret == 5505) {
            // 5505 is reported as a server timeout and returned as -1; codes other than 1, -1 and
            // 5505 reach the caller unchanged.
            dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
                              JOptionPane.ERROR_MESSAGE);
            ret = -1;
          }
        } // Process Error Returns

        if(retMsg != null) {
            retMsg.clearMsg();
            retMsg = null;
        }

      } // End if set_recvblock == SUCCESS
      else {
        Debug.println("ComBasisMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
        ret = -1;
      } // End if set_recvblock != SUCCESS

    } // End TRY
    catch (Exception e) {
      // Any exception, including a bad selRow index, returns -1 without a dialog.
      ret = -1;
    } // End CATCH

    if(detailMsg != null){ // Break Association
       // Cleared on every path so the next send does not start with this call's error code.
       detailMsg.setErrorCode((short)0);
    }

    return(ret);
  } // End saveTblRec() method

  //*****************************************************
  // Method to remove a row from the row vector.
  //****************************************************
  private final void delRowFromArray(int indx) {

    // Remove the row from the vector
    //
    try {

      // Vector.remove throws for an index outside 0..size-1; that exception is swallowed, so a bad
      // index removes nothing.
      rows.remove(indx);

     } // End TRY 
     catch(Exception e) {}
  } // End delRowFromArray() method

  //**************************************
  // Method to cancel current edit changes
  //**************************************
  public final int cancelChanges(int row) {
    ComBasisMaster rec       = (ComBasisMaster)rows.get(row);
    int         recKey    = 0;
    int         ret       = 0;
    TableCellEditor ce        = null;
    JTable          table     = null;

    // Set Default Value
    //
    ret = 1;

    // Turn edit state off before firing table data events
    //
    setEditState(false);

    table = parent.getTableForParent();
    ce = table.getCellEditor();
    if(ce != null){
      // Discarding the open editor keeps its pending text from being written back through
      // setValueAt after the row is restored or removed.
      ce.cancelCellEditing();
    }
    ce = null;

    // Get the record key; unsaved rows have no key yet
    //
    recKey = Integer.parseInt(rec.getValue(ComBasisMasterDefs.ID));

    // Value 1 must hold an integer. Anything else throws NumberFormatException out of this method
    // after edit state is already off.
    if(recKey > 0) { // Restore the saved values
      // Restores from saveValues, so saveRowValues must have been called for this row when editing
      // began.
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
    } // End if recKey > 0
    else {
      delRowFromArray(row);
      fireTableRowsDeleted(row, row);
      // Selection moves to the row above, or to -1 when row 0 was removed.
      if(row > 0){
        selRow = row - 1;
      }
      else {
        selRow = -1;
      }
    } // End if (recKey > 0)

    table = null;

    return(ret);
  } // End cancelChanges() method

  //**************************************
  // Method to remove the selected rows,
  // or all rows when none are selected.
  //**************************************
  public final int clearRows(int[] selRows) {
    int         ret       = 0;
    int         size      = 0;
    int         i         = 0;
    int         j         = 0;
    
    ArrayList   aL_tmp = null;

    // Set Default Value
    //
    ret = 1;

    mesg.clearMsg();

    if((selRows == null) || (selRows.length <= 0)){
      rows.removeAllElements();
      fireTableDataChanged();
    }
    else {
      size  = selRows.length;
      aL_tmp = new ArrayList(size);
     
      // Collect each selected record
      //
      for(i = 0; i < size; i++){
        // An index outside the rows throws here, before any row has been removed.
        aL_tmp.add(rows.get(selRows[i]));
      }// End for loop


      // Delete each row, shifting the index by the
      // number of rows already removed
      //
      for(i = 0, j = 0; i < size; i++) {
          int indx = selRows[i];
          if(j > 0){
           indx = indx - j;
          }

          delRowFromArray(indx);

         j++;
      } // End for loop

      // Clean up for gc
      //
      if(aL_tmp != null){
        aL_tmp.clear();
      }
      aL_tmp      = null; 
      fireTableDataChanged();
    } // End is data rows selected

    return(ret);
  } // End clearRows() method


  //**********************************************
  // Method to check if required date/time columns
  // have been populated.
  //**********************************************
  private final boolean IsColsPopulated() {
    int flag  = 0;
    int i       = 0;
    int j       = 0;
    ColumnData    colData  = null;
    String        aValue   = null;
    boolean       ret      = true;
    int           aRow     = 0;
    ComBasisMaster rec      = null;   

    // Validates the row at getSelRow(); it must be a valid index or Vector.get throws.
    aRow = getSelRow();

    flag = m_columnCount;
    // Runs m_columnCount times with j from 0 up, so m_columnCount must not exceed
    // columnNames.size().
    for(i = flag, j = 0; --i >= 0; j++) {
      colData = getColumnData(j);
      if((colData.m_colType == 'D')||
         (colData.m_colType == 'T')) { 

        rec = (ComBasisMaster)rows.get(aRow);
        aValue = rec.getValue(colData.m_tblColID);
        // Only null counts as missing; an empty string passes. Every missing column is reported,
        // not just the first.
        if(aValue == null) {
          String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+
                          " is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          errmsg = null;
          ret = false;
        } // End if value == null
      } // End if date/time column

    } // End for flag loop

    aValue = null;
    colData = null;
    return(ret);
  } // End IsColsPopulated() method

  //***************************************
  // Method to return combo cols array
  //***************************************
  public final ArrayList getComboCols() { return(comboCols); }

  //***************************************
  // Method to build the combo update items
  // for the DB combo columns
  //**************************************
  public final void createComboCols(){
    int size = 0;
    int i    = 0;
    ColumnData colObj = null;
    ComboUpdItem   cbU = null;
    int newType = 0;

    comboCols.clear();

    size = columnNames.size();
    for(i = 0; i < size; i++){
      colObj = (ColumnData)columnNames.get(i);

      if(colObj.m_comboType == 'D'){
       // Only columns with combo type 'D' get an update item, indexed by model column i.
       if(colObj.m_comboID != 60) {     
         cbU = new ComboUpdItem(parent,
                               i,
                               new Integer(colObj.m_comboID),
                               0);

           comboCols.add(cbU);
        }
        else if((colObj.m_comboID == 60) &&
                (colObj.m_comboSubID != -1)) {
             // Convert the combo sub id into a combo type
             //
             newType = pIF.convertToComboType(colObj.m_comboSubID);

           // With a sub ID, combo 60 is built with the type converted from that ID.
           cbU = new ComboUpdItem(parent,
                             i,
                             new Integer(newType),
                             0);

           comboCols.add(cbU);

       } // End if combo 60 with sub id
       else if((colObj.m_comboID == 60) &&
               (colObj.m_comboSubID == -1)) {
         // Without a sub ID the type varies per row and is read from the column to the left, so
         // the item is built with -1 instead.
         cbU = new ComboUpdItem(parent,
                               i,
                               new Integer(colObj.m_comboID),
                               (-1));

         comboCols.add(cbU);
       }
      } // End if DB combo

    }// End for loop
    
    cbU = null;
    colObj = null;
  } // End createComboCols() method


  //***************************************
  // Method to unregister combo columns.
  //**************************************
  public final void unRegisterComboCols() {
    pIF.unRegisterComboCols(comboCols);
  } // End unRegisterComboCols() method

  //*************************************
  // Implementing this method is required
  //*************************************
  @Override
  public final String getColumnName(int column){
    if(columnNames != null) {
      return( ((ColumnData)columnNames.get(column)).m_colTitle);
    }
    return("");
  } // End getColumnName() method

  //*************************************
  // Method to get column data element
  //*************************************
  public final ColumnData getColumnData(int column) {
    // Returns null when the list is empty; an index out of range still throws.
    if((columnNames != null) && (columnNames.size() > 0)) {
      return((ColumnData)columnNames.get(column));
    }
    return((ColumnData)null);
  } // End getColumnData() method

  //***********************************
  // Method to return a new header
  // listener
  //***********************************
  public final MouseListener getHeaderListener(JTable table,
                                        JTableHeader header,
                                        SortButtonRenderer renderer)
  throws Exception {
    return(new HeaderListener(table, header, renderer, mIF, pIF, rows));
  } // End getHeaderListener() method

  //***********************************
  // Method to return a new column
  // movement listener
  //***********************************
  public final ColMoveListener getColumnMovementListener(JTable table,
                                                         SortButtonRenderer renderer)
  throws Exception {
    return(new ColMoveListener(table, mIF, renderer));
  } // End getColumnMovementListener() method

  //*************************************
  // Method to determine whether cells
  // can be edited.
  //*************************************
  @Override
  public final boolean isCellEditable(int row, int column){
    if(!editState)
      return(false);
    
    // Only the selected row is editable, and only while edit state is on.
    if( (((ColumnData)columnNames.get(column)).m_isEditable) &&
         (row == selRow) ) {
      return(true);
    }
    return(false);
  } // End isCellEditable() method

  //***********************************
  // Method to save the selected row and column numbers in
  // the table.
  //***********************************
  public final void setSelRowCol(int row, int col) {
    selRow = row;
    selCol = col;
  } // End setSelRowCol() method

  //***********************************
  // Method to get selected row
  //***********************************
  public final int getSelRow() {
    return(selRow);
  } // End getSelRow() method

  //***********************************
  // Method to get selected column
  //***********************************
  public final int getSelCol() {
    return(selCol);
  } // End getSelCol() method

  //***********************************
  // Method to save temporary values of
  // currently selected row.
  //***********************************
  public final void saveRowValues(int selRow) {
    // saveValues holds one row at a time; saving another row replaces it.
    ComBasisMaster tc = (ComBasisMaster)rows.get(selRow);
    saveValues.copyValues(tc);
  } // End saveRowValues() method

  //****************************************
  // Method to reset edit row values with
  // original values.   This is
  // called from cancelChanges().
  //****************************************
  public final void resetRowValues(int prevRow) {
    ComBasisMaster tc = (ComBasisMaster)rows.get(prevRow);
    tc.copyValues(saveValues);
  } // End resetRowValues() method

  //***********************************
  // Method to set edit state
  //***********************************
  public final void setEditState(boolean state) {
    editState = state;
  } // End setEditState() method

  //***********************************
  // Method to return edit state
  //***********************************
  public final boolean getEditState() {
    return(editState);
  } // End getEditState() method


  //***********************************
  // Method to return column count which
  // is needed for the abstract class
  //***********************************
  @Override
  public final int getColumnCount(){
    return(m_columnCount);
  } // End getColumnCount() method

  //***********************************
  // Method to set column count
  //***********************************
  public final void setColumnCount(int newCnt){
    m_columnCount = newCnt;
  } // End setColumnCount() method

  //***********************************
  // Method to return row count which
  // is needed for the abstract class
  //***********************************
  @Override
  public final int getRowCount(){
    return(rows.size());
  } // End getRowCount() method

  //**********************************************
  // Method to return column class based on index
  //**********************************************
  @Override
  public final Class getColumnClass(int c) {
    // getValueAt returns an empty string when
    // there is no row zero
    //
    return(getValueAt(0, c).getClass());
  } // End getColumnClass() method

  //************************************************
  // Method to set the initial selection of each
  // combo editor from the row's values.
  //*************************************************
  public final void setInitComboVals(int row, HashMap   hm_comboFlds){
    int     j             = 0;      // Counter for looping
    ColumnData colObj          = null;   // Column object
    JComboBox  cb              = null;   // Combobox
    ColumnData instrTypeCol    = null;   // Type col of previous column
    String     idVal           = null;   // Temp String Storage
    Object     nameVal         = null;
    int        colsiz          = 0;      // Column size
    int        typeID          = 0;

    // Define temp Vars
    //
    int noItems = 0;
    String valStr = null;
    String cbVal = null;
    String staticVal = null;
    int k = 0;
    int pos = -1;

    ComBasisMaster rec       = null;

    // Check row value
    //
    try {
      // A row outside the table leaves every combo as it is.
      rec = (ComBasisMaster)rows.get(row);
      if(rec == null) {
        return ;
      }
    }
    catch(Exception e){
      return;
    } // End try-catch

    colsiz = columnNames.size();
    for(j = 0; j < colsiz; j++) {
      colObj = (ColumnData)columnNames.get(j);


      if(colObj != null) {
        cb  = null;
        // Editors are keyed by the model column index as a decimal string, e.g. "3" for column 3.
        if(hm_comboFlds.containsKey(Integer.toString(j))) {
          ComboEditorContainer ceF =
              (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
          cb = ceF.m_comboBox;

          // Combo 50 without a sub ID drives the combo 60 column to its right. After its own
          // selection is set, that column's choices are requeried with this column's value as the
          // type, so the value must parse as an integer; NumberFormatException is not caught here.
          if((colObj.m_comboID == 50) &&
             (colObj.m_comboSubID == -1)) {
            idVal   = rec.getValue(colObj.m_tblColID);
            nameVal = pIF.getComboValFromTblID(idVal,
                                               colObj.m_comboID,
                                               colObj.m_comboSubID);
            if(nameVal != null) {
              cb.setSelectedItem(nameVal);
            }

            // Requery the dependent combo in the next column
            //
            parent.updComboValues((j+1), 60, Integer.parseInt(idVal), 0);
            fireTableCellUpdated(row, (j+1));
          }
          else if((colObj.m_comboID == 60) &&
                  (colObj.m_comboSubID == -1)) {

            // Type value comes from the previous column
            //
            instrTypeCol = (ColumnData)columnNames.get((j-1));
            // A type that is not an integer ends the whole method, so combos in later columns keep
            // their current selection.
            typeID = 0;
            try {
              typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            }
            catch(Exception e) {
              return;
            }

            idVal   = rec.getValue(colObj.m_tblColID);
            nameVal = pIF.getComboValFromTblID(idVal,
                                               colObj.m_comboID,
                                               typeID);
            if(nameVal != null) {
              cb.setSelectedItem(nameVal);
            }
          }
          else if(colObj.m_comboType == 'D') {
            idVal   = rec.getValue(colObj.m_tblColID);
            nameVal = pIF.getComboValFromTblID(idVal,
                                               colObj.m_comboID,
                                               colObj.m_comboSubID);
            if(nameVal != null) {
              cb.setSelectedItem(nameVal);
            }
          }
          else if(colObj.m_comboType == 'S') {
            // Static combo items are "Name - Description";
            // match on the name part
            //
            staticVal = rec.getValue(colObj.m_tblColID);
            if(staticVal != null) {
              noItems = cb.getItemCount();
              // Every item is visited. An item without " -" sets index 0, and a later item whose
              // name matches still overrides it.
              for(k = 0; k < noItems; k++) {
                cbVal = (String)cb.getItemAt(k);
                pos = cbVal.indexOf(" -");
                if(pos != -1) {
                  valStr = cbVal.substring(0, pos);
                  if(valStr.compareTo(staticVal) == 0) {
                    cb.setSelectedIndex(k);
                  }
                }
                else {
                  cb.setSelectedIndex(0);
                }
              } // End for k loop
            } // End if staticVal != null
          } // End if static combo

        } // End if hm_comboFlds contains element
      } // End if colObj != null
    } // End for j loop

  } // End setInitComboVals() method

  //***********************************
  // Method to return JTable data at
  // the requested row/column
  //***********************************
  @Override
  public final Object getValueAt(int row, int column) {
    ComBasisMaster     rec        = null;
    ColumnData    colObj     = null;
    ColumnData    instrTypeCol  = null; 
    int           typeID        = 0;
    String        retStr        = null;

    // Check row value
    //
    try {
      // A row outside the table throws from Vector.get and is shown as an empty string.
      rec = (ComBasisMaster)rows.get(row);
      if(rec == null) {
        return("");
      }
    }
    catch(Exception e){
      return("");
    } // End try-catch

    // Use the rel col number to get the column object
    //
    colObj = (ColumnData)columnNames.get(column);
    if(colObj == null){
      return("");
    }

    //-----------------------------------------------------------
    // Check for false combo
    //-----------------------------------------------------------
    if((colObj.m_comboID == 50)&&
       (colObj.m_comboSubID == -1)) {
      // Mode 1 is applied to the stored value to get the text shown in the cell; setValueAt
      // applies mode 2 to edited text to get the value it stores.
      return( pIF.getComboValue(1,
                             colObj.m_comboID,
                             rec.getValue(colObj.m_tblColID),
                             colObj.m_comboSubID));
    } // End if combo 50 and m_comboSubID == -1
    else if((colObj.m_comboID == 60)&&
       (colObj.m_comboSubID == -1)){

      // Retrieve appropriate value for type
      // column to be used for description
      //
      instrTypeCol = (ColumnData)columnNames.get((column-1));

      // Get previous column's value
      //
      typeID = 0;
      // Combo 60 without a sub ID needs the integer held in the column to its left; a non-numeric
      // or missing type shows an empty cell.
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch(Exception e) {
        return("");
      }

      return( pIF.getComboValue(1,
                             colObj.m_comboID,
                             rec.getValue(colObj.m_tblColID),
                             typeID));
    }
    else if(colObj.m_comboType == 'D') {

          return( pIF.getComboValue(1,
                                 colObj.m_comboID,
                                 rec.getValue(colObj.m_tblColID),
                                 colObj.m_comboSubID));
    } // End if DB combo
    else if(colObj.m_colType == 'B') {
      // Boolean(String) is true only for "true" in any letter case; null and any other text give
      // false.
      return(new Boolean(rec.getValue(colObj.m_tblColID)));
    } // End if boolean column


    
      // Date and time values are shown as stored, with null shown as an empty string.
      if((colObj.m_colType == 'D')||
         (colObj.m_colType == 'T')) {

          String sValue = rec.getValue(colObj.m_tblColID);
          if(sValue == null){
            sValue = "";
          }

      return(sValue);
      } 
    else {
      retStr = rec.getValue(colObj.m_tblColID);
      if(retStr == null){
        return("");
      }
      return(retStr);
    } // End if ELSE

  } // End getValueAt() method

  //***********************************
  // Method to set JTables value at
  // the given column request
  //***********************************
  @Override
  public final void setValueAt(Object value, int row, int column){
    ComBasisMaster     rec       = null;
    ColumnData    colObj    = null;

    int           pos       = -1;
    int           typeID    = 0;

    String        valStr    = null;    
    String        oldVal    = null;

    // Check row value
    //
    try {
      rec = (ComBasisMaster)rows.get(row);
      if(rec == null) {
        return;
      }
    }
    catch(Exception e){
      return;
    }

    // Use the rel col number to get the column object
    //
    colObj = (ColumnData)columnNames.get(column);
    if(colObj == null){
      return;
    }

    if(value == null){
      return;
    }
    String sValue = value.toString();

    //-----------------------------------------------------------
    // Check for false combo
    //-----------------------------------------------------------
    if((colObj.m_comboID == 50)&&
       (colObj.m_comboSubID == -1)) {
      // Mode 2 is applied to the edited text and its result is stored. Mode 1 is applied to the
      // stored value to get the text that is compared with the edit.
      valStr = pIF.getComboValue(
                              2,
                              colObj.m_comboID,
                              sValue,
                              colObj.m_comboSubID);
      oldVal = pIF.getComboValue(
                              1,
                              colObj.m_comboID,
                              rec.getValue(colObj.m_tblColID),
                              colObj.m_comboSubID);

      // Nothing to do if the selection hasn't changed
      //
      if(oldVal.equals(sValue)){
        return;
      }

      int newType = 0;
      try {
        // A mapped value that is not an integer leaves the row unchanged.
        newType = Integer.parseInt(valStr);
      }
      catch(Exception e) {
        return;
      }

      // Reset the dependent column and requery its combo values
      //
      ColumnData instrColObj = (ColumnData)columnNames.get((column+1));
      // Column column+1 must be the dependent combo 60 column. Its value is reset to "1" and its
      // choices are requeried for the new type before this column's new value is stored.
      rec.setValue(instrColObj.m_tblColID, "1");
      parent.updComboValues((column+1), 60, newType, 0);

      rec.setValue(colObj.m_tblColID, valStr);
      fireTableCellUpdated(row, (column+1));

    } // End if combo 50 and m_comboSubID == -1
    else if((colObj.m_comboID == 60)&&
       (colObj.m_comboSubID == -1)){
       // Retrieve appropriate value for type
       // column to be used for description
       //
       ColumnData instrTypeCol = (ColumnData)columnNames.get((column-1));

       // The type comes from the column to the left; if it is not an integer the edit is dropped.
       typeID = 0;
       try {
         typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
       }
       catch(Exception e) {
         return;
       }

       valStr = pIF.getComboValue(
                             2,
                             colObj.m_comboID,
                             sValue,
                             typeID);
       oldVal = pIF.getComboValue(
                             1,
                             colObj.m_comboID,
                             rec.getValue(colObj.m_tblColID),
                             typeID);

      // Nothing to do if the selection hasn't changed
      //
      if(oldVal.equals(sValue)){
        return;
      }

      rec.setValue(colObj.m_tblColID, valStr);

    }
    else if(colObj.m_comboType == 'D') {
      valStr = pIF.getComboValue(
                             2,
                             colObj.m_comboID,
                             sValue,
                             colObj.m_comboSubID);

      // Check if we should return false
      //
      if(valStr == null){
        // Text with no stored counterpart leaves the old value in place.
        return;
      }      
      rec.setValue(colObj.m_tblColID, valStr);
    } // End if DB combo
    else if(colObj.m_comboType == 'S') {
       // Static combo values are "Name - Description";
       // only the name part is stored.
       //
       pos = sValue.indexOf(" -");
       // Only the part before " -" is stored, so "AB - Alpha" stores "AB"; text without " -" is
       // stored whole.
       if(pos != -1) {
         rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
       }
       else {
         rec.setValue(colObj.m_tblColID, sValue);
       }
    } // End if static combo
    else if(colObj.m_colType == 'D') {
       if(sValue != null) {
           valStr = pIF.parseInToDBDate(sValue, 'D');
           // A null result from parseInToDBDate leaves the stored date unchanged.
           if(valStr != null){
             rec.setValue(colObj.m_tblColID, valStr);
           } // End if valStr != null
           valStr = null;
       } // End if value != null
    } // End if date column
    else if(colObj.m_colType == 'T') {
       if(sValue != null) {

         valStr = pIF.parseInToDBDate(sValue, 'T');
         if(valStr != null) {
           rec.setValue(colObj.m_tblColID, valStr);
         } // End if valStr != null
         valStr = null;
       } // End if value != null
    } // End if time column
    else{
      rec.setValue(colObj.m_tblColID, sValue);
    }

    rec = null;
    colObj = null;
  } // End setValueAt() method

  //**********************************************
  // Method to get search results from Database
  // and set the values for these rows.
  //**********************************************
  public final void getSearchResults() {
    int                 ret    = 0;
    ComBasisMaster     newRec = null;
    Component           par    = parent;
    Frame               frame  = null;

      // The top-level ancestor must be a Frame, or the cast below throws ClassCastException.
      while(par.getParent() != null) {
        par = par.getParent();
      }
      frame = (Frame)par;

      ret = pIF.getSearchResults(frame,
                               saveValues.RealColNames,
                               "ComBasisMaster",
                               -1,
                               null,
                               columnNames,
                               pIF.getRecKey1(),
                               2,
                               srchRows);
      frame = null;
    if((ret == 1) && (srchRows.size() > 0)) {

      // Answering anything but YES keeps the current rows and adds the results after them.
      if(rows.size() > 0) {

        Object[] dlgBtns = { "YES", "NO" };
        ret = dlgM.showDialog(
                              "Clear existing rows\n"+
                              "before adding new ones?",  JOptionPane.QUESTION_MESSAGE,
                              dlgBtns, dlgBtns[0]);

        // Clear existing rows on YES; any other answer keeps them
        //
        if( ret == JOptionPane.YES_OPTION) {
          rows.clear();
        }

        dlgBtns = null;
      } // End if rows exist

      // Add rows to the table
      //
      int size = srchRows.size();
      // Each result is one String parsed into a record; a single data-changed event follows all
      // additions.
      for(int i = 0; i < size; i++) {
          newRec = null;
          newRec = new ComBasisMaster();
          newRec.parseRow((String)srchRows.get(i));
          rows.add(newRec);
      } // End for loop
      fireTableDataChanged();
    } // End if ret == 1

    srchRows.clear();
    frame = null;
  } // End getSearchResults() method


  //***********************************
  // Method to set column names that
  // is used by this class
  //***********************************
  public final void setColumnNames() throws Exception {
    int cnt = 0;

    // Order matters: columns are loaded before the count is taken, combo items are built from the
    // columns and registered, and only then is the structure event fired so the table sees the new
    // count.
    columnNames.clear();

    ModelColumns.getModelColumns(2006, columnNames);
    m_columnCount = columnNames.size();

    createComboCols();

    pIF.registerComboCols(comboCols);

    fireTableStructureChanged();

  } // End setColumnNames() method

} // End class
