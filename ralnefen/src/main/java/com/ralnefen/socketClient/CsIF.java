/*
 * Contract for a client connection that sends and receives JMSMessage objects, with responses sent
 * on a separate channel.
 */
package com.ralnefen.socketClient;

import com.ralnefen.msgObj.JMSMessage;

import java.io.IOException;

public interface CsIF {
    int connect();
    void closeConn();
    void sendMsg(JMSMessage msgObj) throws Exception;
    void sendRespMsg(JMSMessage msgObj) throws Exception;
    JMSMessage recvMsg() throws IOException;
}
