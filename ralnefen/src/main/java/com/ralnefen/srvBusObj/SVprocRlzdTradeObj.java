package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.OpenTradeTmp;
import com.ralnefen.tableObj.RealizedTrade;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
* This class creates the Settlement Value GeneralLedger entries for the realized trades.
* It is run by the SettleValueObj.
*/
public final class SVprocRlzdTradeObj implements Runnable {

    /* The parent object. Many processes use parent for ArrayLists or HashMaps. */
    protected SettleValueObj rtParent = null;

    /* Used for determining the asset and targeted asset fee types. */
    protected HashMap hm_FeeType = null;

    /* The current Record Key Variable assigned by the thread controller. */
    protected long recKey1 = 0;
    /**
     * The string form of recKey1 goes into field 1 of every GL row this instance writes.
     */
    protected String recKey1_str = null;

    /* The system date. */
    private String procDBDate = null;

    /* The database and unique number interfaces. */
    protected DbIF dbIF = null;
    protected UniqIF uIF = null;

    /* The thread number this object is running on. */
    private int threadNo = 0;

    /* The type of processing. Account = 1 or Trader = 2. */
    private int processType = 0;

    /* This is the list of accounts (process type 1)
    * OR the list of trader identities (any other process type).
    */
    private String rlzdList = null;

    /* The default asset account id. */
    private String defAssetAcct = null;

    /* These are the objects for the processing day's Currency Rates. */
    private HashMap hm_currProcDay1 = null;

    /* If the record is missing a currency rate save the currency code.
    *  Use the saved currency codes and not process the recs with the rate.
    */
    private ArrayList aL_currInErr = new ArrayList(10);

    /* Flag that says what Type of Non Forex Rec we are processing.
    * SAME_DAY records business day is the same as settle date.
    * DIFF_DAY records business day is in the future.
    */
    private int whichDay = 0;
    /**
     * Values for whichDay.
     */
    private static final int SAME_DAY = 1;
    private static final int DIFF_DAY = 2;
    /**
     * Values for the recType argument of createGLEntry. They share the numbers 1 and 2 with
     * SAME_DAY and DIFF_DAY but are a separate flag.
     */
    private static final int NON_FOREX_REC = 1;
    private static final int FOREX_REC = 2;

    /* Use this date formatter to get the date/time stamp. */
    private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");

    /**
    * The GeneralLedger object is used to insert the records to help process/update them.<br>
    */
    private final GeneralLedger glObj1 = new GeneralLedger();
    /**
     * Both objects are reused for every record and for both GL pairs of a record; they are never
     * reallocated.
     */
    private final GeneralLedger glObj2 = new GeneralLedger();

    /* This object contains the realized trade record view in one container. */
    private final SetlValRecObj svRecObj = new SetlValRecObj();

    /**
    * This constructor copies the calling constructors parameter values.
    * @param rtParent The calling SettleValueObj object.
    * @param recKey1 The RecKey1 parameter.
    * @param uIF The unique number object.
    * @param dbIF The current DbIF object.
    * @param threadNo The threadNo for the current instance of the SVprocRlzdTradeObj.
    * @param rlzdList The list of Accts or Traders.
    * @param defAssetAcct The default asset account id.
    */
    public SVprocRlzdTradeObj(SettleValueObj rtParent, long recKey1, UniqIF uIF, DbIF dbIF,
                              int threadNo, String rlzdList, String defAssetAcct) {
        this.rtParent = rtParent;
        this.recKey1 = recKey1;
        this.recKey1_str = Long.toString(recKey1);
        this.threadNo = threadNo;
        this.dbIF = dbIF;
        this.uIF = uIF;
        this.rlzdList = rlzdList;
        this.defAssetAcct = defAssetAcct;
        // The process type and rate map are read once here. Fee types and the processing date are
        // read when run() starts.
        this.processType = rtParent.getProcessType();
        this.hm_currProcDay1 = rtParent.getCurrMap1();
        String debugMsg = "SVprocRlzdTradeObj(" + threadNo + "): List = " + rlzdList;
        Debug.println(debugMsg);
        debugMsg = null;
    }


