/*
 * Runs CEA realized-trade matching as a worker for one set of accounts. For each user-selected
 * processing date, in list order, it queries every account/instrument/contract combination that
 * has unhidden CEA open trades dated on or before that date. For each combination it loads the
 * open buys and sells traded on the date and those traded before it, and pairs them off. Each
 * pairing writes a realized-trade row and a general-ledger entry, then either hides the closed
 * OpenTradeTmp row behind a deletion record or rewrites its reduced open quantity. Once a date's
 * combinations are done, the remaining unhidden CEA open trades are copied into StaticOpenTmp. The
 * record objects, lists and date formatters are reused scratch state, and run reports 1 or -1 to
 * the parent for thread numbers 1 and 2.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.OpenTradeTmp;
import com.ralnefen.tableObj.OpenTradeTmpDefs;
import com.ralnefen.tableObj.RealizedTrade;
import com.ralnefen.tableObj.RlzdAcctTmp;
import com.ralnefen.tableObj.RlzdDelRecTmp;
import com.ralnefen.tableObj.StaticOpenTmp;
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
import java.util.Date;
import java.util.HashMap;

/************************************************************************************
 * Class Description:
 *
 * This class performs the following business logic:
 *
 * Based on user selected date ranges, if CEA matching is selected as matching option,
 * then perform CEA Matching on the accounts selected by the user.
 *
 *
 ************************************************************************************/

public final class CEAMatchObj implements Runnable {
  private static final Log log = LogFactory.getLog(PersistMgr.class);

  /**
   * Gives run the fee-type map and the date list and receives the thread result; run sets it to
   * null at its end, so each instance performs one run.
   */
  private RealizedTradesObj rtParent = null;
  /**
   * Maps realized-P&L fee keys such as RlzEqL or RlzFxS to GLAcctObj account pairs; only
   * populateGLAcctInfo reads it.
   */
  private HashMap hm_FeeType = null;
  /**
   * Processing dates as strings. Each is bound unchanged into the TradeDate comparisons and stored
   * as the ProcDate and realized date of the records written for it.
   */
  private ArrayList aL_userDateList = null;

  /**
   * Batch key written as the first key of every realized-trade, general-ledger and deletion
   * record. It also replaces an open trade's own RecKey1 when that key is 0.
   */
  protected long recKey1 = 0;

  private DbIF dbIF = null;
  private UniqIF uIF = null;
  private int threadNo = 0;

  /**
   * SQL text appended directly after OT1.TradeAcctNumID in the unique-combination and static-open
   * queries, so it must complete that condition itself, such as = 5 or IN (3,7).
   */
  private String ceaAcctList = null;
  /**
   * GL account ID for the cash side of the second forex entry in populateGLAcctInfo.
   */
  private String defAssetAcct = null;

  /**
   * The constructor sets these formatters to non-lenient, so input such as month 13 fails to parse
   * instead of rolling over into the next year. SimpleDateFormat keeps parse state, so an instance
   * must not be shared between threads.
   */
  private final SimpleDateFormat dateDspFormatter
      = new SimpleDateFormat("MM/dd/yyyy");
  private final SimpleDateFormat dateDspDashFormatter
      = new SimpleDateFormat("MM-dd-yyyy");
  private final SimpleDateFormat dateDBFormatter
      = new SimpleDateFormat("yyyy-MM-dd");
  private final SimpleDateFormat dateTimeFormatter
      = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

  /**
   * Working lists of BuySellObj for one combination: TP holds trades dated on the processing date
   * and NTP those dated before it. They are cleared after each combination.
   */
  private final ArrayList aL_buyTP = new ArrayList(0);
  private final ArrayList aL_sellTP = new ArrayList(0);
  private final ArrayList aL_buyNTP = new ArrayList(0);
  private final ArrayList aL_sellNTP = new ArrayList(0);
  /**
   * Keys of static-open records already written. clearAllArrays does not empty this list, so the
   * duplicate check in createStaticOpenRec covers every date and combination handled by this
   * instance.
   */
  private final ArrayList aL_soUpdList = new ArrayList(20);

  /**
   * Reused buffer for building the keys stored in aL_soUpdList.
   */
  private final StringBuffer sbSO = new StringBuffer(0);
  /**
   * Scratch records reused for every write. Each writer clears and refills them before binding, so
   * their contents are valid only during one call.
   */
  private final GeneralLedger glObj1 = new GeneralLedger();
  private final GeneralLedger glObj2 = new GeneralLedger();
  private final RealizedTrade rtObj = new RealizedTrade();
  private final OpenTradeTmp otTmpObj = new OpenTradeTmp();
  private final StaticOpenTmp soTmpObj = new StaticOpenTmp();
  private final RlzdAcctTmp rlzdAcctObj = new RlzdAcctTmp();
  private final RlzdDelRecTmp rlzdDelRecObj = new RlzdDelRecTmp();

  /**
   * This fragment follows WHERE directly and so has no AND; every other predicate fragment begins
   * with AND and is appended after it.
   */
  String sqlTradeAcct_AND = " OT1.TradeAcctNumID ";
  String sqlInstrID_AND = " AND MT1.InstrumentID = ";
  String sqlDateLessEqStr_AND = " AND MT1.TradeDate <= ";
  String sqlDateLessStr_AND = " AND MT1.TradeDate < ";
  String sqlDateEqStr_AND = " AND MT1.TradeDate = ";

  String sqlCEAMatchName_AND = " AND RM.MatchCode = 'CEA'";
  String sqlFIFOMatchName_AND = " AND RM.MatchCode = 'FIFO'";
  String sqlConMonth_AND = " AND MT1.ContractMonth = ";
  String sqlConYear_AND = " AND MT1.ContractYear = ";

  String sqlStrikePc_AND = " AND MT1.StrikePrice = ";
  String sqlPutCall_AND = " AND MT1.PutCall = ";
  String sqlAllocSchemeID_AND = " AND MT1.AllocSchemeID = ";
  /**
   * Ends with the bare column, so callers append either IS NULL or = ?.
   */
  String sqlSettleDate_AND = " AND MT1.SettleDate ";


  // Unique account / instrument / contract combinations that still have open trades.
  String ceaUniqAcctSql =   "SELECT 0, OT1.TradeAcctNumID, AC.TradeAcctName, "
                          + "MT1.InstrTypeCodeID, IT.TypeCode, MT1.InstrumentID, IM.ShortName, "
                          + "AC.EntShortNameID, IM.Multiplier, IM.TradeCurrCodeID, MT1.SettleDate, "
                          + "MT1.ContractMonth, MT1.ContractYear, MT1.StrikePrice, MT1.PutCall, "
                          + "MT1.AllocSchemeID, MT1.TraderIdentID, 1, 1, IM.IsUnrTaxable "
                          + "FROM OpenTradeTmp OT1, MainTrade MT1, InstrMaster IM, InstrTypeMaster IT, "
                          + "RealizedMatchMaster RM, AccountMaster AC "
                          + "WHERE";

