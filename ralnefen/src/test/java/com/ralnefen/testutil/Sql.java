package com.ralnefen.testutil;

import com.ralnefen.dbManager.DBManager;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Test helper: the tests' own rows, written and read through the program's DBManager with the
 * values as parameters.
 */
public final class Sql
{
	private Sql()
	{
	}

	public static void exec(DBManager db, String sql, Object... params) throws Exception
	{
		PreparedStatement ps = db.openPrepareConn( sql );
		for ( int i = 0; i < params.length; i++ )
			ps.setObject( i + 1, params[i] );
		ps.executeUpdate();
		db.closePrepareStatement( ps );
	}

	/** Runs the insert and returns the ID the row was given. */
	public static String insert(DBManager db, String sql, Object... params) throws Exception
	{
		exec( db, sql, params );
		Statement stmt = db.openConnection();
		ResultSet rs = stmt.executeQuery( "SELECT LAST_INSERT_ID()" );
		rs.next();
		String id = rs.getString( 1 );
		stmt.close();
		return id;
	}

	/** The selected rows' values, space separated; numbers without trailing zeros. */
	public static String rows(DBManager db, String sql, Object... params) throws Exception
	{
		PreparedStatement ps = db.openPrepareConn( sql );
		for ( int i = 0; i < params.length; i++ )
			ps.setObject( i + 1, params[i] );
		ResultSet rs = ps.executeQuery();
		StringBuilder sb = new StringBuilder();
		int n = rs.getMetaData().getColumnCount();
		while ( rs.next() )
			for ( int i = 1; i <= n; i++ )
			{
				String v = rs.getString( i );
				if ( v != null && v.matches( "-?[0-9]+(\\.[0-9]+)?" ) )
					v = new BigDecimal( v ).stripTrailingZeros().toPlainString();
				sb.append( sb.length() == 0 ? "" : " " ).append( v );
			}
		db.closePrepareStatement( ps );
		return sb.toString();
	}
}
