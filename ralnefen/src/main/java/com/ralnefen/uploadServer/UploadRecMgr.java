/*
 * Runs one server-side upload session. It reads request messages from a temporary queue, parses
 * each upload row of trades, conversion rates, commission rates, settle prices or journal entries
 * into a reused record object, and stores it: trades go through the allocation helper, the other
 * types through prepared inserts. The constructor opens the database link, prepares the inserts
 * and seeds the trade sequence from today's last trade number. processMsgs then dispatches
 * messages until a close action, a null message or an exception arrives. Good and bad rows collect
 * in two shared lists that are sent back in batches and then summarised, and freeMemResources
 * releases everything afterwards.
 */
package com.ralnefen.uploadServer;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.tableObj.ConvRate;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.GeneralLedgerDefs;
import com.ralnefen.tableObj.SettlePrice;
import com.ralnefen.uploadClient.UploadDefs;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Records, lists, buffer and formatters are reused across messages without locking, so calls on
 * one instance must not overlap.
 */
public class UploadRecMgr
{
  /**
   * A single reply message is reused by every send helper, and each helper clears it before
   * setting the action and payload.
   */
  protected JMSMessage retMsg       = null;
  /**
   * Each record object is reused for every row of its type and cleared before a row is parsed into
   * it, so no field carries over from the previous row.
   */
  protected TradeCaptureRec tRec    = null;
  protected SettlePrice stlPrcRec   = null;
  protected ConvRate cvRateRec      = null;
  protected CommissionRate cmRateRec= null;
  protected GeneralLedger glRec     = null;

  /**
   * Each of these is bound to one record object above: that record's setPrepareValues fills it,
   * then executePrepareUpdate runs it.
   */
  protected PreparedStatement stlPS = null;
  protected PreparedStatement cvPS  = null;
  protected PreparedStatement cmPS  = null;
  protected PreparedStatement glPS  = null;

  /**
   * Requests are received from this queue, and every reply, progress line and batch result is sent
   * back on it.
   */
  protected JMSTmpQueue upldSrvQ    = null;

  /**
   * This session key is stamped into the first key field of every stored row and passed to the
   * allocation helper. It is also kept as text because setValue takes strings.
   */
  public long recKey1 = 0;
  public String recKey1_str = null;

  /**
   * Next trade sequence number. getLastTradeNum seeds it, getNewTradeNum advances it, and
   * processTrades steps it back when an allocation fails so the number is reused.
   */
  protected int uniqNum = 0;
  /**
   * Supplies the per-row unique numbers stored as the second key of rate, price and journal rows.
   */
  protected UniqIF uIF  = null;

  /**
   * isStart marks that the next journal message must look up a fresh UJ journal id. batchJeNumId
   * holds that id until a RESET_JENUM_ACTION clears both.
   */
  protected boolean isStart = true;
  protected String batchJeNumId = null;

  /**
   * Batch buffers sent back to the client. The error list takes two entries per bad row (the raw
   * row and a message), and the saved list takes one summary line per stored row.
   */
  protected ArrayList aL_errRecs = null;
  protected ArrayList aL_savedRecs = null;

  protected UploadAllocationObj uAL   = null;

  protected DbIF dbIF = null;

  /**
   * Pads the trade sequence to five digits, so 43 becomes 00043.
   */
  private final DecimalFormat df = new DecimalFormat( "00000" );
  /**
   * One symbol set is shared by all instances, and getNewTradeNum installs it into df.
   */
  private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
  /**
   * Scratch buffer shared by processRecs and getNewTradeNum; each resets its length before use.
   */
  protected StringBuffer sb = null;

  /**
   * MMddyy supplies the date part of trade numbers and UJ journal ids. The second formatter stamps
   * the time on trades and on progress lines.
   */
  private final SimpleDateFormat tradeNumFormatter = new SimpleDateFormat("MMddyy");
  private final SimpleDateFormat dateDspTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

  /**
   * Internal codes passed to processRecType. They are distinct from the UploadDefs sub-action
   * values that select them.
   */
  private static final int CONVRATES_TYPE = 1;
  private static final int SETTLEPRC_TYPE = 2;
  private static final int COMRATES_TYPE = 3;
  private static final int JOURNAL_TYPE = 4;

  public UploadRecMgr( JMSTmpQueue upldSrvQ, long recKey1 )
    throws Exception
  {
    this.upldSrvQ = upldSrvQ;
    this.recKey1 = recKey1;
    this.recKey1_str = Long.toString( recKey1 );

    try
    {
      // Opening and at once closing a statement checks that the database answers before anything
      // else is built; a failure here goes to the catch below.
      dbIF = new DBManager();
      Statement stmt = dbIF.openConnection();
      dbIF.closeStatement( stmt );
      stmt = null;

      retMsg     = new JMSMessage();
      tRec       = new TradeCaptureRec();
      stlPrcRec  = new SettlePrice();
      cvRateRec  = new ConvRate();
      cmRateRec  = new CommissionRate();
      glRec      = new GeneralLedger();

      uIF        = new UniqGenerator();

      aL_errRecs   = new ArrayList( 0 );
      aL_savedRecs = new ArrayList( 0 );

      sb         = new StringBuffer( 128 );

      // The insert statements of the rate, price and journal uploads are prepared once per session.
      stlPS      = dbIF.openPrepareConn( stlPrcRec.getInsertStmt() );
      cvPS       = dbIF.openPrepareConn( cvRateRec.getInsertStmt() );
      cmPS       = dbIF.openPrepareConn( cmRateRec.getInsertStmt() );
      glPS       = dbIF.openPrepareConn( glRec.getInsertStmt() );

      // The allocation helper shares this database object, so it is built after dbIF and freed
      // before dbIF is closed.
      uAL        = new UploadAllocationObj( dbIF, recKey1 );

      // Seeds uniqNum from today's highest stored trade number. The return code is not checked; on
      // an exception uniqNum starts at 1.
      getLastTradeNum();
    }
    catch (Exception e)
    {
      // Any failure closes the connection and then rethrows, so the caller never receives a
      // half-built manager.
      System.err.println( "UploadRecMgr(): Failed To Initialize: Exception = " + e.toString() );
      if ( dbIF != null ) {
         try { dbIF.closeConnection(); } catch ( Exception ce ) { }
      }
      throw e;
    }
  }

// ------------------------------------------------------------------------------------------
//
// processMsgs
//
// ------------------------------------------------------------------------------------------

