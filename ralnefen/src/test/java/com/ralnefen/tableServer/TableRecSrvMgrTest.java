/*
 * Sends a new CountryMaster row with action 1, sub-action 1014. It checks that the reply carries a
 * positive ID and that the stored row holds the code. It then sends an equal row and expects
 * -1062. The stored row is not deleted afterwards, so the clock-based code keeps a first save in a
 * new run from meeting an earlier row.
 */
package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.CountryMaster;
import com.ralnefen.testutil.Servers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class TableRecSrvMgrTest
{
	/**
	 * The save CountryMasterModel.saveTblRec sends (1/1014, the new row in objLoad), through
	 * PersistMgr to the table server: the row is stored and comes back with its new ID; a second
	 * row with the same value gets the duplicate-key code, not a timeout.
	 */
	@Test
	public void savesNewRowAndAnswersDuplicateKey() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		// "Z" followed by up to eight digits of the millisecond clock.
		String code = "Z" + ( System.currentTimeMillis() % 100000000L );
		JMSMessage detailMsg = new JMSMessage();
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 1 );
		mesg.setSubAction( 1014 );
		mesg.setObjLoad( newCountry( code ) );

		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		assertEquals( 1, retMsg.getErrorCode() );
		// The reply's objLoad is the saved record, with its new ID in column 1.
		String id = ( (CountryMaster) retMsg.getObjLoad() ).getValue( 1 );
		assertTrue( "no ID returned", Integer.parseInt( id ) > 0 );

		DBManager db = new DBManager();
		// Reads the row through a separate connection, to show it was stored and not only echoed
		// back.
		PreparedStatement ps = db.openPrepareConn( "SELECT ShortName FROM CountryMaster WHERE ID = ?" );
		ps.setInt( 1, Integer.parseInt( id ) );
		ResultSet rs = db.executePrepareQuery( ps );
		assertTrue( "row not stored", rs.next() );
		assertEquals( code, rs.getString( 1 ) );
		db.closePrepareStatement( ps );
		db.closeConnection();

		// A new record without an ID is sent with the same code. Reusing mesg keeps action 1 and
		// sub-action 1014.
		mesg.setObjLoad( newCountry( code ) );
		retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		assertEquals( -1062, retMsg.getErrorCode() );
		pIF.closeAllConnections();
	}

	/**
	 * Column 1, the ID, is left unset for the server to assign. Columns 2 and 4 both get the code.
	 */
	private static CountryMaster newCountry(String code)
	{
		CountryMaster rec = new CountryMaster();
		rec.setValue( 2, code );
		rec.setValue( 3, "Test Country " + code );
		rec.setValue( 4, code );
		return rec;
	}
}
