/*
 * Saves table rows that a client sends as messages for one user, and sends one reply per request
 * on the reply queue. processMsg picks the table from the message's sub-action, inserts a row
 * whose key is 0 and updates any other. A general-ledger save first moves the entry's existing
 * rows for one source into GLRollBackTmp. It then inserts the new rows, or the two or six
 * conversion legs built by createCCEntry, through one cached prepared statement that retries on a
 * duplicate key, and writes the saved image back when a later row fails. A trade update first
 * checks that none of the trade's accounts or traders are locked, then carries the trader change
 * into three trader tables. All records, lists and statements are instance fields reused from call
 * to call, and freeMemResources ends the instance's use.
 */
package com.ralnefen.tableServer;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSPubSub;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.srvBusObj.GLAcctObj;
import com.ralnefen.srvBusObj.LockFuncs;
import com.ralnefen.tableObj.AccountMaster;
import com.ralnefen.tableObj.AllocScheme;
import com.ralnefen.tableObj.AllocSchemeMaster;
import com.ralnefen.tableObj.BasisAdj;
import com.ralnefen.tableObj.Category;
import com.ralnefen.tableObj.CategoryMaster;
import com.ralnefen.tableObj.ComBasisMaster;
import com.ralnefen.tableObj.CommissionMaster;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.tableObj.ContactsMaster;
import com.ralnefen.tableObj.ConvRate;
import com.ralnefen.tableObj.CountryMaster;
import com.ralnefen.tableObj.CpnAccrlMthdMaster;
import com.ralnefen.tableObj.CurrencyMaster;
import com.ralnefen.tableObj.ExchangeMaster;
import com.ralnefen.tableObj.FeeTypeMaster;
import com.ralnefen.tableObj.FirmMaster;
import com.ralnefen.tableObj.FunctionMaster;
import com.ralnefen.tableObj.GLAcctMaster;
import com.ralnefen.tableObj.GLAcctTypeMaster;
import com.ralnefen.tableObj.GLKeyMap;
import com.ralnefen.tableObj.GLRollBackTmp;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.IdentGroup;
import com.ralnefen.tableObj.IdentMaster;
import com.ralnefen.tableObj.InstrAlias;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.tableObj.InstrTradedOn;
import com.ralnefen.tableObj.InstrTypeMaster;
import com.ralnefen.tableObj.IntPerMtls;
import com.ralnefen.tableObj.IntPersonsMaster;
import com.ralnefen.tableObj.InvestEntMaster;
import com.ralnefen.tableObj.InvestorsMaster;
import com.ralnefen.tableObj.MainTrade;
import com.ralnefen.tableObj.MaterialsMaster;
import com.ralnefen.tableObj.MemComRateTrans;
import com.ralnefen.tableObj.MemGLTrans;
import com.ralnefen.tableObj.RealizedMatchMaster;
import com.ralnefen.tableObj.RealizedTaxItems;
import com.ralnefen.tableObj.SettlePrice;
import com.ralnefen.tableObj.SpecialComMaster;
import com.ralnefen.tableObj.SpecialMaster;
import com.ralnefen.tableObj.Strategy;
import com.ralnefen.tableObj.StrategyMaster;
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.tableObj.TaxClassMaster;
import com.ralnefen.tableObj.TaxElecMaster;
import com.ralnefen.tableObj.TaxNameMaster;
import com.ralnefen.tableObj.TaxTypeMaster;
import com.ralnefen.tableObj.TraderMaster;
import com.ralnefen.tableObj.TranLookupAcct;
import com.ralnefen.tableObj.TranLookupAlloc;
import com.ralnefen.tableObj.TranLookupCCY;
import com.ralnefen.tableObj.TranLookupExch;
import com.ralnefen.tableObj.TranLookupFirm;
import com.ralnefen.tableObj.TranLookupInstr;
import com.ralnefen.tableObj.TranLookupSpc;
import com.ralnefen.tableObj.TranLookupSpcCom;
import com.ralnefen.tableObj.TranLookupStrtgy;
import com.ralnefen.tableObj.TranLookupTrader;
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

/**
 * Holds per-user scratch state reused across calls: shared buffers, lists, statement slots, record
 * objects and SimpleDateFormat instances. Calls on one instance must not overlap. Rows this user
 * writes to temp tables are keyed by recKey1.
 */
public final class TableRecSrvMgr {

	/**
	 * Reply queue. processMsg sends retMsg through it once at the end of each request, on success
	 * and on failure.
	 */
	protected JMSTmpQueue mSrvQ = null;
	protected JMSPubSub mSrvPub = null;
	/**
	 * Source of every statement, prepared statement and connection used here. It is set to null
	 * only in freeMemResources, after every close that needs it.
	 */
	protected DbIF dbIF = null;
	/**
	 * Supplies the unique numbers used as RecKey2 for new non-master rows and lookup rows, and for
	 * each general-ledger row that saveCCEntry writes.
	 */
	protected UniqIF uIF = null;

	/**
	 * This user's key. saveExistGLRecs and rollBackMJ filter temp rows by it, and it is written
	 * into field 1 of each general-ledger and lookup row this class inserts.
	 */
	protected long recKey1 = 0;
	protected String recKey1Str = null; // 4 Convienience
	/**
	 * Account that takes both same-day legs and the last two settle-date legs of a conversion.
	 */
	protected String defAssetAcct = null;
	/**
	 * Currency of the offsetting leg in each pair. That leg carries the base value as both its
	 * native and base amount, because in the base currency the two are equal.
	 */
	protected String baseCCYID = null;

	/**
	 * Maps a fee type's SysVal to its pair of GL accounts. buildFeeTypeMap fills it during
	 * construction, and createCCEntry reads the "FxConv" entry.
	 */
	protected final HashMap hm_FeeType = new HashMap(10);
	/**
	 * Scratch lists that SQLMgr fills while it builds its lookup queries. clearSqlArrays resets
	 * them between uses.
	 */
	protected final ArrayList aL_columns = new ArrayList(1);
	protected final ArrayList aL_tables = new ArrayList(1);
	protected final ArrayList aL_crit = new ArrayList(2);
	/**
	 * Account IDs, then trader IDs, that isAllowTradeUpdate gathers for one trade and joins into
	 * IN clauses.
	 */
	protected final ArrayList aL_tmpAcctArry = new ArrayList(5);
	protected final ArrayList aL_tmpTraderArry = new ArrayList(5);
	/**
	 * One buffer shared by the IN builders. Each build sets its length to 0 before appending.
	 */
	protected final StringBuffer strBuf = new StringBuffer(100);

	// CC Objects
	protected final GeneralLedger glCCObj = new GeneralLedger();
	/**
	 * glObj holds the parsed input row. createCCEntry and the leg builders read its amount (field
	 * 18) and currency (field 20) from it, while glCCObj is overwritten leg by leg and saved.
	 */
	protected final GeneralLedger glObj = new GeneralLedger();
	protected final GLRollBackTmp glTmpObj = new GLRollBackTmp();

	/**
	 * Prepared on the first general-ledger save and reused by every later one until
	 * freeMemResources closes it. saveCCEntry rebinds all of its values for each row.
	 */
	protected PreparedStatement glPS = null;
	protected String glInsertSql = null;

	protected PreparedStatement glTmpPS = null;
	protected String glTmpInsertSql = null;

	/**
	 * Record and statement for MemComRateTrans saves. The statement is prepared on first use and
	 * kept for later messages.
	 */
	protected final MemComRateTrans crObj = new MemComRateTrans();
	protected PreparedStatement crPS = null;
	protected String crInsertSql = null;

	/**
	 * Same pairing for MemGLTrans saves: prepared once on first use, then reused.
	 */
	protected final MemGLTrans glMemObj = new MemGLTrans();
	protected PreparedStatement glMemPS = null;
	protected String glMemInsertSql = null;

	// Table Assoication Record Objects
	protected final TranLookupAcct tranAcctObj = new TranLookupAcct();
	protected final TranLookupAlloc tranAllocObj = new TranLookupAlloc();
	protected final TranLookupInstr tranInstrObj = new TranLookupInstr();
	protected final TranLookupFirm tranFirmObj = new TranLookupFirm();
	protected final TranLookupCCY tranCcyObj = new TranLookupCCY();
	protected final TranLookupExch tranExchObj = new TranLookupExch();
	protected final TranLookupSpc tranSpcObj = new TranLookupSpc();
	protected final TranLookupSpcCom tranSpcComObj = new TranLookupSpcCom();
	protected final TranLookupStrtgy tranStrtgyObj = new TranLookupStrtgy();
	protected final TranLookupTrader tranTraderObj = new TranLookupTrader();

	protected PreparedStatement tranInsPS = null;
	protected PreparedStatement tranUpdPS = null;
	protected String tranInsertSql = null;
	protected String tranUpdateSql = null;

	/**
	 * JeNumId of the ledger entry being saved, taken from field 4 of the request's first row.
	 * rollBackMJ uses it to restore that entry.
	 */
	protected String currJeNumIdStr = null;
	/**
	 * First trader found by the latest lock check. The MainTrade save passes it to updTraderRecs
	 * as the trader to replace.
	 */
	protected String prevTraderID = null;

	protected final ArrayList aL_insertKeys = new ArrayList(10);

	protected JMSMessage pubMsg = null;
	/**
	 * The single reply object. processMsg clears it before building a reply and again after
	 * sending, so no error or payload carries over between requests.
	 */
	protected JMSMessage retMsg = null;

	/**
	 * A client-style pattern and a database-style pattern, tried in that order by createCCEntry.
	 * SimpleDateFormat keeps state while parsing, so these belong to this object and cannot serve
	 * overlapping calls.
	 */
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");


