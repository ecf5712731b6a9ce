package com.ralnefen.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnefen.busObj.QuietDialogs;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * Two saved General Ledger reports in one BatchRunner folder, run in batch from Report Writer's
 * BatchRunner menu: each is loaded, run through the report server (1001/120) and written to
 * C:/sysFiles/BatchRunOutput/PDF and /CSV. Delete Folder then removes the folder and its entries.
 */
public class BatchRunnerTest
{
	@Test( timeout = 120000 )
	public void twoSavedReportsRunInBatch() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startReportServer();
		String ccy = "B" + Long.toString( System.nanoTime() % 46656, 36 ).toUpperCase();
		int ccyId = 800000 + (int) (System.nanoTime() % 100000);
		DBManager db = new DBManager();
		PreparedStatement ps = db.openPrepareConn( "INSERT INTO CurrencyMaster (ID, RecDesc, CurrCode, CurrName) VALUES (?, ?, ?, ?)" );
		for ( int i = 1; i <= 4; i++ )
			ps.setObject( i, i == 1 ? (Object) ccyId : ccy );
		db.executePrepareUpdate( ps );
		db.closePrepareStatement( ps );
		ps = db.openPrepareConn( "INSERT INTO GeneralLedger (RecKey1, RecKey2, JeNumId, NativeAmount, BaseAmount, CurrCodeID, ID) VALUES (45454, ?, ?, ?, ?, ?, ?)" );
		for ( int i = 1; i <= 2; i++ )
		{
			ps.setLong( 1, ccyId * 10L + i );
			ps.setString( 2, "JE-" + ccy + "-" + i );
			ps.setDouble( 3, 10.25 * i );
			ps.setDouble( 4, 30.5 * i );
			ps.setInt( 5, ccyId );
			ps.setLong( 6, ccyId * 10L + i );
			db.executePrepareUpdate( ps );
		}
		db.closePrepareStatement( ps );
		db.closeConnection();

		// the two reports as Report Writer's Save writes them, and the run folder's files for them
		String[] rpts = { ccy + "Native", ccy + "Base" };
		String head = "[VIEW]\nVIEW_NAME=General Ledger\n##\n[COLUMN]\nCOLUMN_NAME=Currency\nDISPLAY_COLUMN=true\nCRITERIA_SEL=true\nLISTBOX_CRIT="
				+ ccy + ",\n##\n[COLUMN]\nCOLUMN_NAME=JE Number\nDISPLAY_COLUMN=true\n##\n[COLUMN]\nCOLUMN_NAME=";
		new File( "C:/sysFiles/Reports/" + ccy ).mkdirs();
		new File( "C:/sysFiles/BatchRun/" + ccy ).mkdirs();
		Files.write( new File( "C:/sysFiles/Reports/" + ccy, rpts[0] + ".java" ).toPath(), (head + "Native Amount\n##\n").getBytes() );
		Files.write( new File( "C:/sysFiles/Reports/" + ccy, rpts[1] + ".java" ).toPath(), (head + "Base Amount\n##\n").getBytes() );
		for ( String rpt : rpts )
			new File( "C:/sysFiles/BatchRun/" + ccy, rpt + ".java" ).createNewFile();

		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		ReporterWin[] win = new ReporterWin[1];
		BatchRunner b = openBatchRunner( pIF, win );
		// each report's entry, read back from its run file, as the Edit/Apply of "Print To PDF" and
		// "Print To CSV" leave it; the run folder is selected and Run All pressed
		EventQueue.invokeAndWait( () -> {
			for ( String rpt : rpts )
			{
				BatchRunner.BatchConfigObj cfg = (BatchRunner.BatchConfigObj) b.hm_runCfg.get( ccy + ":" + rpt );
				cfg.m_isPrintPDF = true;
				cfg.m_isPrintCSV = true;
			}
			for ( int i = 0; i < b.runTop.getChildCount(); i++ )
				if ( b.runTop.getChildAt( i ).toString().equals( ccy ) )
					b.batchRunTree.setSelectionPath( new TreePath( new Object[] { b.runTop, b.runTop.getChildAt( i ) } ) );
			b.runAllBtn.doClick();
		} );
		// the run's status lines: two per report written, one per report failed
		while ( !b.statusArea.getText().contains( ccy + ":" + rpts[1] + ":" ) )
			Thread.sleep( 100 );
		EventQueue.invokeAndWait( () -> { } );	// the run has ended
		assertEquals( b.statusArea.getText(), 4, b.statusArea.getText().split( "Written To" ).length - 1 );

