package com.ralnefen.busObj;

import static org.junit.Assert.assertEquals;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.ProcessingDate;
import com.ralnefen.testutil.Servers;

import java.awt.EventQueue;
import java.sql.PreparedStatement;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JournalWinTest
{
	private PersistMgr pIF;
	private JournalWin win;

	/** The Journal window as the menu opens it, on a previous processing day. */
	@Before
	public void openWin() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		seedProcessingDay();
		pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		win = new JournalWin( null, pIF );
		EventQueue.invokeAndWait( () -> { } );	// the window is shown before it is used
	}

	@After
	public void closeWin()
	{
		win.exitWin();
		win.dispose();
		pIF.closeAllConnections();
	}

	/**
	 * A balanced two-line entry added in JournalWin's model (472 for its JE number) is saved
	 * (1/1028) and found again by its JE number (500/600 on GeneralLedger), both lines with their
	 * amounts.
	 */
	@Test( timeout = 120000 )
	public void balancedEntryIsSavedAndFoundByJeNumber() throws Exception
	{
		JournalDataModel model = win.journalModel;
		QuietDialogs dlgs = new QuietDialogs();
		model.setDlgMgr( dlgs );
		String memo = "JE" + System.nanoTime();
		String[] amounts = { "125.5", "-125.5" };
		for ( int i = 0; i < 2; i++ )
		{
			assertEquals( 1, model.addNewRow() );
			JournalRow row = model.getRow( i );
			row.setColumnValue( 9, "2" );	// Trader
			row.setColumnValue( 19, "2" );	// CCY
			row.setColumnValue( 17, amounts[i] );
			row.setColumnValue( 27, memo );
		}
		String jeNumId = model.getRow( 0 ).getColumnValue( 3 );
		int ret = model.saveTblRec();
		assertEquals( dlgs.shown.toString(), 1, ret );
		assertEquals( 0, model.getRowCount() );

		// as getSearchResults does with the row picked
		model.currSource = "MJ";
		model.currJeNumId = jeNumId;
		ret = model.getJournalRecs( "MJ", jeNumId, 4 );
		assertEquals( dlgs.shown.toString(), 1, ret );
		assertEquals( 2, model.getRowCount() );
		for ( int i = 0; i < 2; i++ )
		{
			assertEquals( memo, model.getRow( i ).getColumnValue( 27 ) );
			assertEquals( Double.parseDouble( amounts[i] ), Double.parseDouble( model.getRow( i ).getColumnValue( 17 ) ), 0 );
		}
	}

	/**
	 * A memorized transaction saved without its amounts comes back with the amount empty: its
	 * Debit and Credit cells show 0.00.
	 */
	@Test( timeout = 120000 )
	public void rowWithoutAmountShowsZeroDebitAndCredit() throws Exception
	{
		JournalDataModel model = win.journalModel;
		model.setDlgMgr( new QuietDialogs() );
		assertEquals( 1, model.addNewRow() );
		model.getRow( 0 ).setColumnValue( 17, "" );	// NativeAmount, as a memorized row without amounts loads it
		assertEquals( "0.00", model.getValueAt( 0, 6 ) );	// Debit
		assertEquals( "0.00", model.getValueAt( 0, 7 ) );	// Credit
	}

	/**
	 * Sorting by EffectDate, as a header click does, with a row whose date is empty (a memorized
	 * row saved without its date): the empty one comes first, then the dates in order.
	 */
	@Test( timeout = 120000 )
	public void sortByDatePutsEmptyDateFirst() throws Exception
	{
		JournalDataModel model = win.journalModel;
		model.setDlgMgr( new QuietDialogs() );
		String[] dates = { "2001-01-03", "", "2001-01-02" };
		for ( int i = 0; i < dates.length; i++ )
		{
			assertEquals( 1, model.addNewRow() );
			model.getRow( i ).setColumnValue( 14, dates[i] );	// EffectDate
		}
		Collections.sort( model.rows, new JournalComparator( pIF, model, 2, true ) );
		assertEquals( " 2001-01-02 2001-01-03", model.getRow( 0 ).getColumnValue( 14 ) + " "
				+ model.getRow( 1 ).getColumnValue( 14 ) + " " + model.getRow( 2 ).getColumnValue( 14 ) );
	}

	/** A processing day in the past, so that new rows get a previous processing date. */
	static void seedProcessingDay() throws Exception
	{
		DBManager db = new DBManager();
		PreparedStatement ps = db.openPrepareConn( "DELETE FROM ProcessingDate WHERE DayDate = ?" );
		ps.setString( 1, "2001-01-02" );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		ps = db.openPrepareConn( ProcessingDate.getInsertStmt() );
		ProcessingDate rec = new ProcessingDate();
		rec.setValue( 2, "01/02/2001" );
		rec.setValue( 3, "true" );
		rec.setValue( 6, "Test Day" );
		rec.setPrepareValues( ps );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		db.closeConnection();
	}
}
