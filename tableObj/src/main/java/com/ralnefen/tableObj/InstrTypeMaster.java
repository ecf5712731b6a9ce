/*
 * Maps instrument type names to numeric IDs and back, and holds one InstrTypeMaster table row as a
 * record that moves between several forms. A row can be loaded from a '!'-separated line, a
 * comma-separated upload line, a JDBC ResultSet or another record, and written back out in the
 * same forms or as SQL. Reads and writes go through getValue and setValue, which use fixed column
 * numbers 1 to 8. Columns 1 to 7 match RealColNames and the table columns. Column 8 is the
 * in-memory Timestamp, which the parsers, the SQL and the JDBC methods leave out; only copyValues
 * moves it.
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

/**
 * A mutable row record; setValue also leaves error state in colInError, so one instance should not
 * be shared between threads.
 */
public class InstrTypeMaster implements Serializable {

    public static final int TYPE_CRYPTOPAIR = 11;
    public static final int TYPE_CRYPTOFUTURE = 12;
    public static final int TYPE_CRYPTO = 13;
    public static final int TYPE_CRYPTOOPTION = 14;
    public static final int TYPE_MULTILEG = 15;
    public static final int TYPE_LP_TOKEN = 16;
    public static final int TYPE_NFT = 17;

    /**
     * Only TYPE_CRYPTOFUTURE (12) counts as a future.
     */
    public static boolean isFuture(int instrTypeID) {
        return instrTypeID == TYPE_CRYPTOFUTURE;
    }

    public static boolean isOption(int instrTypeID) {
        return instrTypeID == TYPE_CRYPTOOPTION;
    }

    /**
     * The match ignores case, so "Future" becomes "future" and gives 12. Any unrecognised name
     * gives 0, which is not one of the type constants, and a null name throws NullPointerException
     * at toLowerCase.
     */
    public static int typeFromName(String type) {
        int t = 0;
        type = type.toLowerCase();
        if (type.equals("option")) {
            t = TYPE_CRYPTOOPTION;
        } else if (type.equals("future")) {
            t = TYPE_CRYPTOFUTURE;
        } else if (type.equals("currency")) {
            t = TYPE_CRYPTO;
        } else if (type.equals("pair")) {
            t = TYPE_CRYPTOPAIR;
        } else if (type.equals("multileg")) {
            t = TYPE_MULTILEG;
        } else if (type.equalsIgnoreCase("lp_token")) {
            t = TYPE_LP_TOKEN;
        } else if (type.equalsIgnoreCase("nft")) {
            t = TYPE_NFT;
        }
        return t;
    }

    /**
     * This is the inverse of typeFromName for 11 to 17, so typeFromName(typeFromID(13)) goes
     * through "currency" and returns 13 again. Every other ID gives "unknown", which typeFromName
     * maps to 0.
     */
    public static String typeFromID(int type) {
        switch (type) {
            case TYPE_CRYPTOPAIR:
                return "pair";
            case TYPE_CRYPTOFUTURE:
                return "future";
            case TYPE_CRYPTO:
                return "currency";
            case TYPE_CRYPTOOPTION:
                return "option";
            case TYPE_MULTILEG:
                return "multileg";
            case TYPE_LP_TOKEN:
                return "lp_token";
            case TYPE_NFT:
                return "nft";
            default:
                return "unknown";
        }
    }

    /**
     * Set when the instance is built; it gives Timestamp its starting value.
     */
    Date now = new Date();
    private int ID = 0;
    private String RecDesc = "";
    private String TypeCode = "";
    private String TypeName = "";
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    private Timestamp Timestamp = new Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the parsed date only while setValue handles column 8, and is cleared right after.
     */
    private transient Date curDate = null;
    private transient boolean parseFail = false;
    /**
     * The column number of the last setValue call that failed, or -1; each setValue call resets it
     * first.
     */
    public int colInError = -1;
    public final String tableName = "InstrTypeMaster";
    /**
     * Its length (seven) sets how many columns parseRow, parseUploadRow, parseRowToStr and
     * toString handle, so column 8 is never parsed or written by them.
     */
    public final Object RealColNames[] = {"ID",
        "RecDesc",
        "TypeCode",
        "TypeName",
        "IsRecActive",
        "IsUpdateAble",
        "IsLocked",};

    /**
     * Fills columns 1 to 7 in order from a line in the form written by parseRowToStr. Fields that
     * read "null" or are empty keep their current values. StringTokenizer treats adjacent '!'
     * signs as one delimiter, so an empty field between them is not a token. A line with fewer
     * than seven tokens throws NoSuchElementException. setValue's result is not checked here, so a
     * bad value just leaves that field unchanged.
     */
    public final void parseRow(String rowStr) {
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        for (int i = 1; i <= size; i++) {
            String dataStr = st.nextToken().trim();
            if (dataStr != null) {
                if (!dataStr.equals("null") &&
                    !dataStr.equals("")) {
                    setValue(i, dataStr);
                }
            }
        }
        st = null;
    }

