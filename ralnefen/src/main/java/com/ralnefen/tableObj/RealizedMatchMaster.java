/*
 * Holds one RealizedMatchMaster row in fields and moves it between '!' or ',' delimited text, SQL
 * statements, a PreparedStatement and a ResultSet. Columns are addressed by the numbers in
 * RealizedMatchMasterDefs: getValue renders a column as text, setValue parses text into it, and
 * the parsers, serializers and copyValues all go through these two. Their loops run over
 * RealColNames, so they cover columns 1 to 6. The timestamp, column 7, moves only through
 * copyValues or direct calls.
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

public class RealizedMatchMaster implements Serializable {

Date now = new Date();
private int ID = 0;
private String RecDesc = "";
private String MatchCode = "";
private boolean IsRecActive = true;
private boolean IsUpdateAble = true;
private boolean IsLocked = false;
/**
 * Starts at construction time. TIMESTAMP text goes through tStampFormatter, which has no
 * milliseconds, so copyValues turns 12:00:00.750 into 12:00:00.
 */
private Timestamp Timestamp = new Timestamp(now.getTime());
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;

    /**
     * Column number of the last failed setValue, or -1. Each setValue call clears it first, so
     * read it right after the call that returned -1.
     */
    public int colInError = -1;

    public final String tableName = "RealizedMatchMaster";
    /**
     * Entry i-1 names column i of RealizedMatchMasterDefs, and the length 6 bounds every parse and
     * serialize loop.
     */
    public final Object[] RealColNames = {"ID",
                "RecDesc",
                "MatchCode",
                "IsRecActive",
                "IsUpdateAble",
                "IsLocked"
            };

/**
* Method - parseRow
* parse string into object
*/
public final void parseRow(String rowStr) {

    int size = RealColNames.length;
    // StringTokenizer drops empty tokens between adjacent '!', so each column needs some text,
    // which is why parseRowToStr writes "null" for blanks. A row with fewer than six tokens makes
    // nextToken throw NoSuchElementException after the earlier columns are already set.
    StringTokenizer st = new StringTokenizer(rowStr, "!");

    for(int i=1; i <= size; i++ ) {
        String dataStr = st.nextToken().trim();

        // A "null" token keeps the current value. The setValue result is not checked, so a token
        // rejected there, such as "x" for ID, also keeps the old value and the loop goes on.
        if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("")) {
            setValue(i, dataStr);
        }
    }

    st = null;
}

/**
* Method - parseUploadRow
* parse string with , delimiter into object
*/
public final int parseUploadRow(String rowStr) {

    // Returns 1 when every token that is not skipped is accepted. At the first setValue failure it
    // returns -1, colInError names that column, and earlier columns stay set. A row with fewer
    // fields than columns returns -1.
    int size = RealColNames.length;
    // The limit -1 keeps trailing empty fields, so "7,Desc,,1,0," gives six fields. Nothing is
    // quoted, so a comma inside RecDesc shifts later columns, and fields after the sixth are
    // ignored.
    String[] fields = rowStr.split(",", -1);
    if (fields.length < size) return -1;

    for(int i=1; i <= size; i++ ) {
        String dataStr = fields[i-1].trim();

        // An empty field or "null" keeps the current value; "0" is read like any other value.
        if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("")) {
            int ret = setValue(i, dataStr);
            if (ret != 1) {
                return -1;
            }
        }
    }

    return 1;
}

/**
* Method - parseRowToStr
* parse object into string
*/
public final String parseRowToStr() {
    String tmpVal;
    try {
        StringBuffer sb = new StringBuffer(256);
        int size = RealColNames.length;
        
        for(int i=0, j = 1; i < size; i++, j++) {
            tmpVal = getValue(j);
            // Null, empty and single-space values become "null", which parseRow skips, so on
            // reading back those columns keep the target's values.
            if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ")) {
                sb.append(tmpVal);
            } else {
                sb.append("null");
            }
            if (i + 1 != size) {
                sb.append("!");
            }
            tmpVal = null;
        }
        return sb.toString();
    } catch (Exception e) {
        return null;
    }
}

/**
* Method - toString
* parse object into comma delimited string
*/
@Override
public final String toString() {
    String tmpVal;
    try {
        StringBuffer sb = new StringBuffer(256);
        int size = RealColNames.length;
        
        // Same rendering as parseRowToStr but with ',' between columns. parseUploadRow skips
        // "null" the same way, so this text reads back there when no value contains a comma.
        for(int i=0, j = 1; i < size; i++, j++) {
            tmpVal = getValue(j);
            if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ")) {
                sb.append(tmpVal);
            } else {
                sb.append("null");
            }
            if (i + 1 != size) {
                sb.append(",");
            }
            tmpVal = null;
        }
        return sb.toString();
    } catch (Exception e) {
        return null;
    }
}

public void setIDValues(RealizedMatchMaster other) {
    this.ID = Integer.parseInt(other.getValue(RealizedMatchMasterDefs.ID));
}

/**
 * getValue renders ID with Integer.toString, so this parse always succeeds.
 */
