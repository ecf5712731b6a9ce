package com.ralnefen.reconClient;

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
import com.ralnefen.tableObj.TableDefs;
import com.ralnefen.tableObj.TranLookupAcct;
import com.ralnefen.tableObj.TranLookupAlloc;
import com.ralnefen.tableObj.TranLookupCCY;
import com.ralnefen.tableObj.TranLookupExch;
import com.ralnefen.tableObj.TranLookupFirm;
import com.ralnefen.tableObj.TranLookupInstr;
import com.ralnefen.tableObj.TranLookupSpc;
import com.ralnefen.tableObj.TranLookupSpcCom;
import com.ralnefen.tableObj.TranLookupStrtgy;
import com.ralnefen.tableObj.TranLookupTrader;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import javax.swing.table.TableCellEditor;

/**
 * The TransDataModel class contains all the data/methods used in displaying and 
 * changing records in the translation lookup tables.
 **/

public class TransDataModel extends AbstractTableModel
{
	private static final Log log = LogFactory.getLog(PersistMgr.class);


	public boolean editState = true;	// this is a flag which is switched
										// true = some/every field can be edited
										// false = table cells not editable

	private StringBuffer sbRowBuf = null;
	private StringBuffer sbNumFmt = null;
	private StringBuffer sbErrBuf = null;

	private static final int CRITERIA_MODEL	= 1;
	private static final int RESULTS_MODEL 	= 2;

	public int modelType = CRITERIA_MODEL;

	private Vector rows = null;
    private ArrayList srchRows = null;
    private ArrayList comboCols = null;
    private ArrayList sqlCols = null;
    private ArrayList sqlTbls = null;
    private ArrayList sqlCrit = null;
	private JMSMessage mesg = null; 		// message to send/receive from server
	private JMSMessage srchMsg = null;
	private JMSMessage detailMsg = null;

    private ArrayList aL_retList = null;
    private ArrayList aL_tmpList = null;
	protected ArrayList aL_dataRet = null;
    private ArrayList columnNames = null;

	private DialogMgr dlgM = null;

	private PersistIF pIF = null;

    private short winType;		// type of database window to emulate

	public Frame frame = null;

	private int m_columnCount = 0;

	private int selRow = -1;
	private int selCol = -1;

    protected boolean srchRowsExist = false;

    protected TransWin parent = null;
	private String currDate = null;
	private String dateMinusOne = null;

	private static final int SINGLE_SELECTION 		= 1;
	private static final int MULTIPLE_SELECTION 	= 2;

	public static final int SORT_ENT_CURR_TRADER = 1;
	public static final int SORT_ENT_CURR 	= 2;
	public static final int SORT_TRADER_CURR = 3;

	// formatters for date field values 
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");


	private static final String ZEROFORMAT = "00/00/0000";
	
	// used to format doubles
    private static final DecimalFormat posRateDF = new DecimalFormat("#######0.00########");

	private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	
	protected Object saveValues = null;
	

    /** Constructor for TransDataModel.
     * @exception Exception Thrown when transmission error.
     */
	public TransDataModel() throws Exception
	{
	
	} // end of TransDataModel() definition
	

    /** Constructor for TransDataModel with arguments.
     * @param mainWin TransWin instance.
     * @param pIF PersistIF instance.
     * @param dlgM DialogMgr instance.
     * @param winType short value to control window type.
     * @exception Exception Thrown when transmission error.
     */
	public TransDataModel(TransWin mainWin, PersistIF pIF, DialogMgr dlgM, short winType) throws Exception 
	{
		parent = mainWin;
		this.pIF = pIF;
		this.dlgM = dlgM;
		this.winType = winType;
		rows = new Vector(0);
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
        // winType 1 to 10 picks the lookup-table object that drives the table name, the sub-action
        // and RealColNames. Any other value leaves saveValues null, so getTableName returns null,
        // getTableSubAction returns -1 and getRealColNamesLen returns -1.
        if (winType == ReconWin.TRANS_ACCOUNT_WIN)
        {
        	saveValues = new TranLookupAcct();
        }
        else if (winType == ReconWin.TRANS_ALLOC_WIN)
        {
        	saveValues = new TranLookupAlloc();
        }
        else if (winType == ReconWin.TRANS_FIRM_WIN)
        {
        	saveValues = new TranLookupFirm();
        }
        else if (winType == ReconWin.TRANS_EXCH_WIN)
        {
        	saveValues = new TranLookupExch();
        }
        else if (winType == ReconWin.TRANS_CCY_WIN)
        {
        	saveValues = new TranLookupCCY();
        }
        else if (winType == ReconWin.TRANS_INSTR_WIN)
        {
        	saveValues = new TranLookupInstr();
        }
        else if (winType == ReconWin.TRANS_SPC_WIN)
        {
        	saveValues = new TranLookupSpc();
        }
        else if (winType == ReconWin.TRANS_SPCCOM_WIN)
        {
        	saveValues = new TranLookupSpcCom();
        }
        else if (winType == ReconWin.TRANS_STRATEGY_WIN)
        {
        	saveValues = new TranLookupStrtgy();
        }
        else if (winType == ReconWin.TRANS_TRADER_WIN)
        {
        	saveValues = new TranLookupTrader();
        }

        // posRateDF is static, so these settings are shared by every instance; each constructor
        // sets the same values again.
        posRateDF.setMinimumIntegerDigits(1);
        posRateDF.setMinimumFractionDigits(2);
        posRateDF.setGroupingUsed(false);
        posRateDF.setDecimalFormatSymbols(dfs);
		// This must run after the lists and saveValues exist, because it fills columnNames and
		// registers the combo columns.
		setColumnNames();
	} // end of TransDataModel() definition


    /** Function to free memory resources.
     */
	public void freeMemResources()
	{
		currDate = null;
		dateMinusOne = null;
		if (rows != null)
		{
			rows.removeAllElements();
			rows = null;
		}
		// Unregistering has to happen before comboCols is nulled below, and pIF must still be set.
		// After this call rows, the lists and the messages are null, so the model cannot be used
		// again.
		pIF.unRegisterComboCols(comboCols);
        if (srchRows != null)
        {
            srchRows.clear();
            srchRows = null;
        }
        if (comboCols != null)
        {
            comboCols.clear();
            comboCols = null;
        }
        if (sqlCols != null)
        {
            sqlCols.clear();
            sqlCols = null;
        }
        if (sqlTbls != null)
        {
            sqlTbls.clear();
            sqlTbls = null;
        }
        if (sqlCrit != null)
        {
            sqlCrit.clear();
            sqlCrit = null;
        }
		if (mesg != null)
		{
			mesg.clearMsg();
			mesg = null;
		}
		if (srchMsg != null)
		{
			srchMsg.clearMsg();
			srchMsg = null;
		}
		if (detailMsg != null)
		{
			detailMsg.clearMsg();
			detailMsg = null;
		}
		if (sbErrBuf != null)
		{
			sbErrBuf.setLength(0);
			sbErrBuf = null;
		}
		if (sbRowBuf != null)
		{
			sbRowBuf.setLength(0);
			sbRowBuf = null;
		}
		if (sbNumFmt != null)
		{
			sbNumFmt.setLength(0);
			sbNumFmt = null;
		}
		if (aL_retList != null)
		{
			aL_retList.clear();
			aL_retList = null;
		}
		if (aL_tmpList != null)
		{
			aL_tmpList.clear();
			aL_tmpList = null;
		}
		if (aL_dataRet != null)
		{
			aL_dataRet.clear();
			aL_dataRet = null;
		}
		srchRowsExist = false;
		saveValues = null;
		frame = null;
		parent = null;
		pIF = null;
		dlgM = null;
	} // end of free resources() definition


    /** Function to add a new row to table.
     * @return positive int value if successful, otherwise negative value.
     */
	public int addNewRow()
	{
		// The new row goes at the end; its index is also the position passed to TransRow.
		int siz = rows.size();
		try 
		{
			// if this is a new day then get new date minus one for date fields
			// date minus one is used as default value for dates
			String tmpDate = pIF.getCurrDateStr();
			// dateMinusOne is cached. It is fetched again on first use, after a null result, or
			// once pIF reports a current date string different from the one last seen.
			if ( (dateMinusOne == null) ||
			     (currDate == null) ||
				 (tmpDate.compareTo(currDate) != 0) )
			{
				currDate = pIF.getCurrDateStr();
				String dbDate = pIF.convertToDBDate(currDate);
				ProcDateContainer retPDC = pIF.getPrevProcDate(dbDate);
				if (retPDC != null)
				{
					dateMinusOne = retPDC.getDateMinusOne();
				}
				else
				{
					dateMinusOne = null;
				}
			}

			// add new row to Vector array
			rows.add(new TransRow(siz, siz));

			// initialize the new row
			initNewRow(siz);

			// set selected row and col
			setSelRowCol(siz, 0);

			setEditState(true);

			srchRowsExist = false;
			// notify table of new row
			fireTableDataChanged();

			return 1;
		}
		catch (Exception e)
		{
			// Any exception returns -1 without a dialog or log entry.
			return -1;
		}
	} // end of addNewRow() definition


