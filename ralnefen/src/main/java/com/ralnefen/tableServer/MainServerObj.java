/*
 * Runs one server thread's message loop. The constructor first checks the database connection. It
 * then caches the default asset account, the base currency and each instrument type's default
 * allocation scheme, and builds the search and process-date handlers. processMsgs takes messages
 * off the queue and routes each one by its action code. Table and business actions go to handler
 * objects that are created on first use and kept for later messages. Default allocation, last
 * trade number, last MJ/CC journal numbers and allocation record pages are answered here from the
 * cache or direct queries. freeMemResources releases cached data, handler objects and the database
 * connection, and the constructor calls it itself when setup fails.
 */
package com.ralnefen.tableServer;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.PageContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSPubSub;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.srvBusObj.AllocationObj;
import com.ralnefen.srvBusObj.CommissionObj;
import com.ralnefen.srvBusObj.ExchGainLossObj;
import com.ralnefen.srvBusObj.MarkToMktObj;
import com.ralnefen.srvBusObj.ProcessDateObj;
import com.ralnefen.srvBusObj.RealizedTradesObj;
import com.ralnefen.srvBusObj.SearchObj;
import com.ralnefen.srvBusObj.SettleValueObj;
import com.ralnefen.srvBusObj.ZeroBaseAmtObj;
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * public final class MainServerObj
 * 
 * Receives the server's messages and dispatches them to the table record
 * managers and business objects, or answers simple lookups directly.
**/
public final class MainServerObj
{ 
  /**
   * Queue that processMsgs receives from and that replies are sent on; every handler built here is
   * given this same queue.
   */
  protected JMSTmpQueue mSrvQ = null;
  /**
   * Publisher handed only to TableRecSrvMgr; nothing else in this class uses it.
   */
  protected JMSPubSub mSrvPub = null;
  /**
   * Key passed unchanged to the handlers whose constructors take it; this class does not read it
   * otherwise.
   */
  protected long recKey1 = 0;
  /**
   * Holds the statement from the constructor's connection check; freeMemResources passes it to
   * closeStatement when it is non-null.
   */
  private Statement stmt = null;
  /**
   * One DBManager per server object; each query method opens its own statement through it and
   * closes that statement itself.
   */
  protected DbIF dbIF = null;
  /**
   * Created in the constructor and passed only to TableRecSrvMgr.
   */
  protected UniqIF uIF = null;

  /**
   * Maps an instrument type code, as a decimal string ("2" through "10"), to the ID of its default
   * AllocSchemeMaster row. Types with no default have no key.
   */
  private final HashMap hm_DefAlloc = new HashMap(8);
  /**
   * Rows of the page getAllocInfo is currently building; it is a field, so it is cleared at the
   * start of each call.
   */
  private final ArrayList aL_allocRecs = new ArrayList(0);
  /**
   * Shared scratch buffer: buildTradeNumINclause builds the trade number clause in it, and
   * getAllocInfo later reuses it for each row's detail text.
   */
  private final StringBuffer sbFmtBuf = new StringBuffer(128);
  /**
   * Scratch buffer for the header text of the current allocation row, reset for every row.
   */
  private final StringBuffer sbHdrFmtBuf = new StringBuffer(128);
  
  /**
   * Loaded once during construction, and construction fails if it is null or "0". Passed to the
   * table record, commission, realized trade and settle value handlers.
   */
  private String defAssetAcct = null;
  /**
   * Same rule as defAssetAcct; passed only to TableRecSrvMgr.
   */
  private String baseCCYID = null;
  
  /**
   * The handlers below, apart from procDateM, are created on the first message with their action
   * and reused afterwards.
   */
  private TableRecSrvMgr tblRecM = null;
  private DelRecSrvMgr delRecM = null;
  private LoadTableRecMgr loadRecM = null;
  
  private AllocationObj allocM = null;
  private CommissionObj commM = null;
  private MarkToMktObj mtmM = null;
  private RealizedTradesObj rlzdM = null;
  private SettleValueObj setlValM = null;
  private ProcessDateObj procDateM = null;
  private ExchGainLossObj exchGLM = null;
  private ZeroBaseAmtObj zeroBAMT = null;
  
  private SearchObj srchM = null;
    
  /**
   * Static and shared by every instance. It gives two to ten fraction digits, with grouping set in
   * the constructor. In a locale with comma grouping, 1234.5 formats as "1,234.50". Because the
   * constructor sets zero minimum integer digits, 0.5 formats as ".50".
   */
  private static final DecimalFormat posDF = 
    new DecimalFormat("###,###,###,###,##0.00########");
  
  /**
   * Whole-number formatter; with no fraction digits, 1234567 gives "1,234,567", and a fraction is
   * rounded half-even, so 2.5 gives "2".
   */
  private static final DecimalFormat intF = 
    new DecimalFormat("###,###,###,###,##0");
    
  /**
   * Symbols for the default locale, so separators in formatted numbers follow the server's locale.
   */
  private static final DecimalFormatSymbols dfs =
    new DecimalFormatSymbols();

  /**
   * Formats trade and settle dates as two-digit month, two-digit day and four-digit year,
   * separated by slashes.
   */
  private static final SimpleDateFormat dateDspFormatter = 
    new SimpleDateFormat("MM/dd/yyyy");

  private static final SimpleDateFormat dateTimeFormatter = 
  new SimpleDateFormat("MM/dd/yy HH:mm:ss");

  /**
   * Six-digit month-day-year text that getLastTradeNum uses as the start of the search string.
   */
  private static final SimpleDateFormat tradeNumFormatter =
    new SimpleDateFormat("MMddyy");
  
