/*
 * Exercises InstrMaster records end to end against the running servers. One test saves a row with
 * the 1/1032 message and fetches it with a 500/600 search built from SQLMgr pieces. It compares
 * every column after parsing, then changes the name and saves again. The other test opens the
 * Instruments window on the event thread and swaps its FUT model's dialog manager for one that
 * answers NO. A background thread then acts as the user in the search window while
 * getSearchResults runs.
 */
package com.ralnefen.dataModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.dispTable.InstrUI;
import com.ralnefen.dispTable.ModelMgr;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.persistObj.SearchWin;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.testutil.Servers;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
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

		// nanoTime makes the short name new on each run, so the search by it matches one row;
		// foundRow asserts exactly one.
		String shortName = "T" + System.nanoTime();
		InstrMaster rec = new InstrMaster();
		// Each index is the setValue column: entries 0 and 1 are null and never set, so the loop
		// starts at 2 and every other set must return 1.
		String[] vals = { null, null, "FUT", "4", "Test future", shortName, "2", "50.0000000000", "M", "D", "F2",
			"R", "0.2500000000", "5000.0000000000", "3", "4", "5", "SED1", "CUS1", "ISDN1", "1.0000000000",
			"0.0100000000", "0.0200000000", "6", "2", "7", "true", "false", "true", "false", "true", "8",
			"4.1250000000", "2026-03-15", "2025-03-15", "2024-01-02", "2024-07-02", "2", "9", "2025-09-15",
			"true", "true", "false" };
		for ( int i = 2; i < vals.length; i++ )
			assertEquals( "setValue " + i, 1, rec.setValue( i, vals[i] ) );

		InstrMaster saved = save( pIF, rec );
		// The new record left column 1 unset, and the server's reply must carry a value other than
		// "0" there.
		assertNotEquals( "0", saved.getValue( 1 ) );
		InstrMaster found = search( pIF, saved.RealColNames, shortName );
		// Columns run from 1 to the count of RealColNames, so every column of the saved reply is
		// compared with the parsed search row.
		for ( int i = 1; i <= saved.RealColNames.length; i++ )
			assertEquals( "column " + i, saved.getValue( i ), found.getValue( i ) );
		// Column 33 was set as 2026-03-15, and the round trip turns it into 03/15/2026.
		assertEquals( "03/15/2026", found.getValue( 33 ) );

		// The found record, which came from the search, is saved again, and a fresh search by the
		// same short name must show the new name.
		found.setValue( 4, "Changed name" );
		save( pIF, found );
		assertEquals( "Changed name", search( pIF, saved.RealColNames, shortName ).getValue( 4 ) );
		pIF.closeAllConnections();
	}

	/**
	 * The FUT tab of the Instruments window (InstrUI, needs a display) holds a row; a search
	 * retrieves a saved future, and the user answers NO to "Clear existing rows before adding new
	 * ones?": the found row is added after the kept one, and the search list is left empty.
	 */
	@Test( timeout = 120000 )
	public void answerNoKeepsTheRowsAndAddsTheFoundOne() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		ModelMgr mIF = new ModelMgr();
		pIF.setMIF( mIF );
		String shortName = "N" + System.nanoTime();
		InstrMaster rec = new InstrMaster();
		// Only type, name and short name are set; the type 4 here is the value foundRow's second
		// criterion filters on.
		rec.setValue( 3, "4" );
		rec.setValue( 4, "Kept or added" );
		rec.setValue( 5, shortName );
		InstrMaster saved = save( pIF, rec );
		// The row string is fetched before the window opens, so the user thread can put it
		// straight into the search list.
		String found = foundRow( pIF, saved.RealColNames, shortName );

		InstrUI[] win = new InstrUI[1];
		EventQueue.invokeAndWait( () -> {
			try { win[0] = new InstrUI( null, pIF, mIF.getModelID( "InstrMaster" ), "InstrMaster", "0" ); }
			catch ( Exception e ) { throw new RuntimeException( e ); }
		} );
		InstrFUTModel model = null;
		// Of the collected TablePanels, the one whose table model is an InstrFUTModel is the FUT
		// tab.
		for ( Component c : panels( win[0].getContentPane(), new ArrayList<Component>() ) )
			if ( ( (TablePanel) c ).getTableForParent().getModel() instanceof InstrFUTModel )
				model = (InstrFUTModel) ( (TablePanel) c ).getTableForParent().getModel();
		// dlgM is private in InstrFUTModel, so reflection swaps in a dialog manager whose question
		// dialog returns 1.
		Field f = InstrFUTModel.class.getDeclaredField( "dlgM" );
		f.setAccessible( true );
		f.set( model, new DialogMgr( (Frame) null )
		{
			public int showDialog(String msg, int msgType, Object[] options, Object defaultBtn)
			{
				return 1;	// "NO"
			}
		} );
		// the user: Retrieve in the search window puts the chosen row in the list and hides it
		InstrFUTModel m = model;
		// getSearchResults runs on the event thread, so another thread plays the user: it polls
		// every 50 ms for a showing SearchWin, then queues the add and the hide back on the event
		// thread.
		Thread user = new Thread( () -> {
			while ( true )
			{
				for ( Window w : Window.getWindows() )
					if ( w instanceof SearchWin && w.isShowing() )
					{
						EventQueue.invokeLater( () -> { m.srchRows.add( found ); w.setVisible( false ); } );
						return;
					}
				try { Thread.sleep( 50 ); }
				catch ( InterruptedException e ) { return; }
			}
		} );
		// As a daemon the thread cannot keep the JVM alive if no search window ever shows.
		user.setDaemon( true );
		user.start();
		try
		{
			EventQueue.invokeAndWait( () -> {
				// A blank row goes in first, so with NO answered the found row is expected at
				// index 1 behind it.
				m.rows.add( new InstrMaster() );
				m.getSearchResults();
			} );
			assertEquals( 2, m.rows.size() );
			assertEquals( shortName, ( (InstrMaster) m.rows.get( 1 ) ).getValue( 5 ) );
			// An empty srchRows shows the found row was moved out of the search list.
			assertEquals( 0, m.srchRows.size() );
		}
		finally
		{
			EventQueue.invokeAndWait( win[0]::dispose );
			pIF.closeAllConnections();
		}
	}

	/**
	 * Walks depth first, adding each TablePanel without looking inside it and recursing into every
	 * other container.
	 */
	private static ArrayList<Component> panels(Container c, ArrayList<Component> found)
	{
		for ( Component child : c.getComponents() )
			if ( child instanceof TablePanel )
				found.add( child );
			else if ( child instanceof Container )
				panels( (Container) child, found );
		return found;
	}

	/**
	 * Sends the record as a 1/1032 save and returns the record from the reply, which is what later
	 * searches compare against.
	 */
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
		InstrMaster found = new InstrMaster();
		// parseRow fills a fresh record from the single row string that foundRow returns.
		found.parseRow( foundRow( pIF, realColNames, shortName ) );
		return found;
	}

	/** The row string the search (500/600) returns for the future of that short name. */
	private static String foundRow(PersistMgr pIF, Object[] realColNames, String shortName)
	{
		// The columns are every RealColNames entry. The criteria are the short name (index 4)
		// equal to the given one and the type (index 2) equal to 4.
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
		// Exactly one row must match, and the unique short name is what keeps that true across
		// runs.
		assertEquals( 1, rows.size() );
		return (String) rows.get( 0 );
	}
}
