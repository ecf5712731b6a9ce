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

/**
* <b><code>InstrFOREXModel</code></b> - The Model Class that represents the 
* FOREX instruments JTable.  This class extends AbstractTableModel and 
* overides its methods to provide the needed functionality for the UI of the MVC.
*/
public final class InstrFOREXModel extends AbstractTableModel {
	/** This flag is used to determine the state of editing. */
	public boolean editState;
	/** The row data */
	protected final Vector rows;
    /** The current selection, row, and column info */
	private int selRow;
	private int selCol;
	/** The default allocation ID */
	private String allocDefID;
	/** A list object containing all of the column names for this JTable */
	protected ArrayList columnNames;
	/** A list object containing rows found from a search operation */
	protected ArrayList srchRows;
	/** A list object containing ComboUpdItems */
	protected ArrayList comboCols;
	/**  A JMSMessage to send on SEND_RECV operations with a response */
	private JMSMessage mesg;
	/**  A JMSMessage to send on SEND_RECV operations with a response */
	private JMSMessage detailMsg;
	/** A TablePanel specific variable */
	private TablePanel parent;
	/** Allocated model interface variable for this class */
	private ModelIF mIF;
	/** Allocated persistence interface variable for this class */
	private PersistIF pIF;
	/** Allocated dialog manager variable for this class */
	private DialogMgr dlgM;
	/** The count of columns in this JTable */
	private int m_columnCount;
    /** The InstrMaster reference for keeping track of changes */
    private InstrMaster saveValues = null;
	/** Representing the definition for SINGLE_SELECTION */
	private static final int SINGLE_SELECTION = 1;
	/** Representing the definition for MULTIPLE_SELECTION */
	private static final int MULTIPLE_SELECTION = 2;

/**
* Overloaded Constructor Method which will call the superclass, allocate and 
* initialize all of the local member data, and set the column names by calling
* setColumnNames().
*
* @param pObj - The TablePanel object representing the parent of this object
* @param pIF - The PersistIF object used for persistence operations
* @param mIF - The ModelIF object used for operations
* @param dlgM - The DialogMgr object used for Dialog operations
*/
public InstrFOREXModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, 
					DialogMgr dlgM) throws Exception {
	// Runs setColumnNames() at the end, so pIF must be non-null here because that call registers
	// the combo columns with it.
	super();

	/* Set all the private member data and initialize it */
    editState = false;
	allocDefID = null;
	m_columnCount = 0;
	selRow = -1;
	selCol = -1;
	// Holds InstrMaster records only, since every accessor casts its entries to that type.
	rows = new Vector(10);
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

	/* Set the column names to the data destined for the names cols of the table */
	setColumnNames();
}

/*************************************************************************
* freeMemResources - clears all memory resources that were allocated
*	during construction.  This should be called when a parent container
*	is removed from the panel where this object was displayed to avoid
*	memory leaks.
*
* @param void
*
* @returns void
*************************************************************************/
public final void freeMemResources() {
	// The model must not be used after this call: mesg, columnNames, comboCols, pIF and parent
	// become null, and most methods use them without a null check.
	Debug.println("InstrFOREXModel:freeMemResources(): Called!");

	if (mesg != null) {
		mesg.clearMsg();
		mesg = null;
	}
	if (detailMsg != null) {
		detailMsg.clearMsg();
		detailMsg = null;
	}
	if (saveValues != null) {
		InstrMaster tc = saveValues;
		tc.clearFlds();
		tc = null;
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
	// rows is final, so it is only emptied and the JTable can still ask for its size.
	rows.clear();
	pIF = null;
	mIF = null;
	dlgM = null;
	allocDefID = null;
	parent = null;
}

/**
* getDefAllocID()
* <p>
* This method will get the Default Allocation ID from the server
*/
public final void getDefAllocID() {
	/* Initialize local data */
	int retState = 0;
	int errCode = 0;
	JMSMessage retMsg = null;

	// allocDefID stays null unless processMsgErrCode() returns 1, so callers must handle a null
	// default ID.
	mesg.clearMsg();
	mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

	// A result other than 1 means another window is already waiting on the server, so nothing is
	// sent.
	retState = parent.setTblSrvRecvBlock();
	if (retState == 1) {
		retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
		if ((errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode())) 
				== 1) {
			allocDefID = (String)retMsg.getObjLoad();
		}
		else
			allocDefID = null;
		if (retMsg != null) {
			retMsg.clearMsg();
			retMsg = null;
		}
	}
	else {
		Debug.println("InstrFOREXModel:getDefAllocID():  ERROR: " +
				"SET_RECVBLOCK Failed!");
		allocDefID = null;
	}
}
	
