package com.ralnefen.tableObj;

/**
 * The <code>RealizedTradeFactory</code> class is used to generate <code>RealizedTrade</code> objects.
 */
public class RealizedTradeFactory extends DatabaseObjectFactory<RealizedTrade> {

    private static RealizedTradeFactory _instance = null;

    /**
     * Built on the first call, and the same instance is returned afterwards.
     */
    public static RealizedTradeFactory instance() {
        if (_instance == null) {
            _instance = new RealizedTradeFactory();
        }
        return _instance;
    }

    /**
     * Creates and returns a RealizedTrade object
     */
    public RealizedTrade create() {
        // Each call returns a fresh object flagged as created. Only the factory is shared.
        RealizedTrade gl = new RealizedTrade();
        gl.setCreated(true);
        return gl;

    }
}
