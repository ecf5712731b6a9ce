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

public final class InstrBONDOPTModel extends AbstractTableModel 
{
    public boolean        editState       = false;
    /**
     * This same Vector is passed to every HeaderListener, so it is never reassigned, only cleared.
     * freeMemResources clears it instead of nulling it for the same reason.
     */
    protected final Vector     rows       = new Vector (10);
    protected ArrayList         columnNames = null;
    protected ArrayList           srchRows  = null;
    protected ArrayList         comboCols   = null; // Holds the column data for all columns containing a combo box cell editor...

    // Message Objects to communicate with the Server
    //
    private JMSMessage	           mesg = null;
    /**
     * detailMsg goes out with every request and its error code is read afterwards.
     */
    private JMSMessage		     detailMsg = null;

    // IO Interface Objects
    //
    private TablePanel                          parent = null;
    private PersistIF                             pIF  = null;
    private ModelIF                               mIF  = null;
    private DialogMgr                            dlgM  = null;

    /**
     * Set from columnNames.size() in setColumnNames. setColumnCount can change it, but
     * IsColsPopulated and JTable both index columnNames with it.
     */
    private int               m_columnCount = 0;
    /**
     * -1 means no row is selected, and cancelChanges sets it back to -1 when it removes row 0.
     */
    private int                      selRow = -1;
    private int                      selCol = -1;

    private String              allocDefID = null;     // Holds the default allocation ID returned by the server

    private static final int    SINGLE_SELECTION = 1;  // Indicator for a single row selected within the table.
    private static final int  MULTIPLE_SELECTION = 2;  // Indicator for a multiple row selection.

    // Class Inspection Inits
    //
    private InstrMaster             saveValues = null; // Private buffer used to hold the original value of row being edited.
	  
    /** 
	  * Constructor for the table model.
	  * @param pObj  -- the parent panel the table is on.
	  * @param pIF   -- the persistent interface to the server.
	  * @param mIF   -- the interface to other windows apart of this client.
	  * @param dlgM  -- the dialog manager for the parent window.
	  * @throws Exception
	  */
    //
    public InstrBONDOPTModel( final TablePanel pObj, final PersistIF pIF, final ModelIF mIF, final DialogMgr dlgM) throws Exception {
        // Init any reference or objects here!!!
        //
        this.parent = pObj;
        this.pIF    = pIF;
        this.mIF    = mIF;
        this.dlgM   = dlgM;
        this.saveValues = new InstrMaster(); // Buffer to temporary store the value before in A record is inserted/edited
        this.columnNames = new ArrayList ( 10 );
        this.srchRows    = new ArrayList ( 10 );
        this.comboCols   = new ArrayList ( 10 );
			
        this.mesg        = new JMSMessage();
        this.detailMsg   = new JMSMessage();
        // This must run after pIF and comboCols are assigned, because it builds the combo list and
        // registers it through pIF.
        setColumnNames(); // Call createComboCols() here.
			
    } // method InstrBONDOPTModel()
	  

    /** Method to free all he used resources for this class. */
	  public final void freeMemResources () {
        Debug.println("InstrBONDOPTModel:freeMemResources(): Called!");
      
        if (this.mesg != null) {
            mesg.clearMsg(); // Clear out the message object leaving it to be reused if needed.
            mesg = null;
        }
        if (this.detailMsg != null) {
            detailMsg.clearMsg();
            detailMsg = null;
        }
        if (saveValues != null) {
            saveValues.clearFlds(); // Clear out all the field values of the long term attribute...
            saveValues = null;
        }

        if ( columnNames != null ) {
            columnNames.clear();
            columnNames = null;
        }
        if ( srchRows != null  ) {
            srchRows.clear();
            srchRows = null;
        }
        if ( comboCols != null  ) {
            comboCols.clear();
            comboCols = null;
        }
        rows.clear();
        pIF = null;
        mIF = null;
        dlgM = null;
        allocDefID = null;
        parent = null;
	  } // method freeMemResources()
	  

	  
    // This method is used to query the Server for the default allocation ID.
    //
    /** Method to query the Server for the default allocation ID.
        INTERNAL USE ONLY */
    //
    public final void getDefAllocID () {
        JMSMessage retMsg = null;

        this.mesg.clearMsg();
        this.mesg.setAction ( BusDefs.GET_DEFALLOC_ACTION );
	   
        // A reply is awaited only when this returns 1. Any other value means the receive slot is
        // held, and nothing is sent.
        int retState = this.parent.setTblSrvRecvBlock(); // Set the Server response state to local window.
        if ( retState == 1 ) {
            retMsg = this.pIF.tblSrv_SendRecv ( this.mesg, this.detailMsg );
            // Only code 1 counts as success, and then the message load is taken as the ID String.
            int errCode = this.parent.processMsgErrCode ( retMsg, this.detailMsg.getErrorCode() );
            if ( errCode == 1 ) {
                // allocDefID stays null whenever the lookup fails, so callers must handle null.
                this.allocDefID = ( String )( retMsg.getObjLoad() );
            } else this.allocDefID = null;
		    
            if ( retMsg != null ) { retMsg.clearMsg(); retMsg = null; } // Clear up the reference from the message...
        } else {
            Debug.println ( "InstrBONDOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!" );
            this.allocDefID = null;
        }

	  } // method getDefAllocID()

	  

