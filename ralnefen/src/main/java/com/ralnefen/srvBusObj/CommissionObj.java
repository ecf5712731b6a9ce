package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.system.SystemActions;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Handles client messages for commission processing and runs each processing pass on its own
 * thread. Per-request state (account list, date, maps, reply queue) lives in instance fields
 * reused across messages, so a run and the thread it starts share that state.
 */
public final class CommissionObj {
  
  private static final Log log = LogFactory.getLog(PersistMgr.class);   

  protected JMSTmpQueue mSrvQ = null;
  protected JMSTmpQueue procReplyQ = null;
  protected DbIF dbIF;
  protected UniqIF uIF;
  protected long recKey1 = 0;
  protected String recKey1_str = null;
  protected String defAssetAcct = null;
  /**
   * Currency rates for the processing date, keyed by CurrCodeID text; cleared at the end of every
   * run.
   */
  protected final HashMap hm_currProcDay1 = new HashMap(0);
  /**
   * New accrual totals keyed by buildKey; cleared at the start and end of a run.
   */
  protected final HashMap hm_newAccrualExp = new HashMap(0);
  /**
   * Holds at most one entry, under accrComKeyVal.
   */
  protected final HashMap  hm_FeeType = new HashMap(0);
  protected static final String accrComKeyVal = "ACCRCOMM";
  protected String defAccrLiAcctID = null;
  protected String defAccrExpAcctID = null;
  private final ArrayList  aL_columns = new ArrayList(3);
  private final ArrayList  aL_tables = new ArrayList(3);
  private final ArrayList  aL_crit = new ArrayList(3); 
  /**
   * Selected account entries; clearSqlArrays empties this list too.
   */
  protected final ArrayList  aL_retList = new ArrayList(20);  
  private final ListBoxContainer ent_lbC = new ListBoxContainer();
  private final ListBoxContainer  acct_lbC = new ListBoxContainer();
  protected String procDBDate = null;
  protected String procDspDate = null;	
  protected final ArrayList aL_errRecs = new ArrayList(10); 
  private final StringBuffer sb = new StringBuffer(70);
  /**
   * Holds the "(?, ?, ...)" list for SQL IN clauses, and aL_acctCodes holds the values bound to it
   * in the same order.
   */
  private final StringBuffer ab = new StringBuffer(512);
  private final ArrayList aL_acctCodes = new ArrayList(20);
  private final StringBuffer sbCleanupAcct = new StringBuffer(256);
  protected final GeneralLedger glObj1 = new GeneralLedger();
  protected final GeneralLedger glObj2 = new GeneralLedger();
  protected final GeneralLedger glLi2 = new GeneralLedger();
  protected final GeneralLedger glAs = new GeneralLedger();
  protected GeneralLedger glExp = null;
  protected GeneralLedger glLi = null;  
  private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
  private final SimpleDateFormat dateDspFormatter = new SimpleDateFormat("MM/dd/yyyy");
  private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  protected boolean acctTblLocked = false;
  protected boolean traderTblLocked = false;
  private final JMSMessage retMsg = new JMSMessage();
  private final RatesObj ratesObj = new RatesObj();
  private static final int PROCESS_COMRATES = 1;
  private static final int PROCESS_RLZD_BUY_COMRATES = 2;
  private static final int PROCESS_RLZD_SELL_COMRATES = 3;
  private static final int CHECK_NO_COMMASTERID = 1;
  private static final int CHECK_NO_COMRATES = 2;
  /**
   * Quoted for use as SQL literals. The unquoted forms below are compared with TableTag values
   * read back from ComRatesTmp.
   */
  private static final String STATICOPEN_COMRATE_TAG = "'SOT'";
  private static final String RLZDTRADE_BUY_COMRATE_TAG = "'RTB'";
  private static final String RLZDTRADE_SELL_COMRATE_TAG = "'RTS'";
  private static final String STATICOPEN_COMRATE_STR = "SOT";
  private static final String RLZDTRADE_BUY_COMRATE_STR = "RTB";
  private static final String RLZDTRADE_SELL_COMRATE_STR = "RTS";
  
    
  /**
   * recKey1 scopes every temp-table row and is written into each ledger row. On failure, resources
   * are released and the exception rethrown.
   */
  public CommissionObj(DbIF dbIF, JMSTmpQueue mSrvQ, 
                       long recKey1, String defAssetAcct) throws Exception {
    try {                      	
      this.mSrvQ = mSrvQ;       // service message queue
      this.dbIF = dbIF;         // DB connection
      this.recKey1 = recKey1;
      recKey1_str = Long.toString(recKey1);
      this.defAssetAcct = defAssetAcct; // default asset account
      uIF = new UniqGenerator();
    }                     
    catch (Exception e) {
      log.error("CommissionObj: Creation Failed: " + e.toString());
      freeMemResources();
      throw e;
    }		
  }    
 
 /*====================================================================
 @MethodDesc:  This method will set all data elements to initial values.
 ======================================================================*/  
  public void freeMemResources() {
    // This also closes the reply queue and drops dbIF, uIF and mSrvQ, so the object cannot handle
    // messages afterwards.
    ent_lbC.clearArrays();
    acct_lbC.clearArrays();
    clearSqlArrays();
    procDBDate = null;
    if (procReplyQ != null) procReplyQ.closeSrvQueue();
    procReplyQ = null;
    procDspDate = null;
    aL_retList.clear();
    aL_errRecs.clear();
    sb.setLength(0);
    ab.setLength(0);
    aL_acctCodes.clear();
    glObj1.clearFlds();
    glObj2.clearFlds();
    glLi2.clearFlds();
    glAs.clearFlds();
    glExp = null;
    glLi = null;
    defAssetAcct = null;
    hm_currProcDay1.clear();
    hm_newAccrualExp.clear();
    hm_FeeType.clear();
    retMsg.clearMsg();
    ratesObj.clearFields();
    recKey1_str = null;
    dbIF = null;
    uIF = null;
    mSrvQ = null;       
  }  
          
  /*====================================================================
  @MethodDesc:  This method will clear element arrays when using them
                from another method.  
  @param:
  @return:
  ======================================================================*/	 
  private final void clearSqlArrays() {
    aL_columns.clear();
    aL_tables.clear();
    aL_crit.clear();
    // This also empties aL_retList, the selected accounts.
    aL_retList.clear();
  }      
  
  /*====================================================================
      @MethodDesc: This method will process all incoming command Que messages from the
                     the remote side.
              @param: JMSMessage mesg - contains client commands
              @return:
   ======================================================================*/
  public void processMsg(JMSMessage mesg) throws JMSException {
    
    try {    
      // A run works on this object's lists, date and reply message until it ends, so no request
      // is handled while acctTblLocked is set.
      if (acctTblLocked) return;
      // Sub-action 12001 must precede 600. Every log and completion message of a run goes through
      // procReplyQ, and sendLogMsg on a null queue throws.
      switch (mesg.getSubAction()) {    
        // request to process commissions for the selected accounts
        case BusDefs.PROCESS_SUBACTION:
          processList(mesg);
        break;  
        // request to populate entity combo box
        case BusDefs.GET_ALL_ENTITIES_SUBACTION:
          ent_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveEntity(dbIF, ent_lbC, aL_columns, 
                                        aL_tables, aL_crit); 
          // The reply carries the request's timestamp so the client can pair them.
          retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
          sendListBoxResults(ent_lbC);
        break;  
        // request to populate account list box all data
        case BusDefs.GET_ALL_ACCOUNTS_SUBACTION:
          acct_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveAccts(dbIF, acct_lbC, aL_columns, 
                                        aL_tables, aL_crit); 
          retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
          sendListBoxResults(acct_lbC);
        break;  
        // request to retrieve account list box data for selected entity(s)
        case BusDefs.GET_ACCTS_OF_ENTS_SUBACTION:
          ArrayList entArry = (ArrayList) mesg.getObjLoad();
          acct_lbC.clearArrays();
          clearSqlArrays();
          ListBoxMgr.retrieveSelAccts(dbIF, acct_lbC, entArry, aL_columns, 
                                        aL_tables, aL_crit); 
          retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
          sendListBoxResults(acct_lbC);
        break;        
        // new notification msg, set up the processing reply queue
        case SystemActions.SYSTEM_INIT_PROCQ:
          setupProcQ(mesg);
        break;                   
        // Unknown sub-actions are ignored without a reply.
        default:
        break;
      }
    }          
    catch (JMSException jmse) {
      log.error("CommissionObj:processMsg(): Send Failed: " + jmse.toString());
      throw jmse;
    }    
    catch (Exception e) {
      log.error("CommissionObj:processMsg(): " + e.toString());
    }	
  }               

 /*====================================================================
 @MethodDesc: This method will build Accrual Commission gl account
              map; currently, we're only looking for one, FeeType
              "AccrComm".
 ======================================================================*/ 
  private final int buildFeeTypeMap() {	 
    Statement stmt = null;
    ResultSet results = null;     
    int retCode = 1; 
    // The WHERE test on FT.SysVal drops rows with no fee type, so only fee types whose SysVal
    // starts with "AccrC" return.
    String sqlStr = 
      "SELECT GK1.FeeTypeID, FT.SysVal, GK1.GLAcct1ID, GT1.AcctType, "+
      "GK1.GLAcct2ID, GT2.AcctType FROM "+
      "  GLKeyMap GK1 LEFT JOIN "+
      "FeeTypeMaster AS FT ON GK1.FeeTypeID = FT.ID, "+
      "  GLAcctMaster GA1, "+
      "  GLAcctMaster GA2, "+      
      "  GLAcctTypeMaster GT1, "+
      "  GLAcctTypeMaster GT2 WHERE "+      
      "  FT.SysVal LIKE 'AccrC%' "+ 
      "  AND GK1.GLAcct1ID = GA1.ID "+
      "  AND GA1.GLAcctTypeID = GT1.ID "+
      "  AND GK1.GLAcct2ID = GA2.ID "+
      "  AND GA2.GLAcctTypeID = GT2.ID "+    
      "ORDER BY FT.SysVal;";
    try {        
      // These are reset so accounts from a previous run cannot outlive a failed lookup.
      defAccrLiAcctID = null;
      defAccrExpAcctID = null;
      stmt = dbIF.openConnection();
      results = dbIF.executeSQLQuery(stmt, sqlStr);
      while (results.next()) {                                  
        String feeTypeID = results.getString(1);
        String feeSysVal = results.getString(2);
        String glAcct1ID = results.getString(3);
        String glAcctType1 = results.getString(4);
        String glAcct2ID = results.getString(5);
        String glAcctType2 = results.getString(6);
        if (feeTypeID != null) feeTypeID = feeTypeID.trim();
        if (feeSysVal != null) feeSysVal = feeSysVal.trim();
        if (glAcct1ID != null) glAcct1ID = glAcct1ID.trim();
        if (glAcctType1 != null) glAcctType1 = glAcctType1.trim();
        if (glAcct2ID != null) glAcct2ID = glAcct2ID.trim();
        if (glAcctType2 != null) glAcctType2 = glAcctType2.trim();        
        // Every row is stored under the single ACCRCOMM key, so with several matches the last one
        // in SysVal order wins.
        GLAcctObj tmpGL = new GLAcctObj(feeTypeID, glAcct1ID, 
                                            glAcctType1, glAcct2ID, glAcctType2);        
        // add as new                                            
        hm_FeeType.put(accrComKeyVal, tmpGL);             
      }   
      
      if (hm_FeeType.isEmpty()) {
        retMsg.setObjLoad(" \n FATAL ERROR: FeeType Table Missing Accrual Records!");
        sendLogMsg(" \n FATAL ERROR: FeeType Table Missing Accrual Records!");
        sendProcComplete((short) -1);
        closeProcQ();
        retCode = -1;        
      }        
      else {
        // The liability side is whichever account has type "Li", in any case, and the other
        // becomes the expense account. If neither matches, defAccrLiAcctID stays null and the run
        // is refused. A null type throws and is handled as a failure.
        GLAcctObj tmpGL = (GLAcctObj) hm_FeeType.get(accrComKeyVal);
        // set our values for GLAcctID's
        if (tmpGL.GLAcctType1.equalsIgnoreCase("Li")) {
          defAccrLiAcctID = tmpGL.GLAcct1ID;
          defAccrExpAcctID = tmpGL.GLAcct2ID;
        }
        else if (tmpGL.GLAcctType2.equalsIgnoreCase("Li")) {
          defAccrLiAcctID = tmpGL.GLAcct2ID;
          defAccrExpAcctID = tmpGL.GLAcct1ID;
        }
        // now make sure we have all values
        if (defAccrLiAcctID != null) retCode =  1;     
        else { 
          retMsg.setObjLoad(" \n FATAL ERROR: No Liability Acct Found For Accruals!");
          sendLogMsg(" \n FATAL ERROR: No Liability Acct Found For Accruals!");
          sendProcComplete((short) -1);
          closeProcQ();        
          retCode = -1;
        }
      }
    }
    catch(Exception e) {
      log.error("CommissionObj:buildFeeType(): FeeTypeMap Init Failed!");
      sendProcComplete((short) -1);
      closeProcQ();
      retCode = -1;             
    }
    	  
    // close DB stuff       
    if (results != null) {
      try {dbIF.closeResultSet(results);} catch (Exception e) {}
      results = null;
    }    
    if (stmt != null) {
      try {dbIF.closeStatement(stmt);} catch (Exception e) {}
      stmt = null;
    }	
	  return retCode;	
  } 
  
  /*===========================================================================
   @MethodDesc: This method will send ListBox data result sets to the    
                 sender.
   @param:  ListBoxContainer lbC - current list box to send
   @return: none 
  ===========================================================================*/
  private final void sendListBoxResults(ListBoxContainer lbC) throws JMSException {
    	  
	  // store results into retMsg object    
	  if (lbC != null && lbC.getSize() > 0) {
	    // Code 1 with the data; -1 and a null load when the container is null or empty.
	    retMsg.setObjLoad(lbC);
      retMsg.setErrorCode((short) 1);
	  }
	  else {      
      retMsg.setObjLoad(null);
      retMsg.setErrorCode((short) -1);
	  }
    try {
      // send to client
      mSrvQ.sendMessage(retMsg);
    }           
    catch (JMSException jmse) {
      log.error("CommissionObj:sendListBoxResults(): Send Failed: " + jmse.toString());
	    throw jmse;
	  }          
  }  
   
