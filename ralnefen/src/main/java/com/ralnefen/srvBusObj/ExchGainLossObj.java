/*
 * Serves exchange gain/loss requests that arrive on a JMS service queue. Entity, account and
 * trader lookups are answered on mSrvQ through ListBoxMgr. A process request turns the chosen
 * accounts or traders into an SQL IN list, then checks that GL accounts 49000 and 49001 exist,
 * then starts a run thread. The run opens two worker connections. A table thread copies matching
 * GeneralLedger rows into a temp table tagged with recKey1, rewrites BaseAmount from it, and then
 * runs the detail and no-detail workers side by side. A SYSTEM_INIT_PROCQ message must come before
 * each process request, because every log and completion reply goes out on procReplyQ and each run
 * closes that queue.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.system.SystemActions;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/***************************************************************************************/
/*  PROCESS_OBJECT: ExchGainLossObj                                   			*/
/*  REQUEST_TYPE:  Exchange Gain/Loss  Handler                                        */
/*-------------------------------------------------------------------------------------*/
public final class ExchGainLossObj
{
/**
 * Self-reference set in the constructor and handed to the detail and no-detail worker objects;
 * freeMemResources sets it back to null.
 */
public ExchGainLossObj                       rtParent       	                = null;

//Operative Variables
protected JMSTmpQueue                        mSrvQ                       	= null;
/**
 * Temporary reply queue opened by setupProcQ. It carries the log text and the completion reply of
 * a run, and it is closed and nulled when the run ends, so each run needs a fresh
 * SYSTEM_INIT_PROCQ.
 */
protected JMSTmpQueue  			             procReplyQ                   	= null;

/**
 * Connection used for the list-box lookups and the 49000/49001 lookups; the constructor opens it
 * and freeMemResources closes it.
 */
protected DbIF                               dbIF                       	= null;
/**
 * Per-run connection created on the run thread. The table thread runs its SQL on it, DetailThread
 * passes it to the detail worker, and the run's finally block closes it.
 */
protected DbIF                               detailDbIF                     = null;
/**
 * Per-run connection handed only to the no-detail worker; it is closed in the run's finally block.
 */
protected DbIF                               noDetailDbIF                   = null;

protected UniqIF                             uIF                            = null;
/**
 * Tags this run's temp-table rows through the UsrRecKey1 column, so the insert, the BaseAmount
 * update and the cleanup touch only rows written by this object.
 */
protected long                               recKey1                        = 0;
/**
 * IN clause text such as " IN (12, 7)", built by processList for account-based runs and appended
 * after the key column in the SQL.
 */
protected String                             allAcctList                    = null;
protected String                             allTraderList                  = null;

/**
 * 1 for account-based runs (list types 1 and 2) and 2 for trader-based runs (list type 3). The SQL
 * builders test only for 1, so any other value takes the trader branch.
 */
private   int                                processType                    = 0;

/**
 * Scratch lists passed to ListBoxMgr for building lookup SQL; clearSqlArrays empties all three
 * before each lookup.
 */
private final ArrayList                      aL_columns                     = new ArrayList( 3 );
private final ArrayList                      aL_tables                      = new ArrayList( 3 );
private final ArrayList                      aL_crit                        = new ArrayList( 3 );

/**
 * Currency ID mapped to a CurrLookupObj for rates dated on the processing day; the next map holds
 * rates of other dates in the range. buildCurrMap fills both and the table thread clears both once
 * the workers finish.
 */
private final HashMap                        hm_currProcDay1                = new HashMap( 10 );
private final HashMap                        hm_currProcDay2                = new HashMap( 10 );

/**
 * Result holders for entity, account and trader lookups; each is cleared before it is refilled.
 */
private final ListBoxContainer               ent_lbC                        = new ListBoxContainer();
private final ListBoxContainer               acct_lbC                       = new ListBoxContainer();
private final ListBoxContainer               trader_lbC                     = new ListBoxContainer();

/**
 * Processing date normalized to yyyy-MM-dd by toDBDate; it is also stored at index 0 of
 * aL_userDateList.
 */
private String                              procDBDate                      = null;
private String                              afterDate                       = null;
/**
 * Key of GL account 49000, reread before each run; stays null when the lookup fails, and workers
 * read it through get49000AcctID.
 */
private String                              def49000AcctID                  = null;
private String                              def49001AcctID                  = null;

/**
 * Normalizes request dates and parses the processing day in buildCurrMap, so request dates must
 * use the yyyy-MM-dd pattern.
 */
private final SimpleDateFormat              dateDBFormatter                 = new SimpleDateFormat( "yyyy-MM-dd" );
private final SimpleDateFormat              dateTimeFormatter               = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );

/**
 * Selected account or trader keys as strings, numeric after trimming, from which the IN clause is
 * built.
 */
private ArrayList                           aL_selList                      = new ArrayList( 10 );
/**
 * Index 0 holds the processing date and index 1 the optional after date; the table thread treats a
 * second entry as the end of an inclusive two-day range.
 */
private ArrayList                           aL_userDateList                 = new ArrayList( 3 );

/**
 * Result text for the first and the second processing day. The table thread writes the day headers
 * and the insert counts here, and the run appends the detail and no-detail text before sending.
 */
private final StringBuffer                  sbHdrErr1                       = new StringBuffer( 256 );
private final StringBuffer                  sbHdrErr2                       = new StringBuffer( 256 );
private final StringBuffer                  sbDetErr1                       = new StringBuffer( 256 );
private final StringBuffer                  sbNoDetErr1                     = new StringBuffer( 256 );
private final StringBuffer                  sbDetErr2                       = new StringBuffer( 256 );
private final StringBuffer                  sbNoDetErr2                     = new StringBuffer( 256 );
/**
 * Working buffers emptied when each worker wrapper thread ends.
 */
private final StringBuffer                  sbDet1                          = new StringBuffer( 100 );
private final StringBuffer                  sbNoDet1                        = new StringBuffer( 100 );
private final StringBuffer                  sbList                          = new StringBuffer( 256 );
private final StringBuffer                  sbErrMsg                        = new StringBuffer( 256 );

/**
 * Shared reply object. setupProcQ and the error paths in processList clear it first, while
 * list-box replies overwrite only payload, error code and time stamp.
 */
private final JMSMessage                    retMsg                          = new JMSMessage();

private static final Log                    log                             = LogFactory.getLog(PersistMgr.class);

/**
 * Result codes: a worker result is reset to 0 while running, and any negative detail or no-detail
 * result makes the table thread report failure.
 */
public static final int   PROCESSING_SUCCESS            =  1;
public static final int   RESET_PROCESS_RESULT          =  0;
public static final int   PROCESSING_FAILURE            = -1;

/**
 * Table thread of the current run; the run thread joins it and nulls it afterwards.
 */
protected Thread                            procTableThr                = null;
private Thread                              runThr                      = null;
/**
 * Set by the table thread before it ends and read by the run thread after join; it decides whether
 * result text goes out and which code the completion reply carries.
 */
protected short                             procTableResult             = 0;

/**
 * Worker record counts written through setDetailTotals and setNoDetailTotals; processList zeroes
 * all six before each run.
 */
protected int                               detTotRecSel	            = 0;
protected int                               detTotRecProc               = 0;
protected int                               detTotRecNotProc            = 0;
protected int                               noDetTotRecSel              = 0;
protected int                               noDetTotRecProc             = 0;
protected int                               noDetTotRecNotProc          = 0;

/**
 * Worker outcomes: each wrapper thread sets its own to 0 at start, and setDetResult_1 and
 * setNoDetResult_1 overwrite them.
 */
protected int                               detResult_1		        = 0;
protected int                               noDetResult_1               = 0;

/**
 * Key columns placed in front of an IN clause, e.g. " GL.TradeAcctNumID " + " IN (12, 7)".
 */
