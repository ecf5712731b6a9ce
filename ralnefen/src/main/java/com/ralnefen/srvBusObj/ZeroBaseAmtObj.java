/*
 * Lists the general ledger rows whose base amount is zero within a start and end date, optionally
 * limited to a set of source values. Each row is sent as formatted text to a control object over a
 * temporary reply queue. A SYSTEM_INIT_PROCQ message must come first to open procReplyQ. A PROCESS
 * message then reads the criteria and starts a worker thread. The worker sends a start banner, the
 * rows in batches, an end banner and a completion code, then closes the queue. The request thread
 * and the worker share retMsg, aL_logMsgs, sbIn, dbIF and procReplyQ. The constructor opens the
 * database connection, which stays open until freeMemResources.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.system.SystemActions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/***********************************************************************
 * ZeroBaseAmtObj lists the general ledger entries that have a zero
 * base amount, as part of verifying the exchange gains-loss.
 ***********************************************************************/
 
public class ZeroBaseAmtObj {
   protected JMSTmpQueue mSrvQ = null;
   /**
    * Built by setupProcQ from the reply queue named in the init message. Every log and completion
    * message goes here. The queue is closed after each run or failed request, so each run needs a
    * new init message.
    */
   protected JMSTmpQueue procReplyQ = null;

   protected DbIF     dbIF;

   protected long   recKey1 = 0;
   protected String recKey1_str = null;
   /**
    * A reusable buffer for the SQL IN clause, cleared before each use.
    */
   protected StringBuffer sbIn = null;
   /**
    * Collects one formatted text line per result row. The lines are sent in batches and cleared
    * between runs.
    */
   protected ArrayList aL_logMsgs = null;
   private final SimpleDateFormat dateTimeFormatter = 
      new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   /**
    * A single reply message reused for every send. Each sender clears it before filling it, and
    * the worker thread uses it too.
    */
   protected JMSMessage retMsg = null;
   
   /**
    * These are 1-based JDBC column positions and must match the SELECT order: Source, EffectDate,
    * TradeAcctNum, GLAcctNum, TraderIdent.
    */
   protected static final int SOURCE_IDX    = 1;
   protected static final int EFFECT_DATE_IDX = 2;
   protected static final int TRADEACCT_IDX = 3;
   protected static final int GLACCT_IDX    = 4;
   protected static final int TRADER_IDX    = 5;
   
