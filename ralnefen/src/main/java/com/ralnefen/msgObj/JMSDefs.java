/*
 * Shared constants for the messaging layer built on the situate Directory: millisecond timeouts,
 * role and packet-order codes, daemon control codes, and the queue and topic names that JMSQueue
 * and JMSPubSub hash into channel numbers with JMSUtils.hashCode. The one piece of state is a
 * static Directory, which those classes read through getDirectory on every register, send and
 * unregister call. So setDirectory must run before any queue or topic is built; until then
 * getDirectory returns null and their first Directory call throws NullPointerException.
 */
package com.ralnefen.msgObj;

import com.xona.situate.Directory;

/*****************************************************************************

 * Definitions for generic JMS MQ stuff.
 *
 ******************************************************************************/
public final class JMSDefs {

    //
    //  TIMERS   (so we don't have to deal with MINUTES, HOURS, DAYS....)
    public static final long TIMEOUT_1_SECS = 1000;
    /**
     * Each TIMEOUT_N_SECS holds N seconds in milliseconds, e.g. TIMEOUT_2_SECS is 2 * 1000 = 2000,
     * matching the millisecond timeout JMSQueue.recvMessage takes; none is 0, which recvMessage
     * reads as wait forever.
     */
    public static final long TIMEOUT_2_SECS = 2000;
    public static final long TIMEOUT_3_SECS = 3000;
    public static final long TIMEOUT_4_SECS = 4000;
    public static final long TIMEOUT_5_SECS = 5000;
    public static final long TIMEOUT_6_SECS = 6000;
    public static final long TIMEOUT_7_SECS = 7000;
    public static final long TIMEOUT_8_SECS = 8000;
    public static final long TIMEOUT_9_SECS = 9000;
    public static final long TIMEOUT_10_SECS = 10000;
    public static final long TIMEOUT_15_SECS = 15000;
    public static final long TIMEOUT_20_SECS = 20000;
    public static final long TIMEOUT_25_SECS = 25000;
    public static final long TIMEOUT_30_SECS = 30000;
    public static final long TIMEOUT_40_SECS = 40000;
    public static final long TIMEOUT_45_SECS = 45000;
    public static final long TIMEOUT_50_SECS = 50000;
    public static final long TIMEOUT_55_SECS = 55000;
    public static final long TIMEOUT_60_SECS = 60000;
    public static final long TIMEOUT_120_SECS = 120000;
    public static final long TIMEOUT_180_SECS = 180000;
    public static final long TIMEOUT_240_SECS = 240000;

    //
    //  queue types
    //
    public static final int SENDER = 1;
    /**
     * JMSQueue keeps SENDER as given and turns every other type into RECEIVER, registering a
     * Directory listener for it.
     */
    public static final int RECEIVER = 2;

    //
    //  sender types
    //
    public static final short FROM_SENDER = 1;
    public static final short TO_SENDER = 2;

    //
    // subscriber vs publisher (JMS Topic)
    //
    public static final short SUBSCRIBER = 1;
    /**
     * SUBSCRIBER and PUBLISHER go in JMSPubSub's topicType, where only SUBSCRIBER registers a
     * listener; the CLIENT_ and SERVER_ codes go in its separate client-or-server argument, so the
     * shared value 1 does not clash.
     */
    public static final short PUBLISHER = 2;
    public static final short CLIENT_SUBSCRIBE = 1;
    public static final short SERVER_SUBSCRIBE = 2;
    public static final short CLIENT_PUBLISH = 3;
    public static final short SERVER_PUBLISH = 4;

    //
    // JMS packet transmission order (large data save)
    //
    public static final short FIRST_TRAN_PKT = 1;
    /**
     * JMSMessage starts with pktOrder set to SINGLE_TRAN_PKT and clearMsg resets it to
     * SINGLE_TRAN_PKT, marking a message not split across packets.
     */
    public static final short MIDDLE_TRAN_PKT = 2;
    public static final short LAST_TRAN_PKT = 3;
    public static final short SINGLE_TRAN_PKT = 4;

