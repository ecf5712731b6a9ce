package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComContainer;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.system.SystemActions;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;
import com.xona.situate.log.LogFactory;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.logging.Log;

/**
 * Handles realized-trade requests. processMsg runs on the caller's thread. A run then continues on
 * a supervisor thread that starts UnMatch and Match workers, all sharing this object's fields.
 * procPrevRTReq limits each instance to one run at a time.
 */
public final class RealizedTradesObj {
	
	/** @Note: Reference to this object, handed to the UnMatch/Match worker
	 *         objects so they can report their results back.
	 */
	public RealizedTradesObj rtParent = null;
	
	/** @Note: MainServer's Message Queue.
	 */
	protected JMSTmpQueue mSrvQ = null;	
	
	/** @Note: Processing Reply Queue.
	 */
	protected JMSTmpQueue procReplyQ = null;
	
	/** @Note:  A Database IF Instance Obj...
	 */
	protected DbIF dbIF = null;
	
	/** @Note:  A Database IF Instance Obj that is visible to the UnMatch &
	 *			Match Threads.
	 */
	protected DbIF procDbIF = null;
	
	/** @Note:  RecKey Generator
	 */
	protected UniqIF uIF = null;
	
	/** @Note:  RecKey value passed in by the creator.
	 */
	protected long recKey1 = 0L;
	
	/** @Note:  Is Set In processList() To Indicate That The Params
	 *			Passed In Are Accts Or Traders Or Both.
	 *			SET TO: 0 - Initialized
	 *				    1 - Accts
	 *					2 - Traders
	 *					3 - Accts And Traders
	 */
	protected int processType = 0;
	
	/** @Note:  SQL Generation Objects...
	 */
	private final ArrayList aL_columns = new ArrayList(3);
	private final ArrayList aL_tables = new ArrayList(3);		
	private final ArrayList aL_crit = new ArrayList(3);    
	
	/** @Note:  ListBox Container Objects Used To Pass Info Back To The Client...
	 */
	private final ListBoxContainer ent_lbC = new ListBoxContainer();
	private final ListBoxContainer acct_lbC = new ListBoxContainer();
	private final ListBoxContainer trader_lbC = new ListBoxContainer();

	/** @Note:  Proc vars used for param processing. Must be initialized for
	 *			each RealizedTrades exection.
	 */
	private String procDBDate = null;
	/**
	 * Passed unchanged to every CEA and FIFO worker.
	 */
	private String defAssetAcct = null;
	
	/** @Note: User Arrays Are Used To Add AcctIDs Into A SQL Statement 
	 *         with an 'IN' condition.
	 */
	private ArrayList aL_userAcctList = new ArrayList(10);
	private ArrayList aL_userTraderList = new ArrayList(10);
	
	/** @Note: User Arrays Are Used To Add ProcDates Into A SQL Statement 
	 *         with an 'IN' condition.
	 */
	private ArrayList aL_userDateList = new ArrayList(10);
	
	/** @Note:  Used For Collecting The Acct/Trader IDs To UnMatch
	 *		    For A Given TradeNum...
	 */
	private ArrayList aL_tmpAcctArry = new ArrayList(0);
	private ArrayList aL_tmpTraderArry = new ArrayList(0);
	
	/** @Note:  SQL String Buffer Vars. Threads Must Have Their Own In Order To
	 *			Avoid Conflicts.
	 */
	private final StringBuffer sbUnMtch_A1 = new StringBuffer(100);
	/**
	 * Each worker's IN list is built in its own buffer; all of them are emptied after every run.
	 */
	private final StringBuffer sbUnMtch_A2 = new StringBuffer(100);
	private final StringBuffer sbUnMtch_A3 = new StringBuffer(100);
	private final StringBuffer sbUnMtch_A4 = new StringBuffer(100);
	private final StringBuffer sbUnMtch_T1 = new StringBuffer(100);
	private final StringBuffer sbUnMtch_T2 = new StringBuffer(100);
	private final StringBuffer sbUnMtch_T3 = new StringBuffer(100);
	private final StringBuffer sbUnMtch_T4 = new StringBuffer(100);
	
	private final StringBuffer sbCEA1 = new StringBuffer(100);
	private final StringBuffer sbCEA2 = new StringBuffer(100);
	
	private final StringBuffer sbFIFO_A1 = new StringBuffer(100);
	private final StringBuffer sbFIFO_A2 = new StringBuffer(100);
	private final StringBuffer sbFIFO_T1 = new StringBuffer(100);
	private final StringBuffer sbFIFO_T2 = new StringBuffer(100);
	
	private final StringBuffer sbCleanupAcct = new StringBuffer(256);
	private final StringBuffer sbCleanupTrader = new StringBuffer(256);
	
	/** @Note: SQL String Arg Vars. Threads Must Have Their Own In Order To
	 *			Avoid Conflicts.
	 */
	private String unMtchAcct1 = null;
	private String unMtchAcct2 = null;
	private String unMtchAcct3 = null;
	private String unMtchAcct4 = null;
	private String unMtchTrader1 = null;
	private String unMtchTrader2 = null;
	private String unMtchTrader3 = null;
	private String unMtchTrader4 = null;
	
	private String ceaAcct1 = null;
	private String ceaAcct2 = null;
	
	private String fifoAcct1 = null;
	private String fifoAcct2 = null;
	private String fifoTrader1 = null;
	private String fifoTrader2 = null;
		
	/** @Note:  Formatting tool used to timestamp log messages...
	 */
	private final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss"); 
		
	/** @Note:  FeeTypeMap Hashes...
	 */
	private final HashMap hm_FeeType = new HashMap(10);
		
	/** @Note:  Instantiated Once. Used For Returning Results
	 *			Fetched Within This OBJ and Sending Exception Msgs.
	 */
	private final JMSMessage retMsg = new JMSMessage();
	
	/** @Note: Used to keep track of Acct/Trader Lock. On failure of initial setup,
	 *			these can be used to release DB locks.
	 */
	protected boolean acctTblLocked = false;
	/**
	 * Together with acctTblLocked, this names the side or sides whose table lock is taken during
	 * processList. After a successful processList both keep their value and tell the supervisor's
	 * finally which record locks to release.
	 */
	protected boolean traderTblLocked = false;
	
	/** @Note:  Class Constants... Used To Describe The Outcome Of A Method Call.
	 */
	public static final int PROCESSING_SUCCESS = 1;
	/**
	 * Results use 1 for success, 0 for reset or not reported, and -1 for failure. Aggregates treat
	 * only negative values as failure.
	 */
	public static final int RESET_PROCESS_RESULT =0;
    public static final int PROCESSING_FAILURE = -1;
    
    /** @Note: Class Flags: Used To set certain method calls at different points in the
     * 		   processing run...
     */
    protected boolean runUnMtchOnly = false;
    
    /** @Note: Set To false When the sendMessage() Method Invoked In
     *			      RealizedTradeObj Object Throws An Exception Thus Preventing
     *				  Further Send Attempts To Queue!
     */
    protected boolean sendQueueOk = true;
    
    /**
     * True from the start of processUnMatch or processList until the supervisor's finally or any
     * abort path clears it.
     */
    protected boolean procPrevRTReq = false;
    
	/** @Note:  Worker Threads...
	 */
	protected java.lang.Thread unMatchThr = null;	
	protected java.lang.Thread matchThr = null;
	
	/** @Note:  Worker Thread Result Values...
	 */
	protected int unMatchResult = 0;
	/**
	 * Written by the UnMatch and Match runners in their finally blocks and read by the supervisor
	 * after join().
	 */
	protected int matchResult = 0;
	
	// UnMatch Subordinate Result Vars...
	protected int unMatchResult_A1 = 0;
	protected int unMatchResult_A2 = 0;
	protected int unMatchResult_A3 = 0;
	protected int unMatchResult_A4 = 0;
	protected int unMatchResult_T1 = 0;
	protected int unMatchResult_T2 = 0;
	protected int unMatchResult_T3 = 0;
	protected int unMatchResult_T4 = 0;
	
	// Match Subordinate Result Vars...
	protected int CEAMatchResult_1 = 0;
	protected int CEAMatchResult_2 = 0;
	protected int CEAMatchResult_3 = 0;
	protected int CEAMatchResult_4 = 0;
	
	protected int FIFOMatchResult_A1 = 0;
	protected int FIFOMatchResult_A2 = 0;
	protected int FIFOMatchResult_A3 = 0;
	protected int FIFOMatchResult_A4 = 0;
	protected int FIFOMatchResult_T1 = 0;
	protected int FIFOMatchResult_T2 = 0;
	
	/** @Note:  SQL fragments...
	 */
	String sqlAcctList = " OT1.TradeAcctNumID ";
	String sqlTraderList = " TO1.TraderIdentID ";
	String sqlInstrID = " AND MT1.InstrumentID = ";
	String sqlDateLessEqStr = " AND MT1.TradeDate <= ";
	String sqlDateLessStr = " AND MT1.TradeDate < ";
	String sqlDateEqStr = " AND MT1.TradeDate = ";
	String sqlCEAMatchName = " AND RM.MatchCode = 'CEA'";
	String sqlFIFOMatchName = " AND RM.MatchCode = 'FIFO'";
	
	private static final Log log = LogFactory.getLog ( RealizedTradesObj.class );
	
	/** @Note:  The only constructor. The processMsg() method should always
	 *			be called once the instance is created to facilitate proper
	 *			MessageObject execution.
	 */
	public RealizedTradesObj(JMSTmpQueue rtServerQ, long recNum_Base, String defaultAssetAcct)
		throws Exception
	{
		try
		{
			sendQueueOk = true;
			rtParent = this;
			
			// Get the message Q...
			mSrvQ = rtServerQ;
			
			// Set up the proc client ID...
			recKey1 = recNum_Base;
			
			defAssetAcct = defaultAssetAcct;
			
			// Create a DB connection for this obj...
			dbIF = new DBManager();
			
			// The statement is opened and closed at once so a database failure shows up here
			// rather than on the first request.
			Statement stmt = dbIF.openConnection();
			dbIF.closeStatement ( stmt );
	    	
			// Set up the rec num generator...
			uIF = new UniqGenerator();
			
			// Set the FeeType Variable Map...
			buildFeeTypeMap();
	    	
		} // End Try
		
		catch ( Exception exc )
		{
			System.err.println	(	"RealizedTradesObj: Creation Failed: " 
									+ exc.toString()
								);
			
			// Releases whatever was created before the failure, then rethrows. freeMemResources
			// checks every reference for null, so a partly built object is fine.
			freeMemResources();
			
			throw exc;
			
		} // End catch
		
	} // RealizedTradesObj
	
	/** @Note:  Serves as Finalize Obj. Method
	 */
	public final void freeMemResources()
	{
		// Release thread memory resources...
		unMatchThr = null;
		// Also called from the failing constructor, so each step tolerates a partly built object.
		// After it runs, rtParent, dbIF and the queues are null and the object is not reusable.
		matchThr = null;
		
		// Release StringBuffer resources...
		sbCEA1.setLength ( 0 );
		sbCEA2.setLength ( 0 );
		
		sbFIFO_A1.setLength ( 0 );
		sbFIFO_A2.setLength ( 0 );
		sbFIFO_T1.setLength ( 0 );
		sbFIFO_T2.setLength ( 0 );
		
		sbUnMtch_A1.setLength ( 0 );
		sbUnMtch_A2.setLength ( 0 );
		sbUnMtch_A3.setLength ( 0 );
		sbUnMtch_A4.setLength ( 0 );
		sbUnMtch_T1.setLength ( 0 );
		sbUnMtch_T2.setLength ( 0 );
		sbUnMtch_T3.setLength ( 0 );
		sbUnMtch_T4.setLength ( 0 );	
		
		sbCleanupAcct.setLength ( 0 );
		sbCleanupTrader.setLength ( 0 );
		
		// Clear & release collection objects...
		hm_FeeType.clear();
		
		clearSqlArrays();
		
		aL_columns.trimToSize();
		aL_tables.trimToSize();
		aL_crit.trimToSize();
		
		aL_userAcctList.clear();
		aL_userAcctList.trimToSize();
		
		aL_userTraderList.clear();
		aL_userTraderList.trimToSize();
		
		aL_userDateList.clear();
		aL_userDateList.trimToSize();
		
		procDBDate = null;
		defAssetAcct = null;
		
		if ( procReplyQ != null )
		{
			procReplyQ.closeSrvQueue();
			
		} // EndIf replyQ's Valid
		
		procReplyQ = null;
		mSrvQ = null;
		
		// Release DB Mgr Objects...
		if ( procDbIF != null )
		{
			try
			{
				procDbIF.closeConnection();
				
			} // End Try
			
			catch ( Exception e )
			{
				// Do Nothing...
				
			} // End catch
			
			procDbIF = null;
			
		} // End If Not Closed
		
		// Release DB Mgr Objects...
		if ( dbIF != null )
		{	
			try
			{
				dbIF.closeConnection();
				
			} // End Try
			
			catch ( Exception e )
			{
				// Do Nothing...
				
			} // End catch
			
			dbIF = null;
			
		} // End If Not Closed
		
		uIF = null;
		
		// Workers are handed rtParent when they are created, so a run started after this point
		// would give them null.
		rtParent = null;
		
	} // End freeMemResources()
	
	/** @Note:  All SQL Generation Vars Need To Be Cleared Before Returning
	 *			To The MessageObject And/Or Terminating...
	 */
	private final void clearSqlArrays()
	{
		// The three lists are filled by ListBoxMgr and SQLMgr calls and reused by all of them, so
		// every caller clears them first.
		aL_columns.clear();
		aL_tables.clear();
		aL_crit.clear();
		
	} // End clearSqlArrays()
	
	/** Use:	 Message Processing Method. 
	 * 
	 * @param mesg - Incoming message object
	 **/	 
	public void processMsg ( JMSMessage mesg )
		throws com.ralnefen.msgObj.JMSException
	{
		// Dispatches by sub-action. Requests that start or prepare a run (600, 740, 750, 12001)
		// are refused with an error to the main queue while procPrevRTReq is set, so one object
		// carries only one run at a time. List-box requests (700 to 730) are not checked against a
		// running job.
		try
		{
			switch (mesg.getSubAction()) 
			{
				case BusDefs.PROCESS_SUBACTION:
				
					// do a check for UnMatch() during initial async msg
					if ( procPrevRTReq == true )
					{
						sendErrToMainQ 
							(	mesg.getMsgTimeStamp(),
								mesg.getAction(),
								mesg.getSubAction(),
								(short) -1,
								"Error: Previous RealizedTrades Is Currently Running!" 
							);
							
					} // End If......
					else
						processList ( mesg );				
					 
					// Stop processing loop
					break;
					
				case BusDefs.GET_ALL_ENTITIES_SUBACTION:
				
					ent_lbC.clearArrays();
					clearSqlArrays();
					
					// Request ListBox Message...
					ListBoxMgr.retrieveEntity ( dbIF, 
														ent_lbC,
														aL_columns,
														aL_tables, 
														aL_crit
													);			
					
					// Send Proc Message Results To Main Srv Queue...
					retMsg.setMsgTimeStamp ( mesg.getMsgTimeStamp() );
					
					sendListBoxResults ( ent_lbC );
						
					// Stop processing loop
					break;
					
				case BusDefs.GET_ALL_ACCOUNTS_SUBACTION:	
				
					acct_lbC.clearArrays();
					clearSqlArrays();
					
					// Request ListBox Message...
					ListBoxMgr.retrieveAccts ( dbIF, 
													acct_lbC,
													aL_columns,
													aL_tables, 
													aL_crit
												);
					
					// Send Proc Message Results To Main Srv Queue...
					retMsg.setMsgTimeStamp ( mesg.getMsgTimeStamp() );
					
					sendListBoxResults ( acct_lbC );
				
					// Stop processing loop
					break;
					
				case BusDefs.GET_ACCTS_OF_ENTS_SUBACTION:
				{
					// Decast Message Load To Proper Class Type...
					ArrayList entArry = (ArrayList)mesg.getObjLoad();
								
						acct_lbC.clearArrays();
						clearSqlArrays();
						
						// Request ListBox Message...
						ListBoxMgr.retrieveSelAccts
						(	dbIF, 
							acct_lbC,
							entArry,
							aL_columns,
							aL_tables, 
							aL_crit
						)	;
						
					// Send Proc Message Results To Main Srv Queue...
					retMsg.setMsgTimeStamp ( mesg.getMsgTimeStamp() );
						
					sendListBoxResults ( acct_lbC );
					
				} // End Code Block
					
					// Stop processing loop
					break;
				
				case BusDefs.GET_ALL_TRADERS_SUBACTION:
					
					trader_lbC.clearArrays();
					clearSqlArrays();
				
					// Request ListBox Message...
					ListBoxMgr.retrieveTraders ( dbIF, 
														trader_lbC,
														aL_columns,
														aL_tables, 
														aL_crit
													);
					
					// Send Proc Message Results To Main Srv Queue...
					retMsg.setMsgTimeStamp ( mesg.getMsgTimeStamp() );
						
					sendListBoxResults ( trader_lbC );
					
					// Stop processing loop
					break;
					
				case BusDefs.CHECK_TRADENUM_SUBACTION:
				{
					// do a check for UnMatch() during initial async msg
					if ( procPrevRTReq == true )
					{
						sendErrToMainQ 
							(	mesg.getMsgTimeStamp(),
								mesg.getAction(),
								mesg.getSubAction(),
								(short) -1,
								"Error: Previous RealizedTrades Is Currently Running!" 
							);
							 
					} // End If Process Is Currently Running...
					else
					{							
						// Decast Tradenum (ObjLoad) & Attempt to Find It...
						String tradeNum = ( String )mesg.getObjLoad();

						// Prepare The Index To Be Used For Sending The Result...
						retMsg.setMsgTimeStamp ( mesg.getMsgTimeStamp() );

						// Now Check If TradeNum Exists...
						checkIfTradeNumExist ( tradeNum ); 

					} // End If.....
					
				} // End Code Block To Support The Use Of Local Vars
									
					// Stop processing loop
					break;
				
				// processUnMatch must return 1 before processList runs. It fills the
				// ComContainer's account and trader lists from the database and sets listType 2, 3
				// or 4, so processList then treats them as raw IDs.
				case BusDefs.TRDEDIT_UNMATCH_SUBACTION:
				{
					// do a check for UnMatch() during initial async msg
					if ( procPrevRTReq == true )
					{
						sendErrToMainQ 
							(	mesg.getMsgTimeStamp(),
								mesg.getAction(),
								mesg.getSubAction(),
								(short) -1,
								"Error: Previous RealizedTrades Is Currently Running!" 
							);
					
					} // End If Process Is Currently Running...
					else if 
						( 	processUnMatch ( mesg ) == 1 )
						{
							// UnMatch setup succeeded, start processing...
							processList ( mesg );
												
						} // End If UnMatch Setup Succeeded...
								
					// Stop processing loop
					break;
				
				} // End Code Block
									
				case SystemActions.SYSTEM_INIT_PROCQ: 
					
					// do a check for UnMatch() during initial async msg
					if ( procPrevRTReq == true )
					{
						sendErrToMainQ 
							(	mesg.getMsgTimeStamp(),
								mesg.getAction(),
								mesg.getSubAction(),
								(short) -1,
								"Error: Previous RealizedTrades Is Currently Running!" 
							);							
							 	
					} // End If Process Is Currently Running...
					else
					{
						setupProcQ ( mesg );
				
					} // End If.....
							
					// Stop processing loop
					break;
				
				// All other command codes are ignored!
				default: 
					
					break;
							
			} // End Switch
					
		} // End Try
		
		
		// If a JMS Send failure occurs, then set for abort state.
		catch ( JMSException jmse )
		{
			// Any exception clears the run flags so another request can start. sendQueueOk stays
			// false until processUnMatch or a supervisor run sets it back, and until then
			// sendLogMsg sends nothing.
			System.err.println ( "RealizedTradesObj:processMsg(): " +
								 "Send Failed: " +
								 jmse.toString()
								);
								
			// Clear Previous UnMatch Flag...
			runUnMtchOnly = false;
			
			// Allow user to start another process if Msg Send Error Occurred
			procPrevRTReq = false;
			
			sendQueueOk = false;
			
		} // End catch
		
		catch ( Exception exc ) 
		{
			System.err.println ( "RealizedTradesObj:processMsg(): " +
								 exc.toString() );
			
			// Clear Previous UnMatch Flag...
			runUnMtchOnly = false;
			
			// Allow user to start another process if some error occurred
			procPrevRTReq = false;
			
			sendQueueOk = false;
			
		} // End catch
		
	} // End processMsg()
	
