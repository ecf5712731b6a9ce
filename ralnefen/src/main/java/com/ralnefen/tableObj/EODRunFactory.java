/*
 * Supplies one lazily made factory for EODRun rows; create() returns an EODRun marked as created,
 * a flag the inherited loaders clear on rows read from the table.
 */
package com.ralnefen.tableObj;

public class EODRunFactory extends
        DatabaseObjectFactory<EODRun> {

    private static EODRunFactory _instance = null;

    public static EODRunFactory instance() {

        if (_instance == null) {
            _instance = new EODRunFactory();
        }
        return _instance;

    }

    @Override
    public EODRun create() {
        EODRun gl = new EODRun();
        gl.setCreated(true);
        return gl;

    }
}
