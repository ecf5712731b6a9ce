package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.tableObj.ProcessingDate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Serves processing-date requests that arrive as JMS messages and answers each one on mSrvQ. The
 * reply message and the three containers are fields reused for every request, so each handler
 * clears them before filling them in.
 */
public class ProcessDateObj
{
	protected        JMSTmpQueue     mSrvQ = null;
	protected 	     DbIF            dbIF   = null;
	protected        long            recKey1 = 0;

	protected final JMSMessage       retMsg = new JMSMessage();
	private   final ProcDateContainer retProcDC = new ProcDateContainer();
	private   final ProcDateContainer retBefAfterDateProcDC = new ProcDateContainer();
	private   final ProcDateContainer retDateRangeProcDC = new ProcDateContainer();
	String startDayStr = null;
	String endDayStr = null;
	/**
	 * The text ends with "AND PD.DayDate = " so that checkValidProcDate can append "?;". Any
	 * replacement must also end where a single bound value can follow.
	 */
	protected String validProcDateSql = "SELECT COUNT(*) " +
										"From ProcessingDate PD " +
										"WHERE PD.IsProcessingDay = 1 " +
										"AND PD.DayDate = ";

	/**
	 * Object Constructor.
	 * @param dbIF the database interface used for all queries.
	 * @param mSrvQ the queue that reply messages are sent to.
	 * @param recKey1 the key used for newly inserted records.
	 * @throws Exception
	 */
	public ProcessDateObj( DbIF dbIF, JMSTmpQueue mSrvQ, long recKey1 ) throws Exception
	{
		try
		{
			this.mSrvQ  = mSrvQ;
			this.dbIF   = dbIF;
			this.recKey1 = recKey1;
		}
		catch ( Exception e )
		{
			System.err.println( "ProcessDateObj: Creation Failed: " + e.toString() );
			freeMemResources();
			throw e;
		}
	}

	/**
	 * After this call mSrvQ and dbIF are null, so no handler can query or reply until the object
	 * is rebuilt.
	 */
	public void freeMemResources()
	{
		mSrvQ    	   = null;
		dbIF           = null;
		recKey1		   = 0;

		if ( retMsg != null )
			retMsg.clearMsg();

		if ( retProcDC != null )
			retProcDC.freeMemResources();

		if ( retDateRangeProcDC != null )
			retDateRangeProcDC.freeMemResources();
	}

	/**
	 * This method will dispatch a message according to its sub-action.
 	 */
	public void processMsg( JMSMessage mesg ) throws JMSException
	{
		try
		{
			// Sub-actions 762 and 764 both go to insertRecs, which picks insert or update from the
			// record itself. Unlisted codes are ignored and get no reply.
			switch ( mesg.getSubAction() )
			{
				case BusDefs.LOAD_YEARS_SUBACTION:
					loadYears( mesg );
					break;

				case BusDefs.GET_MAINTRADES_FOR_DAY_SUBACTION:
					checkForTrades( mesg );
					break;

				case BusDefs.INSERT_DAY_RECS_SUBACTION:
				case BusDefs.UPDATE_DAY_RECS_SUBACTION:
					insertRecs( mesg );
					break;

				case BusDefs.GET_BEFOREAFTER_DATES_SUBACTION:
					getBeforeAfterDates( mesg );
					break;

				case BusDefs.GET_PREVPROC_DATE_SUBACTION:
					getPrevProcDate( mesg );
					break;

				case BusDefs.GET_RANGE_OF_DATES_SUBACTION:
					getProcDateRange( mesg );
					break;

				default:
					break;
			}
		}
		catch( JMSException jmse )
		{
			// Send failures are rethrown so the caller sees a broken reply queue. Other exceptions
			// are only logged.
			System.err.println( "ProcessDateObj:processMsg(): Send Failed: " + jmse.toString() );
			throw jmse;
		}
		catch( Exception e )
		{
			System.err.println( "ProcessDateObj:processMsg(): " + e.toString() );
		}
	}

