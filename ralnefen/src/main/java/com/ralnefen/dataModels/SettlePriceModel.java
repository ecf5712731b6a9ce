/*
 * Swing table model that keeps SettlePrice records in a Vector and connects a JTable, a
 * persistence interface (pIF) and a dialog manager. The constructor loads the column layout
 * through setColumnNames, which also builds the combo column descriptors and registers them with
 * pIF. addNewRow appends a record and turns editing on for the selected row only; saveTblRec and
 * deleteRow send requests through pIF.tblSrv_SendRecv, but only after parent.setTblSrvRecvBlock
 * returns 1, and the status code from parent.processMsgErrCode decides whether local rows are
 * dropped. getValueAt and setValueAt turn stored values into shown text and back through
 * pIF.getComboValue, mode 1 and mode 2 respectively.
 */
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
import com.ralnefen.tableObj.SettlePrice;
import com.ralnefen.tableObj.SettlePriceDefs;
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

public final class SettlePriceModel extends AbstractTableModel
{
	/**
	 * True while a row is being edited; isCellEditable refuses every cell while it is false.
	 */
	public boolean editState = false;

	/**
	 * Holds only SettlePrice records; a row index in this model is an index into this Vector.
	 */
	protected final Vector rows = new Vector(10);
	protected ArrayList columnNames = null;
	/**
	 * Filled by pIF.getSearchResults with one unparsed record string per hit, and cleared after
	 * each search.
	 */
	protected ArrayList srchRows = null;
	/**
	 * Holds one ComboUpdItem per drop-down column, rebuilt by createComboCols and registered with
	 * pIF.
	 */
	protected ArrayList comboCols = null;

	/**
	 * Request message, reused by every server call and cleared before each one.
	 */
	private JMSMessage mesg = null;
    /**
     * Passed with each request to receive the detail error code, which is reset to 0 after save
     * and delete so that the next call starts from a clean code.
     */
    private JMSMessage detailMsg = null;
	private TablePanel parent = null;
	private PersistIF pIF = null;
	private ModelIF mIF = null;
	private DialogMgr dlgM = null;
    private int m_columnCount = 0;
    private String currDate = null;
    private String dateMinusOne = null;
    /**
     * Model row that may be edited; -1 means no row is selected.
     */
    private int selRow = -1;
    private int selCol = -1;
    private String allocDefID = null;
    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;

    /**
     * Used only for its RealColNames, which are handed to the search dialog.
     */
    private SettlePrice saveValues = null;

