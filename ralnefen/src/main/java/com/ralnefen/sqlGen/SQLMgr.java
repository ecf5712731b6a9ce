package com.ralnefen.sqlGen;

import com.ralnefen.commonObj.ComboContainer;
import com.ralnefen.commonObj.ComboItem;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.system.ErrorMsg;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public final class SQLMgr
{
	private static final Log log = LogFactory.getLog( PersistMgr.class );

	private static final String EMPTY_STR				="";
	private static final String SPACE_STR				=" ";

	public static final String  REPORT_COL_DELIM 		="!";

 	public static final boolean ORDER_BY_FALSE			= false;
	public static final boolean ORDER_BY_TRUE			= true;

	public static final boolean GROUP_BY_FALSE			= false;
	public static final boolean GROUP_BY_TRUE			= true;

	public static final String  DEF_SORT_ORDER			= null;
	public static final String	ASC_SORT_ORDER			= "ASC";
	public static final String	DEC_SORT_ORDER			= "DESC";

	public static final boolean CLEAR_CRIT_TRUE			= true;
	public static final boolean CLEAR_CRIT_FALSE		= false;

	public static final boolean IS_NUM_TRUE			= true;
	public static final boolean IS_NUM_FALSE		= false;

	private static final SimpleDateFormat dateTimeFormatter =	new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );


/**
 *	Constructor Method
 *	Builds the SQL Utility methods
 */
public SQLMgr( DbIF dbIF )
{
}

/**
 * 	parseIntoCombo() - Executes the query string and loads the resulting data into the combo container.
 *
 *  @param		DbIF dbIF -- The database interface
 * 	@param 		Statement stmt -- The SQL statement that was in use
 *	@param 		ComboContainer cbC - Instance of the combo container class
 *	@param 		ArrayList aL_col - List of SQLColumn objects
 *	@param 		ArrayList aL_tbl - List of SQLTable objects
 *	@param 		ArrayList aL_crit - List of SQLCriteria objects
 *
 * 	@return		short - 1 (Success), -1 (Failure)
 */
public static short parseIntoCombo(	DbIF dbIF,
									Statement stmt,
									ComboContainer cbC,
									ArrayList aL_col,
									ArrayList aL_tbl,
									ArrayList aL_crit )
{
	int numCols = aL_col.size();
	String 	query	=	SqlInterp.processSql( aL_col, aL_tbl, aL_crit );

	if ( query == null || query.length() == 0 )
	{
		return -1;
	}

	ResultSet results = null;
	short ret = 1;

	// Now parse the results from the database into the Obj values.
	try
	{
		String retStr		= null;
		String fldVal 		= null;

		results 			= dbIF.executeSQLQuery( stmt, query );
		int		i 			= 0;
		int		j			= 0;
		int 	colCnt		= 0;
		int		dbCnt		= 1;				/* JDBC count starts at 1 */
		ComboItem cbIname	= null;
		ComboItem cbIval	= null;
		String 	part1		= null;

		cbC.clearArrays( );

		while ( results.next( ) )
		{
			cbIname 	= null;
			cbIval		= null;
			i = 0;
			colCnt		= 0;
			dbCnt		= 1;				/* JDBC count starts at 1 */

			while (	i < numCols )
			{
				retStr	= results.getString( dbCnt );

				if( retStr != null )
				{
					fldVal	= retStr.trim( );
				}
				else /* The default for a NULL result is the empty string */
				{
					retStr = fldVal = EMPTY_STR;
				}

				SqlColumn col = (SqlColumn)aL_col.get( i );

				if ( col.getIsComboCol( ) )
				{
					String sepStr	= col.getColSeparator( );
						
					if ( col.getIsConCatCol( ) )				/* Column values are concatenated */
					{
						int pos = retStr.indexOf( " -" );

						if ( pos != -1 && fldVal.length() > 1 ) 		/* Extract the account number string */
						{
							part1		= retStr.substring( 0, pos );
							cbIname 	= new ComboItem(part1, true );
							cbIval		= new ComboItem(retStr, true );

							cbC.insertValItem( cbIval );
							cbC.insertNameItem( cbIname );
						}
						else if ( sepStr.compareTo( SPACE_STR ) == 0 && ! fldVal.equals( EMPTY_STR ) )
						{
							cbIval			= new ComboItem( retStr, true );
							cbC.insertValItem( cbIval );
							cbC.insertNameItem( cbIval );
						}
						else
						{
							cbIname 	= new ComboItem( SPACE_STR, "1", true );		
							cbIval		= new ComboItem( SPACE_STR, "1", true );
							cbC.insertValItem( cbIval );
							cbC.insertNameItem( cbIname );
						}
					}
					else
					{
						if ( retStr.length( ) != 0 && fldVal.length( ) != 0 )
						{		
							cbIname = new ComboItem( retStr, true );
						}
						else
						{
							cbIname = new ComboItem( SPACE_STR, "1", true );		
						}
						cbC.insertNameItem( cbIname );
					}
				}
				else if ( col.getIsIDCol( ) )
				{
					cbC.insertIDItem( retStr );

					if ( cbIval != null )
					{	
						cbIval.setRecID( retStr );
					}

					if ( cbIname != null )
					{	
						cbIname.setRecID( retStr );
					}
				}
				else if ( col.getIsLinkCol( ) )
				{
					if ( cbIval != null )
					{	
						cbIval.setLinkID( retStr );
					}

					if ( cbIname != null )
					{	
						cbIname.setLinkID( retStr );
					}
				}
				else if ( col.getIsActiveCol( ) )				/* "0" means its disabled from use */
				{
					if ( retStr.compareTo( "0" )	== 0 )
					{
						if ( cbIname != null )
						{	
							cbIname.setEnabled( false );
						}
						
						if ( cbIval != null )
						{	
							cbIval.setEnabled( false );
						}
					}
				}
				else if ( col.getIsDisableCol( ) )
				{
					String tmpVal	= col.getIsDisableVal();

					if ( tmpVal != null && retStr.equals( tmpVal ) )
					{
						if ( cbIname != null )
						{	
							cbIname.setEnabled( false );
						}
						
						if ( cbIval != null )
						{	
							cbIval.setEnabled( false );
						}
					}
				}
				i++;
				colCnt++;
				dbCnt++;
			}
		}

		ret = 1;
	}
	catch( SQLException	sqle )
	{
		log.error( "SQLMgr:parseIntoCombo():  " + sqle.toString( ) );
		ret = -1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoCombo(): " + e.toString( ) );
		ret = -1;
	}

	if ( results != null )
	{
		try{ dbIF.closeResultSet( results ); }catch( Exception e ) { }
		results = null;
	}

	return ret;
}

