/*
 * Drives the table server's delete action through PersistMgr and checks, by RecKey2, which seeded
 * rows are left. Each test seeds rows under a RecKey1 taken from the clock. It then sends action 3
 * with a sub-action and a list of rows, and reads the surviving keys back in order. After each
 * test, every row under that RecKey1 is removed from both tables, whatever the outcome.
 */
package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ralnefen.testutil.Sql.exec;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.ConvRate;
import com.ralnefen.testutil.Servers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DelRecSrvMgrTest
{
	/**
	 * Client to the table server, built before each test and closed after it.
	 */
	private PersistMgr pIF;
	private DBManager db;
	private String key1;

	@Before
	public void open() throws Exception
	{
		// Servers starts each server once per JVM, so these calls before every test reuse the same
		// servers.
		Servers.startTableServer();
		Servers.startComboServer();
		pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		db = new DBManager();
		key1 = Long.toString( System.currentTimeMillis() );	// this test's rows alone carry it
	}

	@After
	public void close() throws Exception
	{
		// Deleting by RecKey1 alone also removes the rows the delete was meant to keep.
		exec( db, "DELETE FROM ConvRate WHERE RecKey1 = ?", key1 );
		exec( db, "DELETE FROM GeneralLedger WHERE RecKey1 = ?", key1 );
		db.closeConnection();
		pIF.closeAllConnections();
	}

	/** A secondary table's delete (3/1013, the grid's ConvRate rows) removes the rows sent and no other. */
	@Test
	public void convRateDeleteRemovesOnlyTheRowsSent() throws Exception
	{
		// Row 2 is seeded but not sent, so its survival shows the delete kept to the rows it was
		// given.
		for ( String key2 : new String[] { "1", "2", "3" } )
			exec( db, "INSERT INTO ConvRate (RecKey1, RecKey2, RecDesc) VALUES (?, ?, 'T')", key1, key2 );
		ArrayList rows = new ArrayList();
		for ( String key2 : new String[] { "1", "3" } )
		{
			// Only the two key columns are set, since the rows are matched by key.
			ConvRate rec = new ConvRate();
			rec.setValue( 1, key1 );
			rec.setValue( 2, key2 );
			rows.add( rec );
		}
		assertEquals( 1, delete( 1013, rows ) );
		assertEquals( "[2]", keys2( "ConvRate" ) );
	}

	/**
	 * The ledger delete (3/1028, rows as JournalWin and CurrConvWin send them): a currency
	 * conversion (Source CC) goes whole by its JeNumId, with the legs not sent; a manual entry
	 * (MJ) loses only the lines sent.
	 */
	@Test
	public void ledgerDeleteTakesWholeConversionButOnlySentManualLines() throws Exception
	{
		// Rows 1 to 3 are one conversion sharing a JeNumId, and row 4 is a conversion with another
		// JeNumId. Rows 5 and 6 share a manual JeNumId. Sending row 1 alone should take 1 to 3 and
		// leave 4. Sending row 5 should take 5 alone, though 6 shares its JeNumId.
		String[][] seed = { { "1", "CC", "CC" + key1 }, { "2", "CC", "CC" + key1 }, { "3", "CC", "CC" + key1 },
			{ "4", "CC", "CX" + key1 }, { "5", "MJ", "MJ" + key1 }, { "6", "MJ", "MJ" + key1 } };
		for ( String[] r : seed )
			exec( db, "INSERT INTO GeneralLedger (RecKey1, RecKey2, Source, JeNumId) VALUES (?, ?, ?, ?)", key1, r[0], r[1], r[2] );

		// Copied into an ArrayList because delete takes that type and Arrays.asList returns a
		// different list class.
		assertEquals( 1, delete( 1028, new ArrayList( Arrays.asList( glRow( "1", "CC", "CC" + key1 ) ) ) ) );
		assertEquals( "[4, 5, 6]", keys2( "GeneralLedger" ) );
		assertEquals( 1, delete( 1028, new ArrayList( Arrays.asList( glRow( "5", "MJ", "MJ" + key1 ) ) ) ) );
		assertEquals( "[4, 6]", keys2( "GeneralLedger" ) );
	}

	/** GeneralLedger columns 1 to 31 joined by "!", "null" where empty. */
	private String glRow(String key2, String source, String jeNumId)
	{
		// For example, key1 1700000000000, key2 1, source CC gives
		// "1700000000000!1!0!CC1700000000000!CC" followed by 26 "!null" fields for columns 6 to
		// 31.
		StringBuilder row = new StringBuilder( key1 + "!" + key2 + "!0!" + jeNumId + "!" + source );
		for ( int i = 6; i <= 31; i++ )
			row.append( "!null" );
		return row.toString();
	}

	/**
	 * Sends action 3 with the rows as objLoad and returns the reply's error code. A missing reply
	 * fails the test and shows the detail message's code instead.
	 */
	private int delete(int subAction, ArrayList rows)
	{
		JMSMessage detailMsg = new JMSMessage();
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 3 );
		mesg.setSubAction( subAction );
		mesg.setObjLoad( rows );
		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		return retMsg.getErrorCode();
	}

	private String keys2(String table) throws Exception
	{
		// The table name is joined into the text because it cannot be a parameter; callers pass
		// only fixed names.
		PreparedStatement ps = db.openPrepareConn( "SELECT RecKey2 FROM " + table + " WHERE RecKey1 = ? ORDER BY RecKey2" );
		ps.setString( 1, key1 );
		ResultSet rs = db.executePrepareQuery( ps );
		ArrayList keys = new ArrayList();
		while ( rs.next() )
			keys.add( rs.getString( 1 ) );
		db.closePrepareStatement( ps );
		// The list's own text form, such as "[4, 5, 6]", is what the tests compare against.
		return keys.toString();
	}
}
