/*
 * Backs a Swing JTable that lists InstrMaster records, where only the selected row can be edited
 * and only while edit mode is on. Rows come from addNewRow or from a search dialog, and saveTblRec
 * sends one row to the server through pIF. Requests use the reused mesg/detailMsg pair, and each
 * is sent only after parent.setTblSrvRecvBlock returns 1. Combo columns keep IDs in the record:
 * getValueAt and setValueAt convert them through pIF.getComboValue, with mode 1 for display and
 * mode 2 for storage. The constructor must run setColumnNames before use, and freeMemResources
 * ends the model's usable life.
 */
package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.InstrModelCols;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.tableObj.InstrMasterDefs;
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

// ***********************************************************************
// * CLASS       : InstrCBONDModel
// ************************************************************************

public final class InstrCBONDModel extends AbstractTableModel {
	/**
	 * Read by isCellEditable; addNewRow sets it true, and cancelChanges and a successful save set
	 * it false.
	 */
	public boolean editState = false;

	/**
	 * One InstrMaster per table row, in display order; HeaderListener receives this same Vector,
	 * so both work on one list.
	 */
	protected final Vector rows = new Vector(10);
	
	/**
	 * ColumnData per column in view order, filled by InstrModelCols.getModelColumns in
	 * setColumnNames.
	 */
	protected ArrayList columnNames = null;
	/**
	 * Raw row strings returned by the search dialog; getSearchResults parses them and clears this
	 * list after every search.
	 */
	protected ArrayList srchRows = null;
	/**
	 * One ComboUpdItem per column whose comboType is 'D', built by createComboCols and registered
	 * with pIF.
	 */
	protected ArrayList comboCols = null;

	/**
	 * Reused for every request: mesg is cleared before each send, and detailMsg's error code feeds
	 * processMsgErrCode.
	 */
	private JMSMessage mesg = null, detailMsg = null;

	private TablePanel parent = null;

	private PersistIF pIF = null;

	private ModelIF mIF = null;

	private DialogMgr dlgM = null;

	/**
	 * selRow is the only row isCellEditable allows, and -1 means no selection; m_columnCount is
	 * copied from columnNames.size().
	 */
	private int m_columnCount = 0, selRow = -1, selCol = -1;

	/**
	 * Holds the ID string from the last getDefAllocID call, or null when that call failed.
	 */
	private String allocDefID = null;

	/**
	 * Selection modes for the search dialog; getSearchResults passes MULTIPLE_SELECTION.
	 */
	private static final int SINGLE_SELECTION = 1, MULTIPLE_SELECTION = 2;

	/**
	 * Its RealColNames field is passed to the search dialog as the list of columns to fetch.
	 */
	private InstrMaster saveValues = null;

//************************************************************************
//* METHOD      : InstrCBONDModel()
//************************************************************************

	public InstrCBONDModel(TablePanel pObj, PersistIF pIF, ModelIF mIF,
			DialogMgr dlgM) throws Exception {
		// Every collaborator must be set before setColumnNames runs, because that method uses pIF
		// to register combo columns.
		parent = pObj;

		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;

		saveValues = new InstrMaster();

		columnNames = new ArrayList(10);
		srchRows = new ArrayList(10);
		comboCols = new ArrayList(10);

		mesg = new JMSMessage();
		detailMsg = new JMSMessage();

		// Fills columnNames, sets m_columnCount and builds and registers comboCols, so the model
		// is ready once construction ends.
		setColumnNames();
	}

//************************************************************************
//* METHOD      : freeMemResources()
//************************************************************************