	/**
	 * This method will send the reply message to the objects TmpSrvQ.
	 * @param    errorCode the return code that will be added to the message.
	 */
	protected final void sendReplyMsg( short errorCode ) throws JMSException
	{
		retMsg.setErrorCode( errorCode );
		mSrvQ.sendMessage( retMsg );
	}

	/**
	 * Sends retMsg with whatever error code the handler has already set.
	 */
	protected void sendReplyMsg() throws JMSException
	{
		mSrvQ.sendMessage( retMsg );
	}

	/**
	 * This method will query the main trades table to determine if any trades
	 * exist on the given date.  If so, a count of the trades is returned in
	 * the retMsg.objLoad field; otherwise the cached open records for the
	 * date are removed.
	 * @param mesg - the JMSMessage containing the query date.
	 */
	public void checkForTrades( JMSMessage mesg )
	{
		PreparedStatement ps = null;
		ResultSet results    = null;

		try
		{
			retMsg.clearMsg();
			retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
			retMsg.setAction( mesg.getAction() );
			retMsg.setSubAction( mesg.getSubAction() );

			// The payload is the trade date as a string, bound unchanged into both the count and
			// the deletes.
			String currDateStr = ( String ) mesg.getObjLoad();

			// Check to see if there are any records in the main trade table
			// for the given date.
			String sqlStr = "SELECT COUNT(*) FROM MainTrade MT WHERE MT.TradeDate = ?;";
			ps      = dbIF.openPrepareConn( sqlStr );
			ps.setString( 1, currDateStr );
			results = dbIF.executePrepareQuery( ps );
			if ( results == null )
			{
				throw new SQLException( "ProcessDateObj:checkForTrades(): no result set returned." );
			}

			int recCnt = 0;
			while ( results.next() )
			{
				// Should only fetch one record.
				recCnt = results.getInt(1);
			}

			if ( recCnt > 0 )
			{
				// Trades found!  Return a record count.
				retMsg.setObjLoad( new Integer( recCnt ) );
			}
			else
			{
				// With no trades the reply carries a null payload, and the StaticTraderOpen and
				// StaticOpen rows for that date are deleted, in that order.
				retMsg.setObjLoad( null );

				// Remove old cached prices if no trades exists for current date.
				dbIF.closeResultSet( results );
				results = null;
				dbIF.closePrepareStatement( ps );
				ps = null;

				// Remove recs from StaticTraderOpen table
				String delStaticTraderOpenSql = " DELETE STO FROM StaticTraderOpen STO WHERE  STO.ProcDate = ?;";
				ps = dbIF.openPrepareConn( delStaticTraderOpenSql );
				ps.setString( 1, currDateStr );
				dbIF.executePrepareUpdate( ps );
				dbIF.closePrepareStatement( ps );
				ps = null;

				// Remove recs from StaticOpen table
				String delStaticOpenSql = " DELETE SO1 FROM StaticOpen SO1 WHERE  SO1.ProcDate = ?;";
				ps = dbIF.openPrepareConn( delStaticOpenSql );
				ps.setString( 1, currDateStr );
				dbIF.executePrepareUpdate( ps );
			}

			// Both outcomes reply with code 1. The caller tells them apart by a non-null Integer
			// count versus null.
			retMsg.setErrorCode(( short )1 );
			sendReplyMsg();
		}
		catch ( SQLException sqle )
		{
			// SQL failures reply with code -1 and a null payload.
			retMsg.setObjLoad( null );
			retMsg.setErrorCode(( short )-1 );
			try
			{
				sendReplyMsg();
			}
			catch ( Exception e2 ){}
		}
		catch ( Exception e )
		{
			System.err.println( "ProcessDateObj:checkForTrades(): " + e.toString() );
			retMsg.setObjLoad( null );
			retMsg.setErrorCode(( short )-1 );
			try
			{
				sendReplyMsg();
			}
			catch ( Exception e2 )
			{
				System.err.println( "ProcessDateObj:checkForTrades(): Send Failed: " + e2.toString() );
			}
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( ps != null )
		{
			try
			{
				dbIF.closePrepareStatement( ps );
			}
			catch ( Exception e ){}
			ps = null;
		}
	}

	/**
	 * This method will process an update for a ProcessingDate table record.
	 * It uses a string representation of the update statement and does not
	 * make use of any prepare-statements.
	 *
	 * @param recObj - contains the updated record
	 * @param dateDBFormat - the new processing date in db format for the record being updated.
	 * @return  retCode - indicating if update was successful or not.
	 */
	public int processUpdate( ProcessingDate recObj, String dateDBFormat )
	{
		Statement stmt = null;
		int ret = 0;
		try
		{
			// Get a SQL update statement for the given recObj.
			String sql = recObj.getUpdateStmt();

			// Prepare and execute the statement.
			try
			{
				stmt = dbIF.openConnection();
			}
			catch ( Exception eee ){}

			ret  = dbIF.executeSQLUpdate( stmt, sql );
			if ( ret > 0 )
			{
				// Success!
				retMsg.setErrorCode(( short ) 1 ); // success
			}
			else
			{
				retMsg.setErrorCode(( short )-1 );
				processError( null, retMsg );
			}
		}
		catch ( SQLException be )
		{
			processError( be, retMsg );
		}
		catch ( Exception be )
		{
			processError( null, retMsg );
		}

		if ( stmt != null )
		{
			try
			{
				dbIF.closeStatement( stmt );
			}
			catch ( Exception eee ){}
			stmt = null;
		}

		return ret;
	}

	/**
	 * This method will retrieve the errorcode (from the given SQLException)
	 * and set the retMsg objects return error code to reflect the return code
	 * of the error encountered on a failed record.  The retMsg objLoad field
	 * is set to null.
	 *
	 * @param be - the SQLException object with update error.
	 * @param retMsg - the return message being sent via JMS to caller.
	 */
	public void processError( SQLException be, JMSMessage retMsg )
	{
		short errCode = 0;
		if ( be != null )
		{
			errCode = ( short )( be.getErrorCode() * -1 );
			// Only the duplicate-entry error code is passed through.
			if ( errCode != -1062 )
				errCode = -1;
		}
		else
		{
			errCode = -1;
		}

		retMsg.setErrorCode( errCode );
		retMsg.setObjLoad( null );
	}

	/**
	 * This method will insert a record using prepare statement.
	 *
	 * @param mesg JMSMessage object
	 */
	private void insertRecs( JMSMessage mesg )
	{
		PreparedStatement ps = null;
		ResultSet results    = null;

		try
		{
			retMsg.clearMsg();
			retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
			retMsg.setAction( mesg.getAction() );
			retMsg.setSubAction( mesg.getSubAction() );

			// Only one rec, instead of vector of recs.
			ProcessingDate recObj = ( ProcessingDate )mesg.getObjLoad();
			String dateDBFormat = mesg.getText();
			String recKey1Str = recObj.getValue( 1 );
			if ( recKey1Str.compareTo("0") == 0 )
			{
				// INSERT new record.
				recObj.setValue( 1, Long.toString( recKey1 ));

				try
				{
					String sql = ProcessingDate.getInsertStmt();
					ps = dbIF.openPrepareConn( sql );
					recObj.setPrepareValues( ps );
					dbIF.executePrepareUpdate( ps );

					// This code only stands if executePrepareUpdate did not throw. Otherwise
					// processError has already replaced it.
					retMsg.setErrorCode(( short )1 );
				}
				catch ( SQLException be )
				{
					processError( be, retMsg );
				}
			}
			else
			{
				// UPDATE existing record.
				processUpdate( recObj, dateDBFormat );
			}

			try
			{
				// A single reply covers both paths, carrying the code set by the insert,
				// processUpdate or processError.
				sendReplyMsg();
			}
			catch ( Exception e ) {}
			recObj = null;
		}
		catch ( Exception e )
		{
			try
			{
				// Any non-SQL failure, such as a wrong payload type, still gets a -1 reply.
				sendReplyMsg(( short )-1 );
			}
			catch ( Exception ee )
			{
			}
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( ps != null )
		{
			try
			{
				dbIF.closePrepareStatement( ps );
			}
			catch ( Exception e ){}

			ps = null;
		}
	}

	/**
	 * This method will accept a JMSMessage object and load a ProcDateContainer
	 * object with data pulled from the ProcessingDate table for the years given
	 * in the message object. The method will send the message back to the
	 * objects TmpSrvQ.
	 *
	 * @param	mesg - the JMSMessage object.
	 */
	private void loadYears( JMSMessage mesg ) throws JMSException,Exception
	{
		PreparedStatement ps = null;
		ResultSet results    = null;

		try
		{
			retMsg.clearMsg();
			// retProcDC is reset and re-initialised on each call, so a reply never carries rows
			// from an earlier request.
			retProcDC.resetMemResources();
			retMsg.setAction( mesg.getAction() );
			retMsg.setSubAction( mesg.getSubAction() );
			retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );

			ProcDateContainer pDC = ( ProcDateContainer )mesg.getObjLoad();
			String startYear = pDC.getStartYear();
			String endYear   = pDC.getEndYear();

			// Populate retProcDC with years and days in these years.
			retProcDC.initYearsArrays();
			String sql = "Select * From ProcessingDate " +
						 "Where YEAR(DayDate) >= ? " +
						 "AND YEAR(DayDate) <= ?;";

			ps = dbIF.openPrepareConn( sql );
			ps.setString( 1, startYear );
			ps.setString( 2, endYear );
			results = dbIF.executePrepareQuery( ps );
			while ( results.next() )
			{
				ProcessingDate recObj = new ProcessingDate();
				recObj.populateValues( results );
				String objDateStr = recObj.getValue(2);

				// Add the date and its record to the return container.
				retProcDC.addYearAndProcDateStr( objDateStr, recObj );
				recObj = null;
				objDateStr = null;
			}

			retMsg.setObjLoad( retProcDC );
			sendReplyMsg(( short )1 );
		}
		catch ( Exception e )
		{
			retMsg.setObjLoad( null );
			sendReplyMsg(( short )-1 );
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( ps != null )
		{
			try
			{
				dbIF.closePrepareStatement( ps );
			}
			catch ( Exception e ){}
			ps = null;
		}
	}

	/**
	 * This method will check to see if a given userSelDate is a valid date
	 * from the processdate table.  Returns true if userSelDate is valid.
	 * Public so it can be called to check the validity of the date.
	 *
	 * @param userSelDate in YYYY-MM-DD format of user selected proc date.
	 * @return isValidDate boolean value that indicates if date is valid (true)
	 * 			or invalid (false).
	 */
	public boolean checkValidProcDate( String userSelDate )
	{
		// Check to see if userSelDate exist in the ProcessingDate table and
		// if it's a valid processing date.
		PreparedStatement ps = null;
		ResultSet results = null;
		boolean retCode = true;
		try
		{
			String queryStr = validProcDateSql + "?;";
			ps = dbIF.openPrepareConn( queryStr );
			ps.setString( 1, userSelDate );
			results = dbIF.executePrepareQuery( ps );

			int recCnt = 0;
			// COUNT(*) yields one row. The loop keeps the last value read.
			while ( results.next() )
			{
				recCnt = results.getInt(1);
			}

			if ( recCnt == 0 )
			{
				retCode = false;
			}
			else
			{
				retCode = true;
			}
		}
		catch ( Exception e2 )
		{
			Debug.println("ProcessDateObj:checkValidProcDate(): " + e2.toString() );
			retCode = false;
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( ps != null )
		{
			try
			{
				dbIF.closePrepareStatement( ps );
			}
			catch ( Exception e ){}
			ps = null;
		}
		return retCode;
	}

	/**
	 * Replies with the nearest processing day before the user date, the user date itself, and the
	 * nearest processing day after it, each with a three-letter day name. An invalid user date
	 * gets a -1 reply and no dates.
	 */
	private void getBeforeAfterDates( JMSMessage mesg )
		throws JMSException,Exception
	{
		PreparedStatement stmt = null;
		ResultSet results      = null;

		try
		{
			retMsg.clearMsg();
			retBefAfterDateProcDC.resetMemResources();
			retMsg.setAction( mesg.getAction() );
			retMsg.setSubAction( mesg.getSubAction() );
			retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
			ProcDateContainer pDC = ( ProcDateContainer )mesg.getObjLoad();
			String userDateStr = pDC.getUserSelectedDate();

			Debug.println("ProcessDateObj:getBeforeAfter(): user date selected = ", userDateStr );

			// Check to see if the userDateStr is valid!
			if ( !checkValidProcDate( userDateStr ))
			{
				Debug.println("ProcessDateObj:getBeforeAfterDates(): userDate is INVALID!");
				retMsg.setObjLoad( null );
				sendReplyMsg(( short )-1 );
				return;
			}

			// Strictly earlier, latest first, one row. If no earlier processing day exists, no row
			// comes back and both fields stay null.
			String prevDaySql = "SELECT DayDate, LEFT(DAYNAME(DayDate),3) " +
								"FROM ProcessingDate " +
								"WHERE DayDate < ? " +
								"AND IsProcessingDay = 1 " +
								"ORDER BY DayDate DESC " +
								"LIMIT 1;";

			// Echoes the user date and its day name from the database. For example, a Monday date
			// gives "Mon", because LEFT keeps three characters of DAYNAME.
			String currDaySql = "SELECT ?, LEFT(DAYNAME(?),3);";
			String nextDaySql = "SELECT DayDate, LEFT(DAYNAME(DayDate),3) " +
								"FROM ProcessingDate " +
								"WHERE DayDate > ? " +
								"AND IsProcessingDay = 1 " +
								"ORDER BY DayDate ASC " +
								"LIMIT 1;";


			// Return the date before the user date!
			String dateMinusOne = null; String dayNameMinusOne = null;
			String dateUserSel = null; String dayNameUserSel = null;
			String datePlusOne = null; String dayNamePlusOne = null;

			// Retrieve date before processDate.
			Debug.println("ProcessDateObj:getBeforeAfterDates(): Processing PrevDay!");
			stmt = dbIF.openPrepareConn( prevDaySql );
			stmt.setString( 1, userDateStr );
			results = dbIF.executePrepareQuery( stmt );
			while ( results.next() )
			{
				dateMinusOne = results.getString(1);
				if ( results.wasNull() )
					dateMinusOne = userDateStr;
				dayNameMinusOne = results.getString(2);
				if ( results.wasNull() )
					dayNameMinusOne = null;
			}
			// Each query's result set and statement are closed before the next one reuses stmt and
			// results.
			if ( results != null ) try {dbIF.closeResultSet( results );} catch ( Exception e ){}
			if ( stmt != null ) try {dbIF.closePrepareStatement( stmt );} catch ( Exception e ){}
			results = null; stmt = null;

			// Retrieve processDate(currDate).
			Debug.println("ProcessDateObj:getBeforeAfterDates(): Processing CurrDay!");
			stmt = dbIF.openPrepareConn( currDaySql );
			stmt.setString( 1, userDateStr );
			stmt.setString( 2, userDateStr );
			results = dbIF.executePrepareQuery( stmt );
			while ( results.next() )
			{
				dateUserSel = results.getString(1);
				if ( results.wasNull() )
					dateUserSel = null;
				dayNameUserSel = results.getString(2);
				if ( results.wasNull() )
					dayNameUserSel = null;
			}
			if ( results != null ) try {dbIF.closeResultSet( results );} catch ( Exception e ){}
			if ( stmt != null ) try {dbIF.closePrepareStatement( stmt );} catch ( Exception e ){}
			results = null; stmt = null;

			// Retrieve date after processDate.
			Debug.println("ProcessDateObj:getBeforeAfterDates(): Processing NextDay!");
			stmt = dbIF.openPrepareConn( nextDaySql );
			stmt.setString( 1, userDateStr );
			results = dbIF.executePrepareQuery( stmt );
			while ( results.next() )
			{
				datePlusOne = results.getString(1);
				if ( results.wasNull() )
					datePlusOne = null;
				dayNamePlusOne = results.getString(2);
				if ( results.wasNull() )
					dayNamePlusOne = null;
			}
			if ( results != null ) try {dbIF.closeResultSet( results );} catch ( Exception e ){}
			if ( stmt != null ) try {dbIF.closePrepareStatement( stmt );} catch ( Exception e ){}
			results = null; stmt = null;

			// Populate return value objects.
			retBefAfterDateProcDC.setDateFields( dateMinusOne, dayNameMinusOne,
												 dateUserSel, dayNameUserSel,
												 datePlusOne, dayNamePlusOne );

			retMsg.setObjLoad( retBefAfterDateProcDC );
			sendReplyMsg(( short )1 );
			Debug.println("ProcessDateObj:getBeforeAfterDates(): SUCCESS: Sent Reply!");
		}
		catch ( Exception e )
		{
			retMsg.setObjLoad( null );
			sendReplyMsg(( short )-1 );
			Debug.println("ProcessDateObj:getBeforeAfterDates(): FAILURE: Sent Reply!");
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( stmt != null )
		{
			try
			{
				dbIF.closePrepareStatement( stmt );
			}
			catch ( Exception e ){}
			stmt = null;
		}
	}

	/**
	 * Like getBeforeAfterDates, but returns only the previous processing day. The user date is not
	 * validated first, so any date works as the upper bound. The reply shares the
	 * retBefAfterDateProcDC container with sub-action 766.
	 */
	private void getPrevProcDate( JMSMessage mesg )
		throws JMSException,Exception
	{
		PreparedStatement stmt = null;
		ResultSet results      = null;

		try
		{
			retMsg.clearMsg();
			retBefAfterDateProcDC.resetMemResources();
			retMsg.setAction( mesg.getAction() );
			retMsg.setSubAction( mesg.getSubAction() );
			retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
			ProcDateContainer pDC = ( ProcDateContainer )mesg.getObjLoad();
			String userDateStr = pDC.getUserSelectedDate();

			Debug.println("ProcessDateObj:getPrevProcDate(): userSelDate = " + userDateStr );

			String prevDaySql = "SELECT DayDate, LEFT(DAYNAME(DayDate),3) " +
								"FROM ProcessingDate " +
								"WHERE DayDate < ? " +
								"AND IsProcessingDay = 1 " +
								"ORDER BY DayDate DESC " +
								"LIMIT 1;";

			// Return the date before the user date!
			String dateMinusOne = null; String dayNameMinusOne = null;
			String dateUserSel = null; String dayNameUserSel = null;
			String datePlusOne = null; String dayNamePlusOne = null;

			// Retrieve date before processDate.
			stmt = dbIF.openPrepareConn( prevDaySql );
			stmt.setString( 1, userDateStr );
			results = dbIF.executePrepareQuery( stmt );
			while ( results.next() )
			{
				dateMinusOne = results.getString(1);
				if ( results.wasNull() )
					dateMinusOne = userDateStr;
				dayNameMinusOne = results.getString(2);
				if ( results.wasNull() )
					dayNameMinusOne = null;
			}

			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e2 ){}
			try
			{
				dbIF.closePrepareStatement( stmt );
			}
			catch ( Exception e2 ){}
			results = null; stmt = null;

			// Populate return value objects.  All but the previous date fields will be null!
			retBefAfterDateProcDC.setDateFields( dateMinusOne, dayNameMinusOne,
												 dateUserSel, dayNameUserSel,
												 datePlusOne, dayNamePlusOne );

			retMsg.setObjLoad( retBefAfterDateProcDC );
			sendReplyMsg(( short )1 );
			Debug.println("ProcessDateObj:getPrevProcDate(): SUCCESS: Sent Reply!");
		}
		catch ( Exception e )
		{
			retMsg.setObjLoad( null );
			sendReplyMsg(( short )-1 );
			Debug.println("ProcessDateObj:getPrevProcDate(): FAILURE: Sent Reply!");
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( stmt != null )
		{
			try
			{
				dbIF.closePrepareStatement( stmt );
			}
			catch ( Exception e ){}
			stmt = null;
		}
	}


	/**
	 * This method will retrieve a list of processing dates beginning with
	 * "userSelDate" and including all later processing dates.
	 */
	private void getProcDateRange( JMSMessage mesg )
		throws JMSException, Exception
	{
		PreparedStatement stmt = null;
		ResultSet results      = null;

		try
		{
			retMsg.clearMsg();
			retDateRangeProcDC.resetMemResources();
			retMsg.setAction( mesg.getAction() );
			retMsg.setSubAction( mesg.getSubAction() );
			retMsg.setMsgTimeStamp( mesg.getMsgTimeStamp() );
			ProcDateContainer pDC = ( ProcDateContainer )mesg.getObjLoad();
			String userDateStr = pDC.getUserSelectedDate();

			// Check to see if the userDateStr is valid!
			if ( !checkValidProcDate( userDateStr ))
			{
				retMsg.setObjLoad( null );
				sendReplyMsg(( short )-1 );
				return;
			}

			// ">=" includes the user date, which has just been validated as a processing day, so
			// it is always the first entry.
			String dateRangeSql = "SELECT DayDate AS NEXTDATE, LEFT(DAYNAME(DayDate),3) AS DAY " +
								  "FROM ProcessingDate " +
								  "WHERE DayDate >= ? " +
								  "AND IsProcessingDay = 1 " +
								  "ORDER BY DayDate ASC;";

			// Get a list of dates that begin with userDateStr and continue
			// through all later processing dates.
			String dateStr = null; String dayStr = null;
			retDateRangeProcDC.initRangeArrays( 2, 2 ); // nbr of entries is unknown
			stmt = dbIF.openPrepareConn( dateRangeSql );
			stmt.setString( 1, userDateStr );
			results = dbIF.executePrepareQuery( stmt );
			while ( results.next() )
			{
				dateStr = results.getString(1);
				dayStr = results.getString(2);
				retDateRangeProcDC.addDateAndDayStr( dateStr, dayStr );
			}

			retMsg.setObjLoad( retDateRangeProcDC );
			sendReplyMsg(( short )1 );
			Debug.println("ProcessDateObj:getProcDateRange(): SUCCESS: Sent Reply!");
		}
		catch ( Exception e )
		{
			retMsg.setObjLoad( null );
			sendReplyMsg(( short )-1 );
			Debug.println("ProcessDateObj:getProcDateRange(): FAILURE: Sent Reply!");
		}

		if ( results != null )
		{
			try
			{
				dbIF.closeResultSet( results );
			}
			catch ( Exception e ){}
			results = null;
		}

		if ( stmt != null )
		{
			try
			{
				dbIF.closePrepareStatement( stmt );
			}
			catch ( Exception e ){}
			stmt = null;
		}
	}
}
