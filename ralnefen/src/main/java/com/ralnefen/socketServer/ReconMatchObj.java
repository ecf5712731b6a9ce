/*
 * Handles reconciliation matching requests for one server connection. processMsg dispatches on the
 * message's sub-action: it fetches the account list, counts the loaded broker trades and lists
 * their source files, or runs a match. Each reply is built in the one reused sMsg and sent through
 * the client handler. A match reads the unpaired ReconTrade rows and looks up a MainTrade/SubTrade
 * partner for each with SQL built from the criteria container; each pair found is copied into
 * ReconMatch. The constructor opens the database interface, and freeMemResources releases it and
 * nulls the fields, after which the object can no longer process messages.
 */
package com.ralnefen.socketServer;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.commonObj.MatchCritContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.srvBusObj.ListBoxMgr;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 *  This is the reconcilation matching object.
 */
public final class ReconMatchObj {

    /**
     * Prefix for this class's debug and error log text.
     */
    protected static final String           PROC_ID="ReconMatchObj";
    /**
     * The client handler that sends every reply and logs errors; freeMemResources sets it to null.
     */
    protected SocketSrvProc.ClientHandler   pObj = null;
    protected ObjectOutputStream            os=null;
    protected ObjectInputStream             ris=null;
    protected FileIO                        fioIn=null, fioOut=null;
    protected UniqIF                        uIF=null;
    protected DbIF                          dbIF=null;
    protected Statement                     stmt = null;
    /**
     * The one reply message, cleared and refilled for each request.
     */
    protected JMSMessage                    sMsg;
    protected ArrayList                     aL_retList;
    protected ListBoxContainer              acct_lbC;
    /**
     * These three lists are filled by ListBoxMgr.retrieveAccts; being final, they are cleared by
     * clearSqlArrays rather than replaced.
     */
    protected final ArrayList               aL_columns = new ArrayList<>(3);
    protected final ArrayList               aL_tables = new ArrayList<>(3);
    protected final ArrayList               aL_crit = new ArrayList<>(3);

    /**
     * COUNT(*) yields a single row holding the number of loaded broker trades.
     */
    String getTrdRecCntSql="Select COUNT(*) From ReconTrade";
    String getTrdFileNamesSql="Select DISTINCT FileNameRef From ReconTrade";

    // Loaded broker trades that are not yet paired in ReconMatch.
    String getUnMtchTrdsSql="SELECT r.RecKey1, r.RecKey2 FROM ReconTrade r WHERE NOT EXISTS "
        +"(SELECT * FROM ReconMatch rm WHERE rm.RecKey1 = r.RecKey1 AND rm.RecKey2 = r.RecKey2)";
    // The system trade (MainTrade, with its SubTrade of the broker trade's account) that agrees with
    // one broker trade on the default criteria and the quantity, and is not yet paired.
    String getSysTrdSql="SELECT m.TradeNum FROM ReconTrade r, MainTrade m, SubTrade s "
        +"WHERE r.RecKey1 = ? AND r.RecKey2 = ? AND s.TradeNum = m.TradeNum "
        +"AND s.TradeAcctNumID = r.TradeAcctNumID AND m.TradeType = r.TradeType AND m.BuySell = r.BuySell "
        +"AND m.InstrumentID = r.InstrumentID AND IFNULL(m.PutCall,'') = IFNULL(r.PutCall,'') "
        +"AND m.StrikePrice = r.StrikePrice AND ABS(s.Quantity) = r.FilledQty";
    /**
     * Appended after any optional criteria. It skips system trades whose number and account
     * already appear in ReconMatch, and LIMIT 1 keeps one candidate when several qualify.
     */
    String getSysTrdEndSql=" AND NOT EXISTS (SELECT * FROM ReconMatch rm WHERE rm.TradeNum = m.TradeNum "
        +"AND rm.TradeAcctNumID = s.TradeAcctNumID) LIMIT 1";
    // Optional criteria: the container's flag order, the column compared.
    String[] optCritCols={"ContractMonth","ContractYear","DecimalPrice","Expiration","ExchCodeID","FirmCodeID","SettleDate","TradeDate"};
    /**
     * Copies one broker row into ReconMatch with the paired TradeNum. Parameter 1 is the trade
     * number, and parameters 2 and 3 are RecKey1 and RecKey2.
     */
    String insMatchSql="INSERT INTO ReconMatch (RecKey1, RecKey2, FileNameRef, Source, ProcessDate, TradeAcctNumID, "
        +"TradeDescr, OTE, UnderPrice, TradeNum, InstrTypeCodeID, InstrumentID, ExchCodeID, BrokerTradeID, TradeDate, "
        +"BuySell, FilledQty, SettleDate, ContractMonth, ContractYear, StrikePrice, PutCall, OrderType, DecimalPrice, "
        +"DisplayPrice, FirmCodeID, IsSpread, Expiration, FirstNotice, LastTradeDate) "
        +"SELECT RecKey1, RecKey2, FileNameRef, Source, ProcessDate, TradeAcctNumID, "
        +"TradeDescr, OTE, UnderPrice, ?, InstrTypeCodeID, InstrumentID, ExchCodeID, BrokerTradeID, TradeDate, "
        +"BuySell, FilledQty, SettleDate, ContractMonth, ContractYear, StrikePrice, PutCall, OrderType, DecimalPrice, "
        +"DisplayPrice, FirmCodeID, IsSpread, Expiration, FirstNotice, LastTradeDate "
        +"FROM ReconTrade WHERE RecKey1 = ? AND RecKey2 = ?";
    
