/*
 * Runs as one worker thread that turns mark-to-market rows from MtmAcctTmp for a set of trade
 * accounts into paired general-ledger rows. processFinalRecs reads the rows in result order
 * through a sliding window of up to three FinalRec objects and hands each run of rows sharing a
 * trade number and account to makeGLEntry, which derives a variance amount from the processing
 * date, the day before and the optional day after. createGLEntry and populateGLAcctInfo fill two
 * GeneralLedger lines with opposite-signed amounts on accounts chosen by instrument type and
 * position side. saveGLEntry inserts both lines through one prepared statement, retrying with new
 * ids on duplicate keys. Dates, the fee-type map and result reporting come from the parent
 * MarkToMktObj, and run reports success or failure plus the counters back to it by thread number.
 */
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

public final class MtmAcctsObj implements Runnable {
	// /////////////////////////////////////////////////////////////////////////
	// DATA
	protected MarkToMktObj rtParent = null;
	/**
	 * Fee-type key to GLAcctObj map taken from the parent; populateGLAcctInfo looks up keys such
	 * as "MtmEqL" or "MtmFxOS" in it.
	 */
	protected HashMap hm_FeeType = null;
	/**
	 * Written as field 1 of every ledger row, through its string form recKey1_str.
	 */
	protected long recKey1 = 0;
	protected String recKey1_str = null;

	protected DbIF dbIF = null;
	protected UniqIF uIF = null;

	/**
	 * Selects which parent setters setResultVar calls; only 1 and 2 report anything.
	 */
	private int threadNo = 0;

	/**
	 * Spliced verbatim after "MTM1.TradeAcctNumID " in the query, so it must be a complete SQL
	 * predicate fragment, such as an IN list.
	 */
	private String acctList = null;
	/**
	 * procDate, dateMinusOne and datePlusOne are compared with each row's Date1 to pick a variance
	 * case; a null datePlusOne turns off every T+1 entry.
	 */
	private Date procDate = null;
	private Date dateMinusOne = null;
	private Date datePlusOne = null;
	/**
	 * beforeDateStr and sqlAfterDateStr bound the query's date range; afterDateStr is only tested
	 * for null in makeGLEntry.
	 */
	private String beforeDateStr = null;
	protected String currDateStr = null;
	private String afterDateStr = null;
	private String sqlAfterDateStr = null;

	/**
	 * The two lines of one ledger entry, reused for every entry, which is why createGLEntry clears
	 * both first.
	 */
	private final GeneralLedger glObj1 = new GeneralLedger();
	private final GeneralLedger glObj2 = new GeneralLedger();

	/**
	 * t1 to t3 form the sliding window of rows; tmpRec carries the synthetic T+1 reversal so the
	 * real row keeps its own date and amount.
	 */
	private final FinalRec t1 = new FinalRec();
	private final FinalRec t2 = new FinalRec();
	private final FinalRec t3 = new FinalRec();
	private final FinalRec tmpRec = new FinalRec();

	/**
	 * Counters are zeroed at the start of processFinalRecs and passed to the parent by
	 * setResultVar.
	 */
	private int totGLErr = 0;
	private int totKeyMapErr = 0;
	private int totRecProc = 0;
	private int totRecSel = 0;
	private int totVarAmtZero = 0;

	private static final boolean ADD_TO_TOTALS = true;

	/**
	 * SimpleDateFormat is not thread-safe, so each worker instance keeps its own formatters.
	 */
	private final SimpleDateFormat dateDBFormatter = new SimpleDateFormat(
			"yyyy-MM-dd");
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(
			"MM/dd/yyyy HH:mm:ss");

