/*
 * Swing table model that keeps FeeTypeMaster records in a Vector and maps each cell to a field
 * through the ColumnData list loaded by setColumnNames. Combo columns are stored as ids and shown
 * as names: PersistIF converts in both directions, and combo 50 with combo 60 form a pair in
 * adjacent columns. Editing follows one order: saveRowValues takes a snapshot, isCellEditable
 * allows only the selected row while editState is set, and saveTblRec or cancelChanges ends the
 * edit. Server requests reuse the mesg/detailMsg pair, are sent through pIF.tblSrv_SendRecv, and
 * are answered only after parent.setTblSrvRecvBlock returns 1. freeMemResources must be the last
 * call, because most methods use the fields it sets to null.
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
import com.ralnefen.tableObj.FeeTypeMaster;
import com.ralnefen.tableObj.FeeTypeMasterDefs;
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
 * Final table model for one record type; all cell access goes through the rows Vector and the
 * columnNames metadata.
 */
public final class FeeTypeMasterModel extends AbstractTableModel  {
	/**
	 * Read by isCellEditable; addNewRow sets it true, and a successful save or cancelChanges sets
	 * it false.
	 */
	public   boolean editState = false;
	/**
	 * Holds FeeTypeMaster records in display order; it is final and is only cleared, never
	 * replaced.
	 */
	protected final  Vector        rows      	   = new Vector(10);
	/**
	 * ColumnData entries in model column order; a model column index is used directly as an index
	 * into this list.
	 */
	protected         ArrayList     columnNames  = null;
	/**
	 * Receives raw row strings from a search; it is emptied at the end of every search.
	 */
	protected         ArrayList     srchRows	   = null;
	/**
	 * ComboUpdItem entries built by createComboCols and registered with pIF by setColumnNames.
	 */
	protected         ArrayList     comboCols    = null;
	/**
	 * Reused for every outgoing request and cleared before each one, so an earlier action or
	 * payload is not sent again.
	 */
	private           JMSMessage    mesg         = null;
	/**
	 * Passed with every send so the server's detailed error code can be read from it afterwards.
	 */
	private           JMSMessage    detailMsg    = null;
	private           TablePanel    parent 	   = null;
	private           PersistIF     pIF          = null;
	private           ModelIF		mIF		     = null;
	private           DialogMgr     dlgM		   = null;
	/**
	 * Set from columnNames.size(), but setColumnCount can change it without touching the column
	 * list.
	 */
	private           int           m_columnCount = 0;
	/**
	 * -1 means no row is selected; cancelChanges moves it when a row is deleted.
	 */
	private           int           selRow       = -1;
	private           int           selCol       = -1;
	/**
	 * Filled only by getDefAllocID, and set to null whenever that request fails.
	 */
	private           String        allocDefID   = null;
	private 	    static final int SINGLE_SELECTION   = 1;
	private 	    static final int MULTIPLE_SELECTION = 2;

	/**
	 * Single snapshot of the row being edited, so only one row can be restored at a time;
	 * getSearchResults also reads its RealColNames.
	 */
	private FeeTypeMaster saveValues = null;
	
	public FeeTypeMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception  {
		super();
	
		this.parent = pObj;
		this.pIF    = pIF;
		this.mIF    = mIF;
		this.dlgM   = dlgM;
		this.saveValues = new FeeTypeMaster(); 
		this.columnNames = new ArrayList( 10 );
		this.srchRows    = new ArrayList( 10 );
		this.comboCols   = new ArrayList( 10 );

						// CONSTRUCT THE JMS MESSAGE OBJECT THAT WILL BE USED TO SEND MSGS TO SERVER
		this.mesg       = new JMSMessage();
						// CONSTRUCT THE JMS MESSAGE OBJECT THAT WILL BE USED TO RECEIVE DETAILED MSGS FROM SERVER
		this.detailMsg  = new JMSMessage();

		// This must come last, because it uses pIF, parent and the three lists assigned above.
		this.setColumnNames();
	}
	