    /**
     *  Constructor that sets up the message, list box and database objects
     *  used to process client request messages.
     */
    public ReconMatchObj(SocketSrvProc.ClientHandler pObj, 
                         ObjectOutputStream os, ObjectInputStream ris) throws Exception {
        try {

            // Initialize variables
            this.pObj = pObj;
            this.os = os;
            this.ris = ris;
            
            // Create objects
            sMsg = new JMSMessage();
            aL_retList = new ArrayList(20);
            acct_lbC = new ListBoxContainer();

            // Create database interface object and open the connection
            dbIF = new DBManager();
            // The connection opened here is kept for later queries until freeMemResources; only
            // the returned statement is closed.
            stmt = dbIF.openConnection();
            dbIF.closeStatement(stmt);

            // Create Uniq Id Generator object.
            uIF = new UniqGenerator();
            
        } catch (Exception e) {
            System.err.println("ReconMatchObj(): "+e.toString());
            // Releases whatever was created before the failure, then rethrows so the caller gets
            // no half-built object.
            freeMemResources();
            throw (e);
        }
    }

    /**
     *  Method used to release any resource we may have allocated.
     */
    public final void freeMemResources() {

        // Each resource is null-checked and then nulled, so a second call does nothing further.
        if (aL_retList != null) {
            aL_retList.clear(); aL_retList=null;
        }

        if (acct_lbC != null) {
            acct_lbC.clearArrays(); acct_lbC=null;
        }

        if (stmt != null) {
            try { dbIF.closeStatement(stmt); } catch (Exception e){}
            stmt = null;
        }

        // The connection is closed after its statement.
        if (dbIF != null) {
            try { dbIF.closeConnection(); } catch (Exception e){}
            dbIF = null;
        }

        if (sMsg != null) {
            sMsg.clearMsg(); sMsg=null;
        }

        uIF = null;
        pObj = null;
        os = null;
        ris = null;
    }