  public void processMsgs()
  {
    JMSMessage mesg = null;

    int subAction = 0;

    try
    {
      // Handles one message per pass. The loop ends on a null message, a session close, or any
      // exception, which is logged and ends this client's processing.
      while ( true ) {

        mesg = upldSrvQ.recvMessage( 0 );

        if ( mesg == null ) {
           Debug.println( "UploadRecMgr:processMgs(): Received NULL Messgage!" );
           break;
        }

        // The action picks the family of request; for uploads, the sub-action then picks the
        // record type.
        switch ( mesg.getAction() ) {

                case UploadDefs.UPLOAD_SESSION_CLOSE:
                     Debug.println( "UploadRecMgr:processMsgs(): SESSION_CLOSE Action Received!\n" );
                     return;

                case UploadDefs.UPLOAD_ACTION:
                     Debug.println( "UploadRecMgr:processMsgs(): UPLOAD_ACTION: SubAction = " + mesg.getSubAction() + "\n" );

                     subAction = mesg.getSubAction();
                     switch ( subAction ) {

                             case UploadDefs.TRADES_SUBACTION:
                                  Debug.println( "UploadMgr:processMsgs(): Trades Msg Received!" );
                                  processTrades( mesg );
                                  break;

                             case UploadDefs.CONVRATES_SUBACTION:
                                  Debug.println( "UploadMgr:processMsgs(): CONVRATES Msg Received!" );
                                  processRecType( mesg, CONVRATES_TYPE );
                                  break;

                             case UploadDefs.SETTLEPRC_SUBACTION:
                                  Debug.println( "UploadMgr:processMsgs(): SETTLEPRICE Msg Received!" );
                                  processRecType( mesg, SETTLEPRC_TYPE );
                                  break;

                             case UploadDefs.COMRATES_SUBACTION:
                                  Debug.println( "UploadMgr:processMsgs(): COMRATES Msg Received!" );
                                  processRecType( mesg, COMRATES_TYPE );
                                  break;

                             case UploadDefs.JOURNAL_SUBACTION:
                                  Debug.println( "UploadMgr:processMsgs(): JOURNAL Msg Received!" );
                                  // The UJ id is looked up once per batch. Only the first journal
                                  // message after start or reset queries it, and later journal
                                  // messages reuse it, so all their rows share one journal id.
                                  if ( isStart ) {
                                     isStart = false;
                                     batchJeNumId = getLastUJid();
                                  }
                                  // If the lookup failed, every journal message gets a process
                                  // error until a RESET_JENUM_ACTION allows a new lookup, because
                                  // isStart is already false.
                                  if ( batchJeNumId == null ) {
                                     sendRespMsg( UploadDefs.PROCESS_ERROR_ACTION );
                                  } else {
                                    processRecType( mesg, JOURNAL_TYPE );
                                  }
                                  break;

                             default:
                                  System.err.println( "UploadRecMgr: Unrecognized Record Type!" );
                                  break;
                     }
                     break;

                case UploadDefs.RESET_JENUM_ACTION:
                     // Forces the next journal message to look up a new id, which will be one past
                     // the last UJ id stored today.
                     isStart = true;
                     batchJeNumId = null;
                     break;

                default:
                     System.err.println( "UploadRecMgr:processMsgs(): Unrecognized Message!" );
                     break;
        }

        // The received message is cleared after every branch except a session close, which returns
        // first.
        mesg.clearMsg();
        mesg = null;
      }
    }
    catch ( JMSException jmse )
    {
      System.err.println( "UploadRecMgr:processMsgs(): Client Thread Shutdown: " + jmse.toString() );
    }
    catch ( Exception e )
    {
      System.err.println( "UploadRecMgr:processMsgs(): Client Thread Shutdown: " + e.toString() );
    }
  }

// ------------------------------------------------------------------------------------------
//
// freeMemResources
//
// ------------------------------------------------------------------------------------------