 /*====================================================================
 @MethodDesc: This method will setup our sending processing Queue.
 @param:
 @return:
 ======================================================================*/
 public void setupProcQ(JMSMessage mesg) throws Exception {

   try {
     // An existing queue is closed and the call fails, leaving no queue; the client must send
     // 12001 again.
     if (procReplyQ != null) {
       procReplyQ.closeSrvQueue();
       procReplyQ = null;
       throw new Exception("setupProcQ(): Processing Queue Creation Failed!");
     }
     // setup send queue
     procReplyQ = new JMSTmpQueue(mesg.getReplyQ());
     // confirm queue setup with one way message
     retMsg.clearMsg();
     // Action 12002 with code 1 confirms the new queue to the client.
     retMsg.setAction(SystemActions.SYSTEM_INIT_PROCQ_SUCCESS);
     retMsg.setErrorCode((short) 1);
     procReplyQ.sendMessage(retMsg);
     retMsg.clearMsg();
   }
   catch (Exception e) {
     log.error("setupProcQ(): Tmp Queue Creation Failed: " + e.toString());
     if (procReplyQ != null) procReplyQ.closeSrvQueue();
     procReplyQ = null;
     throw e;
   }
 }

 /*====================================================================
 @MethodDesc: This method will close our processing send Queue.
 @param:
 @return:
 ======================================================================*/
 protected void closeProcQ() {
   if (procReplyQ != null) procReplyQ.closeSrvQueue();
   procReplyQ = null;
 }
 
 /*=============================================================                            
  @MethodDesc:  This method sends message to client once processing
                is complete.                                   
 ===============================================================*/
 private final void sendProcComplete(short errorCode) {
   // Action 300 carries 1 or -1. Send errors, including a null queue, are only logged, so this
   // never throws.
   retMsg.clearMsg();
   retMsg.setAction(BusDefs.PROCESS_COMPLETED_ACTION);
   retMsg.setErrorCode(errorCode);
     
   try {
     procReplyQ.sendMessage(retMsg);   
   } 
   catch (Exception e) {
     log.error("CommissionObj:sendProcComplete():  Exception =  " + e.toString());
   }
 }	 
 
 /*=============================================================                                 
   @MethodDesc: This method will send a log message to the client
                with a message passed as a String object.                                                         
 ===============================================================*/
 private final void sendLogMsg(String logMsg) throws JMSException {
   // Action 310. Unlike sendProcComplete, this throws when the queue is null or the send fails.
   retMsg.clearMsg();
   retMsg.setAction(BusDefs.DISP_LOGMSG_ACTION);    
   retMsg.setObjLoad(logMsg);
   procReplyQ.sendMessage(retMsg);		
 }        
 
 /*=============================================================
  @MethodDesc: This method will process user select commissions.
 ===============================================================*/
 private final void processList(JMSMessage mesg) throws JMSException, Exception {
   try {
     ComContainer cmC = (ComContainer) mesg.getObjLoad();
     procDBDate = cmC.getProcDate();
     // Reformatting turns the client's date into yyyy-MM-dd text. Unparseable text throws, which
     // sends completion -1 and closes the reply queue.
     if (procDBDate != null) procDBDate = dateDBFormatter.format(dateDBFormatter.parse(procDBDate));
     ArrayList entArry = cmC.getAcctList();    
     int listType = cmC.getListType();				     
     // The account list is rebuilt for every run. A selection with no accounts leaves it "()",
     // so the run fails instead of processing the previous run's accounts.
     clearSqlArrays();
     buildAcctList(true);
     if (entArry != null && entArry.size() > 0) {			     	
     	boolean isNum = true; 
     	// entity was selected
     	if (listType == 1) {
     	  acct_lbC.clearArrays();
          // clearSqlArrays also empties aL_retList, so it must run before the addAll below.
          clearSqlArrays();
          ListBoxMgr.retrieveSelAccts(dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit); 
          if (acct_lbC != null && acct_lbC.getSize() > 0)  {
            // add selected account ID's to our return list
            aL_retList.addAll(Arrays.asList(acct_lbC.getIDVals()));
		    // build account selection list from account key's
		    buildAcctList(isNum);		     
   	      }
   	    }   	    
        else {   	   // accounts were selected directly
          acct_lbC.clearArrays();
          clearSqlArrays();	    
		  // build sql list
		  aL_retList.addAll(Arrays.asList(entArry.toArray()));	
		  // build account selection list from account key's
		  buildAcctList(isNum);			    		            		     	
        }
   	    
   	  }
   }
   catch (Exception e) {
   	 sendProcComplete((short) -1);
     closeProcQ();
       throw e;
   }
   // build our FeeMap
   Object o = null;	 
   // Processing starts only when the accrual fee map and its liability account are found.
   // Otherwise buildFeeTypeMap has already sent completion -1 and closed the queue.
   if (buildFeeTypeMap() == 1)
		startProcessing(mesg.getAction(), mesg.getSubAction());    
 }

 /*====================================================================
 @MethodDesc: This method will add IN clause to sql string for 
              cleanup of temp tables.
 @param:
 @return:
 ======================================================================*/
 private final String buildAcctINclause() {
 	sbCleanupAcct.setLength(0);
	sbCleanupAcct.append(" IN (");
	int len = aL_retList.size();
	for (int i=0; i < len; i++) {
		String tmpStr = (String) aL_retList.get(i);
		sbCleanupAcct.append(tmpStr);		
        if (i+1 != len) sbCleanupAcct.append(", ");
    }
    sbCleanupAcct.append(")");
    return sbCleanupAcct.toString();		
 }		

 /*====================================================================
 @MethodDesc: This method will start processing of rates found.
 @param:
 @return:
 ======================================================================*/
 public void startProcessing(int msgAction, int msgSubAction) {
   try {
     // Returns at once; the outcome reaches the client only through procReplyQ. acctTblLocked
     // stays set until the run ends.
     acctTblLocked = true;
     new Thread(new ComProcessObj(msgAction, msgSubAction)).start();
   }
   catch (Exception e) {
     log.error("CommissionObj:startProcessing(): Exception = " + e.toString());
     Thread.currentThread().interrupt();
   }
 }

 /*====================================================================
 @MethodDesc: This class will start processing of records that have commissions, if any.
 ======================================================================*/
 public class ComProcessObj implements Runnable {
   protected int msgAction;
   protected int msgSubAction;

   public ComProcessObj(int msgAction, int msgSubAction) {
     this.msgAction = msgAction;
     this.msgSubAction = msgSubAction;
   }

   public void run() {
     Statement lkStmt = null;
     short retCode = 1;

     try {
       processComRates();
       retCode = 1;
     }
     catch (Exception e) {
       log.error("CommissionObj:processRecs(): " + e.toString());
       retCode = -1;
     }

     // signal procssing complete
     try {
       // Sends 1 on success and -1 when processComRates threw.
       sendProcComplete(retCode);
     }
     catch (Exception e) {}

     if (lkStmt != null) {
       try {dbIF.closeStatement(lkStmt); } catch (Exception e) {}
       lkStmt = null;
     }

     // unlock acctTbl
     acctTblLocked = false;
     // close our procQ
     closeProcQ();
   }
 }

 /*=============================================================
   @MethodDesc: This method will select, process and reporting
                records for commission processing, if present.
  ===============================================================*/
 protected final void processComRates() throws JMSException, Exception {

     // In pass one, for StaticOpen, realized buy and realized sell in turn, ComIDTmp gets the
     // trade/account pairs that have a CommissionMaster. ComErrorTmp then gets the pairs from the
     // same source that are not in ComIDTmp. ComIDTmp is emptied between passes because the error
     // insert excludes against all its rows for recKey1.
     int ret = 0;
     boolean useRateFlg = true, noRateFlg = false;
     try {
       // clear for newly requested processing
       hm_newAccrualExp.clear();
       String begStr = " \n ##########  COMMISSIONS: STARTED AT:   [ "+ 
        dateTimeFormatter.format(new Date(System.currentTimeMillis())) +" ]  ##########";
       sendLogMsg(begStr);
       begStr = null;
       
       // cleanup any previous stuff
       delComIDTmpRecs();
       delComRatesTmpRecs();
       delComErrorTmpRecs();       
     	
       // populate ComIDTmp with StaticOpen SQL insert
       insertComIDRecs(PROCESS_COMRATES, noRateFlg);
       // populate ComErrorTmp with StaticOpen insert from CURRENT traded combinations
       insertComErrRecs(PROCESS_COMRATES, null, "ComIDTmp");
 
       // clear ComIDTmp for the next pass
       delComIDTmpRecs();

       // populate ComIDTmp with BUY (OPEN and CLOSE) SQL insert
       insertComIDRecs(PROCESS_RLZD_BUY_COMRATES, noRateFlg);
       // populate ComErrorTmp with Rlzd insert from CURRENT traded combinations
       insertComErrRecs(PROCESS_RLZD_BUY_COMRATES, null, "ComIDTmp");

       // clear ComIDTmp for the next pass
       delComIDTmpRecs();
 
       // populate ComIDTmp with SELL (OPEN and CLOSE) SQL insert
       insertComIDRecs(PROCESS_RLZD_SELL_COMRATES, noRateFlg);
       // populate ComErrorTmp with Rlzd insert from CURRENT traded combinations
       insertComErrRecs(PROCESS_RLZD_SELL_COMRATES, null, "ComIDTmp");
       // clear ComIDTmp for the next pass
       delComIDTmpRecs();
 
       // check for missing IDs
       if (checkRecExcpt(CHECK_NO_COMMASTERID) == -1) {
         cleanupTmpTbls();
         return;  // exit
       }
       // this time use rates flag for comIDTmp
       // populate ComIDTmp with StaticOpen SQL insert
       insertComIDRecs(PROCESS_COMRATES, useRateFlg);
       // now populate CommRatesTmp
       insertRateRecs(PROCESS_COMRATES);
       // populate ErrorTmp with ONLY [DIFFERENCE] CURRENT records that don't exist in comrates
       // for StaticOpen
       insertComErrRecs(PROCESS_COMRATES, "ComIDTmp", "ComRatesTmp");
       // delete comIDtmp records
       delComIDTmpRecs();
       // delete commRates records
       delComRatesTmpRecs();

       // populate ComIDTmp with BUY (OPEN and CLOSE) SQL insert
       insertComIDRecs(PROCESS_RLZD_BUY_COMRATES, useRateFlg);
       // populate ComRatesTmp with any record in Rlzd, Buy (OPEN and CLOSE)
       insertRateRecs(PROCESS_RLZD_BUY_COMRATES);
       // populate ErrorTmp with ONLY [DIFFERENCE] CURRENT records that don't exist in comrates
       // for Rlzd, Buy (OPEN and CLOSE)
       insertComErrRecs(PROCESS_RLZD_BUY_COMRATES, "ComIDTmp", "ComRatesTmp");
       // delete comIDtmp records
       delComIDTmpRecs();
       // delete commRates records
       delComRatesTmpRecs();

       // populate ComIDTmp with SELL (OPEN and CLOSE) SQL insert
       insertComIDRecs(PROCESS_RLZD_SELL_COMRATES, useRateFlg);
       // populate ComRatesTmp with any record in Rlzd, Sell (OPEN and CLOSE)
       insertRateRecs(PROCESS_RLZD_SELL_COMRATES);
       // populate ErrorTmp with ONLY [DIFFERENCE] CURRENT records that don't exist in comrates
       // for Rlzd, Sell (OPEN and CLOSE)
       insertComErrRecs(PROCESS_RLZD_SELL_COMRATES, "ComIDTmp", "ComRatesTmp");
       // delete comIDtmp records
       delComIDTmpRecs();
       // delete commRates records
       delComRatesTmpRecs();

       // check for missing comRates records
       if (checkRecExcpt(CHECK_NO_COMRATES) == -1) {
         // ComErrorTmp is not emptied after the master-ID check. This rates report therefore lists
         // those combinations again, along with pairs that have a master but no rate row covering
         // the processing date.
         cleanupTmpTbls();
         return;  // exit
       }

       // now select, process and report
       // populate for StaticOpen
       insertRateRecs(PROCESS_COMRATES);
       // populate for Rlzd Buy Records
       insertRateRecs(PROCESS_RLZD_BUY_COMRATES);
       // populate for Rlzd Sell Records
       insertRateRecs(PROCESS_RLZD_SELL_COMRATES);

       /* Grab total number of records and report; if 0, cleanup and exit, otherwise
          delete existing gl commission records for the processing date. */
       ret = reportRecsToProcess();
       // A count of zero returns before the 'OC' ledger delete, so existing commission entries for
       // the date stay as they are.
       if (ret == -1) {
         cleanupTmpTbls();
         return; // exit
       }

       processRateRecs();

       /* Recalculate accruals: compare new accrual expenses for the processing date
          against existing accrual records and record the differences. */

       hm_newAccrualExp.clear();

       // delete any existing records
       int delRet = delExistAccruals();
       // Order matters here. Existing 'AC' rows for the date are deleted first, then new totals
       // are built. processExistAccruals marks every key it matches, and procRemainNewExpRecs
       // posts only the keys left unmarked.
       if (delRet == 1) {
    	   // process new expenses on procDate and populate hashmap for new expense information
		   if (processNewExpAccruals() == 1) {
		   	  // match against processing date existing expense records, adjusting table amounts
		   	  // to new amount for current date
		   	   	   	  
		   	  int existRet = processExistAccruals();
		   	   	  
		   	  // new expense records that matched no existing accrual record, posted only when
		   	  // every existing record was read and posted; a failed posting in either step ends
		   	  // the run with -1
		   	  if (existRet == -1 || procRemainNewExpRecs() == -1)
		   	    throw new Exception("Accrual Posting Failed!");		   	  
		   }		   	
       }
       else sendLogMsg("Error Occurred During Deletion\nOf Existing Accural Records!");    
    }
    catch (JMSException jmse) {
         log.error("CommissionObj:processComRates(): " + jmse.toString());
         throw jmse;
    }
    catch (Exception e) {
         log.error("CommissionObj:processComRates(): " + e.toString());
         throw e;
    }
    finally {
       // final cleanup
       delComIDTmpRecs();
       // An exception from these deletes or from the closing log send replaces one already thrown
       // from the try block.
       delComRatesTmpRecs();
       delComErrorTmpRecs();         
       if (!hm_currProcDay1.isEmpty()) {
     	  hm_currProcDay1.clear();
       }	         
       int size = 0;
       if (!hm_newAccrualExp.isEmpty()) {
     	 size = hm_newAccrualExp.size();
     	 hm_newAccrualExp.clear();
       } 
       
       Debug.println("CommissionObj:processComRates():  New Accrual HashMap Size = " + size);        
                
       String endStr = " \n ##########  COMMISSIONS: COMPLETED AT:   [ "+ 
        dateTimeFormatter.format(new Date(System.currentTimeMillis())) +" ]  ##########";
       sendLogMsg(endStr);
       endStr = null;
    }
 }

