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
import com.ralnefen.tableObj.CpnAccrlMthdMaster;
import com.ralnefen.tableObj.CpnAccrlMthdMasterDefs;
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
 * This class is the the TabelModel for the CpnAccrlMthdMaster table.   It
 * is the key class involved with setting up the JTable that contains the GUI
 * for this class.
 *
 */
public final class CpnAccrlMthdMasterModel extends AbstractTableModel
{
	public boolean editState = false;//  True while a row is being edited

	/**
	 * The same Vector is handed to HeaderListener. It is final and only ever cleared, never
	 * replaced.
	 */
	protected final Vector rows = new Vector( 10 );// Records contained in the table

//  d. column data IDs
	protected ArrayList columnNames = null;

//  e. searched for rows
	protected ArrayList srchRows = null;

//  f. combo col data
	protected ArrayList comboCols = null;

	
	private JMSMessage mesg = null;
	private JMSMessage detailMsg = null;
	private TablePanel parent = null;
	private PersistIF pIF = null;
	private ModelIF mIF = null;
	private DialogMgr dlgM = null;

	private int    m_columnCount = 0;
	/**
	 * -1 means no row is selected.
	 */
	private int    selRow = -1;
	private int    selCol = -1;
	private String allocDefID = null;

	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;

	/**
	 * Holds the copy used to restore a cancelled edit. Its RealColNames also names the search
	 * columns.
	 */
	private CpnAccrlMthdMaster saveValues = null;

/**
*************************************************************************
**                 C O N S T R U C T O R		   				
*************************************************************************
*/
	public CpnAccrlMthdMasterModel( final TablePanel pObj, final PersistIF pIF, final ModelIF mIF, final DialogMgr dlgM ) throws Exception
	{
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new CpnAccrlMthdMaster();

		columnNames = new ArrayList(10);
		srchRows    = new ArrayList(10);
		comboCols   = new ArrayList(10);		
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();

		// setColumnNames uses parent and pIF through createComboCols and registerComboCols, so
		// they must be assigned first.
		setColumnNames();
	}

//
// This method frees all memory resources instantiated in this class
//
	public final void freeMemResources()
	{
		Debug.println( "CpnAccrlMthdMasterModel:freeMemResources(): Called!" );

		// After this call, methods using these fields throw NullPointerException. rows is final,
		// so it is only emptied.
		if( mesg != null )       { mesg.clearMsg();       mesg = null; }
		if( detailMsg != null )  { detailMsg.clearMsg();  detailMsg = null; }
		if( saveValues != null ) { saveValues.clearFlds(); saveValues = null; }

		if( columnNames != null ) { columnNames.clear(); columnNames = null; }
		if( srchRows != null ) { srchRows.clear(); srchRows = null; }	
		if( comboCols != null ) { comboCols.clear(); comboCols = null; }
		rows.clear();
		pIF = null;
		mIF = null;
		dlgM = null;
		allocDefID = null;
		parent = null;
	}

/**
* This method retrieves the Default Allocation Definition ID from the
* database for use by the CpnAccrlMthdMaster table(s)
*/ 
	public final void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction( BusDefs.GET_DEFALLOC_ACTION );

		// Any result other than 1 means another window is awaiting a server reply, and no request
		// is sent.
		int retState = parent.setTblSrvRecvBlock( );
		if( retState == 1 )
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
			int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );

			// allocDefID is left null on any failure.
			if( errCode == 1 )
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;

			if( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
		}	
		else
		{
			Debug.println( "CpnAccrlMthdMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!" );
			allocDefID = null;
		}
	}

/**
* This method is used to add a new row to the table
*/
    public final int addNewRow()
	{
		final CpnAccrlMthdMaster newRec = new CpnAccrlMthdMaster();
        rows.add(newRec);

		// The record was just appended. Selecting it makes it the only editable row, since
		// isCellEditable requires row == selRow.
		final int rowIndx = rows.indexOf( newRec );
		setEditState( true );
		setSelRowCol( rowIndx, 0 );
        fireTableRowsInserted( rowIndx, rowIndx );
		return( 1 );
    }

