/*
 * Lays out paged allocation reports in a four-column JTable backed by PrintFmtDataModel, then
 * passes the table to PrintReportObj for a print preview. processPages drives the work: for each
 * page of a PageContainer it moves the FormatColumn descriptors in hm_colMap to the page's top row
 * and writes their labels. It splits each data string on "!" into key/value pairs, places them
 * through setColumnData, pads short pages and records each page's row span in hm_pageVals. Widest
 * text widths per column are tracked in a ColumnLayout and applied once all pages exist. The frame
 * only hosts the table, undecorated, zero-sized and off screen.
 */
package com.ralnefen.reporting;

import com.ralnefen.commonObj.PageContainer;
import com.ralnefen.graphicsObj.HtmlTextRenderer;
import com.ralnefen.graphicsObj.PageLayoutObj;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class PrintAllocFormatter extends JFrame {
   private static final Log log = LogFactory.getLog(PrintAllocFormatter.class);
	// ---------------------------------
	protected Frame frame = null;
	/**
	 * Print-preview helper built in the constructor around this frame; processPages hands it the
	 * finished table, and freeMemResources releases it.
	 */
	protected PrintReportObj prtRpt = null;
	// ---------------------------------
	protected HashMap hm_colMap = null;
	/**
	 * Filled by processPages with one PageLayoutObj per page, keyed by the page number as a
	 * decimal string ("1", "2", ...); getPageLayout hands out this same map.
	 */
	protected HashMap hm_pageVals = null;
	/**
	 * Widest measured pixel width per table column, indexed 0 to NUM_COLS-1; initMaxDataLen resets
	 * it, setColumnData raises it and recalcMaxDataLen applies it.
	 */
	protected ColumnLayout colL = null;
  /**
   * Sets the table column count, the width of every row added to the model, the ColumnLayout size
   * and each page's end column; the list layout constants use columns 0 to 3, so it must stay at
   * least 4.
   */
  protected int NUM_COLS = 4;
	protected int TOT_TOP_ROWS = 17;	
	// ---------------------------------
	// for properly setting columns:
	// ---------------------------------
	// TradeNum
	// ---------------------------------
	private static final short TRADENUM_HDR_ROW		= 1;
	/**
	 * Single-value fields all put their label in column 1 and their value in column 2 of the same
	 * row; rows are offsets from a page's top row, and rows 4 and 16 carry no field, so they print
	 * blank.
	 */
	private static final short TRADENUM_HDR_COL		= 1;
	private static final short TRADENUM_DATA_COL	= 2;
	// ---------------------------------
	// TradeDate
	// ---------------------------------
	private static final short TRADEDATE_HDR_ROW		= 2;
	private static final short TRADEDATE_HDR_COL		= 1;
	private static final short TRADEDATE_DATA_COL		= 2;
	// ---------------------------------
	// Ticket
	// ---------------------------------
	private static final short TICKET_HDR_ROW		  = 3;
	private static final short TICKET_HDR_COL		  = 1;
	private static final short TICKET_DATA_COL  	= 2;
	// ---------------------------------
	// Broker
	// ---------------------------------
	private static final short BROKER_HDR_ROW		  = 5;
	private static final short BROKER_HDR_COL			= 1;
	private static final short BROKER_DATA_COL  	= 2;
	// ---------------------------------
	// Exchange
	// ---------------------------------
	private static final short EXCHANGE_HDR_ROW		  = 6;
	private static final short EXCHANGE_HDR_COL			= 1;
	private static final short EXCHANGE_DATA_COL  	= 2;
	// ---------------------------------
	// Instrument
	// ---------------------------------
	private static final short INSTR_HDR_ROW		  = 7;
	private static final short INSTR_HDR_COL			= 1;
	private static final short INSTR_DATA_COL  	  = 2;
	// ---------------------------------
	// Trans Type (Buy/Sell)
	// ---------------------------------
	private static final short TRANSTYPE_HDR_ROW		  = 8;
	private static final short TRANSTYPE_HDR_COL			= 1;
	private static final short TRANSTYPE_DATA_COL  	  = 2;
	// ---------------------------------
	// Total Quantity
	// ---------------------------------
	private static final short TOTALQTY_HDR_ROW		  = 9;
	private static final short TOTALQTY_HDR_COL			= 1;
	private static final short TOTALQTY_DATA_COL  	  = 2;
	// ---------------------------------
	// Price
	// ---------------------------------
	private static final short PRICE_HDR_ROW		  = 10;
	private static final short PRICE_HDR_COL			= 1;
	private static final short PRICE_DATA_COL  	  = 2;
	// ---------------------------------
	// Month
	// ---------------------------------
	private static final short MONTH_HDR_ROW		  = 11;
	private static final short MONTH_HDR_COL			= 1;
	private static final short MONTH_DATA_COL  	  = 2;
	// ---------------------------------
	// SettleDate
	// ---------------------------------
	private static final short SETTLEDATE_HDR_ROW		  = 12;
	private static final short SETTLEDATE_HDR_COL			= 1;
	private static final short SETTLEDATE_DATA_COL  	= 2;
	// ---------------------------------
	// Put/Call
	// ---------------------------------
	private static final short PUTCALL_HDR_ROW		  = 13;
	private static final short PUTCALL_HDR_COL			= 1;
	private static final short PUTCALL_DATA_COL  	  = 2;
	// ---------------------------------
	// Strike Price
	// ---------------------------------
	private static final short STRIKEPRICE_HDR_ROW		  = 14;
	private static final short STRIKEPRICE_HDR_COL			= 1;
	private static final short STRIKEPRICE_DATA_COL  	  = 2;
	// ---------------------------------
	// Trader
	// ---------------------------------
	private static final short TRADER_HDR_ROW		  = 15;
	private static final short TRADER_HDR_COL			= 1;
	private static final short TRADER_DATA_COL  	= 2;
	// ---------------------------------
	// Trade Account
	// ---------------------------------
	private static final short TRADEACCT_HDR_ROW		  = 17;
	/**
	 * The four list columns share header row 17 and use columns 0 to 3, with the header and data
	 * column the same, so each entry fills one row of the list below that header.
	 */
	private static final short TRADEACCT_HDR_COL			= 0;
	private static final short TRADEACCT_DATA_COL  	  = 0;
	// ---------------------------------
	// Account Name
	// ---------------------------------
	private static final short ACCTNAME_HDR_ROW		  = 17;
	private static final short ACCTNAME_HDR_COL			= 1;
	private static final short ACCTNAME_DATA_COL  	  = 1;
	// ---------------------------------
	// Buy/Sell
	// ---------------------------------
	private static final short BUYSELL_HDR_ROW		  = 17;
	private static final short BUYSELL_HDR_COL			= 2;
	private static final short BUYSELL_DATA_COL  	  = 2;
	// ---------------------------------
	// Alloc Qty
	// ---------------------------------
	private static final short ALLOCQTY_HDR_ROW		  = 17;
	private static final short ALLOCQTY_HDR_COL			= 3;
	private static final short ALLOCQTY_DATA_COL  	= 3;
	// ---------------------------------
	// Print Report Flags
	// ---------------------------------
	private boolean isPrintStarted = false;
	private boolean isPrintDone = false;
	// ---------------------------------
	String defHdrStr = "     DEFAULT HEADER STR     ";
	String defAcctNumStr = "TTTTT TRADE ACCOUNT TT";
	String defAcctNameStr = "TTTT ACCOUNT NAME TTT";
	// ---------------------------------
	// booleans for column headers or not in getHTMLStr():
	private static final boolean IS_HEADER = true;
	/**
	 * Passed to FormatColumn as isColMultiData, where IS_HEADER marks a list column whose data
	 * starts below its header; getHtmlStr also takes one to decide whether the <hdr> tag is
	 * emitted.
	 */
	private static final boolean NOT_HEADER = false;
	// ---------------------------------
	// constants for justifying / centering text:
	private static final short LEFT_JUSTIFY = 1;
	private static final short RIGHT_JUSTIFY = 2;
	/**
	 * getHtmlStr centers for any value other than LEFT_JUSTIFY or RIGHT_JUSTIFY.
	 */
	private static final short CENTER_JUSTIFY = 3;
	
	/**
	 * One buffer reused by every getHtmlStr call, which empties it first; each result is copied
	 * out as a String before the next call reuses the buffer.
	 */
	private StringBuffer sbHtmlBuf = null;
	// ---------------------------------
	protected PrintFmtDataModel printModel = null;
	/**
	 * Columns are added by hand in createTableColumns because automatic creation from the model is
	 * turned off.
	 */
	protected JTable printTable = null;
	protected JScrollPane printScrollPane = null;
	protected JPanel rootPanel = null;

	
	// ---------------------------------
	// used to render HTML content in the table cells
	// ---------------------------------
	HtmlTextRenderer myTextRenderer = null;
	// ---------------------------------
	
// ========================================================================
	
	public PrintAllocFormatter() throws Exception
	{
		// Build order matters: the model and the HTML renderer must exist before
		// createTableColumns runs, and createRptCols fills hm_colMap before processPages can use
		// it. Any failure is logged and rethrown to the caller.
		try
		{
			// frame is set to this first so PrintReportObj receives the live frame rather than
			// null.
			frame = this;
			prtRpt = new PrintReportObj(frame, this);
			// basic html buffer creation...
			sbHtmlBuf = new StringBuffer(128);
			// create the hashmap of columns to format
      hm_colMap = new HashMap(NUM_COLS);
			hm_pageVals = new HashMap(0);
			// set the tracking object for column maximum widths
      colL = new ColumnLayout(NUM_COLS);
			// create the main content panel...
			rootPanel = new JPanel();	
			rootPanel.setLayout(new BorderLayout());
			// create the table to model the report form
      printTable = new JTable();
      printModel = new PrintFmtDataModel();
      printTable.setModel(printModel);
      printTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // With automatic creation off, the TableColumn objects configured in createTableColumns are
      // kept when recalcMaxDataLen fires a structure change, instead of being rebuilt with default
      // widths and renderers.
      printTable.setAutoCreateColumnsFromModel(false);
			printTable.setShowHorizontalLines(false);
			printTable.setShowVerticalLines(false);
			printTable.setRowHeight(27);
			// set the text renderer
			myTextRenderer = new HtmlTextRenderer();
      // create columns for the report rows
			createRptCols();
			// create columns for the table model
      createTableColumns();
			// create the scroll pane with the report form
			JScrollPane printScrollPane = new JScrollPane();
			printScrollPane.getViewport().add(printTable, null);
			rootPanel.add(printScrollPane, BorderLayout.CENTER);
			// add the main content panel
			getContentPane().add(rootPanel, BorderLayout.CENTER);
      // not see-able to user
			setUndecorated(true);
			// setUndecorated has to come before pack, because a Frame refuses a decoration change
			// once it is displayable.
			pack();
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize(); // get screen dimensions
			// A zero size and a spot 100 pixels past the bottom-right screen corner keep the frame
			// out of sight whenever processPages shows it.
			setSize(0,0); // not see-able!
			setLocation(sdim.width + 100, sdim.height + 100); // off the screen...
		}
		catch (Exception e)
		{
			// ---------------------------------
			log.error("PrintAllocFormatter: " + e.toString());
			// ---------------------------------
			throw e;
		}
	}
	
// ===================================================================================
// PUBLIC METHODS
// ===================================================================================
	
	public final void freeMemResources( )
	{
		// -----------------------------
		if (sbHtmlBuf != null)
		{
			// After this method every field is null: processPages logs and returns -1,
			// clearRptData does nothing, and getHtmlStr throws NullPointerException, so the
			// instance is only fit to be discarded.
			sbHtmlBuf.setLength(0);
			sbHtmlBuf = null;
		}
		// -----------------------------
		if (prtRpt != null)
		{
			try
			{
				// Errors from the helper's own release are swallowed so the remaining fields are
				// still cleared.
				prtRpt.freeMemResources(); 
			}
			catch (Exception e) { }
			prtRpt = null;
		}
		// -----------------------------
		if (hm_colMap != null)
		{
			hm_colMap.clear();
			hm_colMap = null;
		}
		// -----------------------------
		if (hm_pageVals != null)
		{
			hm_pageVals.clear();
			hm_pageVals = null;
		}
		// -----------------------------
		colL = null;
		// -----------------------------
		if (printModel != null)
		{
			try
			{
				printModel.freeMemResources(); 
			}
			catch (Exception e) { }
			printModel = null;
		}
		// -----------------------------
		myTextRenderer = null;
		// From here getFmtTable returns null; getPageLayout already does, since hm_pageVals was
		// cleared above.
		printTable = null;
		printScrollPane = null;
		rootPanel = null;
		frame = null;
		// -----------------------------
	}
	
	// ===================================================================================
	
	public final JTable getFmtTable( ) { return(printTable); }
	
	// ===================================================================================
	
	public final HashMap getPageLayout( ) { return(hm_pageVals); }
	
	// ===================================================================================
	
	public final void clearRptData( )
	{
		try
		{
  		// Drops the page layouts and model rows but keeps the column descriptors and table
  		// columns, so processPages can lay out a new report; any exception, as after
  		// freeMemResources, is swallowed.
  		hm_pageVals.clear();
  		printModel.clearAllRows();
		}
		catch (Exception e) { }
	}
	
	// ===================================================================================
	
	public final boolean isPrintStarted( ) { return(isPrintStarted);	}
	
	// ===================================================================================
	
	public final boolean isPrintDone( ) { return(isPrintDone); }
	
	// ===================================================================================
	
	public final void setPrintFlags(boolean isPrintStarted, boolean isPrintDone)
	{
		// Both flags are overwritten together, so a caller must pass the current value of the one
		// it does not mean to change.
		this.isPrintStarted = isPrintStarted;
		this.isPrintDone = isPrintDone;	
	}
	
	// ===================================================================================
	// PRIVATE METHODS
	// ===================================================================================
	
	private final void printPages()
	{


	}
	
	// ===================================================================================
	
	private final void createTableColumns( ) throws Exception
	{
		// -----------------------------------
		try
		{
			// clear out that last table...
			printModel.clearTable();
			
			// After the model is emptied, each pass makes a TableColumn whose model index equals
			// i, names model column i by its decimal index and gives it the shared HTML renderer.
			TableColumn column = null;
			for (int i = 0; i < NUM_COLS; i ++)
			{
				// -----------------------------
				column = new TableColumn(i);
				// -----------------------------
				printModel.setColumnName(Integer.toString(i), i);
				// -----------------------------
				column.setCellRenderer(myTextRenderer);
				// -----------------------------
				// adjust size of the Allocation Qty column
				// to accomodate header text:
				// -----------------------------
				if (i == 3)
				{
					// Column 3 holds the Quantity list; its 115 pixels set here are final, because
					// recalcMaxDataLen skips this column.
					column.setMinWidth(115);
					column.setPreferredWidth(115);
				}
				// -----------------------------
        column.setResizable(false);
				// Columns cannot be resized by the user, and with AUTO_RESIZE_OFF the table does
				// not stretch them, so the widths set here and in recalcMaxDataLen hold.
				printTable.addColumn(column);
		  }
		}
		catch (Exception e)
		{
			// ---------------------------------
			log.error("PrintAllocFormatter:createTableColumns(): " + e.toString());
			// ---------------------------------
			throw e;
		}	
	}
	
	// ===================================================================================
	
	private final void createRptCols( ) throws Exception
	{
		// -----------------------------------
		try
		{
			// Each map key is the token that names a field in the page data, so a key missing here
			// makes setColumnData fail for that pair. pgTopRow is 0, so every descriptor starts at
			// its constant row until processPages moves it per page.
			FormatColumn fmtCol = null;
			// -----------------------------
			int pgTopRow = 0;
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
			                         "<html><hdr><right>TradeNum:</right></html>",
															 TRADENUM_HDR_ROW,
															 TRADENUM_HDR_COL,
															 TRADENUM_DATA_COL,
															 PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("TrdN",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
															 "<html><hdr><right>Trade Date:</right></html>",
															 TRADEDATE_HDR_ROW,
															 TRADEDATE_HDR_COL,
															 TRADEDATE_DATA_COL,
                               PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("TrdDte",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                               "<html><hdr><right>Ticket:</right></html>",
															 TICKET_HDR_ROW,
															 TICKET_HDR_COL,
															 TICKET_DATA_COL,
                               PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("TktN",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Broker:</right></html>",
                                BROKER_HDR_ROW,
                                BROKER_HDR_COL,
                                BROKER_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("Brk",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Exchange:</right></html>",
                                EXCHANGE_HDR_ROW,
                                EXCHANGE_HDR_COL,
                                EXCHANGE_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("Exch",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Instrument:</right></html>",
                                INSTR_HDR_ROW,
                                INSTR_HDR_COL,
                                INSTR_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("Instr",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Buy/Sell:</right></html>",
                                TRANSTYPE_HDR_ROW,
                                TRANSTYPE_HDR_COL,
                                TRANSTYPE_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("TT",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Total Quantity:</right></html>",
                                TOTALQTY_HDR_ROW,
                                TOTALQTY_HDR_COL,
                                TOTALQTY_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("TQ",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Price:</right></html>",
                                PRICE_HDR_ROW,
                                PRICE_HDR_COL,
                                PRICE_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("Prc",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Month / Year:</right></html>",
                                MONTH_HDR_ROW,
                                MONTH_HDR_COL,
                                MONTH_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("Mon",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>SettleDate:</right></html>",
                                SETTLEDATE_HDR_ROW,
                                SETTLEDATE_HDR_COL,
                                SETTLEDATE_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("StlD",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>PutCall:</right></html>",
                                PUTCALL_HDR_ROW,
                                PUTCALL_HDR_COL,
                                PUTCALL_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("PC",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>StrikePrice:</right></html>",
                                STRIKEPRICE_HDR_ROW,
                                STRIKEPRICE_HDR_COL,
                                STRIKEPRICE_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("StkP",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><right>Trader:</right></html>",
                                TRADER_HDR_ROW,
                                TRADER_HDR_COL,
                                TRADER_DATA_COL,
                                PrintAllocFormatter.NOT_HEADER);
			hm_colMap.put("Trdr",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><center>Trade Account</center></html>",
                                TRADEACCT_HDR_ROW,
                                TRADEACCT_HDR_COL,
                                TRADEACCT_DATA_COL,
                                PrintAllocFormatter.IS_HEADER);
			// From here on IS_HEADER makes the descriptors list columns. TrdA's next-row counter
			// is what processPages reads as the page end, so a list entry only lengthens the page
			// if it carries a Trade Account value.
			hm_colMap.put("TrdA",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><center>Account Name</center></html>",
                                ACCTNAME_HDR_ROW,
                                ACCTNAME_HDR_COL,
                                ACCTNAME_DATA_COL,
                                PrintAllocFormatter.IS_HEADER);
			hm_colMap.put("AN",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><center>Buy/Sell</center></html>",
                                BUYSELL_HDR_ROW,
                                BUYSELL_HDR_COL,
                                BUYSELL_DATA_COL,
                                PrintAllocFormatter.IS_HEADER);
			hm_colMap.put("BS",fmtCol);
			// -----------------------------
			fmtCol = new FormatColumn(pgTopRow,
                                "<html><hdr><center>Quantity</center></html>",
                                ALLOCQTY_HDR_ROW,
                                ALLOCQTY_HDR_COL,
                                ALLOCQTY_DATA_COL,
                                PrintAllocFormatter.IS_HEADER);
			hm_colMap.put("AQ",fmtCol);
		}
		catch (Exception e)
		{
			// ---------------------------------
			log.error("PrintAllocFormatter:createRptCols(): " + e.toString());
			// ---------------------------------
			throw e;
		}
	}
	
	// ===================================================================================
	
	public final int processPages(PageContainer pgCont)
	{
		// Returns 1 once the preview is launched and -1 if any step throws; the exception is
		// logged, not rethrown, and the model may be left partly filled.
		try
		{
			// -------------------------------------
			// for each page, get all the data...
			// -------------------------------------
			int curPageNo = 1;
			// Pages are stacked one after another in a single table model; pgStrtRow is the first
			// model row of the page being built.
			int pgStrtRow = 0;
			int pgStrtCol = 0;
			int totPages = 0;
			// -------------------------------------
			hm_pageVals.clear();
			// Earlier rows and layouts are discarded so row numbering restarts at 0 for each
			// report.
			printModel.clearAllRows();
			// -------------------------------------
			// initialize to default max width data...
			initMaxDataLen();
			// -------------------------------------
			totPages = pgCont.getNumPages();
			// Pages are numbered from 1 in both the PageContainer calls and the hm_pageVals keys,
			// while i only counts passes.
			for (int i = 0; i < totPages; i++)
			{
				// -------------------------------------
				// set the containers for this page
				// -------------------------------------
				PageLayoutObj pgL = new PageLayoutObj( );
				pgL.m_pageNo = curPageNo;
				pgL.m_begRow = pgStrtRow;
				pgL.m_begCol = pgStrtCol;
				pgL.m_endCol = NUM_COLS; // always a set number of columns...
				// -------------------------------------
				// reset which row and col the report front
				// column data goes...
				// -------------------------------------
				setColPosOnPage(pgStrtRow);
				// -------------------------------------
				StringTokenizer st = null;
				// -------------------------------------
				// loop through the page data, which has
				// unformatted strings to comprise the 
				// report header columns and values.
				// -------------------------------------
				Object[] rowData = pgCont.getPageData(curPageNo);
				// Each element must be a String of "!"-separated tokens taken in key, value pairs,
				// for example "TrdA!A100!AN!Fund X" gives two pairs; any other element type throws
				// ClassCastException and ends the run with -1.
				int dataLen = rowData.length;
				for (int j = 0; j < dataLen; j++)
				{
					// ---------------------------------
					st = new StringTokenizer((String) rowData[j], "!");
					// ---------------------------------
					String hdrStr = null;
					String hdrVal = null;
					// ---------------------------------
					while (st.hasMoreTokens())
					{
						// Tokens are read two at a time, so an odd count makes the second
						// nextToken throw NoSuchElementException and ends the run with -1.
						// StringTokenizer skips empty tokens, so "TrdA!!X" pairs TrdA with X.
						hdrStr = st.nextToken();
						hdrVal = st.nextToken();
						// ---------------------------------
						if (!hdrVal.equals("null") &&
							  !hdrVal.equals("null null"))
			      {
							// Values "null" and "null null" are skipped, so the field keeps what
							// setColPosOnPage wrote; the return value is ignored, so a key absent
							// from hm_colMap only leaves a log line.
							setColumnData (hdrStr, hdrVal);
						}
					}
					st = null;
					// ---------------------------------
				}
				// -------------------------------------
				// get the ending row...
				// -------------------------------------
				FormatColumn fmtCol = (FormatColumn) hm_colMap.get("TrdA");
				// The page ends at TrdA's next free row: with a top row of 0 and Trade Account
				// entries on rows 18, 19 and 20, m_endRow is 21.
				pgL.m_endRow = fmtCol.m_pgDataNextRow;
				// -------------------------------------
				// add just enough blank rows in the model
				// to make certain all pages are the SAME row amount
				// for repaint in the JTable (prettier!)
				// with a static layout this is not required, but
				// for one straight down row format it is best.
				// -------------------------------------
				if (curPageNo != totPages)
				{
					// Only pages before the last are padded, and only when shorter than 37 rows.
					// Continuing the example, totRows is 21, so 16 rows are appended, the blank
					// range runs from 22 up to 38 and the next page starts at row 38.
					int totRows = (pgL.m_endRow - pgL.m_begRow);
					// -------------------------------------
					// we want a 37 rows per page (unless we need
					// more)
					// -------------------------------------
					if (totRows < 37)
					{
						// -------------------------------------
						int totRowsToAdd = 37-totRows;
						printModel.addRows(totRowsToAdd, NUM_COLS);
						// -------------------------------------
						// make certain the blank rows exist
						// for the displayed print format:
						// -------------------------------------
						int begBlankRow = pgL.m_endRow + 1;
						int endBlankRow = begBlankRow + totRowsToAdd;
						ReportRow blnkRow = null;
						// Walks the blank range and, wherever getRow returns null, appends 10 more
						// rows. In the example the model has rows 0 to 36 after the 16-row append,
						// so row 37 triggers one such block.
						for (int j = begBlankRow; j < endBlankRow; j++)
						{
  						blnkRow = printModel.getRow(j);
							if (blnkRow == null) // added beyond the original, so add another 10 rows...
							{
								printModel.addRows(10, NUM_COLS);
								blnkRow = printModel.getRow(j);
							}
						}
					  // --------------------------------
					  pgL.m_endRow = endBlankRow;
					}
				}
				// -------------------------------------
				// now reset values for next page data:
				// -------------------------------------
				// set the starting row for the next page
				// -------------------------------------
				pgStrtRow = pgL.m_endRow;
				// save the layout
				// -------------------------------------
				hm_pageVals.put(Integer.toString(curPageNo), pgL);
				// -------------------------------------
				// reset loop variables
				// -------------------------------------
				rowData = null;
				// -------------------------------------
				curPageNo++;
			}
			// now that we have the table structure
			// redefine column widths...
			recalcMaxDataLen();
			// now make certain the frame
			// is initialized so that the printing will work
			// properly...
	    // -----------------------------------
	    // convert the JTable Component to a pixel image and display 
			// it in a scrollable window for a print preview if desired
	    // -----------------------------------
      this.setVisible(true);
			// Shown and hidden back to back; the zero size and off-screen location set in the
			// constructor keep this from appearing to the user.
			this.setVisible(false);
			// -----------------------------------
      prtRpt.printPreviewByPage(frame, 
                                null,
                                printTable, 
                                "C://sysFiles//PrintOpts//Alloc-PrntOpts.java");
			// The preview receives the single table holding every page; the page spans recorded
			// above stay available through getPageLayout.
			return(1);
		}
		catch (Exception e)
		{
			// ---------------------------------
			log.error("PrintAllocFormatter:processPages(): " + e.toString());
			// ---------------------------------
		}
		return(-1);
	}
	
	// ===================================================================================
	
	private final short setColumnData (String keyVal, String aValue)
	{
		// Sends one key/value pair to its cell and raises the tracked column width. Returns 1 on
		// success and -1 after logging any exception, including the NullPointerException from a
		// key missing in hm_colMap.
		try
		{
			// -----------------------------------
			FormatColumn fmtCol = (FormatColumn) hm_colMap.get(keyVal);
			// -----------------------------------
			// set a default known buffer spacing of "    " (4 spaces)
			// for width calcs also to make the data start a few spaces
			// over from the column header...
			// -----------------------------------
			String spaces_4 = "    ";
			String spaces_5 = "     ";
			// -----------------------------------
			short keyJust = PrintAllocFormatter.LEFT_JUSTIFY;
			// Text is measured with the font metrics of the table's current Graphics; if the table
			// has no Graphics this throws and the pair is dropped.
			Graphics g = printTable.getGraphics();
			FontMetrics metrics = g.getFontMetrics();
			g.dispose();
			// -----------------------------------
			int nextRow = 0;
			int rowsToAdd = 0;
			int rowCnt = 0;
			// -----------------------------------
			if (keyVal.equals("TrdA") ||
				  keyVal.equals("AN")   ||
				  keyVal.equals("BS")   ||
				  keyVal.equals("AQ")) // getting into the list
			{
				// list columns are centered
				keyJust = PrintAllocFormatter.CENTER_JUSTIFY;
				// -----------------------------------
				// for the next free row, add a row
				// if this is beyond the existing data rows
				nextRow = fmtCol.getNextRowPos();
  		  // getNextRowPos has already moved the counter on, so each value for the same list key
  		  // lands one row below the previous one. Rows are appended until nextRow exists: with 18
  		  // rows and nextRow 18, rowsToAdd is 1.
  		  rowCnt = printModel.getRowCount();
        if (nextRow >= rowCnt) 
        {
			  	// -----------------------------------
					// just add a row...
					// -----------------------------------
					rowsToAdd = Math.abs(nextRow - rowCnt) + 1;
					printModel.addRows(rowsToAdd, NUM_COLS);
        }
        ReportRow rr = printModel.getRow(nextRow);
				// -----------------------------------
				// justify quantity to the right
				// -----------------------------------
				if (keyVal.equals("AQ"))  keyJust = PrintAllocFormatter.RIGHT_JUSTIFY; 
				// -----------------------------------
				rr.setColumnValue(nextRow, fmtCol.m_initDataCol, getHtmlStr (PrintAllocFormatter.NOT_HEADER, keyJust, aValue));
				// -----------------------------------
				// only calculate widths for Account # and ACCT Name
				// column fields...
				// -----------------------------------
				if (keyVal.equals("AQ")  == false &&
					  keyVal.equals("BS")  == false)
			  {
					// Width is the value's pixel width plus four spaces plus the column margin on
					// both sides. Only TrdA (column 0) and AN (column 1) widen here; Buy/Sell
					// shares column 2 with the single-value fields, whose widths set it.
					int width = metrics.stringWidth(aValue) + metrics.stringWidth(spaces_4) + 2*printTable.getColumnModel().getColumnMargin();
          colL.setMaxColWidth(fmtCol.m_initDataCol, width);
				}
			}
			else
			{
				keyJust = PrintAllocFormatter.LEFT_JUSTIFY;
				// -----------------------------------
				// for the row position...
				// -----------------------------------
				nextRow = fmtCol.m_pgHdrRow;
  		  // Single-value fields write column 2 of their own header row, replacing the blank from
  		  // setColPosOnPage; a repeated key overwrites the earlier value.
  		  rowCnt = printModel.getRowCount();
        if (nextRow >= rowCnt) 
        {
			  	// -----------------------------------
					// just add a row...
					// -----------------------------------
					rowsToAdd = Math.abs(nextRow - rowCnt) + 1;
					printModel.addRows(rowsToAdd, NUM_COLS);
        }
        ReportRow rr = printModel.getRow(fmtCol.m_pgHdrRow);
				// -----------------------------------
				rr.setColumnValue(fmtCol.m_pgHdrRow, fmtCol.m_initDataCol, getHtmlStr (false, keyJust, aValue));
				// for the width placement...
				// -----------------------------------
				int width = metrics.stringWidth(aValue) + metrics.stringWidth(spaces_4) + 2*printTable.getColumnModel().getColumnMargin();
				// -----------------------------------
        colL.setMaxColWidth(fmtCol.m_initDataCol, width);
			}
			return(1);
		}
		catch (Exception e)
		{
			// ---------------------------------
			log.error("PrintAllocFormatter:setColumnData(): " + e.toString());
			// ---------------------------------
		}
		return(-1);
	}
	
	// ===================================================================================
	
	private final String getHtmlStr(boolean isHeader, short justify, String strVal)
	{
		// -----------------------------------
		sbHtmlBuf.setLength(0);
		// Wraps strVal in an html block with an alignment tag for HtmlTextRenderer; NOT_HEADER,
		// RIGHT_JUSTIFY and "250" give "<html><right>250</right></html>". strVal goes in
		// unchanged, and a null becomes the text "null".
		if (isHeader)
		{
			sbHtmlBuf.append("<html><hdr>");
		}
		else
		{
			sbHtmlBuf.append("<html>");
		}
		// -----------------------------------
		if (justify == PrintAllocFormatter.LEFT_JUSTIFY)
		{
			sbHtmlBuf.append("<left>" + strVal + "</left></html>");
		}
		else if (justify == PrintAllocFormatter.RIGHT_JUSTIFY)
		{
			sbHtmlBuf.append("<right>" + strVal + "</right></html>");
		}
		else
		{
			sbHtmlBuf.append("<center>" + strVal + "</center></html>");
		}
		// -----------------------------------		
		return(sbHtmlBuf.toString());
	}
	
	// ===================================================================================
	
	private final void initMaxDataLen( )
	{
		// -----------------------------------
		// check header values
		// -----------------------------------
		// initialize column widths to the width of the header columns:
		// -----------------------------------
		Graphics g = printTable.getGraphics();
		FontMetrics metrics = g.getFontMetrics();
		g.dispose();
    // -----------------------------------
		// set a default known buffer spacing of "    " (4 spaces)
		// for width calcs also to make the data start a few spaces
		// over from the column header...
		// -----------------------------------
		String spaces_4 = "    ";
		// -----------------------------------
		int width = metrics.stringWidth(defHdrStr) + metrics.stringWidth(spaces_4) + 2*printTable.getColumnModel().getColumnMargin(); // tab to the next one...
		// -----------------------------------
	  // now set/reset the column info for maximum row widths in
		// the display box:
		// -----------------------------------
		FormatColumn fmtCol = null;
		Object[] keyVals = hm_colMap.keySet().toArray();
    int keySiz = keyVals.length;
		for (int i = 0; i < keySiz; i++)
		{	
			// Resets by each descriptor's header column, so columns 0, 1 and 2 are reset, several
			// keys sharing a column. AQ is skipped, leaving column 3 as it was.
			if (keyVals[i].equals("AQ") == false)
			{
				fmtCol = (FormatColumn) hm_colMap.get(keyVals[i]);
				// --------------------------------
				colL.initMaxColWidth(fmtCol.m_initHdrCol);
			}
		}
    metrics = null;
	}
	
	// ===================================================================================
	
	private final void recalcMaxDataLen( )
	{
		// Applies tracked widths to columns 0 to 2 once all pages are laid out; a stored 0 means
		// the column was never measured or reset and is left alone.
		for (int i = 0; i < NUM_COLS; i ++)
		{
			// -------------------------------
			// reset the column width of each
			// of the columns.
			
			// allocation quantity column came out kinda pretty
			// right where it was originally set, so don't touch it!
			if (i != 3)
			{
    		TableColumn col = printTable.getColumnModel().getColumn(i);
     	  int maxWidth = colL.getMaxColWidth(i);
				if (maxWidth > 0)
				{
					col.setMinWidth ( maxWidth ); // new minimum width
					col.setPreferredWidth ( maxWidth ); // new preferred width
				}
			}
		}
		// Makes the table lay out again with the new column widths.
		printModel.fireTableStructureChanged();
	}
	
	// ===================================================================================
	
	private void setColPosOnPage(int pgTopRow)
	{
		// Moves every descriptor to the page starting at pgTopRow and writes its label, appending
		// model rows as needed. For a page at row 38, Price (offset 10) heads row 48 and the list
		// headers sit on row 55.
		FormatColumn fmtCol = null;
		Object[] keyVals = hm_colMap.keySet().toArray();
    int keySiz = keyVals.length;
		for (int i = 0; i < keySiz; i++)
		{	
			// -----------------------------------
			fmtCol = (FormatColumn) hm_colMap.get(keyVals[i]);
			fmtCol.setRowColPos(pgTopRow);
			// -----------------------------------
			// for the next free row, add a row
			// if this is beyond the existing data rows
			// -----------------------------------
			int nextRow = fmtCol.m_pgHdrRow;
  		int rowCnt = printModel.getRowCount();
      if (nextRow >= rowCnt)
      {
			  // -----------------------------
			  // just add a row...
			  // -----------------------------
			  int rowsToAdd = Math.abs(nextRow - rowCnt) + 1;
			  printModel.addRows(rowsToAdd, NUM_COLS);
      }
		
      ReportRow rr = printModel.getRow(fmtCol.m_pgHdrRow);
			if (rr != null)
			{
			  // Single-value fields also get a blank left-justified cell in column 2, so an empty
			  // cell prints next to each label even without a value; list columns get their data
			  // only from setColumnData.
			  rr.setColumnValue(fmtCol.m_pgHdrRow, fmtCol.m_initHdrCol, fmtCol.m_colHdr);
  			// -----------------------------------
  		  // set to a space in the column, to create a blank row
			  if (keyVals[i].equals("TrdA") == false &&
				    keyVals[i].equals("AN") == false &&
				    keyVals[i].equals("BS") == false &&
				    keyVals[i].equals("AQ") == false)
        {
				  rr.setColumnValue(fmtCol.m_pgHdrRow, fmtCol.m_initDataCol, getHtmlStr(false, LEFT_JUSTIFY, " "));
  			}
			}
			else // shouldn't be possible but trap it anyway
			{
				log.error("PrintAllocFormatter:setColPosOnPage(): Report Row Null!");
			}
		}
	}

	// ===================================================================================
	// CONSTRUCTED CLASS TO MODEL A FORMAT COLUMN
	// ===================================================================================
	
	final class FormatColumn
	{
	  /**
	   * One field's label plus its position as an offset from a page's top row; the m_pg fields
	   * hold the positions for the page being built.
	   */
	  public String m_colHdr = null;
	  public int m_initHdrRow = -1;
	  public int m_initHdrCol = -1;
	  public int m_initDataCol = -1;
	  public int m_pgTopRow = -1;
	  /**
	   * True for list columns, whose values take one new row each below the header.
	   */
	  public boolean m_isColMultiData = false;
		// --------------------------
		// when a page is laid out, this value
		// changes to the current top row of the
		// page offset by the initial header row
	  public int m_pgHdrRow = -1;
	  /**
	   * First data row on the current page: the header row itself for a single-value field, the
	   * row below for a list column.
	   */
	  public int m_pgDataBegRow = -1;
	  public int m_pgDataNextRow = -1;
		// --------------------------
		
		public FormatColumn(int pgTopRow,
                        String colHdr, 
		                    short initHdrRow, 
                        short initHdrCol, 
		                    short initDataCol,
		                    boolean isColMultiData)
		{
			// Rows start as if the page began at row 0, because pgTopRow is only stored here;
			// setRowColPos recomputes them for each page.
			m_colHdr = colHdr;
	    m_initHdrRow = initHdrRow;
			m_initHdrCol = initHdrCol;
			m_initDataCol = initDataCol;
			m_pgTopRow = pgTopRow;
			m_pgHdrRow = initHdrRow;
			// ---------------------------
			m_isColMultiData = isColMultiData;
			if (m_isColMultiData)
			{
				// if data is multi-row, then initialize the 
				// first cell to 1 down from the header row
				m_pgDataBegRow = m_pgHdrRow + 1;
				m_pgDataNextRow = m_pgDataBegRow;
			}
			else
			{
				// if data is single...one instance, then header
		    // row and data row are the same...
				m_pgDataBegRow = m_initHdrRow;
				m_pgDataNextRow = m_pgDataBegRow;
			}
		}
		
		// -----------------------------------------------------
		
		public final void setRowColPos(int pgTopRow)
		{
			// With pgTopRow 38 and m_initHdrRow 17 the header row is 55 and a list column's data
			// starts at 56. It also resets m_pgDataNextRow, so it must run before any value of a
			// page is placed.
			m_pgTopRow = pgTopRow;
			m_pgHdrRow = pgTopRow + m_initHdrRow;
			// ---------------------------
			if (m_isColMultiData)
			{
				// if data is multi-row, then initialize the 
				// first cell to 1 down from the header row
				m_pgDataBegRow = m_pgHdrRow + 1;
				m_pgDataNextRow = m_pgDataBegRow;
			}
			else
			{
				// if data is single...one instance, then header
		    // row and data row are the same...
				m_pgDataBegRow = m_pgHdrRow;
				m_pgDataNextRow = m_pgDataBegRow;
			}
		}
		// -----------------------------------------------------
		
		public final int getNextRowPos ( )
		{
			// Returns the current next row and advances the counter, so each call claims a fresh
			// row.
			int retRowPos = m_pgDataNextRow;
			m_pgDataNextRow++;
			return(retRowPos);
		}

	}
	 
	// ===================================================================================
	// DEFINING THE STRUCTURE FOR COLUMN LAYOUT TRACKING
	// ===================================================================================
	
	final class ColumnLayout
	{
		/**
		 * Indexed by table column; entries stay 0 until set, and an index at or above numCols
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public int[] m_maxColWidth = null;
		
		public ColumnLayout(int numCols)
		{
			m_maxColWidth = new int[numCols];
		}
		/**
		 * Sets the entry to 100 pixels whatever it held before.
		 */
		public final void initMaxColWidth(int column)
	  {
		  // ---------------------------------------
		  // just give a buffered value:
		  m_maxColWidth[column] = 100;
	  }
		
		public final void setMaxColWidth(int column, int newWidth)
		{
      // Keeps the larger width: with 100 stored, 140 replaces it, and a later 90 leaves 140.
      if (m_maxColWidth[column] >= newWidth) return;
      m_maxColWidth[column] = newWidth;
		}
	  
		public final int getMaxColWidth(int column)
	  {
		  return(m_maxColWidth[column]);
	  }
	}	
}
