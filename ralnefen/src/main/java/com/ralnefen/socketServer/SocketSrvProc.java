/*
 * Runs a TCP server that serves one client session at a time over two sockets: a request socket
 * that carries serialized JMSMessage objects both ways, and a response socket accepted right after
 * it. The constructor picks a directory root from the operating system name and makes sure four
 * directories exist. It then binds a port pair chosen by the RalnefenDB system property. runServer
 * accepts connections on the calling thread and builds a ClientHandler for each, then starts it.
 * Each handler dispatches messages by action to manager objects built on an init message, and
 * removes itself from the shared clients list when its session ends.
 */
package com.ralnefen.socketServer;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.sqlGen.StreamFuncs;
import com.xona.situate.log.LogFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

/**
 * Ralnefen Socket Server Process that implements the ClientHandler thread class.
 */
public final class SocketSrvProc
{
	/**
	 * Used by log() at info level; logErr writes to standard error instead.
	 */
	private static final Log log = LogFactory.getLog(SocketSrvProc.class);
	
	protected static final String PROC_ID = "SocketSrvProc";
	protected static final String CH_ID = "ClientHandler";
	
	/**
	 * The constructor sets both ports from RalnefenDB; they stay at -1 only when that property
	 * matches none of the four known values.
	 */
	protected short	listenPort = -1;		// listening port for connections
	protected short		respPort = -1;			// response port for processing

	protected ServerSocket	servSock;			// request server socket object
	protected ServerSocket	respServSock;		// response server socket object
	/**
	 * Holds the live ClientHandler threads. Every read or change locks the list itself, because
	 * runServer adds handlers on the main thread while handlers remove themselves from their own
	 * threads. Its size drives the one-session rule.
	 */
	protected ArrayList		clients;			// list of client handler threads
	
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");

	private static boolean		DEBUG = false;

