/*
 * Swing table model that shows ContactsMaster records as rows, with each column described by a
 * ColumnData entry loaded through ModelColumns. The constructor ends in setColumnNames, which
 * fills the column list, derives the column count, builds the combo column items and registers
 * them with pIF. Rows arrive through getSearchResults or addNewRow. Cells can be edited only while
 * editState is on, and only on the selected row. saveTblRec and getDefAllocID send a JMSMessage
 * through pIF, but only after the parent panel grants a receive block. getValueAt and setValueAt
 * convert between the stored ids and the displayed combo text through pIF. freeMemResources nulls
 * most fields, so methods that use mesg, pIF, parent or the column list cannot run after it.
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
import com.ralnefen.tableObj.ContactsMaster;
import com.ralnefen.tableObj.ContactsMasterDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * <p>Title: ContactsMasterModel</p>
 * <p>Description: Contacts Master Table Model for Table Handling</p>
 */

public final class ContactsMasterModel extends AbstractTableModel {
//=========================================================================
    public boolean editState = false;
    /**
     * Records shown by the table; a table row index is the index into this Vector, so each removal
     * shifts every later row down by one.
     */
    protected final Vector rows = new Vector(10);
    /**
     * ColumnData in display order, where column j is element j; the dependent combo columns assume
     * their type column sits directly before them (column - 1, column + 1).
     */
    protected java.util.ArrayList columnNames = null;
    /**
     * Raw row strings filled by the search call, parsed one per record and cleared after every
     * search.
     */
    protected java.util.ArrayList srchRows = null;
    /**
     * ComboUpdItem entries built by createComboCols, one per column whose combo type is 'D', and
     * registered and unregistered with pIF.
     */
    protected java.util.ArrayList comboCols = null;
    /**
     * Reusable request message, cleared before each exchange; detailMsg carries the error code
     * that processMsgErrCode reads.
     */
    private JMSMessage mesg = null;
    private JMSMessage detailMsg = null;
    private TablePanel parent = null;
    private PersistIF pIF = null;
    private ModelIF mIF = null;
    private DialogMgr dlgM = null;
    private int m_columnCount = 0;
    /**
     * Selected row, -1 when none; isCellEditable allows editing only on this row.
     */
    private int selRow  = -1;
    private int selCol = -1;
    /**
     * Set by getDefAllocID from the reply payload, or null when the request is skipped or fails.
     */
    private String allocDefID = null;
	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;
    /**
     * Snapshot of one record, taken by saveRowValues and restored by resetRowValues; its
     * RealColNames also supply the search column names.
     */
    private ContactsMaster saveValues = null;
//=========================================================================
    public ContactsMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
			throws Exception
    {
	parent = pObj;
	this.pIF = pIF;
	this.mIF = mIF;
	this.dlgM = dlgM;
	saveValues = new ContactsMaster();
	columnNames = new java.util.ArrayList(10);
	srchRows = new java.util.ArrayList(10);
	comboCols = new java.util.ArrayList(10);
	mesg = new JMSMessage();
	detailMsg = new JMSMessage();
	// Must come last, because it uses pIF and fills columnNames and comboCols, so all three must
	// already be set.
	setColumnNames();
    }
//=========================================================================
    public final void freeMemResources()
    {
	// Drops all resources; after this call getColumnName returns "" and any method that uses mesg,
	// pIF or parent would throw NullPointerException.
	Debug.println("ContactsMasterModel:freeMemResources(): Called!");
	if(mesg != null)
	{
	  mesg.clearMsg();
	  mesg = null;
	}
	if(detailMsg != null)
	{
	  detailMsg.clearMsg();
	  detailMsg = null;
	}
	if(saveValues != null)
	{
	  saveValues.clearFlds();
	  saveValues = null;
	}
	if(columnNames != null)
	{
	  columnNames.clear();
	  columnNames = null;
	}
	if(srchRows != null)
	{
	  srchRows.clear();
	  srchRows = null;
	}
	if(comboCols != null)
	{
	  comboCols.clear();
	  comboCols = null;
	}
	// rows is final, so it is emptied instead of set to null.
	rows.clear();
	pIF = null;
	mIF = null;
	dlgM = null;
	allocDefID = null;
	parent = null;
    }
//=========================================================================
    public final void getDefAllocID()
    {
      mesg.clearMsg();
      mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
      // A return of 1 means the receive block was granted; any other value skips the request and
      // leaves allocDefID null.
      int retState = parent.setTblSrvRecvBlock();
      if(retState == 1)
      {
	// detailMsg is passed along so the send/receive can report an error code, which
	// processMsgErrCode combines with the reply; 1 means success.
	JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
	int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
	if(errCode == 1)
	  allocDefID = (String)retMsg.getObjLoad();
	else
	  allocDefID = null;

	if(retMsg != null)
	{
	  retMsg.clearMsg();
	  retMsg = null;
	}
      } else  { //set recvblock unsuccessfull
	  Debug.println("ContactsMasterModel:getDefAllocID():  " +
		"ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
      }
    }
//=========================================================================
    public final int addNewRow()
    {
      // Appends a blank record, turns editing on and selects its column 0, so isCellEditable
      // allows edits only on this new row; always returns 1.
      ContactsMaster newRec = new ContactsMaster();
      rows.add(newRec);
      int rowIndx = rows.indexOf(newRec);
      setEditState(true);
      setSelRowCol(rowIndx, 0);
      fireTableRowsInserted(rowIndx, rowIndx);
      return 1;
    }
//=========================================================================
    public final String getMasterIDValue(int selrow)
    {
      // Vector.get throws ArrayIndexOutOfBoundsException for a row outside 0..size-1.
      ContactsMaster rec = (ContactsMaster)rows.get(selrow);
      return rec.getValue(ContactsMasterDefs.ID);
    }
//=========================================================================
    public final int saveTblRec(int selRow)
    {
	// Validation runs first; if a required date or time column is empty, the method returns -1 and
	// sends nothing.
	if(!IsColsPopulated() )
	  return -1;

	int errCode = 1;
	try {
	    mesg.clearMsg();
	    mesg.setAction(1);
	    mesg.setSubAction(TableDefs.CONTACTSMASTER_SUBACTION);
	    // The record at the given index is sent as the payload, while the removal on success uses
	    // the stored selection from getSelRow().
	    Object recObj = rows.get(selRow);
	    mesg.setObjLoad(recObj);
	    int retState = parent.setTblSrvRecvBlock();
	    if(retState == 1)
	    {
	      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
	      errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
	      if(errCode == 1)
	      {
		// On success the row leaves the table and edit mode ends, so a saved record is no longer
		// shown until it is fetched again.
		delRowFromArray(getSelRow());
		editState = false;
		fireTableDataChanged();
	      }
	      else if(errCode == -1)
	      {
		// The error text falls back from the reply payload, to the reply's error message, to a
		// fixed text, so the dialog is never empty.
		String errMsg = (String)retMsg.getObjLoad();
		if((errMsg == null) || (errMsg.length() == 0))
		  errMsg = retMsg.getErrorMsg();
		if((errMsg == null) || (errMsg.length() == 0))
		  errMsg = "Save Unsuccessful!";
		dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
		errMsg = null;
	      } else if(errCode == 5505) {
  		dlgM.showDialog("ERROR: Receive Failure!\n" +
		    "Server Not Responding!", JOptionPane.ERROR_MESSAGE);
  		// 5505 is reported as a receive failure and then mapped to -1, so callers see only 1 or -1
  		// for these outcomes, plus any other code processMsgErrCode returns.
  		errCode = -1;
	      }
	      if(retMsg != null)
	      {
		retMsg.clearMsg();
		retMsg = null;
	      }
	    } else  { //set recvblock unsuccessfull
		Debug.println("ContactsMasterModel:saveTblRec():  " +
			"ERROR: SET_RECVBLOCK Failed!");
		errCode = -1;
	    }
	} catch(Exception e) {
	    Debug.println("ContactsMasterModel:saveTblRec():  " +
		    "ERROR: " + e);
	    // Any exception during the exchange, such as a bad row index or a cast failure, also
	    // yields -1.
	    errCode = -1;
	}
	// The error code is reset to 0 so the next exchange does not see a stale code.
	if(detailMsg != null)
	  detailMsg.setErrorCode((short) 0);
	return errCode;
    }
//=========================================================================
    private final void delRowFromArray(int indx)
    {
	// An out-of-range index is ignored silently, leaving rows unchanged.
	try{ rows.remove(indx); } catch (Exception e) { }
    }
//=========================================================================
    public final int cancelChanges(int row)
    {
      // Ends editing for the row: a record that was stored before is restored from saveValues, and
      // a record never saved is removed; always returns 1.
      ContactsMaster rec = (ContactsMaster)rows.get(row);
      setEditState(false);
      JTable table = parent.getTableForParent();
      TableCellEditor ce = table.getCellEditor();
      // Cancelling the editor drops its pending value, so setValueAt is not called with it.
      if (ce != null) ce.cancelCellEditing();
      ce=null;
      // The ID must parse as an integer or parseInt throws; a key of 0 or less marks a record
      // never saved.
      int recKey = Integer.parseInt(rec.getValue(ContactsMasterDefs.ID));
      if(recKey > 0) {
	resetRowValues(row);
	fireTableDataChanged();
        selRow = row;
      } else {
	delRowFromArray(row);
	fireTableRowsDeleted(row, row);
	// Selection moves to the previous row: cancelling row 3 selects 2, and cancelling row 0 leaves
	// no selection (-1).
	if(row > 0)
          selRow = row - 1;
	else
	  selRow = -1;
      }
      table = null;
      return 1;
    }
//=========================================================================
    public final int clearRows(int[] selRows)
    {
	// Deletes the given rows, or every row when the array is null or empty; always returns 1.
	mesg.clearMsg();
	if((selRows != null) && (selRows.length > 0))
	{
	    int size = selRows.length;
	    java.util.ArrayList aL_tmp = new java.util.ArrayList(size);
	    int i, indx, j;
	    for(i = 0; i < size; i++)
		aL_tmp.add(rows.get(selRows[i]));

	    // Each earlier deletion shifts later rows up by one, so index i is reduced by j; with
	    // selRows {1,3,4} the deletions are at 1, 2 and 2. This assumes selRows is ascending.
	    j = 0; i = 0;
	    while(i < size)
	    {
		indx = selRows[i];
		if(j > 0) indx -= j;
		delRowFromArray(indx);
		i++; j++;
	    }
 	    if(aL_tmp != null)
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
//=========================================================================
    private final boolean IsColsPopulated()
    {
	String aValue;
	ColumnData colData;
	boolean ret = true;
	int aRow = getSelRow();
// -------  Verify the mandatory fields before saving.
	int i = m_columnCount;
	int j = 0;
	while (--i >= 0) {
	  colData = getColumnData(j);
	  if( (colData.m_colType == 'D') || (colData.m_colType == 'T') )
	  {
	    ContactsMaster rec = (ContactsMaster)rows.get(aRow);
	    aValue = rec.getValue(colData.m_tblColID);
            if (aValue == null) {
              String errmsg = "Column: " +
				colData.m_colTitle.toUpperCase() +
			       " is required!";
		dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
		errmsg = null; ret = false;}
	    }
	  j++;
	}
//-------------------------------------------------------
	aValue = null; colData = null; return ret;
    }
//=========================================================================
    public final java.util.ArrayList getComboCols()
    {
	return comboCols;
    }
//=========================================================================
  public final void createComboCols()
  {
	comboCols.clear();
	int size = columnNames.size();
	ComboUpdItem cbU = null;
	ColumnData colObj = null;

	for(int i=0; i < size; i++) {
	  colObj = (ColumnData) columnNames.get(i);
	  if(colObj.m_comboType == 'D')
	  {
		  if(colObj.m_comboID != 60)
		  {
			cbU = new ComboUpdItem(parent,
				i,
				new Integer(colObj.m_comboID), 0);
			comboCols.add(cbU);
			cbU = null;
		  } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID != -1)) {
			cbU = new ComboUpdItem(parent,
				i,
				new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
			comboCols.add(cbU);
			cbU = null;
		  } else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
			// With sub ID -1 the item keeps the raw combo ID and passes -1 as its last argument.
			cbU = new ComboUpdItem(parent,
				i,
				new Integer(colObj.m_comboID), -1);
			comboCols.add(cbU);
			cbU = null;
		  }
	  }
        }
	cbU = null; colObj = null;
	return;
  }
//=========================================================================
  public final void unRegisterComboCols()
  {
	pIF.unRegisterComboCols(comboCols);
  }
//=========================================================================
    /**
     * Gets the column name.
     *
     * @param column  the column being queried
     * @return a string containing the title of <code>column</code>
     */
    @Override
    public final String getColumnName(int column)
    {
	if(columnNames != null)
        return((ColumnData)columnNames.get(column)).m_colTitle;
	else
	  return "";
    }
//=========================================================================
    public final ColumnData getColumnData(int col)
    {
	// Returns null when the column list is null or empty; otherwise get throws for an index out of
	// range.
	if(columnNames != null && columnNames.size() > 0)
          return (ColumnData)columnNames.get(col);
 	else
          return (ColumnData)null;
   }
//=========================================================================
    public final MouseListener getHeaderListener(JTable table,
	    JTableHeader header, SortButtonRenderer renderer)
	throws Exception
    {
	// The listener receives the model's own rows Vector along with mIF and pIF.
	return new HeaderListener(table, header, renderer,
	    mIF, pIF, rows);
    }
//=========================================================================
    public final ColMoveListener getColumnMovementListener(JTable table,
	    SortButtonRenderer renderer)
	throws Exception
    {
	return new ColMoveListener(table, mIF, renderer);
    }
//=========================================================================
    /**
     * Checks if the Cell is editable.
     *
     * @param row  the row of the cell being queried
     * @param column  the column of the cell being queried
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
    // A cell is editable only when edit mode is on, the column is marked editable and the row is
    // the selected one.
    if(!editState) return false;
     if(((ColumnData)columnNames.get(column)).m_isEditable)
     {
       if(row == selRow) return true;
       else return false;
     }
     else return false;
  }
//=========================================================================
  public final void setSelRowCol(int row, int col)
  {
    selRow = row;
    selCol = col;
  }
//=========================================================================
  public final int getSelRow()
  {
    return selRow;
  }
//=========================================================================
  public final int getSelCol()
  {
    return selCol;
  }
//=========================================================================
  public final void saveRowValues(int selRow)
  {
      // Call before editing a row, so that cancelChanges can restore it through resetRowValues.
      ContactsMaster tc = (ContactsMaster)rows.get(selRow);
      saveValues.copyValues(tc);
      return;
  }
//=========================================================================
  public final void resetRowValues(int prevRow)
  {
      ContactsMaster tc = (ContactsMaster)rows.get(prevRow);
      tc.copyValues(saveValues);
      return;
  }
//=========================================================================
  public final void setEditState(boolean state)
  {
    editState = state;
    return;
  }
//=========================================================================
  public final boolean getEditState()
  {
    return editState;
  }
//=========================================================================
  @Override
  public final int getColumnCount()
  {
   return m_columnCount;
  }
//=========================================================================
  public final void setColumnCount(int newCnt)
  {
    m_columnCount = newCnt;
  }
//=========================================================================
  @Override
  public final int getRowCount()
  {
    return rows.size();
  }
//=========================================================================
  @Override
  public final Class getColumnClass(int c)
  {
    // The class comes from row 0's value; with no rows, getValueAt returns "", so every column
    // reports String, while a 'B' column with data reports Boolean.
    return getValueAt(0, c).getClass();
  }
//=========================================================================
  public final void setInitComboVals(int row, java.util.HashMap hm_comboFlds)
  {
    ContactsMaster rec = null;
    try {
      rec = (ContactsMaster)rows.get(row);
      // A missing row or a bad index returns without changing any editor.
      if(rec == null) return;
    } catch(Exception e) { return; }
    int colsiz = columnNames.size();
    for(int j = 0; j < colsiz; j++)
    {
     ColumnData colObj = (ColumnData)columnNames.get(j);
     if(colObj != null)
     {
       JComboBox cb = null;
       if(hm_comboFlds.containsKey(Integer.toString(j)) == true)
       {
	     ComboEditorContainer ceF = (ComboEditorContainer)
		hm_comboFlds.get(Integer.toString(j));
	     cb = ceF.m_comboBox;
	 // For this pairing the next column's combo choices are also reloaded for the stored type id,
	 // and that cell is repainted; idVal must parse as an integer.
	 if((colObj.m_comboID == 50) &&
  	 (colObj.m_comboSubID == -1)) {
	  String idVal = rec.getValue(colObj.m_tblColID);
	  Object nameVal = pIF.getComboValFromTblID(idVal,
		colObj.m_comboID, colObj.m_comboSubID);
	  if(nameVal != null)
	    cb.setSelectedItem(nameVal);
	  parent.updComboValues(j + 1, 60,
		Integer.parseInt(idVal), 0);
	  fireTableCellUpdated(row, j + 1);
	} else if((colObj.m_comboID == 60) &&
  	 (colObj.m_comboSubID == -1)) {

	  // The type comes from the previous column; if it does not parse, the method returns and the
	  // remaining columns are not processed.
	  ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1);
	  int  typeID = 0;
	  try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	  } catch(Exception e) { return; }

	  String idVal = rec.getValue(colObj.m_tblColID);
	  Object nameVal = pIF.getComboValFromTblID(idVal,
		colObj.m_comboID, typeID);
	  if(nameVal != null)
	    cb.setSelectedItem(nameVal);
	} else if(colObj.m_comboType == 'D') {
	  String idVal = rec.getValue(colObj.m_tblColID);
	  Object nameVal = pIF.getComboValFromTblID(idVal,
		colObj.m_comboID, colObj.m_comboSubID);
	  if(nameVal != null)
	    cb.setSelectedItem(nameVal);
	} else if(colObj.m_comboType == 'S') {
	  // Items read like "A - Active", and the part before " -" is compared with the stored value,
	  // so a stored "A" selects that item.
	  String nameVal = rec.getValue(colObj.m_tblColID);
	  if(nameVal != null)
	  {
	    String valStr;
	    int noItems = cb.getItemCount();
	    for(int k = 0; k < noItems; k++)
	    {
	      String cbVal = (String)cb.getItemAt(k);
	      int pos = cbVal.indexOf(" -");
	      // An item without " -" selects index 0 when the loop reaches it, and a later selection
	      // in the loop replaces an earlier one.
	      if(pos != -1)
	      {
		valStr = cbVal.substring(0, pos);
		if(valStr.compareTo(nameVal) == 0)
		  cb.setSelectedIndex(k);
	      } else
		cb.setSelectedIndex(0);
 	    }
	  }
	}
       }
     }
    }
  }
//=========================================================================
    @Override
    public final Object getValueAt(int row, int column)
    {
      // The comboID pairings are checked before comboType and colType, so those columns always go
      // through the combo lookup.
      ColumnData colObj = null;
      ContactsMaster rec = null;
      try {
        rec = (ContactsMaster)rows.get(row);
	if(rec == null) return "";
      } catch(Exception e) { return ""; }
      colObj = (ColumnData)columnNames.get(column);
      if(colObj == null) return "";
      // As used here, mode 1 of getComboValue turns a stored value into display text, and mode 2
      // in setValueAt turns display text back into the stored value.
      if((colObj.m_comboID == 50) &&
        (colObj.m_comboSubID == -1))
	return pIF.getComboValue(1,
	  colObj.m_comboID, rec.getValue(colObj.m_tblColID),
	  colObj.m_comboSubID);
      else if((colObj.m_comboID == 60) &&
        (colObj.m_comboSubID == -1))
      {
	// The dependent column's display text depends on the type stored in the column before it; an
	// unparsable type shows "".
	ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
	int  typeID = 0;
	try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	} catch(Exception e) { return ""; }

	return pIF.getComboValue(1,
	  colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
      }
      else if(colObj.m_comboType == 'D') 
	return pIF.getComboValue(1,
	  colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
      else if(colObj.m_colType == 'B')
	return new Boolean(rec.getValue(colObj.m_tblColID));
      else if(colObj.m_colType == 'D' ||
	colObj.m_colType == 'T')
      {
	String sValue = rec.getValue(colObj.m_tblColID);
	if(sValue == null) sValue = "";
	return sValue;
      } 
      else {
	String retStr = rec.getValue(colObj.m_tblColID);
	if(retStr == null) return "";
	return retStr;
      }
   }
//=========================================================================
    @Override
    public final void setValueAt(Object value, int row, int column)
    {
        ColumnData colObj;
	ContactsMaster rec = null;
	try {
	  rec = (ContactsMaster)rows.get(row);
	  if(rec == null) return;
	} catch(Exception e) { return; }
	colObj = (ColumnData)columnNames.get(column);
	if(colObj == null) return;
        if(value == null) return;
	String sValue = value.toString();
	      String idValue;
	      String oldVal;
	if((colObj.m_comboID == 50) &&
	    (colObj.m_comboSubID == -1))
	{
	      idValue = pIF.getComboValue(2,
		    colObj.m_comboID, sValue, colObj.m_comboSubID);
	      oldVal = pIF.getComboValue(1,
		  colObj.m_comboID, rec.getValue(colObj.m_tblColID),
		  colObj.m_comboSubID);
	      // An unchanged selection returns early, so the dependent column is not reset.
	      if(oldVal.equals(sValue)) return;
	      int newType = 0;
	      try { newType = Integer.parseInt(idValue);
	      } catch(Exception e) { return; }
	      // Choosing a new type resets the next column's stored value to "1", reloads its combo
	      // choices for the new type and repaints that cell.
	      ColumnData instrColObj = (ColumnData)columnNames.get(column + 1);
	      rec.setValue(instrColObj.m_tblColID, "1");
	      parent.updComboValues(column + 1, 60,
		newType, 0);
	      rec.setValue(colObj.m_tblColID, idValue);
	      fireTableCellUpdated(row, column + 1);
	}
	else if((colObj.m_comboID == 60) &&
	  (colObj.m_comboSubID == -1))
	{
	  // The stored value is resolved against the type held in the previous column; an unparsable
	  // type drops the edit.
	  ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
	  int  typeID = 0;
	  try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	  } catch(Exception e) { return; }

	  idValue = pIF.getComboValue(2,
		    colObj.m_comboID, sValue, typeID);
	  oldVal = pIF.getComboValue(1,
	      colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
	  if(oldVal.equals(sValue)) return;
	  rec.setValue(colObj.m_tblColID, idValue);
	}
	else if(colObj.m_comboType == 'D')
        {
	      idValue = pIF.getComboValue(2,
		    colObj.m_comboID, sValue, colObj.m_comboSubID);
	      // An unmapped display text leaves the old id in place.
	      if(idValue != null)
	        rec.setValue(colObj.m_tblColID, idValue);
        }
	else if(colObj.m_comboType == 'S')
	{
	  // Only the code before " -" is stored, so "A - Active" stores "A", matching the search in
	  // setInitComboVals.
	  int pos = sValue.indexOf(" -");
	  if(pos != -1)
	    rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
	  else
	    rec.setValue(colObj.m_tblColID, sValue);
	}
	else if(colObj.m_colType == 'D')
	{
	  if(sValue != null)
	  {
	    String dbDate = null;
	    // The text is converted to the database date form; a null result leaves the old value
	    // unchanged.
	    dbDate = pIF.parseInToDBDate(sValue,
	      'D');
	    if(dbDate != null)
	      rec.setValue(colObj.m_tblColID, dbDate);
	    dbDate = null;
	  }
	}
	else if(colObj.m_colType == 'T')
	{
	  if(sValue != null)
	  {
	    String dbDate = null;
	    dbDate = pIF.parseInToDBDate(sValue,
	      'T');
	    if(dbDate != null)
	      rec.setValue(colObj.m_tblColID, dbDate);
	    dbDate = null;
	  }
	}
	else rec.setValue(colObj.m_tblColID, sValue);

	rec = null;
	colObj = null;
    }
//=========================================================================
//=========================================================================
    public final void getSearchResults()
    {
	// walk up to the top-level frame
	Component par = parent;
	// The cast below assumes the topmost ancestor is a Frame; otherwise it throws
	// ClassCastException.
	while(par.getParent() != null)
	  par = par.getParent();
        Frame frame = (Frame)par;
	// A result of 1 with a non-empty srchRows means rows were found; each entry is one raw row
	// string.
	int ret = pIF.getSearchResults(frame,
	  saveValues.RealColNames, "ContactsMaster",
	  -1, null, columnNames,
	  pIF.getRecKey1(), 2, srchRows);
	frame = null;
	if((ret == 1) && (srchRows.size() > 0))
        {
 	  if(rows.size() > 0)
	  {
	    Object[] dlgBtns = {"YES", "NO"};
	    // The YES button is at index 0, so a return of 0 means YES.
	    ret = dlgM.showDialog("Clear existing rows\n" +
		"before adding new ones?",
		JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
	    // Any answer but YES keeps the current rows and adds the search results after them.
	    if(ret == 0) rows.clear();
	    dlgBtns = null;
	  }
	  int size = srchRows.size();
          ContactsMaster tc = null;
	  for(int i = 0; i < size; i++) {
	    tc = null;
	    tc = new ContactsMaster();
	    // Each raw string is parsed into a new record appended at the end, after any rows kept.
	    tc.parseRow((String)srchRows.get(i));
	    rows.add(tc);
	  }
	  fireTableDataChanged();
	}
	// Cleared on every path, so the next search starts empty.
	srchRows.clear();
	frame = null;
	return;
    }
//=========================================================================
  public final void setColumnNames() throws Exception
  {
    // The order matters: the count must match the loaded columns before combos are built and
    // registered, and before fireTableStructureChanged makes the table ask for the column count
    // again.
    columnNames.clear();
    ModelColumns.getModelColumns(2009,
	columnNames);

    m_columnCount = columnNames.size();
    createComboCols();
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
    return;
  }
//=========================================================================
}