    /**
     * Returns 1 on success, or -1 at the first column setValue rejects, with colInError naming
     * that column. Columns set before the failure keep their new values. The -1 limit on split
     * keeps trailing empty fields. A line with fewer than seven fields throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int parseUploadRow(String rowStr) {
        int size = RealColNames.length;
        String[] st = rowStr.split(",", -1);
        for (int i = 1; i <= size; i++) {
            String dataStr = st[i - 1].trim();
            if (dataStr != null) {
                // "0" and "0.0" are skipped as well, except in the flag columns 5 to 7. An upload
                // with ID 0 keeps the current value, and a flag of 0 sets the flag false.
                if (!dataStr.equals("null")
                    && !dataStr.equals("")
                    && ((i >= 5 && i <= 7) || (!dataStr.equals("0")
                    && !dataStr.equals("0.0")))) {
                    int ret = setValue(i, dataStr);
                    if (ret != 1) {
                        st = null;
                        return -1;
                    }

                }
            }
        }
        st = null;
        return 1;
    }

    /**
     * Writes columns 1 to 7 joined by '!', in the form parseRow reads back. Null, empty or
     * single-space values are written as the text null, which parseRow skips. For example, ID 12
     * with empty texts and default flags gives "12!null!null!null!true!true!false".
     */
    public final String parseRowToStr() {
        try {
            StringBuffer sb = new StringBuffer(256);
            int size = RealColNames.length;
            for (int i = 0, j = 1; i < size; i++, j++) {
                String tmpVal = getValue(j);
                if (tmpVal != null) {
                    if (tmpVal.equals("")
                        || tmpVal.equals(" ")) {
                        sb.append("null");
                    } else {
                        sb.append(tmpVal);
                    }

                } else {
                    sb.append("null");
                }
                if ((i + 1) != size) {
                    sb.append("!");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Has the same output as parseRowToStr but uses commas, which is the field layout
     * parseUploadRow reads.
     */
    public final String toString() {
        try {
            StringBuffer sb = new StringBuffer(256);
            int size = RealColNames.length;
            for (int i = 0, j = 1; i < size; i++, j++) {
                String tmpVal = getValue(j);
                if (tmpVal != null) {
                    if (tmpVal.equals("")
                        || tmpVal.equals(" ")) {
                        sb.append("null");
                    } else {
                        sb.append(tmpVal);
                    }

                } else {
                    sb.append("null");
                }
                if ((i + 1) != size) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies only the ID, going through its string form.
     */
    public void setIDValues(InstrTypeMaster o1) {
        ID = Integer.parseInt(o1.getValue(1));
    }

    public int getIDIntValue() {
        return Integer.parseInt(this.getValue(1));
    }

    public int getIDIntValue(InstrTypeMaster o1) {
        return Integer.parseInt(o1.getValue(1));
    }

    public String getIDStrValue() {
        return this.getValue(1);
    }

    public String getIDStrValue(InstrTypeMaster o1) {
        return o1.getValue(1);
    }

    public boolean isMasterRec() {
        return true;
    }

    /**
     * Flags come out as "true" or "false", and column 8 as "yyyy-MM-dd HH:mm:ss". Any number
     * outside 1 to 8 gives null.
     */
    public String getValue(int fieldName) {
        switch (fieldName) {
            case 1:
                return Integer.toString(ID);
            case 2:
                return RecDesc;
            case 3:
                return TypeCode;
            case 4:
                return TypeName;
            case 5:
                return Boolean.toString(IsRecActive);
            case 6:
                return Boolean.toString(IsUpdateAble);
            case 7:
                return Boolean.toString(IsLocked);
            case 8: {
                if (Timestamp == null) {
                    return null;
                } else {
                    return tStampFormatter.format(Timestamp);
                }
            }
        }
        return null;
    }

    /**
     * Returns 1 on success, and also for a column number with no case. Returns -1 when the value
     * cannot be parsed, with colInError set to that column. A null value leaves text, flag and
     * timestamp columns unchanged.
     */
    public int setValue(int fieldName, String aValue) {
        colInError = -1;
        switch (fieldName) {
            case 1:
                try {
                    // A parse failure leaves the old ID in place.
                    int tmpID = Integer.parseInt(aValue);
                    ID = tmpID;
                } catch (NumberFormatException ne) {
                    colInError = 1;
                    return -1;
                }
                break;
            case 2:
                if (aValue != null) {
                    RecDesc = null;
                    RecDesc = aValue;
                }
                break;
            case 3:
                if (aValue != null) {
                    TypeCode = null;
                    TypeCode = aValue;
                }
                break;
            case 4:
                if (aValue != null) {
                    TypeName = null;
                    TypeName = aValue;
                }
                break;
            case 5:
                try {
                    if (aValue != null) {
                        String tmpVal;
                        // Upload files may use 1 and 0 for flags. Other text goes to the Boolean
                        // constructor, which gives true only for "true" in any case, so "TRUE"
                        // gives true and "yes" gives false.
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        IsRecActive = new Boolean(tmpVal);
                    }
                } catch (Exception e) {
                    colInError = 5;
                    return -1;
                }
                break;
            case 6:
                try {
                    if (aValue != null) {
                        String tmpVal;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        IsUpdateAble = new Boolean(tmpVal);
                    }
                } catch (Exception e) {
                    colInError = 6;
                    return -1;
                }
                break;
            case 7:
                try {
                    if (aValue != null) {
                        String tmpVal;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        IsLocked = new Boolean(tmpVal);
                    }
                } catch (Exception e) {
                    colInError = 7;
                    return -1;
                }
                break;
            case 8: {
                if (aValue != null) {
                    try {
                        // Expects "yyyy-MM-dd HH:mm:ss", the same form that getValue(8) writes. On
                        // a ParseException the old Timestamp is kept.
                        curDate = tStampFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        colInError = 8;
                        return -1;
                    }
                    Timestamp = null;
                    Timestamp = new Timestamp(curDate.getTime());
                    curDate = null;
                }
            }
            break;
        }
        return 1;
    }

    /**
     * The placeholder order matches the indexes that setPrepareValues binds, 1 to 7; Timestamp is
     * not inserted.
     */
    public static String getInsertStmt() {
        String insertStr;
        insertStr = "Insert Into InstrTypeMaster (" +
                "  ID," +
                " RecDesc," +
                " TypeCode," +
                " TypeName," +
                " IsRecActive," +
                " IsUpdateAble," +
                " IsLocked" +
                " )" +
                "Values (" +
                "  ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?" +
                " )";
        return insertStr;
    }

    // Quotes a value as an SQL string literal, doubling single quotes so it cannot end early; null
    // gives NULL.
    private static String escapeSql(String value) {
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Puts the values straight into the SQL text. Texts are quoted by escapeSql, flags are written
     * as 1 or 0, and the row is matched by ID alone, so an ID that has not been set (0) targets
     * row 0.
     */
    public String getUpdateStmt() {
        String updateStr;
        updateStr = "Update InstrTypeMaster set "
                + "RecDesc = " + escapeSql(RecDesc) + ","
                + " TypeCode = " + escapeSql(TypeCode) + ","
                + " TypeName = " + escapeSql(TypeName) + ","
                + " IsRecActive = " + (IsRecActive ? 1 : 0) + ","
                + " IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + ","
                + " IsLocked = " + (IsLocked ? 1 : 0)
                + " Where ID = " + ID + ";";
        return updateStr;
    }

    /**
     * Standard SQL treats a comparison with NULL as unknown, so rows whose RecDesc is NULL are
     * dropped along with those equal to 'N/A'.
     */
    public static String getMastSelectStmt() {
        String selectStr = "";
        selectStr = "Select * From InstrTypeMaster "
                + "  Where RecDesc <> 'N/A';";
        return selectStr;
    }

    public static String getSelectStmt() {
        String selectStr = "";
        selectStr = "Select * From InstrTypeMaster";
        return selectStr;
    }

    /**
     * Reads columns by position 1 to 7, so it relies on the table's column order when used with
     * the Select * statements. Text columns may come back null, and Timestamp is not read.
     */
    public void populateValues(ResultSet rs) throws Exception {
        try {
            ID = rs.getInt(1);
            RecDesc = rs.getString(2);
            TypeCode = rs.getString(3);
            TypeName = rs.getString(4);
            IsRecActive = rs.getBoolean(5);
            IsUpdateAble = rs.getBoolean(6);
            IsLocked = rs.getBoolean(7);
        } catch (Exception e) {
            throw (e);
        }
    }

    /**
     * The indexes 1 to 7 must stay in step with the column list in getInsertStmt.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        try {
            ps.setInt(1, ID);
            ps.setString(2, RecDesc);
            ps.setString(3, TypeCode);
            ps.setString(4, TypeName);
            ps.setBoolean(5, IsRecActive);
            ps.setBoolean(6, IsUpdateAble);
            ps.setBoolean(7, IsLocked);
        } catch (Exception e) {
            throw (e);
        }
    }

    /**
     * Puts columns 1 to 7 back to their declared defaults, but Timestamp keeps its current value.
     */
    public void clearFlds() {
        ID = 0;
        RecDesc = "";
        TypeCode = "";
        TypeName = "";
        IsRecActive = true;
        IsUpdateAble = true;
        IsLocked = false;
    }

    /**
     * Copies all eight columns through their string forms. A null text or timestamp in the source
     * leaves the target's value as it is, because setValue ignores null. The flags come across as
     * "true" or "false" and are parsed back the same way.
     */
    public void copyValues(InstrTypeMaster fromObj) {
        setValue(1, fromObj.getValue(1));
        setValue(2, fromObj.getValue(2));
        setValue(3, fromObj.getValue(3));
        setValue(4, fromObj.getValue(4));
        setValue(5, fromObj.getValue(5));
        setValue(6, fromObj.getValue(6));
        setValue(7, fromObj.getValue(7));
        setValue(8, fromObj.getValue(8));
    }
}