    // This method allows the caller to add a new row to the table.
    //
    /** 
	  * Method to add a new row to the end of the table.
	  * @return  1 
	  */
    //
    public final int addNewRow () {
        InstrMaster newRec = new InstrMaster();
        newRec.setValue ( InstrMasterDefs.INSTRTYPECODEID, TableDefs.BONDOPT_TYPEID_STR );
        this.rows.add  ( newRec ); // Add to the end of array list
		
        int rowIndx = this.rows.indexOf ( newRec ); // Find the index of the new rec
		
        // Edit state and selection are set before the insert event fires, so isCellEditable
        // already allows the new row when the table repaints.
        setEditState ( true );
        setSelRowCol ( rowIndx, 0 );
		 
        fireTableRowsInserted(rowIndx,rowIndx);
        return 1;
    } // method addNewRow()

	  

    // Method to retrieve the master ID value of a specific row.
    //
    /** Method to retrieve the master ID value of the row at index "selrow". */
    //
    public final String getMasterIDValue ( final int selrow ) {
        // Field 1 holds the ID that cancelChanges parses to decide whether a row is kept. A bad
        // index throws.
        InstrMaster i = (InstrMaster)(this.rows.get( selrow ) );
        return i.getValue( InstrMasterDefs.ID );
	  } // method getMasterIDValue()

	  
    // Method to save the values of a specific table record.
    //
    /** 
	  * Method to save the values of a specific table record.
	  * @param selRow  -- the index of the row to save to the server.
	  * @return  1 on success, else -1 on failure (either a Send or Receive Timeout occurred). 
	  */
    //
    public final int saveTblRec ( final int selRow ) {
        int errCode = 1;
        int retState;
        JMSMessage retMsg;
        String errMsg;
		
        if ( !IsColsPopulated() ) return -1; // We have a problem here

        try {
            this.mesg.clearMsg();
            this.mesg.setAction    ( 1 );
            this.mesg.setSubAction ( TableDefs.INSTRMASTER_SUBACTION ); // Call the specific Tables Server Action...
        
            // Get the record referenced by "selRow" and send it to the server...
            //
            Object recObj = ( this.rows.get( selRow ) );
            this.mesg.setObjLoad( recObj );
            retState   = this.parent.setTblSrvRecvBlock(); // Set the Server response state to local window.
            if ( retState == 1 ) {
                retMsg  = this.pIF.tblSrv_SendRecv ( this.mesg, this.detailMsg );
                errCode = this.parent.processMsgErrCode ( retMsg, this.detailMsg.getErrorCode() );
                if ( errCode == 1 ) {
                    // After a successful save the row is taken off the local list and edit state
                    // ends. fireTableDataChanged repaints everything, because the removal shifts
                    // row indices.
                    delRowFromArray(getSelRow());									 
                    this.editState = false;  // Turn off the editState...
                    fireTableDataChanged(); // Call a refresh on the model...
                } else if ( errCode == -1 ) { 
                    // The error text is chosen in this order: the message load, then the message's
                    // error text, then a fixed fallback.
                    errMsg = ( String )retMsg.getObjLoad();
                    if ( errMsg == null || errMsg.length() == 0 ) 
                        errMsg = retMsg.getErrorMsg();
                    if ( errMsg == null || errMsg.length() == 0 ) 
                        errMsg = "Save Unsuccessful!";
				 		
                    this.dlgM.showDialog ( errMsg, JOptionPane.ERROR_MESSAGE );
                    errMsg = null;
                } else if ( errCode == 5505 ) {
                    this.dlgM.showDialog ( "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE );
                    errCode = -1; // Need to return a valid error code back up the chain.
                }
                        
                if ( retMsg != null ) { retMsg.clearMsg(); retMsg = null; } // Clear up the reference from the message...
            } else {
                Debug.println ( "InstrBONDOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!" );
                errCode = -1;
            }
        } catch  ( Exception e ) {
            // Any exception, such as a bad row index, collapses to -1 with no dialog shown.
            errCode = -1;
        }

        // The detail error code is reset to 0 on every path, because processMsgErrCode reads it
        // after each send and a stale value would carry into the next request.
        if ( this.detailMsg != null ) this.detailMsg.setErrorCode ((short) 0);
        return errCode; 
    } // method saveTblRec();
	  

    /** Private Routine used to remove the "int" index row from the record array. Checks for exceptions */
    //
    private final void delRowFromArray ( final int indx ) {
        try {
            this.rows.remove  ( indx );
        } catch ( Exception e ) {}
    }


    // Method is used to clear out an un-saved new record...where the row data values were being
    // entered.
    //
    /** Method used to clear out an un-saved new record, where the row data values were being entered. */
    //
    public final int cancelChanges( final int row) {
        InstrMaster i = (InstrMaster)(this.rows.get( row ) );
        setEditState  ( false );
		
        // Editing is cancelled before the row is reset or removed, so the editor's pending value
        // is discarded rather than written through setValueAt into a row that has moved or gone.
        JTable table  = this.parent.getTableForParent();
        TableCellEditor ce = table.getCellEditor();
        if ( ce != null ) ce.cancelCellEditing(); // Make sure in case is stopped on a button yielding "stopCellEditing()" a true
        ce = null;
        // A positive key keeps the row. Zero or less treats it as unsaved and removes it. A null
        // or non-numeric key throws NumberFormatException after edit state is already off and
        // editing has been cancelled.
        int recKey = Integer.parseInt ( i.getValue( InstrMasterDefs.ID ) );
        if (recKey > 0) {
            resetRowValues(row);
            fireTableDataChanged ();
            this.selRow = row;  // Reset the "currently" selected row...
        } else {
            delRowFromArray(row);
            fireTableRowsDeleted(row,row);
            // The selection moves to the previous row, or to -1 when row 0 was removed.
            if ( row > 0 ) this.selRow = row-1;
            else this.selRow = -1;
        }
        table = null;
        return 1;
    } // method cancelChanges()

	  
    // Method allows the caller to clear whatever table rows are selected...
    //
    /** 
	  * Method to remove whatever is displayed on the table, however NOT the actual records from the server.
	  * @param selRows  -- the array of indices of rows to remove from the display; null or empty removes all rows.
	  * @return  1 
	  */
    //
    public final int clearRows ( final int[] selRows ) {
        int indx;
		
        this.mesg.clearMsg();
        if ( selRows != null && selRows.length > 0 ) {

            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList(size);
            for ( int i=0; i<size; i++ ) { 
                aL_tmp.add( this.rows.get(selRows[i]) ); 
            }

            // Each removal shifts the following rows down by one.
            int j = 0;
            for ( int i=0; i<size; i++ ) {
                indx = selRows[i];
                if ( j > 0 ) indx = selRows[i] - j;
                delRowFromArray(indx);
                j++;
            }

            if ( aL_tmp != null) aL_tmp.clear();
            aL_tmp = null;
            fireTableDataChanged(); // Call a refresh on the model...
        } else {
            this.rows.removeAllElements( );
            fireTableDataChanged(); // Call a refresh on the model...
        }

        return 1;
    } // method clearRows()


    // Method to check if all the required row fields have values entered!
    //
    /** 
	  * Method to ensure that all required row fields have values before saving it to the server.
	  * Every Date and Time column is required!!!
	  * @return   - true if all requirements have been met, false if the data was not fully entered.
	  */
    //
    private final boolean IsColsPopulated () {
        String errmsg;
        boolean ret = true; // Set to an Ok value...
        int i, j;
        InstrMaster rec;
        String aValue;
        ColumnData colData;
		
        int aRow = getSelRow();
        i = this.m_columnCount;
        // Runs m_columnCount times with j from 0 upward, so m_columnCount must not exceed
        // columnNames.size().
        for ( j=0 ;--i>=0; j++ ) {
            colData = this.getColumnData( j );
			 
            // We are only concerned with Date and Time fields here...
            //
            if ( colData.m_colType == 'D' || colData.m_colType == 'T' ) { 
                // Throws when nothing is selected (-1) and a Date or Time column exists.
                rec = (InstrMaster)( this.rows.get( aRow ) );
                aValue  = rec.getValue( colData.m_tblColID );
					 
                if ( aValue == null ) { // Present a dialog indicating the error
                    errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
                    this.dlgM.showDialog ( errmsg, JOptionPane.ERROR_MESSAGE );
                    errmsg = null;
                    ret = false;
                }
            }
        }
			
        rec = null;
        aValue = null;
        colData = null;
        return ret;
    } // method IsColsPopulated()
	  
	  	  
    /** 
	  * Method returns all the columns that are registered as requiring a combo list.
	  * @return   - ArrayList of registered combo columns.
	  */
    //
    public final ArrayList getComboCols () {
        return this.comboCols;
    } // method getComboCols()

    // This method is used to populate the comboColumns array with the 
    // column definitions that require the updating of data based on a 
    // change in another column. INTERNAL USE ONLY
    //
    /** 
	  * Method is used to populate the comboColumns array with the column definitions that require the 
	  * updating of data based on a change in another column. INTERNAL USE ONLY.	  
	  */
    //
    public final void createComboCols () {
        ComboUpdItem cbU;
        int size, i;
        ColumnData  colObj;
			
        // Clearing first lets repeated calls rebuild the list without duplicates.
        this.comboCols.clear();
        size = this.columnNames.size();
        for ( i=0; i<size; i++ ) {
            colObj = (ColumnData)  ( this.columnNames.get( i ) );
            if ( colObj.m_comboType == 'D' ) { // Has a Dynamic Combo Box Cell Editor ...
                if ( colObj.m_comboID != 60 ) { // Combo ID 60 marks combos that depend on a prior column's changed value!
                    cbU = new ComboUpdItem ( this.parent, i, new Integer( colObj.m_comboID), 0 ); // Has a combolist not dependent on a change in another column!
                    this.comboCols.add ( cbU );
                } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID != -1 ) { // Uses the combo type converted from the Sub ID
						 cbU = new ComboUpdItem ( this.parent, i, new Integer( this.pIF.convertToComboType( colObj.m_comboSubID ) ), 0 ); // Has a combolist not dependent on a change in another column!
						 this.comboCols.add ( cbU );
                } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) { // Is a "TABLE_COMBO"
						 cbU = new ComboUpdItem ( this.parent, i, new Integer( colObj.m_comboID ), -1 ); // Has a combolist of its own...
						 this.comboCols.add ( cbU );
                }
            }
        }