	/** @Note:  Builds The FeeType Map (SysVal -> GL Accts)...	 
	 */
	private final void buildFeeTypeMap()
		throws Exception
	{
		Statement stmt = null;
		ResultSet results = null;
		
		// Only fee types whose SysVal starts with "Rlz" are read. The WHERE test on FT.SysVal also
		// drops GLKeyMap rows with no FeeTypeMaster match despite the LEFT JOIN, and the inner
		// joins drop rows whose GL accounts or account types are missing.
		String sqlStr = "SELECT GK1.FeeTypeID, FT.SysVal, " +
					    "GK1.GLAcct1ID, GT1.AcctType, " +
					    "GK1.GLAcct2ID, GT2.AcctType " +
					    "FROM   GLKeyMap GK1 LEFT JOIN FeeTypeMaster AS FT ON GK1.FeeTypeID = FT.ID, " +
					    "  GLAcctMaster GA1, " +
					    "  GLAcctMaster GA2, " +
						"  GLAcctTypeMaster GT1, " +
						"  GLAcctTypeMaster GT2 " +
						"WHERE " +
						"  FT.SysVal LIKE 'Rlz%' " +
						"  AND GK1.GLAcct1ID = GA1.ID " +
						"  AND GA1.GLAcctTypeID = GT1.ID " +
						"  AND GK1.GLAcct2ID = GA2.ID " +
						"  AND GA2.GLAcctTypeID = GT2.ID " +
						"ORDER BY FT.SysVal;";
			
		try 
		{
			stmt = dbIF.openConnection();	
			
			results = dbIF.executeSQLQuery ( stmt, sqlStr ); 
			
			while ( results.next() ) 
			{
				String feeTypeID = results.getString(1);
				String feeSysVal = results.getString(2);
				String glAcct1ID = results.getString(3);
				String glAcctType1 = results.getString(4);
				String glAcct2ID = results.getString(5);
				String glAcctType2 = results.getString(6);
				
				GLAcctObj tmpGL = new GLAcctObj ( feeTypeID, 
													 glAcct1ID,
													 glAcctType1,
													 glAcct2ID,
													 glAcctType2 
											); 
				
				
				// Keyed by SysVal; if a SysVal repeats, the last row read wins.
				hm_FeeType.put ( feeSysVal, tmpGL );
				
			} // End While
			
			// Validate HashMap Is Filled...
			if ( hm_FeeType.isEmpty() == true )
			{	
				// An empty map is fatal, and the constructor fails. During construction procReplyQ
				// is still null, so the sendLogMsg call fails inside and only clears sendQueueOk;
				// the thrown exception is what reaches the creator.
				retMsg.setObjLoad 
					( " \n >>>>> [FATAL ERROR]: " +
					  "Cannot access records " +
					  "in FeeType Table!" 
					);
				
				sendLogMsg ( " \n >>>>> [FATAL ERROR]: Cannot access records " +
							 "in FeeType Table!" );
				
				retMsg.clearMsg();
						
				throw new Exception ( "FeeType Table Is Empty!" );
				
			}
		
		} // End Try
		
	 	catch ( Exception exc ) 
	 	{ 
	 		System.err.println ( "RealizedTradesObj:buildFeeType(): FeeTypeMap Init Failed!" );
	 		throw exc;
	 		
	 	} // End catch
		
		finally
		{
			if ( results != null )
			{
				try 
				{
					dbIF.closeResultSet ( results );
					
				} // End Try
				
				catch ( Exception exc )
				{
					// Do nothing...
				} 
			
			} // End If
			
			if ( stmt != null )
			{
				try
				{
					dbIF.closeStatement ( stmt );
					
				} // End Try
				
				catch ( Exception exc)
				{
					// Do nothing...
				}
				
			} // End If
			
			results = null;
			stmt = null;
			
		} // End Finally
	 
	} // End buildFeeTypeMap()
	
	/** @Note:  Build ListBox Return Message.... RealizedTrades Specific
	 *			Version
	 */
	private final void sendListBoxResults
		( ListBoxContainer lbC )
		throws com.ralnefen.msgObj.JMSException
		{
			// Package The Container Object In The Msg
			if ( lbC != null )
			{
				// Only add results if data actually came from DB
				if ( lbC.getSize() > 0 )
				{
					// errorCode 1 with the container attached when it holds rows; a null or empty
					// container sends errorCode -1 with no payload.
					retMsg.setObjLoad ( lbC );
					
					// Signal Successful Msg Processing...
					retMsg.setErrorCode ( (short) 1 );
					
				}
				else
				{
					retMsg.setObjLoad ( null );
					
					// Signal failed Msg Processing...
					retMsg.setErrorCode ( (short) -1 );
					
				} // End If... Else
				
			}
			else
			{
				retMsg.setObjLoad ( null );
				
				// Signal failed Msg Processing...
				retMsg.setErrorCode ( (short) -1 );
				
			} // End If... Else
			
			// Send Results...
			try
			{
				// The caller sets the timestamp before this call, so retMsg must not be cleared
				// before the send. It is cleared afterwards on both paths, and a JMSException is
				// rethrown so processMsg marks sendQueueOk false.
				mSrvQ.sendMessage ( retMsg );
				
				// Clear Msg Obj!
				retMsg.clearMsg();
			
			} // End Try
			
			catch ( JMSException exc )
			{
				System.err.println ( "RealizedTradesObj:sendListBoxResults(): Send Failed: " +
									 exc.toString() );
				
				retMsg.clearMsg();
				
				throw exc;	
				
			} 
			
		} // End sendListBoxResults()
		
	
	/** @Note:  Opens Processing Return Message Channel... Used To Return
	 *		   Log And Completion Msgs Of A Processing Run.
	 */
	public void setupProcQ ( JMSMessage mesg )
		throws Exception
	{
		// One processing reply queue per object. A second setup while one is open is answered on
		// the requester's own temporary queue with action 12003 and subAction -1, and the open
		// queue is kept. On success the new queue receives action 12002 with errorCode 1.
		try
		{
			// Make Sure We Have A Valid Q...
			if ( procReplyQ != null )
			{
				System.err.println ( "setupProcQ(): Processing Queue Creation Failed!" );
				
				JMSTmpQueue errReplyQ = new JMSTmpQueue ( mesg.getReplyQ() );
				
				retMsg.clearMsg();
				
				// There's already a processing queue opened, so send
				// a failure response
				retMsg.setAction ( SystemActions.SYSTEM_INIT_PROCQ_FAILURE );
				
				retMsg.setSubAction(-1); // Indicate failure
				
				errReplyQ.sendMessage ( retMsg );
				
				errReplyQ.closeSrvQueue();
				
				errReplyQ = null;
				
				return;
				
			} // End If......
			
			// Now create the processing reply message channel...
			procReplyQ = new JMSTmpQueue ( mesg.getReplyQ() );
			
			retMsg.clearMsg();
			
			retMsg.setAction ( SystemActions.SYSTEM_INIT_PROCQ_SUCCESS );
			
			// Return success indicator...
			retMsg.setErrorCode ( (short) 1 );
			
			// Now publish our msg...
			procReplyQ.sendMessage ( retMsg );
			
			retMsg.clearMsg();
				
		} // Try...

		catch ( Exception exc )
		{
			// On failure the new queue is closed and dropped, then the exception is rethrown so
			// processMsg clears the run flags and marks sendQueueOk false.
			System.err.println ( "setupProcQ(): Processing Queue Creation Failed!" + exc.toString()	);
			
			// Release reply queue if any since we're about to fail..
			if ( procReplyQ != null ) 
			{
				procReplyQ.closeSrvQueue();
				
			} // Not Closed
			
			procReplyQ = null;
			retMsg.clearMsg();
			
			throw exc;
			
		} // Catch...
		
	} // End setupProcQ()
	
	/** @Note:  Sends Log Messages...
	 */
	private final int sendLogMsg ( String logMsg )
	{
		// Log lines go to procReplyQ as action 310. Once sendQueueOk is false, every call returns
		// -1 without sending. If procReplyQ is null because no 12001 has arrived, the send throws
		// inside and flips the flag the same way.
		int retCode = PROCESSING_SUCCESS;
		
		if ( sendQueueOk == false ) return PROCESSING_FAILURE;
		
		// Each log line goes out in its own message: the supervisor thread sends these while the
		// message thread uses retMsg for its replies.
		final JMSMessage logMesg = new JMSMessage();
		
		try
		{
			logMesg.setAction ( BusDefs.DISP_LOGMSG_ACTION );
			
			logMesg.setObjLoad ( logMsg );
			
			procReplyQ.sendMessage ( logMesg );
			
		} // End Try
		
		catch ( Exception exc )
		{
			System.err.println ( "RealizedTradesObj:sendLogMsg(): " +
								 exc.toString()
							   );
			
			// Flag caller failure...
			retCode = PROCESSING_FAILURE;
			
			// Set queue to shutdown mode!
			sendQueueOk = false;
			
		} // End catch
		
		return retCode;
		
	} // End sendLogMsg()
	
	/** @Note:  Checks DB To Determine If A Given TradeNum Exist...
	 */
	private final void checkIfTradeNumExist 
		( String tradeNum )
		throws	com.ralnefen.msgObj.JMSException
	{
		// Reg vars for DB work...
 		Statement stmt = null;
 		ResultSet results = null;
		
 		// Action code to be sent back to GUI...
		short actionCode = 0;
		
		// Result codes: actionCode 0 means found nowhere, 1 RealizedTrade only, 2 TraderRealized
		// only, 3 both. errorCode is 1 on success, or -1 with actionCode 0 when a query fails. A
		// later 750 request carries these codes back to processUnMatch.
		try
		{
			boolean unMtchAcct = false;
			boolean unMtchTrader = false;
			
			// Escape quotes so the trade number stays inside the SQL literal...
			String safeTradeNum = escapeSqlLiteral ( tradeNum );
			
			// UnMatch string call...
			String acctSql =    "SELECT COUNT(*) " +
							"FROM RealizedTrade RT " + 
							"WHERE " +
							"RT.BuyTradeNum = '" + safeTradeNum + "' " +
							"OR " +
							"RT.SellTradeNum = '" + safeTradeNum + "'";
			
			String traderSql =  "SELECT COUNT(*) " +
								"FROM TraderRealized TR " + 
								"WHERE " +
								"TR.BuyTradeNum = '" + safeTradeNum + "' " +
								"OR " +
								"TR.SellTradeNum = '" + safeTradeNum + "'";
			
			// Open DB Connection...
			stmt = dbIF.openConnection();
			
			// execute the query...
			results = dbIF.executeSQLQuery 
						( stmt, acctSql );
			
			// Retrieve result...
			int cnt = 0;
			
			// COUNT(*) yields one row. The loop keeps the last value, which stays 0 if no row
			// comes back.
			while ( results.next() )
			{
				cnt = results.getInt ( 1 );
				
			} // End While...
			
			if ( cnt > 0 ) unMtchAcct = true;	
			
			Debug.println ( "RealizedTradesObj:checkTradeNum(): " +
							"ACCOUNT COUNT: " + cnt );
			
			// execute the query...
			results = dbIF.executeSQLQuery 
						( stmt, traderSql );
			
			// Retrieve result...
			cnt = 0;
			
			while ( results.next() )
			{
				cnt = results.getInt ( 1 );
				
			} // End While...
			
			if ( cnt > 0 ) unMtchTrader = true;	
			
			Debug.println ( "RealizedTradesObj:checkTradeNum(): "+
							"TRADER COUNT: " + cnt );
			
			// Set the query results
			if ( unMtchAcct == true && unMtchTrader == true )
				actionCode = 3;
			
			else if ( unMtchAcct == true && unMtchTrader == false )
				actionCode = 1;
					
			else if ( unMtchAcct == false && unMtchTrader == true )
				actionCode = 2;
						
			// A trade number found nowhere is still a successful check, with actionCode 0.
			retMsg.setErrorCode
				( (short) 1 );
			
			retMsg.setActionCode ( actionCode );
		
		} // End Try......
		
		// Always set the return action code...
		catch ( Exception exc )
		{	
			retMsg.setActionCode ( (short)0 );
			
			retMsg.setErrorMsg ( "Error Occurred While Trying To Retrieve TradeNum Info!" );
			
			retMsg.setErrorCode
				( (short) -1 );
			
		} // Set Return Action Code To Zero If DB Search Error Detected!
				
		retMsg.setObjLoad ( null );
			
		// Now send a reply msg to the GUI objects...
		try
		{	
			// A failed send is only printed and is not passed back to processMsg, so sendQueueOk
			// is unchanged.
			mSrvQ.sendMessage ( retMsg );
			
		} // End .......
		
		catch ( JMSException jmse )
		{
			System.err.println ( "RealizedTradesObj:checkIfTradeNumExists(): " +
								 "Response To Client Failed: " +
								  jmse.toString() 
								);
			
		} // End Catch......
		
		catch ( Exception exc )
		{
			System.err.println ( "RealizedTradesObj:checkIfTradeNumExists(): " +
								 "Response To Client Failed: " +
								  exc.toString() 
							  );
			
		} // End Catch......
		
		// Close any DB requests...
		if ( procPrevRTReq == false )
		{
			if ( results != null )
			{
				try 
				{
					dbIF.closeResultSet ( results );
					
				} // End Try
				
				catch ( Exception exc )
				{
					// Do nothing...
				} 
			
				results = null;
			
			} // End If
			
			if ( stmt != null )
			{
				try 
				{
					dbIF.closeStatement ( stmt );
					
				} // End Try
				
				catch ( Exception exc )
				{
					// Do nothing...
				} 
				
				stmt = null;
				
			} // End If
			
		} // End If No Process Running
		
	} // End checkIfTradeNumExist()
	
	/** @Note: Collects The Accts/Traders To UnMatch For A TradeNum And
	 *         Sets The List Type Of The Request.
	 */
	private final int processUnMatch ( JMSMessage mesg )
	{
		int retCode = PROCESSING_SUCCESS;
		
		try
		{
			// Reset Q Msg Send Success Flag To Valid State Initial...
			sendQueueOk = true;
			
			// Get Message Content...
	  		short actionCode = mesg.getActionCode();
	  		
	  		// ObjLoad must be a ComContainer here, and the trade number comes from the message
	  		// text, unlike 740 where ObjLoad is the trade number.
	  		ComContainer tmpCMC = 
					( ComContainer )mesg.getObjLoad();
	  		String tradeNum = mesg.getText();
			
			// actionCode is expected to be 1, 2 or 3, the codes that checkIfTradeNumExist returns.
			// Any other value fills no list and leaves the container's list type as it was.
			if ( actionCode == 1 ||
				 actionCode == 3
			   )
			{
				Debug.println ( "RealizedTrades:processUnMatch(): " +
								"Get Account ID's!" );
				
				// Set The ArrayList
				aL_tmpAcctArry.clear();
				clearSqlArrays();
				
				// Get DB Version Of Matched Accts...
				SQLMgr.getAcctIDsToUnMatch 
					(	dbIF,	
						aL_tmpAcctArry,
						aL_columns, 
						aL_tables, 
						aL_crit,
						tradeNum 
					);
			
				// Arrays.asList over toArray() hands the container a fixed-size list over a fresh
				// array, independent of aL_tmpAcctArry, which is cleared on the next call.
				tmpCMC.addAcctListItems
						( Arrays.asList
							(aL_tmpAcctArry.toArray())
						);
										
			} // End If TradeNum Found In Accts...
			
			if ( actionCode == 2 ||
				 actionCode == 3
			   )
			{
				Debug.println ( "RealizedTrades:processUnMatch(): " +
								"Get Trader ID's!" );
				
				// Set The ArrayList
				aL_tmpTraderArry.clear();
				clearSqlArrays();
				
				// Get DB Version Of Matched Traders...
				SQLMgr.getTraderIDsToUnMatch 
					(	dbIF,	
						aL_tmpTraderArry,
						aL_columns, 
						aL_tables, 
						aL_crit,
						tradeNum 
					);
					
				tmpCMC.addTraderListItems
						( Arrays.asList
							(aL_tmpTraderArry.toArray())
						);
									
			} // End If TradeNum Found In Traders...
			
			// Determine the type of unmatch to do...
			if 
				(	actionCode == 1
				)
			{
				tmpCMC.setListType(2);
								
			} // End If Acct Only Unmatch
			else if
				( actionCode == 2
				)
			{
				tmpCMC.setListType(3);	
							
			} // End If Trader Only Unmatch
			
			else if
				( actionCode == 3
				)
			{
				tmpCMC.setListType(4);	
							
			} // End If Acct And Trader Unmatch
						
			// Set supervisor to unmatch only!
			runUnMtchOnly = true;
			
			// Set Process Running Flag...
			procPrevRTReq = true;
			// procPrevRTReq is set here already; processList sets it again when it starts.
			sendQueueOk = true;
			
			retCode = PROCESSING_SUCCESS;
			
		} // End Try
		
		catch ( Exception exc )
		{
			System.err.println ( "RealizedTradesObj:processUnMatch(): " +
								 "Exception = " + exc.toString() );
			
			retMsg.clearMsg();
			
			retMsg.setAction ( BusDefs.PROCESS_COMPLETED_ACTION );
			
			// Indicate failure
			retMsg.setErrorCode ( (short) -1 );

			// Now publish our msg...
			try
			{
				procReplyQ.sendMessage ( retMsg );
				
			} 
			
			// Fatal Send Error...
			catch ( JMSException jmse )
			{
				System.err.println ( "RealizedTradesObj:setupProcQ(): " + 
									 "Send Failed: " +
									 jmse.toString()
							   	   );
							   	   
			} // End Catch...
			
			if ( procReplyQ != null ) 
			{
				procReplyQ.closeSrvQueue();
				
			} // Not Closed
			
			procReplyQ = null;
			
			// Clear Previous UnMatch Flag...
			runUnMtchOnly = false;
			procPrevRTReq = false;
			sendQueueOk = true;
			
			// Return failure status...
			retCode = PROCESSING_FAILURE;
				
		} // End
		
		return retCode;
		
	} // End processUnMatch()
	
