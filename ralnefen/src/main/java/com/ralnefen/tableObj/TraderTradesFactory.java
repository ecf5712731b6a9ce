/*
 * Hands out one shared TraderTradesFactory, built on the first call without synchronization, whose
 * create returns a new TraderTrades flagged by setCreated(true).
 */
package com.ralnefen.tableObj;

public class TraderTradesFactory extends DatabaseObjectFactory<TraderTrades> {

	private static TraderTradesFactory _instance = null;
	
	public static TraderTradesFactory instance() {
		if ( _instance == null ) {
			_instance = new TraderTradesFactory();
		}
		return _instance;
	}
	
	@Override
	public TraderTrades create() {
		TraderTrades gl = new TraderTrades();
		gl.setCreated( true );
		return gl;
	}
}
