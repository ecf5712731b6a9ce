/*
 * Sends the session-open message, action 1111 with a client hash code, to the table server's
 * control queue, naming a temporary queue for the reply. It waits up to 30 seconds there for code
 * 1. It then sends action 1112 on the temporary queue and closes both queues.
 */
package com.ralnefen.tableServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.testutil.Servers;

import org.junit.Test;

public class TableSrvProcTest
{
	/** The session handshake of PersistMgr.connToTblSrv, through the router. */
	@Test
	public void answersSessionRequest() throws Exception
	{
		Servers.startTableServer();
		// The queue name depends on RalnefenDB, which startTableServer sets to Hist when it is
		// unset, so the server must be started first.
		JMSQueue cntrlQ = new JMSQueue( "queue/mSrv" + System.getProperty( "RalnefenDB" ) + "CntrlQueue", JMSDefs.SENDER, 0, false );
		JMSTmpQueue clientQ = new JMSTmpQueue( 0 );
		JMSMessage msg = new JMSMessage();
		msg.setClientHashCode( 45454 );
		msg.setAction( 1111 );
		cntrlQ.sendCntrlMessage( msg, clientQ );

		// A null reply after 30000 ms fails the test.
		JMSMessage reply = clientQ.recvMessage( 30000L );
		assertNotNull( "no answer from the table server", reply );
		assertEquals( 1, reply.getErrorCode() );

		// end the session as PersistMgr does on exit
		msg.clearMsg();
		msg.setClientHashCode( 45454 );
		msg.setAction( 1112 );
		clientQ.sendMessage( msg );
		clientQ.closeClientQueue();
		cntrlQ.closeQueue();
	}
}