    /**
     *  Method that process an inbound message.
     */
    public final void processMsg(JMSMessage mesg) {
        try {
            // A sub-action not listed below matches no case, so no reply is sent.
            switch (mesg.getSubAction()) {

                case BusDefs.MATCH_GET_ACCOUNTS_SUBACTION:
                    Debug.println(PROC_ID+"():processMsg(GET_ALL_ACCOUNTS)");
                    acct_lbC.clearArrays();
                    clearSqlArrays();
                    ListBoxMgr.retrieveAccts(dbIF, acct_lbC, aL_columns, aL_tables, aL_crit);
                    sMsg.clearMsg(); 
                    sMsg.setAction(BusDefs.MATCH_ACTION);
                    // The reply carries GET_ALL_ACCOUNTS_SUBACTION, not the request's
                    // MATCH_GET_ACCOUNTS_SUBACTION.
                    sMsg.setSubAction(BusDefs.GET_ALL_ACCOUNTS_SUBACTION);
                    // With no accounts the reply has error code -1 and no payload; otherwise it
                    // has code 1 and carries the container.
                    if (acct_lbC.getSize() == 0) sMsg.setErrorCode((short) -1);
                    else { sMsg.setErrorCode((short) 1); sMsg.setObjLoad(acct_lbC);}
                    pObj.sendMsg(sMsg);break;

                case BusDefs.MATCH_START:
                    Debug.println(PROC_ID+":processMsg(MATCH_START)");
                    sMsg.clearMsg();
                    sMsg.setAction(BusDefs.MATCH_ACTION);
                    sMsg.setSubAction(BusDefs.MATCH_START);
                    try {
                        // cnts[0] is the matched count and cnts[1] the unmatched count. For
                        // example, 10 unpaired broker trades with 7 matches give TotRecsProc 7 and
                        // "Matched = 7, UnMatched = 3". A failed match is caught below, so the
                        // client still gets a reply with RESP_LOGERR_DISP_END.
                        int[] cnts = matchTrades((MatchCritContainer) mesg.getObjLoad());
                        sMsg.setTotRecsProc(cnts[0]);
                        sMsg.setErrorCode(BusDefs.RESP_LOGMSG_END);
                        sMsg.setErrorMsg("Match Completed: Matched = "+cnts[0]+", UnMatched = "+cnts[1]);
                    } catch (Exception me) {
                        pObj.logErr(PROC_ID+":processMsg(MATCH_START): "+me.toString());
                        sMsg.setErrorCode(BusDefs.RESP_LOGERR_DISP_END);
                        sMsg.setErrorMsg("Match Failed:\n"+me.toString());
                    }
                    pObj.sendMsg(sMsg);
                    break;

                case BusDefs.MATCH_GET_TRADE_CNT:
                          Debug.println(PROC_ID+":processMsg(MATCH_GET_TRADE_CNT)");
                          int retCnt = getTradeRecCnt();
                          sMsg.clearMsg();
                          sMsg.setAction(BusDefs.MATCH_ACTION);
                          sMsg.setSubAction(BusDefs.MATCH_GET_TRADE_CNT);
                          // A failed count (-1) is sent as 0, with error code -1 marking the
                          // failure; a count of 5 is sent as 5 with code 1.
                          sMsg.setTotRecsProc(Math.max(retCnt, 0));
                          // The files the records were loaded from, listed by DelReconRecDlg.
                          sMsg.setObjLoad(getTradeFileNames());
                          sMsg.setErrorCode((short) (retCnt < 0 ? -1 : 1));
                          pObj.sendMsg(sMsg);
                          break;          
            }
        } catch (Exception e) {
            // Failures outside the match's own try, such as a failed send, are only logged, and no
            // reply is sent.
            pObj.logErr(PROC_ID+":processMsg(): "+e.toString());
        }
    }

    /**
     *  Method to clear the SQL building arrays.
     */
    private final void clearSqlArrays() {
        aL_columns.clear();
        aL_tables.clear();
        aL_crit.clear();
        // aL_retList is cleared here as well, though it does not feed the SQL.
        aL_retList.clear();
    }

    /**
     *  Method used to count the trade records, returning -1 on failure.
     */
    private final int getTradeRecCnt() {
        ResultSet  results = null;
        Statement  sqlStmt = null;
        int recCnt=0;
        try {
            sqlStmt = dbIF.openConnection();
            results = dbIF.executeSQLQuery(sqlStmt, getTrdRecCntSql);
            // COUNT(*) returns one row; with no row the count stays 0.
            while (results.next()) {
                recCnt = results.getInt(1); 
            }
        } catch (Exception e) {
            pObj.logErr(PROC_ID+":getTradeRecCnt(): "+e.toString());
            recCnt = -1;
        }
        
        // This cleanup runs after both success and failure.
        if (results != null) {
            try { dbIF.closeResultSet(results); } catch(Exception e) {}
            results = null;
        }
        if (sqlStmt != null) {
            try { dbIF.closeStatement(sqlStmt); } catch(Exception e) {}
            sqlStmt = null;
        }
        return recCnt;
    }

    /**
     *  Method used to list the data files the trade records were loaded from.
     */
    private final Object[] getTradeFileNames() {
        ResultSet  results = null;
        Statement  sqlStmt = null;
        ArrayList  aL_names = new ArrayList(5);
        try {
            sqlStmt = dbIF.openConnection();
            results = dbIF.executeSQLQuery(sqlStmt, getTrdFileNamesSql);
            while (results.next()) {
                // A NULL file name in the table is added as a null element.
                aL_names.add(results.getString(1));
            }
        } catch (Exception e) {
            pObj.logErr(PROC_ID+":getTradeFileNames(): "+e.toString());
        }

        if (results != null) {
            try { dbIF.closeResultSet(results); } catch(Exception e) {}
            results = null;
        }
        if (sqlStmt != null) {
            try { dbIF.closeStatement(sqlStmt); } catch(Exception e) {}
            sqlStmt = null;
        }
        // After a failure the array holds the names read before the error, possibly none.
        return aL_names.toArray();
    }

