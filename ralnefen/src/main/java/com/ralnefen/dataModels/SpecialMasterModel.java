/*
 * Swing table model that holds SpecialMaster records in a Vector and shows them through column
 * definitions loaded at construction. Combo columns are turned from stored IDs into display text
 * by the persistence interface, and back again on edit. Editing is limited to the selected row
 * while edit state is on. One snapshot of one row lets cancelChanges restore it, so saveRowValues
 * must run on that row first. Saving sends the row to the table server with a blocking send and
 * receive and drops it from the model on success; searches fill the model with parsed result rows.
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
import com.ralnefen.tableObj.SpecialMaster;
import com.ralnefen.tableObj.SpecialMasterDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

public final class SpecialMasterModel extends javax.swing.table.AbstractTableModel
{
	// Table Row Objects
	public boolean					editState 		= false;
	/**
	 * Holds one SpecialMaster per table row, and the row index the JTable passes in is the index
	 * into this Vector; the field is final, so freeMemResources empties it but does not drop it.
	 */
	protected final java.util.Vector	rows 			= new java.util.Vector(10);
	/**
	 * ColumnData entries in display order, filled by setColumnNames; every column index the table
	 * passes in is an index into this list.
	 */
	protected java.util.ArrayList	columnNames 	= null;
	/**
	 * Raw row strings written by the search dialog; getSearchResults parses each into a
	 * SpecialMaster and then empties the list.
	 */
	protected java.util.ArrayList	srchRows 		= null; 	// Used by the JAVA Search Dialog Box
	/**
	 * ComboUpdItem entries built by createComboCols, registered with the persistence interface in
	 * setColumnNames and released through unRegisterComboCols.
	 */
	protected java.util.ArrayList	comboCols		= null;

	// 	MsgObj shared for JMS msgs for Main processing
	private JMSMessage		mesg 			= null;
	//	MsgObj shared for EXTRA JMS msg data:  usually Error Code and MsgText Dialog text
	private JMSMessage 		detailMsg 		= null;

	// -----	Passed Parameters
	private TablePanel			parent			= null;
	private PersistIF			pIF 			= null;
	private ModelIF				mIF 			= null;
	private DialogMgr			dlgM 			= null;

	/**
	 * Set to the column list size by setColumnNames; setColumnCount can change it, and
	 * getColumnCount reports this value rather than the list size.
	 */
	private int					m_columnCount	= 0;
	/**
	 * Row index of the current selection, -1 when there is none; isCellEditable allows editing
	 * only in this row.
	 */
	private int					selRow			= -1;
	private int					selCol			= -1;
	private String				allocDefID		= null;

	private static final int SINGLE_SELECTION   = 1;
	private static final int MULTIPLE_SELECTION = 2;	

	//------------------------------------------------------------------------------------------------------------------------
	//	Storage area to hold values between Row selections to Save original values entered for a specific row		
	//------------------------------------------------------------------------------------------------------------------------
	private SpecialMaster saveValues = null;

	//------------------------------------------------------------------------------------------------------------------------
	//	Model Constructor
	//------------------------------------------------------------------------------------------------------------------------
	public SpecialMasterModel( TablePanel pObj, 
							PersistIF pIF, 
							ModelIF mIF, 
							DialogMgr dlgM
							) throws Exception
	{
		this.parent		= pObj;
		this.pIF 		= pIF;
		this.mIF 		= mIF;
		this.dlgM 		= dlgM;

		// Single snapshot used by saveRowValues and resetRowValues, so only one row's original
		// values are kept at any time.
		saveValues		= new SpecialMaster();
		columnNames 	= new java.util.ArrayList(10);
		srchRows 		= new java.util.ArrayList(10);
		comboCols		= new java.util.ArrayList(10);
		
		mesg 			= new JMSMessage();
		detailMsg 		= new JMSMessage();

			// Has to run after the assignments above: it builds and registers the combo columns,
			// which needs comboCols and pIF already set.
			setColumnNames();
	}

	/**
	 * Releases the shared messages, lists and references; later calls that touch mesg, columnNames
	 * or comboCols would find null, so the model must not be used after this.
	 */
	public final void freeMemResources()
	{
		//---------------------------------------------------------------------	
		Debug.println("SpecialMasterModel:freeMemResources(): Called!");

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

		// rows is final, so it is emptied instead of being set to null.
		rows.clear();

		this.pIF 		= null;
		this.mIF 		= null;
		this.dlgM 		= null;
		this.allocDefID = null;
		this.parent		= null;
	}

	/**
	 * Asks the table server for the default allocation ID and keeps it in allocDefID; the field
	 * stays null when the receive block cannot be set or the resulting error code is not 1.
	 */
	public final void getDefAllocID()
	{
		//---------------------------------------------------------------------	
		mesg.clearMsg();
		mesg.setAction( BusDefs.GET_DEFALLOC_ACTION );
		// The send and receive only runs when this returns 1.
		int retState = parent.setTblSrvRecvBlock();
		if ( retState == 1 )
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
			// The detail message's error code is handed over so the parent can combine it with the
			// reply into a single result code.
			int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
			if ( errCode == 1 )
				allocDefID = (String)retMsg.getObjLoad();
			else
				allocDefID = null;

			// The payload has already been read above, so the reply can be cleared here.
			if ( retMsg != null )
			{
				retMsg.clearMsg();
				retMsg = null;
			}
 		}
		else
		{
			Debug.println("SpecialMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");

			allocDefID = null;
		}
	}

	/**
	 * Appends an empty record, turns edit mode on and selects the new row at column 0 so it can be
	 * edited at once; returns 1 on every call.
	 */
	public final int addNewRow()
	{
		SpecialMaster newRec = new SpecialMaster();

		//---------------------------------------------------------------------	
		rows.add( newRec );
		// The record was just appended, so this gives the last index, e.g. 3 when three rows were
		// there before.
		int rowIndx = rows.indexOf( newRec );

		//---------------------------------------------------------------------	
		setEditState( true );
		setSelRowCol( rowIndx, 0 );
		fireTableRowsInserted( rowIndx, rowIndx );

		return 1;
	}

	/**
	 * Returns the record's ID field as a string; an index outside the Vector throws from the
	 * Vector itself.
	 */
	public final String getMasterIDValue( int selrow )
	{	
		SpecialMaster rec = (SpecialMaster) rows.get( selrow );
		return rec.getValue( SpecialMasterDefs.ID );
	}

	//------------------------------------------------------------------------------------------------------------------------
	//	Method to Apply or Save a specific Row changes (Note, can't save unless requirements are met).
	//  On success the row is removed from this model.
	//------------------------------------------------------------------------------------------------------------------------
	public final int saveTblRec( int selRow )
	{
		// Returns 1 on success and -1 when a required date or time column is empty, the receive
		// block fails, the server reports -1 or 5505, or an exception occurs; any other code from
		// processMsgErrCode is returned unchanged.
		int retState;
		int errCode = 1;

		//---------------------------------------------------------------------	
		if ( IsColsPopulated() == false )
			return -1;
		try
		{
			mesg.clearMsg();
			// Action 1 with the SpecialMaster sub-action, carrying the whole record object as the
			// payload.
			mesg.setAction( 1 );
			mesg.setSubAction( TableDefs.SPECIALMASTER_SUBACTION );

			Object recObj = rows.get( selRow );
			mesg.setObjLoad( recObj );
			retState = parent.setTblSrvRecvBlock();
			if ( retState == 1 )
			{	
				JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
				errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
				// On success the row leaves this model and edit mode ends; the full data-changed
				// event makes the table recount its rows.
				if ( errCode == 1 )
				{
					// Remove row from Vector array, no longer needed or managed by this Component.
					delRowFromArray( getSelRow() );
					editState = false;
					fireTableDataChanged();
				}	
				else if ( errCode == -1 )
				{
					// Returned message text
					String errMsg = (String)retMsg.getObjLoad();
					// The dialog text comes from the payload first, then the reply's error text,
					// then a fixed fallback, each used only when the one before is null or empty.
					if ( errMsg == null || errMsg.length() == 0 )
						errMsg = retMsg.getErrorMsg();
					if ( errMsg == null || errMsg.length() == 0 )
						errMsg = "Save Unsuccessful!";

					this.dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
					errMsg = null;
				}
				else if ( errCode == 5505 )
				{
					// This code is shown as a server that did not answer and is then returned to
					// the caller as -1.
					this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE );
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
				Debug.println("SpecialMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		}
		catch( Exception e )
		{
			errCode = -1;
		}
		
		// The detail error code is reset to 0 so the next request does not start with a code left
		// over from this one.
		if ( detailMsg != null )
			detailMsg.setErrorCode( (short) 0 );
	
		return errCode;
	}

	//---------------------------------------------------------------------	
	// This Encapsuated Routine insures row removal from the Vector for specified row
	private final void delRowFromArray( int indx )
	{
		// Errors such as an index out of range are swallowed, so callers get no exception from a
		// removal.
		try
		{
			rows.remove( indx );
		}
		catch( Exception e )
		{}
	}

	/**-----------------------------------------------------------------------
	// Cancelling changes to row:  remove if new row or just add copy 
	// of original values if this existing row had changes made to it.
	// Row is disabled for editing / data cannot be modified on Screen until
	// SELECTED from front-end table (Jtable). 
	//-----------------------------------------------------------------------*/
	public final int cancelChanges( int row )
	{
		// Returns 1 on every path that completes; the row index must exist, since the Vector
		// lookup here is not guarded.
		SpecialMaster rec = (SpecialMaster) rows.get( row );

		//---------------------------------------------------------------------	
		setEditState( false );
//		Initialize all edit states: Changes would be lost anyway.
		JTable table = parent.getTableForParent();
		// Any open cell editor is cancelled so its pending text is not written back into the
		// record after the reset.
		TableCellEditor ce = table.getCellEditor();
		if ( ce != null )
		{
			ce.cancelCellEditing();
		}
		ce = null;
			
//		If row key1 is zero (0) then it is new and has just NOT been saved.
//		If data existed for row then reset values to original so refresh done For table and screen
		int recKey = Integer.parseInt( rec.getValue( SpecialMasterDefs.ID ) );
		// An ID above zero marks a saved record, whose values are restored from the snapshot; any
		// other ID means the row was never saved, so it is removed instead.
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
			// Selection moves to the row above the removed one, e.g. removing row 4 selects row 3,
			// while removing row 0 leaves no selection.
			if ( row > 0 )
				selRow = row - 1;
			else
				selRow = -1;
		}

		//---------------------------------------------------------------------	
		table 		= null;
		return 1;
	}

	/**
	 * Removes the given rows, or every row when the array is null or empty; returns 1 in both
	 * cases.
	 */
	public final int clearRows( int[] selRows )
	{
		mesg.clearMsg();
		//---------------------------------------------------------------------	
		if ( selRows != null && selRows.length > 0 ) 
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList( size );
			// First, save selected rows data
			for ( int i=0; i < size; i++ )
			{
				aL_tmp.add( rows.get( selRows[ i ] ) );
			}
			// Now remove rows from Passed in Vector
			int indx = 0;
			int j    = 0;
			// Each removal shifts later rows down by one, so the i-th index is reduced by i, which
			// assumes ascending indices; e.g. {2, 5} removes row 2, then row 4, which held the old
			// row 5.
			for ( int i=0; i < size; i++ )
			{	
				indx = selRows[ i ];
				if ( j > 0) 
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
			rows.removeAllElements();			// Remove all rows from table Vector
			fireTableDataChanged();
		}
		return 1;
	}

	//---------------------------------------------------------------------	
	// Auxiliary Routine to insure date/time columns have value and returns TRUE if so
	private final boolean IsColsPopulated()
	{
		// Checks only the selected row: each date ('D') or time ('T') column with a null value
		// shows its own error dialog naming the column, so several dialogs can appear, and the
		// result is false if any was missing.
		boolean			ret = true;
		int				i=0, j=0;
		ColumnData 		colData;
		SpecialMaster 	rec;
		String 			aValue;

		//---------------------------------------------------------------------	
		int aRow  = getSelRow();
		// i counts down from the column count only to drive the loop, while j walks up from 0, so
		// j visits each column index once.
		i  	  = m_columnCount;
		j  	  = 0;
		while( --i >= 0 )
		{
			colData = getColumnData( j );
			if ( colData.m_colType == 'D' || colData.m_colType == 'T' )
			{
				rec 	= (SpecialMaster) rows.get( aRow );
				aValue  = rec.getValue( colData.m_tblColID );
				// Only null counts as missing; an empty string passes the check.
				if ( aValue == null )
				{
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + 
									" is required!";
					this.dlgM.showDialog( errmsg, JOptionPane.ERROR_MESSAGE );
					errmsg = null;

					ret = false;
				}
			}
			j++;
		}

		//---------------------------------------------------------------------	
		aValue  = null;
		colData = null;
		rec 	= null;

		return ret;
	}

	//------------------------------------------------------------------------------------------------------------------------
	//	Method to retrieve Columns to standard Combo items list for later use is 
	//	combo box Renderer and Editor
	//------------------------------------------------------------------------------------------------------------------------
	public final java.util.ArrayList getComboCols()
	{
		// Returns the field itself, not a copy.
		return comboCols;
	}

	/**
	 * Rebuilds comboCols from the column definitions, one entry per column whose combo type is
	 * 'D', each tied to that column's index.
	 */
	public final void createComboCols()
	{
		//------------------------------------------------------------------------
		comboCols.clear();
		final int size = columnNames.size();
		for ( int i=0; i < size; i++ )
		{
			ColumnData colObj = (ColumnData) columnNames.get( i );
			if ( colObj.m_comboType == 'D' ) 
			{
				// Columns whose combo ID is not 60 register under their own combo ID.
				if ( colObj.m_comboID != 60 )
				{
					ComboUpdItem cbU = new ComboUpdItem( this.parent, i, new Integer( colObj.m_comboID ), 0 );
					comboCols.add( cbU );
				}
				else
				{	
					if ( colObj.m_comboID == 60 && colObj.m_comboSubID != -1 )
					{
						// A combo ID 60 column with a sub-ID registers under the combo type the
						// persistence interface converts that sub-ID to.
						ComboUpdItem cbU = new ComboUpdItem( this.parent, i, new Integer( this.pIF.convertToComboType( colObj.m_comboSubID ) ), 0 );
						comboCols.add( cbU );
					}
					else					
					{	
						if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
						{
							// Combo ID 60 with no sub-ID is kept as 60 with -1 as the last
							// argument; its choices are reloaded through updComboValues from the
							// column before it in setInitComboVals and setValueAt.
							ComboUpdItem cbU = new ComboUpdItem( this.parent, i, new Integer( 60 ), -1 );
							comboCols.add( cbU );
						}	
					}
				}
			}
		}
	}

	public final void unRegisterComboCols()
	{
		//------------------------------------------------------------------------
		pIF.unRegisterComboCols( comboCols );
	}

	//
	// Interface Methods
	//--------------------------------------------------------------------------------
	public final String getColumnName( int column )
	{
		//---------------------------------------------------------------------	
		if ( columnNames != null )
			return ((ColumnData) columnNames.get( column )).m_colTitle;
				 
 		// After freeMemResources the list is null, so every column name comes back empty.
 		return "";
    }

	public final ColumnData getColumnData( int column )
	{
		//---------------------------------------------------------------------	
		if ( columnNames != null  && columnNames.size() > 0 )
			return ((ColumnData) columnNames.get( column ));
 		return (ColumnData) null;
    }

	/**
	 * The listener is handed the rows Vector itself rather than a copy.
	 */
	public final MouseListener getHeaderListener( JTable table, JTableHeader header, SortButtonRenderer renderer ) throws Exception
	{
		//---------------------------------------------------------------------	
		return new HeaderListener( table, header, renderer, mIF, pIF, rows );
	}

	public final ColMoveListener getColumnMovementListener( JTable table, SortButtonRenderer renderer ) throws Exception
	{
		//---------------------------------------------------------------------	
		return new ColMoveListener( table, mIF, renderer ); 
	}

	/**
	 * A cell is editable only in edit mode, in the selected row and in a column flagged editable.
	 */
	public final boolean isCellEditable( int row, int column )
	{
		//---------------------------------------------------------------------	
		if ( editState == false )
			return false;

        if ( ((ColumnData) columnNames.get( column )).m_isEditable && row == selRow ) 
            return true;
		else
            return false;
    }

	public final void setSelRowCol( int row, int col )
	{
		//---------------------------------------------------------------------	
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

	//------------------------------------------------------------------------------------------------------------------------
	//	Some use of cursor is processed by Jtable & some data manipulations via JCombo editors are
	//  handled by Jtable also.  Therefore, Saving original values can be tricky due to multiple hits for 
	//  one event.  No savings can occur unless a control in done or canceled actions encountered otherwise 
	//  reset could be called with wrong values.
	//------------------------------------------------------------------------------------------------------------------------
	public final void saveRowValues( int selRow )
	{
		// Copies the given row into the single snapshot, overwriting whatever was saved before.
		SpecialMaster tc = (SpecialMaster) rows.get( selRow );

		//---------------------------------------------------------------------	
		saveValues.copyValues( tc );
	}

	public final void resetRowValues( int prevRow )
	{
		// Copies the snapshot back into the given row, which restores correctly only for the row
		// last passed to saveRowValues.
		SpecialMaster tc = (SpecialMaster) rows.get( prevRow );

		//---------------------------------------------------------------------	
		tc.copyValues( saveValues );
	}

	public final void setEditState( boolean state )
	{
		//---------------------------------------------------------------------	
		editState = state;
	}
	
	public final boolean getEditState()
	{
		//---------------------------------------------------------------------	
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

	public final Class getColumnClass( int c )
	{
        // The class is taken from row 0; with no rows getValueAt returns "", so every column then
        // reports String.
        return getValueAt( 0, c ).getClass();
    }

	//------------------------------------------------------------------------------------------------------------------------
	//	These routines are used to populate the Combo/Editor cells on a row selection by the user
	//------------------------------------------------------------------------------------------------------------------------
	public final void setInitComboVals( int row, java.util.HashMap hm_comboFlds )
	{
		// Sets each combo editor in hm_comboFlds, keyed by the column index as a string, to the
		// given row's current value; a missing row ends the call quietly.
		SpecialMaster 						rec            = null;
		JComboBox 							cb	  		   = null;
		int					j, k, pos, noItems; 
		ColumnData 							colObj;
		
		//---------------------------------------------------------------------	
		try
		{
			rec = (SpecialMaster) rows.get( row );
			if ( rec == null )
				return;
		}
		catch( Exception e )
		{
			return;
		}

		//---------------------------------------------------------------------	
		j 	    = 0;
		Object  nameVal = null;

		int colsiz = this.columnNames.size();
		for ( j=0; j < colsiz; j++ )
		{
			colObj = (ColumnData) this.columnNames.get( j );
			if ( colObj == null )
				continue;
			cb = null;
			if ( hm_comboFlds.containsKey( Integer.toString( j ) ) ) 
			{
				ComboEditorContainer ceF =  (ComboEditorContainer) hm_comboFlds.get( Integer.toString( j ) );
				cb = ceF.m_comboBox;
				// A combo 50 column also reloads the choices of the column after it for the chosen
				// ID and repaints that cell, since that column's values depend on this one.
				if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )	
				{	
					String idVal = rec.getValue( colObj.m_tblColID );
					nameVal = this.pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
					if ( nameVal != null )
						cb.setSelectedItem( nameVal );
					// Also Initialize dependent instrType values to what now is
					this.parent.updComboValues( j+1, 60, Integer.parseInt( idVal ), 0 );					
					fireTableCellUpdated( row, j+1 );
				}
				else
				{	
					if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )	
					{	
						// A combo 60 column with no sub-ID reads its type ID from the column
						// before it; if that value is not a number the whole call returns and
						// later columns are left unset.
						ColumnData instrTypeCol = (ColumnData) this.columnNames.get( j-1 );	
						int typeID = 0;
						try
						{
							typeID = Integer.parseInt( rec.getValue( instrTypeCol.m_tblColID ) );
						}
						catch( Exception e ) 
						{
							return;
						}
						String idVal = rec.getValue( colObj.m_tblColID );
						nameVal = this.pIF.getComboValFromTblID( idVal, colObj.m_comboID, typeID );
						if ( nameVal != null )
							cb.setSelectedItem( nameVal );
					}
					else 
					{
						if ( colObj.m_comboType == 'D' )
						{
							String idVal = rec.getValue( colObj.m_tblColID );
							nameVal = this.pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
							if ( nameVal != null )
								cb.setSelectedItem( nameVal );
						}	
						else
						{	
							// For 'S' combos, items are compared by the text before " -" against
							// the stored value, e.g. a stored "AB" selects the item "AB -
							// Something".
							if ( colObj.m_comboType == 'S' )
							{
								nameVal = rec.getValue( colObj.m_tblColID );
								if ( nameVal != null )
								{	
									noItems = cb.getItemCount();
									for ( k=0; k < noItems; k++ )
									{
										String cbVal = (String)cb.getItemAt( k );
										pos = cbVal.indexOf( " -" );
										if ( pos != -1 )
										{	
											String valStr = cbVal.substring( 0, pos );
											if ( valStr.compareTo( (String)nameVal ) == 0 )
											{	
												cb.setSelectedIndex( k );
											}
										}
										else
										{
											// An item without " -" selects index 0, and later
											// items in the loop can still change the selection.
											cb.setSelectedIndex( 0 );
										}
									}
								}
							}
						}		
					}
				}
			}
		}	
	}
	
	//------------------------------------------------------------------------------------------------------------------------
	//	These routines are used to populate the TBL cells on a row selection by the user
	//------------------------------------------------------------------------------------------------------------------------
	public final Object getValueAt( int row, int column )
	{
		// Returns "" for a missing row or column definition. Combo columns show the text from
		// getComboValue mode 1 for the stored ID, 'B' columns become a Boolean that is true only
		// for "true" ignoring case, and other columns return the stored string with null shown as
		// "".
		SpecialMaster rec = null;

		//---------------------------------------------------------------------	
		try
		{
			rec = (SpecialMaster) rows.get( row );
			if ( rec == null )
				return "";
		}
		catch( Exception e )
		{
			return "";
		}

		//---------------------------------------------------------------------	
		ColumnData colObj = (ColumnData) columnNames.get( column );
		if ( colObj == null )
			return "";

		//---------------------------------------------------------------------	
		if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )	
		{	return pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID ), colObj.m_comboSubID );	}
		else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )	
		{	
			// The column before supplies the type ID for the lookup; a non-numeric value shows
			// this cell as "".
			ColumnData instrTypeCol = (ColumnData) columnNames.get( column-1 );
			int typeID = 0;
			try {	typeID = Integer.parseInt( rec.getValue( instrTypeCol.m_tblColID ) );	}
			catch( Exception e ) { return "";	}
			return 	pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID ), typeID );	
		}
		else 
		{
			if ( colObj.m_comboType == 'D' )
			{	return pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID ), colObj.m_comboSubID );	}
			else if ( colObj.m_colType == 'B' )
			{	return new Boolean( rec.getValue( colObj.m_tblColID ) );	}
			else if ( colObj.m_colType == 'D' || colObj.m_colType == 'T' )
			{
				String sValue = rec.getValue( colObj.m_tblColID );
				if ( sValue == null ) 
					sValue = "";
				return sValue;
			}
			else
			{
				String retStr = rec.getValue( colObj.m_tblColID );
				if ( retStr == null )
					return "";
				return retStr;
			}	
		}
	}

	//------------------------------------------------------------------------------------------------------------------------
	//	Table Row Editing Method - Set a value to be used when editing a column to save a value programmatically
	//------------------------------------------------------------------------------------------------------------------------
	public final void setValueAt( Object value, int row, int column )
	{
		// Writes an edited display value back in stored form; a null value, a missing row or a
		// missing column definition changes nothing.
		SpecialMaster rec = null;
		
		//---------------------------------------------------------------------	
		try
		{
			rec = (SpecialMaster) rows.get( row );
			if ( rec == null )
				return;
		} 	
		catch( Exception e )
		{
			return;	
		}

		//---------------------------------------------------------------------	
		ColumnData colObj = (ColumnData) columnNames.get( column );
		if ( colObj == null )
			return;

		if ( value == null )
			return;

		String sValue = value.toString(); 
		// Mode 2 turns the chosen text into an ID and mode 1 turns the stored ID into text; if the
		// text equals the current one, the call ends with nothing changed.
		if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )	
		{	
			String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );
			String oldVal  = pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID ), colObj.m_comboSubID );
			if( oldVal.equals( sValue ) )
				return;
			int newType = 0;
			try	{	newType = Integer.parseInt( idValue );	}
			catch( Exception e )	{	return;	}
			
			// Setting instrType to dependent Default Value: "1"
			ColumnData instrColObj = (ColumnData) this.columnNames.get( column+1 );
			rec.setValue( instrColObj.m_tblColID, "1" );
			// Change values for up coming actType but matches up with newType
			parent.updComboValues( column+1, 60, newType, 0  );
			rec.setValue( colObj.m_tblColID, idValue );				
			fireTableCellUpdated( row, column+1 );					
		}
		else
		{	
			// A combo 60 column looks up its texts under the type ID held by the column before it;
			// a non-numeric type ID leaves the cell unchanged.
			if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )	
			{	
				// Go backwards to combo column (-1) in order to get instrTypeID for accessing
				// correct ComboBox data:  Set value from ComboItem.
				ColumnData instrTypeCol = (ColumnData) columnNames.get( column-1 );
				int typeID = 0;
				try {	typeID = Integer.parseInt( rec.getValue( instrTypeCol.m_tblColID ) );	}
				catch( Exception e ) { return;	}
	
				String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, typeID );
				String oldVal  = pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID ), typeID );
				if( oldVal.equals( sValue ) )
					return;
				rec.setValue( colObj.m_tblColID, idValue );
			}
			else
			{
		   		if ( colObj.m_comboType == 'D' )
				{	
					String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );
					// Text with no matching ID leaves the stored value as it was.
					if ( idValue != null )
						rec.setValue( colObj.m_tblColID, idValue );
				}
				else if ( colObj.m_comboType == 'S' )
				{
					// Keeps only the code before " -", e.g. "AB - Something" is stored as "AB";
					// text without " -" is stored whole.
					int pos = sValue.indexOf( " -" );
					if ( pos != -1 )
						rec.setValue( colObj.m_tblColID, sValue.substring( 0, pos ) );
					else
				   		rec.setValue( colObj.m_tblColID, sValue );
				}
				else if ( colObj.m_colType == 'D' ) 
				{	
					if ( sValue != null )
					{	
						// Dates and times are converted to stored form with 'D' or 'T'; text that
						// cannot be converted leaves the old value in place.
						String dbDate = pIF.parseInToDBDate( sValue, 'D' );
						if ( dbDate != null )
							rec.setValue( colObj.m_tblColID, dbDate );
						dbDate = null;
					}	
				} 
				else if ( colObj.m_colType == 'T' ) 
				{	
					if ( sValue != null )
					{	
						String dbDate = pIF.parseInToDBDate( sValue, 'T' );
						if ( dbDate != null )
							rec.setValue( colObj.m_tblColID, dbDate );
						dbDate = null;
					}	
				} 
				else
				{	rec.setValue( colObj.m_tblColID, sValue );	}	
			}	
		}
		
		//---------------------------------------------------------------------	
		rec 	= null;
		colObj  = null;
	}

	//------------------------------------------------------------------------------------------------------------------------
	//	Method to SEARCH data and place it within data repository - Vector Class (rows)
	//------------------------------------------------------------------------------------------------------------------------
	public final void getSearchResults()
	{
		//---------------------------------------------------------------------
		Component par = parent;
		// Walks up to the top-level container and casts it to Frame for the search dialog, so the
		// panel must sit inside a Frame.
		while( par.getParent() != null )
		{	par = par.getParent(); }

		Frame frame = (Frame)par;
		int ret = pIF.getSearchResults( frame, saveValues.RealColNames, "SpecialMaster", 
										-1, null, columnNames, this.pIF.getRecKey1(), 2, srchRows);

		frame = null;
		// Rows change only when the search returned 1 and produced at least one result.
		if( ret == 1 && srchRows.size() > 0 )
		{	
			if ( rows.size() > 0 )
			{	
				//--- title, buttons, icons
				Object[] dlgBtns = { "YES","NO" };
											
				// The question is asked only when rows are already in the model.
				ret = this.dlgM.showDialog( "Clear existing rows\nbefore adding new ones?", 
											JOptionPane.QUESTION_MESSAGE, 
											dlgBtns, 
											dlgBtns[0] );
			
				// Button 0 is YES. Any other answer keeps the current rows and adds the results.
				if ( ret == 0 )
					rows.clear();
				dlgBtns = null;
			}	

			// Add each search result as a new row
			final int size = srchRows.size();				
			SpecialMaster tc;				
			for ( int i=0; i < size; i++ )
			{
				tc = null;
				tc = new SpecialMaster();
				// Each result string is parsed into a fresh record and appended after any rows
				// that were kept.
				tc.parseRow( (String) srchRows.get( i ) );
				rows.add( tc );
			}

			fireTableDataChanged();
		}
		// Emptied on every path so the next search starts with no leftover results.
		srchRows.clear();
		frame = null;
	}
					
	//------------------------------------------------------------------------------------------------------------------------
	//	This funct Init local colNames Array with Name of Columns for table Only.
	//------------------------------------------------------------------------------------------------------------------------
	public final void setColumnNames() throws Exception
	{
		//---------------------------------------------------------------------	
		int cnt = 0;
		// Loads the definitions for set 2045; the column count then follows the list size, combo
		// columns are rebuilt and registered, and the structure-changed event makes the table
		// rebuild its columns.
		columnNames.clear();
		ModelColumns.getModelColumns( 2045, columnNames );				
		m_columnCount = columnNames.size();
		createComboCols();
		pIF.registerComboCols( comboCols );
		fireTableStructureChanged();
	}

}