    /**
     * The run() method begins the Business Day processing for the SVprocRlzdTradeObj.
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // First set up all the variables we need.
        PreparedStatement uniqPS = null;
        ResultSet uniqResults = null;
        Statement rlzdStmt = null; // it won't be null if conn is ok
        PreparedStatement glPS = null; // this is passed on to the GL inserts
        int totRecProc = 0;
        int totRecSel = 0;
        int totRecNotProc = 0;

        try {
            // Get all the local data from the calling object.
            hm_FeeType = rtParent.getFeeTypeMap();
            procDBDate = rtParent.getProcDBDate();

            // Set Boolean
            boolean firstErr = true;

            // Set Error Message
            String begErrMsg = " \n **> REALIZED_TRADES: MISSING CURRENCY RATES: ( Processing Date = " + procDBDate + " )\n";

            // Open the connection statement.
            rlzdStmt  = dbIF.openConnection();

            glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());

            // Get the realized trade records for the processing day.
            String uniqSql = getRlzdTradeSql(procDBDate);
            uniqPS = dbIF.openPrepareConn(uniqSql);
            // The ids of the list, then the processing date twice, go in as parameters.
            final ArrayList selList = rtParent.getSelList();
            int paramIdx = 1;
            for (int i = 0; i < selList.size(); ++i) {
                uniqPS.setString(paramIdx++, (String) selList.get(i));
            }
            uniqPS.setString(paramIdx++, procDBDate);
            uniqPS.setString(paramIdx, procDBDate);
            uniqResults = dbIF.executePrepareQuery(uniqPS);

            // A null result set skips the loop. Totals of 0 are still saved and the result is set
            // to 1.
            if (uniqResults != null) {

                while (uniqResults.next()) {

                    svRecObj.populateValues(uniqResults);
                    totRecSel++;

                    Debug.println("SV_RLZD: TradeNum = " + svRecObj.TradeNum + ", TradeAcctNumID = " + svRecObj.TradeAcctNumID +
                            ", TraderIdentID = " + svRecObj.TraderIdentID + ", InstrTypeID = " + svRecObj.InstrTypeCodeID + ", Instr = " + svRecObj.InstrumentID +
                            ", Qty = " + svRecObj.Quantity );

                    // See if we are working with a Forex Trade or not.
                    if (svRecObj.InstrTypeCode.equals("FOREX")) {

                        // we need to get the currency rate for the trade currency
                        String currID = String.valueOf(svRecObj.TradeCurrCodeID);
                        CcyLookupObj ccyObj = null;
                        // The rate map is keyed by the currency id as a string, while the error
                        // list below records the currency code.
                        if (currID != null && hm_currProcDay1.containsKey(currID)) {
                            ccyObj = (CcyLookupObj) hm_currProcDay1.get(currID);
                            processForexRec(glPS, ccyObj.ConvRate);
                            totRecProc++;
                        }
                        else {
                            totRecNotProc++;
                            // The header line goes to the parent once per run. Each missing
                            // currency code is reported once, however many trades use it. Those
                            // trades write no GL rows and are counted as not processed.
                            if (firstErr) {
                               rtParent.setRlzdErrMsg(begErrMsg);
                               firstErr = false;
                            }
                            if (!aL_currInErr.contains(svRecObj.TradeCurrCode)) {
                               rtParent.setRlzdErrMsg(" \n >>> Currency Code: " + svRecObj.TradeCurrCode);
                               aL_currInErr.add(svRecObj.TradeCurrCode);
                            }
                        }
                    }
                    else {
                        // first we have to see if it is a SAME-DAY or DIFF-DAY record.
                        // SAME-DAY records settlement date is the same as the effective date.
                        // DIFF-DAY records settlemet date is in the future (not today).
                        String setlDate = svRecObj.getSettleDate();
                        String effectDate = svRecObj.getEffectDate();
                        // A settle date of "00/00/0000" counts as same day, so no settle-date pair
                        // is written for it.
                        if ( setlDate.equals(BusDefs.ZEROFORMAT) || effectDate.equals(setlDate) )
                           whichDay = SAME_DAY;
                        else
                           whichDay = DIFF_DAY;

                        // now we have to calculate the GL amount
                        double decPrice = svRecObj.getDecimalPrice();
                        // Example: Quantity 200 at price 12.5 with Multiplier 100 gives 250000.
                        // The sign comes from Quantity and price.
                        double nativeAmount = (svRecObj.Quantity * decPrice) * svRecObj.Multiplier;

                        // process the Normal Non Forex Record.
                        processNonForexRec(glPS, nativeAmount);
                        // Counted as processed even when the amount is 0 and no GL rows are
                        // written.
                        totRecProc++;
                        setlDate = null; effectDate = null;
                    }

                    // clear the GeneralLedger objects
                    glObj1.clearFlds();
                    glObj2.clearFlds();

                    // clear the view record object
                    svRecObj.clearFlds();
                } // end of while (uniqResults.next())
            } // END of if (uniqResults != null)

            // Save the totals.
            rtParent.setRlzdTotals(totRecSel, totRecProc, totRecNotProc);

            // Set the result variable to good.
            setResultVar(threadNo, 1);
        }
        catch (Exception e) {
            // Any exception from the query or from a GL insert stops the loop at that record. The
            // totals are then not saved and the result is set to -1.
            System.err.println("SVprocRlzdTradeObj( " + threadNo + " ): Exception = " + e.toString());

            // Set the result variable to bad.
            setResultVar(threadNo, -1);
        }

        // Clean up all objects here.
        if (uniqResults != null) { try { dbIF.closeResultSet(uniqResults); } catch (Exception e) {} uniqResults = null; }
        if (uniqPS != null) { try { dbIF.closePrepareStatement(uniqPS); } catch (Exception e) {} uniqPS = null; }
        if (glPS != null) { try { dbIF.closePrepareStatement(glPS); } catch (Exception e) {} glPS = null; }
        if (rlzdStmt != null) { try { dbIF.closeStatement(rlzdStmt); } catch (Exception e) {} rlzdStmt = null; }
        rlzdList = null;
        glObj1.clearFlds();
        glObj2.clearFlds();
        svRecObj.clearFlds();
        hm_FeeType = null;
        hm_currProcDay1 = null;
        aL_currInErr.clear(); aL_currInErr.trimToSize();
        uIF = null; dbIF = null; rtParent = null;
        recKey1_str = null;

    } // END OF public void run()

    /**
    * This method is called to set an int result variable to Good or Bad.
    */
    private void setResultVar(int threadNo, int result) {
        // The parent holds one result for this pass: 1 on success, -1 after an exception.
        rtParent.setRlzdResult_1(result);
    }

