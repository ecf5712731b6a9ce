package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A prepared query on a transaction's connection. close closes the statement and its result set,
 * not the transaction.
 */
public class DatabaseQuery {

	private final PreparedStatement ps;

	public DatabaseQuery(DbTransaction tx, PreparedStatement ps) {
		this.ps = ps;
	}

	public ResultSet getResultSet() throws SQLException {
		return ps.executeQuery();
	}

	public void close() throws SQLException {
		ps.close();
	}
}
