/*
 * Makes SubTrade objects: a lazily built shared factory instance whose create flags new objects,
 * and a static lookup that loads the first SubTrade row with a given TradeNum through the
 * transaction's connection.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class SubTradeFactory extends DatabaseObjectFactory<SubTrade> {

    private static SubTradeFactory _instance = null;

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static SubTradeFactory instance() {
        if (_instance == null) {
            _instance = new SubTradeFactory();
        }
        return _instance;
    }

    @Override
    public SubTrade create() {
        SubTrade subTrade = new SubTrade();
        // Marks objects made through the factory; the one findByTrade builds is not marked this
        // way.
        subTrade.setCreated(true);
        return subTrade;
    }
    
    public static SubTrade findByTrade(DbTransaction t, String trade) throws SQLException, DAOException {
        Connection conn = t.getConnection();
        ResultSet rs = null;
        PreparedStatement stmt = null;
        ResultSetMetaData md = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM SubTrade WHERE TradeNum = ?");
            stmt.setString(1, trade);
            rs = stmt.executeQuery();
            md = rs.getMetaData();
            // Only the first matching row is used; any further matches are ignored, and no match
            // returns null.
            if (rs.next()) {
                SubTrade subTrade = new SubTrade();
                subTrade.setValues(md, rs);
                return subTrade;
            } else {
                return null;
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }
}