public int getIDIntValue() {
    return Integer.parseInt(getValue(RealizedMatchMasterDefs.ID));
}

public int getIDIntValue(RealizedMatchMaster other) {
    return Integer.parseInt(other.getValue(RealizedMatchMasterDefs.ID));
}

public String getIDStrValue() {
    return getValue(RealizedMatchMasterDefs.ID);
}

public String getIDStrValue(RealizedMatchMaster other) {
    return other.getValue(RealizedMatchMasterDefs.ID);
}

public boolean isMasterRec() {
    return true;
}

/**
 * Flags come back as "true" or "false" and the timestamp as yyyy-MM-dd HH:mm:ss, or null when it
 * is unset. RecDesc and MatchCode may be null after populateValues. Numbers outside 1 to 7 give
 * null.
 */
public String getValue(int fieldName) {

    switch (fieldName) {
        case RealizedMatchMasterDefs.ID:
            return Integer.toString(this.ID);
        case RealizedMatchMasterDefs.RECDESC:
            return this.RecDesc;
        case RealizedMatchMasterDefs.MATCHCODE:
            return this.MatchCode;
        case RealizedMatchMasterDefs.ISRECACTIVE:
            return Boolean.toString(this.IsRecActive);
        case RealizedMatchMasterDefs.ISUPDATEABLE:
            return Boolean.toString(this.IsUpdateAble);
        case RealizedMatchMasterDefs.ISLOCKED:
            return Boolean.toString(this.IsLocked);
        case RealizedMatchMasterDefs.TIMESTAMP:
            if (this.Timestamp == null) {
                return null;
            } else {
                return tStampFormatter.format(Timestamp);
            }
    }
    return null;
}


/**
 * Returns 1, or -1 with colInError set when ID or TIMESTAMP text does not parse; the column then
 * keeps its old value, and a null ID also fails. A null aValue leaves the other columns untouched,
 * and numbers outside 1 to 7 return 1 with no change.
 */
public int setValue(int fieldName, String aValue) {

    colInError = -1;
    switch (fieldName) {
        case RealizedMatchMasterDefs.ID:
            try {
               int tmpID = Integer.parseInt(aValue);
               this.ID = tmpID;
            }
            catch (NumberFormatException ne) {
               colInError = RealizedMatchMasterDefs.ID;
                return -1;
            }
            break;

        case RealizedMatchMasterDefs.RECDESC:
            if (aValue != null) {
                this.RecDesc = null;
                this.RecDesc = aValue;
            }
            break;

        case RealizedMatchMasterDefs.MATCHCODE:
            if (aValue != null) {
                this.MatchCode = null;
                this.MatchCode = aValue;
            }
            break;

        case RealizedMatchMasterDefs.ISRECACTIVE:;
        try {
            if (aValue != null) {
                String tmpVal;
                // 1 and 0 map to their words. Other text goes through Boolean, where only "true"
                // in any letter case gives true, so "yes" sets the flag to false.
                if (aValue.compareTo("1") == 0) {
                    tmpVal = "true";
                } else {
                    if (aValue.compareTo("0") == 0) {
                        tmpVal = "false";
                    } else {
                        tmpVal = aValue;
                    }
                }
                this.IsRecActive = new Boolean(tmpVal).booleanValue();
            }
        }
        catch (Exception e) {
            colInError = RealizedMatchMasterDefs.ISRECACTIVE;;
            return -1;
        }
        break;

        case RealizedMatchMasterDefs.ISUPDATEABLE:;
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
                this.IsUpdateAble = new Boolean(tmpVal).booleanValue();
            }
        }
        catch (Exception e) {
            colInError = RealizedMatchMasterDefs.ISUPDATEABLE;;
            return -1;
        }
        break;

        case RealizedMatchMasterDefs.ISLOCKED:;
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
                this.IsLocked = new Boolean(tmpVal).booleanValue();
            }
        }
        catch (Exception e) {
            colInError = RealizedMatchMasterDefs.ISLOCKED;;
            return -1;
        }
        break;

        case RealizedMatchMasterDefs.TIMESTAMP:
        if (aValue != null) {
            try {
                // Text lacking the time part fails to parse and returns -1 with this column in
                // colInError.
                curDate = tStampFormatter.parse(aValue);
            } catch (ParseException ex) {
                colInError = RealizedMatchMasterDefs.TIMESTAMP;
                return -1;
            }
            this.Timestamp = null;
            this.Timestamp = new Timestamp(curDate.getTime());
            curDate = null;
        }
        break;
    }
    return 1;
}


/**
 * Lists the columns and six placeholders in the order setPrepareValues binds them. The timestamp
 * column is not included.
 */
public static String getInsertStmt() {

     StringBuffer colStr = new StringBuffer( 256 );
     String insertStr;


    colStr.append("Insert Into RealizedMatchMaster (  ");
    colStr.append("ID, ");
    colStr.append("RecDesc, ");
    colStr.append("MatchCode, ");
    colStr.append("IsRecActive, ");
    colStr.append("IsUpdateAble, ");
    colStr.append("IsLocked ");
    colStr.append(")Values (  ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("? ");
    colStr.append(")");

    insertStr = colStr.toString();
    colStr = null;
    return insertStr;
}

/**
* Doubles single quotes so the value stays inside its SQL string literal.
*/
private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
}