    /**
     * This method returns the SQL that selects the realized trades for the processing day.
     * @return String
     */
    private final String getRlzdTradeSql(String procDate) {

        String rlzdProcSql = null;      // the "select..." string
        String rlzdProcCritSql = null;  // the "where..." criteria string
        String rlzdTbl = null;          // 1 = RealizedTrade, 2 = TraderRealized

        try {

            // FIRST, we determine what process (Acct or Trader) we are performing.
            if (processType == 1) {

                // The literal 1 and 0 columns hold the places of values the other process type
                // reads. Both SELECT lists keep one column order for populateValues. In this list
                // the trader id column is the literal 1.
                rlzdProcSql = "SELECT DISTINCT RT.RecKey1, RT.RecKey2, RT.DateRlzd, MT.TradeNum, RT.TradeAcctNumID, 1, RT.Quantity, RT.IsBuyOpen, " +
                              "MT.InstrTypeCodeID, ITM.TypeCode, MT.InstrumentID, MT.BuySell, MT.DecimalPrice, MT.EffectDate, " +
                              "MT.SettleDate, MT.EnteredByID, AC.EntShortNameID, IM.Multiplier, IM.TradeCurrCodeID, CURM1.CurrCode, " +
                              "CURM1.IsBaseCCY, 0, IM.IncomeCurrCodeID, CURM2.CurrCode, CURM2.IsBaseCCY, 0 " +
                              "FROM  MainTrade MT, RealizedTrade RT, InstrMaster IM,  InstrTypeMaster ITM, " +
                              "AccountMaster AC, CurrencyMaster CURM1,  CurrencyMaster CURM2 WHERE";

                // rlzdList is spliced in right after the column name, so it must carry its own
                // comparison, such as an IN list of placeholders. Its ids and then the processing
                // date for DateRlzd and EffectDate are bound by run().
                rlzdProcCritSql = " RT.TradeAcctNumID " + rlzdList + " AND RT.DateRlzd = ? AND MT.EffectDate = ?" +
                                  " AND ( MT.TradeNum = RT.BuyTradeNum OR MT.TradeNum = RT.SellTradeNum ) AND " +
                                  "MT.InstrumentID = IM.ID AND IM.InstrTypeCodeID = ITM.ID AND ITM.TypeCode NOT IN ( 'FUT', 'FOREX' ) AND " +
                                  "RT.TradeAcctNumID = AC.ID AND IM.TradeCurrCodeID = CURM1.ID AND IM.IncomeCurrCodeID = CURM2.ID AND " +
                                  "CURM1.ID <> CURM2.ID ORDER " +
                                  "BY RT.TradeAcctNumID, MT.TradeNum;";
            }
            else {

                // Here the account id and EntShortNameID columns are the literal 1, matching the
                // "1" values createGLEntry writes for a non-account process type.
                rlzdProcSql = "SELECT DISTINCT RT.RecKey1, RT.RecKey2, RT.DateRlzd, MT.TradeNum, 1, RT.TraderIdentID, RT.Quantity, RT.IsBuyOpen, " +
                              "MT.InstrTypeCodeID, ITM.TypeCode, MT.InstrumentID, MT.BuySell, MT.DecimalPrice, MT.EffectDate, " +
                              "MT.SettleDate, MT.EnteredByID, 1, IM.Multiplier, IM.TradeCurrCodeID, CURM1.CurrCode, " +
                              "CURM1.IsBaseCCY, 0, IM.IncomeCurrCodeID, CURM2.CurrCode, CURM2.IsBaseCCY, 0 " +
                              "FROM  MainTrade MT, TraderRealized RT, InstrMaster IM,  InstrTypeMaster ITM, " +
                              "CurrencyMaster CURM1,  CurrencyMaster CURM2 WHERE";

                rlzdProcCritSql = " RT.TraderIdentID " + rlzdList + " AND RT.DateRlzd = ? AND MT.EffectDate = ?" +
                                  " AND ( MT.TradeNum = RT.BuyTradeNum OR MT.TradeNum = RT.SellTradeNum ) AND " +
                                  "MT.InstrumentID = IM.ID AND IM.InstrTypeCodeID = ITM.ID AND ITM.TypeCode NOT IN ( 'FUT', 'FOREX' ) AND " +
                                  "IM.TradeCurrCodeID = CURM1.ID AND IM.IncomeCurrCodeID = CURM2.ID AND " +
                                  "CURM1.ID <> CURM2.ID ORDER " +
                                  "BY RT.TraderIdentID, MT.TradeNum;";
            }

            // Now, we add the "where..." criteria.
            return rlzdProcSql + rlzdProcCritSql;
        }
        catch (Exception e) {
            return null;
        }
    }