  /**
   * Join and grouping tail for ceaUniqAcctSql. Grouping gives one row per account, instrument,
   * contract month and year, put/call, allocation scheme, strike and settle date. Rows with
   * IsRecHidden = 1 are left out, so trades closed on an earlier date do not appear again.
   */
  String ceaUniqAcctCritSql =  " AND OT1.TradeNum = MT1.TradeNum "
                             + "AND OT1.TradeAcctNumID = AC.ID "
                             + "AND MT1.InstrumentID = IM.ID "
                             + "AND MT1.InstrTypeCodeID = IT.ID "
                             + "AND IM.RlzdMatchCodeID = RM.ID "
                             + "AND OT1.IsRecHidden = 0 "
                             + "GROUP BY OT1.TradeAcctNumID, MT1.InstrumentID, MT1.ContractMonth, "
                             + "MT1.ContractYear, MT1.PutCall, MT1.AllocSchemeID, "
                             + "MT1.StrikePrice, MT1.SettleDate "
                             + "ORDER BY OT1.TradeAcctNumID, MT1.InstrumentID, "
                             + "MT1.ContractMonth, MT1.ContractYear, MT1.PutCall, MT1.AllocSchemeID, "
                             + "MT1.StrikePrice, MT1.SettleDate;";

  /**
   * Selects a combination's trades dated on the processing date; BuySellObj.populateValues reads
   * each row.
   */
  String ceaMatchBsEqDateSql = "SELECT OT1.RecKey1, OT1.Reckey2, "
                            + "OT1.TradeNum, OT1.TradeAcctNumID, 1, MT1.TradeDate, MT1.EntryDate, "
                            + "OT1.OpenQty, MT1.InstrumentID, IM.ShortName, MT1.BuySell, "
                            + "MT1.DecimalPrice "
                            + "FROM OpenTradeTmp OT1, MainTrade MT1, InstrMaster IM, "
                            + "AccountMaster AC, RealizedMatchMaster RM WHERE";

  /**
   * Sorts by trade date, then trade number, then price, so matching pairs the oldest trades first.
   */
  String ceaMatchBsEqDateCritSql = " AND OT1.TradeNum = MT1.TradeNum "
                                 + "AND OT1.TradeAcctNumID = AC.ID "
                                 + "AND MT1.InstrumentID = IM.ID "
                                 + "AND IM.RlzdMatchCodeID = RM.ID "
                                 + "AND OT1.IsRecHidden = 0 "
                                 + "ORDER BY MT1.TradeDate, MT1.TradeNum ASC, MT1.DecimalPrice ASC;";

  /**
   * Same select, used with TradeDate < ? to get the open trades dated before the processing date.
   */
  String ceaMatchBsLessDateSql = "SELECT OT1.RecKey1, OT1.RecKey2, "
                              + "OT1.TradeNum, OT1.TradeAcctNumID, 1, MT1.TradeDate, MT1.EntryDate, "
                              + "OT1.OpenQty, MT1.InstrumentID, IM.ShortName, MT1.BuySell, "
                              + "MT1.DecimalPrice "
                              + "FROM OpenTradeTmp OT1, MainTrade MT1, InstrMaster IM, "
                              + "AccountMaster AC, RealizedMatchMaster RM WHERE";

  String ceaMatchBsLessDateCritSql = " AND OT1.TradeNum = MT1.TradeNum "
                                   + "AND OT1.TradeAcctNumID = AC.ID "
                                   + "AND MT1.InstrumentID = IM.ID "
                                   + "AND IM.RlzdMatchCodeID = RM.ID "
                                   + "AND OT1.IsRecHidden = 0 "
                                   + "ORDER BY MT1.TradeDate, MT1.TradeNum ASC, MT1.DecimalPrice ASC;";

//============================
//CONSTRUCTOR
//============================
  public CEAMatchObj(RealizedTradesObj rtParent, long recKey1, UniqIF uIF, DbIF dbIF,
                     int threadNo, String ceaAcctList, String defAssetAcct)
                     throws Exception {
    // The constructor only stores references and configures the formatters. Any failure reports -1
    // to the parent for threads 1 and 2 before it is rethrown to the creator.
    try {
      this.rtParent = rtParent;
      this.recKey1 = recKey1;
      this.threadNo = threadNo;
      this.dbIF = dbIF;
      this.uIF = uIF;
      this.ceaAcctList = ceaAcctList;
      this.defAssetAcct = defAssetAcct;

      dateDspFormatter.setLenient(false);
      dateDspDashFormatter.setLenient(false);
      dateDBFormatter.setLenient(false);
      dateTimeFormatter.setLenient(false);

      String debugMsg = "CEAMatchObj(" + threadNo + "): acctList = "+ceaAcctList;
      Debug.println(debugMsg);
      debugMsg = null;
    }
    catch (Exception e) {
      log.error("CEAMatchObj(" + threadNo + "): Exception = " + e.toString());
      setResultVar(threadNo, -1);
      throw e;
    }
  }

//============================
// RUN
//============================
  public void run() {
    PreparedStatement uniqPS = null;
    ResultSet uniqResults = null;
    Statement soStmt = null;

   try {
     // The fee map and the dates come from the parent when run starts. soStmt is opened once for
     // the whole run and closed after the date loop.
     hm_FeeType = rtParent.getFeeTypeMap();  // Only map of GL acctId records
     soStmt = dbIF.openConnection();
     aL_userDateList = rtParent.getUserDateList();
     int dateSize = aL_userDateList.size();

     for (int i = 0; i < dateSize; i++) {
       String procDate = (String)aL_userDateList.get(i);
       Debug.println("CEAMatchObj:run(): procDate = ", procDate);
       // Rebuilt for each date. The account list is spliced in as text and only the date is bound.
       // Example: with ceaAcctList " IN (3,7)" the query reads ... WHERE OT1.TradeAcctNumID IN
       // (3,7) AND MT1.TradeDate <= ? AND RM.MatchCode = 'CEA' AND OT1.TradeNum = MT1.TradeNum ...
       String uniqSql =  ceaUniqAcctSql + sqlTradeAcct_AND + ceaAcctList + sqlDateLessEqStr_AND
                         + "?" + sqlCEAMatchName_AND + ceaUniqAcctCritSql;
       uniqPS = dbIF.openPrepareConn(uniqSql);
       uniqPS.setString(1, procDate);
       uniqResults = dbIF.executePrepareQuery(uniqPS);

       if (uniqResults != null) {
         // Each row is one combination. Its values stay in rlzdAcctObj, which the load, match and
         // GL methods read by select-list position, so it must be populated before they are
         // called.
         while (uniqResults.next()) {
           rlzdAcctObj.populateValues(uniqResults);
           // Column 2 is OT1.TradeAcctNumID; the load queries bind it as a single account.
           String acctToProc = rlzdAcctObj.getValue(2);

           // Load the buy/sell trades of procDate and the ones before it.
           ceaLoadTPBuySellRecs(procDate, acctToProc, aL_buyTP, aL_sellTP);
           ceaLoadNTPBuySellRecs(procDate, acctToProc, aL_buyNTP, aL_sellNTP);

           // CEA matching of the loaded Buy/Sell trades.
           ceaMatchBuySellRecs(procDate, aL_buyTP, aL_sellTP, aL_buyNTP, aL_sellNTP);

           // Empties the four lists and the scratch records so the next combination starts empty;
           // rlzdAcctObj is refilled by the next populateValues.
           clearAllArrays();
           acctToProc = null;
         }

         // Populate the StaticOpenTemp with the unhidden OpenTradeRecords
         // of these accounts up to this day.
         copyStaticOpenRecs(soStmt, procDate);
       }

       // Closes this date's statement and results before the next date opens new ones. The nulls
       // on the next line stop the cleanup after the loop from closing them a second time.
       resetUniqVars(uniqPS, uniqResults);
       procDate = null; uniqPS = null; uniqResults = null;
     }
    // Success is reported only after every date has been processed. Any exception skips this line
    // and the catch below reports -1 instead.
    setResultVar(threadNo, 1);
   }
   catch (Exception e) {
     log.error("CEAMatchObj( "+this.threadNo+" ): Exception = " + e.toString());

     setResultVar(threadNo, -1);
   }

   // Closes the statement and results of a date whose processing threw. After a normal finish both
   // are already null, so this call does nothing.
   resetUniqVars(uniqPS, uniqResults);

   if (soStmt != null) {
     try {
       dbIF.closeStatement(soStmt);
     }
     catch (Exception e) {}

     soStmt = null;
   }

   // Releases every list, scratch record and reference the run used.
   clearAllArrays();
   uniqPS = null; uniqResults = null;

   aL_userDateList = null; ceaAcctList = null; defAssetAcct = null;
   hm_FeeType = null; uIF = null; dbIF = null; rtParent = null;
  }