   /**
    * Shown in place of an empty trade account or trader value.
    */
   protected final String NO_TRADEACCT_MSG = "< No_TradeAcct >";
   protected final String NO_TRADER_MSG = "< No_Trader >";


/***************************************************************************
 * Creates the object and obtains database connection.
 *
 * @param JMSTmpQueue   The message queue
 *
 ***************************************************************************/
   public ZeroBaseAmtObj(JMSTmpQueue mSrvQ, long recKey1) throws Exception 
   {
      try {
         this.mSrvQ   = mSrvQ;
         dbIF      	 = dbIF;
         this.recKey1 = recKey1;
         recKey1_str = Long.toString(recKey1);
         // Opening and then immediately closing a statement checks that the database is reachable
         // at construction time. The connection itself stays open for later queries.
         dbIF = new DBManager();
         Statement stmt = dbIF.openConnection();
         dbIF.closeStatement(stmt);
         retMsg        = new JMSMessage();
         aL_logMsgs    = new ArrayList(0);
         sbIn          = new StringBuffer(512);

      } catch (Exception e) {
         System.err.println("CommissionObj: Creation Failed: " + e.toString());
         // Any failure releases whatever was already created and rethrows, so no half-built object
         // is handed back.
         freeMemResources();
         throw e;
      }
   }
   
/***************************************************************************
 * Frees up memory.
 *
 ***************************************************************************/
   public void freeMemResources()
   {
      // Every step is null-checked, so this works after a constructor that failed partway. The
      // reply queue is closed before retMsg is dropped, and the database connection is closed last
      // among the resources.
      if (sbIn != null)
      {
         sbIn.setLength(0);
         sbIn = null;
      } 
      if (aL_logMsgs != null)
      {
         aL_logMsgs.clear();
         aL_logMsgs = null;
      }
      if (procReplyQ != null)
      {
         closeProcQ();
         procReplyQ = null;
      }
      if (retMsg != null) 
      {
         retMsg.clearMsg();
         retMsg = null;
      }
      if (dbIF != null)
      {
         dbIF.closeConnection();
         dbIF = null;
      }
      recKey1_str = null;
      dbIF = null;
      mSrvQ =  null;
   }
   
/***************************************************************************
 * Process DB request.
 *
 * @param JMSMessage   The message received
 *
 ***************************************************************************/
   public void processMsg(JMSMessage mesg) throws JMSException 
   {
      try {
         // Subactions other than PROCESS and SYSTEM_INIT_PROCQ are ignored. A JMSException is
         // logged and rethrown, while other exceptions, including a failed setupProcQ, are only
         // logged.
         switch (mesg.getSubAction()) {
            case BusDefs.PROCESS_SUBACTION:
               processRequest(mesg);
               break;
            case SystemActions.SYSTEM_INIT_PROCQ:
               setupProcQ(mesg);
               break;
         }
      } catch (JMSException jmse) {
         System.err.println(
            "ZeroBaseAmtObj:processMsg(): Send Failed: " + jmse.toString());
         throw jmse;
      } catch (Exception e) {
         System.err.println("ZeroBaseAmtObj:processMsg(): " + e.toString());
      }
   }

  
/***************************************************************************
 * Sets up the Temporary Queue for communcation to Control Object.
 *
 * @param JMSMessage   The message received
 *
 ***************************************************************************/   
   public void setupProcQ(JMSMessage mesg) throws Exception
   {
      try {
         // An init message that arrives while a queue is already open closes that queue and fails.
         // The catch below then finds procReplyQ null and rethrows, so the sender must send a new
         // init.
         if (procReplyQ != null) {
            procReplyQ.closeSrvQueue();
            procReplyQ = null;
            throw new Exception("setupProcQ(): Processing Queue Creation Failed!");
         }
         procReplyQ = new JMSTmpQueue(mesg.getReplyQ());
      	retMsg.clearMsg();
      	// The acknowledgement carries SYSTEM_INIT_PROCQ_SUCCESS with error code 1, and the message
      	// is cleared again after sending.
      	retMsg.setAction(SystemActions.SYSTEM_INIT_PROCQ_SUCCESS); 
          retMsg.setErrorCode((short)1);
     		procReplyQ.sendMessage(retMsg);
   		retMsg.clearMsg();
      } catch (Exception e){
         System.err.println("setupProcQ(): Tmp Queue Creation Failed: " 
            + e.toString());		
      	if (procReplyQ != null) {
         	procReplyQ.closeSrvQueue();
     		}
      	procReplyQ = null;
         throw e;
      }
   }

/***************************************************************************
 * Close the processing Queue
 *
 */ 
   protected void closeProcQ()
   {
      // Can be called more than once, because it checks for null and always leaves the field null.
      if (procReplyQ != null) {
      	procReplyQ.closeSrvQueue();
      }
      procReplyQ = null;
   }

/***************************************************************************
 * Send the finished message to the Control Object.
 *
 * @param short   Return of the processing. 1 = success,  -1 = failure
 *
 ***************************************************************************/   
   protected void sendProcComplete(short errorCode)
   {
   	// Send errors are caught and logged, including the NullPointerException raised when no reply
   	// queue is open, so completion never throws.
   	retMsg.clearMsg();
   	retMsg.setAction(BusDefs.PROCESS_COMPLETED_ACTION); 
	   retMsg.setErrorCode(errorCode);
      try {
         procReplyQ.sendMessage(retMsg);
      } catch (Exception e) {
         System.err.println(
            "ZeroBaseAmtObj:sendProcComplete():  Exception =  " + e.toString());
      }
   }

/***************************************************************************
 * Send message with database return information back to the Control Object.
 *
 * @param String   Message to be logged
 *
 ***************************************************************************/    
   protected void sendLogMsg(String logMsg) throws JMSException
   {
		// Sends one text line as a DISP_LOGMSG_ACTION message. It throws if the send fails or no
		// reply queue is open.
		retMsg.clearMsg();
      retMsg.setAction(BusDefs.DISP_LOGMSG_ACTION);
      retMsg.setObjLoad(logMsg);
		procReplyQ.sendMessage(retMsg);
   }

/***************************************************************************
 * Send message with database return information back to the Control Object.
 *
 * @param ArrayList   Message to be logged
 *
 ***************************************************************************/
   protected void sendLogMsg(ArrayList aL_logMsgs) throws JMSException
   {
		// Sends the whole list as a single DISP_LOGMSGS_ACTION message.
		retMsg.clearMsg();
      retMsg.setAction(BusDefs.DISP_LOGMSGS_ACTION);
     	retMsg.setObjLoad(aL_logMsgs);
		procReplyQ.sendMessage(retMsg);
   }
   
/***************************************************************************
 * Starts to process the database query.
 *
 * @param JMSMessage   The message received
 *
 ***************************************************************************/ 
   protected void processRequest (JMSMessage mesg) 
      throws JMSException, Exception
   {
      Object[] inCrit = null;
      String inClause = null;
      String startDate = null;
      String endDate = null;
      // The shared buffers and message are reset before a new request uses them.
      aL_logMsgs.clear();
      sbIn.setLength(0);
      retMsg.clearMsg();
      try {
         // The first object array holds the optional source values. When it is null or empty, the
         // query has no source filter.
         inCrit = mesg.getObjArry1();
         if ((inCrit != null) && (inCrit.length > 0))
         {
            inClause = buildINclause(inCrit);
         }
         // The second array must hold the start date at index 0 and the end date at index 1. If it
         // is missing or shorter, the request sends completion code -1, closes the reply queue and
         // rethrows.
         Object[] dateArry = mesg.getObjArry2();
         startDate = dateArry[0].toString();
         endDate = dateArry[1].toString();
      } catch (Exception e) {
         inCrit = null;
         sendProcComplete((short)-1);
         closeProcQ();
         throw e;
      }
      // The query runs on a worker thread, so this method returns as soon as that thread starts.
      startProcessing(
         mesg.getAction(), mesg.getSubAction(), inClause, startDate, endDate);
      inCrit = null;
   }

   
/***************************************************************************
 * Build the IN clause that will be added to the SQL String.
 *
 * @param Object[]   The message received
 *
 ***************************************************************************/
   protected String buildINclause(Object[] inCrit)
   {
      // Each element is cast to String, quote-escaped and quoted. For example, {"AB", "C'D"} gives
      // " IN ('AB', 'C''D')", with a comma after every element except the last.
      sbIn.setLength(0);
      sbIn.append(" IN (");
     	String tmpStr = null;
      int len = inCrit.length;
    		
     	for (int i=0; i < len; i++) {
    	 	tmpStr = (String)inCrit[i];
    	 	sbIn.append("'");
    	 	sbIn.append(escapeSql(tmpStr));
         sbIn.append("'");
    	 	if ((i+1) != len) {
          sbIn.append(", ");
        }
      }
      sbIn.append(")");
      return sbIn.toString();
   }

/***************************************************************************
 * Doubles single quotes so a value stays inside its SQL string literal.
 *
 ***************************************************************************/
   private static String escapeSql(String value)
   {
      // Doubling each single quote keeps the value inside its literal, so it's becomes it''s. A
      // null value is returned as null.
      return (value == null) ? null : value.replace("'", "''");
   }


/***************************************************************************
 * Starts a new thread to process database query.
 *
 * @param int         The msg action
 * @param int         The msg subaction
 * @param String      The SQL IN clause
 ***************************************************************************/    
   public void startProcessing(int msgAction, int msgSubAction, 
      String inClause, String startDate, String endDate)
	{
      try {
         // A new thread is started for every request, and it is never joined.
         new Thread( new ProcessZeroAmtObj(msgAction, msgSubAction, 
            inClause, startDate, endDate)).start();
      } catch (Exception e) {
         System.err.println(
            "ZeroBaseAmtObj:startProcessing(): Exception = "  + e.toString());
			Thread.currentThread().interrupt();
      }
   }

/***************************************************************************
 * <p>Thread for processing database queries.   
 * Runs the query, then reports completion and closes the processing queue.
 ***************************************************************************/ 
   class ProcessZeroAmtObj implements Runnable { 
      /**
       * Holds a copy of the request's parameters for use on the worker thread.
       */
      protected int msgAction, msgSubAction;
   	protected String inClause = null;
   	protected String startDate = null;
   	protected String endDate = null;

