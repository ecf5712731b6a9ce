/*
 * Declares how callers get JDBC connections, either plain or from a pool, hand them back or close
 * them, and read the connection properties and URL.
 */
package com.ralnefen.tableObj;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public interface DatabaseConnector {

    Connection getSimpleConnection() throws SQLException;

    Connection getPoolConnection() throws SQLException;

    Properties getConnectionProperties();

    void close();

    void close(Connection c);

    void returnConnection(Connection c);

    String getURL();
}
