/*
 * Runs a table server process. The constructor uses the RalnefenDB system property to pick a
 * control queue and a publish topic, opens both and empties the queue, and then processMsgs reads
 * control messages one at a time. Each TBLSRV_INIT request starts a thread. That thread's
 * NewTableClientObj acknowledges on the client's reply queue and hands the session to a
 * MainServerObj, and every session shares the one publisher. A SYSTEM_SHUTDOWN sub-action or a
 * null receive ends the loop, after which main logs the outcome, closes the publisher and queue
 * through freeMemResources, and exits.
 */
package com.ralnefen.tableServer;

import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSPubSub;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.StreamFuncs;
import com.ralnefen.system.SystemActions;
import com.ralnefen.tableObj.TableDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

public final class TableSrvProc
{
	private static final Log log = LogFactory.getLog( TableSrvProc.class );
											
	/**
	 * Receives every control request; set once by the constructor and closed and nulled by
	 * freeMemResources.
	 */
	protected JMSQueue mSrvCntrlQ	= null;
	/**
	 * Shared by reference with every client session thread, so closing it in freeMemResources
	 * closes it for all of them.
	 */
	protected JMSPubSub mSrvPub		= null;

    /**
     * "HH" is the 24-hour clock. The client session threads share it, so it is used only through
     * formatNow().
     */
    private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /**
     * Logs and rethrows when either the queue or the topic cannot be created, which main turns
     * into exit status -1 before any message is read.
     */
    public TableSrvProc() throws Exception
	{
        // validate execution configuration
        final String srvMode = "SD";

        if ( srvMode.equals("TEST") )
        {
            throw new Exception( " " );
        }

        String subSrvTopic = null;
        String sysProp;

        try
		{
            // An unset RalnefenDB or "Prod" picks the Prod queue and topic; "Hist", "Prod1" and
            // "Hist1" each pick their own pair.
            sysProp = System.getProperty("RalnefenDB");
            log.info( "SYSTEM: sysProp=" + sysProp );
            if ( sysProp != null && !sysProp.equals("Prod") ) {
                if ( sysProp.equals("Hist") ) {
                    mSrvCntrlQ = new JMSQueue( JMSDefs.MAINSRV_HIST_CONTROL_Q, JMSDefs.RECEIVER, 0, true );
                    subSrvTopic = JMSDefs.COMBO_SERVER_HIST_TOPIC;
                }
                else if ( sysProp.equals("Prod1") ) {
                    mSrvCntrlQ = new JMSQueue( JMSDefs.MAINSRV_PROD1_CONTROL_Q, JMSDefs.RECEIVER, 0, true );
                    subSrvTopic = JMSDefs.COMBO_SERVER_PROD1_TOPIC;
                }
                else if ( sysProp.equals("Hist1") ) {
                    mSrvCntrlQ = new JMSQueue( JMSDefs.MAINSRV_HIST1_CONTROL_Q, JMSDefs.RECEIVER, 0, true );
                    subSrvTopic = JMSDefs.COMBO_SERVER_HIST1_TOPIC;
                }
            } else {
                mSrvCntrlQ = new JMSQueue( JMSDefs.MAINSRV_PROD_CONTROL_Q, JMSDefs.RECEIVER, 0, true );
                subSrvTopic = JMSDefs.COMBO_SERVER_PROD_TOPIC;
            }
        }
		catch( Exception e )
		{
            e.printStackTrace();
            System.err.println( "TableSrvProc(): ControlQ Init Error: " + e.toString() );
            throw e;
		}

		try
		{
            // The property value is no longer needed once the queue and topic have been chosen.
            sysProp = null;
            
			// Initialize the TableServer publish-subscribe topic
            mSrvPub = new JMSPubSub( subSrvTopic, JMSDefs.PUBLISHER, JMSDefs.SERVER_PUBLISH, null );
		}
		catch( Exception e )
		{
            System.err.println( "TableSrvProc(): PubSub Init Error: " + e.toString() );
            throw e;
		}
		
		// A failure while emptying the queue is swallowed, so start-up still succeeds with
		// whatever messages remain queued.
		try
		{
			// Remove old messages!
            mSrvCntrlQ.clearQueue();
		} catch ( Exception e ) {}

        log.info( "[INFO]:[" + formatNow() + "]: TABLE_SERVER: SUCCESSFULLY STARTED!" );
          
	} //new TableSrvProc()
	
// ---------------------------------------------------------------------------------
	public final void freeMemResources()
	{
		// The publisher is closed before the queue, and each is nulled, so a second call does
		// nothing.
		if ( mSrvPub != null )
		{
			mSrvPub.closePubTopic();
			mSrvPub = null;
		}
		
		if ( mSrvCntrlQ != null )
		{
			mSrvCntrlQ.closeQueue();
			mSrvCntrlQ = null;
		} 
	} //freeMemResource()

// --------------------------------------------------------------------------------------
    private final long doAStream( String cfg ) throws Exception
    {
        try
        {
            // Get OS type
            String osProp = System.getProperty("os.name");
            StringTokenizer osTokens = new StringTokenizer( osProp, " " );
            String osName = (osTokens.nextToken()).trim().toLowerCase();

            // Tokenize the config string
            StringTokenizer tokens = new StringTokenizer( cfg, " " );

            String tmpOsType = (tokens.nextToken()).trim();
            String tmpHostName = (tokens.nextToken()).trim();
            String tmpIpAddress = (tokens.nextToken()).trim();
            String tmpMacAddr = (tokens.nextToken()).trim();
            String tmpKey = (tokens.nextToken()).trim();
            String tmpKey2 = (tokens.nextToken()).trim();
            String tmpKey3 = (tokens.nextToken()).trim();
            String tmpKey4 = (tokens.nextToken()).trim();

            // Verify OS type
            if ( !osName.toLowerCase().equals( tmpOsType ) )
            {
                throw new Exception( " " );
            }

            // Verify Host name
            String localHost = InetAddress.getLocalHost().getHostName();
            if ( !localHost.toLowerCase().equals( tmpHostName.toLowerCase() ) )
            {
                throw new Exception( " " );
            }

            // Verify MAC address / host id
            String actualMac;
            ArrayList addrs = new ArrayList( 2 );
            if ( tmpOsType.equals( "windows" ) )
            {
                StreamFuncs.getWinMacAddr( addrs );
                actualMac = (String)addrs.get(0);
                if ( !actualMac.equals(tmpMacAddr) )
                {
                    throw new Exception( " " );
                }
            }
            else
            {
                StreamFuncs.getUnixHostID( addrs );
                actualMac = (String)addrs.get(0);
                if ( !actualMac.equals(tmpMacAddr) )
                {
                    throw new Exception( " " );
                }
            }
            return Long.parseLong( tmpKey );    // key1
        }
        catch ( Exception e )
        {
            throw e;
        }
    } //doAStream