 /*====================================================================
 @MethodDesc: This method will cleanup temp tables used during the method.
 @param:
 @return:
 ======================================================================*/
 private final void cleanupTmpTbls() throws Exception {
   delComIDTmpRecs();
   delComRatesTmpRecs(); 
   delComErrorTmpRecs();        
 }

 /*====================================================================
 @MethodDesc: This method will delete any temp com records from the
              ComIDTmp table, for the current recKey1.
 @params:  none
 @return:  none
 ======================================================================*/
 private final void delComIDTmpRecs() throws Exception {
   // All temp-table work is scoped by RecKey1, so instances with different recKey1 values can
   // share these tables.
   Statement stmt = null;
   String sqlStrComID =
       "DELETE FROM ComIDTmp WHERE RecKey1 = " + recKey1;

   try {
     stmt = dbIF.openConnection();
     dbIF.executeSQLUpdate(stmt, sqlStrComID);
   }
   catch (Exception e) {
     log.error("CommissionObj:delComIDTmpRecs(): Delete Failed: " + e.toString());
     throw e;
   }
   finally {
     try {dbIF.closeStatement(stmt);} catch (Exception e) {}
     stmt = null;
   }
 }

 /*====================================================================
 @MethodDesc: This method will delete any temp com records from the
              ComRatesTmp table, for the current recKey1.
 @params:
 @return:  none
 ======================================================================*/
 private final void delComRatesTmpRecs() throws Exception {
   Statement stmt = null;
   String sqlStrComRates =
       "DELETE FROM ComRatesTmp WHERE RecKey1 = " + recKey1;

   try {
     stmt = dbIF.openConnection();
     dbIF.executeSQLUpdate(stmt, sqlStrComRates);
   }
   catch (Exception e) {
     log.error("CommissionObj:delComRatesTmpRecs(): Delete Failed: " + e.toString());
     throw e;
   }
   finally {
     try {dbIF.closeStatement(stmt);} catch (Exception e) {}
     stmt = null;
   }
 }

 /*====================================================================
 @MethodDesc: This method will delete any temp com error records from the
              ComErrorTmp table, for the current recKey1.
 @params:    none
 @return:  none
 ======================================================================*/
 private final void delComErrorTmpRecs() throws Exception {
   Statement stmt = null;
   String sqlStrComErr =
       "DELETE FROM ComErrorTmp WHERE RecKey1 = " + recKey1;

   try {
     stmt = dbIF.openConnection();
     dbIF.executeSQLUpdate(stmt, sqlStrComErr);
   }
   catch (Exception e) {
     log.error("CommissionObj:delComErrorTmpRecs(): Delete Failed: " + e.toString());
     throw e;
   }
   finally {
     try {dbIF.closeStatement(stmt);} catch (Exception e) {}
     stmt = null;
   }
 }

 /*=================================================================================
 @MethodDesc: This method will build/insert any combination of records, that exists in open Static,
 				or realized trades, with a matching CommissionMaster record into the ComIDTmp table.
 @params:    int procType - current processing mode
             boolean useRateFlg - only use CommissionMaster records that have rate records
 @return:  none
 ===================================================================================*/
 private final void insertComIDRecs(int procType, boolean useRateFlg) throws Exception {
   PreparedStatement stmt = null;
   try {
     String origRecTbl = null;
     String origRecAlias = null;
     String tableTag = null;
     String tradeNumSelSql = null;
     String tradeNumCritSql = null;
     String orderCritSql = null;
     // procDBDate goes into the SQL as a literal; only the account list is bound.
     String useSOprocDate = " AND SO.ProcDate = '"+procDBDate+"'";
     String useRTdateRlzd = " AND RT.DateRlzd = '"+procDBDate+"'";
     String useMTeffDate = " AND MT.EffectDate = '"+procDBDate+"'";
     
     // procType must be one of the three PROCESS_ constants. Otherwise the pieces stay null, the
     // text "null" lands in the SQL, and the insert fails.
     if (procType == PROCESS_COMRATES) {
        origRecTbl = "StaticOpen";
        origRecAlias = "SO";
        tableTag = STATICOPEN_COMRATE_TAG;
        tradeNumSelSql = origRecAlias+".TradeNum";
        tradeNumCritSql = " AND MT.TradeNum = "+origRecAlias+".TradeNum"+useMTeffDate+useSOprocDate;
     }
     else if (procType == PROCESS_RLZD_BUY_COMRATES) {
         origRecTbl = "RealizedTrade";
         origRecAlias = "RT";
         tableTag = RLZDTRADE_BUY_COMRATE_TAG;
         tradeNumSelSql = origRecAlias+".BuyTradeNum";
         tradeNumCritSql = " AND MT.TradeNum = "+origRecAlias+".BuyTradeNum"+useMTeffDate+
                           useRTdateRlzd;
     }
     else if (procType == PROCESS_RLZD_SELL_COMRATES) {
         origRecTbl = "RealizedTrade";
         origRecAlias = "RT";
         tableTag = RLZDTRADE_SELL_COMRATE_TAG;
         tradeNumSelSql = origRecAlias+".SellTradeNum";
         tradeNumCritSql = " AND MT.TradeNum = "+origRecAlias+".SellTradeNum"+useMTeffDate+
                           useRTdateRlzd;
     }
     // useRateFlg keeps only masters flagged as having rate records.
     if (useRateFlg) orderCritSql = " AND CM.HasRateRecs = 1 ORDER BY MT.TradeNum, "+origRecAlias+
     ".TradeAcctNumID;";
     else orderCritSql = " ORDER BY MT.TradeNum, "+origRecAlias+".TradeAcctNumID;";  
     // DISTINCT gives one row per trade/account pair. The pair also needs a MainTrade row
     // effective on the processing date and a master matching on instrument, type, exchange, firm,
     // spread flag and special commission code.
     String finalSql = 
        "INSERT INTO ComIDTmp ( RecKey1, TableTag, TradeNum, TradeAcctNumID ) "+
        "SELECT DISTINCT "+
          recKey1+", "+
          tableTag+", "+
          tradeNumSelSql+", "+   
          origRecAlias+".TradeAcctNumID "+
        "FROM "+	
          origRecTbl+" "+origRecAlias+", "+
          " CommissionMaster CM, "+
          "MainTrade MT, "+          
          "AccountMaster AC, "+         
          "InstrMaster IM, "+
          "InstrTypeMaster ITM, "+
          "ExchangeMaster EM, "+
          "FirmMaster FM, "+
          "SpecialComMaster SPM WHERE "+
		  origRecAlias+".TradeAcctNumID = AC.ID "+
		  "AND "+origRecAlias+".TradeAcctNumID IN "+getAcctList()+
		  tradeNumCritSql+
		  " AND CM.TradeAcctNumID = "+origRecAlias+".TradeAcctNumID "+
		  "AND CM.TradeAcctNumID = AC.ID "+
		  "AND CM.InstrumentID = MT.InstrumentID "+		  
          "AND MT.InstrumentID = IM.ID "+
          "AND CM.ExchCodeID = MT.ExchCodeID "+
          "AND MT.ExchCodeID = EM.ID "+
          "AND CM.FirmCodeID = MT.FirmCodeID "+
          "AND MT.FirmCodeID = FM.ID "+
          "AND CM.IsSpread = MT.IsSpread "+
          "AND CM.SpcComCodeID = MT.SpcComCodeID "+
          "AND MT.SpcComCodeID = SPM.ID "+
          "AND CM.InstrTypeCodeID = MT.InstrTypeCodeID "+
          "AND MT.InstrTypeCodeID = ITM.ID"+
          orderCritSql;
     stmt = dbIF.openPrepareConn(finalSql);
     // The IN list is the only placeholder in the statement, so binding starts at 1 and the number
     // of "?" must equal aL_acctCodes.
     setAcctListValues(stmt);
     dbIF.executePrepareUpdate(stmt);
   }
   catch (Exception e) {
   	  log.error("CommissionObj:insertComIDRecs(): Insert Failed: " + e.toString());
   	  sendLogMsg("Error Occurred During Processing!");
      throw e;
   }
   finally {
     try {dbIF.closePrepareStatement(stmt);} catch (Exception e) {}
     stmt = null;
   }
 }

 /*===============================================================================
 @MethodDesc: This method will insert any unique trade/account combination found into
              the error table with values from MainTrade for error reporting.
 @params: int procType - current processing mode
          String orgTbl - this will be null for first pass, else if multiple processing 
                          is desired, it will be "ComIDTmp" for subsequent tests.
          String tmpTbl - table whose matching records are excluded
 @return:  none
 ==================================================================================*/
 private final void insertComErrRecs(int procType, String orgTbl, String tmpTbl) throws Exception {
   PreparedStatement stmt = null;
   try {
     String origRecTbl = null;
     String origRecAlias = null;
     String tableTag = null;
     String tradeNumSelSql = null;
     String tradeNumCritSql = null;
     String useSOprocDate = " AND SO.ProcDate = '"+procDBDate+"'";
     String useRTdateRlzd = " AND RT.DateRlzd = '"+procDBDate+"'";
     String useMTeffDate = " AND MT.EffectDate = '"+procDBDate+"'";
     
     if (procType == PROCESS_COMRATES) {
     	// With orgTbl null the source is the original table under its own date filter. Otherwise
     	// the rows come from ComIDTmp, already limited to the date and accounts by
     	// insertComIDRecs.
     	if (orgTbl == null) {
     	  origRecTbl = "StaticOpen";
          origRecAlias = "SO";
          tradeNumSelSql = origRecAlias+".TradeNum";
          tradeNumCritSql = " AND "+origRecAlias+".TradeNum = MT.TradeNum"+
                          useMTeffDate+useSOprocDate;
     	}
     	else {
     	  origRecTbl = orgTbl;
     	  origRecAlias = "ORG1";
     	  tradeNumSelSql = origRecAlias+".TradeNum";
     	  tradeNumCritSql = " AND MT.TradeNum = "+origRecAlias+".TradeNum"+useMTeffDate;
     	}
     }
     else if (procType == PROCESS_RLZD_BUY_COMRATES) {
     	if (orgTbl == null) {
         origRecTbl = "RealizedTrade";
         origRecAlias = "RT";
         tradeNumSelSql = origRecAlias+".BuyTradeNum";
         tradeNumCritSql = " AND "+origRecAlias+".BuyTradeNum = MT.TradeNum"+useMTeffDate+
                           useRTdateRlzd;
     	}
     	else {
     	  origRecTbl = orgTbl;
     	  origRecAlias = "ORG1";
     	  tradeNumSelSql = origRecAlias+".TradeNum";
     	  tradeNumCritSql = " AND MT.TradeNum = "+origRecAlias+".TradeNum"+useMTeffDate;
     	}
     }
     else if (procType == PROCESS_RLZD_SELL_COMRATES) {
     	if (orgTbl == null) {
         origRecTbl = "RealizedTrade";
         origRecAlias = "RT";
         tradeNumSelSql = origRecAlias+".SellTradeNum";
         tradeNumCritSql = " AND "+origRecAlias+".SellTradeNum = MT.TradeNum"+useMTeffDate+
                           useRTdateRlzd;
     	}
     	else {
     	  origRecTbl = orgTbl;
     	  origRecAlias = "ORG1";
     	  tradeNumSelSql = origRecAlias+".TradeNum";
     	  tradeNumCritSql = " AND MT.TradeNum = "+origRecAlias+".TradeNum"+useMTeffDate;
     	}
     }    
     // LEFT JOIN plus the IS NULL tests keeps only source pairs that have no row in tmpTbl for the
     // same trade and account.
     String finalSql = 
        " INSERT INTO ComErrorTmp "+
        "( RecKey1, TradeNum, TradeAcctNumID, TradeAcctNum, "+
        "InstrTypeCodeID, InstrumentID, IShortName, ExchCodeID, ExchCode, "+
        "FirmCodeID, FirmCode, IsSpread, SpcComCodeID ) "+
        "SELECT DISTINCT "+
          recKey1+", "+  
          tradeNumSelSql+", "+
          origRecAlias+".TradeAcctNumID, "+
          "AC.TradeAcctNum, "+ 
          "MT.InstrTypeCodeID, "+
          "MT.InstrumentID, IM.ShortName, "+
          "MT.ExchCodeID, EM.ExchCode, "+
          "MT.FirmCodeID, FM.FirmCode, MT.IsSpread, "+
          "MT.SpcComCodeID "+
        "FROM "+	
          origRecTbl+" "+origRecAlias+" "+
          "LEFT JOIN "+tmpTbl+" AS TP ON "+
          tradeNumSelSql+" = TP.TradeNum "+
          " AND "+origRecAlias+".TradeAcctNumID = TP.TradeAcctNumID, "+
          "MainTrade MT, "+          
          "AccountMaster AC, "+         
          "InstrMaster IM, "+
          "InstrTypeMaster ITM, "+
          "ExchangeMaster EM, "+
          "FirmMaster FM, "+
          "SpecialComMaster SPM WHERE "+
          "TP.TradeNum IS NULL "+
          "AND TP.TradeAcctNumID IS NULL "+ 
		  " AND "+origRecAlias+".TradeAcctNumID = AC.ID "+
		  " AND "+origRecAlias+".TradeAcctNumID IN "+getAcctList()+
		  tradeNumCritSql+ 
		  "  AND MT.InstrTypeCodeID = ITM.ID "+
          " AND MT.InstrumentID = IM.ID "+
          " AND MT.ExchCodeID = EM.ID "+
          " AND MT.FirmCodeID = FM.ID "+
          " AND MT.SpcComCodeID = SPM.ID "+
          "ORDER BY MT.TradeNum, "+ 
          origRecAlias+".TradeAcctNumID, "+
          " MT.InstrTypeCodeID, "+
          "MT.InstrumentID;";          
     stmt = dbIF.openPrepareConn(finalSql);
     setAcctListValues(stmt);
     dbIF.executePrepareUpdate(stmt);
   }
   catch (Exception e) {
   	  log.error("CommissionObj:insertComErrRecs(): Insert Failed: " + e.toString());
   	  sendLogMsg("Error Occurred During Processing!");
      throw e;
   }
   finally {
     try {dbIF.closePrepareStatement(stmt);} catch (Exception e) {}
     stmt = null;
   }
}

