package com.ralnefen.commonObj;

import com.ralnefen.busObj.CurrConvWin;
import com.ralnefen.busObj.JournalWin;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.ConcurrentReaderHashMap;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSListenerIF;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSPubSub;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.sqlGen.SqlColumn;
import com.ralnefen.sqlGen.SqlCriteria;
import com.ralnefen.sqlGen.SqlTable;
import com.ralnefen.tableObj.TableDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** This class is responsible for initializing and managing all of the
 *  combo box data for the application.  It also makes use of the
 *  ComboContainer and ComboItem objects which are used to abstract
 *  the combo box data, keeping the user from having to deal with
 *  two different arrays when values are stored in the database for
 *  the combo box components.
 *
 *  <p>
 *  On the client side the combo data is requested from the combo server
 *  and kept up to date through update messages.  On the server side the
 *  combo data is loaded from the database and updates are published to
 *  the clients through <i>cbPub</i>.
 *
 *  <p>
 *  <b>WARNING: BASE DATABASE PERSISTENCE MACHINE MUST BE RUNNING IN ORDER
 *              TO OBTAIN PROPER SYSTEM INITIALIZATION.</b>
 *
 *  @see ComboDefs
 *  @see ComboContainer
 *  @see ComboItem
 */
public final class ComboDataMgr implements JMSListenerIF
{
    private static final Log log = LogFactory.getLog(PersistMgr.class);

    /**
     * dbIF is used for the initial server load, and pubDbIF for reloads triggered by updSrvData.
     */
    private DbIF dbIF = null;                // database instance for server
    protected DbIF pubDbIF = null;           // database instance for publisher
    /**
     * Used only in client mode, by requestComboData.
     */
    private PersistIF pIF = null;            // persistence instance for client

    // used for singular combo box values (or values that are not key generated)
    private static final ArrayList aL_BuySell = new ArrayList(2);
    private static final ArrayList aL_PutCall = new ArrayList(2);
    private static final ArrayList aL_OrderType = new ArrayList(10);
    private static final ArrayList aL_ContractMon = new ArrayList(12);
    private static final ArrayList aL_ContractYr = new ArrayList(10);
    private static final ArrayList aL_Denomination = new ArrayList(5);
    private static final ArrayList aL_DecAction = new ArrayList(3);
    private static final ArrayList aL_Gender = new ArrayList(2);

    private static final ArrayList aL_InvestAccr = new ArrayList(5);
    private static final ArrayList aL_InvestType = new ArrayList(6);
    private static final ArrayList aL_InvestClass = new ArrayList(6);

    private static final ArrayList aL_MultDiv = new ArrayList(2);
    private static final ArrayList aL_PartnerType = new ArrayList(2);
    private static final ArrayList aL_RegStatus = new ArrayList(5);
    private static final ArrayList aL_StatesOfUS = new ArrayList(55);

    private static final ArrayList aL_FirmType = new ArrayList(2);
    private static final ArrayList aL_SendMethod = new ArrayList(4);

    /**
     * A single space, not an empty string. It is the blank first entry of every static list and
     * the not-found result of getComboValue.
     */
    private static final String EMPTY_STR = " ";

    // used for creating sql stmts
    private final ArrayList aL_columns = new ArrayList(3);
    private final ArrayList aL_tables = new ArrayList(3);
    private final ArrayList aL_crit = new ArrayList(3);

    /**
     * Both maps are keyed by Integer combo IDs taken from the even slots of ComboTypeArry.
     * hm_ComboData holds ComboContainer values, and hm_ComboWins holds lists of ComboUpdItem.
     */
    protected final ConcurrentReaderHashMap hm_ComboData = new ConcurrentReaderHashMap(20);
    protected final ConcurrentReaderHashMap hm_ComboWins = new ConcurrentReaderHashMap(20);

    /**
     * Both hold ComboDefs.INSTRUMENT_DATA, the general instrument combo of the lookup methods
     * below. The first is the key into the window map, and the second is the ID handed to the
     * tables.
     */
    protected final Integer i_instrComboID = new Integer(ComboDefs.INSTRUMENT_DATA);
    protected final int instrComboID_val = ComboDefs.INSTRUMENT_DATA;

    /**
     * Reusable search keys for name lookups in getComboValue. Their value is set before each
     * lookup and reset afterwards.
     */
    private static final ComboItem trueCbI = new ComboItem(null, true);  // for searches
    private static final ComboItem falseCbI = new ComboItem(null, false);  // for searches

    /**
     * Created only in server mode, so it stays null on a client.
     */
    protected JMSPubSub cbPub = null;           // publisher-subscriber

    /** Constructor for ComboDataMgr.
     *
     * @param mode specifies the ComboDataMgr's initialization mode (100: client, 101: server)
     * @param pIF persistence interface used by the client to communicate with the combo server
     * @param dbIF database interface used by the server to populate the combo data
     * @throws Exception any initialization failure is logged and rethrown
     */
    public ComboDataMgr(int mode, PersistIF pIF, DbIF dbIF) throws Exception
    {
        try
        {
            this.dbIF = dbIF;  // required for populating the combo maps
            this.pIF = pIF;    // for communication with server

            // 100 selects client mode and 101 server mode. Any other value leaves both maps empty
            // and creates no publisher.
            if(mode == ComboDefs.COMBO_CLIENT_INIT)
            {
                initClientComboMaps();
                Debug.println("ComboDataMgr: Client Initialization");
            }
            else if(mode == ComboDefs.COMBO_SERVER_INIT)
            {
                // setup publication table
                pubDbIF = new DBManager();  // need separate DB stmt for pub
                // On the server, the maps are loaded from the database through dbIF before the
                // publisher exists. The publisher is handed this object as its listener only once
                // the data is in place.
                initSrvComboMaps();

                // create a combo data publisher for the client updates
                String jmsTopic = null;
                // The RalnefenDB system property selects the topic. Unset, "Prod" and any
                // unrecognized value all use the prod topic, while "Hist", "Prod1" and "Hist1"
                // each have their own.
                String sysProp = System.getProperty("RalnefenDB");

                if((sysProp == null) || sysProp.equals("Prod"))
                {
                    log.info("ComboDataMgr:Publisher Connected To: Prod_DB");
                    jmsTopic = JMSDefs.COMBO_CLIENT_PROD_TOPIC;
                }
                else if(sysProp.equals("Hist"))
                {
                    log.info("ComboDataMgr:Publisher Connected To: Hist_DB");
                    jmsTopic = JMSDefs.COMBO_CLIENT_HIST_TOPIC;
                }
                else if(sysProp.equals("Prod1"))
                {
                    log.info("ComboDataMgr:Publisher Connected To: Prod_DB_1");
                    jmsTopic = JMSDefs.COMBO_CLIENT_PROD1_TOPIC;
                }
                else if(sysProp.equals("Hist1"))
                {
                    log.info("ComboDataMgr:Publisher Connected To: Hist_DB_1");
                    jmsTopic = JMSDefs.COMBO_CLIENT_HIST1_TOPIC;
                }
                else
                {
                    log.info("ComboDataMgr:Publisher DEFAULT: Connected To: Prod_DB");
                    jmsTopic = JMSDefs.COMBO_CLIENT_PROD_TOPIC;
                }

                // create the publisher for the selected topic
                cbPub = new JMSPubSub(jmsTopic, JMSDefs.PUBLISHER, JMSDefs.SERVER_PUBLISH, this);
            }
        }
        catch(Exception e)
        {
            log.error("ComboDataMgr():  " + e);
            // Failures are logged and rethrown, so no partly built manager is handed to the
            // caller.
            throw e;
        }
    }  // end of ComboDataMgr constructor


