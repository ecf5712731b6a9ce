/*
 * Backs a Swing table of IdentMaster records held in a Vector, with one ColumnData per column
 * loaded in setColumnNames, which also builds and registers the combo columns through pIF. Cell
 * reads and writes go through getValueAt and setValueAt, which pick a branch from each column's
 * combo ID, combo type and column type, and translate between stored IDs and displayed names
 * through pIF. Editing follows a fixed sequence: addNewRow or saveRowValues, then edits on the
 * selected row while editState is true, then either saveTblRec or cancelChanges. saveTblRec sends
 * the row to the server in the shared mesg and detailMsg messages, and cancelChanges restores the
 * row from the saveValues snapshot. freeMemResources nulls the messages, lists and references, so
 * it must be the last call made on the model.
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
import com.ralnefen.tableObj.IdentMaster;
import com.ralnefen.tableObj.IdentMasterDefs;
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
 * Rows are shared with the header listener, while editState, selRow and saveValues coordinate a
 * single edit at a time.
 */
public final class IdentMasterModel extends AbstractTableModel {
    
    // Table structure
    public boolean editState = false;
    /**
     * The index in this vector is the model row index; the field is final, so freeMemResources
     * empties it instead of nulling it.
     */
    protected final Vector rows = new Vector(10); 
    /**
     * Holds one ColumnData per model column, in model column order, and is refilled by
     * setColumnNames.
     */
    protected ArrayList columnNames = null; 
    /**
     * Buffer of raw row strings filled by pIF.getSearchResults; getSearchResults parses it into
     * records and empties it after each search.
     */
    protected ArrayList srchRows = null; 
    /**
     * Holds one ComboUpdItem for each column whose combo type is 'D'; the list is registered with
     * pIF in setColumnNames and unregistered through unRegisterComboCols.
     */
    protected ArrayList comboCols = null;
    
    // Message and externals
    private JMSMessage mesg = null;
    /**
     * Passed with every send/receive as a second message; processMsgErrCode reads its error code
     * after each request.
     */
    private JMSMessage detailMsg = null;
    private TablePanel parent = null;
    private PersistIF pIF = null;
    private ModelIF mIF = null;
    private DialogMgr dlgM = null;
    
    // Counters
    private int m_columnCount = 0;
    /**
     * A value of -1 means no row is selected, and isCellEditable compares the row argument against
     * this value.
     */
    private int selRow = -1;
    private int selCol = -1;
    
    // Members
    private String allocDefID = null;
    
    // Selection modes
    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;    
    
    /**
     * Single snapshot of one row: saveRowValues copies into it and resetRowValues copies it back;
     * its RealColNames are also passed to the search.
     */
    private IdentMaster saveValues = null;    
    
    // Constructor
    public IdentMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
        super();
        this.parent = pObj;
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;
        
        // Create save object
        saveValues = new IdentMaster();
        
        // These lists must exist before setColumnNames runs below, because it fills columnNames
        // and comboCols and calls pIF; calling it earlier would reach null fields.
        columnNames = new ArrayList(10);
        srchRows = new ArrayList(10);
        comboCols = new ArrayList(10);
    
        mesg = new JMSMessage();
        detailMsg = new JMSMessage();
        
