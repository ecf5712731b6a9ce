/*
 * Runs FIFO matching of open trader positions, once for each processing date in the list held by
 * the parent RealizedTradesObj. For each date it groups the unhidden TraderOpenTmp rows of the
 * configured traders by instrument, contract terms, allocation scheme, strategy and settle date.
 * It loads each group's buys and sells in trade-date order and pairs them oldest against oldest.
 * Each pairing writes a TraderRealized row and a two-sided general ledger entry, then hides the
 * closed open row or rewrites its reduced quantity. After all of a date's groups, the rows still
 * visible are copied to StaticTraderOpenTmp, and the parent finally receives 1 or -1 in the slot
 * for this thread number.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.RlzdAcctTmp;
import com.ralnefen.tableObj.RlzdDelRecTmp;
import com.ralnefen.tableObj.StaticTraderOpenTmp;
import com.ralnefen.tableObj.TraderOpenTmp;
import com.ralnefen.tableObj.TraderRealized;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class FIFOTraderMatchObj implements Runnable {
    // Parent Object
    private RealizedTradesObj rtParent = null;

    /**
     * Maps fee-type keys such as RlzEqL or RlzFxS to GLAcctObj account pairs. It is fetched from
     * the parent when run starts and read only by populateGLAcctInfo.
     */
    private HashMap hm_FeeType = null;

    // Process Date List
    private ArrayList aL_userDateList = null;

    /**
     * Written as RecKey1 of every realized, delete, GL and static open row this object inserts. It
     * also replaces a zero RecKey1 when an open row is rewritten.
     */
    private long recKey1 = 0;
    /**
     * Taken once at construction, so every GL entry written during one run carries the same entry
     * timestamp.
     */
    private Date todayDate = null;

    private DbIF dbIF = null;
    private UniqIF uIF = null;

    /**
     * Selects the parent's result slot in setResultVar; only the values 1 and 2 are reported back.
     */
    private int threadNo = 0;

    /**
     * An SQL fragment placed directly after the TraderIdentID column name in the group scan and
     * the static copy, so it must carry its own comparison operator and values.
     */
    private String fifoTraderList = null;
    /**
     * GL account ID that receives the cash side of the extra FOREX entry written in
     * populateGLAcctInfo.
     */
    private String defAssetAcct = null;

    // ArrayLists used for matching
    private final ArrayList aL_buy= new ArrayList(0);
    /**
     * Together with aL_buy, holds one group's BuySellObj rows in trade-date order.
     * fifoLoadBuySellRecs fills both lists and fifoMatchBuySellRecs consumes them, and both are
     * emptied before and after every group.
     */
    private final ArrayList aL_sell= new ArrayList(0);

    // Objects reused for processing
    private final GeneralLedger glObj1 = new GeneralLedger();
    /**
     * glObj2 receives a copy of glObj1's header fields in createGLEntry, and the two then form the
     * opposite sides of one journal entry.
     */
    private final GeneralLedger glObj2 = new GeneralLedger();
    /**
     * Reused for every realized row; createRlzdTradeRec clears it after each successful insert.
     */
    private final TraderRealized rtObj = new TraderRealized();
    private final TraderOpenTmp otTmpObj = new TraderOpenTmp();
    /**
     * Filled only by createStaticOpenRec and cleared after each of its inserts.
     */
    private final StaticTraderOpenTmp soTmpObj = new StaticTraderOpenTmp();
    /**
     * Holds the current group's row from the unique query. Its values, read by select-list
     * position, drive the load query, the multiplier and the GL accounts, so it is cleared only
     * after the group has been matched.
     */
    private final RlzdAcctTmp rlzdAcctObj = new RlzdAcctTmp();
    private final RlzdDelRecTmp rlzdDelRecObj = new RlzdDelRecTmp();

    // User Date Formatter's
    private final SimpleDateFormat dateDspFormatter=
        new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Each instance owns its own formatters, because SimpleDateFormat keeps parse state and is not
     * meant to be shared between threads.
     */
    private final SimpleDateFormat dateDspDashFormatter=
        new SimpleDateFormat("MM-dd-yyyy");
    /**
     * Output format of convertToDBDate, and also the last input format it tries.
     */
    private final SimpleDateFormat dateDBFormatter=
        new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats todayDate into GL field 16, the entry timestamp.
     */
    private final SimpleDateFormat dateTimeFormatter=
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    // Sql String Constants
    String sqlTOTraderID_AND = " TO1.TraderIdentID ";
    /**
     * Each fragment from here on except sqlSettleDate_AND ends with an operator and is followed by
     * a bind marker when the load query is built. sqlTOTraderID_AND gets either fifoTraderList or
     * "= ?" appended, and sqlSettleDate_AND gets either IS NULL or "= ?".
     */
    String sqlInstrID_AND = " AND MT1.InstrumentID = ";
    String sqlDateLessEqStr_AND = " AND MT1.TradeDate <= ";
    String sqlDateLessStr_AND = " AND MT1.TradeDate < ";
    String sqlDateEqStr_AND = " AND MT1.TradeDate = ";
    String sqlConMonth_AND = " AND MT1.ContractMonth = ";
    String sqlConYear_AND = " AND MT1.ContractYear = ";
    String sqlStrikePc_AND = " AND MT1.StrikePrice = ";
    String sqlPutCall_AND = " AND MT1.PutCall = ";
    String sqlAllocSchemeID_AND = " AND MT1.AllocSchemeID = ";
    String sqlStrategyID_AND = " AND MT1.StrategyNameID = ";
    String sqlSettleDate_AND = " AND MT1.SettleDate ";

    // Unique Trader Account SQL stmt  - Sql Variable is Made up of 3 SQL Strings
    //  1.  fifoUniqTraderSql
    //  2.  sqlTOTraderID_AND
    //  3. fifoUniqTraderCritSql
    String fifoUniqTraderSql =
        "SELECT 0, 1, 1, MT1.InstrTypeCodeID, IT.TypeCode,"
        + " MT1.InstrumentID, IM.ShortName, 1, IM.Multiplier,"
        + " IM.TradeCurrCodeID, MT1.SettleDate, MT1.ContractMonth,"
        + " MT1.ContractYear, MT1.StrikePrice, MT1.PutCall,"
        + " MT1.AllocSchemeID, MT1.TraderIdentID,"
        + " 1, MT1.StrategyNameID, IM.IsUnrTaxable"
        + " FROM TraderOpenTmp TO1, MainTrade MT1,"
        + " InstrMaster IM, InstrTypeMaster IT"
        + " WHERE";

    /**
     * Joins the open rows to their trades and instrument data and skips hidden rows. Grouping by
     * trader plus every contract term makes each result row one matching group, and the ordering
     * keeps each trader's groups together.
     */
    String fifoUniqTraderCritSql = " AND TO1.TradeNum = MT1.TradeNum"
        + " AND MT1.InstrumentID = IM.ID"
        + " AND MT1.InstrTypeCodeID = IT.ID"
        + " AND TO1.IsRecHidden = 0"
        + " GROUP BY TO1.TraderIdentID, MT1.InstrumentID, "
        + " MT1.ContractMonth, MT1.ContractYear, MT1.PutCall, "
        + " MT1.AllocSchemeID, MT1.StrategyNameID, MT1.StrikePrice,"
        + " MT1.SettleDate"
        + " ORDER BY TO1.TraderIdentID, MT1.InstrumentID, "
        + " MT1.ContractMonth, MT1.ContractYear, MT1.PutCall, "
        + " MT1.AllocSchemeID, MT1.StrategyNameID, MT1.StrikePrice,"
        + " MT1.SettleDate;";

    // SQL To Match up Buy's & Sell's Sql Variable is Made up of 3 SQL Strings
    // 1.  fifoMatchBsLessEqDateSql
    // 2.  sqlTOTraderID_AND
    // 3. fifoMatchBsLessEqDateCritSql
    String fifoMatchBsLessEqDateSql = "SELECT TO1.RecKey1, TO1.RecKey2,"
        + " TO1.TradeNum, 1, MT1.TraderIdentID, MT1.TradeDate,"
        + " MT1.EntryDate, TO1.OpenQty,"
        + " MT1.InstrumentID, IM.ShortName, MT1.BuySell,"
        + " MT1.DecimalPrice "
        + " FROM TraderOpenTmp TO1, MainTrade MT1, InstrMaster IM "
        + " WHERE";

    /**
     * Orders by trade date and then trade number, which fixes the FIFO order of the loaded lists.
     * It ends with the semicolon, so it goes last.
     */
    String fifoMatchBsLessEqDateCritSql = " AND TO1.TradeNum = MT1.TradeNum" 
        + " AND MT1.InstrumentID = IM.ID"
        + " AND TO1.IsRecHidden = 0"
        + " ORDER BY MT1.TradeDate, MT1.TradeNum ASC;";

    /******************************************************
     * Sole Constructor
     * 
     * Class Variables are set for use with processing
     *       
     * @param recKey1     (long, primitive)
     * @param uIF         (UniqIF Object)
     * @param dbIF        (DbIF Object)
     * @param threadNo    (int, primitive)
     * @param fifoTraderList     (String Object)
     * @param defAssetAcct   (String Object)
     ******************************************************/
    public
    FIFOTraderMatchObj (RealizedTradesObj rtParent,
         long recKey1, UniqIF uIF, DbIF dbIF, int threadNo,
         String fifoTraderList, String defAssetAcct) throws Exception {
        super();
        try {
            this.rtParent = rtParent;
            this.recKey1 = recKey1;
            this.threadNo = threadNo;
            this.dbIF = dbIF;
            this.uIF = uIF;
            this.defAssetAcct = defAssetAcct;
            this.fifoTraderList = fifoTraderList;
            todayDate = new Date();
            // Only the dash formatter rejects out-of-range fields such as a thirteenth month. The
            // slash formatter keeps SimpleDateFormat's default lenient parsing.
            dateDspDashFormatter.setLenient (false);

            String debugMsg = "FIFOTraderMatchObj(" + threadNo
                + "): TraderList = " + fifoTraderList;

            Debug.println (debugMsg);
            debugMsg = null;
        }
        catch (Exception e) {
            System.err.println ("FIFOTraderMatchObj(" + threadNo
                + "): Exception = " + e.toString ());
            // The parent's slot is set to -1 before the exception is rethrown, so the parent sees
            // the failure even though construction did not finish.
            setResultVar (threadNo, -1);
            throw e;
        }
    }

    /*************************************************************
     * Main FIFO Entry Point
     * 
     * Unique Traders/Instruments/Dates/Alloc Schemes are found
     * 
     * Buy/Sell (from traderOpenTmp) recs for process date and
     * less are retrieved and loaded to an array (separate buy's
     * and sell's)
     * 
     * The Buy's are then matched against Sell's to determine
     * Realized P&L
     * 
     *************************************************************/
    public void
    run () {
        // Declared outside the try so the cleanup after the catch can close whatever a failing
        // date left open.
        PreparedStatement uniqPS = null;
        ResultSet uniqResults = null;
        Statement soStmt = null;

        try {
            hm_FeeType = rtParent.getFeeTypeMap ();

            // This statement lives for the whole run and is used only to reach the connection in
            // copyStaticTraderOpenRecs. It is closed after the date loop.
            soStmt = dbIF.openConnection ();
            aL_userDateList = rtParent.getUserDateList ();
            int dateSize = aL_userDateList.size ();

            // Dates run in list order. Matching for one date hides and rewrites TraderOpenTmp rows
            // before the next date's queries read that table, so this order changes the results.
            for (int i = 0; i < dateSize; i++) {                
                String procDate = (String) aL_userDateList.get (i);

                Debug.println("FIFOTraderMatchObj:run(): procDate = ", 
                     procDate);
                
                // Prepare The Unique Trader/Instrument Statement
                String uniqSql = fifoUniqTraderSql
                    + sqlTOTraderID_AND
                    + fifoTraderList
                    + sqlDateLessEqStr_AND
                    + "?"
                    + fifoUniqTraderCritSql;
                
                // A new prepared statement for each date, released by resetUniqVars at the end of
                // the pass.
                uniqPS = dbIF.openPrepareConn (uniqSql);
                // The date is bound as a string and compared with TradeDate, so its format must be
                // one the database accepts for that comparison.
                uniqPS.setString (1, procDate);
                uniqResults = dbIF.executePrepareQuery (uniqPS);

                // A null result skips both the matching and the static copy for this date.
                if (uniqResults != null) {
                    while (uniqResults.next ()) {
                        // Loads the group row into rlzdAcctObj, which the load, match and GL steps
                        // then read through getValue.
                        rlzdAcctObj.populateValues (uniqResults);
                        // Index 17 lines up with MT1.TraderIdentID, the seventeenth column of the
                        // unique query. The load query therefore binds a single trader ID, not the
                        // trader list fragment.
                        String traderToProc = rlzdAcctObj.getValue (17);

                        // Load Buy/Sell recs
                        fifoLoadBuySellRecs (procDate, traderToProc,
                            aL_buy, aL_sell);

                        // Match Buy's to Sell's
                        fifoMatchBuySellRecs (procDate, aL_buy, aL_sell);
                        
                        // Clear all the arrays
                        clearAllArrays ();
                        traderToProc = null;
                    }

                    // Copy the static traderOpenRecs
                    copyStaticTraderOpenRecs (soStmt, procDate);
                }
                
                // Closes this date's result set and statement. The nulling that follows lets the
                // final cleanup after the loop skip them.
                resetUniqVars (uniqPS, uniqResults);

                procDate = null;
                uniqPS = null;
                uniqResults = null;
            }

            // Success is reported only after every date has finished. An exception in any date
            // goes to the catch, which reports -1 instead.
            setResultVar (threadNo, 1);
        }
        catch (Exception e) {
            System.err.println ("FIFOTraderMatchObj("
                + " " + threadNo + " ): Exception = " + e.toString ());
            // The exception is not rethrown, so the parent learns of the failure only through its
            // result slot.
            setResultVar (threadNo, -1);
        }

        // Deallocate Vars if not already done
        resetUniqVars (uniqPS, uniqResults);

        if (soStmt != null) {
            try {
                dbIF.closeStatement (soStmt);
            }
            catch (Exception e) { }

            soStmt = null;
        }

        // Empties the lists and record objects, and trimToSize then shrinks the lists' backing
        // arrays.
        clearAllArrays ();
        aL_buy.trimToSize ();
        aL_sell.trimToSize ();

        uniqPS = null;
        uniqResults = null;
        // From here on the object holds no parent, database interface or ID source. A second call
        // to run would find these references null.
        aL_userDateList = null;
        fifoTraderList = null;
        defAssetAcct = null;

        hm_FeeType = null;
        todayDate = null;
        uIF = null;
        dbIF = null;
        rtParent = null;
    }

    /*************************************************************
     * clearAllArrays()
     * 
     * Clears All Arrays for processing
     * 
     *************************************************************/
    private final void
    clearAllArrays () {
        // Called after each group and at the end of run. Clearing rlzdAcctObj here keeps one
        // group's values from carrying into the next.
        aL_buy.clear ();
        aL_sell.clear ();

        GeneralLedger glObj1 = this.glObj1;
        glObj1.clearFlds ();
        GeneralLedger glObj2 = this.glObj2;
        glObj2.clearFlds ();

        rtObj.clearFlds ();
        otTmpObj.clearFlds ();
        soTmpObj.clearFlds ();
        rlzdDelRecObj.clearFlds ();
        rlzdAcctObj.clearFlds ();
    }

    /*************************************************************
     * copyStaticTraderOpenRecs (Statement stmt)
     * 
     * Records not matched up are copied to the Static Open tmp file
     * 
     *************************************************************/
    private final void
    copyStaticTraderOpenRecs (Statement stmt, String pDate)
         throws Exception {

        // Selects every unhidden open row of the configured traders with a trade date up to pDate,
        // stamped with source RT and pDate as ProcDate. Rows closed by createDelRec are already
        // hidden and drop out, and partly closed rows carry the reduced OpenQty written by
        // updateOpenTradeRec.
        String insStaticTraderOpenSql = "INSERT INTO StaticTraderOpenTmp"
            + " ( "

            + " RecKey1, RecKey2, Source, ProcDate, TradeNum,"
            + " TraderIdentID, "
            + " OpenQty, IsComComputed, IsUpdateAble, IsLocked )"
            + " SELECT DISTINCT  TO1.RecKey1, TO1.RecKey2," 
                + " 'RT', ?, "
            + " TO1.TradeNum, TO1.TraderIdentID, TO1.OpenQty, " 
            + " TO1.IsComComputed, TO1.IsUpdateAble, TO1.IsLocked"
            + " FROM TraderOpenTmp TO1," 
            + "      MainTrade MT1,"
            + "      InstrMaster IM"
            + " WHERE  TO1.TraderIdentID "
            + this.fifoTraderList
            + " AND TO1.TradeNum = MT1.TradeNum"
            + " AND MT1.TradeDate <= ?"
            + " AND MT1.InstrumentID = IM.ID"
            + " AND TO1.IsRecHidden = 0;";

        PreparedStatement insPS = null;

        try {
            // Prepared on the connection of the run-level statement. The first marker is ProcDate
            // in the select list and the second is the TradeDate limit, and both are bound to
            // pDate.
            insPS = stmt.getConnection ().prepareStatement (insStaticTraderOpenSql);
            insPS.setString (1, pDate);
            insPS.setString (2, pDate);
            dbIF.executePrepareUpdate (insPS);
        }
        finally {
            // The statement is closed on both success and failure, while any insert exception
            // still propagates to run.
            if (insPS != null) {
                try {
                    insPS.close ();
                }
                catch (Exception e) { }

                insPS = null;
            }
        }
    }

    /*************************************************************
     * resetUniqVars(PreparedStatement ps, ResultSet results)
     * 
     * Database Resources are cleared
     * 
     *************************************************************/
    private final void
    resetUniqVars (PreparedStatement ps, ResultSet results) {

        // The result set is closed before its statement. Each close error is ignored so that both
        // closes are always attempted.
        if (results != null) {
            try {
                dbIF.closeResultSet (results);
            }
            catch (Exception e) { }
            
            results = null;
        }

        if (ps != null) {
            try {
                dbIF.closePrepareStatement (ps);
            }
            catch (Exception e) { }

            ps = null;
        }
    }

    /*************************************************************
     * setResultVar (int threadNo, int result)
     * 
     * Thread result code is saved in the parent object
     * 
     *************************************************************/
    private void
    setResultVar (int threadNo, int result) {

        // Thread numbers other than 1 and 2 fall to the default case and report nothing to the
        // parent.
        switch (threadNo) {
            case 1:
                rtParent.setFIFOMatchResult_T1 (result);
            break;
            
            case 2:
                rtParent.setFIFOMatchResult_T2 (result);
            break;
            
            default: break;
        }
    }

    /*************************************************************
     * convertToDBDate(String aValue)
     * 
     * SettleDate is moved from the users display format
     *   to database format  (yyyy-MM-dd)
     * 
     *************************************************************/
    private final String
    convertToDBDate (String aValue) {
        Date curDate = null;
        boolean parseFail = false;

        // The ZEROFORMAT marker stands for "no settle date" and yields null without any parsing.
        if (aValue.equals (BusDefs.ZEROFORMAT))
            return null;

        if (aValue != null) {
            try {
                // Tries MM/dd/yyyy first, then MM-dd-yyyy, then yyyy-MM-dd, and the first pattern
                // that parses wins.
                curDate = dateDspFormatter.parse (aValue);
            }
            catch (ParseException ex) {
                try {
                    curDate = dateDspDashFormatter.parse (aValue);
                }
                catch (ParseException pex) {
                    curDate = null;
                    parseFail = true;
                }
            }
        }

        // Reached only when both display formats failed. A value that matches none of the three
        // formats yields null.
        if (parseFail && aValue != null) {
            try {
                curDate = dateDBFormatter.parse (aValue);
            }
            catch (ParseException ex) {
                curDate = null;
                return null;
            }
        }

        return (dateDBFormatter.format (curDate));
    }

    /*************************************************************
     * fifoLoadBuySellRecs(String procDate, String thrTraderList
     *     ArrayList aL_buy, ArrayList aL_sell)   (Buy's) & (Sells's)
     * 
     * Instrument is matched against buy/sell records
     * from the traderOpenTmp table loaded into ArrayList's
     * for easier manipulation
     * 
     *************************************************************/
    private void
    fifoLoadBuySellRecs (String procDate, String thrTraderList,
         ArrayList aL_buy, ArrayList aL_sell) throws Exception {
        PreparedStatement bsPS = null;
        ResultSet bsResults = null;

        try {
            // Group keys come from rlzdAcctObj by select-list position: 6 instrument, 12 and 13
            // contract month and year, 14 strike, 15 put/call, 11 settle date, 5 type code, 16
            // allocation scheme and 19 strategy.
            String instrID = rlzdAcctObj.getValue (6);
            String cMonth = rlzdAcctObj.getValue (12);
            String cYear = rlzdAcctObj.getValue (13);
            String sPrc = rlzdAcctObj.getValue (14);
            String putCall = rlzdAcctObj.getValue (15);
            String sDate = rlzdAcctObj.getValue (11);
            String instrType = rlzdAcctObj.getValue (5);
            String allocSchemeID = rlzdAcctObj.getValue (16);
            String strategyNameID = rlzdAcctObj.getValue (19);
            String fifoBsSql = null;
            String dbDate = null;
            boolean bindSettleDate = false;
            // Holds nine markers in a fixed order: trader, date limit, instrument, month, year,
            // strike, put/call, strategy, scheme. The binding below must keep this same order.
            String tmpSql = fifoMatchBsLessEqDateSql
                + sqlTOTraderID_AND
                + "= ?"
                + sqlDateLessEqStr_AND + "?"
                + sqlInstrID_AND + "?"
                + sqlConMonth_AND + "?"
                + sqlConYear_AND + "?"
                + sqlStrikePc_AND + "?"
                + sqlPutCall_AND + "?"
                + sqlStrategyID_AND + "?"
                + sqlAllocSchemeID_AND + "?";

            // Only FOREX groups are also split by settle date. A ZEROFORMAT value matches rows
            // whose SettleDate is NULL, while any other value is converted to database form and
            // bound to a tenth marker.
            if  (instrType.equals ("FOREX")) {
                if  (sDate.equals (BusDefs.ZEROFORMAT)) {
                    fifoBsSql = tmpSql
                    + sqlSettleDate_AND
                    + " IS NULL "
                    + fifoMatchBsLessEqDateCritSql;
                }
                else {
                    dbDate = convertToDBDate (sDate);
                    bindSettleDate = true;
                    fifoBsSql = tmpSql
                    + sqlSettleDate_AND
                    + "= ?"
                    + fifoMatchBsLessEqDateCritSql;
                }
            }
            else {
                fifoBsSql = tmpSql + fifoMatchBsLessEqDateCritSql;
            }

            // The caller's lists are emptied first, so a group never inherits rows from the
            // previous one.
            aL_buy.clear ();
            aL_sell.clear ();

            bsPS = dbIF.openPrepareConn (fifoBsSql);
            int idx = 1;
            // Every value is bound as a string, including numeric IDs and the strike price, and
            // the database driver converts them.
            bsPS.setString (idx++, thrTraderList);
            bsPS.setString (idx++, procDate);
            bsPS.setString (idx++, instrID);
            bsPS.setString (idx++, cMonth);
            bsPS.setString (idx++, cYear);
            bsPS.setString (idx++, sPrc);
            bsPS.setString (idx++, putCall);
            bsPS.setString (idx++, strategyNameID);
            bsPS.setString (idx++, allocSchemeID);

            // The tenth marker is bound only when the SQL text was built with the settle-date "=
            // ?" clause.
            if (bindSettleDate)
                bsPS.setString (idx++, dbDate);

            bsResults = dbIF.executePrepareQuery (bsPS);
            
            if (bsResults != null) {
                while (bsResults.next ()) {
                    // A new BuySellObj is made for each row, because the lists keep these
                    // references and the matcher later changes their OpenQty in place.
                    BuySellObj bsObj = new BuySellObj ();
                    bsObj.populateValues (bsResults);

                    // Any BuySell value other than B goes to the sell list.
                    if (bsObj.BuySell.equals ("B"))
                        aL_buy.add (bsObj);
                    else
                        aL_sell.add (bsObj);

                    bsObj = null;
                }
            }

            fifoBsSql = null;
            instrID = null;
            cMonth = null;
            cYear = null;
            sPrc = null;
            putCall = null;
            sDate = null;
            instrType = null;
            allocSchemeID = null;
            strategyNameID = null;
        }
        catch (Exception e) {
            // The parent's slot is set to -1 before the exception reaches run, whose catch sets it
            // again.
            System.err.println ("FIFOObj( " + threadNo + " ): Exception = "
                + e.toString ());
            setResultVar (threadNo, -1);
            throw e;
        }
        finally {
            // The result set and the statement are closed on every path, whether the load
            // succeeded or threw.
            if (bsResults != null) {
                try {
                    dbIF.closeResultSet (bsResults);
                }
                catch (Exception e) { }
                
                bsResults = null;
            }

            if (bsPS != null) {
                try {
                    dbIF.closePrepareStatement (bsPS);
                }
                catch (Exception e) { }

                bsPS = null;
            }
        }
    }
    
    /*************************************************************
     * fifoMatchBuySellRecs(String procDate, ArrayList aL_buy,
     *      ArrayList aL_sell)
     * 
     * Numerical values are given to the status of a Buy/Sell Rec
     *     
     *     NO_REC = 0;     // No record
     *     BUYTP_REC = 1;  // Buy that has tparty
     *     BUYNTP_REC = 2; // Buy that has no tparty
     *     SELLTP_REC = 3; // Sell that has tparty
     *     SELLNTP_REC = 4; // Sell that has no tparty
     * 
     *************************************************************/
    private final void
    fifoMatchBuySellRecs (String procDate, ArrayList aL_buy,
         ArrayList aL_sell) throws Exception {
        int NO_REC = 0;     // No record
        int BUYTP_REC = 1;  // Buy that has tparty
        int BUYNTP_REC = 2; // Buy that has no tparty
        int SELLTP_REC = 3; // Sell that has tparty
        int SELLNTP_REC = 4; // Sell that has no tparty
        PreparedStatement rtPS = null;
        PreparedStatement delRecPS = null;
        PreparedStatement glPS = null;
        Statement otTmpStmt = null;

        try {
            // The three prepared statements and the plain statement are opened once per group and
            // reused for every pair, then closed in the finally block.
            rtPS = dbIF.openPrepareConn (TraderRealized.getInsertStmt ());
            delRecPS = dbIF.openPrepareConn (RlzdDelRecTmp.getInsertStmt ());
            glPS = dbIF.openPrepareConn (GeneralLedger.getInsertStmt ());
            otTmpStmt = dbIF.openConnection ();
            // Contract multiplier from select-list position 9 (IM.Multiplier). It scales the price
            // difference per unit into a money amount.
            double multiplier = Double.parseDouble (rlzdAcctObj.getValue (9));
            // The lists are read by index and never shrunk. b and s point at the first buy and the
            // first sell that still have an open quantity.
            int b = 0, s = 0;

            // The oldest open buy against the oldest open sell, until one side runs out.
            while (b < aL_buy.size () && s < aL_sell.size ()) {
                BuySellObj buyObj = (BuySellObj) aL_buy.get (b);
                BuySellObj sellObj = (BuySellObj) aL_sell.get (s);
                // Buys are open long (positive), sells open short (negative).
                double qty = Math.min (buyObj.OpenQty, sellObj.OpenQty * -1);
                // The earlier trade opened the position.
                boolean isBuyOpen = !buyObj.TradeDate.after (sellObj.TradeDate);

                // Example: a buy of 100 at 10.00 dated before a sell of -60 at 12.00, multiplier
                // 1. qty is 60 and isBuyOpen is true. The GL amount is 60 times 1 times (10.00
                // minus 12.00) = -120, and the buy is left with 40 and the sell with 0.
                createRlzdTradeRec (rtPS, buyObj.TradeNum, sellObj.TradeNum,
                    buyObj.TraderIdentID, qty, isBuyOpen, procDate);
                // Cost less proceeds: a gain is negative, a credit to the income account.
                createGLEntry (glPS, procDate, buyObj.TradeNum, sellObj.TradeNum,
                    buyObj.TraderIdentID, isBuyOpen,
                    qty * multiplier * (buyObj.getDecimalPrice () - sellObj.getDecimalPrice ()));
                // qty equals one side's whole open amount, so these two steps bring at least that
                // side exactly to zero, and each pass advances b or s.
                buyObj.OpenQty = buyObj.OpenQty - qty;
                sellObj.OpenQty = sellObj.OpenQty + qty;

                // A closed trade is marked for deletion, a partly closed one keeps its new open quantity.
                for (int i = 0; i < 2; i++) {
                    BuySellObj bsObj = (i == 0) ? buyObj : sellObj;
                    // The 1e-10 tolerance also treats tiny floating remainders as closed. When
                    // both sides close in the same pass, both indices advance.
                    if (Math.abs (bsObj.OpenQty) < 0.0000000001) {
                        // The closed row gets a delete record tagged MTTO and is hidden, so later
                        // loads for this date or any later date skip it.
                        createDelRec (delRecPS, otTmpStmt, bsObj.RecKey1, bsObj.RecKey2,
                            bsObj.TradeNum, "MTTO", bsObj.TraderIdentID, procDate);
                        if (i == 0) b++; else s++;
                    }
                    else
                        updateOpenTradeRec (otTmpStmt, bsObj.RecKey1, bsObj.RecKey2,
                            bsObj.TradeNum, bsObj.TraderIdentID, bsObj.OpenQty);
                }
            }
        }
        finally {
            // Each close has its own try, so a failure in one does not stop the others.
            try { dbIF.closePrepareStatement (rtPS); } catch (Exception e) { }
            try { dbIF.closePrepareStatement (delRecPS); } catch (Exception e) { }
            try { dbIF.closePrepareStatement (glPS); } catch (Exception e) { }
            try { dbIF.closeStatement (otTmpStmt); } catch (Exception e) { }
        }
    }

    /*************************************************************
     * saveStaticTraderOpenRecs(PreparedStatement stoPS, 
                             String procDate, ArrayList aL_buy, 
                             ArrayList aL_sell)
     * 
     * Records not matched up are copied to the Static Open tmp file
     * 
     *************************************************************/
    private final void
    saveStaticTraderOpenRecs (PreparedStatement stoPS, 
    		                 String procDate, ArrayList aL_buy, 
    		                 ArrayList aL_sell) throws Exception {

    	try {
    		// Writes every buy and then every sell through one caller-supplied statement, passing
    		// their current OpenQty and their TradeAcctNumID as the ID argument.
    		int buySz = aL_buy.size ();

    		for (int i = 0;  i < buySz;  i++) {
    			BuySellObj bsTmpObj = (BuySellObj)aL_buy.get (i);

    			createStaticOpenRec (stoPS, bsTmpObj.RecKey1, 
    					                 bsTmpObj.RecKey2, 
    					                 bsTmpObj.TradeNum, 
    					                 bsTmpObj.TradeAcctNumID, 
    					                 bsTmpObj.OpenQty, procDate);

    			bsTmpObj = null;
    		}

    		int sellSz = aL_sell.size ();

    		for (int i = 0;  i < sellSz;  i++) {
    			BuySellObj bsTmpObj = (BuySellObj)aL_sell.get (i);

    			createStaticOpenRec (stoPS, bsTmpObj.RecKey1, 
    					                 bsTmpObj.RecKey2, 
    					                 bsTmpObj.TradeNum, 
    					                 bsTmpObj.TradeAcctNumID, 
    					                 bsTmpObj.OpenQty, procDate);

    			bsTmpObj = null;
    		}

    	}
    	catch (Exception e) {
    		System.err.println ("FIFOTraderMatchObj:saveStaticTraderOpenRecs():"
    				+ " Exception = " + e.toString ());

    		throw e;
    	}
    }

    /*************************************************************
     * createRlzdTradeRec (PreparedStatement rtPS, String buyTradeNum, 
     *         String sellTradeNum, int traderID, double rlzdOpenQty,  
     *         boolean isBuyOpen, String procDate)
     * 
     * Creates the Realized Record
     * 
     *************************************************************/
    private final void
    createRlzdTradeRec (PreparedStatement rtPS, String buyTradeNum, 
                             String sellTradeNum, int traderID,
                             double rlzdOpenQty, boolean isBuyOpen, 
                             String procDate)
                        throws Exception {
        try {
            // Field 2 is a fresh unique number from uIF, and only that key part changes if
            // processDupKey retries the insert.
            rtObj.setValue (1, Long.toString (recKey1));
            rtObj.setValue (2, Long.toString (uIF.getUniqNum ()));
            rtObj.setValue (3, "RT");
            rtObj.setValue (6, Integer.toString (traderID));

            rtObj.setValue (4, buyTradeNum);
            rtObj.setValue (5, sellTradeNum);
            
            rtObj.setValue (8, Double.toString (rlzdOpenQty));
            rtObj.setValue (7, Boolean.toString (isBuyOpen));
            rtObj.setValue (9, procDate);
            rtObj.setValue (13, "true");
            // On a duplicate key the catch below retries with the same filled fields and a new
            // field 2. The clear runs only after a successful insert.
            rtObj.setPrepareValues (rtPS);
            dbIF.executePrepareUpdate (rtPS);
            rtObj.clearFlds ();
        }
        catch (SQLException sqle) {
            try {
                short ret = processError (sqle);

                // Only the duplicate-key code, 1062 negated by processError, is retried. Any other
                // SQL error is rethrown.
                if (ret != -1062)
                    throw sqle;

                processDupKey (rtObj, rtPS);
            }
            catch (Exception e) {
                System.err.println ("FIFOTraderMatchObj:createRlzdTradeRec():"
                    + " Exception = " + e.toString ());

                throw e;
            }
        }
    }
    
    /*************************************************************
     * updateOpenTradeRec (Statement otStmt, long realRecKey1, 
     *           long recKey2, String tradeNum, int traderID, 
     *           double openQty)
     * 
     * Updates The Trader Open Trade Table
     * 
     *************************************************************/
    private final void
    updateOpenTradeRec (Statement otStmt, long realRecKey1, long recKey2,
         String tradeNum, int traderID, double openQty) throws Exception {

        try {
            // A zero RecKey1 on the open row is replaced by this run's recKey1.
            if (realRecKey1 == 0)
                otTmpObj.setValue (1, Long.toString (recKey1));
            else
                otTmpObj.setValue (1, Long.toString (realRecKey1));
               
            otTmpObj.setValue (2, Long.toString (recKey2));
            otTmpObj.setValue (3, "RT");
            otTmpObj.setValue (4, tradeNum);
            otTmpObj.setValue (5, Integer.toString (traderID));
            otTmpObj.setValue (6, Double.toString (openQty));
            
            // The row's keys are bound after its column values.
            PreparedStatement otPS = otStmt.getConnection ().prepareStatement (otTmpObj.getUpdateStmt ());
            // setPrepareValues fills the earlier markers. Markers 11 and 12 then take RecKey1 and
            // RecKey2, which select the row to update.
            otTmpObj.setPrepareValues (otPS);
            otPS.setString (11, otTmpObj.getValue (1));
            otPS.setString (12, otTmpObj.getValue (2));
            dbIF.executePrepareUpdate (otPS);
            otPS.close ();
            otTmpObj.clearFlds ();
        }
        catch (Exception e) {
            System.err.println ("FIFOTraderMatchObj:updateOpenTradeRec():"
                + " Exception = " + e.toString ());

            throw e;
        }
    }

    /*************************************************************
     * createStaticOpenRec (PreparedStatement stoPS, long realRecKey1,
     *                   long recKey2, String tradeNum, int traderID,
     *                   double openQty, String procDate)
     * 
     * Creates The Static Open Tmp Record
     * 
     *************************************************************/
    private final void
    createStaticOpenRec (PreparedStatement stoPS, long realRecKey1,
         long recKey2, String tradeNum, int traderID,
         double openQty, String procDate) throws Exception {

        try {
            // As in updateOpenTradeRec, a zero RecKey1 is replaced by this run's recKey1.
            if (realRecKey1 == 0)
                soTmpObj.setValue (1, Long.toString (recKey1));
            else
                soTmpObj.setValue (1, Long.toString (realRecKey1));
                      
            soTmpObj.setValue (2, Long.toString (recKey2));
            soTmpObj.setValue (3, "RT");
            soTmpObj.setValue (4, procDate);
            soTmpObj.setValue (5, tradeNum);
            soTmpObj.setValue (6, Integer.toString (traderID));
            soTmpObj.setValue (7, Double.toString (openQty));

            // stoPS belongs to the caller and is reused for each row, and soTmpObj is cleared
            // after every successful insert.
            soTmpObj.setPrepareValues (stoPS);
            dbIF.executePrepareUpdate (stoPS);
            soTmpObj.clearFlds ();
        }
        catch (Exception e) {
            System.err.println ("FIFOTraderMatchObj:createStaticOpenRec():"
                + " Exception = " + e.toString ());

            throw e;
        }
    }

    /*************************************************************
     * createDelRec (PreparedStatement delRecPS, Statement otStmt,
     *              long realRecKey1, long recKey2,
     *              String tradeNum, String tag, int traderID,
     *              String tradeDate)
     * 
     * Hides Trader Open Rec by Updating isRecHidden field to 1
     * 
     *************************************************************/       
    private final void
    createDelRec (PreparedStatement delRecPS, Statement otStmt,
         long realRecKey1, long recKey2,
         String tradeNum, String tag, int traderID,
         String tradeDate)
    throws Exception {

        try {
            // Cleared first so no field of an earlier delete record carries over. Field 5 is not
            // set in this method.
            rlzdDelRecObj.clearFlds ();
            rlzdDelRecObj.setValue (1, Long.toString (recKey1));
            rlzdDelRecObj.setValue (2, tag);
            rlzdDelRecObj.setValue (3, tradeNum);
            rlzdDelRecObj.setValue (4, "");
            rlzdDelRecObj.setValue (6, Integer.toString (traderID));
            // Field 7 receives the tradeDate argument, which fifoMatchBuySellRecs passes as the
            // processing date.
            rlzdDelRecObj.setValue (7, tradeDate);
            rlzdDelRecObj.setPrepareValues (delRecPS);
            int ret = dbIF.executePrepareUpdate (delRecPS);

            // The row is hidden, not deleted. The group scan, the buy/sell load and the static
            // copy all filter on IsRecHidden = 0, so each of them skips it.
            String updSql = "UPDATE TraderOpenTmp SET isRecHidden = 1 WHERE "
                + " RecKey1 = " + realRecKey1
                + "  AND RecKey2 = " + recKey2 + ";";
            ret = dbIF.executeSQLUpdate (otStmt, updSql);
        }
        catch (Exception e) {
            System.err.println ("FIFOTraderMatchObj:createDelRec():"
                + " Exception = " + e.toString ());

            throw e;
        }
    }
    
    /*************************************************************
     * createGLEntry (PreparedStatement glPS, String procDate,
     *             String buyTradeNum,
     *             String sellTradeNum, int traderID,
     *             boolean isBuyOpen, double nativeAmt)
     * 
     * Creates the General Ledger Entry
     * 
     *************************************************************/
    private final void
    createGLEntry (PreparedStatement glPS, String procDate,
         String buyTradeNum,
         String sellTradeNum, int traderID,
         boolean isBuyOpen, double nativeAmt)
    throws Exception {

        // glObj1 takes the header fields and glObj2 a copy of them; each then gets its account and
        // amount in populateGLAcctInfo and its keys in saveGLEntry.
        glObj1.clearFlds ();
        glObj2.clearFlds ();

        // Header fields shared by both sides: 15 processing date, 16 entry timestamp, 5 source RT,
        // 6 and 7 the buy and sell trade numbers. Fields 12, 10 and 20 copy group values at
        // positions 8, 17 (TraderIdentID) and 10 (TradeCurrCodeID).
        glObj1.setValue (15, procDate);
        String entryDate = dateTimeFormatter.format (todayDate);
        glObj1.setValue (16, entryDate);
        glObj1.setValue (5, "RT");
        glObj1.setValue (12, rlzdAcctObj.getValue (8));
        glObj1.setValue (6, buyTradeNum);
        glObj1.setValue (7, sellTradeNum);
        glObj1.setValue (8, "1");

        glObj1.setValue (10, rlzdAcctObj.getValue (17));
        glObj1.setValue (20, rlzdAcctObj.getValue (10));
        glObj1.setValue (11, "1");
        glObj1.setValue (24, "true"); // debit Flg
        glObj1.setValue (31, "true"); // Realized Flg

        // One journal number is shared by both sides, which ties them together as a single entry.
        long JeNum = uIF.getUniqNum ();
        glObj1.setValue (3, Long.toString (JeNum));

        String isUnrTaxable = rlzdAcctObj.getValue (20);
        // Field 25 is true only when the instrument's IsUnrTaxable value reads exactly true; any
        // other text gives false.
        if (isUnrTaxable.equals ("true"))
            glObj1.setValue (25, "true");
        else
            glObj1.setValue (25, "false");

        // Copies fields 3 through 31 inclusive. Fields 1 and 2, the row keys, are left for
        // saveGLEntry to fill.
        for (int i = 3; i <= 31; i++) glObj2.setValue (i, glObj1.getValue (i));
        // A non-zero return means the account pair was not one income-or-expense account and one
        // asset-or-liability account. The pair is then abandoned with an exception.
        if (populateGLAcctInfo (glPS, glObj1, glObj2, isBuyOpen, nativeAmt) != 0)
            throw new Exception ("FIFOTraderMatchObj:createGLEntry():"
                + " GL account pair not valid");
    }
    
    /*************************************************************
     * populateGLAcctInfo (PreparedStatement glPS,
     *          GeneralLedger glObj1, GeneralLedger glObj2, 
     *          boolean isBuyOpen, double nativeAmt)
     * 
     * Populates the 2 General Ledger Account Entry's
     * 
     *************************************************************/
    private final int
    populateGLAcctInfo (PreparedStatement glPS,
         GeneralLedger glObj1, GeneralLedger glObj2,
         boolean isBuyOpen, double nativeAmt)
    throws Exception {
        GLAcctObj gltmp = null;
        GeneralLedger glExp = null;
        GeneralLedger glAs = null;

        // The type ID comes from select-list position 4 (MT1.InstrTypeCodeID). Cases 2 to 9 each
        // choose between a long-opened and a short-opened fee key.
        int instrTypeID = 
               Integer.parseInt (rlzdAcctObj.getValue (4));

        // isBuyOpen picks the key ending in L, and a sell-opened position picks the key ending in
        // S. For example, type 4 with isBuyOpen false looks up RlzFutS.
        switch (instrTypeID) {
            case 2: // EQUITIES
                if (isBuyOpen)
                    gltmp =
                           (GLAcctObj) hm_FeeType.get ("RlzEqL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzEqS");
                
                break;
                
            case 3: // EQ OPTIONS
                if (isBuyOpen)
                    gltmp =
                           (GLAcctObj) hm_FeeType.get ("RlzEqOL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzEqOS");
                
                break;
                
            case 4: // FUTURES
                if (isBuyOpen)
                    gltmp =
                            (GLAcctObj) hm_FeeType.get ("RlzFutL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzFutS");
                
                break;
                
            case 5: // FUT OPTIONS
                if (isBuyOpen)
                    gltmp =
                            (GLAcctObj) hm_FeeType.get ("RlzFutOL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzFutOS");

                break;
                
            case 6: // CASH
                if (isBuyOpen)
                    gltmp =
                            (GLAcctObj) hm_FeeType.get ("RlzCBL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzCBS");

                break;
                
            case 7: // CASH OPTIONS
                if (isBuyOpen)
                    gltmp =
                           (GLAcctObj) hm_FeeType.get ("RlzCBOL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzCBOS");
                
                break;
                
            case 8: // FOREX
                if (isBuyOpen)
                    gltmp =
                            (GLAcctObj) hm_FeeType.get ("RlzFxL");
                else
                    gltmp =
                         (GLAcctObj) hm_FeeType.get ("RlzFxS");
                
                break;
                
            case 9: // FX OPTIONS
                if (isBuyOpen)
                    gltmp =
                           (GLAcctObj) hm_FeeType.get ("RlzFxOL");
                else
                    gltmp =
                          (GLAcctObj) hm_FeeType.get ("RlzFxOS");
                
                break;
        }

        // GLAcctType1 decides which account of the pair is the income or expense side.
        String glT1 = gltmp.GLAcctType1;
        String assetGLAcctNumID = null;
            
        // An Ex or Inc first account goes on glObj1 as the income side, and the second account
        // goes on glObj2 as the asset side. As or Li reverses these roles. Either way,
        // assetGLAcctNumID ends up as the account on the asset side.
        if (glT1.equals ("Ex") || glT1.equals ("Inc")) {
            glExp = glObj1;
            glObj1.setValue (9, gltmp.GLAcct1ID);
            glAs = glObj2;
            glObj2.setValue (9, gltmp.GLAcct2ID);
            assetGLAcctNumID = gltmp.GLAcct2ID;
        }
        else {
            // (Asset or Liability)
            if (glT1.equals ("As") || glT1.equals ("Li")) {
                glExp = glObj2;
                glObj2.setValue (9, gltmp.GLAcct2ID);
                glAs = glObj1;
                glObj1.setValue (9, gltmp.GLAcct1ID);
                assetGLAcctNumID = gltmp.GLAcct1ID;
            }
                // Invalid Acct Types
            else {
                String errMsg =
                    " \n ERROR: GLAccts found do not consist of one "
                    + "   of the following pairs: "
                    + "   (Expense or Income) / (Asset or Liability)";

                System.err.println ("FIFOTraderMatchObj:populateGLAcctInfo():"
                    + errMsg);

                glT1 = null;
                glExp = null;
                glAs = null;
                gltmp = null;
                // -1 makes createGLEntry throw, so no GL row is written for this pair.
                return -1;
            }
        }

        double incAmt = 0.0;
        double assetAmt = 0.0;
        double forexAssetAmt = 0.0;
        double forexDefCashAmt = 0.0;

        // The income side takes the sign of nativeAmt and the asset side the opposite sign. -120
        // gives -120 income and +120 asset, while +50 gives +50 income and -50 asset.
        if (nativeAmt >= 0) {
            incAmt = Math.abs (nativeAmt);
            assetAmt = Math.abs (nativeAmt) * -1;

            // Save the amt
            forexAssetAmt = incAmt;
            forexDefCashAmt = assetAmt;
        }
        else {
            incAmt = Math.abs (nativeAmt) * -1;
            assetAmt = Math.abs (nativeAmt);

            // Save the amt
            forexAssetAmt = incAmt;
            forexDefCashAmt = assetAmt;
        }

        // A zero amount, for example equal buy and sell prices, writes no GL rows, though the
        // realized row has already been written.
        if (nativeAmt != 0.0) {                
            glExp.setValue (18, Double.toString (incAmt));
            glAs.setValue (18, Double.toString (assetAmt));
            
            saveGLEntry (glPS, glExp, glAs);

            // Save GL Entry for Forex
            if (instrTypeID == 8) {                    
                // FOREX pairs get a second entry under a new journal number, dated at the group's
                // settle date in database form. The former asset account takes the income-side
                // amount and defAssetAcct the opposite: for -120 these are -120 and +120.
                String JeNum = Long.toString (uIF.getUniqNum ());
                String sDate = rlzdAcctObj.getValue (11);
                String svDBDate = convertToDBDate (sDate);

                glExp.setValue (3, JeNum);
                glExp.setValue (9, assetGLAcctNumID);
                glExp.setValue (18, Double.toString (forexAssetAmt));
                glExp.setValue (15, svDBDate);

                glAs.setValue (3, JeNum);
                glAs.setValue (9, defAssetAcct);
                glAs.setValue (18, Double.toString (forexDefCashAmt));
                glAs.setValue (15, svDBDate);

                saveGLEntry (glPS, glExp, glAs);
                
                sDate = null;
                svDBDate = null;
                JeNum = null;
            }
        }

        glExp = null;
        glAs = null;

        return 0;
    }
    
    /*************************************************************
     * saveGLEntry (PreparedStatement glPS, 
     *                  GeneralLedger expGL, 
     *                  GeneralLedger asGL)
     * 
     * Saves the North and South (expense & asset) accounts
     * 
     *************************************************************/

    private final void
    saveGLEntry(PreparedStatement glPS, 
                     GeneralLedger expGL, 
                     GeneralLedger asGL) throws Exception {
        // Writes the expense side first and then the asset side, both through the same prepared
        // statement.
        int loopCnt = 2;

        try {
            GeneralLedger glTmp = null;

            for (int i = 0; i < loopCnt; i++) {
                switch (i) {
                    case 0: glTmp = expGL;  break;
                    case 1: glTmp = asGL;   break;
                }

                try {

                    // Each side gets this run's recKey1 and its own unique field 2, and field 28
                    // marks the row as system-made.
                    glTmp.setValue (1, Long.toString (recKey1));
                    glTmp.setValue (2, Long.toString (uIF.getUniqNum ()));
                    // Debug Field
                    glTmp.setValue (28, "System: Realized P&L");
                    glTmp.setPrepareValues (glPS);
                    dbIF.executePrepareUpdate (glPS);

                    glTmp = null;
                }
                catch (SQLException sqle) {
                    try {
                        short ret = processError (sqle);

                        // A duplicate key on either side is retried by processDupKey with new
                        // field 2 values. Any other error ends the save before the remaining side
                        // is written.
                        if (ret != -1062)
                            throw sqle;

                        processDupKey (glTmp, glPS);
                    }
                    catch (Exception e) {
                        throw e;
                    }
                }
            }
        }
        catch (Exception e) {
            System.err.println ("FIFOTraderMatchObj:saveGLEntry():"
                + " Exception = " + e.toString ());

            throw e;
        }
    }

    /*************************************************************
     * processDupKey (Object recObj, PreparedStatement ps)
     * 
     * Handle Processing of Duplicate Keys
     * 
     *************************************************************/
    private final short
    processDupKey (Object recObj, PreparedStatement ps)
         throws Exception {
        // Retries the insert with a new field 2 each time, and loopCnt counts the failed tries.
        // The eighth duplicate in a row fails the loopCnt > 6 check and is rethrown.
        boolean loopFlg = true;
        short loopCnt = 0;

        try {
            // Only one of these three gets set, according to the object's class. An object of any
            // other class returns -1 at once without a retry.
            GeneralLedger glUpdObj = null;
            TraderRealized rtUpdObj = null;
            TraderOpenTmp otUpdObj = null;

            // Switch based on Object Type
            if (recObj instanceof GeneralLedger)
                glUpdObj = (GeneralLedger) recObj;
            else
                if (recObj instanceof TraderRealized)
                    rtUpdObj = (TraderRealized) recObj;
                else
                    if (recObj instanceof TraderOpenTmp)
                        otUpdObj = (TraderOpenTmp) recObj;
                    else
                        return -1;

            while (loopFlg) {

                // The statement is re-bound from the record object before every try, with a new
                // unique number in field 2.
                if (glUpdObj != null) {
                    glUpdObj.setValue (2, Long.toString (uIF.getUniqNum ()));
                    glUpdObj.setPrepareValues (ps);
                }
                else
                    if (rtUpdObj != null) {
                        rtUpdObj.setValue (2, Long.toString (uIF.getUniqNum ()));
                        rtUpdObj.setPrepareValues (ps);
                    }
                    else 
                        if (otUpdObj != null) {
                            otUpdObj.setValue (2, Long.toString (uIF.getUniqNum ()));
                            otUpdObj.setPrepareValues (ps);
                        }

                try {
                    dbIF.executePrepareUpdate (ps);
                    loopFlg = false;
                }
                catch (SQLException sqle) {
                    short ret = processError (sqle);

                    // Any error other than a duplicate key is rethrown at once, without further
                    // retries.
                    if (ret != -1062)
                        throw sqle;

                    if (loopCnt > 6) {
                        System.err.println ("FIFOTraderMatchObj:processDupKey():"
                            + " Duplicate RecKey Error!");

                        throw sqle;
                    }
                }

                loopCnt++;
            }
        }
        catch (Exception e) {
            throw e;
        }

        // Returns 1 once an insert has succeeded.
        return 1;
    }

    /*************************************************************
     * processError (SQLException sqle)
     * 
     * Passes back the Error Code
     * 
     *************************************************************/
    private final short
    processError (SQLException sqle) {
        int errCode = 0;
        // getErrorCode is negated, so a driver code of 1062 comes back as -1062, which this class
        // treats as a duplicate key. Every other code, including 0, maps to -1.
        errCode = sqle.getErrorCode () * -1;

        // Dup Key Value
        if (errCode == -1062)
            return -1062;
        else
            return -1;
    }
}