	public final void freeMemResources() {
		Debug
				.println("InstrCBONDModel:freeMemResources(): Called!");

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

		// rows is final, so it is emptied here rather than set to null.
		rows.clear();

		pIF = null;
		mIF = null;
		dlgM = null;
		allocDefID = null;

		// After this call mesg, pIF, parent and the lists are null, and most methods will throw
		// NullPointerException if called again.
		this.parent = null;
	}
// ************************************************************************
// * METHOD : getDefAllocID()
// ************************************************************************
	public final void getDefAllocID() {
		mesg.clearMsg();

		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

		// The request is sent only if the receive block is set (return value 1); any other result
		// leaves allocDefID null.
		int retState = parent.setTblSrvRecvBlock();

		if (retState == 1) {
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

			// A combined code of 1 means success, and the reply's payload is then the ID string.
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

			if (errCode == 1) {
				allocDefID = (String) retMsg.getObjLoad();
			} else {
				allocDefID = null;
			}

			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
		} else {
			Debug
					.println("InstrCBONDModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");

			allocDefID = null;
		}
	}
// ************************************************************************
// * METHOD : addNewRow()
// ************************************************************************
	public final int addNewRow() {
		InstrMaster newRec = new InstrMaster();

		// A new record starts with only its instrument type code set to the cash-bond type; every
		// other field is left to the user.
		newRec.setValue(InstrMasterDefs.INSTRTYPECODEID, TableDefs.CASHBOND_TYPEID_STR);

		rows.add(newRec);

		// The record was appended, so its index is the old row count; with 3 rows present it
		// becomes 3.
		int rowIndx = rows.indexOf(newRec);

		// Edit mode and selection both move to the new row so that isCellEditable lets the user
		// type into it at once.
		setEditState(true);

		setSelRowCol(rowIndx, 0);

		fireTableRowsInserted(rowIndx, rowIndx);

		return 1;
	}
//************************************************************************
//* METHOD      : getMasterIDValue()
//************************************************************************

	public final String getMasterIDValue(int selrow) {
		// Vector.get throws ArrayIndexOutOfBoundsException when selrow is outside 0..size-1.
		InstrMaster i = (InstrMaster) rows.get(selrow);

		return i.getValue(InstrMasterDefs.ID);
	}
//************************************************************************
//* METHOD      : saveTblRec()
//************************************************************************

	public final int saveTblRec(int selRow) {
		// Required date and time columns are checked first; if any is missing the method returns
		// -1 without contacting the server, and the dialogs have already been shown.
		if (IsColsPopulated() == false) {
			return -1;
		}

		int errCode = 1;

		try {
			mesg.clearMsg();

			// Action 1 with the InstrMaster sub-action; the record object itself is the payload.
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);

			Object recObj = rows.get(selRow);

			mesg.setObjLoad(recObj);

			int retState = parent.setTblSrvRecvBlock();

	        if (retState == 1) {
	            JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

				// The result is 1 on success and -1 on a reported error; 5505 (receive failure) is
				// changed to -1 below, and any other code is returned unchanged.
				errCode = parent.processMsgErrCode(retMsg, detailMsg
						.getErrorCode());

				if (errCode == 1) {
					// On success the row at getSelRow() is removed from the table and edit mode
					// ends.
					delRowFromArray(getSelRow());
					editState = false;
					fireTableDataChanged();
				} else if (errCode == -1) {
					// The error text is taken from the payload string first, then from
					// getErrorMsg, then from a fixed message.
					String errMsg = (String) retMsg.getObjLoad();

					if (errMsg == null || errMsg.length() == 0) {
						errMsg = retMsg.getErrorMsg();
					}

					if (errMsg == null || errMsg.length() == 0) {
						errMsg = "Save Unsuccessful!";
					}
					
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);

					errMsg = null;
				} else if (errCode == 5505) {
					dlgM.showDialog("ERROR: Receive Failure!\n"
							+ "Server Not Responding!", JOptionPane.ERROR_MESSAGE);

					errCode = -1;
				}

				if (retMsg != null) {
					retMsg.clearMsg();
					retMsg = null;
				}
			} else {
	            Debug.println(
	                    "InstrCBONDModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");

	            errCode = -1;
			}
		} catch (Exception e) {
			// Any exception, such as a bad selRow index, yields -1 without a dialog.
			errCode = -1;
		}

		if (detailMsg != null) {
			// The detail error code is reset to 0 so the next request does not inherit this save's
			// code.
			detailMsg.setErrorCode((short) 0);
		}

		return errCode;
	}
//************************************************************************
//* METHOD      : delRowFromArray()
//************************************************************************

	private final void delRowFromArray(int indx) {
		// An invalid index makes this a silent no-op instead of an exception.
		try {
			rows.remove(indx);
		} catch (Exception e) {
		}
	}
//************************************************************************
//* METHOD      : cancelChanges()
//************************************************************************

	public final int cancelChanges(int row) {
		int recKey = -1; 
		
		InstrMaster i = (InstrMaster)rows.get(row);

		setEditState(false);

		JTable table = parent.getTableForParent();

		// The active editor is cancelled so that its pending text is not written back through
		// setValueAt.
		TableCellEditor ce = table.getCellEditor();

		if (ce != null) {
			ce.cancelCellEditing();
		}

		ce = null;

        // The ID must parse as an int. A positive ID marks a stored record, which is kept; any
        // other value marks a new row, which is removed.
        recKey = Integer.parseInt(i.getValue(InstrMasterDefs.ID));

		if (recKey > 0) {
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		} else {
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);

			// Selection moves to the row above the removed one, e.g. removing row 4 selects 3, and
			// removing row 0 leaves -1.
			if (row > 0) {
				selRow = row - 1;
			} else {
				selRow = -1;
			}
		}

		table = null;

		return 1;
	}