  public void freeMemResources()
  {
    // Must run only after processMsgs has returned and only on a fully built object, because the
    // lists and buffer below are used without null checks. Record objects are cleared before their
    // references are dropped. The prepared statements are only dereferenced, and the connection is
    // closed last, after the allocation helper is freed.
    if ( retMsg != null ) {
       retMsg.clearMsg();
       retMsg  = null;
    }

    if ( tRec != null ) {
       tRec.clearFlds();
       tRec = null;
    }

    if ( stlPrcRec != null ) {
       stlPrcRec.clearFlds();
       stlPrcRec = null;
    }

    if ( cvRateRec != null ) {
       cvRateRec.clearFlds();
       cvRateRec = null;
    }

    if ( cmRateRec != null ) {
      cmRateRec.clearFlds();
      cmRateRec = null;
    }

    if ( glRec != null ) {
      glRec.clearFlds();
      glRec = null;
    }

    aL_errRecs.clear();
    aL_errRecs = null;

    aL_savedRecs.clear();
    aL_savedRecs = null;

    sb.setLength( 0 );
    sb = null;

    cmPS = null;
    cvPS = null;
    stlPS = null;
    glPS = null;

    batchJeNumId = null;

    if ( uAL != null ) {
       uAL.freeMemResources();
       uAL = null;
    }

    uIF = null;

    if ( dbIF != null ) {
       dbIF.closeConnection();
       dbIF = null;
    }

    upldSrvQ = null;
  }

// ------------------------------------------------------------------------------------------
//
// getNoDelimCurrDateStr
//
// ------------------------------------------------------------------------------------------

  private String getNoDelimCurrDateStr()
  {
    try {
        // Returns today's date as MMddyy with no separators, or null if formatting throws.
        return tradeNumFormatter.format( new java.util.Date() );
    } catch ( Exception e ) {
      return null;
    }
  }

// ------------------------------------------------------------------------------------------
// 
// getCurrDateTimeStr
//
// ------------------------------------------------------------------------------------------

  private String getCurrDateTimeStr()
  {
    try {
        // Returns the current time as MM/dd/yyyy HH:mm:ss, which is stamped into field 10 of each
        // trade; returns null if formatting throws.
        return dateDspTimeFormatter.format( new java.util.Date() );
    } catch ( Exception e ) {
      return null;
    }
  }

// ------------------------------------------------------------------------------------------
//
// getLastUJid
//
// ------------------------------------------------------------------------------------------

  private String getLastUJid()
  {
    // Builds today's next journal id in the form adm-MMddyy-N: it finds the highest stored UJ id
    // with today's prefix and adds one. Returns null if the query fails or the last id's tail is
    // not a number.
    Statement stmt = null;
    ResultSet results = null;
    // This local counter shadows the field, so a journal id lookup leaves the trade sequence
    // untouched.
    int uniqNum = 0;
    String retStr = null;

    try {
      String userID = "adm";
      String cIdPrefix = userID + "-" + getNoDelimCurrDateStr();

      // The tail after the last dash is cast to a number for ordering, so -10 ranks above -9,
      // which text order would reverse. Only rows with source UJ are considered.
      String findSql = "SELECT GL.JeNumId FROM GeneralLedger GL WHERE "
                       + " GL.JeNumId LIKE '" + cIdPrefix + "%' "
                       + " AND GL.Source = 'UJ' "
                       + " ORDER BY cast(substring_index(GL.JeNumId, '-', -1) as unsigned) DESC LIMIT 1;";

      String jeNumId = null;

      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, findSql );
      // LIMIT 1 returns at most one row; if there is none, jeNumId stays null.
      while ( results.next() ) {
        jeNumId = results.getString(1);
      }

      if ( jeNumId == null || jeNumId.trim().length() == 0 ) {
         Debug.println( "UploadRecMgr:getLastUJid(): No last ( UJ ) Number For Current Day!" );
         uniqNum = 0;
         // No UJ id exists yet today, so numbering starts at 1: prefix P gives P-1.
         retStr  = cIdPrefix + "-1";
      } else {
         // For example, a last id of P-7 yields tail 7, so the result is P-8.
         int lastPos = jeNumId.lastIndexOf( "-" );
         if ( lastPos > 0 ) {
            String lastNum = jeNumId.substring( lastPos+1 ).trim();

            Debug.println( "UploadRecMgr:getLastUJid(): lastNum = ", lastNum );

            try {
                 uniqNum = Integer.parseInt( lastNum );
                 uniqNum++;
                 retStr = cIdPrefix + "-" + Integer.toString( uniqNum );
            } catch ( Exception e ) {
              // A non-numeric tail yields null, which processMsgs turns into a process error for
              // the journal message.
              retStr = null;
            }

            Debug.println( "UploadRecMgr:getLastUJid(): nextNum = " + uniqNum );
         } else {
           retStr = null;
         }
      }
    } catch ( Exception e ) {
        System.err.println( "UploadRecMgr:getLastUJid(): Exception = " + e.toString() );

        retStr = null;
    } finally {
      // The result set and statement are closed whether or not the lookup succeeded; close errors
      // are swallowed so they cannot replace the computed result.
      if ( results != null ) {
         try { dbIF.closeResultSet( results ); } catch ( Exception e ) { }
         results = null;
      }

      if ( stmt != null ) {
         try { dbIF.closeStatement( stmt ); } catch ( Exception e ) { }
         stmt = null;
      }
    }

    return retStr;
  }

// ------------------------------------------------------------------------------------------
//
// sendRespMsg
//
// ------------------------------------------------------------------------------------------

  private int sendRespMsg( int msgAction )
  {
    // Sends a bare action with no payload and returns 1 if sent or -1 on a JMSException. The
    // callers here ignore the return value.
    retMsg.clearMsg();

    try {
        retMsg.setAction( msgAction );
        upldSrvQ.sendMessage( retMsg );
        return 1;
    } catch ( JMSException jmse ) {
      return -1;
    }
  }

// -----------------------------------------------------------------------------------
//
// sendLogMsg
//
// -----------------------------------------------------------------------------------

  private int sendLogMsg( String logMsg )
  {
    // Sends a progress text under DISP_LOGMSG_ACTION, with the same 1 or -1 return as sendRespMsg.
    retMsg.clearMsg();

    try {
        retMsg.setAction( UploadDefs.DISP_LOGMSG_ACTION );
        retMsg.setObjLoad( logMsg );
        upldSrvQ.sendMessage( retMsg );
        return 1;
    } catch ( JMSException jmse ) {
      return -1;
    }
  }

