/*
 * Swing table model for editing futures and options trade records, where each row is a
 * TradeCaptureRec and each column is described by a ColumnData that maps it to a record field, a
 * combo list or a number format. Before a row is edited, saveRowValues snapshots it into
 * saveValues. saveEdit compares the edited row with that snapshot to decide whether an unmatch,
 * reallocation or plain update is needed, then runProcThread checks the trade against the server
 * and hands the request to TrdEditProcDlg. saveTblRec sends a newly entered trade for allocation,
 * and printAlloc fetches allocation pages that runPrintAlloc prints from a background thread.
 * Every server call shares the mesg and detailMsg fields and follows the same order:
 * parent.setTblSrvRecvBlock, then pIF.tblSrv_SendRecv, then parent.processMsgErrCode.
 * freeMemResources nulls most fields, so it must be the last call made on an instance.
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
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.reporting.PrintAllocFormatter;
import com.ralnefen.tableObj.MainTradeDefs;
import com.ralnefen.tableObj.TableDefs;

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

/**
 * Extends AbstractTableModel so the JTable reads and writes cells through getValueAt and
 * setValueAt and learns of row changes through the fire methods called across this class.
 */
public class TrdEditFUTOPTModel extends AbstractTableModel
{
	/**
	 * Gates isCellEditable: addNewRow sets it true, while cancelChanges and a successful
	 * runProcThread set it false.
	 */
	public	boolean			 editState			= false;

	/**
	 * One TradeCaptureRec per table row, so getRowCount is its size; the same Vector is passed to
	 * the HeaderListener built in getHeaderListener.
	 */
	protected Vector         rows               = new Vector(0);
	/**
	 * ColumnData entries filled by setColumnNames; a list position is the table column index, and
	 * m_tblColID is the record field that column reads and writes.
	 */
	protected ArrayList      columnNames        = null;
	/**
	 * Raw row strings that pIF.getSearchResults fills; getSearchResults parses them into records
	 * and clears the list afterwards.
	 */
	protected ArrayList 	 srchRows           = null;
	/**
	 * ComboUpdItem objects built by createComboCols for dropdown columns and registered with pIF
	 * in setColumnNames.
	 */
	protected ArrayList		 comboCols			= null;

	/**
	 * Request message reused by every server call, cleared before each one is built.
	 */
	protected JMSMessage 	 mesg               = null; 
	/**
	 * Receives the detailed error code of each call; processMsgErrCode reads it together with the
	 * reply.
	 */
	protected JMSMessage 	 detailMsg          = null; 

	/**
	 * Allocation pages returned by the server for printing; saveTblRec or printAlloc sets it, and
	 * the print thread nulls it when finished.
	 */
	protected PageContainer  pgC             	= null;
	protected PrintAllocFormatter prtFmt        = null;
    protected TablePanel     parent             = null;
	protected PersistIF 	 pIF     	        = null;
	protected ModelIF 		 mIF    	        = null;
	protected DialogMgr		 dlgM	            = null;

	// INTERNAL VARS
	private int 			 m_columnCount		= 0;
	/**
	 * Row that isCellEditable allows editing; -1 means no row is selected.
	 */
	private int				 selRow				= -1;
	private int				 selCol				= -1;
	/**
	 * Row index saved by saveEdit or deleteTrade so that runProcThread can remove the processed
	 * row; reset to -1 at the end of runProcThread.
	 */
	protected int			 thrSelRow			= -1;
	/**
	 * Outcome of runProcThread: 0 while running, 1 on success, -1 on failure.
	 */
	protected int 			 thrRetCode			= -1;
	/**
	 * Default allocation scheme id fetched by getDefAllocID and put into each new row; it stays
	 * null when the lookup fails.
	 */
	protected	String		 allocDefID			= null;
	
	/**
	 * True only after saveEdit completes a manual allocation selection; it is passed to
	 * TrdEditProcDlg.
	 */
	protected boolean	     isManualAlloc		= false;
	private final static int SINGLE_SELECTION	= 1;
	private final static int MULTIPLE_SELECTION	= 2;


	// FOR STORING MANUAL ALLOC VALUES
	protected ArrayList		aL_idVals			= null;
	/**
	 * Together with aL_idVals, filled by ManAllocWin with the manual allocation entries and sent
	 * as payload and column load; both lists are cleared after each processing run.
	 */
	protected ArrayList     aL_txtVals			= null;
	
	/**
	 * Button panel that is reset with "DFLTRE" or "DFLTNR" after processing or printing, then
	 * released.
	 */
	protected TrdEditBtnPanel teBtnPanel		= null;

	// FOR PROCESSING REQUESTS
	protected boolean		 unMatchReq			= false;
	/**
	 * When true, a successful runProcThread keeps the row in the table instead of removing it.
	 */
	protected boolean        isPrevAlloc        = false;
	protected boolean		 delReq				= false;
	protected boolean		 reAllocReq			= false;
	protected boolean		 updReq				= false;
	/**
	 * Action code from the realized trade check in runProcThread; a non-zero value forces an
	 * unmatch and is passed on to TrdEditProcDlg.
	 */
	protected short 		 actionCode			= 0;

	// FOR NUMVERIC INPUT HANDLING
	private StringBuffer	sbNumFmt			= null;
	/**
	 * Display format for fields 19 and 24: grouped digits with two to ten decimals, so 1234.5 is
	 * shown as "1,234.50".
	 */
	private static final DecimalFormat posDF	= new DecimalFormat("###,###,###,###,##0.00########");
	/**
	 * Display format for field 15: grouped whole numbers, so 1500 is shown as "1,500".
	 */
	private static final DecimalFormat posLF	= new DecimalFormat("###,###,###,###,##0");
	private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();

	//FOR ROW VALUE SAVE AND UPDATING
    private TradeCaptureRec  	updRec              = null;
    /**
     * Snapshot of a row taken before editing; saveEdit compares against it and resetRowValues
     * restores from it.
     */
    private TradeCaptureRec     saveValues          = null;

	/**
	 * Field assignments come first because getDefAllocID and setColumnNames use parent, pIF, mesg
	 * and detailMsg; any exception from column setup escapes the constructor.
	 */
	public TrdEditFUTOPTModel (TablePanel pObj, PersistIF pIF, ModelIF mIF, 
								DialogMgr dlgM) throws Exception 
	{
		super ();
		parent	= pObj;
		this.pIF= pIF;
		this.mIF= mIF;
		this.dlgM= dlgM;

		sbNumFmt       		= new StringBuffer(50);
		columnNames 		= new ArrayList(10);
		srchRows			= new ArrayList(0);
		comboCols			= new ArrayList(10);
		aL_idVals    		= new ArrayList(0);
		aL_txtVals	 		= new ArrayList(0);
		mesg 				= new JMSMessage();
		detailMsg 			= new JMSMessage();
		updRec             	= new TradeCaptureRec();
		saveValues         	= new TradeCaptureRec();

        // Must run before any cell access, because it fills columnNames, sets the column count and
        // registers the combo columns with pIF.
        setColumnNames ();
        getDefAllocID();
        prtFmt = pIF.getAllocFormatter();
	}