/**
* This method returns the master ID associated with the row passed in
*/
	public final String getMasterIDValue( final int selrow )
	{
		// Field 1 is the same value that cancelChanges treats as the record key.
		final CpnAccrlMthdMaster rec = (CpnAccrlMthdMaster) rows.get(selrow);

		return( rec.getValue(CpnAccrlMthdMasterDefs.ID) );
	}

/**
* This method saves the row to the database 
*/
    public final int saveTblRec( final int selRow )
    {
		// A missing required value returns -1 without contacting the server. Otherwise the result
		// is 1 on success or -1 on failure, with 5505 mapped to -1. Any other code is returned
		// unchanged.
		if( !IsColsPopulated( ) )
			return( -1 );

		int errCode = 1;
		try
		{
			mesg.clearMsg();
			mesg.setAction( 1 );
			mesg.setSubAction( TableDefs.CPNACCRLMTHDMASTER_SUBACTION );

			final Object recObj = rows.get( selRow );
			mesg.setObjLoad( recObj );
		
			int retState = parent.setTblSrvRecvBlock( );
			if( retState == 1 )
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
				errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
				if( errCode == 1 )
				{
					// On success the row at the current selection, not the selRow argument, is
					// removed from the model and editing ends.
					delRowFromArray( getSelRow() );
					editState = false;
					fireTableDataChanged();
				}
				else if( errCode == -1 )
				{
					// The error text falls back from the payload, to the message's error text, to
					// a fixed string, so the dialog is never empty.
					String errMsg = (String)retMsg.getObjLoad();
					if( errMsg == null || errMsg.length() == 0 )
						errMsg = retMsg.getErrorMsg();
					if( errMsg == null || errMsg.length() == 0 )
						errMsg = "Save Unsuccessful!";
					dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
					errMsg = null;
				}
				else if( errCode == 5505 ) // Receive failure
				{
					dlgM.showDialog( "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE );
					errCode = -1;
				}

				if( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
			}
			else
			{
				Debug.println( "CpnAccrlMthdMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!" );
				errCode = -1;
			}
		}
		catch( final Exception e )
		{
			errCode = -1;
		}

		// processMsgErrCode reads detailMsg's error code, so it is zeroed to keep a stale code
		// from affecting the next request.
		if( detailMsg != null ) detailMsg.setErrorCode( (short) 0 );

		return( errCode );
    }

/**
* This private method simply removes the row at the given index from the rows array
*/
	private final void delRowFromArray( final int indx )
	{
		try
		{
			rows.remove(indx);
		}	
		catch( final Exception e ) { ; }
	}

/**
* This method cancels all the changes made to the row being edited.  
*/
    public final int cancelChanges( int row )
    {
		final CpnAccrlMthdMaster rec = (CpnAccrlMthdMaster) rows.get(row);

		setEditState( false );
		JTable table = parent.getTableForParent();

		// Cancelling rather than stopping the editor keeps its pending value from being written
		// into the row that is about to be restored or removed.
		TableCellEditor ce = table.getCellEditor();
		if( ce != null )
			ce.cancelCellEditing();
		ce = null;

		// A key above 0 marks a row already saved. Integer.parseInt throws if the value is null or
		// not numeric.
		int recKey = Integer.parseInt(rec.getValue(CpnAccrlMthdMasterDefs.ID));
		if( recKey > 0 ) // Passed in row has been saved to database previously
		{
			// saveValues holds only the copy from the last saveRowValues call, so that call must
			// happen when editing of this row starts.
			resetRowValues( row );
			fireTableDataChanged();
			selRow = row;
		}
		else	// New record not yet saved to database, so remove it from array	
		{
			delRowFromArray( row );
        	fireTableRowsDeleted( row, row );
			// Selection moves to the row above the removed one, or to -1 (none) when row 0 was
			// removed.
			if( row > 0 )
				selRow = row-1;
			else
				selRow = -1;
		}
		
		table = null;

		return( 1 );
    }

/**
* This method removes the selected rows from the table, or all rows when none are selected.
* @param selRows  the rows to remove
*/
	public final int clearRows( int[] selRows )
	{
		int indx = 0;

		mesg.clearMsg();
		if( selRows == null || selRows.length <= 0 )
		{
			rows.removeAllElements();
			fireTableDataChanged();
		}
		else
		{
			final int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);

			for( int i = 0; i < size; i++ )
				aL_tmp.add( rows.get(selRows[i]) );

			// Each removal shifts later rows up by one, so the i-th index is lowered by i; this
			// holds only when selRows is in ascending order. Example: {2, 5, 7} removes original
			// rows 2, 5 and 7 as indexes 2, 4 and 5.
			int j = 0;
			for( int i = 0; i < size; i++ )
			{
				indx = selRows[i];
				if( j > 0 )
					indx -= j;
				delRowFromArray( indx );
				j++;
			}
		
			if( aL_tmp != null ) aL_tmp.clear();
			aL_tmp = null;
			fireTableDataChanged();
		}

		return( 1 );
	}