// -----------------------------------------------------------------------------------
//
// sendErrRecsMsg
//
// -----------------------------------------------------------------------------------

  private int sendErrRecsMsg( int msgAction, int totals )
  {
    // Sends the current error list with the number of bad rows it covers. The count is rows, not
    // list entries, since each bad row adds two entries.
    retMsg.clearMsg();

    try {
        retMsg.setTotErrRecs( totals );
        retMsg.setAction( msgAction );
        retMsg.setObjLoad( aL_errRecs );
        upldSrvQ.sendMessage( retMsg );
        return 1;
    } catch ( JMSException jmse ) {
      return -1;
    }
  }

// -----------------------------------------------------------------------------------
//
// sendRecsSavedMsg
//
// -----------------------------------------------------------------------------------

  private int sendRecsSavedMsg( int msgAction, int totals )
  {
    // Sends the current saved-row list together with the number of rows it holds.
    retMsg.clearMsg();

    try {
        retMsg.setTotRecsProc( totals );
        retMsg.setAction( msgAction );
        retMsg.setObjLoad( aL_savedRecs );
        upldSrvQ.sendMessage( retMsg );
        return 1;
    } catch ( JMSException jmse ) {
      return -1;
    }
  }

// ============================================================================================================
// ============================================================================================================
//
// Process Record Data
//
// ============================================================================================================
// ============================================================================================================

  private void processTrades( JMSMessage mesg )
  {
    // Each trade row is parsed into tRec, given a new trade number and fixed fields, then handed
    // to the allocation helper, which stores it. Results go back in batches of 250 list entries
    // and end with a closing summary.
    ArrayList aL_tmp = null;
    int ret = 0;

    int totRecsProc = 0, totErrRecs = 0;
    String tmpStr = null;

    Debug.println( "UploadRecMgr:processTrades(): Recv'd Message" );

    String newTradeNum = null;

    try {
        // The payload must be a list of row strings; anything else throws and ends in the
        // process-error path below.
        aL_tmp = (ArrayList) mesg.getObjLoad();

        // The helper's connection stays open for the whole message and is closed on both the
        // normal and the error exit.
        uAL.openDBConn();

        int pingCnt = 0;
        int size = aL_tmp.size();
        for ( int i = 0; i < size; i++ ) {

            // A progress line is sent every 250 rows. The count it reports is always 250, because
            // it is read before the reset.
            if ( pingCnt == 250 ) {
               sendLogMsg( "\n **> Processing Update [ " + dateDspTimeFormatter.format( new Date( System.currentTimeMillis() ) )
                           + " ]: Records Processed = ( " + pingCnt + " )..." );
               pingCnt = 0;
            }
            pingCnt++;

            tRec.clearFlds();

            tmpStr = (String) aL_tmp.get(i);

            // parseUploadRow returns -1 on a bad row and sets colInError to the 1-based position
            // of the failing column, hence the minus one when indexing the column names.
            ret = tRec.parseUploadRow( tmpStr );
            if ( ret == -1 ) {
               Debug.println( "UploadRecMgr:processTrades(): TradeCapture Parse String Error!" );
               aL_errRecs.add( tmpStr );
               aL_errRecs.add( "## Column Error: ColumnName = " +tRec.RealColNames[ tRec.colInError - 1 ] + ", Column Position = " + tRec.colInError  );
               totErrRecs++;
               // With two entries per bad row, this flush fires after about 125 bad rows. The
               // count sent is rows, and it is reset together with the list.
               if ( aL_errRecs.size() >= 250 ) {
                  sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
                  aL_errRecs.clear();
                  totErrRecs = 0;
               }
            } else {
               // A trade number is taken before allocation is known to succeed, and every failure
               // branch below decrements uniqNum so the next row reuses it. For example, with
               // uniqNum 43 the row gets upd00043 and uniqNum becomes 44; if allocation then
               // fails, it goes back to 43.
               newTradeNum = getNewTradeNum();

               // These fields are stamped on every trade: the session key in 1, MT in 3, T in 4,
               // the trade number in 5 and the current time in 10. They are set after parsing, so
               // they replace any parsed values.
               tRec.setValue( 1, recKey1_str );
               tRec.setValue( 3, "MT" );
               tRec.setValue( 4, "T"  );
               tRec.setValue( 5, newTradeNum );
               tRec.setValue( 10, getCurrDateTimeStr() );

               try {

                     // A return of 1 means stored. The codes -9 to -13 each name a specific
                     // master-data problem reported to the client, and any other value gets a
                     // generic message.
                     ret = uAL.processAllocation( tRec );

                     if ( ret == 1 ) {
                        // The saved summary holds the session key and fields 2, 5, 9, 12 and 23,
                        // joined by commas.
                        aL_savedRecs.add( tRec.getValue( 1 ) + "," +
                                          tRec.getValue( 2 ) + "," +
                                          tRec.getValue( 5 ) + "," +
                                          tRec.getValue( 9 ) + "," +
                                          tRec.getValue( 12 ) + "," +
                                          tRec.getValue( 23 )
                                        ) ;


                        totRecsProc++;
                     } else if ( ret == -9 ) {
                        Debug.println( "UploadRecMgr:processTrades(INSTRID_INVALID): Allocation Failed!" );
                        aL_errRecs.add( tmpStr  );
                        aL_errRecs.add( "## Error: Previous Row: Allocation Failed: Instrument_ID Invalid or Missing From InstrMaster" );
                        totErrRecs++;
                        uniqNum--;
                     } else if ( ret == -10 ) {
                        Debug.println( "UploadRecMgr:processTrades(DSPPRC_ZERO): Allocation Failed!" );
                        aL_errRecs.add( tmpStr  );
                        aL_errRecs.add( "## Error: Previous Row: Allocation Failed: Display Price = 0" );
                        totErrRecs++;
                        uniqNum--;
                     } else if ( ret == -12 ) {
                        Debug.println( "UploadRecMgr:processTrades(DECACT_INVALID): Allocation Failed!" );
                        aL_errRecs.add( tmpStr  );
                        aL_errRecs.add( "## Error: Previous Row: Allocation Failed: Decimal Action Value Invalid In InstrMaster Table" );
                        totErrRecs++;
                        uniqNum--;
                     } else if ( ret == -11 ) {
                        Debug.println( "UploadRecMgr:processTrades(DECCOMP_INVALID): Allocation Failed!" );
                        aL_errRecs.add( tmpStr  );
                        aL_errRecs.add( "## Error: Previous Row: Allocation Failed: Decimal_Comp Value ZERO In InstrMaster Table" );
                        totErrRecs++;
                        uniqNum--;
                     } else if ( ret == -13 ) {
                        Debug.println( "UploadRecMgr:processTrades(DENOM): Allocation Failed!" );
                        aL_errRecs.add( tmpStr  );
                        aL_errRecs.add( "## Error: Previous Row: Allocation Failed: Denomination Value Invalid In InstrMaster Table" );
                        totErrRecs++;
                        uniqNum--;
                     } else {
                        Debug.println( "UploadRecMgr:processTrades(): Allocation Failed!" );
                        aL_errRecs.add( tmpStr  );
                        aL_errRecs.add( "## Error: Previous Row: Allocation Failed!" );
                        totErrRecs++;
                        uniqNum--;
                     }
                } catch ( Exception e ) {
                  // An exception from allocation is reported like a failed allocation and also
                  // gives the trade number back.
                  Debug.println( "UploadRecMgr:processTrades(): Allocation Failed!" );
                  aL_errRecs.add( tmpStr  );
                  aL_errRecs.add( "## Error: Previous Row Failed During Allocation!" );
                  totErrRecs++;
                  uniqNum--;
                }


                            // Both lists are checked after each allocated row; parse errors are
                            // checked in their own branch above.
                            if ( aL_errRecs.size() >= 250 ) {
                               sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
                               aL_errRecs.clear();
                               totErrRecs = 0;
                            }

                            if ( aL_savedRecs.size() >= 250 ) {
                               sendRecsSavedMsg( UploadDefs.RECS_SAVED_ACTION, totRecsProc );
                               aL_savedRecs.clear();
                               totRecsProc = 0;
                            }
                         }
                }

        } catch ( Exception e ) {
            // A failure outside the per-row allocation, such as a payload that is not a list of
            // strings, ends the whole message with a process error, and entries still queued are
            // discarded.
            System.err.println( "UploadRecMgr:processTrades(): Exception = " + e.toString() );

        sendRespMsg( UploadDefs.PROCESS_ERROR_ACTION );
        aL_errRecs.clear();
        aL_savedRecs.clear();
        uAL.closeDBConn();
      return;
    }

    // On the normal path, the last message sent always carries an IDLE action. Errors only send
    // IDLE_RECS_IN_ERROR_ACTION. Both lists send the errors first, then IDLE_RECS_SAVED_ACTION.
    // Saved rows only send IDLE_RECS_SAVED_ACTION, and neither sends plain IDLE_ACTION.
    if ( !aL_errRecs.isEmpty() && aL_savedRecs.isEmpty() ) {
       sendErrRecsMsg( UploadDefs.IDLE_RECS_IN_ERROR_ACTION, totErrRecs );
    } else if (  !aL_errRecs.isEmpty() && !aL_savedRecs.isEmpty() ) {
       sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
       sendRecsSavedMsg( UploadDefs.IDLE_RECS_SAVED_ACTION, totRecsProc );
    } else if ( aL_errRecs.isEmpty() && !aL_savedRecs.isEmpty()) {
       sendRecsSavedMsg( UploadDefs.IDLE_RECS_SAVED_ACTION, totRecsProc );
    } else if ( aL_errRecs.isEmpty() && aL_savedRecs.isEmpty()) {
      sendRespMsg( UploadDefs.IDLE_ACTION );
    }

    aL_errRecs.clear();
    aL_savedRecs.clear();

    uAL.closeDBConn();
  }

  private void processRecType( JMSMessage mesg, int recType )
  {
    // Journal rows need the batch journal id and go to processGLRecs; the three rate and price
    // types share processRecs.
    if ( recType == JOURNAL_TYPE ) {
       processGLRecs( mesg );
    } else {
      processRecs( mesg, recType );
    }
  }

