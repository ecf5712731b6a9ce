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

/**
 * Table data model for editing equity and option trades.
 * The class also controls user actions when a row or cell is
 * selected, changed, updated, deleted, or inserted.
 * It controls verification of inputed values and combo
 * update notifications.
 */
public class TrdEditEQOPTModel extends AbstractTableModel {
	private static final Log log = LogFactory.getLog(PersistMgr.class);

	public boolean editState = false;
	/**
	 * Holds one TradeCaptureRec per table row, and the same Vector is handed to HeaderListener.
	 */
	protected Vector rows = new Vector(0);
	protected ArrayList columnNames = null;
	protected ArrayList srchRows = null;
	protected ArrayList comboCols = null;
	protected JMSMessage mesg = null;
	protected JMSMessage detailMsg = null;
	protected PageContainer pgC = null;
	protected PrintAllocFormatter prtFmt = null;
	protected TablePanel parent = null;
	protected PersistIF pIF = null;
	protected ModelIF mIF = null;
	protected DialogMgr dlgM = null;
	private int m_columnCount = 0;
	/**
	 * -1 means no row is selected.
	 */
	private int selRow = -1;
	private int selCol = -1;
    protected int thrSelRow = -1;
    protected int thrRetCode = -1; 
    protected String allocDefID = null;
    protected boolean isManualAlloc = false;
    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;
    protected ArrayList aL_idVals = null;
    protected ArrayList aL_txtVals = null;
    protected TrdEditBtnPanel teBtnPanel = null;
	protected boolean unMatchReq = false;
    protected boolean isPrevAlloc = false;
    protected boolean delReq = false;
    protected boolean reAllocReq = false;
    protected boolean updReq = false;
    protected short actionCode = 0;
	private StringBuffer sbNumFmt = null;
    /**
     * At least two and at most ten decimals, grouped by thousands, so 1234.5 formats as
     * "1,234.50".
     */
    private static final DecimalFormat posDF = new DecimalFormat("###,###,###,###,##0.00########");
    /**
     * Whole numbers grouped by thousands, so 1234567 formats as "1,234,567".
     */
    private static final DecimalFormat posLF = new DecimalFormat("###,###,###,###,##0");
    private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	private TradeCaptureRec updRec = null;
	private TradeCaptureRec saveValues = null;