	/**
	 * Set once in the constructor and passed to every ReconSrvMgr and LoadSrvMgr that a handler
	 * creates.
	 */
	protected String	defTmpltDir = null;
	protected String	defDataDir = null;
	protected String	defTrdUpDir = null;
	protected String	defStlUpDir = null;
	
/**
 * SocketSrvProc top level method
 *
 * <p>
 * @param argv
 * <p>
 */
public static void main(String argv[]) {
    SocketSrvProc server = null;

    // Construction binds both ports and checks the directories. runServer then blocks, accepting
    // clients, until an exception escapes it, which leads to exit status 1.
    try {
        server = new SocketSrvProc();
        server.runServer();
        server.logShutdown ( 0, null );
    }
    catch (Exception e) {
        // The constructor may have failed before the server existed.
        if ( server != null )
            server.logShutdown ( -1, e.toString() );
        System.exit(1);
    }

    System.exit(0);
}

public SocketSrvProc() throws Exception
{
	try
    {
		// Create the clients array list
		clients = new ArrayList();
   
		// Establish the data directories
		FileIO fio = new FileIO ();
		StringBuffer sb = new StringBuffer ( 128 );

		// Only the name SunOS, ignoring case, picks the fixed Unix root. Every other OS builds its
		// paths under BusDefs.winPath.
		String osname = System.getProperty ( "os.name" );
		Debug.println ( "SocketSrvProc(): osname = " + osname );

		if ( osname.equalsIgnoreCase ( "SunOS" ) )
		{
			sb.append ( "/usr/local/ralnefen/sysFiles" );
			sb.append ( "/" );
			sb.append ( "Recon/Templates" );
			defTmpltDir = sb.toString();

			sb.setLength ( 0 );
			sb.append ( "/usr/local/ralnefen/sysFiles" );
			sb.append ( "/" );
			sb.append ( "Recon/DataFiles-Srv" );
			defDataDir = sb.toString();

			sb.setLength ( 0 );
			sb.append ( "/usr/local/ralnefen/sysFiles" );
			sb.append ( "/" );
			sb.append ( "Uploads/Trade-Srv" );
			defTrdUpDir = sb.toString();

			sb.setLength ( 0 );
			sb.append ( "/usr/local/ralnefen/sysFiles" );
			sb.append ( "/" );
			sb.append ( "Uploads/SettlePrice-Srv" );
			defStlUpDir = sb.toString();
		}
		else
		{
			// Each path is winPath followed by segments joined with doubled slashes; for the
			// template directory that is winPath + "//Recon//Templates".
			sb.append ( BusDefs.winPath );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "Recon" );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "Templates" );
			defTmpltDir = sb.toString();
			
			sb.setLength ( 0 );
			sb.append ( BusDefs.winPath );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "Recon" );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "DataFiles-Srv" );
			defDataDir = sb.toString();
			
			sb.setLength ( 0 );
			sb.append ( BusDefs.winPath );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "Uploads" );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "Trade-Srv" );
			defTrdUpDir = sb.toString();
			
			sb.setLength ( 0 );
			sb.append ( BusDefs.winPath );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "Uploads" );
			sb.append ( "/" );
			sb.append ( "/" );
			sb.append ( "SettlePrice-Srv" );
			defStlUpDir = sb.toString();
		}
		
		// isDirExist is called with true for each directory in turn. A false result stops startup
		// with an exception, so later directories are not checked and no socket is bound.
		boolean ret = fio.isDirExist ( defTmpltDir, true );
		if ( ret == false )
		{
			// First attempt to create the Templates directory failed.
			System.err .println (
				"SocketSrvProc: FATAL ERROR: Failed To Create Template Directory: " + defTmpltDir );
			throw new Exception ( "Failed To Create Template Directory!" );
		}
		
		ret = fio.isDirExist ( defDataDir, true );
		if ( ret == false )
		{
			// First attempt to create the Data Files directory failed.
			System.err .println (
				"SocketSrvProc: FATAL ERROR: Failed To Create Data File Directory: " + defDataDir );
			throw new Exception ( "Failed To Create Data File Directory!" );
		}

		ret = fio.isDirExist ( defTrdUpDir, true );
		if ( ret == false )
		{
			// First attempt to create the Trade Upload directory failed.
			System.err .println (
				"SocketSrvProc: FATAL ERROR: Failed To Create Trade Upload Directory: " + defTrdUpDir );
			throw new Exception ( "Failed To Create Trade Upload Data Directory!" );
		}

		ret = fio.isDirExist ( defStlUpDir, true );
		if ( ret == false )
		{
			// First attempt to create the SettlePrice Upload directory failed.
			System.err .println (
				"SocketSrvProc: FATAL ERROR: Failed To Create SettlePrice Upload Directory: " + defStlUpDir );
			throw new Exception ( "Failed To Create SettlePrice Upload Directory!" );
		}
		
		// Determine the listen and respond port numbers based upon the current instance.
		String sysProp = System.getProperty ( "RalnefenDB" );
		// No property defaults to "Prod".
		if ( sysProp == null || sysProp.equals ( "Prod" ) )
		{
			log ( "[INFO]:" +
				  "[SocketSrv Info: DB=" + "Prod" + ", " + "listen=" + "3344" + ", " + "resp=" + "3345" + "]" );
			// Each instance uses a consecutive pair, listen then response: Prod 3344/3345, Hist
			// 3346/3347, Prod1 3348/3349, Hist1 3350/3351.
			listenPort = 3344;
			respPort = 3345;
		}
		else if ( sysProp.equals ( "Hist" ) )
		{
			log ( "[INFO]:" +
				  "[SocketSrv Info: DB=" + "Hist" + ", " + "listen=" + "3346" + ", " + "resp=" + "3347" + "]" );
			listenPort = 3346;
			respPort = 3347;
		}
		else if ( sysProp.equals ( "Prod1" ) )
		{
			log ( "[INFO]:" +
				  "[SocketSrv Info: DB=" + "Prod1" + ", " + "listen=" + "3348" + ", " + "resp=" + "3349" + "]" );
			listenPort = 3348;
			respPort = 3349;
		}
		else if ( sysProp.equals ( "Hist1" ) )
		{
			log ( "[INFO]:" +
				  "[SocketSrv Info: DB=" + "Hist1" + ", " + "listen=" + "3350" + ", " + "resp=" + "3351" + "]" );
			listenPort = 3350;
			respPort = 3351;
		}

		// Both server sockets are bound before success is logged. If a port is busy, or is still
		// -1 because RalnefenDB had an unlisted value, the ServerSocket constructor throws and the
		// catches below log and rethrow.
		servSock = new ServerSocket ( listenPort );
    	respServSock = new ServerSocket ( respPort );

		log ( "[INFO]:" +
			  "[" +
			  dateTimeFormatter.format ( new Date ( System.currentTimeMillis() ) ) +
			  "]: " +
			  "SOCKET_SERVER: SUCCESSFULLY STARTED!" );

		Debug.println ( "SocketSrvProc Listening on port " + listenPort + ", Response Port = " + respPort );
    }
    catch ( IOException ioe )
    {
		// Both catches only log and rethrow. When construction fails, main's server stays null, so
		// no shutdown message is logged before exit.
		logErr ( "SocketSrvProc: IO Exception during <init>: " + ioe.toString() );
		
		throw ioe;
    }
    catch ( Exception e )
    {
		logErr ( "SocketSrvProc: Exception during <init>: " + e.toString() );
		
		throw e;
    }
}

