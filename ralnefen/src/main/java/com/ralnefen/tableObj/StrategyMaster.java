/*
 * Holds one StrategyMaster row in memory and converts it between text, JDBC and SQL forms. Every
 * text conversion goes through getValue and setValue, which address fields by the
 * StrategyMasterDefs numbers 1 to 7. The row-string methods loop over indexes 1 to 6, taken from
 * the length of RealColNames, so the timestamp moves only through copyValues and the TIMESTAMP
 * index. setValue reports a bad field by returning -1 and recording its index in colInError, which
 * each call first resets to -1. Inserts bind values through setPrepareValues, while updates are
 * built as literal SQL text.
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

public class StrategyMaster implements Serializable {

    /**
     * Creation time of the object; it seeds Timestamp, so a new record carries the moment it was
     * constructed until a TIMESTAMP value is set.
     */
    Date now = new Date();

    private int ID = 0;
    private String RecDesc = "";
    private String StrategyName = "";
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    private Timestamp Timestamp = new Timestamp(now.getTime());
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * getValue and setValue both use this pattern for TIMESTAMP, so text written by one parses in
     * the other; milliseconds are not kept.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch holder for the parsed TIMESTAMP date; setValue nulls it again right after use.
     */
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    /**
     * Index of the field whose last setValue call failed, or -1 after a call that succeeded.
     */
    public int colInError = -1;
    public final String tableName = "StrategyMaster";
    /**
     * Six column names in StrategyMasterDefs order 1 to 6; the array length sets how many fields
     * the row-string methods read and write, so TIMESTAMP (7) is outside them.
     */
    public final Object[] RealColNames = {"ID", "RecDesc", "StrategyName", "IsRecActive", "IsUpdateAble", "IsLocked"};

    /**
     * Reads a '!'-separated row into fields 1 to 6 in order; tokens that are empty or the text
     * null are skipped, leaving that field as it was, and a field that fails to parse is left
     * unchanged with only colInError recording it. StringTokenizer treats consecutive separators
     * as one, so an empty field yields no token, and fewer than six tokens makes nextToken throw
     * NoSuchElementException.
     */
    public final void parseRow(String rowStr) {
        int size = (RealColNames).length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        for (int i = 1; i <= (size); i++) {
            String dataStr = st.nextToken().trim();
            if ((dataStr != null) && !(dataStr.equals("null")) && !(dataStr.equals(""))) {
                setValue(i, dataStr);
            }
        }
        st = null;
    }

    /**
     * Like parseRow but comma-separated, returning 1 on success and -1 at the first field setValue
     * rejects, with the fields before it already set. The tokens 0 and 0.0 are skipped too, so a
     * zero ID or a 0 flag keeps the current value; for example 5,Desc,Alpha,1,0,0 sets ID 5, both
     * texts and IsRecActive true, while IsUpdateAble and IsLocked keep theirs.
     */
    public final int parseUploadRow(String rowStr) {
        int size = (RealColNames).length;
        StringTokenizer st = new StringTokenizer(rowStr, ",");
        for (int i = 1; i <= (size); i++) {
            String dataStr = st.nextToken().trim();
            if ((dataStr != null) && !(dataStr.equals("null")) && !(dataStr.equals(""))
                    && !(dataStr.equals("0")) && !(dataStr.equals("0.0"))) {
                int ret = (setValue(i, dataStr));
                if (ret != 1) {
                    st = null;
                    return -1;
                }
            }
        }
        st = null;
        return 1;
    }

    /**
     * Writes fields 1 to 6 joined by '!', the form parseRow reads; null, empty or single-space
     * values become the text null. With ID 3, RecDesc empty, StrategyName Alpha and flags true,
     * true, false the result is 3!null!Alpha!true!true!false, and parsing that back leaves RecDesc
     * unchanged. Any exception makes it return null.
     */
    public final String parseRowToStr() {
        try {
            StringBuffer sb = new StringBuffer(256);
            int size = (RealColNames).length;
            // i counts columns from 0 while j walks the field indexes from ID (1), so j covers 1
            // to 6.
            for (int i = 0, j = (StrategyMasterDefs.ID); i < (size); i++, j++) {
                String tmpVal = (getValue(j));
                if ((tmpVal == null) || tmpVal.equals("") || tmpVal.equals(" ")) {
                    sb.append("null");
                } else {
                    sb.append(tmpVal);
                }
                if ((i + 1) != size) {
                    sb.append("!");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return (null);
        }
    }

    @Override
    public final String toString() {
        try {
            StringBuffer sb = new StringBuffer(256);
            int size = (RealColNames).length;
            for (int i = 0, j = (StrategyMasterDefs.ID); i < (size); i++, j++) {
                String tmpVal = (getValue(j));

                if ((tmpVal == null) || tmpVal.equals("") || tmpVal.equals(" ")) {
                    sb.append("null");
                } else {
                    sb.append(tmpVal);
                }
                if ((i + 1) != size) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return (null);
        }
    }

    /**
     * Copies only the ID through the text form of other's ID; that text comes from
     * Integer.toString, so the parse cannot fail.
     */
    public void setIDValues(StrategyMaster other) {
        this.ID = Integer.parseInt(other.getValue((StrategyMasterDefs.ID)));
    }

    public int getIDIntValue() {
        return Integer.parseInt(getValue((StrategyMasterDefs.ID)));
    }

    public int getIDIntValue(StrategyMaster other) {
        return Integer.parseInt(other.getValue((StrategyMasterDefs.ID)));
    }

    public String getIDStrValue() {
        return (getValue((StrategyMasterDefs.ID)));
    }

    public String getIDStrValue(StrategyMaster other) {
        return (other.getValue((StrategyMasterDefs.ID)));
    }

    /**
     * Returns true here, where SysRecovery returns false.
     */
    public boolean isMasterRec() {
        return true;
    }

    /**
     * Returns one field as text by StrategyMasterDefs index. Booleans come back as "true"/"false"
     * and TIMESTAMP as yyyy-MM-dd HH:mm:ss or null; unknown indexes give null.
     */
    public String getValue(int fieldName) {
        switch (fieldName) {
            case StrategyMasterDefs.ID: {
                return Integer.toString(ID);
            }
            case StrategyMasterDefs.RECDESC: {
                return RecDesc;
            }
            case StrategyMasterDefs.STRATEGYNAME: {
                return StrategyName;
            }
            case StrategyMasterDefs.ISRECACTIVE: {
                return Boolean.toString(IsRecActive);
            }
            case StrategyMasterDefs.ISUPDATEABLE: {
                return Boolean.toString(IsUpdateAble);
            }
            case StrategyMasterDefs.ISLOCKED: {
                return Boolean.toString(IsLocked);
            }
            case StrategyMasterDefs.TIMESTAMP: {
                if (Timestamp == null) {
                    return null;
                }
                return tStampFormatter.format(Timestamp);
            }
            default:
                return null;
        }
    }

    /**
     * Sets one field from text and returns 1, or -1 with colInError naming the field; an index
     * with no case returns 1 and changes nothing. The text fields ignore null, so null never
     * replaces RecDesc or StrategyName.
     */
    public int setValue(int fieldName, String aValue) {
        int tmpID;
        colInError = -1;
        switch (fieldName) {
            case StrategyMasterDefs.ID: {
                try {

                    // A null or non-numeric value makes parseInt throw NumberFormatException, so
                    // ID keeps its old value.
                    tmpID = Integer.parseInt(aValue);
                    ID = tmpID;
                } catch (NumberFormatException ne) {
                    colInError = StrategyMasterDefs.ID;
                    return (-1);
                }
                break;
            }
            case StrategyMasterDefs.RECDESC: {
                if (aValue != null) {
                    RecDesc = null;
                    RecDesc = aValue;
                }
                break;
            }
            case StrategyMasterDefs.STRATEGYNAME: {
                if (aValue != null) {
                    StrategyName = null;
                    StrategyName = aValue;
                }
                break;
            }
            case StrategyMasterDefs.ISRECACTIVE: {
                try {
                    if (aValue != null) {
                        String tmpVal;
                        // 1 and 0 map to true and false; any other text goes to the Boolean
                        // constructor, which yields true only for true in any letter case, so yes
                        // or 2 give false. The two flags below follow the same mapping.
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else {
                            if (aValue.compareTo("0") == 0) {
                                tmpVal = "false";
                            } else {
                                tmpVal = aValue;
                            }
                        }
                        IsRecActive = (new Boolean(tmpVal));
                    }
                } catch (Exception e) {
                    colInError = StrategyMasterDefs.ISRECACTIVE;
                    return (-1);
                }
                break;
            }
            case StrategyMasterDefs.ISUPDATEABLE: {
                try {
                    if (aValue != null) {
                        String tmpVal;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else {
                            if (aValue.compareTo("0") == 0) {
                                tmpVal = "false";
                            } else {
                                tmpVal = aValue;
                            }
                        }
                        IsUpdateAble = (new Boolean(tmpVal));
                    }
                } catch (Exception e) {
                    colInError = StrategyMasterDefs.ISUPDATEABLE;
                    return (-1);
                }
                break;
            }
            case StrategyMasterDefs.ISLOCKED: {
                try {
                    if (aValue != null) {
                        String tmpVal;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else {
                            if (aValue.compareTo("0") == 0) {
                                tmpVal = "false";
                            } else {
                                tmpVal = aValue;
                            }
                        }
                        IsLocked = (new Boolean(tmpVal));
                    }
                } catch (Exception e) {
                    colInError = StrategyMasterDefs.ISLOCKED;
                    return (-1);
                }
                break;
            }
            case StrategyMasterDefs.TIMESTAMP: {
                if (aValue != null) {
                    try {
                        // Expects yyyy-MM-dd HH:mm:ss, the form getValue writes; on a parse
                        // failure Timestamp is left unchanged.
                        curDate = tStampFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        colInError = StrategyMasterDefs.TIMESTAMP;
                        return (-1);
                    }
                    Timestamp = null;
                    Timestamp = new Timestamp(curDate.getTime());
                    curDate = null;
                }
                break;
            }
        }
        return 1;
    }

    /**
     * Placeholders follow RealColNames order and setPrepareValues binds the same positions 1 to 6;
     * the timestamp is not inserted.
     */
    public static String getInsertStmt() {
        String insertStr = "Insert Into StrategyMaster (  ID, RecDesc, StrategyName, IsRecActive, IsUpdateAble, IsLocked )"
                + "Values (  ?, ?, ?, ?, ?, ? )";
        return (insertStr);
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(String value) {
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * Builds a literal UPDATE for the row whose ID equals this object's, writing the flags as 1 or
     * 0 and passing both texts through escapeSql; the ID and the timestamp are not set by it.
     */
    public String getUpdateStmt() {
        String updateStr = "Update StrategyMaster set RecDesc = '" + escapeSql(RecDesc)
                + "', StrategyName = '" + escapeSql(StrategyName)
                + "', IsRecActive = " + (IsRecActive ? 1 : 0)
                + ", IsUpdateAble = " + (IsUpdateAble ? 1 : 0)
                + ", IsLocked = " + (IsLocked ? 1 : 0)
                + " Where ID = " + ID
                + ";";
        return (updateStr);
    }

    /**
     * Leaves out rows whose RecDesc is N/A; under SQL comparison rules rows with a NULL RecDesc
     * are left out as well.
     */
    public static String getMastSelectStmt() {
        String selectStr = "Select * From StrategyMaster "
                + "  Where "
                + "RecDesc <> 'N/A';";
        return (selectStr);
    }

    public static String getSelectStmt() {
        String selectStr = "Select * From StrategyMaster";
        return (selectStr);
    }

    /**
     * Reads columns by position 1 to 6, so the result set must list ID, RecDesc, StrategyName and
     * the three flags first and in that order; Timestamp is not read.
     */
    public void populateValues(ResultSet rs)
            throws Exception {
        try {
            ID = rs.getInt(1);
            RecDesc = rs.getString(2);
            StrategyName = rs.getString(3);
            IsRecActive = rs.getBoolean(4);
            IsUpdateAble = rs.getBoolean(5);
            IsLocked = rs.getBoolean(6);
        } catch (Exception e) {

            throw e;

        }
    }

    public void setPrepareValues(PreparedStatement ps)
            throws Exception {
        try {

            ps.setInt(1, this.ID);
            ps.setString(2, this.RecDesc);
            ps.setString(3, this.StrategyName);
            ps.setBoolean(4, this.IsRecActive);
            ps.setBoolean(5, this.IsUpdateAble);
            ps.setBoolean(6, this.IsLocked);
        } catch (Exception e) {

            throw e;

        }
    }

    /**
     * Restores the initial values of the six columns; Timestamp keeps its current value.
     */
    public void clearFlds() {
        ID = 0;
        RecDesc = "";
        StrategyName = "";
        IsRecActive = true;
        IsUpdateAble = true;
        IsLocked = false;

    }

    /**
     * Copies all seven fields through their text form, so setValue parses back what fromObj's
     * getValue wrote. A null Timestamp or null text in fromObj leaves this object's value in
     * place, and a time such as 12:00:00.750 arrives as 12:00:00.000 because the text carries
     * whole seconds.
     */
    public void copyValues(StrategyMaster fromObj) {
        setValue(StrategyMasterDefs.ID, fromObj.getValue(StrategyMasterDefs.ID));
        setValue(StrategyMasterDefs.RECDESC, fromObj.getValue(StrategyMasterDefs.RECDESC));
        setValue(StrategyMasterDefs.STRATEGYNAME, fromObj.getValue(StrategyMasterDefs.STRATEGYNAME));
        setValue(StrategyMasterDefs.ISRECACTIVE, fromObj.getValue(StrategyMasterDefs.ISRECACTIVE));
        setValue(StrategyMasterDefs.ISUPDATEABLE, fromObj.getValue(StrategyMasterDefs.ISUPDATEABLE));
        setValue(StrategyMasterDefs.ISLOCKED, fromObj.getValue(StrategyMasterDefs.ISLOCKED));
        setValue(StrategyMasterDefs.TIMESTAMP, fromObj.getValue(StrategyMasterDefs.TIMESTAMP));
    }

}