    public final void freeMemResources()
    {
        hm_ComboData.clear();
        hm_ComboWins.clear();

        clearSqlArrays();

        aL_columns.trimToSize();
        aL_tables.trimToSize();
        aL_crit.trimToSize();

        // These lists are static, so clearing them empties the static combos for every instance.
        // loadStaticCombo only appends, so loading into lists that were not cleared doubles their
        // entries.
        aL_BuySell.clear();
        aL_BuySell.trimToSize();

        aL_PutCall.clear();
        aL_PutCall.trimToSize();

        aL_OrderType.clear();
        aL_OrderType.trimToSize();

        aL_ContractMon.clear();
        aL_ContractMon.trimToSize();

        aL_ContractYr.clear();
        aL_ContractYr.trimToSize();

        aL_Denomination.clear();
        aL_Denomination.trimToSize();

        aL_DecAction.clear();
        aL_DecAction.trimToSize();

        aL_Gender.clear();
        aL_Gender.trimToSize();

        aL_InvestAccr.clear();
        aL_InvestAccr.trimToSize();

        aL_InvestType.clear();
        aL_InvestType.trimToSize();

        aL_InvestClass.clear();
        aL_InvestClass.trimToSize();

        aL_MultDiv.clear();
        aL_MultDiv.trimToSize();

        aL_PartnerType.clear();
        aL_PartnerType.trimToSize();

        aL_RegStatus.clear();
        aL_RegStatus.trimToSize();

        aL_StatesOfUS.clear();
        aL_StatesOfUS.trimToSize();

        aL_FirmType.clear();
        aL_FirmType.trimToSize();

        aL_SendMethod.clear();
        aL_SendMethod.trimToSize();

        // The publisher is closed and dropped; the null check makes a second call skip it.
        if(cbPub != null)
        {
            cbPub.closePubTopic();
            cbPub = null;
        }

        if(pubDbIF != null)
        {
            try
            {
                // A close failure is ignored so that the remaining references are still dropped.
                pubDbIF.closeConnection();
            }   // ignore failure
            catch(Exception e) {}

            pubDbIF = null;
        }

        // After this call the manager holds no database or persistence handle, so it can neither
        // reload nor request combo data again.
        dbIF = null;
        pIF = null;
    }  // end of freeMemResources


    /** Initializes the combo HashMaps on the client side.  Every combo type
     *  gets an empty ComboContainer in hm_ComboData and an empty list of
     *  registered windows in hm_ComboWins.  The static (non-database) combo
     *  values are loaded as well.
     *
     *  @see ComboDefs
     *  @see ComboContainer
     *  @see ComboItem
     */
    private final void initClientComboMaps()
    {
        // init the combo data map
        int size = ComboDefs.ComboTypeArry.length;

        // Walks ComboTypeArry as ID/name pairs. i only counts the pairs left, while j steps over
        // the even slots that hold the combo IDs. For a length of 6, i runs 4, 2, 0 and j runs 0,
        // 2, 4; for a length of 5, j runs 0, 2 and the unpaired last element is never read.
        for(int i = size - 2, j = 0; i >= 0; i = i - 2, j = j + 2)
            hm_ComboData.put(new Integer(ComboDefs.ComboTypeArry[j]), new ComboContainer());

        // init the container windows map
        size = ComboDefs.ComboTypeArry.length;

        // Every combo type gets an empty window list, so callers of getWinsMap find a list to
        // register in for each type.
        for(int i = size - 2, j = 0; i >= 0; i = i - 2, j = j + 2)
            hm_ComboWins.put(new Integer(ComboDefs.ComboTypeArry[j]), new ArrayList(0));

        // get the static combo values for non-DB combo
        loadStaticCombo();
    }  // end of initClientComboMaps


    /** Initializes the combo HashMaps on the server side.  A ComboContainer is
     *  created for every combo type and then loaded with the data from the
     *  associated database table.
     *
     *  <p>
     *  <b>WARNING: BASE DATABASE PERSISTENCE MACHINE MUST BE RUNNING IN ORDER
     *              TO OBTAIN PROPER SYSTEM INITIALIZATION.</b>
     *
     *  @see ComboDefs
     *  @see ComboContainer
     *  @see ComboItem
     */
    private final void initSrvComboMaps()
    {
        Statement stmt = null;
        Exception failure = null;
        int size = ComboDefs.ComboTypeArry.length;

        try
        {
            // init the combo data map
            for(int i = 0; i < size; i = i + 2)
            {
                // The odd slot after each ID is passed as both constructor arguments; the even
                // slot before it becomes the map key on the next line.
                ComboContainer cbCtmp = new ComboContainer(ComboDefs.ComboTypeArry[i+1],
                                                           ComboDefs.ComboTypeArry[i+1]);
                hm_ComboData.put(new Integer(ComboDefs.ComboTypeArry[i]), cbCtmp);
            }  // end of for

            // must open a stmt and dbIF to populate
            stmt = dbIF.openConnection();

            // Every container must exist before this loop runs. populateComboMap only looks its
            // container up in hm_ComboData and returns -1 without querying when none is found. The
            // one statement is shared by all combo queries in this loop.
            for(int i = 0; i < size; i = i + 2)
                populateComboMap(dbIF, stmt, ComboDefs.ComboTypeArry[i]);
        }
        catch(Exception e) { failure = e; }  // rethrown once the statement is closed

        if(stmt != null)
        {
            try
            {
                dbIF.closeStatement(stmt);
            }   // ignore close failure
            catch(Exception e) {}
        }  // end of if

        stmt = null;

        if(failure != null)
            throw new RuntimeException(failure);
    }  // end of initSrvComboMaps


    /** Currently used for debugging purposes. */
    public final void printTestMsg()
    {
        Debug.println("HELLO FROM THE ComboDataMgr: printTestMsg()");

    }  // end of printTestMsg


    /** Publish a new version of the requested combo data ArrayList.
     *  This method should be called by the DatabaseServer when a combo
     *  update is received from any client.  If the update fails the
     *  server simply ignores the fact that the combo failed to update.
     *
     *  @param mesg The received JMS update message
     */
    @Override
    public void updSrvData(JMSMessage mesg)
    {
        // combo data message received: so update according to table
        int comboID = 0;

        Debug.println("ComboDataMgr: updSrvData() called!");

        try
        {
            /** obtain the lookup table and check to make sure that
             *  we have a valid table.  If not simply return.
             */
            comboID = mesg.getSubAction();
            // The combo ID travels in the message's sub-action. An ID with no container is dropped
            // here, before any connection is opened, so nothing needs closing on this path.
            ComboContainer retCBC = (ComboContainer)hm_ComboData.get(new Integer(comboID));

            if(retCBC == null)
            {
                log.error("updSrvData(): Combo Update Failed!");
                return;
            }
        }
        catch(Exception e)
        {
            log.error("updSrvData(): Combo Update Failed: " + e.toString());
            return;
        }  // end of try/catch

        /** if here, then we were able to locate the combo map, so populate
         *  the map to reflect the new entry and then publish the update.
         */
        Statement pubStmt = null;
        JMSMessage retPubMsg = null;
        ComboContainer msgCBC = null;

        try
        {
            // Uses pubDbIF and its own statement rather than dbIF. A fresh connection is opened
            // for every update and closed at the end of this method.
            pubStmt = pubDbIF.openConnection();

            // only publish when the map was repopulated successfully
            int ret = populateComboMap(pubDbIF, pubStmt, comboID);

            // make a deep copy combo data for the publisher
            if(ret == 1)
            {
                // Looked up again so the copy is taken from the container that was just reloaded.
                ComboContainer retCBC = (ComboContainer)hm_ComboData.get(new Integer(comboID));

                if(retCBC != null)
                {
                    // The publisher receives a copy. That copy is cleared below once it is
                    // published, while the map's own container stays intact for later requests.
                    msgCBC = new ComboContainer();
                    msgCBC.copyContainer(retCBC);

                    retPubMsg = new JMSMessage();
                    // Action 104, with the combo ID as sub-action and the container as payload, is
                    // the form updClientData reads. Error code 1 is the success code that
                    // requestComboData also checks.
                    retPubMsg.setAction(ComboDefs.COMBO_UPDATE);
                    retPubMsg.setSubAction(comboID);
                    retPubMsg.setObjLoad(msgCBC);
                    retPubMsg.setErrorCode((short)1);
                    cbPub.publishMsg(retPubMsg);
                }
            }
        }
        catch(Exception e)
        {
            log.error("updSrvData(): Publish Msg Failure: " + e.toString());
        }  // end of try/catch

        // The copy and the message are released on every path past the lookup, including after a
        // publish failure.
        if(msgCBC != null)
        {
            msgCBC.clearMem();
            msgCBC = null;
        }

        if(retPubMsg != null)
        {
            retPubMsg.clearMsg();
            retPubMsg = null;
        }

        if(pubStmt != null)
        {
            try
            {
                pubDbIF.closeStatement(pubStmt);
            }
            catch(Exception e) {}
            pubStmt = null;
        }

        // Closes the connection opened above. It is reached whether or not the reload and the
        // publish succeeded.
        pubDbIF.closeConnection();
    }  // end of updSrvData


