/*
 * Builds OpenTrade records, either as new objects flagged as created or by loading the first
 * OpenTrade row whose TradeNum matches a given value. The lookup borrows the connection from a
 * DbTransaction and closes only what it opens itself.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class OpenTradeFactory extends DatabaseObjectFactory<OpenTrade> {
	/**
	 * Filled lazily by instance(); every later call returns this same object.
	 */
	private static OpenTradeFactory _instance = null;

	public static OpenTradeFactory instance() {
		if (_instance == null) {
			_instance = new OpenTradeFactory();
		}

		return _instance;
	}

	/**
	 * The created flag set here marks the record as built in memory rather than loaded by
	 * findByTrade, which skips setCreated.
	 */
	@Override
	public OpenTrade create() {
		OpenTrade e = new OpenTrade();
		e.setCreated(true);
		return e;
	}
	
	/**
	 * Binds the trade number as the only parameter and fills a new OpenTrade from the first row,
	 * returning null when nothing matches; any further matching rows are ignored.
	 */
	public static OpenTrade findByTrade(DbTransaction t, String trade) throws SQLException, DAOException {
        Connection c = t.getConnection();
        PreparedStatement s = null;
        ResultSet rs = null;
        ResultSetMetaData meta = null;

        try {
            s = c.prepareStatement("SELECT * FROM OpenTrade WHERE TradeNum = ?");

            s.setString(1, trade);
            rs = s.executeQuery();
            meta = rs.getMetaData();

            if (rs.next()) {
                OpenTrade e = new OpenTrade();
                e.setValues(meta, rs);
                return e;
            }
            
            return null;
        } finally {
            if (rs != null) { rs.close(); }
            if (s != null) { s.close(); }
        }
    }
}
