package com.ralnefen.msgObj;

/**
 * 	Message Queue interface for queue/tpic stuff
 * 	Called from a requestor of MQ (ie getMQueue().someMethod())
 * 	NO JMS interface
 */
public interface JMSProviderIF {

    /**
     * 	The generic send to a queue
     *
     * 	@param messageOut - Send the JMSMessage list of arguments somewheres
     */
    public void sendMessage(JMSMessage messageOut) ;

    /**
     * Neither method declares a checked exception, so implementations must handle their own
     * failures.
     */
    public void shutdown() ;

}	// end JMSProviderIF