/**
 * 	parseIntoArray() - Executes the query string and loads the results into
 *					   and arraylist( ) object.
 *
 *  @param		DbIF dbIF -- The database interface
 *	@param 		ArrayList retList - List to be filled with the result values
 *	@param 		ArrayList aL_col - List of SQLColumn objects
 *	@param 		ArrayList aL_tbl - List of SQLTable objects
 *	@param 		ArrayList aL_crit - List of SQLCriteria objects
 *
 * 	@return		short	- 1 (Success), -1 (Failure)
 */
public static short parseIntoArray(	DbIF dbIF,
									ArrayList retList,
									ArrayList aL_col,
									ArrayList aL_tbl,
									ArrayList aL_crit )
{
	ResultSet results = null;
	short retCode = 1;
	int numCols = aL_col.size();
	String 	query = SqlInterp.processSql( aL_col, aL_tbl, aL_crit );

	if ( query == null || query.length( ) == 0 )
	{
		// return -1 since query string should have some value.
		retList.clear( );
		return -1;
	}

	// Now parse the results from the database into the Obj values.
	Statement stmt = null;
	int i, colCnt, dbCnt;

	try
	{
		stmt 				=	dbIF.openConnection( );
		results 			= 	dbIF.executeSQLQuery( stmt, query );
		i 					= 	0;
		int	j				= 	0;
		colCnt				= 	0;
		dbCnt				= 	1;				/* JDBC count starts at 1 */
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoArray(): Database Connection Failure: Query Halted!" );

		if ( results != null )
		{
			try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
			results = null;
		}

		if ( stmt != null )
		{
			try{ dbIF.closeStatement( stmt ); }catch( Exception tE ) { }
			stmt = null;
		}

		retList.clear( );
		return -1;
	}
	
	try
	{
		while ( results.next( ) )
		{
			i 				= 	0;
			colCnt			= 	0;
			dbCnt			= 	1;				/* JDBC count starts at 1 */

			while (	i < numCols )
			{
				// extract the column's value from the result set and insert it
				// into the result list.
				String retStr	= results.getString( dbCnt );

				if( retStr != null )
				{
					retList.add( retStr );
				}

				i++;
				colCnt++;
				dbCnt++;
			}
		}

		retCode = 1;
	}
	catch( SQLException	sqle )
	{
		log.error( "SQLMgr:parseIntoArray(SQL_EXCPT): " + sqle.toString( ) );
		retList.clear( );
		retCode = -1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoArray(EXCPT): " + e.toString( ) );
		retList.clear( );
		retCode = -1;
	}

	if ( results != null )
	{
		try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
		results = null;
	}

	if ( stmt != null )
	{
		try{ dbIF.closeStatement( stmt ); }catch( Exception tE ) { }
		stmt = null;
	}
	
	return retCode;
}

/**
 * 	parseIntoListBox() - Executes the query string and loads the resulting data into the listBox container.
 *
 * 	@param		DbIF dbIF - the Database interface
 *	@param 		ListBoxContainer lbC - Instance of the list box container class
 *	@param 		aL_col - List of SQLColumn objects
 *	@param 		aL_tbl - List of SQLTable objects
 *	@param 		aL_crit - List of SQLCriteria objects
 *
 * 	@return		short int 1 (Success), -1 (Failure)
 */
