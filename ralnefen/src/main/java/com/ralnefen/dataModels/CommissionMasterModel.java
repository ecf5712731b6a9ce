/*
 * Serves as the Swing table model that shows CommissionMaster records as rows, with each column
 * described by a ColumnData entry loaded in setColumnNames. Cell reads and writes go through
 * getValueAt and setValueAt, which convert between the ids stored in a record and the text shown
 * in combo columns by way of PersistIF. Editing is limited to the selected row while editState is
 * set. saveRowValues snapshots a row so that cancelChanges can restore it. Saves and the default
 * allocation lookup send the shared mesg and detailMsg to the server through PersistIF, after
 * TablePanel has set its receive block. getSearchResults turns search result strings into new
 * rows.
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
import com.ralnefen.tableObj.CommissionMaster;
import com.ralnefen.tableObj.CommissionMasterDefs;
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
 * Table model for CommissionMaster records.
 */
public final class CommissionMasterModel extends AbstractTableModel 
{

/**
 * Gates isCellEditable: while false, no cell in the table can be edited; addNewRow sets it and
 * cancelChanges clears it.
 */
public  boolean   editState = false;
/**
 * Holds the CommissionMaster record for each table row, in display order; the header listener gets
 * this same Vector, so both see the same rows.
 */
protected final Vector rows = new Vector(10);
protected ArrayList columnNames = null;
/**
 * Receives the raw row strings filled in by pIF.getSearchResults; getSearchResults parses each
 * into a record and then empties the list.
 */
protected ArrayList srchRows = null;
/**
 * Holds a ComboUpdItem for each dynamic combo column; it is rebuilt by createComboCols and
 * registered with PersistIF in setColumnNames.
 */
protected ArrayList comboCols = null;

/**
 * Request message reused by every server call; each use starts with clearMsg so that no earlier
 * action or load is carried over.
 */
private JMSMessage mesg = null;
private JMSMessage detailMsg = null;
private TablePanel parent = null;
private PersistIF pIF = null;
private ModelIF mIF = null;
private DialogMgr dlgM = null;
private int    m_columnCount = 0;
/**
 * Row and column of the current selection; -1 means no row is selected.
 */
private int selRow = -1, selCol = -1;
private String  allocDefID = null;
private static final int SINGLE_SELECTION = 1;
private static final int MULTIPLE_SELECTION = 2;
/**
 * Snapshot of one row's values taken by saveRowValues, which resetRowValues copies back when edits
 * are cancelled; getSearchResults also reads its RealColNames.
 */
private CommissionMaster saveValues = null;

/**
 * Every collection and message must exist before setColumnNames runs, because it fills columnNames
 * and comboCols and registers the combos through pIF.
 */
public CommissionMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF,
                        DialogMgr dlgM) throws Exception
{
    super();

    parent = pObj;
    this.pIF = pIF;
    this.mIF = mIF;
    this.dlgM = dlgM;
    saveValues = new CommissionMaster();

    columnNames = new ArrayList(10);
    srchRows = new ArrayList(10);
    comboCols = new ArrayList(10);
    mesg = new JMSMessage();
    detailMsg = new JMSMessage();
    setColumnNames();
}

/**
 * Clears and nulls the messages, the snapshot and the column lists and drops every collaborator,
 * so the model must not be used after this call; most methods dereference mesg, columnNames or
 * pIF.
 */
public final void freeMemResources()
{
    Debug.println("CommissionMasterModel:freeMemResources(): Called!");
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
    rows.clear();
    pIF = null;
    mIF = null;
    dlgM = null;
    allocDefID = null;
    parent = null;
}
/**
 * Asks the server for the default allocation id and stores it in allocDefID. The value is the
 * reply's object load when processMsgErrCode returns 1, and null on any other code or when the
 * receive block cannot be set.
 */