  /**
   * Resets the per-combination state. aL_soUpdList is not cleared here.
   */
  private final void clearAllArrays() {
    aL_buyTP.clear(); aL_sellTP.clear(); aL_buyNTP.clear(); aL_sellNTP.clear();
    glObj1.clearFlds(); glObj2.clearFlds(); rtObj.clearFlds();
    rlzdDelRecObj.clearFlds(); rlzdAcctObj.clearFlds();
    otTmpObj.clearFlds(); soTmpObj.clearFlds();
  }

  // Populating the StaticOpenTemp with the unhidden OpenTradeRecords
  // of the CEA accounts up to the given day.
  private final void copyStaticOpenRecs(Statement stmt, String pDate) throws Exception {

    // INSERT ... SELECT makes the database copy the rows in one statement, with Source fixed to
    // 'RT'. Both placeholders receive pDate: first as the ProcDate stored in each row, then as the
    // TradeDate upper bound.
    String insStaticOpenSql = "INSERT INTO StaticOpenTmp "
                  + "(  RecKey1, RecKey2, Source, ProcDate, TradeNum, TradeAcctNumID, "
                  + " OpenQty, IsComComputed, IsUpdateAble, IsLocked ) "
                  + "SELECT DISTINCT  OT1.RecKey1, OT1.RecKey2, 'RT', ?, "
                  + " OT1.TradeNum, OT1.TradeAcctNumID, OT1.OpenQty, "
                  + " OT1.IsComComputed, OT1.IsUpdateAble, OT1.IsLocked "
                  + "FROM OpenTradeTmp OT1, "
                  + "     MainTrade MT1, "
                  + "     InstrMaster IM, "
                  + "     RealizedMatchMaster RM "
                  + "WHERE "
                  + " OT1.TradeAcctNumID " + ceaAcctList
                  + " AND OT1.TradeNum = MT1.TradeNum AND MT1.TradeDate <= ? "
                  + "AND MT1.InstrumentID = IM.ID AND IM.RlzdMatchCodeID = RM.ID"
                  + sqlCEAMatchName_AND
                  + " AND OT1.IsRecHidden = 0;";

    PreparedStatement insPS = null;

    try {
      insPS = dbIF.openPrepareConn(insStaticOpenSql);
      insPS.setString(1, pDate);
      insPS.setString(2, pDate);
      dbIF.executePrepareUpdate(insPS);
    }
    finally {
      // The statement is closed even when the insert fails. A close error is ignored so it cannot
      // replace the original exception.
      if (insPS != null) {
        try {
          dbIF.closePrepareStatement(insPS);
        }
        catch (Exception e) {}

        insPS = null;
      }
    }
  }

//============================
// RESET UNIQ VARIABLES
//============================
  private final void resetUniqVars(PreparedStatement ps, ResultSet results) {
    // Closes the results before their statement and ignores close failures. Setting the parameters
    // to null does not change the caller's variables, which is why run clears its own.
    if (results != null) {
      try {
        dbIF.closeResultSet(results);
      }
      catch (Exception e) {}

      results = null;
    }

    if (ps != null) {
      try {
        dbIF.closePrepareStatement(ps);
      }
      catch (Exception e) {}

      ps = null;
    }
  }


//============================
// SET RESULT VARIABLE
//============================
  private final void setResultVar(int threadNo, int result) {

   // Only thread numbers 1 and 2 have a result slot in the parent; any other number reports
   // nothing.
   switch (threadNo) {
   case 1:
     rtParent.setCEAMatchResult_1(result);
     break;
   case 2:
     rtParent.setCEAMatchResult_2(result);
     break;
   default:
     break;
   }
  }

//============================
// CONVERT MMDDYYYY to YYYY-MM-DD
//============================

 private final String convertToDBDate(String aValue) {
   // Accepts MM/dd/yyyy first and yyyy-MM-dd second, and returns yyyy-MM-dd text for either form.
   // BusDefs.ZEROFORMAT and text that matches neither pattern give null.
   Date curDate = null;
   boolean parseFail = false;

   if (aValue.equals(BusDefs.ZEROFORMAT)) {
     return null;
   }

   if (aValue != null) {
     try {
       curDate = dateDspFormatter.parse(aValue);
     }
     catch (ParseException ex) {
       curDate = null;
       parseFail = true;
     }
   }

   // Reached only after the display-format parse failed, so a value already in database form is
   // reparsed and returned in the same form.
   if (parseFail && aValue != null) {
     try {
       curDate = dateDBFormatter.parse(aValue);
     }
     catch (ParseException ex) {
       curDate = null;
       return null;
     }
   }

   return dateDBFormatter.format(curDate);
 }

  /************************************************************************************
   * Method Description:
   *
   * Loads the buy and sell trades of the current account / instrument / contract
   * combination that were traded on procDate into aL_buyTP and aL_sellTP.
   *
   ************************************************************************************/

