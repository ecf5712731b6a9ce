package com.ralnefen.dataModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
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
		JMSQueue cntrlQ = new JMSQueue( "queue/mSrv" + System.getProperty( "RalnefenDB" ) + "CntrlQueue", JMSDefs.SENDER, 0, false );
		JMSTmpQueue clientQ = new JMSTmpQueue( 0 );
		JMSMessage msg = new JMSMessage();
		msg.setClientHashCode( 46464 );
		msg.setAction( 1111 );
		cntrlQ.sendCntrlMessage( msg, clientQ );
		assertEquals( 1, clientQ.recvMessage( 30000L ).getErrorCode() );

		String shortName = "T" + System.nanoTime();
		InstrMaster rec = new InstrMaster();
		String[] vals = { null, null, "FUT", "4", "Test future", shortName, "2", "50.0000000000", "M", "D", "F2",
			"R", "0.2500000000", "5000.0000000000", "3", "4", "5", "SED1", "CUS1", "ISDN1", "1.0000000000",
			"0.0100000000", "0.0200000000", "6", "2", "7", "true", "false", "true", "false", "true", "8",
			"4.1250000000", "2026-03-15", "2025-03-15", "2024-01-02", "2024-07-02", "2", "9", "2025-09-15",
			"true", "true", "false" };
		for ( int i = 2; i < vals.length; i++ )
			assertEquals( "setValue " + i, 1, rec.setValue( i, vals[i] ) );

		InstrMaster saved = save( clientQ, rec );
		assertNotEquals( "0", saved.getValue( 1 ) );
		InstrMaster found = search( clientQ, saved.RealColNames, shortName );
		for ( int i = 1; i <= saved.RealColNames.length; i++ )
			assertEquals( "column " + i, saved.getValue( i ), found.getValue( i ) );
		assertEquals( "03/15/2026", found.getValue( 33 ) );

		found.setValue( 4, "Changed name" );
		save( clientQ, found );
		assertEquals( "Changed name", search( clientQ, saved.RealColNames, shortName ).getValue( 4 ) );

		msg.clearMsg();
		msg.setClientHashCode( 46464 );
		msg.setAction( 1112 );
		clientQ.sendMessage( msg );
		clientQ.closeClientQueue();
		cntrlQ.closeQueue();
	}

	private static InstrMaster save(JMSTmpQueue clientQ, InstrMaster rec) throws Exception
	{
		JMSMessage msg = new JMSMessage();
		msg.setMsgTimeStamp( System.nanoTime() );
		msg.setAction( 1 );
		msg.setSubAction( 1032 );
		msg.setObjLoad( rec );
		clientQ.sendMessage( msg );
		JMSMessage reply = clientQ.recvMessage( 30000L );
		assertNotNull( "no answer to the save", reply );
		assertEquals( reply.getErrorMsg(), 1, reply.getErrorCode() );
		return (InstrMaster) reply.getObjLoad();
	}

	private static InstrMaster search(JMSTmpQueue clientQ, Object[] realColNames, String shortName) throws Exception
	{
		ArrayList cols = new ArrayList(), tbls = new ArrayList(), crit = new ArrayList();
		for ( int i = 0; i < realColNames.length; i++ )
			SQLMgr.buildColumn( cols, "InstrMaster", (String) realColNames[i] );
		SQLMgr.buildTable( tbls, "InstrMaster" );
		SQLMgr.buildCriteria( crit, false, "InstrMaster", (String) realColNames[4], "=", shortName, false );
		SQLMgr.buildCriteria( crit, false, "InstrMaster", (String) realColNames[2], "=", "4", true );
		JMSMessage msg = new JMSMessage();
		msg.setMsgTimeStamp( System.nanoTime() );
		msg.setAction( 500 );
		msg.setSubAction( 600 );
		msg.setColumnLoad( cols );
		msg.setTableLoad( tbls );
		msg.setCritLoad( crit );
		clientQ.sendMessage( msg );
		JMSMessage reply = clientQ.recvMessage( 30000L );
		assertNotNull( "no answer to the search", reply );
		assertEquals( 1, reply.getErrorCode() );
		ArrayList rows = (ArrayList) reply.getObjLoad();
		assertEquals( 1, rows.size() );
		InstrMaster found = new InstrMaster();
		found.parseRow( (String) rows.get( 0 ) );
		return found;
	}
}
