/*
 * Holds IntPersonsMaster records, one per displayed row, in a Vector, and serves them to a JTable
 * through the AbstractTableModel methods, with column layout taken from the ColumnData list filled
 * by ModelColumns. getValueAt and setValueAt convert between the stored ID strings and displayed
 * text through PersistIF combo lookups; a column with combo ID 60 and sub ID -1 reads its type
 * from the column to its left, and editing a combo ID 50 column resets the column to its right.
 * Editing follows a fixed order: addNewRow or saveRowValues, edits to the selected row while
 * editState is true, then saveTblRec or cancelChanges. mesg and detailMsg are reused for every
 * table-server request, and freeMemResources nulls them and most other fields, so it must be the
 * last call on the model.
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
import com.ralnefen.tableObj.IntPersonsMaster;
import com.ralnefen.tableObj.IntPersonsMasterDefs;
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

//
//  Class Name:	IntPersonsMasterModel
//
//	Description:  The main function of this class is to store the data to be
//					displayed in a table (Vector rows). To support dynamic
//					column headings the list columnNames holds the headings
//					of the columns. A TableModel (AbstractTableModel) works
//					between the JTable (which is all for display) and the
//					data.  Extending AbstractTableModel means only the needed
//					methods have to be overridden.

public final class IntPersonsMasterModel extends AbstractTableModel
{

	/**
	 * Gates isCellEditable; addNewRow sets it true and cancelChanges sets it false.
	 */
	public boolean			editState				= false;
	/**
	 * One IntPersonsMaster per table row, in display order; final, so freeMemResources only
	 * empties it.
	 */
	protected final Vector	rows					= new Vector( 10 );
	/**
	 * Holds ColumnData objects rather than plain titles; setColumnNames refills it and
	 * m_columnCount follows its size.
	 */
	protected ArrayList		columnNames				= null;
	/**
	 * Raw row strings filled by pIF.getSearchResults; getSearchResults parses them into records
	 * and then empties the list.
	 */
	protected ArrayList		srchRows				= null;
	/**
	 * ComboUpdItem entries built by createComboCols and registered with pIF.
	 */
	protected ArrayList		comboCols				= null;

	/**
	 * Outgoing request object, cleared before each server call and reused rather than reallocated.
	 */
	private JMSMessage		mesg					= null;
	/**
	 * Receives the detail error code of each send; saveTblRec resets that code to 0 when it
	 * finishes.
	 */
	private JMSMessage		detailMsg				= null;

	private TablePanel		parent					= null;
	private PersistIF		pIF						= null;
	private ModelIF			mIF						= null;
	private DialogMgr		dlgM					= null;

	/**
	 * IsColsPopulated walks exactly this many columns, so setColumnCount must not exceed
	 * columnNames.size().
	 */
	private int				m_columnCount			= 0;

	/**
	 * -1 means no row is selected; isCellEditable allows edits only in this row.
	 */
	private int				selRow					= -1;
	private int				selCol					= -1;
	private String			allocDefID				= null;

	private static final int	SINGLE_SELECTION		= 1;
	private static final int	MULTIPLE_SELECTION		= 2;

	/**
	 * Snapshot of one row used by saveRowValues and resetRowValues; its RealColNames is also
	 * passed to the search.
	 */
	private IntPersonsMaster saveValues					= null;

	/**
	 * setColumnNames runs last because it needs the column, combo and pIF fields already set.
	 */
	public IntPersonsMasterModel( TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM ) throws Exception
	{

		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		saveValues = new IntPersonsMaster();
		columnNames = new ArrayList( 10 );
		srchRows = new ArrayList( 10 );
		comboCols = new ArrayList( 10 );
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();
		setColumnNames();
	}

	/**
	 * Releases the messages, snapshot and lists and drops the collaborators; any later call
	 * reaches null fields.
	 */
	public final void freeMemResources()
	{

		Debug.println( "IntPersonsMasterModel:freeMemResources(): Called!" );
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
		pIF = null;
		mIF = null;
		dlgM = null;
		allocDefID = null;
		parent = null;
	}

	/**
	 * Stores the result in allocDefID instead of returning it; the ID stays null when the receive
	 * block cannot be set or the error code is not 1.
	 */
	public final void getDefAllocID()
	{

		mesg.clearMsg();
		mesg.setAction( BusDefs.GET_DEFALLOC_ACTION ); // Get the Default Allocation ID

		int retState = parent.setTblSrvRecvBlock();

		if ( retState == 1 )
		{
			// Blocking send and receive; detailMsg carries the detail error code read on the next
			// line.
			JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
			int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
			if ( errCode == 1 )
				allocDefID = (String) retMsg.getObjLoad();
			else
				allocDefID = null;

			if ( retMsg != null )
			{
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else
		{
			Debug.println( "IntPersonsMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!" );
			allocDefID = null;
		}

		return;
	}

	/**
	 * Appends an empty record, makes it editable, selects its first column and tells the table one
	 * row was inserted; it returns 1 on every path.
	 */
	public final int addNewRow()
	{

		IntPersonsMaster newRec = new IntPersonsMaster();
		rows.add( newRec );
		int rowIndx = rows.indexOf( newRec );
		setEditState( true );
		setSelRowCol( rowIndx, 0 ); // Set the Selected row/col
		fireTableRowsInserted( rowIndx, rowIndx );

		return 1;
	}

	public final String getMasterIDValue( int selrow )
	{

		IntPersonsMaster i = (IntPersonsMaster) rows.get( selrow );
		return i.getValue( IntPersonsMasterDefs.ID );
	}

	/**
	 * Returns -1 when a required date column is empty, 1 on success, or the code from
	 * processMsgErrCode, with 5505 mapped to -1. Validation checks the row from getSelRow, while
	 * the record that is sent is the one at the selRow argument.
	 */
	public final int saveTblRec( int selRow )
	{

		if ( IsColsPopulated() == false )
			return -1;

		int errCode = 1;

		try
		{
			IntPersonsMaster o1, o2;
			String errMsg = null;
			int retState = 0;

			mesg.clearMsg();
			mesg.setAction( 1 ); // SAVE Database transaction
			mesg.setSubAction( TableDefs.INTPERSONSMASTER_SUBACTION );
			Object recObj = rows.get( selRow );
			// The whole row record goes to the server as the payload.
			mesg.setObjLoad( recObj );

			retState = parent.setTblSrvRecvBlock();
			if ( retState == 1 )
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );

				errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
				if ( errCode == 1 )
				{
					// On success only the ID values of the returned object are copied into the
					// local row through setIDValues, so the row keeps the rest of its edited
					// fields.
					o1 = (IntPersonsMaster) retMsg.getObjLoad();
					if ( o1 != null )
					{
						o2 = (IntPersonsMaster) rows.get( selRow );
						o2.setIDValues( o1 );
						o2 = null;
					}
					o1 = null;
				}
				else if ( errCode == -1 )
				{
					// Error text is chosen in order: payload string, then the reply's error
					// message, then a fixed message.
					errMsg = (String) retMsg.getObjLoad();
					if ( errMsg == null || errMsg.length() == 0 )
						errMsg = retMsg.getErrorMsg();
					if ( errMsg == null || errMsg.length() == 0 )
						errMsg = "Save Unsuccessful!";
					dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
					errMsg = null;
				}
				else if ( errCode == 5505 )
				{
					dlgM.showDialog( "ERROR: Receive Failure!" + "\nServer Not Responding!", JOptionPane.ERROR_MESSAGE );
					errCode = -1;
				}
				if ( retMsg != null )
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else
			{
				Debug.println( "IntPersonsMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!" );
				errCode = -1;
			}
		}
		catch ( Exception e )
		{
			errCode = -1;
		}

		// Runs after success, failure or exception alike, so the next request starts with a zero
		// detail code.
		if ( detailMsg != null )
			detailMsg.setErrorCode( (short) 0 );

		return errCode;
	}

	/**
	 * An out-of-range index is swallowed, so the call then leaves rows unchanged.
	 */
	private final void delRowFromArray( int indx )
	{

		try
		{
			rows.remove( indx );
		}
		catch ( Exception e )
		{}

		return;
	}

	/**
	 * An ID above 0 marks a row that already has a key, and it is restored from saveValues.
	 * Otherwise the row is removed. Cancelling unsaved row 3 selects row 2; cancelling unsaved row
	 * 0 leaves selRow at -1. The ID must parse as an integer.
	 */
	public final int cancelChanges( int row )
	{

		int recKey = 0;

		IntPersonsMaster i = (IntPersonsMaster) rows.get( row );
		setEditState( false );

		// Stop editing the current edit field.
		JTable table = parent.getTableForParent();
		// Cancelling the open editor keeps its pending text from being written back through
		// setValueAt over the restored or removed row.
		TableCellEditor ce = table.getCellEditor();
		if ( ce != null )
			ce.cancelCellEditing();
		ce = null;

		recKey = Integer.parseInt( i.getValue( IntPersonsMasterDefs.ID ) );
		if ( recKey > 0 )
		{
			resetRowValues( row );
			fireTableDataChanged();
			selRow = row;
		}
		else
		{
			delRowFromArray( row );
			fireTableRowsDeleted( row, row );
			if ( row > 0 )
				selRow = row - 1;
			else
				selRow = -1;
		}

		table = null;
		return 1;
	}

	/**
	 * A null or empty array clears every row. Otherwise the indices are expected in ascending
	 * order, because each removal shifts later rows up by one: {1,3,4} removes index 1, then
	 * 3-1=2, then 4-2=2. It always returns 1.
	 */
	public final int clearRows( int[] selRows )
	{

		int indx = 0;

		mesg.clearMsg();

		if ( selRows != null && selRows.length > 0 )
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList( size );
			for ( int i = 0; i < size; i++ )
				aL_tmp.add( rows.get( selRows[i] ) );

			int j = 0;
			for ( int i = 0; i < size; i++ )
			{
				indx = selRows[i];
				if ( j > 0 )
					indx = indx - j;

				delRowFromArray( indx );
				j++;
			}

			if ( aL_tmp != null )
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
	 * Only null counts as missing, so an empty string passes. One dialog is shown for each missing
	 * date or date-time column, and the check carries on after a failure.
	 */
	private final boolean IsColsPopulated()
	{

		boolean ret = true;
		ColumnData colData = null;
		String aValue = null;
		IntPersonsMaster rec = null;
		String errmsg = null;

		int aRow = getSelRow();

		// i counts down from m_columnCount while j counts up, so j visits columns 0 through
		// m_columnCount-1.
		for ( int i = m_columnCount, j = 0; --i >= 0; j++ )
		{
			colData = getColumnData( j ); // Get the col data for each column.
			if ( colData.m_colType == 'D' || colData.m_colType == 'T' ) // Only date and date-time columns are required.
			{
				rec = (IntPersonsMaster) rows.get( aRow );
				aValue = rec.getValue( colData.m_tblColID );
				if ( aValue == null )
				{
					errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog( errmsg, JOptionPane.ERROR_MESSAGE );
					errmsg = null;
					ret = false;
				}
			}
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
	 * Builds one ComboUpdItem per 'D' combo column, keyed by the column index. Combo ID 60 with a
	 * sub ID uses pIF.convertToComboType of that sub ID; with sub ID -1 it keeps 60 and passes -1
	 * as the last argument; any other ID is used as is.
	 */
	public final void createComboCols()
	{

		comboCols.clear();

		int size = columnNames.size();
		for ( int i = 0; i < size; i++ )
		{
			ColumnData colObj = (ColumnData) columnNames.get( i );
			if ( colObj.m_comboType == 'D' )
			{
				if ( colObj.m_comboID != 60 )
				{
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), 0 );
					comboCols.add( cbU );
				}
				else if ( colObj.m_comboID == 60 && colObj.m_comboSubID != -1 )
				{
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( pIF.convertToComboType( colObj.m_comboSubID ) ),
							0 );
					comboCols.add( cbU );
				}
				else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
				{
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), -1 );
					comboCols.add( cbU );
				}
			}
		}
	}

	public final void unRegisterComboCols()
	{

		pIF.unRegisterComboCols( comboCols );
	}

	public final String getColumnName( int column )
	{

		if ( columnNames != null )
		{
			return ( (ColumnData) columnNames.get( column ) ).m_colTitle;
		}
		return "";
	}

	/**
	 * Returns null while no columns are loaded, so callers that use the result directly need
	 * columns present.
	 */
	public final ColumnData getColumnData( int column )
	{

		if ( columnNames != null && columnNames.size() > 0 )
			return (ColumnData) columnNames.get( column );
		else
			return (ColumnData) null;
	}

	public final MouseListener getHeaderListener( JTable table, JTableHeader header, SortButtonRenderer renderer ) throws Exception
	{

		return new HeaderListener( table, header, renderer, mIF, pIF, rows );
	}

	public final ColMoveListener getColumnMovementListener( JTable table, SortButtonRenderer renderer ) throws Exception
	{

		return new ColMoveListener( table, mIF, renderer );
	}

	/**
	 * Editable only when editState is true, the column is marked editable and the row is the
	 * selected one.
	 */
	public final boolean isCellEditable( int row, int column )
	{

		if ( editState == false )
			return false;

		if ( ( (ColumnData) columnNames.get( column ) ).m_isEditable && row == selRow )
			return true;

		return false;
	}

	public final void setSelRowCol( int row, int col )
	{

		selRow = row;
		selCol = col;
		return;
	}

	public final int getSelRow()
	{

		return selRow;
	}

	public final int getSelCol()
	{

		return selCol;
	}

	public final void saveRowValues( int selRow )
	{

		IntPersonsMaster tc = (IntPersonsMaster) rows.get( selRow );
		saveValues.copyValues( tc );
		return;
	}

	public final void resetRowValues( int prevRow )
	{

		IntPersonsMaster tc = (IntPersonsMaster) rows.get( prevRow );
		tc.copyValues( saveValues );
		return;
	}

	public final void setEditState( boolean state )
	{

		editState = state;
		return;
	}

	public final boolean getEditState()
	{

		return editState;
	}

	public final int getColumnCount()
	{

		return m_columnCount;
	}

	public final void setColumnCount( int newCnt )
	{

		m_columnCount = newCnt;
	}

	public final int getRowCount()
	{

		return rows.size();
	}

	/**
	 * The class comes from row 0. With no rows, getValueAt returns "", so every column reports
	 * String; a 'B' column reports Boolean only when row 0 exists.
	 */
	public final Class getColumnClass( int c )
	{

		return getValueAt( 0, c ).getClass();
	}

	//
	// This function initializes the values of the combo box in a row after the
	// insertion of a row.  This is due the fact because the insert of a row
	// does not call the setValueAt or getValueAt methods but it does call the
	// the method that gets the editor cell to be edited by user.
	//
	public final void setInitComboVals( int row, HashMap hm_comboFlds )
	{

		// hm_comboFlds is keyed by the column index as a string, for example "3" for column 3;
		// columns without an entry are skipped.
		IntPersonsMaster i = null;
		try
		{
			i = (IntPersonsMaster) rows.get( row );
			if ( i == null )
				return;
		}
		catch ( Exception e )
		{
			return;
		}

		int colsiz = columnNames.size();
		for ( int j = 0; j < colsiz; j++ )
		{
			ColumnData colObj = (ColumnData) columnNames.get( j );
			if ( colObj != null )
			{
				JComboBox cb = null;
				if ( hm_comboFlds.containsKey( Integer.toString( j ) ) )
				{
					ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get( Integer.toString( j ) );
					cb = ceF.m_comboBox;

					if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
					{
						String idVal = i.getValue( colObj.m_tblColID );
						Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
						if ( nameVal != null )
							cb.setSelectedItem( nameVal );

						// Force the matching instrument type to set up...
						parent.updComboValues( j + 1, 60, Integer.parseInt( idVal ), 0 );
						fireTableCellUpdated( row, j + 1 );
					}
					else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
					{
						// Get the instrument type from the instrument type column
						ColumnData instrTypeCol = (ColumnData) columnNames.get( j - 1 );
						int typeID = 0;

						try
						{
							typeID = Integer.parseInt( i.getValue( instrTypeCol.m_tblColID ) );
							instrTypeCol = null;
						}
						catch ( Exception e )
						{
							// A non-numeric type in the left column skips this column and leaves
							// its combo selection unchanged.
							continue;
						}
						String idVal = i.getValue( colObj.m_tblColID );
						Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, typeID );
						if ( nameVal != null )
							cb.setSelectedItem( nameVal );
					}
					else if ( colObj.m_comboType == 'D' )
					{
						String idVal = i.getValue( colObj.m_tblColID );
						Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
						if ( nameVal != null )
							cb.setSelectedItem( nameVal );
					}
					else if ( colObj.m_comboType == 'S' )
					{
						// Static combo items read "code - text", and only the part before " -" is
						// compared with the stored code. Stored "A" matches item "A - Active".
						String nameVal = i.getValue( colObj.m_tblColID );
						if ( nameVal != null )
						{
							int noItems = cb.getItemCount();
							for ( int k = 0; k < noItems; k++ )
							{
								String valStr = null;
								String cbVal = (String) cb.getItemAt( k );
								int pos = cbVal.indexOf( " -" );
								if ( pos != -1 )
								{
									valStr = cbVal.substring( 0, pos );
									if ( valStr.compareTo( nameVal ) == 0 )
									{
										cb.setSelectedIndex( k );
										break;
									}
								}
								else
									cb.setSelectedIndex( 0 );
							}
						}
					}
				}
			}
		}

		return;
	}

	//
	// jTable uses this method to determine the value to display for each cell.
	// We can here map the getValueAt invocation to the rows of the vector.
	//
	public final Object getValueAt( int row, int column )
	{

		IntPersonsMaster i = null;
		try
		{
			i = (IntPersonsMaster) rows.get( row );
			if ( i == null )
				return "";
		}
		catch ( Exception e )
		{
			return "";
		}

		ColumnData colObj = (ColumnData) columnNames.get( column );
		if ( colObj == null )
			return "";

		if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
		{
			return pIF.getComboValue( 1, colObj.m_comboID, i.getValue( colObj.m_tblColID ), colObj.m_comboSubID );
		}
		else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
		{
			// Get the instrument type from the instrument type column
			ColumnData instrTypeCol = (ColumnData) columnNames.get( column - 1 );
			int typeID = 0;

			try
			{
				typeID = Integer.parseInt( i.getValue( instrTypeCol.m_tblColID ) );
				instrTypeCol = null;
			}
			catch ( Exception e )
			{
				return "";
			}
			return pIF.getComboValue( 1, colObj.m_comboID, i.getValue( colObj.m_tblColID ), typeID );
		}
		else if ( colObj.m_comboType == 'D' )
		{
			return pIF.getComboValue( 1, colObj.m_comboID, i.getValue( colObj.m_tblColID ), colObj.m_comboSubID );
		}
		else if ( colObj.m_colType == 'B' )
			return new Boolean( i.getValue( colObj.m_tblColID ) );
		else if ( colObj.m_colType == 'D' || colObj.m_colType == 'T' )
		{
			String sValue = i.getValue( colObj.m_tblColID );
			if ( sValue == null )
				sValue = "";
			return sValue;
		}
		else
		{
			String retStr = i.getValue( colObj.m_tblColID );
			if ( retStr == null )
				return "";
			else
				return retStr;
		}
	}

	/**
	 * A null value or a missing row or column is ignored. Otherwise each branch turns the
	 * displayed text back into the stored string form.
	 */
	public final void setValueAt( Object value, int row, int column )
	{

		IntPersonsMaster i = null;
		try
		{
			i = (IntPersonsMaster) rows.get( row );
			if ( i == null )
				return;
		}
		catch ( Exception e )
		{
			return;
		}

		ColumnData colObj = (ColumnData) columnNames.get( column );
		if ( colObj == null )
			return;
		if ( value == null )
			return;
		String sValue = value.toString();

		if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
		{
			String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );

			String oldVal = pIF.getComboValue( 1, colObj.m_comboID, i.getValue( colObj.m_tblColID ), colObj.m_comboSubID );

			// Selecting the name already shown changes nothing, so the dependent column keeps its
			// value.
			if ( oldVal.equals( sValue ) )
				return;

			int newType = 0;
			try
			{
				newType = Integer.parseInt( idValue );
			}
			catch ( Exception e )
			{
				return;
			}

			ColumnData instrColObj = (ColumnData) columnNames.get( column + 1 );

			// The right-hand column is set to "1" and its combo list is refreshed for the new type
			// before the new ID is stored. Its cell is then redrawn.
			i.setValue( instrColObj.m_tblColID, "1" );
			parent.updComboValues( column + 1, 60, newType, 0 );
			i.setValue( colObj.m_tblColID, idValue );

			fireTableCellUpdated( row, column + 1 );
		}
		else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
		{
			// Get the instrument type from the instrument type column
			ColumnData instrTypeCol = (ColumnData) columnNames.get( column - 1 );
			int typeID = 0;

			try
			{
				typeID = Integer.parseInt( i.getValue( instrTypeCol.m_tblColID ) );
				instrTypeCol = null;
			}
			catch ( Exception e )
			{
				return;
			}

			String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, typeID );
			String oldVal = pIF.getComboValue( 1, colObj.m_comboID, i.getValue( colObj.m_tblColID ), typeID );

			if ( oldVal.equals( sValue ) )
				return;

			// The ID is looked up under the type taken from the left column; a non-numeric type
			// returned earlier without any change.
			i.setValue( colObj.m_tblColID, idValue );
		}
		else if ( colObj.m_comboType == 'D' )
		{
			String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );

			// A null lookup result leaves the old ID in place.
			if ( idValue != null )
				i.setValue( colObj.m_tblColID, idValue );
		}
		else if ( colObj.m_comboType == 'S' ) // Static combo...
		{
			// Stores only the code before " -", matching how setInitComboVals selects the item.
			int pos = sValue.indexOf( " -" );
			if ( pos != -1 )
				i.setValue( colObj.m_tblColID, sValue.substring( 0, pos ) );
			else
				i.setValue( colObj.m_tblColID, sValue );
		}
		else if ( colObj.m_colType == 'D' ) // Date Strings...
		{
			if ( sValue != null )
			{
				// A null result from parseInToDBDate leaves the previous value untouched.
				String dbDate = pIF.parseInToDBDate( sValue, 'D' );
				if ( dbDate != null )
					i.setValue( colObj.m_tblColID, dbDate );
				dbDate = null;
			}
		}
		else if ( colObj.m_colType == 'T' ) // Date-Time Strings...
		{
			if ( sValue != null )
			{
				String dbDate = pIF.parseInToDBDate( sValue, 'T' );
				if ( dbDate != null )
					i.setValue( colObj.m_tblColID, dbDate );
				dbDate = null;
			}
		}
		else
			i.setValue( colObj.m_tblColID, sValue );

		i = null;
		colObj = null;

		return;
	}

	public final void getSearchResults()
	{

		// Climbs to the top-level container and uses it as the dialog owner, which requires that
		// container to be a Frame.
		Component par = parent;
		while ( par.getParent() != null )
			par = par.getParent();
		Frame frame = (Frame) par;

		int ret = pIF.getSearchResults( frame, saveValues.RealColNames, "IntPersonsMaster", -1, null, columnNames, pIF.getRecKey1(), 2, srchRows );

		frame = null;
		if ( ret == 1 && srchRows.size() > 0 )
		{
			if ( rows.size() > 0 )
			{
				Object[] dlgBtns = { "YES", "NO" };
				// Only answer 0 (YES) clears the current rows. Any other answer keeps the current
				// rows and adds the results after them.
				ret = dlgM.showDialog( "Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
				if ( ret == 0 )
					rows.clear();
				dlgBtns = null;
			}

			// Each raw string becomes a new record through parseRow, appended after any rows that
			// were kept.
			int size = srchRows.size();
			for ( int i = 0; i < size; i++ )
			{
				IntPersonsMaster tc = null;
				tc = new IntPersonsMaster();
				tc.parseRow( (String) srchRows.get( i ) );
				rows.add( tc );
			}
			fireTableDataChanged();
		}
		// The list is emptied on every path, so old results never carry into the next search.
		srchRows.clear();
		frame = null;

		return;
	}

	//
	// Any code that wishes to set a new set of columnNames needs to use this
	// method.
	//
	public final void setColumnNames() throws Exception
	{

		// Reloads the column definitions for model 2035, resets the column count, then rebuilds
		// and registers the combo columns. fireTableStructureChanged makes the JTable rebuild its
		// columns from getColumnCount and getColumnName.
		int cnt = 0;

		columnNames.clear();

		ModelColumns.getModelColumns( 2035, columnNames );
		m_columnCount = columnNames.size();
		createComboCols(); // Create List of Combo Columns for Registration
		pIF.registerComboCols( comboCols );
		fireTableStructureChanged();

		return;
	}
}
