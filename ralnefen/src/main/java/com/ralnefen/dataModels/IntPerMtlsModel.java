/*
 * Swing table model for a table of IntPerMtls records, where each row is one record and its fields
 * are read and written by the column ids held in ColumnData definitions. Rows are loaded, saved
 * and deleted by sending JMSMessage requests through PersistIF, and each request is sent only
 * after the TablePanel grants a receive block. Search results are parsed into new rows. Combo
 * columns are translated between stored ids and display text by PersistIF, and a type column
 * drives the choices in the column right after it. Editing is limited to the selected row while
 * editState is on, and a single saved snapshot lets cancelChanges restore that row.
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
import com.ralnefen.tableObj.IntPerMtls;
import com.ralnefen.tableObj.IntPerMtlsDefs;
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

public final class IntPerMtlsModel extends AbstractTableModel
{
	/**
	 * Checked first by isCellEditable, so while this is false no cell is editable; addNewRow turns
	 * it on, and deleteRow and cancelChanges turn it off.
	 */
	public boolean editState = false;	// true = allow editing
	/**
	 * Holds one IntPerMtls per table row in display order; JTable row indexes index it directly
	 * and getRowCount is its size.
	 */
	protected final Vector rows = new Vector(10);
	/**
	 * Holds the ColumnData definitions filled by setColumnNames; a column index selects an entry
	 * here, but getColumnCount returns the cached m_columnCount rather than this list's size.
	 */
	protected ArrayList columnNames = null;
	/**
	 * pIF.getSearchResults fills this with one string per row; getSearchResults parses them and
	 * then clears the list so the next search can reuse it.
	 */
	protected ArrayList srchRows = null;		// data returned from search query
	protected ArrayList comboCols = null;		// holds ArrayList of combo type columns
	protected ArrayList aL_dataRet = null;		// general returned data from the server
	/**
	 * mesg is reused for every request and cleared before each one; detailMsg carries the error
	 * code that processMsgErrCode reads, and it is reset to 0 after the request.
	 */
	private JMSMessage mesg = null, detailMsg = null;
	private TablePanel parent = null;	// host table objects, etc
	public Frame pFrame;
	private PersistIF pIF = null;
	private ModelIF mIF = null;
	private DialogMgr dlgM = null;
	private int m_columnCount = 0;
	/**
	 * A value of -1 means no selection; setSelRowCol sets these, and deleteRow and cancelChanges
	 * adjust them.
	 */
	private int selRow = -1, selCol = -1;
	private String allocDefID = null;	// default allocation id returned by the server

	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;

	/**
	 * Holds the one row snapshot taken by saveRowValues and copied back by resetRowValues;
	 * cancelChanges relies on it holding the row being edited.
	 */
	private IntPerMtls saveValues = null;

	/**
	 * Builds the columns and combo list, finds the top-level window for dialogs, and loads records
	 * only when the master id is positive; a non-numeric master id makes parseInt throw out of the
	 * constructor.
	 */
	public IntPerMtlsModel(TablePanel pObj, PersistIF pIF, ModelIF mIF,
						DialogMgr dlgM) throws Exception
	{
		String mRecID = null;
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new IntPerMtls();
		columnNames = new ArrayList(10);
		srchRows = new ArrayList(10);
		comboCols = new ArrayList(10);
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();
		// pIF must already be assigned here, because setColumnNames registers the combo columns
		// through it.
		setColumnNames();
		Component par = (Component)pObj.getParentFrame();
		// Walks up to the outermost container and casts it to Frame; dialogs are shown against it,
		// so if that ancestor is not a Frame the cast throws ClassCastException.
		while (par.getParent() != null)
			par = par.getParent();
		pFrame = (Frame)par;
		mRecID = parent.getMasterRecID();
		if (Integer.parseInt(mRecID) > 0)
			loadAllRecs(mRecID);
	}

	/**
	 * Releases the messages, lists and collaborators; afterwards mesg, columnNames and pIF are
	 * null, so the model must not be used again. rows is final, so it can only be emptied.
	 */
	public final void freeMemResources()
	{
		Debug.println("IntPerMtlsModel:freeMemResources(): Called!");
		if (aL_dataRet != null)
		{
			aL_dataRet.clear();
			aL_dataRet = null;
		}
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
		rows.clear();
		pIF = null;
		mIF = null;
		dlgM = null;
		allocDefID = null;
		parent = null;
	}

	/**
	 * Replaces all rows with the records the server returns for the master id and shows a dialog
	 * when none come back; rows are cleared first, so any failure leaves the table empty.
	 */
	public final void loadAllRecs(String mRecID)
	{
		int errCode = 0, retState = 0;
		rows.clear();
		mesg.clearMsg();
		mesg.setAction(TableDefs.LOADALL_ACTION);
		mesg.setSubAction(TableDefs.INTPERMTLS_SUBACTION);
		mesg.setObjLoad(mRecID);
		// The request is sent only when the panel grants the receive block by returning 1;
		// otherwise nothing is sent and only a debug line is written.
		retState = parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
			{
				ArrayList aL_retObj = (ArrayList)retMsg.getPayload();
				if ((aL_retObj != null) && (aL_retObj.size() > 0))
				{
					int arrySize = aL_retObj.size();
					// i counts down from the size only to bound the loop while j counts up, so
					// records keep the server's order: a size of 3 copies indexes 0, 1 and 2.
					for (int i = arrySize, j = 0; --i >= 0; j++)
						rows.add(aL_retObj.get(j));
					fireTableDataChanged();
				}
				else
					dlgM.showDialog(pFrame, "No Matching Records Found!",
						JOptionPane.INFORMATION_MESSAGE);
				if (retMsg != null)
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else
			{
				Debug.println("IntPerMtlsModel:loadAll():  ERROR: Failed To Retrieve Records!");
				dlgM.showDialog("Failed To Retrieve Records!", JOptionPane.ERROR_MESSAGE);
				errCode = -1;
			}
		}
		else
		{
			Debug.println("IntPerMtlsModel:loadAll():  ERROR: SET_RECVBLOCK Failed!");
			errCode = -1;
		}
		// Resetting the detail code keeps this request's code from being read by the next
		// processMsgErrCode call.
		if (detailMsg != null)
			detailMsg.setErrorCode((short)0);
	}

	/**
	 * Asks the server for the default allocation id and stores it in allocDefID; any failure
	 * leaves allocDefID null, so readers must handle null.
	 */
	public final void getDefAllocID()
	{
		int errCode = 0, retState = 0;
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		retState = parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;
			if (retMsg != null)
			{
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else
		{
			Debug.println("CommissionRateModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	/**
	 * Appends a blank record keyed by the current pIF.getRecKey1, selects its first cell and turns
	 * editing on, so only that row becomes editable; always returns 1.
	 */
	public final int addNewRow()
	{
		IntPerMtls newRec = new IntPerMtls();
		String recKey1 = Long.toString(pIF.getRecKey1());
		newRec.setValue(IntPerMtlsDefs.RECKEY1, recKey1);
		rows.add(newRec);
		int rowIndx = rows.indexOf(newRec);
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}

	/**
	 * Works like addNewRow() but also presets INTPERSONSID; unlike that overload, it fires no
	 * table event.
	 */
	public final int addNewRow(String idValue)
	{
		IntPerMtls newRec = new IntPerMtls();
		newRec.setValue(IntPerMtlsDefs.INTPERSONSID, idValue);
		String recKey1 = Long.toString(pIF.getRecKey1());
		newRec.setValue(IntPerMtlsDefs.RECKEY1, recKey1);
		rows.add(newRec);
		int rowIndx = rows.indexOf(newRec);
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		return 1;
	}

	/**
	 * Sends the record at selRow to the server. Required columns are checked first on the row held
	 * in the selRow field, and if any is missing it returns -1 without sending. It returns 1 on
	 * success, -1 on a reported or local failure, or any other code from processMsgErrCode
	 * unchanged.
	 */
	public final int saveTblRec(int selRow)
	{
		int errCode = 1, retState = 0;
		if (!IsColsPopulated())
			return -1;
		try
		{
			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.INTPERMTLS_SUBACTION);
			Object recObj = rows.get(selRow);
			mesg.setObjLoad(recObj);
			retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				if (errCode == 1)
				{
					// The record the server returns is passed to setIDValues on the existing row
					// object rather than replacing that object in rows.
					IntPerMtls o1 = (IntPerMtls)retMsg.getObjLoad();
					if (o1 != null)
					{
						IntPerMtls o2 = (IntPerMtls)rows.get(selRow);
						o2.setIDValues(o1);
						o2 = null;
					}
					o1 = null;
				}
				else if (errCode == -1)
				{
					// The error text comes from the payload, then the message's error text, then a
					// fixed default; each later source is used only when the earlier one is null
					// or empty.
					String errMsg = (String)retMsg.getObjLoad();
					if ((errMsg == null) || (errMsg.length() == 0))
						errMsg = retMsg.getErrorMsg();
					if ((errMsg == null) || (errMsg.length() == 0))
						errMsg = "Save Unsuccessful!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505)
				{
					// This code is reported in a dialog as a server that is not responding, and
					// the result is normalized to -1.
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not" +
						" Responding!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
				if (retMsg != null)
					retMsg.clearMsg();
				retMsg = null;
			}	// end retState = 1
			else
			{
				Debug.println("IntPerMtlsModel:saveTblRec():  ERROR: " +
					"SET_RECVBLOCK Failed!");
				dlgM.showDialog("ERROR: Send Failed due\nto another window" +
					" waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			// Any exception, such as a bad row index, is printed and turned into -1.
			System.err.println("IntPerMtlsModel:saveTblRec(): " + e.toString());
			errCode = -1;
		}
		if (detailMsg != null)
			detailMsg.setErrorCode((short)0);
		return errCode;
	}

	/**
	 * Swallows removal errors, so an out-of-range index is silently ignored.
	 */
	private final void delRowFromArray(int indx)
	{
		try
		{
			rows.remove(indx);
		}
		catch (Exception e) {}
	}

	/**
	 * Deletes the given rows on the server in one request, then removes them locally only if the
	 * server reports success; an empty array returns -1 without sending.
	 */
	public final int deleteRow(int [] delRows)
	{
		ArrayList aL_tmp = null;
		int errCode = 0, retState = 0;
		JMSMessage retMsg = null;
		try
		{
			mesg.clearMsg();
			if (delRows.length > 0)
			{
				int size = delRows.length;
				aL_tmp = new ArrayList(size);
				// The records are gathered before any removal so the indexes still match the
				// table.
				for (int i = 0; i < size; i++)
					aL_tmp.add(rows.get(delRows[i]));
				mesg.setAction(TableDefs.DELETE_ACTION);
				mesg.setSubAction(TableDefs.INTPERMTLS_SUBACTION);
				mesg.setObjLoad(aL_tmp);
				retState = parent.setTblSrvRecvBlock();
				if (retState == 1)
				{
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
					if (errCode == 1)
					{
						setEditState(false);
						// Each removal shifts later rows down by one, so j, the count of removals
						// so far, is subtracted; this assumes delRows is in ascending order. For
						// {2, 5}: remove 2, then 5 - 1 = 4.
						for (int i = 0, j = 0; i < size; i++)
						{
							int indx = delRows[i];
							if (j > 0)
								indx -= j;
							delRowFromArray(indx);
							j++;
						}
						// When no rows remain the selection is cleared; otherwise selRow keeps its
						// old value.
						if (rows.isEmpty())
							selRow = selCol = -1;
						fireTableDataChanged();
					}
					if (retMsg != null)
					{
						retMsg.clearMsg();
						retMsg = null;
					}
					// Any result other than 1 is collapsed to -1 for the caller.
					if (errCode != 1)
						errCode = -1;
				}
				else
				{
					Debug.println("IntPerMtlsModel:deleteRow():  ERROR: " +
						"SET_RECVBLOCK Failed!");
					dlgM.showDialog("ERROR: Send Failed due\nto another window" +
						" waitingon a response from server!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
			}
			else
				errCode = -1;
		}
		catch (Exception e)
		{
			System.err.println("IntPerMtlsModel:deleteRow(): " + e.toString());
			errCode = -1;
		}
		if (aL_tmp != null)
		{
			aL_tmp.clear();
			aL_tmp = null;
		}
		if (mesg != null)
			mesg.clearMsg();
		if (detailMsg != null)
			detailMsg.setErrorCode((short)0);
		return errCode;
	}

	/**
	 * Stops any active cell edit without committing it, then restores a saved record from the
	 * snapshot or drops an unsaved one; RECKEY2 must hold a number, or parseLong throws.
	 */
	public final int cancelChanges(int row)
	{
		IntPerMtls i = (IntPerMtls)rows.get(row);
		setEditState(false);
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		if (ce != null)
			ce.cancelCellEditing();
		ce = null;
		long recKey = Long.parseLong(i.getValue(IntPerMtlsDefs.RECKEY2));
		if (recKey != 0L)
		{	// if we have a valid record id, reset mem values with saved values & reload
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		}
		else
		{	// new record, so just delete it from array
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);
			// The selection moves to the row above, or to none when the first row is dropped:
			// cancelling row 0 gives -1, and cancelling row 3 gives 2.
			if (row > 0)
				selRow = row - 1;
			else
				selRow = -1;
		}
		table = null;
		return 1;
	}

	/**
	 * Removes rows from the model only, with no server request; a null or empty selRows clears
	 * every row.
	 */
	public final int clearRows(int [] selRows)
	{
		mesg.clearMsg();
		if ((selRows != null) && (selRows.length > 0))
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for (int i = 0; i < size; i++)
				aL_tmp.add(rows.get(selRows[i]));
			// Uses the same index shifting as deleteRow, so selRows must be in ascending order.
			for (int i = 0, j = 0; i < size; i++)
			{
				int indx = selRows[i];
				if (j > 0)
					indx -= j;
				delRowFromArray(indx);
				j++;
			}
			if (aL_tmp != null)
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
	 * Checks every column of type 'D' or 'T' in the selected row for a non-null value and shows
	 * one dialog for each missing column; an empty string passes. selRow must be a valid row.
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		int aRow = getSelRow();
		for (int i = m_columnCount, j = 0; --i >= 0; j++)
		{
			ColumnData colData = getColumnData(j);
			if ((colData.m_colType == 'D') ||
				(colData.m_colType == 'T'))
			{
				IntPerMtls rec = (IntPerMtls)rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
		}
		// garbage collection
		String aValue = null;
		ColumnData colData = null;
		return ret;
	}

	public final ArrayList getComboCols() { return comboCols; }

	// build the arraylist of comboupditem objects
	public final void createComboCols()
	{
		ComboUpdItem cbU = null;
		comboCols.clear();
		int size = columnNames.size();
		for (int i = 0; i < size; i++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			// Only combo type 'D' columns get an entry, and each ComboUpdItem keeps the column
			// index i. For combo id 60, a set sub-id is converted with convertToComboType, while
			// sub-id -1 keeps id 60 and passes -1 as the last argument.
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
					cbU = new ComboUpdItem(parent, i, new Integer(
						pIF.convertToComboType(colObj.m_comboSubID)), 0);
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

	public final void unRegisterComboCols()
	{
		// Pairs with the registerComboCols call in setColumnNames on the same comboCols list.
		pIF.unRegisterComboCols(comboCols);
	}

	public final String getColumnName(int column)
	{
		// Returns empty text only after freeMemResources has nulled the list.
		if (columnNames != null)
			return ((ColumnData)columnNames.get(column)).m_colTitle;
		else
			return "";
	}

	public final ColumnData getColumnData(int column)
	{
		if ((columnNames != null) && (columnNames.size() > 0))
			return (ColumnData)columnNames.get(column);
		else
			return (ColumnData)null;
	}

	public final MouseListener getHeaderListener(JTable table,
			JTableHeader header, SortButtonRenderer renderer) throws Exception
	{
		// The listener receives the live rows vector itself, not a copy.
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);
	}

	public final ColMoveListener getColumnMovementListener(JTable table,
					SortButtonRenderer renderer) throws Exception
	{
		return new ColMoveListener(table, mIF, renderer);
	}

	public final boolean isCellEditable(int row, int column)
	{
		// A cell is editable only while editState is on, in the selected row, and in a column
		// flagged editable; with selRow 2, for example, row 3 is never editable.
		if (editState == false)
			return false;
		if ((((ColumnData)columnNames.get(column)).m_isEditable) && (row == selRow))
			return true;
		else
			return false;
	}

	public final void setSelRowCol(int row, int col)
	{
		selRow = row; selCol = col;
	}

	public final int getSelRow() { return selRow; }
	public final int getSelCol() { return selCol; }

	public final void saveRowValues(int selRow)
	{
		// There is only one snapshot, so saving another row overwrites it.
		IntPerMtls tc = (IntPerMtls)rows.get(selRow);
		saveValues.copyValues(tc);
	}

	public final void resetRowValues(int prevRow)
	{
		IntPerMtls tc = (IntPerMtls)rows.get(prevRow);
		tc.copyValues(saveValues);
	}

	public final void setEditState(boolean state)
	{
		this.editState = state;
	}

	public final boolean getEditState() { return editState; }

	public final int getColumnCount()
	{
		return m_columnCount;
	}

	public final void setColumnCount(int newCnt)
	{
		// Lets callers show fewer columns than are defined; IsColsPopulated also checks only this
		// many columns.
		m_columnCount = newCnt;
	}

	public final int getRowCount()
	{
		return rows.size();
	}

	public final Class getColumnClass(int c)
	{
		// The class comes from row 0's value: with no rows, getValueAt returns "", so every column
		// reports String, while a 'B' column reports Boolean once a row exists.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Sets each combo editor in hm_comboFlds, keyed by the column index as a string, to show the
	 * stored value of the given row; an invalid row makes it return at once.
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		IntPerMtls i = null;
		JComboBox cb = null;
		String idVal = null;
		ColumnData instrTypeCol = null;
		try
		{
			i = (IntPerMtls)rows.get(row);
			if (i == null)
				return;
		}
		catch (Exception e) { return; }
		int colsiz = columnNames.size();
		for (int j = 0; j < colsiz; j++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(j);
			if (colObj != null)
			{
				cb = null;
				if (hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;
					if ((colObj.m_comboID == 50) &&
						(colObj.m_comboSubID == -1))
					{	// Instrument Type -- also refreshes the instruments combo in the next column
						idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal,
							colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
						// Reloads the next column's choices for this row's type, so the instrument
						// column must follow the type column; idVal must be numeric, or parseInt
						// throws.
						parent.updComboValues(j + 1, 60,
							Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, j + 1);
					}
					else if ((colObj.m_comboID == 60) &&
								(colObj.m_comboSubID == -1))
					{	// instruments combo -- type is taken from the previous column
						instrTypeCol = (ColumnData)columnNames.get(j - 1);
						int typeID = 0;
						// A missing or non-numeric type skips this column instead of failing.
						try
						{
							typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
						}
						catch (Exception e) { continue; }
						idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal,
							colObj.m_comboID, typeID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
					}
					else if (colObj.m_comboType == 'D')
					{	// all other combos
						idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal,
							colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
					}
					else if (colObj.m_comboType == 'S')
					{	// combos with non-decoded values (just displays string)
						String nameVal = i.getValue(colObj.m_tblColID);
						if (nameVal != null)
						{
							int noItems = cb.getItemCount();
							boolean matched = false;
							// Items are matched on the text before " -", so an item "AB - text"
							// matches a stored "AB". An item without " -" selects index 0 unless a
							// match has already been found, and a later match still overrides it.
							for (int k = 0; k < noItems; k++)
							{
								String cbVal = (String)cb.getItemAt(k);
								int pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									String valStr = cbVal.substring(0, pos);
									if (valStr.compareTo(nameVal) == 0)
									{
										cb.setSelectedIndex(k);
										matched = true;
									}
								}
								else if (!matched)
									cb.setSelectedIndex(0);
							}
						}
					}
				}
			}
		}
		// garbage collection
		i = null; cb = null; idVal = null; instrTypeCol = null;
	}

	/**
	 * Returns display values: combo columns are mapped from stored ids by getComboValue mode 1,
	 * 'B' columns become Boolean, and null text becomes "". A missing row gives "" instead of an
	 * exception.
	 */
	public final Object getValueAt(int row, int column)
	{
		IntPerMtls i = null;
		Object nameVal = null;
		String retStr = null;
		try
		{
			i = (IntPerMtls)rows.get(row);
			if (i == null)
				return "";
		}
		catch (Exception e) { return ""; }
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
			return "";
		if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
		{
			nameVal = pIF.getComboValue(1, colObj.m_comboID,
						i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			return nameVal;
		}
		else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))
		{	// instruments combo -- type is taken from the previous column
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e) { return ""; }
			nameVal = pIF.getComboValue(1, colObj.m_comboID,
						i.getValue(colObj.m_tblColID), typeID);
			return nameVal;
		}
		else if (colObj.m_comboType == 'D')
		{
			nameVal = pIF.getComboValue(1, colObj.m_comboID,
						i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			return nameVal;
		}
		else if (colObj.m_colType == 'B')
		{
			// new Boolean(String) is true only for "true" in any case, so null or any other text
			// gives false.
			nameVal = new Boolean(i.getValue(colObj.m_tblColID));
			return nameVal;
		}
		else if ((colObj.m_colType == 'D') ||
					(colObj.m_colType == 'T'))
		{
			nameVal = i.getValue(colObj.m_tblColID);
			if (nameVal == null)
				nameVal = "";
			return nameVal;
		}
		else
		{
			retStr = i.getValue(colObj.m_tblColID);
			if (retStr == null)
				return "";
			else
				return retStr;
		}
	}

	/* Set value stores the edited value into the row record; combo values
		are converted to their ids and unchanged combo values are ignored. */

	public final void setValueAt(Object value, int row, int column)
	{
		IntPerMtls i = null;
		try
		{
			i = (IntPerMtls)rows.get(row);
			if (i == null)
				return;
		}
		catch (Exception e) { return; }
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
			return;
		if (value == null)
			return;
		// Display text is converted back to a stored id with getComboValue mode 2, the reverse of
		// the mode 1 lookup in getValueAt.
		String sValue = value.toString();

		if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
		{	// Instrument Type Combo -- sets columns dependent on instrument type
			String idValue = pIF.getComboValue(2, colObj.m_comboID,
															sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID,
										i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			// no change -- exit
			if (oldVal.equals(sValue))
				return;
			int newType = 0;
			try
			{
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e) { return; }
			// Changing the type sets the next column's instrument id to "1" and reloads its
			// choices before the type itself is stored.
			ColumnData instrColObj = (ColumnData)columnNames.get(column + 1);
			i.setValue(instrColObj.m_tblColID, "1");	// always default to 1st item in list
			parent.updComboValues(column + 1, 60, newType, 0);
			i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column + 1);
		}
		else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))
		{	// instruments combo -- type is taken from the previous column
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e) { return; }
			String idValue = pIF.getComboValue(2, colObj.m_comboID,
														sValue, typeID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID,
										i.getValue(colObj.m_tblColID), typeID);
			// no change -- exit
			if (oldVal.equals(sValue))
				return;
			i.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'D')
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID,
														sValue, colObj.m_comboSubID);
			// Display text with no matching id leaves the stored value unchanged.
			if (idValue != null)
				i.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'S')
		{	// combo values that are simple strings
			// Only the text before " -" is stored, so "AB - text" stores "AB".
			int pos = sValue.indexOf(" -");
			if (pos != -1)
				i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			else
				i.setValue(colObj.m_tblColID, sValue);
		}
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				// Text that parseInToDBDate cannot convert returns null and is ignored, which
				// keeps the old value.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else
			i.setValue(colObj.m_tblColID, sValue);
		// garbage collection
		i = null; colObj = null;
	}

	/**
	 * Opens a multiple-selection search through pIF, then appends one parsed record for each
	 * returned string; if rows already exist the user may clear them first, and answering NO
	 * appends the new ones after them.
	 */
	public final void getSearchResults()
	{
		Component par = (Component)parent;
		while (par.getParent() != null)
			par = par.getParent();
		Frame frame = (Frame)par;
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames,
									"IntPerMtls", -1, null,
									columnNames, pIF.getRecKey1(),
									MULTIPLE_SELECTION, srchRows);
		frame = null;
		if ((ret == 1) && (srchRows.size() > 0))
		{
			if (rows.size() > 0)
			{
				Object [] dlgBtns = {"YES", "NO"};
				ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
					JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				if (ret == JOptionPane.YES_OPTION)
					rows.clear();
				dlgBtns = null;
			}
			int size = srchRows.size();
			for (int i = 0; i < size; i++)
			{
				IntPerMtls tc = null;
				tc = new IntPerMtls();
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);
			}
			fireTableDataChanged();
		}
		// srchRows is cleared whether or not anything was found.
		srchRows.clear();
		// garbage collection
		frame = null;
	}

	/**
	 * Loads the column definitions for the fixed id, caches their count, rebuilds and registers
	 * the combo list, then tells the table its structure changed.
	 */
	public final void setColumnNames() throws Exception
	{
		columnNames.clear();
		ModelColumns.getModelColumns(2034, columnNames);
		m_columnCount = columnNames.size();
		createComboCols();
		pIF.registerComboCols(comboCols);
		fireTableStructureChanged();
	}
}