/*************************************************************************
* addNewRow - adds a new row to the display table
*
* @param void
*
* @returns int
*************************************************************************/
public final int addNewRow() {
	/* Initialize local data */
	InstrMaster newRec = new InstrMaster();

	newRec.setValue(InstrMasterDefs.INSTRTYPECODEID, TableDefs.FOREX_TYPEID_STR);

	/* Add row to the rows vector */
	rows.add(newRec);

	/* Get new row index */
	int rowIndx = rows.indexOf(newRec);
	 
	/* Set Edit and Selection flags */
	setEditState(true);
	// Turns on edit state and selects column 0 of the new row, so isCellEditable() lets the user
	// edit only this row.
	setSelRowCol(rowIndx, 0);

	/* Inidcate to the JTable that we have added a row */
	fireTableRowsInserted(rowIndx, rowIndx);

	// Always returns 1.
	return(1);  // success
}

/*************************************************************************
 * getMasterIDValue - Returns the master ID value of the given row
 *
 * @param int
*
 * @returns String
*************************************************************************/
public final String getMasterIDValue(int selrow) {

    Object iTransObj = rows.get(selrow);
    InstrMaster i = (InstrMaster)iTransObj;

	return i.getValue(InstrMasterDefs.ID);
}

/**
* saveTblRec - send the changed InstrMaster to the server
*
* @param int - selRow
*
* @returns int
*/
public final int saveTblRec(int selRow) {
	/* Initialize local data */
	int errCode = 1;
	// Returns 1 on success and -1 on validation, send or exception errors, and code 5505 is turned
	// into -1 after its dialog. Any other code from processMsgErrCode() is passed back unchanged.
	int retState = 0;

	/* Check if all required cols have been populated */
	if (IsColsPopulated() == false)
		return(-1);  // indicate an error

	try {
		mesg.clearMsg();
		mesg.setAction(1);
		mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);

		Object recObj = rows.get(selRow);
		mesg.setObjLoad(recObj);

		retState = parent.setTblSrvRecvBlock();
		if (retState == 1) {
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);        
			if ((errCode = parent.processMsgErrCode(retMsg, 
					detailMsg.getErrorCode())) == 1) {
				// On success the row removed is the one at getSelRow(), not the selRow argument,
				// and edit mode ends.
				delRowFromArray(getSelRow());
				editState = false;
				fireTableDataChanged();  // now let the table know
			}
			else {
				if (errCode == -1) {
					// Picks the first non-empty text in this order: the returned load, then the
					// message's error text, then a fixed fallback.
					String errMsg = (String)retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = retMsg.getErrorMsg();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = "Save Unsuccessful!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else
                	if (errCode == 5505) {
                		dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
						JOptionPane.ERROR_MESSAGE);
						errCode = -1;        // indicate error
					}
			}
			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else {
			Debug.println("InstrFOREXModel:saveTblRec():  ERROR: " +
					"SET_RECVBLOCK Failed!");
			// The receive block was not obtained, so no message went out.
			errCode = -1;  // indicate an error
		}
	} 
	catch (Exception e) {
		errCode = -1;  // indicate an error
	}

	/* Clear out the error msg from the detailMsg for the next op */
	if (detailMsg != null)
		detailMsg.setErrorCode((short)0);

	return(errCode);
}
	 
/***************************************************************************
* delRowFromArray - removes a row from the array that contains the row data
*   currently being displayed.
*
* @param int - index to row within array.
*
* @returns void
***************************************************************************/
private final void delRowFromArray(int indx) {
	// Any removal failure, such as an index out of range, is silently ignored, so callers cannot
	// tell whether a row was removed.
	try {
		rows.remove(indx);	// remove the array entry
	}
	catch (Exception e) {}  // do nothing here
}

