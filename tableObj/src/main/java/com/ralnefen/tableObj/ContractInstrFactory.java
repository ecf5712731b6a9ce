/*
 * Supplies ContractInstr objects for DatabaseObjectFactory: instance() builds one factory on first
 * call and reuses it, and create() returns a fresh ContractInstr with setCreated(true) applied.
 */
package com.ralnefen.tableObj;

public class ContractInstrFactory extends DatabaseObjectFactory<ContractInstr> {

    private static ContractInstrFactory _instance = null;

    public static ContractInstrFactory instance() {
        if (_instance == null) {
            _instance = new ContractInstrFactory();
        }
        return _instance;
    }

    @Override
    public ContractInstr create() {
        ContractInstr gl = new ContractInstr();
        gl.setCreated(true);
        return gl;
    }

}
