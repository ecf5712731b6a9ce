/*
 * Creates one shared factory on the first instance() call and builds new GLKeyMap objects marked
 * as created.
 */
package com.ralnefen.tableObj;

public class GLKeyMapFactory extends DatabaseObjectFactory<GLKeyMap> {

	private static GLKeyMapFactory _instance = null;

	public static GLKeyMapFactory instance() {
		if (_instance == null) {
			_instance = new GLKeyMapFactory();
		}
		return _instance;
	}

	@Override
	public GLKeyMap create() {
		GLKeyMap gl = new GLKeyMap();
		gl.setCreated(true);
		return gl;
	}

}
