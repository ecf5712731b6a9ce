package com.ralnefen.srvBusObj;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.utilObj.UniqIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 *       Worker Thread creating the mark to market GL Entries for a list of traders
 */
public final class MtmTradersObj implements Runnable {

	// Declare Variables
	protected MarkToMktObj rtParent = null;
	protected HashMap hm_FeeType = null;
	protected long recKey1 = 0;
	protected String recKey1_str = null;
	protected DbIF dbIF = null;
	protected UniqIF uIF = null;
	private int threadNo = 0;
	private String traderList = null;
	private Date procDate = null;
	private Date dateMinusOne = null;
	private Date datePlusOne = null;
	private String beforeDateStr = null;
	protected String currDateStr = null;
	private String afterDateStr = null;
	private String sqlAfterDateStr = null;
	/**
	 * The GL objects and the FinalRec slots are reused for every row, so one instance must run on
	 * only one thread.
	 */
	private final GeneralLedger glObj1 = new GeneralLedger();
	private final GeneralLedger glObj2 = new GeneralLedger();
	private final FinalRec t1 = new FinalRec();
	private final FinalRec t2 = new FinalRec();
	private final FinalRec t3 = new FinalRec();
	private final FinalRec tmpRec = new FinalRec();
	private int totGLErr = 0;
	private int totKeyMapErr = 0;
	private int totRecProc = 0;
	private int totRecSel = 0;
	private int totVarAmtZero = 0;
	private static final boolean ADD_TO_TOTALS = true;
	/**
	 * Each worker owns its formatters. SimpleDateFormat is not thread-safe and must not be shared
	 * between threads.
	 */
	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");


	/**
	 *       This is the constructor for the <code>MtmTradersObj</code>
	 *       object.
	 *
	 * @param rtParent Parent Process to this thread
	 * @param recKey1 The first record key for GL Keys
	 * @param uIF The unique id handler
	 * @param dbIF The database interface instance
	 * @param threadNo The Number designation of the current thread
	 * @param traderList The list of traders whose financial transactions will be processed
	 * @param procDate The period start date being processed
	 * @param dateMinusOne Process period start date minus 1 day
	 * @param datePlusOne Process period start date plus 1 day
	 * @exception java.lang.Exception Thrown if an exception fails object instantiation
	 */
	public MtmTradersObj(MarkToMktObj rtParent, long recKey1, UniqIF uIF, DbIF dbIF, 
			int threadNo, String traderList, Date procDate, Date dateMinusOne, Date datePlusOne) throws Exception { 
		
		try {
			// Initialize variables
			this.rtParent = rtParent;
			this.recKey1 = recKey1;
			this.threadNo = threadNo;
			this.dbIF = dbIF;
			this.uIF = uIF;
			this.traderList = traderList;
			this.procDate = procDate;
			this.dateMinusOne = dateMinusOne;
			this.datePlusOne = datePlusOne;
			beforeDateStr = rtParent.getBeforeDateStr();
			currDateStr = rtParent.getCurrDateStr();
			afterDateStr = rtParent.getAfterDateStr();
			sqlAfterDateStr = rtParent.getSqlAfterDateStr();
			recKey1_str = Long.toString(recKey1);
			hm_FeeType = rtParent.getFeeTypeMap();

			String debugMsg = "MtmTradersObj(" + threadNo + "): traderList = " + traderList; 
			Debug.println(debugMsg);
			debugMsg = null;
		} catch (Exception e) {
			// The failure is reported to the parent before it is rethrown, so the parent sees -1
			// even though this object was never created.
			System.err.println("MtmTradersObj(" + threadNo + "): Exception = " + e.toString());
			setResultVar(threadNo, -1);
			throw e;
		}
	}

	/**
	 *       This method stores the result code and the totals of the
	 * thread in the parent process.
	 */
	private final void setResultVar(int threadNo, int result){

		// Only threads 1 and 2 report to the parent. Any other threadNo records neither result nor
		// totals. The totals sent are the counters as they stand at the call.
		switch (threadNo) {
			case 1:
				rtParent.setTraderResult_T1(result);
				rtParent.setTraderTotals_T1(totRecSel, totRecProc, totKeyMapErr, totGLErr, totVarAmtZero);
				break;
			case 2:
				rtParent.setTraderResult_T2(result);
				rtParent.setTraderTotals_T2(totRecSel, totRecProc, totKeyMapErr, totGLErr, totVarAmtZero);
				break;
			default:
				break;
		}
	}

