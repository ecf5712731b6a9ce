/*
 * Wraps one shared JDBC connection to a MySQL database and hands out statements on it.
 * openConnection and openPrepareConn both build the connection on first use, choosing the server
 * from the RalnefenDB system property, and later calls reuse it. closeConnection clears it, so the
 * next open builds a fresh one. The execute methods run SQL on statements the caller got from
 * those opens: query methods log failures and return null, while update methods log and rethrow.
 * beginSQLCommit and executeSQLCommit bracket a transaction by turning autocommit off and back on;
 * a newly built connection starts with autocommit on.
 */
package com.ralnefen.dbManager;

import com.ralnefen.logging.Debug;
import com.xona.situate.log.LogFactory;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.apache.commons.logging.Log;

/**
 * Each instance keeps its own connection, so statements from two DBManager objects run in separate
 * sessions.
 */
public final class DBManager implements DbIF
{
	private static final Log log = LogFactory.getLog(
			DBManager.class);
	/**
	 * The single connection behind every statement this object hands out. It is null before the
	 * first open and after closeConnection, and both open methods test it to decide whether to
	 * connect. executeSQLCommand, executeStoredProcedure and the commit methods use it directly,
	 * so they need an earlier successful open.
	 */
	Connection con = null;
	
	public DBManager()
	{		
	}
	