        // This sets the table columns
        setColumnNames();
    }
     
    /**
     * The messages and snapshot are cleared before being dropped, and the rows vector is only
     * emptied because it is final; afterwards, any method that uses mesg, pIF, dlgM or the lists
     * reaches null.
     */
    public final void freeMemResources() {
        
        Debug.println("IdentMasterModel:freeMemResources(): Called!");
        
        // Allocations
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
        
        // Array lists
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
        
        // Vector
        rows.clear();
        
        // Reference pointers
        pIF = null;
        mIF = null;
        dlgM = null;

        allocDefID = null;
        parent = null;        
    }
    
    // Get allocation default ID
    public final void getDefAllocID() {
        
        // The shared message is cleared first so fields from an earlier request do not go out with
        // this one, which carries only the action.
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        
        // Send the request to server...
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1) {
        
            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            // processMsgErrCode combines the reply with detailMsg's error code; only 1 is treated
            // as success, and the payload is then taken as the ID string.
            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            if (errCode == 1) { 
                allocDefID = (String)retMsg.getObjLoad();
            } else { 
                allocDefID = null;
            }
            
            // Clean up
            if (retMsg != null) {
                retMsg.clearMsg();
                retMsg = null;
            }
            
        } else {
            Debug.println("IdentMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
        }
    }
    
    /**
     * Appends an empty record, selects it at column 0 and turns edit state on, so isCellEditable
     * allows that row and no other; always returns 1.
     */
    public final int addNewRow() {

        IdentMaster newRec = new IdentMaster();
        rows.add(newRec);
        int rowIndx = rows.indexOf(newRec);
        
        setEditState(true);
        setSelRowCol(rowIndx,0);
        fireTableRowsInserted(rowIndx, rowIndx);
        
        return 1;
    }
    
    /**
     * No bounds check is made, so an index outside the rows vector throws from get.
     */
    public final String getMasterIDValue(int selrow) {
        
        IdentMaster i = (IdentMaster)rows.get(selrow);
        return i.getValue(IdentMasterDefs.ID);
    }
    
    /**
     * Returns 1 on success and -1 on failure; a code from processMsgErrCode other than 1, -1 or
     * 5505 is returned unchanged. The required-column check reads the row at getSelRow(), not at
     * the argument.
     */
    public final int saveTblRec(int selRow) {
        
        if(!IsColsPopulated())
            return -1;
            
        int errCode = 1;
        
        try {

            mesg.clearMsg();
            // Action 1 with the IdentMaster sub-action identifies the request, and the payload is
            // the row record object itself.
            mesg.setAction(1);
            mesg.setSubAction(TableDefs.IDENTMASTER_SUBACTION);
            Object recObj = rows.get(selRow);
            mesg.setObjLoad(recObj);
            
            // Send the add to server...
            int retState = parent.setTblSrvRecvBlock();
            if (retState == 1) {
            
                JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                errCode  = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                if (errCode == 1) { 
                    
                    // On success the row at the current selection is removed from the model and
                    // editing ends; fireTableDataChanged is used because the later row indices
                    // shift.
                    delRowFromArray(getSelRow());
                    editState = false;
                    
                    fireTableDataChanged();
                    
                } else if (errCode == -1) {
                
                    // The error text falls back in three steps, from the reply payload to the
                    // reply's error message to fixed text, and an empty string counts as missing
                    // at each step.
                    String errMsg = (String)retMsg.getObjLoad();
                    if ((errMsg == null) || (errMsg.length() == 0))
                        errMsg = retMsg.getErrorMsg(); 
                    if ((errMsg == null) || (errMsg.length() == 0))
                        errMsg = "Save Unsuccessful!";
        
                    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                    errMsg = null;
                    
                } else if (errCode == 5505) {                    
                    // Code 5505 gets its own dialog and is then mapped to -1, so the caller sees
                    // only the common failure value.
                    dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
                    errCode = -1;
                }
                                
                // Clean up
                if (retMsg != null) {
                    retMsg.clearMsg();
                    retMsg = null;
                }
                
            } else {
                Debug.println("IdentMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                errCode = -1;
            }

        } catch(Exception e) {
            // Any exception, such as a bad row index, yields -1 without a dialog.
            errCode  = -1;
        }
        
        // The shared detailMsg has its error code reset to 0 so that this request's code is not
        // read again by the next processMsgErrCode call.
        if (detailMsg != null)
            detailMsg.setErrorCode((short) 0);
        
        return errCode;
    }
    
    /**
     * An out-of-range index is swallowed here, so a failed removal leaves rows unchanged with no
     * error.
     */
    private final void delRowFromArray(int indx) {
        try {
            rows.remove(indx);       
        } catch (Exception e) { }
    }
    
    /**
     * The record's ID decides the outcome: a positive ID restores the row from saveValues, which
     * relies on saveRowValues having been called before the edits; any other value removes the row
     * as unsaved. The ID must parse as an int, or parseInt throws. For example, cancelling an
     * unsaved row 3 removes it and selects row 2, and cancelling at row 0 sets the selection to
     * -1.
     */
    public final int cancelChanges(int row) {
        
        IdentMaster i = (IdentMaster)rows.get(row);
        setEditState(false);
        JTable table = parent.getTableForParent();
        // The active editor is cancelled so that its pending input is discarded instead of
        // reaching setValueAt after the row is reset or removed.
        TableCellEditor ce = table.getCellEditor(); 
        if (ce != null) 
            ce.cancelCellEditing();
        ce = null;
        int recKey = Integer.parseInt(i.getValue(IdentMasterDefs.ID));
        if (recKey > 0) { /* if real row, reset values to previous ones */
            resetRowValues(row); 
            fireTableDataChanged();
            selRow = row;
        } else {
            delRowFromArray(row); 
            fireTableRowsDeleted(row, row);
            if (row > 0) 
                selRow = row-1;
            else 
                selRow = -1;
        }
        table = null;
        return 1;
    }
    
    // Remove one or more records from the arrays - selRows contains an array of ints representing 
    // rows to remove - NOTE: if (null) is passed in all records are deleted
    public final int clearRows(int[] selRows) {
        
        mesg.clearMsg();

        if ((selRows != null) && (selRows.length > 0)) {
            
            // Capture the current array content
            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
            for (int i=0; i < size; i++) 
                aL_tmp.add(rows.get(selRows[i]));
            
            int j=0;
            // Each earlier removal shifts later rows down by one, so the k-th index is reduced by
            // k. For selRows {2, 5}, row 2 is removed first, then index 4, which held the former
            // row 5; this matches the intended rows when the indices are in ascending order.
            for (int i=0; i < size; i++) {
                int indx = selRows[i];
                if (j > 0) indx = indx - j;
                delRowFromArray(indx);
                j++;
            }            
            
            if (aL_tmp != null) 
                aL_tmp.clear();
            aL_tmp = null;
            
            fireTableDataChanged();
            
        } else {
            // A null or empty selRows removes every row.
            rows.removeAllElements();
            fireTableDataChanged();
        }
            
        return 1;
    }
    
    // This function checks to make sure that all the required DATE and TIME columns are populated
    // so that they are not inserted as NULL values 
    private final boolean IsColsPopulated() {
                
        boolean ret = true;
        int aRow = getSelRow();
        
        int i = m_columnCount; 
        // i counts down from m_columnCount while j counts up, so the body runs exactly
        // m_columnCount times with j from 0 to count-1.
        for (int j=0; --i >= 0; j++) {
                
            ColumnData colData = getColumnData(j);
            
            if ((colData.m_colType == 'D') || 
                (colData.m_colType == 'T')) {

                IdentMaster rec = (IdentMaster)rows.get(aRow);
                String aValue = rec.getValue(colData.m_tblColID);
                if (aValue == null) { 
                    String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
                    dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);    
                    errmsg = null;
                    ret = false;  
                }
            }
        }
        
        String aValue = null;
        ColumnData colData = null;
        
        return ret;
    }
    
    public final ArrayList getComboCols() {
        return comboCols;
    }
    
    /**
     * Only columns with combo type 'D' get an entry, keyed by model column index. A combo ID other
     * than 60 uses that ID with flag 0. ID 60 with a sub ID set uses pIF.convertToComboType of the
     * sub ID. ID 60 with sub ID -1 keeps ID 60 with flag -1.
     */
    public final void createComboCols() {
        
        // Purge old values
        comboCols.clear();
        
        int size = columnNames.size();
        for (int i=0; i < size; i++) {
            
            ColumnData colObj = (ColumnData)columnNames.get(i);            
            if (colObj.m_comboType == 'D') {

                ComboUpdItem cbU = null;
                
                if ((colObj.m_comboID != 60)) {
                    cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
                    comboCols.add(cbU);
                } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID != -1)) {
                    cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
                    comboCols.add(cbU);
                } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
                    cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
                    comboCols.add(cbU);
                }
                                
            }
        }
    }
    
    /**
     * This is the counterpart of the registerComboCols call in setColumnNames.
     */
    public final void unRegisterComboCols() {
        pIF.unRegisterComboCols(comboCols);
    }
    
    public final String getColumnName(int column) {
        
        // Returns an empty name once freeMemResources has nulled the list.
        if (columnNames != null) 
            return ((ColumnData)columnNames.get(column)).m_colTitle;
        else return "";
    }
    
    public final ColumnData getColumnData(int column) {
            
        // Returns null when no columns are loaded; an index past the end of a non-empty list still
        // throws.
        if ((columnNames != null) && (columnNames.size() > 0))
            return (ColumnData)columnNames.get(column);
        else return (ColumnData)null;
    }
    
    public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception  {
        // The listener receives this model's rows vector together with pIF and mIF.
        return (new HeaderListener(table, header, renderer, mIF, pIF, rows)); 
    }
    
    public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
        return (new ColMoveListener(table, mIF, renderer));
    }
    
    public final boolean isCellEditable(int row, int column) {
        
        // A cell is editable only when edit state is on, its column is flagged editable and its
        // row is the selected row. With editState true and selRow 2, an editable column is
        // editable at row 2 but not at row 1.
        if (editState == false) return false;
        
        if ((((ColumnData)columnNames.get(column)).m_isEditable) &&
                ((row == selRow))) return true;        
        else return false;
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
    
    public final void saveRowValues(int selRow) {
        
        IdentMaster tc = (IdentMaster)rows.get(selRow);
        // A later call overwrites the only snapshot, so only the most recently saved row can be
        // restored.
        saveValues.copyValues(tc);
    }
    
    public final void resetRowValues(int prevRow) {
        
        IdentMaster tc = (IdentMaster)rows.get(prevRow);
        // This copies the snapshot back over the row; it assumes the snapshot was taken from this
        // same row.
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
    
    /**
     * The count can be set apart from columnNames.size(); getColumnCount and IsColsPopulated both
     * use this value.
     */
    public final void setColumnCount(int newCnt) {
        m_columnCount = newCnt;
    }
    
    public final int getRowCount() {
        return rows.size();
    }
    
    public final Class getColumnClass(int c) {
        // The class is taken from row 0; with no rows, getValueAt returns "", so String is
        // reported.
        return getValueAt(0, c).getClass();
    }
    
    /**
     * For each column with an editor in hm_comboFlds, keyed by column index as a string, selects
     * the combobox item matching the row's stored value; a missing row returns without change.
     */
    public final void setInitComboVals(int row, HashMap hm_comboFlds) {
        
        IdentMaster i = null;
        
        try {
            i = (IdentMaster)rows.get(row);
            if (i == null) 
                return;
        } catch (Exception e) {
            return;
        }
        
        int colsiz = columnNames.size();
        for (int j=0; j < colsiz; j++) {
            
            ColumnData colObj = (ColumnData)columnNames.get(j);    
            
            if (colObj != null) {

                JComboBox cb = null;
                if (hm_comboFlds.containsKey(Integer.toString(j))) {

                    ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j)); 
                    cb = ceF.m_comboBox;

                    // For combo ID 50, the stored ID also reloads the combobox one column to the
                    // right with type 60 and repaints that cell; a non-numeric ID skips the reload
                    // but keeps the selection.
                    if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {

                        String idVal = i.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                        
                        if (nameVal != null)
                            cb.setSelectedItem(nameVal);

                        // Here we set the type and update the combobox one column to the right
                        try {
                            parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
                            fireTableCellUpdated(row, j+1);
                        } catch (NumberFormatException e) { }
                    
                    } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
                        
                        // The type used to look up this column's value is held in the column to the left
                        ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
                        // If the left column's value does not parse as an int, this column is
                        // skipped and the loop moves on to the next column.
                        int typeID = 0;
                        try {
                            typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
                        } catch (Exception e) {
                            continue;
                        }
                        String idVal = i.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                        
                        if (nameVal != null) 
                            cb.setSelectedItem(nameVal);
                        
                    } else if (colObj.m_comboType == 'D') {

                        String idVal = i.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                        
                        if (nameVal != null) 
                            cb.setSelectedItem(nameVal);
                         
                    } else if (colObj.m_comboType == 'S') {

                        // Combobox items look like "VALUE - Description"; select the item
                        // whose part before " -" matches the stored value
                        String nameVal = i.getValue(colObj.m_tblColID);
                        if (nameVal != null) {
                            
                            int noItems = cb.getItemCount();
                            // The loop stops on the first match. An item without " -" before
                            // it selects index 0, which the matching item then overrides.
                            for (int k=0; k < noItems; k++) {
                                
                                // For example, the item "AB - Alpha" gives pos 2 and valStr "AB",
                                // so it matches a stored value of "AB".
                                String cbVal = (String)cb.getItemAt(k);
                                int pos = cbVal.indexOf(" -");
                                if (pos != -1) {
                                    String valStr = cbVal.substring(0, pos);
                                    if (valStr.compareTo(nameVal) == 0) {
                                        cb.setSelectedIndex(k);
                                        break;
                                    }
                                } else cb.setSelectedIndex(0);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Branch order matters: the combo ID checks come before combo type, and combo type comes
     * before column type, so a combo column is shown as a looked-up name whatever its column type.
     * A missing row or column gives "".
     */
    public final Object getValueAt(int row, int column) {

        IdentMaster i = null;
            
        try {
            i = (IdentMaster)rows.get(row);
            if (i == null) 
                return "";
        } catch (Exception e) {
            return "";
        }
        
        ColumnData colObj = (ColumnData)columnNames.get(column);    
        if (colObj == null) return "";
         
        if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {
            
            // Mode 1 of getComboValue is called with the stored value, and its result is what is
            // displayed.
            return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
                    
        } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {

            // The type used to look up this column's value is held in the column to the left
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
            int typeID = 0;
            try {
                typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return "";
            }            
            return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
            
        } else if (colObj.m_comboType == 'D') {

            return pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        
        } else if (colObj.m_colType == 'B') {
            
            // Boolean(String) is true only for "true" in any case, so a null or other stored value
            // shows as false.
            return new Boolean(i.getValue(colObj.m_tblColID));
            
        } else if ((colObj.m_colType == 'D') || (colObj.m_colType == 'T')) {

            String sValue = i.getValue(colObj.m_tblColID);
            // A null date or time is shown as an empty string; IsColsPopulated separately blocks
            // saving it as null.
            if (sValue == null) 
                sValue = "";
            return sValue;
            
        } else {
            
            String retStr = i.getValue(colObj.m_tblColID);
            
            // WATCHOUT FOR NULL STRING!
            if (retStr == null)
                return "";
            else
                return retStr;
        }
    }
     
    /**
     * The edited value is converted to a string and stored according to the same branch order as
     * getValueAt; a null value or a missing row or column leaves the record unchanged.
     */
    public final void setValueAt(Object value, int row, int column) {
        
        IdentMaster i = null;
        
        try {
            i = (IdentMaster)rows.get(row);
            if (i == null) 
                return;
        } catch (Exception e) {
            return;
        }
        
        ColumnData colObj = (ColumnData)columnNames.get(column);    
        if (colObj == null) return;
        if (value == null) return;
        
        String sValue = value.toString();
        
        if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {

            // Mode 2 is called with the new text, and its result is what is stored; mode 1 of the
            // current stored value is compared with the new text so that an unchanged choice
            // returns early.
            String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
            String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
            
            // If no difference in value return
            if  (oldVal.equals(sValue)) 
                return;

            // A non-numeric result aborts the change before anything is stored.
            int newType = 0;            
            try {
                newType = Integer.parseInt(idValue);
            } catch (Exception e) {
                return;
            }
            
            // Get column to the right for the buysell type FIELD
            ColumnData instrColObj = (ColumnData)columnNames.get(column+1);            
            // Changing this column resets the dependent column on the right to "1", reloads that
            // column's list for the new type, then stores the new ID and repaints the right-hand
            // cell.
            i.setValue(instrColObj.m_tblColID, "1");            
            parent.updComboValues(column+1, 60, newType, 0);
            i.setValue(colObj.m_tblColID, idValue);
            fireTableCellUpdated(row, column+1);
            
        } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {

            // The type used to look up this column's value is held in the column to the left
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
            int typeID = 0;
            try {
                typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return;
            }
            String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
            String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID);
        
            // If no difference in value return
            if  (oldVal.equals(sValue)) 
                return;

            // The lookups use the type read from the left column, and a non-numeric type returns
            // without storing anything.
            i.setValue(colObj.m_tblColID, idValue);        
            
        } else if (colObj.m_comboType == 'D') {
            
            String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
            // A null lookup leaves the stored value as it was.
            if (idValue != null)
                i.setValue(colObj.m_tblColID, idValue);
        
        } else if (colObj.m_comboType == 'S') { 

            // Only the part before " -" is stored
            int pos = sValue.indexOf(" -");
            // For example, "AB - Alpha" stores "AB", while text without " -" is stored whole.
            if (pos != -1) 
                i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
            else i.setValue(colObj.m_tblColID, sValue);
            
        } else if ((colObj.m_colType == 'D') || (colObj.m_colType == 'T')) {

            if (sValue != null) {
                // The text is converted by pIF using the column type; a null result keeps the
                // existing value.
                String dbDate = pIF.parseInToDBDate(sValue, colObj.m_colType); 
                if(dbDate != null) {
                    i.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }
             
        } else {             
            i.setValue(colObj.m_tblColID, sValue);
        }
        
        // Clean up...
        i = null;
        colObj = null;
    }
     
    public final void getSearchResults() {
        
        String critFlds = null;  // null critFlds so it brings in ALL records
        
        // The search dialog needs the top-level window, so the code walks up the parent chain; the
        // topmost ancestor must be a Frame, or the cast throws.
        Component par = parent;
        while (par.getParent() != null) 
            par = par.getParent();
        Frame frame = (Frame)par;
        
        int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "IdentMaster", 
                                   -1, critFlds, columnNames, pIF.getRecKey1(), 
                                   2, srchRows);
        
        // Clean up...
        frame = null;
        
        // Rows are added only when the search returns 1 and finds at least one row.
        if ((ret == 1) && (srchRows.size() > 0)) {  

            // If rows exist in the table, query user for clearing them
            if (rows.size() > 0) {
                
                Object[] dlgBtns = { "YES", "NO" };            
                ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
                // 0 is the first button, "YES". Choosing "NO" leaves the existing rows and adds
                // the results after them.
                if (ret == 0) 
                    rows.clear();
                
                dlgBtns = null;
            }
            
            int size = srchRows.size();
            
            for (int i=0; i < size; i++) {

                IdentMaster tc = null;                    
                tc = new IdentMaster();
                // Each result string is parsed into a new record and appended after any rows that
                // remain.
                tc.parseRow((String)srchRows.get(i));
                rows.add(tc);
            }
            
            fireTableDataChanged();
        }
        
        // The buffer is emptied whether or not the search succeeded, so the next search starts
        // empty.
        srchRows.clear();        
            
        // Clean up...
        frame = null;
    }

    /**
     * Loads column set 2022 into columnNames and resets m_columnCount to the loaded size. It then
     * rebuilds the combo columns, registers them with pIF and fires a structure change, so the
     * header and column-movement listeners are reset.
     */
    public final void setColumnNames() throws Exception {
    
        int cnt = 0;
            
        columnNames.clear(); 
        ModelColumns.getModelColumns(2022, columnNames);
        m_columnCount = columnNames.size();
        
        // Create combocols
        createComboCols();
        
        // Register combo columns
        pIF.registerComboCols(comboCols);
        
        // This forces the header listeners and header column movement listeners 
        // to get reset because new columns added, deleted or moved around...
        fireTableStructureChanged();
    }
}