/**
* cancelChanges - removes any changes made to the record and resets the row
* so that the data originally sent from the DB is shown
*
* @param int - selRow
*
* @returns int
*/
public final int cancelChanges(int row) {
	/* Initialize local data */
	Object tblObj = rows.get(row);
	InstrMaster i = (InstrMaster)tblObj;

   	/* Set the edit flag in the model to indicate editing has stopped */
	setEditState(false);

	/* Stop cell editing and discard changes */
	JTable table = parent.getTableForParent();
	// Cancels rather than stops the editor, so a half-typed value is thrown away and never reaches
	// setValueAt().
	TableCellEditor ce = table.getCellEditor();
	if (ce != null)
		ce.cancelCellEditing();
	ce = null;
    	
    /* Rows with a positive record key are reset, others are removed */
	int recKey = 
		Integer.parseInt(i.getValue(InstrMasterDefs.ID));
	// A positive record key means the row exists on the server and is kept. Zero or less means an
	// unsaved new row, which is removed. A key that is not numeric makes parseInt() throw
	// NumberFormatException.
	if (recKey > 0) {
		/* Reset row data */
		resetRowValues(row);
		fireTableDataChanged();
		selRow = row;
	}
	else {
		/* Remove the row data from the vector */
		delRowFromArray(row);
		fireTableRowsDeleted(row, row);
		// Moves the selection to the row above the removed one, or to -1 when row 0 was removed.
		if (row > 0)
			selRow = row - 1;
		else
			selRow = -1;
	}

	table = null;
	return(1);
}

/**
* clearRows - Removes all the selected rows from the rows vector
*
* @param int[] - array of ints pointing to selected rows
*
* @returns int
*/
public final int clearRows(int[] selRows) {
	/* Initialize local data */
	int size = 0;
	int indx = 0;
	int j = 0;

	mesg.clearMsg();

	// A null or empty selection clears every row.
	if (selRows != null && selRows.length > 0) {
		/* Save off selected rows */
		size = selRows.length;
		ArrayList aL_tmp = new ArrayList(size);
		// rows.get() throws on an out-of-range index here, before any row has been removed.
		for (int i = 0; i < size; i++)
			aL_tmp.add(rows.get(selRows[i]));

        j = 0;
		// Expects selRows in ascending order. Each removal shifts later rows down by one, so j
		// rows already removed are subtracted. Example: {2, 5, 7} removes indexes 2, 4 and 5,
		// which are the original rows 2, 5 and 7.
		for (int i = 0; i < size; i++) {
			indx = selRows[i];
			if (j > 0)
				indx -= j;  // counter goofs up original indx field

			/* Remove the row data from the vector */
			delRowFromArray(indx);
			j++;  // next row
		}

		/* Free up the temp array */
		if (aL_tmp != null)
			aL_tmp.clear();
		aL_tmp = null;

		/* Let the table know what we have deleted */
		fireTableDataChanged();
	}
	else {
		/* Zip all the rows out of the table's vector */
		rows.removeAllElements();

		/* Let the table know what we have deleted */
		fireTableDataChanged();
	}

	return(1);
}


/**
* IsColsPopulated - checks to see if the selected row has all
*    it's value in rows that are required
*
* @param void
*
* @returns boolean
*/
private final boolean IsColsPopulated() {
	/* Initialize local data */
	boolean ret = true;
	int aRow = getSelRow();
	String errmsg = null;
	// colRange counts down while j counts up, so columns 0 to m_columnCount-1 are each visited
	// once.
	int colRange = m_columnCount;

	/* Check each col in this row to see value is not null */
	for (int j = 0; --colRange >= 0; j++) {
		ColumnData colData = getColumnData(j);
		// Only 'D' and 'T' columns are required. Each missing one gets its own dialog, and the
		// result is false if any is missing.
		if ((colData.m_colType == 'D') || 
				(colData.m_colType == 'T')) {
			// Reads the row at getSelRow(). A selection of -1 makes rows.get() throw.
			Object tblObj = rows.get(aRow);
			InstrMaster rec = (InstrMaster)tblObj;
			String aValue = rec.getValue(colData.m_tblColID);
			if (aValue == null) {
				errmsg = "Column: " + colData.m_colTitle.toUpperCase() +
							" is required!";
				dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
				errmsg = null;
				ret = false;
			}
			aValue = null;
			colData = null;
		}
	}

	return(ret);
}

