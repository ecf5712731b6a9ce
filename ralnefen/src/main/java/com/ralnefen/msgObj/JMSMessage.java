package com.ralnefen.msgObj;

import com.xona.situate.JSONException;
import com.xona.situate.JSONSupport;
import com.xona.situate.JSONUtils;
import com.xona.situate.NoJSONMappingException;

import java.io.Serializable;
import java.util.Collection;

/******************************************************************************

 * The object that is marshalled and serialized and sent on each JMS message

 *
 *****************************************************************************/
public class JMSMessage  implements Serializable , JSONSupport {

    /**
     * Peers exchange these objects through Java serialization. Changing this value or the field
     * layout can stop older peers from reading the messages.
     */
    static final long serialVersionUID = 5422830233272262995L;
    String sender = null;		// string name is supported too
    String target = null;		// string name is supported too
    long msgTimeStamp = 0;
    long replyQ = 0;
    String text = null;			// text string content of the message
    String userID = null;		// userID that made the request
    long clientHashCode = 0;            // (unique) userID hashcode
    int action = 0;                     // action word
    int subAction = 0;                  // action sub word
    /**
     * Defaults to a single-packet transfer, and clearMsg resets it to the same value, not 0.
     */
    int pktOrder = JMSDefs.SINGLE_TRAN_PKT;    // 1=1st pkt, 2=mid pkt, 3=last pkt, 4=only pkt (single xfer).
    int systemID = 0;                   // custom systemID
    int rowID = 0;			// row ID for (inventory) referencing
    int numCols = 0;			// misc column count
    int numTbls = 0;			// misc table count
    int numCrit = 0;			// misc criteria count
    short errorCode = 0;                // error code (if any)
    String errorStr = null;		// error string (if any)
    int totRecsProc = 0;		// total records processed from last update
    int totErrRecs = 0;			// total error rec processed from last update
    short actionCode = 0;		// action code send from sender
    /**
     * These arrays, objload and the collections are serialized with the message, so every element
     * must be Serializable or sending fails.
     */
    Object[] objArry1 = null;		// holds an array of objects to be ...send RPC style
    Object[] objArry2 = null;		// holds an array of objects to be ...send RPC style
    Object objload;			// some arbitrary object
    Collection payload;			// matrix of pure Java datatypes
    Collection columns;			// matrix of columns names
    Collection tables;			// matrix of tables names
    Collection criteria;		// matrix of criteria