 /*=====================================================================================
 @MethodDesc: This method will report records with missing commission master IDs or
              missing commission rates; missing master IDs are added to CommissionMaster.
 @params:   int checkErrType - type of check being reported
 @return:   1
 =====================================================================================*/
 private final int checkRecExcpt(int checkErrType) throws JMSException, Exception {
   Statement stmt = null;
   ResultSet results = null;
   boolean errFlag = false;
   int retCode = 1;
   try {
     String errHeader = null;
     if (checkErrType == CHECK_NO_COMMASTERID)
        errHeader = "\n ****************  ERROR **********"+
                       " ( Missing COMMISSION MASTER IDS )";
     else errHeader = "\n ****************  ERROR **********"+
                       " ( Missing COMMISSION RATES )";

     // check for any combinations recorded in the error table
     String selSql =
       "SELECT DISTINCT "+
          " CE.TradeNum, CE.TradeAcctNum, CE.IShortName, CE.ExchCode, "+
          "CE.FirmCode, CE.SpcComCodeID, CE.IsSpread "+
       "FROM ComErrorTmp CE WHERE "+
         " CE.RecKey1 = "+recKey1+
       "  ORDER BY CE.TradeAcctNum, CE.TradeNum;";
     stmt = dbIF.openConnection();
     results = dbIF.executeSQLQuery(stmt, selSql);
     // The header goes out once, before the first row.
     while (results.next()) {
       if (errFlag == false) {
         errFlag = true;
         sendLogMsg(errHeader);
       }
       // Each of the seven columns must be non-null; trim on a null value throws and aborts the
       // run.
       String tradeNum = results.getString(1).trim();
       String acctNum = results.getString(2).trim();
       String shortName = results.getString(3).trim();
       String exchCode = results.getString(4).trim();
       String firmCode = results.getString(5).trim();
       results.getString(6).trim();
       results.getString(7).trim();
       sendErrMsg(tradeNum, acctNum, shortName, exchCode,firmCode,  false, false, null);
     }
     if (errFlag) {

       // New masters get a blank RecDesc and HasRateRecs 1. Pass two therefore selects them and,
       // with no rate rows yet, reports them again.
       if (checkErrType == CHECK_NO_COMMASTERID) {
         // insert these into CommissionMaster
         String comMastInsSql =
           "INSERT INTO CommissionMaster "+
           "( RecDesc, TradeAcctNumID, InstrTypeCodeID, InstrumentID, ExchCodeID, "+
           "FirmCodeID, IsSpread, SpcComCodeID, HasRateRecs, IsRecActive, IsUpdateAble, "+
           "IsLocked ) "+
           "SELECT DISTINCT  "+
             "' ', CE.TradeAcctNumID, CE.InstrTypeCodeID, "+
             "CE.InstrumentID, CE.ExchCodeID, CE.FirmCodeID, "+
             "CE.IsSpread, CE.SpcComCodeID, 1, 1, 1, 0 "+
           "FROM ComErrorTmp CE WHERE "+
             " CE.RecKey1 = "+recKey1+";";
         int ret = dbIF.executeSQLUpdate(stmt, comMastInsSql);
         Debug.println("CommissionObj:checkRecExcpt(): Number of ComID's Inserted = ", ret); 
         sendLogMsg("\n\n *************> INFO: [ MISSING COMMISSION_IDS HAVE BEEN ADDED! ] <*********\n");
       }

       // send Final TAG
       sendErrMsg(null, null, null, null, null, false, true, null);
     }
   }
   catch (JMSException jmse) {
     log.error("CommissionObj:checkRecExcpt(): " + jmse.toString());
     throw jmse;
   }
   catch (Exception e) {
     log.error("CommissionObj:checkRecExcpt(): " + e.toString());
     sendLogMsg("Error Occurred During Processing!");
     throw e;
   }
   finally {
     try {dbIF.closeResultSet(results);}
     catch (Exception e) {}
     try {dbIF.closeStatement(stmt);}
     catch (Exception e) {}
     results = null;
     stmt = null;
   }
   return retCode;
 }

 /*=============================================================
   @MethodDesc: This method will insert commission rate
                 records needed for processing.
  ===============================================================*/
 private final int insertRateRecs(int procType) throws JMSException, Exception {
    PreparedStatement stmt = null;
    boolean errFlag = false;
    try {
        String origRecTbl = null;
        String origRecAlias = null;
        String tableTag = null;
        String tradeNumSelSql = null;
        String tradeNumCritSql = null;        
        String openQtySql = null;
        String buyOpenSql = null;
        // create String values used for the SQL insert for each special case (SO, RLZD Buy (Open/Close)
        // or Rlzd Sell (Open/Close)
        String useSOprocDate = " AND SO.ProcDate = '"+procDBDate+"'";
        String useRTdateRlzd = " AND RT.DateRlzd = '"+procDBDate+"'";
        
        // clear map for new expense accruals used in expense processing
        hm_newAccrualExp.clear();
        
        // OpenQty comes from StaticOpen.OpenQty or RealizedTrade.Quantity; IsBuyOpen is the
        // constant 0 for StaticOpen.
        if (procType == PROCESS_COMRATES) {
	        origRecTbl = "StaticOpen";
	        origRecAlias = "SO";
	        tableTag = STATICOPEN_COMRATE_TAG;
	        tradeNumSelSql = origRecAlias+".TradeNum";
	        tradeNumCritSql = " AND "+origRecAlias+".TradeNum = MT.TradeNum"+
	                          useSOprocDate;
	        openQtySql =  origRecAlias+".OpenQty";
	        buyOpenSql = "0";// used only for buy/sell
         }
         else if (procType == PROCESS_RLZD_BUY_COMRATES) {
	         origRecTbl = "RealizedTrade";
	         origRecAlias = "RT";
	         tableTag = RLZDTRADE_BUY_COMRATE_TAG;
	         tradeNumSelSql = origRecAlias+".BuyTradeNum";
	         tradeNumCritSql = " AND "+origRecAlias+".BuyTradeNum = MT.TradeNum"+
	                           useRTdateRlzd;
             openQtySql =  origRecAlias+".Quantity";;   // there is isBuyOpen filed for this case
             buyOpenSql = origRecAlias+".IsBuyOpen";     
         }
         else if (procType == PROCESS_RLZD_SELL_COMRATES) {
	         origRecTbl = "RealizedTrade";
	         origRecAlias = "RT";
	         tableTag = RLZDTRADE_SELL_COMRATE_TAG;
	         tradeNumSelSql = origRecAlias+".SellTradeNum";
	         tradeNumCritSql = " AND "+origRecAlias+".SellTradeNum = MT.TradeNum"+
	                           useRTdateRlzd;
             openQtySql =  origRecAlias+".Quantity";
             buyOpenSql = origRecAlias+".IsBuyOpen";  
         }   
       // Only rate rows whose BegDate to EndDate range covers the processing date are used. Key
       // maps whose two accounts are the same are dropped, and each matching rate row adds its own
       // ComRatesTmp row.
       String finalSql = 
       	  "INSERT INTO ComRatesTmp ( "+
	    	    " RecKey1, RecKey2, TableTag, TradeNum, TradeAcctNumID, TradeAcctNum, OpenQty, "+ 
	    	    " OrderType, TradeDate, EntryDate, SettleDate, TraderIdentID, "+ 
	    	    " DecimalPrice, InstrTypeCodeID, InstrTypeName, InstrumentID, InstrShortName, "+ 
	    	    " IncomeCCYID, IncomeCCY, MultDiv, IsUnrTaxable, "+ 
	    	    " EntShortNameID, ComMasterID, GLAcct1ID, GLAcctType1, "+ 
	    	    " GLAcct2ID, GLAcctType2, BocShortName, FeeCCYID, IsBuyOpen, BLRate, CSRate, "+ 
	    	    " SSRate, SLRate, LimitRate, MarketRate, IsAccrueClose, TaxClassID ) "+
	    	  "SELECT DISTINCT "+ 
	    	    recKey1+", "+origRecAlias+".RecKey2, "+tableTag+", "+
	    	    tradeNumSelSql+", "+ 
	            origRecAlias+".TradeAcctNumID, AC.TradeAcctNum, "+ 
	            openQtySql+", "+
	      		"MT.OrderType,  "+
	      		"MT.TradeDate, MT.EntryDate, MT.SettleDate, MT.TraderIdentID, MT.DecimalPrice,  "+
	      		"MT.InstrTypeCodeID, IT.TypeCode, MT.InstrumentID, IM.ShortName,  "+
	      		"IM.IncomeCurrCodeID, CURM.CurrCode, IM.MultDiv, IM.IsUnrTaxable,  "+
	      		"AC.EntShortNameID, CM.ID, GK1.GLAcct1ID, GT1.AcctType,  "+
	      		"GK1.GLAcct2ID, GT2.AcctType,  "+
	      		"BO.ShortName, CR.FeeCCYID, "+
	      		buyOpenSql+",  "+
	      		"CR.BLRate, CR.CSRate, CR.SSRate, CR.SLRate,  "+
	      		"CR.LimitRate, CR.MarketRate, CR.IsAccrueClose, 1 "+ 
	      	"FROM "+
	      		origRecTbl+" "+origRecAlias+", "+
	      		"MainTrade MT, "+
	      		 "AccountMaster AC,   "+
	      		 "InstrMaster IM,   "+
	      		 "CommissionMaster CM, "+
	      		 "CommissionRate CR,   "+
	      		 "ComBasisMaster BO, "+
	      		 "GLKeyMap GK1,   "+
	      		 "GLAcctMaster GA1, "+
	      		 "GLAcctMaster GA2,   "+
	      		 "GLAcctTypeMaster GT1, "+
	      		 "GLAcctTypeMaster GT2,   "+
	      		 "InstrTypeMaster IT, "+
	      		 "CurrencyMaster CURM "+
	      	"WHERE "+
	      	  origRecAlias+".TradeAcctNumID = AC.ID "+
	      	  "AND "+origRecAlias+".TradeAcctNumID IN"+getAcctList()+
	      	  tradeNumCritSql+
	      	  " AND "+origRecAlias+".TradeAcctNumID = CM.TradeAcctNumID "+
	      	  "AND CM.InstrumentID = MT.InstrumentID "+
	      	  "AND CM.InstrumentID = IM.ID "+
	      	  "AND CM.InstrTypeCodeID = MT.InstrTypeCodeID "+
	      	  "AND CM.InstrTypeCodeID = IT.ID "+
	      	  "AND IM.IncomeCurrCodeID = CURM.ID "+	      	  
	      	  "AND CM.ExchCodeID = MT.ExchCodeID "+
	      	  "AND CM.FirmCodeID = MT.FirmCodeID "+
	      	  "AND CM.IsSpread = MT.IsSpread "+
	      	  "AND CM.SpcComCodeID = MT.SpcComCodeID "+	              	  
	      	  "AND CR.ComMasterID = CM.ID "+
	      	  "AND CR.BocShortNameID = BO.ID "+
	      	  "AND CR.FeeTypeID = GK1.FeeTypeID "+
	      	  "AND GK1.GLAcct1ID = GA1.ID "+
	      	  "AND GK1.GLAcct1ID <> GA2.ID "+
	      	  "AND GK1.GLAcct2ID = GA2.ID "+
	      	  "AND GA1.GLAcctTypeID = GT1.ID "+
	      	  "AND GA2.GLAcctTypeID = GT2.ID "+	    	        	 
	          "AND MT.EffectDate = '"+procDBDate+"' "+
	          "AND CR.BegDate <= '"+procDBDate+"' "+
	          "AND CR.EndDate >= '"+procDBDate+"';";
         stmt = dbIF.openPrepareConn(finalSql);
         setAcctListValues(stmt);
         dbIF.executePrepareUpdate(stmt);
         return 1;
     }
     catch (Exception e) {
   	    log.error("CommissionObj:insertRateRecs(): "+e.toString());
   	    sendLogMsg("Error Occurred During Processing!");
   	    throw e;
     }
     finally {
       try {dbIF.closePrepareStatement(stmt);}
       catch (Exception e) {}
       stmt = null;
     }
   }

