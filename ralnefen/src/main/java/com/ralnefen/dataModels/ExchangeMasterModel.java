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
import com.ralnefen.tableObj.ExchangeMaster;
import com.ralnefen.tableObj.ExchangeMasterDefs;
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

//
// Custom data table model to handle returned data dynamically
// relying on the table Cols definition objects
//
// This class handles data for Exchange Masters
//
public final class ExchangeMasterModel extends AbstractTableModel {
    
    // Field Section ================================================================
    
    public boolean editState = false;
    
    /**
     * Row records backing the table. The same Vector is handed to HeaderListener, so sorting
     * reorders this list in place. It is final, so freeMemResources clears it rather than dropping
     * it.
     */
    protected final Vector rows = new Vector(10);
    
    protected ArrayList columnNames = null;
    /**
     * Raw row strings that getSearchResults parses into ExchangeMaster records. They are cleared
     * after every call.
     */
    protected ArrayList srchRows = null;            // temporary store for Search Results rows
    protected ArrayList comboCols = null;
    
    // reference interface objects
    
    private JMSMessage mesg = null;
    private JMSMessage detailMsg = null;
    
    private TablePanel parent = null; // ref to parent object utilizing this model
    private PersistIF pIF = null;
    private ModelIF mIF = null;
    private DialogMgr dlgM = null;
    
    // main column count value
    
    private int m_columnCount = 0;
    
    // row/col selection tracking
    
    private int selRow = -1;
    /**
     * selRow and selCol stay -1 while nothing is selected. isCellEditable only allows editing on
     * selRow.
     */
    private int selCol = -1;
    
    // default alloc ID
    
    private String allocDefID = null;
    
    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;
    
    private ExchangeMaster saveValues = null;
    
    // Constructor Section ==========================================================
    
    /**
     * Constructor
     * @param pObj reference to parent TablePanel object
     * @param pIF reference to persistance interface
     * @param mIF reference to model interface
     * @param dlgM reference to dialog manager object
     * @throws Exception
     */
    public ExchangeMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
    throws Exception {
	super();
	
	// These references must be set before setColumnNames runs below. It uses pIF to register
	// combos and passes parent into each ComboUpdItem.
	parent = pObj;
	this.pIF = pIF;
	this.mIF = mIF;
	this.dlgM = dlgM;
	
	saveValues = new ExchangeMaster();
	
	columnNames = new ArrayList(10);
	srchRows = new ArrayList(10);
	comboCols = new ArrayList(10);
	
	mesg = new JMSMessage();
	detailMsg = new JMSMessage();
        
        // Builds the column definitions, the column count and the combo registrations. Every other
        // method depends on these.
        setColumnNames();
    }
    
    // Method Section ===============================================================
    
