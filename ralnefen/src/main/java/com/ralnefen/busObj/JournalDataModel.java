package com.ralnefen.busObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.QuestionDialog;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.GeneralLedgerDefs;
import com.ralnefen.tableObj.TableDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * JournalDataModel
 *
 * Provides the basic AbstractTableModel class for JournalWorkbench
 */

public class JournalDataModel extends AbstractTableModel
{

    // ------------------------------------------------------------------
    // -----------------------------Members-------------------------------
    // ------------------------------------------------------------------
    private static final Log log = LogFactory.getLog( PersistMgr.class );
    public boolean editState = true; // keeps state as to whether table is editable or not
    // maps default entity value for each other col in a row
    protected JournalEntityMap jrEntMap = null;
    protected StringBuffer sbErrBuf = null;
    protected StringBuffer sbRowBuf = null; // to hold error info for a row
    protected StringBuffer sbNumFmt = null; // number format buffer
    protected ErrorDlg errDlg; // the error dlg window
    // variables for setting up the model type 
    // for reuse of model
    private static final int CRITERIA_MODEL = 1;
    public int modelType = CRITERIA_MODEL; // base set for criteria table
    protected Vector rows = new Vector(0);
    protected ArrayList srchRows = null;
    protected ArrayList comboCols = null; // holds the JComboBox col nums, table ids & comboID for a row
    protected ArrayList sqlCols = null; // columns used for correlated select
    protected ArrayList sqlTbls = null; // tables used for correlated select
    protected ArrayList sqlCrit = null; // critiera for correlated select
    protected JMSMessage mesg = null;
    protected JMSMessage srchMsg = null; // for the search
    protected JMSMessage detailMsg = null;
    protected ArrayList aL_retList = null; // data retrieved from db
    protected ArrayList aL_tmpList = null;  // temp list of journal records
    protected ArrayList aL_dataRet = null; // data retrieved from the MemTrans dialog
    protected ArrayList columnNames = null;
    int[] dispColIdx = null; // use to display certain columns	
    protected DialogMgr dlgM = null;
    protected PersistIF pIF = null;
    public Frame frame = null;
    private int m_columnCount = 0;
    /**
     * -1 means no row or column is selected.
     */
    private int selRow = -1; // track the current row selection
    private int selCol = -1;  // track current col selection
    // Parent window reference
    protected JournalWin parent = null; // reference to journal window for updating total amounts etc.. 	
    // Used for balancing entry and other things...
    protected String currSource = null;  // the source value to set if none given
    protected String currJeNumId = null; // the current JeNumId for a transaction	
    protected String currSelMemTrans = null; // the currently selected saved memorized transaction	
    protected String currDate = null;  // used to set JE Number for new transactions only!
    protected String dateMinusOne = null; // used to set all new rows date to this date
    protected static final int SINGLE_SELECTION = 1; // ITEM Type Selections
    protected static final int MULTIPLE_SELECTION = 2;
    public static final int SORT_ENT_CURR_TRADER = 1; // sort ent, curr & trader
    public static final int SORT_ENT_CURR = 2;  // sort entity & currency selects
    public static final int SORT_TRADER_CURR = 3; //sort trader & currency selects	
    final SimpleDateFormat dateFormatter = new SimpleDateFormat( "MM/dd/yyyy" ); // Date Formatter for user display and editing 
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat( "yyyy-MM-dd" ); // Date Formatter for DB
    /**
     * Display form of a missing date. getLastProcDate also treats the DB form 0000-00-00 as
     * missing.
     */
    private static final String ZEROFORMAT = "00/00/0000";
    // number formatters for debit & Credit colums
    private static final DecimalFormat posDF = new DecimalFormat( "###,###,###,###,##0.00##" );
    /**
     * Both formatters are static and shared by all models, and every constructor applies the same
     * fraction and grouping settings to them.
     */
    private static final DecimalFormat negDF = new DecimalFormat( "-###,###,###,###,##0.00##" );
    private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    protected GeneralLedger saveValues = null;
    /**
     * The GeneralLedger columns RecKey1 to IsRecHidden in GeneralLedgerDefs order, so column n is
     * at index n - 1; from JeNum on, number n is GeneralLedger.colNames[n - 2]. Rows sent, searched
     * and parsed here hold these columns in this order.
     */
    static final Object[] glRealColNames = new Object[ GeneralLedgerDefs.ISRECHIDDEN ];

    static
    {
        glRealColNames[ 0 ] = "RecKey1";
        glRealColNames[ 1 ] = "RecKey2";
        System.arraycopy( GeneralLedger.colNames, 1, glRealColNames, 2, GeneralLedgerDefs.ISRECHIDDEN - 2 );
    }

    public JournalDataModel() throws Exception
    {
    }

    /**
     * Constructor
     *
     * @param JournalWin - the JournalWorkbench Main App Window
     * @param PersistIF - The global PersistMgr interface
     * @param DialogMgr - the global dialog manager
     */
    public JournalDataModel( JournalWin parent, PersistIF pIF, DialogMgr dlgM ) throws Exception
    {
        this.parent = parent; // set the parent window
        this.pIF = pIF;
        this.dlgM = dlgM;
        jrEntMap = new JournalEntityMap(); // set up the default entity value map
        sbErrBuf = new StringBuffer( 128 );
        sbRowBuf = new StringBuffer( 256 ); // size of 2 * 128 error buffer
        sbNumFmt = new StringBuffer( 50 );
        srchRows = new ArrayList( 10 );
        comboCols = new ArrayList( 10 );
        sqlCols = new ArrayList( 3 );
        sqlTbls = new ArrayList( 3 );
        sqlCrit = new ArrayList( 3 );
        mesg = new JMSMessage();
        srchMsg = new JMSMessage();
        detailMsg = new JMSMessage();
        aL_tmpList = new ArrayList( 0 );
        aL_dataRet = new ArrayList( 0 );
        columnNames = new ArrayList( 10 );
        saveValues = new GeneralLedger();
        // set up the number formatters
        posDF.setMinimumIntegerDigits( 0 );
        posDF.setMinimumFractionDigits( 2 );
        posDF.setGroupingUsed( true );
        posDF.setDecimalFormatSymbols( dfs );
        negDF.setMinimumIntegerDigits( 0 );
        negDF.setMinimumFractionDigits( 2 );
        negDF.setGroupingUsed( true );
        negDF.setDecimalFormatSymbols( dfs );
        // walk up to the top level frame to own the error dialog
        Component par = parent;
        for( ;; )
        {
            if( par.getParent() == null )
                break;
            par = par.getParent();
        }
        // The root container must be a Frame or the cast fails. This Frame is held in a local
        // variable only; the frame field is not set here.
        Frame frame = ( Frame ) par;
        errDlg = new ErrorDlg( frame, pIF, dlgM ); // set up the error win
        setColumnNames();
    }

    // frees up memory of mem resources
    public void freeMemResources()
    {
// Unregister object for combo updating
        pIF.unRegisterComboCols( comboCols );
        // comboCols was unregistered above while still set; it is cleared and nulled further down.
        currDate = null;
        dateMinusOne = null;
        // free up JournalRows	
        int siz = rows.size();
        if( siz > 0 )
        {
            for( int i = 0;i < siz;++i )
            {
                JournalRow jR = ( JournalRow ) rows.get( i );
                // call JournalRow function to free up resources
                jR.freeMemResources();
                jR = null;
            } // end for
        }
        rows.removeAllElements();
        m_columnCount = 0;
        // free up ArrayLists
        if( columnNames != null )
        {
            columnNames.clear();
            columnNames = null;
        }
        if( srchRows != null )
        {
            srchRows.clear();
            srchRows = null;
        }
        if( comboCols != null )
        {
            comboCols.clear();
            comboCols = null;
        }
        if( sqlCols != null )
        {
            sqlCols.clear();
            sqlCols = null;
        }
        if( sqlTbls != null )
        {
            sqlTbls.clear();
            sqlTbls = null;
        }
        if( sqlCrit != null )
        {
            sqlCrit.clear();
            sqlCrit = null;
        }
        if( mesg != null )
        {
            mesg.clearMsg();
            mesg = null;
        }
        if( srchMsg != null )
        {
            srchMsg.clearMsg();
            srchMsg = null;
        }
        if( detailMsg != null )
        {
            detailMsg.clearMsg();
            detailMsg = null;
        }
        if( jrEntMap != null )
        {
            jrEntMap.freeMemResources(); // free up its own resources
            jrEntMap = null;
        }
        if( sbErrBuf != null )
        {
            sbErrBuf.setLength( 0 );
            sbErrBuf = null;
        }
        if( sbRowBuf != null )
        {
            sbRowBuf.setLength( 0 );
            sbRowBuf = null;
        }
        if( sbNumFmt != null )
        {
            sbNumFmt.setLength( 0 );
            sbNumFmt = null;
        }
        if( saveValues != null )
        {
            saveValues.clearFlds();
            saveValues = null;
        }
        if( aL_retList != null )
        {
            aL_retList.clear();
            aL_retList = null;
        }
        if( aL_tmpList != null )
        {
            aL_tmpList.clear();
            aL_tmpList = null;
        }
        if( aL_dataRet != null )
        {
            aL_dataRet.clear();
            aL_dataRet = null;
        }
        if( errDlg != null )
        {
            errDlg.freeMemResources(); // free up its resources
            errDlg = null; // set to null so gc() can recycle the object!	
        }
        dispColIdx = null;
        currSource = null;
        currJeNumId = null;
        currSelMemTrans = null;
        currDate = null;
        dateMinusOne = null;
        frame = null;
        parent = null; // clear the ref to its parent window
        pIF = null; // release reference to persistence manager
        dlgM = null; // release reference to dlgMgr			
        // The events let an attached table repaint with no rows and no columns. With pIF, dlgM,
        // parent and the lists null, methods that use them cannot run on this model afterwards.
        fireTableDataChanged();
        fireTableStructureChanged();
    }

    /**
     * AddNewRow()  --> Adds a new row to the table and initializes each cell to its default
     *
     * @param none
     *
     * @return int - 1: Upon successful completion,  -1: if error thrown
     */
    public int addNewRow()
    {
        int siz = rows.size();
        try
        {
            // Look up the previous processing date
            getLastProcDate();
            // Order matters here: getNewMJ_ID builds its request from dateMinusOne, so the date
            // must be known first. Without a date no row is added and -1 is returned.
            if( dateMinusOne == null )
                return -1;
            // Need to check for JE Number based on date and
            // if we have not given user a new number already!
            getNewMJ_ID();
            // Add a new row to the array
            rows.add( new JournalRow( siz, siz ) );
            // The new row is appended, so its index is the old size. It is then filled, selected
            // at column 0 and made editable.
            initNewRow( siz );
            setSelRowCol( siz, 0 );
            setEditState( true );
            fireTableDataChanged();
            return 1;
        } catch( Exception e )
        {
            return -1;
        }
    }

