/*
 * Selects the static open trades for one id list on the processing date and posts a pair of
 * general ledger lines for each trade, running as a thread that reports back to a SettleValueObj
 * parent. run() builds the query with getStaticOpenSql, binds the list ids and date, and loads
 * each row into svRecObj. FOREX rows need a rate from the parent's currency map and go to
 * processForexRec, while other rows get whichDay from their dates and go to processNonForexRec.
 * Both paths fill glObj1 and glObj2 through createGLEntry and insert them with saveGLEntry, which
 * retries duplicate keys through processDupKey. svRecObj, glObj1, glObj2 and whichDay are instance
 * state rewritten per row, so the helpers must run in this order for the current row.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.OpenTradeTmp;
import com.ralnefen.tableObj.RealizedTrade;
import com.ralnefen.tableObj.RlzdAcctTmp;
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
 * Each instance serves a single id list given at construction, and run() clears its references
 * when it ends, so an instance runs once.
 */
public final class SVprocStaticOpenObj implements Runnable {

    // Parent SettleValueObj supplying the lookup maps, processing date and result setters.
    protected SettleValueObj rtParent = null;

    /**
     * Maps fee-type key strings to GLAcctObj entries whose two account ids populateGLAcctInfo puts
     * on the ledger lines; run() takes it from the parent when it starts.
     */
    protected HashMap hm_FeeType = null;

    /**
     * saveGLEntry writes the string form in recKey1_str into field 1 of every ledger line.
     */
    protected long recKey1 = 0;
    protected String recKey1_str = null;

    /**
     * A value of 1 selects the account-based StaticOpen query and the account fields in
     * createGLEntry, and any other value selects the trader-based ones.
     */
    protected int processType = 0;
    /**
     * Read from the parent at the start of run(); it is bound twice into the query and appears in
     * the missing-rate message.
     */
    protected String procDBDate = null;

    protected DbIF dbIF = null;
    /**
     * Source of the unique numbers used as journal numbers in field 3 and as record keys in field
     * 2.
     */
    protected UniqIF uIF = null;

    private int threadNo = 0;
    /**
     * A SQL fragment placed right after the id column in the WHERE clause; its placeholders take
     * the ids of the parent's selection list.
     */
    private String sOpenList = null;
    /**
     * Account id written to field 9 of both forex lines and of one line of each different-day
     * pair.
     */
    private String defAssetAcct = null;

    /**
     * Currency map from the parent, keyed by the decimal string of a currency id, whose values
     * carry the ConvRate used for forex rows.
     */
    private HashMap hm_currProcDay1 = null;

    /**
     * Currency codes already named in the missing-rate message, so a code is reported once per run
     * however many rows lack its rate.
     */
    private ArrayList aL_currInErr = new ArrayList(10);

    /**
     * Set for each non-forex row in run() and read by processNonForexRec and populateGLAcctInfo to
     * pick the accounts and decide on a second entry.
     */
    private int whichDay = 0;
    private static final int SAME_DAY = 1;
    private static final int DIFF_DAY = 2;

    private static final int NON_FOREX_REC = 1;
    private static final int FOREX_REC = 2;