    /** Update the local copy of the requested combo's ArrayList and
     *  inform all requesters of the update.  If the update fails for
     *  any reason, the failure is logged and the update is ignored.
     *
     *  @param mesg The received JMS update message
     */
    @Override
    public void updClientData(JMSMessage mesg)
    {
        // combo data message received: so update according to table
        Debug.println("******> ComboDataMgr: updClientData() called!");
        Debug.println("******> ComboDataMgr: Received Update Message!");

        try
        {
            // obtain the lookup table and update the ArrayList container.
            Integer i_comboID = new Integer(mesg.getSubAction());
            int comboID_val = i_comboID.intValue();

            ComboContainer cbCret = (ComboContainer)mesg.getObjLoad();
            ComboContainer cbC = (ComboContainer)hm_ComboData.get(i_comboID);

            // An empty or missing payload is refused, so a failed server reload can never wipe a
            // client list that still holds rows. A null local container means the ID is not one of
            // this client's combo types.
            if((cbCret == null) || (cbC == null) || cbCret.isEmpty())
            {
                log.error("ERROR: Client Combo Update Failed: Server Returned Empty Container!");
                return;
            }

            // perform the actual update by copying over the altered list
            cbC.copyContainer(cbCret);

            /** now alert all register clients to the change.  Note: special
             *  consideration must be made when a combo data item alters the
             *  _instrType_ combo, in order to propogate that change.
             */
            ArrayList aL_tmp = (ArrayList)hm_ComboWins.get(i_comboID);
            // For the instrument-type combos 61 to 68, windows registered under the general
            // instrument combo 60 are refreshed too, and before the windows registered under the
            // specific ID. These eight IDs are exactly the ones convertToInstrType maps, e.g. 64
            // gives type 5.
            ArrayList aL_instrTmp = null;

            // if its an _instrType_ container, grab the _instr_ list also
            if((comboID_val == ComboDefs.EQOPT_DATA) ||
               (comboID_val == ComboDefs.EQUITY_DATA) ||
               (comboID_val == ComboDefs.FUTURE_DATA) ||
               (comboID_val == ComboDefs.FUTOPT_DATA) ||
               (comboID_val == ComboDefs.CASHBOND_DATA) ||
               (comboID_val == ComboDefs.BONDOPT_DATA) ||
               (comboID_val == ComboDefs.FOREXOPT_DATA) ||
               (comboID_val == ComboDefs.FOREX_DATA))
                aL_instrTmp = (ArrayList)hm_ComboWins.get(i_instrComboID);

            // always update the _instr_ combo tables first
            if(aL_instrTmp != null)
            {
                // get the local component and update it.
                int arrySize = aL_instrTmp.size();

                if(arrySize > 0)
                {
                    for(int i = 0; i < arrySize; i++)
                    {
                        // Entries in the window lists must be ComboUpdItem objects. Anything else
                        // makes this cast throw, and the rest of the update is abandoned after the
                        // error is logged.
                        ComboUpdItem tmpItem = (ComboUpdItem)aL_instrTmp.get(i);

                        if(tmpItem != null)
                        {
                            // type == table
                            if(tmpItem.m_tObj instanceof TablePanel)
                            {
                                ((TablePanel)tmpItem.m_tObj).updComboValues(tmpItem.m_updCol,
                                                                            instrComboID_val, -1, convertToInstrType(comboID_val));
                            }  // end of if
                        }  // end of if
                    }  // end of for loop
                }  // end if arrySize
            }  // end if aL_instrTmp

            // now perform the update for the 'specific' instrument container
            if(aL_tmp != null)
            {
                // get the local component and update it.
                int arrySize = aL_tmp.size();

                if(arrySize > 0)
                {
                    for(int i = 0; i < arrySize; i++)
                    {
                        ComboUpdItem tmpItem = (ComboUpdItem)aL_tmp.get(i);

                        // Only TablePanel, JournalWin and CurrConvWin targets are refreshed; an
                        // entry holding any other object is skipped without a message.
                        if(tmpItem != null)
                        {
                            // type == table
                            if(tmpItem.m_tObj instanceof TablePanel)
                            {
                                // For an instrument-type combo the table is told to refresh combo
                                // 60 with the instrument type, e.g. 66 becomes the arguments 60,
                                // 7, 1. Other tables refresh the item's own combo ID.
                                if((comboID_val == ComboDefs.EQOPT_DATA) ||
                                   (comboID_val == ComboDefs.EQUITY_DATA) ||
                                   (comboID_val == ComboDefs.FUTURE_DATA) ||
                                   (comboID_val == ComboDefs.FUTOPT_DATA) ||
                                   (comboID_val == ComboDefs.CASHBOND_DATA) ||
                                   (comboID_val == ComboDefs.BONDOPT_DATA) ||
                                   (comboID_val == ComboDefs.FOREXOPT_DATA) ||
                                   (comboID_val == ComboDefs.FOREX_DATA))
                                    ((TablePanel)tmpItem.m_tObj).updComboValues(tmpItem.m_updCol,
                                                                                instrComboID_val, convertToInstrType(comboID_val), 1);
                                else
                                    ((TablePanel)tmpItem.m_tObj).updComboValues(tmpItem.m_updCol,
                                                                                tmpItem.m_comboID, 0, 1);
                            }
                            // type == maintWin
                            else if(tmpItem.m_tObj instanceof JournalWin)
                                ((JournalWin)tmpItem.m_tObj).updComboValues(tmpItem.m_updCol,
                                                                            tmpItem.m_comboID, tmpItem.m_comboSubID, 1);
                            // type == specWin
                            else if(tmpItem.m_tObj instanceof CurrConvWin)
                                ((CurrConvWin)tmpItem.m_tObj).updComboValues(tmpItem.m_updCol,
                                                                             tmpItem.m_comboID, tmpItem.m_comboSubID, 1);
                        }  // end of if
                    }  // end of for loop
                }  // end if arrySize
            }  // end if aL_tmp
            else
                log.error("ERROR: Client Combo Update Failed: Missing Lookup Table!");
        }
        catch(Exception e)
        {
            log.error("ERROR: Client Combo Update Failed: " + e.toString());
        }
        return;
    }  // end of updClientData


    // this GET method is used by any container
    public final Object getContainer(int comboID)
    {
        // Returns the live container rather than a copy, or null for an unknown ID.
        return hm_ComboData.get(new Integer(comboID));
    }


    /** @return hm_ComboWins map reference
     */
    public final ConcurrentReaderHashMap getWinsMap()
    {
        // Returns the live map. updClientData expects every entry in its lists to be a
        // ComboUpdItem.
        return hm_ComboWins;
    }


