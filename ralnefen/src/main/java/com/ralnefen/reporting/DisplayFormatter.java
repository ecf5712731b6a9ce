/*
 * Builds an SQL request from the columns a user picked for a report, sends it to a report server
 * and lays the returned rows out in a JTable. The constructor copies the column map, the selection
 * list and the SQL lists from the parent ReporterWin. populateReport runs in two stages. First it
 * walks the selected columns to fill the SQL column, table, criteria and join lists, and it may
 * prompt for dates. Then sendReportMsg exchanges one message over the temporary queue and
 * populateReport turns each "!"-delimited row into a ReportRow, followed by an optional totals row
 * and column widths. The shared field finalRetCode carries the server outcome back to the caller.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.sqlGen.SqlColumn;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The DisplayFormatter class is used by the ReporterWin
 * frame to format data received from the Report Server
 * to reflect the column and row characteristics as
 * defined by the Column Builder for the report.
 */
public class DisplayFormatter {
    /******************************************
     * CLASS DATA MEMBERS:
     *****************************************/
    /* Passed-In Data */
    protected JMSTmpQueue rptSrvQ = null;  // Local server queue for msg transmission
    /**
     * A single message object is reused for every request; sendReportMsg clears it and fills it
     * again before each send.
     */
    protected JMSMessage rptMsg = null;  // Msg to send to the report server
    /**
     * Supplies the column and SQL lists, is the start of the walk up to the owning Frame for the
     * date dialog, and has its Column Builder access turned off while a request is waiting.
     */
    protected ReporterWin parent = null;
    protected ViewMgr vwMgr = null;
    protected DialogMgr dlgM = null;
    protected PersistIF pIF = null;
    protected JTable dispTbl = null;
    /**
     * Model behind dispTbl; populateReport resets it, names its columns and appends one ReportRow
     * per returned row.
     */
    protected ReportDataModel rptModel = null;

    /* Report Data */
    protected ArrayList aL_dispCols = null;
    /**
     * Maps each column name to its ReportColumn settings. Every name in aL_selCols must have an
     * entry here, or the lookup yields null and populateReport fails with -20 or -18.
     */
    protected HashMap hm_rptCols = null;
    /**
     * Selected column names in order. This order sets the order of SQL columns and so the order of
     * tokens in each row the server returns.
     */
    protected ArrayList aL_selCols = null;

    /* Data Generated */
    protected ArrayList aL_rptDispCols = null;

    /**
     * SqlColumn objects built by SQLMgr.buildColumn; sent as the message's column load.
     */
    protected ArrayList sqlCols = null;
    /**
     * Table names sent as the message's table load.
     */
    protected ArrayList sqlTbl = null;
    /**
     * Criteria entries (ORDER BY, GROUP BY, date ranges, lists, LIKE and join conditions); sent as
     * null when empty.
     */
    protected ArrayList sqlCrit = null;
    /**
     * Join strings already parsed into sqlTbl and sqlCrit, so each distinct join is added only
     * once per report.
     */
    protected ArrayList joinsUsed = null;

    /**
     * Scratch buffer; its length is reset to zero while headers are set up.
     */
    protected StringBuffer dataBuf = null;
    /**
     * Display form of the last chosen date range. It is passed back into InputDateDlg as the
     * starting values, so it survives from one report run to the next.
     */
    protected String dispStartDate = null;
    protected String dispEndDate = null;

    /**
     * rowPos starts at begRowPos, but populateReport sets it to 0 before filling rows and uses it
     * as the model row index.
     */
    protected int begRowPos = 3;
    protected int begColPos = 1;
    protected int rowPos = begRowPos;
    protected int colPos = begColPos;

    /**
     * Renderer for string and date columns; it receives this formatter, and populateReport sets
     * its font and text position before rows are added.
     */
    protected DefaultTableCellRenderer textRenderer = new RptTextRenderer(this);
    protected RptHdrRenderer rptHR = new RptHdrRenderer();
    PrimGroupRenderer pgRenderer = new PrimGroupRenderer();
    SecGroupRenderer sgRenderer = new SecGroupRenderer();
    /**
     * Renderer for numeric columns and for the blank leading column that is added when totals are
     * requested.
     */
    protected TotalRenderer totRenderer = new TotalRenderer();

    /**
     * SQL expression that flips the sign of NativeAmount when the account type description is
     * Expense or Income. The !?Table.Column! markers use the same form that absPrefixStr and
     * absSuffixStr produce.
     */
    final String natIFStr = "IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
                            "(!?GeneralLedger.NativeAmount! * -1.0)," +
                            "!?GeneralLedger.NativeAmount!)";
    /**
     * Aggregate form of natIFStr, used when the column also has SUM checked, so the server sums
     * the sign-adjusted values for each GROUP BY group.
     */
    final String natIFSumStr = "SUM(IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
                            "(!?GeneralLedger.NativeAmount! * -1.0)," +
                            "!?GeneralLedger.NativeAmount!))";
    /**
     * Same sign flip as natIFStr, applied to BaseAmount.
     */
    final String baseIFStr = "IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
                            "(!?GeneralLedger.BaseAmount! * -1.0)," +
                            "!?GeneralLedger.BaseAmount!)";
    /**
     * Aggregate form of baseIFStr for columns with SUM checked.
     */
    final String baseIFSumStr = "SUM(IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
                            "(!?GeneralLedger.BaseAmount! * -1.0)," +
                            "!?GeneralLedger.BaseAmount!))";
    /**
     * ABS wrappers. For example, absPrefixStr + "GeneralLedger" + "." + "BaseAmount" +
     * absSuffixStr gives "ABS(!?GeneralLedger.BaseAmount!)", and the SUM pair gives
     * "SUM(ABS(!?GeneralLedger.BaseAmount!))".
     */
    final String absPrefixStr = "ABS(!?";
    final String absSuffixStr = "!)";
    final String absSumPrefixStr = "SUM(ABS(!?";
    final String absSumSuffixStr = "!))";

