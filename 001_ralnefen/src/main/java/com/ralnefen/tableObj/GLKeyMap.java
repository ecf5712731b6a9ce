package com.ralnefen.tableObj;

/**
 * Row object for the GLKeyMap table, keyed on ID alone.
 */
public class GLKeyMap extends DatabaseObject {
	/*
	 * Object Class file for GLKeyMap table
	 */

	protected int ID;
	protected int GLAcct1ID;
	protected int GLAcct2ID;
	protected int GLAcct3ID;
	protected String Descr;
	protected String SysValue;
	
	public static final String tableName = "GLKeyMap";

	/**
	 * Column names in the same order as the fields declared above.
	 */
	public static final String colNames[] = {
		"ID", "GLAcct1ID", "GLAcct2ID",
		"GLAcct3ID", "Descr", "SysValue"
	};
	
	@Override
	public void setKeyValues(Object ... keys) {
		// Expects the ID as the first key, boxed as Integer. A null or another type throws on the
		// cast or the unboxing.
		ID = (Integer) keys[0];
	}
	
	@Override
	public String[] getColNames() {
		return colNames;
	}

	public static final String keyColNames[] = {"ID"};

	@Override
	public String[] getKeyColNames() {
		return keyColNames;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public int getGLAcct1ID() {
		return GLAcct1ID;
	}

	public void setGLAcct1ID(int GLAcct1ID) {
		this.GLAcct1ID = GLAcct1ID;
	}

	public int getGLAcct2ID() {
		return GLAcct2ID;
	}

	public void setGLAcct2ID(int GLAcct2ID) {
		this.GLAcct2ID = GLAcct2ID;
	}

	public int getGLAcct3ID() {
		return GLAcct3ID;
	}

	public void setGLAcct3ID(int GLAcct3ID) {
		this.GLAcct3ID = GLAcct3ID;
	}

	public String getDescr() {
		return Descr;
	}

	public void setDescr(String Descr) {
		this.Descr = Descr;
	}

	public String getSysValue() {
		return SysValue;
	}

	public void setSysValue(String SysValue) {
		this.SysValue = SysValue;
	}
	
	
}
