/*
 * Holds one row of the EODRun table, keyed by the pair EntityID and ProcDate, with plain getters
 * and setters for each column.
 */
package com.ralnefen.tableObj;

import java.sql.Timestamp;

public class EODRun extends DatabaseObject {

    protected int EntityID;
    protected Timestamp ProcDate;
    protected boolean IsValid;
    protected int Version;
    protected Timestamp LastUpdated;

    public static final String tableName = "EODRun";

    @Override
    public void setKeyValues(Object... keys) {

        // keys must be an Integer and then a Timestamp, in that order. Another type throws
        // ClassCastException, a null first key throws NullPointerException on unboxing, and fewer
        // than two keys throw ArrayIndexOutOfBoundsException.
        EntityID = (Integer) keys[0];
        ProcDate = (Timestamp) keys[1];
    }

    /**
     * Each column name matches a field name letter for letter.
     */
    public static final String[] colNames = {"EntityID", "ProcDate", "IsValid",
        "Version", "LastUpdated"};

    @Override
    public String[] getColNames() {
        return colNames;
    }
    public static final String[] keyColNames = {"EntityID", "ProcDate"};

    public Timestamp getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(Timestamp LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public Timestamp getProcDate() {
        return ProcDate;
    }

    public void setProcDate(Timestamp ProcTime) {
        this.ProcDate = ProcTime;
    }

    public boolean isValid() {
        return IsValid;
    }

    public void setValid(boolean Valid) {
        this.IsValid = Valid;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }
}
