/*
 * Hands out one shared factory that is built on first request; create returns a new GLAcctMaster
 * already marked with setCreated(true).
 */
package com.ralnefen.tableObj;

public class GLAcctMasterFactory extends DatabaseObjectFactory<GLAcctMaster>
{
	private static GLAcctMasterFactory _instance = null;


	public static GLAcctMasterFactory instance()
	{
		// The first call builds the instance and later calls return that same one.
		if (_instance == null)
			_instance = new GLAcctMasterFactory();

		return _instance;
	}

	@Override
	public GLAcctMaster create()
	{
		GLAcctMaster gl = new GLAcctMaster();
		gl.setCreated(true);

		return gl;
	}
}
