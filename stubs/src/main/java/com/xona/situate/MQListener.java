/*
 * Stand-in for com.xona.situate.MQListener of the outside Situate framework (not to be had):
 * the callback through which a Directory delivers a message sent to a channel.
 */
package com.xona.situate;

public interface MQListener
{
	void recv(long channelTo, long channelFrom, Object payload);
}
