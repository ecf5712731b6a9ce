package com.ralnefen.busObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.testutil.Servers;

import java.awt.EventQueue;

import org.junit.Test;

public class CurrConvWinTest
{
	/**
	 * A same-day currency conversion added in CurrConvWin's model (473 for its JE number) is saved
	 * (1/1028, action code 1) and found again by its JE number: its ledger legs under Source CC.
	 */
	@Test( timeout = 120000 )
	public void conversionIsSavedAndFoundByJeNumber() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		JournalWinTest.seedProcessingDay();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		CurrConvWin win = new CurrConvWin( null, pIF );
		EventQueue.invokeAndWait( () -> { } );	// the window is shown before it is used
		try
		{
			CurrConvDataModel model = win.currConvModel;
			QuietDialogs dlgs = new QuietDialogs();
			model.setDlgMgr( dlgs );
			assertEquals( 1, model.addNewRow() );
			CurrConvRow row = model.getRow( 0 );
			row.setColumnValue( 159, row.getColumnValue( 14 ) );	// SettleDate = TradeDate
			row.setColumnValue( 169, "B" );
			row.setColumnValue( 179, "1.25" );	// Rate
			row.setColumnValue( 17, "1000" );	// Amount
			row.setColumnValue( 9, "2" );	// Trader
			row.setColumnValue( 16, "2" );	// EnterBy
			row.setColumnValue( 19, "2" );	// CCY
			String jeNumId = row.getColumnValue( 3 );
			int ret = model.saveTblRec();
			assertEquals( dlgs.shown.toString(), 1, ret );
			assertEquals( 0, model.getRowCount() );

			ret = model.getCurrConvRecs( jeNumId, 4 );
			assertEquals( dlgs.shown.toString(), 1, ret );
			assertTrue( model.getRowCount() >= 2 );
			for ( int i = 0; i < model.getRowCount(); i++ )
			{
				assertEquals( "CC", model.getRow( i ).getColumnValue( 4 ) );
				assertEquals( jeNumId, model.getRow( i ).getColumnValue( 3 ) );
			}
		}
		finally
		{
			win.exitWin();
			win.dispose();
			pIF.closeAllConnections();
		}
	}
}