		String[] amounts = { "10.25", "20.50", "30.50", "61.00" };
		for ( int r = 0; r < 2; r++ )
		{
			String csv = new String( Files.readAllBytes( new File( "C:/sysFiles/BatchRunOutput/CSV/" + rpts[r] + ".csv" ).toPath() ), StandardCharsets.UTF_8 );
			assertTrue( csv, csv.startsWith( "CCY,JE_NUM," + (r == 0 ? "NATIVE_AMOUNT" : "BASE_AMOUNT") + "\r\n" )
					&& csv.contains( "\n" + ccy + ",JE-" + ccy + "-1," + amounts[2 * r] + "\r\n" )
					&& csv.contains( "\n" + ccy + ",JE-" + ccy + "-2," + amounts[2 * r + 1] + "\r\n" ) );
			String pdf = ReporterWinTest.pdfText( new File( "C:/sysFiles/BatchRunOutput/PDF/" + rpts[r] + ".pdf" ) );
			assertTrue( pdf, pdf.contains( "(JE-" + ccy + "-2)Tj" ) && pdf.contains( "(" + amounts[2 * r + 1] + ")Tj" ) );
		}
		// the folder clicked in the tree, Delete Folder pressed and its question answered "Delete Folder"
		QuietDialogs dlgs = new QuietDialogs();
		EventQueue.invokeAndWait( () -> {
			b.dlgM = dlgs;
			Rectangle r = b.batchRunTree.getPathBounds( b.batchRunTree.getSelectionPath() );
			b.batchRunTree.dispatchEvent( new MouseEvent( b.batchRunTree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1 ) );
			b.delFolderBtn.doClick();
		} );
		while ( !dlgs.shown.toString().contains( "Deleted!" ) )
			Thread.sleep( 100 );
		assertFalse( dlgs.shown.toString(), new File( "C:/sysFiles/BatchRun/" + ccy ).exists() );
		EventQueue.invokeAndWait( () -> {
			b.exitBtn.doClick();
			win[0].exitWin();
		} );
		pIF.closeAllConnections();
		for ( String rpt : rpts )
			for ( String f : new String[] { "Reports/" + ccy + "/" + rpt + ".java", "BatchRun/" + ccy + "/" + rpt + ".java",
					"BatchRunOutput/PDF/" + rpt + ".pdf", "BatchRunOutput/CSV/" + rpt + ".csv" } )
				new File( "C:/sysFiles/" + f ).delete();
		new File( "C:/sysFiles/Reports/" + ccy ).delete();
		new File( "C:/sysFiles/BatchRun/" + ccy ).delete();
	}

	/** Run All with nothing selected in the tree runs the reports of every run folder: each leaves its status line. */
	@Test( timeout = 120000 )
	public void runAllWithNothingSelectedRunsEveryFolder() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startReportServer();
		String dir = "R" + Long.toString( System.nanoTime() % 46656, 36 ).toUpperCase();
		new File( "C:/sysFiles/BatchRun/" + dir ).mkdirs();
		new File( "C:/sysFiles/BatchRun/" + dir, "Rpt.java" ).createNewFile();

		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		ReporterWin[] win = new ReporterWin[1];
		BatchRunner b = openBatchRunner( pIF, win );
		EventQueue.invokeAndWait( () -> {
			b.batchRunTree.clearSelection();
			b.runAllBtn.doClick();
		} );
		for ( int i = 0; i < 200 && !b.statusArea.getText().contains( dir + ":Rpt:" ); i++ )
			Thread.sleep( 100 );
		String status = b.statusArea.getText();
		EventQueue.invokeAndWait( () -> {
			b.exitBtn.doClick();
			win[0].exitWin();
		} );
		pIF.closeAllConnections();
		new File( "C:/sysFiles/BatchRun/" + dir, "Rpt.java" ).delete();
		new File( "C:/sysFiles/BatchRun/" + dir ).delete();
		assertTrue( status, status.contains( dir + ":Rpt:" ) );
	}

	/**
	 * A run folder of two reports with an Effective Date criterion, the first given a date range
	 * and the second none: the second's date prompt starts empty, not with the first's range.
	 */
	@Test( timeout = 120000 )
	public void reportWithoutDateRangeAfterOneWithPromptsEmpty() throws Exception
	{
		Servers.startTableServer();
		Servers.startComboServer();
		Servers.startReportServer();
		String dir = "D" + Long.toString( System.nanoTime() % 46656, 36 ).toUpperCase();
		String[] rpts = { "A1", "B2" };
		new File( "C:/sysFiles/Reports/" + dir ).mkdirs();
		new File( "C:/sysFiles/BatchRun/" + dir ).mkdirs();
		for ( String rpt : rpts )
		{
			Files.write( new File( "C:/sysFiles/Reports/" + dir, rpt + ".java" ).toPath(),
					"[VIEW]\nVIEW_NAME=General Ledger\n##\n[COLUMN]\nCOLUMN_NAME=Effective Date\nDISPLAY_COLUMN=true\nCRITERIA_SEL=true\n##\n".getBytes() );
			new File( "C:/sysFiles/BatchRun/" + dir, rpt + ".java" ).createNewFile();
		}
		PersistMgr pIF = new PersistMgr( null, 45454L, "TST", "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		ReporterWin[] win = new ReporterWin[1];
		BatchRunner b = openBatchRunner( pIF, win );
		EventQueue.invokeAndWait( () -> {
			BatchRunner.BatchConfigObj cfg = (BatchRunner.BatchConfigObj) b.hm_runCfg.get( dir + ":A1" );
			cfg.m_isDateRange = true;
			cfg.m_startDate = "01/02/2030";
			cfg.m_endDate = "01/03/2030";
			for ( int i = 0; i < b.runTop.getChildCount(); i++ )
				if ( b.runTop.getChildAt( i ).toString().equals( dir ) )
					b.batchRunTree.setSelectionPath( new TreePath( new Object[] { b.runTop, b.runTop.getChildAt( i ) } ) );
			b.runAllBtn.doClick();
		} );
		// each report's date prompt as it opens, its start date read and Cancel pressed
		List<String> shown = new ArrayList<String>();
		while ( shown.size() < rpts.length )
		{
			Thread.sleep( 100 );
			EventQueue.invokeAndWait( () -> {
				for ( Window w : Window.getWindows() )
					if ( w instanceof InputDateDlg && w.isShowing() )
					{
						shown.add( ((InputDateDlg) w).startDateTextFld.getText() );
						((InputDateDlg) w).cancelBtn.doClick();
					}
			} );
		}
		EventQueue.invokeAndWait( () -> {
			b.exitBtn.doClick();
			win[0].exitWin();
		} );
		pIF.closeAllConnections();
		for ( String rpt : rpts )
		{
			new File( "C:/sysFiles/Reports/" + dir, rpt + ".java" ).delete();
			new File( "C:/sysFiles/BatchRun/" + dir, rpt + ".java" ).delete();
		}
		new File( "C:/sysFiles/Reports/" + dir ).delete();
		new File( "C:/sysFiles/BatchRun/" + dir ).delete();
		assertEquals( "[01/02/2030, 00/00/0000]", shown.toString() );
	}

	/** Report Writer opened on pIF into win[0], then its BatchRunner menu item; returns the BatchRunner. */
	private static BatchRunner openBatchRunner(PersistMgr pIF, ReporterWin[] win) throws Exception
	{
		EventQueue.invokeAndWait( () -> {
			try
			{
				win[0] = new ReporterWin( pIF, pIF.getRecKey1() );
			}
			catch ( Exception e )
			{
				throw new RuntimeException( e );
			}
		} );
		EventQueue.invokeAndWait( () -> win[0].startBatchMenuItem.doClick() );
		while ( win[0].bRun == null )
			Thread.sleep( 100 );
		return win[0].bRun;
	}
}
