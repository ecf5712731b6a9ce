/*
 * Singleton factory: instance() builds it on the first call and reuses it afterward, and create()
 * returns a new TransferTrade already marked as created.
 */
package com.ralnefen.tableObj;

public class TransferTradeFactory extends DatabaseObjectFactory<TransferTrade> {

	private static TransferTradeFactory _instance = null;
	
	public static TransferTradeFactory instance(){
		if(_instance == null){
			_instance = new TransferTradeFactory();
		}
		return _instance;
	}

	/* (non-Javadoc)
	 * @see com.ralnefen.tableObj.DatabaseObjectFactory#create()
	 */
	public TransferTrade create() {
		TransferTrade gl = new TransferTrade();
		gl.setCreated(true);
		return gl;
	}
	
	
}