    /** This method is called by client components that do not receive any
     *  update messages from the DataServer.  If the requested combo's
     *  ArrayList is still empty, its data is requested from the combo
     *  server before the method returns.
     *
     *  @param comboID Parameter is used to determine which combo item is requested
     *  @return 1 on SUCC, -1 on FAIL
     */
    public final short requestComboData(int comboID)
    {
        JMSMessage detailMsg = new JMSMessage();
        JMSMessage reqMsg = new JMSMessage();
        ComboContainer cbCret = null;

        try
        {
            // if the combo data has already been retrieved, then just exit
            ComboContainer cbC = (ComboContainer)hm_ComboData.get(new Integer(comboID));

            // An ID with no container on the client fails at once, without contacting the server.
            if(cbC == null)
                return -1;

            // check to see if array has values
            if(cbC.getIDList().size() == 0)
            {
                /** on failure, simply log the problem and ignore any attempt to
                 *  update the combo data map from the server.  If no message is
                 *  returned, then return order failed.
                 */
                reqMsg.clearMsg();
                // Only an empty ID list triggers a request, so a combo is fetched once and
                // afterwards kept current by updClientData. A combo whose table returns no rows is
                // requested again on every call.
                reqMsg.setAction(ComboDefs.COMBO_RETRIEVE_UPD);
                reqMsg.setSubAction(comboID);

                // must set the receive block flag
                short retState = pIF.updComboSrvCondVars(PersistIF.SET_RECVBLOCK);
                JMSMessage retMsg = null;  // need to clear between sends

                // The receive block must be set before sending. Any result other than 5000 from
                // updComboSrvCondVars fails the request without sending anything.
                if(retState == PersistIF.SET_RECVBLOCK_SUCCESS)
                {
                    retMsg = pIF.comboSrv_SendRecv(reqMsg, detailMsg);

                    if(retMsg == null)
                    {
                        Debug.println("ComboDataMgr:requestComboData(): msg invalid!");
                        return -1;
                    }

                    if(retMsg.getErrorCode() == 1)
                    {
                        Debug.println("ComboDataMgr:requestComboData(): Response MsgSuccessfully received!\n");

                        // With error code 1 but a null payload, the local list stays empty and 1
                        // is still returned.
                        cbCret = (ComboContainer)retMsg.getObjLoad();

                        if((cbC != null) && (cbCret != null))
                        {
                            Debug.println("ComboDataMgr:requestComboData(): Copying ComboItems!");
                            // update the local list of ComboItems
                            cbC.copyContainer(cbCret);
                        }
                        else
                            Debug.println("ComboDataMgr:requestComboData(): Server Returned Empty ComboContainer!");
                    }
                    else  // msg fail
                    {
                        Debug.println("ComboDataMgr:requestComboData(): Response Msg Failed!\n");
                        return -1;
                    }
                    retMsg = null;
                }  // SET_RECVBLOCK succeeded
                else
                {
                    Debug.println("ComboDataMgr:requestComboData(): SET_RECVBLOCK failed!");
                    return -1;
                }  // SET_RECVBLOCK failed
            }  // end of if

            return 1;
        }
        catch(Exception e) {} // simply return failed request
        finally
        {
            // The finally clears both messages on every exit, including the early returns inside
            // the try.
            if(detailMsg != null)
            {
                detailMsg.clearMsg();
                detailMsg = null;
            }  // end of if

            if(reqMsg != null)
            {
                reqMsg.clearMsg();
                reqMsg = null;
            }  // end of if
        }  // end of finally

        // Reached only when an exception was swallowed by the empty catch above.
        return -1;
    }  // end of requestComboData


    /** When given an Instrument type, this method will convert it to the proper
     *  combo type ID used in the ArrayList HashMap.
     *
     *  @param instrType Used to index into the hm_ComboData HashMap
     *  @return HashMap Index value on success, -1 on error
     */
    public final int convertToComboType(int instrType)
    {
        // Combo IDs are the instrument type plus 59, e.g. type 4 gives 63. Only types 2 to 9 have
        // a combo; every other type gives -1.
        switch(instrType)
        {
            case TableDefs.EQUITY_TYPEID: return ComboDefs.EQUITY_DATA;
            case TableDefs.EQOPT_TYPEID: return ComboDefs.EQOPT_DATA;
            case TableDefs.FUTURE_TYPEID: return ComboDefs.FUTURE_DATA;
            case TableDefs.FUTOPT_TYPEID: return ComboDefs.FUTOPT_DATA;
            case TableDefs.CASHBOND_TYPEID: return ComboDefs.CASHBOND_DATA;
            case TableDefs.BONDOPT_TYPEID: return ComboDefs.BONDOPT_DATA;
            case TableDefs.FOREX_TYPEID: return ComboDefs.FOREX_DATA;
            case TableDefs.FOREXOPT_TYPEID: return ComboDefs.FOREXOPT_DATA;
            default: break;
        }  // end of switch

        return -1;
    }  // end of convertToComboType


    /** When given a Combo type id, this method will convert it to the proper
     *  instrument type used by the application.
     *
     *  @param comboDataType Used to represent the HashMap Index
     *  @return Instrument Type Index value on success, -1 on error
     */
    public final int convertToInstrType(int comboDataType)
    {
        // The inverse of convertToComboType: combo 67 gives type 8, and any ID outside 61 to 68
        // gives -1.
        switch(comboDataType)
        {
            case ComboDefs.EQUITY_DATA: return TableDefs.EQUITY_TYPEID;
            case ComboDefs.EQOPT_DATA: return TableDefs.EQOPT_TYPEID;
            case ComboDefs.FUTURE_DATA: return TableDefs.FUTURE_TYPEID;
            case ComboDefs.FUTOPT_DATA: return TableDefs.FUTOPT_TYPEID;
            case ComboDefs.CASHBOND_DATA: return TableDefs.CASHBOND_TYPEID;
            case ComboDefs.BONDOPT_DATA: return TableDefs.BONDOPT_TYPEID;
            case ComboDefs.FOREX_DATA: return TableDefs.FOREX_TYPEID;
            case ComboDefs.FOREXOPT_DATA: return TableDefs.FOREXOPT_TYPEID;
            default: break;
        }  // end of switch

        return -1;
    }  // end of convertToInstrType


    /**
     * Maps a type code to an instrument type, e.g. "FUT" gives 4, which convertToComboType turns
     * into combo 63. "REPO" gives 10, which has no instrument combo. A null name throws.
     */
    public final int convertStrToInstrType(String instrTypeName)
    {
        if(instrTypeName.equals("EQ"))
            return TableDefs.EQUITY_TYPEID;
        else if(instrTypeName.equals("EQOPT"))
            return TableDefs.EQOPT_TYPEID;
        else if(instrTypeName.equals("CASHBOND"))
            return TableDefs.CASHBOND_TYPEID;
        else if(instrTypeName.equals("BONDOPT"))
            return TableDefs.BONDOPT_TYPEID;
        else if(instrTypeName.equals("FUT"))
            return TableDefs.FUTURE_TYPEID;
        else if(instrTypeName.equals("FUTOPT"))
            return TableDefs.FUTOPT_TYPEID;
        else if(instrTypeName.equals("FOREX"))
            return TableDefs.FOREX_TYPEID;
        else if(instrTypeName.equals("FOREXOPT"))
            return TableDefs.FOREXOPT_TYPEID;
        else if(instrTypeName.equals("REPO"))
            return TableDefs.REPO_TYPEID;

        return -1;
    }  // end of convertStrToInstrType