    // ---------------------------------------------------------------------------------
	public final void processMsgs() throws JMSException, Exception
	{
		// Blocks on the control queue and dispatches by action code until told to stop. A receive
		// failure is printed and rethrown, and main reports it as an abnormal shutdown.
		try
		{
			JMSMessage	mesg	= null;
			boolean		loopTst	= true;
			int		action;
			int		subAction;
			
			while ( loopTst )
			{
				try
				{
					mesg = mSrvCntrlQ.recvMessage( 0 );
				}
				catch( JMSException jmse )
				{
                    System.err.println( "TableSrvProc:processMsgs(): recvMessage Failed: " + jmse.toString() );
					throw jmse ;
				}
				
				// A null receive ends the method with a normal return, so main logs a completed
				// shutdown rather than an error.
				if ( mesg == null )
				{
					return;
				}
				log.info( "processMsgs: reply to = " + mesg.getReplyQ() );
				
				action = mesg.getAction();
				switch ( action )
				{
                	case TableDefs.TBLSRV_INIT:
                        Debug.println( "TableSrvProc:processMsgs(): Received TBLSRV_INIT\n" );
                        executeCmd( mesg, mSrvPub );
                        break;

			    	case SystemActions.SYSTEM_ACTION:
			    		Debug.println( "TableSrvProc:processMsgs(): Received SYSTEM Action\n" );
			    		subAction = mesg.getSubAction();
			    		// Other SYSTEM sub-actions are ignored. Only SYSTEM_SHUTDOWN clears
			    		// loopTst, and the loop ends after this message has been cleared.
			    		if ( subAction == SystemActions.SYSTEM_SHUTDOWN )
			    		{
			    			loopTst = false;
			    		}
			    		break;

			    	default:
                        System.err.println( "TableSrvProc:processMsgs(): Unrecognized Message!\n" );
					break;
			    } // switch
	                
				// mesg cannot be null here because a null receive has already returned, so each
				// handled message is cleared before the next receive.
				if ( mesg != null )
				{
					mesg.clearMsg();
				}

			} // while ( looptst )
		}
		catch( Exception e )
		{
            System.err.println( "TableSrvProc:processMsgs(): Exception = " + e.toString() );
			throw e;
		}
	} //processMsgs()
	
// ---------------------------------------------------------------------------------
	public final void logShutdown( int errCode, String err )
	{
		// errCode 0 marks a normal stop and goes to the info log; any other code, such as the -1
		// from main, goes to standard error with the reason text.
		if ( errCode == 0 )
		{
            log.info( "[INFO]:[" + formatNow() + "]: TABLE_SERVER: SHUTDOWN COMPLETED!" );
		}
		else
		{
            System.err.println( "[ERROR]:[" + formatNow() + "]: TABLE_SERVER: ABNORMAL SHUTDOWN: Reason = " + err );
		}
	} //logShutdown()

