/*
 * Lazily creates one shared factory on the first instance() call; create() returns a new
 * RealizedTrade2 already flagged with setCreated(true).
 */
package com.ralnefen.tableObj;

public class RealizedTradeFactory2 extends DatabaseObjectFactory<RealizedTrade2>
{
	private static RealizedTradeFactory2 _instance = null;
	
	public static RealizedTradeFactory2 instance() {
		if ( _instance == null ) {
			_instance = new RealizedTradeFactory2();
		}
		return _instance;
	}
	
	@Override
	public RealizedTrade2 create()
	{
		RealizedTrade2 gl = new RealizedTrade2();
		gl.setCreated(true);
		return gl;
	}


}
