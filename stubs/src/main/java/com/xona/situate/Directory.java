/*
 * Stand-in for com.xona.situate.Directory of the outside Situate framework (not to be had):
 * the message router between the programs on this machine, written from its callers
 * (com.ralnefen.msgObj JMSQueue, JMSTmpQueue, JMSPubSub).
 *
 * One router per machine listens on 127.0.0.1 at the port of the system property
 * situate.router.port (default 3370); DirectoryRouter is that router. Each Directory holds one
 * connection to it. A program that finds no router running hosts one in its own JVM (so the first
 * program started hosts it). When the hosting program exits, the others reconnect at once, one of
 * them hosts a new router, and each registers its listeners again.
 *
 * sendMQ(to, from, payload) serializes the payload before it returns; the router carries the bytes
 * to every program with a listener on channel `to`, and each listener gets its own copy through
 * recv(to, from, copy), even in the sending program. Messages from one program keep their order per
 * channel. Delivery runs on the Directory's threads, one message at a time per listener. Sends to
 * channel 0 or to a channel no one listens on are dropped. addMQListener is in force in every
 * program when it returns; removeMQListener may be called for any listener, any number of times.
 * No method throws; failures and exceptions from listeners are logged.
 */
package com.xona.situate;

import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Directory
{
	private static final Log log = LogFactory.getLog( Directory.class );

	/** System property naming the router's port on 127.0.0.1. */
	public static final String PORT_PROPERTY = "situate.router.port";
	public static final int DEFAULT_PORT = 3370;

	/** How long addMQListener waits for the router to confirm a registration. */
	private static final long ADD_WAIT_MS = 10000;

	/** Delivery threads, shared by every Directory of the JVM; one queue per listener keeps them serial. */
	private static final ExecutorService delivery = Executors.newCachedThreadPool( r -> {
		Thread t = new Thread( r, "situate-delivery" );
		t.setDaemon( true );
		return t;
	} );

	private final InetSocketAddress address;

	/** Guards the connection, the writes to it and every change of the registrations. */
	private final Object lock = new Object();
	private Socket socket = null;
	private DataOutputStream out = null;
	private int generation = 0;
	private long nextSeq = 0;

	/** Highest registration the router has confirmed; guarded by itself. */
	private final long[] ackedSeq = { 0 };

	private final IdentityHashMap<MQListener, Entry> listeners = new IdentityHashMap<>();
	private final ConcurrentHashMap<Long, CopyOnWriteArrayList<Entry>> channels = new ConcurrentHashMap<>();

	public Directory()
	{
		address = new InetSocketAddress( DirectoryRouter.LOOPBACK, Integer.getInteger( PORT_PROPERTY, DEFAULT_PORT ) );
		synchronized ( lock )
		{
			connect();
		}
	} // end constructor---

	public void addMQListener(long channel, MQListener l)
	{
		long seq;
		synchronized ( lock )
		{
			Entry e = listeners.get( l );
			if ( e == null )
			{
				e = new Entry( l );
				listeners.put( l, e );
			}
			if ( !e.channels.add( channel ) )
				return;
			channels.computeIfAbsent( channel, k -> new CopyOnWriteArrayList<>() ).add( e );
			write( DirectoryRouter.ADD, channel, 0, null );
			// Also covers a registration made again by a reconnect inside write().
			seq = nextSeq;
		}
		boolean interrupted = false;
		synchronized ( ackedSeq )
		{
			long end = System.currentTimeMillis() + ADD_WAIT_MS;
			while ( ackedSeq[0] < seq && System.currentTimeMillis() < end )
			{
				try { ackedSeq.wait( Math.max( 1, end - System.currentTimeMillis() ) ); }
				catch ( InterruptedException ie ) { interrupted = true; }
			}
			if ( ackedSeq[0] < seq )
				log.error( "Directory: router did not confirm the listener on channel " + String.format( "%016x", channel ) );
		}
		if ( interrupted )
			Thread.currentThread().interrupt();
	} // end addMQListener---

	public void removeMQListener(MQListener l)
	{
		synchronized ( lock )
		{
			Entry e = listeners.remove( l );
			if ( e == null )
				return;
			synchronized ( e )
			{
				e.removed = true;
				e.pending.clear();
			}
			for ( Long channel : e.channels )
			{
				CopyOnWriteArrayList<Entry> list = channels.get( channel );
				if ( list != null )
				{
					list.remove( e );
					if ( list.isEmpty() )
						channels.remove( channel );
				}
				write( DirectoryRouter.REMOVE, channel, 0, null );
			}
		}
	} // end removeMQListener---

	public void sendMQ(long to, long from, Object payload)
	{
		if ( to == 0 )
			return;
		byte[] bytes;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream( bos );
			oos.writeObject( payload );
			oos.close();
			bytes = bos.toByteArray();
		}
		catch ( Exception ex )
		{
			log.error( "Directory: payload for channel " + String.format( "%016x", to ) + " not sent: " + ex.toString() );
			return;
		}
		synchronized ( lock )
		{
			write( DirectoryRouter.SEND, to, from, bytes );
		}
	} // end sendMQ---

	// ---------------------------------------------------------------------------------
	// Connection to the router (all under lock)
	// ---------------------------------------------------------------------------------

	/** Writes one frame; on a broken connection reconnects and writes it once more (an ADD is then already made by connect). */
	private void write(byte type, long channel, long from, byte[] bytes)
	{
		for ( int attempt = 0; attempt < 2; attempt++ )
		{
			if ( out == null )
			{
				int gen = generation;
				connect();
				if ( out == null )
				{
					log.error( "Directory: no router on " + address + ", message for channel " + String.format( "%016x", channel ) + " dropped" );
					return;
				}
				// The new connection already holds every registration as it now stands.
				if ( type != DirectoryRouter.SEND && generation != gen )
					return;
			}
			try
			{
				out.writeByte( type );
				if ( type == DirectoryRouter.ADD )
					out.writeLong( ++nextSeq );
				out.writeLong( channel );
				if ( type == DirectoryRouter.SEND )
				{
					out.writeLong( from );
					out.writeInt( bytes.length );
					out.write( bytes );
				}
				out.flush();
				return;
			}
			catch ( IOException ioe )
			{
				log.error( "Directory: connection to the router lost: " + ioe.toString() );
				dropConnection();
			}
		}
	} // end write---

	/** Connects to the router, hosting it in this JVM if none runs, then registers every listener again. */
	private void connect()
	{
		for ( int attempt = 0; attempt < 60 && out == null; attempt++ )
		{
			Socket s = new Socket();
			try
			{
				s.connect( address, 2000 );
				s.setTcpNoDelay( true );
				DataOutputStream o = new DataOutputStream( new BufferedOutputStream( s.getOutputStream(), 65536 ) );
				DataInputStream in = new DataInputStream( new BufferedInputStream( s.getInputStream(), 65536 ) );
				o.writeInt( DirectoryRouter.MAGIC );
				o.flush();
				s.setSoTimeout( 5000 );
				if ( in.readInt() != DirectoryRouter.MAGIC )
				{
					log.error( "Directory: " + address + " is not a message router; set -D" + PORT_PROPERTY + " to a free port" );
					s.close();
					return;
				}
				s.setSoTimeout( 0 );
				socket = s;
				out = o;
				final int gen = ++generation;
				Thread reader = new Thread( () -> readLoop( in, gen ), "situate-router-connection" );
				reader.setDaemon( true );
				reader.start();
				for ( Entry e : listeners.values() )
				{
					for ( Long channel : e.channels )
					{
						out.writeByte( DirectoryRouter.ADD );
						out.writeLong( ++nextSeq );
						out.writeLong( channel );
					}
				}
				out.flush();
				return;
			}
			catch ( ConnectException ce )
			{
				closeQuietly( s );
				// Nobody listens on the port: host the router here; the next attempt connects to it.
				if ( DirectoryRouter.host( address ) )
					continue;
			}
			catch ( IOException ioe )
			{
				closeQuietly( s );
				dropConnection();
				log.error( "Directory: connecting to the router on " + address + ": " + ioe.toString() );
			}
			pause( 20 + (long) ( Math.random() * 80 ) );
		}
	} // end connect---

	/** Sleeps even if the thread is interrupted, keeping the interrupt for the caller. */
	private static void pause(long ms)
	{
		long end = System.currentTimeMillis() + ms;
		boolean interrupted = false;
		while ( System.currentTimeMillis() < end )
		{
			try { Thread.sleep( Math.max( 1, end - System.currentTimeMillis() ) ); }
			catch ( InterruptedException ie ) { interrupted = true; }
		}
		if ( interrupted )
			Thread.currentThread().interrupt();
	} // end pause---

	private void dropConnection()
	{
		closeQuietly( socket );
		socket = null;
		out = null;
	} // end dropConnection---

	private static void closeQuietly(Socket s)
	{
		try { if ( s != null ) s.close(); } catch ( IOException e ) {}
	} // end closeQuietly---

	/** Reads acks and deliveries from the router; a lost connection is made again at once. */
	private void readLoop(DataInputStream in, int gen)
	{
		try
		{
			while ( true )
			{
				byte type = in.readByte();
				if ( type == DirectoryRouter.ACK )
				{
					long seq = in.readLong();
					synchronized ( ackedSeq )
					{
						if ( seq > ackedSeq[0] )
							ackedSeq[0] = seq;
						ackedSeq.notifyAll();
					}
				}
				else if ( type == DirectoryRouter.DELIVER )
				{
					long to = in.readLong();
					long from = in.readLong();
					byte[] bytes = new byte[ in.readInt() ];
					in.readFully( bytes );
					CopyOnWriteArrayList<Entry> list = channels.get( to );
					if ( list != null )
						for ( Entry e : list )
							e.post( to, from, bytes );
				}
				else
					throw new IOException( "bad frame type " + type );
			}
		}
		catch ( IOException ioe )
		{
			synchronized ( lock )
			{
				if ( gen == generation && out != null )
				{
					log.info( "Directory: router connection closed (" + ioe.toString() + "), reconnecting" );
					dropConnection();
					connect();
				}
			}
		}
	} // end readLoop---

	// ---------------------------------------------------------------------------------
	// One registered listener: its channels and its own serial delivery queue
	// ---------------------------------------------------------------------------------
	private static final class Entry implements Runnable
	{
		final MQListener listener;
		final Set<Long> channels = new HashSet<>();
		final ArrayDeque<Object[]> pending = new ArrayDeque<>();
		boolean running = false;
		boolean removed = false;

		Entry(MQListener l)
		{
			listener = l;
		}

		synchronized void post(long to, long from, byte[] bytes)
		{
			if ( removed )
				return;
			pending.add( new Object[] { to, from, bytes } );
			if ( !running )
			{
				running = true;
				delivery.execute( this );
			}
		}

		public void run()
		{
			while ( true )
			{
				Object[] m;
				synchronized ( this )
				{
					m = pending.poll();
					if ( m == null || removed )
					{
						running = false;
						return;
					}
				}
				try
				{
					listener.recv( (Long) m[0], (Long) m[1], copyOf( (byte[]) m[2] ) );
				}
				catch ( Throwable t )
				{
					log.error( "Directory: listener " + listener + " failed on channel " + String.format( "%016x", m[0] ) + ": " + t.toString() );
				}
			}
		}

		/** The receiver's own copy. */
		private static Object copyOf(byte[] bytes) throws IOException, ClassNotFoundException
		{
			try ( ObjectInputStream ois = new ObjectInputStream( new ByteArrayInputStream( bytes ) ) )
			{
				return ois.readObject();
			}
		}
	} // end Entry---
}
