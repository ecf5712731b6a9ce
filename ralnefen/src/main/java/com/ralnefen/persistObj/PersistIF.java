/*
 * Declares the shared services that windows and table models reach through a single reference.
 * These services cover a registry of open windows keyed by node text, lookups that convert combo
 * items between their stored IDs and display names, a processing-date cache, date parsing and
 * formatting, record and trade numbering, in-memory translation caches, external search and JMS
 * queues to the table, combo, report and upload servers. SearchDataModel, for example, holds a
 * PersistIF and calls getComboValue and parseInToDBDate for every combo or date cell it reads or
 * writes. Implementations are not shown, so only the method shapes define the contract.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.reporting.PrintAllocFormatter;
import com.ralnefen.tableObj.ProcessingDate;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFrame;

/**********************************************************************
 * PersistIF.java
 *********************************************************************/
public interface PersistIF
{
    // Connection related status codes.
    public static final short SET_RECVBLOCK_SUCCESS      = 5000;
    /**
     * Successful connection outcomes fall in the 5000 range.
     */
    public static final short RECONN_COMPLETE_SUCCESS    = 5001;
    public static final short RECONN_RESTARTED           = 5002;
    public static final short RECONN_IN_PROGRESS         = 5003;
    public static final short TBLSRV_CONN_VALID          = 5010;
    public static final short COMBOSRV_CONN_VALID        = 5015;

    /**
     * Failure outcomes start at 5500, so each failure code sits 500 above its matching success
     * code where one exists (5000 and 5500, 5001 and 5501).
     */
    public static final short SET_RECVBLOCK_FAILURE      = 5500;
    public static final short RECONN_COMPLETE_FAILURE    = 5501;
    public static final short RECONN_INTERRUPT           = 5502;
    public static final short SEND_EXCEPTION_OCCURRED    = 5503;
    public static final short RECV_EXCEPTION_OCCURRED    = 5504;
    public static final short RECV_TIMEOUT_OCCURRED      = 5505;

    // Condition Variable Settings.
    public static final short WIN_STARTUP                = 1;
    /**
     * These settings are small positive shorts, separate from the 5000 and 5500 status ranges, so
     * the two sets cannot be confused.
     */
    public static final short SET_RECVBLOCK              = 2;
    public static final short UNSET_RECVBLOCK            = 3;
    public static final short RECONN_COMPLETE            = 4;
    public static final short INVALID_DESTINATION        = 5;
    public static final short PING_REQUEST               = 6;
    public static final short PING_RESPONSE              = 7;
    public static final short CHECK_CONN_STATE           = 8;

    //Names used in Tree nodes for Trade Capture and Tile Menu items.
    public static final String TRADECAPTURE_NODE_NAME   = "Trade Capture";
    public static final String TRADEMGMT_NODE_NAME      = "Trade Management";
    public static final String REPORTING_NODE_NAME      = "Reporting";
    public static final String JOURNAL_NODE_NAME        = "Journal";

    public static final String CALADMIN_NODE_NAME       = "Calendar Admin";
    public static final String COMMISSIONS_NODE_NAME    = "Commissions";
    public static final String MTM_NODE_NAME            = "Mark-To-Market";
    public static final String RPTWRITER_NODE_NAME      = "Report Writer";
    public static final String RLZDTRADES_NODE_NAME     = "Realized Trades";
    public static final String SETTLEVALUE_NODE_NAME    = "Settle Value";
    public static final String EXCHGAINLOSS_NODE_NAME   = "Exchange-Gain-Loss";
    public static final String ZEROBASEAMT_NODE_NAME    = "Verify Exch-Gain-Loss";

    public static final String JOURNAL_ENTRY_NODE_NAME  = "Journal Entry";
    public static final String CURR_CONV_NODE_NAME      = "Currency Conversion";

    public static final String UPLOAD_NODE_NAME         = "Uploads";
    public static final String RECONCILE_NODE_NAME      = "Reconciliation";
    public static final String TMPLTBLDR_NODE_NAME      = "Template Builder";

