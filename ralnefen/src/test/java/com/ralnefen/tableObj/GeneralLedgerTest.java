/*
 * Checks that a GeneralLedger row keeps its values through a round trip and that a noon entry time
 * keeps its hour. In the round trip, values are set by column number, bound into the insert
 * statement and stored. The row is then selected back by its two keys, read into a fresh object
 * and compared column by column as text. The round trip needs the database named by the RalnefenDB
 * setting.
 */
package com.ralnefen.tableObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnefen.dbManager.DBManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class GeneralLedgerTest
{
	/**
	 * A ledger row set column by column through setValue (GeneralLedgerDefs numbers), written
	 * through getInsertStmt/setPrepareValues and read back through populateValues keeps every
	 * value of columns 1 to 31.
	 */
	@Test
	public void rowKeepsEveryValueThroughTheTable() throws Exception
	{
		// Falls back to Hist when the run names no database, so DBManager has one to open.
		if ( System.getProperty( "RalnefenDB" ) == null )
			System.setProperty( "RalnefenDB", "Hist" );
		// The millisecond clock makes RecKey2 and the JeNumId differ between runs, so the select
		// by keys finds this run's row.
		String key2 = Long.toString( System.currentTimeMillis() );
		// Slot 0 is padding so that vals[i] is column i. Each value is written in the exact text
		// getValue must give back, such as amounts with ten decimals, because the check compares
		// strings.
		String[] vals = { null, "45454", key2, "777", "JE-" + key2, "MJ", "T-1", "T-2", "2", "3", "4", "5", "6", "7", "8",
				"03/15/2021", "03/16/2021 10:30:45", "9", "1250.5000000000", "-1563.1250000000", "10", "CHK-1",
				"true", "false", "true", "false", "true", "false", "memo text", "false", "true", "true" };
		GeneralLedger gl = new GeneralLedger();
		gl.clearFlds();
		for ( int i = 1; i <= 31; i++ )
			assertEquals( "column " + i, 1, gl.setValue( i, vals[i] ) );

		DBManager db = new DBManager();
		PreparedStatement ps = db.openPrepareConn( GeneralLedger.getInsertStmt() );
		gl.setPrepareValues( ps );
		// One row inserted is the only accepted result.
		assertEquals( 1, db.executePrepareUpdate( ps ) );
		db.closePrepareStatement( ps );

		ps = db.openPrepareConn( "SELECT * FROM GeneralLedger WHERE RecKey1 = ? AND RecKey2 = ?" );
		ps.setLong( 1, 45454L );
		ps.setLong( 2, Long.parseLong( key2 ) );
		ResultSet rs = db.executePrepareQuery( ps );
		// If no row matched both keys, next is false and the test stops here.
		assertTrue( "row not stored", rs.next() );
		GeneralLedger back = new GeneralLedger();
		// The values are read out of the result set before its statement is closed.
		back.populateValues( rs );
		db.closePrepareStatement( ps );
		db.closeConnection();

		for ( int i = 1; i <= 31; i++ )
			assertEquals( "column " + i, vals[i], back.getValue( i ) );
	}

	/** An entry time in the noon hour, as the ledger jobs write it, keeps its hour. */
	@Test
	public void noonEntryTimeKeepsItsHour() throws Exception
	{
		GeneralLedger gl = new GeneralLedger();
		gl.clearFlds();
		assertEquals( 1, gl.setValue( 16, "03/16/2021 12:30:45" ) );
		// Both the parsed time and the text given back must show hour 12.
		assertEquals( "2021-03-16 12:30:45.0", gl.getEntryDate().toString() );
		assertEquals( "03/16/2021 12:30:45", gl.getValue( 16 ) );
	}
}