	/**
	* Opens DB Server Connection
	*
	* @exception Exception                                   
	*/
	@Override
	public Statement openConnection() throws Exception
	{
		Statement stmt = null;
		try
		{
			// The connection is built only once. Later calls create a new statement on it, so the
			// RalnefenDB property is read only at the first open.
			if (con == null)
			{
				// Loading the driver class registers it with DriverManager, so getConnection below
				// can resolve jdbc:mysql URLs.
				Class.forName("com.mysql.jdbc.Driver").newInstance();
				// The RalnefenDB system property picks the instance. Hist, Prod1 and Hist1 use local
				// ports 3307, 3308 and 3309, and any other non-Prod value uses 3306. Unset or Prod
				// goes to the host named mysql.
				String sysProp = System.getProperty("RalnefenDB");
			
				if (sysProp != null && !sysProp.equals("Prod"))
				{
					String url = null;
					
					if (sysProp.equals("Hist"))
					{
						url = "jdbc:mysql://localhost:3307/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Connected To Hist_DB Database!");
					}
					else if (sysProp.equals("Prod1"))
					{
						url = "jdbc:mysql://localhost:3308/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Connected To Prod_DB_1 Database!");
					}
					else if (sysProp.equals("Hist1"))
					{
						url = "jdbc:mysql://localhost:3309/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Connected To Hist_DB_1 Database!");
					}
					else
					{
						url = "jdbc:mysql://localhost:3306/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Defaulted To Prod_DB Database!");
					}
				}
				else // Default To Prod On 'mysql' Host
				{
					String url = "jdbc:mysql://mysql:3306/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
					con = DriverManager.getConnection(url);
					log.info("DBManager:openConnection(): Connected To Prod_DB Database!");
				}
				
				// Each statement commits on its own until beginSQLCommit turns autocommit off. If
				// this call or createStatement throws, con stays assigned, and the next call takes
				// the reuse branch.
				con.setAutoCommit(true);
				stmt = con.createStatement();
			}		
			else
			{
				// We Already Have An Open Connection -- Just Get New Statement
				try
				{
					stmt = con.createStatement();	
				}
				catch (SQLException sqlEx)
				{
			        sqlEx.printStackTrace ();
			        log.error("DBMgr:openConnection(): " + sqlEx.toString());
					String sqlState = sqlEx.getSQLState ();
					// Only these two SQL states get one more createStatement attempt. Any other
					// SQLException is logged and rethrown.
					if("08S01".equals (sqlState) || "41000".equals (sqlState)) 
					{
						// Connection Broke In Middle Of Operation -- Retry Once
						try
						{
							stmt = con.createStatement();
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
							log.error("DBMgr:openConnection():  Retry Connection Open Failed: " + ex.toString());
							throw ex;
						}
					}
					else
					{
						throw sqlEx;
					}
				}
				catch (Exception e)
				{
					// Only non-SQL exceptions from the createStatement call above reach this
					// handler. Anything thrown inside the SQLException handler goes straight to
					// the outer catch.
					if (stmt != null)
					{
						closeStatement(stmt);
						stmt = null;
					}
					
					throw e;
				}
			}
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			if (stmt != null)
			{
				try { closeStatement(stmt); } catch (Exception e1) { }
			}
			
			// Every failure, including a rethrown SQLException, is replaced by this generic
			// Exception. Callers therefore see neither the SQL state nor the cause; the printed
			// stack trace is the only record of them.
			throw new Exception("DBManager:openConnection(): Failed To Open Connection!");
		}
		
		// Returned open. Nothing here closes it, and the connection stays open for the next call.
		return(stmt);
	}
	
	/**
	* Opens DB Server Connection
	*
	* @exception Exception                                   
	*/
	@Override
	public PreparedStatement openPrepareConn(String sql) throws Exception
	{
		PreparedStatement stmt = null;
		try
		{
			// Uses the same property-to-port choice as openConnection, so whichever open runs
			// first decides the database for both.
			if (con == null)
			{
				Class.forName("com.mysql.jdbc.Driver").newInstance();
				String sysProp = System.getProperty("RalnefenDB");
			
				if (sysProp != null && !sysProp.equals("Prod"))
				{
					String url = null;
					
					if (sysProp.equals("Hist"))
					{
						url = "jdbc:mysql://localhost:3307/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Connected To Hist_DB Database!");
					}
					else if (sysProp.equals("Prod1"))
					{
						url = "jdbc:mysql://localhost:3308/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Connected To Prod_DB_1 Database!");
					}
					else if (sysProp.equals("Hist1"))
					{
						url = "jdbc:mysql://localhost:3309/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Connected To Hist_DB_1 Database!");
					}
					else
					{
						url = "jdbc:mysql://localhost:3306/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
						con = DriverManager.getConnection(url);
						log.info("DBManager:openConnection(): Defaulted To Prod_DB Database!");
					}
				}
				else // Default To Prod On 'mysql' Host, as openConnection does
				{
					String url = "jdbc:mysql://mysql:3306/RalnefenDB1?user=apps&password=<DB_PASSWORD>";
					con = DriverManager.getConnection(url);
					log.info("DBManager:openConnection(): Connected To Prod_DB Database!");
				}
				
				con.setAutoCommit(true);

				// The SQL is bound to the statement here. The caller sets any parameters on it
				// before passing it to executePrepareQuery or executePrepareUpdate.
				stmt = con.prepareStatement(sql);
			}
			else
			{
				try
				{
					stmt = con.prepareStatement(sql);
				}
				catch (SQLException sqlEx)
				{
			        log.error("DBMgr:openPrepareConn(): " + sqlEx.toString());
					String sqlState = sqlEx.getSQLState ();
					// Same rule as openConnection: one retry for these two states, otherwise a
					// logged error that is rethrown.
					if("08S01".equals (sqlState) || "41000".equals (sqlState)) 
					{
						// Connection Broke In Middle Of Operation -- Retry Once
						try
						{
							stmt = con.prepareStatement(sql);
						}
						catch (Exception ex)
						{
							log.error("DBMgr:openPrepareConn():  Retry Connection Open Failed: " + ex.toString());
							throw ex;
						}
					}
					else
					{
						throw sqlEx;
					}
				}
				catch (Exception e)
				{
					// Reached only by non-SQL exceptions from the prepareStatement call above.
					log.error("DBManager:openPrepareConn(): " + e.toString());
					if (stmt != null)
					{
						try { closePrepareStatement(stmt); } catch (Exception e1) { }
						stmt = null;
					}
					
					throw e;
				}
			}
		}
		
		catch (Exception e)
		{
			if (stmt != null)
			{
				try { closeStatement(stmt); } catch (Exception e1) { }
			}
			
			// As in openConnection, every failure becomes this generic Exception, so the SQL state
			// is not passed on.
			throw new Exception("DBManager:openPrepareConn(): Failed To Open Connection!");
		}
		
		return(stmt);
	}
	
	@Override
	public boolean closeConnection()
	{
		boolean retCode = true;
		
		try
		{
			// Only SQLException is caught, so calling this with no open connection throws
			// NullPointerException.
			con.close();
			retCode = true;
		}
		catch(SQLException e)
		{
			retCode = false;
		}
		
		// Cleared even when close failed, so the next open builds a new connection instead of
		// reusing the old one.
		con = null;
		
		return(retCode);
	}
	
	/** 
	 * Close Statement Object 
	 * @param stmt
	 */
	@Override
	public void closeStatement(Statement stmt)
	{
		try
		{
			// Any exception, including NullPointerException for a null statement, is swallowed, so
			// closing is best effort and never reported.
			stmt.close();
		}
		
		catch(Exception e)
		{
		}
	}

	/**
	 * Close Prepare Statement Object 
	 * @param ps
	 */
	@Override
	public void closePrepareStatement(PreparedStatement ps)
	{
		try
		{
			// Same swallow-all rule as closeStatement.
			ps.close();
		}
		
		catch(Exception e)
		{
		}
	}
	
	@Override
	public void closeResultSet(ResultSet results)
	{
		// A null or already closed result set is absorbed the same way.
		try { results.close(); } catch (Exception e) {}
	}
	
	@Override
	public Connection getConnection() 
	{
		// Null before the first open and after closeConnection.
		return con;
	}

	@Override
	public ResultSet executeSQLQuery(Statement stmt, String qry)
	{
		// Any failure yields null instead of an exception, so callers must check for null before
		// reading rows. The statement stays open in every case.
		ResultSet rs = null;
		
		try
		{
			rs = stmt.executeQuery(qry);
		}
			
		catch (SQLException be)
		{
			log.error("DBManager:executeSQLQuery():   Error Code = " + be.getErrorCode() + ":  " + 
					"Error Message: " + be.getMessage());
					
			return(null);
		}
			
		catch (Exception e)
		{
			log.error("DBManager:executeSQLQuery(): " + e.toString());
					   
			return(null);
		}

		return(rs);
	}
	
	@Override
	public int executeSQLUpdate(Statement stmt, String sql) throws SQLException, Exception
	{
		// Returns the row count from executeUpdate. Failures are logged and rethrown unchanged,
		// unlike the query methods, which return null.
		int i = 0;
		
		try
		{
			i = stmt.executeUpdate(sql);
		}
		
		catch (SQLException be)
		{
			be.printStackTrace();
			log.error("DBManager:executeSQLUpdate():   Error Code = " + be.getErrorCode() + ":  " + 
			                   "Error Message: " + be.getMessage());
							   
			throw be;
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			log.error("DBManager:executeSQLUpdate(): " + e.toString());
			
			throw e;
		}

		return(i);
	}
	
	@Override
	public ResultSet executePrepareQuery(PreparedStatement ps)
	{
		// Like executeSQLQuery, any failure gives null. The prepared statement stays open, so the
		// caller can close it or run it again.
		try
		{
			return(ps.executeQuery());
		}
		
		catch (SQLException be)
		{
			log.error("DBManager:executePrepareQuery():   Error Code = " + be.getErrorCode() + ":  " +
							   "Error Message: " + be.getMessage());
			return(null);
		}
		
		catch (Exception e)
		{
			log.error("DBManager:executePrepareQuery(): " + e.toString());
			
			return(null);
		}
	}
	
	@Override
	public int executePrepareUpdate(PreparedStatement ps) throws SQLException, Exception
	{
		// Failures are logged and rethrown with their original SQL state and error code.
		int rs = 0;
		
		try
		{
			rs = ps.executeUpdate();
			
			return(rs);
		}
		
		catch (SQLException be)
		{
			log.error("DBManager:executePrepareUpdate():   Error Code = " + be.getErrorCode() + ":  " +
							   "Error Message: " + be.getMessage());
			
			throw be;
		}
		
		catch (Exception e)
		{
			log.error("DBManager:executePrepareUpdate(): " + e.toString());
			
			throw e;
		}
	}
	
	public Integer executeSQLCommand(String qry)
	{
		Statement stmt = null;
		ResultSet rs = null;
		// i is never given a count, so the method returns 0 both on success and after an
		// SQLException; other exceptions propagate. The query runs on a fresh statement from the
		// shared connection, which must already be open.
		Integer i = null;
		
		Debug.println("Query String = ", qry + "\n");
		
		try
		{			
			stmt = con.createStatement();
			rs = stmt.executeQuery(qry);
			
			if (rs != null)
			{
				rs.getMetaData();
			}
			
			stmt.close();
		}
		
		catch (SQLException be)
		{
			be.printStackTrace();
			return(new Integer(0));
		}
		
		finally
		{
			// Statement.close on an already closed statement has no effect, and closeStatement
			// swallows errors, so closing again after the close above is harmless.
			closeResultSet(rs);
			closeStatement(stmt);
		}
		
		if (i == null)
		{
			i = new Integer(0);
		}
		
		return(i);
	}

	/**
	 * Returns -1 if preparing or executing the call fails and 0 otherwise.
	 */
	public int executeStoredProcedure(String qry)
	{
		int i = 0;
		CallableStatement cs = null;

		try
		{
			StringBuffer sb = new StringBuffer();
			sb.append(" ");
			sb.append(qry);
			sb.append("");
			Debug.println("Str=", sb.toString() + "\n");
			
			cs = con.prepareCall(sb.toString());
			
			Debug.println("Str=" + sb.toString());
			
			// The second parameter marker is registered as a DECIMAL output, so the call text must
			// contain at least two markers.
			cs.registerOutParameter(2,Types.DECIMAL);
			cs.execute();
		}
		
		catch (SQLException be)
		{
			log.error("DBManager:executeStoredProcedure(): " + be.toString());
			return(-1);
		}
		
		catch (Exception e)
		{
			log.error("DBManager:executeStoredProcedure(): " + e.toString());
			return(-1);
		}
		
		finally
		{
			// A CallableStatement is a Statement, so closeStatement closes it on both the success
			// and the -1 paths. If prepareCall failed, cs is null, and closeStatement absorbs
			// that.
			closeStatement(cs);
		}

		return(i);
	}
	
	/**
	 * Starts a transaction on the shared connection: later statements wait for executeSQLCommit. A
	 * failure is only printed, and the caller is not told.
	 */
	public void beginSQLCommit()
	{
		try
		{
			con.setAutoCommit(false);
		}
		
		catch (SQLException be)
		{
			be.printStackTrace();
		}	
	}

	/**
	 * Commits and then restores autocommit. If the commit throws, the transaction is rolled back
	 * and autocommit is restored.
	 */
	public void executeSQLCommit()
	{
		try
		{
			con.commit();
			con.setAutoCommit(true);
		}
			
		catch (SQLException be)
		{
			be.printStackTrace();
			// Failures of the rollback and of the autocommit reset are ignored, so the caller gets
			// no signal that the commit failed.
			try { con.rollback(); } catch (SQLException e) { }
			try { con.setAutoCommit(true); } catch (SQLException e) { }
		}
	}

	@Override
	public void pushTemporaryTable(String mainTable, String tmpTable) 
	{
	}

	@Override
	public void popTemporaryTable(String mainTable) 
	{
	}

	@Override
	public String getTemporaryTable(String mainTable) 
	{
		return(null);
	}
}
