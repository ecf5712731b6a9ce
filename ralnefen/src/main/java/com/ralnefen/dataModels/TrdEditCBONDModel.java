/*
 * Backs an editable Swing table of trade capture records, keeping each row as a TradeCaptureRec
 * and mapping stored IDs to display text through the persistence interface. Rows come from
 * addNewRow or a search. They are edited in place while editState is on, and only on the selected
 * row. They are then sent to the table server: saveTblRec allocates a new trade, while saveEdit
 * and deleteTrade set change flags and hand off to runProcThread, which checks the realized trade
 * table and runs the processing dialog. saveRowValues must run before editing, because saveEdit
 * and cancelChanges compare with or restore from that snapshot.
 */
package com.ralnefen.dataModels;

import com.ralnefen.busObj.ManAllocWin;
import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.commonObj.PageContainer;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.dispTable.TrdEditBtnPanel;
import com.ralnefen.dispTable.TrdEditModelCols;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.reporting.PrintAllocFormatter;
import com.ralnefen.tableObj.MainTradeDefs;
import com.ralnefen.tableObj.TableDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

public class TrdEditCBONDModel extends AbstractTableModel
{
	private static final Log log = LogFactory.getLog(PersistMgr.class);

	/**
	 * Gates isCellEditable; addNewRow turns it on, and cancelChanges and a successful
	 * runProcThread turn it off.
	 */
	public boolean editState = false;
	/**
	 * Holds one TradeCaptureRec per table row in display order; row indices from the view index
	 * straight into it, and HeaderListener is given this same vector.
	 */
	protected Vector rows = new Vector(0);
	/**
	 * ColumnData entries loaded by setColumnNames; an entry's position in this list is its model
	 * column index.
	 */
	protected ArrayList columnNames = null;
	protected ArrayList srchRows = null;
	protected ArrayList comboCols = null;
	/**
	 * Request message reused for every server call, cleared by each caller before it sets action
	 * and load; detailMsg carries the per-call error code that processMsgErrCode reads.
	 */
	protected JMSMessage mesg = null;
	protected JMSMessage detailMsg = null;
	/**
	 * Report pages returned by an allocation or print request, handed to runPrintAlloc and dropped
	 * by it after printing.
	 */
	protected PageContainer pgC = null;
	protected PrintAllocFormatter prtFmt = null;
	protected TablePanel parent = null;
	protected PersistIF pIF = null;
	protected ModelIF mIF = null;
	protected DialogMgr dlgM = null;
	/**
	 * Copy of columnNames.size() taken in setColumnNames; getColumnCount and IsColsPopulated use
	 * it rather than the list size.
	 */
	private int m_columnCount = 0;
	/**
	 * Row being edited; only this row's editable cells accept input.
	 */
	private int selRow = -1;
	private int selCol = -1;
	/**
	 * Row and result of the last runProcThread call: thrSelRow is reset to -1 when it ends, and
	 * thrRetCode is 1 on success, -1 on failure or exception, and stays 0 when it returned early.
	 */
	protected int thrSelRow = -1;
	protected int thrRetCode = -1;
	/**
	 * Default allocation scheme ID fetched at construction; null if that server call failed, in
	 * which case new rows get no scheme.
	 */
	protected String allocDefID = null;
	protected boolean isManualAlloc = false;
	private static final int SINGLE_SELECTION = 1;
	private static final int MULTIPLE_SELECTION = 2;
	/**
	 * ID and text lists handed to ManAllocWin and then sent to the server as payload and column
	 * load; cleared after each save or processing run so values never carry into the next trade.
	 */
	protected ArrayList aL_idVals = null;
	protected ArrayList aL_txtVals = null;
	/**
	 * Button panel to reset when processing or printing ends; set per call and nulled afterwards.
	 */
	protected TrdEditBtnPanel teBtnPanel = null;
	/**
	 * Change flags set by saveEdit or deleteTrade and read by runProcThread, which passes them on
	 * to the processing dialog.
	 */
	protected boolean unMatchReq = false;
	protected boolean isPrevAlloc = false;
	protected boolean delReq = false;
	protected boolean reAllocReq = false;
	protected boolean updReq = false;
	protected short actionCode = 0;
	/**
	 * updRec is the working copy sent for processing; saveValues is the snapshot taken by
	 * saveRowValues before editing.
	 */
	private TradeCaptureRec updRec = null;
	private TradeCaptureRec saveValues = null;
	/**
	 * Scratch buffer that setValueAt uses to rebuild numeric input without commas; it is reset to
	 * length 0 after each use.
	 */
	private StringBuffer sbNumFmt = null;
    /**
     * Display formats with thousands grouping: prices get two to ten decimals, quantities none.
     * For example 1234.5 shows as 1,234.50 and 1500 as 1,500.
     */
    private static final DecimalFormat posDF = new DecimalFormat("###,###,###,###,##0.00########");
	private static final DecimalFormat posLF = new DecimalFormat("###,###,###,###,##0");
	private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();


	/**
	 * Fields are assigned before setColumnNames and getDefAllocID because both use pIF and parent;
	 * setColumnNames also registers the combo columns with pIF, and any failure there propagates
	 * as the declared Exception.
	 */
	public TrdEditCBONDModel( TablePanel pObj, PersistIF pIF,
							ModelIF mIF, DialogMgr dlgM ) throws Exception
	{
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		sbNumFmt = new StringBuffer(50);
		columnNames = new ArrayList(10);
		srchRows = new ArrayList(0);
		comboCols = new ArrayList(10);
		aL_idVals = new ArrayList(0);
		aL_txtVals = new ArrayList(0);
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();
		updRec = new TradeCaptureRec();
		saveValues = new TradeCaptureRec();
		setColumnNames();
		getDefAllocID();
		prtFmt = pIF.getAllocFormatter();
	}

	/**
	 * Releases buffers, messages and lists and drops references to collaborators. Afterwards most
	 * fields are null, so other methods that use them would fail; call this only when the model is
	 * being discarded. rows is emptied but kept.
	 */
	public void freeMemResources()
	{
		Debug.println("TrdEditCBONDModel:freeMemResources(): Called!");
		if( sbNumFmt != null ) { sbNumFmt.setLength(0); sbNumFmt = null; }
		if( mesg != null ) { mesg.clearMsg(); mesg = null; }
		if( detailMsg != null ) { detailMsg.clearMsg(); detailMsg = null; }
		if( saveValues != null ) { saveValues.clearFlds(); saveValues = null; }
		if( columnNames != null ) { columnNames.clear(); columnNames = null; }
		if( srchRows != null ) { srchRows.clear(); srchRows = null; }
		if( comboCols != null ) { comboCols.clear(); comboCols = null; }
		if( updRec != null ) { updRec.clearFlds(); updRec = null; }
		if( aL_idVals != null ) { aL_idVals.clear(); aL_idVals = null; }
		if( aL_txtVals != null ) { aL_txtVals.clear(); aL_txtVals = null; }
		rows.clear();
		if( pgC != null ) { pgC.clearMem(); pgC = null; }
		if( prtFmt != null ) { prtFmt.clearRptData(); prtFmt = null; }
		teBtnPanel = null;
		pIF = null;
		mIF = null;
		dlgM = null;
		allocDefID = null;
		parent = null;
	}