 /*=============================================================
   @MethodDesc: This method will determine if any records for
                processing exist.
  ===============================================================*/
 private final int reportRecsToProcess() throws Exception {
   Statement stmt = null;
   ResultSet results = null;
   try {
     // now calculate the number of records we have here, if 0, just report and exit
     String cntSql = "SELECT COUNT(*) FROM ComRatesTmp WHERE RecKey1 = "+recKey1+";";
     int recCnt = 0;
     stmt = dbIF.openConnection();
     results = dbIF.executeSQLQuery(stmt, cntSql);
     // COUNT(*) returns one row, so the total is logged exactly once.
     while (results.next()) {
       recCnt = results.getInt(1);
       String cntMsg = "\n TOTAL RECORDS TO PROCESS = "+recCnt;
       sendLogMsg(cntMsg);
     }
     if (recCnt == 0) return -1;
     try {dbIF.closeStatement(stmt);}
     catch (Exception e) {}
     stmt = null;
     // Make sure delete will remove ALL previously created records!
     String delGLSql =
         "DELETE GL "+   // regardless, cleanup post processed gl rec
         "FROM GeneralLedger GL "+
         "WHERE  GL.TradeAcctNumID "+
         "IN "+getAcctList()+
         " AND GL.EffectDate = '"+procDBDate+"' AND GL.Source = 'OC';";
     // Commission rows ('OC') for the selected accounts and date are removed before new ones are
     // written, so a rerun does not double them.
     PreparedStatement delPS = null;
     try {
       delPS = dbIF.openPrepareConn(delGLSql);
       setAcctListValues(delPS);
       dbIF.executePrepareUpdate(delPS);
       dbIF.closePrepareStatement(delPS);
       delPS = null;
     }
     catch(Exception e) {
       log.error("CommissionObj:reportRecsToProcess(): Delete Failed!: Exception = "+e.toString());
       if (delPS != null) dbIF.closePrepareStatement(delPS);
       stmt = null;	       
       throw e;
     } 
   }
   catch (Exception e) {
     log.error("CommissionObj:reportRecsToProcess(): " + e.toString());
     sendLogMsg("Error Occurred During Processing!");
     throw e;
   }
   finally {
     try {dbIF.closeResultSet(results);}
     catch (Exception e) {}
     try {dbIF.closeStatement(stmt);}
     catch (Exception e) {}
     stmt = null;
     results = null;
   }
   return 1;
 }	     

 /*=====================================================
       @MethodDesc:  This method populate our
                     currencyMap to lookup
                     needed conversion rates
                     from user supplied processing date.
      @Param:  String dateToProc - processing date
      @Return:  none
  =====================================================*/
   private final void buildCurrMap(String dateToProc) throws Exception {
   	 Statement stmt = null;
   	 ResultSet results = null;	 
     try {
     	 String critSql = " AND CVM.RateDate";
     	 String finalSql = null;
         Date procDate = null;
         stmt = dbIF.openConnection();         
         
         if (dateToProc == null) throw 
                              new Exception("Missing Processing Date!");
         // convert date to deal with as a Date object for
         // map
         try {procDate = dateDBFormatter.parse(dateToProc);}
         catch (ParseException e) {}

         finalSql = critSql+" = '"+dateToProc+"';";
			        
         String querySql = 
           "SELECT CURM.CurrCode, CVM.CurrCodeID, CVM.RateDate, CVM.Rate "+
           "FROM ConvRate CVM, CurrencyMaster CURM WHERE CVM.CurrCodeID = CURM.ID"+	           
			finalSql;
         results = dbIF.executeSQLQuery(stmt, querySql);
         if (results != null) {
           while (results.next()) { 
             CurrLookupObj cO = new CurrLookupObj();
             cO.CurrCode =  results.getString(1);
             cO.CurrCodeID = results.getString(2);
             cO.RateDate = results.getDate(3);
	         cO.ConvRate = results.getDouble(4);	           
	         if (cO.RateDate.equals(procDate)) {
	         	 	if (hm_currProcDay1.containsKey(cO.CurrCodeID) == false) {	         		

					Debug.println("CommissionObj:buildCurrMap(): CurrCode = "+cO.CurrCode+
						            ", CurrCodeID = "+cO.CurrCodeID+
						            ", RateDate = "+cO.RateDate+
						            ", ConvRate = "+cO.ConvRate);
	         	    }
	               hm_currProcDay1.put(cO.CurrCodeID, cO);
	         }
           }
         }			
		 Debug.println("Day1 Map Entry Count = "+hm_currProcDay1.size());
       }
     catch (Exception e) {
       log.error("CommissionObj:buildCurrMap(): Exception = "+e.toString());
       hm_currProcDay1.clear();
       throw e;        
     }
     finally {
	   if (results != null) {
	     try {dbIF.closeResultSet(results);} catch (Exception e) {}
	     results = null;
	   }
	   if (stmt != null) {
	     try { dbIF.closeStatement(stmt); } catch (Exception e2) {}
	     stmt = null;
       }
     }         
   }  
 
 private final void processRateRecs() throws JMSException, Exception {
   PreparedStatement ps = null;
   ResultSet results = null;
   PreparedStatement glPS = null;
   double nativeAmt = 0.0;
   boolean saveGLEntry = true;
   double varRate = 0.0;
   try {
     // conversion rates of the processing date, for forex prices
     buildCurrMap(procDBDate);
     glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
     ps = dbIF.openPrepareConn("SELECT * FROM ComRatesTmp WHERE RecKey1 = "+recKey1+";");
     results = dbIF.executePrepareQuery(ps);
     while (results.next()) {
       ratesObj.clearFields();
       ratesObj.populateValues(results);
       saveGLEntry = true;
       nativeAmt = 0.0;
       // The side the trade took picks the rate: a trade still open on its day opened the position
       // (buy long / sell short); a realized buy opened a long or covered a short, a realized sell
       // closed a long or opened a short.
       if (ratesObj.TableTag.equals(STATICOPEN_COMRATE_STR))
         varRate = (ratesObj.OpenQty > 0) ? ratesObj.BLRate : ratesObj.SSRate;
       else if (ratesObj.TableTag.equals(RLZDTRADE_BUY_COMRATE_STR))
         varRate = ratesObj.IsBuyOpen ? ratesObj.BLRate : ratesObj.CSRate;
       else
         varRate = ratesObj.IsBuyOpen ? ratesObj.SLRate : ratesObj.SSRate;
       // no rate found, fall back to the order type rate
       if (varRate == 0.0) {
         if (ratesObj.OrderType.compareTo("Limit") == 0) varRate = ratesObj.LimitRate;
         else if (ratesObj.OrderType.compareTo("MarketRate") == 0) varRate = ratesObj.MarketRate;
       }
       double qty = Math.abs(ratesObj.OpenQty);
       if (varRate == 0.0 && ratesObj.BLRate == 0.0 && ratesObj.CSRate == 0.0 &&
           ratesObj.SSRate == 0.0 && ratesObj.SLRate == 0.0 && ratesObj.LimitRate == 0.0 &&
           ratesObj.MarketRate == 0.0) {
         sendErrMsg(ratesObj.TradeNum, ratesObj.TradeAcctNum, null, null, null, true, true,
                    "Rate Values Are Empty For:");
         saveGLEntry = false;
       }
       else if (ratesObj.BocShortName.equals("PerUnit")) nativeAmt = varRate*qty;
       else if (ratesObj.BocShortName.equals("DlrPerMM")) {
         double decVal = ratesObj.DecimalPrice.doubleValue();
         if (decVal == 0.0) {
           sendErrMsg(ratesObj.TradeNum, ratesObj.TradeAcctNum, null, null, null, true, true,
                      "Decimal Price Is Zero For:");
           saveGLEntry = false;
         }
         // forex instruments use the income currency conversion rate
         else if (ratesObj.InstrTypeName.equalsIgnoreCase("FOREX") ||
                  ratesObj.InstrTypeName.equalsIgnoreCase("FOREXOPT")) {
           CurrLookupObj cO = (CurrLookupObj) hm_currProcDay1.get(String.valueOf(ratesObj.IncomeCCYID));
           if (cO == null) {
             sendErrMsg(ratesObj.TradeNum, ratesObj.TradeAcctNum, ratesObj.InstrShortName, null, null,
                        true, true, "CONVRATE MISSING:");
             saveGLEntry = false;
           }
           else nativeAmt = (qty*cO.ConvRate)/1000000.0*varRate;
         }
         else nativeAmt = ((qty*decVal)/1000000.0)*varRate;
       }
       else if (ratesObj.BocShortName.equals("Per50MM")) nativeAmt = Math.round((qty/50000000.0));
       else if (ratesObj.BocShortName.equals("BasisAdj")) saveGLEntry = false;
       else nativeAmt = varRate*1.0;

       if (saveGLEntry && nativeAmt != 0.0) createGLEntry(glPS, nativeAmt);
     }
   }
   finally {
     if (results != null) try {dbIF.closeResultSet(results);} catch (Exception e) {}
     if (ps != null) try {dbIF.closePrepareStatement(ps);} catch (Exception e) {}
     if (glPS != null) try {dbIF.closePrepareStatement(glPS);} catch (Exception e) {}
   }
 }  
 
