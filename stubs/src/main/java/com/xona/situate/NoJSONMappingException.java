/*
 * Stand-in for com.xona.situate.NoJSONMappingException of the outside Situate framework (not to
 * be had): an object cannot be mapped to JSON.
 */
package com.xona.situate;

public class NoJSONMappingException extends JSONException
{
	private static final long serialVersionUID = 1L;

	public NoJSONMappingException(String message)
	{
		super(message);
	}
}