    /**
     * Taken from the table header's Graphics at each populate; used to measure strings in pixels
     * so each column's width can be computed.
     */
    protected FontMetrics metrics = null;  // FontMetrics obj to calc desired column width
    /**
     * Result code shared by populateReport and sendReportMsg: 1 for normal, 7 when the server
     * flags code 7, -5 on a send or receive failure, -15 when no reply arrives, and -16 on a
     * server error or empty load.
     */
    protected int finalRetCode;

    /***************************************
     * CONSTRUCTORS:
     **************************************/
    /** Constructor
     *
     */
    public DisplayFormatter() { }

    /**Constructor
     * 
     * @param p - parent ReporterWin supplying the report columns
     *            and SQL arrays
     * @param vm - ViewMgr used to look up view columns
     * @param pif - persistence interface
     * @param dm - DialogMgr used to show messages
     * @param rq - queue used to talk to the report server
     * @param tbl - JTable to display received data in
     * @param rm - data model of the display table
     * 
     * @exception Exception - rethrown if initialization fails
     * 
     */
    public DisplayFormatter(ReporterWin p, ViewMgr vm, PersistIF pif, DialogMgr dm,
                            JMSTmpQueue rq, JTable tbl, ReportDataModel rm) throws Exception {
        /* Get references to passed in objects */
        parent = p;
        // The ViewMgr maps each column name to its view column, which gives the database table and
        // column, the joins and the header text.
        vwMgr = vm;
        pIF = pif;
        dlgM = dm;
        rptSrvQ = rq;
        dispTbl = tbl;
        rptModel = rm;

        // The lists are fetched once here. populateReport works on these references, and
        // clearSqlArrays empties the SQL lists at the start of each run.
        try {
            aL_dispCols = parent.getDispCols();
            hm_rptCols = parent.getRptCols();
            aL_selCols = parent.getSelCols();
            sqlCols = parent.getSqlColArray();
            sqlTbl = parent.getSqlTblArray();
            sqlCrit = parent.getSqlCritArray();
            joinsUsed = parent.getJoinsUsed();

            dataBuf = new StringBuffer(50);
            aL_rptDispCols = new ArrayList(10);
            rptMsg = new JMSMessage();
        }
        catch (Exception e) {
            // On failure, every reference assigned so far is released before the exception is
            // rethrown to the caller.
            System.err.println("DisplayFormatter(): Exception = " + e.toString());
            freeMemResources();
            throw e;
        }
    }  // End of constructor()

    /***************************************
     * PUBLIC METHODS:
     **************************************/
    /**clearSqlArrays() clears all SQL arrays
     */
    public void clearSqlArrays() {

        // Must run before rebuilding a request, or the previous run's columns, tables, criteria
        // and joins would pile up. joinsUsed is cleared too so that joins are parsed again.
        // Calling this after the no-argument constructor or after freeMemResources throws
        // NullPointerException because the lists are null.
        sqlCols.clear();
        sqlTbl.clear();
        sqlCrit.clear();
        joinsUsed.clear();
        aL_rptDispCols.clear();
    }  // End of clearSqlArrays()

    /**clearReport() clears the reports' JTable
     * 
     */
    public void clearReport() {

        // The null check lets this run even after freeMemResources, which sets rptModel to null.
        if (rptModel != null) {
            rptModel.clearTable();

            // A column count of zero followed by a structure-change event makes the JTable drop
            // its existing columns as well as its rows.
            rptModel.setColumnCount(0);
            rptModel.fireTableStructureChanged();
        }
    }  // End of clearReport()

    /**isDispTableEmpty() returns true if no data is in 
     * displayed report
     * 
     * @return boolean
     */
    public boolean isDispTableEmpty() {

        // Reads the model directly, so it throws NullPointerException after freeMemResources or
        // when built with the no-argument constructor.
        if (rptModel.getRowCount() == 0) {
            return true;
        }
        else {
            return false;
        }
    }  // End of isDispTableEmpty()

    /**freeMemResources() clears and releases all references
     * held by this obj
     */
    public void freeMemResources() {

        // The message and buffers are emptied before their references are dropped. Repeat calls
        // are harmless because each clear is guarded by a null or empty check.
        if (rptMsg != null) {
            rptMsg.clearMsg();
        }
        rptMsg = null;
        if (aL_rptDispCols != null && !aL_rptDispCols.isEmpty()) {
            aL_rptDispCols.clear();
        }
        aL_rptDispCols = null;
        if (dataBuf != null) {
            dataBuf.setLength(0);
        }
        dataBuf = null;
        metrics = null;
        // Only textRenderer and totRenderer are released; rptHR, pgRenderer and sgRenderer keep
        // their instances.
        textRenderer = null;
        totRenderer = null;
        dispStartDate = null;
        dispEndDate = null;
        sqlCols = null;
        sqlTbl = null;
        sqlCrit = null;
        joinsUsed = null;
        aL_dispCols = null;
        hm_rptCols = null;
        aL_selCols = null;
        dispTbl = null;
        rptModel = null;
        rptSrvQ = null;
        if (rptMsg != null) {
            rptMsg.clearMsg();
            rptMsg = null;
        }
        vwMgr = null;
        dlgM = null;
        pIF = null;
        // After this, every method except clearReport and freeMemResources itself dereferences a
        // null field.
        parent = null;
    }  // End of freeMemResources()

