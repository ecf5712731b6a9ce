/*
 * A modal dialog lists the memorized transaction keys of one of two tables and lets the user
 * select, delete or refresh them. The constructor picks the sub-action type from the table name
 * and builds the UI. getMemTransResults then fills the list, either from the key cache held by the
 * PersistIF or by querying the table server through getMemTransKeys, and blocks in setVisible
 * until a handler hides the window. Button clicks and Ctrl shortcuts both reach actionPerformed.
 * That method fetches rows, deletes keys or requeries through sendQueryMsg and sendDelMsg. These
 * helpers share the reusable messages, the SQL lists and aL_retList, so each query clears them
 * first.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dispTable.BtnPanelActions;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.sqlGen.SqlColumn;
import com.ralnefen.tableObj.MemComRateTrans;
import com.ralnefen.tableObj.MemGLTrans;
import com.ralnefen.system.ErrorMsg;
import com.ralnefen.tableObj.TableDefs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/************************************************************************
* Class MemTransDialog -- used for processing of memorized transactions. *
*  The dialog lists the memorized transaction keys.  If the key values   *
*  are not currently in the memory cache, they are retrieved from the DB *
*  and stored in the memory cache so the next time this dialog is        *
*  requested, they do not have to be reloaded!                           *
*************************************************************************/
public class MemTransDialog extends JDialog implements ActionListener
    {
    /**
     * Persistence interface that supplies the key cache, the receive-block call and the
     * table-server send/receive; it is set to null by freeMemResources.
     */
    private PersistIF pIF=null;
    private DialogMgr dlgM=null;
    private Frame rootFrame=null;
    /**
     * Always this dialog; the shortcut actions forward through it to actionPerformed, and it is
     * registered as the listener of every button action.
     */
    protected MemTransDialog m_parent=null;

    /**
     * BtnPanelActions entries registered in jbInit; getActionCmd accepts only commands found in
     * this list.
     */
    private final ArrayList aL_btnActions=new ArrayList(5);
    /**
     * Result payload of the last server query, either keys or full rows; it is reset to null
     * before each query, so null afterwards means nothing usable came back.
     */
    private ArrayList aL_retList=null;
    public long recKey1=0;
    /**
     * Outcome returned by getMemTransResults: 6 after a successful Select, 4 after Close, and 0
     * when the window is closed from its title bar, because windowClosing only hides it.
     */
    private short retType=0;
    /**
     * Either MEMCOMRATETRANS_SUBACTION or MEMGLTRANS_SUBACTION, chosen in the constructor; it is
     * the cache key passed to pIF and picks the table for every query and delete.
     */
    private short memTransType=0;
    /**
     * Outgoing message reused for both search and delete requests; it is cleared before each one
     * so that no load from the previous request is sent again.
     */
    private final JMSMessage srchMsg=new JMSMessage();
    /**
     * Passed to tblSrv_SendRecv with each request; its error code stands in when no reply message
     * comes back, and it is cleared after every exchange.
     */
    private final JMSMessage detailMsg=new JMSMessage();
    /**
     * The caller's list, stored by getMemTransResults; getMemTransRecs appends the selected
     * records to it.
     */
    private ArrayList aL_dataRet=null;
    /**
     * Column, table and criteria descriptors built through SQLMgr and loaded into srchMsg; they
     * are shared by both query methods.
     */
    private final ArrayList sqlCols=new ArrayList(3);
    private final ArrayList sqlTbls=new ArrayList(3);
    private final ArrayList sqlCrit=new ArrayList(3);
    /**
     * These instances are used only for their RealColNames, which name the columns fetched for a
     * selected key.
     */
    private final MemComRateTrans mCR=new MemComRateTrans();
    private final MemGLTrans mGL=new MemGLTrans();

    /**
     * Each command string equals its name. The command is matched against aL_btnActions, and the
     * name keys the input and action maps.
     */
    private final static String SELECT_NAME="SELECT";
    private final static String DELETE_NAME="DELETE";
    private final static String REFRESH_NAME="REFRESH";
    private final static String CLOSE_WIN_NAME="CLOSE_WIN";

    /**
     * Used with Ctrl as shortcuts. Letter key codes equal their uppercase ASCII characters, so
     * casting them to char gives the underlined letter in each button label.
     */
    private final static int SELECT_KEY=KeyEvent.VK_S;
    private final static int DELETE_KEY=KeyEvent.VK_D;
    private final static int REFRESH_KEY=KeyEvent.VK_R;
    public final static int CLOSE_WIN_KEY=KeyEvent.VK_O;

    private final static String SELECT_CMD=SELECT_NAME;
    private final static String DELETE_CMD=DELETE_NAME;
    private final static String REFRESH_CMD=REFRESH_NAME;
    private final static String CLOSE_WIN_CMD=CLOSE_WIN_NAME;

    JPanel rootPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JScrollPane listScrollPane = new JScrollPane();
    JPanel btnPanel = new JPanel();
    /**
     * Plain JList of key strings, set to single selection in jbInit.
     */
    JList cbList = new JList();
    JButton selBtn = new JButton();
    JButton delBtn = new JButton();
    JButton refreshBtn = new JButton();
    JButton closeBtn = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Builds the modal dialog, whose title carries tableName; tableName must be non-null because
     * equals is called on it.
     */
    public MemTransDialog(Frame frame, PersistIF pIF, String tableName, long recKey1) throws Exception
        {
        super(frame, "Ralnefen - " +tableName+ " Memorized Transactions", true);
        m_parent=this;
        this.recKey1=recKey1;
        this.pIF=pIF;
        rootFrame=frame;
        retType=0;
        
        // Only the exact name MemComRateTrans selects the commission-rate type; any other name
        // falls through to the GL type.
        if(tableName.equals("MemComRateTrans"))
            memTransType=TableDefs.MEMCOMRATETRANS_SUBACTION;
        else
            memTransType=TableDefs.MEMGLTRANS_SUBACTION;
        
        // Construction failures are logged and rethrown, so the caller gets the exception instead
        // of a dialog.
        try
            {
            dlgM=new DialogMgr(frame);
            jbInit();
            }
        catch(Exception e)
            {
            System.err.println("MemTransDlg(): " +e.toString());
            throw e;
            }
        }

    /**
     * Both query methods append into these shared lists, so without this clear a key query would
     * carry the columns and criteria of the previous record query.
     */
    public final void clearSqlArrays()
        {
        sqlCols.clear();
        sqlTbls.clear();
        sqlCrit.clear();
        }

    /**
     * Drops the references the dialog holds. Afterwards pIF is null, so a later getMemTransResults
     * call fails inside its try block and returns -1.
     */
    public final void freeMemResources()
        {
        removeBtnActions();        
        recKey1=0;
        retType=0;
        aL_dataRet=null;
        aL_retList=null;
        memTransType=0;
        if(dlgM!=null)
            dlgM.freeMemResources();
        dlgM=null;
        rootFrame=null;
        pIF=null;        
        }

    private final void closeWin() {}

    /***************************************************************
    * public getMemTransResults() -- retrieves data from DB based on
    *  list selection
    ***************************************************************/
    public final short getMemTransResults(ArrayList aL_dataRet, String tableName)
        {
        // Records are appended to the caller's list, which must be non-null when Select is used.
        this.aL_dataRet=aL_dataRet;
        retType=0;
        
        try
            {
            // If the cache is empty the keys come from the server, which also reloads the cache; a
            // failed or empty query returns -1 without showing the dialog.
            if(pIF.isMemTransCacheEmpty(memTransType))
                {
                if(getMemTransKeys(memTransType)==-1)
                    return -1;
                }
            else
                cbList.setListData(pIF.getMemTransItems(memTransType));

            // Blocks here, because the dialog is modal, until a handler or the title-bar close
            // hides it; retType holds whatever that handler set.
            displayMemTransDlg();
            }
        catch(Exception e)
            {
            System.err.println("MemTransDialog:getMemTransResults(): " +e.toString());
            return -1;
            }

        return retType;
        }

    /******************************************************************
    * Private displayMemTransDlg() -- this method displays the dialog
    *  window centered on the screen.
    ******************************************************************/
    private final void displayMemTransDlg() throws Exception
        {
        try
            {
            // pack must run first so that getWidth and getHeight reflect the laid-out size used
            // for centering.
            pack();

            Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
            int pW = getWidth();
            int pH = getHeight();
            // Integer halves center the window; for example, a 420x460 dialog on a 1920x1080
            // screen is placed at (960-210, 540-230) = (750, 310).
            setLocation(sdim.width / 2 - pW / 2, sdim.height / 2 - pH / 2);
            // On this modal dialog the call does not return until setVisible(false) runs.
            setVisible(true);
            }
        catch(Exception e)
            {
            System.err.println("MemTransDialog:displayMemTransDlg(): Exception = " +e.toString());
            throw e;
            }
        }

    /*********************************************************************
    *
    *                   PROCESS BUTTON COMMANDS
    *
    *********************************************************************/
    private final void removeBtnActions()
        {
        // Each entry is cleared before the list itself is emptied.
        int size=aL_btnActions.size();
        for(int i=0; i<size; i++)
            ((BtnPanelActions) aL_btnActions.get(i)).clear();
        aL_btnActions.clear();
        }

    private final void addToBtnActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener)
        {
        aL_btnActions.add(new BtnPanelActions(btnLabel, actionCmd, actionName, actionListener));
        }

    private final String getActionCmd(ActionEvent evt)
        {
        // A button click carries the command set by setActionCommand, so the first loop matches
        // it.
        String actCmd=evt.getActionCommand();
        int size=aL_btnActions.size();
        for(int i=0; i<size; i++)
            if(((BtnPanelActions) aL_btnActions.get(i)).m_actionCmd.equals(actCmd))
                return actCmd;

        // Shortcut events arrive with their source replaced by the command string in
        // addShortCutKey, so this second loop matches those; an unmatched event yields null, which
        // actionPerformed ignores.
        String srcCmd=(String) evt.getSource();
        for(int i=0; i<size; i++)
            if(((BtnPanelActions) aL_btnActions.get(i)).m_actionCmd.equals(srcCmd))
                return srcCmd;

        return null;
        }

    private final void addShortCutKey(final String actionCmd, String actionName, int shortCutKey)
        {
        // Ctrl plus the key is bound in both maps, so the shortcut fires whether focus is inside
        // rootPanel or anywhere in the window.
        rootPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_MASK|InputEvent.CTRL_DOWN_MASK), actionName);
        rootPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortCutKey, InputEvent.CTRL_MASK|InputEvent.CTRL_DOWN_MASK), actionName);

        rootPanel.getActionMap().put(actionName, new AbstractAction()
            {
            public void actionPerformed(ActionEvent evt)
                {
                // Setting the source to the command string is what lets getActionCmd's fallback
                // loop recognise a key-triggered event.
                evt.setSource(actionCmd);
                m_parent.actionPerformed(evt);
                }
            });
        }

    public final void actionPerformed(ActionEvent evt)
        {
        // A null command returns at once.
        String cmd=getActionCmd(evt);
        Debug.println("MemTransDialog:actionPerformed(): cmd = " +cmd);

        if(cmd==null)
            return;

        // *********** PROCESS SELECT COMMANDS ***********
        if(cmd.compareTo(SELECT_CMD)==0)
            {
            Debug.println("SELECT_CMD RECEIVED!");
            // The list allows a single selection, so only the first selected value is used.
            Object[] selVals=cbList.getSelectedValues();
            if(selVals.length>0)
                {
                int retVal=getMemTransRecs( (String) selVals[0], memTransType);
                // Only a result of 1 hides the window and unblocks getMemTransResults with retType
                // 6; on failure getMemTransRecs has already shown its error and the dialog stays
                // open.
                if(retVal==1)
                    {
                    retType=6;
                    setVisible(false);
                    }
                }
            else
                dlgM.showDialog(null, "Please Select A Memorized Transaction\n"
                        +"To Retrieve!", JOptionPane.ERROR_MESSAGE);
            }
        // *********** PROCESS DELETE COMMANDS ***********
        else if(cmd.compareTo(DELETE_CMD)==0)
            {
            Debug.println("DELETE_CMD RECEIVED!");
            Object[] selVals=cbList.getSelectedValues();
            if(selVals.length>0)
                {
                int delRet=0;
                // The key string is the whole delete payload; the sub-action tells the server
                // which table it belongs to.
                if(memTransType==TableDefs.MEMCOMRATETRANS_SUBACTION)
                    delRet=sendDelMsg(TableDefs.MEMCOMRATETRANS_SUBACTION, (String) selVals[0]);
                else
                    delRet=sendDelMsg(TableDefs.MEMGLTRANS_SUBACTION, (String) selVals[0]);

                // Any result other than 1, including 0 when the receive block could not be set, is
                // reported as a failed delete.
                if(delRet==1)
                    {
                    dlgM.showDialog(null, "Delete Successful!", JOptionPane.INFORMATION_MESSAGE);
                    // The cache entry is removed and the list reloaded from the cache, so the
                    // deleted key disappears without a new query.
                    pIF.delMemTransItem(memTransType, (String) selVals[0]);
                    cbList.setListData(pIF.getMemTransItems(memTransType));
                    }
                else
                    dlgM.showDialog(null, "ERROR: Delete Failed!", JOptionPane.ERROR_MESSAGE);
                }
            else
                dlgM.showDialog(null, "Please Select A Memorized Transaction\n"
                        +"To Delete!", JOptionPane.ERROR_MESSAGE);
            }
        // *********** PROCESS REFRESH COMMANDS ***********
        else if(cmd.compareTo(REFRESH_CMD)==0)
            {
            Debug.println("REFRESH_CMD RECEIVED!");
            // The return value is ignored. On failure or an empty result the method has already
            // shown a message and leaves the list and cache unchanged.
            getMemTransKeys(memTransType);
            }
        // *********** PROCESS CLOSE COMMANDS ***********
        else if(cmd.compareTo(CLOSE_WIN_CMD)==0)
            {
            retType=4;
            setVisible(false);
            }
        }

    /*****************************************************************
    * getMemTransKeys() - queries DB to retrieve all memorized keys of
    *  the table.  The keys are placed into the internal listbox and
    *  the memory cache.
    *
    * Return values:
    *  -1=FAILED TO RETRIEVE KEYS
    *   1=SUCCESS
    *****************************************************************/
    public final int getMemTransKeys(short aValue)
        {
        // Resets the shared SQL lists, the result and the outgoing message before this query is
        // built.
        clearSqlArrays();
        aL_retList=null;
        srchMsg.clearMsg();

        // ******************* BUILD SQL *******************
        try
            {
            String tblNameStr=null;
            String colName=null;
                   
            // Both tables use the MemKey column; only the table name differs.
            if(aValue==TableDefs.MEMCOMRATETRANS_SUBACTION)
                {
                tblNameStr="MemComRateTrans";
                colName="MemKey";
                }
            else
                {
                tblNameStr="MemGLTrans";
                colName="MemKey";
                }
            
            SqlColumn col=SQLMgr.buildColumn(sqlCols, tblNameStr, colName);
            // These flags ask SQLMgr to order and group the result by the key column.
            col.setIsOrderBy(true);
            col.setIsGroupBy(true);

            SQLMgr.buildTable(sqlTbls, tblNameStr);
            }
        catch(Exception e)
            {
            dlgM.showDialog(null, "ERROR: Failed To Build Key SQL Properly!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }
        // ************* SEND QUERY TO SERVER *************
        try
            {
            // sendQueryMsg throws only on an exception; a non-success reply instead leaves
            // aL_retList null.
            sendQueryMsg();
            }
        catch(Exception e)
            {
            dlgM.showDialog(null, "ERROR: Failed To Retrieve Memorized Keys!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }

        // ************* CHECK FOR RETURNED KEYS *************
        try
            {
            // A null list, left by a failed or blocked exchange, and an empty list both end here
            // with the same information message and -1.
            if(aL_retList==null || aL_retList.size()==0)
                {
                dlgM.showDialog(null, "Table does not contain any Memorized\nTransactions!", JOptionPane.INFORMATION_MESSAGE);
                return -1;
                }
            }
        catch(Exception e)
            {
            dlgM.showDialog(null, "ERROR: Failed To Retrieve Memorized Keys!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }
        
        // ********* DISPLAY KEYS IN LIST BOX *********
        try
            {
            int totRows=aL_retList.size();
            if(totRows>0)
                {
                Object []itemList=aL_retList.toArray();
                cbList.setListData(itemList);
                // The cache receives the same array shown in the list, so the next
                // getMemTransResults call for this type skips the query.
                pIF.reloadMemTransCache(memTransType, itemList);
                }

            return 1;
            }
        catch(Exception e)
            {
            dlgM.showDialog(null, "ERROR: Failed To Add Memorized Keys To ListBox!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }
        }

    /*************************************************************
    * private getMemTransRecs() -- retrieves the specified memorized 
    *  transaction records based on the key columns.
    *  
    * Return values:
    *   1=comp success
    *  -1=comp failure
    *************************************************************/
    private final int getMemTransRecs(String memKey, short aValue)
        {
        // Resets the shared SQL lists, the result and the outgoing message, as in getMemTransKeys.
        clearSqlArrays();
        aL_retList=null;
        srchMsg.clearMsg();

        // ******************* BUILD SQL *******************
        String tblNameStr=null;
        String colName=null;
        
        if(aValue==TableDefs.MEMCOMRATETRANS_SUBACTION)
           {
           tblNameStr="MemComRateTrans";
           colName="MemKey";
           }
       else
           {
           tblNameStr="MemGLTrans";
           colName="MemKey";
           }
        
        try
            {
            // Every name in the table class's RealColNames becomes a selected column.
            if(aValue==TableDefs.MEMCOMRATETRANS_SUBACTION)
                {
                int numColNames=mCR.RealColNames.length;
                for(int i=0; i<numColNames; i++)
                    SQLMgr.buildColumn(sqlCols, "MemComRateTrans", (String) mCR.RealColNames[i]);
                }
            else
                {
                int numColNames=mGL.RealColNames.length;
                for(int i=0; i<numColNames; i++)
                    SQLMgr.buildColumn(sqlCols, "MemGLTrans", (String) mGL.RealColNames[i]);
                }
            
            SQLMgr.buildTable(sqlTbls, tblNameStr);

            // Restricts the rows to those whose MemKey equals the selected key.
            SQLMgr.buildCriteria(sqlCrit, true, tblNameStr, colName, "=", memKey, false);
            }
        catch(Exception e)
            {
            dlgM.showDialog(null,"ERROR: Failed To Build Key SQL Properly!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }
        // ************* SEND QUERY TO SERVER *************
        try
            {
            sendQueryMsg();
            }
        catch(Exception e)
            {
            dlgM.showDialog(null, "ERROR: Failed To Retrieve Memorized Records!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }

        // ******** COPY RECORDS INTO THE RETURN LIST ********
        try
            {
            // Unlike the key query, no rows for a chosen key is treated as an error.
            if(aL_retList==null || aL_retList.size()==0)
                {
                dlgM.showDialog(null, "ERROR: Failed To Retrieve Memorized Records!", JOptionPane.ERROR_MESSAGE);
                return -1;
                }

            // Appends to the caller's list without clearing it, so any entries it already held
            // remain ahead of the new rows.
            aL_dataRet.addAll(Arrays.asList(aL_retList.toArray()));
            return 1;
            }
        catch(Exception e)
            {
            dlgM.showDialog(null, "ERROR: Failed To Retrieve Memorized Records!", JOptionPane.ERROR_MESSAGE);
            return -1;
            }
        }

    private final void sendQueryMsg() throws Exception
        {
        try
            {
            // Clears the previous result and message, then loads the action, the sub-action and
            // the shared SQL lists.
            aL_retList=null;
            srchMsg.clearMsg();
            srchMsg.setAction(BusDefs.SEARCH_ACTION);
            srchMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
            srchMsg.setColumnLoad(sqlCols);
            srchMsg.setTableLoad(sqlTbls);
            
            // An empty criteria list, as in the key query, is sent as null.
            if(sqlCrit.isEmpty())
                srchMsg.setCritLoad(null);
            else
                srchMsg.setCritLoad(sqlCrit);
            
            int errCode=0;
            // The receive block must be set before sending. Any result other than 1 (-2 or -3,
            // each after an error dialog) skips the send and leaves aL_retList null.
            int retState=setTblSrvRecvBlock();
            JMSMessage retMsg=null;
            
            if(retState==1)
                {
                retMsg=pIF.tblSrv_SendRecv(srchMsg, detailMsg);
                // Uses the reply's error code, or detailMsg's code when the reply is null.
                errCode=processMsgErrCode(retMsg, detailMsg.getErrorCode());
                
                // Only a result of 1 stores the payload as the result list; a row-limit code shows
                // a warning.
                if(errCode==1) // 1=SUCCESS
                    aL_retList=(ArrayList) retMsg.getObjLoad();
                else if(retMsg.getErrorCode()==-1)
                    aL_retList=null;
                else if(retMsg.getErrorCode()==ErrorMsg.RETURN_ROW_MAX_EXCEEDED) // 7=SUCCESS PARTIAL DATA RET
                    {
                    dlgM.showDialog(null, ErrorMsg.MAX_RETURN_ROWS_EXCEEDED, JOptionPane.WARNING_MESSAGE);
                    }
                }

            // Reply and detail are cleared after each exchange so their codes cannot affect the
            // next call.
            if(retMsg!=null)
                retMsg.clearMsg();
            retMsg=null;
            detailMsg.clearMsg();
            }
        catch(Exception e)
            {
            // Logs, clears the detail message and rethrows so the calling method shows its own
            // error dialog.
            System.err.println("MemTransDialog:sendQueryMsg(): " +e.toString());
            detailMsg.clearMsg();
            throw e;
            }
        }

    private final short sendDelMsg(short subAction, String memKey)
        {
        // Returns 1 on success, -1 when the reply code is -1 or an exception occurs, and 0
        // otherwise. For example, a blocked receive (-2) skips the send and returns 0.
        short retCode=0;
            
        try
            {
            aL_retList=null;
            srchMsg.clearMsg();
            srchMsg.setAction(TableDefs.DELETE_ACTION);
            srchMsg.setSubAction(subAction);
            srchMsg.setObjLoad(memKey);

            int errCode=0;
            int retState=setTblSrvRecvBlock();
            JMSMessage retMsg=null;
            
            if(retState==1)
                {
                retMsg=pIF.tblSrv_SendRecv(srchMsg, detailMsg);
                errCode=processMsgErrCode(retMsg, detailMsg.getErrorCode());
                
                if(errCode==1)
                    retCode=1;
                else if(retMsg.getErrorCode()==-1)
                    retCode=-1;
                }

            if(retMsg!=null)
                retMsg.clearMsg();
            retMsg=null;
            detailMsg.clearMsg();
            }
        catch(Exception e)
            {
            System.err.println("MemTransDialog:sendDelMsg(): " +e.toString());
            detailMsg.clearMsg();
            return -1;
            }
        
        return retCode;
        }

    private final short setTblSrvRecvBlock()
        {
        // Asks pIF to set the receive block and maps its status: 1 when set, -2 while
        // reconnecting, -3 on failure.
        short retCode=pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
        return processJMSError(retCode);
        }

    private final int processMsgErrCode(JMSMessage msg, short retDetail)
        {
        // Codes 5500 through 5505 go through processJMSError; others pass through unchanged. A
        // code in that range that matches none of processJMSError's cases maps to 1, which callers
        // read as success.
        short errCode=0;

        if(msg!=null)
            {
            errCode=msg.getErrorCode();
            if(errCode>=5500 && errCode<=5505) // 5500-5505=SEND FAILURE - PROCESS IF SO
                errCode=processJMSError(errCode);
            }
        else
            errCode=retDetail;

        return errCode;
        }

    /**
     * Same mapping without the null fallback, so msg must be non-null.
     */
    private final int processMsgErrCode(JMSMessage msg)
        {
        short errCode=msg.getErrorCode();

        if(errCode>=5500 && errCode<=5505) // 5500-5505=SEND FAILURE - PROCESS IF SO
            errCode=processJMSError(errCode);

        return errCode;
        }

    private final short processJMSError(short jmsErrCode)
        {
        // Both reconnect states map to -2 and a receive-block failure to -3, each after an error
        // dialog; success and every other value map to 1.
        switch(jmsErrCode)
            {
            case PersistIF.SET_RECVBLOCK_SUCCESS: // NO ERRORS
                return 1;
            case PersistIF.RECONN_RESTARTED: // TABLE SERVER CONNECTION IS INVALID
            case PersistIF.RECONN_IN_PROGRESS: // TABLE SERVER CONNECTION IS INVALID
                dlgM.showDialog(ErrorMsg.JMS_RECONN_IN_PROGRESS, JOptionPane.ERROR_MESSAGE);
                return -2;
            case PersistIF.SET_RECVBLOCK_FAILURE: // SEND FAILURE DUE TO WAIT FOR RESPONSE ON QUEUE
                dlgM.showDialog(ErrorMsg.JMS_SET_RECVBLOCK_FAILED,
                        JOptionPane.ERROR_MESSAGE);
                return -3;
            default:
                return 1;
            }
        }    
    
    /**
     * JList whose model elements must be JCheckBox instances; it draws each box directly and lets
     * the Space key toggle it.
     */
    class JCheckBoxList extends JList
        {
        /**
         * Padding for unselected cells, matching the width taken by the focus border drawn on
         * selected cells.
         */
        protected Border noFocusBorder=new EmptyBorder(2, 1, 2, 1);

         public JCheckBoxList()
            {
            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            setCellRenderer(new CheckBoxCellRenderer());

            addKeyListener(new KeyAdapter()
                {
                public void keyPressed(KeyEvent e)
                    {
                    if(e.getKeyCode()==KeyEvent.VK_SPACE)
                        {
                        // getSelectedIndex returns the smallest selected index, so with several
                        // rows selected only the first one toggles.
                        int index=getSelectedIndex();
                        if(index!=-1)
                            {
                            // The cast requires every model element to be a JCheckBox. Changing
                            // its state does not notify the list, so repaint is needed to show it.
                            JCheckBox checkbox=(JCheckBox) getModel().getElementAt(index);
                            checkbox.setSelected(!checkbox.isSelected());
                            repaint();
                            }
                        }
                  }
               });

            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            }

        protected class CheckBoxCellRenderer implements ListCellRenderer
            {
            /**
             * Returns the model's own JCheckBox as the renderer. Its colors, font and enabled
             * state come from the enclosing JCheckBoxList, and selection adds the look-and-feel
             * focus border.
             */
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
                {
                JCheckBox checkbox=(JCheckBox) value;
                checkbox.setBackground(isSelected?getSelectionBackground():getBackground());
                checkbox.setForeground(isSelected?getSelectionForeground():getForeground());
                checkbox.setEnabled(isEnabled());
                checkbox.setFont(getFont());
                checkbox.setFocusPainted(false);
                checkbox.setBorderPainted(true);
                checkbox.setBorder(isSelected?UIManager.getBorder("List.focusCellHighlightBorder"):noFocusBorder);
                return checkbox;
                }
            }
        }

    private void jbInit() throws Exception
        {
        // Closing from the title bar only hides the window, which unblocks getMemTransResults with
        // retType left at 0.
        this.addWindowListener(new WindowAdapter()
            {
            public void windowClosing(WindowEvent evt)
                {
                setVisible(false); // hide the dialog
                }
            });
        
        // CREATE BORDERS
        Border border1=BorderFactory.createBevelBorder(1,new Color(222,221,195), Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
        new EmptyBorder(20, 7, 20, 4);
        Border emptyListBorder=new EmptyBorder(2, 2, 2, 2);
        Border emptyLabelBorder=new EmptyBorder(3, 10, 3, 10);

        Border loweredbevel=BorderFactory.createLoweredBevelBorder();
        BorderFactory.createCompoundBorder(border1, loweredbevel);
        // The button panel gets the bevel with 3/10-pixel padding inside it.
        Border helpborder=BorderFactory.createCompoundBorder(border1, emptyLabelBorder);

        rootPanel.setLayout(borderLayout1);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        centerPanel.setLayout(new BorderLayout());
        btnPanel.setLayout(gridBagLayout1);
        btnPanel.setBorder(helpborder);
        btnPanel.setPreferredSize(new Dimension(410, 95));
        btnPanel.setMinimumSize(new Dimension(410, 95));
        btnPanel.setBackground(Colors.StdPanelColor);

        // DEFINE BUTTON SIZE
        Dimension shortBtnDim=new Dimension(75,33);
        Dimension medBtnDim=new Dimension(95,33);

        // DEFINE SELECT BUTTON
        selBtn.setText("<html><center><U>"+ (char) SELECT_KEY +"</U>elect</center><html>");
        selBtn.setBorder(Borders.nonDefBtnBorder);
        selBtn.setBackground(Colors.StdBtnColor);
        selBtn.setMinimumSize(shortBtnDim);
        selBtn.setPreferredSize(shortBtnDim);
        selBtn.setActionCommand(SELECT_CMD);
        selBtn.addActionListener(this);
        // Registering the command here is what lets getActionCmd accept it; unregistered commands
        // are dropped.
        addToBtnActions("Select", SELECT_CMD, SELECT_NAME, m_parent);
        addShortCutKey(SELECT_CMD, SELECT_NAME, SELECT_KEY);

        // DEFINE DELETE BUTTON
        delBtn.setText("<html><center><U>"+ (char) DELETE_KEY +"</U>elete</center><html>");
        delBtn.setBorder(Borders.nonDefBtnBorder);
        delBtn.setBackground(Colors.StdBtnColor);
        delBtn.setMinimumSize(medBtnDim);
        delBtn.setPreferredSize(medBtnDim);
        delBtn.setActionCommand(DELETE_CMD);
        delBtn.addActionListener(this);
        addToBtnActions("Delete", DELETE_CMD, DELETE_NAME, m_parent);
        addShortCutKey(DELETE_CMD, DELETE_NAME, DELETE_KEY);

        // DEFINE REFRESH BUTTON
        refreshBtn.setText("<html><center><U>"+ (char) REFRESH_KEY +"</U>efresh List</center><html>");
        refreshBtn.setBorder(Borders.nonDefBtnBorder);
        refreshBtn.setBackground(Colors.StdBtnColor);
        refreshBtn.setMinimumSize(medBtnDim);
        refreshBtn.setPreferredSize(medBtnDim);
        refreshBtn.setActionCommand(REFRESH_CMD);
        refreshBtn.addActionListener(this);
        addToBtnActions("Refresh", REFRESH_CMD, REFRESH_NAME, m_parent);
        addShortCutKey(REFRESH_CMD, REFRESH_NAME, REFRESH_KEY);

        // DEFINE CLOSE BUTTON
        closeBtn.setText("<html><center>Cl<U>o</U>se</center><html>");
        closeBtn.setBorder(Borders.nonDefBtnBorder);
        closeBtn.setBackground(Colors.StdBtnColor);
        closeBtn.setMinimumSize(shortBtnDim);
        closeBtn.setPreferredSize(shortBtnDim);
        closeBtn.setActionCommand(CLOSE_WIN_CMD);
        closeBtn.addActionListener(this);
        addToBtnActions("Close", CLOSE_WIN_CMD, CLOSE_WIN_NAME, m_parent);
        addShortCutKey(CLOSE_WIN_CMD, CLOSE_WIN_NAME, CLOSE_WIN_KEY);

        // DEFINE KEY LIST
        cbList.setVisibleRowCount(30);
        // Single selection guarantees that the handlers' selVals[0] is the only chosen key.
        cbList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cbList.setAutoscrolls(false);
        cbList.setBorder(emptyListBorder);
        listScrollPane.getViewport().add(cbList,BorderLayout.CENTER);

        // BUILD CONTENT PANE
        getContentPane().add(rootPanel, null);
        rootPanel.add(listScrollPane, BorderLayout.CENTER);
        rootPanel.setMinimumSize(new Dimension(410, 425));
        rootPanel.setPreferredSize(new Dimension(410, 425));
        this.setResizable(false);
        centerPanel.add(btnPanel, BorderLayout.CENTER);
        rootPanel.add(centerPanel, BorderLayout.SOUTH);
        // Select, Delete and Refresh sit in columns 0 to 2 of row 0. The Close button sits in row
        // 1 at column 2 and spans two cells; its -105 left inset pulls it left under the first
        // row.
        btnPanel.add(selBtn, 
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 22, 0));
        btnPanel.add(delBtn, 
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 11, 0, 0), 8, 0));
        btnPanel.add(refreshBtn, 
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 11, 0, 0), 14, 0));
        btnPanel.add(closeBtn, 
                new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, -105, 5, 51), 34, 3));
        }
    }
