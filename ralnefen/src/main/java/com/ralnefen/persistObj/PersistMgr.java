/*
 * Serves as a shared hub for Swing windows: it tracks open child frames, forwards combo-list,
 * calendar and trade-number calls to helper managers it owns, and keeps two in-memory lists of
 * mem-trans names. Its main work is JMS messaging with a table server and a combo server. The
 * constructor runs a handshake with both servers over control queues, and each handshake creates a
 * temporary client queue that later request/reply calls use. A synchronized state method per
 * server tracks whether its link is valid, blocked or being rebuilt, and starts a background
 * thread that retries the handshake after a failure. Report and upload queues are only stored here
 * and closed at shutdown.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.ConcurrentReaderHashMap;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.reporting.PrintAllocFormatter;
import com.ralnefen.reporting.ReportDefs;
import com.ralnefen.tableObj.ProcessingDate;
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.uploadClient.UploadDefs;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;
import com.xona.situate.JSONUtils;
import com.xona.situate.NoJSONMappingException;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.swing.JFrame;

/**
 * The error and state codes used unqualified below, such as SEND_EXCEPTION_OCCURRED and
 * RECONN_RESTARTED, are not declared in this class and come from PersistIF or its parent
 * interfaces.
 */
public final class PersistMgr implements PersistIF {
    private final static Log log = LogFactory.getLog(PersistMgr.class);
    Object      parent = null;
    /**
     * Model reference set by setMIF and returned by getMIF; it stays null until a caller sets it.
     */
    private ModelIF mIF = null;
    private CalendarMgr calM = null;
    private TradeNumMgr tNumM = null;
    private ComboClientMgr cbM = null;
    private UniqIF uIF = null;
    /**
     * Client identifier sent as the client hash code in every table and combo handshake and
     * session-close message; a negative value makes getMemTransResults return -1 without opening
     * its dialog.
     */
    private long recKey1 = -1;
    /**
     * Maps a window function name to its open JFrame, one frame per name; it is created in the
     * constructor and set to null by freeMemResources, after which the window methods below cannot
     * be used.
     */
    protected ConcurrentReaderHashMap hm_winMap = null;
    protected String userID = null;
    protected String dbName = null;
    /**
     * Selects the server environment: setupCntrlQueues matches it against four literal names, and
     * the reconnect handshakes splice it into the control queue names.
     */
    protected String serverConn = null;
    protected String srvHostName = null;
    protected short  srvListenPort = -1;
    protected short  srvRespPort = -1;

    // MEM-TRANS INFO.
    private final ArrayList aL_crMemTrans = new ArrayList(0);
    /**
     * Holds mem-trans names for every type other than MEMCOMRATETRANS_SUBACTION, which uses
     * aL_crMemTrans; both lists are final, so they are cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList aL_glMemTrans = new ArrayList(0);
    public  Object[] contractMons, contractYrs;
    public Date   currDate = null;
    public String currDateStr = null;
    public String currDateTimeStr = null;

    /**
     * Allocation formatter owned by this object between createAllocFormatter and
     * delAllocFormatter; it is null outside that span and after a failed creation.
     */
    protected PrintAllocFormatter prtFmt = null;

    // N-TIER VARS.
    protected JMSQueue tblSrvCntrlQ = null,
                       comboSrvCntrlQ = null,
                       rptSrvCntrlQ = null,
                       upldSrvCntrlQ = null;
    /**
     * Temporary client queues that carry request/reply traffic; the table and combo ones are made
     * by the handshakes, while the report and upload ones arrive through their setters.
     */
    protected JMSTmpQueue tblClientQ = null,
                          comboClientQ = null,
                          reportClientQ = null,
                          uploadClientQ = null;
    /**
     * Reused for every table handshake; connToTblSrv clears it first so no field from an earlier
     * handshake is sent again.
     */
    private final JMSMessage tblCntrlMsg = new JMSMessage();
    private final JMSMessage comboCntrlMsg = new JMSMessage();

    /**
     * Per-server link state, changed by updTblSrvCondVars and updComboSrvCondVars under this
     * object's lock; the constructor sets both Valid flags only after both handshakes succeed.
     */
    public boolean isTblRecvBlocked = false;
    public boolean isTblReconnStarted = false;
    public boolean isTblConnValid = false;
    public boolean isComboRecvBlocked = false;
    public boolean isComboReconnStarted = false;
    public boolean isComboConnValid = false;

    /**
     * Routing record saying which servers a named window talks to; the three lookup methods below
     * search an array of these by exact window name.
     */
    class SrvConnObj {
        public String m_winName = null;
        public boolean m_usesTblSrv = false,
                m_usesComboSrv = false,
                m_usesRptSrv = false;

        SrvConnObj(String winName,
                   boolean usesTblSrv,
                   boolean usesComboSrv,
                   boolean usesRptSrv) {
            m_winName = winName;
            m_usesTblSrv = usesTblSrv;
            m_usesComboSrv = usesComboSrv;
            m_usesRptSrv = usesRptSrv;
        }
    }

    /**
     * Only these three window names are known, and any other name makes every lookup return true;
     * for example "Report Writer" gives false, false and true for the table, combo and report
     * servers.
     */
    final SrvConnObj[] srvConnArry = { new SrvConnObj("Commissions", true, true, false),
            new SrvConnObj("Mark-To-Market", true, true, false),
            new SrvConnObj("Report Writer", false, false, true) };


