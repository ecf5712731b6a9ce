/*
 * Stand-in for the message router of the outside Situate framework (not to be had): the part
 * behind com.xona.situate.Directory that carries messages between the programs on this machine.
 *
 * It listens on 127.0.0.1 only, at the port Directory names, and is hosted inside the JVM of a
 * program whose Directory found no router running. Each program's Directory keeps one connection.
 * Frames on a connection (all numbers big-endian, as DataOutputStream writes them):
 *   both ways, once at the start: int MAGIC
 *   ADD     seq, channel           the program listens on channel; answered by ACK seq once in force
 *   REMOVE  channel                one listener of the program left channel
 *   SEND    to, from, len, bytes   carried as DELIVER to every program listening on `to`, else dropped
 * One thread reads each connection, so the frames of one program are handled in the order sent.
 */
package com.xona.situate;

import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class DirectoryRouter
{
	private static final Log log = LogFactory.getLog( DirectoryRouter.class );

	static final byte ADD = 1;
	static final byte REMOVE = 2;
	static final byte SEND = 3;
	static final byte DELIVER = 4;
	static final byte ACK = 5;
	static final int MAGIC = 0x53495455;

	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/** The router this JVM hosts, if any. */
	private static DirectoryRouter hosted = null;

	private final ServerSocket server;
	/** channel -> listening connections, each with its number of listeners there */
	private final HashMap<Long, HashMap<Connection, Integer>> subscribers = new HashMap<>();

	private DirectoryRouter(ServerSocket server)
	{
		this.server = server;
	} // end constructor---

	/** Starts a router in this JVM; false if the port is taken (another program hosts it) or one runs here. */
	static synchronized boolean host(InetSocketAddress address)
	{
		if ( hosted != null )
			return false;
		ServerSocket ss = null;
		try
		{
			ss = new ServerSocket();
			ss.setReuseAddress( true );
			ss.bind( address, 50 );
		}
		catch ( IOException e )
		{
			try { if ( ss != null ) ss.close(); } catch ( IOException e1 ) {}
			return false;
		}
		hosted = new DirectoryRouter( ss );
		Thread t = new Thread( hosted::acceptLoop, "situate-router" );
		t.setDaemon( true );
		t.start();
		log.info( "Directory: message router started on " + address.getAddress().getHostAddress() + ":" + address.getPort() );
		return true;
	} // end host---

	private void acceptLoop()
	{
		try
		{
			while ( true )
			{
				Socket s = server.accept();
				try
				{
					s.setTcpNoDelay( true );
					Thread t = new Thread( new Connection( s ), "situate-router-peer" );
					t.setDaemon( true );
					t.start();
				}
				catch ( IOException e )
				{
					s.close();
				}
			}
		}
		catch ( IOException e )
		{
			log.error( "Directory: message router stopped: " + e.toString() );
		}
		finally
		{
			synchronized ( DirectoryRouter.class )
			{
				hosted = null;
			}
		}
	} // end acceptLoop---

	// ---------------------------------------------------------------------------------
	// One program's connection
	// ---------------------------------------------------------------------------------
	private final class Connection implements Runnable
	{
		private final Socket socket;
		private final DataInputStream in;
		private final DataOutputStream out;

		Connection(Socket socket) throws IOException
		{
			this.socket = socket;
			in = new DataInputStream( new BufferedInputStream( socket.getInputStream(), 65536 ) );
			out = new DataOutputStream( new BufferedOutputStream( socket.getOutputStream(), 65536 ) );
		}

		public void run()
		{
			try
			{
				if ( in.readInt() != MAGIC )
					return;
				synchronized ( out )
				{
					out.writeInt( MAGIC );
					out.flush();
				}
				while ( true )
				{
					byte type = in.readByte();
					if ( type == ADD )
					{
						long seq = in.readLong();
						long channel = in.readLong();
						synchronized ( subscribers )
						{
							subscribers.computeIfAbsent( channel, k -> new HashMap<>() ).merge( this, 1, Integer::sum );
						}
						synchronized ( out )
						{
							out.writeByte( ACK );
							out.writeLong( seq );
							out.flush();
						}
					}
					else if ( type == REMOVE )
					{
						long channel = in.readLong();
						synchronized ( subscribers )
						{
							HashMap<Connection, Integer> m = subscribers.get( channel );
							if ( m != null )
							{
								Integer n = m.get( this );
								if ( n != null && n > 1 )
									m.put( this, n - 1 );
								else
									m.remove( this );
								if ( m.isEmpty() )
									subscribers.remove( channel );
							}
						}
					}
					else if ( type == SEND )
					{
						long to = in.readLong();
						long from = in.readLong();
						byte[] bytes = new byte[ in.readInt() ];
						in.readFully( bytes );
						ArrayList<Connection> targets = null;
						synchronized ( subscribers )
						{
							HashMap<Connection, Integer> m = subscribers.get( to );
							if ( m != null )
								targets = new ArrayList<>( m.keySet() );
						}
						if ( targets != null )
							for ( Connection c : targets )
								c.deliver( to, from, bytes );
					}
					else
						throw new IOException( "bad frame type " + type );
				}
			}
			catch ( IOException e )
			{
				// the program closed its connection or exited
			}
			finally
			{
				synchronized ( subscribers )
				{
					Iterator<HashMap<Connection, Integer>> it = subscribers.values().iterator();
					while ( it.hasNext() )
					{
						HashMap<Connection, Integer> m = it.next();
						m.remove( this );
						if ( m.isEmpty() )
							it.remove();
					}
				}
				close();
			}
		}

		void deliver(long to, long from, byte[] bytes)
		{
			try
			{
				synchronized ( out )
				{
					out.writeByte( DELIVER );
					out.writeLong( to );
					out.writeLong( from );
					out.writeInt( bytes.length );
					out.write( bytes );
					out.flush();
				}
			}
			catch ( IOException e )
			{
				close();
			}
		}

		private void close()
		{
			try { socket.close(); } catch ( IOException e ) {}
		}
	} // end Connection---
}
