package com.ralnefen.socketServer;

import static org.junit.Assert.assertEquals;
import static com.ralnefen.testutil.Sql.exec;
import static com.ralnefen.testutil.Sql.insert;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.MatchCritContainer;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.socketClient.ClientSocketMgr;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * The socket server in this JVM (the ports of the RalnefenDB setting, 3346/3347 for Hist, its folders
 * in a temporary directory), reached through ClientSocketMgr with the messages ReconWin sends. Needs
 * the setting's MariaDB (127.0.0.1:3307 for Hist).
 */
public class ReconSocketSrvTest
{
	static
	{
		if ( System.getProperty( "RalnefenDB" ) == null )
			System.setProperty( "RalnefenDB", "Hist" );
	}

	private static ClientSocketMgr cs = null;
	private final DBManager db = new DBManager();
	private final String tag = Long.toString( System.currentTimeMillis() % 100000000L );

	/** A CSV reconciliation template as TemplateBuilder writes it: account, instrument, buy/sell, quantity, price, date, ticket, alloc scheme. */
	private static final String[] TEMPLATE = {
		"[FORMAT]", "Format=CSV", "#", "[PROCTYPE]", "ProcType=RECON", "#",
		"[FILESPECS]", "BegRecPos=2", "CommentBegChars=#", "DataRecord=A,I,B,1,1.5,01/15/2024,K,L", "#",
		"[CSV_COLDATA]", "CsvColData=TRADE_DATA", "#", "[CSV_COLMAP]",
		"CsvColMap=TRT;Instrument;25;7;1;1|Y|0;", "CsvColMap=TOT;Account;7;-1;1;0|Y|0;", "CsvColMap=TOT;AllocScheme;52;33;1;7|Y|0;",
		"CsvColMap=TRC;BuySell;32;12;2;2|B|S|B;2|S|S|S;", "CsvColMap=TRC;DisplayPrice;43;24;1;4|Y|0;", "CsvColMap=TRC;FilledQty;35;15;1;3|Y|0;",
		"CsvColMap=TRC;TradeType;6;4;1;0|T|E|E;", "CsvColMap=TOC;BrokerTradeID;28;-1;1;6|Y|0;", "CsvColMap=TOC;TradeDate;29;9;1;5|F|S|MM/DD/YYYY;" };