    /** Get an object array of names for a requested combo.
     *
     *  @param comboID Used to locate the HashMap index
     *  @param typeID Instrument type, used when comboID is 60 (instrument search)
     *  @return array of the combo's values or names on success, NULL on error
     */
    public final Object[] getComboData(int comboID, int typeID)
    {
        int hashID = 0;

        // Combo 60 stands for the instrument combos in general and needs a typeID to choose one.
        // convertToComboType turns type 3 into combo 62, and an unmapped type gives -1, which the
        // hashID check below rejects.
        if((comboID == ComboDefs.INSTRUMENT_DATA) && (typeID == -1))
            return null;

        // obtain the requested combo
        try
        {
            // determine which combo to get based on the ID
            if(comboID == ComboDefs.INSTRUMENT_DATA)
                hashID = convertToComboType(typeID);
            else
                hashID = comboID;

            if(hashID <= 0)
                return null;

            // get the current ArrayList
            ComboContainer cbC = (ComboContainer)hm_ComboData.get(new Integer(hashID));

            if(cbC == null)
                return null;

            // NOTE: The routine returns the value list if it was populated,
            //       otherwise it returns the name list.  If neither is
            //       populated, then null is returned.
            ArrayList aL_Val = cbC.getValList();

            // A null value list returns null without the name list being tried.
            if(aL_Val == null)
                return null;

            // Values are returned only when there are at least two. A list of one or none falls
            // back to the names, e.g. a value list holding only "0". With no names either, the
            // method returns null.
            if(aL_Val.size() > 1)
                return aL_Val.toArray();
            else  // a zero may exist, so check name list
            {
                ArrayList aL_Name = cbC.getNameList();

                if((aL_Name != null) && (aL_Name.size() > 0))
                    return aL_Name.toArray();
            }
        }
        catch(Exception e)
        {
            return null;
        }  // end of try/catch

        // if here, then the combo data was not found
        return null;
    }  // end method getComboData


    /** Look up a combo entry: the name for a given ID (valType 1) or the
     *  ID for a given name (valType 2).
     *
     *  @param valType specifies the type of data to return (1: Name, 2: ID)
     *  @param comboID Parameter is used to determine which combo item is requested
     *  @param aValue Used to determine which value is being requested
     *  @param typeID Instrument type, used when comboID is 60 (instrument search)
     *  @return the found value, EMPTY_STR if not found, or NULL on exception
     */
    public final String getComboValue(int valType, int comboID, String aValue, int typeID)
    {
        String retStr;
        String tmpValue;
        int hashID = 0;

        // In this method a missing combo or value gives EMPTY_STR, a single space, while an
        // exception gives null.
        if((comboID == ComboDefs.INSTRUMENT_DATA) && (typeID == -1))
            return EMPTY_STR;

        // obtain the requested combo
        try
        {
            // determine which combo to get based on the ID
            if(comboID == ComboDefs.INSTRUMENT_DATA)
                hashID = convertToComboType(typeID);
            else
                hashID = comboID;

            if(hashID <= 0)
                return EMPTY_STR;

            // get the current ArrayList
            ComboContainer cbC = (ComboContainer)hm_ComboData.get(new Integer(hashID));

            if(cbC == null)
                return EMPTY_STR;

            retStr = null;
            tmpValue = null;

            /** note: containers which use concatenated values have a " -" string
             *        that separates the first value from the concatenated one.
             *        So, if that separator exists, only the first part is used.
             */
            if(cbC.hasConcatVals() && (comboID != ComboDefs.CATEGORY_DATA))
            {
                int pos = aValue.indexOf(" -");

                if(pos != -1)
                    tmpValue = aValue.substring(0, pos);
                else
                    tmpValue = aValue;
            }
            else
                tmpValue = aValue;

            // set the search object's state
            trueCbI.setObjVal(tmpValue);
            falseCbI.setObjVal(tmpValue);

            // now get an element with or without value overrides
            ArrayList aL_ID = cbC.getIDList();
            ArrayList aL_Name = null;

            if(comboID == ComboDefs.CATEGORY_DATA)
                aL_Name = cbC.getValList();
            else
                aL_Name = cbC.getNameList();

            // send the return based on the requested type
            if(valType == ComboDefs.COMBO_NAME)
            {
                // contains returns true if, and only if, this list contains at least one element e such that (o==null ? e==null : o.equals(e))
                if(aL_ID.contains(tmpValue))
                {
                    // The ID and name lists are parallel: the index found in one selects the entry
                    // at the same index in the other. IDs are stored as Strings and matched with
                    // equals.
                    int index = aL_ID.indexOf(tmpValue);
                    ComboItem tmpItem = (ComboItem)aL_Name.get(index);

                    retStr = (String)tmpItem.getObjVal();
                }
                else  // can't find value
                    retStr = EMPTY_STR;
            }
            else if(valType == ComboDefs.COMBO_ID)
            {
                // A match on the true-flagged search item is used before one on the false-flagged
                // item.
                if(aL_Name.contains(trueCbI))
                {
                    int index = aL_Name.indexOf(trueCbI);
                    retStr = (String)aL_ID.get(index);
                }
                else if(aL_Name.contains(falseCbI))
                {
                    int index = aL_Name.indexOf(falseCbI);
                    retStr = (String)aL_ID.get(index);
                }
                else  // can't find value
                    retStr = EMPTY_STR;
            }  // end of if

            // clear the data
            trueCbI.setObjVal(null);
            falseCbI.setObjVal(null);
            return retStr;
        }
        catch(Exception e) {}  // bad value return null

        return null;
    }  // end of getComboValue


    /** Get a reference to a combo item container object that was loaded from the ID.
     *
     *  @param tableID specifies the data id that is being requested
     *  @param comboID Parameter is used to determine which combo item is requested
     *  @param typeID Instrument type, used when comboID is 60 (instrument search)
     *  @return the combo's value (or name) for the ID, or NULL if not found or on error.
     */
    public final Object getComboValFromTblID(String tableID, int comboID, int typeID)
    {
        try
        {
            int hashID = 0;

            if((comboID == ComboDefs.INSTRUMENT_DATA) && (typeID == -1))
                return null;

            // determine which combo to get based on the ID
            if(comboID == ComboDefs.INSTRUMENT_DATA)
                hashID = convertToComboType(typeID);
            else
                hashID = comboID;

            if(hashID <= 0)
                return null;

            // get the current ArrayList
            ComboContainer cbC = (ComboContainer)hm_ComboData.get(new Integer(hashID));

            if(cbC == null)
                return null;

            // obtain the ArrayList
            ArrayList aL_ID = cbC.getIDList();
            ArrayList aL_tmpVals = null;

            // Values are used as soon as there is one entry, and names otherwise. A null value
            // list throws, and the method returns null.
            if(cbC.getValList().size() > 0)
                aL_tmpVals = cbC.getValList();
            else
                aL_tmpVals = cbC.getNameList();

            // contains returns true if, and only if, this list contains at least one element e such that (o==null ? e==null : o.equals(e))
            if(aL_ID.contains(tableID))
            {
                int index = aL_ID.indexOf(tableID);
                return aL_tmpVals.get(index);
            }
        }
        catch(Exception e) {}  // return null on exception

        return null;
    }  // end of getComboValFromTblID


    /** Get an object array of names for a requested non-DB combo.
     *
     *  @param dataType specifies the specific non-DB combo box values wanted
     *  @return array of the combo's values on success, NULL for an unknown type
     */
    public final Object[] getStaticComboData(int dataType)
    {
        // Codes 100 to 116 select the static lists. Each call returns a new array, and an unknown
        // code returns null.
        switch(dataType)
        {
            case ComboDefs.BUYSELL_DATA: return aL_BuySell.toArray();
            case ComboDefs.CONTRACTMON_DATA: return aL_ContractMon.toArray();
            case ComboDefs.CONTRACTYR_DATA: return aL_ContractYr.toArray();
            case ComboDefs.DENOMIN_DATA: return aL_Denomination.toArray();
            case ComboDefs.DECACTION_DATA: return aL_DecAction.toArray();
            case ComboDefs.FIRMTYPE_DATA: return aL_FirmType.toArray();
            case ComboDefs.GENDER_DATA: return aL_Gender.toArray();
            case ComboDefs.INVESTACCR_DATA: return aL_InvestAccr.toArray();
            case ComboDefs.INVESTCLASS_DATA: return aL_InvestClass.toArray();
            case ComboDefs.INVESTTYPE_DATA: return aL_InvestType.toArray();
            case ComboDefs.MULTDIV_DATA: return aL_MultDiv.toArray();
            case ComboDefs.ORDERTYPE_DATA: return aL_OrderType.toArray();
            case ComboDefs.PARTNERTYPE_DATA: return aL_PartnerType.toArray();
            case ComboDefs.PUTCALL_DATA: return aL_PutCall.toArray();
            case ComboDefs.STATESOFUS_DATA: return aL_StatesOfUS.toArray();
            case ComboDefs.SENDMETHOD_DATA: return aL_SendMethod.toArray();
            case ComboDefs.REGSTATUS_DATA: return aL_RegStatus.toArray();
            default: return null;
        }  // end of switch
    }  // end of getStaticComboData