    /** Creates new PersistMgr. */
    public PersistMgr(Object pObj,
                      long recKey1,
                      String userID,
                      String dbName,
                      String serverConn,
                      String srvHostName,
                      short srvListenPort,
                      short srvRespPort) throws Exception {
        // Fields are stored before any setup because setupCntrlQueues reads serverConn and the
        // handshakes read recKey1 through getRecKey1.
        this.parent = pObj;
        this.recKey1 = recKey1;
        this.userID = userID;
        this.dbName = dbName;
        this.serverConn = serverConn;
        this.srvHostName = srvHostName;
        this.srvListenPort = srvListenPort;
        this.srvRespPort = srvRespPort;

        try {
            // The window map is created before any step that can fail, so freeMemResources in the
            // catch below has something to clear.
            this.hm_winMap = new ConcurrentReaderHashMap(3);
            // INFO:  THE setLenient(false) INSURES THAT THE SimpleDateFormat ENFORCES
            // EXACT BY THE BOOK INTERPRETATION WHEN PARSING ORDINARY STRINGS!!
            BusDefs.dateDspFormatter.setLenient(false);
            BusDefs.dateDspSMFormatter.setLenient(false);
            BusDefs.dateDspSDFormatter.setLenient(false);
            BusDefs.dateDspSSFormatter.setLenient(false);
            BusDefs.dateRevDspFormatter.setLenient(false);
            BusDefs.dateRevDspSMFormatter.setLenient(false);
            BusDefs.dateRevDspSDFormatter.setLenient(false);
            BusDefs.dateRevDspSSFormatter.setLenient(false);
            BusDefs.dateDBFormatter.setLenient(false);
            BusDefs.dateDBSMFormatter.setLenient(false);
            BusDefs.dateDBSDFormatter.setLenient(false);
            BusDefs.dateDBSSFormatter.setLenient(false);
            BusDefs.dateRevDBFormatter.setLenient(false);
            BusDefs.dateRevDBSMFormatter.setLenient(false);
            BusDefs.dateRevDBSDFormatter.setLenient(false);
            BusDefs.dateRevDBSSFormatter.setLenient(false);
            // Created before setupCntrlQueues; tblSrv_SendRecv and getUniqNum both draw numbers
            // from this one generator.
            uIF = new UniqGenerator();
            setupCntrlQueues(); // INITIALIZES tblClientQ AND comboClientQ!

            // INITIALIZE COMBO LISTS.
            this.cbM = new ComboClientMgr(this, serverConn);
            // INITIALIZE CALENDAR.
            calM = new CalendarMgr(this);
            // INITIALIZE TRADE NUM.
            tNumM = new TradeNumMgr(this);
        }
        catch (Exception e) {
            // Any failure, including a handshake that reports a server not responding, releases
            // the window map and any managers already built, then rethrows so no half-built object
            // is returned.
            log.error("PersistMgr():  " + e.toString());
            freeMemResources();
            throw e;
        }
    }

    /**
     * Each part is released once and then nulled, so a repeated call does nothing; JMS queues are
     * not touched here and are closed by the closeClient...Session methods.
     */
    public void freeMemResources() {
        if(hm_winMap != null) {
            hm_winMap.clear();
            hm_winMap = null;
        }
        if(calM != null)  { calM.freeMemResources();  calM = null; }
        if(tNumM != null) { tNumM.freeMemResources(); tNumM = null; }
        if(cbM != null)   { cbM.freeMemResources();   cbM = null; }
    }

    public final long getRecKey1() { return this.recKey1; }

    public final void setRecKey1(long aVal) { this.recKey1 = aVal; }

    public final String getUserID() { return this.userID; }

    public final String getDbName() { return this.dbName; }

    public final String getServerConn() { return this.serverConn; }

    public final String getSockHostName() { return srvHostName; }

    public final short getListenPort() { return srvListenPort; }

    public final short getRespPort() { return srvRespPort; }

    /**
     * True while a frame is registered under func; registering the same name again replaces the
     * stored frame.
     */
    public final boolean isWinRunning(String func) { return this.hm_winMap.containsKey(func); }

    public final void registerWinInfo(String func, JFrame uiFrame) { this.hm_winMap.put(func, uiFrame); }

    /**
     * Removal happens only when the name is present, so the debug line is printed just for real
     * removals and an unknown name is ignored.
     */
    public final void unRegisterWinInfo(String func) {
        if(this.hm_winMap.containsKey(func)) {
            Debug.println("PersistMgr:unRegisterWinInfo(): Removing Window = " + func);
            this.hm_winMap.remove(func);
        }
    }

    /**
     * True while at least one window is still registered.
     */
    public final boolean doChildWinExist() { return !this.hm_winMap.isEmpty(); }

    /**
     * Shows the frame registered under func through the Window show call, which also brings an
     * already visible window to the front.
     */
    public final void shuffleWinToTop(String func) {
        JFrame uiFrame = (JFrame) this.hm_winMap.get(func);
        uiFrame.show();
    }

    // RETURN TRUE LINEAR SEARCH FAILED!!
    public final boolean isTblSrvConnUsed(String winName) {
        // Linear, case-sensitive search by name; a match returns that window's table-server flag,
        // and a null winName throws NullPointerException from equals.
        int arrySiz = this.srvConnArry.length;

        for(int i = 0; i < arrySiz; i++) {
            if(winName.equals(srvConnArry[i].m_winName))
                return this.srvConnArry[i].m_usesTblSrv;
        }

        return true;
    }

    // RETURN TRUE LINEAR SEARCH FAILED!!
    public final boolean isComboSrvConnUsed(String winName) {
        // Same search as isTblSrvConnUsed but returns the combo-server flag; "Mark-To-Market"
        // gives true.
        int arrySiz = this.srvConnArry.length;

        for(int i = 0; i < arrySiz; i++) {
            if (winName.equals(srvConnArry[i].m_winName))
                return this.srvConnArry[i].m_usesComboSrv;
        }

        return true;
    }

    /**
     * Same search for the report-server flag: among known names only "Report Writer" gives true,
     * "Commissions" gives false, and an unknown name also gives true.
     */
    public final boolean isRptSrvConnUsed(String winName) {
        int arrySiz = this.srvConnArry.length;

        for(int i = 0; i < arrySiz; i++) {
            if (winName.equals(srvConnArry[i].m_winName))
                return this.srvConnArry[i].m_usesRptSrv;
        }

        return true;
    }

    // ======================================================================================
    // MODEL INTERFACE METHODS.
    // ======================================================================================
    public final ModelIF getMIF() { return this.mIF; }

    public final void setMIF(ModelIF mIF) { this.mIF = mIF; }

    /**
     * Delegates to the generator built in the constructor, the same source tblSrv_SendRecv uses
     * for its message time stamps.
     */
    public final long getUniqNum() { return this.uIF.getUniqNum(); }

    // ======================================================================================
    // COMBO-LIST INTERFACE METHODS.
    // ======================================================================================
    public final void registerComboCols(ArrayList comboCols) throws Exception {
        // The combo methods in this section all delegate to the ComboClientMgr built in the
        // constructor, so they work only between construction and freeMemResources.
        cbM.registerComboCols(comboCols);
    }

    public final void unRegisterComboCols(ArrayList comboCols) { cbM.unRegisterComboCols(comboCols); }

    public final Object[] getComboData(int tblID, int typeID) { return cbM.getComboData(tblID, typeID); }

    public final String getComboValue(int valType,
                                      int tblID,
                                      String aValue,
                                      int typeID) { return cbM.getComboValue(valType, tblID, aValue, typeID); }

    public final Object getComboValFromTblID(String tableID, int comboID, int typeID) {
        return cbM.getComboValFromTblID(tableID, comboID, typeID);
    }

    public final Object[] getStaticComboData(int dataType) { return cbM.getStaticComboData(dataType); }

    public final int convertToComboType(int instrType) { return cbM.convertToComboType(instrType); }

    public final int convertToInstrType(int comboType) { return cbM.convertToInstrType(comboType); }

    public final int convertStrToInstrType(String aValue) { return cbM.convertStrToInstrType(aValue); }