    /**
     * This method creates all the Forex GeneralLedger Entries.
     * @param glPS
     * @param convRate
     */
    private final void processForexRec(PreparedStatement glPS, double convRate) throws Exception {

        try {

            Debug.println("SVprocRlzdTradeObj:processForex(): Forex Rec Found!");

            // With FOREX_REC, createGLEntry only sets the common fields on glObj1 and writes
            // nothing. The branches below set the accounts and amounts and save. They replace its
            // effective date in field 15 with the settle date.
            createGLEntry(glPS, FOREX_REC, 0);

            double gl1NativeAmt = 0;        // the calculated numbers for each account
            double gl1BaseAmt = 0;
            int gl1Ccy = 0;
            double gl2NativeAmt = 0;
            double gl2BaseAmt = 0;
            int gl2Ccy = 0;

            // Neither currency is the base, so the base amounts use convRate. Example buy with
            // Quantity 1000, price 1.25, convRate 0.8: account 1 gets native -1250 and base -800.
            // Account 2 gets native 1000 and base 1000 (1000 * 0.8 * 1.25).
            if (!svRecObj.TradeCurrIsBaseCCY && !svRecObj.IncomeCurrIsBaseCCY) {
                // Any BuySell value other than "B" takes the sell branch, which mirrors the buy
                // amounts with the signs flipped.
                if (svRecObj.BuySell.equals("B")) {
                    gl1NativeAmt = (( svRecObj.Quantity * svRecObj.getDecimalPrice()) * -1 );
                    gl1BaseAmt = (( svRecObj.Quantity * convRate) * -1 );
                    gl1Ccy = svRecObj.TradeCurrCodeID;

                    gl2NativeAmt = svRecObj.Quantity;
                    gl2BaseAmt = (svRecObj.Quantity * ( convRate * svRecObj.getDecimalPrice() ));
                    gl2Ccy = svRecObj.IncomeCurrCodeID;
                }
                else {  // we must be "SELLing"
                    gl1NativeAmt = (svRecObj.Quantity * svRecObj.getDecimalPrice());
                    gl1BaseAmt = (svRecObj.Quantity * convRate);
                    gl1Ccy = svRecObj.TradeCurrCodeID;

                    gl2NativeAmt = ( svRecObj.Quantity * -1);
                    gl2BaseAmt = (( svRecObj.Quantity * ( convRate * svRecObj.getDecimalPrice() )) * -1 );
                    gl2Ccy = svRecObj.IncomeCurrCodeID;
                }

                // set the account 1 gl record values
				glObj1.setValue(15, svRecObj.getSettleDate());
				glObj1.setValue(18, Double.toString(gl1NativeAmt));
				glObj1.setValue(19, Double.toString(gl1BaseAmt));
				glObj1.setValue(20, Integer.toString(gl1Ccy));
				// Both forex records post to the default asset account and differ by currency and
				// amount sign.
				glObj1.setValue(9, defAssetAcct);
				glObj1.setValue(23, "true");

				// set the account 2 gl record values
				glObj2.setValue(15, svRecObj.getSettleDate());
				glObj2.setValue(18, Double.toString(gl2NativeAmt));
				glObj2.setValue(19, Double.toString(gl2BaseAmt));
				glObj2.setValue(20, Integer.toString(gl2Ccy));
				glObj2.setValue(9, defAssetAcct);
				glObj2.setValue(23, "true");

                // insert the gl records into the database
                saveGLEntry(glPS, glObj1, glObj2);
            }
            else {

                // Example buy with Quantity 1000, price 1.25: account 1 gets native -800 (1000 /
                // 1.25) and base -1000. Account 2 gets 1000 and 1000. A price of 0 gives an
                // infinite value here rather than an exception, since these are doubles.
                if (svRecObj.IncomeCurrIsBaseCCY) {  // the base amount is the quantity in GLAccount 1 and 2.

                    if (svRecObj.BuySell.equals("B")) {
                        gl1NativeAmt = (( svRecObj.Quantity / svRecObj.getDecimalPrice()) * -1 );
                        gl1BaseAmt = (svRecObj.Quantity * -1 );
                        gl1Ccy = svRecObj.TradeCurrCodeID;

                        gl2NativeAmt = svRecObj.Quantity;
                        gl2BaseAmt = svRecObj.Quantity;
                        gl2Ccy = svRecObj.IncomeCurrCodeID;
                    }
                    else {   // we must be "SELLing"

                        gl1NativeAmt = (svRecObj.Quantity / svRecObj.getDecimalPrice());
                        gl1BaseAmt = svRecObj.Quantity;
                        gl1Ccy = svRecObj.TradeCurrCodeID;

                        gl2NativeAmt = (svRecObj.Quantity * -1);
                        gl2BaseAmt = gl2NativeAmt;
                        gl2Ccy = svRecObj.IncomeCurrCodeID;
                    }

                    // set the account 1 gl record values
				    glObj1.setValue(15, svRecObj.getSettleDate());
                    glObj1.setValue(18, Double.toString(gl1NativeAmt));
                    glObj1.setValue(19, Double.toString(gl1BaseAmt));
					glObj1.setValue(20, Integer.toString(gl1Ccy));
					glObj1.setValue(9, defAssetAcct);
					glObj1.setValue(23, "true");

					// set the account 2 gl record values
					glObj2.setValue(15, svRecObj.getSettleDate());
					glObj2.setValue(18, Double.toString(gl2NativeAmt));
					glObj2.setValue(19, Double.toString(gl2BaseAmt));
					glObj2.setValue(20, Integer.toString(gl2Ccy));
					glObj2.setValue(9, defAssetAcct);
					glObj2.setValue(23, "true");
                }
                else {  // the trade currency must be the base currency and the quantity will be different.

                    // Example buy with Quantity 1000, price 1.25: account 1 gets -1250 for both
                    // native and base. Account 2 gets native 1000 and base 1250.
                    if (svRecObj.BuySell.equals("B")) {
                        gl1NativeAmt = (( svRecObj.Quantity * svRecObj.getDecimalPrice()) * -1 );
                        gl1BaseAmt = gl1NativeAmt;
                        gl1Ccy = svRecObj.TradeCurrCodeID;

                        gl2NativeAmt = svRecObj.Quantity;
                        gl2BaseAmt = (svRecObj.Quantity * svRecObj.getDecimalPrice());
                        gl2Ccy = svRecObj.IncomeCurrCodeID;
                    }
                    else {  // we must be "SELLing"
                        gl1NativeAmt = (svRecObj.Quantity * svRecObj.getDecimalPrice());
                        gl1BaseAmt = gl1NativeAmt;
                        gl1Ccy = svRecObj.TradeCurrCodeID;

                        gl2NativeAmt = ( svRecObj.Quantity * -1);
                        gl2BaseAmt = (( svRecObj.Quantity * svRecObj.getDecimalPrice() ) * -1 );
                        gl2Ccy = svRecObj.IncomeCurrCodeID;
                    }

                    // set the account 1 gl record values
				    glObj1.setValue(15, svRecObj.getSettleDate());
				    glObj1.setValue(18, Double.toString(gl1NativeAmt));
				    glObj1.setValue(19, Double.toString(gl1BaseAmt));
				    glObj1.setValue(20, Integer.toString(gl1Ccy));
				    glObj1.setValue(9, defAssetAcct);
				    glObj1.setValue(23, "true");

				    // set the account 2 gl record values
				    glObj2.setValue(15, svRecObj.getSettleDate());
				    glObj2.setValue(18, Double.toString(gl2NativeAmt));
				    glObj2.setValue(19, Double.toString(gl2BaseAmt));
				    glObj2.setValue(20, Integer.toString(gl2Ccy));
				    glObj2.setValue(9, defAssetAcct);
				    glObj2.setValue(23, "true");
                }

                // insert the gl records into the database
                saveGLEntry(glPS, glObj1, glObj2);
            }
        }
        catch (Exception e) {
            throw e;
        }
    }