   /*========================================================================================
 @MethodDesc: This method will process newly selected expense records for the processing
              date and populate the hm_newAccrualExp hashMap object, which will later be
              used for comparison against existing expense records.  The key is built from
              TradeAcctNumID, TradeNum, FeeCCYID and the accrual liability account.
   @params:   none
   @return:   int - 1 on success, 
                  - -1: exception occurred!
  =========================================================================================*/
 private final int processNewExpAccruals() {
   Statement stmt = null;
   PreparedStatement ps = null;
   ResultSet results = null;
   PreparedStatement glPS = null;
   int retCode = 1;   
   // report non_zero rates
   String noRateErr = "Rate Values Are Empty For:";   
    // report inc_ccy missing value
   String noIncCCYRate = "CONVRATE MISSING:";
   // report instrument_type type fin_forex missing dec_price
   String decPrcErr = "Decimal Price Is Zero For:";
   double varRate = 0.0;
   double nativeAmt = 0.0;
        
      try {    
         	  	  
	  	   /* get our processing date trade records	   */
	       String sqlStr = 
             "SELECT * FROM ComRatesTmp WHERE RecKey1 = "+recKey1+";"; 
	      	
	  	   // clear our ComRatesTmp records
	  	   delComRatesTmpRecs();	  	
		    
		   /*
		     Insert the open StaticOpen records with accruing close rates
		     into ComRatesTmp for the current processing date.
		    */   
		   String useSOprocDate = " AND SO.ProcDate = '"+procDBDate+"'";
	       // ComRatesTmp was just emptied, dropping the rows counted by reportRecsToProcess, so
	       // that report must run before this method.
	       String origRecTbl = "StaticOpen";
		   String origRecAlias = "SO";
		   String tableTag = "'SOT'";
		   String tradeNumSelSql = origRecAlias+".TradeNum";
		   String tradeNumCritSql = " AND "+origRecAlias+".TradeNum = MT.TradeNum"+
		                       useSOprocDate;
		   String openQtySql =  origRecAlias+".OpenQty";
		   String buyOpenSql = "0";		    	   
           String finalSql = 
       	   "INSERT INTO ComRatesTmp ( "+
	    	    " RecKey1, RecKey2, TableTag, TradeNum, TradeAcctNumID, TradeAcctNum, OpenQty, "+ 
	    	    " OrderType, TradeDate, EntryDate, SettleDate, TraderIdentID, "+ 
	    	    " DecimalPrice, InstrTypeCodeID, InstrTypeName, InstrumentID, InstrShortName, "+ 
	    	    " IncomeCCYID, IncomeCCY, MultDiv, IsUnrTaxable, "+ 
	    	    " EntShortNameID, ComMasterID, GLAcct1ID, GLAcctType1, "+ 
	    	    " GLAcct2ID, GLAcctType2, BocShortName, FeeCCYID, IsBuyOpen, BLRate, CSRate, "+ 
	    	    " SSRate, SLRate, LimitRate, MarketRate, IsAccrueClose, TaxClassID ) "+
	    	  "SELECT DISTINCT "+ 
	    	    recKey1+", "+origRecAlias+".RecKey2, "+tableTag+", "+
	    	    tradeNumSelSql+", "+ 
	            origRecAlias+".TradeAcctNumID, AC.TradeAcctNum, "+ 
	            openQtySql+", "+
	      		"MT.OrderType,  "+
	      		"MT.TradeDate, MT.EntryDate, MT.SettleDate, MT.TraderIdentID, MT.DecimalPrice,  "+
	      		"MT.InstrTypeCodeID, IT.TypeCode, MT.InstrumentID, IM.ShortName,  "+
	      		"IM.IncomeCurrCodeID, CURM.CurrCode, IM.MultDiv, IM.IsUnrTaxable,  "+
	      		"AC.EntShortNameID, CM.ID, GK1.GLAcct1ID, GT1.AcctType,  "+
	      		"GK1.GLAcct2ID, GT2.AcctType,  "+
	      		"BO.ShortName, CR.FeeCCYID, "+
	      		buyOpenSql+",  "+
	      		"CR.BLRate, CR.CSRate, CR.SSRate, CR.SLRate,  "+
	      		"CR.LimitRate, CR.MarketRate, CR.IsAccrueClose, 1 "+ 
	      	"FROM "+
	      		origRecTbl+" "+origRecAlias+", "+
	      		"MainTrade MT, "+
	      		 "AccountMaster AC,   "+
	      		 "InstrMaster IM,   "+
	      		 "CommissionMaster CM, "+
	      		 "CommissionRate CR,   "+
	      		 "ComBasisMaster BO, "+
	      		 "GLKeyMap GK1,   "+
	      		 "GLAcctMaster GA1, "+
	      		 "GLAcctMaster GA2,   "+
	      		 "GLAcctTypeMaster GT1, "+
	      		 "GLAcctTypeMaster GT2,   "+
	      		 "InstrTypeMaster IT, "+
	      		 "CurrencyMaster CURM "+
	      	"WHERE "+
	      	  origRecAlias+".TradeAcctNumID = AC.ID "+
	      	  "AND "+origRecAlias+".TradeAcctNumID IN"+getAcctList()+
	      	  tradeNumCritSql+
	      	  " AND "+origRecAlias+".TradeAcctNumID = CM.TradeAcctNumID "+
	      	  "AND CM.InstrumentID = MT.InstrumentID "+
	      	  "AND CM.InstrumentID = IM.ID "+
	      	  "AND CM.InstrTypeCodeID = MT.InstrTypeCodeID "+
	      	  "AND CM.InstrTypeCodeID = IT.ID "+
	      	  "AND IM.IncomeCurrCodeID = CURM.ID "+	      	  
	      	  "AND CM.ExchCodeID = MT.ExchCodeID "+
	      	  "AND CM.FirmCodeID = MT.FirmCodeID "+
	      	  "AND CM.IsSpread = MT.IsSpread "+
	      	  "AND CM.SpcComCodeID = MT.SpcComCodeID "+	              	  
	      	  "AND CR.ComMasterID = CM.ID "+
	      	  "AND CR.IsAccrueClose = 1 "+	      	  
	      	  "AND CR.BocShortNameID = BO.ID "+
	      	  "AND CR.FeeTypeID = GK1.FeeTypeID "+		      	  
	      	  "AND GK1.GLAcct1ID = GA1.ID "+
	      	  "AND GK1.GLAcct1ID <> GA2.ID "+
	      	  "AND GK1.GLAcct2ID = GA2.ID "+
	      	  "AND GA1.GLAcctTypeID = GT1.ID "+
	      	  "AND GA2.GLAcctTypeID = GT2.ID "+
	          "AND CR.BegDate <= '"+procDBDate+"' "+
	          "AND CR.EndDate >= '"+procDBDate+"';";
	  		
	      // This reload keeps only StaticOpen rows whose rate has IsAccrueClose = 1. Unlike
	      // insertRateRecs, MainTrade is not limited to the processing EffectDate here.
	      PreparedStatement insPS = dbIF.openPrepareConn(finalSql);
	      stmt = insPS;
	      setAcctListValues(insPS);
	      dbIF.executePrepareUpdate(insPS);  
	      dbIF.closeStatement(stmt);	  	  	  
		  glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
		  ps = dbIF.openPrepareConn(sqlStr);         	
		  results = dbIF.executePrepareQuery(ps);
		  
		  while (results.next()) {		      
		  	// refresh contents with current values
		  	ratesObj.clearFields();
		  	ratesObj.populateValues(results);
		  	Debug.println("CommissionObj:processNewExpAccruals(): COMRATETMP Record: "+
		  	               " TradeAcctNumID = "+ratesObj.TradeAcctNumID      +
		  	               ", EntShortNameID = "+ratesObj.EntShortNameID+
		  	               ", InstrTypeCodeID = "+ratesObj.InstrTypeCodeID+
		  	               ", InstrTypeName = "+ratesObj.InstrTypeName+
		  	               ", InstrID = "+ratesObj.InstrumentID+
		  	               ", InstrShortName = "+ratesObj.InstrShortName+
		  	               ", IncomeCCYID = "+ratesObj.IncomeCCYID+
		  	               ", IncomeCCY = "+ratesObj.IncomeCCY	);   		            
		    nativeAmt = 0.0;		  	               
		    if (ratesObj.TableTag.equals(STATICOPEN_COMRATE_STR)) {
		   	  // A positive open quantity uses SLRate, and zero or negative uses CSRate. When that
		   	  // rate is 0 the order type decides, matching only the exact strings "Limit" and
		   	  // "MarketRate".
		   	  varRate = 0.0;
		    	// liquidation of static open trade?
		      if (ratesObj.OpenQty > 0) varRate = ratesObj.SLRate;		      
		      else varRate = ratesObj.CSRate; 		      				    			    
		      // no rate found, fall back to the order type rate
		      if (varRate == 0.00) {
		          if (ratesObj.OrderType.compareTo("Limit") == 0 ) 
		   		          varRate = ratesObj.LimitRate;		        
		   	      else if (ratesObj.OrderType.compareTo("MarketRate") == 0) 
		   		          varRate = ratesObj.MarketRate;    		
		      }	        					   				   	   				   								  								   		         
		      // A record is reported only when every rate on it is zero. A zero chosen rate with
		      // some other non-zero rate carries on and normally stops at the zero-amount check
		      // below.
		      if (varRate == 0.0 && ratesObj.BLRate == 0.0 &&
		      	  ratesObj.CSRate == 0.0 && ratesObj.SLRate == 0.0 &&
		      	  ratesObj.SSRate == 0.0 && ratesObj.LimitRate == 0.0 &&
		          ratesObj.MarketRate == 0.0) {
		      	  sendErrMsg(ratesObj.TradeNum, ratesObj.TradeAcctNum, null, null, null,
		         	         true, true, noRateErr);
		         	// report, no accrual for this record
		         	Debug.println("CommissionObj:processNewExpAccruals(): ALL RATES ZERO!");
		         	continue;
		      }
		      // may we proceed?
		      else {		      
		         // The sign of OpenQty only picks the rate above; amounts use its absolute value.
		         double qty = Math.abs(ratesObj.OpenQty);                 
		         // "PerUnit" charges the rate on the quantity: rate 2.5 and quantity -40 give
		         // 100.0. "Per50MM" ignores the rate and rounds the quantity in units of
		         // 50,000,000, so 120,000,000 gives 2, and 20,000,000 gives 0 and is skipped.
		         // "BasisAdj" posts nothing, and any other basis charges the rate once per record.
		         if (ratesObj.BocShortName.equals("PerUnit")) 
		             nativeAmt = varRate*qty;    	
		         else if (ratesObj.BocShortName.equals("DlrPerMM")) {      
		             // "DlrPerMM" applies the rate per million of quantity times price. Quantity
		             // 5,000,000, price 1.2 and rate 10 give 5,000,000 * 1.2 / 1,000,000 * 10 =
		             // 60.0. A zero price is reported and the record skipped, forex included,
		             // because this test comes first.
		             double decVal = ratesObj.DecimalPrice.doubleValue();
		             if (decVal == 0.0) {
		                sendErrMsg(ratesObj.TradeNum, ratesObj.TradeAcctNum, null, null, null,
		                  true, true, decPrcErr);
		                // report and no entry
		                continue;
		            } 
		            // forex instruments use the income currency conversion rate
		            else if (ratesObj.InstrTypeName.equalsIgnoreCase("FOREX") || 
		               ratesObj.InstrTypeName.equalsIgnoreCase("FOREXOPT")) {
		                // no values?
		               if (ratesObj.IncomeCCYID == 1) {
		                   // An income currency ID of 1 counts as missing, the same value buildKey
		                   // rejects.
		                   log.error("CommissionObj:processNewExpAccruals():  No IncomeCCY Found!");
		                   continue;
		               } 
		               // look up the conversion rate in the currency map
		               CurrLookupObj cO = null;	
		               // hm_currProcDay1 is keyed by the currency ID as decimal text, so its keys
		               // must be stored in that same form.
		               String incCCY = String.valueOf(ratesObj.IncomeCCYID);		               
    		              
    		           // get currency information, if not found, report and continue
    		           if (hm_currProcDay1.containsKey(incCCY) == false) {
    		             sendErrMsg(ratesObj.TradeNum, ratesObj.TradeAcctNum, 
    		                        ratesObj.InstrShortName, null, null,
		          	                true, true, noIncCCYRate);
		          	            continue;
		         	        }
		         	        cO = (CurrLookupObj) hm_currProcDay1.get(incCCY);   		              
		                    Debug.println("CommissionObj:processNewExpAccruals(): FOREX/FOREXOPT: "+
		                            	               "CurrCode = "+cO.CurrCode+
		                                            ", CurrCodeID = "+cO.CurrCodeID+
		                                            ", RateDate = "+cO.RateDate+
	    		                                  	", ConvRate = "+cO.ConvRate);		                                 		                              		    
	    		            // Forex uses the conversion rate in place of the price. Quantity
	    		            // 2,000,000, conversion rate 1.5 and rate 8 give 2,000,000 * 1.5 /
	    		            // 1,000,000 * 8 = 24.0.
	    		            nativeAmt = (qty*cO.ConvRate)/1000000.0*varRate;
	    		            Debug.println("CommissionObj:processNewExpAccruals(): FOREX/FOREXOPT: "+
		                	                   " nativeAmt = "+nativeAmt);              		              
		                  } // end else
		              else  // non forex		  			
	    	                  nativeAmt = ((qty*decVal)/1000000.0)*varRate;                                                                            
		          }    
		          else if (ratesObj.BocShortName.equals("Per50MM")) 
		                  nativeAmt = Math.round((qty/50000000.0));		
		          else if (ratesObj.BocShortName.equals("BasisAdj")) continue;   	  	
				  else nativeAmt = varRate*1.0;
				  
				  // A zero amount creates no map entry, so it can never match an existing accrual.
				  if (nativeAmt == 0.0) {
                     Debug.println("CommissionObj:processNewExpAccruals():  "+
                                   "NATIVE_AMT = ZERO");                     
                     continue;
                  }	  
	          }   // end else gather nativeAmt          
	          // get our key value and place information into the map for later comparison           
              String keyVal = buildKey(ratesObj.TradeAcctNumID, ratesObj.TradeNum, ratesObj.FeeCCYID);		      
		      if (keyVal != null) {
		      	// Rows with the same account, trade and fee currency add into one total; 60.0 and
		      	// 24.0 give one entry of 84.0.
		      	if (hm_newAccrualExp.containsKey(keyVal)) {
		      		// get our current object
		      		AccrRateObj tmpObj = 
	    		           (AccrRateObj) hm_newAccrualExp.get(keyVal);
		      		if (tmpObj != null) {
		      		  Debug.println("CommissionObj:processNewExpAccruals():"+
					               " ***>> EXISTING OBJECT FOUND: "+
					               " KEY = "+keyVal+
					              ", m_sumTotal = "+tmpObj.m_sumTotal+
					              ", nativeAmt = "+nativeAmt);
				      tmpObj.m_sumTotal = tmpObj.m_sumTotal + nativeAmt;
				      Debug.println("CommissionObj:processNewExpAccruals(): "+
					                "***>> AFTER TOTAL CHANGED: "+
					               " KEY = "+keyVal+
					              ", m_sumTotal = "+tmpObj.m_sumTotal);
		      		}
		      		else log.error("CommissionObj:processNewExpAccruals(): "+
		      		" Retrieval Of Existing Object Failed!");		      		
		      	}
		      	else {
		      	  AccrRateObj tmpObj = new AccrRateObj(ratesObj.TradeAcctNumID, ratesObj.TradeNum,
		                                        ratesObj.FeeCCYID, ratesObj.EntShortNameID,
		                                        ratesObj.IsUnrTaxable, nativeAmt);
		          if (tmpObj != null) {
		          	hm_newAccrualExp.put(keyVal, tmpObj);
		          	Debug.println("CommissionObj:processNewExpAccruals(): "+
		          	                " >>>>> [NEW ACCR_RATE_OBJ ADDED]: "+
		                            " Key = "+ keyVal+
		                            ", TradeAcctNumID = " + ratesObj.TradeAcctNumID+
	      		                    ", EntShortNameID = " + ratesObj.EntShortNameID+
                                    ", InstrTypeCodeID = " + ratesObj.InstrTypeCodeID+
                                    ", InstrTypeName = " + ratesObj.InstrTypeName+
		                            ", InstrID = " + ratesObj.InstrumentID+
		                            ", InstrShortName = " + ratesObj.InstrShortName+		                                
		                            ", FeeCCYID = " + ratesObj.FeeCCYID+
		                            ", NativeAmt = "+nativeAmt);
		          }
		          else log.error("CommissionObj:processNewExpAccruals(): "+
		             "FATAL ERROR: AccrRateObj Creation Failed!");
		   	    }
		      } 
		      else log.error("CommissionObj:processNewExpAccruals(): "+
		                     " ERROR: KeyValue Generated Is NULL!");	  
		    }
		    else log.error("CommissionObj:processNewExpAccurals(): "+
		                       " Record Is Not From StaticOpen!");
	     } // end while       
      }  	        
      catch (Exception e) {
        log.error("CommissionObj:processNewExpAccruals(): " + e.toString());
        // After an exception the map may hold only part of the records, and processComRates then
        // skips both comparison steps.
        retCode = -1;       
      }
	  if (results != null) {
	     try {dbIF.closeResultSet(results);} catch (Exception e) {}
	     results = null;
	  }	    
	  if (ps != null) {
	     try {dbIF.closePrepareStatement(ps);} catch (Exception e) {}
	     ps = null;
	  }
	  if (glPS != null) {
		 try {dbIF.closePrepareStatement(glPS);} catch (Exception e) {}
	     glPS = null;
	  }	
	  int siz = hm_newAccrualExp.size();
	  Debug.println("CommissionObj:processRateRecs():  "+
	                "New Accrual HashMap Size = "+siz);	  
	  return retCode;        
 }  
 
