/*
 * Seeds four CommissionRate rows and asks the table server for one master's rates with action 6,
 * sub-action 1011. It then checks that the payload's RecKey2 values are exactly 1 and 2. Rows 1
 * and 2 are that master's active rates, row 3 is inactive, and row 4 belongs to the next master
 * ID, so each case the answer must leave out has a row. The finally block closes the client and
 * deletes the seeded rows even when an assertion fails.
 */
package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.testutil.Servers;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.TreeSet;

import org.junit.Test;

public class LoadTableRecMgrTest
{
	/**
	 * "View Rates" of a commission master (6/1011 with the master's ID, as CommissionRateModel
	 * sends it): the answer's payload holds the active rates of that master only, not its
	 * inactive one nor another master's.
	 */
	@Test
	public void loadsActiveRatesOfOneMaster() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		// The remainder is 0 to 99,999,999, so master is at most 2,099,999,999 and master + 1 at
		// most 2,100,000,000, both below the int limit of 2,147,483,647.
		int master = 2000000000 + (int) ( System.currentTimeMillis() % 100000000L );	// an ID of this test alone, above those handed out
		String key1 = Integer.toString( master );
		// Each entry is RecKey2, ComMasterID and IsRecActive. All four share RecKey1, so the
		// delete by RecKey1 removes them all.
		String[][] seed = { { "1", key1, "1" }, { "2", key1, "1" }, { "3", key1, "0" }, { "4", Integer.toString( master + 1 ), "1" } };
		DBManager db = new DBManager();
		// One statement is reused, with all four parameters bound again on each pass.
		PreparedStatement ps = db.openPrepareConn( "INSERT INTO CommissionRate (RecKey1, RecKey2, ComMasterID, IsRecActive) VALUES (?, ?, ?, ?)" );
		for ( String[] r : seed )
		{
			ps.setString( 1, key1 );
			ps.setString( 2, r[0] );
			ps.setString( 3, r[1] );
			ps.setString( 4, r[2] );
			db.executePrepareUpdate( ps );
		}
		db.closePrepareStatement( ps );

		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			JMSMessage detailMsg = new JMSMessage();
			JMSMessage mesg = new JMSMessage();
			mesg.setAction( 6 );
			mesg.setSubAction( 1011 );
			mesg.setObjLoad( key1 );
			JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
			assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
			assertEquals( 1, retMsg.getErrorCode() );
			// The sorted set makes the check independent of the order in which the server returns
			// the rates.
			TreeSet keys = new TreeSet();
			for ( Object rate : (ArrayList) retMsg.getPayload() )
				keys.add( ( (CommissionRate) rate ).getValue( 2 ) );
			assertEquals( "[1, 2]", keys.toString() );
		}
		finally
		{
			pIF.closeAllConnections();
			ps = db.openPrepareConn( "DELETE FROM CommissionRate WHERE RecKey1 = ?" );
			ps.setString( 1, key1 );
			db.executePrepareUpdate( ps );
			db.closePrepareStatement( ps );
			db.closeConnection();
		}
	}
}
