/*
 * Supplies one lazily made factory for EntityBalanceChange rows, whose table name the base class
 * derives as EntityBalanceChange; create() returns a new object marked as created.
 */
package com.ralnefen.tableObj;

public class EntityBalanceChangeFactory extends
        DatabaseObjectFactory<EntityBalanceChange> {

    private static EntityBalanceChangeFactory _instance = null;

    public static EntityBalanceChangeFactory instance() {

        if (_instance == null) {
            _instance = new EntityBalanceChangeFactory();
        }
        return _instance;

    }

    @Override
    public EntityBalanceChange create() {
        EntityBalanceChange gl = new EntityBalanceChange();
        gl.setCreated(true);
        return gl;

    }
}
