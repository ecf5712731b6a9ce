/*
 * Holds one IntPerMtls row, made of two long keys, two integer IDs, a send-method text and two
 * flags, and converts it between "!"-delimited text, comma-delimited upload text, JDBC result
 * sets, prepared statements and SQL strings. Every text path goes through getValue and setValue,
 * which address fields by the indexes 1 to 8 from IntPerMtlsDefs, in the same order as
 * RealColNames and the insert columns. Index 8 is a timestamp held only in memory. It is not in
 * RealColNames, so the parsers, printers, SQL builders and JDBC methods skip it, and only
 * copyValues carries it. setValue reports failure through its return code and the colInError
 * field.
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

public class IntPerMtls implements Serializable {

    /**
     * Captured once at construction to seed Timestamp with the creation time.
     */
    Date now = new java.util.Date();
    private long RecKey1 = 0;
    private long RecKey2 = 0;
    private int IntPersonsID = 1;
    private int MaterialsID = 1;
    private String SendMethod = "";
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Set when the object is built and reachable only as field index 8. populateValues and
     * clearFlds leave it unchanged.
     */
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * getValue(8) and setValue(8) both use this pattern, so the timestamp survives a text round
     * trip but loses its milliseconds. No time zone is set, so the JVM default applies.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;

    /**
     * Each setValue call resets this to -1 at its start and sets it to the field index when a
     * value is rejected, so it describes only the most recent call.
     */
    public int colInError = -1;    // check for columns that have errors.

    public final String tableName = "IntPerMtls";
    /**
     * Its length of 7 bounds the loops in the parsers and printers, so index 8 is never reached by
     * them.
     */
    public final Object[] RealColNames = { "RecKey1", "RecKey2", "IntPersonsID", "MaterialsID", "SendMethod", "IsUpdateAble", "IsLocked"
    };

    /**
     * This sets up common values for the existing fields.
     * @param rowStr
     */
    public final void parseRow(String rowStr) {
        String dataStr = null;

        int size = RealColNames.length;

        // StringTokenizer skips empty tokens, so a!!b yields two tokens, not three. A row with
        // fewer than seven tokens makes nextToken throw NoSuchElementException. A token reading
        // null leaves its field at the current value, and a value setValue rejects is passed over
        // here.
        StringTokenizer st = new StringTokenizer(rowStr,  "!");

        for (int i=1; i<=size;i++) {
           dataStr = st.nextToken().trim();
           if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals(""))
               setValue(i,dataStr);

        }

        st = null;
        dataStr = null;

    }

    /**
     * This sets up common values for the existing fields.
     * @param rowStr
     */
    public final int parseUploadRow(String rowStr) {
        String dataStr = null;
        int ret;

        int size = RealColNames.length;

        // Unlike parseRow, this also skips the tokens 0 and 0.0, so a zero key or a 0 flag leaves
        // the current value in place. For example, 5,6,0,9,mail,1,false sets the keys to 5 and 6,
        // keeps IntPersonsID, and sets MaterialsID to 9, SendMethod to mail, IsUpdateAble to true
        // and IsLocked to false.
        StringTokenizer st = new StringTokenizer(rowStr,  ",");

        for (int i=1; i<=size;i++) {

           dataStr = st.nextToken().trim();
           if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("") && ! dataStr.equals("0")  && ! dataStr.equals("0.0")) {
              ret = setValue(i,dataStr);
              // Stops at the first rejected column and returns -1, with colInError naming that
              // column. Fields set before that point keep their new values.
              if (ret != 1) {
                   st = null;
                   return -1;
              }
           }

        }

        st = null;
        dataStr = null;

        return 1;
    }

    /**
     * Produces the text that parseRow reads. Fields are joined by !, and empty or single-space
     * values print as null, so a cleared object gives 0!0!1!1!null!true!false. Any exception
     * yields null instead of a string.
     */
    public final String parseRowToStr() {
        try {
            StringBuffer sb = new StringBuffer(256);
            String tmpVal;

            int size = RealColNames.length;
            int j=1;

            for (int i=0; i<size; i++,j++ ) {
                tmpVal = getValue(j);
                if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
                    sb.append(tmpVal);
                }
                else {
                    sb.append("null");
                }
                if ((i+1) != (size ) ) {
                    sb.append("!");
                }
            }

            return sb.toString();

        }
        catch (Exception e) {
            return null;
        }

    }

    /**
     * Uses the same layout as parseRowToStr but separates fields with commas, the delimiter
     * parseUploadRow splits on.
     */
    public final String toString() {
        try {
            StringBuffer sb = new StringBuffer(256);
            String tmpVal;

            int size = RealColNames.length;
            int j=1;

            for (int i=0; i<size; i++,j++ ) {
                tmpVal = getValue(j);
                if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
                    sb.append(tmpVal);
                }
                else {
                    sb.append("null");
                }
                if ((i+1) != (size ) ) {
                    sb.append(",");
                }
            }

            return sb.toString();

        }
        catch (Exception e) {
            return null;
        }

    }

    /**
     * Copies both keys from another row through their string forms. Long.parseLong always accepts
     * these, because getValue prints them with Long.toString.
     */
    public void setIDValues(IntPerMtls o1) {
            this.RecKey1 = Long.parseLong(o1.getValue(IntPerMtlsDefs.RECKEY1));
            this.RecKey2 = Long.parseLong(o1.getValue(IntPerMtlsDefs.RECKEY2));
    }

    public boolean isMasterRec() {
        return false;
    }

    /**
     * This sets up common get values for the existing fields.
     * @param fieldName
     */
    public String getValue(int fieldName) {
        // Indexes follow IntPerMtlsDefs, booleans come back as true or false, and any index
        // outside 1 to 8 gives null. Field 5 can be null after populateValues reads a SQL NULL.
        switch (fieldName) {
           case 1:
                return Long.toString(RecKey1);

           case 2:
                return Long.toString(RecKey2);

           case 3:
                return Integer.toString(IntPersonsID);

           case 4:
                return Integer.toString(MaterialsID);

           case 5:
                return SendMethod;

           case 6:
                return Boolean.toString(IsUpdateAble);

           case 7:
                return Boolean.toString(IsLocked);

          case 8:
                if (Timestamp == null)
                    return null;

               return tStampFormatter.format(Timestamp);

        }
        return null;
    }

    /**
     * This sets up common set values for the existing fields.
     * @param fieldName, aValue
     */
    public int setValue(int fieldName, String aValue) {
        String tmpVal;
        // Cleared first so that a successful call carries no error over from an earlier one.
        colInError = -1;

        switch (fieldName) {
            case 1:
                try {
                    // A null or non-numeric value makes parseLong throw NumberFormatException,
                    // which becomes a return of -1 with colInError set to 1.
                    long tmpID = Long.parseLong(aValue);
                    RecKey1 = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 1;
                    return -1;
                }
                break;
            case 2:
                try {
                    long tmpID = Long.parseLong(aValue);
                    RecKey2 = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 2;
                    return -1;
                }
                break;
            case 3:
                try {
                    int tmpID = Integer.parseInt(aValue);
                    IntPersonsID = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 3;
                    return -1;
                }
                break;
            case 4:
                try {
                    int tmpID = Integer.parseInt(aValue);
                    MaterialsID = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 4;
                    return -1;
                }
                break;
            case 5:
                if (aValue != null) {
                    SendMethod = null;
                    SendMethod = aValue;
                }
                break;
            case 6:
                try {
                // 1 maps to true and 0 to false. Any other text goes through Boolean, which gives
                // true only for true in any letter case, so yes sets the flag to false rather than
                // failing. A null value leaves the flag unchanged.
                if (aValue != null)  {
                       if (aValue.compareTo("1") == 0)
                           tmpVal = "true";
                       else {
                           if (aValue.compareTo("0") == 0)
                               tmpVal = "false";
                           else
                             tmpVal = aValue;
                       }

                       IsUpdateAble = (new Boolean(tmpVal)).booleanValue();
                   }
                }
                catch (Exception e) {
                    colInError = 6;
                    return -1;
                }
                 break;
            case 7:
                try {
                if (aValue != null)  {
                       if (aValue.compareTo("1") == 0)
                           tmpVal = "true";
                       else {
                           if (aValue.compareTo("0") == 0)
                               tmpVal = "false";
                           else
                             tmpVal = aValue;
                       }

                       IsLocked = (new Boolean(tmpVal)).booleanValue();
                   }
                }
                catch (Exception e) {
                    colInError = 7;
                    return -1;
                }
                 break;

            case 8:
                if (aValue != null) {
                    try {
                        // Expects yyyy-MM-dd HH:mm:ss in the default time zone. Text that does not
                        // parse returns -1 with colInError set to 8 and leaves Timestamp
                        // untouched.
                        curDate = tStampFormatter.parse(aValue);
                    }
                    catch (ParseException ex) {
                        colInError = 8;
                        return -1;
                    }
                    Timestamp = null;
                    Timestamp = new java.sql.Timestamp(curDate.getTime());
                    curDate = null;
                }
                break;

          // An unknown index changes nothing but still returns 1.
          default:
                break;
        }

        return 1;

    }

    /**
     * setPrepareValues fills the seven placeholders in this same column order. Timestamp has no
     * column here.
     */
    public static String getInsertStmt() {
       String insertStr = "Insert Into IntPerMtls " +
                    "(  " +
                    "RecKey1, RecKey2, IntPersonsID, MaterialsID, SendMethod, IsUpdateAble, IsLocked " +
                ")" +
                "Values " +
                "(  " +
                "?, ?, ?, ?, ?, ?, ? " +
                ")";

        return insertStr;

    }

    // Doubles single quotes so a text value cannot break out of its SQL literal.
    private static String escapeSql(String value) {
        // A null SendMethod stays null and is then concatenated as the text null inside the
        // quotes.
        if (value == null)
            return null;
        return value.replace("'", "''");
    }

    public String getUpdateStmt() {
        // Values are written into the SQL text rather than bound. SendMethod is quoted after
        // escaping, so it's becomes 'it''s', booleans become 1 or 0, and the two keys pick the
        // row.
        String updateStr = "Update IntPerMtls set " +
                "IntPersonsID = " + IntPersonsID +  ", MaterialsID = " + MaterialsID +  ", SendMethod = '" + escapeSql(SendMethod) + "', IsUpdateAble = " + ( IsUpdateAble ? 1 : 0 ) +  ", IsLocked = " + ( IsLocked ? 1 : 0 ) +   " Where " +
        "RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";

        return updateStr;
    }

    public static String getSelectStmt() {
        String selectStr = "Select * From IntPerMtls" ;

        return selectStr;

    }

    public static String getSelectStmt(int mRecID) {
        // Selects only the rows whose IntPersonsID equals the given number.
        String selectStr = "Select * From IntPerMtls Where IntPersonsID = " + mRecID + ";" ;

        return selectStr;

    }

    public void populateValues(ResultSet rs) throws  Exception {
        try {

            // Columns are read by position, 1 to 7, so this relies on the table's column order
            // matching RealColNames. The catch only rethrows.
            this.RecKey1 = rs.getLong(1);
            this.RecKey2 = rs.getLong(2);
            this.IntPersonsID = rs.getInt(3);
            this.MaterialsID = rs.getInt(4);
            this.SendMethod = rs.getString(5);
            this.IsUpdateAble = rs.getBoolean(6);
            this.IsLocked = rs.getBoolean(7);

        }
        catch (Exception e) {
            throw e;

        }

    }

    public void setPrepareValues(PreparedStatement ps) throws  Exception {
        try {
            ps.setLong(1,this.RecKey1);
            ps.setLong(2,this.RecKey2);
            ps.setInt(3,this.IntPersonsID);
            ps.setInt(4,this.MaterialsID);
            ps.setString(5,this.SendMethod);
            ps.setBoolean(6,this.IsUpdateAble);
            ps.setBoolean(7,this.IsLocked);

        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Restores the declared defaults of the seven table fields. Timestamp and colInError are left
     * as they are.
     */
    public void clearFlds() {
            this.RecKey1 = 0;
            this.RecKey2 = 0;
            this.IntPersonsID = 1;
            this.MaterialsID = 1;
            this.SendMethod = "";
            this.IsUpdateAble = true;
            this.IsLocked = false;
    }

    public void copyValues(IntPerMtls fromObj){
            // Copies each field through its string form, including index 8, so the timestamp is
            // cut to whole seconds. setValue return codes are not checked, and a null SendMethod
            // in fromObj leaves this object's value unchanged.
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
