/*
 * Hands out one lazily built factory instance and makes new in-memory TraderOpen objects, each
 * flagged through setCreated(true) before it is returned.
 */
package com.ralnefen.tableObj;

/**
 * TraderOpenFactory.java
 */

public class TraderOpenFactory extends DatabaseObjectFactory<TraderOpen> {
	private static TraderOpenFactory _instance = null;

	// singleton
	public static TraderOpenFactory instance() {
		if (_instance == null) {
			_instance = new TraderOpenFactory();
		}
		return _instance;
	}
    
    
    @Override
    public TraderOpen create() {
    	// create a new trader open in memory
    	TraderOpen created = new TraderOpen();
    	created.setCreated(true);
    	return created;
    }
}