    /**
     * This method is called to create the General Ledger Entires for a NonForexRec.
     * @param glPS
     * @param nativeAmt
     */
    private final void processNonForexRec(PreparedStatement glPS, double nativeAmt) throws Exception {

        try {
            // create a new gl record for the governing acct
			createGLEntry(glPS, NON_FOREX_REC, nativeAmt);

			// A same-day trade gets only the pair written through createGLEntry. A settle date in
			// the future adds a second pair dated on the settle date.
			if (whichDay == DIFF_DAY) {
                if (svRecObj.BuySell.equals("B"))
                    setDiffDayBuyGLCols(nativeAmt);
			    else
                    setDiffDaySellGLCols(nativeAmt);

                // insert the settle date GeneralLedger records
                saveGLEntry(glPS, glObj1, glObj2);
			}
        }
        catch (Exception e) {
            System.err.println("SVprocRlzdTradeObj:processNonForexRec(): Exception = " + e.toString());
            throw e;
        }
    }


    /**
     * This method sets the different Business Day columns for the Buy side the background record's GeneralLedger records.
     * @param double
     * @throws Exception
     */
    private final void setDiffDayBuyGLCols(double nativeAmt) throws Exception {

        try {
            // create a new journal entry ID for the two upper lever gl recs.
            long JeNum = uIF.getUniqNum();
            glObj1.setValue(3, Long.toString(JeNum));
            glObj2.setValue(3, Long.toString(JeNum));

            // change the upper lever GL records to be the entry records.
            // this means we change the Account type ID to the default asset account
            glObj1.setValue(9, glObj2.getValue(9));
            glObj2.setValue(9, defAssetAcct);

            // set the trade date for the upper lever records.
            glObj1.setValue(15, svRecObj.getSettleDate());
            glObj2.setValue(15, svRecObj.getSettleDate());

            // the upper level will be the positive number and the bottom will be negative.
            double posNativeAmt = 0;
            double negNativeAmt = 0;

            // Either branch gives glObj1 the absolute value and glObj2 its negative, so -250 and
            // 250 both become 250 and -250. An amount of 0 gives 0.0 and -0.0.
            if (nativeAmt < 0) {
				posNativeAmt = Math.abs(nativeAmt);
				negNativeAmt = nativeAmt;
            }
            else {
               	posNativeAmt = nativeAmt;
				negNativeAmt = (nativeAmt * -1);
            }

            glObj1.setValue(18, Double.toString(posNativeAmt));
            glObj2.setValue(18, Double.toString(negNativeAmt));
        }
        catch (Exception e) {
            throw e;
        }
    }


