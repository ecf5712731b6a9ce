package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.ProcessingDate;
import com.ralnefen.testutil.Servers;

import java.sql.PreparedStatement;

import org.junit.Test;

public class MainServerObjTest
{
	/**
	 * The client's first request of a window, through PersistMgr to a new table server session:
	 * 490/760 loads the processing dates of the years asked for from ProcessingDate. The session
	 * itself starts only on the seeded default asset account and base currency.
	 */
	@Test
	public void sessionLoadsProcessDateYears() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		DBManager db = new DBManager();
		PreparedStatement ps = db.openPrepareConn( "DELETE FROM ProcessingDate WHERE DayDate = ?" );
		ps.setString( 1, "2093-03-16" );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		ps = db.openPrepareConn( ProcessingDate.getInsertStmt() );
		ProcessingDate rec = new ProcessingDate();
		rec.setValue( 2, "03/16/2093" );
		rec.setValue( 3, "true" );
		rec.setValue( 6, "Test Day" );
		rec.setPrepareValues( ps );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		db.closeConnection();

		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			assertEquals( 1, pIF.loadProcessDateYrs( 2093, 2093 ) );
			ProcessingDate day = pIF.getProcDateObj( "03/16/2093" );
			assertNotNull( "day not loaded", day );
			assertEquals( "Test Day", day.getValue( 6 ) );
		}
		finally
		{
			pIF.closeAllConnections();
		}
	}
}
