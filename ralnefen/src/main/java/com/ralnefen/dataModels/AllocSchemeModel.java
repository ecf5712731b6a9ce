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
import com.ralnefen.tableObj.AllocScheme;
import com.ralnefen.tableObj.AllocSchemeDefs;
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
*      AllocSchemeModel - GUI Table Model!
*			 This Class Supports the Model for the Data provided to the AllocSchemeGUI class.
*/

public final class AllocSchemeModel extends AbstractTableModel
{
	public boolean editState = false;										// Current Edit State of table (Off until Insert/Edit has started)!
	
    protected final Vector rows = new Vector(10);							// Vector that holds All Row Objects in array!
    protected ArrayList columnNames = null;									// ArrayList that Holds All Available Columns to Possibly Display!
    protected ArrayList srchRows = null;									// ArrayList to Hold Search results!
    protected ArrayList comboCols = null;                                   // ArrayList that holds CbItemTypeObjects for Registering/Deregistering of Combo Items!
    
    private JMSMessage mesg = null;						 					// Message Object (To send Messages to TblServer through pIF!s)
    private JMSMessage detailMsg = null;									// Message Object (To receive details from TblServer message sent!
    private TablePanel parent = null;										// Objectref to Parent Window!
    private PersistIF pIF = null;											// Interface to Persistance Layer (How To Talk to Middleware)!
    private ModelIF mIF = null;												// Interface to File Operations!
    private DialogMgr dlgM = null;											// Object to Manage ALL Dialogs!
    private int m_columnCount = 0;										    // Number of Columns set from DataObj (AllocScheme)!
    /**
     * -1 means no row is selected; it is reset when the last row is deleted.
     */
    private int selRow = -1;                                                // Selected Row value!
    private int selCol = -1;                                                // Selected Column value!
    private String allocDefID = null;										// Holds DefAllocID field!
    
    private static final int SINGLE_SELECTION = 1;                          // Value Represents a single selection mode!
    private static final int MULTIPLE_SELECTION = 2;                        // Value Represents a multiple selection mode!