	private String formatNow()
	{
		// SimpleDateFormat is not thread-safe, so locking the one shared formatter keeps
		// concurrent session threads from corrupting its internal state.
		synchronized ( dateTimeFormatter )
		{
			return dateTimeFormatter.format( new Date( System.currentTimeMillis() ) );
		}
	} //formatNow()
	
// ---------------------------------------------------------------------------------
// Start a new client session thread for the requesting client.
// ---------------------------------------------------------------------------------
	public void executeCmd( JMSMessage mesg, JMSPubSub mSrvPub )
	{
		// One new thread per request lets the control loop go back to receiving while the session
		// runs; the reply queue id and client hash code are taken from the request. If creating or
		// starting the thread throws, the error is printed and the interrupt flag is set on the
		// calling thread.
		try
		{
            new Thread( new NewTableClientObj( mesg.getReplyQ(), mSrvPub, mesg.getClientHashCode() ) ).start();
        }
		catch( Exception e )
		{
            System.err.println( "TableSrvProc:executeCmd(): Exception = " + e.toString() );
			Thread.currentThread().interrupt();
		}
	} //executeCmd()

// ---------------------------------------------------------------------------------
	public class NewTableClientObj implements Runnable
	{
		private long		sendQ	= 0;
		/**
		 * Shadows the outer server's field of the same name and holds the publisher passed in by
		 * executeCmd.
		 */
		protected JMSPubSub	mSrvPub	= null;
		private long		recKey1		= 0;

		public NewTableClientObj( long sndQ, JMSPubSub mSrvPub, long rKey1 )
		{
			// The arguments are kept only when all three are usable. A zero queue id, a null
			// publisher or a zero key leaves every field at its default of 0 or null.
			if ( sndQ != 0 && mSrvPub != null && rKey1 != 0)
			{
				this.sendQ		= sndQ;
				this.mSrvPub	= mSrvPub;
				this.recKey1	= rKey1;
			}
		} //NewTableClientObj()
		
