/*
 * Presents the commission-rate rows of one master record as an editable Swing table model and
 * keeps them in step with a table server. Rows live in a Vector of CommissionRate objects; column
 * layout, combo columns and display text come from ColumnData entries loaded in setColumnNames.
 * Each server call fills the shared request message, gets the receive block from the parent
 * TablePanel, sends through PersistIF, and reads the result through parent.processMsgErrCode
 * before it touches the local rows. Editing is limited to one selected row while editState is on,
 * and saveRowValues and resetRowValues snapshot and restore that row for cancelChanges. Memorized
 * transactions travel as strings of the form name, "!", row text, built by convertAllRows and
 * split again in showMemTransDlg.
 */
package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.ModelColumns;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.QuestionDialog;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.tableObj.CommissionRateDefs;
import com.ralnefen.tableObj.TableDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

public final class CommissionRateModel extends AbstractTableModel {
	private static final Log log = LogFactory.getLog (PersistMgr.class);

    /**
     * isCellEditable reads this flag, so no cell can be edited while it is false, whatever the
     * column settings say.
     */
    public boolean editState = false;           // TRUE=DIALOG IN ADD/UPDATE MODE : FALSE=NORMAL MODE

    /**
     * Each element is a CommissionRate. Its position is the table row index used by getValueAt,
     * setValueAt, selRow and every delete.
     */
    protected final Vector rows = new Vector(0);                // The Main Table Data Container
    protected ArrayList columnNames = null;                     // The Table Header Column Names/Attributes
    /**
     * PersistIF.getSearchResults fills this with row strings, and getSearchResults empties it
     * again after every search.
     */
    protected ArrayList srchRows = null;						// Container For Search Results
	protected ArrayList comboCols = null;						// Container For All ComboBox Columns
    /**
     * Filled by PersistIF.getMemTransResults with strings of the form name "!" row text.
     * showMemTransDlg clears it before each use.
     */
    protected ArrayList aL_dataRet = null;                      // Array For Returned Data From Calls

    /**
     * Holds the name "!" row text strings that convertAllRows builds for saveMemTrans. It is
     * cleared at the start of each conversion and again after each save attempt.
     */
    private ArrayList aL_tmpList = null;						// Temp ArrayList Used For Sends/Receives
    private StringBuffer sbRowBuf = null;                       // StringBuffer Used For Sending Rows To Server

    private JMSMessage mesg = null;
    /**
     * Passed with every tblSrv_SendRecv call. Its error code feeds processMsgErrCode and is reset
     * to 0 after each exchange, so one call's error cannot carry over into the next.
     */
    private JMSMessage detailMsg = null;
    private TablePanel parent = null;                           // Link To Parent Container
    public Frame pFrame;                                        // Top Level Frame Of Table Panel
    private PersistIF pIF = null;                               // Passed From Table Panel
    private ModelIF mIF = null;                                 // Passed From Table Panel
    private DialogMgr dlgM = null;                              // Passed From Table Panel Init
    private int m_columnCount = 0;
    /**
     * -1 means no row is selected. Only this row can be edited (see isCellEditable), and
     * IsColsPopulated validates this row.
     */
    private int selRow = -1;   // Active Selection Row
    private int selCol = -1;   // Active     "   Cell

	protected String allocDefID = null;
	/**
	 * Set to the name prefix of the first memorized-transaction row loaded, and offered as the
	 * default name when the rows are memorized again. clearRows(null) and a successful save reset
	 * it.
	 */
	private String curSelMemTrans = null;

    // CONSTANTS
    private static final int SINGLE_SELECTION = 1;
    private static final int MULTIPLE_SELECTION = 2;
    private static final int ALL_ROWS = -1;


    /**
     * One shared snapshot, so saveRowValues for a second row overwrites the first. cancelChanges
     * restores only the row snapshotted last.
     */
    private CommissionRate saveValues = null;               // USED TO SAVE/RESTORE VALUES MODIFIED

	/**
	 * The fields must be assigned before setColumnNames, because createComboCols and
	 * registerComboCols call pIF and the combo items reference parent.
	 */
	public CommissionRateModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
        this.parent = pObj;
        this.pIF = pIF;
        this.mIF = mIF;
        this.dlgM = dlgM;

        saveValues = new CommissionRate ();

        columnNames = new ArrayList (10);
        srchRows = new ArrayList(10);
		comboCols = new ArrayList(10);

        aL_tmpList = new ArrayList (0);
        aL_dataRet = new ArrayList(0);
        sbRowBuf = new StringBuffer (256);

        this.mesg = new JMSMessage ();
        this.detailMsg = new JMSMessage ();

        // Must run before loadAllRecs so that m_columnCount and the ColumnData list exist before
        // the table is told about data.
        setColumnNames ();          // Set All Column Data In Header

        Component par;
        // Climbs from the panel's frame up to the outermost container, which is then cast to Frame
        // and used as the owner of every dialog this model shows.
        for (par = pObj.getParentFrame(); par.getParent() != null; par = par.getParent()) { }
        pFrame = (Frame)par;

