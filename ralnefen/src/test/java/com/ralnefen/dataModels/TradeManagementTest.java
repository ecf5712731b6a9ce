package com.ralnefen.dataModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ralnefen.testutil.Sql.exec;
import static com.ralnefen.testutil.Sql.insert;
import static com.ralnefen.testutil.Sql.rows;

import com.ralnefen.busObj.ManAllocWin;
import com.ralnefen.comboServer.ComboSrvProc;
import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboDataMgr;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dispTable.ModelMgr;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.dispTable.TrdEditBtnPanel;
import com.ralnefen.dispTable.TrdEditUI;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.testutil.Servers;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Trade Management's Equity tab (TrdEditUI, needs a display) on trades allocated by 400/600 as
 * the tab sends them, each found by a search sent as SearchDspFormatter sends it (500/600 on
 * MainTrade) and parsed by the model, then saved with the tab's Save (saveEdit, the realized check
 * 430/740, TrdEditProcDlg); and on new trades entered with the tab's Add and Allocate.
 */
public class TradeManagementTest
{
	private static DBManager db;
	private static PersistMgr pIF;
	private static TrdEditUI win;
	private static TrdEditEQModel model;
	private static TrdEditBtnPanel btnPanel;
	private static String tag, ent, acctA, acctB, acctC, scheme, futScheme;
	private static final StringBuffer shown = new StringBuffer();
	private static volatile boolean done = false;