	/**
	 * Clears and nulls the message, record, list and formatter fields and drops the collaborators;
	 * most other methods dereference these fields, so nothing else may be called afterwards.
	 */
	public void freeMemResources()
	{
		Debug.println("TrdEditFUTOPTModel:freeMemResources(): Called!");
		if(sbNumFmt != null) { sbNumFmt.setLength(0); sbNumFmt = null; }
		if(mesg != null) { mesg.clearMsg(); mesg = null; }
		if(detailMsg != null) { detailMsg.clearMsg(); detailMsg = null; }
		if(saveValues != null) { saveValues.clearFlds(); saveValues = null; }
		if(columnNames != null) { columnNames.clear(); columnNames = null; }
		if(srchRows != null) { srchRows.clear(); srchRows = null; }
		if(comboCols != null) { comboCols.clear(); comboCols = null; }
		if(updRec != null) { updRec.clearFlds(); updRec = null; }
		if(aL_idVals != null) { aL_idVals.clear(); aL_idVals = null; }
		if(aL_txtVals != null) { aL_txtVals.clear(); aL_txtVals = null; }
		// rows is never nulled here, only emptied, so row counts stay valid after release.
		rows.clear();
		if(pgC != null) { pgC.clearMem(); pgC = null; }
		if(prtFmt != null) { prtFmt.clearRptData(); prtFmt = null; }

		teBtnPanel = null; pIF = null; mIF = null; dlgM = null;
		allocDefID = null; parent = null;	
	}

	/**
	 * Asks the server for the default allocation scheme of this window; any failure leaves
	 * allocDefID null, and new rows then carry no default scheme.
	 */
	public void getDefAllocID()
	{
		mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        mesg.setObjLoad("5"); // For Futures/Options window
        JMSMessage retMsg = null;
        // The receive block must be set (a return of 1) before sending; otherwise the request is
        // skipped.
        int retState = parent.setTblSrvRecvBlock();

        if(retState == 1)
        {
        	retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
            // A result of 1 is success, and only then is the reply's object load taken as the
            // scheme id.
            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            if(errCode == 1)
                allocDefID = (String)retMsg.getObjLoad();
            else
                allocDefID = null;
                
            if(retMsg != null)
            {
            	retMsg.clearMsg();
            	retMsg = null;
            }
        }
		else
		{
			Debug.println("TrdEditFUTOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
            allocDefID = null;
		}
	}

	/**
	 * Creates a blank trade with a fresh trade number, today's trade and effect dates, the entry
	 * timestamp, the futures/options type, the default scheme and RECKEY1, then appends and
	 * selects it. Returns 1 on success, or -1 when no trade number is issued or any step throws;
	 * in both failure cases no row is added.
	 */
	public int addNewRow()
	{
		try
		{
			String newTradeNum = pIF.getNewTradeNum(); // May throw exception
			if(newTradeNum == null) return -1;

			TradeCaptureRec newRec = new TradeCaptureRec();
        	newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
        	newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
        	newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
        	// ASSET TYPE FOR Futures/Options
        	newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.FUTOPT_TYPEID_STR);
        	newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());
        	// DEFAULT ALLOC ID
        	if(allocDefID != null)
        		newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);

			String recKey1 = Long.toString(pIF.getRecKey1());
            newRec.setValue(MainTradeDefs.RECKEY1, recKey1);

			rows.add(newRec);
            // Position of the appended record, used for the selection and the insert event below.
            int rowIndx = rows.indexOf(newRec);
			// Editing is switched on while selRow points at the new row, so isCellEditable opens
			// only this row.
			setEditState(true);
            setSelRowCol(rowIndx, 0);