String sqlAcctList         = " GL.TradeAcctNumID ";
String sqlTraderList         = " GL.TraderIdentID ";
/**
 * Date fragments that end where a quoted yyyy-MM-dd date is appended.
 */
String sqlDateLessEqStr_AND  = " AND GL.EffectDate <= ";
String sqlDateLessStr_AND    = " AND GL.EffectDate < ";
String sqlDateEqStr_AND      = " AND GL.EffectDate = ";

/*-------------------------------------------------------------------------------------*/
/*                               C O N S T R U C T O R                                 */
/*-------------------------------------------------------------------------------------*/
 public ExchGainLossObj( JMSTmpQueue theServQ, long theRecKey1 ) throws Exception
  {
  // Opening and then closing a statement checks the connection at creation. Any failure frees what
  // was built and rethrows, so the caller gets no object.
  try
    {
    // rtParent is set before anything can fail, so freeMemResources can run from the catch.
    rtParent         = this;
    mSrvQ            = theServQ; 
    recKey1        = theRecKey1;

    dbIF    = new DBManager();
    Statement dbStmt = dbIF.openConnection();
    dbIF.closeStatement( dbStmt );
    
    uIF              = new UniqGenerator();
    }
    
  catch( Exception ex )
    {
    log.error("ExchGainLossObj: Creation Failed: " + ex.toString() );
    freeMemResources();

    throw ex;
    }          
  }
/*-------------------------------------------------------------------------------------*/
/*                               freeMemResources                            */
/*-------------------------------------------------------------------------------------*/
public void freeMemResources()
  {
  // Releases everything the object holds. Afterwards mSrvQ, dbIF and uIF are null, so the object
  // cannot serve further messages. Close errors are swallowed, so one failing resource does not
  // stop the rest from being released.
  ent_lbC.clearArrays();
  acct_lbC.clearArrays();
  trader_lbC.clearArrays();
  
  sbDet1.setLength(0);
  sbNoDet1.setLength(0);
  sbList.setLength(0);
  sbErrMsg.setLength(0);
  sbDetErr1.setLength(0);
  sbNoDetErr1.setLength(0);
  sbDetErr2.setLength(0);
  sbNoDetErr2.setLength(0);
  sbHdrErr1.setLength(0);
  sbHdrErr2.setLength(0);
  
  clearSqlArrays();
  
  aL_selList.clear();
  aL_userDateList.clear();
  hm_currProcDay1.clear();
  hm_currProcDay2.clear();
  
  allAcctList            = null;
  allTraderList          = null;
  procDBDate             = null;

  // An open reply queue is closed before the reference is dropped.
  if( procReplyQ != null )
    {
    procReplyQ.closeSrvQueue();
    }    
  procReplyQ = null;
  
  retMsg.clearMsg();
  
  def49000AcctID           = null;
  def49001AcctID           = null;
  mSrvQ                    = null;
    
  // Each connection is closed on its own, ignoring errors, and then nulled.
  if( detailDbIF != null )
    {
    try{ detailDbIF.closeConnection(); }
    catch( Exception e ) {}
    
    detailDbIF = null;
    }
    
  if( noDetailDbIF != null )
    {
    try{ noDetailDbIF.closeConnection(); }
    catch( Exception e ) {}
    
    noDetailDbIF = null;
    }
    
  if( dbIF != null )
    {
    try{ dbIF.closeConnection(); }
    catch( Exception e ) {}
    
    dbIF = null;
    }
    
    uIF                      = null;
    
  rtParent                 = null;  
  procTableThr             = null; 
  }
  
/*--------------------------------------------------------------------------------------*/
/*                      clearSqlArrays                                                  */
/*--------------------------------------------------------------------------------------*/
private final void clearSqlArrays()
  {
  aL_columns.clear();
  aL_tables.clear();
  aL_crit.clear();
  }
/*-------------------------------------------------------------------------------------*/
/*                                              proccessMsg()                          */
/*-------------------------------------------------------------------------------------*/
public void processMsg(JMSMessage mesg) throws JMSException
{
 // Dispatches on the sub-action. A JMSException from a send is rethrown to the caller, while any
 // other exception is only logged, so a failed lookup or a bad payload leaves the object ready for
 // the next message.
 try
    {
    switch( mesg.getSubAction() )
    {
    case BusDefs.PROCESS_SUBACTION:
	        
	    // Sends its replies on procReplyQ, not on mSrvQ.
	    processList( mesg );
    
	break;
    	
    case BusDefs.GET_ALL_ENTITIES_SUBACTION:
	
	// Every lookup clears its container and the SQL scratch lists first, so no rows from an
	// earlier request mix into the reply.
	ent_lbC.clearArrays();
	clearSqlArrays();
	ListBoxMgr.retrieveEntity( dbIF, ent_lbC, aL_columns, aL_tables, aL_crit );
	
	// The reply carries the request's time stamp so the caller can match it to its request.
	retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
	sendListBoxResults( ent_lbC );
	
	break; 
	
    case BusDefs.GET_ALL_ACCOUNTS_SUBACTION:
	
	acct_lbC.clearArrays();
	clearSqlArrays();
	ListBoxMgr.retrieveAccts( dbIF, acct_lbC, aL_columns, aL_tables, aL_crit );
	
	retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
	sendListBoxResults( acct_lbC );

	break;
	
    case BusDefs.GET_ACCTS_OF_ENTS_SUBACTION:
               
	//get Acct names...........
	ArrayList entArry = (ArrayList)mesg.getObjLoad();
        
	// Account lookups share acct_lbC with list type 1 in processList; both clear it first.
	acct_lbC.clearArrays();
	
	clearSqlArrays();
	// Restricts the accounts to the entities in the message payload; an empty result is answered
	// with error code -1.
	ListBoxMgr.retrieveSelAccts( dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit );
	
	retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
	sendListBoxResults( acct_lbC );
	
	break;
        
     case BusDefs.GET_ALL_TRADERS_SUBACTION:
	
	trader_lbC.clearArrays();
	clearSqlArrays();
	ListBoxMgr.retrieveTraders( dbIF, trader_lbC, aL_columns, aL_tables, aL_crit );
	
	retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
	sendListBoxResults( trader_lbC );

	break; 
         
    // Must arrive before PROCESS_SUBACTION, which needs procReplyQ to exist.
    case SystemActions.SYSTEM_INIT_PROCQ:
	setupProcQ( mesg ); 
	break;
	
     // Unknown sub-actions are dropped without any reply.
     default:
	break;
    }
    }
  catch( JMSException jmse )
    {
    log.error("ExchGainLossObj:processMsg(): Send Failed: " + jmse.toString() );
    throw jmse; 
    } 
  catch( Exception ex )
    {
    log.error("ExchGainLossObj:processMsg(Exception): " + ex.toString() );
    }  
}
/*--------------------------------------------------------------------------------------*/
/*                      SELECT DEF GL ACCOUNT 1                                         */
/*--------------------------------------------------------------------------------------*/
private final int selDef49000AcctID() throws Exception
  {
  Statement  defStmt  = null;
  ResultSet  defRS    = null;

  int        ret      = PROCESSING_SUCCESS;
  
  try
    {
    // This reports failure when no row matches; def49000AcctID is then null.
    // If several rows match, the last one wins. Failures are reported through sendLogMsg, so
    // procReplyQ must exist.
    String defAcctSql = "SELECT GA.ID FROM GLAcctMaster GA WHERE GA.GLAcctNum = '49000'";
    def49000AcctID = null;
    
    // The statement comes from dbIF and is closed below along with its result set, whether the
    // lookup succeeded or not.
    defStmt = dbIF.openConnection();
    defRS   = dbIF.executeSQLQuery( defStmt, defAcctSql );
   
    if( defRS != null )
      { 
      while( defRS.next() )
	{
	// Trimmed so that padded keys compare as plain values in later SQL.
	def49000AcctID = defRS.getString( 1 ).trim();
	}
      }
    if( def49000AcctID == null )
      {
      throw new Exception( "No 49000 account" );
      }
    }
  
  catch( Exception e )
    {
    // Any query error lands here, not just a missing row. A JMSException from this send is not
    // caught and leaves the method.
    sendLogMsg( "  \n ERROR: Could not find 49000 account in GLAcctMaster!" );
    ret = PROCESSING_FAILURE;
    }
    
  // The result set is closed before its statement; close errors are ignored.
  if( defRS != null )
    {
    try{  dbIF.closeResultSet( defRS ); }
    catch( Exception e ) {}  
    defRS = null;
    }
      
  if( defStmt != null )
    {
    try{ dbIF.closeStatement( defStmt ); }
    catch( Exception e ) {}
    defStmt = null;
    }
  return ret; 
  }
  
  
