package com.ralnefen.msgObj;

import com.xona.situate.Directory;
import com.xona.situate.MQListener;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.util.ArrayList;

/*****************************************************************************

 * A send or receive message queue on top of the situate Directory MQ channels.
 *
 *****************************************************************************/
public class JMSQueue implements MQListener  {
    protected static final Log log = LogFactory.getLog(JMSQueue.class);

    //
    protected int queueType = 0;
    protected long  sendChannel = 0; //queue (where we will end up sending to)
    protected long  recvChannel = 0; //tmpQ (qeue where the remote sender must come back to)
    protected String name;

    private final ArrayList<Object> queue = new ArrayList<Object>();
    /**
     * Temporary channel numbers come from this counter, seeded with the clock in milliseconds and
     * the process id at class load and incremented once per new temp channel.
     */
    static final java.util.concurrent.atomic.AtomicLong nextChannel = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() ^ (ProcessHandle.current().pid() << 40));

    /**
    *	Make a temp JMS Q on a new channel
    *
    * @param qType either a lead sender or reciever
    * @throws Exception
    */
    protected JMSQueue(int qType) throws Exception {		// open a private temporary MSG queue
        //we will make up a new channel number Qword for this temp channel
        long channel = nextChannel.getAndIncrement();
        this.queueType = qType;
        init (channel);
    }

    /**
    * make a Q or temp Q to send/recv msg's on
    *
    * @param queueName
    * @param qType - either a lead sender or reciever
    * @param recAckMode - not used here .
    * @param setConnFail - not used here .
    *
    * @throws Exception - if the init fails
    */
    public JMSQueue (String queueName, int qType, int recAckMode, boolean setConnFail) throws Exception {
        this.queueType = qType;
        this.name = queueName;

        // Named queues use the name hash, so every JMSQueue built from the same name shares one
        // channel.
        long channel = JMSUtils.hashCode(queueName);

        init (channel);
    }

    //
    //
    private void init (long channel) {
        // A SENDER only remembers where to send. Any other type is forced to RECEIVER and listens
        // on the channel right away.
        if (queueType == JMSDefs.SENDER) {
            sendChannel = channel;
        } else {
            //this is a Q that we will recv msg's from
            this.queueType = JMSDefs.RECEIVER;
            this.recvChannel = channel;
            Directory d = JMSDefs.getDirectory();
            d.addMQListener(channel, this);
        }
    }

    /**
    * The generic send to a queue
    * @param mesg the msg to send
    * @throws JMSException for  send fail (maybe the msg is null or something)
    */
    public void sendMessage(JMSMessage mesg) throws JMSException {
        Directory d = JMSDefs.getDirectory();
        // A receiver has no send channel until a temp queue adopts one from its first message; the
        // send still goes ahead on channel 0. The new Exception() only records the caller's stack
        // in the log.
        if (queueType == JMSDefs.RECEIVER  &&  sendChannel == 0)
            log.info(this + ": send called on recv queue with no sender", new Exception());
        log.info(this + "\nsend: channelTo = " + String.format("%016x", sendChannel) + ", from = " + String.format("%016x", recvChannel) + ", payload = " + mesg, new Exception());
        d.sendMQ(sendChannel, recvChannel, mesg);
    }

    /**
    * Send the JMSMsg to the remote server
    * @param mesg msg to send
    * @param replyQueue temp Q where the remote server can send back messages (to us)
    */
    public void sendCntrlMessage(JMSMessage mesg, JMSTmpQueue replyQueue) throws JMSException {
        Directory d = JMSDefs.getDirectory();
        log.info(this + "\nsendCtrl: channelTo = " + String.format("%016x", sendChannel) + ", from = " + String.format("%016x", replyQueue.recvChannel) + ", payload = " + mesg, new Exception());
        // The reply channel is the temp queue's, so the server's answer arrives on replyQueue, not
        // on this queue.
        d.sendMQ(sendChannel, replyQueue.recvChannel, mesg);
    }

    /** Send the JMSMessage to JMS queue allowing for a  override on msg time to live  (no effect here - but signature of JMS is preserved)
    * 
    */
    public void sendCntrlMessage(JMSMessage mesg, JMSTmpQueue replyQueue, long msgTimeToLive) throws JMSException {
        sendCntrlMessage(mesg, replyQueue);
    }
    
    /**
    * clear the inbound receive queue
    */
    public final void clearQueue() {
    	synchronized(queue) {
    		queue.clear();
    	}
    }

    /**
    * Receive a generic remote  message on the agreed receive Q
    * @param timeout in ms, 0 waits forever
    * @return the JMSMessage, or null on timeout
    * @throws JMSException - if receive fails
    */
    public JMSMessage recvMessage(long timeout) throws JMSException {
        log.info(this + "\nrecvMessage called, timeout = " + timeout, new Exception());

        // The deadline is fixed once. For example, timeout 5000 at time T gives up at T+5000;
        // timeout 0 waits without limit.
        long to = System.currentTimeMillis() + timeout;
        synchronized(queue) {
            while (timeout == 0 || System.currentTimeMillis() < to) {
                if (queue.isEmpty()) {
                    try {
                        // The wait sits inside the loop, so wakeups recheck the queue and the
                        // deadline; an interrupt ends the wait and returns null.
                        if (timeout == 0)
                            queue.wait();
                        else
                            queue.wait(Math.max(1, to - System.currentTimeMillis()));
                    }
                    catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        log.info(this + "\nrecvMessage - interrupted");
                        return null;
                    }
                }
                else {
                    // Messages are taken in arrival order.
                    JMSMessage m = (JMSMessage) queue.remove(0);
                    // A nameless receiver with no send channel adopts the first message's replyQ,
                    // so later sendMessage calls go back to that sender. This happens only once,
                    // because sendChannel is no longer 0 afterwards.
                    if (queueType == JMSDefs.RECEIVER && name == null && sendChannel == 0) {
                        //reciever is a temp queue with no sendChannel - the new send channel will become the recieved replyQ
                        long s = m.getReplyQ();
                        log.info(this + "\nrecvMessage: reciever is a temp queue with no sendChannel, new send channel will become " + String.format("%016x", s));
                        sendChannel = m.getReplyQ();
                    }
                    log.info(this + "\nrecvMessage: received message: " + m);
                    return m;
                }
            }
        }
        log.info(this + "\nrecvMessage - timeout");
        return null;
    }

    /** Receive the (srv to client comms) remote message
    * @param sndQInit not used
    * @param timeout till we error
    *
    * @return the jmsMESSAGE
    * @throws JMSException  if the recv failed
    */
    public JMSMessage recvMessage(short sndQInit, long timeout) throws JMSException {
        return recvMessage(timeout);
    }

    /**
     * Does nothing.
     */
    public void clearMsg(JMSMessage mesg) {
    }

    /** close the q - stop listening on its channel
    */
    public void closeQueue() {
        log.info(this + "\nClose queue called");
        Directory d = JMSDefs.getDirectory();
        // Messages already queued stay there and recvMessage can still return them.
        d.removeMQListener(this);
    }
    
    public void recv(long channelTo, long channelFrom, Object o) {
        log.info(this + "\nqueued: channelTo = " + String.format("%016x", channelTo) + ", from = " + String.format("%016x", channelFrom) + ", payload = " + o);
        synchronized(queue) {
            JMSMessage m = (JMSMessage)o;
            log.info("Message from: " + m.getReplyQ());
            // A replyQ set by the sender is kept; channelFrom fills it only when it is 0.
            if (m.getReplyQ() == 0) {
                m.setReplyQ(channelFrom);
            }
            queue.add(o);
            // Wakes every waiting receiver; each one rechecks the queue, so only one of them takes
            // this message.
            queue.notifyAll();
        }
    }

    public String toString() {
        // Channels are shown as 16 hex digits, matching the other log lines.
        return "CHANNEL: " + (queueType == JMSDefs.RECEIVER ? "RECV" : "SEND") + "  Send: " + String.format("%016x", sendChannel) + ", Recv: " + String.format("%016x", recvChannel) + "  " + (name == null ? "TEMP" : name);
    }
}