    // ======================================================================================
    // CALENDAR INTERFACE METHODS.
    // ======================================================================================
    public final int loadProcessDateYrs(int startYear, int endYear) throws Exception {
        // Calendar calls delegate to calM, while the static ones for the year string, default year
        // and DB date parsing go straight to CalendarMgr and keep working after freeMemResources.
        return calM.loadProcessDateYrs(startYear, endYear);
    }

    public final boolean isValidProcDate(String userSelDate) { return calM.isValidProcDate(userSelDate); }

    public final ProcDateContainer getBeforeAfterDates(String userSelDate) throws Exception {
        return calM.getBeforeAfterDates(userSelDate);
    }

    public final ProcDateContainer getPrevProcDate(String userSelDate) throws Exception {
        return calM.getPrevProcDate(userSelDate);
    }

    public final ProcDateContainer getProcDateRange(String userSelDate) throws Exception {
        return calM.getProcDateRange(userSelDate);
    }

    public final int addDateToCache(String dateStr, ProcessingDate pDO) { return calM.addDateToCache(dateStr, pDO); }

    public final ProcessingDate getProcDateObj(String dateStr) { return calM.getProcDateObj(dateStr); }

    public final String getCurrDateStr() { return calM.getCurrDateStr(); }

    public final String getCurrYearStr() { return CalendarMgr.getCurrYearStr(); }

    public final String getCurrDateTimeStr() { return calM.getCurrDateTimeStr(); }

    public final Date getCurrDate() { return calM.getCurrDate(); }

    public final String getNoDelimCurrDateStr(String dateStr) { return calM.getNoDelimCurrDateStr(dateStr); }

    public final String checkForDefYear(String txtVal) { return CalendarMgr.checkForDefYear(txtVal); }

    public final String convertDateToStr(Date aValue) { return calM.convertDateToStr(aValue); }

    public final boolean isDateLessThan30(String aValue) { return calM.isDateLessThan30(aValue); }

    public final boolean checkForValidDate(String aValue) { return calM.checkForValidDate(aValue); }

    public final String convertToDBDate(String aValue) { return calM.convertToDBDate(aValue); }

    public final boolean checkForValidDate(String aValue, char dateType) {
        return calM.checkForValidDate(aValue, dateType);
    }

    public final String convertToDBDate(String aValue, char dateType) {
        return calM.convertToDBDate(aValue, dateType);
    }

    public final String incrementDate(String aValue, int incVal) { return calM.incrementDate(aValue, incVal); }

    public final String decrementDate(String aValue, int decVal) { return calM.decrementDate(aValue, decVal); }

    public final String parseInToDBDate(String aValue, char dateType) {
        return CalendarMgr.parseInToDBDate(aValue, dateType);
    }

    // ======================================================================================
    // TRADE-NUM INTERFACE METHODS.
    // ======================================================================================
    public final void saveNumFile() { tNumM.saveNumFile(); }

    /**
     * Trade and fill numbers come from tNumM, and saveNumFile delegates to the same manager.
     */
    public final String getNewTradeNum() { return tNumM.getNewTradeNum(); }

    public final String getNextFillNum() { return tNumM.getNextFillNum(); }

    /**
     * Opens a MemTransDialog for tableName, passes aL_dataRet to it and returns its result code;
     * -1 means recKey1 is negative or building or running the dialog threw.
     */
    public final short getMemTransResults(Frame frame, ArrayList aL_dataRet, String tableName) {
        // GET NAMED MEM-TRANS ALLOCATION DATA.
        short ret = 0;
        MemTransDialog mDlg = null;

        try {
            if (recKey1 < 0) return -1;
            mDlg = new MemTransDialog(frame, this, tableName, recKey1);
            ret = mDlg.getMemTransResults(aL_dataRet, tableName);
        }
        catch(Exception e) {
            ret = -1;
        }

        // The dialog is freed and disposed on the success and failure paths alike; if its
        // constructor threw, mDlg is still null and nothing is disposed.
        if(mDlg != null) {
            mDlg.freeMemResources();
            mDlg.dispose();
        }
        mDlg = null;
        return ret;
    }

    /**
     * Inserts newVal into the selected cache while keeping it sorted and free of duplicates; with
     * ["A","C"], adding "B" gives ["A","B","C"], and adding "B" again changes nothing.
     */
    public final void addMemTransItem(short memTransType, String newVal) {
        if(memTransType == TableDefs.MEMCOMRATETRANS_SUBACTION) {
            // Nothing is added to an empty cache, so only reloadMemTransCache can put the first
            // entries in.
            if(this.aL_crMemTrans.isEmpty()) return; // FAIL SILENTLY!!

            if(!this.aL_crMemTrans.contains(newVal)) {
                this.aL_crMemTrans.add(newVal);
                // Sorting uses natural ordering, so every cached item must be comparable with the
                // others, as Strings are.
                Collections.sort(this.aL_crMemTrans);
            }
        }
        else {
            if(this.aL_glMemTrans.isEmpty()) return; // FAIL SILENTLY!!

            if(!this.aL_glMemTrans.contains(newVal)) {
                this.aL_glMemTrans.add(newVal);
                Collections.sort(this.aL_glMemTrans);
            }
        }
    }

    /**
     * Removes the first element equal to delVal and returns an array of what remains; it returns
     * null without removing when the cache is already empty, and an absent delVal returns the
     * unchanged contents.
     */
    public final Object[] delMemTransItem(short memTransType, String delVal) {
        if(memTransType == TableDefs.MEMCOMRATETRANS_SUBACTION) {
            if(this.aL_crMemTrans.isEmpty()) return null;

            this.aL_crMemTrans.remove(delVal);
            return this.aL_crMemTrans.toArray();
        }
        else {
            if(this.aL_glMemTrans.isEmpty()) return null;

            this.aL_glMemTrans.remove(delVal);
            return this.aL_glMemTrans.toArray();
        }
    }

    /**
     * Replaces the selected cache with memVals in the given order, without sorting or removing
     * duplicates; null or an empty array just clears it.
     */
    public final void reloadMemTransCache(short memTransType, Object[] memVals) {
        if(memTransType == TableDefs.MEMCOMRATETRANS_SUBACTION) {
            if(memVals == null || memVals.length == 0) {
                this.aL_crMemTrans.clear();
                return;
            }
            this.aL_crMemTrans.clear();
            this.aL_crMemTrans.addAll(Arrays.asList(memVals));
        }
        else {
            if(memVals == null || memVals.length == 0) {
                this.aL_glMemTrans.clear();
                return;
            }
            this.aL_glMemTrans.clear();
            this.aL_glMemTrans.addAll(Arrays.asList(memVals));
        }
    }

