/*
 * Lazily builds a single shared factory on the first instance() call; create() returns a new
 * RealizedTradeFee2 marked with setCreated(true).
 */
package com.ralnefen.tableObj;

public class RealizedTradeFee2Factory extends DatabaseObjectFactory<RealizedTradeFee2>
{
	private static RealizedTradeFee2Factory _instance = null;
	
	public static RealizedTradeFee2Factory instance() {
		if ( _instance == null ) {
			_instance = new RealizedTradeFee2Factory();
		}
		return _instance;
	}
	
	@Override
	public RealizedTradeFee2 create()
	{
		RealizedTradeFee2 gl = new RealizedTradeFee2();
		gl.setCreated(true);
		return gl;
	}
}
