/*
 * Supplies MainTrade records, either new ones from create or ones loaded by trade number, where
 * setValues fills the object from the row and its metadata. One shared factory is reached through
 * instance.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;

public class MainTradeFactory extends DatabaseObjectFactory<MainTrade> {

	private static MainTradeFactory _instance = null;
	
	/**
	 * Builds the factory on the first call and returns that same object afterwards.
	 */
	public static MainTradeFactory instance() {
		if (_instance == null) {
			_instance = new MainTradeFactory();
		}
		return _instance;
	}
	
	public MainTrade create() {
		MainTrade gl = new MainTrade();
		// Only records made here get the created flag; the lookups below leave it unset.
		gl.setCreated(true);
		return gl;
	}
	
	/**
	 * Uses the transaction's connection and leaves it open. Only the first matching row is read,
	 * and no match gives null.
	 */
	public static MainTrade findByTrade(DbTransaction t, String trade) throws java.sql.SQLException, DAOException {
		java.sql.Connection c = t.getConnection();
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement s = null;
		java.sql.ResultSetMetaData md = null;
		
		try {
			s = c.prepareStatement("SELECT * FROM MainTrade WHERE TradeNum = ?");
			s.setString(1,trade);
			rs = s.executeQuery();
			md = rs.getMetaData();
			
			if (rs.next()) {
				MainTrade mt = new MainTrade();
				mt.setValues(md, rs);
				return mt;
			} else {
				return null;
			}
		}
		finally {
			if (rs != null) rs.close();
			if (s != null) s.close();
		}
	}

	public static MainTrade findByTrade(DatabaseConnector db, String trade) throws java.sql.SQLException, DAOException {
		java.sql.Connection c = db.getPoolConnection();
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement s = null;
		java.sql.ResultSetMetaData md = null;
		
		try {
			s = c.prepareStatement("SELECT * FROM MainTrade WHERE TradeNum = ?");
			s.setString(1,trade);
			rs = s.executeQuery();
			md = rs.getMetaData();
			
			if (rs.next()) {
				MainTrade mt = new MainTrade();
				mt.setValues(md, rs);
				return mt;
			} else {
				return null;
			}
		}
		finally {
			// Closes the statement even if closing the result set throws, and always returns the
			// pooled connection.
			try {
				try {
					if (rs != null) rs.close();
				} finally {
					if (s != null) s.close();
				}
			} finally {
				db.returnConnection(c);
			}
		}
	}
}