    /**
     * This method sets the different Business Day columns for the Sell Side the background record's GeneralLedger records.
     * @param double
     * @throws Exception
     */
    private final void setDiffDaySellGLCols(double nativeAmt) throws Exception {
    
        try {
            // create a new journal entry ID for the two upper lever gl recs.
            long JeNum = uIF.getUniqNum();
            glObj1.setValue(3, Long.toString(JeNum));
            glObj2.setValue(3, Long.toString(JeNum));

            // change the upper lever GL records to be the entry records.
            // this means we change the Account type ID to the default asset account
            glObj2.setValue(9, glObj1.getValue(9));
            glObj1.setValue(9, defAssetAcct);

            // set the trade date for the upper lever records.
            glObj1.setValue(15, svRecObj.getSettleDate());
            glObj2.setValue(15, svRecObj.getSettleDate());

            // the upper level will be the positive number and the bottom will be negative.
            double posNativeAmt = 0;
            double negNativeAmt = 0;

            if (nativeAmt < 0) {
                posNativeAmt = Math.abs(nativeAmt);
                negNativeAmt = nativeAmt;
            }
            else {
               	posNativeAmt = nativeAmt;
				negNativeAmt = (nativeAmt * -1);
            }

            glObj1.setValue(18, Double.toString(posNativeAmt));
            glObj2.setValue(18, Double.toString(negNativeAmt));
        }
        catch (Exception e) {
            throw e;
        }
    }