/*--------------------------------------------------------------------------------------*/
/*                      SELECT DEF GL ACCOUNT 2                                         */
/*--------------------------------------------------------------------------------------*/
private final int selDef49001AcctID() throws Exception
  {
  Statement  defStmt  = null;
  ResultSet  defRS    = null;

  int        ret      = PROCESSING_SUCCESS;
  
  try
    {
    // Same logic as selDef49000AcctID for account 49001: null when no row matches, the last row
    // wins among several, and failure is reported on procReplyQ.
    String defAcctSql = "SELECT GA.ID FROM GLAcctMaster GA WHERE GA.GLAcctNum = '49001'";
    def49001AcctID = null;
    
    defStmt = dbIF.openConnection();
    defRS   = dbIF.executeSQLQuery( defStmt, defAcctSql );
   
    if( defRS != null )
      { 
      while( defRS.next() )
	{
	def49001AcctID = defRS.getString( 1 ).trim();
	}
      }
    if( def49001AcctID == null )
      {
      throw new Exception( "No 49001 account" );
      }
    }
  
  catch( Exception e )
    {
    // Reached on a missing row or on any query error, and the method then returns
    // PROCESSING_FAILURE.
    sendLogMsg( "  \n ERROR: Could not find 49001 account in GLAcctMaster!" );
    ret = PROCESSING_FAILURE;
    }
    
  if( defRS != null )
    {
    try{  dbIF.closeResultSet( defRS ); }
    catch( Exception e ) {}  
    defRS = null;
    }
      
  if( defStmt != null )
    {
    try{ dbIF.closeStatement( defStmt ); }
    catch( Exception e ) {}
    defStmt = null;
    }
  return ret; 
  }
  
    
/*--------------------------------------------------------------------------------------*/
/**                  sendListBoxResults                                                 */
/*--------------------------------------------------------------------------------------*/
private final void sendListBoxResults( ListBoxContainer lbC ) throws JMSException
  {   
  // A null or empty container is answered with a null payload and code -1; otherwise the container
  // is sent with code 1.
  if( lbC != null && lbC.getSize() > 0 )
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
    // Lookup replies use the service queue, so they do not need setupProcQ.
    mSrvQ.sendMessage( retMsg );
    }
  catch( JMSException jmse )
    {
    log.error("ExchGainLossObj:sendListBoxResults(): Send Failed: " + jmse.toString() );
    throw jmse; 
    } 
  catch( Exception ex )
    {
    log.error("ExchGainLossObj:sendListBoxResults(Exception): Send Failed: " + ex.toString() );
    }  
  }  
/*-------------------------------------------------------------------------------------*/
/*                           setupProcQ()                                              */
/*   Note : An already existing processing reply queue is closed and treated as an     */
/*          error.                                                                     */
/*-------------------------------------------------------------------------------------*/
public void setupProcQ( JMSMessage mesg ) throws Exception

  {
  try 
     {
     // A second init while a queue is open closes the old queue and fails. After the catch
     // rethrows, procReplyQ is null and no success reply is sent, so a further init is needed
     // before a process request.
     if( procReplyQ != null )
	{
	procReplyQ.closeSrvQueue();
	procReplyQ = null;
        
	throw new Exception( "setupProcQ(): Processing Queue Creation Failed!" );
	}

     // The new queue is built from the reply destination named in the init message.
     procReplyQ  = new JMSTmpQueue( mesg.getReplyQ() );
    
     retMsg.clearMsg();
     
     // Acknowledges the new queue to the caller with action SYSTEM_INIT_PROCQ_SUCCESS and code 1.
     retMsg.setAction( SystemActions.SYSTEM_INIT_PROCQ_SUCCESS );
     retMsg.setErrorCode( (short) 1 ); 
     
     procReplyQ.sendMessage( retMsg );
     }
     
  catch (Exception theException)
     {
     log.error("setupProcQ(): Tmp Queue Creation Failed: " + theException.toString() );
     
     if( procReplyQ != null )
       {
       procReplyQ.closeSrvQueue();
       }
       
     procReplyQ  = null;
     throw theException;
     }	
  }   
/*-------------------------------------------------------------------------------------*/
/*                                        sendLogMsg                                   */
/*-------------------------------------------------------------------------------------*/
private final void sendLogMsg( String logMsg ) throws JMSException
  {  
  // Action 310 carries log text. procReplyQ must be set, or this throws. The text goes in its own
  // message, so retMsg is left untouched.
  JMSMessage logMesg = new JMSMessage();
  // DISP_LOGMSG_ACTION marks the message as display text.
  logMesg.setAction( BusDefs.DISP_LOGMSG_ACTION );
  logMesg.setObjLoad( logMsg );
  procReplyQ.sendMessage( logMesg );
  } 