/**
 * Validates the given host information against the local machine and returns its key value.
 *
 * <p>
 */
private final long doAStream ( String authInfo ) throws Exception
{
	// Checks the operating system, then the host name, then a host id, in that order. Each failed
	// check throws an exception with a blank message. The catch passes every exception on
	// unchanged.
	try
	{
		String osProp = System.getProperty ( "os.name" );
		StringTokenizer osTokenizer = new StringTokenizer( osProp, " " );
		// Only the first word of os.name, lowercased, is compared; for example "Windows 10" gives
		// "windows".
		String localOs = osTokenizer.nextToken().trim().toLowerCase();
		
		// authInfo needs at least eight space-separated tokens: OS type, host name, an ignored
		// token, host id, numeric key, then three ignored tokens. Fewer tokens make nextToken
		// throw NoSuchElementException. On a matching machine, "windows hostA x id1 42 a b c"
		// returns 42.
		StringTokenizer tokenizer = new StringTokenizer( authInfo, " " );
		String osType = tokenizer.nextToken().trim();
		String clientHost = tokenizer.nextToken().trim();
		tokenizer.nextToken().trim();
		String macAddr = tokenizer.nextToken().trim();
		String keyValue = tokenizer.nextToken().trim();
		tokenizer.nextToken().trim();
		tokenizer.nextToken().trim();
		tokenizer.nextToken().trim();
		// osType is compared exactly as given, so it matches only when already lowercase. The host
		// names are compared ignoring case.
		if ( !localOs.toLowerCase().equals ( osType ) )
			throw ( new Exception(" ") );

		String localHost = InetAddress.getLocalHost().getHostName();
		if ( !localHost.toLowerCase().equals ( clientHost.toLowerCase() ) )
			throw ( new Exception(" ") );

		// The StreamFuncs routine fills the list and only its first entry is compared. The
		// "windows" type uses getWinMacAddr and every other type uses getUnixHostID.
		ArrayList hostIds = new ArrayList( 2 );
		if ( osType.equals ( "windows" ) )
		{
			StreamFuncs.getWinMacAddr ( hostIds );
			String localMac = (String)hostIds.get( 0 );
			if ( !localMac.equals ( macAddr ) )
				throw ( new Exception(" ") );
		}
		else
		{
			StreamFuncs.getUnixHostID ( hostIds );
			String localMac = (String)hostIds.get( 0 );
			if ( !localMac.equals ( macAddr ) )
				throw ( new Exception(" ") );
		}
		
		// A non-numeric key makes Long.parseLong throw NumberFormatException.
		return ( Long.parseLong ( keyValue ) );
	}
	catch ( Exception e )
	{
		throw ( e );
	}
}

/**
 * The loop has no exit condition, so the method ends only when an exception escapes it, which is
 * logged and rethrown. The ClientHandler constructor also blocks until the response socket
 * connects, so clients are set up strictly one after another.
 */
public void runServer() throws Exception
{
	try
    {
		while ( true )
		{
			Socket     sock = servSock.accept();

			// getHostName may do a reverse name lookup. The result is used only in log lines and
			// as the handler's clientIP.
			String hostName = sock.getInetAddress().getHostName();

			log ( "SocketSrvProc:runServer(): NEW_CLIENT: Accepted from " + hostName + ": Client Socket = " + sock );

			ClientHandler handler = null;
			try
			{
				// If this fails, including the rejection of a second concurrent client, the
				// constructor has already closed its sockets. The loop simply moves on to the next
				// accept.
				handler = new ClientHandler( sock, hostName );
			}
			catch ( Exception e )
			{
				System.err.println ( "SocketSrvProc:runServer(NEW_CLIENT): " + e.toString() );
				handler = null;
				continue;
			}

			Debug.println ( "SocketSrvProc:runServer(): New Client Thread Initialized" );

			synchronized ( clients )
			{
				Debug.println ( "SocketSrvProc:runServer(): Adding new client to array" );
				// Adding and starting under the same lock means the new thread's finally block
				// cannot remove the handler before it is listed.
				clients.add ( handler );
				handler.start();
			}
		}
    }
    catch ( IOException ioe )
    {
		logErr ( "SocketSrvProc:runServer(): IO Exception in runServer: " + ioe );
		throw ioe;
    }
    catch ( Exception e )
    {
		logErr ( "SocketSrvProc:runServer(): Exception in runServer: " + e );
		throw e;
    }
}