public static short parseIntoListBox(	DbIF dbIF,
										ListBoxContainer lbC,
										ArrayList aL_col,
										ArrayList aL_tbl,
										ArrayList aL_crit )
{
	ResultSet results 	= null;
	short 	retCode = 1;
	
	lbC.clearArrays( );	
	String 	query	=	SqlInterp.processSql( aL_col, aL_tbl, aL_crit );

	if ( query == null || query.length( ) == 0 )
	{
		// return -1 since query string should have some value.
		return -1;
	}
	
	Statement stmt		=	null;
	// Now parse the results from the database into the Obj values.
	try
	{
		stmt				=	dbIF.openConnection( );
		results 			= 	dbIF.executeSQLQuery( stmt, query );
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoListBox(): Database Connection Failure: Query Halted!" );

		if ( results != null )
		{
			try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
			results = null;
		}

		if ( stmt != null )
		{
			try{ dbIF.closeStatement( stmt ); }catch( Exception tE ) { }
			stmt = null;
		}

		return -1;
	}

	
	
	String 	idStr		= null;
	String	dispStr		= null;

	try
	{
		while ( results.next( ) )
		{
			dispStr		= results.getString( 1 );
			idStr		= results.getString( 2 );

			if ( dispStr == null || dispStr.equals( EMPTY_STR ) )
			{
				dispStr	= "Missing_Value_For_ID_" + idStr;
			}

			lbC.addEntry( dispStr, idStr );
		}

		retCode = 1;
	}
	catch( SQLException	sqle )
	{
		log.error( "SQLMgr:parseIntoListBox(SQL_EXCPT): " + sqle.toString( ) );
		retCode = -1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoListBox(EXCPT): " + e.toString( ) );
		retCode = -1;
	}

	if ( results != null )
	{
		try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
		results = null;
	}

	if ( stmt != null )
	{
		try{ dbIF.closeStatement( stmt ); }catch( Exception tE ) { }
		stmt = null;
	}

	return retCode;
}

/**
 * 	parseIntoFilterArray() - Executes the query string and loads the results into
 *							and arraylist( ) object.  The only difference between this method
 *							and method parseIntoArray( ) is this method takes the statement
 *							object as a paramateur instead of creating it.
 *
 *  NOTE:   The statement is not closed here; that is up to the calling object.
 * 	
 *  @param		DbIF dbIF -- The database interface
 * 	@param 		Statement fStmt -- The SQL statement to use
 *	@param 		ArrayList retList - List to be filled with the result values
 *	@param 		ArrayList aL_col - List of SQLColumn objects
 *	@param 		ArrayList aL_tbl - List of SQLTable objects
 *	@param 		ArrayList aL_crit - List of SQLCriteria objects
 *
 * 	@return		short	- 1 (Success), -1 (Failure)
 */
public static short parseIntoFilterArray(	DbIF dbIF,
											Statement fStmt,
											ArrayList retList,
											ArrayList aL_col,
											ArrayList aL_tbl,
											ArrayList aL_crit )
{
	ResultSet results 	= null;
	short 	retCode 	= 1;

	int numCols			= aL_col.size();
	String 	query 		= SqlInterp.processSql( aL_col, aL_tbl, aL_crit );

	if ( query == null || query.length( ) == 0 )
	{
		// return -1 since query string should have some value.
		retList.clear( );
		return -1;
	}

	results 			= dbIF.executeSQLQuery( fStmt, query );
	String retStr		= null;
	int i, j, colCnt, dbCnt;
	
	try
	{
		i = j = colCnt	= 0;
		dbCnt			= 1;			/* JDBC count starts at 1 */

		while ( results.next( ) )
		{
			i = 0;
			colCnt 		= 0;
			dbCnt		= 1;			/* JDBC count starts at 1 */

			while (	i < numCols )
			{
				// extract the column's value from the result set and insert it
				// into the result list.
				retStr	= results.getString( dbCnt );

				if( retStr != null )
				{	
					retList.add( retStr );
				}

				i++;
				colCnt++;
				dbCnt++;
			}
		}

		retCode = 1;
	}
	catch( SQLException	sqle )
	{
		log.error( "SQLMgr:parseIntoFilterArray(SQL_EXCPT): " + sqle.toString( ) );
		retList.clear( );
		retCode = -1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoFilterArray(EXCPT): " + e.toString( ) );
		retList.clear( );
		retCode = -1;
	}

	if ( results != null )
	{
		try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
		results = null;
	}
	return retCode;
}

/**
 * 	parseIntoReportArray() - Executes the query string and loads the results into
 *							and arraylist( ) object.
 *
 * 	@param		DbIF dbIF -- The database interface
 * 	@param 		Statement rptStmt -- The SQL statement to use
 *	@param 		ArrayList retList - List to be filled with the report rows
 *	@param 		ArrayList aL_col - List of SQLColumn objects
 *	@param 		ArrayList aL_tbl - List of SQLTable objects
 *	@param 		ArrayList aL_crit - List of SQLCriteria objects
 *
 * 	@return		short	- 1 (Success), 7 Resultset size exceeds the arrays threshold, -1 (SQL Failure)
 */