    /**
     * private getLastProcDate()
     *
     * @param none
     *
     * @return void
     */
    private void getLastProcDate()
    {
        try
        {
            // The DB lookup is repeated only when the current date string changed or nothing is
            // cached, so repeated adds reuse one previous processing date.
            String tmpDate = pIF.getCurrDateStr();
// Perform DB lookup as well if currDate & dateMinusOne null or not equal!			
            if( dateMinusOne == null || currDate == null || tmpDate.compareTo( currDate ) != 0 )
            {
                // Store the current date
                currDate = pIF.getCurrDateStr();
                // Get the last prev date and use as default for all new rows added!
                String dbDate = pIF.convertToDBDate( currDate );
                ProcDateContainer retPDC = pIF.getPrevProcDate( dbDate );
                if( retPDC != null )
                {
                    dateMinusOne = retPDC.getDateMinusOne();
                } else
                {
                    dateMinusOne = null;
                }
                // Zero dates in display or DB form count as no date. Every failure, including a
                // missing container, ends with dateMinusOne null, which callers treat as no date
                // available.
                if( dateMinusOne.equals( ZEROFORMAT ) || dateMinusOne.equals( "0000-00-00" ) )
                {
                    dateMinusOne = null;
                }
            }
        }
        catch( Exception e )
        {
            dateMinusOne = null;
        }
    }

    /**
     * private void getNewMJ_ID()
     * get a new MJ_ID based on date
     *
     * @param none
     *
     * @return void
     */
    private void getNewMJ_ID()
    {
        try
        {
            // A number is requested only while currJeNumId is null. Every row added until
            // clearRows, a full delete or a memorized load therefore shares one JE number.
            if( currJeNumId == null )
            {
                JMSMessage sendMsg = new JMSMessage();
                // A local detailMsg is used, so the field of the same name and its error code are
                // left untouched.
                JMSMessage detailMsg = new JMSMessage();
                // Send Msg to Persist Mgr about adding a new MJ record 
                sendMsg.setAction( BusDefs.GET_LAST_MJ_NUM_ACTION );
                // Get MJ_ID from the User ID of the user 
                sendMsg.setUserID( pIF.getUserID() );
                // Based on dateMinusOne
                String dateStr = pIF.getNoDelimCurrDateStr( dateMinusOne );
                Debug.println( "JournalDataModel:getNewMJ_ID(): dateStr = " + dateStr );
                // The request text is the user ID, a dash, then dateMinusOne without delimiters.
                sendMsg.setText( pIF.getUserID() + "-" + dateStr );
                // Call func to load up tblSrv conditions Variables
                short retCode = pIF.updTblSrvCondVars( PersistIF.SET_RECVBLOCK );
                // The request is sent only when updTblSrvCondVars returns 5000; any other result
                // leaves no number.
                if( retCode == PersistIF.SET_RECVBLOCK_SUCCESS )
                {
                    //Send msg
                    JMSMessage retMsg = pIF.tblSrv_SendRecv( sendMsg, detailMsg );
                    // Error code 1 marks success, and the number arrives as the message's object
                    // load.
                    if( retMsg != null && retMsg.getErrorCode() == 1 )
                    {
                        currJeNumId = ( String ) retMsg.getObjLoad();
                    } else
                    {
                        currJeNumId = null;
                    }
                } else
                {
                    currJeNumId = null;
                }
                sendMsg.clearMsg();
                detailMsg.clearMsg();
                sendMsg = null;
                detailMsg = null;
            }
        } catch( Exception e )
        {
            currJeNumId = null;
        }
        Debug.println( "JournalDataModel:getNewMJ_ID(): Recv Success: currJeNumId = " + currJeNumId );
    }

    /**
     * initNewRow() --> Inits the default values of a new row
     *
     * @param int - The row # to init
     *
     * @return void
     */
    public void initNewRow( int row )
    {
        JournalRow sR = getRow( row );
        // Combo type is tested before column type, so a combo column always gets a combo default.
        // The tblColID 5 and 4 branches are reached only by columns with none of the listed types.
        for( int i = 0;i < m_columnCount;++i )
        {
            ColumnData colD = getColumnData( i );
            // m_tblColID is 1-based while JournalRow columns are 0-based, so tblColID 15 reads
            // index 14.
            int jrIdx = colD.m_tblColID - 1;
            //figure out if the cols are ComboBoxes or not!
            if( colD.m_comboType == 'D' )
            {
                // Currency (combo 10) defaults to the ID that getComboValue returns for USD. Other
                // dropdowns, and a failed lookup, use 1, the none ID.
                if( colD.m_comboID == ComboDefs.CURRENCY_DATA )
                {
                    // Gather the ID for Currency.USD and add as default!
                    String idValue = pIF.getComboValue( ComboDefs.COMBO_ID, colD.m_comboID, "USD", colD.m_comboSubID );
                    if( idValue != null )
                    {
                        sR.addColumn( jrIdx, idValue );
                    } else
                    {
                        // Default col here if can't find data
                        sR.addColumn( jrIdx, "1" );
                    }
                } else
                {
                    // Default col here
                    sR.addColumn( jrIdx, "1" );
                }
            } else if( colD.m_comboType == 'S' )
            {
                // Default col here
                sR.addColumn( jrIdx, " " );
            } else if( colD.m_colType == 'I' )
            {
                // Default col here
                sR.addColumn( jrIdx, "0" );
            } else if( colD.m_colType == 'N' )
            {
                // Default col here
                sR.addColumn( jrIdx, "0.00" );
            } else if( colD.m_colType == 'B' )
            {
                // Default col here
                sR.addColumn( jrIdx, "0" );
            } else if( colD.m_colType == 'D' )
            {
                // Default col here
                if( dateMinusOne != null )
                {
                    // New rows take the previous processing date; 00/00/0000 is used when none was
                    // found.
                    sR.addColumn( jrIdx, dateMinusOne );
                } else
                {
                    sR.addColumn( jrIdx, ZEROFORMAT );
                }
            } else if( colD.m_colType == 'T' )
            {
                sR.addColumn( jrIdx, "" );
            } else if( colD.m_tblColID == GeneralLedgerDefs.SOURCE )
            {
                // Default Col here
                if( currSource != null )
                {
                    sR.addColumn( jrIdx, currSource );
                } else
                {
                    // MJ is the source used while no currSource is set.
                    sR.addColumn( jrIdx, "MJ" );
                }
            } else if( colD.m_tblColID == GeneralLedgerDefs.JENUMID )
            {
                // Default Col here
                if( currJeNumId != null )
                {
                    sR.addColumn( jrIdx, currJeNumId );
                } else
                {
                    // JEID-ERROR marks rows added while getNewMJ_ID could not obtain a number.
                    sR.addColumn( jrIdx, "JEID-ERROR" );
                }
            } else
            {
                sR.addColumn( jrIdx, "" );
            }
        } //END FOR Loop
    }  // END FUNCTION

    /**
     * private short convertAllRows()
     * Fills aL_tmpList with one string per row (see convertRow); with a memorized name each
     * string starts with name!
     *
     * @param String: The Memorized Trans Name, or null for a save<br>
     * boolean: Save the Effective Date<br>
     * boolean: Save the Amounts
     *
     * @return short - 1: Successful, -1: Error
     */
    private short convertAllRows( String memKey, boolean saveDate, boolean saveAmt )
    {
        aL_tmpList.clear();
        try
        {
            int numRows = rows.size();
            for( int rowCnt = 0;rowCnt < numRows;++rowCnt )
            {
                aL_tmpList.add( convertRow( ( JournalRow ) rows.get( rowCnt ), memKey, saveDate, saveAmt ) );
            }
            return 1;
        } catch( Exception e )
        {
            aL_tmpList.clear();
            log.error( "JournalDataModel:convertAllRows(): " + e.toString() );
            return - 1;
        }
    }

    /**
     * private short convertDelRows()
     * Fills aL_tmpList with one string per selected row (see convertRow).
     *
     * @param int[]: the selected rows to delete
     *
     * @return short - 1: Successful, -1: Error
     */
    private short convertDelRows( int[] delRows )
    {
        aL_tmpList.clear();
        try
        {
            for( int rowCnt = 0;rowCnt < delRows.length;++rowCnt )
            {
                aL_tmpList.add( convertRow( ( JournalRow ) rows.get( delRows[ rowCnt ] ), null, true, true ) );
            }
            return 1;
        } catch( Exception e )
        {
            aL_tmpList.clear();
            log.error( "JournalDataModel:convertDelRows(): " + e.toString() );
            return - 1;
        }
    }

    /**
     * private String convertRow()
     * The row as the server parses a GeneralLedger row: columns 1 to 31 joined by !, the word
     * null for an empty column (StringTokenizer would skip an empty one and shift the rest). A
     * memorized row is name!row, without its record keys, and without its effective date or
     * amounts when these are not to be saved.
     *
     * @param JournalRow: the row<br>
     * String: The Memorized Trans Name, or null<br>
     * boolean: Save the Effective Date<br>
     * boolean: Save the Amounts
     *
     * @return String - the row string
     */
    private String convertRow( JournalRow jrRow, String memKey, boolean saveDate, boolean saveAmt )
    {
        sbRowBuf.setLength( 0 );
        if( memKey != null )
        {
            sbRowBuf.append( memKey ).append( "!" );
        }
        for( int i = 0;i < GeneralLedgerDefs.ISRECHIDDEN;++i )
        {
            if( i > 0 )
            {
                sbRowBuf.append( "!" );
            }
            String aValue = jrRow.getColumnValue( i );
            if( aValue == null || aValue.trim().length() == 0 || ( memKey != null && i < GeneralLedgerDefs.JENUM - 1 )
                    || ( ! saveDate && i == GeneralLedgerDefs.EFFECTDATE - 1 )
                    || ( ! saveAmt && ( i == GeneralLedgerDefs.NATIVEAMOUNT - 1 || i == GeneralLedgerDefs.BASEAMOUNT - 1 ) ) )
            {
                sbRowBuf.append( "null" );
            } else
            {
                sbRowBuf.append( aValue );
            }
        }
        return sbRowBuf.toString();
    }

