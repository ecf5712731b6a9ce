/*
 * Backs a Swing table of GLKeyMap records: rows holds the records, and column layout, display and
 * editing follow the ColumnData list that setColumnNames loads from ModelColumns. Cell reads and
 * writes convert between stored IDs and displayed combo text through PersistIF. Saves, deletes and
 * the default allocation ID lookup each refill the shared mesg and call parent.setTblSrvRecvBlock,
 * which must return 1 before pIF.tblSrv_SendRecv is called. parent.processMsgErrCode then judges
 * the reply. Editing is gated by editState and selRow, which addNewRow, cancelChanges and
 * deleteRow keep in step. freeMemResources nulls most fields, so it must come last, after
 * unRegisterComboCols.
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
import com.ralnefen.tableObj.GLKeyMap;
import com.ralnefen.tableObj.GLKeyMapDefs;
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
 * A successful save removes the saved record from rows, so the table holds new or searched records
 * rather than a mirror of the server table.
 */
public final class GLKeyMapModel extends AbstractTableModel  {

    /**
     * Public and also set through setEditState; while false, isCellEditable refuses every cell.
     */
    public boolean editState = false;

    /**
     * Each element is a GLKeyMap; because the field is final, freeMemResources empties it instead
     * of nulling it.
     */
    protected final Vector rows = new Vector(10);
    /**
     * Holds ColumnData entries in model column order; getValueAt, setValueAt and setInitComboVals
     * depend on that order when they read column - 1 or update column + 1.
     */
    protected ArrayList columnNames = null;
    /**
     * Filled by pIF.getSearchResults with one row string per chosen result, and emptied at the end
     * of each getSearchResults call.
     */
    protected ArrayList srchRows = null;
    /**
     * One ComboUpdItem per server-mapped combo column, built by createComboCols and registered
     * with pIF in setColumnNames.
     */
    protected ArrayList comboCols = null;
    /**
     * Request message reused by every server call; it is cleared before each refill.
     */
    private JMSMessage mesg = null;
    /**
     * Sent with each request so that the reply's detail error code can be read; saves and deletes
     * reset its error code to 0 afterwards.
     */
    private JMSMessage detailMsg = null;

    private TablePanel parent = null;
    private PersistIF pIF = null;
    private ModelIF mIF = null;
    private DialogMgr dlgM = null;

    private int m_columnCount = 0;

    /**
     * -1 means no row is selected; isCellEditable allows edits only on this row.
     */
    private int selRow = -1;
    private int selCol = -1;

    /**
     * Set by getDefAllocID; it stays null when the lookup fails.
     */
    private String allocDefID = null;

    private static final int SINGLE_SELECTION   = 1;
    private static final int MULTIPLE_SELECTION = 2;

    /**
     * Only its RealColNames is used, as the column list passed to the search dialog.
     */
    private GLKeyMap saveValues = null;

    /**
     * setColumnNames runs last because building and registering the combo columns needs parent,
     * pIF and the freshly allocated lists.
     */
    public GLKeyMapModel(TablePanel tablePanel, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
        super();

        this.parent = tablePanel;
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;

        saveValues = new GLKeyMap();

        columnNames = new ArrayList(10);
        srchRows = new ArrayList(10);
        comboCols = new ArrayList(10);

        mesg = new JMSMessage();
        detailMsg = new JMSMessage();

        setColumnNames();
    }