public static short parseIntoReportArray(	DbIF dbIF,
											Statement rptStmt,
											ArrayList retList,
											ArrayList aL_col,
											ArrayList aL_tbl,
											ArrayList aL_crit )
				throws Exception
{
	ResultSet results 	= null;
	String 	retStr		= null;
	short	retCode		= 1;
	StringBuffer retCols;

	retCols	= null;

	int 	numCols = aL_col.size();
	String query 	= SqlInterp.processSql( aL_col, aL_tbl, aL_crit );

	if ( query == null || query.length( ) == 0 )
	{
		Debug.println("SQLMgr:parseIntoReportArray(): query str = NULL!");
		retList.clear( );
		query = null;
		// return -1 since the querey string should have some value.
		return -1;
	}

	String 	finalQuery 	= null;
	String tmpStr		= null;
	int semiColonPos 	= query.indexOf(";");
	final int MAX_REC_SIZE	= 9000;

	// Limit the result set to MAX_REC_SIZE records and end with a semi-colon
	Debug.println("SQLMgr:parseIntoReportArray(): Adding LIMIT clause");

 	if (semiColonPos != -1 )
 	{
 		tmpStr			= query.substring(0,semiColonPos);
 		finalQuery 		= tmpStr + " LIMIT " + (MAX_REC_SIZE + 2) + ";";
    }
 	else
 	{
 		finalQuery 		= query + " LIMIT " + (MAX_REC_SIZE + 2) + ";";
 	}

	results  			= dbIF.executeSQLQuery( rptStmt, finalQuery );

	finalQuery			= null;
	query				= null;

	int i 				= 0;
	int j 				= 0;
	int colCnt			= 0;
	int dbCnt			= 1;			/* JDBC count starts at 1 */
	int rowCnt			= 0;

	retCode				= 1;

	try
	{
		retCols			= new StringBuffer( 256 );

		while ( results.next( ) )
		{
			if ( ++rowCnt > MAX_REC_SIZE )
			{
				retCode = ErrorMsg.RETURN_ROW_MAX_EXCEEDED;
				break;
			}

			i = 0;
			colCnt 		= 0;
			dbCnt		= 1;	/* JDBC count starts at 1 */

			while (	i < numCols )
			{
				// extract the column's value from the result set and append it
				// to the report row.
				retStr	= results.getString( dbCnt );

				if( retStr != null )
				{
					// check to see if its a NULL field -
					if ( results.wasNull( ) || retStr.equals( EMPTY_STR ) )
					{
						retStr = SPACE_STR;
					}

					if ( retCols.length( ) == 0 )
					{
						retCols.append( retStr );
					}
					else
					{
						retCols.append(REPORT_COL_DELIM);
						retCols.append(retStr);
					}
				}
				/* A NULL field result is returned as a space */
				else
				{
					if ( retCols.length( ) == 0 )
					{
						retCols.append( SPACE_STR );
					}
					else
					{
						retCols.append(REPORT_COL_DELIM);
						retCols.append( SPACE_STR );
					}
				}

				i++;
				colCnt++;
				dbCnt++;
			}
			retList.add( retCols.toString( ) );
			retCols.setLength(0);
		}
	}
	catch( SQLException	sqle )
	{
		log.error( "SQLMgr:parseIntoReportArray(SQL_EXCPT): " + sqle.toString( ) );
		retCols.setLength(0);
		retList.clear( );
		retCode = -1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoReportArray(EXCPT): " + e.toString( ) );
		retCols.setLength(0);
		retList.clear( );
		retCode = -1;
	}

	if ( retCols != null )
	{
		retCols.setLength( 0 );
		retCols = null;
	}

	if ( results != null )
	{
		try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
		results = null;
	}

	return retCode;
}

/**
 * 	parseIntoSearchArray() - Executes the query string and loads the results into
 *							and arraylist( ) object.
 *
 * 	 @param		DbIF dbIF -- The database interface
 *   @param 	ArrayList retList -- The List instance to FIll in
 *	@param 		ArrayList aL_col - List of SQLColumn objects
 *	@param 		ArrayList aL_tbl - List of SQLTable objects
 *	@param 		ArrayList aL_crit - List of SQLCriteria objects
 *
 * 	@return		short	- 1 (Success), 7 Resultset size exceeds the arrays threshold, -1 (SQL Failure)
 */