    /**
     * Frees up all memory utilized by this object
     */
    public final void freeMemResources() {
        // Most fields are nulled below, so almost every other method throws afterwards. Call this
        // only when the model is being discarded.
        Debug.println("ExchangeMasterModel:freeMemResources(): Called!");
        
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
     * Gets the default Allocation ID value returned from the Server
     */
    public final void getDefAllocID() {
        
        JMSMessage retMsg = null;
        int retState = 0;
        int errCode = -1;
        
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        
        // A result of 1 means this window may send. Any other value means another window is
        // waiting on the server, so nothing is sent.
        retState = parent.setTblSrvRecvBlock();
        
        if (retState == 1) {
            retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            // allocDefID is only set on errCode 1. Any failure leaves it null.
            if (errCode == 1)
                allocDefID = (String) retMsg.getObjLoad();
            else
                allocDefID = null;
            
            if (retMsg != null) {
                retMsg.clearMsg();
                retMsg = null;
            }
        } else {
            Debug.println("ExchangeMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            
            allocDefID = null;
        }
    }
    
    /**
     * Add a new row to the table
     * @return integer result
     */
    public final int addNewRow() {
        ExchangeMaster newRec = new ExchangeMaster();
        // rows.add appends, so the new record's index is the last position.
        rows.add(newRec);
        
        int rowIndx = rows.indexOf(newRec);
        
        // now set edit state order table column editable
        setEditState(true);
        
        // Selecting the new row makes it the only editable row, as isCellEditable requires.
        setSelRowCol(rowIndx, 0);
        
        fireTableRowsInserted(rowIndx, rowIndx);
        
        return 1;
    }
    
    /**
     * Retrieves Master ID of a selected row
     * @param selrow integer reference of selected row
     * @return String id key
     */
    public final String getMasterIDValue(int selrow) {
        ExchangeMaster rec = (ExchangeMaster) rows.get(selrow);
        return rec.getValue(ExchangeMasterDefs.ID);
    }
    
    /**
     * Saves a single table record to the database table
     * @param selRow  integer row index
     * @return integer result
     */
    public final int saveTblRec(int selRow) {
        
        // Nothing is sent while a required 'D' or 'T' column is null. In that case -1 is returned
        // after the dialog.
        if (!IsColsPopulated()) {
            return -1;
        }
        
        int errCode = 1;
        
        try {
            
            JMSMessage retMsg = null;
            int retState = 1;
            String errMsg = null;
            Object recObj = null;
            
            mesg.clearMsg();
            mesg.setAction(1);
            mesg.setSubAction(TableDefs.EXCHANGEMASTER_SUBACTION);
            
            recObj = rows.get(selRow);
            mesg.setObjLoad(recObj);
            
            retState = parent.setTblSrvRecvBlock();
            
            if (retState == 1) {
                retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                
                // Codes this method handles: 1 means saved; -1 means rejected; 5505 means no reply
                // and is mapped to -1. Any other code is returned unchanged.
                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                
                if (errCode == 1) {
                    
                    // Remove the saved row from the view
                    // and update the table
                    
                    delRowFromArray(getSelRow());
                    
                    editState = false;
                    
                    fireTableDataChanged();
                    
                } else if (errCode == -1) {
                    // The message text comes from the payload first, then from getErrorMsg. If
                    // both are null or empty, a fixed text is used.
                    errMsg = (String) retMsg.getObjLoad();
                    
                    if (errMsg == null || errMsg.length() == 0)
                        errMsg = retMsg.getErrorMsg();
                    
                    if (errMsg == null || errMsg.length() == 0)
                        errMsg = "Save Unsuccessful!";
                    
                    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                    errMsg = null;
                    
                } else if (errCode == 5505) {
                    dlgM.showDialog("ERROR: Receive Failure!\n" +
                    "Server Not Responding!", JOptionPane.ERROR_MESSAGE);
                    errCode = -1;  // set return error code
                }
                
                if (retMsg != null) {
                    retMsg.clearMsg();
                    retMsg = null;
                }
                
            } else {
                Debug.println("ExchangeMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                errCode = -1;
            }
            
        } catch (Exception e) { errCode = -1; }
        
        // The detail error code is reset to 0 so the next request does not read a stale code.
        if (detailMsg != null)
            detailMsg.setErrorCode((short) 0);
        
        return errCode;
    }
    
    /**
     * Deletes a single row from the view table
     */
    private final void delRowFromArray(int indx) {
        try {
            // An index out of range is swallowed, so a bad index leaves the rows unchanged.
            rows.remove(indx);
        } catch (Exception e) { }
    }
    
    /**
     * Cancels any changes to the passed in row
     * @param row integer row index
     * @return integer result
     */
    public final int cancelChanges(int row) {
        ExchangeMaster rec = (ExchangeMaster) rows.get(row);
        
        setEditState(false);
        
        // Cancel any active cell editing
        
        JTable table = parent.getTableForParent();
        // Any open cell edit is cancelled first, so a pending editor value is not written back
        // after the row is reset or removed.
        TableCellEditor ce = table.getCellEditor();
        if (ce != null)
            ce.cancelCellEditing();
        
        ce = null;
        
        // parseInt throws if the stored key is null or not numeric.
        int recKey = Integer.parseInt(rec.getValue(ExchangeMasterDefs.ID));
        
        // A positive key means the record already exists on the server, so it is reset in place.
        // Otherwise it is a new unsaved row and is removed.
        if (recKey > 0) {
            resetRowValues(row);
            
            fireTableDataChanged();
            
            selRow = row;
            
        } else {
            
            delRowFromArray(row);
            
            fireTableRowsDeleted(row, row);
            
            // The selection moves to the row above, or to -1 when the first row was removed.
            if (row > 0)
                selRow = row - 1;
            else
                selRow = -1;
            
        } // else
        
        table = null;
        
        return 1;
    }
    
    /**
     * Clears the selected rows, or all rows if none are selected
     * @param selRows array of selected row indexes
     * @return integer result
     */
    public final int clearRows(int[] selRows) {
        mesg.clearMsg();
        
        if (selRows != null && selRows.length > 0) { // multi-select
            
            int size = selRows.length;
            
            // Build a temporary list of the selected row objects
            
            ArrayList aL_tmp = new ArrayList(size);
            int indx = 0;
            
            for (int i=0; i<size; i++) {
                aL_tmp.add(rows.get(selRows[i]));
            }
            
            int j = 0;
            
            // Each removal shifts later rows up by one, so each index is reduced by the number
            // already removed. This assumes selRows is ascending. For example, {2, 5, 7} removes
            // indexes 2, 4 and 5.
            for (int i=0; i<size; i++) {
                
                indx = selRows[i];
                
                if (j > 0)
                    indx -= j;
                
                delRowFromArray(indx);
                
                ++j;
                
            } // for (int i=0; i<size; i++) {
            
            if (aL_tmp != null)
                aL_tmp.clear();
            
            aL_tmp = null;
            
            fireTableDataChanged();
            
        } else { // no selection: clear all rows
            
            // An empty or null selection clears every row.
            rows.removeAllElements();
            
            fireTableDataChanged();
            
        } // else
        
        return 1;
    }
    
    /**
     * Checks the required fields to see if they're
     * filled in. If not, a dialog is raised
     * and a false result is returned
     * @return boolean result
     */
    private final boolean IsColsPopulated() {
        
        boolean ret = true;
        ColumnData colData = null;
        
        int i = m_columnCount;
        int j = 0;
        
        int aRow = getSelRow();
        
        // i only counts the m_columnCount iterations. j walks the columns from 0 upward.
        while (--i >= 0) {  // cycle thru the columns
            
            colData = getColumnData(j);
            
            // Only 'D' and 'T' columns are required. A null value fails the check, but an empty
            // string passes.
            if (colData.m_colType == 'D' || colData.m_colType == 'T') {
                
                ExchangeMaster rec = (ExchangeMaster) rows.get(aRow);
                
                String aValue = rec.getValue(colData.m_tblColID);
                
                if (aValue == null) {
                    
                    String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
                    
                    // One dialog is raised per missing column. Checking continues, so all gaps are
                    // reported in one pass.
                    dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                    errmsg = null;
                    
                    ret = false;
                    
                } // if (aValue == null) {
                
            } // if (colData.m_colType == 'D' ...
            
            ++j;
            
        } // while (--i >= 0) {
        
        colData = null;
        
        return ret;
    }
    
    /**
     * Retrieves the ArrayList that contain combo
     * update items
     * @return ArrayList reference
     */
    public final ArrayList getComboCols() { return comboCols; }
    
    /**
     * Generates the list of table columns which represent combos that
     * need centralized registration and refreshing thru the persistance
     * interface
     * @note method is called from setColumnNames()
     */
    public final void createComboCols() {
        
        comboCols.clear();
        int size = columnNames.size();
        
        for (int i=0; i<size; i++) {
            
            ColumnData colObj = (ColumnData) columnNames.get(i);
            
            // Only comboType 'D' columns are registered.
            if (colObj.m_comboType == 'D') {
                // A comboID other than 60 registers under its own ID. A comboID of 60 with a sub
                // ID registers under pIF.convertToComboType(subID). A comboID of 60 without one
                // (-1) registers under 60, with -1 as the last argument.
                if (colObj.m_comboID != 60) {
                    ComboUpdItem cbU = new ComboUpdItem(parent, i,
                    new Integer(colObj.m_comboID), 0);
                    
                    comboCols.add(cbU);
                    
                } else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID != -1) {
                    
                    ComboUpdItem cbU = new ComboUpdItem(parent, i,
                    new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
                    
                    comboCols.add(cbU);
                    
                } else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID == -1) {
                    
                    ComboUpdItem cbU = new ComboUpdItem(parent, i,
                    new Integer(colObj.m_comboID), -1);
                    comboCols.add(cbU);
                } // else
            } // if (colObj.m_comboType == 'D')
        }  // for (int i=0; i<size; i++) {
        
    } // createComboCols()
    
    /**
     * Unregisters all instances of combo column
     * contained with this screen
     */
    public final void unRegisterComboCols() { pIF.unRegisterComboCols(comboCols); }
    
    /**
     * Retrieves the column name value at a given indx
     * @param column
     * @return String
     */
    public final String getColumnName(int column) {
        // Returns "" once freeMemResources has nulled the list.
        if (columnNames != null)
            return ((ColumnData) columnNames.get(column)).m_colTitle;
        else
            return "";
    }
    
    /**
     * Retrieves the table column data at a given index
     * @param   column index
     * @return ColumnData object
     */
    public final ColumnData getColumnData(int column) {
        if (columnNames != null && columnNames.size() > 0)
            return (ColumnData) columnNames.get(column);
        else
            return (ColumnData) null;
    }
    
    /**
     * Creates and returns the Header Listener for
     * sorting columns of table data
     * @param table  JTable object to service
     * @param header JTableHeader object to register the mouse
     * listener with
     * @param renderer reference to the header sort icon rendering object
     * @return MouseListener
     * @throws Exception
     */
    public final MouseListener getHeaderListener(JTable table, JTableHeader header,
    SortButtonRenderer renderer)
    throws Exception {
        return new HeaderListener(table, header, renderer, mIF, pIF, rows);
    }
    
    /**
     * Retreives the column movement listener
     * @param table
     * @param renderer
     * @return ColMoveListener
     */
    public final ColMoveListener getColumnMovementListener(JTable table,
    SortButtonRenderer renderer)
    throws Exception {
        return new ColMoveListener(table, mIF, renderer);
    }
    
    // Overriden
    
    /**
     * isCellEditable
     */
    public final boolean isCellEditable(int row, int column) {
        
        // Check the flag first to get pass the initial,
        // initializing column change
        
        if (!editState)
            return false;
        
        // A cell is editable only when editState is on, the column is editable and the row is the
        // selected row.
        if (((ColumnData) columnNames.get(column)).m_isEditable &&
        row == selRow)
            return true;
        else
            return false;
    } // isCellEditable
    
    /**
     * Sets the row column selection
     * @param row integer reference
     * @param col integer reference
     */
    public final void setSelRowCol(int row, int col) {
        selRow = row;
        selCol = col;
    }
    
    public final int getSelRow() { return selRow; }
    
    public final int getSelCol() { return selCol; }
    
    
    /**
     * Looks up the record for the passed in row;
     * no values are stored
     * @param selRow integer row index
     */
    public final void saveRowValues(int selRow) {
        ExchangeMaster tc = (ExchangeMaster) rows.get(selRow);
        
    }
    
    /**
     * Looks up the record for the passed in row;
     * no values are reset
     * @param prevRow integer previous row
     */
    public final void resetRowValues(int prevRow) {
        ExchangeMaster tc = (ExchangeMaster) rows.get(prevRow);
        
    } // resetRowValues
    
    /**
     * setEditState
     */
    public final void setEditState(boolean state) { editState = state; }
    
    /**
     * getEditState
     */
    public final boolean getEditState() { return editState; }
    
    // Overriden
    
    public final int getColumnCount() { return m_columnCount; }
    
    public final void setColumnCount(int newCnt) { m_columnCount = newCnt; }
    
    public final int getRowCount() { return rows.size(); }
    
    
    /**
     * getColumnClass
     * returns the Class of the Object (enables sorting)
     */
    public final Class getColumnClass(int c) {
        // The class is taken from row 0. With no rows, getValueAt returns "", so every column
        // reports String.
        return getValueAt(0, c).getClass();
        
    } // getColumnClass
    
    
    /**
     * Sets the initial combo box values for the dropdown
     * @param row integer row value
     */
    public final void setInitComboVals(int row, HashMap hm_comboFlds) {
        
        // Get the Object that contains parts values for
        // input fields and dropdowns
        
        ExchangeMaster rec = null;
        
        try {
            // An out-of-range row ends the method without touching any combo.
            rec = (ExchangeMaster) rows.get(row);
        } catch (Exception e) {
            return;
        }
        
        if (rec == null)
            return;
        
        int colsiz = columnNames.size();
        
        for (int j=0; j<colsiz; j++) {
            
            ColumnData colObj = (ColumnData) columnNames.get(j);
            
            if (colObj == null)
                continue;
            
            JComboBox cb = null;
            String idVal = null;
            Object nameVal = null;
            
            // hm_comboFlds is keyed by the column index as a String, for example "3".
            if (hm_comboFlds.containsKey(Integer.toString(j))) {
                
                ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
                cb = ceF.m_comboBox;
                
                // A comboID of 50 with sub ID -1 is the exchange column. The column right after it
                // must be the comboID 60 type column, whose list is reloaded here for this
                // exchange.
                if (colObj.m_comboID == 50 &&
                colObj.m_comboSubID == -1) {
                    
                    idVal = rec.getValue(colObj.m_tblColID);
                    
                    nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                    
                    if (nameVal != null)
                        cb.setSelectedItem(nameVal);
                    
                    // Gets the type id value for the selected exchange
                    // and reloads the instruments type dropdown data
                    
                    parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
                    
                    fireTableCellUpdated(row, j+1);     // update the type col
                    
                } else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID == -1) { // requires the prev. col exch type value
                    
                    // A comboID of 60 with sub ID -1 reads its type ID from the column directly
                    // before it. Column order is therefore part of the contract.
                    ColumnData instrTypeCol = (ColumnData) columnNames.get(j-1);
                    int typeID = 0;
                    
                    // Get the type ID value from the prev. column
                    
                    try {
                        // An unparsable type ID ends the whole method, so later columns are left
                        // unset.
                        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
                    } catch (Exception e) { return; }
                    
                    // Get the ID value from the column
                    
                    idVal = rec.getValue(colObj.m_tblColID);
                    
                    nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                    
                    if (nameVal != null)
                        cb.setSelectedItem(nameVal);
                    
                } else if (colObj.m_comboType == 'D') {
                    
                    idVal = rec.getValue(colObj.m_tblColID);
                    
                    nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                    
                    if (nameVal != null)
                        cb.setSelectedItem(nameVal);
                    
                } else if (colObj.m_comboType == 'S') {
                    
                    String staticVal = null;
                    
                    staticVal = rec.getValue(colObj.m_tblColID);
                    
                    if (staticVal != null) {
                        int noItems = cb.getItemCount();
                        String cbVal = null;
                        String valStr = null;
                        int pos = 0;
                        
                        for (int k=0; k<noItems; k++) {
                            
                            cbVal = (String) cb.getItemAt(k);
                            
                            // Static items look like "value - label". Only the text before " -" is
                            // compared with the stored value; for example, "A - Active" matches
                            // "A". An item without " -" selects index 0.
                            pos = cbVal.indexOf(" -");
                            
                            if (pos != -1) {
                                valStr = cbVal.substring(0, pos);
                                if (valStr.compareTo(staticVal) == 0)
                                    cb.setSelectedIndex(k);
                                
                            } else
                                cb.setSelectedIndex(0);
                            
                        } // for (int k=0; k<noItems; k++) {
                        
                    } // if (staticVal != null)
                    
                } // else if (colObj.m_comboType == 'S') {
                
            } // if (hm_comboFlds.containsKey(Integer.toString(j)))
            
        } // for (int j=0; j<colsiz; j++) {
        
    } // setInitComboVals
    
    /**
     * getValueAt
     * returns the Object at the given row and column
     * @params row, col integer row/col cell index
     * @return Object value found at the spec cell index
     */
    public final Object getValueAt(int row, int column) {
        
        // Get the Object that contains parts values for
        // input fields and dropdowns
        
        ExchangeMaster rec = null;
        
        try {
            // A bad row or a null record yields "" instead of an exception, so rendering never
            // fails on a stale index.
            rec = (ExchangeMaster) rows.get(row);
        } catch (Exception e) {
            return "";
        }
        
        if (rec == null)
            return "";
        
        ColumnData colObj = (ColumnData) columnNames.get(column);
        
        if (colObj == null)
            return "";
        
        if (colObj.m_comboID == 50 &&
        colObj.m_comboSubID == -1) {
            
            // The getComboValue mode 1 converts a stored ID to its display name. setValueAt uses
            // mode 2 for the reverse.
            return pIF.getComboValue(1,
            colObj.m_comboID, rec.getValue(colObj.m_tblColID),
            colObj.m_comboSubID);
            
        } else if (colObj.m_comboID == 60 &&
        colObj.m_comboSubID == -1) { // requires the previous col exch type value
            
            ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
            
            int typeID = 0;
            
            // Get the type ID value from the prev. column
            
            try {
                // If the previous column's type ID is not numeric, the cell shows "" instead of
                // failing.
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) { return ""; }
            
            return pIF.getComboValue(1,
            colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
            
        } else if (colObj.m_comboType == 'D') {
            
            return pIF.getComboValue(1,
            colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
            
        } else if (colObj.m_colType == 'B') {
            
            // Boolean(String) is true only for "true", ignoring case. Null or any other text gives
            // false.
            return new Boolean(rec.getValue(colObj.m_tblColID));
            
        } else if (colObj.m_colType == 'D' ||
        colObj.m_colType == 'T') {
            
            String sValue = rec.getValue(colObj.m_tblColID);
            
            if (sValue == null)
                sValue = "";
            
            return sValue;
            
        } else {
            
            String retStr = rec.getValue(colObj.m_tblColID);
            
            if (retStr == null)
                return "";
            else
                return retStr;
            
        } // else
        
    } // getValueAt
    
    /**
     * set Value at i.e. user input params
     */
    public final void setValueAt(Object value, int row, int column) {
        
        ExchangeMaster rec = null;
        String idValue = null;
        String sValue = null;
        
        try {
            rec = (ExchangeMaster) rows.get(row);
            
        } catch (Exception e) { return; }
        
        if (rec == null)
            return;
        
        ColumnData colObj = (ColumnData) columnNames.get(column);
        
        if (colObj == null)
            return;
        
        // A null value is ignored, so the stored value stays unchanged.
        if (value == null)
            return;
        else
            sValue = value.toString();
        
        if (colObj.m_comboID == 50 &&
        colObj.m_comboSubID == -1) {
            
            idValue = pIF.getComboValue(2,
            colObj.m_comboID, sValue, colObj.m_comboSubID);
            
            String oldVal = pIF.getComboValue(1,
            colObj.m_comboID, rec.getValue(colObj.m_tblColID),
            colObj.m_comboSubID);
            
            // Reselecting the same exchange name returns early, so the type column is not reset.
            if (oldVal.equals(sValue))
                return;
            
            int newType = 0;
            ColumnData instrColObj = null;
            
            // A name that maps to a non-numeric ID aborts the change, leaving both columns as they
            // were.
            try {
                newType = Integer.parseInt(idValue);
            } catch (Exception e) { return; }
            
            // Set the type value to 1st of list
            
            instrColObj = (ColumnData) columnNames.get(column+1);
            // The type column is set to "1" and its combo reloaded before the new exchange ID is
            // stored. The old type would not belong to the new exchange.
            rec.setValue(instrColObj.m_tblColID, "1");
            
            // Update to reload the type combobox for the selected exchange
            
            parent.updComboValues(column+1, 60, newType, 0);
            
            rec.setValue(colObj.m_tblColID, idValue);
            
            fireTableCellUpdated(row, column+1);     // update the type col
            
        } else if (colObj.m_comboID == 60 &&
        colObj.m_comboSubID == -1) { // requires the previous col exch type value
            
            ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1); // get prev. col
            
            int typeID = 0;
            
            // Get the exchange type ID value from the prev. column
            
            try {
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
                
            } catch (Exception e) { return; }
            
            idValue = pIF.getComboValue(2, colObj.m_comboID,
            sValue, typeID);
            
            String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
            typeID);
            
            // An unchanged name returns early and skips the write.
            if (oldVal.equals(sValue))
                return;
            
            // Set value to table based on new value
            
            rec.setValue(colObj.m_tblColID, idValue);
            
        } else if (colObj.m_comboType == 'D') {
            
            // Change the name value to an ID to be stored in the table
            // for processing
            
            idValue = pIF.getComboValue(2,
            colObj.m_comboID, sValue, colObj.m_comboSubID);
            
            // If registered element found, save data to table
            
            if (idValue != null) {
                
                rec.setValue(colObj.m_tblColID, idValue);
            }
            
        } else if (colObj.m_comboType == 'S') {
            
            // Only the part before " -" is stored, for example "A" from "A - Active". Text without
            // the marker is stored whole.
            int pos = sValue.indexOf(" -");
            
            if (pos != -1)
                rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
            else
                rec.setValue(colObj.m_tblColID, sValue);
            
        } else if (colObj.m_colType == 'D') {
            
            String dbDate = null;
            
            if (sValue != null) {
                // If the date cannot be parsed (null), the previous value is kept.
                dbDate = pIF.parseInToDBDate(sValue, 'D');
                
                if (dbDate != null)
                    rec.setValue(colObj.m_tblColID, dbDate);
                
                dbDate = null;
                
            } // if (sValue != null) {
            
        } else if (colObj.m_colType == 'T') {
            
            String dbDate = null;
            
            if (sValue != null) {
                dbDate = pIF.parseInToDBDate(sValue, 'T');
                
                if (dbDate != null)
                    rec.setValue(colObj.m_tblColID, dbDate);
                
                dbDate = null;
                
            } // if (sValue != null) {
            
        } else { // standard String/Number
            
            rec.setValue(colObj.m_tblColID, sValue);
            
        } // else
        
        rec = null;
        colObj = null;
    }
    
    /**
     * Retrieves the found rows for display in the
     * view table
     */
    public final void getSearchResults() {
        
        Component par = parent;
        // Walks up to the top-level container. The cast throws ClassCastException if that
        // container is not a Frame.
        while(par.getParent() != null)
            par = par.getParent();
        
        Frame frame = (Frame) par;
        
        int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "ExchangeMaster",
        -1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
        
        frame = null;
        
        if (ret == 1 &&
        srchRows.size() > 0) {
            
            // If rows exist ask before clearing
            // existing ones
            
            if (rows.size() > 0) {
                Object[] dlgBtns = { "YES", "NO" };
                
                ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
                
                // showDialog returns the chosen button index. 0 is YES; any other answer keeps the
                // existing rows and adds the results after them.
                if (ret == 0) {
                    rows.clear();
                }
                dlgBtns = null;
            }
            
            // Parse each found row and add it
            // to the table
            
            int size = srchRows.size();
            ExchangeMaster tc = null;
            
            for (int i=0; i<size; i++) {
                tc = null;
                tc = new ExchangeMaster();
                tc.parseRow((String) srchRows.get(i));
                rows.add(tc);
            }
            
            fireTableDataChanged();
            
        } // if (ret == 1 && ...
        
        // Search results are discarded on every call, so each search starts from an empty buffer.
        srchRows.clear();
        frame = null;
    }
    
    /**
     * Sets up the column defs in the proper order
     * for methods displaying the defs
     */
    public final void setColumnNames()
    throws Exception {
        
        int cnt = 0;
        
        // The definitions are rebuilt from scratch, so repeated calls do not duplicate columns.
        columnNames.clear();
        
        // Setup the main column value
        
        ModelColumns.getModelColumns(2014, columnNames);
        m_columnCount = columnNames.size();
        
        // Combo items are derived from the fresh column list, so this must follow getModelColumns.
        createComboCols();
        
        // Register all combo columns
        
        pIF.registerComboCols(comboCols);
        
        // Tells the JTable to rebuild its columns from the new count and names.
        fireTableStructureChanged();
    }
}
