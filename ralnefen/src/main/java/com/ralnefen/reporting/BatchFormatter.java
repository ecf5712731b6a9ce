/*
 * Builds a batch report from the columns chosen in the parent window, runs it through a report
 * server, and shows the result in a JTable. populateReport turns each selected column's
 * ReportColumn settings into SQL column, table and criteria lists through SQLMgr. It then hands
 * those lists to sendReportMsg, which sends them over a JMS temporary queue and returns the reply
 * rows as "!"-separated strings. Those fields are read in aL_rptDispCols order to fill ReportRow
 * objects in ReportDataModel, and widths are measured per cell and applied only after every row is
 * in. The lists are taken from the parent in the constructor and cleared at the start of each run,
 * so one instance serves repeated runs until freeMemResources drops its references.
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

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//=================================================================================
public class BatchFormatter
//=================================================================================
{
	//----- Data Objects -----
	protected JMSTmpQueue rptSrvQ = null;
	/**
	 * Reused for every request; sendReportMsg clears it before loading the column, table and
	 * criteria lists.
	 */
	protected JMSMessage rptMsg = null;
	//----- Main Objects -----
	protected ReporterWin parent = null;
	protected ViewMgr vwMgr = null;
	protected DialogMgr dlgM = null;
	protected PersistIF pIF = null;
	//----- Display Objects -----
	protected JTable dispTbl = null;
	/**
	 * Table model behind dispTbl; populateReport clears it and rebuilds its columns and rows on
	 * each successful reply.
	 */
	protected ReportDataModel rptModel = null;
	protected BatchRunner bRun = null;
	//----- Local Data --------
	protected ArrayList aL_dispCols = null;
	protected HashMap hm_rptCols = null;
	protected ArrayList aL_selCols = null;
	protected ArrayList aL_rptDispCols = null;
	//----- SQL Data --------
	protected ArrayList sqlCols = null;
	protected ArrayList sqlTbl = null;
	protected ArrayList sqlCrit = null;
	protected ArrayList joinsUsed = null;
	//----- Reusable Objects ----------
	protected StringBuffer dataBuf = null;
	//----- Date Display ---------
	protected String dispStartDate = null;
	protected String dispEndDate = null;
	//----- Local Render Ojects -------------
	protected int begRowPos = 3;
	protected int begColPos = 1;
	protected int rowPos = begRowPos;
	protected int colPos = begColPos;
	/**
	 * The text renderer is given this formatter; it is used for string and date columns, and
	 * totRenderer for numeric and totals cells.
	 */
	protected DefaultTableCellRenderer textRenderer =
		new RptTextRenderer(this);
	protected RptHdrRenderer rptHR = new RptHdrRenderer();
	PrimGroupRenderer pgRenderer = new PrimGroupRenderer();
	SecGroupRenderer sgRenderer = new SecGroupRenderer();
	protected TotalRenderer totRenderer = new TotalRenderer();
	//----- Formula Strings -----------------
	final String natIFStr =
      	"IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
      	"(!?GeneralLedger.NativeAmount! * -1.0),!?GeneralLedger.NativeAmount!)";
	final String natIFSumStr =
      	"SUM(IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," + 
      	"(!?GeneralLedger.NativeAmount! * -1.0),!?GeneralLedger.NativeAmount!))";
	/**
	 * Same sign rule as the native strings, applied to GeneralLedger.BaseAmount.
	 */
	final String baseIFStr =
      	"IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
      	"(!?GeneralLedger.BaseAmount! * -1.0),!?GeneralLedger.BaseAmount!)";
	final String baseIFSumStr =
      	"SUM(IF(!?GLAcctTypeMaster.AcctDescr! IN ('Expense', 'Income')," +
      	"(!?GeneralLedger.BaseAmount! * -1.0),!?GeneralLedger.BaseAmount!))";
	/**
	 * Prefix and suffix wrap a table.column name, e.g. GeneralLedger and NativeAmount give
	 * "ABS(!?GeneralLedger.NativeAmount!)", or "SUM(ABS(!?GeneralLedger.NativeAmount!))" with the
	 * SUM pair.
	 */
	final String absPrefixStr = "ABS(!?";
	final String absSuffixStr = "!)";
	final String absSumPrefixStr = "SUM(ABS(!?";
	final String absSumSuffixStr = "!))";
	//----- Rendering Objects ---------------
	protected FontMetrics metrics = null;
	//----- Return/Error Objects ------------
	protected int finalRetCode;

	//=============================================================================
	public BatchFormatter()
	//=============================================================================
	{
	}


    //=============================================================================
    public BatchFormatter(BatchRunner bRun, ReporterWin parent, ViewMgr vwMgr,
		PersistIF pIF, DialogMgr dlgM, JMSTmpQueue rptSrvQ, JTable tbl,
		ReportDataModel rptModel) throws Exception
    //=============================================================================
    {
		// Collaborators are stored before the try so freeMemResources can release them if setup
		// fails.
		this.parent = parent;
		this.bRun = bRun;
		this.vwMgr = vwMgr;
		this.pIF = pIF;
		this.dlgM = dlgM;
		this.rptSrvQ = rptSrvQ;
		this.dispTbl = tbl;
		this.rptModel = rptModel;

        try
        {
            // The SQL and column lists come from the parent window rather than being created here.
            aL_dispCols = parent.getDispCols();
            hm_rptCols = parent.getRptCols();
			aL_selCols = parent.getSelCols();
			sqlCols = parent.getSqlColArray();
			sqlTbl = parent.getSqlTblArray();
			sqlCrit = parent.getSqlCritArray();
			joinsUsed = parent.getJoinsUsed();
            dataBuf = new StringBuffer(50);
            // Initial capacity only; the list grows to one entry per selected column.
            aL_rptDispCols = new ArrayList(10);  // approx. "Number Of Displayed Columns"
            rptMsg = new JMSMessage();
        }
        catch (Exception e)
        {
            System.err.println("DisplayFormatter(): Exception = " + e.toString());
			// Drops every reference before rethrowing, so a half-built formatter holds nothing.
			freeMemResources();
            throw e;
        }
    }


	//=============================================================================
    public void clearSqlArrays()
	//=============================================================================
    {
		// Called at the start of each populateReport so no column, table, criterion or join from
		// the previous run is sent again.
		sqlCols.clear();
		sqlTbl.clear();
		sqlCrit.clear();
		joinsUsed.clear();
		aL_rptDispCols.clear();
	}


    //=============================================================================
    public void clearReport()
    //=============================================================================
    {
        // Guarded because freeMemResources sets rptModel to null.
        if (rptModel != null)
        {
			rptModel.clearTable();
			rptModel.setColumnCount(0);
			rptModel.fireTableStructureChanged();
		}
	}


	//=============================================================================
	public boolean isDispTableEmpty()
	//=============================================================================
	{
		// The row count includes a totals row when one was added, so such a run never reads as
		// empty.
		return rptModel.getRowCount() == 0;
	}


	//=============================================================================
	public void freeMemResources()
	//=============================================================================
	{
		// Containers owned here are emptied, but the lists obtained from the parent are only
		// dereferenced, not cleared; after this call the formatter cannot run again.
		if (rptMsg != null)
			rptMsg.clearMsg();
    	rptMsg = null;

    	if (aL_rptDispCols != null)
		{
			if (aL_rptDispCols.isEmpty() == false)
				aL_rptDispCols.clear();
		}
		aL_rptDispCols = null;

		if (dataBuf != null)
			dataBuf.setLength(0);

		dataBuf = null;
		metrics = null;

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
		if (rptMsg != null)
			rptMsg.clearMsg();
		rptMsg = null;
		vwMgr = null;
		dlgM = null;
		pIF = null;
		bRun = null;
		parent = null;
	}


	//=============================================================================
	public int populateReport()
	//=============================================================================
	{
		// Returns 1 after a validation dialog or a cancelled date dialog, -1 for missing GROUP BY,
		// a failed join parse or a failed date dialog, -20 for an exception while building SQL,
		// -16 for a failed exchange or reply check, -18 for a display failure, and otherwise
		// finalRetCode.
		String sortOrder = null;
		boolean isPrimary = false, isSecondary = false, fndSum = false,
			fndGroupBy = false, fndTotal = false;
		// Group positions are indexes into aL_selCols; insertPos is -1 for an ordinary column.
		int primColPos = -1, secColPos = -1, insertPos = -1;

		// Reset so a run that returns early does not report the previous run's server code.
		finalRetCode = 1;
		clearSqlArrays();

        try
        {
			int len = aL_selCols.size();
			int i;

			//----- NOTE: Table Must Be Added Before Column If Table Change Is Needed.
			String curViewTblName = vwMgr.getCurViewTblName();
			// Adds the current view table as the FROM table, taken from the first column that
			// either belongs to that table or has a master join naming it. Columns from other
			// tables without such a join are skipped, and if none qualify no table is added here.
			for (i = 0; i < len; i++)
			{
				String colName = (String) aL_selCols.get(i);
				ViewColumn vc = vwMgr.getViewColumn(colName);
				if (vc.m_dbTableName.equals(curViewTblName) == false)
				{
					if (vc.m_masterJoin == null)
						continue;

					int idx = vc.m_masterJoin.indexOf(curViewTblName);
					if (idx == -1)
						continue;

					SQLMgr.buildTable(sqlTbl, curViewTblName);
				}
				else
					SQLMgr.buildTable(sqlTbl, vc.m_dbTableName);
				break;
			}

			// Realized trade views need a trade number column, even a hidden one, so the report is
			// refused with a dialog and code 1.
			if (curViewTblName.equals("RealizedTrade") ||
				curViewTblName.equals("TraderRealized"))
			{
				if (aL_selCols.contains("TradeNum_Buy") == false &&
					aL_selCols.contains("TradeNum_Sell") == false)
				{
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

			//------- Generate SQL Select From List Of Columns -----
			for (int selIdx = 0; selIdx < len; selIdx++)
			{
				// A name missing from hm_rptCols or the view gives a null here; the call that
				// follows throws and the outer catch returns -20.
				String colName = (String) aL_selCols.get(selIdx);
				ReportColumn rptCol = (ReportColumn) hm_rptCols.get(colName);
				ViewColumn vc = vwMgr.getViewColumn(colName);

				//----- Handle Column Settings --------
				if (rptCol.isDispColumn())
				{

					// Each earlier iteration added exactly one name to aL_rptDispCols, so its size
					// equals selIdx here and inserting at selIdx lands at the end. That makes
					// primColPos and secColPos equal to the field index in each returned row,
					// which getRowField relies on.
					if (rptCol.isPrimaryGrpCol())
					{
						isPrimary = true;
						primColPos = selIdx;
						insertPos = selIdx;
					}
					else if (rptCol.isSecondGrpCol())
					{
						isSecondary = true;
						secColPos = selIdx;
						insertPos = selIdx;
					}
					else
						insertPos = -1;

					if (insertPos >= 0)
						aL_rptDispCols.add(insertPos, colName);
					else
						aL_rptDispCols.add(colName);

					// The returned SqlColumn is then flagged for GROUP BY, ORDER BY, SUM and any
					// formula.
					SqlColumn col = SQLMgr.buildColumn(sqlCols, insertPos,
						vc.m_dbTableName, vc.m_dbColName);
					SQLMgr.buildTable(sqlTbl, vc.m_dbTableName);

					// Displayed columns carry their grouping and sort on the SqlColumn itself;
					// hidden columns get criteria entries instead, further down.
					if (rptCol.isGroupBy())
					{
						col.setIsGroupBy(true);
						col.setGroupByPos(rptCol.groupOrder);
						fndGroupBy = true;
					}

					if (rptCol.isOrderBy())
					{
						col.setIsOrderBy(true);
						col.setSortPos(rptCol.sortOrder);
						if (rptCol.isDescSort())
							col.setSortOrder("DESC");
						else
							col.setSortOrder("ASC");
					}

					if (rptCol.isSumCol())
					{
						col.setIsSumCol(true);
						fndSum = true;
					}

					// Any total column, displayed or hidden, makes the table gain a leading column
					// for the "Totals:" label.
					if (rptCol.isTotalCol())
						fndTotal = true;

					//----- Check For ABS Function -------
					if (rptCol.isAbsCol())
					{
						col.setIsFormula(true);
						if (rptCol.isSumCol())
						{
							fndSum = true;
							String absSumStr = absSumPrefixStr +
								vc.m_dbTableName + "." + vc.m_dbColName + absSumSuffixStr;
							col.setFormula(absSumStr);
						}
						else
						{
							String absStr = absPrefixStr +
								vc.m_dbTableName + "." + vc.m_dbColName + absSuffixStr;
							col.setFormula(absStr);
						}
					}

					//----- Check For Pos/Neg Income Values -----
					if (rptCol.isPosIncCol() &&
						vc.m_dbColName.equals("NativeAmount"))
					{
						if (aL_selCols.contains("GL AcctType") == false)
						{
							dlgM.showDialog("\"NativeAmount\" Column Has The\n" +
								"\"Income/Expense\" CheckBox Marked,\nBut Is Missing The " +
								"\"GLAcctType\" Column\nIn The Report.",
								JOptionPane.ERROR_MESSAGE);
							return 1;
						}

						col.setIsFormula(true);
						if (rptCol.isSumCol())
							col.setFormula(natIFSumStr);
						else
							col.setFormula(natIFStr);
					}

					if (rptCol.isPosIncCol() &&
						vc.m_dbColName.equals("BaseAmount"))
					{
						if (aL_selCols.contains("GL AcctType") == false)
						{
							dlgM.showDialog("\"BaseAmount\" Column Has The\n" +
								"\"Income/Expense\" CheckBox Marked,\nBut Is Missing The " +
								"\"GLAcctType\" Column\nIn The Report.",
								JOptionPane.ERROR_MESSAGE);
							return 1;
						}

						col.setIsFormula(true);
						if (rptCol.isSumCol())
							col.setFormula(baseIFSumStr);
						else
							col.setFormula(baseIFStr);
					}
				}
				else   //----- Column Is Only Used For Criteria Or Order/Group By --
				{
					// Hidden columns are still selected and appended, so their fields arrive in
					// every row and the display loop skips them token by token.
					insertPos = -1;
					aL_rptDispCols.add(colName);

					SqlColumn col = SQLMgr.buildColumn(sqlCols, insertPos,
						vc.m_dbTableName, vc.m_dbColName);
					SQLMgr.buildTable(sqlTbl, vc.m_dbTableName);

					//----- Check For Total Col ----
					if (rptCol.isTotalCol())
						fndTotal = true;

					//----- Check For ABS Function -------
					if (rptCol.isAbsCol())
					{
						col.setIsFormula(true);
						if (rptCol.isSumCol())
						{
							fndSum = true;
							String absSumStr = absSumPrefixStr +
								vc.m_dbTableName + "." + vc.m_dbColName + absSumSuffixStr;
							col.setFormula(absSumStr);
						}
						else
						{
							String absStr = absPrefixStr +
								vc.m_dbTableName + "." + vc.m_dbColName + absSuffixStr;
							col.setFormula(absStr);
						}
					}

					//----- Check For Pos/Neg Income Values -----
					if (rptCol.isPosIncCol() &&
						vc.m_dbColName.equals("NativeAmount"))
					{
						if (aL_selCols.contains("GL AcctType") == false)
						{
							dlgM.showDialog("\"NativeAmount\" Column Has The\n" +
								"\"Income/Expense\" CheckBox Marked,\nBut Is Missing The " +
								"\"GLAcctType\" Column\nIn The Report.",
								JOptionPane.ERROR_MESSAGE);
							return 1;
						}

						col.setIsFormula(true);
						if (rptCol.isSumCol())
						{
							col.setFormula(natIFSumStr);
							fndSum = true;
						}
						else
							col.setFormula(natIFStr);
					}

					if (rptCol.isPosIncCol() &&
						vc.m_dbColName.equals("BaseAmount"))
					{
						if (aL_selCols.contains("GL AcctType") == false)
						{
							dlgM.showDialog("\"BaseAmount\" Column Has The\n" +
								"\"Income/Expense\" CheckBox Marked,\nBut Is Missing The " +
								"\"GLAcctType\" Column\nIn The Report.",
								JOptionPane.ERROR_MESSAGE);
							return 1;
						}

						col.setIsFormula(true);
						if (rptCol.isSumCol())
						{
							col.setFormula(baseIFSumStr);
							fndSum = true;
						}
						else
							col.setFormula(baseIFStr);
					}

					// For hidden columns, sort and grouping are passed to SQLMgr as criteria
					// entries carrying the sort direction and position or the group position.
					if (rptCol.isOrderBy() || rptCol.isGroupBy())
					{
						if (rptCol.isOrderBy())
						{
							if (rptCol.isDescSort())
								sortOrder = "DESC";
							else
								sortOrder = "ASC";

							SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName,
								vc.m_dbColName, true, sortOrder, rptCol.sortOrder,
								false, -1);
						}

						if (rptCol.isGroupBy())
						{
							SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName,
								vc.m_dbColName, false, null, -1, true, rptCol.groupOrder);
							fndGroupBy = true;
						}
					}
				}

				//----- Check For Date Column And Criteria --
				if (rptCol.m_dataType == 'D' && rptCol.isCriteria())
				{
					Component par;
					// Walks up to the top-level container and casts it to Frame; a non-Frame top
					// makes the cast throw, and the outer catch returns -20.
					for (par = parent; par.getParent() != null; par = par.getParent())
						;
					Frame frame = (Frame) par;

					InputDateDlg ipDlg = null;

					try
					{
						//----- Current Batch Report Date Display ----
						ipDlg = new InputDateDlg(frame, pIF, dispStartDate, dispEndDate);
						// getOption is read right after this call, so this depends on show() not
						// returning until the user closes the dialog.
						ipDlg.show();

					}
					catch (Exception e)
					{
						dlgM.showDialog("DateInput Dialog Failed To Initialize!",
							JOptionPane.ERROR_MESSAGE);
						return -1;
					}

					//----------------------------------------------------------------
					//----- User Response Handling -----
					//----------------------------------------------------------------
					int dlgOption = ipDlg.getOption();
					String tmpStartDate = null;
					String tmpEndDate = null;
					String dbStartDate = null;
					String dbEndDate = null;

					// Any option other than 0 counts as cancel: the dialog is released and the run
					// stops with 1.
					if (dlgOption != 0)
					{
						frame.toFront();
						ipDlg.freeMemResources();
						ipDlg.dispose();
						ipDlg = null;

						return 1;
					}

					//----- Get Begin And End Dates ----
					tmpStartDate = ipDlg.getDispStartDate();
					tmpEndDate = ipDlg.getDispEndDate();
					dbStartDate = ipDlg.getStartDate();
					dbEndDate = ipDlg.getEndDate();

					// Both dates give a range criterion; only a start date gives a ">=" criterion.
					// With no start date no criterion is added and the stored display dates stay
					// as they were.
					if (dbStartDate != null && dbEndDate != null)
					{
						dispStartDate = tmpStartDate;		//----- Update Display Dates -----
						dispEndDate = tmpEndDate;
						SQLMgr.buildCriteria(sqlCrit, false, false, vc.m_dbTableName,
							vc.m_dbColName, dbStartDate, dbEndDate);
					}
					else if (dbStartDate != null)
					{
						dispStartDate = tmpStartDate;
						SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName,
							vc.m_dbColName, ">=", dbStartDate, false);
					}

					frame.toFront();

					ipDlg.freeMemResources();
					ipDlg.dispose();
					ipDlg = null;
				}

				//--------------------------------------------------
				//----- Column Is A List Column -----
				if (rptCol.isListColumn() && rptCol.isCriteria())
				{
					// A list criterion is built only when the list has items; an empty or null
					// list adds no filter.
					ArrayList al = rptCol.getListItemsArray();
					if (al != null && al.size() > 0)
						SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName,
							vc.m_dbColName, rptCol.getListItemsArray());
				}

				//----- Column Is A LIKE Column -----
				if (rptCol.isCriteria() && rptCol.isLikeCrit() && rptCol.isStrDataType())
				{
					SQLMgr.buildCriteria(sqlCrit, false, vc.m_dbTableName,
						vc.m_dbColName, rptCol.getLikeText());
				}

				//----- Check For Master Join ---------------------------------
				if (vc.m_masterJoin != null && vc.m_masterJoin.length() > 0
					&& joinsUsed.contains(vc.m_masterJoin) == false)
				{
					short sqlRet = SQLMgr.parseIntoSqlArrays(vc.m_masterJoin,
						sqlTbl, sqlCrit);
					if (sqlRet == -1)
						return -1;
					else
						joinsUsed.add(vc.m_masterJoin);
				}

				//----- Check For Join List ---------------------------------
				int size = vc.m_joinList.size();
				if (size > 0)
				{
					for (int j = 0; j < size; j++)
					{
						String joinStr = (String) vc.m_joinList.get(j);
						if (joinStr != null && joinStr.length() > 0 &&
							joinsUsed.contains(joinStr) == false)
						{
							short sqlRet = SQLMgr.parseIntoSqlArrays(joinStr, sqlTbl,
								sqlCrit);
							if (sqlRet == -1)
								return -1;
							else
								joinsUsed.add(joinStr);
						}
					}
				}
			}
        }
        catch (Exception e)
        {
			// Any exception while building SQL, including a date dialog left open when it occurs,
			// ends the run here with -20.
			return -20;
		}

		//------------------------------------------------------
		//----- Warn User If "Summing Columns", But No
		//----- "Group By" Column To Group First.
		//------------------------------------------------------
		if (fndSum && fndGroupBy == false)
		{
			dlgM.showDialog("Missing GROUP_BY Specification!\n\n" +
				"If any column has\"SUM\" Checked,\n" +
				"there must also be a column with\n" +
				"\"GROUP BY\" checked.",
				JOptionPane.ERROR_MESSAGE);

			fndSum = false;
			fndGroupBy = false;
			return -1;
		}

		//------------------------------------------------------
		//----- Send Message To Server ------------------------- 
		//------------------------------------------------------
		ArrayList aL_colList = null;
        try
        {
	        // sendReportMsg sets finalRetCode and returns null on every failure path.
	        aL_colList = sendReportMsg();

			Debug.println("DisplayFormatter:populateReport(): finalRetCode = " +
				finalRetCode);
		}
        catch (Exception e)
        {
	        Debug.println("DisplayFormatter:populateReport(): Receive Failed: "
				+ e.toString());
			return -16;
		}

		//------------------------------------------------------
		//----- Check If Anything Returned ---------------------
		//------------------------------------------------------
		try
		{
	        // A null or empty reply clears the table and returns the server code, e.g. -15 when no
	        // reply came or -16 when the payload was null.
	        if (aL_colList == null || aL_colList.isEmpty())
	        {
				rptModel.clearTable();
				rptModel.setColumnCount(0);
				rptModel.fireTableStructureChanged();

				Debug.println("DisplayFormatter:populateReport(): Columns Returned = NULL");
				return finalRetCode;
			}
		}
		catch (Exception e)
		{
			return -16;
		}

		//------------------------------------------------------
		//----- Display Results/Report -------------------------
		//------------------------------------------------------
		try    //----- Begin Display Report Try Block -----------
		{
			//----- Get Font Metrics To Calculate String Sizes ----
			metrics = dispTbl.getTableHeader().getGraphics().getFontMetrics();

			// numCols includes hidden columns, because each row string carries their fields too.
			int numCols = aL_rptDispCols.size();
			int numRows = aL_colList.size();
			int actualDispCols = 0, totDispCols = 0;

			//------------------------------------------------------
			//----- Set Up Table Parameters -------------------------
			//------------------------------------------------------
			if (fndTotal)
				totDispCols = numCols + 1;
			else
				totDispCols = numCols;

			// Auto-resize is off and headers are fixed because widths are set by hand after every
			// row has been measured.
			dispTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			dispTbl.getTableHeader().setReorderingAllowed(false);
			dispTbl.getTableHeader().setResizingAllowed(false);
			dispTbl.getColumnModel().setColumnMargin(0);
			dispTbl.setRowHeight(19);

			rptModel.clearTable();
			rptModel.setColumnCount(0);
			rptModel.fireTableStructureChanged();

			//------------------------------------------------------
			//----- Clear Totals ---- (Totals Are Cumulative In Selection Loop)
			//------------------------------------------------------
			for (int i = 0; i < numCols; i++)
			{
				String colName = (String) aL_rptDispCols.get(i);
				ReportColumn rptCol = (ReportColumn) hm_rptCols.get(colName);
				rptCol.clearAllTotals();
			}

			//------------------------------------------------------
			//----- Create Table Columns ---------------------------
			//------------------------------------------------------
			int k = 0;
			// i counts slots and k indexes aL_rptDispCols; a hidden column uses a slot without
			// creating one. E.g. with a total column and names A, B (hidden), C: i=0 makes the
			// blank label column, i=1 makes A at 1, i=2 skips B, and i=3 makes C at 2, leaving
			// actualDispCols at 3.
			for (int i = 0; i < totDispCols; i++)
			{
				TableColumn column = null;
				// Taken for every slot except slot 0 when a leading totals column exists.
				if ((fndTotal == false && i >= 0) || (fndTotal && i > 0))
				{
					String colName = (String) aL_rptDispCols.get(k);
					ReportColumn rptCol = (ReportColumn) hm_rptCols.get(colName);
					ViewColumn vc = vwMgr.getViewColumn(colName);
					if (rptCol.isDispColumn() == false)
					{
						k++;    //----- Not Displayed -----
						continue;
					}

					// The model index is the count of columns created so far, matching the
					// colDispPos values used when rows are filled.
					column = new TableColumn(actualDispCols);

					if (rptCol.isStrDataType() || rptCol.isDateDataType())
						column.setCellRenderer(textRenderer);
					else
						column.setCellRenderer(totRenderer);

					String colHeader = vc.getColumnHeader();
					rptModel.setColumnName(colHeader, actualDispCols);

					// Header width is text width plus 10 plus twice the margin; the margin was set
					// to 0, so a 60-pixel header needs 70.
					int width = metrics.stringWidth(colHeader) + 10 +
						(2 * dispTbl.getColumnModel().getColumnMargin());
					rptCol.checkForMaxLen(colHeader, width);

					dataBuf.setLength(0);
					k++;
					actualDispCols++;
				}
				else
				{
					// Blank header for the leading column that later shows "Totals:".
					column = new TableColumn(actualDispCols);
					rptModel.setColumnName("     ", actualDispCols);
					column.setCellRenderer(totRenderer);
					actualDispCols++;
				}

				column.setHeaderRenderer(rptHR);
				column.setResizable(false);
				dispTbl.addColumn(column);
			}

			//------------------------------------------------------
			//----- Configure Table --------------------------------
			//------------------------------------------------------
			dispTbl.setColumnSelectionAllowed(false);
			dispTbl.setRowSelectionAllowed(false);
			dispTbl.setCellSelectionEnabled(true);
			// The model column count is set after creation, to the number of columns actually
			// made.
			rptModel.setColumnCount(actualDispCols);

			//------------------------------------------------------
			//----- Add Header/Data Rows To Table --------------------
			//------------------------------------------------------
			TableColumnModel colModel = dispTbl.getColumnModel();
			TableColumn column = null;

			textRenderer.setHorizontalTextPosition(SwingConstants.LEFT);
			textRenderer.setFont(Fonts.arial_12);

			boolean colLoop = true;
			String curPrimVal = null, curSecVal = null;
			String lastPrimVal = null, lastSecVal = null;
			int usedCols = 0;

			//----- Set Row Position To Always Start At 0 For A New Table -----
			rowPos = 0;

			for (int rowIndx = 0; rowIndx < numRows; rowIndx++)
			{
				colLoop = true;
				String rowData = (String) aL_colList.get(rowIndx);
				// One token is read per entry of aL_rptDispCols, in that order, whether or not the
				// column is displayed.
				StringTokenizer st = new StringTokenizer(rowData, "!");

				ReportRow rptRow = new ReportRow(actualDispCols);
				// The flag is cleared at the end of the first pass, so the body runs once per row.
				while (colLoop)
				{
					//----- Check For Primary/Secondary Groups ----
					usedCols = 0;
					if (isPrimary || isSecondary)
					{
						if (isPrimary && isSecondary)
						{
							// getRowField parses the row again to fetch the field at the group
							// column's index.
							curPrimVal = getRowField(rowData, primColPos);
							curSecVal = getRowField(rowData, secColPos);
							usedCols = 2;

							//----- Check For Primary Column line break ----
							if (lastPrimVal == null)
								lastPrimVal = curPrimVal;
							else if (curPrimVal.equals(lastPrimVal) == false)
							{
							}

							//----- Check For Secondary Column line break ----
							if (lastSecVal == null)
								lastSecVal = curSecVal;
							else if (curSecVal.equals(lastSecVal) == false)
							{
							}
						}
						else if (isPrimary)
						{
							usedCols = 1;

							//----- Check For Primary Column line break ----
							if (lastPrimVal == null)
								lastPrimVal = curPrimVal;
							else if (curPrimVal.equals(lastPrimVal) == false)
							{
							}
						}
					}

					// Data starts at slot 1 when slot 0 is the totals label column.
					int colDispPos = 0;
					if (fndTotal)
						colDispPos = 1;

					//----- Add Rest Of Columns -----
					ReportColumn savCol = null;
					for (int j = 0; j < numCols; j++)
					{
						String colName = (String) aL_rptDispCols.get(j);
						ReportColumn rptCol = (ReportColumn) hm_rptCols.get(colName);
						// The token is taken before the display check so hidden fields are skipped
						// in step with the names.
						String dataStr = st.nextToken();
						if (rptCol.isDispColumn() == false)
							continue;

						//----- Get Data If Column Is Numeric -----
						String calcFmtStr = null;
						if (rptCol.isNumDataType())
						{
							// For full-decimal columns that are not actual-decimal, the comma-free
							// short form is what goes into the total, and the display text is then
							// made from it with SHORT_DECIMAL_FORMAT. Other numeric values are
							// totaled as received and shown through the default formatDataItem.
							if (rptCol.isFormatFullDecimal())
							{
								if (rptCol.isActualDecimal() == false)
								{
									calcFmtStr = rptCol.formatDataItem(dataStr, ReportColumn.SHORT_NOCOMMA_DECIMAL_FORMAT);
								}
								else
								{
									calcFmtStr = dataStr;
								}
							}
							else   //----- Data Is Decimal ----
							{
								calcFmtStr = dataStr;
							}

							//----- Accumulate Totals -------
							if (rptCol.isTotalCol())
								rptCol.addToColTotal(calcFmtStr);

							String fullFmtStr = null;
							if (rptCol.isFormatFullDecimal())
							{
								if (rptCol.isActualDecimal() == false)
								{
									fullFmtStr = rptCol.formatDataItem(calcFmtStr,
										ReportColumn.SHORT_DECIMAL_FORMAT);

									rptRow.addColumn(rowPos, colDispPos, fullFmtStr);
								}
								else
								{
									fullFmtStr = rptCol.formatDataItem(calcFmtStr);
									rptRow.addColumn(rowPos, colDispPos, fullFmtStr);
								}
							}
							else   //----- Data Is Decimal ----
							{
								fullFmtStr = rptCol.formatDataItem(calcFmtStr);
								rptRow.addColumn(rowPos, colDispPos, fullFmtStr);
							}

							// Numeric cells need text width plus 10; string cells use plus 25.
							// checkForMaxLen keeps the widest value seen per column.
							int width = metrics.stringWidth(fullFmtStr) + 10 +
								(2 * dispTbl.getColumnModel().getColumnMargin());
							rptCol.checkForMaxLen(fullFmtStr, width);

							savCol = rptCol;
						}
						else   //----- Column Is String Type -----
						{
							String newStr = dataStr;
							int width = 0;
							width = metrics.stringWidth(newStr) + 25 +
								(2 * dispTbl.getColumnModel().getColumnMargin());
							rptRow.addColumn(rowPos, colDispPos, newStr);
							rptCol.checkForMaxLen(newStr, width);
							savCol = null;
						}
						colDispPos++;

					} //------ End Add Data Columns Loop ------

					//------------------------------
					colLoop = false;
				}

				//----- Add New Row To Display Table -----
				rptModel.addNewRow(rptRow);
				st = null;
				rowPos++;

			} // ----- End Add Data Rows -----

			//------------------------------------------------------
			//----- If No Primary Group Then Add Overall Totals -
			//------------------------------------------------------
			parent.setRowCntLabel(rowPos);

			// A totals row is added only when there is no primary group column; one is added even
			// when no column is a total column, in which case it has no cells set.
			if ((isPrimary && isSecondary) || isPrimary)
			{
			}
			else   //----- Add Totals Row -----
			{
				ReportRow rptRow = new ReportRow(actualDispCols);
				boolean firstTime = true;

				int colDispPos = 0;
				if (fndTotal)
					colDispPos = 1;

				for (int i = 0; i < numCols; i++)
				{
					String colName = (String) aL_rptDispCols.get(i);
					ReportColumn rptCol = (ReportColumn) hm_rptCols.get(colName);
					if (rptCol.isDispColumn() == false)
						continue;

					if (rptCol.isTotalCol())
					{
						if (firstTime)
						{
							// Only a displayed total column reaches here, and fndTotal is then
							// true, so column 0 is the blank leading column; it takes the label
							// and is fixed at 60 pixels.
							rptRow.addColumn(rowPos, 0, "Totals:");
							column = colModel.getColumn(0);
							column.setPreferredWidth(60);
							column.setMaxWidth(60);
							firstTime = false;
						}

						if (rptCol.isFormatFullDecimal() && rptCol.isActualDecimal() == false)
						{
							String colTotStr = rptCol.getColTotal(ReportColumn.SHORT_DECIMAL_FORMAT);
							// The width allowance is 40 rather than 10 to make room for the
							// "total:" prefix, which is not part of the measured string.
							rptRow.addColumn(rowPos, colDispPos, "total:" + colTotStr);

							int width = metrics.stringWidth(colTotStr) + 40 +
								(2 * dispTbl.getColumnModel().getColumnMargin());
							rptCol.checkForMaxLen(colTotStr, width);
						}
						else
						{
							String colTotStr = rptCol.getColTotal();
							rptRow.addColumn(rowPos, colDispPos, "total:" + rptCol.getColTotal());

							int width = metrics.stringWidth(colTotStr) + 20 +
								(2 * dispTbl.getColumnModel().getColumnMargin());
							rptCol.checkForMaxLen(colTotStr, width);
						}
					}

					// Advanced for every displayed column, total or not, so totals line up under
					// their data columns.
					colDispPos++;

				}
				rptModel.addNewRow(rptRow);
				// rowPos was not incremented for this row, so it is this row's index; e.g. after 5
				// data rows the totals row is row 5.
				dispTbl.setRowHeight(rowPos, 30);
			}

			//------------------------------------------------------
			//----- Set Column Widths After Resize ------------------
			//------------------------------------------------------
			int colDispPos = 0;
			if (fndTotal)
				colDispPos = 1;

			for (int i = 0; i < numCols; i++)
			{
				String colName = (String) aL_rptDispCols.get(i);
				ReportColumn rptCol = (ReportColumn) hm_rptCols.get(colName);
				if (rptCol.isDispColumn() == false)
					continue;

				column = colModel.getColumn(colDispPos);
				column.setResizable(false);
				column.setPreferredWidth(rptCol.getMaxColWidth());
				colDispPos++;
			}

			dispTbl.repaint();

		}
		catch (Exception e)
		{
			// Any exception while building the display, including an empty field list for a row,
			// ends the run with -18.
			return -18;
		}

		return finalRetCode;
	} //---- End : populateReport() -----------------------------------------


	//---------------------------------------------------------------------------------
	private ArrayList sendReportMsg()
	//---------------------------------------------------------------------------------
	{
		// The column builder frame is disabled while the request is sent and the reply awaited,
		// then enabled again on the JMSException and normal paths.
		finalRetCode = 1;

		parent.disableColBldFrame();

		rptMsg.clearMsg();
		rptMsg.setAction(ReportDefs.REPORT_ACTION);
		rptMsg.setSubAction(ReportDefs.REPORT_PROCRPT_SUBACTION);
		rptMsg.setColumnLoad(sqlCols);
		rptMsg.setTableLoad(sqlTbl);
		// An empty criteria list is sent as null rather than as an empty list.
		if (sqlCrit.isEmpty())
			rptMsg.setCritLoad(null);
		else
			rptMsg.setCritLoad(sqlCrit);

	    JMSMessage retMsg = null;
		try
		{
			rptSrvQ.sendMessage(rptMsg);
			// The reply is read from the same temporary queue the request went to.
			retMsg = rptSrvQ.recvMessage(0L);
		}
		catch (JMSException jmse)
		{
			finalRetCode = -5;
			parent.enableColBldFrame();
			return null;
		}

		parent.enableColBldFrame();

        // Reply checks run in order: no reply gives -15, error code -1 gives -16, and error code 7
        // is recorded as 7 while its rows are still returned.
        if (retMsg == null)
        {
			Debug.println("DisplayFormatter:sendReportMsg(): retMsg = NULL!");
			finalRetCode = -15;
			return null;
		}
		else
			finalRetCode = 1;

		if (retMsg.getErrorCode() == -1)
		{
			finalRetCode = -16;
			return null;
		}

        if (retMsg.getErrorCode() == 7)
		{
			Debug.println("DisplayFormatter:sendReportMsg(): retMsg.ErrorCode = " +
				retMsg.getErrorCode());
			finalRetCode = 7;
	    }

        //----- Check Returned AList -----
        ArrayList aL_retList = (ArrayList) retMsg.getObjLoad();
        // A reply without a list payload gives -16 and a null result, which populateReport treats
        // as an empty report.
        if (aL_retList != null)
			return aL_retList;
		else
		{
			Debug.println("DisplayFormatter:sendReportMsg(): Rows Returned = 0");
			finalRetCode = -16;
			return null;
		}
	}

	//---------------------------------------------------------------------------------
	private String getRowField(String rowData, int pos)
	//---------------------------------------------------------------------------------
	{
		// Skips pos tokens and returns the next one, e.g. pos 2 on "a!b!c" gives "c"; fewer fields
		// than pos+1 makes nextToken throw.
		StringTokenizer fldSt = new StringTokenizer(rowData, "!");
		for (int i = 0; i < pos; i++)
			fldSt.nextToken();
		return fldSt.nextToken();
	}

} //--- End Class BatchFormatter --------------------------------------------------