	/** @Note:  Sends Err Messages To Caller..
	 */
	private final void sendErrToMainQ 
	(	long msgTimeStamp,
		int action,
		int subAction,
		short errorCode,
		String errMsg
	)
	{
		// Errors go to the main queue and echo the request's timestamp, action and sub-action. A
		// send failure is only printed.
		retMsg.clearMsg();
		
		retMsg.setMsgTimeStamp ( msgTimeStamp );
		
		retMsg.setAction ( action );
	  	
	  	retMsg.setSubAction ( subAction );
	  	
		retMsg.setErrorCode ( errorCode );
		
		retMsg.setErrorMsg ( errMsg );
		
		try
		{
			mSrvQ.sendMessage ( retMsg );
			
		} // End Try
		
		catch ( Exception e )
		{
			System.err.println ( "RealizedTradeObj:sendErrToMainQ(): "  
								 				+ " Exception =  " + e.toString() 
					   		   );
			    		   
		} // End Catch...
	    	
	} // End sendErrToMainQ()
	
	/** @Note:  Sends A Message To Processing ReplyQ Indicating That
	 * 			Processing Has Completed
	 */
	private final int sendProcComplete
		( short errorCode )
	{
		// Completion goes to procReplyQ as action 300 with errorCode -1 on abort and the run's
		// result, 1 or -1, at the end of a run. A send failure is not thrown; it marks sendQueueOk
		// false. It goes in its own message, as the log lines do, so retMsg is left untouched.
		int retCode = PROCESSING_SUCCESS;

		final JMSMessage doneMsg = new JMSMessage();
		
		doneMsg.setAction ( BusDefs.PROCESS_COMPLETED_ACTION );
		
		// Set the completion status
		doneMsg.setErrorCode ( errorCode );
		
		// Now publish our msg...
		try
		{
			procReplyQ.sendMessage ( doneMsg );
			
		} // End Try
		
		catch ( Exception e )
		{
			System.err.println ( "RealizedTradeObj:sendProcComplete(): "  
								 				+ " Exception =  " + e.toString() );
			
			retCode = PROCESSING_FAILURE;
			sendQueueOk = false;
			
		} // End Catch...
		
		return retCode;
		
	} // End sendProcComplete()
	
	/** @Note: Closes and releases the processing reply queue.
	 */
	protected void closeProcQ()
	{
		// Now shutdown the reply q because we're done...
		if ( procReplyQ != null )
		{
			procReplyQ.closeSrvQueue();
			
		} // EndIf replyQ's Valid
		
		procReplyQ = null;
		
	} // End closeProcQ()
	
	/** @Note:  Collects The User Selections, Locks The Accts/Traders And
	 * 			Starts The Processing Thread...
	 */
	private final void processList ( JMSMessage mesg )
	throws 	com.ralnefen.msgObj.JMSException,
			Exception
	{
		// Runs on the message thread. It reads the selection, validates the IDs, takes record
		// locks under a short table lock, then hands off to the supervisor thread. listType 1
		// holds account list-box entries, 2 account IDs, 3 trader IDs, and 4 account and trader
		// IDs. These map to processType 1, 1, 2 and 3. Every early return or exception clears
		// procPrevRTReq so a new request is accepted.
		Statement lkStmt = null;
		
		try
		{
			// Flag that a process is running...
			procPrevRTReq = true;
			
			// Clear user selection arrays...
			aL_userAcctList.clear();
			aL_userDateList.clear();
			aL_userTraderList.clear();
			
			// Get params from the sending Client...
			ComContainer cmC = (ComContainer) mesg.getObjLoad();
	
			// Extract proc date from proc client...
			procDBDate = cmC.getProcDate();
			
			Debug.println 
				( "RealizedTradesObj:procList(): " +
				  "procDBDate = ",
				  procDBDate 
				);
			
			// Add proc dates to array for safe keeping...
			aL_userDateList.addAll ( Arrays.asList
									( cmC.getDateArray() ) 
								  );
			
			// Check list type to determine the type of 
			// user selections to be analyzed...
			int listType = cmC.getListType();
			
			// If not trader only array, get acct selections...
			if ( listType == 1 ||
				 listType == 2 ||
				 listType == 4
			   )
			{
				// Always get a reference to the ALs...
				ArrayList entArry = cmC.getAcctList();
				
				// A null or empty account list leaves aL_userAcctList empty, and the IN clause
				// built from it is then " IN ()".
				if ( entArry != null )
				{
					if ( entArry.size() > 0 )
					{
						// Add selected accounts...
						boolean isNum = true;
						
						// For listType 1 the entries are resolved through retrieveSelAccts, and
						// only IDs found there are kept, so unknown entries drop out without
						// error. Types 2 and 4 are taken as given.
						if ( cmC.getListType() == 1 )
						{
							// Making sure we have active objs...
							acct_lbC.clearArrays();
							clearSqlArrays();
							
							ListBoxMgr.retrieveSelAccts
							(	dbIF, 
								acct_lbC,
								entArry,
								aL_columns,
								aL_tables, 
								aL_crit
							)	;
								
							// Add valid selections to container...
							if ( acct_lbC != null &&
								 acct_lbC.getSize() > 0
							   )
							{
								aL_userAcctList.addAll
									(Arrays.asList
										(acct_lbC.getIDVals())
									)
								;
										
							} // End If Recs Exist...
							
						} // If Selections Are List Box Tags
						else
						{
							// Making sure we have active objs...
							acct_lbC.clearArrays();
							clearSqlArrays();

							// Add selected account records...
							aL_userAcctList.addAll 
								( Arrays.asList 
									( entArry.toArray() )
								);

						} // Else If User Selects For Processing
						
					} // End If
					
				} // End ...
			
			} // end if
			
			// Get trader selections too, if present...
			if ( listType == 3 || 
				 listType == 4
			   )
			{
				// Get the trader selections...
				ArrayList traderArry = cmC.getTraderList();
				
				// getTraderList must not return null for types 3 and 4; toArray on null throws
				// into the outer catch.
				trader_lbC.clearArrays();
				clearSqlArrays();
				
				// Add trader records...
				aL_userTraderList.addAll 
					( Arrays.asList 
						( traderArry.toArray() )
					);
				
			} // End If...
			
			// Account/Trader IDs are placed into SQL IN() lists as numbers...
			validateIDList ( aL_userAcctList );
			// Runs before any lock is taken, so a non-numeric ID aborts without touching the lock
			// tables. The outer catch still sends completion -1 and closes the reply queue.
			validateIDList ( aL_userTraderList );
			
			try
			{
				// Now see if the accounts to be processed are locked or not...
				if 
					(	listType == 1 ||
						listType == 2
					)
				{
					// Open a DB conn and try locking accts...
					lkStmt = dbIF.openConnection();
				
					// ==================================================
					// Allocate a tbl lock...
					if ( LockFuncs.lockAcctTable ( dbIF, lkStmt ) != 1 ) throw new Exception ( "account table lock not taken" );
					// Set right after the table lock so the catch blocks know to release it if a
					// later step throws. After a successful pass it stays true with the table lock
					// already released, and then tells the supervisor's finally that record locks
					// are held.
					acctTblLocked = true;
				
					// ===================================================
					String acctIN = buildAcctINclause(); 
						
					// ==================================================
					// Check Accts Locked State First...
					int ret =
						LockFuncs.isAcctsLocked
									( 	dbIF,
										lkStmt,
										"IsRTFunc",
										acctIN 
									);
					
					// Get out if can't obtain lock...
					if ( ret != 0 )
					{
						// Send Msg To Log File...
						acctTblLocked = false;
						
						// The lock check failed. The table lock is released, completion -1 is
						// sent, the reply queue is closed and the flags are cleared. The
						// supervisor never starts, so no record locks were taken.
						sendLogMsg ( " \n >>>>> [ERROR]: "
									 + " Accounts Are Currently Locked By"
									 + " Another User!"
								   );
								   
						// Release the Table Lock
						LockFuncs.unLockAcctTable
							( dbIF, lkStmt );
						  						
						// Release the conn
						if ( lkStmt != null )
						{
							try
							{											
								dbIF.closeStatement ( lkStmt );
									
							} // End Try
								
							catch ( Exception exc )
							{
								// Do nothing...
							} // End catch
									
							lkStmt = null; // release
									
						} // End If Conn Was Released
						
						// Release Local RAM Resource...
						acctIN = null;
					
						// Accts Are Locked By Another User...
						sendProcComplete
							( (short) -1 );
						
						// Clear Process Queue
						closeProcQ(); 		   
				
						// Clear Previous UnMatch Flag...
						runUnMtchOnly = false;
						procPrevRTReq = false;
						
						return;
					
					} // End Check If Account Is Locked...
				
					// ===================================================
					// Attempt to lock the accts...
					ret = LockFuncs.lockAccts
								( 	dbIF,
									lkStmt,
									recKey1,
									"IsRTFunc",
									"clientRTID",
									acctIN 
								);
				
					// The return of lockAccts is only logged; the run continues whatever it
					// returns.
					Debug.println 
						( "RealizedTrades:processList(): " +
						  "lockAccts ret = " + ret
						);
						
					// ===================================================
					// Release the table lock...
					LockFuncs.unLockAcctTable
								( dbIF, lkStmt );
			
					// Release the conn
					if ( lkStmt != null )
					{						
						try
						{
							dbIF.closeStatement ( lkStmt );
							
						} // End Try
					
						catch ( Exception exc )
						{
							// Do nothing...
						} // End catch
					
						lkStmt = null; // release
					
					} // End If Conn Was Released
					
					// Release Local RAM Resource...
					acctIN = null;
					
					// Set the type of processing...
					processType = 1; 
					
				} // End If accts selected but NOT Traders...
				else if
					( listType == 3 ) 
				{
					// Open a DB conn and try locking traders...
					lkStmt = dbIF.openConnection();
				
					// ==================================================
					// Allocate a tbl lock...
					if ( LockFuncs.lockTraderTable ( dbIF, lkStmt ) != 1 ) throw new Exception ( "trader table lock not taken" );
					traderTblLocked = true;
				
					// ==================================================
					String traderIN = buildTraderINclause();
					
					// ==================================================
					// Check Traders Locked State First...
					int ret = LockFuncs.isTradersLocked
								( 	dbIF,
									lkStmt,
									"IsRTFunc",
									traderIN 
								);
					
					// Get out if can't obtain lock...
					if ( ret != 0 )
					{
						traderTblLocked = false;
						
						sendLogMsg ( " \n >>>>> [ERROR]: "
									 + " Traders Are Currently Locked By"
									 + " Another User! " 
								   );
								   
						// Release the Table Lock
						LockFuncs.unLockTraderTable
							( dbIF, lkStmt );
						  						
						// Release the conn
						if ( lkStmt != null )
						{												
							try
							{
								dbIF.closeStatement ( lkStmt );
							
							} // End Try
							
							catch ( Exception exc )
							{
								// Do nothing...
							} // End catch
							
							lkStmt = null; // release
							
						} // End If Conn Was Released
						
						// Release Local RAM Resource...
						traderIN = null;
						
						// Traders Are Locked & Can't Go Forward
						sendProcComplete
							( (short) -1 );							
				
						// Clear Process Queue
						closeProcQ();	    
						
						// Clear Previous UnMatch Flag...
						runUnMtchOnly = false;
						procPrevRTReq = false;
						
						// Exit Processing
						return;
					
					} // End Check If Traders Are Locked...
				
					// ===================================================
					// Attempt to lock the traders...
					ret = LockFuncs.lockTraders
								( 	dbIF,
									lkStmt,
									recKey1,
									"IsRTFunc",
									"clientRTID",
									traderIN 
								);
								
					Debug.println 
						( "RealizedTrades:processList(): " +
						  "lockTraders ret = " + ret
						);
						
					// ===================================================
					// Release the table lock...
					LockFuncs.unLockTraderTable
								( dbIF, lkStmt );
			
					// Release the conn
					if ( lkStmt != null )
					{	
						try
						{
							dbIF.closeStatement ( lkStmt );
						
						} // End Try
						
						catch ( Exception exc )
						{
							// Do nothing...
						} // End catch
						
						lkStmt = null; // release
						
					} // End If Conn Was Released
					
					// Release Local RAM Resource...
					traderIN = null;
									
					processType = 2;
					
				} // End Else If...
				else if 
					( 	listType == 4
					)
				{
					// Open a DB conn and try locking accts & traders...
					lkStmt = dbIF.openConnection();
				
					// ==================================================
					// Allocate a tbl lock...
					if ( LockFuncs.lockAllTables ( dbIF, lkStmt ) != 1 ) throw new Exception ( "tables lock not taken" );
					// lockAllTables covers both sides, so both flags are set together and later
					// released with unLockAllTables.
					acctTblLocked = true;
					traderTblLocked = true;
				
					// ===================================================
					String acctIN = buildAcctINclause(); 
					String traderIN = buildTraderINclause();
						
					// ==================================================
					// Check Locked State First...
					int ret1 = LockFuncs.isAcctsLocked
								( 	dbIF,
									lkStmt,
									"IsRTFunc",
									acctIN 
								);
								
					int ret2 = LockFuncs.isTradersLocked
								( 	dbIF,
									lkStmt,
									"IsRTFunc",
									traderIN 
								);
					
					// Get out if can't obtain lock...
					if 
						(ret1 != 0
						 || ret2 != 0 
						)
					{
						acctTblLocked = false;
						traderTblLocked = false;
						
						sendLogMsg ( " \n >>>>> [ERROR]: "
									 + " Accts/Traders Are Currently Locked By"
									 + " Another User!" 
								   );
						
						// Release the Table Lock
						LockFuncs.unLockTraderTable
							( dbIF, lkStmt );
						  						
						// Release the conn
						if ( lkStmt != null )
						{												
							try
							{
								dbIF.closeStatement ( lkStmt );
							
							} // End Try
							
							catch ( Exception exc )
							{
								// Do nothing...
							} // End catch
							
							lkStmt = null; // release
							
						} // End If Conn Was Released
						
						// Release Local RAM Resource...
						acctIN = null;
						traderIN = null;
						
						// Locked & Can't Go Forward
						sendProcComplete
							( (short) -1 );           		   
					
						// Clear Process Queue
						closeProcQ();
						
						// Clear Previous UnMatch Flag...
						runUnMtchOnly = false;
						procPrevRTReq = false;
						
						// Exit Processing
						return;
					
					} // End Check If Locked...
				
					// ===================================================
					// Attempt to lock the accts...
					ret1 = LockFuncs.lockAccts
								( 	dbIF,
									lkStmt,
									recKey1,
									"IsRTFunc",
									"clientRTID",
									acctIN 
								);
								
					Debug.println 
						( "RealizedTrades:processList(): " +
						  "lockAccts ret1 = " + ret1
						);
					
					ret2 = LockFuncs.lockTraders
								( 	dbIF,
									lkStmt,
									recKey1,
									"IsRTFunc",
									"clientRTID",
									traderIN 
								);
								
					Debug.println 
						( "RealizedTrades:processList(): " +
						  "lockTraders ret2 = " + ret2
						);
						
					// ===================================================
					// Release the table lock...
					LockFuncs.unLockAllTables
								( dbIF, lkStmt );
			
					// Release the conn
					if ( lkStmt != null )
					{	
						try
						{
							dbIF.closeStatement ( lkStmt );
						
						} // End Try
						
						catch ( Exception exc )
						{
							// Do nothing...
						} // End catch
						
						lkStmt = null; // release
						
					} // End If Conn Was Released
					
					// Release Local RAM Resource...
					traderIN = null;
					
					processType = 3;
					
				} // End Else If...
				
			} // End Try.....
			
			catch ( Exception exc ) 
			{
				// Close Current Conn If Opened...
				if ( lkStmt != null )
				{
					try
					{
						dbIF.closeStatement ( lkStmt );
					
					} // End Try...
					
					catch ( Exception exc1 ) 
					{
						// Do nothing...
						
					} // End Ignored catch...
					
					lkStmt = null;
					
				} // EndIf Conn Open
				
				// Now open a new conn...
				lkStmt = dbIF.openConnection();
				
				// The old statement may be unusable, so a fresh one is opened just to release the
				// table lock named by the flags.
				if ( acctTblLocked == true && traderTblLocked == true )
				{
					LockFuncs.unLockAllTables
						( dbIF, lkStmt );
				}
				else if ( acctTblLocked == true )
				{
					LockFuncs.unLockAcctTable
						( dbIF, lkStmt );
				}
				else if ( traderTblLocked == true )
				{
					LockFuncs.unLockTraderTable
						( dbIF, lkStmt );
				}
					
				// Reset table flags...
				acctTblLocked = false;
				traderTblLocked = false;
					
				// Let the initial calling process know that
				// processing has completed
				sendProcComplete
					( (short) -1 );
				
				// Now we must shutdown all incoming comm...
				closeProcQ();
					
				// Release the conn
				if ( lkStmt != null )
				{	
					try
					{
						dbIF.closeStatement ( lkStmt );
					
					} // End Try
					
					catch ( Exception exc1 ) 
					{
						// Do Nothing...
						
					} // End catch
					
				} // End If Conn Was Released
					
				lkStmt = null; // release
				
				// Reset flag...
				runUnMtchOnly = false;
			
				// Allow another process to be started
				procPrevRTReq = false;
				
				// Re-throw exception...
				throw exc;
				
			} // Catch......
				
		} // end try
		
		catch ( Exception exc ) 
		{
			// This catch also runs after the inner catch rethrows. By then both flags are cleared,
			// so none of these unlock branches runs a second time.
			if ( acctTblLocked == true && traderTblLocked == true )
			{
				LockFuncs.unLockAllTables
					( dbIF, lkStmt );
			}
			else if ( acctTblLocked == true )
			{
				LockFuncs.unLockAcctTable
					( dbIF, lkStmt );
			}
			else if ( traderTblLocked == true )
			{
				LockFuncs.unLockTraderTable
					( dbIF, lkStmt );
			}
				
			// Reset table flags...
			acctTblLocked = false;
			traderTblLocked = false;
				
			// Let the initial calling process know that
			// processing has completed
			sendProcComplete
				( (short) -1 );
			
			// Now we must shutdown all incoming comm...
			closeProcQ();
			
			// Close Conn If Opened...
			if ( lkStmt != null )
			{	
				try
				{
					dbIF.closeStatement ( lkStmt );
				
				} // End Try
				
				catch ( Exception e ) 
				{
					// Do Nothing...
					
				} // End catch
					
			} // End If Conn Was Released
			
			lkStmt = null; // release
			
			// Reset flag...
			runUnMtchOnly = false;
			
			// Allow another process to be started
			procPrevRTReq = false;
					
			// Re-throw exception...
			throw exc;
			
		} // End Catch
		
		// If there are no exceptions thrown then start the processing...
		startProcessing();
			
	} // End procList()
	
