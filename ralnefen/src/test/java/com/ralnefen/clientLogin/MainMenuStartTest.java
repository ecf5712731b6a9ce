package com.ralnefen.clientLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnefen.dispTable.DefUI;
import com.ralnefen.dispTable.ModelMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.testutil.Servers;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.Calendar;

import javax.swing.JTable;

import org.junit.Test;

public class MainMenuStartTest
{
	/**
	 * The client's start path as MainMenu runs it: PersistMgr's handshakes with the table and
	 * combo servers, then a double-click on CountryMaster (startNode): checkSrvSessions, the
	 * processing years (490/760), and the DefUI window with its model and sortable header, which
	 * the exit check (doChildWinExist) then counts as an open window.
	 * Needs the database and a display.
	 */
	@Test
	public void loginThenCountryMasterWindow() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		PersistMgr pIF = new PersistMgr( null, 45454L, "tst", "Local-Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		MainMenu.pIF = pIF;
		ModelMgr mIF = new ModelMgr();
		pIF.setMIF( mIF );
		DefUI win = null;
		try
		{
			assertEquals( 1, MainMenu.checkSrvSessions( "CountryMaster" ) );
			int year = Calendar.getInstance().get( Calendar.YEAR );
			assertEquals( 1, pIF.loadProcessDateYrs( year - 3, year + 1 ) );
			win = new DefUI( null, pIF, mIF.getModelID( "CountryMaster" ), "CountryMaster", "0" );
			assertFalse( "exit warns with no window open", pIF.doChildWinExist() );
			pIF.registerWinInfo( "CountryMaster", win );
			assertTrue( "exit does not warn with a window open", pIF.doChildWinExist() );
			JTable table = findTable( win.getContentPane() );
			assertNotNull( "no table in the window", table );
			assertEquals( "RecDesc", table.getColumnName( 0 ) );
			assertTrue( table.getColumnModel().getColumn( 0 ).getHeaderRenderer() instanceof SortButtonRenderer );
		}
		finally
		{
			if ( win != null )
				EventQueue.invokeAndWait( win::dispose ); // after the show DefUI queued
			MainMenu.pIF = null;
			pIF.closeAllConnections();
		}
	}

	private static JTable findTable(Container c)
	{
		for ( Component child : c.getComponents() )
		{
			if ( child instanceof JTable )
				return (JTable) child;
			if ( child instanceof Container )
			{
				JTable t = findTable( (Container) child );
				if ( t != null )
					return t;
			}
		}
		return null;
	} // end findTable---
}
