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
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.tableObj.TaxClassMaster;
import com.ralnefen.tableObj.TaxClassMasterDefs;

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
 * This table model extends AbstractTableModel (which requires the
 * minimum 3 methods in order to be fully functional)
 * getRowCount(), getColumnCount(), and ... getValueAt()
 * JTable uses these methods to display data in the view
 * window.
 */
public final class TaxClassMasterModel extends AbstractTableModel
{

	public boolean				editState	= false;

	// Table Row Data

	protected final Vector		rows		= new Vector(10); // TaxClassMaster
															// elements

	protected ArrayList			columnNames	= null;		// ColumnData
															// elements
	protected ArrayList			srchRows	= null;		// String
															// elements
	protected ArrayList			comboCols	= null;		// ComboUpdItem
															// elements

	// JMS Message Objects

	private JMSMessage			mesg		= null;
	private JMSMessage			detailMsg	= null;

	// References

	private TablePanel			parent		= null;
	private PersistIF			pIF			= null;
	private ModelIF				mIF			= null;
	private DialogMgr			dlgM		= null;

	// Number of Columns used in Table Display (derived from ColumnNames array)

	private int					m_columnCount = 0;

	// Selected Table Row and Column

	private int					selRow		= -1;
	private int					selCol		= -1;

	private String				allocDefID	= null;

	// Selection Mode: Single or Multiple Rows

	private static final int	SINGLE_SELECTION	= 1;
	private static final int	MULTIPLE_SELECTION	= 2;

	// Table Row Values which are saved to restore modified values upon cancel
	// operation

	private TaxClassMaster		saveValues	= null;

	// Constructor

	@SuppressWarnings("rawtypes")
	public TaxClassMasterModel(final TablePanel pObj, final PersistIF pIF, final ModelIF mIF, final DialogMgr dlgM) throws Exception
	{

		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;

		saveValues = new TaxClassMaster();

		// Initialize Collections

		this.columnNames = new ArrayList(10);
		this.srchRows = new ArrayList(10);

		this.comboCols = new ArrayList(10);

		// Initialize Messages

		mesg = new JMSMessage();
		detailMsg = new JMSMessage();

		// Runs last because setColumnNames needs pIF, parent and the collections already assigned.
		setColumnNames();

	}

	// Release All referenced memory objects

	public final void freeMemResources()
	{

		Debug.println("TaxClassMasterModel:freeMemResources(): Called!");

		// Clear Messages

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

		// Clear arraylists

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

		// Table Rows

		rows.clear();

		// Null References

		pIF = null;
		mIF = null;
		dlgM = null;

		allocDefID = null;

		parent = null;

	}

	// Requests the default allocation ID from the table server