		public ProcessZeroAmtObj(
         int msgAction, int msgSubAction, String inClause, 
         String startDate, String endDate
      ) 
      {
			this.msgAction    = msgAction;
			this.msgSubAction = msgSubAction;
			this.inClause = inClause;
			this.startDate = startDate;
			this.endDate = endDate;
	   }
		
		public void run() {
         // The code is 1 when processZeroRecs returns normally and -1 when it throws.
         short retCode = 1;
			try {
				processZeroRecs(inClause, startDate, endDate);
            retCode = 1;
			} catch (Exception e) {
				System.err.println("ZeroBaseAmtObj:processZeroRecs(): " +
               e.toString());
            retCode = -1;
			}
			
         try {
         	// The completion code is always sent, and then the reply queue is closed. Any later
         	// message needs a new init.
         	sendProcComplete(retCode);
         } catch (Exception e) {
         }
			
			inClause = null;
         closeProcQ();
		}
	}

/***************************************************************************
 * Processes query and sends return message to Control Object.
 *
 * @param String      The SQL IN clause
 ***************************************************************************/
   protected void processZeroRecs(String inClause, String startDate, 
      String endDate)	throws JMSException, Exception 
   {
      int ret = 0;
      try {
         // The start banner carries the local start time in MM/dd/yyyy HH:mm:ss format. A second
         // line follows with the date range exactly as received.
         String begStr = " \n ##########  VERIFY EXCHANGE-GAINLOSS:" +
            " STARTED AT:   [ " + 
            dateTimeFormatter.format(new Date(System.currentTimeMillis())) + 
            " ]  ##########\n";
         sendLogMsg(begStr);
         begStr = null;
         begStr = 
            "\n *********> INFO: [    START_DATE ( " + startDate + 
            " )    :      END_DATE ( " + endDate + 
            " )    ] <******\n\n";
         sendLogMsg(begStr);
         begStr = null;
         
         // OK now query for zero
         ret = queryForZeroBaseAmt(inClause, startDate, endDate);
       
      } catch (JMSException jmse) {
         System.err.println(
            "ZeroBaseAmtObj:processZeroRecs(): " + jmse.toString());
         throw jmse;
      } catch (Exception e) {
         System.err.println(
            "ZeroBaseAmtObj:processZeroRecs(): " + e.toString());
         throw e;
      } finally {
         // The end banner is sent even after a failure. If this send throws, that exception
         // replaces the one already propagating from the try block.
         String endStr = " \n ##########  VERIFY EXCHANGE-GAINLOSS: " +
            "COMPLETED AT:   [ " + 
            dateTimeFormatter.format(new Date(System.currentTimeMillis())) + 
            " ]  ##########"; 
         sendLogMsg(endStr);
         endStr = null;
         aL_logMsgs.clear();
      }
   }

/***************************************************************************
 * Execute the statement and get the results from the Databse Manger.
 * Each row is formatted and sent to the Control Object as log messages.
 * The query is halted when the number of rows exceeds the max allowed.
 *
 * @param String         The SQL IN clause
 * @return int          The return code of the query
 ***************************************************************************/
   protected int queryForZeroBaseAmt(String inStmtStr, String startDate,
      String endDate) throws Exception
   {
      Statement stmt = null;
      ResultSet results = null;
      String retStr = null;
      short retCode = 1;
      StringBuffer retCols = null;
      int numCols = 5;
      String procErrMsg = null;
      
      aL_logMsgs.clear();
      // The four tables are joined through their ID columns, and only rows with BaseAmount equal
      // to 0 are kept. GROUP BY makes each combination of the five columns appear once, and the
      // result is ordered by source and then effect date.
      String sqlPt1 = "SELECT GL.Source, GL.EffectDate, AC.TradeAcctNum, " +
         "GA.GLAcctNum, TM.TraderIdent FROM GeneralLedger GL, " +
         "AccountMaster AC, GLAcctMaster GA, TraderMaster TM WHERE " +
         "GL.BaseAmount = 0";
      String sqlPt2 = " AND GL.Source";
      String sqlPt3 = " AND GL.EffectDate >= '" + escapeSql(startDate) + 
         "' AND GL.EffectDate <= '" + escapeSql(endDate) +
         "' AND GL.TradeAcctNumID = AC.ID AND GL.GLAcctNumID = GA.ID " +
         "AND GL.TraderIdentID = TM.ID GROUP BY GL.Source, GL.EffectDate, " +
         "AC.TradeAcctNum, GA.GLAcctNum, TM.TraderIdent ORDER BY GL.Source, GL.EffectDate;";
      String finalSql = null;
      
      // Without an IN clause the source filter is left out. Otherwise " AND GL.Source" plus the
      // built clause goes between the base query and the date conditions. The dates are placed
      // into the SQL as quote-escaped literals.
      if (inStmtStr == null)
      {
         finalSql = sqlPt1 + sqlPt3;
      } else {
         finalSql = sqlPt1 + sqlPt2 + inStmtStr + sqlPt3;
      }
      stmt = dbIF.openConnection();
         // If the query fails, the statement is closed and the exception is rethrown.
         // processZeroRecs then fails, and the worker sends -1.
         try {
            results = dbIF.executeSQLQuery(stmt, finalSql);
         } catch (Exception e) {
            try {
               dbIF.closeStatement(stmt);
            } catch (Exception ce) {}
            throw e;
         }
         // rowCnt counts all rows read. tmpRowCnt counts the rows in the current unsent batch.
         int i=0, j=0, colCnt=0, dbCnt=1, rowCnt=0, tmpRowCnt=0; 
         retCode = 1;
         try {
            retCols = new StringBuffer(256);
            while (results.next()) {
               tmpRowCnt++;
               // Up to 8001 rows are formatted. On the 8002nd row, rowCnt becomes 8002, and the
               // loop stops with code 7 without formatting that row.
               if (++rowCnt > 8001) { // Over max
                  retCode = 7;
                  break;
               }
               i=0;
               colCnt=0;
               dbCnt=1;
               // This loop reads the five columns; i, colCnt and dbCnt advance together, and dbCnt
               // is the 1-based JDBC position.
               while (i < numCols) {
                  retStr = results.getString(dbCnt);
                  // An empty or null value is replaced by the trade account or trader placeholder,
                  // or by a generic marker for the other columns, and then followed by a tab.
                  if ( (retStr == null) || (retStr.length() == 0) ) {
                     if ( (results.wasNull()) || (retStr.equals("")) ) {
                        if (dbCnt == TRADEACCT_IDX) {
                           retStr = NO_TRADEACCT_MSG;
                        } else if (dbCnt == TRADER_IDX) {
                           retStr = NO_TRADER_MSG;   
                        } else {
                           retStr = "< ???????????? >";
                        }
                     }
                     retCols.append(retStr);
                     retCols.append("\t");
                  } else {
                     // The source value is shown in brackets and followed by eight spaces.
                     if (dbCnt == SOURCE_IDX) {
                        retCols.append("[ " + retStr + " ]");
                        retCols.append("        "); 
                     } else {
                        int len = retStr.length();
                        retCols.append(retStr);
                        // Values shorter than 12 characters are padded to 20 before the tab. For
                        // example, "ABC" (length 3) gets (12-3)+8 = 17 spaces. Longer values get
                        // two spaces and a tab.
                        if (len < 12) {
                           int diff = (12 - len) + 8;
                           for (int z=0; z  < diff; z++ ) {
                              retCols.append(" ");
                           }
                           retCols.append("\t");
                        } else {
                           retCols.append("  ");
                           retCols.append("\t");
                        }
                     }
                  }
                  i++;
                  colCnt++;
                  dbCnt++;
               }
               aL_logMsgs.add(retCols.toString());
               retCols.setLength(0);
               // Every 5000 rows, the batch is sent and then cleared, so a run of 8001 rows goes
               // out as 5000 lines and then 3001.
               if (tmpRowCnt == 5000)
               {
                  sendLogMsg(aL_logMsgs);
                  tmpRowCnt = 0;
                  aL_logMsgs.clear();
               }
            }  
        } catch (SQLException sqle) {
            System.err.println("ZeroBaseAmtObj:queryForZeroBaseAmt():" +
               " " + sqle.toString());
            procErrMsg = sqle.toString();
            retCols.setLength(0);
            aL_logMsgs.clear();
            retCode = -1;
         } catch (Exception e) {
            System.err.println("ZeroBaseAmtObj:queryForZeroBaseAmt():" +
               " " + e.toString());
            procErrMsg = e.toString();
            retCols.setLength(0);
            aL_logMsgs.clear();
            retCode = -1;
         } 
         if (retCols != null) {
            retCols.setLength(0);
            retCols = null;
         }
         // The result set and statement are closed, ignoring errors, while the connection stays
         // open for the next request.
         if (results != null) {
            try {
               dbIF.closeResultSet(results);
            } catch (Exception e) {}
            results = null;
         }
         if (stmt != null) {
            try {
               dbIF.closeStatement(stmt);
            } catch (Exception e) {}
            stmt = null;
         }
         // Exactly one final message is sent: the error text; or the remaining rows with a limit
         // notice added; or the remaining rows; or a zero-records line.
         if ( (procErrMsg != null) && (retCode == -1) ) {
            sendLogMsg(procErrMsg.toString());
         } else if (retCode == 7) {
            aL_logMsgs.add("\n\n *********> INFO: [ MAXIMUM RECORDS" +
               " EXCEEDED: Query Halted! ] <******\n");
            sendLogMsg(aL_logMsgs);
         } else if (  (aL_logMsgs != null) && (!aL_logMsgs.isEmpty()) ) {
            sendLogMsg(aL_logMsgs);
         } else if (  (aL_logMsgs != null) && (aL_logMsgs.isEmpty()) ) {
            sendLogMsg("RECORDS RETURNED = 0");
         }
         procErrMsg = null;
         // The result is 1 on success, 7 when stopped at the row limit, or -1 after a read error.
         // Read errors are reported as log text here rather than thrown.
         return retCode;
   }
}
