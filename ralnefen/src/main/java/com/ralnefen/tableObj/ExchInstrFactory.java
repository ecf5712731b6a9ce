/*
 * Provides ExchInstr objects through one shared factory that is built on first use; create marks
 * each new object as created before returning it.
 */
package com.ralnefen.tableObj;

public class ExchInstrFactory extends DatabaseObjectFactory<ExchInstr> {
    private static ExchInstrFactory _instance = null;

    public static ExchInstrFactory instance() {
        if (_instance == null){
            _instance = new ExchInstrFactory();
        }
        return _instance;
    }   
    
    @Override
    public ExchInstr create () {
        ExchInstr gl = new ExchInstr();
        gl.setCreated(true);
        return gl;
    }
}
