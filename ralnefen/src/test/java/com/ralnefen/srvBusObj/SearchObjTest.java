/*
 * Integration tests that start the table and combo servers, seed InstrAlias rows straight through
 * DBManager, then send a search through PersistMgr and check the answer's error code and its
 * "!"-joined rows. Each test tags its rows with the current time in milliseconds as RecKey1, so
 * both the search criteria and the cleanup touch only those rows. The finally blocks close the
 * PersistMgr connections first, then delete the seeded rows, then close the DBManager connection.
 * The private search helper wraps the column, table and criteria lists in one 500/600 message.
 */
package com.ralnefen.srvBusObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ralnefen.testutil.Sql.exec;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.testutil.Servers;

import java.util.ArrayList;

import org.junit.Test;

public class SearchObjTest
{
	/**
	 * A search (500/600) whose criteria match more rows than the server's limit of 1000: the
	 * answer is code 7 (the client's "Results Truncated" warning) with the first 1000 rows, each
	 * "!"-delimited in the order of the columns asked for, an empty column as "null".
	 */
	@Test
	public void searchOverTheLimitIsTruncatedWithCode7() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		String key1 = Long.toString( System.currentTimeMillis() );	// this test's rows alone carry it
		DBManager db = new DBManager();
		// Inserts one row per seq value, all sharing key1 and the alias "A"+key1 but differing in
		// RecKey2, so the criteria on key1 match more rows than the limit.
		exec( db, "INSERT INTO InstrAlias (RecKey1, RecKey2, AliasName) SELECT ?, seq, ? FROM seq_1_to_1001", key1, "A" + key1 );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			ArrayList cols = new ArrayList(), tbls = new ArrayList(), crit = new ArrayList();
			SQLMgr.buildColumn( cols, "InstrAlias", "AliasName" );
			// The insert never sets AliasCode, so this column yields the middle "null" that each
			// row is checked for, e.g. "A123!null!123" for key1 "123".
			SQLMgr.buildColumn( cols, "InstrAlias", "AliasCode" );
			SQLMgr.buildColumn( cols, "InstrAlias", "RecKey1" );
			SQLMgr.buildTable( tbls, "InstrAlias" );
			SQLMgr.buildCriteria( crit, false, "InstrAlias", "RecKey1", "=", key1, true );
			JMSMessage retMsg = search( pIF, cols, tbls, crit );
			assertEquals( 7, retMsg.getErrorCode() );
			ArrayList rows = (ArrayList) retMsg.getObjLoad();
			assertEquals( 1000, rows.size() );
			for ( Object row : rows )
				assertEquals( "A" + key1 + "!null!" + key1, row );
		}
		finally
		{
			pIF.closeAllConnections();
			exec( db, "DELETE FROM InstrAlias WHERE RecKey1 = ?", key1 );
			db.closeConnection();
		}
	}

	/** A search (500/600) for a name holding an apostrophe finds its row. */
	@Test
	public void searchForNameWithApostropheFindsIt() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		String key1 = Long.toString( System.currentTimeMillis() );
		// Appending key1 keeps the name unique to this run while the apostrophe stays inside the
		// compared value.
		String name = "O'Hara " + key1;
		DBManager db = new DBManager();
		exec( db, "INSERT INTO InstrAlias (RecKey1, RecKey2, AliasName) VALUES (?, 1, ?)", key1, name );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			ArrayList cols = new ArrayList(), tbls = new ArrayList(), crit = new ArrayList();
			SQLMgr.buildColumn( cols, "InstrAlias", "AliasName" );
			SQLMgr.buildColumn( cols, "InstrAlias", "RecKey1" );
			SQLMgr.buildTable( tbls, "InstrAlias" );
			SQLMgr.buildCriteria( crit, false, "InstrAlias", "AliasName", "=", name, false );
			JMSMessage retMsg = search( pIF, cols, tbls, crit );
			// A result under the limit is expected to come back with code 1 rather than 7.
			assertEquals( 1, retMsg.getErrorCode() );
			ArrayList rows = (ArrayList) retMsg.getObjLoad();
			assertEquals( 1, rows.size() );
			assertEquals( name + "!" + key1, rows.get( 0 ) );
		}
		finally
		{
			pIF.closeAllConnections();
			exec( db, "DELETE FROM InstrAlias WHERE RecKey1 = ?", key1 );
			db.closeConnection();
		}
	}

	/** Sends a search (500/600) as SearchDspFormatter does and returns the server's answer. */
	private static JMSMessage search(PersistMgr pIF, ArrayList cols, ArrayList tbls, ArrayList crit)
	{
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 500 );
		mesg.setSubAction( 600 );
		mesg.setColumnLoad( cols );
		mesg.setTableLoad( tbls );
		mesg.setCritLoad( crit );
		JMSMessage detailMsg = new JMSMessage();
		// detailMsg goes in empty and is read only when no answer returns, to show its error code
		// in the failure.
		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		return retMsg;
	}
}