	/**
	 * Copies into OpenTradeTmp the OpenTrade rows of the selected accounts whose trade date is on
	 * or before the processing date, with Source ' ' and IsRecHidden 0. The date is the last entry
	 * of aL_userDateList: [a, b, c] uses c, and a single date uses itself. An empty date list or
	 * any SQL failure returns without copying anything. It uses procDbIF, so it runs only on the
	 * supervisor thread.
	 */
	private final void insertOpenTradeTmpRecs()
	{
		Statement stmt = null;
		
		try
		{
			int size = aL_userDateList.size();
	    	int dateIndx = 0;
	    	
			if ( size > 1 )
	    	{
	    		dateIndx = size - 1;
	    		
	    	} // End If
	    		    	
	    	String procDate = ( String )aL_userDateList.get ( dateIndx );
			
	    	// Build the SQL string...
			String acctIN = buildAcctINclause();
			
			// clone values
			String insertSql = 
		    	"INSERT INTO OpenTradeTmp " +
		    	"( " +
		    	"RecKey1, " +
		    	"RecKey2, " +
		    	"Source, " +
		    	"TradeNum, " +
		    	"TradeAcctNumID, " +
		    	"OpenQty, " +
		    	"IsComComputed, " +
		    	"IsUpdateAble, " +
		    	"IsLocked, " +
		    	"IsRecHidden " +
		    	") " +
		    	"SELECT  " +
		    	"OT1.RecKey1, " +
		    	"OT1.RecKey2, " +
		    	"' ', " +
		    	"OT1.TradeNum, " +
		    	"OT1.TradeAcctNumID, " +
		    	"OT1.OpenQty, " +
		    	"OT1.IsComComputed, " +
		    	"OT1.IsUpdateAble, " +
		    	"OT1.IsLocked, " +
		    	"0 " +
		    	"FROM OpenTrade OT1, MainTrade MT1, InstrMaster IM, AccountMaster AC " +
		    	"WHERE OT1.TradeAcctNumID " + acctIN + " " +
		    	"AND MT1.TradeDate <= '" + escapeSqlLiteral ( procDate ) + "' " +
		    	"AND OT1.TradeNum = MT1.TradeNum " +
		    	"AND OT1.TradeAcctNumID = AC.ID " +
		    	"AND MT1.InstrumentID = IM.ID;";
			
			// Open the connection
			stmt = procDbIF.openConnection();
			
			// Execute the update..
			procDbIF.executeSQLUpdate ( stmt, insertSql );
			
			// Release string resources...
			acctIN = null;

			insertSql = null;
		
		} // End Try..
		
		catch ( Exception e )
		{
			return;
			
		} // End Catch
		
		finally
		{
			// Release the connection resource
			if ( stmt != null )
			{
				try
				{
					procDbIF.closeStatement ( stmt );
					
				} // End Try
				
				catch ( Exception exc )
				{
					// Do Nothing...
				} 
				
				stmt = null;
				
			} // End If NOT Null.....
			
		} // End Finally
		
	} // End insertOpenTradeTmpRecs()
	
	/**
	 * Trader twin of insertOpenTradeTmpRecs, with the same date choice and the same silent return
	 * on an empty date list or SQL failure; it has no AccountMaster join.
	 */
	private final void insertTraderOpenTmpRecs()
	{
		Statement stmt = null;
		
		try
		{
	    	int size = aL_userDateList.size();
	    	int dateIndx = 0;
	    	
			if ( size > 1 )
	    	{
	    		dateIndx = size - 1;
	    		
	    	} // End If
	    		    	
	    	String procDate = ( String )aL_userDateList.get ( dateIndx );
			
	    	// Build the SQL string...
			String traderIN = buildTraderINclause();
		
	    	// clone values
			String insertSql = 
		    	"INSERT INTO TraderOpenTmp " +
		    	"( " +
		    	"RecKey1, " +
		    	"RecKey2, " +
		    	"Source, " +
		    	"TradeNum, " +
		    	"TraderIdentID, " +
		    	"OpenQty, " +
		    	"IsComComputed, " +
		    	"IsUpdateAble, " +
		    	"IsLocked, " +
		    	"IsRecHidden " +
		    	") " +
		    	"SELECT  " +
		    	"TO1.RecKey1, " +
		    	"TO1.RecKey2, " +
		    	"' ', " +
		    	"TO1.TradeNum, " +
		    	"TO1.TraderIdentID, " +
		    	"TO1.OpenQty, " +
		    	"TO1.IsComComputed, " +
		    	"TO1.IsUpdateAble, " +
		    	"TO1.IsLocked, " +
		    	"0 " +
		    	"FROM TraderOpen TO1, MainTrade MT1, InstrMaster IM " +
		    	"WHERE TO1.TraderIdentID " + traderIN + " " +
		    	"AND MT1.TradeDate <= '" + escapeSqlLiteral ( procDate ) + "' " +
		    	"AND TO1.TradeNum = MT1.TradeNum " +
		    	"AND MT1.InstrumentID = IM.ID;";
			
			// Open the connection
			stmt = procDbIF.openConnection();
			
			// Execute the update..
			procDbIF.executeSQLUpdate ( stmt, insertSql );
			
			// Release string resources...
			traderIN = null;

			insertSql = null;
			
		} // End Try....
		
		catch ( Exception e )
		{
			return;
			
		} // End Catch...
		
		finally
		{
			if ( stmt != null )
			{
				try
				{
					procDbIF.closeStatement ( stmt );
					
				} // End Try
				
				catch ( Exception exc )
				{
					// Do Nothing...
				} 
				
			} // End If Not Null
			
			stmt = null;
			
		} // End.........
		
	} // End insertTraderOpenTmpRecs()
	
	public void startProcessing()
	{
		try
		{		
			// The data is locked; start the supervisor thread...
			Thread superVisorThr = new Thread( new RtProcessObj() );
			
			// Start the thread!
			superVisorThr.start();
					
		} // End Try.....catch
		
		catch ( Exception exc )
		{
			System.err.println ( "RealizedTradesObj:startSupervisor(): " +
								 "Exception = " + exc.toString() );
								 
		} // End catch..
		
	} // End startSupervisor()
	
	// Supervisor Thread Object
	public class RtProcessObj implements Runnable
	{	
		// Used to hold the threads returns values
		protected short finalRetCode = 0;
		
		/**
		 * Supervisor sequence: copy open records into the tmp tables, run UnMatch and then the
		 * UnMatch cleanup. Unless runUnMtchOnly is set, it copies again, runs Match and then the
		 * Match cleanup. Any failure returns early. The finally block always releases the record
		 * locks taken in processList, sends a completion message, clears the run flags and closes
		 * the reply queue.
		 */
		public void run()
		{
			// interim db conn vals...
			Statement lkStmt = null;
			Statement dbStmt = null;
			
			try
			{
				// ==================================================================
				// Preinit Processing...
				// ==================================================================
		    	
				// Create the DBManager for this process...
		    	procDbIF = new DBManager();
		    	
				// A statement is opened and closed at once so procDbIF's connection exists before
				// the workers receive it. procDbIF must be set before UnMatchThread is created,
				// because each worker is handed this reference.
				dbStmt = procDbIF.openConnection();
				
				procDbIF.closeStatement ( dbStmt );
				
				// dateTimeFormatter uses HH, the 24-hour clock, so 01:05 and 13:05 print apart.
				// It is used only on this supervisor thread; a SimpleDateFormat must not be shared
				// across threads.
				String logStr = 
					dateTimeFormatter.format
						( new Date 
							( System.currentTimeMillis()
							) 
						)
					+ " : "
					+ "[ RLZDTRADE_INFO: (" + recKey1 + ") ]: "
					+ " UnMatch Started!";
				
				log.info ( logStr );
				
				// Release the log str...
				logStr = null;
				
				// Create the log str...
				logStr = " \n ########## REALIZED TRADES: STARTED AT:   [ " 
					   + dateTimeFormatter.format(new Date ( System.currentTimeMillis()))
					   + " ]";
				
				// Now, Send Msg To Log File...
				sendLogMsg ( logStr );
				
				// Release the log str...
				logStr = null;
				
				// ==================================================================
				// UnMatch
		        // ==================================================================
		    	
		    	finalRetCode = PROCESSING_SUCCESS;
		    	
		    	logStr = " \n ####>> [INFO]: "
					   + " UN_MATCH Started: [  " 
					   + dateTimeFormatter.format(new Date ( System.currentTimeMillis()))
					   + " ]";
				
				// Now, Send Msg To Log File...
				sendLogMsg ( logStr );
				
				// clear temp str
				logStr = null;
				
				// A log send that failed earlier leaves sendQueueOk false, and then nothing runs.
				// Returning here still passes through finally, which releases the locks taken in
				// processList.
				if ( sendQueueOk == false ) 
				{
					System.err.println ( "RealizedTrades:RT-Run(): " +
										 "Invalid Send Queue Found: " +
										 "No UnMatch Run!"
									   );
									   
					return;
					
				} // End If 
		    	
		    	// Copy the open records into the tmp tables
		    	if 
		    		( getProcessType() == 1
		    		|| getProcessType() == 3
		    		)
		    	{
		    		// The copies are taken right before each phase, because the cleanup methods
		    		// delete the OpenTradeTmp/TraderOpenTmp rows of the selected IDs. The match
		    		// phase therefore makes its own fresh copy.
		    		insertOpenTradeTmpRecs();
		    		
		    	} // Insert Account Info...
		    	
		    	if 
		    		( getProcessType() == 2 
		    		|| getProcessType() == 3
		    		)
		    	{
		    		insertTraderOpenTmpRecs();
		    		
		    	} // Insert Trader Info...
		    	
		    	// create unmatch object and wait till finished...
				unMatchThr = new Thread ( new UnMatchThread() );
				
				unMatchThr.start();
				
				// Blocks until the UnMatch runner, and through it every UnMatch worker, has
				// finished; unMatchResult is read only after this join.
				unMatchThr.join();
				
		    	Debug.println 
					( "RealizedTradesObj:SupervisorThr(): " +
					  "unMatchResult = ", unMatchResult
					);
				  
				int ret1 = PROCESSING_SUCCESS;
				int ret2 = PROCESSING_SUCCESS;
				
				// If unmatch failed send msg to log and exit...
				if ( unMatchResult != PROCESSING_SUCCESS ) 
				{
					logStr = 
						dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " : "
						+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "UnMatch Completed: FAILED";
					
					System.err.println ( logStr );
					
					// Release the log str...
					logStr = null;
					
					// set the failed return code...
					finalRetCode = PROCESSING_FAILURE;
					
					// Error cleanup follows processType: 1 cleans accounts, 2 cleans traders, 3
					// cleans both.
					if (	getProcessType() == 1
							|| getProcessType() == 3
						)
					{	
				    	// do cleanup
				    	unMatchErrorCleanup();
				    	
					} // End If ProcType Does Accts...
					
					if (	getProcessType() == 2
							|| getProcessType() == 3     	
					   )
					{	
				    	// do cleanup
				    	unMatchErrorTraderCleanup();
				    	
					} // End If ProcType Does Trader...
				
					logStr = " \n >>>>> [ERROR]: "
						+ " UN_MATCH FAILED: [  " 
						+ dateTimeFormatter.format
							(new Date ( System.currentTimeMillis()))
						+ " ]";
					
					// Now, Send Msg To Log File...
					sendLogMsg ( logStr );
					
					// clear temp str
					logStr = null;
					
					return; // cancel further processing
					
				}
				else
					// if we get here the unmatch was successful...
				{
					logStr = 
						dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " : "
						+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "UnMatch Completed: SUCCESS";
					
					log.info ( logStr );
					
					// Release the log str...
					logStr = null;
					
		    		logStr  = 
		    			dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " : "
						+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "UnMatch Cleanup: STARTED";
					
					log.info ( logStr );
					
					// Release the log str...
					logStr = null;		    	
					
					if (	getProcessType() == 1 
							|| getProcessType() == 3 
			    		)
					{
						// unmatch may have touched certain txs
						ret1 = unMatchCleanup();
						
						Debug.println 
							( "RealizedTrades: " +
							  "UnMatch ACCTS Cleanup Completed!"
							);
						
					} // End If ProcType Does Accts...
					
					if (	getProcessType() == 2
							|| getProcessType() == 3     	
					   )
					{
						// unmatch may have touched certain txs
						ret2 = unMatchTraderCleanup();
						
						Debug.println 
							( "RealizedTrades: " +
							  "UnMatch TRADER Cleanup Completed!"
							);
						
					} // End If ProcType Does Trader...
					
					// call did not return successfully
					if ( ret1 == PROCESSING_FAILURE ||
						 ret2 == PROCESSING_FAILURE
					   )
					{
						// set the failed return code...
						finalRetCode = PROCESSING_FAILURE;
								
						logStr = 
							dateTimeFormatter.format
								( new Date 
									( System.currentTimeMillis()
									) 
								)
							+ " : "
							+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
							+ "UnMatch Cleanup Completed: FAILED";
						
						System.err.println ( logStr );
						
						// Release the log str...
						logStr = null;
						
						logStr = " \n >>>>> [ERROR]: "
							+ " UN_MATCH FAILED: [  " 
							+ dateTimeFormatter.format
								(new Date ( System.currentTimeMillis()))
							+ " ]";
					
						// Now, Send Msg To Log File...
						sendLogMsg ( logStr );
						
						// clear temp str
						logStr = null;
						
						// cancel further processing...
						return; 
						
					} // End If Problem On Return...
					
					// unmatch was successful so we need to check if
					// it ran on its own, or as part of a
					// unmatch-match cycle...
					if ( runUnMtchOnly == true )
					{
						// Clear run match flag...
						runUnMtchOnly = false;
						
						// exit...
						return;
						
					} // End If unmatch only so we can exit...
					
				} // End Else If unmatch successful...
				
				// ==================================================================
				// Match
		        // ==================================================================
				
				finalRetCode = PROCESSING_SUCCESS;
				
				// Reached only for a full run. A 750 request sets runUnMtchOnly, so it stops after
				// the UnMatch cleanup above, and the finally block still unlocks.
				logStr = 
					dateTimeFormatter.format
						( new Date 
							( System.currentTimeMillis()
							) 
						)
					+ " : "
					+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
					+ "Match: STARTED";
				
				log.info ( logStr );
				
				// Release the log str...
				logStr = null;
		    		    	
				logStr = " \n ####>> [INFO]: "
						   + " MATCH Started: [  " 
						   + dateTimeFormatter.format(new Date ( System.currentTimeMillis()))
						   + " ]";
					
				// Now, Send Msg To Log File...
				sendLogMsg ( logStr );
					
				// clear temp str
				logStr = null;
		    	
				// initial checking will test the queue results from the
				// previous unmatch request...
				if ( sendQueueOk == false ) 
				{
					System.err.println ( "RealizedTrades:RT-Run(): " +
										 "Invalid Send Queue Found: " +
										 "UnMatch Completed; Re-Match Processing Cancelled!"
									   );
									   
					return;
					
				} // End If 
													   				    	
				if 
					(	getProcessType() == 1
						|| getProcessType() == 3
					)
				{	
			    	// Copy the open records into the tmp table
		    		insertOpenTradeTmpRecs();
			    	
				} // End If ProcType Does Accts...
				
				if (	getProcessType() == 2
						|| getProcessType() == 3     	
				   )
				{	
					// Copy the open records into the tmp table
			    	insertTraderOpenTmpRecs();
			    	
				} // End If ProcType Does Trader...
										
				// create Match object and wait for results till finished...
				Debug.println ( "RealizedTradesObj:SupervisorThr(): " +
								"Calling Match()" );
				
				matchThr = new Thread ( new MatchThread() );
				matchThr.start();
				
				// wait till all are finished...
				matchThr.join();
				
				Debug.println 
						( "RealizedTradesObj:SupervisorThr(): " +
						  "MatchResult = ", matchResult
						);
				
				// reset vars
				ret1 = PROCESSING_SUCCESS;
				ret2 = PROCESSING_SUCCESS;
				
				// Match failure removes this run's hidden results per side, then returns; the
				// locks are released in finally.
				if ( matchResult != PROCESSING_SUCCESS ) 
				{
					// set the failed return code...
					finalRetCode = PROCESSING_FAILURE;
					
					logStr = 
						dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " : "
						+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "Match Completed: FAILED";
					
					System.err.println ( logStr );
					
					// Release the log str...
					logStr = null;
		    		
			    	if ( getProcessType() == 1
			    		 || getProcessType() == 3 
			    	   )
			    	{	
				    	// cleanup...
				    	MatchErrorCleanup();
				    	
			    	} // End If ProcType Does Accts...
			    	
			    	if (	getProcessType() == 2
							|| getProcessType() == 3     	
					   )
					{	
				    	// cleanup...
				    	MatchErrorTraderCleanup();
				    	
					} // End If ProcType Does Trader...
					
			    	sendLogMsg ( " \n >>>>> [ERROR]:  MATCH ERROR Occurred! " );
			    	
			        return; // cancel further processing
			        
				} // End If No Match...
				else 
				{					
					logStr = 
						dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " : "
						+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "Match Completed: SUCCESS";
					
					log.info ( logStr );
					
					// Release the log str...
					logStr = null;
				
		    		logStr  = 
		    			dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " : "
						+ "[ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "Match Cleanup: STARTED";
					
					log.info ( logStr );
					
					// Release the log str...
					logStr = null;	
		    		
					if 
					(	getProcessType() == 1
						|| getProcessType() == 3
					)
					{	
				    	ret1 = MatchCleanup();
				    	
					} // End If ProcType Does Accts...

					if (	getProcessType() == 2
							|| getProcessType() == 3     	
					   )
					{	
				    	ret2 = MatchTraderCleanup();
				    	
					} // End If ProcType Does Trader...
					
					// check to see if a cleanup encountered an error and if
					// so report it...
					if ( ret1 == PROCESSING_FAILURE ||
						 ret2 == PROCESSING_FAILURE
					   )
					{	
						// set the failed return code...
						finalRetCode = PROCESSING_FAILURE;
								
						logStr = 
							dateTimeFormatter.format
							( new Date 
								( System.currentTimeMillis()
								) 
							)
						+ " ]: "
						+ ": [ RLZDTRADE_INFO (" + recKey1 + ") ]: "
						+ "Match Cleanup: FAILED";
							
						System.err.println ( logStr );
						
						// Release the log str...
						logStr = null;
						
						sendLogMsg ( " \n >>>>> [ERROR]:  MATCH ERROR Occurred! " );
						
						return;
						
					} // End If Cleanup Occurred W/Error...
					
				} // End Elseif Match Successful...
				
			} // End Try
			
			catch ( Exception exc ) 
			{
				finalRetCode = PROCESSING_FAILURE;
				
			} // End Catch
			
			// =========================================================
			// Cleanup...
			// =========================================================
			
			finally 
			{
				// Record locks taken in processList are released using the same protocol: lock the
				// table or tables, unlock the records owned by recKey1, then unlock the table or
				// tables. The flags select the side, and both set means listType 4. The IN lists
				// are rebuilt from the same selection lists used for locking.
				try
				{
					// Release the acct/trader locks...
					if ( acctTblLocked == true && traderTblLocked == true )
					{
						String acctIN = buildAcctINclause();
						String traderIN = buildTraderINclause();
						
						Debug.println 
							( "RealizedTradesObj:finally(): " +
							  "acctIN = " + acctIN
							);
						
						Debug.println 
							( "RealizedTradesObj:finally(): " +
							  "traderIN = " + traderIN
							);
						
						// open a new conn...
						lkStmt = procDbIF.openConnection();
						
						// ====================================================
						// lock tables...
						// ====================================================
	
						LockFuncs.lockAllTables
							( procDbIF, lkStmt );
						
						// unlock the rec...
						LockFuncs.unLockAccts 
							( procDbIF, lkStmt, recKey1, "IsRTFunc", "clientRTID", acctIN);
						
						// unlock the rec...
						LockFuncs.unLockTraders 
							( procDbIF, lkStmt, recKey1, "IsRTFunc", "clientRTID", traderIN);
							
						// ====================================================
						// unlock tables...
						// ====================================================
						
						LockFuncs.unLockAllTables 
							( procDbIF, lkStmt );
						
						// Release the conn
						if ( lkStmt != null )
						{
							try
							{
								procDbIF.closeStatement ( lkStmt );
							
							} // End Try
							
							catch ( Exception exc ) 
							{
								// Do Nothing...
								
							} // End catch
							
							lkStmt = null; // release
							
						} // End If Conn Was Released
						
						acctIN = null;
						traderIN = null;
						
					} // End If Accts And Traders Were Used
					else if 
						(acctTblLocked == true )
					{
						String acctIN = buildAcctINclause();
						
						Debug.println 
							( "RealizedTradesObj:finally(): " +
							  "acctIN = " + acctIN
							);
						
						
						// open a new conn...
						lkStmt = procDbIF.openConnection();
						
						// ====================================================
						// lock tables...
						// ====================================================
						LockFuncs.lockAcctTable
							( procDbIF, lkStmt );
						
						// unlock the rec...
						LockFuncs.unLockAccts 
							( procDbIF, lkStmt, recKey1, "IsRTFunc", "clientRTID", acctIN);
							
						// ====================================================
						// unlock tables...
						// ====================================================
						
						LockFuncs.unLockAcctTable 
							( procDbIF, lkStmt );
								
						// Release the conn
						if ( lkStmt != null )
						{
							try
							{
								procDbIF.closeStatement ( lkStmt );
							
							} // End Try
							
							catch ( Exception exc ) 
							{
								// Do Nothing...
								
							} // End catch
							
							lkStmt = null; // release
							
						} // End If Conn Was Released
						
						acctIN = null;
						
						
					} // End If Only Accts Were Used
					else if 
						(traderTblLocked == true )
					{
						String traderIN = buildTraderINclause();
						
						Debug.println 
							( "RealizedTradesObj:finally(): " +
							  "traderIN = " + traderIN
							);
						
						// open a new conn...
						lkStmt = procDbIF.openConnection();
						
						// ====================================================
						// lock tables...
						// ====================================================
						LockFuncs.lockTraderTable
							( procDbIF, lkStmt );
						
						// unlock the rec...
						LockFuncs.unLockTraders 
							( procDbIF, lkStmt, recKey1, "IsRTFunc", "clientRTID", traderIN);
							
						// ====================================================
						// unlock tables...
						// ====================================================
						
						LockFuncs.unLockTraderTable 
							( procDbIF, lkStmt );
							
						// Release the conn
						if ( lkStmt != null )
						{
							try
							{
								procDbIF.closeStatement ( lkStmt );
							
							} // End Try
							
							catch ( Exception exc ) 
							{
								// Do Nothing...
								
							} // End catch
							
							lkStmt = null; // release
							
						} // End If Conn Was Released
						
						traderIN = null;
						
					} // End If Only Traders Were Used
					
					// Create the log str...					
					String endStr = " \n ########## REALIZED TRADES: COMPLETED AT:   [ " 
						   + dateTimeFormatter.format
						   ( new Date ( System.currentTimeMillis()))
						   + " ]";
					
					// Now, Send Msg To Log File...
					sendLogMsg ( endStr );
					
					// Release the log str...
					endStr = null;
					
					// tell the initial calling process that processing has completed
					sendProcComplete
						( finalRetCode );
					
				} // End TRY
				
				catch ( Exception exc ) 
				{
					// Release the conn if still open...
					if ( lkStmt != null )
					{
						// If releasing the locks throws, the end-of-run log and the completion
						// message (the run's code) are still attempted, each with its own ignored
						// catch.
						try
						{
							procDbIF.closeStatement ( lkStmt );
						
						} // End Try...
						
						catch ( Exception exc1 )
						{
							// Do Nothing...
							
						} // Ignored catch...
						
						lkStmt = null;
						
					} // EndIf Not Null
					
					// Create the log str...					
					String endStr = " \n ########## REALIZED TRADES: COMPLETED AT:   [ " 
						   + dateTimeFormatter.format
						   ( new Date ( System.currentTimeMillis()))
						   + " ]";
					
					// Now, Send Msg To Log File...
					try
					{
					    sendLogMsg ( endStr );
					    
					} // End Try
					
					catch ( Exception exc1 )
					{
						// Do Nothing...
					} // ignored catch...
					
					// Release the log str...
					endStr = null;
					
					try
					{	
						// tell the initial calling process that processing has completed
					    sendProcComplete
							( finalRetCode );
					    
					} // End Try
					
					catch ( Exception exc2 )
					{
						// Do Nothing...
						
					} // Ignored catch...		
					
				} // End Catch
				
				// Release internal db related resources...
				if ( procDbIF != null )
				{
					// procDbIF is closed only here, after every worker was joined, since all
					// workers share it.
					try
					{
						procDbIF.closeConnection();
					
					} // End Try
					
					catch ( Exception exc1 ) { } // Ignore...
					
					procDbIF = null;
					
				} // End If...
				
				// release temp vars...
				lkStmt = null;
				
				acctTblLocked = false;
				traderTblLocked = false;
				
				// Always release/null worker threads...	
				unMatchThr = null;
				matchThr = null;
				
				// Clear previous UnMatch Flag...
				runUnMtchOnly = false;
				// Clearing procPrevRTReq is what lets processMsg accept the next 600, 740, 750 or
				// 12001 request.
				procPrevRTReq = false;
				// Reset so the next run can send log lines again.
				sendQueueOk = true;
				
				// Now shutdown the reply q because we're done...
				closeProcQ();
				procReplyQ = null;
				
			} // End Finally...
			
		} // End run() method.......
		
	} // End superVisor() Class
	
