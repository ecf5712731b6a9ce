package com.ralnefen.srvBusObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralnefen.testutil.Sql.exec;
import static com.ralnefen.testutil.Sql.insert;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.busObj.ChkZeroBaseWin;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.testutil.Servers;

import java.awt.Component;
import java.awt.Container;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JCheckBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The six processing jobs, each sent the way ComWin / ChkZeroBaseWin send it (12001 for the
 * progress queue, then 600 with the selection, 310/312 log lines until 300), over one small data
 * set: two accounts sharing a 50/50 scheme, one equity traded in a foreign currency, a buy of 10 on
 * the first processing date and a sell of 4 on the second, both allocated by 400/600 as Trade
 * Management sends them. The jobs build on each other in the order a user runs them, so the tests
 * run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProcessingJobsTest
{
	private static DBManager db;
	private static PersistMgr pIF;
	/** A message runJob sends right after the 600, while the run works. */
	private static JMSMessage duringRun;
	private static String instrN, acctD, schemeD;
	private static String tag, day1, day2, acctA, acctB, trader, buyNum, sellNum, feeCcy, tradeCcy, instr, exch, firm, spc;

	@BeforeClass
	public static void seed() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		db = new DBManager();
		tag = Long.toString( System.currentTimeMillis() % 100000000L );
		// Unique processing dates, later on every run, so date-wide deletes of the jobs meet no one else's rows.
		LocalDate d = LocalDate.of( 3000, 1, 1 ).plusDays( ( System.currentTimeMillis() / 1000L - 1797000000L ) / 30L * 10L );
		day1 = d.toString();
		day2 = d.plusDays( 1 ).toString();
		for ( String day : new String[] { day1, day2 } )
			exec( db, "INSERT INTO ProcessingDate (RecKey1, DayDate, IsProcessingDay) VALUES (0, ?, 1)", day );

		// Fixture rows of fixed meaning: instrument type 2 (equity), the FIFO match code, the per unit commission basis.
		exec( db, "INSERT IGNORE INTO InstrTypeMaster (ID, RecDesc, TypeCode, TypeName) VALUES (2, 'Fixture', 'EQ', 'Equity-Commons')" );
		String fifo = ensure( "SELECT ID FROM RealizedMatchMaster WHERE MatchCode = 'FIFO'", "INSERT INTO RealizedMatchMaster (RecDesc, MatchCode) VALUES ('Fixture', 'FIFO')" );
		String perUnit = ensure( "SELECT ID FROM ComBasisMaster WHERE ShortName = 'PerUnit'", "INSERT INTO ComBasisMaster (RecDesc, LongName, ShortName) VALUES ('Fixture', 'Per Unit', 'PerUnit')" );
		// Ledger accounts and the fee type key maps the jobs post through.
		feeType( "RlzEqL", "40100", "Inc", "10100", "As" );
		feeType( "RlzEqS", "40100", "Inc", "10100", "As" );
		feeType( "MtmEqL", "40200", "Inc", "12000", "As" );
		feeType( "MtmEqS", "40200", "Inc", "12000", "As" );
		feeType( "SvEqLTd", "14000", "As", "10100", "As" );
		feeType( "SvEqSTd", "14000", "As", "10100", "As" );
		feeType( "SvEqLSd", "14000", "As", "15000", "As" );
		feeType( "SvEqSSd", "14000", "As", "15000", "As" );
		feeType( "SvEqLiqLTd", "10100", "As", "14000", "As" );
		feeType( "SvEqLiqLSd", "15000", "As", "14000", "As" );
		feeType( "AccrComm", "20100", "Li", "50200", "Ex" );
		String comFee = feeType( "ComExp", "50100", "Ex", "20100", "Li" );
		glAcct( "49000", "Inc" );
		glAcct( "49001", "Inc" );

		tradeCcy = insert( db, "INSERT INTO CurrencyMaster (RecDesc, CurrCode, CurrName, IsBaseCCY) VALUES (?, ?, 'Trade ccy', 0)", "T" + tag, "F" + tag );
		feeCcy = insert( db, "INSERT INTO CurrencyMaster (RecDesc, CurrCode, CurrName, IsBaseCCY) VALUES (?, ?, 'Fee ccy', 0)", "T" + tag, "G" + tag );
		exec( db, "INSERT INTO ConvRate (RecKey1, RecKey2, RecDesc, RateDate, CurrCodeID, Rate) VALUES (1, ?, 'T', ?, ?, 1.5)", tag + "1", day1, tradeCcy );
		exec( db, "INSERT INTO ConvRate (RecKey1, RecKey2, RecDesc, RateDate, CurrCodeID, Rate) VALUES (1, ?, 'T', ?, ?, 1.6)", tag + "2", day2, tradeCcy );
		instr = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, RlzdMatchCodeID, Multiplier, Denomination, DecimalAction, DecimalComp, TradeCurrCodeID, IncomeCurrCodeID) VALUES (?, 2, ?, ?, ?, 1, '10', 'N', 1, ?, 1)",
				"T" + tag, "Test Instr " + tag, "PI" + tag, fifo, tradeCcy );
		exch = insert( db, "INSERT INTO ExchangeMaster (RecDesc, ExchCode, ExchName) VALUES (?, ?, 'Test Exch')", "T" + tag, "X" + tag );
		firm = insert( db, "INSERT INTO FirmMaster (RecDesc, FirmCode, FirmName) VALUES (?, ?, 'Test Firm')", "T" + tag, "M" + tag );
		spc = insert( db, "INSERT INTO SpecialComMaster (RecDesc, LongName, ShortName) VALUES (?, 'Test Special', ?)", "T" + tag, "C" + tag );
		trader = insert( db, "INSERT INTO TraderMaster (RecDesc, IsTrader, TraderIdent, ShortName) VALUES (?, 1, ?, ?)", "T" + tag, "R" + tag, "R" + tag );
		acctA = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, 1, ?, ?, 'Acct A')", "T" + tag, "PA" + tag, "A" + tag );
		acctB = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, 1, ?, ?, 'Acct B')", "T" + tag, "PB" + tag, "B" + tag );
		String scheme = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, 2, 0)", "T" + tag, "S" + tag );
		exec( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (1, ?, ?, ?, 0.5)", tag + "1", scheme, acctA );
		exec( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (1, ?, ?, ?, 0.5)", tag + "2", scheme, acctB );
		// Commission masters and rates (per unit, in the fee currency) for both accounts.
		for ( String acct : new String[] { acctA, acctB } )
		{
			String cm = insert( db, "INSERT INTO CommissionMaster (RecDesc, TradeAcctNumID, InstrTypeCodeID, InstrumentID, ExchCodeID, FirmCodeID, IsSpread, SpcComCodeID, HasRateRecs) VALUES (?, ?, 2, ?, ?, ?, 0, ?, 1)",
					"T" + tag, acct, instr, exch, firm, spc );
			exec( db, "INSERT INTO CommissionRate (RecKey1, RecKey2, ComMasterID, BocShortNameID, BegDate, EndDate, FeeTypeID, FeeCCYID, BLRate, CSRate, SSRate, SLRate, IsAccrueClose) VALUES (1, ?, ?, ?, ?, ?, ?, ?, 1.0, 1.25, 1.75, 1.5, 1)",
					tag + acct, cm, perUnit, day1, day2, comFee, feeCcy );
		}
		for ( String[] px : new String[][] { { day1, "102" }, { day2, "105" } } )
			exec( db, "INSERT INTO SettlePrice (RecKey1, RecKey2, Date, TradeAcctNumID, InstrTypeCodeID, InstrumentID, ContractMonth, ContractYear, PutCall, SettlePrice, DisplayPrice) VALUES (1, ?, ?, 1, 2, ?, '', '', '', ?, ?)", tag + px[0].substring( 8 ), px[0], instr, px[1], px[1] );

		pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		buyNum = "PB" + tag;
		sellNum = "PS" + tag;
		allocate( buyNum, "B", "10", "100", day1, day2, instr, exch, firm, spc, scheme );
		allocate( sellNum, "S", "4", "110", day2, LocalDate.parse( day2 ).plusDays( 2 ).toString(), instr, exch, firm, spc, scheme );
	}

	@AfterClass
	public static void close() throws Exception
	{
		// The dates go, so no later run of anyone's job takes them in.
		if ( day1 != null )
			exec( db, "DELETE FROM ProcessingDate WHERE DayDate IN (?, ?)", day1, day2 );
		if ( pIF != null )
			pIF.closeAllConnections();
		if ( db != null )
			db.closeConnection();
	}

	/**
	 * Realized Trades from the first date on, for the accounts and then for the trader: the sell of
	 * 2 per account closes 2 of the buy's 5 (FIFO, long), the rest stays open day by day, and the
	 * realized gain of 2 * (110 - 100) is posted per account.
	 */
	@Test
	public void job1RealizedTrades() throws Exception
	{
		List<String> log = runJob( 430, rlzdContainer( acctA, acctB ) );
		assertTrue( log.toString(), log.toString().contains( "REALIZED TRADES: STARTED" ) );
		assertEquals( acctA + " " + buyNum + " " + sellNum + " 1 2 " + acctB + " " + buyNum + " " + sellNum + " 1 2",
				rows( db, "SELECT TradeAcctNumID, BuyTradeNum, SellTradeNum, IsBuyOpen, Quantity FROM RealizedTrade WHERE DateRlzd = ? AND IsRecHidden = 0 ORDER BY TradeAcctNumID", day2 ) );
		assertEquals( day1 + " " + acctA + " 5 " + day1 + " " + acctB + " 5 " + day2 + " " + acctA + " 3 " + day2 + " " + acctB + " 3",
				rows( db, "SELECT ProcDate, TradeAcctNumID, OpenQty FROM StaticOpen WHERE TradeNum = ? ORDER BY ProcDate, TradeAcctNumID", buyNum ) );
		assertEquals( acctA + " 40100 -20 " + acctA + " 10100 20 " + acctB + " 40100 -20 " + acctB + " 10100 20",
				rows( db, "SELECT GL.TradeAcctNumID, GA.GLAcctNum, GL.NativeAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.Source = 'RT' AND GL.EffectDate = ? AND GL.TradeNum = ? AND GL.TradeNum2 = ? ORDER BY GL.TradeAcctNumID, GL.NativeAmount", day2, buyNum, sellNum ) );

		runJob( 430, rlzdTraderContainer( trader ) );
		assertEquals( buyNum + " " + sellNum + " 1 4",
				rows( db, "SELECT BuyTradeNum, SellTradeNum, IsBuyOpen, Quantity FROM TraderRealized WHERE TraderIdentID = ? AND DateRlzd = ? AND IsRecHidden = 0", trader, day2 ) );
		assertEquals( day1 + " 10 " + day2 + " 6",
				rows( db, "SELECT ProcDate, OpenQty FROM StaticTraderOpen WHERE TradeNum = ? ORDER BY ProcDate", buyNum ) );
	}

	/**
	 * Commissions for the second date: the sell of 2 per account closed a long, so it pays the
	 * sell-long rate 1.5 (expense and liability, then liability and cash on its settle date, as the
	 * rate accrues the close); the 3 still open accrue their closing commission at 1.5.
	 */
	@Test
	public void job2Commissions() throws Exception
	{
		List<String> log = runJob( 410, procDateContainer( 410, day2 ) );
		assertTrue( log.toString(), log.toString().contains( "TOTAL RECORDS TO PROCESS = 2" ) );
		assertEquals( "AC " + buyNum + " 20100 -4.5 AC " + buyNum + " 50200 4.5 OC " + sellNum + " 20100 -3 OC " + sellNum + " 50100 3 OC " + sellNum + " 1000 -3 OC " + sellNum + " 20100 3",
				rows( db, "SELECT GL.Source, GL.TradeNum, GA.GLAcctNum, GL.NativeAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source IN ('OC', 'AC') AND GL.CurrCodeID = ? ORDER BY GL.Source, GL.EffectDate, GL.NativeAmount", acctA, feeCcy ) );
	}

	/**
	 * Commissions for the first date and an entity that has no accounts, after the run for both
	 * accounts: no account is processed, nothing is posted and the run ends with 300 code -1.
	 */
	@Test
	public void job2bCommissionsForAnEntityWithoutAccountsPostNothing() throws Exception
	{
		String ent = insert( db, "INSERT INTO InvestEntMaster (RecDesc, LongName, ShortName) VALUES (?, 'No Accounts', ?)", "T" + tag, "E" + tag );
		ComContainer cmC = new ComContainer();
		cmC.setListType( 1 );
		cmC.addAcctListItems( Arrays.asList( ent ) );
		cmC.setProcDate( day1 );
		runJobEndingWith( -1, 410, cmC );
		assertEquals( "", rows( db, "SELECT NativeAmount FROM GeneralLedger WHERE Source = 'OC' AND EffectDate = ? AND TradeAcctNumID IN (?, ?)", day1, acctA, acctB ) );
	}

	/**
	 * Commissions for the second date again, with another 12001 sent while the run works: that
	 * request is not taken, and the run still ends with its log and 300 code 1.
	 */
	@Test
	public void job2cCommissionsKeepTheirRunWhenAskedAgainMeanwhile() throws Exception
	{
		JMSTmpQueue otherQ = new JMSTmpQueue( 0 );
		duringRun = new JMSMessage();
		duringRun.setAction( 410 );
		duringRun.setSubAction( 12001 );
		duringRun.setReplyQ( otherQ.getJMSReplyQueue() );
		duringRun.setSender( "45454" );
		try
		{
			List<String> log = runJob( 410, procDateContainer( 410, day2 ) );
			assertTrue( log.toString(), log.toString().contains( "COMMISSIONS: COMPLETED" ) );
		}
		finally
		{
			duringRun = null;
			otherQ.closeClientQueue();
		}
	}

	/**
	 * Commissions for the second date again, for the first account alone: the second account's
	 * accrual of that date stands as it was.
	 */
	@Test
	public void job2dCommissionsForOneAccountKeepTheOtherAccountsAccruals() throws Exception
	{
		ComContainer cmC = procDateContainer( 410, day2 );
		cmC.getAcctList().clear();
		cmC.addAcctListItems( Arrays.asList( acctA ) );
		runJob( 410, cmC );
		assertEquals( "AC " + buyNum + " 20100 -4.5 AC " + buyNum + " 50200 4.5",
				rows( db, "SELECT GL.Source, GL.TradeNum, GA.GLAcctNum, GL.NativeAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source = 'AC' AND GL.EffectDate = ? ORDER BY GL.NativeAmount", acctB, day2 ) );
	}

	/**
	 * Commissions for the second date and the second account, while the database refuses that
	 * account's accrual ('AC') rows: the run ends with 300 code -1.
	 */
	@Test
	public void job2eCommissionsWhoseAccrualIsRefusedFail() throws Exception
	{
		commissionsForBWhileLedgerRefuses( "AC", "%" );
	}

	/**
	 * Commissions for the second date and the second account, while the database refuses that
	 * account's commission ('OC') rows: the run ends with 300 code -1.
	 */
	@Test
	public void job2fCommissionsWhoseEntryIsRefusedFail() throws Exception
	{
		commissionsForBWhileLedgerRefuses( "OC", "%" );
	}

	/**
	 * Commissions for the second date and the second account, which holds accruals of the first
	 * date for an older trade and for the buy, while the database refuses the older trade's rows:
	 * the run ends with 300 code -1 and posts no accrual of the date for the buy either.
	 */
	@Test
	public void job2gCommissionsWhoseEarlierAccrualIsRefusedPostNoOtherAccrual() throws Exception
	{
		String older = "PA" + tag;
		String[] nums = { older, buyNum };
		for ( int i = 0; i < nums.length; i++ )
			exec( db, "INSERT INTO GeneralLedger (RecKey1, RecKey2, Source, EffectDate, TradeNum, TradeAcctNumID, EntShortNameID, CurrCodeID, GLAcctNumID, NativeAmount) "
					+ "SELECT 1, ?, 'AC', ?, ?, ?, 1, ?, ID, -3 FROM GLAcctMaster WHERE GLAcctNum = '20100'", tag + "9" + i, day1, nums[i], acctB, feeCcy );
		try
		{
			commissionsForBWhileLedgerRefuses( "AC", older );
			assertEquals( "", rows( db, "SELECT NativeAmount FROM GeneralLedger WHERE Source = 'AC' AND EffectDate = ? AND TradeAcctNumID = ?", day2, acctB ) );
		}
		finally
		{
			exec( db, "DELETE FROM GeneralLedger WHERE Source = 'AC' AND EffectDate = ? AND TradeAcctNumID = ?", day1, acctB );
		}
	}

	/**
	 * Runs Commissions for the second date and the second account while a trigger refuses that
	 * account's ledger rows of the given source whose trade number is like the given one, and
	 * expects 300 code -1.
	 */
	private static void commissionsForBWhileLedgerRefuses(String source, String tradeNum) throws Exception
	{
		String trigger = "Refuse" + source + tag;
		exec( db, "CREATE TRIGGER " + trigger + " BEFORE INSERT ON GeneralLedger FOR EACH ROW "
				+ "IF NEW.Source = ? AND NEW.TradeAcctNumID = ? AND NEW.TradeNum LIKE ? THEN SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'refused'; END IF", source, acctB, tradeNum );
		try
		{
			ComContainer cmC = procDateContainer( 410, day2 );
			cmC.getAcctList().clear();
			cmC.addAcctListItems( Arrays.asList( acctB ) );
			runJobEndingWith( -1, 410, cmC );
		}
		finally
		{
			exec( db, "DROP TRIGGER " + trigger );
		}
	}

	/**
	 * Mark-To-Market for the second date: the open 5 at 100 marked at 102 (-10), the 3 left marked
	 * at 105 (-15), so the second date posts the change of -5 as unrealized gain.
	 */
	@Test
	public void job3MarkToMarket() throws Exception
	{
		List<String> log = runJob( 420, procDateContainer( 420, day2 ) );
		assertTrue( log.toString(), log.toString().contains( "Total Records Processed   = 4" ) );
		assertEquals( day2 + " " + buyNum + " 40200 -5 " + day2 + " " + buyNum + " 12000 5",
				rows( db, "SELECT GL.EffectDate, GL.TradeNum, GA.GLAcctNum, GL.NativeAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source = 'MM' ORDER BY GL.EffectDate, GL.NativeAmount", acctA ) );
	}

	/**
	 * Settle Value for both dates: the buy of 5 still open on its date is valued at 500 on its
	 * trade date and paid on its settle date, the realized sell of 2 at 220 likewise.
	 */
	@Test
	public void job4SettleValue() throws Exception
	{
		List<String> log = runJob( 440, procDateContainer( 440, day1 ) );
		assertTrue( log.toString(), log.toString().contains( "( StaticOpen ): ##\n \n >>> Total Records Selected   = 2 \n >>> Total Records Processed  = 2" ) );
		log = runJob( 440, procDateContainer( 440, day2 ) );
		assertTrue( log.toString(), log.toString().contains( "( RlzdTrades ): ##\n \n >>> Total Records Selected   = 2 \n >>> Total Records Processed  = 2" ) );
		String settle = LocalDate.parse( day2 ).plusDays( 2 ).toString();
		assertEquals( day1 + " " + buyNum + " 15000 -500 " + day1 + " " + buyNum + " 14000 500 "
				+ day2 + " " + buyNum + " 1000 -500 " + day2 + " " + sellNum + " 14000 -220 " + day2 + " " + sellNum + " 15000 220 " + day2 + " " + buyNum + " 15000 500 "
				+ settle + " " + sellNum + " 15000 -220 " + settle + " " + sellNum + " 1000 220",
				rows( db, "SELECT GL.EffectDate, GL.TradeNum, GA.GLAcctNum, GL.NativeAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source = 'SA' ORDER BY GL.EffectDate, GL.NativeAmount", acctA ) );
	}

	/**
	 * Verify Exch-Gain-Loss from the first date to the last settle date, before the exchange run,
	 * with the sources ChkZeroBaseWin sends: with every box ticked it lists the first account's
	 * rows of each job so far (most posted with trader 1, the 'N/A' row), with only Commissions
	 * ticked its commission rows.
	 */
	@Test
	public void job5VerifyExchGainLoss() throws Exception
	{
		assertEquals( "AC MM OC RT SA", verifiedSources( null ) );
		assertEquals( "AC OC", verifiedSources( "Commissions" ) );
	}

	/**
	 * Exchange Gain/Loss for the first date and the next (as with "include next date"): base amounts
	 * are set at each day's rate, and the first day's settle value balances, carried at 1.5, are
	 * revalued at the second day's 1.6 against account 49001.
	 */
	@Test
	public void job6ExchangeGainLoss() throws Exception
	{
		ComContainer cmC = procDateContainer( 450, day1 );
		cmC.setAfterDate( day2 );
		List<String> log = runJob( 450, cmC );
		assertTrue( log.toString(), log.toString().contains( "Missing Currency Rate: G" + tag ) );
		assertEquals( "14000 50 15000 -50 49001 -50 49001 50",
				rows( db, "SELECT GA.GLAcctNum, GL.BaseAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source = 'EG' AND GL.EffectDate = ? ORDER BY GA.GLAcctNum, GL.BaseAmount", acctA, day2 ) );
		assertEquals( "10100 32 40100 -32",
				rows( db, "SELECT GA.GLAcctNum, GL.BaseAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source = 'RT' ORDER BY GA.GLAcctNum", acctA ) );
	}

	/**
	 * Realized Trades for a third account: a buy of 3 at 100 on the second date is entered first,
	 * then a buy of 3 at 90 on the first date, so the older lot has the higher trade number. The
	 * sell of 3 on the second date closes the older lot (FIFO by trade date).
	 */
	@Test
	public void job7RealizedTradesCloseTheOldestTradeDateFirst() throws Exception
	{
		String acctC = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, 1, ?, ?, 'Acct C')", "T" + tag, "PC" + tag, "C" + tag );
		String scheme = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, 2, 0)", "T" + tag, "U" + tag );
		exec( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (1, ?, ?, ?, 1)", tag + "3", scheme, acctC );
		String settle = LocalDate.parse( day2 ).plusDays( 2 ).toString();
		allocate( "PO1" + tag, "B", "3", "100", day2, settle, instr, exch, firm, spc, scheme );
		allocate( "PO2" + tag, "B", "3", "90", day1, settle, instr, exch, firm, spc, scheme );
		allocate( "PO3" + tag, "S", "3", "110", day2, settle, instr, exch, firm, spc, scheme );

		runJob( 430, rlzdContainer( acctC ) );
		assertEquals( "PO2" + tag + " PO3" + tag + " 3",
				rows( db, "SELECT BuyTradeNum, SellTradeNum, Quantity FROM RealizedTrade WHERE TradeAcctNumID = ? AND IsRecHidden = 0", acctC ) );
	}

	/**
	 * Exchange Gain/Loss without a 49000 account in the ledger accounts: nothing is posted, the run
	 * says which account is missing and ends with 300 code -1.
	 */
	@Test
	public void job8ExchangeGainLossWithout49000AccountIsRefused() throws Exception
	{
		String before = rows( db, "SELECT COUNT(*) FROM GeneralLedger WHERE Source = 'EG'" );
		exec( db, "UPDATE GLAcctMaster SET GLAcctNum = ? WHERE GLAcctNum = '49000'", "x49000" );
		try
		{
			ComContainer cmC = procDateContainer( 450, day1 );
			cmC.setAfterDate( day2 );
			List<String> log = runJobEndingWith( -1, 450, cmC );
			assertTrue( log.toString(), log.toString().contains( "Could not find 49000 account" ) );
			assertEquals( before, rows( db, "SELECT COUNT(*) FROM GeneralLedger WHERE Source = 'EG'" ) );
		}
		finally
		{
			exec( db, "UPDATE GLAcctMaster SET GLAcctNum = '49000' WHERE GLAcctNum = ?", "x49000" );
		}
	}

	/**
	 * Exchange Gain/Loss while its workers' connections cannot be opened (new connections go to
	 * another instance, where none listens): the run says so and ends with 300 code -1.
	 */
	@Test
	public void job8bExchangeGainLossWhoseWorkersCannotConnectFails() throws Exception
	{
		ComContainer cmC = procDateContainer( 450, day1 );
		cmC.setAfterDate( day2 );
		String instance = System.getProperty( "RalnefenDB" );
		System.setProperty( "RalnefenDB", "Hist1" );
		try
		{
			List<String> log = runJobEndingWith( -1, 450, cmC );
			assertTrue( log.toString(), log.toString().contains( "PROCESSING ERROR" ) );
		}
		finally
		{
			System.setProperty( "RalnefenDB", instance );
		}
	}

	/**
	 * Mark-To-Market for a fourth account holding a buy of 3 in an instrument of a new type, for
	 * which no Mtm key map is entered: the account worker fails, so the run ends with 300 code -1.
	 */
	@Test
	public void job9aMarkToMarketOfATypeWithoutKeyMapFails() throws Exception
	{
		String type = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, 'No Key Map')", "T" + tag, "N" + tag );
		instrN = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, RlzdMatchCodeID, Multiplier, Denomination, DecimalAction, DecimalComp, TradeCurrCodeID, IncomeCurrCodeID) "
				+ "SELECT RecDesc, ?, LongName, ?, RlzdMatchCodeID, Multiplier, Denomination, DecimalAction, DecimalComp, TradeCurrCodeID, IncomeCurrCodeID FROM InstrMaster WHERE ID = ?", type, "PN" + tag, instr );
		acctD = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, 1, ?, ?, 'Acct D')", "T" + tag, "PD" + tag, "D" + tag );
		schemeD = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, ?, 0)", "T" + tag, "N" + tag, type );
		exec( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (1, ?, ?, ?, 1)", tag + "4", schemeD, acctD );
		for ( String day : new String[] { day1, day2 } )
			exec( db, "INSERT INTO SettlePrice (RecKey1, RecKey2, Date, TradeAcctNumID, InstrTypeCodeID, InstrumentID, ContractMonth, ContractYear, PutCall, SettlePrice, DisplayPrice) VALUES (1, ?, ?, 1, ?, ?, '', '', '', 102, 102)", tag + "9" + day.substring( 8 ), day, type, instrN );
		allocate( "PN1" + tag, "B", "3", "100", day1, day2, instrN, exch, firm, spc, schemeD );
		runJob( 430, rlzdContainer( acctD ) );
		ComContainer cmC = procDateContainer( 420, day2 );
		cmC.getAcctList().clear();
		cmC.addAcctListItems( Arrays.asList( acctD ) );
		runJobEndingWith( -1, 420, cmC );
	}

	/**
	 * Realized Trades for that account after a sell of its 3: the match finds no Rlz key map for
	 * the new type and fails, so the run ends with 300 code -1.
	 */
	@Test
	public void job9bRealizedTradesOfATypeWithoutKeyMapFail() throws Exception
	{
		allocate( "PN2" + tag, "S", "3", "110", day2, LocalDate.parse( day2 ).plusDays( 2 ).toString(), instrN, exch, firm, spc, schemeD );
		runJobEndingWith( -1, 430, rlzdContainer( acctD ) );
	}

	/**
	 * Realized Trades for the first two accounts again, after that failed run: it failed before it
	 * posted a ledger row, and none of its realized rows shows now.
	 */
	@Test
	public void job9bThenOtherAccountsRealizedTradesShowNothingOfIt() throws Exception
	{
		runJob( 430, rlzdContainer( acctA, acctB ) );
		assertEquals( "", rows( db, "SELECT BuyTradeNum, SellTradeNum FROM RealizedTrade WHERE TradeAcctNumID = ?", acctD ) );
	}

	/**
	 * Mark-To-Market for the second date again, with a request for the account list box sent while
	 * the run works: the run still marks both accounts, so the second date keeps its -5.
	 */
	@Test
	public void job9cMarkToMarketKeepsItsAccountsWhenAListBoxIsAskedMeanwhile() throws Exception
	{
		duringRun = new JMSMessage();
		duringRun.setAction( 420 );
		duringRun.setSubAction( 710 );
		duringRun.setSender( "45454" );
		try
		{
			List<String> log = runJob( 420, procDateContainer( 420, day2 ) );
			assertTrue( log.toString(), log.toString().contains( "Total Records Processed   = 4" ) );
			assertEquals( day2 + " " + buyNum + " 40200 -5 " + day2 + " " + buyNum + " 12000 5",
					rows( db, "SELECT GL.EffectDate, GL.TradeNum, GA.GLAcctNum, GL.NativeAmount FROM GeneralLedger GL, GLAcctMaster GA WHERE GL.GLAcctNumID = GA.ID AND GL.TradeAcctNumID = ? AND GL.Source = 'MM' ORDER BY GL.EffectDate, GL.NativeAmount", acctA ) );
		}
		finally
		{
			duringRun = null;
		}
	}

	/**
	 * Realized Trades for the trader alone: the equity sells match first, then the new type's pair
	 * finds no Rlz key map, so the run ends with 300 code -1 and leaves no hidden trader result.
	 */
	@Test
	public void job9dRealizedTradesOfATraderThatFailLeaveNoHiddenResult() throws Exception
	{
		runJobEndingWith( -1, 430, rlzdTraderContainer( trader ) );
		assertEquals( "0", rows( db, "SELECT COUNT(*) FROM TraderRealized WHERE TraderIdentID = ? AND IsRecHidden = 1", trader ) );
	}

	/**
	 * Realized Trades for the fourth account after a buy and a sell of a CEA instrument of the new
	 * type: the CEA match fails; a run for a trader without trades afterwards still ends with 1.
	 */
	@Test
	public void job9eRealizedTradesOfATraderAfterAFailedCeaMatchSucceed() throws Exception
	{
		String cea = ensure( "SELECT ID FROM RealizedMatchMaster WHERE MatchCode = 'CEA'", "INSERT INTO RealizedMatchMaster (RecDesc, MatchCode) VALUES ('Fixture', 'CEA')" );
		String instrC = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, RlzdMatchCodeID, Multiplier, Denomination, DecimalAction, DecimalComp, TradeCurrCodeID, IncomeCurrCodeID) "
				+ "SELECT RecDesc, InstrTypeCodeID, LongName, ?, ?, Multiplier, Denomination, DecimalAction, DecimalComp, TradeCurrCodeID, IncomeCurrCodeID FROM InstrMaster WHERE ID = ?", "PC" + tag, cea, instrN );
		allocate( "PC1" + tag, "B", "3", "100", day1, day2, instrC, exch, firm, spc, schemeD );
		allocate( "PC2" + tag, "S", "3", "110", day2, LocalDate.parse( day2 ).plusDays( 2 ).toString(), instrC, exch, firm, spc, schemeD );
		runJobEndingWith( -1, 430, rlzdContainer( acctD ) );
		String trader2 = insert( db, "INSERT INTO TraderMaster (RecDesc, IsTrader, TraderIdent, ShortName) VALUES (?, 1, ?, ?)", "T" + tag, "Q" + tag, "Q" + tag );
		runJob( 430, rlzdTraderContainer( trader2 ) );
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * The selection ComWin sends for job 430 with a trader: the trader, and the dates from the first.
	 */
	private static ComContainer rlzdTraderContainer(String traderID) throws Exception
	{
		ComContainer cmC = new ComContainer();
		cmC.setListType( 3 );
		cmC.addTraderListItems( Arrays.asList( traderID ) );
		cmC.addDateListItems( pIF.getProcDateRange( day1 ).getDateList() );
		return cmC;
	}

	/**
	 * The selection ComWin sends for job 430: the accounts, and the processing dates from the first.
	 */
	private static ComContainer rlzdContainer(String... accts) throws Exception
	{
		ComContainer cmC = new ComContainer();
		cmC.setListType( 2 );
		cmC.addAcctListItems( Arrays.asList( accts ) );
		cmC.addDateListItems( pIF.getProcDateRange( day1 ).getDateList() );
		return cmC;
	}

	/**
	 * The selection ComWin sends for jobs 410-450: the accounts, and the dates around the chosen one.
	 */
	private static ComContainer procDateContainer(int action, String day) throws Exception
	{
		ProcDateContainer pdc = pIF.getBeforeAfterDates( day );
		ComContainer cmC = new ComContainer();
		cmC.setListType( 2 );
		cmC.addAcctListItems( Arrays.asList( acctA, acctB ) );
		cmC.setProcDate( pdc.getDateUserSel() );
		cmC.setBeforeDate( pdc.getDateMinusOne() );
		cmC.setAfterDate( action == 420 ? pdc.getDatePlusOne() : null );
		return cmC;
	}

	/**
	 * Sends the job as the windows do and collects its log lines until 300, which must carry code 1.
	 */
	private static List<String> runJob(int action, Object load, Object[]... arrays) throws Exception
	{
		return runJobEndingWith( 1, action, load, arrays );
	}

	/**
	 * As runJob, for a run whose 300 carries the given code.
	 */
	private static List<String> runJobEndingWith(int code, int action, Object load, Object[]... arrays) throws Exception
	{
		JMSTmpQueue procQ = new JMSTmpQueue( 0 );
		JMSMessage init = new JMSMessage();
		init.setAction( action );
		init.setSubAction( 12001 );
		init.setReplyQ( procQ.getJMSReplyQueue() );
		init.setSender( "45454" );
		assertEquals( 1, pIF.tblSrv_SendNoRecv( init ) );
		JMSMessage ack = procQ.recvMessage( 30000L );
		assertNotNull( "no 12002", ack );
		assertEquals( 12002, ack.getAction() );
		JMSMessage run = new JMSMessage();
		run.setAction( action );
		run.setSubAction( 600 );
		run.setObjLoad( load );
		if ( arrays.length > 0 )
		{
			run.setObjArry1( arrays[0] );
			run.setObjArry2( arrays[1] );
		}
		assertEquals( 1, pIF.tblSrv_SendNoRecv( run ) );
		if ( duringRun != null )
			assertEquals( 1, pIF.tblSrv_SendNoRecv( duringRun ) );
		List<String> lines = new ArrayList<String>();
		try
		{
			while ( true )
			{
				JMSMessage m = procQ.recvMessage( 120000L );
				assertNotNull( "no 300 after " + lines, m );
				if ( m.getAction() == 310 )
					lines.add( String.valueOf( m.getObjLoad() ) );
				else if ( m.getAction() == 312 )
					for ( Object o : (List<?>) m.getObjLoad() )
						lines.add( String.valueOf( o ) );
				else if ( m.getAction() == 300 )
				{
					assertEquals( lines.toString(), code, m.getErrorCode() );
					return lines;
				}
			}
		}
		finally
		{
			procQ.closeClientQueue();
		}
	}

	/**
	 * Runs Verify Exch-Gain-Loss from the first date to the last settle date with the sources
	 * ChkZeroBaseWin sends when only the box whose label starts with the given text is ticked
	 * (every box for null); returns the sources of the first account's rows it lists.
	 */
	private static String verifiedSources(String box) throws Exception
	{
		List<Object> src = new ArrayList<Object>();
		new ChkZeroBaseWin( null, pIF )
		{
			{
				tick( getContentPane(), box );
				getSelCheckBoxes();
				src.addAll( aL_srcArry );
				dispose();
			}
		};
		String settle = LocalDate.parse( day2 ).plusDays( 2 ).toString();
		Set<String> found = new TreeSet<String>();
		for ( String line : runJob( 454, null, src.isEmpty() ? null : src.toArray(), new Object[] { day1, settle } ) )
			if ( line.contains( "A" + tag ) )
				found.add( line.trim().split( "\\s+" )[1] );
		return String.join( " ", found );
	}

	private static void tick(Container c, String box)
	{
		for ( Component k : c.getComponents() )
			if ( k instanceof JCheckBox )
				( (JCheckBox) k ).setSelected( box == null || ( (JCheckBox) k ).getText().startsWith( box ) );
			else if ( k instanceof Container )
				tick( (Container) k, box );
	}

	private static void allocate(String tradeNum, String bs, String qty, String price, String day, String settle,
			String instr, String exch, String firm, String spc, String scheme) throws Exception
	{
		String us = day.substring( 5, 7 ) + "/" + day.substring( 8 ) + "/" + day.substring( 0, 4 );
		String set = settle.substring( 5, 7 ) + "/" + settle.substring( 8 ) + "/" + settle.substring( 0, 4 );
		TradeCaptureRec tRec = new TradeCaptureRec();
		tRec.setValue( 1, "45454" );
		tRec.setValue( 2, "0" );
		tRec.setValue( 5, tradeNum );
		tRec.setValue( 6, rows( db, "SELECT InstrTypeCodeID FROM InstrMaster WHERE ID = ?", instr ) );
		tRec.setValue( 7, instr );
		tRec.setValue( 8, exch );
		tRec.setValue( 9, us );
		tRec.setValue( 10, us + " 10:30:00" );
		tRec.setValue( 11, us );
		tRec.setValue( 12, bs );
		tRec.setValue( 15, qty );
		tRec.setValue( 16, set );
		tRec.setValue( 21, "Market" );
		tRec.setValue( 23, price );
		tRec.setValue( 24, price );
		tRec.setValue( 25, firm );
		tRec.setValue( 26, trader );
		tRec.setValue( 29, spc );
		tRec.setValue( 33, scheme );
		JMSMessage detailMsg = new JMSMessage();
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 400 );
		mesg.setSubAction( 600 );
		mesg.setObjLoad( tRec );
		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		assertEquals( retMsg.getErrorMsg(), 1, retMsg.getErrorCode() );
	}

	/**
	 * Inserts an account of the given type unless its number exists; returns its ID.
	 */
	private static String glAcct(String num, String type) throws Exception
	{
		String typeID = ensure( "SELECT ID FROM GLAcctTypeMaster WHERE AcctType = '" + type + "'",
				"INSERT INTO GLAcctTypeMaster (RecDesc, AcctType, AcctDescr) VALUES ('Fixture', '" + type + "', '" + type + "')" );
		return ensure( "SELECT ID FROM GLAcctMaster WHERE GLAcctNum = '" + num + "'",
				"INSERT INTO GLAcctMaster (RecDesc, GLAcctTypeID, GLAcctNum, Name, IsDetail) VALUES ('Fixture', " + typeID + ", '" + num + "', '" + num + "', " + ( num.equals( "10100" ) ? 0 : 1 ) + ")" );
	}

	/**
	 * Inserts the fee type and its key map unless the fee type exists; returns its ID.
	 */
	private static String feeType(String sysVal, String num1, String type1, String num2, String type2) throws Exception
	{
		String a1 = glAcct( num1, type1 );
		String a2 = glAcct( num2, type2 );
		String id = ensure( "SELECT ID FROM FeeTypeMaster WHERE SysVal = '" + sysVal + "'",
				"INSERT INTO FeeTypeMaster (RecDesc, Descr, SysVal) VALUES ('Fixture', '" + sysVal + "', '" + sysVal + "')" );
		ensure( "SELECT FeeTypeID FROM GLKeyMap WHERE FeeTypeID = " + id,
				"INSERT INTO GLKeyMap (RecKey1, RecKey2, FeeTypeID, GLAcct1ID, GLAcct2ID, Descr) VALUES (1, " + id + ", " + id + ", " + a1 + ", " + a2 + ", 'Fixture')" );
		return id;
	}

	private static String ensure(String select, String insert) throws Exception
	{
		String id = rows( db, select );
		if ( id.length() > 0 )
			return id.split( " " )[0];
		exec( db, insert );
		return rows( db, select ).split( " " )[0];
	}
}
