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
 *******************************************************************************************
 * Title: TrdEditFOREXModel
 * 		  AbstractTableModel for Trade Editor's FOREX TablePanel instances.
 *******************************************************************************************
 */
public class TrdEditFOREXModel extends AbstractTableModel {

	/**
	 * Entries are logged under PersistMgr's logger name.
	 */
	private static final Log log = LogFactory.getLog(PersistMgr.class);
	public boolean editState = false;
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
	 * Two required and up to eight optional decimals. Example: 1234567.5 formats as
	 * "1,234,567.50".
	 */
	private static final DecimalFormat posDF = new DecimalFormat("###,###,###,###,##0.00########");
	/**
	 * Whole numbers with grouping. Example: 1234567 formats as "1,234,567".
	 */
	private static final DecimalFormat posLF = new DecimalFormat("###,###,###,###,##0");
	private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	private TradeCaptureRec updRec = null;
	private TradeCaptureRec saveValues = null;

	/**
	 **************************************************************
	 * Constructor
	 **************************************************************
	 */
	public TrdEditFOREXModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM)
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
		// Column setup uses columnNames, comboCols, pIF and parent, so it must follow their
		// assignment.
		setColumnNames();
		// Needs mesg, detailMsg and parent set above.
		getDefAllocID();
		prtFmt = pIF.getAllocFormatter();
	}

	/**
     ***********************************************************
     * freeMemResources(): Clears and releases the held
     *                     messages, records and references.
     ***********************************************************
     */
    public void freeMemResources() {
		// Most methods use these fields without null checks, so the model must not be used after
		// this call. rows is emptied but kept.
		Debug.println("TrdEditFOREXModel:freeMemResources(): Called!");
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
     ***********************************************************
     * getDefAllocID(): Requests the default allocation scheme
     *                  ID from the server.
     ***********************************************************
     */
    public void getDefAllocID() {
		JMSMessage retMsg = null;
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		mesg.setObjLoad("8");
		// Only a result of 1 allows sending. Any other value means another window is waiting on
		// the server.
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1) {
			retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			// 1 means success. On any failure allocDefID stays null and addNewRow leaves field 33
			// unset.
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1) {
				allocDefID = (String) retMsg.getObjLoad();
			} else {
				allocDefID = null;
			}
			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
		} else {
			Debug.println("TrdEditFOREXModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	/**
     ***********************************************************
     * addNewRow(): Adds a new empty TradeCaptureRec to display 
     *              for user input.
     ***********************************************************
     */
    public int addNewRow() {
		int ret = -1;
		try {
			//NOTE: First Generate A New Trade Number First...
			String newTradeNum = pIF.getNewTradeNum();
			// Without a new trade number no row is added and -1 is returned.
			if (newTradeNum == null) return ret;
			TradeCaptureRec newRec = new TradeCaptureRec();
			newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
			newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
			newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
			// Instrument type "8"; IsColsPopulated uses it to decide which fields are required.
			newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.FOREX_TYPEID_STR);
			newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());
			//preset the default allocation scheme when one is known
			if (allocDefID != null) {
				newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);
			}
			String recKey1 = Long.toString(pIF.getRecKey1());
			newRec.setValue(MainTradeDefs.RECKEY1, recKey1);
			rows.add(newRec);
			int rowIndx = rows.indexOf(newRec);
			// Edit mode and selection are set before the insert event, so the new row is editable
			// as soon as it is painted.
			setEditState(true);
			setSelRowCol(rowIndx, 0);
			//A table cell becomes editable when its editState flag = true
			fireTableRowsInserted(rowIndx, rowIndx);
			ret = 1;
		} catch (Exception e) {
			log.error("TrdEditFOREXModel:addNewRow(): " + e.toString());
			ret = -1;
		}
		return ret;
	}

	/**
     ***********************************************************
     * saveTblRec(): Sends the selected new trade to the server
     *               for allocation processing.
     ***********************************************************
     */
    public int saveTblRec(int selRow) {
		Object[] dlgBtns = null;
		// Incomplete columns return 2, the same code as a user cancel, after IsColsPopulated has
		// shown its own error.
		if (!IsColsPopulated()) {
			return 2;
		}

		JMSMessage retMsg = null;
		int errCode = 1;
		try {
			Object recObj = rows.get(selRow);
			if (recObj == null) return -1;
			String newDate = ((TradeCaptureRec) recObj).getValue(9);
			boolean isValidNewDate = pIF.isValidProcDate(newDate);
			if (!isValidNewDate) {
				dlgM.showDialog("Trade Date Is Not A Valid Processing Date!", JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			boolean isNewLT30 = pIF.isDateLessThan30(newDate);
			if (isNewLT30) {
				dlgBtns = DialogMgr.ContCancelBtns;
				int ret = dlgM.showDialog("The Trade Being Processed Has A\nTrade Date That Is More Than " +
										  "\n30 Days Old.\n\nContinue Processing?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				dlgBtns = null;
				// A dialog result of 0 abandons the save.
				if (ret == 0) {
					return 2;
				}
			}
			dlgBtns = DialogMgr.ContCancelBtns;
			int ret = dlgM.showDialog("Are You Sure You Want To Continue?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
			dlgBtns = null;
			if (ret == 0) {
				return 2;
			}
			
			//At this point if we haven't returned, continue with trade processing...
			mesg.clearMsg();
			mesg.setAction(BusDefs.ALLOCATE_ACTION);
			mesg.setSubAction(BusDefs.PROCESS_SUBACTION);
			//NOTE: if Manual Allocation is selected, a ManAllocWin dialog is
			//displayed to collect the allocation values...
			String sValue = ((TradeCaptureRec) recObj).getValue(33);
			String allocTxt = pIF.getComboValue(1, 2, sValue, 0);
			String filledQty = ((TradeCaptureRec) recObj).getValue(15);

			//0 = proceed with the save
			int dlgOption = 0;
			// The scheme's display text decides manual allocation. ManAllocWin fills aL_idVals and
			// aL_txtVals, which are sent with the record below.
			if (allocTxt.compareTo("Manual Alloc") == 0) {
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
				
				//Find the parent frame...
				Component par = parent;
				while (par.getParent() != null) par = par.getParent();
				Frame frame = (Frame) par;
				ManAllocWin mw = null;
				try {
					mw = new ManAllocWin(frame, pIF, dlgM, aL_idVals, aL_txtVals, filledQty);
					mw.show();
					dlgOption = mw.getOption();
					// Option 2 means the user cancelled the manual allocation window.
					if (dlgOption == 2) {
						if (mw != null) {
							mw.dispose();
						}
						mw = null;
						return 2;
					}
				} catch (Exception e) {	
					dlgM.showDialog("Manual Allocation Window\n could not be intialized!", JOptionPane.ERROR_MESSAGE);
					if (mw != null) {
						mw.dispose();
					}
					mw = null;
					return -1;
				}
				
				String allocName = mw.getFutEqSelection();
				try {
					// An empty or single-space selection keeps the scheme already in field 33.
					if (!allocName.equals("") && !allocName.equals(" ")) {
						sValue = pIF.getComboValue(2, 2, allocName, 0);
						((TradeCaptureRec) recObj).setValue(33, sValue);
					}
				} catch (Exception e) {
					try {
						if (mw != null) {
							mw.dispose();
						}
						mw = null;
						return -1;
					} catch (Exception ex) {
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
			// Only option 0 sends the trade; any other option besides 2 is reported as cancelled.
			if (dlgOption == 0) {
				mesg.setObjLoad(recObj);
				mesg.setPayload(aL_idVals);
				mesg.setColumnLoad(aL_txtVals);
				int retState = parent.setTblSrvRecvBlock();
				if (retState == 1) {
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
					if (errCode == 1) {
						//Remove the processed row from the view.
						delRowFromArray(getSelRow(), true);
						pgC = (PageContainer) retMsg.getObjLoad();
						if (pgC != null) {
							dlgBtns = DialogMgr.PrintAllocBtns;
							ret = dlgM.showDialog("Allocation Successful!\nPrint Allocation?",
									JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
							dlgBtns = null;
							if (ret == 0) {
								if (pgC != null) {
									//bring the trade entry win to the front before print
									parent.getParentFrame().toFront();
									runPrintAlloc();
								}
							}
						}
					} else if (errCode == -1) {
						String errMsg = (String) retMsg.getObjLoad();
						if (errMsg == null || errMsg.length() == 0) {
							errMsg = retMsg.getErrorMsg();
						}
						if (errMsg == null || errMsg.length() == 0) {
							errMsg = "Allocation Failed!";
						}
						dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						errMsg = null;
						// -1 is turned into -8 so callers can tell a failure reported by the
						// server from other failures. saveTblRec returns 1 on success, 2 on cancel
						// or incomplete columns, and -1 or -8 on failure. Any other code from
						// processMsgErrCode passes through.
						errCode = -8;
					} else if (errCode == 5505) {
						dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
						errCode = -1;
					}
				} else {
					Debug.println("TrdEditFOREXModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			} else {
				dlgM.showDialog("Allocation Canceled.\nTrade Not Processed!", JOptionPane.INFORMATION_MESSAGE);
				errCode = -1;
			}
			// Resets the shared detail error code so the next request doesn't read a stale value.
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
			// The allocation lists are emptied so the next save starts with none.
			aL_idVals.clear();
			aL_txtVals.clear();
			mesg.clearMsg();
		} catch (Exception e) {
			dlgM.showDialog("Allocation Failed!", JOptionPane.ERROR_MESSAGE);
			errCode = -1;
		}
		return errCode;
	}

	/**
     ***********************************************************
     * saveEdit(): Compares the edited row with its saved values
     *             and runs the matching trade processing.
     ***********************************************************
     */
    public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) {
		Object[] dlgBtns = null;
		unMatchReq = false;
		reAllocReq = false;
		delReq = false;
		updReq = false;
		isPrevAlloc = false;
		isManualAlloc = false;
		// Kept for runProcThread, which removes this row after a successful process.
		thrSelRow = selRow;
		teBtnPanel = btnPanel;
			
		TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
		if (newRec == null) return -1;
		// Comparisons are against the snapshot from saveRowValues, which must be taken for this
		// row before editing starts.
		String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
		String newDate = newRec.getValue(MainTradeDefs.TRADEDATE);
		boolean isValidNewDate = pIF.isValidProcDate(newDate);
		if (!isValidNewDate) {
			dlgM.showDialog("Trade Date Is Not A Valid Processing Date!", JOptionPane.ERROR_MESSAGE);
			return -1;
		}
		boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);
		boolean isNewLT30 = pIF.isDateLessThan30(newDate);
		if (isPrevLT30 || isNewLT30) {
			dlgBtns = DialogMgr.ContCancelBtns;
			int ret = dlgM.showDialog("The Trade Being Processed Has A\nTrade Date That Is More Than " +
									  "\n30 Days Old.\n\nContinue Processing?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
			if (ret == 0) {
				return 2;
			}
		}
		dlgBtns = null;
		dlgBtns = DialogMgr.ContCancelBtns;
		int ret = dlgM.showDialog("Are You Sure You Want To Continue?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
		if (ret == 0) {
			dlgBtns = null;
			return 2;
		}
		dlgBtns = null;
		
		//At this point if we haven't returned, continue with trade processing...
		ManAllocWin mw = null;
		//NOTE: if Manual Allocation is selected, a ManAllocWin dialog is
		//displayed to collect the allocation values...
		if (!newRec.getValue(MainTradeDefs.FILLEDQTY).equals(saveValues.getValue(MainTradeDefs.FILLEDQTY))) {
			if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1")) {
				dlgM.showDialog("No Allocation Scheme Selected!", JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			unMatchReq = true;
			reAllocReq = true;
		}
		if (!newRec.getValue(MainTradeDefs.BUYSELL).equals(saveValues.getValue(MainTradeDefs.BUYSELL))) {
			if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1")) {
				dlgM.showDialog("No Allocation Scheme Selected!", JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			unMatchReq = true;
			reAllocReq = true;
		}
		// A changed scheme always forces unmatch and realloc. Only a "Manual Alloc" scheme opens
		// ManAllocWin, which fills aL_idVals and aL_txtVals for the process dialog.
		if (!newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID))) {
			unMatchReq = true;
			reAllocReq = true;
			isManualAlloc = false;
			String sValue = newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
			String allocTxt = pIF.getComboValue(1, 2, sValue, 0);
			String filledQty = newRec.getValue(MainTradeDefs.FILLEDQTY);
			//0 = proceed with the save
			int dlgOption = 0;
			if (allocTxt.compareTo("Manual Alloc") == 0) {
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);
				//Find the parent frame...
				Component par = parent;
				while (par.getParent() != null) par = par.getParent();
				Frame frame = (Frame) par;
				try {
					mw = new ManAllocWin(frame, pIF, dlgM, aL_idVals, aL_txtVals, filledQty);
					mw.show();
					dlgOption = mw.getOption();
					if (dlgOption == 2) {
						if (mw != null) {
							mw.dispose();
						}
						mw = null;
						return 2;
					}
				} catch (Exception e) {
					dlgM.showDialog("Manual Allocation Window\n could not be intialized!", JOptionPane.ERROR_MESSAGE);
					if (mw != null) {
						try {
							mw.dispose();
						} catch (Exception ex) {
							//continue on...
						}
						mw = null;
					}
					return -1;
				}
				String allocName = mw.getFutEqSelection();
				try {
					if (!allocName.equals("") && !allocName.equals(" ")) {
						sValue = null;
						//this will return the ID of the selected
						//alloc scheme to send to the process server.
						sValue = pIF.getComboValue(2, 2, allocName, 0);
						newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, sValue);
					}
				} catch (Exception npe) {
					try {
						if (mw != null) {
							mw.dispose();
						}
					} catch (Exception ex) {
						//continue on...
					}
					mw = null;
					return -1;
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
		// A trade date change is an unmatch only. Field 11 is kept equal to the new trade date.
		if (!newRec.getValue(MainTradeDefs.TRADEDATE).equals(saveValues.getValue(MainTradeDefs.TRADEDATE))) {
			//not a realloc condition: copy the new trade date into field 11
			newRec.setValue(MainTradeDefs.EFFECTDATE, newRec.getValue(MainTradeDefs.TRADEDATE));
			unMatchReq = true;
		}
		// These fields only matter when no earlier check set a flag. Since each sets the same
		// flag, the order of the checks doesn't matter.
		if (!reAllocReq && !unMatchReq) {
			//Check the rest of the columns for unMatchReq operation
			if (!newRec.getValue(MainTradeDefs.INSTRUMENTID).equals(saveValues.getValue(MainTradeDefs.INSTRUMENTID))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.EXCHCODEID).equals(saveValues.getValue(MainTradeDefs.EXCHCODEID))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.CONTRACTMONTH).equals(saveValues.getValue(MainTradeDefs.CONTRACTMONTH))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.CONTRACTYEAR).equals(saveValues.getValue(MainTradeDefs.CONTRACTYEAR))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.STRIKEPRICE).equals(saveValues.getValue(MainTradeDefs.STRIKEPRICE))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.PUTCALL).equals(saveValues.getValue(MainTradeDefs.PUTCALL))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.SETTLEDATE).equals(saveValues.getValue(MainTradeDefs.SETTLEDATE))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.DISPLAYPRICE).equals(saveValues.getValue(MainTradeDefs.DISPLAYPRICE))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.TRADERIDENTID).equals(saveValues.getValue(MainTradeDefs.TRADERIDENTID))) {
				//not a realloc condition
				unMatchReq = true;
			} else if (!newRec.getValue(MainTradeDefs.STRATEGYNAMEID).equals(saveValues.getValue(MainTradeDefs.STRATEGYNAMEID))) {
				//not a realloc condition
				unMatchReq = true;
			}
		}
		// These fields need only a plain update, and only when nothing above asked for an unmatch
		// or realloc. If no field differs, every flag stays false and the process dialog still
		// runs.
		if (!reAllocReq && !unMatchReq) {
			//Check the rest of the columns for update operation
			if (!newRec.getValue(MainTradeDefs.FIRMCODEID).equals(saveValues.getValue(MainTradeDefs.FIRMCODEID))) {
				updReq = true;
			} else if (!newRec.getValue(MainTradeDefs.TICKETNUM).equals(saveValues.getValue(MainTradeDefs.TICKETNUM))) {
				updReq = true;
			} else if (!newRec.getValue(MainTradeDefs.ISSPREAD).equals(saveValues.getValue(MainTradeDefs.ISSPREAD))) {
				updReq = true;
			} else if (!newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).equals(saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID))) {
				updReq = true;
			} else if (!newRec.getValue(MainTradeDefs.SPCCOMCODEID).equals(saveValues.getValue(MainTradeDefs.SPCCOMCODEID))) {
				updReq = true;
			}
		}
		// An unmatch without a reallocation is also sent as an update.
		if (unMatchReq && !reAllocReq) {
			//an unmatch without a realloc also needs an update
			updReq = true;
		}
		//NOTE: a copy of the edited record is handed to the process dialog
		updRec.clearFlds();			
		// The process dialog gets a copy, so the table row keeps its values until the row is
		// removed on success.
		updRec.copyValues(newRec);
		// runProcThread starts no thread. It shows the process dialog on the calling thread and
		// leaves its outcome in thrRetCode.
		runProcThread();
		dlgBtns = null;
		// Returns 1 once processing has been handed off, whatever the dialog's result. Callers
		// needing the outcome read thrRetCode.
		return 1;	//success
	}

	/**
     ***********************************************************
     * deleteTrade(): Runs the delete processing for the
     *                selected trade.
     ***********************************************************
     */
    public int deleteTrade(TrdEditBtnPanel btnPanel, int selRow) {
		thrSelRow = selRow;
		teBtnPanel = btnPanel;
		// An empty table returns -1 before any index is read.
		if (rows.isEmpty()) return -1;
		TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
		if (newRec == null) return -1;
		// Delete starts with only delReq set. The realized-trade check may still add an unmatch.
		unMatchReq = false;
		reAllocReq = false;
		delReq = true;
		updReq = false;
		isPrevAlloc = false;
		//NOTE: a copy of the selected record is handed to the process dialog
		updRec.clearFlds();			
		updRec.copyValues(newRec);
		runProcThread();
		return 1;
	}
 		
	/**
	 **************************************************************
     * printAlloc(): Requests the allocation pages of the selected
     *               trades from the server and prints them.
	 **************************************************************
	 */
	public void printAlloc(TrdEditBtnPanel teBtnPanel, int[] selRows) {
		// Collects the trade number (field 5) of each selected row for request 480.
		int len = selRows.length;
		ArrayList aL_tradeNums = null;
		JMSMessage retMsg = null;
        try {
			aL_tradeNums = new ArrayList(len);
			for (int i = 0; i < len; i++) {
				TradeCaptureRec tRec =
					(TradeCaptureRec) rows.get(selRows[i]);
				aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));
				tRec = null;
			}
			int errCode = 1;
			// An empty selection sends nothing and shows a message.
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
						// The parameter shadows the field, so "this." is needed. The panel is
						// stored only when pages were returned, for runPrintAlloc to reset.
						this.teBtnPanel = teBtnPanel;
						pgC = (PageContainer) retMsg.getObjLoad();
						if (pgC != null) {
							//bring the trade entry win to front before print
							parent.getParentFrame().toFront();
							//run print alloc
							runPrintAlloc();
						}
					} else if (errCode == -1) {
						String errMsg = (String) retMsg.getObjLoad();
						if (errMsg == null || errMsg.length() == 0) {
							errMsg = retMsg.getErrorMsg();
						}
						if (errMsg == null || errMsg.length() == 0) {
							errMsg = "Failed To Retrieve Allocation Records";
						}
						dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						errMsg = null;
					} else if (errCode == 5505) {
						dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
						errCode = -1;
					}
				} else {
					Debug.println("TrdEditFOREXModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			} else {
				dlgM.showDialog("Missing Trade Number(s)!", JOptionPane.INFORMATION_MESSAGE);
				errCode = -1;
			}
        } catch (Exception e) {
            log.error("TrdEditFOREXModel:printAlloc(): " + e.toString());
        } finally {
			if (aL_tradeNums != null) {
				aL_tradeNums.clear();
				aL_tradeNums = null;
			}
			// Cleared on every path so the shared detail message holds no earlier error.
			if (detailMsg != null) {
				detailMsg.clearMsg();
			}
			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
		}
	}

	/**
	 **************************************************************
	 * runPrintAlloc(): Starts a thread which 
	 *                  blocks until the report is printed.
	 **************************************************************
	 */
	protected void runPrintAlloc() {
		// The thread hands the report processing and the button reset to the event thread with
		// invokeAndWait. The wait loop runs on this thread, off the event dispatch thread.
		Thread t = new Thread() {
			public void run() {
				try {
					final long[] waitTime = {-1L};
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {
                                if (prtFmt != null) {
                                    prtFmt.clearRptData();
                                }
								// pgC must be set before this runs; both callers check it for null
								// first.
								int noOfPgs = pgC.getNumPages();
								prtFmt.processPages(pgC);
                                //default time to wait
                                long secsToWait = 1L;
                                //this should be measured in milliseconds
    							long sleepTime = 0L;
    							// Poll interval grows with report size. Under 10 pages it is 1 s,
    							// 10 to 19 pages 2 s, 20 to 49 pages 3 s, and 50 or more 4 s.
    							// Example: 35 pages waits 3000 ms between isPrintDone() checks.
    							if (noOfPgs >= 10 && noOfPgs < 20) {
    								secsToWait = 2L;
    							} else if (noOfPgs >= 20 && noOfPgs < 50) {
    								secsToWait = 3L;
    							} else if (noOfPgs >= 50) {
    								secsToWait = 4L;
    							}
    							sleepTime = 1000L * secsToWait;
                                // If printing never started, no waiting happens.
                                if (prtFmt.isPrintStarted()) {
                                    waitTime[0] = sleepTime;
                                }
							} catch (Exception e) {
								log.error("TrdEditFOREXModel:runPrintAlloc(): " + e.toString());
							}
						}
					});
					if (waitTime[0] >= 0L) {
						while (prtFmt != null && !prtFmt.isPrintDone()) {
							try {
								Thread.sleep(waitTime[0]);
							} catch (Exception ie) {
								//continue loop
							}
						}
					}
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							if (pgC != null) {
								pgC = null;
							}
							Debug.println("TrdEditFOREXModel:runPrintAlloc(): Thread Exiting..");
							// After printing, the buttons are reset to DFLTRE and the panel
							// reference is released.
							if (teBtnPanel != null) {
								try {
									teBtnPanel.procButtonCmd("DFLTRE");
								} catch (Exception e) {
									log.error("TrdEditFOREXModel:runPrintAlloc():  " +
													 "ERROR Resetting Panel Buttons: " +
													 e.toString());
								}
								teBtnPanel = null;
							}
						}
					});
				} catch (Exception e) {
					//runnable.run() exiting disregard
				}
			}
		};
		t.start();
	}

	/**
	 *************************************************************
     * runProcThread(): Checks the trade number against the
     *                  realized trade table, then runs the
     *                  TrdEditProcDlg with the request flags.
	 *************************************************************
	 */
	private void runProcThread() {
		thrRetCode = 0;
		actionCode = 0;
		int errCode = 1;
		mesg.clearMsg();
		JMSMessage retMsg = null;

		Debug.println("TrdEditFOREXModel:runProcThr():  Flags: reAllocReq = " + reAllocReq + ", delReq = " +
						 delReq + ", unMatchReq = " + unMatchReq);
		// Only unmatch, realloc and delete requests ask the server (action 430, subaction 740)
		// about the trade number. The reply's action code then overrides unMatchReq: 0 clears it
		// and any other value sets it, even for a delete.
		if (reAllocReq || delReq || unMatchReq) {
			Debug.println("TrdEditFOREXModel:runProcThr(): Checking For TradeNum in Realized Trade Table...");
			mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
			mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
			mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));
			
			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1) {
				retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				if (retMsg != null) {
					actionCode = retMsg.getActionCode();
				}
				Debug.println("TrdEditFOREXModel:runProcThread(): ActionCode = " + actionCode);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
				if (retMsg == null) {
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if (errCode == -1) {
					String errMsg = (String) retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0) {
						errMsg = retMsg.getErrorMsg();
					}
					if (errMsg == null || errMsg.length() == 0) {
						errMsg = "TradeNum Check RealizedTrade Table Failed!";
					}
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
					return;
				}
				
				// A nonzero actionCode is passed on to TrdEditProcDlg, so it must stay as received
				// here.
				if (actionCode == 0) {
					unMatchReq = false;
					actionCode = 0;	//reset the action code to a neutral state
				} else {
					unMatchReq = true;
				}
			} else {
				Debug.println("TrdEditFOREXModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
				return;
			}
		}
		
		Debug.println("TrdEditFOREXModel:runProcThr(): After TradeNum Check: Flags: reAllocReq = " + reAllocReq + ", delReq = " +
						 delReq + ", unMatchReq = " + unMatchReq);
		int retCode = 1;
		TrdEditProcDlg pd = null;
		try {
			//Find the parent frame
			Component par = parent;
			while (par.getParent() != null) par = par.getParent();
			Frame frame = (Frame) par;
			
			pd = new TrdEditProcDlg(frame, pIF, dlgM, updRec, isPrevAlloc, isManualAlloc, aL_idVals,
									aL_txtVals, delReq, actionCode, reAllocReq, unMatchReq, updReq);
			pd.show();
			retCode = pd.getProcStatus();
			pd.freeMemResources();
			pd.dispose();
			pd = null;
			aL_idVals.clear();
			aL_txtVals.clear();
			updRec.clearFlds();
			
			// A status of 1 leaves edit mode, removes the processed row and sets the buttons for a
			// table with rows (DFLTRE) or with none (DFLTNR). Both callers set isPrevAlloc to
			// false, so the row is always removed here.
			if (retCode == 1) {
				editState = false;
				if (!isPrevAlloc) {
					delRowFromArray(thrSelRow, true);
					fireTableDataChanged();
					if (getRowCount() > 0) { 
						teBtnPanel.procButtonCmd("DFLTRE");
					} else {
						teBtnPanel.procButtonCmd("DFLTNR");
					}
				}
				thrRetCode = 1;
			} else {
				//if the process failed, do nothing...
				thrRetCode = -1;
			}
		} catch (Exception e) {
			thrRetCode = -1;
		} finally {
			if (pd != null) {
				try {
					pd.freeMemResources();
					pd.dispose();
				} catch (Exception e) {
					//ignore this exception on exit
				}
			}
			pd = null;
			aL_idVals.clear();
			aL_txtVals.clear();
			updRec.clearFlds();
			teBtnPanel = null;
			thrSelRow = -1;
			System.gc();
		}
		return;
	}

	/**
     * delRowFromArray(): Removes a row, optionally notifying the view.
     */
    private void delRowFromArray(int indx, boolean fireAnEvent) {
		// An out-of-range index is ignored: nothing is removed and no event fires.
		try {
			rows.remove(indx);
			if (fireAnEvent) fireTableDataChanged();
		} catch (Exception e) {
			//continue on...
		}
	}

	/**
     ***********************************************************
     *	cancelChanges(): Stops editing and restores or removes
     *	                 the edited row.
     ***********************************************************
     */
    public int cancelChanges(int row) {
		TradeCaptureRec rec = (TradeCaptureRec) rows.get(row);
		int ret = -1;
		setEditState(false);	//force editing to stop
		JTable table = parent.getTableForParent();
		TableCellEditor ce = table.getCellEditor();
		if (ce != null) {
			// Cancelling, rather than stopping, discards the editor's value so it is not written
			// back by setValueAt after the reset.
			ce.cancelCellEditing();
		}
		//A nonzero record key means an existing record;
		//a zero key means the row was newly added.
		long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));
		if (recKey != 0) {
 			//keep record and reset its values
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		} else {
			//just remove the row: object was new.
			delRowFromArray(row, true);
			// Selection moves to the row above the removed one, or to none when the first row was
			// removed.
			if (row > 0) {
				selRow = row - 1;
			} else {
				selRow = -1;
			}
		}
		table = null;
		ret = 1;
		return ret;
	}

	/**
	 ***********************************************************
	 * clearRows(): removes the selected rows, or all rows
	 *              when none are selected.
	 ***********************************************************
	 */
	public int clearRows(int[] selRows) {
		// Removes the given rows, or every row when the array is null or empty. Indices are
		// expected in ascending order, as JTable.getSelectedRows() returns them.
		int ret = 1;
		
		mesg.clearMsg();
		if (selRows != null && selRows.length > 0) {
			int size = selRows.length;
			//store the recs to be removed temporarily into an array
			ArrayList aL_tmp = new ArrayList(size);
			for (int i = 0; i < size; i++) {
				aL_tmp.add(rows.get(selRows[i]));
			}
			int j = 0;
			// Each removal shifts later rows up by one, so the j rows already removed are
			// subtracted. Example: {2,5,7} removes index 2, then 4, then 5, which are the rows
			// first at 2, 5 and 7.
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
		} else {
			rows.removeAllElements();
			fireTableDataChanged();
		}
		return ret;
	}

	/**
     ***********************************************************
     * IsColsPopulated(): Checks that the required columns of
     *                    the selected row are filled in.
     ***********************************************************
     */
    private boolean IsColsPopulated() {
		boolean ret = true;
		String aValue = "";
		final String aDate = "00/00/0000";
		ColumnData colData = null;
		String errmsg = null;
		// Validates the model's selected row, not the index passed to saveTblRec.
		int aRow = getSelRow();
		TradeCaptureRec rec = (TradeCaptureRec) rows.get(aRow);
		// Field 6 holds the instrument type. New rows get "8", so their settle date (field 16) is
		// required.
		int instrType = Integer.parseInt(rec.getValue(MainTradeDefs.INSTRTYPECODEID));
		int i = m_columnCount;
		int j = 0;
		// i only counts the columns down; j walks them up from 0. The first missing required field
		// shows its error and stops the check.
		while (--i >= 0) {
			colData = getColumnData(j);
			aValue = rec.getValue(colData.m_tblColID);
			switch(colData.m_tblColID) {
				case 7:
					// "1" is the unset id for combo fields.
					if (aValue == null || aValue.equals("1")) {
						errmsg = "Error: InstrumentID is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					}
					break;
				case 8:
					if (aValue == null || aValue.equals("1")) {
						errmsg = "Error: Exchange is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					}
					break;
				case 12:
					if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
						errmsg = "Error: BuySell is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					}
					break;
				case 15:
					if (aValue == null || aValue.equals("") ||
						aValue.equals("0") || aValue.equals("0.0")) {
						errmsg = "Error: FilledQty is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					}
					break;
				case 16:
					if (
						instrType == 2 || 
						instrType == 8 ||
						instrType == 6) {
						if (aValue == null || aValue.equals(aDate)) {
							errmsg = "Error: SettleDate is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
					break;	
				case 17:
					if (instrType == 4 || instrType == 5) {
						if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
							errmsg = "Error: Contract Month is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
					break;	
				case 18:
					if (instrType == 4 || instrType == 5) {
						if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
							errmsg = "Error: Contract Year is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
					break;	
				case 19:
					if (instrType == 3 || instrType == 5 ||
						instrType == 9 || instrType == 7) {
						if (aValue == null || aValue.equals("") || aValue.equals("0") || aValue.equals("0.0")) {
							errmsg = "Error: StrikePrice is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
					break;	
				case 20:
					if (instrType == 3 || instrType == 5 ||
						instrType == 9 || instrType == 7) {
						if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
							errmsg = "Error: PutCall is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
					break;	
				case 33:
					if (aValue == null || aValue.equals("1")) {
						errmsg = "Error: AllocScheme is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					}
					break;	
			}
			j++;
		}
		aValue = null;
		colData = null;
		errmsg = null;
		return ret;
	}

	public ArrayList getComboCols() {
		return comboCols;
	}

	/**
	 ***********************************************************
	 * createComboCols():   Create only columns that
	 *                      are associated with CombBoxes.
	 ***********************************************************
	 */
	public void createComboCols() {
		comboCols.clear();
		int size = columnNames.size();
		for (int i = 0; i < size; i++) {
			ColumnData colObj =
				(ColumnData) columnNames.get(i);
			// Only 'D' combo columns are built. The index i stored in each item is the model
			// column index.
			if (colObj.m_comboType == 'D') {
				if (colObj.m_comboID != 60) {
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60 &&
						   colObj.m_comboSubID != -1) {
					// Combo 60 with a sub id uses that sub id converted to a combo type.
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(
								pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60 &&
						   colObj.m_comboSubID == -1) {
					// Combo 60 without a sub id is a dependent list, built with -1 as its last
					// argument.
					ComboUpdItem cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				}
			}
		}
	}

	/**
	 ***********************************************************
	 * unRegisterComboCols(): Notify model to unregister combo fields.
	 ***********************************************************
	 */
	public void unRegisterComboCols() {
		pIF.unRegisterComboCols(comboCols);
	}

	public String getColumnName(int column) {
		if (columnNames != null) {
			return ((ColumnData) columnNames.get(column)).m_colTitle;
		} else {
			return "";
		}
	}

	public ColumnData getColumnData(int column) {
		if (columnNames != null && columnNames.size() > 0) {
			return (ColumnData) columnNames.get(column);
		} else {
			return (ColumnData) null;
		}
	}

	/**
     ***********************************************************
     * getHeaderListener(): Creates the sort listener for the
     *                      table header.
     ***********************************************************
     */
    public MouseListener getHeaderListener(JTable table, JTableHeader header,
										SortButtonRenderer renderer)
		throws Exception {
		// The listener receives this model's rows Vector itself, not a copy.
		return new HeaderListener(table, header,
			renderer, mIF, pIF, rows);
	}

	/**
     ***********************************************************
     * getColumnMovementListener(): Creates the column move
     *                              listener for the table.
     ***********************************************************
     */
    public ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)
		throws Exception {
		return new ColMoveListener(table, mIF, renderer);
	}

	/**
	 ***********************************************************
	 * isCellEditable():  tests whether or not is cell at row,col	
	 *                    is editable for user input.
	 ***********************************************************
	 */
	public boolean isCellEditable(int row, int column) {
		// A cell is editable only in edit mode, in an editable column and on the selected row.
		if (editState == false) return false;	//NO TABLE CELL is editable when Table Edit Mode is OFF!
		//Editing is allowed on editable columns of the selected row
		if (((ColumnData) columnNames.get(column)).m_isEditable
			&& row == selRow) {
			return true;
		}
		return false;
	}

	/**
     ***********************************************************
     * setSelRowCol(): Stores the selected row and column.
     ***********************************************************
     */
    public void setSelRowCol(int row, int col) {
		selRow = row;
		selCol = col;
	}

	/**
     ***********************************************************
     * getSelRow(): Returns the selected row.
     ***********************************************************
     */
    public int getSelRow() {
		return selRow;
	}

	/**
     ***********************************************************
     * getSelCol(): Returns the selected column.
     ***********************************************************
     */
    public int getSelCol() {
		return selCol;
	}

	/**
     ***********************************************************
     * saveRowValues(): Keeps a copy of the row's values before
     *                  editing starts.
     ***********************************************************
     */
    public void saveRowValues(int selRow) {
		// Only one snapshot is held, so only one row can be edited at a time.
		TradeCaptureRec tc = (TradeCaptureRec) rows.get(selRow);
		saveValues.copyValues(tc);
	}

	/**
	 * Reset SeletedRow Values To original values during editing operations
	*/
	public void resetRowValues(int prevRow) {
		TradeCaptureRec tc = (TradeCaptureRec) rows.get(prevRow);
		// Restores the row from the snapshot taken by saveRowValues.
		tc.copyValues(saveValues);
	}

	/**
     ***********************************************************
     * setEditState(): Turns table edit mode on or off.
     ***********************************************************
     */
    public void setEditState(boolean state) {
		editState = state;
	}

	/**
     ***********************************************************
     * getEditState(): Returns the table edit mode.
     ***********************************************************
     */
    public boolean getEditState() {
		return editState;
	}

	/**
	 ***********************************************************
	 * getColumnCount(): Returns the Number Of Columns
	 *                   in this model view.
	 ***********************************************************
	 */
	public int getColumnCount() {
		return m_columnCount;
	}

	/**
     ***********************************************************
     * setColumnCount(): Sets the Number Of Columns.
     ***********************************************************
     */
    public void setColumnCount(int newCnt) {
		m_columnCount = newCnt;
	}

	/**
     ***********************************************************
     * getRowCount(): Returns the Number Of Rows.
     ***********************************************************
     */
    public int getRowCount() {
		return rows.size();
	}

	/**
     ***********************************************************
     * getColumnClass(): Returns the class of the first row's
     *                   value in the column.
     ***********************************************************
     */
    public Class getColumnClass(int c) {
         // Uses row 0. On an empty table getValueAt returns "", so every column reports String.
         return getValueAt(0, c).getClass();
    }

 	/**
	 ***********************************************************
	 * setInitComboVals(): Selects the row's current values in
	 *                     the column combo boxes.
	 ***********************************************************
	 */
	public void setInitComboVals(int row, HashMap hm_comboFlds) {
		TradeCaptureRec rec = null;
		String valStr = "";
		String idVal = "";
		String cbVal = "";

		//make sure the recs exist...
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null) return;
		} catch (Exception e) {
			return;
		}
		int colsiz = columnNames.size();
		int j = 0;
		int k = 0;
		int noItems = 0;
		int pos = 0;
		while (j < colsiz) {
			ColumnData colObj =
				(ColumnData) columnNames.get(j);
			if (colObj != null) {
				JComboBox cb = null;
				String colKey = Integer.toString(j);
				//Filter out all text fields when filling up the combo lists...
				if (hm_comboFlds.containsKey(colKey)) {
					//columnContainer stores ref to actual Combo box and ColumName string
					ComboEditorContainer ceF =
						(ComboEditorContainer) hm_comboFlds.get(colKey);
					cb = ceF.m_comboBox;
					//Tests if field is a typeID field...
					if (colObj.m_comboID == 50 &&
						colObj.m_comboSubID == -1) {
						idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) {
							//set its initial value
							cb.setSelectedItem(nameVal);
						}
						//update any dependent combo selection list(s)...
						parent.updComboValues((j + 1),
								60,
								Integer.parseInt(idVal), 0);
						//update the TypeID value in the Dependent CellEditor
						fireTableCellUpdated(row, (j + 1));
					} else if (colObj.m_comboID == 60 &&	//Tests if field is a dependent combo selection list
						colObj.m_comboSubID == -1) {
						ColumnData instrTypeCol =
							(ColumnData) columnNames.get(j - 1);
						int typeID = 0;
						try {
							typeID = Integer.parseInt(
										rec.getValue(instrTypeCol.m_tblColID));
						} catch (Exception e) {
							//instrTypeCol not a CellEditor Nor an ItemType
							return;
						}
						idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
						if (nameVal != null) {
							//!!NOTE:  setSelectedItem() does not accept a null value!
							//Set its initial value
							cb.setSelectedItem(nameVal);
						}
					} else if (colObj.m_comboType == 'D') {
						idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) {
							//Set its initial value
							cb.setSelectedItem(nameVal);
						}
					} else if (colObj.m_comboType == 'S') {
						String nameVal = rec.getValue(colObj.m_tblColID);
						if (nameVal != null) {
							noItems = cb.getItemCount();
							//Set its initial value
							k = 0;
							pos = 0;
							// Items look like "CODE - text" and match on the part before " -". For
							// example, item "B - Buy" matches a stored "B". An item without " -"
							// before a match selects index 0; the first match is kept.
							while (k < noItems) {
								cbVal = (String) cb.getItemAt(k);
								pos = cbVal.indexOf(" -");
								if (pos != -1) {
									valStr = cbVal.substring(0, pos);
									if (valStr.compareTo(nameVal) == 0) {
										cb.setSelectedIndex(k);
										break;
									}
								} else {
									cb.setSelectedIndex(0);
								}
								k++;
							}
						}
					}
				}				
			}
			j++;
		}
		rec = null;
	}	
			
	/**
     ***********************************************************
     * getValueAt(): Returns the display value of a cell.
     ***********************************************************
     */
    public Object getValueAt(int row, int column) {
		TradeCaptureRec rec = null;
		//make sure the rec exists...
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null) return "";
		} catch (Exception e) {
			return "";
		}
		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null) {
			return "";
		}

		//Tests if field is a typeID field...
		if (colObj.m_comboID == 50 &&
			colObj.m_comboSubID == -1) {
			String retStr = pIF.getComboValue(1, colObj.m_comboID,
										rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			return retStr;
		} else if (colObj.m_comboID == 60 &&	//Tests if field is a dependent combo selection list
					colObj.m_comboSubID == -1) {
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
			int typeID = 0;
			try {
				typeID =
					Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) {
				//instrTypeCol not a CellEditor Nor an ItemType
				return "";
			}
			String retStr = pIF.getComboValue(1, colObj.m_comboID,
									rec.getValue(colObj.m_tblColID), typeID);
			return retStr;
		} else if (colObj.m_tblColID == 24 ||
				   colObj.m_tblColID == 19) {
			String sValue = rec.getValue(colObj.m_tblColID);
			// Shows the absolute value with 2 to 10 decimals. Example: "-1234567.5" displays as
			// "1,234,567.50".
			double dVal = Double.parseDouble(sValue);
			double tmpVal = Math.abs(dVal);
			String retVal = null;
			try {
				//if the value is a negative number, obtain absolute value
				//for display purposes.
				retVal = posDF.format(tmpVal);
				return retVal;
			} catch (Exception e) {
				return "0.00";
			}
		} else if (colObj.m_tblColID == 15) {
			String sValue = rec.getValue(colObj.m_tblColID);
			// Quantity shows as a grouped absolute whole number. Example: "-1500" displays as
			// "1,500".
			long dVal = Long.parseLong(sValue);
			long tmpVal = Math.abs(dVal);
			String retVal = null;
			try {
				//if the value is a negative number, obtain absolute value
				//for display purposes.
				retVal = posLF.format(tmpVal);
				return retVal;
			} catch (Exception e) {
				return "0";
			}
		} else if (colObj.m_comboType == 'D') {
			return pIF.getComboValue(1, colObj.m_comboID,
										rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		} else if (colObj.m_colType == 'B') {
			// The Boolean is true only for the string "true", in any case.
			return new Boolean(rec.getValue(colObj.m_tblColID));
		} else if (colObj.m_colType == 'D' ||
			colObj.m_colType == 'T') {	
			//Protect from ClassCastExceptions...
			String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null) {
				sValue = "";
			}
			return sValue;
		} else {
			String retStr = rec.getValue(colObj.m_tblColID);
			if (retStr == null) {
				return "";
			} else {
				return retStr;
			}
		}
	}

	/**
     ***********************************************************
     * setValueAt(): Stores an edited cell value in the record.
     ***********************************************************
     */
    public void setValueAt(Object value, int row, int column) {
		TradeCaptureRec rec = null;
		//make sure the recs exist...
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null) return;
		} catch (Exception e) {
			return;
		}
		ColumnData colObj =
			(ColumnData) columnNames.get(column);
		if (colObj == null) {
			return;
		}
		// A null value from the editor leaves the record unchanged.
		if (value == null) return;
		String sValue = value.toString();
		if (colObj.m_comboID == 50 &&
			colObj.m_comboSubID == -1) {
			//get the typeID value for new value
			String idValue = pIF.getComboValue(2, colObj.m_comboID,
										sValue, colObj.m_comboSubID);
			//get the current typeID to see if change occurred...
			String oldVal = pIF.getComboValue(1, colObj.m_comboID,
										rec.getValue(colObj.m_tblColID),
										colObj.m_comboSubID);
			// The old and new values are compared as display text. When the type is unchanged, the
			// dependent list is not rebuilt.
			if (oldVal.equals(sValue)) {
				//no change occurred in value...
				return;
			}
			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			} catch (Exception e) {
				return;
			}
			//update any dependent combo selection list(s)...
			parent.updComboValues((column + 1),
									60,
									newType, 0);
			//Set The CellValue to the new value in the Table
			rec.setValue(colObj.m_tblColID, idValue);
			//update the cellEditor
			fireTableCellUpdated(row, (column + 1));
			return;
		} else if (colObj.m_comboID == 60 &&	//Tests if field is a dependent combo selection list
			colObj.m_comboSubID == -1) {
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) {
				//instrTypeCol not a CellEditor Nor an ItemType
				return;
			}
			//get the item Type ID value for new value
			String idValue = pIF.getComboValue(2, colObj.m_comboID,
										sValue, typeID);
			//get the current itemTypeID to see if change occurred...
			String oldVal = pIF.getComboValue(1, colObj.m_comboID,
								rec.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals(sValue)) {
				//no change occurred in value...
				return;
			}
			//Set The CellValue to the new value in the Table
			rec.setValue(colObj.m_tblColID, idValue);
			return;
		} else if (colObj.m_tblColID == 24 ||
					colObj.m_tblColID == 19) {
			//sValue is in the form of '###,###,###,###,##0.00000000'
			//the grouping commas are stripped and the numeric
			//value is stored as a double string.
			if (sValue == null || sValue.equals("") ||
				sValue.equals("0") || sValue.equals("0.0") ||
				sValue.equals("0.00")) {
				return;
			}
			String tmpStr = sValue.toString();
			// Grouping commas are stripped before parsing. Example: "1,234,567.50" is stored as
			// "1234567.5".
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while (st.hasMoreTokens()) {
				sbNumFmt.append(st.nextToken());
			}
			sValue = sbNumFmt.toString();
			sbNumFmt.setLength(0);
			st = null;
			double dVal = 0.0;
			try {
				dVal = Double.parseDouble(sValue);
				Debug.println("setValueAt(): dVal = " + dVal);
			} catch (Exception e) {
				Debug.println("Parse Error: " + e.toString());
				return;
			}
			rec.setValue(colObj.m_tblColID, String.valueOf(dVal));
			return;
		} else if (colObj.m_tblColID == 15) {
			//sValue is in the form of  '###,###,###,###,##0'
			//the grouping commas are stripped and the numeric
			//value is stored as a long string.
			if (sValue == null || sValue.equals("") ||
				sValue.equals("0") || sValue.equals("0.0") ||
				sValue.equals("0.00")) {
				return;
			}
			String tmpStr = sValue.toString();
			// "1,500" is stored as "1500". An entry with decimals fails parseLong and leaves the
			// value unchanged.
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
			return;
		} else if (colObj.m_comboType == 'D') {
			String idValue = pIF.getComboValue(2, colObj.m_comboID,
											sValue, colObj.m_comboSubID);
			if (idValue != null) {
				//Set The CellValue to the new value in the Table
				rec.setValue(colObj.m_tblColID, idValue);
			}
			return;
		} else if (colObj.m_comboType == 'S') {
			// Only the code before " -" is stored. Example: "B - Buy" stores "B".
			int pos = sValue.indexOf(" -");
			if (pos != -1) {
				sValue = sValue.substring(0, pos);
			}
			//Set The CellValue to the new value in the Table
			rec.setValue(colObj.m_tblColID, sValue);
		} else if (colObj.m_colType == 'D') {
			String dbDate = null;
			//CellEditor may return a null object...
			if (sValue != null) {
				// A value that parses to null leaves the stored date unchanged.
				dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null) {
					//Set The CellValue to the new value in the Table
					rec.setValue(colObj.m_tblColID, dbDate);
				}
				dbDate = null;
			}
			return;
		} else if (colObj.m_colType == 'T') {
			String dbDate = null;
			//CellEditor may return a null object...
			if (sValue != null) {
				dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null) {
					//Set The CellValue to the new value in the Table
					rec.setValue(colObj.m_tblColID, dbDate);
				}
				dbDate = null;
			}
			return;
		} else {
			//Set The CellValue to the new value in the Table
			rec.setValue(colObj.m_tblColID, sValue);
			return;
		} 
	}
		  
 	/**
	 ***********************************************************
	 * getSearchResults():   Opens the trade search and adds the
	 *     selected rows to the model. The AL of selected rows
	 *     is passed as a reference to be filled.
	 ***********************************************************
	 */
	public void getSearchResults() {
		
		//Find the parent frame
		Component par = parent;
		while (par.getParent() != null) par = par.getParent();
		Frame frame = (Frame) par;
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "MainTrade",
							6, "8", columnNames,
							pIF.getRecKey1(), 2, srchRows);
		frame = null;
			
		// srchRows is filled by pIF.getSearchResults with one row string per selected trade.
		if (ret == 1 && srchRows.size() > 0) {
			if (rows.size() > 0) {
				Object[] dlgBtns = {"YES", "NO"};
				ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
										JOptionPane.QUESTION_MESSAGE,
										dlgBtns, 
										dlgBtns[0]);
				// A result of 0 clears the existing rows before the new ones are added.
				if (ret == 0) {
					rows.clear();
					fireTableDataChanged();
				}
				dlgBtns = null;
			}
			// The whole batch is refused when the table would exceed 250 rows. Example: 200
			// existing + 60 found = 260, refused; clearing the existing rows first lets the 60
			// load.
			if (((rows.size() + srchRows.size()) > 250)) {
				dlgM.showDialog("Maximum table rows exceeded!\n(MAX = 250 rows)" +
								"\n  \n[TIP]: Clear all existing rows, OR\n" +
								"select a smaller number of rows\nfrom the Search Window!",
								JOptionPane.ERROR_MESSAGE);
			} else if (srchRows.size() > 250) {
				dlgM.showDialog("Maximum table rows exceeded!\n(MAX = 250 rows)" +
								"\n  \n[TIP]: Clear all existing rows, OR\n" +
								"select a smaller number of rows\nfrom the Search Window!",
								JOptionPane.ERROR_MESSAGE);
			} else {
				//there are search rows returned and can't exceed 250 rows
				TradeCaptureRec tc = null;
				int size = srchRows.size();
				for (int i = 0; i < size; i++) {
					tc = null;
					tc = new TradeCaptureRec();
					tc.parseRow((String) srchRows.get(i));
					rows.add(tc);				
				}
				fireTableDataChanged();
			}
		}
		// Always emptied, so the next search starts with no leftover rows.
		srchRows.clear();
		frame = null;
	}
	
	/**
	 ***********************************************************
	 * setColumnNames(): Fill an ArrayList with column header names,
	 *                   that way they will be in order. Fire 
	 *                   tableStructureChanged() to update view.
	 ***********************************************************
	 */
	public void setColumnNames() throws Exception {
		int cnt = 0;

		columnNames.clear();
		TrdEditModelCols.getModelColumns(8, columnNames);
		// The count is set before combo columns are built. getColumnCount reports it to the table.
		m_columnCount = columnNames.size();
		createComboCols();
		// The same list is later passed to unRegisterComboCols.
		pIF.registerComboCols(comboCols);
		fireTableStructureChanged();
	}

}