/*-------------------------------------------------------------------------------------*/
/*                                               processList()                         */
/*-------------------------------------------------------------------------------------*/
private final void processList( JMSMessage mesg ) throws JMSException,Exception 
  {
  ComContainer cmC;
  
  try
    {
    // A run still active keeps its lists, dates and connections; the request takes the error
    // path below.
    if( runThr != null && runThr.isAlive() )
      {
      throw new Exception( "processList(): A run is already active" );
      }
    
    aL_selList.clear();
    aL_userDateList.clear();
     
    // The payload must be a ComContainer; any other type throws ClassCastException into the catch
    // below.
    cmC = (ComContainer)mesg.getObjLoad();
    int listType     = cmC.getListType();
    
    // toDBDate rewrites the request date in yyyy-MM-dd form, for example padding a single-digit
    // month with a leading zero. Unparseable text throws ParseException into the catch below.
    procDBDate = toDBDate( cmC.getProcDate() );
    
    // A missing processing date gets an immediate failure reply. Here the method returns quietly,
    // without throwing and without closing the queue.
    if( procDBDate == null )
      {
      retMsg.clearMsg();
      retMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
      retMsg.setErrorCode( (short) -1 ); 
      
      try
	{
	procReplyQ.sendMessage( retMsg );
	}
      catch( JMSException jmse )
	{
	log.error("ExchGainLossObj:setupProcQ(): Send Failed: " + jmse.toString() );
	if( procReplyQ != null )
	  {
	  procReplyQ.closeSrvQueue();
	  }
        
	procReplyQ = null;
	throw jmse; 
	}        
      return;
      }
      
    // Dates are stored in order: the processing day first, then the optional after date.
    aL_userDateList.add( procDBDate );
    
    //get the afterDate if present........
    afterDate = toDBDate( cmC.getAfterDate() );
    
    if( afterDate != null )
      {
      aL_userDateList.add( afterDate );
      }
      
    switch( listType )
     {
     // Type 1 payloads hold entity keys that are expanded to their accounts, and type 2 payloads
     // hold account keys used as given.
     case 1:
     case 2:

      ArrayList entArry = cmC.getAcctList();
      
       if( entArry != null && entArry.size() > 0 )
	 {
	 if( cmC.getListType() == 1 )  //get Acct names....	
	   {
	   acct_lbC.clearArrays();
	   clearSqlArrays();
	   
	   ListBoxMgr.retrieveSelAccts( dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit );
		
	   // When no accounts match, aL_selList stays empty and the clause below becomes " IN ()".
	   if( acct_lbC != null && acct_lbC.getSize() > 0 )
	     {
	     //finally, get the corresponding acctIDs...
	     aL_selList.addAll( Arrays.asList( acct_lbC.getIDVals() ) );
	     }	    
	   }
	 else  //use the entries as is........
	   {
	   acct_lbC.clearArrays();
	   clearSqlArrays();
	   // Entries are used as given, so each must be a String holding a number, or
	   // buildAcctINclause throws.
	   aL_selList.addAll( Arrays.asList( entArry.toArray() ) );
	   }
        }
	
      // Built for list types 1 and 2 even when the list is empty or null.
      allAcctList = buildAcctINclause();
      entArry     = null;
      break;
      
    case 3:
      
      // A null trader list throws NullPointerException, which leads to the error reply below.
      ArrayList traderArry = cmC.getTraderList();
      
      trader_lbC.clearArrays();
      clearSqlArrays();
      aL_selList.addAll( Arrays.asList( traderArry.toArray() ) );
      
      allTraderList = buildTraderINclause();
      traderArry    = null;
      break;
     }
      
    //set the processType according to the Container...........
    switch( listType )
     {
     case 1:
     case 2:   
      processType = 1;
      
      break;
      
    case 3:
      processType = 2;
      break;
      
     default:
        break;
     }  
   }
      
catch( Exception e )
   { 
   //send an error msg back on the q........
   retMsg.clearMsg();
   retMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
   retMsg.setErrorCode( (short) -1 ); 
      
   try
     {
     procReplyQ.sendMessage( retMsg );
     }
   catch( JMSException jmse )
     {
     log.error("ExchGainLossObj:setupProcQ(): Send Failed: " + jmse.toString() );
     if( procReplyQ != null )
	{
	procReplyQ.closeSrvQueue();
	}
     procReplyQ = null; 
     }
           
   // processMsg logs this exception and keeps running.
   throw e;
   }        

   cmC = null;
   boolean doProcess = true;
  
   //check for the presence of 49000/49001 account(s).........
   if( selDef49000AcctID() != PROCESSING_SUCCESS )
      {
      doProcess = false;
      }
    
   if( doProcess && selDef49001AcctID() != PROCESSING_SUCCESS )
      {
      doProcess = false;
      }
    
   if( doProcess )
      {
      // Totals are zeroed before the run thread starts, so workers never see counts from an
      // earlier run.
      detTotRecSel	     = 0;
      detTotRecProc       = 0;
      detTotRecNotProc    = 0;

      noDetTotRecSel	    = 0;
      noDetTotRecProc     = 0;
      noDetTotRecNotProc  = 0;
     
      // Returns at once; the completion reply comes later from the run thread.
      startProcessing();
      }
   else
      {
      // Without both accounts nothing is run. The caller gets action 300 with code -1, and the
      // queue is closed as after a run.
      retMsg.clearMsg();
      retMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
      retMsg.setErrorCode( (short) -1 );
      
      try
	{
	procReplyQ.sendMessage( retMsg );
	}
      finally
	{
	// The queue is closed even when the send fails, and a send exception still propagates to
	// processMsg.
	procReplyQ.closeSrvQueue();
	procReplyQ = null;
	}
      }
}
 public void startProcessing()
   {
   try 
     {
     // One new thread per run. processList checks runThr to reject a request while this thread is
     // alive.
     runThr = new Thread(new ExGlProcessObj());
     runThr.start();
     
	
     }
   	
   catch( Exception ex )
     {
     // A failure to start is only logged, and the current thread's interrupt flag is set.
     log.error("ExchGainLossObj:startProcessing(): Exception = " + ex.toString() ); 
     Thread.currentThread().interrupt();
     }
       
   }
/**
 * Supervises one run on its own thread: it opens the worker connections, waits for the table
 * thread, cleans up the temp table, and always reports the outcome on procReplyQ.
 */
public class ExGlProcessObj implements Runnable
  {        
  /**
   * The finally block runs on every exit. The end banner and the action 300 reply go out whether
   * or not processing succeeded, while the per-day result text is sent only on success.
   * The reply carries code 1 on success and -1 on failure.
   */
  public void run()
    {
    try 
     {
     //send a message about the job start.........
     String begStr = " \n ##########  EXCHANGE GAIN/LOSS: STARTED AT:   [ " +
                      dateTimeFormatter.format( new Date( System.currentTimeMillis() ) ) + 
                      " ]  ##########";
     
     // The start banner goes out before any connection is opened, so the caller sees it even when
     // setup fails.
     sendLogMsg( begStr );
         
     // Opening and closing a statement on each new connection checks it before the table thread
     // uses it.
     detailDbIF = new DBManager();
     Statement detStmt = detailDbIF.openConnection();
      
     detailDbIF.closeStatement( detStmt );
     
     	   
     noDetailDbIF = new DBManager();
     Statement noDetStmt = noDetailDbIF.openConnection();
     
     noDetailDbIF.closeStatement( noDetStmt );
     
     Debug.println( "ExchGainLossObj:SupervisorThr(): Calling ProcTableThread()" );
     	
     // join blocks until the table thread has set procTableResult, so the value read below is
     // final.
     procTableThr = new Thread( new ExGLProcTableThread() );
     procTableThr.start();
     procTableThr.join();
     
     Debug.println( "ExchGainLossObj:SupervisorThr(): ProcTable Result = ", procTableResult );  
     
     if( procTableResult != PROCESSING_SUCCESS )
       {
       //log exception..
       sendLogMsg( " \n\n >>>>> [ ERROR ]: PROCESSING ERROR Occurred! <<<<< " );
       
       // take care of the proc table cleanup on exception
       ProcTableCleanup();
       // The finally block still runs after this return and sends the failure reply.
       return;
     }
       
     // Cleanup failure is reported as extra text only; it does not change procTableResult or the
     // completion code.
     short ret = ProcTableCleanup();
     
     if( ret == PROCESSING_FAILURE )
       {
       //log exception..
       sendLogMsg( " \n\n >>>>> [ ERROR ]: FINAL CLEANUP ERROR Occurred! <<<<<" );
       }
    }
    
  catch( Exception e )
    { 
    log.error("ExchGainLossObj:startProcessing(): " + e.toString() );
    // A failure before the table thread's result, such as a worker connection that does not
    // open, ends the run as a failed one.
    procTableResult = PROCESSING_FAILURE;
    try { sendLogMsg( " \n\n >>>>> [ ERROR ]: PROCESSING ERROR Occurred! <<<<< " ); } catch( Exception e1 ) {}
    return;
    }         
    
  finally
    {
    //send the collected results.........
    try
      {
      // Day 1 text is sent as one message: header and insert counts, then detail text, then
      // no-detail text.
      if( procTableResult == PROCESSING_SUCCESS )
	{
	if( sbHdrErr1.length() > 0 )
	  {
	  if( sbDetErr1.length() > 0 )
	    {
	    sbHdrErr1.append( sbDetErr1.toString() );
	    }
      
	  if( sbNoDetErr1.length() > 0 )
	    {
	    sbHdrErr1.append( sbNoDetErr1.toString() );
	    }
	    
	  sendLogMsg( sbHdrErr1.toString() );
	  }
          
	// The day 2 header is written only when an after date was given, so this block is skipped on
	// one-day runs.
	if( sbHdrErr2.length() > 0 )
	  {
	  if( sbDetErr2.length() > 0 )
	    {
	    sbHdrErr2.append( sbDetErr2.toString() );
	    }
      
	  if( sbNoDetErr2.length() > 0 )
	    {
	    sbHdrErr2.append( sbNoDetErr2.toString() );
	    }
	    
	  sendLogMsg( sbHdrErr2.toString() );
	  }  
	}    
       //send a message about the job end.........
      String endStr = " \n ##########  EXCHANGE GAIN/LOSS: COMPLETED AT:   [ " +
		       dateTimeFormatter.format( new Date( System.currentTimeMillis() ) ) + 
		       " ]  ##########";
      sendLogMsg( endStr );
      
      // The closing reply is action 300 with code 1, or -1 after a failure, sent after the end
      // banner. Send errors here are ignored so the cleanup below still runs.
      JMSMessage endMsg = new JMSMessage();
      endMsg.setAction( BusDefs.PROCESS_COMPLETED_ACTION );
      endMsg.setErrorCode( (short) ( procTableResult == PROCESSING_SUCCESS ? 1 : -1 ) ); 
      
      procReplyQ.sendMessage( endMsg );
      endMsg.clearMsg();
      }
      
    catch( Exception e ) {}  
    
    // A table thread still alive after an exception is interrupted before its reference is
    // dropped.
    if( procTableThr != null && procTableThr.isAlive() )
      {
      try { procTableThr.interrupt(); } catch( Exception e ) {}
      }
    
    procTableThr = null;
    
    // The worker connections are closed only here, after the table thread and the workers have
    // been joined or interrupted.
    if( detailDbIF != null )
      {
      try{ detailDbIF.closeConnection(); }
      catch( Exception e ) {}
      
      detailDbIF = null;
      }
    
    if( noDetailDbIF != null )
      {
      try{ noDetailDbIF.closeConnection(); }
      catch( Exception e ) {}
      
      noDetailDbIF = null;
      }
    
    // Buffers and currency maps are emptied so the next run starts with no text or rates from this
    // one.
    sbHdrErr1.setLength(0);
    sbHdrErr2.setLength(0);
    sbDetErr1.setLength(0);
    sbNoDetErr1.setLength(0);
    sbDetErr2.setLength(0);
    sbNoDetErr2.setLength(0);
    hm_currProcDay1.clear();
    hm_currProcDay2.clear();
    
    // Closing the queue means the next process request needs a new SYSTEM_INIT_PROCQ.
    if( procReplyQ != null )
      {
      procReplyQ.closeSrvQueue();
      }
    
    procReplyQ = null;
    }    
  }
}       
/*-------------------------------------------------------------------------------------*/
/*                           toDBDate()                                                */
/*-------------------------------------------------------------------------------------*/
private final String toDBDate( String dateStr ) throws ParseException
  {
  // Returns null for null input. Parsing is lenient by default, so out-of-range fields roll over
  // instead of failing, and any text after a valid date is ignored.
  if( dateStr == null )
    {
    return null;
    }
  return dateDBFormatter.format( dateDBFormatter.parse( dateStr.trim() ) );
  }