  /**
   * Cleared only by the session close action; once it is false, processMsgs will not loop again on
   * this object.
   */
  private boolean loopTst = true;

  
  /**
   * Setup order matters. dbIF must exist before the three cache loads, and any exception from them
   * lands in the catch below. That catch frees what was built and rethrows, so a failed object is
   * never returned to the caller.
   */
  public MainServerObj( final JMSTmpQueue mSrvQ, final JMSPubSub mSrvPub, 
                        long recKey1 )
  throws Exception
  {
    Debug.println("MainServerObj(): Starting MainServer in Thread!\n");

    try
    {  
      this.mSrvPub = mSrvPub;
      this.mSrvQ = mSrvQ;
      this.recKey1 = recKey1;

      dbIF = new DBManager();

      //get db connection and close it again
      stmt = dbIF.openConnection();
      dbIF.closeStatement(stmt);

      // The formatters are static, so each construction reconfigures the instances shared by every
      // MainServerObj.
      posDF.setMinimumIntegerDigits(0);
      posDF.setMinimumFractionDigits(2);
      posDF.setGroupingUsed(true);
      posDF.setDecimalFormatSymbols(dfs);

      // One minimum integer digit makes zero format as "0" rather than an empty string.
      intF.setMinimumIntegerDigits(1);
      intF.setMinimumFractionDigits(0);
      intF.setGroupingUsed(true);
      intF.setDecimalFormatSymbols(dfs);
    
      // A missing default asset account or base currency throws here and aborts construction; a
      // missing default allocation only leaves that type out of hm_DefAlloc.
      initDefAlloc();
      getDefAssetAcct();
      getBaseCCYID();
      
      uIF = new UniqGenerator();

      addDefAdminTradeNum();

      srchM = new SearchObj( mSrvQ, dbIF );
      procDateM = new ProcessDateObj(dbIF, mSrvQ, recKey1);
      
    } catch (Exception e)
    {
      System.err.println("MainServerObj: Creation Failed: " + e.toString());
      // Releases whatever was acquired before the failure and then rethrows the original exception
      // unchanged.
      freeMemResources();
      throw e;
    }
  }
    