 private final void ceaLoadTPBuySellRecs(String procDate, String thrAcctList, ArrayList aL_buyTP,
                                         ArrayList aL_sellTP)
                                         throws Exception {
   PreparedStatement ps = null;
   ResultSet results = null;

   try {
     // CONTSTRUCT THE SQL Statement
     String instrID = rlzdAcctObj.getValue(6);
     // Values read by position from the current combination row: 12 and 13 contract month and
     // year, 14 strike, 15 put/call, 11 settle date, 5 instrument type code and 16 allocation
     // scheme.
     String cMonth = rlzdAcctObj.getValue(12);
     String cYear = rlzdAcctObj.getValue(13);
     String sPrc = rlzdAcctObj.getValue(14);
     String putCall = rlzdAcctObj.getValue(15);
     String sDate = rlzdAcctObj.getValue(11);
     String instrType = rlzdAcctObj.getValue(5);
     String allocSchemeID = rlzdAcctObj.getValue(16);

     String ceaTPSql = null;
     String dbDate = null;
     boolean hasSettleDate = false;
     // Eight placeholders, in order: account, trade date, instrument, month, year, strike,
     // put/call and allocation scheme. The setString calls below follow this order.
     String tmpSql = ceaMatchBsEqDateSql + sqlTradeAcct_AND + "= ?"
                     + sqlDateEqStr_AND + "?" + sqlCEAMatchName_AND
                     + sqlInstrID_AND + "?" + sqlConMonth_AND + "?"
                     + sqlConYear_AND + "?" + sqlStrikePc_AND
                     + "?" + sqlPutCall_AND + "?" + sqlAllocSchemeID_AND
                     + "?";

     // Forex combinations are also split by settle date. A settle date equal to BusDefs.ZEROFORMAT
     // is matched with IS NULL and binds nothing. Any other value adds a ninth placeholder that
     // receives the date converted to yyyy-MM-dd.
     if (instrType.equals("FOREX")) {
       if (sDate.equals(BusDefs.ZEROFORMAT)) {
         ceaTPSql = tmpSql + sqlSettleDate_AND + " IS NULL " + ceaMatchBsLessDateCritSql;
       }
       else {
         dbDate = convertToDBDate(sDate);
         hasSettleDate = true;
         Debug.println("CEAMatchObj: dbDate = ", dbDate);
         ceaTPSql = tmpSql + sqlSettleDate_AND + "= ?" + ceaMatchBsLessDateCritSql;
       }
     }
     else {
       ceaTPSql = tmpSql + ceaMatchBsEqDateCritSql;
     }

     ps = dbIF.openPrepareConn(ceaTPSql);
     // Every value is bound with setString, including numeric IDs and the strike.
     ps.setString(1, thrAcctList);
     ps.setString(2, procDate);
     ps.setString(3, instrID);
     ps.setString(4, cMonth);
     ps.setString(5, cYear);
     ps.setString(6, sPrc);
     ps.setString(7, putCall);
     ps.setString(8, allocSchemeID);
     if (hasSettleDate) {
       ps.setString(9, dbDate);
     }
     results = dbIF.executePrepareQuery(ps);

     if (results != null) {
       // Rows arrive oldest first. A BuySell value of B goes to the buy list and any other value
       // to the sell list, each keeping that order.
       while (results.next()) {
         BuySellObj bsObj = new BuySellObj();
         bsObj.populateValues(results);

         if (bsObj.BuySell.equals("B")) {
           aL_buyTP.add(bsObj);
         }
         else {
           aL_sellTP.add(bsObj);
         }

         bsObj = null;
       }
     }
   }
   catch (Exception e) {
     // Logged and rethrown, so run stops all remaining dates and reports -1.
     log.error("ceaLoadTPBuySellRecs(): Exception = " + e.toString());
     throw e;
   }
   finally {
     if (results != null) {
       try {
         dbIF.closeResultSet(results);
       }
       catch (Exception e) {}

       results = null;
     }

     if (ps != null) {
       try {
         dbIF.closePrepareStatement(ps);
       }
       catch (Exception e) {}

       ps = null;
     }
   }
 }

  /************************************************************************************
   * Method Description:
   *
   * Loads the open buy and sell trades of the current account / instrument / contract
   * combination that were traded before procDate into aL_buyNTP and aL_sellNTP.
   *
   ************************************************************************************/

 private final void ceaLoadNTPBuySellRecs(String procDate, String thrAcctList, ArrayList aL_buyNTP,
                                          ArrayList aL_sellNTP)
                                          throws Exception {
   PreparedStatement ps = null;
   ResultSet results = null;

   try {
     // CONTSTRUCT THE SQL Statement
     String instrID = rlzdAcctObj.getValue(6);
     String cMonth = rlzdAcctObj.getValue(12);
     String cYear = rlzdAcctObj.getValue(13);
     String sPrc = rlzdAcctObj.getValue(14);
     String putCall = rlzdAcctObj.getValue(15);
     String sDate = rlzdAcctObj.getValue(11);
     String instrType = rlzdAcctObj.getValue(5);
     String allocSchemeID = rlzdAcctObj.getValue(16);

     String ceaNTPSql = null;
     String dbDate = null;
     boolean hasSettleDate = false;
     // Same as the same-day load but with TradeDate < ?, so it picks up the older open trades that
     // the day's trades may close.
     String tmpSql = ceaMatchBsLessDateSql + sqlTradeAcct_AND + "= ?"
                     + sqlDateLessStr_AND + "?" + sqlCEAMatchName_AND
                     + sqlInstrID_AND + "?" + sqlConMonth_AND + "?"
                     + sqlConYear_AND + "?" + sqlStrikePc_AND
                     + "?" + sqlPutCall_AND + "?" + sqlAllocSchemeID_AND
                     + "?";

     if (instrType.equals("FOREX")) {
       if (sDate.equals(BusDefs.ZEROFORMAT)) {
         ceaNTPSql = tmpSql + sqlSettleDate_AND + " IS NULL " + ceaMatchBsLessDateCritSql;
       }
       else {
         dbDate = convertToDBDate(sDate);
         hasSettleDate = true;
         Debug.println("CEAMatchObj: dbDate = ", dbDate);
         ceaNTPSql = tmpSql + sqlSettleDate_AND + "= ?" + ceaMatchBsLessDateCritSql;
       }
     }
     else {
       ceaNTPSql = tmpSql + ceaMatchBsLessDateCritSql;
     }

     ps = dbIF.openPrepareConn(ceaNTPSql);
     ps.setString(1, thrAcctList);
     ps.setString(2, procDate);
     ps.setString(3, instrID);
     ps.setString(4, cMonth);
     ps.setString(5, cYear);
     ps.setString(6, sPrc);
     ps.setString(7, putCall);
     ps.setString(8, allocSchemeID);
     if (hasSettleDate) {
       ps.setString(9, dbDate);
     }
     results = dbIF.executePrepareQuery(ps);

     if (results != null) {
       while (results.next()) {
         BuySellObj bsObj = new BuySellObj();
         bsObj.populateValues(results);

         if (bsObj.BuySell.equals("B")) {
           aL_buyNTP.add(bsObj);
         }
         else {
           aL_sellNTP.add(bsObj);
         }

         bsObj = null;
       }
     }
   }
   catch (Exception e) {
     log.error("ceaLoadTPBuySellRecs(): Exception = " + e.toString());
     throw e;
   }
   finally {
     if (results != null) {
       try {
         dbIF.closeResultSet(results);
       }
       catch (Exception e) {}

       results = null;
     }

     if (ps != null) {
       try {
         dbIF.closePrepareStatement(ps);
       }
       catch (Exception e) {}

       ps = null;
     }
   }
 }