    /** Clear all of the arrays used for formulating SQL statements */
    public final void clearSqlArrays()
    {
        // Only the criteria list is also cleared elsewhere (by buildCriteria). The column and
        // table lists are emptied only here, so every query must start with this call.
        aL_columns.clear();
        aL_tables.clear();
        aL_crit.clear();
    }  // end of clearSqlArrays


    /** [PRIVATE] Builds and adds a SqlColumn to the column list.
     *
     *  @param tableName The table name for this column
     *  @param columnName The column's name
     *  @return SqlColumn being constructed
     */
    private final SqlColumn buildColumn(String tableName, String columnName)
    {
        SqlColumn col = new SqlColumn();
        col.setTableName(tableName);
        col.setColumnName(columnName);
        aL_columns.add(col);
        return col;
    }  // end of buildColumn


    /** [PRIVATE] Builds and adds a SqlTable to the table list.
     *
     *  @param tableName The name of the table being added to the array list
     */
    private final void buildTable(String tableName)
    {
        SqlTable tbl = new SqlTable();
        tbl.setTableName(tableName);
        aL_tables.add(tbl);
    }  // end of buildTable


    /** [PRIVATE] Builds and adds a SqlCriteria to the criteria list to specify a filter column and value.
     *
     *  @param clearFirst Wether to clear the criteria array before adding to it (or no)
     *  @param leftTbl The table on the left side of the expression
     *  @param leftCol The column of the table on the left side of the expression
     *  @param equalStr The string representation of the expression (ie: "=", "<", ">", etc.)
     *  @param equalValue The value to compare the left side's column value too
     *  @param IsNum Whether or not the data being searched against is a number
     */
    private final void buildCriteria(boolean clearFirst, String leftTbl, String leftCol, String equalStr, String equalValue, boolean IsNum)
    {
        // Pass true to start a new criteria set, or false to append to the criteria already built
        // for this query.
        if(clearFirst)
            aL_crit.clear();

        SqlCriteria sC = new SqlCriteria();
        sC.setLeftTable(leftTbl);
        sC.setLeftColumn(leftCol);
        sC.setEqualExp(equalStr);
        sC.setCmpToValue(IsNum, equalValue);
        aL_crit.add(sC);
    }  // end of buildCriteria


    /** [PRIVATE] Builds and adds a SqlCriteria to the criteria list to specify a filter column and value.
     *
     *  @param clearFirst Wether to clear the criteria array before adding to it (or no)
     *  @param critType The criteria type set on the SqlCriteria
     *  @param leftTbl The table on the left side of the expression
     *  @param leftCol The column of the table on the left side of the expression
     *  @param equalStr The string representation of the expression (ie: "=", "<", ">", etc.)
     *  @param equalValue The value to compare the left side's column value too
     *  @param IsNum Whether or not the data being searched against is a number
     */
    private final void buildCriteria(boolean clearFirst, int critType, String leftTbl, String leftCol, String equalStr, String equalValue, boolean IsNum)
    {
        if(clearFirst)
            aL_crit.clear();

        SqlCriteria sC = new SqlCriteria();
        // Same as the six-argument form, except that it also sets the criteria type. The cases
        // above use it with type 2 on RecDesc.
        sC.setCritType(critType);
        sC.setLeftTable(leftTbl);
        sC.setLeftColumn(leftCol);
        sC.setEqualExp(equalStr);
        sC.setCmpToValue(IsNum, equalValue);
        aL_crit.add(sC);
    }  // end of buildCriteria