// -----------------------------------------------------------------------------------
//
// processRecs
//
// -----------------------------------------------------------------------------------

  private void processRecs( JMSMessage mesg, int recType )
  {
    // Parses conversion rate, commission rate or settle price rows and inserts each through the
    // matching prepared statement, reporting results in batches as trades are.
    ArrayList aL_tmp = null;
    int ret = 0;

    int totRecsProc = 0, totErrRecs = 0;
    String tmpStr = null;

    Debug.println( "UploadRecMgr:processRecs(): Recv'd Message" );

    try {
        aL_tmp = (ArrayList) mesg.getObjLoad();

        int pingCnt = 0;
        int size = aL_tmp.size();
        for ( int i = 0; i < size; i++ ) {

            if ( pingCnt == 250 ) {
               sendLogMsg( "\n **> Processing Update [ " +
                           dateDspTimeFormatter.format( new Date( System.currentTimeMillis() ) )
                           + " ]: Records Processed = ( " + pingCnt + " )..." );
               pingCnt = 0;
            }
            pingCnt++;

            // ret is reset for each row. An unknown recType leaves it at 0, so such a row skips
            // parsing and is later reported as a failed insert.
            ret = 0;

            tmpStr = (String) aL_tmp.get(i);
            if ( recType == CONVRATES_TYPE ) {
               cvRateRec.clearFlds();
               ret = cvRateRec.parseUploadRow( tmpStr );
            }
            else if ( recType == COMRATES_TYPE ) {
                 cmRateRec.clearFlds();
                 ret = cmRateRec.parseUploadRow( tmpStr );
            }
            else if ( recType == SETTLEPRC_TYPE ) {
               stlPrcRec.clearFlds();
               ret = stlPrcRec.parseUploadRow( tmpStr );
            }

            if ( ret == -1 ) {
               Debug.println( "UploadRecMgr:processRecs(): Parse String Error!" );
               aL_errRecs.add( tmpStr );
               // Only conversion and commission rate errors get a column-name line. A settle price
               // parse error adds just the raw row but still counts as one bad row.
               if ( recType == CONVRATES_TYPE ) {
                  aL_errRecs.add( "## Column Error: ColumnName = " +cvRateRec.RealColNames[ cvRateRec.colInError - 1 ] + ", Column Position = " + cvRateRec.colInError  );
               } else if ( recType == COMRATES_TYPE ) {
                 aL_errRecs.add( "## Column Error: ColumnName = " +cmRateRec.RealColNames[ cmRateRec.colInError - 1 ] + ", Column Position = " + cmRateRec.colInError  );
               }
               totErrRecs++;
               if ( aL_errRecs.size() >= 250 ) {
                  sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
                  aL_errRecs.clear();
                  totErrRecs = 0;
               }
            } else {

              try {
                   ret = 0;
                   // sb collects the saved summary, the session key and the unique number, before
                   // the insert runs.
                   sb.setLength( 0 );

                   if ( recType == CONVRATES_TYPE ) {
                      cvRateRec.setValue( 1, recKey1_str );
                      // Each row draws a fresh unique number as its second key, even if the insert
                      // then fails.
                      cvRateRec.setValue( 2, Long.toString( uIF.getUniqNum() ) );
                      cvRateRec.setPrepareValues( cvPS );

                      sb.append( cvRateRec.getValue( 1 ) );
                      sb.append( "," );
                      sb.append( cvRateRec.getValue( 2 ) );

                      ret = dbIF.executePrepareUpdate( cvPS );
                   } else if ( recType == COMRATES_TYPE ) {
                     cmRateRec.setValue( 1, recKey1_str );
                     cmRateRec.setValue( 2, Long.toString( uIF.getUniqNum() ) );
                     cmRateRec.setPrepareValues( cmPS );

                     sb.append( cmRateRec.getValue( 1 ) );
                     sb.append( "," );
                     sb.append( cmRateRec.getValue( 2 ) );

                     ret = dbIF.executePrepareUpdate( cmPS );
                   } else if ( recType == SETTLEPRC_TYPE ) {
                     stlPrcRec.setValue( 1, recKey1_str );
                     stlPrcRec.setValue( 2, Long.toString( uIF.getUniqNum() ) );
                     stlPrcRec.setPrepareValues( stlPS );
                     sb.append( stlPrcRec.getValue( 1 ) );
                     sb.append( "," );
                     sb.append( stlPrcRec.getValue( 2 ) );

                     ret = dbIF.executePrepareUpdate( stlPS );
                   }

                   // executePrepareUpdate returns the affected row count, and anything other than
                   // 1 is treated as a failed insert.
                   if ( ret == 1 ) {
                      aL_savedRecs.add( sb.toString() );
                      totRecsProc++;
                   } else {
                     Debug.println( "UploadRecMgr:processRecs(): Insert Failed!" );
                     aL_errRecs.add( tmpStr  );
                     aL_errRecs.add( "## Error: Previous Row: Insert Failed!" );
                     totErrRecs++;
                   }
                 } catch ( Exception e ) {
                   // Any exception while filling or running the insert is reported to the client
                   // as a duplicate row.
                   Debug.println( "UploadRecMgr:processRecs(): Insert Failed!" );
                   aL_errRecs.add( tmpStr  );
                   aL_errRecs.add( "## Error: Previous Row Is A Duplicate Row!" );
                   totErrRecs++;
                 }

                 if ( aL_errRecs.size() >= 250 ) {
                    sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
                    aL_errRecs.clear();
                    totErrRecs = 0;
                 }

                 if ( aL_savedRecs.size() >= 250 ) {
                    sendRecsSavedMsg( UploadDefs.RECS_SAVED_ACTION, totRecsProc );
                    aL_savedRecs.clear();
                    totRecsProc = 0;
                 }
            }
        }

        // Remaining saved rows are flushed here with the non-idle action, so the finally block
        // normally finds the saved list empty. For example, with 10 rows saved and none bad,
        // RECS_SAVED_ACTION with 10 is sent, and then the finally block sends IDLE_ACTION.
        if ( totRecsProc > 0 ) {
           sendRecsSavedMsg( UploadDefs.RECS_SAVED_ACTION, totRecsProc );
           aL_savedRecs.clear();
           totRecsProc = 0;
        }
    } catch ( Exception e ) {
        // After the process error is sent, the return still runs the finally block, which also
        // sends a summary for whatever remains in the lists.
        System.err.println( "UploadRecMgr:processRecs(): Exception = " + e.toString() );
        sendRespMsg( UploadDefs.PROCESS_ERROR_ACTION );
      return;
    } finally {

      // The same four-way summary as processTrades, but here it runs on every exit, including the
      // error path.
      if ( !aL_errRecs.isEmpty() && aL_savedRecs.isEmpty() ) {
         sendErrRecsMsg( UploadDefs.IDLE_RECS_IN_ERROR_ACTION, totErrRecs );
      } else if (  !aL_errRecs.isEmpty() && !aL_savedRecs.isEmpty() ) {
         sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
         sendRecsSavedMsg( UploadDefs.IDLE_RECS_SAVED_ACTION, totRecsProc );
      } else if ( aL_errRecs.isEmpty() && !aL_savedRecs.isEmpty()) {
         sendRecsSavedMsg( UploadDefs.IDLE_RECS_SAVED_ACTION, totRecsProc );
      } else if ( aL_errRecs.isEmpty() && aL_savedRecs.isEmpty()) {
        sendRespMsg( UploadDefs.IDLE_ACTION );
      }

      aL_errRecs.clear();
      aL_savedRecs.clear();
    }
  }