   /*========================================================================
   @MethodDesc: This method will build our unique key to be used during data
                comparing of new accrual hashMap object with existing
                accrual records.
   @params:    New and existing record of common value are used to build up the
               key string.
   @return:    null , if any value is missing    
               <String>
  =========================================================================*/
 private final String buildKey(int tradeAcctNumID, String tradeNum, int currCodeID) {
   // Returns null when the account or currency ID is 1, the trade number is null, or
   // buildFeeTypeMap found no liability account. Callers drop such records.
   if (tradeAcctNumID == 1 || tradeNum == null || currCodeID == 1 || defAccrLiAcctID == null) {
   	 return null;   	 
	}	
	String sTradeAcctNumID = String.valueOf(tradeAcctNumID);	
	String sCurrCodeID = String.valueOf(currCodeID);	
	// The parts are joined with no separator. For example, account 12, trade "A45", currency 6 and
	// liability account "78" give "12A45678".
	return sTradeAcctNumID+tradeNum+sCurrCodeID+defAccrLiAcctID;				
 }   
  /*========================================================================
   @MethodDesc: All accrual records here would not have had a matching
                existing accrual record found; GL records are created
                for each one that was not yet processed.
   @params:    HashMap hm_newAccrualExp - global
   @return:    int - 1 on success, 
                   - -1: exception occurred!
  =========================================================================*/
   private final int procRemainNewExpRecs() {
     PreparedStatement glPS = null;
     int retCode = 1;
     try {
     	// This runs after processExistAccruals. Only entries it left unmarked, meaning keys with
     	// no earlier accrual balance, are posted here, and zero totals are skipped. An exception
     	// ends the loop and gives -1.
     	int siz = hm_newAccrualExp.size();
     	// leave, no records found to process
     	Set keySet = null;
     	Object [] setVals = null;
     	AccrRateObj tmpObj = null;
     	if (siz > 0) {
     	  glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
     	  keySet = hm_newAccrualExp.keySet();
     	  setVals = keySet.toArray();
     	  int arrSiz = setVals.length;
     	  for (int i=0; i < arrSiz; i++) {
     	  	tmpObj = (AccrRateObj) hm_newAccrualExp.get(setVals[i]);
     	  	// new accrual exp record is present, but never matched an existing accrual record
     	  	if (tmpObj.m_IsProcessed == false) {
     	  	  Debug.println("CommissionObj:procRemainNewExpRecs():  "+
     	  	                "New Expense Record: NOT_PREVIOUSLY_PROCESSED!");			     	  	                   	  	                
			  Debug.println("CommissionObj:procRemainNewExpRecs():  "+
			                "CREATE GL RECORDS FOR: " +
			        tmpObj.m_TradeNum + ", "+
			        tmpObj.m_TradeAcctNumID + ", "+
			        tmpObj.m_CurrCodeID + ", "+
			                "SumAmt = "+tmpObj.m_sumTotal);			 		         
		      // create the accrual entries for any non-zero amount
		      if (tmpObj.m_sumTotal != 0.0) {			        
    		     createAccrualGLRecs(glPS, tmpObj.m_TradeNum, tmpObj.m_TradeAcctNumID, tmpObj.m_InvestEntID,
    	                        tmpObj.m_CurrCodeID, tmpObj.m_IsUnrTaxable, tmpObj.m_sumTotal);
    		  }		            
	        } // end if
	        else {
	       	  Debug.println("CommissionObj:procRemainNewExpRecs():  "+
	       	                "New Expense Record: PREVIOUSLY PROCESSED!");	                   	  	                
		      Debug.println("CommissionObj:procRemainNewExpRecs():  "+
		             "m_TradeNum = "+ tmpObj.m_TradeNum +
		             ", m_TradeAcctNumID = " + tmpObj.m_TradeAcctNumID +
		             ", m_CurrCodeID = " + tmpObj.m_CurrCodeID +
		             ", m_SumTotal = "+ tmpObj.m_sumTotal +
		             ", m_IsProcessed = " +
		             tmpObj.m_IsProcessed);		            
	        }  
	  	  }  // end for
	    } // end if  siz > 0  
     }
     catch (Exception e) {
       log.error("CommissionObj:procRemainNewExpRecs(): " + e.toString());
       retCode = -1;
     }
		
	 if (glPS != null) {
       try {dbIF.closePrepareStatement(glPS);} catch (Exception e) {}
       glPS = null;
	 }		   
	 return retCode;
   }  
   
   /*==============================================================================
    @MethodDesc: This method will delete any previous accrual records (Source 'AC')
                 of the selected accounts for the current processing date, allowing
                 processing to be run again for the same date.
    @params:   
    @return:   int - 1 on success, 
               -1 for any exceptions
   ===============================================================================*/
   private final int delExistAccruals() {
   	 PreparedStatement stmt = null;
   	 int retCode = 1;
   	 try {     	  
         // This removes the 'AC' rows of the selected accounts dated on the processing date, so a
         // rerun for the same date starts from their balances of earlier dates. Other accounts
         // keep theirs.
         String delSql = "DELETE FROM GeneralLedger "+
                         "WHERE TradeAcctNumID IN "+getAcctList()+
                         " AND Source = 'AC' AND EffectDate = '"+procDBDate+"';";	
         stmt = dbIF.openPrepareConn(delSql);
         setAcctListValues(stmt);
         int delRet = dbIF.executePrepareUpdate(stmt);  	  	      
         Debug.println("CommissionObj:delExistAccruals(): Delete RetCode = "+ delRet);
       }  	        
       catch (Exception e) {
         log.error("CommissionObj:delExistAccruals(): " + e.toString());
         retCode = -1;       
       }
       if (stmt != null) {
         try{dbIF.closeStatement(stmt);} catch (Exception e) {}
       stmt = null;
       }
       return retCode;
   }			 
  /*=====================================================================================================
  @MethodDes:  Sums existing accrual liability records on or before the processing date, grouped by
               TradeAcctNumID, TradeNum, GL account and CurrCodeID.  The key is built in the same
               manner as for the new accruals.
               
               1.  If we find a matching new accrual not yet processed, mark it as processed and create
                   an entry for the sum of the existing and the new amount, if not zero.
               2.  If no match, create an entry for the existing sum amount, if not zero.
               Returns 1 on success, -1 when an exception occurred.
  =====================================================================================================*/
  private final int processExistAccruals() {
  	 int retCode = 1;
  	 PreparedStatement stmt = null;
  	 ResultSet results = null;
  	 PreparedStatement glPS = null;
  	 String source = null;
  	 Date effectDate = null;
  	 String tradeNum = null;
  	 int tradeAcctNumID = 1;
  	 int entShortNameID = 1;
  	 int feeCCYID = 1;
  	 String acctType = null;
  	 boolean isTaxable = false;
  	 double sumAmt = 0.0;
  	 String keyVal = null;
  	 boolean recFnd = false;
  	 try {      
         // This runs after delExistAccruals, so EffectDate <= the processing date sums only
         // earlier dates. Only the selected accounts' rows on the default accrual liability account
         // are read, grouped per account, trade, GL account and currency.
         String existAccrSql = 
            "SELECT GL.Source, GL.EffectDate, GL.TradeNum, GL.TradeAcctNumID, GL.EntShortNameID, "+
               "GL.CurrCodeID, SUM(GL.NativeAmount), GAT.AcctType, GL.IsTaxable "+
            "FROM GeneralLedger GL "+
               "LEFT JOIN GLAcctMaster AS GAM ON GL.GLAcctNumID = GAM.ID "+
               "LEFT JOIN GLAcctTypeMaster AS GAT ON GAM.GLACCTTYPEID = GAT.ID "+
            "WHERE GL.TradeAcctNumID IN "+getAcctList()+
               " AND GL.Source = 'AC' AND GL.GLAcctNumID = "+defAccrLiAcctID+
               " AND GAT.AcctType = 'Li' AND GL.EffectDate <= '"+procDBDate+"' GROUP BY GL.TradeAcctNumID, "+
               "GL.TradeNum, GL.GLAcctNumID, GL.CurrCodeID ORDER BY GL.TradeAcctNumID, GL.TradeNum, "+
               "GL.GLAcctNumID, GL.CurrCodeID;";	               
        stmt = dbIF.openPrepareConn(existAccrSql);
        setAcctListValues(stmt);
        glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
        results = dbIF.executePrepareQuery(stmt);
        while (results.next()) {
          recFnd = true;
          sumAmt = 0.0;
          keyVal = null;
          source = results.getString(1);
          effectDate = results.getDate(2);          
          tradeNum = results.getString(3);
          tradeAcctNumID = results.getInt(4);
          entShortNameID = results.getInt(5);
          feeCCYID = results.getInt(6);
          sumAmt = results.getDouble(7);
          acctType = results.getString(8);
          isTaxable = results.getBoolean(9);
	  	  // The key must be built exactly as in processNewExpAccruals, or an existing balance
	  	  // never finds its new accrual.
	  	  keyVal =  buildKey(tradeAcctNumID, tradeNum, feeCCYID);		  	    	
	  	  Debug.println("CommissionObj:processExistAccruals(): "+
				 " ####> [ EXIST_EXP RECORD ]: "+           		      
		           "  Key = "+keyVal+ 	    
	               ", Source = "+source+
	               ", EffectDate = "+ effectDate.toString() +
	               ", TradeNum = "+tradeNum+      		      
	               ", TradeAcctNumID = "+tradeAcctNumID+	              
	               ", EntShortNameID = "+entShortNameID+
	               ", FeeCCYID = "+feeCCYID+
	               ", SumNativeAmt = "+sumAmt+
	               ", AcctType = "+acctType+
	               ", IsTaxable = "+isTaxable);		               	               
	  	 // had previous record, match found
	  	 if (hm_newAccrualExp.containsKey(keyVal)) {
	  	   Debug.println("CommissionObj:processExistAccruals(): "+
	                            " [ **>> EXISTING NEW_EXP <<** ]: "+
	                            " KeyVal = "+keyVal); 
	  	   AccrRateObj tmpObj =  
	  	            (AccrRateObj) hm_newAccrualExp.get(keyVal); 
               // A second existing group with the same key is only logged. The new amount is
               // applied once, against the first group read.
               if (tmpObj.m_IsProcessed) {
                 // duplicate existing expense record found					            
				 log.error("CommissionObj:processExistAccruals(): "+
                    " [ **>> DUPLICATE EXIST_EXP RECORD <<** ]");
               }                  	            
	           else {
	  	          tmpObj.m_IsProcessed = true;						  	  			
		  	      // combine the existing and the new amount
		  	      double diffAmt = sumAmt + tmpObj.m_sumTotal;
		  	      Debug.println("CommissionObj:processExistAccruals(): "+
		   	                    "Difference_Amt = "+diffAmt);		  	                  		  	             		   		      
		  	      if (diffAmt != 0.0) {
		  	        Debug.println("CommissionObj:processExistAccruals():  Difference_Amt NOT ZERO = " + diffAmt);		  	            	
		  	        createAccrualGLRecs(glPS, tmpObj.m_TradeNum, tmpObj.m_TradeAcctNumID, tmpObj.m_InvestEntID,
		                        tmpObj.m_CurrCodeID, tmpObj.m_IsUnrTaxable, diffAmt);
		  	      }	  	      
	  	      } 
	       }
	       // no match found
	       else {
	 	     Debug.println("CommissionObj:processExistAccruals():  [ ** NO NEW_EXP MATCH FOUND **]: "+
	                   " KeyVal = "+keyVal+
	                   ", Sum_Amt = "+ sumAmt);	                           	   	         	 	            	 	         	
	 	     // nothing matches, just make a final adjusting entry for Sum_Amt
	 	     if (sumAmt != 0.0) {
    	       Debug.println("CommissionObj:processExistAccruals():  SumAmt NOT ZERO = " + sumAmt);	 	              	 	              	 	             
	 	       boolean isUnrTaxable = false;
	 	       if (isTaxable) {
	 	          isUnrTaxable = true;
	 	       }
	 	       else  
	 		       isUnrTaxable = false;
	 	       createAccrualGLRecs(glPS, tradeNum, tradeAcctNumID, entShortNameID,
                        feeCCYID, isUnrTaxable, sumAmt);                        
	         } 
	      }
        } // end while  existing accruals
        if (recFnd == false) {
          Debug.println("CommissionObj:processExistAccruals(): [ **>> WARNING <<** ]:"+
                	          " No \"Existing Expense\""+
                	          " Records For Processing Date = "+procDBDate);          
        }
     }  	        
     catch (Exception e) {
        log.error("CommissionObj:processExistAccruals(): " + e.toString());
        retCode = -1;
     }
	 if (results != null) {
       try {dbIF.closeResultSet(results);} catch (Exception e) {}
       results = null;
	 }	  
	 if (glPS != null) {
	   try {dbIF.closePrepareStatement(glPS);} catch (Exception e) {}
       glPS = null;
	 }	 
     if (stmt != null) {
       try{dbIF.closeStatement(stmt);} catch (Exception e) {}
       stmt = null;
     }
     source = null;
     effectDate = null;
     tradeNum = null;
     acctType = null;
     return retCode;
  }                       
	 
  /*===========================================================================================
  @MethodDesc:  This method will create the expense and liability accrual records for the
                given amount; amounts smaller than 0.0000000001 are skipped.
  ============================================================================================*/
   private final void createAccrualGLRecs(PreparedStatement glPS, String tradeNum, 
                                int tradeAcctNumID, int entShortNameID,
                                int feeCCYID, boolean IsUnrTaxable, double diffAmt) throws Exception {                        
   	  try {   	     
         // Amounts whose absolute value is below 0.0000000001, such as a leftover of
         // 0.00000000005, post nothing.
         double tmpDiffAmt = Math.abs(diffAmt);
         // treat amounts below 0.0000000001 as zero
         if (tmpDiffAmt < .0000000001) {
         	Debug.println("CommissionObj:createAccrualGLRecs():  [ >>*** DIFF_AMT LESS THAN: 0.0000000001 <<*** "+
         	               "]:  DiffAmt Argument = "+ diffAmt +
         	               " ABS(diffAmt) = "+tmpDiffAmt);
         	return;
         }
         // else continue processing	
  		 glObj1.clearFlds();
  		 glObj2.clearFlds();
  		 
         String entryDate = dateTimeFormatter.format(new java.util.Date(System.currentTimeMillis()));         
	  	   // records in this method use same values for both
	  	   // ledger entries!
  		 // entry date
  		 glObj1.setValue(16, entryDate);
  		 // effect date
  		 glObj1.setValue(15, procDBDate);
  		 glObj1.setValue(17, "1");
  		 // source
  		 glObj1.setValue(5, "AC");
  		 // entity ID
  		 glObj1.setValue(12, Integer.toString(entShortNameID));
  		 // trade number
  		 glObj1.setValue(6, tradeNum);
  		 // account numID
  		 glObj1.setValue(8, Integer.toString(tradeAcctNumID));
  		 // entry user Ident
  		 glObj1.setValue(10, "1");
  		 // currency codeID
  		 glObj1.setValue(20, Integer.toString(feeCCYID));
  		 // tax class
  		 glObj1.setValue(11, "1");
  		 glObj1.setValue(24, "true");
  		 // get uniqNum for our next transaction!
  		 long JeNum = uIF.getUniqNum();
  		 glObj1.setValue(3,Long.toString(JeNum));
  		 if (IsUnrTaxable) 
  		    glObj1.setValue(25, "true");
  		 else 
  		    glObj1.setValue(25, "false");   		 
  		 for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));
  		 // first entry: native amount and expense account
  		 glObj1.setValue(18, 
  		                                          Double.toString(diffAmt));
  		 glObj1.setValue(9,defAccrExpAcctID);  		                                            
  		 // second entry: negated amount and liability account
  		 double tmpAmt = diffAmt*-1;
  		 glObj2.setValue(18, 
  		                                          Double.toString(tmpAmt));
  		 glObj2.setValue(9,defAccrLiAcctID); 
  		 
