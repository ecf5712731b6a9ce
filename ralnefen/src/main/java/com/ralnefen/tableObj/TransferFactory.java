/*
 * Singleton factory: instance() builds it on the first call and reuses it afterward, and create()
 * returns a new Transfer already marked as created.
 */
package com.ralnefen.tableObj;

public class TransferFactory extends DatabaseObjectFactory<Transfer> {

	private static TransferFactory _instance = null;
	
	public static TransferFactory instance(){
		if(_instance == null){
			_instance = new TransferFactory();
		}
		return _instance;
	}

	/* (non-Javadoc)
	 * @see com.ralnefen.tableObj.DatabaseObjectFactory#create()
	 */
	public Transfer create() {
		Transfer gl = new Transfer();
		gl.setCreated(true);
		return gl;
	}
	

}