public static short  parseIntoSearchArray(	DbIF dbIF,
											ArrayList retList,
											ArrayList aL_col,
											ArrayList aL_tbl,
											ArrayList aL_crit )
				throws Exception
{
	ResultSet results 	= null;
	String 	retStr		= null;
	short	retCode		= 1;
	StringBuffer retCols = new StringBuffer( 256 );

	int 	numCols = aL_col.size();
	String query 	= SqlInterp.processSql( aL_col, aL_tbl, aL_crit );

	if ( query == null || query.length( ) == 0 )
	{
		retList.clear( );
		// return -1 since the querey string should have some value.
		return -1;
	}

	Statement stmt 	= null;
	String 	finalQuery 	= null;
	String tmpStr		= null;
	final int SEARCH_REC_MAX	= 1000;

	try
	{
		int semiColonPos = query.indexOf(";");

		// Limit the result set to SEARCH_REC_MAX records and end with a semi-colon

		if (semiColonPos != -1 )
		{
			tmpStr			= query.substring(0,semiColonPos);
			finalQuery 		= tmpStr + " LIMIT " + (SEARCH_REC_MAX + 2) + ";";
      	}
		else
		{
			finalQuery 		= query + " LIMIT " + (SEARCH_REC_MAX + 2) + ";";
		}

		stmt 				=	dbIF.openConnection( );
		results  			= dbIF.executeSQLQuery( stmt, finalQuery );
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoSearchArray(): Database Connection Failure: Query Halted!" );

		if ( results != null )
		{
			try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
			results = null;
		}

		if ( stmt != null )
		{
			try{ dbIF.closeStatement( stmt ); }catch( Exception tE ) { }
			stmt = null;
		}

		retList.clear( );
		return -1;
	}

	int		i			= 0;
	int		j			= 0;
	int 	colCnt		= 0;
	int		dbCnt		= 1;			/* JDBC count starts at 1 */
	int 	rowCnt		= 0;

	retCols.setLength(0);

	retCode				= 1;

	try
	{
		while ( results.next( ) )
		{
			if ( ++rowCnt > SEARCH_REC_MAX )
			{
				retCode = ErrorMsg.RETURN_ROW_MAX_EXCEEDED;
				break;
			}

			i = 0;
			colCnt 		= 0;
			dbCnt		= 1;	/* JDBC count starts at 1 */

			while (	i < numCols )
			{
				// extract the column's value from the result set and append it
				// to the search row.
				retStr	= results.getString( dbCnt );

				if( retStr != null )
				{
					// check to see if its a NULL field -
					if ( results.wasNull( ) || retStr.equals( EMPTY_STR ) )
					{
						retStr = "null";
					}

					if ( retCols.length( ) == 0 )
					{
						retCols.append( retStr );
					}
					else
					{
						retCols.append(REPORT_COL_DELIM);
						retCols.append(retStr);
					}
				}
				else
				{
					if ( retCols.length( ) == 0 )
					{
						retCols.append( "null" );
					}
					else
					{
						retCols.append(REPORT_COL_DELIM);
						retCols.append( "null" );
					}
				}

				i++;
				colCnt++;
				dbCnt++;
			}

			retList.add( retCols.toString( ) );
			retCols.setLength(0);
		}
	}
	catch( SQLException	sqle )
	{
		log.error( "SQLMgr:parseIntoSearchArray(): " + sqle.toString( ) );
		retCols.setLength(0);
		retList.clear( );
		retCode = -1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoSearchArray(): " + e.toString( ) );
		retCols.setLength(0);
		retList.clear( );
		retCode = -1;
	}

	if ( results != null )
	{
		try{ dbIF.closeResultSet( results ); }catch( Exception tE ) { }
		results = null;
	}

	if ( stmt != null )
	{
		try{ dbIF.closeStatement( stmt ); }catch( Exception tE ) { }
		stmt = null;
	}

	return retCode;
}

/**
 * 	parseIntoSqlArrays() -  Used for adding table joins criteria to a SQLCriteria object given a join
 *						    expression.  For example, A_INFO_ID!aInfo!B_INFO_ID!bInfo would
 *							produce SqlCriteria String of "aInfo.A_INFO_ID = bInfo.B_INFO_ID
 *							where aInfo,bInfo, are table names and A_INFO_ID and B_INFO_ID are
 *							column names.
 *
 * 	@param 		String join
 *	@param 		ArrayList aL_tbl - List of SQLTable objects
 *	@param 		ArrayList aL_crit - List of SQLCriteria objects
 *
 * 	@return		short	- 1 (Success), -1 (Failure)
 */
public static short parseIntoSqlArrays( String join, ArrayList aL_tbl, ArrayList aL_crit )
{
	try
	{
		if ( join == null )
		{
			return -1;
		}

		StringTokenizer st = new StringTokenizer( join, REPORT_COL_DELIM );
		String col1 	= st.nextToken();
		String tbl1 	= st.nextToken();
		String col2 	= st.nextToken();
		String tbl2 	= st.nextToken();

		// Build the table join criteria

		buildTable( aL_tbl, tbl1 );
		buildTable( aL_tbl, tbl2 );

		buildCriteria( 	aL_crit,
						CLEAR_CRIT_FALSE,
						tbl1,
						col1,
						"=",
						tbl2,
						col2 );
		st = null;
		return 1;
	}
	catch( Exception e )
	{
		log.error( "SQLMgr:parseIntoSqlArrays(): " + e.toString( ) );
		return -1;
	}
}


