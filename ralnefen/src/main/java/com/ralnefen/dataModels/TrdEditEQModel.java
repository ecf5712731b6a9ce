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
*
*
*         This class implements the interface between Swing and the eq EdTable.
*         It is also an implementation of a TableModel.
**/

public class TrdEditEQModel extends AbstractTableModel {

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
	private final static DecimalFormat posDF =
		new DecimalFormat("###,###,###,###,##0.00########");
	private final static DecimalFormat posLF =
		new DecimalFormat("###,###,###,###,##0");
	private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	private TradeCaptureRec updRec = null;
	private TradeCaptureRec saveValues = null;

	public TrdEditEQModel(
		TablePanel pObj,
		PersistIF pIF,
		ModelIF mIF,
		DialogMgr dlgM)
		throws Exception {
		super();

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
		// getDefAllocID needs the messages, parent and pIF assigned above, so it must come after
		// them.
		setColumnNames();
		getDefAllocID();

		//..Setup formatter to handle printing.
		prtFmt = pIF.getAllocFormatter();

	}

	//..Explicitly clean up resources held by this model.
	public void freeMemResources() {
		// After this call the model cannot be used again. rows stays non-null but empty, so
		// getRowCount still returns 0.
		Debug.println("TrdEditEQModel:freeMemResources(): Called!");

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
		allocDefID = null;
		teBtnPanel = null;
		dlgM = null;
		pIF = null;
		mIF = null;
		parent = null;
	}