	/**
	 *       This method run the selected traders financial transactions
	 */
	@Override
	public void run() {
		
		try {
			processFinalRecs();
			setResultVar(threadNo, 1);
			return;
		} catch (Exception e) {
			setResultVar(threadNo, -1);
			return;
		}
	}

	/**
	 *       This methods creates the MTM GL Entries for Financial Records
	 *
	 *	@exception com.ralnefen.msgObj.JMSException Thrown if a JMS message has errors
	 *	@exception java.lang.Exception Thrown if a unspecified error has occurred
	 */
	private final void processFinalRecs() throws JMSException, Exception {

        // Declare Variables
        String sqlStr = null;
		PreparedStatement ps = null;
		Statement stmt = null;
		ResultSet results =  null;
		PreparedStatement glPS = null;
		Exception procErr = null;
		
		// traderList is appended straight after the TraderIdentID column, so it must be a complete
		// condition on that column. Dates are kept from beforeDateStr to sqlAfterDateStr, both
		// ends included. The triple self-join repeats rows that share trade and instrument fields,
		// and the GROUP BY reduces the output to one row per trade number, trader and date.
		try {
			boolean ret1 = false;
			boolean ret2 = false;
			boolean ret3 = false;

			// Build Select
			sqlStr = "SELECT MTM1.Date, MTM1.TradeNum, MTM1.TradeAcctNumID, MTM1.TradeAcctNum, " +
					"MTM1.TraderIdentID, MTM1.TraderIdent, MTM1.EntShortNameID, MTM1.OpenQty, MTM1.InstrumentID, MTM1.IShortName, " +
					"MTM1.IMultiplier, MTM1.TradeCurrCodeID, MTM1.IsUnrTaxable, MTM1.InstrTypeCodeID, MTM1.DecimalPrice, " +
					"MTM1.ContractMonth, MTM1.ContractYear, MTM1.PutCall, MTM1.StrikePrice, MTM1.SettleDate, MTM1.SettlePrice, " +
					"MTM1.MtmCalc, MTM1.TaxClassID " +
					"FROM  MtmTraderTmp MTM1, MtmTraderTmp MTM2, MtmTraderTmp MTM3 " +
					"WHERE MTM1.TraderIdentID " + traderList + " " +
					"AND MTM1.Date >= '" + beforeDateStr + "' AND MTM1.Date <= '" + sqlAfterDateStr + "' " +
					"AND MTM1.TradeNum = MTM2.TradeNum AND MTM1.TradeNum = MTM3.TradeNum " +
					"AND ( (MTM1.DATE = MTM2.DATE AND MTM1.DATE = MTM3.DATE)  " +
					"OR (MTM1.DATE IS NULL AND MTM2.DATE IS NULL AND MTM3.DATE IS NULL)) " +
					"AND (MTM1.EntShortNameID = MTM2.EntShortNameID  AND MTM1.EntShortNameID = MTM3.EntShortNameID) " +
					"AND (MTM1.InstrumentID = MTM2.InstrumentID  AND MTM1.InstrumentID = MTM3.InstrumentID) " +
					"AND (MTM1.InstrTypeCodeID = MTM2.InstrTypeCodeID  AND MTM1.InstrTypeCodeID = MTM3.InstrTypeCodeID) " +
					"AND (MTM1.ContractMonth = MTM2.ContractMonth  AND MTM1.ContractMonth = MTM3.ContractMonth) " +
					"AND (MTM1.ContractYear = MTM2.ContractYear  AND MTM1.ContractYear = MTM3.ContractYear) " +
					"AND (MTM1.PutCall = MTM2.PutCall  AND MTM1.PutCall = MTM3.PutCall) " +
					"AND ( (MTM1.SettleDate IS NULL AND MTM2.SettleDate IS NULL  AND MTM3.SettleDate IS NULL)  " +
					"OR (MTM1.SettleDate = MTM2.SettleDate AND " +
					"     MTM1.SettleDate = MTM3.SettleDate)) " +

					"GROUP BY MTM1.TradeNum, MTM1.TraderIdentID, MTM1.Date;";

			glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());

			// Process Final Records with PreparedStatements
			ps = dbIF.openPrepareConn(sqlStr);

			// Execute Results
			results = dbIF.executePrepareQuery(ps);

			// Process Records
			t1.clearFields();
			t2.clearFields();
			t3.clearFields();
			// The counters are reset here, and totRecSel counts every row read from the result
			// set.
			totGLErr = 0;
			totKeyMapErr = 0;
			totVarAmtZero = 0;
			totRecProc = 0;
			totRecSel = 0;

			// Rows are read up to three at a time. Consecutive rows with the same TradeNum and
			// TraderIdentID are one trade seen on different dates, and they are posted together so
			// each one's variance is taken against its neighbour.
			while (true) {
	
				// t1 is only filled on entry when the previous pass left an unmatched row in it.
				// In that case no new row is read for it, so that row is not lost.
				if (t1.TradeNum == null) {
					ret1 = results.next();
					if (ret1 == false)
						break;
					totRecSel++;

					// Transfer to t1
					t1.populateValues(results);
				} 

				// Get Second record in pair
				ret2 = results.next();
				if (ret2 == false && t1.TradeNum == null)
					break;
				// Transfer to t2 if results not empty
				if (ret2 == true) {
					totRecSel++;
					t2.populateValues(results);
				}

				// Get Third record in pair
				ret3 = results.next();
				if (ret3 == false && t1.TradeNum == null)
					break;
				if (ret3 == true) {
					totRecSel++;

					// Transfer to t3
					t3.populateValues(results);
				}

				// Compare the Trade Numbers of each record
				if (t1.TradeNum != null && t2.TradeNum == null && t3.TradeNum == null) {
					// Account for the last record
					makeGLEntry(glPS, t1, null, null);
					// t1 is the only row left, so the result set is used up and the loop can end.
					break;
				} else if (t1.TradeNum.compareTo(t2.TradeNum) == 0 && t1.TraderIdentID == t2.TraderIdentID) {

					// Correction were found on trade account

					// Determine if a third correction was found
					if (t3.TradeNum != null && t2.TradeNum.compareTo(t3.TradeNum) == 0 && t2.TraderIdentID == t3.TraderIdentID) {

						// Second correction for account found
						makeGLEntry(glPS, t1, t2, t3);
						t1.clearFields();
						t2.clearFields();
						t3.clearFields();
						continue;
					} else {

						// No second correction for account found
						makeGLEntry(glPS, t1, t2, null);
						// t3 belongs to another trade, so it moves to t1 and starts the next
						// group. Without the copy, that row would be skipped.
						if (t3.TradeNum != null) {
							t1.clearFields();
							t1.copyValues(t3);
							t2.clearFields();
							t3.clearFields();
							continue;
						}
						break;
					}
				} else if (t3.TradeNum != null && t2.TradeNum.equals(t3.TradeNum) && t2.TraderIdentID == t3.TraderIdentID ) {

					// No second correction for account found
					makeGLEntry(glPS, t1, null, null);
					t1.clearFields();
					// t1 was posted on its own. The next row is read into t1 to see whether it is
					// a third date for the t2/t3 trade.
					ret1 = results.next();
					if (ret1 == false) {

						// Process (t2, t3)
						makeGLEntry(glPS, t2, t3, null);
						t2.clearFields();
						t3.clearFields();
						break;
					}
					totRecSel++;
					t1.populateValues(results);
					// If the new row does not match t2, t2 and t3 are posted as a pair. t1 keeps
					// the new row for the next pass.
					if (t2.TradeNum.equals(t1.TradeNum) && t2.TraderIdentID == t1.TraderIdentID) {
						// correction found for trade
						// Process (t2, t3, t1)
						makeGLEntry(glPS, t2, t3, t1);
						t1.clearFields();
						t2.clearFields();
						t3.clearFields();
						continue;
					} else {
						// correction not found for trade
						// Process (t2, t3)
						makeGLEntry(glPS, t2, t3, null);
						t2.clearFields();
						t3.clearFields();
					}

				} else {
					// No corrections for account found
					// Process Uncorrected Entries
					// Process each non empty record
					if (t1.TradeNum != null)
						makeGLEntry(glPS, t1, null, null);
					if (t2.TradeNum != null)
						makeGLEntry(glPS, t2, null, null);
					// t3 may pair with the next row, so it moves to t1 for the next pass.
					t1.clearFields();
					if (t3.TradeNum != null)
						t1.copyValues(t3);
					t2.clearFields();
					t3.clearFields();
				}

			}
		} catch (Exception e) {
			// Errors are logged and rethrown after the closes below have run, so run() sees the
			// failure.
			System.err.println("MtmtTradersObj:processFinalRecs(): " + e.toString());
			procErr = e;
		}