/**
 * Builds literal SQL that sets every column except ID and the timestamp, keyed on ID. With ID 5,
 * RecDesc it's, MatchCode M1 and flags true, true, false it gives Update RealizedMatchMaster set
 * RecDesc = 'it''s', MatchCode = 'M1', IsRecActive = 1, IsUpdateAble = 1, IsLocked = 0 Where ID =
 * 5;
 */
public String getUpdateStmt() {

        StringBuffer updStr = new StringBuffer( 256 );

        String updateStr;
            updStr.append("Update ");
            updStr.append("RealizedMatchMaster");
            updStr.append(" set ");
        updStr.append("RecDesc = ");
        // A null RecDesc or MatchCode is written as SQL NULL.
        updStr.append(RecDesc == null ? "NULL, " : "'"+escapeSql(RecDesc)+"', ");
        updStr.append("MatchCode = ");
        updStr.append(MatchCode == null ? "NULL, " : "'"+escapeSql(MatchCode)+"', ");
        updStr.append("IsRecActive = ");
        updStr.append(this.IsRecActive ? 1 : 0);
        updStr.append(", ");
        updStr.append("IsUpdateAble = ");
        updStr.append(this.IsUpdateAble ? 1 : 0);
        updStr.append(", ");
        updStr.append("IsLocked = ");
        updStr.append(this.IsLocked ? 1 : 0);
        updStr.append(" Where ID = ");
        updStr.append(ID + ";" );

    updateStr = updStr.toString();
    updStr = null;
    return updateStr;
}


public static String getMastSelectStmt() {

    String selectStr;

    // Under SQL comparison rules, rows with a NULL RecDesc are excluded too.
    selectStr = "Select * From RealizedMatchMaster   Where RecDesc <> 'N/A';";

    return selectStr;
}

public static String getSelectStmt() {

    String selectStr;

    selectStr = "Select * From RealizedMatchMaster";

    return selectStr;
}

/**
 * Reads columns 1 to 6 by position, so the result set must list ID, RecDesc, MatchCode and the
 * three flags in that order. Per JDBC, a SQL NULL reads as 0 for ID, null for the text columns and
 * false for the flags. The timestamp is not read.
 */
public void populateValues(ResultSet rs) throws Exception {
       try {
            this.ID = rs.getInt(1);
            this.RecDesc = rs.getString(2);
            this.MatchCode = rs.getString(3);
            this.IsRecActive = rs.getBoolean(4);
            this.IsUpdateAble = rs.getBoolean(5);
            this.IsLocked = rs.getBoolean(6);
        }
        catch(Exception e) {
            throw e;
        }

}


/**
 * Binds the fields to the six placeholders of getInsertStmt in the same order.
 */
public void setPrepareValues(PreparedStatement ps) throws Exception {
    try {
        ps.setInt(1,ID);
        ps.setString(2,RecDesc);
        ps.setString(3,MatchCode);
        ps.setBoolean(4,IsRecActive);
        ps.setBoolean(5,IsUpdateAble);
        ps.setBoolean(6,IsLocked);
      }
catch(Exception e) {
            throw e;
      }

}

/**
 * Columns 1 to 6 return to their initial values; Timestamp and colInError are left alone.
 */
public void clearFlds() {


    this.ID = 0;
    this.RecDesc = "";
    this.MatchCode = "";
    this.IsRecActive = true;
    this.IsUpdateAble = true;
    this.IsLocked = false;
}


/**
 * Copies each column, timestamp included, as text through getValue and setValue without checking
 * results. A null RecDesc, MatchCode or timestamp in fromObj leaves this object's value in place.
 */
public void copyValues(RealizedMatchMaster fromObj) {

    this.setValue(RealizedMatchMasterDefs.ID,fromObj.getValue(RealizedMatchMasterDefs.ID));
    this.setValue(RealizedMatchMasterDefs.RECDESC,fromObj.getValue(RealizedMatchMasterDefs.RECDESC));
    this.setValue(RealizedMatchMasterDefs.MATCHCODE,fromObj.getValue(RealizedMatchMasterDefs.MATCHCODE));
    this.setValue(RealizedMatchMasterDefs.ISRECACTIVE,fromObj.getValue(RealizedMatchMasterDefs.ISRECACTIVE));
    this.setValue(RealizedMatchMasterDefs.ISUPDATEABLE,fromObj.getValue(RealizedMatchMasterDefs.ISUPDATEABLE));
    this.setValue(RealizedMatchMasterDefs.ISLOCKED,fromObj.getValue(RealizedMatchMasterDefs.ISLOCKED));
    this.setValue(RealizedMatchMasterDefs.TIMESTAMP,fromObj.getValue(RealizedMatchMasterDefs.TIMESTAMP));
}

}