/*-------------------------------------------------------------------------------------*/
/*                           buildAcctINclause()                                       */
/*-------------------------------------------------------------------------------------*/
private final String buildAcctINclause()
  {
  // Turns aL_selList into a numeric IN clause. For example, entries "12" and " 7 " give " IN (12,
  // 7)", and an empty list gives " IN ()". A non-numeric entry throws NumberFormatException. The
  // result shares sbList with buildTraderINclause, which is safe because a new String is returned.
  sbList.setLength(0);
      
  sbList.append( " IN (" );
  
  int len = aL_selList.size();
  
  for( int i = 0; i < len; i++ )
    {
    String tmpStr = (String)aL_selList.get( i );
    sbList.append( Long.parseLong( tmpStr.trim() ) );
    
    if( (i + 1) != len )
      {
      sbList.append( ", " );
      }
    }
  
  sbList.append( ")" );
  return sbList.toString();
  }
/*-------------------------------------------------------------------------------------*/
/*                           buildTraderINclause()                                     */
/*-------------------------------------------------------------------------------------*/
private final String buildTraderINclause()
  {
  // Same construction as buildAcctINclause over the trader keys in aL_selList; for example, "3"
  // and "44" give " IN (3, 44)".
  sbList.setLength(0);
      
  sbList.append( " IN (" );
  
  int len = aL_selList.size();
  
  for( int i = 0; i < len; i++ )
    {
    String tmpStr = (String)aL_selList.get( i );
    sbList.append( Long.parseLong( tmpStr.trim() ) );
    
    if( (i + 1) != len )
      {
      sbList.append( ", " );
      }
    }
  
  sbList.append( ")" );
  return sbList.toString();
  }
/*---------------------------------------------------------------*/
/*                            ExGLProcTableThread                */
/*---------------------------------------------------------------*/ 
 public class ExGLProcTableThread implements Runnable
   {
   protected Thread                      detailThr           = null;
   protected Thread                      noDetailThr         = null;
   protected Statement                   dbStmt              = null;
   
   public void run()
      {
      try 
	{
	String datePlusOne    = null;
	// Index 0 always exists here, because processList returns before starting a run when the
	// processing date is null.
	int size              = aL_userDateList.size();
	
	String dateToProc     = (String)aL_userDateList.get( 0 );
	 
	if( size > 1 )
	  {
	  datePlusOne   = (String)aL_userDateList.get( 1 );
	  }
	 
	     //.........setup the error messages............
	String firstDayHdrStr = " \n\n >>>>>#####  (  RESULTS FOR PROCESSING_DAY:  [ " + dateToProc + 
	    			 " ]  )  #####<<<<<\n";
	  
	// The day 1 header goes first in sbHdrErr1, and insertBaseCcyRecs appends its counts after it.
	setHdrErrMsg1( firstDayHdrStr );
	
	String nextDayHdrStr  = null; 
	if( size > 1 )
	  {
	  nextDayHdrStr = " \n\n >>>>>#####  (  RESULTS FOR PROCESSING_DAY:  [ " + datePlusOne + 
	                            " ]  )  #####<<<<<\n";
	  setHdrErrMsg2( nextDayHdrStr );
	  }  
	  	  	 	 
    	 //.............do the INSERT INTO between G/L and the ExchGLAcct/Trader tmp table..........
    	    	  
	 dbStmt = detailDbIF.openConnection();
	   	 	 	 
	 // Also fills both currency maps, which the workers read later through getCurrMap1 and
	 // getCurrMap2; its row count is not used here.
	 insertBaseCcyRecs( dbStmt, dateToProc, datePlusOne, hm_currProcDay1, hm_currProcDay2, sbHdrErr1 );
    	  	 	 
    	   //.................update the G/L base amount from the tmp table........
        updBaseCcyAmt( dbStmt );
    	  
	 if( dbStmt != null )
	   {
	   try{ detailDbIF.closeStatement( dbStmt ); }
           catch( Exception e ) {}
	   
           dbStmt = null;
	   } 
    	   
	 //.................start the detail and no-detail processing..............
	   	
        detailThr   = new Thread( new DetailThread() );   
	// The detail worker starts first. The no-detail worker starts after a 10-second sleep, and
	// both are then joined.
	detailThr.start();
	
	// An interrupt during the sleep throws into the catch below and fails the whole stage.
	Thread.currentThread().sleep( 10000L );
        Thread.currentThread().yield();

        noDetailThr = new Thread( new NoDetailThread() ); 	    	  	 	 
	noDetailThr.start();
	
	// Both workers are joined, so their results are final when they are evaluated below.
	if( detailThr != null && detailThr.isAlive() )
	  {
	  detailThr.join();
	  }
	  
	if( noDetailThr != null && noDetailThr.isAlive() )
	  {
	  noDetailThr.join();
	  }
	}
      catch( Exception ex )
	{ 
	// Any exception in this stage marks the stage and both workers as failed.
	procTableResult = PROCESSING_FAILURE;
	detResult_1     = PROCESSING_FAILURE;
	noDetResult_1   = PROCESSING_FAILURE;
	}  
      
      //evaluate results here.......
      if( detResult_1 < 0  || noDetResult_1 < 0 )
	{
	procTableResult = PROCESSING_FAILURE;
	}
      else
	{
	procTableResult = PROCESSING_SUCCESS;
	}
  
      Debug.println( "ExchGainLossObj:ProcTableThread(): ProcTable Result = ", procTableResult );  
  
      
      if( detailThr != null && detailThr.isAlive() )
	{
	try { detailThr.interrupt(); } catch( Exception e ) {}
	}
    
      detailThr = null;
    
      if( noDetailThr != null && noDetailThr.isAlive() )
	{
	try { noDetailThr.interrupt(); } catch( Exception e ) {}
	}
    
      noDetailThr = null;
    
      //clear the detail maps......
      hm_currProcDay1.clear();
      hm_currProcDay2.clear();
    
      if( dbStmt != null )
          {
          try{ detailDbIF.closeStatement( dbStmt ); }
          catch( Exception e ) {}
      
          dbStmt = null;
          }
	}
      } 
      
