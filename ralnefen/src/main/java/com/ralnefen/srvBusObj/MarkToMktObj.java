package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.system.SystemActions;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/*
 * Business Logic API for Mark to Market processing.
 *
 * Creates new Mark to Market (MTM) records.
 *
 * MTM records are based on Settlement Price records within the system. Settlement Prices are
 * matched to open positions for the same date to calculate profit/loss for the same contract
 * thus creating new MTM records.  The results of these calculations create data for
 * new GeneralLedger records.
 *
 * All results are sent as messages to the client for general log data, and transfers of
 * calculated data.
 *
 * Class uses separate Threads for Account Data and Trader Data.  Each of these two types
 * is split over two Threads for further subdivision of the work.
 *
 */

public final class MarkToMktObj
{
  protected JMSTmpQueue               mSrvQ = null;
  protected JMSTmpQueue               procReplyQ = null;   // Used to send Log Msgs
  protected DbIF                      dbIF = null;
  protected UniqIF                    uIF = null;
  
  /**
   * This tags rows in the temp tables and in the generated SQL, so each run deletes, counts and
   * updates only its own rows.
   */
  protected long                      recKey1 = 0L;
  private String                      allAcctList = null;
  private String                      allTraderList = null;
  private int                         processType = 0;
  
  private final SimpleDateFormat      dateDBFormatter = new SimpleDateFormat( "yyyy-MM-dd" );
  private final SimpleDateFormat      dateTimeFormatter = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );

  /**
   * The first three are scratch lists handed to ListBoxMgr and cleared by clearSqlArrays before
   * each use. aL_selList holds the selected IDs of the current run; only processList empties it,
   * so a list-box request while a run works leaves it alone.
   */
  private final ArrayList             aL_columns = new ArrayList( 3 );
  private final ArrayList             aL_tables  = new ArrayList( 3 );
  private final ArrayList             aL_crit    = new ArrayList( 3 );
  private final ArrayList             aL_selList = new ArrayList( 10 );

  private final ListBoxContainer      ent_lbC = new ListBoxContainer();
  private final ListBoxContainer      acct_lbC = new ListBoxContainer();
  private final ListBoxContainer      trader_lbC = new ListBoxContainer();
  
  private final StringBuffer          sb = new StringBuffer( 70 );
  private final StringBuffer          ab = new StringBuffer( 512 );
  private final StringBuffer          sbList = new StringBuffer( 256 );
  private final StringBuffer          sbAcct_A1 = new StringBuffer( 100 );
  private final StringBuffer          sbAcct_A2 = new StringBuffer( 100 );
  private final StringBuffer          sbTrader_T1 = new StringBuffer( 100 );
  private final StringBuffer          sbTrader_T2 = new StringBuffer( 100 );
  
  /* Fee Type HashMap is needed for the GeneralLedgers MTM entry. */
  private final HashMap               hm_FeeType = new HashMap( 30 );

  private String                      beforeDateStr = null;    // This is current date - 1 day
  private String                      currDateStr = null;      // This is the selected process date 
  private String                      afterDateStr = null;     // This is current date + 1 day
  private String                      sqlAfterDateStr = null;  // Upper date bound for SQL: afterDate, or process date if none

  protected Date                      todayDate = null;        // System date at start of processing
  private Date                        procDate = null;         // Selected process date
  private Date                        dateMinusOne = null;     // Process Date - 1 day
  private Date                        datePlusOne = null;      // Process Date + 1 day
  
  protected int                       totRecsToProc = 0;
  protected int                       totRecsNotProc = 0;
  protected int                       totRecsProc = 0;
  
  /**
   * A single reply message is reused for every send.
   */
  private final JMSMessage            retMsg = new JMSMessage();

  public static final int             PROCESSING_SUCCESS = 1;
  /**
   * This value is also what checkMTMCount returns when there are no rows.
   */
  public static final int             RESET_PROCESS_RESULT = 0;
  public static final int             PROCESSING_FAILURE = -1;

  /* Separate thread objects for Account and Trader recs and holders for list and results. */
  private String                      acctList1 = null;
  private String                      acctList2 = null;
  private String                      traderList1 = null;
  private String                      traderList2 = null;
  
  protected Thread                    acctObjThr_A1 = null;
  protected Thread                    acctObjThr_A2 = null;
  protected Thread                    traderObjThr_T1 = null;
  protected Thread                    traderObjThr_T2 = null;
  
  protected int                       acctResult = 0;
  protected int                       traderResult = 0;

  protected int                       acctResult_A1 = 0;
  protected int                       acctResult_A2 = 0;
  protected int                       traderResult_T1 = 0;
  protected int                       traderResult_T2 = 0;
  
  private int                         totRecSel_A1 = 0;     /* Account Recs: Totals. */
  private int                         totRecProc_A1 = 0;
  private int                         totKeyMapErr_A1 = 0;
  private int                         totGLErr_A1 = 0;
  private int                         totVarAmtZero_A1 = 0;

  private int                         totRecSel_A2 = 0;     /* Account Recs: Totals. */
  private int                         totRecProc_A2 = 0;
  private int                         totKeyMapErr_A2 = 0;
  private int                         totGLErr_A2 = 0;
  private int                         totVarAmtZero_A2 = 0;
  
  private int                         totRecSel_T1 = 0;
  private int                         totRecProc_T1 = 0;
  private int                         totKeyMapErr_T1 = 0;
  private int                         totGLErr_T1 = 0;
  private int                         totVarAmtZero_T1 = 0;

  private int                         totRecSel_T2 = 0;
  private int                         totRecProc_T2 = 0;
  private int                         totKeyMapErr_T2 = 0;
  private int                         totGLErr_T2 = 0;
  private int                         totVarAmtZero_T2 = 0;
  
  /* Static Constants for Processing type requested. */
  public static final int             SINGLE_ENTRY = 1;
  /**
   * SINGLE_ENTRY is set for account runs and MULTI_ENTRY for trader runs.
   */
  public static final int             MULTI_ENTRY  = 2;
  
  /* Static Constants for SQL "type" values: By Acct (ALL, single or multi) and By Trader */
  private static final int            GET_NON_FOREX_RECS      = 1;
  /**
   * The FOREX values choose the instrument type, and the STLPRC values choose which settlement
   * prices are joined.
   */
  private static final int            GET_FOREX_RECS          = 2;
  private static final int            GET_STLPRC_NOACCT_RECS  = 3;
  private static final int            GET_STLPRC_ACCT_RECS    = 4;



  /**
   * Standard constructor.
   *
   * @param tmpQueue: The message response queue.
   * @param usrRecKey1: The message tag associated with this request.
   * @throws Exception
   */
  public MarkToMktObj( JMSTmpQueue tmpQueue, long usrRecKey1 ) throws Exception
  {
    try
    {
      mSrvQ = tmpQueue;

      recKey1 = usrRecKey1;

      dbIF = new DBManager();

      // Opening and closing a statement here makes an unreachable database fail the construction.
      // In that case freeMemResources releases what was already set up and the exception is
      // rethrown.
      Statement stmt = dbIF.openConnection();
      dbIF.closeStatement( stmt );

      uIF  = new UniqGenerator();
      
      // buildFeeTypeMap catches its own exceptions, so a failed load does not fail construction;
      // the map is then left empty or partial.
      buildFeeTypeMap();
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj: Creation Failed: " + e.toString() );
      freeMemResources();
      throw e;
    }
  }


  /**
   * Method to free internal and mem resources.
   *
   */
  public void freeMemResources()
  {
    // After this call dbIF and uIF are null, so this instance can do no further database work.
    if( dbIF != null )
    {
      try { dbIF.closeConnection(); } catch( Exception e ) { }
      dbIF = null;
    }

    allAcctList = null;
    allTraderList = null;
    
    beforeDateStr = null;
    currDateStr = null;
    afterDateStr = null;
    sqlAfterDateStr = null;
    todayDate = null;
    procDate = null;
    dateMinusOne = null;
    datePlusOne = null;
    
    acctList1 = null;
    acctList2 = null;
    traderList1 = null;
    traderList2 = null;
    
    acctObjThr_A1 = null;
    acctObjThr_A2 = null;
    traderObjThr_T1 = null;
    traderObjThr_T2 = null;
    
    sb.setLength( 0 );
    ab.setLength( 0 );
    sbList.setLength( 0 );
    sbAcct_A1.setLength( 0 );
    sbAcct_A2.setLength( 0 );
    sbTrader_T1.setLength( 0 );
    sbTrader_T2.setLength( 0 );
    
    hm_FeeType.clear();
    
    clearSqlArrays();
    aL_selList.clear();
    aL_columns.trimToSize();
    aL_tables.trimToSize();
    aL_crit.trimToSize();

    if( procReplyQ != null )
       procReplyQ.closeSrvQueue();
    procReplyQ = null;
    
    mSrvQ = null;
    dbIF = null;
    uIF = null;
  }


  /**
   * Supporting method for clearing sql arrays
   */
  private final void clearSqlArrays()
  {
    aL_columns.clear();
    aL_tables.clear();
    aL_crit.clear();
  }


  /**
   * Main external call processing method for all Mark To Market utilities.
   *
   * @param mesg: The JMSMessage container with load and subaction flag.
   * @throws JMSException
   */
  public void processMsg( JMSMessage mesg ) throws JMSException
  {
    // Unknown subactions are ignored and get no reply. Exceptions other than JMSException are only
    // printed, so the caller gets no error for them. Subaction 12001 must come before 600, because
    // log output and the completion message go to procReplyQ.
    try
    {
      switch( mesg.getSubAction() )
      {
        case BusDefs.PROCESS_SUBACTION:                    /* Perform Mark-to-Market Update. */
          processList( mesg );
          break;

        case BusDefs.GET_ALL_ENTITIES_SUBACTION:                    /* List Entities for Entity List Box. */
          ent_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveEntity( dbIF, ent_lbC, aL_columns, aL_tables, aL_crit );
          retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
          sendListBoxResults( ent_lbC );
          break;

        case BusDefs.GET_ALL_ACCOUNTS_SUBACTION:                    /* List All Accounts. */
          acct_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveAccts( dbIF, acct_lbC, aL_columns, aL_tables, aL_crit );
          retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
          sendListBoxResults( acct_lbC );
          break;

        case BusDefs.GET_ACCTS_OF_ENTS_SUBACTION:                    /* List Accounts for the selected Entities. */
        {
          ArrayList entArry = (ArrayList)mesg.getObjLoad();
          acct_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveSelAccts( dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit );
          retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
          sendListBoxResults( acct_lbC );
          break;
        }

        case BusDefs.GET_ALL_TRADERS_SUBACTION:                    /* List All Traders. */
          trader_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveTraders( dbIF, trader_lbC, aL_columns, aL_tables, aL_crit );
          retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
          sendListBoxResults( trader_lbC );
          break;

        case SystemActions.SYSTEM_INIT_PROCQ:                  /* Final Processing Queue Setup. */
          setupProcQ( mesg );
          break;
      }
    }
    catch( JMSException jmse )
    {
      System.err.println( "MarkToMktObj:processMsg(): Send Failed: " + jmse.toString() );
      throw jmse;
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj:processMsg(): " + e.toString() );
    }
  }


  /**
   * Method to initialize the Fee Type HashMap from the GLKeyMap table.
   *
   * The feeTypeMap is needed for the GLAcctID numbers of the GeneralLedger
   * entry record.  These records are key to constructing the gen. ledger record
   * with the New MTM records.
   *
   * So sql query results insert the GLKeyMap GLAcct IDs and GL account types
   * into a GLAcctObj for each feeSysVal in the map.
   *
   * @throws Exception
   */
  private final void buildFeeTypeMap() throws Exception
  {
    Statement stmt = null;
    ResultSet results = null;

    String feeTypeID = null;
    String feeSysVal = null;

    String glAcct1ID = null;
    String glAcctType1 = null;
    String glAcct2ID = null;
    String glAcctType2 = null;
    
    String sqlStr = "SELECT GK1.FeeTypeID, FT.SysVal, " +
                           "GK1.GLAcct1ID, GT1.AcctType, " +
                           "GK1.GLAcct2ID, GT2.AcctType " +
                    "FROM   GLKeyMap GK1 " +
                      "LEFT JOIN FeeTypeMaster AS FT ON GK1.FeeTypeID = FT.ID, " +
                           "  GLAcctMaster GA1, " +
                           "  GLAcctMaster GA2, " +
                           "  GLAcctTypeMaster GT1, " +
                           "  GLAcctTypeMaster GT2 " +
                    "WHERE   FT.SysVal LIKE 'Mtm%' " +
                      "  AND GK1.GLAcct1ID = GA1.ID " +
                      "  AND GA1.GLAcctTypeID = GT1.ID " +
                      "  AND GK1.GLAcct2ID = GA2.ID " +
                      "  AND GA2.GLAcctTypeID = GT2.ID " +
                    "ORDER BY FT.SysVal;";

    try
    {
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, sqlStr );
      while( results.next() )
      {
        feeTypeID = results.getString( 1 ).trim();
        feeSysVal = results.getString( 2 ).trim();
        
        glAcct1ID = results.getString( 3 ).trim();
        glAcctType1 = results.getString( 4 ).trim();
        glAcct2ID = results.getString( 5 ).trim();
        glAcctType2 = results.getString( 6 ).trim();

        GLAcctObj tmpGL = new GLAcctObj( feeTypeID, glAcct1ID, glAcctType1, glAcct2ID, glAcctType2 );

        // The map is keyed by FeeTypeMaster.SysVal, holding only values matching LIKE 'Mtm%'. A
        // repeated SysVal keeps the last row read.
        hm_FeeType.put( feeSysVal, tmpGL );
      }
      
      if( hm_FeeType.isEmpty() )
       sendLogMsg( " \n FATAL ERROR: Cannot access records in GLKeyMap Table!" );
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj:buildFeeType(): FeeTypeMap Init Failed!" );
    }

    if( results != null )
    {
      try { dbIF.closeResultSet( results ); } catch( Exception e ) { }
      results = null;
    }
    if( stmt != null )
    {
      try { dbIF.closeStatement( stmt ); } catch( Exception e ) { }
      stmt = null;
    }
  }


  /**
   * Method to complete the message reply by sending the ListBoxContainer with sub
   * action return from ListBoxMgr.
   * 
   * Any null ListBox value is interpreted as list could not be made.
   *
   * @param lbC: ListBoxContainer with selected list and related results.
   * @throws JMSException
   */
  private final void sendListBoxResults( ListBoxContainer lbC ) throws JMSException
  {
    if( lbC != null )
    {
      retMsg.setObjLoad( lbC );
      retMsg.setErrorCode( (short) 1 );
    }
    else
    {
      retMsg.setObjLoad( null );
      retMsg.setErrorCode( (short) -1 );
    }

    try
    {
      mSrvQ.sendMessage( retMsg );
    }
    catch( JMSException jmse )
    {
      System.err.println( "MarkToMktObj:sendListBoxResults(): Send Failed: " + jmse.toString() );
      throw jmse;
    }
  }


  /**
   * Method to setup a new Queue for Log Message results.
   *
   * @param mesg: JMSMessage container with queue parameters.
   * @throws Exception
   */
  public void setupProcQ( JMSMessage mesg ) throws Exception
  {
    try
    {
      // A second setup while a queue is open closes that queue and fails, leaving no queue. The
      // client must then send 12001 again.
      if( procReplyQ != null )
      {
        procReplyQ.closeSrvQueue();
        procReplyQ = null;

        throw new Exception( "setupProcQ(): Processing Queue Creation Failed!" );
      }
      else
        procReplyQ = new JMSTmpQueue( mesg.getReplyQ() );
      
      // Success is acknowledged on the new queue with action 12002 and error code 1.
      retMsg.clearMsg();
      retMsg.setAction( SystemActions.SYSTEM_INIT_PROCQ_SUCCESS );
      retMsg.setErrorCode( (short) 1 );
      procReplyQ.sendMessage( retMsg );

      retMsg.clearMsg();
    }
    catch( Exception e )
    {
      System.err.println( "setupProcQ(): Tmp Queue Creation Failed: " + e.toString() );
      if( procReplyQ != null )
        procReplyQ.closeSrvQueue();
      procReplyQ = null;
      throw e;
    }
  }
  
  
  /**
   * Method used for all log message output while Thread is active.
   * 
   * @param logMsg: The String message for output.
   * @throws JMSException
   */
  private final void sendLogMsg( String logMsg ) throws JMSException
  {
    // Each log message goes in its own message, since the run thread sends these while the
    // message thread uses retMsg for its replies. procReplyQ must already exist.
    final JMSMessage logMesg = new JMSMessage();
    logMesg.setAction( BusDefs.DISP_LOGMSG_ACTION );
    logMesg.setObjLoad( logMsg );
    
    procReplyQ.sendMessage( logMesg );
  }  
  
  
  /**
   * Method to initiate Mark to Market processing for the requested
   * list of accounts or traders.
   * 
   * @param mesg: JMSMessage container with ComContainer and list
   * to process.
   * @throws JMSException
   */
  private final void processList( JMSMessage mesg ) throws JMSException, Exception
  {
    ComContainer cmC = null;
    
    try
    {
      cmC = (ComContainer)mesg.getObjLoad();
      currDateStr = cmC.getProcDate();

      // The process and before dates are parsed with BusDefs.dateDBFormatter and rewritten as
      // yyyy-MM-dd for SQL. The after date is parsed with this class's own yyyy-MM-dd format, so
      // it must already arrive in that form.
      procDate = BusDefs.dateDBFormatter.parse( currDateStr );
      currDateStr = dateDBFormatter.format( procDate );
      
      beforeDateStr = cmC.getBeforeDate();
      dateMinusOne = BusDefs.dateDBFormatter.parse( beforeDateStr );
      beforeDateStr = dateDBFormatter.format( dateMinusOne );

      afterDateStr = cmC.getAfterDate();
      if( afterDateStr != null )
      {
        datePlusOne = dateDBFormatter.parse( afterDateStr );
        afterDateStr = dateDBFormatter.format( datePlusOne );
        sqlAfterDateStr = afterDateStr;
      }
      else
      {
        // With no after date, the process date serves as the upper bound, so every range query
        // still has one.
        sqlAfterDateStr = currDateStr;
        datePlusOne = null;
      }

      int listType = cmC.getListType();
      // listType 1 expands the selected entities into their accounts, 2 takes account IDs as
      // given, and 3 takes trader IDs. aL_selList is emptied before the new IDs are added.
      aL_selList.clear();
      if( listType == 1 || listType == 2 )
      {
        ArrayList entArry = cmC.getAcctList();
        
        if( entArry != null && entArry.size() > 0 )
        {
          if( cmC.getListType() == 1 )
          {
            acct_lbC.clearArrays();
            clearSqlArrays();
            ListBoxMgr.retrieveSelAccts( dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit );
            
            if( acct_lbC != null && acct_lbC.getSize() > 0 )
              aL_selList.addAll( Arrays.asList( acct_lbC.getIDVals() ) );
          }
          else
          {
            acct_lbC.clearArrays();
            clearSqlArrays();
            aL_selList.addAll( Arrays.asList( entArry.toArray() ) );
          }
        }
        
        // normalizeSelList must run before the IN clause is built. Both the clause and
        // processAcctRecs read the normalized strings from aL_selList.
        normalizeSelList();
        allAcctList = buildAcctINclause();    // Builds SQL String from aL_selList.
        entArry = null;
      }
      else if( listType == 3 )
      {
        ArrayList traderArry = cmC.getTraderList();
        
        trader_lbC.clearArrays();
        clearSqlArrays();
        // A null trader list throws here and ends in the error path below.
        aL_selList.addAll( Arrays.asList( traderArry.toArray() ) );
        
        // This normalizes the trader IDs before the clause is built, as for accounts.
        normalizeSelList();
        allTraderList = buildTraderINclause();   // Builds SQL String from aL_selList
        traderArry = null;
      }

      // Set the processType flag for this Mark to Market processing.
      if( listType == 1 || listType == 2 )
      {
        processType = SINGLE_ENTRY;
      }
      else if( listType == 3 )
      {
        processType = MULTI_ENTRY;
      }
    }
    catch( Exception e )
    {
      // On any setup error the client gets the log text, then action 300 with -1, and the queue is
      // closed. A new 12001 is then needed before another run.
      sendLogMsg( " \n\n >>>>> [ ERROR ]: Processing Failed: Exception = " + e.toString() );
      retMsg.clearMsg();
      retMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
      retMsg.setErrorCode( (short) -1 );
      try
      {
        procReplyQ.sendMessage( retMsg );
      }
      catch( JMSException jmse )
      {
        System.err.println( "MarkToMktObj:processList(): Send Failed: " + jmse.toString() );
      }
      
      if( procReplyQ != null )
        procReplyQ.closeSrvQueue();
      procReplyQ = null;
      throw e;
    }
    cmC = null;
    
    // The totals and the worker results are reset before the thread starts, so the summary and
    // the completion code cover only this run.
    acctResult_A1 = RESET_PROCESS_RESULT;
    acctResult_A2 = RESET_PROCESS_RESULT;
    traderResult_T1 = RESET_PROCESS_RESULT;
    traderResult_T2 = RESET_PROCESS_RESULT;

    totRecSel_A1 = 0;
    totRecProc_A1 = 0;
    totKeyMapErr_A1 = 0;
    totGLErr_A1 = 0;
    totVarAmtZero_A1 = 0;

    totRecSel_A2 = 0;
    totRecProc_A2 = 0;
    totKeyMapErr_A2 = 0;
    totGLErr_A2 = 0;
    totVarAmtZero_A2 = 0;

    totRecSel_T1 = 0;
    totRecProc_T1 = 0;
    totKeyMapErr_T1 = 0;
    totGLErr_T1 = 0;
    totVarAmtZero_T1 = 0;

    totRecSel_T2 = 0;
    totRecProc_T2 = 0;
    totKeyMapErr_T2 = 0;
    totGLErr_T2 = 0;
    totVarAmtZero_T2 = 0;
    
    // Processing continues on a new thread and processMsg returns at once. Completion is reported
    // as action 300 on procReplyQ.
    startProcessing();
  }


  /**
   * Method to start the real Runnable Thread object.
   */
  public void startProcessing()
  {
    try
    {
      (new Thread( new MtmProcessObj() )).start();
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj:startProcessing(): Exception = " + e.toString() );
      Thread.currentThread().interrupt();
    }
  }


  /**
   *  Main Thread class processing object.
   *
   */
  public class MtmProcessObj implements Runnable
  {
    /**
     * Default constructor.
     */
    public MtmProcessObj()
    {
    }


    /**
     * Main Thread method for processing all Mark To Market records in system.
     */
    @Override
    public void run()
    {
      // The completion goes in its own message, as the log messages do, so retMsg is left to the
      // message thread.
      final JMSMessage doneMsg = new JMSMessage();
      try
      {
        processMtm();

        // Action 300 with error code 1 or -1 marks the end of a run.
        doneMsg.clearMsg();
        doneMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
        doneMsg.setErrorCode( (short) 1 );
        procReplyQ.sendMessage( doneMsg );
      }
      catch( Exception e )
      {
        doneMsg.clearMsg();
        doneMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
        doneMsg.setErrorCode( (short) -1 );
        try
          { procReplyQ.sendMessage( doneMsg ); }
        catch( Exception e1 )
          {}
      }

      beforeDateStr = null;
      currDateStr = null;
      afterDateStr = null;
      dateMinusOne = null;
      procDate = null;
      datePlusOne = null;

      // The queue is closed after every run, so each 600 needs its own 12001 first.
      if( procReplyQ != null )
        procReplyQ.closeSrvQueue();
      procReplyQ = null;

      System.gc();
    }
  }
  
  
  /**
   * Method for actual processing of Mark to Market records in Database.
   * 
   * @throws JMSException, Exception
   */
  private final void processMtm() throws JMSException, Exception
  {
    int ret = 0;
    String sqlStrMTMTmp  = "DELETE FROM MtmTmp WHERE UsrRecKey1 = " + recKey1;
    String sqlStrMTMAcctTmp = "DELETE FROM MtmAcctTmp WHERE UsrRecKey1 = " + recKey1;
    String sqlStrMTMTraderTmp = "DELETE FROM MtmTraderTmp WHERE UsrRecKey1 = " + recKey1;
    String sqlOptAcctTmpTbl = "OPTIMIZE TABLE MtmAcctTmp;";
    String sqlOptTraderTmpTbl = "OPTIMIZE TABLE MtmTraderTmp;";
    int ret1 = 0;

    Statement stmt = null;

    try
    {
      /* Cleanup temp table of any old records. */
      stmt = dbIF.openConnection();
      // Rows left under this recKey1 from an earlier run are removed first; otherwise they would
      // be counted and processed again.
      dbIF.executeSQLUpdate( stmt, sqlStrMTMTmp );
      dbIF.executeSQLUpdate( stmt, sqlStrMTMAcctTmp );
      dbIF.executeSQLUpdate( stmt, sqlStrMTMTraderTmp );
      
      try
      {
        // OPTIMIZE failures are ignored, and the run goes on without it.
        dbIF.executeSQLUpdate( stmt, sqlOptAcctTmpTbl );
        dbIF.executeSQLUpdate( stmt, sqlOptTraderTmpTbl );
      }
      catch( Exception e1 ) { }

      try
       { dbIF.closeStatement( stmt ); } 
      catch( Exception e ) {  }
      stmt = null;

      String begStr = " \n ##########  MARK-TO-MARKET: STARTED AT:   [ " + dateTimeFormatter.format( new Date( System.currentTimeMillis() ) ) + " ]  ##########";
      sendLogMsg( begStr );
      begStr = null;
      
          // If processType is neither constant, for example when the first request had a listType
          // other than 1 to 3, neither branch runs. Only the summary and the temp-table cleanup
          // happen.
          todayDate = new Date();  // Gets local system date for processing.

    // Process each type of Mark to Market recs depending on processType.
          if( processType == SINGLE_ENTRY )
          {
            /* Get the MTM record data for the selected accounts or all accounts. */
            insertRecsToTmp( GET_NON_FOREX_RECS, "MtmAcctTmp", GET_STLPRC_NOACCT_RECS );
            // This first pass fills MtmAcctTmp from the prices not tied to an account. It decides
            // which positions are counted and which are reported as missing a price.
            insertRecsToTmp( GET_FOREX_RECS, "MtmAcctTmp", GET_STLPRC_NOACCT_RECS );

            // checkMTMCount returns the row count, so RESET_PROCESS_RESULT (0) means no rows here.
            // The early return still runs the finally block, which sends the summary and clears
            // the temp tables.
            ret = checkMTMCount( "MtmAcctTmp" );
            if( ret == RESET_PROCESS_RESULT )
              return;
            else
            {
              checkRecExcpt( "MtmAcctTmp" );
            }

            /* Now get the MTM record data for actual Processing. */
            insertRecsToTmp( GET_NON_FOREX_RECS, "MtmTmp", GET_STLPRC_ACCT_RECS );  // Non-Forex
            // This second pass fills MtmTmp from account-specific prices only. It adds no rows to
            // MtmAcctTmp.
            insertRecsToTmp( GET_FOREX_RECS, "MtmTmp", GET_STLPRC_ACCT_RECS );  // Only Forex *with*AcctInds.
            
            // Order matters here. First the account-specific prices overwrite the general ones in
            // MtmAcctTmp. Then the old 'MM' ledger entries for the window are deleted. Only after
            // that do the worker threads start. A position whose only price is account-specific
            // has no MtmAcctTmp row, so nothing is updated for it.
            updateAcctRecs();
            delAcctGLRecs();
            processAcctRecs();
            // A worker that failed, or failed to start, fails the run.
            if( acctResult != PROCESSING_SUCCESS )
              throw new Exception( "processMtm(): Account Processing Failed!" );
          }
          else if( processType == MULTI_ENTRY )
          {
            insertRecsToTmp( GET_NON_FOREX_RECS, "MtmTraderTmp", GET_STLPRC_NOACCT_RECS );  // Non-Forex
            insertRecsToTmp( GET_FOREX_RECS, "MtmTraderTmp", GET_STLPRC_NOACCT_RECS );

            // Trader runs use only the general prices, so there is no MtmTmp pass and no update
            // step.
            ret1 = checkMTMCount( "MtmTraderTmp" );
            if( ret1 != RESET_PROCESS_RESULT )
            {
              checkRecExcpt( "MtmTraderTmp" );
              // No traderRecs need updated, as it uses the MtmTraderTmp for its MTM values.

              delTraderGLRecs();
              processTraderRecs();
              if( traderResult != PROCESSING_SUCCESS )
                throw new Exception( "processMtm(): Trader Processing Failed!" );
            }
          }
    }
    catch( JMSException jmse )
    {
      throw jmse;
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      todayDate = null;

      // The per-worker totals are reset in processList and filled in by the workers, so these sums
      // cover only this run. They stay 0 if the run ended before the workers started.
      final int allTotRecSel = (totRecSel_A1 + totRecSel_A2 + totRecSel_T1 + totRecSel_T2);
      final int allTotRecProc = (totRecProc_A1 + totRecProc_A2 + totRecProc_T1 + totRecProc_T2);
      final int allTotKeyMapErr = (totKeyMapErr_A1 + totKeyMapErr_A2 + totKeyMapErr_T1 + totKeyMapErr_T2);
      final int allTotGLErr = (totGLErr_A1 + totGLErr_A2 + totGLErr_T1 + totGLErr_T2);
      final int allTotVarAmtZero = (totVarAmtZero_A1 + totVarAmtZero_A2 + totVarAmtZero_T1 + totVarAmtZero_T2);
      
      // Send the final log msg for processing, telling time and results.
      String totLogMsg = " \n **> ## PROCESSING RESULTS (SUMMARY): ##\n" +
                           " \n >>> Total Records Processed   = " + allTotRecSel +
                           " \n >>> [[ Records Not Processed Totals: ]]" +
                           " \n >>>\t GeneralLedger Insert Errors: Total = " + allTotGLErr +
                           " \n >>> [[ GL Entry Error Totals: ]]"+
                           " \n >>>\t Incorrect GLKeymap Entry: Total = " + allTotKeyMapErr +
                           " \n >>>\t Calculated NativeAmt Is Zero: Total = " + allTotVarAmtZero +
                           " \n\n ##########  MARK-TO-MARKET: COMPLETED AT:   [ " + dateTimeFormatter.format( new Date( System.currentTimeMillis() ) ) + " ]  ##########";
      sendLogMsg( totLogMsg );
      totLogMsg = null;

      // Cleanup all temp records even if only partial success.
      try
      {
        // stmt is normally null here, because the first statement was closed after the initial
        // deletes, so a new one is opened for the cleanup. A cleanup failure is only printed, so
        // it does not replace an exception that is already propagating.
        if( stmt == null )
          stmt = dbIF.openConnection();
        
        dbIF.executeSQLUpdate( stmt, sqlStrMTMTmp );
        dbIF.executeSQLUpdate( stmt, sqlStrMTMAcctTmp );
        dbIF.executeSQLUpdate( stmt, sqlStrMTMTraderTmp );
      }
      catch( Exception e )
      {
        System.err.println( "MarkToMktObj:processMTM(): Final MTMTmp Delete Failed: " + e.toString() );
      }

      try
      { if( stmt != null ) dbIF.closeStatement( stmt ); } 
      catch( Exception e ) { }
      stmt = null;

      sqlStrMTMTmp = null;
      sqlStrMTMAcctTmp = null;
      sqlStrMTMTraderTmp = null;
    }
  }


  /**
   * Method to process application of MTM records to the selected account(s).
   *
   * @return: Flag to indicate successful update.
   */
  private final int processAcctRecs()
  {
    int retCode = 0;
    int size = 0;

    try
    {
      // IDs are dealt alternately to the two worker lists: [3, 7, 12] gives A1 "3, 12" and A2 "7".
      // With one ID only A1 gets a thread. With none, no thread is created and the method returns
      // 1.
      size = aL_selList.size();
      String acctNo = null;

      // Put just accounts into separate StringBuffers, rebuild for thread SQL.
      for( int i = 0; i < size; )
      {
        if( sbAcct_A1.length() != 0 )
          sbAcct_A1.append( ", " );
        acctNo = (String)aL_selList.get( i++ );
        sbAcct_A1.append( acctNo );

        if( i >= size )
          break;

        if( sbAcct_A2.length() != 0 )
          sbAcct_A2.append( ", " );
        acctNo = (String)aL_selList.get( i++ );
        sbAcct_A2.append( acctNo );
      }
      
      if( sbAcct_A1.length() > 0 )
      {
        acctList1 = "IN ( " + sbAcct_A1.toString() + " ) ";
        // Each worker receives this object and reports back through setAcctResult_A1/A2 and
        // setAcctTotals_A1/A2. The 1 or 2 argument and the list are the only values that differ
        // between the two workers.
        acctObjThr_A1 = new Thread( new MtmAcctsObj( this, recKey1, uIF, dbIF, 1, acctList1, procDate, dateMinusOne, datePlusOne ) );
      }
      if( sbAcct_A2.length() > 0 )
      {
        acctList2 = "IN ( " + sbAcct_A2.toString() + " ) ";
        acctObjThr_A2 = new Thread( new MtmAcctsObj( this, recKey1, uIF, dbIF, 2, acctList2, procDate, dateMinusOne, datePlusOne ) );
      }
      
      /* Start the Account Object Threads processing. */
      if( acctObjThr_A1 != null )
        acctObjThr_A1.start();
      Thread.currentThread().yield();

      if( acctObjThr_A2 != null )
        acctObjThr_A2.start();
      Thread.currentThread().yield();

      /* Thread completion conditions for both recChecker threads. */
      if( acctObjThr_A1 != null && acctObjThr_A1.isAlive() )
        acctObjThr_A1.join();
      acctObjThr_A1 = null;
      if( acctObjThr_A2 != null && acctObjThr_A2.isAlive() )
        acctObjThr_A2.join();
      acctObjThr_A2 = null;
      
      // The results are read only after both workers have ended. A join, or an isAlive that
      // returned false, makes their writes through setAcctResult_A1/A2 visible here. A negative
      // value from either worker marks the whole account run as -1.
      if( acctResult_A1 < 0 || acctResult_A2 < 0 )
        acctResult = -1;
      else
        acctResult = 1;
      
      retCode = 1;
    }
    catch( Exception e )
    {
      acctResult = -1;
      retCode = -1;
    }

    // A thread is still set here only when an exception skipped the joins. In that case the worker
    // is interrupted. The buffers are emptied so the next run starts with empty lists.
    if( acctObjThr_A1 != null && acctObjThr_A1.isAlive() )
      acctObjThr_A1.interrupt();
    acctObjThr_A1 = null;
    sbAcct_A1.setLength( 0 );

    if( acctObjThr_A2 != null && acctObjThr_A2.isAlive() )
      acctObjThr_A2.interrupt();
    acctObjThr_A2 = null;
    sbAcct_A2.setLength( 0 );
    
    return( retCode );
  }


  /**
   * Method to process application of MTM records to the selected trader(s).
   *
   * @return: Flag to indicate successful update.
   */
  private final int processTraderRecs()
  {
    int retCode = 0;
    int size = 0;

    try
    {
      // Traders are dealt alternately to T1 and T2 in the same way as accounts. The same rules on
      // a single ID, an empty list and result visibility apply.
      size = aL_selList.size();
      String traderID = null;
      
      // Put just traders into separate StringBuffers, rebuild for thread SQL.
      for( int i = 0; i < size; )
      {
        if( sbTrader_T1.length() != 0 )
          sbTrader_T1.append( ", " );
        traderID = (String)aL_selList.get( i++ );
        sbTrader_T1.append( traderID );

        if( i >= size )
          break;

        if( sbTrader_T2.length() != 0 )
          sbTrader_T2.append( ", " );
        traderID = (String)aL_selList.get( i++ );
        sbTrader_T2.append( traderID );
      }

      if( sbTrader_T1.length() > 0 )
      {
        traderList1 = "IN ( " + sbTrader_T1.toString() + " ) ";
        traderObjThr_T1 = new Thread( new MtmTradersObj( this, recKey1, uIF, dbIF, 1, traderList1, procDate, dateMinusOne, datePlusOne ) );
      }
      if( sbTrader_T2.length() > 0 )
      {
        traderList2 = "IN ( " + sbTrader_T2.toString() + " ) ";
        traderObjThr_T2 = new Thread( new MtmTradersObj( this, recKey1, uIF, dbIF, 2, traderList2, procDate, dateMinusOne, datePlusOne ) );
      }

      /* Start the Trader Object Threads processing. */
      if( traderObjThr_T1 != null )
        traderObjThr_T1.start();
      Thread.currentThread().yield();

      if( traderObjThr_T2 != null )
        traderObjThr_T2.start();
      Thread.currentThread().yield();
      
      /* Thread completion conditions for both recChecker threads. */
      if( traderObjThr_T1 != null && traderObjThr_T1.isAlive() )
        traderObjThr_T1.join();
      traderObjThr_T1 = null;
      if( traderObjThr_T2 != null && traderObjThr_T2.isAlive() )
        traderObjThr_T2.join();
      traderObjThr_T2 = null;

      // A negative value from either trader worker marks the whole trader run as -1.
      if( traderResult_T1 < 0 || traderResult_T2 < 0 )
        traderResult = -1;
      else
        traderResult = 1;
      
      retCode = 1;
    }
    catch( Exception e )
    {
      traderResult = -1;
      retCode = -1;
    }

    if( traderObjThr_T1 != null && traderObjThr_T1.isAlive() )
      traderObjThr_T1.interrupt();
    traderObjThr_T1 = null;
    sbTrader_T1.setLength( 0 );

    if( traderObjThr_T2 != null && traderObjThr_T2.isAlive() )
      traderObjThr_T2.interrupt();
    traderObjThr_T2 = null;
    sbTrader_T2.setLength( 0 );
    
    return( retCode );
  }


  /**
   * Method to update the MtmAcctTmp records with the settlement prices and
   * MTM values of the matching MtmTmp records.
   *
   * @throws Exception
   */
  private final void updateAcctRecs() throws Exception
  {
    Statement stmt = null;
    
    try
    {
      // Rows are matched on all five keys, including UsrRecKey1, so only this run's rows change.
      // MtmAcctTmp rows without an account-specific price keep the general values.
      String updSql = "UPDATE MtmAcctTmp, MtmTmp " +
                      "SET MtmAcctTmp.SettlePrice = MtmTmp.SettlePrice, " +
                      " MtmAcctTmp.MTMCalc = MtmTmp.MTMCalc " +
                      "WHERE " +
                      " MtmAcctTmp.RecKey1 = MtmTmp.RecKey1 " +
                      " AND MtmAcctTmp.RecKey2 = MtmTmp.RecKey2 " +
                      " AND MtmAcctTmp.UsrRecKey1 = MtmTmp.UsrRecKey1 " +
                      " AND MtmAcctTmp.TradeAcctNumID = MtmTmp.TradeAcctNumID " +
                      " AND MtmAcctTmp.Date = MtmTmp.Date;";

      stmt = dbIF.openConnection();
      dbIF.executeSQLUpdate( stmt, updSql );
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj:updateAcctRecs(): Exception = " + e.toString() );
      throw e;
    }
    finally
    {
      if( stmt != null )
      {
        try { dbIF.closeStatement( stmt ); } catch( Exception e ) {}
        stmt = null;
      }
    }
  }
    

  /**
   * Method to delete all GL (MM) records for the selected accounts and the
   * effective date selected.
   *
   * @throws Exception
   */
  private final void delAcctGLRecs() throws Exception
  {
    Statement stmt = null;

    try
    {
      // The delete window starts at the process date, while the loaded positions start at
      // beforeDateStr. Both end at sqlAfterDateStr. Only rows with Source 'MM' are removed.
      // allAcctList already holds the IN keyword and its parentheses.
      String delGLSql = "DELETE GL " +
                        "FROM GeneralLedger GL " +
                        "WHERE " +
                        " GL.TradeAcctNumID " + allAcctList +  // NOTE: Arrays use same ID numbers as sql table.
                        " AND GL.EffectDate >= '" + currDateStr + "'" +
                        " AND GL.EffectDate <= '" + sqlAfterDateStr + "'" +
                        " AND GL.Source = 'MM';";

      stmt = dbIF.openConnection();
      dbIF.executeSQLUpdate( stmt, delGLSql );
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj:delAcctGLRecs(): Delete Failed!: Exception = " + e.toString() );
      throw e;
    }
    finally
    {
      if( stmt != null )
      {
        try { dbIF.closeStatement( stmt ); } catch( Exception e ) {}
        stmt = null;
      }
    }
  }


  /**
   * Method to delete all GL (MM) records for the traders selected and the
   * effective date selected.
   *
   * @throws Exception
   */
  private final void delTraderGLRecs() throws Exception
  {
    Statement stmt = null;

    try
    {
      // This uses the same window and Source rule as delAcctGLRecs, selected by trader instead of
      // account.
      String delGLSql = "DELETE GL " +
                        "FROM GeneralLedger GL " +
                        "WHERE " +
                        " GL.TraderIdentID " + allTraderList +
                        " AND GL.EffectDate >= '" + currDateStr + "'" +
                        " AND GL.EffectDate <= '" + sqlAfterDateStr + "'" +
                        " AND GL.Source = 'MM';";

      stmt = dbIF.openConnection();
      dbIF.executeSQLUpdate( stmt, delGLSql );
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj:delAcctGLRecs(): Delete Failed!: Exception = " + e.toString() );
      throw e;
    }
    finally
    {
      if( stmt != null )
      {
        try { dbIF.closeStatement( stmt ); } catch( Exception e ) {}
        stmt = null;
      }
    }
  }


  /**
   * Method to Get all recs and place in a temp table for requested account.
   *
   * Fields Needed:
   *  SO1.TradeNum
   *  SO1.TradeAcctNum
   *  SO1.TraderIdent
   *  MT.InstrumentID
   *  IM.ShortName
   *  IM.Multiplier
   *  IM.TradeCurrCodeID
   *  IM.IsUnrTaxable
   *  MT.InstrTypeCodeID
   *  MT.DecimalPrice
   *  MT.ContractMonth
   *  MT.ContractYear
   *  MT.PutCall
   *  MT.StrikePrice
   *  MT.SettleDate
   *  SO1.ProcDate
   *  SO1.OpenQty
   *  SP1.SettlePrice
   *  (SO1.OpenQty * IM.Multiplier * (MT.DecimalPrice - SP1.SettlePrice)) As 'INCEPT',
   *
   * @param recType: The type of records to fetch
   * @param tmpTbl:  The temp working table to use.
   * @param stlPrcRecType: The account/optional trader selector for loading different
   * settlement price tables.
   * @throws Exception
   */
  private final void insertRecsToTmp( int recType, String tmpTbl, int stlPrcRecType ) throws Exception
  {
    Statement stmt = null;
    
    try
    {
      String insTypeCodeSql = null;      // Instrument type (FOREX or not) clause

      // FOREX rows must also match SP1.SettleDate to MT.SettleDate. Two NULLs are counted as a
      // match, since NULL = NULL is not true in SQL. Other instrument types ignore SettleDate.
      if( recType == GET_NON_FOREX_RECS )
        insTypeCodeSql = " AND ITM.TypeCode != 'FOREX'";
      else
        insTypeCodeSql = " AND ITM.TypeCode = 'FOREX'";

      String selColSql = null;          // SELECT clause column list
      String fromSOsql = null;          // SO table result
      String fromMastSql = null;        // Master tables and Settlement Price
      String whereSql = null;           // Clause for the selected accounts or traders.
      String acctSql = null;            // Settlement price account clause
      
      if( processType == SINGLE_ENTRY )     // Add Acct IDs as Select Options and table inputs!
      {
        // These five values fill TradeAcctNumID, TradeAcctNum, TraderIdentID, TraderIdent and
        // EntShortNameID, in that order. For accounts, the trader columns get 1 and ''.
        selColSql = "  SO1.TradeAcctNumID," + 
                    "  AC.TradeAcctNum," + 
                    "  1," +
                    "  ''," +
                    "  AC.EntShortNameID,";
        fromSOsql = "  StaticOpen SO1,";
        fromMastSql = "  AccountMaster AC," +
                      "  SettlePrice SP1," +
                      "  SettlePrice SP2";
        whereSql = "  SO1.TradeAcctNumID " + allAcctList +
                    "  AND SO1.TradeAcctNumID = AC.ID";
       
        // Settlement prices with TradeAcctNumID 1 are the ones not tied to an account.
        // GET_STLPRC_ACCT_RECS instead takes only prices whose account matches the position's
        // account and is not 1.
        if( stlPrcRecType == GET_STLPRC_NOACCT_RECS )
          acctSql = " AND ( SP1.TradeAcctNumID = 1 AND SP2.TradeAcctNumID = 1 )";
        else if( stlPrcRecType == GET_STLPRC_ACCT_RECS )
          acctSql = " AND SO1.TradeAcctNumID = SP1.TradeAcctNumID AND SP1.TradeAcctNumID != 1";
      }
      else      // For Traders Only (no Accounts )
      {
        // For traders, the account columns get 1 and '' and EntShortNameID gets 1. The column
        // order must stay the same as in the account branch.
        selColSql = "  1," +
                    "  ''," +
                    "  SO1.TraderIdentID," + 
                    "  TM.TraderIdent," +
                    "  1,";                    
        fromSOsql = "  StaticTraderOpen SO1,";
        fromMastSql = "  TraderMaster TM," +
                      "  SettlePrice SP1," +
                      "  SettlePrice SP2";
        acctSql = " AND ( SP1.TradeAcctNumID = 1 AND SP2.TradeAcctNumID = 1 )";
        
        whereSql = "  SO1.TraderIdentID " + allTraderList +
                    "  AND SO1.TraderIdentID = TM.ID";                    
      }

      /* SQL string for all operations, so SQL clauses are "catted" into final output. */
      String finalSql = null;
      // INCEPT is stored in MTMcalc and equals OpenQty * Multiplier * (trade price - settle
      // price). For 2 lots, multiplier 50, traded at 100.25 and settled at 101.00, it gives 2 * 50
      // * -0.75 = -75. Every row is tagged with recKey1 so that the deletes, counts and updates
      // can pick out this run's rows by UsrRecKey1. TaxClassID is always 1.
      String tmpSql = " INSERT INTO " + tmpTbl + " (" +
                      "  UsrRecKey1," +
                      "  RecKey1," +
                      "  RecKey2," +
                      "  Date," +
                      "  TradeNum," +
                      "  TradeAcctNumID," +
                      "  TradeAcctNum," +
                      "  TraderIdentID," +
                      "  TraderIdent," +
                      "  EntShortNameID," +
                      "  OpenQty," +
                      "  InstrumentID," +
                      "  IShortName," +
                      "  IMultiplier," +
                      "  TradeCurrCodeID," +
                      "  IsUnrTaxable," +
                      "  InstrTypeCodeID," +
                      "  DecimalPrice," +
                      "  ContractMonth," +
                      "  ContractYear," +
                      "  PutCall," +
                      "  StrikePrice," +
                      "  SettleDate," +
                      "  SettlePrice," +
                      "  MTMcalc," +
                      "  TaxClassID" +
                      " ) SELECT DISTINCT " +
                      recKey1 + "," +
                      "  SO1.RecKey1," +
                      "  SO1.RecKey2," +
                      "  SO1.ProcDate," +
                      "  SO1.TradeNum," +
                      selColSql +
                      "  SO1.OpenQty," +
                      "  IM.ID," +
                      "  IM.ShortName," +
                      "  IM.Multiplier," +
                      "  IM.TradeCurrCodeID," +
                      "  IM.IsUnrTaxable," +
                      "  MT.InstrTypeCodeID," +
                      "  MT.DecimalPrice," +
                      "  MT.ContractMonth," +
                      "  MT.ContractYear," +
                      "  MT.PutCall," +
                      "  MT.StrikePrice," +
                      "  MT.SettleDate," +
                      "  SP1.SettlePrice," +
                      "  (SO1.OpenQty * IM.Multiplier * (MT.DecimalPrice  - SP1.SettlePrice)) AS   'INCEPT'," +
                      "  1" +
                      " FROM" +
                      fromSOsql +
                      "  MainTrade MT," +
                      "  InstrMaster IM," +
                      "  InstrTypeMaster ITM," +
                      fromMastSql +
                      " WHERE" +
                      whereSql +
                      "  AND SO1.TradeNum = MT.TradeNum" + 
                      "  AND SO1.ProcDate >= '" + beforeDateStr + "'" +
                      " AND SO1.ProcDate <= '" + sqlAfterDateStr + "'" +
                      "  AND SO1.ProcDate = SP1.Date" +
                      "  AND MT.InstrumentID = IM.ID" +
                      "  AND SP1.InstrumentID = IM.ID" +
                      "  AND MT.InstrTypeCodeID = ITM.ID" +
                      "  AND SP1.InstrTypeCodeID = ITM.ID" +
                      insTypeCodeSql +
                      acctSql +
                      " AND SP1.ContractMonth = MT.ContractMonth" +
                      " AND SP1.ContractYear = MT.ContractYear" +
                      " AND SP1.PutCall = MT.PutCall" +
                      " AND SP1.StrikePrice = MT.StrikePrice";

      /* Adjust SQL String for correct SettlePrice SettleDate. */
      if( recType == GET_FOREX_RECS )
        finalSql = tmpSql +
                   " AND (( SP1.SettleDate IS NULL AND MT.SettleDate IS NULL ) " +
                   "   OR ( SP1.SettleDate = MT.SettleDate ));";
      else
        finalSql = tmpSql + ";";

      stmt = dbIF.openConnection();
      dbIF.executeSQLUpdate( stmt, finalSql );
      
      selColSql = null;
      fromSOsql = null;
      fromMastSql = null;
      whereSql = null;
      acctSql = null;
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj():insertRecsToTmp(): " + e.toString() );
      // The failure is logged to the client and rethrown, which ends processMtm. Its finally block
      // still sends the summary and clears the temp rows.
      sendLogMsg( " \n\n >>>>> [ ERROR ]: Insert Records Into TmpTable Failed! <<<<<" );
      throw e;
    }
    finally
    {
      if( stmt != null )
      {
        try { dbIF.closeStatement( stmt ); } catch( Exception e ) {}
        stmt = null;
      }
    }
  }  


  /**
   * Method to get count of Mark To Market records to process.
   * @param tmpTbl - The temporary table to use.
   *
   * @return: count of records in tmpTbl.
   * @throws Exception
   */
  private final int checkMTMCount( String tmpTbl ) throws Exception
  {
    Statement stmt = null;
    ResultSet results = null;
    int recCnt = 0;

    try
    {
      // Only rows tagged with this run's recKey1 are counted, and the count is also stored in
      // totRecsToProc. A null result set returns 0 without touching totRecsToProc.
      String cntSql = "SELECT COUNT(*) FROM " + tmpTbl + " WHERE UsrRecKey1 = " + recKey1 + ";";
    
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, cntSql );
      if( results == null )
        return( 0 );

      while( results.next() )
      {
        recCnt = results.getInt( 1 );
      }
      totRecsToProc = recCnt;

      if( recCnt == 0 )
        return( 0 );
      else
        return( recCnt );
    }
    catch( Exception e )
    {
      System.err.println( "MarkToMktObj():checkMTMCount(): " + e.toString() );
      throw e;
    }
    finally
    {
      if( results != null )
      {
        try { dbIF.closeResultSet( results ); } catch( Exception e ) { }
        results = null;
      }
      if( stmt != null )
      {
        try { dbIF.closeStatement( stmt ); } catch( Exception e ) { }
        stmt = null;
      }
    }
  }


  /**
   * Method to display missing records (records for which no valid StaticOpen to MainTrade
   * to InstrTypeMaster to InstrMaster to SettlePrice exists.)
   *
   * @param tmpTbl - The temporary table to use.
   *
   * @throws Exception
   */
  private final void checkRecExcpt( String tmpTbl ) throws JMSException, Exception
  {
    Statement stmt = null;
    ResultSet results = null;
    boolean errFlag = false;
    String errHeader = "\n ****************  ERROR ********** ( Records Missing Settlement Prices )";

    String selColSql = null;
    String fromSql = null;
    String whereSql = null;
    
    if( processType == SINGLE_ENTRY )     // Add Acct IDs as Select Options and table inputs!
    {
      selColSql = "  AC.TradeAcctNum,";
      // The LEFT JOIN with the IS NULL tests keeps the open positions in the window that got no
      // temp-table row. A position whose trade has no matching exchange or firm row is not listed,
      // because of the inner joins below.
      fromSql = "  StaticOpen SO1 LEFT JOIN " + tmpTbl + " AS MTM1 " +
                "   ON SO1.ProcDate = MTM1.Date " +
                "   AND SO1.TradeNum = MTM1.TradeNum " +
                "   AND SO1.TradeAcctNumID = MTM1.TradeAcctNumID," +
                "  AccountMaster AC,";
      whereSql = "  MTM1.Date IS NULL " +
                 " AND MTM1.TradeNum IS NULL " +
                 " AND MTM1.TradeAcctNumID IS NULL " +
                 " AND SO1.TradeAcctNumID " + allAcctList +
                 "  AND SO1.TradeAcctNumID = AC.ID";
    }
    else      // For Traders Only (no Accounts )
    {
      selColSql = " TM.TraderIdent,";
      fromSql = "  StaticTraderOpen SO1 LEFT JOIN " + tmpTbl + " AS MTM1 " +
                "  ON SO1.ProcDate = MTM1.Date " +
                "  AND SO1.TradeNum = MTM1.TradeNum " +
                "  AND SO1.TraderIdentID = MTM1.TraderIdentID," +
                "  TraderMaster TM,";
      whereSql = "  MTM1.Date IS NULL " +
                 " AND MTM1.TradeNum IS NULL " +
                 " AND MTM1.TraderIdentID IS NULL " +
                 " AND SO1.TraderIdentID " + allTraderList +  // Note: Lists include the IN and its parens.
                 "  AND SO1.TraderIdentID = TM.ID";
    }

    // GROUP BY TradeNum and ProcDate lists each trade once per day. Column 3 is the account number
    // for accounts and the trader ident for traders.
    String sqlStr = " SELECT " +
                     " SO1.ProcDate, " +
                     " SO1.TradeNum," +
                     selColSql +
                     "  IM.ShortName, " +
                     " MT.ContractMonth, " +
                     " MT.ContractYear, " +
                     " MT.PutCall, " +
                     " MT.StrikePrice, " +
                     " MT.SettleDate " +
                     "FROM" +
                     fromSql +
                     "  MainTrade MT," +
                     "  InstrMaster IM," +
                     "  InstrTypeMaster ITM," +
                     "  ExchangeMaster EX," +
                     "  FirmMaster FM " +
                     "WHERE" +
                     whereSql +
                     "  AND SO1.ProcDate >= '" + beforeDateStr + "'" +
                     "  AND SO1.ProcDate <= '" + sqlAfterDateStr + "'" +
                     "  AND SO1.TradeNum = MT.TradeNum" +
                     "  AND MT.InstrumentID = IM.ID" +
                     "  AND MT.InstrTypeCodeID = ITM.ID" +
                     "  AND MT.ExchCodeID = EX.ID" +
                     "  AND MT.FirmCodeID = FM.ID" +
                     "  GROUP BY SO1.TradeNum, SO1.ProcDate";

    try
    {
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, sqlStr );
      
      String procDate = null;
      String tradeNum = null;
      String tradeAcct = null;
      String iShortName = null;
      String contMon = null;
      String contYr = null;
      String putCall = null;
      String strikePrc = null;
      String settleDate = null;
      
      int recCnt = 0;
      while( results.next() )
      {
        // The header is sent once, before the first missing row, and the trailer once, after the
        // last. With no rows, no error block is sent at all.
        if( !errFlag )
        {
          errFlag = true;
          sendLogMsg( errHeader );
        }

        procDate = results.getString( 1 ).trim();
        tradeNum = results.getString( 2 ).trim();
        tradeAcct = results.getString( 3 ).trim();
        iShortName = results.getString( 4 ).trim();
        contMon = results.getString( 5 );
        contYr = results.getString( 6 );
        putCall = results.getString( 7 );
        strikePrc = results.getString( 8 );
        settleDate = results.getString( 9 );
        recCnt++;
        // addHeader is false because the shared header was already sent above.
        sendErrMsg( procDate, tradeNum, tradeAcct, iShortName, contMon, contYr, putCall, strikePrc, settleDate, false, false, null );
      }  
      totRecsNotProc = recCnt;
      
      if( errFlag )
      {
        // Close with errTrail the final output of all missing settlement price records.
        sendErrMsg( null, null, null, null, null, null, null, null, null, false, true, null );
      }
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      if( results != null )
      {
        try { dbIF.closeResultSet( results ); } catch( Exception e ) { }
        results = null;
      }
      if( stmt != null )
      {
        try { dbIF.closeStatement( stmt ); } catch( Exception e ) { }
        stmt = null;
      }
      
      selColSql = null;
      fromSql = null;
      whereSql = null;
      errHeader = null;
      sqlStr = null;
    }
  }  
  

  /**
   * Method to construct the error and return string containing table(s)
   * ids and names for any request arrays.
   *
   * Note: Any null or empty field is not used in error output.
   *
   * @param procDate
   * @param tradeNum
   * @param tradeAcctNum
   * @param iShortName
   * @param contMon
   * @param contYr
   * @param putCall
   * @param strikePrc
   * @param settleDate
   * @param addHeader: Flag that indicates if header for this error needs added.
   * @param addTrail: Flag that indicates if trailer for this error needs added.
   * @param prefixTxt: Any text that prefixes the error Header.
   *
   * @throws JMSException, Exception
   */
  private final void sendErrMsg( String procDate, String tradeNum, String tradeAcctNum,
                        String iShortName, String contMon, String contYr, String putCall,
                        String strikePrc, String settleDate, boolean addHeader, boolean addTrail,
                        String prefixTxt ) throws JMSException, Exception
  {
    String errTrail = " ****************  END ERROR *******************";
    if( addHeader )
    {
      String errHeader = "\n ****************  ERROR *********";
      sb.append( errHeader );
      if( prefixTxt != null )
        sb.append( " ( " + prefixTxt + " )\n" );
      else
        sb.append( "*********" );
    }
    
    if( procDate != null && procDate.length() > 0 )
    {
      sb.append( procDate );
      sb.append( ":   " );
    }
    if( tradeNum != null && tradeNum.length() > 0 )
    {
      sb.append( tradeNum );
      sb.append( "    " );
    }
    if( tradeAcctNum != null && tradeAcctNum.length() > 0 )
    {
      sb.append( tradeAcctNum );
      sb.append( "    " );
    }
    if( iShortName != null && iShortName.length() > 0 )
    {
      sb.append( iShortName );
      sb.append( "    " );
    }
    if( contMon != null && contMon.length() > 0 )
    {
      sb.append( contMon );
      sb.append( "   " );
    }
    if( contYr != null && contYr.length() > 0 )
    {
      sb.append( contYr );
      sb.append( "    " );
    }
    if( putCall != null && putCall.length() > 0 )
    {
      sb.append( putCall );
      sb.append( "    " );
    }
    if( strikePrc != null && strikePrc.length() > 0 )
    {
      sb.append( strikePrc );
      sb.append( "    " );
    }
    if( settleDate != null && settleDate.length() > 0 )
    {
      sb.append( settleDate );
    }
  
    if( addTrail )
      sb.append( " ****************  END ERROR *******************" );

    // sb is shared by every call and emptied after each send, so the next call starts empty. A
    // call with only addTrail set sends just the trailer.
    if( sb.length() > 0 )
    {
      sendLogMsg( sb.toString() );
      sb.setLength( 0 );
    }
  }
  
  
  /**
   * Method to convert every selected ID to its numeric form.
   *
   * @throws NumberFormatException if an ID is not a number.
   */
  private final void normalizeSelList()
  {
    int len = aL_selList.size();
    for( int i = 0; i < len; i++ )
    {
      String idStr = String.valueOf( aL_selList.get( i ) ).trim();
      // Parsing through Long turns every entry into a String of plain decimal digits, so " 0042"
      // becomes "42". A non-numeric ID throws NumberFormatException, and processList reports that
      // as a failed run. Later code casts the entries to String, so this step must run even when
      // the client sent numbers.
      aL_selList.set( i, String.valueOf( Long.parseLong( idStr ) ) );
    }
  }


  /**
   * Method to build from the selected accounts an IN clause for SQL queries.
   *
   * @return: String " IN (1, 2, 3, 4)" - List of all IDs, ready for insertion into a SQL statement.
   */
  private final String buildAcctINclause()
  {
    // For ["3", "7", "12"] this gives " IN (3, 7, 12)", and an empty list gives " IN ()". The
    // leading space lets the clause follow a column name directly.
    sbList.setLength( 0 );

    sbList.append( " IN (" );
    
    String tmpStr = null;

    int len = aL_selList.size();
    for( int i = 0; i < len; i++ )
    {
      tmpStr = (String)aL_selList.get( i );
      sbList.append( tmpStr );    
      if( i + 1 != len )
        sbList.append( ", " );
    }
    
    sbList.append( ")" );
    
    return( sbList.toString() );
  }


  /**
   * Method to build from the selected traders an IN clause for SQL queries.
   *
   * @return: String " IN (1, 2, 3, 4)" - List of all IDs, ready for insertion into a SQL statement.
   */
  private final String buildTraderINclause()
  {
    // The output has the same format as buildAcctINclause, and both methods overwrite sbList.
    sbList.setLength( 0 );

    sbList.append( " IN (" );
    
    String tmpStr = null;

    int len = aL_selList.size();
    for( int i = 0; i < len; i++ )
    {
      tmpStr = (String)aL_selList.get( i );
      sbList.append( tmpStr );    
      if( i + 1 != len )
        sbList.append( ", " );
    }
    
    sbList.append( ")" );

    return( sbList.toString() );
  }
  
  
  /* Methods accessed by MtmAcct and MtmTraders Threads to set their final results. */
  protected final void setAcctResult_A1( int result )
  {
    acctResult_A1 = result;
  }


  protected final void setAcctResult_A2( int result )
  {
    acctResult_A2 = result;
  }


  protected final void setTraderResult_T1( int result )
  {
    traderResult_T1 = result;
  }

  
  protected final void setTraderResult_T2( int result )
  {
    traderResult_T2 = result;
  }


  /**
   * Method to set the account totals in sets of 1 and 2 for thread totalling
   * per Account object.
   * 
   * @param totRecSel: The total records selected for MTM update.
   * @param totRecProc: The total actual records processed for MTM update.
   * @param totKeyMapErr: Any GLKeyMap data mismatches for this processing.
   * @param totGLErr: The total GeneralLedger insert errors.
   * @param totVarAmtZero: The total number of records with 0.00 native Amount.
   */
  protected final void setAcctTotals_A1( int totRecSel, int totRecProc,
                                         int totKeyMapErr, int totGLErr,
                                         int totVarAmtZero )
  {
    totRecSel_A1 = totRecSel;
    totRecProc_A1 = totRecProc;
    totKeyMapErr_A1 = totKeyMapErr;
    totGLErr_A1 = totGLErr;
    totVarAmtZero_A1 = totVarAmtZero;
  }


  protected final void setAcctTotals_A2( int totRecSel, int totRecProc,
                                         int totKeyMapErr, int totGLErr,
                                         int totVarAmtZero )
  {
    totRecSel_A2 = totRecSel;
    totRecProc_A2 = totRecProc;
    totKeyMapErr_A2 = totKeyMapErr;
    totGLErr_A2 = totGLErr;
    totVarAmtZero_A2 = totVarAmtZero;
  }


  /**
   * Method to set the trader totals in sets of 1 and 2 for thread totalling
   * per Trader object.
   * 
   * @param totRecSel: The total records selected for MTM update.
   * @param totRecProc: The total actual records processed for MTM update.
   * @param totKeyMapErr: Any GLKeyMap data mismatches for this processing.
   * @param totGLErr: The total GeneralLedger insert errors.
   * @param totVarAmtZero: The total number of records with 0.00 native Amount.
   */
  protected final void setTraderTotals_T1( int totRecSel, int totRecProc,
                                           int totKeyMapErr, int totGLErr,
                                           int totVarAmtZero )
  {
    totRecSel_T1 = totRecSel;
    totRecProc_T1 = totRecProc;
    totKeyMapErr_T1 = totKeyMapErr;
    totGLErr_T1 = totGLErr;
    totVarAmtZero_T1 = totVarAmtZero;
  }


  protected final void setTraderTotals_T2( int totRecSel, int totRecProc,
                                           int totKeyMapErr, int totGLErr,
                                           int totVarAmtZero )
  {
    totRecSel_T2 = totRecSel;
    totRecProc_T2 = totRecProc;
    totKeyMapErr_T2 = totKeyMapErr;
    totGLErr_T2 = totGLErr;
    totVarAmtZero_T2 = totVarAmtZero;
  }


  // Returns date strings for subclass queries.
  protected final String getBeforeDateStr()
  {
    return( beforeDateStr );
  }


  protected final String getCurrDateStr()
  {
    return( currDateStr );
  }


  protected final String getAfterDateStr()
  {
    return( afterDateStr );
  }

  
  protected final String getSqlAfterDateStr()
  {
    return( sqlAfterDateStr );
  }


  // Returns the Fee Type HashMap for subclass queries.
  protected final HashMap getFeeTypeMap()
  {
    return( hm_FeeType );
  }


  // Returns the list of selected IDs for processing in the subclass process.
  protected final ArrayList getUserTraderList()
  {
    // This returns the field itself, not a copy, so changes made by a caller alter the list used
    // for this run.
    return( aL_selList );
  }

  
  // Returns the same selected ID array for subclass queries.
  protected final ArrayList getTraderList()
  {
    // This is the same list that getUserTraderList returns.
    return( aL_selList );
  }
}