/**
* getAcctIDsToUnMatch() - Obtains the account IDs associated with this trade.
*
* 	@param    DbIF dbIF
*	@param 	   ArrayList aL_tmpArry -- This array values list is provide by the controller
*	@param 	   ArrayList aL_columns -- This methods uses to build the SQL
*	@param 	   ArrayList aL_tables	-- This methods uses to build the SQL
*	@param 	   ArrayList aL_crit	-- This methods uses to build the SQL
*	@param 	   String tradeNum		-- The trade number being queried for
*
*	@return	   void                 -- The ArrayList provided is filled here
*/
public static void getAcctIDsToUnMatch( 	DbIF dbIF,
											ArrayList aL_tmpArry,
											ArrayList aL_columns,
											ArrayList aL_tables,
											ArrayList aL_crit,
											String tradeNum )
				throws Exception
{
	try
	{
		String tblName 		=   "SubTrade";

		/* Selects TradeAcctNumID from SubTrade
		 *					where TradeNum = <tradeNum>,
		 *					grouped by TradeAcctNumID
		 */
		SqlColumn col		=	buildColumn( aL_columns, tblName, "TradeAcctNumID" );
		col.setIsOrderBy( true );

		buildTable( aL_tables, tblName );

		buildCriteria( aL_crit, CLEAR_CRIT_TRUE, tblName, "TradeNum", "=", tradeNum, IS_NUM_FALSE );

		buildCriteria( aL_crit, CLEAR_CRIT_FALSE, tblName, "TradeAcctNumID", ASC_SORT_ORDER, ORDER_BY_FALSE, GROUP_BY_TRUE );

		parseIntoArray( dbIF, aL_tmpArry, aL_columns, aL_tables, aL_crit );
	}
	catch( Exception e )
	{
		log.error( "RealizedTradesObj:getAcctIDs(): Exception = " + e.toString() );
		throw e;
	}
}

/**
* getTraderIDsToUnMatch() - Obtains the trader IDs associated with this trade.
*
* 	@param    DbIF dbIF
*	@param 	   ArrayList aL_tmpArry -- This array values list is provide by the controller
*	@param 	   ArrayList aL_columns -- This methods uses to build the SQL
*	@param 	   ArrayList aL_tables	-- This methods uses to build the SQL
*	@param 	   ArrayList aL_crit	-- This methods uses to build the SQL
*	@param 	   String tradeNum		-- The trade number being queried for
*
*	@return	   void                 -- The ArrayList provided is filled here
*/
public static void getTraderIDsToUnMatch( 	DbIF dbIF,
											ArrayList aL_tmpArry,
											ArrayList aL_columns,
											ArrayList aL_tables,
											ArrayList aL_crit,
											String tradeNum )
				throws Exception
{
	try
	{
		String tblName 		=   "TraderTrades";

		/* Selects TraderIdentID from TraderTrades
		 *					where TradeNum = <tradeNum>,
		 *					grouped by TraderIdentID
		 */
		SqlColumn col 		= 	buildColumn( aL_columns, tblName, "TraderIdentID" );
		col.setIsOrderBy( true );

		buildTable( aL_tables, tblName );

		buildCriteria( aL_crit, CLEAR_CRIT_TRUE, tblName, "TradeNum", "=", tradeNum, IS_NUM_FALSE );

		buildCriteria( aL_crit, CLEAR_CRIT_FALSE, tblName, "TraderIdentID", ASC_SORT_ORDER, ORDER_BY_FALSE, GROUP_BY_TRUE );

		parseIntoArray( dbIF, aL_tmpArry, aL_columns, aL_tables, aL_crit );
	}
	catch( Exception e )
	{
		log.error( "RealizedTradesObj:getTraderIDs(): Exception = " + e.toString() );
		throw e;
	}
}

/**
* buildColumn() - Constructs the SQLColumn object for use
* 				  during SQL generation.
*
*	@param 	   ArrayList aL_columns -- This methods uses to store new SQLColumn objects
*	@param 	   String TableName		-- The table name for this column
*	@param 	   String ColumnName	-- The column name
*
*	@return	   SqlColumn            -- The newly created SQLColumn object
*/
public static SqlColumn buildColumn( ArrayList aL_columns, String TableName, String ColumnName )
{
	SqlColumn	col	= new SqlColumn( );
	col.setTableName( TableName );
	col.setColumnName( ColumnName );

	aL_columns.add( col );

	return col;
}

public static SqlColumn buildColumn( ArrayList aL_columns, int insertPos, String TableName, String ColumnName )
{
	SqlColumn	col	= new SqlColumn( );
	col.setTableName( TableName );
	col.setColumnName( ColumnName );

	if ( insertPos >= 0 )
	{
		aL_columns.add( insertPos, col);
	}
	else
	{
		aL_columns.add( col );
	}

	return col;
}