    /**
     *  Method used to match the loaded broker trades (ReconTrade) against the system's trades on
     *  the container's criteria, writing a ReconMatch record for each pair. Returns the matched
     *  and unmatched counts.
     */
    private final int[] matchTrades(MatchCritContainer mtchC) throws Exception {
        PreparedStatement trdPS = null, sysPS = null, insPS = null;
        ResultSet  trdRS = null, sysRS = null;
        int[] cnts = {0, 0};
        try {
            // The flags follow the order of optCritCols.
            boolean[] optCrit = {mtchC.isContractMonSet(), mtchC.isContractYrSet(), mtchC.isDecimalPrcSet(),
                mtchC.isExpirationSet(), mtchC.isExchangeSet(), mtchC.isFirmSet(), mtchC.isSettleDateSet(),
                mtchC.isTradeDateSet()};
            // null means no account filter: every unpaired broker trade is considered.
            Object[] acctIDs = mtchC.isUseAllAccts() ? null : mtchC.getSelAcctIDs();
            StringBuffer sb = new StringBuffer(getUnMtchTrdsSql);
            if (acctIDs != null) {
                sb.append(" AND r.TradeAcctNumID IN (");
                // With three accounts this appends " AND r.TradeAcctNumID IN (?,?,?)", and the
                // next loop binds the IDs as parameters 1 to 3.
                for (int i = 0; i < acctIDs.length; i++) sb.append(i == 0 ? "?" : ",?");
                sb.append(")");
            }
            trdPS = dbIF.openPrepareConn(sb.toString());
            for (int i = 0; acctIDs != null && i < acctIDs.length; i++) trdPS.setObject(i+1, acctIDs[i]);

            // The same buffer is reused to build the system-trade query.
            sb.setLength(0);
            sb.append(getSysTrdSql);
            for (int i = 0; i < optCrit.length; i++) {
                // <=> is MySQL's null-safe equality, so two NULLs count as agreeing. For example,
                // flags 1 and 7 append " AND m.ContractYear <=> r.ContractYear AND m.TradeDate <=>
                // r.TradeDate".
                if (optCrit[i]) sb.append(" AND m."+optCritCols[i]+" <=> r."+optCritCols[i]);
            }
            sb.append(getSysTrdEndSql);
            sysPS = dbIF.openPrepareConn(sb.toString());
            insPS = dbIF.openPrepareConn(insMatchSql);

            // The broker-trade query runs once, so its row set is fixed before any pair is
            // inserted.
            trdRS = dbIF.executePrepareQuery(trdPS);
            while (trdRS.next()) {
                // Each broker trade's two keys fill the two placeholders of getSysTrdSql.
                sysPS.setLong(1, trdRS.getLong(1));
                sysPS.setLong(2, trdRS.getLong(2));
                sysRS = dbIF.executePrepareQuery(sysPS);
                // Only the first row is used; null means no system trade qualified.
                String tradeNum = sysRS.next() ? sysRS.getString(1) : null;
                // The lookup's result set is closed on every pass, before the next execute.
                dbIF.closeResultSet(sysRS);
                sysRS = null;
                if (tradeNum != null) {
                    // The bind order follows insMatchSql: trade number, then RecKey1 and RecKey2.
                    insPS.setString(1, tradeNum);
                    insPS.setLong(2, trdRS.getLong(1));
                    insPS.setLong(3, trdRS.getLong(2));
                    dbIF.executePrepareUpdate(insPS);
                    cnts[0]++;
                } else {
                    cnts[1]++;
                }
            }
        } finally {
            // The finally block closes everything after success or failure; any exception then
            // passes on to processMsg's MATCH_START handler.
            if (sysRS != null) {
                try { dbIF.closeResultSet(sysRS); } catch(Exception e) {}
            }
            if (trdRS != null) {
                try { dbIF.closeResultSet(trdRS); } catch(Exception e) {}
            }
            if (trdPS != null) {
                try { dbIF.closePrepareStatement(trdPS); } catch(Exception e) {}
            }
            if (sysPS != null) {
                try { dbIF.closePrepareStatement(sysPS); } catch(Exception e) {}
            }
            if (insPS != null) {
                try { dbIF.closePrepareStatement(insPS); } catch(Exception e) {}
            }
        }
        // The result is matched and unmatched counts.
        return cnts;
    }

    
}
