package com.ralnefen.comboServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnefen.commonObj.ComboItem;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.testutil.Servers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.junit.Test;

public class ComboSrvProcTest
{
	/**
	 * A window's combo column as PersistMgr registers it (session 100 with the combo server, then
	 * 103 with the currency combo 10): the client's list holds active CurrencyMaster rows, each
	 * with its own code, and maps the base currency's ID to its code and its "code - name" entry
	 * back to the ID, as the grids show and store it.
	 */
	@Test
	public void currencyComboHoldsTheMasterRows() throws Exception
	{
		Servers.startTableServer();
		ComboSrvProc srv = Servers.startComboServer();
		// A list of one currency is shown and looked up by code alone (ComboContainer.hasConcatVals),
		// so a second one is added; the server loaded its lists when it started, so the currency
		// list is reloaded as the server's own update does.
		String tag = Long.toString( System.currentTimeMillis() % 100000000L );
		DBManager db = new DBManager();
		PreparedStatement ps = db.openPrepareConn( "INSERT INTO CurrencyMaster (RecDesc, CurrCode, CurrName) VALUES (?, ?, 'Combo ccy')" );
		ps.setString( 1, "C" + tag );
		ps.setString( 2, "C" + tag );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		JMSMessage upd = new JMSMessage();
		upd.setSubAction( 10 );
		srv.cbMgr.updSrvData( upd );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			ArrayList cols = new ArrayList();
			cols.add( new ComboUpdItem( this, 19, Integer.valueOf( 10 ), 0 ) );
			pIF.registerComboCols( cols );

			assertEquals( "USD", pIF.getComboValue( 1, 10, "2", -1 ) );
			assertEquals( "2", pIF.getComboValue( 2, 10, "USD - US Dollar", -1 ) );
			Object[] entries = pIF.getComboData( 10, -1 );
			assertTrue( "empty currency list", entries.length > 0 );
			ps = db.openPrepareConn( "SELECT CurrCode FROM CurrencyMaster WHERE ID = ? AND IsRecActive = 1" );
			for ( Object entry : entries )
			{
				String id = (String) ( (ComboItem) entry ).getRecID();
				ps.setInt( 1, Integer.parseInt( id ) );
				ResultSet rs = db.executePrepareQuery( ps );
				assertTrue( "not an active currency: " + id, rs.next() );
				assertEquals( rs.getString( 1 ), pIF.getComboValue( 1, 10, id, -1 ).trim() );
			}
			db.closePrepareStatement( ps );
		}
		finally
		{
			pIF.closeAllConnections();
			db.closeConnection();
		}
	}
}
