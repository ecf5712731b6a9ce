package com.ralnefen.uploadClient;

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
		Servers.startUploadServer();
		String name = "R" + System.nanoTime() + ".csv";
		File f = new File( "C:/sysFiles/Uploads/ConvRate", name );
		f.getParentFile().mkdirs();
		Files.write( f.toPath(), "RECTYPE=ConvRate\nnull,null,EUR,03/15/2024,2,1.085,1,1,null\n".getBytes() );
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		UploadMgr[] win = new UploadMgr[1];
		EventQueue.invokeAndWait( () -> {
			try { win[0] = new UploadMgr( pIF ); } catch ( Exception e ) { throw new RuntimeException( e ); }
			JTree tree = (JTree) win[0].treeScrollPane.getViewport().getView();
			for ( int i = 0; i < tree.getRowCount(); i++ )
				tree.expandRow( i );
			for ( int i = 0; i < tree.getRowCount(); i++ )
				if ( tree.getPathForRow( i ).getLastPathComponent().toString().equals( name ) )
				{
					Rectangle r = tree.getRowBounds( i );
					tree.dispatchEvent( new MouseEvent( tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1 ) );
				}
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
}