//************************************************************************
//* METHOD      : clearRows()
//************************************************************************

	public final int clearRows(int[] selRows) {
		mesg.clearMsg();

		if (selRows != null && selRows.length > 0) {
			int j, indx, size = selRows.length;

			ArrayList aL_tmp = new ArrayList(size);

			for (int i = 0; i < size; i++) {
				aL_tmp.add(rows.get(selRows[i]));
			}

			// Each removal shifts later rows up by one, so the i-th removal subtracts i. For
			// ascending selRows {1,3,4} the removals are at 1, 3-1=2 and 4-2=2, which hits the
			// original rows 1, 3 and 4, so selRows must be ascending.
			for (int i = j = 0; i < size; i++) {
				indx = selRows[i];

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
			// A null or empty selection empties the whole table.
			rows.removeAllElements();
			fireTableDataChanged();
		}

		return 1;
	}
//************************************************************************
//* METHOD      : IsColsPopulated()
//************************************************************************

	private final boolean IsColsPopulated() {
		boolean ret = true;
		
		ColumnData colData = null;
		
		int j = 0, i, aRow = getSelRow(), colCnt = m_columnCount;

		// Visits columns 0..m_columnCount-1, with i counting down and j counting up.
		for (i = colCnt; --i >= 0; j++) {
			colData = getColumnData(j);

			// Only date ('D') and time ('T') columns are required. Only a null value fails; an
			// empty string passes. Each missing column shows its own dialog instead of stopping at
			// the first.
			if (colData.m_colType == 'D' || colData.m_colType == 'T') {
				// Uses the current selection, so selRow must be a valid row index.
				InstrMaster rec = (InstrMaster)rows.get(aRow);

				String aValue = rec.getValue(colData.m_tblColID);

				if (aValue == null) {
					String errmsg = "Column: "
							+ (colData.m_colTitle.toUpperCase())
							+ " is required!";

					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);

					errmsg = null;
					ret = false;
				}
			}
		}
		
		String aValue = null;
		colData = null;

		return ret;
	}
//************************************************************************
//* METHOD      : getComboCols()
//************************************************************************

	public final ArrayList getComboCols() {
		return comboCols;
	}
//************************************************************************
//* METHOD      : createComboCols()
//************************************************************************

	public final void createComboCols() {
		comboCols.clear();

		int size = columnNames.size();

		for (int i = 0; i < size; i++) {
			ColumnData colObj = (ColumnData) columnNames.get(i);

			// Only drop-down ('D') columns get an entry. Combo 60 with a sub-ID uses
			// pIF.convertToComboType(subID); combo 60 without one (-1) passes -1 as the last
			// argument; any other combo ID passes its own ID and 0.
			if (colObj.m_comboType == 'D') {
				if (colObj.m_comboID != 60) {
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(
							colObj.m_comboID), 0);

					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60
						&& colObj.m_comboSubID != -1) {
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(
							pIF.convertToComboType(colObj.m_comboSubID)),
							0);

					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60
						&& colObj.m_comboSubID == -1) {
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(
							colObj.m_comboID), -1);

					comboCols.add(cbU);
				}
			}
		}
	}
//************************************************************************
//* METHOD      : unRegisterComboCols()
//************************************************************************

	public final void unRegisterComboCols() {
		// Reverses the pIF.registerComboCols call made in setColumnNames for the same list.
		pIF.unRegisterComboCols(this.comboCols);
	}
//************************************************************************
//* METHOD NAME : getColumnName
//************************************************************************
	public final String getColumnName(int column) {
		if (columnNames != null)
			return ((ColumnData) columnNames.get(column)).m_colTitle;

		return "";
	}
//************************************************************************
//* METHOD NAME : getColumnData
//************************************************************************
	public final ColumnData getColumnData(int column) {
		// Returns null for an empty or released column list, so callers such as IsColsPopulated
		// need columns to exist.
		if (columnNames != null && columnNames.size() > 0) {
			return (ColumnData) columnNames.get(column);
		}

		return (ColumnData) null;
	}
