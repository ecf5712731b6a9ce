package com.ralnefen.msgObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.ralnefen.testutil.Servers;

import org.junit.Test;

public class JMSQueueTest
{
	/**
	 * Senders clear or reuse a message right after sending it (LoadTableRecMgr, ComboSrvProc retMsg):
	 * every listener still gets what was sent, in the order sent, each its own copy.
	 */
	@Test
	public void eachListenerGetsItsOwnCopyInOrder() throws Exception
	{
		Servers.init();
		JMSQueue a = new JMSQueue( "queue/testCopies", JMSDefs.RECEIVER, 0, false );
		JMSQueue b = new JMSQueue( "queue/testCopies", JMSDefs.RECEIVER, 0, false );
		JMSQueue sender = new JMSQueue( "queue/testCopies", JMSDefs.SENDER, 0, false );
		JMSMessage msg = new JMSMessage();
		for ( int i = 1; i <= 20; i++ )
		{
			msg.setAction( i );
			sender.sendMessage( msg );
		}
		msg.clearMsg();
		for ( int i = 1; i <= 20; i++ )
		{
			JMSMessage ma = a.recvMessage( 5000 );
			JMSMessage mb = b.recvMessage( 5000 );
			assertEquals( i, ma.getAction() );
			assertEquals( i, mb.getAction() );
			assertNotSame( ma, mb );
		}
		a.closeQueue();
		b.closeQueue();
	}

	/** A send to a channel nobody listens on (the ack after a rejected key) is dropped, not kept for a later listener. */
	@Test
	public void sendToUnheardChannelIsDropped() throws Exception
	{
		Servers.init();
		JMSQueue sender = new JMSQueue( "queue/testUnheard", JMSDefs.SENDER, 0, false );
		sender.sendMessage( new JMSMessage() );
		JMSQueue late = new JMSQueue( "queue/testUnheard", JMSDefs.RECEIVER, 0, false );
		assertNull( late.recvMessage( 1000 ) );
		late.closeQueue();
	}
}