	public final void getDefAllocID()
	{

		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

		// A return of 1 means this window got the receive block. Any other value means another
		// window is still waiting for a reply.
		int retState = parent.setTblSrvRecvBlock();

		if (retState == 1)
		{

			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

			if (errCode == 1)
			{
				// allocDefID is left null on any failure, so callers must treat null as no
				// default.
				allocDefID = (String) retMsg.getObjLoad();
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
			Debug.println("TaxClassMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	// This method adds a new row to the table
	// and places the keylock on the new row

	public final int addNewRow()
	{

		TaxClassMaster newRec = new TaxClassMaster();

		// Step 1) Append To Array

		rows.add(newRec);

		// The new record was just appended, so it is the last element.
		int rowIndx = rows.indexOf(newRec);

		// Step 2) Set edit state

		setEditState(true);

		// Step 3) Update Display with newly added data

		setSelRowCol(rowIndx, 0);

		fireTableRowsInserted(rowIndx, rowIndx);

		return (1);

	}

	// Returns Pkey Value of current Selected Row

	public final String getMasterIDValue(final int selrow) {

		TaxClassMaster i = (TaxClassMaster) rows.get(selrow);
		return (i.getValue(TaxClassMasterDefs.ID));
	}

	// Sends the row to the table server via JMS msg; on success the row
	// is removed from the display, otherwise an error dialog is shown.

	public final int saveTblRec(final int selRow)
	{

		if (!IsColsPopulated()) {
			return (-1);
		}

		int errCode = 1;

		try
		{

			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.TAXCLASSMASTER_SUBACTION);

			Object recObj = rows.get(selRow);

			mesg.setObjLoad(recObj);

			int retState = parent.setTblSrvRecvBlock();

			if (retState == 1)
			{

				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

				if (errCode == 1)
				{

					// Remove Row from Table

					delRowFromArray(getSelRow());
					// On success, the row removed is the model's current selection (getSelRow()),
					// not the selRow argument.
					editState = false;

					// Update Display

					fireTableDataChanged();

				}
				else if (errCode == -1)
				{

					String errMsg = (String) retMsg.getObjLoad();

					if ((errMsg == null) || (errMsg.length() == 0))
					{
						errMsg = retMsg.getErrorMsg();
					}

					if ((errMsg == null) || (errMsg.length() == 0))
					{
						errMsg = "Save Unsuccessful!";
					}

					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);

					errMsg = null;

				}
				else if (errCode == 5505)
				{
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
							JOptionPane.ERROR_MESSAGE);
					// Server-timeout code 5505 is folded into -1, so callers see one failure
					// value. Other codes from processMsgErrCode are returned as they are.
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

				Debug.println("TaxClassMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;

			}

		}
		catch (Exception e)
		{
			errCode = -1;
		}

		if (detailMsg != null) {
			// The detail error code is reset after every attempt, so the next processMsgErrCode
			// call does not read a stale code.
			detailMsg.setErrorCode((short) 0);
		}

		return (errCode);

	}

	// Called when a record is removed (i.e. saved
	// or a new record is ignored(canceled)).
	// CAUTION: This removes the row from the display array(rows)
	// of the table model.

	private final void delRowFromArray(final int indx)
	{
		try {
			// An index out of range is ignored.
			rows.remove(indx);
		} catch (final Exception e) {}
	}

	// This method resets the parent's of the screen component states
	// and removes any modifications made to existing records.

	public final int cancelChanges(final int row)
	{

		TaxClassMaster i = (TaxClassMaster) rows.get(row);

		// Step 1) Reset Edit State

		setEditState(false);

		JTable table = parent.getTableForParent();

		// Call Cancel For Table Editor

		TableCellEditor ce = table.getCellEditor();
		if (ce != null) {
			// The open editor is cancelled before values are restored, so its pending text is
			// discarded instead of being committed over the restored row.
			ce.cancelCellEditing();
		}
		ce = null;

		// Step 2) Check if Row is a New or Modified Record

		int recKey = Integer.parseInt(i.getValue(TaxClassMasterDefs.ID));

		// A key above zero marks a record already on the server, which gets its saved values back.
		// Otherwise the row was only added locally and is dropped.
		if (recKey > 0)
		{

			// Existing Record

			// Step 2a) Copy Previous Values into Row

			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;

		}
		else
		{

			// New Record

			// Step 2b) Remove Row From Vector & Update Display

			delRowFromArray(row);

			fireTableRowsDeleted(row, row);

			// Selection moves to the row above the removed one, or to -1 when row 0 was removed.
			if (row > 0)
			{
				selRow = row - 1;
			}
			else
			{
				selRow = -1;
			}

		}

		// Release References

		table = null;

		return (1);

	}

	// Removes the selected rows from the display (or all rows
	// when none are selected)

	public final int clearRows(final int[] selRows)
	{

		// Clear Messages

		mesg.clearMsg();

		// A null or empty selection clears every row.
		if (selRows != null && selRows.length > 0)
		{

			// Create Temporary ArrayList & populate
			// it with rows selected for deletion

			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for (int i = 0; i < size; i++) {
				aL_tmp.add( rows.get(selRows[i]) );
			}

			// Remove Rows, adjusting for rows already removed

			int j = 0;
			for (int i = 0; i < size; i++)
			{
				// Removal adjusts each index by the count already removed, so selRows must be
				// ascending. For {2, 5}, row 2 is removed first and the second removal uses 5 - 1
				// = 4, which is the original row 5.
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

		}
		else
		{
			rows.removeAllElements();
			fireTableDataChanged();
		}

		return (1);

	}

	private final boolean IsColsPopulated()
	{

		// This method checks if required columns(fields) have values entered
		// into them. If not,
		// an error dialog is raised, stating the column name and the condition
		// and call is unsuccessful.

		boolean ret = true;

		String aValue;
		// The check also uses the model's selection. Only 'D' and 'T' columns are checked, and
		// only null fails, so an empty string counts as entered. Every missing column gets its own
		// dialog.
		int aRow = getSelRow();

		int i = m_columnCount;
		int j = 0;

		while (--i >= 0)
		{

			ColumnData colData = getColumnData(j);

			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{

				TaxClassMaster rec = (TaxClassMaster) rows.get(aRow);
				aValue = rec.getValue(colData.m_tblColID);

				if (aValue == null)
				{

					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";

					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);

					errmsg = null;
					ret = false;
				}
			}
			j++;

		}

		aValue = null;

		return (ret);

	}

	// ArrayList of Combo Columns with array
	// element to map back to view indx

	public final ArrayList getComboCols()
	{
		return (comboCols);
	}

	/*
	 * Builds a ComboUpdItem for each dynamic combo column in the displayed
	 * column list.
	 */

	public final void createComboCols()
	{

		comboCols.clear();

		int size = columnNames.size();

		for (int i = 0; i < size; i++)
		{

			ColumnData colObj = (ColumnData) columnNames.get(i);

			if (colObj.m_comboType == 'D')
			{

				if (colObj.m_comboID != 60)
				{

					// i is the view column index, so a ComboUpdItem maps back to its column.
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);

				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{

					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)),
							0);
					comboCols.add(cbU);

				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{

					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);

				}
			}
		}
	}