	/**
	 * Fails if the fee-type map cannot be loaded. An empty map still constructs.
	 */
	public TableRecSrvMgr(
		DbIF dbIF,
		JMSTmpQueue mSrvQ,
		JMSPubSub mSrvPub,
		UniqIF uIF,
		long recKey1,
		String defAssetAcct,
		String baseCCYID
	) throws Exception {

		this.dbIF = dbIF;
		this.mSrvQ = mSrvQ;
		this.mSrvPub = mSrvPub;
		this.uIF = uIF;

		this.recKey1 = recKey1;
		// Text form computed once, because saveCCEntry and the lookup inserts write it into field
		// 1 on every row.
		this.recKey1Str = Long.toString(recKey1);
		this.defAssetAcct = defAssetAcct;
		this.baseCCYID = baseCCYID;

		Debug.println("TableRecSrvMgr(): BaseCCYID = " + baseCCYID);

		// Both messages exist before the fee map loads. If buildFeeTypeMap throws, the constructor
		// throws and no instance is returned.
		this.pubMsg = new JMSMessage();
		this.retMsg = new JMSMessage();

		// Runs last because it needs dbIF, which is set above.
		this.buildFeeTypeMap();

	}


	/**
	 * Writes the conversion legs of each row (GeneralLedger columns 1 to 31, then SettleDate, B/S
	 * and Rate, "!"-separated) through createCCEntry, which reads the amount and currency from
	 * glObj and writes the legs from glCCObj. Returns 1, or -1 with retMsg set at the first row
	 * that fails; the caller then restores the entry (rollBackMJ).
	 */
	protected final int processCCRecs(ArrayList aL_rowStr) {

		int retCode = 1;

		try {

			// The loop stops at the first row whose createCCEntry result is not 1, so later rows
			// are never converted. processMsg then restores the entry.
			for (int i=0; (retCode == 1) && (i < aL_rowStr.size()); i++) {

				String rowStr = (String) aL_rowStr.get(i);
				// On a full row, split gives ccFlds[14] as the trade date and ccFlds[31], [32] and
				// [33] as settle date, buy/sell flag and rate. String.split drops trailing empty
				// strings, so a row ending in an empty rate is too short, and the index throws
				// into the catch below.
				String[] ccFlds = rowStr.split("!");

				// Both records are parsed from the same row. glObj keeps the input values for
				// reading, and glCCObj starts with every field that the legs do not override.
				this.glObj.clearFlds();
				this.glObj.parseRow(rowStr);
				this.glCCObj.clearFlds();
				this.glCCObj.parseRow(rowStr);

				// parseDouble throws NumberFormatException when the rate is not a number. The
				// catch below turns that into -1 with the exception text on retMsg.
				retCode = this.createCCEntry(this.baseCCYID, ccFlds[14], ccFlds[31], ccFlds[32],
						Double.parseDouble(ccFlds[33]));
			}

		} catch (Exception e) {

			// An exception means createCCEntry never produced a result, so the error text is put
			// on retMsg here.
			this.setMsgErrorFlds((short) -1, e.toString());
			retCode = -1;
		}

		return (retCode);

	} // End of processCCRecs()


	/**
	 * Closes the prepared statements, ignoring close errors, and drops every reference including
	 * dbIF. The fee map is emptied too, so the instance cannot be used afterwards.
	 */
	public final void freeMemResources() {

		// Only the cached SQL text is dropped here. The statements built from it are closed
		// further down.
		this.glInsertSql = null;
		this.glTmpInsertSql = null;
		this.crInsertSql = null;
		this.glMemInsertSql = null;

		this.crObj.clearFlds();
		this.glMemObj.clearFlds();
		this.glObj.clearFlds();
		this.glTmpObj.clearFlds();
		this.glCCObj.clearFlds();
		this.clearAllArrays();

		// Each close has its own try, so one failing close does not stop the others, and the slot
		// is set to null either way.
		if (this.crPS != null) {
			try {
				this.dbIF.closePrepareStatement(crPS);
			} catch (Exception e) {
			}
			this.crPS = null;
		}

		if (this.glMemPS != null) {
			try {
				this.dbIF.closePrepareStatement(this.glMemPS);
			} catch (Exception e) {
			}
			this.glMemPS = null;
		}

		if (this.glPS != null) {
			try {
				this.dbIF.closePrepareStatement(glPS);
			} catch (Exception e) {
			}
			this.glPS = null;
		}

		if (this.glTmpPS != null) {
			try {
				this.dbIF.closePrepareStatement(this.glTmpPS);
			} catch (Exception e) {
			}
			this.glTmpPS = null;
		}

		// Emptying the fee map means any later conversion would find no FxConv account pair.
		this.hm_FeeType.clear();
		this.strBuf.setLength(0);

		if (this.pubMsg != null) {
			this.pubMsg.clearMsg();
			this.pubMsg = null;
		}

		if (this.retMsg != null) {
			this.retMsg.clearMsg();
			this.retMsg = null;
		}

		this.currJeNumIdStr = null;
		this.recKey1Str = null;
		this.defAssetAcct = null;
		this.baseCCYID = null;

		// The handles are dropped last because every close above still calls through dbIF.
		this.dbIF = null;
		this.mSrvQ = null;
		this.mSrvPub = null;
		this.uIF = null;

	} // End of freeMemResources()


	/**
	 * Empties the gathered account, trader and key lists, then the SQLMgr scratch lists through
	 * clearSqlArrays.
	 */
	private final void clearAllArrays() {

		this.aL_tmpAcctArry.clear();
		this.aL_tmpTraderArry.clear();
		this.aL_insertKeys.clear();
		this.clearSqlArrays();

	} // End of clearAllArrays()


	/**
	 * Resets only the three lists that SQLMgr builds queries in and keeps the gathered IDs.
	 * isAllowTradeUpdate depends on this between its two lookups.
	 */
	private final void clearSqlArrays() {

		this.aL_columns.clear();
		this.aL_tables.clear();
		this.aL_crit.clear();

	} // End of clearSqlArrays()


	/**
	 * Loads the GL account pair for fee type FxConv, keyed by SysVal. The WHERE on FT.SysVal drops
	 * rows the LEFT JOIN leaves unmatched. A repeated SysVal keeps the last row read. A NULL in
	 * any selected column throws on trim(), and the exception is rethrown, so construction fails.
	 * An empty result only logs a warning.
	 */
	private final void buildFeeTypeMap() throws Exception {

		Statement stmt = null;
		ResultSet results = null;
		// The WHERE fixes SysVal to 'FxConv', so the map can hold only that one key. ORDER BY on a
		// single value does not decide which of several matching rows is read last.
		String sqlStr = "SELECT GK1.FeeTypeID, FT.SysVal, GK1.GLAcct1ID, GT1.AcctType, GK1.GLAcct2ID, GT2.AcctType FROM " +
				"  GLKeyMap GK1 LEFT JOIN FeeTypeMaster AS FT ON GK1.FeeTypeID = FT.ID, " +
				"  GLAcctMaster GA1, " +
				"  GLAcctMaster GA2, " +
				"  GLAcctTypeMaster GT1, " +
				"  GLAcctTypeMaster GT2 " +
				"WHERE " +
				"  FT.SysVal = 'FxConv' " +
				"  AND GK1.GLAcct1ID = GA1.ID " +
				"  AND GA1.GLAcctTypeID = GT1.ID " +
				"  AND GK1.GLAcct2ID = GA2.ID " +
				"  AND GA2.GLAcctTypeID = GT2.ID " +
				"ORDER BY FT.SysVal;";

		try {

			// openConnection returns a Statement, which the finally block closes along with the
			// result set.
			stmt = this.dbIF.openConnection();
			results = this.dbIF.executeSQLQuery(stmt, sqlStr);

			while (results.next()) {

				// Columns 1 and 3 to 6 build the GLAcctObj. Column 2 serves only as the map key.
				String feeTypeID = results.getString(1).trim();
				String feeSysVal = results.getString(2).trim();
				String glAcct1ID = results.getString(3).trim();
				String glAcctType1 = results.getString(4).trim();
				String glAcct2ID = results.getString(5).trim();
				String glAcctType2 = results.getString(6).trim();

				GLAcctObj tmpGL = new GLAcctObj(
						feeTypeID, glAcct1ID, glAcctType1, glAcct2ID, glAcctType2
						);

				this.hm_FeeType.put(feeSysVal, tmpGL);

			} // End of while()

			// With an empty map, createCCEntry receives a null account pair. Only conversions
			// whose trade and settle dates match, which post to defAssetAcct alone, can then
			// succeed.
			if (this.hm_FeeType.isEmpty() == true) {

				System.err.println("TableRecSrvMgr(): FeeType or GLKeymap " +
						"Table(s) Do Not Contain FXCONV entry!");

			}


		} catch (Exception e) {

			System.err.println("TableSrvRecMgr:buildFeeType(): FeeType "+
					"Table Init Failed: "+ e.toString());
			throw e;

		} finally {

			// Each close failure is swallowed, so an exception raised in the try still reaches the
			// caller unchanged.
			if (results != null) {
				try {
					this.dbIF.closeResultSet(results);
				} catch (Exception e) {
				}
			}
			if (stmt != null) {
				try {
					this.dbIF.closeStatement(stmt);
				} catch (Exception e) {
				}
			}

			results = null;
			stmt = null;

		}

	} // End of buildFeeTypeMap()


	/**
	 * Maps the driver result to 1 when at least one row changed and to -1 otherwise. Zero rows and
	 * failures also clear the payload. SQL errors go through processError, so -1062 reaches
	 * retMsg.
	 */
	public final int processUpdate(String sql, JMSMessage retMsg) {

		Statement stmt = null;
		int ret = 0;

		try {

			stmt = this.dbIF.openConnection();
			// executeSQLUpdate returns the row count. An UPDATE whose WHERE matches nothing gives
			// 0, which becomes -1 here and stops the lookup-table loops in processMsg.
			ret = this.dbIF.executeSQLUpdate(stmt, sql);

			if (ret > 0) {

				retMsg.setErrorCode((short) 1);
				ret = 1;

			} else {

				retMsg.setObjLoad(null);
				retMsg.setErrorCode((short) -1);
				ret = -1;
			}

		} catch (SQLException be) {

			this.processError(be, retMsg);
			ret = -1;

		} catch (Exception e) {

			// A non-SQL failure carries no driver code, so the result is a plain -1 with no error
			// text.
			retMsg.setErrorCode((short) -1);
			retMsg.setObjLoad(null);
			ret = -1;
		}

		// Reached on every path, because both catch blocks fall through to here.
		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;
		}