// ************************************************************************
// * METHOD : getHeaderListener()
// ************************************************************************
	public final MouseListener getHeaderListener(JTable table,
			JTableHeader header, SortButtonRenderer renderer) throws Exception {
		// The listener gets the live rows Vector, so anything it does to that list acts on the
		// table's own data.
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);
	}
// ************************************************************************
// * METHOD : getColumnMovementListener()
// ************************************************************************
	public final ColMoveListener getColumnMovementListener(JTable table,
			SortButtonRenderer renderer) throws Exception {
		return new ColMoveListener(table, mIF, renderer);
	}
// ************************************************************************
// * METHOD : isCellEditable()
// ************************************************************************
	public final boolean isCellEditable(int row, int column) {
		if (!editState) {
			return false;
		}

		// All three conditions must hold: edit mode on, the column marked editable, and row equal
		// to the selected row.
		if (((ColumnData) columnNames.get(column)).m_isEditable
				&& row == this.selRow) {
			return true;
		} else {
			return false;
		}
	}
// ************************************************************************
// * METHOD : setSelRowCol()
// ************************************************************************
	public final void setSelRowCol(int row, int col) {
		selRow = row;
		selCol = col;
	}

	public final int getSelRow() {
		return this.selRow;
	}

	public final int getSelCol() {
		return this.selCol;
	}
// ************************************************************************
// * METHOD : saveRowValues()
// ************************************************************************
	public final void saveRowValues(int selRow) {
		InstrMaster tc = (InstrMaster)rows.get(selRow);
	}
// ************************************************************************
// * METHOD : resetRowValues()
// ************************************************************************
	public final void resetRowValues(int prevRow) {
		InstrMaster tc = (InstrMaster)rows.get(prevRow);
	}
// ************************************************************************
// * METHOD : setEditState()
// ************************************************************************
	public final void setEditState(boolean state) {
		editState = state;
	}

	public final boolean getEditState() {
		return editState;
	}
// ************************************************************************
// * METHOD      : getColumnCount()/setColumnCount()
// ************************************************************************
	public final int getColumnCount() {
		return m_columnCount;
	}

	public final void setColumnCount(int newCnt) {
		m_columnCount = newCnt;
	}
// ************************************************************************
// * METHOD : getRowCount()
// ************************************************************************
	public final int getRowCount() {
		return rows.size();
	}
// ************************************************************************
// * METHOD : getColumnClass()
// ************************************************************************
	public final Class getColumnClass(int c) {
		// The type comes from row 0. With no rows getValueAt returns "", so every column then
		// reports String; 'B' columns report Boolean once a row exists.
		return getValueAt(0, c).getClass();
	}
// ************************************************************************
// * METHOD : setInitComboVals()
// * Selects the combo editor entries matching the values of the given row.
// ************************************************************************
	public final void setInitComboVals(int row, HashMap hm_comboFlds) {
	    Object nameVal;
	    
		JComboBox cb;
		InstrMaster i = null;
		String idVal, sValue;

		try {
			i = (InstrMaster)rows.get(row);

			if (i == null) {
				return;
			}
		} catch (Exception e) {
			return;
		}

		int colsiz = columnNames.size();
		for (int j = 0; j < colsiz; j++) {
			ColumnData colObj = (ColumnData) columnNames.get(j);
			if (colObj == null) {
				continue;
			}

			cb = null;

			// Only columns with an editor in hm_comboFlds are handled; keys are column indexes as
			// strings, e.g. "3".
			if (hm_comboFlds.containsKey(Integer.toString(j))) {
				ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds
						.get(Integer.toString(j));

				cb = ceF.m_comboBox;

				// Combo 50 with no sub-ID is a type column. After selecting its name, the next
				// column's combo is reloaded for the stored type ID and that cell is repainted.
				if (colObj.m_comboID == 50
						&& colObj.m_comboSubID == -1) {
			        idVal = i.getValue(colObj.m_tblColID);
		            nameVal = pIF.getComboValFromTblID(idVal,
		                                         colObj.m_comboID,
		                                         colObj.m_comboSubID);

					if (nameVal != null) {
						cb.setSelectedItem(nameVal);
					}

					parent.updComboValues(j + 1, 60,
							Integer.parseInt(idVal), 0);

					fireTableCellUpdated(row, j + 1);
				} else if (colObj.m_comboID == 60
						&& colObj.m_comboSubID == -1) {
					// The column to the left holds the type ID. If it does not parse, the method
					// returns and skips all remaining columns.
					ColumnData instrTypeCol = (ColumnData) columnNames
							.get(j - 1);

					int typeID = 0;

					try {
						typeID = Integer.parseInt(i.getValue(instrTypeCol
								.m_tblColID));
					} catch (Exception e) {
						return;
					}

				    idVal = i.getValue(colObj.m_tblColID);
		            nameVal = pIF.getComboValFromTblID(idVal,
		                                         colObj.m_comboID,
		                                         typeID);

					if (nameVal != null) {
						cb.setSelectedItem(nameVal);
					}
				} else if (colObj.m_comboType == 'D') {
				    idVal = i.getValue(colObj.m_tblColID);
		            nameVal =
		            	pIF.getComboValFromTblID(idVal,
		                                    colObj.m_comboID,
		                                    colObj.m_comboSubID);

					if (nameVal != null) {
						cb.setSelectedItem(nameVal);
					}
				} else if (colObj.m_comboType == 'S') {
					// Static combo items read "code - text". The part before " -" is compared with
					// the stored code, e.g. stored "A" selects "A - Active".
					sValue = i.getValue(colObj.m_tblColID);

					if (sValue == null) {
						continue;
					}

					int noItems = cb.getItemCount();

					for (int k = 0; k < noItems; k++) {
						String cbVal = (String) cb.getItemAt(k);

						int pos = cbVal.indexOf(" -");

						if (pos != -1) {
							String valStr = cbVal.substring(0, pos);

							if (valStr.compareTo(sValue) == 0) {
								cb.setSelectedIndex(k);
							}
						} else {
							// An item without " -" resets the selection to index 0.
							cb.setSelectedIndex(0);
						}
					}
				}
			}
		}
	}