    /** Function to initialize a new row.
     * @param row index to row in table.
     */
	public void initNewRow(int row)
	{
		TransRow sR = getRow(row);
		for(int i=0; i<m_columnCount; i++)
		{
			ColumnData colD = getColumnData(i);
			int jrIdx = colD.m_tblColID-1;
			if (colD.m_comboType == 'D') 
			{
                 // "1" marks a 'D' combo with nothing chosen. IsRowPopulated rejects it, the
                 // convert methods send it as null, and setValueAt writes "1" into a dependent
                 // column whenever its parent changes.
                 sR.addColumn(jrIdx, "1");
			}
			else if (colD.m_comboType == 'S') 
			{
				sR.addColumn(jrIdx, "");
			}
			else if (colD.m_colType == 'I') 
			{
				// The zero defaults for 'I', 'N' and 'B' are all sent as null. For 'I' and 'N'
				// they also fail the required check until the user enters a value; 'B' is exempt.
				sR.addColumn(jrIdx, "0");
			}
			else if (colD.m_colType == 'N') 
			{
				sR.addColumn(jrIdx, "0");
			}
            else if (colD.m_colType == 'B') 
			{
				sR.addColumn(jrIdx, "0");
			}
			else if (colD.m_colType == 'D') 
			{
	            // If addNewRow found no previous processing date, the column starts as ZEROFORMAT.
	            if (dateMinusOne != null)
	            {
	                 sR.addColumn(jrIdx, dateMinusOne);
	            }
	            else
	            {
	                 sR.addColumn(jrIdx, ZEROFORMAT);
	            }
			}
			else if (colD.m_colType == 'T') 
			{
				sR.addColumn(jrIdx, "");
			}
			else
			{
            	sR.addColumn(jrIdx, "");
			}
		}
	} // end of initNewRow() definition


