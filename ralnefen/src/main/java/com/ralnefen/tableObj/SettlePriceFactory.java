/*
 * Hands out one shared factory, created on the first call to instance(). create() returns a new
 * SettlePrice that is already flagged as created.
 */
package com.ralnefen.tableObj;

//===================================
// Singleton factory that creates SettlePrice objects
//===================================
public class SettlePriceFactory extends DatabaseObjectFactory<SettlePrice>  {
	private static SettlePriceFactory _instance = null;	

	public static SettlePriceFactory instance() {
		if (_instance == null) {
			_instance = new SettlePriceFactory();
		}
		return _instance;
	}

	@Override
	public SettlePrice create() {
		SettlePrice gl = new SettlePrice();
		gl.setCreated(true);
		return gl;
	}
}