  /**
   * Processes all Messages for the Server thread.  Loops until a shutdown
   * message is received, the queue returns no message or receiving fails.
  **/
  public final void processMsgs()
  {
    // Exits on the session close action, on a null message, or on a JMSException; any other
    // exception is logged and the loop continues with the next message.
    while ( loopTst )
    {
      try
      {
        // A null result is treated as an empty queue and ends the loop through the else branch
        // below.
        final JMSMessage mesg = mSrvQ.recvMessage(0L);

        if ( mesg != null )
        {
          switch( mesg.getAction() )
          {
            case TableDefs.INSERT_ACTION:  //Insert/Update Msgs for TableRecServer
              Debug.println("Received Insert Action\n");
              if ( tblRecM == null )
              {
                // Each lazily created handler receives the shared connection, queue and cached
                // values current at creation time.
                tblRecM = new TableRecSrvMgr(dbIF, mSrvQ, mSrvPub, 
                                             uIF, recKey1, defAssetAcct, baseCCYID );
              }
              tblRecM.processMsg(mesg);
            break;

            case TableDefs.DELETE_ACTION: //Delete Table Rec Msg's for TableServer
              Debug.println("Received Delete Action\n");
              if ( delRecM == null )
              {
                delRecM = new DelRecSrvMgr(dbIF, mSrvQ, recKey1 );
              }
              delRecM.processMsg(mesg);
            break;

            case TableDefs.LOADALL_ACTION: //LoadAll Msg's for TableServer
              Debug.println("Received LoadAll Action\n");
              if ( loadRecM == null )
              {
                loadRecM = new LoadTableRecMgr(dbIF, mSrvQ);
              }
              loadRecM.processMsg(mesg);
            break;

            case BusDefs.ALLOCATE_ACTION:   //Allocate Request Message 
              Debug.println("Received Allocate Request\n");
              if ( allocM == null )
              {
                // This handler is given this server object itself, in addition to the shared
                // connection and queue.
                allocM = new AllocationObj(this, dbIF, mSrvQ, recKey1);
              }
              allocM.processMsg(mesg);
            break;

            case BusDefs.COMMISSION_ACTION:   //Commission Request Message 
              Debug.println("Received Commission Request\n");
              if ( commM == null )
              {
                commM = new CommissionObj(dbIF, mSrvQ, recKey1, defAssetAcct);
              }
              commM.processMsg(mesg);
            break;

            case BusDefs.MARKTOMARKET_ACTION:   //MarkToMarket Request Message
              Debug.println("Received MarkToMarket Request\n");
              if ( mtmM == null )
              {
                mtmM = new MarkToMktObj(mSrvQ, recKey1);
              }
              mtmM.processMsg(mesg);
            break;

            case BusDefs.REALIZEDTRADE_ACTION:   //RealizedTrade Request Message
              Debug.println("Received RealizedTrade Request\n");
              if ( rlzdM == null )
              {
                rlzdM = new RealizedTradesObj(mSrvQ,recKey1, defAssetAcct);
              }
              rlzdM.processMsg(mesg);
            break;

            case BusDefs.SETTLEVALUE_ACTION:   //SettleValue Request Message
              Debug.println("Received SettleValue Request\n");
              if ( setlValM == null )
              {
                setlValM = new SettleValueObj(mSrvQ, recKey1, defAssetAcct);
              }
              setlValM.processMsg(mesg);
            break;
            
            case BusDefs.EXCHGAINLOSS_ACTION:   //Exchange Gain/Loss Request Message
              Debug.println("Received Exchange Gain/Loss Request\n");
              if ( exchGLM == null )
              {
                exchGLM = new ExchGainLossObj(mSrvQ,recKey1);
              }
              exchGLM.processMsg(mesg);
            break;
            
            case BusDefs.ZEROBASEAMT_ACTION:   //Verify Exchange Gain/AMT Request Message
              Debug.println("Received Verify Exchange Gain/Loss Request\n");
              if ( zeroBAMT == null )
              {
                zeroBAMT = new ZeroBaseAmtObj(mSrvQ,recKey1);
              }
              zeroBAMT.processMsg(mesg);
            break;
            
            case BusDefs.GET_DEFALLOC_ACTION:  //Get Default Allocation Request
              Debug.println("Received Get Default Allocation\n");
              // A JMSException thrown while replying propagates to the catch that ends the loop,
              // not the one that continues it.
              getDefAllocScheme(mesg);
            break;

            case BusDefs.GET_LAST_TRADENUM_ACTION: //Get Last TradeNum Request
              Debug.println("Received Get Last TradeNum\n");
              getLastTradeNum( mesg );
            break;
            
            case BusDefs.GET_LAST_MJ_NUM_ACTION: //Get last UserMj ID Request
              Debug.println("Received Get Last MJ Number\n");
              getLastUserMJid( mesg );
            break;
            
            case BusDefs.GET_LAST_CC_NUM_ACTION: //Get last UserCC ID Request
              Debug.println("Received Get Last CC Number\n");
              getLastUserCCid( mesg );
            break;
            
            case BusDefs.GET_ALLOC_RECS_ACTION: //Get AllocRecs
            {
              Debug.println("Received Get AllocRecs\n");
              // A fresh container per request; after the reply has been sent, clearMem releases
              // its pages.
              PageContainer pgC = new PageContainer();
              getAllocInfo( mesg.getMsgTimeStamp(), true, pgC, 
                            (Object[])mesg.getObjLoad() );
              pgC.clearMem();
              pgC = null;
            }
            break;
          
            case BusDefs.PROCESSDATE_ACTION: //ProcDate msgs
              Debug.println("MainSrvObj:processMsgs(): Received ProcDate Request\n");
              // procDateM and srchM are built in the constructor, so these two actions need no
              // null check.
              procDateM.processMsg(mesg);
            break;
            
            case BusDefs.SEARCH_ACTION: //Search msgs
              Debug.println("MainSrvObj:processMsgs(): Received Search Request\n");
              srchM.processMsg(mesg);
            break;
            
            case TableDefs.TBLSRV_SESSION_CLOSE:   //ClientThread Shutdown Message 
              Debug.println("MainServerObj:processMsgs(): Client Thread Shutdown!");
              // The loop test is read again only after this message is cleared, so the loop ends
              // on this pass.
              loopTst = false;
            break;

            default:
              Debug.println("MainSrvObj:processMgs(): Unrecognized Msg Action!\n");
            break;
           
          }
          
          // Reached only when the handler returned normally; if it threw, control jumps to a catch
          // and this clear is skipped.
          if ( mesg != null )
          {
            mesg.clearMsg();
          }
        } else //if mesg == null, then queue is empty
        {
          break;
        }
      } catch ( JMSException jmse )
      {
        // A receive or send failure on the queue stops processing for this object.
        break;
      } catch ( Exception e )
      {
        // The failed message is dropped and the next one is received.
        System.err.println("MainServerObj: processMsgs(): " + e.toString() );
      }
    } //end-while( loopTst )
  }
 
  
  /**
   * Clears the cached maps and lists, frees each non-null handler it holds and nulls its field,
   * then closes the statement and connection while ignoring close errors, and finally drops the
   * queue, publisher and generator references.
   */
  public final void freeMemResources()
  {
    hm_DefAlloc.clear();
    aL_allocRecs.clear();

    if ( tblRecM != null )
    {
      tblRecM.freeMemResources();
      tblRecM = null;
    }
    
    if ( loadRecM != null )
    {
      loadRecM.freeMemResources();
      loadRecM = null;
    }

    if ( allocM != null )
    {
      allocM.freeMemResources();
      allocM = null;
    }
    
    if ( commM != null )
    {
      commM.freeMemResources();
      commM = null;
    }

    if ( mtmM != null )
    {
      mtmM.freeMemResources();
      mtmM = null;
    }

    if ( rlzdM != null )
    {
      rlzdM.freeMemResources();
      rlzdM = null;
    }

    if ( setlValM != null )
    {
      setlValM.freeMemResources();
      setlValM = null;
    }
    
    if ( exchGLM != null )
    {
      exchGLM.freeMemResources();
      exchGLM = null;
    }
    
    if ( zeroBAMT != null )
    {
      zeroBAMT.freeMemResources();
      zeroBAMT = null;
    }
    
    if ( procDateM != null )
    {
      procDateM.freeMemResources();
      procDateM = null;
    }
    
    // Close errors are swallowed so the connection below is still closed.
    if ( stmt != null )
    {
      try
      {
        dbIF.closeStatement( stmt );
      } catch ( Exception e )
      {}
      stmt = null;
    }
    
    if ( dbIF != null )
    {
      try
      {
        dbIF.closeConnection();
      } catch( Exception e )
      {}
      dbIF = null;
    }
    
    mSrvPub = null;
    mSrvQ = null;
    uIF = null;
  }
  
  
  /**
   * Reads the ID of the GL account flagged as the default asset and stores it in defAssetAcct,
   * throwing when none is found.
   */
  private final void getDefAssetAcct()
  throws Exception
  {
    Statement stmt = null;
    ResultSet results = null; 
    
    try
    {
      String sqlStr = "SELECT ID FROM GLAcctMaster GL WHERE GL.IsDefAsset = 1;"; 
                      
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, sqlStr );

      // If several accounts carry the flag, the last row returned is kept.
      while ( results.next() )
      {
        defAssetAcct = results.getString(1);
      }
      
      // A value of "0" is treated the same as no row.
      if ( defAssetAcct == null || defAssetAcct.compareTo("0") == 0 )
      {
        System.err.println("MainServerObj:getDefAssetAcct(): No Default Asset" +
                           " Acct Located!");

        throw( new Exception("Error: No Default Asset Acct Located!") );
      }

    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getDefAssetAcct(): No Default Asset" +
                         " Acct Located!");
      throw e;
    } finally
    {
      // Runs on success and failure alike, so the result set and statement are closed before the
      // exception reaches the constructor.
      if ( results != null )
      {
        try
        {
          dbIF.closeResultSet( results );
        } catch ( Exception e )
        {}
        results = null;
      }
      if ( stmt != null )
      {
        try
        {
          dbIF.closeStatement( stmt );
        } catch ( Exception e )
        {}
        stmt = null;
      }
    }
  }
  
  
  /**
   * Reads the ID of the currency flagged as base into baseCCYID, using the same last-row and "0"
   * rules as getDefAssetAcct.
   */
  private final void getBaseCCYID()
  throws Exception
  {
    Statement stmt = null;
    ResultSet results = null; 
    
    try 
    {
      String sqlStr = "SELECT ID FROM CurrencyMaster CM WHERE CM.IsBaseCCY = 1;"; 
                      
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, sqlStr );

      while ( results.next() )
      {
        baseCCYID = results.getString(1);
      }
      
      if ( baseCCYID == null || baseCCYID.compareTo("0") == 0 )
      {
        System.err.println("MainServerObj:getBaseCCYID(): No Base Currency" +
                           " Located!");
        
        throw( new Exception("Error: No Base Currency Located!") );
      }
      Debug.println("MainServerObj:getBaseCCYID(): BaseCCYID = " + baseCCYID);

    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getDefAssetAcct(): No Base Currency" +
                         " Located!");
      throw e;
    } finally
    {
      if ( results != null )
      {
        try
        {
          dbIF.closeResultSet( results );
        } catch ( Exception e )
        {}
        results = null;
      }
      if ( stmt != null )
      {
        try
        {
          dbIF.closeStatement( stmt );
        } catch ( Exception e )
        {}
        stmt = null;
      }
    }
  }
  
  
  /**
   * Answers a default allocation request from hm_DefAlloc without touching the database. The reply
   * copies the request's timestamp and action so the client can match it.
   */
  public final void getDefAllocScheme(final JMSMessage mesg)
  throws JMSException, Exception
  {
    try
    {
      JMSMessage retMsg = new JMSMessage();
      retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
      retMsg.setAction(mesg.getAction());

      //Receive the Instrument TypeCode in the mesg.
      //lookup the corresponding DefAllocation ID
      String insT = (String)mesg.getObjLoad();
      Object recID = hm_DefAlloc.get(insT);

      // Error code -1 with no payload means the type has no default scheme; code 1 carries the
      // scheme ID.
      if ( recID == null )
      {
        retMsg.setErrorCode((short)-1);
      } else
      {
        retMsg.setErrorCode((short)1);
        retMsg.setObjLoad(recID);
      }

      //Send message back to requester
      mSrvQ.sendMessage(retMsg);

      //release message resources
      retMsg.clearMsg();
      retMsg = null;
    } catch( JMSException jmse )
    {
      System.err.println("MainServerObj:getDefAllocScheme(): Send Failed: " +
                         jmse.toString());
      throw jmse;
    } catch( Exception e )
    {
      System.err.println("MainServerObj:getDefAllocScheme(): " + e.toString());
      throw e;
    }
  }
  

  /**
   * This function queries the DB to find the Default Allocation Scheme of
   * each instrument type.  The function also sets the HashMap hm_DefAlloc to
   * enable location of the Default for a particular Instrument type. The key
   * for the HashMap is the instrumentType.
  **/  
  public final void initDefAlloc()
  throws Exception
  {
    String recID = null;
    ResultSet results = null;
    Statement stmt = null;
    
    //initialize the default allocation hashmap
    String query = "SELECT ID FROM AllocSchemeMaster WHERE IsDefForInstr = 1 " + 
                   "AND InstrTypeCodeID = ";

    try
    {
      // One statement is reused for each instrument type query in the loop.
      stmt = dbIF.openConnection();

      //iterate through the various InStrument Types
      for (int i = 2; i <= 10; i++)
      {
        // Reset so a type with no default row is not stored under the previous type's ID.
        recID = null;
        String tmpquery = query + i + ";";
        
        results = dbIF.executeSQLQuery( stmt, tmpquery );

        while( results.next() )
        {
          recID = results.getString(1);
        }
        // If several schemes are flagged for one type, the last row returned wins.
        if ( recID != null )
        {
          String keyStr = Integer.toString(i);
          hm_DefAlloc.put( keyStr, recID );
        }
        
        // Each result set is closed before the next query, so only the one open when an exception
        // hits is left for the finally block.
        if ( results != null )
        {
          try
          {
            dbIF.closeResultSet( results );
          } catch ( Exception e )
          {}
          results = null;
        }
      }
    } catch ( Exception e )
    {
      System.err.println("MainServerObj: initDefAlloc(): Default Alloc Not" +
                         " Found!  " + e.toString());
      // Rethrown so the constructor aborts.
      throw e;
    } finally
    {
      if( results != null )
      {
        try
        {
          dbIF.closeResultSet( results );
        } catch ( Exception e )
        {}
        results = null;
      }
      if( stmt != null )
      {
        try
        {
          dbIF.closeStatement( stmt );
        } catch ( Exception e )
        {}
        stmt = null;
      }       
    }
  }
  
  
  /**
   * This function gathers all allocated transaction records for the given
   * Trade Numbers, one page per Trade Number, and optionally sends them to
   * the requesting client.
   * 
   * @param msgTimeStamp The Time when the client sent the request msg (Key)
   * @param sendRespMsg if true then a response msg is sent to the client.
   * @param pgC A PageContainer to be used in the response msg.
   * @param tradeNumArry The Trade Numbers for which allocation info will
   *                     be gathered.
  **/
  public final void getAllocInfo( long msgTimeStamp, boolean sendRespMsg,
                                  PageContainer pgC, Object[] tradeNumArry )
  { 
    // Errors anywhere in this method are logged and swallowed, so on failure no reply is sent even
    // when sendRespMsg is true.
    Statement stmt = null;
    ResultSet results = null;
    
    try
    {
      //now find allocated transactions for these TradeNums
      String getAllocSql =
      "SELECT " +
        " MT.TradeNum, " +
        "(IF(MT.TradeDate != '', MT.TradeDate, null)) AS TradeDate, " +
        "(IF(MT.TicketNum != '', MT.TicketNum, 'null')) AS TicketNum, " +
        "(IF(FM.FirmName != '', FM.FirmName, 'null')) AS FirmName, " +
        "(IF(EX.ExchName != '', EX.ExchName,'null')) AS ExchName, " +
        "(IF(IM.LongName != '', IM.LongName,'null')) AS InstrName, " +
        "(IF(MT.BuySell='B','Buy','Sell')) AS BuySell, " +
        " MT.FilledQty, " +
        " MT.DisplayPrice, " +
        "(IF(MT.ContractMonth != '', MT.ContractMonth,'null')) AS ContractMonth, " +
        "(IF(MT.ContractYear != '', MT.ContractYear,'null')) AS ContractYear, " +
        "(IF(MT.SettleDate != '', MT.SettleDate, null)) AS SettleDate, " +
        "(IF(MT.PutCall != '', MT.PutCall,'null')) AS PutCall, " +
        "(IF(MT.StrikePrice != 0, MT.StrikePrice, 0)) AS StrikePrice, " + 
        "(IF(TM.TraderIdent != '', TM.TraderIdent,'null')) AS TraderID, " +
        "(IF(AC.TradeAcctNum != '', AC.TradeAcctNum,'( Missing AcctNum )')) AS AcctNum, " +
        "(IF(AC.TradeAcctName != '', AC.TradeAcctName,'( Missing AcctName )')) AS AcctName, " +
        "(IF(MT.BuySell = 'B','Buy','Sell')) AS SubBS, " +           
        "abs(ST.Quantity) AS SubQty " +                
      "FROM " +
        "MainTrade MT, " +  
        "InstrMaster IM, " +
        "ExchangeMaster EX, " +
        "FirmMaster FM, " +
        "TraderMaster TM, " +
        "AccountMaster AC, " +
        "SubTrade ST " +       
      "WHERE " +
        "MT.TradeNum" + buildTradeNumINclause(tradeNumArry) +" AND " +
        "MT.InstrumentID = IM.ID AND " +  
        "MT.ExchCodeID = EX.ID AND " +
        "MT.FirmCodeID = FM.ID AND " +
        "MT.TraderIdentID = TM.ID AND " +
        "ST.TradeNum = MT.TradeNum AND " +
        "ST.TradeAcctNumID = AC.ID " +
      "ORDER BY MT.TradeNum;" ;
      
      // The IN clause was built into sbFmtBuf while the SQL string was being assembled, before the
      // row loop starts reusing that buffer. Empty text columns come back as the literal 'null' or
      // a Missing placeholder, and the MySQL-style IF and abs functions do that substitution in
      // the query.
      stmt = dbIF.openConnection();      
      results = dbIF.executeSQLQuery( stmt, getAllocSql );
      
      String tradeNum;
      String dteStr;
      String ticket;
      String firm;
      String exch;
      String instr;
      String mon;
      String yr;
      Date stlDate;
      String putCall;
      double stkPrc;
      double tmpVal;
      String retVal;
      String trans;
      double allocQty;
      String trader;
      String acctNum;
      String buySell;
      double dPrc;
      double bulkD;
      
      String acctName;

      // Tracks which trade number the current page belongs to and whether its header row has been
      // written.
      String curTradeNum = null;
      int curPageNo = 1;
      boolean isHdrAdded = false;
      
      aL_allocRecs.clear();
      while ( results.next() )
      {
        // Both buffers are reset per row; the header is rebuilt for every row even though only the
        // first row of each trade number uses it.
        sbHdrFmtBuf.setLength(0);
        sbFmtBuf.setLength(0);

        tradeNum = results.getString(1);
        // The header is a chain of tag!value! pairs, for example "TrdN!T1!TrdDte!…!Trdr!J1", where
        // the trader field ends without a trailing "!".
        sbHdrFmtBuf.append( "TrdN!" + tradeNum + "!" );

        Date tradeDate = results.getDate(2);
        dteStr = null;
        // A SQL NULL date leaves dteStr null, and string concatenation then writes the text
        // "null".
        if ( tradeDate != null )
        {
          try
          {
            dteStr = dateDspFormatter.format(tradeDate);
          }catch(Exception e) 
          { dteStr = "null"; }
        }
        sbHdrFmtBuf.append( "TrdDte!" + dteStr + "!" );
        dteStr = null;

        ticket = results.getString(3);
        sbHdrFmtBuf.append( "TktN!" + ticket + "!" );

        firm = results.getString(4);
        sbHdrFmtBuf.append( "Brk!" + firm + "!" );

        exch = results.getString(5);
        sbHdrFmtBuf.append( "Exch!" + exch + "!" );

        instr = results.getString(6);
        sbHdrFmtBuf.append( "Instr!" + instr + "!" );

        trans = results.getString(7);
        sbHdrFmtBuf.append( "TT!" + trans + "!" );

        bulkD = results.getDouble(8);
        // Quantities and prices are shown without sign: a filled quantity of -1500 gives
        // "TQ!1,500!".
        tmpVal = Math.abs( bulkD );
        retVal = null;
        try
        {
          retVal = intF.format( tmpVal );
        } catch ( Exception e )
        { retVal = "0";  }
        sbHdrFmtBuf.append( "TQ!" + retVal + "!" );

        dPrc = results.getDouble(9);
        tmpVal = Math.abs( dPrc );
        retVal = null;
        try
        {
          retVal = posDF.format( tmpVal );
        } catch ( Exception e )
        { retVal = "0.00";  }
        sbHdrFmtBuf.append( "Prc!" + retVal + "!" );

        mon = results.getString(10);
        yr = results.getString(11);
        // Month and year share one field separated by a space, so both missing gives "Mon!null
        // null!".
        sbHdrFmtBuf.append( "Mon!" + mon + " " + yr + "!" );

        stlDate = results.getDate(12);
        dteStr = null;
        if ( stlDate != null )
        {
          try
          {
            dteStr = dateDspFormatter.format(stlDate);
          }catch(Exception e) 
          { dteStr = "null"; }
        }else
        {
          dteStr = "null";
        }
        sbHdrFmtBuf.append( "StlD!" + dteStr + "!" );

        putCall = results.getString(13);
        sbHdrFmtBuf.append( "PC!" + putCall + "!" );

        stkPrc = results.getDouble(14);
        tmpVal = Math.abs( stkPrc );
        // A zero strike is shown as "null", not "0.00".
        if ( tmpVal != 0.0 )
        {
          retVal = null;
          try
          {
            retVal = posDF.format( tmpVal );
          }catch(Exception e)
          { retVal = "null"; }
        }else
        {
          retVal = "null";
        }
        sbHdrFmtBuf.append( "StkP!" + retVal + "!" );
        retVal = null;

        trader = results.getString(15);
        sbHdrFmtBuf.append( "Trdr!" + trader );

        acctNum = results.getString(16);
        // Detail rows use the same tag!value! form, for example "TrdA!A1!AN!Main!BS!Buy!AQ!250",
        // with no trailing "!" after the quantity.
        sbFmtBuf.append( "TrdA!" + acctNum + "!" );

        acctName = results.getString(17);
        sbFmtBuf.append( "AN!" + acctName + "!" );

        buySell = results.getString(18);
        sbFmtBuf.append( "BS!" + buySell + "!" );

        allocQty = results.getDouble(19);
        // SubQty is already absolute in the query; zero is written as "0".
        retVal = null;
        tmpVal = Math.abs( allocQty );
        if ( tmpVal != 0.0 )
        {
          try
          {
            retVal = intF.format( tmpVal );
          } catch ( Exception e )
          { retVal = "0";  }
        }else
        {
          retVal = "0";
        }
        sbFmtBuf.append( "AQ!" + retVal );
        
        // Set resource vars to null
        dteStr = null;
        retVal = null;

        // Rows arrive sorted by trade number, so a change of trade number closes the current page.
        // Rows T1, T1, T2 give page one [H(T1), D1, D2] and page two [H(T2), D3], with each page
        // starting with its header.
        if ( curTradeNum != null && !tradeNum.equals(curTradeNum) )
        {
          //a new TradeNum starts a new page with its own header
          pgC.addPage( aL_allocRecs.toArray() );
          aL_allocRecs.clear();
          // Shrinks the reused list back down after a large page.
          aL_allocRecs.trimToSize();
          
          aL_allocRecs.add( sbHdrFmtBuf.toString() );
          isHdrAdded = true;
          aL_allocRecs.add( sbFmtBuf.toString() );

          curTradeNum = tradeNum;
          Debug.println("MainServerObj:getAllocInfo(): New TradeNum = " + tradeNum);

        }else
        {
          // Only the very first row takes this path with no header yet; later trade numbers add
          // their headers in the branch above.
          if ( !isHdrAdded )
          {
            aL_allocRecs.add( sbHdrFmtBuf.toString() );
            isHdrAdded = true;
          }
          aL_allocRecs.add( sbFmtBuf.toString() );
          
          curTradeNum = tradeNum;
          Debug.println("MainServerObj:getAllocInfo(): Current TradeNum = " + tradeNum);
        }
      }
      
      // The last trade number's page is never closed inside the loop, so it is added here; no rows
      // means no pages.
      if ( !aL_allocRecs.isEmpty() )
      {
        pgC.addPage( aL_allocRecs.toArray() );
      }
      
      if ( sendRespMsg )
      {
        //send all Pages back to client
        JMSMessage retMsg = new JMSMessage();
        
        // The reply uses the allocation records action and code 1 whatever action the request
        // carried, with the filled container as its payload.
        retMsg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
        retMsg.setMsgTimeStamp( msgTimeStamp );
        retMsg.setErrorCode( (short)1 );
        retMsg.setObjLoad( pgC );
        mSrvQ.sendMessage( retMsg );
      
        retMsg.clearMsg();
        retMsg = null;
      }
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getAllocInfo(): " + e.toString() );
    } finally
    {
      if ( results != null )
      {
        try
        {
          dbIF.closeResultSet( results );
        } catch ( Exception e )
         {}
        results = null;
      }
      if ( stmt != null )
      {
        try
        {
          dbIF.closeStatement( stmt );
        } catch ( Exception e )
         {}
        stmt = null;
      }
    }
  }
  
  /**
   * Builds the tail of the TradeNum condition into the shared sbFmtBuf. One element gives " =
   * 'A'", and ["A","B"] gives " IN ('A', 'B')". Each element must be a String.
   */
  private final String buildTradeNumINclause( Object[] arryList )
  {
    // Resetting the shared buffer discards whatever text it held, so this must run before
    // getAllocInfo starts writing row text into it.
    sbFmtBuf.setLength(0);
    
    int len = arryList.length;
    if ( len == 1 )
    {
      sbFmtBuf.append( " = '" + escapeSql( (String)arryList[0] ) + "'" );
    }else
    {
      sbFmtBuf.append( " IN (" );
      for ( int i = 0; i < len; i++ )
      {
        String tmpStr = (String)arryList[i];
        sbFmtBuf.append( "'" + escapeSql( tmpStr ) + "'" );

        // Adds the separator between elements but not after the last.
        if ( (i+1) != len )
        {
          sbFmtBuf.append( ", " );
        }
      }
      sbFmtBuf.append( ")" );
    }
    
    return( sbFmtBuf.toString() );
  }
  
  
  /**
   * Escapes backslashes and single quotes so the value can be placed inside
   * a quoted SQL string literal.
  **/
  private static String escapeSql( String value )
  {
    // A null value comes back null and is written into the SQL text as null.
    if ( value == null )
    {
      return( null );
    }
    // Backslashes are doubled and each single quote becomes two, so O'Neil becomes O''Neil inside
    // the quotes.
    return( value.replace( "\\", "\\\\" ).replace( "'", "''" ) );
  }
  
  
  private final void addDefAdminTradeNum()
  {
  }
  
  
  /**
   * Computes the next MJ journal number for a prefix taken from the message text. It finds the
   * highest existing GL entry by the number after its last dash, adds one, and always replies with
   * code 1 and the new ID, or code -1 and null.
   */
  private final void getLastUserMJid( JMSMessage mesg )
  {
    Statement stmt = null;
    ResultSet results = null;
    short retCode = 1;
    int uniqNum = 0;
    String retStr = null;

    try
    {
      String cIdPrefix = mesg.getText();
      String srchStr = cIdPrefix;

      String findSql =
      "SELECT GL.JeNumId  FROM GeneralLedger GL WHERE " +
      " GL.JeNumId LIKE '" + escapeSql( srchStr ) + "%' " +
      " AND GL.Source = 'MJ' " +
      " ORDER BY cast(substring_index(jenumid, '-', -1) as unsigned) DESC LIMIT 1;";
    
      String jeNumId = null;
      
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, findSql );
      
      while ( results.next() )
      {
        jeNumId = results.getString(1);
      }
      
      // With no earlier entry the first number is 1: prefix "ADJ" gives "ADJ-1".
      if ( jeNumId == null || jeNumId.trim().length() == 0 )
      {
        Debug.println("MainServerObj:getLastUserMJid(): No Previous (MJ) Number found!");
        uniqNum = 0;
        retStr = cIdPrefix + "-1";
        retCode = 1;
      }else
      {
        int lastPos = jeNumId.lastIndexOf("-");
      
        // A dash is required past the first character; with no dash, or only a leading one, the
        // reply is code -1.
        if ( lastPos > 0 )
        {
          String lastNum = jeNumId.substring( (lastPos + 1) ).trim();
          Debug.println("MainServerObj:getLastUserMJid(): lastNum = ", lastNum);
          
          try
          {
            // Latest "ADJ-41" with prefix "ADJ" parses 41 and replies "ADJ-42". A non-numeric or
            // too-large tail makes parseInt throw, and the reply is code -1.
            uniqNum = Integer.parseInt(lastNum);
            uniqNum++;

            retStr = cIdPrefix + "-" + Integer.toString(uniqNum);
            
            retCode = 1;
          } catch (Exception e)
          {
            retCode = -1;
            retStr = null;
          }
          Debug.println("MainServerObj:getLastUserMJid(): nextNum = " + uniqNum +
                        ", retCode = " + retCode);
        }else
        {
          retCode = -1;
          retStr = null;
        }
      }
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getLastUserMJid(): Exception = " +  e.toString());
      retCode = -1;
      retStr = null;
    }
    
    // The reply is sent in every case, including after a query failure, so the client always gets
    // an answer unless the send itself fails.
    try
    {
      JMSMessage retMsg = new JMSMessage();
      //send response to client

      retMsg.setAction( mesg.getAction() );
      retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
      retMsg.setErrorCode( retCode );
      retMsg.setObjLoad( retStr );

      mSrvQ.sendMessage( retMsg );
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getLastUserMJid(): Fatal Error: Send Response Message Failed!");
      retCode = -1;
      retStr = null;
    }
    
    // The result set and statement are closed only after the reply has been sent.
    if ( results != null )
    {
      try
      {
        dbIF.closeResultSet( results );
      }catch ( Exception e )
      {}
      results = null;
    }
    if ( stmt != null )
    {
      try
      {
        dbIF.closeStatement( stmt );
      } catch ( Exception e )
       {}
      stmt = null;
    }
  }
  
  
  /**
   * Same rules as getLastUserMJid, for source 'CC'.
   */
  private final void getLastUserCCid( JMSMessage mesg )
  {
    Statement stmt = null;
    ResultSet results = null;
    short retCode = 1;
    int uniqNum = 0;
    String retStr = null;

    try
    {
      String cIdPrefix = mesg.getText();
      String srchStr = cIdPrefix;

      // Identical to the MJ query except for the 'CC' source filter, so each source keeps its own
      // number series.
      String findSql =
      "SELECT GL.JeNumId FROM GeneralLedger GL WHERE " +
      " GL.JeNumId LIKE '" + escapeSql( srchStr ) + "%' " +
      " AND GL.Source = 'CC' " +
      " ORDER BY cast(substring_index(jenumid, '-', -1) as unsigned) DESC LIMIT 1;";

      String jeNumId = null;
      
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, findSql );
      
      while ( results.next() )
      {
        jeNumId = results.getString(1);
      }
      
      if ( jeNumId == null || jeNumId.trim().length() == 0 )
      {
        Debug.println("MainServerObj:getLastUserCCid(): No Previous (CC) Number found!");
        uniqNum = 0;
        // Prefix "CC7" with no earlier CC entry replies "CC7-1".
        retStr = cIdPrefix + "-1";
        retCode = 1;
      }else
      {
        int lastPos = jeNumId.lastIndexOf("-");
      
        if ( lastPos > 0 )
        {
          String lastNum = jeNumId.substring( (lastPos + 1) ).trim();
          Debug.println("MainServerObj:getLastUserCCid(): lastNum = ", lastNum);
          
          try
          {
            uniqNum = Integer.parseInt(lastNum);
            uniqNum++;

            retStr = cIdPrefix + "-" + Integer.toString(uniqNum);
            
            retCode = 1;
          } catch (Exception e)
          {
            retCode = -1;
            retStr = null;
          }
          Debug.println("MainServerObj:getLastUserCCid(): nextNum = " + uniqNum +
                        ", retCode = " + retCode);
        }else
        {
          retCode = -1;
          retStr = null;
        }
      }
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getLastUserCCid(): Exception = " +  e.toString());
      retCode = -1;
      retStr = null;
    }
    
    try
    {
      JMSMessage retMsg = new JMSMessage();
      //send response to client

      retMsg.setAction( mesg.getAction() );
      retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
      retMsg.setErrorCode( retCode );
      retMsg.setObjLoad( retStr );

      mSrvQ.sendMessage( retMsg );
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getLastUserCCid(): Fatal Error: Send Response Message Failed!");
      retCode = -1;
      retStr = null;
    }
    
    if ( results != null )
    {
      try
      {
        dbIF.closeResultSet( results );
      } catch ( Exception e )
      {}
      results = null;
    }
    if ( stmt != null )
    {
      try
      {
        dbIF.closeStatement( stmt );
      } catch ( Exception e )
      {}
      stmt = null;
    }
  }
  
  
  /**
   * Finds the highest trade number recorded today for the user named in the message text and
   * replies with that sequence number itself, not the next one. It replies code 1 with 0 when none
   * exists, and code -1 with 0 when the number cannot be parsed.
   */
  private final void getLastTradeNum( JMSMessage mesg )
  {
    Statement stmt = null;
    ResultSet results = null;
    
    short retCode = 1;
    int uniqNum = 0;

    try
    {
      // Uses the server's current day, so the search and the sequence restart each day.
      String datePrefix = tradeNumFormatter.format( new Date() );
      String userID = mesg.getText();
      // The search text is the six-digit date, a dash and the user ID; the LIKE below matches it
      // anywhere in the trade number.
      String srchStr = datePrefix + "-" + userID;
      
      // Ordering on the digits that follow the searched text, as unsigned, sorts numerically, so
      // sequence 100000 ranks above 99999; a dash inside the user ID does not move them.
      String findSql =
      "SELECT MT.TradeNum FROM MainTrade MT WHERE " +
      " MT.TradeNum LIKE '%" + escapeSql( srchStr ) + "%' " +
      " ORDER BY cast(substring_index(substring(MT.TradeNum, " + ( srchStr.length() + 1 ) +
      "), '-', 1) as unsigned) DESC LIMIT 1;";
      
      String tradeNum = null;
      
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, findSql );
      
      while ( results.next() )
      {
        tradeNum = results.getString(1);
      }
      
      // No trade today for this user is not an error: code 1 with 0.
      if ( tradeNum == null ||  tradeNum.trim().length() == 0 )
      {
        Debug.println("MainServerObj:getLastTradeNum(): No last number found!");
        uniqNum = 0;
        retCode = 1;
      }else
      {
        int begPos = tradeNum.indexOf("-");
        int lastPos = tradeNum.lastIndexOf("-");
      
        // The number must contain at least one dash past its first character; otherwise the reply
        // is code -1.
        if ( begPos > 0 && lastPos > 0 )
        {
          String midNum = tradeNum.substring( (begPos + 1), lastPos );
          Debug.println("MainServerObj:getLastTradeNum(): midNum = ", midNum);
          
          // Drops the user ID searched by from the middle segment and parses the rest. User "ABC"
          // and a trade number "X-ABC12-Y" give midNum "ABC12", lastNum "12" and a reply of 12. A
          // middle segment shorter than the ID throws and is answered with code -1. So does a
          // single dash, which makes begPos equal lastPos.
          begPos = userID.length();
          String lastNum = midNum.substring(begPos);
          Debug.println("MainServerObj:getLastTradeNum(): lastNum = ", lastNum);
                    
          // A non-numeric remainder throws here and the catch below sets code -1, while uniqNum
          // keeps its starting value of 0.
          uniqNum = Integer.parseInt(lastNum);
          Debug.println("MainServerObj:getLastTradeNum(): uniqNum = " + uniqNum);
          retCode = 1;
        }else
        {
          retCode = -1;
        }
      }
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getLastTradeNum(): Exception = " +  e.toString());
      retCode = -1;
    }
    
    try
    {
      JMSMessage retMsg = new JMSMessage();
      //send response to client

      retMsg.setAction( mesg.getAction() );
      retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
      retMsg.setErrorCode( retCode );
      // The payload is always an Integer; callers must check the error code to tell an empty day
      // (1, 0) from a failure (-1).
      retMsg.setObjLoad( new Integer(uniqNum) );

      mSrvQ.sendMessage( retMsg );
    } catch ( Exception e )
    {
      System.err.println("MainServerObj:getLastTradeNum(): Fatal Error: Send Response Message Failed!");
      retCode = -1;
    }
    
    // Cleanup runs after the reply, mirroring the MJ and CC lookups.
    if ( results != null )
    {
      try
      {
        dbIF.closeResultSet( results );
      } catch ( Exception e )
       {}
      results = null;
    }
    if ( stmt != null )
    {
      try
      {
        dbIF.closeStatement( stmt );
      } catch ( Exception e )
      {}
      stmt = null;
    }
  }
}
