/*
 * Supplies one shared factory, built lazily by instance(), whose create() returns new InstrMaster
 * records already flagged as created.
 */
package com.ralnefen.tableObj;

public class InstrMasterFactory extends DatabaseObjectFactory<InstrMaster> {
	private static InstrMasterFactory _instance = null;
	public static InstrMasterFactory instance() {
		if (_instance==null)
			_instance = new InstrMasterFactory();
		return _instance;
	}
	
	@Override
	public InstrMaster create( ) { 
		InstrMaster gl = new InstrMaster( );
		gl.setCreated(true);
		return gl;
	}
}
