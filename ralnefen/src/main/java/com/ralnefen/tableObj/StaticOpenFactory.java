/*
 * Keeps one shared factory, built on the first instance() call; create() returns a new StaticOpen
 * already marked with setCreated(true).
 */
package com.ralnefen.tableObj;

public class StaticOpenFactory extends com.ralnefen.tableObj.DatabaseObjectFactory<com.ralnefen.tableObj.StaticOpen> {
    
    private static StaticOpenFactory _instance = null;
    public static StaticOpenFactory instance() {
        if (_instance == null) {
            _instance = new StaticOpenFactory();
        }
        return _instance;
    }
    
    @Override
    public StaticOpen create() {
        StaticOpen gl = new StaticOpen();
        gl.setCreated(true);
        return gl;
    }
    
    
    
}