 private final void ceaMatchBuySellRecs(String procDate, ArrayList aL_buyTP, ArrayList aL_sellTP,
                                        ArrayList aL_buyNTP, ArrayList aL_sellNTP)
                                        throws Exception {
   int NO_REC = 0; int BUYTP_REC = 1; int BUYNTP_REC = 2;
   int SELLTP_REC = 3; int SELLNTP_REC = 4;

   PreparedStatement rtPS = null; PreparedStatement delRecPS = null;
   PreparedStatement glPS = null; Statement otTmpStmt = null;

   try {
     // The three insert statements are prepared once per combination and reused for every match.
     // otTmpStmt supplies the connection for open-quantity updates and runs the hide updates.
     rtPS = dbIF.openPrepareConn(RealizedTrade.getInsertStmt());
     delRecPS = dbIF.openPrepareConn(RlzdDelRecTmp.getInsertStmt());
     glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());
     otTmpStmt = dbIF.openConnection();
     // Column 9 is IM.Multiplier, which scales price differences into amounts.
     double multiplier = Double.parseDouble(rlzdAcctObj.getValue(9));

     // The day's buys and sells offset each other first; what is left of them then closes the
     // older open trades, oldest first.
     ArrayList[][] passes = { {aL_buyTP, aL_sellTP}, {aL_buyNTP, aL_sellTP}, {aL_buyTP, aL_sellNTP} };
     // Older buys are never matched with older sells here, only with the day's trades. Each pass
     // steps past every trade it closes, so closed trades form a prefix of each list and the skip
     // loops step over it. Example: if pass 0 closes the first two day sells, pass 1 starts at
     // index 2 of aL_sellTP.
     for (int p = 0; p < passes.length; p++) {
       ArrayList aL_buy = passes[p][0]; ArrayList aL_sell = passes[p][1];
       int b = 0, s = 0;
       // Skip what an earlier pass closed.
       while (b < aL_buy.size() && ((BuySellObj)aL_buy.get(b)).OpenQty == 0) b++;
       while (s < aL_sell.size() && ((BuySellObj)aL_sell.get(s)).OpenQty == 0) s++;

       // Each step closes at least the smaller side, because subtracting qty leaves that side at
       // exactly 0. The loop therefore ends once either list runs out.
       while (b < aL_buy.size() && s < aL_sell.size()) {
         BuySellObj buyObj = (BuySellObj)aL_buy.get(b);
         BuySellObj sellObj = (BuySellObj)aL_sell.get(s);
         // Buys are open long (positive), sells open short (negative).
         double qty = Math.min(buyObj.OpenQty, sellObj.OpenQty * -1);
         // The earlier trade opened the position.
         boolean isBuyOpen = !buyObj.TradeDate.after(sellObj.TradeDate);

         // Example: buy 5 at 100, sell -3 at 102, multiplier 50. qty is 3 and the amount is 3 * 50
         // * (100 - 102) = -300. The buy keeps 2 and is rewritten; the sell reaches 0 and is
         // hidden. When the trade dates are equal, the buy counts as the opening trade.
         createRlzdTradeRec(rtPS, buyObj.TradeNum, sellObj.TradeNum, buyObj.TradeAcctNumID, qty,
                            isBuyOpen, procDate);
         // Cost less proceeds: a gain is negative, a credit to the income account.
         createGLEntry(glPS, procDate, buyObj.TradeNum, sellObj.TradeNum, buyObj.TradeAcctNumID,
                       isBuyOpen, qty * multiplier * (buyObj.getDecimalPrice() - sellObj.getDecimalPrice()));
         buyObj.OpenQty = buyObj.OpenQty - qty;
         sellObj.OpenQty = sellObj.OpenQty + qty;

         // A closed trade is marked for deletion, a partly closed one keeps its new open quantity.
         for (int i = 0; i < 2; i++) {
           BuySellObj bsObj = (i == 0) ? buyObj : sellObj;
           // The tolerance absorbs rounding in fractional quantities. A value within 1e-10 is set
           // to exactly 0 so the later passes skip that trade.
           if (Math.abs(bsObj.OpenQty) < 0.0000000001) {
             bsObj.OpenQty = 0;
             createDelRec(delRecPS, otTmpStmt, bsObj.RecKey1, bsObj.RecKey2, bsObj.TradeNum, "MTOT",
                          bsObj.TradeAcctNumID, procDate);
             if (i == 0) b++; else s++;
           }
           else {
             updateOpenTradeRec(otTmpStmt, bsObj.RecKey1, bsObj.RecKey2, bsObj.TradeNum,
                                bsObj.TradeAcctNumID, bsObj.OpenQty);
           }
         }
       }
     }
   }
   finally {
     // Each close is tried on its own and its failure ignored, so one failed close still lets the
     // others run.
     try { dbIF.closePrepareStatement(rtPS); } catch (Exception e) {}
     try { dbIF.closePrepareStatement(delRecPS); } catch (Exception e) {}
     try { dbIF.closePrepareStatement(glPS); } catch (Exception e) {}
     try { dbIF.closeStatement(otTmpStmt); } catch (Exception e) {}
   }
 }

  // Creates a static open record for each of the loaded buy/sell trades.
  private final void saveStaticOpenRecs(PreparedStatement stoPS, String procDate,
                                        ArrayList aL_buyTP, ArrayList aL_sellTP,
                                        ArrayList aL_buyNTP, ArrayList aL_sellNTP)
                                        throws Exception {
    // Walks the lists in the order day buys, day sells, older buys, older sells, passing each
    // trade's current OpenQty. createStaticOpenRec drops any trade already written for the same
    // date.
    try {
      int size = aL_buyTP.size();

      if (size > 0) {
        for (int i = 0; i < size; i++) {
          BuySellObj bsTmpObj = (BuySellObj)aL_buyTP.get(i);
          createStaticOpenRec(stoPS, bsTmpObj.RecKey1, bsTmpObj.RecKey2, bsTmpObj.TradeNum,
                              bsTmpObj.TradeAcctNumID, bsTmpObj.OpenQty, procDate);
          bsTmpObj = null;
        }
      }

      size = aL_sellTP.size();

      if (size > 0) {
        for (int i = 0; i < size; i++) {
          BuySellObj bsTmpObj = (BuySellObj)aL_sellTP.get(i);
          createStaticOpenRec(stoPS, bsTmpObj.RecKey1, bsTmpObj.RecKey2, bsTmpObj.TradeNum,
                              bsTmpObj.TradeAcctNumID, bsTmpObj.OpenQty, procDate);
          bsTmpObj = null;
        }
      }

      size = aL_buyNTP.size();

      if (size > 0) {
        for (int i = 0; i < size; i++) {
          BuySellObj bsTmpObj = (BuySellObj)aL_buyNTP.get(i);
          createStaticOpenRec(stoPS, bsTmpObj.RecKey1, bsTmpObj.RecKey2, bsTmpObj.TradeNum,
                              bsTmpObj.TradeAcctNumID, bsTmpObj.OpenQty, procDate);
          bsTmpObj = null;
        }
      }

      size = aL_sellNTP.size();

      if (size > 0) {
        for (int i = 0; i < size; i++) {
          BuySellObj bsTmpObj = (BuySellObj)aL_sellNTP.get(i);
          createStaticOpenRec(stoPS, bsTmpObj.RecKey1, bsTmpObj.RecKey2, bsTmpObj.TradeNum,
                              bsTmpObj.TradeAcctNumID, bsTmpObj.OpenQty, procDate);
          bsTmpObj = null;
        }
      }
    }
    catch(Exception e) {
      log.error("CEAMatchObj:saveStaticOpenRec(): Exception = " + e.toString());
      throw e;
    }
  }

  /************************************************************************************
   * Method Description: createRlzdTradeRec
   *
   * Creates an entry in the realized trades table.
   *
   ************************************************************************************/

 private final void createRlzdTradeRec(PreparedStatement rtPS, String buyTradeNum, String sellTradeNum,
                                       int tradeAcctNumID, double rlzdOpenQty, boolean isBuyOpen,
                                       String procDate)
                                       throws Exception {
      // If violation, process dup error
    try {
      // Field 1 is the batch recKey1 and field 2 a fresh unique number as the row's second key.
      // Field 7 holds the opening-buy flag as true/false text and field 9 the processing date as
      // the realized date.
      rtObj.clearFlds();

      rtObj.setValue(1, Long.toString(recKey1));
      rtObj.setValue(2, Long.toString(uIF.getUniqNum()));
      rtObj.setValue(3, "RT");
      rtObj.setValue(6, Integer.toString(tradeAcctNumID));
      rtObj.setValue(4, buyTradeNum);
      rtObj.setValue(5, sellTradeNum);
      rtObj.setValue(8, Double.toString(rlzdOpenQty));
      rtObj.setValue(7, Boolean.toString(isBuyOpen));
      rtObj.setValue(9, procDate);
      rtObj.setValue(13, "true");

      Debug.println("CEAMatchObj:createRlzdTradeRec(): DateRlzd = " + procDate);
      rtObj.setPrepareValues(rtPS);
      dbIF.executePrepareUpdate(rtPS);
    }
    catch (SQLException sqle) {
      try {
        // A duplicate key is retried with new keys by processDupKey. Any other SQL error is
        // rethrown; because that throw sits inside this try, the catch below logs it before it
        // leaves. Non-SQL exceptions from the first try leave without being logged.
        short ret = processError(sqle);

        // -1062 is the duplicate key code returned by processError()
        if (ret != -1062) {
          throw sqle;
        }

        // Process the Duptlicate Key Error.
        processDupKey(rtObj, rtPS);
      }
      catch (Exception e) {
        log.error("CEAMatchObj:createRlzdTradeRec(): Exception = " + e.toString());
        throw e;
      }
    }
 }

  // Updates the open trade record with the given open quantity.

 private final void updateOpenTradeRec(Statement otStmt, long realRecKey1, long recKey2,
                                       String tradeNum, int tradeAcctNumID,
                                       double openQty)
                                       throws Exception {
   try {
     // Rebuilds the whole OpenTradeTmp row from the passed values. A realRecKey1 of 0 falls back
     // to the batch recKey1.
     otTmpObj.clearFlds();

     if (realRecKey1 == 0) {
       otTmpObj.setValue(1, Long.toString(recKey1));
     }
     else {
       otTmpObj.setValue(1, Long.toString(realRecKey1));
     }

     otTmpObj.setValue(2, Long.toString(recKey2));
     otTmpObj.setValue(3, "RT");
     otTmpObj.setValue(4, tradeNum);
     otTmpObj.setValue(5, Integer.toString(tradeAcctNumID));
     otTmpObj.setValue(6, Double.toString(openQty));

     // The row's keys are bound after its column values.
     PreparedStatement otPS = otStmt.getConnection().prepareStatement(otTmpObj.getUpdateStmt());
     otTmpObj.setPrepareValues(otPS);
     otPS.setString(11, otTmpObj.getValue(1));
     otPS.setString(12, otTmpObj.getValue(2));
     dbIF.executePrepareUpdate(otPS);
     // A new statement is prepared on otStmt's connection for each update and closed here.
     otPS.close();
   }
   catch (SQLException sqle) {
       // An SQLException is logged and rethrown; other exceptions also propagate.
       log.error("CEAMatchObj:updateOpenTradeRec(): Exception = " + sqle.toString());
       throw sqle;
   }
 }

  // Creates a static open record once per trade number, account and date.
