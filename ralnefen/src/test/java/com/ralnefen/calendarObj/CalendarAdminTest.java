/*
 * Checks that days saved with the table server's 490/762 message come back through the
 * processing-year load and decide the date check, using the database and running table and combo
 * servers. The test clears every 2094 row and saves two days as processing days. It then saves the
 * second day again with the holiday flag and a name, and reads both back through PersistMgr.
 */
package com.ralnefen.calendarObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.ProcessingDate;
import com.ralnefen.testutil.Servers;

import java.sql.PreparedStatement;

import org.junit.Test;

public class CalendarAdminTest
{
	/**
	 * Calendar Admin's save (490/762, sent as CalendarAdmin.saveChanges sends it) inserts one day
	 * as a processing day and another that is then updated to a holiday; the processing years
	 * (490/760) bring both back, and the date check of the processing windows (490/766) accepts
	 * the processing day and refuses the holiday.
	 */
	@Test
	public void savedDaysComeBackAndDecideTheDateCheck() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		DBManager db = new DBManager();
		// Clearing the whole year first lets the test run again: the saves below then meet no rows
		// left by an earlier run.
		PreparedStatement ps = db.openPrepareConn( "DELETE FROM ProcessingDate WHERE YEAR(DayDate) = 2094" );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		db.closeConnection();

		PersistMgr pIF = new PersistMgr( null, 45454L, "tst", "Local-Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			save( pIF, "06/14/2094", "0", "true", "false", "" );
			save( pIF, "06/15/2094", "0", "true", "false", "" );
			// Same day as the line above, now sent with a first value of 45454 instead of 0 and
			// with the processing and holiday flags swapped.
			save( pIF, "06/15/2094", "45454", "false", "true", "Founders Day" );

			assertEquals( 1, pIF.loadProcessDateYrs( 2094, 2094 ) );
			assertEquals( "true", pIF.getProcDateObj( "06/14/2094" ).getValue( 3 ) );
			ProcessingDate holiday = pIF.getProcDateObj( "06/15/2094" );
			assertEquals( "false", holiday.getValue( 3 ) );
			assertEquals( "true", holiday.getValue( 5 ) );
			assertEquals( "Founders Day", holiday.getValue( 6 ) );

			// A non-null result means the check accepts the date and null means it refuses it;
			// here the date is given as yyyy-MM-dd, not as the saves gave it.
			assertNotNull( "processing day refused", pIF.getBeforeAfterDates( "2094-06-14" ) );
			assertNull( "holiday accepted", pIF.getBeforeAfterDates( "2094-06-15" ) );
		}
		finally
		{
			pIF.closeAllConnections();
		}
	}

	private static void save(PersistMgr pIF, String day, String recKey1, String isProc, String isHol, String holName)
	{
		ProcessingDate rec = new ProcessingDate();
		// Field 1 is 0 for the first saves of a day and 45454 for the later one; the rest of the
		// record is the same shape for every call.
		rec.setValue( 1, recKey1 );
		rec.setValue( 2, day );
		rec.setValue( 3, isProc );
		rec.setValue( 5, isHol );
		rec.setValue( 6, holName );
		rec.setValue( 7, "" );
		JMSMessage msg = new JMSMessage();
		msg.setAction( 490 );
		msg.setSubAction( 762 );
		msg.setClientHashCode( pIF.getRecKey1() );
		msg.setText( pIF.convertToDBDate( day ) );
		msg.setObjLoad( rec );
		// The test requires 5000 from this call, made with 2, before each send.
		assertEquals( 5000, pIF.updTblSrvCondVars( (short) 2 ) );
		JMSMessage reply = pIF.tblSrv_SendRecv( msg, new JMSMessage() );
		assertNotNull( "no answer to 490/762", reply );
		// Error code 1 is the answer these tests take as success.
		assertEquals( 1, reply.getErrorCode() );
	} // end save---
}
