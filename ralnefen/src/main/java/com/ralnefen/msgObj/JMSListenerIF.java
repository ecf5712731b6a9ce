package com.ralnefen.msgObj;

/*
 * IF specification for client/server classes that need to implement listener
 * capability. Incoming JMS messages are dispatched to the
 * implementation specific update methods.
 *
 ******************************************************************************/
public interface JMSListenerIF {

    /**
     * JMSPubSub calls updClientData for client subscribers and updSrvData for all others, and
     * catches and prints anything they throw.
     */
    public void updSrvData(JMSMessage data);
    public void updClientData(JMSMessage data);

}
