/*
 * Backs a Swing JTable with a Vector of TradeCaptureRec rows, one per table row, and a ColumnData
 * list that maps each column to a record field and, for combo columns, to a lookup that turns
 * stored ids into display text and back through pIF. Rows come from addNewRow or getSearchResults.
 * saveRowValues snapshots the selected row into saveValues before editing, and saveEdit and
 * cancelChanges compare with or restore from that snapshot. saveTblRec sends a new trade for
 * allocation, while saveEdit and deleteTrade set flags and pass a copy of the row to
 * runProcThread, which checks the server and runs TrdEditProcDlg.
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

public class TrdEditBONDOPTModel extends AbstractTableModel{
  /**
   * Log output from this model goes under the PersistMgr class's logger name.
   */
  private static final Log log = LogFactory.getLog(PersistMgr.class);
  
  /**
   * When false, isCellEditable refuses every cell, so the table is read-only; addNewRow turns it
   * on and cancelChanges and a successful runProcThread turn it off.
   */
  public boolean editState = false;
  /**
   * Row index in this Vector is the table row index; removing an element shifts every later row up
   * by one.
   */
  protected Vector rows = new Vector(0);
  /**
   * Holds ColumnData objects, not plain strings, indexed by view column; m_tblColID inside each
   * picks the record field, so table column and record field numbers differ.
   */
  protected ArrayList columnNames = null;
  /**
   * Raw string rows filled by pIF.getSearchResults; each is parsed into a TradeCaptureRec and the
   * list is emptied at the end of getSearchResults.
   */
  protected ArrayList srchRows = null;
  /**
   * One ComboUpdItem per dropdown column, rebuilt by createComboCols and registered with pIF so
   * the combo lists can be refreshed.
   */
  protected ArrayList comboCols = null;
  /**
   * Shared request message reused for every server call; each caller clears it or overwrites its
   * action before sending, so two exchanges must not overlap.
   */
  protected JMSMessage mesg = null;
  /**
   * Passed to each tblSrv_SendRecv call and then read for its error code; saveTblRec resets that
   * code to 0 after use so the next request does not see a stale one.
   */
  protected JMSMessage detailMsg = null;
  /**
   * Pages returned by an allocation or print request; runPrintAlloc reads it and sets it back to
   * null when printing finishes.
   */
  protected PageContainer pgC = null;
  /**
   * Report formatter from pIF that turns pgC into printed pages and reports print progress.
   */
  protected PrintAllocFormatter prtFmt = null;
  protected TablePanel parent = null;
  protected PersistIF pIF = null;
  protected ModelIF mIF = null;
  protected DialogMgr dlgM = null;
  /**
   * Set from columnNames.size() in setColumnNames; IsColsPopulated uses it as its loop count, so
   * it must match the list.
   */
  private int m_columnCount = 0;
  /**
   * Only this row is editable (see isCellEditable); -1 means no selection, and IsColsPopulated
   * would then fail on rows.get(-1).
   */
  private int selRow = -1;
  private int selCol = -1;
  /**
   * Row index saved by saveEdit and deleteTrade so runProcThread can remove the processed row; set
   * back to -1 once processing ends.
   */
  protected int thrSelRow = -1;
  /**
   * Outcome of runProcThread: 0 while running, 1 when the process dialog reports status 1, -1 on
   * failure; saveEdit and deleteTrade return 1 regardless, so callers read this field for the real
   * result.
   */
  protected int thrRetCode = -1;
  //Default Alloc Data
  protected String allocDefID = null;
  /**
   * Set true only in saveEdit, after the user finishes the manual allocation window, and passed on
   * to TrdEditProcDlg.
   */
  protected boolean isManualAlloc = false;
  private static final int SINGLE_SELECTION = 1;
  private static final int MULTIPLE_SELECTION = 2;
  //for return from ManualAlloc Window
  protected ArrayList aL_idVals = null;
  /**
   * This list and aL_idVals are handed to ManAllocWin, which fills them; their contents travel
   * with the allocation request or process dialog and are cleared after each use.
   */
  protected ArrayList aL_txtVals = null;
  protected TrdEditBtnPanel teBtnPanel = null;
  //Flags that determine which update
  //method to use
  protected boolean unMatchReq = false;
  /**
   * These flags pick the update path in TrdEditProcDlg: reAllocReq for quantity, side or scheme
   * changes, unMatchReq for trade-identity changes or a server-reported action code, updReq for
   * plain field updates, delReq for deletion.
   */
  protected boolean isPrevAlloc = false;
  protected boolean delReq = false;   
  protected boolean reAllocReq = false;
  protected boolean updReq = false;
  //Action code returned by the RealizedTrade table check
  protected short actionCode = 0;
  //Number Format support
  private StringBuffer sbNumFmt = null;
  /**
   * Grouped decimal with at least 2 and at most 10 fraction digits: 1234.5 shows as "1,234.50" and
   * 0.123456789 as "0.123456789".
   */
  private static final DecimalFormat posDF =
      new DecimalFormat("###,###,###,###,##0.00########");
  /**
   * Grouped whole number with no fraction: 1500000 shows as "1,500,000".
   */
  private static final DecimalFormat posLF =
      new DecimalFormat("###,###,###,###,##0");
  private static final DecimalFormatSymbols dfs = 
      new DecimalFormatSymbols();
  //Update Support
  private TradeCaptureRec updRec = null;
  /**
   * Pre-edit copy of the selected row, filled by saveRowValues; saveEdit diffs against it field by
   * field and resetRowValues copies it back. updRec above is the working copy handed to the
   * process dialog.
   */
  private TradeCaptureRec saveValues = null;

  /**
   * Order matters: the lists and messages must exist before setColumnNames fills columnNames and
   * comboCols, and before getDefAllocID uses mesg, detailMsg and parent, so a null parent or pIF
   * makes construction throw.
   */
  public TrdEditBONDOPTModel
      (TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
      throws Exception {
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
   * Clears and nulls most fields and empties rows; after this call the model must not be used,
   * since nearly every other method dereferences mesg, columnNames, pIF or parent.
   */
  public void freeMemResources() {
    Debug.println("TrdEditBONDOPTModel:freeMemResources(): Called!");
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
    if (prtFmt != null) {
      prtFmt.clearRptData();
      prtFmt = null;
    }
    if (pgC != null) {
      pgC.clearMem();
      pgC = null;
    }
    teBtnPanel = null;
    pIF = null;
    mIF = null;
    dlgM = null;
    allocDefID = null;
    parent = null;
  }

  /**
   * Fetches the default allocation scheme id into allocDefID, which addNewRow stamps on new rows.
   * The receive block must be set on parent before sending; if that fails, or processMsgErrCode
   * returns anything but 1, allocDefID stays null and new rows get no scheme.
   */
  public void getDefAllocID() {
    mesg.clearMsg();
    mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
    mesg.setObjLoad("7");
    // Sync Block Start
    int retState = parent.setTblSrvRecvBlock();
    if (retState != 1) {
      Debug.println("TrdEditBONDOPTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
      return;
    }
    // Blocks until the server replies; detailMsg carries the detail error code that
    // processMsgErrCode checks next.
    JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
    // Sync Block End
    int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
    if (errCode == 1) {
      allocDefID = (String)retMsg.getObjLoad();
    }
    else {
      allocDefID = null;
    }
    if (retMsg != null) {
      retMsg.clearMsg();
      retMsg = null;
    }
  }

  /**
   * Returns -1 when pIF.getNewTradeNum yields null (user cancelled) or any step throws, 1
   * otherwise. The new record gets today's trade, entry and effective dates, the BONDOPT type id,
   * the default scheme if known, and RECKEY1 from pIF.
   */
  public int addNewRow() {
    try {
      String newTradeNum = pIF.getNewTradeNum();
      if (newTradeNum == null) {
        //User canceled
        return -1;
      }
      TradeCaptureRec newRec = new TradeCaptureRec();
      newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum); //TradeNum
      newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr()); //TradeDate
      newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr()); //TimeStamp
      newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.BONDOPT_TYPEID_STR); //MainTrade
      newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr()); //AllocDate
      if (allocDefID != null) {
        newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID); //AllocationSchemeID
      }
      String recKey1 = Long.toString(pIF.getRecKey1());
      newRec.setValue(MainTradeDefs.RECKEY1, recKey1);
      // Appended at the end, so the row index equals the old size; e.g. with 4 rows the new one is
      // row 4, which setSelRowCol then makes the only editable row.
      rows.add(newRec);
      int rowIndx = rows.indexOf(newRec);
      setEditState(true);
      setSelRowCol(rowIndx, 0);
      fireTableRowsInserted(rowIndx, rowIndx);
      return 1;
    }
    catch (Exception e) {
      log.error("TrdEditBONDOPTModel:addNewRow(): "+e.toString());
      return -1;
    }
  }

  /**
   * Sends the selected new trade for allocation. Returns 2 when a required field is empty or the
   * user backs out, -1 on validation, window or send failure, -8 when the server rejects the
   * allocation, and 1 on success, after which the row is removed from the table.
   */
  public int saveTblRec(int selRow) {
    Object[] dlgBtns = null;
    //Make sure all required cols
    //are filled in!
    if (!IsColsPopulated()) {
      // IsColsPopulated shows its own error dialog, so only the code is returned here.
      return 2;
    }
    int errCode = 1;
    try {
      Object recObj = rows.get(selRow);
      if (recObj == null) return -1;
      // Field 9 of the record is the date checked here against the processing calendar and the
      // 30-day limit.
      String newDate = 
          ((TradeCaptureRec)recObj).getValue(9);
      //Check if the new date is
      //a valid Processing Date!
      boolean isValidNewDate = pIF.isValidProcDate(newDate);
       // An invalid processing date stops here before any confirmation dialog is shown.
       if (!isValidNewDate) {
         this.dlgM.showDialog
             ("Trade Date Is Not A Valid Processing Date!",
             JOptionPane.ERROR_MESSAGE);
         return -1;
       }
       boolean isNewLT30 = pIF.isDateLessThan30(newDate);
       if (isNewLT30) {
         //See operator if they want to continue.
         dlgBtns = DialogMgr.ContCancelBtns;
         int ret = this.dlgM.showDialog
             ("The Trade Being Processed Has A\n"+
             "Trade Date That Is More Than \n30 Days Old.\n\n"+
             "Continue Processing?",
             JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
         // Button index 0 of this dialog cancels; any other answer goes on to the final
         // confirmation.
         if (ret == 0) {
           dlgBtns = null;
           return 2;
         }
       }
       //Get user's permission before continuing!
       dlgBtns = DialogMgr.ContCancelBtns;
       int ret = this.dlgM.showDialog
           ("Are You Sure You Want To Continue?",
           JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
       // Only a non-zero answer proceeds; answer 0 skips this block and falls through to the final
       // return 2.
       if (ret != 0) {
         dlgBtns = null;
         mesg.clearMsg();
         mesg.setAction(BusDefs.ALLOCATE_ACTION);
         mesg.setSubAction(BusDefs.PROCESS_SUBACTION);
         String sValue = 
             ((TradeCaptureRec)recObj).getValue(33);
         // Field 33 holds the allocation scheme id; lookup mode 1 with combo 2 turns that id into
         // its scheme name so it can be compared with "Manual Alloc".
         String allocTxt = pIF.getComboValue
             (1, 2, sValue,
              0);
          String filledQty = ((TradeCaptureRec)recObj).
              getValue(15);
         int dlgOption = 0;
         if (allocTxt.compareTo("Manual Alloc") == 0) {
           mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
           //Need to get Allocation Schemes for Manual Alloc Number Stuff
           //Get Parent Frame
           Component par = parent;
           while (par.getParent() != null) par = par.getParent();
           // The component tree is walked up to its root to find the owning window; if the root is
           // not a Frame the cast throws and the outer catch reports "Allocation Failed!".
           Frame frame = (Frame)par;
           //Get Manual Win Pref Options from User
           ManAllocWin mw = null;
           try {
             mw = new ManAllocWin(frame, pIF, dlgM, this.aL_idVals,
                                  this.aL_txtVals, filledQty);
             mw.show();
             dlgOption = mw.getOption();
             // Option 2 from the manual window cancels with return 2; option 0 sends the trade
             // below, and any other option takes the "Allocation Canceled" path and returns -1.
             if (dlgOption == 2) {
               if (mw != null) {
                 mw.dispose();
               }
               mw = null;
               return 2;
             }
           }
           catch (Exception e) {
             this.dlgM.showDialog
                 ("Manual Allocation Window\n could not be intialized!",
                  JOptionPane.ERROR_MESSAGE);
             if (mw != null) {
               mw.dispose();
             }
             mw = null;
             return -1;
           }
           // A name picked in the manual window replaces the scheme id in field 33, using lookup
           // mode 2 to turn the name back into an id; a blank or single-space choice keeps the
           // current scheme.
           String allocName = mw.getFutEqSelection();
           try {
             if (!allocName.equals("") && !allocName.equals(" ")) {
               sValue = pIF.getComboValue
                   (2, 2,
                    allocName, 0);
               ((TradeCaptureRec)recObj).setValue
                   (33, sValue);
             }
           }
           catch (Exception e) {
             try {
               if (mw != null) {
                 mw.dispose();
               }
               mw = null;
               return -1;
             }
             catch (Exception e2) {
               mw = null;
               return -1;
             }
           }
           allocName = null;
           if (mw != null) {
             mw.dispose();
           }
           mw = null;
         }
         allocTxt = null;
         filledQty = null;
         sValue = null;           
         //Go ahead and send it off
         //Call TableService
         JMSMessage retMsg = null;
         if (dlgOption == 0) {
           // The request carries the record itself plus the two manual-allocation lists filled by
           // ManAllocWin, which stay empty for a non-manual scheme.
           mesg.setObjLoad(recObj);
           mesg.setPayload(this.aL_idVals);
           mesg.setColumnLoad(this.aL_txtVals);
           // Sync Block Start
           int retState = parent.setTblSrvRecvBlock();
           // Without the receive block the request is not sent and -1 is returned.
           if (retState != 1) {
             Debug.println("TrdEditBONDOPTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
             errCode = -1;
           }
           else {
             retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
             // Sync Block End
             errCode = parent.processMsgErrCode
                 (retMsg, detailMsg.getErrorCode());
             // The row removed is the one from getSelRow(), the model's selected row, not the
             // selRow argument.
             if (errCode == 1) {
               //Success, but need to remove from display buffer
               delRowFromArray(getSelRow(), true);
               // A non-null PageContainer means the server produced an allocation report; the user
               // may print it, and button index 0 starts runPrintAlloc.
               pgC = (PageContainer)retMsg.getObjLoad();
               if (pgC != null) {
                 //Give User the option of printing the pages
                 dlgBtns = DialogMgr.PrintAllocBtns;
                 ret = this.dlgM.showDialog
                     ("Allocation Successful!\nPrint Allocation?",
                      JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
                 if (ret == 0) {
                   if (pgC != null) {
                     //Go print it!
                     runPrintAlloc();
                   }
                 }
               }
             }
             else if (errCode == -1) {
               // The server's message is taken from the object load first, then from the error
               // text, then a fixed fallback, so the user always gets a non-empty reason.
               String errMsg = (String)retMsg.getObjLoad();
               if ( (errMsg == null) || (errMsg.length() == 0) ) {
                 errMsg = retMsg.getErrorMsg();
               }
               if ( (errMsg == null) || (errMsg.length() == 0) ) {
                 errMsg = "Allocation Failed!".intern();
               }
               this.dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
               errMsg = null;
               errCode = -8;
             }
             //Need to clear receiveBlock
             else if (errCode == 5505) {
               // processMsgErrCode code 5505 is treated as no server reply and becomes -1.
               this.dlgM.showDialog
                 ("ERROR: Receive Failure!\nServer Not Responding!".intern(),
                  JOptionPane.ERROR_MESSAGE);
               errCode = -1;
             }
           }
         }
         else { //Cancel processing
           this.dlgM.showDialog
               ("Allocation Canceled.\nTrade Not Processed!",
               JOptionPane.INFORMATION_MESSAGE);
           errCode = -1;
         }
         // Cleanup runs on every path that reached the send step, so the manual lists and shared
         // mesg are empty for the next call.
         if (detailMsg != null) {
           detailMsg.setErrorCode((short)0);
         }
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
       }
    }
    catch (Exception e) {
      this.dlgM.showDialog
          ("Allocation Failed!",
          JOptionPane.ERROR_MESSAGE);
      errCode = -1;
      return errCode;
    }
    //User Canceled
    dlgBtns = null;
    // Reached only when the final confirmation returned 0.
    return 2;
  }

  //Save User Edits to RealizedTrade table
  public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) {
    // Compares the edited row with saveValues, which saveRowValues must have filled from this row
    // before editing started, and sets the update flags. Returns -1 on an invalid date or a
    // missing scheme, 2 when the user cancels or closes the manual window, and 1 once processing
    // has run; the processing result itself is left in thrRetCode.
    Object[] dlgBtns = null;
    //Reset Flags
    unMatchReq = false;
    reAllocReq = false;
    delReq = false;
    updReq = false;
    isPrevAlloc = false;
    isManualAlloc = false;
    // Stored in fields because runProcThread takes no arguments and reads them there.
    thrSelRow = selRow;
    teBtnPanel = btnPanel;
    TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
    if (newRec == null) return -1;
    //Check if the TradeDate is Valid
    //Get the Previous Trade Date
    String prevDate = saveValues.getValue
        (MainTradeDefs.TRADEDATE);
    //Get the New Trade Date
    String newDate = newRec.getValue
        (MainTradeDefs.TRADEDATE);
    //Check if the new date is
    //a valid Processing Date!
    boolean isValidNewDate = pIF.isValidProcDate(newDate);
    if (!isValidNewDate) {
      this.dlgM.showDialog
          ("Trade Date Is Not A Valid Processing Date!",
          JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    // The 30-day warning fires if either the old or the new trade date qualifies, so moving a
    // trade out of an old date still asks.
    boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);
    boolean isNewLT30 = pIF.isDateLessThan30(newDate);
    if (isPrevLT30 || isNewLT30) {
      //See operator if they want to continue.
      dlgBtns = DialogMgr.ContCancelBtns;
      int ret = this.dlgM.showDialog
          ("The Trade Being Processed Has A\n"+
          "Trade Date That Is More Than \n30 Days Old.\n\n"+
          "Continue Processing?",
          JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
      // Answer 0 cancels in both dialogs of this method.
      if (ret == 0) {
        //Cancel Processing
        return 2;
      }
    }
    //Get user's permission before continuing!
    dlgBtns = null;
    dlgBtns = DialogMgr.ContCancelBtns;
    int ret = this.dlgM.showDialog
        ("Are You Sure You Want To Continue?",
        JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
    if (ret == 0) {
      //Cancel Processing
      dlgBtns = null;
      return 2;
    }
    dlgBtns = null;
    ManAllocWin mw = null;
    //Time to start the manual checks!...
    //Check for a change in the Filled Qty
    if (!newRec.getValue(MainTradeDefs.FILLEDQTY).
        equals(saveValues.getValue(MainTradeDefs.FILLEDQTY))) {
      // Scheme id "1" is treated as no scheme, the same value IsColsPopulated rejects;
      // re-allocating a changed quantity needs a real scheme.
      if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).
          equals("1")) { //No Allocation Scheme selected
        this.dlgM.showDialog("No Allocation Scheme Selected!",
                        JOptionPane.ERROR_MESSAGE);
        return -1;
      }
      // A quantity change requires both undoing the existing match and a re-allocation.
      unMatchReq = true;
      reAllocReq = true;
    }
    //Check for a change in the
    //BuySell
    if (!newRec.getValue(MainTradeDefs.BUYSELL).
        equals(saveValues.getValue(MainTradeDefs.BUYSELL))) {
      if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).
          equals("1")) { //No Allocation Scheme selected
        this.dlgM.showDialog("No Allocation Scheme Selected!",
                        JOptionPane.ERROR_MESSAGE);
        return -1;
      }
      unMatchReq = true;
      reAllocReq = true;
    }
    //Now check for AllocationSchemeID
    if (!(newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).
          equals(saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID)))) {
      // Any scheme change forces re-allocation; isManualAlloc is cleared first so only a completed
      // manual window sets it.
      unMatchReq = true;
      reAllocReq = true;
      isManualAlloc = false;
      String sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
      String allocTxt = pIF.getComboValue
          (1, 2, sValue,
               0);
      String filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);
      int dlgOption = 0;
      // Choosing "Manual Alloc" opens ManAllocWin, which fills aL_idVals and aL_txtVals and may
      // swap in another scheme id, mirroring the flow in saveTblRec.
      if (allocTxt.compareTo("Manual Alloc") == 0) {
        //Need to get Allocation Schemes for Manual Alloc Number Stuff
        //Get Parent Frame
        mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
        Component par = parent;
        while (par.getParent() != null) par = par.getParent();
        Frame frame = (Frame)par;
        try {
          mw = new ManAllocWin(frame, pIF, dlgM, this.aL_idVals,
                               this.aL_txtVals, filledQty);
          mw.show();
          dlgOption = mw.getOption();
          // Option 2 means the user cancelled the manual window, so saving stops with 2.
          if (dlgOption == 2) {
            if (mw != null) {
              mw.dispose();
            }
            mw = null;
            return 2;
          }
        }
        catch (Exception e) {
          this.dlgM.showDialog
              ("Manual Allocation Window\n could not be intialized!",
               JOptionPane.ERROR_MESSAGE);
          if (mw != null) {
            try {
              mw.dispose();
            }
            catch (Exception e2) {}
            mw = null;
          }
          return -1;
        }
        String allocName = mw.getFutEqSelection();
        try {
          if (!allocName.equals("") && !allocName.equals(" ")) {
            sValue = null;
            sValue = pIF.getComboValue
                (2, 2,
                 allocName, 0);
            newRec.setValue
                (MainTradeDefs.ALLOCSCHEMEID, sValue);
          }
        }
        catch (Exception e) {
          try {
            if (mw != null) {
              mw.dispose();
            }
          }
          catch (Exception e2) {}
          mw = null;
          return -1;
        }
        allocName = null;
        sValue = null;
        // Reached only after the window closed without cancel and any scheme name was applied.
        isManualAlloc = true;
        if (mw != null) {
          mw.dispose();
        }
        mw = null;
      }
      allocTxt = null;
      filledQty = null;
    }
    //Now check for Trade Date and load Alloc Date
    if (!newRec.getValue(MainTradeDefs.TRADEDATE).
        equals(saveValues.getValue(MainTradeDefs.TRADEDATE))) {
      // A new trade date also becomes the effective (allocation) date, and the trade must be
      // unmatched.
      newRec.setValue
          (MainTradeDefs.EFFECTDATE,
           newRec.getValue(MainTradeDefs.TRADEDATE));
        unMatchReq = true;
    }
    // Checked only when no earlier change set a flag; the else-if chain stops at the first
    // differing identity field, since one difference is enough to set unMatchReq.
    if (!reAllocReq && !unMatchReq) {
      if (!(newRec.getValue(MainTradeDefs.INSTRUMENTID).
            equals(saveValues.getValue(MainTradeDefs.INSTRUMENTID)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.EXCHCODEID).
                 equals(saveValues.getValue(MainTradeDefs.EXCHCODEID)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.CONTRACTMONTH).
                 equals(saveValues.getValue(MainTradeDefs.CONTRACTMONTH)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.CONTRACTYEAR).
                 equals(saveValues.getValue(MainTradeDefs.CONTRACTYEAR)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.STRIKEPRICE).
                 equals(saveValues.getValue(MainTradeDefs.STRIKEPRICE)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.PUTCALL).
                 equals(saveValues.getValue(MainTradeDefs.PUTCALL)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.SETTLEDATE).
                 equals(saveValues.getValue(MainTradeDefs.SETTLEDATE)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.DISPLAYPRICE).
                 equals(saveValues.getValue(MainTradeDefs.DISPLAYPRICE)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.TRADERIDENTID).
                 equals(saveValues.getValue(MainTradeDefs.TRADERIDENTID)))) {
        unMatchReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.STRATEGYNAMEID).
                 equals(saveValues.getValue(MainTradeDefs.STRATEGYNAMEID)))) {
        unMatchReq = true;
      }
    }
    //Do the other field checks
    if (!reAllocReq && !unMatchReq) {
      // Fields that need only a plain update; e.g. if only TICKETNUM changed, updReq is true while
      // unMatchReq and reAllocReq stay false, so runProcThread skips the server check.
      if (!(newRec.getValue(MainTradeDefs.FIRMCODEID).
            equals(saveValues.getValue(MainTradeDefs.FIRMCODEID)))) {
        updReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.TICKETNUM).
                 equals(saveValues.getValue(MainTradeDefs.TICKETNUM)))) {
        updReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.ISSPREAD).
                 equals(saveValues.getValue(MainTradeDefs.ISSPREAD)))) {
        updReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).
                 equals(saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID)))) {
        updReq = true;
      }
      else if (!(newRec.getValue(MainTradeDefs.SPCCOMCODEID).
                 equals(saveValues.getValue(MainTradeDefs.SPCCOMCODEID)))) {
        updReq = true;
      }
    }
    // An unmatch without re-allocation still needs the row rewritten; e.g. a STRIKEPRICE change
    // ends with unMatchReq and updReq both true.
    if (unMatchReq && !reAllocReq) {
      updReq = true;
    }
    //Good to contine processing!
    updRec.clearFlds();
    // The process dialog works on this copy, so the table row stays untouched until processing
    // succeeds and the row is removed.
    updRec.copyValues(newRec);
    // Runs the server check and process dialog on the calling thread; when it returns the row may
    // already be gone from rows.
    runProcThread();
    dlgBtns = null;
    return 1;
  }

  public int deleteTrade(TrdEditBtnPanel teBtnPanel, int selRow) {
    thrSelRow = selRow;
    this.teBtnPanel = teBtnPanel;
    // Returns -1 with no rows; an out-of-range selRow makes rows.get throw to the caller.
    if (rows.isEmpty()) {
      return -1;
    }
    TradeCaptureRec newRec = (TradeCaptureRec)rows.get(selRow);
    if (newRec == null) return -1;
    //Check for Tradenum in RealizedTrades,
    //reset flags for processing
    unMatchReq = false;
    reAllocReq = false;
    // Only delReq is set, but runProcThread's server check can still turn unMatchReq on from the
    // action code.
    delReq = true; //Tell Delete Window we are deleting a trade
    updReq = false;
    isPrevAlloc = false;
    //Good to contine processing!
    updRec.clearFlds();
    updRec.copyValues(newRec);
    runProcThread();
    return 1;
  }

  /**
   * Collects the trade numbers of the selected rows, asks the server for their allocation records,
   * and prints any returned pages. Errors go to dialogs or the log, and the cleanup at the end
   * runs on every path.
   */
  public void printAlloc(TrdEditBtnPanel teBtnPanel, int[] selRows) {
    int len = selRows.length;
    ArrayList aL_tradeNums = null;
    JMSMessage retMsg = null;
    try {
      aL_tradeNums = new ArrayList(len);
      // An index in selRows outside rows throws, is caught below and only logged.
      for (int i = 0; i < len; i++) {
        TradeCaptureRec tRec = (TradeCaptureRec)rows.get(selRows[i]);
        aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));
      }
      int errCode = 1;
      // Empty only when selRows is empty, which shows "Missing Trade Number(s)!" instead of
      // sending.
      if (!aL_tradeNums.isEmpty()) {
        mesg.clearMsg();
        detailMsg.clearMsg();
        mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
        mesg.setSubAction(0);
        // The trade numbers are sent as an Object array, not as the list.
        mesg.setObjLoad(aL_tradeNums.toArray());
        // Sync Block Start
        int retState = parent.setTblSrvRecvBlock();
        if (retState != 1) {
          Debug.println("TrdEditBONDOPTModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
          errCode = -1;
        }
        else {
          retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
          // Sync Block End
          errCode = parent.processMsgErrCode
              (retMsg, detailMsg.getErrorCode());
          if (errCode == 1) {
            //Success
            this.teBtnPanel = teBtnPanel;
            pgC = (PageContainer)retMsg.getObjLoad();
            if (pgC != null) {
              //Direct Printing - Plain & Simple
              runPrintAlloc();
            }
          }
          else if (errCode == -1) {
            String errMsg = (String)retMsg.getObjLoad();
            if ( (errMsg == null) || (errMsg.length() == 0) ) {
              errMsg = retMsg.getErrorMsg();
            }
            if ( (errMsg == null) || (errMsg.length() == 0) ) {
              errMsg = "Failed To Retrieve Allocation Records";
            }
            dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
            errMsg = null;
          }
          //Need to clear receiveBlock
          else if (errCode == 5505) {
            dlgM.showDialog
                ("ERROR: Receive Failure!\nServer Not Responding!",
                 JOptionPane.ERROR_MESSAGE);
            errCode = -1;
          }
        }
      }
      else {
        //Need a TradeNum
        dlgM.showDialog
                  ("Missing Trade Number(s)!",
                  JOptionPane.INFORMATION_MESSAGE);
              errCode = -1;
            }
    }
    catch (Exception e) {
      log.error
          ("TrdEditBONDOPTModel:printAlloc(): "+e.toString());
    }
    if (aL_tradeNums != null) {
      aL_tradeNums.clear();
      aL_tradeNums = null;
    }
    if (detailMsg != null) {
      detailMsg.clearMsg();
    }
    if (retMsg != null) {
      retMsg.clearMsg();
      retMsg = null;
    }
  }

  protected void runPrintAlloc() {
    // Printing runs on a new thread so that waiting for the printer does not block the event
    // dispatch thread; the formatter work and button reset are pushed onto that thread with
    // invokeAndWait.
    Thread thr = new Thread() {
      public void run() {
        try {
          // invokeAndWait runs the report on the event dispatch thread; the polling sleep below
          // runs on this thread.
          final long[] sleepTime = { 0 };
          SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
              try {
                //Preset Reporter for Printing
                if (prtFmt != null) {
                  prtFmt.clearRptData();
                }
                // pgC must be non-null here; a null makes this throw, which is logged, and the
                // polling below is skipped because sleepTime stays 0.
                int noOfPgs = pgC.getNumPages();
                prtFmt.processPages(pgC);
                //Now need to ensure that the printer finishes
                //printing!
                long secsToWait = 1;
                // Polling interval grows with page count: under 10 pages 1 s, 10 to 19 pages 2 s,
                // 20 to 49 pages 3 s, 50 or more 4 s; e.g. 25 pages gives 3000 ms.
                if (noOfPgs >= 50) { //Med
                  secsToWait = 4;
                }
                else if (noOfPgs >= 20) { //Sml
                  secsToWait = 3;
                }
                else if (noOfPgs >= 10) { //Vry Sml
                  secsToWait = 2;
                }
                sleepTime[0] = 1000 * secsToWait;
              }
              catch (Exception e) {
                log.error
                    ("TrdEditBONDOPTModel:runPrintAlloc(): "+e.toString());
              }
            }
          });
          // Waits only if the formatter reports that printing started, then polls isPrintDone at
          // the chosen interval; if it never reports done the loop keeps waiting.
          if (sleepTime[0] > 0 && prtFmt.isPrintStarted()) {
            while (!prtFmt.isPrintDone()) {
              try {
                Thread.sleep(sleepTime[0]);
              }
              catch (Exception e) { }
            }
          }
          // Cleanup is pushed back onto the event thread so pgC and teBtnPanel are cleared and the
          // buttons are reset there.
          SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
              if (pgC != null) {
                pgC = null;
              }
              Debug.println("TrdEditBONDOPTModel:runPrintAlloc(): Thread Exiting..");
              if (teBtnPanel != null) {
                try {
                  // "DFLTRE" is the same command runProcThread sends when rows remain in the
                  // table.
                  teBtnPanel.procButtonCmd("DFLTRE");
                }
                catch (Exception e) {
                  log.error
                    ("TrdEditBONDOPTModel:runPrintAlloc():  "+
                     "ERROR Resetting Panel Buttons: "+e.toString());
                }
                teBtnPanel = null;
              }
            }
          });
        }
        catch (Exception e) {}
      }
    };
    thr.start();
  }

  //=========================================================
  // Start maint procedures required to process trade update
  //=========================================================

  //SEARCH FOR TRADENUM IN THE
  //REALIZEDTRADE TABLE, then run the
  //process dialog for the trade
  private void runProcThread() {
    // Processes the trade held in updRec using the flags set by saveEdit or deleteTrade, all on
    // the caller's thread. When a flag needs it, the server is asked whether the trade number is
    // in the realized-trade table; a non-zero action code forces unMatchReq. Then TrdEditProcDlg
    // runs, and on status 1 the row at thrSelRow is removed and the buttons reset.
    thrRetCode = 0;
    actionCode = 0;
    int errCode = 1;
    mesg.clearMsg();
    JMSMessage retMsg = null;
    String errMsg = null;
    Debug.println("TrdEditBONDOPTModel:runProcThr():  Flags: reAllocReq = "+
        reAllocReq+", delReq = "+delReq+", unMatchReq = "+unMatchReq);
    // A plain field update (updReq only) needs no server check and goes straight to the dialog.
    if (reAllocReq || delReq || unMatchReq) {
      Debug.println("TrdEditBONDOPTModel:runProcThr(): "+
          "Checking For TradeNum in Realized Trade Table...");
      //chk if trade is in realizedtradetable
      mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
      mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
      // The query key is the trade number from the updRec copy.
      mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));
      // Sync Block Start
      int retState = parent.setTblSrvRecvBlock();
      if (retState != 1) {
        Debug.println("TrdEditBONDOPTModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
        return;
      }
      // actionCode keeps the value 0 set above when the reply is null.
      retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      // Sync Block End
      if (retMsg != null) {
        actionCode = retMsg.getActionCode();
      }
      Debug.println("TrdEditBONDOPTModel:runProcThr(): "+
          "Action Code Received From Server: ( "+
          actionCode+" )");
      errCode = parent.processMsgErrCode
          (retMsg, detailMsg.getErrorCode());
      // A missing reply or error code -1 returns before the dialog, leaving thrRetCode at 0 and
      // the row unchanged.
      if (retMsg == null) {
        dlgM.showDialog
            ("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (errCode == -1) {
        errMsg = (String)retMsg.getObjLoad();
        if ( (errMsg == null) || (errMsg.length() == 0) ) {
          errMsg = retMsg.getErrorMsg();
        }
        if ( (errMsg == null) || (errMsg.length() == 0) ) {
          errMsg = "TradeNum Check RealizedTrade Table Failed!".intern();
        }
        dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
        errMsg = null;
        return;
      }
      // The server's answer overrides the flag set by saveEdit: code 0 clears unMatchReq even if a
      // field change set it, any other code sets it.
      if (actionCode == 0) {
        unMatchReq = false;
        actionCode = 0;
      }
      else {
        unMatchReq = true;
      }
    }
    Debug.println("TrdEditBONDOPTModel:runProcThr():"+
        " After TradeNum Check: Flags: reAllocReq = "+
        reAllocReq+", delReq = "+delReq+", unMatchReq = "+unMatchReq);
    //Proceed to Process Dialog to Process Trade
    //Set up a process dialog for the allocation
    //procedure!
    int retCode = 1;
    TrdEditProcDlg pd = null;
    try {
      //Store Parent Frame
      Component par = parent;
      while (par.getParent() != null) par = par.getParent();
      Frame frame = (Frame)par;
      // The dialog receives the working record, both manual-allocation lists and every flag, and
      // uses actionCode to choose its steps.
      pd = new TrdEditProcDlg
          (frame, pIF, dlgM, updRec,
           isPrevAlloc, isManualAlloc,
           aL_idVals, aL_txtVals,
           delReq, actionCode,
           reAllocReq, unMatchReq, updReq);
      pd.show();
      // getProcStatus is read after show() returns; status 1 is success and anything else becomes
      // thrRetCode -1.
      retCode = pd.getProcStatus();
      pd.freeMemResources();
      pd.dispose();
      pd = null;
      aL_idVals.clear();
      aL_txtVals.clear();
      updRec.clearFlds();
      if (retCode == 1) {
        editState = false;
        // Only a row still in today's view is removed; the button command depends on what is left:
        // "DFLTRE" when rows remain, "DFLTNR" when the table is now empty.
        if (!isPrevAlloc) { //Imply Today's Trade
          delRowFromArray(thrSelRow, true);
          //Fire a change of table data.
          fireTableDataChanged();
          if (getRowCount() > 0) {
            teBtnPanel.procButtonCmd("DFLTRE");
          }
          else {
            teBtnPanel.procButtonCmd("DFLTNR");
          }
        }
        thrRetCode = 1;
      }
      else {
        thrRetCode = -1;
      }
    }
    catch (Exception e) {
      thrRetCode = -1;
    }
    // pd is non-null here only when an exception struck between creating the dialog and setting it
    // to null, so this frees it once.
    if (pd != null) {
      try {
        pd.freeMemResources();
        pd.dispose();
      }
      catch (Exception e) {}
    }
    pd = null;
    // Repeated cleanup covers the early exception path, so no flag-driven state leaks into the
    // next save or delete.
    aL_idVals.clear();
    aL_txtVals.clear();
    updRec.clearFlds();
    teBtnPanel = null;
    thrSelRow = -1;
    System.gc();
  }

  private void delRowFromArray(int indx, boolean fireAnEvent) {
    try {
      // Any failure, such as an index out of range, is swallowed, so a bad index leaves rows
      // unchanged without notice.
      rows.remove(indx);
      // Passing false lets clearRows remove several rows and fire a single change event
      // afterwards.
      if (fireAnEvent) {
        fireTableDataChanged();
      }
    }
    catch (Exception e) {}
  }

  /**
   * Drops pending edits on row. Any active cell editor is cancelled first so its value is not
   * written back by setValueAt after the row is restored. Returns 1; a non-numeric RECKEY2 makes
   * parseLong throw to the caller.
   */
  public int cancelChanges(int row) {
    TradeCaptureRec rec = (TradeCaptureRec)rows.get(row);
    setEditState(false);
    JTable table = parent.getTableForParent();
    TableCellEditor ce = table.getCellEditor();
    if (ce != null) {
      ce.cancelCellEditing();
    }
    long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
    // A non-zero RECKEY2 marks a stored record, restored from saveValues; 0 marks an unsaved row,
    // which is removed.
    if (recKey != 0) { //Its an update
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
    }
    else {
      //Remove From Table Buffer
      delRowFromArray(row, true);
      // Selection moves to the row above the removed one; e.g. cancelling new row 3 selects row 2,
      // and cancelling row 0 leaves no selection (-1).
      if (row > 0) {
        selRow= row - 1;
      }
      else {
        selRow= -1;
      }
    }
    table = null;
    return 1;
  }

  public int clearRows(int[] selRows) {
    mesg.clearMsg();
    // A null or empty selection means clear the whole table.
    if (selRows != null && selRows.length > 0) {
      int size = selRows.length;
      ArrayList aL_tmp = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        aL_tmp.add(rows.get(selRows[i]));
      }
      // Each removal shifts later rows up one, so the i-th index is reduced by i; e.g. {2,5,7}
      // removes indexes 2, 4 and 5. This assumes ascending order, as JTable.getSelectedRows
      // returns.
      int j = 0;
      for (int i = 0; i < size; i++) {
        int indx = selRows[i];
        if (j > 0) {
          indx = indx - j;
        }
        delRowFromArray(indx, false);
        j++;
      }
      if (aL_tmp != null) {
        aL_tmp.clear();
        aL_tmp.trimToSize();
        aL_tmp = null;
      }
      fireTableDataChanged();
    }
    else {
      //Remove all rows
      rows.removeAllElements();
      // Returns 1 in every case.
      fireTableDataChanged();
    }
    return 1;
  }

  private boolean IsColsPopulated() {
    boolean ret = true;
    // Checks the model's selected row, so selRow must point at a valid row or rows.get throws.
    int aRow = getSelRow();
    TradeCaptureRec rec = (TradeCaptureRec)rows.get(aRow);
    String errmsg = null;
    // i only counts the loop down from the column count; j walks the columns from 0 upwards.
    int i = m_columnCount;
    int j = 0;
    // A non-numeric instrument type throws NumberFormatException, which propagates to saveTblRec
    // outside its try block.
    int instrType = Integer.parseInt
        (rec.getValue(MainTradeDefs.INSTRTYPECODEID));
    String aValue = null;
    ColumnData colData = null;
    //Start looping through columns
    while (--i >= 0) {
      // Switching on m_tblColID makes the checks follow record fields, not the columns' display
      // order.
      colData = getColumnData(j);
      aValue = rec.getValue(colData.m_tblColID);
      //check if column is filled
      switch(colData.m_tblColID) {
        //InstrumentID
        case 7 :
        {
          // For id-coded fields 7, 8 and 33, null or "1" counts as empty, matching the "1" that
          // saveEdit treats as no scheme.
          if (aValue != null) {
            if (!aValue.equals("1")) {
              break;
            }
          }
          errmsg = "Error: InstrumentID is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          return false;
        }
        //Exchange
        case 8 :
        {
          if (aValue != null) {
            if (!aValue.equals("1")) {
              break;
            }
          }
          errmsg = "Error: Exchange is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          return false;
        }
        //BuySell
        case 12 :
        {
          if (aValue != null) {
            if (!aValue.equals("") && !aValue.equals(" ")) {
              break;
            }
          }
          errmsg = "Error: BuySell is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          return false;
        }
        //FilledQty
        case 15 :
        {
          if (aValue != null) {
            if (!aValue.equals("") && !aValue.equals("0") &&
                !aValue.equals("0.0")) {
              break;
            }
          }
          errmsg = "Error: FilledQty is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          return false;
        }
        //SettleDate
        case 16 :
        {
          // Required-field rules depend on the instrument type; settle date counts as empty when
          // null or "00/00/0000", and only for types 2, 6 and 8.
          if ( (instrType == 2) || (instrType == 8) || (instrType == 6) ) {
            if (aValue == null || aValue.equals("00/00/0000")) {
              errmsg = "Error: SettleDate is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        }
        //Contract Month
        case 17 :
        {
          // Contract month and year are required only for types 4 and 5; e.g. type 5 with a blank
          // month stops with "Contract Month is required!".
          if ( (instrType == 4) || (instrType == 5) ) {
            if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
              errmsg = "Error: Contract Month is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        }
        //Contract Year
        case 18 :
        {
          if ( (instrType == 4) || (instrType == 5) ) {
            if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
              errmsg = "Error: Contract Year is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        }
        //StrikePrice
        case 19 :
        {
          // Strike price and put/call are required only for types 3, 5, 7 and 9, and a strike of
          // "0" or "0.0" counts as empty.
          if ( (instrType == 3) || (instrType == 5) || (instrType == 9) || (instrType == 7) ) {
            if (aValue == null || aValue.equals("") || aValue.equals("0") ||
                aValue.equals("0.0")) {
              errmsg = "Error: StrikePrice is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        }
        //PutCall
        case 20 :
        {
          if ( (instrType == 3) || (instrType == 5) || (instrType == 9) || (instrType == 7) ) {
            if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
              errmsg = "Error: PutCall is required!";
              dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
              return false;
            }
          }
          break;
        }
        //AllocScheme
        case 33 :
        {
          if (aValue != null) {
            if (!aValue.equals("1")) {
              break;
            }
          }
          errmsg = "Error: AllocScheme is required!";
          dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
          return false;
        }
        default :
          break;
      }
      j++;
    }
    aValue = null;
    colData = null;
    return ret;
  }

  public ArrayList getComboCols() {
    return comboCols;
  }

  /**
   * Builds one ComboUpdItem per id-coded ('D') column, carrying the column index, a combo type and
   * a sub id.
   */
  public void createComboCols() {
    comboCols.clear();
    int size = columnNames.size();
    for (int i = 0; i < size; i++) {
      ColumnData colObj = (ColumnData)columnNames.get(i);
      if (colObj.m_comboType == 'D') { //XREFID
        // Combo id 60 is handled apart: with a sub id it is turned into a combo type by
        // pIF.convertToComboType; with sub id -1 it keeps id 60 and sub -1, and the list is then
        // chosen per row from the column to its left.
        if (colObj.m_comboID != 60) {
          ComboUpdItem cbU =
              new ComboUpdItem
              (parent, i, new Integer(colObj.m_comboID),
               0);
          comboCols.add(cbU);
        }
        else if (colObj.m_comboID == 60 &&
                 colObj.m_comboSubID != -1) {
          ComboUpdItem cbU =
              new ComboUpdItem
              (parent, i,
               new Integer(pIF.convertToComboType
                           (colObj.m_comboSubID)),
               0);
          comboCols.add(cbU);
        }
        else if (colObj.m_comboID == 60 &&
            colObj.m_comboSubID == -1) {
          ComboUpdItem cbU =
              new ComboUpdItem
              (parent, i,
               new Integer(colObj.m_comboID),
               -1);
          comboCols.add(cbU);
        }
      }
    }
  }

  public void unRegisterComboCols() {
    pIF.unRegisterComboCols(comboCols);
  }

  /**
   * Returns the ColumnData title, or "" once freeMemResources has nulled the list.
   */
  public String getColumnName(int column) {
    if (columnNames != null) {
      return ( (ColumnData) (columnNames.get(column)) ).m_colTitle;
    }
    return "";
  }

  /**
   * Returns null when the list is missing or empty; IsColsPopulated uses the result without a
   * check.
   */
  public ColumnData getColumnData(int column) {
    if (columnNames != null && columnNames.size() > 0) {
      return ( (ColumnData) (columnNames.get(column)) );
    }
    return (ColumnData)null;
  }

  /**
   * The listener receives this model's own rows Vector reference along with mIF and pIF.
   */
  public MouseListener getHeaderListener
    (JTable table, JTableHeader header, SortButtonRenderer renderer)
    throws Exception {
    return new HeaderListener(table, header, renderer, mIF, pIF, rows);
  }

  public ColMoveListener getColumnMovementListener
      (JTable table, SortButtonRenderer renderer) throws Exception {
    return new ColMoveListener(table, mIF, renderer);
  }

  /**
   * True only while editing, only for the selected row, and only for columns flagged editable;
   * e.g. with selRow 3 no cell of row 2 can be edited.
   */
  public boolean isCellEditable(int row, int column) {
    if (!editState) {
      return false;
    }
    else if ( ((ColumnData)columnNames.get(column) ).m_isEditable &&
        (row == selRow) ) {
      return true;
    }
    return false;
  }

  public void setSelRowCol(int row, int col) {
    selRow = row;
    selCol = col;
  }

  public int getSelRow() {
    return selRow;
  }

  public int getSelCol() {
    return selCol;
  }

  /**
   * Must be called on the row about to be edited before saveEdit or cancelChanges, which both rely
   * on saveValues matching that row's prior state.
   */
  public void saveRowValues(int selRow) {
    TradeCaptureRec tc = (TradeCaptureRec)rows.get(selRow);
    saveValues.copyValues(tc);
  }

  /**
   * Copies the snapshot back into the live record; the caller fires the table change
   * (cancelChanges does).
   */
  public void resetRowValues(int prevRow) {
    TradeCaptureRec tc = (TradeCaptureRec)rows.get(prevRow);
    tc.copyValues(saveValues);
  }

  public void setEditState(boolean state) {
    editState = state;
  }

  public boolean getEditState() {
    return editState;
  }

  public int getColumnCount() {
    return m_columnCount;
  }

  public void setColumnCount(int newCnt) {
    m_columnCount = newCnt;
  }

  public int getRowCount() {
    return rows.size();
  }

  /**
   * Takes the class of row 0's value; with no rows getValueAt returns "", so every column reports
   * String.
   */
  public Class getColumnClass(int c) {
    return getValueAt(0, c).getClass();
  }

  /**
   * Aligns each combo editor in hm_comboFlds, keyed by the column index as a string, with the
   * values stored in row, so the shown selection matches the data. It returns quietly if the row
   * is missing or a type id cannot be parsed, skipping any later columns.
   */
  public void setInitComboVals(int row, HashMap hm_comboFlds) {
    TradeCaptureRec rec = null;
    try {
      rec = (TradeCaptureRec)rows.get(row);
      if (rec == null) return;
    }
    catch (Exception e) {
      return;
    }
    ColumnData colObj = null;
    JComboBox cb = null;
    ComboEditorContainer ceF = null;
    int colsiz = columnNames.size();
    for (int j = 0; j < colsiz; j++) {
      colObj = (ColumnData)columnNames.get(j);
      if (colObj == null) continue;
      cb = null;
      // Columns without an editor entry are skipped.
      if (!hm_comboFlds.containsKey(Integer.toString(j))) continue;
      ceF = (ComboEditorContainer)
          hm_comboFlds.get(Integer.toString(j));
      cb = ceF.m_comboBox;
      // A combo-50 column drives the next column: its list is rebuilt as combo 60 filtered by this
      // column's id, so the combo-60 column must directly follow it.
      if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
        String idVal = rec.getValue(colObj.m_tblColID);
        Object nameVal = pIF.getComboValFromTblID
            (idVal, colObj.m_comboID, colObj.m_comboSubID);
        if (nameVal != null) {
          cb.setSelectedItem(nameVal);
        }
        //Update Next Column
        parent.updComboValues
            (j+1, 60,
             Integer.parseInt(idVal),
             0);
        // Parsing idVal throws if the stored id is not numeric.
        fireTableCellUpdated(row, j+1);
      }
      else if (colObj.m_comboID == 60 &&
               colObj.m_comboSubID == -1) {
        //Needed to support AssetType Exception
        ColumnData instrTypeCol =
            (ColumnData)columnNames.get(j-1);
        // The list for a combo-60 column depends on the type id stored in the column to its left.
        int typeID = 0;
        try {
          typeID = Integer.parseInt
              (rec.getValue(instrTypeCol.m_tblColID));
        }
        catch (Exception e) {
          return;
        }
        //Be sure model & graphic are in sync
        //Protect against raw data
        String idVal = rec.getValue(colObj.m_tblColID);
        Object nameVal = pIF.getComboValFromTblID
            (idVal, colObj.m_comboID, typeID);
        if (nameVal != null) {
          cb.setSelectedItem(nameVal);
        }
      }
      else if (colObj.m_comboType == 'D') {
        //Be sure model & graphic are in sync
        //Protect against raw data
        String idVal = rec.getValue(colObj.m_tblColID);
        Object nameVal = pIF.getComboValFromTblID
            (idVal, colObj.m_comboID, colObj.m_comboSubID);
        if (nameVal != null) {
          cb.setSelectedItem(nameVal);
        }
      }
      else if (colObj.m_comboType == 'S') {
        //String COMBO
        //Be sure model & graphic are in sync
        String nameVal = rec.getValue(colObj.m_tblColID);
        if (nameVal != null) {
          int noItems = cb.getItemCount();
          for (int k = 0; k < noItems; k++) {
            String cbVal = (String)cb.getItemAt(k);
            // String combo items are shaped "CODE - text" and the record stores only CODE; e.g.
            // stored "B" selects the item "B - Buy". An item without " -" selects index 0.
            int pos = cbVal.indexOf(" -");
            if (pos != -1) {
              String valStr = cbVal.substring(0, pos);
              if (valStr.compareTo(nameVal) == 0) {
                cb.setSelectedIndex(k);
              }
            }
            else {
              cb.setSelectedIndex(0);
            }
          }
        }
      }
    }
  }

  /**
   * Turns a record field into display form, testing the rules in this order: combo 50, combo 60,
   * decimal fields 19 and 24, quantity field 15, other id combos, booleans, dates and times, then
   * raw text. A missing row or column gives "".
   */
  public Object getValueAt(int row, int column) {
    TradeCaptureRec rec = null;
    try {
      rec = (TradeCaptureRec)rows.get(row);
      if (rec == null) return "";
    }
    catch (Exception e) {
      return "";
    }
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) return "";
    // Lookup mode 1 turns the stored id into display text, and mode 2 the reverse in setValueAt.
    if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
      return pIF.getComboValue
          (1, colObj.m_comboID,
           rec.getValue(colObj.m_tblColID),
           colObj.m_comboSubID);
    }
    else if (colObj.m_comboID == 60 &&
             colObj.m_comboSubID == -1) {
      //Needed to support AssetType Exception
      ColumnData instrTypeCol =
          (ColumnData)columnNames.get(column-1);
      // The combo-60 text depends on the type id from the column to its left; an unparsable type
      // shows "".
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e) {
        return "";
      }
      return pIF.getComboValue
          (1, colObj.m_comboID,
           rec.getValue(colObj.m_tblColID),
           typeID);
    }
    else if (colObj.m_tblColID == 24 ||
             colObj.m_tblColID == 19) {
      // Fields 19 and 24 are shown as absolute values with posDF; e.g. stored "-1234.5" shows
      // "1,234.50".
      String sValue = rec.getValue(colObj.m_tblColID);
      // A null or non-numeric value throws here, outside the try block, to the table caller.
      double dVal = Double.parseDouble(sValue);
      //Abs on all numbers
      double tmpVal = Math.abs(dVal);
      String retVal = null;
      try {
        retVal = posDF.format(tmpVal);
        return retVal;
      }
      catch (Exception e) {
        return "0.00";
      }
    }
    else if (colObj.m_tblColID == 15) {
      String sValue = rec.getValue(colObj.m_tblColID);
      // The quantity is parsed as a long and shown unsigned with grouping; e.g. "-2500" shows
      // "2,500".
      long dVal = Long.parseLong(sValue);
      //Abs on all numbers
      long tmpVal = Math.abs(dVal);
      String retVal = null;
      try {
        retVal = posLF.format(tmpVal);
        return retVal;
      }
      catch (Exception e) {
        return "0";
      }
    }
    else if (colObj.m_comboType == 'D') { //XREFID
      return pIF.getComboValue
          (1, colObj.m_comboID,
           rec.getValue(colObj.m_tblColID),
           colObj.m_comboSubID);
    }
    else if (colObj.m_colType == 'B') {
      //Boolean field
      return new Boolean(rec.getValue(colObj.m_tblColID));
    }
    else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
      //String date or time
      String sValue = rec.getValue(colObj.m_tblColID);
      // Null dates or times show as empty text.
      if (sValue == null) sValue = "";
      return sValue;
    }
    else {
      String retStr = rec.getValue(colObj.m_tblColID);
      if (retStr == null) return "";
      return retStr;
    }
  }

  /**
   * Turns an edited display value back into the record's stored form, using the same rule order as
   * getValueAt. A null value, missing row or missing column does nothing.
   */
  public void setValueAt(Object value, int row, int column) {
    TradeCaptureRec rec = null;
    try {
      rec = (TradeCaptureRec)rows.get(row);
      if (rec == null) return;
    }
    catch (Exception e) {
      return;
    }
    ColumnData colObj = (ColumnData)columnNames.get(column);
    if (colObj == null) return;
    if (value == null) return;
    String sValue = value.toString();
    //Get XREFId from EXCHTYPE_ID case
    if (colObj.m_comboID == 50 &&
        colObj.m_comboSubID == -1) {
      // Lookup mode 2 turns the chosen text into its id.
      String idValue = pIF.getComboValue
          (2, colObj.m_comboID,
           sValue, colObj.m_comboSubID);
      String oldVal = pIF.getComboValue
          (1, colObj.m_comboID,
           rec.getValue(colObj.m_tblColID),
           colObj.m_comboSubID);
      // If the text is unchanged the method stops here, so the dependent column's list is not
      // rebuilt.
      if ( oldVal.equals(sValue) ) //Values are equal
        return;
      // A non-numeric id leaves both this field and the next column untouched.
      int newType = 0;
      try {
        newType = Integer.parseInt(idValue);
      }
      catch (Exception e) {
        return;
      }
      //Update Next Column
      parent.updComboValues
          (column+1, 60,
           newType,
           0);
      // The dependent column's list is refreshed before the new id is stored, and its cell is
      // repainted after; its old value is kept.
      rec.setValue(colObj.m_tblColID, idValue);
      fireTableCellUpdated(row, column+1);
    }
    else if (colObj.m_comboID == 60 &&
             colObj.m_comboSubID == -1) {
      //Needed to support AssetType Exception
      ColumnData instrTypeCol =
          (ColumnData)columnNames.get(column-1);
      // Like getValueAt, the type id comes from the column to the left.
      int typeID = 0;
      try {
        typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch (Exception e) {
        return;
      }
      String idValue = pIF.getComboValue
          (2, colObj.m_comboID,
           sValue, typeID);
      String oldVal = pIF.getComboValue
          (1, colObj.m_comboID,
           rec.getValue(colObj.m_tblColID),
           typeID);
      // An unchanged selection writes nothing.
      if ( oldVal.equals(sValue) ) //Values are equal
        return;
      rec.setValue(colObj.m_tblColID, idValue);
    }
    else if (colObj.m_tblColID == 24 ||
             colObj.m_tblColID == 19) {
      //Remove any commas
      if (sValue == null || sValue.equals("") ||
          sValue.equals("0") || sValue.equals("0.0") ||
          sValue.equals("0.00")) return;
      // Empty or zero-like input was ignored above, so a cleared cell keeps its old value. Commas
      // are removed by joining the tokens: "1,234.50" becomes "1234.50".
      String tmpStr = sValue.toString();
      StringTokenizer st = new StringTokenizer(tmpStr, ",");
      while (st.hasMoreTokens()) {
        sbNumFmt.append(st.nextToken());
      }
      // sbNumFmt is reset right after, so the shared buffer is empty for the next edit.
      sValue = sbNumFmt.toString();
      sbNumFmt.setLength(0);
      st = null;
      double dVal = 0;
      try {
        dVal = Double.parseDouble(sValue);
      }
      catch (Exception e) {
        Debug.println("Parse Error: "+e.toString());
        return;
      }
      // Stored in Java double form, so "1234.50" becomes "1234.5"; unparsable input is only
      // logged.
      rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
    }
    else if (colObj.m_tblColID == 15) {
      //Remove any commas
      if (sValue == null || sValue.equals("") || sValue.equals("0") ||
          sValue.equals("0.0") ||
          sValue.equals("0.00")) return;
      // Same comma removal for the quantity, stored as a long: "2,500" becomes "2500", and a
      // fraction such as "2.5" fails to parse and is ignored.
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
      }
      catch (Exception e) {
        Debug.println("Parse Error: "+e.toString());
        return;
      }
      rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
    }
    //Update the values with the new XREFId
    else if (colObj.m_comboType == 'D') { //XREFID
      String idValue = pIF.getComboValue
          (2, colObj.m_comboID,
           sValue, colObj.m_comboSubID);
      // An unknown text returns no id and leaves the field unchanged.
      if (idValue != null)
        rec.setValue(colObj.m_tblColID, idValue);
    }
    //String COMBO BOX
    else if (colObj.m_comboType == 'S') {
      // Only the code before " -" is stored; e.g. "B - Buy" stores "B", and an item without " -"
      // is stored whole.
      int pos = sValue.indexOf(" -");
      if (pos != -1) {
        rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
      }
      else {
        rec.setValue(colObj.m_tblColID, sValue);
      }
    }
    //String date handling
    else if (colObj.m_colType == 'D') {
      if (sValue != null) {
        //Translate between local date and DB date
        String dbDate = pIF.parseInToDBDate(sValue, 'D');
        // pIF converts the local date or time text to the database form; a null result leaves the
        // field unchanged.
        if (dbDate != null) {
          rec.setValue(colObj.m_tblColID, dbDate);
        }
        dbDate = null;
      }
    }
    //String time handling
    else if (colObj.m_colType == 'T') {
      if (sValue != null) {
        //Translate between local date and DB date
        String dbDate = pIF.parseInToDBDate(sValue, 'T');
        if (dbDate != null) {
          rec.setValue(colObj.m_tblColID, dbDate);
        }
        dbDate = null;
      }
    }
    else {
      rec.setValue(colObj.m_tblColID, sValue);
    }
    rec = null;
    colObj = null;
  }

  /**
   * Opens pIF's search dialog over the top-level window and appends the chosen records to the
   * table, holding at most 250 rows in all.
   */
  public void getSearchResults() {
    //Put up Search Dialog
    //Collect Search Results
    //Refresh Tabled Display
    //Limit search
    //Store Parent Frame
    Component par = parent;
    while (par.getParent() != null) {
      par = par.getParent();
    }
    Frame frame = (Frame)par;
    // Fills srchRows with raw row strings; a return of 1 means the user confirmed the search.
    int ret = pIF.getSearchResults
        (frame, saveValues.RealColNames, "MainTrade",
         6, "7",
         columnNames, pIF.getRecKey1(), 2,
         srchRows);
    frame = null;
    if (ret == 1) {
      if (srchRows.size() > 0) {
        if (rows.size() > 0) {
          Object[] dlgBtns = { "YES", "NO" };
          ret = dlgM.showDialog
              ("Clear existing rows\n"+
               "before adding new ones?",
               JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
          // "YES" is button 0, so only that answer clears the current rows first.
          if (ret == 0) {
            rows.clear();
            fireTableDataChanged();
          }
          dlgBtns = null;
        }
        // Checked after the optional clear: e.g. 200 kept rows plus 60 found is 260, so nothing is
        // added, while after clearing the same 60 are added.
        if ( (rows.size() + srchRows.size()) > 250) {
          dlgM.showDialog
              ("Maximum table rows exceeded!\n"+
               "(MAX = 250 rows)\n  \n[TIP]: Clear all existing rows, OR\n"+
               "select a smaller number of rows\n"+
               "from the Search Window!",
               JOptionPane.ERROR_MESSAGE);
        }
        else if (srchRows.size() > 250) {
          dlgM.showDialog
              ("Maximum table rows exceeded!\n"+
               "(MAX = 250 rows)\n  \n[TIP]: Clear all existing rows, OR\n"+
               "select a smaller number of rows\n"+
               "from the Search Window!",
               JOptionPane.ERROR_MESSAGE);
        }
        //Limit search results to 250!
        else {
          // Each string row is parsed into a new record in search order.
          int size = srchRows.size();
          TradeCaptureRec tc = null;
          for (int i = 0; i < size; i++) {
            tc = new TradeCaptureRec();
            tc.parseRow((String)srchRows.get(i));
            rows.add(tc);
          }
          //Fire a change of table data.
          fireTableDataChanged();
        }
      } //has rows
    } //OK
    //Remove Search Rows
    srchRows.clear();
    frame = null;
  }

  /**
   * Loads this model's column definitions with the literal 7, sets the column count from them,
   * rebuilds and registers the combo columns, and fires a structure change so the JTable rebuilds
   * its columns. Called from the constructor before any rows exist.
   */
  public void setColumnNames() throws Exception {
    int cnt = 0;
    columnNames.clear();
    //Get Columns
    TrdEditModelCols.getModelColumns
        (7, columnNames);
    //Set the column count
    m_columnCount = columnNames.size();
    // Must run after columnNames is filled, since createComboCols reads each column's combo
    // settings.
    createComboCols();
    //Registers cols in the comboUpdList
    pIF.registerComboCols(comboCols);
    fireTableStructureChanged();
  }

}