/**
 * Code 0 logs a normal shutdown at info level. Any other code writes the reason to standard error.
 */
public final void logShutdown ( int errCode, String reason )
{
	if ( errCode == 0 )
	{
		log ( "[INFO]:" +
			  "[" +
			  dateTimeFormatter.format ( new Date ( System.currentTimeMillis() ) ) +
			  "]: " +
			  "SOCKET_SERVER: SHUTDOWN COMPLETED!" );
	}
	else
	{
		logErr ( "[ERROR]:" +
		         "[" +
		         dateTimeFormatter.format ( new Date ( System.currentTimeMillis() ) ) +
		         "]: " +
		         "SOCKET_SERVER: ABNORMAL SHUTDOWN: Reason = " + reason );
	}
}

private void log ( String s )
{
	log.info(s);
}

private void logErr ( String s ) {
	System.err.println ( s );
}

/**
 * Serves one client session on its own thread. The request socket is read through is and written
 * through os, while the response socket is read through ris. os and ris are also handed to the
 * manager objects. As an inner class it uses the server's clients list, response server socket and
 * directory paths.
 */
public class ClientHandler extends Thread
{
	protected Socket            clientSock;
	protected Socket            respSock;

	protected ObjectInputStream is;
	protected ObjectOutputStream os;
	protected ObjectInputStream ris;
	protected ObjectOutputStream ros;
	protected String clientIP;
	protected String login;

	/**
	 * All three are created by a RECONCILE_ACTION init message. Until then, messages for their
	 * actions are dropped without a reply.
	 */
	protected ReconSrvMgr	rSM = null;
	protected LoadSrvMgr	ldSM = null;
	protected ReconMatchObj	rMtchObj = null;
	
//////////////////////////////////////////////////////////////////////////////

	public ClientHandler ( Socket sock, String clnt ) throws Exception
	{
		clientSock = sock;

		clientIP = clnt;

		// The order of steps matters. The output header is flushed first, then the input stream
		// waits for the client's header, and only then is the response socket accepted and its
		// header read. The client must therefore open the request socket and then the response
		// socket, writing a stream header on each.
		try
		{
			// Create the object input and output streams for the client.
			os = new ObjectOutputStream ( clientSock.getOutputStream() );
			
			// Flush the stream header so the remote client can create its
			// input stream without blocking.
			os.flush();
			
			is = new ObjectInputStream ( new BufferedInputStream( clientSock.getInputStream() ) );
			// Only the classes ReconWin's requests carry: the message, the match criteria, and
			// lists and arrays of strings.
			is.setObjectInputFilter ( ObjectInputFilter.Config.createFilter ( "com.ralnefen.msgObj.JMSMessage;com.ralnefen.commonObj.MatchCritContainer;java.util.ArrayList;java.lang.Object;java.lang.String;!*" ) );

			// Establish the response socket.
			respSock = respServSock.accept();

			String rspHostName = respSock.getInetAddress().getHostName();

			// Create the object input stream for the response socket.
			ris = new ObjectInputStream ( new BufferedInputStream ( respSock.getInputStream() ) );
			// Uses the same allow-list as the request stream. The trailing !* rejects every other
			// class, and readObject then throws InvalidClassException.
			ris.setObjectInputFilter ( ObjectInputFilter.Config.createFilter ( "com.ralnefen.msgObj.JMSMessage;com.ralnefen.commonObj.MatchCritContainer;java.util.ArrayList;java.lang.Object;java.lang.String;!*" ) );

			// If a client is already connected then reject this one.
			boolean alreadyConnected;
			// runServer adds this handler only after construction, so it is not yet in the list
			// and a size of 1 means another session is active.
			synchronized ( clients ) { alreadyConnected = ( clients.size() == 1 ); }
			if ( alreadyConnected )
			{
				JMSMessage errMsg = new JMSMessage ();
				errMsg.setErrorCode ( (short)-1 );
				errMsg.setErrorMsg ( "Connection Failed: User Already Connected!" );
				sendMsg ( errMsg );

				// closeConn sets clientSock to null, so the catch below sees null and does not
				// close the sockets a second time.
				closeConn();

				throw new Exception ( "Connection Failed: User Already Connected!" );
			}

			Debug.println ( "SocketSrvProc:runServer(): NEW_CLIENT: Accepted from " + rspHostName +
							": RESPONSE Client Socket = " + respSock );
		}
		catch ( Exception e )
		{
			// Any failure, including the rejection above, closes whichever sockets are still open
			// and rethrows to runServer.
			logErr ( "ClientHandler: Exception in ClientHandler <init>: " + e.toString() );
			if ( clientSock != null )
				closeConn();
			
			throw e;
		}
	}

