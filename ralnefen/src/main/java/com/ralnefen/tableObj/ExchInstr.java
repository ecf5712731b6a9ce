/*
 * Holds one ExchInstr row, which links an exchange ID and instrument name to an instrument ID and
 * a type ID, and gives its column and key names to the DatabaseObject base through the overridden
 * getters.
 */
package com.ralnefen.tableObj;

public class ExchInstr extends DatabaseObject {
    protected int ExchID = 0;
    protected String Instrument = "";
    protected int InstrID = 0;
    protected int InstrTypeID = 0;
    
    public static final String tableName = "ExchInstr";
    public final String[] ColNames = {"ExchID", "Instrument", "InstrID", "InstrTypeID"};
    /**
     * The row is identified by exchange ID and instrument together; setKeyValues takes its
     * arguments in this order.
     */
    public final String[] KeyColNames = {"ExchID", "Instrument"};
    
    @Override
    public String[] getColNames() {
        return ColNames;
    }

    @Override
    public String[] getKeyColNames() {
        return KeyColNames;
    } 

    @Override
    public void setKeyValues(Object... keys) {
        ExchID = (Integer) keys[0];
        Instrument = (String) keys[1];
    }

    public int getExchID() {
        return ExchID;
    }

    public void setExchID(int ExchID) {
        this.ExchID = ExchID;
    }

    public String getInstrument() {
        return Instrument;
    }

    public void setInstrument(String Instrument) {
        this.Instrument = Instrument;
    }

    public int getInstrID() {
        return InstrID;
    }

    public void setInstrID(int InstrID) {
        this.InstrID = InstrID;
    }

    public int getInstrTypeID() {
        return InstrTypeID;
    }

    public void setInstrTypeID(int InstrTypeID) {
        this.InstrTypeID = InstrTypeID;
    }


}