// ------------------------------------------------------------------------------------------
//
// processGLRecs()
//
// ------------------------------------------------------------------------------------------

  private void processGLRecs( JMSMessage mesg )
  {
    ArrayList aL_tmp = null;
    int ret = 0;

    int totRecsProc = 0, totErrRecs = 0;
    String tmpStr = null;

    Debug.println( "UploadRecMgr:processGLRecs(): Recv'd Message" );

    try {
        // Journal rows are inserted into the general ledger with the session key, a fresh unique
        // number, the batch journal id and a source.
        aL_tmp = (ArrayList) mesg.getObjLoad();

        int pingCnt = 0;
        int size = aL_tmp.size();
        for ( int i = 0; i < size; i++ ) {

            if ( pingCnt == 250 ) {
               sendLogMsg( "\n **> Processing Update [ " +
                           dateDspTimeFormatter.format( new Date( System.currentTimeMillis() ) )
                           + " ]: Records Processed = ( " + pingCnt + " )..." );
               pingCnt = 0;
            }
            pingCnt++;

            tmpStr = (String) aL_tmp.get(i);
            glRec.clearFlds();
            ret = glRec.parseUploadRow( tmpStr );

            if ( ret == -1 ) {
               Debug.println( "UploadRecMgr:processGLRecs(): Parse String Error!" );
               aL_errRecs.add( tmpStr );
               // Journal parse errors report only the column position, not a column name.
               aL_errRecs.add( "## Column Error: Column Position = " + glRec.colInError );
               totErrRecs++;
            } else {

              try {
                   // Every journal row of one upload file is filed under the batch's UJ journal id.
                   glRec.setValue( GeneralLedgerDefs.RECKEY1, recKey1_str );
                   glRec.setValue( GeneralLedgerDefs.RECKEY2, Long.toString( uIF.getUniqNum() ) );
                   glRec.setValue( GeneralLedgerDefs.JENUMID, batchJeNumId );
                   // Source UJ is the value getLastUJid filters on, so these rows set the starting
                   // point for the next batch id.
                   glRec.setValue( GeneralLedgerDefs.SOURCE, "UJ" );
                   glRec.setPrepareValues( glPS );

                   ret = dbIF.executePrepareUpdate( glPS );

                   if ( ret == 1 ) {
                      aL_savedRecs.add( glRec.getValue( GeneralLedgerDefs.RECKEY1 ) + "," +
                                        glRec.getValue( GeneralLedgerDefs.RECKEY2 ) + "," +
                                        glRec.getValue( GeneralLedgerDefs.JENUMID ) );
                      totRecsProc++;
                   } else {
                     Debug.println( "UploadRecMgr:processGLRecs(): Insert Failed!" );
                     aL_errRecs.add( tmpStr  );
                     aL_errRecs.add( "## Error: Previous Row: Insert Failed!" );
                     totErrRecs++;
                   }
                 } catch ( Exception e ) {
                   Debug.println( "UploadRecMgr:processGLRecs(): Insert Failed!" );
                   aL_errRecs.add( tmpStr  );
                   // The exception text is appended to the message, which the other record types
                   // do not do.
                   aL_errRecs.add( "## Error: Previous Row: Insert Failed: " + e.toString() );
                   totErrRecs++;
                 }

                 // The saved flush is checked only after an insert attempt, while the error flush
                 // below runs after every row, parse errors included.
                 if ( aL_savedRecs.size() >= 250 ) {
                    sendRecsSavedMsg( UploadDefs.RECS_SAVED_ACTION, totRecsProc );
                    aL_savedRecs.clear();
                    totRecsProc = 0;
                 }
            }

            if ( aL_errRecs.size() >= 250 ) {
               sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
               aL_errRecs.clear();
               totErrRecs = 0;
            }
        }
    } catch ( Exception e ) {
        // A failure outside the per-row insert sends a process error and discards queued entries
        // without a summary.
        System.err.println( "UploadRecMgr:processGLRecs(): Exception = " + e.toString() );
        sendRespMsg( UploadDefs.PROCESS_ERROR_ACTION );
        aL_errRecs.clear();
        aL_savedRecs.clear();
      return;
    }

    // Unlike processRecs, remaining saved rows are not flushed first; they go out here with
    // IDLE_RECS_SAVED_ACTION.
    if ( !aL_errRecs.isEmpty() && aL_savedRecs.isEmpty() ) {
       sendErrRecsMsg( UploadDefs.IDLE_RECS_IN_ERROR_ACTION, totErrRecs );
    } else if (  !aL_errRecs.isEmpty() && !aL_savedRecs.isEmpty() ) {
       sendErrRecsMsg( UploadDefs.RECS_IN_ERROR_ACTION, totErrRecs );
       sendRecsSavedMsg( UploadDefs.IDLE_RECS_SAVED_ACTION, totRecsProc );
    } else if ( aL_errRecs.isEmpty() && !aL_savedRecs.isEmpty()) {
       sendRecsSavedMsg( UploadDefs.IDLE_RECS_SAVED_ACTION, totRecsProc );
    } else if ( aL_errRecs.isEmpty() && aL_savedRecs.isEmpty()) {
      sendRespMsg( UploadDefs.IDLE_ACTION );
    }

    aL_errRecs.clear();
    aL_savedRecs.clear();
  }

