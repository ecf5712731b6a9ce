/*
 * Tests that the table server's allocation (400/600) splits a trade across the accounts of its
 * scheme into the trade and trader tables, and that re-allocating to a scheme with no account rows
 * fails and leaves the trade's earlier rows in place. Each test starts the table and combo servers
 * and seeds master rows marked with a time-based tag. It builds the record with tradeRec, sends it
 * through a PersistMgr with allocate, and then reads the written rows back with Sql.rows as
 * space-joined strings.
 */
package com.ralnefen.srvBusObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ralnefen.testutil.Sql.insert;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.testutil.Servers;

import org.junit.Test;

public class AllocationObjTest
{
	/**
	 * A new buy of 10 sent as Trade Management sends it (400/600, the TradeCaptureRec in objLoad)
	 * is split by its scheme (60% / 40%) into MainTrade, one SubTrade and OpenTrade row per
	 * account, and the trader's TraderTrades and TraderOpen rows.
	 */
	@Test
	public void allocatesNewTradeIntoTradeTables() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		// The last eight digits of the current milliseconds go into every seeded code and into the
		// trade number, so that this run's rows can be found again by TradeNum.
		String tag = Long.toString( System.currentTimeMillis() % 100000000L );
		DBManager db = new DBManager();
		String typeID = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, ?)", "T" + tag, "Q" + tag, "Equity" );
		String instrID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, Denomination, DecimalAction, DecimalComp) VALUES (?, ?, ?, ?, ?, ?, ?)",
				"T" + tag, typeID, "Test Instr " + tag, "TI" + tag, "10", "N", "1" );
		String schemeID = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, ?, ?)", "T" + tag, "S" + tag, typeID, "0" );
		String acctA = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?)", "T" + tag, "A" + tag, "Acct A" );
		String acctB = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?)", "T" + tag, "B" + tag, "Acct B" );
		// The shares 0.6 and 0.4 applied to the quantity 10 from tradeRec give the SubTrade and
		// OpenTrade quantities 6 and 4 asserted below; RecKey2 gets the tag plus a digit so that
		// the two rows of the scheme differ.
		insert( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (?, ?, ?, ?, ?)", "1", tag + "1", schemeID, acctA, "0.6" );
		insert( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (?, ?, ?, ?, ?)", "1", tag + "2", schemeID, acctB, "0.4" );

		String tradeNum = "TT" + tag;
		TradeCaptureRec tRec = tradeRec( tradeNum, typeID, instrID, schemeID );

		// 45454 is the same value tradeRec puts in field 1 of the record.
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		JMSMessage retMsg = allocate( pIF, tRec );
		// The server's error text is the assertion message, so a refused allocation shows why.
		assertEquals( retMsg.getErrorMsg(), 1, retMsg.getErrorCode() );
		pIF.closeAllConnections();

		// Traced from tradeRec: buy, quantity 10, price 101.25 from field 24, and 03/15/2021
		// stored as 2021-03-15. AllocSchemeID reads 1 while OrgAllocSchemeID keeps the scheme that
		// was sent, and trader 7 comes from field 26.
		assertEquals( "B 10 101.25 2021-03-15 1 " + schemeID + " 7",
				rows( db, "SELECT BuySell, FilledQty, DecimalPrice, TradeDate, AllocSchemeID, OrgAllocSchemeID, TraderIdentID FROM MainTrade WHERE TradeNum = ?", tradeNum ) );
		// Ordering by quantity descending puts account A's 6 before B's 4, so the string compare
		// does not depend on insert order.
		assertEquals( acctA + " 6 " + acctB + " 4",
				rows( db, "SELECT TradeAcctNumID, Quantity FROM SubTrade WHERE TradeNum = ? ORDER BY Quantity DESC", tradeNum ) );
		assertEquals( acctA + " 6 " + acctB + " 4",
				rows( db, "SELECT TradeAcctNumID, OpenQty FROM OpenTrade WHERE TradeNum = ? ORDER BY OpenQty DESC", tradeNum ) );
		// The trader tables hold the whole 10 in a single row for trader 7, not split per account.
		assertEquals( "7 10", rows( db, "SELECT TraderIdentID, Quantity FROM TraderTrades WHERE TradeNum = ?", tradeNum ) );
		assertEquals( "7 10", rows( db, "SELECT TraderIdentID, OpenQty FROM TraderOpen WHERE TradeNum = ?", tradeNum ) );
		db.closeConnection();
	}

	/**
	 * Re-allocating an allocated trade to a scheme without rows fails, and the trade's old rows
	 * are written back instead of being left deleted.
	 */
	@Test
	public void failedReAllocationKeepsOldTradeRows() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		String tag = Long.toString( System.currentTimeMillis() % 100000000L );
		DBManager db = new DBManager();
		String typeID = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, ?)", "R" + tag, "R" + tag, "Equity" );
		String instrID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, Denomination, DecimalAction, DecimalComp) VALUES (?, ?, ?, ?, ?, ?, ?)",
				"R" + tag, typeID, "Test Instr " + tag, "RI" + tag, "10", "N", "1" );
		String schemeID = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, ?, ?)", "R" + tag, "R" + tag, typeID, "0" );
		// This scheme has a master row but no AllocScheme rows, which is what the re-allocation
		// below runs into.
		String emptySchemeID = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, ?, ?)", "R" + tag, "E" + tag, typeID, "0" );
		String acctA = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?)", "R" + tag, "RA" + tag, "Acct A" );
		insert( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (?, ?, ?, ?, ?)", "1", tag + "3", schemeID, acctA, "1" );

		String tradeNum = "RT" + tag;
		TradeCaptureRec tRec = tradeRec( tradeNum, typeID, instrID, schemeID );

		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		JMSMessage retMsg = allocate( pIF, tRec );
		assertEquals( retMsg.getErrorMsg(), 1, retMsg.getErrorCode() );

		// Field 2 takes the RecKey2 that the first allocation gave the MainTrade row, in place of
		// the "0" set by tradeRec, so the second send refers to the stored trade.
		tRec.setValue( 2, rows( db, "SELECT RecKey2 FROM MainTrade WHERE TradeNum = ?", tradeNum ) );
		tRec.setValue( 33, emptySchemeID );
		// The -1 answer is the failure; the checks below then show the first allocation's rows
		// again.
		assertEquals( -1, allocate( pIF, tRec ).getErrorCode() );
		pIF.closeAllConnections();

		// After the failure the trade still carries its 10 and the first scheme, and each table
		// keeps the single account's full 10.
		assertEquals( "10 " + schemeID, rows( db, "SELECT FilledQty, OrgAllocSchemeID FROM MainTrade WHERE TradeNum = ?", tradeNum ) );
		assertEquals( acctA + " 10", rows( db, "SELECT TradeAcctNumID, Quantity FROM SubTrade WHERE TradeNum = ?", tradeNum ) );
		assertEquals( acctA + " 10", rows( db, "SELECT TradeAcctNumID, OpenQty FROM OpenTrade WHERE TradeNum = ?", tradeNum ) );
		assertEquals( "7 10", rows( db, "SELECT TraderIdentID, OpenQty FROM TraderOpen WHERE TradeNum = ?", tradeNum ) );
		db.closeConnection();
	}

	/** A bought trade of 10 at 101.25, trader 7, as Trade Management's Allocate sends it. */
	private static TradeCaptureRec tradeRec(String tradeNum, String typeID, String instrID, String schemeID)
	{
		TradeCaptureRec tRec = new TradeCaptureRec();
		tRec.setValue( 1, "45454" );
		// "0" as RecKey2 is what a new, not yet stored trade carries here.
		tRec.setValue( 2, "0" );
		tRec.setValue( 5, tradeNum );
		tRec.setValue( 6, typeID );
		tRec.setValue( 7, instrID );
		// Dates go in as MM/DD/YYYY; field 10 adds the time of day.
		tRec.setValue( 9, "03/15/2021" );
		tRec.setValue( 10, "03/15/2021 10:30:00" );
		tRec.setValue( 11, "03/15/2021" );
		tRec.setValue( 12, "B" );
		tRec.setValue( 15, "10" );
		tRec.setValue( 24, "101.25" );
		tRec.setValue( 26, "7" );
		tRec.setValue( 33, schemeID );
		return tRec;
	}

	/** Sends the trade to the table server's allocation (400/600) and returns its answer. */
	private static JMSMessage allocate(PersistMgr pIF, TradeCaptureRec tRec)
	{
		JMSMessage detailMsg = new JMSMessage();
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 400 );
		mesg.setSubAction( 600 );
		mesg.setObjLoad( tRec );
		// When no answer arrives, the error code left in detailMsg is shown in the assertion
		// message below.
		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		return retMsg;
	}
}
