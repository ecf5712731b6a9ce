package com.ralnefen.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.testutil.Servers;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.zip.Inflater;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Report Writer on the General Ledger view: columns Currency (filtered from its list box),
 * JE Number and Native Amount, grouped by JE Number and sorted by it descending, run through the
 * report server (1001/120) and exported.
 */
public class ReporterWinTest
{
	static PersistMgr pIF;
	static ReporterWin win;
	static final String CCY = "R" + Long.toString( System.nanoTime() % 46656, 36 ).toUpperCase();

	@BeforeClass
	public static void openReport() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startReportServer();
		int ccyId = 700000 + (int) (System.nanoTime() % 100000);
		DBManager db = new DBManager();
		PreparedStatement ps = db.openPrepareConn( "INSERT INTO CurrencyMaster (ID, RecDesc, CurrCode, CurrName) VALUES (?, ?, ?, ?)" );
		ps.setInt( 1, ccyId );
		ps.setString( 2, CCY );
		ps.setString( 3, CCY );
		ps.setString( 4, CCY );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		ps = db.openPrepareConn( "INSERT INTO GeneralLedger (RecKey1, RecKey2, JeNumId, Source, NativeAmount, BaseAmount, CurrCodeID, ID) VALUES (45454, ?, ?, 'RW', ?, ?, ?, ?)" );
		for ( int i = 1; i <= 2; i++ )
		{
			ps.setLong( 1, ccyId * 10L + i );
			ps.setString( 2, "JE-" + CCY + "-" + i );
			ps.setDouble( 3, 100.25 * i );
			ps.setDouble( 4, 100.25 * i );
			ps.setInt( 5, ccyId );
			ps.setLong( 6, ccyId * 10L + i );
			db.executePrepareUpdate( ps );
		}
		db.closePrepareStatement( ps );
		db.closeConnection();

		pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		EventQueue.invokeAndWait( () -> {
			try
			{
				win = new ReporterWin( pIF, pIF.getRecKey1() );
				win.colBld.loadView( "General Ledger" );
				for ( String col : new String[] { "Currency", "JE Number", "Native Amount" } )
					win.colBld.getSelectedColumns( col );
				ReportColumn cur = (ReportColumn) win.hm_rptCols.get( "Currency" );
				cur.critCB.setSelected( true );
				ReportColumn je = (ReportColumn) win.hm_rptCols.get( "JE Number" );
				je.groupByCB.setSelected( true );
				je.orderByCB.setSelected( true );
				je.descSortCB.setSelected( true );
			}
			catch ( Exception e )
			{
				throw new RuntimeException( e );
			}
		} );
		EventQueue.invokeAndWait( () -> { } );	// the window is shown before it is used
		// the Currency list box loads its items from the report server (1001/110); the test's
		// currency is picked there and applied as the column's criteria
		ListBoxPanel lb = ((ReportColumn) win.hm_rptCols.get( "Currency" )).listBoxPanel;
		EventQueue.invokeAndWait( () -> lb.loadListBtn.doClick() );
		EventQueue.invokeAndWait( () -> {
			lb.itemsListBox.setSelectedValue( CCY, false );
			win.colBld.applyListBtn.doClick();
		} );
	}

	@AfterClass
	public static void close() throws Exception
	{
		if ( win != null )
			EventQueue.invokeAndWait( () -> win.exitWin() );
		if ( pIF != null )
			pIF.closeAllConnections();
	}

	/** The report as DisplayFormatter sends it (1001/120) comes back with the test's rows, sorted. */
	@Test( timeout = 120000 )
	public void reportRunsThroughTheReportServer() throws Exception
	{
		assertEquals( 1, win.dspFmt.populateReport() );
		assertEquals( "JE-" + CCY + "-2", win.rptDispTable.getValueAt( 0, 1 ) );
		assertEquals( "200.50", win.rptDispTable.getValueAt( 0, 2 ) );
		assertEquals( "JE-" + CCY + "-1", win.rptDispTable.getValueAt( 1, 1 ) );
		assertEquals( CCY, win.rptDispTable.getValueAt( 1, 0 ) );
		assertEquals( "2", win.getRowCntLabel() );
	}

	/**
	 * A sort position that does not start at 1, as the Sort dialog leaves JE Number's 2 when the
	 * column sorted first is then unchecked: the report still runs, sorted by JE Number.
	 */
	@Test( timeout = 120000 )
	public void sortPositionNotStartingAtOneStillSorts() throws Exception
	{
		ReportColumn je = (ReportColumn) win.hm_rptCols.get( "JE Number" );
		je.sortOrder = 2;
		try
		{
			assertEquals( 1, win.dspFmt.populateReport() );
			assertEquals( "JE-" + CCY + "-2", win.rptDispTable.getValueAt( 0, 1 ) );
			assertEquals( "JE-" + CCY + "-1", win.rptDispTable.getValueAt( 1, 1 ) );
		}
		finally
		{
			je.sortOrder = -1;
		}
	}

	/** Export to CSV and to PDF write files holding the report's rows. */
	@Test( timeout = 120000 )
	public void reportIsExportedToCsvAndPdf() throws Exception
	{
		assertEquals( 1, win.dspFmt.populateReport() );
		File dir = Files.createTempDirectory( "rpt" ).toFile();
		win.exportToCsv();
		approveChooser( new File( dir, "ledger.csv" ) );
		closeMessage();
		String csv = new String( Files.readAllBytes( new File( dir, "ledger.csv" ).toPath() ), StandardCharsets.UTF_8 );
		assertTrue( csv, csv.startsWith( "CCY,JE_NUM,NATIVE_AMOUNT\r\n" + CCY + ",JE-" + CCY + "-2,200.50\r\n" + CCY + ",JE-" + CCY + "-1,100.25\r\n" ) );

		win.exportToPdf();
		approveChooser( new File( dir, "ledger.pdf" ) );
		closeMessage();
		String pdf = pdfText( new File( dir, "ledger.pdf" ) );
		assertTrue( pdf, pdf.contains( "(JE-" + CCY + "-2)Tj" ) && pdf.contains( "(200.50)Tj" ) && pdf.contains( "(JE-" + CCY + "-1)Tj" ) );
	}

	/** A file name picked with more than one dot keeps them all: "ledger.v2" gives ledger.v2.csv and ledger.v2.pdf. */
	@Test( timeout = 120000 )
	public void exportKeepsEveryDotOfTheFileName() throws Exception
	{
		assertEquals( 1, win.dspFmt.populateReport() );
		File dir = Files.createTempDirectory( "rpt" ).toFile();
		win.exportToCsv();
		approveChooser( new File( dir, "ledger.v2.csv" ) );
		closeMessage();
		win.exportToPdf();
		approveChooser( new File( dir, "ledger.v2.pdf" ) );
		closeMessage();
		assertTrue( Arrays.toString( dir.list() ), new File( dir, "ledger.v2.csv" ).exists() && new File( dir, "ledger.v2.pdf" ).exists() );
	}

	/** Open Report: a report double-clicked under folder B is loaded from B, though folder A was clicked before. */
	@Test( timeout = 120000 )
	public void openReportLoadsFromTheReportsOwnFolder() throws Exception
	{
		File a = new File( "C:/sysFiles/Reports/" + CCY + "A" );
		File b = new File( "C:/sysFiles/Reports/" + CCY + "B" );
		a.mkdirs();
		b.mkdirs();
		new File( b, "Ledger.java" ).createNewFile();
		String[] got = new String[1];
		EventQueue.invokeAndWait( () -> {
			try
			{
				LoadRptDlg dlg = new LoadRptDlg( win );
				dlg.pack();
				TreePath folderA = null, rptB = null;
				for ( int i = 0; i < dlg.top.getChildCount(); i++ )
				{
					DefaultMutableTreeNode n = (DefaultMutableTreeNode) dlg.top.getChildAt( i );
					if ( n.toString().equals( a.getName() ) )
						folderA = new TreePath( n.getPath() );
					else if ( n.toString().equals( b.getName() ) )
						rptB = new TreePath( ((DefaultMutableTreeNode) n.getFirstChild()).getPath() );
				}
				dlg.folderJTree.expandPath( rptB.getParentPath() );
				press( dlg.folderJTree, folderA, 1 );
				press( dlg.folderJTree, rptB, 1 );
				press( dlg.folderJTree, rptB, 2 );
				got[0] = dlg.getRptFileToLoad();
				dlg.freeMemResources();
				dlg.dispose();
			}
			catch ( Exception e )
			{
				throw new RuntimeException( e );
			}
		} );
		new File( b, "Ledger.java" ).delete();
		a.delete();
		b.delete();
		assertEquals( "C://sysFiles//Reports//" + b.getName() + "//Ledger.java", got[0] );
	}

	/** A left-button press with the click count given on the row of path p. */
	private static void press(JTree t, TreePath p, int clicks)
	{
		Rectangle r = t.getPathBounds( p );
		t.dispatchEvent( new MouseEvent( t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, clicks, false, MouseEvent.BUTTON1 ) );
	}

	/** Picks the file in the file chooser the export opens. */
	private static void approveChooser(File f) throws Exception
	{
		JFileChooser chooser = (JFileChooser) waitDialog( JFileChooser.class );
		EventQueue.invokeAndWait( () -> {
			chooser.setSelectedFile( f );
			chooser.approveSelection();
		} );
	}

	/** Closes the message the export shows when it is done. */
	private static void closeMessage() throws Exception
	{
		JOptionPane msg = (JOptionPane) waitDialog( JOptionPane.class );
		EventQueue.invokeAndWait( () -> SwingUtilities.getWindowAncestor( msg ).dispose() );
	}

	/** The component of class c that fills a dialog being shown, once there is one. */
	private static Object waitDialog(Class<?> c) throws Exception
	{
		while ( true )
		{
			for ( Window w : Window.getWindows() )
				if ( w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& c.isInstance( ((JDialog) w).getContentPane().getComponent( 0 ) ) )
					return ((JDialog) w).getContentPane().getComponent( 0 );
			Thread.sleep( 100 );
		}
	}

	/** The PDF's content streams, inflated. */
	static String pdfText(File f) throws Exception
	{
		byte[] b = Files.readAllBytes( f.toPath() );
		String s = new String( b, StandardCharsets.ISO_8859_1 );
		StringBuilder text = new StringBuilder();
		for ( int i = s.indexOf( "stream\n" ); i >= 0; i = s.indexOf( "stream\n", i + 1 ) )
		{
			Inflater inf = new Inflater();
			byte[] buf = new byte[1 << 16];
			try
			{
				inf.setInput( b, i + 7, s.indexOf( "endstream", i ) - i - 7 );
				for ( int n; (n = inf.inflate( buf )) > 0; )
					text.append( new String( buf, 0, n, StandardCharsets.ISO_8859_1 ) );
			}
			catch ( Exception e )
			{
				// not a deflated stream
			}
		}
		return text.toString();
	}
}
