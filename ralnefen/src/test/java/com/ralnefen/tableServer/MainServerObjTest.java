/*
 * Seeds two CC ledger rows whose JeNumIds end in -9 and -10 under one prefix. It asks the table
 * server for the next conversion ID with action 473 and the prefix as the message text, and
 * expects the prefix with -11. The finally block deletes the seeded rows and closes both
 * connections.
 */
package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ralnefen.testutil.Sql.exec;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.testutil.Servers;

import org.junit.Test;

public class MainServerObjTest
{
	/**
	 * The next currency conversion ID (473, as CurrConvDataModel.getNewCC_ID asks for it with
	 * "user-MMddyy") follows the highest number stored, 10, not the 9 that string order puts first.
	 */
	@Test
	public void nextConversionIdFollowsTheTenth() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		DBManager db = new DBManager();
		String key1 = Long.toString( System.currentTimeMillis() );
		// key1 makes the prefix unique to this run, so only the two seeded rows share it.
		String prefix = "cc" + key1 + "-010125";
		try
		{
			// As text, "-9" sorts after "-10", so only a numeric maximum of 10 leads to 11.
			for ( int n = 9; n <= 10; n++ )
				exec( db, "INSERT INTO GeneralLedger (RecKey1, RecKey2, Source, JeNumId) VALUES (?, ?, 'CC', ?)", key1, n, prefix + "-" + n );

			JMSMessage detailMsg = new JMSMessage();
			JMSMessage mesg = new JMSMessage();
			mesg.setAction( 473 );
			mesg.setText( prefix );
			JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
			assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
			assertEquals( 1, retMsg.getErrorCode() );
			assertEquals( prefix + "-11", retMsg.getObjLoad() );
		}
		finally
		{
			exec( db, "DELETE FROM GeneralLedger WHERE RecKey1 = ?", key1 );
			db.closeConnection();
			pIF.closeAllConnections();
		}
	}
}
