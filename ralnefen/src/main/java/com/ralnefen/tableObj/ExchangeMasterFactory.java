/*
 * Provides ExchangeMaster objects through one shared factory that is built on first use; create
 * marks each new object as created before returning it.
 */
package com.ralnefen.tableObj;

public class ExchangeMasterFactory extends DatabaseObjectFactory <ExchangeMaster>{

    private static ExchangeMasterFactory _instance = null;

    public static ExchangeMasterFactory instance() {
        if (_instance == null) {
            _instance = new ExchangeMasterFactory();
        }
        return _instance;
    }

    @Override
    public ExchangeMaster create() {
        ExchangeMaster gl = new ExchangeMaster();
        gl.setCreated(true);
        return gl;
    }
}