private final void createStaticOpenRec(PreparedStatement stoPS, long realRecKey1, long recKey2,
                                       String tradeNum, int tradeAcctNumID,
                                       double openQty, String procDate)
                                       throws Exception {
   String soKeyVal = null;

   try {
     // The duplicate key is the trade number, account ID and date joined together; for example,
     // trade T100 and account 7 give T1007 followed by the procDate text.
     soTmpObj.clearFlds();
     sbSO.setLength(0);

     sbSO.append(tradeNum); sbSO.append(tradeAcctNumID); sbSO.append(procDate);

     soKeyVal = sbSO.toString();

     // ArrayList.contains compares with equals, so any string with the same text counts as already
     // written. The search is linear in the number of records written so far.
     if (!aL_soUpdList.contains(soKeyVal)) {
       aL_soUpdList.add(soKeyVal);
       soKeyVal = null;

       // Same fallback as updateOpenTradeRec: a key of 0 is replaced by the batch recKey1.
       if (realRecKey1 == 0) {
         soTmpObj.setValue(1, Long.toString(recKey1));
       }
       else {
         soTmpObj.setValue(1, Long.toString(realRecKey1));
       }

       soTmpObj.setValue(2, Long.toString(recKey2));
       soTmpObj.setValue(3, "RT");
       soTmpObj.setValue(4, procDate);
       soTmpObj.setValue(5, tradeNum);
       soTmpObj.setValue(6, Integer.toString(tradeAcctNumID));
       soTmpObj.setValue(7, Double.toString(openQty));

       soTmpObj.setPrepareValues(stoPS);
       dbIF.executePrepareUpdate(stoPS);
       soKeyVal = null;
     }
   }
   catch (Exception e) {
     log.error("CEAMatchObj:createStaticOpenRec(): Exception = " + e.toString());
     throw e;
   }

   soKeyVal = null;
 }

  // Records the deleted trade and hides its open trade record.