	@BeforeClass
	public static void openWindow() throws Exception
	{
		Servers.startTableServer();
		db = new DBManager();
		tag = Long.toString( System.currentTimeMillis() % 100000000L );
		exec( db, "INSERT IGNORE INTO InstrTypeMaster (ID, RecDesc, TypeCode, TypeName) VALUES (2, 'Fixture', 'EQ', 'Equity-Commons')" );
		exec( db, "INSERT IGNORE INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES ('Fixture', 'Manual Alloc', 2, 0)" );
		// the realized check (430/740) before a re-allocation needs a realized fee type with its GL accounts
		String glType = insert( db, "INSERT INTO GLAcctTypeMaster (RecDesc, AcctType, AcctDescr) VALUES (?, ?, 'Asset')", "T" + tag, "T" + tag );
		String glAcct = insert( db, "INSERT INTO GLAcctMaster (RecDesc, GLAcctTypeID, GLAcctNum, Name) VALUES (?, ?, ?, 'Fixture')", "T" + tag, glType, "T" + tag );
		String feeType = insert( db, "INSERT INTO FeeTypeMaster (RecDesc, Descr, SysVal) VALUES (?, 'Fixture', ?)", "T" + tag, "RlzT" + tag );
		exec( db, "INSERT INTO GLKeyMap (RecKey1, RecKey2, FeeTypeID, GLAcct1ID, GLAcct2ID, Descr) VALUES (1, ?, ?, ?, ?, 'Fixture')", tag, feeType, glAcct, glAcct );
		ent = insert( db, "INSERT INTO InvestEntMaster (RecDesc, LongName, ShortName) VALUES (?, 'Test Entity', ?)", "T" + tag, "E" + tag );
		acctA = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?, ?, 'Acct A')", "T" + tag, ent, "A" + tag, "NA" + tag );
		acctB = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, 1, ?, ?, 'Acct B')", "T" + tag, "B" + tag, "NB" + tag );
		acctC = insert( db, "INSERT INTO AccountMaster (RecDesc, EntShortNameID, TradeAcctCode, TradeAcctNum, TradeAcctName) VALUES (?, ?, ?, ?, 'Acct C')", "T" + tag, ent, "C" + tag, "NC" + tag );
		scheme = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, 2, 0)", "T" + tag, "S" + tag );
		futScheme = insert( db, "INSERT INTO AllocSchemeMaster (RecDesc, AllocScheme, InstrTypeCodeID, IsFutEquiv) VALUES (?, ?, 2, 1)", "T" + tag, "F" + tag );
		for ( String s : new String[] { scheme, futScheme } )
		{
			exec( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (1, ?, ?, ?, 0.6)", tag + s + "1", s, acctA );
			exec( db, "INSERT INTO AllocScheme (RecKey1, RecKey2, AllocSchemeID, TradeAcctNumID, Percentage) VALUES (1, ?, ?, ?, 0.4)", tag + s + "2", s, acctB );
		}
		// The combo server loads its lists once and nothing sends it updates: reload the scheme
		// list as its own update does, so that it holds the schemes seeded here.
		Field f = ComboSrvProc.class.getDeclaredField( "cbMgr" );
		f.setAccessible( true );
		JMSMessage upd = new JMSMessage();
		upd.setSubAction( 2 );
		( (ComboDataMgr) f.get( Servers.startComboServer() ) ).updSrvData( upd );

		// a user of six letters, new on each run (tag's last six digits), so that its first trade
		// of the day is 00001
		StringBuilder userID = new StringBuilder();
		for ( char c : String.format( "%06d", Long.parseLong( tag ) % 1000000 ).toCharArray() )
			userID.append( (char) ( c - '0' + 'a' ) );
		pIF = new PersistMgr( null, 45454L, userID.toString(), "Hist", System.getProperty( "RalnefenDB" ), "localhost", (short) 3346, (short) 3347 );
		pIF.setMIF( new ModelMgr() );
		EventQueue.invokeAndWait( () -> {
			try { win = new TrdEditUI( null, pIF, 2061, "Trade Management", "0" ); }
			catch ( Exception e ) { throw new RuntimeException( e ); }
		} );
		TablePanel panel = (TablePanel) find( win.getContentPane(), TablePanel.class ).get( 0 );
		model = (TrdEditEQModel) panel.getTableForParent().getModel();
		btnPanel = (TrdEditBtnPanel) find( panel, TrdEditBtnPanel.class ).get( 0 );
		model.dlgM = new DialogMgr( (Frame) null )
		{
			public int showDialog(String msg, int msgType)
			{
				shown.append( msg ).append( '\n' );
				return 0;
			}

			public int showDialog(Frame frame, String msg, int msgType)
			{
				return showDialog( msg, msgType );
			}

			public int showDialog(String msg, int msgType, Object[] options, Object defaultBtn)
			{
				showDialog( msg, msgType );
				return options == TrdEditAllocBtns ? 0 : 1;	// "Allocate", else "Continue" (no print)
			}
		};
		// the tab's buttons (Add, Allocate) ask through the same dialogs
		f = TrdEditBtnPanel.class.getDeclaredField( "m_dlgM" );
		f.setAccessible( true );
		f.set( btnPanel, model.dlgM );
		Thread user = new Thread( TradeManagementTest::closeDialogs );
		user.setDaemon( true );
		user.start();
	}

	@AfterClass
	public static void closeWindow() throws Exception
	{
		done = true;
		if ( win != null )
			EventQueue.invokeAndWait( () -> {
				model.setEditState( false );	// no save prompt for a row a failed test left
				win.dispatchEvent( new WindowEvent( win, WindowEvent.WINDOW_CLOSING ) );
			} );
		if ( pIF != null )
			pIF.closeAllConnections();
		if ( db != null )
			db.closeConnection();
	}

	/**
	 * A ticket number typed into a found trade is saved by 1/1049: the trade leaves the grid and
	 * MainTrade holds the new ticket with the rest of the row as it was, its trade type too.
	 */
	@Test( timeout = 120000 )
	public void editIsSavedThroughTheTableServer() throws Exception
	{
		String tradeNum = allocate( "K", scheme );
		edit( tradeNum, 32, "TK" + tag );
		assertEquals( 1, save() );
		assertEquals( "T TK" + tag + " 10 " + scheme, rows( db, "SELECT TradeType, TicketNum, FilledQty, OrgAllocSchemeID FROM MainTrade WHERE TradeNum = ?", tradeNum ) );
		assertEquals( acctA + " 6 " + acctB + " 4", rows( db, "SELECT TradeAcctNumID, Quantity FROM SubTrade WHERE TradeNum = ? ORDER BY TradeAcctNumID", tradeNum ) );
	}

	/**
	 * "Manual Alloc" chosen for a trade opens ManAllocWin: the entity's accounts (700, then 720)
	 * get 7 and 3 lots, sent by 400/601 and written as the trade's allocation rows. A quantity
	 * changed next on a trade of a futures-equivalent scheme is re-allocated by that scheme
	 * (400/600), not by the earlier manual choice.
	 */
	@Test( timeout = 120000 )
	public void manualAllocationAcrossTwoAccounts() throws Exception
	{
		String manual = allocate( "M", scheme );
		edit( manual, 33, "Manual Alloc" );
		assertEquals( 1, save() );
		assertEquals( acctA + " 7 " + acctC + " 3", rows( db, "SELECT TradeAcctNumID, Quantity FROM SubTrade WHERE TradeNum = ? ORDER BY TradeAcctNumID", manual ) );
		assertEquals( acctA + " 7 " + acctC + " 3", rows( db, "SELECT TradeAcctNumID, OpenQty FROM OpenTrade WHERE TradeNum = ? ORDER BY TradeAcctNumID", manual ) );

		String fut = allocate( "F", futScheme );
		edit( fut, 15, "8" );
		assertEquals( 1, save() );
		assertEquals( "8 " + futScheme, rows( db, "SELECT FilledQty, AllocSchemeID FROM MainTrade WHERE TradeNum = ?", fut ) );
		assertEquals( acctA + " 5 " + acctB + " 3", rows( db, "SELECT TradeAcctNumID, Quantity FROM SubTrade WHERE TradeNum = ? ORDER BY TradeAcctNumID", fut ) );
	}

	/**
	 * Two new trades, one after the other, each with Add (its number from the user's last trade
	 * of the day, 470), filled and then allocated with Allocate (400/600): 00001, then 00002.
	 */
	@Test( timeout = 120000 )
	public void twoNewTradesGetTheNextNumbers() throws Exception
	{
		String instr = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, Denomination, DecimalAction, DecimalComp) VALUES (?, 2, ?, ?, '10', 'N', 1)", "T" + tag, "Test Instr N" + tag, "TMN" + tag );
		String exch = insert( db, "INSERT INTO ExchangeMaster (RecDesc, ExchCode) VALUES (?, ?)", "T" + tag, "X" + tag );
		String day = BusDefs.tradeNumFormatter.format( new Date() ) + "-" + pIF.getUserID();
		for ( String num : new String[] { "00001", "00002" } )
		{
			shown.setLength( 0 );
			click( btnPanel, "ADD" );
			assertEquals( "dialogs: " + shown, 1, model.getRowCount() );
			TradeCaptureRec rec = (TradeCaptureRec) model.rows.get( 0 );
			assertEquals( day + num + "-001", rec.getValue( 5 ) );
			// the row filled in as the user's entries and choices leave its record
			String[] typed = { "7", instr, "8", exch, "12", "B", "15", "10", "16", pIF.getCurrDateStr(), "24", "101.25", "26", "7", "33", scheme };
			for ( int i = 0; i < typed.length; i += 2 )
				rec.setValue( Integer.parseInt( typed[i] ), typed[i + 1] );
			click( btnPanel, "ALLOCATE" );
			assertEquals( "dialogs: " + shown, 0, model.getRowCount() );
			assertEquals( "10 " + scheme, rows( db, "SELECT FilledQty, OrgAllocSchemeID FROM MainTrade WHERE TradeNum = ?", day + num + "-001" ) );
		}
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * A new buy of 10 at today's date, sent as the tab sends it (400/600); returns its number. Each
	 * trade has an instrument of its own: a scheme allocates over the open position of all trades
	 * of the instrument under the same scheme (AllocationObj), so other trades would change the split.
	 */
	private static String allocate(String prefix, String schemeID) throws Exception
	{
		String tradeNum = "T" + prefix + tag;
		String instr = insert( db, "INSERT INTO InstrMaster (RecDesc, InstrTypeCodeID, LongName, ShortName, Denomination, DecimalAction, DecimalComp) VALUES (?, 2, ?, ?, '10', 'N', 1)", "T" + tag, "Test Instr " + prefix + tag, "TM" + prefix + tag );
		TradeCaptureRec tRec = new TradeCaptureRec();
		tRec.setValue( 1, "45454" );
		tRec.setValue( 2, "0" );
		tRec.setValue( 5, tradeNum );
		tRec.setValue( 6, "2" );
		tRec.setValue( 7, instr );
		tRec.setValue( 9, pIF.getCurrDateStr() );
		tRec.setValue( 10, pIF.getCurrDateTimeStr() );
		tRec.setValue( 12, "B" );
		tRec.setValue( 15, "10" );
		tRec.setValue( 24, "101.25" );
		tRec.setValue( 26, "7" );
		tRec.setValue( 33, schemeID );
		JMSMessage mesg = new JMSMessage();
		mesg.setAction( 400 );
		mesg.setSubAction( 600 );
		mesg.setObjLoad( tRec );
		JMSMessage detailMsg = new JMSMessage();
		JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
		assertNotNull( "no answer, detail code " + detailMsg.getErrorCode(), retMsg );
		assertEquals( retMsg.getErrorMsg(), 1, retMsg.getErrorCode() );
		return tradeNum;
	}

	/** The trade found by its number, put in the grid as the search does and one field typed in. */
	private static void edit(String tradeNum, int field, String value) throws Exception
	{
		TradeCaptureRec found = new TradeCaptureRec();
		ArrayList cols = new ArrayList(), tbls = new ArrayList(), crit = new ArrayList();
		for ( Object col : found.RealColNames )
			SQLMgr.buildColumn( cols, "MainTrade", (String) col );
		SQLMgr.buildTable( tbls, "MainTrade" );
		SQLMgr.buildCriteria( crit, false, "MainTrade", "TradeNum", "=", tradeNum, false );
		SQLMgr.buildCriteria( crit, false, "MainTrade", "InstrTypeCodeID", "=", "2", true );
		JMSMessage msg = new JMSMessage();
		msg.setAction( 500 );
		msg.setSubAction( 600 );
		msg.setColumnLoad( cols );
		msg.setTableLoad( tbls );
		msg.setCritLoad( crit );
		JMSMessage reply = pIF.tblSrv_SendRecv( msg, new JMSMessage() );
		assertNotNull( "no answer to the search", reply );
		assertEquals( 1, reply.getErrorCode() );
		found.parseRow( (String) ( (ArrayList) reply.getObjLoad() ).get( 0 ) );
		EventQueue.invokeAndWait( () -> {
			model.clearRows( null );
			model.rows.add( found );
			model.saveRowValues( 0 );
			model.setSelRowCol( 0, 0 );
			model.setEditState( true );
			for ( int j = 0; j < model.getColumnCount(); j++ )
				if ( model.getColumnData( j ).m_tblColID == field )
					model.setValueAt( value, 0, j );
		} );
	}

	/** The tab's Save on the event thread, as the button runs it. */
	private static int save() throws Exception
	{
		int[] ret = new int[1];
		shown.setLength( 0 );
		EventQueue.invokeAndWait( () -> ret[0] = model.saveEdit( btnPanel, 0 ) );
		assertEquals( "dialogs: " + shown, 0, model.getRowCount() );
		return ret[0];
	}

	/**
	 * The user: closes each processing dialog once it is done, and in ManAllocWin loads the
	 * test entity's accounts (700, 720), gives A 7 lots and C 3, and processes the list.
	 */
	private static void closeDialogs()
	{
		while ( !done )
		{
			try
			{
				Thread.sleep( 200 );
				for ( Window w : Window.getWindows() )
				{
					if ( w instanceof TrdEditProcDlg && w.isVisible() && ( (TrdEditProcDlg) w ).closeBtn.isEnabled() )
					{
						shown.append( ( (TrdEditProcDlg) w ).statusWin.getText() );
						EventQueue.invokeAndWait( ( (TrdEditProcDlg) w ).closeBtn::doClick );
					}
					if ( w instanceof ManAllocWin && w.isVisible() )
						allocateByHand( ( (ManAllocWin) w ).getContentPane() );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	} // end closeDialogs---

	private static void allocateByHand(Container c) throws Exception
	{
		List<JList> lists = find( c, JList.class );
		click( c, "LDE" );
		EventQueue.invokeAndWait( () -> select( lists.get( 0 ), "E" + tag ) );
		click( c, "LDA" );
		EventQueue.invokeAndWait( () -> select( lists.get( 1 ), "A" + tag, "C" + tag ) );
		click( c, "AAC" );
		String[] lots = { "7", "3" };
		int i = 0;
		for ( JTextField lotFld : find( c, JTextField.class ) )
		{
			if ( find( lotFld.getParent(), JCheckBox.class ).isEmpty() )
				continue;
			String lot = lots[i++];
			EventQueue.invokeAndWait( () -> {
				for ( FocusListener l : lotFld.getFocusListeners() )
					l.focusGained( new FocusEvent( lotFld, FocusEvent.FOCUS_GAINED ) );
				lotFld.setText( lot );
				for ( FocusListener l : lotFld.getFocusListeners() )
					l.focusLost( new FocusEvent( lotFld, FocusEvent.FOCUS_LOST ) );
			} );
		}
		click( c, "PC" );
	} // end allocateByHand---

	private static void click(Container c, String cmd) throws Exception
	{
		for ( JButton b : find( c, JButton.class ) )
			if ( cmd.equals( b.getActionCommand() ) )
				EventQueue.invokeAndWait( b::doClick );
	}

	/** Selects the list rows that start with the given texts. */
	private static void select(JList list, String... starts)
	{
		List<Integer> sel = new ArrayList<Integer>();
		for ( int i = 0; i < list.getModel().getSize(); i++ )
			for ( String s : starts )
				if ( String.valueOf( list.getModel().getElementAt( i ) ).startsWith( s ) )
					sel.add( i );
		list.setSelectedIndices( sel.stream().mapToInt( Integer::intValue ).toArray() );
	}

	private static <T> List<T> find(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for ( Component child : c.getComponents() )
		{
			if ( type.isInstance( child ) )
				found.add( type.cast( child ) );
			if ( child instanceof Container )
				found.addAll( find( (Container) child, type ) );
		}
		return found;
	}
}