	/**
	 * Loads the default allocation scheme ID for new rows. allocDefID is null when the send is
	 * blocked or the server reports an error, and addNewRow then leaves field 33 alone.
	 */
	public void getDefAllocID() {
		JMSMessage retMsg = null;
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		mesg.setObjLoad("2");

		//..Set Receive Block
		int retState = parent.setTblSrvRecvBlock();
		// A receive block must be held before sending, and 1 means it was obtained; otherwise
		// another window is still waiting on the server.
		if (retState == 1) {
			retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode =
				parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			if (errCode == 1)
				allocDefID = (String) retMsg.getObjLoad();
			else
				allocDefID = null;
			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
		} else {
			Debug.println(
				"TrdEditEQModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}

	/* FUNCTION: addNewRow()
	 */

	public int addNewRow() {
		try {
			// Without a new trade number, no row is added and -1 is returned.
			String newTradeNum = pIF.getNewTradeNum();
			if (newTradeNum == null)
				return -1;

			TradeCaptureRec newRec = new TradeCaptureRec();
			// New rows get the trade number in field 5, the current date in fields 9 and 11, a
			// date-time in field 10, instrument type "2", the default scheme if one was loaded,
			// and the key from getRecKey1 in field 1.
			newRec.setValue(MainTradeDefs.TRADENUM, newTradeNum);
			newRec.setValue(MainTradeDefs.TRADEDATE, pIF.getCurrDateStr());
			newRec.setValue(MainTradeDefs.ENTRYDATE, pIF.getCurrDateTimeStr());
			newRec.setValue(MainTradeDefs.INSTRTYPECODEID, TableDefs.EQUITY_TYPEID_STR);
			newRec.setValue(MainTradeDefs.EFFECTDATE, pIF.getCurrDateStr());
			if (allocDefID != null)
				newRec.setValue(MainTradeDefs.ALLOCSCHEMEID, allocDefID);
			String recKey1 = Long.toString(pIF.getRecKey1());
			newRec.setValue(MainTradeDefs.RECKEY1, recKey1);
			rows.add(newRec);
			int rowIndx = rows.indexOf(newRec);
			// Edit state and the selection must both be set so that isCellEditable lets the user
			// edit only this new row.
			setEditState(true);
			setSelRowCol(rowIndx, 0);

			//..Notify table that a row has been added
			fireTableRowsInserted(rowIndx, rowIndx);
			return 1;
		} catch (Exception e) {
			log.error("TrdEditEQModel:addNewRow(): " + e.toString());
			return -1;
		}
	}

	/* FUNCTION: saveTblRec(int)

	   DESCRIPTION:  For a new trade, checks the trade date to see that it is
					 a valid date, warns user if it is more than 30 days old,
					 and continues if A-OK!
					 Then, if manual allocation method has been used for the
					 EQ a maual allocation display window will be brought up
					 for the user to either select or define the allocation
					 for this trade.
	*/

	public int saveTblRec(int selRow) {
		// Returns 1 on success, 2 when the user stops or a required field is missing, -1 on
		// failure or a cancelled allocation, and -8 when the server reports a failure. Other codes
		// from processMsgErrCode pass through unchanged.
		Object[] dlgBtns = null;

		// IsColsPopulated reads the model's selected row, so that row must be the same as selRow.
		if (!IsColsPopulated())
			return 2;

		JMSMessage retMsg = null;
		int errCode = 1;
		try {
			Object recObj = rows.get(selRow);
			if (recObj == null)
				return -1;

			//..Validate trade date is a valid processing date.
			String newDate = ((TradeCaptureRec) recObj).getValue(9);
			boolean isValidNewDate = pIF.isValidProcDate(newDate);
			if (!isValidNewDate) {
				this.dlgM.showDialog(
					"Trade Date Is Not A Valid Processing Date!",
					JOptionPane.ERROR_MESSAGE);
				return -1;
			}

			//..Warn if trade date is more than 30 days old.
			boolean isNewLT30 = pIF.isDateLessThan30(newDate);
			// When this check returns true the user is warned; a dialog result of 0 stops with 2.
			if (isNewLT30) {
				dlgBtns = dlgM.ContCancelBtns;
				int ret =
					dlgM.showDialog(
						"The Trade Being Processed Has A\n"
							+ "Trade Date That Is More Than \n"
							+ "30 Days Old.\n\nContinue Processing?",
						JOptionPane.QUESTION_MESSAGE,
						dlgBtns,
						dlgBtns[0]);
				if (ret == 0) {
					dlgBtns = null;
					return 2;
				}
			}

			//..If we get here then we're good to go.
			dlgBtns = dlgM.ContCancelBtns;
			int ret =
				dlgM.showDialog(
					"Are You Sure You Want To Continue?",
					JOptionPane.QUESTION_MESSAGE,
					dlgBtns,
					dlgBtns[0]);
			// Here too a result of 0 stops with 2, and any other result goes on.
			if (ret != 0) {
				dlgBtns = null;
			} else {
				dlgBtns = null;
				return 2;
			}

			mesg.clearMsg();
			mesg.setAction(BusDefs.ALLOCATE_ACTION);
			mesg.setSubAction(BusDefs.PROCESS_SUBACTION);

			//..Get the allocation scheme that was chosen for this trade.
			String sValue =
				((TradeCaptureRec) recObj).getValue(33);
			String allocTxt =
				pIF.getComboValue(1, 2, sValue, 0);
			String filledQty =
				((TradeCaptureRec) recObj).getValue(15);
			int dlgOption = 0;

			//..If manual allocation has been selected, allow user to make selectin.
			if (allocTxt.compareTo("Manual Alloc") == 0) {

				//..Set Subaction so Server know's which method to use.
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);

				//..Need to get a handle to the frame containing this panel.
				Component par;
				// Walks up to the top-level container, which must be a Frame; otherwise the cast
				// throws and the outer catch reports failure.
				for (par = parent; par.getParent() != null;
					par = par.getParent()) {
				}
				Frame frame = (Frame) par;
				ManAllocWin mw = null;
				try {
					mw =
						new ManAllocWin(
							frame,
							pIF,
							dlgM,
							aL_idVals,
							aL_txtVals,
							filledQty);
					mw.show();
					dlgOption = mw.getOption();

					//..If user Canceled, then just unwind and leave.
					if (dlgOption == 2) {
						if (mw != null)
							mw.dispose();
						mw = null;
						return 2;
					}
				} catch (Exception e) {
					dlgM.showDialog(
						"Manual Allocation Window\n could not be intialized!",
						JOptionPane.ERROR_MESSAGE);
					if (mw != null)
						mw.dispose();
					mw = null;
					return -1;
				}

				//..If we get here then get the rqd allocation id mapped so it can be
				//..sent over with this save.  Then free resources.

				String allocName = mw.getFutEqSelection();
				try {
					// A blank or single-space selection keeps the scheme already in field 33.
					if (allocName.equals("") || allocName.equals(" ")) {
						;
					} else {
						sValue =
							pIF.getComboValue(
								2,
								2,
								allocName,
								0);
						((TradeCaptureRec) recObj).setValue(
							33,
							sValue);
					}
				} catch (NullPointerException ne) {
					try {
						if (mw != null)
							mw.dispose();
						mw = null;
						return -1;
					} catch (Exception e) {
						mw = null;
						return -1;
					}
				}
				allocName = null;
				if (mw != null)
					mw.dispose();
				mw = null;
			}
			allocTxt = null;
			filledQty = null;
			sValue = null;

			//..If dlgOption is OK, then prepare to send the save request.
			if (dlgOption == 0) {

				// The manual selection lists travel with the request as payload and column load;
				// both are cleared after the send.
				mesg.setObjLoad(recObj);
				mesg.setPayload(aL_idVals);
				mesg.setColumnLoad(aL_txtVals);

				//..Set Receive Block
				int retState = parent.setTblSrvRecvBlock();
				if (retState == 1) {
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode =
						parent.processMsgErrCode(
							retMsg,
							detailMsg.getErrorCode());
					if (errCode == 1) {
						// Removes the model's selected row, which must be the row just saved.
						delRowFromArray(getSelRow(), true);

						//..Get handle to the returned print container.
						pgC = (PageContainer) retMsg.getObjLoad();

						//..Prompt to print.
						if (pgC != null) {
							dlgBtns = dlgM.PrintAllocBtns;
							ret =
								dlgM.showDialog(
									"Allocation Successful!\nPrint Allocation?",
									JOptionPane.QUESTION_MESSAGE,
									dlgBtns,
									dlgBtns[0]);
							if (ret == 0 && (pgC != null))
								runPrintAlloc();
						}
					} else if (errCode == -1) {
						// The message falls back from the returned text, to the header error text,
						// to a fixed message.
						String errMsg = (String) retMsg.getObjLoad();
						if (errMsg == null || errMsg.length() == 0)
							errMsg = retMsg.getErrorMsg();
						if (errMsg == null || errMsg.length() == 0)
							errMsg = "Allocation Failed!";
						dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
						errMsg = null;
						// A server-reported failure is returned as -8 after its message is shown.
						errCode = -8;
					} else if (errCode == 5505) {
						dlgM.showDialog(
							"ERROR: Receive Failure!\nServer Not Responding!",
							JOptionPane.ERROR_MESSAGE);
						// 5505 means no reply; it is reported and returned as -1.
						errCode = -1;
					}
				} else {
					Debug.println(
						"TrdEditEQModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			}

			//..Otherwise close window and don't save the trade.
			else {
				dlgM.showDialog(
					"Allocation Canceled.\nTrade Not Processed!",
					JOptionPane.INFORMATION_MESSAGE);
				errCode = -1;
			}

			//..Finish clean up of local storage.
			detailMsg.setErrorCode((short) 0);
			if (retMsg != null)
				retMsg.clearMsg();
			retMsg = null;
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
			dlgM.showDialog("Allocation Failed!", JOptionPane.ERROR_MESSAGE);
			errCode = -1;
			return errCode;
		}
	}

	/* FUNCTION: saveEdit(TrdEditBtnPanel, int)

	   DESCRIPTION:  Saves any updates made by the user. 
	*/

	public int saveEdit(TrdEditBtnPanel btnPanel, int selRow) {

		Object[] dlgBtns = null;
		// All flags are reset so nothing carries over from an earlier save or delete.
		unMatchReq = false;
		reAllocReq = false;
		delReq = false;
		updReq = false;
		isPrevAlloc = false;
		isManualAlloc = false;
		// runProcThread uses thrSelRow and teBtnPanel to remove the row and reset the buttons
		// after a successful save.
		thrSelRow = selRow;
		teBtnPanel = btnPanel;

		//..Get the old and new records.
		TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
		if (newRec == null)
			return -1;

		//..Let user know if date is more than 30 days old.
		//  If so, prompt to continue processing or to cancel.
		String prevDate = saveValues.getValue(MainTradeDefs.TRADEDATE);
		String newDate = newRec.getValue(MainTradeDefs.TRADEDATE);

		//..Validate trade date is a valid processing date.
		boolean isValidNewDate = pIF.isValidProcDate(newDate);
		if (!isValidNewDate) {
			this.dlgM.showDialog(
				"Trade Date Is Not A Valid Processing Date!",
				JOptionPane.ERROR_MESSAGE);
			return -1;
		}

		boolean isPrevLT30 = pIF.isDateLessThan30(prevDate);

		boolean isNewLT30 = pIF.isDateLessThan30(newDate);

		if (isPrevLT30 || isNewLT30) {

			dlgBtns = dlgM.ContCancelBtns;
			int ret =
				dlgM.showDialog(
					"The Trade Being Processed Has A\n"
						+ "Trade Date That Is More Than \n"
						+ "30 Days Old.\n\nContinue Processing?",
					JOptionPane.QUESTION_MESSAGE,
					dlgBtns,
					dlgBtns[0]);
			if (ret == 0) {
				dlgBtns = null;
				return 2;
			}
		}

		//..If we get here then we're good to go.
		dlgBtns = null;
		dlgBtns = dlgM.ContCancelBtns;
		int ret =
			dlgM.showDialog(
				"Are You Sure You Want To Continue?",
				JOptionPane.QUESTION_MESSAGE,
				dlgBtns,
				dlgBtns[0]);
		if (ret == 0) {
			dlgBtns = null;
			return 2;
		}

		dlgBtns = null;

		// Changing field 15 (filled quantity) or field 12 (buy/sell) needs both an unmatch and a
		// reallocation. The change is refused while field 33 is "1", which means no allocation
		// scheme is selected.
		ManAllocWin mw = null;

		//..Determine whether or not a rematch is needed.
		if (!newRec.getValue(MainTradeDefs.FILLEDQTY).equals(
			saveValues.getValue(MainTradeDefs.FILLEDQTY))) {
			if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1")) {
				dlgM.showDialog(
					"No Allocation Scheme Selected!",
					JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			unMatchReq = true;
			reAllocReq = true;
		}

		if (!newRec.getValue(MainTradeDefs.BUYSELL).equals(
			saveValues.getValue(MainTradeDefs.BUYSELL))) {
			if (newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals("1")) {
				dlgM.showDialog(
					"No Allocation Scheme Selected!",
					JOptionPane.ERROR_MESSAGE);
				return -1;
			}
			unMatchReq = true;
			reAllocReq = true;
		}

		//..If manual allocation was selected, prompt user to make selection.
		//..Keep track of whether or not user made a selection for Manual Allocation.
		if (!newRec.getValue(MainTradeDefs.ALLOCSCHEMEID).equals(
			saveValues.getValue(MainTradeDefs.ALLOCSCHEMEID))) {
			// Any change of the scheme in field 33 forces an unmatch and a reallocation.
			// isManualAlloc becomes true below only after a manual selection completes.
			unMatchReq = true;
			reAllocReq = true;
			isManualAlloc = false;

			//..Get the allocation scheme that was chosen for this trade.
			String sValue =
				newRec.getValue(MainTradeDefs.ALLOCSCHEMEID);
			String allocTxt =
				pIF.getComboValue(1, 2, sValue, 0);
			String filledQty =
				newRec.getValue(MainTradeDefs.FILLEDQTY);
			int dlgOption = 0;

			//..If manual allocation has been selected, allow user to make selection.
			if (allocTxt.compareTo("Manual Alloc") == 0) {

				//..Set Subaction so Server know's which method to use.
				mesg.setSubAction(BusDefs.PROCESS_MANUAL_SUBACTION);

				//..Need to get a handle to the frame containing this panel.
				Component par;
				for (par = parent; par.getParent() != null;
					par = par.getParent()) {
				}

				Frame frame = (Frame) par;
				try {
					mw =
						new ManAllocWin(
							frame,
							pIF,
							dlgM,
							aL_idVals,
							aL_txtVals,
							filledQty);
					mw.show();
					dlgOption = mw.getOption();

					//..If user Canceled, then just unwind and leave.
					if (dlgOption == 2) {
						if (mw != null)
							mw.dispose();
						mw = null;
						return 2;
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
					}
					mw = null;
					return -1;
				}

				//..If we get here then get the rqd allocation id mapped so it can be
				//..sent over with this save.  Then free resources.

				String allocName = mw.getFutEqSelection();
				try {
					if (allocName.equals("") || allocName.equals(" ")) {
						;
					} else {
						sValue = null;
						sValue =
							pIF.getComboValue(
								2,
								2,
								allocName,
								0);
						newRec.setValue(
							MainTradeDefs.ALLOCSCHEMEID,
							sValue);
					}
				} catch (Exception e) {
					try {
						if (mw != null)
							mw.dispose();
					} catch (Exception e1) {
					}
					mw = null;
					return -1;
				}
				allocName = null;
				sValue = null;
				isManualAlloc = true;
				if (mw != null)
					mw.dispose();
				mw = null;
			}
			allocTxt = null;
			filledQty = null;
		}

		// A new trade date is copied into field 11 too, and needs an unmatch but not a
		// reallocation.
		if (!newRec.getValue(MainTradeDefs.TRADEDATE).equals(
			saveValues.getValue(MainTradeDefs.TRADEDATE))) {
			newRec.setValue(
				MainTradeDefs.EFFECTDATE,
				newRec.getValue(MainTradeDefs.TRADEDATE));
			unMatchReq = true;
		}

		// These ID fields are compared only when nothing has been flagged yet. The first
		// difference is enough, so the chain stops there.
		if (!reAllocReq && !unMatchReq) { //..Check IDs
			if (!newRec.getValue(MainTradeDefs.INSTRUMENTID).equals(
				saveValues.getValue(MainTradeDefs.INSTRUMENTID)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.EXCHCODEID).equals(
					saveValues.getValue(MainTradeDefs.EXCHCODEID)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.CONTRACTMONTH).equals(
					saveValues.getValue(MainTradeDefs.CONTRACTMONTH)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.CONTRACTYEAR).equals(
					saveValues.getValue(MainTradeDefs.CONTRACTYEAR)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.STRIKEPRICE).equals(
					saveValues.getValue(MainTradeDefs.STRIKEPRICE)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.PUTCALL).equals(
					saveValues.getValue(MainTradeDefs.PUTCALL)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.SETTLEDATE).equals(
					saveValues.getValue(MainTradeDefs.SETTLEDATE)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.DISPLAYPRICE).equals(
					saveValues.getValue(MainTradeDefs.DISPLAYPRICE)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.TRADERIDENTID).equals(
					saveValues.getValue(MainTradeDefs.TRADERIDENTID)))
				unMatchReq = true;
			else if (
				!newRec.getValue(MainTradeDefs.STRATEGYNAMEID).equals(
					saveValues.getValue(MainTradeDefs.STRATEGYNAMEID)))
				unMatchReq = true;
		}

		// Now we check for updates to any others...mainly because
		// we have to send an update request for these permanent
		// changes.
		// NOTE:  This list should contain any fields that are NOT
		// included in the search criteria, or who's modification
		// will NOT necessitate a rematch and/or FIFO re-processing.

		if (!reAllocReq && !unMatchReq)
			{
			// Determine if any changes were made to permanent items.
			if (!newRec.getValue(MainTradeDefs.FIRMCODEID).equals(
				saveValues.getValue(MainTradeDefs.FIRMCODEID)))
				updReq = true;
			else if (!newRec.getValue(MainTradeDefs.TICKETNUM).equals(
				saveValues.getValue(MainTradeDefs.TICKETNUM)))
				updReq = true;
			else if (!newRec.getValue(MainTradeDefs.ISSPREAD).equals(
				saveValues.getValue(MainTradeDefs.ISSPREAD)))
				updReq = true;
			else if (!newRec.getValue(MainTradeDefs.SPCSHORTNAMEID).equals(
				saveValues.getValue(MainTradeDefs.SPCSHORTNAMEID)))
				updReq = true;
			else if (!newRec.getValue(MainTradeDefs.SPCCOMCODEID).equals(
				saveValues.getValue(MainTradeDefs.SPCCOMCODEID)))
				updReq = true;
		}

		// An unmatch without a reallocation still sends the edited values as an update.
		if (unMatchReq && !reAllocReq)
			updReq = true;

		//..Now place values in a class level holding object so that it is
		// easiest to persist this later on.

		updRec.clearFlds();
		updRec.copyValues(newRec);

		// runProcThread works from updRec and the flags set above, so both must be complete before
		// this call.
		runProcThread();
		dlgBtns = null;

		return 1;
	}

	/* FUNCTION: deleteTrade(TrdEditBtnPanel, int)

	   DESCRIPTION:  Deletes the selected trade. 
	*/

	public int deleteTrade(TrdEditBtnPanel teBtnPanel, int selRow) {

		// Only the delete flag is set here; the server check and the processing dialog in
		// runProcThread do the work.
		thrSelRow = selRow;
		this.teBtnPanel = teBtnPanel;

		if (rows.isEmpty())
			return -1;

		//..Get the old and new records.
		TradeCaptureRec newRec = (TradeCaptureRec) rows.get(selRow);
		if (newRec == null)
			return -1;

		unMatchReq = false;
		reAllocReq = false;
		delReq = true;
		updReq = false;
		isPrevAlloc = false;

		//..Now place values in a class level holding object so that it is
		// easiest to persist this later on.

		updRec.clearFlds();
		updRec.copyValues(newRec);

		runProcThread();

		return 1;
	}

	/* FUNCTION: printAlloc(TrdEditBtnPanel, int[])

	   DESCRIPTION:  Prints the allocation details for the selected 
					 trade transactions. 
	*/

	public void printAlloc(
		TrdEditBtnPanel teBtnPanel,
		int[] selRows) {

		int len = selRows.length;
		ArrayList aL_tradeNums = null;
		JMSMessage retMsg = null;

		try {
			aL_tradeNums = new ArrayList(len);

			for (int i = 0; i < len; i++) {
				TradeCaptureRec tRec =
					(TradeCaptureRec) rows.get(selRows[i]);
				aL_tradeNums.add(tRec.getValue(MainTradeDefs.TRADENUM));
			}

			int errCode = 1;
			// An empty selection is reported as missing trade numbers.
			if (!aL_tradeNums.isEmpty()) {
				mesg.clearMsg();
				detailMsg.clearMsg();
				mesg.setAction(BusDefs.GET_ALLOC_RECS_ACTION);
				mesg.setSubAction(0);
				mesg.setObjLoad(aL_tradeNums.toArray());

				//..Set Receive Block
				int retState = parent.setTblSrvRecvBlock();
				if (retState == 1) {
					retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
					errCode =
						parent.processMsgErrCode(
							retMsg,
							detailMsg.getErrorCode());

					if (errCode == 1) {
						//..Get handle to this type, and then call routine to process print job.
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
							"ERROR: Receive Failure!\nServer Not Responding!",
							JOptionPane.ERROR_MESSAGE);
						errCode = -1;
					}
				} else {
					Debug.println(
						"TrdEditEQModel:printAlloc():  ERROR: SET_RECVBLOCK Failed!");
					errCode = -1;
				}
			} else {
				dlgM.showDialog(
					"Missing Trade Number(s)!",
					JOptionPane.INFORMATION_MESSAGE);
				errCode = -1;
			}
		} catch (Exception e) {
			log.error("TrdEditEQModel:printAlloc(): " + e.toString());
		}

		//..Now free resources.
		if (aL_tradeNums != null) {
			aL_tradeNums.clear();
			aL_tradeNums = null;
		}
		if (detailMsg != null)
			detailMsg.clearMsg();
		if (retMsg != null) {
			retMsg.clearMsg();
			retMsg = null;
		}

	}

	/* FUNCTION: runPrintAlloc()

	   DESCRIPTION:  Runs the print job for the returned allocation pages
					 and waits for it to finish.
	*/

	protected void runPrintAlloc() {
		new Thread() {
			public void run() {
				final long[] waitMs = { 0 };
				try {
					//..Run print job through SwingUtilities class.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {

								if (prtFmt != null)
									prtFmt.clearRptData();
								int noOfPgs = pgC.getNumPages();

								prtFmt.processPages(pgC);

								//..Setup time lapse for loop below.
								long secsToWait = 1;
								long sleepTime = 0;
								// The poll interval grows with the page count: under 10 pages 1 s,
								// 10 to 19 pages 2 s, 20 to 49 pages 3 s, 50 or more 4 s. For
								// example, 35 pages polls every 3000 ms.
								if (noOfPgs >= 50)
									secsToWait = 4;
								else if (noOfPgs >= 20)
									secsToWait = 3;
								else if (noOfPgs >= 10)
									secsToWait = 2;

								sleepTime = 1000 * secsToWait;
								waitMs[0] = sleepTime;
							} catch (Exception e) {
								log.error(
									"TrdEditEQModel:runPrintAlloc(): "
										+ e.toString());
							}
						}
					});

					//..Upon return from initiating print job, just stay here until
					//..it completes.
					if (waitMs[0] > 0 && prtFmt.isPrintStarted()) {
						// Returns only after the formatter reports the print done; if
						// printing never started, the wait is skipped.
						while (!prtFmt.isPrintDone()) {
							try {
								Thread.sleep(waitMs[0]);
							} catch (Exception e) {
							}
						}
					}
				} catch (Exception e) {
					log.error(
						"TrdEditEQModel:runPrintAlloc(): "
							+ e.toString());
				}
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							//..Free resources locally and return.
							if (pgC != null)
								pgC = null;
							Debug.println(
								"TrdEditEQModel:runPrintAlloc(): Thread Exiting..");

							//..Reset panel buttons.
							if (teBtnPanel != null) {
								try {
									teBtnPanel.procButtonCmd("DFLTRE");
								} catch (Exception e) {
									log.error(
										"TrdEditEQModel:runPrintAlloc():  ERROR Resetting Panel Buttons: "
											+ e.toString());
								}
								// The panel is reset once per print and then released, so callers
								// must set it again before the next print.
								teBtnPanel = null;
							}
						}

					});
				} catch (Exception e) {
				}
			}
		}.start();

	}

	/**
	 * Runs on the calling thread. When an unmatch, reallocation or delete is pending, it first
	 * checks the trade number with the server, then shows the processing dialog built from the
	 * flags and updRec.
	 */
	private void runProcThread() {
		//..Checks the trade against the realized trade table, then runs
		// the processing dialog.
		thrRetCode = 0;
		actionCode = 0;
		int errCode = 1;
		mesg.clearMsg();
		JMSMessage retMsg = null;
		Debug.println(
			"TrdEditEQModel:runProcThr():  Flags: reAllocReq = "
				+ reAllocReq
				+ ", delReq = "
				+ delReq
				+ ", unMatchReq = "
				+ unMatchReq);

		//..Add support for re-allocation.  Does a quick check for
		// tradenum to be sure there is no conflict before allowing
		// resulting processing to begin.
		if (reAllocReq || delReq || unMatchReq) {
			Debug.println(
				"TrdEditEQModel:runProcThr(): Checking For TradeNum in Realized Trade Table...");
			mesg.setAction(BusDefs.REALIZEDTRADE_ACTION);
			mesg.setSubAction(BusDefs.CHECK_TRADENUM_SUBACTION);
			mesg.setObjLoad(updRec.getValue(MainTradeDefs.TRADENUM));

			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1) {
				retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				if (retMsg != null)
					actionCode = retMsg.getActionCode();
				Debug.println(
					"TrdEditEQModel:runProcThr(): Action Code Received From Server: ( "
						+ actionCode
						+ " )");

				errCode = parent.processMsgErrCode(
					retMsg,
					detailMsg.getErrorCode());
				if (retMsg == null) {
					dlgM.showDialog(
						"ERROR: Receive Failure!\nServer Not Responding!",
						JOptionPane.ERROR_MESSAGE);
					return;
				} else if (errCode == -1) {
					String errMsg = (String) retMsg.getObjLoad();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = retMsg.getErrorMsg();
					if (errMsg == null || errMsg.length() == 0)
						errMsg = "TradeNum Check RealizedTrade Table Failed!";
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg = null;
					// On a server error, and on a blocked send below, this returns before the
					// dialog and before the cleanup at the end.
					return;
				} else {

					//..If action code is 0, then ignore unmatch flag and prevent deletion
					// or cancellation of trade (by directing process to save only)
					if (actionCode == 0) {
						// An action code of 0 turns the unmatch off so the trade is only saved;
						// any other code forces the unmatch on.
						unMatchReq = false;

						//..Set this ActionCode to something other than Unmatch_req to prevent
						// any other additional needs for cancel out.
						actionCode = 0;
					} else {
						unMatchReq = true;
					}
				}
			} else {
				Debug.println(
					"TrdEditEQModel:runProcThr():  ERROR: SET_RECVBLOCK Failed!");
				return;
			}
		}
		Debug.println(
			"TrdEditEQModel:runProcThr(): After TradeNum Check: Flags: reAllocReq = "
				+ reAllocReq
				+ ", delReq = "
				+ delReq
				+ ", unMatchReq = "
				+ unMatchReq);

		//..Show the processing dialog that will initiate the sending
		int retCode = 1;
		Component par;
		TrdEditProcDlg pd = null;
		try {

			//..Need to do following to obtain handle to the frame containing this panel.
			for (par = parent; par.getParent() != null;
				par = par.getParent()) {
			}
			Frame frame = (Frame) par;
			pd =
				new TrdEditProcDlg(
					frame,
					pIF,
					dlgM,
					updRec,
					isPrevAlloc,
					isManualAlloc,
					aL_idVals,
					aL_txtVals,
					delReq,
					actionCode,
					reAllocReq,
					unMatchReq,
					updReq);
			pd.show();
			retCode = pd.getProcStatus();
			par = null;
			pd.freeMemResources();
			pd.dispose();
			// pd is cleared after disposal, so the cleanup below runs only if something above
			// threw first.
			pd = null;

			//..If status returned as OK from above window, then clear
			// the selected trade row and get the next one queued up.
			if (retCode == 1) {
				editState = false;

				//..When user has selected to not alloc a value (for PREVALLOC),
				// then don't allow any updating of the table.
				if (!isPrevAlloc) {
					// saveEdit or deleteTrade set thrSelRow before this call.
					delRowFromArray(thrSelRow, true);
					this.fireTableDataChanged();
					// The button state follows whether any rows remain after the removal.
					if (this.getRowCount() > 0)
						teBtnPanel.procButtonCmd("DFLTRE");
					else
						teBtnPanel.procButtonCmd("DFLTNR");
				}
				thrRetCode = 1;
			} else {
				thrRetCode = -1;
			}
		} catch (Exception e) {
			thrRetCode = -1;
		}

		//..Free up local thread resources.
		if (pd != null)
			try {
				pd.freeMemResources();
				pd.dispose();
			} catch (Exception e) {
			}

		pd = null;
		// The allocation lists are cleared so the next save starts without the previous manual
		// selection.
		aL_idVals.clear();
		aL_idVals.trimToSize();
		aL_txtVals.clear();
		aL_txtVals.trimToSize();
		updRec.clearFlds();
		teBtnPanel = null;
		thrSelRow = -1;
		System.gc();
		return;

	}

	private void delRowFromArray(int indx, boolean fireAnEvent) {
		//..Now remove row from Vector
		try {
			// An index out of range is ignored, and no event is fired.
			rows.remove(indx);
			if (fireAnEvent)
				fireTableDataChanged();
		} catch (Exception e) {
		}

		return;
	}

	/* FUNCTION: cancelChanges(int)

	   DESCRIPTION:  When a user cancels an ADD operation we need to
					 verify whether the row being cancelled is a pre-
					 existing row (ie all values are synchronized with
					 the database) or a new row.  If a pre-existing row
				     just make sure the row is not in an edited state.
					 If a new row, simply delete it from the table.
	*/

	public int cancelChanges(int row) {

		TradeCaptureRec rec = (TradeCaptureRec) rows.get(row);

		setEditState(false);
		JTable table = parent.getTableForParent();
		// Any open editor is cancelled first so its pending value is not written back over the
		// reverted row.
		TableCellEditor ce = table.getCellEditor();
		if (ce != null)
			ce.cancelCellEditing();

		//..Check if we are cancelling a pre=existing row or not.
		long recKey = Long.parseLong(rec.getValue(MainTradeDefs.RECKEY2));

		//..  Case 1: Pre-Existing - Revert to the values we retrieved on entry
		//             to current question.
		if (recKey != 0) {
			// A nonzero key in field 2 marks a stored row, whose values are restored from the
			// saveValues snapshot.
			resetRowValues(row);
			fireTableDataChanged();
			selRow = row;
		}

		//..  Case 2: New Row - So remove it from the table.
		else {
			delRowFromArray(row, true);

			// The selection moves to the row above; deleting row 0 leaves nothing selected (-1).
			if (row > 0)
				selRow = row - 1;
			else
				selRow = -1;
		}
		table = null;
		return 1;
	}

	/* FUNCTION: clearRows(int[])

	   DESCRIPTION:  Clears from table any selected rows from the display table.
	*/

	public int clearRows(int[] selRows) {
		ArrayList aL_tmp = null;
		mesg.clearMsg();

		if (selRows != null && selRows.length > 0) {
			//..Used to clear selected rows only.
			int size = selRows.length;
			aL_tmp = new ArrayList(size);

			for (int i = 0; i < size; i++)
				aL_tmp.add(rows.get(selRows[i]));

			int j = 0;
			int indx = 0;
			//..Now remove each element from array.
			for (int i = 0; i < size; i++) {
				// Each earlier removal shifts the later rows down by one, so the index is reduced
				// by the number of rows already removed. This needs selRows in ascending order:
				// for {2, 5, 7} the removals are at 2, then 4, then 5.
				indx = selRows[i];
				if (j > 0)
					indx -= j;
				// No event is fired per row; a single fireTableDataChanged follows the loop.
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
			//..Used to clear all.
			rows.removeAllElements();
			fireTableDataChanged();
		}

		return 1;
	}

	/* FUNCTION: IsColsPopulated()

	   DESCRIPTION:  Verifies that the required fields of the selected
					 row are populated/valid.
	*/

	private boolean IsColsPopulated() {
		boolean ret = true;
		String errmsg = null;

		// This checks the model's selected row, not a passed index, so setSelRowCol must point at
		// the row being saved.
		int aRow = getSelRow();
		TradeCaptureRec rec = (TradeCaptureRec) rows.get(aRow);
		// Required fields depend on the instrument type in field 6. New rows get "2" in addNewRow,
		// so they need a settle date.
		int instrType =
			Integer.parseInt(rec.getValue(MainTradeDefs.INSTRTYPECODEID));
		int i = m_columnCount;
		int j = 0;
		String aValue = null;
		ColumnData colData = null;
		// Visits the first m_columnCount columns and reports only the first missing field; ret is
		// never set false.
		while (--i >= 0) {
			colData = getColumnData(j);

			//..See if we're to check this column.
			aValue = rec.getValue(colData.m_tblColID);
			switch (colData.m_tblColID) {
				case 7 :
					// "1" is the unselected combo ID, so it counts as missing.
					if (aValue == null || aValue.equals("1")) {
						errmsg = "Error: InstrumentID is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					} else
						break;

				case 8 :
					if (aValue == null || aValue.equals("1")) {
						errmsg = "Error: Exchange is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					} else
						break;

				case 12 :
					if (aValue == null || aValue.equals("") || aValue.equals(" ")) {
						errmsg = "Error: BuySell is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					} else
						break;

				case 15 :
					// A zero quantity counts as missing.
					if (aValue == null
						|| aValue.equals("")
						|| aValue.equals("0")
						|| aValue.equals("0.0")) {
						errmsg = "Error: FilledQty is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					} else
						break;

				case 16 :
					if (instrType == 2
						|| instrType == 8
						|| instrType == 6) {
						// "00/00/0000" counts as an unset date.
						if (aValue == null || aValue.equals("00/00/0000")) {
							errmsg = "Error: SettleDate is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} else
							break;
					} else
						break;

				case 17 :
					if (instrType == 4
						|| instrType == 5) {
						if (aValue == null
							|| aValue.equals("")
							|| aValue.equals(" ")) {
							errmsg = "Error: Contract Month is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} else
							break;
					} else
						break;

				case 18 :
					if (instrType == 4
						|| instrType == 5) {
						if (aValue == null
							|| aValue.equals("")
							|| aValue.equals(" ")) {
							errmsg = "Error: Contract Year is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} else
							break;
					} else
						break;

				case 19 :
					if (instrType == 3
						|| instrType == 5
						|| instrType == 9
						|| instrType == 7) {

						if (aValue == null
							|| aValue.equals("")
							|| aValue.equals("0")
							|| aValue.equals("0.0")) {
							errmsg = "Error: StrikePrice is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} else
							break;
					} else
						break;

				case 20 :
					if (instrType == 3
						|| instrType == 5
						|| instrType == 9
						|| instrType == 7) {
						if (aValue == null
							|| aValue.equals("")
							|| aValue.equals(" ")) {
							errmsg = "Error: PutCall is required!";
							dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
							return false;
						} else
							break;
					} else
						break;

				case 33 :
					if (aValue == null || aValue.equals("1")) {
						errmsg = "Error: AllocScheme is required!";
						dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
						return false;
					} else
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
	 * Builds update items for 'D' combos only. Domain 60 with a sub-ID uses the converted combo
	 * type; with sub-ID -1 it is registered with -1, and its choices are rebuilt from the type
	 * column.
	 */
	public void createComboCols() {
		comboCols.clear();
		ComboUpdItem cbU = null;
		ColumnData colObj = null;
		int size = columnNames.size();
		for (int i = 0; i < size; ++i) {
			colObj = (ColumnData) columnNames.get(i);
			if (colObj.m_comboType == 'D') {
				//..Check if this is domain value field.
				if (colObj.m_comboID != 60) {
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);

				}

				//..Check if domain ID is 60 and there is a non-default subID
				// assigned to the combo column.
				else if (
					colObj.m_comboID == 60
						&& colObj.m_comboSubID != -1) {
					cbU =
						new ComboUpdItem(
							parent,
							i,
							new Integer(
								pIF.convertToComboType(
									colObj.m_comboSubID)),
									0);
					comboCols.add(cbU);

				}

				//..Non default has not been set in DB.
				else if (
					colObj.m_comboID == 60
						&& colObj.m_comboSubID == -1) {
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);

				}
			}
		}
		cbU = null;
		colObj = null;

	}

	public void unRegisterComboCols() {
		pIF.unRegisterComboCols(comboCols);
	}

	public String getColumnName(int column) {
		if (columnNames != null)
			return ((ColumnData) columnNames.get(column)).m_colTitle;

		return "";
	}

	public ColumnData getColumnData(int column) {
		if (columnNames != null && columnNames.size() > 0)
			return (ColumnData) columnNames.get(column);
		else
			return null;
	}

	public MouseListener getHeaderListener(
		JTable table,
		JTableHeader header,
		SortButtonRenderer renderer)
		throws Exception {
		return new HeaderListener(table, header, renderer, mIF, pIF, rows);
	}

	public ColMoveListener getColumnMovementListener(
		JTable table,
		SortButtonRenderer renderer)
		throws Exception {
		return new ColMoveListener(table, mIF, renderer);
	}

	public boolean isCellEditable(int row, int column) {
		// Only editable columns of the selected row can be edited, and only while in edit state.
		if (!editState)
			return false;

		//..Grab handles to objects.
		ColumnData cObj = (ColumnData) columnNames.get(column);
		if (cObj.m_isEditable == true && row == selRow)
			return true;
		else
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

	public void saveRowValues(int selRow) {
		TradeCaptureRec tc = (TradeCaptureRec) rows.get(selRow);

		saveValues.copyValues(tc);
	}

	public void resetRowValues(int prevRow) {
		TradeCaptureRec tc = (TradeCaptureRec) rows.get(prevRow);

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

	public Class getColumnClass(int c) {
		// The class is taken from row 0. With no rows, getValueAt returns "", so every column then
		// reports String.
		return getValueAt(0, c).getClass();
	}

	/**
	 * hm_comboFlds is keyed by the column index as a string.
	 */
	public void setInitComboVals(int row, HashMap hm_comboFlds) {

		TradeCaptureRec rec = null;
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null)
				return;
		} catch (Exception e) {
			return;
		}
		//..Cycle through all columns, checking for an equivalent ComboEditorContainer container.
		int colsiz = columnNames.size();
		ColumnData colObj = null;
		JComboBox cb = null;
		ComboEditorContainer ceF = null;

		for (int j = 0; j < colsiz; ++j) {
			colObj = (ColumnData) columnNames.get(j);
			if (colObj == null)
				continue;

			cb = null;
			if (hm_comboFlds.containsKey(Integer.toString(j))) {
				ceF =
					(ComboEditorContainer) hm_comboFlds.get(Integer.toString(j));
				cb = ceF.m_comboBox;

				//..Set the combo from the stored ID and refresh the dependent
				// combo in the next column.
				if (colObj.m_comboID == 50
					&& colObj.m_comboSubID == -1) {
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal =
						pIF.getComboValFromTblID(
							idVal,
							colObj.m_comboID,
							colObj.m_comboSubID);
					if (nameVal != null)
						cb.setSelectedItem(nameVal);

					parent.updComboValues(
						j + 1,
						60,
						Integer.parseInt(idVal),
						0);
					fireTableCellUpdated(row, j + 1);

				}

				//..For domain 60, get the typeID from the previous column in
				// the table.  Then set selected item based on the retrieved typeID.
				else if (
					colObj.m_comboID == 60
						&& colObj.m_comboSubID == -1) {

					//..Get a handle to column that has originating combo ID value.
					ColumnData instrTypeCol =
						(ColumnData) columnNames.get(j - 1);
					int typeID = 0;
					try {
						typeID =
							Integer.parseInt(
								rec.getValue(instrTypeCol.m_tblColID));
					} catch (Exception e) {
						// A non-numeric type stops the whole pass, leaving the later columns
						// unset.
						return;
					}

					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal =
						pIF.getComboValFromTblID(
							idVal,
							colObj.m_comboID,
							typeID);
					if (nameVal != null)
						cb.setSelectedItem(nameVal);
				}

				//..Try to configure the combo box based on type of combo field.
				else if (colObj.m_comboType == 'D') {

					//..Set Selected Item equal to value from DB, if not null.
					String idVal = rec.getValue(colObj.m_tblColID);
					Object nameVal =
						pIF.getComboValFromTblID(
							idVal,
							colObj.m_comboID,
							colObj.m_comboSubID);
					if (nameVal != null)
						cb.setSelectedItem(nameVal);

				} else if (colObj.m_comboType == 'S') {
					//..Set Selected Item equal to value from DB, if not null.
					String nameVal = rec.getValue(colObj.m_tblColID);
					if (nameVal != null) {
						int pos, noItems;
						noItems = cb.getItemCount();
						for (int k = 0; k < noItems; k++) {
							String cbVal = (String) cb.getItemAt(k);
							// Items are formatted "X - text", and the one whose prefix matches the
							// stored value is selected. An item without " -" resets the selection
							// to index 0.
							pos = cbVal.indexOf(" -");
							if (pos != -1) {
								String valStr = cbVal.substring(0, pos);
								if (valStr.compareTo(nameVal) == 0)
									cb.setSelectedIndex(k);
							} else {
								cb.setSelectedIndex(0);
							}
						}
					}
				}
			}

		}

	}

	public Object getValueAt(int row, int column) {

		TradeCaptureRec rec = null;
		// A row out of range returns "" instead of throwing.
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null)
				return "";
		} catch (Exception e) {
			return "";
		}
		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null)
			return "";

		if (colObj.m_comboID == 50
			&& colObj.m_comboSubID == -1) {
			return pIF.getComboValue(
				1,
				colObj.m_comboID,
				rec.getValue(colObj.m_tblColID),
				colObj.m_comboSubID);
		}
		//..For Domain 60 work strictly off the client values.
		else if (
			colObj.m_comboID == 60
				&& colObj.m_comboSubID == -1) {

			//..Get reference to the previously selected InstrType
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

			//..Parse the instrument type ID from the previous column.
			int typeID = 0;
			// A dependent domain 60 value needs the type from the previous column; a non-numeric
			// type shows as empty.
			try {
				typeID =
					Integer.parseInt(
						rec.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) {
				return "";
			}

			return pIF.getComboValue(
				1,
				colObj.m_comboID,
				rec.getValue(colObj.m_tblColID),
				typeID);

		}

		else if (
			colObj.m_tblColID == 24
				|| colObj.m_tblColID == 19) {
			String sValue =
				rec.getValue(colObj.m_tblColID);
			// Fields 24 and 19 are shown without a sign, with 2 to 10 decimals: -1234.5 displays
			// as "1,234.50".
			double dVal = Double.parseDouble(sValue);
			dVal = Math.abs(dVal);
			String retVal = null;
			try {
				retVal = posDF.format(dVal);
			} catch (Exception e) {
				return "0.00";
			}
			return retVal;
		} else if (colObj.m_tblColID == 15) {
			String sValue = rec.getValue(colObj.m_tblColID);
			// The quantity is shown as a whole number without a sign: -1500 displays as "1,500".
			long dVal = Long.parseLong(sValue);
			dVal = Math.abs(dVal);
			String retVal = null;
			try {
				retVal = posLF.format(dVal);
			} catch (Exception e) {
				return "0";
			}
			return retVal;
		} else if (colObj.m_comboType == 'D')
			return pIF.getComboValue(
				1,
				colObj.m_comboID,
				rec.getValue(colObj.m_tblColID),
				colObj.m_comboSubID);
		else if (colObj.m_colType == 'B')
			return new Boolean(rec.getValue(colObj.m_tblColID));
		else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
			String sValue = rec.getValue(colObj.m_tblColID);
			if (sValue == null)
				sValue = "";
			return sValue;
		} else {
			String retStr = rec.getValue(colObj.m_tblColID);
			if (retStr == null)
				return "";
			else
				return retStr;
		}
	}

	public void setValueAt(Object value, int row, int column) {

		TradeCaptureRec rec = null;
		try {
			rec = (TradeCaptureRec) rows.get(row);
			if (rec == null)
				return;
		} catch (Exception e) {
			return;
		}

		ColumnData colObj = (ColumnData) columnNames.get(column);
		if (colObj == null)
			return;

		if (value == null)
			return;
		String sValue = value.toString();

		// A domain 50 column without a sub-ID drives the domain 60 column right after it. The new
		// ID is stored and that column's choices are rebuilt.
		if (colObj.m_comboID == 50
			&& colObj.m_comboSubID == -1) {
			String idValue =
				pIF.getComboValue(
					2,
					colObj.m_comboID,
					sValue,
					colObj.m_comboSubID);

			// Comparing display text means picking the same item again does not reset the
			// dependent combo.
			String oldVal = pIF.getComboValue(
							1,
							colObj.m_comboID,
							rec.getValue(colObj.m_tblColID),
							colObj.m_comboSubID);
			//..See if combo has actually changed.
			if (oldVal.equals(sValue))	
				return;

			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			} 
			catch (Exception e)	{return;}

			//..Be sure that InstrType combo value is set correctly.
			parent.updComboValues(column + 1, 60, newType, 0);
			rec.setValue(colObj.m_tblColID, idValue);

			// The next column's combo now lists values for the new type, so its cell is repainted.
			fireTableCellUpdated(row, column + 1);

		}
		else if (
			colObj.m_comboID == 60
				&& colObj.m_comboSubID == -1) {

			//..Get reference to the previously selected InstrType
			ColumnData instrTypeCol = (ColumnData) columnNames.get(column - 1);

			//..Parse the instrument type ID from the previous column.
			int typeID = 0;
			// The type comes from the column just before this one, so a domain 60 column with
			// sub-ID -1 must follow its type column. A non-numeric type leaves the record
			// unchanged.
			try {
				typeID =
					Integer.parseInt(
						rec.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) {
				return;
			}

			String idValue =
				pIF.getComboValue(
					2,
					colObj.m_comboID,
					sValue,
					typeID);

			//..See if combo has actually changed.
			String oldVal = pIF.getComboValue(
				1,
				colObj.m_comboID,
				rec.getValue(colObj.m_tblColID),
				typeID);
			if (oldVal.equals(sValue))	return;

			rec.setValue(colObj.m_tblColID, idValue);
		}

		else if (
			colObj.m_tblColID == 24
				|| colObj.m_tblColID == 19) {
			// Blank or zero input is ignored, and the stored value stays.
			if (sValue == null
				|| sValue.equals("")
				|| sValue.equals("0")
				|| sValue.equals("0.0")
				|| sValue.equals("0.00"))
				return;
			String tmpStr = sValue.toString();
			// Grouping commas from the display format are removed before parsing: "1,234.50"
			// becomes "1234.50" and is stored as "1234.5".
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while (st.hasMoreTokens())
				sbNumFmt.append(st.nextToken());
			sValue = sbNumFmt.toString();
			// The shared buffer is emptied right after use so the next edit starts empty.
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

		} else if (colObj.m_tblColID == 15) {
			if (sValue == null
				|| sValue.equals("")
				|| sValue.equals("0")
				|| sValue.equals("0.0")
				|| sValue.equals("0.00"))
				return;
			String tmpStr = sValue.toString();
			StringTokenizer st = new StringTokenizer(tmpStr, ",");
			while (st.hasMoreTokens())
				sbNumFmt.append(st.nextToken());
			sValue = sbNumFmt.toString();
			sbNumFmt.setLength(0);
			st = null;

			long dVal = 0;
			try {
				// Only whole numbers parse here; "1.5" is rejected and the old quantity is kept.
				dVal = Long.parseLong(sValue);
				Debug.println("setValueAt(): dVal = " + dVal);
			} catch (Exception e) {
				Debug.println("Parse Error: " + e.toString());
				return;
			}
			rec.setValue(colObj.m_tblColID, String.valueOf(dVal));

		} else if (colObj.m_comboType == 'D') {
			String idValue =
				pIF.getComboValue(
					2,
					colObj.m_comboID,
					sValue,
					colObj.m_comboSubID);
			if (idValue != null)
				rec.setValue(colObj.m_tblColID, idValue);

		} else if (colObj.m_comboType == 'S') {
			// For 'S' combos only the part before " -" is stored, so "X - text" is stored as "X".
			int pos = sValue.indexOf(" -");
			if (pos != -1)
				rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			else
				rec.setValue(colObj.m_tblColID, sValue);

		} else if (colObj.m_colType == 'D') {
			if (sValue != null) {
				// When the text cannot be converted to a date, the field keeps its old value.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
					rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		} else if (colObj.m_colType == 'T') {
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

	public void getSearchResults() {
		TradeCaptureRec tc = null;

		Component par;
		for (par = parent; par.getParent() != null; par = par.getParent()) {
		}

		Frame frame = (Frame) par;
		// Results come back as row strings in srchRows, and each is parsed into a TradeCaptureRec
		// below.
		int ret =
			pIF.getSearchResults(
				frame,
				saveValues.RealColNames,
				"MainTrade",
				6,
				"2",
				columnNames,
				pIF.getRecKey1(),
				2,
				srchRows);

		frame = null;
		//..Now copy over results to main 'rows' ArrayList
		if (ret == 1 && srchRows.size() > 0) {
			if (rows.size() > 0) {
				Object[] dlgBtns = { "YES", "NO" };
				ret =
					dlgM.showDialog(
						"Clear existing rows\nbefore adding new ones?",
						JOptionPane.QUESTION_MESSAGE,
						dlgBtns,
						dlgBtns[0]);
				// Index 0 is "YES", so existing rows are dropped before the size check.
				if (ret == 0) {
					rows.clear();
					fireTableDataChanged();
				}
				dlgBtns = null;
			}
			// The table holds at most 250 rows after the merge. For example, 200 existing rows
			// plus 60 found is refused unless the old rows were cleared, and nothing is added when
			// over.
			if (rows.size() + srchRows.size() > 250) {
				dlgM.showDialog(
					"Maximum table rows exceeded!\n"
						+ "(MAX = 250 rows)\n  \n"
						+ "[TIP]: Clear all existing rows, OR\n"
						+ "select a smaller number of rows\n"
						+ "from the Search Window!",
					JOptionPane.ERROR_MESSAGE);

			} else if (srchRows.size() > 250) {
				dlgM.showDialog(
					"Maximum table rows exceeded!\n"
						+ "(MAX = 250 rows)\n  \n"
						+ "[TIP]: Clear all existing rows, OR\n"
						+ "select a smaller number of rows\n"
						+ "from the Search Window!",
					JOptionPane.ERROR_MESSAGE);

			} else {
				int size = srchRows.size();
				for (int i = 0; i < size; ++i) {
					tc = null;
					tc = new TradeCaptureRec();
					tc.parseRow((String) srchRows.get(i));
					rows.add(tc);
				}
				fireTableDataChanged();
			}

		}
		// srchRows is emptied on every path so the next search starts fresh.
		srchRows.clear();
		frame = null;
	}

	/**
	* Setup the column names and initialize the table panel
	*         to a default size.
	*/

	public void setColumnNames() throws Exception {
		int cnt = 0;

		// createComboCols reads the new column list, so it must run after the list is loaded.
		// m_columnCount also bounds the checks in IsColsPopulated.
		columnNames.clear();
		TrdEditModelCols.getModelColumns(
			2,
			columnNames);
		m_columnCount = columnNames.size();

		//..Now setup a list collection to go through the
		// table columns and create a list that will be used for combo
		// lookups, table increasing updates and combo unregister options.
		createComboCols();
		pIF.registerComboCols(comboCols);

		//..Cause table to fire full refresh to ensure this new set of
		// columns is being rendered.
		fireTableStructureChanged();
	}

}
