/*
 * Builds one shared factory lazily on the first instance() call and returns that same object
 * afterward. create returns a fresh ExchFeeGLAcct already flagged as created.
 */
package com.ralnefen.tableObj;

public class ExchFeeGLAcctFactory extends DatabaseObjectFactory<ExchFeeGLAcct>{
    private static ExchFeeGLAcctFactory _instance = null;

    public static ExchFeeGLAcctFactory instance(){
        if (_instance == null){
            _instance = new ExchFeeGLAcctFactory();
        }
        return _instance;
    }

    @Override
    public ExchFeeGLAcct create(){
      ExchFeeGLAcct gl  = new ExchFeeGLAcct();
      gl.setCreated(true);
      return gl;
    }
}