	/* --------------------------------------------------------
	 * Method: TrdEditEQOPTModel
	 * Decription:  Constructor
	 * -------------------------------------------------------- */
	public TrdEditEQOPTModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
		// Order matters here. These fields must be set before setColumnNames, which registers
		// combo columns through pIF, and before getDefAllocID, which sends a request through
		// parent and pIF.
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
	} // end TrdEditEQOPTModel() constructor

	/**
	 * This ends the model's use: helpers are cleared and dropped. rows is only emptied, so
	 * getRowCount still returns 0, but most other methods would throw afterwards.
	 */
	public void freeMemResources() {
		Debug.println("TrdEditEQOPTModel:freeMemResources(): Called!");

		if (sbNumFmt != null) {
			sbNumFmt.setLength(0);
			sbNumFmt = null;
		}

		if (mesg != null) {
			mesg.clearMsg();
			mesg = null;
		}

        if (detailMsg != null) {
            detailMsg.clearMsg();
            detailMsg = null;
        }

        if (saveValues != null)  {
            saveValues.clearFlds();
            saveValues = null;
        }

        if (columnNames != null) {
            columnNames.clear();
            columnNames = null;
        }

		if (srchRows != null) {
			srchRows.clear();
			srchRows = null;
		}

		if (comboCols != null) {
			comboCols.clear();
			comboCols = null;
		}

		if (updRec != null) {
			updRec.clearFlds();
			updRec = null;
		}

        if (aL_idVals != null) {
         aL_idVals.clear();
         aL_idVals = null;
        }

        if (aL_txtVals != null) {
            aL_txtVals.clear();
            aL_txtVals = null;
        }

        rows.clear();

		if (pgC != null) {
			pgC.clearMem();
			pgC = null;
		}

        if (prtFmt != null) {
            prtFmt.clearRptData();
            prtFmt = null;
        }

        teBtnPanel = null;
        pIF = null;
        mIF = null;
        dlgM = null;
        allocDefID = null;
        parent = null;
    }
    		
    // ----------------------------------------------------------
	// Method: 	getDefAllocID()
	// Purpose: 	This method gets the id of the default
    //          allocation scheme.
    // ----------------------------------------------------------
    public void getDefAllocID() {
    	// Any failure leaves allocDefID null, and addNewRow then leaves field 33 unset. This is
    	// called from the constructor, so parent, pIF, dlgM, mesg and detailMsg must already be
    	// set.
    	JMSMessage retMsg = null;
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        mesg.setObjLoad("3");
        // A return of 1 means the channel is free. Any other value means another window awaits a
        // reply, and nothing is sent.
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1)  {
        	retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
        	int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
        	if (errCode == 1) {
        		allocDefID = (String) retMsg.getObjLoad();
        	 } else
        		allocDefID = null;
					if (retMsg != null) {
						retMsg.clearMsg();
						retMsg = null;
					}
				} else {
				Debug.println("TrdEditEQOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
               allocDefID = null;
			   } // end else
    } // end getDefAllocID()
    
	/* --------------------------------------------------------
	 * Method: 	addNewRow()
	 * Purpose: 	This method adds a new trade record row with a
	 * 						new trade number and default values.
	 * -------------------------------------------------------- */
	public int addNewRow() {
        // Returns -1 when no trade number is issued or an exception is logged, and 1 otherwise.
        // The new row is appended, selected at column 0 and made editable.
        try {
            String newTradeNum = pIF.getNewTradeNum();
            if (newTradeNum == null)
                return -1;
            TradeCaptureRec newRec = new TradeCaptureRec();
            newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
            newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
            newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
            newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.EQOPT_TYPEID_STR);
            newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());
            if (allocDefID != null)
                newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);
            String recKey1 = Long.toString(pIF.getRecKey1());
            newRec.setValue(MainTradeDefs.RECKEY1, recKey1);
            rows.add(newRec);
            int rowIndx = rows.indexOf(newRec);
            setEditState(true);
            setSelRowCol(rowIndx, 0);
            fireTableRowsInserted(rowIndx, rowIndx);
        } // end try block
        catch (Exception e)
        {
            log.error("TrdEditEQOPTModel:addNewRow(): " + e.toString());
            return -1;
        } // end add catch block
		
		return 1;
	} // end addNewRow() method

 

	/* -------------------------------------------------------------
	 * Method: 	saveTblRec()
	 * Purpose: 	The method is used to perform some initial validation
     *            checks on whether the selected record should be allocated.
     *            If everything is good, then proceed with the allocation.
	 * -------------------------------------------------------------- */	
	public int saveTblRec(int selRow) {
		int errCode = 1;
		Object[] dlgBtns = null;
		 // IsColsPopulated checks the row at getSelRow(), not the argument, and success below
		 // removes getSelRow(). Both must name the same row.
		 if (!IsColsPopulated())
            return 2;
		try {
			 // Get the table record for the selected row
			Object recObj = rows.get(selRow);
			if (recObj == null)
				return -1;

			// Check Trade Date
			String newDate = ((TradeCaptureRec) recObj).getValue(9);
			boolean isValidNewDate = pIF.isValidProcDate(newDate);
			if (!isValidNewDate) {
				this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!",JOptionPane.ERROR_MESSAGE);
				return -1;
			} // end if isValidNewDate
      
			boolean isNewLT30 = pIF.isDateLessThan30(newDate);
			if (isNewLT30) {
			    dlgBtns = DialogMgr.ContCancelBtns;
			    int ret = this.dlgM.showDialog(
			    		"The Trade Being Processed Has A\n" +
			        "Trade Date That Is More Than \n" +
			        "30 Days Old.\n\n" +
			       "Continue Processing?",
			    		JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
			  if (ret != 0)
			    	dlgBtns = null;
			  else {
			  	dlgBtns = null;
			  	return 2;
			    }
				} // end if isNewLT30

			dlgBtns = DialogMgr.ContCancelBtns;
			int ret = this.dlgM.showDialog(
					"Are You Sure You Want To Continue?",
					 JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
			if (ret != 0)
				dlgBtns = null;
			else {
				dlgBtns = null;
				return 2;
				} // end else

		  JMSMessage retMsg = null;
        mesg.clearMsg();
        mesg.setAction(BusDefs.ALLOCATE_ACTION);
        mesg.setSubAction(BusDefs.PROCESS_SUBACTION);
		  // Check if Manual Allocation Was Selected and display the Manual Allocation Window
      String sValue = ((TradeCaptureRec) recObj).getValue(33);  
     	String allocTxt = pIF.getComboValue(
     			1,2,sValue,0);
      String filledQty =((TradeCaptureRec) recObj).getValue(15);
      int dlgOption = 0;
      // Manual allocation switches the sub action to 601. The id and text lists passed to
      // ManAllocWin are then sent as payload and column load.
      if (allocTxt.compareTo("Manual Alloc") == 0) {
      	mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
     		// The top-level component must be a Frame. Any other type throws here and ends in the
     		// outer catch.
     		Component par = parent;
        while (par.getParent() != null) {
          par = (Component) par.getParent();
		    } // end while
        Frame frame = (Frame) par;
   		ManAllocWin mw = null;
        try {
            mw = new ManAllocWin(frame, pIF, this.dlgM, aL_idVals, aL_txtVals, filledQty);
            mw.show();
            dlgOption = mw.getOption();
            if (dlgOption == 2) {  // User Pressed The CANCEL Button
               if (mw != null)
                   mw.dispose();
                mw = null;
                return 2;
            } // end if dlgOption == CANCEL
        } // end try block
        catch (Exception e) {
            this.dlgM.showDialog("Manual Allocation Window\n could not be intialized!",JOptionPane.ERROR_MESSAGE);
            if (mw != null)
                mw.dispose();
            mw = null;
            return -1;
        } // end catch block
        String allocName = mw.getFutEqSelection();
        try {
            // A blank name keeps the scheme id already in field 33.
            if (!allocName.equals("") && !allocName.equals(" ")) {
               sValue = pIF.getComboValue(2,2,allocName,0);
               ((TradeCaptureRec) recObj).setValue(33, sValue);
            } // end if
        } // end try block
        catch (Exception e) {
            try {
                if (mw != null)
                    mw.dispose();
                mw = null;
                return -1;
            } // end try
            catch (Exception e1)
            { 
               mw = null;
               return -1;
            } // end catch block
        } // end catch block
        allocName = null;
        if (mw != null)
            mw.dispose();
        mw = null;
        } // end Manual Alloc If Stmt
       allocTxt = null;
       filledQty = null;
       sValue = null;
       // Only option 0 sends the request, and dlgOption stays 0 when no manual window was shown.
       if (dlgOption == 0) {
           	mesg.setObjLoad(recObj);
          	mesg.setPayload(aL_idVals);
          	mesg.setColumnLoad(aL_txtVals);
          	int retState = parent.setTblSrvRecvBlock();
          	if (retState == 1)  {
          		retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
          		errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
					if (errCode == 1) {
						// The allocated row leaves the table before the print prompt is shown.
						delRowFromArray(getSelRow(), true);
						pgC = (PageContainer) retMsg.getObjLoad();
						if (pgC != null) {
						   dlgBtns = DialogMgr.PrintAllocBtns;
						   ret = this.dlgM.showDialog("Allocation Successful!\nPrint Allocation?",
						   		JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
						   if ((ret == 0) && (pgC != null))
							       	runPrintAlloc();
						} // end if pgC != null
					} else if (errCode == -1) {
						// The error message falls back from the reply's text load, to its error
						// text, to a fixed message. -8 keeps a server rejection apart from the
						// local -1 cases.
						String errMsg = (String) retMsg.getObjLoad();
						if (errMsg == null || errMsg.length() == 0)
								errMsg = retMsg.getErrorMsg();
						if (errMsg == null || errMsg.length() == 0)
								errMsg = "Allocation Failed!";
						this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						errMsg = null;
						errCode = -8;
					} else if (errCode == 5505) {
						this.dlgM.showDialog(
						  "ERROR: Receive Failure!\nServer Not Responding!",
							JOptionPane.ERROR_MESSAGE);
						errCode = -1;
           } // end ERR_RECV if stmt
          } else {
					Debug.println("TrdEditEQOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				 } // end else
       } else {
            this.dlgM.showDialog("Allocation Canceled.\nTrade Not Processed!",JOptionPane.INFORMATION_MESSAGE);
            errCode = -1;
        } // end else
      // The error code is reset so the next exchange on detailMsg does not see this one.
      if (detailMsg != null)
           detailMsg.setErrorCode((short) 0);
      if (retMsg != null) {
      	  retMsg.clearMsg();
      	  retMsg = null;
      } // end if retMsg != null
      dlgBtns = null;
      sValue = null;
      allocTxt = null;
      filledQty = null;
      recObj = null;
     // The lists are emptied so the next manual allocation starts empty.
     aL_idVals.clear();
     aL_txtVals.clear();
	  mesg.clearMsg();
	 } catch (Exception e) {
			   this.dlgM.showDialog("Allocation Failed!",JOptionPane.ERROR_MESSAGE);
			   errCode = -1;
	 } // end catch block
	return errCode;	
  } // end saveTblRec()

	/* --------------------------------------------------------------
     * Method: 	saveEdit()
     * Purpose: 	The method is used to perform some initial validation
     *            checks on whether a trade has been edited, and
     *            what validation checks should be run.
     * --------------------------------------------------------------- */
	public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) {
		Object[] dlgBtns = null;
		 // Flags are reset on every call, and runProcThread and the processing dialog act on them.
		 unMatchReq = false;
        reAllocReq = false;
		delReq = false;
		updReq = false;
        isPrevAlloc = false;
        isManualAlloc = false;
		thrSelRow = selRow;
		teBtnPanel = btnPanel;
		// Get the table record for the selected row
	    TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
		if (newRec == null)
			return -1;
		String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
		String newDate = newRec.getValue(MainTradeDefs.TRADEDATE);
		boolean isValidNewDate = pIF.isValidProcDate(newDate);
		if (!isValidNewDate) {
			this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!",JOptionPane.ERROR_MESSAGE);
			return -1;
		} // end if isValidNewDate
		boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);
		boolean isNewLT30 = pIF.isDateLessThan30(newDate);
		// A dialog result of 0 stops with 2 and any other result goes on. The confirm dialog below
		// follows the same rule.
		if (isPrevLT30 || isNewLT30) {
		    dlgBtns = DialogMgr.ContCancelBtns;
		    int ret = this.dlgM.showDialog(
		    		"The Trade Being Processed Has A\n" +
		        "Trade Date That Is More Than \n" +
		        "30 Days Old.\n\n" +
		       "Continue Processing?",
		    		JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
		  if (ret != 0)
		    	dlgBtns = null;
		  else {
		  	dlgBtns = null;
		  	return 2;
		    } // end else
			} // end if isPrevLT30 || isNewLT30
			dlgBtns = null;
			 dlgBtns = DialogMgr.ContCancelBtns;
			 int ret = this.dlgM.showDialog(
		        	"Are You Sure You Want To Continue?",
		           JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
			 if (ret != 0)
				dlgBtns = null;
			 else {
				dlgBtns = null;
				return 2;
				} // end else
        // Check if Manual Allocation Was Selected and display the Manual Allocation Window
        ManAllocWin mw = null;
		// A change to field 15 or field 12 forces unmatch and reallocation, which needs a scheme.
		// A field 33 value of "1" counts as no scheme, as in IsColsPopulated. The compared fields
		// must be non-null, or equals throws NullPointerException.
		if (!(newRec.getValue(MainTradeDefs.FILLEDQTY)).equals(saveValues.getValue(MainTradeDefs.FILLEDQTY))) {
            if ((newRec.getValue(MainTradeDefs.ALLOCSCHEMEID)).equals("1")) {
                this.dlgM.showDialog("No Allocation Scheme Selected!",JOptionPane.ERROR_MESSAGE);
                return -1;
            } // end if
            unMatchReq = true;
            reAllocReq = true;
        } // end if
		if (!(newRec.getValue(MainTradeDefs.BUYSELL)).equals(saveValues.getValue(MainTradeDefs.BUYSELL))) {
            if ((newRec.getValue(MainTradeDefs.ALLOCSCHEMEID)).equals("1")) {
                this.dlgM.showDialog("No Allocation Scheme Selected!",JOptionPane.ERROR_MESSAGE);
                return -1;
            } // end if
            unMatchReq = true;
            reAllocReq = true;
        } // end if
        // A new scheme also forces unmatch and reallocation. isManualAlloc ends true only when the
        // manual window completes.
        if (!(newRec.getValue(MainTradeDefs.ALLOCSCHEMEID)).equals(saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID))) {
            unMatchReq = true;
            reAllocReq = true;
            isManualAlloc = false;
            // Check if Manual Allocation Was Selected
            String sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
            String allocTxt = pIF.getComboValue(1,2,sValue,0);
            String filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);
            int dlgOption = 0;
            // Choosing manual allocation opens the window. Cancel (option 2) stops with 2, and a
            // failure stops with -1.
            if (allocTxt.compareTo("Manual Alloc") == 0) {
                mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
                // The topmost ancestor must be a Frame. This cast is outside any try, so another
                // type throws to the caller.
                Component par = parent;
                while (par.getParent() != null)
                    par = (Component) par.getParent();
                Frame frame = (Frame) par;
                try {
                    mw = new ManAllocWin(frame, pIF, this.dlgM, aL_idVals, aL_txtVals, filledQty);
                    mw.show();
                    dlgOption = mw.getOption();
                    if (dlgOption == 2) {
                        if (mw != null)
                            mw.dispose();
                        mw = null;
                        return 2;
                    } // end if
                } catch (Exception e) {
                    this.dlgM.showDialog("Manual Allocation Window\n could not be intialized!",JOptionPane.ERROR_MESSAGE);
                    if (mw != null) {
                        try {
                            if (mw != null)
                                mw.dispose();
                        } catch (Exception e1) {}
                        mw = null;
                    } // end if
                	return -1;
                } // end catch block
                String allocName = mw.getFutEqSelection();
                try {
                    // A blank selection keeps the chosen scheme id. Otherwise the window's name is
                    // mapped back to its id.
                    if (!allocName.equals("") && !allocName.equals(" ")) {
                        sValue = null;
                        sValue = pIF.getComboValue(2,2,allocName,0);
                        newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, sValue);
                    } // end if
                } catch (Exception e) {
                    try {
                        if (mw != null)
                            mw.dispose();
                    } catch (Exception e1) {}
                    mw = null;
                    return -1;
                } // end catch block
                allocName = null;
                sValue = null;
                isManualAlloc = true;
                if (mw != null)
                    mw.dispose();
                mw = null;
            } // end if
            allocTxt = null;
            filledQty = null;
        } // end if

        // A new trade date in field 9 is copied into field 11 and requires an unmatch.
        if (!(newRec.getValue(MainTradeDefs.TRADEDATE)).equals(saveValues.getValue(MainTradeDefs.TRADEDATE))) {
			newRec.setValue(MainTradeDefs.EFFECTDATE, newRec.getValue(MainTradeDefs.TRADEDATE));
			unMatchReq = true;
		} // end if

        // These fields are checked only when no stronger flag is set, and the first difference
        // found sets unMatchReq.
        if ((!reAllocReq) && (!unMatchReq)) {
   		  if (!(newRec.getValue(MainTradeDefs.INSTRUMENTID)).equals(saveValues.getValue(MainTradeDefs.INSTRUMENTID)))
			    unMatchReq = true;
   		  else if (!(newRec.getValue(MainTradeDefs.EXCHCODEID)).equals(saveValues.getValue(MainTradeDefs.EXCHCODEID)))
			     unMatchReq = true;
   		  else if (!(newRec.getValue(MainTradeDefs.CONTRACTMONTH)).equals(saveValues.getValue(MainTradeDefs.CONTRACTMONTH)))
	           unMatchReq = true;
        else if (!(newRec.getValue(MainTradeDefs.CONTRACTYEAR)).equals(saveValues.getValue(MainTradeDefs.CONTRACTYEAR)))
              unMatchReq = true;
        else if (!(newRec.getValue(MainTradeDefs.STRIKEPRICE)).equals(saveValues.getValue(MainTradeDefs.STRIKEPRICE)))
              unMatchReq = true;
        else if (!(newRec.getValue(MainTradeDefs.PUTCALL)).equals(saveValues.getValue(MainTradeDefs.PUTCALL)))
              unMatchReq = true;
        else if (!(newRec.getValue(MainTradeDefs.SETTLEDATE)).equals(saveValues.getValue(MainTradeDefs.SETTLEDATE)))
              unMatchReq = true;
      	else if (!(newRec.getValue(MainTradeDefs.DISPLAYPRICE)).equals(saveValues.getValue(MainTradeDefs.DISPLAYPRICE)))
              unMatchReq = true;
       else if (!(newRec.getValue(MainTradeDefs.TRADERIDENTID)).equals(saveValues.getValue(MainTradeDefs.TRADERIDENTID)))
             unMatchReq = true;
       else if (!(newRec.getValue(MainTradeDefs.STRATEGYNAMEID)).equals(saveValues.getValue(MainTradeDefs.STRATEGYNAMEID)))
             unMatchReq = true;
		  } // end if
		// Changes to fields 25, 32, 30, 28 and 29 need only a plain update, and only when nothing
		// else changed.
		if ((!reAllocReq) && (!unMatchReq)) {
			if (!(newRec.getValue(MainTradeDefs.FIRMCODEID)).equals(saveValues.getValue(MainTradeDefs.FIRMCODEID)))
				updReq = true;
			else if (!(newRec.getValue(MainTradeDefs.TICKETNUM)).equals(saveValues.getValue(MainTradeDefs.TICKETNUM)))
				updReq = true;
			else if (!(newRec.getValue(MainTradeDefs.ISSPREAD)).equals(saveValues.getValue(MainTradeDefs.ISSPREAD)))
				updReq = true;
			else if (!(newRec.getValue(MainTradeDefs.SPCSHORTNAMEID)).equals(saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID)))
				updReq = true;
			else if (!(newRec.getValue(MainTradeDefs.SPCCOMCODEID)).equals(saveValues.getValue(MainTradeDefs.SPCCOMCODEID)))
				updReq = true;
		} // end if
		// An unmatch without reallocation is carried out as an update as well.
		if ((unMatchReq) && (!reAllocReq))
			updReq = true;
        // runProcThread works on this copy and clears it afterwards.
        updRec.clearFlds();
        updRec.copyValues(newRec);
        runProcThread();
		dlgBtns = null;
		return 1;	
   } // end saveEdit()
 
	/* --------------------------------------------------------
	 * Method: 	deleteTrade()
	 * Purpose: 	This method flags the selected trade for deletion
     *            and runs the trade processing for it.
	 * -------------------------------------------------------- */
	public int deleteTrade(TrdEditBtnPanel teBtnPanel, int selRow) {
		 thrSelRow = selRow;
		this.teBtnPanel = teBtnPanel;
       if (rows.isEmpty())
			return -1;
      // Get the table record for the selected row
	   TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
	   if (newRec == null)
		   return -1;
      unMatchReq = false;
      reAllocReq = false;
		// Only delReq is set here, but runProcThread may still turn on unMatchReq from the
		// server's action code.
		delReq = true;
		updReq = false;
        isPrevAlloc = false;
        updRec.clearFlds();
        updRec.copyValues(newRec);
        runProcThread();
		return 1;
			
   } // end deleteTrade

    // ----------------------------------------------------------
	// Method: 	printAlloc()
	// Purpose:: This method formats and prints a allocation report
    //           for the selected trades.
    // ----------------------------------------------------------
    public void printAlloc(TrdEditBtnPanel teBtnPanel, int[] selRows) {
      // selRows must be non-null, because its length is read outside the try. Trade numbers come
      // from field 5 of each selected row.
      int len = selRows.length;
      ArrayList aL_tradeNums = null;
      JMSMessage retMsg = null;
      int i = 0;
      try {
      	aL_tradeNums = new ArrayList(len);
      	for (i = 0;  i < len;  i++) {
        	 TradeCaptureRec tRec = (TradeCaptureRec) rows.get(selRows[i]);
        	 aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));
        } // end for loop
        int errCode = 1;
        if (!aL_tradeNums.isEmpty()) {
   			 mesg.clearMsg();
   			 detailMsg.clearMsg();
   			 mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
   			 mesg.setSubAction(0);
             mesg.setObjLoad(aL_tradeNums.toArray());
             int retState = parent.setTblSrvRecvBlock();
   		     if (retState == 1)  {
				 retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
				 errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				 if (errCode == 1) {
					// The panel is kept only on success, so runPrintAlloc resets its buttons when
					// printing ends.
					this.teBtnPanel = teBtnPanel;
					pgC = (PageContainer) retMsg.getObjLoad();
					if (pgC != null)
						runPrintAlloc();
				 } else if (errCode == -1) {
            	    String errMsg = (String) retMsg.getObjLoad();
            	    if (errMsg == null || errMsg.length() == 0)
            			errMsg = retMsg.getErrorMsg();
            	    if (errMsg == null || errMsg.length() == 0)
            		    errMsg = "Failed To Retrieve Allocation Records";
            	    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
            	    errMsg = null;
                } else if (errCode == 5505) {
            	    dlgM.showDialog(
                		"ERROR: Receive Failure!\n" +
                		"Server Not Responding!", JOptionPane.ERROR_MESSAGE);
                    errCode = -1;
              } // end ERR_RECV if stmt
				} else {
				    Debug.println("TrdEditEQOPTModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
				    errCode = -1;
				 } // end else
           } else {
	           dlgM.showDialog("Missing Trade Number(s)!",JOptionPane.INFORMATION_MESSAGE);
            errCode = -1;
            } // end else
        } catch (Exception e) {
            log.error("TrdEditEQOPTModel:printAlloc(): " + e.toString());
        } // end catch block
        if (aL_tradeNums != null) {
            aL_tradeNums.clear();
            aL_tradeNums = null;
        } // end if
      if (detailMsg != null)
      	 detailMsg.clearMsg();
      if (retMsg != null) {
      		retMsg.clearMsg();
      		retMsg = null;
      } // end if retMsg != null
    } // end printAlloc()
    
    // ----------------------------------------------------------
	// Method: 	runPrintAlloc()
	// Purpose: 	This method passes the allocation report pages
    //           to the print formatter and waits until printing
    //           is done.
    // ----------------------------------------------------------
    protected void runPrintAlloc() {
       Thread thread = new Thread() {
         volatile long pollTime = 0;
         public void run() {
         	try {
         		// invokeAndWait throws when called on the event dispatch thread. Starting a helper
         		// thread lets runPrintAlloc be called from UI handlers while the report work
         		// itself still runs on the event thread.
         		SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                	 try {
                		 if (prtFmt != null)
                		 	prtFmt.clearRptData();
                  		int noOfPgs = pgC.getNumPages();
                  		prtFmt.processPages(pgC);
               		long secsToWait = 1;
				  		long sleepTime = 0;
                  		/* Determine the seconds to wait based on 
                   		   the number of pages to print */
				  		if (noOfPgs >= 50)
                   			secsToWait = 4;
                  		else
					  		if (noOfPgs >= 20)
                     			secsToWait = 3;
                  			else
					        	if (noOfPgs >= 10)  
                        			secsToWait = 2;
						// The poll interval grows with report size: under 10 pages 1 s, 10 to 19
						// pages 2 s, 20 to 49 pages 3 s, 50 or more 4 s. For example, 25 pages
						// gives 3000 ms.
						sleepTime = (1000 * secsToWait);
						// Polling happens only if the formatter reports that printing started.
						// Otherwise cleanup runs at once.
						if (prtFmt.isPrintStarted()) {
                    		pollTime = sleepTime;
                    	} // end if
                	} // end try
                	catch (Exception e) {
                		log.error("TrdEditEQOPTModel:runPrintAlloc(): " + e.toString());
                	} // end catch block 
                } // end run method
             });
          // The wait for printing runs on this helper thread so the event thread stays free.
          try {
              while (pollTime > 0 && !prtFmt.isPrintDone()) {
                  try {
                      Thread.sleep(pollTime);
                  } // end try
                  catch(Exception ex) {} // end catch block
              } // end while
          } // end try
          catch (Exception e) {
              log.error("TrdEditEQOPTModel:runPrintAlloc(): " + e.toString());
          } // end catch block
          SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                	if (pgC != null)
                		pgC = null;
               		Debug.println("TrdEditEQOPTModel:runPrintAlloc(): Thread Exiting..");
                	// Buttons are reset only when teBtnPanel is set, which printAlloc does only
                	// after a successful reply. The field is cleared so a later print does not
                	// reuse it.
                	if (teBtnPanel != null)  {
                    	try {
                       	    teBtnPanel.procButtonCmd("DFLTRE");
                    	} // end try
                    	catch (Exception e) {
                    		log.error("TrdEditEQOPTModel:runPrintAlloc():  ERROR Resetting Panel Buttons: " + e.toString());
                    	} // end catch block
                    	teBtnPanel = null;
                	} // end if
                } // end run method
             });
          } // end try for SwingUtilities.invokeAndWait()
          catch(Exception e) {} // end catch block
       } // end run method
      }; // end anonymous class
      thread.start();
    } // end runPrintAlloc()

    /** ----------------------------------------------------------
     *  Method: runProcThread
     *  Description: This method runs some preprocessing checks
     *               for a selected realized trade record and then
     *               shows the trade processing dialog, which lets
     *               the user process or cancel the request, based
     *               on the status of the flags set in this method.
     *    ----------------------------------------------------------
     */
    private void runProcThread() {
        // This runs on the caller's thread and starts no thread. thrRetCode ends as 0 when the
        // server check returns early, 1 when the processing dialog reports status 1, and -1
        // otherwise.
        thrRetCode = 0;
        actionCode = 0;
        int errCode = 1;
		mesg.clearMsg();
        JMSMessage retMsg = null;
        Debug.println("TrdEditEQOPTModel:runProcThr():  Flags: reAllocReq = "+reAllocReq+", delReq = "+
            delReq+", unMatchReq = "+unMatchReq);
        if (reAllocReq || delReq || unMatchReq) {  // processing required; determine whether record set exists
            Debug.println("TrdEditEQOPTModel:runProcThr(): Checking For TradeNum in Realized Trade Table...");
            // Only the trade number in field 5 of the copied record is sent for the check.
            mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
            mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
            mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));
            int retState = parent.setTblSrvRecvBlock();
            if (retState == 1)  {
                retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
                if (retMsg != null)
                    actionCode = retMsg.getActionCode();
                Debug.println("TrdEditEQOPTModel:runProcThr(): Action Code Received From Server: ( "+actionCode+" )");
                errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                if (retMsg == null) {
                    dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
                    return;
                } // end if no reply
                if (errCode == -1) {
                    String errMsg = (String) retMsg.getObjLoad();
                    if (errMsg == null || errMsg.length() == 0)
                        errMsg = retMsg.getErrorMsg();
                    if (errMsg == null || errMsg.length() == 0)
                        errMsg = "TradeNum Check RealizedTrade Table Failed!";
                    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                    errMsg = null;
                    return;
				} // end if ERROR condition
				// The server's action code overrides the local unmatch decision, even for a
				// delete: 0 clears unMatchReq and any other value sets it.
				if (actionCode == 0) {
					unMatchReq = false;
					actionCode = 0;
				} // end if
				else
					unMatchReq = true;
          } else {
                Debug.println("TrdEditEQOPTModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
                return;
          } // end else
        } // endif
		Debug.println("TrdEditEQOPTModel:runProcThr(): After TradeNum Check: "+
			   "Flags: reAllocReq = "+reAllocReq+", delReq = "+
            delReq+", unMatchReq = "+unMatchReq);
        int retCode = 1;
        TrdEditProcDlg pd = null;
        try {
            Component par = parent;
            while (par.getParent() != null)
                par = (Component) par.getParent();
            Frame frame = (Frame) par;
            // The dialog receives the flags as they stand after the server check, together with
            // the manual allocation lists.
            pd = new TrdEditProcDlg(frame,pIF,dlgM,updRec,isPrevAlloc,
							  isManualAlloc,aL_idVals,aL_txtVals,delReq,actionCode,reAllocReq,
							  unMatchReq,updReq);
            pd.show();
            retCode = pd.getProcStatus();
            pd.freeMemResources();
            pd.dispose();
            pd = null;
            aL_idVals.clear();
            aL_txtVals.clear();
            updRec.clearFlds();
            // After success the edited or deleted row is removed unless isPrevAlloc is set, and
            // saveEdit and deleteTrade both clear it first. teBtnPanel must be non-null here.
            if (retCode == 1) {
                editState = false;
                if (!isPrevAlloc)  {
                    // thrSelRow was captured by saveEdit or deleteTrade, so rows must keep their
                    // order until this point.
                    delRowFromArray(thrSelRow, true);
                    fireTableDataChanged();
                    // Buttons go to DFLTRE while rows remain and to DFLTNR once the table is
                    // empty.
                    if (getRowCount() > 0)
						teBtnPanel.procButtonCmd("DFLTRE");
                    else 
						teBtnPanel.procButtonCmd("DFLTNR");
                }  // end IF status OK
                thrRetCode = 1;
			} else 
                thrRetCode = -1;
      } catch (Exception e)
      {
         thrRetCode = -1;
      } // end catch block
		// pd is still set here only when an exception occurred between creating and freeing the
		// dialog.
		if (pd != null) {
			try {
				pd.freeMemResources();
				pd.dispose();
			} catch (Exception e) {}
		} // end if
		pd = null;
		aL_idVals.clear();
      aL_txtVals.clear();
		updRec.clearFlds();
		teBtnPanel = null;
		// -1 marks that no row is pending.
		thrSelRow = -1;
		System.gc();
    } // end runProcThread()

    /* --------------------------------------------------------------
     *  Method: delRowFromArray
     *  Description:  This method removes a specified row from the
     *                rows data Vector
     * -------------------------------------------------------------- */
    private void delRowFromArray(int indx, boolean fireAnEvent) {
      try {
         // An out-of-range index is ignored, and no event fires in that case.
         rows.remove(indx);
         if (fireAnEvent)
            fireTableDataChanged();
      } catch (Exception e) { }
    } // end delRowFromArray()
 
     /* --------------------------------------------------------------
     * Method: 	cancelChanges()
     * Purpose: 	This method cancels any changes that have been made
     * 					to the currently active row.  If it was a new row,
     *						which hasn't been saved yet, it will basically
     *						just remove it from the array.
     * -------------------------------------------------------------- */
    public int cancelChanges(int row) {
        // Field 2 must parse as a long. A value of 0 marks a row never saved, which is removed; a
        // saved row is restored from saveValues.
        TradeCaptureRec rec = (TradeCaptureRec) rows.get(row);
        setEditState(false);
        JTable table = parent.getTableForParent();
        // Pending editor input is discarded first so it is not written back over the restored
        // values.
        TableCellEditor ce = table.getCellEditor();
        if(ce != null)
           ce.cancelCellEditing();
        long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
        if (recKey != 0)  {
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		} else {
			delRowFromArray(row, true);
			// Selection moves to the row above, or to -1 when the first row was removed.
			if (row > 0)
				selRow = row-1;
			else
				selRow = -1;
        } // end else
      table = null;
      return 1;
    } // end cancelChanges();

		// ----------------------------------------------------------
		// Method: 	clearRows()
		// Purpose: 	This method clears one or more rows from
		// 					the data model's array of row data.
		// ----------------------------------------------------------
		public int clearRows(int[] selRows) {
		    mesg.clearMsg();
		    if (selRows != null && selRows.length > 0) {
		    	int size = selRows.length;
		    	ArrayList aL_tmp = new ArrayList(size);
		    	int i = 0;
		    	for (i = 0; i < size; i++)
		    		aL_tmp.add(rows.get(selRows[i]));
		    	int shift = 0;
		    	// Indices must be ascending, because each removal shifts later rows up by one, so
		    	// the i-th index is reduced by i. For {2,5,7} the rows removed are 2, then 4, then
		    	// 5, which are the original rows 2, 5 and 7.
		    	for (i = 0; i < size; i++) {
		    		int indx = selRows[i];
		    		if (shift > 0)
		    			indx = indx - shift;
		    		delRowFromArray(indx, false);
		    		shift++;
		    	} // end for loop
				if (aL_tmp != null)  {
					aL_tmp.clear();
					aL_tmp.trimToSize();
					aL_tmp = null;
				} // end if
				fireTableDataChanged();
		    } else {  // they want it all cleared out, so just clear/reinitialize the Vector
		    	rows.removeAllElements();
				fireTableDataChanged();
		    } // end else
		        return (1);
		    } // end clearRows() method
		
		/**
		 * Method: 	IsColsPopulated()
		 * Purpose: 	This method verifies whether the user has omitted
		 * entering values in any of the required columns for a record
		 * selected for saving.  This method is invoked prior to
		 * saving a record.
		 */
		private boolean IsColsPopulated() {
			// Checks each model column by its table column ID and stops at the first empty
			// required one with a dialog. Field 6 must parse as an int, because it decides which
			// instrument-dependent columns are required. A value of "1" counts as no choice for
			// fields 7, 8 and 33.
			boolean ret = true;
			String errmsg = null;
			int aRow = getSelRow();
			TradeCaptureRec rec = (TradeCaptureRec) rows.get(aRow);
			int instrType = Integer.parseInt(rec.getValue(MainTradeDefs.INSTRTYPECODEID));
			int colsLeft = m_columnCount;
			int col = 0;
			String aValue = null;
			ColumnData colData = null;
			while (--colsLeft >= 0) {
				colData = this.getColumnData(col);
				aValue = rec.getValue(colData.m_tblColID);
				switch (colData.m_tblColID) {
				case  7:
						if (aValue == null || aValue.equals("1")) {
							errmsg = "Error: InstrumentID is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} // end if
						break;
				  case  8:
						if (aValue == null || aValue.equals("1")) {
							errmsg = "Error: Exchange is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} // end if
						break;
				  case  15:
						if (aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0")) {
							errmsg = "Error: FilledQty is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} // end if
						break;					
				 case     12:
						if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
							errmsg = "Error: BuySell is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} // end if
						break;
			   case     16:
						if ((instrType == 2) || (instrType == 8) || (instrType == 6)) {
							if (aValue == null || aValue.equals("00/00/0000")) {
								errmsg = "Error: SettleDate is required!";
								dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
								return false;
							} // end if
						} // end if
						break;
			  case     17:
						if ((instrType == 4) || (instrType == 5)) {
							if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
								errmsg = "Error: Contract Month is required!";
								dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
								return false;
							} // end if
						} // end if
						break;
				 case     18:
						if ((instrType == 4) || (instrType == 5)) {
							if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
								errmsg = "Error: Contract Year is required!";
								dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
								return false;
							} // end if
						} // end if
						break;
				 case     19:
						if ((instrType == 3) || (instrType == 5) || (instrType == 9) ||  
							  (instrType == 7)) {
							if (aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0")) {
								errmsg = "Error: StrikePrice is required!";
								dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
								return false;
							} // end if
						} // end if
						break;
				 case     20:
						if ((instrType == 3) || (instrType == 5) || (instrType == 9) ||  
							  (instrType == 7)) {
							if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
								errmsg = "Error: PutCall is required!";
								dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
								return false;
							} // end if
						} // end if					
						break;
				 case     33:
						if (aValue == null || aValue.equals("1")) {
							errmsg = "Error: AllocScheme is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} // end if					
						break;
					

				} // end switch block
				col++;
		} // end while loop
		aValue = null;
		colData = null;
		return ret;
		} // end IsColsPopulated()

  	public ArrayList getComboCols() {
  		return comboCols;
  	} // end getComboCols()

	/**
	 * Method: 	createComboCols()
	 * Purpose: 	This method creates a ComboUpdItem for every
	 * 			database combo column in the columnNames ArrayList
	 * 			and stores it in a local ArrayList (comboCols).
	 * 			These items are later registered for combo box
	 * 			data updates through out the lifetime of this table.
	 */
	public void createComboCols() {
		comboCols.clear();
		int i = 0;
		int size = columnNames.size();
		ColumnData colObj = null;
		ComboUpdItem cbU = null;
		for (i = 0; i < size; i++) {
			colObj = (ColumnData) columnNames.get(i);
			// Only 'D' columns are registered. Combo 60 with subID -1 registers with -1, since it
			// follows the type column; combo 60 with a subID registers under the converted type.
			if (colObj.m_comboType == 'D') {
				if (colObj.m_comboID != 60) {
					cbU = new ComboUpdItem(parent,i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) {
					cbU = new ComboUpdItem(parent,i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
					cbU = new ComboUpdItem(parent,i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				} // end else if
			} // end if
		} // end for loop
	} // end createComboCols()

	/**
	 * Method: 	unRegisterComboCols()
	 * Purpose: 	This method unregisters all the table columns
	 * 			from automatic combo update notifications from the
	 * 			persistence manager.
	 */
	public void unRegisterComboCols() {
		pIF.unRegisterComboCols(comboCols);
	} // end unRegisterComboCols()


	public String getColumnName(int column) {
		if (columnNames != null)
			return ((ColumnData) columnNames.get(column)).m_colTitle;
		else
			return "";
		} // end getColumnName()

	/**
	 * Method: 	getColumnData()
	 * Purpose: 	This method returns a columndata object that
	 * 					relates to a specific column of data
	 * 					in the tablemodel.
	 */
	public ColumnData getColumnData(int column) {
		if (columnNames != null && columnNames.size() > 0)
			return (ColumnData) columnNames.get(column);
		else
			return (ColumnData) null;
		} // end getColumnData()

    /* ----------------------------------------------------
     * Method: getHeaderListener() 
     * Description:  This method returns a HeaderListener
     *               with table header button capabilities,
     *               to be registered as a mouse listener
     *               on the table header.
     * ---------------------------------------------------- */
	public MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception {
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);		
	} // end getHeaderListener()



	/* ------------------------------------------------------
	 * Method: 	getColumnMovementListener()
	 * Decription:	Returns an instantiated ColMoveListener Object
	 * 					which monitors and manages column arrangements
	 * 					in the table.
	 * ----------------------------------------------------- */
	public ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
		return new ColMoveListener(table, mIF, renderer);
	} // end getColumnMovementListener()

	public boolean isCellEditable(int row, int column) { 
		if (!editState)
			return false;
		// Only the selected row is editable, and only while editState is true.
		if (((ColumnData) columnNames.get(column)).m_isEditable && (row == selRow))
			return true;
		else
			return false;
    } // end isCellEditable()


	/* Method setSelRowCol(): Sets the current row and column being edited */
	public void setSelRowCol(int row, int col) {
		selRow = row;
		selCol = col;
	} // end setSelRowCol()

	/* Method getSelRow(): Returns the current row being edited */
	public int getSelRow() {
		return selRow;
	} // end getSelRow() Method

	/* Method getSelCol(): Returns the current column being edited */
	public int getSelCol() {
		return selCol;
	} // end getSelCol() Method

	// ----------------------------------------------------------
	// Method: 	saveRowValues()
	// Purpose: 	This method saves a copy of the values of
	// 					the selected row.
	// ----------------------------------------------------------
	public void saveRowValues(int selRow) {
		TradeCaptureRec tc = (TradeCaptureRec) rows.get(selRow);
		saveValues.copyValues(tc);
	} // end saveRowValues()

	/* --------------------------------------------------------
	 * Method:	resetRowValues()
	 * Description: resets the current active row (prevRow)
	 *						to those values saved withing the saveValues TCRec.  This
	 *						always happens when the user selects a new row
	 *						or when the user cancels changes made or additions.
	 * -------------------------------------------------------- */
	public void resetRowValues(int prevRow) {
		TradeCaptureRec tc = (TradeCaptureRec) rows.get(prevRow);
		tc.copyValues(saveValues);
	} // end resetRowValues() method

	/* --------------------------------------------------------
	 * Method:	setEditState()
	 * Description: allows clients to set the edit state of this
	 *							TableModel.
	 */
	public void setEditState(boolean state) {
		editState = state;
	} // end setEditState() method

	/* --------------------------------------------------------
	 * Method:	getEditState()
	 * Description: allows clients to get the edit state of this
	 *							TableModel.
	 */
	public boolean getEditState() {
		return editState;
	} // end getEditState() method

	/* --------------------------------------------------------
	 * Method:	getColumnCount()
	 * Description: returns the # of columns in this table
	 */
	public int getColumnCount()     {      return m_columnCount;   } // end getColumnCount() method

	public void setColumnCount(int newCnt) {
		m_columnCount = newCnt;
	} // end setColumnCount() method


	/* --------------------------------------------------------
	 * Method:	getRowCount()
	 * Description: returns the # of rows/records in this Vector
	 */
	public int getRowCount()      {
		return rows.size(); } // end getRowCount() method

	/* --------------------------------------------------------------
	 * Method:	getColumnClass() 
	 * Description:  returns the class type for the indicated column
	 * -------------------------------------------------------------- */
	public Class getColumnClass(int c) {
		// The class comes from row 0. With an empty table getValueAt returns "", so String is
		// reported.
		return getValueAt(0,c).getClass(); } // end getColumnClass() method

	/* --------------------------------------------------------------
	 * Method:	setInitComboVals() 
	 * Description:  sets the initial combo values, where the value
	 *               referenced references another table's primary key
	 * -------------------------------------------------------------- */
	public void setInitComboVals(int row, HashMap hm_comboFlds) {
		TradeCaptureRec rec = null;	
		try  {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null)
				return;
		} // end try block
		catch (Exception e)   {
			return;
		} // end catch block
		
		int colsiz = columnNames.size();
		for (int j = 0;  j < colsiz;  j++) {
			ColumnData colObj = (ColumnData) columnNames.get(j);
			if (colObj == null)
				continue;
			else {
				JComboBox cb = null;
				// Editor map keys are column indexes written as decimal strings.
				if (hm_comboFlds.containsKey(Integer.toString(j))){
					ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
				   cb = ceF.m_comboBox;
					Object nameVal = null;
					Object idVal = null;
					// A combo 50 column must sit directly left of its combo 60 column. This branch
					// reloads column j+1 for the type id, and the combo 60 branch reads its type
					// from column j-1.
					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)  {
						idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(
                      (String)  idVal,colObj.m_comboID,colObj.m_comboSubID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
						// refresh the dependent combo column with the entries for this type
						parent.updComboValues(j+1, 60, Integer.parseInt((String) idVal), 0);
						fireTableCellUpdated(row, j+1);
						} else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)  {
							ColumnData instrTypeCol = (ColumnData) columnNames.get(j-1);
							int typeID = 0;
						try {
							 // A non-numeric type id ends the whole method, leaving later columns
							 // unset.
							 typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
						} // end try block
						catch (Exception e) {
							return;
						} // end catch block
						idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(
                      (String)  idVal,colObj.m_comboID,typeID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
					} else if (colObj.m_comboType == 'D') {
						idVal = rec.getValue(colObj.m_tblColID);
						nameVal = pIF.getComboValFromTblID(
                      (String) idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
					} else if (colObj.m_comboType == 'S') {
						nameVal = rec.getValue(colObj.m_tblColID);
						if (nameVal != null) {
						    // Items read as "value - text". The item whose part before " -" equals
						    // the stored value is selected, so "A" selects "A - first". Items
						    // without " -" reset the selection to 0, but a later match still wins.
						    int noItems = cb.getItemCount();
						    int k, pos;
						    String valStr = null;
						    String cbVal = null;
							for (k = 0;  k < noItems;  k++) {
								cbVal = (String) cb.getItemAt(k);
								pos = cbVal.indexOf(" -");
								if (pos != -1) {
                                    valStr = cbVal.substring(0,pos);
									if (valStr.compareTo((String) nameVal) == 0) {
										cb.setSelectedIndex(k);
									} // end if
								} else 
								   cb.setSelectedIndex(0);								
                            } // end for
                            valStr = null;
                            cbVal = null;
						} // end if nameVal != null
				   } // end else if combotype = 'S'
				} // endif
			} // end else
		} // end for
   } // end setInitComboVals()
   
	/* --------------------------------------------------------
	 * Method:	getValueAt()
	 * Description: returns a data object from the Vector matrix
	 */
	public Object getValueAt(int row, int column) {
		TradeCaptureRec rec = null;
		String retStr = null;	
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null)
				return "";
		} // end try block
		catch (Exception e) {
			return "";
		} // end catch block
        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null)
        	return "";
		else {
	   	   // Combo 50 and 60 columns are paired by position. The 60 column takes its type id from
	   	   // column-1, and a non-numeric type shows as an empty cell.
	   	   if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
            return pIF.getComboValue(
               1,
               colObj.m_comboID,rec.getValue(colObj.m_tblColID),colObj.m_comboSubID);
		   else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
			   ColumnData instrTypeCol = (ColumnData) columnNames.get(column-1);
			   int typeID = 0;
			   try {
			     typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			   } // end try block
			   catch (Exception e) {
			      return "";
			   } // end catch block
            return pIF.getComboValue(
  	              1,
               colObj.m_comboID,rec.getValue(colObj.m_tblColID),typeID);
		   } else if (colObj.m_tblColID == 24 || colObj.m_tblColID == 19) {
		      // Shown as an absolute value with 2 to 10 decimals, so -1234.5 shows as "1,234.50".
		      // Only format() is inside the try, so a non-numeric string throws from the parse.
		      String sValue = rec.getValue(colObj.m_tblColID);
		      double dVal = Double.parseDouble(sValue);
		      double tmpVal = Math.abs(dVal);
			  String retVal = null;
			  try {
			    retVal = posDF.format(tmpVal);
			  } // end try block
			  catch (Exception e) {
			     return "0.00";
        	  } // end catch block
		      return retVal;
		   } else if (colObj.m_tblColID == 15) {
		      // Quantity is shown as an absolute whole number, so -1500 shows as "1,500". A
		      // non-numeric string throws from the parse.
		      String sValue = rec.getValue(colObj.m_tblColID);
		      long dVal = Long.parseLong(sValue);
		      long tmpVal = Math.abs(dVal);
			  String retVal = null;
			  try {
			    retVal = posLF.format(tmpVal);
			  } // end try block
			  catch (Exception e) {
			     return "0";
        	  } // end catch block
		      return retVal;
		   } else if (colObj.m_comboType == 'D')
           return pIF.getComboValue(
              		1,
              		colObj.m_comboID,rec.getValue(colObj.m_tblColID),colObj.m_comboSubID);
		   else if (colObj.m_colType == 'B')
            return new Boolean(rec.getValue(colObj.m_tblColID));
		   else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
              String sValue = rec.getValue(colObj.m_tblColID);
              if (sValue == null)
                 sValue = "";
              return sValue;	    	  
		   } else {
            retStr = rec.getValue(colObj.m_tblColID);
            if (retStr == null)
                return "";
            else
   			   return retStr;
            } // end else
        } // end else
	} // end getValueAt() method


	/* --------------------------------------------------------------
	 * Method:	setValueAt()
	 * Description: sets a value object in the Vector matrix
	 * -------------------------------------------------------------- */
	public void setValueAt(Object value, int row, int column) {
		TradeCaptureRec rec = null;	
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null)
				return;
		} // end try block
		catch (Exception e) {
			return;
		} // end catch block
        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null)
            return;
        // Null input is ignored.
        if (value == null)
            return;
        String sValue = value.toString(); 
		// Picking the name already shown returns early, so the dependent column to the right is
		// neither reloaded nor repainted.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)  {
            String idValue = pIF.getComboValue(
                    2,colObj.m_comboID,sValue,colObj.m_comboSubID);
            String oldVal = pIF.getComboValue(
                    1,
                              colObj.m_comboID,
                              rec.getValue(colObj.m_tblColID),
                              colObj.m_comboSubID);
                  if (oldVal.equals(sValue))
                      return;
			int newType = 0;
			try {
			    newType = Integer.parseInt(idValue);
			} // end try block
            catch (Exception e) {
                return;
            } // end catch block
            // The right-hand column's entries are reloaded for the new type before the id is
            // stored, and its cell is repainted afterwards.
            parent.updComboValues(column+1, 60, newType, 0);
		    rec.setValue(colObj.m_tblColID, idValue);
		    fireTableCellUpdated(row, column+1);
	   } else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {    // combo name vs ID dialog type
			 ColumnData instrTypeCol = (ColumnData) columnNames.get(column-1);
			 int typeID = 0;
		    try {
		      typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
		    } // end try block
		    catch (Exception e) {
		        return;
		    } // end catch block
            String idValue = pIF.getComboValue(
                    2,colObj.m_comboID,sValue,typeID);
            String oldVal = pIF.getComboValue(
                    1,
                               colObj.m_comboID,
                               rec.getValue(colObj.m_tblColID),typeID);
                   if (oldVal.equals(sValue))
                      return;
		    rec.setValue(colObj.m_tblColID, idValue);
	   } else if (colObj.m_tblColID == 24 || colObj.m_tblColID == 19) {
	   	   // Zero-like input leaves the stored value unchanged. Other input has its commas
	   	   // stripped and is stored as a Java double string, so "1,234.50" is stored as "1234.5".
	   	   if (sValue == null || sValue.equals("") || sValue.equals("0") || sValue.equals("0.0") || sValue.equals("0.00"))
	   	   	   return;
	   	    String tmpStr = value.toString();
            StringTokenizer st = new StringTokenizer(tmpStr, ",");
		    while (st.hasMoreTokens())
			   sbNumFmt.append(st.nextToken());
		    sValue = sbNumFmt.toString();
		    sbNumFmt.setLength(0);
		    st = null;
		    double dVal = 0;
            try {
                dVal = Double.parseDouble(sValue);
                Debug.println("setValueAt(): dVal = " + dVal);
            } // end try block
            catch (Exception e) {
                Debug.println("Parse Error: " + e.toString());
                return;
            } // end catch block
            rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
	   } else if (colObj.m_tblColID == 15) {
	   	   // Quantity follows the same rule but is parsed as a long. "1,500" is stored as "1500",
	   	   // while "1500.5" fails the parse and leaves the field unchanged.
	   	   if (sValue == null || sValue.equals("") || sValue.equals("0") || sValue.equals("0.0") || sValue.equals("0.00"))
	   	   	   return;
	   	    String tmpStr = value.toString();
            StringTokenizer st = new StringTokenizer(tmpStr, ",");
		    while (st.hasMoreTokens())
			   sbNumFmt.append(st.nextToken());
		    sValue = sbNumFmt.toString();
		    sbNumFmt.setLength(0);
		    st = null;
		    long dVal = 0;
            try {
                dVal = Long.parseLong(sValue);
                Debug.println("setValueAt(): dVal = " + dVal);
            } // end try block
            catch (Exception e) {
                Debug.println("Parse Error: " + e.toString());
                return;
            } // end catch block
            rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
	   } else if (colObj.m_comboType == 'D') {
	   	  String idValue = pIF.getComboValue(
          			2,colObj.m_comboID,sValue,colObj.m_comboSubID);
	      if (idValue != null)
	      	    rec.setValue(colObj.m_tblColID, idValue);
	   } else if (colObj.m_comboType == 'S') {
	   	  // Only the part before " -" is stored, so "A - first" stores "A".
	   	  int pos = sValue.indexOf(" -");
          if (pos != -1)
              rec.setValue(colObj.m_tblColID, sValue.substring(0,pos));
          else
              rec.setValue(colObj.m_tblColID, sValue);
	   } else if (colObj.m_colType == 'D') {
	   	  if (sValue != null) {
	   	     // An unparsable date leaves the field unchanged.
	   	     String dbDate = pIF.parseInToDBDate(sValue, 'D');
				 if (dbDate != null)
		    	  	rec.setValue(colObj.m_tblColID, dbDate);
	   	     dbDate = null;	
          } // end if
	   } else if (colObj.m_colType == 'T') {
	   	  if (sValue != null) {
		      String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
					rec.setValue(colObj.m_tblColID, dbDate);
		      dbDate = null;
				} // end if
			} else
               rec.setValue(colObj.m_tblColID, sValue);
			rec = null;
			colObj = null;
	} // end setValueAt() method

  /** -----------------------------------------------------
   *  Method: getSearchResults()
   *  Purpose:	This method puts search results into the table model.
   *  ------------------------------------------------------
   */
  public void getSearchResults() {
  	Component par = parent;
	while (par.getParent() != null)
		par = (Component) par.getParent();
	Frame frame = (Frame) par;
	int ret = pIF.getSearchResults(frame, saveValues.RealColNames,
            "MainTrade", 6, "3",
		      columnNames, pIF.getRecKey1(), 2, srchRows);
    frame = null;
    // Results are added only if existing plus new rows stay within 250. A dialog answer of 0 (YES)
    // clears the table first.
    if (ret == 1 && srchRows.size() > 0) {
		if (rows.size() > 0) {
		   Object[] dlgBtns = {"YES","NO"};
   		   ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
			   JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
	       if (ret == 0) {
		       rows.clear();
		       fireTableDataChanged();
	       }
			 dlgBtns = null;
		} // end if
		if ((rows.size()+srchRows.size()) > 250)
			this.dlgM.showDialog("Maximum table rows exceeded!\n" +
					 "(MAX = 250 rows)\n " +
					 " \n" +
					 "[TIP]: Clear all existing rows, OR\n" +
					 "select a smaller number of rows\n" +
					 "from the Search Window!",
					JOptionPane.ERROR_MESSAGE);
		else if (srchRows.size() > 250)
			this.dlgM.showDialog("Maximum table rows exceeded!\n" +
					 "(MAX = 250 rows)\n " +
					 " \n" +
					 "[TIP]: Clear all existing rows, OR\n" +
					 "select a smaller number of rows\n" +
					 "from the Search Window!",
					JOptionPane.ERROR_MESSAGE);
		else 	 {
			int i = 0;
			int size = srchRows.size();
			TradeCaptureRec tc = null;
			for (i = 0; i < size; i++)  {
				tc = null;
				tc = new TradeCaptureRec();
				tc.parseRow((String) srchRows.get(i));
				rows.add(tc);
			} // end for loop
			 fireTableDataChanged();
		 } // end else
    } // end if
    // srchRows is emptied on every path so the next search starts empty.
    srchRows.clear();
    frame = null;
  } // end getSearchResults()

  /* --------------------------------------------------------
   * Method:	setColumnNames()
   * Description: sets the columns in the TableModel
   * -------------------------------------------------------- */
  public void setColumnNames() throws Exception {
	   int cnt = 0;
    // The column count and combo registrations follow the new column list, and
    // fireTableStructureChanged makes the table rebuild its columns.
    columnNames.clear();
	TrdEditModelCols.getModelColumns(3, columnNames);
    m_columnCount = columnNames.size();
    createComboCols();
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
  } // end setColumnNames() method

} // end TrdEditEQOPTModel() Class