/**
* getComboCols - Returns the list of combo columns
*
* @param void
*
* @returns ArrayList object containing combo columns of JTable
*/
public final ArrayList getComboCols() {
	return(comboCols);
}

/**
* createComboCols - Builds a ComboUpdItem for each dynamic combo column
*
* @param void
*
* @returns void
*/
public final void createComboCols() {
	comboCols.clear();

	int size = columnNames.size();
	for (int i = 0; i < size; i++) {
		ColumnData colObj = (ColumnData)columnNames.get(i);
		// Only dynamic ('D') combo columns get an update item, and it stores the column index i so
		// updates reach the right column.
		if (colObj.m_comboType == 'D') {
			if (colObj.m_comboID != 60) {
				ComboUpdItem  cbU = new ComboUpdItem(parent, i, 
						new Integer(colObj.m_comboID), 0);
				comboCols.add(cbU);
			}
			else
				if (colObj.m_comboID == 60 &&
					colObj.m_comboSubID != -1) {
					// Combo 60 with a sub ID uses the sub ID converted by pIF as its combo type.
					ComboUpdItem  cbU = new ComboUpdItem(parent, i, 
						new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				}
				else
					if (colObj.m_comboID == 60 &&
						colObj.m_comboSubID == -1) {
						// Combo 60 with sub ID -1 passes -1, which marks it as the column whose
						// list depends on the column to its left.
						ComboUpdItem  cbU = new ComboUpdItem(parent, i, 
							new Integer(colObj.m_comboID), -1);
						comboCols.add(cbU);
					}
		}
	}
}

/**
* unRegisterComboCols - Unregisters the combo columns from the persistence
*   interface
*
* @param void
*
* @returns void
*/
public final void unRegisterComboCols() {
	pIF.unRegisterComboCols(comboCols);
}

/**
* getColumnName - Returns the title of a column.
*
* @param int - contains the column number to get the name for
*
* @returns String
*/
public final String getColumnName(int column) {
	// Returns "" once freeMemResources() has run.
	if (columnNames != null)
		return(((ColumnData)columnNames.get(column)).m_colTitle);
	else
		return("");
}

/*************************************************************************
* getColumnData - Returns the column data object
*
* @param int
*
* @returns ColumnData object
*************************************************************************/
public final ColumnData getColumnData(int column) {
	// Returns null when no columns are loaded.
	if (columnNames == null || columnNames.size() <= 0)
		return((ColumnData)null);
	else
		return((ColumnData)columnNames.get(column));
}

/**
* getHeaderListener - creates and returns a HeaderListener object for
* 	the JTable.
*
* @param JTable
* @param JTableHeader
* @param SortButtonRenderer
*
* @returns MouseListener
*/
public final MouseListener getHeaderListener(JTable table, JTableHeader header,
											 SortButtonRenderer renderer) 
											 throws Exception {
	HeaderListener listener = new HeaderListener(table, header, renderer, mIF, pIF,
												 rows);
	return(listener);
}

/**
* getColumnMovementListener - creates and returns a ColMoveListener object for
* 	the JTable.
*
* @param JTable
* @param SortButtonRenderer
*
* @returns ColMoveListener
*/
public final ColMoveListener getColumnMovementListener(JTable table, 
													   SortButtonRenderer renderer)
													   throws Exception {
	return(new ColMoveListener(table, mIF, renderer));
}

/**************************************************************************
* isCellEditable - overides the AbstractTableModel function to determine
*	if a particular cell is editable or not.
*
* @param int - row
* @param int - col
*
* @returns boolean
**************************************************************************/
public final boolean isCellEditable(int row, int column) {
	if (editState == false) 
		return(false);
	// A cell is editable only in edit state, on the selected row, in a column flagged editable.
	if (((ColumnData)columnNames.get(column)).m_isEditable &&
		row == selRow)
		return(true);
	else
		return(false);
}

/*************************************************************************
* setSelRowCol - Sets the selection, row, and column text info
*
* @param int - row
* @param int - col
*
* @returns void
*************************************************************************/
public final void setSelRowCol(int row, int col) {
	selRow = row;
	selCol = col;
}

/*************************************************************************
* getSelRow - Returns the current selected row number
*
* @param void
*
* @returns int
*************************************************************************/
public final int getSelRow() {
	return(selRow);
}

/*************************************************************************
* getSelCol - Returns the current selected column number
*
* @param void
*
* @returns int
*************************************************************************/
public final int getSelCol() {
	return(selCol);
}

/*************************************************************************
* saveRowValues - Looks up the row at the given index.
*
* @param int - row
*
* @returns void
*************************************************************************/
public final void saveRowValues(int selRow) {
	Object tblObj = rows.get(selRow);
	InstrMaster tc = (InstrMaster)tblObj;
}

/*************************************************************************
* resetRowValues - Looks up the row at the given index.
*
* @param int - prevRow
*
* @returns void
*************************************************************************/
public final void resetRowValues(int prevRow) {
	Object tblObj = rows.get(prevRow);
	InstrMaster tc = (InstrMaster)tblObj;
}

/*************************************************************************
* setEditState - Sets the mode of editing (i. e. whether the user has requested
*    edit mode by clicking on a row for example), true = editable cells
*
* @param boolean
*
* @returns void
*************************************************************************/
public final void setEditState(boolean state) {
     editState = state;
}

/*************************************************************************
* getEditState - Returns the mode of editing (i. e. whether the user has 
*    requested edit mode by clicking on a row for example), true = editable
*    cells
*
* @param void
*
* @returns boolean
*************************************************************************/
public final boolean getEditState() {
     return(editState);
}

/*************************************************************************
* getColumnCount - Returns the number of columns in the JTable
*
* @param void
*
* @returns int
*************************************************************************/
public final int getColumnCount() {
    return(m_columnCount);
}

/*************************************************************************
* setColumnCount - Sets the number of columns in the JTable
*
* @param int - 
*
* @returns void
*************************************************************************/
public final void setColumnCount(int newCnt) {
    m_columnCount = newCnt;
}

/*************************************************************************
* getRowCount - Returns the number of rows in the JTable.
*
* @param void
*
* @returns int
*************************************************************************/
public final int getRowCount() {
	return(rows.size());
}

/*************************************************************************
* getColumnClass - Returns the class type that belongs to the cell
*
* @param int - column number
*
* @returns class object representing the first row value of column passed in
*************************************************************************/
public final Class getColumnClass(int c) {
	// Takes the class from row 0. On an empty table getValueAt() returns "", so every column
	// reports String.class. A 'B' column with data reports Boolean.class, which JTable shows as a
	// check box.
	return(getValueAt(0, c).getClass());
}

/**************************************************************************
* setInitComboVals - Sets the initial combo values in the TableView.
*
* @param int - row
* @param HashMap - hm_comboFlds
**************************************************************************/
public final void setInitComboVals(int row, HashMap hm_comboFlds) {
	Object tblObj = null;
	InstrMaster i = null;
	try {
		tblObj = rows.get(row);
		if (tblObj == null) {
			return;
		}
		i = (InstrMaster)tblObj;
	}
	catch (Exception e) {
		return; 
	}

	/* Initialize local data */
	String idVal = null;
	Object nameVal = null;
	JComboBox cb = null;
	ColumnData colObj = null;
	int colsiz = columnNames.size();
	for (int j = 0; j < colsiz; j++) {
		colObj = (ColumnData)columnNames.get(j);
		if (colObj != null) {
			cb = null;
    	    // The map is keyed by the column index as a String, for example "3", not by an
    	    // Integer.
    	    if (hm_comboFlds.containsKey(Integer.toString(j))) {
        		ComboEditorContainer ceF = 
					(ComboEditorContainer)hm_comboFlds.get(Integer.
												  toString(j));
				cb = ceF.m_comboBox;
	    		if (colObj.m_comboID == 50 && 
				   colObj.m_comboSubID == -1) {
					// After selecting the name, the list in column j+1 is reloaded for this ID.
					// The ID must be numeric, because parseInt() here is not caught.
					idVal = 		 
						i.getValue(colObj.m_tblColID);
					nameVal = pIF.getComboValFromTblID(idVal,
						colObj.m_comboID, colObj.m_comboSubID);
					if (nameVal != null)
						cb.setSelectedItem(nameVal); 
				
					/* Now set the new instrument type */
					parent.updComboValues(j + 1, 60, 
										  Integer.parseInt(idVal), 0);
					fireTableCellUpdated(row, j + 1);
				}
			    else
     	    		if (colObj.m_comboID == 60 && 
					    colObj.m_comboSubID == -1) {
					// This column takes its type ID from the column just to its left. A missing or
					// non-numeric type ends the whole method, so the columns after it are not
					// initialised.
					ColumnData instrTypeCol = 
						(ColumnData)columnNames.get((j - 1));
					int typeID = 0;
					try {
						typeID = Integer.parseInt(i.getValue(
						   							instrTypeCol.m_tblColID));
					} 
					catch (Exception e) {
						return; 
					}
					idVal = i.getValue(colObj.m_tblColID);           
					nameVal = pIF.getComboValFromTblID(idVal,
								colObj.m_comboID, typeID);
					if (nameVal != null)
						cb.setSelectedItem(nameVal); 
				}
				else
					if (colObj.m_comboType == 'D') {
						idVal = i.getValue(colObj.m_tblColID);
										
						nameVal = pIF.getComboValFromTblID(idVal,
											colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal); 
					}
					else
						if (colObj.m_comboType == 'S') {
							idVal = i.getValue(colObj.m_tblColID);
							if (idVal != null) {
								// Items have the form "ID - text". The item whose part before " -"
								// equals the stored ID is selected, and an item without " -" sets
								// the selection to index 0.
								int noItems = cb.getItemCount();
								String cbVal = null;
            					for(int k = 0; k < noItems; k++) {
    								cbVal = (String)cb.getItemAt(k);
									int pos = cbVal.indexOf(" -");
									if (pos != -1) {
										String valStr = 
										cbVal.substring(0, pos);
										if (valStr.compareTo(idVal) == 0) {
											cb.setSelectedIndex(k);
				    					}
            						}
	    		    				else
		    							cb.setSelectedIndex(0);
								}
							}
						}
			}  // endif (hm_comboFlds.containsKey()
		}
	}  // for (j < columnNames.size(); j++)
}

/**************************************************************************
* getValueAt - Overides the AbstractTableModel function to determine
*	what the value of a cell is so that it can be displayed.  This function
*	has been implemented to extract data from an internal vector.
*
* @param int - row
* @param int - column
*
* @returns Object
**************************************************************************/
public final Object getValueAt(int row, int column) {
	/* Initialize local data holders */
	Object tblObj = null;
	InstrMaster i = null;
	try {
		// Any missing row or bad index shows as "" instead of throwing, because JTable may ask for
		// rows that have just been removed.
		tblObj = rows.get(row);
		if (tblObj == null) {
			return("");
		}
		i = (InstrMaster)tblObj;
	}
	catch (Exception e) {
		return(""); 
	}

	ColumnData colObj = (ColumnData)columnNames.get(column);
	if (colObj == null)
		return("");

	/* Get the rest of the values */
	if (colObj.m_comboID == 50 && 
	    colObj.m_comboSubID == -1)  
    	return(pIF.getComboValue(1, colObj.m_comboID,
			    		i.getValue(colObj.m_tblColID),
							   colObj.m_comboSubID));
   	else
		if (colObj.m_comboID == 60 && 
			    colObj.m_comboSubID == -1) {
				// The type ID comes from the column to the left. If it is missing or non-numeric
				// the cell shows "".
				ColumnData instrTypeCol = 
					(ColumnData)columnNames.get((column - 1));
				int typeID = 0;
				try {
					typeID = Integer.parseInt(i.getValue(
						instrTypeCol.m_tblColID));
				} 
				catch (Exception e) {
					return(""); 
				}
				return(pIF.getComboValue(1, 
							colObj.m_comboID, i.getValue(colObj.m_tblColID),
							typeID));
			}
			else
				if (colObj.m_comboType == 'D') {
        			return(pIF.getComboValue(1,
									   colObj.m_comboID,
									   i.getValue(colObj.m_tblColID),
									   colObj.m_comboSubID));
				}
				else 
					if (colObj.m_colType == 'B') 
						return(new Boolean(i.getValue(colObj.m_tblColID)));
					else
						if ((colObj.m_colType == 'D') ||
							(colObj.m_colType == 'T')) {
							String retStr = i.getValue(colObj.m_tblColID);
							if (retStr == null)
								retStr = "";
							return(retStr);
						}
						else {
							String tempStr = i.getValue(colObj.m_tblColID);
							if (tempStr == null)
								return("");
							else
								return(tempStr);
						}
}

/**************************************************************************
* setValueAt - Overides the AbstractTableModel function to set what the 
*	value of a cell is so that it can be written out when needed, such as
* 	an update.  This function has been implemented to place data into an 
*	internal vector.
*
* @param Object - value
* @param int - row
* @param int - column
*
* @returns void
**************************************************************************/
public final void setValueAt(Object value, int row, int column) {
	/* Initialize local data */
	Object tblObj = null;
	InstrMaster i = null;
	try {
		tblObj = rows.get(row);
		if (tblObj == null) {
			return;
		}
		i = (InstrMaster)tblObj;
	}
	catch (Exception e) {
		return; 
	}
	  
	ColumnData colObj = (ColumnData)columnNames.get(column);
	if (colObj == null) {
		return;
	}

	// A null value is ignored and the stored field keeps its value.
	if (value == null) {
		return;
	}

	/* Determine if column needs to be parsed */
	String sValue = value.toString();
	if (colObj.m_comboID == 50 && 
	    colObj.m_comboSubID == -1) {  
    	// Mode 2 turns the shown name into its ID, and mode 1 turns the stored ID back into its
    	// name for comparison.
    	String idValue = pIF.getComboValue(2,
			      	        	  colObj.m_comboID,
			        	    	  sValue,
								  colObj.m_comboSubID);
    	String oldVal = pIF.getComboValue(1,
			      	        	  colObj.m_comboID,
			        	    	  i.getValue(colObj.m_tblColID),
								  colObj.m_comboSubID);
		// Choosing the same name again returns early, so the dependent column is not reset.
		if (oldVal.equals(sValue)){
			return;
		}
		else {
       		int newType = 0;
       		try {
           		newType = Integer.parseInt(idValue);
       		} 
       		catch (Exception e) {
				return; 
       		}

			/* Set the next column to the default value */
			ColumnData instrColObj = (ColumnData)columnNames.get((column + 1));
	   		i.setValue(instrColObj.m_tblColID, "1");

       		/* Now set the new instrument type */
       		parent.updComboValues(column + 1, 60,
		    			  newType, 0);
       		i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column + 1);
		}
	}
	else
		if (colObj.m_comboID == 60 && 
		    colObj.m_comboSubID == -1) {
		    // Converts the chosen name to an ID using the type from the column to the left. A
		    // non-numeric type drops the edit.
		    ColumnData instrTypeCol = 
				(ColumnData)columnNames.get((column - 1));
   			int typeID = 0;
   			try {
       			typeID = Integer.parseInt(i.getValue(
						instrTypeCol.m_tblColID));
   			} 
   			catch (Exception e) {
       			return; 
		    }
    		String idValue = pIF.getComboValue(2,
								   colObj.m_comboID,
								   sValue,
								   typeID);
	   		String oldVal = pIF.getComboValue(1,
								  colObj.m_comboID,
								  i.getValue(colObj.m_tblColID),
								  typeID);
    		if (oldVal.equals(sValue)){
        		return; 
			}

    		i.setValue(colObj.m_tblColID, idValue);
		}
		else
        	if (colObj.m_comboType == 'D') {
           	 	String idValue = pIF.getComboValue(2,
                               colObj.m_comboID,
                               sValue,
                               colObj.m_comboSubID);
            	// A name that has no ID mapping leaves the field unchanged.
            	if (idValue != null)
               		i.setValue(colObj.m_tblColID, idValue);      
        	}
        	else
            	if (colObj.m_comboType == 'S') {
               	 	// Stores only the part before " -". For example, "ABC - Text" stores "ABC"; a
               	 	// value without " -" is stored whole.
               	 	int pos = sValue.indexOf(" -");
               		if (pos != -1) {
                   		String subStr = sValue.substring(0, pos);
                   		i.setValue(colObj.m_tblColID, subStr);            
               		}
               		else
                   		i.setValue(colObj.m_tblColID, sValue);                
            	}
				else
            		if (colObj.m_colType == 'D') {
               	 		if (sValue != null) {
                   			// A date the parser rejects (null result) leaves the old value in
                   			// place.
                   			String dbDate = 
								pIF.parseInToDBDate(sValue, 'D');
                   			if (dbDate != null) 
                       			i.setValue(colObj.m_tblColID, dbDate);
							dbDate = null;
						}
            		}
            		else
                		if (colObj.m_colType == 'T') {
                   			if (sValue != null) {
                       			String dbDate = pIF.parseInToDBDate(sValue, 
													'T');
                       			if (dbDate != null)        
                           			i.setValue(colObj.m_tblColID, dbDate);  
							dbDate = null;
                   			}  
                		}
                		else 
               	 			i.setValue(colObj.m_tblColID, sValue); // punt !!  

	i = null;
	colObj = null;
}