    //////////////////////////////////////////////////////////////////////////////////////
    // JSONSupport
    //
    //////////////////////////////////////////////////////////////////////////////////////
    // encodeJSON()
    //      Encode the object using the JSON pattern mappings (JBuilder)
    //
    public JSONUtils.JBuilder encodeJSON(JSONUtils.JBuilder jb) throws NoJSONMappingException {
        // Only these eight fields go into JSON; text, counts, error code, arrays and collections
        // are left out.
        jb.startObject();
        jb.append("sender", sender);
        jb.append("target", target);
        jb.append("msgTimeStamp", msgTimeStamp);
        jb.append("replyQ", replyQ);
        jb.append("userID", userID);
        jb.append("action", action);
        jb.append("subAction", subAction);
        jb.append("errorStr", errorStr);
        jb.endObject();
        return jb;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // decodeJSON()
    //      Decoding is not supported
    //
    public JSONUtils.JReader decodeJSON(JSONUtils.JReader jb) throws JSONException {
        // This always throws, so a JMSMessage is never rebuilt from JSON.
        throw new JSONException("Decode to EndpointData requires unsupported Attributes");
    }

    /**
     * Resets every field to its declared default so the object can be reused; pktOrder goes back
     * to SINGLE_TRAN_PKT.
     */
    public void clearMsg()
    {
	    sender = null;
	    target = null;
	    msgTimeStamp = 0;
	    replyQ = 0;
	    text = null;
	    userID = null;
	    clientHashCode = 0;
	    action = 0;
	    subAction = 0;
	    systemID = 0;
	    pktOrder = JMSDefs.SINGLE_TRAN_PKT;
	    rowID = 0;
	    numCols = 0;
	    numTbls = 0;
	    numCrit = 0;
	    errorCode = 0;
	    errorStr = null;
	    totRecsProc = 0;
	    totErrRecs = 0;
	    actionCode = 0;
	    objArry1 = null;
	    objArry2 = null;
	    objload = null;
	    payload = null;
	    columns = null;
	    tables = null;
	    criteria = null;
    }

    /** setter for sender for userID (endpoint )email (username)
    *	@param aValue user info
    **/
    public void setSender(String aValue) {
	    sender = aValue;
    }

   /** return additional userID info (from the endpoint product value)
    *	@return sender user info (from the endpoint)
    **/
    public String getSender() {
	    return sender;
    }

    /** setter for target for system ID  (ie database system ID for database access)
    *	@param s target info
    **/
    public void setTarget(String s) {
	target = s;
    }

   /** return sys05 etc... (db system's number)
   *	or can be PORT:PACKOUT or whatever system info has been made available
    *	@return the target, or " " if none was set
    **/
    public String getTarget() {
        // A null target is replaced by a single space and stored, so after this call encodeJSON
        // writes " " instead of null.
        if (target == null)
            target = " ";
        return target;
    }

    /** timestamp the Msg
    *	@param aValue timestamp
    **/
    public void setMsgTimeStamp(long aValue) {
	    msgTimeStamp = aValue;
    }

   /** return timestamp
   *
   *	@return timestamp
   **/
    public long getMsgTimeStamp() {
	    return msgTimeStamp;
    }

    /** setter for current order in the packet stream
     *	@param aValue pkt order
     **/
    public void setPktOrder(int aValue) {
        pktOrder = aValue;
    }

    /** return pkt order
     *
     *	@return pkt order
     **/
    public int  getPktOrder() {
        return pktOrder;
    }

    /** setter for new reply Q hashcode
    *	@param aValue the hashCode of the reply q
    **/
    public void setReplyQ(long aValue) {
	    // replyQ holds a channel number. JMSQueue.recv fills it from the sending channel only when
	    // it is 0, while JMSPubSub.recv always overwrites it.
	    replyQ = aValue;
    }

   /** return reply q hashcode
   *
   * @return reply q hashcode
   **/
    public long getReplyQ() {
	    return replyQ;
    }

    /** setter for message text
    *
    *	@param aValue message
    **/
    public void setText(String aValue) {
	    text = aValue;
    }

   /** return message text
    *	@return message text
    **/
    public String getText() {
	    return text;
    }

    /** setter for userID
    *	@param aValue user info
    **/
    public void setUserID(String aValue) {
	    userID = aValue;
    }

   /** return userID
    *	@return additional userID info
    **/
    public String getUserID() {
	    return userID;
    }

    /** setter for client/user hashCode
    *	@param aValue hashcode for client or user
    **/
    public void setClientHashCode(long aValue) {
	    clientHashCode = aValue;
    }

   /** return hashCode reference for client or user
    *
    * @return hashcode for client or user
    **/
    public long getClientHashCode() {
	    return clientHashCode;
    }

   /** setter for rowID inventory - for remove from db
    * 	@param aValue rowID for row
   **/
    public void setRowID(int aValue) {
	    rowID = aValue;
    }

   /** getter for rowID inventory
   *
   * 	@return rowID for row (for remove from db)
   **/
    public int getRowID() {
	    return rowID;
    }

    public void setNumCols(int numCols) {
        this.numCols = numCols;
    }

    public int getNumCols() {
        return this.numCols;
    }

    public void setNumTbls(int numTbls) {
        this.numTbls = numTbls;
    }

    public int getNumTbls() {
        return this.numTbls;
    }

    public void setNumCrit(int numCrit) {
        this.numCrit = numCrit;
    }

    public int getNumCrit() {
        return this.numCrit;
    }

   /** setter for error code
   *
   * @param aValue short error code
   **/
    public void setErrorCode(short aValue) {
	    errorCode = aValue;
    }

   /** return error code from the MSG
   *
   * @return short error code
   **/
    public short getErrorCode() {
	    return errorCode;
    }

   /** setter for db error
   *
   * @param aValue  error string
   **/
    public void setErrorMsg(String aValue) {
	    // Stored in errorStr, which encodeJSON writes under the key "errorStr".
	    errorStr = aValue;
    }

   /** return error msg from the packet
   *
   * @return error msg from the packet
   **/
    public String getErrorMsg() {
	    return errorStr;
    }

   /** setter for number of records processed
   *
   * @param aValue number of records processed packet
   **/
    public void setTotRecsProc(int aValue) {
	    totRecsProc = aValue;
    }

   /** getter for number of records processed
   *
   * @return number of records processed packet
   **/
    public int getTotRecsProc() {
	    return totRecsProc;
    }

   /** setter for total number of error records done for a subset of the total
   *
   * @param aValue total number of errror records done for a subset of the total
   **/
    public void setTotErrRecs(int aValue) {
	    totErrRecs = aValue;
    }

   /**
   *
   * @return total number of errror records done for a subset of the total
   **/
    public int getTotErrRecs() {
	    return totErrRecs;
    }

    /* setter for actionCode - enabling the sender to dispatch to the receiver
    * @param aValue action info
    **/
    public void setActionCode(short aValue) {
	    // actionCode is a short kept apart from the int action and subAction; neither is derived
	    // from the other.
	    actionCode = aValue;
    }

   /** getter for actionCode - enabling the sender to dispatch to the receiver
   *
   * @return short action code
   **/
    public short getActionCode() {
	    return actionCode;
    }

    /* setter for action- enabling the sender to dispatch to the receiver
    * @param aValue action info
    **/
    public void setAction(int  aValue) {
            action = aValue;
    }

    /** getter for action - enabling the sender to dispatch to the receiver
    *
    * @return int action
    **/
    public int  getAction() {
            return action;
    }

    /** setter for subAction - enabling the sender to dispatch another level to the receiver
    * @param aValue action info
    **/
    public void setSubAction(int  aValue) {
            subAction = aValue;
    }

    /** getter for subAction - enabling the sender to dispatch another level to the receiver
    *
    * @return int subAction
    **/
    public int  getSubAction() {
            return subAction;
    }

    /** setter for systemID
    * @param aValue system ID
    **/
    public void setSystemID(int  aValue) {
	    systemID = aValue;
    }

    /** getter for systemID
    *
    * @return int systemID

    **/
    public int  getSystemID() {
	    return systemID;
    }

    /** setter for new column load
    * @param aValue key off dataArray
    **/
    public void setColumnLoad(Collection aValue) {
	    // The collection is kept by reference, so later changes by the caller still show until the
	    // message is serialized.
	    columns = aValue;
    }

   /** return column load reference
    *
    * @return column load for reference
    * 
   **/
    public Collection getColumnLoad() {
	    return columns;
    }

    /** setter for new tableLoad
    * @param aValue key off dataArray
    **/
    public void setTableLoad(Collection aValue) {
	    tables = aValue;
    }

   /** return tableLoad reference
   *
   * @return tableLoad
   * 
   **/
    public Collection getTableLoad() {
	    return tables;
    }

    /** setter for new critLoad
    * @param aValue key off dataArray
    **/
    public void setCritLoad(Collection aValue) {
            criteria = aValue;
    }

   /** return critLoad reference
    *
    * @return critLoad
    * 
   **/
    public Collection getCritLoad() {
            return criteria;
    }

    /** setter for general payload column of anything
    * @param aValue colloection of misc object 
    **/
    public void setPayload(Collection aValue) {
            payload = aValue;
    }

   /** return payload column of some data
    *
    * @return payload
    *
   **/
    public Collection getPayload() {
            return payload;
    }

    public void setObjLoad(Object aValue) {
	    objload = aValue;
    }

    public Object getObjLoad() {
	    return objload;
    }

    /**
    * see comment below for getObjArry1()
    *
    *	@param aValue
    *
    */
    public void setObjArry1(Object[] aValue) {
	    // The array is kept by reference, not copied.
	    objArry1 = aValue;
    }

    /**
    * A simple (and not very defensive) method of sending arrays of Objects around
    *
    *	@return Object[]
    *
    */
    public Object[] getObjArry1() {
	    return objArry1;
    }

    /**
    * see comment below for getObjArry2()
    *
    *	@param aValue
    *
    */
    public void setObjArry2(Object[] aValue) {
	    objArry2 = aValue;
    }

    /**
    * A simple (and not very defensive) method of sending arrays of Objects around
    *	@return Object[]
    *
    */
    public Object[] getObjArry2() {
	    return objArry2;
    }

}   // end class JMSMessage
