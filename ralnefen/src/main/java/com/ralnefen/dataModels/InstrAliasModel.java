/*
 * Backs a Swing table of instrument alias records: each row is an InstrAlias kept in the rows
 * Vector, and each column is described by a ColumnData entry that ModelColumns loads at
 * construction. getValueAt and setValueAt convert between the stored IDs and the combo display
 * names through PersistIF, and the neighbouring column pair with combo IDs 50 and 60 is handled
 * together. Saves, deletes and the default allocation lookup go to the table server as blocking
 * request/reply calls: parent.setTblSrvRecvBlock must return 1, then pIF.tblSrv_SendRecv runs, and
 * parent.processMsgErrCode interprets the reply. Editing is allowed only in edit mode and only on
 * the selected row, and the saveValues snapshot lets cancelChanges restore a row.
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
import com.ralnefen.tableObj.InstrAlias;
import com.ralnefen.tableObj.InstrAliasDefs;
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
 * Instrument Alias Table Data Model Object
 */
public final class InstrAliasModel extends AbstractTableModel
{
	/**
	 * When false, isCellEditable rejects every cell; addNewRow sets it true, and a successful
	 * save, a successful delete or cancelChanges sets it false.
	 */
	public boolean editState = false;
	/**
	 * Row index in this Vector is the table row index; the same Vector object is handed to
	 * HeaderListener, so both work on one list of records.
	 */
	protected final Vector rows = new Vector(10);
  /**
   * One ColumnData per model column, indexed by model column, filled by setColumnNames.
   */
  protected ArrayList columnNames = null;
  /**
   * Receives raw row strings from pIF.getSearchResults; each is turned into an InstrAlias with
   * parseRow, and the list is cleared after every search.
   */
  protected ArrayList srchRows = null;
  /**
   * Holds one ComboUpdItem per dropdown column of combo type 'D'; the list is registered with pIF
   * in setColumnNames and unregistered by unRegisterComboCols.
   */
  protected ArrayList comboCols = null;
	/**
	 * Request message reused by every server call and cleared before each one, so no action or
	 * payload carries over from an earlier request.
	 */
	private JMSMessage mesg = null;
  /**
   * Passed with every request; after the reply its error code feeds processMsgErrCode, and save
   * and delete reset it to 0 afterwards.
   */
  private JMSMessage detailMsg = null;
	private TablePanel parent = null;
  private PersistIF pIF = null;
  private ModelIF mIF = null;
  private DialogMgr dlgM = null;
  
	/**
	 * Copied from columnNames.size() in setColumnNames; getColumnCount and IsColsPopulated both
	 * use it.
	 */
	private int m_columnCount = 0;
	/**
	 * Selected row and column, with -1 meaning no selection; isCellEditable compares rows against
	 * selRow.
	 */
	private int selRow = -1;
	private int selCol = -1;

  /**
   * Set by getDefAllocID to the server's payload on success, and to null on any failure.
   */
  private String allocDefID = null;
  
  private static final int SINGLE_SELECTION = 1;
  private static final int MULTIPLE_SELECTION = 2;

  /**
   * Snapshot of one row taken by saveRowValues and written back by resetRowValues; its
   * RealColNames also feed the search dialog.
   */
  private InstrAlias saveValues = null;

  /**
   * The three lists and pIF must be set before setColumnNames runs, because it fills columnNames
   * and comboCols and passes comboCols to pIF.registerComboCols. Any exception from that setup
   * reaches the caller.
   */
  public InstrAliasModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
  {
    this.parent = pObj;
    this.pIF = pIF;
    this.mIF = mIF;
    this.dlgM = dlgM;
    saveValues = new InstrAlias();
    this.columnNames = new ArrayList(10);
    this.srchRows = new ArrayList(10);
    this.comboCols = new ArrayList(10);
    
    mesg = new JMSMessage();
    detailMsg = new JMSMessage();

    setColumnNames();
  }