// ------------------------------------------------------------------------------------------
//
// getLastTradeNum
//
// ------------------------------------------------------------------------------------------

  private int getLastTradeNum()
  {
    // Sets uniqNum to one past the highest sequence among today's trade numbers. Returns 1 when
    // uniqNum was set from data, or defaulted to 1 because none exist. Returns 0 when the found
    // number lacks dashes, in which case uniqNum keeps its value, 0 on a new object. Returns -1 on
    // any exception, with uniqNum set to 1.
    Statement stmt = null;
    ResultSet results = null;
    int retCode = 0;

    try {

      // Only trade numbers containing today's date followed by -upd are considered.
      String datePrefix = tradeNumFormatter.format(new Date());
      String srchStr    = datePrefix + "-upd";

      // The highest number is picked by text order, which matches numeric order while the sequence
      // stays five zero-padded digits.
      String findSql    = "SELECT MT.TradeNum FROM MainTrade MT WHERE " +
                          " MT.TradeNum LIKE '%" + srchStr + "%' " +
                          " ORDER BY MT.TradeNum DESC LIMIT 1;";

      String tradeNum = null;

      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery( stmt, findSql );
      while ( results.next() ) {
        tradeNum = results.getString(1);
      }

      if ( tradeNum == null ) {
         Debug.println( "UploadRecMgr:getLastTradeNum(): No last number found!" );
         uniqNum = 1;
         retCode = 1;
      } else {
         // For example, a trade number whose middle part is upd00042 gives midNum upd00042 and
         // lastNum 00042, so uniqNum becomes 43.
         int begPos = tradeNum.indexOf( "-" );
         int lastPos = tradeNum.lastIndexOf( "-" );

         if ( begPos > 0 && lastPos > 0 ) {
            String midNum = tradeNum.substring( begPos+1, lastPos );
            Debug.println( "UploadRecMgr:getLastTradeNum(): midNum = ", midNum );

            // skip the "upd" prefix of the middle part
            begPos = 3;
            String lastNum = midNum.substring( begPos );

            Debug.println( "UploadRecMgr:getLastTradeNum(): lastNum = ", lastNum );

            // A non-numeric middle part throws here and lands in the catch, which restarts the
            // sequence at 1.
            uniqNum = Integer.parseInt( lastNum );
            uniqNum++;

            Debug.println( "UploadRecMgr:getLastTradeNum(): uniqNum = " + uniqNum );

            retCode = 1;
         }
      }
      return retCode;
    } catch ( Exception e ) {
        System.err.println( "UploadRecMgr:getLastTradeNum(): Exception = " + e.toString() );
        uniqNum = 1;
        return -1;
    } finally {
      if ( results != null ) {
         try { dbIF.closeResultSet( results ); } catch ( Exception e ) { }
         results = null;
      }

      if ( stmt != null ) {
         try { dbIF.closeStatement( stmt ); } catch ( Exception e ) { }
         stmt = null;
      }
    }
  }