  		 glExp = glObj1;
  		 glLi = glObj2;
  		 saveGLEntry(glPS, glExp, glLi, null,  null);  		 		                                        		                                                                      		
       }  	        
       catch (Exception e) {
         throw e;
	  	}
	    glObj1.clearFlds();
	    glObj2.clearFlds(); 
   }     							            	   
 /*=============================================================================
  @MethodDesc:   This method will created both exp/liability records for 
                 the current rate record, based upon from side/to side 
  @params:       PreparedStatement glPS - used to exec save
                 double nativeAmt - nativeAmount of current accrual rate
 ==============================================================================*/
 private final void createGLEntry(PreparedStatement glPS,
                                  double nativeAmt) throws Exception {
   boolean makeXtraGL = false;
   try { 	
	  	glObj1.clearFlds();
	  	glObj2.clearFlds();
	  	String entryDate = dateTimeFormatter.format(ratesObj.EntryDate);     	 	              
	  	
	  	// effect date
		glObj1.setValue(15, procDBDate);
		
	    // entry date
		glObj1.setValue(16, entryDate);
		
		// trader identID
		glObj1.setValue(17, Integer.toString(ratesObj.TraderIdentID));
		
		// source
		glObj1.setValue(5, "OC");
		
		// entity ID
		glObj1.setValue(12, Integer.toString(ratesObj.EntShortNameID));
	
		// trade number
		glObj1.setValue(6, ratesObj.TradeNum);
	
		// account numID
		glObj1.setValue(8, Integer.toString(ratesObj.TradeAcctNumID));
		
		// entry user Ident
		glObj1.setValue(10, Integer.toString(ratesObj.TraderIdentID));
		// currency codeID
		glObj1.setValue(20, Integer.toString(ratesObj.FeeCCYID));
		glObj1.setValue(24, "true");
		// get uniqNum for our next transaction!
		long JeNum = uIF.getUniqNum();
		glObj1.setValue(3,Long.toString(JeNum));
	    if (ratesObj.IsUnrTaxable) glObj1.setValue(25, "true");
	    else glObj1.setValue(25, "false");	   				
	    // both lines of the entry carry its common fields
	    for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));
	    if (ratesObj.GLAcctType1.equals("Ex")) {
	       // fields and values for 1st line
	       // taxCode
		   glObj1.setValue(11, Integer.toString(ratesObj.TaxClassID));		   
	  	   // nativeAmt
	  	   glObj1.setValue(18, Double.toString(nativeAmt));	    	    		
		   // glAcctNumID
		   glObj1.setValue(9,Integer.toString(ratesObj.GLAcct1ID));	    		  
	       
	       // fields and values for 2nd line
	       double tmpAmt = nativeAmt*-1;
 		   glObj2.setValue(18, Double.toString(tmpAmt));
 		   // and glAcct 2ID
 		   glObj2.setValue(9,Integer.toString(ratesObj.GLAcct2ID));
	  	   glExp = glObj1;
	  	   glLi = glObj2;
		   if (ratesObj.GLAcctType2.equals("Li") && ratesObj.IsAccrueClose) {
		   	 // extra liability and asset entries for accrual close
		   	 glLi2.clearFlds();
		   	 glAs.clearFlds();
		   	 setNewEntryCols(nativeAmt); 
		  	 makeXtraGL = true;		    		   	 
	  	   }	  	   		   
	    }
	    else if (ratesObj.GLAcctType2.equals("Ex")) {
	      // fields and values for 1st lines
		  glObj2.setValue(11, 
	                                    Integer.toString(ratesObj.TaxClassID));
	      glObj2.setValue(18, 
		                                    Double.toString(nativeAmt));
		  // now glAcct2ID of output!
		  glObj2.setValue(9, 
            Integer.toString(ratesObj.GLAcct2ID));
          // and fields and values for 2nd line
          double tmpAmt = nativeAmt*-1;
 		  glObj1.setValue(18, Double.toString(tmpAmt));
 		  // and glAcct 1ID
 		  glObj1.setValue(9,Integer.toString(ratesObj.GLAcct1ID));	
	  	  glExp = glObj2;
	  	  glLi = glObj1;
		  if (ratesObj.GLAcctType1.equals("Li") && ratesObj.IsAccrueClose) {
		  	 // extra asset entry for accrual close
		  	 glAs.clearFlds();
		  	 setNewEntryCols(nativeAmt); 
	  	  	 makeXtraGL = true;    		   	 	  	     		   
	  	  }	  	   		   
	    }	    
	    if (makeXtraGL) saveGLEntry(glPS, glExp, glLi, glLi2, glAs);
	    else saveGLEntry(glPS, glExp, glLi, null, null);	    	  		   
    }  	        
    catch (Exception e) {
      throw e;
    }
	glObj1.clearFlds();
	glObj2.clearFlds();
	glLi2.clearFlds();
	glAs.clearFlds();
	makeXtraGL = false;	   					      		
 }				            
     
   /*===========================================================================================
   @MethodDesc: to acknowledge accrual close, set the values of the additional
                liability entry and the asset entry on the default asset account,
                both effective on the settle date.
   ============================================================================================*/
   private final void setNewEntryCols(double nativeAmt) throws Exception {
     // both start as the liability line: its common fields, account and negated amount
     for (int i = 3; i <= 31; i++) { glLi2.setValue(i, glLi.getValue(i)); glAs.setValue(i, glLi.getValue(i)); }
     // fields and values for 2nd Liab line
     long JeNum = uIF.getUniqNum();
	  // JENumID add!  		 
	  glLi2.setValue(3,Long.toString(JeNum));		 
  	  // nativeAmt
  	  glLi2.setValue(18, Double.toString(nativeAmt));		    	    		
	  // effect date = settle date
      glLi2.setValue(15, dateDspFormatter.format(ratesObj.SettleDate));
	  // tax class
	  glLi2.setValue(11, "1");
	  glLi2.setValue(25, "false");	    		  	
	  glLi2.setValue(24, "false");
	  glLi2.setValue(3,Long.toString(JeNum));		 
	  // asset (payable)  line
	  glAs.setValue(3,Long.toString(JeNum));		 
	  // effect date = settle date
	  glAs.setValue(15, dateDspFormatter.format(ratesObj.SettleDate));
	  // asset account
	  glAs.setValue(9, defAssetAcct);
	  // tax class
	  glAs.setValue(11, "1");
	  glAs.setValue(25, "false");	    		  	
	  glAs.setValue(24, "false");
   }   
 
  /*===================================================================
  @MethodDesc: This method will save the current GL entry.
  @params:  PreparedStatement glPS - used to exec save
            GeneralLedger - has set field values
  @return:  none
  =================================================================*/
  private final void saveGLEntry(PreparedStatement glPS, 
                                 GeneralLedger expGL, 
                                 GeneralLedger liGL,
                                 GeneralLedger li2GL, 
                                 GeneralLedger asGL) throws Exception {
    // Two rows by default; four only when both li2GL and asGL are given.
    int loopCnt = 2;
    if (li2GL != null && asGL != null) loopCnt = loopCnt + 2;
    GeneralLedger glTmp = null;

    try {
      for (int i=0; i < loopCnt; i++) {
        switch(i) {
          case 0:
            glTmp = expGL;
          break;
          case 1:
            glTmp = liGL;
          break;
          case 2:
            glTmp = li2GL;
          break;
          case 3:
            glTmp = asGL;
          break;
          default:
        }
        try {
          // set miscellaneous values
          glTmp.setValue(1, recKey1_str);
          glTmp.setValue(2, Long.toString(uIF.getUniqNum()));
          glTmp.setValue(28, "System: Commission Expense");
          // assign values to prepare stmt
          glTmp.setPrepareValues(glPS);
          dbIF.executePrepareUpdate(glPS);
          glTmp = null;
        }
        catch (SQLException sqle) {
          try {
            int ret = processError(sqle);
            if (ret == -1062) processDupKey(glTmp, glPS);
            else {
              log.error("CommissionObj():saveGLEntry(): "+sqle.toString());
              throw sqle;
            }
          }
          catch (Exception e) {
            log.error("CommissionObj():saveGLEntry(): "+e.toString());
            throw e;
          }
        }
      }
    }
    catch (Exception e) {
      log.error("CommissionObj():saveGLEntry(): "+e.toString());
      throw e;
    }
  }
  
 /*=============================================================
  @MethodDesc: This method will handle any duplicate keys
                encountered during tbl insert.
 ===============================================================*/
 private final short processDupKey(GeneralLedger glTmp, PreparedStatement ps) throws Exception {
   boolean loopFlg = true;
   short loopCnt = 0;

   // Each retry draws a new value from uIF. There are at most eight retries after the first
   // failure, and the eighth duplicate throws. Any non-duplicate error is rethrown at once.
   while (loopFlg) {
     // refresh key2 and use existing key1 to try again
     glTmp.setValue(2, Long.toString(uIF.getUniqNum()));
     try {
       glTmp.setPrepareValues(ps);
       dbIF.executePrepareUpdate(ps);
       loopFlg = false;
     }
     catch (SQLException sqle) {
       short ret = processError(sqle);
       if (ret != -1062) throw sqle;
       else {
         if (loopCnt > 6) {
           log.error("CommissionObj:processDupKey(): Duplicate RecKey Error!");
           throw sqle;
         }
       }
       // still have some tries to go!
     }
       loopCnt++;
   }
   return 1;
 }

 /*====================================================================
 @MethodDesc: This method will map SQL exceptions to an error code;
              -1062 for duplicate keys, -1 otherwise.
 @params:    SQLException sqle
 @return:    short:  error code value
 ======================================================================*/
 private final short processError(SQLException sqle) {
   int errCode = 0;

   // The vendor error code is negated, so 1062 becomes -1062; every other code, 0 included, maps
   // to -1.
   errCode = (sqle.getErrorCode() * -1);
   if (errCode == -1062) return -1062;
   else return -1;
 }

 /*============================================================================
 @MethodDesc: This method will send an error log message built from the given
               values to the client listening thread.
 @return:
 =============================================================================*/
 private final void sendErrMsg(String tradeNum, String acctNum,
                               String shortName, String exchCode, String firmCode,
                               boolean addHeader, boolean addTrail, String prefixTxt) throws JMSException, Exception {
   String errTrail = " \n****************  END ERROR *******************";
   String errHeader = null;   
   // Builds one message in sb: an optional header with prefixTxt in parentheses, then only the
   // non-null fields ("NoValue" for empty text), then the trailer. With every value null and
   // addTrail true, only the closing line is sent.
   if (addHeader) {
   	 errHeader = "\n ****************  ERROR *********";
   	 sb.append(errHeader);
	 if (prefixTxt != null) sb.append(" ( "+ prefixTxt + " )\n");
	 else sb.append("*********");
   }
   
   
	 if (tradeNum != null) {
	   if (tradeNum.length() > 0) sb.append(" TRADE: "+tradeNum);       
       else sb.append(" TRADE: NoValue");
       sb.append("\t");
	 }
	 if (acctNum != null) {
	   if (acctNum.length() > 0) sb.append(" ACCT: "+acctNum);       
       else sb.append(" ACCT: NoValue");
       sb.append("\t");
	 }
	 if (shortName != null) {
	   if (shortName.length() > 0) sb.append("INSTR: "+shortName);
       else sb.append("INSTR: NoValue");
       sb.append("\t");
	 }
	 if (exchCode != null) {
	   if (exchCode.length() > 0) sb.append(" EXCH: "+exchCode);
       else sb.append(" EXCH: NoValue");
       sb.append("\t");
	 }
	 if (firmCode != null) {
	   if (firmCode.length() > 0) sb.append(" FIRM: "+firmCode);
       else sb.append(" FIRM: NoValue");    
	 }
	
   // last line, close between log msgs used!
   if (addTrail) sb.append(errTrail);   
   // sb is reset only after a send.
   if (sb.length() > 0) {
     sendLogMsg(sb.toString());
     sb.setLength(0);
   }
 }
 
  /*====================================================================
  @MethodDesc: This method will build the parenthesized parameter list used
               in SQL IN clauses, for the account values in aL_retList.
  ======================================================================*/
  private final void buildAcctList(boolean IsCharList) throws Exception { 
    // Keeps the text before " -" in each entry, so "1001 - Main" binds "1001". Three entries give
    // "(?, ?, ?)" and none give "()". ab and aL_acctCodes must stay in step, because one value is
    // bound per "?".
    String acctCode = null;	      
    ab.setLength(0);
    aL_acctCodes.clear();
    ab.append("(");	
	int len = aL_retList.size();
	for (int i=0; i < len; i++) {		
		String tmpStr = (String) aL_retList.get(i);
		int pos = tmpStr.indexOf(" -");
        if (pos != -1)	acctCode =  tmpStr.substring(0, pos); 
        else acctCode = tmpStr;
        aL_acctCodes.add(acctCode);
        ab.append("?");
        if (i+1 != len) ab.append(", ");
    }
    ab.append(")");         
  }	 		 			                                  
  
  /*====================================================================
  @MethodDesc: This method will return the current account list string
  @params:    none
  @return:    String: parameter list of selected accounts for processing
  ======================================================================*/
   private final String getAcctList() {
	// Null only before buildAcctList has run; after that it is at least "()".
	if (ab.length() > 0) return ab.toString();
	else return null;
  }

  /**
   * Binding starts at position 1, so the account list must be the first placeholders in each
   * statement.
   */
  private final void setAcctListValues(PreparedStatement ps) throws SQLException {
    int len = aL_acctCodes.size();
    for (int i=0; i < len; i++) ps.setString(i+1, (String) aL_acctCodes.get(i));
  }
}
