/*
 * Supplies one lazily made factory for EntityMaster rows, taking the table name from the class
 * name; create() returns a new EntityMaster marked as created.
 */
package com.ralnefen.tableObj;

public class EntityMasterFactory extends
        DatabaseObjectFactory<EntityMaster> {

    private static EntityMasterFactory _instance = null;

    public static EntityMasterFactory instance() {

        if (_instance == null) {
            _instance = new EntityMasterFactory();
        }
        return _instance;

    }

    @Override
    public EntityMaster create() {
        EntityMaster gl = new EntityMaster();
        gl.setCreated(true);
        return gl;

    }
}