    /**
     * Returns a new array each call, so changing the array does not change the cache.
     */
    public final Object[] getMemTransItems(short memTransType) {
        if(memTransType == TableDefs.MEMCOMRATETRANS_SUBACTION)
            return this.aL_crMemTrans.toArray();
        else return this.aL_glMemTrans.toArray();
    }

    public final boolean isMemTransCacheEmpty(short memTransType) {
        if(memTransType == TableDefs.MEMCOMRATETRANS_SUBACTION)
            return this.aL_crMemTrans.isEmpty();
        else return this.aL_glMemTrans.isEmpty();
    }

    // ======================================================================================
    // SEARCH TOOL METHODS.
    // ======================================================================================
    public final int getSearchResults(Frame frame,
                                      Object[] realColNames,
                                      String tableName,
                                      int critColID,
                                      String critVal,
                                      ArrayList aL_colNames,
                                      long recKey1,
                                      int selType,
                                      ArrayList aL_srchRows) {
        // GET SEARCH-TOOL RESULTS.
        int ret = 1;
        // Runs the search in a SearchWin and returns its result code, with aL_srchRows passed for
        // the rows; the recKey1 parameter shadows the field, so the search uses the caller's key,
        // and -1 means the window could not be built or the search threw.
        SearchWin srchWin = null;

        try {
            srchWin = new SearchWin(frame,
                                    this,
                                    realColNames,
                                    tableName,
                                    aL_colNames,
                                    recKey1,
                                    selType);
            ret = srchWin.getSearchResults(aL_srchRows, critColID, critVal);
        }
        catch(Exception e) {
            ret = -1;
        }

        // FREE RESOURCES.
        if(srchWin != null) {
            // Once constructed, the window is freed and disposed on every path, as in
            // getMemTransResults.
            srchWin.freeMemResources();
            srchWin.dispose();
        }
        srchWin = null;
        return ret;
    }

    // ======================================================================================
    // ALLOCATION PDF CREATION METHODS.
    // ======================================================================================
    public final void createAllocFormatter() throws Exception {
        // UPON SUCCESS CAN RETREIVE VIA getAllocFormatter.
        // DELETION MUST BE DONE VIA delAllocFormatter.
        try { prtFmt = new PrintAllocFormatter(); }
        catch(Exception e) {
            // On failure prtFmt is left null so getAllocFormatter never returns a partly built
            // formatter, and the exception goes on to the caller.
            log.error("PersistMgr:createAllocFormatter(): " + e.toString());
            prtFmt = null;
            throw e;
        }
    }

    public final PrintAllocFormatter getAllocFormatter() { return prtFmt; }

    /**
     * Releases the formatter if one exists; prtFmt ends null even when freeMemResources throws, so
     * a second call does nothing.
     */
    public final void delAllocFormatter() {
        if(prtFmt != null) {
            try {
                prtFmt.freeMemResources();
                prtFmt = null;
            }
            catch(Exception e) {
                log.error("PersistMgr:delAllocFormatter(): " + e.toString());
                prtFmt = null;
            }
        }
    }

    // ======================================================================================
    // N-TIER HELPER METHODS.
    // ======================================================================================
    public final JMSTmpQueue getTblClientQ() { return this.tblClientQ; }

    public final JMSTmpQueue getComboClientQ() { return this.comboClientQ; }

    public final JMSTmpQueue getRptClientQ() { return this.reportClientQ; }

    /**
     * Replaces the stored report client queue without closing the previous one;
     * closeClientRptSession later sends its close message on whichever queue is stored then.
     */
    public final void setRptClientQ(JMSTmpQueue rptQ) {
        this.reportClientQ = null;
        this.reportClientQ = rptQ;
    }

    public final JMSTmpQueue getUpldClientQ() { return this.uploadClientQ; }

    public final void setUpldClientQ(JMSTmpQueue upldQ) {
        this.uploadClientQ = null;
        this.uploadClientQ = upldQ;
    }

    public final JMSQueue getTblSrvCntrlQ() { return this.tblSrvCntrlQ; }

    public final JMSQueue getComboSrvCntrlQ() { return this.comboSrvCntrlQ; }

    public final JMSQueue getRptSrvCntrlQ() { return this.rptSrvCntrlQ; }

    /**
     * Like the client-queue setters, this swaps the stored report control queue without closing
     * the old one; closeCntrlQueues and closeClientRptSession close the one stored at that time.
     */
    public final void setRptSrvCntrlQ(JMSQueue rptSrvQ) {
        this.rptSrvCntrlQ = null;
        this.rptSrvCntrlQ = rptSrvQ;
    }

    public final JMSQueue getUpldSrvCntrlQ() { return this.upldSrvCntrlQ; }

    public final void setUpldSrvCntrlQ(JMSQueue upldSrvQ) {
        this.upldSrvCntrlQ = null;
        this.upldSrvCntrlQ = upldSrvQ;
    }