// ------------------------------------------------------------------------------------------
//
// getNewTradeNum()
//
// ------------------------------------------------------------------------------------------

  private String getNewTradeNum()
  {

    // Builds the next trade number as the MMddyy date, -upd, the five-digit sequence, then -001,
    // and advances uniqNum; returns null on failure. For example, uniqNum 43 gives the date
    // followed by -upd00043-001 and leaves uniqNum at 44.
    try {
        java.util.Date currDate = new Date();

        // The formatter's settings are set again on every call.
        df.setMinimumIntegerDigits(5);
        df.setMinimumFractionDigits(0);
        df.setGroupingUsed(false);
        df.setDecimalFormatSymbols( dfs );

        // sb is also used by processRecs; it is reset here, and processTrades does not hold
        // anything in it across this call.
        sb.setLength( 0 );
        sb.append( tradeNumFormatter.format( currDate ) );
        sb.append( "-" );
        sb.append( "upd" );
        // Values above 99999 print with all their digits rather than being cut to five.
        sb.append( df.format( uniqNum ) );
        sb.append( "-" );
        sb.append( "001" );

        // uniqNum is advanced only after the number is built, so a failed allocation in
        // processTrades can step it back and reuse this number.
        uniqNum++;

        currDate = null;
        return sb.toString();
    } catch ( Exception e ) {
      System.err.println( "UploadRecMgr:getNewTradeNum(): Exception = " + e.toString() );
      return null;
    }
  }
}
