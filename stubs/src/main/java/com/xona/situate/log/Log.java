/*
 * Stand-in for com.xona.situate.log.Log of the outside Situate framework (not to be had):
 * the logger type that LogFactory.getLog hands out. Ten project files assign it to an
 * org.apache.commons.logging.Log, so it is that interface and adds nothing.
 */
package com.xona.situate.log;

public interface Log extends org.apache.commons.logging.Log
{
}