// ************************************************************************
// * METHOD : getValueAt()
// ************************************************************************
	public final Object getValueAt(int row, int column) {
		String retStr;
		InstrMaster i = null;

		try {
			i = (InstrMaster)rows.get(row);
			if (i == null) {
				return "";
			}
		} catch (Exception e) {
			return "";
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null) {
			return "";
		}

		// These branches are tested in order, so the 50/-1 and 60/-1 pairs take priority over the
		// general drop-down case.
		if (colObj.m_comboID == 50
				&& colObj.m_comboSubID == -1) {
			return pIF.getComboValue(
					1,
					colObj.m_comboID,
				    i.getValue(colObj.m_tblColID),
				    colObj.m_comboSubID);
		} else if (colObj.m_comboID == 60
				&& colObj.m_comboSubID == -1) {
			// This column's names depend on the type ID stored in the column to its left; if that
			// ID does not parse, the cell shows "".
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

			int typeID = 0;

			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) {
				return "";
			}

			return pIF.getComboValue(
					1,
					colObj.m_comboID,
					i.getValue(colObj.m_tblColID),
					typeID);
		} else if (colObj.m_comboType == 'D') {
			return pIF.getComboValue(
					1, colObj.m_comboID, i
							.getValue(colObj.m_tblColID),
					colObj.m_comboSubID);
		} else if (colObj.m_colType == 'B') {
			// new Boolean(String) is true only for "true", ignoring case, so a null field shows as
			// false.
			return new Boolean(i.getValue(colObj.m_tblColID));
		} else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
			String sValue = i.getValue(colObj.m_tblColID);
			if (sValue == null)
				sValue = "";

			return sValue;
		} else {
			retStr = i.getValue(colObj.m_tblColID);

			if (retStr == null) {
				return "";
			} else {
				return retStr;
			}
		}
	}