    /**
     * The method to create the GeneralLedger object to be inserted into the database.
     * @param glPS - the statement used to insert the GL records.
     * @param recType - an int denoting the type of record we are processing. i.e., Forex or Non.
     * @param nativeAmt - the native amount of the record.
     */
    private final void createGLEntry(PreparedStatement glPS, int recType, double nativeAmt) throws Exception {

        // first clear the object. If it has never been used then this will be nothing.
        glObj1.clearFlds();
        glObj2.clearFlds();

        //
        // >>> Set fields common to all Settlement Value gl records.
        // set the effective date
        glObj1.setValue(15, svRecObj.getEffectDate());

        // get the date/time stamp.
        String entryDate = dateTimeFormatter.format(new Date());

        // set the geleral ledger fields to populate
        glObj1.setValue(16, entryDate);
        glObj1.setValue(5, "SA");
        glObj1.setValue(6, svRecObj.TradeNum);

        // depending on the process flavor depends on the acct type and GISType
        if (processType == 1) {
			glObj1.setValue(8, Integer.toString(svRecObj.TradeAcctNumID));
			glObj1.setValue(12, Integer.toString(svRecObj.EntShortNameID));
			glObj1.setValue(10, "1");
        }
        else {
			glObj1.setValue(8, "1");
			glObj1.setValue(12, "1");
			glObj1.setValue(10, Integer.toString(svRecObj.TraderIdentID));
        }

        // set the remaining fields
        glObj1.setValue(20, Integer.toString(svRecObj.TradeCurrCodeID));
        glObj1.setValue(11, "1");
        glObj1.setValue(24, "false");
        glObj1.setValue(31, "false");

        // get a unique JE number
        long JeNum = uIF.getUniqNum();

        // set the jenumber and realized fields
        glObj1.setValue(3, Long.toString(JeNum));
        glObj1.setValue(25, "false");
        // Both lines of the entry carry its common fields.
        for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));

        // populate the 2 new GL Acct IDs and amounts.
        if (recType == NON_FOREX_REC) {

		     // populate the GL Account info.
			 populateGLAcctInfo(glPS, glObj1, glObj2, nativeAmt);
	    }
    }


    /**
     * This method populates the GL Acct IDs and amounts for the background record and saves them.
     * @param PreparedStatement glPS
     * @param GeneralLedger 1
     * @param GeneralLedger 2
     * @param double
     */
    private final int populateGLAcctInfo(PreparedStatement glPS, GeneralLedger glObj1,
                                          GeneralLedger glObj2, double nativeAmt) throws Exception {
        GLAcctObj gltmp = null;     // use a temp object to hold each of the two records we are going to populate.
        GeneralLedger glExp = null;
        GeneralLedger glAs = null;

        try {
            int instrTypeID = svRecObj.InstrTypeCodeID;

            // create the correct GL acct types for the record we are processing.
            switch (instrTypeID) {
                // The key depends on instrument type, whichDay, BuySell and IsBuyOpen. Each key
                // read must map to a GLAcctObj in hm_FeeType.
                case 2: // equity
                    if (whichDay == DIFF_DAY) {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqLiqSSd");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqLiqLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqSSd");
                        }
                    }
                    else {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqLiqSTd");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqLiqLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqSTd");
                        }
                    }
                    break;
                case 3: // stock option
                    if (whichDay == DIFF_DAY) {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOLiqSS");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOLiqLS");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOSd");
                        }
                    }
                    else {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOLiqST");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOLiqLT");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvEqOSTd");
                        }
                    }
                    break;
                case 5:
                    if (whichDay == DIFF_DAY) {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOLiqSSd");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOLiqLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOSSd");
                        }
                    }
                    else {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOLiqSTd");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOLiqLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFOSTd");
                        }
                    }
                    break;
                case 6: // bond
                    if (whichDay == DIFF_DAY) {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdLiqSSd");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdLiqLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdSSd");
                        }
                    }
                    else {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdLiqSTd");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdLiqLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdSTd");
                        }
                    }
                    break;
                case 7: // bond option
                    if (whichDay == DIFF_DAY) {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOLiqSS");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOLiqLS");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOSSd");
                        }
                    }
                    else {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOLiqST");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOLiqLT");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvBdOSTd");
                        }
                    }
                    break;

                case 9: // forex option
                    if (whichDay == DIFF_DAY) {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOLSd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOLiqSS");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOLiqLS");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOSSd");
                        }
                    }
                    else {
                        if (svRecObj.BuySell.equals("B")) {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOLTd");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOLiqST");
                        }
                        else {
                            if (svRecObj.IsBuyOpen)
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOLiqLT");
                            else
                                gltmp = (GLAcctObj) hm_FeeType.get("SvFxOSTd");
                        }
                    }
                    break;
                default:
                    break;
            } // end of GL acct type switch stmt.

            // populate the values for the GLs
            String glType1 = gltmp.GLAcctType1;
            glExp = glObj1;
            glExp.setValue(9, gltmp.GLAcct1ID);
            glAs = glObj2;
            glAs.setValue(9, gltmp.GLAcct2ID);

            // we actually will enter 2 gl records so choose which is going to be which debit or credit
            double glAcct1Amt = 0;
            double glAcct2Amt = 0;

            // Both branches give account 1 the absolute value and account 2 its negative, so -1500
            // becomes 1500 and -1500 and the pair nets to zero.
            if (nativeAmt > 0) {
                glAcct1Amt = Math.abs(nativeAmt);
                glAcct2Amt = (Math.abs(nativeAmt) * -1);
            }
            else {
                glAcct1Amt = Math.abs(nativeAmt);
                glAcct2Amt = nativeAmt;
            }

            // only record to the DB if there is a reason to.
            if (nativeAmt != 0) {
				glExp.setValue(18, Double.toString(glAcct1Amt));
				glAs.setValue(18, Double.toString(glAcct2Amt));
				saveGLEntry(glPS, glExp, glAs);
			}
        }
        catch (Exception e) {
            throw e;
        }
        finally {
             gltmp = null;
             glExp = null;
             glAs = null;
        }
        // The return value is always 0, and the caller ignores it.
        return 0;

    }

    /**
     * This method saves the GeneralLedger objects to the database.
     * @param expGL The first GL object.
     * @param asGL The second GL object.
     */
    private final void saveGLEntry(PreparedStatement glPS, GeneralLedger expGL, GeneralLedger asGL) throws Exception {

        // Exactly two rows are written per call, expGL first and then asGL.
        int loopCnt = 2;
        GeneralLedger glTmp = null;		// use one object to hold the records we are going to store.

        try {
            for (int i = 0; i < loopCnt; i++) {
                // set the Gl variable
                switch (i) {
                    case 0:
                        glTmp = expGL;
                        break;
                    case 1:
                        glTmp = asGL;
                        break;
                }

                try {
                    // set the Realized Key
                    glTmp.setValue(1, recKey1_str);
                    long recKey2 = uIF.getUniqNum();
                    glTmp.setValue(2, Long.toString(recKey2));

                    // set the data source
                    glTmp.setValue(28, "System: Settlement Value");

                    // record the record to the DB
                    glTmp.setPrepareValues(glPS);
                    dbIF.executePrepareUpdate(glPS);

                    // set to null in order to get the vars GC'd easier
                    glTmp = null;
                }
                catch (SQLException sqle) {
                    try {
                        // A duplicate key retries the same record with new RecKey2 values. Any
                        // other SQL error is logged and rethrown, and the second record of the
                        // pair is not attempted.
                        short ret = processError(sqle);
                        if (ret == -1062)
                            processDupKey(glTmp, glPS);
                        else {
                            System.err.println("SVprocRlzdTradeObj(" + threadNo + "):saveGLEntry(): " + sqle.toString());
                            throw sqle;
                        }
                    }
                    catch (Exception e) {
                        System.err.println("SVprocRlzdTradeObj(" + threadNo + "):saveGLEntry(): " + e.toString());
                        throw e;
                    }
                }
            }
        }
        catch (Exception e) {
            System.err.println("SVprocRlzdTradeObj(" + threadNo + "):saveGLEntry(): " + e.toString());
            throw e;
        }
    }


    /**
     * This method is used to get the next Unique Number to overcome a Duplicate Key error.
     * @return short.
     */
    private final short processDupKey(Object recObj, PreparedStatement ps) throws Exception {

        // Returns -1 for a record type other than the three below and writes nothing. Returns 1
        // once an insert succeeds. saveGLEntry ignores the return value.
        boolean loopFlg = true;
        short loopCnt = 0;

        try {
            // create a type of recordObject (there are more than one type).
            GeneralLedger glUpdObj = null;
            RealizedTrade rtUpdObj = null;
            OpenTradeTmp otUpdObj = null;

            // check to see if we start with a glObj.
            if (recObj instanceof GeneralLedger)
                glUpdObj = (GeneralLedger) recObj;
            else if (recObj instanceof RealizedTrade) // do realizedTrade check
                rtUpdObj = (RealizedTrade) recObj;
            else if (recObj instanceof OpenTradeTmp) // do OpenTradeTmp check
                otUpdObj = (OpenTradeTmp) recObj;
            else // unknown record type
                return (short) -1;

            // loop and update the keys in order to write the rec.
            while (loopFlg) {
                // check to see which object ptr has a value
                if (glUpdObj != null) {
                    // set the Reckey 2 with a new number
                    glUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));

                    // set the prepareStmt with the new update and try to update
                    glUpdObj.setPrepareValues(ps);
                }
                else if (rtUpdObj != null) {
                    // set the Reckey 2 with a new number
                    rtUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));

                    // set the prepareStmt with the new update and try to update
                    rtUpdObj.setPrepareValues(ps);
                }
                else if (otUpdObj != null) {
                    // set the Reckey 2 with a new number
                    otUpdObj.setValue(2, Long.toString(uIF.getUniqNum()));

                    // set the prepareStmt with the new update and try to update
                    otUpdObj.setPrepareValues(ps);
                }

                // add the record.
                try {
                    dbIF.executePrepareUpdate(ps);
                    loopFlg = false;
                }
                catch (SQLException sqle) {
                    // Get the error value; anything but a duplicate key is rethrown.
                    short ret = processError(sqle);
                    if (ret != -1062)
                       throw sqle;

                    // check the loopCnt. if we loop too many times throw the sqle ex
                    if (loopCnt > 6) {
                        System.err.println("SVprocRlzdTradeObj:processDupKey(): Duplicate RecKey Error!");
                        throw sqle;
                    }
                }
                // loopCnt is tested before this increment, so a record gets up to eight insert
                // attempts before the duplicate key error is rethrown. Each attempt has a fresh
                // RecKey2, and RecKey1 is never changed.
                loopCnt++;	// check loopCnt
            }
            return (short) 1;
        }
        catch (Exception e) {
            throw e;
        }
    }


    /**
     * This method takes the Error Code and process into things we look for.
     * This uses a 'SQLEXCEPTION' object called by the calling method.
     */
    private final short processError(SQLException sqle) {

        int errCode = 0;

        // Get the error code and negate it.
        errCode = (sqle.getErrorCode() * -1);

        // Process the Error/
        if (errCode == -1062)			 // Duplicate Record 
          return (short) -1062;
        else
          return (short) -1;
    }

} // END OF SVprocRlzdTradeObj.java