/**
* This method checks to see if the required Columns in the table row have been populated
*/
	private final boolean IsColsPopulated()
	{
		boolean ret = true;
		final int aRow = getSelRow();
		int j = 0;
		// Runs m_columnCount times with j counting up from 0. Only date and time columns are
		// required, and each missing one gets its own dialog before false is returned.
		for( int i = m_columnCount; --i >= 0; j++ )
		{
			ColumnData colData = getColumnData( j );

			if( (colData.m_colType == 'D') || (colData.m_colType == 'T') )
			 {
				final CpnAccrlMthdMaster rec = (CpnAccrlMthdMaster) rows.get(aRow);
				final String aValue = rec.getValue(colData.m_tblColID);
				
				if( aValue == null )
				{	 
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog( errmsg, JOptionPane.ERROR_MESSAGE );
					errmsg = null;
					ret = false;
				}
			}
		}
		
		final String aValue = null;
		final ColumnData colData = null;

		
		return( ret );
	}

/**
* This method returns the Combo data
*/
	public final ArrayList getComboCols( )
	{
		return( comboCols );
	}

/**
* This method creates the combo columns for the model
*/
	public final void createComboCols( )
	{
		comboCols.clear();

		int size = columnNames.size();
		for( int i = 0; i < size; i++ )
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			if( colObj.m_comboType == 'D' )
			{
				// A combo-60 column with a sub ID is registered under the type converted from that
				// sub ID. One without a sub ID keeps 60 and passes -1, because its list depends on
				// the column to its left.
				if( colObj.m_comboID != 60 )
				{
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), 0 );
					comboCols.add( cbU );
				}
				else if( (colObj.m_comboID == 60) &&
						 colObj.m_comboSubID != -1 )
				{
					ComboUpdItem cbU = new ComboUpdItem( parent, i,
											new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0 );
					comboCols.add( cbU );
				}
				else if( (colObj.m_comboID == 60) &&
						 colObj.m_comboSubID == -1 )
				{
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), -1 );
					comboCols.add( cbU );
				}
			}
		}
	}

/**
* This method unregisters the combo columns
*/
	public final void unRegisterComboCols( )
	{
		pIF.unRegisterComboCols( comboCols );
	}

/**
* This method gets the name of the column
* @param  column  The column to get the column name of
* @return Returns a String containing the column names
*/
	public final String getColumnName(final int column)
	{
		// After freeMemResources, column names are reported as "".
		if( columnNames != null )
			return ((ColumnData)columnNames.get(column)).m_colTitle;
		else
			return ("");
    }	

/**
* This method gets the ColumnData info of the column
* @param  column  The column to get the column data of
* @return Returns a ColumnData object containing the column data
*/
	public final ColumnData getColumnData(final int column)
	{
		// Returns null when no column data is loaded.
		if( columnNames != null && columnNames.size() > 0 )
			return (ColumnData)columnNames.get(column);
		else
			return ( (ColumnData)null );
    }	

/**
* This method instantiates the HeaderListener object
* @param  table   The table to attach the listener to
* @param  header  The header associated with the table
* @param  renderer The renderer to display in header columns
* @return Returns the HeaderListener object
*/
	public final MouseListener getHeaderListener( final JTable table, final JTableHeader header, final SortButtonRenderer renderer ) throws Exception
	{
		return( new HeaderListener( table, header, renderer, mIF, pIF, rows ) );
	}

/**
* This method instantiates the ColMoveListener object
* @param  table   The table to attach the listener to
* @param  renderer The renderer to display in header columns
* @return Returns the ColMoveListener object
*/
	public final ColMoveListener getColumnMovementListener( final JTable table, final SortButtonRenderer renderer ) throws Exception
	{
		return( new ColMoveListener( table, mIF, renderer ) );
	}