	/**
	 * Copies the arguments and pulls the date strings and fee map from the parent; on failure it
	 * reports -1 for this thread, with all counters still zero, and rethrows.
	 */
	public MtmAcctsObj(MarkToMktObj rtParent, long recKey1, UniqIF uIF,
			DbIF dbIF, int threadNo, String acctList, Date procDate,
			Date dateMinusOne, Date datePlusOne) throws Exception {
		String debugMsg = null;

		try {
			this.rtParent = rtParent;
			this.recKey1 = recKey1;
			this.threadNo = threadNo;

			this.dbIF = dbIF;
			this.uIF = uIF;

			this.acctList = acctList;
			this.procDate = procDate;
			this.dateMinusOne = dateMinusOne;
			this.datePlusOne = datePlusOne;

			this.beforeDateStr = rtParent.getBeforeDateStr();
			this.currDateStr = rtParent.getCurrDateStr();
			this.afterDateStr = rtParent.getAfterDateStr();
			this.sqlAfterDateStr = rtParent.getSqlAfterDateStr();

			this.recKey1_str = Long.toString(recKey1);

			hm_FeeType = rtParent.getFeeTypeMap();

			debugMsg = "MtmAcctsObj(" + threadNo + "): acctList = " + acctList;
			Debug.println(debugMsg);
			debugMsg = null;
		} catch (Exception e) {
			System.err
					.println("MtmAcctsObj(" + threadNo + "): Exception = " + e);
			setResultVar(threadNo, -1);
			throw e;
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	// FUNCTIONS
	// ///////////////////////////////////////////////////////////////////////
	// setResultVar
	// ///////////////////////////////////////////////////////////////////////////
	private final void setResultVar(int threadNo, int result) {
		// Thread 1 reports to the A1 setters and thread 2 to the A2 setters; any other number
		// falls to the empty default, so its result and totals are dropped.
		switch (threadNo) {
		case 1:
			rtParent.setAcctResult_A1(result);
			rtParent.setAcctTotals_A1(totRecSel, totRecProc, totKeyMapErr,
					totGLErr, totVarAmtZero);
			break;
		case 2:
			rtParent.setAcctResult_A2(result);
			rtParent.setAcctTotals_A2(totRecSel, totRecProc, totKeyMapErr,
					totGLErr, totVarAmtZero);
			break;
		default:
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// run
	// ///////////////////////////////////////////////////////////////////////////
	public void run() {

		// Any exception becomes result -1 and is not thrown further, so the parent learns of
		// failure only through the result value.
		try {
			processFinalRecs();

			setResultVar(threadNo, 1);
		} catch (Exception e) {
			setResultVar(threadNo, -1);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// processFinalRecs
	// ///////////////////////////////////////////////////////////////////////////
	private final void processFinalRecs() throws JMSException, Exception {
		boolean ret1 = false;
		boolean ret2 = false;
		boolean ret3 = false;
		String sqlStr = null;

		PreparedStatement ps = null;
		Statement stmt = null;
		ResultSet results = null;

		PreparedStatement glPS = null;
		Exception procErr = null;

		try {
			// Joins MtmAcctTmp to itself three times on trade number and contract fields, and the
			// GROUP BY collapses the combinations to one row per trade number, account and date.
			// The loop below relies on rows for one trade and account arriving next to each other.
			sqlStr = "SELECT "
					+ " MTM1.Date, MTM1.TradeNum, MTM1.TradeAcctNumID, MTM1.TradeAcctNum, "
					+ " MTM1.TraderIdentID, MTM1.TraderIdent, "
					+ " MTM1.EntShortNameID, MTM1.OpenQty, MTM1.InstrumentID, "
					+ " MTM1.IShortName, MTM1.IMultiplier, MTM1.TradeCurrCodeID, "
					+ " MTM1.IsUnrTaxable, MTM1.InstrTypeCodeID, MTM1.DecimalPrice, "
					+ " MTM1.ContractMonth, MTM1.ContractYear, MTM1.PutCall, MTM1.StrikePrice, "
					+ " MTM1.SettleDate, MTM1.SettlePrice, MTM1.MtmCalc, MTM1.TaxClassID"
					+ " FROM "
					+ " MtmAcctTmp MTM1, MtmAcctTmp MTM2, MtmAcctTmp MTM3"
					+ " WHERE "
					+ " MTM1.TradeAcctNumID "
					+ acctList
					+ " "
					+ " AND MTM1.Date >= '"
					+ beforeDateStr
					+ "' AND MTM1.Date <= '"
					+ sqlAfterDateStr
					+ "'"
					+ " AND MTM1.TradeNum = MTM2.TradeNum"
					+ " AND MTM1.TradeNum = MTM3.TradeNum"
					+ " AND ( "
					+ "(MTM1.DATE = MTM2.DATE AND MTM1.DATE = MTM3.DATE) "
					+ " OR (MTM1.DATE IS NULL AND MTM2.DATE IS NULL AND MTM3.DATE IS NULL))"
					+ " AND (MTM1.EntShortNameID = MTM2.EntShortNameID  "
					+ "AND MTM1.EntShortNameID = MTM3.EntShortNameID)"
					+ " AND (MTM1.InstrumentID = MTM2.InstrumentID  "
					+ "AND MTM1.InstrumentID = MTM3.InstrumentID)"
					+ " AND (MTM1.InstrTypeCodeID = MTM2.InstrTypeCodeID  "
					+ "AND MTM1.InstrTypeCodeID = MTM3.InstrTypeCodeID)"
					+ " AND (MTM1.ContractMonth = MTM2.ContractMonth  "
					+ "AND MTM1.ContractMonth = MTM3.ContractMonth)"
					+ " AND (MTM1.ContractYear = MTM2.ContractYear  "
					+ "AND MTM1.ContractYear = MTM3.ContractYear)"
					+ " AND (MTM1.PutCall = MTM2.PutCall  "
					+ "AND MTM1.PutCall = MTM3.PutCall)"
					+ " AND ( "
					+ "(MTM1.SettleDate IS NULL AND MTM2.SettleDate IS NULL  "
					+ "AND MTM3.SettleDate IS NULL) "
					+ " OR (MTM1.SettleDate = MTM2.SettleDate AND "
					+ "     MTM1.SettleDate = MTM3.SettleDate))"
					+ " GROUP BY "
					+ "MTM1.TradeNum, MTM1.TradeAcctNumID, MTM1.Date;";

			// One insert statement is prepared up front and shared by every ledger row written in
			// this pass.
			glPS = dbIF.openPrepareConn(GeneralLedger.getInsertStmt());

			ps = dbIF.openPrepareConn(sqlStr);

			results = dbIF.executePrepareQuery(ps);

			t1.clearFields();
			t2.clearFields();
			t3.clearFields();

			totGLErr = 0;
			totKeyMapErr = 0;
			totVarAmtZero = 0;
			totRecProc = 0;
			totRecSel = 0;

			// Read the MtmAcctTmp rows and create the GeneralLedger records
			while (true) {

				// t1 is refilled only when empty, because a row carried over from the previous
				// window may already sit there.
				if (t1.TradeNum == null) {
					ret1 = results.next();
					if (!ret1) {
						break;
					}
					totRecSel++;
					t1.populateValues(results);
				}

				ret2 = results.next();
				// End of data with nothing held in t1 means every row has been handled.
				if (!ret2 && t1.TradeNum == null) {
					break;
				}
				if (ret2) {
					totRecSel++;
					t2.populateValues(results);
				}

				ret3 = results.next();
				if (!ret3 && t1.TradeNum == null) {
					break;
				}
				if (ret3) {
					totRecSel++;
					t3.populateValues(results);
				}

				// Only t1 holds a row, which happens at the end of the result set, so it is
				// written alone and the loop ends.
				if (t1.TradeNum != null && t2.TradeNum == null
						&& t3.TradeNum == null) {
					makeGLEntry(glPS, t1, null, null);
					break;
				} else if (t1.TradeNum.compareTo(t2.TradeNum) == 0
						&& t1.TradeAcctNumID == t2.TradeAcctNumID) { // consecutive
					// TradeNum
					if (t3.TradeNum != null
							&& t2.TradeNum.compareTo(t3.TradeNum) == 0
							&& t2.TradeAcctNumID == t3.TradeAcctNumID) {
						// Three consecutive rows of one trade and account, for example dates T-1,
						// T and T+1, are handled as one group and the window is emptied.
						makeGLEntry(glPS, t1, t2, t3);
						t1.clearFields();
						t2.clearFields();
						t3.clearFields();
					} else {
						// Only t1 and t2 match; if t3 holds a row it moves to t1 to start the next
						// window, otherwise the data is exhausted.
						makeGLEntry(glPS, t1, t2, null);
						if (t3.TradeNum != null) {
							t1.clearFields();
							t1.copyValues(t3);
							t2.clearFields();
							t3.clearFields();
						} else
							break;
					}
				} else if (t3.TradeNum != null
						&& t2.TradeNum.equals(t3.TradeNum)
						&& t2.TradeAcctNumID == t3.TradeAcctNumID) { // consecutive
					// TradeNum
					makeGLEntry(glPS, t1, null, null);
					t1.clearFields();

					ret1 = results.next();
					if (!ret1) {
						makeGLEntry(glPS, t2, t3, null);
						t2.clearFields();
						t3.clearFields();
						break;
					}
					totRecSel++;
					t1.populateValues(results);

					if (t2.TradeNum.equals(t1.TradeNum)
							&& t2.TradeAcctNumID == t1.TradeAcctNumID) {
						// Passed in read order t2, t3, t1 so makeGLEntry subtracts each row from
						// the one read before it.
						makeGLEntry(glPS, t2, t3, t1);
						t1.clearFields();
						t2.clearFields();
						t3.clearFields();
					} else {
						// The row just read stays in t1 and starts the next window, since the loop
						// refills t1 only when it is empty.
						makeGLEntry(glPS, t2, t3, null);
						t2.clearFields();
						t3.clearFields();
					}
				} else {
					// must not be consecutive TradeNum's
					if (t1.TradeNum != null) { // make single gl entries
						// No two adjacent rows match, so each held row is written alone.
						makeGLEntry(glPS, t1, null, null);
					}
					if (t2.TradeNum != null) {
						makeGLEntry(glPS, t2, null, null);
					}
					t1.clearFields();
					if (t3.TradeNum != null) {
						// t3 may pair with the next row, so it starts the next window.
						t1.copyValues(t3);
					}
					t2.clearFields();
					t3.clearFields();
				}
			} // end of scroll records /////////////////
		} catch (Exception e) {
			System.err.println("MtmtAcctsObj:processFinalRecs(): " + e);
			// The error is held so the result set and statements below are closed before it is
			// rethrown.
			procErr = e;
		}

		if (results != null) {
			try {
				// Close failures are swallowed so one failing close does not stop the others.
				dbIF.closeResultSet(results);
			} catch (Exception e) {
			}
			results = null;
		}

		if (stmt != null) {
			try {
				dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;
		}

		if (ps != null) {
			try {
				dbIF.closePrepareStatement(ps);
			} catch (Exception e) {
			}
			ps = null;
		}

		if (glPS != null) {
			try {
				dbIF.closePrepareStatement(glPS);
			} catch (Exception e) {
			}
			glPS = null;
		}

		// Rethrown last so run reports -1 for this thread.
		if (procErr != null) {
			throw procErr;
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// makeGLEntry
	// /////////////////////////////////////////////////////////////////////////
	private final int makeGLEntry(PreparedStatement glPS, FinalRec f1,
			FinalRec f2, FinalRec f3) throws Exception {
		// Each variance is a row's MtmCalc minus the row before it, and the first row gets no
		// entry; MtmCalc 100, 130, 125 gives VarAmount 30 and -5.
		if (f1 != null && f2 != null && f3 != null) { // Process all three
			f2.VarAmount = f2.MtmCalc - f1.MtmCalc;
			f3.VarAmount = f3.MtmCalc - f2.MtmCalc;
			createGLEntry(glPS, f2, 2, ADD_TO_TOTALS);
			createGLEntry(glPS, f3, 2, ADD_TO_TOTALS);

		} else if (f1 != null && f2 != null) { // Process middle and end record
			// Day before then processing day: the entry is the day's change, and with a T+1 date a
			// copy dated T+1 reverses the full value; f1 100 and f2 130 give 30 on procDate and
			// -130 on T+1.
			if (f1.Date1.equals(dateMinusOne) && f2.Date1.equals(procDate)) {
				f2.VarAmount = f2.MtmCalc - f1.MtmCalc;
				if (this.datePlusOne != null) { // create a gl entry to remove
					// varAmt on T+1
					tmpRec.clearFields();
					tmpRec.copyValues(f2);

					tmpRec.setEffectDate(datePlusOne);
					tmpRec.VarAmount = (0 - f2.MtmCalc);

					createGLEntry(glPS, tmpRec, 2, ADD_TO_TOTALS);
				}
				f1.VarAmount = 0;
				createGLEntry(glPS, f2, 2, ADD_TO_TOTALS);
			} else if (f1.Date1.equals(procDate)
					&& f2.Date1.equals(dateMinusOne)) {
				// Same as the case above with the two rows in the other order.
				f1.VarAmount = f1.MtmCalc - f2.MtmCalc;
				if (this.datePlusOne != null) { // create a gl entry to remove
					// varAmt on the T+1
					tmpRec.clearFields();
					tmpRec.copyValues(f1);
					tmpRec.setEffectDate(datePlusOne);
					tmpRec.VarAmount = (0 - f1.MtmCalc);

					createGLEntry(glPS, tmpRec, 2, ADD_TO_TOTALS);
				}
				f2.VarAmount = 0;
				createGLEntry(glPS, f1, 2, ADD_TO_TOTALS);
			} else if (this.datePlusOne != null && f1.Date1.equals(procDate)
					&& f2.Date1.equals(datePlusOne)) {
				// Processing day then T+1: the processing-day row books its full value and the T+1
				// row books the change; f1 100 and f2 130 give 100 and 30. A pair whose dates fit
				// none of these four cases writes nothing.
				f2.VarAmount = f2.MtmCalc - f1.MtmCalc;
				f1.VarAmount = f1.MtmCalc - 0;
				createGLEntry(glPS, f1, 2, ADD_TO_TOTALS);
				createGLEntry(glPS, f2, 2, ADD_TO_TOTALS);
			} else if (this.datePlusOne != null
					&& f1.Date1.equals(datePlusOne) && f2.Date1.equals(procDate)) {
				f1.VarAmount = f1.MtmCalc - f2.MtmCalc;
				f2.VarAmount = f2.MtmCalc - 0;
				createGLEntry(glPS, f1, 2, ADD_TO_TOTALS);
				createGLEntry(glPS, f2, 2, ADD_TO_TOTALS);
			}
		} else { // process end record
			// A lone day-before row is reversed in full on procDate; MtmCalc 80 gives VarAmount
			// -80 dated procDate.
			if (f1.Date1.equals(dateMinusOne)) {
				// AT the date right before processDate, must remove all values
				// on procDate
				f1.VarAmount = 0 - f1.MtmCalc;
				f1.setEffectDate(procDate);
				createGLEntry(glPS, f1, 1, ADD_TO_TOTALS);
			} else if (f1.Date1.equals(procDate)) {
				f1.VarAmount = f1.MtmCalc - 0;
				if (this.datePlusOne != null) { // create a gl entry to remove
					// varAmt on the T+1
					tmpRec.clearFields();
					tmpRec.copyValues(f1);
					tmpRec.VarAmount = (0 - f1.MtmCalc);
					tmpRec.setEffectDate(datePlusOne);
					createGLEntry(glPS, tmpRec, 1, ADD_TO_TOTALS);
				}
				createGLEntry(glPS, f1, 1, ADD_TO_TOTALS);
			} else if (this.afterDateStr != null && this.datePlusOne != null
					&& f1.Date1.equals(datePlusOne)) {
				f1.VarAmount = f1.MtmCalc - 0;
				createGLEntry(glPS, f1, 1, ADD_TO_TOTALS);
			}
		}

		// Callers ignore this value.
		return 0;
	}

	/**
	 * Fills the fields both ledger lines share onto glObj1 and copies fields 3 to 31 to glObj2,
	 * then populateGLAcctInfo sets the account and amount on each line and writes them.
	 */
	private final void createGLEntry(PreparedStatement glPS, FinalRec fRec,
			int entryType, boolean addToTotals) throws Exception {

		String impDate = null;

		try {
			glObj1.clearFlds();
			glObj2.clearFlds();

			// The import stamp is the current time at entry creation, while the effect date comes
			// from Date1, which setEffectDate may have moved.
			impDate = dateTimeFormatter.format(new Date());
			String effectDate = dateDBFormatter.format(fRec.Date1);

			glObj1.setValue(15, effectDate);
			glObj1.setValue(16, impDate);

			glObj1.setValue(5, "MM");

			// entity of the account being traded
			glObj1.setValue(12, Integer
					.toString(fRec.EntShortNameID));

			glObj1.setValue(6, fRec.TradeNum);

			glObj1.setValue(8, Integer
					.toString(fRec.TradeAcctNumID));

			glObj1.setValue(10, "1");

			glObj1.setValue(20, Integer
					.toString(fRec.TradeCurrCodeID));

			glObj1.setValue(11, Integer
					.toString(fRec.TaxClassID));

			glObj1.setValue(24, "true");

			// journal entry number
			long jeNum = uIF.getUniqNum();
			glObj1.setValue(3, Long.toString(jeNum));

			if (fRec.IsUnrTaxable)
				glObj1.setValue(25, "true");
			else
				glObj1.setValue(25, "false");

			// Both lines of the entry carry its common fields.
			for (int i = 3; i <= 31; i++) glObj2.setValue(i, glObj1.getValue(i));
			populateGLAcctInfo(glPS, fRec, glObj1, glObj2, addToTotals);

		} catch (Exception e) {
			System.err.println("MtmAcctsObj(" + threadNo
					+ "):createGLEntry(): Exception = " + e);
			throw e;
		}
	}

	/***************************************************************************
	 * populateGLAcctInfo
	 **************************************************************************/
	private final void populateGLAcctInfo(PreparedStatement glPS,
			FinalRec fRec, GeneralLedger glObj1, GeneralLedger glObj2,
			boolean addToTotals) throws JMSException, Exception {

		try {
			GLAcctObj glAcct = null;
			GeneralLedger glExp = null;
			GeneralLedger glAs = null;
			String glT1;

			// Chooses the account mapping by instrument type and position side; OpenQty of zero or
			// less uses the short key. An unlisted type code or a missing key leaves glAcct null,
			// so the read below throws and the entry fails.
			switch (fRec.InstrTypeCodeID) {
			case 2: // Equity-Commons
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmEqL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmEqS");
				break;

			case 3: // Equity-Option
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmEqOL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmEqOS");
				break;

			case 4: // Futures
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFutL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFutS");
				break;

			case 5: // Futures-Option
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFutOL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFutOS");
				break;

			case 6: // Cash Bonds
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmCBL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmCBS");
				break;

			case 7: // Cash Bond Options
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmCBOL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmCBOS");
				break;

			case 8: // Foreign Exchange
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFxL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFxS");
				break;

			case 9: // Foreign Exchange Options
				if (fRec.OpenQty > 0)
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFxOL");
				else
					glAcct = (GLAcctObj) hm_FeeType.get("MtmFxOS");
				break;
			}

			glT1 = glAcct.GLAcctType1;
			// For "Ex" or "Inc" glObj1 is the income or expense line on account 1; for "As" or
			// "Li" glObj2 takes that role on account 2 and glObj1 is the asset line. Any other
			// type counts a key-map error and writes nothing.
			if (glT1.equals("Ex") || glT1.equals("Inc")) {

				glExp = glObj1;
				glObj1.setValue(9, glAcct.GLAcct1ID);

				glObj2.setValue(9, glAcct.GLAcct2ID);
				glAs = glObj2;
			} else if (glT1.equals("As") || glT1.equals("Li")) {
				glExp = glObj2;
				glObj2.setValue(9, glAcct.GLAcct2ID);

				glObj1.setValue(9, glAcct.GLAcct1ID);
				glAs = glObj1;
			} else {
				if (addToTotals) {
					totKeyMapErr++;
				}
				return;
			}

			double incAmt = 0;
			double assetAmt = 0;

			// The two lines always get opposite signs, so each entry nets to zero; VarAmount 30
			// gives 30.0 and -30.0, and VarAmount -5 gives -5.0 and 5.0.
			if (fRec.VarAmount > 0) {
				incAmt = Math.abs(fRec.VarAmount);
				assetAmt = Math.abs(fRec.VarAmount) * -1;
			} else if (fRec.VarAmount < 0) {
				incAmt = Math.abs(fRec.VarAmount) * -1;
				assetAmt = Math.abs(fRec.VarAmount);
			} else if (fRec.VarAmount == 0 && addToTotals) {
				totVarAmtZero++;
			}

			// A zero variance is counted above but writes no rows.
			if (fRec.VarAmount != 0) {
				glExp.setValue(18, Double.toString(incAmt));

				glAs.setValue(18, Double
						.toString(assetAmt));

				saveGLEntry(glPS, glExp, glAs);
			}

		} catch (Exception e) {
			System.err.println("MtmAcctsObj(" + threadNo
					+ "): populateGL():  Exception = " + e);
			throw e;
		}

	}

	/***************************************************************************
	 * saveGLEntry
	 **************************************************************************/
	private final void saveGLEntry(PreparedStatement glPS, GeneralLedger expGL,
			GeneralLedger asGL) throws Exception {
		// Writes the income or expense line first, then the asset line, each through the shared
		// statement with recKey1 and a fresh unique id in field 2.
		final int loopCnt = 2;

		try {
			GeneralLedger glTmp = null;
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
					glTmp.setValue(1, recKey1_str);
					glTmp.setValue(2, Long
							.toString(uIF.getUniqNum()));

					glTmp.setValue(28,
							"System: Unrealized P&L");

					glTmp.setPrepareValues(glPS);
					dbIF.executePrepareUpdate(glPS);
				} catch (SQLException sqle) {
					try {
						short ret = processError(sqle);
						// -1062 means the insert hit a duplicate key, so it is retried with new
						// ids; any other SQL error is counted and rethrown.
						if (ret == -1062) {
							processDupKey(glTmp, glPS);
						} else {
							totGLErr++;
							System.err.println("MtmAcctsObj(" + threadNo
									+ "):saveGLEntry(): " + sqle);
							throw sqle;
						}
					} catch (Exception e) {
						System.err.println("MtmAcctsObj(" + threadNo
								+ "):saveGLEntry(): " + e);
						// The inner catch also catches the sqle rethrown above, and this identity
						// check keeps that error from being counted twice.
						if (e != sqle)
							totGLErr++;
						throw e;
					}
				}
			}
		} catch (Exception e) {
			System.err.println("MtmAcctsObj(" + threadNo
					+ "):saveGLEntry(): " + e);
			throw e;
		}
	}

	/***************************************************************************
	 * processDupKey
	 **************************************************************************/
	private final short processDupKey(GeneralLedger glTmp, PreparedStatement ps)
			throws Exception {

		// Each pass draws a new id for field 2 and retries the insert. loopCnt is still 0 to 7 on
		// the first eight passes, so the eighth straight duplicate is thrown; any other SQL error
		// is thrown at once.
		boolean loopFlg = true;
		short loopCnt = 0;
		short ret;
		SQLException sqle = null;

		while (loopFlg) {
			glTmp.setValue(2, Long.toString(uIF
					.getUniqNum()));
			try {
				glTmp.setPrepareValues(ps);
				dbIF.executePrepareUpdate(ps);
				loopFlg = false;
			} catch (SQLException q) {
				sqle = q;
				ret = processError(sqle);
				if (ret == -1062) {
					if (loopCnt > 6) {
						System.err.println("MtmAcctsObj(" + threadNo
								+ "):processDupKey(): Duplicate RecKey Error!");
						throw sqle;
					}
				} else {
					throw sqle;
				}
			}
			loopCnt++;
		}
		// Callers ignore this value.
		return (1);
	}

	/***************************************************************************
	 * processError
	 **************************************************************************/
	private final short processError(SQLException sqle) {
		// Negates the driver's vendor error code; only 1062 maps to -1062, which callers treat as
		// a duplicate key, and every other code maps to -1.
		int errCode = 0;
		errCode = sqle.getErrorCode();
		errCode *= -1;

		if (errCode == -1062)
			return (-1062);
		else
			return (-1);
	}

}