        String mRecID = parent.getMasterRecID ();
        // Records are loaded only for a positive master ID. A non-numeric ID throws
        // NumberFormatException out of the constructor.
        if (Integer.parseInt(mRecID) > 0) {
		    this.loadAllRecs (mRecID);
        }
    }

    /**
     * Releases every container, message and reference. After this call, any method that uses mesg,
     * pIF, columnNames or parent would throw, so it has to be the last call made on the model.
     */
    public final void freeMemResources () {
		Debug.println ("CommissionRateModel:freeMemResources(): Called!");

        if (aL_tmpList != null) {
            aL_tmpList.clear ();
            aL_tmpList = null;
        }
        if (aL_dataRet != null) {
            aL_dataRet.clear ();
            aL_dataRet = null;
        }

        if (sbRowBuf != null) {
            sbRowBuf.setLength(0);
            sbRowBuf = null;
        }

        if (mesg != null) {
            mesg.clearMsg ();
            mesg = null;
        }
        if (detailMsg != null) {
            detailMsg.clearMsg ();
            detailMsg = null;
        }

        if (saveValues != null) {
            saveValues.clearFlds ();
            saveValues = null;
        }

        if (columnNames != null) {			// ArrayList of ColumnData
            columnNames.clear ();
            columnNames = null;
        }
        if (srchRows != null) {				// ArrayList of Rows
            srchRows.clear ();
            srchRows = null;
        }
        if (comboCols != null) {			// ArrayList of ComboUpdItem
            comboCols.clear ();
            comboCols = null;
        }
        // rows is final, so it is emptied rather than set to null.
        rows.clear ();

        pIF = null;
        mIF = null;
        dlgM = null;
        allocDefID = null;
		parent = null;
    }


//-------------------------------------------------------------------------------------------------------------------
// LOAD_ALL_RECS() - LOAD ALL RECORDS FOR THE MASTER RECORD
//---------------------------------------------------------------------------------------------------------------------
    public final void loadAllRecs (String mRecID) {
        // Replaces the table contents with every commission-rate record of the given master ID.
        // The rows are cleared first, so a failed load leaves the table empty. An empty payload
        // leaves no rows and shows an information dialog.
        rows.clear ();

        mesg.clearMsg ();
        mesg.setAction (TableDefs.LOADALL_ACTION);
        mesg.setSubAction (TableDefs.COMMISSIONRATE_SUBACTION);
        mesg.setObjLoad (mRecID);

        int errCode = 0;
        // Every server exchange in this class is gated by this call, and a result other than 1
        // skips the send altogether.
        int retState = this.parent.setTblSrvRecvBlock ();
        if (retState == 1) {
            JMSMessage retMsg = pIF.tblSrv_SendRecv (mesg, detailMsg);
            errCode = parent.processMsgErrCode (retMsg, this.detailMsg.getErrorCode ());
		    if (errCode == 1) {
                ArrayList aL_retObj = (ArrayList)retMsg.getPayload ();
                if (aL_retObj != null && aL_retObj.size() > 0) {
                    int arrySize = aL_retObj.size();
                    int i = arrySize, j = 0;
                    // i counts down from the payload size only to control the loop, while j
                    // indexes from 0 upward, so the records are appended in server order. For a
                    // size of 3, j takes the values 0, 1 and 2.
                    for ( ; --i >= 0; j++)
                        rows.add (aL_retObj.get(j));

		            fireTableDataChanged ();
                }
                else {
                    this.dlgM.showDialog (pFrame, "No Matching Records Found!", JOptionPane.INFORMATION_MESSAGE);
                }
		        if (retMsg != null)   { retMsg.clearMsg (); retMsg = null; }
		    }
		    else {												// Unable To Load Table!
                Debug.println ("CommissionRateModel:loadAll():  ERROR: Failed To Retrieve Records!");
                this.dlgM.showDialog ("Failed To Retrieve Records!", JOptionPane.ERROR_MESSAGE);
                errCode = -1;
		    }
        }
        else {												// Unable To Load Table!
            Debug.println ("CommissionRateModel:loadAll():  ERROR: SET_RECVBLOCK Failed!");
            errCode = -1;
        }

        // Resets the shared detail message's error code so the next exchange starts from 0.
        if (detailMsg != null)  detailMsg.setErrorCode ((short) 0);
    }