		public void run()
		{
            JMSTmpQueue	mClientQ = null;
			MainServerObj	mSO		= null;

			
            // Open the client reply queue and acknowledge the init request
            try
            {
                // Opens the client's temporary reply queue by its id and sends a message with
                // error code 1 as the acknowledgement of TBLSRV_INIT.
                mClientQ = new JMSTmpQueue( sendQ );

                // Return SUCCESS message
                JMSMessage retMsg = new JMSMessage();
                retMsg.setErrorCode( (short) 1 );
                mClientQ.sendMessage( retMsg );
            }
            catch ( Exception e )
            {
                // If the queue cannot be opened or the acknowledgement fails, the queue is closed
                // if it was opened and the thread ends without starting a session.
                if ( mClientQ != null )
                    mClientQ.closeSrvQueue();

                mSO = null;
                mClientQ = null;
                mSrvPub = null;
                sendQ = 0;
                
                System.err.println( "TableSrvProc: [ FATAL ERROR ]: Failed To Init Client Thread!" );
                return;
            }

			// Instantiate Client Processing Object
			if ( mClientQ != null )
			{
                log.info( "[INFO]:[" + formatNow() +
                        "]: TABLESRV: CLIENT SESSION STARTED: (" + Thread.currentThread().getName() + ")" );

                try
				{
					// MainServerObj.processMsgs runs the whole session and returns only when the
					// session ends. The session gets this client's queue, the shared publisher and
					// the client key.
					mSO = new MainServerObj( mClientQ, mSrvPub, recKey1 );
					mSO.processMsgs();
                    log.info( "[INFO]:[" + formatNow() +
                            "]: TABLESRV: CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() + ")" );
				}
				catch( Exception e )
				{
                    System.err.println( "[ERROR]:[" + formatNow() +
                            "]: TABLESRV: ABNORMAL CLIENT SESSION SHUTDOWN: (" + Thread.currentThread().getName() +
                            "): Reason = " + e.toString() );				
	
					// Build termination message for client
					JMSMessage errMsg = null;
					// The client is told the session is over with TBLSRV_SESSION_CLOSE and error
					// code -1; any failure to send this message is ignored.
					try
					{
						errMsg = new JMSMessage();
						errMsg.setAction(	TableDefs.TBLSRV_SESSION_CLOSE );
						errMsg.setErrorCode( (short) -1 );
						mClientQ.sendMessage( errMsg );
					}
					catch ( Exception e1 )
					{
					}		    
				}

				// Cleanup runs after both normal and abnormal sessions. Errors while freeing the
				// session object are swallowed so that the client queue is still closed below.
				try
				{
					// Free up resources
					if ( mSO != null )
					{
						mSO.freeMemResources();
						mSO = null;
					}
				} catch( Exception e ) {}

				mSO = null;

				if ( mClientQ != null )
				{
					Debug.println( "TableSrvProc: Client Run(): Closing Queues!" );
					mClientQ.closeSrvQueue();
					mClientQ = null;
				}			

				mClientQ = null;
				// Nulling the fields only drops this object's reference to the shared publisher;
				// the publisher itself stays open for other sessions.
				sendQ		= 0;
				mSrvPub		= null;

				System.gc();
				
			} //if ( mClientQ != null )

		} //TableClientObj() Run()
		
	} //NewTableClientObj()

// ---------------------------------------------------------------------------------------
   	public static void main( String[] args )
    {
   		// The directory is set on JMSDefs before the constructor creates any queue or topic.
   		com.ralnefen.msgObj.JMSDefs.setDirectory( new com.xona.situate.Directory() );
   		TableSrvProc tblp = null;
   		try
   		{
   			tblp = new TableSrvProc();
   		}
   		catch( Exception e )
   		{
            // A local formatter is used here because no server object exists whose formatNow could
            // be called.
            SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            System.err.println( "[ERROR]:[" + dateTimeFormatter.format( new Date( System.currentTimeMillis() ) ) +
                    "]: TABLE_SERVER: ABNORMAL SHUTDOWN: " + e.toString() );
            System.exit(-1);
   		}

    	try
    	{
			// processMsgs blocks until the loop stops. Any exception from it is logged as an
			// abnormal shutdown with code -1, and resources are still freed below.
			tblp.processMsgs();
	    	tblp.logShutdown( 0, null );
    	}
    	catch ( Exception e )
    	{
    		tblp.logShutdown( -1, e.toString() );
    	}

    	if ( tblp != null )
    	{
    		tblp.freeMemResources();
    		tblp = null;
    	}

    	// The exit status is 0 here whether the loop ended normally or by an exception.
    	System.exit(0);
    	
    } //main()

} //TableSrvProc
