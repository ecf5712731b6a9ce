package com.ralnefen.tableObj;

import static org.junit.Assert.assertEquals;
import static com.ralnefen.testutil.Sql.exec;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.dbManager.DBManager;

import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * Rows updated through a table class's getUpdateStmt, bound by its setPrepareValues and the row's
 * keys, keep their text as written; an upload row parsed by a table class keeps its values. Needs
 * the setting's MariaDB (127.0.0.1:3307 for Hist).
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

	/**
	 * A RealizedTaxItems upload row as a spreadsheet writes it, with an empty Source cell and 0 for
	 * IsUpdateAble, stored through the insert statement: each value lands in its own column, the 0
	 * clears the flag, and the 0 GLAcctNumID keeps 1 (none).
	 */
	@Test
	public void realizedTaxItemsUploadRowKeepsEmptyCellAndZeroFlag() throws Exception
	{
		DBManager db = new DBManager();
		try
		{
			RealizedTaxItems rec = new RealizedTaxItems();
			rec.clearFlds();
			assertEquals( 1, rec.parseUploadRow( "45454," + key2 + ",,T-" + key2 + ",7,8,0,12.5,100.25,1,1,0,0" ) );
			PreparedStatement ps = db.openPrepareConn( RealizedTaxItems.getInsertStmt() );
			rec.setPrepareValues( ps );
			ps.executeUpdate();
			db.closePrepareStatement( ps );
			assertEquals( "T-" + key2 + " 1 7 1 1 1 0 0", rows( db, "SELECT TradeNum, Source = '', GLRecKey1, GLAcctNumID, IsEcon, IsTax, IsUpdateAble, IsLocked FROM RealizedTaxItems WHERE RecKey1 = 45454 AND RecKey2 = ?", key2 ) );
		}
		finally
		{
			exec( db, "DELETE FROM RealizedTaxItems WHERE RecKey1 = 45454 AND RecKey2 = ?", key2 );
			db.closeConnection();
		}
	}
}
