/*
 * Stand-in for com.xona.situate.Attribute of the outside Situate framework (not to be had):
 * one value that a WorkflowException carries beside its message key.
 */
package com.xona.situate;

public class Attribute
{
	private final String value;

	public Attribute(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return value;
	}
}