/**
* buildTable() - Constructs the SQLTable object for use
* 				  during SQL generation.
*
*	@param 	   ArrayList aL_tables  -- This method insert a new SQLTable object into list
*	@param 	   String TableName		-- The table name
*
*	@return	   void
*/
public static void buildTable( ArrayList aL_tables, String TableName )
{
	SqlTable	tbl	= new SqlTable( );
	tbl.setTableName( TableName );

	//  avoid adding the same table twice!
	if ( ! aL_tables.contains( tbl) )
	{
		aL_tables.add( tbl );
	}
	else
	{
		tbl = null;							/* Release the object ref */
	}
}

/**
* buildCriteria() - Constructs the SQLCriteria equals expression for use
* 					during SQL criteria generation.
*
*	@param 	   ArrayList aL_crit	-- ArrayList of SQLCriteria objects
*	@param 	   boolean	 clearFirst -- Clear the criteria list of any previous info
*	@param 	   String	 leftTbl	-- Left table name (table on left hand side of '=')
*	@param 	   String	 leftCol	-- Left table's column name
*	@param 	   String	 equalStr	-- Equal String (i.e. ">", "=", etc..)
*	@param 	   String	 equalValue	-- The right hand side expression value
*	@param 	   boolean	 IsNum      -- whether the expressed value is numeric
*
*	@return	   void                 -- The new SQLCriteria object is added to aL_crit
*/
public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									String 		leftTbl,
									String		leftCol,
									String 		equalStr,
									String		equalValue,
									boolean     IsNum )
{

	if ( clearFirst )
	{
		aL_crit.clear( );
	}
	SqlCriteria sC = new SqlCriteria( );
	sC.setLeftTable( leftTbl );
	sC.setLeftColumn( leftCol );
	sC.setEqualExp( equalStr );
	sC.setCmpToValue( IsNum, equalValue );
	aL_crit.add( sC );
}

public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									int			critType,
									String 		leftTbl,
									String		leftCol,
									String 		equalStr,
									String		equalValue,
									boolean     IsNum )
{

	if ( clearFirst )
	{
		aL_crit.clear( );
	}
	SqlCriteria sC = new SqlCriteria( );
	sC.setCritType( critType );

	sC.setLeftTable( leftTbl );
	sC.setLeftColumn( leftCol );
	sC.setEqualExp( equalStr );
	sC.setCmpToValue( IsNum, equalValue );
	aL_crit.add( sC );
}

/**
* buildCriteria() - Constructs the SQLCriteria range expression for use
* 					during SQL generation.
*
*	@param 	   ArrayList aL_crit	-- ArrayList of SQLCriteria objects
*	@param 	   boolean	 clearFirst -- Clear the criteria list of any previous info
*	@param     boolean   isNum      -- whether ranges values are numeric
*	@param 	   String	 leftTbl	-- Left table name (table on left hand side of '=')
*	@param 	   String	 leftCol	-- Left table's column name (column being ranged)
*	@param 	   String	 begRangeVal-- Beginning Range value
*	@param 	   String	 endRangeVal-- Ending Range value
*
*	@return	   void                 -- The new SQLCriteria object is added to aL_crit
*/
public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									boolean 	isNum,
									String 		leftTbl,
									String		leftCol,
									String		begRangeVal,
									String		endRangeVal )
{
	if ( clearFirst )
	{
		aL_crit.clear( );
	}
	SqlCriteria sC = new SqlCriteria( );
	sC.setLeftTable( leftTbl );
	sC.setLeftColumn( leftCol );
	sC.setRangeVal1( isNum, begRangeVal );
	sC.setRangeVal2( isNum, endRangeVal );
	aL_crit.add( sC );
}

/**
* buildCriteria() - Constructs the SQLCriteria order by & group by expression
*					 for use during SQL generation.
*
*	@param 	   ArrayList aL_crit	-- ArrayList of SQLCriteria objects
*	@param 	   boolean	 clearFirst -- Clear the criteria list of any previous info
*	@param     String    tableName  -- The SQLCriteria's table name
*	@param 	   String	 colName	-- The SQLCriteria's column name
*	@param 	   String	 sortOrder  -- order by string ("ASC" or "DESC")
*	@param     boolean   isOrderBy  -- Is this an order by expression
*	@param     boolean   isGroupBy  -- Is this an group by expression
*
*	@return	   void                 -- The new SQLCriteria object is added to aL_crit
*/
public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									String 		tableName,
									String		colName,
									String		sortOrder,
									boolean		isOrderBy,
									boolean		isGroupBy )
{
	if ( clearFirst )
	{
		aL_crit.clear( );
	}
	SqlCriteria sC = new SqlCriteria( );
	sC.setTableName( tableName );
	sC.setColumnName( colName );
	sC.setSortOrder( sortOrder );
	sC.setIsOrderBy( isOrderBy );			/* Time to sort by this criteria */
	sC.setIsGroupBy( isGroupBy );
	aL_crit.add( sC );
}