/*------------------------------------------------------------------------------------------*/
/*                                    insertBaseCcyRecs()                                   */
/*------------------------------------------------------------------------------------------*/
private final int insertBaseCcyRecs( Statement stmt, String dateToProc, String datePlusOne, 
                                     HashMap currMap1,  HashMap currMap2, StringBuffer sbHdr ) throws Exception
  {  
  // Fills the rate maps, then deletes earlier EG rows for the selected keys and dates. It then
  // copies foreign-currency GL rows with a rate from the same day and base-currency rows with rate
  // 0 into the temp table. It returns the sum of both insert counts.
  try 
    {			 
    buildCurrMap( stmt, dateToProc, datePlusOne, currMap1, currMap2 ); 
	  
    Debug.println( "ExchGL: Finished Building ConvRate Map.." ); 
    String updInsSelectSql   = null;
    String uniqSql           = null;
    String updInsCritSql     = null;
    String tmpTbl            = null;
    String selSql            = null;
    String fromCVSql         = null;
    String fromNoCVSql       = null;
    String whereSql          = null;
    String dateSql           = null;
    String delWhereSql       = null;
        
    if( processType == 1 )
      {
      tmpTbl        = "ExchGLAcctTmp";
      delWhereSql   = sqlAcctList + allAcctList;
      selSql        = " GL.TradeAcctNumID, AC.TradeAcctNum, 1, '',";
      
      fromCVSql     = "  GeneralLedger GL, CurrencyMaster CURM, ConvRate CVM, AccountMaster AC";
      fromNoCVSql   = " GeneralLedger GL, CurrencyMaster CURM, AccountMaster AC";
      
      // With an after date the range covers both days inclusive; otherwise only rows dated on the
      // processing day match.
      if( datePlusOne != null )
	{
        dateSql = " AND ( GL.EffectDate >= '" + dateToProc + "'   AND GL.EffectDate <= '" + datePlusOne + "' )"; 
	}
      else
	{
	dateSql = sqlDateEqStr_AND + "'" + dateToProc + "'";
	}
      
      // Produces, for example, " GL.TradeAcctNumID  IN (12, 7) AND GL.TradeAcctNumID = AC.ID"
      // followed by the date condition.
      whereSql  = sqlAcctList + allAcctList + " AND GL.TradeAcctNumID = AC.ID" + dateSql ;
      }
    else
      {
      tmpTbl          = "ExchGLTraderTmp";
      delWhereSql     = sqlTraderList + allTraderList;
      selSql          = " 1, '', GL.TraderIdentID, TM.TraderIdent,";
      
      fromCVSql       = "  GeneralLedger GL, CurrencyMaster CURM, ConvRate CVM, TraderMaster TM";
      fromNoCVSql     = " GeneralLedger GL, CurrencyMaster CURM, TraderMaster TM";
      
      if( datePlusOne != null )
	{
        dateSql = " AND ( GL.EffectDate >= '" + dateToProc + "' AND GL.EffectDate <= '" + datePlusOne + "' )"; 
	}
      else
	{
	dateSql = sqlDateEqStr_AND + "'" + dateToProc + "'";
	}
      
      // Trader runs join TraderMaster and store 1 and '' in the account columns; account runs do
      // the reverse.
      whereSql    = sqlTraderList + allTraderList + " AND GL.TraderIdentID = TM.ID " + dateSql;
      }
      
    //...............clear existing EG transactions.........................
    String delGLRecSql = "DELETE GL FROM  GeneralLedger GL WHERE" + delWhereSql + 
                         "  AND GL.Source = 'EG'" + dateSql;
        

    // Removing earlier EG rows first means a rerun over the same keys and dates does not keep EG
    // rows from earlier runs; the inserts below also skip any row with Source 'EG'.
    detailDbIF.executeSQLUpdate( stmt, delGLRecSql );
    Debug.println( "ExchGL: Finished DELETE..." );
       
    // Foreign-currency rows are copied only when ConvRate has a rate dated on the row's effective
    // date, and unlocked rows only. UpdBaseAmount is NativeAmount times Rate, so 100 at 1.25 gives
    // 125.
    updInsSelectSql = " INSERT INTO " + tmpTbl +
                      " (  UsrRecKey1, RecKey1, RecKey2, TradeNum,  TradeAcctNumID, TradeAcctNum, TraderIdentID, TraderIdent, " +
                      " EffectDate, EntShortNameID, GLCCYID,  GLAcctNumID, NativeAmount, BaseAmount," +
                      " ConvRate,  UpdBaseAmount ) SELECT DISTINCT " + recKey1 + ", GL.RecKey1, GL.RecKey2, GL.TradeNum," + 
                      selSql + " GL.EffectDate, GL.EntShortNameID, GL.CurrCodeID," +
                      " GL.GLAcctNumID, GL.NativeAmount, GL.BaseAmount, CVM.Rate," +
                      " ( GL.NativeAmount * CVM.Rate )" + " FROM" + fromCVSql + " WHERE";
                        
    updInsCritSql = whereSql + " AND GL.CurrCodeID = CURM.ID AND CVM.CurrCodeID = CURM.ID AND GL.IsCCYLock = 0 " +
                    "AND CURM.IsBaseCCY = 0 AND GL.Source != 'EG' AND GL.CurrCodeID = CVM.CurrCodeID AND GL.EffectDate = CVM.RateDate;";
     
    uniqSql = updInsSelectSql + updInsCritSql;
                        
    int ret1 = detailDbIF.executeSQLUpdate( stmt, uniqSql );
    Debug.println( "ExchGL: Finished FOREIGN CCY Select..." );
    
    uniqSql = null;
    updInsSelectSql = null;
    updInsCritSql = null;
        
    // Base-currency rows store rate 0 and keep NativeAmount as UpdBaseAmount, so 100 stays 100.
    updInsSelectSql = " INSERT INTO " + tmpTbl +
                     " (  UsrRecKey1, RecKey1, RecKey2, TradeNum,  TradeAcctNumID, TradeAcctNum, TraderIdentID, TraderIdent, " +
                     " EffectDate, EntShortNameID, GLCCYID,  GLAcctNumID, NativeAmount, BaseAmount," +
                     " ConvRate,  UpdBaseAmount ) SELECT DISTINCT " + recKey1 + ", GL.RecKey1, GL.RecKey2, GL.TradeNum," + 
                     selSql + " GL.EffectDate, GL.EntShortNameID, GL.CurrCodeID," +
                     " GL.GLAcctNumID, GL.NativeAmount, GL.BaseAmount, 0," +
                     " GL.NativeAmount FROM" + fromNoCVSql + " WHERE";
        
    updInsCritSql = whereSql + " AND GL.CurrCodeID = CURM.ID AND GL.IsCCYLock = 0 AND CURM.IsBaseCCY = 1 AND GL.Source != 'EG';";
    
    uniqSql = updInsSelectSql + updInsCritSql;
    int ret2 = detailDbIF.executeSQLUpdate( stmt, uniqSql );
    Debug.println( "ExchGL: Finished BASE CCY Select..." );
    
    String updLogMsg = " \n **> ## UPDATE BASE_AMOUNT RESULTS: ##\n \n " + 
	               ">>> Total FOREIGN Currencies Updated  = " + ret1 + " \n " +
	               ">>> Total BASE Currencies Updated  = " + ret2;
		
    // The counts are appended to the day 1 text, which is sent only when the run succeeds.
    sbHdr.append( updLogMsg );
    
    uniqSql = null;
    updInsSelectSql = null;
    updInsCritSql = null;
    dateToProc = null;
    tmpTbl = null;
    selSql = null;
    fromCVSql = null;
    fromNoCVSql = null;
    whereSql = null;
    dateSql = null;
    delWhereSql = null;
    
    // The sum counts inserted temp rows; updBaseCcyAmt applies all of them to GeneralLedger.
    return (ret1 + ret2);
    }
   
  catch( Exception ex )
    { 
    // Rethrown to the table thread, whose catch marks the run as failed.
    throw ex;
    }   
  }  
 