    /**
     * Single snapshot of one row, filled by saveRowValues and copied back by resetRowValues.
     */
    private AllocScheme saveValues = null;									// Object to hold Original row values - for Strike-Thru Code!

//--Constructor ********************************************************************************/
//    Class Constructor!
//    Initialize memory resources!
//************************************************************************************************
    public AllocSchemeModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
    {
        parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
        saveValues = new AllocScheme();
        columnNames = new ArrayList(10);
        srchRows = new ArrayList(10);
        comboCols = new ArrayList(10);
        mesg = new JMSMessage();
        detailMsg = new JMSMessage();
        // Runs last because it needs pIF and the comboCols list created above.
        setColumnNames();
    }
    
//--freeMemResources ***************************************************************************/
//    Clear Object Memory that is Specific to this Class Type!
//************************************************************************************************
    public final void freeMemResources()
    { 
        Debug.println("AllocSchemeModel:freeMemResources(): Called!");
        if(mesg != null)
        { mesg.clearMsg(); mesg = null; }
        if(detailMsg != null)
        { detailMsg.clearMsg(); detailMsg = null; }
        if(saveValues != null)
        { saveValues.clearFlds(); saveValues = null; }
        if(columnNames != null)
        { columnNames.clear(); columnNames = null; }
        if(srchRows != null)
        { srchRows.clear(); srchRows = null; }
        if(comboCols != null)
        { comboCols.clear(); comboCols = null; }
        // rows is final, so it is emptied rather than dropped. After this call the model must not
        // be used, since the other fields are null.
        rows.clear();
        pIF = null; mIF = null; dlgM = null; allocDefID = null; parent = null;
    }

//--getDefAllocID ******************************************************************************/
//    Call to Server to retrieve the DefAllocID!
//    On failure the DefAllocID is set to null!
//************************************************************************************************
    public final void getDefAllocID()
    {
        int retState = 0;
        int errCode = 0;
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        // Sending goes ahead only when setTblSrvRecvBlock returns 1. Any other value means another
        // window is already waiting on the server.
        if((retState = parent.setTblSrvRecvBlock()) == 1)
        {
            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
            errCode = parent.processMsgErrCode(retMsg,detailMsg.getErrorCode());
            // Any result other than 1 clears the stored id, so callers see null for a refusal as
            // well as for a missing reply.
            if(errCode == 1) //**** SUCCESS!!
            { allocDefID = (String)retMsg.getObjLoad(); }
            else { allocDefID = null; }
            if(retMsg != null)
            { retMsg.clearMsg(); retMsg = null; }
        }
        else
        {
            Debug.println("AllocSchemeModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
        }
    }
    
//--addNewRow **********************************************************************************/
//    Create Empty AllocScheme Object so the user can edit!
//
//    Error Codes: 
//	  1)  SUCCESSFUL = 1
//      
//************************************************************************************************
    public final int addNewRow()
    {
        AllocScheme newRec = new AllocScheme();
        // Only field 1 is set, holding pIF's current recKey1 as text; cancelChanges relies on
        // field 2 being left for the server.
        String recKey1 = java.lang.Long.toString(pIF.getRecKey1());
        newRec.setValue(AllocSchemeDefs.RECKEY1,recKey1);

        rows.add(newRec);
        // The new row is appended at the end. Edit state and selection are set before the insert
        // event so the table treats the row as editable straight away.
        int rowIndx = rows.indexOf(newRec);
        setEditState(true);
        setSelRowCol(rowIndx,0);
        fireTableRowsInserted(rowIndx,rowIndx);
        return(1);
    }

//--SaveTblRec *********************************************************************************/
//  Insert table row information to the database Store!
//
//  NOTE: ON ERROR:	
//			1) DISPLAYS OWN ERROR DIALOG MSG!, 
//
//  Error Codes: 
//      1)  FAILED = -1,			SUCCESSFUL = 1,
//			2) Server Not Responding is reported as FAILED!
//      
//************************************************************************************************
    public final int saveTblRec(int selRow)
    {
        // Returns -1 before any send when a required column is missing; IsColsPopulated shows the
        // dialog itself.
        if(IsColsPopulated() == false)
        {
            return(-1);
        }

        int errCode = 1;
        try
        {
            int retState = 0;            
            JMSMessage retMsg = null;
            mesg.clearMsg();
            mesg.setAction(1);
            mesg.setSubAction(TableDefs.ALLOCSCHEME_SUBACTION);    // Add New Record!
            Object recObj =  rows.get(selRow);
            mesg.setObjLoad(recObj);
            
            if((retState = parent.setTblSrvRecvBlock()) == 1)
            {
                retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                if(errCode == 1)
                {
                    // On success the row leaves the local list and editing ends.
                    delRowFromArray(getSelRow());
                    editState = false;
                    fireTableDataChanged();
                }
                else if(errCode == -1)
                {
                    String errMsg = (String)retMsg.getObjLoad();
                    if(errMsg == null || errMsg.length() == 0)
                    { errMsg = retMsg.getErrorMsg(); }
                    if(errMsg == null || errMsg.length() == 0)
                    { errMsg = "Save Unsuccessful!"; }
                    dlgM.showDialog(errMsg,JOptionPane.ERROR_MESSAGE);
                    errMsg = null;
                }
                else if(errCode == 5505)
                {
                    dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",JOptionPane.ERROR_MESSAGE);
                    errCode = -1;
                }
                
                if(retMsg != null)
                { retMsg.clearMsg(); retMsg = null; }
            }
            else
            {
                Debug.println("AllocSchemeModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                errCode = -1;
            }
        }
        catch(Exception e)
        { errCode = -1; }
        
        // processMsgErrCode reads this error code, so it is reset to 0 after every call to keep
        // one reply's code out of the next request.
        if(detailMsg != null)
        { detailMsg.setErrorCode((short)0); }
        return(errCode);
    }

//--delRowFromArray *****************************************************************************
//   Delete Single Row From Rows Array!
//
//************************************************************************************************
    private final void delRowFromArray(int indx)
    {
        // Out-of-range indexes are ignored silently.
        try { rows.remove(indx); }
        catch(Exception e) { }
        return;
    }

//--deleteRow **********************************************************************************/
//    Delete the Selected Rows From The System!
//
//  NOTE: ON ERROR:	
//			1) DISPLAYS OWN ERROR DIALOG MSG!, 
//
//    Error Codes:	1)  FAILED = -1, SUCCESSFUL = 1;
//************************************************************************************************
    public final int deleteRow(int[] delRows)
    {
        ArrayList aL_tmp = null;
        int retState = 0;
        int errCode = 0;
        int indx = 0;
        try
        {
            
            mesg.clearMsg();
            if(delRows.length > 0)
            {
                aL_tmp = new ArrayList(delRows.length);
                for(int i = 0, size = delRows.length; i < size; i++)
                {
                    // The records are gathered before anything is removed, so the indexes still
                    // match.
                    aL_tmp.add(rows.get(delRows[i]));
                }
                mesg.setAction(TableDefs.DELETE_ACTION);
                mesg.setSubAction(TableDefs.ALLOCSCHEME_SUBACTION);
                mesg.setObjLoad(aL_tmp);           // Load Array To Send!
                if((retState = parent.setTblSrvRecvBlock()) == 1)
                {
                    JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
                    errCode = parent.processMsgErrCode(retMsg,detailMsg.getErrorCode());
                    if(errCode == 1) //**** SUCCESS!!
                    {
                        setEditState(false);   // Reset Edit State to Nothing being Edited!
                        // Rows must arrive in ascending order. Each removal shifts later rows up
                        // by one, so the j-th index is reduced by j. For example, selected {2, 5,
                        // 7} removes indexes 2, 4 and 5.
                        for(int i = 0, j = 0, size = delRows.length; i < size; i++)
                        {
                            indx = delRows[i]; // Get StartRow From array sent out!
                            if(j > 0)          // Only need to make correction(s) if 2nd or + Row!
                            { indx -= j; }     // Subtract from row entry value the #of rows deleted so far!
                                               // NOTE: all selected rows must already be in assendant order!
                            delRowFromArray(indx);
                            j++;
                        }
                        if(rows.isEmpty() == true)
                        { selRow = -1;  selCol = -1; }
                        fireTableDataChanged();
                    }
                    if(retMsg != null)
                    { retMsg.clearMsg(); retMsg = null; }
                    if(errCode != 1)
                    { errCode = -1; }
                }
                else
                {
                    Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
                    errCode = -1;
                }
            }
            else { errCode = -1; }
        }
        catch(Exception e)
        { errCode = -1; }
        
        if(aL_tmp != null) { aL_tmp.clear(); aL_tmp = null; }
        if(mesg != null) { mesg.clearMsg(); }
        // Same reset as in saveTblRec, so the next request starts from error code 0.
        if(detailMsg != null)
        { detailMsg.setErrorCode((short)0); }
        
        return(errCode);
    }

//--cancelChanges *****************************************************************************/
// 	Cancel Editing! Restores saved values of an existing row or removes a new row!
// 
// 	NOTE: NO MESSAGES RETURNED, ALWAYS RETURNS SUCCESS(1)!
// 
//************************************************************************************************
    public final int cancelChanges(int row)
    {
        AllocScheme rec = (AllocScheme)rows.get(row);
        setEditState(false);
        
        JTable table = parent.getTableForParent();
        // The open editor is cancelled first so its pending text is discarded rather than written
        // into the row after the restore.
        TableCellEditor ce = table.getCellEditor();
        if(ce != null)
        { ce.cancelCellEditing(); }
        ce = null;
        
        // Field 2 greater than zero marks a row already held by the server, whose values are
        // restored. addNewRow sets only field 1, so a new row goes to the else branch and is
        // removed. parseLong throws if field 2 is null or not numeric.
        long recKey = Long.parseLong(rec.getValue(AllocSchemeDefs.RECKEY2));
        if(recKey > 0)
        {
            resetRowValues(row);
            fireTableDataChanged();
            selRow = row;
        }
        else
        {
            delRowFromArray(row);
            fireTableRowsDeleted(row,row);
            // Selection moves to the row above, or to -1 when the first row was removed.
            if(row > 0) { selRow = row - 1; }
            else { selRow = -1; }
        }
        table = null;
        return(1);
    }

//--clearRows **********************************************************************************/
//    Clear the data panel of the Selected Rows!
//
//************************************************************************************************
    public final int clearRows(int[] selRows)
    {
        mesg.clearMsg();
        // A null or empty selection clears every row. Only the local list changes; nothing is sent
        // to the server.
        if(selRows != null && selRows.length > 0)
        {
            int indx = 0;
            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
            for(int i = 0; i < size; i++)
            { aL_tmp.add(rows.get(selRows[i])); }
            // Same index shift as in deleteRow: ascending {1, 3} removes indexes 1 and 2.
            for(int i = 0, j = 0; i < size; i++)
            {
                indx = selRows[i];
                if(j > 0)          // Only need to make correction if 2nd or + Row!
                { indx -= j; }     // Subtract from row entry value the #of rows deleted so far!
                                   // NOTE: all selected rows must already be in assendant order!
                delRowFromArray(indx);
                j++;
            }
            if(aL_tmp != null) { aL_tmp.clear(); aL_tmp = null; }
            aL_tmp = null;
            fireTableDataChanged();
        }
        else
        {
            rows.removeAllElements();
            fireTableDataChanged();
        }
        return(1);
    }

//-- IsColsPopulated *******************************************************************************
//    Checks that the required columns of the selected row hold values!
//
//    Returns false if a required column is NOT POPULATED!
//
//************************************************************************************************
    private final boolean IsColsPopulated()
    {
        boolean ret = true;
        String aValue = null;
        ColumnData colData = null;
    
        int aRow = getSelRow();
        // Walks columns 0 to m_columnCount-1. Date and time columns are required, and only null
        // counts as missing, not an empty string. Each missing column gets its own dialog before
        // false is returned.
        for (int j = 0, i = m_columnCount; --i >= 0; j++)
        {
            colData = getColumnData(j);
            if (colData.m_colType == 'D' ||
                colData.m_colType == 'T')
            {
                AllocScheme rec = (AllocScheme)rows.get(aRow);
                aValue = rec.getValue(colData.m_tblColID);
                if(aValue == null)
                {
                    String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
                    dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                    errmsg = null;
                    ret = false;
                }
            }
        }
        aValue = null;
        colData = null;
        return(ret);
    }

//-- getComboCols **********************************************************************************
//    Return The Combo Columns For Use In The Main Screen; 
//
//************************************************************************************************
    public final ArrayList getComboCols()
    { return(comboCols); }

//-- createComboCols *******************************************************************************
//    Build The Combo Columns From The Column Definitions; 
//
//************************************************************************************************
    public final void createComboCols()
    {
        comboCols.clear();
        ComboUpdItem cbU = null;
        for(int i = 0, size = columnNames.size(); i < size; i++)
        {
            ColumnData colObj = (ColumnData)columnNames.get(i);
            if(colObj.m_comboType == 'D')
            { 
                // Only 'D' combos are registered. A 60 column with a sub id is registered under
                // the type pIF converts it to. With sub id -1 it is registered as 60 with -1, and
                // its choices are reloaded per row from the type column.
                if(colObj.m_comboID != 60) 
                {  
                    // The column index i is stored with the item so later updates can find the
                    // column.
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

//-- unRegisterComboCols ***************************************************************************
//    UnRegisters, from Combo Type Box Update Services, All The Combo Types Found In ComboCols!;
//************************************************************************************************
    public final void unRegisterComboCols()
    { pIF.unRegisterComboCols(comboCols); }

//--getColumnName ******************************************************************************/
//  Get the ColumnName for requested column!
//
//************************************************************************************************
    @Override
    public final String getColumnName(int column) 
    {
        ColumnData colS;
        if(columnNames != null) 
        { colS = (ColumnData)(columnNames.get(column)); return(colS.m_colTitle); }
        else { return(""); }
    }

//--getColumnData ******************************************************************************/
//    Returns Column data for the specified column!
//
//************************************************************************************************			
    public final ColumnData getColumnData(int column)
    {
        // Returns null when no columns are loaded.
        if(columnNames != null && columnNames.size() > 0)
        { return((ColumnData)columnNames.get(column)); }
        else { return((ColumnData)null); }
    }

//--getHeaderListener ***************************************************************************/
//  Register JTableHeaders to the parent JTable!
//
//************************************************************************************************
    public final MouseListener getHeaderListener(JTable table, JTableHeader header, 
                                               SortButtonRenderer renderer) throws Exception
    {
        return(new HeaderListener(table,header,renderer,mIF,pIF,rows));
    }

//--getColumnMovementListener *******************************************************************/
//  Register Movement of Columns!
//
//************************************************************************************************
    public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
    {
        return(new ColMoveListener(table,mIF,renderer));
    }

//--isCellEditable *****************************************************************************/
//  Is the specified Cell Editable?
//
//************************************************************************************************
    @Override
    public final boolean isCellEditable(int row, int column)
    {
        // Editing requires edit state, the selected row and an editable column, so at most one row
        // is editable at a time.
        if(editState == false)
        { return(false); }
        if(((ColumnData)columnNames.get(column)).m_isEditable == true && row == selRow)
        { return(true); }
        return(false);
    }

//--setSelRowCol ********************************************************************************/
//     Set Selected Row Stored Here For Tracking Purposes!
//
//************************************************************************************************
    public final void setSelRowCol(int row, int col) 
    { selRow = row; selCol = col; }

//--getSelRow **********************************************************************************/
//    Get the currently selected row!
//
//************************************************************************************************
    public final int getSelRow() 
    { return(selRow); }

//--getSelCol **********************************************************************************/
//     Get the currently selected col!
//
//************************************************************************************************
    public final int getSelCol() 
    { return(selCol); }

//--saveRowValues *********************************************************************************
//     Save Selected Row Here For Strike-Thru (Cancel Changes) purposes!
//
//************************************************************************************************
    public final void saveRowValues(int selRow)
    {
        // One snapshot is kept. Saving another row replaces it, and resetRowValues copies it into
        // whatever row it is given.
        AllocScheme tc = (AllocScheme)rows.get(selRow);
        saveValues.copyValues(tc);
    }

//--resetRowValues ********************************************************************************
//     Reset Selected Row Here For Strike-Thru (Cancel Changes) purposes!
//
//************************************************************************************************
    public final void resetRowValues(int prevRow)
    {
        AllocScheme tc = (AllocScheme)rows.get(prevRow);
        tc.copyValues(saveValues);
    }

//--setEditState *******************************************************************************/
//    Set the current state of the table for Editing!
//
//************************************************************************************************
    public final void setEditState(boolean state)
    { editState = state; }

//--getEditState *******************************************************************************/
//   Get the current state of the table for Editing!
//
//************************************************************************************************
    public final boolean getEditState()
    { return(editState); }

//--getColumnCount *****************************************************************************/
//   Get the Column count for this Model!
//
//************************************************************************************************
    @Override
    public final int getColumnCount() { return(m_columnCount); }

//--setColumnCount *****************************************************************************/
//    Set the Column count for this Model!
//
//************************************************************************************************
    public final void setColumnCount(int newCnt) { m_columnCount = newCnt; }

//--getRowCount ********************************************************************************/
//   Get the count of the records held by this model!
//
//************************************************************************************************
    @Override
    public final int getRowCount() { return(rows.size()); }

//--getColumnClass *****************************************************************************/
//   Get the class of the values shown in the requested column!
//************************************************************************************************
    @Override
    public final Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

//-- setInitComboVals *****************************************************************************/
// 	This method is used to assign the initial combo values provided with this row!
// 
// 	NOTE: NO ERROR MESSAGES RETURNED!
// 
//************************************************************************************************
    public final void setInitComboVals(int row, HashMap hm_comboFlds)
    {
        AllocScheme rec = null;
        
        try
        {
            rec = (AllocScheme)rows.get(row);
            if(rec == null) { return; }
        }
        catch(Exception e) { return; }
        
        int colsiz = columnNames.size();
        for (int j = 0; j < colsiz; j++)
        {
            ColumnData colObj = (ColumnData)columnNames.get(j);
            if(colObj == null) { continue; }
            JComboBox cb = null;
            // Editors are keyed by the column index as a string, e.g. "3" for column 3.
            if(hm_comboFlds.containsKey(Integer.toString(j)) == true)
            {
                ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
                cb = ceF.m_comboBox;
                if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1) //** Type Column; Updates The Following Column!!
                {
                    String idVal = rec.getValue(colObj.m_tblColID);
                    Object nameVal = pIF.getComboValFromTblID(idVal,colObj.m_comboID,colObj.m_comboSubID);
                    if(nameVal != null)
                    { cb.setSelectedItem(nameVal); }
                    // After the type combo is set, the next column's choices are reloaded for this
                    // row's type id and that cell is repainted.
                    parent.updComboValues(j + 1, 60, Integer.parseInt(idVal), 0);
                    fireTableCellUpdated(row,j + 1);
                }
                else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1) //** Control Tables SPECIAL CASE!!
                {
                    ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1);
                    int typeID = 0;
                    try  { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
                    catch(Exception e) { continue; }
                    String idVal = rec.getValue(colObj.m_tblColID);
                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
                    if(nameVal != null)
                    { cb.setSelectedItem(nameVal); }
                }
                else if(colObj.m_comboType == 'D')
                {
                    String idVal = rec.getValue(colObj.m_tblColID);
                    Object nameVal = pIF.getComboValFromTblID(idVal,colObj.m_comboID,colObj.m_comboSubID);
                    if(nameVal != null)
                    { cb.setSelectedItem(nameVal); }
                }
                else if(colObj.m_comboType == 'S') //* "value - description" TYPE!!
                {
                    String nameVal = rec.getValue(colObj.m_tblColID);
                    if(nameVal != null)
                    {
                        int noItems = cb.getItemCount();
                        for(int k = 0; k < noItems; k++)
                        {
                            String cbVal = (String)cb.getItemAt(k);
                            // An item matches when its text before " -" equals the stored value,
                            // as "AB - Some text" for a stored "AB".
                            int pos = cbVal.indexOf(" -");
                            if(pos != -1)
                            {
                                String valStr = cbVal.substring(0,pos);
                                if(valStr.compareTo(nameVal) == 0)
                                { cb.setSelectedIndex(k); break; }
                            }
                            else
                            { cb.setSelectedIndex(0); }
                        }
                    }
                }
            }
        }
    }

//-- getValueAt ***********************************************************************************/
//    Get the Value of the cell requested!
//
//************************************************************************************************
    @Override
    public final Object getValueAt(int row, int column)
    {
        AllocScheme rec = null;
        
        try
        {
            rec = (AllocScheme)rows.get(row);
            if(rec == null) { return(""); }
        }
        catch(Exception e) { return(""); }
        
        ColumnData colObj = (ColumnData)columnNames.get(column);
        if(colObj == null) { return(""); }
        // Combo tests come before column-type tests, so a combo column is never handled as a date
        // or boolean. Mode 1 turns the stored value into shown text; setValueAt uses mode 2 for
        // the reverse.
        if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1) 
        { return(pIF.getComboValue(1,colObj.m_comboID,rec.getValue(colObj.m_tblColID),colObj.m_comboSubID)); }
        else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1) 
        {
            // The dependent column takes its type id from the column to its left. It must
            // therefore never be column 0 and must directly follow its type column. An unreadable
            // type id shows an empty cell.
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
            int typeID = 0;
            try  { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
            catch(Exception e) { return(""); }
            return(pIF.getComboValue(1,colObj.m_comboID,rec.getValue(colObj.m_tblColID),typeID));
        }
        else if(colObj.m_comboType == 'D') 
        { return(pIF.getComboValue(1,colObj.m_comboID, rec.getValue(colObj.m_tblColID),colObj.m_comboSubID)); }
        else if(colObj.m_colType == 'B')
        { return(new Boolean(rec.getValue(colObj.m_tblColID))); }
        else if(colObj.m_colType == 'D' || colObj.m_colType == 'T')
        {
            String sValue = rec.getValue(colObj.m_tblColID);
            if(sValue == null) { sValue = ""; }
            return(sValue);
        }
        else 
        {
            String retStr = rec.getValue(colObj.m_tblColID);
            if(retStr == null)
            { return(""); }
            return(retStr);
        }
    }

//-- setValueAt ***********************************************************************************
//    Set the Value of the cell provided!
//
//************************************************************************************************
    @Override
    public final void setValueAt(Object value, int row, int column)
    {
        AllocScheme rec = null;
        
        try
        {
            rec = (AllocScheme)rows.get(row);
            if(rec == null) { return; }
        }
        catch(Exception e) { return; }
        
        ColumnData colObj = (ColumnData)columnNames.get(column);
        if(colObj == null) { return; }
        
        // A null value leaves the row untouched.
        if(value == null) { return; }
        else
        {
            String sValue = value.toString();
            String idValue;
            // The branch order matches getValueAt, so a cell is converted back the same way it was
            // shown.
            if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1) //** Type Column; Updates The Following Column!!
            {
                idValue = pIF.getComboValue(2,colObj.m_comboID,sValue,colObj.m_comboSubID);
                String oldVal = pIF.getComboValue(1,colObj.m_comboID,rec.getValue(colObj.m_tblColID),colObj.m_comboSubID);
                // The same shown text means the type did not change. Returning here keeps the
                // dependent column's value from being reset.
                if(oldVal.equals(sValue))  // Same As We Currently Have Saved; Don't Need To Do Anything!
                { return; }
                int newType = 0;
                // A non-numeric type id abandons the edit before anything in the record has
                // changed.
                try { newType = Integer.parseInt(idValue); }
                catch(Exception e) { return; }
                // The column right after a type column holds the dependent value. It is set to "1"
                // first so it still holds a value if the new type offers no choices; its combo
                // list is then reloaded for the new type.
                ColumnData instrColObj = (ColumnData)columnNames.get(column + 1);
                rec.setValue(instrColObj.m_tblColID,"1"); // Set New Default - In Case New Value Requested has NO Values!
                parent.updComboValues(column + 1, 60, newType, 0);
                             
                rec.setValue(colObj.m_tblColID,idValue);
                // Repaints the dependent column, whose value and choices were both replaced above.
                fireTableCellUpdated(row,column + 1); // Update Instrument Column As Well (Even If Set By This!)!
            }
            else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1) //** Control Tables SPECIAL CASE!!
            {
                // The type id comes from the column to the left; if it is unreadable, the edit is
                // dropped.
                ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
                int typeID = 0;
                try  { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
                catch(Exception e) { return; }
                idValue = pIF.getComboValue(2,colObj.m_comboID,sValue,typeID);
                String oldVal = pIF.getComboValue(1,colObj.m_comboID,rec.getValue(colObj.m_tblColID),typeID);
                if(oldVal.equals(sValue))  // Same As We Currently Have Saved; Don't Need To Do Anything!
                { return; }
                rec.setValue(colObj.m_tblColID,idValue);
            }
            else if(colObj.m_comboType == 'D')
            {
                idValue = pIF.getComboValue(2,colObj.m_comboID,sValue, colObj.m_comboSubID);
                if(idValue != null)
                { rec.setValue(colObj.m_tblColID,idValue); }
            }
            else if(colObj.m_comboType == 'S') //*  "value - description" TYPE!!
            {
                // Keeps only the text before " -": "AB - Some text" stores "AB". Text without " -"
                // is stored whole.
                int pos = sValue.indexOf(" -");
                if(pos != -1)
                { rec.setValue(colObj.m_tblColID,sValue.substring(0,pos)); }
                else
                { rec.setValue(colObj.m_tblColID,sValue); }
            }
            else if(colObj.m_colType == 'D')
            {
                if(sValue != null) 
                { 
                    // A date the parser rejects (null) leaves the stored value unchanged.
                    String dbDate = pIF.parseInToDBDate(sValue, 'D');
                    if(dbDate != null) 
                    { rec.setValue(colObj.m_tblColID,dbDate); }
                    dbDate = null; 
                }
            }
            else if(colObj.m_colType == 'T')
            {
                if(sValue != null) 
                { 
                    String dbDate = pIF.parseInToDBDate(sValue, 'T');
                    if(dbDate != null)
                    { rec.setValue(colObj.m_tblColID,dbDate); }
                    dbDate = null; 
                }
            }
            else 
            { rec.setValue(colObj.m_tblColID,sValue); }
        }
        rec = null;
        colObj = null;
    }

//--getSearchResults ****************************************************************************/
//    Get Search Results!
//************************************************************************************************
    public final void getSearchResults()
    {
        Component par;
        // Walks up to the top-most container, which must be a Frame or the cast below throws
        // ClassCastException.
        for(par = parent; par.getParent() != null; par = par.getParent());
        Frame frame = (Frame)par;
        int ret = pIF.getSearchResults(frame,saveValues.RealColNames,
                                       "AllocScheme",
                                       -1,null,columnNames,
                                       pIF.getRecKey1(),MULTIPLE_SELECTION,srchRows);
        frame = null;
        if(ret == 1 && srchRows.size() > 0)
        {
            if(rows.size() > 0)
            {
                Object[] dlgBtns = {"YES","NO"};
                // Only the first button (YES, index 0) clears the rows. Any other answer keeps
                // them, and the results are added after them.
                ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
                if(ret == 0)
                { rows.clear(); }
                dlgBtns = null;
            }
            for(int i = 0, size = srchRows.size(); i < size; i++)
            {
                AllocScheme tc = null;
                tc = new AllocScheme();
                // Each result is a row string that AllocScheme parses into its fields.
                tc.parseRow((String)srchRows.get(i));
                rows.add(tc);
            }
            fireTableDataChanged();
        }
        // Results are cleared so the next search starts empty.
        srchRows.clear(); frame = null;
    }

//--setColumnNames *****************************************************************************/
//    Fill the columnNames array with Object Column Names!
//************************************************************************************************
    public final void setColumnNames() throws Exception
    {
        int cnt = 0;
        columnNames.clear();
        // Columns are loaded first, then the count, combo items and registration are derived from
        // them. The structure event comes last so the JTable rebuilds its columns from the
        // finished list.
        ModelColumns.getModelColumns(2001,columnNames);
        m_columnCount = columnNames.size();
        createComboCols();
        pIF.registerComboCols(comboCols);
        fireTableStructureChanged();
    }
}
