package com.ralnefen.busObj;

import java.util.HashMap;

// Class to keep track of the column values of each row.
public class CurrConvRow {
    /**
     * Keys are column indices as Strings, e.g. column 14 under "14"; callers pass the int.
     */
    public HashMap m_colArray = null;     // the current array of columns per je

    int columnCount = 0;
    int orgArrayPos = -1;

    public CurrConvRow(int orgArrayPos, int numCols) {
        this.orgArrayPos = orgArrayPos;
        columnCount = numCols;
        m_colArray = new HashMap(numCols);
    }

    /**
     * After this, getColumnValue returns null through its catch, while addColumn and
     * setColumnValue throw.
     */
    public void freeMemResources() {
        m_colArray.clear();
        m_colArray = null;
    }

    public void addColumn(int col, String colValue) {
        m_colArray.put(Integer.toString(col), colValue);
    }

    public String getColumnValue(int col) {
        try {
            // A negative or never-set column gives null, not an exception.
            if (col < 0) return null;
            return (String)m_colArray.get(Integer.toString(col));
        } catch (Exception e) {
            System.err.println("CurrConvRow:getColumnValue(): " + e.toString());
            return null;
        }
    }

    public void setColumnValue(int col, String colValue) {
        m_colArray.put(Integer.toString(col), colValue);
    }
} // End of CurrConvRow class