	// This method issues a unreg combos call to PersitenceIF

	public final void unRegisterComboCols()
	{

		pIF.unRegisterComboCols(comboCols);

	}

	public final String getColumnName(final int column)
	{
		if (columnNames != null) {
			return (((ColumnData) columnNames.get(column)).m_colTitle);
		} else {
			return ("");
		}
	}

	// Returns the ColumnData Object associate with a Specific Column

	public final ColumnData getColumnData(final int column)
	{

		if (columnNames != null && columnNames.size() > 0)
		{
			return ((ColumnData) columnNames.get(column));
		}
		else
		{
			// Null is returned when no columns are loaded, so callers must check it.
			return ((ColumnData) null);
		}
	}

	/*
	 * Creates the mouse listener for the table's column header.
	 */

	@SuppressWarnings("rawtypes")
	public final MouseListener getHeaderListener(final JTable table, final JTableHeader header, final SortButtonRenderer renderer) throws Exception
	{
		return (new HeaderListener(table, header, renderer, mIF, pIF, rows));
	}

	/*
	 * Creates the listener for column movement operations.
	 */

	public final ColMoveListener getColumnMovementListener(final JTable table, final SortButtonRenderer renderer) throws Exception {
		return (new ColMoveListener(table, mIF, renderer));
	}

	// This method returns whether the current cell is currently editable or not

	public final boolean isCellEditable(final int row, final int column)
	{

		if (editState == false) {
			return (false);
		}

		// Only the selected row's editable columns can be edited, and only while editState is set.
		if (((ColumnData) columnNames.get(column)).m_isEditable && row == selRow) {
			return (true);
		} else {
			return (false);
		}
	}

	// Selected Row & Column Handling Methods

	public final void setSelRowCol(final int row, final int col)
	{
		selRow = row;
		selCol = col;

	}

	public final int getSelRow() {
		return (selRow);
	}

	public final int getSelCol() {
		return (selCol);
	}

	// Save & Cancel Row Handling Methods

	public final void saveRowValues(final int selRow)
	{

		TaxClassMaster tc = (TaxClassMaster) rows.get(selRow);
		// Only one snapshot is held. Call this before editing a row, so cancelChanges can restore
		// it.
		saveValues.copyValues(tc);

	}

	public final void resetRowValues(final int prevRow)
	{

		TaxClassMaster tc = (TaxClassMaster) rows.get(prevRow);
		tc.copyValues(saveValues);

	}

	public final void setEditState(final boolean state) {
		editState = state;
	}

	public final boolean getEditState() {
		return (editState);
	}

	// Get Count Info (columns & rows)

	public final int getColumnCount() {
		return (m_columnCount);
	}

	// Set Column Count

	public final void setColumnCount(final int newCnt) {
		this.m_columnCount = newCnt;
	}

	public final int getRowCount() {
		return (rows.size());
	}

	/*
	 * JTable uses this method to determine the default renderer/ editor for
	 * each cell.
	 */

	@SuppressWarnings("rawtypes")
	public final Class getColumnClass(final int c)
	{
		// Row 0 decides the class of every cell in a column. With no rows, getValueAt returns "",
		// so the class is String.
		return getValueAt(0, c).getClass();
	}

