/*
 * Holds the rows of an editable Swing table of InstrMaster records and exchanges them with a table
 * server through the PersistIF and TablePanel collaborators. Rows come in through getSearchResults
 * or addNewRow, are edited cell by cell through getValueAt and setValueAt (which translate between
 * stored IDs and combo display text), and go out one at a time through saveTblRec, which removes
 * the row locally once the server accepts it. The shared selRow, selCol and editState fields
 * decide which single cell isCellEditable allows, so callers set the selection and edit mode
 * before editing. Column metadata from setColumnNames also drives which combo columns are
 * registered with the persistence layer. After freeMemResources the model must not be used again.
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

public final class InstrEQModel extends AbstractTableModel
{	
	/**
	 * When false no cell is editable; addNewRow turns it on and saveTblRec and cancelChanges turn
	 * it off.
	 */
	public boolean editState = false;
	/**
	 * Live row list of InstrMaster records; the same Vector is handed to HeaderListener, so both
	 * work on one list.
	 */
	protected final Vector rows                = new Vector(10);
	protected ArrayList    columnNames		   = null;
	/**
	 * Filled by pIF.getSearchResults with one unparsed row string per hit and emptied again at the
	 * end of getSearchResults.
	 */
	protected ArrayList    srchRows	           = null;
	protected ArrayList    comboCols		   = null;				// combo columns registered with the persistence layer
	/**
	 * Request messages reused for every server round trip; each sender clears mesg first.
	 */
	private JMSMessage     mesg                = null;
	private JMSMessage     detailMsg           = null;
	private TablePanel     parent              = null;
	private PersistIF      pIF                 = null;
   private ModelIF        mIF                 = null;
	private DialogMgr      dlgM                = null;
	private int            m_columnCount       = 0;
	/**
	 * Selected row and column; -1 means no selection.
	 */
	private int            selRow              = -1;
	private int            selCol              = -1;
	/**
	 * Result of getDefAllocID; null whenever the last request failed.
	 */
	private String         allocDefID          = null;	
    
	private static final int SINGLE_SELECTION   = 1;
	private static final int MULTIPLE_SELECTION = 2;
    
	/**
	 * Only its RealColNames are used, as the column list for the search dialog.
	 */
	private InstrMaster    saveValues          = null;

	
	/**
	 * Fields are assigned before setColumnNames runs because that call needs parent for the combo
	 * items and pIF to register them.
	 */
	public InstrEQModel(TablePanel pObj,PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception
	{
		this.parent     = pObj;
		this.pIF        = pIF;
      this.mIF        = mIF;
		this.dlgM       = dlgM;
   
		saveValues = new InstrMaster();
        
		columnNames = new ArrayList(10);
		srchRows    = new ArrayList(10);
      
		comboCols   = new ArrayList(10);

		mesg        = new JMSMessage();
		detailMsg   = new JMSMessage();

		setColumnNames();
	}
	/**
	 * Clears and nulls every message, list and collaborator; afterwards the other methods would
	 * dereference null fields, so this must be the last call made on the model.
	 */
	public final void freeMemResources()
	{
		Debug.println("InstrEQModel:freeMemResources(): Called!");
		if ( mesg != null ) 
		{
			mesg.clearMsg();
			mesg = null;
		}
		if ( detailMsg != null ) 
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
		if ( srchRows != null )
		{
			srchRows.clear();
			srchRows = null;
		}
      
		if ( comboCols != null )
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
	 * Sends a GET_DEFALLOC request and stores the server's payload as a String in allocDefID, or
	 * null when the receive block or the request fails.
	 */
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

		// acquire the receive block on the table server connection
		int retState = parent.setTblSrvRecvBlock();
      
		if ( retState == 1 )
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			
			if ( errCode == 1 )
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;

			// release the returned message
			if ( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
			
		}
		else
		{
			Debug.println("InstrEQModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}		
	}   
	/**
	 * Appends an equity-typed record, selects its first cell and enters edit mode so
	 * isCellEditable lets that row be edited at once; always returns 1.
	 */
	public final int addNewRow()
	{
		InstrMaster newRec = new InstrMaster();
		newRec.setValue(InstrMasterDefs.INSTRTYPECODEID, TableDefs.EQUITY_TYPEID_STR);

		rows.add( newRec );
		int rowIndx = rows.indexOf( newRec );		
		setEditState(true);       
		setSelRowCol(rowIndx,0);
		fireTableRowsInserted(rowIndx, rowIndx);
		return 1;
	}
	/**
	 * Returns the ID field of the record at the given row.
	 */
	public final String getMasterIDValue(int selrow)
	{
      InstrMaster i = (InstrMaster)rows.get( selrow ); 	
		return i.getValue(InstrMasterDefs.ID);
	}   
	/**
	 * Returns -1 if a required date or time column is empty; otherwise sends the record at selRow,
	 * and on success (1) removes the row at getSelRow() from the list and leaves edit mode. A -1
	 * result shows the payload text, else the message's error text, else a generic message. 5505
	 * is reported and turned into -1; any other code is returned unchanged.
	 */
	public final int saveTblRec(int selRow)
	{
		if ( !IsColsPopulated() ) return -1;
		
		int errCode = 1;

		try
		{
			mesg.clearMsg();        
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);
			
			Object recObj = rows.get( selRow );
			mesg.setObjLoad(recObj);

			// acquire the receive block on the table server connection
			int retState = parent.setTblSrvRecvBlock();

			if ( retState == 1 )
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);

				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				
				if ( errCode == 1 )
				{
					delRowFromArray(getSelRow());
					editState = false;
					fireTableDataChanged();
				}
				else if ( errCode == -1 )
				{
					String errMsg = (String)retMsg.getObjLoad();
					if ( (errMsg == null) || (errMsg.length() == 0) )
						errMsg = retMsg.getErrorMsg();
					if ( (errMsg == null) || (errMsg.length() == 0) )
						errMsg = "Save Unsuccessful!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);     
					errMsg = null;
				}
				else if ( errCode == 5505 )
				{
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",JOptionPane.ERROR_MESSAGE);
					errCode = -1;
				}
				if ( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
			}
			else
			{
				Debug.println("InstrEQModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			errCode = -1;
		} 		
		// Resets the detail error code so the next request starts from zero, on success and on
		// failure alike.
		if ( detailMsg != null ) detailMsg.setErrorCode( (short) 0 );
		return errCode;		
	}
   
	/**
	 * Silently ignores an out-of-range index.
	 */
	private final void delRowFromArray(int indx) {
		try {
			rows.remove(indx);
		} catch (Exception e) {}
	}
   
	/**
	 * Cancelling the active cell editor first discards a pending edit so it is not written back
	 * through setValueAt.
	 */
	public final int cancelChanges(int row)
	{
		InstrMaster i = (InstrMaster)rows.get( row );
      
		this.setEditState(false);
		JTable table         = parent.getTableForParent();
		TableCellEditor ce   = table.getCellEditor();
		if ( ce != null )
			ce.cancelCellEditing();		
		ce    = null;
		// a row without a positive key was created locally and is dropped
		int recKey = Integer.parseInt( i.getValue(InstrMasterDefs.ID) );			
		// Kept rows stay selected; a dropped row moves the selection up one, e.g. cancelling row 3
		// selects row 2 and cancelling row 0 leaves no selection.
		if ( recKey > 0 )
		{			
			resetRowValues(row);		
			fireTableDataChanged();
			selRow = row;
		}
		else
		{
      	delRowFromArray(row);
      	fireTableRowsDeleted(row,row);
      	if ( row > 0 )
      		selRow = row - 1;
      	else
      		selRow = -1;
      }
		table = null;
		return 1; 
	}   
	/**
	 * A null or empty array removes every row; otherwise removes the given rows and always returns
	 * 1.
	 */
	public final int clearRows(int[] selRows)
	{
		mesg.clearMsg();
		if ( (selRows != null) && (selRows.length > 0) )
		{				
			int   j = 0;			
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			
			// Copies the doomed records into aL_tmp, which is discarded without further use.
			for (int i = 0; i < size; i++)
				aL_tmp.add(rows.get(selRows[i]));
         
			j = 0;
			for (int i = 0; i < size; i++)
			{
				// The shift by the number already removed is right only for ascending indices:
				// {1,3,4} removes indices 1, then 2, then 2.
				int indx = selRows[i];
				// earlier removals shift the remaining indices down
				if ( j > 0 )
					indx -= j;

				delRowFromArray(indx);
				j++;
			}
			if (aL_tmp!=null) aL_tmp.clear(); aL_tmp=null;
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
	 * Walks columns 0 to m_columnCount-1 and checks only date ('D') and time ('T') columns of the
	 * selected row; a dialog is shown for each null one, so several may appear, and the result is
	 * false if any was null.
	 */
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		int      aRow    = getSelRow();
		int      i       = m_columnCount;
		int      j       = 0;
		ColumnData colData = null;
		
		while (--i >= 0)	
		{
			colData = getColumnData(j);
		 	if ( (colData.m_colType == 'D') || (colData.m_colType == 'T') )
			{		
				// date and time fields are required
				InstrMaster rec = (InstrMaster)rows.get(aRow);
			 	String aValue   = rec.getValue(colData.m_tblColID);
								
				if ( aValue == null )
				{
					String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;					
				}
				 aValue = null; 
			}
			j++;
		}
		colData = null;
		return ret;
	}
	
	
	public final ArrayList getComboCols()
	{
		return comboCols;
	}
	/**
	 * Rebuilds comboCols from scratch with one ComboUpdItem per database combo column ('D'), keyed
	 * by column index.
	 */
	public final void createComboCols()
	{
		comboCols.clear();
      
		int size = columnNames.size();
      ComboUpdItem cbU = null;
      ColumnData colObj = null;
		for ( int i = 0; i < size; i++ )
		{
			colObj = (ColumnData)columnNames.get(i);
			// we only want combo cols for db values
			if ( colObj.m_comboType == 'D' )
			{
				// Three cases: an ID other than 60 uses its own ID with 0; ID 60 with a sub ID
				// uses the type converted by pIF.convertToComboType; ID 60 without one (-1) keeps
				// 60 and passes -1.
				if ( colObj.m_comboID != 60 )
				{				
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID),0);
					comboCols.add( cbU );
				}
				else if ( (colObj.m_comboID    == 60) &&
				          (colObj.m_comboSubID != -1)  )
				{
					cbU = new ComboUpdItem(parent, i, 
                                       new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 
                                       0);
					comboCols.add( cbU );				
				}				
				else if ( (colObj.m_comboID    == 60) &&
				          (colObj.m_comboSubID == -1) )
				{
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID),-1);
					comboCols.add( cbU );				
				}							
			}
      }
      colObj = null;
		cbU = null;
	}
	/**
	 * Hands the current comboCols list back to the persistence layer, mirroring the registration
	 * done in setColumnNames.
	 */
	public final void unRegisterComboCols()
	{		
		pIF.unRegisterComboCols(comboCols);
	}
   
	public final String getColumnName(int column)
	{
		if ( columnNames != null )
			return (((ColumnData)columnNames.get(column)).m_colTitle);
		else
			return "";
	}
	/**
	 * Returns null when no columns are loaded, which IsColsPopulated does not check for.
	 */
	public final ColumnData getColumnData(int column)
	{
		if ( (columnNames != null) && (columnNames.size() > 0) )
			return (ColumnData)columnNames.get(column);
		else
			return (ColumnData)null;
	}
    
	public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
	{		
		// Passes the live rows Vector, not a copy.
		return (MouseListener)new HeaderListener(table,header,renderer,mIF,pIF,rows);
	}
	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception
	{					
		return new ColMoveListener(table,mIF,renderer);
	}
	public final boolean isCellEditable(int row, int column)   
	{
		// no editing outside edit mode
		if ( !editState )
			return false;

		// only editable columns of the selected row
		if ( ((ColumnData)columnNames.get(column)).m_isEditable && (row == selRow) ) 
			return true;
		else
			return false;
	}
	/**
	 * Only stores the indices; no table event is fired.
	 */
	public final void setSelRowCol(int row, int col)
	{
		selRow = row;
		selCol = col;
	}
	public final int getSelRow()
	{
		return selRow;
	}
	public final int getSelCol()
	{
		return selCol;
	}
	public final void saveRowValues(int selRow)
	{
		InstrMaster tc = (InstrMaster)rows.get(selRow);
	}
	public final void resetRowValues(int prevRow)
	{
		InstrMaster tc = (InstrMaster)rows.get(prevRow);
	}
	public final void setEditState(boolean state)
	{
		editState = state;
	}
	public final boolean getEditState()
	{
		return editState;
	}
	/**
	 * Returns the count cached by setColumnNames or setColumnCount, not columnNames.size(), so the
	 * two can differ after setColumnCount.
	 */
	public final int getColumnCount()
	{
		return m_columnCount;

	}
	public final void setColumnCount(int newCnt)
	{
		m_columnCount = newCnt;
	}
	public final int getRowCount()
	{
		return rows.size();
	}
	/**
	 * Derives the class from the value in row 0, so it depends on at least one row existing.
	 */
	public final Class getColumnClass(int c)
	{
		return getValueAt(0, c).getClass();
	}
	/**
	 * For each column that has an editor in hm_comboFlds (keyed by the column index as a string),
	 * selects the item matching the record's stored value.
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		// get current record object
	 	InstrMaster i = null;

		try
	   {
  		   i = (InstrMaster)rows.get( row );
			if ( i == null )
				return;
  		}
  		catch (Exception e) { return; }
      
  		ColumnData colObj = null;
      JComboBox cb      = null;

		// for each combo column, set the editor's combo box to the current model value
		int colsiz = columnNames.size();
		for (int j = 0; j < colsiz; j++)
		{
			colObj = (ColumnData)columnNames.get(j);
			if ( colObj != null )
			{				
  				cb           = null;
	  	      if ( hm_comboFlds.containsKey(Integer.toString(j)) )
		  	   {
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));				
					cb = ceF.m_comboBox;
				}
				else
					continue;									
				
				// Changing this column's display also reloads the next column's combo for the
				// stored type ID, e.g. ID "7" reloads column j+1 with 60 and 7, and that cell is
				// repainted.
				if ( (colObj.m_comboID == 50) && (colObj.m_comboSubID == -1) )
	         {
					String idVal       = i.getValue(colObj.m_tblColID);
					Object nameVal     = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);					
					if ( nameVal != null )
					{						
						cb.setSelectedItem( nameVal );
					}
					// update the combo in the dependent col	
					parent.updComboValues(j + 1, 60, 
				                         Integer.parseInt(idVal),
				                         0);
					fireTableCellUpdated(row,j+1);
				}
	         else if ( (colObj.m_comboID    == 60) &&
				          (colObj.m_comboSubID == -1)      )
	         {	         	
	            // The column just before supplies the type used as the lookup's sub ID; an
	            // unparsable type stops the whole method.
	            ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
					int     typeID        = 0;
					try 
					{
						typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
					}
					catch ( Exception e ) { return; }
										
					String idVal       = i.getValue(colObj.m_tblColID);
					Object nameVal     = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);					
					if ( nameVal != null )
						cb.setSelectedItem( nameVal );
				}
				else if ( colObj.m_comboType == 'D' )
				{
					String idVal = i.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal,colObj.m_comboID,colObj.m_comboSubID);
					if ( nameVal != null )
						cb.setSelectedItem( nameVal );
				}
				else if ( colObj.m_comboType == 'S' )
				{					
					// Each item is compared by its key before " -", e.g. "AB - text" matches a
					// stored "AB". Any item without " -" selects index 0, and a later match
					// overrides an earlier one because the loop does not stop.
					String nameVal = i.getValue(colObj.m_tblColID);						
					if ( nameVal != null )
					{
						int noItems = cb.getItemCount();
						for( int k = 0; k < noItems; k++ )
						{
							String cbVal = (String)cb.getItemAt(k);
							// entries are "key - text"; compare the key part
							int pos = cbVal.indexOf( " -" );
							if ( pos != -1 )
							{					
								String valStr = cbVal.substring(0,pos);
								if ( valStr.compareTo(nameVal) == 0 )
								{
									cb.setSelectedIndex(k);
								}
							}
							else
							{
								cb.setSelectedIndex(0);
							}					
						}
					}
				}
			
			}
		}
	}
   
	// returns the object set at position rowIndex, columnIndex
	public final Object getValueAt(int row, int column)
	{
	   // get current record object
	 	InstrMaster  i   = null;
		// Missing rows, including out-of-range indices, show as empty text instead of throwing.
		try
	   {
  		   i = (InstrMaster)rows.get( row );
			if ( i == null )
				return "";
  		}
  		catch (Exception e) { return ""; }

  		ColumnData colObj = null;

		colObj = (ColumnData)columnNames.get(column);
		if ( colObj == null )
			return "";
      
		// Combo columns return display text looked up from the stored ID (mode 1); ID 60 without
		// sub ID takes its type from the column before it, so it must sit right after its type
		// column.
		if ( (colObj.m_comboID    == 50) &&
           (colObj.m_comboSubID == -1) )
		{						
			return pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),colObj.m_comboSubID);			
		}
		else if ( (colObj.m_comboID    == 60) &&
					 (colObj.m_comboSubID == -1) )
		{					
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int        typeID       = 0;
			try 
			{
				typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
			}
			catch ( Exception e ) { return ""; }
							
			return pIF.getComboValue(1, colObj.m_comboID,i.getValue(colObj.m_tblColID),typeID);			
		}
		else if ( colObj.m_comboType == 'D' )
		{
			return pIF.getComboValue(1,colObj.m_comboID,i.getValue(colObj.m_tblColID),colObj.m_comboSubID);
		}
		else if ( colObj.m_colType == 'B' )
		{
			// convert the string to a boolean object
			return new Boolean(i.getValue(colObj.m_tblColID));
		}
		else if ( (colObj.m_colType == 'D') || (colObj.m_colType == 'T') )
		{
			String sValue = i.getValue(colObj.m_tblColID);
			if ( sValue == null ) sValue = "";
			return sValue;
		}
		else
		{
			String retStr = i.getValue(colObj.m_tblColID);
			if ( retStr == null )
				return "";
			else
				return retStr;
		}
	}
	/**
	 * Null values and missing rows or columns are ignored; every other value is converted to text
	 * and stored per column kind.
	 */
	public final void setValueAt(Object value, int row, int column)
	{
		// get current record object
		InstrMaster i = null;
		
		try
		{
		   i = (InstrMaster)rows.get( row );
			if ( i == null )
				return;
  		}
  		catch (Exception e) { return; }

		ColumnData colObj = null;

		colObj = (ColumnData)columnNames.get(column);
		if ( colObj == null )
			return;

		if ( value == null ) 
			return;
		else
		{					
			String sValue = value.toString();           
	      if ( (colObj.m_comboID    == 50) &&
		        (colObj.m_comboSubID == -1) )
			{					
				// Mode 2 turns the chosen display text into its ID; mode 1 gives the text of the
				// stored ID so an unchanged choice can return early.
				String idValue = pIF.getComboValue(2, 
					                                colObj.m_comboID, sValue, colObj.m_comboSubID);
				String oldVal = pIF.getComboValue(1, 
					                               colObj.m_comboID, 
												               i.getValue(colObj.m_tblColID),
												               colObj.m_comboSubID);	

				// nothing to do if the choice did not change
				if ( oldVal.equals(sValue) ) return;
         
				int newType = 0;
				try {
					newType = Integer.parseInt( idValue );
				} catch ( Exception e ) { return; }

				// reset the dependent column
				ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
				// A new type makes the dependent value invalid, so the next column is reset to "1"
				// before its combo is reloaded for the new type, e.g. choosing a type whose ID is
				// "4" in column 2 resets column 3 and reloads it with 60 and 4.
				i.setValue(instrColObj.m_tblColID,"1");
				// let the parent reload the dependent column's combo
				parent.updComboValues(column + 1, 60, newType, 0);
				
				i.setValue(colObj.m_tblColID, idValue);				

				fireTableCellUpdated(row,column+1);
			}
			else if ( (colObj.m_comboID    == 60) &&
				       (colObj.m_comboSubID == -1) )
	      {
	         // Uses the previous column's stored type as the lookup's sub ID, as getValueAt does;
	         // an unparsable type drops the edit.
	         ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
				int        typeID       = 0;
				try 
				{
					typeID = Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));
				}
				catch ( Exception e ) { return; }
										
				String idValue = pIF.getComboValue(2, 
													                  colObj.m_comboID, 
													                  sValue, typeID);
				String oldVal = pIF.getComboValue(1, colObj.m_comboID, 
					                               i.getValue(colObj.m_tblColID), typeID);	

				if ( oldVal.equals(sValue) ) return;						
								
				// only interested in choice if different													
				i.setValue(colObj.m_tblColID, idValue);
			}
			else if ( colObj.m_comboType == 'D' )
			{
				// A null ID from the lookup leaves the stored value unchanged.
				String idValue = pIF.getComboValue(2, colObj.m_comboID, 
				                                    sValue, colObj.m_comboSubID);
				if ( idValue != null ) 
					i.setValue(colObj.m_tblColID, idValue);
			}
			else if ( colObj.m_comboType == 'S' )
			{				
				// store only the key part of "key - text" entries
				int pos = sValue.indexOf( " -" );
				if ( pos != -1 )
				{
					i.setValue(colObj.m_tblColID, sValue.substring(0,pos));					
				}
				else
				{					
					i.setValue(colObj.m_tblColID, sValue);
				}
			}
			else if ( colObj.m_colType == 'D' )
			{				
				if ( sValue != null )
				{									
					// Dates and times are converted to the database format by pIF; unparsable
					// input (null result) leaves the old value.
					String sqlDate = pIF.parseInToDBDate( sValue, 'D' );
					if ( sqlDate != null )
						i.setValue(colObj.m_tblColID,sqlDate);
					sqlDate = null;
				}
			}
			else if ( colObj.m_colType == 'T' )
			{
				if ( sValue != null )
				{									
					String sqlDate = pIF.parseInToDBDate( sValue, 'T' );
					if ( sqlDate != null )
						i.setValue(colObj.m_tblColID,sqlDate);
					sqlDate = null;
				}
			}
			else
			{
				i.setValue(colObj.m_tblColID, sValue );					
			}
		}
		i = null;
		colObj = null;
	}
   
	/**
	 * Walks up the component parents to the root, which is assumed to be a Frame, to own the
	 * search dialog, which allows multiple selection.
	 */
	public final void getSearchResults()
	{
		// find the top-level frame
		Component par = parent;
		while ( par.getParent() != null ) 
			par = par.getParent();			
		Frame frame = (Frame)par;
      
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "InstrMaster",
			3, "2", columnNames, pIF.getRecKey1(), MULTIPLE_SELECTION, srchRows);
		frame = null;
        		
		// A failed or empty search leaves rows untouched.
		if ((ret != 1) || (srchRows.size() <= 0))
		{	
			
		}
		else
		{
			if ( rows.size() > 0 )
			{
				Object dlgBtns[] = {"YES", "NO"};
 				// Index 0 of the returned answer corresponds to the first button, "YES".
 				ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                                    JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
            	
				// Any answer but "YES" keeps the existing rows and adds the results after them.
				if ( ret == 0 )
				{
					rows.clear();
				}
				dlgBtns = null;
			}
         
			// modify the rows array to contain them
			InstrMaster tc = null;
			int size = srchRows.size();
			// Each result string is parsed into a new InstrMaster and appended after any rows
			// kept.
			for (int i = 0; i < size; i++)
			{
 	      		tc = new InstrMaster();
       			tc.parseRow( (String)srchRows.get(i) );
         		rows.add(tc);
   		}
			fireTableDataChanged();
		}
		srchRows.clear();
		frame = null;
	}   
	/**
	 * Loads the column set, caches its count, then rebuilds and registers the combo columns before
	 * telling the table its structure changed, so a JTable rebuilding its columns sees the new
	 * count.
	 */
	public final void setColumnNames() throws Exception
	{
		int cnt = 0;
		columnNames.clear();		
		InstrModelCols.getModelColumns(2, columnNames);
		m_columnCount = columnNames.size();   // set global accessor obj for # of columns
			
		// rebuild and re-register the combo columns for the new column set
		createComboCols();
		pIF.registerComboCols( comboCols );
		
		fireTableStructureChanged();
	}
}
