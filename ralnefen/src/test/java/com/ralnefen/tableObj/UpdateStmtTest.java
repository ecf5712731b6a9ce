package com.ralnefen.tableObj;

import static org.junit.Assert.assertEquals;
import static com.ralnefen.testutil.Sql.exec;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.dbManager.DBManager;

import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * Rows updated through a table class's getUpdateStmt, bound by its setPrepareValues and the row's
 * keys, keep their text as written. Needs the setting's MariaDB (127.0.0.1:3307 for Hist).
 */
public class UpdateStmtTest
{
	static
	{
		if ( System.getProperty( "RalnefenDB" ) == null )
			System.setProperty( "RalnefenDB", "Hist" );
	}

	private final String key2 = Long.toString( System.currentTimeMillis() );

	/** An OpenTradeTmp trade number with a backslash is stored as written. */
	@Test
	public void openTradeTmpKeepsBackslashInTradeNum() throws Exception
	{
		DBManager db = new DBManager();
		try
		{
			exec( db, "INSERT INTO OpenTradeTmp (RecKey1, RecKey2, Source, TradeNum) VALUES (45454, ?, 'MT', 'T1')", key2 );
			OpenTradeTmp rec = new OpenTradeTmp();
			rec.setValue( 1, "45454" );
			rec.setValue( 2, key2 );
			rec.setValue( 3, "MT" );
			rec.setValue( 4, "T\\" + key2 );
			PreparedStatement ps = db.openPrepareConn( rec.getUpdateStmt() );
			rec.setPrepareValues( ps );
			ps.setLong( 11, 45454L );
			ps.setLong( 12, Long.parseLong( key2 ) );
			ps.executeUpdate();
			db.closePrepareStatement( ps );
			assertEquals( "MT T\\" + key2, rows( db, "SELECT Source, TradeNum FROM OpenTradeTmp WHERE RecKey1 = 45454 AND RecKey2 = ?", key2 ) );
		}
		finally
		{
			exec( db, "DELETE FROM OpenTradeTmp WHERE RecKey1 = 45454 AND RecKey2 = ?", key2 );
			db.closeConnection();
		}
	}

	/** A MemComRateTrans source with a backslash is stored as written. */
	@Test
	public void memComRateTransKeepsBackslashInSource() throws Exception
	{
		DBManager db = new DBManager();
		try
		{
			exec( db, "INSERT INTO MemComRateTrans (MemKey, RecKey1, RecKey2, Source) VALUES ('K', 45454, ?, 'S1')", key2 );
			MemComRateTrans rec = new MemComRateTrans();
			rec.setValue( 1, "K" );
			rec.setValue( 2, "45454" );
			rec.setValue( 3, key2 );
			rec.setValue( 6, "S\\" + key2 );
			PreparedStatement ps = db.openPrepareConn( rec.getUpdateStmt() );
			rec.setPrepareValues( ps );
			ps.setLong( 21, 45454L );
			ps.setLong( 22, Long.parseLong( key2 ) );
			ps.executeUpdate();
			db.closePrepareStatement( ps );
			assertEquals( "K S\\" + key2, rows( db, "SELECT MemKey, Source FROM MemComRateTrans WHERE RecKey1 = 45454 AND RecKey2 = ?", key2 ) );
		}
		finally
		{
			exec( db, "DELETE FROM MemComRateTrans WHERE RecKey1 = 45454 AND RecKey2 = ?", key2 );
			db.closeConnection();
		}
	}
}
