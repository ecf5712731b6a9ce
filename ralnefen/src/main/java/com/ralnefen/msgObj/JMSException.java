/*
 * Checked exception with only a message, declared by queue sends and topic publishes.
 */
package com.ralnefen.msgObj;

public class JMSException extends Exception{

    public JMSException(String w){
	super(w);
    }

}