			fireTableRowsInserted(rowIndx, rowIndx);
			return 1;
		}
		catch(Exception e)
		{
			System.err.println("TrdEditFUTOPTModel:addNewRow(): "+e.toString());
			return -1;
		}
	}

	/**
	 * Sends a newly entered trade for allocation: it checks required fields, validates the date,
	 * asks for confirmation, optionally runs the manual allocation window, then sends
	 * ALLOCATE_ACTION. Returns 2 when fields are incomplete or the user cancels, -1 on errors, -8
	 * when the server reports a failure, and 1 on success. On success it removes the model's
	 * selected row (getSelRow), so the selRow argument is expected to match it.
	 */
	public int saveTblRec(int selRow)
	{
		Object dlgBtns[] = null;
		// IsColsPopulated shows its own error dialog, so a plain 2 is returned here.
		if(!IsColsPopulated()) return 2;

		int ret = 2, errCode = 1;
		JMSMessage retMsg = null;
		try
		{
			// SEE IF NEW DATE IS CLOSE ENOUGH TO BE VALID
			Object recObj = rows.get(selRow);
			if(recObj == null) return -1;
			// Field 9 is read as the trade date to validate.
			String newDate = ((TradeCaptureRec)recObj).getValue(9);
			boolean isValidNewDate = pIF.isValidProcDate(newDate);
			if(!isValidNewDate)
			{
				this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!", JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			// When pIF reports the date as older than 30 days, the user is warned; a dialog result
			// of 0 stops with return 2, as with the confirmation below.
			boolean isNewLT30 = pIF.isDateLessThan30(newDate);
			if(isNewLT30)
			{
				ret = this.dlgM.showDialog("The Trade Being Processed Has A\n" +
							 		 "Trade Date That Is More Than \n"  +  
							 		 "30 Days Old.\n\nContinue Processing?",
						   		 	 JOptionPane.QUESTION_MESSAGE, DialogMgr.ContCancelBtns,
						   		 	 DialogMgr.ContCancelBtns[0]);
				if(ret == 0) { dlgBtns = null; return 2; }
			}

			ret = this.dlgM.showDialog("Are You Sure You Want To Continue?", JOptionPane.QUESTION_MESSAGE,
									 DialogMgr.ContCancelBtns, DialogMgr.ContCancelBtns[0]);

			if(ret == 0) { dlgBtns = null; return 2; }

			// CHECK THE ALLOC SCHEME SELECTED
			mesg.clearMsg();
			mesg.setAction(BusDefs.ALLOCATE_ACTION);
			mesg.setSubAction(BusDefs.PROCESS_SUBACTION);

			// Field 33 holds the allocation scheme id; getComboValue mode 1 turns a stored id into
			// its display text, and mode 2 turns display text back into an id, as setValueAt also
			// relies on.
			String sValue = ((TradeCaptureRec)recObj).getValue(33);
			String allocTxt= pIF.getComboValue(1, 2, sValue, 0);

			String filledQty = ((TradeCaptureRec)recObj).getValue(15);

			int dlgOption = 0;
			// Only the "Manual Alloc" scheme switches to the manual subaction and opens
			// ManAllocWin, which fills aL_idVals and aL_txtVals.
			if(allocTxt.compareTo("Manual Alloc") == 0)
			{
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
				// Walks up to the top-level container and casts it to Frame; if the panel is not
				// inside a Frame, the cast throws and the outer catch reports "Allocation
				// Failed!".
				Component par = parent;
				while(par.getParent()!=null)
					par = par.getParent();
				Frame frame = (Frame)par;
				ManAllocWin mw = null;
				try
				{
					mw = new ManAllocWin(frame, pIF, dlgM, aL_idVals, aL_txtVals, filledQty);
					mw.show();

					// Option 2 from the window cancels the save with return 2.
					dlgOption = mw.getOption();
					if(dlgOption == 2)
					{
						if(mw != null)
						{
							mw.dispose();
						}
						mw = null;
						return 2;
					}
				}
				catch(Exception e)
				{
					dlgM.showDialog("Manual Allocation Window\n could not be intialized!",
									JOptionPane.ERROR_MESSAGE);
					if(mw != null)
					{
						mw.dispose();
					}
					mw = null;
					return -1;
				}	

				// A non-blank selection is mapped back to a scheme id and replaces field 33; a
				// null selection throws NullPointerException, which disposes the window and
				// returns -1.
				String allocName = mw.getFutEqSelection();
				try
				{
					if(!(allocName.equals("") || allocName.equals(" ")))
					{
						sValue = pIF.getComboValue(2, 2, allocName, 0);
						((TradeCaptureRec)recObj).setValue(33, sValue);
					}
				}
				catch(NullPointerException ne) 
				{ 
					try
					{
						if(mw != null)
							mw.dispose();
						mw = null;
						return -1;
					}
					catch(Exception e) { mw = null; return -1; }
				}
				allocName = null;

				if(mw != null)
					mw.dispose();
				mw = null;
			}
			allocTxt = null; filledQty = null; sValue = null;
			
			// PROCESS TRADE DATE !!
			if(dlgOption == 0)
			{
				// The request carries the record plus the manual allocation ids and texts, which
				// are empty when no manual window ran.
				mesg.setObjLoad(recObj);
				mesg.setPayload(aL_idVals);
				mesg.setColumnLoad(aL_txtVals);

				int retState = parent.setTblSrvRecvBlock();
        		if(retState == 1)
				{
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
					if(errCode == 1)
					{
						// The row is removed before the returned pages are read, so it disappears
						// even if printing is declined.
						delRowFromArray(getSelRow(), true);
						pgC = (PageContainer)retMsg.getObjLoad();
						if(pgC != null)
						{
							ret = this.dlgM.showDialog("Allocation Successful!\nPrint Allocation?",
									  JOptionPane.QUESTION_MESSAGE, 
									  DialogMgr.PrintAllocBtns, 
									  DialogMgr.PrintAllocBtns[0]);
							// A dialog result of 0 starts printing on a background thread through
							// runPrintAlloc.
							if(ret == 0 && pgC != null)
							{
								runPrintAlloc();
							}
						}
					}
					else if(errCode == -1)
					{
						String errMsg = (String)retMsg.getObjLoad();
						if(errMsg == null || errMsg.length() == 0)
							errMsg = retMsg.getErrorMsg();
						if(errMsg == null || errMsg.length() == 0)
							errMsg = "Allocation Failed!";
						this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						errMsg = null;
						errCode = -8;
					}
					else if(errCode == 5505)
					{
						this.dlgM.showDialog("ERROR: Receive Failure!\n"+
												"Server Not Responding!",
												JOptionPane.ERROR_MESSAGE);
						errCode = -1;
					}
				}
				else
				{
					Debug.println("TrdEditFUTOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			}
			else
			{
				this.dlgM.showDialog("Allocation Canceled.\n" +
									 "Trade Not Processed!",
									 JOptionPane.INFORMATION_MESSAGE);
				errCode = -1;
			}

			// Resets the shared error state and the manual allocation lists so that nothing
			// carries over into the next trade.
			detailMsg.setErrorCode((short)0);
			if(retMsg != null) retMsg.clearMsg();
			retMsg = null; dlgBtns = null; sValue = null;
			allocTxt = null; filledQty = null;
			recObj = null;
			aL_idVals.clear();
			aL_txtVals.clear();
			mesg.clearMsg();
		}
		catch(Exception e)
		{
			this.dlgM.showDialog("Allocation Failed!",
									JOptionPane.ERROR_MESSAGE);
			errCode = -1;
		}
		dlgBtns = null;
		return errCode;
	}

	/**
	 * Works out which requests an edited row needs by comparing it with the saveValues snapshot
	 * (taken earlier by saveRowValues), then runs runProcThread. Returns -1 for an invalid date or
	 * a missing scheme, 2 when the user cancels, and otherwise 1 once processing has run, whatever
	 * its outcome; that outcome is left in thrRetCode.
	 */
	public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) 
	{
		Object dlgBtns[] = null;

		// The request flags are fields read by runProcThread, so every call starts them from
		// false.
		unMatchReq = false;
		reAllocReq = false;
		delReq     = false;
		updReq	   = false;
		isPrevAlloc= false;
		isManualAlloc= false;
		thrSelRow = selRow; 
		teBtnPanel = btnPanel;

		TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
		if(newRec == null) return -1;

		// DO ANY PRE PROCESSING HERE BEFORE SAVING CHANGES
		String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
		String newDate  = newRec.getValue(MainTradeDefs.TRADEDATE);
		boolean isValidNewDate = pIF.isValidProcDate(newDate);
		if(!isValidNewDate)
		{
			this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!", JOptionPane.ERROR_MESSAGE);
			return -1;
		}

		boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);
		boolean isNewLT30  = pIF.isDateLessThan30(newDate);
		if(isPrevLT30 ||  isNewLT30)
		{
			int ret = this.dlgM.showDialog("The Trade Being Processed Has A\n" +
					 		 "Trade Date That Is More Than \n"  +  
					 		 "30 Days Old.\n\nContinue Processing?",
				   		 	 JOptionPane.QUESTION_MESSAGE, DialogMgr.ContCancelBtns,
				   		 	 DialogMgr.ContCancelBtns[0]);
			if(ret == 0) return 2;
		}

		dlgBtns = null;
		int ret = this.dlgM.showDialog("Are You Sure You Want To Continue?", JOptionPane.QUESTION_MESSAGE,
								 DialogMgr.ContCancelBtns, DialogMgr.ContCancelBtns[0]);

		if(ret == 0) { dlgBtns = null; return 2; }
		dlgBtns = null;
		// CHECK IF ALLOCATION SCHEME WAS SELECTED
		String sValue, allocTxt, filledQty;
		ManAllocWin mw = null;

		// FILLEDQTY
		if(!newRec.getValue(MainTradeDefs.FILLEDQTY).equals(
			saveValues.getValue(MainTradeDefs.FILLEDQTY)))
		{
			if(newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1"))
			{
				this.dlgM.showDialog("No Allocation Scheme Selected!",
									 JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			unMatchReq = true;
			reAllocReq = true;
		}

		// BUY/SELL FIELD
		if(!newRec.getValue(MainTradeDefs.BUYSELL).equals(
			saveValues.getValue(MainTradeDefs.BUYSELL)))
		{
			if(newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1"))
			{
				this.dlgM.showDialog("No Allocation Scheme Selected!",
									 JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			unMatchReq = true;
			reAllocReq = true;
		}

		// ALLOCATION SCHEME
		if(!newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(
			saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID)))
		{
			unMatchReq = true;
			reAllocReq = true;
			isManualAlloc = false;

			sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
			allocTxt= pIF.getComboValue(1, 2, sValue, 0);

			filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);
			int dlgOption = 0;

			if(allocTxt.compareTo("Manual Alloc") == 0)
			{
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
				Component par = parent;
				while(par.getParent()!=null)
					par = par.getParent();
				Frame frame = (Frame)par;
				try
				{
					mw = new ManAllocWin(frame, pIF, dlgM, aL_idVals, aL_txtVals, filledQty);
					mw.show();

					dlgOption = mw.getOption();
					if(dlgOption == 2)
					{
						if(mw != null)
						{
							mw.dispose();
						}
						mw = null;
						return 2;
					}
				}
				catch(Exception e)
				{
					dlgM.showDialog("Manual Allocation Window\n could not be intialized!",
									JOptionPane.ERROR_MESSAGE);
					if(mw != null)
					{
						try
						{
							mw.dispose();
						}
						catch(Exception e1){}
						mw = null;
					}
					return -1;
				}	
	
				String allocName = mw.getFutEqSelection();

				try
				{
					if(!(allocName.equals("") || allocName.equals(" ")))
					{
						sValue = null;
						sValue = pIF.getComboValue(2, 2, allocName, 0);
						newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, sValue);
					}
				}
				catch(Exception e) 
				{
					try
					{
						if(mw != null)
							mw.dispose();
					}
					catch(Exception e1){}
					
					mw = null;

					return -1;
				}
				allocName = null; sValue = null;

				// Set only after a manual selection completes without error, so TrdEditProcDlg
				// knows the lists hold manual entries.
				isManualAlloc = true;

				if(mw != null)
					mw.dispose();
				mw = null;
			}
			allocTxt = null; filledQty = null;
		}
		// TRADE DATE
		if(!newRec.getValue(MainTradeDefs.TRADEDATE).equals(
				saveValues.getValue(MainTradeDefs.TRADEDATE)))
		{
			newRec.setValue(MainTradeDefs.EFFECTDATE,
				newRec.getValue(MainTradeDefs.TRADEDATE));
			unMatchReq = true;
		}
		
		// DO NOT CHECK FOR OTHER DELTA REQUESTS IF ONES FOR RE-ALLOCATE
		// OR UNMATCH ARE REQUIRED - UNMATCH WILL RELOAD THE ROW
		if(!reAllocReq && !unMatchReq) // Check other request if no others already marked
		{
			// CHECK OTHER FIELDS WHOSE CHANGE REQUIRES AN UNMATCH
			if(!newRec.getValue(MainTradeDefs.INSTRUMENTID).equals(
				saveValues.getValue(MainTradeDefs.INSTRUMENTID)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.EXCHCODEID).equals(
					saveValues.getValue(MainTradeDefs.EXCHCODEID)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.CONTRACTMONTH).equals(
					saveValues.getValue(MainTradeDefs.CONTRACTMONTH)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.CONTRACTYEAR).equals(
					saveValues.getValue(MainTradeDefs.CONTRACTYEAR)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.STRIKEPRICE).equals(
					saveValues.getValue(MainTradeDefs.STRIKEPRICE)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.PUTCALL).equals(
					saveValues.getValue(MainTradeDefs.PUTCALL)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.SETTLEDATE).equals(
					saveValues.getValue(MainTradeDefs.SETTLEDATE)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.DISPLAYPRICE).equals(
					saveValues.getValue(MainTradeDefs.DISPLAYPRICE)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.TRADERIDENTID).equals(
					saveValues.getValue(MainTradeDefs.TRADERIDENTID)))
			{
				unMatchReq = true;
			}
			else if(!newRec.getValue(MainTradeDefs.STRATEGYNAMEID).equals(
					saveValues.getValue(MainTradeDefs.STRATEGYNAMEID)))
			{
				unMatchReq = true;
			}
		}

		if(!reAllocReq && !unMatchReq)// Check other request if no others already marked
		{
			// These fields need only an update, so they are checked only when no unmatch or
			// reallocation is pending; for example, a changed ticket number alone sets updReq.
			if(!newRec.getValue(MainTradeDefs.FIRMCODEID).equals(
					saveValues.getValue(MainTradeDefs.FIRMCODEID)))
				updReq = true;
			else if(!newRec.getValue(MainTradeDefs.TICKETNUM).equals(
					saveValues.getValue(MainTradeDefs.TICKETNUM)))
				updReq = true;
			else if(!newRec.getValue(MainTradeDefs.ISSPREAD).equals(
					saveValues.getValue(MainTradeDefs.ISSPREAD)))
				updReq = true;
			else if(!newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).equals(
					saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID)))
				updReq = true;
			else if(!newRec.getValue(MainTradeDefs.SPCCOMCODEID).equals(
					saveValues.getValue(MainTradeDefs.SPCCOMCODEID)))
				updReq = true;
		}
		
		// AN UNMATCH WITHOUT RE-ALLOCATION ALSO REQUIRES AN UPDATE
		if(unMatchReq && !reAllocReq)
			updReq = true;

		// Copies the whole edited row, so the dialog sees the final values, including any scheme
		// id set by the manual window.
		updRec.clearFlds();
		updRec.copyValues(newRec);

		// Runs directly on the calling thread and finishes before saveEdit returns.
		runProcThread();
		
		dlgBtns = null;
		return 1;
	}

	/**
	 * Sets only the delete flag and hands a copy of the row to runProcThread. Returns -1 when the
	 * table is empty, otherwise 1 whatever the processing result.
	 */
	public int deleteTrade(TrdEditBtnPanel teBtnPanel, int selRow)
	{
		thrSelRow = selRow;
		this.teBtnPanel = teBtnPanel;

		if(rows.isEmpty()) return -1;

		TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
		if(newRec == null) return -1;

		unMatchReq = false;
		reAllocReq = false;
		delReq     = true;
		updReq	   = false;
		isPrevAlloc= false;
		updRec.clearFlds();
		updRec.copyValues(newRec);

		runProcThread();

		return 1;
	}

	/**
	 * Gathers the trade numbers of the selected rows, requests their allocation records and prints
	 * the returned pages. Errors are shown or logged, never returned; the button panel is stored
	 * only on success, so only a started print resets the buttons.
	 */
	public void printAlloc(TrdEditBtnPanel teBtnPanel, int [] selRows)
	{
		int len = selRows.length;
		int i   = 0;
		TradeCaptureRec tRec = null;
		ArrayList 	aL_tradeNums = null;
		int			errCode;
		JMSMessage  retMsg = null;

		try
		{		
			// With an empty selection the list stays empty and the "Missing Trade Number(s)!"
			// dialog is shown.
			aL_tradeNums = new ArrayList(len);
			for(i=0;i<len;i++)
			{
				tRec = (TradeCaptureRec)rows.get(selRows[i]);
				aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));			
			}

			errCode = 1; retMsg = null;
			if(!aL_tradeNums.isEmpty())
			{
				mesg.clearMsg();
				detailMsg.clearMsg();
				mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
				mesg.setSubAction(0);
				mesg.setObjLoad(aL_tradeNums.toArray());

				int retState = parent.setTblSrvRecvBlock();
        		if(retState == 1)
				{
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

					if(errCode == 1)
					{
						this.teBtnPanel = teBtnPanel;
						pgC = (PageContainer)retMsg.getObjLoad();
						if(pgC != null)
						{
							runPrintAlloc();
						}
					}
					else if(errCode == -1)
					{
						String retMsg2 = (String)retMsg.getObjLoad();

						if(retMsg2 == null || retMsg2.length() == 0)
							retMsg2 = retMsg.getErrorMsg();

						if(retMsg2 != null && retMsg2.length() > 0)
							dlgM.showDialog(retMsg2, JOptionPane.ERROR_MESSAGE);
						retMsg2 = null;
					}
					else if(errCode == 5505)
					{
						dlgM.showDialog("ERROR: Receive Failure!\n" +
										"Server Not Responding!",
				   	     	    		JOptionPane.ERROR_MESSAGE);	 
						errCode = -1;
					}
				}
        		else
        		{
            		Debug.println("TrdEditFUTOPTModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
        		}
			}
			else
			{
				dlgM.showDialog("Missing Trade Number(s)!", JOptionPane.INFORMATION_MESSAGE);
				errCode = -1;
			}
		}
		catch(Exception e)
		{
			System.err.println("TrdEditFUTOPTModel:printAlloc(): "+e.toString());
		}

		if(aL_tradeNums != null)
		{
			aL_tradeNums.clear();
			aL_tradeNums = null;
		}
		if(detailMsg != null) detailMsg.clearMsg();
		if(retMsg  != null) { retMsg.clearMsg(); retMsg = null; }
	}

	/**
	 * Prints pgC on a new thread so the caller returns at once; the thread polls until printing
	 * finishes, then clears pgC and resets the buttons on the event thread.
	 */
	protected void runPrintAlloc()
	{
		// RUN THREAD IN THE BACK
        final Thread thr =  new Thread() 
        {
            public void run() 
            {
                try
                {
                    // invokeAndWait runs the formatting on the event dispatch thread. The wait
                    // loop below runs on this background thread, so the event thread stays free
                    // while printing.
                    final long[] sleepTime = { 0 };
                    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
                        try 
                        {
							if(prtFmt != null)
								prtFmt.clearRptData();
							int noOfPgs = pgC.getNumPages();
							prtFmt.processPages(pgC);

							// The poll interval grows with the page count: under 10 pages gives 1
							// s, 10 to 19 gives 2 s, 20 to 49 gives 3 s, and 50 or more gives 4 s,
							// so 25 pages are polled every 3000 ms.
							long secsToWait = 1;
							if(noOfPgs >= 50)
								secsToWait = 4;
							else if(noOfPgs >= 20)
								secsToWait = 3;
							else if(noOfPgs >= 10)
								secsToWait = 2;
	
							sleepTime[0] = (secsToWait*1000);
                        } 
                        catch(Exception e)
                        {                   
                            System.err.println("TrdEditFUTOPTModel:runPrintAlloc(): "
										+e.toString());
                        }
                    }});
					// If formatting threw before sleepTime was set, it stays 0 and the wait is
					// skipped; short-circuiting then means isPrintStarted is never evaluated.
					if(sleepTime[0] > 0 && prtFmt.isPrintStarted())
					{
						while(!prtFmt.isPrintDone())
						{
							try{ Thread.sleep(sleepTime[0]); } catch(Exception e){};
						}
					}
                    SwingUtilities.invokeAndWait(new Runnable() { public void run() {
						// Clearing pgC means each later print needs newly fetched pages.
						if(pgC != null) pgC = null;
						Debug.println("TrdEditFUTOPTModel:runPrintAlloc(): Thread Exiting..");
						if(teBtnPanel != null)
						{
							try{ teBtnPanel.procButtonCmd("DFLTRE"); }
							catch(Exception e)
							{
								System.err.println("TrdEditFUTOPTModel:runPrintAlloc(): " +
										" ERROR Resetting Panel Buttons: "+e.toString());
							}
							teBtnPanel = null;
						}
                    }});
                }catch(Exception e){}
            }
        };
        thr.start();
	}

	/**
	 * When a reallocation, delete or unmatch is pending, it first asks the server whether the
	 * trade number is in the realized trade table: a non-zero action code sets unmatchReq and zero
	 * clears it. It then shows TrdEditProcDlg with all flags, and on success removes the row and
	 * resets the buttons. Early returns in the check leave thrRetCode at 0 and do not reach the
	 * clearing steps at the end.
	 */
	private void runProcThread()
	{
		thrRetCode 	 = 0;
		actionCode   = 0;
		int errCode = 1;
		mesg.clearMsg();
		JMSMessage retMsg = null;

		Debug.println("TrdEditFUTOPTModel:runProcThr():  Flags: reAllocReq = "+reAllocReq+
			", delReq = "+delReq+", unMatchReq = "+unMatchReq);

		if(reAllocReq || delReq || unMatchReq)
		{
			Debug.println("TrdEditFUTOPTModel:runProcThr(): Checking For TradeNum in Realized Trade Table...");
			mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
			mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
			// Send TradeNum
			mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));

			int retState = parent.setTblSrvRecvBlock();
        	if(retState == 1)
			{
            	retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);

				// The action code is read before error handling because retMsg may be null.
				if(retMsg != null)
					actionCode = retMsg.getActionCode();
				Debug.println("TrdEditFUTOPTModel:runProcThr(): Action Code Received From Server: ( "+actionCode+" )");

				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());

				if(retMsg == null)
				{
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if(errCode == -1)
				{
					String errMsg = (String)retMsg.getObjLoad();
					if(errMsg == null || errMsg.length() == 0)
						errMsg = retMsg.getErrorMsg();
					if(errMsg == null || errMsg.length() == 0)
						errMsg = "TradeNum Check RealizedTrade Table Failed!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
					return;
				}
	
				//only on success and if trade already matched - unmatch
				if(actionCode == 0)
				{
					unMatchReq = false;
					actionCode = 0;
				}
				else
				{
					unMatchReq = true;
				}
			}
			else
			{
        		Debug.println("TrdEditFUTOPTModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
				return;
        	}
		}

		Debug.println("TrdEditFUTOPTModel:runProcThr(): After TradeNum Check: Flags: reAllocReq = "+reAllocReq+
			", delReq = "+delReq+", unMatchReq = "+unMatchReq);

		// Alias of this model, used for the change event after the row is removed.
		final TrdEditFUTOPTModel trdM = this;
		int retCode = 1;
		TrdEditProcDlg pd = null;

		try
		{
			Component par = parent;
			while(par.getParent()!=null)
				par = par.getParent();
			Frame frame = (Frame)par;

    		// The dialog carries out the requests; getProcStatus returning 1 means success.
    		pd = new TrdEditProcDlg(frame, pIF, dlgM, 
									updRec, isPrevAlloc,
									isManualAlloc, aL_idVals, aL_txtVals,
									delReq, actionCode,
									reAllocReq, unMatchReq, updReq);
			pd.show();

			retCode = pd.getProcStatus();

			pd.freeMemResources();
    		pd.dispose();
			pd = null;
			aL_idVals.clear();
			aL_txtVals.clear();
			updRec.clearFlds();

			// ON SUCCESS THE ROW IS REMOVED UNLESS PREVIOUSLY ALLOCATED
			if(retCode == 1)
			{
				this.editState = false;
				// On success the processed row goes away, and the buttons reset to "DFLTRE" if
				// rows remain or to "DFLTNR" if the table is now empty.
				if(!isPrevAlloc)
				{
        			delRowFromArray(thrSelRow, true); 
        			trdM.fireTableDataChanged();
					if(getRowCount() > 0) 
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
		catch(Exception e) 
		{ 
			thrRetCode = -1; 
		}
		// pd is still non-null here only when an exception struck between creating and releasing
		// the dialog.
		if(pd != null) { try{ pd.freeMemResources(); pd.dispose(); } catch(Exception e){} }

		pd = null;
		aL_idVals.clear();
		aL_txtVals.clear();
		updRec.clearFlds();
		
		teBtnPanel = null;
		thrSelRow  = -1;

		System.gc();
	}

	// Removes a row and optionally fires a table data change event
	private void delRowFromArray(int indx, boolean fireAnEvent)
	{
		// An index out of range is swallowed by the catch, so the call then changes nothing.
		try
		{
			rows.remove(indx);
			if(fireAnEvent) fireTableDataChanged();
		}catch(Exception e){}
	}

   	/**
   	 * Discards edits to a row and returns 1. A non-zero RECKEY2 marks a stored row, which is
   	 * restored from saveValues; zero marks an unsaved row, which is dropped with the selection
   	 * moved up one row (cancelling row 3 selects row 2, while row 0 leaves -1).
   	 */
   	public int cancelChanges(int row)
	{
		TradeCaptureRec rec = (TradeCaptureRec)rows.get(row);

		// THIS WILL CAUSE THE TABLE CELL RENDERER TO STOP
		setEditState(false);
		JTable table = parent.getTableForParent();

		// Cancelling the active editor keeps its pending text from being written back through
		// setValueAt after the restore.
		TableCellEditor ce = table.getCellEditor();
		if(ce != null) ce.cancelCellEditing(); 

		long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
		if (recKey != 0)
		{
			resetRowValues(row);
			fireTableDataChanged(); //Redraw rows from restored values
			selRow = row;
		}
		else
		{
			delRowFromArray(row, true);
			if(row > 0) selRow = row - 1;
			else selRow = -1;
		}	
		table = null;
		return 1;
	}

	/**
	 * Removes the listed rows, or all rows when selRows is null or empty. It expects ascending
	 * indices, because each removal shifts later rows up by one: for {2,5,7} it removes 2, then
	 * 5-1=4, then 7-2=5.
	 */
	public int clearRows(int [] selRows)
	{
		mesg.clearMsg();
		if (selRows != null && selRows.length > 0)
		{
			int indx = 0;
			int size = selRows.length;

			ArrayList aL_tmp = new ArrayList(size);

			for (int i = 0; i < size; i++)
				aL_tmp.add(rows.get(selRows[i]));

			int j = 0;
			for (int i = 0; i < size; i++)
			{
				indx = selRows[i];
				if (j > 0) indx -= j;
				delRowFromArray(indx, false);
				j++;
			}

			if(aL_tmp != null)
			{
				aL_tmp.clear();
				aL_tmp.trimToSize();
				aL_tmp = null;
			}
			fireTableDataChanged();
		}
		else
		{
		    rows.removeAllElements();
			fireTableDataChanged();
		}
		return 1;
	}
	
	/**
	 * Checks the selected row's required fields and shows an error for the first one missing. Only
	 * fields that appear among the model's columns are checked, and some are required only for
	 * certain INSTRTYPECODEID values; INSTRTYPECODEID must parse as an integer.
	 */
	private boolean IsColsPopulated()
	{
		boolean ret = true;

		int aRow = getSelRow();
		TradeCaptureRec rec = (TradeCaptureRec)rows.get(aRow);

		int instrType = Integer.parseInt(rec.getValue(MainTradeDefs.INSTRTYPECODEID));
		
		int remaining = m_columnCount, colIdx = 0;
		while (--remaining >= 0)
		{
			String errmsg = null;

			ColumnData colData = getColumnData(colIdx);
		
			String aValue = rec.getValue(colData.m_tblColID);

			// Ids of "1" count as not chosen, quantities and strike prices of "0" or "0.0" count
			// as missing, and a settle date of "00/00/0000" counts as missing.
			switch(colData.m_tblColID)
			{
				case 7:	
													if(aValue == null || aValue.equals("1"))
													{
														errmsg = "Error: InstrumentID is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;
				case 8: 
													if(aValue == null || aValue.equals("1"))
													{
														errmsg = "Error: Exchange is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 12: 		
													if(aValue == null || aValue.equals("") || aValue.equals(" "))
													{
														errmsg = "Error: BuySell is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 15:
													if(aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0"))
													{
														errmsg = "Error: FilledQty is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 16:
													if((instrType == 2 || instrType == 8 ||
														instrType == 6) &&
														(aValue == null || aValue.equals("00/00/0000")))
													{
														errmsg = "Error: SettleDate is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 17:
													if((instrType == 4 || instrType == 5) &&
													(aValue == null || aValue.equals("") || aValue.equals(" ")))
													{
														errmsg = "Error: Contract Month is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 18:
													if((instrType == 4 || instrType == 5) &&
													(aValue == null || aValue.equals("") || aValue.equals(" ")))
													{
														errmsg = "Error: Contract Year is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 19:
													if((instrType == 3 || instrType == 5 || instrType == 9 || 
														instrType == 7) && 
													(aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0")))
													{
														errmsg = "Error: StrikePrice is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 20:
													if((instrType == 3 || instrType == 5 || instrType == 9 || 
														instrType == 7) && 
													(aValue == null || aValue.equals("") || aValue.equals(" ")))
													{
														errmsg = "Error: PutCall is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;

				case 33:
													if(aValue == null || aValue.equals("1"))
													{
														errmsg = "Error: AllocScheme is required!";
														dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
														return false;
													}
													break;
			}
			colIdx++;
			aValue = null; colData = null;
		}
		return ret;
	}

	public ArrayList getComboCols()
	{
		return comboCols;
	}

	/**
	 * Rebuilds comboCols from scratch: each 'D' column gets a ComboUpdItem keyed by its column
	 * index. Combo id 60 with a sub id is turned into a combo type through pIF.convertToComboType,
	 * while 60 without a sub id (-1) stays 60 with a -1 argument, as the dependent list.
	 */
	public void createComboCols()
	{
		comboCols.clear();
		
		int size = columnNames.size();
		for ( int i = 0; i < size; ++i )
		{
			ColumnData colObj = (ColumnData)columnNames.get(i);
			if ((colObj.m_comboType == 'D'))
			{
				if(colObj.m_comboID != 60)
				{
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				}
				else
				{
					if(colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
					{
						ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(
												colObj.m_comboSubID)), 0);
						comboCols.add(cbU);
					}
					else // Assume it's a Dynamic description combo type = 60
					if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
					{
						ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);					
						comboCols.add(cbU);
					}
				}
			} 
		}
	}

	/**
	 * Counterpart of the registration done in setColumnNames.
	 */
	public void unRegisterComboCols()
	{
		pIF.unRegisterComboCols(comboCols);
	}

	public String getColumnName (int column)
	{
		if (columnNames != null)
			return ((ColumnData)columnNames.get(column)).m_colTitle;

		return "";
	}

	public ColumnData getColumnData (int column)
	{
		if (columnNames != null && columnNames.size() > 0)
			return (ColumnData)columnNames.get (column);
		
		return (ColumnData)null;
	}
			
	/**
	 * The listener receives the model's own rows Vector and interfaces.
	 */
	public MouseListener getHeaderListener(JTable table, JTableHeader header,
											SortButtonRenderer renderer)
											throws Exception
	{
        return new HeaderListener
		      (table, header, renderer, mIF, pIF, rows);
	}
			
	public ColMoveListener getColumnMovementListener (JTable table, SortButtonRenderer
											 renderer) throws Exception
	{
	    return new ColMoveListener( table, mIF, renderer );
	}

	/**
	 * Edits are allowed only while editState is on, in editable columns, and on selRow alone; with
	 * selRow 3, rows 0 to 2 stay read-only.
	 */
	public boolean isCellEditable (int row, int column) 
	{
		if (!editState) return false;

		if ( ((ColumnData)columnNames.get (column)).m_isEditable && row == selRow )
			return true;

		return false;
	}
	
	public void setSelRowCol(int row, int col)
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
		return( selCol);

	}
	
	/**
	 * Must be called before the row is edited, because saveEdit compares with and cancelChanges
	 * restores from this single snapshot; snapshotting another row overwrites it.
	 */
	public void saveRowValues(int selRow)
	{
        TradeCaptureRec tc = (TradeCaptureRec)rows.get(selRow);
        saveValues.copyValues(tc);			
	}

	/**
	 * Copies the snapshot back into the existing record rather than replacing it.
	 */
	public void resetRowValues(int prevRow)
	{
        TradeCaptureRec tc = (TradeCaptureRec)rows.get(prevRow);
        tc.copyValues(saveValues);
	}

	public void setEditState(boolean state)
	{
		editState = state;
	}

	public boolean getEditState()
	{
		return editState;
	}

	/**
	 * Set by setColumnNames, or by setColumnCount; IsColsPopulated also loops over this count.
	 */
	public int getColumnCount ()
	{
	   return m_columnCount;
	}
	
	public void setColumnCount (int newCnt)
	{
		m_columnCount = newCnt;
	}

	public int getRowCount()
	{
		return rows.size();
	}
		
	/**
	 * Uses row 0; with no rows, getValueAt returns "" so the class is String.
	 */
	public Class getColumnClass (int c)
	{
		return getValueAt(0,c).getClass();
	}

	/**
	 * Sets each combo editor in hm_comboFlds (keyed by column index as a string) to the row's
	 * stored value. A 50 column also reloads the next column's 60 list for the stored type and
	 * repaints that cell. A 60 column looks up its text with the type from the previous column,
	 * and if that type does not parse, the method returns and later columns are skipped.
	 */
	public void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		TradeCaptureRec rec = null;
		try
		{
			rec = (TradeCaptureRec)rows.get(row);
			if(rec == null) return;
		}
		catch(Exception e)
		{
			// ignore - may not have any records yet!
			return;
		}
		
		int colsiz = columnNames.size();

		for(int j=0;j<colsiz;j++)
		{
			ColumnData  colObj = (ColumnData)columnNames.get(j);
			if(colObj == null) continue;

			// GET REF TO CELLEDITOR
			JComboBox cb = null;
			if(hm_comboFlds.containsKey(Integer.toString(j)))
			{
				ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
				cb = ceF.m_comboBox;

				// CHECK IF COMBOT INORDER TO GET COMBOBOX ID FOR TABLE ID
				if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
				{
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal , colObj.m_comboID, colObj.m_comboSubID);
					if (nameVal != null) cb.setSelectedItem(nameVal);

					parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
					fireTableCellUpdated(row, j+1);
				}
				else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					// GET TRDTYPEID FOR TRANSACCODE MATCH
					ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
					int typeID = 0;
					try
					{
						typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
					}catch(Exception e){ return; }

					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal = pIF.getComboValFromTblID(idVal , colObj.m_comboID, typeID);
					if (nameVal != null) cb.setSelectedItem(nameVal);
				}
				else
				{
					if (colObj.m_comboType == 'D')
					{
						String idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) cb.setSelectedItem(nameVal);
					}
					else if (colObj.m_comboType == 'S')
					{
						// 'S' items read "code - text", and the code before " -" is matched
						// against the stored value; for example, "B" selects "B - Beta".
						String nameVal = rec.getValue(colObj.m_tblColID);
						if (nameVal != null)
						{
							int noItems = cb.getItemCount();
							for (int k=0; k<noItems; k++)
							{
								String cbVal = (String)cb.getItemAt(k);
								int pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									String valStr = cbVal.substring(0,pos);
									if (valStr.compareTo(nameVal) == 0)
										cb.setSelectedIndex(k);
								}
								else
									cb.setSelectedIndex(0);
							}
						}
					}
				}
			}
		}
	}
		
   	/**
   	 * Turns stored fields into display values. A 50 column shows its id's text; a 60 column looks
   	 * up its text with the type id from the previous column; fields 19 and 24 show their absolute
   	 * value through posDF, so "-1234.5" reads "1,234.50"; field 15 shows its absolute value
   	 * through posLF, so "-1500" reads "1,500". Boolean columns are true only for the text "true",
   	 * ignoring case.
   	 */
   	public Object getValueAt (int row, int column)
	{
		TradeCaptureRec rec = null;
		try
		{
			rec = (TradeCaptureRec)rows.get(row);
			if(rec == null) return "";
		}
		catch(Exception e)
		{
			// ignore - may not have any records yet!
			return "";
		}

		ColumnData colObj = (ColumnData)columnNames.get (column);
		if(colObj == null) return "";

		if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			return ((pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
					colObj.m_comboSubID)));  
		}
		else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			// GET TRDTYPEID FOR TRANSACCODE MATCH
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}catch(Exception e){ return ""; }

			return ((pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
					typeID)));  
		}
		else if(colObj.m_tblColID == 24
			 || colObj.m_tblColID == 19)
		{
			String sValue = rec.getValue(colObj.m_tblColID);
			double dVal = Double.parseDouble(sValue);
			double tmpVal = Math.abs(dVal);

			String retVal= null;
			try
			{
				retVal = posDF.format(tmpVal);
				return (retVal);
			}catch(Exception e){ return "0.00"; }
		}
		else if(colObj.m_tblColID == 15)
		{
			String sValue = rec.getValue(colObj.m_tblColID);
			long dVal = Long.parseLong(sValue);
			long tmpVal = Math.abs(dVal);
			String retVal= null;
			try
			{
				retVal = posLF.format(tmpVal);
				return (retVal);
			}catch(Exception e){ return "0"; }
		}
		else
		{
			if (colObj.m_comboType == 'D')
			{
				return ((pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
					colObj.m_comboSubID)));  
			}
			else if( colObj.m_colType == 'B' )
			{
				return( new Boolean( rec.getValue(colObj.m_tblColID)));
			}
			else if( colObj.m_colType == 'D' || colObj.m_colType == 'T' )
			{
				String sValue = rec.getValue(colObj.m_tblColID);
				if(sValue == null) sValue = "";
				return ( sValue);
			}
			else
			{
				String retStr = rec.getValue(colObj.m_tblColID);
				if(retStr == null) retStr = "";
				return(retStr);
			}
		}
   	}

	/**
	 * Reverses getValueAt. Combo text is mapped back to an id, 'S' values keep the part before "
	 * -" ("B - Beta" stores "B"), and dates are converted with parseInToDBDate, keeping the old
	 * value when that returns null. A null value, or a zero or empty number, leaves the record
	 * untouched.
	 */
	public void setValueAt (Object value, int row, int column)
	{
		TradeCaptureRec rec = null;       

		try
		{
			rec = (TradeCaptureRec)rows.get(row);
			if(rec == null) return;
		}
		catch(Exception e)
		{
			// ignore - may not have any records yet!
			return;
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if(colObj == null) return;

		if(value == null) return;
		String sValue = value.toString();

		if(colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
							colObj.m_comboSubID);

			// DON'T DO ANY THING IF NO CHANGE OCCURED - TO AVOID MODIFYING FLAG
			if(oldVal.equals(sValue)) return;
			
			// UPDATE ANY OTHER DEPENDENT LIST VALUES LIKE TransacCodes
			int newType = 0;
			try
			{
				newType = Integer.parseInt(idValue);
			}catch(Exception e){ return; }

			// SET UPDATED COMBO VALUES IN APPROPRIATE CELL	
			parent.updComboValues(column+1, 60, newType, 0);

			rec.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, column+1);
		}
		else if(colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
		{
			// DEPENDENT COMBO - NEEDS TYPE ID FROM PREVIOUS COLUMN TO FIND ID
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try
			{
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}catch(Exception e){ return; }

			String idValue = pIF.getComboValue (2, colObj.m_comboID, sValue, typeID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);

			// DON'T DO ANY THING IF NO CHANGE OCCURED - TO AVOID MODIFYING FLAG
			if(oldVal.equals(sValue)) return;

			rec.setValue (colObj.m_tblColID, idValue);
		}
		else if( colObj.m_tblColID == 24
			|| colObj.m_tblColID == 19)
		{
			if(sValue == null || sValue.equals("") || sValue.equals("0") 
				|| sValue.equals("0.0") || sValue.equals("0.00")) return;


			String tmpStr = sValue.toString();
			// Commas are stripped before parsing, so "1,234.50" becomes "1234.50" and is stored as
			// "1234.5".
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while(st.hasMoreTokens())
				sbNumFmt.append(st.nextToken());
			sValue = sbNumFmt.toString();

			sbNumFmt.setLength(0);
			st = null;

			double dVal = 0.00;
			try
			{
				dVal = Double.parseDouble(sValue);
				Debug.println("setValueAt(): dVal = "+dVal);
			}
			catch( Exception e) 
			{
				Debug.println("Parse Error: "+e.toString());
				return;
			}

			rec.setValue (colObj.m_tblColID,String.valueOf(dVal));
		}
		else if( colObj.m_tblColID == 15)
		{
			if(sValue == null || sValue.equals("") || sValue.equals("0") 
				|| sValue.equals("0.0") || sValue.equals("0.00")) return;


			String tmpStr = sValue.toString();
			// The quantity must be a whole number after commas are removed: "2,000" is stored as
			// "2000", while "1,500.5" fails Long.parseLong and is ignored.
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while(st.hasMoreTokens())
				sbNumFmt.append(st.nextToken());
			sValue = sbNumFmt.toString();

			sbNumFmt.setLength(0);
			st = null;

			long dVal = 0;
			try
			{
				dVal = Long.parseLong(sValue);
				Debug.println("setValueAt(): dVal = "+dVal);
			}
			catch( Exception e) 
			{
				Debug.println("Parse Error: "+e.toString());
				return;
			}

			rec.setValue (colObj.m_tblColID,String.valueOf(dVal));
		}
		else
		{
			if (colObj.m_comboType == 'D')
			{	
				String idValue = pIF.getComboValue (2, colObj.m_comboID, sValue, colObj.m_comboSubID);

				if(idValue != null)
					rec.setValue (colObj.m_tblColID, idValue);
			}
			else if (colObj.m_comboType == 'S')
			{	
				int pos = sValue.indexOf (" -");
		
				if (pos != -1)
					rec.setValue (colObj.m_tblColID, sValue.substring(0,pos));
				else
					rec.setValue (colObj.m_tblColID, sValue);
			}
			else
			if( colObj.m_colType == 'D' )
			{
			 	if( sValue != null )
				{
					String dbDate = pIF.parseInToDBDate(sValue, 'D' );
				 	if( dbDate != null ) rec.setValue(colObj.m_tblColID, dbDate );
					dbDate = null;
				}
			}
			else
			if( colObj.m_colType == 'T' )
            {
				if( sValue != null )
				{
					String dbDate =
						pIF.parseInToDBDate(sValue, 'T' );
					if(dbDate != null) rec.setValue(colObj.m_tblColID, dbDate );
					dbDate = null;
                }
            }
			else
			{
				rec.setValue (colObj.m_tblColID, sValue);
			}
		}
		rec = null; colObj = null;
	}
	
	/**
	 * Opens the search window and appends the chosen rows. If rows already exist, a dialog result
	 * of 0 clears them first; the combined total may not exceed 250, so 200 existing rows plus 60
	 * found rows are rejected with nothing added, while after clearing the 60 rows fit. srchRows
	 * is emptied in every case.
	 */
	public void getSearchResults()
	{
		Component par = parent;
		while(par.getParent()!=null)
			par = par.getParent();
		Frame frame = (Frame)par;

		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "MainTrade", 
										6, "5", columnNames, 
										pIF.getRecKey1(), 2, srchRows);
		frame = null;

		if(ret == 1 && srchRows.size() > 0)
		{
			if(rows.size() > 0)
			{
				Object dlgBtns[] = {"YES", "NO"};
				ret = this.dlgM.showDialog("Clear existing rows\n"+
										 "before adding new ones?", JOptionPane.QUESTION_MESSAGE,
										 dlgBtns, dlgBtns[0]);
				if(ret == 0) { rows.clear(); fireTableDataChanged(); }
				dlgBtns = null;
			}

			if(rows.size() + srchRows.size() > 250)
				this.dlgM.showDialog("Maximum table rows exceeded!\n" + 
									"(MAX = 250 rows)\n" +
									"  \n" +
									"[TIP]: Clear all existing rows, OR\n"+
									"select a smaller number of rows\n" +
									"from the Search Window!", 
									JOptionPane.ERROR_MESSAGE);
			else if(srchRows.size() > 250)
				this.dlgM.showDialog("Maximum table rows exceeded!\n" + 
									"(MAX = 250 rows)\n" +
									"  \n" +
									"[TIP]: Clear all existing rows, OR\n"+
									"select a smaller number of rows\n" +
									"from the Search Window!",
									JOptionPane.ERROR_MESSAGE);
			else
			{
				int size = srchRows.size ();
				for ( int i = 0; i < size; ++i )
				{
					TradeCaptureRec tc = null;
					tc = new TradeCaptureRec();
					tc.parseRow((String)srchRows.get(i));  
					rows.add(tc);
				}
				fireTableDataChanged();
			}
		}
		srchRows.clear();
		frame = null;
	}

    /**
     * Loads the column definitions for window type 5, sets the column count, rebuilds and
     * registers the combo columns, and fires a structure change so the JTable rebuilds its
     * columns.
     */
    public void setColumnNames() throws Exception
    {
        int cnt = 0;
        columnNames.clear();

		TrdEditModelCols.getModelColumns(5, columnNames);
	    this.m_columnCount = columnNames.size ();
		createComboCols();
		pIF.registerComboCols(comboCols);
		fireTableStructureChanged();
	}
}