    /**
     * SaveTblRec() -> Saves the rows to the table
     *
     * @param none
     *
     * @return int - 1: Successful,  -1: Error
     */
    public int saveTblRec()
    {
        // Nothing is sent unless every row passes IsColsPopulated. Otherwise the status window
        // lists the required fields instead.
        if( ! IsColsPopulated() )
        {
            errDlg.clearStatusWin();
            sbErrBuf.setLength( 0 );
            sbErrBuf.append( " SAVE RESULTS:\n\n" );
            sbErrBuf.append( " ERRORS:\n\n" );
            sbErrBuf.append( " One or More Rows Missing A Required Field: \n\n" );
            sbErrBuf.append( "     Required Fields: \n" );
            sbErrBuf.append( "          --> Effective Date \n" );
            sbErrBuf.append( "          --> Entity And TradeAcctNum \n" );
            sbErrBuf.append( "          --> Trader ( if no Entity ) \n" );
            sbErrBuf.append( "          --> Currency\n\n" );
            sbErrBuf.append( " [TIP]: To identify rows in error, use the SORT function \n" );
            sbErrBuf.append( "        to bring all the rows in error to the top of the \n" );
            sbErrBuf.append( "        table! \n" );
            errDlg.writeToStatusWin( sbErrBuf.toString() );
            return -1;
        }
        int errCode = 0;
        try
        {
            // balance the entry & allow user to modify if req'd
            short ret = balanceEntry(); // balanceEntry handles textDlgWindow
            // Balancing runs before conversion, so an unbalanced entry never fills aL_tmpList or
            // reaches the server.
            if( ret == -1 )
            {
                // balanceEntry has already reported the problem
                return -1;
            }
            // Convert all rows here
            ret = convertAllRows( null, true, true );
            if( ret == - 1 )
            {
                aL_tmpList.clear();
                dlgM.showDialog( frame, "ERROR: Failed To Send Updates To Server!", JOptionPane.ERROR_MESSAGE );
                return -1;
            }
            // Clear and set contents of message before sending
            mesg.clearMsg();
            mesg.setAction( TableDefs.INSERT_ACTION );
            mesg.setSubAction( TableDefs.GENERALLEDGER_SUBACTION );
            mesg.setActionCode( ( short ) 2 ); 
            // Set the message's objLoad with the array
            mesg.setObjLoad( aL_tmpList );  // send array of records
            // Block all table server msg except recv messages
            int retState = parent.setTblSrvRecvBlock();
            // Sending requires setTblSrvRecvBlock to return 1. Any other value means another
            // window is waiting on the server, so nothing is sent.
            if( retState == 1 )
            {
                // now we can send the message as no other msg is waiting
                JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg ); // send and receive
                // Go process the received message
                errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
                if( errCode == 1 )
                {
                    // Clear all rows after saving so they can't be saved twice!
                    clearRows( null );
                    fireTableDataChanged();
                    errCode = 1;
                } else if( errCode == -1 )
                {
                    errDlg.writeToStatusWin( retMsg.getErrorMsg() );
                    errCode = -1;
                } else if( errCode == PersistIF.RECV_TIMEOUT_OCCURRED ) // receive time out
                {
                    errDlg.writeToStatusWin( "ERROR: Receive Failure!\nServer Not Responding!" );
                    errCode = -1;
                }
                if( retMsg != null )
                {
                    retMsg.clearMsg();
                    retMsg = null;
                }
            } else
            {
                errDlg.writeToStatusWin( "ERROR: Send Failed due\nto another window waiting" + "on a response from server!" );
                errCode = -1;
            }
        }// END out try/catch set
        catch( Exception e )
        {
            errDlg.writeToStatusWin( e.toString() );
            errCode = -1;
        }
        // aL_tmpList is emptied and detailMsg's error code reset to 0 on every path, so the next
        // send does not see this call's records or status.
        if( aL_tmpList != null )
        {
            aL_tmpList.clear();
        }
        if( detailMsg != null )
        {
            detailMsg.setErrorCode( ( short ) 0 );
        }
        return errCode;
    }

    /**
     * ClearJRows()
     * Currently does nothing.
     *
     * @param none
     *
     * @return void
     */
    public void clearJRows()
    {
    }

    /**
     * clearRows() -> clears out the table and resets all the rows
     * If selRows is not null, then clear these selected rows
     *
     * @param int[] - the selected rows, or null for all rows
     *
     * @return int: always 1
     */
    public int clearRows( int[] selRows )
    {
        // Selected rows must be ascending with no duplicates. Each removal shifts later rows down
        // by one, so the i-th index is reduced by i. For {2, 5, 7} the positions removed are 2, 4
        // and 5.
        if( selRows != null && selRows.length > 0 )
        {
            int siz = selRows.length;
            ArrayList aL_tmp = new ArrayList( siz );
            for( int i = 0;i < siz;++i )
            {
                aL_tmp.add( rows.get( selRows[ i ] ) );
            }
            // Note as you delete rows, the indexes get shifted down so have to adjust
            int j = 0;  // value to adjust row by
            for( int i = 0;i < siz;++i )
            {
                int indx = selRows[ i ];
                if( j > 0 )
                {
                    indx = indx - j;
                }
                delRowFromArray( indx, false );
                ++j;
            }
            if( aL_tmp != null )
            {
                aL_tmp.clear();
            }
            aL_tmp = null;
            // Fire a table change
            fireTableDataChanged();
        } else
        {
            int siz = rows.size();
            if( siz > 0 )
            {
                for( int i = 0;i < siz;++i )
                {
                    JournalRow jR = ( JournalRow ) rows.get( i );
                    // free up each row
                    jR.freeMemResources();
                    jR = null;
                }
                // finally clear out the vector altogether
                rows.removeAllElements();
            }
            // Clearing everything also drops the cached dates, JE number, source and memorized
            // name. The next added row therefore looks up the processing date and a JE number
            // again.
            setSelRowCol( - 1, - 1 );
            setEditState( true );
            // Fire a table change
            fireTableDataChanged();
            currSelMemTrans = null;
            currJeNumId = null; // clear the current je id out
            currSource = null;
            currDate = null;
            dateMinusOne = null;
        }
        return 1;
    }

    /**
     * delRowFromArray() - delete the row from the rows vector & free up resources
     *
     * @param int -  the row to delete
     *
     * @return void
     */
    private void delRowFromArray( int indx, boolean fireAnEvent )
    {
        try
        {
            // An index out of range is ignored and nothing is removed.
            JournalRow jR = ( JournalRow ) rows.get( indx );
            jR.freeMemResources(); // free internal refs for this row
            jR = null;
            rows.remove( indx );
            if( fireAnEvent == true )
                fireTableDataChanged();
        } catch( Exception e )
        {
            // No need for code here
        }
    }

    /**
     * deleteRow()
     *
     * @param int[] - the selected rows
     *
     * @return int:  1 - if successful, -1 - upon error in reading rows, or in sending / writing to DB
     */
    public int deleteRow( int[] delRows )
    {
        int errCode = 0;
        try
        {
            mesg.clearMsg();   // clear it out
            // An empty selection returns -1 without contacting the server.
            if( delRows.length > 0 )
            {
                int ret = convertDelRows( delRows );  // Convert the selected rows
                if( ret == - 1 )
                {
                    return - 1;
                }
                mesg.setAction( TableDefs.DELETE_ACTION );
                mesg.setSubAction( TableDefs.GENERALLEDGER_SUBACTION );
                mesg.setObjLoad( aL_tmpList );  // send array of records
                parent.getTableForParent().clearSelection();
                // Block all table server msg except recv messages
                int retState = parent.setTblSrvRecvBlock();
                if( retState == 1 )
                {
                    // now we can send the message as no other msg is waiting
                    JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg ); // send and receive
                    // Go process the received message
                    errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
                    // Rows are removed locally only after the server accepts the delete, with
                    // editing switched off while the vector shrinks. Indexes must be ascending, as
                    // in clearRows.
                    if( errCode == 1 )
                    {
                        setEditState( false );
                        int delSiz = delRows.length;
                        // safe to delete rows here now
                        // Note as you delete rows, the indexes get shifted down so have to adjust
                        int j = 0;  // value to adjust row by
                        for( int i = 0;i < delSiz;++i )
                        {
                            int indx = delRows[ i ];
                            if( j > 0 )
                            {
                                indx = indx - j;
                            }
                            delRowFromArray( indx, false );
                            ++j;
                        }
                        rows.trimToSize();  // resize array afterwards!
                        // Fire a table change
                        fireTableDataChanged();
                        // safely set sel row/col as well as currSelMem & currJeNum = null
                        if( rows.size() > 0 )
                        {
                            // Selection moves to the row above the first deleted one, or to row 0
                            // when row 0 was among those deleted.
                            if( delRows[ 0 ] != 0 )
                                setSelRowCol( delRows[ 0 ] - 1, 0 );
                            else
                                setSelRowCol( 0, 0 );
                        } else
                        {
                            // With no rows left, the cached JE number, dates, source and memorized
                            // name are dropped, as in clearRows.
                            setSelRowCol( - 1, - 1 );
                            currSelMemTrans = null;
                            currJeNumId = null;
                            currSource = null;
                            currDate = null;
                            dateMinusOne = null;
                        }
                    }
                    // if there is a return message, then erase it
                    if( retMsg != null )
                    {
                        retMsg.clearMsg();  // erase it out
                    }
                    retMsg = null;
                    setEditState( true );
                    errCode = ( errCode == 1 ) ? 1 : - 1;
                } else
                {
                    // The parent's processJMSError has already shown the error.
                    errCode = - 1;
                }
            } else
            {
                // HERE THERE WERE NO SELECTED ROWS TO DELETE - THUS CAN'T
                // SEND MESSAGE TO SERVER
                errCode = - 1;
            }
        } // END OUTER TRY CATCH BLOCK
        catch( Exception e )
        {
            dlgM.showDialog( frame, e.toString(), JOptionPane.ERROR_MESSAGE );
            errCode = - 1;
        }
        if( aL_tmpList != null )
        {
            aL_tmpList.clear();
        }
        if( mesg != null )
        {
            mesg.clearMsg();
        }
        if( detailMsg != null )
        {
            detailMsg.setErrorCode( ( short ) 0 );
        }
        return errCode;
    }

    /**
     * showMemTransDlg() - paints a dlg box & gathers user selection of mem trans name
     *
     * @param none
     *
     * @return void
     */
    public void showMemTransDlg()
    {
        // Look up the previous processing date
        getLastProcDate();
        aL_dataRet.clear();
        short memRet = pIF.getMemTransResults( frame, aL_dataRet, "MemGLTrans" );
        // 4 means the dialog closed without a choice; only 6 loads rows.
        if( memRet == 4 )
        {
            // Closed dlg w/o selecting
            return;
        } else if( memRet == 6 )
        {
            if( rows.size() > 0 )
            {
                Object[] dlgBtns = new Object[]
                {
                    "YES", "NO"
                };
                int ret = dlgM.showDialog( "Clear existing rows\nbefore adding new ones?",
                        JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[ 0 ] );
                // Any answer but YES keeps the table as it is and loads nothing.
                if( ret != 0 )
                {
                    dlgBtns = null;
                    return;
                }
                // must clear table of all selected items & clear editing cell
                JTable jrTable = parent.getTableForParent();
                // An active cell editor is cancelled before the rows go, so it does not write back
                // into a row that no longer exists.
                TableCellEditor ce = jrTable.getCellEditor();
                // cancel cell editing
                if( ce != null )
                {
                    ce.cancelCellEditing();
                }
                jrTable.clearSelection();
                rows.removeAllElements();
                jrTable.requestFocus();
                dlgBtns = null;
            }
            // Now add each of the back rows to jrRows ( as many as there are )
            int firstDelim = - 1;
            int size = aL_dataRet.size();
            if( size > 0 )
            {
                // Set the currMemTrans to be first ones
                // extract the first delimiter from str 
                String tmpStr = ( String ) aL_dataRet.get( 0 );
                // Every entry must read name!row data, and the name of the first entry becomes
                // currSelMemTrans. For Rent!a,b the name is Rent and a,b is parsed as the row.
                firstDelim = tmpStr.indexOf( "!" );
                currSelMemTrans = tmpStr.substring( 0, firstDelim );
                //need to clear currJeNum as well - because new one necessary!
                currJeNumId = null;
                getNewMJ_ID();
                for( int i = 0;i < size;++i )
                {
                    String tmpRowStr = ( String ) aL_dataRet.get( i );
                    firstDelim = tmpRowStr.indexOf( "!" );
                    String jrRowStr = tmpRowStr.substring( firstDelim + 1 );
                    parseStrToJournalRow( jrRowStr, i );
                }
            }
            parent.setRowCntLabel( rows.size() );
            aL_dataRet.clear();
            fireTableDataChanged();
        }
    }

    /**
     * saveMemTrans() - paints a memorized transaction dlg, obtains the name &
     * copies the contents of the table for the transaction to be saved as template
     * Also ask to save effective date & amounts if any.
     *
     * @param none
     *
     * @return int: 1 - Successful,  -1: Failure
     */
    public int saveMemTrans()
    {
        // Check the number of rows and if 0 then alert no transactions to save
        if( rows.isEmpty() )
        {
            dlgM.showDialog( frame, "No Rows To Memorize!", JOptionPane.ERROR_MESSAGE );
            return - 1;
        }
        int errCode = 0;
        try
        {
            String userInput = null;
            int optionSel = 2;
            QuestionDialog qDlg = new QuestionDialog( frame, "Please Enter Name For Memorized Transaction:", currSelMemTrans );
            qDlg.pack();
            qDlg.show();  // wont return until button is hit
            optionSel = qDlg.getOptionSel();
            String tmpStr = qDlg.getUserInput();
            if( tmpStr != null )
            {
                userInput = tmpStr.trim();
            } else
            {
                userInput = null;  // invalid input
            }
            qDlg.dispose();
            qDlg = null;
            boolean saveDate = false;
            boolean saveAmt = false;
            // Only option 0 saves. Any other choice leaves errCode at 0, which is what gets
            // returned.
            if( optionSel == 0 )
            {
                // A null, blank or whitespace-only name is rejected.
                if( userInput != null && userInput.length() > 0 )
                {
                    Object[] dlgBtns = new Object[]
                    {
                        "DO NOT SAVE", "SAVE"
                    };
                    int ret = dlgM.showDialog( "Save Effective Date In Memorized Transaction?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[ 0 ] );
                    // Button 0 is DO NOT SAVE; any other answer keeps the value.
                    if( ret == 0 )
                    {
                        saveDate = false;
                    } else
                    {
                        saveDate = true;
                    }
                    ret = dlgM.showDialog( "Save Amounts In Memorized Transaction?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[ 0 ] );
                    if( ret == 0 )
                    {
                        saveAmt = false;
                        // Convert all rows here
                        convertAllRows( userInput, saveDate, saveAmt );
                    } else
                    {
                        saveAmt = true;
                        // Convert all rows here
                        convertAllRows( userInput, saveDate, saveAmt );
                    }
                    // Set contents of message before sending
                    mesg.setAction( TableDefs.INSERT_ACTION );
                    // Sub-action 1052 is used both for the send and for registering the new name
                    // with addMemTransItem.
                    mesg.setSubAction( TableDefs.MEMGLTRANS_SUBACTION );
                    mesg.setObjLoad( aL_tmpList );  // send array of records
// Block all table server msg except recv messages
                    int retState = parent.setTblSrvRecvBlock();
                    if( retState == 1 )
                    {
                        // now we can send the message as no other msg is waiting
                        JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg ); // send and receive
                        // Go process the received message
                        errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
                        if( errCode == 1 )
                        {
                            setEditState( true );
                            dlgM.showDialog( frame, "Memorized Transaction Saved!", JOptionPane.INFORMATION_MESSAGE );
                            // Clear all rows after saving so they can't be saved twice!
                            clearRows( null );
                            // The name joins the memorized list only after the server accepts the
                            // save.
                            pIF.addMemTransItem( TableDefs.MEMGLTRANS_SUBACTION, userInput );
                            currSelMemTrans = null;
                            errCode = 1;
                        } else
                        {
                            dlgM.showDialog( frame, "Save Unsuccessful!", JOptionPane.ERROR_MESSAGE );
                            errCode = - 1;
                        }
                        if( retMsg != null )
                        {
                            retMsg.clearMsg();
                            retMsg = null;
                        }
                    } else
                    {
                        // The parent's processJMSError has already shown the error.
                        errCode = - 1;
                    }
                    userInput = null;
                } else
                {
                    dlgM.showDialog( frame, "ERROR: Save Failed!\nInvalid Name For Memorized Transaction!", JOptionPane.ERROR_MESSAGE );
                    errCode = - 1;
                }
            }
        } // END OUTER TRY CATCH BLOCK
        catch( Exception e )
        {
            dlgM.showDialog( frame, e.toString(), JOptionPane.ERROR_MESSAGE );
            errCode = - 1;
        }
        if( aL_tmpList != null )
        {
            aL_tmpList.clear();
        }
        if( mesg != null )
        {
            mesg.clearMsg();
        }
        if( detailMsg != null )
        {
            detailMsg.setErrorCode( ( short ) 0 );
        }
        return errCode;
    }

    /**
     * balanceEntry() - checks whether the rows are in balance and writes the
     * results to the status window.
     *
     * @param none
     *
     * @return short - 1 : if successful  -1: if not in balance
     */
    public short balanceEntry()
    {
        // rowsBal starts at 2, not 1, so an exception or any result other than 1 reports the entry
        // as out of balance.
        short rowsBal = JournalEntityMap.NOT_BALANCED;
        try
        {
            // First check for the empty table case
            if( rows.isEmpty( ) )
            {
                // An empty table counts as balanced, so a save of it goes on; a single row can
                // never balance.
                return 1;
            } else if( rows.size( ) == 1 )
            {
                // handle the 1 row only case here!
                errDlg.writeToStatusWin( "Balancing: Only one row cannot be in balance.\n" );
                return -1;
            }
            // Once we know it is not empty or only 1 item, then go balance
            rowsBal = this.jrEntMap.checkBalance( pIF, rows, sbErrBuf, columnNames, parent.isEntSelected( ), parent.isTraderSelected( ) );
            // Get the row in error & set the screen automatically
            int rowInError = this.jrEntMap.getRowInError( );
            // checkBalance fills sbErrBuf and records the row in error. That row is scrolled into
            // view before the report is shown.
            if( rowInError >= 0 )
            {
                scrollToVisible( parent.getTableForParent( ), rowInError, 0 );
            } // End checks
            errDlg.clearStatusWin( );
            errDlg.writeToStatusWin( sbErrBuf.toString( ) );
        } // END OUTER TRY CATCH BLOCK
        catch( Exception e )
        {
            errDlg.clearStatusWin( );
            errDlg.writeToStatusWin( e.toString( ) );
            rowsBal = JournalEntityMap.NOT_BALANCED;
        }
        // Entries are cleared on both the normal and the exception path, so the next check starts
        // empty.
        this.jrEntMap.clearEntries( ); // clear each row at end
        // return the results
        if( rowsBal == JournalEntityMap.BALANCED )
        {
            return 1;
        } else
        {
            return - 1;
        }
    }  // END FUNCTION

    /**
     * showDetailsWin() - brings up the details win to show erroneous rows
     *
     * @param none
     *
     * @return void
     */
    public void showDetailsWin()
    {
        errDlg.showErrDialog( false );
    }

    /**
     * scrollToVisible - scroll to a cell in a jtable
     *
     * @param JTable - the table to scroll
     * @param int - the row to scroll to
     * @param int - the column to scroll to
     *
     * @return void
     */
    private void scrollToVisible( JTable table, int rowIndex, int vColIndex )
    {
        // Only a table inside a viewport, as in a scroll pane, can be scrolled.
        if( ! ( table.getParent( ) instanceof JViewport ) )
        {
            return;
        }
        // A cell at y = 400 with the view at y = 300 is passed on as y = 100, its place within the
        // visible area.
        JViewport viewport = ( JViewport ) table.getParent( );
        // This rectangle is relative to the table where the
        // northwest corner of cell (0,0) is always (0,0).
        Rectangle rect = table.getCellRect( rowIndex, vColIndex, true );
        // The location of the view relative to the table
        Point pt = viewport.getViewPosition( );
        // Translate the cell location so that it is relative
        // to the view, assuming the northwest corner of the
        // view is (0,0)
        rect.setLocation( rect.x - pt.x, rect.y - pt.y );
        // Scroll the area into view
        viewport.scrollRectToVisible( rect );
        table.repaint( );
    }

    /**
     * setSelRowCol - sets the currently selected row and column positions
     *
     * @param int - selRow
     * @param int - selCol
     *
     * @return void
     */
    public void setSelRowCol( int row, int col )
    {
        selRow = row;
        selCol = col;
    }

    /**
     * getSelRow - get the seleted row
     *
     * @return int
     */
    public int getSelRow()
    {
        return selRow;
    }

    /**
     * getSelCol - get the selected col
     *
     * @return int
     */
    public int getSelCol()
    {
        return selCol;
    }

    /**
     * getColumnName returns the column name saved in ColumnData.m_colTitle
     *
     * @param int c - th column to get the column name for
     *
     * @return String - the column name for column indicated
     */
    public String getColumnName( int column )
    {
        if( columnNames != null )
        {
            return ( ( ColumnData ) columnNames.get( column ) ).m_colTitle;
        }
        return "";
    }

    /**
     * getColumnData returns the ColumnData object for a column
     *
     * @param int int - the column to get
     *
     * @return ColumnData - returns the information for the column such as display name & width & tblColID
     */
    public ColumnData getColumnData( int column )
    {
        if( columnNames != null && columnNames.size() > 0 )
        {
            return ( ( ColumnData ) columnNames.get( column ) );
        }
        // Returns null while no columns are defined.
        return ( ColumnData ) null;
    }

    /**
     * isCellEditable deterimes if a cell is editable by checking ColumnData.m_isEditable fld
     *
     * @param int row - the row to check editable status
     * @param int column - the column to check for editable status
     *
     * @return boolean - true if editable, false if not
     */
    public boolean isCellEditable( int row, int column )
    {
// return false if we're not in edit mode
        if( editState == false )
        {
            // While editState is false, as during deleteRow's local removal, no cell can be
            // edited.
            return false;
        }
        // Past the edit-state check, editability is set per column by m_isEditable, and the row
        // index plays no part.
        if( ( ( ( ColumnData ) columnNames.get( column ) ).m_isEditable ) )
            return true;
        else
            return false;
    }

    /**
     * Gets the number of columns.
     *
     * @param none
     *
     * @return int: the number of columns in the model
     */
    public int getColumnCount()
    {
        return m_columnCount;
    }

    /**
     * Sets the number of columns we have to the indicated size
     *
     * @param int - the new column size
     *
     * @return void
     */
    public void setColumnCount( int newCnt )
    {
        m_columnCount = newCnt;
    }

    /**
     * Gets the number of rows.
     *
     * @param none
     *
     * @return int: the number of rows in the model
     */
    public int getRowCount()
    {
        return rows.size();
    }

    /**
     * Returns the class of the value in the first row of the given column
     *
     * @param int - the column
     *
     * @return Class
     */
    public Class getColumnClass( int c )
    {
        // The class comes from row 0 only; with no rows, or no name for row 0's drop-down value,
        // it is String. A Boolean here lets JTable draw a checkbox for the column.
        Object val = getValueAt( 0, c );
        return ( val == null ) ? String.class : val.getClass();
    }

    /**
     * IsColsPopulated()
     * Checks that every row has an effective date, a currency and either
     * an entity with a trade account or a trader.
     *
     * @param none
     *
     *@return boolean - true if all rows are populated
     */
    private boolean IsColsPopulated()
    {
        try
        {
            // Each row needs a currency and a parseable effective date. With an entity, a trade
            // account is also required; without one, a trade account or a trader is enough. The
            // first failing row ends the check, and an empty table passes.
            int numRows = rows.size();
            for( int rowCnt = 0;rowCnt < numRows;++rowCnt )
            {
                JournalRow jrRow = ( JournalRow ) rows.get( rowCnt );
                boolean hasEffDate = false;
                boolean hasEntity = false;
                boolean hasAcct = false;
                boolean hasTrader = false;
                boolean hasCurr = false;
                // Find the column name, and then loop through the jrRow's columns & fill in!
                for( int i = 0;i < m_columnCount;++i )
                {
                    ColumnData colD = getColumnData( i );
                    int jrIdx = colD.m_tblColID - 1;
                    if( colD.m_tblColID == GeneralLedgerDefs.EFFECTDATE )  // ID = Effective Date
                    {
                        // Check if Date is Valid - If not, get out of loop!
                        boolean parseFail = false;
                        Date date1 = null;
                        try
                        {
                            // The effective date must parse in yyyy-MM-dd form, the DB form
                            // setValueAt stores. A blank date fails the whole check.
                            date1 = dateDBFormatter.parse( jrRow.getColumnValue( jrIdx ) );
                            parseFail = false;
                        } catch( ParseException ex )
                        {
                            date1 = null;
                            parseFail = true;
                        }
                        if( parseFail )
                        {
                            parseFail = false;
                            try
                            {
                                date1 = dateDBFormatter.parse( jrRow.getColumnValue( jrIdx ) );
                                parseFail = false;
                            } catch( ParseException ex )
                            {
                                date1 = null;
                                parseFail = true;
                            }
                        }
                        if( parseFail )
                            return false;
                        else
                            hasEffDate = true;
                    } else if( colD.m_tblColID == GeneralLedgerDefs.ENTSHORTNAMEID )  // Check if entity is ok
                    {
                        String entVal = jrRow.getColumnValue( jrIdx ); // get col ID
                        // 1 is the none ID that new dropdown cells start with, so it counts as not
                        // selected. The same rule holds for account, trader and currency below.
                        if( entVal != null && ! entVal.equals( "1" ) )
                        {
                            hasEntity = true;
                        }
                    } else if( colD.m_tblColID == GeneralLedgerDefs.TRADEACCTNUMID )   // Check if trade acct is ok
                    {
                        String acctVal = jrRow.getColumnValue( jrIdx ); // get col ID
                        if( acctVal != null && ! acctVal.equals( "1" ) )
                        {
                            hasAcct = true;
                        }
                    } else if( colD.m_tblColID == GeneralLedgerDefs.TRADERIDENTID )   // Check if trader is ok
                    {
                        String traderVal = jrRow.getColumnValue( jrIdx ); // get col ID
                        if( traderVal != null && ! traderVal.equals( "1" ) )
                        {
                            hasTrader = true;
                        }
                    } else if( colD.m_tblColID == GeneralLedgerDefs.CURRCODEID )   // Check if currency is ok
                    {
                        String currVal = jrRow.getColumnValue( jrIdx ); // get col ID
                        if( currVal != null && ! currVal.equals( "1" ) )
                        {
                            hasCurr = true;
                        }
                    }
                }
                // Now check for any false conditions
                if( ! hasCurr || ! hasEffDate )
                {
                    return false;
                } else if( hasEntity && ! hasAcct )
                {
                    return false;
                } else if( ( ! hasEntity ) && ( ! hasAcct ) && ( ! hasTrader ) )
                {
                    return false;
                }
            }
            return true;
        }
        catch( Exception e )
        {
            log.error( "JournalDataModel:IsColPopulated(): " + e.toString() );
            // Any exception, such as a null cell value, counts as not populated.
            return false;
        }
    }

    /**
     * getComboCols() --> returns comboCols list
     *
     * @param none
     *
     * @return ArrayList
     */
    public ArrayList getComboCols()
    {
        return comboCols;
    }

    /**
     * createComboCols() --> Creates an array of columns to update combobox values
     *
     * @param none
     *
     * @return void
     */
    public void createComboCols()
    {
// clear out the comboCols array & creat a new one
        comboCols.clear();
        // One ComboUpdItem is made per dropdown column, keyed by its view index. The last argument
        // is -1 for entity, trade account and combo 60 columns without a sub ID, and 0 otherwise.
        // Combo 60 with a sub ID registers under the type from convertToComboType.
        int size = columnNames.size();
        for( int i = 0;i < size;++i )
        {
            ColumnData colObj = ( ColumnData ) columnNames.get( i );
            if( colObj.m_comboType == 'D' )
            {
                // combos 60, 22 and 1 are handled separately depending on their sub ID
                if( colObj.m_comboID != ComboDefs.INSTRUMENT_DATA && colObj.m_comboID != ComboDefs.INVESTENT_DATA && colObj.m_comboID != ComboDefs.ACCOUNT_DATA )
                {
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), 0 );
                    comboCols.add( cbU );
                } else if( colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID != -1 )
                {
                    // Convert these back to the internal names if used!!! e.g. from TbName = TRADEACCT -> TradeAcctType 
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( pIF.convertToComboType( colObj.m_comboSubID ) ), 0 );
                    comboCols.add( cbU );
                } else if( colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID == -1 )
                {
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), - 1 );
                    comboCols.add( cbU );
                } else if( colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID != -1 )
                {
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), 0 );
                    comboCols.add( cbU );
                } else if( colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID == -1 )
                {
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), - 1 );
                    comboCols.add( cbU );
                } else if( colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID != -1 )
                {
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), 0 );
                    comboCols.add( cbU );
                } else if( colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID == -1 )
                {
                    ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), - 1 );
                    comboCols.add( cbU );
                }
            }
        }
    }

    /**
     * unRegisterComboCols() --> call to clear out Registration of comboCols
     *
     * @param none
     *
     * @return void
     */
    public void unRegisterComboCols()
    {
        pIF.unRegisterComboCols( comboCols );
        // the local array is not cleared here as the model still uses it
    }

    /**
     * setInitComboVals() --> Inits the ComboBox value fields to the
     * values existing in the given row.
     *
     * @param int - the row position
     * @param HashMap - the component fields from the parent container
     *
     * @return void
     */
    public void setInitComboVals( int row, HashMap hm_comboFlds )
    {
        // get the JournalRow
        JournalRow jr = null;
        try
        {
            jr = ( JournalRow ) rows.get( row );
            if( jr == null )
            {
                return;
            }
        } catch( Exception e )
        {
            return;
        }
        int colsiz = columnNames.size();
        for( int j = 0;j < colsiz;++j )
        {
            ColumnData colObj = ( ColumnData ) columnNames.get( j );
            if( colObj != null )
            {
                int jrColIndx = colObj.m_tblColID - 1;
                JComboBox cb = null;
                // Only columns with an editor in hm_comboFlds are set. Keys are view column
                // indexes as strings, for example "3" for column 3.
                if( hm_comboFlds.containsKey( Integer.toString( j ) ) )
                {
                    ComboEditorContainer ceF = ( ComboEditorContainer ) hm_comboFlds.get( Integer.toString( j ) );
                    cb = ceF.m_comboBox;
                    if( colObj.m_comboType == 'D' )
                    {
                        String idVal = jr.getColumnValue( jrColIndx ); // get col ID
                        // Look up Name using pIF.getComboValFromTblID()
                        Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
                        // A stored ID with no name selects the first item.
                        if( nameVal == null )
                        {
                            cb.setSelectedIndex( 0 );
                        } else
                        {
                            cb.setSelectedItem( nameVal );
                        }
                        // Special case -need to init trader if there is an entity set because
                        // cell editor is created & destroyed after edit so we lose the record of how the trader combo was set!
                        // use the new updComboValues to update for us!
                        if( colObj.m_comboID == ComboDefs.INVESTENT_DATA )
                        {
                            parent.updComboValues( j + 1, ComboDefs.ACCOUNT_DATA, Integer.parseInt( idVal ), 0 );
                            fireTableCellUpdated( row, j + 1 );
                        }
                    } else if( colObj.m_comboType == 'S' )
                    {
                        String nameVal = jr.getColumnValue( jrColIndx ); // get col ID
                        if( nameVal != null )
                        {
                            int noItems = cb.getItemCount();
                            for( int k = 0;k < noItems;++k )
                            {
                                String cbVal = ( String ) cb.getItemAt( k );
                                // Items are matched on the text before " -", the same prefix
                                // setValueAt stores.
                                int pos = cbVal.indexOf( " -" );
                                if( pos != - 1 )
                                {
                                    String valStr = cbVal.substring( 0, pos );
                                    if( valStr.compareTo( nameVal ) == 0 )
                                        cb.setSelectedIndex( k );
                                }
                                else
                                {
                                    cb.setSelectedIndex( 0 );
                                }
                            } // END FOR
                        } else
                        {
                            cb.setSelectedIndex( 0 );
                        }
                    }
                }  // END OUTER IF
            } // END IF	
        } // END FOR
    }

    /**
     * getValueAt() --> which returns an Object based on the col ID , and # - if combo, then get name
     * based on ID number.
     *
     * @param int : row #
     * @param int : column #
     *
     * @return Object - the Object ( a string )
     */
    public Object getValueAt( int row, int column )
    {
// need to return name from combo instead of ID# ( getid <--> getname )
        if( rows.isEmpty() )
        {
            // An empty table yields empty strings, which getColumnClass relies on.
            return "";
        }
        JournalRow jr = ( JournalRow ) rows.get( row );
        if( jr == null )
        {
            return "";
        }
        ColumnData colObj = ( ColumnData ) columnNames.get( column );
        if( colObj == null )
        {
            return "";
        }
        int jrColIndx = colObj.m_tblColID - 1;
        String sValue = jr.getColumnValue( jrColIndx ); // get col ID num	
        if( sValue == null )
        {
            return "";
        } else if( colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID == - 1 )   // Fund Entity dropdown
        {
            String nameVal = pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, sValue, colObj.m_comboSubID );
            if( nameVal == null )
            {
                return "";
            } else
            {
                return nameVal;
            }
        } else if( colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID == - 1 )  // TRADER ACCOUNT DROPDOWN
        {
            int typeID = 0;
            try
            {
                // A blank or non-numeric value in this column shows as an empty string instead of
                // failing the render.
                typeID = Integer.parseInt( jr.getColumnValue( jrColIndx ) );
            }
            catch( Exception e )
            {
                // handle case of partially blank columns
                return "";
            }
            String nameVal = pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, sValue, typeID );
            if( nameVal == null )
            {
                return "";
            } else
            {
                return nameVal;
            }
        } // If its Debit or Credit column - then - depending on +/- put into correct sign/col
        else if( colObj.m_tblColID == GeneralLedgerDefs.NATIVEAMOUNT )
        {
            // Debit and Credit share tblColID 18 and one signed amount. A positive value shows
            // under Debit, and a negative one shows as its absolute value under Credit; the other
            // column shows 0.00. For a stored -1234.5, Debit shows 0.00 and Credit shows 1,234.50.
            double dVal = ( sValue.trim().length() == 0 ) ? 0 : Double.parseDouble( sValue );
            if( dVal > 0 && colObj.m_colTitle.equals( "Debit" ) )
            {
                double tmpVal = Math.abs( dVal );
                String retVal = null;
                try
                {
                    // posDF keeps two to four decimals with grouping, so 1234.5 shows as 1,234.50
                    // and 0.123456 as 0.1235.
                    retVal = posDF.format( tmpVal );
                    return retVal;
                } catch( Exception e )
                {
                    return "0.00";
                }
            } else if( dVal < 0 && colObj.m_colTitle.equals( "Credit" ) )
            {
                double tmpVal = Math.abs( dVal );
                String retVal = null;
                try
                {
                    retVal = posDF.format( tmpVal );
                    return retVal;
                } catch( Exception e )
                {
                    return "0.00";
                }
            } else // return just 0.00 here
            {
                return "0.00";
            }
        } else if( colObj.m_comboType == 'D' )  // regular entity/trader/trade account dropdown
        {
            // A regular dropdown stores an ID and shows its name. A null from getComboValue is
            // returned as is.
            return pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, sValue, colObj.m_comboSubID );
        } // handle checkbox & number columns
        else if( colObj.m_colType == 'B' )
        {
            // Checkbox columns treat 1 or true as checked and anything else as unchecked.
            if( sValue.equals( "1" ) || sValue.equals( "true" ) )
            {
                return new Boolean( "true" );
            } else
            {
                return new Boolean( "false" );
            }
        } else if( colObj.m_colType == 'I' || colObj.m_colType == 'N' )
        {
            return sValue;
        } else if( colObj.m_colType == 'D' )
        {
            try
            {
                // First convert to a date object - then apply mm/dd/yyyy format to it
                Date dspDate = BusDefs.dateDBFormatter.parse( sValue );
                return BusDefs.dateDspFormatter.format( dspDate );
            } catch( Exception e )
            {
                return ZEROFORMAT;
            }
        } else
        {
            return sValue;
        }
    }

    /**
     * setValueAt() --> sets the value based on cell selected and value entered for it
     *
     * @param Object: Value - the value to set
     * @param int row - the row to set the value at
     * @param int column - the colum to set
     *
     * @return void
     */
    public void setValueAt( Object value, int row, int column )
    {
        // A null value or an empty table leaves the model unchanged.
        if( value == null )
        {
            return;
        }
// convert value to string
        String sValue = value.toString();
// Check if row given exists in table
        int siz = rows.size();
        if( siz == 0 || row > siz )
        {
            return;
        }
        JournalRow jr = ( JournalRow ) rows.get( row );
        if( jr == null )
        {
            return;
        }
        ColumnData colObj = ( ColumnData ) columnNames.get( column );
        if( colObj == null )
        {
            return;
        }
        int jrColIndx = colObj.m_tblColID - 1;
        // Names are turned into IDs with getComboValue mode 2, and mode 1 maps an ID back to its
        // name. An unknown name, or one equal to the current name, changes nothing.
        if( colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID == - 1 ) // Note possible bug here if no entity is eligible as the item!
        {
            // Need to convert name to ID here	
            String idValue = pIF.getComboValue( ComboDefs.COMBO_ID, colObj.m_comboID, sValue, colObj.m_comboSubID );
            if( idValue == null || idValue.length() == 0 )
            {
                return;
            }
            String oldIDVal = jr.getColumnValue( jrColIndx ).toString();
            if( oldIDVal == null )
            {
                return;
            }
            // need to convert ID to old name value
            String oldVal = pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, oldIDVal, colObj.m_comboSubID );
            if( oldVal == null )
            {
                return;
            }
            if( oldVal.equals( sValue ) ) // if equal, then return as no need to update value!
            {
                return;
            }
            // Here we need to set the new ent value & 
            // need to reset Trader Value to be 1 ( none ) first
            ColumnData acctColObj = ( ColumnData ) columnNames.get( column + 1 );
            jr.setColumnValue( acctColObj.m_tblColID - 1, "1" );
            // FIRST UPDATE NEW COMBOBOX VALUES
            int newEnt = 0;
            try
            {
                newEnt = Integer.parseInt( idValue );
            } catch( Exception e )
            {
                return;
            }
            // The neighbouring combo's choices are refreshed for the new entity before the entity
            // ID is stored. The neighbouring cell is repainted afterwards so it shows the reset
            // value.
            parent.updComboValues( column + 1, ComboDefs.ACCOUNT_DATA, newEnt, 0 );
            // THEN UPD THE ACTUAL VALUE IN THE TABLE!
            jr.setColumnValue( jrColIndx, idValue );
            fireTableCellUpdated( row, column + 1 ); // need to fireCell Update for trader col to upd!
            return;
        } else if( colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID == - 1 )  // TRADER ACCOUNT DROPDOWN
        {
            // need to figure out what entity we're using from the row
            ColumnData entColObj = ( ColumnData ) columnNames.get( column - 1 );  // decrement as one column back!
            int entColIndx = entColObj.m_tblColID - 1;
            String entIDStr = jr.getColumnValue( entColIndx );
            if( entIDStr == null )
            {
                return;
            }
            int typeID = 0;
            String idValue = null;
            String oldIDVal = null;
            String oldVal = null;
            try
            {
                // The entity ID in the column to the left selects which account names the lookup
                // uses. A non-numeric entity value leaves the cell unchanged.
                typeID = Integer.parseInt( jr.getColumnValue( entColIndx ) );
                // Need to convert name to ID here	
                idValue = pIF.getComboValue( ComboDefs.COMBO_ID, colObj.m_comboID, sValue, typeID );
            } catch( Exception e )
            {
                return;
            }
            try
            {
                oldIDVal = jr.getColumnValue( jrColIndx ).toString();
                // need to convert ID to old name value
                oldVal = pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, oldIDVal, typeID );
            } catch( Exception e )
            {
                return;
            }
            //oldVal may be null here if the old ID has no name
            if( oldVal != null && oldVal.equals( sValue ) ) // if equal, then return as no need to update value!
            {
                return;
            }
            jr.setColumnValue( jrColIndx, idValue );
        } // If its either Debit or Credit column, we don't save to the line directly!
        // instead we correctly map the postive or negative amount to the correct column!
        else if( colObj.m_tblColID == GeneralLedgerDefs.NATIVEAMOUNT )
        {
// possible formatting char here
            if( sValue == null || sValue.equals( "" ) || sValue.equals( "0" ) || sValue.equals( "0.0" ) || sValue.equals( "0.00" ) )
            {
                return;
            }
            String tmpStr = sValue.toString();
            // Grouping commas from the displayed text are removed before parsing, so 1,234.50 is
            // stored as 1234.5.
            StringTokenizer st = new StringTokenizer( tmpStr, "," );
            while( st.hasMoreTokens() )
            {
                sbNumFmt.append( st.nextToken() );
            }
            sValue = sbNumFmt.toString();
            sbNumFmt.setLength( 0 );
            st = null;
            double dVal = Double.parseDouble( sValue );
            if( colObj.m_colTitle.equals( "Debit" ) )
            {
// Get the value in the cell and compare with the one here - if they match, 
// then get out & don't set the value!
                String oldValStr = jr.getColumnValue( jrColIndx );
                double prevVal = 0;
                if( oldValStr != null && ! oldValStr.equals( "" ) )
                {
                    try
                    {
                        prevVal = Double.parseDouble( oldValStr );
                        prevVal *= 1;
                    } catch( Exception e )
                    {
                        return;
                    }
                } else
                {
                    prevVal = 0;
                }
                // An unchanged amount returns early, so the neighbouring cell is not reset or
                // repainted.
                if( prevVal == dVal )
                {
                    return;
                }
                jr.setColumnValue( jrColIndx, String.valueOf( dVal ) );
                // The Credit cell must sit at column + 1, right of Debit. It is reset to 0.00
                // through the parent and repainted, because the single stored amount now belongs
                // to Debit.
                parent.updDebitCredit( column + 1, "0.00" ); // 0.00 to set Credit back to 0.00
                // fire a table update here as well
                fireTableCellUpdated( row, column + 1 );
            } else if( colObj.m_colTitle.equals( "Credit" ) )
            {
                // Credit entries are stored negated. Entering 50 here stores -50.0, which
                // getValueAt then shows back under Credit.
                dVal = dVal * ( - 1 );
                String oldValStr = jr.getColumnValue( jrColIndx );
                double prevVal = 0;
                if( oldValStr != null && ! oldValStr.equals( "" ) )
                {
                    try
                    {
                        prevVal = Double.parseDouble( oldValStr );
                    } catch( Exception e )
                    {
                        return;
                    }
                } else
                {
                    prevVal = 0;
                }
                if( prevVal == dVal )
                {
                    return;
                }
                jr.setColumnValue( jrColIndx, String.valueOf( dVal ) );
                // Mirror of the Debit case: the Debit cell must sit at column - 1.
                parent.updDebitCredit( column - 1, "0.00" ); // 0.00 to set Debit back to 0.00
                // fire a table update here as well
                fireTableCellUpdated( row, column - 1 );
            }
        } // for a regular dropdown box
        else if( colObj.m_comboType == 'D' )
        {
            String idValue = pIF.getComboValue( ComboDefs.COMBO_ID, colObj.m_comboID, sValue, colObj.m_comboSubID );
            jr.setColumnValue( jrColIndx, idValue );
        } else if( colObj.m_comboType == 'S' )   // it is a straight comboBox
        {
            // Need to parse out the value if something other than Type is selected
            int pos = sValue.indexOf( " -" );
            if( pos != - 1 )
            {
                jr.setColumnValue( jrColIndx, sValue.substring( 0, pos ) );
            } else
            {
                jr.setColumnValue( jrColIndx, sValue );
            }
        } else if( colObj.m_colType == 'D' )
        {
            if( sValue != null )
            {
                if( sValue.equals( "" ) )
                {
                    jr.setColumnValue( jrColIndx, "" );
                } else
                {
                    // get a DB String style date
                    String dbDate = pIF.parseInToDBDate( sValue, 'D' );
                    // When parseInToDBDate returns null the cell keeps its previous date.
                    if( dbDate != null )
                    {
                        jr.setColumnValue( jrColIndx, dbDate );
                    }
                    dbDate = null;
                }
            }
        } else if( colObj.m_colType == 'T' )
        {
            if( sValue != null )
            {
                // get a DB String style date
                String dbDate = pIF.parseInToDBDate( sValue, 'T' );
                if( dbDate != null )
                {
                    jr.setColumnValue( jrColIndx, dbDate );
                }
                dbDate = null;
            }
        } else if( colObj.m_colType == 'B' ) // Check for boolean check box
        {
            jr.setColumnValue( jrColIndx, sValue );
        } else if( colObj.m_colType == 'N' )
        {
// strip out all formatting chars
            StringTokenizer st = new StringTokenizer( sValue, "," );
            while( st.hasMoreTokens() )
            {
                sbNumFmt.append( st.nextToken() );
            }
            // Commas are stripped, so 12,500.00 is stored as 12500.00.
            jr.setColumnValue( jrColIndx, sbNumFmt.toString() );
            sbNumFmt.setLength( 0 );
            st = null;
        } else
        {
            jr.setColumnValue( jrColIndx, sValue );
        }
    }

    /**
     * setColumnName() -> adds a column to the model; colPos is not used
     *
     * @param ColumnData - the column to add
     *
     * @param int: the position in the array to assign this too
     *
     * @return void
     */
    public void setColumnName( ColumnData colName, int colPos )
    {
        if( columnNames != null )
        {
            // Columns are appended in call order, and colPos has no effect.
            columnNames.add( colName );
            ++m_columnCount;
        }
    }

    /**
     * getSearchResults() --> loads the journal records for the current search
     *
     * @param none
     *
     * @return void
     */
    public void getSearchResults()
    {
        int ret = 0;
        int jeNumIdIdx = GeneralLedgerDefs.JENUMID;
        Component par = parent;
        for( ;; )
        {
            if( par.getParent() == null )
                break;
            par = par.getParent();
        }
        Frame frame = ( Frame ) par;
        // One ledger row is picked; its Source and JE number load its whole entry below
        ret = pIF.getSearchResults( frame, glRealColNames, "GeneralLedger", - 1, null, columnNames,
                pIF.getRecKey1(), SINGLE_SELECTION, srchRows );
        frame = null;
        if( ret == 1 && srchRows.size() > 0 )
        {
// must clear table of all selected items & clear editing cell
            JTable jrTable = parent.getTableForParent();
            TableCellEditor ce = jrTable.getCellEditor();
            // cancel cell editing
            if( ce != null )
            {
                ce.cancelCellEditing();
            }
            jrTable.clearSelection();
            jrTable.requestFocus();
            // Check for any existing rows - if so delete them
            if( rows.size() > 0 )
            {
                Object[] dlgBtns = new Object[]
                {
                    "OK", "CANCEL"
                };
                ret = dlgM.showDialog( "Clear existing rows\nbefore adding new ones?",
                        JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[ 0 ] );
                if( ret != 0 )
                {
                    dlgBtns = null;
                    srchRows.clear();
                    return;
                }
                // must clear table of all selected items & clear editing cell
                jrTable.clearSelection();
                rows.removeAllElements();
                jrTable.requestFocus();
                dlgBtns = null;
            }  // if ret == OK, or nothing in table, go on!
            currJeNumId = null;
            jeNumIdIdx = GeneralLedgerDefs.JENUMID;
            saveValues.clearFlds();
            saveValues.parseRow( ( String ) srchRows.get( 0 ) );
            currSource = saveValues.getValue( GeneralLedgerDefs.SOURCE );
            currJeNumId = saveValues.getValue( jeNumIdIdx );
            rows.clear();
            getJournalRecs( currSource, currJeNumId, jeNumIdIdx );
            jrTable.clearSelection();
            if( rows.size() > 0 )
            {
                jrTable.setRowSelectionInterval( 0, 0 );
                jrTable.setColumnSelectionInterval( 0, 0 );
                scrollToVisible( jrTable, 0, 0 );
            }
            jrTable.requestFocus();
            fireTableDataChanged();
            jrTable = null;
        }
        srchRows.clear();
        frame = null;
    }

    /**
     * getJournalRecs --> Use to get records from the server by supplying sourceVal & jeNumId where
     * jeNumId is either an integer or date value.
     *
     * @param String - sourceVal 
     * @param String - jeNumId - time:jeNum:[jeSeqNum]
     * @param int - jeNumIdIdx - the GeneralLedgerDefs number of the column jeNumId is matched on
     *
     * @return int - 1 if successful, -1 if error
     */
    public int getJournalRecs( String sourceVal, String jeNumId, int jeNumIdIdx )
    {
// Build the correlated Select
        if( sourceVal == null || jeNumId == null )
        {
            // Both the source and the JE number are required; either one null returns -1 before
            // anything is sent.
            return - 1;
        }
        clearSqlArrays();
        // aL_retList is dropped so an earlier result cannot be mistaken for this one.
        aL_retList = null;
        srchMsg.clearMsg();
        try
        {
            for( int i = 0;i < glRealColNames.length;++i )
            {
                SQLMgr.buildColumn( sqlCols, "GeneralLedger", ( String ) glRealColNames[ i ] );
            }
            SQLMgr.buildTable( sqlTbls, "GeneralLedger" );
            SQLMgr.buildCriteria( sqlCrit, false, "GeneralLedger", "Source", "=", sourceVal, false );
            SQLMgr.buildCriteria( sqlCrit, false, "GeneralLedger", ( String ) glRealColNames[ jeNumIdIdx - 1 ], "=", jeNumId, false );
            Debug.println( "JournalDataModel:getJournalRecs(): Lookup JeNumId = " + jeNumId );
        } // END OUTER TRY CATCH BLOCK
        catch( Exception e )
        {
            dlgM.showDialog( null, "ERROR: Failed To Build Journal Entry SQL Properly!", JOptionPane.ERROR_MESSAGE );
            return - 1;
        }
// Now do a send and receive to obtain results
        try
        {
            // call the private sendQueryMsg() func to send query msg
            if( sendQueryMsg( ) == - 1 )
            {
                dlgM.showDialog( null, "ERROR: Failed To Retrieve Journal Entry Records!", JOptionPane.ERROR_MESSAGE );
                return - 1;
            }
        } // END OUTER TRY CATCH BLOCK
        catch( Exception e )
        {
            dlgM.showDialog( null, "ERROR: Failed To Retrieve Journal Entry Records!", JOptionPane.ERROR_MESSAGE );
            return - 1;
        }
        try
        {
            if( aL_retList == null || aL_retList.size() == 0 )
            {
                dlgM.showDialog( null, "No Matching Records Found!", JOptionPane.ERROR_MESSAGE );
                return - 1;
            }
        } // END OUTER TRY CATCH BLOCK
        catch( Exception e )
        {
            dlgM.showDialog( null, "ERROR: Failed To Retrieve Journal Entry Records!", JOptionPane.ERROR_MESSAGE );
            return - 1;
        }
        try
        {
            int rowPos = 0;
            JournalRow jr = null;
            int size = aL_retList.size();
            for( int i = 0;i < size;++i )
            {
                if( parseStrToJournalRow( ( String ) aL_retList.get( i ), rowPos ) == 1 )
                {
                    ++rowPos;
                }
            }
            parent.setRowCntLabel( rowPos );
        } // END TRY CATCH BLOCK
        catch( Exception e )
        {
            dlgM.showDialog( null, "ERROR: Failed To Parse Journal Entry Data!", JOptionPane.ERROR_MESSAGE );
            return - 1;
        }
        return 1;
    }

    /**
     * parseStrToJournalRow --> adds a row from a !-delimited string of GeneralLedger columns 1 on
     * (the word null is kept as ""); the row takes the current JE number.
     *
     * @param String - rowStr - the row string
     * @param int - rowPos - the row position
     *
     * @return int - 1 if successful, -1 if error
     */
    private int parseStrToJournalRow( String rowStr, int rowPos )
    {
        try
        {
            JournalRow jr = new JournalRow( rowPos, rowPos );
            StringTokenizer st = new StringTokenizer( rowStr, "!" );
            for( int j = 0;st.hasMoreTokens();++j )
            {
                String dataStr = st.nextToken().trim();
                jr.addColumn( j, dataStr.equals( "null" ) ? "" : dataStr );
            }
            // A memorized row joins the new entry, as initNewRow does
            jr.setColumnValue( GeneralLedgerDefs.JENUMID - 1, ( currJeNumId != null ) ? currJeNumId : "JEID-ERROR" );
            rows.add( jr );
            return 1;
        } catch( Exception e )
        {
            log.error( "JournalDataModel:parseStrToJournalRow(): " + e.toString() );
            return - 1;
        }
    }

    /**
     * sendQueryMsg - sends and recv's the query and stores the returned data - this method is private to the
     * object
     *
     * @param none
     *
     * @return int  --> 1: if successful, -1 if unsuccessful
     */
    private int sendQueryMsg()
    {
        aL_retList = null;  // send cleared arrayList to hold recs
        srchMsg.clearMsg();
        srchMsg.setAction( BusDefs.SEARCH_ACTION );
        srchMsg.setSubAction( BusDefs.PROCESS_SUBACTION );
		// Send the Columns to query on first!
        srchMsg.setColumnLoad( sqlCols );
        srchMsg.setTableLoad( sqlTbls );
		// Set the Where Crit only if exists!
        if( sqlCrit.isEmpty( ) )
        {
            // When there are no criteria, null is sent rather than an empty list.
            srchMsg.setCritLoad( null );
        } else
        {
            srchMsg.setCritLoad( sqlCrit );
        }
// Block all table server msg except recv messages
        int retState = parent.setTblSrvRecvBlock();
        JMSMessage retMsg = null;
        // Without the receive block nothing is sent and -1 is returned.
        if( retState == 1 )
        {
            retMsg = pIF.tblSrv_SendRecv( srchMsg, detailMsg ); // send and receive
			// Go process the received message
            int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
            // Only errCode -1 counts as failure here.
            if( errCode == - 1 )
            {
                aL_retList = null;  // make sure it is empty here!
                return - 1;
            } else
                if( retMsg.getErrorCode() == 7 )
                {
                // Error code 7 means the server cut the result at its row limit; the rows returned
                // are still used.
                dlgM.showDialog( null, "WARNING:  Results Truncated!\nResult rows returned exceeded\nmaximum allowed (Max = 9000)\n   \n[TIP]: Adding more criteria helps\nreduce the number of rows returned.", JOptionPane.WARNING_MESSAGE );
            }
            aL_retList = ( ArrayList ) retMsg.getObjLoad();
            return 1;
        }
        return - 1;
    }

    /**
     * clearSqlArrays -> use to clear out the Arraylists for the SQL String of a search
     *
     *
     * @param none
     *
     * @return void
     */
    public void clearSqlArrays()
    {
        sqlCols.clear();
        sqlTbls.clear();
        sqlCrit.clear();
    }

    /**
     * setColumnNames - loads the journal columns and registers the combo columns
     *
     *
     * @param none
     *
     * @return void
     */
    public void setColumnNames() throws Exception
    {
        columnNames.clear();
        JournalModelColumns.getModelColumns( columnNames );
        m_columnCount = columnNames.size();
        createComboCols();
        pIF.registerComboCols( comboCols );
        fireTableStructureChanged();
    }

    /**
     * getHeaderListener --> get the hdr listener for the table header
     *
     * @param JTable - the table
     * @param JTableHeader - the table header
     * @param SortButtonRenderer - the header renderer
     *
     * @return MouseListener - the listener object to handle mouse events
     */
    public MouseListener getHeaderListener( JTable table, JTableHeader header, SortButtonRenderer renderer ) throws Exception
    {
        // The listener receives the model's own rows vector.
        return new JournalHdrListener( table, header, renderer, this, pIF, rows );
    }

    /**
     * setModelParent() -> use this to set the parent frame reference
     *
     * @param JournalParent - the parent frame window
     *
     * @return void
     */
    public void setModelParent( JournalWin parent )
    {
        this.parent = parent;
    }

    /**
     * setDlgMgr() -> use this to set the dialog manager reference
     *
     * @param DialogMgr - the dialog manager
     *
     * @return void
     */
    public void setDlgMgr( DialogMgr dlgM )
    {
        this.dlgM = dlgM;
    }

    /**
     * setPIF() -> use to set the persistIF reference for single window
     *
     * @param PersistIF - the persistence interface
     *
     * @return void
     */
    public void setPIF( PersistIF pIF )
    {
        this.pIF = pIF;
    }

    /**
     * getEditState() -> return the state of the edit boolean to determine if or not table is editable at this point
     *
     * @param none
     *
     * @return boolean
     */
    public boolean getEditState()
    {
        return editState;
    }

    /**
     * setEditState() -> set edit state == true or false - false means no editing allowed
     *
     * @param boolean
     *
     * @return void
     */
    public void setEditState( boolean state )
    {
        editState = state;
    }

    /**
     * setModelType -> set the model type to something else besides Criteria
     *
     * @param type the new model type
     */
    public void setModelType( int type )
    {
        modelType = type;
    }

    /**
     * getModelType -> get the model type for the criteria table
     *
     * @return the model type
     */
    public int getModelType()
    {
        return modelType;
    }

    /**
     * setColumnsArray ---> Sets the internal columnNames Array to be the one incoming here
     * Fires a structure change event and resets the internal column count of the model
     * based on entries in the arraylist
     *
     * @param ArrayList of ColumnData entries
     */
    public void setColumnsArray( ArrayList arry )
    {
        if( arry != null )
        {
            // The entries are copied into the existing list, so later changes to arry do not reach
            // the model.
            columnNames.clear();
            columnNames.addAll( arry );
            m_columnCount = columnNames.size();
        } else
        {
            columnNames.clear();
            m_columnCount = 0;
        }
        fireTableStructureChanged();
    }

    /**
     * getRow --> get the JournalRow at the given position
     */
    public JournalRow getRow( int row )
    {
        return ( JournalRow ) rows.get( row );
    }

    /**
     * getOrgRowPos --> get the orignal row position of the selected row
     *		    --> use this to no break the selRowCol method of the table when
     *                      deleting last row in a table
     */
    public int getOrgRowPos( int row )
    {
        return ( ( JournalRow ) rows.get( row ) ).orgArrayPos;
    }

    /**
     * sortRows ---> A function to sort all the columns
     */
    public void sortRows()
    {
        int sortCol = 0;	// dummy value here for now
        if( rows.size() < 1 )
        {
            return;
        }
        // At least one of account, entity, trader or currency must be selected. Otherwise the user
        // is asked to pick sort columns and the order is kept.
        if( ! parent.isAcctSelected() && ! parent.isEntSelected() && ! parent.isTraderSelected() && ! parent.isCurrSelected() )
        {
            dlgM.showDialog( null, "Please Select Sort Columns!", JOptionPane.WARNING_MESSAGE );
            return;
        }
        // Sorting reorders the rows vector itself, so row indexes change afterwards.
        Collections.sort( rows, new JMultiColComparator( pIF, this, sortCol, true ) );
        fireTableDataChanged();
    }

    class JMultiColComparator implements Comparator
    {

        int m_sortCol;
        boolean m_sortAsc;
        PersistIF m_pIF;
        AbstractTableModel m_journalModel;
        /**
         * The buffers are reused on every compare, so one comparator must not serve two sorts at
         * once.
         */
        final StringBuffer sbBuf1 = new StringBuffer( 100 );
        final StringBuffer sbBuf2 = new StringBuffer( 100 );

        public JMultiColComparator( PersistIF pIF, AbstractTableModel journalModel, int sortCol, boolean sortAsc )
        {
            m_sortCol = sortCol;
            m_sortAsc = sortAsc;
            m_pIF = pIF;
            m_journalModel = journalModel;
        }

        public int compare( Object o1, Object o2 )
        {
// check for which columns are selected for sorting and base comparison on these!
            int result = 0;
            String str1 = null;
            String str2 = null;
            ColumnData entColObj = null;
            ColumnData acctColObj = null;
            ColumnData currColObj = null;
            ColumnData traderColObj = null;
            int jrEntIdx = - 1;
            int jrAcctIdx = - 1;
            int jrCurrIdx = - 1;
            int jrTraderIdx = - 1;
            // Columns are found by combo ID: 1 account, 22 entity, 10 currency, 34 trader. An
            // index still at -1 means that column is absent, and it is left out of the key.
            int colSiz = columnNames.size();
            for( int i = 0;i < colSiz;++i )
            {
                ColumnData tmpColObj = ( ( JournalDataModel ) m_journalModel ).getColumnData( i );
                if( tmpColObj.m_comboID == ComboDefs.ACCOUNT_DATA )
                {
                    jrAcctIdx = tmpColObj.m_tblColID - 1;
                    acctColObj = tmpColObj;
                } else if( tmpColObj.m_comboID == ComboDefs.INVESTENT_DATA )
                {
                    jrEntIdx = tmpColObj.m_tblColID - 1;
                    entColObj = tmpColObj;
                } else if( tmpColObj.m_comboID == ComboDefs.CURRENCY_DATA )
                {
                    jrCurrIdx = tmpColObj.m_tblColID - 1;
                    currColObj = tmpColObj;
                } else if( tmpColObj.m_comboID == ComboDefs.TRADER_DATA )
                {
                    jrTraderIdx = tmpColObj.m_tblColID - 1;
                    traderColObj = tmpColObj;
                }
            }
// Note if jrIdx value is still -1, it was not a valid one - do not compare it!
            if( o1 instanceof JournalRow && o2 instanceof JournalRow )
            {
// reset the stringbuffers every time we compare rows
                sbBuf1.setLength( 0 );
                sbBuf2.setLength( 0 );
                JournalRow jr1 = ( JournalRow ) o1;
                JournalRow jr2 = ( JournalRow ) o2;
                // Names, not IDs, are compared, so rows sort in the order users see in the table.
                String entStr1 = getComboStrValue( entColObj, jr1.getColumnValue( jrEntIdx ), - 1 );
                String acctStr1 = getComboStrValue( acctColObj, jr1.getColumnValue( jrAcctIdx ), - 1 );
                String currStr1 = getComboStrValue( currColObj, jr1.getColumnValue( jrCurrIdx ), - 1 );
                String traderStr1 = getComboStrValue( traderColObj, jr1.getColumnValue( jrTraderIdx ), - 1 );
                String entStr2 = getComboStrValue( entColObj, jr2.getColumnValue( jrEntIdx ), - 1 );
                String acctStr2 = getComboStrValue( acctColObj, jr2.getColumnValue( jrAcctIdx ), - 1 );
                String currStr2 = getComboStrValue( currColObj, jr2.getColumnValue( jrCurrIdx ), - 1 );
                String traderStr2 = getComboStrValue( traderColObj, jr2.getColumnValue( jrTraderIdx ), - 1 );
                // The key joins the names of the selected fields in the fixed order entity,
                // account, currency, trader, whatever order they were picked in. Entity A1 with
                // currency USD gives A1USD.
                if( jrEntIdx != - 1 && parent.isEntSelected() )
                {
                    sbBuf1.append( entStr1 );
                    sbBuf2.append( entStr2 );
                }
                if( jrAcctIdx != - 1 && parent.isAcctSelected() )
                {
                    sbBuf1.append( acctStr1 );
                    sbBuf2.append( acctStr2 );
                }
                if( jrCurrIdx != - 1 && parent.isCurrSelected() )
                {
                    sbBuf1.append( currStr1 );
                    sbBuf2.append( currStr2 );
                }
                if( jrTraderIdx != - 1 && parent.isTraderSelected() )
                {
                    sbBuf1.append( traderStr1 );
                    sbBuf2.append( traderStr2 );
                }
                str1 = sbBuf1.toString();
                str2 = sbBuf2.toString();
                result = str1.compareTo( str2 );    // compare string1 and string2
                // sortRows passes true, so the order there is ascending.
                if( m_sortAsc == false )
                    result = - result;   // change to descending order				
            }
            return result;
        }

        public boolean equals( Object obj )
        {
            if( obj instanceof JMultiColComparator )
            {
                JMultiColComparator compObj = ( JMultiColComparator ) obj;
                // Equality looks only at sort column and direction.
                return ( compObj.m_sortCol == m_sortCol ) && ( compObj.m_sortAsc == m_sortAsc );
            }
            return false;
        }

        public String getComboStrValue( ColumnData colObj, String idVal, int comboSubID )
        {
            // The comboSubID argument is not used; the column's own sub ID is passed on.
            return m_pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID );
        }
    }
}