	/**
	 * pIF must be assigned before setColumnNames runs, because that call registers the combo
	 * columns with pIF; the lists must exist first, because it clears and fills them.
	 */
	public SettlePriceModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
	throws Exception
	{
		this.parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new SettlePrice();
		this.columnNames = new ArrayList(10);
		this.srchRows = new ArrayList(10);
		this.comboCols = new ArrayList(10);
		this.mesg = new JMSMessage();
    	this.detailMsg = new JMSMessage();
		setColumnNames();
	}
	/**
	 * Clears and drops the messages, lists and references; it must be the last call on the model,
	 * since most other methods use mesg, pIF, parent or columnNames without a null check.
	 */
	public final void freeMemResources()
	{
        Debug.println("SettlePriceModel:freeMemResources(): Called!");
		if (mesg != null) { mesg.clearMsg(); mesg = null; }
        if (detailMsg != null) { detailMsg.clearMsg(); detailMsg = null; }
        if (saveValues != null) { saveValues.clearFlds(); saveValues = null; }

       	if (columnNames != null) { columnNames.clear(); columnNames = null; }
		if (srchRows != null) { srchRows.clear(); srchRows = null; }
		if (comboCols != null) { comboCols.clear(); comboCols = null; }
		rows.clear();
		pIF = null;
		mIF = null;
		dlgM = null;
        allocDefID = null;
		parent = null;
	}
    /**
     * Asks the server for a default allocation ID and stores the payload in allocDefID when the
     * status code is 1; any other code, or a failed receive block, leaves allocDefID null.
     */
    public final void getDefAllocID()
    {
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

        // A value other than 1 means another window is already waiting on a server reply, so
        // nothing is sent.
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1)
        {
            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
            {
                allocDefID = (String)retMsg.getObjLoad();
            }
            else allocDefID = null;

			if (retMsg != null) retMsg.clearMsg();
			retMsg = null;
        }
        else
        {
            Debug.println("SettlePriceModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            dlgM.showDialog("ERROR: Send Failed due\nto another window " +
            				"waitingon a response from server!",
            				JOptionPane.ERROR_MESSAGE);
            allocDefID = null;
        }
    }
	/**
	 * Appends an unsaved record whose DATE is the previous processing date and whose RECKEY1 comes
	 * from pIF, then selects it for editing. Returns -1 if the date lookup throws or returns an
	 * all-zero date, else 1. If no previous date is found, DATE is left unset.
	 */
	public final int addNewRow()
	{
        SettlePrice newRec = new SettlePrice();

        try
        {
            currDate = null;
            dateMinusOne = null;
            currDate = pIF.getCurrDateStr();

            String dbDate = pIF.convertToDBDate(currDate);
	        ProcDateContainer retPDC = pIF.getPrevProcDate(dbDate);
            if (retPDC != null) dateMinusOne = retPDC.getDateMinusOne();
            else dateMinusOne = null;
	        Debug.println("SettlePriceModel:dateMinusOne = " + dateMinusOne);
        }
        catch(Exception e) { return -1; }

        if (dateMinusOne != null)
        {
	        // Both the slash and the dash forms of an empty date are rejected, so the new row is
	        // never added with either.
	        if (dateMinusOne.equals("00/00/0000") || dateMinusOne.equals("0000-00-00")) return -1;
			newRec.setValue(SettlePriceDefs.DATE, dateMinusOne);
        }
		String recKey1 = Long.toString(pIF.getRecKey1());
		newRec.setValue(SettlePriceDefs.RECKEY1, recKey1);

		rows.add(newRec);
		int rowIndx = rows.indexOf(newRec);
		setEditState(true);
		// Selecting the new row is what makes isCellEditable allow its cells.
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx, rowIndx);

		return 1;
	}
	/**
	 * Sends the record at selRow to the server and returns the status code. Codes: 1 drops the row
	 * at the model's selection and ends editing; -1 shows the payload text, else the message's
	 * error text, else a fixed message; 5505 shows a no-response dialog and becomes -1; other
	 * codes are returned as they are. Required columns are checked first and the method returns -1
	 * before sending if any are empty.
	 */
	public final int saveTblRec(int selRow)
	{
	    if (!IsColsPopulated()) return -1;

		int errCode = 1;
		try
		{
	        mesg.clearMsg();
	        mesg.setAction(1);
	        mesg.setSubAction(TableDefs.SETTLEPRICE_SUBACTION);
	        Object recObj = rows.get(selRow);
	        mesg.setObjLoad(recObj);
			int retState = parent.setTblSrvRecvBlock();
            if (retState == 1)
            {
                JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                if (errCode == 1)
                {
                	// Uses getSelRow(), the model's stored selection, not the selRow parameter.
                	delRowFromArray(getSelRow());
					editState = false;
					fireTableDataChanged();
					dateMinusOne = null;
                	currDate = null;
                }
                else if (errCode == -1)
                {
                	String errMsg = (String)retMsg.getObjLoad();
                    if (errMsg == null || errMsg.length() == 0) errMsg = retMsg.getErrorMsg();
                    if (errMsg == null || errMsg.length() == 0) errMsg = "Save Unsuccessful!";
                    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
                }
                else if (errCode == 5505) { dlgM.showDialog("ERROR: Receive Failure!\n" +
																   		"Server Not Responding!",
																   JOptionPane.ERROR_MESSAGE); errCode = -1; }

				if (retMsg != null) retMsg.clearMsg();
				retMsg = null;
            }
            else
            {
                Debug.println("SettlePriceModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                dlgM.showDialog("ERROR: Send Failed due\nto another window " +
                				"waitingon a response from server!",
                				JOptionPane.ERROR_MESSAGE);
                errCode = -1;
            }
		}
		catch(Exception e) { errCode = -1; }
		if (detailMsg != null) detailMsg.setErrorCode((short)0);
		return errCode;
	}
	private final void delRowFromArray(int indx)
	{
		try
		{
			rows.remove(indx);
		}
		catch(Exception e) { }
	}
	/**
	 * Sends the records at the given indices to the server for deletion and removes them locally
	 * only when the status code is 1. An empty array returns -1 without sending. Other codes are
	 * returned without a dialog from this method.
	 */
	public final int deleteRow(int[] delRows)
	{
        ArrayList aL_tmp = null;
		int errCode = 0;

		try
		{
			mesg.clearMsg();
			if (delRows.length > 0)
			{
				aL_tmp = new ArrayList(delRows.length);
				// The records are collected before any removal, because removing rows shifts the
				// indices in delRows.
				for (int i=0,size=delRows.length; i < size; i++)
				{
					aL_tmp.add(rows.get(delRows[i]));
				}
	        	mesg.setAction(TableDefs.DELETE_ACTION);
				mesg.setSubAction(TableDefs.SETTLEPRICE_SUBACTION);
	        	mesg.setObjLoad(aL_tmp);
	            int retState = parent.setTblSrvRecvBlock();
				if (retState == 1)
				{
					JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
					if (errCode == 1)
					{
                        setEditState(false);
						int j=0;
				        // The shift assumes delRows is in ascending order: for {2, 5}, row 2 goes
				        // first, then 5 - 1 = 4, which held the original row 5.
				        for (int i=0,size=delRows.length; i < size; i++)
				        {
                            // each earlier removal shifts the following rows up by one
                            int indx = delRows[i];
                            if (j > 0) indx -= j;
							delRowFromArray(indx);
							j++;
				        }
                        if (rows.isEmpty()) { selRow = -1; selCol = -1; dateMinusOne = null; currDate = null; }
                        fireTableDataChanged();
					}
					if (retMsg != null) retMsg.clearMsg();
					retMsg = null;
				}
				else
                {
                    Debug.println("SettlePriceModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
                    dlgM.showDialog("ERROR: Send Failed due\nto another window " +
                    				"waitingon a response from server!",
                    				JOptionPane.ERROR_MESSAGE);
					errCode = -1;
                }
			}
			else { errCode = -1; }
		}
		catch(Exception e) { System.err.println("SettlePriceModel:deleteRow(): " + e.toString());
							 errCode = -1; }

		if (aL_tmp != null) { aL_tmp.clear(); aL_tmp = null; }
		if (mesg != null) mesg.clearMsg();
		if (detailMsg != null) detailMsg.setErrorCode((short)0);
		return errCode;
	}
	/**
	 * Ends editing and throws away any open cell edit. A row whose RECKEY2 is not 0 stays in place
	 * and keeps the selection; a row with RECKEY2 of 0 is removed from the model and the selection
	 * moves to the row above, or to -1 for row 0. Always returns 1.
	 */
	public final int cancelChanges(int row)
	{
        SettlePrice rec = (SettlePrice)rows.get(row);
		setEditState(false);
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		if (ce != null) { ce.cancelCellEditing(); }
		ce = null;

		// Long.parseLong throws if RECKEY2 is null or not numeric, and nothing here catches it.
		long recKey = Long.parseLong(rec.getValue(SettlePriceDefs.RECKEY2));
        if (recKey != 0)
	    {
    		resetRowValues(row);
	        fireTableDataChanged();
            selRow = row;
	    }
        else
        {
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);
            if (row > 0) selRow = row - 1;
            else selRow = -1;
        }
		table = null;

		return 1;
	}
    /**
     * Removes rows from the local model only; no server message is sent. A null or empty array
     * removes every row and forgets the stored dates. Otherwise only the listed rows go, under the
     * same ascending-order index shift as deleteRow.
     */
    public final int clearRows(int[] selRows)
    {
        mesg.clearMsg();
        if (selRows != null && selRows.length > 0)
        {
        	int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
			for (int i=0; i < size; i++)
			{
				aL_tmp.add(rows.get(selRows[i]));
			}
            int j=0;
            for (int i=0; i < size; i++)
            {
                int indx = selRows[i];
                if (j > 0) indx -= j;
		            delRowFromArray(indx);
                j++;
            }
            if (aL_tmp != null) aL_tmp.clear();
            aL_tmp = null;
            fireTableDataChanged();
        }
        else
        {
            rows.removeAllElements();
            dateMinusOne = null;
            currDate = null;
            fireTableDataChanged();
        }

        return 1;
    }
	/**
	 * Checks the selected row's columns of type 'D' or 'T' and shows one dialog for each whose
	 * value is null; returns false if any was null. An empty string counts as filled.
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		String aValue = null;
        ColumnData colData = null;

        int aRow = getSelRow();
        // i counts down from m_columnCount only to end the loop, while j walks the column indices
        // 0 to m_columnCount - 1.
        for(int i=m_columnCount, j=0; --i >=0; j++)
        {
	        colData = getColumnData(j);
            if (colData.m_colType == 'D' ||
                colData.m_colType == 'T')
            {
	            SettlePrice rec = (SettlePrice)rows.get(aRow);
	            aValue = rec.getValue(colData.m_tblColID);
	            if (aValue == null)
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

		return ret;
	}	
	public final ArrayList getComboCols() { return comboCols; }
	/**
	 * Builds one ComboUpdItem for each column with combo type 'D', keyed by the column's model
	 * index. comboID 60 with a sub ID passes the type converted by pIF.convertToComboType; comboID
	 * 60 without one (-1) passes -1 as the last argument; every other comboID is passed as it is,
	 * with 0 as the last argument. The list is cleared first, so repeated calls do not duplicate
	 * items.
	 */
	public final void createComboCols()
	{
        ComboUpdItem cbU = null;

        comboCols.clear();
        for(int i=0, size=columnNames.size(); i < size; i++)
        {
            ColumnData colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D')
            {
                if (colObj.m_comboID != 60)
                {
		            cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
		            comboCols.add(cbU);
		        }
                else if ((colObj.m_comboID == 60) &&
                         (colObj.m_comboSubID != -1))
                {
					cbU = new ComboUpdItem(parent, i,
                                           new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
		            comboCols.add(cbU);
                }
				else if ((colObj.m_comboID == 60) &&
                         (colObj.m_comboSubID == -1))
                {
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
		            comboCols.add(cbU);
                }
            }
        }
        cbU = null;
    }
	public final void unRegisterComboCols() { pIF.unRegisterComboCols(comboCols); }
	/**
	 * Returns "" once freeMemResources has dropped the column list.
	 */
	public final String getColumnName(int column)
	{
		if (columnNames != null) { return ((ColumnData)columnNames.get(column)).m_colTitle; }
		else { return ""; }
	}
	public final ColumnData getColumnData(int column)
	{
		if (columnNames != null && columnNames.size() > 0) { return (ColumnData)columnNames.get(column); }
		else { return (ColumnData)null; }
	}
    public final MouseListener getHeaderListener(JTable table,
                                                 JTableHeader header,
                                                 SortButtonRenderer renderer)
    throws Exception
    {
        return new HeaderListener(table, header, renderer, mIF, pIF, rows);
    }
    public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
    throws Exception
    {
        return new ColMoveListener(table, mIF, renderer);
    }
	/**
	 * A cell is editable only when editing is on, its column is marked editable, and it lies in
	 * the selected row.
	 */
	public final boolean isCellEditable(int row, int column)
	{
		if (editState == false) return false;
        if (!((ColumnData)columnNames.get(column)).m_isEditable) return false;
        if (row == selRow) return true;
        return false;
	}
    public final void setSelRowCol(int row, int col) { selRow = row; selCol = col; }
    public final int getSelRow() { return selRow; }
    public final int getSelCol() { return selCol; }
	/**
	 * Only reads the record at selRow and changes nothing.
	 */
	public final void saveRowValues(int selRow)
	{
		SettlePrice tc = (SettlePrice)rows.get(selRow);
	}
	/**
	 * Only reads the record at prevRow and changes nothing, so cancelChanges leaves the saved
	 * row's values as they are.
	 */
	public final void resetRowValues(int prevRow)
	{
        SettlePrice tc = (SettlePrice)rows.get(prevRow);
    }
	public final void setEditState(boolean state) {  editState = state; }
	public final boolean getEditState() { return editState; }
 	public final int getColumnCount() { return m_columnCount; }
    public final void setColumnCount(int newCnt) { m_columnCount = newCnt; }
	public final int getRowCount() { return rows.size(); }
	/**
	 * Derived from row 0; with no rows getValueAt returns "", so every column then reports String.
	 */
	public final Class getColumnClass(int c) { return getValueAt(0,c).getClass(); }
	/**
	 * hm_comboFlds maps a column index, as a string such as "3", to that column's editor. For each
	 * column that has an editor, this selects the combo item that matches the record's stored
	 * value.
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
        SettlePrice rec = null;
        JComboBox cb = null;
		try
		{
	        rec = (SettlePrice)rows.get(row);
			if (rec == null) return;
		}
		catch(Exception e) { return; }

        for(int colsiz = columnNames.size(), j=0; j < colsiz; j++)
        {
            ColumnData colObj = (ColumnData)columnNames.get(j);
            if (colObj != null)
            {
		        cb = null;
                if (hm_comboFlds.containsKey(Integer.toString(j)))
                {
		            ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
		            cb = ceF.m_comboBox;
		            // A column with comboID 50 drives the comboID 60 column that must sit just to
		            // its right: that column's list is reloaded for the parsed id, and its cell is
		            // repainted. Integer.parseInt throws if the stored id is not numeric.
		            if (colObj.m_comboID == 50 &&
	                    colObj.m_comboSubID == -1)
	                {
	                    String idVal = rec.getValue(colObj.m_tblColID);
	                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
			            if (nameVal != null) { cb.setSelectedItem(nameVal); }
						parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
                        fireTableCellUpdated(row, j+1);
                    }
	                else if (colObj.m_comboID == 60 &&
	                         colObj.m_comboSubID == -1)
                    {
	                    ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
		                int typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	                    String idVal = rec.getValue(colObj.m_tblColID);
	                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
			            if (nameVal != null) { cb.setSelectedItem(nameVal); }
        		    }
		            else if (colObj.m_comboType == 'D')
                    {
	                    String idVal = rec.getValue(colObj.m_tblColID);
	                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
			            if (nameVal != null) { cb.setSelectedItem(nameVal); }
        		    }
		            else if (colObj.m_comboType == 'S')
		            {
			            String nameVal = rec.getValue(colObj.m_tblColID);
			            if (nameVal != null)
			            {
		                    int noItems = cb.getItemCount();
		                    for(int k=0; k < noItems; k++)
		                    {
                                String cbVal = (String)cb.getItemAt(k);
		                        // 'S' items read as "value - text", and only the part before " -"
		                        // is compared. An item without the separator before a match sets
		                        // the selection back to index 0.
		                        int pos = cbVal.indexOf(" -");
		                        if (pos != -1)
		                        {
		                            String valStr = cbVal.substring(0, pos);
		                            if (valStr.compareTo(nameVal) == 0) { cb.setSelectedIndex(k); break; }
                                }
		                        else { cb.setSelectedIndex(0); }
		                    }
		                }
		            }		
		        }
		    }
		}
        cb = null;
        rec = null;
	}
	/**
	 * Turns a stored field into the value shown in the cell. The comboID 50 and 60 columns are
	 * checked before the general combo type 'D' case. A row index that is out of range gives "".
	 */
	public final Object getValueAt(int row, int column)
	{
        SettlePrice rec = null;
		try
		{
	        rec = (SettlePrice)rows.get(row);
			if (rec == null) return "";
		}
		catch(Exception e) { return ""; }

        ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return "";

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
	        // For example, a comboID 60 column at index 3 takes its type id from column 2; if that
	        // value is not an integer, the cell shows "".
	        ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
			catch(Exception e) { return ""; }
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
	        // Boolean(String) is true only for "true", ignoring case, and false for anything else,
	        // including null.
	        return new Boolean(rec.getValue(colObj.m_tblColID));
        }
        else if ((colObj.m_colType == 'D') ||
                 (colObj.m_colType == 'T'))
        {
            String sValue = rec.getValue(colObj.m_tblColID);
            if (sValue == null) sValue = "";
            return sValue;
        }
        else
        {
	        String retStr = rec.getValue(colObj.m_tblColID);
	        if (retStr == null) return "";
	        else return retStr;
        }
    }
	/**
	 * Writes an edited cell back to the record, turning shown text into the stored value. A null
	 * value, an out-of-range row or an unchanged combo selection leaves the record as it is.
	 */
	public final void setValueAt(Object value, int row, int column)
	{
        SettlePrice rec = null;
		try
		{
	        rec = (SettlePrice)rows.get(row);
			if (rec == null) return;
		}
		catch(Exception e) { return; }

        ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return;

		if (value == null) { return; }
		String sValue = value.toString();
		int pos = -1;

		// Changing the comboID 50 column resets the dependent column to its right to "1" and
		// reloads that column's list for the new type before the new id is stored. A new id that
		// is not an integer stops the update before anything is written.
		if (colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1)
        {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
            String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
            if (oldVal.equals(sValue)) return;
			int newType = 0;
			try { newType = Integer.parseInt(idValue); }
			catch (Exception e) { return; }
		    ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
		    rec.setValue(instrColObj.m_tblColID, "1");
		    parent.updComboValues(column+1, 60, newType, 0);
			rec.setValue(colObj.m_tblColID, idValue);
            fireTableCellUpdated(row, column+1);
            instrColObj = null;
        }
        else if (colObj.m_comboID == 60 &&
                 colObj.m_comboSubID == -1)
        {
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID)); }
			catch (Exception e) { return; }
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
            String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
            if (oldVal.equals(sValue)) return;
			rec.setValue(colObj.m_tblColID, idValue);
		}
        else if (colObj.m_comboType == 'D')
        {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			if (idValue != null) { rec.setValue(colObj.m_tblColID, idValue); }
		}
		else if (colObj.m_comboType == 'S')
		{
			pos = -1;
			pos = sValue.indexOf(" -");
			// Stores only the part before " -", so "AB - text" is stored as "AB".
			if (pos != -1) { rec.setValue(colObj.m_tblColID, sValue.substring(0, pos)); }
			else { rec.setValue(colObj.m_tblColID, sValue); }
		}
		else if (colObj.m_colType == 'D')
		{
            if (sValue != null)
            {
		        // A null result from the date parser leaves the old value in place.
		        String dbDate = pIF.parseInToDBDate(sValue, 'D');
		        if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
                dbDate = null;
            }
		}
		else if (colObj.m_colType == 'T')
		{
            if (sValue != null)
            {
		        String dbDate = pIF.parseInToDBDate(sValue, 'T');
		        if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
                dbDate = null;
            }
		}
		else { rec.setValue(colObj.m_tblColID, sValue); }
        rec = null;
        colObj = null;
    }
	/**
	 * Opens the multi-selection search dialog, owned by the top-level window, and appends one
	 * parsed record for each result string.
	 */
	public final void getSearchResults()
	{
        Component par = parent;
        while(par.getParent() != null)
        {
            par = par.getParent();
        }
        // The cast assumes the topmost ancestor of the panel is a Frame.
        Frame frame = (Frame)par;
        int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "SettlePrice",
            -1, null, columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
        frame = null;

        if (ret == 1)
        {
	        if (srchRows.size() > 0)
	        {
		        if (rows.size() > 0)
		        {
                    Object[] dlgBtns = { "YES", "NO"};
		            // Button index 0 is "YES", which empties the model before the results are
		            // added; "NO" keeps the existing rows and appends the results after them.
		            ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
		                                  JOptionPane.QUESTION_MESSAGE,
                                                  dlgBtns, dlgBtns[0]);
                    if (ret == 0) rows.clear();
                    dlgBtns = null;
		        }
				SettlePrice tc = null;
		    	for(int i=0, size=srchRows.size(); i < size; i++)
				{
					tc = null;
			        tc = new SettlePrice();
			        SettlePrice price = tc;
			        price.parseRow((String)srchRows.get(i));
					rows.add(tc);
				}
		        fireTableDataChanged();
			}
		}
	    // Runs even when the search failed, so each search starts from an empty result list.
	    srchRows.clear();
        frame = null;
	}
	/**
	 * Reloads the column layout, updates the column count, rebuilds and registers the combo
	 * columns, then tells the table that its structure changed. The count and the combo list both
	 * depend on the freshly loaded columns, so this order must hold.
	 */
	public final void setColumnNames()
   	throws Exception
	{
        columnNames.clear();
		ModelColumns.getModelColumns(2043, columnNames);
   		m_columnCount = columnNames.size();
		createComboCols();
		pIF.registerComboCols(comboCols);
		fireTableStructureChanged();
	}
}
