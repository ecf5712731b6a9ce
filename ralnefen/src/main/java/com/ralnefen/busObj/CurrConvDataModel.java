package com.ralnefen.busObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.GeneralLedgerDefs;
import com.ralnefen.tableObj.TableDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * This is the main data model for the Currency Conversion Panel.
 * Functions implemented allow for the initialization of the data
 * model, and the maintenance of data within the panel's JTable.
 *
 */
public class CurrConvDataModel extends AbstractTableModel {
	
    private static final Log log = LogFactory.getLog( PersistMgr.class );
    
	public boolean editState = true;

	protected StringBuffer sbRowBuf = null;
	protected StringBuffer sbNumFmt = null;
	protected StringBuffer sbErrBuf = null;

	protected static final int CRITERIA_MODEL = 1;
	protected static final int RESULTS_MODEL = 2;

	public int modelType = CRITERIA_MODEL;

	protected Vector rows = new Vector(0);
	protected ArrayList srchRows = null;
	protected ArrayList comboCols = null;
	protected ArrayList sqlCols = null;
	protected ArrayList sqlTbls = null;
	protected ArrayList sqlCrit = null;
	protected JMSMessage mesg = null;
	protected JMSMessage srchMsg = null;
	protected JMSMessage detailMsg = null;
	protected ArrayList aL_retList = null;
	protected ArrayList aL_tmpList = null;
	protected ArrayList aL_dataRet = null;
	protected ArrayList columnNames = null;

	protected DialogMgr dlgM = null;
	protected PersistIF pIF = null;
	
	public Frame frame = null;

	private int m_columnCount = 0;
	private int selRow = -1;
	private int selCol = -1;
	
	private boolean srchRowsExist = false;
	
	protected CurrConvWin parent = null;
	
	private int tradeDateIdx = 0;
	private int settleDateIdx = 0;
	private int buySellIdx = 0;
	private int rateIdx = 0;
	private int entityIdx = 0;
	private int accountIdx = 0;
	private int traderIdx = 0;
	
	protected final String currSource = "CC";
	protected String currJeNumId = null;
	protected String currDate = null;
	protected String dateMinusOne = null;
	
	protected static final int SINGLE_SELECTION      = 1;
	protected static final int MULTIPLE_SELECTION    = 2;
	
	public static final int SORT_ENT_CURR_TRADER = 1;
	public static final int SORT_ENT_CURR        = 2;
	public static final int SORT_TRADER_CURR     = 3;
    
	final SimpleDateFormat dateFormatter
	= new SimpleDateFormat("MM/dd/yyyy");
	
	final SimpleDateFormat dateDBFormatter
	= new SimpleDateFormat("yyyy-MM-dd");	
	
	private static final String ZEROFORMAT = "00/00/0000";
	
	/**
	 * This and the two formats below are static and shared by every instance. Each constructor
	 * call sets them up again.
	 */
	private static final DecimalFormat posRateDF =
		new DecimalFormat("#######0.00########");
	
	/**
	 * posDF shows 2 to 4 fraction digits with grouping, so 1234.56789 formats as "1,234.5679".
	 */
	private static final DecimalFormat posDF =
		new DecimalFormat("###,###,###,###,##0.00##");
	
	private static final DecimalFormat negDF =
		new DecimalFormat("-###,###,###,###,##0.00##");
	
	private static final DecimalFormatSymbols dfs =
		new DecimalFormatSymbols();
    
	protected GeneralLedger saveValues = null;
    
	public CurrConvDataModel()
	throws Exception {
	}


	public CurrConvDataModel(CurrConvWin parent, PersistIF pIF, DialogMgr dlgM)
	throws Exception {
    	
		this.parent = parent;
		this.pIF = pIF;
		this.dlgM = dlgM;
    	
		sbErrBuf = new StringBuffer(128);
		sbRowBuf = new StringBuffer(256);
		sbNumFmt = new StringBuffer(50);
    
		srchRows = new ArrayList(10);
    	
		comboCols = new ArrayList(10);
    	
		sqlCols = new ArrayList(3);
		sqlTbls = new ArrayList(3);
		sqlCrit = new ArrayList(3);
		mesg = new JMSMessage();
    	
		srchMsg = new JMSMessage();
		detailMsg = new JMSMessage();
    	
		aL_tmpList = new ArrayList(0);
		aL_dataRet = new ArrayList(0);
    	
		columnNames = new ArrayList(10);
		saveValues = new GeneralLedger();
    	
		// These setters must run before getValueAt formats anything. Minimum integer digits of 0
		// means values below 1 show no leading zero.
		posRateDF.setMinimumIntegerDigits(0);
		posRateDF.setMinimumFractionDigits(2);
		posRateDF.setGroupingUsed(false);
		posRateDF.setDecimalFormatSymbols(dfs);
		
		posDF.setMinimumIntegerDigits(0);
		posDF.setMinimumFractionDigits(2);
		posDF.setGroupingUsed(true);
		posDF.setDecimalFormatSymbols(dfs);
		
		negDF.setMinimumIntegerDigits(0);
		negDF.setMinimumFractionDigits(2);
		negDF.setGroupingUsed(true);
		negDF.setDecimalFormatSymbols(dfs);
		
		// This must come last. It needs pIF, parent, columnNames and comboCols, all set above.
		setColumnNames();
	}

    
	public void freeMemResources() {
    
		// This must run while pIF and comboCols are still set. Both are nulled below.
		pIF.unRegisterComboCols(comboCols);
    
		currDate = null;
		dateMinusOne = null;
    	
		int siz = rows.size();
    	
		if (siz > 0) {
	    	
			for (int i = 0; i < siz; i++) {
				CurrConvRow cR = ( CurrConvRow ) rows.get(i);
	    	
				cR.freeMemResources();
				cR = null;
			}
		}
    
		rows.removeAllElements();
    
		m_columnCount = 0;
    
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
    	
		if (sqlCols != null) {
			sqlCols.clear();
			sqlCols = null;
		}

		if (sqlTbls != null) {
			sqlTbls.clear();
			sqlTbls = null;
		}
    
		if (sqlCrit != null) {
			sqlCrit.clear();
			sqlCrit = null;
		}

		if (mesg != null) {
			mesg.clearMsg();
			mesg = null;
		}
    
		if (srchMsg != null) {
			srchMsg.clearMsg();
			srchMsg = null;
		}

		if (detailMsg != null) {
			detailMsg.clearMsg();
			detailMsg = null;
		}
		
		if (saveValues != null) {
			saveValues.clearFlds();
			saveValues = null;
		}
    
		if (sbErrBuf != null) {
			sbErrBuf.setLength(0);
			sbErrBuf = null;
		}
    	
		if (sbRowBuf != null) {
			sbRowBuf.setLength(0);
			sbRowBuf = null;
		}

		if (sbNumFmt != null) {
			sbNumFmt.setLength(0);
			sbNumFmt = null;
		}
    
		if (aL_retList != null) {
			aL_retList.clear();
			aL_retList = null;
		}
    
		if (aL_tmpList != null) {
			aL_tmpList.clear();
			aL_tmpList = null;
		}

		if (aL_dataRet != null) {
			aL_dataRet.clear();
			aL_dataRet = null;
		}

		srchRowsExist = false;
    
		currJeNumId = null;
		currDate = null;
		dateMinusOne = null;
    	
		frame = null;
    	
		parent = null;
		pIF = null;
		dlgM = null;
    
		// This is fired after the column count is zeroed, so the table sees no rows and no
		// columns. The model cannot be used again afterwards.
		fireTableDataChanged();
    	
		fireTableStructureChanged();
	}

    
	/**
	 * This routine adds a new row to the model.
	 *
	 */
	public int addNewRow() {
    
		int siz = rows.size();
    
		try {
			
			// Get last processing date (today - 1 day)
			getLastProcDate();
			// No processing date means no row is added.
			if(this.dateMinusOne == null) return -1;
			
			// Get a new Currency Conversion UID
			getNewCC_ID();
    		
			// The processing date and the journal ID are fetched before the row is built, because
			// initNewRow copies dateMinusOne and currJeNumId into it. The row gets its index as
			// both its current and original position.
			rows.add(new CurrConvRow(siz, siz));
			initNewRow(siz);
    
			setSelRowCol(siz, 0);
			setEditState(true);
			srchRowsExist = false;
    	
			fireTableDataChanged();
    
    	
		} catch ( Exception e ) {
			return -1;
		}
    
		return 1;
	}
    