    /**
     * Clears and nulls the messages, lists and collaborators, so later calls such as getValueAt or
     * saveTblRec would fail on the nulled fields and the model cannot be reused.
     */
    public final void freeMemResources() {
        Debug.println("GLKeyMapModel:freeMemResources(): Called!");

        if(mesg != null) {
            mesg.clearMsg();
            mesg = null;
        }

        if(detailMsg != null) {
            detailMsg.clearMsg();
            detailMsg = null;
        }

        if(saveValues != null) {
            saveValues.clearFlds();
            saveValues = null;
        }

        if(columnNames != null) {
            columnNames.clear();
            columnNames = null;
        }

        if(srchRows != null) {
            srchRows.clear();
            srchRows = null;
        }

        if(comboCols != null) {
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
     * Stores the reply payload as a String in allocDefID only when processMsgErrCode returns 1; a
     * failed receive-block setup or any other code leaves allocDefID null.
     */
    public final void getDefAllocID() {
        // Request the default allocation ID from the server
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

        // Nothing is sent unless the receive block is set up, which is signalled by a return value
        // of 1.
        int retState = parent.setTblSrvRecvBlock();

        if(retState == 1) {

            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

            if(errCode == 1) {
               allocDefID = (String)retMsg.getObjLoad();
            } else {
                allocDefID = null;
            }
            // The reply is cleared after use on both the success and the error path.
            if(retMsg != null) {
                retMsg.clearMsg();
                retMsg = null;
            }

        } else {
            Debug.println("GLKeyMapModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
        }
    }

    /**
     * Appends a blank record that carries RECKEY1 from pIF, turns on edit mode and selects its
     * first cell, so isCellEditable opens only this row. With 4 existing rows, the new one lands
     * at index 4 and rowsInserted(4, 4) is fired. Always returns 1.
     */
    public final int addNewRow() {
        GLKeyMap newRec = new GLKeyMap();

        String recKey1 = Long.toString(pIF.getRecKey1());
        newRec.setValue(GLKeyMapDefs.RECKEY1, recKey1);

        rows.add(newRec);  // Add the new row to the Table

        int rowIndx = rows.indexOf(newRec);
        setEditState(true);
        setSelRowCol(rowIndx, 0);
        fireTableRowsInserted(rowIndx, rowIndx);
        return 1;
    }

    /**
     * Returns -1 without sending when a required column is empty. It returns 1 on success. It
     * returns -1 on a server error, a receive failure (5505, shown to the user and then mapped to
     * -1), a failed receive-block setup or an exception. Any other code from processMsgErrCode is
     * returned unchanged.
     */
    public final int saveTblRec(int selRow) {
        // IsColsPopulated checks the row given by getSelRow, not the selRow argument.
        if(!IsColsPopulated()) {
            return -1;
        }

        int errCode = 1;

        try {
            mesg.clearMsg();

            mesg.setAction(1);
            mesg.setSubAction(TableDefs.GLKEYMAP_SUBACTION);

            Object recObj = rows.get(selRow);
            mesg.setObjLoad(recObj);

            int retState = parent.setTblSrvRecvBlock();

            if(retState == 1) {
                JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

                // The removal below uses getSelRow(), so the model's selected row must be the
                // record that was just saved.
                if(errCode == 1) {
                    // Remove the saved Record from the Array,
                    // then refresh the table model and reset the EditState
                    delRowFromArray(getSelRow());
                    editState = false;
                    fireTableDataChanged();
                } else {
                    if(errCode == -1) {
                        // The message shown falls back in order: the reply payload string, then
                        // the reply's error text, then a fixed message.
                        String errMsg = (String)retMsg.getObjLoad();
                        if( (errMsg == null) || (errMsg.length() == 0)) {
                            errMsg = retMsg.getErrorMsg();
                        }

                        if( (errMsg == null) || (errMsg.length() == 0)) {
                            errMsg = "Save Unsuccessful!";
                        }

                        dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                        errMsg = null;
                    }  else if(errCode == 5505) {
                        dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
                        errCode = -1;
                    }
                }
                if(retMsg != null) {
                    retMsg.clearMsg();
                    retMsg = null;
                }

            } else {
                Debug.println("GLKeyMapModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");

                errCode = -1;
            }
        } catch (Exception e) {
            errCode = -1;
        }
        // Resetting the detail error code keeps a stale code from being read after the next
        // request.
        if (detailMsg != null) {
            detailMsg.setErrorCode((short) 0);
        }
        return errCode;
    }

    /**
     * Any removal error is swallowed, so an out-of-range index is silently ignored.
     */
    private final void delRowFromArray(int indx) {
        try {
            rows.remove(indx);
        } catch (Exception e) {
        }
    }

    /**
     * Sends every record at the given indices in one delete request, and removes them locally only
     * after the server confirms. Returns 1 on success and -1 otherwise, including for an empty
     * array, a null array (the exception is caught) or a bad index.
     */
    public final int deleteRow(int[] delRows) {

        ArrayList aL_tmp = null;

        int errCode = 0;

        try {

            mesg.clearMsg();

            if(delRows.length > 0) {

                aL_tmp = new ArrayList(delRows.length);

                int size = delRows.length;
                for(int i=0; i < size; i++) {
                    aL_tmp.add(rows.get(delRows[i]));
                }

                mesg.setAction(TableDefs.DELETE_ACTION);
                mesg.setSubAction(TableDefs.GLKEYMAP_SUBACTION);
                mesg.setObjLoad(aL_tmp);

                int retState = parent.setTblSrvRecvBlock();

                if(retState == 1) {
                    JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

                    errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

                    if(errCode == 1) {
                        setEditState(false);

                        int j = 0;
                        // Each earlier removal shifts later rows up by one, so the i-th index is
                        // reduced by i; this matches the original rows only when delRows is
                        // ascending. For {2, 5}: row 2 is removed, then index 5 - 1 = 4, which is
                        // the former row 5.
                        for(int i=0; i < size; i++) {
                            int indx = delRows[i];
                            if(j > 0) {
                                indx = indx - j;
                            }

                            delRowFromArray(indx);
                            j++;
                        }

                        // Selection is cleared only when no rows are left; otherwise selRow keeps
                        // its old value.
                        if(rows.isEmpty()) {
                            selRow = -1;
                            selCol = -1;
                        }
                        fireTableDataChanged();
                    }

                    if(retMsg != null) {
                        retMsg.clearMsg();
                        retMsg = null;
                    }
                    errCode = (errCode == 1) ? 1 : -1;

                } else {
                    Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
                    errCode = -1;
                }
            } else {
                errCode = -1;
            }
        } catch (Exception e) {
            errCode = -1;
        }

        if(aL_tmp != null) {
            aL_tmp.clear();
            aL_tmp = null;
        }

        if(mesg != null) {
            mesg.clearMsg();
        }

        if(detailMsg != null) {
            detailMsg.setErrorCode((short) 0);
        }
        return errCode;
    }

    /**
     * Closes any open cell editor and ends edit mode. A record with a positive RECKEY2 is kept,
     * and one without it is removed. Removing row 3 moves selRow to 2, and removing row 0 sets it
     * to -1. Always returns 1.
     */
    public final int cancelChanges(int row) {
        GLKeyMap rec = (GLKeyMap)rows.get(row);

        setEditState(false);

        JTable table = parent.getTableForParent();
        // Cancelling the editor throws away the pending input, so it is never written back through
        // setValueAt.
        TableCellEditor ce = table.getCellEditor();
        if(ce != null) {
            ce.cancelCellEditing();
        }
        ce = null;

        // parseLong throws if RECKEY2 is null or not numeric.
        long recKey = Long.parseLong(rec.getValue(GLKeyMapDefs.RECKEY2));
        if(recKey > 0) {
            // If the Record already exists in the Server Table, reset the values
            // otherwise remove the Record from the Array
            resetRowValues(row);
            fireTableDataChanged();
            selRow = row;
        } else {
            delRowFromArray(row);
            fireTableRowsDeleted(row, row);
            if(row > 0) {
                --row;
                selRow = row;
            } else {
                selRow = -1;
            }
        }

        table = null;

        return 1;
    }

    /**
     * Removes the listed rows locally without a server call, using the same ascending-index shift
     * as deleteRow. A null or empty array empties the whole table. Always returns 1.
     */
    public final int clearRows(int[] selRows) {

        mesg.clearMsg();

        if( (selRows != null) && (selRows.length > 0) ) {

            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
            for(int i=0; i < size; i++) {
                aL_tmp.add(rows.get(selRows[i]));
            }

            int j = 0;
            for(int i=0; i < size; i++) {
                int indx = selRows[i];
                if(j > 0) {
                    indx = indx - j;
                }

                delRowFromArray(indx);

                j++;
            }

            if(aL_tmp != null) {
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
     * Returns false when any date-parsed column ('D' or 'T') of the selected row holds null. Each
     * missing column gets its own error dialog, because the loop does not stop at the first one.
     */
    private final boolean IsColsPopulated() {

        String aValue = null;
        ColumnData colData = null;

        boolean ret = true;

        int aRow = getSelRow();

        // i only counts down m_columnCount passes, while j walks the columns from 0 to
        // m_columnCount - 1.
        for(int i=m_columnCount, j=0; --i >= 0; j++) {

            colData = getColumnData(j);

            if( (colData.m_colType == 'D') || (colData.m_colType == 'T') ) {

                GLKeyMap rec = (GLKeyMap)rows.get(aRow);
                aValue = rec.getValue(colData.m_tblColID);
                if(aValue == null) {
                    // Report the Column that is not populated
                    String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
                    dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                    errmsg = null;
                    ret = false;
                }
            }
                colData = null;
        }

        aValue = null;
        colData = null;

        return(ret);
    }

    public final ArrayList getComboCols() {
        return comboCols;
    }

    /**
     * Rebuilds comboCols from columnNames. Each server-mapped ('D') column gets one ComboUpdItem
     * keyed by its column index, and other combo types get none.
     */
    public final void createComboCols() {
        comboCols.clear();
        ComboUpdItem cbU = null;

        int size = columnNames.size();

        for(int i=0; i < size; i++) {

            ColumnData colObj = (ColumnData)columnNames.get(i);

            if(colObj.m_comboType == 'D') {  // Mapped to Server

                // There are three cases. A comboID other than 60 uses its own ID. A comboID of 60
                // with a sub ID uses the sub ID converted by pIF. A comboID of 60 with sub ID -1
                // passes -1 as the last argument, because its list depends on another column and
                // is loaded through parent.updComboValues.
                if(colObj.m_comboID != 60) {  // Just a Regular Combo

                    cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);

                    comboCols.add(cbU);
                } else if( (colObj.m_comboID == 60)
                        && (colObj.m_comboSubID != -1) ) {  // Just a Regular Combo

                    cbU = new ComboUpdItem(parent, i,
                                 new Integer(pIF.convertToComboType(colObj.m_comboSubID)),
                                   0);

                    comboCols.add(cbU);
                } else if( (colObj.m_comboID == 60)
                        && (colObj.m_comboSubID == -1) ) {  // Type dependent Detail combo

                    cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
                    comboCols.add(cbU);
                }

            }

            colObj = null;
        }

        cbU = null;
    }

    /**
     * Must run before freeMemResources, which nulls both pIF and comboCols.
     */
    public final void unRegisterComboCols() {
        pIF.unRegisterComboCols(comboCols);
    }

    /**
     * Returns an empty title once freeMemResources has nulled columnNames.
     */
    public final String getColumnName(int column) {
        if(columnNames != null) {
            ColumnData colData = (ColumnData)columnNames.get(column);
            return(colData.m_colTitle);
        }
        return("");
    }

    /**
     * Returns null when no columns are loaded; an index past the end still throws.
     */
    public final ColumnData getColumnData(int column) {
        if( (columnNames != null) && (columnNames.size() > 0) ) {
            return((ColumnData)columnNames.get(column));
        }
        return((ColumnData)null);
    }

    /**
     * The listener is given this model's own rows vector.
     */
    public final MouseListener  getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception {
        return(new HeaderListener(table, header, renderer, mIF, pIF, rows));
    }

    public final ColMoveListener  getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
        return(new ColMoveListener(table, mIF, renderer));
    }

    /**
     * Only the selected row's editable columns accept edits, and only while editState is on; with
     * selRow 2, row 1 is never editable.
     */
    public final boolean isCellEditable(int row, int column) {
        if(editState == false) {
            return false;
        }

        ColumnData colData = (ColumnData)columnNames.get(column);


        if( colData.m_isEditable &&  (row == selRow)  ) {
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

    public final void saveRowValues(int selRow) {
        GLKeyMap tc = (GLKeyMap)rows.get(selRow);
        tc = null;
    }

    public final void resetRowValues(int prevRow) {
        GLKeyMap tc = (GLKeyMap)rows.get(prevRow);
        tc = null;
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
     * Changes how many columns the JTable and IsColsPopulated see without touching columnNames; a
     * count above columnNames.size() makes column lookups throw.
     */
    public final void setColumnCount(int newCnt) {
        m_columnCount = newCnt;
    }

    public final int getRowCount() {

        return(rows.size());
    }

    /**
     * The class is taken from row 0. With no rows, getValueAt returns "", so every column reports
     * String, and a 'B' column reports Boolean only once a row exists.
     */
    public final Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }

    /**
     * Primes the combo editors for one row. hm_comboFlds maps a column index written as a string
     * (e.g. "3") to its ComboEditorContainer, and each combo is set to the item matching the
     * record's stored value. A missing row returns at once.
     */
    public final void setInitComboVals(int row, HashMap hm_comboFlds) {
        GLKeyMap rec = null;

        try {
            rec = (GLKeyMap)rows.get(row);
            if(rec == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        ColumnData colObj = null;

        int colsiz = columnNames.size();

        for(int j=0; j < colsiz; j++) {
            colObj = (ColumnData)columnNames.get(j);
            if(colObj == null) {
                continue;
            }

            JComboBox cb = null;

            if(hm_comboFlds.containsKey(Integer.toString(j))) { // Combo

                ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
                cb = ceF.m_comboBox;

                // If the current column is the Account Link Column, get
                // and update the value of the Account Number column
                // in addition to the selected value of the Link text field.
                if( (colObj.m_comboID == 50)
                  && (colObj.m_comboSubID == -1) ) {

                    // For the comboID 50 column, the next column's list is reloaded from this
                    // column's ID before that cell is repainted. A non-numeric ID skips the
                    // reload, but the repaint still fires.
                    String idVal = rec.getValue(colObj.m_tblColID);

                    Object nameVal = pIF.getComboValFromTblID(idVal,
                                                              colObj.m_comboID,
                                                              colObj.m_comboSubID);

                    if(nameVal != null) {
                        cb.setSelectedItem(nameVal);
                    }

                    // Account # Column has to look up its auxilliary data before
                    // the subsequent values can be set in the editor.
                    try {
                        parent.updComboValues((j + 1),
                                60, Integer.parseInt(idVal), 0);
                    } catch (NumberFormatException e) {
                    }

                    fireTableCellUpdated(row, (j + 1));

                } else if( (colObj.m_comboID == 60)
                        && (colObj.m_comboSubID == -1) ) {

                    // Data Column whose combo values depend on a type
                    // (Account ID or Account #).
                    // First get the Account Type from the current record.
                    ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1);

                    // The type comes from the column just left of this one. If it does not parse,
                    // the whole method returns and the later columns are left unset.
                    int typeID = 0;
                    try {
                        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
                    } catch (Exception e) {
                        return;
                    }

                    String idVal = rec.getValue(colObj.m_tblColID);

                    Object nameVal = pIF.getComboValFromTblID(idVal,
                                                              colObj.m_comboID,
                                                              typeID);
                    if(nameVal != null) {
                        cb.setSelectedItem(nameVal);
                    }

                } else if(colObj.m_comboType == 'D') {

                    String idVal = rec.getValue(colObj.m_tblColID);

                    Object nameVal = pIF.getComboValFromTblID(idVal,
                                                              colObj.m_comboID,
                                                              colObj.m_comboSubID);
                    if(nameVal != null) {
                        cb.setSelectedItem(nameVal);
                    }

                } else if(colObj.m_comboType == 'S') {

                    // 'S' items read "id - description", and the stored id is compared with the
                    // text before " -". With value "12" and items "7 - A" and "12 - B", index 1 is
                    // selected. Every item is scanned, so an item without " -" resets the
                    // selection to 0 at that point, and a later match overrides it.
                    String nameVal = rec.getValue(colObj.m_tblColID);

                    if(nameVal != null) {
                        int noItems = cb.getItemCount();

                        for(int k=0; k < noItems; k++) {
                            String cbVal = (String)cb.getItemAt(k);
                            int pos = cbVal.indexOf(" -");
                            if( pos != -1) {
                                String valStr = cbVal.substring(0, pos);
                                if(valStr.compareTo(nameVal) == 0) {
                                    cb.setSelectedIndex(k);
                                }
                            } else {
                                cb.setSelectedIndex(0);
                            }
                            cbVal = null;
                        }
                    }

                }
            }
            colObj = null;
        }
    }

    /**
     * Turns the stored string into what the table shows. Branch order matters: the comboID 50 and
     * 60 cases with sub ID -1 are tested before the general comboType 'D' case, and combo checks
     * come before column types. A missing row, a missing column definition or a type that does not
     * parse gives "".
     */
    public final Object getValueAt(int row, int column) {

        GLKeyMap rec = null;

        try {
            rec = (GLKeyMap)rows.get(row);
            if(rec == null) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

        ColumnData colObj = (ColumnData)columnNames.get(column);
        if(colObj == null) {
            return "";
        }

        if( (colObj.m_comboID == 50)
          && (colObj.m_comboSubID == -1) ) {

            // Mode 1 of getComboValue is used to map a stored ID to the displayed value.
            return(pIF.getComboValue(1,
                                     colObj.m_comboID,
                                     rec.getValue(colObj.m_tblColID),
                                     colObj.m_comboSubID));

        } else if( (colObj.m_comboID == 60)
                && (colObj.m_comboSubID == -1) ) {

            // Data Column that requires a type (Account ID or Account #)
            // First get the Account Type from the current record.
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);

            // The lookup is keyed by the type stored in column - 1, so this column must sit
            // directly after its type column.
            int typeID = 0;
            try {
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return "";
            }

            return(pIF.getComboValue(1,
                                     colObj.m_comboID,
                                     rec.getValue(colObj.m_tblColID),
                                     typeID));

        } else if(colObj.m_comboType == 'D') {

            return(pIF.getComboValue(1,
                                     colObj.m_comboID,
                                     rec.getValue(colObj.m_tblColID),
                                     colObj.m_comboSubID));

        } else if(colObj.m_colType == 'B') {

            // new Boolean(String) is true only for "true", ignoring case; null or any other text
            // gives false.
            return(new Boolean(rec.getValue(colObj.m_tblColID)));
        } else if( (colObj.m_colType == 'D')
                || (colObj.m_colType == 'T')) {

            String sValue = rec.getValue(colObj.m_tblColID);
            if(sValue == null) {
                sValue = "";
            }
            return(sValue);
        } else {
            String retStr =  rec.getValue(colObj.m_tblColID);
            if (retStr == null) {
                return "";
            } else {
                return retStr;
            }
        }
    }

    /**
     * Writes an edited value back into the record, following the same branch order as getValueAt.
     * A null value, a missing row or a missing column definition is ignored. Mode 2 of
     * getComboValue maps displayed text back to the stored ID.
     */
    public final void setValueAt(Object value, int row, int column) {

        GLKeyMap rec = null;

        try {
            rec = (GLKeyMap)rows.get(row);
            if(rec == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        ColumnData colObj = (ColumnData)columnNames.get(column);
        if(colObj == null) {
            return;
        }

        if(value == null) {
            return;
        }

        String sValue = value.toString();

        if( (colObj.m_comboID == 50)
          && (colObj.m_comboSubID == -1) ) {

            String idValue = pIF.getComboValue(2,
                                      colObj.m_comboID,
                                      sValue,
                                      colObj.m_comboSubID);

           // If the Account Link value hasn't changed,
            // ignore the change
            String oldVal =  pIF.getComboValue(1,
                                               colObj.m_comboID,
                                               rec.getValue(colObj.m_tblColID),
                                               colObj.m_comboSubID);

            if(oldVal.equals(sValue)) {
                return;
            }

            // If the the Account Link value for the Account ID has changed,
            // then we have to get the new values for the account combo.

            int newType = 0;
            try {
                // A non-numeric ID writes nothing. Otherwise column + 1 is reset to "1" and its
                // combo is reloaded for the new type before this column takes the new ID, and then
                // column + 1 is repainted.
                newType = Integer.parseInt(idValue);
            } catch (Exception e) {
                return;
            }

            // Reset the Account ID column's data value because it will now
            // have a new combo whose values depend on the value of the
            // Account ID Link column.
            ColumnData instrColObj = (ColumnData)columnNames.get(column + 1);
            rec.setValue(instrColObj.m_tblColID, "1");

            // Update the combo values for the new Account ID
            parent.updComboValues((column + 1),
                    60,
                    newType,
                    0);

            rec.setValue(colObj.m_tblColID, idValue);

            fireTableCellUpdated(row, (column + 1));

        } else if( (colObj.m_comboID == 60)
                && (colObj.m_comboSubID == -1) ) {

           // If the Account Id value hasn't changed, ignore the change
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);

            int typeID = 0;
            try {
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return;
            }

            String idValue = pIF.getComboValue(2,
                                      colObj.m_comboID,
                                      sValue,
                                      typeID);

            String oldVal =  pIF.getComboValue(1,
                                               colObj.m_comboID,
                                               rec.getValue(colObj.m_tblColID),
                                               typeID);

            if(oldVal.equals(sValue)) {
                return;
            }

            // The type read from column - 1 decided which list idValue was mapped from.
            rec.setValue(colObj.m_tblColID, idValue);

        } else if(colObj.m_comboType == 'D') {   // Details Combo

            // Get DisplayID associated with sValue
            String idValue = pIF.getComboValue(2,
                                      colObj.m_comboID,
                                      sValue,
                                      colObj.m_comboSubID);

            // A null lookup result leaves the stored value unchanged.
            if(idValue != null) {
                rec.setValue(colObj.m_tblColID, idValue);
            }

        } else if(colObj.m_comboType == 'S') {  // Combo Contained within a Sub Recordset


            // Get DisplayID associated with sValue
            int pos = sValue.indexOf(" -");

            if(pos != -1) { // The string should be in a combinaton of  id - desc format
                rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
            } else {
                // For "12 - Cash" only "12" is stored; text without " -" is stored whole.
                rec.setValue(colObj.m_tblColID, sValue);
            }

        } else if(colObj.m_colType == 'D') {
            if(sValue != null) {
                // Date text is converted to the database form by pIF; a null result keeps the old
                // value.
                String dbDate = pIF.parseInToDBDate(sValue, 'D');

                if(dbDate != null) {
                    rec.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }

        } else if(colObj.m_colType == 'T') {
            if(sValue != null) {
                String dbDate = pIF.parseInToDBDate(sValue, 'T');

                if(dbDate != null) {
                    rec.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }
        } else {
            rec.setValue(colObj.m_tblColID, sValue);
        }

        sValue = null;
        rec = null;
        colObj = null;
    }

   /**
    * Opens the search dialog over the outermost ancestor of the table panel, which must be a Frame
    * for the cast to succeed, and allows multiple selections. Each returned row string is parsed
    * into a new GLKeyMap and appended. If rows already exist, the user is asked first, and only
    * the first button (YES, index 0) clears them.
    */
   public final void getSearchResults() {
        Component par = parent;

        while( par.getParent() != null ) {
            par = par.getParent();
        }

        Frame frame = (Frame)par;
        int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "GLKeyMap",
        -1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);

        frame = null;

        // A return of 1 means results were chosen; an empty srchRows adds nothing even then.
        if( (ret == 1) && (srchRows.size() > 0) ) {  // User Selected results

            if(rows.size() > 0) {

                Object[] dlgBtns = { "YES", "NO" };

                ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);

                if(ret == 0) {  // Any other answer keeps the current rows
                    rows.clear();  // Empty out the current Rows in the Table
                }
                dlgBtns = null;
            }

            int size = srchRows.size();

            for(int i=0; i < size; i++) {

                GLKeyMap tc = null;

                tc = new GLKeyMap();

                tc.parseRow((String)srchRows.get(i));
                rows.add(tc);
            }

            fireTableDataChanged();
        }

        // Clear the Rows List
        srchRows.clear();
        frame = null;
    }

    /**
     * Loads column set 2020 from ModelColumns and resets m_columnCount to its size. It then
     * rebuilds the combo columns, registers them with pIF and tells the JTable that its structure
     * changed.
     */
    public final void setColumnNames() throws Exception {

        int cnt = 0;

        columnNames.clear();

        ModelColumns.getModelColumns(2020,
                                     columnNames);
        m_columnCount = columnNames.size();

        createComboCols();
        pIF.registerComboCols(comboCols);
        fireTableStructureChanged();

    }
}