    // Node names for the translation windows in the application.
    public static final String TRANS_ACCT_NODE_NAME     = "Account Trans";
    public static final String TRANS_FIRM_NODE_NAME     = "Firm Trans";
    public static final String TRANS_INSTR_NODE_NAME    = "Instr Trans";
    public static final String TRANS_CCY_NODE_NAME      = "CCY Trans";
    public static final String TRANS_EXCH_NODE_NAME     = "Exch Trans";
    public static final String TRANS_STRATEGY_NODE_NAME = "Strategy Trans";
    public static final String TRANS_SPECIAL_NODE_NAME  = "Special Code Trans";
    public static final String TRANS_SPCCOM_NODE_NAME   = "Special Commission Trans";
    public static final String TRANS_ALLOCSCHEME_NODE_NAME = "Allocation Scheme";
    public static final String TRANS_TRADER_NODE_NAME   = "Trader Trans";

    // Subscripts for prevaluated item types to be used for getComboData
    // so same amount of parms can be passed to the function.
    public static final short NO_DATA            = 4;
    /**
     * These numbering values start at 4.
     */
    public static final short FAVORITES_DATA     = 5;
    public static final short SELECT_DATA        = 6;

    public ModelIF  getMIF();
    public void     setMIF(ModelIF mif);

    public String getUserID();

    public boolean isWinRunning(String nodeTxt);
    public void registerWinInfo(String nodeTxt, JFrame winPtr);
    public void unRegisterWinInfo(String nodeTxt);
    public boolean doChildWinExist();
    public void shuffleWinToTop(String nodeTxt);
    public boolean isTblSrvConnUsed(String listenID);
    public boolean isComboSrvConnUsed(String listenID);
    public boolean isRptSrvConnUsed(String listenID);

    public String getDbName();
    public String getServerConn();
    public String getSockHostName();
    public short  getListenPort();
    public short  getRespPort();

    // Table Column Registration Operations.
    public void   registerComboCols(ArrayList cols) throws Exception;
    public void   unRegisterComboCols(ArrayList cols);

    /**
     * SearchDataModel passes COMBO_NAME to turn a stored ID string into its display name and
     * COMBO_ID for the reverse. For most columns it passes the column's sub ID as instrType, which
     * is -1 for the instrument type column. For the instrument detail column it passes the integer
     * parsed from the type column just to its left. The model then calls equals on the returned
     * name, so it expects a non-null string.
     */
    public String getComboValue(int direction, int comboID,
                                String value, int instrType);
    public Object getComboValFromTblID(String value, int tblID, int tblCol);
    public int    convertToComboType(int instrCode);
    public int    convertToInstrType(int comboType);
    public int    convertStrToInstrType(String str);
    /**
     * The comboID and instrType pair matches the one getComboValue uses, so a combo list and its
     * ID and name lookups can be keyed the same way.
     */
    public Object[] getComboData(int comboID, int instrType);
    public Object[] getStaticComboData(int comboID);

    // Processing Date Table Operations.
    public int  loadProcessDateYrs(int startYr, int numYrs) throws Exception;
    public boolean  isValidProcDate(String procDate);
    /**
     * Adds a single date outside the bulk year load and returns an int status.
     */
    public int  addDateToCache(String procDate, ProcessingDate procObj);
    public ProcessingDate getProcDateObj(String procDate);
    /**
     * These three range lookups declare Exception, while isValidProcDate and getProcDateObj do
     * not, so callers must handle failure only for the range forms.
     */
    public ProcDateContainer getPrevProcDate(String procDate) throws Exception;
    public ProcDateContainer getBeforeAfterDates(String procDate) throws Exception;
    public ProcDateContainer getProcDateRange(String procDate) throws Exception;

    public String getCurrDateStr();
    public String getCurrDateTimeStr();
    public String getNoDelimCurrDateStr(String delimiter);
    public Date   getCurrDate();
    public String getCurrYearStr();