	class UnMatchThread implements Runnable
	{
		// Only accessable within this class
		private Thread unMtchObjThr_A1 = null; 
		private Thread unMtchObjThr_A2 = null;
		private Thread unMtchObjThr_A3 = null;
		private Thread unMtchObjThr_A4 = null;
		private Thread unMtchObjThr_T1 = null;
		private Thread unMtchObjThr_T2 = null;
		private Thread unMtchObjThr_T3 = null;
		private Thread unMtchObjThr_T4 = null;
		
		public UnMatchThread()
		{
			
		} // End Constructor
		
		public void run()
		{
			try
			{
				// All sub-results are reset to 0 before any worker starts, so a -1 left by an
				// earlier run cannot fail this one.
				setUnMatchResult_A1 ( RESET_PROCESS_RESULT );
				setUnMatchResult_A2 ( RESET_PROCESS_RESULT );
				setUnMatchResult_A3 ( RESET_PROCESS_RESULT );
				setUnMatchResult_A4 ( RESET_PROCESS_RESULT );
				setUnMatchResult_T1 ( RESET_PROCESS_RESULT );
				setUnMatchResult_T2 ( RESET_PROCESS_RESULT );
				setUnMatchResult_T3 ( RESET_PROCESS_RESULT );
				setUnMatchResult_T4 ( RESET_PROCESS_RESULT );
				
				if
					(	getProcessType() == 1 
						|| getProcessType() == 3
					)
				{
					// Round-robin split of the accounts over the worker buffers. For processType 1
					// the order is A1, A2, A3, A4: six accounts 10..15 give A1 "10, 14", A2 "11,
					// 15", A3 "12" and A4 "13". For processType 3 only A1 and A2 are used,
					// alternating: five accounts give A1 "10, 12, 14" and A2 "11, 13". Each break
					// stops as soon as the list is exhausted, so get(i) never reaches size.
					int size = aL_userAcctList.size();
					int i = 0;
					
					// Distribute the accts over the worker buffers
					while ( i < size )
					{
						// The separator test assumes the buffer is empty when the run starts. The
						// finally block below empties all eight buffers; a leftover value would be
						// merged into the next run's IN list.
						if ( sbUnMtch_A1.length() != 0 ) sbUnMtch_A1.append(", ");
						String acctNo = (String)aL_userAcctList.get ( i );
						sbUnMtch_A1.append ( acctNo );
						i++;
						if ( i >= size ) break;
							
						if ( sbUnMtch_A2.length() != 0 ) sbUnMtch_A2.append(", ");
						String acctNo1 = (String)aL_userAcctList.get ( i );
						sbUnMtch_A2.append ( acctNo1 );
						i++;
						if ( i >= size ) break;
						
						if ( getProcessType() == 1 )
						{
							if ( sbUnMtch_A3.length() != 0 ) sbUnMtch_A3.append(", ");
							String acctNo2 = (String)aL_userAcctList.get ( i );
							sbUnMtch_A3.append ( acctNo2 );
							i++;
							
						} // End InnerIf
						
						if ( i >= size ) break;
						
						if ( getProcessType() == 1 )
						{
							if ( sbUnMtch_A4.length() != 0 ) sbUnMtch_A4.append(", ");
							String acctNo2 = (String)aL_userAcctList.get ( i );
							sbUnMtch_A4.append ( acctNo2 );
							i++;
							
						} // End InnerIf
						
					}
					
					// Only buffers that received at least one ID get a worker; with a single
					// account only A1 runs. A worker that is never created leaves its result at 0.
					if ( sbUnMtch_A1.length() > 0 )
					{
						unMtchAcct1 = "IN ( " + sbUnMtch_A1.toString() + " ) ";
						unMtchObjThr_A1 = new Thread ( new UnMatchObj ( rtParent, recKey1, uIF, procDbIF, 1, unMtchAcct1 ) );
						
					} // End If Chld 1 Valid
					
					if ( sbUnMtch_A2.length() > 0 )
					{
						unMtchAcct2 = "IN ( " + sbUnMtch_A2.toString() + " ) ";
						unMtchObjThr_A2 = new Thread ( new UnMatchObj ( rtParent, recKey1, uIF, procDbIF, 2, unMtchAcct2 ) );
						
					} // End If Chld 2 Valid
					
					if ( sbUnMtch_A3.length() > 0 )
					{
						unMtchAcct3 = "IN ( " + sbUnMtch_A3.toString() + " ) ";
						unMtchObjThr_A3 = new Thread ( new UnMatchObj ( rtParent, recKey1, uIF, procDbIF, 3, unMtchAcct3 ) );
							
					} // End If Chld 3 Valid
					
					if ( sbUnMtch_A4.length() > 0 )
					{
						unMtchAcct4 = "IN ( " + sbUnMtch_A4.toString() + " ) ";
						unMtchObjThr_A4 = new Thread ( new UnMatchObj ( rtParent, recKey1, uIF, procDbIF, 4, unMtchAcct4 ) );
							
					} // End If Chld 4 Valid
					
				} // End If ...
				
				if
					(	getProcessType() == 2 
						|| getProcessType() == 3
					)
				{
					// Same split for traders. T3 and T4 are used only for processType 2, so with
					// processType 3 the traders alternate over T1 and T2 only.
					int size = aL_userTraderList.size();
					int i = 0;
					
					// Distribute the traders over the worker buffers
					while ( i < size )
					{
						if ( sbUnMtch_T1.length() != 0 ) sbUnMtch_T1.append(", ");
							String traderID = (String)aL_userTraderList.get ( i++ );
						sbUnMtch_T1.append ( traderID );
						if ( i >= size ) break;
							
						if ( sbUnMtch_T2.length() != 0 ) sbUnMtch_T2.append(", ");
							String traderID1 = (String)aL_userTraderList.get ( i++ );
						sbUnMtch_T2.append ( traderID1 );
						if ( i >= size ) break;
						
						if ( getProcessType() == 2 )
						{
							if ( sbUnMtch_T3.length() != 0 ) sbUnMtch_T3.append(", ");
								String traderID2 = (String)aL_userTraderList.get ( i++ );
							
								sbUnMtch_T3.append ( traderID2 );
					
						} // End InnerIf....
						
						if ( i >= size ) break;
						
						if ( getProcessType() == 2 )
						{
							if ( sbUnMtch_T4.length() != 0 ) sbUnMtch_T4.append(", ");
								String traderID2 = (String)aL_userTraderList.get ( i++ );
							
								sbUnMtch_T4.append ( traderID2 );
					
						} // End InnerIf....
					
					}
					
					if ( sbUnMtch_T1.length() > 0 )
					{
						unMtchTrader1 = "IN ( " + sbUnMtch_T1.toString() + " ) ";
						unMtchObjThr_T1 = new Thread ( new UnMatchTraderObj ( rtParent, recKey1, uIF, procDbIF, 1, unMtchTrader1 ) );
						
					} // End If Chld 1 Valid
					
					if ( sbUnMtch_T2.length() > 0 )
					{
						unMtchTrader2 = "IN ( " + sbUnMtch_T2.toString() + " ) ";
						unMtchObjThr_T2 = new Thread ( new UnMatchTraderObj ( rtParent, recKey1, uIF, procDbIF, 2, unMtchTrader2 ) );
						
					} // End If Chld 2 Valid
					
					if ( sbUnMtch_T3.length() > 0 )
					{
						unMtchTrader3 = "IN ( " + sbUnMtch_T3.toString() + " ) ";
						unMtchObjThr_T3 = new Thread ( new UnMatchTraderObj ( rtParent, recKey1, uIF, procDbIF, 3, unMtchTrader3 ) );
							
					} // End If Chld 3 Valid
					
					if ( sbUnMtch_T4.length() > 0 )
					{
						unMtchTrader4 = "IN ( " + sbUnMtch_T4.toString() + " ) ";
						unMtchObjThr_T4 = new Thread ( new UnMatchTraderObj ( rtParent, recKey1, uIF, procDbIF, 4, unMtchTrader4 ) );
							
					} // End If Chld 4 Valid
					
				} // end if
				
				// Start em up
				if ( unMtchObjThr_A1 != null ) 
				{
					unMtchObjThr_A1.start();
				}
				if ( unMtchObjThr_A2 != null ) 
				{
					unMtchObjThr_A2.start();
				}
				if ( unMtchObjThr_A3 != null ) 
				{
					unMtchObjThr_A3.start();
				}
				if ( unMtchObjThr_A4 != null ) 
				{
					unMtchObjThr_A4.start();
				}
				if ( unMtchObjThr_T1 != null ) 
				{
					unMtchObjThr_T1.start();
				}
				if ( unMtchObjThr_T2 != null ) 
				{
					unMtchObjThr_T2.start();
				}
				if ( unMtchObjThr_T3 != null ) 
				{
					unMtchObjThr_T3.start();
				}
				if ( unMtchObjThr_T4 != null ) 
				{
					unMtchObjThr_T4.start();
				}
				
				// Workers report through the setUnMatchResult_* methods on rtParent. The aggregate
				// in finally reads those plain fields, and join() is what makes a finished
				// worker's write visible to this thread. The account workers are joined before the
				// trader workers, though all eight run at once.
				if 
					(	unMtchObjThr_A1 != null
						&& unMtchObjThr_A1.isAlive() == true 
					)
				{
					unMtchObjThr_A1.join();
					
				} // End Outter If
				
				unMtchObjThr_A1 = null;
				
				if 
					(	unMtchObjThr_A2 != null
						&& unMtchObjThr_A2.isAlive() == true 
					)
				{
					unMtchObjThr_A2.join();
					
				} // End Outter If
				
				unMtchObjThr_A2 = null;
				
				if 
					(	unMtchObjThr_A3 != null
						&& unMtchObjThr_A3.isAlive() == true 
					)
				{
					unMtchObjThr_A3.join();
					
				} // End Outter If
				
				unMtchObjThr_A3 = null;
				
				if 
					(	unMtchObjThr_A4 != null
						&& unMtchObjThr_A4.isAlive() == true 
					)
				{
					unMtchObjThr_A4.join();
					
				} // End Outter If
				
				unMtchObjThr_A4 = null;
				
				Debug.println 
					( "RealizedTradesObj: " +
					  "Account Unmatch Complete!"
					);
				
				// CHECK If Thread Alive Before Attempting To Join!
				if 
					(	unMtchObjThr_T1 != null
						&& unMtchObjThr_T1.isAlive() == true 
					)
				{
					unMtchObjThr_T1.join();
					
				} // End Outter If
				
				unMtchObjThr_T1 = null;
				
				// CHECK If Thread Alive Before Attempting To Join!
				if 
					(	unMtchObjThr_T2 != null
						&& unMtchObjThr_T2.isAlive() == true 
					)
				{
					unMtchObjThr_T2.join();
					
				} // End Outter If
				
				unMtchObjThr_T2 = null;
				
				// CHECK If Thread Alive Before Attempting To Join!
				if 
					(	unMtchObjThr_T3 != null
						&& unMtchObjThr_T3.isAlive() == true 
					)
				{
					unMtchObjThr_T3.join();
					
				} // End Outter If
				
				unMtchObjThr_T3 = null;
				
				// CHECK If Thread Alive Before Attempting To Join!
				if 
					(	unMtchObjThr_T4 != null
						&& unMtchObjThr_T4.isAlive() == true 
					)
				{
					unMtchObjThr_T4.join();
					
				} // End Outter If
				
				unMtchObjThr_T4 = null;
				
				Debug.println ( "RealizedTradesObj:" +
								"Trader UnMatch Complete!" );
				
			} // Try
			
			catch ( Exception exc ) 
			{
				System.err.println ( "RealizedTradesObj:UnMatchThr(): " +
									 "Exception = " + exc.toString() );
				
				// An exception here, for example an interrupted join, is recorded through A1 so
				// the aggregate below turns it into a failure.
				setUnMatchResult_A1 ( PROCESSING_FAILURE );
				
			} // Catch...
			
			// Release resources here and NOT
			// inside finalize...
			finally
			{
				// A worker is still alive at this point only if an exception cut the joins short.
				// It gets an interrupt but is not joined, so it may still write its result after
				// this aggregate has been taken.
				if 
					(	unMtchObjThr_A1 != null
						&& unMtchObjThr_A1.isAlive() == true 
					)
				{
					unMtchObjThr_A1.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_A1 = null;
				
				sbUnMtch_A1.setLength(0);
				
				if 
					(	unMtchObjThr_A2 != null
						&& unMtchObjThr_A2.isAlive() == true 
					)
				{
					unMtchObjThr_A2.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_A2 = null;
				
				sbUnMtch_A2.setLength(0);
				
				if 
					(	unMtchObjThr_A3 != null
						&& unMtchObjThr_A3.isAlive() == true 
					)
				{
					unMtchObjThr_A3.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_A3 = null;
				
				sbUnMtch_A3.setLength(0);
				
				if 
					(	unMtchObjThr_A4 != null
						&& unMtchObjThr_A4.isAlive() == true 
					)
				{
					unMtchObjThr_A4.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_A4 = null;
				
				sbUnMtch_A4.setLength(0);
				
				if 
					(	unMtchObjThr_T1 != null
						&& unMtchObjThr_T1.isAlive() == true 
					)
				{
					unMtchObjThr_T1.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_T1 = null;
				
				sbUnMtch_T1.setLength(0);
				
				if 
					(	unMtchObjThr_T2 != null
						&& unMtchObjThr_T2.isAlive() == true 
					)
				{
					unMtchObjThr_T2.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_T2 = null;
				
				sbUnMtch_T2.setLength(0);
				
				if 
					(	unMtchObjThr_T3 != null
						&& unMtchObjThr_T3.isAlive() == true 
					)
				{
					unMtchObjThr_T3.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_T3 = null;
				
				sbUnMtch_T3.setLength(0);
				
				if 
					(	unMtchObjThr_T4 != null
						&& unMtchObjThr_T4.isAlive() == true 
					)
				{
					unMtchObjThr_T4.interrupt();
					
				} // End Outter If 
				
				unMtchObjThr_T4 = null;
				
				sbUnMtch_T4.setLength(0);
				
				// The IN strings are dropped here; the next run rebuilds them from the buffers.
				unMtchAcct1 = null;
				unMtchAcct2 = null;
				unMtchAcct3 = null;
				unMtchAcct4 = null;
				
				unMtchTrader1 = null;
				unMtchTrader2 = null;
				unMtchTrader3 = null;
				unMtchTrader4 = null;
				
				// if any of the processes failed
				// then set failed state to parent...
				// else set successfull state to parent...
				if 
					(	unMatchResult_A1 < RESET_PROCESS_RESULT
						|| unMatchResult_A2 < RESET_PROCESS_RESULT
						|| unMatchResult_A3 < RESET_PROCESS_RESULT
						|| unMatchResult_A4 < RESET_PROCESS_RESULT
						|| unMatchResult_T1 < RESET_PROCESS_RESULT
						|| unMatchResult_T2 < RESET_PROCESS_RESULT
						|| unMatchResult_T3 < RESET_PROCESS_RESULT
						|| unMatchResult_T4 < RESET_PROCESS_RESULT
					)	
				{
					// set child failed flag
					unMatchResult = PROCESSING_FAILURE;
					
				}
				else
				{
					// Reached only when no sub-result is negative. A 0 (worker not created, or not
					// yet reported) counts as success here, just like a 1.
					unMatchResult = PROCESSING_SUCCESS;
						
				} // if else...
				
				Debug.println 
					( "UnMatchThread(): " +
					  "UnMatch Result = ",
					  unMatchResult
					);
				
			} // Finally
				
		} // End run()
		
	} // End UnMatchThread()
	
	// ************************************************************
	// ************************************************************
	// UnMatch Cleanup Methods
	// ************************************************************
	// ************************************************************
	
	/**	@Return 1 Delete Successful
	 * 	@Return -1 Delete Failed
	 */
	private final short unMatchCleanup()
	{	
		Statement stmt = null;
		
		short retCode = RESET_PROCESS_RESULT;
		
		// Order matters. GeneralLedger and RealizedTrade rows are found through the 'RTGL' markers
		// in RlzdDelRecTmp, so those markers are deleted last. OpenTrade rows are deleted before
		// they are re-inserted from OpenTradeTmp, so each key appears once. The first failing
		// statement skips all later ones and returns -1.
		try
		{
			// open conn
			stmt = procDbIF.openConnection();
			
			// build acct list
			String acctIN = buildAcctINclause();
			
			// delete all RTGL records...
			String delOld_GL_Sql =
				"DELETE GL  " +
				"FROM  RlzdDelRecTmp D1, " +
				" GeneralLedger GL " +
				"WHERE " +
				" D1.TradeNum = GL.TradeNum " +
				" AND D1.TradeNum2 = GL.TradeNum2 " +
				" AND D1.TradeAcctNumID " + acctIN +
				"  AND D1.TradeAcctNumID = GL.TradeAcctNumID " + 
				" AND GL.isRecHidden = 0 " +
				" AND D1.TableTag = 'RTGL';";
					
			// Update counts are not checked, so zero affected rows is not an error.
			int ret = procDbIF.executeSQLUpdate ( stmt, delOld_GL_Sql );
			delOld_GL_Sql = null;
			
			// delete all RTRlzd records...
			String delOld_RT_Sql =
				"DELETE RT  " +
				"FROM  RlzdDelRecTmp D1, " +
				" RealizedTrade RT " +
				"WHERE " +
				" D1.TradeNum = RT.BuyTradeNum " +
				" AND D1.TradeNum2 = RT.SellTradeNum " +
				" AND D1.TradeAcctNumID " + acctIN +
				"  AND D1.TradeAcctNumID = RT.TradeAcctNumID " + 
				" AND D1.TableTag = 'RTGL';";
					
			ret = procDbIF.executeSQLUpdate ( stmt, delOld_RT_Sql );
			delOld_RT_Sql = null;
			
			// delete all OpenTrade records found in OpenTradeTmp where source
			// = 'RT'. These are the records that this process touched...
			
			String delOld_OT_Sql = null;
			
			delOld_OT_Sql =
				"DELETE OT1  " +
				"FROM  OpenTradeTmp OPT1, " +
				" OpenTrade OT1 " +
				"WHERE " +
				"OPT1.RecKey1 = OT1.RecKey1 " +
				"AND OPT1.RecKey2 = OT1.RecKey2 " +
				"AND OPT1.TradeNum = OT1.TradeNum " +
				"AND OPT1.TradeAcctNumID = OT1.TradeAcctNumID " +
				"AND OPT1.Source = 'RT';";
				
			ret = procDbIF.executeSQLUpdate ( stmt, delOld_OT_Sql );
			
			// now insert all restored RT OT records...
			String insOpenTradeSql =
				"INSERT INTO OpenTrade " +
				"(  " +
				"RecKey1, " +
				"RecKey2, " +
				"Source, " +
				"TradeNum, " +
				"TradeAcctNumID,  " +
				"OpenQty, " +
				"IsComComputed, " +
				"IsUpdateAble, " +
				"IsLocked " +
				") " +
				"SELECT " +
				" OPT1.RecKey1," +
				" OPT1.RecKey2," +
				" OPT1.Source, " +
				" OPT1.TradeNum," +
				" OPT1.TradeAcctNumID," +
				" OPT1.OpenQty, " +
				" OPT1.IsComComputed," +
				" OPT1.IsUpdateAble," +
				" OPT1.IsLocked" +
				" FROM OpenTradeTmp OPT1" + 
				" WHERE " +
				"  OPT1.Source = 'RT' " +
				" AND OPT1.TradeAcctNumID " + acctIN +
				"  AND OPT1.isRecHidden = 0;";
			
			// New Rec Insert Replaces Old Recs
			ret = procDbIF.executeSQLUpdate ( stmt, insOpenTradeSql );
			
			// delete the OpenTradeTmp records of the accts...
			String delOpenTradeTmpSql =
			" DELETE OPT1 " + 
			"FROM OpenTradeTmp OPT1 " +
			"WHERE " +
			" OPT1.TradeAcctNumID " + acctIN + ";";
			// OpenTradeTmp is emptied for these accounts so the match phase starts from its own
			// fresh copy.
			ret = 
				procDbIF.executeSQLUpdate 
					( stmt, delOpenTradeTmpSql );	
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1  " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'UMOT';";
			
			// Markers are removed by recKey1 and tag only, so this run's markers for every account
			// go at once.
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			delTmpRecSql = null;
			
			delTmpRecSql =
				"DELETE D1" + 
				" FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'RTGL';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			delTmpRecSql = null;
			
			// release resources
			acctIN = null;
			
			retCode = PROCESSING_SUCCESS;
				
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "RealizedTradeObj:UnMatchCleanup(): " +
								 "Exception = " + exc.toString() );
			
								 
			retCode = PROCESSING_FAILURE;								 
			
		} // End catch
		
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try
			
			catch ( Exception exc )
			{
				// DO NOTHING...
			}
			
			stmt = null;
			
		} // End If...
		
		return retCode;
		
	} // End unMatchCleanup()
	
	/**	@Return 1 Delete Successful
	 * 	@Return -1 Delete Failed
	 */
	private final short unMatchTraderCleanup()
	{	
		Statement stmt = null;
		
		short retCode = RESET_PROCESS_RESULT;
		
		// Trader twin of unMatchCleanup, using the 'TRGL' and 'UMTO' markers and the TraderOpen
		// tables, with the same ordering rules.
		try
		{
			// open conn
			stmt = procDbIF.openConnection();
			
			// build trader list
			String traderIN = buildTraderINclause();
			
			// delete all TRGL records...
			String delOld_GL_Sql =
				"DELETE GL  " +
				"FROM  RlzdDelRecTmp D1, " +
				" GeneralLedger GL " +
				"WHERE " +
				" D1.TradeNum = GL.TradeNum " +
				" AND D1.TradeNum2 = GL.TradeNum2 " +
				" AND D1.TraderIdentID " + traderIN +
				"  AND D1.TraderIdentID = GL.TraderIdentID " + 
				" AND GL.isRecHidden = 0 " +
				" AND D1.TableTag = 'TRGL';";
					
			int ret = procDbIF.executeSQLUpdate ( stmt, delOld_GL_Sql );
			delOld_GL_Sql = null;
			
			// delete all TraderRealized records...
			String delOld_TR_Sql =
				"DELETE TR  " +
				"FROM  RlzdDelRecTmp D1, " +
				" TraderRealized TR " +
				"WHERE " +
				" D1.TradeNum = TR.BuyTradeNum " +
				" AND D1.TradeNum2 = TR.SellTradeNum " +
				" AND D1.TraderIdentID " + traderIN +
				"  AND D1.TraderIdentID = TR.TraderIdentID " + 
				" AND D1.TableTag = 'TRGL';";
					
			ret = procDbIF.executeSQLUpdate ( stmt, delOld_TR_Sql );
			delOld_TR_Sql = null;
			
			// delete all TraderOpen records found in TraderOpenTmp where source
			// = 'RT'. These are the records that this process touched...
			
			String delOld_TO_Sql = null;
			
			delOld_TO_Sql =
				"DELETE TO1  " +
				"FROM  TraderOpenTmp TOP1, " +
				" TraderOpen TO1 " +
				"WHERE " +
				"TOP1.RecKey1 = TO1.RecKey1 " +
				"AND TOP1.RecKey2 = TO1.RecKey2 " +
				"AND TOP1.TradeNum = TO1.TradeNum " +
				"AND TOP1.TraderIdentID = TO1.TraderIdentID " + 
				"AND TOP1.Source = 'RT';";
				
			ret = procDbIF.executeSQLUpdate ( stmt, delOld_TO_Sql );
			
			// now insert all restored RT TO records...
			String insTraderOpenSql =
				"INSERT INTO TraderOpen " +
				"(  " +
				"RecKey1, " +
				"RecKey2, " +
				"Source, " +
				"TradeNum, " +
				"TraderIdentID,  " +
				"OpenQty, " +
				"IsComComputed, " +
				"IsUpdateAble, " +
				"IsLocked " +
				") " +
				"SELECT " +
				" TOP1.RecKey1," +
				" TOP1.RecKey2," +
				" TOP1.Source, " +
				" TOP1.TradeNum," +
				" TOP1.TraderIdentID," +
				" TOP1.OpenQty, " +
				" TOP1.IsComComputed," +
				" TOP1.IsUpdateAble," +
				" TOP1.IsLocked" +
				" FROM TraderOpenTmp TOP1" +
				" WHERE " +
				"  TOP1.Source = 'RT' " +
				" AND TOP1.TraderIdentID " + traderIN +
				"  AND TOP1.isRecHidden = 0;";
			
			// New Rec Insert Replaces Old Recs
			ret = procDbIF.executeSQLUpdate ( stmt, insTraderOpenSql );
			
			// delete the TraderOpenTmp records of the traders...
			String delTraderOpenTmpSql =
			" DELETE TOP1 " + 
			"FROM TraderOpenTmp TOP1 " +
			"WHERE " +
			" TOP1.TraderIdentID " + traderIN + ";";
			ret = 
				procDbIF.executeSQLUpdate 
					( stmt, delTraderOpenTmpSql );	
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1 " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'UMTO';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			delTmpRecSql = null;
			
			delTmpRecSql =
				"DELETE D1 " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'TRGL';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			delTmpRecSql = null;
			
			// release resources
			traderIN = null;
			
			retCode = PROCESSING_SUCCESS;
				
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "unMatchTraderCleanup(): " +
								 "Exception = " + exc.toString() );
								 
			retCode = PROCESSING_FAILURE;							 
			
		} // End catch
		
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try
			
			catch ( Exception exc )
			{
				// DO NOTHING...
			}
			
			stmt = null;
			
		} // End If...
		
		return retCode;
		
	} // End unMatchTraderCleanup()
	
	private final void unMatchErrorCleanup()
	{			
		Statement stmt = null;
		
		// After a failed UnMatch, removes this run's hidden OpenTrade rows and its 'UMOT' and
		// 'RTGL' markers. Errors are only printed, and the copies in OpenTradeTmp are left in
		// place.
		try
		{
			stmt = procDbIF.openConnection();
			
			// delete the hidden OpenTrade records of this process...
			String delHidden_OT_Sql =
				"DELETE OT1" + 
				" FROM  OpenTrade OT1 " +
				"WHERE RecKey1 = " + recKey1 + " " +
				"AND OT1.isRecHidden = 1;";	
			
			int ret = procDbIF.executeSQLUpdate ( stmt, delHidden_OT_Sql );
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1 " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'UMOT';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			delTmpRecSql = null;
			
			delTmpRecSql =
				"DELETE D1 " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'RTGL';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "unMatchErrorCleanup(): " +
								 "Exception = " + exc.toString() );
			
		} // End catch
		
		// release conn
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try...
			
			catch ( Exception exc )
			{
				// Do nothing...
				
			} // Ignored catch
			
			stmt = null;
			
		} // End If NOT Null...
		
	} // End unMatchErrorCleanup()
	