	/**
	 * Asks the table server for the default allocation scheme with load "6" and stores the reply's
	 * object load as a string. Any error code other than 1, or a failure to set the receive block,
	 * leaves allocDefID null.
	 */
	public void getDefAllocID()
	{
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		mesg.setObjLoad("6");
		int retState = parent.setTblSrvRecvBlock();
		if( retState == 1 )
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
			int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
			if( errCode == 1 )
			{
				allocDefID = (String)retMsg.getObjLoad();
			}
			else
			{
				allocDefID = null;
			}
			// The reply is cleared once the ID has been read from it.
			if( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
		}
		else
		{
			Debug.println("TrdEditCBONDModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}


	/**
	 * Creates a blank trade row with a new trade number, today's trade and effective dates, an
	 * entry timestamp, the cash bond type and, if known, the default scheme. The row is appended,
	 * selected at column 0 and opened for editing. Returns 1, or -1 if no trade number was issued
	 * or any step threw.
	 */
	public int addNewRow()
	{
		try
		{
			String newTradeNum = pIF.getNewTradeNum();
			if( newTradeNum == null ) return( -1 );

			TradeCaptureRec newRec = new TradeCaptureRec();
			newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
			newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
			newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
			newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.CASHBOND_TYPEID_STR);
			newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());
			if( allocDefID != null )
				newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);
			// RECKEY1 comes from the persistence interface as a long and is stored as its decimal
			// string.
			String recKey1 = Long.toString(pIF.getRecKey1());
			newRec.setValue(MainTradeDefs.RECKEY1, recKey1);
			rows.add(newRec);
			// indexOf finds the appended record so that the selection and the insert event use its
			// index.
			int rowIndx = rows.indexOf(newRec);
			setEditState(true);
			setSelRowCol(rowIndx, 0);
			fireTableRowsInserted( rowIndx, rowIndx );
			return( 1 );
		}
		catch( Exception e )
		{
			log.error("TrdEditCBONDModel:addNewRow(): "+e.toString());
			return( -1 );
		}
	}