	/**
	 * Translate / Load (511/810) of a broker file sent to the server (510/793, 796): the account
	 * code nobody has translated yet goes into TranLookupAcct as unresolved and the load is refused
	 * with the counts (3); once it is resolved, the next load writes the ReconTrade row with the
	 * translated ids and the converted price (4).
	 */
	@Test( timeout = 120000 )
	public void loadRecordsUnresolvedCodeThenWritesReconTrade() throws Exception
	{
		String file = "rt" + tag + ".csv";
		try
		{
			String typeID = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, ?)", "R" + tag, "R" + tag, "Equity" );
			String instrID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, ShortName) VALUES (?, ?, ?)", "R" + tag, typeID, "RI" + tag );
			String acctID = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum) VALUES (?, ?)", "R" + tag, "RA" + tag );
			seedTranslations( typeID, "I" + tag, instrID, null, null );
			sendFile( 1, file, "ACCT,INSTR,BS,QTY,PRICE,DATE,TICKET,ALLOC", "A" + tag + ",I" + tag + ",B,10,4500.25,01/15/2024,K" + tag + ",L" + tag );
			sendFile( 2, "tmplt-rt" + tag + ".java", TEMPLATE );

			assertEquals( 3, load( file, "tmplt-rt" + tag + ".java", null ).getErrorCode() );
			assertEquals( "1", rows( db, "SELECT TradeAcctNumID FROM TranLookupAcct WHERE GMIAcctCode = ?", "A" + tag ) );

			// as TransWin saves it (1/1089)
			exec( db, "UPDATE TranLookupAcct SET TradeAcctNumID = ? WHERE GMIAcctCode = ?", acctID, "A" + tag );
			assertEquals( 4, load( file, "tmplt-rt" + tag + ".java", null ).getErrorCode() );
			assertEquals( "T " + acctID + " " + typeID + " " + instrID + " B 10 4500.25 4500.25 2024-01-15 K" + tag + " 2",
					rows( db, "SELECT TradeType, TradeAcctNumID, InstrTypeCodeID, InstrumentID, BuySell, FilledQty, DisplayPrice, DecimalPrice, TradeDate, BrokerTradeID, AllocSchemeID FROM ReconTrade WHERE FileNameRef = ?", file ) );
		}
		finally
		{
			cleanUp( file );
		}
	}

	/**
	 * Translate / Load (511/810) of a data file that is not on the server ends with the error reply
	 * (14), not with the "Processing Completed Successfully!" reply (4).
	 */
	@Test( timeout = 120000 )
	public void loadOfMissingDataFileReportsFailure() throws Exception
	{
		String file = "nf" + tag + ".csv";
		try
		{
			sendFile( 2, "tmplt-nf" + tag + ".java", TEMPLATE );
			assertEquals( 14, load( file, "tmplt-nf" + tag + ".java", null ).getErrorCode() );
		}
		finally
		{
			cleanUp( file );
		}
	}

	/**
	 * Translate / Create Trade Upload (511/810 with file type 3 and a TRADE_UPLD template) writes an
	 * upload file whose rows the upload server reads as trades (TradeCaptureRec.parseUploadRow, as
	 * UploadRecMgr.processTrades does); the client gets it with 510/794.
	 */
	@Test( timeout = 120000 )
	public void createTradeUploadWritesRowsTheUploadServerReads() throws Exception
	{
		String file = "tu" + tag + ".csv";
		try
		{
			String acctID = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum) VALUES (?, ?)", "U" + tag, "UA" + tag );
			seedTranslations( "4", "I" + tag, "7", "A" + tag, acctID );
			sendFile( 1, file, "ACCT,INSTR,BS,QTY,PRICE,DATE,TICKET,ALLOC", "A" + tag + ",I" + tag + ",S,5,4510.5,01/15/2024,K" + tag + ",L" + tag );
			String[] upld = TEMPLATE.clone();
			upld[4] = "ProcType=TRADE_UPLD";
			sendFile( 2, "tmplt-tu" + tag + ".java", upld );
			assertEquals( 4, load( file, "tmplt-tu" + tag + ".java", null, 3 ).getErrorCode() );

			JMSMessage msg = new JMSMessage();
			msg.setText( "tu" + tag + "-TrdUpld.csv" );
			ArrayList lines = (ArrayList) request( 510, 794, 3, msg ).getObjLoad();
			assertEquals( "RECTYPE=TRADE", lines.get( 0 ) );
			TradeCaptureRec rec = new TradeCaptureRec();
			assertEquals( 1, rec.parseUploadRow( (String) lines.get( 1 ) ) );
			assertEquals( "4 7 01/15/2024 S 5 4510.5 2", rec.getValue( 6 ) + " " + rec.getValue( 7 ) + " " + rec.getValue( 9 ) + " " + rec.getValue( 12 )
					+ " " + rec.getValue( 15 ) + " " + new java.math.BigDecimal( rec.getValue( 23 ) ).stripTrailingZeros().toPlainString() + " " + rec.getValue( 33 ) );
		}
		finally
		{
			cleanUp( file );
		}
	}

	/**
	 * Match Broker Records with all accounts (512/821, a MatchCritContainer as MatchCritDlg leaves
	 * it): after the records of earlier files are deleted with the load (822 lists the files, as
	 * DelReconRecDlg shows them), the broker trade that agrees with a system trade is paired in
	 * ReconMatch; the one that differs in quantity and the one with no system trade are not.
	 */
	@Test( timeout = 120000 )
	public void matchPairsOnlyTheBrokerTradeThatAgrees() throws Exception
	{
		String file = "rm" + tag + ".csv";
		try
		{
			String typeID = insert( db, "INSERT INTO InstrTypeMaster (RecDesc, TypeCode, TypeName) VALUES (?, ?, ?)", "M" + tag, "M" + tag, "Equity" );
			String instrID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, ShortName) VALUES (?, ?, ?)", "M" + tag, typeID, "MI" + tag );
			String instr2ID = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, ShortName) VALUES (?, ?, ?)", "M" + tag, typeID, "MJ" + tag );
			String acctID = insert( db, "INSERT INTO AccountMaster (RecDesc, TradeAcctNum) VALUES (?, ?)", "M" + tag, "MA" + tag );
			seedTranslations( typeID, "I" + tag, instrID, "A" + tag, acctID );
			seedTranslations( typeID, "J" + tag, instr2ID, null, null );
			systemTrade( "MB" + tag, instrID, "B", "10", acctID, "10" );
			systemTrade( "MS" + tag, instrID, "S", "5", acctID, "-5" );
			sendFile( 1, file, "ACCT,INSTR,BS,QTY,PRICE,DATE,TICKET,ALLOC",
					"A" + tag + ",I" + tag + ",B,10,4500.25,01/15/2024,K1,L" + tag,
					"A" + tag + ",I" + tag + ",S,6,4510.5,01/15/2024,K2,L" + tag,
					"A" + tag + ",J" + tag + ",B,4,150.5,01/15/2024,K3,L" + tag );
			sendFile( 2, "tmplt-rm" + tag + ".java", TEMPLATE );

			JMSMessage cnt = request( 512, 822, 1, new JMSMessage() );
			assertEquals( 4, load( file, "tmplt-rm" + tag + ".java", (Object[]) cnt.getObjLoad() ).getErrorCode() );
			assertEquals( 3, request( 512, 822, 1, new JMSMessage() ).getTotRecsProc() );

			JMSMessage msg = new JMSMessage();
			msg.setObjLoad( new MatchCritContainer() );
			JMSMessage reply = request( 512, 821, 1, msg );
			assertEquals( reply.getErrorMsg(), 11, reply.getErrorCode() );
			assertEquals( "Match Completed: Matched = 1, UnMatched = 2", reply.getErrorMsg() );
			assertEquals( "K1 MB" + tag + " " + acctID + " B 10", rows( db, "SELECT BrokerTradeID, TradeNum, TradeAcctNumID, BuySell, FilledQty FROM ReconMatch WHERE FileNameRef = ?", file ) );
		}
		finally
		{
			exec( db, "DELETE FROM MainTrade WHERE TradeNum IN (?, ?)", "MB" + tag, "MS" + tag );
			exec( db, "DELETE FROM SubTrade WHERE TradeNum IN (?, ?)", "MB" + tag, "MS" + tag );
			cleanUp( file );
		}
	}

	/** Connected once, as ReconWin connects (510/790). */
	private static synchronized ClientSocketMgr session() throws Exception
	{
		if ( cs == null )
		{
			// the server takes its folders from winPath when it is built
			String winPath = BusDefs.winPath;
			BusDefs.winPath = Files.createTempDirectory( "recon" ).toString();
			final SocketSrvProc srv = new SocketSrvProc();
			BusDefs.winPath = winPath;
			Thread t = new Thread( () -> { try { srv.runServer(); } catch ( Exception e ) { } }, "socket-server" );
			t.setDaemon( true );
			t.start();
			ClientSocketMgr c = new ClientSocketMgr( "localhost", srv.listenPort, srv.respPort );
			assertEquals( 1, c.connect() );
			cs = c;
			assertEquals( 1, request( 510, 790, 0, new JMSMessage() ).getErrorCode() );
		}
		return cs;
	}

	private static JMSMessage request(int action, int subAction, int actionCode, JMSMessage msg) throws Exception
	{
		msg.setAction( action );
		msg.setSubAction( subAction );
		msg.setActionCode( (short) actionCode );
		session().sendMsg( msg );
		return cs.recvMsg();
	}

	/** ReconWin.sendFile: open on the server (793), then the lines as the last block (796). */
	private static void sendFile(int fileType, String name, String... lines) throws Exception
	{
		JMSMessage msg = new JMSMessage();
		msg.setText( name );
		assertEquals( 1, request( 510, 793, fileType, msg ).getErrorCode() );
		msg.clearMsg();
		msg.setObjLoad( new ArrayList( Arrays.asList( lines ) ) );
		assertEquals( 1, request( 510, 796, fileType, msg ).getErrorCode() );
	}

	/** ReconWin.loadFiles and procSrvMsgs: the reply that ends the load. */
	private JMSMessage load(String file, String tmplt, Object[] delFiles) throws Exception
	{
		return load( file, tmplt, delFiles, 1 );
	}

	private JMSMessage load(String file, String tmplt, Object[] delFiles, int fileType) throws Exception
	{
		JMSMessage msg = new JMSMessage();
		msg.setObjArry1( new Object[] { file } );
		msg.setObjArry2( new Object[] { tmplt } );
		msg.setObjLoad( delFiles );
		JMSMessage reply = request( 511, 810, fileType, msg );
		while ( reply.getErrorCode() == 10 || reply.getErrorCode() == 13 || reply.getErrorCode() == 15 )
			reply = cs.recvMsg();
		return reply;
	}

	/** Resolved translations of an instrument (and of an account when given) and of alloc scheme L&lt;tag&gt;. */
	private void seedTranslations(String typeID, String instrCode, String instrID, String acctCode, String acctID) throws Exception
	{
		exec( db, "INSERT INTO TranLookupInstr (RecKey1, RecKey2, FileNameRef, GMIInstrName, InstrTypeCodeID, InstrumentID, PriceDenomination, PriceDecimalAction, PriceDecimalComp) VALUES (1, ?, 'seed', ?, ?, ?, '10', 'M', 1)",
				tag + (int) instrCode.charAt( 0 ), instrCode, typeID, instrID );
		exec( db, "INSERT INTO TranLookupAlloc (RecKey1, RecKey2, FileNameRef, GMIAllocCode, AllocSchemeID) VALUES (1, ?, 'seed', ?, 2) ON DUPLICATE KEY UPDATE AllocSchemeID = 2", tag, "L" + tag );
		if ( acctCode != null )
			exec( db, "INSERT INTO TranLookupAcct (RecKey1, RecKey2, FileNameRef, GMIAcctCode, TradeAcctNumID) VALUES (1, ?, 'seed', ?, ?)", tag, acctCode, acctID );
	}

	private void systemTrade(String tradeNum, String instrID, String buySell, String qty, String acctID, String acctQty) throws Exception
	{
		exec( db, "INSERT INTO MainTrade (RecKey1, RecKey2, Source, TradeType, TradeNum, InstrumentID, TradeDate, BuySell, FilledQty, DecimalPrice) VALUES (1, ?, 'MT', 'T', ?, ?, '2024-01-15', ?, ?, 4500.25)",
				tag + (int) buySell.charAt( 0 ), tradeNum, instrID, buySell, qty );
		exec( db, "INSERT INTO SubTrade (RecKey1, RecKey2, Source, TradeNum, TradeAcctNumID, Quantity) VALUES (1, ?, 'MT', ?, ?, ?)", tag + (int) buySell.charAt( 0 ), tradeNum, acctID, acctQty );
	}

	/** The translations and recon records of this test go, so that no unresolved code is left to block later loads. */
	private void cleanUp(String file) throws Exception
	{
		exec( db, "DELETE FROM TranLookupAcct WHERE GMIAcctCode = ?", "A" + tag );
		exec( db, "DELETE FROM TranLookupInstr WHERE GMIInstrName IN (?, ?)", "I" + tag, "J" + tag );
		exec( db, "DELETE FROM TranLookupAlloc WHERE GMIAllocCode = ?", "L" + tag );
		exec( db, "DELETE FROM ReconMatch WHERE FileNameRef = ?", file );
		exec( db, "DELETE FROM ReconTrade WHERE FileNameRef = ?", file );
		db.closeConnection();
	}
}