	/**
	 * This routine gets the last processing date from database and sets currModel classes dateMinusOne value.
	 */
	private void getLastProcDate() {
		
		try {
			
			// Get todays date, if no current date, or date changed - Refresh it.
			String tmpDate = pIF.getCurrDateStr();
			// The last processing date is only looked up again when none is cached or the current
			// date string has changed.
			if( this.dateMinusOne == null || currDate == null || tmpDate.compareTo(currDate) != 0 ) {
				
				// Get current date	
				currDate = pIF.getCurrDateStr();
	
				// Get last processing date (today - 1 day)
				String dbDate  = pIF.convertToDBDate(currDate);
				ProcDateContainer retPDC = pIF.getPrevProcDate(dbDate);
				if(retPDC != null)  {
					dateMinusOne = retPDC.getDateMinusOne();
				} else {
					dateMinusOne = null;
				}
				// An all-zero date in either display or DB form is treated as no processing date.
				if(dateMinusOne.equals(ZEROFORMAT) || dateMinusOne.equals("0000-00-00")) {
					dateMinusOne = null;
				}
			}	    			
			
		} catch ( Exception e ) {
			// Any failure in the lookup, including a missing ProcDateContainer, leaves
			// dateMinusOne null.
			dateMinusOne = null;
		}
	
		return;
	}
    

	private void getNewCC_ID() {
    	
		try {
    
			// One journal ID is requested per set of rows and reused for every new row.
			// clearRows(null) and a successful delete null it so the next row asks again.
			if(currJeNumId == null) {
    	
				JMSMessage sendMsg = new JMSMessage();
				JMSMessage detailMsg = new JMSMessage();
                
				// set the action
				sendMsg.setAction( BusDefs.GET_LAST_CC_NUM_ACTION );

				// Set the UserID
				sendMsg.setUserID( pIF.getUserID() );

				// Set the extra ID Information
				String dateStr = pIF.getNoDelimCurrDateStr(dateMinusOne);
    			
				Debug.println("CurrConvDataModel:getNewCC_ID(): dateStr = " + dateStr);
    			
				// The request text is the user ID, a hyphen, and the processing date without
				// delimiters.
				sendMsg.setText( pIF.getUserID() + "-" + dateStr );
    			
				short retCode = pIF.updTblSrvCondVars( PersistIF.SET_RECVBLOCK );

				// The request is sent only when the condition update returns 5000. Otherwise
				// currJeNumId stays null and new rows get "JEID-ERROR".
				if ( retCode == PersistIF.SET_RECVBLOCK_SUCCESS ) {
       
					JMSMessage retMsg = pIF.tblSrv_SendRecv( sendMsg, detailMsg );
                    
					if( retMsg != null && retMsg.getErrorCode() == 1 ) {
						currJeNumId = ( String ) retMsg.getObjLoad();
					} else {
						currJeNumId = null;
					}
    				
				} else {
					currJeNumId = null;
				}
    
				sendMsg.clearMsg();
				detailMsg.clearMsg();
					
				sendMsg = null;
				detailMsg = null;
			}
	        
		} catch ( Exception e ) {
			currJeNumId = null;
		}
    	
		Debug.println(  "CurrConvDataModel:getNewCC_ID(): Recv Success: currJeNumId = " 
                + currJeNumId );
    	
		return;
	}
    
    
	/**
	 * This routine sets initial values for for the cols in the new row
	 * as is passed as a parameter to the method.
	 * Fields set here are non visible fields, as well as fields that used
	 * defaults
	 *
	 */
	public void initNewRow(int row) {
    
		CurrConvRow sR = getRow(row);
		int jrIdx;
    
		for(int i = 0; i < m_columnCount; i++) {
    		
			ColumnData colD = getColumnData(i);
    		
			// tblColID is 1-based and the row slot is 0-based. Combo type is tested before column
			// type, so a 'D' combo column gets "1" whatever its column type. The ID-4 and ID-5
			// cases are reached only for columns with none of the listed types.
			jrIdx = colD.m_tblColID - 1;

			// This field is a drop down, initialize to 1 (N/A field)
			if (colD.m_comboType == 'D') {
				sR.addColumn(jrIdx, "1");
			} else if (colD.m_comboType == 'S') {
				sR.addColumn(jrIdx, " ");
			} else if (colD.m_colType == 'I') {
				sR.addColumn(jrIdx, "0");
			} else if (colD.m_colType == 'N') {
				sR.addColumn(jrIdx, "0.00");
			} else if (colD.m_colType == 'B') {
				sR.addColumn(jrIdx, "0");
			} else if (colD.m_colType == 'D') {
				if(dateMinusOne != null) {
					// The processing date is the default for date columns. When there is none,
					// they get the zero date.
					sR.addColumn(jrIdx, dateMinusOne);
				} else {
					sR.addColumn(jrIdx, ZEROFORMAT);
				}
			} else if (colD.m_colType == 'T') {
				sR.addColumn(jrIdx, "");
			} else if (colD.m_tblColID == GeneralLedgerDefs.SOURCE) {
				// tblColID 5 = source code
				sR.addColumn(jrIdx, currSource);
			} else if (colD.m_tblColID == GeneralLedgerDefs.JENUMID) {
				// tblColID 4 = JeNumId
				if(currJeNumId != null) {
					sR.addColumn(jrIdx, currJeNumId);
				} else {
					sR.addColumn(jrIdx, "JEID-ERROR");
				}
			} else {
				sR.addColumn(jrIdx, "");
			}
    		
		}
	}
    
	private short convertAllRows() {		
		return convertRows(null);
	}
    
	private short convertDelRows(int[] delRows) {		
		return convertRows(delRows);
	}
	
	private short convertDelRows() {		
		return convertRows(null);
	}