public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									String 		tableName,
									String		colName,
									boolean		isOrderBy,
									String		sortOrder,
									int         sortPos,
									boolean		isGroupBy,
									int         groupPos )
{
	if ( clearFirst )
	{
		aL_crit.clear( );
	}
	SqlCriteria sC = new SqlCriteria( );
	sC.setTableName( tableName );
	sC.setColumnName( colName );

	sC.setIsOrderBy( isOrderBy );				/* Whether to sort by this column */
	sC.setSortOrder( sortOrder );
	sC.setSortPos( sortPos );

	sC.setIsGroupBy( isGroupBy );				/* Whether to group by this column */
	sC.setGroupByPos( groupPos );               /* Position of this column in the group-by list */

	aL_crit.add( sC );
}

/**
* buildCriteria() - Constructs the SQLCriteria IN expression for use
*					 during SQL generation.
*
*	@param 	   ArrayList aL_crit	-- ArrayList of SQLCriteria objects
*	@param 	   boolean	 clearFirst -- Clear the criteria list of any previous info
*	@param 	   String	 leftTbl	-- Left table name (table on left hand side of '=')
*	@param 	   String	 leftCol	-- Left table's column name
*	@param 	   ArrayList InVals     -- Values within the IN list
*
*	@return	   void                 -- The new SQLCriteria object is added to aL_crit
*/
public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									String 		leftTbl,
									String		leftCol,
									ArrayList   InVals )
{
	StringBuffer sbInVals = new StringBuffer( 100 );
	String acctCode = null;

	if ( clearFirst )
	{
		aL_crit.clear( );
	}

	SqlCriteria sC = new SqlCriteria( );
	sC.setLeftTable( leftTbl );
	sC.setLeftColumn( leftCol );
	sC.setHasINvals( true );

	sbInVals.append( " IN (" );

	int len 		= InVals.size();
	int pos			= 0;

	for( int i = 0 ; i < len ; ++i )
	{
		String tmpStr = (String)InVals.get( i );
		pos = tmpStr.indexOf( " -" );

		if ( pos != -1 )				/* Extract the account number string */
		{
		 	acctCode 		= tmpStr.substring( 0, pos );
		}
		else
		{
			acctCode		= tmpStr;
        }

		sbInVals.append("'");
		sbInVals.append( acctCode.replace( "'", "''" ) );	/* Escape embedded quotes */
		sbInVals.append( "'" );

		if ( (i + 1) != len )
		{
			sbInVals.append( ", " );
		}
	}

	sbInVals.append( ")" );

	sC.setInStr( sbInVals.toString() );
	aL_crit.add( sC );

	sbInVals.setLength(0);
	sbInVals = null;
}

/**
* buildCriteria() - Constructs the SQLCriteria LIKE expression for use
*					 during SQL generation.
*
*	@param 	   ArrayList aL_crit	-- ArrayList of SQLCriteria objects
*	@param 	   boolean	 clearFirst -- Clear the criteria list of any previous info
*	@param 	   String	 leftTbl	-- Left table name (table on left hand side of '=')
*	@param 	   String	 leftCol	-- Left table's column name
*	@param 	   String 	 likeStrValue -- The like string being searched for
*
*	@return	   void                 -- The new SQLCriteria object is added to aL_crit
*/
public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									String 		leftTbl,
									String		leftCol,
									String      likeStrValue )
{
	if ( clearFirst )
	{
		aL_crit.clear( );
	}

	SqlCriteria sC = new SqlCriteria( );
	sC.setLeftTable( leftTbl );
	sC.setLeftColumn( leftCol );
	sC.setLikeValue( likeStrValue );

	aL_crit.add( sC );
}

/**
* buildCriteria() - Constructs the SQLCriteria Table-join equals expression
*					 for use during SQL generation.
*
*	@param 	   ArrayList aL_crit	-- ArrayList of SQLCriteria objects
*	@param 	   boolean	 clearFirst -- Clear the criteria list of any previous info
*	@param 	   String	 leftTbl	-- Left table name (table on left hand side of '=')
*	@param 	   String	 leftCol	-- Left table's column name
*	@param 	   String	 equalStr   -- Expression equal to sign (i.e, =, >, <, !=)
*	@param 	   String	 rightTbl   -- Right table's name
*	@param 	   String	 rightCol   -- Right table's column name
*
*	@return	   void                 -- The new SQLCriteria object is added to aL_crit
*/
public static void buildCriteria( 	ArrayList 	aL_crit,
									boolean 	clearFirst,
									String 		leftTbl,
									String		leftCol,
									String      equalStr,
									String		rightTbl,
									String		rightCol )
{

	if ( clearFirst )
	{
		aL_crit.clear( );
	}

	SqlCriteria sC = new SqlCriteria( );
	sC.setLeftTable( leftTbl );
	sC.setLeftColumn( leftCol );
	sC.setEqualExp( equalStr );
	sC.setRightTable( rightTbl );
	sC.setRightColumn( rightCol );
	aL_crit.add( sC );
}


}