//************************************************************************
//* METHOD NAME : setValueAt
//************************************************************************
	public final void setValueAt(Object value, int row, int column) {
		String idValue;
		InstrMaster i = null;

		try {
			i = (InstrMaster)rows.get(row);

			if (i == null) {
				return;
			}
		} catch (Exception e) {
			return;
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);

		if (colObj == null) {
			return;
		}

		// Null values are ignored, so the record keeps its previous value.
		if (value == null) {
			return;
		}

		String sValue = value.toString();

		if (colObj.m_comboID == 50
				&& colObj.m_comboSubID == -1) {
			idValue = pIF.getComboValue(
					2, colObj.m_comboID, sValue,
					colObj.m_comboSubID);

			String oldVal = pIF.getComboValue(
					1, colObj.m_comboID, i
							.getValue(colObj.m_tblColID),
					colObj.m_comboSubID);

			// Returns early when the selection is unchanged, so the dependent column is not reset.
			if (oldVal.equals(sValue)) {
				return;
			}

			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			} catch (Exception e) {
				return;
			}

			// Changing the type sets the next column's stored value to "1" and reloads its combo
			// choices for the new type before the type ID is stored; the next column's cell is
			// then repainted.
			ColumnData instrColObj = (ColumnData) columnNames.get(column + 1);

			i.setValue(instrColObj.m_tblColID, "1");

			parent.updComboValues(column + 1, 60,
					newType, 0);

			i.setValue(colObj.m_tblColID, idValue);

			fireTableCellUpdated(row, column + 1);
		} else if (colObj.m_comboID == 60
				&& colObj.m_comboSubID == -1) {
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

			int typeID = 0;

			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) {
				return;
			}

			idValue = pIF.getComboValue(
					2, colObj.m_comboID, sValue, typeID);

			String oldVal = pIF.getComboValue(
					1, colObj.m_comboID, i
							.getValue(colObj.m_tblColID), typeID);

			// Again an unchanged selection returns early, so the same name picked twice stores
			// nothing.
			if (oldVal.equals(sValue)) {
				return;
			}

			i.setValue(colObj.m_tblColID, idValue);
		} else if (colObj.m_comboType == 'D') {
			idValue = pIF.getComboValue(2,
					colObj.m_comboID, sValue, colObj.m_comboSubID);

			// A name with no matching ID (null) leaves the field unchanged.
			if (idValue != null) {
				i.setValue(colObj.m_tblColID, idValue);
			}
		} else if (colObj.m_comboType == 'S') {
			// Only the code before " -" is stored, so "A - Active" becomes "A"; text without " -"
			// is stored whole.
			int pos = sValue.indexOf(" -");

			if (pos != -1) {
				i.setValue(colObj.m_tblColID,
						sValue.substring(0, pos));
			} else {
				i.setValue(colObj.m_tblColID, sValue);
			}
		} else if (colObj.m_colType == 'D') {
			if (sValue != null) {
				// The text is converted to the database date format; a null result leaves the
				// previous value in place.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');

				if (dbDate != null) {
					i.setValue(colObj.m_tblColID, dbDate);
				}

				dbDate = null;
			}
		} else if (colObj.m_colType == 'T') {
			if (sValue != null) {
				String dbDate = pIF.parseInToDBDate(sValue, 'T');

				if (dbDate != null) {
					i.setValue(colObj.m_tblColID, dbDate);
				}
				dbDate = null;
			}
		} else {
			i.setValue(colObj.m_tblColID, sValue);
		}

		i = null;
		colObj = null;
	}
//************************************************************************
//* METHOD      : getSearchResults()
//* Moves the pending search rows into the table.
//************************************************************************
	public final void getSearchResults() {
		Component par = parent;

		// Climbs to the top-level container, which must be a Frame or the cast below throws
		// ClassCastException.
		while (par.getParent() != null) {
			par = par.getParent();
		}

		Frame frame = (Frame) par;

		// srchRows is filled with one string per chosen row; a return of 1 with at least one
		// string means rows were picked.
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "InstrMaster",
			3, "6", columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);

		frame = null;

		if (ret == 1 && srchRows.size() > 0) {
			if (rows.size() > 0) {
				Object[] dlgBtns = { "YES", "NO" };

				ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
						JOptionPane.QUESTION_MESSAGE,
						dlgBtns,
						dlgBtns[0]);

				// The dialog returns 0 for the first button, YES, which clears the table; any
				// other answer appends the new rows to the existing ones.
				if (ret == 0) {
					rows.clear();
				}

				dlgBtns = null;
			}

			int size = srchRows.size();

			for (int i = 0; i < size; i++) {
				InstrMaster tc = null;

				tc = new InstrMaster();

				// Each search string is parsed into a fresh InstrMaster and appended at the end.
				tc.parseRow((String) srchRows.get(i));

				rows.add(tc);
			}
			fireTableDataChanged();
		}

		// Cleared in every case so that a later search starts with an empty list.
		srchRows.clear();

		frame = null;
	}
//************************************************************************
//* METHOD      : setColumnNames()
//************************************************************************
	public final void setColumnNames() throws Exception {
		int cnt = 0;

		columnNames.clear();

		// The model uses column set 6. m_columnCount must be updated before
		// fireTableStructureChanged, because the JTable reads getColumnCount when it rebuilds its
		// columns.
		InstrModelCols.getModelColumns(6, columnNames);

		m_columnCount = columnNames.size();

		createComboCols();

		// Combo columns are rebuilt from the new column list before they are registered.
		pIF.registerComboCols(comboCols);

		fireTableStructureChanged();
	}
}
