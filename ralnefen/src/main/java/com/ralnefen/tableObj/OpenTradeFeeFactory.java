/*
 * Supplies OpenTradeFee records through a lazily built shared instance, flagging each new object
 * as created.
 */
package com.ralnefen.tableObj;

public class OpenTradeFeeFactory extends DatabaseObjectFactory<OpenTradeFee> {
	private static OpenTradeFeeFactory _instance = null;

	public static OpenTradeFeeFactory instance() {
		if (_instance == null) {
			_instance = new OpenTradeFeeFactory();
		}

		return _instance;
	}

	@Override
	public OpenTradeFee create() {
		OpenTradeFee e = new OpenTradeFee();
		e.setCreated(true);
		return e;
	}
}
