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
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/** A helper class to manage our InstrMaster data for TablePanels.
**/

public final class InstrEQOPTModel extends AbstractTableModel
{
	public boolean			editState = false;	// TRUE=Editing Mode.
	
	protected final Vector	rows = new Vector(10);				// holds InstrMaster objs.
	protected ArrayList 	columnNames = null;					// holds ColumnData objs.	
	protected ArrayList 	srchRows = null;					// holds search result rows (Strings).
	protected ArrayList		comboCols = null;					// holds special combo cols...

	private JMSMessage		mesg = null;
	private JMSMessage		detailMsg = null;
	private TablePanel		parent = null;
	private PersistIF		pIF = null;				// parent I/F refs.
	private ModelIF			mIF = null;
	private DialogMgr		dlgM = null;
	
	private int				m_columnCount = 0;		// no. of table fields.
	private int				selRow = -1;			// currently selected...
	private int				selCol = -1;
	private String			allocDefID = null;
  	
	private static final int 	SINGLE_SELECTION = 1;
    private static final int 	MULTIPLE_SELECTION = 2;
    private InstrMaster			saveValues = null;   
   
	/** Constructor - init vars...
	*/
	public InstrEQOPTModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
		throws Exception
	{
		super();
		this.parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		
		this.saveValues = new InstrMaster(); 
		
		// create our column name ArrayLists....
		this.columnNames = new ArrayList(10);
		// comboCols must exist before setColumnNames() runs, because it calls createComboCols().
		this.srchRows = new ArrayList(10);
		this.comboCols = new ArrayList(10);
		
		// create our msg objs...
		this.mesg = new JMSMessage();
		this.detailMsg = new JMSMessage();
		
		// set col names last...
		this.setColumnNames();
	}
		
	/** 'Delete' all mem held objs...
	*/
	public final void freeMemResources()
	{
		// After this call most fields are null and nearly every method would throw. The model must
		// not be used again.
		Debug.println("InstrEQOPTModel:freeMemResources(): Called!");
		if (this.mesg != null)
		{
			this.mesg.clearMsg();
			this.mesg = null;
		}

		if (this.detailMsg != null)
		{
			this.detailMsg.clearMsg();
			this.detailMsg = null;
		}

		if (this.saveValues != null)
		{ 	
			InstrMaster dummy = this.saveValues;
			dummy.clearFlds();
			dummy = null; 
			this.saveValues = null;
		}
	
		if (this.columnNames != null)
		{//  1st one...
			this.columnNames.clear();
			this.columnNames = null;
		}
		
		if (this.srchRows != null)
		{
			this.srchRows.clear();
			this.srchRows = null;
		}
		
		if (this.comboCols != null)
		{
			this.comboCols.clear();
			this.comboCols = null;
		}
		
		// rows is final, so it is only emptied.
		this.rows.clear();

		this.pIF = null;
		this.mIF = null;
		this.dlgM = null;
		this.allocDefID = null;
		this.parent = null;
	}
		
