/*
 * Holds one row of the OpenTradeTmp table and moves it between four forms: '!'-delimited text,
 * comma-delimited upload text, JDBC result sets and prepared statements, and another instance. The
 * text paths go through getValue and setValue, which map the 1-based numbers in OpenTradeTmpDefs
 * to fields and convert each field to or from a string. The text and SQL paths cover only the ten
 * columns named in RealColNames; the timestamp, field 11, is reached through getValue, setValue
 * and copyValues. setValue reports a bad value by returning -1 and leaving that field's number in
 * colInError, which the next setValue call resets.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class OpenTradeTmp implements Serializable {

    private long RecKey1;
    private long RecKey2;
    private String Source;
    private String TradeNum;
    private int TradeAcctNumID;
    private double OpenQty;
    private boolean IsComComputed;
    private boolean IsUpdateAble;
    private boolean IsLocked;
    private boolean IsRecHidden;
    private Timestamp Timestamp;

    // Class constructor
    public OpenTradeTmp() {
        super();
        // Initialize all properties to default values
        RecKey1 = 0;
        RecKey2 = 0;
        Source = "";
        TradeNum = "";
        // A new record starts with account id 1, not 0, and clearFlds restores the same value.
        TradeAcctNumID = 1;
        OpenQty = (double) 0.0;
        IsComComputed = false;
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
        // Field initializers run before this body, so now already holds the creation time and the
        // default timestamp is the moment the object was built.
        Timestamp = new Timestamp(now.getTime());
    }

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * The only formatter the shown methods use; it reads and writes field 11 at whole-second
     * precision.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date now = new Date();
    /**
     * Scratch holder for a parsed timestamp inside setValue, set back to null once the value is
     * copied.
     */
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    /**
     * Holds the field number of the last failed setValue, or -1 after a successful call.
     */
    public int colInError = -1;

    public final String tableName = "OpenTradeTmp";
    /**
     * Its ten entries set the loop bounds of every text parser and formatter, so field 11 is never
     * read from or written to row strings.
     */
    public final Object RealColNames[] = {
                "RecKey1" // 1
                , "RecKey2" // 2
                , "Source" // 3
                , "TradeNum" // 4
                , "TradeAcctNumID" // 5
                , "OpenQty" // 6
                , "IsComComputed" // 7
                , "IsUpdateAble" // 8
                , "IsLocked" // 9
                , "IsRecHidden" // 10
    
    };
    
    /**
     * Reads ten '!'-separated tokens in field order, for example "5!7!SRC!T1!2!3.5!1!0!0!0".
     * StringTokenizer skips empty tokens, so "a!!b" yields two tokens and shifts every later
     * field; fewer than ten tokens throws NoSuchElementException.
     */
    public final void parseRow(String rowStr) {
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");

        for (int i = 1; i <= size; i++) {
            String dataStr = st.nextToken().trim();
            // Blank or literal "null" tokens leave the field at its current value, and setValue's
            // result is not checked here.
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                setValue(i, dataStr);
            }
        }
        st = null;
    }

    /**
     * Returns 1 after applying the first ten comma-separated columns, and ignores any extra
     * columns.
     */
    public final int parseUploadRow(String rowStr) {
        int size = RealColNames.length;
        // The -1 limit keeps trailing empty columns, so "1,2,,,,,,,," still counts as ten columns.
        String[] cols = rowStr.split(",", -1);
        if (cols.length < size) return -1;

        for (int i = 1; i <= size; i++) {
            String dataStr = cols[i - 1].trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                int ret = setValue(i, dataStr);
                // Stops at the first bad column and leaves the earlier ones already set. For
                // "1,2,,T9,x,..." RecKey1=1, RecKey2=2 and TradeNum=T9 are applied, then field 5
                // fails, so the method returns -1 with colInError=5.
                if (ret != 1) {
                    cols = null;
                    return -1;
                }
            }
        }
        cols = null;

        return 1;
    }

    /**
     * Writes the ten fields in the layout parseRow reads; an empty or single-space value is
     * written as "null", which parseRow skips on the way back. Any exception during formatting
     * returns null instead of a partial string.
     */
    public final String parseRowToStr() {
        try {
            StringBuffer sb = new StringBuffer(256);
            int size = RealColNames.length;

            for (int i = 0, j = 1; i < size; i++, j++) {
                String tmpVal = getValue(j);
                if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
                    sb.append(tmpVal);
                } else {
                    sb.append("null");
                }
                if (i + 1 != size) {
                    sb.append("!");
                }
            }
            return sb.toString();

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String toString() {
        try {
            StringBuffer sb = new StringBuffer(256);
            int size = RealColNames.length;

            for (int i = 0, j = 1; i < size; i++, j++) {
                String tmpVal = getValue(j);
                if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
                    sb.append(tmpVal);
                } else {
                    sb.append("null");
                }
                if (i + 1 != size) {
                    sb.append(",");
                }
            }
            return sb.toString();

        } catch (Exception e) {
            return null;
        }
    }

    public void setIDValues(OpenTradeTmp other) {
        // Copies only the two key values, going through their decimal string form.
        this.RecKey1 = Long.parseLong(other.getValue(OpenTradeTmpDefs.RECKEY1));
        this.RecKey2 = Long.parseLong(other.getValue(OpenTradeTmpDefs.RECKEY2));
    }

    public boolean isMasterRec() {
        return false;
    }

    /**
     * Numbers come back in their Java string forms, such as "3.5" or "1.0E7" for OpenQty, and
     * flags as "true" or "false", all of which setValue reads back. An unknown field number
     * returns null.
     */
    public String getValue(int fieldName) {
        switch (fieldName) {
            case OpenTradeTmpDefs.RECKEY1:
                return Long.toString(this.RecKey1);
            case OpenTradeTmpDefs.RECKEY2:
                return Long.toString(this.RecKey2);
            case OpenTradeTmpDefs.SOURCE:
                return this.Source;
            case OpenTradeTmpDefs.TRADENUM:
                return this.TradeNum;
            case OpenTradeTmpDefs.TRADEACCTNUMID:
                return Integer.toString(this.TradeAcctNumID);
            case OpenTradeTmpDefs.OPENQTY:
                return Double.toString(this.OpenQty);
            case OpenTradeTmpDefs.ISCOMCOMPUTED:
                return Boolean.toString(this.IsComComputed);
            case OpenTradeTmpDefs.ISUPDATEABLE:
                return Boolean.toString(this.IsUpdateAble);
            case OpenTradeTmpDefs.ISLOCKED:
                return Boolean.toString(this.IsLocked);
            case OpenTradeTmpDefs.ISRECHIDDEN:
                return Boolean.toString(this.IsRecHidden);
            case OpenTradeTmpDefs.TIMESTAMP:
                if (this.Timestamp == null) {
                    return null;
                }
                // The format has no fraction of a second, so a round trip through setValue drops
                // milliseconds.
                return tStampFormatter.format(this.Timestamp);
            default:
                return null;
        }
    }

    /**
     * Returns 1 on success and also for an unknown field number, which changes nothing; it returns
     * -1 when the value cannot be converted.
     */
    public int setValue(int fieldName, String aValue) {
        colInError = -1;
        switch (fieldName) {
            case OpenTradeTmpDefs.RECKEY1:
                try {
                    // Long.parseLong throws NumberFormatException for null as well, so a null key
                    // is reported as an error rather than skipped.
                    Long tmpID = Long.parseLong(aValue);
                    this.RecKey1 = tmpID.longValue();
                } catch (NumberFormatException ne) {
                    colInError = OpenTradeTmpDefs.RECKEY1;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.RECKEY2:
                try {
                    Long tmpID = Long.parseLong(aValue);
                    this.RecKey2 = tmpID.longValue();
                } catch (NumberFormatException ne) {
                    colInError = OpenTradeTmpDefs.RECKEY2;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.SOURCE:
                // A null value keeps the current text; an empty string is stored as given.
                if (aValue != null) {
                    this.Source = null;
                    this.Source = aValue;
                }
                break;
            case OpenTradeTmpDefs.TRADENUM:
                if (aValue != null) {
                    this.TradeNum = null;
                    this.TradeNum = aValue;
                }
                break;
            case OpenTradeTmpDefs.TRADEACCTNUMID:
                try {
                    Integer tmpID = Integer.parseInt(aValue);
                    this.TradeAcctNumID = tmpID.intValue();
                } catch (NumberFormatException ne) {
                    colInError = OpenTradeTmpDefs.TRADEACCTNUMID;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.OPENQTY:
                try {
                    // Double.parseDouble throws NullPointerException for null, and the
                    // RuntimeException catch reports that as a bad value too.
                    Double tmpID = Double.parseDouble(aValue);
                    this.OpenQty = tmpID.doubleValue();
                } catch (RuntimeException ne) {
                    colInError = OpenTradeTmpDefs.OPENQTY;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.ISCOMCOMPUTED:
                try {
                    if (aValue != null) {
                        String tmpVal = null;
                        // "1" maps to true and "0" to false; any other text becomes true only when
                        // it equals "true" ignoring case, so "yes" or "2" sets false and still
                        // returns 1.
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }

                        this.IsComComputed = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = OpenTradeTmpDefs.ISCOMCOMPUTED;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.ISUPDATEABLE:
                try {
                    if (aValue != null) {
                        String tmpVal = null;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }

                        this.IsUpdateAble = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = OpenTradeTmpDefs.ISUPDATEABLE;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.ISLOCKED:
                try {
                    if (aValue != null) {
                        String tmpVal = null;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }

                        this.IsLocked = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = OpenTradeTmpDefs.ISLOCKED;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.ISRECHIDDEN:
                try {
                    if (aValue != null) {
                        String tmpVal = null;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }

                        this.IsRecHidden = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = OpenTradeTmpDefs.ISRECHIDDEN;
                    return -1;
                }
                break;
            case OpenTradeTmpDefs.TIMESTAMP:
                if (aValue != null) {
                    try {
                        // A failed parse leaves the old timestamp in place. The formatter is
                        // lenient by default, so out-of-range parts roll over instead of failing,
                        // and text after the pattern is ignored.
                        curDate = tStampFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        colInError = OpenTradeTmpDefs.TIMESTAMP;
                        return -1;
                    }

                    this.Timestamp = null;
                    this.Timestamp = new java.sql.Timestamp(curDate.getTime());
                    
                    curDate = null;
                }
                break;
        }
        return 1;
    }

    public static String getInsertStmt() {
        // Names ten columns, whose placeholders setPrepareValues binds in the same order; the
        // timestamp column is not written.
        String insertStr = "Insert Into " + "OpenTradeTmp (  RecKey1, RecKey2, Source, TradeNum, TradeAcctNumID, OpenQty, IsComComputed, IsUpdateAble, IsLocked, IsRecHidden )" + "Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
        return insertStr;
    }

    // Columns 1 to 10 in the order setPrepareValues binds them; the caller binds the row's
    // RecKey1 and RecKey2 to placeholders 11 and 12.
    public String getUpdateStmt() {
        String updateStr = "Update " + "OpenTradeTmp " + "set " + "RecKey1 = ?, RecKey2 = ?, Source = ?, TradeNum = ?, TradeAcctNumID = ?, OpenQty = ?, IsComComputed = ?, IsUpdateAble = ?, IsLocked = ?, IsRecHidden = ?" + " Where RecKey1 = ? and RecKey2 = ?";
        return updateStr;
    }

    public static String getSelectStmt() {
        // populateValues reads columns by position, so this select relies on the table's first ten
        // columns being in the order of RealColNames.
        String selectStr = "Select * From " + "OpenTradeTmp";
        return selectStr;
    }

    /**
     * Loads this record's fields from the current row of the result set.
     *
     * @param rs
     */
    public void populateValues(ResultSet rs) throws Exception {
        try {
            this.RecKey1 = rs.getLong(1);
            this.RecKey2 = rs.getLong(2);
            this.Source = rs.getString(3);
            this.TradeNum = rs.getString(4);
            this.TradeAcctNumID = rs.getInt(5);
            this.OpenQty = rs.getDouble(6);
            this.IsComComputed = rs.getBoolean(7);
            this.IsUpdateAble = rs.getBoolean(8);
            this.IsLocked = rs.getBoolean(9);
            this.IsRecHidden = rs.getBoolean(10);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Binds this record's fields to the parameters of the insert statement.
     *
     * @param ps
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        try {
            ps.setLong(1, this.RecKey1);
            ps.setLong(2, this.RecKey2);
            ps.setString(3, this.Source);
            ps.setString(4, this.TradeNum);
            ps.setInt(5, this.TradeAcctNumID);
            ps.setDouble(6, this.OpenQty);
            ps.setBoolean(7, this.IsComComputed);
            ps.setBoolean(8, this.IsUpdateAble);
            ps.setBoolean(9, this.IsLocked);
            ps.setBoolean(10, this.IsRecHidden);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Restores the constructor defaults for the ten columns; the timestamp and colInError keep
     * their current values.
     */
    public void clearFlds() {
        RecKey1 = 0;
        RecKey2 = 0;
        Source = "";
        TradeNum = "";
        TradeAcctNumID = 1;
        OpenQty = 0.0;
        IsComComputed = false;
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
    }

    /**
     * Copies field by field through the string forms, so numbers and flags arrive unchanged but
     * the timestamp loses its milliseconds. A null Source, TradeNum or timestamp in fromObj leaves
     * this object's value as it was, and the setValue results are ignored.
     */
    public void copyValues(OpenTradeTmp fromObj) {

        this.setValue(OpenTradeTmpDefs.RECKEY1, fromObj.getValue(OpenTradeTmpDefs.RECKEY1));
        this.setValue(OpenTradeTmpDefs.RECKEY2, fromObj.getValue(OpenTradeTmpDefs.RECKEY2));
        this.setValue(OpenTradeTmpDefs.SOURCE, fromObj.getValue(OpenTradeTmpDefs.SOURCE));
        this.setValue(OpenTradeTmpDefs.TRADENUM, fromObj.getValue(OpenTradeTmpDefs.TRADENUM));
        this.setValue(OpenTradeTmpDefs.TRADEACCTNUMID, fromObj.getValue(OpenTradeTmpDefs.TRADEACCTNUMID));
        this.setValue(OpenTradeTmpDefs.OPENQTY, fromObj.getValue(OpenTradeTmpDefs.OPENQTY));
        this.setValue(OpenTradeTmpDefs.ISCOMCOMPUTED, fromObj.getValue(OpenTradeTmpDefs.ISCOMCOMPUTED));
        this.setValue(OpenTradeTmpDefs.ISUPDATEABLE, fromObj.getValue(OpenTradeTmpDefs.ISUPDATEABLE));
        this.setValue(OpenTradeTmpDefs.ISLOCKED, fromObj.getValue(OpenTradeTmpDefs.ISLOCKED));
        this.setValue(OpenTradeTmpDefs.ISRECHIDDEN, fromObj.getValue(OpenTradeTmpDefs.ISRECHIDDEN));
        this.setValue(OpenTradeTmpDefs.TIMESTAMP, fromObj.getValue(OpenTradeTmpDefs.TIMESTAMP));
    }
}
