/*
 * Backs a Swing JTable of CountryMaster records and handles their editing, searching, saving and
 * cancelling against a table server reached through PersistIF. Records live in the rows vector,
 * and getValueAt and setValueAt translate each cell through its ColumnData, turning stored IDs
 * into combo display text and back through PersistIF; a combo ID 60 column depends on the value in
 * the column before it. Editing is allowed only while editState is set and only on the selected
 * row. saveRowValues takes a snapshot of a row so cancelChanges can restore it, and saveTblRec
 * sends the record and, on success, removes the selected row. Server calls share the mesg and
 * detailMsg objects, so they must run one at a time, and after freeMemResources the model can no
 * longer be used.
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
import com.ralnefen.tableObj.CountryMaster;
import com.ralnefen.tableObj.CountryMasterDefs;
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

public final class CountryMasterModel extends AbstractTableModel
{
	/**
	 * When false, isCellEditable refuses every cell; addNewRow sets it, and a successful save or a
	 * cancel clears it.
	 */
	public boolean      editState       = false;
	/**
	 * Holds one CountryMaster per table row in display order, so a row index from the JTable
	 * indexes this vector directly.
	 */
	protected final Vector      rows            = new Vector(10);
	protected ArrayList columnNames     = null;
	/**
	 * Filled by pIF.getSearchResults with one unparsed row string per hit, then parsed into rows
	 * and cleared at the end of getSearchResults.
	 */
	protected ArrayList srchRows        = null;
	/**
	 * Built by createComboCols from columnNames, so it must be rebuilt whenever the column list
	 * changes.
	 */
	protected ArrayList comboCols 	    = null;
	/**
	 * Reused for every outgoing request and cleared before each one, so two requests must not
	 * overlap.
	 */
	private JMSMessage  mesg            = null;
	/**
	 * Receives the error code of the last server call; saveTblRec resets it to 0 afterwards so the
	 * next call starts clean.
	 */
	private JMSMessage  detailMsg       = null;
	private TablePanel  parent          = null;
	private PersistIF   pIF             = null;
	private ModelIF     mIF             = null;
	private DialogMgr   dlgM            = null;
	private int         m_columnCount   = 0;
	/**
	 * -1 means no row is selected; cancelChanges moves it to the row above when a new row is
	 * discarded.
	 */
	private int         selRow          = -1;
	private int         selCol          = -1;
	private String      allocDefID      = null;
	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;
	/**
	 * Snapshot of a row taken by saveRowValues, used by resetRowValues to undo edits.
	 */
	private CountryMaster saveValues = null;

	/**
	 * pIF must be assigned before setColumnNames runs, because that call registers the combo
	 * columns through it, and the lists must exist first because it fills them.
	 */
	public CountryMasterModel(TablePanel pObj,PersistIF pIF,ModelIF mIF,DialogMgr dlgM) throws Exception
	{
		parent = pObj;
		this.pIF  = pIF;
		this.mIF  = mIF;
		this.dlgM = dlgM;
		saveValues = new CountryMaster();
		columnNames = new ArrayList(10);
		srchRows    = new ArrayList(10);
		comboCols        = new ArrayList(10);

		mesg        = new JMSMessage();
		detailMsg   = new JMSMessage();

		setColumnNames();
	}

	/**
	 * Clears and drops every message, list and collaborator reference. The other methods
	 * dereference these fields, so only this method may be called after it.
	 */
	public final void freeMemResources()
	{
		Debug.println("CountryMasterModel:freeMemResources(): Called!");
		if( mesg != null )
		{
			mesg.clearMsg();
			mesg    = null;
		}
		if( detailMsg != null )
		{
			detailMsg.clearMsg();
			detailMsg = null;
		}
		
		if ( saveValues != null ) 
		{
			saveValues.clearFlds();
			saveValues = null;
		}
		
		if ( columnNames != null )
		{
			columnNames.clear();
			columnNames = null;
		}
		if( srchRows != null )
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
		pIF   = null;
		mIF   = null;
		dlgM  = null;
		allocDefID = null;
		parent = null;
	}

	/**
	 * Asks the server for the default allocation ID and stores it in allocDefID, or null when the
	 * receive block cannot be set or the reply's error code is not 1.
	 */
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		// A result of 1 means the server channel is ready for a blocking send and receive; any
		// other result skips the request.
		int retState  = parent.setTblSrvRecvBlock();
		if( retState == 1)
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
			int errCode = parent.processMsgErrCode(retMsg,detailMsg.getErrorCode());
			if( errCode == 1 )
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;
			if( retMsg != null )
			{
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else
		{
			Debug.println("CountryMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	/**
	 * Appends an empty record, selects its first column and turns editing on, so isCellEditable
	 * accepts only the new row. It always returns 1.
	 */
	public final int addNewRow() 
	{

		 // Adds an empty record for the user to fill in
		
      CountryMaster newRec = new CountryMaster();
      
      rows.add(newRec);
      
	  // The record was just appended, so this is normally the last index, rows.size() minus 1.
	  int rowIndx = rows.indexOf(newRec);

	  setEditState(true);
      setSelRowCol(rowIndx,0);
      fireTableRowsInserted(rowIndx,rowIndx);
      return 1;
	}

	/**
	 * Returns the stored ID column value of the record at selrow, not its display text.
	 */
	public final String getMasterIDValue(int selrow) 
	{
		CountryMaster rec = (CountryMaster)rows.get(selrow);
		return rec.getValue(CountryMasterDefs.ID);
	}

	
	/**
	 * Sends the record at selRow to the server as a save action with the country master sub-action
	 * and returns 1 on success. It returns -1 when a required column is empty, when the receive
	 * block fails, when the server reports -1 or 5505, or when any exception is thrown; other
	 * codes are passed back unchanged.
	 */
	public final int saveTblRec(int selRow)
	{
		// Shows a dialog for each empty required column before anything is sent.
		if (!IsColsPopulated())
			return -1;
		int errCode = 1;
		try
		{
			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.COUNTRYMASTER_SUBACTION);
			Object recObj = (CountryMaster)rows.get(selRow);
			mesg.setObjLoad(recObj);
			int retState  = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, this.detailMsg);
				errCode = parent.processMsgErrCode(retMsg,this.detailMsg.getErrorCode());
				if (errCode == 1)
				{
					// The selected row, rather than the selRow argument, is the one removed here,
					// and editing ends.
					delRowFromArray(getSelRow());
					this.editState = false;
					fireTableDataChanged();
				}
				else if (errCode == -1)
				{
					// The error text is chosen in order: the reply payload, then the reply's error
					// message, then a fixed default, so an empty string at one level falls through
					// to the next.
					String errMsg = (String)retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = retMsg.getErrorMsg();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = "Save Unsuccessful!";
					dlgM.showDialog(errMsg,JOptionPane.ERROR_MESSAGE);
					errMsg = null;
				}
				else if (errCode == 5505) 
				{
				    dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",JOptionPane.ERROR_MESSAGE);
				    // After its own dialog, 5505 is reported to the caller as a plain failure.
				    errCode = -1;      
				}
				if( retMsg != null )
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else
			{
				Debug.println("CountryMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e )
		{
			errCode = -1;
		}
		if( detailMsg != null )
			detailMsg.setErrorCode((short) 0);
		return errCode;
	}

	/**
	 * Swallows an out-of-range index, so removing a row that is not there does nothing.
	 */
	private final void delRowFromArray(int indx)
	{
		try
		{
			rows.remove(indx);
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Ends editing and cancels any open cell editor so its pending text is not written back. A row
	 * whose ID is greater than 0 is restored from saveValues, while a new row is deleted and the
	 * selection moves up one row, or to -1 when the deleted row was row 0.
	 */
	public final int cancelChanges(int row)
	{
	   CountryMaster rec = (CountryMaster)rows.get(row);
      setEditState(false);
      JTable table = parent.getTableForParent();
      TableCellEditor ce = table.getCellEditor();
      if( ce != null )
         ce.cancelCellEditing();
      ce = null;
      // Integer.parseInt throws when the ID is not numeric, and nothing here catches it.
      int recKey = Integer.parseInt(rec.getValue(CountryMasterDefs.ID));
      if( recKey > 0 ) // Record was retr from the server
      {
         resetRowValues(row);
         fireTableDataChanged();
         selRow = row;
      }
      else
      {
         delRowFromArray(row);
         fireTableRowsDeleted(row,row);
         if( row > 0 )
            selRow = row - 1;
         else
            selRow = -1;
      }
      table = null;
		return 1;
	}

	/**
	 * Removes the given row indexes, or every row when the array is null or empty. It always
	 * returns 1.
	 */
	public final int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		if(selRows != null && selRows.length > 0)
		{
			int size = selRows.length;
		    ArrayList aL_tmp = new ArrayList(size);
			for( int i = 0; i < size; i++)
				aL_tmp.add(rows.get(selRows[i]));
			// Each removal shifts later rows up by one, so the i-th index is reduced by the number
			// already removed. For example, {2,5} removes row 2 and then row 4, which was row 5
			// before; this holds only when the indexes are in ascending order.
			for(int i = 0,j = 0; i < size; i++)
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
	 * Checks the selected row only. It returns false when any date ('D') or time ('T') column of
	 * that row holds null, and it shows one dialog per such column.
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		int aRow = getSelRow();
		// Counts i down from m_columnCount while j walks the columns from 0 upward, so every
		// column is visited once.
		for(int i =m_columnCount, j=0; --i>=0; j++)
		{
			ColumnData colData = getColumnData(j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T')
			{
				CountryMaster rec = (CountryMaster)rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null)
				{
					String errmsg = new String("Column: "+colData.m_colTitle.toUpperCase()+" is required!");
					dlgM.showDialog(errmsg,JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
		}
		String aValue = null;
		ColumnData colData = null;
		return ret;
	}

	public final ArrayList getComboCols()
	{
	   return this.comboCols;
	}

	/**
	 * Builds one ComboUpdItem for each column whose combo type is 'D', and skips all other
	 * columns.
	 */
	public final void createComboCols()
	{
	   ComboUpdItem cbU = null;
      comboCols.clear();
      int size = columnNames.size();
      for( int i = 0; i < size; ++i)
      {
         ColumnData colObj = (ColumnData)columnNames.get(i);
         if( colObj.m_comboType == 'D' ) // Tbl dependent combo box
         {
            // A combo ID other than 60 is registered directly. A combo ID of 60 with a sub-ID has
            // its type converted through pIF, and a combo ID of 60 without a sub-ID is registered
            // with -1 as its last argument.
            if( colObj.m_comboID != 60 )
            {
               cbU = new ComboUpdItem(parent,i,new Integer(colObj.m_comboID),0);
               comboCols.add(cbU);
            }
            else if( colObj.m_comboID == 60 &&
                     colObj.m_comboSubID != -1 ) // For combo defs w/ combos that have a subType
            {
                  cbU = new ComboUpdItem(parent,i,new Integer(pIF.convertToComboType(colObj.m_comboSubID)),0);
                  comboCols.add(cbU);
            }
            else if( colObj.m_comboID == 60 &&
                  colObj.m_comboSubID == -1 ) // For combo defs that are a subType of instrument
            {
               cbU = new ComboUpdItem(parent,i,new Integer(colObj.m_comboID),-1);
               comboCols.add(cbU);
            }
         }
      }
      cbU = null;
   }

   public final void unRegisterComboCols()
   {
      pIF.unRegisterComboCols(comboCols);
   }

   /**
    * Returns an empty title when the column list has been freed.
    */
   @Override
   public final String getColumnName(int column)
   {
      if( columnNames != null )
         return ((ColumnData)columnNames.get(column)).m_colTitle;
      return "";
   }

   /**
    * Returns null when the list is freed or empty; callers such as IsColsPopulated dereference the
    * result without checking.
    */
   public final ColumnData getColumnData(int column)
   {
      if( columnNames != null && columnNames.size() > 0 )
         return (ColumnData)columnNames.get(column);
      return (ColumnData)null;
   }

   public final MouseListener getHeaderListener(JTable table, JTableHeader header,SortButtonRenderer renderer)
                              throws Exception
   {
      // The listener receives the live rows vector, not a copy.
      return new HeaderListener(table,header,renderer,mIF,pIF,rows);
   }

   public final ColMoveListener getColumnMovementListener(JTable table,SortButtonRenderer renderer)
   throws Exception
   {
      return new ColMoveListener(table,mIF,renderer);
   }

   /**
    * Example: with editState true and selRow 3, a cell in row 3 is editable only if its column has
    * m_isEditable set, and every cell in row 2 is refused.
    */
   @Override
   public final boolean isCellEditable(int row, int column)
   {
      if( !editState )
         return false;
      if( ((ColumnData)columnNames.get(column)).m_isEditable &&
          row == selRow )
         return true;
      return false;
   }

   public final void setSelRowCol(int row, int col)
   {
      this.selRow = row;
      this.selCol = col;
   }

   public final int getSelRow()
   { return this.selRow; }

   public final int getSelCol()
   { return this.selCol; }

   /**
    * Copies the row's field values into saveValues; it must be called before editing starts for
    * cancelChanges to restore the old values.
    */
   public final void saveRowValues(int selRow)
   {
		CountryMaster tc = (CountryMaster)rows.get(selRow);
		saveValues.copyValues(tc);
   }

   /**
    * Copies the saved values back into the row; the row should be the one passed to saveRowValues.
    */
   public final void resetRowValues(int prevRow)
   {
	   CountryMaster tc = (CountryMaster)rows.get(prevRow);
	   tc.copyValues(saveValues);
   }

   public final void setEditState(boolean state)
   { editState = state; }

   public final boolean getEditState()
   { return editState; }

   @Override
public final int getColumnCount()
   { return m_columnCount; }

   public final void setColumnCount(int newCnt)
   { m_columnCount = newCnt; }

   @Override
public final int getRowCount()
   { return rows.size(); }

   /**
    * Derives each column's class from row 0. On an empty table getValueAt catches the out-of-range
    * error and returns "", so every column reports String.
    */
   @Override
public final Class getColumnClass(int c)
   { return getValueAt(0, c).getClass(); }

   /**
    * Sets each combo editor in hm_comboFlds, which is keyed by the column index as a string (for
    * example "3"), so that it shows the current value of the row's record. Each column type is
    * handled the same way as in getValueAt.
    */
   public final void setInitComboVals(int row, final HashMap hm_comboFlds)
   {
		CountryMaster rec = null;
		try
		{
			rec = (CountryMaster)rows.get(row);
			if (rec == null)
				return;
		}
		catch (Exception e )
		{
			return;
		}
      int colsiz = columnNames.size();
      for( int j = 0; j < colsiz; ++j)
      {
         ColumnData colObj = (ColumnData)columnNames.get(j);
         if( colObj == null )
            continue;
         JComboBox cb = null;
         Object nameVal;

         if ( hm_comboFlds.containsKey(Integer.toString(j)) )
         {
            ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
            cb = ceF.m_comboBox;

            // A combo ID 50 column without a sub-ID also reloads the combo in the next column with
            // this column's ID, and that cell is repainted.
            if( colObj.m_comboID == 50 &&
                colObj.m_comboSubID == -1 )
            {
               String idVal = rec.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID(idVal,colObj.m_comboID,colObj.m_comboSubID);
               if( nameVal != null )
                  cb.setSelectedItem(nameVal);

               // Refresh the dependent combo in the next column
               parent.updComboValues(j+1,60,Integer.parseInt(idVal),0);
               fireTableCellUpdated(row,j+1);
            }
            else if( colObj.m_comboID == 60 &&  // For combos that are a subType of the combo in the previous column
                     colObj.m_comboSubID == -1 )
            {
               // The column before supplies the type ID; when it is not numeric, the method
               // returns and skips the remaining columns.
               ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
               int typeID = 0;
					try
					{
						typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
					}
					catch (Exception e )
					{
						return;
					}

               String idVal = rec.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID(idVal,colObj.m_comboID,typeID);
               if( nameVal != null )
                  cb.setSelectedItem(nameVal);
            }
            else if( colObj.m_comboType == 'D' )
            {
               String idVal = rec.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID(idVal,colObj.m_comboID,colObj.m_comboSubID);
               if( nameVal != null )
                  cb.setSelectedItem(nameVal);
            }
            else if( colObj.m_comboType == 'S' )
            {
               // Static combo items have the form "code - text", so the part before " -" is
               // compared with the stored value. For example, a stored "AB" selects the item "AB -
               // Name".
               nameVal = rec.getValue(colObj.m_tblColID);
               if( nameVal != null )
               {
                  int noItems = cb.getItemCount();
                  String cbVal = null;
                  for( int k = 0; k < noItems; k++ )
                  {
                     cbVal = (String)cb.getItemAt(k);
                     int pos = cbVal.indexOf(" -");
                     if( pos != -1 )
                     {
                        String valStr = cbVal.substring(0,pos);
                        if( valStr.compareTo((String)nameVal) == 0)
                           cb.setSelectedIndex(k);
                     }
                     else
                        cb.setSelectedIndex(0);
                  }
               }
            }
         }
      }
   }

   /**
    * Turns the stored string of a cell into what the table shows. Combo columns are looked up
    * through pIF in mode 1, 'B' columns become a Boolean, and any other null becomes "". An
    * invalid row or a null column definition also yields "".
    */
   @Override
public final Object getValueAt(int row, int column)
   {
		CountryMaster rec = null;
		try
		{
			rec = (CountryMaster)rows.get(row);
			if (rec == null)
				return "";
		}
		catch (Exception e )
		{
			return "";
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
      if (colObj == null)
         return "";
      if( colObj.m_comboID == 50 &&
          colObj.m_comboSubID == -1 )
         return pIF.getComboValue(1,
                          colObj.m_comboID,
                           rec.getValue(colObj.m_tblColID),
                           colObj.m_comboSubID);
      else if( colObj.m_comboID == 60 && // For combos that are a subType of the combo in the previous column
               colObj.m_comboSubID == -1 )
      {
         ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
         int typeID = 0;
			try
			{
				// When the type column is not numeric, the dependent cell shows an empty string
				// instead of throwing.
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e )
			{
				return "";
			}
         return pIF.getComboValue(1,
                                  colObj.m_comboID,
                                  rec.getValue(colObj.m_tblColID),
                                  typeID);
      }
      else if( colObj.m_comboType == 'D' ) // -- For regular combos
         return pIF.getComboValue(1,
                                  colObj.m_comboID,
                                  rec.getValue(colObj.m_tblColID),
                                                  colObj.m_comboSubID);
      else if( colObj.m_colType == 'B' ) // For combos that use the 'Boolean' column type in JTables
         return new Boolean(rec.getValue(colObj.m_tblColID));
      else if ( colObj.m_colType == 'D' || colObj.m_colType == 'T')
      {
		String sValue = rec.getValue(colObj.m_tblColID);
		if (sValue == null)
			sValue = "";
	    return sValue;
      }
      else
      {
         String retStr = rec.getValue(colObj.m_tblColID);
         if( retStr == null )
            return "";
         return retStr;
      }
   }

   /**
    * Converts the edited display value back into the stored string, and ignores null values,
    * invalid rows and null column definitions.
    */
   @Override
public final void setValueAt(Object value, int row, int column)
   {
		CountryMaster rec = null;
		try
		{
			rec = (CountryMaster)rows.get(row);
			if (rec == null)
				return;
		}
		catch (Exception e )
		{
			return;
		}
		  
		ColumnData colObj = (ColumnData)columnNames.get(column);
      if( colObj == null )
			return;
		if( value == null )
			return;
      String sValue = value.toString();
      if( colObj.m_comboID == 50 &&
          colObj.m_comboSubID == -1 )
      {
         // Mode 2 maps the edited text to the value to be stored, while mode 1 is the same lookup
         // getValueAt uses for display; the compare makes reselecting the current item a no-op.
         String idValue = pIF.getComboValue(2,
                                  colObj.m_comboID,
                                  sValue,
                                  colObj.m_comboSubID);
         String oldVal = pIF.getComboValue(1,
                                  colObj.m_comboID,
                                  rec.getValue(colObj.m_tblColID),
                                  colObj.m_comboSubID);
         if( oldVal.equals(sValue) )
            return;
         int newType = 0;
			try
			{
				// A reply that is not numeric aborts before anything is changed, so the next
				// column is never reset to a type that is not valid.
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e )
			{
				return;
			}
        // The next column is reset to "1" and its combo reloaded for the new type before this
        // column's value is stored, so the record never keeps a dependent value from the old type.
        ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
        // Reset the dependent value in the next column
        rec.setValue(instrColObj.m_tblColID,"1");
        //-- Since the next combo depends on the changed combo type; update it!
        parent.updComboValues(column+1,
                              60,
                              newType,
                              0);
        rec.setValue(colObj.m_tblColID,idValue);
        fireTableCellUpdated(row,column+1);
      }
      else if( colObj.m_comboID == 60 && // For combos that are a subType of the combo in the previous column
               colObj.m_comboSubID == -1 )
      {
         ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
         int typeID = 0;
			try
			{
				// Uses the type stored in the column before; when it is not numeric, the edit is
				// dropped.
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e )
			{
				return;
			}
         String idValue = pIF.getComboValue(2,
                                  colObj.m_comboID,
                                  sValue,
                                  typeID);
         String oldVal = pIF.getComboValue(1,
                                  colObj.m_comboID,
                                  rec.getValue(colObj.m_tblColID),
                                  typeID);
         if( oldVal.equals(sValue) )
				return;
         rec.setValue(colObj.m_tblColID,idValue);
      }
      else if( colObj.m_comboType == 'D' )
      {
         String idValue = pIF.getComboValue(2,
                                 colObj.m_comboID,
                                 sValue,
                                 colObj.m_comboSubID);
         // A null lookup result leaves the old value in place.
         if( idValue != null )
            rec.setValue(colObj.m_tblColID,idValue);
      }
      else if( colObj.m_comboType == 'S' ) // -- For static combo(simple insert of id(string))
		{
			// Keeps only the code before " -", so "AB - Name" is stored as "AB", and text without
			// " -" is stored as typed.
			int pos = sValue.indexOf(" -");
			if( pos != -1 )
			rec.setValue(colObj.m_tblColID, sValue.substring(0,pos));
			else
			rec.setValue(colObj.m_tblColID, sValue);
		}
      else if( colObj.m_colType == 'D' ) // Date column
      {
         if( sValue != null )
         {
            // The value is stored only when the parse returns a non-null date; otherwise the old
            // value stays.
            String dbDate  = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
					rec.setValue(colObj.m_tblColID,dbDate);
				dbDate = null;
         }
      }
      else if( colObj.m_colType == 'T' ) // Time column
      {
         if(sValue != null)
         {
            // Same as the date case, but parsed as a time with 'T'.
            String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
					rec.setValue(colObj.m_tblColID,dbDate);
				dbDate = null;
         }
      }
      else
         rec.setValue(colObj.m_tblColID,sValue);
		rec = null;
		colObj = null;
   }


   /**
   * Gets the search results based on the Select Statement parameters
   * that were passed into the Search Dialogs
   */
   public final void getSearchResults()
   {

      // Walks up the component tree to the top-level container, which must be a Frame or the cast
      // throws.
      Component par = parent;
      while( par.getParent() != null )
      par = par.getParent();
      Frame frame = (Frame)par;
      int ret = pIF.getSearchResults(frame,
      this.saveValues.RealColNames,
      "CountryMaster",
      -1,
      null,
   this.columnNames,
   this.pIF.getRecKey1(), 2, this.srchRows);
   frame = null;
   // A result of 1 with at least one hit adds the hits to the table; otherwise the table is left
   // unchanged.
   if( ret == 1 && this.srchRows.size() > 0 )
   {
   if( rows.size() > 0 )
   {
   Object[] dlgBtns = {"YES","NO"};
   ret = this.dlgM.showDialog("Clear existing rows\n" +
                              "before adding new ones?",JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
                              // Any answer other than YES, index 0, leaves the current rows as
                              // they are and adds the results after them.
                              if( ret == 0 )
                              { rows.clear(); } // Clears the current rows as requested
                              dlgBtns = null;
                           }
                           int size = this.srchRows.size();
                           for( int i = 0; i < size; ++i )
                           {
	   // Each result string is parsed into a new record and added after any rows already present.
	   CountryMaster   tc =  null;
	   tc = new CountryMaster();
                              tc.parseRow((String)this.srchRows.get(i));
                              rows.add(tc);
                           }
                           fireTableDataChanged();
                        }
                        // Empties the result buffer so the next search does not add these rows
                        // again.
                        this.srchRows.clear();
                        frame = null;
                     }

                     /**
                      * Reloads the column definitions for column set 2011 and rebuilds the combo
                      * registrations.
                      */
                     public final void setColumnNames()
                     throws Exception
                     {
                        int cnt = 0;
                        this.columnNames.clear();

                        ModelColumns.getModelColumns(2011, columnNames);

                        // The count must be set before fireTableStructureChanged, because the
                        // JTable asks getColumnCount while it rebuilds its columns.
                        m_columnCount = columnNames.size();

                        createComboCols();
                        pIF.registerComboCols(this.comboCols);
                        fireTableStructureChanged();
                     }
	}