	/** 
	* This will get the default allocID from the server.
	*/
	public final void getDefAllocID()
	{
		this.mesg.clearMsg();
		this.mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		int retState = this.parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
			JMSMessage retMsg = this.pIF.tblSrv_SendRecv(this.mesg, this.detailMsg);
			int errCode = this.parent.processMsgErrCode(retMsg, this.detailMsg.getErrorCode());
			if (errCode == 1)
			{//  success...
				// allocDefID is null after any failure, including a refused send.
				this.allocDefID = (String)retMsg.getObjLoad();
			}
			else
			{
				this.allocDefID = null;
			}
			
			if (retMsg != null)
			{
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else
		{
			Debug.println("InstrEQOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			this.allocDefID = null;
		}
	}	
	
	/** Creates a new empty row in the table...
	*/
	public final int addNewRow()
	{	
		InstrMaster newRec = new InstrMaster();

		// add to table1 now...
		newRec.setValue(InstrMasterDefs.INSTRTYPECODEID, TableDefs.EQOPT_TYPEID_STR);
		this.rows.add(newRec);
		
		// determine row actually added...
		int rowIndx = this.rows.indexOf(newRec);
		
		// set state to editing row...
		this.setEditState(true);
		this.setSelRowCol(rowIndx, /* 0 */ 0);
		this.fireTableRowsInserted(rowIndx, rowIndx);
		
		// that's it!
		return 1;
	}
	
	/** getMasterIDValue()
	*	returns the ID value at the specified row...
	*/
	public final String getMasterIDValue(int selrow)
	{
		InstrMaster i = null;

		i = (InstrMaster)this.rows.get(selrow);
			
		return i.getValue(InstrMasterDefs.ID);
	}	
		
	/** 
	* Saves and updates data to a single InstrMaster rec depending
	* on whether its an add or update.
	*/
	public final int saveTblRec(int selRow)
	{
		// first see if all req cols are populated...
		if (!this.IsColsPopulated()) 
		{
			return -1;
		}

		int errCode = 1; // success...
		try
		{
			this.mesg.clearMsg();
			this.mesg.setAction(1 /* add new */);
			this.mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);
			Object recObj = this.rows.get(selRow);
			this.mesg.setObjLoad(recObj);
			// A return of 1 means this window may send now. Any other value means another window
			// is still waiting on the server.
			int retState = this.parent.setTblSrvRecvBlock();
			if (retState == 1)
			{// set ok...
				JMSMessage retMsg = this.pIF.tblSrv_SendRecv(this.mesg, this.detailMsg);
				errCode = this.parent.processMsgErrCode(retMsg, this.detailMsg.getErrorCode());
				if (errCode == 1)
				{// success...
					// On success the row removed is the one at getSelRow(), not the selRow
					// argument.
					this.delRowFromArray(this.getSelRow());
					this.editState = false;
					this.fireTableDataChanged();
				}
				else if (errCode == -1)
				{// failure...
					String errMsg = (String)retMsg.getObjLoad();
					// The message shown falls back from the reply payload, to the reply's error
					// text, to a fixed message.
					if ((errMsg == null) || (errMsg.length() == 0))
						errMsg = retMsg.getErrorMsg();
					if ((errMsg == null) || (errMsg.length() == 0))
						errMsg = "Save Unsuccessful!";
					this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505 /* receive failure */)
				{// no response from the server...display for now...
					this.dlgM.showDialog("ERROR: Receive Failure!\n" +
						"Server Not Responding!", JOptionPane.ERROR_MESSAGE);
					// No reply from the server is reported to the caller as -1. Codes other than
					// 1, -1 and 5505 are returned unchanged.
					errCode = -1;
				}
				
				if (retMsg != null)
				{
					retMsg.clearMsg();
					retMsg = null;
				}
				recObj = null;
			}
			else
			{
				Debug.println("InstrEQOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			errCode = -1;
		}

		// reset errorcode...
		if (this.detailMsg != null) this.detailMsg.setErrorCode((short)0);
		return errCode;
	}
	
	/** 
	* Deletes rec from local array list...
	*/
	private final void delRowFromArray(int indx)
	{
		try
		{
			// An index out of range is silently ignored.
			this.rows.remove(indx);
		} 
		catch (Exception e) {}	
	}
	
	/** 
	* Method cancels changes made to a table rec as well as
	* changes made to the screen components...
	* RETURNS: 1 ==> success
	*/
	public final int cancelChanges(int row)
	{
		InstrMaster i = null;

		i = (InstrMaster)this.rows.get(row);
		
		// reset states...
		this.setEditState(false);
		
		// stop any edits...
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		if (ce != null) ce.cancelCellEditing();
		ce = null;
		
		// see if record is local...
		int recKey = Integer.parseInt(i.getValue(InstrMasterDefs.ID));
		if (recKey > 0)
		{// record is on server...
			this.resetRowValues(row);
			this.fireTableDataChanged();
			this.selRow = row;
		}
		else
		{// record does not exist on server...delete...
			this.delRowFromArray(row);
			this.fireTableRowsDeleted(row, row);
			// After a removal the selection moves to the row above, or to -1 when row 0 was
			// removed.
			if (row > 0)
				this.selRow = row -1;
			else this.selRow = -1;
		}

		// nullify...	
		table = null;
		return 1;		
	}

	/** 
	* Method deletes a rec from local obj...
	*/
	public final int clearRows(int[] selRows)
	{
		this.mesg.clearMsg();
		// A null or empty selection removes every row instead.
		if ((selRows != null) && (selRows.length > 0))
		{
			int size = selRows.length;
			int indx, i, j=0; 
			
			// save...
			ArrayList aL_tmp = new ArrayList(size);
			for (i=0; i<size; i++)
			{
				aL_tmp.add(this.rows.get(selRows[i]));
			}
			
			// delete rows (recs from local array first...)
			for (i=0; i<size; i++)
			{
				// Indices must be distinct and in ascending order: every earlier removal shifts
				// the later rows down by one, so j is subtracted. For example, {2, 5} removes row
				// 2, then row 4, which was row 5 before.
				indx = selRows[i];
				if (j > 0) indx = indx - j;
				this.delRowFromArray(indx);
				j = j + 1;
			}
			
			if (aL_tmp != null) aL_tmp.clear();
			aL_tmp = null;

			this.fireTableDataChanged();
		}
		else
		{// clear every rec...
			this.rows.removeAllElements();
			this.fireTableDataChanged();
		}
		return 1;
	}	

	/**
	* Checks that all date/time columns of the selected row have values.
	*/
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		
		int aRow = this.getSelRow();
		int i = this.m_columnCount;
		int j = 0;
		while (--i >= 0)
		{
			ColumnData colData = null;
			colData = this.getColumnData(j);
			
			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{
				InstrMaster rec = (InstrMaster)this.rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				// Only null counts as missing; an empty string passes. Each missing column shows
				// its own dialog.
				if (aValue == null)
				{// error...
					String errmsg = "Column: " + 
						colData.m_colTitle.toUpperCase() + " is required!";
					this.dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;

					ret = false;
				}
			}
			j++;
			colData = null;
		}
		
		return ret;
	}	
	
	/**
	* This method returns the ArrayList of the combo box
	* columns.
	*/
	public final ArrayList getComboCols() 
	{
		return this.comboCols;
	}
	
	/**
	* This method creates an ArrayList of the dynamic combo box
	* columns.
	*/
	public final void createComboCols() 
	{
		this.comboCols.clear();
		
		int size = this.columnNames.size();
		for (int i=0; i<size; i++)
		{	
			ColumnData colObj = (ColumnData)this.columnNames.get(i);
			if (colObj.m_comboType == 'D')
			{
				ComboUpdItem cbU = null;
				
				// Only 'D' combo columns are tracked. Each entry records its column index i.
				// Instrument-type columns (60) use the converted sub-type when one is set, and -1
				// otherwise.
				if (colObj.m_comboID != 60)
				{
					cbU = new ComboUpdItem(this.parent, i, 
										   new Integer(colObj.m_comboID), 0);
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{
					cbU = new ComboUpdItem(this.parent, i, 
										   new Integer(this.pIF.convertToComboType(colObj.m_comboSubID)), 0);
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					cbU = new ComboUpdItem(this.parent, i, 
										   new Integer(colObj.m_comboID), -1);
					this.comboCols.add(cbU);
				}
			}
		}
	}
	
	/**
	* This method unregisters the combo columns from the persist I/F.
	*/
	public final void unRegisterComboCols() 
	{
		this.pIF.unRegisterComboCols(this.comboCols);
	}
	
	/** 
	* Return ColumnName for a specific column.
	*/
	public final String getColumnName(int column) 
	{
		// After freeMemResources the header shows empty names.
		if (this.columnNames != null)
		{
			return ((ColumnData)this.columnNames.get(column)).m_colTitle;
		}
		else
		{
			return "";
		}
	}
	
	/** 
	* Return ColumnData for a specific column.
	*/
	public final ColumnData getColumnData(int column) 
	{
		// Returns null when there are no columns.
		if ((this.columnNames != null) && (this.columnNames.size() > 0))
		{
			return ((ColumnData)this.columnNames.get(column));
		}
		else
		{
			return (ColumnData)null;
		}
	}

	/** 
	* Method creates HeaderListener and returns to caller...
	*/
	public final MouseListener getHeaderListener(JTable table, JTableHeader header,
									SortButtonRenderer renderer)
		throws Exception
	{
		MouseListener retListener = null;
		// The listener is given the model's own row Vector.
		retListener = new HeaderListener(table, header, renderer, 
									this.mIF, this.pIF, this.rows);
		return retListener;
	}
	
	/** 
	* Method creates Column Movement Listener and returns to caller...
	*/
	public final ColMoveListener getColumnMovementListener(
		JTable table, SortButtonRenderer renderer)
			throws Exception
	{
		return new ColMoveListener(table, this.mIF, renderer);
	}
	
	/** 
	* Return true if cell is editable.
	*/
	public final boolean isCellEditable(int row, int column) 
	{
		// Cells are editable only in edit mode, only in the selected row, and only in columns
		// marked editable.
		if (this.editState == false) return false;

		// else if editable (cols only)...
		if ((((ColumnData)this.columnNames.get(column)).m_isEditable == true)
			&& (row == this.selRow))
		{
			return true;
		}
		else 
			return false;
	}

	/**
	* Set the new selected row...
	*/
	public final void setSelRowCol(int row, int col)
	{
		this.selRow = row;
		this.selCol = col;
	}
	
	/**
	* Return the selected row...
	*/
	public final int getSelRow()
	{
		return this.selRow;
	}

	/**
	* Return the selected column...
	*/
	public final int getSelCol()
	{
		return this.selCol;
	}
	
	/**
	* Looks up the selected row; no values are saved.
	*/
	public final void saveRowValues(int selRow) 
	{
		// Throws for a row index out of range.
		InstrMaster tc = (InstrMaster)this.rows.get(selRow);
	}
	
	/**
	* Looks up the given row; no values are reset.
	*/
	public final void resetRowValues(int prevRow)
	{
		InstrMaster tc = (InstrMaster)this.rows.get(prevRow);
	}
	
	/**
	* Set the new state of the model.
	*/
	public final void setEditState(boolean state)
	{
		this.editState = state;
	}

	/**
	* Return state of the model.
	*/
	public final boolean getEditState()
	{
		return this.editState;
	}

	/**
	* Return the total no. of columns in model.
	*/
	public final int getColumnCount() 
	{
		return this.m_columnCount;
	}
	
	/**
	* Set the total no. of columns in model.
	*/
	public final void setColumnCount(int newCnt) 
	{
		this.m_columnCount = newCnt;
	}

	/**
	* Return the total no. of rows in model.
	*/
	public final int getRowCount()
	{
		return this.rows.size();
	}

	/**
	* Return the table data class type...
	*/
	public final Class getColumnClass(int c) 
	{
		// Row 0 decides the class of every cell in the column. On an empty table getValueAt
		// returns "", so the class is String.
		return getValueAt(0, c).getClass();
	}
	
	/** 
	* Method to initialize the combo boxes to the
	* row's current values...
	*/
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		InstrMaster i = null;
		
		try
		{
			i = (InstrMaster)this.rows.get(row);
			if (i == null) return;
		}
		catch (Exception e)
		{
			return;
		}
				
		int colsiz = this.columnNames.size();
		for (int j=0; j<colsiz; j++)
		{
			ColumnData colObj = (ColumnData)this.columnNames.get(j);
			if (colObj == null) continue;

			JComboBox cb = null;
			// Editors are keyed by the column index as a String.
			if (hm_comboFlds.containsKey(Integer.toString(j)))
			{
				ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
				cb = ceF.m_comboBox;
				
				if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
				{// instr
					String idVal = i.getValue(colObj.m_tblColID);
					Object nameVal = this.pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
						colObj.m_comboSubID);

					// set combo box selection...
					if (nameVal != null)
					{
						cb.setSelectedItem(nameVal);
					}
					
					// update instr type fld...
					this.parent.updComboValues(j+1 /* instr offset */, 
												  60, // instr type id
												  Integer.parseInt(idVal),
												  0);
					this.fireTableCellUpdated(row, j+1);
				}
				else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))
				{// instr legs...
					// get the corresponding instr type (associated id)...
					ColumnData instrTypeCol = (ColumnData)this.columnNames.get(j-1);
					int typeID = 0;
					try {
						// An unparsable type ends the whole method, so the columns after this one
						// keep their old combo selection.
						typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
					} catch (Exception e) { return; }
					
					String idVal = i.getValue(colObj.m_tblColID);
					Object nameVal = this.pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
						typeID);

					// set combo box selection...
					if (nameVal != null)
					{
						cb.setSelectedItem(nameVal);
					}
				}
				else if (colObj.m_comboType == 'D')
				{
					String idVal = i.getValue(colObj.m_tblColID);
					Object nameVal = this.pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
						colObj.m_comboSubID);

					// set combo box selection...
					if (nameVal != null)
					{
						cb.setSelectedItem(nameVal);
					}
				}
				else if (colObj.m_comboType == 'S')
				{// static values...
					String nameVal = i.getValue(colObj.m_tblColID);
					if (nameVal != null)
					{
						int noItems = cb.getItemCount();
						for (int k=0; k<noItems; k++)
						{
							String cbVal = (String)cb.getItemAt(k);
							// Static items have the form "value - text" and match on the part
							// before " -". An item without " -" selects index 0.
							int pos = cbVal.indexOf(" -");
							if (pos != -1)
							{
								String valStr = cbVal.substring(0, pos);
								if (valStr.compareTo(nameVal) == 0)
								{
									cb.setSelectedIndex(k);
								}
								valStr = null;
							}
							else cb.setSelectedIndex(0);

							cbVal = null;
						}
					}
				}
			}
			
			colObj = null;
		}		
		
		i = null;
	}
	
	/**
	* Return the value of a specific row/column.
	*/
	public final Object getValueAt(int row, int column) 
	{
		InstrMaster i = null;

		try
		{
			// A row index out of range shows as an empty cell instead of throwing.
			i = (InstrMaster)this.rows.get(row);
			if (i==null) return "";
		}
		catch (Exception e) { return ""; }

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if (colObj == null) return "";
					
		if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
		{//instr....
			return this.pIF.getComboValue(1 /* sel item */,
									colObj.m_comboID,
									i.getValue(colObj.m_tblColID),
									colObj.m_comboSubID);
		}
		else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))
		{// instr legs...
			// get the corresponding instr type (associated id)...
			ColumnData instrTypeCol = (ColumnData)this.columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) { return ""; }
				
			return this.pIF.getComboValue(1 /* sel item */,
									colObj.m_comboID,
									i.getValue(colObj.m_tblColID),
									typeID);	
		}
		else if (colObj.m_comboType == 'D')
		{
			return this.pIF.getComboValue(1 /* sel item */,
									colObj.m_comboID,
									i.getValue(colObj.m_tblColID),
									colObj.m_comboSubID);
		}
		else if (colObj.m_colType == 'B')
		{
			// new Boolean(String) is true only for "true", ignoring case. Null and any other text
			// give false.
			return new Boolean(i.getValue(colObj.m_tblColID));
		}
		else if ((colObj.m_colType == 'D') || (colObj.m_colType == 'T'))
		{
			String sValue = i.getValue(colObj.m_tblColID);
			if (sValue == null)  sValue = "";
			return sValue;
		}
		else
		{
			String retStr = i.getValue(colObj.m_tblColID);
			if (retStr == null) 
				return "";
			else
				return retStr;
		}
	}

	/**
	* Sets the value of a specific row/column.
	*/
	public final void setValueAt(Object value, int row, int column)
	{
		InstrMaster i = null;

		try
		{
			i = (InstrMaster)this.rows.get(row);
			if (i==null) return;
		}
		catch (Exception e)	{ return; }

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if (colObj == null) return;
		
		// see if value is null...
		if (value == null) return;

		String sValue = value.toString();

		if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1))
		{// instr..convert to srv ID...
			String idValue = this.pIF.getComboValue(2 /* srv id */,
									colObj.m_comboID,
									sValue,
									colObj.m_comboSubID);
			// get current id...
			String oldVal = this.pIF.getComboValue(1 /* sel item */,
									colObj.m_comboID,
									i.getValue(colObj.m_tblColID),
									colObj.m_comboSubID);	
			// Re-selecting the same instrument returns here, so the dependent type column is not
			// reset.
			if (oldVal.equals(sValue)) return;
			
			// convert to int..
			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			} catch (Exception e) { return; }
						
			// clear associated instr type....
			ColumnData instrColObj = (ColumnData)this.columnNames.get(column+1);
			i.setValue(instrColObj.m_tblColID, "1");

			// update dependent colums...
			this.parent.updComboValues(column+1 /* instr type col offset */, 
										  60 /* instr typeid */, newType, 0);								
			// update value...			
			i.setValue(colObj.m_tblColID, idValue);													
			
			// force a repaint to ensure...
			this.fireTableCellUpdated(row, column+1);
		}
		else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1))
		{// instr legs..convert to srv ID...
			// get the corresponding instr type (associated id)...
			ColumnData instrTypeCol = (ColumnData)this.columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) { return; }
			
			String idValue = this.pIF.getComboValue(2 /* srv id */,
									colObj.m_comboID,
									sValue,
									typeID);

			// get current id...
			String oldVal = this.pIF.getComboValue(1 /* sel item */,
									colObj.m_comboID,
									i.getValue(colObj.m_tblColID),
									typeID);
									
			if (oldVal.equals(sValue)) return;
			// update value...			
			i.setValue(colObj.m_tblColID, idValue);													
		}
		else if (colObj.m_comboType == 'D')
		{// convert to srv ID...
			String idValue = this.pIF.getComboValue(2 /* srv id */,
									colObj.m_comboID,
									sValue,
									colObj.m_comboSubID);
			// update value...
			if (idValue != null)
				i.setValue(colObj.m_tblColID, idValue);
		}
		else if (colObj.m_comboType == 'S')
		{// static value...
			int pos = sValue.indexOf(" -");
			if (pos != -1)
			{
				// Static combo values are stored without the " -" text part.
				i.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else
			{
				i.setValue(colObj.m_tblColID, sValue);
			}
		}
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				// When the text does not parse as a date, the cell keeps its old value.
				String dbDate = this.pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;				
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				String dbDate = this.pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
					i.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
		else
		{
			i.setValue(colObj.m_tblColID, sValue);
		}
		
		i = null;
		colObj = null;
	}

	/** 
	* Method retrieves any search results and adds them to the 
	* model, optionally clearing the model.
	*/
	public final void getSearchResults()
	{
		// set up prelim vars...
		Component par;
		// Climbs to the top-level container. That container must be a Frame or the cast throws.
		for (par = this.parent; par.getParent() != null;
			par=par.getParent()) { }
		Frame frame = (Frame)par;
		par = null;
		int ret = this.pIF.getSearchResults(frame, this.saveValues.RealColNames, "InstrMaster",
			3, "3", this.columnNames, this.pIF.getRecKey1(), MULTIPLE_SELECTION, this.srchRows);

		// first, see if there are any results....
		if ((ret == 1) && (this.srchRows.size() > 0))
		{	
			// check if rows exist...
			if (this.rows.size() > 0)
			{
				Object[] dlgBtns = {"YES", "NO"};
				ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE,
							dlgBtns, dlgBtns[0]);
				// YES clears the existing rows, NO keeps them. Closing the dialog adds nothing
				// and empties the search results.
				if (ret == /* yes key */ JOptionPane.YES_OPTION)
				{
					this.rows.clear();
				}
				else if (ret != /* no key */ JOptionPane.NO_OPTION)
				{
					dlgBtns = null;
					this.srchRows.clear();
					return;
				}
				dlgBtns = null;
			}
			
			// get len of rows...
			int size = this.srchRows.size();
						
			// else add recs...
			for (int i=0; i<size; i++)
			{
				InstrMaster tc = null;
				
				// create InstrMaster obj...
				tc = new InstrMaster();
				tc.parseRow((String)this.srchRows.get(i));
				this.rows.add(tc);
			}
			fireTableDataChanged();
		} 
		
		// The search results are emptied on every call that gets this far, whether or not rows
		// were added.
		this.srchRows.clear();
		frame = null;
	}
	
	/** setColumn names of this model...
	*/
	public final void setColumnNames() 
		throws Exception
	{
		int cnt = 0;
		this.columnNames.clear();
	
		// load the instr model columns...
		InstrModelCols.getModelColumns(3, this.columnNames);
		this.m_columnCount = this.columnNames.size();

		// create combo columns arraylist...
		this.createComboCols();

		// now register...
		this.pIF.registerComboCols(this.comboCols);

		this.fireTableStructureChanged();
	}
		
}