	@Override
	public void run ()
	{
		JMSMessage rMsg = null;		// Message object Received from client 
		// One reply object is reused for the whole session and cleared at the top of each pass.
		// Each send still carries its current contents because sendMsg resets the stream.
		JMSMessage sMsg = new JMSMessage ();		// Message Sent from server to client
		
		try
		{
			// The loop stops when a null object is read. End of stream or any read failure throws
			// instead, and the session then ends through the catch below.
			while ( ( rMsg = recvMsg() ) != null )
			{
				Debug.println ( "ClientHandler:run(): Read Object" );
	
				// Clear the send msg.
				sMsg.clearMsg();

				if ( rMsg != null )
				{
					// Process the received objects based on the action.
					switch ( rMsg.getAction() )
					{
						case BusDefs.RECONCILE_ACTION:
							Debug.println ( "ClientHandler:run(): Action = RECONCILE_ACTION:  " +
											"SubAction = " + rMsg.getSubAction() );
							
							// The init sub-action creates all three objects, each given os for
							// replies and ris for response-socket reads, and replies with error
							// code 1 or -1. Its break leaves the switch, so the init message
							// itself is not passed to rSM.
							if ( rMsg.getSubAction() == BusDefs.RECON_INIT_SUBACTION )
							{
								sMsg.setAction ( BusDefs.RECONCILE_ACTION );

								try
								{
									Debug.println ( "ClientHandler:run(): Creating \"ReconSrvMgr()\" Object!" );
									rSM = new ReconSrvMgr ( this, os, ris,
															defDataDir, defTmpltDir, defTrdUpDir, defStlUpDir );
									
									Debug.println ( "ClientHandler:run(): Creating \"LoadSrvMgr()\" Object!" );
									ldSM = new LoadSrvMgr ( this, os, ris,
															defDataDir, defTmpltDir, defTrdUpDir, defStlUpDir );
									
									Debug.println ( "ClientHandler:run(): Creating \"ReconMatchObj()\" Object!" );
									rMtchObj = new ReconMatchObj ( this, os, ris );

									if ( rSM != null && ldSM != null && rMtchObj != null )
									{
										sMsg.setErrorCode ( (short)1 );
									}
									else
									{
										sMsg.setErrorCode ( (short)-1 );
									}

									// Report the creation status to the client.
									sendMsg ( sMsg );
									break;
								}
								catch ( Exception e )
								{
									// Report the failure to the client.
									sMsg.setErrorCode ( (short)-1 );
									
									// The failing step is taken to be the first of the three
									// fields, in creation order, that is still null.
									String modFailStr = null;
									if ( rSM == null )
										modFailStr = "Reconciliation Manager!";
									else if ( ldSM == null )
										modFailStr = "Load Manager!";
									else
										modFailStr = "ReconMatch Object!";
									
									logErr ( "ClientHandler:run(): Create Failed: " + modFailStr );
									sendMsg ( sMsg );

									// Rethrowing ends the session, so the finally block frees
									// whatever was created and closes both sockets.
									throw e;
								}
							}
	
							// Every other reconcile sub-action goes to rSM and is ignored if no
							// init has run.
							if ( rSM != null )
								rSM.processMsg ( rMsg );
							break;
	
						case BusDefs.LOAD_ACTION:
							if ( ldSM != null )
								ldSM.processMsg ( rMsg );
							break;
	
						case BusDefs.MATCH_ACTION:
							if ( rMtchObj != null )
								rMtchObj.processMsg ( rMsg );
							break;
	
						default:
							logErr ( "ClientHandler:run(): Received Invalid MsgType!" );
							break;
					}
				}
				else
				{
					logErr ( "ClientHandler:run(): Recv'd NULL Msg!" );
				}
				
				rMsg = null;
			}
		}
		catch ( Exception e )
		{
			// Reached on any exception, including the client disconnecting, so only the session
			// end is logged, not the cause.
			logErr ( "ClientHandler: Client Session Shutdown: clientIP = " + clientIP );
		}
		finally
		{
			// Runs on every exit path. It frees the three objects, closes both sockets and removes
			// this handler from the list, which lets the next client pass the single-session
			// check.
			if ( sMsg != null )
			{
				sMsg.clearMsg();
				sMsg = null;
			}

			if ( rMtchObj != null )
			{
				rMtchObj.freeMemResources();
				rMtchObj = null;
			}
			
			if ( rSM != null )
			{
				rSM.freeMemResources();
				rSM = null;
			}
			
			if ( ldSM != null )
			{
				ldSM.freeMemResources();
				ldSM = null;
			}
			
			closeConn();

			is = null;
			os = null;
			ris = null;
			ros = null;
			
			synchronized ( clients )
			{
				clients.remove ( this );
				if ( clients.size() == 0 )
					Debug.println ( "SocketSrvProc: Clients Connected = ( 0 )" );
			}
		}
	}