    // Used For TableServer and ComboServer Connections!!
    private final void setupCntrlQueues() throws JMSException, Exception {
        // Drops any client queues left from an earlier setup, then handshakes with the table
        // server and then the combo server; the combo handshake runs only after the table one
        // succeeds.
        try {
            if(this.tblClientQ != null) this.tblClientQ.closeClientQueue();
            if(this.comboClientQ != null) this.comboClientQ.closeClientQueue();
            tblClientQ = null;
            comboClientQ = null;

            // 1st OPEN UP CONTROL QUEUE CONNECTION TO TABLE and COMBO SERVERS.
            if(this.serverConn.equals("Prod")) {
                // Control queue names come from JMSDefs for each of the four environments; a
                // serverConn matching none of them leaves both control queues null here, and the
                // handshakes then build them by name.
                this.tblSrvCntrlQ = new JMSQueue(JMSDefs.MAINSRV_PROD_CONTROL_Q, JMSDefs.SENDER, 0, false);
                this.comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_PROD_CONTROL_Q, JMSDefs.SENDER, 0, false);
            }
            else if(this.serverConn.equals("Hist")) {
                this.tblSrvCntrlQ = new JMSQueue(JMSDefs.MAINSRV_HIST_CONTROL_Q, JMSDefs.SENDER, 0, false);
                this.comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_HIST_CONTROL_Q, JMSDefs.SENDER, 0, false);
            }
            else if(this.serverConn.equals("Prod1")) {
                this.tblSrvCntrlQ = new JMSQueue(JMSDefs.MAINSRV_PROD1_CONTROL_Q, JMSDefs.SENDER, 0, false);
                this.comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_PROD1_CONTROL_Q, JMSDefs.SENDER, 0, false);
            }
            else if(this.serverConn.equals("Hist1")) {
                this.tblSrvCntrlQ = new JMSQueue(JMSDefs.MAINSRV_HIST1_CONTROL_Q, JMSDefs.SENDER, 0, false);
                this.comboSrvCntrlQ = new JMSQueue(JMSDefs.COMBOSRV_HIST1_CONTROL_Q, JMSDefs.SENDER, 0, false);
            }

            // A failed table handshake closes the control queues before throwing, and the
            // constructor's catch then releases the rest.
            if (connToTblSrv() != 1) {
                this.tblSrvCntrlQ.closeQueue();
                if(this.comboSrvCntrlQ != null) this.comboSrvCntrlQ.closeQueue();
                throw new JMSException(" TABLE_SERVER: Not Responding!");
            }
            // A failed combo handshake also undoes the table side by closing the client queue that
            // the successful table handshake opened.
            if (connToComboSrv() != 1) {
                this.comboSrvCntrlQ.closeQueue();
                if(this.tblClientQ != null) this.tblClientQ.closeClientQueue();
                this.tblClientQ = null;
                this.tblSrvCntrlQ.closeQueue();
                throw new JMSException(" COMBO_SERVER: Not Responding!");
            }

            // Both links start valid, so the first WIN_STARTUP or CHECK_CONN_STATE call returns
            // the connection-valid code without reconnecting.
            this.isTblConnValid = true;
            this.isComboConnValid = true;
            Debug.println("PersistMgr:setupCntrlQueues(): Closing CONTROL Queues!");
			// Control queues serve only the handshakes; they are closed and nulled here, so each
			// later reconnect reopens its own control queue by name.
			this.tblSrvCntrlQ.closeQueue();
			this.comboSrvCntrlQ.closeQueue();

            this.tblSrvCntrlQ = null;
            this.comboSrvCntrlQ = null;
        }
        catch(JMSException jmse) {
            log.error("setupCntrlQueues(): " + jmse.toString());
            throw jmse;
        }
        catch(Exception e) {
            log.error("setupCntrlQueues(): " + e.toString());
            throw e;
        }
    }

    /**
     * Closes whichever control queues are open; if one close throws, the rest are skipped, but all
     * four fields are still nulled below.
     */
    public final void closeCntrlQueues() {
        try {
            if (this.tblSrvCntrlQ != null) {
                this.tblSrvCntrlQ.closeQueue();
                this.tblSrvCntrlQ = null;
            }
            if (this.comboSrvCntrlQ != null) {
                this.comboSrvCntrlQ.closeQueue();
                this.comboSrvCntrlQ = null;
            }
            if (this.rptSrvCntrlQ != null) {
                this.rptSrvCntrlQ.closeQueue();
                this.rptSrvCntrlQ = null;
            }
            if (this.upldSrvCntrlQ != null) {
                this.upldSrvCntrlQ.closeQueue();
                this.upldSrvCntrlQ = null;
            }
        }
        catch(Exception e) {}

        this.tblSrvCntrlQ = null;
        this.comboSrvCntrlQ = null;
        this.rptSrvCntrlQ = null;
        this.upldSrvCntrlQ = null;
    }

    /**
     * Sends on the table client queue and waits for the matching reply; on failure it returns null
     * and puts SEND_EXCEPTION_OCCURRED, RECV_EXCEPTION_OCCURRED or RECV_TIMEOUT_OCCURRED in
     * detailMsg, so the caller must read detailMsg whenever null comes back.
     */
    public final JMSMessage tblSrv_SendRecv(JMSMessage sendMsg, JMSMessage detailMsg) {
        long msgTimeStamp = 0L;
        JMSMessage retMsg;
        boolean loopTst;

        try {
            // Each request gets a new unique stamp, and a reply must carry the same stamp to be
            // accepted.
            msgTimeStamp = this.uIF.getUniqNum();
            sendMsg.setMsgTimeStamp(msgTimeStamp);
            // Logging happens before the send, so a message that cannot be converted to JSON is
            // never sent and the call reports SEND_EXCEPTION_OCCURRED.
            log.info("TableServer: SEND: " + JSONUtils.convertToJSON(2, null, sendMsg));
            this.tblClientQ.sendMessage(sendMsg);
            retMsg = null;
            loopTst = true;
        }
        catch(JMSException jmse) {
            log.error("tblSrv_SendRecv(): ", jmse);
            detailMsg.setErrorCode(SEND_EXCEPTION_OCCURRED);
            return null;
        }
        catch(Exception e) {
            log.error("tblSrv_SendRecv(): ", e);
            detailMsg.setErrorCode(SEND_EXCEPTION_OCCURRED);
            return null;
        }

        try {
            // Skip replies that do not match the sent message's time stamp.
            while(loopTst) {
                retMsg = this.tblClientQ.recvMessage(JMSDefs.TIMEOUT_20_SECS);
                // Replies with another stamp are discarded, so a late reply to an earlier request
                // is not taken for this one; each receive has its own timeout, so a stream of
                // stale replies can stretch the total wait past one timeout.
                if (retMsg == null || retMsg.getMsgTimeStamp() == msgTimeStamp) break;
            }
        }
        catch(JMSException jmse) {
            log.error("tblSrv_SendRecv():Receive Failed: ", jmse);
            // Every exit after a successful send reports UNSET_RECVBLOCK, which clears the
            // receive-block flag on a valid link but starts a reconnect when the link is already
            // invalid and none is running.
            updTblSrvCondVars(UNSET_RECVBLOCK);
            detailMsg.setErrorCode(RECV_EXCEPTION_OCCURRED);
            return null;
        }
        catch(Exception e) {
            log.error("tblSrv_SendRecv():Receive Failed: ", e);
            updTblSrvCondVars(UNSET_RECVBLOCK);
            detailMsg.setErrorCode(RECV_EXCEPTION_OCCURRED);
            return null;
        }

        if(retMsg == null) {
            updTblSrvCondVars(UNSET_RECVBLOCK);
            detailMsg.setErrorCode(RECV_TIMEOUT_OCCURRED);
            return null;
        }

        // The reply log is best effort: a reply that cannot be converted to JSON is still
        // returned.
        try {
            log.info("TableServer: RECV: " + JSONUtils.convertToJSON(2, null, retMsg));
        }
        catch(NoJSONMappingException e) {}

        updTblSrvCondVars(UNSET_RECVBLOCK);
        return retMsg;
    }

    /**
     * Fire-and-forget send returning 1 or SEND_EXCEPTION_OCCURRED; it never changes the link
     * state.
     */
    public final short tblSrv_SendNoRecv(JMSMessage sendMsg) {
        try {
            this.tblClientQ.sendMessage(sendMsg);
            return 1;
        }
        catch(JMSException jmse) {
            log.error("tblSrv_SendNoRecv(): " + jmse.toString());
            return SEND_EXCEPTION_OCCURRED;
        }
    }

    /**
     * Like tblSrv_SendRecv but without stamps or logging: the first reply within the timeout is
     * returned, whatever request it answers, and a failed send leaves the link state alone.
     */
    public final JMSMessage comboSrv_SendRecv(JMSMessage sendMsg, JMSMessage detailMsg) {
        JMSMessage retMsg;

        try {
            this.comboClientQ.sendMessage(sendMsg);
            retMsg = null;
        }
        catch(JMSException jmse) {
            log.error("comboSrv_SendRecv(): " + jmse.toString());
            detailMsg.setErrorCode(SEND_EXCEPTION_OCCURRED);
            return null;
        }

        try { retMsg = this.comboClientQ.recvMessage(JMSDefs.TIMEOUT_30_SECS); }
        catch(JMSException jmse) {
            updComboSrvCondVars(UNSET_RECVBLOCK);
            detailMsg.setErrorCode(RECV_EXCEPTION_OCCURRED);
            return null;
        }

        if(retMsg == null) {
            updComboSrvCondVars(UNSET_RECVBLOCK);
            detailMsg.setErrorCode(RECV_TIMEOUT_OCCURRED);
            return null;
        }
        updComboSrvCondVars(UNSET_RECVBLOCK);
        return retMsg;
    }

    /**
     * Returns 1 or -1, while the table version returns SEND_EXCEPTION_OCCURRED on failure.
     */
    public final short comboSrv_SendNoRecv(JMSMessage sendMsg) {
        try {
            this.comboClientQ.sendMessage(sendMsg);
            return 1;
        }
        catch(JMSException jmse) {
            log.error("comboSrv_SendNoRecv(): " + jmse.toString());
            return -1;
        }
    }

    /**
     * State machine for the table link whose checks run in a fixed order, so the first matching
     * rule wins; with the link valid, CHECK_CONN_STATE returns TBLSRV_CONN_VALID; with it invalid
     * and no reconnect running, any action starts one and returns RECONN_RESTARTED; while one
     * runs, anything but RECONN_INTERRUPT or RECONN_COMPLETE returns RECONN_IN_PROGRESS.
     */
    public final synchronized short updTblSrvCondVars(short condAction) {
        if(this.isTblConnValid && (condAction == WIN_STARTUP ||
                condAction == CHECK_CONN_STATE)) return TBLSRV_CONN_VALID;

        // An invalid link with no reconnect running is rebuilt whatever condAction asked for, and
        // the old client queue is closed first so the new handshake can replace it.
        if(!this.isTblConnValid && !this.isTblReconnStarted) {
            if(this.tblClientQ != null) this.tblClientQ.closeClientQueue();
            this.tblClientQ = null;

            this.isTblReconnStarted = true;
            this.isTblConnValid = false;
            this.isTblRecvBlocked = false;
            connectToTblSrv();
            return RECONN_RESTARTED;
        }
        else if(this.isTblReconnStarted && condAction == RECONN_INTERRUPT) {
            // An interrupted reconnect leaves the link invalid with no thread running, so the next
            // call of any kind reaches the branch above and starts a fresh reconnect.
            this.isTblReconnStarted = false;
            this.isTblConnValid = false;
            this.isTblRecvBlocked = false;
            if(this.tblClientQ != null) this.tblClientQ.closeClientQueue();
            this.tblClientQ = null;
            return RECONN_INTERRUPT;
        }
        else if(this.isTblReconnStarted && condAction != RECONN_COMPLETE)
            return RECONN_IN_PROGRESS;

        // Sent by the reconnect thread after a good handshake; it also marks the link valid when
        // sent while no reconnect is running.
        if(condAction == RECONN_COMPLETE) {
            // JMS CONNECTION WAS SUCCESSFULLY RE-ESTABISHED => Reset All.
            this.isTblConnValid = true;
            this.isTblRecvBlocked = false;
            this.isTblReconnStarted = false;
            return RECONN_COMPLETE_SUCCESS;
        }

        // A second SET_RECVBLOCK while the block is held is refused, so one caller at a time holds
        // the receive block.
        if(this.isTblRecvBlocked && condAction == SET_RECVBLOCK)
            return SET_RECVBLOCK_FAILURE;

        // Reaching here means the link is valid and no reconnect runs, so a bad destination forces
        // a rebuild just as an invalid link does.
        if(condAction == INVALID_DESTINATION) {
            this.isTblReconnStarted = true;
            this.isTblConnValid = false;
            this.isTblRecvBlocked = false;
            if(this.tblClientQ != null) this.tblClientQ.closeClientQueue();
            this.tblClientQ = null;
            connectToTblSrv();
            return RECONN_RESTARTED;
        }
        else if(condAction == SET_RECVBLOCK) {
            this.isTblRecvBlocked = true;
            return SET_RECVBLOCK_SUCCESS;
        }
        else if(condAction == UNSET_RECVBLOCK) {
            // Clearing the block and any unmatched action both return the same 5000.
            this.isTblRecvBlocked = false;
            return 5000;
        }
        return 5000;
    }

    /**
     * Same state machine as updTblSrvCondVars, applied to the combo flags, comboClientQ and
     * connectToComboSrv.
     */
    public final synchronized short updComboSrvCondVars(short condAction) {
        if(this.isComboConnValid && (condAction == WIN_STARTUP ||
                condAction == CHECK_CONN_STATE)) return COMBOSRV_CONN_VALID;

        if(!this.isComboConnValid && !this.isComboReconnStarted) {
            if(this.comboClientQ != null) this.comboClientQ.closeClientQueue();
            this.comboClientQ = null;

            this.isComboReconnStarted = true;
            this.isComboConnValid = false;
            this.isComboRecvBlocked = false;
            connectToComboSrv();
            return RECONN_RESTARTED;
        }
        else if(this.isComboReconnStarted && condAction == RECONN_INTERRUPT) {
            this.isComboReconnStarted = false;
            this.isComboConnValid = false;
            this.isComboRecvBlocked = false;
            if(this.comboClientQ != null) this.comboClientQ.closeClientQueue();
            this.comboClientQ = null;
            return RECONN_INTERRUPT;
        }
        else if(this.isComboReconnStarted && condAction != RECONN_COMPLETE)
            return RECONN_IN_PROGRESS;

        if(condAction == RECONN_COMPLETE) {
            // JMS CONNECTION WAS SUCCESSFULLY RE-ESTABISHED => Reset All.
            this.isComboConnValid = true;
            this.isComboRecvBlocked = false;
            this.isComboReconnStarted = false;
            return RECONN_COMPLETE_SUCCESS;
        }

        if(this.isComboRecvBlocked && condAction == SET_RECVBLOCK)
            return SET_RECVBLOCK_FAILURE;

        if(condAction == INVALID_DESTINATION) {
            this.isComboReconnStarted = true;
            this.isComboConnValid = false;
            this.isComboRecvBlocked = false;
            if(this.comboClientQ != null) this.comboClientQ.closeClientQueue();
            this.comboClientQ = null;
            connectToComboSrv();
            return RECONN_RESTARTED;
        }
        else if(condAction == SET_RECVBLOCK) {
            this.isComboRecvBlocked = true;
            return SET_RECVBLOCK_SUCCESS;
        }
        else if(condAction == UNSET_RECVBLOCK) {
            this.isComboRecvBlocked = false;
            return 5000;
        }
        return 5000;
    }

    /**
     * Each call starts a new reconnect thread; updTblSrvCondVars calls it only while
     * isTblReconnStarted is false and sets that flag, which keeps that path to one thread at a
     * time.
     */
    protected void connectToTblSrv() { reconnectToTblSrv(); }

    protected void reconnectToTblSrv() {
        try { (new Thread(new reconnTblSrvObj())).start(); }
        catch(Exception e) {
            log.error("PersistMgr:reconnectToTblSrv(): Exception = " + e.toString());
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Background retry loop: it waits 2000 ms, then tries connToTblSrv and sleeps 15000 ms after
     * each failure; if the third try succeeds, it starts about 2 + 15 + 15 s in, plus the time the
     * first two tries spent waiting for replies.
     */
    class reconnTblSrvObj implements Runnable {
        public reconnTblSrvObj() {}

        public void run() {
            boolean loopTst = true;
            short ret = 0;

            try {
                Thread.sleep(2000);
                while(loopTst) {
                    // Success reports RECONN_COMPLETE, which marks the link valid and clears the
                    // reconnect flag so callers stop getting RECONN_IN_PROGRESS.
                    if(connToTblSrv() == 1) {
                        updTblSrvCondVars(RECONN_COMPLETE);
                        loopTst = false;
                    }
                    else Thread.sleep(15000);
                }
            }
            catch(InterruptedException ie) {
                log.error("PersistMgr:reconnTblSrvObj(): " + ie.toString());
                // Any failure, including an interrupt during a sleep, ends the loop and reports
                // RECONN_INTERRUPT, which closes any partly built client queue.
                updTblSrvCondVars(RECONN_INTERRUPT);
            }
            catch(Exception e) {
                log.error("PersistMgr:reconnTblSrvObj(): " + e.toString());
                updTblSrvCondVars(RECONN_INTERRUPT);
            }

            Debug.println("PersistMgr:reconnTblSrvObj(): Exiting...");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Handshake with the table server. It makes a new temporary client queue and sends action 1111
     * on the control queue with that queue attached. It then waits up to 30000 ms for a reply
     * whose error code is 1. Returns 1 on success and -1 otherwise. If the reply is missing or
     * refused, the new client queue is closed and cleared. tblSrvCntrlQ is reopened if it is closed.
     */
    protected short connToTblSrv() {
        log.info("connToTblServ called!");
        Debug.println("PersistMgr:connToTblSrv(): Create TableSrv Temporary Queue!");
        // Reconnects always take this path, because setupCntrlQueues leaves the control queue null
        // after the first handshakes; the name is then built from serverConn rather than taken
        // from JMSDefs.
        if(this.tblSrvCntrlQ == null) {
            try { this.tblSrvCntrlQ = new JMSQueue("queue/mSrv" + this.serverConn + "CntrlQueue", JMSDefs.SENDER, 0, false); }
            catch(Exception e) {
                log.error("PersistMgr:connToTblSrv(): Control Queue Setup Failed: " + e.toString());
                return -1;
            }
        }
        // The new temporary queue is stored in tblClientQ before the handshake, so getTblClientQ
        // returns it even while the handshake is still pending.
        try { this.tblClientQ = new JMSTmpQueue(0); }
        catch(Exception e) {
            log.error("PersistMgr:connToTblSrv(): Tmp Queue Setup Failed: " + e.toString());
            return -1;
        }

        this.tblCntrlMsg.clearMsg();
        this.tblCntrlMsg.setClientHashCode(getRecKey1());
        this.tblCntrlMsg.setAction(TableDefs.TBLSRV_INIT);
        this.tblCntrlMsg.setSubAction(0);

        JMSMessage retMsg;
        try {
            // The temporary queue travels with the control message, and the code then waits for
            // the reply on that queue, not on the control queue.
            this.tblSrvCntrlQ.sendCntrlMessage(this.tblCntrlMsg, this.tblClientQ);
            retMsg = null;
        }
        catch(JMSException jmse) {
            log.error("PersistMgr:connToTblSrv(): " + jmse.toString());
            this.tblClientQ.closeClientQueue();
            this.tblClientQ = null;
            return -1;
        }

        try { retMsg = this.tblClientQ.recvMessage(JMSDefs.TIMEOUT_30_SECS); }
        catch(JMSException jmse) {
            retMsg = null;
            log.error("PersistMgr:connToTblSrv(): " + jmse.toString());
            this.tblClientQ.closeClientQueue();
            this.tblClientQ = null;
            return -1;
        }

        if(retMsg == null || retMsg.getErrorCode() != 1) {
            retMsg = null;
            // COULD NOT CONNECT TO TABLE SERVER.
            if(this.tblClientQ != null) this.tblClientQ.closeClientQueue();
            this.tblClientQ = null;
            return -1;
        }

        Debug.println("PersistMgr:connToTblSrv(): Receive Queue Initialization Complete!");
        retMsg = null;
        return 1;
    }

    /**
     * Public counterparts of the table-server pair; each call starts a new combo reconnect thread.
     */
    public void connectToComboSrv() { reconnectToComboSrv(); }

    public void reconnectToComboSrv() {
        try { (new Thread(new reconnComboSrvObj())).start(); }
        catch(Exception e) {
            log.error("PersistMgr:reconnectToComboSrv(): Exception = " + e.toString());
            Thread.currentThread().interrupt();
        }
    }

    // COMBO-SERVER COULD BE DOWN.
    class reconnComboSrvObj implements Runnable {
        /**
         * Same 2000 ms start delay, 15000 ms retry interval and RECONN_COMPLETE or
         * RECONN_INTERRUPT reporting as reconnTblSrvObj, aimed at connToComboSrv.
         */
        public reconnComboSrvObj() {}

        public void run() {
            boolean loopTst = true;

            try {
                Thread.sleep(2000);
                while(loopTst) {
                    if(connToComboSrv() == 1) {
                        updComboSrvCondVars(RECONN_COMPLETE);
                        loopTst = false;
                    }
                    else Thread.sleep(15000);
                }
            }
            catch(InterruptedException ie) {
                log.error("PersistMgr:reconnComboSrvObj(): " + ie.toString());
                updComboSrvCondVars(RECONN_INTERRUPT);
            }
            catch(Exception e) {
                log.error("PersistMgr:reconnComboSrvObj(): " + e.toString());
                updComboSrvCondVars(RECONN_INTERRUPT);
            }

            Debug.println("reconnComboSrvObj(): Exiting...");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Combo handshake mirroring connToTblSrv: it reopens the control queue by name if null, makes
     * a temporary client queue, sends COMBO_CLIENT_INIT with it and accepts only a reply with
     * error code 1; it returns 1 or -1 and clears comboClientQ on every failure after the queue
     * was made.
     */
    private final short connToComboSrv() {
        if(this.comboSrvCntrlQ == null) {
            try { this.comboSrvCntrlQ = new JMSQueue("queue/combo" + this.serverConn + "CntrlQueue", JMSDefs.SENDER, 0, false); }
            catch(Exception e) {
                log.error("PersistMgr:connToComboSrv(): Control Queue Setup Failed: " + e.toString());
                return -1;
            }
        }
        // Set-Up Client Receive TmpQ!!
        try { this.comboClientQ = new JMSTmpQueue(0); }
        catch(Exception e) {
            log.error("PersistMgr: Tmp Queue Setup Failed: " + e.toString());
            return -1;
        }

        this.comboCntrlMsg.clearMsg();
        this.comboCntrlMsg.setClientHashCode(getRecKey1());
        this.comboCntrlMsg.setAction(ComboDefs.COMBO_CLIENT_INIT);
        this.comboCntrlMsg.setSubAction(0);

        // INITIALIZE TEMPORARY REPLY QUEUE.
        this.comboClientQ.getJMSReplyQueue();
        JMSMessage retMsg;

        try {
            this.comboSrvCntrlQ.sendCntrlMessage(this.comboCntrlMsg, this.comboClientQ);
            retMsg = null;
        }
        catch(JMSException jmse) {
            log.error("PersistMgr:connToComboSrv(): " + jmse.toString());
            this.comboClientQ.closeClientQueue();
            this.comboClientQ = null;
            return -1;
        }

        try { retMsg = this.comboClientQ.recvMessage(JMSDefs.TIMEOUT_30_SECS); }
        catch(JMSException jmse) {
            retMsg = null;
            log.error("PersistMgr:connToComboSrv(): " + jmse.toString());
            this.comboClientQ.closeClientQueue();
            this.comboClientQ = null;
            return -1;
        }

        if(retMsg == null || retMsg.getErrorCode() != 1) {
            retMsg = null;
            // COULD NOT CONNECT TO COMBO SERVER.
            if(this.comboClientQ != null) this.comboClientQ.closeClientQueue();
            this.comboClientQ = null;
            return -1;
        }

        Debug.println("connToComboSrv(): Receive Queue Initialization Complete!");
        retMsg = null;
        return 1;
    }

    /**
     * Shutdown order is helper managers first, then the table, combo, report and upload sessions;
     * each close method nulls its own queues, so a second call sends nothing.
     */
    public final void closeAllConnections() {
        try {
            freeMemResources();
            closeClientTblSession();
            closeClientComboSession();
            closeClientRptSession();
            closeClientUpldSession();
        }
        catch(Exception e) {
            log.error("PersistMgr:closeAll(): " + e.toString());
        }
    }

    /**
     * Tells the table server the session is ending over the client queue and waits 2000 ms before
     * closing that queue, then closes the control queue if open; a failed send is ignored so the
     * queues are closed anyway.
     */
    public final void closeClientTblSession() {
        if(this.tblClientQ != null) {
            JMSMessage mesg = new JMSMessage(); // SHUTDOWN CODE.
            mesg.setClientHashCode(getRecKey1());
            mesg.setAction(TableDefs.TBLSRV_SESSION_CLOSE);
            try {
                this.tblClientQ.sendMessage(mesg);
                Debug.println("CLIENT: TABLESRV: SENT SHUTDOWN MSG!");
                try { Thread.sleep(2000); } catch(InterruptedException e) {}
            }
            catch(JMSException e) {}
            mesg = null;
            this.tblClientQ.closeClientQueue();
        }
        if(this.tblSrvCntrlQ != null) this.tblSrvCntrlQ.closeQueue();
        this.tblClientQ = null;
        this.tblSrvCntrlQ = null;
    }

    /**
     * Same sequence as closeClientTblSession for the combo server, with the same 2000 ms wait.
     */
    public final void closeClientComboSession() {
        if(this.comboClientQ != null) {
            JMSMessage mesg = new JMSMessage(); // SHUTDOWN CODE.
            mesg.setClientHashCode(getRecKey1());
            mesg.setAction(ComboDefs.COMBO_SESSION_CLOSE);
            try {
                this.comboClientQ.sendMessage(mesg);
                Debug.println("CLIENT: COMBOSRV: SENT SHUTDOWN MSG!");
                try { Thread.sleep(2000); } catch(InterruptedException e) {}
            }
            catch(JMSException e) {}
            mesg = null;
            this.comboClientQ.closeClientQueue();
        }
        if(this.comboSrvCntrlQ != null) this.comboSrvCntrlQ.closeQueue();
        this.comboClientQ = null;
        this.comboSrvCntrlQ = null;
    }

    /**
     * Same pattern for the report queue with a 300 ms wait, and the close message carries no
     * client hash code.
     */
    public final void closeClientRptSession() {
        if(this.reportClientQ != null) {
            JMSMessage mesg = new JMSMessage(); // SHUTDOWN CODE.
            mesg.setAction(ReportDefs.REPORT_SESSION_CLOSE);
            try {
                this.reportClientQ.sendMessage(mesg);
                Debug.println("CLIENT: REPORTSRV: SENT SHUTDOWN MSG!");
                try { Thread.sleep(300); } catch(InterruptedException e) {}
            }
            catch(JMSException e) {}
            mesg = null;
            this.reportClientQ.closeClientQueue();
        }
        if(this.rptSrvCntrlQ != null) this.rptSrvCntrlQ.closeQueue();
        this.reportClientQ = null;
        this.rptSrvCntrlQ = null;
    }

    /**
     * The upload close message is sent with no wait before the queue is closed, and like the
     * report one it carries no client hash code.
     */
    public final void closeClientUpldSession() {
        if(this.uploadClientQ != null) {
            JMSMessage mesg = new JMSMessage(); // SHUTDOWN CODE.
            mesg.setAction(UploadDefs.UPLOAD_SESSION_CLOSE);
            try {
                this.uploadClientQ.sendMessage(mesg);
                Debug.println("CLIENT: UPLOADSRV: SENT SHUTDOWN MSG!");
            }
            catch(JMSException e) {}
            mesg = null;
            this.uploadClientQ.closeClientQueue();
        }
        if(this.upldSrvCntrlQ != null) this.upldSrvCntrlQ.closeQueue();
        this.uploadClientQ = null;
        this.upldSrvCntrlQ = null;
    }

}
