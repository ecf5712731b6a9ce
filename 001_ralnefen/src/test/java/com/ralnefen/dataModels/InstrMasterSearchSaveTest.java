package com.ralnefen.dataModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.testutil.Servers;

import java.util.ArrayList;

import org.junit.Test;

public class InstrMasterSearchSaveTest
{
	/**
	 * An Instruments (FUT tab) row as the grid fills it is saved (1/1032), found again by a search
	 * sent as SearchDspFormatter sends it (500/600 over InstrMaster.RealColNames, with the tab's
	 * InstrTypeCodeID criterion) and parsed back with every value; then changed and saved again.
	 */
	@Test
	public void savedRowComesBackThroughSearch() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );

		String shortName = "T" + System.nanoTime();
		InstrMaster rec = new InstrMaster();
		String[] vals = { null, null, "FUT", "4", "Test future", shortName, "2", "50.0000000000", "M", "D", "F2",
			"R", "0.2500000000", "5000.0000000000", "3", "4", "5", "SED1", "CUS1", "ISDN1", "1.0000000000",
			"0.0100000000", "0.0200000000", "6", "2", "7", "true", "false", "true", "false", "true", "8",
			"4.1250000000", "2026-03-15", "2025-03-15", "2024-01-02", "2024-07-02", "2", "9", "2025-09-15",
			"true", "true", "false" };
		for ( int i = 2; i < vals.length; i++ )
			assertEquals( "setValue " + i, 1, rec.setValue( i, vals[i] ) );

		InstrMaster saved = save( pIF, rec );
		assertNotEquals( "0", saved.getValue( 1 ) );
		InstrMaster found = search( pIF, saved.RealColNames, shortName );
		for ( int i = 1; i <= saved.RealColNames.length; i++ )
			assertEquals( "column " + i, saved.getValue( i ), found.getValue( i ) );
		assertEquals( "03/15/2026", found.getValue( 33 ) );

		found.setValue( 4, "Changed name" );
		save( pIF, found );
		assertEquals( "Changed name", search( pIF, saved.RealColNames, shortName ).getValue( 4 ) );
		pIF.closeAllConnections();
	}

	private static InstrMaster save(PersistMgr pIF, InstrMaster rec)
	{
		JMSMessage msg = new JMSMessage();
		msg.setAction( 1 );
		msg.setSubAction( 1032 );
		msg.setObjLoad( rec );
		JMSMessage reply = pIF.tblSrv_SendRecv( msg, new JMSMessage() );
		assertNotNull( "no answer to the save", reply );
		assertEquals( reply.getErrorMsg(), 1, reply.getErrorCode() );
		return (InstrMaster) reply.getObjLoad();
	}

	private static InstrMaster search(PersistMgr pIF, Object[] realColNames, String shortName)
	{
		ArrayList cols = new ArrayList(), tbls = new ArrayList(), crit = new ArrayList();
		for ( int i = 0; i < realColNames.length; i++ )
			SQLMgr.buildColumn( cols, "InstrMaster", (String) realColNames[i] );
		SQLMgr.buildTable( tbls, "InstrMaster" );
		SQLMgr.buildCriteria( crit, false, "InstrMaster", (String) realColNames[4], "=", shortName, false );
		SQLMgr.buildCriteria( crit, false, "InstrMaster", (String) realColNames[2], "=", "4", true );
		JMSMessage msg = new JMSMessage();
		msg.setAction( 500 );
		msg.setSubAction( 600 );
		msg.setColumnLoad( cols );
		msg.setTableLoad( tbls );
		msg.setCritLoad( crit );
		JMSMessage reply = pIF.tblSrv_SendRecv( msg, new JMSMessage() );
		assertNotNull( "no answer to the search", reply );
		assertEquals( 1, reply.getErrorCode() );
		ArrayList rows = (ArrayList) reply.getObjLoad();
		assertEquals( 1, rows.size() );
		InstrMaster found = new InstrMaster();
		found.parseRow( (String) rows.get( 0 ) );
		return found;
	}
}