	protected void log ( String s ) {
		SocketSrvProc.this.log ( s );
	}

	protected void logErr ( String s ) {
		System.err.println ( s );
	}

	/**
	 * Closes the response socket first, then the request socket. A close error is logged, not
	 * thrown, and each field is set to null, so a repeat call closes nothing and only logs "Socket
	 * Not Open".
	 */
	protected void closeConn () 
	{
		if ( respSock != null )
		{
			try {
				respSock.close();
			} catch ( Exception e ) {
				logErr ( "ClientHandler:close(): Close Failed: Client_IP = " + clientIP );
			}
			respSock = null;
		}

		if ( clientSock == null )
		{
			logErr ( "ClientHandler:close(): Error: Socket Not Open!" );
			return;
		}

		try {
			clientSock.close();
		} catch ( Exception e ) {
			logErr ( "ClientHandler:close(): Close Failed: Client_IP = " + clientIP );
		}
		
		clientSock = null;
	}

	protected void sendMsg ( JMSMessage msgObj ) throws Exception
	{
		try
		{
			// reset clears the stream's record of objects already written. Without it, rewriting
			// the reused reply object would send only a back-reference, and the client would see
			// its first contents again.
			os.reset(); 
			os.writeObject ( msgObj ); 
			os.flush();
		}
		catch ( Exception e )
		{
			logErr ( "ClientHandler:sendMsg(): Send Failed For Client_IP = " + clientIP );
			throw e;
		}
	}

	protected JMSMessage recvMsg () throws Exception
	{
		try
		{
			// An allowed object that is not a JMSMessage, such as a String, fails the cast with
			// ClassCastException, which is logged and rethrown like a read error.
			Object retMsg = is.readObject();
			if (retMsg == null) {
				return ( null );
			}
			else {
				return ( (JMSMessage) retMsg );
			}
		}
		catch ( Exception e )
		{
			logErr ( "ClientHandler:recvMsg(): Receive Failed For Client_IP = " + clientIP );
			throw e;
		}
	}

	protected JMSMessage recvRespMsg () throws Exception
	{
		try
		{
			// Works like recvMsg but reads the response socket's stream ris.
			Object retMsg = ris.readObject();
			if (retMsg == null) {
				return ( null );
			}
			else {
				return ( (JMSMessage) retMsg );
			}
		}
		catch ( Exception e )
		{
			logErr ( "ClientHandler:recvRespMsg(): Receive Failed For Client_IP = " + clientIP );
			throw e;
		}
	}

	/**
	 * Scans the shared list under its lock and returns the first handler whose login equals nick,
	 * or null if none matches.
	 */
	protected ClientHandler lookup ( String nick )
	{
		synchronized ( clients )
		{
			for ( int i = 0; i < clients.size(); i++ )
			{
				ClientHandler cl = ( ClientHandler ) clients.get ( i );
				if ( cl.login.equals ( nick ) )
					return cl;
			}
		}

		return null;
	}
	
	@Override
	public String toString ()
	{
		return "ClientHandler[" + login + "]";
	}
}

}
