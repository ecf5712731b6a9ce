/*
 * Stand-in for com.xona.situate.JSONException of the outside Situate framework (not to be had):
 * a checked failure while turning an object into JSON or back.
 */
package com.xona.situate;

public class JSONException extends Exception
{
	private static final long serialVersionUID = 1L;

	public JSONException(String message)
	{
		super(message);
	}
}
