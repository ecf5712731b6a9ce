/*
 * Swing table model for a JTable of InvestEntMaster records, with one record in the rows vector
 * per table row and one ColumnData in columnNames per column. The constructor loads the column
 * definitions, builds the dropdown column list and registers it with pIF. getValueAt and
 * setValueAt convert stored IDs to display text and back through pIF. Editing is a fixed cycle:
 * addNewRow or an external selection turns on edit state, saveRowValues takes a snapshot, and the
 * cycle ends in either saveTblRec, which makes a message round trip through parent and pIF, or
 * cancelChanges, which restores the snapshot. After freeMemResources most methods fail with null
 * references.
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
import com.ralnefen.tableObj.InvestEntMaster;
import com.ralnefen.tableObj.InvestEntMasterDefs;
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

public final  class InvestEntMasterModel extends AbstractTableModel {
    
    /**
     * Read by isCellEditable; addNewRow turns it on, while cancelChanges and a successful
     * saveTblRec turn it off.
     */
    public       boolean              editState = false;
    /**
     * Final, so it is cleared rather than replaced; getHeaderListener passes this same vector, so
     * header sorting works on the live rows.
     */
    protected final Vector              rows = new Vector (10);
    /**
     * Holds ColumnData entries whose list position equals the model column index, as getValueAt,
     * setValueAt and createComboCols assume.
     */
    protected    ArrayList           columnNames = null;
    /**
     * Filled by pIF.getSearchResults with one string per found record and emptied at the end of
     * every getSearchResults call.
     */
    protected    ArrayList           srchRows = null;
    /**
     * Holds one ComboUpdItem per dropdown column, rebuilt by createComboCols and handed to pIF for
     * registration and unregistration.
     */
    protected    ArrayList           comboCols = null;
                 
    /**
     * Reused request message, cleared before each use; detailMsg receives the detail error code,
     * which saveTblRec resets to 0 afterwards.
     */
    private      JMSMessage          mesg = null;
    private      JMSMessage          detailMsg = null;
    private      TablePanel          parent = null;
    private      PersistIF           pIF = null;
    private      ModelIF             mIF = null;
    private      DialogMgr           dlgM = null;
    private      int                 m_columnCount = 0;
    /**
     * The value -1 means no row is selected; cancelChanges and addNewRow keep it in step with row
     * insertions and deletions.
     */
    private      int                 selRow = -1;
    private      int                 selCol = -1;
    /**
     * Set by getDefAllocID, and null whenever that round trip fails.
     */
    private      String              allocDefID = null;
    
    private static final int         SINGLE_SELECTION = 1;
    private static final int         MULTIPLE_SELECTION = 2;
    
    /**
     * Snapshot of one row for cancelChanges; getSearchResults also reads its RealColNames.
     */
    private    InvestEntMaster       saveValues = null;
        
    /**
     * Collections and both messages are created before setColumnNames runs, because that call
     * fills columnNames and comboCols and also calls pIF, so pIF must already be assigned.
     */
    public InvestEntMasterModel ( TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM ) 
        throws Exception {
        parent = pObj;
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;
        saveValues = new InvestEntMaster();
        columnNames = new ArrayList ( 10 );
        srchRows = new ArrayList ( 10 );
        comboCols = new ArrayList ( 10 );
        mesg = new JMSMessage();
        detailMsg = new JMSMessage ();
        setColumnNames ();
    }
    
    /**
     * Releases messages, snapshot and collections and drops every collaborator reference. Any
     * later call that touches mesg, pIF, parent or columnNames throws NullPointerException, except
     * getColumnName and getColumnData, which return "" and null.
     */
    public final  void freeMemResources () {
        
        Debug.println( "InvestEntMasterModel:freeMemResources(): Called!");

        if ( mesg != null ) {
            mesg.clearMsg();
            mesg = null;
        }
        
        if ( detailMsg != null ) {
            detailMsg.clearMsg();
            detailMsg = null;
        }


        if ( saveValues != null ) {
            saveValues.clearFlds();
            saveValues = null;
        }
        
        if ( columnNames != null ) {
            columnNames.clear();
            columnNames = null;
        }
        
        if ( srchRows != null ) {
            srchRows.clear();
            srchRows = null;
        }
        
        if ( comboCols != null ) {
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
     * Sends the request only after parent.setTblSrvRecvBlock returns 1. processMsgErrCode folds
     * the reply and the detail error code into one code, and only code 1 stores the reply payload
     * as the ID string.
     */
    public final  void getDefAllocID () {
        
        int retState;
        int errCode;
        JMSMessage retMsg;
        
        mesg.clearMsg();
        mesg.setAction( BusDefs.GET_DEFALLOC_ACTION );
        retState = parent.setTblSrvRecvBlock ();
        if ( retState == 1 ) {
            retMsg = pIF.tblSrv_SendRecv ( mesg, detailMsg );
            errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
            if ( errCode == 1) {
                allocDefID = (String)retMsg.getObjLoad();
            }
            else {
                allocDefID = null;
            }
            // The reply is cleared only after its payload has been read.
            if ( retMsg != null ) {
                retMsg.clearMsg();
                retMsg = null;
            }
        }
        else {
            Debug.println( "InvestEntMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
        }
    }
    
    /**
     * Appends a blank record and finds its index with indexOf, which for a newly appended record
     * is the last position (with 3 rows, index 3). That row is selected at column 0 and, with edit
     * state on, becomes the only editable row. Always returns 1.
     */
    public final  int addNewRow () {

        InvestEntMaster newRec = new InvestEntMaster();
        rows.add ( newRec );
        int rowIndx = rows.indexOf ( newRec );
        setEditState ( true );
        setSelRowCol ( rowIndx, 0 );
        fireTableRowsInserted( rowIndx, rowIndx );
        return 1;
    }
    
    /**
     * Returns the ID field of the record at the given index; an index outside the vector throws
     * from Vector.get.
     */
    public final String getMasterIDValue ( int selrow ) {
        InvestEntMaster i;
        i = (InvestEntMaster)rows.get( selrow );
        return i.getValue( InvestEntMasterDefs.ID );
    }
    
    /**
     * Checks required columns before any message is sent. Returns 1 on success and -1 on a
     * validation failure, a block failure, an exception, a -1 reply or code 5505; any other code
     * from processMsgErrCode is returned unchanged.
     */
    public final  int saveTblRec ( int selRow ) {
        
        if ( ! IsColsPopulated () ) return -1;
        int retState;
        int errCode = 1;

        try {
            mesg.clearMsg();
            mesg.setAction( 1 );
            mesg.setSubAction( TableDefs.INVESTENTMASTER_SUBACTION );
            Object recObj = rows.get( selRow );
            mesg.setObjLoad( recObj );
            retState = parent.setTblSrvRecvBlock ();
            if ( retState == 1 ) {
                JMSMessage retMsg = pIF.tblSrv_SendRecv ( mesg, detailMsg );
                errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
                // On success the row at the current selection (getSelRow, not the selRow argument)
                // is removed from the table and edit mode ends.
                if ( errCode == 1 ) {
                    delRowFromArray ( getSelRow() );
                    editState = false;
                    fireTableDataChanged();
                }
                else if ( errCode == -1 ) {
                    String errMsg = (String)retMsg.getObjLoad();
                    // Picks the error text in order: the reply payload, then the reply's error
                    // message, then a fixed text.
                    if ( errMsg == null || errMsg.length() == 0 ) errMsg = retMsg.getErrorMsg();
                    if ( errMsg == null || errMsg.length() == 0 ) errMsg = "Save Unsuccessful!";
                    dlgM.showDialog ( errMsg, JOptionPane.ERROR_MESSAGE );
                    errMsg = null;
                }
                else if (  errCode == 5505 ) {
                    // Code 5505 gets its own dialog and is then reported to the caller as -1.
                    dlgM.showDialog ( "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE );
                    errCode =  -1;
                }
                if ( retMsg != null ) {
                    retMsg.clearMsg();
                    retMsg = null;
                }
            }
            else {
                Debug.println( "InvestEntMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                errCode = -1;
            }
        } 
        catch ( Exception e ) {
            // Any exception during the round trip is logged and reported as -1, with no dialog.
            Debug.println( "InvestEntMasterModel:saveTblRec():  ERROR: Exception: " + e );
            errCode = -1;
        } 
        // Runs whether or not the round trip succeeded, so the next request starts from detail
        // error code 0.
        if ( detailMsg != null ) detailMsg.setErrorCode((short)0);
        return errCode;
    }
                
    /**
     * Removes one row and ignores any exception, so an out-of-range index leaves rows unchanged.
     */
    private  final void delRowFromArray ( int indx ) {
        try {
            rows.remove (indx);
        }
        catch (Exception e) {}
    }

    /**
     * Any open cell editor is cancelled first, so its pending text is never written back through
     * setValueAt. A record whose ID is above 0 gets its snapshot back, which needs an earlier
     * saveRowValues for the same row. Any other record is taken as unsaved and removed.
     */
    public final  int cancelChanges ( int row ) {        
        InvestEntMaster i;        
        i = (InvestEntMaster)rows.get( row );
        setEditState ( false );
        JTable table = parent.getTableForParent();
        TableCellEditor ce = table.getCellEditor();
        if ( ce != null ) ce.cancelCellEditing();
        ce = null;
        // The ID must be a numeric string, or parseInt throws NumberFormatException.
        int recKey = Integer.parseInt (i.getValue(InvestEntMasterDefs.ID));
        if (  recKey > 0 ) {
            resetRowValues ( row );
            fireTableDataChanged();
            selRow = row;
        }
        else {
            delRowFromArray ( row );
            fireTableRowsDeleted ( row,row );
            // The selection moves to the row above: cancelling a new row at index 4 selects 3, and
            // at index 0 it selects -1.
            if ( row > 0 ) selRow = row-1; else selRow = -1;
        }
        table = null;
        return 1;
    }
    
    /**
     * With indices given, only those rows are removed; with a null or empty array, every row is
     * removed. Always returns 1.
     */
    public final  int clearRows ( int[] selRows ) {
        mesg.clearMsg();
        if ( selRows != null && selRows.length > 0 ) {
            int size = selRows.length;
            ArrayList aL_tmp = new ArrayList ( size );
            for ( int i=0; i < size; i++ ) {
                aL_tmp.add ( rows.get(selRows[i]) );
            }
            int j=0;
            int indx = 0;
            // Each earlier removal shifts the later rows up by one, so j counts removals and
            // adjusts each index. This requires ascending order: with {1,3,4} the removals take
            // index 1, then 3-1=2, then 4-2=2.
            for ( int i=0; i < size; i++ ) {                
                indx = selRows[i];
                if ( j > 0 ) indx -= j;
                delRowFromArray ( indx );
                j++;
            }
            if ( aL_tmp != null ) aL_tmp.clear();
            aL_tmp = null;
            fireTableDataChanged();
        }
        else {
            rows.removeAllElements();
            fireTableDataChanged();
        }
        return 1;
    }
    
    /**
     * Checks every column of type 'D' or 'T' in the selected row. Only a null value fails; an
     * empty string passes. Each missing column gets its own dialog before false is returned, so
     * several dialogs can appear in a row.
     */
    private  final boolean IsColsPopulated () {
        
        boolean ret = true;
        String errmsg = null;
        int aRow = getSelRow();
        int i = m_columnCount;
        int j = 0;
        // The loop only counts down m_columnCount times, while j walks the columns in order from
        // 0.
        while ( --i >= 0 ) {
            ColumnData colData = getColumnData( j );
            if ( colData.m_colType == 'D' ||
                colData.m_colType == 'T' ) {
                InvestEntMaster rec = (InvestEntMaster)rows.get( aRow );
                String aValue = rec.getValue( colData.m_tblColID );
                if ( aValue == null ) {
                    errmsg = "Column: " + colData.m_colTitle.toUpperCase() +
                        " is required!";
                    dlgM.showDialog ( errmsg, JOptionPane.ERROR_MESSAGE );
                    errmsg = null;
                    ret = false;
                }
            }
            j++;
        }    
        errmsg = null;
        return ret;
    }

    public final ArrayList getComboCols () {
        return comboCols;
    }
    
    /**
     * Adds an entry only for columns whose combo type is 'D'. A combo ID other than 60 is used as
     * it is. Combo ID 60 with a sub ID set is converted by pIF.convertToComboType. Combo ID 60
     * with sub ID -1 keeps 60 and passes -1 as the last argument instead of 0.
     */
    public final void createComboCols () {
        
        int i,size;

        comboCols.clear();
        size = columnNames.size();
        for ( i=0; i < size; i++ ) {
            ColumnData colObj = (ColumnData)columnNames.get(i);
            if ( colObj.m_comboType == 'D' ) {
                if ( colObj.m_comboID != 60 ) {
                    ComboUpdItem cbU = new ComboUpdItem ( 
                        parent, i, new Integer(colObj.m_comboID), 
                        0 );
                    comboCols.add ( cbU );
                }
                else if ( colObj.m_comboID == 60 &&
                    colObj.m_comboSubID != -1 ) {
                    ComboUpdItem cbU = new ComboUpdItem (
                        parent, i, 
                        new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 
                        0 );
                    comboCols.add ( cbU );
                }
                else if ( colObj.m_comboID == 60 &&
                    colObj.m_comboSubID == -1 ) {
                    ComboUpdItem cbU = new ComboUpdItem ( 
                        parent, i, new Integer(colObj.m_comboID), 
                        -1 );
                    comboCols.add ( cbU );
                }
            }
        }
    }

    public final  void unRegisterComboCols () {
        pIF.unRegisterComboCols ( comboCols );        
    }

    /**
     * Returns "" once freeMemResources has cleared columnNames.
     */
    public final  String getColumnName ( int column ) {
        if ( columnNames != null )
            return ((ColumnData)(columnNames.get( column ))).m_colTitle;
        else return "";
    }

    /**
     * Returns null when no columns are loaded; an out-of-range index still throws.
     */
    public final     ColumnData getColumnData ( int column ) {
        if ( columnNames != null && columnNames.size() > 0 )
            return ((ColumnData)columnNames.get( column ));
        else return (ColumnData)null;
    }
    
    public final  MouseListener getHeaderListener ( JTable table, 
        JTableHeader header, SortButtonRenderer renderer ) throws Exception {
        return ( new HeaderListener ( table, header, renderer, mIF, pIF, rows ) );                
    }            

    public final  ColMoveListener getColumnMovementListener ( JTable table,
        SortButtonRenderer renderer ) throws Exception {
        return ( new ColMoveListener ( table, mIF, renderer ) );                
    }            

    /**
     * Only one row can be edited at a time: edit state must be on, the column must be marked
     * editable and the row must be the selected one.
     */
    public final  boolean isCellEditable (int row, int column) {        
        if ( ! editState ) return false;
        if ( ((ColumnData)columnNames.get( column )).m_isEditable && row == selRow )
            return true;
        else
            return false;
    }

    public final  void setSelRowCol ( int row, int col ) {
        selRow = row;
        selCol = col;
    }

    public final  int getSelRow () {
        return selRow;
    }

    public final  int getSelCol () {
        return selCol;
    }

    /**
     * Copies the row into the snapshot; resetRowValues copies the other way, so the two calls form
     * the undo pair that cancelChanges uses.
     */
    public final  void saveRowValues ( int selRow ) {
        InvestEntMaster tc = (InvestEntMaster)rows.get( selRow );
        saveValues.copyValues ( tc );
    }

    public final  void resetRowValues ( int prevRow ) {
        InvestEntMaster tc = (InvestEntMaster)rows.get( prevRow );
        tc.copyValues ( saveValues );
    }
    
    public final  void setEditState ( boolean state ) {
        editState = state;
    }

    public final  boolean getEditState () {
        return editState;
    }
    
    /**
     * Stored apart from columnNames; setColumnCount can change it, and IsColsPopulated checks this
     * many columns.
     */
    public final  int getColumnCount() {
        return m_columnCount;
    }
    
    public final  void setColumnCount ( int newCnt ) {
        m_columnCount = newCnt;
    }
    
    public final  int getRowCount() {
        return rows.size();
    }
    
    /**
     * The column class comes from row 0. With no rows, getValueAt returns "", so every column
     * reports String; a 'B' column reports Boolean, which makes JTable render a checkbox.
     */
    public final  Class getColumnClass (int c) {
        return getValueAt(0, c).getClass();
    }
    
    /**
     * Sets each combo editor in hm_comboFlds, keyed by the column index as a string, to show the
     * row's stored value. A missing row makes it return without doing anything.
     */
    public final  void setInitComboVals ( int row, HashMap hm_comboFlds ) {
        
        InvestEntMaster i; 
        try {
            i = (InvestEntMaster)rows.get (row);
            if ( i == null ) return;
        }
        catch ( Exception e ) {
            return;
        }
        
        int colsiz = columnNames.size();
        for ( int j=0; j < colsiz; j++ ) {            
            ColumnData colObj = (ColumnData)columnNames.get( j );
            if ( colObj != null ) {
                ComboEditorContainer ceF;
                JComboBox cb = null;
                if ( hm_comboFlds.containsKey(Integer.toString(j)) ) {
                    ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
                    cb = ceF.m_comboBox;                
                    // For combo ID 50 with sub ID -1, the stored ID also reloads the list of the
                    // next column (combo ID 60) through parent.updComboValues, and that cell is
                    // repainted. The stored ID must parse as an int.
                    if ( colObj.m_comboID == 50 &&
                        colObj.m_comboSubID == -1 ) {
                        String idVal = i.getValue(colObj.m_tblColID);
                        Object nameVal = 
                            pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
                                colObj.m_comboSubID );
                        if ( nameVal != null ) 
                            cb.setSelectedItem ( nameVal );
                        parent.updComboValues( j+1, 60,
                            Integer.parseInt(idVal), 0 );
                        fireTableCellUpdated ( row, j+1);                    
                    }
                    else if ( colObj.m_comboID == 60 &&
                        colObj.m_comboSubID == -1 ) {
                        // Combo ID 60 with sub ID -1 takes its type from the column to its left.
                        // If that value does not parse, the method returns and no later columns
                        // are processed.
                        ColumnData instrTypeCol = (ColumnData)columnNames.get( j-1 );
                        int typeID=0;
                        try {
                            typeID = Integer.parseInt ( 
                                i.getValue(instrTypeCol.m_tblColID) );
                        } catch ( Exception e ) {
                            return;
                        }
                        String idVal = i.getValue(colObj.m_tblColID);
                        Object nameVal = 
                            pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
                                typeID );
                        if ( nameVal != null )
                            cb.setSelectedItem ( nameVal );
                    }
                    else if ( colObj.m_comboType == 'D' ) {
                        String idVal = i.getValue(colObj.m_tblColID);
                            Object nameVal = 
                                pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
                                    colObj.m_comboSubID );
                        if ( nameVal != null )
                            cb.setSelectedItem ( nameVal );
                    }
                    else if ( colObj.m_comboType == 'S' ) { 
                        // Matches the stored value against the text before " -" in each item; for
                        // example, item "AB - Name" matches stored "AB". An item without " -" sets
                        // index 0, but the scan goes on, so a later match still wins.
                        String nameVal = i.getValue(colObj.m_tblColID);
                        if ( nameVal != null ) {
                            int noItems = cb.getItemCount();
                            for( int k=0; k < noItems; k++ ) {
                                String cbVal = (String)cb.getItemAt(k);
                                int pos = cbVal.indexOf(" -");
                                if ( pos != -1 ) {
                                    String valStr = cbVal.substring(0, pos);    
                                    if ( valStr.compareTo ( nameVal ) == 0 ) {
                                        cb.setSelectedIndex ( k );
                                        break;
                                    }
                                }
                                else 
                                    cb.setSelectedIndex (0);
                            }
                        }
                    }
                }
            }
        }
        
    }
                    
    /**
     * Translates stored values for display: combo columns go through pIF.getComboValue in mode 1,
     * 'B' columns become Boolean, and null text becomes "". A bad row index gives "".
     */
    public final  Object getValueAt ( int row, int column ) {    
        InvestEntMaster i; 
        try {
            i = (InvestEntMaster)rows.get( row );
            if ( i == null ) return "";
        }
        catch ( Exception e ) {
            return "";
        }

        ColumnData colObj = (ColumnData)columnNames.get( column );
        if ( colObj == null ) return "";
        if ( colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1 ) {
            return 
                pIF.getComboValue ( 1,
                colObj.m_comboID, 
                i.getValue(colObj.m_tblColID), colObj.m_comboSubID );
        }
        else if ( colObj.m_comboID == 60 &&
            colObj.m_comboSubID == -1 ) {
            // The column to the left supplies the type ID that picks the lookup list; if it does
            // not parse, the cell shows "".
            ColumnData instrTypeCol = (ColumnData)columnNames.get( column-1 );
            int typeID=0; 
            try {
                typeID = Integer.parseInt ( i.getValue(instrTypeCol.m_tblColID) );
            } catch ( Exception e ) {
                return "";
            }
            return 
                pIF.getComboValue ( 1,
                colObj.m_comboID, 
                i.getValue(colObj.m_tblColID), typeID );
        }
        else if ( colObj.m_comboType == 'D' ) {
            return 
                pIF.getComboValue ( 1,
                colObj.m_comboID, 
                i.getValue(colObj.m_tblColID), colObj.m_comboSubID );
        }
        else if ( colObj.m_colType == 'B' ) {
            // Boolean(String) is true only for "true" in any letter case; null and any other text
            // give false.
            return new Boolean ( i.getValue(colObj.m_tblColID) );
        }
        else if ( colObj.m_colType == 'D' ||
            colObj.m_colType == 'T' ) {
            String sValue = i.getValue(colObj.m_tblColID);
            if ( sValue == null ) sValue = "";
            return sValue;    
        }
        else {
            String retStr = i.getValue(colObj.m_tblColID);
            if ( retStr == null ) return "";
            return retStr;
        }
    }
    
    /**
     * Stores edited values in the record. Combo columns convert display text back with mode 2, the
     * reverse of getValueAt. A null value or a bad row is ignored.
     */
    public final  void setValueAt ( Object value, int row, int column ) {
        InvestEntMaster i; 
        try {
            i = (InvestEntMaster)rows.get( row );
            if ( i == null ) return;
        }
        catch ( Exception e ) {
            return;
        }

        ColumnData colObj = (ColumnData)columnNames.get( column );
        if ( colObj == null ) return;
        if ( value == null ) return;
        String sValue = value.toString();
        // Mode 1 turns the current ID into text, and the edit stops there if that text equals the
        // new choice. Otherwise the next column is reset to "1" and its list is reloaded for the
        // new type before this column's ID is stored. For example, choosing an entry whose ID is
        // "7" reloads the next column's list for type 7.
        if ( colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1 ) {
            String idValue = pIF.getComboValue ( 2, 
                colObj.m_comboID,
                sValue, colObj.m_comboSubID );
            String oldVal = pIF.getComboValue ( 1, 
                colObj.m_comboID, 
                i.getValue(colObj.m_tblColID), colObj.m_comboSubID );
            if ( oldVal.equals(sValue) ) return;
            int newType = 0;
            try {
                newType = Integer.parseInt(idValue);
            } catch (Exception e) {
                return;
            }
            ColumnData instrColObj = (ColumnData)columnNames.get( column+1 );
            i.setValue( instrColObj.m_tblColID, "1" );
            parent.updComboValues ( column+1, 60,
                newType, 0 );
            i.setValue(colObj.m_tblColID, idValue);
            fireTableCellUpdated ( row, column+1);
        }
        else if ( colObj.m_comboID == 60 &&
            colObj.m_comboSubID == -1 ) {
            // The type ID comes from the column to the left; if it does not parse, the edit is
            // dropped.
            ColumnData instrTypeCol = (ColumnData)columnNames.get( column-1 );
            int typeID=0; 
            try {
                typeID = Integer.parseInt ( i.getValue(instrTypeCol.m_tblColID) );
            } catch ( Exception e ) {
                return;
            }
            String idValue = pIF.getComboValue ( 2, 
                colObj.m_comboID, sValue, typeID );
            String oldVal = pIF.getComboValue ( 1, 
                colObj.m_comboID, 
                i.getValue(colObj.m_tblColID), typeID );
            if ( oldVal.equals(sValue) ) return;
            i.setValue(colObj.m_tblColID, idValue);
        }
        else if ( colObj.m_comboType == 'D' ) {
            String idValue = pIF.getComboValue ( 2, 
                colObj.m_comboID,
                sValue, colObj.m_comboSubID );
            // Text that does not translate to an ID leaves the stored value unchanged.
            if ( idValue != null )
                i.setValue(colObj.m_tblColID, idValue);
        }
        else if ( colObj.m_comboType == 'S' ) {
            // Keeps only the code before " -", so "AB - Name" is stored as "AB"; text without " -"
            // is stored as it is.
            int pos = sValue.indexOf( " -" );
            if ( pos != -1 ) 
                i.setValue(colObj.m_tblColID, sValue.substring(0, pos));    
            else
                i.setValue(colObj.m_tblColID, sValue);    
        }
        else if ( colObj.m_colType == 'D' ) {
            // pIF.parseInToDBDate converts the text with mode 'D' here and 'T' below; a null
            // result keeps the old value.
            if ( sValue != null ) {
                String dbDate = 
                    pIF.parseInToDBDate ( sValue, 'D' );
                if ( dbDate != null ) i.setValue(colObj.m_tblColID, dbDate);
                dbDate = null;
            }
        }
        else if ( colObj.m_colType == 'T' ) {
            if ( sValue != null ) {
                String dbDate = 
                    pIF.parseInToDBDate ( sValue, 'T' );
                if ( dbDate != null ) i.setValue(colObj.m_tblColID, dbDate);
                dbDate = null;
            }
        }
        else {
            i.setValue(colObj.m_tblColID, sValue);
        }

        i = null;
        colObj = null;
    }    

    /**
     * Walks up to the top-level container, which must be a Frame for the cast to succeed, and runs
     * a search dialog through pIF that fills srchRows. Results are only used when the call returns
     * 1 and found at least one row.
     */
    public final void getSearchResults () {
        
        Component par = parent;
        while ( par.getParent() != null ) {
            par = par.getParent();
        }
        Frame frame = (Frame)par;
        int ret = 
            pIF.getSearchResults( frame,saveValues.RealColNames,
            "InvestEntMaster", -1, null, columnNames, pIF.getRecKey1(),
            2, srchRows );
        frame = null;
        if ( ret == 1 && srchRows.size() > 0 ) {
            if ( rows.size() > 0 ) {
                Object[] dlgBtns = { "YES","NO" };                
                ret = dlgM.showDialog ( "Clear existing rows\nbefore adding new ones?", 
                    JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
                // Any answer but YES, including closing the dialog, keeps the current rows and
                // adds the results after them.
                if ( ret == JOptionPane.YES_OPTION )
                    rows.clear();
                dlgBtns = null;
            }            
            int size = srchRows.size();
            InvestEntMaster tc = null;
            // Each result string is parsed into a new record and appended, so a row is added for
            // every string returned.
            for ( int i=0; i < size; i++ ) {
                tc = new InvestEntMaster();
                tc.parseRow( (String)srchRows.get(i) );
                rows.add ( tc );
            }
            fireTableDataChanged();
        }
        
        srchRows.clear();
        frame = null;

    }

    /**
     * Loads the column definitions for model 2036 into columnNames and sets the count from their
     * size. It then rebuilds and registers the dropdown columns and fires a structure change, so
     * the JTable rebuilds its columns from the new definitions.
     */
    public final  void setColumnNames () throws Exception {
                
        
        int cnt = 0;
        columnNames.clear();
        ModelColumns.getModelColumns ( 2036, columnNames );
        m_columnCount = columnNames.size();
        
        createComboCols();
        pIF.registerComboCols ( comboCols );
                                
        fireTableStructureChanged();    
        
    }

              
}
