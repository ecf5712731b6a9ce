package com.ralnefen.tableObj;

/**
 * The <code>RealizedTradeFeeFactory</code> class is used to generate <code>RealizedTradeFee</code> objects.
 */
public class RealizedTradeFeeFactory extends DatabaseObjectFactory<RealizedTradeFee> {

    private static RealizedTradeFeeFactory _instance = null;

    /**
     * Built on the first call, and the same instance is returned afterwards.
     */
    public static RealizedTradeFeeFactory instance() {
        if (_instance == null) {
            _instance = new RealizedTradeFeeFactory();
        }
        return _instance;
    }

    /**
     * Creates and returns a RealizedTradeFee object
     */
    public RealizedTradeFee create() {
        // Each call returns a new fee record flagged as created. Only the factory is shared.
        RealizedTradeFee gl = new RealizedTradeFee();
        gl.setCreated(true);
        return gl;

    }
}
