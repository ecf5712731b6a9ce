/*
 * Holds one ContractInstr row: three integer IDs and a contract string, keyed by the exchange ID
 * together with the contract. The getters and setters carry the values, while getColNames and
 * getKeyColNames give the column lists that DatabaseObject callers work from.
 */
package com.ralnefen.tableObj;

public class ContractInstr extends DatabaseObject {

    protected int ExchangeMaster_ID;
    protected int InstrTypeMaster_ID;
    protected int InstrMaster_ID;
    protected String Contract;

    public final String tableName = "ContractInstr";
    public final String[] RealColNames = {"ExchangeMaster_ID", "InstrTypeMaster_ID", "InstrMaster_ID", "Contract"};

    public int getExchangeMaster_ID() {
        return ExchangeMaster_ID;
    }

    public void setExchangeMaster_ID(int ExchangeMaster_ID) {
        this.ExchangeMaster_ID = ExchangeMaster_ID;
    }

    public int getInstrTypeMaster_ID() {
        return InstrTypeMaster_ID;
    }

    public void setInstrTypeMaster_ID(int InstrTypeMaster_ID) {
        this.InstrTypeMaster_ID = InstrTypeMaster_ID;
    }

    public int getInstrMaster_ID() {
        return InstrMaster_ID;
    }

    public void setInstrMaster_ID(int InstrMaster_ID) {
        this.InstrMaster_ID = InstrMaster_ID;
    }

    public String getContract() {
        return Contract;
    }

    public void setContract(String Contract) {
        this.Contract = Contract;
    }
    /**
     * The key uses two of the four columns, so InstrTypeMaster_ID and InstrMaster_ID are not set
     * by setKeyValues.
     */
    public static final String[] keyColNames = {"ExchangeMaster_ID", "Contract"};

    @Override
    public void setKeyValues(Object... keys) {
        // keys[0] must be an Integer and keys[1] a String, in keyColNames order.
        this.ExchangeMaster_ID = (Integer) keys[0];
        this.Contract = (String) keys[1];
    }

    @Override
    public String[] getColNames() {
        return RealColNames;
    }

    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }

}
