/*
 * Binds one topic name to a Directory MQ channel, either publishing JMSMessages onto it or, for
 * subscribers, receiving them and handing each to a listener. The constructor hashes the topic
 * name into the channel and registers with the Directory from JMSDefs only when topicType is
 * SUBSCRIBER, so setDirectory must have run first. Incoming messages arrive through recv, which
 * stores the sender's channel as their reply queue.
 */
package com.ralnefen.msgObj;

import com.xona.situate.Directory;
import com.xona.situate.MQListener;

public class JMSPubSub implements MQListener {

    protected String topicName = null;
    protected int topicType = 0;
    private int IsClientOrSrv = 0;

    //
    //	Client/Srv reference
    protected JMSListenerIF listenIF = null;
    protected JMSListenerIF sub_listenIF;
    protected JMSListenerIF pub_listenIF;
    long channel; // channel for pub/sub
	
    //////////////////////////////////////////////////////////////////////////////////////
    //  JMSPubSub()     - Constructor called by the Client/Server listener
    //
    //
    public JMSPubSub(String topicName, int topicType, int IsClientOrSrv, JMSListenerIF listenIF) throws Exception {

	this.IsClientOrSrv = IsClientOrSrv;
	this.topicName = topicName;
	this.topicType = topicType;
	this.listenIF = listenIF;
	
	// The same name always yields the same channel, which is how a publisher and a subscriber on
	// one topic meet.
	channel = JMSUtils.hashCode(topicName);
	
	if (topicType == JMSDefs.SUBSCRIBER) {
            Directory d = JMSDefs.getDirectory();
            d.addMQListener(channel, this);
	}

    }
    
    public void stopSubSession() {
        Directory d = JMSDefs.getDirectory();
        d.removeMQListener(this);
    }
    
    public void freeSubMemResources() {
        Directory d = JMSDefs.getDirectory();
        d.removeMQListener(this);        
    }

    public void freePubMemResources() {
        Directory d = JMSDefs.getDirectory();
        d.removeMQListener(this);        
    }

    public synchronized void publishMsg(JMSMessage mesg) throws JMSException {
        Directory d = JMSDefs.getDirectory();
        d.sendMQ(channel, 0, mesg);
    }

    public void closePubTopic() {
        freePubMemResources();
    }

    public void closeSubTopic() {
        freeSubMemResources();
    }

    public void recv(long channelTo, long channelFrom, Object o) {
        JMSMessage m = (JMSMessage)o;
        // Unlike JMSQueue.recv, this overwrites any non-zero replyQ the sender had set.
        m.setReplyQ(channelFrom);
        // Any value other than CLIENT_SUBSCRIBE, including 0, takes the server branch; listener
        // exceptions are printed and kept inside recv.
        if (IsClientOrSrv == JMSDefs.CLIENT_SUBSCRIBE) {
            try { 
                listenIF.updClientData(m);
            } catch (Exception e) {
                System.err.println("JMSPubSub:onMessage(): updClient failed: " + e.toString());
            }           
        } else { // SERVER_SUBSCRIBE
            try { 
                listenIF.updSrvData(m);
            } catch (Exception e) {
                System.err.println("JMSPubSub:onMessage(): updSrv failed: " + e.toString());
            }
        }   
    }


}	// end JMSPubSub
