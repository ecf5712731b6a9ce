/*
 * Keeps the rows of a Swing table of future trades as TradeCaptureRec records, and edits, saves,
 * deletes, allocates, searches and prints them through the PersistIF gateway. A row is edited in
 * place: saveRowValues snapshots it into saveValues, setValueAt writes cell edits back as stored
 * ids and plain numbers, and saveEdit compares the row with the snapshot to choose which server
 * work to request. New rows from addNewRow go to the server for allocation through saveTblRec,
 * while edits and deletes go through runProcThread, which checks the trade with the server and
 * then opens a processing dialog. Each exchange built on mesg first asks the parent TablePanel for
 * a receive block, then sends mesg with detailMsg and maps the reply through processMsgErrCode.
 * Allocation reports come back as a PageContainer held in pgC and are printed by runPrintAlloc on
 * a helper thread.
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

//------------------------------------------------------------------
// TrdEditFUTModel - FUTURE Trade Maintenance Table Model Class
//-------------------------------------------------------------------
public class TrdEditFUTModel extends AbstractTableModel {

    //table parameters
    public boolean  editState                           = false;

    //vectors
    protected Vector     rows                           = new Vector(0);

    // classes
    protected ArrayList columnNames                     = null;
    /**
     * Holds the row strings returned by the search window; getSearchResults parses each one into a
     * record and empties this list at its end whether or not rows were added.
     */
    protected ArrayList srchRows                        = null;
    /**
     * Rebuilt by createComboCols from the dynamic-combo columns, registered with PersistIF in
     * setColumnNames and unregistered through unRegisterComboCols.
     */
    protected ArrayList comboCols                       = null;  //ComboUpdItem array
    /**
     * Request message reused by every server exchange; each user calls clearMsg before filling in
     * the action, sub-action and loads.
     */
    protected JMSMessage mesg                           = null;
    /**
     * Detail message sent with each request; its error code is passed with the reply into
     * processMsgErrCode, and saveTblRec sets it back to zero afterwards.
     */
    protected JMSMessage detailMsg                      = null;
    /**
     * Report pages from the last successful allocation or print request; runPrintAlloc reads them
     * and sets this field back to null on the event dispatch thread once printing is over.
     */
    protected PageContainer pgC                         = null;
    /**
     * Obtained from PersistIF in the constructor; runPrintAlloc clears its report data before each
     * print and then polls it for start and completion.
     */
    protected PrintAllocFormatter prtFmt                = null;

    //remote interfaces
    protected TablePanel parent                         = null;
    /**
     * Gateway for trade numbers, dates, combo text and id lookups, the search window and the
     * send/receive call to the table server.
     */
    protected PersistIF pIF                             = null;
    /**
     * Handed on to the header and column-move listeners this model creates.
     */
    protected ModelIF mIF                               = null;
    /**
     * Shows every error, question and confirmation dialog; the index of the pressed button is what
     * the save routines test.
     */
    protected DialogMgr dlgM                            = null;

    //local Ivs
    private int m_columnCount                           = 0;
    /**
     * Row whose cells accept edits while editState is on; -1 means no row. Set by setSelRowCol and
     * moved up by cancelChanges when a new row is dropped.
     */
    private int selRow                                  = -1;
    private int selCol                                  = -1;
    /**
     * Index of the row handed to saveEdit or deleteTrade; runProcThread removes that row after a
     * successful run and then resets this to -1.
     */
    protected int thrSelRow                             = -1;
    /**
     * Result of the last runProcThread: 0 while it runs, 1 when the processing dialog reports
     * success and -1 on failure or exception; the early returns after the server trade check leave
     * it at 0.
     */
    protected int thrRetCode                            = -1;

    /**
     * Default allocation scheme id fetched during construction; addNewRow stamps it onto each new
     * row unless it is null.
     */
    protected String allocDefID                         = null;
    /**
     * Becomes true in saveEdit only after a manual scheme was picked and the manual allocation
     * window closed normally; the flag is passed to the processing dialog.
     */
    protected boolean isManualAlloc                     = false;

    private static final int SINGLE_SELECTION           = 1;
    private static final int MULTIPLE_SELECTION         = 2;

    //arraylists
    protected ArrayList aL_idVals                       = null;
    /**
     * This list and aL_idVals are passed to the manual allocation window and then sent with the
     * allocation request or handed to the processing dialog; both are cleared after each
     * allocation or processing run.
     */
    protected ArrayList aL_txtVals                      = null;

    //swing componets
    protected TrdEditBtnPanel teBtnPanel                = null;

    //Flags for av/fl processing
    protected boolean unMatchReq                        = false;
    /**
     * Reset to false by saveEdit and deleteTrade; while it is false, runProcThread removes the
     * processed row after a successful run.
     */
    protected boolean isPrevAlloc                       = false;
    /**
     * Set to true only by deleteTrade; saveEdit always clears it.
     */
    protected boolean delReq                            = false;
    /**
     * Set when the filled quantity, the buy/sell side or the allocation scheme changed, and also
     * forces an unmatch.
     */
    protected boolean reAllocReq                        = false;
    /**
     * Plain update request; also forced on whenever an unmatch is requested without a
     * reallocation.
     */
    protected boolean updReq                            = false;
    /**
     * Action code taken from the server's realized-trade reply; 0 clears unMatchReq and any other
     * value sets it.
     */
    protected short actionCode                          = 0;

    //string buffer
    private StringBuffer sbNumFmt                       = null;

    //decimal formats
    private static final DecimalFormat  posDF           = new DecimalFormat("###,###,###,###,##0.00########");
    /**
     * Whole numbers with comma grouping, so 1500 is shown as "1,500".
     */
    private static final DecimalFormat  posLF           = new DecimalFormat("###,###,###,###,##0");
    private static final DecimalFormatSymbols dfs       = new DecimalFormatSymbols();

    //Objects
    private TradeCaptureRec updRec                      = null;
    /**
     * Snapshot of the row taken by saveRowValues before editing begins; saveEdit compares against
     * it, resetRowValues copies it back, and the search window takes its RealColNames.
     */
    private TradeCaptureRec saveValues                  = null;

    //--------------------------------
    //CONSTRUCTOR
    //--------------------------------
    public TrdEditFUTModel(TablePanel tablePanel, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
                throws Exception {
        //assign local variables
        this.parent = tablePanel;
        // These references must be in place before the calls below, since setColumnNames uses pIF
        // and getDefAllocID uses both parent and pIF.
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;

        sbNumFmt = new StringBuffer(50);

        //local objects
        columnNames = new ArrayList(10);
        srchRows = new ArrayList(0);
        comboCols = new ArrayList(10);
        aL_idVals = new ArrayList(0);
        aL_txtVals = new ArrayList(0);

        //persist objects
        mesg = new JMSMessage();
        detailMsg = new JMSMessage();
        updRec = new TradeCaptureRec();
        saveValues = new TradeCaptureRec();

        // The column layout has to exist before the combo columns can be built and registered; the
        // default scheme lookup that follows makes a blocking server exchange inside the
        // constructor.
        setColumnNames();
        getDefAllocID();
        prtFmt = this.pIF.getAllocFormatter();
    }
    //End of Constructor

    //----------------------------------
    //MEMORY ROUTINES
    //----------------------------------
    public void freeMemResources() {
        // Lists, messages, records and the report are emptied, and the panel and service
        // references are dropped; afterwards most fields are null, so getValueAt, setValueAt and
        // every server routine would fail and the model must not be used again. The rows vector is
        // only emptied.
        Debug.println("TrdEditEQModel:freeMemResources(): Called!");

        //local Objects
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

    //----------------------------------------
    //ROUTINES TO RETRIEVE DEFAULT ALLOCID
    //----------------------------------------
    public void getDefAllocID() {
        // The object load "4" is the same code this model passes to getModelColumns and to the
        // search window.
        mesg.clearMsg();
        mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
        mesg.setObjLoad("4");
        int retState = -1;
        JMSMessage retMsg = null;
        int errCode = -1;

        // A return of 1 from setTblSrvRecvBlock is required before sending; any other value leaves
        // allocDefID null without contacting the server.
        retState = parent.setTblSrvRecvBlock();
        if (retState == 1) {
           retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
           // Only an error code of 1 counts as success, and then the reply's object load is read
           // as the scheme id; every other code leaves allocDefID null.
           errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
           if (errCode == 1) {
              allocDefID = (String) retMsg.getObjLoad();
           }
           else {
              allocDefID = null;
           }
           if (retMsg != null) {
              retMsg.clearMsg();
           }
           retMsg = null;
        }
        else {
           Debug.println("TrdEditFUTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
           allocDefID = null;
        } //end if retState
    }

    //------------------------------------
    //ROUTINES TO MANIPULATE TABLE ROWS
    //------------------------------------
    //add a new row to the table
    public int addNewRow() {

        try {
           //create new TradeNum
           String newTradeNum = pIF.getNewTradeNum();
           // Without a new trade number no row is created and -1 is returned.
           if (newTradeNum == null) {
              return(-1);
           }

           //create table row w/ default values
           TradeCaptureRec newRec = new TradeCaptureRec();
           // Defaults for a new row: today as trade and effective date, the current timestamp as
           // entry date, the future instrument type, the default scheme when one is known, and
           // RECKEY1 from PersistIF.
           newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
           newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
           newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
           newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.FUTURE_TYPEID_STR);
           newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());

           if (allocDefID != null) {
              newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);
           }
           String recKey1 = Long.toString(pIF.getRecKey1());
           newRec.setValue(MainTradeDefs.RECKEY1, recKey1);

           //add row to list
           rows.add(newRec);

           // indexOf locates the record just appended; the selection moves to it and edit mode is
           // switched on, so only this row's editable cells accept input.
           int rowIndx = rows.indexOf(newRec);

           //turn on edit mode
           setEditState(true);

           //set selected row / col
           setSelRowCol(rowIndx,0);
           fireTableRowsInserted(rowIndx, rowIndx);

           return(1);
        } catch (Exception e) {
           System.err.println("TrdEditFUTModel:addNewRow(): "+ e.toString());
        }
        return(-1);
    }

    //save a new table row to DB
    public int saveTblRec(int selRow) {
        // Sends a new row to the server for allocation. Returns 2 when a required field is missing
        // or the user backs out, -1 on a local or transport failure, -8 when the server rejects
        // the allocation, 1 on success (the row is then removed), or any other code
        // processMsgErrCode yields. The required-field check and the row removal use the
        // selected-row field, while the record itself is fetched with the parameter.
        Object[] dlgBtns = null;

        //check That All required cols are populated
        if (IsColsPopulated() == false) {
           return 2;
        }

        int errCode = 1;
        try {
            //Check trade for validity
            Object recObj = rows.get(selRow);
            if (recObj == null)
                return -1;

            // Field 9 of the record must pass isValidProcDate; otherwise an error is shown and -1
            // returned.
            String newDate =
                    ((TradeCaptureRec) recObj).getValue(9);

            //trade date must be a valid processing date
            boolean isValidNewDate = pIF.isValidProcDate(newDate);
            if (!isValidNewDate) {
                this.dlgM.showDialog(
                        "Trade Date Is Not A Valid Processing Date!",
                        JOptionPane.ERROR_MESSAGE);
                return (-1);
            }

            // When isDateLessThan30 is true the user is asked whether to go on; a reply of 0 stops
            // here with 2.
            boolean isNewLT30 = pIF.isDateLessThan30(newDate);
            if (isNewLT30) {
                dlgBtns = DialogMgr.ContCancelBtns;
                int ret =
                        this.dlgM.showDialog(
                                "The Trade Being Processed Has A\n"
                                        + "Trade Date That Is More Than \n"
                                        + "30 Days Old.\n\n"
                                        + "Continue Processing?",
                                JOptionPane.QUESTION_MESSAGE,
                                dlgBtns,
                                dlgBtns[0]);
                if (ret == 0) {
                    dlgBtns = null;
                    return 2;
                }
            }

            dlgBtns = DialogMgr.ContCancelBtns;
            int ret = this.dlgM.showDialog("Are You Sure You Want To Continue?",
                                           JOptionPane.QUESTION_MESSAGE,
                                           dlgBtns,
                                           dlgBtns[0]);
            // Processing goes on only when the confirmation returns a nonzero index; a 0 skips
            // this block, and the method ends by returning 2 with nothing sent.
            if (ret != 0) {
                dlgBtns = null;
                mesg.clearMsg();

                //process message code sent
                mesg.setAction(BusDefs.ALLOCATE_ACTION);
                mesg.setSubAction(BusDefs.PROCESS_SUBACTION);

                //get alloc scheme
                String sValue = ((TradeCaptureRec) recObj).getValue(33);
                String allocTxt = pIF.getComboValue(1,
                        2,
                        sValue, 0);
                // Field 15, the filled quantity per IsColsPopulated, is given to the manual
                // allocation window.
                String filledQty = ((TradeCaptureRec) recObj).getValue(15);

                //check for manual alloc scheme
                int dlgOption = 0;
                if (allocTxt.compareTo("Manual Alloc") == 0) {
                    //change subAction code if manual alloc
                    mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
                    Component par = null;
                    par = (Component) parent;
                    // Walks up to the top-level container; the cast below needs it to be a Frame,
                    // otherwise the ClassCastException reaches the outer handler.
                    while (par.getParent() != null) {
                        par = par.getParent();
                    }
                    Frame frame = (Frame) par;
                    ManAllocWin mw = null;

                    try {
                        mw = new ManAllocWin(frame, pIF, this.dlgM, aL_idVals,
                                             aL_txtVals, filledQty);
                        mw.show();
                        // Option 2 cancels: the window is disposed and 2 returned. Option 0 goes
                        // on to the send, and any other value is reported below as a cancelled
                        // allocation with -1.
                        dlgOption = mw.getOption();
                        if (dlgOption == 2) {
                            if (mw != null) {
                                mw.dispose();
                            }
                            mw = null;
                            return 2;
                        }
                    } catch (Exception e) {
                        dlgM.showDialog(
                                "Manual Allocation Window\n could not be intialized!",
                                JOptionPane.ERROR_MESSAGE);
                        if (mw != null) {
                            mw.dispose();
                        }
                        mw = null;
                        return ( -1);
                    }

                    // A non-blank name chosen in the window replaces field 33 with that scheme's
                    // id through a mode 2 lookup; an empty or single-space name keeps the current
                    // scheme.
                    String allocName = mw.getFutEqSelection();
                    try {
                        if (!allocName.equals("") && !allocName.equals(" ")) {
                            sValue = pIF.getComboValue(2,
                                    2,
                                    allocName,
                                    0);
                            ((TradeCaptureRec) recObj).setValue(33,
                                    sValue);
                        }
                    } catch (Exception e) {
                        try {
                            if (mw != null) {
                                mw.dispose();
                            }
                            mw = null;
                            return ( -1);
                        } catch (Exception e1) {
                            mw = null;
                            return ( -1);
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
                JMSMessage retMsg = null;

                // dlgOption stays 0 for schemes that are not manual, so those always go straight
                // to the send.
                if (dlgOption == 0) {
                    // Record, id list and text list travel together in one request; the lists are
                    // the ones the manual window was given.
                    mesg.setObjLoad(recObj);
                    mesg.setPayload(aL_idVals);
                    mesg.setColumnLoad(aL_txtVals);

                    //set receive block
                    int retState = parent.setTblSrvRecvBlock();

                    if (retState == 1) {
                        retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                        errCode = parent.processMsgErrCode(retMsg,
                                detailMsg.
                                getErrorCode());

                        // On success the row at the selected-row field is removed, and a returned
                        // PageContainer is offered for printing; a reply of 0 to that question
                        // starts runPrintAlloc.
                        if (errCode == 1) {
                            //now remove from table for later display
                            delRowFromArray(getSelRow(), true);

                            //get report data
                            pgC = (PageContainer) retMsg.getObjLoad();

                            if (pgC != null) {
                                dlgBtns = DialogMgr.PrintAllocBtns;

                                //give user a chance to print allocation report
                                ret = this.dlgM.showDialog(
                                        "Allocation Successful!\n" +
                                        "Print Allocation?",
                                        JOptionPane.QUESTION_MESSAGE,
                                        dlgBtns,
                                        dlgBtns[0]);
                                if (ret == 0) {
                                    if (pgC != null) {
                                        runPrintAlloc();
                                    }
                                }
                            }
                        } else if (errCode == -1) {
                            // Error text is taken from the reply's object load, then from its
                            // error message, then from a fixed fallback; the result becomes -8,
                            // distinct from the -1 used for other failures.
                            String errMsg = (String) retMsg.getObjLoad();

                            if (errMsg == null || errMsg.length() == 0) {
                                errMsg = retMsg.getErrorMsg();
                            }
                            if (errMsg == null || errMsg.length() == 0) {
                                errMsg = "Allocation Failed!";
                            }
                            dlgM.showDialog(errMsg,
                                            JOptionPane.ERROR_MESSAGE);
                            errMsg = null;

                            errCode = -8;
                        } else if (errCode == 5505) {
                            // A 5505 code from processMsgErrCode is reported as a receive failure
                            // and returned as -1.
                            dlgM.showDialog(
                                    "ERROR: Receive Failure!\nServer Not Responding!",
                                    JOptionPane.ERROR_MESSAGE);
                            errCode = -1;
                        }

                    } else {
                        Debug.println(
                                "TrdEditFUTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
                        errCode = -1;
                    }
                } else {
                    dlgM.showDialog("Allocation Canceled.\nTrade Not Processed!",
                                    JOptionPane.INFORMATION_MESSAGE);
                    errCode = -1;
                }

                // Cleanup runs on every path that reached the send step: the detail error code
                // goes back to zero, the reply is cleared, and the manual allocation lists and
                // mesg are emptied for the next caller.
                if (detailMsg != null) {
                    detailMsg.setErrorCode((short) 0);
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

        } catch (Exception e) {
            // Any exception, including a top container that is not a Frame or a null scheme text,
            // ends here with -1.
            this.dlgM.showDialog("Allocation Failed!",
                                 JOptionPane.ERROR_MESSAGE);
            errCode = -1;
            return errCode;
        }

        dlgBtns = null;
        return 2;
    }

    /**
     * Saves an edited existing row: it checks the date, asks for confirmation, compares the row
     * with saveValues to set the flags, copies the row into updRec and calls runProcThread.
     * saveRowValues must have captured this row before editing began, or the comparison runs
     * against another row's values. Returns -1 on validation failures, 2 when the user cancels,
     * and 1 once processing has run whatever its result; thrRetCode holds that result.
     */
    public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) {
        Object[] dlgBtns = null;

        //Flags for av/fl processing
        unMatchReq = false;
        reAllocReq = false;
        delReq = false;
        updReq = false;
        isPrevAlloc = false;
        isManualAlloc = false;

        // Kept for runProcThread, which removes this row and resets these buttons after a success.
        thrSelRow = selRow;
        teBtnPanel = btnPanel;

        //Check trade for validity
        TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
        if (newRec == null) {
           return(-1);
        }

        // The previous date comes from the snapshot, so either the old or the new trade date
        // passing isDateLessThan30 brings up the prompt.
        String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
        String newDate = newRec.getValue(MainTradeDefs.TRADEDATE);
        //trade date must be a valid processing date
        boolean isValidNewDate = pIF.isValidProcDate(newDate);
        if (!isValidNewDate) {
            this.dlgM.showDialog("Trade Date Is Not A Valid Processing Date!",
                                 JOptionPane.ERROR_MESSAGE);
            return ( -1);
        }

        //check for trades over 30 days old
        boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);
        boolean isNewLT30 = pIF.isDateLessThan30(newDate);
        if (isPrevLT30 || isNewLT30) {
            dlgBtns = DialogMgr.ContCancelBtns;
            int ret = this.dlgM.showDialog(
                    "The Trade Being Processed Has A\n" +
                    "Trade Date That Is More Than \n" +
                    "30 Days Old.\n\n" +
                    "Continue Processing?", JOptionPane.QUESTION_MESSAGE,
                    dlgBtns, dlgBtns[0]);
            if (ret == 0) {
                return (2);
            }
        }

        dlgBtns = null;
        dlgBtns = DialogMgr.ContCancelBtns;
        int ret = this.dlgM.showDialog("Are You Sure You Want To Continue?",
                                       JOptionPane.QUESTION_MESSAGE, dlgBtns,
                                       dlgBtns[0]);

        // A reply of 0 cancels with 2 and any other reply carries on.
        if (ret == 0) {
           dlgBtns = null;
           return(2);
        }

        dlgBtns = null;
        ManAllocWin mw = null;
        // A change in filled quantity or buy/sell side needs a chosen allocation scheme; "1" is
        // the value IsColsPopulated also treats as not chosen. Either change asks for both an
        // unmatch and a reallocation.
        if (!(newRec.getValue(MainTradeDefs.FILLEDQTY).equals(saveValues.
                getValue(MainTradeDefs.FILLEDQTY)))) {
            if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(
                    "1")) {
                dlgM.showDialog("No Allocation Scheme Selected!",
                                JOptionPane.ERROR_MESSAGE);
                return -1;
            }

            unMatchReq = true;
            reAllocReq = true;
        }

        if (!(newRec.getValue(MainTradeDefs.BUYSELL).equals(saveValues.
                getValue(MainTradeDefs.BUYSELL)))) {
            if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(
                    "1")) {
                dlgM.showDialog("No Allocation Scheme Selected!",
                                JOptionPane.ERROR_MESSAGE);
                return -1;
            }

            unMatchReq = true;
            reAllocReq = true;
        }

        // A scheme change also forces an unmatch and a reallocation; if the new scheme's text is
        // "Manual Alloc" the manual window opens, and isManualAlloc turns true once it closes
        // normally.
        if (!(newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(
                saveValues.
                getValue(MainTradeDefs.ALLOCSCHEMEID)))) {
            unMatchReq = true;
            reAllocReq = true;
            isManualAlloc = false;

            String sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
            String allocTxt = pIF.getComboValue(1,
                                                2, sValue, 0);
            String filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);

            int dlgOption = 0;
            if (allocTxt.compareTo("Manual Alloc") == 0) {
                mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
                Component par;
                par = (Component) parent;
                while (par.getParent() != null) {
                    par = par.getParent();
                }
                Frame frame = (Frame) par;
                try {
                    mw = new ManAllocWin(frame, pIF, this.dlgM, aL_idVals,
                                         aL_txtVals, filledQty);
                    mw.show();
                    dlgOption = mw.getOption();
                    // Option 2 aborts with 2; a window that cannot be created shows an error and
                    // aborts with -1.
                    if (dlgOption == 2) {
                        if (mw != null) {
                           mw.dispose();
                        }
                        mw = null;
                        return (2);
                    }

                } catch (Exception e) {
                    dlgM.showDialog(
                            "Manual Allocation Window\n could not be intialized!",
                            JOptionPane.ERROR_MESSAGE);
                    if (mw != null) {
                        try {
                            mw.dispose();
                        } catch (Exception e1) {
                        }
                        mw = null;
                    }
                    return -1;
                }

                // A non-blank name from the window replaces the scheme id on the row; an empty or
                // single-space name keeps the scheme already chosen.
                String allocName = mw.
                                   getFutEqSelection();
                try {
                    if (!allocName.equals("") && !allocName.equals(" ")) {
                        sValue = null;
                        sValue = pIF.getComboValue(2,
                                                   2, allocName,
                                                   0);
                        newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, sValue);
                    }

                } catch (Exception e) {
                    try {
                        if (mw != null) {
                            mw.dispose();
                        }
                    } catch (Exception e1) {}
                    mw = null;
                    return ( -1);
                }

                allocName = null;
                sValue = null;
                isManualAlloc = true;
                if (mw != null) {
                   mw.dispose();
                }
                mw = null;
            }

            allocTxt = null;
            filledQty = null;
        }

        // A new trade date is copied into the effective date and requires an unmatch but no
        // reallocation.
        if (!(newRec.getValue(MainTradeDefs.TRADEDATE).equals(saveValues.
                                        getValue(MainTradeDefs.TRADEDATE)))) {
            newRec.setValue(MainTradeDefs.EFFECTDATE, newRec.getValue(MainTradeDefs.TRADEDATE));
            unMatchReq = true;
        }

        // Only when no stronger change was found, the first differing matching field sets
        // unMatchReq; the else-if chain stops at the first difference, since one is enough.
        if (!reAllocReq && !unMatchReq) {
            //Check For possible unMatches
            if (!(newRec.getValue(MainTradeDefs.INSTRUMENTID).equals(saveValues.
                                            getValue(MainTradeDefs.INSTRUMENTID)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.EXCHCODEID).equals(saveValues.
                    getValue(MainTradeDefs.EXCHCODEID)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.CONTRACTMONTH).equals(saveValues.
                    getValue(MainTradeDefs.CONTRACTMONTH)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.CONTRACTYEAR).equals(saveValues.
                    getValue(MainTradeDefs.CONTRACTYEAR)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.STRIKEPRICE).equals(saveValues.
                    getValue(MainTradeDefs.STRIKEPRICE)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.PUTCALL).equals(saveValues.
                    getValue(MainTradeDefs.PUTCALL)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.SETTLEDATE).equals(saveValues.
                    getValue(MainTradeDefs.SETTLEDATE)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.DISPLAYPRICE).equals(saveValues.
                    getValue(MainTradeDefs.DISPLAYPRICE)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.TRADERIDENTID).equals(saveValues.
                    getValue(MainTradeDefs.TRADERIDENTID)))) {
                unMatchReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.STRATEGYNAMEID).equals(saveValues.
                    getValue(MainTradeDefs.STRATEGYNAMEID)))) {
                unMatchReq = true;
            }
        }

        // When nothing above applied, a difference in the firm, ticket, spread or the two special
        // fields asks only for a plain update. For example, changing just the ticket number gives
        // updReq true and the other flags false, so runProcThread skips the server trade check.
        if (!reAllocReq && !unMatchReq) {
            if (!(newRec.getValue(MainTradeDefs.FIRMCODEID).equals(saveValues.getValue(MainTradeDefs.FIRMCODEID)))) {
                updReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.TICKETNUM).equals(saveValues.getValue(MainTradeDefs.TICKETNUM)))) {
                updReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.ISSPREAD).equals(saveValues.getValue(MainTradeDefs.ISSPREAD)))) {
                updReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).equals(saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID)))) {
                updReq = true;
            } else if (!(newRec.getValue(MainTradeDefs.SPCCOMCODEID).equals(saveValues.getValue(MainTradeDefs.SPCCOMCODEID)))) {
                updReq = true;
            }
        }

        // An unmatch without a reallocation is always paired with an update.
        if (unMatchReq && !reAllocReq) {
            updReq = true;
        }

        // updRec receives its own copy of the row's values, and runProcThread and the processing
        // dialog work from that copy.
        updRec.clearFlds();
        updRec.copyValues(newRec);

        runProcThread();
        dlgBtns = null;

        return (1);
    }

    /**
     * Deletes through the same path as edits: only delReq is set, the row is copied into updRec,
     * and runProcThread runs the server check and the dialog. An empty table gives -1; otherwise 1
     * is returned once processing has run, whatever its result.
     */
    public int deleteTrade(TrdEditBtnPanel teBtnPanel, int selRow) {
        thrSelRow = selRow;
        this.teBtnPanel = teBtnPanel;

        if (rows.isEmpty()) return -1;
        TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
        if (newRec == null) {
           return(-1);
        }

        unMatchReq = false;
        reAllocReq = false;
        delReq = true;
        updReq = false;
        isPrevAlloc = false;

        updRec.clearFlds();
        updRec.copyValues(newRec);

        runProcThread();
        return (1);
    }

    /**
     * Fetches stored allocation records for the trade numbers of the selected rows and prints
     * them. Each index in selRows must name an existing row; an index out of range throws, is
     * logged, and nothing is sent.
     */
    public void printAlloc(TrdEditBtnPanel teBtnPanel, int[] selRows) {
        int len = selRows.length;
        ArrayList aL_tradeNums = null;
        JMSMessage retMsg = null;

        try {
            aL_tradeNums = new ArrayList(len);
            for (int i = 0; i < len; i++) {
                 TradeCaptureRec tRec = (TradeCaptureRec)rows.get(selRows[i]);
                 aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));
            }

            int errCode = 1;
            // With no selected rows no request is made and the user is told that trade numbers are
            // missing.
            if (!aL_tradeNums.isEmpty()) {
                mesg.clearMsg();
                detailMsg.clearMsg();
                mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
                mesg.setSubAction(0);
                mesg.setObjLoad(aL_tradeNums.toArray());
                int retState = parent.setTblSrvRecvBlock();
                if (retState == 1) {
                   retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                   errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                   if (errCode == 1) {
                       // The panel is stored only on success, so the print thread resets its
                       // buttons only when a report was fetched.
                       this.teBtnPanel = teBtnPanel;
                       pgC = (PageContainer) retMsg.getObjLoad();
                       if (pgC != null) {
                           runPrintAlloc();
                       }
                   } else if (errCode == -1) {
                       String errMsg = (String) retMsg.getObjLoad();

                       if (errMsg == null || errMsg.length() == 0)
                           errMsg = retMsg.getErrorMsg();

                       if (errMsg == null || errMsg.length() == 0)
                           errMsg = "Failed To Retrieve Allocation Records";

                       dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                       errMsg = null;

                   } else if (errCode == 5505) {
                       dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",
                                       JOptionPane.ERROR_MESSAGE);
                       errCode = -1;
                   }

                } else {
                   Debug.println("TrdEditFUTModel:printAlloc():  ERROR: "+
                                 "SET_RECVBLOCK Failed!");
                   errCode = -1;
                }

            } else {
                 dlgM.showDialog("Missing Trade Number(s)!", JOptionPane.INFORMATION_MESSAGE);
                 errCode = -1;
            }
        } catch(Exception e) {
            System.err.println("TrdEditFUTModel:printAlloc(): "+ e.toString());
        }

        if (aL_tradeNums != null) {
           aL_tradeNums.clear();
           aL_tradeNums = null;
        }
        // Runs on every path, including after an exception, so no detail message or reply is left
        // filled.
        if (detailMsg != null)  detailMsg.clearMsg();
        if (retMsg != null)   {
           retMsg.clearMsg();
           retMsg = null;
        }

    }

    /**
     * Prints pgC without blocking the caller. pgC must be set before the call; the helper thread
     * reads it and teBtnPanel later and clears both, so these fields are shared with any print
     * started before this one finishes.
     */
    protected void runPrintAlloc() {

        // A new thread is started to call invokeAndWait and to wait for the print job. The caller
        // returns at once while the report is built on the event dispatch thread.
        Thread pThr = new Thread() {
                public void run() {
                    // A one-element array carries the poll interval out of the inner Runnable,
                    // whose captured locals must be final; it stays 0 if building the report
                    // throws, and the wait is then skipped.
                    final long[] pollTime = {0};
                    try {
                        //run the print on the event dispatch thread
                        SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    try {
                                        if (prtFmt != null) {
                                            prtFmt.clearRptData();
                                        }
                                        int noOfPgs = pgC.getNumPages();
                                        prtFmt.processPages(pgC);

                                        long secsToWait = 1;
                                        long sleepTime = 0;

                                        // The poll interval grows with report size: fewer than 10
                                        // pages wait 1 s, 10 to 19 wait 2 s, 20 to 49 wait 3 s,
                                        // and 50 or more wait 4 s. For example, 25 pages give 1000
                                        // × 3 = 3000 ms between checks.
                                        if (noOfPgs >= 50)
                                            secsToWait = 4;
                                        else if (noOfPgs >= 20)
                                                 secsToWait = 3;
                                        else if (noOfPgs >= 10)
                                                 secsToWait = 2;

                                        sleepTime = 1000 * secsToWait;
                                        pollTime[0] = sleepTime;
                                    } catch (Exception e) {
                                        System.err.println(
                                            "TrdEditFUTModel:runPrintAlloc(): " +
                                            e.toString());
                                    }
                                }
                            });
                        //wait for the print job to end, off the event dispatch thread
                        if (pollTime[0] > 0 && prtFmt.isPrintStarted()) {
                            // Sleeping here rather than inside invokeAndWait keeps Swing painting
                            // and input running; the loop only starts when isPrintStarted is true
                            // and ends once isPrintDone turns true.
                            while (!prtFmt.isPrintDone()) {
                                   try {
                                       Thread.sleep(pollTime[0]);
                                   } catch (Exception e) {}
                            }
                        }
                        //reset on the event dispatch thread
                        SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    if (pgC != null) {
                                       pgC = null;
                                    }

                                    Debug.println("TrdEditFUTModel:runPrintAlloc(): Thread Exiting..");

                                    // Buttons return to the "DFLTRE" state, and the panel
                                    // reference is dropped so a later print without a stored panel
                                    // leaves the buttons alone.
                                    if (teBtnPanel != null) {
                                        try {
                                            teBtnPanel.procButtonCmd("DFLTRE");
                                        } catch (Exception e) {
                                            System.err.println(
                                                "TrdEditFUTModel:runPrintAlloc():  ERROR Resetting Panel Buttons: " +
                                                e.toString());
                                        }
                                        teBtnPanel = null;
                                    }

                                }
                            });
                    } catch (Exception e) {}
                }
            };

        pThr.start();

    }

    /**
     * Carries out the processing for saveEdit and deleteTrade on the calling thread. It may first
     * check the trade number against the realized trade table, then opens TrdEditProcDlg with
     * updRec and all the flags, and after a success reported by the dialog removes the processed
     * row and resets the buttons. thrSelRow, teBtnPanel and updRec must be set by the caller
     * first.
     */
    private void runProcThread() {
        thrRetCode = 0;
        actionCode = 0;
        int errCode = 1;
        mesg.clearMsg();
        JMSMessage retMsg = null;

        Debug.println("TrdEditFUTModel:runProcThr():  Flags: "+
                      "reAllocReq = "+reAllocReq+
                      ", delReq = "+delReq+", unMatchReq = "+unMatchReq);

        //check whether the trade is in the realized trade table
        if (reAllocReq || delReq || unMatchReq) {
           Debug.println("TrdEditFUTModel:runProcThr(): Checking For TradeNum in "+
                         "Realized Trade Table...");

           mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
           mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
           mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));

           int retState = parent.setTblSrvRecvBlock();
           if (retState == 1) {
              retMsg = pIF.tblSrv_SendRecv(mesg,detailMsg);
              if (retMsg != null) {
                 actionCode = retMsg.getActionCode();
              }
              Debug.println("TrdEditFUTModel:runProcThr(): Action Code Received From Server: ( "+
                            actionCode+" )");
              errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
              // A null reply, an error code of -1 or a failed receive block ends the method
              // without opening the dialog; thrRetCode stays 0 and the lists, updRec and panel
              // reference keep their values.
              if (retMsg == null) {
                 dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
                 return;
              } else if (errCode == -1) {
                 String errMsg = (String) retMsg.getObjLoad();
                 if (errMsg == null || errMsg.length() ==0) {
                    errMsg = retMsg.getErrorMsg();
                 }
                 if (errMsg == null || errMsg.length() ==0) {
                    errMsg = "TradeNum Check RealizedTrade Table Failed!";
                 }
                 dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                 errMsg = null;
                 return;
              } else {
                  if (actionCode == 0) {
                     unMatchReq = false;
                     actionCode = 0;
                  } else {
                     unMatchReq = true;
                  }
              } //end if errCode
           } else {
              Debug.println("TrdEditFUTModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
              return;
           }
        }

        Debug.println("TrdEditFUTModel:runProcThr(): After TradeNum Check: "+
                      "Flags: reAllocReq = "+reAllocReq+
                      ", delReq = "+delReq+", unMatchReq = "+unMatchReq);

        int retCode = 1;
        //Invoke the processing dialog
        TrdEditProcDlg pd = null;
        try {
            //set up processing window
            Component par = (Component)parent;
            while (par.getParent() != null)
                par = par.getParent();
            Frame frame = (Frame)par;

            pd = new TrdEditProcDlg(frame, pIF, dlgM, updRec, isPrevAlloc, isManualAlloc, aL_idVals,
                                    aL_txtVals, delReq, actionCode, reAllocReq,
                                    unMatchReq, updReq);
            pd.show();
            // getProcStatus is read after show returns, and only 1 counts as success.
            retCode = pd.getProcStatus();
            pd.freeMemResources();
            pd.dispose();
            pd = null;
            aL_idVals.clear();
            aL_txtVals.clear();
            updRec.clearFlds();

            //success - clear edit mode
            if (retCode == 1) {
               editState = false; //turn off edit mode

               // The processed row is removed only while isPrevAlloc is false; with rows left the
               // buttons go to "DFLTRE", with none left to "DFLTNR".
               if (!isPrevAlloc) {
                   //delete the row that was originally edited
                   delRowFromArray(thrSelRow, true);

                   //and notify the table that it has changed
                   fireTableDataChanged();

                   //now make sure buttons are set properly
                   if (getRowCount() > 0) {
                      teBtnPanel.procButtonCmd("DFLTRE");
                   } else {
                      teBtnPanel.procButtonCmd("DFLTNR");
                   }
               }
               thrRetCode = 1;
            } else {
               thrRetCode = -1;
            }
        } catch (Exception e) {
            thrRetCode = -1;
        }
        // Repeats the cleanup after the try so it also runs when the dialog threw; on the normal
        // path pd is already null and this block is skipped.
        if (pd != null) {
            try {
                pd.freeMemResources();
                pd.dispose();
            } catch (Exception e) {}
        }
        pd = null;
        aL_idVals.clear();
        aL_txtVals.clear();
        updRec.clearFlds();

        // State handed over by the caller is reset for the next save or delete.
        teBtnPanel = null;
        thrSelRow = -1;
        System.gc();
    }

    //remove a row from table
    private void delRowFromArray(int indx, boolean fireAnEvent) {
        // An invalid index throws inside and is swallowed, so nothing is removed and no event
        // fires.
        try {
            rows.remove(indx);
            if (fireAnEvent == true) {
               fireTableDataChanged();
            }
        } catch (Exception e) {}
    }

    //change back to original values
    public int cancelChanges(int row) {
        // Leaves edit mode and undoes the edit of the given row. Any open cell editor is cancelled
        // first so its pending value is not written back; then a stored row gets its snapshot
        // values back and a new row is dropped. Always returns 1.
        TradeCaptureRec rec = (TradeCaptureRec) rows.get(row);

        //go back to no edit state
        setEditState(false);

        //make sure outstanding combo boxes are not in edit mode
        JTable table = parent.getTableForParent();
        TableCellEditor ce = table.getCellEditor();
        if (ce != null)  {
           ce.cancelCellEditing();
        }

        //go back to last pulled DB values for row
        long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
        if (recKey != 0) {
           // resetRowValues copies saveValues back, which restores the right values only for the
           // row last captured by saveRowValues.
           resetRowValues(row); //get back row data
           fireTableDataChanged();
           selRow = row;
        } else { //new row
           delRowFromArray(row, true);
           if (row > 0) {
              selRow = row - 1;
           } else {
              selRow = -1;
           }
        }
        table = null;
        return(1);
    }

    //remove the selected rows from the table (all rows if none are selected)
    public int clearRows(int[] selRows) {
        mesg.clearMsg();

        // A null or empty selection clears every row.
        if (selRows == null || selRows.length <= 0) {
           rows.removeAllElements();
           fireTableDataChanged();
        } else {
           int size = selRows.length;
           ArrayList aL_tmp = new ArrayList(size);
           for (int i = 0; i < size; i++) {
              aL_tmp.add(rows.get(selRows[i]));
           }
           // Each removal shifts later rows up by one, so every index is reduced by the count
           // already removed, which assumes selRows is in ascending order. For example, {1, 3}
           // removes index 1 and then index 3 − 1 = 2, the row that was at 3. Events are held back
           // until the single fireTableDataChanged at the end.
           int j = 0;
           for (int i = 0; i < size; i++) {
              int indx = selRows[i];
              if (j > 0) {
                 indx -= j;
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
        } //end if
        return(1);
    }

    //check all required columns has been populated
    private boolean IsColsPopulated() {
        //assume success
        boolean ret = true;
        // Checks the row at the selected-row field, one column at a time in layout order; the
        // first missing required value shows an error and returns false, so only one problem is
        // reported per call. j walks from 0 to m_columnCount − 1 while i counts down.
        int aRow = getSelRow();
        TradeCaptureRec rec = (TradeCaptureRec) rows.get(aRow);
        String errmsg = null;
        ColumnData colData = null;

        // INSTRTYPECODEID must parse as an integer, or NumberFormatException reaches the caller;
        // it decides which instrument-specific fields are required.
        int instrType = Integer.parseInt(rec.getValue(MainTradeDefs.INSTRTYPECODEID));

        for (int i = m_columnCount, j = 0; --i >= 0; ++j) {
             colData = this.getColumnData(j);
            String aValue = rec.getValue(colData.m_tblColID);

            // Cases are table field ids: 15 must not be empty or zero, 12 must not be blank, and
            // 7, 8 and 33 must not be "1", the value that counts as nothing chosen.
            switch (colData.m_tblColID) {
                case 15:
                     if ((aValue == null)
                          || (aValue != null &&
                              (aValue.equals("") || aValue.equals("0") || aValue.equals("0.0")))) {
                         errmsg = "Error: FilledQty is required!";

                         dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                         return (false);
                     }
                     break;
                case 12:
                     if ((aValue == null)
                          || (aValue != null &&
                              (aValue.equals("") || aValue.equals(" ")))) {
                         errmsg = "Error: BuySell is required!";

                         dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                         return (false);
                     }
                     break;
                case 7:
                    if ((aValue == null)
                            || (aValue != null &&
                                aValue.equals("1"))) {
                        errmsg = "Error: InstrumentID is required!";

                        dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                        return (false);
                    }

                    break;
                case 8:
                    if ((aValue == null)
                            || (aValue != null &&
                                aValue.equals("1"))) {
                        errmsg = "Error: Exchange is required!";

                        dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                        return (false);
                    }

                    break;
                // Settle date is required only for types 2, 8 and 6, with "00/00/0000" counting as
                // empty; contract month and year for types 4 and 5; strike price and put/call for
                // types 3, 5, 9 and 7. A field without a column in the layout is never checked.
                case 16:
                    if ((instrType == 2) ||
                        (instrType == 8) ||
                        (instrType == 6)) {
                        if ((aValue == null) || (aValue != null &&
                            aValue.equals("00/00/0000"))) {
                            errmsg = "Error: SettleDate is required!";

                            dlgM.showDialog(errmsg,
                                            JOptionPane.ERROR_MESSAGE);
                            return (false);
                        }
                    }

                    break;
                case 17:
                     if ((instrType == 4) ||
                         (instrType == 5)) {
                         if ((aValue == null) || (aValue != null
                                                  && (aValue.equals("") ||
                                                      aValue.equals(" ")))) {
                             errmsg = "Error: Contract Month is required!";

                             dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                             return (false);
                         }
                     }
                     break;
                case 18:
                     if ((instrType == 4) ||
                         (instrType == 5)) {
                         if ((aValue == null) || (aValue != null
                                                  && (aValue.equals("") ||
                                                      aValue.equals(" ")))) {
                             errmsg = "Error: Contract Year is required!";

                             dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
                             return (false);
                         }
                     }
                     break;
                case 19:
                    if ((instrType == 3) ||
                        (instrType == 5) ||
                        (instrType == 9) ||
                        (instrType == 7)) {
                        if ((aValue == null) || (aValue != null
                              && (aValue.equals("") ||
                                  aValue.equals("0") || aValue.equals("0.0")))) {
                            errmsg = "Error: StrikePrice is required!";

                            dlgM.showDialog(errmsg,
                                            JOptionPane.ERROR_MESSAGE);
                            return (false);
                        }
                    }
                    break;
                case 20:
                    if ((instrType == 3) ||
                        (instrType == 5) ||
                        (instrType == 9) ||
                        (instrType == 7)) {
                        if ((aValue == null) || (aValue != null
                              && (aValue.equals("") ||
                                  aValue.equals(" ")))) {
                            errmsg = "Error: PutCall is required!";

                            dlgM.showDialog(errmsg,
                                            JOptionPane.ERROR_MESSAGE);
                            return (false);
                        }}

                    break;
                case 33:
                    if ((aValue == null) || (aValue != null &&
                                aValue.equals("1"))) {
                        errmsg = "Error: AllocScheme is required!";

                        dlgM.showDialog(errmsg,
                                        JOptionPane.ERROR_MESSAGE);
                        return (false);
                    }

                    break;
            } // end switch
        } // end for
        errmsg = null;
        colData = null;

        return (ret);
    }

    //--------------------------------------
    //TABLE MODEL ROUTINES
    //--------------------------------------

    //return combo columns
    public ArrayList getComboCols()
    {
        return(comboCols);
    }
    //create the combo columns
    public void createComboCols() {
        // Each 'D' column becomes a ComboUpdItem for its column index: ordinary combos use their
        // comboID with 0, comboID 60 with a sub-id uses convertToComboType of that sub-id, and 60
        // with sub-id -1 keeps 60 with -1. Columns of any other combo type get none.
        comboCols.clear();

        //put combo columns into combo array and create listener
        int size = columnNames.size();
        for (int i = 0; i < size; i++) {
           ColumnData colObj = (ColumnData)columnNames.get(i);
           if (colObj.m_comboType == 'D') {
               if (colObj.m_comboID != 60) {
                  ComboUpdItem cbU = new ComboUpdItem(parent, i,
                                                      new Integer(colObj.m_comboID), 0);
                  comboCols.add(cbU);
               } else if (colObj.m_comboID == 60 &&
                          colObj.m_comboSubID != -1) {
                  ComboUpdItem cbU = new ComboUpdItem(parent, i,
                          new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
                   comboCols.add(cbU);
               } else if ((colObj.m_comboID == 60) &&
                          (colObj.m_comboSubID == -1)) {
                   ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
                   comboCols.add(cbU);
               }
           }
        }
    }

    //unregister combo col changes
    public void unRegisterComboCols() {
        // Counterpart of the registration done in setColumnNames.
        pIF.unRegisterComboCols(comboCols);
    }

    //get column name
    public String getColumnName(int column) {
        // Gives an empty title once freeMemResources has dropped the layout.
        if (columnNames != null) {
            return (((ColumnData) columnNames.get(column)).m_colTitle);
        } else {
            return ("");
        }
    }

    //get column object
    public ColumnData getColumnData(int column) {
        // Returns null when the layout is empty or dropped; otherwise a column out of range
        // throws.
        if (columnNames != null && columnNames.size() > 0) {
           return ( (ColumnData) columnNames.get(column));
        }
       return((ColumnData)null);
    }

    //initialize header listener
    public MouseListener getHeaderListener(JTable table, JTableHeader header,
                                           SortButtonRenderer renderer)
            throws Exception {
        // The header listener is handed the same rows vector this model reads from.
        return new HeaderListener(table, header, renderer, mIF, pIF, rows);
    }

    //intialize column listener
    public ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
             throws Exception {
        return new ColMoveListener(table, mIF, renderer);
    }

    //check if specific cell is editable
    public boolean isCellEditable(int row, int column) {
        //turn off edit mode for default instances
        if (editState == false) {
            // Outside edit mode no cell is editable; inside it only editable columns of the
            // selected row are, so every other row stays read-only.
            return (false);
        }
        //if current col is editable
        //and current row is selected row
        //then ok to edit cell
        if (((ColumnData) columnNames.get(column)).m_isEditable &&
            row == selRow) {
            return (true);
        } else {
            return (false);
        }
    }

    //set the selected row / col
    public void setSelRowCol(int row, int col) {
        selRow = row;
        selCol = col;
    }

    //get the selected row
    public int getSelRow() {
        return (selRow);
    }

    //get the selected column
    public int getSelCol() {
        return (selCol);
    }

    //save current row values
    public void saveRowValues(int selRow) {
        TradeCaptureRec tc = (TradeCaptureRec) rows.get(selRow);
        // Must be called when editing of a row begins; saveEdit compares against this snapshot and
        // resetRowValues and cancelChanges restore from it.
        saveValues.copyValues(tc);
    }

    //re-set current row values back to the saved values
    public void resetRowValues(int prevRow) {
        TradeCaptureRec tc = (TradeCaptureRec) rows.get(prevRow);
        tc.copyValues(saveValues);
    }

    //set edit state
    public void setEditState(boolean state) {
        this.editState = state;
    }

    //check edit state
    public boolean getEditState() {
        return (this.editState);
    }

    //get count of columns
    public int getColumnCount() {
        // Set from the layout in setColumnNames and overridable through setColumnCount;
        // IsColsPopulated loops over this same count.
        return (this.m_columnCount);
    }

    //set column count
    public void setColumnCount(int newCnt) {
        this.m_columnCount = newCnt;
    }

    //get count of rows
    public int getRowCount() {
        return (this.rows.size());
    }

    //
    //get column class
    //
    public Class getColumnClass(int c) {
        // Row 0 decides every column's class; with no rows getValueAt returns "" and the class is
        // String. Combo, numeric and date columns also come back as String, and only 'B' columns
        // give Boolean.
        return getValueAt(0, c).getClass();
    }

    //load combo box with initial data
    public void setInitComboVals(int row, HashMap hm_comboFlds) {
        // Selects, in each combo editor of hm_comboFlds (keyed by the column index as a string),
        // the item matching the row's stored value. A missing row returns without changes.
        TradeCaptureRec rec = null;

        try {
            //get record object at passed row #
            rec = (TradeCaptureRec) rows.get(row);
            if (rec == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        //get snapshot of current colObjs (w/ editors attached)
        int colsiz = columnNames.size();
        for (int j = 0; j < colsiz; j++) {
            ColumnData colObj = (ColumnData) columnNames.get(j);
            if (colObj != null) {
                JComboBox cb = null;
                if (hm_comboFlds.containsKey(Integer.toString(j))) {
                    ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(
                            j));
                    cb = ceF.m_comboBox;

                    // For the type column, besides selecting the type, the next column's combo
                    // list is reloaded for that type and a cell update for the next column is
                    // fired; the type column must therefore sit just left of the instrument
                    // column, and its id must parse as an integer.
                    if (colObj.m_comboID == 50 &&
                        colObj.m_comboSubID == -1) {
                        //get Instrument Type ID
                        String idVal = rec.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal,
                                colObj.m_comboID, colObj.m_comboSubID);

                        //set combo box
                        if (nameVal != null) {
                            cb.setSelectedItem(nameVal);
                        }

                        //update combo for associated instrument types
                        this.parent.updComboValues(j+1, 60,
                                                    Integer.parseInt(idVal), 0);
                        //call fire combo box update event
                        this.fireTableCellUpdated(row, j + 1);
                    } else
                    if (colObj.m_comboID == 60 &&
                               colObj.m_comboSubID     == -1) {
                        //get previous cols instrument type ID
                        ColumnData instrTypeCol     = (ColumnData)columnNames.get(j-1);
                        // The type is read from the column to the left; a parse failure returns at
                        // once and leaves the remaining columns untouched.
                        int        typeID           = 0;

                        try {
                           typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
                        } catch (Exception e) {
                           return;
                        }

                        //get Instrument ID
                        String idVal = rec.getValue(colObj.m_tblColID);
                        Object nameVal = pIF.getComboValFromTblID(idVal,
                                colObj.m_comboID, typeID);

                        //set combo box
                        if (nameVal != null) {
                            cb.setSelectedItem(nameVal);
                        }
                    } else
                    if (colObj.m_comboType == 'D') {
                        //get id value
                        String idVal = rec.getValue(colObj.m_tblColID);
                        //get name/val
                        Object nameVal = pIF.getComboValFromTblID(idVal,
                                colObj.m_comboID, colObj.m_comboSubID);

                        //set combo box
                        if (nameVal != null) {
                            cb.setSelectedItem(nameVal);
                        }
                    } else
                        if (colObj.m_comboType == 'S') {
                        //get stored value
                        String nameVal = rec.getValue(colObj.m_tblColID);
                        //select matching combo item
                        if (nameVal != null) {
                            // Static items have the form "value - text" and are matched on the
                            // part before " -"; the loop visits every item, so the selection ends
                            // on the last item that matches, or on index 0 if a later item lacks "
                            // -". For example, stored "A" selects "A - Alpha".
                            int noItems = cb.getItemCount();
                            for (int k = 0; k < noItems; k++) {
                                String cbVal = (String) cb.getItemAt(k);
                                int pos = cbVal.indexOf(" -");
                                if (pos != -1) {
                                    String valStr = cbVal.substring(0, pos);
                                    if (valStr.compareTo(nameVal) == 0) {
                                        cb.setSelectedIndex(k);
                                    }
                                } else {
                                    cb.setSelectedIndex(0);
                                }
                            }
                        }
                    }
                } // end if
            } // end if (colObj != null)
        } // for j
    }

    //get column value
    public Object getValueAt(int row, int column) {
        TradeCaptureRec rec = null;

        try {
            //get record object at passed row #
            rec = (TradeCaptureRec) rows.get(row);
            // A missing row gives "" instead of an exception, which getColumnClass relies on for
            // an empty table.
            if (rec == null) return ("");
        } catch (Exception e) {
            return ("");
        }

        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null) return ("");

        // Combo columns show text through mode 1 lookups; the instrument column's list depends on
        // the type held in the column to its left.
        if (colObj.m_comboID == 50 &&
            colObj.m_comboSubID == -1) {
            return (pIF.getComboValue(1,
                                      colObj.m_comboID,
                                      rec.getValue(colObj.m_tblColID),
                                      colObj.m_comboSubID));
        } else if (colObj.m_comboID == 60 &&
                   colObj.m_comboSubID == -1) {
            //load prev col for instrtype id
            ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
            int typeID = 0;

            try {
                typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
            } catch (Exception e) {
                return("");
            }

            return (pIF.getComboValue(1,
                                      colObj.m_comboID,
                                      rec.getValue(colObj.m_tblColID),
                                      typeID));
        } else if (colObj.m_tblColID == 24 ||
                   colObj.m_tblColID == 19) {
            // Fields 24 and 19 are shown without sign and with two to ten decimals: -1234.5
            // becomes 1234.5 and is shown as "1,234.50". A null or non-numeric value makes
            // parseDouble throw out of this method, since only the format call is inside the try.
            String sValue = rec.getValue(colObj.m_tblColID);
            double dVal = Double.parseDouble(sValue);
            double tmpVal = Math.abs(dVal);

            String retVal = null;
            try {
                retVal = posDF.format(tmpVal);
                return (retVal);
            } catch (Exception e) {
                return ("0.00");
            }
        } else if (colObj.m_tblColID == 15) {
            // Field 15 is shown as an unsigned whole number: "-1500" is shown as "1,500". Text
            // that is not an integer throws from parseLong.
            String sValue = rec.getValue(colObj.m_tblColID);
            long dVal = Long.parseLong(sValue);
            long tmpVal = Math.abs(dVal);
            String retVal = null;
            try {
                retVal = posLF.format(tmpVal);
                return (retVal);
            } catch (Exception e) {
                return ("0");
            }
        } else {
            if (colObj.m_comboType == 'D') {
                return (pIF.getComboValue(1,
                                          colObj.m_comboID,
                                          rec.getValue(colObj.m_tblColID),
                                          colObj.m_comboSubID));
            }
            // 'B' columns become a Boolean that is true only for the text "true", ignoring case;
            // other text columns show "" for null.
            if (colObj.m_colType == 'B') {
                return (new Boolean(rec.getValue(colObj.m_tblColID)));
            } else if (colObj.m_colType == 'D' ||
                       colObj.m_colType == 'T') {
                String sValue = rec.getValue(colObj.m_tblColID);
                if (sValue == null) sValue = "";
                return (sValue);
            } else {
                String retStr = rec.getValue(colObj.m_tblColID);
                if (retStr == null) return ("");

                return (rec.getValue(colObj.m_tblColID));
            }
        }
    }

  //sets the cell value in a column
  //
  public void setValueAt(Object value, int row, int column) {
       TradeCaptureRec rec  = null;

       try {
           //get record object at passed row #
           rec = (TradeCaptureRec)rows.get(row);
           if (rec == null)  return;
       } catch (Exception e) { return; }

       ColumnData colObj   = (ColumnData)columnNames.get(column);
       if (colObj == null) return;
       // A null value is ignored; any other value is handled through its toString text.
       if (value == null)  return;

       String sValue       = value.toString();

       if (colObj.m_comboID == 50 &&
           colObj.m_comboSubID == -1) {
           // For the type column the text is turned into an id with mode 2; unchanged text ends
           // here. The new id must parse as an integer, the next column's list is reloaded before
           // the id is stored, and the next cell is repainted with the new list.
           String idValue = pIF.getComboValue(2,
                                              colObj.m_comboID,
                                              sValue,
                                              colObj.m_comboSubID);
           String oldVal = pIF.getComboValue(1,
                                              colObj.m_comboID,
                                              rec.getValue(colObj.m_tblColID),
                                              colObj.m_comboSubID);

           //dont set value if selected type same as previous
           if (oldVal.equals(sValue)) return;

           int newType = 0;
           try {
                newType = Integer.parseInt(idValue);
           } catch (Exception e) { return; }
           //update combo's for associated instrument types
           this.parent.updComboValues(column+1, 60,
                                      newType,
                                      0);
           rec.setValue(colObj.m_tblColID, idValue);
           //call fire combo box update event
           this.fireTableCellUpdated(row, column+1);
       } else
       if (colObj.m_comboID     == 60 &&
           colObj.m_comboSubID  == -1) {
           //get previous cols instrument type ID
           ColumnData instrTypeCol     = (ColumnData)columnNames.get(column-1);
           int        typeID           = 0;

           // The type comes from the column to the left; a parse failure drops the edit.
           try {
              typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
           } catch (Exception e) {
              return;
           }
           String idValue = pIF.getComboValue(2,
                                              colObj.m_comboID,
                                              sValue,
                                              typeID);
           String oldVal = pIF.getComboValue(1,
                                              colObj.m_comboID,
                                              rec.getValue(colObj.m_tblColID),
                                              typeID);
          //if the old val = new val, don't update
          if (oldVal.equals(sValue)) {
             return;
          }
          rec.setValue(colObj.m_tblColID, idValue);
      } else
      if (colObj.m_tblColID == 24 ||
          colObj.m_tblColID == 19) {
          // Empty and zero texts ("0", "0.0", "0.00") are ignored, so these fields cannot be set
          // to zero through a cell edit.
          if ((sValue == null) || (sValue != null && (sValue.equals("") ||
                  sValue.equals("0") || sValue.equals("0.0") ||
                  sValue.equals("0.00")))) {
                 return;
          }
          //strip thousands separators
          String tmpStr = sValue.toString();
          // Commas are removed by joining the tokens in the shared sbNumFmt, which is emptied
          // right after: "1,234.5" becomes "1234.5" and is stored as "1234.5". Text that still
          // fails parseDouble leaves the stored value unchanged.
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
               Debug.println("setValueAt(): dVal = "+dVal);
          } catch (Exception e) {
               Debug.println("Parse Error: "+e.toString());
               return;
          }
          rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
      } else
      if (colObj.m_tblColID == 15) {
           // Same rules for field 15 but as a long: "2,500" is stored as "2500", "2.5" fails
           // parseLong and is dropped, and "-300" is stored with its sign though it is shown
           // unsigned.
           if ((sValue == null) || (sValue != null && (sValue.equals("") ||
                   sValue.equals("0") || sValue.equals("0.0") ||
                   sValue.equals("0.00")))) {
                  return;
           }
           //strip thousands separators
           String tmpStr = sValue.toString();
           StringTokenizer st = new StringTokenizer(tmpStr, ",");
           while (st.hasMoreTokens()) {
                sbNumFmt.append(st.nextToken());
           }
           sValue = sbNumFmt.toString();
           sbNumFmt.setLength(0);
           st = null;
           //need to check for valid numeric entry
           long dVal = 0;
           try {
               dVal = Long.parseLong(sValue);
               Debug.println("setValueAt(): dVal = "+dVal);
           } catch (Exception e) {
               Debug.println("Parse Error: "+e.toString());
               return;
           }
           rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
      } else {
          if (colObj.m_comboType == 'D') {
              // Dynamic combos store the id for the chosen text; a null lookup keeps the old id.
              String idValue = pIF.getComboValue(2,
                                                 colObj.m_comboID,
                                                 sValue,
                                                 colObj.m_comboSubID);
              if (idValue != null) {
                  rec.setValue(colObj.m_tblColID, idValue);
              }
          } else
              if (colObj.m_comboType == 'S') {
              // Static combos store only the part before " -", so "A - Alpha" stores "A"; text
              // without " -" is stored whole.
              int pos = sValue.indexOf(" -");
              if (pos != -1) {
                  rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
              } else {
                  rec.setValue(colObj.m_tblColID, sValue);
              }
          }
          else if (colObj.m_colType == 'D') {
              if (sValue != null) {
                 // 'D' and 'T' columns are converted by parseInToDBDate with their type letter; a
                 // null result keeps the previous value.
                 String dbDate = pIF.parseInToDBDate(sValue, 'D');
                 if (dbDate != null) {
                     rec.setValue(colObj.m_tblColID, dbDate);
                 }
                 dbDate = null;
              }
           } else
              if (colObj.m_colType == 'T') {
              if (sValue != null) {
                  String dbDate = pIF.parseInToDBDate(sValue,
                          'T');
                  if (dbDate != null) {
                      rec.setValue(colObj.m_tblColID, dbDate);
                  }
                  dbDate = null;
              }
          } else {
              rec.setValue(colObj.m_tblColID, sValue);
          }
        }
        rec = null;
        colObj = null;
    }

    //SEARCH METHODS
    public void getSearchResults() {

        // The search window is opened over the top-level Frame, and its results arrive in srchRows
        // as row strings.
        Component par;
        par = (Component)parent;
        while (par.getParent() != null)
           par = par.getParent();
        Frame frame = (Frame)par;
        int ret = pIF.getSearchResults(frame, saveValues.RealColNames,
                                       "MainTrade",
                                       6, "4",
                                       columnNames,
                                       pIF.getRecKey1(),
                                       2,
                                       srchRows);
        frame = null;
        if (ret == 1 && srchRows.size() > 0) {
           //if rows currently in the table give user option to clear them
           if (rows.size() > 0) {
               Object[] dlgBtns        = {"YES", "NO"};
               // A reply of 0 empties the table before the results are added; any other reply
               // keeps the existing rows.
               ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
                                          JOptionPane.QUESTION_MESSAGE,
                                          dlgBtns, dlgBtns[0]);
               if (ret == 0) {
                   rows.clear();
                   fireTableDataChanged();
               }
               dlgBtns = null;
           }
           //notify user that only 250 rows can be displayed at a time
           if ((rows.size() + srchRows.size() > 250) ||
               srchRows.size() > 250) {
               this.dlgM.showDialog("Maximum table rows exceeded!\n" +
                                    "(MAX = 250 rows)\n  \n" +
                                    "[TIP]: Clear all existing rows, OR\n" +
                                    "select a smaller number of rows\n" +
                                    "from the Search Window!",
                                    JOptionPane.ERROR_MESSAGE);
           } else {
               //otherwise put rows into table
               int size = srchRows.size();
               for (int i = 0; i < size; i++) {
                   TradeCaptureRec tc = null;
                   //create template objects
                   tc = new TradeCaptureRec();
                   //parse up row strings
                   tc.parseRow( (String) srchRows.get(i));
                   rows.add(tc);
               }
               fireTableDataChanged();
           } //end if rows > 250 || tmp > 250
        } //end if
        srchRows.clear();
        frame = null;
    }

    //set table columns
    public void setColumnNames() throws Exception {
        // Loads the layout for code 4 from TrdEditModelCols, takes the column count from it,
        // rebuilds the combo columns and registers them with PersistIF, then fires a structure
        // change so the JTable rebuilds its columns.
        int cnt = 0;
        columnNames.clear();
        TrdEditModelCols.getModelColumns(4, columnNames);
        m_columnCount = columnNames.size();

        //create combo colums that require special tblUpd checking
        createComboCols();
        pIF.registerComboCols(comboCols);

        //notify table of structure change
        fireTableStructureChanged();
    }
}
