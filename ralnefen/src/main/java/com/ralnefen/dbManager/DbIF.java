package com.ralnefen.dbManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Contract for the database layer. The implementation owns the connection and hands out
 * statements, and callers give each statement, prepared statement and result set back through the
 * matching close method.
 */
public interface DbIF
{	
	/**
	* Opens DB connection
	*
	* @exception Exception                          
	*/		
    public Statement openConnection() throws Exception;
	
	/**
	* Closes DB server connection
	*
	* @return -   Close Operation Success or Failure
	*/
	public boolean closeConnection();
	
	/** 
	 * Close Statement Object 
	 * @param stmt
	 */
	public void closeStatement(Statement stmt);
	
	/**
	 * Counterpart to the query methods: closes a result set they returned.
	 */
	public void closeResultSet(ResultSet results);
	
	/**
	 * Execute A Query On The DB
	 * @param stmt
	 * @param qry
	 * @return - Result Set Object
	 */
	public ResultSet executeSQLQuery(Statement stmt, String qry);
	
	/**
	 * Execute A Update/Insert/Delete On The DB
	 * @param stmt
	 * @param sql
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public int executeSQLUpdate(Statement stmt, String sql) throws SQLException, Exception;

	/**
     * Open A DB Prepared Statement Connection
     * @param sql
     * @return
     * @throws Exception
     */
	public PreparedStatement openPrepareConn(String sql) throws Exception;
	
	/** 
	 * Close Prepared Statement Object 
	 * @param ps
	 */
	public void closePrepareStatement(PreparedStatement ps);
	
	/**
	 * Execute A Update/Delete/Insert on The DB
	 * @param ps
	 * @return
	 * @throws SQLException
	 * @throws Exception
	 */
	public int executePrepareUpdate(PreparedStatement ps) throws SQLException, Exception;
	
	/**
	 * Execute A Prepare Query On The DB
	 * @param ps
	 * @return
	 */
	public ResultSet executePrepareQuery(PreparedStatement ps);
	
	/** 
	 * Get DB Connection
	 * @return
	 */
	public Connection getConnection() throws SQLException;
	
	public void pushTemporaryTable(String mainTable, String tmpTable);
	
	public void popTemporaryTable(String mainTable);
	
	/**
	 * Gets Temp Table Name
	 *
	 * @param tblName
	 *
	 * @return
	 */
	public String getTemporaryTable(String tblName);
}
