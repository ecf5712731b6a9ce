package com.ralnefen.persistObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralnefen.testutil.Servers;

import org.junit.Test;

public class CalendarMgrTest
{
	/**
	 * The client's date entry check (convertToDBDate, as the processing windows and the grids'
	 * date cells call it, once PersistMgr has made the date formats strict): month-day-year with
	 * dashes and the database's year-month-day are taken as the same day; day-month-year is
	 * refused, not read as some other date.
	 */
	@Test
	public void dashedDatesAreReadOnlyAsMonthDayYearOrYearMonthDay() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		try
		{
			assertEquals( "2094-03-15", pIF.convertToDBDate( "03-15-2094" ) );
			assertEquals( "2094-03-15", pIF.convertToDBDate( "2094-03-15" ) );
			assertNull( pIF.convertToDBDate( "15-03-2094" ) );
		}
		finally
		{
			pIF.closeAllConnections();
		}
	}
}