//-------------------------------------------------------------------------------------------------------------------
// GET_DEF_ALLOC_ID - 460
//---------------------------------------------------------------------------------------------------------------------
	public final void getDefAllocID () {
		// Asks the server for a default allocation ID and stores the returned string in
		// allocDefID. Any failure, whether a refused receive block or an error code other than 1,
		// leaves allocDefID null.
		mesg.clearMsg ();
		mesg.setAction (BusDefs.GET_DEFALLOC_ACTION);

        int retState = this.parent.setTblSrvRecvBlock ();
        if (retState == 1) {
            JMSMessage retMsg = pIF.tblSrv_SendRecv (mesg, detailMsg);
            int errCode = parent.processMsgErrCode (retMsg, this.detailMsg.getErrorCode ());
            if (errCode == 1) {
                allocDefID = (String)retMsg.getObjLoad ();
            }
            else {
                allocDefID = null;
            }
            if (retMsg != null)   { retMsg.clearMsg (); retMsg = null; }
        }
        else {
			Debug.println ("CommissionRateModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
        }
	}


//-------------------------------------------------------------------------------------------------------------------
// ADD_NEW_ROW - Append A New Row And Enter Edit Mode
//---------------------------------------------------------------------------------------------------------------------
    public final int addNewRow () {
        // Appends a blank record stamped with the session's RECKEY1, selects it at column 0 and
        // turns on edit mode, so that isCellEditable lets the user type into it straight away.
        CommissionRate newRec = new CommissionRate ();
		String recKey1 = Long.toString (pIF.getRecKey1());
		newRec.setValue (CommissionRateDefs.RECKEY1, recKey1);
        rows.add (newRec);
        // The new record is the last element, so this normally yields rows.size() - 1, which is
        // the index used for the selection and the insert event.
        int rowIndx = rows.indexOf (newRec);
        setEditState (true);
        setSelRowCol (rowIndx, 0);
		fireTableRowsInserted (rowIndx, rowIndx);
        return 1;
    }
	/**
	 * Same as the no-argument version, but the new record is also linked to the given master
	 * record ID through COMMASTERID.
	 */
	public final int addNewRow (String idValue) {
        CommissionRate newRec = new CommissionRate ();
	        newRec.setValue (CommissionRateDefs.COMMASTERID, idValue);
			String recKey1 = Long.toString (pIF.getRecKey1());
	        newRec.setValue (CommissionRateDefs.RECKEY1, recKey1);
        rows.add (newRec);
        int rowIndx = rows.indexOf (newRec);
        setEditState (true);
        setSelRowCol (rowIndx, 0);
        return 1;
	}

	/**
	 * Sends the row at selRow to the server and returns 1 on success, or -1 on a failed check,
	 * send or exception. Any other code from processMsgErrCode is returned unchanged. The
	 * required-column check reads the model's own selected row through getSelRow.
	 */
	public final int saveTblRec (int selRow) {
		// CHECK IF COLUMNS ARE POPULATED
		if (!IsColsPopulated ())
			return -1;

		int errCode = 1;
		try {
            // GET ROW FROM MODEL (RETURNING OBJECT) AND SEND TO SERVER
			mesg.clearMsg ();
			mesg.setAction (1);
            mesg.setSubAction (TableDefs.COMMISSIONRATE_SUBACTION);
		    Object recObj = rows.get(selRow);
			mesg.setObjLoad (recObj);

            int retState = this.parent.setTblSrvRecvBlock ();
            if (retState == 1) {
                JMSMessage retMsg = pIF.tblSrv_SendRecv (mesg, detailMsg);
                errCode = parent.processMsgErrCode (retMsg, this.detailMsg.getErrorCode ());
		        if (errCode == 1) {
                    // UPDATE ROW WITH THE ID VALUES RETURNED BY THE SERVER
                    CommissionRate o1 = (CommissionRate)retMsg.getObjLoad ();
                    if (o1 != null) {
					    CommissionRate o2 = (CommissionRate)rows.get(selRow);
				        o2.setIDValues (o1);
				        o2 = null;
				    }
	                o1 = null;
		        }
		        else if (errCode == -1) {
                    // The message shown falls back in order: the payload text, then the message's
                    // error text, then a fixed message, with each step used only when the one
                    // before it is null or empty.
                    String  errMsg = (String)retMsg.getObjLoad ();
		            if (errMsg == null || errMsg.length() == 0)
		                errMsg = retMsg.getErrorMsg ();
		            if (errMsg == null || errMsg.length() == 0)
		                errMsg ="Save Unsuccessful!";
		            dlgM.showDialog (errMsg, JOptionPane.ERROR_MESSAGE);
                    errMsg = null;
		        }
		        else if (errCode == 5505) {		// SERVER NOT RESPONDING
		            this.dlgM.showDialog (this.pFrame, "ERROR: Receive Failure!\nServer Not Responding!"
		                             , JOptionPane.ERROR_MESSAGE);
		            // 5505 is turned into -1 so that callers only need to tell 1 apart from
		            // failure.
		            errCode = -1;
		        }
		        if (retMsg != null) retMsg.clearMsg();
                retMsg = null;
            }
            else {
    			Debug.println ("CommissionRateModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
    			errCode = -1;
            }
        }
        catch (Exception e) {
            errCode = -1;
        }

        // Reached on success, failure and exception alike, so the detail message is always reset.
        if (detailMsg != null)
            detailMsg.setErrorCode ((short) 0);
		return errCode;
	}

//-------------------------------------------------------------------------------------------------------------------
// DELETE ROWS() - REMOVE ROWS FROM VECTOR
//---------------------------------------------------------------------------------------------------------------------
    private final void delRowFromArray (int indx) {
        // Out-of-range indexes are ignored, so a bad index removes nothing and raises no error.
        try { rows.remove (indx); } catch (Exception e) { }
    }
    /**
     * Deletes the rows at the given indexes on the server first. Local rows are removed only after
     * the server reports success. An empty array returns -1 without contacting the server.
     */
    public final int deleteRow (int[] delRows) {
		ArrayList aL_tmp = null;
        int errCode = 0;
        try {
			mesg.clearMsg ();
        	if (delRows.length > 0) {
				// Transfer Row Objects Into ArrayList For Sending
	        	aL_tmp = new ArrayList (delRows.length);
		        int size = delRows.length;
		        for (int i = 0; i < size; i++) {
		            // The row objects are gathered before anything is removed, because removal
		            // shifts the later indexes.
		            aL_tmp.add (rows.get (delRows[i]));
		        }
        	    mesg.setAction (TableDefs.DELETE_ACTION);
        	    mesg.setSubAction (TableDefs.COMMISSIONRATE_SUBACTION);
    			mesg.setObjLoad (aL_tmp);

                // Request Exclusive Ownership Of Receiving Msgs
                int retState = this.parent.setTblSrvRecvBlock ();
                if (retState == 1) {
	    			JMSMessage retMsg = pIF.tblSrv_SendRecv (mesg, detailMsg);
		            errCode = parent.processMsgErrCode (retMsg, this.detailMsg.getErrorCode ());
		            if (errCode == 1) {			// DELETE SUCCESSFUL - REMOVE ROWS FROM VECTOR
		                setEditState (false);
		                int j = 0;
		                // Each earlier removal shifts later rows up by one, so the j-th index is
		                // reduced by j. This is correct only if delRows is in ascending order. For
		                // {2, 5}, index 2 is removed first, then 5 - 1 = 4, which is the original
		                // row 5.
		                for (int i = 0; i < size; i++) {
		                    int indx = delRows[i];
		                    if (j > 0)
		                        indx -= j;
		                    delRowFromArray (indx);
		                    ++j;
		                }
		                // With no rows left there is nothing to select, so the stored selection is
		                // cleared and no stale index is left behind.
		                if (rows.isEmpty()) {
		                    selRow = selCol = -1;
                        }
		                fireTableDataChanged ();
		            }
	    			if (retMsg != null) { retMsg.clearMsg (); retMsg = null; }
                }
                else {
                    Debug.println ("CommissionRateModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
                    errCode = -1;
                }
            }
            else {
               	errCode = -1;
            }
        }
        catch (Exception e) {
            log.error ("CommissionRateModel:deleteRow(): " + e.toString ());
           	errCode = -1;
        }

        if (aL_tmp != null)  { aL_tmp.clear (); aL_tmp = null; }
        if (mesg != null)    mesg.clearMsg ();
        if (detailMsg != null)
            detailMsg.setErrorCode ((short) 0);
        return errCode;
    }

//-------------------------------------------------------------------------------------------------------------------
// CANCEL_CHANGES - Revert Back To Saved Values
//---------------------------------------------------------------------------------------------------------------------
    public final int cancelChanges (int row) {
        // Ends editing of the row. An existing record gets its snapshot values back, and a record
        // never saved (RECKEY2 of 0) is dropped. Always returns 1.
        CommissionRate i = (CommissionRate)rows.get(row);
        setEditState (false);
        JTable table = parent.getTableForParent ();
        // The active editor is cancelled so that its pending text is thrown away instead of being
        // committed later through setValueAt.
        TableCellEditor ce = table.getCellEditor ();
        if (ce != null)
            ce.cancelCellEditing ();
        ce = null;
        // RECKEY2 must hold a number, or parseLong throws. A value of 0 marks a row that has not
        // yet been stored on the server.
        long recKey = Long.parseLong (i.getValue(CommissionRateDefs.RECKEY2));
        if (recKey != 0) {              // IF EXISTING RECORD, RECOVER CHANGES
            resetRowValues (row);
	        fireTableDataChanged ();
	        selRow = row;
        }
        else {		// IF NEW #, DELETE ROW FROM ARRAY
            delRowFromArray (row);
            fireTableRowsDeleted (row,row);
            // The selection moves to the row above the removed one, or to none when row 0 was
            // removed.
            if (row > 0)
                selRow = row - 1;
            else
                selRow = -1;
        }
        table = null;
		return 1;
    }
//-------------------------------------------------------------------------------------------------------------------
// CLEAR_ROWS() - REMOVE ROWS FROM VECTOR
//---------------------------------------------------------------------------------------------------------------------
    public final int clearRows (int[] selRows) {
        // Removes only local rows and never contacts the server. A null or empty array removes
        // every row and forgets the current memorized-transaction name. Always returns 1.
        if (selRows != null && selRows.length > 0) {
	        int size = selRows.length;
	        ArrayList aL_tmp = new ArrayList(size);
	        for (int i = 0; i < size; i++) {
	            aL_tmp.add (rows.get(selRows[i]));
	        }
	        int j = 0;
	        // Uses the same ascending-order index shift as deleteRow. Selection {1, 3} removes
	        // index 1 and then index 2.
	        for (int i = 0; i < size; i++) {
	            int indx = selRows[i];
	            if (j > 0)
	                indx -= j;
	            delRowFromArray (indx);
	            ++j;
	        }
	        if (aL_tmp != null)
	            aL_tmp.clear ();
	        aL_tmp = null;
	        fireTableDataChanged ();
		}
		// REMOVE ALL ROWS
		else {
            curSelMemTrans = null;
            rows.removeAllElements ();
            fireTableDataChanged ();
		}

        return 1;
    }

//-------------------------------------------------------------------------------------------------------------------
// IS_COLS_POPULATED() - VERIFIES THAT COLUMNS REQUIRED ARE POPULATED
//---------------------------------------------------------------------------------------------------------------------
	private final boolean IsColsPopulated () {
		// Checks only the date ('D') and date/time ('T') columns of the selected row, and treats a
		// null value as missing. The loop goes on after a miss, so each missing column gets its
		// own error dialog before false is returned.
		boolean ret = true;
        int aRow = getSelRow ();
		int i = m_columnCount, j = 0;
		for ( ; --i >= 0; ++j) {
			ColumnData colData = getColumnData (j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T') {
				CommissionRate rec = (CommissionRate)rows.get(aRow);
				String aValue = rec.getValue (colData.m_tblColID);
				if (aValue == null) {	// REQUIRED FIELD NOT POPULATED
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase () + " is required!";
					dlgM.showDialog (pFrame, errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
		}
		String aValue = null;
		ColumnData colData = null;
		return ret;
	}


//-------------------------------------------------------------------------------------------------------------------
//  SET_UP MEMORIZED_TRANSACTION() - SHOW MEMTRANS DIALOG AND GET SELECTED ROWS
//---------------------------------------------------------------------------------------------------------------------
	public final void showMemTransDlg () {
        // Lets the user pick a memorized transaction and loads its rows into the table. The result
        // codes 4, 6 and 5 decide whether nothing happens, the rows are loaded, or only a log line
        // is written.
        String mRecID = parent.getMasterRecID ();
    	aL_dataRet.clear ();

        short memRet = this.pIF.getMemTransResults (pFrame, aL_dataRet, "MemComRateTrans");
		if (memRet == 4) {			// USER CANCELED THE MEMTRANS SEARCH DIALOG
			return;
		}
		else if (memRet == 6) {		// USER CLICKED THE SELECT BUTTON - ADD ROWS PASSED BACK TO TABLE
			Debug.println ("CommissionRateModel: SELECT_DATA");

			if (rows.size() > 0) {
				Object[] dlgBtns = {"YES","NO"};
		        int ret = this.dlgM.showDialog ("Clear existing rows\nbefore adding new ones?"
		                                            , JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
		        // Answering NO leaves the table unchanged and adds nothing. Answering YES clears
		        // the current rows before the memorized ones are added.
		        if (ret == 0)
			        rows.clear ();
				else {
					dlgBtns= null;
			        return;
				}
				dlgBtns= null;
			}
            String recKey1 = Long.toString (this.pIF.getRecKey1());
	        int i = 0, size = aL_dataRet.size();
	        if (size > 0) {
                // Only the first entry's prefix is kept as the current name. An entry without "!"
                // makes indexOf return -1, and substring then throws.
                String tmpStr = (String)aL_dataRet.get(0);
                int firstDelim = tmpStr.indexOf("!");
                curSelMemTrans = tmpStr.substring(0,firstDelim);
            }
	        while (i < size) {
		        CommissionRate tc = null;

                tc = new CommissionRate ();
				String tmpRowStr = (String)aL_dataRet.get(i++);
                int firstDelim = tmpRowStr.indexOf("!");
                // The part after the first "!" is the row text that parseRow reads. For "Q1!<row
                // text>", the name is "Q1" and "<row text>" is parsed.
                String cmRowStr = tmpRowStr.substring(firstDelim+1);
				tc.parseRow (cmRowStr);

                // Loaded rows are re-stamped with this session's RECKEY1 and the current master
                // ID, so the memorized values are tied to the record being edited.
                tc.setValue (CommissionRateDefs.RECKEY1, recKey1);
				tc.setValue (CommissionRateDefs.COMMASTERID, mRecID);	// SET MASTER RECORD ID

		        rows.add (tc);
	        }
	        fireTableDataChanged ();
            recKey1 = null;
            mRecID = null;
		}
		else if (memRet == 5) {			// USER CLICKED ON THE FAVORITES BUTTON
			Debug.println ("CommissionRateModel: FAVORITES_DATA");
		}
	}


//-------------------------------------------------------------------------------------------------------------------
//  SAVE_MEMORIZED_TRANS() - SAVE CURRENT ROWS TO MEMTRANS TABLE
//---------------------------------------------------------------------------------------------------------------------
	public final int saveMemTrans () {

		// Asks for a name, stores every current row under it as a memorized transaction, and on
		// success empties the table. Returns 1 on success and -1 when there are no rows, the
		// dialog is cancelled, the name is empty, or the send fails.
		if (rows.isEmpty()) {
			dlgM.showDialog (pFrame, "No Rows To Memorize!", JOptionPane.ERROR_MESSAGE);
	    	return -1;
		}
		int errCode = 0;
		try {
           	String userInput = null;
           	int optionSel = 2;					// RETURN OPTION
           	// The dialog opens with the last loaded memorized-transaction name as its default
           	// text. Whitespace around the name entered is trimmed.
           	QuestionDialog qDlg = new QuestionDialog (pFrame
           										   , "Please Enter Name For Memorized Transaction:"
           										   , curSelMemTrans);
			qDlg.pack ();
			qDlg.show ();
			optionSel = qDlg.getOptionSel ();
			String tmpStr = qDlg.getUserInput ();
			if (tmpStr != null)
				userInput = tmpStr.trim();
			else
				userInput = null;
			qDlg.dispose (); qDlg = null;

            Debug.println ("CommissionRateModel: User Input = ", userInput);
 			// An option of 0 is the only one that goes on to save. Any other choice returns -1
 			// without contacting the server.
 			if (optionSel == 0) {
				if (userInput != null && userInput.length() > 0) {
                    // Fills aL_tmpList, which then becomes the payload of the request.
                    convertAllRows (userInput);

	    			mesg.setAction (1);
    				mesg.setSubAction (TableDefs.MEMCOMRATETRANS_SUBACTION);
	    			mesg.setObjLoad (aL_tmpList);

                    int retState = this.parent.setTblSrvRecvBlock ();
                    if (retState == 1) {

    	    			JMSMessage retMsg = pIF.tblSrv_SendRecv (mesg, detailMsg);
	                    errCode = parent.processMsgErrCode (retMsg, this.detailMsg.getErrorCode ());
    	                if (errCode == 1) { // SAVE WAS SUCCESSFUL
    	        			setEditState (false);    // TURN OFF EDIT MODE
			    			dlgM.showDialog (pFrame, "Memorized Transaction Saved!", JOptionPane.INFORMATION_MESSAGE);
	    	                // The rows sent are removed from the table only after the server
	    	                // confirms the save. The name is then registered with PersistIF so it
	    	                // can be chosen later.
	    	                clearRows (null);			// REMOVE ALL CURRENT ROWS
    	                    pIF.addMemTransItem ((short) 1051, userInput);
                            curSelMemTrans = null;

                            errCode = 1;
    	                }
	                    else { 						// SAVE FAILED
            			   	dlgM.showDialog (pFrame, "Save Unsuccessful!", JOptionPane.ERROR_MESSAGE);
	                    }
    	    			if (retMsg != null) { retMsg.clearMsg (); retMsg = null; }
                    }
                    else {
                        Debug.println ("CommissionRateModel:saveMemTrans():  ERROR: SET_RECVBLOCK Failed!");
            			errCode = -1;
                    }

                    userInput = null;
				}
				else {
		            dlgM.showDialog (pFrame, "ERROR: Save Failed!\nInvalid Name For Memorized Transaction!", JOptionPane.ERROR_MESSAGE);
                    errCode = -1;
				}
			}
			else {
               	errCode = -1;
			}
		}
		catch (Exception e) {
           	errCode = -1;
		}
        if (aL_tmpList != null) aL_tmpList.clear ();
        if (mesg != null)       mesg.clearMsg ();
        if (detailMsg != null)
            detailMsg.setErrorCode ((short) 0);
		return errCode;
	}

//-------------------------------------------------------------------------------------------------------------------
//  CONVERT_ALL_ROWS() - LOAD ALL ROWS INTO ARRAYLIST FOR SENDING
//---------------------------------------------------------------------------------------------------------------------
	private final short convertAllRows (String memKey) {
		// Turns every row into a name "!" row text string in aL_tmpList, which is the format
		// showMemTransDlg splits again. Returns -1 if any row fails to convert, leaving only the
		// rows converted so far in the list.
		int numRows = rows.size();
        aL_tmpList.clear ();                    // CLEAR SENDING CONTAINER

		try {
		    for (int rowCnt = 0; rowCnt < numRows; ++rowCnt) {
		    	CommissionRate cmRow = (CommissionRate)rows.get(rowCnt);

                // The shared buffer is emptied for each row, so each string holds only the one
                // row.
                sbRowBuf.setLength(0);
                sbRowBuf.append(memKey);
                sbRowBuf.append("!");
                sbRowBuf.append(cmRow.parseRowToStr());
                aL_tmpList.add (sbRowBuf.toString());
		    }
		}
		catch (Exception e) {
           	log.error ("CommissionRateModel:convertRows(): " + e.toString ());
            return -1;
		}
		return 1;
	}

//-------------------------------------------------------------------------------------------------------------------
//  GETCOMBOCOLS() - RETURNS CONTAINER OF COMBOBOX COLUMNS
//---------------------------------------------------------------------------------------------------------------------
	public final ArrayList getComboCols () {
		return comboCols;
	}
//-------------------------------------------------------------------------------------------------------------------
//  CREATE_COMBO_COLS() - CREATE AN ARRAY OF COMBOBOX COLUMNS
//---------------------------------------------------------------------------------------------------------------------
    public final void createComboCols () {
      	// Rebuilds the list of combo-backed columns from the ColumnData entries. Only columns with
      	// combo type 'D' get an entry, created in one of three ways that depend on m_comboID and
      	// m_comboSubID.
      	comboCols.clear();
        int size = columnNames.size ();
     	for (int i = 0; i < size; i++) {
     		ColumnData colObj = (ColumnData)columnNames.get(i);
     		if (colObj.m_comboType == 'D') {
				// CREATE UPDATE ITEM FOR REGULAR COMBO DATA
				if (colObj.m_comboID != 60) {
					// Any combo ID other than 60 is used as it stands, with the column's index i
					// so the item knows which column it feeds.
					ComboUpdItem cbU = new ComboUpdItem (parent, i, new Integer (colObj.m_comboID), 0);
		            comboCols.add (cbU);
				}
				// COMBO VALUES THAT NEED TO BE RETRIEVED BY SUB TYPE
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) {
					// A column with combo ID 60 that carries a sub ID has its combo type taken
					// from pIF.convertToComboType instead of the raw ID.
					ComboUpdItem cbU = new ComboUpdItem (parent, i
													   , new Integer(pIF.convertToComboType(colObj.m_comboSubID))
													   , 0);
		            comboCols.add (cbU);
				}
				// OTHER COMBO DATA THAT WILL BE SET IN THE MODEL
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
					// Combo ID 60 with no sub ID marks the instrument column, whose items
					// setInitComboVals and setValueAt refill through parent.updComboValues
					// whenever the instrument class in the column to its left changes.
					ComboUpdItem cbU = new ComboUpdItem (parent, i, new Integer(colObj.m_comboID), -1);
		            comboCols.add (cbU);
				}
     		}
     	}
     }

    /**
     * Passes the same list that setColumnNames registered, so that PersistIF can drop these
     * columns.
     */
    public final void unRegisterComboCols () {
        // UNREGISTER COMBO COLUMNS WITH THE PERSIST INTERFACE
        pIF.unRegisterComboCols (comboCols);
    }


    // Returns Name/Title Of Column
    @Override
    public final String getColumnName (int column) {
        // Returns an empty title once freeMemResources has set the column list to null.
        if (columnNames != null) {
            return ((ColumnData)columnNames.get (column)).m_colTitle;
        }
        return "";
    }
    // Returns ColumnData Of A Column
    public final ColumnData getColumnData (int column) {
        if (columnNames != null && columnNames.size() > 0) {
            return (ColumnData)columnNames.get (column);
        }
        return null;
    }


    // Returns MouseListener For Table Header Clicks
    public final MouseListener getHeaderListener (JTable table
    														    ,JTableHeader header
													            ,SortButtonRenderer renderer) throws Exception {
        // The listener is given this model's rows vector itself, together with the shared
        // interfaces.
        return new HeaderListener (table, header, renderer, mIF, pIF, rows);
    }
    // Returns Listener For Table Column Movement
    public final ColMoveListener getColumnMovementListener (JTable table, SortButtonRenderer renderer) throws Exception {
        return new ColMoveListener (table, mIF, renderer);
    }


    @Override
    public final boolean isCellEditable (int row, int column) {
    	// A cell is editable only in edit mode, on the selected row, and in a column marked
    	// editable. Every other cell is read-only.
    	if (!editState)
    		return false;
    	else if ((((ColumnData)columnNames.get (column)).m_isEditable) && (row == selRow))
    		return true;
    	else
    		return false;
    }
    public final void setSelRowCol (int row, int col) {
        this.selRow = row;
        this.selCol = col;
    }
    public final int getSelRow () {
        return this.selRow;
    }
    public final int getSelCol () {
        return this.selCol;
    }

    /**
     * Snapshots the given row into the single saveValues record, replacing any earlier snapshot.
     */
    public final void saveRowValues (int selRow) {
    	CommissionRate tc = (CommissionRate)rows.get (selRow);
        saveValues.copyValues (tc);
    }
    /**
     * Copies the snapshot back into the given row. cancelChanges relies on saveRowValues having
     * been called for that same row when editing began.
     */
    public final void resetRowValues (int prevRow) {
        CommissionRate tc = (CommissionRate)rows.get (prevRow);
        tc.copyValues (saveValues);
    }

    public final void setEditState (boolean state) {
    	this.editState = state;
    }
    public final boolean getEditState () {
    	return editState;
    }

    @Override
    public final int getColumnCount () {
        // Set from the column list size in setColumnNames, and can be changed afterwards through
        // setColumnCount. IsColsPopulated loops over this count.
        return m_columnCount;
    }
    public final void setColumnCount (int newCnt) {
        this.m_columnCount = newCnt;
    }
    @Override
    public final int getRowCount () {
        return rows.size();
    }
    @Override
    public final Class getColumnClass (int c) {
        // The class is taken from the value in row 0, as built by getValueAt. It is Boolean for
        // checkbox columns and String for the other column types.
        return getValueAt (0, c).getClass ();
    }
	// SET INITIAL COMBOBOX VALUES
	public final void setInitComboVals (int row, HashMap hm_comboFlds) {
		// Sets each combo editor in hm_comboFlds, whose keys are column indexes as strings, to
		// show the stored value of the given row. A missing or invalid row leaves the editors
		// untouched.
		CommissionRate i = null;
		try {
			i = (CommissionRate)rows.get (row);
			if (i == null)
				return;
		}
		catch (Exception e) {
			return;
		}

        int colsiz = columnNames.size();
        for (int j = 0; j < colsiz; j++) {
            ColumnData colObj = (ColumnData)columnNames.get (j);
            if (colObj != null) {
				ComboEditorContainer ceF = null;
				JComboBox cb = null;
	            if (hm_comboFlds.containsKey (Integer.toString(j))) {
					ceF = (ComboEditorContainer)hm_comboFlds.get (Integer.toString(j));
                    cb = ceF.m_comboBox;
                    // SPECIAL CASE - INSTRUMENT CLASS TABLE COMBOBOX
                    if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {
                        // For the instrument-class column (combo ID 50 with no sub ID), the stored
                        // ID is shown as its name. The next column's combo is then reloaded with
                        // the instruments of that class, and its cell is marked as updated.
                        String idVal = i.getValue (colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID (idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) {
							cb.setSelectedItem (nameVal);
						}
						// UPDATE THE DEPENDENT COMBO IN THE NEXT COLUMN
						parent.updComboValues (j+1, 60, Integer.parseInt(idVal), 0);
						fireTableCellUpdated (row, j+1);
                    }
                    // SPECIAL CASE - INSTRUMENT TABLE COMBOBOX
                    else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
						// For the instrument column (combo ID 60 with no sub ID), the
						// instrument-class column must sit directly to its left, since its ID is
						// the type used for the lookup. A non-numeric class ID ends the whole
						// method early.
						ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
						int typeID = 0;
						try {
							typeID = Integer.parseInt(i.getValue (instrTypeCol.m_tblColID));
						}
						catch (Exception e) {
							return;
						}
                        String idVal = i.getValue (colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID (idVal, colObj.m_comboID, typeID);
						if (nameVal != null) {
							cb.setSelectedItem (nameVal);
						}
                    }
                    // MOST OF THE COMBO COLUMNS
                    else if (colObj.m_comboType == 'D') {		// DATABASE COMBOBOX
                        String idVal = i.getValue (colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID (idVal, colObj.m_comboID, colObj.m_comboSubID);
						if (nameVal != null) {
							cb.setSelectedItem (nameVal);
						}
                    }
                    else if (colObj.m_comboType == 'S') {		// STATICALLY LOADED VALUES COMBOBOX
                        String nameVal = i.getValue (colObj.m_tblColID);
						if (nameVal != null) {
					    	// Static items take the form "CODE - text", and the item whose code
					    	// matches the stored value gets selected. The loop does not stop at a
					    	// match, and any item without " -" sets index 0, so the last such hit
					    	// in item order wins.
					    	int noItems = cb.getItemCount();
							for (int k = 0; k < noItems; k++) {		// LOOK FOR MATCHING CODE
								String cbVal = (String)cb.getItemAt(k);
								int pos = cbVal.indexOf (" -");
	        					if (pos != -1) {
			            			String valStr = cbVal.substring (0, pos);
				            		if (valStr.compareTo(nameVal) == 0) {
										cb.setSelectedIndex(k);
									}
	        					}
	        					else {
	        						cb.setSelectedIndex (0);
	        					}
							}
						}
                    }
                }
            }
        }
	}


//-------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------
//  GETVALUEAT() - GET VALUE FROM DB API CLASS
//---------------------------------------------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------
    @Override
    public final Object getValueAt (int row, int column) {
			// Builds the display value for a cell. Combo columns map the stored ID to a name
			// through pIF.getComboValue in mode 1, checkbox columns give a Boolean, and all other
			// columns give the stored string, or "" in place of null or a bad row.
			CommissionRate i = null;
			try {
				i = (CommissionRate)rows.get (row);
				if (i == null)
					return "";
			}
			catch (Exception e) {
				return "";
			}

        ColumnData colObj = (ColumnData)columnNames.get (column);
        if (colObj == null)
			return "";

		// SPECIAL CASE - INSTRUMENT CLASS TABLE COMBOBOX
        if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {
            return pIF.getComboValue (1, colObj.m_comboID
        						    , i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		// SPECIAL CASE - INSTRUMENT TABLE COMBOBOX
        else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue (instrTypeCol.m_tblColID));
			}
			catch (Exception e) {
				return "";
			}
            return pIF.getComboValue (1, colObj.m_comboID
        						    , i.getValue(colObj.m_tblColID), typeID);
		}
        else if (colObj.m_comboType == 'D') {		// DATABASE COMBOBOX - RETURN NAME VALUE
            return pIF.getComboValue (1, colObj.m_comboID
        							, i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        }
        else if (colObj.m_colType == 'B') {	// CHECKBOX COLUMN
            return new Boolean (i.getValue(colObj.m_tblColID));
        }
        else if (colObj.m_colType == 'D' || colObj.m_colType == 'T') { // DATE COLUMN
            String sValue = i.getValue (colObj.m_tblColID);
			if (sValue == null) {
				sValue = "";
			}
            return sValue;
        }
        else {
            String retStr = i.getValue (colObj.m_tblColID);
			if (retStr == null) {
				return "";
			}
            return retStr;
        }
    }

//-------------------------------------------------------------------------------------------------------------------
//  SETVALUEAT() - SET VALUE IN THE ROW OBJECT
//---------------------------------------------------------------------------------------------------------------------
    @Override
    public final void setValueAt (Object value, int row, int column) {
			// Stores an edited cell value back into the row. Combo columns turn the shown name
			// into an ID through pIF.getComboValue in mode 2, static combos keep only the code,
			// and date columns are converted to the database format. A null value, bad row or
			// missing column does nothing.
			CommissionRate i = null;
			try {
				i = (CommissionRate)rows.get (row);
				if (i == null)
					return;
			}
			catch (Exception e) {
				return;
			}

        ColumnData colObj = (ColumnData)columnNames.get (column);
        if (colObj == null)
            return;
		else if (value == null)
			return;

		String sValue = value.toString();
        if ((colObj.m_comboID == 50) && (colObj.m_comboSubID == -1)) {	// INSTRUMENT CLASS COMBO
			String idValue = pIF.getComboValue (2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			// Choosing the same class again returns at once, so the instrument combo in the next
			// column is not reloaded and the current instrument stays.
			String oldVal = pIF.getComboValue (1, colObj.m_comboID
											 , i.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			if (oldVal.equals(sValue))
				return;
			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e) {
				return;
			}

	    	// A new class reloads the next column's instrument items for that class ID. Its cell
	    	// is then marked as updated so it is drawn again with the new class.
	    	parent.updComboValues (column+1
	    				, 60	, newType, 0);
			i.setValue (colObj.m_tblColID, idValue);
            fireTableCellUpdated (row, column+1);		// Tell Table That 1 Value In The "column" Changed
        }
        else if ((colObj.m_comboID == 60) && (colObj.m_comboSubID == -1)) {	// INSTRUMENT COMBO
			// The instrument ID is looked up using the class ID stored in the column to the left.
			// A non-numeric class leaves the value unchanged.
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(i.getValue (instrTypeCol.m_tblColID));
			}
			catch (Exception e) {
				return;
			}
			String idValue = pIF.getComboValue (2, colObj.m_comboID, sValue, typeID);
			String oldVal = pIF.getComboValue (1, colObj.m_comboID
											 , i.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals(sValue))
				return;
			i.setValue (colObj.m_tblColID, idValue);
        }
        else if (colObj.m_comboType == 'D') {	// DATABASE COMBOBOX - RETURN ID VALUE
            String idValue = pIF.getComboValue (2, colObj.m_comboID, sValue, colObj.m_comboSubID);
            if (idValue != null) {
		        i.setValue (colObj.m_tblColID, idValue);
            }
        }
        else if (colObj.m_comboType == 'S') {	// STATICALLY LOADED VALUES COMBOBOX
            // Only the code before " -" is stored. "ABC - Something" is stored as "ABC", and text
            // without " -" is stored whole.
            int pos = sValue.indexOf (" -");
			if (pos != -1) {
				i.setValue (colObj.m_tblColID, sValue.substring(0,pos));
			}
			else {
	   	        i.setValue (colObj.m_tblColID, sValue);
			}
        }
	   	else if (colObj.m_colType == 'D') {		// TABLE DATE COLUMN
			if (sValue != null) {
			    // A date that parseInToDBDate cannot convert (null result) leaves the old stored
			    // value in place.
			    String dbDate = pIF.parseInToDBDate (sValue, 'D');
				if (dbDate != null)
					i.setValue (colObj.m_tblColID, dbDate);
                dbDate = null;
			}
	   	}
	   	else if (colObj.m_colType == 'T') {	// DATE/TIME COLUMN
			if (sValue != null) {
			    String dbDate = pIF.parseInToDBDate (sValue, 'T');
				if (dbDate != null)
					i.setValue (colObj.m_tblColID, dbDate);
                dbDate = null;
			}
	   	}
        else {													// OTHER COLUMN TYPE
            i.setValue (colObj.m_tblColID, sValue);
        }
        i = null;
        colObj = null;
    }

//-------------------------------------------------------------------------------------------------------------------
// SEARCH TABLE FOR RECORDS
//---------------------------------------------------------------------------------------------------------------------
    public final void getSearchResults () {
    	// Runs the shared search dialog for commission rates and loads any returned row strings
    	// into the table. Unlike showMemTransDlg, answering NO to the clear prompt still appends
    	// the results to the existing rows.
    	int ret = pIF.getSearchResults (pFrame, this.saveValues.RealColNames
        								   ,"CommissionRate", -1, null
        								   ,columnNames, pIF.getRecKey1()
        								   ,2
        								   ,srchRows);
		if (ret == 1) {
		    if (srchRows.size() > 0) {
				if (rows.size() > 0) {
					Object[] dlgBtns = {"YES","NO"};
			        ret = this.dlgM.showDialog ("Clear existing rows\nbefore adding new ones?"
			                                            , JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
			        if (ret == 0)
				        rows.clear ();
					dlgBtns= null;
				}
			    int size = srchRows.size();
			    for (int i = 0; i < size; i++) {
			        CommissionRate tc = null;
					tc = new CommissionRate ();
			        tc.parseRow((String)srchRows.get(i));
			        rows.add (tc);
			    }
		        fireTableDataChanged ();
		    }
		}
        // Emptied whatever the outcome, so the next search starts with an empty result list.
        srchRows.clear ();
    }

    /**
     * Loads the column definitions for this table into columnNames, takes the column count from
     * them, rebuilds the combo columns and registers them with PersistIF. pIF must already be set
     * when this runs.
     */
    public final void setColumnNames () throws Exception {
    	columnNames.clear ();
    	ModelColumns.getModelColumns (2008, columnNames);
        m_columnCount = columnNames.size();
        createComboCols ();			// SET UP ARRAY OF COMBO COLUMNS
        pIF.registerComboCols (comboCols);

        // Tells the JTable to rebuild its columns from getColumnCount and getColumnName.
        fireTableStructureChanged ();				// TBL HEADING CHANGE - CONTENTS HAVE NOT CHANGED
    }

}
