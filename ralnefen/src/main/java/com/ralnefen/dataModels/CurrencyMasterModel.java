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
import com.ralnefen.tableObj.CurrencyMaster;
import com.ralnefen.tableObj.CurrencyMasterDefs;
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
 * Table model for the currency master rows, with one CurrencyMaster record per row. The column
 * layout comes from ModelColumns. Combo columns store an ID in the record but show a name in the
 * table, and pIF translates between the two in both directions.
 */
public final class CurrencyMasterModel extends AbstractTableModel
{
    public boolean editState = false;
    protected final Vector rows = new Vector(10);
    protected ArrayList columnNames = null;
    protected ArrayList srchRows = null;
    protected ArrayList comboCols = null;
    private JMSMessage mesg = null;
    private JMSMessage detailMsg = null;
    private TablePanel parent = null;
    private PersistIF pIF = null;
	private ModelIF mIF = null;
    private DialogMgr dlgM = null;
    private int m_columnCount = 0;
	/**
	 * Row and column of the current selection, where -1 means no row is selected. Only the row
	 * held here can be edited, see isCellEditable.
	 */
	private int selRow = -1;
	private int selCol = -1;
    private String allocDefID = null;

    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;

    private CurrencyMaster saveValues = null;

    //************************************************************************
    // CurrencyMasterModel Method
    //
    //  Constructor method for the class.
    //************************************************************************
    //  args:   TablePanel
    //          PersistIF
    //          ModelIF
    //          DialogMgr
    //************************************************************************
	public CurrencyMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF,
        DialogMgr dlgM) throws Exception
	{
        parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;

        saveValues = new CurrencyMaster();
        columnNames = new ArrayList(10);
        srchRows = new ArrayList(10);
        comboCols = new ArrayList(10);
        mesg = new JMSMessage();

        // Data Objects
        detailMsg = new JMSMessage();

        // This runs last because it reads columnNames, comboCols and pIF, which must already be
        // set.
        setColumnNames();
	}

    //************************************************************************
    // freeMemResources Method
    //
    // This method is called to free memory resources
    //************************************************************************
    //  args:   none
	//************************************************************************
    public final void freeMemResources()
    {
        Debug.println("CurrencyMasterModel:freeMemResources(): Called!");
        if (mesg != null)
        {
            mesg.clearMsg();
            mesg = null;
        }
        if (detailMsg != null)
        {
            detailMsg.clearMsg();
            detailMsg = null;
        }
        if (saveValues != null)
        {
            saveValues.clearFlds();
            saveValues = null;
        }
        if (columnNames != null)
        {
            columnNames.clear();
            columnNames = null;
        }
        if (srchRows != null)
        {
            srchRows.clear();
            srchRows = null;
        }
        if (comboCols != null)
        {
            comboCols.clear();
            comboCols = null;
        }
        // The rows vector is final, so it is emptied instead of set to null. After this call the
        // collaborators are null and most other methods would fail.
        rows.clear();

        pIF = null;
        mIF = null;
        dlgM = null;
        allocDefID = null;
        parent = null;
    }

    //************************************************************************
    // getDefAllocID Method
    //
    //  This method is called to retrieve the Default Account Allocation ID
    //  from the Server.
    //************************************************************************
    //  args:   none
    //************************************************************************
	public final void getDefAllocID()
	{
		JMSMessage retMsg = null;
        // The shared request message is cleared first so that no payload or action from an earlier
        // call is sent along.
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        // Any result other than 1 means another window is still waiting on a server reply, so
        // nothing is sent and the ID is left null.
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1)
        {
			retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            if (errCode == 1)
            {
                // Only a result code of 1 stores the returned payload. Any other code leaves
                // allocDefID null, so callers must handle null.
                allocDefID = (String)retMsg.getObjLoad();
            }
            else
            {
                allocDefID = null;
            }
            if (retMsg != null)
            {
                retMsg.clearMsg();
                retMsg = null;
            }
        }
        else
        {
            Debug.println("CurrencyMasterModel:getDefAllocID():  " +
                "ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
        }
	}

    //************************************************************************
    // addNewRow Method
    //
    //  This method is called to add a new row of detail information to the
    //  GUI display.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final int addNewRow()
    {
        CurrencyMaster newRec = new CurrencyMaster();
        rows.add(newRec);
        int rowIndx = rows.indexOf(newRec);
        // Edit state and the selection must point at the new row before the insert event, because
        // isCellEditable only allows editing of the selected row while editState is true. This
        // method always returns 1.
        setEditState(true);
        setSelRowCol(rowIndx, 0);
        fireTableRowsInserted(rowIndx, rowIndx);
        return 1;
    }

    //************************************************************************
    // getMasterIDValue Method
    //
    //  This method will obtain and return the foreign key ID from the master.
    //************************************************************************
    //  args:   int          -- selected row#
    //************************************************************************
    public final String getMasterIDValue(int selrow)
    {
        CurrencyMaster rec  = (CurrencyMaster)rows.get(selrow);
        // Field 1 holds the record key. cancelChanges reads the same field to tell saved rows from
        // new ones.
        return rec.getValue(CurrencyMasterDefs.ID);
    }

    //************************************************************************
    // saveTblRec Method
    //
    //  This method is called to add the current record to the db table.
    //************************************************************************
    //  args:   int          -- selected row#
    //************************************************************************
    public final int saveTblRec(int selRow)
    {
        // Missing required values stop the save before anything is sent. The user has already seen
        // one dialog per missing column, and -1 is returned.
        if (!IsColsPopulated())
        {
            return -1;
        }

        int errCode = 1;
        JMSMessage retMsg = null;
        try
        {
            mesg.clearMsg();
            mesg.setAction(1);
            mesg.setSubAction(TableDefs.CURRENCYMASTER_SUBACTION);

            Object recObj = rows.get(selRow);
            mesg.setObjLoad(recObj);

            int retState = parent.setTblSrvRecvBlock();
            if (retState == 1)
            {
                retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                if (errCode == 1)
                {
                    // On success the saved row is taken out of the model using the stored
                    // selection, not the selRow argument, so both must name the same row.
                    delRowFromArray(getSelRow());
                    editState = false;
                    fireTableDataChanged();
                }
                else if (errCode == -1)
                {
                    // The error text comes from the payload first, then from the message's own
                    // error text, then from a fixed fallback, so the dialog never shows an empty
                    // message.
                    String eMsg = (String)retMsg.getObjLoad();
                    if (eMsg == null || eMsg.length() == 0)
                    {
                        eMsg = retMsg.getErrorMsg();
                    }
                    if (eMsg == null || eMsg.length() == 0)
                    {
                        eMsg = "Save Unsuccessful!";
                    }
                    dlgM.showDialog(eMsg, JOptionPane.ERROR_MESSAGE);
                    eMsg = null;
                }
                else if (errCode == 5505)
                {
                    // 5505 is reported as the server not responding and then folded into -1, so
                    // callers never receive 5505.
                    dlgM.showDialog("ERROR: Receive Failure!\nServer " +
                        "Not Responding!", JOptionPane.ERROR_MESSAGE);
                    errCode = -1;
                }
                if (retMsg != null)
                {
                    retMsg.clearMsg();
                    retMsg = null;
                }
            }
            else
            {
                Debug.println("CurrencyMasterModel:saveTblRec():  " +
                    "ERROR: SET_RECVBLOCK Failed!");
                dlgM.showDialog("ERROR: Send Failed due\nto another window " +
                    "waitingon a response from server!",
                    JOptionPane.ERROR_MESSAGE);
                errCode = -1;
            }
        }
        catch (Exception e)
        {
            // Any exception, including an out-of-range row index, returns -1 without a dialog.
            errCode = -1;
        }
        if (detailMsg != null)
        {
            // The detail error code is reset on every exit path so the next request starts from 0.
            detailMsg.setErrorCode((short)0);
        }
        return errCode;
    }

    //************************************************************************
    // delRowFromArray Method
    //
    //  This method will delete the specified record from the row array.
    //************************************************************************
    //  args:   int          -- row index
    //************************************************************************
    private final void delRowFromArray(int indx)
    {
        // An out-of-range index is ignored, so callers cannot tell whether a row was removed.
        try
        {
            rows.remove(indx);
        }
        catch (Exception  e) { }
    }

    //************************************************************************
    // cancelChanges Method
    //
    //  This method is called to cancel all changes made to a row that
    //  have NOT been saved yet.
    //************************************************************************
    //  args:   int          -- row#
    //************************************************************************
    public final int cancelChanges(int row)
    {
        CurrencyMaster rec  = (CurrencyMaster)rows.get(row);
        setEditState(false);
        JTable table = parent.getTableForParent();
        // Editing is cancelled, not stopped, so the value still in the cell editor is dropped
        // instead of being written back through setValueAt.
        TableCellEditor ce = table.getCellEditor();
        if (ce != null)
        {
            ce.cancelCellEditing();
        }
        ce = null;
        // A key above 0 marks a row that exists on the server, and that row is reset in place. A
        // key of 0 or less marks an unsaved row, which is removed. A null or non-numeric key
        // throws NumberFormatException out of this method.
        int recKey = Integer.parseInt(rec.getValue(CurrencyMasterDefs.ID));
        if (recKey > 0)
        {
            resetRowValues(row);
            fireTableDataChanged();
            selRow = row;
        }
        else
        {
            delRowFromArray(row);
            fireTableRowsDeleted(row, row);
            // After removing row 3 the selection moves to row 2. Removing row 0 leaves no
            // selection (-1).
            if (row > 0)
            {
                selRow = row - 1;
            }
            else
            {
                selRow = -1;
            }
        }
        table = null;
        return 1;
    }

    //************************************************************************
    // clearRows Method
    //
    //  This method will either clear all rows from the GUI screen, or via
    //  saved Row#'s that have been selected.
    //************************************************************************
    //  args:   int[]       -- array of row#'s
    //************************************************************************
	public final int clearRows(int[] selRows)
	{
        mesg.clearMsg();

		// A null or empty array clears every row.
		if (selRows != null && selRows.length > 0)
		{
            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
            for (int i=0; i<size; i++)
            {
                aL_tmp.add(rows.get(selRows[i]));
            }
            int j = 0;
            int indx = -1;
            // Each removal shifts the later rows down by one, so each index is reduced by the
            // number of rows already removed. This holds only when selRows is in ascending order:
            // for {2, 5, 7} the removals are at 2, 4 and 5, which are the original rows 2, 5 and
            // 7.
            for (int i=0; i<size; i++)
            {
                indx = selRows[i];
                if (j > 0)
                {
                    indx = (indx - j);
                }
                delRowFromArray(indx);
                j++;
            }
            if (aL_tmp != null)
            {
                aL_tmp.clear();
            }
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

    //************************************************************************
    // IsColsPopulated Method
    //
    //  This method is called by the validation method to ensure all
    //  required data elements have been entered into the displayed
    //  row.
    //************************************************************************
    //  args:   none
    //************************************************************************
    private final boolean IsColsPopulated()
    {
        boolean ret = true;
        String errmsg = null;
        int aRow = getSelRow();
        // i only counts the columns down while j walks them upward from 0, so each column from 0
        // to m_columnCount - 1 is checked once.
        int i = m_columnCount;
        int j = 0;
        while (--i >= 0)
        {
            ColumnData colData = getColumnData(j);
            // Only columns of type 'D' or 'T' are treated as required. A null value fails but an
            // empty string passes. Each missing column gets its own dialog, and the check
            // continues after the first failure.
            if (colData.m_colType == 'D' ||
                colData.m_colType == 'T')
            {
                CurrencyMaster rec  = (CurrencyMaster)rows.get(aRow);
                String aValue = rec.getValue(colData.m_tblColID);
                if (aValue == null)
                {
                    errmsg = "Column: " + colData.m_colTitle.toUpperCase() +
                        " is required!";
                    dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                    errmsg = null;
                    ret = false;
                }
            }
            j++;
        }
        String aValue = null;
        ColumnData colData = null;
        return ret;
    }

    //************************************************************************
    // getComboCols Method
    //
    //  This method is called to return the ComboUpd List
    //  to the calling object.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final ArrayList getComboCols()
    {
        return comboCols;
    }

    //************************************************************************
    // createComboCols Method
    //
    //  This method is called to build the ComboUpd List for the
    //  data-server combo columns.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final void createComboCols()
    {
        // The list is rebuilt from scratch, so calling this twice does not add duplicates.
        comboCols.clear();
        int size = columnNames.size();
        ColumnData colObj = null;
        for (int i=0; i<size; i++)
        {
            colObj = (ColumnData)columnNames.get(i);
            // Only columns of combo type 'D' are listed.
            if (colObj.m_comboType != 'D')
            {
                continue;
            }
            // There are three cases keyed on combo ID 60. Any other ID is registered as is. ID 60
            // with a sub ID is registered under the type that pIF.convertToComboType gives for
            // that sub ID. ID 60 without a sub ID (-1) is registered under 60 with -1 as the last
            // argument. The column index i is stored with each item.
            if (colObj.m_comboID != 60)
            {
                ComboUpdItem cbU = new ComboUpdItem(parent, i,
                    new Integer(colObj.m_comboID), 0);
                comboCols.add(cbU);
            }
            else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID != -1)
            {
                ComboUpdItem cbU = new ComboUpdItem(parent, i,
                    new Integer(pIF.convertToComboType(colObj.m_comboSubID)),
                    0);
                comboCols.add(cbU);
            }
            else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID == -1)
            {
                ComboUpdItem cbU = new ComboUpdItem(parent, i,
                    new Integer(colObj.m_comboID), -1);
                comboCols.add(cbU);
            }
        }
    }

    //************************************************************************
    // unRegisterComboCols Method
    //
    //  This method is called unregistered the currently registed combos.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final void unRegisterComboCols()
    {
        pIF.unRegisterComboCols(comboCols);
    }

    //************************************************************************
    // getColumnName Method
    //
    //  This method is called to obtain acolumn name.
    //************************************************************************
    //  args:   int      -- column#
	//************************************************************************
    public final String getColumnName(int column)
    {
        // This returns "" once freeMemResources has dropped the column list.
        if (columnNames != null)
		{
            return ((ColumnData)columnNames.get(column)).m_colTitle;
        }
        else
		{
            return "";
        }
    }

    //************************************************************************
    // getColumnData Method
    //
    //  This method is called to obtain acolumn data object.
    //
    //  args:   int      -- column#
	//************************************************************************
    public final ColumnData getColumnData(int column)
    {
        // This returns null when there are no columns.
        if (columnNames != null && columnNames.size() > 0)
		{
            return (ColumnData)columnNames.get(column);
        }
        else
		{
            return (ColumnData)null;
        }
    }

    //************************************************************************
    // getHeaderListener Method
    //
    //  This method is called to create the mouse listener for the
    //  table header.
    //************************************************************************
    //  args:   JTable              -- table component
    //          JTableHeader        -- header component
    //          SortButtonRenderer  -- renderer component
    //************************************************************************
    public final MouseListener getHeaderListener(JTable table,
        JTableHeader header, SortButtonRenderer renderer)
        throws Exception
    {
        return new HeaderListener(table, header, renderer, mIF, pIF, rows);
    }

    //************************************************************************
    // getColumnMovementListener Method
    //
    //  This method is called to create the column movement listener
    //  for the table.
    //************************************************************************
    //  args:   JTable      -- table component
    //          SortButtonRenderer  -- renderer component
	//************************************************************************
    public final ColMoveListener getColumnMovementListener(JTable table,
        SortButtonRenderer renderer) throws Exception
    {
        return new ColMoveListener(table, mIF, renderer);
    }

    //************************************************************************
    // isCellEditable Method
	//
    //  This method is called to determine if the column is editable or not
	//
	//  args:   int         -- row#
    //          int         -- column#
	//************************************************************************
    public final boolean isCellEditable(int row, int column)
    {
        // A cell is editable only while editState is true, only in the selected row, and only in a
        // column flagged editable. Every other cell is read-only.
        if (!editState)
		{
			return false;
		}
        else if (((ColumnData)columnNames.get(column)).m_isEditable &&
            row == selRow)
        {
            return true;
        }
        return false;
    }

    //************************************************************************
    // setSelRowCol Method
    //
    //  This method records the selected row and column indices.
    //************************************************************************
    //  args:   int          -- selected row#
    //          int          -- selected col#
    //************************************************************************
    public final void setSelRowCol(int row, int col)
	{
        selRow = row;
        selCol = col;
	}

    //************************************************************************
    // getSelRow Method
    //
    //  This method is called to obtain the selected row#.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final int getSelRow()
	{
        return selRow;
    }

    //************************************************************************
    // getSelCol Method
    //
    //  This method is called to obtain the selected col#.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final int getSelCol()
	{
        return selCol;
    }

    //************************************************************************
    // saveRowValues Method
    //
    //  This method looks up the currently selected row; no values are
    //  backed up for this table.
    //************************************************************************
	//  args:   int          -- selected row#
    //************************************************************************
    public final void saveRowValues(int selRow)
	{
        CurrencyMaster tc = (CurrencyMaster)rows.get(selRow);
    }

    //************************************************************************
    // resetRowValues Method
    //
    //  This method looks up the given row; no values are restored for
    //  this table.
    //************************************************************************
	//  args:   int          -- selected row#
    //************************************************************************
    public final void resetRowValues(int prevRow)
	{
        CurrencyMaster tc = (CurrencyMaster)rows.get(prevRow);
    }

    //************************************************************************
    // setEditState Method
    //
    //  This method is called to set the edit state to true when any changes
    //  are made to a field value in the table panel.
    //************************************************************************
    //  args:   boolean        -- edit state flag
	//************************************************************************
    public final void setEditState(boolean state)
	{
        editState = state;
    }

    //************************************************************************
    // getEditState Method
    //
    //  This method is called to return the edit state of a change that was made
    //  to a given field in the table panel.
    //************************************************************************
    //  args:   none
	//************************************************************************
    public final boolean getEditState()
	{
        return editState;
    }

    //************************************************************************
    // getColumnCount Method
    //
    //  This method simply returns the column count to the calling method.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final int getColumnCount()
    {
        return m_columnCount;
    }

    //************************************************************************
    // setColumnCount Method
    //
    //  This method is simply sets the column count
    //************************************************************************
    //  args:   int          -- new column count
    //************************************************************************
    public final void setColumnCount(int newCnt)
    {
        m_columnCount = newCnt;
    }

    //************************************************************************
    // getRowCount Method
    //
    //  This method simply returns the row count to the calling method.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final int getRowCount()
    {
        return rows.size();
    }

    //************************************************************************
    // getColumnClass Method
    //
    //  This method allows us to snag the class name from the object in
    //  the first row at the passed in col#
    //************************************************************************
    //  args:   int          -- col#
    //************************************************************************
    public final Class getColumnClass(int c)
	{
        // The class comes from the value in row 0. With no rows, getValueAt returns "", so every
        // column reports String, and Boolean columns report Boolean only once a row exists.
        return getValueAt(0, c).getClass();
    }

    //************************************************************************
    // setInitComboVals Method
    //
    // This method is called to populate the initial selection of the combo
    // box editors for the given row.
    //
    //  INPUT PARAMETERS
    //          int         -- row#
    //          HashMap     -- hashmap of combo fields
    //************************************************************************
    public final void setInitComboVals(int row, HashMap hm_comboFlds)
    {
        CurrencyMaster rec  = null;
        try
        {
            rec = (CurrencyMaster)rows.get(row);
            if (rec == null)
            {
                return;
            }
        }
        catch (Exception e)
        {
            return;
        }

        ColumnData colObj;
        int colsiz = columnNames.size();
        for (int j=0; j<colsiz; j++)
        {
            colObj = (ColumnData)columnNames.get(j);
            if (colObj == null)
            {
                continue;
            }

            JComboBox cb  = null;
            // Only columns with an editor in hm_comboFlds are touched. The map is keyed by the
            // column index as a string, so column 3 uses "3".
            if (hm_comboFlds.containsKey(Integer.toString(j)))
            {
                ComboEditorContainer ceF =
                    (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
                cb = ceF.m_comboBox;
            }
            else
            {
                continue;
            }

            // Combo 50 drives the combo 60 column to its right. Its stored ID is parsed as the
            // type that refills column j + 1, and a non-numeric ID throws NumberFormatException
            // from here.
            if (colObj.m_comboID == 50 &&
                colObj.m_comboSubID == -1)
            {
                String idVal = rec.getValue(colObj.m_tblColID);

                Object nameVal = pIF.getComboValFromTblID(idVal,
                    colObj.m_comboID, colObj.m_comboSubID);
                if (nameVal != null)
                {
                    cb.setSelectedItem(nameVal);
                }

                // There are certain Combo Box fields which determine the
                // value of others combos when their selection changes.
                parent.updComboValues(j + 1, 60,
                    Integer.parseInt(idVal), 0);
                fireTableCellUpdated(row, j + 1);
            }
            else if (colObj.m_comboID == 60 &&
                colObj.m_comboSubID == -1)
            {
                // A combo 60 column takes its type from the column immediately to its left, so the
                // two columns must stay adjacent. A non-numeric type ends the whole method, and
                // the remaining columns keep their current selection.
                ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1);
                int typeID = 0;
                try
                {
                    typeID = Integer.parseInt(rec.getValue(
                        instrTypeCol.m_tblColID));
                }
                catch (Exception e)
                {
                    return;
                }
                String idVal = rec.getValue(colObj.m_tblColID);

                Object nameVal = pIF.getComboValFromTblID(idVal,
                    colObj.m_comboID, typeID);
                if (nameVal != null)
                {
                    cb.setSelectedItem(nameVal);
                }
            }
            else if (colObj.m_comboType == 'D')
            {
                String idVal = rec.getValue(colObj.m_tblColID);

                Object nameVal = pIF.getComboValFromTblID(idVal,
                    colObj.m_comboID, colObj.m_comboSubID);
                if (nameVal != null)
                {
                    cb.setSelectedItem(nameVal);
                }
            }
            else if (colObj.m_comboType == 'S')
            {
                // Items of an 'S' combo have the form "value - label", and the text before " -" is
                // matched against the stored value, so "10 - Name" matches "10". An item without
                // the separator sets index 0 when the loop reaches it, which can override an
                // earlier match.
                String nameVal = rec.getValue(colObj.m_tblColID);
                if (nameVal != null)
                {
                    int noItems = cb.getItemCount();
                    for (int k=0; k<noItems; k++)
                    {
                        String cbVal = (String)cb.getItemAt(k);
                        int pos = cbVal.indexOf(" -");
                        if (pos != -1)
                        {
                            String valStr = cbVal.substring(0, pos);
                            if (valStr.compareTo(nameVal) == 0)
                            {
                                cb.setSelectedIndex(k);
                            }
                        }
                        else
                        {
                            cb.setSelectedIndex(0);
                        }
                    }
                }
            }
        }// END:  for (int j=0; j<colsiz; j++)
    }// END:  setInitComboVals

    //************************************************************************
    // getValueAt Method
	//
	//  This method is called to snag the data value from the object list
    //    of records.
	//
    //  args:   int          -- row#
    //
    //          int          -- col#
   	//************************************************************************
    public final Object getValueAt(int row, int column)
	{
        CurrencyMaster rec  = null;
        try
        {
            rec = (CurrencyMaster)rows.get(row);
            if (rec == null)
            {
                return "";
            }
        }
        catch (Exception e)
        {
            return "";
        }

        ColumnData colObj = (ColumnData)columnNames.get(column);
        if (colObj == null)
        {
            return "";
        }

        // Combo columns store an ID, and mode 1 of getComboValue turns it into the displayed name.
        // setValueAt uses mode 2 for the reverse.
        if (colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1)
        {
            return pIF.getComboValue(1,
                colObj.m_comboID,
                rec.getValue(colObj.m_tblColID),
                colObj.m_comboSubID);
        }
        else if (colObj.m_comboID == 60 &&
            colObj.m_comboSubID == -1)
        {
            // The type ID comes from the column to the left. If it is not a number, the cell shows
            // "".
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
            int typeID = 0;
            try
            {
                typeID = Integer.parseInt(rec.getValue(
                    instrTypeCol.m_tblColID));
            }
            catch (Exception e)
            {
                return "";
            }
            return pIF.getComboValue(1,
                colObj.m_comboID,
                rec.getValue(colObj.m_tblColID),
                typeID);
        }
        else if (colObj.m_comboType == 'D')
        {
            return pIF.getComboValue(1,
                colObj.m_comboID,
                rec.getValue(colObj.m_tblColID),
                colObj.m_comboSubID);
        }
        else if (colObj.m_colType == 'B')
        {
            // Boolean(String) is true only for "true" in any letter case. null or any other text
            // gives false.
            return new Boolean(rec.getValue(colObj.m_tblColID));
        }
        else if (colObj.m_colType == 'D' ||
            colObj.m_colType == 'T')
        {
            // A missing date is shown as an empty string, as are missing values in the plain
            // columns below.
            String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null)
			{
				sValue = "";
			}
            return sValue;
        }
        else
        {
            String retStr = rec.getValue(colObj.m_tblColID);
            if (retStr == null)
            {
                return "";
            }
            return retStr;
        }
	}

	//************************************************************************
	// setValueAt Method
	//
	//	This method is called to set the data value by row/col# in the
    //  object list of records.
	//
    //  INPUT PARAMETERS
    //          Object      -- object to set
    //
    //          int         -- row#
    //
    //          int         -- col#
	//************************************************************************
    public final void setValueAt(Object value, int row, int column)
	{
        CurrencyMaster rec  = null;
        try
        {
            rec = (CurrencyMaster)rows.get(row);
            if (rec == null)
            {
                return;
            }
        }
        catch (Exception e)
        {
            return;
        }

        ColumnData colObj = (ColumnData)columnNames.get(column);
        if (colObj == null)
        {
            return;
        }

        // A null value leaves the record unchanged.
        if (value == null)  { return; }
        String sValue = value.toString();


        if (colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1)
        {
            String idValue = pIF.getComboValue(2,
                colObj.m_comboID, sValue, colObj.m_comboSubID);

            // Determine if the data value has changed.
            String oldVal = pIF.getComboValue(1,
                colObj.m_comboID,
                rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
            // Picking the name that is already shown does nothing, so the dependent column is not
            // reset.
            if (oldVal.equals(sValue))
            { return; }

            // There are certain Combo Box fields which determine
            // the value of others combos when their selection changes.
            int newType = 0;
            try
            {
                // The new ID must parse as a number before anything is changed. Otherwise the
                // record stays as it was.
                newType = Integer.parseInt(idValue);
            }
            catch (Exception e)
            {
                return;
            }
            // Order matters here: the dependent column to the right is first set to "1", its combo
            // is refilled for the new type, and only then is the new ID stored and the dependent
            // cell repainted.
            ColumnData instrColObj = (ColumnData)columnNames.get(column + 1);
            rec.setValue(instrColObj.m_tblColID, "1");
            parent.updComboValues(column + 1,
                60, newType, 0);

            rec.setValue(colObj.m_tblColID, idValue);
            fireTableCellUpdated(row, column + 1);
        }
        else if (colObj.m_comboID == 60 &&
            colObj.m_comboSubID == -1)
        {
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
            int typeID = 0;
            try
            {
                typeID = Integer.parseInt(rec.getValue(
                    instrTypeCol.m_tblColID));
            }
            catch (Exception e)
            {
                return;
            }

            // Mode 2 turns the chosen name back into an ID, looked up within the type read from
            // the column to the left.
            String idValue = pIF.getComboValue(2,
                colObj.m_comboID, sValue, typeID);

            // Determine if the data value has changed.
            String oldVal = pIF.getComboValue(1,
                colObj.m_comboID,
                rec.getValue(colObj.m_tblColID), typeID);
            if (oldVal.equals(sValue))
            { return; }

            rec.setValue(colObj.m_tblColID, idValue);
        }
        else if (colObj.m_comboType == 'D')
        {
            String idValue = pIF.getComboValue(2,
                colObj.m_comboID, sValue, colObj.m_comboSubID);
            // A name with no matching ID leaves the old value in place.
            if (idValue != null)
            {
                rec.setValue(colObj.m_tblColID, idValue);
            }
        }
        else if (colObj.m_comboType == 'S')
        {
            // Only the part before " -" is stored, so "10 - Name" stores "10". Text without the
            // separator is stored whole.
            int pos = sValue.indexOf(" -");
            if (pos != -1)
            {
                rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
            }
            else
            {
                rec.setValue(colObj.m_tblColID, sValue);
            }
        }
        else if (colObj.m_colType == 'D')
        {
            String dbDate = null;
            if (sValue != null)
            {
                // The text is converted to the database date form. If the conversion returns null,
                // the old value is kept.
                dbDate = pIF.parseInToDBDate(sValue, 'D');
                if (dbDate != null)
                {
                    rec.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }
        }
        else if (colObj.m_colType == 'T')
        {
            String dbDate = null;
            if (sValue != null)
            {
                dbDate = pIF.parseInToDBDate(sValue, 'T');
                if (dbDate != null)
                {
                    rec.setValue(colObj.m_tblColID, dbDate);
                }
                dbDate = null;
            }
        }
        else
        {
            rec.setValue(colObj.m_tblColID, sValue);
        }
        rec = null;
        colObj = null;
	}

    //************************************************************************
    // GETSEARCHRESULTS Method
    //
    //  This method is called to load the search result rows into the
    //  table model.
    //************************************************************************
    //  args:   none
    //************************************************************************
    public final void getSearchResults()
    {
        Component par = parent;
        // The top-level container reached here must be a Frame for the cast below.
        while (par.getParent() != null)
        {
            par = par.getParent();
        }
        Frame frame = (Frame)par;
        int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "CurrencyMaster",
            -1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
        frame = null;
        if (ret == 1 && srchRows.size() > 0)
        {
            if (rows.size() > 0)
            {
                // Optionally purge the existing client-side data objs.
                Object[] dlgBtns = {"YES", "NO"};
                // Answer 0 (YES) clears the current rows. Any other answer keeps them and adds
                // the results after them.
                ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
                if (ret == 0) rows.clear();
                dlgBtns = null;
            }

            int size = srchRows.size();
            CurrencyMaster tc = null;
            for (int i=0; i<size; i++)
            {
                tc = new CurrencyMaster();
                // Each search result is one string, parsed into a new record.
                tc.parseRow((String)srchRows.get(i));
                rows.add(tc);
            }
            fireTableDataChanged();
        }
        // Results are cleared here so they are not loaded a second time.
        srchRows.clear();
        frame = null;
    }

    //************************************************************************
    // setColumnNames Method
    //
    //  This method is called to initialize the columns and register the
    //  combo columns.
    //************************************************************************
    //  args:   none
	//************************************************************************
    public final void setColumnNames() throws Exception
    {
        int cnt = 0;
        columnNames.clear();

        // The column list is filled in place, and the count, combo list and combo registration all
        // follow from it. fireTableStructureChanged comes last so the JTable rebuilds its columns
        // from the new count.
        ModelColumns.getModelColumns(2013, columnNames);
        m_columnCount = columnNames.size();
        createComboCols();
        pIF.registerComboCols(comboCols);
 
        fireTableStructureChanged();
    }
}