/**
* This method is used to check if the cell is editable
* @param  row  The row the cell belongs to
* @param  column  The column the cell belongs to
* @return Returns true if the cell is editable
*/
	public final boolean isCellEditable( final int row, final int column )
	{
		if( ! editState )
			return( false );

		// Only editable columns of the single selected row can be edited, and only while editState
		// is true.
		if( ((ColumnData)columnNames.get(column)).m_isEditable && row == selRow )
			return( true );
		
		return( false );
    }

/**
* This method sets the selected row and column being edited
* @param  row  The row that is currently being edited
* @param  col  The column that is currently being edited
*/
	public final void setSelRowCol( final int row, final int col )
	{
		selRow = row;
		selCol = col;
	}

/**
* This method returns the selected row currently being edited
* @return Returns the selected row currently being edited
*/
	public final int getSelRow( )
	{
		return( selRow );
	}

/**
* This method returns the selected column currently being edited
* @return Returns the selected column currently being edited
*/
	public final int getSelCol( )
	{
		return( selCol );
	}

/**
* This method saves the row values to memory
* @param  selRow  The row currently being edited
*/
	public final void saveRowValues( final int selRow )
	{
		final CpnAccrlMthdMaster tc = (CpnAccrlMthdMaster) rows.get(selRow);
		saveValues.copyValues( tc );
	}

/**
* This method restores the previous values back into the row currently being edited
* @param  prevRow  The row currently being edited
*/
    public final void resetRowValues( final int prevRow )
    {
		final CpnAccrlMthdMaster tc = (CpnAccrlMthdMaster) rows.get(prevRow);
		tc.copyValues( saveValues );
    }

/**
* This method sets the edition state
* @param  state  True/False flag to be use in the editState
*/
	public final void setEditState( final boolean state )
	{
		editState = state;
	}

/**
* This method gets the edition state
* @return Returns the editState 
*/
	public final boolean getEditState( )
	{
		return( editState );
	}
	
/**
* This method returns the number of columns in this table
* @return Returns the column count
*/	
	public final int getColumnCount()
	{
		return( m_columnCount );
    }

/**
* This method sets the column count for the table.
* @param newCnt Holds the number of columns for this table
*/
	public final void setColumnCount( final int newCnt )
	{
		m_columnCount = newCnt;
	}

/**
* This method returns the number of rows in this table
* @return Returns the row count
*/	
	public final int getRowCount()
	{
		return( rows.size() );
    }

/**
* This method returns the class of the values in the given column, taken from the first row
* @param c  the column index
*/
	public final Class getColumnClass(final int c) 
	{
        // With no rows, getValueAt(0, c) catches the out-of-range access and returns "", so every
        // column reports String.
        return getValueAt(0, c).getClass();
    }