  /**
   * After this runs, mesg, detailMsg, the lists and the collaborators are null, so most other
   * methods would throw NullPointerException. unRegisterComboCols passes comboCols to pIF, so it
   * has to be called before this method if the registration should be removed with that list.
   */
  public final void freeMemResources()
  {
    Debug.println("InstrAliasModel:freeMemResources(): Called!");
    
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

    // rows is final, so it is emptied rather than set to null.
    rows.clear();
    pIF = null;
    mIF = null;
    dlgM = null;
    allocDefID = null;
    parent = null;
  }


  /**
   *  Requests the default allocation ID from the table server
   *  as a synchronous request/reply call.
   * 
   *  @return No value is returned.
   */
  public final void getDefAllocID()
  {
    // Only the action is set; no payload is sent. On a reply code of 1 the payload is cast to
    // String; for any other code, or when the receive block cannot be set, allocDefID becomes
    // null.
    mesg.clearMsg();

    int retState = 0;
    
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    retState = parent.setTblSrvRecvBlock();
    if (retState == 1)
    {
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      if (errCode == 1)
      {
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
      Debug.println("InstrAliasModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    }
  }


  /**
   * The record is appended, so rowIndx is normally the last index. Edit mode is turned on and the
   * row is selected at column 0 so that isCellEditable allows it. RECKEY2 is not set here, and
   * cancelChanges deletes rather than restores any row whose RECKEY2 is not above zero. Returns 1
   * unless an exception propagates.
   */
  public final int addNewRow()
  {
    InstrAlias newRec = new InstrAlias();
    
    // set primary key with next record key
    String recKey1 = Long.toString(pIF.getRecKey1());
    newRec.setValue(InstrAliasDefs.RECKEY1, recKey1);

    rows.add(newRec);
    int rowIndx = rows.indexOf(newRec);
    setEditState(true);
    setSelRowCol(rowIndx, 0);
    fireTableRowsInserted(rowIndx, rowIndx);

    return 1;
  }


  /**
   *  This method attempts to update or create a database record via
   *  the table server as a synchronous request/reply call.
   *
   *  @return A numeric value is returned, indicating 
   *          pass or fail (1 for success, -1 for failure).
   */
  public final int saveTblRec(int selRow)
  {
    // Validation reads the row from getSelRow(), while the payload uses the selRow argument;
    // IsColsPopulated is called outside the try block. Returns 1 on success; returns -1 on failed
    // validation, server error, no response (5505), a failed receive block or an exception. Any
    // other reply code is returned unchanged.
    if (!IsColsPopulated())
    {
      return -1;
    }

    int errCode = 1;

    try
    {
      mesg.clearMsg();
      
      // Save action
      mesg.setAction(1);
      mesg.setSubAction(TableDefs.INSTRALIAS_SUBACTION);
      Object recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);
  
      int retState = parent.setTblSrvRecvBlock();
      if (retState == 1)
      {
        JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
        errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        if (errCode == 1)
        {
          // On success the row at getSelRow() is dropped from the local cache instead of being
          // kept, and edit mode ends before the table is told its data changed.
          delRowFromArray(getSelRow());
          editState = false;
          fireTableDataChanged();
        }
        else if (errCode == -1)
        {
          // Error text falls back in order: the reply payload, then the reply's error message,
          // then a fixed message, so the dialog is never empty.
          String errMsg = (String)retMsg.getObjLoad();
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
		      // 5505 is reported as an unresponsive server and is then converted to -1, so callers
		      // see one failure value.
		      dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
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
        Debug.println("InstrAliasModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
        errCode = -1;
      }
    }
    catch (Exception e)
    {
      errCode = -1;
    }
  
    // Clearing the error code prevents a stale value from reaching processMsgErrCode on the next
    // request.
    if (detailMsg != null)
    {
      detailMsg.setErrorCode((short)0);
    }

    return errCode;
  }


  /**
   * An index out of range is silently ignored, so callers get no signal when nothing is removed.
   */
  private final void delRowFromArray(int indx)
  {
    try
    {
      rows.remove(indx);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * All the chosen records go out in one DELETE request, and the local rows are removed only after
   * the server reports 1. An empty array returns -1 without a server call, and a null array throws
   * and is caught as -1. Every non-1 result becomes -1.
   */
  public final int deleteRow(int[] delRows)
  {
    ArrayList removedRows = null;
    int errCode = 0;

    try
    {
      mesg.clearMsg();

      if (delRows.length > 0)
      {
        removedRows = new ArrayList(delRows.length);
        int size = delRows.length;
        
        for (int i=0; i < size; i++)
        {
          removedRows.add(rows.get(delRows[i]));
        }
  
        mesg.setAction(TableDefs.DELETE_ACTION);
        mesg.setSubAction(TableDefs.INSTRALIAS_SUBACTION);
        mesg.setObjLoad(removedRows);
  
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1)
        {
          // Delete from DB first before removing from cache
          //
          JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
          errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
          if (errCode == 1)
          {
            setEditState(false);

            // Each earlier removal shifts the later rows down by one, so j is subtracted. This
            // relies on delRows being ascending; for example {2,5} removes index 2 and then index
            // 4, which held the original row 5.
            int j = 0;
            int indx = 0;
            for (int i=0; i < size; i++)
            {
              indx = delRows[i];
              if (j > 0)
              {
                indx = indx - j;
              }
              
              delRowFromArray(indx);
              j++;
            }
            
            // An empty table leaves no row to select, so the selection is reset to -1.
            if (rows.isEmpty())
            {
              selRow = -1;
              selCol = -1;
            }
  
            fireTableDataChanged();
          }
  
          if (retMsg != null)
          {
            retMsg.clearMsg();
            retMsg = null;
          }
  
          if (errCode != 1)
            errCode = -1;
        }
        else
        {
          Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
          errCode = -1;
        }
      }
      else
      {
        errCode = -1;
      }
    }
    catch (Exception e)
    {
      errCode = -1;
    }

    // This cleanup runs on every path, including the empty-array and exception paths.
    if (removedRows != null)
    {
      removedRows.clear();
      removedRows = null;
    }

    if (mesg != null)
    {
      mesg.clearMsg();
    }

    if (detailMsg != null)
    {
      detailMsg.setErrorCode((short)0);
    }

    return errCode;
  }        


  /**
   * Cancelling the active cell editor first keeps a pending edit from being written back through
   * setValueAt. A RECKEY2 that parses above zero marks a stored record, which is restored from
   * saveValues, so saveRowValues must have been called for this row. Otherwise the row is removed
   * and the selection moves up one row, or to -1 from row 0. A RECKEY2 that does not parse throws
   * NumberFormatException to the caller.
   */
  public final int cancelChanges(int row)
  {
    long recKey = 0;
    InstrAlias i = (InstrAlias)rows.get(row);
    setEditState(false);

    JTable table = parent.getTableForParent();

    TableCellEditor ce = table.getCellEditor();
    if (ce != null)
    {
      ce.cancelCellEditing();
    }
    ce = null;

    recKey = Long.parseLong(i.getValue(InstrAliasDefs.RECKEY2));

    // if key is greater than zero then reset contents of the record
    if (recKey > 0)
    {
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
    }
    else // must delete record
    {
      delRowFromArray(row);
      fireTableRowsDeleted(row, row);
      if (row > 0)
      {
        selRow = (row-1);
      }
      else
      {
        selRow = -1;
      }
    }

    table = null;
    return 1;
  }

  /**
   * Clears rows (all or those specified)
   * 
   * @param selRows  int[] Row indexes of specific rows to be removed...
   *                       null means all rows are removed.
   * 
   * @return errCode   int  error code value
   * 
   */
  public final int clearRows(int[] selRows)
  {
	  mesg.clearMsg();
	  
	  // Only the local cache is touched; nothing goes to the server. A null or empty selRows
	  // removes every row.
	  if ((selRows != null) && (selRows.length > 0))
	  {
		int size = selRows.length;
		ArrayList removedRows = new ArrayList(size);
		
		for (int i=0; i < size; i++)
		{
	      removedRows.add(rows.get(selRows[i]));
	    }
		
		// The same ascending-order offset as in deleteRow applies; for example {1,3} removes index
		// 1 and then index 2.
		int j = 0;
		int indx = 0;
		for (int i=0; i < size; i++)
		{
		  indx = selRows[i];
		  if (j > 0)
		  {
	        indx = indx - j;
		  }
		      
		  delRowFromArray(indx);
		  j++;
		}
			
		if (removedRows != null)
		{
		  removedRows.clear();
		}
		removedRows = null;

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
	 * Checks only date ('D') and time ('T') columns of the selected row, and treats only a null
	 * value as missing, so an empty string passes. Each missing column shows its own dialog before
	 * false is returned. The method needs a valid selected row to read from.
	 */
	private final boolean IsColsPopulated()
	{
		String errmsg = null;
    boolean ret = true;
		int aRow = getSelRow();
		int i = m_columnCount;
		int j = 0;

    String aValue = null;
    ColumnData colData = null;

		while(--i >= 0)
		{
			colData = getColumnData(j);
	
			// date and time fields are required
			if ((colData.m_colType == 'D') ||
			   (colData.m_colType == 'T'))
			{
				InstrAlias rec = (InstrAlias)rows.get(aRow);
				aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{
					errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          errmsg = null;
					ret = false;
				}
			}
			j++;
		}
		
    aValue = null;
    colData = null;

    return ret;
	}


  public final ArrayList getComboCols() 
  { 
    return comboCols; 
  }

  /**
   * Only columns of combo type 'D' get an entry. ID 60 with a sub ID goes through
   * pIF.convertToComboType. ID 60 without a sub ID (-1) gets -1 as its last argument, and its
   * contents are later set from the neighbouring column by updComboValues. Any other ID is used as
   * is with 0. The column index i identifies the target column.
   */
  public final void createComboCols()
  {
    comboCols.clear();

    int size = columnNames.size();
    for (int i=0; i < size; i++)
    {
      ColumnData colObj = (ColumnData)columnNames.get(i);

      if (colObj.m_comboType == 'D')
      {
        if (colObj.m_comboID != 60)
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
          comboCols.add(cbU);

          cbU = null;
        }
        else if ((colObj.m_comboID == 60) && 
                 (colObj.m_comboSubID != -1))
        {
          // convert from instrument type to instrument collection type
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                              new Integer(pIF.convertToComboType(colObj.m_comboSubID)),
                                              0);
          comboCols.add(cbU);
          cbU = null;
        }
        else if ((colObj.m_comboID == 60) && 
                 (colObj.m_comboSubID == -1))
        {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, 
                                              new Integer(colObj.m_comboID),
                                              -1);
          comboCols.add(cbU);
          cbU = null;
        }
      }
    }
  }

  /**
   * Counterpart of the registerComboCols call in setColumnNames.
   */
  public final void unRegisterComboCols() { pIF.unRegisterComboCols(comboCols); }

  /**
   * Returns an empty title only when the list is null; an index out of range throws.
   */
  public final String getColumnName(int column)
  {
    if (columnNames != null)
    {
      return ((ColumnData)columnNames.get(column)).m_colTitle;
    }
    else
    {
      return "";
    }
  }

  /**
   * Returns null for a null or empty list; an index out of range still throws.
   */
  public final ColumnData getColumnData(int column)
  {
    if ((columnNames == null) || (columnNames.size() <= 0))
    { 
      return (ColumnData)null; 
    }
    else
    {
      return (ColumnData)columnNames.get(column);
    }
  }

  /**
   * The listener receives a reference to this model's rows Vector together with mIF and pIF.
   */
  public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)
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
   * Determine whether the JTable Cell is editable or not, depending
   * on whether edit mode is on and the row is the selected one.
   * 
   * @param row int row of table 
   * @param column int column of table
   * @return true if the column is editable, edit mode is on and the row is selected, otherwise false.
   */
  public final boolean isCellEditable(int row, int column)
  {
    // Both conditions are required: a column marked editable on any row other than selRow stays
    // read-only.
    if (editState == false)
    {
      return false;
    }
    else
    {
      if (((ColumnData)columnNames.get(column)).m_isEditable && 
          (row == selRow))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  public final void setSelRowCol(int row, int col)
  {
    selRow = row;
    selCol = col;
  }

  public final int getSelRow() { return selRow; }
  public final int getSelCol() { return selCol; }

  /**
   * Takes a snapshot before editing so that resetRowValues can copy it back; the two methods use
   * copyValues in opposite directions.
   */
  public final void saveRowValues(int selRow)
  {
    InstrAlias tc = (InstrAlias)rows.get(selRow);
    saveValues.copyValues(tc);
  }

  public final void resetRowValues(int prevRow)
  {
    InstrAlias tc = (InstrAlias)rows.get(prevRow);
    tc.copyValues(saveValues);
  }

  public final void setEditState(boolean state) { editState = state; }
  public final boolean getEditState() { return editState; }

	public final int getColumnCount() { return m_columnCount; }
	public final void setColumnCount(int newCnt) { m_columnCount = newCnt; }

	public final int getRowCount() { return rows.size(); }

	/**
	 * The class comes from row 0. With no rows, getValueAt returns "" and the result is
	 * String.class; a 'B' column with rows gives Boolean.class.
	 */
	public final Class getColumnClass(int c) 
	{
    return getValueAt(0, c).getClass(); 
	}


  /**
   * For each column that has an editor in hm_comboFlds, looked up by its index as a string such as
   * "3", this selects the combo item matching the record's stored value. An invalid row returns
   * without changes.
   */
  public final void setInitComboVals(int row, HashMap hm_comboFlds)
  {
    InstrAlias i = null;

    try
    {
      i = (InstrAlias)rows.get(row);
      if (i == null)
      {
        return;
      }
    }
    catch (Exception e)
    {
      return;
    }

    int colsiz = columnNames.size();
    for (int j=0; j < colsiz; j++)
    {
      ColumnData colObj = (ColumnData)columnNames.get(j);
      if (colObj != null)
      {
        JComboBox cb = null;
        if (hm_comboFlds.containsKey(Integer.toString(j)))
        {
           ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
           cb = ceF.m_comboBox;

           // This is the instrument column: after its own item is selected, the ID is used as the
           // type argument to reload the combo in column j+1. A non-numeric ID makes
           // Integer.parseInt throw out of this method.
           if ((colObj.m_comboID == 50) &&
               (colObj.m_comboSubID == -1))
           { 
             String idVal = i.getValue(colObj.m_tblColID);
             Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
             if (nameVal != null)
             {
			   cb.setSelectedItem(nameVal);
             }

             // get current instrument type and set combo contents
             // appropriately based upon selected ID.
             // Column to right always Instrument type.
             parent.updComboValues((j+1), 60, Integer.parseInt(idVal), 0);
             fireTableCellUpdated(row, (j+1));
           }
           else if ((colObj.m_comboID == 60) &&
                    (colObj.m_comboSubID == -1))
           { 
             // build combo contents based upon instrument type
             // field -- comes before instr type field
             ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);

             // The type comes from column j-1. If it fails to parse, the method returns at once
             // and skips all remaining columns.
             int typeID = 0;
             try
             {
               typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
             }
             catch (Exception e)
             {
               return;
             }

             String idVal = i.getValue(colObj.m_tblColID);
             Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID); 
             if (nameVal != null)
             {
			   cb.setSelectedItem(nameVal);
             }
           }
           else
           {
             if (colObj.m_comboType == 'D')
             { 
               String idVal = i.getValue(colObj.m_tblColID);
               Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
               if (nameVal != null)
               {
		         cb.setSelectedItem(nameVal);
               }
             }
             else if (colObj.m_comboType == 'S')
             { 
               String nameVal = i.getValue(colObj.m_tblColID);
               if (nameVal != null)
               {
                 String cbVal = null;
                 // Items are read as "value - description" and compared on the text before " -".
                 // For example, with items {"A - x","B - y"} and a stored "B", index 1 is
                 // selected. An item without the delimiter sets index 0, and the last item in
                 // order that sets a selection wins.
                 int noItems = cb.getItemCount();
                 int k = 0;
                 while(k < noItems)
                 {
                   cbVal = (String)cb.getItemAt(k);

                   // find '-' delimiter
                   String valStr = null;
                   int pos = cbVal.indexOf(" -");
                   if (pos != -1)
                   {
                     // create substring
                     valStr = cbVal.substring(0, pos);
                     if (valStr.compareTo(nameVal) == 0)
                     {
                       cb.setSelectedIndex(k);
                     }
                     valStr = null;
                   }
                   else
                   {
                     cb.setSelectedIndex(0);
                   }
                   cbVal = null;
                   k++;
                 }
               }
             }
           }
        }
	  }
    }

    i = null;
  }


	/**
	 * Get the value at specified row and column
	 * 
	 * @param row int row of table 
	 * @param column int column of table
	 * 
	 * @return value String of value in table cell.
	 */
	public final Object getValueAt(int row, int column)
	{
		// An invalid row or a null column gives "" rather than throwing. Mode 1 of getComboValue
		// turns a stored ID into its display name.
		InstrAlias i = null;

    try
    {
      i = (InstrAlias)rows.get(row);
      if (i == null)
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

		// The instrument column's value is looked up with the column's own sub ID, -1.
		if ((colObj.m_comboID == 50) &&
		    (colObj.m_comboSubID == -1))
		{
      return pIF.getComboValue(1, colObj.m_comboID, 
                              i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else if ((colObj.m_comboID == 60) &&
			       (colObj.m_comboSubID == -1))
		{
      // look up value based upon instrument type
      // field -- comes before instr type field
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);

      // For the type column, the numeric value of column-1 is the sub ID for the lookup; if it
      // does not parse, the cell shows "".
      int typeID = 0;
      try
      {
        typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e)
      {
        return "";
      }

      return pIF.getComboValue(1, colObj.m_comboID, 
	                           i.getValue(colObj.m_tblColID), typeID);
		}
    else if (colObj.m_comboType == 'D')
    { 
      return pIF.getComboValue(1, colObj.m_comboID, 
                               i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
    }
    else
    {
			// new Boolean(String) yields true only for "true" in any letter case, so null or any
			// other text shows as false.
			if (colObj.m_colType == 'B')
			{
        return new Boolean(i.getValue(colObj.m_tblColID));
			}
			else if ((colObj.m_colType == 'D') ||
               (colObj.m_colType == 'T'))
			{
        String sValue = i.getValue(colObj.m_tblColID);
        if (sValue == null)
        {
          sValue = "";
        }
				return sValue;
			}
			else
			{
		    String retStr = i.getValue(colObj.m_tblColID);
		    if (retStr != null)
		    {
			    return retStr;
		    }
		    else
		    {
			    return  "";
		    }
			}
		}
	}


	/**
	 * Mode 2 of getComboValue turns a display name back into an ID. A null value, an invalid row
	 * or a null column leaves the record unchanged.
	 */
	public final void setValueAt(Object value, int row, int column)
	{
    InstrAlias i = null;

    try
    {
      i = (InstrAlias)rows.get(row);
      if (i == null)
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

    if (value == null)
    {
    	return;
    }

    String sValue = value.toString();

		// An unchanged display name returns early, so the neighbouring type is not reset when the
		// same instrument is picked again.
		if ((colObj.m_comboID == 50) &&
		    (colObj.m_comboSubID == -1))
		{
			String idValue = pIF.getComboValue(2, 
                                         colObj.m_comboID, sValue, colObj.m_comboSubID);

      // Get currently selected ID to check against any changes
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, 
                                       i.getValue(colObj.m_tblColID), colObj.m_comboSubID);

      if (oldVal.equals(sValue))
      {
  			return;
      }

			// have to convert new string value into an integer
			int newType = 0;
			try
			{
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e)
			{
				return;
			}

      // reset instrument type combo to default value
      ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
      // The type column is reset to "1" and its combo reloaded for the new instrument before the
      // instrument ID itself is stored.
      i.setValue(instrColObj.m_tblColID, "1");

			// now update neighbouring instrument type combo
			parent.updComboValues((column+1), 60, newType, 0);

      // now set instrument id
			i.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, (column+1));
		}
    else if ((colObj.m_comboID == 60) &&
    	       (colObj.m_comboSubID == -1))
    {
      // look up value based upon instrument type
      // field -- comes before instr type field
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      
      // The type column gets its ID from a lookup that uses column-1's numeric value; if that
      // value does not parse, nothing is written.
      int typeID = 0;
      try
      {
        typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e)
      {
        return;
      }

      String idValue = pIF.getComboValue(2, 
                                         colObj.m_comboID, sValue, typeID); 
			String oldVal = pIF.getComboValue(1, 
                                        colObj.m_comboID, 
                                        i.getValue(colObj.m_tblColID), typeID);
      if (oldVal.equals(sValue))
      {
  			return;
      }

			i.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_comboType == 'D')
    { 
      // A display name with no matching ID (null) leaves the old value in place.
      String idValue = pIF.getComboValue(2, 
                                         colObj.m_comboID, sValue, 
                                         colObj.m_comboSubID);
      if (idValue != null)
      {
			  i.setValue(colObj.m_tblColID, idValue);
      }
    }
    else if (colObj.m_comboType == 'S')
    { 
      // search list string look for '-' delimiter and store everything up
      // to dash character
      int pos = sValue.indexOf(" -");
      // Only the key before " -" is stored; for example "ABC - desc" stores "ABC", and text
      // without the delimiter is stored whole.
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
      if (sValue != null)
      {
        // A date that parseInToDBDate cannot convert (null) leaves the old value unchanged.
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        if (dbDate != null)
        {
          i.setValue(colObj.m_tblColID, dbDate);
        }
        dbDate = null;
      }
    }
    else if (colObj.m_colType == 'T')
    {
      if (sValue != null)
      {
        // The time column follows the same rule with 'T': an unparsable entry keeps the previous
        // value.
        String dbDate = pIF.parseInToDBDate(sValue, 'T');
        if (dbDate != null)
        {
          i.setValue(colObj.m_tblColID, dbDate);
        }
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
   * Searches for Instrument Alias records and adds the results to the table
   *
   */
  public final void getSearchResults()
  {
    // Walks up the component tree to the top-level container and uses it as the Frame that owns
    // the search dialog.
    Component par = parent;
    while (par.getParent() != null)
    {
      par = par.getParent();
    }

    Frame frame = (Frame)par;
    // pIF fills srchRows and returns 1 on success; this model passes its column list, its real
    // column names and the next record key.
    int ret = pIF.getSearchResults(frame, saveValues.RealColNames, 
                                   "InstrAlias", -1, 
                                   null, columnNames, pIF.getRecKey1(), 
                                   2, srchRows);
    frame = null;

    // Rows are added only on success with at least one result; otherwise the table is left as it
    // was.
    if ((ret == 1) && (srchRows.size() > 0))
    {
      if (rows.size() > 0)
      {
    	Object[] dlgBtns = {"YES","NO"};
    	ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", 
    				              JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
    	// Any answer other than YES (index 0) keeps the rows, and the search results are added
    	// after them.
    	if (ret == 0)
    	{
          rows.clear();
    	}
        dlgBtns = null;
      }

      int size = srchRows.size();

	  // Each result string becomes a new InstrAlias, appended after any rows that were kept.
	  for (int i=0; i < size; i++)
		{
		  InstrAlias tc = null;
		
		  tc = new InstrAlias();
		  tc.parseRow((String)srchRows.get(i));
		
		  rows.add(tc);
		}
  
	  fireTableDataChanged();
    }

    // Clearing srchRows on every path keeps old results out of the next search.
    srchRows.clear();
    frame = null;
  }


  /**
   * Creates default columnNames array
   *
   */
  public final void setColumnNames() throws Exception
  {
    // Rebuilds the column layout and then the combo list that depends on it. m_columnCount must be
    // updated before fireTableStructureChanged, because the table then queries getColumnCount.
    int cnt = 0;
  
    columnNames.clear();

    ModelColumns.getModelColumns(2023, columnNames);
    // IsColsPopulated and getColumnCount read this count rather than the list size.
    m_columnCount = columnNames.size();

    // set up array of columns with combo boxes
    createComboCols();

    // register combo columns with pIF -- global controller
    pIF.registerComboCols(comboCols);

    // notify table view of new model structure
    fireTableStructureChanged();
  }
}
