/*
 * Stand-in for com.xona.situate.wf.WorkflowException of the outside Situate framework (not to be
 * had): a checked failure named by a message key, with the attributes and cause the thrower gives.
 */
package com.xona.situate.wf;

import com.xona.situate.Attribute;

public class WorkflowException extends Exception
{
	private static final long serialVersionUID = 1L;

	public WorkflowException(String key)
	{
		super(key);
	}

	public WorkflowException(String key, Attribute[] attributes, Throwable cause)
	{
		super(key + (attributes == null ? "" : java.util.Arrays.toString(attributes)), cause);
	}
}