/************************************************************************
* getSearchResults - Outputs a confirm dialog asking if the user wants to 
* 	clear the table before or after getting the search results <BR>
*
* @param void
*
* @returns void
************************************************************************/
public final void getSearchResults() {
	/* Initialize local data values */
	int ret = 0;
	Object [] dlgBtns;

	/* Find the frame that is the parent of this object */
	Component par = parent;
	// Climbs to the top-level ancestor. The cast below throws ClassCastException if that ancestor
	// is not a Frame.
	while (par.getParent() != null)
		par = par.getParent();
	Frame frame = (Frame)par;

	ret = pIF.getSearchResults(frame, saveValues.RealColNames, "InstrMaster",
		3, "8", columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
	frame = null;

	/* Check if user wants to clear the search results first */
	if (ret == 1 && srchRows.size() > 0) {
		/* Clear the current rows out */
		if (rows.size() > 0) { 
			/* Prompt the user for each entry */
			dlgBtns = new Object[] { "YES", "NO" };
			ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
					JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
			// Only option 0 ("YES") clears the rows. Any other answer keeps them, and the search
			// results are appended after them.
			if (ret == 0)
				rows.clear();
			dlgBtns = null;
		}

		/* Create some local data */
		InstrMaster tc = null;

		/* Store the search results in the rows vector */
		int size = srchRows.size();
		for (int i = 0; i < size; i++) {
			tc = null;
			tc = new InstrMaster();
			// Each search result is a String row that InstrMaster.parseRow() turns into a new
			// record.
			tc.parseRow((String)srchRows.get(i)); // convert
			rows.add(tc);
		}
		
		/* Indicate to the JTable that we have added a row(s) */
		fireTableDataChanged();
	}

	/* Free remaining local data */
	srchRows.clear();

	frame = null;
}

/************************************************************************
* setColumnNames - Sets all the column names in this model
*
* @param 
*
* @returns void
************************************************************************/
public final void setColumnNames() throws Exception {
	/* Initialize local data */
	int cnt = 0;

	// The order matters. The column list must be filled before the count is set and the combo
	// columns are built from it, and they must be built before they are registered with pIF.
	columnNames.clear();

	/* Parse column names and store */
	InstrModelCols.getModelColumns(8, columnNames);

	m_columnCount = columnNames.size();

	/* Setup callbacks to handle requests to change a dynamic combo box */
	createComboCols();  // update tbl views
	pIF.registerComboCols(comboCols);

	/* Let the table know what has changed */
	fireTableStructureChanged();
}

} /* End class: InstrFOREXModel */