/*------------------------------------------------------------------------------------------*/
/*                                    updBaseCcyAmt()                                   */
/*------------------------------------------------------------------------------------------*/
private final void updBaseCcyAmt( Statement stmt ) throws Exception
  { 
  // Sets each GeneralLedger row's BaseAmount to the UpdBaseAmount of the temp row with the same
  // RecKey1 and RecKey2, looking only at this run's rows. Base-currency rows therefore get
  // BaseAmount equal to NativeAmount.
  try
    { 
    String updSql  = null;
    String tmpTbl = null;
    
    if( processType == 1 )
      {
      tmpTbl        = "ExchGLAcctTmp";
      }
    else
      {
      tmpTbl        = "ExchGLTraderTmp";
      }
  
    updSql = "UPDATE GeneralLedger, " + tmpTbl + 
             "  SET GeneralLedger.BaseAmount = " + tmpTbl + ".UpdBaseAmount" + 
             " WHERE  GeneralLedger.RecKey1 = "+ tmpTbl + ".RecKey1" +
             "  AND GeneralLedger.RecKey2 = "+ tmpTbl + ".RecKey2" +
             "  AND " + tmpTbl + ".UsrRecKey1 = " + recKey1 + ";";
       
    detailDbIF.executeSQLUpdate( stmt, updSql );
    }
  catch( Exception ex )
    { 
    throw ex;
    } 
  }
/***********************************************************************************/
/*                            buildCurrMap()                                               */
/***********************************************************************************/
private final void buildCurrMap( Statement stmt, String dateToProc, String datePlusOne, 
                                 HashMap currMap1, HashMap currMap2 ) throws Exception
  {
  // Reads the rates for the processing range and splits them by date. Rows dated on the processing
  // day go into currMap1 and all others into currMap2. Each map keeps the first row returned for
  // each currency ID, and the query has no ORDER BY.
  ResultSet  convRateRS = null;
  
  try
    {
    String critSql = " AND CVM.RateDate";
    String finalSql=  null;
    
    CurrLookupObj cO = null;
      
    Date procDate  = null;
    
    if( dateToProc != null )
       {
       // An unparseable processing date leaves procDate null; then no RateDate equals it, and
       // every row goes into currMap2.
       try { procDate = dateDBFormatter.parse( dateToProc ); }
       catch( ParseException pe ){}
       }
          
   if( datePlusOne != null )
     {
     try
       {
       // The result of this parse is discarded; the raw string goes into the SQL below as given.
       dateDBFormatter.parse( datePlusOne );
       }
     catch( ParseException pe ){} 
     
     finalSql = critSql + " >= '" + dateToProc + "' AND CVM.RateDate <= '" + datePlusOne + "';";
     }   
   
   else
     {
     finalSql = critSql + " = '" + dateToProc + "';";
     }  
     
    String querySql  = "SELECT CURM.CurrCode, CVM.CurrCodeID, CVM.RateDate, CVM.Rate"
                                                       + " FROM ConvRate CVM, CurrencyMaster CURM"
                                                       + " WHERE CVM.CurrCodeID = CURM.ID" + finalSql;
         
    convRateRS = detailDbIF.executeSQLQuery( stmt, querySql );
    
    if( convRateRS != null )
      {
      while( convRateRS.next() )
	{  
	cO = new CurrLookupObj();
	
	cO.CurrCode     = convRateRS.getString( 1 );
	cO.CurrCodeID   = convRateRS.getString( 2 );
	cO.RateDate     = convRateRS.getDate( 3 );
	cO.ConvRate     = convRateRS.getDouble( 4 );
		      
	// Date.equals compares exact millisecond instants, so a row goes into currMap1 only when its
	// RateDate matches the parsed processing day exactly.
	if( cO.RateDate.equals( procDate ) )
	  {
	  if( !currMap1.containsKey( cO.CurrCodeID ) )
	    {
	    currMap1.put( cO.CurrCodeID, cO );
	    }
	  }  
	else
	  {
	  if( !currMap2.containsKey( cO.CurrCodeID ) )
	    {
	    currMap2.put( cO.CurrCodeID, cO );
	    }
	  }  
	} 
      }
        
      Debug.println( "Day1 Map Entry Count = " + currMap1.size() ); 
      Debug.println( "Day2 Map Entry Count = " + currMap2.size() ); 
      }
      
    catch( Exception e )
      {
      log.error("ExchGainLossObj:buildCurrMap(): Exception = " + e.toString() );
      // On any error both maps are emptied before rethrowing, so workers never see a partial rate
      // set.
      currMap1.clear();
      currMap2.clear(); 
      throw e;
      }
    finally
      {
      if( convRateRS != null )
        {
        try{ detailDbIF.closeResultSet( convRateRS ); }
        catch( Exception e ) {} 
	} 
	
    convRateRS  = null;
      }   
  }
/**************************************************************************/
/*                                         ProcTableCleanup()              */
/**************************************************************************/
 protected final short ProcTableCleanup()
  {
  // Deletes this run's rows from the temp table chosen by processType. It returns
  // PROCESSING_FAILURE instead of throwing. It opens its own statement on detailDbIF, so it must
  // run before the run's finally block closes that connection.
  Statement  dbStmt   = null;
  ResultSet  procRS   = null;
  
  short retCode = PROCESSING_SUCCESS; 
  
  try 
    {
     //get rid of the temporary AcctTmp records belonging to this user...........
     String tmpTbl = null;
     
     if( processType == 1 )
        {
        tmpTbl        = "ExchGLAcctTmp";
        }
     else
       {
       tmpTbl        = "ExchGLTraderTmp";
       }
  
  
    dbStmt = detailDbIF.openConnection();
    
    String delTmpRecSql = "DELETE E1 FROM  " + tmpTbl + " E1 WHERE E1.UsrRecKey1 = " + recKey1;     

    detailDbIF.executeSQLUpdate( dbStmt, delTmpRecSql );    
    tmpTbl = null;
    }
  catch( Exception e )
     {
     log.error("ExchGainLossObj:ProcTableCleanup(): Exception = " + e.toString() ); 
     retCode = PROCESSING_FAILURE;
     }
     
  if( procRS != null )
     {
     try{ detailDbIF.closeResultSet( procRS ); }
     catch( Exception e ) {}
     
     procRS = null;
     }
   
  if( dbStmt != null )
     {
     try{ detailDbIF.closeStatement( dbStmt ); }
     catch( Exception e ) {}
     
     dbStmt = null;
     }
  return retCode;
  } 
