/*
 * Keeps one shared factory, built on the first instance() call; create() returns a new
 * StaticEntityBalance already marked with setCreated(true).
 */
package com.ralnefen.tableObj;

public class StaticEntityBalanceFactory extends com.ralnefen.tableObj.DatabaseObjectFactory<com.ralnefen.tableObj.StaticEntityBalance> {
    
    private static StaticEntityBalanceFactory _instance = null;
    public static StaticEntityBalanceFactory instance() {
        if (_instance == null) {
            _instance = new StaticEntityBalanceFactory();
        }
        return _instance;
    }
    
    @Override
    public StaticEntityBalance create() {
        StaticEntityBalance gl = new StaticEntityBalance();
        gl.setCreated(true);
        return gl;
    }
    
    
    
}