        cbU = null; colObj = null;
        return;
    } // method createComboCols


    // Unregister any columns with their specific combo cache...
    //
    /** Method used to unregister all columns that were registered with the specific combo cache items sets 
        registered with the DBCache manager. INTERNAL USE ONLY. */
    //
    public final void unRegisterComboCols () {
        this.pIF.unRegisterComboCols( this.comboCols );
        return;
    } // method unRegisterComboCols()

    
    /** 
	  * Method to retrieve the column name of the column at the index.
	  * @param column  -- the column index to retrieve value of.
	  * @return  the string name of the column at index "column".
	  */
    //
    public final String getColumnName ( final int column ) {
        // An index out of range throws rather than returning "".
        if ( this.columnNames != null ) return (( ColumnData )(this.columnNames.get( column ))).m_colTitle;
        else                            return "";
    } // method getColumnName()
	  	  	  
    // -------------------------------------------------------------------------------------------------------
    // Method to retrieve the specific column data definition by the column index.
    //
    /** 
	  * Method to retrieve the column definition object of the column at the index.
	  * @param column  -- the column index to retrieve value of.
	  * @return  the column definition at index "column".
	  */
    //
    public final ColumnData getColumnData ( final int column ) {
        // Returns null when no columns are loaded. An index out of range still throws.
        if ( ( this.columnNames != null ) && ( this.columnNames.size() > 0 ) ) return (ColumnData)(this.columnNames.get( column )); else return ( ColumnData )null;
    } // method getColumnData()


    // This method is invoke when the user want to change the sort order
    // on a particular column
    //
    /** 
	  * Returns a MouseListener specifically created for this table or namely the InstrModel table.
	  * This listener listens for changes that user would like to do to the table. Uses HeaderListener!
	  * @param table     -- the table the listener is for.
	  * @param header    -- the header of the table.
	  * @param renderer  -- the sort button renderer of the header.
	  * @return  the header mouse listener for this particular table.
	  */
    //
    public final MouseListener getHeaderListener ( final JTable table, final JTableHeader header, final SortButtonRenderer renderer ) throws Exception {
        // The listener receives this model's own rows Vector.
        return new HeaderListener(table,header,renderer,this.mIF,this.pIF,this.rows);
    } // method getHeaderListener()
	  

    // This method is invoke when the user want to change the column movement
    // on a particular table.
    //
    /** 
	  * Returns a JTableHeader Listener specifically created for this table or namely the InstrModel table.
	  * This listener listens for changes that user would like to do to move columns. Uses ColumMoveListener!
	  * @return  the custom column move listener for this particular table.
	  */
    //
    public final ColMoveListener getColumnMovementListener ( final JTable table, final SortButtonRenderer renderer) throws Exception {
        return new ColMoveListener(table,this.mIF,renderer);
    } // method getColumnMovementListener()


    /** 
	  * Method to check whether a cell is editable within the table. Override from super class implementation.
	  * @param row     -- the row cell to check if it is editable state.
	  * @param column  -- the column cell to check if it is editable state.
	  * @return  true if the cell is editable, else false.
	  */
    //
    public final boolean isCellEditable ( final int row, final int column ) {
        // A cell is editable only in edit state, only on the selected row, and only in columns
        // flagged editable.
        if ( !this.editState ) return false; // Nothing is editable unless the table is in edit state...
        if ( (( ColumnData )(this.columnNames.get( column ))).m_isEditable && row == this.selRow ) return true;
        else                          return false;
    } // method isCellEditable();


    // The following methods are used to get and set the default values,
	  
    /** Method to set the currently selected cell on the table. */
    public final void setSelRowCol ( final int row, final int col ) { this.selRow = row; this.selCol = col; }

    /** Method to retrieve the current selected row index. */
    public final int getSelRow () { return this.selRow; }

    /** Method to get the currently selected column. */
    public final int getSelCol () { return this.selCol; }

	  
    /** 
	  * Retrieves the row that is about to be edited; no values are copied.
	  * @param selRow   - the currently selected row within the table.
	  */
    //
    public final void saveRowValues ( final int selRow ) {
	     InstrMaster tc        = (InstrMaster)( this.rows.get( selRow ) );
	  } // method saveRowValues()


    /** 
	  * Retrieves the row whose changes are being dropped; no values are restored.
	  * @param prevRow     - the row selected within the table.
	  */
    //
    public final void resetRowValues( final int prevRow ) {
	     InstrMaster tc = (InstrMaster)( this.rows.get( prevRow ) );
    } // method resetRowValues()


    // Method to reset the edit state
    //
    /** Sets the edit state on the table determining whether anything can be edited. */
    public final void setEditState ( final boolean state ) { this.editState = state; }
	  
    /** Returns whether an editting event is currently taking place within the table! */
    public final boolean getEditState() { return this.editState; }
	  

    // GETTER SETTER METHODS
    /** Returns the column count on the table. */
    public final int getColumnCount() { return this.m_columnCount; }

    /** Method to set the new count for the number of columns on the table hance the model. */
    public final void setColumnCount ( final int newCnt ) { this.m_columnCount = newCnt; }
	  
    /** Returns the row count of the table. */
    public final int getRowCount() { return this.rows.size(); }


    /** Method returns the class of the column at index "c". */
    public final Class getColumnClass ( final int c ) { return getValueAt(0, c ).getClass(); }
		  
    // This is used by the special DefaultComboBoxModel model during deffered rendering of
    // regular table cells into dynamic ones.
    //
    /** 
	  * Method is used by the DefaultComboBoxModel model during deffered rendering of regular table cells into dynamic 
	  * ones. That is this routine checks the current cell for its corresponding row within the hashmap of combo editor
	  * cell fields being used by the table, if present this method will proceed to set the initial values that these fields
	  * are to contain within the cell when it is rendered DYNAMICALLY.
	  * @param row          - index of row that is being examined for possible existence of dynamic editors.
	  * @param hm_comboFlds - the hashmap indicating any dynamic editors currently existing within the table.
	  */
    //
    public final void setInitComboVals ( final int row, final HashMap hm_comboFlds ) {
        InstrMaster i = null;
        try {
            i = (InstrMaster)( this.rows.get( row ) );
            if ( i == null ) return;
        } catch (Exception e) { i = null; return; }
		  
        int j, colsiz = this.columnNames.size();
        JComboBox cb;
        Object nameVal;
        String idVal;
        ColumnData colObj;
        ColumnData instrTypeCol;
        ComboEditorContainer ceF;
		  
        for ( j=0; j<colsiz; j++ ) {
            colObj = (ColumnData)  ( this.columnNames.get( j ) );
            if ( colObj == null ) continue;
            cb = null; 
            // Keys in hm_comboFlds are column indices written as decimal strings, e.g. "3".
            if ( hm_comboFlds.containsKey( Integer.toString(j) ) ) {
                ceF = (ComboEditorContainer)(hm_comboFlds.get ( Integer.toString(j) ) );
                cb = ceF.m_comboBox;

                if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 ) { // Is a special case overriding the "String Value" type of combo's
                    idVal   = i.getValue( colObj.m_tblColID ); // Retrieve the current "ID" value from the instrModel table
                    nameVal = this.pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID ); // Gets the combo's value
                    if ( nameVal != null ) cb.setSelectedItem ( nameVal );
						  
                    // Set the "data" Value associated with the column for this field...
                    this.parent.updComboValues ( j+1, 60, Integer.parseInt( idVal ), 0 ); // Call the first time on a new row selection!
                    fireTableCellUpdated(row,j+1);
                    nameVal = null; idVal = null; cb = null;
                } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) { // Force should go here for updating all dependent on "id" type columns...
                    // For combo ID 60 with sub ID -1, the type ID comes from the column just left
                    // of it. If that value will not parse, the whole method returns, and combos in
                    // later columns keep their old selection.
                    instrTypeCol  = ( ColumnData ) (this.columnNames.get(j-1)); // Retrieve the Instrument Type column data...
                    int typeID = 0; 
                    try {
                        typeID = Integer.parseInt ( i.getValue ( instrTypeCol.m_tblColID ) ); // Retrieve the correct Type ID for this field.
                    } catch (Exception e) { typeID = 0; instrTypeCol = null; return; }
						  
                    // Ask the DBCacheMgr for a special combo value for this field...
                    idVal   = i.getValue( colObj.m_tblColID ); // Retrieve the current "ID" value from the instrModel table
                    nameVal = this.pIF.getComboValFromTblID( idVal, colObj.m_comboID, typeID ); // Gets the combo's value
                    if ( nameVal != null ) cb.setSelectedItem ( nameVal );
                    nameVal = null; idVal = null; cb = null;
                } else if ( colObj.m_comboType == 'D' ) { // Will ask the DB Cache Manger for the values to be displayed into the combo box.
                    idVal   = i.getValue( colObj.m_tblColID ); // Retrieve the current "ID" value from the instrModel table
                    nameVal = this.pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID ); // Gets the combo's value
                    if ( nameVal != null ) cb.setSelectedItem ( nameVal );
                    nameVal = null; idVal = null; cb = null;
                } else if ( colObj.m_comboType == 'S' ) { // Has a Static Combo that is already defined...
                    String valStr, cbVal;
                    int noItems, k, pos;
                    boolean found = false;
                    nameVal = i.getValue( colObj.m_tblColID ); // Retrieve the current "String" value from the object of the table
                    if ( nameVal != null ) { // Set this selected item on the combo box...!!!
                        noItems = cb.getItemCount();
                        for ( k=0; k<noItems; k++ ) {
                            cbVal = (String)( cb.getItemAt( k ) );
                            pos = cbVal.indexOf ( " -" );
                            if ( pos != -1 ) {
                                valStr = cbVal.substring(0,pos);
                                if ( valStr.compareTo((String)(nameVal)) == 0 ) { cb.setSelectedIndex(k); found = true; }
                            } else if ( !found )
                                cb.setSelectedIndex(0); // Sets the first item in the combo to be the default ones...!!!
                        }
                        valStr = null;
                    }
                    nameVal = null; cb = null;
                }
            } // end of if ( hm_comboFlds.containsKey( j ) )
        }
        i = null; colObj = null; instrTypeCol = null; ceF = null; cb = null;
    } // method setInitComboVals
    

    // This routine will retrieve the representation of the cell value
    // located at row,column in the table.
    //
    /** 
	  * Retrieves the value object at the row,column position within the table model.
	  * The basic algorithm that is performed here is to retrieve the MasterClient (MC) row within the array
	  * based on ROW. Once this object is retrieved the system then proceeds to retrieve the column data value
	  * from the ColumnData vector at the column index.
	  * This routine converts the DB "String" values that are returned by the server request into real OBJECTS here!
	  * @param row    - the row within the table where the requested value should be contained.
	  * @param column - the column within the table where the value requested should be retrieved.
	  * @return   the DB formatted data object at this specific row,column coordinate within the table.
	  */
    //
    public final Object getValueAt( final int row, final int column ) {
        InstrMaster i = null;
        try {
            i = ( InstrMaster )( this.rows.get( row ) ); // Retrieve the specific client row!
            if ( i == null ) return "";
        } catch (Exception e) { i = null; return "";  }

        ColumnData colObj = (ColumnData)( this.columnNames.get( column ) );
        if ( colObj == null ) return "";
		  
        Object retObj;
        String retStr;

        // getComboValue mode 1 maps a stored ID to its display text, and mode 2 (used in
        // setValueAt) maps display text back to an ID.
        if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 ) { // Is a special case overriding the "String Value" type of combo's
            // Ask the DBCacheMgr for a special combo value for this field...
            retObj = this.pIF.getComboValue ( 1, colObj.m_comboID, 
                                              i.getValue(colObj.m_tblColID), colObj.m_comboSubID );
        } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) {
            // The column at column-1 must hold the type ID, so a column 0 defined this way throws.
            // An unparseable type value makes the cell show "".
            ColumnData instrTypeCol  = ( ColumnData ) (this.columnNames.get(column-1));
            int typeID = 0; 
            try {
                typeID = Integer.parseInt ( i.getValue( instrTypeCol.m_tblColID ) );
            } catch (Exception e) { typeID = 0; instrTypeCol = null; return ""; }
				
            // Ask the DBCacheMgr for a special combo value for this field...
            retObj = this.pIF.getComboValue ( 1, colObj.m_comboID, 
                                              i.getValue(colObj.m_tblColID), typeID );
        } else if ( colObj.m_comboType == 'D' ) { // Will ask the DBCache Mgr for the correct value for this combo box.
            retObj = this.pIF.getComboValue ( 1, colObj.m_comboID, 
                                              i.getValue(colObj.m_tblColID), colObj.m_comboSubID );
        } else if ( colObj.m_colType == 'B' ) { // Expects a boolean return
            // The Boolean is true only for "true" in any letter case. A null field gives false.
            retObj = new Boolean( i.getValue ( colObj.m_tblColID ) );
        } else if ( colObj.m_colType == 'D' || colObj.m_colType == 'T' ) { 
            retStr = i.getValue ( colObj.m_tblColID ); // Dates and Times are returned as their DB Strings
            if ( retStr == null ) retStr = "";
            retObj = retStr;
        } else {
            retStr = i.getValue ( colObj.m_tblColID ); // returns all others are Strings/NUMBERS!!!!
            if ( retStr == null ) retStr = "";
            retObj = retStr;  
        }
        i = null; retStr = null; colObj = null;
        return retObj;
    } // method getValueAt()

    
    // This routine will update the value of the cell of the data model
    // located at row,column in the table.
    //
    /** 
	  * Updates the value object at the row,column position within the table model.
	  * The basic algorithm that is performed here is to retrieve the MasterClient (MC) row within the array
	  * based on ROW. Once this object is retrieved the system then proceeds to retrieve the column data value
	  * from the ColumnData vector at the column index.
	  * The action we are trying to accomplish here is to get the new "DB" type of value to place into the row's
	  * column value location. Dates are obviously going to change!
	  * @param value  - the object containing the formatted value for the row,column cell.
	  * @param row    - the row within the table where the value is to be updated.
	  * @param column - the column within the table where the value requested should be updated.
	  */
    //
    public final void setValueAt ( final Object value, final int row, final int column) {
        String dbDate;
	
        InstrMaster i = null;
        try {
            i = ( InstrMaster )( this.rows.get( row ) ); // Retrieve the specific client row!
            if ( i == null ) { return; }
        } catch (Exception e) {
            // The row may no longer exist in the model.
            return; 
        }

        ColumnData colObj = (ColumnData)( this.columnNames.get( column ) );
        if ( colObj == null ) return;
        // A null value is ignored, and so is a row index out of range.
        if ( value == null ) return;
        String newVal, sValue = value.toString();
        int typeID = 0;
		  
        ColumnData instrTypeCol;
        String oldVal;
        int     pos;
        String idValue;
		  
        if ( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 ) { // Is a special case overriding the "String Value" type of combo's
            // Ask the DBCacheMgr for a special IDvalue for this field...
            idValue = this.pIF.getComboValue ( 2, colObj.m_comboID, 
                                               sValue, colObj.m_comboSubID );

            // double check to see that the values has changed...
            oldVal = this.pIF.getComboValue ( 1, colObj.m_comboID, 
                                              i.getValue(colObj.m_tblColID), colObj.m_comboSubID );
            // If the displayed text is unchanged, this returns early, so the dependent column is
            // not reset just by re-selecting the same entry.
            if ( oldVal.equals(sValue) ) {
					return;
            }
            try {
					// The looked-up ID must parse as an int. If it does not, nothing is written to
					// either column.
					typeID = Integer.parseInt ( idValue );
            } catch (Exception e) { typeID = 0; idValue = null; return; }

            // If the InstrType field changes then reset the AllocType to its first value!!!
            instrTypeCol  = ( ColumnData ) (this.columnNames.get(column+1));
            i.setValue ( instrTypeCol.m_tblColID, "1" ); // Automatically set the Alloc Type abbrv to the 1st valuein its combo...
            this.parent.updComboValues ( column+1, 60, typeID, 0 ); // Call the ALLOCTYPE fields default value here!
            i.setValue ( colObj.m_tblColID, idValue );

            // Refresh the dependent column...
            fireTableCellUpdated(row,column+1);
        } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) { 

            // Get the current instrType field value from the previous column...
            instrTypeCol  = ( ColumnData ) (this.columnNames.get(column-1));
            typeID = 0; 
            try {
                typeID = Integer.parseInt ( i.getValue( instrTypeCol.m_tblColID ) );
            } catch (Exception e) { typeID = 0; instrTypeCol = null; return; }
				
            idValue = this.pIF.getComboValue ( 2, colObj.m_comboID, sValue, typeID );
            // double check to see that the values has changed...
            oldVal = this.pIF.getComboValue ( 1, colObj.m_comboID, 
                                              i.getValue(colObj.m_tblColID), typeID );
            if ( oldVal.equals(sValue) ) return;
			 	
            i.setValue ( colObj.m_tblColID, idValue );
        } else if ( colObj.m_comboType == 'D' ) {
            // Get the ID value for this sValue
            idValue = this.pIF.getComboValue( 2, colObj.m_comboID, sValue, colObj.m_comboSubID );
            // If the text maps to no ID, the field keeps its previous value.
            if ( idValue != null ) i.setValue( colObj.m_tblColID, idValue ); // Save the new "ID" value from the special combo box!!!
        } else if ( colObj.m_comboType == 'S' ) { // Static combo: keep the text before " -" when present.
            // Only the text before " -" is stored, e.g. "X - Desc" stores "X". Text without " -"
            // is stored whole.
            pos = sValue.indexOf ( " -" );
            if ( pos != -1 ) { i.setValue ( colObj.m_tblColID, sValue.substring (0,pos) ); }
            else i.setValue ( colObj.m_tblColID, sValue ); // Combo's Static Value...therefore THE "String Value" and the "Database Value" are one and the same. e.g. VOLs and CLAs...
        } else if ( colObj.m_colType == 'D' ) { 
            if ( sValue != null ) {
                // The text is converted to its DB form. If conversion fails, the field is left
                // unchanged.
                dbDate = this.pIF.parseInToDBDate( sValue, 'D' );
                if ( dbDate != null ) i.setValue ( colObj.m_tblColID, dbDate );
            }
        } else if ( colObj.m_colType == 'T' ) { 
            if ( sValue != null ) {
                dbDate =  this.pIF.parseInToDBDate( sValue, 'T' );
                if ( dbDate != null ) i.setValue ( colObj.m_tblColID, dbDate );
            }
        } else {
            newVal = sValue; // The basic case a "String" type data!!!
            i.setValue ( colObj.m_tblColID, newVal );
        }
        // Null out any non-persistant/newly instantiated objects!!!
        i = null; colObj = null; newVal = null; sValue = null;  
        dbDate = null; instrTypeCol = null; oldVal = null;
			
    }   // method setValueAt()


    // Method to add the search results to the table.
    //
    /** 
	  * Method to process the search results returned from the server upon query. INTERNAL USE ONLY!!!
	  * This method first queries the user to see if they would like to clear or keep the existing records that
	  * occupy the table when adding any new search results. The caller must understand that the actual records
	  * remain on the server, by not clearing the client side they will effectively make two copies of the record
	  * they are wanting to insert/add.
	  */
    //
    public final void getSearchResults () {
        int ret, size, i;
        InstrMaster tc;
        Object [] dlgBtns;
        Component par;
		
        // Walks up to the top-level ancestor. The cast throws ClassCastException if that ancestor
        // is not a Frame.
        for (par = this.parent; par.getParent() != null; par=par.getParent()); // Find the top level frame
        Frame frame = (Frame)par;	 
        dlgBtns = null;
        ret = this.pIF.getSearchResults ( frame, this.saveValues.RealColNames, "InstrMaster",
                                          3, "7", this.columnNames, this.pIF.getRecKey1(), MULTIPLE_SELECTION, this.srchRows );
		  
        if ( ret == 1 ) { // Modal Option is Applicable...
            if ( this.srchRows.size() > 0 ) {
                if (this.rows.size() > 0) {
                    dlgBtns = new Object [2];
                    dlgBtns[0] = (Object)"YES";  dlgBtns[1] = (Object)"NO";
                    // Answer 0 (YES) clears the table and continues. Any other answer keeps the
                    // existing rows and adds the results after them.
                    ret = this.dlgM.showDialog ( "Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE,
                                                 dlgBtns, dlgBtns[0] );
                    if ( ret == 0 ) this.rows.clear(); // Erases all elements from the table...
                    dlgBtns = null;
                }

                // Process the search rows here and add them to the table model!!!!
                size = this.srchRows.size();
                for (i = 0; i < size; i++){
                    tc = null;
                    tc = new InstrMaster();     
                    // Each buffered search row must be a String, which is parsed into a new record
                    // appended after any rows kept.
                    tc.parseRow ( (String)( this.srchRows.get ( i ) ) );
                    this.rows.add ( tc );
                }
                fireTableDataChanged(); // Call a refresh on the model...
            }
        } // end of valid modal frame
		  
        // The search buffer is emptied on every path.
        this.srchRows.clear();
        frame = null;
    } // method getSearchResults()
	

    /** This method will populate the Columns ArrayList object with the column definitions that the
        server has defined. INTERNAL USE ONLY. */
    //
    public final void setColumnNames() throws Exception {
        int cnt = 0;
		
        this.columnNames.clear();
        InstrModelCols.getModelColumns ( 7, this.columnNames );

        this.m_columnCount = this.columnNames.size();
        createComboCols(); // Create the internal mappings for the special combo columns
        this.pIF.registerComboCols( this.comboCols );

        fireTableStructureChanged();
    } // method setColumnNames()
}