    /** Function to convert all rows to string.
     * @return positive int value if successful, otherwise negative value.
     */
	private short convertAllRows()
	{
		int colSiz = getRealColNamesLen();
		int numRows = rows.size();
		aL_tmpList.clear();
		try
		{
			// walk thru the rows to convert them to string and add em to list
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++)
			{
				TransRow jrRow = (TransRow)rows.get(rowCnt);
				sbRowBuf.setLength(0);

				// Columns are read by raw storage index 0 to RealColNames.length-1, not through
				// m_tblColID, so the string follows the storage order of the lookup table. A
				// length of -1 (winType matched no table) gives an empty string for each row.
				for(int i=0; i<colSiz; i++)
				{
					if(i > 0)
					{
						// add ! as a column delimiter
						// server will get ! and know when a new column begins.
						sbRowBuf.append("!");
					}
					String aValue = jrRow.getColumnValue(i);
					// Empty, blank, "1", "0" and "0.00" are all sent as the word null, so an unset
					// combo ("1"), a zero number and empty text reach the server the same way.
					// Sending a token instead of nothing also keeps the column count intact:
					// StringTokenizer treats "!!" as a single delimiter, so an empty field would
					// shift every later column left. Example: the values ABC, 1, "" and 12.50
					// become "ABC!null!null!12.50".
					if ( (aValue == null) ||
						 (aValue.trim().length() == 0) ||
						 (aValue.equals("1")) ||
						 (aValue.equals("0")) ||
						 (aValue.equals("0.00")) )
					{
						sbRowBuf.append("null");
					}
					else
					{
						sbRowBuf.append(aValue);
					}
				} // end for loop

				aL_tmpList.add(sbRowBuf.toString());
			}
			return 1;
		}
		catch (Exception e)
		{
			aL_tmpList.clear();
			log.error("TransDataModel:convertAllRows(): "+e.toString());
			return -1;
		}
	} // end of converAllRows() definition


    /** Function to convert rows selected for saving.
     * @param rowIdx contains index to rows selected.
     * @return a positive int value if successful, otherwise negative value.
     */
	private short convertSaveRows(int[] rowIdx)
	{
		int colSiz = getRealColNamesLen();
		int numRows = rowIdx.length;
		aL_tmpList.clear();
		try
		{
			// walk thru the rows to convert them to string and add em to list
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++)
			{
				// rowIdx holds the row positions chosen by getRowIdxToSave.
				TransRow jrRow = (TransRow)rows.get(rowIdx[rowCnt]);

				sbRowBuf.setLength(0);
				for(int i=0; i<colSiz; i++)
				{
					if(i > 0)
					{
						// add ! as a column delimiter
						// server will get ! and know when a new column begins.
						sbRowBuf.append("!");
					}
					String aValue = jrRow.getColumnValue(i);
					Debug.println("TransDataModel:convertSaveRows(): aValue = "+aValue);
					if ( (aValue == null) ||
						 (aValue.trim().length() == 0) ||
						 (aValue.equals("1")) ||
						 (aValue.equals("0")) ||
						 (aValue.equals("0.00")) )
					{
						sbRowBuf.append("null");
					}
					else
					{
						sbRowBuf.append(aValue);
					}
				} // end for loop

				aL_tmpList.add(sbRowBuf.toString());
			}
			return 1;
		}
		catch (Exception e)
		{
			aL_tmpList.clear();
			log.error("TransDataModel:convertAllRows(): "+e.toString());
			return -1;
		}
	} // end of converSaveRows() definition


    /** Function to convert rows selected for deletion.
     * @param delRows contains index to rows selected.
     * @return a positive int value if successful, otherwise negative value.
     */
	private short convertDelRows(int[] delRows)
	{
		int colSiz = getRealColNamesLen();
		int numRows = delRows.length;
		aL_tmpList.clear();
		try
		{
			// walk thru the rows to convert them to string and add em to list
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++)
			{
				TransRow jrRow = (TransRow)rows.get(delRows[rowCnt]);
				sbRowBuf.setLength(0);

				for(int i=0; i<colSiz; i++)
				{
					if(i > 0)
					{
						// add ! as a column delimiter
						// server will get ! and know when a new column begins.
						sbRowBuf.append("!");
					}
					String aValue = jrRow.getColumnValue(i);
					if ( (aValue == null) ||
						 (aValue.equals("")) ||
						 (aValue.equals(" ")) ||
						 (aValue.equals("1")) ||
						 (aValue.equals("0")) ||
						 (aValue.equals("0.00")) )
					{
						sbRowBuf.append("null");
					}
					else
					{
						sbRowBuf.append(aValue);
					}
				} // end for loop

				aL_tmpList.add(sbRowBuf.toString());	
			}
			return 1;
		}
		catch (Exception e)
		{
			log.error("TransDataModel:convertDelRows(): "+e.toString());
			aL_tmpList.clear();
			return -1;
		}
	} // end of convertDelRows() definition

	
    /** Function to convert rows to string.
    * @return positive int value if successful, otherwise negative value.
    */
	private short convertDelRows()
	{
		int colSiz = getRealColNamesLen();
		int numRows = rows.size();
		aL_tmpList.clear();
		try
		{
			// walk thru the rows to convert them to string and add em to list
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++)
			{
				TransRow jrRow = (TransRow)rows.get(rowCnt);
				sbRowBuf.setLength(0);

				for(int i=0; i<colSiz; i++)
				{
					if(i > 0)
					{
						// add ! as a column delimiter
						// server will get ! and know when a new column begins.
						sbRowBuf.append("!");
					}
					String aValue = jrRow.getColumnValue(i);
					// Only the exact strings "" and " " count as blank here, unlike the trim()
					// test in convertAllRows.
					if ( (aValue == null) ||
						 (aValue.equals("")) ||
						 (aValue.equals(" ")) ||
						 (aValue.equals("1")) ||
						 (aValue.equals("0")) ||
						 (aValue.equals("0.00")) )
					{
						sbRowBuf.append("null");
					}
					else
					{
						sbRowBuf.append(aValue);
					}
				} // end for loop

				aL_tmpList.add(sbRowBuf.toString());
			}
			// sbRowBuf is left empty after this variant runs.
			sbRowBuf.setLength(0);
			return 1;
		}
		catch (Exception e)
		{
			log.error("TransDataModel:convertDelRows(): "+e.toString());
			aL_tmpList.clear();
			sbRowBuf.setLength(0);
			return -1;
		}
	} // end of convertDelRows() definition


    /** Function to load translation records from table.
     * @return an int value, 1 = successes, otherwise = failure.
     */
	public int loadTranRecs()
	{
		int errCode = 0;
		try
		{
			// clear the send mesg obj
			mesg.clearMsg();
			mesg.setAction(TableDefs.LOADALL_ACTION);

			int subAction = getTableSubAction();
			mesg.setSubAction(subAction);

			// The value 1 means this window may send. Any other value means another window is
			// waiting on the server, and nothing is sent.
			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				// 1 is success and 5505 means the server did not respond; every other code is
				// treated as failure.
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				// Rows are replaced only on success; a failed load keeps what the table already
				// showed.
				if (errCode == 1)
				{
					// clear current record array
					rows.clear();
	
					setEditState(true);
	
					// get the payload
					ArrayList aL_retObj = (ArrayList)retMsg.getPayload();
					// A null payload leaves the table empty, since rows were already cleared, and
					// fires no change event.
					if (aL_retObj != null)
					{
						int siz = aL_retObj.size();
						Debug.println("TransDataModel:loadTranRecs(): siz = "+siz);
						for (int i=0; i<siz; i++)
						{
							String rowStr = (String)aL_retObj.get(i);
							if (rowStr != null)
							{
								// parse row string into TransRow obj
								parseStrToTransRow(rowStr, i);
							}
						}
	
						// notify table of data change
						fireTableDataChanged();
					}
					else
					{
						dlgM.showDialog(frame, "No Unresolved Translations Found!", JOptionPane.INFORMATION_MESSAGE);
					}
					errCode = 1;	
				}
				else if (errCode == -1)
				{
					dlgM.showDialog(frame, "ERROR: Load Failed!", JOptionPane.ERROR_MESSAGE);	
					errCode = -1;
				}
				else if (errCode == PersistIF.RECV_TIMEOUT_OCCURRED)
				{
					dlgM.showDialog(frame, "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);	
					errCode = -1;
				}
				else
				{
					dlgM.showDialog(frame, "ERROR: Load Failed!", JOptionPane.ERROR_MESSAGE);	
					errCode = -1;
				}

				// free up mesg memory resources
				if (retMsg != null)
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else
			{
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			log.error("TransDataModel:loadTranRecs(): "+e.toString());
			dlgM.showDialog(e.toString(), JOptionPane.ERROR_MESSAGE);
			errCode = -1;
		}

		if (detailMsg != null)
		{
			// The error code is reset so the next request does not start with this call's error
			// code.
			detailMsg.setErrorCode((short)0);
		}

		return errCode;
	} // end of loadTranRecs() definition

	
     /** Function to save a record to db.
     * @return a positive int value if successful, otherwise negative value.
     */
	public int saveTblRec()
	{
		// get the row index of pending rows
		int[] saveRowIdx = getRowIdxToSave();
		// no pending rows to save, then error
		if (saveRowIdx == null)
		{
			// display msg to desktop
			sbErrBuf.setLength(0);
			// getRowIdxToSave returns null both when no row passes IsRowPopulated and when it hits
			// an exception, so both cases show this message.
			sbErrBuf.append(" ERROR: All Rows Are Missing Required Field(s)!\n");
			dlgM.showDialog(frame, sbErrBuf.toString(), JOptionPane.ERROR_MESSAGE);
			sbErrBuf.setLength(0);
			return -1;
		}
		
		int errCode = 0;
		try
		{
			// walk thru the rows to convert them to string and add to list
			int ret = convertSaveRows(saveRowIdx);
			if (ret == -1)
			{
		  		// free up memory resources
		  		aL_tmpList.clear();
				aL_tmpList.trimToSize();
				dlgM.showDialog(frame, "ERROR: Failed To Send Updates To Server!", JOptionPane.ERROR_MESSAGE);
				return -1;
			}

			mesg.clearMsg();
			mesg.setAction(TableDefs.INSERT_ACTION);
			// get the current action being performed
			int subAction = getTableSubAction();
			mesg.setSubAction(subAction);
			// set the list of strings into the msg
			mesg.setObjLoad(aL_tmpList);
			// send the msg to server and recv reply
			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				// Only the rows that were sent are removed; rows that failed the required check
				// stay for editing. Example: with rows 0 to 2 and row 1 incomplete, rows 0 and 2
				// are sent and the old row 1 becomes row 0.
				if (errCode == 1)
				{
					// now clear rows which existed before save
					clearRows(saveRowIdx);

					setEditState(true); // make fields editable

					srchRowsExist = false;

					// notify table of data change
					fireTableDataChanged();

					dlgM.showDialog(frame, "Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
					errCode = 1;	
				}
				else if (errCode == -1)
				{
					dlgM.showDialog(frame, "Save Unsuccessful!", JOptionPane.ERROR_MESSAGE);	
					errCode = -1;
				}
				else if (errCode == PersistIF.RECV_TIMEOUT_OCCURRED)
				{
					dlgM.showDialog(frame, "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);	
					errCode = -1;
				}
				else
				{
					dlgM.showDialog(frame, "Save Unsuccessful!", JOptionPane.ERROR_MESSAGE);	
					errCode = -1;
				}

				// free up mesg memory resources
				if (retMsg != null)
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else
			{
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			log.error("TransDataModel:saveTblRec: "+e.toString());
			dlgM.showDialog(e.toString(), JOptionPane.ERROR_MESSAGE);
			errCode = -1;
		}

  		// free up memory resources
  		if (aL_tmpList != null)
  		{
  			aL_tmpList.clear();
			// trimToSize releases the list's backing array after each send.
			aL_tmpList.trimToSize();
  		}

		if (detailMsg != null)
		{
			detailMsg.setErrorCode((short)0);
		}

		return errCode;
	} // end of saveTblRec() definition


    /** Function to clear rows.
     * @param selRows contains index to rows selected.
     * @return positive int value if successful, otherwise negative value.
     */
	public int clearRows(int[] selRows)
	{
		int topSelRow = 0; 
		if ( (selRows != null) &&
			 (selRows.length > 0) )
		{
			topSelRow = selRows[0];
			int	size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for(int i=0; i<size; i++)
			{
				aL_tmp.add(rows.get(selRows[i]));
			}
			int j=0;
			for(int i=0; i<size; i++)
			{
				// selRows must be in ascending order. Each removal shifts later rows up by one, so
				// the i-th index is reduced by the i rows already removed (j always equals i).
				// Example: [2,5,7] removes positions 2, 4 and 5.
				int indx = selRows[i];
                if(j > 0)
                {
                    indx = indx-j;
                }
				delRowFromArray(indx, false);
				j++;
			}
			if(aL_tmp != null)
			{
				aL_tmp.clear();
			}
			aL_tmp = null;

			int noRows = rows.size();
			// The selection stays near the removed block. It goes to the first removed position if
			// a row now sits there, otherwise to the row above it, otherwise to the last row,
			// otherwise to none (-1, -1). Example: with 5 rows, removing [3,4] leaves 3 rows and
			// selects row 2.
			if (noRows > topSelRow)
			{
				setSelRowCol(topSelRow, 0);
			}
			else if (noRows == topSelRow)
			{
				setSelRowCol(topSelRow-1, 0);
			}
			else if (noRows > 0)
			{
				setSelRowCol(rows.size()-1, 0);
			}
			else
			{
				setSelRowCol(-1, -1);
			}

			// notify table of data change
			fireTableDataChanged();

			if (noRows == 0)
			{
				setEditState(true);
                srchRowsExist = false;
			}
		}
		else
		{
			setSelRowCol(-1, -1);
			rows.removeAllElements();
			setEditState(true);

			srchRowsExist = false;

			// notify table of data change
			fireTableDataChanged();
		}
		
		return 1;
	} // end of clearRows() definition

	
	/** Function to delete a row from the rows Vector.
     * @param indx index to row to be deleted.
     * @param fireAnEvent true to notify the table of the change.
  	*/
	private void delRowFromArray(int indx, boolean fireAnEvent)
	{
		try
		{
			// An index out of range, or any other exception, is ignored silently.
			rows.remove(indx);
			// notify table of data change
			if (fireAnEvent) fireTableDataChanged();
		}
		catch (Exception e) {}
	}

	
    /** Function to delete specified rows in the table.
     * @param delRows contains index to rows selected.
     * @return an int value of either 1 = successful, otherwise = failure.
     */
	public int deleteRow(int[] delRows)
	{
		int errCode = 0;
		try
		{
			mesg.clearMsg();

			int size = delRows.length;
			
			// convert rows into strings to be sent to server
			int ret = convertDelRows(delRows);
			// If conversion fails, the method returns before anything is sent, and no dialog is
			// shown.
			if (ret == -1) return -1;

			mesg.setAction(TableDefs.DELETE_ACTION);

			int subAction = getTableSubAction();
			mesg.setSubAction(subAction);
			mesg.setObjLoad(aL_tmpList);

			// clear row selection
			parent.getTableForParent().clearSelection();

			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				// Rows leave the model only after the server confirms. Any other code leaves them
				// in place with no dialog.
				if (errCode == 1)
				{
					setEditState(true); // make field editable
	
					srchRowsExist = false;

					// now delete the rows from the array list
					int j=0;
					for(int i=0; i<size; i++)
					{
						// The same ascending-order rule as clearRows applies here. Example: [1,3]
						// removes position 1 and then position 2.
						int indx = delRows[i];

		                if(j > 0)
		                {
		                    indx = indx-j;
		                }
						delRowFromArray(indx, false);
		
						j++;
					}
	
					// if no rows left
					if (rows.isEmpty())
					{
						selRow = -1;
						selCol = -1;
					}

					// notify table of data change
					fireTableDataChanged();
				}
	
				// free up mesg memory resources
				if (retMsg != null)
				{
					retMsg.clearMsg();
					retMsg = null;
				}
			} // end if -- (retState == 1)
			else
			{
				errCode = -1;
			}
		}
		catch (Exception e)
		{
			log.error("CurrDataModel:deleteRow(): "+e.toString());
			dlgM.showDialog(frame, e.toString(), JOptionPane.ERROR_MESSAGE);
			errCode = -1;
		}

		// free up memory resources
		if (aL_tmpList != null)
  		{
			aL_tmpList.clear();
			aL_tmpList.trimToSize();
  		}
		if (mesg != null)
		{
			mesg.clearMsg();
		}
		if (detailMsg != null)
		{
			detailMsg.setErrorCode((short)0);
		}

		return errCode;
	} // end of deleteRow() definition

 
    /** Function to force table to scroll up/down to specified row/col.
     * @param table JTable instance.
     * @param rowIndex int value specifying particular row.
     * @param vColIndex int value specifying particular column.
     */
	private void scrollToVisible(JTable table, int rowIndex, int vColIndex) 
	{
		// Only a table inside a viewport can be scrolled.
		if (!(table.getParent() instanceof JViewport))
		{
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

		// Scroll the area into view.
		viewport.scrollRectToVisible(rect);
		table.repaint();
 	} // end scrollToVisible()


    /** Function to set the position of a selected row.
     * @param row row in table.
     * @param col col in table.
     */
	public void setSelRowCol(int row, int col)
	{
		// A value of -1 means nothing is selected.
		selRow = row;
        selCol = col;	
	} // end of setSelRow() definition


    /** Function to get the position of the currently selected row.
     * @return an int value containing the row.
     */
	public int getSelRow()
	{
  		return selRow;	
	} // end of getSelRow() definition


    /** Function to get the position of the currently selected col.
     * @return an int value containing the col.
     */
	public int getSelCol()
	{
  		return selCol;	
	} // end of getSelCol() definition


    /** Function automatically called by jtable to get number of columns.
     * @return an int value containing number of columns.
     */
   @Override
	public int getColumnCount() 
	{ 
  		return m_columnCount;
   	} // end of getColumnCount() definition


    /** Function to set number of columns.
     * @param newCnt an int value containing the new number of columns.
     */
	public void setColumnCount(int newCnt)
	{
  		m_columnCount = newCnt;
	} // end of setColumnCount() definition


    /**
     * Returns the name of the column at <code>column</code>.  This is used
     * to initialize the table's column header name.  Note: this name does
     * not need to be unique; two columns in a table can have the same name.
     * 
     * @param	column	the index of the column 
     * @return  the name of the column.
     */ 
   @Override
	public String getColumnName(int column) 
	{
        if(columnNames != null)
        {
		    return (String)((ColumnData)columnNames.get(column)).m_colTitle;
        }
        else
        {
            return "";
        }
	} // end of getColumnName() definition
 

    /** Function to get the ColumnData of the specified column.
     * @param column indicates column position.
     * @return a ColumnData instance.
     */
	public ColumnData getColumnData(int column)
	{
        if(columnNames != null)
        {
            // The method returns null only when there are no columns; an index past the end
            // throws.
            if (columnNames.size() > 0)
            {
                return (ColumnData)columnNames.get(column);
            }
            else
            {
                return (ColumnData)null;
            }
        }
        else
        {
            return (ColumnData)null;
        }
	} // end of getColumnData() definition


    /**
     * Returns true if the column is editable and editState is true.
     * If editState = false then table cells are not editable.
     *
     * @param   row             the row whose value is to be queried
     * @param   column          the column whose value is to be queried
     * @return  true if so editable otherwise false
     * @see #setValueAt
     */
   @Override
	public boolean isCellEditable(int row, int column)
	{ 
		// editState false overrides each column's m_isEditable.
		if (editState == false)
		{
			// disable editing of cells
			return false;
		}

        if( ((ColumnData)columnNames.get(column)).m_isEditable)
        {
            return true;
        }
        return false;
	} // end of isCellEditable() definition


    /**
     * Returns the number of records managed by the data model. A
     * <B>JTable</B> uses this method to determine how many rows it
     * should display.  This method should be quick, as it
     * is called frequently during rendering.
     *
     * @return  the number of rows in the model
     * @see #getColumnCount
     */ 
   @Override
	public int getRowCount() 
	{ 
		return rows.size(); 
	} // end of getRowCount() definition


    /** Function to get the type (ex., Integer) of particular column.
     * @param c an int value containing column position.
     * @return a Class instance indicating the type.
     */
   @Override
	public Class getColumnClass(int c) 
	{
		return getValueAt(0, c).getClass();
	} // end of getColumnClass() definition


    /** Function to check if all rows populated for required entry.
     * @return true if no empty required fields, otherwise false.
     */
	private boolean IsColsPopulated()
	{
		try
		{
			int numRows = rows.size();
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++)
			{
				TransRow jrRow = (TransRow)rows.get(rowCnt);
				String aValue = null;
				for(int i=0; i<m_columnCount; i++)
				{
					// get the column data object
					ColumnData colD = getColumnData(i);
					// get col position of row vector elements
			 		int jrIdx = colD.m_tblColID-1;
					aValue = jrRow.getColumnValue(jrIdx);	
					// The same rules as IsRowPopulated are applied to every row; the first failing
					// cell returns false.
					if (colD.m_comboType == 'D') 
		            {
						if ( (aValue != null) &&
							 (aValue.equals("1")) )
						{
							Debug.println("TransDataModel:IsColsPopulated(): ComboBox = 1");
	       					return false;
						}
					}
					else if (colD.m_colType == 'B') 
					{
						// boolean columns are never required
					}
		            else if (colD.m_colType == 'N') 
		            {
		            	// need to check if number is not 0
            			double tmpN = 0.0;
            			try
            			{
                			// parseDouble throws on null as well as on bad text, so both count as
                			// 0 and fail the check.
                			tmpN = Double.parseDouble(aValue);
            			}
            			catch (Exception e)
            			{
            				tmpN = 0.0;
            			}
            			if (tmpN == 0.0)
                		{
	       					return false;
						}
	           		}
				    else if ( (aValue == null) ||
                              (aValue.equals("")) ||
                              (aValue.equals(" ")) ||
                              (aValue.equals("1")) ||
                              (aValue.equals("0")) ||
					 		  (aValue.equals("0.00")) )
	       			{
						Debug.println("TransDataModel:IsColsPopulated(): aValue = "+aValue);
	       				return false;
					}
			    } // end of for i column loop
			} // end of for rowCnt loop
			return true;
		}
		catch (Exception e)
		{
			log.error("TransDataModel:IsColPopulated(): "+e.toString());
			return false;
		}
	}

	
    /** Function to check if a row is populated for required entry.
     * @param jrRow is the TransRow instance.
     * @return true if no empty required fields, otherwise false.
     */
	private boolean IsRowPopulated(TransRow jrRow)
	{
		try
		{
			String aValue = null;
			for(int i=0; i<m_columnCount; i++)
			{
				// get the column data object
				ColumnData colD = getColumnData(i);
				// get col position of row vector elements
		 		int jrIdx = colD.m_tblColID-1;
				aValue = jrRow.getColumnValue(jrIdx);	
				// These are the required-field rules. A 'D' combo fails only while it holds "1",
				// the default that initNewRow gives it. 'B' columns always pass. 'N' columns fail
				// when the value parses to 0 or does not parse at all. Every other column fails on
				// null, "", " ", "1", "0" or "0.00", so a text column whose value is "1" counts as
				// empty.
				if (colD.m_comboType == 'D') 
	            {
					if ( (aValue != null) &&
						 (aValue.equals("1")) )
					{
						Debug.println("TransDataModel:IsColsPopulated(jrRow): ComboBox = 1");
        				return false;
					}
				}
				else if (colD.m_colType == 'B') 
				{
					// boolean columns are never required
				}
                else if (colD.m_colType == 'N') 
                {
                	// need to check if number is not 0
        			double tmpN = 0.0;
        			try
        			{
            			// parseDouble throws on null as well as on bad text, so both count as 0
            			// and fail the check.
            			tmpN = Double.parseDouble(aValue);
        			}
        			catch (Exception e)
        			{
        				tmpN = 0.0;
        			}
        			if (tmpN == 0.0)
            		{
       					return false;
					}
           		}
			    else if ( (aValue == null) ||
                          (aValue.equals("")) ||
                          (aValue.equals(" ")) ||
                          (aValue.equals("1")) ||
                          (aValue.equals("0")) ||
				 		  (aValue.equals("0.00")) )
	       		{
					Debug.println("TransDataModel:IsColsPopulated(jrRow): aValue = "+aValue);
		        	return false;
				}
		    } // end for loop
			return true;
		}
		catch (Exception e)
		{
			log.error("TransDataModel:IsColPopulated(jrRow): "+e.toString());
			return false;
		}
	} // end of IsRowPopulated() definition


    /** Function to get the row indices of rows populated for saving.
     * @return an array of int containing the row indices selected for saving.
     */
	private int[] getRowIdxToSave()
	{
		try
		{
			ArrayList aL_rowIdx = new ArrayList(0);

			int numRows = rows.size();
			// walk through the pending rows and add to aL_rowIdx ArrayList
			for (int rowCnt = 0; rowCnt < numRows; rowCnt++)
			{
				TransRow jrRow = (TransRow)rows.get(rowCnt);
				boolean saveIdx = IsRowPopulated(jrRow);
	
				if (saveIdx == true)
				{
					// Indices are held as strings and parsed back below. They stay in ascending
					// order, which clearRows relies on.
					aL_rowIdx.add(Integer.toString(rowCnt));
				}
			}

			// determine if we have any rows which need to be saved
			if (aL_rowIdx == null) 
			{
				return null;	
			}
			if (aL_rowIdx.isEmpty())
			{
				return null;
			}
	
			// knows which rows which need to be saved, so create an int[]
			int siz = aL_rowIdx.size();
			int[] saveIdx = new int[siz];
			for (int i = 0; i < siz; i++)
			{
				saveIdx[i] = Integer.parseInt((String)aL_rowIdx.get(i));   
			}
			return saveIdx;
		}
		catch (Exception e)
		{
			log.error("TransDataModel:getRowIdxToSave(): "+e.toString());
			return null;
		}
	} // end of getRowIdxToSave() definition

	
    /** Function to get the list of Combo column positions.
     * @return ArrayList containing Combo column positions.
     */
	public ArrayList getComboCols()
   	{
    	return comboCols;	
   	} // end of getComboCols() definition


    /** Function to create ArrayList of combo column positions.
     */
   	public void createComboCols()
   	{
   		// clear out the array each time createComboCols() definition called
   		comboCols.clear();
   		
   		int size = columnNames.size();
   		for (int i=0; i<size; i++)
   		{
   			ColumnData colObj = (ColumnData)columnNames.get(i);
   			// Only 'D' combos are registered; 'S' lists never enter comboCols.
   			if (colObj.m_comboType != 'D') continue;

			// Lists 60, 22 and 1 with sub-ID -1 depend on another column's value and are
			// registered with -1; all other 'D' combos are registered with 0. A 60 list with a
			// fixed sub-ID is registered under the combo type that pIF maps that sub-ID to.
			if (colObj.m_comboID != ComboDefs.INSTRUMENT_DATA &&
				colObj.m_comboID != ComboDefs.INVESTENT_DATA &&
				colObj.m_comboID != ComboDefs.ACCOUNT_DATA)
			{
	            ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0); 
	            comboCols.add(cbU);
			}
			else if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA &&
		 			 colObj.m_comboSubID != -1)
	        {
	            ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0); 
	            comboCols.add(cbU);
	        }
   			else if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA &&
   					 colObj.m_comboSubID == -1)
	        {
	            ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1); 
	            comboCols.add(cbU);
	        }
   			else if (colObj.m_comboID == ComboDefs.INVESTENT_DATA &&
   					 colObj.m_comboSubID != -1)
	        {
	            ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0); 
	            comboCols.add(cbU);
	        }
   			else if (colObj.m_comboID == ComboDefs.INVESTENT_DATA &&
   					 colObj.m_comboSubID == -1)
	        {
	            ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1); 
	            comboCols.add(cbU);
	        }
   			else if (colObj.m_comboID == ComboDefs.ACCOUNT_DATA &&
   					 colObj.m_comboSubID != -1)
	        {
	            ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0); 
	            comboCols.add(cbU);
	        }
   			else if (colObj.m_comboID == ComboDefs.ACCOUNT_DATA &&
  					 colObj.m_comboSubID == -1)
	       {
	           ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1); 
	           comboCols.add(cbU);
	       }
   		} // end of for loop
   	} // end of createComboCols() definition


    /** Function to unregister Combo columns from message server.
     */
	public void unRegisterComboCols()
    {
        pIF.unRegisterComboCols(comboCols);
    } // unRegisterComboCols() definition


    /** Function to set list items into the JComboBox cells.
     * @param row int value of row position.
     * @param hm_comboFlds HashMap instance.
     */
	public void setInitComboVals(int row, HashMap hm_comboFlds)
	{
		TransRow jr = null;

		try
		{
			jr = (TransRow)rows.get(row);
 
			if (jr == null)
			{
				return;
			}
		}
		catch (Exception e)
		{
			return;
		}

		int colsiz = columnNames.size();

		for(int j=0; j<colsiz; j++)
		{
			ColumnData colObj = (ColumnData)columnNames.get(j);

			// skip if column object is invalid
			if (colObj == null)
			{
				continue;
			}

			// get col position of row vector elements
            int jrColIndx = colObj.m_tblColID-1;
			JComboBox cb = null;
			
			ComboEditorContainer ceF;
			// does hash table contain the field position?
  			if (hm_comboFlds.containsKey(Integer.toString(j)))
			{
				// yes it does so get the JComboBox associated with the field
				ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
				cb = ceF.m_comboBox;
			}
			else
			{
				continue;
			}

			if (colObj.m_comboType == 'D') 
			{
				String idVal = jr.getColumnValue(jrColIndx);
				Object nameVal = null;
				if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA &&
					colObj.m_comboSubID == -1)
					{
						// get instr type id from table column to the left
						String instrTypeID = jr.getColumnValue(jrColIndx-1);
						Debug.println("TransDataModel:setInitComboValues(): instrTypeID = "+instrTypeID);
						if (instrTypeID == null)
						{
							continue;
						}
						
						try
						{
		                    int typeID = Integer.parseInt(instrTypeID);
							Debug.println("TransDataModel:setInitComboValues(): typeID = "+typeID);
	
		                    nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
						}
						catch (Exception e)
						{
							continue;
						}
					}
					else
					{
			 			nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
					}

				Debug.println("TransDataModel:setInitComboVals():  nameVal = "+nameVal);
		 		// An ID with no name selects the first list item.
		 		if (nameVal == null) 
				{
					cb.setSelectedIndex(0);
				}
				else
				{
					cb.setSelectedItem(nameVal);
				}
				// if column is Entity List
				if (colObj.m_comboID == ComboDefs.INVESTENT_DATA)
				{
					// A loaded entity reloads the account list in column j+1 for that entity.
					// idVal must be numeric here, because this parseInt is not inside a try.
					parent.updComboValues(j+1, ComboDefs.ACCOUNT_DATA,
										  Integer.parseInt(idVal), 0);	
					// notify change in table to the right to update acct list
					fireTableCellUpdated(row, j+1);
				}
				// if column is Instr Type List
				else if ( (colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) &&
						  (colObj.m_comboSubID == -1) )
				{
					parent.updComboValues(j+1, ComboDefs.INSTRUMENT_DATA,
										  Integer.parseInt(idVal), 0);	
					// notify change in table to the right to update instrument list
					fireTableCellUpdated(row, j+1);
				}
		 	}
		 	else if (colObj.m_comboType == 'S') 
		 	{
				String nameVal = jr.getColumnValue(jrColIndx);
				if (nameVal != null)
				{
					// get the total number of elements in the list
					int noItems = cb.getItemCount();
					for (int k=0; k<noItems; k++)
					{
						// get codValue at location k
						String cbVal = (String)cb.getItemAt(k);
						// search cbVal for -
						int pos = cbVal.indexOf(" -");
						// if found
						if (pos != -1)
						{
							// get only the part before " -"
							String valStr = cbVal.substring(0, pos);
							// Only the code before " -" is compared with the stored code.
							if (valStr.compareTo(nameVal) == 0)
							{
								cb.setSelectedIndex(k);
							}
						}
						else
						{
							// set to no selection
							cb.setSelectedIndex(0);
						}
					}
				}
				else
				{
					// set to no selection
					cb.setSelectedIndex(0);
				}
			}
		}
	} // end of setInitComboVals() definition


    /**
     * Returns the value for the cell at <code>column</code> and
     * <code>row</code>.
     *
     * @param	row	the row whose value is to be queried
     * @param	column 	the column whose value is to be queried
     * @return	the value Object at the specified cell
     */
   @Override
	public Object getValueAt(int row, int column) 
	{
		// Returning "" for an empty table keeps getColumnClass, which always asks for row 0, from
		// failing; every column then reports String.
		if (rows.isEmpty())
		{
			return "";
		}
		// get the row vector
		TransRow jr = (TransRow)rows.get(row);
		if (jr == null)
		{
			return "";
		}
		
		// get the column data object
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
		{
			return "";
		}
			
		// get col position of row vector elements
		int jrColIndx = colObj.m_tblColID-1;

		// get column that contains the data
        String sValue = jr.getColumnValue(jrColIndx);
        if (sValue == null) 
		{
			return "";
		}

        // Combo columns store IDs. getComboValue mode 1 turns the stored ID into the display name,
        // and setValueAt uses mode 2 for the reverse. An ID with no name shows as "".
        if ( (colObj.m_comboID == ComboDefs.INVESTENT_DATA) &&
             (colObj.m_comboSubID == -1) )
        {
            String nameVal = pIF.getComboValue(1, colObj.m_comboID, sValue, colObj.m_comboSubID);
            if (nameVal == null) 
			{
				return "";
			}
            return nameVal;
        }

		// The instrument list (60 with sub-ID -1) is keyed by the instrument type ID held in the
		// storage slot just before this one, so the type column must sit immediately ahead in
		// storage order. A missing or non-numeric type shows as "".
		if ( (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) &&
			 (colObj.m_comboSubID == -1) )
		{
        	int typeID;
        	try
			{
	  	 		typeID = Integer.parseInt(jr.getColumnValue(jrColIndx-1));
        	}
        	catch (Exception e)
			{
        		return "";
        	}

            String nameVal = pIF.getComboValue(1, colObj.m_comboID, sValue, typeID);
            if (nameVal == null) 
			{
				return "";
			}
            return nameVal;
		}

		if ( (colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) &&
			 (colObj.m_comboSubID == -1) )
		{
            String nameVal = pIF.getComboValue(1, colObj.m_comboID, sValue, colObj.m_comboSubID);
            if (nameVal == null) 
			{
				return "";
			}
            return nameVal;
		}

		if ( (colObj.m_comboID == ComboDefs.ACCOUNT_DATA) &&
			 (colObj.m_comboSubID == -1) )
		{
  	 		int typeID = 0;
        	try
			{
	    		typeID = Integer.parseInt(jr.getColumnValue(((ColumnData)columnNames.get(column-1)).m_tblColID-1));
        	}
        	catch (Exception e)
			{
        		return "";
        	}

            String nameVal = pIF.getComboValue(1, colObj.m_comboID, sValue, typeID);
            if (nameVal == null) 
			{
				return "";
			}
            return nameVal;
		}

		if (colObj.m_comboType == 'D')
		{
            String nameVal = pIF.getComboValue(1, colObj.m_comboID, sValue, colObj.m_comboSubID);
            if (nameVal == null) 
			{
				return "";
			}
            return nameVal;
  		}
		else if (colObj.m_colType == 'B')
		{
            // A stored "1" or "true" is true; anything else, including "0", shows unchecked.
            if (sValue.equals("1") || sValue.equals("true") )
			{
                return new Boolean("true");
			}
            else
			{
                return new Boolean("false");
			}
		}
		else if (colObj.m_colType == 'I')
		{
			return sValue;
		}
		else if (colObj.m_colType == 'N')
		{
            // need to format doubles, so convert to double first
            double tmpN = 0.0;
            try
            {
                tmpN = Double.parseDouble(sValue);
            }
            catch (Exception e)
            {
                tmpN = 0.0;
            }
            // posRateDF keeps 2 to 10 fraction digits without grouping. Examples: 1234.5 shows
            // "1234.50", 0.125 shows "0.125", and unparseable text shows "0.00".
            return posRateDF.format(tmpN);
		}
		else if (colObj.m_colType == 'D')
		{
			try
			{
				// Dates are stored in database form and shown in display form through the BusDefs
				// formatters. Text that does not parse shows as 00/00/0000.
				Date dspDate = BusDefs.dateDBFormatter.parse(sValue);
				return BusDefs.dateDspFormatter.format(dspDate);
			}
			catch (Exception e)
			{
				return ZEROFORMAT;
			}
		}
		
		return sValue;

	} // end of getValueAt() definition


    /**
     * Sets the value in the cell at <code>column</code> and
     * <code>row</code> to <code>value</code>. 
     * 
     * @param	value			 the new value
     * @param	row 	 the row whose value is to be changed
     * @param	column 	 the column whose value is to be changed
     * @see #getValueAt
     * @see #isCellEditable
     */
   @Override
	public void setValueAt(Object value, int row, int column) 
	{
		// JTable passes back the display value, which for a combo is its name, not its ID. Each
		// branch below converts it into what rows store.
		if (value == null) return;
		String sValue = value.toString();
		if(rows.isEmpty())
		{
			return;
		}
		// get the row vector
		TransRow jr = (TransRow)rows.get(row);
		if (jr == null)
		{
			return;
		}
		
		// get the column data object
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
		{
			return;
		}
			
		// get col position of row vector elements
		int jrColIndx = colObj.m_tblColID-1;

		// is column number an Instrument Type field?
		if ( (colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) &&
			 (colObj.m_comboSubID == -1) )
		{
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			if ( (idValue == null) ||
				 (idValue.length() == 0) )
			{
				return;
			}

			String oldIDVal = (jr.getColumnValue(jrColIndx)).toString();
			if (oldIDVal == null)
			{
				return;
			}
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, oldIDVal, colObj.m_comboSubID);
			if (oldVal == null)
			{
				return;
			}

			Debug.println("TransDataModel:saveValueAt():InstrType: oldIDVal = "+oldIDVal+
																", newVal = \""+sValue+"\"");
			Debug.println("TransDataModel:saveValueAt():InstrType: oldVal = "+oldVal+
																", newVal = \""+sValue+"\"");

			// Picking the current type again leaves the dependent instrument alone; only a real
			// change resets it.
			if (oldVal.equals(sValue))
			{
				return;
 			}
			
			ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
				 		
			// A new instrument type invalidates the chosen instrument. The column to the right is
			// reset to the unselected marker "1" and its list is reloaded for the new type before
			// the new type ID is stored, so column+1 must be the instrument column.
			jr.setColumnValue( (instrColObj.m_tblColID-1), "1");

			// call to update Instrument table to contain new instrument list
			int newInstrType = 0;
			try
			{
            	newInstrType = Integer.parseInt(idValue);
			}
			catch (Exception e)
			{
				return;
			}
				 		
			parent.updComboValues(column+1, ComboDefs.INSTRUMENT_DATA, newInstrType, 0);	
			
			jr.setColumnValue(jrColIndx, idValue);      // note ID values returned differently here!
			
			// notify change in table to the right to update instrument list
	 		fireTableCellUpdated(row, column+1);
		}
		else if ( (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) &&
			      (colObj.m_comboSubID == -1) )
		{
			// The instrument name is resolved against the type ID held in the display column to
			// the left, so that column must be the instrument type.
			ColumnData instrTypeColObj = (ColumnData)columnNames.get(column-1);
			int instrTypeColIndx = instrTypeColObj.m_tblColID-1;
			String instrTypeIDStr = (jr.getColumnValue(instrTypeColIndx));
			if (instrTypeIDStr == null)
			{
				return;
			}

			int typeID = 0;
			String idValue = null;
			try
			{
				typeID = Integer.parseInt(jr.getColumnValue(instrTypeColIndx));
				idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			}
			catch (Exception e)
			{
				return;
			}
			
			String oldIDVal = null;
			String oldVal = null;
			try
			{
				oldIDVal = (jr.getColumnValue(jrColIndx)).toString();
				oldVal = pIF.getComboValue(1, colObj.m_comboID, oldIDVal, typeID);
			}
			catch (Exception e)
			{
				return;
			}

			Debug.println("saveValueAt():Instrument: oldIDVal = "+oldIDVal+", oldVal = "+
										 "\""+oldVal+"\", newVal = \""+sValue+"\"");
			if (oldVal.equals(sValue))
			{
				return;
 			}
			
			jr.setColumnValue(jrColIndx, idValue);      // note ID values returned differently here!
		}

		// is column number an Entity field?
		else if ( (colObj.m_comboID == ComboDefs.INVESTENT_DATA) &&
				  (colObj.m_comboSubID == -1) )
        {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			if ( (idValue == null) ||
				 (idValue.length() == 0) )
			{
				return;
			}

			String oldIDVal = (jr.getColumnValue(jrColIndx)).toString();
			if (oldIDVal == null)
			{
				return;
			}
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, oldIDVal, colObj.m_comboSubID);
			if (oldVal == null)
			{
				return;
			}

        	if (oldVal.equals(sValue))
			{
				return;
 			}
			
			// As with instrument type, a changed entity resets the account column to its right to
			// "1" and reloads its list (1) for the new entity ID. An unchanged entity has already
			// returned above.
			ColumnData acctColObj = (ColumnData)columnNames.get(column+1);
				 		
			jr.setColumnValue((acctColObj.m_tblColID-1), "1");

			// call to update Account table to contain new account list
			int newEnt = 0;
			try
			{
            	newEnt = Integer.parseInt(idValue);
			}
			catch (Exception e)
			{
				return;
			}
				 		
			parent.updComboValues(column+1, ComboDefs.ACCOUNT_DATA, newEnt, 0);	
			
			jr.setColumnValue(jrColIndx, idValue);      // note ID values returned differently here!
			
			// notify change in table to the right to update account list
	 		fireTableCellUpdated(row, column+1);
		}

		else if ( (colObj.m_comboID == ComboDefs.ACCOUNT_DATA) &&
			      (colObj.m_comboSubID == -1) )
		{
			ColumnData entColObj = (ColumnData)columnNames.get(column-1);
			int entColIndx = entColObj.m_tblColID-1;
			String entIDStr = (jr.getColumnValue(entColIndx));
			if (entIDStr == null)
			{
				return;
			}

			int typeID = 0;
			String idValue = null;
			try
			{
				typeID = Integer.parseInt(jr.getColumnValue(entColIndx));
				idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			}
			catch (Exception e)
			{
				return;
			}
			
			String oldIDVal = null;
			String oldVal = null;
			try
			{
				oldIDVal = (jr.getColumnValue(jrColIndx)).toString();
				oldVal = pIF.getComboValue(1, colObj.m_comboID, oldIDVal, typeID);
			}
			catch (Exception e)
			{
				return;
			}
			if (oldVal.equals(sValue))
			{
				return;
 			}
			
			jr.setColumnValue(jrColIndx, idValue);      // note ID values returned differently here!
		}

		// column number is not the Instrument Type or Entity field.
		// ok so do it the regular way
		else if (colObj.m_comboType == 'D')
		{
			// get ID value by comparing column text value array
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			jr.setColumnValue(jrColIndx, idValue);
		}
		// keep only the part before " -"
	 	else if (colObj.m_comboType == 'S')
		{
            // 'S' list items read "CODE - text"; only the code before " -" is stored, so "ABC -
            // text" stores "ABC".
            int pos = sValue.indexOf(" -");
            if (pos != -1)
            {
                jr.setColumnValue(jrColIndx, sValue.substring(0,pos));
            }
            else
            {
			    jr.setColumnValue(jrColIndx, sValue); 
            }
		}
		else if (colObj.m_colType == 'D')
		{
			if (sValue != null)
			{
				if (sValue.equals(""))
				{
					jr.setColumnValue(jrColIndx, "");
				}
				else
				{
					// need to convert sValue into a valid date
					String dbDate = pIF.parseInToDBDate(sValue, 'D');
					if (dbDate!=null)
					{
						jr.setColumnValue(jrColIndx, dbDate);
					}
					dbDate = null;
				}
			}
		}
		else if (colObj.m_colType == 'T')
		{
			if (sValue != null)
			{
				// need to convert sValue into a valid time
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate!=null)
				{
					jr.setColumnValue(jrColIndx, dbDate);
				}
				dbDate = null;
			}
		}
		else if (colObj.m_colType == 'B')
		{
            jr.setColumnValue(jrColIndx, sValue);
		}
		else if (colObj.m_colType == 'N')
		{
            // need to convert sValue into a valid double value
            double tmpN = 0.0;
            try
            {
                tmpN = Double.parseDouble(sValue);
            }
            catch (Exception e)
            {
                tmpN = 0.0;
            }
            Debug.println("TransDataModel: Numeric Number = "+posRateDF.format(tmpN));
            // Numbers are stored already formatted, so "abc" or "" become "0.00". The save
            // converters send that as null and the required check rejects it.
            jr.setColumnValue(jrColIndx, posRateDF.format(tmpN));
		}
		else
		{
			jr.setColumnValue(jrColIndx, sValue);		
		}
	} // end of setValueAt() definition


    /** Function to add a column name to the columnNames array.
     * @param colName ColumnData instance.
     * @param colPos an int value containing column position.
     */
	public void setColumnName(ColumnData colName, int colPos)
	{
        if(columnNames != null)
        {
		    // The count grows with each add, but no structure event is fired here.
		    columnNames.add((ColumnData)colName);
		    m_columnCount++;
        }
	} // end of setColumnName() definition


    /** Function to populate table with results from a search query.
     */
    public void getSearchResults()
    {
        try
        {
            Component par = parent;
            // This climbs to the top-level container, which must be a Frame; otherwise the cast
            // throws and the exception is only logged.
            while(par.getParent() != null)
            {
                par = par.getParent();
            }
            Frame frame = (Frame)par;

			Object[] realColNames = getRealColNames();
			String tblName = getTableName();

            int ret = pIF.getSearchResults(frame, realColNames, tblName, -1, null,
                                          	columnNames, pIF.getRecKey1(), 2, srchRows);

			frame = null;
            if (ret == 1)
            {
            	if (srchRows.size() > 0)
            	{
	                // first clear all existing rows
			        JTable jrTable = parent.getTableForParent();
				    TableCellEditor ce = jrTable.getCellEditor();
				    if (ce != null)
				    {
				        ce.cancelCellEditing();    // stop cell editing if editing
				    }
				      
				    // clear row selection
				    jrTable.clearSelection();
				      
				    jrTable.requestFocus();
	
			        // With no rows on screen, the results are added without asking.
			        if (rows.size() > 0)
		     		{
			      		// prompt user for choice of action
			      		Object[] dlgBtns = {"OK", "CANCEL"};
			      		ret = this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
			      		// Any answer other than the first button (OK) cancels and drops the
			      		// fetched results; the existing rows are kept.
			      		if (ret != 0) 
			      		{
							dlgBtns = null;
							srchRows.clear();
				 			return;
			      		}
  	
                        jrTable.clearSelection();

                        // now remove all rows from tables current rows
				      	rows.removeAllElements();
	
				      	jrTable.requestFocus();
	
	  					dlgBtns = null;
			        }
			        
	                // now walk through all the returned strings and create TransRow obj and then save it
			    	TransRow jr = null;
			      	int totRows = srchRows.size();

			      	for (int i=0; i<totRows; i++)
			      	{
  			        	String rowStr = (String)srchRows.get(i);
  			        	// Each result's index in srchRows becomes its row position.
  			        	jr = new TransRow(i, i); 
			        	StringTokenizer st = new StringTokenizer(rowStr,"!");
  			        	int size = getRealColNamesLen();
			        	for(int j=0; j<size; j++)
	  		        	{
                			// This follows the same token rule as parseStrToTransRow. A short row
                			// string throws out of both loops into the outer catch, which only
                			// logs, after the earlier rows have already been added to rows.
                			String dataStr = st.nextToken().trim();
                			// if data is valid, then put it into col else put blank
                			if ( (dataStr != null) &&
                			     (!dataStr.equals("null")) &&
								 (!dataStr.equals("")) )
                			{
    				    	    jr.addColumn(j, dataStr); 
    			        	}
    			        	else
    			        	{
  				        		jr.addColumn(j, ""); 
  				        	}
			        	}  // end inner for loop
			        	// add new row onto vector
			        	rows.add(jr); 

                		st = null;
			      	} // end outter for loop
	
            		// set selection row and col to none
            		setSelRowCol(-1, -1); 

            		setEditState(true);

			      	fireTableDataChanged();

            		jrTable.requestFocus();
                } // end if (srchRows.size() > 0)
            } // end if (ret == 1)
            // free up memory resources
            srchRows.clear();
        }
        catch (Exception e)
        {
            log.error("TransDataModel:getSearchResults(): "+e.toString());
        }
    } // end of getSearchResults() definition


    /** Function to get table name.
     * @return String containing table name.
     */
    private String getTableName()
    {
        try
        {
            if (saveValues instanceof TranLookupAcct)
            {                  
                return "TranLookupAcct";
            }
            else if (saveValues instanceof TranLookupAlloc)
            {                  
                return "TranLookupAlloc";
            }
            else if (saveValues instanceof TranLookupFirm)
            {                  
                return "TranLookupFirm";
            }
            else if (saveValues instanceof TranLookupCCY)
            {                  
                return "TranLookupCCY";
            }
            else if (saveValues instanceof TranLookupExch)
            {                  
                return "TranLookupExch";
            }
            else if (saveValues instanceof TranLookupInstr)
            {                  
                return "TranLookupInstr";
            }
            else if (saveValues instanceof TranLookupSpc)
            {                  
                return "TranLookupSpc";
            }
            else if (saveValues instanceof TranLookupSpcCom)
            {                  
                return "TranLookupSpcCom";
            }
            else if (saveValues instanceof TranLookupStrtgy)
            {                  
                return "TranLookupStrtgy";
            }
            else if (saveValues instanceof TranLookupTrader)
            {                  
                return "TranLookupTrader";
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            return null;
        }
    } // end of getTableName() definition


    /** Function to return table sub action based on object type.
     * @return int value containing table sub action.
     */
    private int getTableSubAction()
   	{
   		try
   		{
	        // Each lookup-table type maps to its own sub-action, which load, save and delete all
	        // send. The result is -1 when saveValues matches none of them.
	        if (saveValues instanceof TranLookupAcct)
	        {                  
	            return TableDefs.TRANLOOKUPACCT_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupAlloc)
	        {                  
	            return TableDefs.TRANLOOKUPALLOC_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupFirm)
	        {                  
	            return TableDefs.TRANLOOKUPFIRM_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupCCY)
	        {                  
	            return TableDefs.TRANLOOKUPCCY_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupExch)
	        {                  
	            return TableDefs.TRANLOOKUPEXCH_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupInstr)
	        {                  
	            return TableDefs.TRANLOOKUPINSTR_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupSpc)
	        {                  
	            return TableDefs.TRANLOOKUPSPC_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupSpcCom)
	        {                  
	            return TableDefs.TRANLOOKUPSPCCOM_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupStrtgy)
	        {                  
	            return TableDefs.TRANLOOKUPSTRTGY_SUBACTION;
	        }
	        else if (saveValues instanceof TranLookupTrader)
	        {                  
	            return TableDefs.TRANLOOKUPTRADER_SUBACTION;
	        }
	        else
	        {
	            return -1;
	        }
   		}
   		catch (Exception e)
   		{
   			return -1;
   		}
    } // end of getTableSubAction() definition


	/** Function to return Real Col Names array.
	 * @return Object[] containing valid column names.
	 */
	private Object[] getRealColNames()
	{
		try
		{
			if (saveValues instanceof TranLookupAcct)
			{                  
				return ((TranLookupAcct)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupAlloc)
			{                  
				return ((TranLookupAlloc)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupFirm)
			{                  
				return ((TranLookupFirm)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupCCY)
			{                  
				return ((TranLookupCCY)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupExch)
			{                  
				return ((TranLookupExch)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupInstr)
			{                  
				return ((TranLookupInstr)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupSpc)
			{                  
				return ((TranLookupSpc)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupSpcCom)
			{                  
				return ((TranLookupSpcCom)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupStrtgy)
			{                  
				return ((TranLookupStrtgy)saveValues).RealColNames;
			}
			else if (saveValues instanceof TranLookupTrader)
			{                  
				return ((TranLookupTrader)saveValues).RealColNames;
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			return null;
		}
	} // end of getRealColNames() definition


	/** Function to return Real Col Names array length.
  	 * @return an int containing the array length.
  	 */
	private int getRealColNamesLen()
	{
		// The result stays -1 when saveValues matches no type, and loops bounded by it then do
		// nothing.
		int retVal = -1;
		try
		{
			if (saveValues instanceof TranLookupAcct)
			{                  
				retVal = ((TranLookupAcct)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupAlloc)
			{                  
				retVal = ((TranLookupAlloc)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupFirm)
			{                  
				retVal = ((TranLookupFirm)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupCCY)
			{                  
				retVal = ((TranLookupCCY)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupExch)
			{                  
				retVal = ((TranLookupExch)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupInstr)
			{                  
				retVal = ((TranLookupInstr)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupSpc)
			{                  
				retVal = ((TranLookupSpc)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupSpcCom)
			{                  
				retVal = ((TranLookupSpcCom)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupStrtgy)
			{                  
				retVal = ((TranLookupStrtgy)saveValues).RealColNames.length;
			}
			else if (saveValues instanceof TranLookupTrader)
			{                  
				retVal = ((TranLookupTrader)saveValues).RealColNames.length;
			}
			return retVal;
		}
		catch (Exception e)
		{
			return -1;
		}
	}


    /** Function to parse string containing data and place it in the TransRow object.
     * @param rowStr a String containing data delimited with !.
     * @param rowPos an int containing row position in table.
     * @return int positive value if successful, otherwise negative value.
     */
	private int parseStrToTransRow(String rowStr, int rowPos)
	{
		try
		{
			TransRow jr = new TransRow(rowPos, rowPos);

			// create a String tokenizer with ! as delimiter
            StringTokenizer st = new StringTokenizer(rowStr,"!");

			int size = getRealColNamesLen();
			for(int j=0; j<size; j++)
			{
                // StringTokenizer skips empty tokens, so the row string must hold one token (null
                // when empty) for every RealColNames entry. With fewer tokens nextToken throws,
                // the catch returns -1 and the row is not added. The word null and blank tokens
                // are stored as "".
                String dataStr = st.nextToken().trim();

                // if data is valid, then put it into col else put blank
                if ( (dataStr != null) &&
                     (!dataStr.equals("null")) &&
					 (!dataStr.equals("")) )
                {
				    jr.addColumn(j, dataStr); 
			    }
			    else
			    {
				    jr.addColumn(j, ""); 
				}
			}  // end inner for loop

			// add to rows
			rows.add(jr); 		

            st = null;

			return 1;
		}
		catch (Exception e)
		{
			return -1;
		}
	} // end of parseStrToTransRow() definition


    /** Function to send a query to server and place results into list.
     * @return int positive value if successful, otherwise negative value.
     */
    private int sendQueryMsg()
    {
        aL_retList = null;
        srchMsg.clearMsg();
        srchMsg.setAction(BusDefs.SEARCH_ACTION);
        srchMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
        srchMsg.setColumnLoad(sqlCols);
        srchMsg.setTableLoad(sqlTbls);
        // An empty criteria list is sent as null rather than as an empty list.
        if (sqlCrit.isEmpty())
        {
            srchMsg.setCritLoad(null);
        }
        else
        {
            srchMsg.setCritLoad(sqlCrit);
        }

        int retState = parent.setTblSrvRecvBlock();
        JMSMessage retMsg = null;
        if (retState == 1)
        {
            retMsg = pIF.tblSrv_SendRecv(srchMsg, detailMsg);
            int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
            if (errCode == -1)
            {
                aL_retList = null;
                return -1;
            }
            // Error code 7 on the reply marks a truncated result; the rows that did come back are
            // still kept.
            if (retMsg.getErrorCode() == 7)
            {
                dlgM.showDialog((Frame)null, "WARNING:  Results Truncated!\nResult rows returned exceeded\nmaximum allowed (Max = 9000)\n   \n[TIP]: Adding more criteria helps\nreduce the number of rows returned.", JOptionPane.WARNING_MESSAGE);
            }
            // aL_retList stays null after any failure.
            aL_retList = (ArrayList)retMsg.getObjLoad();
            return 1;
        }
        else
        {
            return -1;
        }
    } // end of sendQueryMsg() definition

    
    /** Function to clear the sqlCols, sqlTbls, sqlCrit lists. 
    */
    public void clearSqlArrays()
    {
        sqlCols.clear();
        sqlTbls.clear();
        sqlCrit.clear();
    } // end of clearSqlArrays() definition


    /** Function to retrieve column names array.
     * @exception Exception Thrown when transmission error.
     */
    public void setColumnNames() throws Exception
    {
    	// Order matters: combo columns are built from the new columnNames and registered with pIF
    	// before fireTableStructureChanged lets the JTable rebuild its columns. This runs from the
    	// constructor, so parent and pIF must already be set there.
    	columnNames.clear();
    	TransModelColumns.getModelColumns(winType, columnNames);
    	m_columnCount=columnNames.size();    	
    	createComboCols();
        pIF.registerComboCols(comboCols);
        fireTableStructureChanged();
    }

	
    /** Function to returns a class instance of TransHdrListener.
     * @param table JTable instance.
     * @param header a JTableHeader instance.
     * @param renderer a SortButtonRenderer instance.
     * @return a TransHdrListener instance.
     */
	public MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
	{
		// The listener receives the same rows Vector reference that this model holds.
		return new TransHdrListener(table, header, renderer, this, pIF, rows);
	} // end of getHeaderListener() definition


    /** Function to set parent instance.
     * @param parent TransWin instance.
     */
	public void setModelParent(TransWin parent)
	{
        this.parent = parent;
	} // end of setModelParent() definition

	// set the window dialog manager
	public void setDlgMgr(DialogMgr dlgM)
	{
		this.dlgM = dlgM;
	}


    /** Function to set pIF.
     * @param pIF PersistIF instance.
     */
	public void setPIF(PersistIF pIF)
	{
		this.pIF = pIF;
	}


    /** Function to get edit state.
     * @return boolean containing the edit state.
     */
	public boolean getEditState()
	{
		return editState;
	} // end of getEditState() definition

	
    /** Function to set edit state.
     * @param state boolean containing the new edit state.
     */
	public void setEditState(boolean state)
	{
		editState = state;
	} // end of setEditState() definition

		
    /** Function to set model type.
     * @param type an int value containing the model type.
     */
	public void setModelType(int type)
	{
		modelType = type;
	} // end of setModelType() definition

	
    /** Function to get model type.
     * @return an int value containing the model type.
     */
	public int getModelType()
	{
		return modelType;
	} // end of getModelType() definition


    /** Function to set the columns array.
     * @param arry ArrayList instance containing columns array.
     */
	public void setColumnsArray(ArrayList arry)
	{
		// Passing null removes all columns.
		if (arry != null)
		{
			columnNames.clear();
        	columnNames.addAll(arry);
        	m_columnCount=columnNames.size();    	
	        fireTableStructureChanged();
		}
		else
		{
			columnNames.clear();
			m_columnCount = 0;
	        fireTableStructureChanged();
		}
	} // end of setColumnsArray() definition


    /** Function to get the row at the specified position.
     * @param row int value of row position.
     * @return the TransRow instance.
     */
	public TransRow getRow(int row) 
	{
		return (TransRow)rows.get(row);
	} // end of getRow() definition


    /** Function to get original row position from transrow arraylist
     * @return int value of row position in arraylist
     */
	public int getOrgRowPos(int row)
	{
		TransRow tr = (TransRow)rows.get(row);
		return tr.orgArrayPos;
	}

	
    /** Function to notify the table of a change in row order.
     */
	public void sortRows() 
	{
		// No event is fired for an empty table.
		if (rows.size() < 1)
		{
			return;
		}
		// notify table of data change
		fireTableDataChanged();
	} // end of sortRows() definition

} // End of TransDataModel class definition
