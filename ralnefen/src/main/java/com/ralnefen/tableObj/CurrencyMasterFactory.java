/*
 * Makes CurrencyMaster objects and marks each one as created before returning it; a single shared
 * factory is built on the first call to instance() and reused after.
 */
package com.ralnefen.tableObj;

public class CurrencyMasterFactory extends DatabaseObjectFactory<CurrencyMaster> {

    private static CurrencyMasterFactory _instance = null;

    public static CurrencyMasterFactory instance() {
        if (_instance == null) {
            _instance = new CurrencyMasterFactory();
        }
        return _instance;
    }

    @Override
    public CurrencyMaster create() {
        CurrencyMaster gl = new CurrencyMaster();
        gl.setCreated(true);
        return gl;
    }

}
