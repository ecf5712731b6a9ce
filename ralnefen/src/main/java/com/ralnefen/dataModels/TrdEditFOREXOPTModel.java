/*
 * Backs a Swing table of trade capture records for one instrument type. It turns each record's
 * stored ID strings into display text, and parses edited cell text back into stored values. Rows
 * live in the rows Vector, and cells can be edited only in the selected row while editState is on.
 * saveRowValues must copy that row into saveValues before editing starts, because saveEdit
 * compares against that copy and cancelChanges restores from it. Saving, allocating, deleting and
 * printing each build a JMSMessage, take the table-service receive block from the parent panel,
 * send through PersistIF and act on the parent's error code. mesg and detailMsg are shared by
 * every request, so two requests must not overlap.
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

/**
 ** Class provides functionality to process MainTrade transaction
 ** records using a grid-based model used by the Main Trade display
 ** screen.
 **/
public class TrdEditFOREXOPTModel extends AbstractTableModel {
  private static final Log log = LogFactory.getLog(PersistMgr.class);
  /**
   * Gates isCellEditable; turned on by addNewRow, off by cancelChanges and by a successful
   * runProcThread.
   */
  public boolean editState = false;
  /**
   * One TradeCaptureRec per table row; every row index in this model is an index into this Vector.
   */
  protected Vector rows = new Vector(0);
  /**
   * Holds ColumnData objects rather than plain names; a table column index is an index into this
   * list.
   */
  protected ArrayList columnNames = null;
  /**
   * Raw row strings filled by pIF.getSearchResults, parsed into records and then emptied after
   * each search.
   */
  protected ArrayList srchRows = null;
  protected ArrayList comboCols = null;
  /**
   * Request message reused by every server call; each sender clears it before filling it.
   */
  protected JMSMessage mesg = null;
  /**
   * Collects error details next to each reply; its error code goes into processMsgErrCode together
   * with the reply.
   */
  protected JMSMessage detailMsg = null;
  /**
   * Pages returned by an allocation or print request; runPrintAlloc prints them and then drops the
   * reference.
   */
  protected PageContainer pgC = null;
  protected PrintAllocFormatter prtFmt = null;
  protected TablePanel parent = null;
  protected PersistIF pIF = null;
  protected ModelIF mIF = null;
  protected DialogMgr dlgM = null;
  private int m_columnCount = 0;
  /**
   * Selected row and column; -1 means no selection.
   */
  private int selRow = -1;
  private int selCol = -1;
  /**
   * Row that runProcThread removes after successful processing; set by saveEdit and deleteTrade
   * and reset to -1 when processing ends.
   */
  protected int thrSelRow = -1;
  /**
   * 0 while processing, then 1 on success or -1 on failure or exception; stays 0 if runProcThread
   * returns early after the realized-trade check.
   */
  protected int thrRetCode = -1;
  /**
   * Default allocation scheme ID from getDefAllocID, stamped on new rows; null when that request
   * failed.
   */
  protected String allocDefID = null;
  protected boolean isManualAlloc = false;
  private static final int SINGLE_SELECTION = 1;
  private static final int MULTIPLE_SELECTION = 2;
  /**
   * Lists handed to ManAllocWin and later sent as payload and column load; emptied after each save
   * or processing pass.
   */
  protected ArrayList aL_idVals = null;
  protected ArrayList aL_txtVals = null;
  protected TrdEditBtnPanel teBtnPanel = null;
  /**
   * Flags set by saveEdit or deleteTrade that tell runProcThread and TrdEditProcDlg which steps to
   * run; the realized-trade check can change unMatchReq again.
   */
  protected boolean unMatchReq = false;
  protected boolean isPrevAlloc = false;
  protected boolean delReq = false;
  protected boolean reAllocReq = false;
  protected boolean updReq = false;
  /**
   * Action code from the realized-trade check reply, passed on to TrdEditProcDlg.
   */
  protected short actionCode = 0;
  /**
   * Scratch buffer used in setValueAt to strip grouping commas; emptied after each use.
   */
  private StringBuffer sbNumFmt = null;
  /**
   * Grouped, with at least two and at most ten decimals, e.g. 1234.5 shows as 1,234.50.
   */
  private static final DecimalFormat posDF = new DecimalFormat("###,###,###,###,##0.00########");
  /**
   * Grouped whole number, e.g. 5000 shows as 5,000.
   */
  private static final DecimalFormat posLF = new DecimalFormat("###,###,###,###,##0");
  private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
  /**
   * Filled from the row being saved or deleted and passed to TrdEditProcDlg; cleared after
   * processing.
   */
  private TradeCaptureRec updRec = null;
  /**
   * Copy of the selected row taken before editing; saveEdit compares against it and resetRowValues
   * restores from it.
   */
  private TradeCaptureRec saveValues = null;
  /**
   * Order matters here: mesg and detailMsg must exist before getDefAllocID sends its request.
   * columnNames and comboCols must exist before setColumnNames fills and registers them. Both
   * calls also use parent and pIF, so those are assigned first.
   */
  public TrdEditFOREXOPTModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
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
   * Releases the model's references at the end of its life; afterwards most fields are null, so
   * most other methods would hit a null field. rows is emptied but kept, so getRowCount still
   * answers 0.
   */
  public void freeMemResources() {
    Debug.println("TrdEditFOREXOPTModel:freeMemResources(): Called!");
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
    if (saveValues != null) {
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
  /**
   * Asks the table service for the default allocation scheme ID. Success leaves the reply's object
   * load in allocDefID. Any failure, including not getting the receive block, leaves null, and
   * addNewRow then skips stamping ALLOCSCHEMEID.
   */
  public void getDefAllocID() {
    // Create the JMSMessage object we will send to the TableService
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    
    // Don't care about sub-action in this case
    mesg.setObjLoad("9");
    
    // Synchronize with the TableService to ensure all parts get the 
    // message object sent out without one part killing the other
    int retState = parent.setTblSrvRecvBlock();
    // A return of 1 means the block was taken; any other value skips the request.
    if (retState == 1) {
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      // Only 1 from processMsgErrCode counts as success here; every other code clears allocDefID.
      if (errCode == 1) {
        allocDefID = (String)retMsg.getObjLoad();
      } else {
        // Invalid AllocDefID Returned!
        allocDefID = null;
      }
      if (retMsg != null) {
        retMsg.clearMsg();
        retMsg = null;
      }
    } else {
      Debug.println("TrdEditFOREXOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    }
  }
  /**
   * Appends a record with a new trade number, today's trade and effective dates, an entry
   * timestamp, this model's instrument type and the default scheme, then selects it for editing.
   * Returns 1, or -1 when no trade number is available or a step throws.
   */
  public int addNewRow() {
    try {
      String newTradeNum = pIF.getNewTradeNum();
      if (newTradeNum == null)
        return -1;
      TradeCaptureRec newRec = new TradeCaptureRec();
      newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
      newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
      newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
      newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.FOREXOPT_TYPEID_STR);
      newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());
      if (allocDefID != null)
        newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);
      String recKey1 = Long.toString(pIF.getRecKey1());
      newRec.setValue(MainTradeDefs.RECKEY1, recKey1);
      rows.add(newRec);
      int rowIndx = rows.indexOf(newRec);
      // Turning edit state on and selecting the new row is what lets isCellEditable open its
      // cells.
      setEditState(true);
      setSelRowCol(rowIndx, 0);
      fireTableRowsInserted(rowIndx, rowIndx);
      return 1;
    } catch (Exception e) {
      log.error("TrdEditFOREXOPTModel:addNewRow(): " + e.toString());
      return -1;
    }
  }
  /**
   * Validates and allocates a new row. Returns 1 on success, 2 when a required column is missing
   * or the user backs out, -8 when the server rejects the allocation, and -1 for other failures;
   * any other code from processMsgErrCode is returned unchanged. The required-column check and the
   * removal after success both use getSelRow, while the record comes from the selRow argument, so
   * callers pass the selected row.
   */
  public int saveTblRec(int selRow) {
    Object[] dlgBtns = null;
    if (!IsColsPopulated())
      return 2;
    int errCode = 1;
    try {
      Object recObj = rows.get(selRow);
      if (recObj == null)
        return -1;
      // The value at index 9 is the one checked below as a processing date and for age.
      String newDate = ((TradeCaptureRec)recObj).getValue(9);
      // Check that the new date is a valid processing date
      boolean isValidNewDate = pIF.isValidProcDate(newDate);
      if (!isValidNewDate) {
        this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!", JOptionPane.ERROR_MESSAGE);
        return -1;
      }
      // Check if the new date is more than 30 days old
      boolean isNewLT30 = pIF.isDateLessThan30(newDate);
      // A return of 0 from the continue/cancel dialog ends the save with 2 and sends nothing.
      if (isNewLT30) {
        dlgBtns = DialogMgr.ContCancelBtns;
        int ret = this.dlgM.showDialog("The Trade Being Processed Has A\n" +
                                        "Trade Date That Is More Than \n" +
                                        "30 Days Old.\n\n" +
                                        "Continue Processing?", JOptionPane.QUESTION_MESSAGE,
                                        dlgBtns, dlgBtns[0]);
        if (ret == 0) {
          dlgBtns = null;
          return 2;
        }
      }
      // Ask one more time if we want to continue
      dlgBtns = DialogMgr.ContCancelBtns;
      // This second confirmation is always shown and follows the same rule: 0 ends the save with
      // 2.
      int ret = this.dlgM.showDialog("Are You Sure You Want To Continue?", JOptionPane.QUESTION_MESSAGE,
                                      dlgBtns, dlgBtns[0]);
      if (ret == 0) {
        dlgBtns = null;
        return 2;
      }
      dlgBtns = null;
      mesg.clearMsg();
      mesg.setAction(BusDefs.ALLOCATE_ACTION);
      mesg.setSubAction(BusDefs.PROCESS_SUBACTION);
      // Mode 1 of getComboValue maps a stored ID to display text, as in getValueAt, and mode 2
      // maps text back to an ID, as in setValueAt. Only the text "Manual Alloc" opens the manual
      // window.
      String sValue = ((TradeCaptureRec)recObj).getValue(33);
      String allocTxt = pIF.getComboValue(1, 2, sValue, 0);
      String filledQty = ((TradeCaptureRec)recObj).getValue(15);
      int dlgOption = 0;
      if (allocTxt.compareTo("Manual Alloc") == 0) {
        mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
        // Walks up to the top-level container, which is cast to Frame so it can own the manual
        // allocation window.
        Component par = parent;
        while (par.getParent() != null)
          par = par.getParent();
        Frame frame = (Frame)par;
        ManAllocWin mw = null;
        try {
          mw = new ManAllocWin(frame, pIF, this.dlgM, aL_idVals, aL_txtVals, filledQty);
          mw.show();
          // Option 2 means the user canceled and ends the save with 2; the window is given
          // aL_idVals and aL_txtVals, which are sent with the request below.
          dlgOption = mw.getOption();
          if (dlgOption == 2) {  // User Canceled
            if (mw != null) mw.dispose();
            mw = null;
            return 2;
          }
        } catch (Exception e) {
          this.dlgM.showDialog("Manual Allocation Window\n could not be intialized!", JOptionPane.ERROR_MESSAGE);
          if (mw != null) mw.dispose();
          mw = null;
          return -1;
        }
        String allocName = mw.getFutEqSelection();
        try {
          // A blank or single-space selection keeps the current scheme; otherwise the chosen name
          // is mapped to its ID and written into index 33 of the row.
          if (!allocName.equals("") && !allocName.equals(" ")) {
            sValue = pIF.getComboValue(2, 2, allocName, 0);
            ((TradeCaptureRec)recObj).setValue(33, sValue);
          }
        } catch (Exception e) {
          try {
            if (mw != null) mw.dispose();
            mw = null;
            return -1;
          } catch (Exception e1) {
            mw = null;
            return -1;
          }
        }
        allocName = null;
        if (mw != null) mw.dispose();
        mw = null;
      }
      allocTxt = null;
      filledQty = null;
      sValue = null;
      JMSMessage retMsg = null;
      // dlgOption stays 0 on the non-manual path; on the manual path, any option other than 0 or 2
      // falls through to the cancel branch below.
      if (dlgOption == 0) {
        mesg.setObjLoad(recObj);
        mesg.setPayload(aL_idVals);
        mesg.setColumnLoad(aL_txtVals);
        // Synchronize with the TableService to ensure all parts get the 
        // message object sent out without one part killing the other
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1) {
          retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
          errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
          if (errCode == 1) {
            // Allocation Succeeded!
            // Remove the row from the array list and fire 
            // a table data change
            delRowFromArray(getSelRow(), true);
            pgC = (PageContainer)retMsg.getObjLoad();
            if (pgC != null) {
              // Button index 0 of PrintAllocBtns starts printing on a background thread.
              ret = this.dlgM.showDialog("Allocation Successful!\nPrint Allocation?", JOptionPane.QUESTION_MESSAGE,
                                           DialogMgr.PrintAllocBtns, DialogMgr.PrintAllocBtns[0]);
              if (ret == 0 && pgC != null) {
                runPrintAlloc();
              }
            }
          } else if (errCode == -1) {
            // Allocation Failed!
            String errMsg = (String)retMsg.getObjLoad();
            if (errMsg == null || errMsg.length() == 0) 
              errMsg = retMsg.getErrorMsg();
            if (errMsg == null || errMsg.length() == 0) 
              errMsg = "Allocation Failed!";
            this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
            errMsg = null;
            // -8 lets the caller tell a server rejection apart from the generic -1.
            errCode = -8;
          } else if (errCode == 5505) {
            // Had some kind of problem waiting for a server response
            this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
            // 5505 is shown as a no-response dialog and reported to the caller as -1.
            errCode = -1;
          }
        } else {
          // SemFlag Not Acquired!
          // An error has occurred, the parent has sent a Dialog; abort the 
          // transaction
          Debug.println("TrdEditFOREXOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
          errCode = -1;
        }
      } else {  // User CANCELED!
        // Send a dialog saying the Allocation process canceled
        this.dlgM.showDialog("Allocation Canceled.\nTrade Not Processed!", JOptionPane.INFORMATION_MESSAGE);
        errCode = -1;
      }
      // Resets the shared detail error code and empties the lists and the request so the next call
      // starts clean; the early returns above skip this cleanup.
      if (detailMsg != null) detailMsg.setErrorCode((short)0);
      if (retMsg != null) {
        retMsg.clearMsg();
        retMsg = null;
      }
      dlgBtns = null;
      sValue = null;
      allocTxt = null;
      filledQty = null;
      recObj = null;
      aL_idVals.clear();
      aL_txtVals.clear();
      mesg.clearMsg();
      return errCode;
    } catch (Exception e) {
      // Any exception inside the try ends with a generic failure dialog and -1.
      this.dlgM.showDialog("Allocation Failed!", JOptionPane.ERROR_MESSAGE);
      errCode = -1;
      return errCode;
    }
  }
  /**
   * Compares the edited row with the saveValues copy and sets the flags that tell runProcThread to
   * re-allocate, re-match or just update. saveRowValues must have taken the copy before editing
   * began; otherwise the comparison uses stale values. Returns 2 if the user backs out, and -1 on
   * a validation failure or a manual-window error. Otherwise it returns 1 once runProcThread has
   * run, whatever the outcome; the outcome is left in thrRetCode.
   */
  public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) {
    Object[] dlgBtns = null;
    unMatchReq = false;
    reAllocReq = false;
    delReq = false;
    updReq = false;
    isPrevAlloc = false;
    isManualAlloc = false;
    // Kept in fields because runProcThread reads them after its processing dialog closes.
    thrSelRow = selRow;
    teBtnPanel = btnPanel;
    TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
    if (newRec == null)
      return -1;
    String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
    String newDate = newRec.getValue(MainTradeDefs.TRADEDATE);
    // Check that the new date is a valid processing date
    boolean isValidNewDate = pIF.isValidProcDate(newDate);
    if (!isValidNewDate) {
      this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!", JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    // Need to check if the previous or new date is more than 30 days old
    boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);
    // Both the stored and the edited trade dates are tested, so the prompt appears if either one
    // is more than 30 days old.
    boolean isNewLT30 = pIF.isDateLessThan30(newDate);
    if (isPrevLT30 || isNewLT30) {
      dlgBtns = DialogMgr.ContCancelBtns;
      int ret = this.dlgM.showDialog("The Trade Being Processed Has A\n" +
                                      "Trade Date That Is More Than \n" +
                                      "30 Days Old.\n\n" +
                                      "Continue Processing?", JOptionPane.QUESTION_MESSAGE,
                                      dlgBtns, dlgBtns[0]);
      if (ret == 0) {
        return 2;
      }
    }
    // Last chance to cancel out of this 
    dlgBtns = null;
    dlgBtns = DialogMgr.ContCancelBtns;
    int ret = this.dlgM.showDialog("Are You Sure You Want To Continue?", JOptionPane.QUESTION_MESSAGE,
                                    dlgBtns, dlgBtns[0]);
    if (ret == 0) {
      dlgBtns = null;
      return 2;
    }
    dlgBtns = null;
    ManAllocWin mw = null;
    // First check if the Filled Qty has Changed
    if (!newRec.getValue(MainTradeDefs.FILLEDQTY).equals(saveValues.getValue(MainTradeDefs.FILLEDQTY))) {
      // Check that an allocation scheme is selected
      if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1")) {
        this.dlgM.showDialog("No Allocation Scheme Selected!", JOptionPane.ERROR_MESSAGE);
        return -1;
      }
      unMatchReq = true;
      reAllocReq = true;
    }
    // Then check if the BuySell value has Changed
    if (!newRec.getValue(MainTradeDefs.BUYSELL).equals(saveValues.getValue(MainTradeDefs.BUYSELL))) {
      // Check that an allocation scheme is selected
      if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1")) {
        this.dlgM.showDialog("No Allocation Scheme Selected!", JOptionPane.ERROR_MESSAGE);
        return -1;
      }
      unMatchReq = true;
      reAllocReq = true;
    }
    // Now check if the AllocID has Changed
    if (!newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID))) {
      unMatchReq = true;
      reAllocReq = true;
      isManualAlloc = false;
      String sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
      String allocTxt = pIF.getComboValue(1, 2, sValue, 0);
      String filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);
      int dlgOption = 0;
      if (allocTxt.compareTo("Manual Alloc") == 0) {
        mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
        Component par = parent;
        while (par.getParent() != null)
          par = par.getParent();
        Frame frame = (Frame)par;
        try {
          mw = new ManAllocWin(frame, pIF, this.dlgM, aL_idVals, aL_txtVals, filledQty);
          mw.show();
          dlgOption = mw.getOption();
          if (dlgOption == 2) {  // User Canceled
            if (mw != null) mw.dispose();
            mw = null;
            return 2;
          }
        } catch (Exception e) {
          this.dlgM.showDialog("Manual Allocation Window\n could not be intialized!", JOptionPane.ERROR_MESSAGE);
          if (mw != null) {
            try {
              mw.dispose();
            } catch (Exception e1) {}
            mw = null;
          }
          return -1;
        }
        String allocName = mw.getFutEqSelection();
        try {
          if (!allocName.equals("") && !allocName.equals(" ")) {
            sValue = null;
            sValue = pIF.getComboValue(2, 2, allocName, 0);
            newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, sValue);
          }
        } catch (Exception e) {
          try {
            if (mw != null) mw.dispose();
          } catch (Exception e1) {}
          mw = null;
          return -1;
        }
        allocName = null;
        sValue = null;
        isManualAlloc = true;
        if (mw != null) mw.dispose();
        mw = null;
      }
      allocTxt = null;
      filledQty = null;
    }
    // Check to see if the trade date has been changed
    if (!newRec.getValue(MainTradeDefs.TRADEDATE).equals(saveValues.getValue(MainTradeDefs.TRADEDATE))) {
      // A trade date change copies the new date into EFFECTDATE and needs a re-match but not a
      // re-allocation.
      newRec.setValue(MainTradeDefs.EFFECTDATE, newRec.getValue(MainTradeDefs.TRADEDATE));
      unMatchReq = true;
    }
    // Key columns are examined only when no earlier check set a flag; the else-if chain stops at
    // the first difference, since one is enough to set unMatchReq.
    if (!reAllocReq && !unMatchReq) {
      // Need to check if any of the key columns have changed
      if (!newRec.getValue(MainTradeDefs.INSTRUMENTID).equals(saveValues.getValue(MainTradeDefs.INSTRUMENTID))) {
        unMatchReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.EXCHCODEID).equals(saveValues.getValue(MainTradeDefs.EXCHCODEID))) {
        unMatchReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.CONTRACTMONTH).equals(saveValues.getValue(MainTradeDefs.CONTRACTMONTH))) {
        unMatchReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.CONTRACTYEAR).equals(saveValues.getValue(MainTradeDefs.CONTRACTYEAR))) {
        unMatchReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.STRIKEPRICE).equals(saveValues.getValue(MainTradeDefs.STRIKEPRICE))) {
        unMatchReq = true;
      } else 
      if (!newRec.getValue(MainTradeDefs.PUTCALL).equals(saveValues.getValue(MainTradeDefs.PUTCALL))) {
        unMatchReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.SETTLEDATE).equals(saveValues.getValue(MainTradeDefs.SETTLEDATE))) {
        unMatchReq = true;
      } else 
      if (!newRec.getValue(MainTradeDefs.DISPLAYPRICE).equals(saveValues.getValue(MainTradeDefs.DISPLAYPRICE))) {
        unMatchReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.TRADERIDENTID).equals(saveValues.getValue(MainTradeDefs.TRADERIDENTID))) {
        unMatchReq = true;
      } else 
      if (!newRec.getValue(MainTradeDefs.STRATEGYNAMEID).equals(saveValues.getValue(MainTradeDefs.STRATEGYNAMEID))) {
        unMatchReq = true;
      }
    }
    // These columns need only an update; the chain runs only when neither a re-match nor a
    // re-allocation was triggered, so a ticket number change alone sets just updReq.
    if (!reAllocReq && !unMatchReq) {
      // Record needs to be updated but doesn't 
      // need to be re-MATCHED or re-ALLOCATED
      if (!newRec.getValue(MainTradeDefs.FIRMCODEID).equals(saveValues.getValue(MainTradeDefs.FIRMCODEID))) {
        updReq = true;
      } else 
      if (!newRec.getValue(MainTradeDefs.TICKETNUM).equals(saveValues.getValue(MainTradeDefs.TICKETNUM))) {
        updReq = true;
      } else 
      if (!newRec.getValue(MainTradeDefs.ISSPREAD).equals(saveValues.getValue(MainTradeDefs.ISSPREAD))) {
        updReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).equals(saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID))) {
        updReq = true;
      } else
      if (!newRec.getValue(MainTradeDefs.SPCCOMCODEID).equals(saveValues.getValue(MainTradeDefs.SPCCOMCODEID))) {
        updReq = true;
      }
    }
    // A re-match without a re-allocation still writes the record, so updReq is added; when
    // reAllocReq is set, updReq stays false.
    if (unMatchReq && !reAllocReq)
      // Need to do a RE-MATCH without a RE-ALLOCATE
      updReq = true;
    // The row's values go into updRec for the processing dialog; if no flag was set, runProcThread
    // still runs with all flags false.
    updRec.clearFlds();
    updRec.copyValues(newRec);
    // Process the changed record based on the flags set above
    runProcThread();
    dlgBtns = null;
    return 1;
  }
  /**
   * Marks a delete and runs processing for the row at selRow. Returns -1 for an empty table or a
   * null record, otherwise 1 whatever the processing result, which is left in thrRetCode.
   */
  public int deleteTrade(TrdEditBtnPanel teBtnPanel, int selRow) {
    thrSelRow = selRow;
    this.teBtnPanel = teBtnPanel;
    if (rows.isEmpty())
      return -1;
    TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
    if (newRec == null)
      return -1;
    unMatchReq = false;
    reAllocReq = false;
    delReq = true;
    updReq = false;
    isPrevAlloc = false;
    updRec.clearFlds();
    updRec.copyValues(newRec);
    runProcThread();
    return 1;
  }
  /**
   * Collects the trade numbers of the given rows, asks the server for their allocation records and
   * prints the returned pages. Failures go to dialogs or the log and nothing is returned. After
   * the try, the local list, detailMsg and the reply are cleared on every path.
   */
  public void printAlloc(TrdEditBtnPanel teBtnPanel, int[] selRows) {
    int len = selRows.length;
    ArrayList aL_tradeNums = null;
    JMSMessage retMsg = null;
    try {
      aL_tradeNums = new ArrayList(len);
      for (int i=0; i <len; ++i) {
        // selRows entries are indexes into rows; an out-of-range index throws and is only logged.
        TradeCaptureRec tRec = (TradeCaptureRec)rows.get(selRows[i]);
        aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));
      }
      int errCode = 1;
      // The list is empty only when selRows is empty, which shows "Missing Trade Number(s)!".
      if (!aL_tradeNums.isEmpty()) {
        mesg.clearMsg();
        detailMsg.clearMsg();
        mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
        mesg.setSubAction(0);
        // The object load is an Object[] of trade number strings.
        mesg.setObjLoad(aL_tradeNums.toArray());
        // Synchronize with the TableService to ensure all parts get the 
        // message object sent out without one part killing the other
        int retState = parent.setTblSrvRecvBlock();
        if (retState == 1) {
          retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
          errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
          if (errCode == 1) {
            // The panel is stored just before printing so runPrintAlloc can reset its buttons once
            // printing ends.
            this.teBtnPanel = teBtnPanel;
            pgC = (PageContainer)retMsg.getObjLoad();
            if (pgC != null) {
              runPrintAlloc();
            }
          } else if (errCode == -1) {
            // Allocation Req FAILED!
            String errMsg = (String)retMsg.getObjLoad();
            if (errMsg == null || errMsg.length() == 0) 
              errMsg = retMsg.getErrorMsg();
            if (errMsg == null || errMsg.length() == 0) 
              errMsg = "Failed To Retrieve Allocation Records";
            dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
            errMsg = null;
          } else if (errCode == 5505) {
            // Had some kind of problem waiting for a server response
            this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
            errCode = -1;
          }
        } else {
          // SemFlag Not Acquired!
          // An error has occurred, the parent has sent a Dialog; abort the 
          // transaction
          Debug.println("TrdEditFOREXOPTModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
          errCode = -1;
        }
      } else {
        this.dlgM.showDialog("Missing Trade Number(s)!", JOptionPane.INFORMATION_MESSAGE);
        errCode = -1;
      }
    } catch (Exception e) {
      log.error("TrdEditFOREXOPTModel:printAlloc(): " + e.toString());
    }
    if (aL_tradeNums != null) {
      aL_tradeNums.clear();
      aL_tradeNums = null;
    }
    if (detailMsg != null) detailMsg.clearMsg();
    if (retMsg != null) {
      retMsg.clearMsg();
      retMsg = null;
    }
  }
  /**
   * Prints pgC on the event thread through a background thread that calls invokeAndWait, and
   * waits on that background thread for printing to finish.
   * Afterwards pgC is dropped, and the button panel, if set, is reset to "DFLTRE" and released.
   */
  protected void runPrintAlloc() {
    Thread printAllocThr = new Thread () {
      public void run () {
        try {
          // A one-element array lets the event-thread task pass the poll interval back to this
          // thread, because locals captured by inner classes must be final.
          final long[] pollTime = {0};
          // Page processing runs on the event thread, and this background thread blocks until it
          // returns.
          SwingUtilities.invokeAndWait(
            new Runnable() {
              public void run() {
                try {
                  if (prtFmt != null) prtFmt.clearRptData();
                  int noOfPgs = pgC.getNumPages();
                  prtFmt.processPages(pgC);
                  // Poll less often for larger print jobs
                  long secsToWait = 1;
                  long sleepTime = 0;
                  // Example: 25 pages gives 3 seconds, 60 pages gives 4, and 5 pages stays at 1;
                  // the value is kept in milliseconds.
                  if (noOfPgs >= 50)
                    secsToWait = 4;
                  else
                  if (noOfPgs >= 20)
                    secsToWait = 3;
                  else
                  if (noOfPgs >= 10) 
                    secsToWait = 2;
                  sleepTime = (secsToWait * 1000);
                  pollTime[0] = sleepTime;
                } catch (Exception e) {
                  log.error("TrdEditFOREXOPTModel:runPrintAlloc(): " + e.toString());
                }
              }
            });
          // An interval of 0 means processing threw before it was set, so nothing waits.
          // Otherwise, once printing has started, this thread sleeps in steps until prtFmt reports
          // it done.
          if (pollTime[0] > 0 && prtFmt.isPrintStarted()) {
            while (!prtFmt.isPrintDone()) {
              try {
                Thread.sleep(pollTime[0]);
              } catch (Exception e) {}
            }
          }
          // Cleanup runs on the event thread after printing ends, so pgC and teBtnPanel change on
          // the same thread as the rest of the UI.
          SwingUtilities.invokeAndWait(
            new Runnable() {
              public void run() {
                if (pgC != null) pgC = null;
                Debug.println("TrdEditFOREXOPTModel:runPrintAlloc(): Thread Exiting..");
                // If the teBtnPanel has Button references, send a notice to reset their state
                // to the default resting state
                if (teBtnPanel != null) {
                  try {
                    teBtnPanel.procButtonCmd("DFLTRE");
                  } catch (Exception e) {
                    log.error("TrdEditFOREXOPTModel:runPrintAlloc():  ERROR Resetting Panel Buttons: " + e.toString());
                  }
                  teBtnPanel = null;
                }
              }
            });
        } catch (Exception e1) {}
      }
    };
    printAllocThr.start(); 
  }
  /**
   * Runs on the calling thread, not a new one. When a delete, re-allocation or re-match is
   * flagged, it first asks the server whether the trade number is in the realized trade table. It
   * then shows the modal TrdEditProcDlg, which does the work. On success, the row at thrSelRow is
   * removed and the panel is sent "DFLTRE" if rows remain, else "DFLTNR".
   */
  private void runProcThread() {
    thrRetCode = 0;
    actionCode = 0;
    int errCode = 1;
    mesg.clearMsg();
    JMSMessage retMsg = null;
    // Check if the TradeNum is in the RealizedTrade table
    Debug.println("TrdEditFOREXOPTModel:runProcThr():  Flags: " + 
                  "reAllocReq = " + reAllocReq + ", " + 
                  "delReq = " + delReq + ", " + 
                  "unMatchReq = " + unMatchReq);
    if (reAllocReq || delReq || unMatchReq) {
      Debug.println("TrdEditFOREXOPTModel:runProcThr(): Checking For TradeNum in Realized Trade Table...");
      mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
      mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
      mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));
      // Synchronize with the TableService to ensure all parts get the 
      // message object sent out without one part killing the other
      int retState = parent.setTblSrvRecvBlock();
      // If the block is not taken, or the reply is null or an error, the method returns early
      // without the dialog; thrRetCode stays 0 and the lists and panel are left as they were.
      if (retState != 1) {
        // SemFlag Not Acquired!
        // An error has occurred, the parent has sent a Dialog; abort the 
        // transaction
        Debug.println("TrdEditFOREXOPTModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
        return;
      }
      retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      // actionCode is read before the null check, so it stays 0 when there is no reply.
      if (retMsg != null)
        actionCode = retMsg.getActionCode();
      Debug.println("TrdEditFOREXOPTModel:runProcThr(): Action Code Received From Server: ( " + actionCode + " )");
      errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
      if (retMsg == null) {
        dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (errCode == -1) {
        // No match found or had some kind of problems in the server
        // component!
        String errMsg = (String)retMsg.getObjLoad();
        if (errMsg == null || errMsg.length() == 0) 
          errMsg = retMsg.getErrorMsg();
        if (errMsg == null || errMsg.length() == 0) 
          errMsg = "TradeNum Check RealizedTrade Table Failed!";
        dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
        errMsg = null;
        return;
      }
      // No Problems found so set the unMatchReq flag
      // based on the actionCode
      if (actionCode == 0) {
        unMatchReq = false;
        actionCode = 0;
      } else 
        unMatchReq = true;
    }
    Debug.println("TrdEditFOREXOPTModel:runProcThr(): After TradeNum Check: Flags: " + 
                  "reAllocReq = " + reAllocReq + ", " + 
                  "delReq = " + delReq + ", " + 
                  "unMatchReq = " + unMatchReq);
    int retCode = 1;
    TrdEditProcDlg pd = null;
    try {
      Component par = parent;
      while (par.getParent() != null)
        par = par.getParent();
      // The top-level frame owns the processing dialog, as in saveTblRec.
      Frame frame = (Frame)par;
      // Modal dialog that handles unallocating, deleting,
      // re-matching and allocating the table row 
      pd = new TrdEditProcDlg(frame, pIF, dlgM, updRec, isPrevAlloc, isManualAlloc, 
                              aL_idVals, aL_txtVals, delReq, actionCode, reAllocReq, 
                              unMatchReq, updReq);
      pd.show();
      // getProcStatus returning 1 means success; anything else sets thrRetCode to -1.
      retCode = pd.getProcStatus();
      pd.freeMemResources();
      pd.dispose();
      pd = null;   // Cleared for garbage collector
      aL_idVals.clear();
      aL_txtVals.clear();
      updRec.clearFlds();
      if (retCode == 1) {  // Processing was successful!
        editState = false;
        // Both callers here reset isPrevAlloc to false, so a successful pass always removes the
        // row.
        if (!isPrevAlloc) {
          // Remove the row from the Vector and fire 
          // a table data change
          delRowFromArray(thrSelRow, true);
          fireTableDataChanged();
          // The button panel's resting command depends on whether any rows remain after the
          // removal.
          if (getRowCount() > 0)
            teBtnPanel.procButtonCmd("DFLTRE");
          else
            teBtnPanel.procButtonCmd("DFLTNR");
        }
        thrRetCode = 1;
      } else
        thrRetCode = -1;
    } catch (Exception e) {
      thrRetCode = -1;
    }
    // pd is non-null here only when an exception skipped the normal disposal, so the dialog is
    // freed on that path too.
    if (pd != null) {
      try {
        pd.freeMemResources();
        pd.dispose();
      } catch (Exception e) {}
    }
    pd = null;   // Cleared for garbage collector
    // Both outcomes clear the lists, updRec, teBtnPanel and thrSelRow, so the next save or delete
    // starts clean.
    aL_idVals.clear();
    aL_txtVals.clear();
    updRec.clearFlds();
    teBtnPanel = null;
    thrSelRow = -1;
    System.gc();  // Suggest garbage collector run!
  }
  /**
   * Swallows any exception, so an index outside rows is ignored silently; passing false lets a
   * caller remove several rows and fire one change event.
   */
  private void delRowFromArray(int indx, boolean fireAnEvent) {
    try {
      rows.remove(indx);
      if (fireAnEvent)
        fireTableDataChanged();
    } catch (Exception e) {}
  }
  /**
   * Discards edits to the given row: a row already stored gets its saved copy back, and a row
   * never sent to the server is removed. Always returns 1.
   */
  public int cancelChanges(int row) {
    TradeCaptureRec rec = (TradeCaptureRec)rows.get(row);
    setEditState(false);
    // Clear JTable's cell editor
    JTable table = parent.getTableForParent();
    // Canceling the active editor first stops a pending cell value from being written back over
    // the restored row.
    TableCellEditor ce = table.getCellEditor();
    if (ce != null)
      ce.cancelCellEditing();
    long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
    // A RECKEY2 of 0 marks a row not yet added to the table server.
    if (recKey != 0) {
      // Update the currently displayed values with the
      // previous values
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
    } else
    { 
      // This is a new row that needs to be removed
      // since it hasn't been added to the Table Server yet
      delRowFromArray(row, true);
      // Selection moves up one row, e.g. removing row 3 selects row 2, and removing row 0 leaves
      // no selection (-1).
      if (row > 0)
        selRow = (row - 1);
      else
        selRow = -1;
    }
    table = null;
    return 1;
  }
  /**
   * A null or empty selection clears every row; otherwise the listed rows are removed one by one
   * and a single change event follows. Always returns 1.
   */
  public int clearRows(int[] selRows) {
    mesg.clearMsg();
    if (selRows == null || selRows.length <= 0) {
      rows.removeAllElements();
      fireTableDataChanged();
    } else {
      int size = selRows.length;
      // Create an array of objects to remove
      ArrayList aL_tmp = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        aL_tmp.add(rows.get(selRows[i]));
      }
      // Keep adjusting the selRows array contents
      // until all the desired elements have been removed
      int j = 0;
      // Each removal shifts later rows up by one, so the j-th index is reduced by j. This hits the
      // intended rows only when selRows is ascending, e.g. {2, 5} removes index 2 and then index
      // 4, the row that was at 5.
      for (int i = 0; i < size; i++) {
        int indx = selRows[i];
        if (j > 0)
          // Need to recalculate the array element subscript by
          // subtracting the number of previously removed elements
          indx = (indx - j);
        delRowFromArray(indx, false);
        j++;
      }
      // Clear the array of objects
      if (aL_tmp != null) {
        aL_tmp.clear();
        aL_tmp.trimToSize();
        aL_tmp = null;
      }
      fireTableDataChanged();
    } 
    return 1;
  }
  /**
   * Checks the required columns of the selected row in column order, showing a dialog and
   * returning false at the first missing value. Only columns in columnNames are checked, and
   * whether columns 16 through 20 are required depends on the row's instrument type code.
   */
  private boolean IsColsPopulated() {
    boolean ret = true;
    int aRow = getSelRow();
    TradeCaptureRec rec = (TradeCaptureRec)rows.get(aRow);
    // A non-numeric instrument type code throws NumberFormatException out to the caller.
    int instrType = Integer.parseInt(rec.getValue(MainTradeDefs.INSTRTYPECODEID));
    int i = m_columnCount;
    int j = 0;
    // i only counts the remaining columns while j walks them from 0 upward, so each of the
    // m_columnCount columns is visited once.
    while (--i >= 0) {
      ColumnData colData = getColumnData(j);
      String aValue = rec.getValue(colData.m_tblColID);
      switch (colData.m_tblColID) {
        case 7:
          // For these columns, the value "1" is rejected the same as null.
          if (aValue == null || aValue.equals("1")) {
            String errmsg = "Error: InstrumentID is required!";
            dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
            return false;
          }
          break;
        case 8:
          if (aValue == null || aValue.equals("1")) {
            String errmsg = "Error: Exchange is required!";
            dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
            return false;
          }
          break;
        case 12:
          if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
            String errmsg = "Error: BuySell is required!";
            dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
            return false;
          }
          break;
        case 15:
          // A quantity written as "0" or "0.0" counts as missing.
          if (aValue == null || aValue.equals("") || 
              aValue.equals("0") || aValue.equals("0.0")) {
            String errmsg = "Error: FilledQty is required!";
            dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
            return false;
          }
          break;
        case 16:
          // Since this column is optional, only check it for the
          // Instrument Types that need it
          if (instrType == 2 ||
              instrType == 8 || 
              instrType == 6) {
            // A settle date of "00/00/0000" counts as unset.
            if (aValue == null || aValue.equals("00/00/0000")) {
              String errmsg = "Error: SettleDate is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        case 17:
          // Since this column is optional, only check it for the
          // Instrument Types that need it
          if (instrType == 4 || 
              instrType == 5) {
            if (aValue == null || aValue.equals("") || 
                aValue.equals(" ")) {
              String errmsg = "Error: Contract Month is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        case 18:
          // Since this column is optional, only check it for the
          // Instrument Types that need it
          if (instrType == 4 || 
              instrType == 5) {
            if (aValue == null || aValue.equals("") || 
                aValue.equals(" ")) {
              String errmsg = "Error: Contract Year is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        case 19:
          // Since this column is optional, only check it for the
          // Instrument Types that need it
          if (instrType == 3 || 
              instrType == 5 ||
              instrType == 9 ||
              instrType == 7) {
            if (aValue == null || aValue.equals("") || 
                aValue.equals("0") || aValue.equals("0.0")) {
              String errmsg = "Error: StrikePrice is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        case 20:
          // Since this column is optional, only check it for the
          // Instrument Types that need it
          if (instrType == 3 || 
              instrType == 5 ||
              instrType == 9 ||
              instrType == 7) {
            if (aValue == null || aValue.equals("") || 
                aValue.equals(" ")) {
              String errmsg = "Error: PutCall is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        case 33:
          if (aValue == null || aValue.equals("1")) {
            String errmsg = "Error: AllocScheme is required!";
            dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
            return false;
          }
          break;
      }
      j++;
    }
    String aValue = null;
    ColumnData colData = null;
    return ret;
  }
  public ArrayList getComboCols() { return comboCols; }
  /**
   * Builds one ComboUpdItem per dynamic ('D') column, keyed by column index. Columns with combo ID
   * 60 use their sub ID, converted by pIF, when it is set, and keep ID 60 with -1 when it is not;
   * every other dynamic column uses its own combo ID.
   */
  public void createComboCols() {
    comboCols.clear();
    int size = columnNames.size();
    for (int i=0; i < size; i++) {
      ColumnData colObj = (ColumnData)columnNames.get(i);
      // Filter and only create ComboUpdItem objects for 
      // columns that are of a dynamic type
      if (colObj.m_comboType == 'D') {
        if (colObj.m_comboID != 60) {  // This is an Combo Column!
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
          comboCols.add(cbU);
        } else if (colObj.m_comboID == 60 && 
                   colObj.m_comboSubID != -1) {
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
          comboCols.add(cbU);
        } else if (colObj.m_comboID == 60 && 
                   colObj.m_comboSubID == -1) {
          // Secondary TradeType column
          ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 
                                              -1);
          comboCols.add(cbU);
        }
      }
    }
  }
  /**
   * Undoes the registration done in setColumnNames for the current comboCols list.
   */
  public void unRegisterComboCols() { pIF.unRegisterComboCols(comboCols); }
  public String getColumnName(int column) {
    if (columnNames != null) {        // ColumnNames passed in
      return ((ColumnData)columnNames.get(column)).m_colTitle;
    }
    return "";
  }
  /**
   * Returns null when no columns are loaded; IsColsPopulated and the cell methods assume columns
   * exist.
   */
  public ColumnData getColumnData(int column) {
    if (columnNames != null && columnNames.size() > 0) // Must be ColumnData
      return (ColumnData)columnNames.get(column);
    else  {
      return (ColumnData)null;
    }
  }
  /**
   * The listener receives this model's rows Vector itself, not a new list.
   */
  public MouseListener getHeaderListener(JTable table, JTableHeader header, 
                                         SortButtonRenderer renderer) throws Exception {
    return (MouseListener)new HeaderListener(table, header, renderer, mIF, pIF, rows);
  }
  public ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
    return new ColMoveListener(table, mIF, renderer);
  }
  /**
   * Only the selected row, only while editing, and only columns marked editable; after addNewRow,
   * for example, just the new row opens.
   */
  public boolean isCellEditable(int row, int column) {
    if (!editState) return false;
    if (((ColumnData)columnNames.get(column)).m_isEditable && row == selRow)
      return true;
    return false;
  }
  public void setSelRowCol(int row, int col) {
    selRow = row;
    selCol = col;
  }
  public int getSelRow() { return selRow; }
  public int getSelCol() { return selCol; }
  /**
   * Takes the copy that saveEdit compares against and resetRowValues restores from; call it before
   * the row's cells change.
   */
  public void saveRowValues(int selRow) {
    TradeCaptureRec tc = (TradeCaptureRec)rows.get(selRow);
    saveValues.copyValues(tc);
  }
  public void resetRowValues(int prevRow) {
    TradeCaptureRec tc = (TradeCaptureRec)rows.get(prevRow);
    tc.copyValues(saveValues);
  }
  public void setEditState(boolean state) { editState = state; }
  public boolean getEditState() { return editState; }
  public int getColumnCount() { 
    return m_columnCount;
  }
  public void setColumnCount(int newCnt) { m_columnCount = newCnt; }
  public int getRowCount() { 
    return rows.size(); 
  } 
  public Class getColumnClass(int c) {
    // The class comes from row 0's display value, so it is String for most columns and Boolean for
    // 'B' columns; an empty table gives String from the "" fallback.
    return getValueAt(0, c).getClass();
  }
  /**
   * Sets each cell-editor combo box of the given row to that row's current value. hm_comboFlds is
   * keyed by the column index as a string, e.g. "4"; columns with no entry are skipped.
   */
  public void setInitComboVals(int row, HashMap hm_comboFlds) {
    TradeCaptureRec rec = null;
    try {
      rec = (TradeCaptureRec)rows.get(row);
      if (rec == null) return;
    } catch (Exception e) {return;}
    int colsiz = columnNames.size();
    for (int j = 0; j < colsiz; ++j) {
      ColumnData colObj = (ColumnData)columnNames.get(j);
      if (colObj != null) {
        JComboBox cb = null;
        if (hm_comboFlds.containsKey(Integer.toString(j))) {
          ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
          cb = ceF.m_comboBox;
          // Besides selecting its own value, the instrument type column reloads the next column's
          // TradeType choices for this type and repaints that cell, so the TradeType column must
          // sit right after it.
          if (colObj.m_comboID == 50 && 
              colObj.m_comboSubID == -1) {
            // Instrument Type column: its value identifies which set
            // of TradeType values to put into the next column's 
            // cell editor combo box
            String idVal = rec.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
                                                      colObj.m_comboSubID);
            if (nameVal != null)
              cb.setSelectedItem(nameVal);
            parent.updComboValues((j + 1), 60, Integer.parseInt(idVal), 0);
            fireTableCellUpdated(row, (j + 1));
          } else
          if (colObj.m_comboID == 60 && 
              colObj.m_comboSubID == -1) {
            // Get the previous Instrument Type column index
            // and process that value to identify which set
            // of TradeType values to put into the column 
            // cell editor's combo box
            ColumnData instrTypeCol = (ColumnData)columnNames.get(j - 1);
            // The sub ID comes from the instrument type stored for the column on the left; an
            // unparsable value ends the whole method, leaving later columns unset.
            int typeID = 0;
            try {
              typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {return;}
            String idVal = rec.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
            if (nameVal != null)
              cb.setSelectedItem(nameVal);
          } else
          if (colObj.m_comboType == 'D') {
            // Get the default value from the object's 
            // table record and set it in the component
            String idVal = rec.getValue(colObj.m_tblColID);
            Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, 
                                                      colObj.m_comboSubID);
            if (nameVal != null)
              cb.setSelectedItem(nameVal);
          } else 
          if (colObj.m_comboType == 'S') {
            // 'S' items look like "code - text", and the item whose part before " -" equals the
            // stored value is selected. An item without " -" selects index 0, but the loop goes
            // on, so a later matching item still wins.
            String nameVal = rec.getValue(colObj.m_tblColID);
            if (nameVal != null) {
              int noItems = cb.getItemCount();
              for (int k=0; k<noItems; k++) {
                String cbVal = (String)cb.getItemAt(k);
                int pos = cbVal.indexOf(" -");
                if (pos != -1) {
                  String valStr = cbVal.substring(0, pos);
                  if (valStr.compareTo(nameVal) == 0)
                    cb.setSelectedIndex(k);
                } else
                  // Unassigned State, Use Blank Space
                  cb.setSelectedIndex(0);
              } // end for
            } // end if nameVal
          }
        }  // end combo if
      } // end if colObj null
    } // for loop
  }
  /**
   * Turns a record's stored strings into display values by column kind, checked in this order:
   * instrument type, TradeType, columns 24 and 19, column 15, dynamic combos, booleans, dates and
   * times, then plain text. A missing row or column gives "".
   */
  public Object getValueAt(int row, int column) {
    TradeCaptureRec rec = null;
    try {
      rec = (TradeCaptureRec)rows.get(row);
      if (rec == null) return "";
    } catch (Exception e) {return "";}
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) return "";
    if (colObj.m_comboID == 50 && 
        colObj.m_comboSubID == -1) {
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
                               colObj.m_comboSubID);
    } else
    if (colObj.m_comboID == 60 && 
        colObj.m_comboSubID == -1) {
      // Get the previous Instrument Type column index
      // and process that value to identify which set
      // of TradeType values to use for this column
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      } catch (Exception e) {return "";}
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
    } else
    if (colObj.m_tblColID == 24 || 
        colObj.m_tblColID == 19) {
      String sValue = rec.getValue(colObj.m_tblColID);
      double dVal = Double.parseDouble(sValue); 
      double tmpVal = Math.abs(dVal);
      String retVal = null;
      try {
        retVal = posDF.format(tmpVal);
      } catch (Exception e) { return "0.00"; }
      return retVal;
    } else
    if (colObj.m_tblColID == 15) {
      String sValue = rec.getValue(colObj.m_tblColID);
      long dVal = Long.parseLong(sValue);
      long tmpVal = Math.abs(dVal);
      String retVal = null;
      try {
        retVal = posLF.format(tmpVal); 
      } catch (Exception e) { return "0"; }
      return retVal;
    } else
    if (colObj.m_comboType == 'D') {
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
                               colObj.m_comboSubID);
    } else
    if (colObj.m_colType == 'B') {
      // Boolean(String) is true only for "true" in any letter case; anything else, including null,
      // is false.
      return new Boolean(rec.getValue(colObj.m_tblColID));
    } else
    if (colObj.m_colType == 'D' || 
        colObj.m_colType == 'T') {
      String sValue = rec.getValue(colObj.m_tblColID);
      if (sValue == null)
        sValue = "";
      return sValue;
    } else {
      String retStr = rec.getValue(colObj.m_tblColID);
      if (retStr == null) return "";
      else return retStr;
    }
  }
  /**
   * Converts edited display values back to stored strings, following getValueAt's column order.
   * Null values and unchanged TradeType or instrument type choices are ignored. A change event is
   * fired only for the TradeType cell after an instrument type change.
   */
  public void setValueAt(Object value, int row, int column) {
    TradeCaptureRec rec = null;
    try {
      rec = (TradeCaptureRec)rows.get(row);
      if (rec == null) return;
    } catch (Exception e) {return;}
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) return;
    if (value == null) 
      return;
    String sValue = value.toString();
    if (colObj.m_comboID == 50 && 
        colObj.m_comboSubID == -1) {
      // Mode 2 maps the chosen text to its ID; mode 1 below gives the current text so the two can
      // be compared.
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, 
                                         colObj.m_comboSubID);
      // Check to see if the Instrument Type value has been changed from
      // what is in the Table Data
      String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
                                        colObj.m_comboSubID);
      // Choosing the same text again returns before the next column's choices are reloaded.
      if (oldVal.equals(sValue)) return;  // They match, no change!
      // Get the Instrument Type Value associated with this
      // row
      int newType = 0;
      try {
        newType = Integer.parseInt(idValue);
      } catch (Exception e) { return; }
      // An instrument type change reloads the TradeType column's choices for the new type; the
      // TradeType ID stored in the row is left as it was.
      parent.updComboValues((column + 1), 60, newType, 0);
      rec.setValue(colObj.m_tblColID, idValue);
      fireTableCellUpdated(row, (column + 1));
    } else
    if (colObj.m_comboID == 60 && 
        colObj.m_comboSubID == -1) {
      // Get the previous Instrument Type column index
      // and process that value to identify which set
      // of TradeType values to use for this column
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column - 1);
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      } catch (Exception e) {return;}
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, 
                                         typeID);
      // Check to see if the TradeType value has been changed from
      // what is in the Table Data
      String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), 
                                        typeID);
      if (oldVal.equals(sValue)) return;  // They match, no change!
      rec.setValue(colObj.m_tblColID, idValue);
    } else
    if (colObj.m_tblColID == 24 || 
        colObj.m_tblColID == 19) {
      // Empty or zero input is ignored, so these cells keep their old value rather than becoming
      // zero.
      if (sValue == null || sValue.equals("") ||
          sValue.equals("0") || sValue.equals("0.0") ||
          sValue.equals("0.00"))
        return;
      String tmpStr = sValue.toString();
      // Grouping commas are removed before parsing, e.g. "1,234.5" becomes "1234.5" and is stored
      // through String.valueOf as "1234.5".
      StringTokenizer st = new StringTokenizer(tmpStr, ",");
      while (st.hasMoreTokens()) {
        sbNumFmt.append(st.nextToken());
      }
      sValue = sbNumFmt.toString();
      sbNumFmt.setLength(0);
      st = null;
      double dVal = 0;
      try {
        dVal = Double.parseDouble(sValue);
        Debug.println("setValueAt(): dVal = " + dVal);
      } catch (Exception e) {
        Debug.println("Parse Error: " + e.toString());
        return;
      }
      rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
    } else
    if (colObj.m_tblColID == 15) {
      // Same handling as a long for column 15: "12,000" is stored as "12000", while "1.5" fails to
      // parse and leaves the value unchanged.
      if (sValue == null || sValue.equals("") ||
          sValue.equals("0") || sValue.equals("0.0") ||
          sValue.equals("0.00"))
        return;
      String tmpStr = sValue.toString();
      StringTokenizer st = new StringTokenizer(tmpStr, ",");
      while (st.hasMoreTokens()) {
        sbNumFmt.append(st.nextToken());
      }
      sValue = sbNumFmt.toString();
      sbNumFmt.setLength(0);
      st = null;
      long dVal = 0;
      try {
        dVal = Long.parseLong(sValue);
        Debug.println("setValueAt(): dVal = " + dVal);
      } catch (Exception e) {
        Debug.println("Parse Error: " + e.toString());
        return;
      }
      rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
    } else 
    if (colObj.m_comboType == 'D') {
      // Check if the value for the combo
      // column has changed
      String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, 
                                         colObj.m_comboSubID);
      // Text with no matching ID leaves the stored value as it was.
      if (idValue != null)
        rec.setValue(colObj.m_tblColID, idValue);
    } else              
    if (colObj.m_comboType == 'S') {
      // Keeps only the code before " -", e.g. "X - text" stores "X"; text without the separator is
      // stored whole.
      int pos = sValue.indexOf(" -");
      if (pos != -1) {
        rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
      } else
        rec.setValue(colObj.m_tblColID, sValue);
    } else
    if (colObj.m_colType == 'D') {
      if (sValue != null) {
        // A null result from parseInToDBDate leaves the stored date unchanged; 'T' below does the
        // same for date-times.
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        if (dbDate != null)
          rec.setValue(colObj.m_tblColID, dbDate); 
        dbDate = null;
      }
    } else
    if (colObj.m_colType == 'T') {
      if (sValue != null) {
        String dbDate = pIF.parseInToDBDate(sValue, 'T');
        if (dbDate != null)
          rec.setValue(colObj.m_tblColID, dbDate); 
        dbDate = null;
      }
    } else
      rec.setValue(colObj.m_tblColID, sValue);
    rec = null;
    colObj = null;
  }
  /**
   * Opens the search dialog, owned by the top-level frame, and appends the chosen rows while
   * keeping the table at 250 rows at most. The user may clear the existing rows first. If the
   * total would exceed 250, nothing is added, and srchRows is emptied either way.
   */
  public void getSearchResults() {
    // Bring up the search dialog
    Component par = parent;
    while (par.getParent() != null)
      par = par.getParent();
    Frame frame = (Frame)par;
    int ret = pIF.getSearchResults(frame, saveValues.RealColNames, 
                                   "MainTrade", 
                                   6, 
                                   "9", 
                                   columnNames, 
                                   pIF.getRecKey1(), 
                                   2, srchRows);
    frame = null;
    if (ret == 1 && srchRows.size() > 0) {
      if (rows.size() > 0) {
        // First ask if user wants to clear existing rows before adding new ones
        Object[] dlgBtns = {"YES","NO"};
        ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                                    JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
        // Button index 0, "YES", clears the current rows before the limit check.
        if (ret == 0) {
          rows.clear();
          fireTableDataChanged();
        }
        dlgBtns = null;
      }
      // Example: 200 rows kept plus 60 found makes 260, so the whole batch is rejected; clearing
      // first would have let it in.
      if ((rows.size() + srchRows.size()) > 250) {
        this.dlgM.showDialog("Maximum table rows exceeded!\n" +
                              "(MAX = 250 rows)\n" +
                              "  \n[TIP]: Clear all existing rows, OR\n" +
                              "select a smaller number of rows\n" +
                              "from the Search Window!", JOptionPane.ERROR_MESSAGE);
      } else if (srchRows.size() > 250) {
        this.dlgM.showDialog("Maximum table rows exceeded!\n" +
                                  "(MAX = 250 rows)\n" +
                                  "  \n[TIP]: Clear all existing rows, OR\n" +
                                  "select a smaller number of rows\n" +
                                  "from the Search Window!", JOptionPane.ERROR_MESSAGE);
      } else {
        int size = srchRows.size();
        for (int i=0; i < size; i++) {
          TradeCaptureRec tc = null;
          tc = new TradeCaptureRec();
          // Each result string is parsed into a new record appended after the existing rows.
          tc.parseRow((String)srchRows.get(i));
          rows.add(tc);
        }
        fireTableDataChanged();
      }
    }
    srchRows.clear();
    // Clear frame parent
    frame = null;
  }
  /**
   * Loads the column definitions, sets the column count from them, rebuilds and registers the
   * combo columns and tells the table its structure changed. The constructor calls it, so pIF and
   * parent must already be set.
   */
  public void setColumnNames() throws Exception {
    int cnt = 0;
    columnNames.clear();
    TrdEditModelCols.getModelColumns(9, columnNames);
    m_columnCount = columnNames.size();
    createComboCols();
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
  }
}
