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
import com.ralnefen.system.SystemActions;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public final class SettleValueObj {
    public SettleValueObj rtParent = null;

    protected JMSTmpQueue mSrvQ = null;
    protected JMSTmpQueue procReplyQ = null;

    protected DbIF dbIF = null;
    protected UniqIF uIF  = null;
    protected long recKey1 = 0;
    protected String defAssetAcct = null;

    private int processType = 0;    // 0: Not Initialized, 1: By Account, 2: By Trader
    private final HashMap hm_currProcDay1 = new HashMap (10);           // Stores procDate CCY Rates: Session 1
    private String allAcctList = null;
    private String allTraderList = null;
    private final ArrayList aL_columns = new ArrayList (3);
    private final ArrayList aL_tables = new ArrayList (3);
    private final ArrayList aL_crit = new ArrayList (3);
    private final ListBoxContainer ent_lbC = new ListBoxContainer ();
    private final ListBoxContainer acct_lbC = new ListBoxContainer ();
    private final ListBoxContainer trader_lbC = new ListBoxContainer ();
    private String procDBDate = null;                // Date of processing (Session Date)

    private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");

    private ArrayList aL_selList = new ArrayList (10);              // AccountID list, TraderID list to process!
    private ArrayList aL_userDateList = new ArrayList (5);

    private final StringBuffer sbRlzdErr = new StringBuffer (256);
    private final StringBuffer sbSOErr = new StringBuffer (256);
    private final StringBuffer sbRlzd1 = new StringBuffer (100);
    private final StringBuffer sbSO1 = new StringBuffer (100);
    private final StringBuffer sbList = new StringBuffer (256);
    private final StringBuffer sbErrMsg = new StringBuffer (256);
    private final HashMap hm_FeeType = new HashMap (20);

    private final JMSMessage retMsg = new JMSMessage ();
    public static final int PROCESSING_SUCCESS = 1;
    public static final int RESET_PROCESS_RESULT = 0;
    public static final int PROCESSING_FAILURE = -1;

    protected int rlzdTotRecSel = 0;
    protected int rlzdTotRecProc = 0;
    protected int rlzdTotRecNotProc = 0;
    protected int soTotRecSel = 0;
    protected int soTotRecProc = 0;
    protected int soTotRecNotProc = 0;

    protected Thread procTableThr = null;
        protected short procTableResult = 0;                // Holds Result: 1 Success, -1 Error, 0 = Init
            protected int rlzdTradeResult_1 = 0;                // Holds Result RealizedTradeThr1:
            protected int staticOpenResult_1 = 0;               // Holds Result StaticOpenThr1: 

/**
* <B>Description:</B> SettleValueObj class constructor that accepts a JMSTmpQueue Server Queue,
*   a record ID, and a default asset account.  Creates a DBManager object, a Unique ID generator
*   object, and builds the FeeType Lookup Map.  Errors encountered during construction free
*   all resources and are rethrown.
*
* <B>MethodGroup:</B> Object Methods, Constructors
*
* @see #freeMemResources
*
* @param mSrvQ JMSTmpQueue -  Client Server Queue
* @param recKey1 long - Date Record ID
* @param defAssetAcct String - Selected Default Asset Account
* @exception Exception - Any Errors encountered
*/
    public SettleValueObj (JMSTmpQueue mSrvQ, long recKey1, String defAssetAcct) 
    throws Exception {
        try {
            rtParent = this;
            this.mSrvQ = mSrvQ;
            this.recKey1 = recKey1;
            this.defAssetAcct = defAssetAcct;
            dbIF = new DBManager ();
            Statement stmt = dbIF.openConnection();
                dbIF.closeStatement (stmt);
            uIF = new UniqGenerator ();
            buildFeeTypeMap ();
        } catch (Exception e) {
            System.err.println ("SettleValueObj: Creation Failed: " + e.toString());
            freeMemResources ();
            throw e;
        }
    }/* end SettleValueObj Constructor */

/**
* <B>Description:</B> Frees all resources and sets them to null preparing them for garbage
*   collection when the SettleValueObj object goes out of scope.
*
* <B>MethodGroup:</B> Object Methods
*/
    public void freeMemResources () {
        if (dbIF != null) {
            try { dbIF.closeConnection (); }
            catch (Exception e) { }
            dbIF = null;
        }
        sbRlzd1.setLength (0);
        sbSO1.setLength (0);
        sbList.setLength (0);
        sbErrMsg.setLength (0);
        sbRlzdErr.setLength (0);
        sbSOErr.setLength (0);
        hm_FeeType.clear ();
        hm_currProcDay1.clear ();
        clearSqlArrays ();
        aL_selList.clear ();
        aL_userDateList.clear ();
        procDBDate = null;
        defAssetAcct = null;
        if (procReplyQ != null) { procReplyQ.closeSrvQueue (); }
        procReplyQ = null;
        mSrvQ = null;
        dbIF = null;
        uIF = null;
        rtParent = null;
        procTableThr = null;
    }

    private final void clearSqlArrays () {
        aL_columns.clear ();
        aL_tables.clear ();
        aL_crit.clear ();
    }

/**
* <B>Description:</B> Accepts a message and executes it immediately.
*   Currently Supported Message Types are:
*           <OL>
*           <LI>LIST PROCESSING: 600
*           <LI>LISTBOX SUPPORT: 700 - 730
*           <LI>PROCESSING QUEUE SETUP: 12001
*           </OL>
*
* <B>MethodGroup:</B> Object Methods
*
* @param mesg JMSMessage - Message Obj
* @exception JMSException - For Connection Errors
*/
    public void processMsg (JMSMessage mesg) 
    throws JMSException {
        try {
            switch (mesg.getSubAction()) {
                case BusDefs.PROCESS_SUBACTION:
                    processList (mesg);
                    break;
/* LISTBOX ACTIONS */
                case BusDefs.GET_ALL_ENTITIES_SUBACTION:                   // Entity Listbox List Processing
                    ent_lbC.clearArrays ();
                    clearSqlArrays ();
                    ListBoxMgr.retrieveEntity (dbIF, ent_lbC, aL_columns, aL_tables, aL_crit);
                    retMsg.setMsgTimeStamp (mesg.getMsgTimeStamp());        // Always Reset!
                    sendListBoxResults (ent_lbC);
                    break;
                case BusDefs.GET_ALL_ACCOUNTS_SUBACTION:                   // Account Listbox List Processing
                    acct_lbC.clearArrays ();
                    clearSqlArrays ();
                    ListBoxMgr.retrieveAccts (dbIF, acct_lbC, aL_columns, aL_tables, aL_crit);
                    retMsg.setMsgTimeStamp (mesg.getMsgTimeStamp());        // Always Reset!
                    sendListBoxResults (acct_lbC);
                    break;
                case BusDefs.GET_ACCTS_OF_ENTS_SUBACTION: {                 // Selected Entity Account Listbox List Processing
                    ArrayList entArry = (ArrayList)mesg.getObjLoad();
                    acct_lbC.clearArrays ();
                    clearSqlArrays ();
                    ListBoxMgr.retrieveSelAccts (dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit);
                    retMsg.setMsgTimeStamp (mesg.getMsgTimeStamp());        // Always Reset!
                    sendListBoxResults (acct_lbC);
                    break;
                }
                case BusDefs.GET_ALL_TRADERS_SUBACTION:                   // Trader Listbox List Processing
                    trader_lbC.clearArrays ();
                    clearSqlArrays ();
                    ListBoxMgr.retrieveTraders (dbIF, trader_lbC, aL_columns, aL_tables, aL_crit);
                    retMsg.setMsgTimeStamp (mesg.getMsgTimeStamp());        // Always Reset!
                    sendListBoxResults (trader_lbC);                            
                    break;
/* END LISTBOX ACTIONS */
                case SystemActions.SYSTEM_INIT_PROCQ:
                    setupProcQ (mesg);
                    break;
            }
        } catch (JMSException jmse) {
            System.err.println ("SettleValueObj:processMsg(): Send Failed: " + jmse.toString());
            throw jmse;
        } catch (Exception e) {
            System.err.println ("SettleValueObj:processMsg(): " + e.toString());
        }
    }/* end processMsg */ 

/**
* <B>Description:</B> FeeType Lookup Map Builder.  Loads all Sv Type FeeTypes with their
*   associated GLAcct's and GLAcctTypes along with the FeeTypeMasters ID PK, and stores them
*   as GLAcctObj values keyed by the FeeType SysVal.  Invoked by the constructor of SettleValueObj.
*
* <B>MethodGroup:</B> Creation/Initialization
*
* @see #SettleValueObj
*
* @exception Exception - Error building FeeType Map!
*/
    private final void buildFeeTypeMap () 
    throws Exception {
        Statement stmt = null;
        ResultSet results = null;
        Exception initErr = null;
        final String sqlStr = "SELECT GK1.FeeTypeID," + // 1
            " FT.SysVal," +                             // 2
            " GK1.GLAcct1ID," +                         // 3
            " GT1.AcctType," +                          // 4
            " GK1.GLAcct2ID," +                         // 5
            " GT2.AcctType" +                           // 6
            " FROM" +
            "   GLKeyMap GK1" +
            " LEFT JOIN" + 
            " FeeTypeMaster AS FT" +
            " ON" +
            " GK1.FeeTypeID = FT.ID," +
            "   GLAcctMaster GA1," +
            "   GLAcctMaster GA2," +
            "   GLAcctTypeMaster GT1," +
            "   GLAcctTypeMaster GT2" +
            " WHERE" +
            "   FT.SysVal LIKE 'Sv%'" +
            "   AND" +
            " GK1.GLAcct1ID = GA1.ID" +
            "   AND" +
            " GA1.GLAcctTypeID = GT1.ID" +
            "   AND" +
            " GK1.GLAcct2ID = GA2.ID" +
            "   AND" +
            " GA2.GLAcctTypeID = GT2.ID" +
            " ORDER BY FT.SysVal;";
        try {
            stmt = dbIF.openConnection();
            results = dbIF.executeSQLQuery (stmt, sqlStr);
            while (results.next ()) {
                final String feeTypeID = results.getString(1).trim();
                final String feeSysVal = results.getString(2).trim();
                final String glAcct1ID = results.getString(3).trim();
                final String glAcctType1 = results.getString(4).trim();
                final String glAcct2ID = results.getString(5).trim();
                final String glAcctType2 = results.getString(6).trim();
                GLAcctObj tmpGL = new GLAcctObj (feeTypeID, glAcct1ID, glAcctType1,
                    glAcct2ID, glAcctType2);
                hm_FeeType.put (feeSysVal, tmpGL);
            }/* end while loop */
            if (hm_FeeType.isEmpty()) {
                retMsg.setObjLoad (" \n FATAL ERROR: Cannot access records in FeeType Table!");
                    throw new Exception (" \n FATAL ERROR: Cannot access records in FeeType Table!");
            }
        } catch (Exception e) {
            System.err.println ("SettleValueObj:buildFeeType(): FeeTypeMap Init Failed!");
            initErr = e;
        }
    /* Close Database Connections */
        if (results != null) {
            try { dbIF.closeResultSet (results); }
            catch (Exception e) { }
            results = null;
        }
        if (stmt != null) {
            try { dbIF.closeStatement (stmt); }
            catch (Exception e) { }
            stmt = null;
        }       
        if (initErr != null) { throw initErr; }
    }/* end buildFeeTypeMap */

/**
* <B>Description:</B> Message Send method for general List-box Processing.  Sets the ListBoxContainer
*   as the message load with a success error code, or a null load with a failure error code when the
*   container is empty, and sends the message back to the caller.
*
* <B>MethodGroup:</B> Object Methods
*
* @see #processMsg
*
* @param lbC ListBoxContainer - Container containing List-box data
* @exception JMSException - Send Failed!
*/
    private final void sendListBoxResults (ListBoxContainer lbC) 
    throws JMSException {
        if (lbC != null && lbC.getSize() > 0) {
            retMsg.setObjLoad (lbC);
            retMsg.setErrorCode ((short)1);
        } else {
            retMsg.setObjLoad (null);
            retMsg.setErrorCode ((short)-1);
        }
        try { mSrvQ.sendMessage (retMsg); }
        catch (JMSException jmse) { 
            System.err.println ("SettleValueObj:sendListBoxResults(): Send Failed: " + jmse.toString());
            throw jmse; 
        }
    }/* end sendListBoxResults */

/**
* <B>Description:</B> Accepts the Client's Temporary Queue name and opens a connection to it.
*   A small message is sent to the caller to let it know that the queue is ready.  Fails if a
*   processing queue is already open.
*
* <B>MethodGroup:</B> Object Methods
*
* @param mesg JMSMessage - Supervisor request message
* @exception Exception - Tmp Queue Creation Failed
*/
    public void setupProcQ (JMSMessage mesg)
    throws Exception {
        try { 
            if (procReplyQ != null) {
                procReplyQ.closeSrvQueue ();
                procReplyQ = null;
                throw new Exception ("setupProcQ(): Processing Queue Creation Failed!");    
            }
            procReplyQ = new JMSTmpQueue (mesg.getReplyQ());
        /* Got Caller Connection, send response to caller! */
            retMsg.clearMsg();
            retMsg.setAction (SystemActions.SYSTEM_INIT_PROCQ_SUCCESS);
            retMsg.setErrorCode ((short)1);
            procReplyQ.sendMessage (retMsg);
            retMsg.clearMsg();
        } catch (Exception e) {
            System.err.println ("setupProcQ(): Tmp Queue Creation Failed: " + e.toString());
            if (procReplyQ != null) {
               procReplyQ.closeSrvQueue ();
            }
            procReplyQ = null;
            throw e;
        }
    }/* end setupProcQ */

/**
* <B>Description:</B> Reusable method that accepts a log message string and sends it back to the
*   caller.  It is used to send messages indicating success messages or error encountered during
*   method execution.
*
* <B>MethodGroup:</B> Object Methods
*
* @param logMsg String - Message To Send Back
* @exception JMSException - Send Failed
*/
    private final void sendLogMsg (final String logMsg) 
    throws JMSException {
        final JMSMessage logMesg = new JMSMessage ();
        logMesg.setAction (BusDefs.DISP_LOGMSG_ACTION);
        logMesg.setObjLoad (logMsg);
        procReplyQ.sendMessage (logMesg);
    }/* sendLogMsg */

    private final void processList (JMSMessage mesg)
    throws JMSException, Exception {
        ComContainer cmC;
        try {
            aL_selList.clear();
            aL_userDateList.clear();
            cmC = (ComContainer)mesg.getObjLoad ();
            final int listType = cmC.getListType ();
            procDBDate = cmC.getProcDate ();
            if (listType == 1 || listType == 2) {
                ArrayList entArry = cmC.getAcctList ();
                if (entArry != null && entArry.size() > 0) {
                    if (cmC.getListType () == 1) {              // GO Get Selected Accounts!
                        acct_lbC.clearArrays ();
                        clearSqlArrays ();
                        ListBoxMgr.retrieveSelAccts (dbIF, acct_lbC, entArry, aL_columns, aL_tables, aL_crit);
                        if (acct_lbC != null && acct_lbC.getSize() > 0) {
                            aL_selList.addAll (Arrays.asList(acct_lbC.getIDVals()));
                        }
                    } else {                                    // Selected List Only!
                        acct_lbC.clearArrays ();
                        clearSqlArrays ();
                        aL_selList.addAll (Arrays.asList(entArry.toArray()));
                    }
                }/* end account list processing */
                allAcctList = buildAcctINclause ();
                entArry = null;
            } else if (listType == 3) {
                ArrayList traderArry = cmC.getTraderList ();
                trader_lbC.clearArrays ();
                clearSqlArrays ();
                aL_selList.addAll (Arrays.asList (traderArry.toArray()));
                allTraderList = buildTraderINclause ();
                traderArry = null;
            }
            if (listType == 1 || listType == 2) {
                processType = 1;
            } else if (listType == 3) {
                processType = 2;
            }
        } catch (Exception e) {
            retMsg.clearMsg();
            retMsg.setAction (BusDefs.PROCESS_COMPLETED_ACTION);
            retMsg.setErrorCode ((short)-1);
            try { procReplyQ.sendMessage (retMsg); }
            catch (JMSException jmse) { 
                System.err.println ("SettleValueObj:setupProcQ(): Send Failed: " + jmse.toString()); 
                if (procReplyQ != null) {
                    procReplyQ.closeSrvQueue ();
                }
                procReplyQ = null;
            }
            throw e;
        }
        cmC = null;
    /* Reset Totals */
        rlzdTotRecSel = 0;
        rlzdTotRecProc = 0;
        rlzdTotRecNotProc = 0;
        soTotRecSel = 0;
        soTotRecProc = 0;
        soTotRecNotProc = 0;
        sbRlzdErr.setLength (0);
        sbSOErr.setLength (0);
        startProcessing ();            // Start ActiveThreads!
    }/* end processList */

/**
* <B>Description:</B> Start processing method that creates and starts the Supervisor Thread.
*   The Supervisor starts the ProcTableThread, waits for it to complete, reports the results,
*   and then shuts down the temporary client queue.
*
* <B>MethodGroup:</B> Processing Methods
* @see #setupProcQ
*
*/
    public void startProcessing () {
        try { 
            new Thread (new SvProcessObj ()).start(); 
        } catch (Exception e) {
            System.err.println ("SettleValueObj:startSupervisor(): Exception = " + e.toString());
            Thread.currentThread().interrupt();
        }
    }/* end startProcessing */  

public class SvProcessObj implements Runnable {
    public SvProcessObj () { }
/**
* <B>Description:</B> Primary Thread for Supervisor processing.
*/
    public void run () {
        try {
            String begStr = " \n ##########  SETTLE VALUE: STARTED AT:   [ " + dateTimeFormatter.format (new java.util.Date (System.currentTimeMillis())) + " ]  ##########";
            sendLogMsg (begStr);
            begStr = null;
            Debug.println ("SettleValueObj:SupervisorThr(): Calling ProcTableThread()");
            procTableThr = new Thread (new ProcTableThread());
            procTableThr.start ();
            procTableThr.join ();
            Debug.println ("SettleValueObj:SupervisorThr(): ProcTable Result = ", procTableResult);
            if (procTableResult == PROCESSING_SUCCESS) {        // GO Cleanup and Exit
                short ret = ProcTableCleanup();
                if (ret == PROCESSING_FAILURE) {
                    sendLogMsg (" \n\n >>>>> [ ERROR ]: FINAL CLEANUP ERROR Occurred! <<<<<");
                }
            } else {                        
                ProcTableCleanup ();
                sendLogMsg (" \n\n >>>>> [ ERROR ]: PROCESSING ERROR Occurred! <<<<< ");
            }
        } catch (Exception e) {
            System.err.println ("SettleValueObj:svProcObj(): " + e.toString());
        } finally {
            try {
                if (procTableResult == PROCESSING_SUCCESS) {          // Success!
                    if (sbRlzdErr.length() > 0) {
                        sendLogMsg (sbRlzdErr.toString());
                    }
                    if (sbSOErr.length() > 0) {
                        sendLogMsg (sbSOErr.toString());
                    }
                    sbRlzdErr.setLength (0);
                    sbSOErr.setLength (0);
                    String updLogMsg = " \n **> ## PROCESSING RESULTS ( RlzdTrades ): ##" +
                        "\n \n >>> Total Records Selected   = " + rlzdTotRecSel +
                        " \n >>> Total Records Processed  = " + rlzdTotRecProc +
                        " \n >>> Total Records NOT Processed  = " + rlzdTotRecNotProc;
                    sendLogMsg (updLogMsg);
                    updLogMsg = null;
                    updLogMsg = " \n **> ## PROCESSING RESULTS ( StaticOpen ): ##" +
                        "\n \n >>> Total Records Selected   = " + soTotRecSel +
                        " \n >>> Total Records Processed  = " + soTotRecProc +
                        " \n >>> Total Records NOT Processed  = " + soTotRecNotProc;
                    sendLogMsg (updLogMsg);
                }
                String endStr = " \n ##########  SETTLE VALUE: COMPLETED AT:   [ " + dateTimeFormatter.format (new java.util.Date (System.currentTimeMillis())) + " ]  ##########";
                sendLogMsg (endStr);
                endStr = null;
            /* Ready for Cleanup of all Queues */
                final JMSMessage doneMsg = new JMSMessage ();
                doneMsg.setAction (BusDefs.PROCESS_COMPLETED_ACTION);
                doneMsg.setErrorCode ((short)1);
                procReplyQ.sendMessage (doneMsg);
            } catch (Exception e) { }
            if (procReplyQ != null) { procReplyQ.closeSrvQueue (); }
            procReplyQ = null;
            if (procTableThr != null && procTableThr.isAlive()) { 
                try { procTableThr.interrupt (); }
                catch (Exception e) { }
            }
            procTableThr = null;
        }
    }/* end run */
}/* end SvProcessObj class */

    private final String buildAcctINclause () {
        sbList.setLength (0);
        sbList.append (" IN (");
        int len = aL_selList.size();
        for (int i = 0; i < len; ++i) {
            sbList.append ("?");
            if ((i+1) != len) {
                sbList.append (", ");
            }
        }
        sbList.append (")");
        return sbList.toString();
    }/* buildAcctINclause */

    private final String buildTraderINclause () {
        sbList.setLength (0);
        sbList.append (" IN (");
        int len = aL_selList.size();
        for (int i = 0; i < len; ++i) {
            sbList.append ("?");
            if ((i+1) != len) {
                sbList.append (", ");
            }
        }
        sbList.append (")");
        return sbList.toString();
    }/* buildTraderINclause */

    private final String buildINparams (int count) {
        final StringBuffer sb = new StringBuffer (" IN (");
        for (int i = 0; i < count; ++i) {
            sb.append ("?");
            if ((i+1) != count) {
                sb.append (", ");
            }
        }
        sb.append (")");
        return sb.toString();
    }/* buildINparams */

/**
* <B>Description:</B> Entry threading method that removes the previously generated GL records
*   for the processing date, then creates and starts the RlzdTradeThread and StaticOpenThread
*   separately and waits for them both to finish before completing.
*/
public class ProcTableThread implements Runnable {
    protected Thread rlzdTradeThr;
    protected Thread staticOpenThr;

    public ProcTableThread () { }
    public void run () {
        Statement stmt = null;
        PreparedStatement delStmt = null;
        try {
            String whereSql;
            String delPrevRecSql;
            try {
            /* Remove GL records with Source 'SA' for the current procDate! */
                whereSql = null;
                final int selCount = aL_selList.size();
                if (processType == 1) {
                    whereSql = " GL.TradeAcctNumID " + buildINparams (selCount);
                } else {
                    whereSql = " GL.TraderIdentID " + buildINparams (selCount);
                }
                stmt = dbIF.openConnection();
                delPrevRecSql = "DELETE GL FROM " +
                    " GeneralLedger GL, " +
                    " MainTrade MT" +
                    " WHERE" +
                    whereSql + 
                    " AND GL.Source = 'SA'" +
                    " AND GL.TradeNum = MT.TradeNum" +
                    " AND MT.EffectDate = ?";
                delStmt = stmt.getConnection().prepareStatement (delPrevRecSql);
                int paramIdx = 1;
                for (int i = 0; i < selCount; ++i) {
                    delStmt.setString (paramIdx++, (String)aL_selList.get (i));
                }
                delStmt.setString (paramIdx, procDBDate);
                delStmt.executeUpdate ();
                rlzdTradeThr = new Thread (new RlzdTradeThread());
                staticOpenThr = new Thread (new StaticOpenThread());
                rlzdTradeThr.start ();
                staticOpenThr.start ();
            /* Wait for All Threads to Complete! */
            if (rlzdTradeThr != null && rlzdTradeThr.isAlive()) { rlzdTradeThr.join (); }
            if (staticOpenThr != null && staticOpenThr.isAlive()) { staticOpenThr.join (); }
            } catch (Exception e) {
                procTableResult = PROCESSING_FAILURE;
                rlzdTradeResult_1 = PROCESSING_FAILURE;
                staticOpenResult_1 = PROCESSING_FAILURE;
                return;
            }
            delPrevRecSql = null;
            whereSql = null;
        } finally {
            if (rlzdTradeResult_1 < RESET_PROCESS_RESULT || 
                staticOpenResult_1 < RESET_PROCESS_RESULT) {
                procTableResult = PROCESSING_FAILURE;
            } else {
                procTableResult = PROCESSING_SUCCESS;
            }
            Debug.println ("ProcTableThread(): ProcTable Result = ", procTableResult);
        /* Housekeeping */
            if (rlzdTradeThr != null && rlzdTradeThr.isAlive()) {
                try { rlzdTradeThr.interrupt (); }
                catch (Exception e) { }
            }
            if (staticOpenThr != null && staticOpenThr.isAlive()) {
                try { staticOpenThr.interrupt (); }
                catch (Exception e) { }
            }
            rlzdTradeThr = null;
            staticOpenThr = null;
            try {
                if (delStmt != null) {
                    delStmt.close ();
                }
            } catch (Exception e) { }
            delStmt = null;
            try {
                if (stmt != null) {
                    stmt.close ();
                }
            } catch (Exception e) { }
            stmt = null;
        }
    }/* end run */
}/* end ProcTableThread() */

/**
* <B>Description:</B> Manages the ProcessTable Cleanup utility for the ProcTableThread.
*
* @return 1 = No Error, -1 = Error!
*/
    private final short ProcTableCleanup () {
        Statement stmt = null;
        ResultSet results = null;
        short retCode = RESET_PROCESS_RESULT;
        try {
            retCode = PROCESSING_SUCCESS;
        } catch (Exception e) {
            System.err.println ("ProcTableCleanup(): Exception = " + e.toString());
            retCode = PROCESSING_FAILURE;
        }
    /* Close Database Connections */
        if (results != null) {
            try { dbIF.closeResultSet (results); }
            catch (Exception e) { }
            results = null;
        }
        if (stmt != null) {
            try { dbIF.closeStatement (stmt); }
            catch (Exception e) { }
            stmt = null;
        }       
        return retCode;
    }/* end ProcTableCleanup */

/**
* <B>Description:</B> CcyRate Lookup Map Builder keyed by the CurrencyMasterID, holding the
*   conversion rates for the processing date.
*
* <B>MethodGroup:</B> Creation/Initialization
*
* @param stmt Statement - Database Statement Obj
* @param currMap HashMap - Currency CcyLookupObj Map
* @param dateOfProc String - Processing Date
* @exception Exception - Error building CCy Map!
*/
    private final void buildCurrMap (Statement stmt, HashMap currMap, String dateOfProc) 
    throws Exception {
        ResultSet results = null;
        PreparedStatement rateStmt = null;
        try {
        /* Load Map with all Currency Rates for the Processing Date */
            final String querySql = "SELECT CURM.CurrCode," +   // 1
                " CVM.CurrCodeID," +                            // 2
                " CVM.RateDate," +                              // 3
                " CVM.Rate" +                                   // 4
                " FROM" +
                " ConvRate CVM," +
                " CurrencyMaster CURM" +
                " WHERE" +
                " CVM.CurrCodeID = CURM.ID" +
                "       AND" +
                " CVM.RateDate = ?";
            rateStmt = stmt.getConnection().prepareStatement (querySql);
            rateStmt.setString (1, dateOfProc);
            results = rateStmt.executeQuery ();
            if (results != null) {
                while (results.next()) {
                    CcyLookupObj cO = new CcyLookupObj ();
                    cO.CurrCode = results.getString (1);
                    cO.CurrCodeID = results.getString (2);
                    cO.RateDate = results.getDate (3);
                    cO.ConvRate = results.getDouble (4);
                    currMap.put (cO.CurrCodeID, cO);
                }
            }
        } catch (Exception e) {
            System.err.println ("ExchGainLossObj:buildCurrMap(): Exception = " + e.toString());
            currMap.clear ();
            throw e; 
        } finally {
        /* Close Database Connections */
            if (results != null) {
                try { dbIF.closeResultSet (results); }
                catch (Exception e) { }
                results = null;
            }
            if (rateStmt != null) {
                try { rateStmt.close (); }
                catch (Exception e) { }
                rateStmt = null;
            }
        } 
    }/* end buildCurrMap */

/**
* <B>Description:</B> Threading method that creates and runs an SVprocRlzdTradeObj for the
*   selected account or trader list and waits for it to finish before completing.
*/
class RlzdTradeThread implements Runnable {
    protected Thread svRlzdObjThr1 = null;
    public RlzdTradeThread () { }

    public void run () {
        try {
            rlzdTradeResult_1 = RESET_PROCESS_RESULT;
        /* Setup Table for Realized Trade Detail & Recap for Session-1 */
            String userList = null;
            if (processType == 1) {
                userList = allAcctList;
            } else {
                userList = allTraderList;
            }
            svRlzdObjThr1 = new Thread (new SVprocRlzdTradeObj (rtParent, recKey1, uIF, 
                dbIF, 1, userList, defAssetAcct));
            if (svRlzdObjThr1 != null) {
                svRlzdObjThr1.start ();
            }
        /* Wait for Threads to Complete! */
            if (svRlzdObjThr1 != null && svRlzdObjThr1.isAlive()) {
                svRlzdObjThr1.join (); 
            }
        /* Housekeeping */
            userList = null;
        } catch (Exception e) {
            System.err.println ("SettleValueObj:RlzdTradeThr(): Exception = " + e.toString());
        /* Flag both results as failed */
            setRlzdResult_1 (PROCESSING_FAILURE);
            setSOpenResult_1 (PROCESSING_FAILURE);
        }
        if (svRlzdObjThr1 != null && svRlzdObjThr1.isAlive()) {
            svRlzdObjThr1.interrupt();
        }
        svRlzdObjThr1 = null;
        sbRlzd1.setLength (0);
    }/* end run */
}/* end RlzdTradeThread */

/**
* <B>Description:</B> Threading method that creates and runs an SVprocStaticOpenObj for the
*   selected account or trader list and waits for it to finish before completing.
*/
class StaticOpenThread implements Runnable {
    protected Thread svSOpenObjThr1 = null;
    public StaticOpenThread () { }

    public void run () {
        try {
            staticOpenResult_1 = RESET_PROCESS_RESULT;
        /* Setup Static Open processing for Session-1 */
            String userList = null;
            if (processType == 1) {
                userList = allAcctList;
            } else {
                userList = allTraderList;
            }
            svSOpenObjThr1 = new Thread (new SVprocStaticOpenObj (rtParent, recKey1, uIF, 
                dbIF, 1, userList, defAssetAcct));
            if (svSOpenObjThr1 != null) {
                svSOpenObjThr1.start ();
            }
        /* Wait for Threads to Complete! */
            if (svSOpenObjThr1 != null && svSOpenObjThr1.isAlive()) {
                svSOpenObjThr1.join (); 
            }
        /* Housekeeping */
            userList = null;
        } catch (Exception e) {
            System.err.println ("SettleValueObj:StaticOpenThr(): Exception = " + e.toString());
        /* Flag both results as failed */
            setRlzdResult_1 (PROCESSING_FAILURE);
            setSOpenResult_1 (PROCESSING_FAILURE);
        }
        if (svSOpenObjThr1 != null && svSOpenObjThr1.isAlive()) {
            svSOpenObjThr1.interrupt();
        }
        svSOpenObjThr1 = null;
        sbSO1.setLength (0);
    }/* end run */
}/* end StaticOpenThread */

    protected final void setRlzdResult_1 (int result) { rlzdTradeResult_1 = result; }
    protected final void setSOpenResult_1 (int result) { staticOpenResult_1 = result; }

    protected final void setRlzdTotals (int totRecSel, int totRecProc, int totRecNotProc) {
        rlzdTotRecSel = totRecSel;
        rlzdTotRecProc = totRecProc;
        rlzdTotRecNotProc = totRecNotProc;
    }

    protected final void setSOTotals (int totRecSel, int totRecProc, int totRecNotProc) {
        soTotRecSel = totRecSel;
        soTotRecProc = totRecProc;
        soTotRecNotProc = totRecNotProc;
    }

    protected final void setRlzdErrMsg (final String errMsg) { sbRlzdErr.append (errMsg); }
    protected final void setSOErrMsg (final String errMsg) { sbSOErr.append (errMsg); }

    protected final HashMap getCurrMap1 () { return hm_currProcDay1; }
    protected final HashMap getFeeTypeMap () { return hm_FeeType; }
    protected final ArrayList getUserDateList () { return aL_userDateList; }
    protected final String getProcDBDate () { return procDBDate; }
    protected final ArrayList getSelList () { return aL_selList; }
    protected final int getProcessType () { return processType; }
}/* end SettleValueObj Class */
