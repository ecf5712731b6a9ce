package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A prepared query on a transaction's connection. getResultSet runs it on the first call and
 * returns the same result set after that; close closes the statement and its result set, not the
 * transaction.
 */
public class DatabaseQuery {

	private final DbTransaction tx;
	private final PreparedStatement ps;
	private ResultSet rs;

	public DatabaseQuery(DbTransaction tx, PreparedStatement ps) {
		this.tx = tx;
		this.ps = ps;
	}

	public ResultSet getResultSet() throws SQLException {
		if (rs == null)
			rs = ps.executeQuery();
		return rs;
	}

	public void close() throws SQLException {
		ps.close();
	}
}
