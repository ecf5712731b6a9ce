package com.ralnefen.socketServer;

import com.ralnefen.commonObj.ListBoxContainer;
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
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

/**
 *  This is the reconcilation matching object.
 */
public final class ReconMatchObj {

    protected static final String           PROC_ID="ReconMatchObj";
    protected SocketSrvProc.ClientHandler   pObj = null;
    protected ObjectOutputStream            os=null;
    protected ObjectInputStream             ris=null;
    protected FileIO                        fioIn=null, fioOut=null;
    protected UniqIF                        uIF=null;
    protected DbIF                          dbIF=null;
    protected Statement                     stmt = null;
    protected JMSMessage                    sMsg;
    protected ArrayList                     aL_retList;
    protected ListBoxContainer              acct_lbC;
    protected final ArrayList               aL_columns = new ArrayList<>(3);
    protected final ArrayList               aL_tables = new ArrayList<>(3);
    protected final ArrayList               aL_crit = new ArrayList<>(3);

    String getTrdRecCntSql="Select COUNT(*) From ReconTrade";
    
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
            stmt = dbIF.openConnection();
            dbIF.closeStatement(stmt);

            // Create Uniq Id Generator object.
            uIF = new UniqGenerator();
            
        } catch (Exception e) {
            System.err.println("ReconMatchObj(): "+e.toString());
            freeMemResources();
            throw (e);
        }
    }

    /**
     *  Method used to release any resource we may have allocated.
     */
    public final void freeMemResources() {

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
            switch (mesg.getSubAction()) {

                case 820:
                    Debug.println(PROC_ID+"():processMsg(GET_ALL_ACCOUNTS)");
                    acct_lbC.clearArrays();
                    clearSqlArrays();
                    ListBoxMgr.retrieveAccts(dbIF, acct_lbC, aL_columns, aL_tables, aL_crit);
                    sMsg.clearMsg(); 
                    sMsg.setAction(512);
                    sMsg.setSubAction(710);
                    if (acct_lbC.getSize() == 0) sMsg.setErrorCode((short) -1);
                    else { sMsg.setErrorCode((short) 1); sMsg.setObjLoad(acct_lbC);}
                    pObj.sendMsg(sMsg);break;

                case 822:
                          Debug.println(PROC_ID+":processMsg(MATCH_GET_TRADE_CNT)");
                          int retCnt = getTradeRecCnt();
                          sMsg.clearMsg();
                          sMsg.setAction(512);
                          sMsg.setSubAction(822);
                          sMsg.setTotRecsProc(retCnt);
                          sMsg.setErrorCode((short) 1);
                          pObj.sendMsg(sMsg);
                          break;          
            }
        } catch (Exception e) {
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
        aL_retList.clear();
    }

    /**
     *  Method used to count the trade records, returning 0 on failure.
     */
    private final int getTradeRecCnt() {
        ResultSet  results = null;
        Statement  sqlStmt = null;
        int recCnt=0;
        try {
            sqlStmt = dbIF.openConnection();
            results = dbIF.executeSQLQuery(sqlStmt, getTrdRecCntSql);
            while (results.next()) {
                recCnt = results.getInt(1); 
            }
        } catch (Exception e) {

        }
        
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

    
}
