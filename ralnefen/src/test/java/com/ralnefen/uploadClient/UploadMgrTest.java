package com.ralnefen.uploadClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.testutil.Servers;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTree;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

public class UploadMgrTest
{
	/**
	 * A rates file whose RECTYPE is written like its folder name ("ConvRate"), picked in the
	 * Uploads window's tree and processed, is sent as conversion rates and the run completes.
	 */
	@Test( timeout = 120000 )
	public void recTypeWrittenLikeTheFolderIsProcessed() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startUploadServer();
		File f = rateFile( "03/15/2024" );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		UploadMgr[] win = new UploadMgr[1];
		EventQueue.invokeAndWait( () -> {
			win[0] = openAndSelect( pIF, f.getName() );
			win[0].procBtn.doClick();
		} );
		for ( int i = 0; i < 300 && !win[0].statusWin.getText().contains( "COMPLETED" ); i++ )
			Thread.sleep( 100 );
		String status = win[0].statusWin.getText();
		EventQueue.invokeAndWait( () -> win[0].closeBtn.doClick() );
		pIF.closeAllConnections();
		f.delete();
		assertTrue( status, status.contains( "Total Records Processed  = 1" ) );
	}

	/**
	 * Process pressed again while the first run of the file still works starts no second run over
	 * the same batch, counters and logs: one run is reported, with its one record processed.
	 */
	@Test( timeout = 120000 )
	public void processPressedAgainDuringARunStartsNoSecondRun() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startUploadServer();
		File f = rateFile( "03/18/2024" );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		UploadMgr[] win = new UploadMgr[1];
		EventQueue.invokeAndWait( () -> win[0] = openAndSelect( pIF, f.getName() ) );
		// While this read lock is held the run cannot write its start line, so it still works when
		// Process is pressed again.
		AbstractDocument doc = (AbstractDocument) win[0].statusWin.getDocument();
		doc.readLock();
		try
		{
			EventQueue.invokeAndWait( () -> {
				win[0].procBtn.doClick();
				win[0].procBtn.doClick();
			} );
		}
		finally
		{
			doc.readUnlock();
		}
		String status = win[0].statusWin.getText();
		for ( int i = 0; i < 300 && !( count( status, "UPLOAD: COMPLETED" ) > 0 && count( status, "UPLOAD: COMPLETED" ) == count( status, "UPLOAD: STARTED" ) && win[0].procBtn.isEnabled() ); i++ )
		{
			Thread.sleep( 100 );
			status = win[0].statusWin.getText();
		}
		EventQueue.invokeAndWait( () -> win[0].closeBtn.doClick() );
		pIF.closeAllConnections();
		f.delete();
		assertEquals( status, 1, count( status, "UPLOAD: STARTED" ) );
		assertTrue( status, status.contains( "Total Records Processed  = 1" ) );
	}

	/**
	 * The window closed while a run works lets the run finish with its queue, lists and logs, and
	 * is released when the run ends.
	 */
	@Test( timeout = 120000 )
	public void windowClosedDuringARunLetsTheRunFinish() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startUploadServer();
		File f = rateFile( "03/19/2024" );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		UploadMgr[] win = new UploadMgr[1];
		EventQueue.invokeAndWait( () -> win[0] = openAndSelect( pIF, f.getName() ) );
		// Held so the run still works when the window is closed.
		AbstractDocument doc = (AbstractDocument) win[0].statusWin.getDocument();
		doc.readLock();
		try
		{
			EventQueue.invokeAndWait( () -> {
				win[0].procBtn.doClick();
				win[0].closeBtn.doClick();
			} );
		}
		finally
		{
			doc.readUnlock();
		}
		for ( int i = 0; i < 300 && ( win[0].isDisplayable() || !win[0].statusWin.getText().contains( "COMPLETED" ) ); i++ )
			Thread.sleep( 100 );
		String status = win[0].statusWin.getText();
		boolean released = !win[0].isDisplayable();
		pIF.closeAllConnections();
		f.delete();
		assertTrue( status, status.contains( "Total Records Processed  = 1" ) );
		assertTrue( "window not released after the run", released );
	}

	private static File rateFile( String date ) throws Exception
	{
		File f = new File( "C:/sysFiles/Uploads/ConvRate", "R" + System.nanoTime() + ".csv" );
		f.getParentFile().mkdirs();
		Files.write( f.toPath(), ( "RECTYPE=ConvRate\nnull,null,EUR," + date + ",2,1.085,1,1,null\n" ).getBytes() );
		return f;
	}

	/** Opens the Uploads window and picks the file in its tree, as a click does. */
	private static UploadMgr openAndSelect( PersistMgr pIF, String name )
	{
		UploadMgr win;
		try { win = new UploadMgr( pIF ); } catch ( Exception e ) { throw new RuntimeException( e ); }
		JTree tree = (JTree) win.treeScrollPane.getViewport().getView();
		for ( int i = 0; i < tree.getRowCount(); i++ )
			tree.expandRow( i );
		for ( int i = 0; i < tree.getRowCount(); i++ )
			if ( tree.getPathForRow( i ).getLastPathComponent().toString().equals( name ) )
			{
				Rectangle r = tree.getRowBounds( i );
				tree.dispatchEvent( new MouseEvent( tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1 ) );
			}
		return win;
	}

	private static int count( String s, String word )
	{
		return s.split( word, -1 ).length - 1;
	}
}
