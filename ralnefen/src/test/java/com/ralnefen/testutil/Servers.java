package com.ralnefen.testutil;

import com.ralnefen.comboServer.ComboSrvProc;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.reportServer.ReportSrvProc;
import com.ralnefen.tableServer.TableSrvProc;
import com.ralnefen.uploadServer.UploadSrvProc;
import com.xona.situate.Directory;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Test helper: the message router and the servers, in this JVM, each started once.
 *
 * init() sets -DRalnefenDB=Hist if unset and hands JMSDefs a Directory. Unless
 * -Dsituate.router.port is given, the tests use a free loopback port of their own, so this JVM
 * hosts a private router and never meets programs running on the machine.
 * startXxxServer() does what the server's main does (build it, then serve its control queue until
 * shutdown, then free it), on a daemon thread and without System.exit, and returns the server.
 * The table, report and upload servers start without the database; the combo server needs it
 * (MariaDB on 127.0.0.1:3307) and throws if it cannot open it.
 */
public final class Servers
{
	private static boolean ready = false;
	private static TableSrvProc tableSrv = null;
	private static ComboSrvProc comboSrv = null;
	private static ReportSrvProc reportSrv = null;
	private static UploadSrvProc uploadSrv = null;

	private Servers()
	{
	}

	public static synchronized void init() throws Exception
	{
		if ( ready )
			return;
		if ( System.getProperty( "RalnefenDB" ) == null )
			System.setProperty( "RalnefenDB", "Hist" );
		if ( System.getProperty( Directory.PORT_PROPERTY ) == null )
		{
			try ( ServerSocket s = new ServerSocket( 0, 1, InetAddress.getByAddress( new byte[] { 127, 0, 0, 1 } ) ) )
			{
				System.setProperty( Directory.PORT_PROPERTY, String.valueOf( s.getLocalPort() ) );
			}
		}
		JMSDefs.setDirectory( new Directory() );
		ready = true;
	} // end init---

	public static synchronized TableSrvProc startTableServer() throws Exception
	{
		init();
		if ( tableSrv == null )
		{
			final TableSrvProc p = new TableSrvProc();
			serve( "table-server", () -> {
				try { p.processMsgs(); p.logShutdown( 0, null ); }
				catch ( Exception e ) { p.logShutdown( -1, e.toString() ); }
				p.freeMemResources();
			} );
			tableSrv = p;
		}
		return tableSrv;
	} // end startTableServer---

	public static synchronized ComboSrvProc startComboServer() throws Exception
	{
		init();
		if ( comboSrv == null )
		{
			final ComboSrvProc p = new ComboSrvProc();
			serve( "combo-server", () -> {
				try { p.processMsgs(); p.logShutdown( 0, null ); }
				catch ( Exception e ) { p.logShutdown( -1, e.toString() ); }
				p.freeMemResources();
			} );
			comboSrv = p;
		}
		return comboSrv;
	} // end startComboServer---

	public static synchronized ReportSrvProc startReportServer() throws Exception
	{
		init();
		if ( reportSrv == null )
		{
			final ReportSrvProc p = new ReportSrvProc();
			serve( "report-server", () -> {
				try { p.processMsgs(); p.logShutdown( 0, null ); }
				catch ( Exception e ) { p.logShutdown( -1, e.toString() ); }
				p.freeMemResources();
			} );
			reportSrv = p;
		}
		return reportSrv;
	} // end startReportServer---

	public static synchronized UploadSrvProc startUploadServer() throws Exception
	{
		init();
		if ( uploadSrv == null )
		{
			final UploadSrvProc p = new UploadSrvProc();
			serve( "upload-server", () -> {
				try { p.processMsgs(); p.logShutdown( 0, null ); }
				catch ( Exception e ) { p.logShutdown( -1, e.toString() ); }
				p.freeMemResources();
			} );
			uploadSrv = p;
		}
		return uploadSrv;
	} // end startUploadServer---

	private static void serve(String name, Runnable loop)
	{
		Thread t = new Thread( loop, name );
		t.setDaemon( true );
		t.start();
	} // end serve---
}
