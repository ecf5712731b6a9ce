/*
 * Makes OpenTransfer objects marked as created through setCreated(true), with instance() building
 * one shared factory lazily on its first call.
 */
package com.ralnefen.tableObj;

public class OpenTransferFactory extends DatabaseObjectFactory<OpenTransfer> {

    private static OpenTransferFactory _instance = null;

    public static OpenTransferFactory instance() {
        if (_instance == null) {
            _instance = new OpenTransferFactory();
        }
        return _instance;
    }

    @Override
    public OpenTransfer create() {
        OpenTransfer gl = new OpenTransfer();

        gl.setCreated(true);
        return gl;
    }

}
