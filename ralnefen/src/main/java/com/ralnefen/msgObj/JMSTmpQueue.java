package com.ralnefen.msgObj;

import com.xona.situate.Directory;

public class JMSTmpQueue extends JMSQueue {

    public final static short NO_SENDQ_INIT = 1000;
    int ackType;

    /**
     * autoAck is ignored. This builds a receiver on a fresh channel that learns its send channel
     * from the first message it receives.
     */
    public JMSTmpQueue(int autoAck) throws Exception {
        super(JMSDefs.RECEIVER);
        log.info(this + " [Reciever Created]", new Exception());
    }

    /**
     * Construct a tmp q that sends to the given reply q and listens on a new channel
     *
     * @param aReplyQ the hashCode or other long handle to the reply Q
     * @throws Exception - if the jms server is dead
     */
    public JMSTmpQueue(long aReplyQ) throws Exception
    {
        // The superclass gives sendChannel a fresh channel number, which is then replaced by
        // aReplyQ. This queue both sends to aReplyQ and listens on its own new channel.
        super(JMSDefs.SENDER);
	sendChannel = aReplyQ;
        recvChannel = nextChannel.getAndIncrement();
        Directory d = JMSDefs.getDirectory();
        d.addMQListener(recvChannel, this);
        log.info(this + " [Sender Created]", new Exception());
    }

    /** Return the channel replies to this queue come back on
    * @return the reply channel - no details of destination
    */
    public long getJMSReplyQueue() {
        return recvChannel;
    }


    /** close the queue
    */
    public void closeClientQueue() {
        super.closeQueue();
    }

    /** close queue
     */
    public void closeSrvQueue() {
        super.closeQueue();
    }


}