	@SuppressWarnings("rawtypes")
	public final void setInitComboVals(final int row, final HashMap hm_comboFlds)
	{

		TaxClassMaster i = null;

		try
		{
			i = (TaxClassMaster) rows.get(row);
			if (i == null) {
				return;
			}
		}
		catch (final Exception e)
		{
			return;
		}

		int colsiz = columnNames.size();

		for (int j = 0; j < colsiz; j++)
		{

			ColumnData colObj = (ColumnData) columnNames.get(j);

			if (colObj != null)
			{

				JComboBox cb = null;
				if (hm_comboFlds.containsKey(Integer.toString(j)) == true)
				{

					ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;

					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
					{

						String idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);

						if (nameVal != null)
						{

							cb.setSelectedItem(nameVal);	
						}

						// After the type is selected, the dependent column's combo is reloaded for
						// this row's type ID and that cell is redrawn.
						parent.updComboValues(j + 1, 60, Integer.parseInt(idVal), 0);

						// Fire Table Update Event Upon Updating Dependancy 2ndary
						// column values (Expires Col)

						fireTableCellUpdated(row, j + 1);

					}
					else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
					{

						ColumnData instrTypeCol = (ColumnData) columnNames.get(j - 1);
						int typeID = 0;
						try {
							typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
						} catch (final Exception e) {
							return;
						}

						String idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);

						if (nameVal != null) {
							cb.setSelectedItem(nameVal);
						}

					}
					else if (colObj.m_comboType == 'D')
					{

						String idVal = i.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);

						if (nameVal != null) {
							cb.setSelectedItem(nameVal);
						}

					}
					else if (colObj.m_comboType == 'S')
					{

						String nameVal = i.getValue(colObj.m_tblColID);

						if (nameVal != null)
						{

							int noItems = cb.getItemCount();

							for (int k = 0; k < noItems; k++)
							{

								String cbVal = (String) cb.getItemAt(k);

								// This reverses setValueAt: the item whose text before " -" equals
								// the stored code is selected.
								int pos = cbVal.indexOf(" -");

								if (pos != -1)
								{
									String valStr = cbVal.substring(0, pos);

									if (valStr.compareTo(nameVal) == 0) {
										cb.setSelectedIndex(k);
									}

								}
								else
								{
									// An item without " -" selects index 0.
									cb.setSelectedIndex(0);
								}
							}
						}
					}
				}
			}
		}
	}

	// Return table column data as : Object not String

	public final Object getValueAt(int row, int column)
	{

		TaxClassMaster i = null;

		// An out-of-range row falls into the catch and shows an empty string instead of throwing.
		try
		{
			i = (TaxClassMaster) rows.get(row);
			if (i == null) {
				return ("");
			}
		}
		catch (final Exception e)
		{
			return ("");
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);

		if (colObj == null) {
			return ("");
		}

		// The comboID 50 and 60 cases with subID -1 must stay ahead of the general comboType 'D'
		// case, which would otherwise catch them.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{

			return (pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID),
					colObj.m_comboSubID));

		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{

			// The comboID 60 column depends on the column immediately to its left, whose value
			// must parse as the integer type ID. If it does not parse, an empty string is shown.
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			} catch (final Exception e) {
				return ("");
			}

			// Combo Editor Column Logic
			return (pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID), typeID));

		}
		else if (colObj.m_comboType == 'D')
		{

			return (pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID),
					colObj.m_comboSubID));

		}
		else if (colObj.m_colType == 'B')
		{

			// Boolean Editor Column Logic
			return (new Boolean(i.getValue(colObj.m_tblColID)));

		}
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')
		{

			String sValue = i.getValue(colObj.m_tblColID);
			if (sValue == null)
			{
				sValue = "";
			}

			return (sValue);

		}
		else
		{

			String retStr = i.getValue(colObj.m_tblColID);
			if (retStr == null) {
				return ("");
			} else {
				return (retStr);
			}
		}
	}

	// Set table column data as : Object not String

	@SuppressWarnings("rawtypes")
	public final void setValueAt(final Object value, final int row, final int column)
	{

		TaxClassMaster i;

		try
		{
			i = (TaxClassMaster)rows.get(row);
			if (i == null) {
				return;
			}
		}
		catch (final Exception e)
		{
			return;
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null) {
			return;
		}

		if (value == null) {
			return;
		}

		String sValue = value.toString();

		// if Combo Editor Type Column, then convert editor text to id

		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{

			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID),
					colObj.m_comboSubID);

			// An unchanged display name returns early, so re-committing the same choice does not
			// reset the dependent column.
			if (oldVal.equals(sValue)) {
				return;
			}

			// Reset Prior Expires & Old Within Type Combo Editor Column Values on Change

			int newType = 0;

			try {
				newType = Integer.parseInt(idValue);
			} catch (final Exception e) {
				return;
			}

			// Reset Expires Col Data
			ColumnData instrColObj = (ColumnData) columnNames.get(column + 1);
			i.setValue(instrColObj.m_tblColID, "1");

			parent.updComboValues(column + 1, 60, newType, 0);
			i.setValue(colObj.m_tblColID, idValue);

			// Fire Table Updated Event For Changed Row
			fireTableCellUpdated(row, column + 1);

		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{

			// Determine Current Instrument Type

			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			} catch (final Exception e) {
				return;
			}

			// Combo Editor Column Logic

			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, i.getValue(colObj.m_tblColID),
					typeID);

			if (oldVal.equals(sValue)) {
				return;
			}

			i.setValue(colObj.m_tblColID, idValue);

		}
		else if (colObj.m_comboType == 'D')
		{

			// Combo Editor Column Logic

			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			if (idValue != null) {
				i.setValue(colObj.m_tblColID, idValue);
			}

		}
		else if (colObj.m_comboType == 'S')
		{

			// Static Combo Editor Column Logic

			int pos = sValue.indexOf(" -");

			if (pos != -1)
			{
				i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else
			{
				i.setValue(colObj.m_tblColID, sValue);
			}

		}
		else if (colObj.m_colType == 'D')
		{

			// Date Column Logic

			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null) {
					i.setValue(colObj.m_tblColID, dbDate);
				}

				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')
		{

			// DateTime Column Logic

			if (sValue != null)
			{
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null) {
					i.setValue(colObj.m_tblColID, dbDate);
				}

				dbDate = null;
			}

		}
		else
		{

			// Default Call Assumes Its A String Value

			i.setValue(colObj.m_tblColID, sValue);

		}

		i = null;
		colObj = null;

	}

	// Initializes the Search Panel & Dialog and get's User Entered Search String
	// Then Calls Server for results and redraws display with results.

	public final void getSearchResults()
	{

		Component par = (Component) parent;
		// The top-level ancestor must be a Frame, or the cast below throws.
		while (par.getParent() != null) {
			par = par.getParent();
		}

		Frame frame = (Frame) par;

		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "TaxClassMaster", -1, null,
				columnNames, pIF.getRecKey1(), 2, srchRows);

		frame = null;

		if (ret == 1)
		{

			if (srchRows.size() > 0)
			{

				if (rows.size() > 0)
				{

					Object[] dlgBtns = { "YES", "NO" };

					// Existing rows are only cleared once the user agrees. If the table is empty,
					// results are added without asking.
					ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns,
							dlgBtns[0]);

					// Any answer other than YES (index 0) keeps the current rows and adds the results
					// after them.
					if (ret == 0)
						rows.clear();

					dlgBtns = null;

				}

				// Parse each search result row into a TaxClassMaster record

				int size = srchRows.size();

				for (int i = 0; i < size; i++)
				{

					TaxClassMaster tc = null;
					tc = new TaxClassMaster();

					tc.parseRow((String) srchRows.get(i));

					rows.add(tc);

				}

				fireTableDataChanged();

			} // if size > 0
		} // if ret == 1

		// Search rows are parsed once and then discarded, so each search starts empty.
		srchRows.clear();
		frame = null;

	}

	public final void setColumnNames() throws Exception
	{

		int cnt = 0;

		columnNames.clear();
		ModelColumns.getModelColumns(2048, columnNames);
		// The column count is fixed here, and IsColsPopulated and getColumnCount rely on it.
		m_columnCount = columnNames.size();

		// Combo columns must be rebuilt from the new column list before registering. The structure
		// event comes last, so the JTable re-reads column count and classes.
		createComboCols();
		pIF.registerComboCols(comboCols);

		// Here is where the view of the table is created or modified
		// according to whether columns were changed in this method

		this.fireTableStructureChanged();

	}
}