/**
* This method sets the combo values when stepping through the table
* @param row           the row being edited
* @param hm_comboFlds  the combo editors keyed by column index
*/
	public final void setInitComboVals( final int row, final HashMap hm_comboFlds )
	{
		CpnAccrlMthdMaster rec = null;
		try
		{
			rec = (CpnAccrlMthdMaster) rows.get(row);
			if( rec == null )
				return;
		}
		catch( final Exception e )
		{
			return;
		}
		

		Object nameVal = null;
		JComboBox cb = null;
		
		final int colsiz = columnNames.size();
		for( int j = 0; j < colsiz; j++ )
		{
			final ColumnData colObj = (ColumnData)columnNames.get(j);
			if( colObj != null )
			{
				cb = null;
				// Editors are keyed by the column index as a String, e.g. "3", not an Integer.
				if( hm_comboFlds.containsKey(Integer.toString(j)) )
				{
					final ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;

					// This rebuilds the list of the dependent column at j+1 from this column's id.
					// Integer.parseInt is not guarded here, so a null or non-numeric id throws.
					if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
					{
						final String idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID( idVal,
												 colObj.m_comboID,
												 colObj.m_comboSubID );
						if( nameVal != null )
							cb.setSelectedItem( nameVal );
						parent.updComboValues( j+1,
											   60,
											   Integer.parseInt( idVal), 0 ); 
						fireTableCellUpdated( row, j+1 );
					}	
					else if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
					{
						// The type comes from the column to the left. If it does not parse, the
						// whole method returns and no later column's combo is set.
						ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
						int typeID = 0;

						try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID) ); }
						catch( final Exception e ) { return; }

						final String idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID( idVal,
												 colObj.m_comboID,
												 typeID );
						if( nameVal != null )
							cb.setSelectedItem( nameVal );
					}	
					else if( colObj.m_comboType == 'D' )
					{
						final String idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID( idVal,
												 colObj.m_comboID,
												 colObj.m_comboSubID );
						if( nameVal != null )
							cb.setSelectedItem( nameVal );
					}
					else if( colObj.m_comboType == 'S' )
					{
						nameVal = rec.getValue(colObj.m_tblColID);
						if( nameVal != null )
						{
							String cbVal = null;
							String valStr = null;
							int pos;

							int noItems = cb.getItemCount();
							// Items read "code - text". An item whose code before " -" matches the
							// stored value is selected. An item without " -" selects index 0 when
							// reached, so the last such item in the list decides.
							for( int k = 0; k < noItems; k++ )
							{
								cbVal = (String)cb.getItemAt(k);
								pos = cbVal.indexOf( " -" );
								if( pos != -1 ) // Contains a '-'
								{
									valStr = cbVal.substring(0,pos);
									if( valStr.compareTo((String)nameVal) == 0 )
										cb.setSelectedIndex( k );
								}
								else
									cb.setSelectedIndex( 0 );
							}
						}
					}
				}
			}
		}

		nameVal = null;
		cb = null;
	}
/**
* This method returns the value from the model associated with the 
* row and column passed in
* @param row holds the row number being requested
* @param column holds the column number being requested
* @return returns a value from the Model
*/	
	public final Object getValueAt(final int row, final int column)
    {
		CpnAccrlMthdMaster rec = null;
		try
		{
			rec = (CpnAccrlMthdMaster) rows.get(row);
			if( rec == null )
				return( "" );
		}
		catch( final Exception e )
		{
			return( "" );
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);
		if( colObj == null )
			return( "" );

		// getComboValue mode 1 turns a stored value into the text shown; setValueAt uses mode 2
		// for the reverse.
		if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
			return( pIF.getComboValue( 1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID ) );
		else if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
		{
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;

			try { typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID) ); }
			catch( final Exception e ) { return( "" ); }

			return( pIF.getComboValue( 1, colObj.m_comboID, 
									   rec.getValue(colObj.m_tblColID), typeID ) );
		}
		else if( colObj.m_comboType == 'D' )
			return( pIF.getComboValue( 1, colObj.m_comboID, 
									   rec.getValue(colObj.m_tblColID), colObj.m_comboSubID ) );
		else if( colObj.m_colType == 'B' )
			return new Boolean(rec.getValue(colObj.m_tblColID));
		else if( (colObj.m_colType == 'D') || (colObj.m_colType == 'T') )
		{
			String sValue = rec.getValue( colObj.m_tblColID );
			if( sValue == null )
				sValue = "";
			return( sValue );
		}
		else
		{
			final String retStr = rec.getValue(colObj.m_tblColID);
			if( retStr == null )
				return( "" );
			else
				return( retStr );
		}
	}