    /**populateReport() takes the data that was entered 
     * for the report and formats it into SQL parameters
     * which it submits to the report server for processing.
     * After it receives the data from the report server,
     * populateReport() formats it and displays the
     * data in the JTable.
     *
     * @return int
     */
    public int populateReport() {

        // Date strings come in two forms: db* values go into SQL criteria, and tmp* and disp*
        // values are the display forms kept for the next date prompt.
        String sortOrder = null, formula = null, colName = null,
               dataStr = null, dbStartDate = null, dbEndDate = null;
        String tmpStartDate = null, tmpEndDate = null, curViewTblName = null,
               joinStr = null, curPrimVal = null, lastPrimVal = null,
               curSecVal = null, lastSecVal = null;
        boolean isPrimary = false, isSecondary = false, fndSum = false,
                fndTotal = false, fndGroupBy = false;
        int rowIndx = -1, numCols = -1, numRows = -1, primColPos = -1,
            secColPos = -1, totDispCols = -1, actualDispCols = -1,
            insertPos = -1, dlgOption = -1, colDispPos = -1, width = -1,
            len = -1, idx = -1, usedCols = -1;
        short sqlRet = -1;
        String rowData;
        StringTokenizer st = null;
        ReportRow rptRow = null;
        ReportColumn rptCol = null, savCol = null;
        SqlColumn col;
        ViewColumn vc = null;
        TableColumn column = null;
        TableColumnModel colModel = null;
        InputDateDlg ipDlg = null;
        Component par;
        Frame frame = null;
        boolean firstTime = true, colLoop = true;

        // Defaults to success. It may be overwritten by sendReportMsg and is returned when no
        // earlier check stops the run.
        finalRetCode = 1;

        /* Reset Appropriate Data Structures/Values */
        clearSqlArrays();

        // Any exception while building the SQL lists, such as a missing map entry or view column,
        // makes the method return -20.
        try {
            len = aL_selCols.size();
            curViewTblName = vwMgr.getCurViewTblName();

            /* Add The Current View Table For The First */
            /* Selected Column That Uses It */
            for (int i = 0; i < len; i++) {
                // Adds the current view table once. The loop stops at the first selected column
                // whose own table is the view table, or whose master join text contains the view
                // table's name (a plain substring match). Columns without a master join, or with
                // an unrelated one, are skipped. If no column matches, nothing is added here.
                colName = (String)aL_selCols.get(i);
                vc = vwMgr.getViewColumn(colName);

                if (vc.m_dbTableName.equals(curViewTblName)) {
                    SQLMgr.buildTable(sqlTbl, vc.m_dbTableName);
                }
                else {
                    /* Make Sure There Is A Join Involved Here */
                    if (vc.m_masterJoin == null) {
                        /* Skip This Column */
                        continue;
                    }

                    idx = vc.m_masterJoin.indexOf(curViewTblName);
                    if (idx == -1) {
                        continue;
                    }
                    else {
                        SQLMgr.buildTable(sqlTbl, curViewTblName);
                    }
                }
                break;
            }

            /* If Selected Table = RealizedTrade Or TraderRealized */
            if (curViewTblName.equals("RealizedTrade") ||
                (curViewTblName.equals("TraderRealized"))) {

                /* Check That Either Trade Numbers Is Present In Report */
                if (!aL_selCols.contains("TradeNum_Buy") &&
                    !aL_selCols.contains("TradeNum_Sell")) {

                    String errMsg = "Missing \"TradeNum_Buy\" or \"TradeNum_Sell\" Column.\n" +
                                    "\"Realized Trade\" and \"TraderRealized\" reports require\n" +
                                    "either the \"TradeNum_Buy\" or \"TradeNum_Sell\" column(s).\n\n" +
                                    "Tip: To add either column and not have it displayed in the\n" +
                                    "report, simply uncheck the \"Display\" checkbox for the \n" +
                                    "column in the Column_Builder.";
                    dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
                    return 1;
                }
            }

            curViewTblName = null;

            /* Find Columns Associated With Selected Tables */
            /* And Add Them To The Desired Columns Arraylist */
            for (int i = 0; i < len; i++) {
                // Second pass. For each selected column it adds the SQL column and its table, sets
                // group, sort, sum and formula flags, builds WHERE criteria, and merges the
                // column's joins.
                colName = (String)aL_selCols.get(i);
                rptCol = (ReportColumn)hm_rptCols.get(colName);
                vc = vwMgr.getViewColumn(colName);

                // Display columns carry their GROUP BY and ORDER BY settings on their own
                // SqlColumn. Non-display columns express the same settings as criteria entries
                // further down.
                if (rptCol.isDispColumn()) {   // If Report Column, Eq. To Display Column
                    // Group columns are inserted at i. Every earlier pass adds exactly one name,
                    // so aL_rptDispCols holds i names here and the insert lands at the end, the
                    // same place an append would put it.
                    if (rptCol.isPrimaryGrpCol()) {
                        isPrimary = true;
                        primColPos = i;
                        insertPos = i;
                    }
                    else if (rptCol.isSecondGrpCol()) {
                        isSecondary = true;
                        secColPos = i;
                        insertPos = i;
                    }
                    else {
                        insertPos = -1;
                    }

                    if (insertPos >= 0) {
                        aL_rptDispCols.add(insertPos, colName);
                    }
                    else {
                        aL_rptDispCols.add(colName);
                    }

                    // buildColumn returns the new SqlColumn, which the steps below decorate with
                    // flags and formulas.
                    col = SQLMgr.buildColumn (sqlCols, insertPos, vc.m_dbTableName, vc.m_dbColName);
                    SQLMgr.buildTable(sqlTbl, vc.m_dbTableName);

                    if (rptCol.isGroupBy()) {
                        col.setIsGroupBy(true);
                        col.setGroupByPos(rptCol.groupOrder);
                        fndGroupBy = true;
                    }

                    if (rptCol.isOrderBy()) {
                        col.setIsOrderBy(true);
                        col.setSortPos(rptCol.sortOrder);
                        if (rptCol.isDescSort()) {
                            col.setSortOrder("DESC");
                        }
                        else {
                            col.setSortOrder("ASC");
                        }
                    }

                    // fndSum is checked after the loop: any SUM without some GROUP BY column
                    // cancels the run.
                    if (rptCol.isSumCol()) {
                        col.setIsSumCol(true);
                        fndSum = true;
                    }

                    // Any total column, shown or not, adds a blank leading column to the display
                    // table and shifts every displayed column right by one.
                    if (rptCol.isTotalCol()) {
                        fndTotal = true;
                    }

                    // The ABS formula replaces the plain column reference; with SUM checked it
                    // becomes SUM(ABS(...)), as traced at absPrefixStr.
                    if (rptCol.isAbsCol()) {
                        col.setIsFormula(true);
                        if (rptCol.isSumCol()) {
                            fndSum = true;
                            formula = absSumPrefixStr + vc.m_dbTableName +
                                      "." + vc.m_dbColName + absSumSuffixStr;
                            col.setFormula(formula);
                        }
                        else {
                            formula = absPrefixStr + vc.m_dbTableName +
                                      "." + vc.m_dbColName + absSuffixStr;
                            col.setFormula(formula);
                        }
                    }

                    // The sign-flip formula reads GLAcctTypeMaster.AcctDescr, so the "GL AcctType"
                    // column must be among the selected names. If it is missing, the run stops
                    // with 1 after the dialog.
                    if (rptCol.isPosIncCol() && vc.m_dbColName.equals("NativeAmount")) {
                       if (!aL_selCols.contains("GL AcctType")) {
                            dlgM.showDialog("\"NativeAmount\" Column Has The\n" +
                                            "\"Income/Expense\" CheckBox Marked,\n" +
                                            "But Is Missing The \"GLAcctType\" Column\n" +
                                            "In The Report." ,
                                             JOptionPane.ERROR_MESSAGE);

                            return 1;
                        }

                        // The SUM form is chosen when the column also has SUM checked, so the
                        // server aggregates the sign-adjusted amounts.
                        col.setIsFormula(true);
                        if (rptCol.isSumCol()) {
                            col.setFormula(natIFSumStr);
                        }
                        else {
                            col.setFormula(natIFStr);
                        }
                    }

                    // Same rule and formulas as the NativeAmount case, applied to BaseAmount.
                    if (rptCol.isPosIncCol() && vc.m_dbColName.equals("BaseAmount")) {
                        if (!aL_selCols.contains("GL AcctType")) {
                            dlgM.showDialog("\"BaseAmount\" Column Has The\n" +
                                            "\"Income/Expense\" CheckBox Marked,\n" +
                                            "But Is Missing The \"GLAcctType\" Column\n" +
                                            "In The Report." ,
                                             JOptionPane.ERROR_MESSAGE);

                            return 1;
                        }

                        col.setIsFormula(true);
                        if (rptCol.isSumCol()) {
                            col.setFormula(baseIFSumStr);
                        }
                        else {
                            col.setFormula(baseIFStr);
                        }
                    }
                }
                else {  // Non-Display (Criteria Only) Columns
                    // Non-display columns are always appended. They still occupy a token in every
                    // returned row, so their position in aL_rptDispCols must match the SQL column
                    // order.
                    insertPos = -1;
                    aL_rptDispCols.add(colName);

                    col = SQLMgr.buildColumn (sqlCols, insertPos, vc.m_dbTableName, vc.m_dbColName);
                    SQLMgr.buildTable(sqlTbl, vc.m_dbTableName);

                    if (rptCol.isTotalCol()) {
                        fndTotal = true;
                    }

                    // Here a SUM setting sets fndSum only together with ABS or the income/expense
                    // formulas; the SqlColumn's sum flag is not set for non-display columns.
                    if (rptCol.isAbsCol()) {
                        col.setIsFormula(true);
                        if (rptCol.isSumCol()) {
                            fndSum = true;
                            formula = absSumPrefixStr + vc.m_dbTableName +
                                      "." + vc.m_dbColName + absSumSuffixStr;
                            col.setFormula(formula);
                        }
                        else {
                            formula = absPrefixStr + vc.m_dbTableName +
                                      "." + vc.m_dbColName + absSuffixStr;
                            col.setFormula(formula);
                        }
                    }

                    if (rptCol.isPosIncCol() && vc.m_dbColName.equals("NativeAmount")) {
                        if (!aL_selCols.contains("GL AcctType")) {
                            dlgM.showDialog("\"NativeAmount\" Column Has The\n" +
                                            "\"Income/Expense\" CheckBox Marked,\n" +
                                            "But Is Missing The \"GLAcctType\" Column\n" +
                                            "In The Report." ,
                                             JOptionPane.ERROR_MESSAGE);

                            return 1;
                        }

                        col.setIsFormula(true);
                        if (rptCol.isSumCol()) {
                            col.setFormula(natIFSumStr);
                            fndSum = true;
                        }
                        else {
                            col.setFormula(natIFStr);
                        }
                    }

                    if (rptCol.isPosIncCol() && vc.m_dbColName.equals("BaseAmount")) {
                        if (!aL_selCols.contains("GL AcctType")) {
                            dlgM.showDialog("\"BaseAmount\" Column Has The\n" +
                                            "\"Income/Expense\" CheckBox Marked,\n" +
                                            "But Is Missing The \"GLAcctType\" Column\n" +
                                            "In The Report." ,
                                             JOptionPane.ERROR_MESSAGE);

                            return 1;
                        }

                        col.setIsFormula(true);
                        if (rptCol.isSumCol()) {
                            col.setFormula(baseIFSumStr);
                            fndSum = true;
                        }
                        else {
                            col.setFormula(baseIFStr);
                        }
                    }

                    /* Build Criteria Statements For Column */
                    if (rptCol.isOrderBy() || rptCol.isGroupBy()) {
                        if (rptCol.isOrderBy()) {
                            if (rptCol.isDescSort()) {
                                sortOrder = "DESC";
                            }
                            else {
                                sortOrder = "ASC";
                            }

                            SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName, vc.m_dbColName,
                                                 true, sortOrder, rptCol.sortOrder, false,
                                                 -1);
                        }

                        if (rptCol.isGroupBy()) {
                            SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName, vc.m_dbColName,
                                                 false, null, -1, true,
                                                 rptCol.groupOrder);

                            fndGroupBy = true;
                        }
                    }
                }


                /* Build WHERE Statements For Column */
                if ( ((rptCol.m_dataType == 'D')) && rptCol.isCriteria()) {

                    /* Show Dialog */
                    for (par = parent; par.getParent() != null; par = par.getParent())
                        ;
                    // The loop walks up from the parent to the topmost Component, which is cast to
                    // Frame. A different top-level type would throw ClassCastException, which the
                    // outer catch turns into -20.
                    frame = (Frame)par;
                    
                    // If the dialog fails to build or show, the run stops with -1.
                    try {
                        ipDlg = new InputDateDlg(frame, pIF,
                                                 dispStartDate, dispEndDate);
                       ipDlg.show();
                    }
                    catch(Exception e) {
                        dlgM.showDialog("DateInput Dialog Failed To Initialize!",
                                        JOptionPane.ERROR_MESSAGE);
                        return -1;
                    }

                    /* Get User Input Dates */
                    dlgOption = ipDlg.getOption();
                    // Cancelling leaves the SQL lists partly built and returns 1; the next run
                    // clears them at its start.
                    if (dlgOption != JOptionPane.OK_OPTION) {
                        /* Any option other than OK means cancel. */
                        frame.toFront();
                        ipDlg.freeMemResources();
                        ipDlg.dispose();
                        ipDlg = null;
                        return 1;
                    }

                    tmpStartDate = ipDlg.getDispStartDate();
                    tmpEndDate = ipDlg.getDispEndDate();

                    dbStartDate = ipDlg.getStartDate();
                    dbEndDate = ipDlg.getEndDate();

                    // With both dates, a range criterion is built. With only a start date, a ">="
                    // criterion is built. With only an end date, or no dates, no date criterion is
                    // added. The display dates are updated only in the first two cases.
                    if (dbStartDate != null && dbEndDate != null) {
                        dispStartDate = tmpStartDate;
                        dispEndDate = tmpEndDate;
                        /* Build SQL Criteria Statements */
                        SQLMgr.buildCriteria(sqlCrit, false, false, vc.m_dbTableName, vc.m_dbColName,
                                             dbStartDate, dbEndDate);
                    }
                    else if (dbStartDate != null) {
                        dispStartDate = tmpStartDate;
                        /* Build SQL Criteria Statements */
                        SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName, vc.m_dbColName,
                                             ">=", dbStartDate, false);
                    }

                    // The dialog is released on both the OK and cancel paths, and the owning frame
                    // is brought back to the front.
                    frame.toFront();
                    ipDlg.freeMemResources();
                    ipDlg.dispose();
                    ipDlg = null;
                }