	/**
	 * Fills aL_tmpList with one string per row, all rows when rowIdx is null: GeneralLedger
	 * columns 1 to 31, then SettleDate, B/S and Rate, joined by !, with the word null for an
	 * empty column (StringTokenizer would skip an empty one and shift the rest).
	 *
	 * @param rowIdx - the rows to convert, or null for all
	 * @return short - 1: Successful, -1: Error
	 */
	private short convertRows(int[] rowIdx) {
		aL_tmpList.clear();
		int[] ccIdx = {settleDateIdx, buySellIdx, rateIdx};
		try {
			int numRows = (rowIdx == null) ? rows.size() : rowIdx.length;
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++) {
				CurrConvRow ccRow = (CurrConvRow) rows.get((rowIdx == null) ? rowCnt : rowIdx[rowCnt]);
				sbRowBuf.setLength(0);
				for (int i = 0; i < GeneralLedgerDefs.ISRECHIDDEN + ccIdx.length; i++) {
					if (i > 0) sbRowBuf.append("!");
					String aValue = ccRow.getColumnValue((i < GeneralLedgerDefs.ISRECHIDDEN) ? i : ccIdx[i - GeneralLedgerDefs.ISRECHIDDEN]);
					sbRowBuf.append((aValue == null || aValue.trim().length() == 0) ? "null" : aValue);
				}
				aL_tmpList.add(sbRowBuf.toString());
			}
			return 1;
		} catch (Exception e) {
			aL_tmpList.clear();
			log.error("CurrConvDataModel:convertRows(): " + e.toString());
			return -1;
		}
	}
	
	
	/**
	 * This routine processes all the rows in the model.  If any of the rows
	 * are incomplete, the save is aborted.  Otherwise, the rows are packaged
	 * up for update and sent to the Table Server.
	 *
	 * @return int
	 */
	public int saveTblRec() {
    
		// Check the rows.  If incomplete or not correctly populated - Abort.
		if ( !IsColsPopulated() ) {
    		
			sbErrBuf.setLength(0);
			sbErrBuf.append(" ERROR:\n");
			sbErrBuf.append(" One or More Rows Missing A Required Field:\n");
			sbErrBuf.append("   Required Fields:\n");
			sbErrBuf.append("       --> TradeDate And SettleDate\n");
			sbErrBuf.append("       --> Entity And TradeAcctNum\n");
			sbErrBuf.append("       --> EnterBy\n");
			sbErrBuf.append("       --> Buy/Sell\n");
			sbErrBuf.append("       --> CCY (Currency)\n");
			sbErrBuf.append("       --> Rate\n");
			sbErrBuf.append("       --> Currency\\n");
    		
			// The list of required fields is shown and the save is aborted. Returns -1.
			dlgM.showDialog(frame, sbErrBuf.toString(), JOptionPane.ERROR_MESSAGE );
			sbErrBuf.setLength(0);
			return -1;
		}
    	
		int errCode = 0;
    
    	
		try {
    		
			// Returning -1 here aborts the save before anything is sent. The payload sent below is
			// aL_tmpList.
			int ret = convertAllRows();
    		
			if ( ret == -1 ) {
    		
				aL_tmpList.clear();
				dlgM.showDialog(frame, "ERROR: Failed To Send Updates To Server!", JOptionPane.ERROR_MESSAGE);
				return -1;
    	
			}
    		
			mesg.clearMsg();
    		
			mesg.setAction(TableDefs.INSERT_ACTION);
			mesg.setSubAction(TableDefs.GENERALLEDGER_SUBACTION);
    		
			mesg.setActionCode((short) 1);
			mesg.setObjLoad( aL_tmpList );
    		
			// Only one window may wait on the table server at a time. Any result but 1 means the
			// send is refused.
			int retState = parent.setTblSrvRecvBlock();
    		
			if ( retState == 1 ) {
    					
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
	
				// A successful save clears all rows. This also resets the journal ID and dates, so
				// the next new row fetches fresh ones.
				if ( errCode == 1 ) {
					// Saved without Errors:
					clearRows(null);
					setEditState(true);
					srchRowsExist = false;
    				
					fireTableDataChanged();
    				
					dlgM.showDialog(frame, "Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
					errCode = 1;
    				
				} else if ( errCode == -1 ) {
	
					dlgM.showDialog(frame, "Save Unsuccessful!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
	
				} else if ( errCode == PersistIF.RECV_TIMEOUT_OCCURRED ) {
	
					dlgM.showDialog(frame, "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
	
				} else {
    			
					dlgM.showDialog(frame, "Save Unsuccessful!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
    			
				}
    
				if ( retMsg != null ) {
    				
					retMsg.clearMsg();
					retMsg = null;
				}
    			
			} else {
    					
				// The parent's processJMSError has already shown the error.
				errCode = -1;
			}
    
		} catch (Exception e) {
    		
			log.error("CurrConvDataModel:saveTblRec: " + e.toString());
			dlgM.showDialog( e.toString(), JOptionPane.ERROR_MESSAGE );
			errCode = -1;
		}
    	
		// Clean-up routine
		if ( aL_tmpList != null ) {
			aL_tmpList.clear();
		}
    
		// Reset the error code for a fresh start
		if ( detailMsg != null ) {
			// The detail error code is reset to 0 so the next request does not see a stale code.
			detailMsg.setErrorCode( (short) 0 );
		}
    
		return(errCode);
	}
    

	/**
	 * 
	 * @param selRows - An array of indexes of selected rows.
	 * @return
	 */
	public int clearRows(int [] selRows) {
    
		// If there are rows selected, delete only those, else all 
		//   (all = no select or ctrl/a (select all))
		if (selRows != null && selRows.length > 0) {
    			
			int size = selRows.length;
    			
			ArrayList aL_tmp = new ArrayList(size);
			    			
			// Create a temporary 'delete' ArrayList
			for (int i = 0; i < size; i++) {
				// aL_tmp holds the rows being deleted. Removal itself works by index below.
				aL_tmp.add(rows.get(selRows[i]));
			}
    		
			// Deleting rows from the vector.  Uses the selected 
			//   'index' - minus number of items already deleted
			//   each pass.
			int j = 0;
			// The selected indexes are taken as ascending. Each removal shifts later rows down by
			// one, so the count already removed is subtracted. For {2, 5, 7} the rows removed are
			// at 2, then 5-1=4, then 7-2=5.
			for (int i = 0; i < size; i++) {
				int indx = selRows[i];
				if (j > 0) indx -= j;
				delRowFromArray(indx,false);
				j++;
			}
    		
			// Delete the temporary array and reset its memory reference
			if (aL_tmp != null) aL_tmp.clear();
			aL_tmp = null;
    			
			// Fire the change and redraw the screen table
			fireTableDataChanged();
    			
    			
		} else {
    			
			// Free each row's resources before removing them all
			int siz = rows.size();
			// Only clearing everything frees each row's resources and resets the journal ID, dates
			// and selection. Deleting selected rows does not.
			if (siz > 0) {
		    			
				for (int i = 0; i < siz; i++) {
					CurrConvRow cR = ( CurrConvRow ) rows.get(i);
		    			
					cR.freeMemResources();
					cR = null;
				}
    		    
				rows.removeAllElements();
			}
    			
			setSelRowCol(-1, -1);
			setEditState(true);
			fireTableDataChanged();
    			
			currJeNumId = null;
			currDate = null;
			dateMinusOne = null;
    			
			srchRowsExist = false;
		}
    	
		return 1;
	}
    

	/**
	 * This method removes the row at the given index.
	 *
	 * @param indx
	 * @param fireAnEvent
	 */	
	private void delRowFromArray(int indx, boolean fireAnEvent) {
    
		// An index out of range is ignored.
		try {				
			rows.remove(indx);
			if ( fireAnEvent ) fireTableDataChanged();
    		
		} catch (Exception e) {
			// discard errors.
		}
    	
		return;
	}    
    

	/**
	 * Sends a delete request for the model's records to the server and,
	 * on success, clears all rows.
	 *
	 * @return int - Success/fail
	 */
	public int deleteRow(int [] delRows) {
    	
		int errCode = 0;
    
		try {
			
			mesg.clearMsg();
    		
			int ret = convertDelRows();
    		
			if(ret == -1) return -1; 
    		
			// Send action to delete
			mesg.setAction(TableDefs.DELETE_ACTION);
    		
			mesg.setSubAction(TableDefs.GENERALLEDGER_SUBACTION);
    		
			mesg.setObjLoad( aL_tmpList );
    		
			// The view selection is cleared before the send, so stale selected indexes do not
			// outlive the rows.
			parent.getTableForParent().clearSelection();
    		
			int retState = parent.setTblSrvRecvBlock();
    		
			if ( retState == 1 ) {
    				
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				// Rows are cleared only when the server reports 1. The method returns 1 only
				// then, and -1 otherwise.
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
	    			
				if ( errCode == 1 ) {
					// Delete was successful - clear all rows
					setEditState(true);
					srchRowsExist = false;
	    			
					rows.removeAllElements();
	    			
					fireTableDataChanged();
					setSelRowCol(-1, -1);
	    				    			
					currJeNumId = null;
					currDate = null;
					dateMinusOne = null;
				} 
	    			
				if (retMsg != null) {
					retMsg.clearMsg();
				}
	    		
				retMsg = null;
				if ( errCode != 1 ) errCode = -1;
	    			
			} else {
    					
				// The parent's processJMSError has already shown the error.
				errCode = -1;
			}
    
		} catch ( Exception e ) {
    		
			log.error("CurrDataModel:deleteRow(): " + e.toString());
			dlgM.showDialog(frame, e.toString(), JOptionPane.ERROR_MESSAGE);
			errCode = -1;
		}
    
		// Cleanup routine
		if ( aL_tmpList != null ) {
			aL_tmpList.clear();
		}
    	    
		if ( mesg != null ) {
			mesg.clearMsg();
		}    
		
		// Reset errorcode
		if ( detailMsg != null ) {
			detailMsg.setErrorCode( (short) 0 );
		}
    
		return(errCode);
	}    

	private void scrollToVisible(JTable table, int rowIndex, int vColIndex) {
    
		if (!(table.getParent() instanceof JViewport)) {
			return;
		}
    
		JViewport viewport = (JViewport)table.getParent();
    
		// This rectangle is relative to the table where the
		// northwest corner of cell (0,0) is always (0,0).
		Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
    
		// The location of the viewport relative to the table
		Point pt = viewport.getViewPosition();
    
		// Translate the cell location so that it is relative
		// to the view, assuming the northwest corner of the
		// view is (0,0)
		rect.setLocation(rect.x-pt.x, rect.y-pt.y);
    
		// Scroll the area into view
		viewport.scrollRectToVisible(rect);
		table.repaint();
	}    

	public void setSelRowCol(int row, int col) {
		selRow = row;
		selCol = col;
	}
    
	public int getSelRow() {
		return(selRow);
	}
    
	public int getSelCol() {
		return(selCol);
	}


	public String getColumnName(int column) {
    
		if (columnNames != null) {
			return ( ( ColumnData ) columnNames.get( column ) ).m_colTitle;
		}
    
		return "";
	}
    
    
	public ColumnData getColumnData(int column) {
    
		if (columnNames != null && columnNames.size() > 0) {
			return ( ( ColumnData ) columnNames.get( column ) );
		}
    
		return (ColumnData) null;
	}    
    

	public boolean isCellEditable(int row, int column) {
		
		// When editState is false, nothing is editable, whatever the column says.
		if ( !editState ) return false;

		if ( ( ( ColumnData ) columnNames.get( column ) ).m_isEditable ) {
	
			return true;
		}
    
		return false;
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
    

	public Class getColumnClass(int c) {
    
		// The class comes from row 0. With no rows, getValueAt returns "", so every column reports
		// String.
		Object val = getValueAt(0, c);
		return (val == null) ? String.class : val.getClass();
	}
    

	/**
	 * This method checks that the required fields of every row
	 * are populated.
	 *
	 */
	private boolean IsColsPopulated() {
    
		try {
    
			int numRows = rows.size();
    
			for ( int rowCnt = 0; rowCnt < numRows; rowCnt++ ) {
    
				CurrConvRow jrRow = ( CurrConvRow ) rows.get(rowCnt);
    
				for(int i = 0; i < m_columnCount; i++) {
    	    		
					ColumnData colD = getColumnData(i);
	    		
					int jrIdx = colD.m_tblColID -1;
    						
					// TradeDate (15) or SettleDate (160)
					if ( ( colD.m_tblColID == CurrConvModelColumns.TRADEDATE_COLIDX ) || 
							( colD.m_tblColID == CurrConvModelColumns.SETTLEDATE_COLIDX )) {
						boolean parseFail = false;
						Date date1;
						
						try {
				            dateDBFormatter.parse(jrRow.getColumnValue(jrIdx));
				            parseFail = false;
						} catch (ParseException ex) {
						    date1 = null;
						    parseFail = true;
						}
						
						if(parseFail) {
							parseFail = false;
							try {
					            date1 = dateDBFormatter.parse(jrRow.getColumnValue(jrIdx));
					            parseFail = false;
							} catch (ParseException ex) {
							    date1 = null;
							    parseFail = true;
							}
						}
						
						if(parseFail) return(false);
						
					} else if(colD.m_tblColID == CurrConvModelColumns.BUYSELL_COLIDX) {
						
						// This is the Buy/Sell field
						String bsVal = jrRow.getColumnValue(jrIdx);
						if(bsVal == null || bsVal.equals(" ")) return(false);
	    			    
					} else if(colD.m_tblColID == CurrConvModelColumns.RATE_COLIDX) {
	    				
						// This is the Rate field
						String rateVal = jrRow.getColumnValue(jrIdx);
						if(rateVal == null ) return(false);
						
						double tmpVal = Double.parseDouble(rateVal);
						if(tmpVal == 0.0) return(false);
						
					} else if(colD.m_tblColID == GeneralLedgerDefs.NATIVEAMOUNT) {
	    				
						// This is the Amount field
						String amtVal = jrRow.getColumnValue(jrIdx);
						if(amtVal == null ) return(false);
						
						double tmpVal = Double.parseDouble(amtVal);
						if(tmpVal == 0.0) return(false);
						
					} else if(colD.m_tblColID == CurrConvModelColumns.ENTITY_COLIDX) {
	    				
						// This is the EnterByEnt field
						String entVal = jrRow.getColumnValue(jrIdx);
						// accountIdx and traderIdx are zero-based row slots fixed in
						// setColumnNames. They stay 0 until that method has run.
						String acctVal = jrRow.getColumnValue(accountIdx);
						String traderVal = jrRow.getColumnValue(traderIdx);

						// Entity and account must both be set, or both be "1" (N/A) with a trader
						// set. If the entity is N/A, a trader is required. Otherwise the account
						// is required. Column 8 checks the mirror case.
						if(entVal == null || entVal.equals("1")) {
							if(traderVal == null || traderVal.equals("1")) {
								return(false);
							}
						} else {
							if(acctVal == null || acctVal.equals("1")) {
								return(false);
							}
						}
												
					} else if(colD.m_tblColID == CurrConvModelColumns.ACCOUNT_COLIDX) {
							
						// This is the EnterByAcct field
						String acctVal = jrRow.getColumnValue(jrIdx);
						String entVal = jrRow.getColumnValue(entityIdx);
						String traderVal = jrRow.getColumnValue(traderIdx);

						if(acctVal == null || acctVal.equals("1")) {
							if(traderVal == null || traderVal.equals("1")) {
								return(false);
							}
						} else {
							if(entVal == null || entVal.equals("1")) {
								return(false);
							}
						}
												
					} else if(colD.m_tblColID == GeneralLedgerDefs.ENTEREDBYID) {
	    				
						// This is the EnterBy field
						String currVal = jrRow.getColumnValue(jrIdx);
						if(currVal == null || currVal.equals("1") ) {
							return(false);
						}
					} else if(colD.m_tblColID == GeneralLedgerDefs.CURRCODEID) {

						String currVal = jrRow.getColumnValue(jrIdx);
						if(currVal == null || currVal.equals("1") ) {
							return(false);
						}
					}
						
				}
			}
    		
		} catch ( Exception e ) {
			log.error("CurrConvDataModel:IsColPopulated(): " + e.toString());
			return false;
		}
    	
		return true;
	}    

	public ArrayList getComboCols() {
		return comboCols;
	}
    
	public void createComboCols() {
    
		comboCols.clear();
    
		int size = columnNames.size();
    
		for (int i = 0; i < size; i++) {
			
			ColumnData colObj = ( ColumnData ) columnNames.get(i);
    		
			// Only query-driven drop downs are registered. Combo IDs 60, 22 and 1 pass -1 as the
			// last argument when they have no subtype. ID 60 with a subtype is first converted by
			// convertToComboType.
			if (colObj.m_comboType == 'D') {
				if (colObj.m_comboID != ComboDefs.INSTRUMENT_DATA && colObj.m_comboID != ComboDefs.INVESTENT_DATA && colObj.m_comboID != ComboDefs.ACCOUNT_DATA) {
	    			
					// The combo item is keyed by model column index i.
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), 0 );
					comboCols.add(cbU);
	    			
				} else if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID != -1) {
	    			
					ComboUpdItem cbU = new ComboUpdItem( parent, i, 
				                                         new Integer( pIF.convertToComboType( colObj.m_comboSubID ) ), 0 );
	    			
					comboCols.add(cbU);
	    			
				} else if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA && colObj.m_comboSubID == -1) {
	    	
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), -1 );
					comboCols.add(cbU);
	
				} else if (colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID != -1) {
	    			
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), 0 );
					comboCols.add(cbU);
	    			
				} else if (colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID == -1) {
	    	
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), -1 );
					comboCols.add(cbU);
	    			
				} else if (colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID != -1) {
	    			
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), 0 );
					comboCols.add(cbU);
	    			
				} else if (colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID == -1) {
	    	
					ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer(colObj.m_comboID), -1 );
					comboCols.add(cbU);
				}
			}
		}
    
		return;
	}
    
	public void unRegisterComboCols() {
		pIF.unRegisterComboCols(comboCols);
	}
    
	/**
	 * This routine is called to set the initial values for the table
	 * based on the row passed in.
	 *
	 * @param row
	 * @param hm_comboFlds
	 */
	public void setInitComboVals(int row, HashMap hm_comboFlds) {
    
		CurrConvRow jr = null;
    
		try {
    		
			jr = ( CurrConvRow) rows.get(row );
    		
			if(jr == null) return;
    		
		} catch (Exception e) {
			return;
		}
    	
		// Scroll through the columns and initialize the values of the row
		int colsiz = this.columnNames.size();
    		
		for (int j = 0; j < colsiz; j++) {
    		
			ColumnData colObj = (ColumnData) columnNames.get(j);
    		 
			if(colObj == null) continue;
    		
			int jrColIndx = colObj.m_tblColID -1;
    
			JComboBox cb = null;
    			
			// The editor map is keyed by the model column index as a String, not by tblColID.
			if ( hm_comboFlds.containsKey( Integer.toString(j) )) {
    			
				ComboEditorContainer ceF =
					(ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
    			
				cb = ceF.m_comboBox;
    			
				if (colObj.m_comboType == 'D') {
				
					// This column is a drop down which relies on a query for values
					String idVal = jr.getColumnValue(jrColIndx);
    				
					Object nameVal = 
						pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
    				
					if (nameVal == null) {
						cb.setSelectedIndex(0);  // 0 index is " "
					} else {
						cb.setSelectedItem(nameVal);
					}
    				
					// For the entity column, the account combo in the next column is reloaded for
					// this row's entity ID.
					if(colObj.m_comboID == ComboDefs.INVESTENT_DATA) {
						parent.updComboValues(j+1, ComboDefs.ACCOUNT_DATA, Integer.parseInt(idVal), 0);
						fireTableCellUpdated(row, j+1);
					}
    	    		
				} else if (colObj.m_comboType == 'S') {
    				
					// This is a drop down that is static, has a value in the table
					// that needs to be mapped to the value in the combo
					String nameVal = jr.getColumnValue(jrColIndx);
    				
					if (nameVal != null) {
							
						int noItems = cb.getItemCount();
    					
						for (int k = 0; k < noItems; k++) {
							String cbVal = ( String ) cb.getItemAt(k);
	    					
							// Static combo items have the form "code - text". The stored value is
							// matched against the code before " -".
							int pos = cbVal.indexOf(" -");

							if (pos != -1) {
								String valStr = cbVal.substring(0,pos);
								if (valStr.compareTo(nameVal) == 0) cb.setSelectedIndex(k);
								
							} else {
								// An item with no " -" resets the selection to index 0. Any later
								// matching item selects again.
								cb.setSelectedIndex(0);
							}
							
						}
					} else {
						cb.setSelectedIndex(0);
					}
				}
    	    	
			}
    	    
		} // end for loop
    	
		return;
	}
    
	/**
	 * This method is called when a row in the table(view) needs to display its values
	 */
	public Object getValueAt(int row, int column) {
    
		// With no rows, every cell reads as "".
		if (rows.isEmpty()) return "";
    	
		// Get the row
		CurrConvRow jr = ( CurrConvRow ) rows.get(row);
    	
		if (jr == null) return "";
    
		// Get the column
		ColumnData colObj = ( ColumnData ) columnNames.get(column);
    	
		if (colObj == null) return "";
    		    	
		// Get the values in the column from the row and display on the view of the table
		int jrColIndx = colObj.m_tblColID -1;
		
		String sValue = jr.getColumnValue(jrColIndx);
    	
		if (sValue == null) return "";

		// Combo lookups with mode 1 turn a stored ID into its display name. setValueAt uses mode 2
		// for the reverse.
		if (colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID == -1) {
    							
			String nameVal = 
				pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, sValue, colObj.m_comboSubID);
    				    				
			if (nameVal == null) {
				return "";
			}
    				
			return nameVal;
    				
		} else if (colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID == -1) {
    				
			// A stored value that is not a number shows as blank.
			int typeID = 0;
			try {
				typeID = Integer.parseInt(jr.getColumnValue(jrColIndx));
			} catch (Exception e) {
				return "";
			}
			
			String nameVal = 
				pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, sValue, typeID);
    				    				
			if (nameVal == null) {
				return "";
			}
    				
			return nameVal;
    	    		    				
		} else if(colObj.m_tblColID == GeneralLedgerDefs.NATIVEAMOUNT) {
			if(sValue == null || sValue.length() <= 0) {
				return "0.00";
			}

			double dVal = 0.0;
			
			try {
				dVal = Double.parseDouble(sValue);
			} catch (Exception e) {
				dVal = 0.0;
			}
			
			if(dVal == 0) {
				return "0.00";
			}
			
			// The sign is dropped for display. -1234.5 shows as "1,234.50", and 0 or text that
			// cannot be parsed shows as "0.00".
			if(dVal >= 0)  {
				return posDF.format(dVal);
			} else {
				return posDF.format(dVal * -1);
			}
			
		} else if(colObj.m_tblColID == GeneralLedgerDefs.BASEAMOUNT) {
			if(sValue == null || sValue.length() <= 0) {
				return "0.00";
			}

			double dVal = 0.0;
			
			try {
				dVal = Double.parseDouble(sValue);
			} catch (Exception e) {
				dVal = 0.0;
			}
			
			if(dVal == 0) {
				return "0.00";
			}
			
			if(dVal >= 0)  {
				return posDF.format(dVal);
			} else {
				return posDF.format(dVal * -1);
			}

		} else if(colObj.m_tblColID == CurrConvModelColumns.RATE_COLIDX) {
			
			// Rates use posRateDF, with no grouping and 2 to 10 fraction digits. Because the
			// minimum integer digits are 0, 0.25 shows as ".25".
			if(sValue == null || sValue.length() <= 0) {
				return "0.00";
			}

			double dVal = 0.0;
			
			try {
				dVal = Double.parseDouble(sValue);
			} catch (Exception e) {
				dVal = 0.0;
			}
			
			if(dVal == 0) {
				return "0.00";
			}
			
			if(dVal >= 0)  {
				return posRateDF.format(dVal);
			} else {
				return posRateDF.format(dVal * -1);
			}
			
		} else if (colObj.m_comboType == 'D') {
					
			String nameVal = 
				pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, sValue, colObj.m_comboSubID);
    				
			return nameVal;
    				
		} else if (colObj.m_colType == 'B') {
    				
			// Both "1" and "true" are shown as checked. Anything else is unchecked.
			if ( ( sValue.equals("1") ) || ( sValue.equals("true") ) ) {
				return new Boolean("true");
			} else {
				return new Boolean("false");
			}
    				
		} else if (colObj.m_colType == 'I' || colObj.m_colType == 'N') {
    				
			return sValue;
    				
		} else if (colObj.m_colType == 'D') {
			// Stored DB dates are shown in display form. Text that cannot be parsed shows as the
			// zero date.
			try {
				Date dspDate = BusDefs.dateDBFormatter.parse(sValue);
				return BusDefs.dateDspFormatter.format(dspDate);
			} catch (Exception e) {
				return ZEROFORMAT;
			}	
	
		} else {
			return sValue;
		}
	}


	/**
	 * This method is called when a row in the table(view) needs to re-populate
	 * it's values based on the values in the table(model).
	 */
	public void setValueAt(Object value, int row, int column) {
    	    
		if (value == null) return;

		String sValue = value.toString();
		
		// If the rows is empty - nothing to set
		if (rows.isEmpty()) return;
		
		// Get the row - if bad row passed in then nothing to set
		CurrConvRow jr = (CurrConvRow) rows.get(row);
		if (jr == null) return;
		
		// Get the columns data object
		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null) return;
		
		int jrColIndx = colObj.m_tblColID -1;
    	
		// Entity column
		if (colObj.m_comboID == ComboDefs.INVESTENT_DATA && colObj.m_comboSubID == -1) { 
	
			String idValue = 
				pIF.getComboValue( ComboDefs.COMBO_ID, colObj.m_comboID, sValue, colObj.m_comboSubID );
    				
			if ( ( idValue == null ) || ( idValue.length() == 0 ) ) {
				return;
			}
 
			// Translate the value to a String if current or new is not null
			String oldIDVal = jr.getColumnValue(jrColIndx).toString();
			
			if ( oldIDVal == null ) {
				return;
			}
    			    					
			String oldVal = pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID,
                                               oldIDVal, colObj.m_comboSubID );
    				    			
			if ( oldVal == null ) {
				return;
			}
    			
			// Picking the same entity name again changes nothing. The account column is only reset
			// on a real change.
			if ( oldVal.equals( sValue ) ) {
				return;
			}
    			    				
			// Reset the dependent account column of this row to 1 (N/A)
			ColumnData acctColObj = (ColumnData) columnNames.get(column+1);
			jr.setColumnValue(acctColObj.m_tblColID -1, "1");
    			
			// Reset the value of accounts for the new entity
			int newEnt = 0;
			try {
				newEnt = Integer.parseInt(idValue);
			} catch (Exception e) {
				return;
			}
			
			// This reloads the account combo at column+1 with the accounts of the new entity ID.
			parent.updComboValues(column+1, ComboDefs.ACCOUNT_DATA, newEnt, 0);
    				
			// Put the updated values into the table
			jr.setColumnValue(jrColIndx, idValue);
			
			// Update the table in the view to render the set items
			fireTableCellUpdated(row, column+1);
			return;
				
		} else if (colObj.m_comboID == ComboDefs.ACCOUNT_DATA && colObj.m_comboSubID == -1) {
							
			// Account column
			
			// Check the value of the Entity column
			ColumnData entColObj = (ColumnData) columnNames.get(column-1);
			// This relies on the entity column sitting directly left of the account column. The
			// entity ID is the subtype used to map the account name to its ID.
			int entColIndx = entColObj.m_tblColID -1;
    			
			String entIDStr = jr.getColumnValue( entColIndx );
				
			if (entIDStr == null) {
				return;
			}
			
			// Using the entity column's id, get the id of the
			//   account with this new value (name)
			int typeID = 0;
			String idValue = null;
			try {
				typeID = Integer.parseInt(jr.getColumnValue(entColIndx));
				idValue =
					pIF.getComboValue( ComboDefs.COMBO_ID, colObj.m_comboID, sValue, typeID );
			} catch ( Exception e) {
				return;
			}
   				
			String oldIDVal = null;
			String oldVal = null;
			
			try {
				oldIDVal = jr.getColumnValue(jrColIndx).toString();
				oldVal = pIF.getComboValue( ComboDefs.COMBO_NAME, colObj.m_comboID, oldIDVal, typeID );
				
			} catch ( Exception e ) {
				return;
			}
			
			if ( oldVal != null && oldVal.equals( sValue ) ) {
				return;
			}
				
			jr.setColumnValue( jrColIndx, idValue );
			
		} else if (colObj.m_comboType == 'D') {    			

			// Get the ID value of the selected item
			String idValue =
				pIF.getComboValue(ComboDefs.COMBO_ID, colObj.m_comboID, sValue, colObj.m_comboSubID);
			
			jr.setColumnValue(jrColIndx, idValue);
    	    	
			return;
    	
		} else if (colObj.m_comboType == 'S') {
			// Static combo: keep only the part before " -"
			int pos = sValue.indexOf(" -");
			// Only the code before " -" is stored, so "code - text" is stored as "code".
			if(pos != -1) {
				jr.setColumnValue( jrColIndx, sValue.substring( 0, pos ) );
			} else {
				jr.setColumnValue( jrColIndx, sValue );
			}
			
		} else {    				
			if (colObj.m_colType == 'D') {
				
				if(sValue != null) {
					if(sValue.equals("")) {
						jr.setColumnValue(jrColIndx, "");	
					} else {
						// An entry that cannot be turned into a DB date leaves the old value in
						// place. An empty entry clears the date.
						String dbDate = pIF.parseInToDBDate(sValue, 'D');
						if(dbDate != null) {
							jr.setColumnValue(jrColIndx, dbDate);
						} 
					    dbDate = null;
					}
			    	return;
				}
				
			} else if(colObj.m_colType == 'T') {
				if(sValue != null) {
					String dbDate = pIF.parseInToDBDate(sValue, 'T');
					if(dbDate != null) {
						jr.setColumnValue(jrColIndx, dbDate);
					} 
			    	dbDate = null;
				}
    			    			    	
			} else if( colObj.m_colType == 'B') {
    				
				// Sets db value
				jr.setColumnValue(jrColIndx, sValue);
    	    	    			
				return;
				
			} else if( colObj.m_colType == 'N') {
				
	    		// Strip the commas from sValue
				StringTokenizer st = new StringTokenizer(sValue, ",");
	    		
				// Commas are stripped so a value typed as "1,234.50" is stored as "1234.50".
				// sbNumFmt is a shared buffer, so it is emptied again before returning.
				while (st.hasMoreTokens()) {
					sbNumFmt.append(st.nextToken());
				}
	    		
				jr.setColumnValue(jrColIndx, sbNumFmt.toString());
					
				sbNumFmt.setLength(0);
				st = null;	
				return;
				
			} else {
    			
				// For now anything else is handled here.
				jr.setColumnValue(jrColIndx, sValue);
			}
		}
	}
    

	public void setColumnName(ColumnData colName, int colPos) {
    
		if (columnNames != null) {
			columnNames.add(colName);
			m_columnCount++;
		}
	}
    
    
	/**
	 * Opens the search on GeneralLedger; the JE number of the row picked loads its whole
	 * currency conversion entry.
	 */
	public void getSearchResults() {
		Component par = parent;
		while (par.getParent() != null) par = par.getParent();
		int ret = pIF.getSearchResults((Frame) par, JournalDataModel.glRealColNames, "GeneralLedger", -1, null,
				columnNames, pIF.getRecKey1(), SINGLE_SELECTION, srchRows);
		if (ret == 1 && srchRows.size() > 0) {
			if (rows.size() > 0) {
				Object[] dlgBtns = {"OK", "CANCEL"};
				if (dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]) != 0) {
					srchRows.clear();
					return;
				}
			}
			clearRows(null);
			saveValues.clearFlds();
			saveValues.parseRow((String) srchRows.get(0));
			currJeNumId = saveValues.getValue(GeneralLedgerDefs.JENUMID);
			getCurrConvRecs(currJeNumId, GeneralLedgerDefs.JENUMID);
		}
		srchRows.clear();
	}


	/**
	 * Loads the GeneralLedger rows of the currency conversion entry (Source CC) whose column
	 * jeNumIdIdx (a GeneralLedgerDefs number) is jeNumId. The rows are shown read-only; the entry
	 * can be deleted.
	 *
	 * @return int - 1 if successful, -1 if error
	 */
	public int getCurrConvRecs(String jeNumId, int jeNumIdIdx) {
    	
		if (jeNumId == null) return -1;
		clearSqlArrays();
		try {
			for (int i = 0; i < JournalDataModel.glRealColNames.length; i++)
				SQLMgr.buildColumn(sqlCols, "GeneralLedger", (String) JournalDataModel.glRealColNames[i]);
			SQLMgr.buildTable(sqlTbls, "GeneralLedger");
			SQLMgr.buildCriteria(sqlCrit, false, "GeneralLedger", "Source", "=", currSource, false);
			SQLMgr.buildCriteria(sqlCrit, false, "GeneralLedger", (String) JournalDataModel.glRealColNames[jeNumIdIdx - 1], "=", jeNumId, false);
			if (sendQueryMsg() == -1 || aL_retList == null || aL_retList.size() == 0) {
				dlgM.showDialog(null, "No Matching Records Found!", JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			int size = aL_retList.size();
			for (int i = 0; i < size; i++)
				parseStrToCurrConvRow((String) aL_retList.get(i), rows.size());
		} catch (Exception e) {
			log.error("CurrConvDataModel:getCurrConvRecs(): " + e.toString());
			return -1;
		}
		setEditState(false);
		srchRowsExist = true;
		parent.setRowCntLabel(rows.size());
		fireTableDataChanged();
		return 1;
	}
    
    
	/**
	 * Adds a row from a !-delimited string of GeneralLedger columns 1 on; the word null is kept
	 * as "".
	 *
	 * @return int - 1 if successful, -1 if error
	 */
	private int parseStrToCurrConvRow(String rowStr, int rowPos) {
		
		try {
			CurrConvRow cR = new CurrConvRow(rowPos, rowPos);
			StringTokenizer st = new StringTokenizer(rowStr, "!");
			for (int j = 0; st.hasMoreTokens(); j++) {
				String dataStr = st.nextToken().trim();
				cR.addColumn(j, dataStr.equals("null") ? "" : dataStr);
			}
			rows.add(cR);
			return 1;
		} catch (Exception e) {
			log.error("CurrConvDataModel:parseStrToCurrConvRow(): " + e.toString());
			return -1;
		}
	}
    

	private int sendQueryMsg() {
		
		int retState;
    
		// aL_retList is nulled first, so any failure leaves no stale results.
		aL_retList = null;
    
		srchMsg.clearMsg();
    
		srchMsg.setAction(BusDefs.SEARCH_ACTION);
		srchMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
		srchMsg.setColumnLoad(sqlCols);
		srchMsg.setTableLoad(sqlTbls);
    	
		// An empty criteria list is sent as null.
		if ( sqlCrit.isEmpty() ) {
			srchMsg.setCritLoad(null);
		} else {
			srchMsg.setCritLoad(sqlCrit);
		}
    	
		retState = parent.setTblSrvRecvBlock();
    	
		JMSMessage retMsg = null;
    	
		if ( retState == 1 ) {
    		
			retMsg = pIF.tblSrv_SendRecv(srchMsg, detailMsg );
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
    			
			if ( errCode == -1 ) {
				aL_retList = null;
				return -1;
			}
			
			// Error code 7 = results truncated
			if (retMsg.getErrorCode() == 7) {
				dlgM.showDialog(null, 
	    		    			"WARNING:  Results Truncated!\n"
	    		    			+ "Result rows returned exceeded\n"
	    		    			+ "maximum allowed (Max = 9000)\n"
	    		    			+ "   \n[TIP]: Adding more criteria helps\n"
	    		    			+ "reduce the number of rows returned.", JOptionPane.WARNING_MESSAGE);
			}
    			
			aL_retList = (ArrayList) retMsg.getObjLoad();
    			
			return 1;
		}
    	    	
		return -1;
	}
    
    
	public void clearSqlArrays() {
		sqlCols.clear();
		sqlTbls.clear();
		sqlCrit.clear();
	}
    
    
	/**
	 * Loads the model's columns and registers its combo columns.
	 */
	public void setColumnNames() throws Exception {
    
		columnNames.clear();

		CurrConvModelColumns.getModelColumns(columnNames);
    
		// Once the appropriate columns have been loaded, complete the
		// initialization, and then fire a redisplay of the grid (JTable)
		m_columnCount = columnNames.size();
    	
		// The combo list must be built before it is registered below.
		createComboCols();
    
		// Get the idx position of required columns
		tradeDateIdx = 14;
		// Each index is the tblColID of a checked column minus one. For example, trade date 15
		// becomes 14, settle date 160 becomes 159, and entity 12 becomes 11.
		settleDateIdx = 159;
		buySellIdx = 169;
		rateIdx = 179;
		entityIdx = 11;
		accountIdx = 7;
		traderIdx = 9;
		
		pIF.registerComboCols(comboCols);
    
		fireTableStructureChanged();
	}
    
	public MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)
	throws Exception {
    
		return ( MouseListener ) (new CurrConvHdrListener(table,
				                                          header,
				                                          renderer,
				                                          this,
				                                          pIF,
				                                          rows) );
	}
    
	public void setModelParent(CurrConvWin parent) {
		this.parent = parent;
	}
    
	public void setDlgMgr(DialogMgr dlgM) {
		this.dlgM = dlgM;
	}
    

	public void setPIF(PersistIF pIF) {
		this.pIF = pIF;
	}


	public boolean getEditState() {
		return this.editState;
	}
    
	public void setEditState(boolean state) {
		this.editState = state;
	}
    

	public boolean doSrchRowsExist() {
		return srchRowsExist;
	}
    

	public void setModelType(int type) {
		modelType = type;
	}
    

	public int getModelType() {
		return modelType;
	}
    

	public void setColumnsArray(ArrayList arry) {
    
		// This replaces the columns but does not rebuild or register combo columns.
		if (arry != null) {
			columnNames.clear();
			columnNames.addAll(arry);
			m_columnCount = columnNames.size();
    			
		} else {
			columnNames.clear();
			m_columnCount = 0;
		}
		
		fireTableStructureChanged();
	}
    
    /**
     * Retrieves a row from the rows collection
     * @param row
     * @return CurrConvRow
     */
	public CurrConvRow getRow(int row) {
		
		return(CurrConvRow) rows.get(row);
		
	}
    
	public int getOrgRowPos(int row) {
		return(( CurrConvRow) rows.get(row)).orgArrayPos;
	}


  /**
   * Sorts the rows by the sort columns selected in the parent window.
   */
    public void sortRows() {
    	
    	int sortCol = 0;
    	
    	if( rows.size() < 1 ) return;
    	
    	// At least one sort column must be selected in the parent window.
    	if( !(parent.isAcctSelected()) && !(parent.isEntSelected()) &&
    		!(parent.isTraderSelected()) && !(parent.isCurrSelected()) ) {	
			dlgM.showDialog(null, "Please Select Sort Columns!", JOptionPane.WARNING_MESSAGE);
			return;
    	}
        
        // sortCol is always 0 here. The comparator builds its key from the parent's selections,
        // not from this value.
        Collections.sort( rows, new CurrMultiColComparator(pIF,
                                                       this,
                                                       sortCol, true));
        fireTableDataChanged();
    }

  /**
   * Multi column comparator class implements comparator.
   */
  class CurrMultiColComparator implements Comparator {
	  
    int m_sortCol;
    boolean m_sortAsc;
    PersistIF m_pIF;
    AbstractTableModel m_CurrConvModel;
    
	final StringBuffer sbBuf1 = new StringBuffer(100);
	final StringBuffer sbBuf2 = new StringBuffer(100);

    public CurrMultiColComparator(PersistIF  pIF,
			                      AbstractTableModel CurrConvModel,
                              int sortCol,
                              boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
        m_pIF = pIF;
        m_CurrConvModel = CurrConvModel;
    }

    public int compare(Object o1, Object o2) {

    	int result = 0;
    	
		String str1 = null;
		String str2 = null;
		
    	ColumnData entColObj = null;
    	ColumnData acctColObj = null;
    	ColumnData currColObj = null;
    	ColumnData traderColObj = null;
    	
   	    int jrEntIdx = -1;
   	    int jrAcctIdx = -1;
   	    int jrCurrIdx = -1;
   	    int jrTraderIdx = -1;

    	// Columns are found by combo ID on every comparison: 1 account, 22 entity, 11 currency and
    	// 34 trader.
    	int colSiz = columnNames.size();
		for (int i = 0; i < colSiz; i++) {
				 
			ColumnData tmpColObj = 
				((CurrConvDataModel) m_CurrConvModel).getColumnData(i); 
				
			if(tmpColObj.m_comboID == ComboDefs.ACCOUNT_DATA) {
			    jrAcctIdx = tmpColObj.m_tblColID - 1;
			    acctColObj = tmpColObj;
			    
			} else if(tmpColObj.m_comboID == ComboDefs.INVESTENT_DATA){
				jrEntIdx = tmpColObj.m_tblColID - 1;
				entColObj = tmpColObj;
				
			} else if(tmpColObj.m_comboID == ComboDefs.CURRENCY_NOBASE_DATA){
				jrCurrIdx = tmpColObj.m_tblColID - 1;
				currColObj = tmpColObj;
				
			} else if(tmpColObj.m_comboID == ComboDefs.TRADER_DATA){
				jrTraderIdx = tmpColObj.m_tblColID - 1;
				traderColObj = tmpColObj;
			}
		}
		
        if (o1 instanceof CurrConvRow && o2 instanceof CurrConvRow) {
        	
        	sbBuf1.setLength(0);
        	sbBuf2.setLength(0);
        	
          CurrConvRow jr1 = (CurrConvRow) o1;
          CurrConvRow jr2 = (CurrConvRow) o2;
        	          
          // (Sorts in this order Ent, Acct, Currency, Trader)
          
          String entStr1 = 
  			getComboStrValue(entColObj, jr1.getColumnValue(jrEntIdx), -1);
  			
	      String acctStr1 = 
	  			getComboStrValue(acctColObj, jr1.getColumnValue(jrAcctIdx), -1);
	  			
	      String currStr1 = 
	  			getComboStrValue(currColObj, jr1.getColumnValue(jrCurrIdx), -1);
	  			
	      String traderStr1 = 
	  			getComboStrValue(traderColObj, jr1.getColumnValue(jrTraderIdx), -1);
	      
          String entStr2 = 
  			getComboStrValue(entColObj, jr2.getColumnValue(jrEntIdx), -1);
  			
	      String acctStr2 = 
	  			getComboStrValue(acctColObj, jr2.getColumnValue(jrAcctIdx), -1);
	  			
	      String currStr2 = 
	  			getComboStrValue(currColObj, jr2.getColumnValue(jrCurrIdx), -1);
	  			
	      String traderStr2 = 
	  			getComboStrValue(traderColObj, jr2.getColumnValue(jrTraderIdx), -1);
	      
	      // The key joins the display names of the selected columns in the order entity, account,
	      // currency, trader. Columns that are not selected are left out.
	      if(jrEntIdx != -1 && parent.isEntSelected()) {
	    	  sbBuf1.append(entStr1);
	    	  sbBuf2.append(entStr2);
	      }
	      
	      if(jrAcctIdx != -1 && parent.isAcctSelected()) {
	    	  sbBuf1.append(acctStr1);
	    	  sbBuf2.append(acctStr2);
	      }
		  
	      if(jrCurrIdx != -1 && parent.isCurrSelected()) {
	    	  sbBuf1.append(currStr1);
	    	  sbBuf2.append(currStr2);
	      }
	    	 
	      if(jrTraderIdx != -1 && parent.isTraderSelected()) {
	    	  sbBuf1.append(traderStr1);
	    	  sbBuf2.append(traderStr2);
	      }

	      str1 = sbBuf1.toString();
	      str2 = sbBuf2.toString();
	      
          if(str1 != null && str2 != null) {
		    // This is a case-sensitive String comparison of the joined keys.
		    result = str1.compareTo(str2);
          }
	      
          if (!m_sortAsc) {
            result = -result;
          }
      }
      
      return result;
    }

    public boolean equals(Object obj) {
      if (obj instanceof CurrMultiColComparator ) {
      	
        CurrMultiColComparator compObj = ( CurrMultiColComparator ) obj;
        // Two comparators are equal when sort column and direction match.
        return ( compObj.m_sortCol == m_sortCol )
             && ( compObj.m_sortAsc == m_sortAsc );
      }
      
      return false;
    }
    
    public String getComboStrValue(ColumnData colObj, String idVal, int comboSubID) {
    	
	    return(m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID));

    }
  }    
}
// End Class