/**
* This method sets the value in the cell specified
* @param value Holds the object value to be set in the cell
* @param row  holds the row number of the cell 
* @param column  holds the column number of the cell
*/
    public final void setValueAt(final Object value, final int row, final int column)
	{
		CpnAccrlMthdMaster rec = null;

		try
		{
			rec = (CpnAccrlMthdMaster) rows.get(row);
			if( rec == null )
				return;
		}
		catch( final Exception e )
		{
			return;
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);
		if( colObj == null )
			return;
		if( value == null )
			return;

		final String sValue = value.toString();

		if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
		{
			final String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );
			final String oldVal  = pIF.getComboValue( 1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
													 colObj.m_comboSubID );

			if( oldVal.equals(sValue) ) // New value equals the old value, do nothing, just return
				return;

			int newType = 0;
			try
			{
				newType = Integer.parseInt(idValue);
			}
			catch( final Exception e )
			{
				return;
			}

			// The combo-50 column's dependent combo-60 column must sit directly to its right. That
			// column is reset to "1" and its list is rebuilt for newType before this column's new
			// id is stored.
			final ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
			rec.setValue( instrColObj.m_tblColID, "1" );	// Reset the dependent column in the next position

			parent.updComboValues( column+1, 60, newType, 0 ); 
			rec.setValue( colObj.m_tblColID, idValue );
			fireTableCellUpdated( row, column+1 );
		}
		else if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
		{
			// A combo-60 column with sub ID -1 takes its type from the column directly to its
			// left, so it can never be column 0. An unparsable type leaves the cell unchanged.
			final ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;

			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID) );
			}	
			catch( final Exception e )
			{
				return;
			}

			final String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, typeID );
			final String oldVal  = pIF.getComboValue( 1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
													 typeID );

			if( oldVal.equals(sValue) ) // New value equals the old value, do nothing, just return
				return;

			rec.setValue( colObj.m_tblColID, idValue );
		}
		else if( colObj.m_comboType == 'D' )
		{
			final String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );
			if( idValue != null )
				rec.setValue( colObj.m_tblColID, idValue );
		}
		else if( colObj.m_comboType == 'S' )
		{
			// Only the code before " -" is stored; e.g. "AB - text" is stored as "AB".
			int pos = sValue.indexOf( " -" );
			if( pos != -1 ) // Contains a '-'
				rec.setValue( colObj.m_tblColID, sValue.substring(0,pos) );
			else
				rec.setValue( colObj.m_tblColID, sValue );
		}
		else if( colObj.m_colType == 'D' )
		{
			if( sValue != null )
			{
				// A value that does not parse into a database date leaves the stored value
				// unchanged.
				final String dbDate = pIF.parseInToDBDate( sValue, 'D' );
				if( dbDate != null )
					rec.setValue( colObj.m_tblColID, dbDate );
			}
		}
		else if( colObj.m_colType == 'T' )
		{
			if( sValue != null )
			{
				final String dbDate = pIF.parseInToDBDate( sValue, 'T' );
				if( dbDate != null )
					rec.setValue( colObj.m_tblColID, dbDate );
			}
		}
		else
			rec.setValue( colObj.m_tblColID, sValue );

		rec = null;
		colObj = null;
    }

/**
* This method displays the search dialog and fills the table with the retrieved values
*/
	public final void getSearchResults() 
	{
		// Walks up to the top-level container. The cast throws ClassCastException if that
		// container is not a Frame.
		Component par = parent;
		while( par.getParent() != null )
			par = par.getParent();
	
		final Frame frame = (Frame)par;

		int ret = pIF.getSearchResults( frame, saveValues.RealColNames,
										"CpnAccrlMthdMaster", -1, null, columnNames,
										pIF.getRecKey1(),
										MULTIPLE_SELECTION, srchRows );

		par = null;

		if( ret == 1 && srchRows.size() > 0 )
		{
			if( rows.size() > 0 )
			{
				// Ask user if they would like to clear the rows before adding the new ones
				Object[] dlgBtns = {"YES", "NO"};
				ret = dlgM.showDialog( "Clear existing rows\nbefore adding new ones?", 
										   JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
				// Any answer but YES (index 0) keeps the existing rows and adds the search
				// results after them.
				if( ret == 0 )
				{
					rows.clear();
				}
				
				dlgBtns = null;
			}
			
			final int size = srchRows.size();
			for( int i = 0; i < size; i++ )
			{
				CpnAccrlMthdMaster tc = null;
				tc = new CpnAccrlMthdMaster();
				// Each search result is one String that the record parses into its fields.
				tc.parseRow( (String)srchRows.get(i) );
				rows.add( tc );
			}
			fireTableDataChanged();		
		}

		srchRows.clear();
	}

/** 
* This method gets the column data for this grid.  It also sets the m_columnCount variable,
* registers the Combo Columns and fires the table structure changed
*/
	public final void setColumnNames() throws Exception
	{
		int cnt = 0;

		columnNames.clear();
		ModelColumns.getModelColumns( 2012, columnNames );
		// Column count follows the list just loaded, so getColumnCount and the loop in
		// IsColsPopulated match it.
		m_columnCount = columnNames.size();

		// The combo list is rebuilt before registration, so pIF registers the current columns
		// only.
		createComboCols();
		pIF.registerComboCols( comboCols );

		fireTableStructureChanged();
	}
}