                // A list criterion is built only when the column has at least one list item.
                if (rptCol.isListColumn() && rptCol.isCriteria()) {
                    ArrayList al;

                    al = rptCol.getListItemsArray();
                    if (al != null && al.size() > 0) {
                        SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName, vc.m_dbColName,
                                             rptCol.getListItemsArray());
                    }
                }

                /* Build String Like Column Criteria */
                if (rptCol.isCriteria() && rptCol.isLikeCrit() &&
                    rptCol.isStrDataType()) {
                    SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName, vc.m_dbColName,
                                         rptCol.getLikeText());
                }

                /* Build Join Criteria Statements For View-Column */

                if (vc.m_masterJoin != null && vc.m_masterJoin.length() > 0) {
                    if (!joinsUsed.contains(vc.m_masterJoin)) {  // Join/Join Criteria Not In Already = true
                        sqlRet = SQLMgr.parseIntoSqlArrays(vc.m_masterJoin, sqlTbl, sqlCrit);
                        if (sqlRet == -1) {
                            return -1;
                        }
                        joinsUsed.add(vc.m_masterJoin);
                    }
                }

                /* Build All Join Statements For View-Column Pairs In Join List */
                int size = vc.m_joinList.size();
                if (size > 0) {
                    for (int j = 0; j < size; j++) {

                        joinStr = (String)vc.m_joinList.get(j);
                        if (joinStr != null && joinStr.length() > 0) {
                            if (!joinsUsed.contains(joinStr)) {  // Join Not In Already ArrayList!
                                sqlRet = SQLMgr.parseIntoSqlArrays(joinStr, sqlTbl, sqlCrit);
                                if (sqlRet == -1) {
                                    return -1;
                                }
                                joinsUsed.add(joinStr);
                            }
                        }
                    }
                }

            }  // End for (int i = 0; i < len; i++)
        } // End of try()
        catch (Exception e) {
            return -20;
        }


        /* Check For Conflicts In Column Specifications */
        if (fndSum && !fndGroupBy) {
            dlgM.showDialog("Missing GROUP_BY Specification!\n\n" +
                            "If any column has\"SUM\" Checked,\n" +
                            "there must also be a column with\n" +
                            "\"GROUP BY\" checked.",
                             JOptionPane.ERROR_MESSAGE);
            fndSum = false;
            fndGroupBy = false;
            return -1;
        }

        /* Format/Send The Data For Processing */
        ArrayList aL_colList = null;   // Returned list of row strings

        try {

            // sendReportMsg sets finalRetCode and returns null on error. Only an exception it does
            // not handle itself gives -16 here.
            aL_colList = sendReportMsg();
            Debug.println("DisplayFormatter:populateReport(): finalRetCode = " + finalRetCode);
        }
        catch (Exception e) {
            Debug.println("DisplayFormatter:populateReport(): Receive Failed: " + e.toString());
            return -16;
        }

        try {
            // With no rows the display is emptied and finalRetCode is returned. That is 1 or 7 for
            // an empty but valid load, or the negative code that sendReportMsg set.
            if (aL_colList == null || aL_colList.isEmpty()) {

                /* Reset Display For Lack Of Data */
                rptModel.clearTable();
                rptModel.setColumnCount(0);
                rptModel.fireTableStructureChanged();

                Debug.println("DisplayFormatter:populateReport(): Columns Returned = NULL");
                return finalRetCode;
            }
        }
        catch (Exception e) {
            return -16;
        }

        try {
            /* Set Desired Column Widths */
            metrics = dispTbl.getTableHeader().getGraphics().getFontMetrics();

            // numCols counts hidden columns too, because every row carries one token per SQL
            // column. For example, three names with totals requested give totDispCols = 4.
            numCols = aL_rptDispCols.size();
            numRows = aL_colList.size();
            actualDispCols = 0;

            /* Check If Need To Add A "total" Column In Display Table */
            totDispCols = 0;
            if (fndTotal) {
                totDispCols = numCols + 1;
            }
            else {
                totDispCols = numCols;
            }

            /* Set Some Overall Params On The Display JTable */
            dispTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            dispTbl.getTableHeader().setReorderingAllowed(false);
            dispTbl.getTableHeader().setResizingAllowed(false);
            dispTbl.getColumnModel().setColumnMargin(0);
            dispTbl.setRowHeight(19);

            // The model is reset before any new columns are added, so columns from the last report
            // are not kept.
            rptModel.clearTable();
            rptModel.setColumnCount(0);
            rptModel.fireTableStructureChanged();

            /* Clear ReportColumn TotalBufs */
            for (int i = 0; i < numCols; i++) {  // For all ReportColumns
                colName = (String)aL_rptDispCols.get(i);
                rptCol = (ReportColumn)hm_rptCols.get(colName);
                rptCol.clearAllTotals();
            }

            /* Setup Column Headers And Column Properties */
            for (int i = 0, k = 0; i < totDispCols; i++) {
                column = null;

                if ( (!fndTotal && i >= 0) || (fndTotal && i > 0) ) {
                    /* Not A "total" Column! */
                    colName = (String)aL_rptDispCols.get(k);
                    rptCol = (ReportColumn)hm_rptCols.get(colName);
                    vc = vwMgr.getViewColumn(colName);

                    // Hidden columns get no TableColumn; k still advances so later names line up.
                    if (!rptCol.isDispColumn()) {
                        k++;
                        continue;
                    }

                    // The TableColumn is bound to model index actualDispCols, which counts only
                    // the columns actually added.
                    column = new TableColumn(actualDispCols);

                    if (rptCol.isStrDataType() || rptCol.isDateDataType()) {
                        column.setCellRenderer(textRenderer);
                    }
                    else {
                        column.setCellRenderer(totRenderer);
                    }

                    rptModel.setColumnName(vc.getColumnHeader(), actualDispCols);

                    /* Calculate Max Width From Headers */
                    width = metrics.stringWidth(vc.getColumnHeader()) + 10 +
                            (2 * dispTbl.getColumnModel().getColumnMargin());

                    rptCol.checkForMaxLen(vc.getColumnHeader(), width);
                    dataBuf.setLength(0);
                    k++;
                    actualDispCols++;
                }
                else {
                    // Blank-header column at index 0 that holds the "Totals:" label in the totals
                    // row.
                    column = new TableColumn(actualDispCols);
                    rptModel.setColumnName("     ", actualDispCols);
                    column.setCellRenderer(totRenderer);
                    actualDispCols++;
                }
                column.setHeaderRenderer(rptHR);
                column.setResizable(false);
                dispTbl.addColumn(column);
            }  // End for (int i = 0; i < totDispCols; i++)

            dispTbl.setColumnSelectionAllowed(false);
            dispTbl.setRowSelectionAllowed(false);
            dispTbl.setCellSelectionEnabled(true);

            // The model's column count is set only after every TableColumn has been added.
            rptModel.setColumnCount(actualDispCols);

            /* Setup The Actual Report Data */
            colModel = dispTbl.getColumnModel();
            column = null;

            textRenderer.setHorizontalTextPosition(SwingConstants.LEFT);
            textRenderer.setFont(Fonts.arial_12);

            // rowPos is the model row index for each cell and, after the loop, the count of data
            // rows.
            rowPos = 0;
            for (rowIndx = 0; rowIndx < numRows; rowIndx++) {
                colLoop = true;
                rowData = (String)aL_colList.get(rowIndx);
                // StringTokenizer skips empty tokens, so an empty value between two "!" shifts
                // later values left. A row with fewer than numCols tokens throws
                // NoSuchElementException, which gives -18.
                st = new StringTokenizer(rowData, "!");

                /* Create/Populate A New ReportRow */
                rptRow = new ReportRow(actualDispCols);

                // The body runs once per row, because colLoop is set to false at its end.
                for ( ; colLoop ;) {
                    /* When colLoop Becomes False,
                     * We've Displayed Entire Row
                     */
                    usedCols = 0;  // Rst for new row

                    /* Read Group Values If Applicable */
                    if (isPrimary || isSecondary) {
                        // With both group levels, the first two tokens are read as the group
                        // values, and the tokenizer is then rebuilt from rowData so the column
                        // loop below starts again at the first token.
                        if (isPrimary && isSecondary) {

                            curPrimVal = st.nextToken();
                            curSecVal = st.nextToken();
                            usedCols = 2;
                            st = new StringTokenizer(rowData, "!");

                            if (lastPrimVal == null) {
                                lastPrimVal = curPrimVal;
                            }
                            else {
                                if (!curPrimVal.equals(lastPrimVal)) {
                                }
                            }
                            if (lastSecVal == null) {
                                lastSecVal = curSecVal;
                            }
                            else if (!curSecVal.equals(lastSecVal)) {
                            }
                        }
                        else if (isPrimary) {
                            usedCols = 1;
                            if (lastPrimVal == null) {
                                lastPrimVal = curPrimVal;
                            }
                            else {
                                if (!curPrimVal.equals(lastPrimVal)) {
                                }
                            }

                        }
                    }

                    // Data cells start at index 1 when the blank total column occupies index 0.
                    colDispPos = 0;
                    if (fndTotal) {
                        colDispPos = 1;
                    }
                    savCol = null;

                    for (int j = 0; j < numCols; j++) {
                        colName = (String)aL_rptDispCols.get(j);
                        rptCol = (ReportColumn)hm_rptCols.get(colName);

                        // A token is consumed for every column, hidden ones included, so that each
                        // value stays aligned with its column.
                        dataStr = st.nextToken();

                        if (rptCol.isDispColumn()) {
                            String calcFmtStr = null;

                            // For full-decimal columns that are not actual-decimal, the value is
                            // first reformatted without commas. That plain form is what
                            // addToColTotal receives, and SHORT_DECIMAL_FORMAT is then applied for
                            // display.
                            if (rptCol.isNumDataType()) {
                                if (rptCol.isFormatFullDecimal() && !rptCol.isActualDecimal()) {
                                    calcFmtStr = rptCol.formatDataItem(dataStr,
                                                 ReportColumn.SHORT_NOCOMMA_DECIMAL_FORMAT);
                                }
                                else {
                                    calcFmtStr = dataStr;
                                }

                                if (rptCol.isTotalCol()) {
                                    rptCol.addToColTotal(calcFmtStr);
                                }
                                String fullFmtStr = null;

                                if (rptCol.isFormatFullDecimal() && !rptCol.isActualDecimal()) {
                                    fullFmtStr = rptCol.formatDataItem(calcFmtStr,
                                                 ReportColumn.SHORT_DECIMAL_FORMAT);
                                    rptRow.addColumn(rowPos, colDispPos, fullFmtStr);
                                }
                                else {
                                    fullFmtStr = rptCol.formatDataItem(calcFmtStr);
                                    rptRow.addColumn(rowPos, colDispPos, fullFmtStr);
                                }

                                /* Get Max Width From Formatted Data Item */
                                width = metrics.stringWidth(fullFmtStr) + 10 +
                                        (2 * dispTbl.getColumnModel().getColumnMargin());
                                rptCol.checkForMaxLen(fullFmtStr, width);
                                savCol = rptCol;
                            }
                            else {
                                /* It's A Character Field */
                                String newStr = dataStr;
                                width = 0;

                                /* Calculate Max Width For Text Fields */
                                width = metrics.stringWidth(newStr) + 25 +
                                        (2 * dispTbl.getColumnModel().getColumnMargin());

                                rptRow.addColumn(rowPos, colDispPos, newStr);
                                rptCol.checkForMaxLen(newStr, width);
                                savCol = null;
                            }
                            colDispPos++;
                        }
                    }
                    colLoop = false;
                }  // End of for ( ; colLoop ;

                // One ReportRow is appended per returned row string.
                rptModel.addNewRow(rptRow);

                st = null;
                rowPos++;
            }

            // The label receives the number of data rows, which excludes the totals row added
            // below.
            parent.setRowCntLabel(rowPos);

            /* If No Primary Group, Show Final Totals */
            if ( !(isPrimary && isSecondary) && !isPrimary) {
                rptRow = new ReportRow(actualDispCols);

                firstTime = true;
                colDispPos = 0;
                if (fndTotal) {
                    colDispPos = 1;
                }

                for (int i = 0; i < numCols; i++) {
                    colName = (String)aL_rptDispCols.get(i);
                    rptCol = (ReportColumn)hm_rptCols.get(colName);

                    if (rptCol.isDispColumn()) {

                        if (rptCol.isTotalCol()) {

                            // This branch is reached only when some column is a total column, so
                            // fndTotal is true and index 0 is the blank column. It gets the
                            // "Totals:" label and is fixed at 60 pixels.
                            if (firstTime) {
                                rptRow.addColumn(rowPos, 0, "Totals:");
                                column = colModel.getColumn(0);
                                column.setPreferredWidth(60);
                                column.setMaxWidth(60);
                                firstTime = false;
                            }

                            // The displayed cell is "total:" followed by the total. Its width is
                            // measured on the total alone, with 40 extra pixels here and 20 in the
                            // other branch to cover the prefix.
                            if (rptCol.isFormatFullDecimal() && !rptCol.isActualDecimal()) {
                                String colTotStr = rptCol.getColTotal(
                                                   ReportColumn.SHORT_DECIMAL_FORMAT);
                                rptRow.addColumn(rowPos, colDispPos,
                                                 "total:" + colTotStr);
                                width = metrics.stringWidth(colTotStr) + 40 +
                                        (2 * dispTbl.getColumnModel().getColumnMargin());
                                rptCol.checkForMaxLen(colTotStr, width);
                            }
                            else {
                                String colTotStr = rptCol.getColTotal();
                                rptRow.addColumn(rowPos, colDispPos,
                                                 "total:" + rptCol.getColTotal());
                                width = metrics.stringWidth(colTotStr) + 20 +
                                        (2 * dispTbl.getColumnModel().getColumnMargin());
                                rptCol.checkForMaxLen(colTotStr, width);
                            }
                        }
                        // colDispPos advances for every displayed column, total or not, to keep
                        // cells under their headers.
                        colDispPos++;
                    }
                }
                rptModel.addNewRow(rptRow);
                // rowPos still equals the number of data rows, which is the model index of the
                // totals row just added.
                dispTbl.setRowHeight(rowPos, 30);
            }

            /* Set Column Widths */
            colDispPos = 0;
            if (fndTotal) {
                colDispPos = 1;
            }

            for (int i = 0; i < numCols; i++) {
                colName = (String)aL_rptDispCols.get(i);
                rptCol = (ReportColumn)hm_rptCols.get(colName);

                if (rptCol.isDispColumn()) {

                    column = colModel.getColumn(colDispPos);
                    column.setResizable(false);
                    column.setPreferredWidth(rptCol.getMaxColWidth());
                    colDispPos++;
                }
            }
            dispTbl.repaint();
        }  // End of try()
        catch (Exception e) {
            // Any failure while laying out the table, such as a missing token, null graphics or a
            // bad lookup, returns -18.
            return -18;
        }
        return finalRetCode;
    }  // End of populateReport()

    /***************************************
     * PRIVATE METHODS:
     **************************************/
    /** sendReportMsg() sends the report request to the
     * report server and returns the rows it sends back
     *
     */
    private ArrayList sendReportMsg() {
        ArrayList aL_retList = null;

        // Starts at 1; each failure path below replaces it with a specific negative code.
        finalRetCode = 1;

        /* Disable ColBldFrame Access */
        parent.disableColBldFrame();

        /* Form Message To Send To The Report Server */
        rptMsg.clearMsg();
        rptMsg.setAction(ReportDefs.REPORT_ACTION);
        rptMsg.setSubAction(ReportDefs.REPORT_PROCRPT_SUBACTION);
        rptMsg.setColumnLoad(sqlCols);
        rptMsg.setTableLoad(sqlTbl);
        // An empty criteria list is sent as null instead of an empty list.
        if (sqlCrit.isEmpty()) {
            rptMsg.setCritLoad(null);
        }
        else {
            rptMsg.setCritLoad(sqlCrit);
        }

        /* Send Msg To RptSvr For Processing */
        JMSMessage retMsg = null;

        try {
            rptSrvQ.sendMessage(rptMsg);
            retMsg = rptSrvQ.recvMessage(0L); // Wait for Server...
        }
        catch (JMSException jmse) {
            // On a JMSException the Column Builder is re-enabled before returning, and the code -5
            // tells populateReport that the exchange failed.
            finalRetCode = -5;
            parent.enableColBldFrame();
            return null;
        }

        /* Re-Enable ColBldFrame Access */
        parent.enableColBldFrame();

        /* Process Returned Data */
        if (retMsg == null) {
            // No reply gives -15, which populateReport returns after clearing the table.
            Debug.println("DisplayFormatter:sendReportMsg(): retMsg = NULL!");
            finalRetCode = -15;
            return null;
        }

        /* Message Received */
        finalRetCode = 1;
        // A server error code of -1 gives -16 and discards any rows.
        if (retMsg.getErrorCode() == -1) {
            finalRetCode = -16;
            return null;
        }

        // Code 7 is recorded in finalRetCode, but the returned rows are still used and displayed.
        if (retMsg.getErrorCode() == 7) {
            Debug.println("DisplayFormatter:sendReportMsg(): retMsg.ErrorCode = " + retMsg.getErrorCode());
            finalRetCode = 7;
        }

        // The load must be an ArrayList of row Strings; a null load gives -16.
        aL_retList = (ArrayList)retMsg.getObjLoad();
        if (aL_retList == null) {
            Debug.println("DisplayFormatter:sendReportMsg(): Rows Returned = 0");
            finalRetCode = -16;
            return null;
        }
        return aL_retList;
    }  // End of sendReportMsg()
}  // End of class DisplayFormatter
