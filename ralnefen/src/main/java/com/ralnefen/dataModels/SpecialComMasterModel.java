/*
 * A Swing table model for SpecialComMaster records, which also does server save, search and combo
 * lookups through PersistIF. Records sit in the rows Vector, one per table row, and column
 * metadata (ColumnData) sits in columnNames. The constructor runs setColumnNames, which loads the
 * columns, builds a ComboUpdItem for each dropdown column and registers those with pIF. Rows are
 * added by addNewRow or getSearchResults. Editing is allowed only while editState is true and only
 * on selRow. saveRowValues keeps a snapshot that cancelChanges restores. freeMemResources nulls
 * the shared messages and lists, so it belongs after every other call.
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
import com.ralnefen.tableObj.SpecialComMaster;
import com.ralnefen.tableObj.SpecialComMasterDefs;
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

final public class SpecialComMasterModel extends AbstractTableModel 
{
	// ######  Data ######
	public boolean editState = false;
	/**
	 * One SpecialComMaster per table row, in display order; the same Vector is handed to each
	 * HeaderListener built by getHeaderListener.
	 */
	protected final Vector rows = new Vector(10); 
	/**
	 * Despite the name, holds ColumnData objects, indexed by model column.
	 */
	protected ArrayList columnNames = null;
	/**
	 * Filled with raw row strings by pIF.getSearchResults, parsed into records, then cleared again
	 * in getSearchResults.
	 */
	protected ArrayList srchRows = null;
	/**
	 * One ComboUpdItem per dropdown column, built by createComboCols and registered or
	 * unregistered with pIF as a whole list.
	 */
	protected ArrayList comboCols = null;
	/**
	 * Request message reused by every server call; each call clears it before setting action and
	 * payload.
	 */
	private JMSMessage mesg = null;
	/**
	 * Passed to each send/receive to carry an error code; saveTblRec resets that code to 0 when it
	 * finishes.
	 */
	private JMSMessage detailMsg = null;
	private TablePanel parent = null;
	private PersistIF pIF = null;
	private ModelIF mIF = null;
	private DialogMgr dlgM = null;
	/**
	 * Set from columnNames.size() in setColumnNames, but setColumnCount can change it
	 * independently; getColumnCount and IsColsPopulated both use this value.
	 */
	private int m_columnCount = 0;
	/**
	 * -1 means no selected row; isCellEditable allows edits only on this row.
	 */
	private int selRow = -1;
	private int selCol = -1;
	/**
	 * Holds the ID from the last getDefAllocID call; it is null after any failure.
	 */
	private String allocDefID = null;
	
	private final static int SINGLE_SELECTION = 1;
	private final static int MULTIPLE_SELECTION = 2;

	/**
	 * A single snapshot, so only one row's original values can be held at a time; its RealColNames
	 * also feed the search dialog.
	 */
	private SpecialComMaster saveValues = null;
	
	/*******************************************************************************/
 	public SpecialComMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM ) throws Exception 
 	{
		this.parent = pObj;
		this.pIF = pIF;							// Used to send requests to the Data-Server.
		this.mIF = mIF;             // Used to Set Value in-case of Sorting.
		this.dlgM = dlgM;
		this.saveValues = new SpecialComMaster();	// Save the values, in-case changes are made to a row
																					// and the user decides to cancel those changes.
		columnNames = new ArrayList(10);
		srchRows = new ArrayList(10);
		comboCols = new ArrayList(10);
  	mesg = new JMSMessage();
  	detailMsg = new JMSMessage();
		// Must run after the assignments above, because it fills columnNames and comboCols and
		// calls pIF; any exception it throws leaves the constructor.
		this.setColumnNames();				
		
	}	// end of SpecialComMasterModel constructor
 	
	/*******************************************************************************/
	public final void freeMemResources()
	{
		Debug.println("SpecialComMasterModel:freeMemResources(): Called!");
		
    // Each message is cleared before its reference is dropped, releasing its payload as well.
    if (this.mesg != null) { this.mesg.clearMsg(); this.mesg = null; }
    if (this.detailMsg != null) { this.detailMsg.clearMsg(); this.detailMsg = null; }
		if (this.saveValues != null) { this.saveValues.clearFlds(); this.saveValues = null; }
		
		if (this.columnNames != null) { this.columnNames.clear(); this.columnNames = null; }
		if (this.srchRows != null) { this.srchRows.clear(); this.srchRows = null; }
		if (this.comboCols != null) { this.comboCols.clear(); this.comboCols = null;  }
		
		// rows is final, so it is emptied instead of nulled.
		this.rows.clear();
		this.pIF = null;	
		this.mIF = null;
		this.dlgM = null;
		this.allocDefID = null;
		this.parent= null;
		
	}	// end of freeMemResources
	
 	/*******************************************************************************/
 	public final void getDefAllocID()
 	{
 		this.mesg.clearMsg();
 		this.mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
 		// The receive block must report 1 before a request is sent; any other result skips the
 		// server call.
 		int retState = this.parent.setTblSrvRecvBlock();
 		if (retState == 1)
 		{
 			JMSMessage retMsg = this.pIF.tblSrv_SendRecv(this.mesg,this.detailMsg);
 			// processMsgErrCode combines the reply with detailMsg's code; only 1 counts as
 			// success, and then the payload is read as the ID string.
 			int errCode = parent.processMsgErrCode(retMsg,this.detailMsg.getErrorCode());		
 			if (errCode == 1) { this.allocDefID = (String)retMsg.getObjLoad(); }
 			else this.allocDefID = null; 
 			if (retMsg != null) {  retMsg.clearMsg(); retMsg = null; }
 		}
 		else
 		{
 			Debug.println("SpecialComMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
 			this.allocDefID = null; 
		}
 				
 	} // end of getDefAllocID
	
	/*******************************************************************************/
	public final int addNewRow()
	{
		SpecialComMaster newRec = new SpecialComMaster(); 	// Create a new record.
		rows.add(newRec);																		// Add it to the Vector.
		// The position of the new record becomes the selected row, so isCellEditable lets the user
		// edit it at once.
		int rowIndx = rows.indexOf(newRec);									// Get the New row Index.
		this.setEditState(true);																// EditState is now true,start/continue Editing.
		this.setSelRowCol(rowIndx,0);												  // Set the Selected RowIndx & ColIndx.
		this.fireTableRowsInserted(rowIndx,rowIndx);						// Fire Table, with only 1 row affected.
		// Always returns 1.
		return 1;
	}	// end of addNewRow

	/*******************************************************************************/ 
	public final String getMasterIDValue(int selrow)
	{
	  // Vector.get throws for an index outside 0..size-1.
	  SpecialComMaster i = (SpecialComMaster)rows.get(selrow); 
	  return i.getValue(SpecialComMasterDefs.ID); 
	}	// end of getMasterIDValue

	 /*******************************************************************************/
	 public final int saveTblRec(int selRow)
	 {   
		// Validation looks at the current selection (getSelRow), and on any missing required
		// column the save stops with -1 before any message is built.
		if (this.IsColsPopulated() == false) { return -1; } // Some required-fields are null/empty.
		
		int errCode = 1;	
		try 
		{
			this.mesg.clearMsg();
			this.mesg.setAction(1); 
			this.mesg.setSubAction(TableDefs.SPECIALCOMMASTER_SUBACTION);
			
			// We need to build the message to send to the Server. 
			
			Object recObj = rows.get(selRow);
			// The record object itself is the payload of the request.
			mesg.setObjLoad(recObj);
			
			int retState = this.parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				// Send Message & wait for JMS Response. 
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
				
				// Results: 1 means the row was accepted; -1 shows an error dialog; 5505 is
				// reported as no server response and turned into -1; any other code is returned
				// unchanged with no dialog.
				errCode = parent.processMsgErrCode(retMsg,this.detailMsg.getErrorCode());
				if (errCode == 1) 
				{ 
					// Once the server accepts the save, the selected row is removed from the table
					// and edit mode ends.
					this.delRowFromArray(this.getSelRow());	
					this.editState = false; 
					this.fireTableDataChanged(); 	// Refresh the Screen. 
				} 
				else if (errCode == -1)
 				{
					// The message text falls back from the payload to the reply's error text and
					// then to a fixed default, so the dialog is never blank.
					String errMsg = (String)retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0) { errMsg = retMsg.getErrorMsg(); }
					if (errMsg == null || errMsg.length() == 0) { errMsg = "Save Unsuccessful!"; }
					this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505)
				{
					this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
				if (retMsg != null) {  retMsg.clearMsg(); retMsg = null; }
				
			} 
			else 
			{ 
				Debug.println("SpecialComMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e) { errCode = -1; }
		// Resetting the code keeps a stale error from being read by the next request that uses
		// detailMsg.
		if (detailMsg != null) { detailMsg.setErrorCode((short)0); } 
	 	return errCode; 
	  
	}	// end of saveTblRec
	
	/*******************************************************************************/
	private final void delRowFromArray(int indx)
	{ try { rows.remove(indx); } catch (Exception e) {}	}	// end of delRowFromArray
	
	/*******************************************************************************/
	public final int cancelChanges(int row)
	{ 
		SpecialComMaster i = (SpecialComMaster)rows.get(row);
		this.setEditState(false);							// Switch-off the flag.
		JTable table = this.parent.getTableForParent();
		// Cancelling the open editor keeps its pending value from being written by setValueAt onto
		// this row as it is restored or removed.
		TableCellEditor ce = table.getCellEditor(); 
		if (ce != null) { ce.cancelCellEditing(); } 		// This is so the updates don't get
		ce = null;															// used over the current selected row.
		
		// An ID above 0 marks a record that already exists on the server, which is restored from
		// saveValues; any other number marks an unsaved row, which is deleted. parseInt throws if
		// the ID is not numeric.
		int recKey = Integer.parseInt(i.getValue(SpecialComMasterDefs.ID)); 
		// Restoring depends on saveRowValues having been called for this same row before editing
		// began.
		if (recKey > 0)	{	this.resetRowValues(row); this.fireTableDataChanged(); this.selRow = row; }
		else 
		{
			this.delRowFromArray(row);
			this.fireTableRowsDeleted(row,row); 
			// Selection moves up by one, for example deleting row 3 selects row 2, and deleting
			// row 0 leaves no selection (-1).
			if (row > 0) { this.selRow = row - 1; } else { this.selRow = -1; } 
		}
		table = null;
 		return 1;
 	
	}	// end of cancelChanges
	
	/*******************************************************************************/
	public final int clearRows(int[] selRows)
	{ 
		// A null or empty array removes every row; otherwise only the listed indices are removed.
		this.mesg.clearMsg();
		if (selRows != null && selRows.length > 0)
		{	int size = selRows.length; int j = 0;
			ArrayList aL_tmp = new ArrayList(size);
			for ( int i = 0; i < size; i++) 
			{ aL_tmp.add(rows.get(selRows[i])); }
			for ( int i = 0; i < size; i++)
			{ 
				int indx = selRows[i];
 				// Each earlier removal shifts later rows up by one, so the index is reduced by the
 				// count already removed. With {2,5}, row 2 goes first, then index 4, which is the
 				// original row 5. This assumes the indices are ascending and distinct.
 				if (j > 0) {	indx = indx - j;	}
  			this.delRowFromArray(indx); 
  			j++;
			}
			if (aL_tmp != null) { aL_tmp.clear(); } aL_tmp = null;
			this.fireTableDataChanged();
		}
		else 
			{
				this.rows.removeAllElements();
				this.fireTableDataChanged();
			}
		return 1;
	
	} 

	/******************************************************************************************/
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		// Checks the selected row, not a row passed in.
		int aRow = this.getSelRow();
		// i counts down from the column count only to end the loop, while j walks the columns 0
		// upward.
		for ( int i = m_columnCount, j = 0; --i >= 0; j++)
		{ 
			ColumnData colData = this.getColumnData(j);
			// Only columns typed 'D' or 'T' are required, and only a null value fails; an empty
			// string passes.
			if (colData.m_colType == 'D' || colData.m_colType == 'T')  	
			{
			  SpecialComMaster rec = (SpecialComMaster)rows.get(aRow); 
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null) 
			 	{	String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!"; 
 			 		// Each missing column shows its own dialog, so several dialogs can appear in
 			 		// one check.
 			 		this.dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);	errmsg = null; ret = false; }
 			}
		}
		String aValue = null; ColumnData colData = null;
		return ret;
		
	}	// end of IsColsPopulated
	
	/*******************************************************************************/
	public final ArrayList getComboCols()
	{  return this.comboCols; }
		
	/*******************************************************************************/
	public final void createComboCols() 
	{
		this.comboCols.clear(); 	// reset it, you don't know what state may have been.
		ColumnData colObj = null;
		int size = this.columnNames.size();
		for (int i = 0; i < size; i++)
		{
			colObj = (ColumnData)this.columnNames.get(i);
			// Only columns with comboType 'D' get an item. The three branches below cover every
			// case of such a column.
			if (colObj.m_comboType == 'D')
			{ 
				// Combo 60 columns are special: with a sub-ID, pIF converts that sub-ID into the
				// combo type; without one (-1), the item keeps 60 and passes -1, and the list is
				// later filled per row by updComboValues.
				if (colObj.m_comboID != 60)
				{
					ComboUpdItem cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), 0);
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{
					ComboUpdItem cbU = new ComboUpdItem(this.parent, i,   
																							new Integer(this.pIF.convertToComboType(colObj.m_comboSubID)),
																							0);
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					ComboUpdItem cbU = new ComboUpdItem(this.parent, i, new Integer(colObj.m_comboID), -1); 
					this.comboCols.add(cbU);
				}
			}
		}
		
	}	// end of createComboCols
	
	/*******************************************************************************/
	public final void unRegisterComboCols()
	{ this.pIF.unRegisterComboCols(this.comboCols); } 
	
	/*******************************************************************************/
	@Override
	final public String getColumnName(int column) 
	{
		// After freeMemResources has nulled the list, an empty title is returned instead.
		if (this.columnNames != null)
		{ return ((ColumnData)this.columnNames.get(column)).m_colTitle; }
		else { return "" ; } 
	
	} 	// end of getColumnName
	
	/*******************************************************************************/
	final public ColumnData getColumnData(int column) 
	{
		// Returns null when the list is null or empty; an out-of-range column still throws.
		if (this.columnNames != null && this.columnNames.size() > 0)
		{ return (ColumnData)this.columnNames.get(column); } 
		else { return (ColumnData)null; }
		
	} 	// end of getColumnData
	
 	/*******************************************************************************/
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)
 	throws Exception
 	{ return new HeaderListener(table,header,renderer,this.mIF,this.pIF,rows); }
 	
	/*******************************************************************************/
 	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
 	throws Exception
 	{ 	return new ColMoveListener(table,this.mIF, renderer); }
 	
  // ************************************************************************************************
  // ** The Following Methods are Inherited from javax.swing.table.TableModel interface.
  // ************************************************************************************************
  // ##########################################################################################
	@Override
	final public  int getColumnCount() { return m_columnCount;	} 
	/**
	 * Changes only the reported count, not columnNames; a count above the list size makes column
	 * lookups fail.
	 */
	public  final void setColumnCount(int newCnt) { m_columnCount = newCnt; }
  // ##########################################################################################
	@Override
	final public int getRowCount() { return rows.size(); }
  // ##########################################################################################
	@Override
	final public boolean isCellEditable(int row, int column)
  {
    // All cells are read-only outside edit mode, whatever the column settings.
    if (this.editState == false) return false;
		if (((ColumnData)this.columnNames.get(column)).m_isEditable && row == this.selRow) { return true; }
 		return false;
	
	} 	//  end of isCellEditable
	
  // ##########################################################################################
	@Override
	final public Object getValueAt(int row, int column) 
  { 
  	SpecialComMaster i = null;
 		// A bad row index shows as an empty cell instead of throwing into the JTable.
 		try { i = (SpecialComMaster)rows.get(row);	if (i == null) { return ""; } }
 		catch (Exception e) { return ""; }
 		ColumnData colObj = (ColumnData)this.columnNames.get(column);
 		if (colObj == null) { return ""; }
 		// Combo 50 columns store an ID; lookup mode 1 turns that stored ID into its display text.
 		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
	 	{ return this.pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),colObj.m_comboSubID); } 
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
	 	{ 
		  // A combo 60 column with no sub-ID depends on the column immediately to its left, whose
		  // stored numeric type ID becomes the lookup's sub-ID; a non-numeric type shows an empty
		  // cell.
		  ColumnData instrTypeCol = (ColumnData)this.columnNames.get(column - 1);
		  int typeID = 0;
		 	try {	typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
		 	catch (Exception e) { return ""; }
		  return pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),typeID); 
		}
    else if (colObj.m_comboType == 'D')  	
	 	{ return pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),colObj.m_comboSubID); } 
	 	else if (colObj.m_colType == 'B') 
	 	{ return new Boolean(i.getValue(colObj.m_tblColID)); }
	 	else if (colObj.m_colType == 'D' || colObj.m_colType == 'T')  	
	 	{
	 		String sValue = i.getValue(colObj.m_tblColID);
	 		if (sValue == null) { sValue = ""; }
		  return sValue; 
	 	}
	 	else 
	 	{ 
	 		String retStr = i.getValue(colObj.m_tblColID); 
	 		if (retStr == null) { retStr = ""; }
	 		return retStr; 
	 	} 	// end of get Value for Text Fields.
 	
	}	// end of getValueAt
	
  // ##########################################################################################
	@Override
	final public void setValueAt(Object value, int row, int column)
  {
	  SpecialComMaster i = null;
	 	try { i = (SpecialComMaster)rows.get(row);	if (i == null) { return; } }
	 	catch (Exception e) { return; }
	 	ColumnData colObj = (ColumnData)this.columnNames.get(column); 
	 	if (colObj == null) { return ; }
	 	// A null value is ignored, so a cell can't be cleared through the editor.
	 	if (value == null) { return; }
	 	String sValue = value.toString();	
	 	// Lookup mode 2 is the reverse of mode 1: it turns the chosen display text back into the
	 	// stored ID.
	 	if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
	  	String idValue = pIF.getComboValue(2,colObj.m_comboID,sValue,colObj.m_comboSubID);
	  	String oldVal = pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),colObj.m_comboSubID);
	  	// Picking the same entry again returns early, so the dependent column to the right keeps
	  	// its value.
	  	if (oldVal.equals(sValue)) { return; }
  	  // Get Instr-TypeCol-Indx Value & put it in the same row-instance.
	  	int newType = 0;
			// A non-numeric ID aborts the whole edit with nothing changed.
			try {	newType = Integer.parseInt(idValue); }
			catch (Exception e) { return; }
			
			ColumnData instrColObj = (ColumnData)this.columnNames.get(column + 1);
			// Changing the type resets the dependent column (column + 1) to "1" and reloads its
			// dropdown for the new type. For example, an ID of "7" calls updComboValues(column +
			// 1, 60, 7, 0) before this column's ID is stored.
			i.setValue(instrColObj.m_tblColID,"1");
			parent.updComboValues(column + 1,60,newType,0); 
			i.setValue(colObj.m_tblColID,idValue); 
			this.fireTableCellUpdated(row,column + 1);
		}
		else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
  	{
		  ColumnData instrTypeCol = (ColumnData)this.columnNames.get(column - 1);
		  int typeID = 0;
		 	try {	typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
		 	catch (Exception e) { return; }
		  // The text is turned into an ID within the type held in the column to the left, as
		  // getValueAt does.
		  String idValue = pIF.getComboValue(2,colObj.m_comboID,sValue,typeID); 
	  	// Make sure, we do not already have the same value.
			String oldVal = pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),typeID); 
			if (oldVal.equals(sValue)) { return; }			
			i.setValue(colObj.m_tblColID,idValue);
  	}
  	else if (colObj.m_comboType == 'D')  	
	 	{ 
  	  String idValue = pIF.getComboValue(2,colObj.m_comboID,sValue,colObj.m_comboSubID); 
			// An unknown text (null ID) leaves the stored value unchanged.
			if (idValue != null) // only set it.. of, you got a good value.
			{i.setValue(colObj.m_tblColID,idValue);}
	 	}
	 	else if (colObj.m_comboType == 'S')
	 	{
	 		// 'S' combo items have the form "code - description", and only the part before " -" is
	 		// stored; for example "AB - Alpha" stores "AB", while text without " -" is stored as
	 		// it is.
	 		int pos = sValue.indexOf(" -"); 
	 		if (pos != -1) { i.setValue(colObj.m_tblColID,sValue.substring(0,pos)); }
			else { i.setValue(colObj.m_tblColID,sValue); }
	 	}
	 	else if (colObj.m_colType == 'D')  	
	 	{	
	 		if (sValue != null)
	 		{ 
	 			// A text that can't be parsed gives null and keeps the old value.
	 			String dbDate = this.pIF.parseInToDBDate(sValue,'D');
	 			if (dbDate != null) {i.setValue(colObj.m_tblColID,dbDate); } 
	 			dbDate = null;
	 		}
		}
	 	else if (colObj.m_colType == 'T')  	
	 	{ 
	 		if (sValue != null)
	 		{ 
	 			String dbDate = this.pIF.parseInToDBDate(sValue,'T');
	 			if (dbDate != null) {i.setValue(colObj.m_tblColID,dbDate); } 
	 			dbDate = null;
	 		}
 		}
	 	else { i.setValue(colObj.m_tblColID,sValue); }		// At this point,we need to set the ColID, by setting the colID, fld.
		i = null; colObj = null;	
 	}	// end of setValueAt 

 	/*******************************************************************************/
 	public final void saveRowValues(int selRow)
	{
 		// Copies the row into the single snapshot; the next call overwrites it, so only the last
 		// saved row can be cancelled.
 		SpecialComMaster tc = (SpecialComMaster)this.rows.get(selRow);
		this.saveValues.copyValues(tc); 		// Keep the original values for a row. (Canceling a row update.)
		
	} 		// end of saveRowValues
 	
 	/*******************************************************************************/
 	public final void resetRowValues(int prevRow)
 	{
		SpecialComMaster tc = (SpecialComMaster)this.rows.get(prevRow);
		// Copies the snapshot back over the row; the index must point to the same row that
		// saveRowValues copied.
		tc.copyValues(this.saveValues); 		// Restore the original values for a row. (Canceling a row update.)
 	
 	}	// end of resetRowValues 	
  
 	/*******************************************************************************/
 	public final void setSelRowCol(int row, int col)
 	{	this.selRow = row; 	this.selCol = col;	}
 	
 	/*******************************************************************************/
 	public final int getSelRow()
 	{	return this.selRow;  	}
 	
 	/*******************************************************************************/
 	public final int getSelCol()
 	{	return this.selCol; 	}
 	
 	/*******************************************************************************/
 	public final void setEditState(boolean state)
 	{	this.editState = state;	}	// end of setEditState
	
 	/*******************************************************************************/
 	public final boolean getEditState()
 	{	return this.editState;  }	// end of getEditState
 	
	/*******************************************************************************/
	public final Class getColumnClass(int c) {	return getValueAt(0, c).getClass(); } 
 	
	/*******************************************************************************/
	public final void setInitComboVals(int row,HashMap hm_comboFlds)
	{
	  // The keys of hm_comboFlds are column indices as strings, each mapped to the
	  // ComboEditorContainer of that column.
	  SpecialComMaster i = null;
	 	try { i = (SpecialComMaster)rows.get(row); if (i == null)	{ return; } }
   catch (Exception e) { return; }
	 	int colsiz = this.columnNames.size();
	 	for (int j = 0; j < colsiz; j++) 
	 	{
		 	ColumnData colObj = (ColumnData)this.columnNames.get(j);
	   	if (colObj != null)	{
	     	JComboBox cb = null;
	     	if (hm_comboFlds.containsKey(Integer.toString(j)))
	       {
	        ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j)); 
			  	cb = ceF.m_comboBox; 
			  	// Selects the stored type's name and reloads the dependent column j + 1 for that
			  	// type; a non-numeric ID skips the reload but still repaints that cell.
			  	if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
			  	{
				  	String idVal = i.getValue(colObj.m_tblColID);	
			  		Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID,colObj.m_comboSubID);
				  	if (nameVal != null) { cb.setSelectedItem(nameVal); } 
	   				try { parent.updComboValues(j + 1,60,Integer.parseInt(idVal),0); } catch (NumberFormatException e) {}
	   				this.fireTableCellUpdated(row,j + 1);
			  	}
			  	else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
			  	{
					  ColumnData instrTypeCol = (ColumnData)this.columnNames.get(j - 1);
					  int typeID = 0;
					 	try {	typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID)); }
					 	catch (Exception e) { return; }
					 	String idVal = i.getValue(colObj.m_tblColID);	
				  	Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID,typeID);
				  	if (nameVal != null) { cb.setSelectedItem(nameVal); } 
			  	}
			  	else if (colObj.m_comboType == 'D')  	
	       	{ 
					 	String idVal = i.getValue(colObj.m_tblColID);	
				  	Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID,colObj.m_comboSubID);
				  	if (nameVal != null) { cb.setSelectedItem(nameVal); } 
	       	}
	     		else if (colObj.m_comboType == 'S')	
	     		{
	     			String nameVal = i.getValue(colObj.m_tblColID);	
				  	if (nameVal != null) // Find the Position within the Combo BoxModel.
				  	{
				  		// Selects the item whose code before " -" equals the stored value, e.g.
				  		// "B" in {"A - x","B - y"} selects index 1. An item without " -" selects
				  		// index 0, but a later match still overrides it.
				  		int noItems = cb.getItemCount(); 
				  		for (int k = 0; k < noItems; k++)
				  		{
				  			String cbVal = (String)cb.getItemAt(k);
				        int pos = cbVal.indexOf(" -");
				        if (pos != -1) 
				        {	String valStr = cbVal.substring(0,pos);
				        	if (valStr.compareTo(nameVal) == 0) { cb.setSelectedIndex(k); }
				        }
				        else { cb.setSelectedIndex(0); }
				  		}
				  	}
	     		}
		   	} // isContains (hm_comboFlds)
	   	}
	 	}	// for all columns.
		
	}	// end of setInitComboVals
	
  /*****************************************************************************************/
  // Shows the search dialog and loads the returned rows into the model.
	/*****************************************************************************************/
  public final void getSearchResults()
  {
  	// Walks up to the outermost container to parent the search dialog; the cast requires that
  	// container to be a Frame.
  	Component par = this.parent; while (par.getParent() != null) { par = par.getParent(); } 
		Frame frame = (java.awt.Frame)par;
		
		// pIF shows the search and appends the result row strings to srchRows; only a return of 1
		// with at least one row loads anything.
		int ret = this.pIF.getSearchResults(frame,this.saveValues.RealColNames,
																	"SpecialComMaster",-1,
				 															null, this.columnNames, this.pIF.getRecKey1(),
				 															2, this.srchRows);
		frame = null;
		
		if (ret == 1 && srchRows.size() > 0)
		{
			if (this.rows.size() > 0) 
			{
			  Object dlgBtns[] = { "YES", "NO" };
			  ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
			  														JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
			  // 0 is the first button, YES. Any other answer leaves the rows unchanged and adds
			  // the results after them.
			  if (ret == 0)
		  	this.rows.clear();
		  	dlgBtns = null;
			}
		 	String rowStr = null;	 
	 		int size = this.srchRows.size(); 
  		for (int i = 0; i < size; i++) 
  		{ 
  			SpecialComMaster tc = null; tc = new SpecialComMaster();
	  		// Each result string is parsed into a new record and added after any rows kept above.
	  		rowStr = (String)srchRows.get(i);	tc.parseRow(rowStr);	
 	 			rows.add(tc);
  		}
 			this.fireTableDataChanged();							// Warn the Observers, this model has changed.
			
 		}	// end of srchRows has > 0 and ret == 1
	 	
 		// Cleared in every case, so no results carry over to the next search.
 		this.srchRows.clear();
 		frame = null;	
  
  }	// end of getSearchResults
	
  /*****************************************************************************************/
 	public final void setColumnNames() throws Exception
 	{
		int cnt = 0;
		// Clearing first lets the method be called again without duplicating columns.
		this.columnNames.clear();
		
		ModelColumns.getModelColumns(2044,columnNames);
		// The column count always follows the loaded definitions here, overriding any earlier
		// setColumnCount.
		this.m_columnCount = columnNames.size();
		
		// Combo items are rebuilt from the new columns, so their column indices match before
		// registration.
		this.createComboCols();
		
		// Fetch each column/combo_id/sub_combo_id IF.
  	this.pIF.registerComboCols(this.comboCols);
  	// A structure change makes the JTable rebuild its columns from getColumnCount and
  	// getColumnName.
  	this.fireTableStructureChanged();							// Warn the Observers,this model has changed.
 
	}	// end of setColumnNames


} 	// end of SpecialComMasterModel class.
