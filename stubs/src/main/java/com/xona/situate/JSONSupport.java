/*
 * Stand-in for com.xona.situate.JSONSupport of the outside Situate framework (not to be had):
 * an object that writes itself into a JSONUtils.JBuilder and reads itself from a JSONUtils.JReader.
 */
package com.xona.situate;

public interface JSONSupport
{
	JSONUtils.JBuilder encodeJSON(JSONUtils.JBuilder jb) throws NoJSONMappingException;

	JSONUtils.JReader decodeJSON(JSONUtils.JReader jr) throws JSONException;
}