    /**
     * SimpleDateFormat keeps mutable state, so this formatter belongs to this instance and its
     * thread only.
     */
    private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );

    // GeneralLedger recs for Exposure and Asset GLAcctObjs
    private final GeneralLedger glObj1 = new GeneralLedger();
    /**
     * glObj1 and glObj2 are the two lines of one journal entry; createGLEntry clears and refills
     * them for every record.
     */
    private final GeneralLedger glObj2 = new GeneralLedger();

    /**
     * Holds the current result row; run() clears it after each row so no value carries over.
     */
    private final SetlValRecObj svRecObj = new SetlValRecObj();

    protected final RlzdAcctTmp rlzdAcctObj = new RlzdAcctTmp();

    /**
     * The process type and currency map are copied here, while the fee-type map and processing
     * date are read when run() starts.
     */
    public SVprocStaticOpenObj(  SettleValueObj obj,  long recKey1,  UniqIF uIF,
                                          DbIF dbIF,  int threadNo,  String sOpenList,
                                      String defAssetAcct ) {
        rtParent = obj;
        this.recKey1 = recKey1;
        recKey1_str = Long.toString( recKey1 );
        this.threadNo = threadNo;
        this.dbIF = dbIF;
        this.uIF = uIF;
        this.sOpenList = sOpenList;
        this.defAssetAcct = defAssetAcct;

        processType = rtParent.getProcessType();
        hm_currProcDay1 = rtParent.getCurrMap1();

        String debugMsg = "SVprocStaticOpenObj(" + threadNo + "): List = " + sOpenList;
        Debug.println( debugMsg );
        debugMsg = null;
    }

  /**
   * An exception on any row stops the loop and reports -1; the rows already inserted before it are
   * not undone here.
   */
  public void run() {
    PreparedStatement uniqPS = null, glPS = null;
    ResultSet uniqResults = null;
    Statement soStmt = null;
    int totRecProc = 0, totRecSel = 0, totRecNotProc = 0;
    try {
        hm_FeeType = rtParent.getFeeTypeMap();
        procDBDate = rtParent.getProcDBDate();

        boolean firstErr = true;
        String begErrMsg = " \n **> STATIC_OPEN: MISSING CURRENCY RATES: ( Processing Date = " +
                           procDBDate + " )\n";
        double nativeAmt;

        // The plain statement is opened with the prepared ones and closed with them after the
        // loop.
        soStmt = dbIF.openConnection();
        // One insert statement is prepared once and reused for every ledger line of the run.
        glPS = dbIF.openPrepareConn( GeneralLedger.getInsertStmt() );

        String uniqSql = getStaticOpenSql( procDBDate );
        uniqPS = dbIF.openPrepareConn( uniqSql );
        // The ids of the list, then the processing date twice, go in as parameters.
        final ArrayList selList = rtParent.getSelList();
        // Parameter positions must line up with the placeholders: with three ids in selList, they
        // take positions 1 to 3, ProcDate takes 4 and EffectDate takes 5, so sOpenList must hold
        // exactly as many placeholders as selList has entries.
        int paramIdx = 1;
        for( int i = 0; i < selList.size(); ++i ) {
            uniqPS.setString( paramIdx++, ( String )selList.get( i ) );
        }
        uniqPS.setString( paramIdx++, procDBDate );
        uniqPS.setString( paramIdx, procDBDate );
        uniqResults = ( ResultSet )dbIF.executePrepareQuery( uniqPS );
        // A null result skips the loop, so the totals stay at zero and the run still reports 1.
        if( uniqResults != null ) {
          while( uniqResults.next() ) {
              svRecObj.populateValues( uniqResults );
              ++totRecSel;

              Debug.println( "SV_SOPEN: TradeNum = " + svRecObj.TradeNum +
                  ", TradeAcctNumID = " + svRecObj.TradeAcctNumID + ", InstrTypeID = " + svRecObj.InstrTypeCodeID + ", Instr = " +
                  svRecObj.InstrumentID + ", Qty = " + svRecObj.Quantity );

              if( svRecObj.InstrTypeCode.equals("FOREX")) {
                // The map keys are the decimal strings of the ids, so an id of 840 is looked up as
                // "840".
                String currID = String.valueOf( svRecObj.TradeCurrCodeID );

                CcyLookupObj cO = null;
                if( currID != null && hm_currProcDay1.containsKey( currID ) ) {
                  cO = ( CcyLookupObj )hm_currProcDay1.get( currID );
                  processForexRec( glPS, cO.ConvRate );
                  ++totRecProc;
                } else {
                  // A row without a rate posts nothing and counts as not processed; the header
                  // line goes to the parent once, before the first missing code.
                  ++totRecNotProc;
                  if( firstErr ) {
                    rtParent.setSOErrMsg( begErrMsg );
                    firstErr = false;
                  }
                  if( !aL_currInErr.contains( svRecObj.TradeCurrCode) ) {
                    rtParent.setSOErrMsg( " \n >>> Currency Code: " +
                          svRecObj.TradeCurrCode );
                    aL_currInErr.add( svRecObj.TradeCurrCode );
                  }
                }
              } else {
                String setlDate = svRecObj.getSettleDate();
                String effectDate = svRecObj.getEffectDate();

                // A settlement date equal to the zero-format value, or equal to the effective
                // date, makes a same-day trade; a later settlement date makes it DIFF_DAY.
                if ( setlDate.equals( BusDefs.ZEROFORMAT ) ||effectDate.equals( setlDate) )
                  whichDay = SAME_DAY;
                else
                  whichDay = DIFF_DAY;

                double decPrice = svRecObj.getDecimalPrice();
                // For example, a quantity of 100 at a decimal price of 25.5 with a multiplier of 1
                // gives 2550; the sign follows the quantity.
                nativeAmt = svRecObj.Quantity * decPrice *
                            svRecObj.Multiplier;

                processNonForexRec( glPS, nativeAmt );
                ++totRecProc;
              }

              // Clearing after each row makes the next row start from empty fields, even on the
              // missing-rate path that set none.
              glObj1.clearFlds();
              glObj2.clearFlds();
              svRecObj.clearFlds();
          }
        }

        // The totals only reach the parent when the whole loop finishes; the catch below skips
        // them.
        rtParent.setSOTotals( totRecSel, totRecProc, totRecNotProc );
        setResultVar( threadNo, 1 );

    } catch( Exception e ) {
      System.err.println( "SVprocStaticOpenObj( " + threadNo +
                          " ): Exception = " + e.toString() );
      setResultVar( threadNo, -1 );
    }

    // The cleanup sits outside the try, so it runs after both success and failure, and each close
    // swallows its own exception so that the rest still close.
    if( uniqResults != null ) {
      try{ dbIF.closeResultSet( uniqResults ); } catch( Exception e ) { }
      uniqResults = null;
    }
    if( uniqPS != null ) {
      try{ dbIF.closePrepareStatement( uniqPS ); } catch( Exception e ) { }
      uniqPS = null;
    }
    if( glPS != null ) {
      try{ dbIF.closePrepareStatement( glPS ); } catch( Exception e ) { }
      glPS = null;
    }
    if( soStmt != null ) {
      try{ dbIF.closeStatement( soStmt ); } catch( Exception e ) { }
      soStmt = null;
    }

    glObj1.clearFlds();
    glObj2.clearFlds();
    svRecObj.clearFlds();

    // After this rtParent is null, so calling run() again on this instance would fail at its first
    // use of the parent.
    sOpenList = null;
    hm_FeeType = null;
    hm_currProcDay1 = null;
    aL_currInErr.clear();
    aL_currInErr.trimToSize();
    uIF = null;
    dbIF = null;
    recKey1_str = null;
    rtParent = null;
  }

  /**
   * Passes 1 for a finished run or -1 for a failed one to the parent.
   */
  private void setResultVar( int threadNo, int result ) {
    rtParent.setRlzdResult_1( result );
  }

  /**
   * Builds the query selecting the static open records for the
   * processing date, used for calculating net settlement values.
   *
   * @param procDate
   * @return
   */
  private final String getStaticOpenSql( String procDate )
  {
    try {
      String soProcSql = null, soProcCritSql = null, soTbl = null;
      // The column list feeds svRecObj.populateValues by position, so both branches keep the same
      // order: the account branch puts 1 in the trader column and joins AccountMaster for
      // EntShortNameID, and the trader branch puts 1 in the account and entity columns.
      if( processType == 1 ) {
        soProcSql = "SELECT DISTINCT SO.RecKey1, SO.RecKey2, SO.ProcDate, MT.TradeNum, " +
          "SO.TradeAcctNumID, 1, SO.OpenQty, 0, MT.InstrTypeCodeID, " +
          "ITM.TypeCode, MT.InstrumentID, MT.BuySell, MT.DecimalPrice, MT.EffectDate, " +
          "MT.SettleDate, MT.EnteredByID, AC.EntShortNameID, IM.Multiplier, " +
          "IM.TradeCurrCodeID, CURM1.CurrCode, CURM1.IsBaseCCY, 0, " +
          "IM.IncomeCurrCodeID, CURM2.CurrCode, CURM2.IsBaseCCY, 0 " +
          "FROM  MainTrade MT, StaticOpen SO, InstrMaster IM,  InstrTypeMaster ITM, " +
          "AccountMaster AC, CurrencyMaster CURM1,  CurrencyMaster CURM2 WHERE";
        // sOpenList is appended directly after the id column, so it must hold the rest of the
        // predicate, such as an IN (?, ...) list. Its ids and then the processing date for
        // ProcDate and EffectDate are bound by run().
        soProcCritSql = " SO.TradeAcctNumID " + sOpenList + " AND " +
                        "SO.ProcDate = ? AND " +
                        "MT.EffectDate = ? AND " +
                        "MT.TradeNum = SO.TradeNum AND " +
                        "MT.InstrumentID = IM.ID AND " +
                        "IM.InstrTypeCodeID = ITM.ID AND " +
                        "ITM.TypeCode NOT IN ( 'FUT', 'FOREX' ) AND " +
                        "SO.TradeAcctNumID = AC.ID AND " +
                        "IM.TradeCurrCodeID = CURM1.ID AND " +
                        "IM.IncomeCurrCodeID = CURM2.ID AND " +
                        "CURM1.ID <> CURM2.ID " +
                        "ORDER BY SO.TradeAcctNumID, MT.TradeNum;";
      } else {
        // CURM1.ID <> CURM2.ID keeps only instruments whose trade and income currencies differ, in
        // both branches.
        soProcSql = "SELECT DISTINCT SO.RecKey1, SO.RecKey2, SO.ProcDate, MT.TradeNum, " +
                    "1, SO.TraderIdentID, SO.OpenQty, 0, MT.InstrTypeCodeID, " +
                    "ITM.TypeCode, MT.InstrumentID, MT.BuySell, MT.DecimalPrice, MT.EffectDate, " +
                    "MT.SettleDate, MT.EnteredByID, 1, IM.Multiplier, " +
                    "IM.TradeCurrCodeID, CURM1.CurrCode, CURM1.IsBaseCCY, 0, " +
                    "IM.IncomeCurrCodeID, CURM2.CurrCode, CURM2.IsBaseCCY, 0 " +
                    "FROM  MainTrade MT, StaticTraderOpen SO, InstrMaster IM,  InstrTypeMaster ITM, " +
                    "CurrencyMaster CURM1,  CurrencyMaster CURM2 WHERE";
        soProcCritSql = " SO.TraderIdentID " + sOpenList + " AND " +
                        "SO.ProcDate = ? AND " +
                        "MT.EffectDate = ? AND " +
                        "MT.TradeNum = SO.TradeNum AND " +
                        "MT.InstrumentID = IM.ID AND " +
                        "IM.InstrTypeCodeID = ITM.ID AND " +
                        "ITM.TypeCode NOT IN ( 'FUT', 'FOREX' ) AND " +
                        "IM.TradeCurrCodeID = CURM1.ID AND " +
                        "IM.IncomeCurrCodeID = CURM2.ID AND " +
                        "CURM1.ID <> CURM2.ID " +
                        "ORDER BY SO.TraderIdentID, MT.TradeNum;";
      }

      return soProcSql + soProcCritSql;
    } catch( Exception e ) {
      // Any exception while building the text gives null instead of a query.
      return null;
    }
  }

  private final void processForexRec( PreparedStatement glPS, double convRate ) throws Exception {
     /*
      * fx deal has two money accounts. One being the TradeCurrency one being IncomeCurrency.
      * The TransactionAmtBase = conversion rate* quantity
      * The TransactionAmt for the two income accounts will be
      * Amt 1 = (traded value (quantity * decimal price ) *buy/sell
      * Amt 2 = (Qty * dec price * convRate) *buy/sell * -1
      * Amt 3 = Qty * conv rate * buy/sell
      * Amt 4 = Qty * buy/sell * -1
   */
    try {

      Debug.println( "SVprocStaticOpenObj:processForex(): Forex Rec Found!" );
      // With FOREX_REC, createGLEntry only fills the common fields; it does no account lookup and
      // no save, so the amounts and accounts are set below.
      createGLEntry( glPS, FOREX_REC, 0.0 );

      double gl1_varGLNativeAmt = 0.0, gl1_varGLBaseAmt = 0.0;
      int gl1_varCCY = 0;

      double gl2_varGLNativeAmt = 0.0, gl2_varGLBaseAmt = 0.0;
      int gl2_varCCY = 0;

      if( !svRecObj.TradeCurrIsBaseCCY && !svRecObj.IncomeCurrIsBaseCCY  ) {
        if( svRecObj.BuySell.equals( "B" ) ){
          //Variable 1 for GL Entry 1
          gl1_varGLNativeAmt = ( svRecObj.Quantity * svRecObj.getDecimalPrice() ) * -1.0;
          gl1_varGLBaseAmt = ( svRecObj.Quantity *  convRate )* -1.0;
          gl1_varCCY = svRecObj.TradeCurrCodeID;

          //Variable 2 for GL Entry 2
          gl2_varGLNativeAmt = svRecObj.Quantity;
          gl2_varGLBaseAmt = svRecObj.Quantity *
                             ( convRate * svRecObj.getDecimalPrice() ) ;
          gl2_varCCY = svRecObj.IncomeCurrCodeID;
        } else {
          //Variable 1 for GL Entry 1
          gl1_varGLNativeAmt = svRecObj.Quantity * svRecObj.getDecimalPrice() ;
          gl1_varGLBaseAmt = svRecObj.Quantity *  convRate ;
          gl1_varCCY = svRecObj.TradeCurrCodeID;

          //Variable 2 for GL Entry 2
          gl2_varGLNativeAmt = svRecObj.Quantity * -1.0 ;
          gl2_varGLBaseAmt = ( svRecObj.Quantity * ( convRate * svRecObj.getDecimalPrice() ) ) * -1.0 ;
          gl2_varCCY = svRecObj.IncomeCurrCodeID;
        }
        //Plug in values for GL Entry 1
        glObj1.setValue( 15,
                               svRecObj.getSettleDate() );
        glObj1.setValue( 18,
                               Double.toString( gl1_varGLNativeAmt ) );
        glObj1.setValue( 19,
                               Double.toString( gl1_varGLBaseAmt ) );
        glObj1.setValue( 20,
                               Integer.toString( gl1_varCCY ) );
        // Both lines take the default asset account and "true" in field 23, and field 15 above
        // replaces the effective date that createGLEntry set with the settlement date.
        glObj1.setValue( 9, defAssetAcct );
        glObj1.setValue( 23, "true" );

        //Plug in values for GL Entry 2
        glObj2.setValue( 15,
                               svRecObj.getSettleDate() );
        glObj2.setValue( 18,
                               Double.toString( gl2_varGLNativeAmt ) );
        glObj2.setValue( 19,
                               Double.toString( gl2_varGLBaseAmt ) );
        glObj2.setValue( 20,
                               Integer.toString( gl2_varCCY ) );
        glObj2.setValue( 9, defAssetAcct );
        glObj2.setValue( 23, "true" );

        saveGLEntry( glPS, glObj1, glObj2 );
      } else {
        if(  svRecObj.IncomeCurrIsBaseCCY ){
          if( svRecObj.BuySell.equals( "B" ) ){
            //Variable 1 for GL Entry 1
            gl1_varGLNativeAmt = ( svRecObj.Quantity / svRecObj.getDecimalPrice() ) * -1.0;
            gl1_varGLBaseAmt = ( svRecObj.Quantity )* -1.0;
            gl1_varCCY = svRecObj.TradeCurrCodeID;

            //Variable 2 for GL Entry 2
            gl2_varGLNativeAmt = svRecObj.Quantity;
            gl2_varGLBaseAmt = svRecObj.Quantity ;
            gl2_varCCY = svRecObj.IncomeCurrCodeID;
          } else {
            //Variable 1 for GL Entry 1
            gl1_varGLNativeAmt = svRecObj.Quantity / svRecObj.getDecimalPrice();
            gl1_varGLBaseAmt = svRecObj.Quantity ;
            gl1_varCCY = svRecObj.TradeCurrCodeID;

            //Variable 2 for GL Entry 2
            gl2_varGLNativeAmt = svRecObj.Quantity * -1.0;
            gl2_varGLBaseAmt = ( svRecObj.Quantity   ) * -1.0 ;
            gl2_varCCY =  svRecObj.IncomeCurrCodeID;
          }
          //Plug in values for GL Entry 1
          glObj1.setValue( 15,
                                 svRecObj.getSettleDate() );
          glObj1.setValue( 18,
                                 Double.toString( gl1_varGLNativeAmt ) );
          glObj1.setValue( 19,
                                 Double.toString( gl1_varGLBaseAmt ) );
          glObj1.setValue( 20,
                                 Integer.toString( gl1_varCCY ) );
          glObj1.setValue( 9, defAssetAcct );
          glObj1.setValue( 23, "true" );

          //Plug in values for GL Entry 2
          glObj2.setValue( 15,
                                 svRecObj.getSettleDate() );
          glObj2.setValue( 18,
                                 Double.toString( gl2_varGLNativeAmt ) );
          glObj2.setValue( 19,
                                 Double.toString( gl2_varGLBaseAmt ) );
          glObj2.setValue( 20,
                                 Integer.toString( gl2_varCCY ) );
          glObj2.setValue( 9, defAssetAcct );
          glObj2.setValue( 23, "true" );
        } else {
          if( svRecObj.BuySell.equals( "B" ) ){
            //Variable 1 for GL Entry 1
            gl1_varGLNativeAmt = ( svRecObj.Quantity * svRecObj.getDecimalPrice() ) * -1.0;
            gl1_varGLBaseAmt =  gl1_varGLNativeAmt;
            gl1_varCCY = svRecObj.TradeCurrCodeID;

            //Variable 2 for GL Entry 2
            gl2_varGLNativeAmt = svRecObj.Quantity;
            gl2_varGLBaseAmt =  svRecObj.Quantity *  svRecObj.getDecimalPrice() ;
            gl2_varCCY = svRecObj.IncomeCurrCodeID;
          } else {
            //Variable 1 for GL Entry 1
            gl1_varGLNativeAmt = svRecObj.Quantity * svRecObj.getDecimalPrice();
            gl1_varGLBaseAmt = gl1_varGLNativeAmt;
            gl1_varCCY = svRecObj.TradeCurrCodeID;

            //Variable 2 for GL Entry 2
            gl2_varGLNativeAmt = svRecObj.Quantity * -1.0;
            gl2_varGLBaseAmt = ( svRecObj.Quantity *  svRecObj.getDecimalPrice() ) * -1.0 ;
            gl2_varCCY = svRecObj.IncomeCurrCodeID;
          }
          //Plug in values for GL Entry 1
          glObj1.setValue( 15,
                                 svRecObj.getSettleDate() );
          glObj1.setValue( 18,
                                 Double.toString( gl1_varGLNativeAmt ) );
          glObj1.setValue( 19,
                                 Double.toString( gl1_varGLBaseAmt ) );
          glObj1.setValue( 20,
                                 Integer.toString( gl1_varCCY ) );
          glObj1.setValue( 9, defAssetAcct );
          glObj1.setValue( 23, "true" );

          //Plug in values for GL Entry 2
          glObj2.setValue( 15,
                                 svRecObj.getSettleDate() );
          glObj2.setValue( 18,
                                 Double.toString( gl2_varGLNativeAmt ) );
          glObj2.setValue( 19,
                                 Double.toString( gl2_varGLBaseAmt ) );
          glObj2.setValue( 20,
                                 Integer.toString( gl2_varCCY ) );
          glObj2.setValue( 9, defAssetAcct );
          glObj2.setValue( 23, "true" );
        }
        // Both base-currency branches share this save, while the branch with no base currency
        // saves inside its own block.
        saveGLEntry( glPS, glObj1, glObj2 );
      }
    } catch( Exception e ) {
      // The exception goes back unchanged to run(), which reports the run as failed.
      throw e;
    }
  }

  private final void processNonForexRec( PreparedStatement glPS, double nativeAmt ) throws Exception {
    try {
      //first for expense account
      createGLEntry( glPS, NON_FOREX_REC, nativeAmt );

      // A different-day trade posts a second pair from the same two objects, which still hold the
      // fee-type accounts, under a new journal number and the settlement date, so it posts two
      // entries where a same-day trade posts one.
      if( whichDay == DIFF_DAY ) {
        if( svRecObj.BuySell.equals( "B" ) )
          setDiffDayBuyGLCols( nativeAmt );
        else
          setDiffDaySellGLCols( nativeAmt );

        saveGLEntry( glPS, glObj1, glObj2 );
      }

    } catch( Exception e ) {
      System.err.println( "SVprocStaticOpenObj:processNonForexRec(): Exception = " +
                          e.toString() );
      throw e;
    }
  }

  private final void setDiffDayBuyGLCols( double nativeAmt ) throws Exception {
    try {
      // A fresh journal number shared by both lines separates this second entry from the first.
      long JeNum = uIF.getUniqNum();
      glObj1.setValue( 3, Long.toString( JeNum ) );
      glObj2.setValue( 3, Long.toString( JeNum ) );

      glObj1.setValue( 9,
                             glObj2.getValue( 9 ) );
      glObj2.setValue( 9, defAssetAcct );

      glObj1.setValue( 15,
                             svRecObj.getSettleDate() );
      glObj2.setValue( 15,
                             svRecObj.getSettleDate() );

      double posNativeAmt = 0.0, negNativeAmt = 0.0;
      if( nativeAmt < 0.0 ) {
        posNativeAmt = Math.abs( nativeAmt ) ;
        negNativeAmt = nativeAmt;
      } else {
        posNativeAmt = nativeAmt ;
        negNativeAmt = nativeAmt * -1.0;
      }
      glObj1.setValue( 18,
                             Double.toString( posNativeAmt ) );
      glObj2.setValue( 18,
                             Double.toString( negNativeAmt ) );
    } catch( Exception e ) {
      throw e;
    }
  }

  private final void setDiffDaySellGLCols( double nativeAmt ) throws Exception {
    try {

      long JeNum = uIF.getUniqNum();
      glObj1.setValue( 3, Long.toString( JeNum ) );
      glObj2.setValue( 3, Long.toString( JeNum ) );

      glObj2.setValue( 9,
                             glObj1.getValue( 9 ) );
      glObj1.setValue( 9, defAssetAcct );

      glObj1.setValue( 15,
                             svRecObj.getSettleDate() );
      glObj2.setValue( 15,
                             svRecObj.getSettleDate() );

      double posNativeAmt = 0.0, negNativeAmt = 0.0;
      if( nativeAmt < 0.0 ) {
        posNativeAmt = Math.abs( nativeAmt );
        negNativeAmt = nativeAmt;
      } else {
        posNativeAmt = nativeAmt ;
        negNativeAmt = nativeAmt * -1.0;
      }
      glObj1.setValue( 18,
                             Double.toString( posNativeAmt ) );
      glObj2.setValue( 18,
                             Double.toString( negNativeAmt ) );
    } catch( Exception e ) {
      throw e;
    }
  }

  // ****************************** GENERAL LEDGER *********************************

  private final void createGLEntry( PreparedStatement glPS, int recType, double nativeAmt )
      throws Exception {

    // Clearing first drops the previous record's amounts, accounts and keys, which would otherwise
    // survive on fields this method does not set.
    glObj1.clearFlds();
    glObj2.clearFlds();

    glObj1.setValue( 15,
                           svRecObj.getEffectDate() );
    //the current system date/time is the entry date
    String entryDate = dateTimeFormatter.format( new Date() );
    // Field 16 takes the wall-clock time of the call, formatted as month/day/year and 24-hour
    // time.
    glObj1.setValue( 16, entryDate );
    glObj1.setValue( 5, "SA");
    glObj1.setValue( 6, svRecObj.TradeNum );

    // Account processing fills the account and entity ids from the row and puts 1 in field 10, and
    // trader processing does the reverse with the trader id.
    if( processType == 1 ){
      glObj1.setValue( 8,
                             Integer.toString(svRecObj.TradeAcctNumID) );
      glObj1.setValue( 12,
                             Integer.toString(svRecObj.EntShortNameID) );
      glObj1.setValue( 10, "1" );
    } else {
      glObj1.setValue( 8, "1" );
      glObj1.setValue( 12, "1");
      glObj1.setValue( 10,
                             Integer.toString( svRecObj.TraderIdentID ) );
    }

    glObj1.setValue( 20,
                           Integer.toString(svRecObj.TradeCurrCodeID) );

    glObj1.setValue( 11, "1" );
    glObj1.setValue( 24, "false" );
    glObj1.setValue( 31, "false" );
    // Each call draws a new journal number.
    long JeNum = uIF.getUniqNum();
    glObj1.setValue( 3, Long.toString( JeNum ) );
    glObj1.setValue( 25, "false" );
    // Both lines of the entry carry its common fields.
    for( int i = 3; i <= 31; i++ ) glObj2.setValue( i, glObj1.getValue( i ) );

    // Fields 1 and 2 are left out of the copy above, and saveGLEntry sets them per line; forex
    // callers fill and save the lines themselves.
    if( recType == NON_FOREX_REC )
      populateGLAcctInfo( glPS, glObj1, glObj2, nativeAmt  );
  }

  /* Picks the GL accounts for the instrument type, buy/sell and settlement day,
  sets the account ids and amounts on the two entries and saves them when the
  amount is not zero. Always returns 0. */
  private final int populateGLAcctInfo( PreparedStatement glPS, GeneralLedger glObj1,
                                        GeneralLedger glObj2, double nativeAmt ) throws Exception
   {
      GLAcctObj gltmp = null;
      GeneralLedger glExp = null, glAs = null;
      String glT1 ;

      try
      {
        // The type id, day kind and side pick one key: for example type 2, DIFF_DAY and a sell
        // look up "SvEqSSd", and type 6, same day and a buy look up "SvBdLTd".
        switch ( this.svRecObj.InstrTypeCodeID ) {
          case 2:
            if( whichDay == DIFF_DAY ) {
              if ( svRecObj.BuySell.equals( "B" ) ) // Buy
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqLSd" ); //fwd
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqSSd" ); //sell
            } else {
              if ( svRecObj.BuySell.equals( "B" ) ) {
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqLTd" ); //buy
              } else {
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqSTd" ); //sell
              }
            }
            break;
          case 3:
            if( whichDay == DIFF_DAY ) {
              if ( svRecObj.BuySell.equals( "B" ) )
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqOLSd" ); //fwd
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqOSd" ); //sell
            } else {
              if ( svRecObj.BuySell.equals( "B" ) )
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqOLTd" ); //Buy
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvEqOSTd" ); //Sell
            }
            break;
          case 5:
            if( whichDay == DIFF_DAY ) {
              if ( svRecObj.BuySell.equals( "B" ) ) // Buy
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvFOLSd" ); //fwd
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvFOSSd" ); //sell
            } else {
              if ( svRecObj.BuySell.equals( "B" ) )
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvFOLTd" ); //buy
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvFOSTd" ); //sell
            }
            break;
          case 6:
            if( whichDay == DIFF_DAY ) {
              if ( svRecObj.BuySell.equals( "B" ) ) // Buy
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdLSd" ); //fwd
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdSSd" ); //sell
            } else {
              if ( svRecObj.BuySell.equals( "B" ) ) {
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdLTd" ); //Buy
              } else {
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdSTd" ); //sell
              }
            }
            break;
          case 7:
            if( whichDay == DIFF_DAY ) {
              if ( svRecObj.BuySell.equals("B") ) // Buy
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdOLSd" ); //fwd
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdOSSd" ); //sell
            } else {
              if ( svRecObj.BuySell.equals( "B" ) )
              gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdOLTd" ); //buy
              else
              gltmp = ( GLAcctObj )hm_FeeType.get( "SvBdOSTd" ); //sell
            }
            break;
          case 9:
            if( whichDay == DIFF_DAY ) {
              if ( svRecObj.BuySell.equals("B") ) // Buy
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvFxOLSd" ); //fwd
              else
                gltmp = ( GLAcctObj )hm_FeeType.get( "SvFxOSSd" ); //sell
            } else {
              if ( svRecObj.BuySell.equals("B") )
              gltmp = ( GLAcctObj )hm_FeeType.get( "SvFxOLTd" ); //Buy
              else
              gltmp = ( GLAcctObj )hm_FeeType.get( "SvFxOSTd" ); //sell
            }
            break;

          default:
            break;

        }

        glT1 = gltmp.GLAcctType1;

        glExp = glObj1;
        glExp.setValue( 9, gltmp.GLAcct1ID );

        glAs = glObj2;
        glAs.setValue( 9, gltmp.GLAcct2ID );

        double glAcct1Amt = 0.0, glAcct2Amt = 0.0;
        if( nativeAmt > 0.0 ) {
          glAcct1Amt = Math.abs( nativeAmt );
          glAcct2Amt = Math.abs( nativeAmt ) * -1.0;
        } else {
          glAcct1Amt = Math.abs( nativeAmt );
          glAcct2Amt = nativeAmt;
        }

        // A zero amount saves nothing here, though the accounts set above remain on both lines.
        if( nativeAmt != 0.0 ) {
          glExp.setValue( 18,
                                Double.toString( glAcct1Amt ) );

          glAs.setValue( 18,
                               Double.toString( glAcct2Amt ) );

          saveGLEntry( glPS, glExp, glAs );
        }
    } catch ( Exception e ) {
      // The locals are dropped and the exception goes back to the caller unchanged.
      gltmp = null;
      glExp = null;
      glAs = null;
      throw e;
    }

    glT1 = null;
    glExp = null;
    glAs = null;

    return 0;
  }


  /**
   * Inserts expGL and then asGL through the one prepared statement; a non-duplicate SQL error on
   * the first line stops before the second is inserted.
   */
  private final void saveGLEntry( PreparedStatement glPS,
                                  GeneralLedger expGL, GeneralLedger asGL ) throws Exception {
      GeneralLedger glTmp = null;
      int i = 0, loopCnt = 2;
      try{
        for( i=0; i< loopCnt; ++i ) {
          switch( i ) {
            case 0: glTmp = expGL; break;
            case 1: glTmp = asGL; break;
            default: break;
          }
          try{
            // Every line gets the run's record key and a new unique number in field 2, so a retry
            // of the same line never reuses its key.
            glTmp.setValue( 1, recKey1_str );
            glTmp.setValue( 2, Long.toString( uIF.getUniqNum() ) );
            glTmp.setPrepareValues( glPS );
            dbIF.executePrepareUpdate( glPS );
            // glTmp is cleared only after a successful insert, so in the catch it still refers to
            // the line that failed and processDupKey receives that line.
            glTmp = null;
          } catch( SQLException sqle ) {
            try{
              // Only error code 1062, returned as -1062, leads to a retry; any other SQL error is
              // printed and rethrown to the caller.
              short ret = processError( sqle );
              switch( ret ) {
                case -1062:
                  processDupKey( ( Object )glTmp, glPS );
                break;
                default:
                  System.err.println( "SVprocStaticOpenObj(" + threadNo + "):saveGLEntry(): " + sqle.toString() );
                  throw sqle;
              }
            } catch( Exception e ) {
              System.err.println( "SVprocStaticOpenObj(" + threadNo + "):saveGLEntry(): " + e.toString() );
              throw e;
            }
          }
        }
      } catch( Exception e ) {
          System.err.println( "SVprocStaticOpenObj(" + threadNo + "):saveGLEntry(): " + e.toString() );
          throw e;
      }
  }

  /**
   * Returns -1 without inserting when the object is none of the three known record types, and 1
   * after a successful insert; saveGLEntry does not read the result.
   */
  private final short processDupKey( Object recObj, PreparedStatement ps ) throws Exception
  {
      boolean loopFlg = true;
      short loopCnt = 0;

      try{
        GeneralLedger glUpdObj = null;
        RealizedTrade rtUpdObj = null;
        OpenTradeTmp otUpdObj = null;

        if( recObj instanceof GeneralLedger ) {
          glUpdObj = ( GeneralLedger )recObj;
        } else if( recObj instanceof RealizedTrade ) {
          rtUpdObj = ( RealizedTrade )recObj;
        } else if( recObj instanceof OpenTradeTmp ) {
          otUpdObj = ( OpenTradeTmp )recObj;
        } else {
          return -1 ;
        }

        // Each attempt draws a new key for field 2 and binds the whole record again; ledger lines
        // also get a fixed note in field 28.
        while( loopFlg ) {
          if( glUpdObj != null ) {
            glUpdObj.setValue( 2, Long.toString( uIF.getUniqNum() ) );
            glUpdObj.setValue( 28, "System: Settlement Value" );
            glUpdObj.setPrepareValues( ps );
          } else if( rtUpdObj != null ) {
            rtUpdObj.setValue( 2, Long.toString( uIF.getUniqNum() ) );
            rtUpdObj.setPrepareValues( ps );
          } else if( otUpdObj != null ) {
            otUpdObj.setValue( 2, Long.toString( uIF.getUniqNum() ) );
            otUpdObj.setPrepareValues( ps );
          }
          try{
             dbIF.executePrepareUpdate( ps );
             loopFlg = false;
          } catch( SQLException sqle ) {
              short ret = processError( sqle );
              switch( ret ) {
                case -1062:
                  // loopCnt counts failed attempts from 0, so duplicates on attempts 1 to 7 retry
                  // and a duplicate on the 8th attempt, when loopCnt is 7, is rethrown.
                  if( loopCnt > 6 ) {
                    System.err.println( "SVprocStaticOpenObj:processDupKey(): Duplicate RecKey Error!" );
                    throw sqle;
                  }
                  break;
                default:
                  // Any error other than a duplicate key ends the retries at once.
                  throw sqle;
              }
          }
          ++loopCnt;
        }
      } catch( Exception e ) {
        throw e;
      }

      return 1;
  }

  /**
   * Folds the driver's error code into two outcomes: code 1062 becomes -1062, and every other
   * code, such as 0, becomes -1.
   */
  private final short processError( SQLException sqle )
  {
      int errCode = 0;
      errCode = ( ( sqle.getErrorCode() ) * ( -1 ) );
      if( errCode == -1062 )
        return -1062;
      else
        return -1;
  }

}