private final void createDelRec(PreparedStatement delRecPS, Statement otStmt,
                                long realRecKey1, long recKey2, String tradeNum,
                                String tag, int tradeAcctNumID, String tradeDate)
                                throws Exception {
   int updCnt = 0;
   try {
     // The deletion record takes the batch recKey1, the tag, the trade number, an empty field 4,
     // the account and the date in field 7. The hide update then targets the open trade's own two
     // keys.
     rlzdDelRecObj.clearFlds();
     rlzdDelRecObj.setValue(1, Long.toString(recKey1));

     rlzdDelRecObj.setValue(2, tag);

     rlzdDelRecObj.setValue(3, tradeNum);
     rlzdDelRecObj.setValue(4, "");
     rlzdDelRecObj.setValue(5, Integer.toString(tradeAcctNumID));
     rlzdDelRecObj.setValue(7, tradeDate);

     rlzdDelRecObj.setPrepareValues(delRecPS);
     updCnt = dbIF.executePrepareUpdate(delRecPS);

     // The trade is hidden, not deleted. The unique-combination, load and static-open queries all
     // require IsRecHidden = 0, so they stop returning it.
     String updSql = "UPDATE OpenTradeTmp SET isRecHidden = 1 "
                     + "WHERE  RecKey1 = " + realRecKey1
                     + "  AND RecKey2 = " + recKey2 + ";";

     updCnt = dbIF.executeSQLUpdate(otStmt, updSql);
   }
   catch (Exception e) {
     log.error("CEAMatchObj:createDelRec(): Exception = " + e.toString());
     throw e;
   }
 }

  /************************************************************************************
   * Method Description: createGLEntry
   *
   * Creates an entry in the general ledger table.
   *
   ************************************************************************************/

 private final void createGLEntry(PreparedStatement glPS, String procDate, String buyTradeNum,
                                  String sellTradeNum, int tradeAcctNumID, boolean isBuyOpen,
                                  double nativeAmt)
                                  throws Exception {
   glObj1.clearFlds();
   glObj2.clearFlds();

   // Field 15 holds the processing date and 16 the time of writing. Field 12 takes column 8 of the
   // combination (AC.EntShortNameID) and field 20 column 10 (IM.TradeCurrCodeID).
   glObj1.setValue(15, procDate);
   String entryDate = dateTimeFormatter.format(new Date());
   glObj1.setValue(16, entryDate);
   glObj1.setValue(5, "RT");
   glObj1.setValue(12, rlzdAcctObj.getValue(8));
   glObj1.setValue(6, buyTradeNum);
   glObj1.setValue(7, sellTradeNum);
   glObj1.setValue(8, Integer.toString(tradeAcctNumID));
   glObj1.setValue(10, "1");
   glObj1.setValue(20, rlzdAcctObj.getValue(10));
   glObj1.setValue(11, "1");
   glObj1.setValue(24, "true");
   glObj1.setValue(31, "true");

   // One journal number is shared by both lines of this entry; the second forex entry gets its
   // own.
   long JeNum = uIF.getUniqNum();
   glObj1.setValue(3, Long.toString(JeNum));

   // Column 20 is IM.IsUnrTaxable. Only the exact text true sets field 25 to true.
   String isUnrTaxable = rlzdAcctObj.getValue(20);

   if (isUnrTaxable.equals("true")) {
     glObj1.setValue(25, "true");
   }
   else {
     glObj1.setValue(25, "false");
   }

   // Both lines of the entry carry its common fields.
   for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));
   // Fields 1 and 2 are not copied because saveGLEntry sets them for each line. A nonzero return
   // means the account pair is neither expense/income nor asset/liability, and the exception
   // thrown here stops the run.
   if (populateGLAcctInfo(glPS, this.glObj1, this.glObj2, isBuyOpen, nativeAmt) != 0) {
     throw new Exception("CEAMatchObj:createGLEntry(): GL account pair error");
   }
 }

  // Picks the realized GL account pair for the instrument type and writes the
  // expense/income and asset/liability entries; forex gets a second pair on the settle date.
 private final int populateGLAcctInfo(PreparedStatement glPS, GeneralLedger glObj1,
                                      GeneralLedger glObj2, boolean isBuyOpen, double nativeAmt)
                                      throws Exception {
   GLAcctObj gltmp = null;
   GeneralLedger glExp = null;
   GeneralLedger glAs = null;
   // Column 4 is the instrument type ID. Types 2 to 9 each have a long and a short key, chosen by
   // isBuyOpen; for example, type 4 with the buy opening uses RlzFutL.
   int instrTypeID = Integer.parseInt(rlzdAcctObj.getValue(4));

   switch (instrTypeID) {
   case 2:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzEqL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzEqS");
     break;
   case 3:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzEqOL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzEqOS");
     break;
   case 4:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzFutL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzFutS");
     break;
   case 5:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzFutOL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzFutOS");
     break;
   case 6:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzCBL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzCBS");
     break;
   case 7:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzCBOL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzCBOS");
     break;
   case 8:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzFxL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzFxS");
     break;
   case 9:
     if (isBuyOpen) {
       gltmp = (GLAcctObj)hm_FeeType.get("RlzFxOL");
       break;
     }
     gltmp = (GLAcctObj)hm_FeeType.get("RlzFxOS");
     break;
   default:
     break;
   }

   // GLAcctType1 shows which account of the pair is the income/expense side. For Ex or Inc,
   // account 1 goes on glObj1 as that side and account 2 on glObj2 as the asset side; for As or Li
   // the roles swap.
   String glT1 = gltmp.GLAcctType1;
   String assetGLAcctNumID = null;

   if (!glT1.equals("Ex") && !glT1.equals("Inc")) {
     if (!glT1.equals("As") && !glT1.equals("Li")) {
       String errMsg = " \n ERROR: GLAccts found do not consist of one    of the following pairs:"
                       + "    (Expense or Income) / (Asset or Liability)";
       log.error("CEAMatchObj:populateGLAcctInfo():" + errMsg);
       glT1 = null;
       glExp = null;
       glAs = null;
       gltmp = null;
       return -1;
     }

     glExp = glObj2;
     glExp.setValue(9, gltmp.GLAcct2ID);
     glAs = glObj1;
     glAs.setValue(9, gltmp.GLAcct1ID);
     assetGLAcctNumID = gltmp.GLAcct1ID;
   }
   else {
     glExp = glObj1;
     glExp.setValue(9, gltmp.GLAcct1ID);
     glAs = glObj2;
     glAs.setValue(9, gltmp.GLAcct2ID);
     assetGLAcctNumID = gltmp.GLAcct2ID;
   }

   double incAmt = 0.0;
   double assetAmt = 0.0;
   double forexAssetAmt = 0.0;
   double forexDefCashAmt = 0.0;

   // The income/expense side gets nativeAmt and the asset side its opposite. nativeAmt 300 gives
   // 300 and -300; nativeAmt -300 gives -300 and 300.
   if (nativeAmt > 0.0) {
     incAmt = Math.abs(nativeAmt);
     assetAmt = Math.abs(nativeAmt) * -1.0;
     forexAssetAmt = incAmt;
     forexDefCashAmt = assetAmt;
   }
   else if (nativeAmt < 0.0) {
     incAmt = Math.abs(nativeAmt) * -1.0;
     assetAmt = Math.abs(nativeAmt);
     forexAssetAmt = incAmt;
     forexDefCashAmt = assetAmt;
   }

   // A zero amount writes no ledger lines.
   if (nativeAmt != 0.0) {
     glExp.setValue(18, Double.toString(incAmt));
     glAs.setValue(18, Double.toString(assetAmt));
     saveGLEntry(glPS, glExp, glAs);

     // Only type 8, the RlzFx pair, gets a second entry, with a new journal number and dated by
     // the combination's settle date in yyyy-MM-dd. Its first line moves to the pair's asset
     // account with the income amount; its second goes to defAssetAcct with the opposite amount.
     // Both entries reuse the same two records, so the first must be saved before they are
     // changed.
     if (instrTypeID == 8) {
       String JeNum = Long.toString(uIF.getUniqNum());
       String sDate = rlzdAcctObj.getValue(11);
       String svDBDate = convertToDBDate(sDate);

       glExp.setValue(3, JeNum);
       glExp.setValue(9, assetGLAcctNumID);
       glExp.setValue(18, Double.toString(forexAssetAmt));
       glExp.setValue(15, svDBDate);

       glAs.setValue(3, JeNum);
       glAs.setValue(9, defAssetAcct);
       glAs.setValue(18, Double.toString(forexDefCashAmt));
       glAs.setValue(15, svDBDate);

       saveGLEntry(glPS, glExp, glAs);
       sDate = null;
       svDBDate = null;
       JeNum = null;
     }
   }

   assetGLAcctNumID = null;
   glExp = null;
   glAs = null;
   return 0;
 }

  // Writes the expense and the asset general ledger entries; errors are logged and rethrown.
 private final void saveGLEntry(PreparedStatement glPS, GeneralLedger expGL, GeneralLedger asGL)
                                throws Exception {
   int loopCnt = 2;

   try {
     GeneralLedger glTmp = null;

     // Writes the expense line and then the asset line through the same prepared statement. Each
     // line gets the batch recKey1, its own unique second key and a fixed description.
     for (int i = 0; i < loopCnt; i++) {
       switch (i) {
       case 0:
         glTmp = expGL;
         break;
       case 1:
         glTmp = asGL;
         break;
       default:
         break;
       }

       try {
         glTmp.setValue(1, Long.toString(recKey1));
         glTmp.setValue(2, Long.toString(uIF.getUniqNum()));
         glTmp.setValue(28, "System: Realized P&L");
         glTmp.setPrepareValues(glPS);
         dbIF.executePrepareUpdate(glPS);
         glTmp = null;
       }
       catch (SQLException sqle) {
         try {
           // glTmp still points at the failing line here because it is nulled only after a
           // successful write, so processDupKey retries that same line.
           short ret = processError(sqle);

           if (ret != -1062) {
             throw sqle;
           }

           processDupKey(glTmp, glPS);
         }
         catch (Exception e) {
           throw e;
         }
       }
     }
   }
   catch (Exception e) {
     log.error("CEAMatchObj:saveGLEntry(): Exception = " + e.toString());
     throw e;
   }
 }

  /************************************************************************************
   * Method Description: processError
   *
   *                     Returns -1062 for a duplicate key error, else -1.
   *
   ************************************************************************************/
