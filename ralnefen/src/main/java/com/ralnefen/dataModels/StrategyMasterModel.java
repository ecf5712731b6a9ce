/*
 * Backs a Swing table of StrategyMaster records held in a Vector, with column metadata kept as
 * ColumnData and looked up by model column index. Reads turn stored ids into combo display text
 * and writes turn chosen text back into ids, both through the PersistIF. Save and
 * default-allocation requests go to the table server in a reused JMSMessage, and only after the
 * panel has set its receive block. Editing follows a set order: select a row, snapshot it with
 * saveRowValues, edit only that row while editState is true, then call saveTblRec or
 * cancelChanges. cancelChanges restores the snapshot or drops a row whose ID is not positive, and
 * freeMemResources releases the fields and must come last.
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
import com.ralnefen.tableObj.StrategyMaster;
import com.ralnefen.tableObj.StrategyMasterDefs;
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

public final class StrategyMasterModel extends AbstractTableModel {

    /**
     * Public flag read by isCellEditable, which refuses every edit while it is false; addNewRow
     * sets it, while cancelChanges and a successful saveTblRec clear it.
     */
    public boolean editState = false;
    /**
     * The model's data, one StrategyMaster per table row in display order; the same Vector
     * reference is handed to the header listener.
     */
    protected final Vector rows = new Vector(10);
    /**
     * ColumnData entries whose list index is the model column index; setColumnNames fills it.
     */
    protected ArrayList columnNames = null;
    /**
     * Receives one raw row string per search hit from pIF; getSearchResults empties it after each
     * search.
     */
    protected ArrayList srchRows = null;
    protected ArrayList comboCols = null;
    /**
     * Request message reused for every server call and cleared before each use; detailMsg receives
     * the server's error code and is reset to 0 after a save.
     */
    private JMSMessage mesg = null;
    private JMSMessage detailMsg = null;
    private TablePanel parent = null;
    private PersistIF pIF = null;
    private ModelIF mIF = null;
    private DialogMgr dlgM = null;
    private int m_columnCount = 0;
    /**
     * -1 means no row is selected; isCellEditable allows edits on this row only, and
     * IsColsPopulated validates this row.
     */
    private int selRow = -1;
    private int selCol = -1;
    private String allocDefID = null;
    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;
    /**
     * The single snapshot used by cancel; getSearchResults also reads its RealColNames.
     */
    private StrategyMaster saveValues = null;

    /**
     * Order matters: pIF must be assigned and the lists created before setColumnNames, because it
     * fills columnNames and comboCols and registers the combo columns through pIF.
     */
    public StrategyMasterModel(TablePanel pObj,
            PersistIF pIF,
            ModelIF mIF,
            DialogMgr dlgM)
            throws Exception {
        parent = pObj;
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;
        saveValues = new StrategyMaster();
        columnNames = new ArrayList(10);
        srchRows = new ArrayList(10);
        comboCols = new ArrayList(10);
        mesg = new JMSMessage();
        detailMsg = new JMSMessage();
        setColumnNames();
    }

    /**
     * After this call mesg, detailMsg, saveValues, the lists, pIF and parent are null, so any
     * method that uses them throws NullPointerException; rows is final and can only be emptied.
     */
    public final void freeMemResources() {
        Debug.println("StrategyMasterModel:freeMemResources(): Called!");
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
        rows.clear();
        pIF = null;
        mIF = null;
        dlgM = null;
        allocDefID = null;
        parent = null;
    }
    
    /**
     * Requests the default allocation id from the table server.
     */
    public final void getDefAllocID() {
        // Clearing drops any payload left from an earlier request, so only the action goes out.
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        // A return of 1 means the receive block is in place; any other value sends nothing and
        // leaves allocDefID null.
        int retState = parent.setTblSrvRecvBlock();

        if (retState == 1) {
            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            // processMsgErrCode combines the reply with the error code that detailMsg received; 1
            // means success, and the reply's payload is then the id string.
            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            if (errCode == 1) {
                allocDefID = (String) retMsg.getObjLoad();
            } else {
                // request failed
                allocDefID = null;
            }
            if (retMsg != null) {
                retMsg.clearMsg();
                retMsg = null;
            }
        } else {
            Debug.println("StrategyMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
        }
    }

    /**
     * The blank record is appended at the end, so indexOf yields the last index. It becomes the
     * selected row in edit state, which is what lets isCellEditable accept edits on it; the method
     * always returns 1.
     */
    public final int addNewRow() {
        StrategyMaster newRec = new StrategyMaster();
        rows.add(newRec);
        int rowIndx = rows.indexOf(newRec);
        setEditState(true);
        setSelRowCol(rowIndx, 0);
        fireTableRowsInserted(rowIndx, rowIndx);
        return 1;
    }
    
    public final String getMasterIDValue(int selrow) {

        // selrow must be a valid index, or Vector.get throws ArrayIndexOutOfBoundsException.
        StrategyMaster rec = (StrategyMaster) rows.get(selrow);
        return (rec.getValue(StrategyMasterDefs.ID));
    }

    /**
     * Sends the record at the given row to the table server for saving.
     */
    public final int saveTblRec(int selRow) {
        // Validation reads the currently selected row, not the selRow argument. A missing required
        // value returns -1 before any request is built.
        if (IsColsPopulated() == false) {
            return -1;
        }
        int errCode = 1;
        try {
            mesg.clearMsg();
            // Action 1 with the strategy-master subaction; the payload is the record object itself
            // at index selRow.
            mesg.setAction(1);
            mesg.setSubAction(TableDefs.STRATEGYMASTER_SUBACTION);
            Object recObj = rows.get(selRow);
            mesg.setObjLoad(recObj);
            int retState = parent.setTblSrvRecvBlock();
            if (retState == 1) {
                JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                // On success the row at the current selection is removed from the model and edit
                // state ends, so the saved record no longer appears in the table.
                if (errCode == 1) {
                    delRowFromArray(getSelRow());
                    editState = false;
                    fireTableDataChanged();
                } else if (errCode == -1) {
                    // failure
                    String errMsg = (String) retMsg.getObjLoad();
                    // The error text falls back from the reply's payload to the reply's error
                    // message, then to a fixed message.
                    if (errMsg == null || errMsg.length() == 0) {
                        errMsg = retMsg.getErrorMsg();
                    }
                    if (errMsg == null || errMsg.length() == 0) {
                        errMsg = "Save Unsuccessful!";
                    }
                    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                    errMsg = null;
                } else if (errCode == 5505) {
                    // server not responding
                    dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
                            JOptionPane.ERROR_MESSAGE);
                    // After the dialog the code becomes -1. Callers therefore see 1, -1, or any
                    // other code from processMsgErrCode passed through unchanged.
                    errCode = -1;
                }
                if (retMsg != null) {
                    retMsg.clearMsg();
                    retMsg = null;
                }
            } else {
                Debug.println("StrategyMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                errCode = -1;
            }
        } catch (Exception e) {
            // Any exception here, such as a bad selRow index or a null reply, makes the save
            // report -1.
            errCode = -1;
        }
        if (detailMsg != null) {
            // Resetting to 0 keeps this save's error code from carrying over into the next request
            // that reads detailMsg.
            detailMsg.setErrorCode((short) 0);
        }
        return errCode;
    }

    /**
     * Removes a record from the row array, ignoring invalid indexes.
     */
    private final void delRowFromArray(int indx) {
        try {
            // An out-of-range index throws ArrayIndexOutOfBoundsException, which is swallowed. No
            // table event is fired here; each caller fires its own.
            rows.remove(indx);
        } catch (Exception e) {
        }
    }

    /**
     * Cancels edits on the given row: restores saved values of an existing
     * record, or removes a new unsaved one.
     */
    public final int cancelChanges(int row) {
        // row must be a valid index.
        StrategyMaster rec = (StrategyMaster) rows.get(row);
        setEditState(false);

        // stop any cell editing still in progress
        JTable table = parent.getTableForParent();
        // Cancelling the active editor keeps its pending text from being written back through
        // setValueAt after the row is restored or removed.
        TableCellEditor ce = table.getCellEditor();
        if (ce != null) {
            ce.cancelCellEditing();
        }
        ce = null;

        // The ID must parse as an integer, or NumberFormatException escapes after edit state is
        // already cleared. A positive ID is restored from the snapshot; 0 or less is treated as a
        // row not yet saved and is deleted.
        int recKey = Integer.parseInt(rec.getValue(StrategyMasterDefs.ID));
        if (recKey > 0) {
            // Assumes saveRowValues was last called for this same row, since saveValues holds only
            // one snapshot.
            resetRowValues(row);
            fireTableDataChanged();
            selRow = row;
        } else {
            delRowFromArray(row);
            fireTableRowsDeleted(row, row);
            // Selection moves to the row above: cancelling new row 3 leaves selRow 2, and
            // cancelling row 0 leaves -1.
            if (row > 0) {
                selRow = row - 1;
            } else {
                selRow = -1;
            }
        }

        table = null;
        return 1;
    }

    /**
     * public clearRows
     *
     * Description: public method for clearing selected rows/ or all
     *
     * @param int
     * @return int
     */
    public final int clearRows(int[] selRows) {
        mesg.clearMsg();
        // A null or empty array clears every row.
        if (selRows != null && selRows.length > 0) {
            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                // The records are collected into aL_tmp before any deletion; the list is only
                // cleared afterwards.
                aL_tmp.add(rows.get(selRows[i]));
            }
            // delete rows, shifting indexes for rows already removed
            int j = 0;
            for (int i = 0; i < size; i++) {
                int indx = selRows[i];
                if (j > 0) {
                    indx = indx - j;
                }
                delRowFromArray(indx);
                j++;
            }
            if (aL_tmp != null) {
                aL_tmp.clear();
            }
            aL_tmp = null;
            fireTableDataChanged();
        } else {
            rows.removeAllElements();
            fireTableDataChanged();
        }
        return 1;
    }

    /**
     * private IsColsPopulated
     *
     * Description: private method to determine if columns
     * required are populated
     *
     * @param NONE
     * @return boolean
     */
    private final boolean IsColsPopulated() {
        boolean ret = true;
        
        // get columns that require a value
        int aRow = getSelRow();
        // i counts down m_columnCount times while j walks columns 0 to m_columnCount-1.
        for (int i = m_columnCount, j = 0; (--i >= 0); j++) {
            ColumnData colData = getColumnData(j);
            // Only column types 'D' and 'T' are required. A null value counts as missing while an
            // empty string passes, and each missing column shows its own dialog.
            if (colData.m_colType == 'D' || colData.m_colType == 'T') {
                StrategyMaster rec = (StrategyMaster) rows.get(aRow);
                String aValue = rec.getValue(colData.m_tblColID);
                if (aValue == null) {
                    String errmsg = "Column: " + colData.m_colTitle.toUpperCase()
                            + " is required!";
                    dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                    errmsg = null;
                    ret = false;
                }
            }
        }
        String aValue = null;
        ColumnData colData = null;
        return ret;
    } // IsColsPopulated()

    public final ArrayList getComboCols() {
        return comboCols;
    }

    /**
     * Builds the combo update items for all columns with a 'D' combo type.
     */
    public final void createComboCols() {
        // Rebuilt from scratch, so repeated calls do not add duplicate items.
        comboCols.clear();
        int size = columnNames.size();
        for (int i = 0; i < size; i++) {
            ColumnData colObj = (ColumnData) columnNames.get(i);
            // Only combo type 'D' columns get an item, and each item carries the model column
            // index i so updates reach that column.
            if (colObj.m_comboType == 'D') {
                if (colObj.m_comboID != 60) {
                    ComboUpdItem cbU = new ComboUpdItem(parent, i,
                            new Integer(colObj.m_comboID), 0);
                    comboCols.add(cbU);
                } else if ((colObj.m_comboID == 60)
                        && (colObj.m_comboSubID != -1)) {
                    // get combo type based on the sub id
                    ComboUpdItem cbU = new ComboUpdItem(parent, i,
                            new Integer(pIF.convertToComboType(colObj.m_comboSubID)),
                            0);
                    comboCols.add(cbU);
                } else if ((colObj.m_comboID == 60)
                        && (colObj.m_comboSubID == -1)) {
                    ComboUpdItem cbU = new ComboUpdItem(parent, i,
                            new Integer(colObj.m_comboID), -1);
                    comboCols.add(cbU);
                }
            }
        }
    } // createComboCols()

    public final void unRegisterComboCols() {
        pIF.unRegisterComboCols(comboCols);
    }
    
    @Override
    public final String getColumnName(int column) {
        // column must be below the list size; once freeMemResources has nulled the list, the
        // method returns "".
        if (columnNames != null) {
            return ((ColumnData) columnNames.get(column)).m_colTitle;
        }
        return "";
    }

    public final ColumnData getColumnData(int column) {
        // Returns null when the list is null or empty, so callers such as IsColsPopulated must
        // have columns loaded.
        if (columnNames != null && columnNames.size() > 0) {
            return (ColumnData) columnNames.get(column);
        }
        return (ColumnData) null;
    }

    public final MouseListener getHeaderListener(JTable table,
            JTableHeader header,
            SortButtonRenderer renderer) throws Exception {
        // The listener gets the model's own rows Vector reference, not a separate list.
        return new HeaderListener(table, header, renderer, mIF, pIF, rows);
    }
    
    public final ColMoveListener getColumnMovementListener(JTable table,
            SortButtonRenderer renderer) throws Exception {
        return new ColMoveListener(table, mIF, renderer);
    }
    
    /**
     * Only editable columns of the selected row are editable, and only in
     * edit state.
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        // A cell is editable only in edit state, in the selected row, and in a column whose
        // ColumnData is marked editable.
        if (editState == false) {
            return false;
        }
        if (((ColumnData) columnNames.get(column)).m_isEditable == true
                && row == selRow) {
            return true;
        }
        return false;
    }

    public final void setSelRowCol(int row, int col) {
        // No range check and no table event; isCellEditable and IsColsPopulated read these values
        // directly.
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
     * Keeps a copy of the row's values so they can be restored on cancel.
     */
    public final void saveRowValues(int selRow) {
        // Copies into the one saveValues object, so a later call for any row overwrites the
        // earlier snapshot.
        StrategyMaster tc = (StrategyMaster) rows.get(selRow);
        saveValues.copyValues(tc);
    }

    /**
     * Restores the row's values from the saved copy.
     */
    public final void resetRowValues(int prevRow) {
        StrategyMaster tc = (StrategyMaster) rows.get(prevRow);
        // Writes the snapshot into prevRow whatever row it was taken from.
        tc.copyValues(saveValues);
    }

    public final void setEditState(boolean state) {
        editState = state;
    }

    public final boolean getEditState() {
        return editState;
    }

    @Override
    public final int getColumnCount() {
        // Set from the list size by setColumnNames; setColumnCount can change it without touching
        // columnNames.
        return m_columnCount;
    }

    public final void setColumnCount(int newCnt) {
        m_columnCount = newCnt;
    }

    @Override
    public final int getRowCount() {
        return rows.size();
    }

    @Override
    public final Class getColumnClass(int c) {
        // Derived from row 0 only. With no rows getValueAt returns "", so the class is String; a
        // 'B' column with rows yields Boolean, which JTable renders as a checkbox by default.
        return getValueAt(0, c).getClass();
    }

    /**
     * setInitComboVals
     * 
     * Description: selects the current row values in the combo editors
     *  
     * @param  int, k-v pairs
     * @return void 
     */
    public final void setInitComboVals(int row, HashMap hm_comboFlds)
    {
        StrategyMaster rec = null;
        try {
            // An invalid row returns quietly and leaves the editors unchanged.
            rec = (StrategyMaster) rows.get(row);
            if (rec == null) {
                return;
            }
        }catch(Exception e){
            return;
        }

        int colsiz = columnNames.size();
        for (int j = 0; j < colsiz; j++) {
            ColumnData colObj = (ColumnData) columnNames.get(j);
            if (colObj != null) {

                JComboBox cb = null;
                // Editors are keyed by column index as a string, such as "3" for column 3; columns
                // without an editor are skipped.
                if (hm_comboFlds.containsKey(Integer.toString(j))) {
                    ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(
                            Integer.toString(j));
                    cb = ceF.m_comboBox;

                    // For this pairing the column's name is selected, then the next column's
                    // choices are reloaded with this column's stored id as the type. That id must
                    // parse as an integer.
                    if (colObj.m_comboID == 50 &&
                            colObj.m_comboSubID == -1) {
                        String idVal = rec.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID,
                                        colObj.m_comboSubID);
                        if (nameVal != null) {
                            cb.setSelectedItem(nameVal);
                        }
                        // refresh the combo values of the next column
                        parent.updComboValues(j + 1,
                                60,
                                Integer.parseInt(idVal), 0);
                        fireTableCellUpdated(row, j + 1);
                    } else if (colObj.m_comboID == 60 &&
                            colObj.m_comboSubID == -1) {
                        // get previous column - will determine type of combo
                        ColumnData instrTypeCol = (ColumnData) columnNames.get(j - 1);

                        int typeID = 0;
                        try {
                            typeID = Integer.parseInt(rec.getValue(
                                            instrTypeCol.m_tblColID));
                        } catch (Exception e) {
                            return;
                        }
                        String idVal = rec.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal,
                                colObj.m_comboID,
                                typeID);
                        if (nameVal != null) {
                            cb.setSelectedItem(nameVal);
                        }
                    } else if (colObj.m_comboType == 'D') {
                        String idVal = rec.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID,
                                        colObj.m_comboSubID);
                        if (nameVal != null) {
                            cb.setSelectedItem(nameVal);
                        }
                    } else if (colObj.m_comboType == 'S') {
                        // Static items read "value - text", and only the part before " -" is
                        // compared: stored "A" selects "A - Alpha". An item without the separator
                        // selects index 0 when the scan reaches it, replacing any earlier
                        // selection.
                        String nameVal = rec.getValue(colObj.m_tblColID);
                        if (nameVal != null) {
                            int noItems = cb.getItemCount();
                            for (int k = 0; k < noItems; k++) {
                                String cbVal = (String) cb.getItemAt(k);
                                int pos = cbVal.indexOf(" -");
                                if (pos != -1) {
                                    final String valStr = cbVal.substring(0,
                                            pos);
                                    if (valStr.compareTo(nameVal) == 0) {
                                        cb.setSelectedIndex(k);
                                    }
                                } else {
                                    // set to empty row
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
     * Returns the display value of a cell; combo columns show the combo name.
     */
    @Override
    public final Object getValueAt(int row, int column) {
        StrategyMaster rec = null;
        try {
            rec = (StrategyMaster) rows.get(row);
            if (rec == null) {
                return "";
            }
        }catch(Exception e){
            return "";
        }

        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null) {
            return "";
        }
        // The comboID tests come before the comboType 'D' test, so these paired columns get their
        // own handling even when marked 'D'.
        if (colObj.m_comboID == 50 &&
                colObj.m_comboSubID == -1) {
            // Mode 1 maps the stored id to the text shown in the combo.
            return pIF.getComboValue(1, colObj.m_comboID,
                    rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        } else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID == -1) {
            // get previous column - will determine type of combo
            ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

            int typeID = 0;
            try {
                // The type comes from the previous column's stored value; a non-numeric value
                // shows "".
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return "";
            }

            return pIF.getComboValue(1, colObj.m_comboID,
                    rec.getValue(colObj.m_tblColID), typeID);
        } else if (colObj.m_comboType == 'D') {
            return pIF.getComboValue(1, colObj.m_comboID,
                    rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        } else if (colObj.m_colType == 'B') {
            // Boolean(String) is true only for "true" in any case; null gives false.
            return new Boolean(rec.getValue(colObj.m_tblColID));
        } else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
            String sValue = rec.getValue(colObj.m_tblColID);
            if (sValue == null) {
                sValue = "";
            }
            return sValue;
        }
        // For all other columns, a null value is shown as "".
        String retStr = rec.getValue(colObj.m_tblColID);
        if (retStr == null) {
            return "";
        }
        return retStr;
    }

    /**
     * Stores a cell value; combo names are converted back to their ids.
     */
    @Override
    public final void setValueAt(Object value, int row, int column) {
        StrategyMaster rec = null;
        try {
            rec = (StrategyMaster) rows.get(row);
            if (rec == null) {
                return;
            }
        }catch(Exception e){
            return;
        }
        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null) {
            return;
        }
        // A null value leaves the record unchanged.
        if (value == null) {
            return;
        }

        final String sValue = value.toString();
        if (colObj.m_comboID == 50 &&
                colObj.m_comboSubID == -1) {
            // Mode 2 maps the chosen text to its id; if the text equals the current display text,
            // the method returns before the next column is touched.
            String idValue = pIF.getComboValue(2, colObj.m_comboID,
                    sValue, colObj.m_comboSubID);
            // get the old value
            String oldVal = pIF.getComboValue(1,
                    colObj.m_comboID,
                    rec.getValue(colObj.m_tblColID),
                    colObj.m_comboSubID);
            // if they haven't changed it, just return
            if (oldVal.equals(sValue)) {
                return;
            }

            // the next column's combo depends on this value
            int newType = 0;
            try {
                // The new id must be numeric, because it becomes the type for the next column's
                // choices.
                newType = Integer.parseInt(idValue);
            } catch (Exception e) {
                return;
            }
            // reset the next column and refresh its combo values
            ColumnData instrColObj = (ColumnData) columnNames.get(column + 1);
            // The next column is reset to "1" and its choices reloaded for the new type, so a
            // value tied to the old type is not kept. This column's id is stored afterwards, and
            // the next cell is repainted.
            rec.setValue(instrColObj.m_tblColID, "1");
            parent.updComboValues(column + 1,
                    60,
                    newType,
                    0);           
            rec.setValue(colObj.m_tblColID, idValue);
            fireTableCellUpdated(row, column + 1);
        } else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID == -1) {
            // get previous column - will determine type of combo
            ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

            int typeID = 0;
            try {
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return;
            }

            // get the id value
            String idValue = pIF.getComboValue(2, colObj.m_comboID,
                    sValue, typeID);
            String oldVal = pIF.getComboValue(1,
                    colObj.m_comboID,
                    rec.getValue(colObj.m_tblColID),
                    typeID);
            // if they haven't changed it, just return
            if (oldVal.equals(sValue)) {
                return;
            }
            rec.setValue(colObj.m_tblColID, idValue);
        } else if (colObj.m_comboType == 'D') {
            // get the id value
            String idValue = pIF.getComboValue(2, colObj.m_comboID,
                    sValue, colObj.m_comboSubID);
            // Text that maps to no id returns null, and the old value is kept.
            if ((idValue) != null) {
                rec.setValue(colObj.m_tblColID, idValue);
            }
        } else if (colObj.m_comboType == 'S') {
            // "A - Alpha" is stored as "A"; text without the separator is stored whole.
            int pos = sValue.indexOf(" -");
            if (pos != -1) {
                rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
            } else {
                rec.setValue(colObj.m_tblColID, sValue);
            }
        } else if (colObj.m_colType == 'D') {
            // pIF parses dates with 'D' and times with 'T'; a null result leaves the old value, so
            // input it cannot parse is ignored.
            if (sValue != null) {
                String dbDate = pIF.parseInToDBDate(sValue, 'D');
                if (dbDate != null) {
                    rec.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }
        } else if (colObj.m_colType == 'T') {
            if (sValue != null) {
                String dbDate = pIF.parseInToDBDate(sValue, 'T');
                if (dbDate != null) {
                    rec.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }
        } else {
            rec.setValue(colObj.m_tblColID, sValue);
        }
        rec = null;
        colObj = null;
    }

    /**
     * Runs a search and loads the resulting rows into the model.
     */
    public final void getSearchResults() {
        // determine appropriate parent window
        Component par = (Component)parent;
        // Climbs to the topmost ancestor, which must be a Frame, or the cast throws
        // ClassCastException.
        while (par.getParent() != null) {
            par = par.getParent();
        }
        Frame frame = (Frame) par;

        // pIF fills srchRows with one string per row found and returns 1 on success.
        int ret = pIF.getSearchResults(frame,
                saveValues.RealColNames, "StrategyMaster", -1, null,
                columnNames, pIF.getRecKey1(), 2, srchRows);
        frame = null;

        if (ret == 1) {
            // add received rows
            if (srchRows.size() > 0) {
                if (rows.size() > 0) {
                    Object[] dlgBtns = {"YES", "NO"};
                    // Only YES, index 0, clears the table; any other answer keeps the current rows
                    // and adds the results after them.
                    ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                            JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
                    if (ret == 0) {
                        rows.clear();
                    }
                    dlgBtns = null;
                }

                int size = srchRows.size();
                for (int i = 0; i < size; i++) {
                    StrategyMaster tc = null;
                    tc = new StrategyMaster();
                    // Each string is parsed into a new record and appended after any rows that
                    // were kept.
                    tc.parseRow((String) srchRows.get(i));
                    rows.add(tc);
                }
                fireTableDataChanged();
            }
        }
        // Emptied whatever the result, so the next search starts from an empty list.
        srchRows.clear();
        frame = null;
    }

    /**
     * Loads the column definitions and registers the combo columns.
     */
    public final void setColumnNames() throws Exception {
        int cnt = 0;
        // Cleared first, so a reload replaces the columns rather than appending to them.
        columnNames.clear();
        ModelColumns.getModelColumns(2047, columnNames);

        // The column count follows the loaded list.
        m_columnCount = columnNames.size();

        createComboCols();
        // Registration goes through pIF, which is why the constructor assigns pIF before calling
        // this method.
        pIF.registerComboCols(comboCols);
        // alert that our table structure has changed
        fireTableStructureChanged();
    }
}