    /** Loads the ComboContainer of the given combo ID in the hm_ComboData
     *  HashMap.  The SQL query is specific to the combo ID being passed in
     *  via the switch statement.
     *
     *  @param dbIF The database passed via method so the stmt can be owned and controlled by the calling procedure
     *  @param stmt The statement passed via method so the statement can be controled by the calling procedure (required because some methods call this multiple times)
     *  @param comboID Parameter is used to determine the combos underlying container id.
     *  @return 1 on SUCC, -1 on FAIL
     */
    public final int populateComboMap(DbIF dbIF, Statement stmt, int comboID)
    {
        // ret starts at 1, so a combo ID with no case below leaves tblName null, runs no query and
        // still reports success.
        int ret = 1;
        ComboContainer cbC;

        try
        {
            SqlColumn col = null;
            String tblName = null;
            cbC = null;

            // always clear the arrays before using them
            clearSqlArrays();

            // populate comboMap with a separate SQL call per combo table selection
            switch(comboID)
            {
                case ComboDefs.ALLOCSCHEME_DATA:
                    tblName = "AllocSchemeMaster";
                    // buildColumn returns the column already placed in aL_columns, so the flags
                    // set on it afterwards still take effect in the query.
                    col = buildColumn(tblName, "AllocScheme");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.ACCOUNT_DATA:
                    tblName = "AccountMaster";
                    // This combo has no order-by flag and adds EntShortNameID as a link column.
                    // The combo text joins TradeAcctNum and TradeAcctCode with "-".
                    col = buildColumn(tblName, "TradeAcctNum");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("TradeAcctCode");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "EntShortNameID");
                    col.setIsLinkCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.BROKERNAME_DATA:
                    tblName = "FirmMaster";
                    col = buildColumn(tblName, "FirmName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    // The first criterion passes true to discard any earlier criteria; the two
                    // after it pass false so they are appended to the same query. "BR" is also the
                    // code of the Brokerage entry in the static firm-type list, and case 24
                    // filters on "MG", the Manager entry.
                    buildCriteria(true, tblName, "FirmType", "=", "BR", false);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                // instrument combos, filtered by instrument type
                case ComboDefs.CASHBOND_DATA:
                    // The instrument combos 61 to 68 filter InstrTypeCodeID by convertToInstrType
                    // of their own combo ID: here 65 gives "6". If one side changes without the
                    // other, the combo loads a different instrument type.
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.CASHBOND_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.CATEGORY_DATA:
                    tblName = "CategoryMaster";
                    col = buildColumn(tblName, "PrimCatName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("Sec1CatName");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.COMBASIS_DATA:
                    tblName = "ComBasisMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.INVESTENT_DATA:
                    tblName = "InvestEntMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.CONTACTS_DATA:
                    tblName = "ContactsMaster";
                    col = buildColumn(tblName, "FirstName");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("LastName");
                    col.setColSeparator(" ");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.COUNTRY_DATA:
                    tblName = "CountryMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("LongName");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.CPNACCR_DATA:
                    tblName = "CpnAccrlMthdMaster";
                    col = buildColumn(tblName, "LongName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.CURRENCY_DATA:
                    tblName = "CurrencyMaster";
                    col = buildColumn(tblName, "CurrCode");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("CurrName");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.CURRENCY_NOBASE_DATA:
                    tblName = "CurrencyMaster";
                    col = buildColumn(tblName, "CurrCode");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("CurrName");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    // IsBaseCCY is flagged here as a disable column with the value "1", not as an
                    // active column. The criterion below still filters on IsRecActive.
                    col = buildColumn(tblName, "IsBaseCCY");
                    col.setIsActiveCol(false);
                    col.setIsDisableCol(true, "1");
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.EQUITY_DATA:
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.EQUITY_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.EQOPT_DATA:
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.EQOPT_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.BONDOPT_DATA:
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.BONDOPT_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.EXCHANGE_DATA:
                    tblName = "ExchangeMaster";
                    col = buildColumn(tblName, "ExchCode");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FIRM_DATA:
                    tblName = "FirmMaster";
                    col = buildColumn(tblName, "FirmCode");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FEETYPE_DATA:
                    tblName = "FeeTypeMaster";
                    col = buildColumn(tblName, "Descr");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FUNCTION_DATA:
                    tblName = "FunctionMaster";
                    col = buildColumn(tblName, "Descr");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FUTURE_DATA:
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.FUTURE_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FUTEQUIV_DATA:
                    tblName = "AllocSchemeMaster";
                    col = buildColumn(tblName, "AllocScheme");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    // Besides the active-record filter, this combo keeps only rows with IsFutEquiv
                    // equal to 1, so it is a subset of combo 2 from the same table.
                    buildCriteria(true, tblName, "IsFutEquiv", "=", "1", true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FOREX_DATA:
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.FOREX_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.FOREXOPT_DATA:
                     tblName = "InstrMaster";
                     col = buildColumn(tblName, "ShortName");
                     col.setIsComboCol(true);
                     col.setIsOrderBy(true);
                     col = buildColumn(tblName, "ID");
                     col.setIsIDCol(true);
                     col = buildColumn(tblName, "IsRecActive");
                     col.setIsActiveCol(true);
                     buildTable(tblName);
                     buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.FOREXOPT_TYPEID_STR, true);
                     buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                     buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                     break;

                case ComboDefs.FUTOPT_DATA:
                    tblName = "InstrMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "InstrTypeCodeID", "=", TableDefs.FUTOPT_TYPEID_STR, true);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.GLACCTNUM_DATA:
                    tblName = "GLAcctMaster";
                    col = buildColumn(tblName, "GLAcctNum");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("Name");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.GLACCTTYPE_DATA:
                    tblName = "GLAcctTypeMaster";
                    col = buildColumn(tblName, "AcctType");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("AcctDescr");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.IDENT_DATA:
                    tblName = "IdentMaster";
                    col = buildColumn(tblName, "IdentGrpName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.INSTRTYPE_DATA:
                    tblName = "InstrTypeMaster";
                    col = buildColumn(tblName, "TypeCode");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.INVESTORS_DATA:
                    tblName = "InvestorsMaster";
                    col = buildColumn(tblName, "RegName1");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.MANAGERNAME_DATA:
                    tblName = "FirmMaster";
                    col = buildColumn(tblName, "FirmName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "FirmType", "=", "MG", false);
                    buildCriteria(false, SqlCriteria.OR_CRITERIA, tblName, "RecDesc","=", "N/A", false);
                    buildCriteria(false, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.MATERIALS_DATA:
                    tblName = "MaterialsMaster";
                    col = buildColumn(tblName, "Materials");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.RLZDMATCH_DATA:
                    tblName = "RealizedMatchMaster";
                    col = buildColumn(tblName, "MatchCode");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.STRATEGY_DATA:
                    tblName = "StrategyMaster";
                    col = buildColumn(tblName, "StrategyName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.SPECIAL_DATA:
                    tblName = "SpecialMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.SPECIALCOM_DATA:
                    tblName = "SpecialComMaster";
                    col = buildColumn(tblName, "ShortName");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.TAXDESCRCODE_DATA:
                    tblName = "TaxClassMaster";
                    col = buildColumn(tblName, "DescrCode");
                    col.setIsComboCol(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.TAXELEC_DATA:
                    tblName = "TaxElecMaster";
                    col = buildColumn(tblName, "DescrCode");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("HelpDescr");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.TAXNAME_DATA:
                    tblName = "TaxNameMaster";
                    col = buildColumn(tblName, "DescrCode");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("HelpDescr");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.TAXTYPE_DATA:
                    tblName = "TaxTypeMaster";
                    col = buildColumn(tblName, "DescrCode");
                    col.setIsComboCol(true);
                    col.setIsConCatCol(true);
                    col.setConCatName1("HelpDescr");
                    col.setColSeparator("-");
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                case ComboDefs.TRADER_DATA:
                    tblName = "TraderMaster";
                    col = buildColumn(tblName, "TraderIdent");
                    col.setIsComboCol(true);
                    col.setIsOrderBy(true);
                    col = buildColumn(tblName, "ID");
                    col.setIsIDCol(true);
                    col = buildColumn(tblName, "IsRecActive");
                    col.setIsActiveCol(true);
                    buildTable(tblName);
                    buildCriteria(true, tblName, "IsRecActive", "=", "1", true);
                    break;

                default:
                    break;
            }

            // perform the update to the combo map
            if(tblName != null)
            {
                // populateComboMap fills an existing container in place and never creates one, so
                // an ID missing from hm_ComboData gives -1.
                cbC = (ComboContainer)hm_ComboData.get(new Integer(comboID));

                if(cbC != null)
                    ret = SQLMgr.parseIntoCombo(dbIF, stmt, cbC, aL_columns, aL_tables, aL_crit);
                else
                    ret = -1;

                cbC = null;
            }
        }
        catch(Exception e)
        {
            log.error("ComboDataMgr:PopulateCombo() Failed: " + e.toString());
            ret = -1;
            // Clears the lists so nothing half-built by the failed query is left behind for the
            // next caller.
            clearSqlArrays();  // ensure that future sql commands don't mess up
        }  // end of try/catch

        cbC = null;
        return ret;
    }  // end method populateComboMap


    /** Load the static combo box values (values not obtained from DB). */
    public final void loadStaticCombo()
    {
        // Each loader only appends. Call this once for each set of cleared static lists, because
        // the lists are shared by all instances.
        loadBuySell();
        loadContractMonths();
        loadContractYears();
        loadDenomination();
        loadDecAction();

        loadFirmType();
        loadGender();

        loadInvestAccr();
        loadInvestType();
        loadInvestClass();

        loadMultDiv();
        loadOrderType();
        loadPartnerType();
        loadPutCall();
        loadRegStatus();
        loadStates();
        loadSendMethod();
    }  // end of loadStaticCombo


    /** Load aL_BuySell ArrayList with values */
    private final void loadBuySell()
    {
        // Every static list starts with EMPTY_STR, so index 0 of each static combo is a blank
        // choice.
        aL_BuySell.add(EMPTY_STR);
        aL_BuySell.add("B - Buy");
        aL_BuySell.add("S - Sell");
    }  // end of loadBuySell


    /** Load aL_PutCall ArrayList with values */
    private final void loadPutCall()
    {
        aL_PutCall.add(EMPTY_STR);
        aL_PutCall.add("C - Call");
        aL_PutCall.add("P - Put");
    }  // end of loadPutCall


    /** Load aL_OrderType ArrayList with values */
    private final void loadOrderType()
    {
        aL_OrderType.add(EMPTY_STR);
        aL_OrderType.add("M - Market");
        aL_OrderType.add("L - Limit");
        aL_OrderType.add("BS - Buy Stop");
        aL_OrderType.add("SS - Sell Stop");
    }  // end of loadOrderType


    /** Load aL_ContractMon ArrayList with values */
    private final void loadContractMonths()
    {
        aL_ContractMon.add(EMPTY_STR);
        aL_ContractMon.add("Jan");
        aL_ContractMon.add("Feb");
        aL_ContractMon.add("Mar");
        aL_ContractMon.add("Apr");
        aL_ContractMon.add("May");
        aL_ContractMon.add("Jun");
        aL_ContractMon.add("Jul");
        aL_ContractMon.add("Aug");
        aL_ContractMon.add("Sep");
        aL_ContractMon.add("Oct");
        aL_ContractMon.add("Nov");
        aL_ContractMon.add("Dec");
    }  // end of loadContractMonths


    /** Load aL_ContractYr ArrayList with values */
    private final void loadContractYears()
    {
        // get the current system year
        Calendar tradeCal = new GregorianCalendar();
        int begYear = tradeCal.get(Calendar.YEAR);
        // Starts two years before the current year. With 17 entries, the list covers that year
        // through fourteen years after the current one, behind the blank entry.
        begYear = begYear - 2;  // set start date for contracts

        aL_ContractYr.add(EMPTY_STR);

        for(int i = 0; i < 17; i++)
        {
            String subYr = Integer.toString(begYear);  // four-digit year
            // substring(2) keeps the last two digits, which assumes a four-digit year.
            aL_ContractYr.add(subYr.substring(2));
            begYear++;
        }  // end of for
    }   // end of loadContractYears


    /** Load aL_Denomination ArrayList with values */
    private final void loadDenomination()
    {
        aL_Denomination.add(EMPTY_STR);
        aL_Denomination.add("10 - Decimal");
        aL_Denomination.add("32 - 32nds");
        aL_Denomination.add("64 - 64ths");
        aL_Denomination.add("128 - 128ths");
        aL_Denomination.add("256 - 256ths");
    }  // end of loadDenomination


    /** Load aL_DecAction ArrayList with values */
    private final void loadDecAction()
    {
        aL_DecAction.add(EMPTY_STR);
        aL_DecAction.add("M - Multiply");
        aL_DecAction.add("D - Divide");
        aL_DecAction.add("R - Reverse");
    }  // end of loadDecAction


    /** Load aL_FirmType ArrayList with values */
    private final void loadFirmType()
    {
        aL_FirmType.add(EMPTY_STR);
        aL_FirmType.add("BK - Bank");
        aL_FirmType.add("BR - Brokerage");
        aL_FirmType.add("MG - Manager");
        aL_FirmType.add("CS - Consultant");
        aL_FirmType.add("OT - Other");
    }  // end of loadFirmType


    /** Load aL_Gender ArrayList with values */
    private final void loadGender()
    {
        aL_Gender.add(EMPTY_STR);
        aL_Gender.add("Mr");
        aL_Gender.add("Ms");
    }  // end of loadGender


    /** Load aL_InvestClass ArrayList with values */
    private final void loadInvestClass()
    {
        aL_InvestClass.add(EMPTY_STR);
        aL_InvestClass.add("HNW - HNW Individ.");
        aL_InvestClass.add("FOF - Fund Of Fund");
        aL_InvestClass.add("INS - Institution");
        aL_InvestClass.add("PEN - Pension");
        aL_InvestClass.add("RET - Indiv. Retirement");
    }  // end of loadInvestClass


    /** Load aL_InvestAccr ArrayList with values */
    private final void loadInvestAccr()
    {
        aL_InvestAccr.add(EMPTY_STR);
        aL_InvestAccr.add("QP - Qualified Person");
        aL_InvestAccr.add("QC - Qualified Client");
        aL_InvestAccr.add("QI - Qualified Investor");
        aL_InvestAccr.add("AI - Accredited Investor");
        aL_InvestAccr.add("NA - Non-Accredited");
    }  // end of loadInvestAccr


    /** Load aL_InvestType ArrayList with values */
    private final void loadInvestType()
    {
        aL_InvestType.add(EMPTY_STR);
        aL_InvestType.add("IR - IRA");
        aL_InvestType.add("CO - Corp");
        aL_InvestType.add("TR - Trust");
        aL_InvestType.add("ES - Estate");
        aL_InvestType.add("IN - Individual");
        aL_InvestType.add("PA - Partnership");
    }  // end of loadInvestType


    /** Load aL_MultDiv ArrayList with values */
    private final void loadMultDiv()
    {
        aL_MultDiv.add(EMPTY_STR);
        aL_MultDiv.add("M - Multiply");
        aL_MultDiv.add("D - Divide");
    }  // end of loadMultDiv


    private final void loadPartnerType()
    {
        aL_PartnerType.add(EMPTY_STR);
        aL_PartnerType.add("GP - General Partner");
        aL_PartnerType.add("LP - Limited Partner");
    }  // end of loadPartnerType


    /** Load aL_RegStatus ArrayList with values */
    private final void loadRegStatus()
    {
        aL_RegStatus.add(EMPTY_STR);
        aL_RegStatus.add("3(C)(1)");
        aL_RegStatus.add("3(C)(7)");
        aL_RegStatus.add("Cmdty Fund");
        aL_RegStatus.add("Invest. Company");
    }  // end of loadRegStatus


    /** Load aL_StatesOfUS ArrayList with values */
    private final void loadStates()
    {
        aL_StatesOfUS.add(EMPTY_STR);
        aL_StatesOfUS.add("AL - Alabama");
        aL_StatesOfUS.add("AK - Alaska");
        aL_StatesOfUS.add("AZ - Arizona");
        aL_StatesOfUS.add("AR - Arkansas");
        aL_StatesOfUS.add("CA - California");
        aL_StatesOfUS.add("CO - Colorado");
        aL_StatesOfUS.add("CT - Connecticut");
        aL_StatesOfUS.add("DE - Delware");
        aL_StatesOfUS.add("DC - District Of Columbia");
        aL_StatesOfUS.add("FL - Florida");
        aL_StatesOfUS.add("GA - Georgia");
        aL_StatesOfUS.add("GU - Guam");
        aL_StatesOfUS.add("HI - Hawaii");
        aL_StatesOfUS.add("ID - Idaho");
        aL_StatesOfUS.add("IL - Illinois");
        aL_StatesOfUS.add("IN - Indiana");
        aL_StatesOfUS.add("IA - Iowa");
        aL_StatesOfUS.add("KS - Kansas");
        aL_StatesOfUS.add("KY - Kentucky");
        aL_StatesOfUS.add("LA - Louisiana");
        aL_StatesOfUS.add("ME - Maine");
        aL_StatesOfUS.add("MD - Maryland");
        aL_StatesOfUS.add("MA - Massachusetts");
        aL_StatesOfUS.add("MI - Michigan");
        aL_StatesOfUS.add("MN - Minnesota");
        aL_StatesOfUS.add("MS - Mississippi");
        aL_StatesOfUS.add("MO - Missouri");
        aL_StatesOfUS.add("MT - Montana");
        aL_StatesOfUS.add("NE - Nebraska");
        aL_StatesOfUS.add("NV - Nevada");
        aL_StatesOfUS.add("NH - New Hampshire");
        aL_StatesOfUS.add("NJ - New Jersey");
        aL_StatesOfUS.add("NM - New Mexico");
        aL_StatesOfUS.add("NY - New York");
        aL_StatesOfUS.add("NC - North Carolina");
        aL_StatesOfUS.add("ND - North Dakota");
        aL_StatesOfUS.add("OH - Ohio");
        aL_StatesOfUS.add("OK - Oklahoma");
        aL_StatesOfUS.add("OR - Oregon");
        aL_StatesOfUS.add("PA - Pennsylvania");
        aL_StatesOfUS.add("PR - Puerto Rico");
        aL_StatesOfUS.add("RI - Rhode Island");
        aL_StatesOfUS.add("SC - South Carolina");
        aL_StatesOfUS.add("SD - South Dakota");
        aL_StatesOfUS.add("TN - Tennessee");
        aL_StatesOfUS.add("TX - Texas");
        aL_StatesOfUS.add("UT - Utah");
        aL_StatesOfUS.add("VT - Vermont");
        aL_StatesOfUS.add("VI - Virgin Islands");
        aL_StatesOfUS.add("VA - Virginia");
        aL_StatesOfUS.add("WA - Washington");
        aL_StatesOfUS.add("WV - West Virginia");
        aL_StatesOfUS.add("WI - Wisconsin");
        aL_StatesOfUS.add("WY - Wyoming");
    }  // end of loadStates


    private final void loadSendMethod()
    {
        aL_SendMethod.add(EMPTY_STR);
        aL_SendMethod.add("Mail");
        aL_SendMethod.add("Email");
        aL_SendMethod.add("Fax");
        aL_SendMethod.add("Phone");
    }  // end of loadSendMethod

}  // end of ComboDataMgr class