private final short processError(SQLException sqle) {
  int errCode = 0;

  // The error code is negated, so a vendor code of 1062 becomes -1062; that is the only value
  // reported as a duplicate.
  errCode =  (sqle.getErrorCode() * -1);

  if (errCode == -1062) {
    return -1062;
  }

  return -1;
}

  /************************************************************************************
   * Method Description: processDupKey
   *
   *                     If Dup_Key exists, a new key value is requested and the
   *                     update is retried, up to eight attempts in all.
   *
   *                     Returns 1 on success, -1 for an unsupported record object.
   *
   ************************************************************************************/

 private final short processDupKey(Object recObj, PreparedStatement ps)
                                   throws Exception {
   boolean loopFlg = true; short loopCnt = 0;

   try {
     // THIS METHOD PROCESSES FOR GENERALLEDGER, REALIZEDTRADE, OPENTRADETMP OBJECT UPDATES
     GeneralLedger glUpdObj = null;
     RealizedTrade rtUpdObj = null;
     OpenTradeTmp otUpdObj = null;

     // Only GeneralLedger, RealizedTrade and OpenTradeTmpDefs objects are handled. For anything
     // else, -1 is returned without running the statement.
     if (recObj instanceof GeneralLedger) {
       glUpdObj = (GeneralLedger)recObj;
     }
     else if (recObj instanceof RealizedTrade) {
       rtUpdObj = (RealizedTrade)recObj;
     }
     else if (recObj instanceof OpenTradeTmpDefs) {
       otUpdObj = (OpenTradeTmp)recObj;
     }
     else {
       return -1;
     }

     // Each attempt replaces only the second key with a new unique number and rebinds all values.
     // Trace: attempts 1 to 7 fail with loopCnt 0 to 6 and loop again; the eighth fails with
     // loopCnt 7, which is over 6, and throws.
     while (loopFlg) {
       if (glUpdObj != null) {
         glUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
         glUpdObj.setPrepareValues(ps);
       }
       else if (rtUpdObj != null) {
         rtUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
         rtUpdObj.setPrepareValues(ps);
       }
       else if (otUpdObj != null) {
         otUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));
         otUpdObj.setPrepareValues(ps);
       }

       try {
         dbIF.executePrepareUpdate(ps);
         loopFlg = false;
       }
       catch (SQLException sqle) {
         short ret = processError(sqle);

         // Any error other than a duplicate key ends the retries at once.
         if (ret != -1062) {
           throw sqle;
         }

         // ret is the duplicate key code
         if (loopCnt > 6) {
           log.error("CEAMatchObj:processDupKey(): Duplicate RecKey Error!");
           throw sqle;
         }
       }

       loopCnt++;
     }
   }
   catch (Exception e) {
     throw e;
   }

   // Reached only after a write has succeeded.
   return 1;
 }

} // end of CEAMatchObj class