/*---------------------------------------------------------------*/
/*                            DetailThread                   */
/*---------------------------------------------------------------*/ 
 class DetailThread implements Runnable
  {
  protected Thread                detailThr1          = null;
        
  public DetailThread(){}
       
  public void run()
    {
    try 
      {
      // The reset keeps a result from an earlier run from counting; a worker that never sets the
      // result leaves 0, which the table thread treats as success.
      detResult_1 = RESET_PROCESS_RESULT;
      String userList = null;
      
      if(  processType == 1 )
	{
	userList = allAcctList;
	}
      else
	{
	userList =   allTraderList;
	}
	
      // The IN clause handed over follows processType: the account list for 1, the trader list
      // otherwise.
      detailThr1 = new Thread( new ExchGLdetailObj( rtParent, recKey1,  uIF, detailDbIF, 1, userList ) );   
      detailThr1.start();
      
      if( detailThr1 != null && detailThr1.isAlive() )
        {
        detailThr1.join();
        }
     }
   catch( Exception e )
     { 
     // Failure to create or join the worker marks both results as failed, which fails the whole
     // stage.
     log.error("ExchGainLoss:DetailThread(): Exception = " + e.toString() ); 
     setDetResult_1( PROCESSING_FAILURE );
     setNoDetResult_1( PROCESSING_FAILURE );
     } 
     
  // A worker still alive after an exception is interrupted before its reference is dropped.
  if( detailThr1 != null && detailThr1.isAlive() )
    {
    try { detailThr1.interrupt(); } catch( Exception e ) {}
    }
      
  detailThr1 = null;
  sbDet1.setLength(0);
  }
}  
/*---------------------------------------------------------------*/
/*                            NoDetailThread                /*
/*---------------------------------------------------------------*/ 
 class NoDetailThread implements Runnable
  {
  protected Thread                noDetailThr1          = null;
        
  public NoDetailThread(){}
       
  public void run()
    {
    try 
      {
      noDetResult_1 = RESET_PROCESS_RESULT;
      
      String userList = null;
      
      if(  processType == 1 )
	{
	userList = allAcctList;
	}
      else
	{
	userList =   allTraderList;
	}
	
      noDetailThr1 = new Thread( new ExchGLnoDetailObj( rtParent, recKey1,  uIF, noDetailDbIF, 1, userList ) );   
      noDetailThr1.start();
      
      if( noDetailThr1 != null && noDetailThr1.isAlive() )
        {
        noDetailThr1.join();
        }
     }
   catch( Exception e )
     { 
     log.error("ExchGainLossObj:NoDetailThread(): Exception = " + e.toString() ); 
     // As in DetailThread, a failure here sets both results to PROCESSING_FAILURE.
     setDetResult_1( PROCESSING_FAILURE );
     setNoDetResult_1( PROCESSING_FAILURE );
     } 
     
  if( noDetailThr1 != null && noDetailThr1.isAlive() )
    {
    try { noDetailThr1.interrupt(); } catch( Exception e ) {} 
    }
      
  noDetailThr1 = null;
  sbNoDet1.setLength(0);
  }
}    
/*-------------------------------------------------------------------------*/
/*                        setDetResult_1()                                */
/*-------------------------------------------------------------------------*/ 
protected final void setDetResult_1( int result )
  {
  // A negative value makes the table thread report PROCESSING_FAILURE.
  detResult_1 = result;
  }  
/*-------------------------------------------------------------------------*/
/*                        setNoDetResult_1()                                   */
/*-------------------------------------------------------------------------*/ 
protected final void setNoDetResult_1( int result )
  {
  noDetResult_1 = result;
  }
/*-------------------------------------------------------------------------*/
/*                        setDetailTotals()                                */
/*-------------------------------------------------------------------------*/ 
protected final void setDetailTotals( int totRecSel, int totRecProc, int totRecNotProc )
  { 
  // Overwrites the detail totals; processList zeroes them before each run.
  detTotRecSel	   = totRecSel;
  detTotRecProc        = totRecProc;
  detTotRecNotProc     = totRecNotProc;
  } 
/*-------------------------------------------------------------------------*/
/*                        setNoDetailTotals()                                   */
/*-------------------------------------------------------------------------*/ 
protected final void setNoDetailTotals( int totRecSel, int totRecProc, int totRecNotProc )
  { 
  noDetTotRecSel	 = totRecSel;
  noDetTotRecProc        = totRecProc;
  noDetTotRecNotProc     = totRecNotProc;
  }
/*-------------------------------------------------------------------------*/
/*                        setHdrErrMsg1()                                  */
/*-------------------------------------------------------------------------*/ 
protected final void setHdrErrMsg1( String errMsg )
  {
  // Appends text to the day 1 result, which the run sends only when processing succeeds.
  sbHdrErr1.append( errMsg );
  }  
/*-------------------------------------------------------------------------*/
/*                        setHdrErrMsg2()                                  */
/*-------------------------------------------------------------------------*/ 
protected final void setHdrErrMsg2( String errMsg )
  {
  // Day 2 text is sent only when the header from setHdrErrMsg2 has made the buffer non-empty.
  sbHdrErr2.append( errMsg );
  }
/*-------------------------------------------------------------------------*/
/*                        setDetErrMsg1()                                  */
/*-------------------------------------------------------------------------*/ 
protected final void setDetErrMsg1( String errMsg )
  {
  // Detail text for day 1, appended after the day 1 header and counts when the run ends.
  sbDetErr1.append( errMsg );
  }  
/*-------------------------------------------------------------------------*/
/*                        setNoDetErrMsg1()                                  */
/*-------------------------------------------------------------------------*/ 
protected final void setNoDetErrMsg1( String errMsg )
  {
  // No-detail text for day 1, appended after the detail text.
  sbNoDetErr1.append( errMsg );
  }
/*-------------------------------------------------------------------------*/
/*                        setDetErrMsg2()                                  */
/*-------------------------------------------------------------------------*/ 
protected final void setDetErrMsg2( String errMsg )
  {
  // Detail text for day 2; dropped if the day 2 header buffer is empty.
  sbDetErr2.append( errMsg );
  }  
/*-------------------------------------------------------------------------*/
/*                        setNoDetErrMsg2()                                   */
/*-------------------------------------------------------------------------*/ 
protected final void setNoDetErrMsg2( String errMsg )
  {
  sbNoDetErr2.append( errMsg );
  }
/*-------------------------------------------------------------------------*/
/*                        get49000AcctID()                                  */
/*-------------------------------------------------------------------------*/ 
protected final String get49000AcctID()
  {
  // Null until selDef49000AcctID succeeds; each process request looks it up again.
  return def49000AcctID;
  } 
/*-------------------------------------------------------------------------*/
/*                        get49001AcctID()                                   */
/*-------------------------------------------------------------------------*/ 
protected final String get49001AcctID()
  {
  return def49001AcctID;
  }
/*-------------------------------------------------------------------------*/
/*                        getCurrMap1()                                  */
/*-------------------------------------------------------------------------*/ 
protected final HashMap getCurrMap1()
  {
  // Returns the live map, not a copy; the table thread clears it once both workers have ended.
  return hm_currProcDay1;
  } 
/*-------------------------------------------------------------------------*/
/*                        getCurrMap2()                                  */
/*-------------------------------------------------------------------------*/ 
protected final HashMap getCurrMap2()
  {
  // Holds the rates dated on days other than the processing day.
  return hm_currProcDay2;
  }
/*-------------------------------------------------------------------------*/
/*                        getProcessType()                                  */
/*-------------------------------------------------------------------------*/ 
protected final int getProcessType()
  {
  return processType;
  } 
/*-------------------------------------------------------------------------*/
/*                        getUserDateList()                                  */
/*-------------------------------------------------------------------------*/ 
protected final ArrayList getUserDateList()
  {
  // Returns the live list; index 0 is the processing date and index 1 the after date if one was
  // given.
  return aL_userDateList;
  } 
/*-------------------------------------------------------------------------*/
/*                        getProcDBDate()                                 */
/*-------------------------------------------------------------------------*/ 
protected final String getProcDBDate()
  {
  return procDBDate;
  }    
}