public final void getDefAllocID()
{
    int retState, errCode;
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
   
    // The request is sent only when the parent reports 1 for setting its receive block.
    retState = parent.setTblSrvRecvBlock();
    if(retState == 1)
    {
        JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        if(errCode == 1)
           allocDefID = (String)retMsg.getObjLoad();
        else
           allocDefID = null;

        if(retMsg != null)
        {
            retMsg.clearMsg();
            retMsg = null;
        }
    }
    else
    {
        // The parent's processJMSError has already shown the error.
        Debug.println("CommissionMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
        allocDefID = null;
    }
}
/**
 * Adds a new empty record as a row to the table, puts the model
 * into edit state and makes the new row the current selected row.
 */
public final int addNewRow()
{

    // The new record is appended at the end, so it becomes the last row.
    CommissionMaster newRec = new CommissionMaster();
    
    // Add a New row to the table and select it.
    rows.add(newRec);
    // Finds the index of the new row so it can be selected and announced to the table; the method
    // returns 1 in all cases.
    int rowIndx = rows.indexOf(newRec);

    // Make the row editable.

    setEditState(true);
    setSelRowCol(rowIndx, 0);
    fireTableRowsInserted(rowIndx, rowIndx);
    return 1;
}

public final String getMasterIDValue(int selrow)
{
    CommissionMaster rec = (CommissionMaster)rows.get(selrow);
    return rec.getValue(CommissionMasterDefs.ID);
}

/**
 * Sends the record at selRow to the server and returns 1 on success or -1 on failure. It returns
 * -1 at once, with nothing sent, when a required date or timestamp column is empty.
 */
public final int saveTblRec(int selRow)
{
    int errCode;

    // IsColsPopulated checks the row from getSelRow rather than the selRow argument, so the caller
    // must keep both on the same row.
    if(!IsColsPopulated())
        return -1;
    errCode = 1;

    try
    {
        mesg.clearMsg();
        mesg.setAction(1);
        mesg.setSubAction(TableDefs.COMMISSIONMASTER_SUBACTION);

        // Package the record into the JMSMessage to send to the server.
        Object recObj = rows.get(selRow);
        mesg.setObjLoad(recObj);

        int retState = parent.setTblSrvRecvBlock();
        if(retState == 1)
        {
            // Send Block is set, send the Message to the server
            // and wait for a response.
            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            // On success the server's copy of the record supplies its ID values, so that a new row
            // gets the key the server assigned.
            if(errCode == 1)
            {
                // Copy the ID values of the returned record into the row.
                CommissionMaster o1 = (CommissionMaster)retMsg.getObjLoad();
                if(o1 != null)
                {
                    CommissionMaster o2 = (CommissionMaster)rows.get(selRow);
                    o2.setIDValues(o1);
                    o2 = null;
                }
                o1 = null;
            }
            else if(errCode == -1)
            {
                // Retrieve the msg sent back from the server which is
                // packed inside of the objLoad part of the JMSMessage.
                String errMsg = (String)retMsg.getObjLoad();
                // Uses the first non-empty error text found: the string in the object load, then
                // the message's error text, then a fixed default.
                if(errMsg == null || errMsg.length() == 0)
                    errMsg = retMsg.getErrorMsg();
                if(errMsg == null || errMsg.length() == 0)
                    errMsg = "Save Unsuccessful!";
                dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                errMsg = null;
            }
            else if(errCode == 5505)
            {
                // Receive failure: the server did not respond.
                dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
                                JOptionPane.ERROR_MESSAGE);
                // Changed to -1 so callers get one failure code for every unsuccessful save.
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
            // The parent's processJMSError has already shown the error.
            Debug.println("CommissionMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
            errCode = -1;
        }
    }
    catch(Exception e)
    {
        errCode = -1;
    }

    // Resets the shared detail error code to 0 so the next server call does not read a stale
    // value.
    if(detailMsg != null)
        detailMsg.setErrorCode((short)0);

    return errCode;
}

/**
 * Errors from remove, such as an index out of range, are swallowed, so a bad index removes
 * nothing.
 */
private final void delRowFromArray(int indx)
{
    try
    {
        rows.remove(indx);
    }
    catch(Exception e)
    {
    }
}
/**
 * Leaves edit state, drops the value in any open cell editor and then either restores or removes
 * the row; it always returns 1. The row's ID must parse as an integer, or parseInt throws.
 */
public final int cancelChanges(int row)
{
    CommissionMaster rec = (CommissionMaster) rows.get(row);

    setEditState(false);

    JTable table = parent.getTableForParent();
    // Cancelling the active editor keeps a half-typed value from being written back to the record
    // by setValueAt.
    TableCellEditor ce = table.getCellEditor();
    if(ce != null)
        ce.cancelCellEditing();
    ce = null;

    // A record already saved to the database gets its saved values
    // restored; an unsaved new record is removed.
    int recKey = Integer.parseInt(rec.getValue(CommissionMasterDefs.ID));
    // An ID above zero means the server already holds the record; for example ID 12 restores the
    // snapshot, while ID 0 on a new row removes the row.
    if(recKey > 0)
    {
        resetRowValues(row);
        fireTableDataChanged();
        selRow = row;
    }
    else
    {
        // cancel request made on a record with no ID, therefore
        // it is no longer needed by the user.  Remove it from the array!
        delRowFromArray(row);
        fireTableRowsDeleted(row, row);
        // Selection moves to the row above the removed one, or to none when row 0 was removed.
        if(row > 0)
            selRow = row - 1;
        else selRow = -1;
    }
    table = null;
    return 1;
}

/**
 * Removes the given rows, or every row when selRows is null or empty, and returns 1.
 */
public final int clearRows(int[] selRows)
{
    int i, indx, j, size;
    mesg.clearMsg();

    if(selRows !=null && selRows.length > 0)
    {
        size = selRows.length;
        ArrayList aL_tmp = new ArrayList(size);
        for(i=0;i < size;i++){aL_tmp.add(rows.get(selRows[i]));}

        // Each earlier removal shifts later rows up by one, so j is subtracted; for example {2, 5}
        // removes index 2 and then index 4. This holds only when selRows is sorted in ascending
        // order.
        for(i=j=0;i < size;i++)
        {
            indx = selRows[i];
            if(j > 0)
                indx = indx - j;

            delRowFromArray(indx);
            j++;
        }
        
        if(aL_tmp != null)
            aL_tmp.clear();
        aL_tmp = null;
        fireTableDataChanged();
    }
    else
    {
        rows.removeAllElements();
        fireTableDataChanged();
    }
    return 1;
}

/**
 * Returns false when any date ('D') or timestamp ('T') column of the selected row holds null. It
 * shows one error dialog for each such column, so two empty required columns give two dialogs.
 */
private final boolean IsColsPopulated()
{
    int i,j;
    boolean ret = true;
    ColumnData colData = null;
    String aValue = null;
    int aRow = getSelRow();

    i = m_columnCount;
    j=0;
    // Counts down from m_columnCount while j walks up from 0, so columns 0 to m_columnCount-1 are
    // each checked once.
    while(--i >= 0)
    {
        colData = getColumnData(j);
        if((colData.m_colType == 'D') || (colData.m_colType == 'T'))
        {
            // Check value for null.
            CommissionMaster rec = (CommissionMaster)rows.get(aRow);
            aValue = rec.getValue(colData.m_tblColID);
            if(aValue == null)
            {
                String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
                dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                errmsg = null;
                ret = false;
            }
        }
        j++;
    }
    aValue = null;
    colData = null;
    return ret;
}

public final ArrayList getComboCols(){return comboCols;}

/**
 * Builds a ComboUpdItem for each column whose combo type is 'D'; the column index links the item
 * to its column.
 */
public final void createComboCols()
{
    int i, size;
    size = columnNames.size();
    comboCols.clear();
    for(i=0;i < size;i++)
    {
        ColumnData colObj = (ColumnData)columnNames.get(i);
        if(colObj.m_comboType == 'D')
        {
            // For combo ID 60 the sub ID decides the item: a sub ID other than -1 is mapped
            // through convertToComboType, and -1 keeps ID 60 and passes -1 as the last argument.
            if(colObj.m_comboID != 60)
            {
                ComboUpdItem cbU = new ComboUpdItem(parent, i,
                                            new Integer(colObj.m_comboID), 0);
                comboCols.add(cbU);
            }
            else if(colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
            {
                ComboUpdItem cbU = new ComboUpdItem(parent, i,
                                            new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
                comboCols.add(cbU);
            }
            else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
            {
                ComboUpdItem cbU = new ComboUpdItem(parent, i,
                                            new Integer(colObj.m_comboID), -1);
                comboCols.add(cbU);
            }
        }
    }
}

public final void unRegisterComboCols(){pIF.unRegisterComboCols(comboCols);}

/**
 * Returns the name of the specified column.
 *
 * @return the name of the column.
 */
@Override
public final String getColumnName(int column) 
{
    // Returns an empty title once freeMemResources has nulled the list.
    if(columnNames != null)
        return ((ColumnData)columnNames.get(column)).m_colTitle;
    return "";
}

public final ColumnData getColumnData(int column) 
{
    if(columnNames != null && columnNames.size() > 0)
        return ((ColumnData)columnNames.get(column));
    return (ColumnData)null;
}

public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)
    throws Exception
{
    // The listener shares the live rows Vector, so anything it does to that Vector changes this
    // model's rows directly.
    return (new HeaderListener(table, header, renderer, mIF, pIF, rows));
}

public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
    throws Exception
{
    return (new ColMoveListener(table, mIF, renderer));
}

@Override
public final boolean isCellEditable(int row, int column)
{
    if(editState == false)
        return false;

    // A cell is editable only when edit state is on, its column is marked editable, and it lies on
    // the selected row.
    if(((ColumnData)columnNames.get(column)).m_isEditable == true 
        && row == selRow)
        return true;
    return false;
}

public final void setSelRowCol(int row, int col){selRow = row;selCol = col;}
public final int getSelRow(){return selRow;}
public final int getSelCol(){return selCol;}

/**
 * Must be called before editing starts so that cancelChanges has the row's prior values to restore
 * through resetRowValues.
 */
public final void saveRowValues(int selRow)
{
    CommissionMaster tc = (CommissionMaster)rows.get(selRow);
    saveValues.copyValues(tc);
}

public final void resetRowValues(int prevRow)
{
    CommissionMaster tc = (CommissionMaster)rows.get(prevRow);
    tc.copyValues(saveValues);
}

public final void setEditState(boolean state){editState = state;}
public final boolean getEditState(){return editState;}

@Override
public final int getColumnCount()
{
    return m_columnCount;
}

/**
 * getColumnCount returns this value, not columnNames.size(), so the two can differ if a caller
 * sets it.
 */
public final void setColumnCount(int newCnt){m_columnCount = newCnt;}

@Override
public final int getRowCount()
{
    return rows.size();
}

@Override
public final Class getColumnClass(int c) {return getValueAt(0, c).getClass();}

/**
 * Sets each combo editor in hm_comboFlds, keyed by the column index as a string, to match the
 * values stored in the given row. It returns quietly if the row cannot be fetched.
 */
public final void setInitComboVals(int row, HashMap hm_comboFlds)
{
    CommissionMaster rec = null;

    try{rec = (CommissionMaster)rows.get(row); if(rec == null ){return;}}
    catch(Exception e){return;}

    int colsiz = columnNames.size();
    for(int j=0;j < colsiz;j++)
    {
        ColumnData colObj = (ColumnData)columnNames.get(j);
        if(colObj != null)
        {
            JComboBox cb = null;
            if (hm_comboFlds.containsKey(Integer.toString(j)))
            {
                ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
                cb = ceF.m_comboBox;
                // A combo ID 50 column has a dependent combo ID 60 column right after it, so that
                // column's choices are reloaded for the id just selected.
                if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
                {
                    String idVal = rec.getValue(colObj.m_tblColID);
                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                    if(nameVal != null)
                        cb.setSelectedItem(nameVal);

                    // Force an update to the subcombo to display the correct values in the dropdown.
                    parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
                    fireTableCellUpdated(row, j+1);
                }
                else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
                {
                    // Need to first determine the parent type code for the correct combo value.
                    ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
                    int typeID = 0;
                    try{typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));}
                    catch(Exception e){return;}

                    String idVal = rec.getValue(colObj.m_tblColID);
                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                    if(nameVal != null)
                        cb.setSelectedItem(nameVal);
                }
                else if(colObj.m_comboType == 'D')
                {
                    String idVal = rec.getValue(colObj.m_tblColID);
                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
                    if(nameVal != null)
                        cb.setSelectedItem(nameVal);
                }
                else if(colObj.m_comboType == 'S')
                {
                    // Select the static combo item whose id portion
                    // matches the value stored in the record.
                    String nameVal = rec.getValue(colObj.m_tblColID);
                    if(nameVal != null)
                    {
                        int noItems = cb.getItemCount();
                        for(int k=0;k < noItems;k++)
                        {
                            String cbVal = (String)cb.getItemAt(k);
                            int pos = cbVal.indexOf(" -");
                            if(pos != -1)
                            {
                                String valStr = cbVal.substring(0, pos);
                                if(valStr.compareTo(nameVal) == 0)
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
}

@Override
public final Object getValueAt(int row, int column) 
{
    // Turns a record's stored string into the value shown in the cell. Combo columns map ids to
    // display text through getComboValue, and null values become "".
    CommissionMaster rec = null;

    // A missing row or an out-of-range index shows an empty cell instead of throwing.
    try{rec = (CommissionMaster)rows.get(row); if(rec == null ){return "";}}
    catch(Exception e){return "";}

    ColumnData colObj = (ColumnData)columnNames.get(column);

    if(colObj == null) 
        return "";
    else if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
        return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                    colObj.m_comboSubID);
    else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
    {
        // Need to first determine the parent type code for the correct combo value.
        ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
        int typeID = 0;
        try{typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));}
        catch(Exception e){return "";}

        return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);

    }
    else if(colObj.m_comboType == 'D')
        return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID),
                                    colObj.m_comboSubID);
    else if(colObj.m_colType == 'B')
    {
        // The stored string becomes a Boolean, so only "true" in any letter case gives true.
        return new Boolean(rec.getValue(colObj.m_tblColID));
    }
    else if(colObj.m_colType == 'D' || colObj.m_colType == 'T')
    {
        String sValue = rec.getValue(colObj.m_tblColID);
        if(sValue == null)
            sValue = "";
        return sValue;
    }
    else
    {
        String retStr = rec.getValue(colObj.m_tblColID);
        if(retStr == null)
            return "";
        return retStr;
    }
}

/**
 * Turns edited cell text back into the record's stored form. Combo text is mapped to its id,
 * static combo text is cut to its id part, and dates and timestamps go through parseInToDBDate.
 * Null values, missing rows and unparsed dates are ignored.
 */
@Override
public final void setValueAt(Object value, int row, int column)
{
    CommissionMaster rec = null;
    try{rec = (CommissionMaster)rows.get(row); if(rec == null ){return;}}
    catch(Exception e){return;}

    ColumnData colObj = (ColumnData)columnNames.get(column);
    if(colObj == null || value == null)
        return;

    String sValue = value.toString();
    if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
    {
        String idValue = pIF.getComboValue(2, colObj.m_comboID,
                                            sValue, colObj.m_comboSubID);
        String oldVal = pIF.getComboValue(1, colObj.m_comboID,
                                       rec.getValue(colObj.m_tblColID),
                                                 colObj.m_comboSubID);
        // If the chosen text matches the current one, nothing changes, so reselecting the same
        // type does not reset the sub type.
        if(oldVal.equals(sValue))
            return;

        // User has changed the instrument type, need to update the available
        // sub instrument type list and update it's display.
        int newType = 0;
        try{newType = Integer.parseInt(idValue);}
        catch(Exception e){return;}

        // The instr type code changed, so reset the sub type in the next column.
        ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
        // The sub type in the next column is set to "1" because the old sub type may not exist
        // under the new type.
        rec.setValue(instrColObj.m_tblColID, "1");

        // Update the sub type combo values for the new instr type.
        parent.updComboValues(column+1, 60, newType, 0);
        // The new type id is stored after updComboValues has reloaded the choices for the next
        // column.
        rec.setValue(colObj.m_tblColID, idValue);

        // This call must be done, otherwise the cell will not display the data.
        fireTableCellUpdated(row, column+1);

    }
    else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
    {
        // Need to first determine the parent type code for the correct combo value.
        ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
        int typeID = 0;
        try{typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));}
        catch(Exception e){return;}

        String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
        String oldVal = pIF.getComboValue(1, colObj.m_comboID,
                                           rec.getValue(colObj.m_tblColID),
                                                 typeID);
        if(oldVal.equals(sValue))
            return;

        // The sub type id is looked up under the parent type, so the same text can map to
        // different ids under different types.
        rec.setValue(colObj.m_tblColID, idValue);
    }
    else if(colObj.m_comboType == 'D')
    {
        String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
        // A null from the lookup leaves the stored id unchanged.
        if(idValue != null)
            rec.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'S')
    {
        // Store only the id portion of the static combo string.
        int pos = sValue.indexOf(" -");
        if(pos != -1)
            rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
        else
            rec.setValue(colObj.m_tblColID, sValue);
    }
    else if(colObj.m_colType == 'D')
    {
        if(sValue != null)
        {
            String dbDate = null;
            dbDate = pIF.parseInToDBDate(sValue, 'D');
            // Text that parseInToDBDate cannot convert comes back null and the stored value is
            // kept.
            if(dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
            dbDate = null;
        }
    }
    else if(colObj.m_colType == 'T')
    {
        if(sValue != null)
        {
            String dbDate = null;
            dbDate = pIF.parseInToDBDate(sValue, 'T');
            if(dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
            dbDate = null;
        }
    }
    else
        rec.setValue(colObj.m_tblColID, sValue);

    rec = null;colObj = null;
}

/**
 * Runs a search dialog owned by the top-level window and adds each result as a new
 * CommissionMaster row. srchRows is always emptied before the method returns.
 */
public final void getSearchResults()
{
    Component par = (Component)parent;
    // Walks up the component tree to the root so the search dialog has a Frame owner; the cast
    // assumes the root is a Frame.
    while((par.getParent()) != null)
        par = (Component)par.getParent();

    Frame frame = (Frame)par;
    int size, ret = pIF.getSearchResults(frame, saveValues.RealColNames, "CommissionMaster", -1,
                                null, columnNames, pIF.getRecKey1(), 
                                2, srchRows);

    frame = null;
    if(ret == 1 && srchRows.size() > 0)
    {
        // Clear all existing rows if user said per dlg.
        if(rows.size() > 0)
        {
            Object[] dlgBtns = {"YES", "NO"};
            ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE,
                                  dlgBtns, dlgBtns[0]);

            // YES clears the rows before adding, NO keeps them and appends the results.
            // Closing the dialog keeps the rows and adds nothing.
            if(ret != 0 && ret != 1)
            {
                dlgBtns = null;
                srchRows.clear();
                return;
            }
            if(ret == 0)
                rows.clear();
            dlgBtns = null;
        }

        // Add the search results as rows.
        size = srchRows.size();
        for(int i=0;i < size;i++)
        {
            CommissionMaster tc = null;
            tc = new CommissionMaster();
            // Each result string is parsed into a fresh record, so the rows do not share state
            // with srchRows.
            tc.parseRow((String)srchRows.get(i));
            rows.add(tc);
        }
        fireTableDataChanged();
    }
    srchRows.clear();
    frame = null;
}

/**
 * Reloads the column definitions for model 2007, resets the column count, and rebuilds and
 * re-registers the combo items. The table is then told its structure changed so it rebuilds its
 * columns.
 */
public final void setColumnNames() throws Exception
{
    int cnt = 0;
    columnNames.clear();
    ModelColumns.getModelColumns(2007, columnNames);
    m_columnCount = columnNames.size();
    createComboCols();
    // Registration needs comboCols to be complete, so createComboCols must run first.
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
}

}