	private final void unMatchErrorTraderCleanup()
	{			
		Statement stmt = null;
		
		// Trader twin of unMatchErrorCleanup for TraderOpen and the 'UMTO' and 'TRGL' markers.
		try
		{
			stmt = procDbIF.openConnection();
			
			// delete the hidden TraderOpen records of this process...
			String delHidden_TO_Sql =
				"DELETE TO1" + 
				" FROM  TraderOpen TO1 " +
				"WHERE RecKey1 = " + recKey1 + " " +
				"AND TO1.isRecHidden = 1;";	
			
			int ret = procDbIF.executeSQLUpdate ( stmt, delHidden_TO_Sql );
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1 " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'UMTO';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			delTmpRecSql = null;
			
			delTmpRecSql =
				"DELETE D1  " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'TRGL';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "unMatchErrorTraderCleanup(): " +
								 "Exception = " + exc.toString() );
			
		} // End catch
		
		// release conn
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try...
			
			catch ( Exception exc )
			{
				// Do nothing...
				
			} // Ignored catch
			
			stmt = null;
			
		} // End If NOT Null...
		
	} // End unMatchErrorTraderCleanup()
	
	/**
	 * Builds an unquoted IN list from aL_userAcctList. For example, ["10","11","12"] gives " IN
	 * (10, 11, 12)" and an empty list gives " IN ()". Entries go in as they stand, so they must
	 * already have passed validateIDList, and they must be Strings or the cast throws
	 * ClassCastException. The clause is rebuilt at lock, cleanup and unlock time from the same
	 * list, so the list must not change during a run or the unlock would cover other IDs than the
	 * lock.
	 */
	private final String buildAcctINclause()
	{
		// start with an empty str buff
		sbCleanupAcct.setLength(0);
		sbCleanupAcct.append ( " IN (" );
		
		// build the IN() clause...
		int len = aL_userAcctList.size();
		
		for ( int i = 0; i < len; i++ )
		{
			String tmpStr = (String)aL_userAcctList.get ( i );
			
			sbCleanupAcct.append ( tmpStr );
			
			if ( i + 1 != len ) sbCleanupAcct.append ( ", " );
			
		} // End For
		
		sbCleanupAcct.append ( ")" );
		
		// return the str buff as a str...
		return sbCleanupAcct.toString();
		
	} // End buildAcctINclause()
	
	/**
	 * Trader twin of buildAcctINclause, built in its own buffer: ["7","8"] gives " IN (7, 8)", and
	 * an empty list gives " IN ()". The same rules apply: entries are validated, cast to String
	 * and inserted unquoted, and the list must stay unchanged from locking to unlocking.
	 */
	private final String buildTraderINclause()
	{
		// start with an empty str buff
		sbCleanupTrader.setLength(0);
		sbCleanupTrader.append ( " IN (" );
		
		// build the IN() clause...
		int len = aL_userTraderList.size();
		
		for ( int i = 0; i < len; i++ )
		{
			String tmpStr = (String)aL_userTraderList.get ( i );
			
			sbCleanupTrader.append ( tmpStr );
			
			if ( i + 1 != len ) sbCleanupTrader.append ( ", " );
			
		} // End For
		
		sbCleanupTrader.append ( ")" );
		
		// return the str buff as a str...
		return sbCleanupTrader.toString();
		
	} // End buildTraderINclause()
	
	/**
	 * Shares sbCleanupAcct with buildAcctINclause, so calling one empties the buffer the other
	 * filled. Each returns a String copy, so an acctIN taken earlier keeps its value. Dates are
	 * quoted and escaped: ["d1", "O'X"] gives " IN ('d1', 'O''X')", and an empty date list gives "
	 * IN ()".
	 */
	private final String buildDateINclause()
	{
		// start with an empty str buff
		sbCleanupAcct.setLength(0);
		sbCleanupAcct.append ( " IN (" );
		
		// build the IN() clause...
		int len = aL_userDateList.size();
		
		for ( int i = 0; i < len; i++ )
		{
			String tmpStr = (String)aL_userDateList.get ( i );
			
			sbCleanupAcct.append ( "'" );
			
			sbCleanupAcct.append ( escapeSqlLiteral ( tmpStr ) );
			
			sbCleanupAcct.append ( "'" );
			
			if ( i + 1 != len ) sbCleanupAcct.append ( ", " );
			
		} // End For
		
		sbCleanupAcct.append ( ")" );
		
		// return the str buff as a str...
		return sbCleanupAcct.toString();
		
	} // End buildDateINclause()
	
	/** @Note:  Escapes a value placed inside a quoted SQL string literal.
	 */
	private static String escapeSqlLiteral ( String val )
	{
		// A null passes through unchanged; string concatenation then writes the text null between
		// the quotes.
		if ( val == null ) return null;
		
		// Backslashes are doubled and single quotes are doubled, so O'B\x becomes O''B\\x inside
		// the surrounding quotes.
		return val.replace ( "\\", "\\\\" ).replace ( "'", "''" );
		
	} // End escapeSqlLiteral()
	
	/** @Note:  Verifies that each ID in the list is a numeric value.
	 */
	private static void validateIDList ( ArrayList ids )
		throws Exception
	{
		// Accepts only an optional minus sign followed by digits, tested after trimming: " 42 "
		// and "-7" pass, while "4a", "" and null throw. Only the text form is tested, and the
		// entry itself is kept as it is (untrimmed, uncast). The IN builders later cast it to
		// String.
		for ( int i = 0; i < ids.size(); i++ )
		{
			Object id = ids.get ( i );
			
			if ( id == null || !id.toString().trim().matches ( "-?\\d+" ) )
			{
				throw new Exception ( "Invalid ID In Selection List: " + id );
			}
			
		} // End For
		
	} // End validateIDList()
	
	class MatchThread implements Runnable
	{
		private Thread CEAMatchThr = null;
		private Thread FIFOMatchThr = null;
		
		public MatchThread()
		{
			
		} // End Constructor
		
		public void run()
		{
			// Set Up CEA And FIFO Worker Threads...
			try
			{
				// The CEA runner starts only for account runs, so its results are reset here for
				// every run; a -1 left by an earlier run cannot fail a trader-only one.
				setCEAMatchResult_1 ( RESET_PROCESS_RESULT );
				setCEAMatchResult_2 ( RESET_PROCESS_RESULT );
				
				// CEA matching runs only when accounts are involved (types 1 and 3), while FIFO
				// runs for types 1, 2 and 3. With processType 0 no worker is created.
				if
					(	getProcessType() == 1
						|| getProcessType() == 3
					)
				{
					CEAMatchThr = new Thread ( new CEAMatchThread() );
						
				} // End If..
				
				if
					( getProcessType() == 2
					 || getProcessType() == 1
					 || getProcessType() == 3
					)
				{
					FIFOMatchThr = new Thread ( new FIFOMatchThread() );
					
				} // end if
				
				if ( CEAMatchThr != null ) 
				{
					CEAMatchThr.start();
				}
				// The currentThread() result is discarded, and yield is only a scheduling hint, so
				// the start order says nothing about which worker runs first.
				Thread.currentThread();
				Thread.yield();
				
				if ( FIFOMatchThr != null ) 
				{
					FIFOMatchThr.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				if 
					(	CEAMatchThr != null
						&& CEAMatchThr.isAlive() == true 
					)
				{
					CEAMatchThr.join();
					
				} // End Outter If
				
				CEAMatchThr = null;
				
				if 
					(	FIFOMatchThr != null
						&& FIFOMatchThr.isAlive() == true 
					)
				{
					FIFOMatchThr.join();
					
				} // End Outter If
				
				FIFOMatchThr = null;
					
			} // Try 
			
			catch ( Exception exc )
			{
				// DO NOTHING...
				
			} // Ignore catch
			
			finally 
			{
				// if any of the processes failed
				// then set failed state to parent...
				// else set successfull state to parent...
				if 
					(	CEAMatchResult_1 < RESET_PROCESS_RESULT
						|| CEAMatchResult_2 < RESET_PROCESS_RESULT
						|| FIFOMatchResult_A1 < RESET_PROCESS_RESULT
						|| FIFOMatchResult_A2 < RESET_PROCESS_RESULT
						|| FIFOMatchResult_T1 < RESET_PROCESS_RESULT
						|| FIFOMatchResult_T2 < RESET_PROCESS_RESULT
					)	
				{
					// set child failed flag
					matchResult = PROCESSING_FAILURE;
					
				}
				else
				{
					// Reached when none of CEA 1 to 2 or FIFO A1, A2, T1 and T2 is negative; a 0
					// counts as success.
					matchResult = PROCESSING_SUCCESS;
						
				} // if else...
				
				Debug.println
					( "MatchThread(): " +
					  "Match Result = ", matchResult
					);
				 
				CEAMatchThr = null;
				FIFOMatchThr = null;
				
			} // Finally
			
		} // End run()
		
	} // End MatchThread()
	
	// ************************************************************
	// ************************************************************
	// Match Cleanup Methods
	// ************************************************************
	// ************************************************************
	
	/**	@Return 1 Delete Successful
	 * 	@Return -1 Delete Failed
	 */
	private final short MatchCleanup()
	{	
		Statement stmt = null;
		
		short retCode = RESET_PROCESS_RESULT;
		
		// Order: delete the OpenTrade rows marked 'MTOT', replace the OpenTrade rows from
		// OpenTradeTmp, and replace StaticOpen for the selected accounts and dates from
		// StaticOpenTmp with Source 'RT'. Only then are this run's GeneralLedger and RealizedTrade
		// rows unhidden, so match output becomes visible after the replacements. The tmp tables
		// are cleared last.
		try
		{
			// open conn
			stmt = procDbIF.openConnection();
			
			// build acct list
			String acctIN = buildAcctINclause();
			// acctIN must be taken before dateIN because both are built in sbCleanupAcct; the
			// String copies keep both values apart after the second call.
			String dateIN = buildDateINclause();
			
			// delete the OpenTrade records tagged 'MTOT' in RlzdDelRecTmp...
			String delOld_OT_Sql =
				"DELETE OT1  " +
				"FROM  RlzdDelRecTmp D1, " +
				" OpenTrade OT1 " +
				"WHERE D1.TradeNum = OT1.TradeNum " +
				"AND D1.TradeAcctNumID " + acctIN +
				" AND D1.TradeAcctNumID = OT1.TradeAcctNumID " + 
				"AND D1.TableTag = 'MTOT';";
				
			int ret = procDbIF.executeSQLUpdate ( stmt, delOld_OT_Sql );
			delOld_OT_Sql = null;
			
			// delete the OpenTrade records found in OpenTradeTmp...
			delOld_OT_Sql =
				"DELETE OT1  " +
				"FROM  OpenTradeTmp OPT1, " +
				" OpenTrade OT1 " +
				"WHERE " +
				"OPT1.RecKey1 = OT1.RecKey1 " +
				"AND OPT1.RecKey2 = OT1.RecKey2 " +
				"AND OPT1.TradeAcctNumID = OT1.TradeAcctNumID " +
				"AND OPT1.TradeAcctNumID " + acctIN +
				" AND OPT1.TradeNum = OT1.TradeNum " +
				"AND OPT1.Source = 'RT' " +
				"AND OPT1.IsRecHidden = 0;";
				
			ret = procDbIF.executeSQLUpdate ( stmt, delOld_OT_Sql );
			
			// now insert all restored records from the Tmp table...
			String insOpenTradeSql =
				"INSERT INTO OpenTrade " +
				"(  " +
				"RecKey1, " +
				"RecKey2, " +
				"Source, " +
				"TradeNum, " +
				"TradeAcctNumID,  " +
				"OpenQty, " +
				"IsComComputed, " +
				"IsUpdateAble, " +
				"IsLocked, " +
				"IsRecHidden " +
				") " +
				"SELECT " +
				" OPT1.RecKey1," +
				" OPT1.RecKey2," +
				" OPT1.Source, " +
				" OPT1.TradeNum," +
				" OPT1.TradeAcctNumID," +
				" OPT1.OpenQty, " +
				" OPT1.IsComComputed," +
				" OPT1.IsUpdateAble," +
				" OPT1.IsLocked," +
				" 0" +
				" FROM OpenTradeTmp OPT1" + 
				" WHERE " +
				"  OPT1.TradeAcctNumID " + acctIN +
				"  AND OPT1.Source = 'RT' " +
				" AND OPT1.isRecHidden = 0;";
			
			// New Rec Insert Replaces Old Recs
			ret = procDbIF.executeSQLUpdate ( stmt, insOpenTradeSql );
			
			// Delete before insert, so rerunning for the same accounts and dates replaces
			// StaticOpen rows instead of adding to them; DISTINCT drops identical StaticOpenTmp
			// rows.
			String delStaticOpenSql =
				" DELETE SO1 " + 
				"FROM StaticOpen SO1 " +
				"WHERE " +
				" SO1.TradeAcctNumID " + acctIN + 
				"  AND SO1.ProcDate " + dateIN + ";";
			ret = 
				procDbIF.executeSQLUpdate ( stmt, delStaticOpenSql );	
			
			String insStaticOpenSql =
				"INSERT INTO StaticOpen " +
				"(  " +
				"RecKey1, " +
				"RecKey2, " +
				"Source, " +
				"ProcDate, " +
				"TradeNum, " +
				"TradeAcctNumID,  " +
				"OpenQty, " +
				"IsComComputed, " +
				"IsUpdateAble, " +
				"IsLocked " +
				") " +
				"SELECT DISTINCT " +
				" SOT.RecKey1," +
				" SOT.RecKey2," +
				" 'RT'," +
				" SOT.ProcDate, " +
				" SOT.TradeNum," +
				" SOT.TradeAcctNumID," +
				" SOT.OpenQty, " +
				" SOT.IsComComputed," +
				" SOT.IsUpdateAble," +
				" SOT.IsLocked" +
				" FROM StaticOpenTmp SOT" + 
				" WHERE " + 
				" SOT.TradeAcctNumID " + acctIN + 
				" AND SOT.ProcDate " + dateIN + ";";
				
			ret = procDbIF.executeSQLUpdate ( stmt, insStaticOpenSql );
			
			// must update rec hidden flag in report tables!
			String updGLhideFlgSql =
				"UPDATE GeneralLedger set isRecHidden = 0 " +
				"WHERE RecKey1 = " + recKey1 + " " +
				"AND isRecHidden = 1;";
			
			// Keyed only by recKey1, so every hidden GeneralLedger row of this run is shown,
			// whatever the account. MatchTraderCleanup runs the same update, and for processType 3
			// the second pass finds nothing left to change.
			ret = procDbIF.executeSQLUpdate ( stmt, updGLhideFlgSql );
			
			String updRThideFlgSql =
				"UPDATE RealizedTrade set isRecHidden = 0 " +
				"WHERE RecKey1 = " + recKey1 + " " +
				"AND isRecHidden = 1;";
			
			ret = procDbIF.executeSQLUpdate ( stmt, updRThideFlgSql );
			
			// delete the StaticOpenTmp table content...
			String delStaticOpenTmpSql =
			" DELETE SOT FROM StaticOpenTmp SOT " +
			"WHERE " + 
			" SOT.TradeAcctNumID " + acctIN + 
			"  AND SOT.ProcDate " + dateIN + ";";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delStaticOpenTmpSql );
			
			// delete the OpenTradeTmp records of the accts...
			String delOpenTradeTmpSql =
			" DELETE OPT1 FROM OpenTradeTmp OPT1 " +
			"WHERE " +
			" OPT1.TradeAcctNumID " + acctIN + ";";
				
			ret = 
				procDbIF.executeSQLUpdate 
					( stmt, delOpenTradeTmpSql );	
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1" + 
				" FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'MTOT';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			
			// release resources
			dateIN = null;
			acctIN = null;
			
			retCode = PROCESSING_SUCCESS;
				
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "MatchCleanup(): " +
								 "Exception = " + exc.toString() );
								
			retCode = PROCESSING_FAILURE;								
			
		} // End catch
		
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try
			
			catch ( Exception exc )
			{
				// DO NOTHING...
			}
			
			stmt = null;
			
		} // End If...
		
		return retCode;
		
	} // End MatchCleanup()
	
	/**	@Return 1 Delete Successful
	 * 	@Return -1 Delete Failed
	 */
	private final short MatchTraderCleanup()
	{	
		Statement stmt = null;
		
		short retCode = RESET_PROCESS_RESULT;
		
		// Trader twin of MatchCleanup, using 'MTTO' markers and the TraderOpen, StaticTraderOpen
		// and TraderRealized tables; traderIN is built in its own buffer, separate from dateIN.
		try
		{
			// open conn
			stmt = procDbIF.openConnection();
			
			// build trader list
			String traderIN = buildTraderINclause();
			String dateIN = buildDateINclause();
			
			// delete the TraderOpen records tagged 'MTTO' in RlzdDelRecTmp...
			String delOld_TO_Sql =
				"DELETE TO1 " +
				"FROM  RlzdDelRecTmp D1, " +
				" TraderOpen TO1 " +
				"WHERE D1.TradeNum = TO1.TradeNum " +
				"AND D1.TraderIdentID " + traderIN +
				" AND D1.TraderIdentID = TO1.TraderIdentID " + 
				"AND D1.TableTag = 'MTTO';";
				
			int ret = procDbIF.executeSQLUpdate ( stmt, delOld_TO_Sql );
			delOld_TO_Sql = null;
			
			// delete the TraderOpen records found in TraderOpenTmp...
			delOld_TO_Sql =
				"DELETE TO1 " +
				"FROM  TraderOpenTmp TOP1, " +
				" TraderOpen TO1 " +
				"WHERE " +
				"TOP1.RecKey1 = TO1.RecKey1 " +
				"AND TOP1.RecKey2 = TO1.RecKey2 " +
				"AND TOP1.TraderIdentID = TO1.TraderIdentID " +
				"AND TOP1.TraderIdentID " + traderIN +
				" AND TOP1.TradeNum = TO1.TradeNum " +
				"AND TOP1.Source = 'RT' " +
				"AND TOP1.IsRecHidden = 0;";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delOld_TO_Sql );
			
			// now insert all restored records from the Tmp table...
			String insTraderOpenSql =
				"INSERT INTO TraderOpen " +
				"(  " +
				"RecKey1, " +
				"RecKey2, " +
				"Source, " +
				"TradeNum, " +
				"TraderIdentID,  " +
				"OpenQty, " +
				"IsComComputed, " +
				"IsUpdateAble, " +
				"IsLocked, " +
				"IsRecHidden " +
				") " +
				"SELECT " +
				" TOP1.RecKey1," +
				" TOP1.RecKey2," +
				" TOP1.Source, " +
				" TOP1.TradeNum," +
				" TOP1.TraderIdentID," +
				" TOP1.OpenQty, " +
				" TOP1.IsComComputed," +
				" TOP1.IsUpdateAble," +
				" TOP1.IsLocked," +
				" 0" +
				" FROM TraderOpenTmp TOP1" + 
				" WHERE " +
				"  TOP1.TraderIdentID " + traderIN +
				"  AND TOP1.Source = 'RT' " +
				" AND TOP1.isRecHidden = 0;";
			
			// New Rec Insert Replaces Old Recs
			ret = procDbIF.executeSQLUpdate ( stmt, insTraderOpenSql );
			
			String delStaticTraderOpenSql =
				" DELETE STO FROM StaticTraderOpen STO " + 
				"WHERE " +
				" STO.TraderIdentID " + traderIN + 
				"  AND STO.ProcDate " + dateIN + ";";
			ret = 
				procDbIF.executeSQLUpdate ( stmt, delStaticTraderOpenSql );	
			
			String insStaticTraderOpenSql =
				"INSERT INTO StaticTraderOpen " +
				"(  " +
				"RecKey1, " +
				"RecKey2, " +
				"Source, " +
				"ProcDate, " +
				"TradeNum, " +
				"TraderIdentID,  " +
				"OpenQty, " +
				"IsComComputed, " +
				"IsUpdateAble, " +
				"IsLocked " +
				") " +
				"SELECT DISTINCT " +
				" STOT.RecKey1," +
				" STOT.RecKey2," +
				" 'RT'," +
				" STOT.ProcDate, " +
				" STOT.TradeNum," +
				" STOT.TraderIdentID," +
				" STOT.OpenQty, " +
				" STOT.IsComComputed," +
				" STOT.IsUpdateAble," +
				" STOT.IsLocked" +
				" FROM StaticTraderOpenTmp STOT" + 
				" WHERE " + 
				" STOT.TraderIdentID " + traderIN + 
				" AND STOT.ProcDate " + dateIN + ";";
				
			ret = procDbIF.executeSQLUpdate ( stmt, insStaticTraderOpenSql );
			
			// must update rec hidden flag in report tables!
			String updGLhideFlgSql =
				"UPDATE GeneralLedger set isRecHidden = 0 " +
				"WHERE RecKey1 = " + recKey1 + " " +
				"AND isRecHidden = 1;";
			
			ret = procDbIF.executeSQLUpdate ( stmt, updGLhideFlgSql );
			
			String updRThideFlgSql =
				"UPDATE TraderRealized set isRecHidden = 0 " +
				"WHERE RecKey1 = " + recKey1 + " " +
				"AND isRecHidden = 1;";
			
			ret = procDbIF.executeSQLUpdate ( stmt, updRThideFlgSql );
			
			// delete the StaticTraderOpenTmp table content...
			String delStaticTraderOpenTmpSql =
			" DELETE STOT FROM StaticTraderOpenTmp STOT " +
			"WHERE " + 
			" STOT.TraderIdentID " + traderIN + 
			"  AND STOT.ProcDate " + dateIN + ";";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delStaticTraderOpenTmpSql );
			
			// delete the TraderOpenTmp records of the traders...
			String delTraderOpenTmpSql =
			" DELETE TOP1 FROM TraderOpenTmp TOP1 " +
			"WHERE " +
			" TOP1.TraderIdentID " + traderIN + ";";
				
			ret = 
				procDbIF.executeSQLUpdate 
					( stmt, delTraderOpenTmpSql );	
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1 " +
				"FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'MTTO';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			
			// release resources
			dateIN = null;
			traderIN = null;
			
			retCode = PROCESSING_SUCCESS;
				
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "MatchTraderCleanup(): " +
								 "Exception = " + exc.toString() );
								
			retCode = PROCESSING_FAILURE;								
			
		} // End catch
		
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try
			
			catch ( Exception exc )
			{
				// DO NOTHING...
			}
			
			stmt = null;
			
		} // End If...
		
		return retCode;
		
	} // End MatchTraderCleanup()
	
	private final void MatchErrorCleanup()
	{			
		Statement stmt = null;
		
		// After a failed match, removes this run's hidden results and the account tmp rows, so
		// nothing from the failed match is unhidden later. Errors are only printed.
		try
		{
			stmt = procDbIF.openConnection();
			
			// delete the hidden GL & RealizedTrade records... The GL rows are joined LEFT, so
			// the hidden RealizedTrade rows go even when the match failed before it wrote a GL row.
			String delHidden_GL_RT_OT_Sql =
				"DELETE GL, RT " +
				"FROM  RealizedTrade RT " +
				" LEFT JOIN GeneralLedger GL ON GL.RecKey1 = RT.RecKey1 AND GL.isRecHidden = 1, " +
				" OpenTrade OT " +
				"WHERE RT.RecKey1 = " + recKey1 + " " +
				"AND OT.RecKey1 = " + recKey1 + " " +
				"AND RT.isRecHidden = 1;";	
			
			int ret = procDbIF.executeSQLUpdate ( stmt, delHidden_GL_RT_OT_Sql );
			
			String acctIN = buildAcctINclause();
			String dateIN = buildDateINclause();
			
			// delete the StaticOpenTmp table content...
			String delStaticOpenTmpSql =
			" DELETE SOT FROM StaticOpenTmp SOT " +
			"WHERE " +
			" SOT.TradeAcctNumID " + acctIN + 
			"  AND SOT.ProcDate " + dateIN + ";";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delStaticOpenTmpSql );
			
			// delete the OpenTradeTmp records of the accts...
			String delOpenTradeTmpSql =
			" DELETE OPT1 FROM OpenTradeTmp OPT1 " +
			"WHERE " +
			" OPT1.TradeAcctNumID " + acctIN + ";";
				
			ret = 
				procDbIF.executeSQLUpdate 
					( stmt, delOpenTradeTmpSql );	
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1" + 
				" FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'MTOT';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			
			dateIN = null;
			acctIN = null;
			
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "MatchErrorCleanup(): " +
								 "Exception = " + exc.toString() );
			
		} // End catch
		
		// release conn
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try...
			
			catch ( Exception exc )
			{
				// Do nothing...
				
			} // Ignored catch
			
			stmt = null;
			
		} // End If NOT Null...
		
	} // End MatchErrorCleanup()
	
	private final void MatchErrorTraderCleanup()
	{			
		Statement stmt = null;
		
		try
		{
			stmt = procDbIF.openConnection();
			
			// delete the hidden GL & TraderRealized records... The GL rows are joined LEFT, as
			// for the accounts.
			String delHidden_GL_TR_TO_Sql =
				"DELETE GL, TR " +
				"FROM  TraderRealized TR " +
				" LEFT JOIN GeneralLedger GL ON GL.RecKey1 = TR.RecKey1 AND GL.isRecHidden = 1, " +
				" TraderOpen TO1 " +
				"WHERE TR.RecKey1 = " + recKey1 + " " +
				"AND TO1.RecKey1 = " + recKey1 + " " +
				"AND TR.isRecHidden = 1;";	
			
			int ret = procDbIF.executeSQLUpdate ( stmt, delHidden_GL_TR_TO_Sql );
			
			String traderIN = buildTraderINclause();
			String dateIN = buildDateINclause();
			
			// delete the StaticTraderOpenTmp table content...
			String delStaticTraderOpenTmpSql =
			" DELETE STOT FROM StaticTraderOpenTmp STOT " +
			"WHERE " +
			" STOT.TraderIdentID " + traderIN + 
			"  AND STOT.ProcDate " + dateIN + ";";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delStaticTraderOpenTmpSql );
			
			// delete the TraderOpenTmp records of the traders...
			String delTraderOpenTmpSql =
			" DELETE TOP1 FROM TraderOpenTmp TOP1 " +
			"WHERE " +
			" TOP1.TraderIdentID " + traderIN + ";";
				
			ret = 
				procDbIF.executeSQLUpdate 
					( stmt, delTraderOpenTmpSql );	
			
			// delete recs from RlzdDelRecTmp...
			String delTmpRecSql =
				"DELETE D1" + 
				" FROM  RlzdDelRecTmp D1 " +
				"WHERE " +
				"D1.RecKey1 = " + recKey1 +
				" AND D1.TableTag = 'MTTO';";
			
			ret = procDbIF.executeSQLUpdate ( stmt, delTmpRecSql );
			
			
		} // End Try
		
		catch ( Exception exc ) 
		{
			System.err.println ( "MatchErrorTraderCleanup(): " +
								 "Exception = " + exc.toString() );
			
		} // End catch
		
		// release conn
		if ( stmt != null )
		{
			try
			{
				procDbIF.closeStatement ( stmt );
				
			} // End Try...
			
			catch ( Exception exc )
			{
				// Do nothing...
				
			} // Ignored catch
			
			stmt = null;
			
		} // End If NOT Null...
		
	} // End MatchErrorTraderCleanup()
	
	class CEAMatchThread implements Runnable
	{	
		private Thread ceaObjThr1 = null; 
		private Thread ceaObjThr2 = null;
		
		public CEAMatchThread()
		{
			
		} // End Constructor
		
		public void run()
		{
			try
			{
				setCEAMatchResult_1 ( RESET_PROCESS_RESULT );
				setCEAMatchResult_2 ( RESET_PROCESS_RESULT );
				
				// Alternates the accounts over two buffers: 10, 11, 12 give sbCEA1 "10, 12" and
				// sbCEA2 "11", which become "IN ( 10, 12 ) " and "IN ( 11 ) ". Both buffers must
				// be empty on entry, and they are emptied at the end of every run.
				int size = aL_userAcctList.size();
				int i = 0;
				
				// Distribute the accts over the worker buffers
				while ( i < size )
				{
					if ( sbCEA1.length() != 0 ) sbCEA1.append(", ");
					String acctNo = (String)aL_userAcctList.get ( i++ );
					sbCEA1.append ( acctNo );
					if ( i >= size ) break;
					
					if ( sbCEA2.length() != 0 ) sbCEA2.append(", ");
					String acctNo1 = (String)aL_userAcctList.get ( i++ );
					sbCEA2.append ( acctNo1 );
				}
				
				if ( sbCEA1.length() > 0 )
				{
					ceaAcct1 = "IN ( " + sbCEA1.toString() + " ) ";
					ceaObjThr1 = new Thread ( new CEAMatchObj ( rtParent, recKey1, uIF, procDbIF, 1, ceaAcct1, defAssetAcct) );
					
				} // End If Chld 1 Valid
				
				if ( sbCEA2.length() > 0 )
				{
					ceaAcct2 = "IN ( " + sbCEA2.toString() + " ) ";
					ceaObjThr2 = new Thread ( new CEAMatchObj ( rtParent, recKey1, uIF, procDbIF, 2, ceaAcct2, defAssetAcct) );
					
				} // End If Chld 2 Valid
				
				// Start em up
				if ( ceaObjThr1 != null ) 
				{
					ceaObjThr1.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				if ( ceaObjThr2 != null ) 
				{
					ceaObjThr2.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				if 
					(	ceaObjThr1 != null
						&& ceaObjThr1.isAlive() == true 
					)
				{
					ceaObjThr1.join();
					
				} // End Outter If
				
				ceaObjThr1 = null;
				
				if 
					(	ceaObjThr2 != null
						&& ceaObjThr2.isAlive() == true 
					)
				{
					ceaObjThr2.join();
					
				} // End Outter If
				
				ceaObjThr2 = null;
					
			} // Try 
			
			catch ( Exception exc )
			{
				System.err.println 
					( "CEAMatchThr(): " +
					  "Exception = " + exc.toString() 
					);
					
				// A CEA failure is also written into FIFO_A1; either value alone makes MatchThread
				// report failure.
				setCEAMatchResult_1 ( PROCESSING_FAILURE );
				setFIFOMatchResult_A1 ( PROCESSING_FAILURE );
				
			} // catch
			
			// Release resources here and NOT
			// inside finalize...
			if 
				(	ceaObjThr1 != null
					&& ceaObjThr1.isAlive() == true 
				)
			{
				// This release code sits after the try and catch rather than in a finally, and it
				// runs on both paths because the catch does not rethrow.
				ceaObjThr1.interrupt();
				
			} // End Outter If 
			
			ceaObjThr1 = null;
			
			sbCEA1.setLength(0);
			
			if 
				(	ceaObjThr2 != null
					&& ceaObjThr2.isAlive() == true 
				)
			{
				ceaObjThr2.interrupt();
				
			} // End Outter If 
			
			ceaObjThr2 = null;
			
			sbCEA2.setLength(0);
			
		} // End run()
		
	} // End CEAMatchThread()
	
	class FIFOMatchThread implements Runnable
	{
		private Thread fifoObjThr_A1 = null; 
		private Thread fifoObjThr_A2 = null;
		private Thread fifoObjThr_T1 = null;
		private Thread fifoObjThr_T2 = null;
							
		public FIFOMatchThread()
		{
			
		} // End Constructor
		
		public void run()
		{
			try
			{
				setFIFOMatchResult_A1 ( RESET_PROCESS_RESULT );
				setFIFOMatchResult_A2 ( RESET_PROCESS_RESULT );
				setFIFOMatchResult_T1 ( RESET_PROCESS_RESULT );
				setFIFOMatchResult_T2 ( RESET_PROCESS_RESULT );
				
				// Accounts and traders each alternate over two buffers, as in CEA: traders 7, 8, 9
				// give T1 "7, 9" and T2 "8".
				if ( getProcessType() == 1 || getProcessType() == 3 )
				{
					int size = aL_userAcctList.size();
					int i = 0;
					
					// Distribute the accts over the worker buffers
					while ( i < size )
					{
						if ( sbFIFO_A1.length() != 0 ) sbFIFO_A1.append(", ");
						String acctNo = (String)aL_userAcctList.get ( i++ );
						sbFIFO_A1.append ( acctNo );
						if ( i >= size ) break;
						
						if ( sbFIFO_A2.length() != 0 ) sbFIFO_A2.append(", ");
						String acctNo1 = (String)aL_userAcctList.get ( i++ );
						sbFIFO_A2.append ( acctNo1 );
					}
					
					if ( sbFIFO_A1.length() > 0 )
					{
						fifoAcct1 = "IN ( " + sbFIFO_A1.toString() + " ) ";
						fifoObjThr_A1 = new Thread ( new FIFOMatchObj ( rtParent, recKey1, uIF, procDbIF, 1, fifoAcct1, defAssetAcct ) );
						
					} // End If Chld 1 Valid
					
					if ( sbFIFO_A2.length() > 0 )
					{
						fifoAcct2 = "IN ( " + sbFIFO_A2.toString() + " ) ";
						fifoObjThr_A2 = new Thread ( new FIFOMatchObj ( rtParent, recKey1, uIF, procDbIF, 2, fifoAcct2, defAssetAcct ) );
						
					} // End If Chld 2 Valid
					
				} // end if..
				
				if ( getProcessType() == 2 || getProcessType() == 3 )
				{
					int size = aL_userTraderList.size();
					int i = 0;
					
					// Distribute the traders over the worker buffers
					while ( i < size )
					{
						if ( sbFIFO_T1.length() != 0 ) sbFIFO_T1.append(", ");
						String traderID = (String)aL_userTraderList.get ( i++ );
						sbFIFO_T1.append ( traderID );
						if ( i >= size ) break;
						
						if ( sbFIFO_T2.length() != 0 ) sbFIFO_T2.append(", ");
						String traderID1 = (String)aL_userTraderList.get ( i++ );
						sbFIFO_T2.append ( traderID1 );
					}
					
					if ( sbFIFO_T1.length() > 0 )
					{
						fifoTrader1 = "IN ( " + sbFIFO_T1.toString() + " ) ";
						fifoObjThr_T1 = new Thread ( new FIFOTraderMatchObj ( rtParent, recKey1, uIF, procDbIF, 1, fifoTrader1, defAssetAcct ) );
						
					} // End If Chld 1 Valid
					
					if ( sbFIFO_T2.length() > 0 )
					{
						fifoTrader2 = "IN ( " + sbFIFO_T2.toString() + " ) ";
						fifoObjThr_T2 = new Thread ( new FIFOTraderMatchObj ( rtParent, recKey1, uIF, procDbIF, 2, fifoTrader2, defAssetAcct ) );
						
					} // End If Chld 2 Valid
					
				} // End if
				
				// Start em up
				if ( fifoObjThr_A1 != null ) 
				{
					fifoObjThr_A1.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				if ( fifoObjThr_A2 != null ) 
				{
					fifoObjThr_A2.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				if ( fifoObjThr_T1 != null ) 
				{
					fifoObjThr_T1.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				if ( fifoObjThr_T2 != null ) 
				{
					fifoObjThr_T2.start();
				}
				Thread.currentThread();
				Thread.yield();
				
				// Join all the threads...
				if 
					(	fifoObjThr_A1 != null
						&& fifoObjThr_A1.isAlive() == true 
					)
				{
					fifoObjThr_A1.join();
					
				} 
				
				if 
					(	fifoObjThr_A2 != null
						&& fifoObjThr_A2.isAlive() == true 
					)
				{
					fifoObjThr_A2.join();
					
				} 
				
				if 
					(	fifoObjThr_T1 != null
						&& fifoObjThr_T1.isAlive() == true 
					)
				{
					fifoObjThr_T1.join();
					
				} 
				
				if 
					(	fifoObjThr_T2 != null
						&& fifoObjThr_T2.isAlive() == true 
					)
				{
					fifoObjThr_T2.join();
					
				} 
				
				// References are dropped only after all four joins. The interrupt code below
				// reaches only workers still alive after an exception.
				fifoObjThr_A1 = null;
				fifoObjThr_A2 = null;
				fifoObjThr_T1 = null;
				fifoObjThr_T2 = null;
							
			} // Try 
			
			catch ( Exception exc )
			{
				System.err.println 
					( "FIFOMatchThr(): " +
					  "Exception = " + 
					  exc.toString() 
					);
					
				// The failure is recorded in CEA_1 and FIFO_A1, the same pair CEAMatchThread uses.
				setCEAMatchResult_1 ( PROCESSING_FAILURE );
				setFIFOMatchResult_A1 ( PROCESSING_FAILURE );
				
			} // catch
			
			// Release resources here and NOT
			// inside finalize...
			if 
				(	fifoObjThr_A1 != null
					&& fifoObjThr_A1.isAlive() == true 
				)
			{
				fifoObjThr_A1.interrupt();
				
			} // End Outter If 
			
			fifoObjThr_A1 = null;
			
			sbFIFO_A1.setLength(0);
			
			
			if 
				(	fifoObjThr_A2 != null
					&& fifoObjThr_A2.isAlive() == true 
				)
			{
				fifoObjThr_A2.interrupt();
				
			} // End Outter If 
			
			fifoObjThr_A2 = null;
			
			sbFIFO_A2.setLength(0);
			
			if 
				(	fifoObjThr_T1 != null
					&& fifoObjThr_T1.isAlive() == true 
				)
			{
				fifoObjThr_T1.interrupt();
				
			} // End Outter If 
			
			
			fifoObjThr_T1 = null;
			
			sbFIFO_T1.setLength(0);
			
			if
				(	fifoObjThr_T2 != null
					&& fifoObjThr_T2.isAlive() == true 
				)
			{
				fifoObjThr_T2.interrupt();
				
			} // End Outter If 
			
			
			fifoObjThr_T2 = null;
			
			sbFIFO_T2.setLength(0);
			
		} // End run()
		
	} // End FIFOMatchThread()
	
	/**
	 * The result setters are called by worker objects through rtParent. These are plain writes,
	 * which the parent reads only after join().
	 */
	protected final void setUnMatchResult_A1 ( int result )
	{
		unMatchResult_A1 = result;
		
	} // End setUnMatchResult_A1()
	
	protected final void setUnMatchResult_A2 ( int result )
	{
		unMatchResult_A2 = result;
		
	} // End setUnMatchResult_A2()
	
	protected final void setUnMatchResult_A3 ( int result )
	{
		unMatchResult_A3 = result;
		
	} // End setUnMatchResult_A3()
	
	protected final void setUnMatchResult_A4 ( int result )
	{
		unMatchResult_A4 = result;
		
	} // End setUnMatchResult_A4()
	
	protected final void setUnMatchResult_T1 ( int result )
	{
		unMatchResult_T1 = result;
		
	} // End setUnMatchResult_T1()
	
	protected final void setUnMatchResult_T2 ( int result )
	{
		unMatchResult_T2 = result;
		
	} // End setUnMatchResult_T2()
	
	protected final void setUnMatchResult_T3 ( int result )
	{
		unMatchResult_T3 = result;
		
	} // End setUnMatchResult_T3()
	
	protected final void setUnMatchResult_T4 ( int result )
	{
		unMatchResult_T4 = result;
		
	} // End setUnMatchResult_T4()
	
	protected final void setCEAMatchResult_1 ( int result )
	{
		CEAMatchResult_1 = result;
		
	} // End setCEAMatchResult_1()
	
	protected final void setCEAMatchResult_2 ( int result )
	{
		CEAMatchResult_2 = result;
		
	} // End setCEAMatchResult_2()
	
	protected final void setFIFOMatchResult_A1 ( int result )
	{
		FIFOMatchResult_A1 = result;
		
	} // End setFIFOMatchResult_A1()
	
	protected final void setFIFOMatchResult_A2 ( int result )
	{
		FIFOMatchResult_A2 = result;
		
	} // End setFIFOMatchResult_A2()
	
	protected final void setFIFOMatchResult_T1 ( int result )
	{
		FIFOMatchResult_T1 = result;
		
	} // End setFIFOMatchResult_T1()
	
	protected final void setFIFOMatchResult_T2 ( int result )
	{
		FIFOMatchResult_T2 = result;
		
	} // End setFIFOMatchResult_T2()
	
	/**
	 * Set in processList before the supervisor thread starts; Thread.start makes the value visible
	 * to that thread and to the workers it starts.
	 */
	protected final int getProcessType()
	{
		return processType;
		
	}
	
	/**
	 * Returns the live map, not a copy. After construction only freeMemResources changes it.
	 */
	protected final HashMap getFeeTypeMap()
	{
		return hm_FeeType;
		
	} // End getFeeTypeMap()
	
	/**
	 * Returns the live list; callers see the current run's dates and must not change them during a
	 * run.
	 */
	protected final ArrayList getUserDateList()
	{
		return aL_userDateList;
		
	} // End getUserDateList()
	
	protected final ArrayList getUserTraderList()
	{
		return aL_userTraderList;
		
	} // End getUserTraderList()
	
	
} // End RealizedTradesObj...