	/**
	 * Allocates a new trade held in the selected row and sends it to the server. Returns 2 if a
	 * required column is empty or the user backs out; -1 on validation, window or server failure;
	 * -8 when the server reports an allocation error; 1 on success; and otherwise whatever
	 * processMsgErrCode returned. On success the row is removed and, if report pages came back,
	 * the user may print them.
	 */
	public int saveTblRec( int selRow )
	{
		Object dlgBtns[] = null;

		if( !IsColsPopulated() ) return( 2 ); //column(s) not populated

		int errCode = 1;
		try
		{
			Object recObj = rows.get(selRow);
				if( recObj == null ) return( -1 );

			//check if trade-date is valid processing date
			String newDate = ((TradeCaptureRec)recObj).getValue(9);
			boolean isValidNewDate = pIF.isValidProcDate( newDate );
			if( !isValidNewDate )
			{
				dlgM.showDialog( "Trade Date Is Not A Valid Processing Date!",
									 JOptionPane.ERROR_MESSAGE );
				return( -1 );
			}

			//check if trade is older than 30 days
			boolean isNewLT30 = pIF.isDateLessThan30( newDate );
			if( isNewLT30 )
			{
				dlgBtns = DialogMgr.ContCancelBtns;
				int ret = dlgM.showDialog( "The Trade Being Processed Has A\n"+
									"Trade Date That Is More Than \n30 Days Old.\n\n"+
								 "Continue Processing?",
								 JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
				if( ret == 0 )
				{
					dlgBtns = null;
					return( 2 );
				}
			}

			// Every save also needs a final confirmation; result 0 again returns 2 without sending
			// anything.
			dlgBtns = DialogMgr.ContCancelBtns;
			int ret = dlgM.showDialog( "Are You Sure You Want To Continue?",
								 JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
			if( ret == 0 )
			{
				dlgBtns = null;
				return( 2 );
			}

			mesg.clearMsg();
			mesg.setAction(BusDefs.ALLOCATE_ACTION);
			mesg.setSubAction(BusDefs.PROCESS_SUBACTION);

			// Field 33 holds the allocation scheme ID, and its display text decides whether the
			// manual allocation window is needed; field 15, the filled quantity, is passed to that
			// window.
			String sValue = ((TradeCaptureRec)recObj).getValue(33);
			String allocTxt = pIF.getComboValue( 1,
												 2,
												 sValue, 0 );
			String filledQty = ((TradeCaptureRec)recObj).getValue(15);

			int dlgOption = 0;
			//if the selected allocation is for a manual allocation
			if( allocTxt.compareTo("Manual Alloc") == 0 )
			{
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);

				// The window needs the top-level Frame, found by climbing parents from the table
				// panel; the cast assumes the topmost ancestor is a Frame.
				Component par = parent;
				while( par.getParent() != null )
				{
					par = par.getParent();
				}
				Frame frame = (Frame)par;

				ManAllocWin mw = null;
				try
				{
					mw = new ManAllocWin( frame, pIF, dlgM, aL_idVals, aL_txtVals,
												filledQty );
					mw.show();
					// Option 2 cancels and returns 2; any other nonzero option skips the send
					// further down and reports the allocation as canceled.
					dlgOption = mw.getOption();
					if( dlgOption == 2 )
					{
						if( mw != null ) mw.dispose();
						mw = null;
						return( 2 );
					}
				}
				catch( Exception e )
				{
					dlgM.showDialog( "Manual Allocation Window\n could not be intialized!",
									 JOptionPane.ERROR_MESSAGE );
					if( mw != null ) mw.dispose();
					mw = null;
					return( -1 );
				}

				/***********************************************************
				 * replace the alloc-scheme ID with the user's
				 * futures or equity selection
				 ***********************************************************/
				String allocName = mw.getFutEqSelection();
				try
				{
					if( !allocName.equals("") && !allocName.equals(" ") )
					{
						sValue = pIF.getComboValue( 2,
												2,
												allocName, 0 );
												((TradeCaptureRec)recObj).setValue(
														33, sValue);
					}
				}
				catch( Exception e )
				{
					try { if( mw != null ) mw.dispose(); } catch( Exception ee ){}
					mw = null;
					return( -1 );
				}
				allocName = null;
				if( mw != null ) mw.dispose();
				mw = null;
			}
			allocTxt = null;
			filledQty = null;
			sValue = null;

			JMSMessage retMsg = null;
			// dlgOption stays 0 when no manual window was shown, so a normal allocation always
			// goes to the server.
			if( dlgOption == 0 )
			{
				// The record goes as the object load and the manual lists as payload and column
				// load; outside the manual path the lists are whatever they hold, normally empty
				// since they are cleared after each use.
				mesg.setObjLoad(recObj);
				mesg.setPayload(aL_idVals);
				mesg.setColumnLoad(aL_txtVals);
				int retState = parent.setTblSrvRecvBlock();
				if( retState == 1 )
				{
					retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
					errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
					if( errCode == 1 )
					{
						// Success removes the row at getSelRow() from the table, and the reply's
						// object load is taken as the report pages.
						delRowFromArray( getSelRow(), true );
						pgC = (PageContainer)retMsg.getObjLoad();
						if( pgC != null )
						{
							dlgBtns = DialogMgr.PrintAllocBtns;
							ret = dlgM.showDialog( "Allocation Successful!\nPrint Allocation?",
												 JOptionPane.QUESTION_MESSAGE,
												 dlgBtns, dlgBtns[0] );
							if( ret == 0 && pgC != null )
							{
								runPrintAlloc();
							}
						}
					}
					else if( errCode == -1 )
					{
						// The error text comes from the reply's object load, then its error
						// message, then a fixed fallback, each used only when the one before is
						// null or empty.
						String errMsg = (String)retMsg.getObjLoad();
						if( errMsg == null || errMsg.length() == 0 ) errMsg = retMsg.getErrorMsg();
						if( errMsg == null || errMsg.length() == 0 ) errMsg = "Allocation Failed!";
						dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
						errMsg = null;
						errCode = -8;
					}
					else if( errCode == 5505 )
					{
						dlgM.showDialog( "ERROR: Receive Failure!\nServer Not Responding!",
										 JOptionPane.ERROR_MESSAGE );
						errCode = -1;
					}
				}
				else
				{
					Debug.println("TrdEditCBONDModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			}
			else
			{
				dlgM.showDialog( "Allocation Canceled.\nTrade Not Processed!", JOptionPane.INFORMATION_MESSAGE );
				errCode = -1;
			}
			// Every path that reaches here resets the detail error code and clears the manual
			// lists and the request message, so the next call starts empty.
			if( detailMsg != null ) detailMsg.setErrorCode( (short)0 );
			if( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
			dlgBtns = null;
			sValue = null;
			allocTxt = null;
			filledQty = null;
			recObj = null;
			aL_idVals.clear();
			aL_txtVals.clear();
			mesg.clearMsg();
			return( errCode );
		}
		catch( Exception e )
		{
			// Any exception, including a bad row index or a null scheme text, ends in a generic
			// failure dialog and -1.
			dlgM.showDialog("Allocation Failed!", JOptionPane.ERROR_MESSAGE );
			errCode = -1;
		}
		dlgBtns = null;
		return( errCode );
	}

	/**
	 * Saves edits to an existing trade by comparing the row with saveValues and setting
	 * reAllocReq, unMatchReq and updReq, then copies the row into updRec and calls runProcThread.
	 * Returns -1 for an invalid date, a missing scheme or a window failure; 2 when the user backs
	 * out or cancels the manual window; and 1 once processing has run, whatever its outcome, which
	 * is left in thrRetCode.
	 */
	public int saveEdit( TrdEditBtnPanel btnPanel, int selRow )
	{
		Object dlgBtns[] = null;

		// Flags are reset first because they persist between calls and runProcThread reads them
		// directly.
		unMatchReq = false;
		reAllocReq = false;
		delReq = false;
		updReq = false;
		isPrevAlloc = false;
		isManualAlloc = false;
		thrSelRow = selRow;
		teBtnPanel = btnPanel;

		TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
		if( newRec == null ) return( -1 );
		String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
		String newDate = newRec.getValue(MainTradeDefs.TRADEDATE);

		//check if trade-date is valid processing date
		boolean isValidNewDate = pIF.isValidProcDate( newDate );
		if( !isValidNewDate )
		{
			dlgM.showDialog( "Trade Date Is Not A Valid Processing Date!",
				 JOptionPane.ERROR_MESSAGE );
			return( -1 );
		}

		//check if trade is older than 30 days
		boolean isPrevLT30 = pIF.isDateLessThan30( prevDate );
		boolean isNewLT30 = pIF.isDateLessThan30( newDate );
		if( isPrevLT30 || isNewLT30 )
		{
			dlgBtns = DialogMgr.ContCancelBtns;
			int ret = dlgM.showDialog( "The Trade Being Processed Has A\n"+
								"Trade Date That Is More Than \n30 Days Old.\n\n"+
							 "Continue Processing?",
							 JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
			if( ret == 0 )
			{
				return( 2 );
			}
		}
		dlgBtns = null;

		dlgBtns = DialogMgr.ContCancelBtns;
		int ret = dlgM.showDialog( "Are You Sure You Want To Continue?",
							 JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
		if( ret == 0 )
		{
			dlgBtns = null;
			return( 2 );
		}
		dlgBtns = null;

		//****************************************************************
		// deal with reAllocReq
		//****************************************************************
		ManAllocWin mw = null;
		// A changed filled quantity or buy/sell side forces reallocation and unmatching, but only
		// if a scheme other than "1" is set; for example, quantity 100 edited to 150 under scheme
		// "1" is rejected with -1.
		if( !( newRec.getValue(MainTradeDefs.FILLEDQTY).
				   equals(saveValues.getValue(MainTradeDefs.FILLEDQTY)) ) )
		{
			if( newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1") )
			{
				dlgM.showDialog("No Allocation Scheme Selected!", JOptionPane.ERROR_MESSAGE );
				return( -1 );
			}
			unMatchReq = true;
			reAllocReq = true;
		}
		if( !( newRec.getValue(MainTradeDefs.BUYSELL).
				   equals(saveValues.getValue(MainTradeDefs.BUYSELL)) ) )
		{
			if( newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1") )
			{
				dlgM.showDialog("No Allocation Scheme Selected!", JOptionPane.ERROR_MESSAGE );
				return( -1 );
			}
			unMatchReq = true;
			reAllocReq = true;
		}
		// A changed scheme also forces reallocation; if its text is "Manual Alloc" the manual
		// window opens, and isManualAlloc is set once the window closes without cancel.
		if( !( newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).
				   equals(saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID)) ) )
		{
			unMatchReq = true;
			reAllocReq = true;
			isManualAlloc = false;

			String sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
			String allocTxt = pIF.getComboValue( 1,
												 2,
												 sValue, 0 );
			String filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);

			int dlgOption = 0;
			if( allocTxt.compareTo("Manual Alloc") == 0 )
			{
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);

				Component par = parent;
				while( par.getParent() != null )
				{
					par = par.getParent();
				}
				Frame frame = (Frame)par;
				try
				{
					mw = new ManAllocWin( frame, pIF, dlgM, aL_idVals, aL_txtVals, filledQty );
					mw.show();
					dlgOption = mw.getOption();
					if( dlgOption == 2 )
					{
						if( mw != null ) mw.dispose();
						mw = null;
						return( 2 );
					}
				}
				catch( Exception e )
				{
					dlgM.showDialog( "Manual Allocation Window\n could not be intialized!",
									 JOptionPane.ERROR_MESSAGE );
					if( mw != null ) try{ mw.dispose(); } catch( Exception ee ){}
					mw = null;
					return( -1 );
				}

				/**************************************************************
				 * replace the alloc-scheme ID with the user's
				 * futures or equity selection
				 **************************************************************/
					String allocName = mw.getFutEqSelection();
					try
					{
						if( !allocName.equals("") && !allocName.equals(" ") )
						{
							sValue = null;
							sValue = pIF.getComboValue( 2,
											2,
											allocName, 0 );
											newRec.setValue( MainTradeDefs.ALLOCSCHEMEID, sValue );
						}
					}
					catch( Exception e )
					{
						try { if( mw != null ) mw.dispose(); } catch( Exception ee ){}
						mw = null;
						return( -1 );
					}
					allocName = null;
					sValue = null;
				isManualAlloc = true;
				if( mw != null ) mw.dispose();
				mw = null;
			}
			allocTxt = null;
			filledQty = null;
		}
		// A changed trade date also becomes the new effective date and needs unmatching, but not
		// reallocation.
		if( !( newRec.getValue(MainTradeDefs.TRADEDATE).
				   equals(saveValues.getValue(MainTradeDefs.TRADEDATE)) ) )
		{
			newRec.setValue(MainTradeDefs.EFFECTDATE,
							newRec.getValue(MainTradeDefs.TRADEDATE));
			unMatchReq = true;
		}


		//***********************************************************
		//only check if no reasons yet to recalc positions
		//***********************************************************
		if( !reAllocReq && !unMatchReq )
		{
			if( !( newRec.getValue(MainTradeDefs.INSTRUMENTID).
				   equals(saveValues.getValue(MainTradeDefs.INSTRUMENTID)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.EXCHCODEID).
					    equals(saveValues.getValue(MainTradeDefs.EXCHCODEID)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.CONTRACTMONTH).
						equals(saveValues.getValue(MainTradeDefs.CONTRACTMONTH)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.CONTRACTYEAR).
						equals(saveValues.getValue(MainTradeDefs.CONTRACTYEAR)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.STRIKEPRICE).
						equals(saveValues.getValue(MainTradeDefs.STRIKEPRICE)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.PUTCALL).
					    equals(saveValues.getValue(MainTradeDefs.PUTCALL)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.SETTLEDATE).
					    equals(saveValues.getValue(MainTradeDefs.SETTLEDATE)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.DISPLAYPRICE).
					    equals(saveValues.getValue(MainTradeDefs.DISPLAYPRICE)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.TRADERIDENTID).
					    equals(saveValues.getValue(MainTradeDefs.TRADERIDENTID)) ) )
			{
				unMatchReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.STRATEGYNAMEID).
					    equals(saveValues.getValue(MainTradeDefs.STRATEGYNAMEID)) ) )
			{
				unMatchReq = true;
			}
		}

		//***********************************************************
		//only check if no reasons yet to update trade
		//***********************************************************
		if( !reAllocReq && !unMatchReq )
		{
			if( !( newRec.getValue(MainTradeDefs.FIRMCODEID).
				   equals(saveValues.getValue(MainTradeDefs.FIRMCODEID)) ) )
			{
				updReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.TICKETNUM).
					    equals(saveValues.getValue(MainTradeDefs.TICKETNUM)) ) )
			{
				updReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.ISSPREAD).
					    equals(saveValues.getValue(MainTradeDefs.ISSPREAD)) ) )
			{
				updReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).
					    equals(saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID)) ) )
			{
				updReq = true;
			}
			else if( !( newRec.getValue(MainTradeDefs.SPCCOMCODEID).
						equals(saveValues.getValue(MainTradeDefs.SPCCOMCODEID)) ) )
			{
				updReq = true;
			}
		}

		// Unmatching without reallocation still needs the trade updated. For example, a changed
		// trade date alone gives unMatchReq and updReq true and reAllocReq false, while a changed
		// quantity gives reAllocReq and unMatchReq true and updReq false.
		if( unMatchReq && !reAllocReq ) updReq = true;


		/***************************************************************
		  * check if trade has previously been un-matched, etc..
		  * based on the bundle of condition flags set above
		  ***************************************************************/
		updRec.clearFlds();
		updRec.copyValues(newRec);
		runProcThread();
		dlgBtns = null;
		return( 1 );
	}

	/**
	 * Marks the row's trade for deletion with delReq as the only flag, copies it into updRec and
	 * runs runProcThread, which decides whether unmatching is also needed. Returns -1 for an empty
	 * table and 1 otherwise; the processing result is in thrRetCode.
	 */
	public int deleteTrade( TrdEditBtnPanel teBtnPanel, int selRow )
	{
		thrSelRow = selRow;
		this.teBtnPanel = teBtnPanel;
		if( rows.isEmpty() ) return( -1 );

		// get record the user wants to delete
		TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
		if( newRec == null ) return( -1 );

		unMatchReq = false;
		reAllocReq = false;
		delReq = true;
		updReq = false;
		isPrevAlloc = false;
		updRec.clearFlds();
		updRec.copyValues(newRec);

		runProcThread();

		return( 1 );
	}


	/**
	 * Fetches allocation report pages for the trade numbers of the selected rows in one request
	 * and prints them through runPrintAlloc. Errors are shown in dialogs or logged, and nothing is
	 * returned; an empty selection shows a missing trade numbers message without calling the
	 * server.
	 */
	public void printAlloc( TrdEditBtnPanel teBtnPanel, int selRows[] )
	{
		int len = selRows.length;
		ArrayList aL_tradeNums = null;
		JMSMessage retMsg = null;

		try
		{
			aL_tradeNums = new ArrayList(len);

			for( int i=0; i< len; i++ )
			{
				TradeCaptureRec tRec = (TradeCaptureRec)rows.get(selRows[i]);
				aL_tradeNums.add( tRec.getValue(MainTradeDefs.TRADENUM) );
			}
			int errCode = 1;
			if( !aL_tradeNums.isEmpty() )
			{
				mesg.clearMsg();
				detailMsg.clearMsg();
				mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
				mesg.setSubAction(0);
				// Trade numbers go as an Object array built from the list.
				mesg.setObjLoad(aL_tradeNums.toArray());
				int retState = parent.setTblSrvRecvBlock();
				if( retState == 1 )
				{
					retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
					errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
					if( errCode == 1 )
					{
						// The panel is stored only on success, so runPrintAlloc resets its buttons
						// after printing.
						this.teBtnPanel = teBtnPanel;
						pgC = (PageContainer)retMsg.getObjLoad();
						if( pgC != null )
						{
							runPrintAlloc();
						}
					}
					else if( errCode == -1 )
					{
						String errMsg = (String)retMsg.getObjLoad();
						if( errMsg == null || errMsg.length() == 0 ) errMsg = retMsg.getErrorMsg();
						if( errMsg == null || errMsg.length() == 0 ) errMsg = "Failed To Retrieve Allocation Records";
						dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
						errMsg = null;
					}
					else if( errCode == 5505 )
					{
						dlgM.showDialog( "ERROR: Receive Failure!\nServer Not Responding!",
										 JOptionPane.ERROR_MESSAGE );
						errCode = -1;
					}
				}
				else
				{
					Debug.println("TrdEditCBONDModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			}
			else
			{
				dlgM.showDialog( "Missing Trade Number(s)!", JOptionPane.INFORMATION_MESSAGE );
				errCode = -1;
			}
		}
		catch( Exception e )
		{
			log.error("TrdEditCBONDModel:printAlloc(): "+e.toString());
		}
		// Cleanup runs whether or not an exception was caught.
		if( aL_tradeNums != null ) { aL_tradeNums.clear(); aL_tradeNums = null; }
		if( detailMsg != null ) detailMsg.clearMsg();
		if( retMsg != null ) { retMsg.clearMsg(); retMsg = null; }
	}


	/**
	 * Prints the report in pgC from a new thread. The first invokeAndWait builds the report on the
	 * event thread and picks a poll interval from the page count: 1 s under 10 pages, 2 s for 10
	 * to 19, 3 s for 20 to 49 and 4 s for 50 or more, so 25 pages polls every 3000 ms. The worker
	 * then sleeps in that step until printing is done, and finally, on the event thread, drops pgC
	 * and sends "DFLTRE" to the button panel.
	 */
	protected void runPrintAlloc()
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					// The report is built on the event dispatch thread. The wait loop runs on
					// this thread, and the buttons are reset on the event thread afterwards.
					final long[] sleepTime = { 0 };
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							try
							{
								if( prtFmt != null ) prtFmt.clearRptData();
								int noOfPgs = pgC.getNumPages();
								prtFmt.processPages( pgC );
								long secsToWait = 1;
								if( noOfPgs >= 50 )
									secsToWait = 4;
								else if( noOfPgs >= 20 )
									secsToWait = 3;
								else if( noOfPgs >= 10 )
									secsToWait = 2;

								sleepTime[0] = (secsToWait * 1000);
							}
							catch( Exception e )
							{
								log.error("TrdEditCBONDModel:runPrintAlloc(): "+e.toString());
							}
						}//end run();
					});
					// Waiting applies only when printing actually started; an interrupted sleep is
					// ignored and the loop checks again.
					if( sleepTime[0] > 0 && prtFmt.isPrintStarted() )
					{
						while(!prtFmt.isPrintDone())
						{
							try{ Thread.sleep(sleepTime[0]); }
							catch( Exception e ){}
						}
					}
					SwingUtilities.invokeAndWait(new Runnable()
					{
						public void run()
						{
							// Runs on the event thread so the panel's buttons change there; the
							// panel reference is dropped after one use.
							if( pgC != null ) pgC = null;

							Debug.println("TrdEditCBONDModel:runPrintAlloc(): Thread Exiting..");
							if( teBtnPanel != null )
							{
								try
								{
									teBtnPanel.procButtonCmd("DFLTRE");
								}
								catch( Exception e )
								{
									log.error("TrdEditCBONDModel:runPrintAlloc():  ERROR Resetting Panel "+
													"Buttons: "+e.toString());
								}
								teBtnPanel = null;
							}
						}//end run();
					});
				}
				catch( Exception e ){}
			}
		}.start();
	}


	/**
	 * Runs on the calling thread; no new thread is started here. When reallocation, deletion or
	 * unmatching is requested, it first asks the server whether the trade number is in the
	 * realized trade table: a zero action code in the reply clears unMatchReq and a nonzero one
	 * sets it, even for a delete. It then shows TrdEditProcDlg with the flags and updRec. Early
	 * returns on server errors leave thrRetCode at 0.
	 */
	private void runProcThread()
	{
		//check if tradenum exists in the realized trade table
		thrRetCode = 0;
		actionCode = 0;
		int errCode = 1;
		mesg.clearMsg();
		JMSMessage retMsg = null;

		Debug.println("TrdEditCBONDModel:runProcThr():  Flags: reAllocReq = "+
				reAllocReq+", delReq = "+delReq+", unMatchReq = "+unMatchReq);


		if( reAllocReq || delReq || unMatchReq )
		{
			Debug.println("TrdEditCBONDModel:runProcThr(): Checking For TradeNum in Realized Trade Table...");
			mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
			mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
			mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));
			int retState = parent.setTblSrvRecvBlock();
			if( retState == 1 )
			{
				retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg );
				if( retMsg != null ) actionCode = retMsg.getActionCode();
				Debug.println("TrdEditCBONDModel:runProcThr(): Action Code "+
					"Received From Server: ( "+actionCode+" )");

				errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
				// A null reply is caught here; errCode was already computed from it, and
				// actionCode stays 0.
				if( retMsg == null )
				{
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if( errCode == -1 )
				{
					String errMsg = (String)retMsg.getObjLoad();
					if( errMsg == null || errMsg.length() == 0 ) errMsg = retMsg.getErrorMsg();
					if( errMsg == null || errMsg.length() == 0 ) errMsg = "TradeNum Check RealizedTrade Table Failed!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
					return;
				}
			}
			else
			{
				Debug.println("TrdEditCBONDModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
				return;
			}
			if( actionCode == 0 )
			{
				unMatchReq = false;
				actionCode = 0;
			}
			else
			{
				unMatchReq = true;
			}
		}
		Debug.println("TrdEditCBONDModel:runProcThr(): After TradeNum Check: Flags: "+
								"reAllocReq = "+reAllocReq+", delReq = "+delReq+", unMatchReq = "+unMatchReq);

		int retCode = 1;
		TrdEditProcDlg pd = null;
		try
		{
			// The dialog is parented to the top-level Frame found by climbing from the table
			// panel.
			Component par = parent;
			while( par.getParent() != null )
			{
				par = par.getParent();
			}
			Frame frame = (Frame)par;
			pd = new TrdEditProcDlg( frame, pIF, dlgM, updRec, isPrevAlloc,
									 isManualAlloc, aL_idVals, aL_txtVals, delReq, actionCode,
									 reAllocReq, unMatchReq, updReq );
			pd.show();

			// The status is read after show returns; the dialog is then freed and disposed, and
			// the lists and working record are cleared.
			retCode = pd.getProcStatus();
			pd.freeMemResources();
			pd.dispose();
			pd = null;
			aL_idVals.clear(); aL_txtVals.clear();
			updRec.clearFlds();

			if( retCode == 1 )
			{
				editState = false;

				// With isPrevAlloc false, the edited or deleted row leaves the table; the buttons
				// get "DFLTRE" if rows remain and "DFLTNR" if the table is now empty.
				if( !isPrevAlloc ) //if not previously allocated, update table
				{
					delRowFromArray( thrSelRow, true );
					fireTableDataChanged();
					if( getRowCount() > 0 )
						teBtnPanel.procButtonCmd("DFLTRE");
					else
						teBtnPanel.procButtonCmd("DFLTNR");
				}
				thrRetCode = 1;
			}
			else
			{
				thrRetCode = -1;
			}
		}
		catch( Exception e )
		{
			thrRetCode = -1;
		}
		// This second cleanup covers the exception path, where the dialog may not have been freed;
		// clearing the lists again after success changes nothing.
		if( pd != null )
		{
			try { pd.freeMemResources();pd.dispose(); } catch( Exception e ){}
		}
		pd = null;
		aL_idVals.clear(); aL_txtVals.clear();
		updRec.clearFlds();
		teBtnPanel = null;
		thrSelRow = -1;
		// Requests a garbage collection after the dialog is released.
		System.gc();
	}


	/**
	 * Removes one row and optionally fires a full data-changed event; an out-of-range index is
	 * ignored silently.
	 */
	private void delRowFromArray( int indx, boolean fireAnEvent )
	{
		try
		{
			rows.remove(indx);
			if( fireAnEvent ) fireTableDataChanged();
		}
		catch( Exception e ){}
	}




	/**
	 * Ends editing of the row without committing the open cell, then either restores the row from
	 * saveValues or, when RECKEY2 is 0, removes it. Selection stays on a restored row or moves to
	 * the row above; removing row 0 leaves selRow at -1. Always returns 1.
	 */
	public int cancelChanges( int row )
	{
		TradeCaptureRec rec = (TradeCaptureRec)rows.get(row);
		setEditState( false );
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		// Cancelling the editor first keeps a half-typed value from being written into the row.
		if( ce != null ) ce.cancelCellEditing();

		// RECKEY2 must parse as a long; a non-numeric value throws out of this method.
		long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
		if( recKey != 0 )
		{
			resetRowValues( row );
			fireTableDataChanged();
			selRow = row;
		}
		else
		{
			delRowFromArray( row, true );
			if( row > 0 )
				selRow = row - 1;
			else
				selRow = -1;
		}
		table = null;
		return( 1 );
	}



	/**
	 * Removes the given rows, or every row when the array is null or empty, and fires one change
	 * event. Indices must be ascending, because each removal shifts later rows up by one: for [2,
	 * 5, 7] the rows removed are at 2, 4 and 5 of the shrinking vector. Always returns 1.
	 */
	public int clearRows( int[] selRows )
	{
		mesg.clearMsg();
		if( selRows != null && selRows.length > 0 )
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for( int i=0; i<size; i++ )
			{
				aL_tmp.add(rows.get(selRows[i]));
			}

			int j = 0;
			for( int i=0; i<size; i++ )
			{
				int indx = selRows[i];
				if( j > 0 )
				{
					indx = indx - j;
				}
				// Events are suppressed per row and fired once after the loop.
				delRowFromArray( indx, false );
				j++;
			}
			if( aL_tmp != null ) { aL_tmp.clear(); aL_tmp.trimToSize(); aL_tmp = null; }
			fireTableDataChanged();
		}
		else
		{
			rows.removeAllElements();
			fireTableDataChanged();
		}
		return( 1 );
	}


	/**
	 * Checks the selected row for required values column by column, shows an error dialog for the
	 * first gap and returns false, or returns true if none is found. Some checks depend on the
	 * instrument type code: settle date only for types 2, 6 and 8, contract month and year for 4
	 * and 5, strike and put/call for 3, 5, 7 and 9. The type must parse as an integer.
	 */
	private boolean IsColsPopulated()
	{
		boolean ret = true;

		int aRow = getSelRow();
		TradeCaptureRec rec = (TradeCaptureRec)rows.get(aRow);
		int instrType = Integer.parseInt( rec.getValue(MainTradeDefs.INSTRTYPECODEID) );

		int remaining = m_columnCount;
		int colIndex = 0;
		// Counts m_columnCount down while colIndex walks up from 0, so each model column is
		// visited once in order.
		while( --remaining >= 0 )
		{
			ColumnData colData = getColumnData(colIndex);
			String aValue = rec.getValue(colData.m_tblColID);
			switch( colData.m_tblColID )
			{
				case 7:
					// A value of "1" counts as unset here, as it does for exchange and allocation
					// scheme.
					if( aValue == null || aValue.equals("1") ) //'1' is unknown value
					{
						String errmsg = "Error: InstrumentID is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return( false );
					}
					break;

				case 8:
					if( aValue == null ||  aValue.equals("1") ) //'1' is unknown value
					{
						String errmsg = "Error: Exchange is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return( false );
					}
					break;

				case 12:
					if( aValue == null ||  aValue.equals("") || aValue.equals(" ") )
					{
						String errmsg = "Error: BuySell is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return( false );
					}
					break;


				case 15:
					// Empty text, "0" and "0.0" all count as a missing quantity.
					if( aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0") )
					{
						String errmsg = "Error: FilledQty is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return( false );
					}
					break;


				case 16:
					if( instrType == 2 ||
						instrType == 8 ||
						instrType == 6 )
					{
						// Null or "00/00/0000" counts as a missing settle date.
						if( aValue == null || aValue.equals("00/00/0000") )
						{
							String errmsg = "Error: SettleDate is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return( false );
						}
					}
					break;


				case 17:
					if( (instrType == 4 ) ||
						(instrType == 5 ))
					{
						if( aValue == null || aValue.equals("") || aValue.equals(" ") )
						{
							String errmsg = "Error: Contract Month is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return( false );
						}
					}
					break;


				case 18:
					if( (instrType == 4 ) ||
						(instrType == 5 ) )
					{
						if( aValue == null ||  aValue.equals("") || aValue.equals(" ") )
						{
							String errmsg = "Error: Contract Year is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return( false );
						}
					}
					break;

				case 19:
					if( (instrType == 3) ||
						(instrType == 5) ||
						(instrType == 9) ||
						(instrType == 7) )
					{
						if( aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0") )
						{
							String errmsg = "Error: StrikePrice is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return( false );
						}
					}
					break;

				case 20:
					if( (instrType == 3) ||
						(instrType == 5) ||
						(instrType == 9) ||
						(instrType == 7) )
					{
						if( aValue == null || aValue.equals("") || aValue.equals(" ") )
						{
							String errmsg = "Error: PutCall is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return( false );
						}
					}
					break;

				case 33:
					if( aValue == null ||  aValue.equals("1") ) //'1' is unknown value
					{
						String errmsg = "Error: AllocScheme is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return( false );
					}
					break;

			}//end switch
			colIndex++;
		}
		String aValue = null;
		ColumnData colData = null;
		return ret;
	}



	public ArrayList getComboCols()
	{
		return( comboCols );
	}


	/**
	 * Rebuilds comboCols with one ComboUpdItem per column of combo type 'D', each recording its
	 * column index i. Combo ID 60 is handled apart: with a sub ID it is converted by
	 * pIF.convertToComboType and passed with 0, and without one it is passed as 60 with -1; every
	 * other ID is passed unchanged with 0.
	 */
	public void createComboCols()
	{
		comboCols.clear();
		int size = columnNames.size();

		//only based on tableID populated in col object
		for( int i=0; i<size; i++ )
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			if( colObj.m_comboType == 'D' )
			{

				//if not using CommodityCatID
				if( colObj.m_comboID != 60 )
				{
					ComboUpdItem cbU =
							new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), 0 );
					comboCols.add( cbU );
				}

				//if using CommodityCatID and ComboSubID used
				else if( colObj.m_comboID == 60 && colObj.m_comboSubID != -1 )
				{
					ComboUpdItem cbU =
							new ComboUpdItem( parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0 );
					comboCols.add( cbU );
				}

				//if using CommodityCatID and no ComboSubID used
				else if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
				{
					ComboUpdItem cbU =
							new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), -1 );
					comboCols.add( cbU );
				}
			}
		}
	}


	/**
	 * Reverses the registration done in setColumnNames, so comboCols must still be the list that
	 * was registered.
	 */
	public void unRegisterComboCols()
	{
		pIF.unRegisterComboCols( comboCols );
	}

	/**
	 * Returns an empty title once freeMemResources has cleared the columns.
	 */
	public String getColumnName(int column)
	{
		if(columnNames != null)
		   return ( (ColumnData)columnNames.get(column) ).m_colTitle;
		return( "" );
	}

	/**
	 * Returns null when no columns are loaded; IsColsPopulated dereferences the result, so it
	 * relies on columns being present.
	 */
	public ColumnData getColumnData(int column)
	{
		if( columnNames != null && columnNames.size() > 0 )
		{
			return( (ColumnData)columnNames.get(column) );
		}
		return( (ColumnData)null );
	}

	/**
	 * The header listener is given this model's rows vector itself, along with mIF and pIF.
	 */
	public MouseListener getHeaderListener( JTable table, JTableHeader header,
									 SortButtonRenderer renderer )
									 throws Exception
	{
		return ( new HeaderListener(table, header, renderer, mIF,
									pIF, rows) );
	}

	public ColMoveListener getColumnMovementListener( JTable table,
													  SortButtonRenderer renderer )
													  throws Exception
	{
		return ( new ColMoveListener(table,mIF,renderer) );
	}


	/**
	 * Editing needs edit state on, an editable column and the selected row; with selRow 3, only
	 * row 3's editable cells open.
	 */
	public boolean isCellEditable( int row,int column )
	{
		if( !editState ) return( false );

		if( ((ColumnData)columnNames.get(column)).m_isEditable && row==selRow )
		{
			return( true );
		}
		return( false );
    }

    public void setSelRowCol( int row, int col )
    {
		selRow = row;
		selCol = col;
	}

	public int getSelRow()
	{
		return( selRow );
	}

	public int getSelCol()
	{
		return( selCol );
	}

	/**
	 * Snapshot the row before editing; saveEdit compares against it and resetRowValues restores
	 * from it, so taking it after changes would hide those changes from both.
	 */
	public void saveRowValues( int selRow )
	{
		TradeCaptureRec tc = (TradeCaptureRec)rows.get(selRow); //copy row values
		saveValues.copyValues(tc);
	}

	/**
	 * Copies the snapshot back over the row; it restores whichever row was last saved, so prevRow
	 * should be the row given to saveRowValues.
	 */
	public void resetRowValues( int prevRow )
	{
		TradeCaptureRec tc = (TradeCaptureRec)rows.get(prevRow); //copy row values
		tc.copyValues(saveValues);
	}

	public void setEditState( boolean state )
	{
		editState = state;
	}

	public boolean getEditState()
	{
		return( editState );
	}

	public int getColumnCount()
	{
		return( m_columnCount );
	}

	/**
	 * Changing this without changing columnNames makes getColumnCount disagree with the column
	 * list.
	 */
	public void setColumnCount( int newCnt )
	{
		m_columnCount = newCnt;
	}

	public int getRowCount()
	{
		return rows.size();
	}

	/**
	 * The column class comes from row 0's display value; with no rows, getValueAt returns "" and
	 * the class is String.
	 */
	public Class getColumnClass(int c)
	{
		return getValueAt(0, c).getClass();
	}


	/**
	 * Sets each combo editor in hm_comboFlds, keyed by column index as a string, to the value
	 * stored in the row. After a 50/-1 column, the next column's combo values are updated through
	 * parent.updComboValues with combo 60 and the row's ID, and that cell is redrawn. An
	 * unreadable row, or a non-numeric type for a 60/-1 column, ends the method early.
	 */
	public void setInitComboVals( int row, HashMap hm_comboFlds )
	{
		TradeCaptureRec rec = null;
		try
			{
				rec = (TradeCaptureRec)rows.get(row);
				if( rec == null ) return;
			}
			catch (Exception e)
			{
				return;
			}

			//set init values for comboboxes in each row
			int colsiz = columnNames.size();
			for( int j=0; j<colsiz; j++ )
			{
				ColumnData colObj = (ColumnData)columnNames.get(j);
				if( colObj != null )
				{
					JComboBox cb = null;
					if( hm_comboFlds.containsKey(Integer.toString(j)) )
					{
						ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
						cb = ceF.m_comboBox;
						if( colObj.m_comboID == 50 &&
							colObj.m_comboSubID == -1 )
						{
							// The stored ID must be numeric because it is parsed for the next
							// column's update.
							String idVal = rec.getValue(colObj.m_tblColID);
							Object nameVal = pIF.getComboValFromTblID( idVal,
								colObj.m_comboID, colObj.m_comboSubID );
							if( nameVal != null ) cb.setSelectedItem(nameVal);

							//update the commodityID equivalent updValues for the user selected InstrumentID
							parent.updComboValues( (j+1), 60,
									Integer.parseInt(idVal), 0 );
							fireTableCellUpdated( row, (j+1) );
						}
						else if( colObj.m_comboID == 60 &&
							colObj.m_comboSubID == -1 )
						{
							// The column immediately left of a 60/-1 column supplies the type ID
							// used to look up its name.
							ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
							int typeID = 0;
							try
							{
								typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
							}
							catch( Exception e )
							{
								return;
							}
							String idVal = rec.getValue(colObj.m_tblColID);
							Object nameVal = pIF.getComboValFromTblID( idVal,
								colObj.m_comboID, typeID );
							if( nameVal != null ) cb.setSelectedItem(nameVal);
						}
						else if( colObj.m_comboType == 'D' )
						{
							String idVal = rec.getValue(colObj.m_tblColID);
							Object nameVal = pIF.getComboValFromTblID( idVal,
								colObj.m_comboID, colObj.m_comboSubID );
							if( nameVal != null ) cb.setSelectedItem(nameVal);
						}
						else if( colObj.m_comboType == 'S' )
						{
							String nameVal = rec.getValue(colObj.m_tblColID);
							if( nameVal != null )
							{
								// Items are matched on the text before " -", so an item "X - text"
								// matches a stored "X"; an item without " -" resets the selection
								// to 0 and the search continues, so a later match still wins.
								int noItems = cb.getItemCount();
								for( int k=0; k<noItems; k++ )
								{
									String cbVal = (String)cb.getItemAt(k);
									int pos = cbVal.indexOf(" -");
									if( pos != -1 )
									{
										String valStr = cbVal.substring(0, pos);
										if( valStr.compareTo(nameVal) == 0 )
										{
											cb.setSelectedIndex(k);
											break;
										}
									}
									else
									{
										cb.setSelectedIndex(0);
									}
								}
							}
						}
					}
				}
			}
		}



    /**
     * Converts a stored field to what the table shows: combo IDs become text through pIF, prices
     * in fields 24 and 19 become positive grouped decimals, the quantity in field 15 becomes a
     * positive grouped whole number, 'B' columns become Boolean, and null text becomes "". A row
     * that cannot be read shows as "".
     */
    public Object getValueAt(int row, int column)
    {
		TradeCaptureRec rec = null;
		try
		{
			rec = (TradeCaptureRec)rows.get(row);
		}
		catch (Exception e)
		{
		}

		if(rec==null) return("");
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if( colObj == null ) return( "" );


		// A 50/-1 column is looked up with its own sub ID; a 60/-1 column uses the type ID from
		// the column to its left instead and shows "" if that is not numeric.
		if( colObj.m_comboID == 50 &&
			colObj.m_comboSubID == -1 )
		{
			return( pIF.getComboValue( 1,
									   colObj.m_comboID,
									   rec.getValue(colObj.m_tblColID),
									   colObj.m_comboSubID ) );
		}
		else if( colObj.m_comboID == 60 &&
			colObj.m_comboSubID == -1 )
		{
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch( Exception e )
			{
				return( "" );
			}
			return( pIF.getComboValue( 1,
									   colObj.m_comboID,
									   rec.getValue(colObj.m_tblColID),
									   typeID ) );
		}
		else if( ( colObj.m_tblColID == 24 ) ||
			     ( colObj.m_tblColID == 19 ) )
		{
			// The sign is dropped for display, so "-1234.5" shows as 1,234.50; only the formatting
			// step is inside the try.
			String sValue = rec.getValue(colObj.m_tblColID);
			double dVal = Double.parseDouble(sValue);
			double tmpVal = Math.abs(dVal);
			String retVal = null;
			try
			{
				retVal = posDF.format(tmpVal);
				return( retVal );
			}
			catch( Exception e )
			{
				return( "0.00" );
			}
		}


		/**********************************************************
		 * filledQty is a whole number, formatted without decimals
		 **********************************************************/
		else if( colObj.m_tblColID == 15 )
		{
			// Quantities follow the same rule with no decimals, so "-1500" shows as 1,500.
			String sValue = rec.getValue(colObj.m_tblColID);
			long dVal = Long.parseLong(sValue);
			long tmpVal = Math.abs(dVal);
			String retVal = null;
			try
			{
				retVal = posLF.format(tmpVal);
				return( retVal );
			}
			catch( Exception e )
			{
				return( "0" );
			}
		}

		else if( colObj.m_comboType == 'D' )
		{
			return( pIF.getComboValue( 1,
											 colObj.m_comboID,
											 rec.getValue(colObj.m_tblColID),
											 colObj.m_comboSubID ) );
		}
		else if( colObj.m_colType == 'B' )
			return( new Boolean(rec.getValue(colObj.m_tblColID)) );

		else if( colObj.m_colType == 'D' || colObj.m_colType == 'T' )
		{
			String sValue = rec.getValue(colObj.m_tblColID);
			if( sValue == null ) sValue = "";
			return( sValue );
		}
		else
		{
			String retStr = rec.getValue(colObj.m_tblColID);
			if( retStr == null ) return( "" );
			return( retStr );
		}


    }


	/**
	 * Writes an edited display value back into the row in stored form, reversing getValueAt. Null
	 * values, unreadable rows and missing columns are ignored. Numbers lose their commas, combo
	 * text maps back to IDs and dates pass through pIF.parseInToDBDate; an entry that cannot be
	 * parsed leaves the field unchanged.
	 */
	public void setValueAt(Object value, int row, int column)
    {
		TradeCaptureRec rec = null;
		try
		{
			rec = (TradeCaptureRec)rows.get(row);
			if(rec==null) return;
		}
		catch (Exception e)
		{
			return;
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if( colObj == null ) return;

		if( value == null ) return;
		String sValue = value.toString();

		// For a 50/-1 column, picking the same text does nothing. A new choice must map to a
		// numeric ID; the next column's combo values are then updated for it and that cell is
		// redrawn, since its text depends on this one.
		if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 )
		{
			String idValue = pIF.getComboValue( 2,
												colObj.m_comboID, sValue,
												colObj.m_comboSubID );
			String oldVal = pIF.getComboValue( 1,
											   colObj.m_comboID,
											   rec.getValue(colObj.m_tblColID),
											   colObj.m_comboSubID );
			if( oldVal.equals(sValue) ) return;

			int newType = 0;
			try
			{
				newType = Integer.parseInt(idValue);
			}
			catch( Exception e )
			{
				return;
			}

			//update the commodityID equivalent updValues for the user selected InstrumentID
			parent.updComboValues( (column+1), 60, newType, 0 );

			//set the new commoditiesDB id for db update
			rec.setValue(colObj.m_tblColID, idValue);

			//notify that the dependent column has changed
			fireTableCellUpdated(row, (column+1));
		}
		else if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 )
		{
			// The type ID from the column to the left selects the list the text is mapped through.
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch( Exception e )
			{
				return;
			}

			String idValue = pIF.getComboValue( 2,
												colObj.m_comboID, sValue,
												typeID );
			String oldVal = pIF.getComboValue( 1,
											   colObj.m_comboID,
											   rec.getValue(colObj.m_tblColID),
											   typeID );
			if( oldVal.equals(sValue) ) return;

			//set the new commoditiesDB id for db update
			rec.setValue(colObj.m_tblColID, idValue);
		}
		else if( (colObj.m_tblColID == 24) ||
			     (colObj.m_tblColID == 19) )
		{
			// Empty text, "0", "0.0" and "0.00" leave the field unchanged. Otherwise "1,234.5"
			// becomes "1234.5" and is stored as the parsed double's string, "1234.5".
			if( sValue == null || sValue.equals("") ||
			    sValue.equals("0") || sValue.equals("0.0") ||
			    sValue.equals("0.00") )
			{
				return;
			}

			//check for commas.  if there are any, remove them
			String tmpStr = sValue.toString();
			// Tokenizing on commas and joining the tokens removes every comma.
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while( st.hasMoreTokens() )
			{
				sbNumFmt.append( st.nextToken() );
			}
			sValue = sbNumFmt.toString();
			sbNumFmt.setLength(0);
			st = null;

			double dVal = 0;
			try
			{
				dVal = Double.parseDouble(sValue);
				Debug.println("setValueAt(): dVal = "+dVal);
			}
			catch( Exception e )
			{
				Debug.println("Parse Error: "+e.toString());
				return;
			}

			rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
		}
		/**********************************************************
		 * filledQty is a whole number
		 **********************************************************/
		else if( colObj.m_tblColID == 15 )
		{
			// Quantity follows the same rules but must parse as a long: "1,500" is stored as
			// "1500", while "1,500.5" fails to parse and is dropped.
			if( sValue == null || sValue.equals("") ||
			    sValue.equals("0") || sValue.equals("0.0") ||
			    sValue.equals("0.00") )
			{
				return;
			}

			//check for commas.  if there are any, remove them
			String tmpStr = sValue.toString();
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while( st.hasMoreTokens() )
			{
				sbNumFmt.append( st.nextToken() );
			}
			sValue = sbNumFmt.toString();
			sbNumFmt.setLength(0);
			st = null;

			long dVal = 0;
			try
			{
				dVal = Long.parseLong(sValue);
				Debug.println("setValueAt(): dVal = "+dVal);
			}
			catch( Exception e )
			{
				Debug.println("Parse Error: "+e.toString());
				return;
			}

			rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
		}
		else if( colObj.m_comboType == 'D' )
		{
			// Other 'D' combos store the mapped ID only when one is found.
			String idValue = pIF.getComboValue( 2,
												colObj.m_comboID, sValue,
												colObj.m_comboSubID );
			if( idValue != null )
				rec.setValue(colObj.m_tblColID, idValue);
		}
		else if( colObj.m_comboType == 'S' )
		{
			// For 'S' combos only the text before " -" is stored, so "X - text" stores "X"; text
			// without " -" is stored whole.
			int pos = sValue.indexOf(" -");
			if( pos != -1 )
			{
				rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			}
			else
			{
				rec.setValue(colObj.m_tblColID, sValue);
			}
		}
		else if( colObj.m_colType == 'D' )
		{
			// The 'D' or 'T' flag tells parseInToDBDate which format to expect; a null result
			// keeps the old value.
			if( sValue != null )
			{
				String dbDate = pIF.parseInToDBDate( sValue, 'D' );
				if( dbDate != null )
					rec.setValue( colObj.m_tblColID, dbDate );
				dbDate = null;
			}
		}
		else if( colObj.m_colType == 'T' )
		{
			if( sValue != null )
			{
				String dbDate = pIF.parseInToDBDate( sValue, 'T' );
				if( dbDate != null )
					rec.setValue( colObj.m_tblColID, dbDate );
				dbDate = null;
			}
		}
		else
		{
			rec.setValue(colObj.m_tblColID, sValue);
		}

		rec = null;
		colObj = null;
	}


	/**
	 * Opens the search window under the top-level Frame and appends its result rows, each parsed
	 * from a string into a TradeCaptureRec. If rows already exist, the user is asked whether to
	 * clear them first. The table holds at most 250 rows: with 200 kept and 60 found, the total of
	 * 260 is rejected and nothing is added. srchRows is emptied at the end either way.
	 */
	public void getSearchResults( )
	{
		Component par = parent;
		while( par.getParent() != null )
		{
			par = par.getParent();
		}
		Frame frame = (Frame)par;
		int ret = pIF.getSearchResults( frame, saveValues.RealColNames, "MainTrade",
						6, "6",
						columnNames, pIF.getRecKey1(), 2, srchRows );
		frame = null;

		if( ret == 1 && srchRows.size() > 0 )
		{
			if( rows.size() > 0 )
			{
				Object dlgBtns[] = { "YES", "NO" };
				ret = dlgM.showDialog( "Clear existing rows\nbefore adding new ones?",
								   JOptionPane.QUESTION_MESSAGE, dlgBtns,
								   dlgBtns[0] );
				// Result 0 clears the existing rows before the size check, so they no longer count
				// toward the limit.
				if( ret == 0 ) { rows.clear(); fireTableDataChanged(); }
				dlgBtns = null;
			}
			if( (rows.size() + srchRows.size()) > 250 )
			{
				dlgM.showDialog( "Maximum table rows exceeded!\n"+
								 "(MAX = 250 rows)\n  \n[TIP]: "+
								 "Clear all existing rows, OR\nselect a smaller "+
								 "number of rows\nfrom the Search " +
								 "Window!", JOptionPane.ERROR_MESSAGE );
			}
			else if( srchRows.size() > 250 )
			{
				dlgM.showDialog( "Maximum table rows exceeded!\n"+
								 "(MAX = 250 rows)\n  \n[TIP]: "+
								 "Clear all existing rows, OR\nselect a smaller "+
								 "number of rows\nfrom the Search " +
								 "Window!", JOptionPane.ERROR_MESSAGE );
			}
			else
			{
				int size = srchRows.size();
				for( int i=0; i<size; i++ )
				{
					TradeCaptureRec tc = null;
					tc = new TradeCaptureRec();
					tc.parseRow( (String)srchRows.get(i) );
					rows.add(tc);
				}
				fireTableDataChanged();
			}
		}
		srchRows.clear();
		frame = null;
	}


	/**
	 * Loads the column set for model type 6 from TrdEditModelCols, caches the count, rebuilds and
	 * registers the combo columns, then tells listeners the structure changed. Calling it again
	 * builds a new combo list and registers that one as well.
	 */
	public void setColumnNames() throws Exception
	{
		int cnt = 0;
		columnNames.clear();
		TrdEditModelCols.getModelColumns( 6, columnNames );
		m_columnCount = columnNames.size();
		createComboCols();
		pIF.registerComboCols(comboCols);

		fireTableStructureChanged();
	}

}//end class
