package com.ralnefen.uploadServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralnefen.testutil.Sql.insert;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSQueue;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.tableObj.ContactsMaster;
import com.ralnefen.tableObj.ContactsMasterDefs;
import com.ralnefen.tableObj.FirmMaster;
import com.ralnefen.tableObj.ReconMatch;
import com.ralnefen.tableObj.TaxElecMaster;
import com.ralnefen.tableObj.TaxTypeMaster;
import com.ralnefen.testutil.Servers;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UploadRecMgrTest
{
	private final ArrayList errRecs = new ArrayList();

	/**
	 * One batch of each record type, sent as UploadMgr sends a file (1001 + sub action, the lines
	 * after RECTYPE= in objLoad; 1030 after a journal file), is stored under the session key and
	 * answered with the saved and error counts; the bad conversion rate comes back with its column.
	 */
	@Test
	public void loadsEachRecordTypeAndReportsBadRecord() throws Exception
	{
		Servers.startUploadServer();
		String tag = Long.toString( System.currentTimeMillis() % 100000000L );
		long key = 700000000L + Long.parseLong( tag );
		DBManager db = new DBManager();
		String typeID = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, ?)", "U" + tag, "U" + tag, "Equity" );
		String instrID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, Denomination, DecimalAction, DecimalComp) VALUES (?, ?, ?, ?, ?, ?, ?)",
				"U" + tag, typeID, "Upload Instr " + tag, "UI" + tag, "10", "N", "1" );
		String schemeID = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, ?, ?)", "U" + tag, "U" + tag, typeID, "0" );
		String acctID = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?)", "U" + tag, "U" + tag, "Upload Acct" );
		insert( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (?, ?, ?, ?, ?)", "1", tag + "9", schemeID, acctID, "1" );

		// UploadMgr.clientInit
		JMSQueue cntrlQ = new JMSQueue( "queue/upload" + System.getProperty( "RalnefenDB" ) + "CntrlQueue", JMSDefs.SENDER, 0, false );
		JMSTmpQueue upldQ = new JMSTmpQueue( 0 );
		JMSMessage msg = new JMSMessage();
		msg.setAction( 100 );
		msg.setClientHashCode( key );
		cntrlQ.sendCntrlMessage( msg, upldQ );
		JMSMessage reply = upldQ.recvMessage( 30000L );
		assertNotNull( "no answer from the upload server", reply );
		assertEquals( 1, reply.getErrorCode() );

		String[] trade = new String[48];
		Arrays.fill( trade, "null" );
		trade[1] = tag; trade[5] = typeID; trade[6] = instrID; trade[8] = "03/15/2024"; trade[10] = "03/15/2024";
		trade[11] = "B"; trade[14] = "10"; trade[23] = "101.25"; trade[25] = "7"; trade[32] = schemeID;
		assertEquals( "1 0", send( upldQ, key, 114, String.join( ",", trade ) ) );
		assertEquals( "2 0", send( upldQ, key, 112,
				"null,null,1,null,null,null,null,1,5,1,1,1,1,1,03/15/2024,null,1,100.5,100.5,1,null,null,null,null,null,null,null,upload,null,null,null",
				"null,null,1,null,null,null,null,1,6,1,1,1,1,1,03/15/2024,null,1,-100.5,-100.5,1,null,null,null,null,null,null,null,upload,null,null,null" ) );
		msg.clearMsg();
		msg.setAction( 1030 );
		msg.setClientHashCode( key );
		msg.setSubAction( 112 );
		upldQ.sendMessage( msg );
		assertEquals( "1 1", send( upldQ, key, 116, "null,null,EUR,03/15/2024,2,1.085,1,1,null", "null,null,BAD,notadate,2,1.1,1,1,null" ) );
		assertEquals( Arrays.asList( "null,null,BAD,notadate,2,1.1,1,1,null", "## Column Error: ColumnName = RateDate, Column Position = 4" ), errRecs );
		assertEquals( "1 0", send( upldQ, key, 110, "null,null,03/15/2024," + acctID + "," + typeID + "," + instrID + ",null,null,null,03/15/2024,null,null,101.5,101.5,TEST,null,1,null" ) );
		assertEquals( "1 0", send( upldQ, key, 118, "null,null,1,1,UPL,03/01/2024,12/31/2024,1,1,0.5,0.5,0.5,0.5,null,null,null,1,1,null" ) );

		// PersistMgr.closeClientUpldSession
		msg.clearMsg();
		msg.setAction( 102 );
		upldQ.sendMessage( msg );
		upldQ.closeClientQueue();
		cntrlQ.closeQueue();

		assertEquals( "B 10 101.25 " + schemeID, rows( db, "SELECT BuySell, FilledQty, DecimalPrice, OrgAllocSchemeID FROM MainTrade WHERE RecKey1 = ?", key ) );
		assertEquals( acctID + " 10", rows( db, "SELECT TradeAcctNumID, OpenQty FROM OpenTrade WHERE RecKey1 = ?", key ) );
		String gl = rows( db, "SELECT Source, JeNumId, GLAcctNumID, NativeAmount FROM GeneralLedger WHERE RecKey1 = ? ORDER BY GLAcctNumID", key );
		assertTrue( gl, gl.matches( "UJ (adm-\\S+-\\d+) 5 100.5 UJ \\1 6 -100.5" ) );
		assertEquals( "EUR 2024-03-15 1.085", rows( db, "SELECT RecDesc, RateDate, Rate FROM ConvRate WHERE RecKey1 = ?", key ) );
		assertEquals( instrID + " 101.5 TEST", rows( db, "SELECT InstrumentID, SettlePrice, PriceSource FROM SettlePrice WHERE RecKey1 = ?", key ) );
		assertEquals( "UPL 2024-12-31 0.5", rows( db, "SELECT Source, EndDate, BLRate FROM CommissionRate WHERE RecKey1 = ?", key ) );
		db.closeConnection();
	}

	/**
	 * A 32nds instrument's display price holds the ticks after the dot: 99.16 is 99 16/32.
	 */
	@Test
	public void thirtySecondsPriceTakesTheTicksAfterTheDot() throws Exception
	{
		DBManager db = new DBManager();
		long key = uploadTrade( db, 710000000L, "32", "B", "10", "99.16", "1" );
		assertEquals( "99.5", rows( db, "SELECT DecimalPrice FROM MainTrade WHERE RecKey1 = ?", key ) );
		db.closeConnection();
	}

	/**
	 * A sell split in halves: the lot left over after the whole lots goes to an account, so the
	 * accounts together hold the whole fill.
	 */
	@Test
	public void sellSplitInHalvesAllocatesTheWholeFill() throws Exception
	{
		DBManager db = new DBManager();
		long key = uploadTrade( db, 730000000L, "10", "S", "9", "101.25", "0.5", "0.5" );
		assertEquals( "-9", rows( db, "SELECT SUM(OpenQty) FROM OpenTrade WHERE RecKey1 = ?", key ) );
		db.closeConnection();
	}

	/**
	 * Rows as a spreadsheet writes them, with empty cells (",,") instead of null and 0 for a flag:
	 * each value lands in its own column, and the 0 clears the flag.
	 */
	@Test
	public void rowsWithEmptyCellsKeepTheirColumns() throws Exception
	{
		Servers.startUploadServer();
		long key = 800000000L + System.currentTimeMillis() % 100000000L;
		DBManager db = new DBManager();
		JMSTmpQueue upldQ = openSession( key );
		assertEquals( "2 0", send( upldQ, key, 112,
				",,1,,,,,1,5,1,1,1,1,1,03/15/2024,,1,100.5,100.5,1,,,,,,,,upload,,,",
				",,1,,,,,1,6,1,1,1,1,1,03/15/2024,,1,-100.5,-100.5,1,,,,,,,,upload,,," ) );
		assertEquals( "1 0", send( upldQ, key, 118, ",,1,1,UPL,03/01/2024,12/31/2024,1,1,0.5,0.5,0.5,0.5,,,,0,1," ) );
		assertEquals( "1 0", send( upldQ, key, 116, ",,EUR,03/15/2024,2,1.085,1,0," ) );
		closeSession( upldQ );
		assertEquals( "5 100.5 upload 6 -100.5 upload", rows( db, "SELECT GLAcctNumID, NativeAmount, Memo FROM GeneralLedger WHERE RecKey1 = ? ORDER BY GLAcctNumID", key ) );
		assertEquals( "UPL 2024-12-31 0.5 0 1", rows( db, "SELECT Source, EndDate, BLRate, IsRecActive, IsUpdateAble FROM CommissionRate WHERE RecKey1 = ?", key ) );
		assertEquals( "EUR 1.085 0", rows( db, "SELECT RecDesc, Rate, IsUpdateAble FROM ConvRate WHERE RecKey1 = ?", key ) );
		db.closeConnection();
	}

	/**
	 * A row cut short is sent back with its first missing column, and the rows around it load.
	 */
	@Test
	public void shortRowIsReportedAndTheRestLoads() throws Exception
	{
		Servers.startUploadServer();
		long key = 820000000L + System.currentTimeMillis() % 100000000L;
		DBManager db = new DBManager();
		JMSTmpQueue upldQ = openSession( key );
		assertEquals( "1 1", send( upldQ, key, 112, ",,1,,,",
				",,1,,,,,1,5,1,1,1,1,1,03/15/2024,,1,100.5,100.5,1,,,,,,,,upload,,," ) );
		assertEquals( Arrays.asList( ",,1,,,", "## Column Error: Column Position = 7" ), errRecs );
		assertEquals( "0 1", send( upldQ, key, 116, ",,EUR" ) );
		assertEquals( Arrays.asList( ",,EUR", "## Column Error: ColumnName = RateDate, Column Position = 4" ), errRecs );
		closeSession( upldQ );
		assertEquals( "5 100.5", rows( db, "SELECT GLAcctNumID, NativeAmount FROM GeneralLedger WHERE RecKey1 = ?", key ) );
		db.closeConnection();
	}

	/**
	 * Master table rows in the upload layout, read by the table classes' parseUploadRow (no upload
	 * record type sends these tables, so the rows go to the classes directly): a contact row with
	 * empty cells keeps each value in its column, and a row cut short gives -1 with its first
	 * missing column, as the upload server's record types do.
	 */
	@Test
	public void masterRowsKeepTheirColumnsAndShortRowsGiveTheFirstMissingColumn()
	{
		String[] row = new String[26];
		Arrays.fill( row, "" );
		row[ContactsMasterDefs.FIRSTNAME - 1] = "Ann";
		row[ContactsMasterDefs.LASTNAME - 1] = "Lee";
		row[ContactsMasterDefs.COMMENT - 1] = "call first";
		ContactsMaster contact = new ContactsMaster();
		assertEquals( 1, contact.parseUploadRow( String.join( ",", row ) ) );
		assertEquals( "Ann Lee call first", contact.getValue( ContactsMasterDefs.FIRSTNAME ) + " " + contact.getValue( ContactsMasterDefs.LASTNAME )
				+ " " + contact.getValue( ContactsMasterDefs.COMMENT ) );
		assertEquals( -1, contact.parseUploadRow( ",C1,,,,Ann" ) );
		assertEquals( 7, contact.colInError );
		FirmMaster firm = new FirmMaster();
		assertEquals( -1, firm.parseUploadRow( ",F1,B,FC" ) );
		assertEquals( 5, firm.colInError );
		TaxElecMaster elec = new TaxElecMaster();
		assertEquals( -1, elec.parseUploadRow( ",E1,D" ) );
		assertEquals( 4, elec.colInError );
		TaxTypeMaster type = new TaxTypeMaster();
		assertEquals( -1, type.parseUploadRow( ",T1,D" ) );
		assertEquals( 4, type.colInError );
		ReconMatch match = new ReconMatch();
		assertEquals( -1, match.parseUploadRow( ",,F1" ) );
		assertEquals( 4, match.colInError );
	}

	/** A 0 in a contact's flag columns clears the flag. */
	@Test
	public void zeroInAContactFlagClearsIt()
	{
		String[] row = new String[26];
		Arrays.fill( row, "null" );
		row[ContactsMasterDefs.ISRECACTIVE - 1] = "0";
		row[ContactsMasterDefs.ISUPDATEABLE - 1] = "0";
		ContactsMaster contact = new ContactsMaster();
		assertEquals( 1, contact.parseUploadRow( String.join( ",", row ) ) );
		assertEquals( "false false", contact.getValue( ContactsMasterDefs.ISRECACTIVE ) + " " + contact.getValue( ContactsMasterDefs.ISUPDATEABLE ) );
	}

	/**
	 * An instrument of the given denomination and a scheme with one account per percentage, then
	 * one trade for them uploaded in its own session. Returns the session key the trade is stored
	 * under.
	 */
	private long uploadTrade(DBManager db, long keyBase, String denom, String buySell, String qty, String dspPrc, String... percents) throws Exception
	{
		Servers.startUploadServer();
		String tag = Long.toString( System.currentTimeMillis() % 100000000L );
		long key = keyBase + Long.parseLong( tag );
		String typeID = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, ?)", "V" + tag, "V" + tag, "Equity" );
		String instrID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, Denomination, DecimalAction, DecimalComp) VALUES (?, ?, ?, ?, ?, ?, ?)",
				"V" + tag, typeID, "Upload Instr V" + tag, "UV" + tag, denom, "N", "1" );
		String schemeID = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, ?, ?)", "V" + tag, "V" + tag, typeID, "0" );
		for ( int i = 0; i < percents.length; i++ )
		{
			String acctID = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?)", "V" + i + tag, "V" + i + tag, "Upload Acct" );
			insert( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (?, ?, ?, ?, ?)", "1", tag + "8" + i, schemeID, acctID, percents[i] );
		}
		String[] trade = new String[48];
		Arrays.fill( trade, "null" );
		trade[1] = tag; trade[5] = typeID; trade[6] = instrID; trade[8] = "03/15/2024"; trade[10] = "03/15/2024";
		trade[11] = buySell; trade[14] = qty; trade[23] = dspPrc; trade[25] = "7"; trade[32] = schemeID;
		JMSTmpQueue upldQ = openSession( key );
		assertEquals( "1 0", send( upldQ, key, 114, String.join( ",", trade ) ) );
		closeSession( upldQ );
		return key;
	}

	/** UploadMgr.clientInit: the session's queue, once the server has answered. */
	private JMSTmpQueue openSession(long key) throws Exception
	{
		JMSQueue cntrlQ = new JMSQueue( "queue/upload" + System.getProperty( "RalnefenDB" ) + "CntrlQueue", JMSDefs.SENDER, 0, false );
		JMSTmpQueue upldQ = new JMSTmpQueue( 0 );
		JMSMessage msg = new JMSMessage();
		msg.setAction( 100 );
		msg.setClientHashCode( key );
		cntrlQ.sendCntrlMessage( msg, upldQ );
		cntrlQ.closeQueue();
		JMSMessage reply = upldQ.recvMessage( 30000L );
		assertNotNull( "no answer from the upload server", reply );
		assertEquals( 1, reply.getErrorCode() );
		return upldQ;
	}

	/** PersistMgr.closeClientUpldSession */
	private void closeSession(JMSTmpQueue upldQ) throws Exception
	{
		JMSMessage msg = new JMSMessage();
		msg.setAction( 102 );
		upldQ.sendMessage( msg );
		upldQ.closeClientQueue();
	}

	/**
	 * UploadMgr.sendToServer: one 1001 batch, then its replies up to the idle one. Returns
	 * "saved errors" as the window counts them; the error lines are kept in errRecs.
	 */
	private String send(JMSTmpQueue upldQ, long key, int subAction, String... lines) throws Exception
	{
		JMSMessage msg = new JMSMessage();
		msg.setAction( 1001 );
		msg.setClientHashCode( key );
		msg.setSubAction( subAction );
		msg.setObjLoad( new ArrayList( Arrays.asList( lines ) ) );
		upldQ.sendMessage( msg );
		errRecs.clear();
		int saved = 0, errors = 0;
		while ( true )
		{
			JMSMessage reply = upldQ.recvMessage( 30000L );
			assertNotNull( "no answer to sub action " + subAction, reply );
			int action = reply.getAction();
			assertTrue( "sub action " + subAction + " failed", action != 1015 );
			if ( action == 1017 || action == 1018 )
				saved += reply.getTotRecsProc();
			if ( action == 1019 || action == 1020 )
			{
				errors += reply.getTotErrRecs();
				errRecs.addAll( (ArrayList) reply.getObjLoad() );
			}
			if ( action == 1010 || action == 1018 || action == 1020 )
				return saved + " " + errors;
		}
	}
}
