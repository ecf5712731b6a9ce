/*
 * Client end of a two-socket object-stream link to a server. connect opens a main socket with a
 * filtered object input stream and an object output stream, then a response socket with only an
 * output stream. sendMsg writes on the main socket, sendRespMsg writes on the response socket, and
 * recvMsg reads from the main socket. Each of these three uses streams that stay null until
 * connect succeeds. closeConn null-checks every stream and socket and ignores close errors, so it
 * releases whatever a full or partial connect left open.
 */
package com.ralnefen.socketClient;

import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.LogFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.apache.commons.logging.Log;

public class ClientSocketMgr implements CsIF {

    private static final Log log = LogFactory.getLog(PersistMgr.class);
    protected short         listenPort = -1, respPort=-1;
    protected String        hostName=null;
    /**
     * sock carries request traffic in both directions; respSock is used only for output, through
     * ros.
     */
    protected Socket        sock=null, respSock=null;
    protected ObjectInputStream is=null, ris=null;
    protected ObjectOutputStream os=null, ros=null;

    /**
     *  Constructor.
     */
    public ClientSocketMgr(String hostName, short listenPort, short respPort) {
        this.hostName=hostName;
        this.listenPort=listenPort;
        this.respPort=respPort;
    }

    /**
     *  Method used to create a client connection to the server socket at
     *  the listen and respose port provided ... on the hostname provided.
     */
    @Override
    public int connect() {
        // connect returns 1 once every step succeeds and -1 after any exception, so the caller
        // sees 1 or -1.
        int retCode=0;

        try {
            // If this first connection fails, every stream and socket field stays null.
            sock = new Socket(hostName, listenPort);
            log.info("ClientSocketMgr:connect(): Socket = "+sock);

            // Open the Input Stream
            Debug.println("ClientSocketMgr:connect(): Get Input Stream");
            is = new ObjectInputStream(new BufferedInputStream(sock.getInputStream()));
            // The filter accepts classes under com.ralnefen and java packages and rejects any
            // other class during readObject, which then throws InvalidClassException; recvMsg logs
            // and rethrows it as an IOException.
            is.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.ralnefen.**;java.**;!*"));

            // Open the Output Stream
            Debug.println("ClientSocketMgr:connect(): Get Output Stream");
            os = new ObjectOutputStream(sock.getOutputStream());
            // The flush sends this stream's header at once, so the server's ObjectInputStream
            // constructor on this socket can return.
            os.flush();

            // Open the Response Socket Connection
            respSock = new Socket(hostName, respPort);
            log.info("ClientSocketMgr:connect(RESPONSE_SOCK): Socket = "+respSock);

            // Open the Output Stream
            Debug.println("ClientSocketMgr:connect(RESPONSE): Get Output Stream");
            ros = new ObjectOutputStream(respSock.getOutputStream());
            // The same header flush is needed for the server's reader on the response socket.
            ros.flush();

            // If a step after the first socket fails, the sockets opened so far stay open, and
            // closeConn releases them.
            retCode = 1;
        } catch (IOException ioe) {
            log.error("ClientSocketMgr:connect(): "+ioe.toString());
            retCode = -1;
        } catch (Exception e) {
            log.error("ClientSocketMgr:connect(): "+e.toString());
            retCode = -1;
        }

        return retCode;
    }

    /**
     *  Method used to close the socket connection.
     */
    @Override
    public void closeConn() {

        if (os != null) {
            try {
                // Closing a socket's stream also closes the socket, so sock is closed here; the
                // later sock.close() is then harmless.
                os.flush(); os.close();
            } catch (Exception e) {}
            os = null;
        }

        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {}
            is = null;
        }

        if (ros != null) {
            try {
                ros.flush(); ros.close();
            } catch (Exception e){}
            ros = null;
        }

        if (respSock != null) {
            try {
                respSock.close();
            } catch (Exception e) {}
            respSock = null;
        }

        if (sock != null) {
            try {
                sock.close();
            } catch (Exception e) {}
            sock = null;
        }
    }

    /**
     *  Method used to send the message object to the server socket.
     */
    @Override
    public void sendRespMsg(JMSMessage msgObj) throws Exception {
        try {
            Debug.println("ClientSocketMgr:sendRespMsg(): Entering SendRespMsg()!");
            // reset clears the stream's table of written objects, so a reused, changed message
            // object is sent in full rather than as a back-reference to its earlier state.
            ros.reset();
            ros.writeObject(msgObj);
            ros.flush();
        } catch (Exception e) {
            log.error("ClientSocketMgr:sendRespMsg(): "+e.toString());
            // The exception is rethrown after logging, so the caller learns that the send failed.
            throw (e);
        }
    }

    /**
     *  Method used to send the message object to the server socket.
     */
    @Override
    public void sendMsg(JMSMessage msgObj) throws Exception {
        try {
            Debug.println("ClientSocketMgr:sendMsg(): Entering SendMsg()!");
            os.reset();
            os.writeObject(msgObj);
            os.flush();
        } catch (Exception e) {
            log.error("ClientSocketMgr:sendMsg(): "+e.toString());
            throw (e);
        }
    }

    /**
     *  Method used to received the message object from the server socket.
     */
    @Override
    public JMSMessage recvMsg() throws IOException {
        Object rObj=null;

        try {
            Debug.println("ClientSocketMgr:recvMsg(): Entered RecvMsg()!");
            // A null object written by the server comes back as null.
            rObj = is.readObject();
            if (rObj == null) {
                Debug.println("ClientSocketMgr:recvMsg(): rObj = NULL!");
                return null;
            }

            Debug.println("ClientSocketMgr:recvMsg(): return rObj!");
            // A non-JMSMessage object throws ClassCastException here, and the generic handler
            // turns it into a null return.
            return ((JMSMessage)rObj);
        } catch (IOException ioe) {
            log.error("ClientSocketMgr:recvMsg(): "+ioe.toString());
            // End of stream, socket errors and filter rejections all arrive as IOException and are
            // rethrown.
            throw (ioe);
        } catch (Exception e) {
            log.error("ClientSocketMgr:recvMsg(): "+e.toString());
            // A class that can't be found or cast returns null, as an explicit null does, so null
            // alone does not tell these cases apart.
            return null;
        }
    }
}