    public String checkForDefYear(String tmpDate);
    public String convertDateToStr(Date newDate);
    public boolean isDateLessThan30(String tmpDate);
    public boolean checkForValidDate(String tptDate);
    /**
     * The overload with a char takes an explicit date delimiter. The one-argument form leaves the
     * delimiter to the implementation, and convertToDBDate follows the same pattern.
     */
    public boolean checkForValidDate(String tptDate, char delimiter);
    public String  convertToDBDate(String dspDate);
    public String  convertToDBDate(String dspDate, char delimiter);
    public String  incrementDate(String origDate, int nbrDays);
    public String  decrementDate(String origDate, int nbrDays);
    /**
     * SearchDataModel passes 'D' for date columns and 'T' for time columns. It treats a null
     * return as unparsable input and leaves the stored cell value unchanged.
     */
    public String parseInToDBDate(String parseStr, char dateCode);

    // BusRecord Related Access.
    public long getRecKey1();
    /**
     * The key is a long and has both a getter and a setter, unlike getUniqNum, which is read-only
     * here.
     */
    public void setRecKey1(long newRecKey);
    public long getUniqNum();
    public void saveNumFile();
    public String getNewTradeNum();
    public String getNextFillNum();

    // Methods used to retrieve, reload and maintain the Combobox data
    // for "Translation Values"(account, ccy, exch, firm,  instr, strategy).
    // Plus "Special Codes", "Spec Commissions, Allocation Schemes, and Traders".
    public short getMemTransResults(Frame parentPtr, ArrayList results, String text);
    /**
     * Returns a short result and fills the caller's results list.
     */
    public void addMemTransItem(short transType, String itemData);
    /**
     * Unlike addMemTransItem, this returns an Object array.
     */
    public Object[] delMemTransItem(short transType, String itemData);
    /**
     * Takes a whole new item array for one translation type, in contrast to the single-item add
     * and delete calls above.
     */
    public void reloadMemTransCache(short transType, Object[] newItems);
    public Object[] getMemTransItems(short transType);
    public boolean isMemTransCacheEmpty(short transType);

    // External Search Operation.
    public int getSearchResults(Frame parentPtr, Object[] search, String action,
                                int recLimit, String orderBy, ArrayList cols,
                                long srchKey, int dateTextSize, ArrayList colData);

    // Print allocation formatter access.
    public void createAllocFormatter() throws Exception;
    public  PrintAllocFormatter getAllocFormatter();
    public void delAllocFormatter();

    // Client/Server Related Access.
    public JMSTmpQueue getTblClientQ();
    public JMSTmpQueue getComboClientQ();
    public JMSTmpQueue getRptClientQ();
    /**
     * Only the report and upload queues have setters. The table and combo client queues can be
     * read but not replaced through this interface, and the same split holds for the server
     * control queues below.
     */
    public void setRptClientQ(JMSTmpQueue tmpQ);
    public JMSTmpQueue getUpldClientQ();
    public void setUpldClientQ(JMSTmpQueue tmpQ);

    public JMSQueue getTblSrvCntrlQ();
    public JMSQueue getComboSrvCntrlQ();
    public JMSQueue getRptSrvCntrlQ();
    public void setRptSrvCntrlQ(JMSQueue tmpQ);
    public JMSQueue getUpldSrvCntrlQ();
    public void setUpldSrvCntrlQ(JMSQueue tmpQ);

    /**
     * Separate closers exist for each of the four client sessions, alongside this one call
     * covering every connection.
     */
    public void closeAllConnections();
    public void closeClientTblSession();
    public void closeClientComboSession();
    public void closeClientRptSession();
    public void closeClientUpldSession();

    public short updTblSrvCondVars(short newVal);
    public short updComboSrvCondVars(short newVal);

    /**
     * The round-trip form takes a response message and returns a JMSMessage, while the no-receive
     * form returns only a short.
     */
    public JMSMessage tblSrv_SendRecv(JMSMessage msgObj, JMSMessage respObj);
    public short tblSrv_SendNoRecv(JMSMessage msgObj);
    public JMSMessage comboSrv_SendRecv(JMSMessage msgObj, JMSMessage respObj);
    public short comboSrv_SendNoRecv(JMSMessage msgObj);
}