    // 
    //  Daemon Control system messaging Constants
    //
    public static final short INIT_COMBO_QUEUE = 1;
    public static final short CLOSE_COMBO_QUEUE = 2;
    public static final short INIT_PING_QUEUE = 3;
    public static final short PING_IS_STILLALIVE = 4;
    public static final short PING_YES_RESPONSE = 5;

    /////////////////////////////////////////////////////////////////////////////////////
    //  QUEUES
    //
    // Daemon PING, ComboIndex and/or Turbo server CNTRL Q's
    public static final String MAINSRV_PROD_CONTROL_Q = "queue/mSrvProdCntrlQueue";
    /**
     * Each name is hashed to a channel, so two endpoints reach each other only through the exact
     * same string; the PROD1 and HIST1 sets give a second server its own names.
     */
    public static final String COMBOSRV_PROD_CONTROL_Q = "queue/comboProdCntrlQueue";
    public static final String REPORTSRV_PROD_CONTROL_Q = "queue/reportProdCntrlQueue";
    public static final String UPLOADSRV_PROD_CONTROL_Q = "queue/uploadProdCntrlQueue";
    public static final String MAINSRV_HIST_CONTROL_Q = "queue/mSrvHistCntrlQueue";
    public static final String COMBOSRV_HIST_CONTROL_Q = "queue/comboHistCntrlQueue";
    public static final String REPORTSRV_HIST_CONTROL_Q = "queue/reportHistCntrlQueue";
    public static final String UPLOADSRV_HIST_CONTROL_Q = "queue/uploadHistCntrlQueue";

    // Daemon PING, ComboIndex and/or Turbo 2nd server CNTRL Q's
    public static final String MAINSRV_PROD1_CONTROL_Q = "queue/mSrvProd1CntrlQueue";
    public static final String COMBOSRV_PROD1_CONTROL_Q = "queue/comboProd1CntrlQueue";
    public static final String REPORTSRV_PROD1_CONTROL_Q = "queue/reportProd1CntrlQueue";
    public static final String UPLOADSRV_PROD1_CONTROL_Q = "queue/uploadProd1CntrlQueue";
    public static final String MAINSRV_HIST1_CONTROL_Q = "queue/mSrvHist1CntrlQueue";
    public static final String COMBOSRV_HIST1_CONTROL_Q = "queue/comboHist1CntrlQueue";
    public static final String REPORTSRV_HIST1_CONTROL_Q = "queue/reportHist1CntrlQueue";
    public static final String UPLOADSRV_HIST1_CONTROL_Q = "queue/uploadHist1CntrlQueue";

    /////////////////////////////////////////////////////////////////////////////////////
    //  Constants for the situate (JMS equivalent) comms
    //
    public final static String COMBO_SERVER_PROD_TOPIC = "topic/comboSrvProdTopic";
    /**
     * The JMSPubSub constructor hashes these topic names the same way, so publishers and
     * subscribers built on one name share a channel.
     */
    public final static String COMBO_CLIENT_PROD_TOPIC = "topic/comboClientProdTopic";
    public final static String COMBO_SERVER_HIST_TOPIC = "topic/comboSrvHistTopic";
    public final static String COMBO_CLIENT_HIST_TOPIC = "topic/comboClientHistTopic";
    public final static String COMBO_SERVER_PROD1_TOPIC = "topic/comboSrvProd1Topic";
    public final static String COMBO_CLIENT_PROD1_TOPIC = "topic/comboClientProd1Topic";
    public final static String COMBO_SERVER_HIST1_TOPIC = "topic/comboSrvHist1Topic";
    public final static String COMBO_CLIENT_HIST1_TOPIC = "topic/comboClientHist1Topic";

    /**
     * JMSQueue and JMSPubSub read this afresh on each call, so setDirectory redirects their later
     * sends and listener removals, while listeners added earlier went to the previous Directory.
     */
    private static Directory dir = null;

    public static Directory getDirectory()
    {
	return dir;
    }

    public static void setDirectory(Directory d)
    {
	dir = d;
    }

}