	/**
	 * Clears and drops the messages, the snapshot and the lists, then empties rows; after this,
	 * any request, column or search method would dereference a null field.
	 */
	public final void freeMemResources() {
		Debug.println("FeeTypeMasterModel:freeMemResources(): Called!");

		if (this.mesg != null) {
			this.mesg.clearMsg();
			this.mesg = null;
		}

		if (this.detailMsg != null) {
			this.detailMsg.clearMsg();
			this.detailMsg = null;
		}

		if (this.saveValues != null) {
			this.saveValues.clearFlds();
			this.saveValues = null;
		}

		if (this.columnNames != null) {
			this.columnNames.clear();
			this.columnNames = null;
		}

		if (this.srchRows != null) {
			this.srchRows.clear();
			this.srchRows = null;
		}

		if (this.comboCols != null) {
			this.comboCols.clear();
			this.comboCols = null;
		}

		this.rows.clear();
		this.pIF         = null;
		this.mIF         = null;
		this.dlgM        = null;
		this.allocDefID  = null;
		this.parent      = null;
	}

	// ASKS THE SERVER FOR THE DEFAULT ALLOCATION ID; IT IS NULL IF THE REQUEST FAILS
	public final void getDefAllocID() {
		this.mesg.clearMsg();
		this.mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		// The request is sent only when the parent confirms the receive block with 1; any other
		// result skips the send.
		int retState = this.parent.setTblSrvRecvBlock();
		if (retState == 1) {
			JMSMessage retMsg = this.pIF.tblSrv_SendRecv(this.mesg, this.detailMsg);
			int errCode = this.parent.processMsgErrCode(retMsg, this.detailMsg.getErrorCode());
			// An error code of 1 means success, and the payload is then the allocation id string.
			if (errCode == 1) this.allocDefID = (String)retMsg.getObjLoad();
			else					   				      this.allocDefID = null;
			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
			retMsg = null;
		}
		else {
			Debug.println("FeeTypeMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			this.allocDefID = null;
		}
	}
	
	/**
	 * Appends an empty record; indexOf finds it at the end, so with 3 rows the new index is 3.
	 * Column 0 of that row is selected and edit mode is switched on. Always returns 1.
	 */
	public final int addNewRow() {
		FeeTypeMaster newRec = new FeeTypeMaster();
		this.rows.add(newRec);
		int rowIndx = this.rows.indexOf( newRec );
		setEditState( true );
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}
														
	/**
	 * Returns the ID field of the record; an index outside rows throws.
	 */
	public final String getMasterIDValue(int selrow) {
		FeeTypeMaster rec = (FeeTypeMaster)this.rows.get(selrow);
		return rec.getValue(FeeTypeMasterDefs.ID);
	}
														
	/**
	 * Sends the record at selRow with action 1 and the fee type subaction. Returns 1 on success,
	 * -1 on a local or reported failure, or any other code processMsgErrCode gives. On success,
	 * the row at getSelRow() (not the argument) is removed from the model and editing ends.
	 */
	public final int saveTblRec(int selRow)  {
										// CHECK TO MAKE SURE THAT THE DATE AND TIME COLUMNS ARE POPULATED
		if ( !IsColsPopulated() ) return -1;

		int errCode = 1;
		try {
			this.mesg.clearMsg();
			this.mesg.setAction(1);
			this.mesg.setSubAction(TableDefs.FEETYPEMASTER_SUBACTION);
			Object  recObj = this.rows.get(selRow);
			this.mesg.setObjLoad( recObj );
				
			int retState = this.parent.setTblSrvRecvBlock();
	        if (retState == 1) {
				JMSMessage retMsg = this.pIF.tblSrv_SendRecv(this.mesg, this.detailMsg);
				errCode = this.parent.processMsgErrCode(retMsg, this.detailMsg.getErrorCode());
				if (errCode == 1) {
					delRowFromArray(getSelRow());
					this.editState = false;
					fireTableDataChanged();
				}
				else if (errCode == -1)  {
					String errMsg = (String)retMsg.getObjLoad();
					// The error text falls back from the payload, to the message's error text, to
					// a fixed string.
					if (errMsg == null || errMsg.length() == 0) errMsg = retMsg.getErrorMsg();
					if (errMsg == null || errMsg.length() == 0) errMsg = "Save Unsuccessful!";
					this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505) {
					this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
				if (retMsg != null) {
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else {
				Debug.println("FeeTypeMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e) {
			// Any exception, including a bad row index, is reported to the caller as -1.
			errCode = -1;
		}
		// The detail error code is reset so the next request does not start with a stale code.
		if (this.detailMsg != null) this.detailMsg.setErrorCode( (short) 0 );
		return errCode;
	}

	/**
	 * Removal is best-effort: an index outside the Vector is silently ignored.
	 */
	private final void delRowFromArray(int indx) {
		try { this.rows.remove(indx); }
		catch (Exception e) { }
	}

	/**
	 * Ends editing on a row. An ID above 0 (e.g. "12") restores the snapshot. Otherwise (e.g. "0")
	 * the row is removed and selection moves up one, so row 0 leaves -1. The ID must parse as an
	 * integer or NumberFormatException propagates. Returns 1.
	 */
	public final int cancelChanges(int row)  {
								// RECOVER THE REC BEFORE CANCELLING RECORD
		FeeTypeMaster rec = (FeeTypeMaster)this.rows.get(row);
								// RESET THE "EDITSTATE" VARIABLE BACK TO FALSE
		this.setEditState( false );

								// CANCEL ANY CELL EDIT IN PROGRESS
		JTable table = this.parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		// Cancelling drops the editor's pending value, so it is not written into the record after
		// the restore or delete.
		if (ce != null)	ce.cancelCellEditing();
		ce = null;

								// IF RECORD KEY, THEN IT MEANS RECORD IS AN EXISTING RECORD.
								// MUST RESTORE SAVED ROW VALUES
		int recKey = Integer.parseInt(rec.getValue(FeeTypeMasterDefs.ID));
		if (recKey > 0) {
			resetRowValues(row);
			fireTableDataChanged();
			this.selRow = row;
								// ELSE IT MEANS THAT IT IS A TOTALLY NEW RECORD
	    }
		else { 							// IF RECORD IS NOT AN EXISTING RECORD ON SERVER
								// THE ROW MUST BE DELETED FROM THE MODEL
								// DELETE THE ROW AND SET THE SELECTED INDEX
			delRowFromArray(row);
			fireTableRowsDeleted(row, row);
			if (row > 0) this.selRow = row-1;
			else this.selRow = -1;
		}
		table = null;
		return 1;
	}

	/**
	 * Removes the listed row indexes, or every row when the array is null or empty. Always returns
	 * 1.
	 */
	public final int clearRows(int[] selRows) {
		this.mesg.clearMsg();

						// CHECK TO SEE IF I'M DEALING WITH A SPECIFIC SET OF ROW(S) OR ALL THE ROWS.
		if (selRows != null && selRows.length > 0)  {
			int size = selRows.length;
								// CREATE A TEMP CONTAINER TO HOLD THE ROW(S) BEING REMOVED
			ArrayList aL_tmp = new ArrayList(size);
			int j=0;
			// Every index is read before anything is removed, so an out-of-range index throws
			// before the model changes.
			for (int i=0; i < size; i++) aL_tmp.add(this.rows.get(selRows[i]));

								// EACH REMOVAL SHIFTS THE LATER ROWS UP BY ONE
			int indx = 0;
			for (int i=0; i < size; i++) {
				indx = selRows[i];
				// This shift assumes the indexes are in ascending order: [1,3,4] removes 1, then
				// 3-1=2, then 4-2=2.
				if (j > 0) indx -= j;
				delRowFromArray(indx);
				j++;
			}
						
			if (aL_tmp != null)	aL_tmp.clear();
			aL_tmp = null;
			fireTableDataChanged();
		}
		else { 				// THIS MEANS WE'RE DELETNG THE ENTIRE TABLE
			this.rows.removeAllElements();
			fireTableDataChanged();
		}
		return 1;
	}

	// FUNCTION CHECKS TO MAKE SURE THAT ALL THE DATE AND TIME COLS
	// OF THE SELECTED ROW HAVE DATA!
	private final boolean IsColsPopulated() {
		boolean ret = true;

		int aRow = getSelRow();
		// Visits columns 0 to m_columnCount-1. Only a null value counts as missing, so an empty
		// string passes, and each missing column shows its own dialog.
		for (int i = m_columnCount, j=0; --i >= 0; j++) {
			ColumnData colData = getColumnData(j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T') {
				FeeTypeMaster rec = (FeeTypeMaster)this.rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null) {
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					this.dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
		}
		return ret;
	}

	public final ArrayList getComboCols() {
		return this.comboCols;
	}

	/**
	 * Rebuilds comboCols from the 'D' combo columns. Combo 60 with sub id 4 uses the type
	 * pIF.convertToComboType(4), while combo 60 with sub id -1 is marked with -1.
	 */
	public final void createComboCols() {
		ComboUpdItem cbU = null;
		ColumnData colObj = null;

		this.comboCols.clear();
		for (int i = 0, size = this.columnNames.size(); i < size; i++) {
			colObj = (ColumnData)this.columnNames.get(i);			
												// IF COLUMN IS A COMBO/LIST OBJECT
			if (colObj.m_comboType == 'D') {
								// NOTE: COMBO ID 60 IS RESOLVED THROUGH ITS SUB ID, OR PER ROW IF IT HAS NONE
				if (colObj.m_comboID != 60) {
					// The column index i recorded here is the model index into columnNames.
					cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), 0); 
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) {
					cbU = new ComboUpdItem(this.parent, i, 
						new Integer(this.pIF.convertToComboType(colObj.m_comboSubID)), 0); 
					this.comboCols.add(cbU);
				}
												// ADD COLUMN TO THE COMBO-CONTAINER TO BE ADDED TO LISTENER LATER				
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
					cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), -1); 
					this.comboCols.add(cbU);
				}	
			}
		}		
		cbU = null;
		colObj = null;
	}

    public final void unRegisterComboCols() {
		this.pIF.unRegisterComboCols(this.comboCols);
	}

	public final String getColumnName(int column)  {
		// Returns an empty title once freeMemResources has dropped the list.
		if (this.columnNames != null) return ((ColumnData)this.columnNames.get(column)).m_colTitle;
		else						  return "";
	}

	public final ColumnData getColumnData(int column) {
		if (this.columnNames != null && this.columnNames.size() > 0) return (ColumnData)this.columnNames.get(column);
		else						  								 return (ColumnData)null;
	}

	public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception {
		// The listener is given the rows Vector itself, not a copy of its contents.
		return new HeaderListener(table, header, renderer, this.mIF, this.pIF, this.rows);
	}
	
	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
		return new ColMoveListener(table, mIF, renderer);
	}
	
	/**
	 * A cell is editable only in edit mode, on the selected row, and in a column whose metadata
	 * allows it.
	 */
	public final boolean isCellEditable(int row, int column)  {
		if (!this.editState) return false;
								// TO CHECK IF WE'RE EDITING THE SELECTED ROW
		if (((ColumnData)this.columnNames.get(column)).m_isEditable && row == this.selRow) return true;
		else 			return false;
	}

	public final void setSelRowCol(int row, int col) {
		this.selRow = row;
		this.selCol = col;
	}

	public final int getSelRow() {
		return this.selRow;
	}

	public final int getSelCol() {
		return this.selCol;
	}

	/**
	 * Must be called before editing starts so that resetRowValues and cancelChanges have values to
	 * restore.
	 */
	public final void saveRowValues(int selRow) {
		FeeTypeMaster tc = (FeeTypeMaster)this.rows.get(selRow);
		this.saveValues.copyValues(tc);
		tc = null;
	}

	/**
	 * Copies the snapshot back into the row, so it is correct only for the row that saveRowValues
	 * captured.
	 */
	public final void resetRowValues(int prevRow) {
		FeeTypeMaster tc = (FeeTypeMaster)this.rows.get(prevRow);
		tc.copyValues(this.saveValues);
		tc = null;
	}

	public final void setEditState(boolean state)  {
		this.editState = state;
	}

	public final boolean getEditState()  {
		return this.editState;
	}

	public final int getColumnCount()  {
		return this.m_columnCount;
	}

	/**
	 * Can make the table show a different number of columns than columnNames holds.
	 */
	public final void setColumnCount(int newCnt) {
		this.m_columnCount = newCnt;
	}
	
	public final int getRowCount()  {
		return rows.size();
	}

	public final Class getColumnClass(int c) {
		// The class is taken from row 0; with no rows getValueAt returns "", so every column
		// reports String until rows exist.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Sets the combo editors in hm_comboFlds, which are keyed by column index as a string, to
	 * match the values of the given row. A failed parse of the type column returns from the whole
	 * method, so later columns are not set.
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds) {

		FeeTypeMaster rec = null;
		try {
			rec = (FeeTypeMaster)this.rows.get(row);
			if (rec == null) return;
		}
		catch (Exception e) { return; }

		int colsiz = this.columnNames.size();
		ColumnData colObj = null;
		JComboBox  cb     = null;
		ComboEditorContainer ceF   = null;
		String     idVal  = null;
		Object     nameVal;

		for (int j=0; j < colsiz; j++) {
			colObj = (ColumnData)this.columnNames.get(j);
			if (colObj != null) {
				cb = null;
				if (hm_comboFlds.containsKey(Integer.toString(j))) {
					ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb  = ceF.m_comboBox;

					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
						idVal   = rec.getValue(colObj.m_tblColID);
						nameVal = this.pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) cb.setSelectedItem(nameVal);
						// After the type column is set, the combo in the next column is reloaded
						// for this type id; idVal must be numeric or parseInt throws.
						this.parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, j+1);
					}
												// IF THE COMBO-ID IS 60, LOOK UP THE VALUE BY THE INSTRUMENT TYPE
					else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
												// GET THE CORRESPONDING INSTRUMENT TYPE COLUMN OBJECT
						ColumnData instrTypeCol = (ColumnData)this.columnNames.get(j-1);	
						int typeID=0;
						try {
							typeID  = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
						}
						catch (Exception e) { return; }
						idVal   = rec.getValue(colObj.m_tblColID);
						nameVal = this.pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
						if (nameVal != null) cb.setSelectedItem(nameVal);
					}	
					else if (colObj.m_comboType == 'D') {
						idVal   = rec.getValue(colObj.m_tblColID);
						nameVal = this.pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) cb.setSelectedItem(nameVal);	
					}
					else if (colObj.m_comboType == 'S') {
						// 'S' items have the form "CODE - text", and the stored value is compared
						// with the part before " -".
						nameVal = rec.getValue(colObj.m_tblColID);
						if (nameVal != null) {
							int noItems = cb.getItemCount();
							for (int k = 0; k< noItems; k++) {
								String cbVal = (String)cb.getItemAt(k);
								int pos = cbVal.indexOf( " -" );
								if (pos != -1) {
									String valStr = cbVal.substring(0, pos);
									// The loop stops on the first match. Until then, an item with
									// no " -" sets the selection to index 0.
									if (valStr.compareTo((String)nameVal) == 0) {
										cb.setSelectedIndex(k);
										break;
									}
								}
								else cb.setSelectedIndex(0);
							}
						}
					}
				}	
			}
		}
	}

	/**
	 * Returns the display value for a cell. Combo ids are converted with mode 1; 'B' gives Boolean
	 * so JTable shows a checkbox; a missing row or null text gives "".
	 */
	public final Object getValueAt(int row, int column)  {
		FeeTypeMaster rec = null;
		try {
			rec = (FeeTypeMaster)this.rows.get(row);
			if (rec == null) return "";
		}
		catch (Exception e) { return ""; }

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if (colObj == null) return "";

		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) 
				return (Object)this.pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
												// GET THE CORRESPONDING INSTRUMENT TYPE COLUMN OBJECT
			ColumnData instrTypeCol = (ColumnData)this.columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e) { return ""; }
			return (Object)this.pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
		}
		else if (colObj.m_comboType == 'D') {
			return (Object)this.pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
														// TO RENDER CHECKBOXES RATHER THAN DISPLAY THE NUMBER VALUE
		else if (colObj.m_colType == 'B') {
			// new Boolean(String) is true only for "true" (case ignored); null and other text give
			// false.
			return (Object)(new Boolean(rec.getValue(colObj.m_tblColID)));
		}
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
			String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null) sValue = "";
			return (Object)sValue;
		} 
		else {
			String retStr = rec.getValue(colObj.m_tblColID);
			if (retStr == null)	return "";
			else 				return (Object)retStr;
		}
	}
	
	/**
	 * Stores an edited cell, turning display text back into stored values. A null value or missing
	 * row is ignored. Date and time text goes through parseInToDBDate, and a null result keeps the
	 * old value.
	 */
	public final void setValueAt(Object value, int row, int column) {
		FeeTypeMaster rec = null;
		try {
			rec = (FeeTypeMaster)this.rows.get(row);
			if (rec == null) return;
		}
		catch (Exception e) { return; }

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if (colObj == null) return;
		if (value == null)	return;
		String sValue = value.toString();

		// If the type changes, for example to one whose id is "7", the next column is set to "1",
		// its combo is reloaded with updComboValues(column+1, 60, 7, 0), and then "7" is stored.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
			String idValue = this.pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal  = this.pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			// Choosing the displayed value already in place returns early, so the dependent column
			// is not reset.
			if (oldVal.equals( sValue ) == true) return;
			
												// UPDATE THE CORRESPONDING INSTRUMENT TYPEID COLUMN BECAUSE THE INSTRTYPEID HAS CHANGED!!
			int newType = 0;
			try { newType  = Integer.parseInt(idValue); }
			catch (Exception e) { return; }

												// GET THE CORRESPONDING INSTRUMENT TYPE COLUMN OBJECT
			ColumnData instrColObj = (ColumnData)this.columnNames.get(column+1);
			rec.setValue(instrColObj.m_tblColID, "1");
			this.parent.updComboValues(column+1, 60, newType, 0);
	
												// UPDATE THE INTEGER FIELD ID VALUES NOT THE DISPLAYED ONES
			rec.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column+1);
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
			ColumnData instrTypeCol = (ColumnData)this.columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e) { return; }
			// Mode 2 turns the chosen display text into the id that is stored.
			String idValue = this.pIF.getComboValue(2,                          colObj.m_comboID, sValue, typeID);
			String oldVal  = this.pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals( sValue ) == true) return;
			rec.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'D') {
			String idValue = this.pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			// An unknown display name gives null, and the old id is kept.
			if (idValue != null) rec.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'S') {
			// "AB - Desc" stores "AB"; text without " -" is stored as it is.
			int pos = sValue.indexOf( " -" );
			if (pos != -1) {
				rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else rec.setValue(colObj.m_tblColID, sValue);
		}
		else if (colObj.m_colType == 'D')  {
			if (sValue != null) {
				String dbDate = this.pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'T')  {
			if (sValue != null) {
				String dbDate = this.pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else rec.setValue(colObj.m_tblColID, sValue);
		rec = null;
		colObj = null;
	}

	/**
	 * Walks up to the top-level container, which must be a Frame for the cast, and runs the search
	 * there. Matching rows arrive as strings in srchRows, and each one is parsed into a new record
	 * and appended.
	 */
	public final void getSearchResults()  {
		int ret = 1;
		Component par = this.parent;
		while (par.getParent() != null) par = par.getParent();
		Frame frame = (Frame)par;
		ret = this.pIF.getSearchResults(
							 	frame, 
								this.saveValues.RealColNames,
								"FeeTypeMaster",
								-1, null, 
								this.columnNames, 
								this.pIF.getRecKey1(), 
								2, 
								this.srchRows);
		frame = null;
		if (ret == 1 && this.srchRows.size() > 0)  {

								// OPTIONALLY PROMPT TO REMOVE PREV SERVER RECORDS
			if (this.rows.size() > 0) {
				Object[] dlgBtns = { "YES", "NO" };
				ret = this.dlgM.showDialog("Clear existing rows\n" +
										   "before adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				// Dialog index 0 is YES. Any other answer keeps the existing rows and adds the
				// results after them.
				if (ret == 0) {
					this.rows.clear();
				}
				dlgBtns = null;
			}

			FeeTypeMaster tc = null;
			for (int i=0, size = this.srchRows.size(); i < size; i++) {
														// CREATE A NEW TABLE MODEL OBJECT AND THEN ADD TO ROWS VECTOR OBJECT
				tc = new FeeTypeMaster();
				tc.parseRow( (String)this.srchRows.get(i) );
				this.rows.add(tc);
			}
			fireTableDataChanged();
		}
		// The list is cleared even when the search fails or finds nothing.
		this.srchRows.clear();
		frame = null;
	}

	/**
	 * Loads the column definitions for id 2015, resets the column count, rebuilds and registers
	 * the combo columns, then tells listeners the structure changed.
	 */
	public final void setColumnNames() throws Exception {
		int cnt = 0;
		this.columnNames.clear();
		ModelColumns.getModelColumns(2015, this.columnNames);
		this.m_columnCount = this.columnNames.size();
		createComboCols();
		this.pIF.registerComboCols(this.comboCols);
		fireTableStructureChanged();					// NOTIFY OBSERVERS....
	}
}