		// Close Handlers
		if (results != null) {
			try {
				dbIF.closeResultSet(results);
			} catch (Exception e) {}
			results = null;
		}
		if (stmt != null) {
			try {
				dbIF.closeStatement(stmt);
			} catch (Exception e) {}
			stmt = null;
		}
		if (ps != null) {
			try {
				dbIF.closePrepareStatement(ps);
			} catch (Exception e) {}
			ps = null;
		}
		if (glPS != null) {
			try {
				dbIF.closePrepareStatement(glPS);
			} catch (Exception e) {}
			glPS = null;
		}
		if (procErr != null)
			throw procErr;
	}


	/**
	 *       This method creates the GL Entries based on the contents of the financial
	 * records.
	 *
	 * @exception java.lang.Exception Thrown if a unspecified error has occurred
	 */	
	private final int makeGLEntry(PreparedStatement glPS, FinalRec f1, FinalRec f2, FinalRec f3) throws Exception {

		// Process all records
		if (f1 != null && f2 != null && f3 != null) {

			// Process both correction entries
			f2.VarAmount = f2.MtmCalc - f1.MtmCalc;
			f3.VarAmount = f3.MtmCalc - f2.MtmCalc;

			// Create GL Entries
			createGLEntry(glPS, f2, 2, true);
			createGLEntry(glPS, f3, 2, true);

		} else if (f1 != null && f2 != null) {

			// Process Corrections with varamount zero
			if (f1.Date1.equals(dateMinusOne) && f2.Date1.equals(procDate)) {

				// Naturial change to first correction
				f2.VarAmount = f2.MtmCalc - f1.MtmCalc;

				// Reverse the solely first correction
				if (datePlusOne != null) {
					// tmpRec is a copy, so giving it the next day's date and a reversing amount
					// leaves f2 unchanged. Example: f1 100 on dateMinusOne and f2 130 on procDate
					// post +30 on f2 and -130 effective datePlusOne.
					tmpRec.clearFields();
					tmpRec.copyValues(f2);
					tmpRec.setEffectDate(datePlusOne);
					tmpRec.VarAmount = 0.00D - f2.MtmCalc;
					createGLEntry(glPS, tmpRec, 2, true);
				}

				// Modify 1st entry to 0
				f1.VarAmount = 0.00D;
				// Only f2 is posted. The zero set on f1 just marks it as having no entry.
				createGLEntry(glPS, f2, 2, true);

			} else if (f1.Date1.equals(procDate) && f2.Date1.equals(dateMinusOne)) {

				// Natural change to first correction
				f1.VarAmount = f1.MtmCalc - f2.MtmCalc;

				// Reverse the only first correction
				if (datePlusOne != null) {
					tmpRec.clearFields();
					tmpRec.copyValues(f1);
					tmpRec.setEffectDate(datePlusOne);
					tmpRec.VarAmount = 0.00D - f1.MtmCalc;
					createGLEntry(glPS, tmpRec, 2, true);
				}

				// Modify 2nd entry to 0
				f2.VarAmount = 0.00D;
				// This mirrors the case above with the order of the two records swapped.
				createGLEntry(glPS, f1, 2, true);
			} else if (datePlusOne != null && f1.Date1.equals(procDate) && f2.Date1.equals(datePlusOne)) {

				// Natural Change to first correction
				f2.VarAmount = f2.MtmCalc - f1.MtmCalc;

				// Accomodate off day correction
				f1.VarAmount = f1.MtmCalc - 0.00D;

				// Create GL Entries
				createGLEntry(glPS, f1, 2, true);
				// On procDate and datePlusOne, the first record posts its whole mark and the
				// second posts the change. Example: 100 then 130 gives +100 and +30.
				createGLEntry(glPS, f2, 2, true);
				
			} else if (datePlusOne != null && f1.Date1.equals(datePlusOne) && f2.Date1.equals(procDate)) {

				// Natural change to first correction
				f1.VarAmount = f1.MtmCalc - f2.MtmCalc;

				// Accomodate off day correction
				f2.VarAmount = f2.MtmCalc - 0.00D;

				// Create GL Entries
				createGLEntry(glPS, f1, 2, true);
				createGLEntry(glPS, f2, 2, true);
			}

		} else {

			// Only one entry
			if (f1.Date1.equals(dateMinusOne)) {

				// First archived entry, print default amount
				f1.VarAmount = 0.00D - f1.MtmCalc;
				// A record from the day before is reversed in full and dated procDate. Example:
				// MtmCalc 80 posts -80.
				f1.setEffectDate(procDate);
				createGLEntry(glPS, f1, 1, true);

			} else if (f1.Date1.equals(procDate)) {

				// Current record, print default amount
				f1.VarAmount = f1.MtmCalc - 0.00D;

				// Reverse the amount on the following day
				if (datePlusOne != null) {
					// A current-day mark posts in full and is undone on datePlusOne. Without a
					// datePlusOne, only the forward entry is made.
					tmpRec.clearFields();
					tmpRec.copyValues(f1);
					tmpRec.VarAmount = 0.00D - f1.MtmCalc;
					tmpRec.setEffectDate(datePlusOne);
					createGLEntry(glPS, tmpRec, 1, true);
				}
				createGLEntry(glPS, f1, 1, true);

			} else if (afterDateStr != null && datePlusOne != null && f1.Date1.equals(datePlusOne)) {
				
				// Accomodate off day entry correction
				f1.VarAmount = f1.MtmCalc - 0.00D;
				// A record dated only on datePlusOne posts its full mark. This needs both
				// afterDateStr and datePlusOne to be set.
				createGLEntry(glPS, f1, 1, true);

			}
		}

		// The result is always 0. Cases that match no date branch post nothing.
		return 0;
	}

	/**
	 *       This method processes the GL entry file information for a particular trader
	 *
	 * @param glPS The prepare statement interface instance
	 * @param fRec The FinalRec object containing the current financial rec info
	 * @param entryType The type of GL entry
	 * @param addToTotals a boolean flag indicaing if totaling is applicable
     *
	 * @exception java.lang.Exception Thrown if a unspecified error has occurred
	 */
	private final void createGLEntry(PreparedStatement glPS, FinalRec fRec, int entryType,  
							  boolean addToTotals) throws Exception {

		// Create GL Entry and insert into temporary table
		try {

			// Populate GL Object 1
			glObj1.clearFlds();
			// Both objects are cleared because they are reused. glObj1 receives these common fields
			// and glObj2 a copy of them.
			glObj2.clearFlds();			
			String entryDate = dateTimeFormatter.format(new Date());
			String effectDate = dateDBFormatter.format(fRec.Date1);
			glObj1.setValue(15, effectDate);
			glObj1.setValue(16, entryDate);
			glObj1.setValue(5, "MM");
			glObj1.setValue(12, "1");
			glObj1.setValue(6, fRec.TradeNum);
			glObj1.setValue(8, "1");
			glObj1.setValue(10, Integer.toString(fRec.TraderIdentID));
			glObj1.setValue(20, Integer.toString(fRec.TradeCurrCodeID));
			glObj1.setValue(11, Integer.toString(fRec.TaxClassID));
			glObj1.setValue(24, "true");
			long JeNum = uIF.getUniqNum();
			glObj1.setValue(3, Long.toString(JeNum));

			// Populate Taxable/Nontaxable
			if (fRec.IsUnrTaxable == true) {
				glObj1.setValue(25, "true");
			} else {
				glObj1.setValue(25, "false");
			}

			// Both lines of the entry carry its common fields.
			for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));
			// Populate GL Fields
			populateGLAcctInfo(glPS, fRec, glObj1, glObj2, addToTotals);

		} catch (Exception e) {
			System.err.println("MtmTradersObj(" + threadNo + "):createGLEntry(): Exception = " + e.toString());
			throw e;
		}
	}

	/**
	 *       This method populates the two general ledger accounts for a particular
	 * financial record.
	 *
	 * @param glPS The prepare statement interface instance
	 * @param fRec The FinalRec object containing the current financial rec info
	 * @param glObj1 The first GL Object declaration
	 * @param glObj2 The second GL Object declartion
	 * @param addToTotals a boolean flag indicaing if totaling is applicable
	 *
	 * @exception com.ralnefen.msgObj.JMSException Thrown if a JMS message has errors
	 * @exception java.lang.Exception Thrown if a unspecified error has occurred
	 */
	private final void populateGLAcctInfo(PreparedStatement glPS, FinalRec fRec, GeneralLedger glObj1, GeneralLedger glObj2, 
										  boolean addToTotals) 
			throws JMSException, Exception {

		try {
			GLAcctObj gltmp = null;
			GeneralLedger glExp = null;
			GeneralLedger glAs = null;

			// Determine GL account for Fee Type
			switch (fRec.InstrTypeCodeID) {
				case 8:
					if (fRec.OpenQty > 0.00D) {
						// An OpenQty of zero or less selects the short (…S) key. An
						// InstrTypeCodeID outside 2–9, or a key missing from the map, leaves gltmp
						// null, and reading GLAcctType1 then throws.
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFxL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFxS");
					break;
				case 9:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFxOL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFxOS");
					break;
				case 4:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFutL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFutS");
					break;
				case 5:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFutOL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmFutOS");
					break;
				case 6:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmCBL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmCBS");
					break;
				case 7:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmCBOL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmCBOS");
					break;
				case 2:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmEqL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmEqS");
					break;
				case 3:
					if (fRec.OpenQty > 0.00D) {
						gltmp = (GLAcctObj)hm_FeeType.get("MtmEqOL");
					} else
						gltmp = (GLAcctObj)hm_FeeType.get("MtmEqOS");
					break;
			}

			// Determine the GL account type for the two accounts
			String glT1 = gltmp.GLAcctType1;
			// For Ex/Inc, glObj1 takes GLAcct1ID as the expense/income side. For As/Li, the roles
			// swap, but glObj1 still takes GLAcct1ID. Any other type is counted as a key-map error
			// and returns without posting.
			if (glT1.equals("Ex") || glT1.equals("Inc")) {
				glExp = glObj1;
				glObj1.setValue(9, gltmp.GLAcct1ID);
				glAs = glObj2;
				glObj2.setValue(9, gltmp.GLAcct2ID);
			} else if (glT1.equals("As") || glT1.equals("Li")) {
				glExp = glObj2;
				glObj2.setValue(9, gltmp.GLAcct2ID);
				glAs = glObj1;
				glObj1.setValue(9, gltmp.GLAcct1ID);
			} else {
				// Invalid Key
				if (addToTotals)
					totKeyMapErr++;
				return;
			}

			// Determine the Amounts
			// Populate Expense/Liability & Income/Asset Accts
			double incAmt = 0.00D;
			double assetAmt = 0.00D;
			// The two legs always get opposite signs. Example: VarAmount 25 gives the expense side
			// 25.0 and the asset side -25.0, and -25 gives -25.0 and 25.0.
			if (fRec.VarAmount > 0.00D)  {
				incAmt = Math.abs(fRec.VarAmount);
				assetAmt = Math.abs(fRec.VarAmount) * (-1);
			} else if (fRec.VarAmount < 0.00D) {
				incAmt = Math.abs(fRec.VarAmount) * (-1);
				assetAmt = Math.abs(fRec.VarAmount);
			} else if (fRec.VarAmount == 0.00D && addToTotals)
			    totVarAmtZero++;

			// Populate Expense/Liability Account
			if (fRec.VarAmount != 0.00D) {
				glExp.setValue(18, Double.toString(incAmt));
				glAs.setValue(18, Double.toString(assetAmt));
				saveGLEntry(glPS, glExp, glAs);
			}
		} catch (Exception e) {

			System.err.println("MtmTradersObj(" + threadNo + "): populateGL():  Exception = " + e.toString());
			throw e;
		}
	}


	/**
	 *       This method inserts the expense and asset GL entries
	 *
	 * @exception java.lang.Exception Thrown if a unspecified error has occurred
	 */
	private final void saveGLEntry(PreparedStatement glPS, GeneralLedger expGL, GeneralLedger asGL) 
			throws Exception {

		// Declare Variables
		int loopCnt = 2;
		
		try {
			GeneralLedger glTmp = null;

			// Insert entries in correct order
			for (int i = 0; i < loopCnt; i++) {
				switch (i) {
					case 0:
						glTmp = expGL;
						break;
					case 1:
						glTmp = asGL;
						break;
				}
				try {

					// Populate rest of the fields
					glTmp.setValue(1, recKey1_str);
					glTmp.setValue(2, Long.toString(uIF.getUniqNum()));
					glTmp.setValue(28, "System: Unrealized P&L");
					// Populate the prepare statement with values
					glTmp.setPrepareValues(glPS);
					dbIF.executePrepareUpdate(glPS);
				} catch (SQLException sqle) {
					try {
						short ret = processError(sqle);
						// Only a duplicate key is retried, and it is retried with new keys. Any
						// other SQL error adds to totGLErr and is rethrown.
						if (ret == -1062)  {
							processDupKey(glTmp, glPS);
						} else {
							System.err.println("MtmTradersObj(" + threadNo + "):saveGLEntry(): " + sqle.toString());
							throw sqle;
						}
					} catch (Exception e) {
						System.err.println("MtmTradersObj(" + threadNo + "):saveGLEntry(): " + e.toString());
						totGLErr++;
						throw e;
					}
				}
			}
		} catch (Exception e) {
			System.err.println("MtmTradersObj(" + threadNo + "):saveGLEntry(): " + e.toString());
			throw e;
		}
	}					
	
	/**
	 *       This method handles duplicate key errors
	 *
	 * @param glTmp The GL Object being written
	 * @param ps The PreparedStatement handle
	 * @return An integer indicating the operation's success
	 *
	 * @exception java.lang.Exception Thrown if a unspecified error has occurred
	 */
	private final short processDupKey(GeneralLedger glTmp, PreparedStatement ps) throws Exception {

		// Declare Variables
		boolean loopFlg = true;
		short loopCnt = 0;

		// A new field-2 key is drawn before every attempt. The check runs before loopCnt is
		// incremented, so up to 8 attempts are made before a duplicate is rethrown.
		while (loopFlg) {

			// Get Unique ID for Key
			glTmp.setValue(2, Long.toString(uIF.getUniqNum()));

			// Attempt to write to DB
			try {
				glTmp.setPrepareValues(ps);
				dbIF.executePrepareUpdate(ps);
				loopFlg = false;
			} catch (SQLException sqle) {
				short ret = processError(sqle);
				if (ret == -1062) {
					// Duplicate Key Error, retry
					if (loopCnt > 6) {
						// Report Error and Exit
						System.err.println("MtmTradersObj(" + threadNo + "):processDupKey(): Duplicate RecKey Error!");
						throw sqle;
					}
				} else
					throw sqle;
			}
			loopCnt++;
		}
		return 1;
	}

	/**
	 *       This method handles SQLError Codes
	 *
	 * @param sqle The SQLException object/structure
	 * @return The error code
	 */
	private final short processError(SQLException sqle) {

		// Declare Variables
		int errCode = 0;		
	
		// Transform error into server error
		errCode = sqle.getErrorCode() * -1;

		if (errCode == -1062)
			return -1062;
		else
			return -1;
	}


}