		return (ret);

	} // End of processUpdate()


	/**
	 * Negates the driver's error code and keeps only 1062, as -1062, so callers can tell that case
	 * apart. Every other code, and a null exception, becomes -1. The payload is always cleared
	 * when a message is given.
	 */
	public final void processError(SQLException be, JMSMessage retMsg) {

		short errCode = 0;

		if (be != null) {
			// Example: duplicate-key code 1062 becomes -1062 and is kept, while code 1146 becomes
			// -1146 and is then replaced by -1.
			errCode = (short) (be.getErrorCode() * -1);

			if (errCode != -1062) {
				errCode = -1;
			}

		} else {
			errCode = -1;
		}

		if (retMsg != null) {
			retMsg.setErrorCode(errCode);
			retMsg.setObjLoad(null);
		}

	} // End of processError()


	/**
	 * Joins the list values unquoted, e.g. ["12", "15"] gives " IN (12, 15)". Returns null for an
	 * empty list, and callers then skip the lock check. It shares strBuf with the other IN
	 * builders, so each result is taken before the next build.
	 */
	private final String buildAcctINclause() {

		try {

			// Returns null rather than " IN ()", because an empty IN list is not valid SQL.
			if (this.aL_tmpAcctArry.isEmpty() == true) {
				return (null);
			}

			this.strBuf.setLength(0);
			this.strBuf.append(" IN (");

			String tmpStr = null;
			int len = this.aL_tmpAcctArry.size();

			for (int i=0; i < len; i++) {

				tmpStr = (String)this.aL_tmpAcctArry.get(i);
				this.strBuf.append(tmpStr);
				// The separator goes only between items, so ["7"] gives " IN (7)". IDs are
				// appended unquoted, exactly as SQLMgr returned them.
				if ((i+1) != len) {
					this.strBuf.append(", ");
				}
			}
			this.strBuf.append(")");

			return (this.strBuf.toString());

		} catch (Exception e) {
			return (null);
		}

	} // End of buildAcctINclause()


	/**
	 * Same format and empty-list rule as buildAcctINclause, over the trader list.
	 */
	private final String buildTraderINclause() {

		try {

			// An empty trader list yields null, and isAllowTradeUpdate then skips the trader lock
			// check.
			if (this.aL_tmpTraderArry.isEmpty() == true) {
				return (null);
			}

			this.strBuf.setLength(0);
			this.strBuf.append(" IN (");

			String tmpStr = null;
			int len = this.aL_tmpTraderArry.size();

			for (int i=0; i < len; i++) {

				tmpStr = (String)this.aL_tmpTraderArry.get(i);
				this.strBuf.append(tmpStr);
				if ((i+1) != len) {
					this.strBuf.append(", ");
				}
			}
			this.strBuf.append(")");

			return (this.strBuf.toString());

		} catch (Exception e) {
			// Empties the buffer so no half-built clause stays in it.
			this.strBuf.setLength(0);
			return (null);
		}

	} // End of buildTraderINclause()


	/**
	 * Same format and empty-list rule, over aL_insertKeys.
	 */
	private final String buildRecKey2INclause() {

		try {

			// An empty key list yields null, for the same reason as the account builder.
			if (this.aL_insertKeys.isEmpty() == true) {
				return (null);
			}

			this.strBuf.setLength(0);
			this.strBuf.append(" IN (");

			String tmpStr = null;
			int len = this.aL_insertKeys.size();

			for (int i=0; i < len; i++) {

				tmpStr = (String)this.aL_insertKeys.get(i);
				this.strBuf.append(tmpStr);

				if ((i+1) != len) {
					this.strBuf.append(", ");
				}

			}

			this.strBuf.append(")");

			return (this.strBuf.toString());

		} catch (Exception e) {
			this.strBuf.setLength(0);
			return (null);
		}

	} // End of buildRecKey2INclause()


	/**
	 * Binds every parameter as a string, in order, to placeholders 1..n on the statement's
	 * connection. The array order must match the placeholder order. The prepared statement is
	 * closed even when the update throws.
	 */
	private final int executeBoundUpdate(Statement stmt, String sql, String[] params)
			throws SQLException {

		// Prepared on the Statement's own connection, so the bound update runs on the same
		// connection as other SQL the caller sends through stmt.
		PreparedStatement ps = stmt.getConnection().prepareStatement(sql);

		try {
			for (int i = 0; i < params.length; i++) {
				// Every value is bound as text, numeric keys such as a JeNumId included.
				ps.setString(i + 1, params[i]);
			}
			// Returns the driver's row count. saveExistGLRecs uses it to decide whether to delete
			// the originals.
			return (ps.executeUpdate());
		} finally {
			ps.close();
		}

	} // End of executeBoundUpdate()


	/**
	 * Returns true when no account or trader tied to the trade is locked, including when the trade
	 * has none of either. On false, retMsg carries the reason. The shared lists are cleared before
	 * and after because SQLMgr fills them. The column, table and criteria lists are reset between
	 * the two lookups because they are reused scratch.
	 */
	private final boolean isAllowTradeUpdate(String tradeNum) {

		Statement stmt = null;
		boolean retFlg = true;

		try {

			// Clears leftovers first so the IN lists hold only this trade's IDs.
			this.clearAllArrays();
			stmt = this.dbIF.openConnection();

			// SQLMgr fills aL_tmpAcctArry with the trade's account IDs, using the three scratch
			// lists to build its query.
			SQLMgr.getAcctIDsToUnMatch(this.dbIF, this.aL_tmpAcctArry,
					this.aL_columns, this.aL_tables, this.aL_crit, tradeNum);
			this.clearSqlArrays();

			SQLMgr.getTraderIDsToUnMatch(this.dbIF, this.aL_tmpTraderArry,
					this.aL_columns, this.aL_tables, this.aL_crit, tradeNum);
			this.clearSqlArrays();

			// Records the first trader found for later use. It is left unchanged when the trade
			// has no trader.
			if (this.aL_tmpTraderArry.isEmpty() == false) {
				this.prevTraderID = (String)this.aL_tmpTraderArry.get(0);
			}

			String acctIN = this.buildAcctINclause();
			String traderIN = this.buildTraderINclause();

			Debug.println("TableRecSrvMgr:isAllowTradeUpdate(): acctIN = "+ acctIN);
			Debug.println("TableRecSrvMgr:isAllowTradeUpdate(): traderIN = "+ traderIN);

			int ret1 = 0;
			int ret2 = 0;

			// A null clause leaves its result at 0, so a trade with no accounts passes the account
			// check.
			if (acctIN != null) {
				// Both lock checks receive the same label and the Statement opened above.
				ret1 = LockFuncs.isAcctsLocked(this.dbIF, stmt, "IsRTFunc", acctIN);
			}

			if (traderIN != null) {
				ret2 = LockFuncs.isTradersLocked(this.dbIF, stmt, "IsRTFunc", traderIN);
			}

			// Any nonzero result from either lock check refuses the update.
			if ((ret1 == 0) && (ret2 == 0)) {

				retFlg = true;

			} else {

				Debug.println("TableRecSrvMgr:isAllowTradeUpdate(): Failed: "+
						"ret1 = "+ ret1 +", ret2 = "+ ret2);

				// The reply text is set here. processMsg still sends retMsg, and no other step of
				// the MainTrade case runs after this returns false.
				this.retMsg.setErrorCode((short) -1);
				this.retMsg.setErrorMsg(" Accts/Traders Are Currently Locked By Another User! ");
				acctIN = null;
				traderIN = null;
				retFlg = false;
			}

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:isAllowTradeUpdate(): "+ e.toString());

			this.retMsg.setErrorCode((short) -1);
			// Any exception, including one from SQLMgr, refuses the update with the exception text
			// as the reason.
			this.retMsg.setErrorMsg(" "+ e.toString());
			retFlg = false;

		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;

		}

		// Cleared again so this trade's IDs do not stay in the shared lists.
		this.clearAllArrays();

		return (retFlg);

	} // End of isAllowTradeUpdate()


	/**
	 * Returns 1 whether or not any rows matched, and -1 only on an exception.
	 */
	private final int delMemComRateRecs(String memKey) {

		Statement stmt = null;
		int ret = 0;

		try {

			stmt = this.dbIF.openConnection();

			// Deletes every row saved under memKey before processMsg inserts the new set for that
			// key.
			String delRecs_Sql =
					"DELETE MCR FROM " +
					" MemComRateTrans MCR " +
					"WHERE MCR.MemKey = ?";

			ret = this.executeBoundUpdate(stmt, delRecs_Sql, new String[] { memKey });

			// The row count is replaced by 1, because finding no old rows is normal on a first
			// save.
			ret = 1;

		} catch (Exception e) {

			ret = -1;
		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;

		}

		return (ret);

	} // End of delMemComRateRecs()


	/**
	 * Returns 1 whether or not any rows matched, and -1 only on an exception.
	 */
	private final int delMemGLRecs(String memKey) {

		Statement stmt = null;
		int ret = 0;

		try {

			stmt = this.dbIF.openConnection();

			// Same replace-by-key step as for commission rates, on the MemGLTrans table.
			String delRecs_Sql =
					"DELETE MGL FROM " +
					" MemGLTrans MGL " +
					"WHERE MGL.MemKey = ?";

			ret = this.executeBoundUpdate(stmt, delRecs_Sql, new String[] { memKey });

			// Zero deleted rows still counts as success here.
			ret = 1;

		} catch (Exception e) {

			ret = -1;
		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;

		}

		return (ret);

	} // End of delMemGLRecs()


	/**
	 * Applies the trader change to TraderOpen, TraderTrades and StaticTraderOpen in that order,
	 * for rows that still have the old trader. A failure rethrows and skips the remaining tables.
	 * An earlier table's update is not reverted here.
	 */
	private final void updTraderRecs(String tradeNum, String oldTraderID,
			String newTraderID) throws Exception {

		// Each UPDATE touches only rows that still carry oldTraderID, so rows for other traders on
		// the same trade are left as they are.
		String toUpdSql = "UPDATE TraderOpen SET TraderOpen.TraderIdentID " +
				"= ? WHERE  TraderOpen.TradeNum = ? "+
				" AND TraderOpen.TraderIdentID = ?";

		String ttUpdSql = "UPDATE TraderTrades SET TraderTrades.TraderIdentID " +
				"= ? WHERE  TraderTrades.TradeNum = ? "+
				" AND TraderTrades.TraderIdentID = ?";

		String stoUpdSql = "UPDATE StaticTraderOpen SET StaticTraderOpen.TraderIdentID " +
				"= ? WHERE  StaticTraderOpen.TradeNum = ? "+
				" AND StaticTraderOpen.TraderIdentID = ?";

		// The order matches the placeholders: new trader, trade number, old trader.
		String[] updParams = new String[] { newTraderID, tradeNum, oldTraderID };

		Statement stmt = null;

		// A failed open is rethrown before any update, so no table has changed.
		try {

			stmt = this.dbIF.openConnection();

		} catch (Exception e) {

			stmt = null;
			throw (e);
		}

		try {

			int updRet = this.executeBoundUpdate(stmt, toUpdSql, updParams);
			Debug.println("TableRecSrvMgr:updTraderRecs(): Updated TraderOpen: "+
					"Recs Updated = "+ updRet);

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:UpdateTraderRecs(): "+
					"TraderOpen Update Failed: "+ e.toString());

			// The first two catch blocks close stmt themselves, because only the third try has a
			// finally block. Without them an early failure would leave the statement open.
			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception ce) {
			}

			throw (e);
		}

		try {

			int updRet = this.executeBoundUpdate(stmt, ttUpdSql, updParams);
			Debug.println("TableRecSrvMgr:updTraderRecs(): Updated TraderTrades: "+
					"Recs Updated = "+ updRet);

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:UpdateTraderRecs(): "+
					"TraderTrades Update Failed: "+ e.toString());

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception ce) {
			}

			throw (e);
		}

		try {

			int updRet = this.executeBoundUpdate(stmt, stoUpdSql, updParams);
			Debug.println("TableRecSrvMgr:updTraderRecs(): Updated StaticTraderOpen: "+
					"Recs Updated = "+ updRet);

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:UpdateTraderRecs(): "+
					"StaticTraderOpen Update Failed: "+ e.toString());

			throw (e);

		} finally {

			// Closes on both success and failure of the last update.
			if (stmt != null) {

				try {
					this.dbIF.closeStatement(stmt);
				} catch (Exception e) {
				}

				stmt = null;
			}

		}

	} // End of updTraderRecs


	/**
	 * Removes only this user's rows, keyed by recKey1. Failures are logged and not returned.
	 */
	private final void clearGLTmpRecs() {

		Statement stmt = null;
		int ret = 0;

		try {

			stmt = this.dbIF.openConnection();

			// recKey1 is a long, so it goes straight into the SQL text with no quoting or binding.
			String del_GLTmp_Sql =
					"DELETE GRT  FROM  GLRollBackTmp GRT " +
					"WHERE GRT.UsrRecKey1 = "+ this.recKey1 +";";

			// processMsg calls this before and after each general-ledger save, so the temp table
			// holds this user's rows only while that save runs.
			ret = this.dbIF.executeSQLUpdate(stmt, del_GLTmp_Sql);

			del_GLTmp_Sql = null;

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:clearGLTmpRecs(): Removal Failed For"+
					"User RecKey = "+ this.recKey1 + e.toString());
		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
		}
		stmt = null;

	} // End of clearGLTmpRecs()


	/**
	 * Deletes only rows with Source 'CC' for the entry. Failures are logged and not returned.
	 */
	private final void rollBackCC(String jeNumId) {

		Statement stmt = null;
		int ret = 0;

		try {

			stmt = this.dbIF.openConnection();

			// Only rows with Source 'CC' are removed. Rows of any other source under the same
			// JeNumId stay.
			String del_GL_Sql =
					"DELETE GL FROM  GeneralLedger GL " +
					"WHERE GL.JeNumId = ? AND GL.Source = 'CC'";

			ret = this.executeBoundUpdate(stmt, del_GL_Sql, new String[] { jeNumId });

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:rollBackCC(): RollBack Failed: "+ e.toString());
		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
		}

		stmt = null;

	} // End of rollBackCC()


	/**
	 * Restores a saved entry: deletes the current rows for the JeNumId and source, then re-inserts
	 * every GLRollBackTmp row whose UsrRecKey1 is this user's key. The restore is not filtered by
	 * JeNumId, so the temp table must hold only this entry's rows, which is why clearGLTmpRecs
	 * runs before a save. RecKey1 is restored from UsrRecKey1, not from the saved RecKey1 column.
	 * Failures are only logged; the caller gets no result.
	 */
	private final void rollBackMJ(String jeNumId, String srcValStr) {

		Statement stmt = null;

		try {

			stmt = this.dbIF.openConnection();

			// The current rows go first, so the re-inserted image does not sit beside partly
			// written new rows. Example: a new entry with no earlier rows fails on its third row.
			// The delete removes the two rows already written, and the insert copies nothing back
			// because saveExistGLRecs copied nothing.
			String del_GL_Sql =
					"DELETE GL FROM  GeneralLedger GL " +
					"WHERE GL.JeNumId = ? AND GL.Source = ?";

			this.executeBoundUpdate(stmt, del_GL_Sql, new String[] { jeNumId, srcValStr });

			// The INSERT and SELECT column lists must stay the same length and order. A column
			// added to GeneralLedger has to be added here and in saveExistGLRecs.
			String insertSql =
					"INSERT INTO GeneralLedger ( " +
					"RecKey1, RecKey2, JeNum, JeNumId, Source, TradeNum, "+
					"TradeNum2, TradeAcctNumID, GLAcctNumID, TraderIdentID, "+
					"TaxNameCodeID, EntShortNameID, InvestorID, FirmNameID, EffectDate, "+
					"EntryDate, EnteredByID, NativeAmount, BaseAmount, CurrCodeID, "+
					"CheckNum, IsChkCleared, IsCCYLock, IsEcon, IsTaxable, "+
					"IsWashSaleAdj, IsProRateTax, Memo, IsUpdateAble, IsLocked, "+
					"IsRecHidden ) SELECT "+

					" GLT.UsrRecKey1, GLT.RecKey2, GLT.JeNum, "+
					"GLT.JeNumId, GLT.Source, GLT.TradeNum, GLT.TradeNum2, "+
					"GLT.TradeAcctNumID, GLT.GLAcctNumID, GLT.TraderIdentID, "+
					"GLT.TaxNameCodeID, GLT.EntShortNameID, "+
					"GLT.InvestorID, GLT.FirmNameID, GLT.EffectDate, GLT.EntryDate, "+
					"GLT.EnteredByID, GLT.NativeAmount, GLT.BaseAmount, "+
					"GLT.CurrCodeID, GLT.CheckNum, GLT.IsChkCleared, "+
					"GLT.IsCCYLock, GLT.IsEcon, GLT.IsTaxable, "+
					"GLT.IsWashSaleAdj, GLT.IsProRateTax, GLT.Memo, "+
					"GLT.IsUpdateAble, GLT.IsLocked, GLT.IsRecHidden " +

					"FROM GLRollBackTmp GLT "+
					"WHERE GLT.UsrRecKey1 = "+ this.recKey1 +";";

			// executeSQLUpdate runs this without binding, since its only value is the numeric
			// recKey1 built into the text.
			this.dbIF.executeSQLUpdate(stmt, insertSql);

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:rollBackMJ(): RollBack Failed: "+ e.toString());
		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;
		}

	} // End of rollBackMJ()


	/**
	 * Moves this journal entry's rows for one source into GLRollBackTmp, tagged with this user's
	 * recKey1 in UsrRecKey1. The originals are deleted only when the copy inserted at least one
	 * row, so nothing is removed without a saved image. Returns 1 even when nothing matched.
	 * Returns -1 on null arguments, without setting retMsg, and -1 on any exception.
	 */
	private final int saveExistGLRecs(String jeNumIdStr, String srcValStr) {

		Statement stmt = null;
		int retCode = 1;

		try {

			Debug.println("TableRecSrvMgr:saveExistGLRecs(): "+
					"JeNumId = "+ jeNumIdStr +", Source = "+ srcValStr);

			// Returns before opening a connection, so there is nothing to close.
			if ((jeNumIdStr == null) || (srcValStr == null)) {
				return(-1);
			}

			stmt = this.dbIF.openConnection();

			// The SELECT puts this.recKey1 first as a constant, so each copied row carries this
			// user's key in UsrRecKey1, while RecKey1 keeps the row's own value.
			String insertSql =
					"INSERT INTO GLRollBackTmp ( " +
					"UsrRecKey1, RecKey1, RecKey2, "+
					"JeNum, JeNumId, Source, TradeNum, "+
					"TradeNum2, TradeAcctNumID, GLAcctNumID, TraderIdentID, "+
					"TaxNameCodeID, EntShortNameID, InvestorID, FirmNameID, EffectDate, "+
					"EntryDate, EnteredByID, NativeAmount, BaseAmount, CurrCodeID, "+
					"CheckNum, IsChkCleared, IsCCYLock, IsEcon, IsTaxable, "+
					"IsWashSaleAdj, IsProRateTax, Memo, IsUpdateAble, IsLocked, "+
					"IsRecHidden ) "+
					"SELECT "+ this.recKey1 +", GL.RecKey1, GL.RecKey2, "+

					"GL.JeNum, GL.JeNumId, GL.Source, GL.TradeNum, GL.TradeNum2, "+
					"GL.TradeAcctNumID, GL.GLAcctNumID, GL.TraderIdentID, "+
					"GL.TaxNameCodeID, GL.EntShortNameID, "+
					"GL.InvestorID, GL.FirmNameID, GL.EffectDate, GL.EntryDate, "+
					"GL.EnteredByID, GL.NativeAmount, GL.BaseAmount, "+
					"GL.CurrCodeID, GL.CheckNum, GL.IsChkCleared, "+
					"GL.IsCCYLock, GL.IsEcon, GL.IsTaxable, "+
					"GL.IsWashSaleAdj, GL.IsProRateTax, GL.Memo, "+
					"GL.IsUpdateAble, GL.IsLocked, GL.IsRecHidden " +

					"FROM GeneralLedger GL "+
					"WHERE GL.Source = ? AND GL.JeNumId = ?";

			// Bound in the order Source then JeNumId, matching the WHERE of this INSERT. The
			// delete below lists the two the other way round, and its array follows that order.
			int rowInsCnt = this.executeBoundUpdate(stmt, insertSql,
					new String[] { srcValStr, jeNumIdStr });

			Debug.println("TableRecSrvMgr:saveExistGLRecs(): rowInsCnt = "+ rowInsCnt);

			// Example: an entry with 4 rows for the source gives rowInsCnt 4, and the delete then
			// removes those 4 originals. A new entry gives 0 and skips the delete.
			if (rowInsCnt > 0) {

				String delOld_GL_Sql =
						"DELETE GL FROM  GeneralLedger GL "+
						"WHERE GL.JeNumId = ? AND GL.Source = ?";

				int rowDelCnt = this.executeBoundUpdate(stmt, delOld_GL_Sql,
						new String[] { jeNumIdStr, srcValStr });

				Debug.println("TableRecSrvMgr:saveExistGLRecs(): rowDelCnt = "+ rowDelCnt);

				delOld_GL_Sql = null;

			}

			insertSql = null;

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:saveExistGLRecs(): "+ e.toString());
			retCode = -1;
		}

		if (stmt != null) {

			try {
				this.dbIF.closeStatement(stmt);
			} catch (Exception e) {
			}
			stmt = null;

		}

		return (retCode);

	} // End of saveExistGLRecs()


	/**
	 * Takes the native amount from glObj field 18. Base amount = amount * ccRate, e.g. 1000 * 1.25
	 * = 1250. Dates may be MM/dd/yyyy or yyyy-MM-dd and are compared as parsed Dates, so the same
	 * day written in both formats counts as equal. Any failure sets retMsg and returns -1.
	 */
	private final int createCCEntry(String baseCCYID, String tradeDateStr,
			String settleDateStr, String buySell, double ccRate) {

		//Writes the FX conversion GL entries: two legs when trade and settle
		//dates are equal, six legs otherwise.
		//
		int retCode = 1;

		try {
			Date tradeDate = null;
			Date settleDate = null;

			// Looked up before the checks. It is null when the map has no FxConv entry, and only
			// the six-leg path reads it.
			GLAcctObj glAcctTmp = (GLAcctObj)this.hm_FeeType.get("FxConv");

			// Null dates are refused before any parsing.
			if ((tradeDateStr == null) || (settleDateStr == null)) {

				this.retMsg.setErrorCode((short) -1);
				this.retMsg.setErrorMsg("TradeDate or SettleDate are not valid date(s)!");

				return (-1);

			}

			boolean parseFail = false;

			// Each date is tried against MM/dd/yyyy first and, only on ParseException, against
			// yyyy-MM-dd. A slash-separated value parses in the first; a dash-separated one fails
			// there and parses in the second. DateFormat.parse(String) need not use the whole
			// text, so trailing characters after a valid date are accepted.
			try {
				tradeDate = this.dateOutFormatter.parse(tradeDateStr);
			} catch (ParseException ex) {

				try {
					tradeDate = this.dateDBFormatter.parse(tradeDateStr);

				} catch (Exception e) {
					parseFail = true;
				}
			}

			// The settle date is parsed only after the trade date has parsed.
			if (parseFail == false) {

				try {
					settleDate = this.dateOutFormatter.parse(settleDateStr);
				} catch (ParseException ex) {

					try {
						settleDate = this.dateDBFormatter.parse(settleDateStr);
					} catch (Exception e) {
						parseFail = true;
					}
				}

			}

			if (parseFail == true) {

				this.retMsg.setErrorCode((short) -1);
				this.retMsg.setErrorMsg("TradeDate or SettleDate are not valid date(s)!");

				return (-1);

			}

			// Field 18 of the input row is the amount being converted. parseDouble throws on empty
			// or non-numeric text, and the outer catch turns that into -1. Example: "250" at rate
			// 0.8 gives varBaseAmt 200.0.
			double amount = Double.parseDouble(this.glObj.getValue(18));
			double varBaseAmt = (amount * ccRate);

			// Equality of the parsed Date values picks the six-leg or two-leg posting.
			if ( ! tradeDate.equals(settleDate)) {

				retCode = this.diffDayProc(glAcctTmp, amount, varBaseAmt, tradeDateStr,
						settleDateStr, buySell);

			} else {

				retCode = this.sameDayProc(glAcctTmp, amount, varBaseAmt, tradeDateStr, buySell);
			}

			return (retCode);

		} catch (Exception e) {

			this.retMsg.setErrorCode((short) -1);
			this.retMsg.setErrorMsg(" "+ e.toString());

			retCode = -1;
		}

		return (retCode);

	} // End of createCCEntry()


	/**
	 * Trade and settle dates are equal, so only two legs are written, both to defAssetAcct. Buy,
	 * 1000 at rate 1.25: native 1000 and base 1250 in the original currency, then -1250/-1250 in
	 * baseCCYID. A sell flips both legs, to -1000/-1250 and 1250/1250. Fields not set here keep
	 * whatever the caller put in glCCObj. glCCObj is cleared on every exit path.
	 */
	private final int sameDayProc(GLAcctObj glAcctTmp, double amount,
			double varBaseAmt, String tradeDateStr, String buySell) {

		int retCode = 1;

		//
		// Trade and Settle Date Are Equal !!!!
		//
		try {

			Debug.println("TableRecSrvMgr:sameDayProc(): amount = "+ amount + ", "+
					"varBaseAmt = "+ varBaseAmt +", tradeDate = "+ tradeDateStr +", "+
					"buySell = "+ buySell);

			// Currency of the input row, used on the first leg. The second leg uses baseCCYID.
			String orgCCYID = this.glObj.getValue(20);

			double oppVarBaseAmt = 0;
			double adjAmount = amount;
			double adjVarBaseAmt = varBaseAmt;

			// Only "S" reverses the sign; any other value is treated as a buy. A null buySell
			// throws here.
			if (buySell.equals("S") ) { //ReverseSign

				adjAmount *= -1;
				adjVarBaseAmt *= -1;
			}

			// Example: a sell of 400 at 1.5 gives adjAmount -400, adjVarBaseAmt -600 and
			// oppVarBaseAmt 600.
			oppVarBaseAmt = adjVarBaseAmt * -1; // Opposite

			Debug.println("TableRecSrvMgr:sameDayProc(): adjAmount = "+ adjAmount + ", "+
					"adjVarBaseAmt = "+ adjVarBaseAmt +", "+
					"oppVarBaseAmt = "+ oppVarBaseAmt);

			//
			// First Leg Save
			//
			this.glCCObj.setValue(9, this.defAssetAcct);
			// Fields 9, 15 and 23, set on the first leg, stay in glCCObj for the second leg, which
			// changes only its amounts and currency.
			this.glCCObj.setValue(15, tradeDateStr);
			this.glCCObj.setValue(23, "1");
			this.glCCObj.setValue(18, Double.toString(adjAmount));
			this.glCCObj.setValue(19, Double.toString(adjVarBaseAmt));
			this.glCCObj.setValue(20, orgCCYID);

			// saveCCEntry also overwrites fields 1 and 2, giving this leg its own RecKey2 before
			// the second leg is written.
			short saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}

			saveRet = 0;

			//
			// Second Leg Save
			//
			this.glCCObj.setValue(18, Double.toString(oppVarBaseAmt));
			// Native and base amounts are both the opposite base value, since in the base currency
			// the two are equal.
			this.glCCObj.setValue(19, Double.toString(oppVarBaseAmt));
			this.glCCObj.setValue(20, this.baseCCYID);

			saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}

			// Cleared on success as well, so no leg values remain in glCCObj after this row.
			this.glCCObj.clearFlds();

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:sameDayProc(): "+ e.toString());

			this.glCCObj.clearFlds();

			retCode = -1;
		}

		return (retCode);

	} // End of sameDayProc()


	/**
	 * Trade and settle dates differ, so six legs are written, and each pair's base amounts cancel.
	 * Buy, 1000 at rate 1.25: GLAcct1ID 1000/1250 and GLAcct2ID -1250/-1250 on the trade date. On
	 * the settle date: GLAcct1ID -1000/-1250, GLAcct2ID 1250/1250, defAssetAcct 1000/1250 and
	 * defAssetAcct -1250/-1250. Legs already saved stay in GeneralLedger if a later leg fails. A
	 * null glAcctTmp, when the fee map has no FxConv entry, throws on the first leg and returns
	 * -1.
	 */
	private final int diffDayProc(GLAcctObj glAcctTmp, double amount, double varBaseAmt,
			String tradeDateStr, String settleDateStr, String buySell) {

		int retCode = 1;
		//
		// Trade and Settle Date Are Not Equal !!!!
		//

		try {

			Debug.println("TableRecSrvMgr:diffDayProc(): amount = "+ amount + ", "+
					"varBaseAmt = "+ varBaseAmt +", tradeDate = "+ tradeDateStr +", "+
					"settleDate = "+ settleDateStr +", buySell = "+ buySell);

			String orgCCYID = this.glObj.getValue(20);

			double oppVarBaseAmt = 0;
			double oppAmount = 0;
			double adjAmount = amount;
			double adjVarBaseAmt = varBaseAmt;

			if (buySell.equals("S") ) { //ReverseSign

				adjAmount *= -1;
				adjVarBaseAmt *= -1;
			}

			// Sell example, 1000 at 1.25: adjAmount -1000, adjVarBaseAmt -1250, oppAmount 1000,
			// oppVarBaseAmt 1250. The legs are then GLAcct1ID -1000/-1250, GLAcct2ID 1250/1250,
			// GLAcct1ID 1000/1250, GLAcct2ID -1250/-1250, defAssetAcct -1000/-1250 and
			// defAssetAcct 1250/1250.
			oppAmount = adjAmount * -1;
			oppVarBaseAmt = adjVarBaseAmt * -1; // Opposite

			Debug.println("TableRecSrvMgr:diffDayProc(): adjAmount = "+ adjAmount + ", "+
					"adjVarBaseAmt = "+ adjVarBaseAmt +", oppAmount = "+ oppAmount +", "+
					"oppVarBaseAmt = "+ oppVarBaseAmt);

			//
			// Within Trade Former Leg Save
			//
			this.glCCObj.setValue(9, glAcctTmp.GLAcct1ID);
			// Trade-date pair: the original-currency leg on GLAcct1ID, then its base-currency
			// offset on GLAcct2ID.
			this.glCCObj.setValue(15, tradeDateStr);
			this.glCCObj.setValue(18, Double.toString(adjAmount));
			this.glCCObj.setValue(19, Double.toString(adjVarBaseAmt));
			this.glCCObj.setValue(20, orgCCYID);
			this.glCCObj.setValue(23, "1");

			short saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}

			saveRet = 0;

			//
			// Within Trade Latter Leg Save
			//
			this.glCCObj.setValue(9, glAcctTmp.GLAcct2ID);
			// Fields 15 and 23 are set again on every leg, so each leg is complete in itself, even
			// though glCCObj keeps the earlier leg's values.
			this.glCCObj.setValue(15, tradeDateStr);
			this.glCCObj.setValue(18, Double.toString(oppVarBaseAmt));
			this.glCCObj.setValue(19, Double.toString(oppVarBaseAmt));
			this.glCCObj.setValue(20, this.baseCCYID);
			this.glCCObj.setValue(23, "1");

			saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}
			saveRet = 0;

			//
			// Out Of Trade Former Leg Save For ReturnFromTrade
			//
			this.glCCObj.setValue(9, glAcctTmp.GLAcct1ID);
			// The settle-date pair reverses the trade-date pair on the same two accounts: the
			// first leg's amounts negated on GLAcct1ID, and the second leg's on GLAcct2ID.
			this.glCCObj.setValue(15, settleDateStr);
			this.glCCObj.setValue(18, Double.toString(oppAmount));
			this.glCCObj.setValue(19, Double.toString(oppVarBaseAmt));
			this.glCCObj.setValue(20, orgCCYID);
			this.glCCObj.setValue(23, "1");

			saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}
			saveRet = 0;

			//
			// Out Of Trade Latter Leg Save For ReturnFromTrade
			//
			this.glCCObj.setValue(9, glAcctTmp.GLAcct2ID);
			this.glCCObj.setValue(15, settleDateStr);
			this.glCCObj.setValue(18, Double.toString(adjVarBaseAmt));
			this.glCCObj.setValue(19, Double.toString(adjVarBaseAmt));
			this.glCCObj.setValue(20, this.baseCCYID);
			this.glCCObj.setValue(23, "1");

			saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}
			saveRet = 0;

			//
			// Money Former Leg Save
			//
			this.glCCObj.setValue(9, this.defAssetAcct);
			// The last pair posts the same amounts as the trade-date pair, but to defAssetAcct on
			// the settle date.
			this.glCCObj.setValue(15, settleDateStr);
			this.glCCObj.setValue(18, Double.toString(adjAmount));
			this.glCCObj.setValue(19, Double.toString(adjVarBaseAmt));
			this.glCCObj.setValue(20, orgCCYID);
			this.glCCObj.setValue(23, "1");

			saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}
			saveRet = 0;

			//
			// Money Latter Leg Save
			//
			this.glCCObj.setValue(9, this.defAssetAcct);
			this.glCCObj.setValue(15, settleDateStr);
			this.glCCObj.setValue(18, Double.toString(oppVarBaseAmt));
			this.glCCObj.setValue(19, Double.toString(oppVarBaseAmt));
			this.glCCObj.setValue(20, this.baseCCYID);
			this.glCCObj.setValue(23, "1");

			saveRet = this.saveCCEntry(this.glCCObj);

			if (saveRet != 1) {

				this.glCCObj.clearFlds();
				return (-1);
			}

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:diffDayProc(): "+ e.toString());
			retCode = -1;
		}

		// Reached after the sixth leg or after an exception. The early returns above clear glCCObj
		// themselves.
		this.glCCObj.clearFlds();
		return (retCode);

	} // End of diffDayProc()


	/**
	 * Saves one GeneralLedger row through glPS, which must already be prepared for the insert.
	 * Fields 1 and 2 are overwritten with this user's recKey1 and a fresh key from uIF on every
	 * try. Error -1062 retries with a new key, up to 10 tries in all. Any other error returns -1
	 * at once with the message set on retMsg. Ten -1062 failures in a row end in "Failed To Save
	 * Record!".
	 */
	private final short saveCCEntry(GeneralLedger newGLObj) {

		String newRecKey2_str = null;
		long newRecKey2;
		int bkOut = 10;
		boolean recSaved = false;
		short ret = 0;

		//Cap This Effort @ This Many Tries To Save ...
		for (int i=0; i < bkOut; i++) {

			try {
				//
				//Update GeneralLedger
				//
				newRecKey2 = this.uIF.getUniqNum();
				newRecKey2_str = Long.toString(newRecKey2);

				newGLObj.setValue(1, this.recKey1Str);
				newGLObj.setValue(2, newRecKey2_str);
				// Every value is rebound on each try, because the same glPS serves every row and
				// leg.
				newGLObj.setPrepareValues(this.glPS);

				// Needs glPS prepared with GeneralLedger's insert. processMsg prepares it before
				// any general-ledger path reaches this method.
				this.dbIF.executePrepareUpdate(glPS);

				recSaved = true;

			} catch (SQLException sqle) {

				try {

					// Example: the first try hits 1062, ret becomes -1062 and the loop goes on.
					// The second try inserts, recSaved becomes true, the loop breaks, and the
					// method returns 1.
					ret = this.processGLError(sqle);

					// A duplicate key retries with a new unique key
					if (ret != -1062) {
						this.setMsgErrorFlds((short) -1, sqle.toString());
						return (-1);
					}

				} catch (Exception e) {
					this.setMsgErrorFlds((short) -1, e.toString());
					return (-1);
				}

			} catch (Exception e) {
				this.setMsgErrorFlds((short) -1, e.toString());
				return (-1);
			}

			// Only a successful insert leaves the loop early. A -1062 falls through to the next
			// try with a new key.
			if (recSaved == true) {
				break;
			}

		}

		if (recSaved == true) {
			return (1);
		}

		this.setMsgErrorFlds((short) -1, "Failed To Save Record!");
		return (-1);

	} // End of saveCCEntry()


	/**
	 * Same mapping as processError, without touching retMsg: 1062 becomes -1062 and anything else
	 * -1.
	 */
	private final short processGLError(SQLException sqle) {

		int errCode = 0;

		// Negated so the result compares directly with -1062, the code processError also uses.
		errCode = sqle.getErrorCode() * -1;

		if (errCode == -1062) {

			return (-1062);

		} else {

			return (-1);

		}

	} // End of processGLError()


	/**
	 * Sets the error code and text only; the caller must return retMsg.
	 */
	private final void setMsgErrorFlds(short errorCode, String errorMsg) {

		//Caller Is Responsible For Returning This Message!!!!
		this.retMsg.setErrorCode(errorCode);
		this.retMsg.setErrorMsg(errorMsg);

	} // End of setMsgErrorFlds()


	/**
	 * Runs the prepared insert of a master row and returns the ID the database gave the row
	 * (LAST_INSERT_ID on this session's connection), as text.
	 */
	private final String insertMasterRec(PreparedStatement ps) throws Exception {

		// A failing insert throws before the ID query runs, so no ID is read for a row that was
		// not written.
		this.dbIF.executePrepareUpdate(ps);

		Statement stmt = this.dbIF.openConnection();
		ResultSet results = null;

		try {
			// next() is called once. The first column of that row is the new ID as text, which
			// processMsg writes into field 1 of the record.
			results = this.dbIF.executeSQLQuery(stmt, "SELECT LAST_INSERT_ID();");
			results.next();
			return (results.getString(1));
		} finally {
			if (results != null) {
				this.dbIF.closeResultSet(results);
			}
			this.dbIF.closeStatement(stmt);
		}

	} // End of insertMasterRec()


	/**
	 * Runs a prepared update and returns 1; as in processUpdate, no row changed sets -1 on retMsg
	 * and returns -1.
	 */
	private final int updateRec(PreparedStatement ps) throws Exception {

		// Exceptions are not caught here. They reach processMsg, which reports them on retMsg.
		if (this.dbIF.executePrepareUpdate(ps) > 0) {
			return (1);
		}

		this.retMsg.setErrorCode((short) -1);
		return (-1);

	} // End of updateRec()


	/**
	 * Saves what a client sends with action 1; subAction is the table's code. A row whose key is 0
	 * (ID on master tables, RecKey2 on the others) is inserted, with a new RecKey2 from uIF on the
	 * others, and any other row is updated. The reply carries 1 and the saved row or list in
	 * objLoad, -1 with a message, or -1062 (processError) for a duplicate key.
	 */
	public final void processMsg(JMSMessage mesg) throws JMSException {

		PreparedStatement ps = null;

		try {

			// Reset first so nothing from the last request reaches this reply. The error code
			// starts at 1, and only failures lower it.
			this.retMsg.clearMsg();
			this.retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
			this.retMsg.setAction(mesg.getAction());
			this.retMsg.setSubAction(mesg.getSubAction());
			this.retMsg.setErrorCode((short) 1);

			// Each case casts objLoad to its table's class. A payload of another type throws
			// ClassCastException, which is reported as "Save Failed".
			switch (mesg.getSubAction()) {

				case TableDefs.ACCOUNTMASTER_SUBACTION:
					{
						AccountMaster recObj = (AccountMaster) mesg.getObjLoad();
						// Master tables treat field 1 "0" as a new row. The database supplies the
						// ID, which is written back into field 1 so the reply shows it.
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(AccountMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							// This table updates through a prepared statement. updateRec sets -1
							// when no row matched, which keeps the payload out of the reply.
							ps = this.dbIF.openPrepareConn(AccountMaster.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.ALLOCSCHEME_SUBACTION:
					{
						AllocScheme recObj = (AllocScheme) mesg.getObjLoad();
						// Non-master tables treat field 2 "0" as a new row. RecKey2 comes from uIF
						// and is set before binding, so the insert carries it.
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(AllocScheme.getInsertStmt());
							recObj.setPrepareValues(ps);
							// The insert count is not read. A failing insert throws, and
							// processMsg reports it through its catch blocks.
							this.dbIF.executePrepareUpdate(ps);
						} else {
							// Updates by the SQL text the record builds. processUpdate opens and
							// closes its own statement, so ps stays null in this branch.
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.ALLOCSCHEMEMASTER_SUBACTION:
					{
						AllocSchemeMaster recObj = (AllocSchemeMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(AllocSchemeMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.BASISADJ_SUBACTION:
					{
						BasisAdj recObj = (BasisAdj) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(BasisAdj.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.CATEGORY_SUBACTION:
					{
						Category recObj = (Category) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(Category.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.CATEGORYMASTER_SUBACTION:
					{
						CategoryMaster recObj = (CategoryMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(CategoryMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.COMBASISMASTER_SUBACTION:
					{
						ComBasisMaster recObj = (ComBasisMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(ComBasisMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.COMMISSIONMASTER_SUBACTION:
					{
						CommissionMaster recObj = (CommissionMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(CommissionMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.COMMISSIONRATE_SUBACTION:
					{
						CommissionRate recObj = (CommissionRate) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(CommissionRate.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.CONTACTSMASTER_SUBACTION:
					{
						ContactsMaster recObj = (ContactsMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(ContactsMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.CONVRATE_SUBACTION:
					{
						ConvRate recObj = (ConvRate) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(ConvRate.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.COUNTRYMASTER_SUBACTION:
					{
						CountryMaster recObj = (CountryMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(CountryMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.CPNACCRLMTHDMASTER_SUBACTION:
					{
						CpnAccrlMthdMaster recObj = (CpnAccrlMthdMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(CpnAccrlMthdMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.CURRENCYMASTER_SUBACTION:
					{
						CurrencyMaster recObj = (CurrencyMaster) mesg.getObjLoad();
						// Currency rows follow the master pattern, but their updates go through a
						// prepared statement and updateRec rather than processUpdate.
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(CurrencyMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							ps = this.dbIF.openPrepareConn(CurrencyMaster.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.EXCHANGEMASTER_SUBACTION:
					{
						ExchangeMaster recObj = (ExchangeMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(ExchangeMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							ps = this.dbIF.openPrepareConn(ExchangeMaster.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.FEETYPEMASTER_SUBACTION:
					{
						FeeTypeMaster recObj = (FeeTypeMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(FeeTypeMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.FIRMMASTER_SUBACTION:
					{
						FirmMaster recObj = (FirmMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(FirmMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.FUNCTIONMASTER_SUBACTION:
					{
						FunctionMaster recObj = (FunctionMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(FunctionMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.GLACCTMASTER_SUBACTION:
					{
						GLAcctMaster recObj = (GLAcctMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(GLAcctMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							ps = this.dbIF.openPrepareConn(GLAcctMaster.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.GLACCTTYPEMASTER_SUBACTION:
					{
						GLAcctTypeMaster recObj = (GLAcctTypeMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(GLAcctTypeMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.GLKEYMAP_SUBACTION:
					{
						GLKeyMap recObj = (GLKeyMap) mesg.getObjLoad();
						// GLKeyMap is keyed by field 2 like the other non-master tables, yet it
						// updates through a prepared statement.
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(GLKeyMap.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							ps = this.dbIF.openPrepareConn(GLKeyMap.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.GENERALLEDGER_SUBACTION:
					{
						// The first row names the entry; actionCode 1 is a currency conversion.
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						this.glObj.clearFlds();
						// An empty list throws IndexOutOfBoundsException here, which is reported
						// as "Save Failed".
						this.glObj.parseRow((String) aL_tmp.get(0));
						// Only this JeNumId and source are saved and restored, so rows for another
						// entry in the same list would fall outside the saved image.
						this.currJeNumIdStr = this.glObj.getValue(4);
						String srcValStr = this.glObj.getValue(5);
						// Prepared on the first general-ledger save and kept across messages until
						// freeMemResources.
						if (this.glPS == null) {
							this.glInsertSql = GeneralLedger.getInsertStmt();
							this.glPS = this.dbIF.openPrepareConn(this.glInsertSql);
						}
						// Empties this user's temp rows, so the save below leaves only this
						// entry's image for rollBackMJ.
						this.clearGLTmpRecs();
						// rollBackMJ runs only after this returns 1. When it fails, no new rows
						// are written and no restore runs.
						int ret = this.saveExistGLRecs(this.currJeNumIdStr, srcValStr);
						if (ret == 1) {
							// actionCode 1 builds conversion legs from each row. Any other code
							// inserts each row as given, with fields 1 and 2 replaced by
							// saveCCEntry.
							if (mesg.getActionCode() == 1) {
								ret = this.processCCRecs(aL_tmp);
							} else {
								for (int i=0; (ret == 1) && (i < aL_tmp.size()); i++) {
									this.glObj.clearFlds();
									this.glObj.parseRow((String) aL_tmp.get(i));
									ret = this.saveCCEntry(this.glObj);
								}
							}
							if (ret != 1) {
								// Example: rows 1 and 2 are saved and row 3 fails. rollBackMJ
								// deletes rows 1 and 2 together with any other rows of this entry
								// and source, then re-inserts the saved image.
								this.rollBackMJ(this.currJeNumIdStr, srcValStr);
							}
						}
						if (ret != 1) {
							// After a failed save this carries whatever error text an earlier step
							// set, if any.
							this.retMsg.setErrorCode((short) -1);
						}
						// Cleared again after success or failure, so the saved image does not
						// outlive the request.
						this.clearGLTmpRecs();
					}
					break;
				case TableDefs.IDENTGROUP_SUBACTION:
					{
						IdentGroup recObj = (IdentGroup) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(IdentGroup.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.IDENTMASTER_SUBACTION:
					{
						IdentMaster recObj = (IdentMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(IdentMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INSTRALIAS_SUBACTION:
					{
						InstrAlias recObj = (InstrAlias) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(InstrAlias.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INSTRMASTER_SUBACTION:
					{
						InstrMaster recObj = (InstrMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(InstrMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							ps = this.dbIF.openPrepareConn(InstrMaster.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.INSTRTRADEDON_SUBACTION:
					{
						InstrTradedOn recObj = (InstrTradedOn) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(InstrTradedOn.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INSTRTYPEMASTER_SUBACTION:
					{
						InstrTypeMaster recObj = (InstrTypeMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(InstrTypeMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INTPERMTLS_SUBACTION:
					{
						IntPerMtls recObj = (IntPerMtls) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(IntPerMtls.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INTPERSONSMASTER_SUBACTION:
					{
						IntPersonsMaster recObj = (IntPersonsMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(IntPersonsMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INVESTENTMASTER_SUBACTION:
					{
						InvestEntMaster recObj = (InvestEntMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(InvestEntMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.INVESTORSMASTER_SUBACTION:
					{
						InvestorsMaster recObj = (InvestorsMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(InvestorsMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.MAINTRADE_SUBACTION:
					{
						// This case only updates. There is no insert branch for MainTrade.
						MainTrade mtRec = (MainTrade) mesg.getObjLoad();
						String tradeNum = mtRec.getValue(5);
						// Field 5 is the trade number. A refused lock check leaves retMsg at -1
						// with its reason, and nothing is written.
						if (this.isAllowTradeUpdate(tradeNum) == true) {
							ps = this.dbIF.openPrepareConn(MainTrade.getUpdateStmt());
							mtRec.setPrepareValues(ps);
							// After setPrepareValues, placeholders 50 and 51 of the update are
							// bound to fields 1 and 2.
							ps.setString(50, mtRec.getValue(1));
							ps.setString(51, mtRec.getValue(2));
							if (this.updateRec(ps) == 1) {
								// The trader tables change only after the trade row update
								// matched. The new trader is field 26, and the old one is
								// prevTraderID from the lock check.
								this.updTraderRecs(tradeNum, this.prevTraderID, mtRec.getValue(26));
							}
						}
					}
					break;
				case TableDefs.MATERIALSMASTER_SUBACTION:
					{
						MaterialsMaster recObj = (MaterialsMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(MaterialsMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.MEMCOMRATETRANS_SUBACTION:
					{
						// Each row is "memKey!row"; the rows replace those saved under the same memKey.
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						this.crObj.clearFlds();
						this.crObj.parseRow((String) aL_tmp.get(0));
						// The first row's field 1 is the key. The delete runs once, before the
						// loop.
						int ret = this.delMemComRateRecs(this.crObj.getValue(1));
						if (this.crPS == null) {
							this.crInsertSql = MemComRateTrans.getInsertStmt();
							this.crPS = this.dbIF.openPrepareConn(this.crInsertSql);
						}
						// Rows are inserted only if the delete returned 1. An insert failure
						// throws to the outer catch, and rows inserted before it remain.
						for (int i=0; (ret == 1) && (i < aL_tmp.size()); i++) {
							this.crObj.clearFlds();
							this.crObj.parseRow((String) aL_tmp.get(i));
							this.crObj.setPrepareValues(this.crPS);
							this.dbIF.executePrepareUpdate(this.crPS);
						}
						// ret is 1 or -1, as returned by the delete.
						this.retMsg.setErrorCode((short) ret);
					}
					break;
				case TableDefs.MEMGLTRANS_SUBACTION:
					{
						// Each row is "memKey!row"; the rows replace those saved under the same memKey.
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						this.glMemObj.clearFlds();
						this.glMemObj.parseRow((String) aL_tmp.get(0));
						// Same replace-by-key sequence as the commission-rate case, on MemGLTrans.
						int ret = this.delMemGLRecs(this.glMemObj.getValue(1));
						if (this.glMemPS == null) {
							this.glMemInsertSql = MemGLTrans.getInsertStmt();
							this.glMemPS = this.dbIF.openPrepareConn(this.glMemInsertSql);
						}
						for (int i=0; (ret == 1) && (i < aL_tmp.size()); i++) {
							this.glMemObj.clearFlds();
							this.glMemObj.parseRow((String) aL_tmp.get(i));
							this.glMemObj.setPrepareValues(this.glMemPS);
							this.dbIF.executePrepareUpdate(this.glMemPS);
						}
						this.retMsg.setErrorCode((short) ret);
					}
					break;
				case TableDefs.REALIZEDMATCHMASTER_SUBACTION:
					{
						RealizedMatchMaster recObj = (RealizedMatchMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(RealizedMatchMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.REALIZEDTAXITEMS_SUBACTION:
					{
						RealizedTaxItems recObj = (RealizedTaxItems) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(RealizedTaxItems.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.SETTLEPRICE_SUBACTION:
					{
						SettlePrice recObj = (SettlePrice) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(SettlePrice.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							ps = this.dbIF.openPrepareConn(SettlePrice.getUpdateStmt());
							recObj.setPrepareValues(ps);
							this.updateRec(ps);
						}
					}
					break;
				case TableDefs.SPECIALCOMMASTER_SUBACTION:
					{
						SpecialComMaster recObj = (SpecialComMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(SpecialComMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.SPECIALMASTER_SUBACTION:
					{
						SpecialMaster recObj = (SpecialMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(SpecialMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.STRATEGY_SUBACTION:
					{
						Strategy recObj = (Strategy) mesg.getObjLoad();
						if (recObj.getValue(2).equals("0") == true) {
							recObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
							ps = this.dbIF.openPrepareConn(Strategy.getInsertStmt());
							recObj.setPrepareValues(ps);
							this.dbIF.executePrepareUpdate(ps);
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.STRATEGYMASTER_SUBACTION:
					{
						StrategyMaster recObj = (StrategyMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(StrategyMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.TAXCLASSMASTER_SUBACTION:
					{
						TaxClassMaster recObj = (TaxClassMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(TaxClassMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.TAXELECMASTER_SUBACTION:
					{
						TaxElecMaster recObj = (TaxElecMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(TaxElecMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.TAXNAMEMASTER_SUBACTION:
					{
						TaxNameMaster recObj = (TaxNameMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(TaxNameMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.TAXTYPEMASTER_SUBACTION:
					{
						TaxTypeMaster recObj = (TaxTypeMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(TaxTypeMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.TRADERMASTER_SUBACTION:
					{
						TraderMaster recObj = (TraderMaster) mesg.getObjLoad();
						if (recObj.getValue(1).equals("0") == true) {
							ps = this.dbIF.openPrepareConn(TraderMaster.getInsertStmt());
							recObj.setPrepareValues(ps);
							recObj.setValue(1, this.insertMasterRec(ps));
						} else {
							this.processUpdate(recObj.getUpdateStmt(), this.retMsg);
						}
					}
					break;
				case TableDefs.TRANLOOKUPACCT_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						// The loop condition reads retMsg, so a processUpdate that matches no row,
						// and so sets -1, stops the remaining rows. Rows before it stay saved.
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranAcctObj.clearFlds();
							this.tranAcctObj.parseRow((String) aL_tmp.get(i));
							if (this.tranAcctObj.getValue(2).equals("0") == true) {
								// A new lookup row gets this user's key in field 1 and a fresh
								// RecKey2 in field 2.
								this.tranAcctObj.setValue(1, this.recKey1Str);
								this.tranAcctObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								// Prepared for the first new row and reused for the rest. The
								// finally block at the end closes it.
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupAcct.getInsertStmt());
								}
								this.tranAcctObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranAcctObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPALLOC_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranAllocObj.clearFlds();
							this.tranAllocObj.parseRow((String) aL_tmp.get(i));
							if (this.tranAllocObj.getValue(2).equals("0") == true) {
								this.tranAllocObj.setValue(1, this.recKey1Str);
								this.tranAllocObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupAlloc.getInsertStmt());
								}
								this.tranAllocObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranAllocObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPCCY_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						// Same insert-or-update loop as the account lookup, over currency lookup
						// rows.
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranCcyObj.clearFlds();
							this.tranCcyObj.parseRow((String) aL_tmp.get(i));
							if (this.tranCcyObj.getValue(2).equals("0") == true) {
								this.tranCcyObj.setValue(1, this.recKey1Str);
								this.tranCcyObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupCCY.getInsertStmt());
								}
								this.tranCcyObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranCcyObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPEXCH_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranExchObj.clearFlds();
							this.tranExchObj.parseRow((String) aL_tmp.get(i));
							if (this.tranExchObj.getValue(2).equals("0") == true) {
								this.tranExchObj.setValue(1, this.recKey1Str);
								this.tranExchObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupExch.getInsertStmt());
								}
								this.tranExchObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranExchObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPFIRM_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranFirmObj.clearFlds();
							this.tranFirmObj.parseRow((String) aL_tmp.get(i));
							if (this.tranFirmObj.getValue(2).equals("0") == true) {
								this.tranFirmObj.setValue(1, this.recKey1Str);
								this.tranFirmObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupFirm.getInsertStmt());
								}
								this.tranFirmObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranFirmObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPINSTR_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranInstrObj.clearFlds();
							this.tranInstrObj.parseRow((String) aL_tmp.get(i));
							if (this.tranInstrObj.getValue(2).equals("0") == true) {
								this.tranInstrObj.setValue(1, this.recKey1Str);
								this.tranInstrObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupInstr.getInsertStmt());
								}
								this.tranInstrObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranInstrObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPSPC_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranSpcObj.clearFlds();
							this.tranSpcObj.parseRow((String) aL_tmp.get(i));
							if (this.tranSpcObj.getValue(2).equals("0") == true) {
								this.tranSpcObj.setValue(1, this.recKey1Str);
								this.tranSpcObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupSpc.getInsertStmt());
								}
								this.tranSpcObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranSpcObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPSPCCOM_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranSpcComObj.clearFlds();
							this.tranSpcComObj.parseRow((String) aL_tmp.get(i));
							if (this.tranSpcComObj.getValue(2).equals("0") == true) {
								this.tranSpcComObj.setValue(1, this.recKey1Str);
								this.tranSpcComObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupSpcCom.getInsertStmt());
								}
								this.tranSpcComObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranSpcComObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPSTRTGY_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranStrtgyObj.clearFlds();
							this.tranStrtgyObj.parseRow((String) aL_tmp.get(i));
							if (this.tranStrtgyObj.getValue(2).equals("0") == true) {
								this.tranStrtgyObj.setValue(1, this.recKey1Str);
								this.tranStrtgyObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupStrtgy.getInsertStmt());
								}
								this.tranStrtgyObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranStrtgyObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				case TableDefs.TRANLOOKUPTRADER_SUBACTION:
					{
						ArrayList aL_tmp = (ArrayList) mesg.getObjLoad();
						for (int i=0; (this.retMsg.getErrorCode() == 1) && (i < aL_tmp.size()); i++) {
							this.tranTraderObj.clearFlds();
							this.tranTraderObj.parseRow((String) aL_tmp.get(i));
							if (this.tranTraderObj.getValue(2).equals("0") == true) {
								this.tranTraderObj.setValue(1, this.recKey1Str);
								this.tranTraderObj.setValue(2, Long.toString(this.uIF.getUniqNum()));
								if (ps == null) {
									ps = this.dbIF.openPrepareConn(TranLookupTrader.getInsertStmt());
								}
								this.tranTraderObj.setPrepareValues(ps);
								this.dbIF.executePrepareUpdate(ps);
							} else {
								this.processUpdate(this.tranTraderObj.getUpdateStmt(), this.retMsg);
							}
						}
					}
					break;
				default:
					// An unknown sub-action gets -1 with a message naming the number.
					this.setMsgErrorFlds((short) -1, "Save Not Supported For Table "+ mesg.getSubAction() +"!");
					break;
			}

			// The payload is returned only on success. For a master insert it is the same record
			// object, now holding its new ID.
			if (this.retMsg.getErrorCode() == 1) {
				this.retMsg.setObjLoad(mesg.getObjLoad());
			}

		} catch (SQLException be) {

			// SQL failures from any case land here, a duplicate-key insert among them.
			// processError gives -1062 for that case and -1 for the rest, and clears the payload.
			this.processError(be, this.retMsg);

		} catch (Exception e) {

			System.err.println("TableRecSrvMgr:processMsg(): Save Failed: "+ e.toString());
			this.setMsgErrorFlds((short) -1, "Save Failed: "+ e.toString());
		}

		try {
			// Sent whether the save succeeded or failed.
			this.mSrvQ.sendMessage(this.retMsg);
		} catch (JMSException jmse) {
			System.err.println("TableRecSrvMgr:processMsg(): Send Failed: "+ jmse.toString());
			throw jmse;
		} finally {
			// The finally block closes only this request's ps, not the cached glPS, crPS or
			// glMemPS, and clears retMsg even when sending fails. The JMSException then still
			// propagates.
			if (ps != null) {
				this.dbIF.closePrepareStatement(ps);
			}
			this.retMsg.clearMsg();
		}

	} // End of processMsg()


} // End of TableRecSrvMgr
