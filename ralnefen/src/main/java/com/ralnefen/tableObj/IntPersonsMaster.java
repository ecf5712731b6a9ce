/*
 * Holds one IntPersonsMaster row, made of an integer ID, a description, three integer IDs and
 * three flags, and converts it between "!"-delimited text, comma-delimited upload text, JDBC
 * result sets, prepared statements and SQL strings. All text conversion runs through getValue and
 * setValue, which number fields 1 to 9. Indexes 1 to 8 follow RealColNames and the insert column
 * order, while 9 is an in-memory timestamp that only copyValues carries. setValue signals a
 * rejected value by returning -1 and leaving that index in colInError. The single ID is the key
 * for the update statement and the ID helper methods.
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

public class IntPersonsMaster implements Serializable {

    /**
     * Taken once when the object is built and used only to seed Timestamp.
     */
    Date now = new java.util.Date();
    private int ID = 0;
    private String RecDesc = "";
    private int EntShortNameID = 1;
    private int InvRegName1ID = 1;
    private int ContLastNameID = 1;
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Starts at creation time and is reached only through index 9. The parsers, printers, SQL
     * builders and JDBC methods never touch it.
     */
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * getValue(9) and setValue(9) both use this formatter, so the two agree. The pattern has no
     * milliseconds and no time zone is set, so the JVM default zone applies.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;

    /**
     * Describes only the latest setValue call: -1 on success, otherwise the index that failed.
     */
    public int colInError = -1;    // check for columns that have errors.

    public final String tableName = "IntPersonsMaster";
    /**
     * Holds eight names, so every loop over it stops at index 8 and leaves out the timestamp at 9.
     */
    public final Object[] RealColNames = { "ID", "RecDesc", "EntShortNameID", "InvRegName1ID", "ContLastNameID", "IsRecActive", "IsUpdateAble", "IsLocked"
    };

    /**
     * This sets up common values for the existing fields.
     * @param rowStr
     */
    public final void parseRow(String rowStr) {
        String dataStr = null;

        int size = RealColNames.length;

        // Tokens are read in column order. StringTokenizer drops empty tokens, so a!!b gives two,
        // and fewer than eight tokens makes nextToken throw NoSuchElementException. A token
        // spelled null keeps the current value, and a rejected value is passed over without
        // notice.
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

        // Besides null and blank tokens, 0 and 0.0 are skipped too, so a 0 cannot clear a flag or
        // set an ID to zero. For example, 3,desc,0,4,5,1,false,false keeps EntShortNameID, sets ID
        // to 3, RecDesc to desc, InvRegName1ID to 4, ContLastNameID to 5 and IsRecActive to true,
        // and sets the other two flags to false.
        StringTokenizer st = new StringTokenizer(rowStr,  ",");

        for (int i=1; i<=size;i++) {

           dataStr = st.nextToken().trim();
           if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("") && ! dataStr.equals("0")  && ! dataStr.equals("0.0")) {
              ret = setValue(i,dataStr);
              // Returns -1 at the first rejected column. Fields set before it stay changed, and
              // colInError names the failing index.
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
     * Writes the form that parseRow reads. Empty or single-space values become null, so a cleared
     * object gives 0!null!1!1!1!true!true!false. Any exception yields null.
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
     * Prints the same fields as parseRowToStr, joined by commas to match parseUploadRow.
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
     * Copies only the ID from the other row, through its string form.
     */
    public void setIDValues(IntPersonsMaster o1) {
            this.ID = Integer.parseInt(o1.getValue(IntPersonsMasterDefs.ID));
    }

    /**
     * Parses the ID back from getValue. getValue always prints it with Integer.toString, so the
     * parse succeeds.
     */
    public int getIDIntValue() {
        return Integer.parseInt(getValue(IntPersonsMasterDefs.ID));
    }

    /**
     * Reads the ID of the given row, not of this one.
     */
    public int getIDIntValue(IntPersonsMaster o1) {
            return(Integer.parseInt(o1.getValue(IntPersonsMasterDefs.ID)));

    }

    public String getIDStrValue() {
        return getValue(IntPersonsMasterDefs.ID);
    }

    public String getIDStrValue(IntPersonsMaster o1) {
            return(o1.getValue(IntPersonsMasterDefs.ID));

    }

    /**
     * Returns true for every IntPersonsMaster.
     */
    public boolean isMasterRec() {
        return true;
    }

    /**
     * This sets up common get values for the existing fields.
     * @param fieldName
     */
    public String getValue(int fieldName) {
        // Index 1 is ID, 2 is RecDesc, 3 to 5 are the integer IDs, 6 to 8 are the flags as true or
        // false, and 9 is the timestamp text. Any other index gives null. RecDesc can be null
        // after populateValues reads a SQL NULL.
        switch (fieldName) {
           case 1:
                return Integer.toString(ID);

           case 2:
                return RecDesc;

           case 3:
                return Integer.toString(EntShortNameID);

           case 4:
                return Integer.toString(InvRegName1ID);

           case 5:
                return Integer.toString(ContLastNameID);

           case 6:
                return Boolean.toString(IsRecActive);

           case 7:
                return Boolean.toString(IsUpdateAble);

           case 8:
                return Boolean.toString(IsLocked);

          case 9:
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
        // Cleared first so that a success does not report an older failure.
        colInError = -1;

        switch (fieldName) {
            case 1:
                try {
                    // parseInt throws NumberFormatException for null or non-numeric text, which
                    // becomes a return of -1 with colInError set to the index.
                    int tmpID = Integer.parseInt(aValue);
                    ID = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 1;
                    return -1;
                }
                break;
            case 2:
                // A null description leaves the current one in place.
                if (aValue != null) {
                    RecDesc = null;
                    RecDesc = aValue;
                }
                break;
            case 3:
                try {
                    int tmpID = Integer.parseInt(aValue);
                    EntShortNameID = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 3;
                    return -1;
                }
                break;
            case 4:
                try {
                    int tmpID = Integer.parseInt(aValue);
                    InvRegName1ID = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 4;
                    return -1;
                }
                break;
            case 5:
                try {
                    int tmpID = Integer.parseInt(aValue);
                    ContLastNameID = tmpID;
                }
                catch (NumberFormatException ne) {
                    colInError = 5;
                    return -1;
                }
                break;
            case 6:
                try {
                // 1 maps to true and 0 to false. Other text goes through Boolean, which yields
                // true only for true in any letter case, so yes sets the flag to false instead of
                // failing. Null keeps the current flag.
                if (aValue != null)  {
                       if (aValue.compareTo("1") == 0)
                           tmpVal = "true";
                       else {
                           if (aValue.compareTo("0") == 0)
                               tmpVal = "false";
                           else
                             tmpVal = aValue;
                       }

                       IsRecActive = (new Boolean(tmpVal)).booleanValue();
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

                       IsUpdateAble = (new Boolean(tmpVal)).booleanValue();
                   }
                }
                catch (Exception e) {
                    colInError = 7;
                    return -1;
                }
                 break;
            case 8:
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
                    colInError = 8;
                    return -1;
                }
                 break;

            case 9:
                if (aValue != null) {
                    try {
                        // Needs yyyy-MM-dd HH:mm:ss. Text that does not parse returns -1 with
                        // colInError set to 9 and keeps the old Timestamp.
                        curDate = tStampFormatter.parse(aValue);
                    }
                    catch (ParseException ex) {
                        colInError = 9;
                        return -1;
                    }
                    Timestamp = null;
                    Timestamp = new java.sql.Timestamp(curDate.getTime());
                    curDate = null;
                }
                break;

          // An unknown index changes nothing and still counts as success.
          default:
                break;
        }

        return 1;

    }

    /**
     * setPrepareValues binds the eight placeholders in this column order, ID included.
     */
    public static String getInsertStmt() {
       String insertStr = "Insert Into IntPersonsMaster " +
                    "(  " +
                    "ID, RecDesc, EntShortNameID, InvRegName1ID, ContLastNameID, IsRecActive, IsUpdateAble, IsLocked " +
                ")" +
                "Values " +
                "(  " +
                "?, ?, ?, ?, ?, ?, ?, ? " +
                ")";

        return insertStr;

    }

    // Doubles single quotes so a text value cannot break out of its SQL literal.
    private static String escapeSql(String value) {
        // Null passes through and is then written by getUpdateStmt as the text null inside the
        // quotes.
        if (value == null)
            return null;
        return value.replace("'", "''");
    }

    public String getUpdateStmt() {
        // Builds literal SQL keyed on ID. RecDesc is quoted after its single quotes are doubled,
        // so it's becomes 'it''s', and each flag is written as 1 or 0.
        String updateStr = "Update IntPersonsMaster set " +
                "RecDesc = '" + escapeSql(RecDesc) +  "', EntShortNameID = " + EntShortNameID +  ", InvRegName1ID = " + InvRegName1ID +  ", ContLastNameID = " + ContLastNameID +  ", IsRecActive = " + ( IsRecActive ? 1 : 0 ) +  ", IsUpdateAble = " + ( IsUpdateAble ? 1 : 0 ) +  ", IsLocked = " + ( IsLocked ? 1 : 0 ) +   " Where " +
        "ID = " + ID + ";";

        return updateStr;
    }

    public static String getMastSelectStmt() {
        // Returns every row except those whose RecDesc is the text N/A. Rows with a NULL RecDesc
        // are also left out, because comparing NULL with <> is not true in SQL.
        String selectStr = "Select * From IntPersonsMaster   " +
                "Where " +
        "RecDesc <> 'N/A';" ;

        return selectStr;

    }

    public static String getSelectStmt() {
        String selectStr = "Select * From IntPersonsMaster" ;

        return selectStr;

    }

    public void populateValues(ResultSet rs) throws  Exception {
        try {

            // Reads columns 1 to 8 by position, so the table's column order must match
            // RealColNames. The catch only rethrows.
            this.ID = rs.getInt(1);
            this.RecDesc = rs.getString(2);
            this.EntShortNameID = rs.getInt(3);
            this.InvRegName1ID = rs.getInt(4);
            this.ContLastNameID = rs.getInt(5);
            this.IsRecActive = rs.getBoolean(6);
            this.IsUpdateAble = rs.getBoolean(7);
            this.IsLocked = rs.getBoolean(8);

        }
        catch (Exception e) {
            throw e;

        }

    }

    public void setPrepareValues(PreparedStatement ps) throws  Exception {
        try {
            ps.setInt(1,this.ID);
            ps.setString(2,this.RecDesc);
            ps.setInt(3,this.EntShortNameID);
            ps.setInt(4,this.InvRegName1ID);
            ps.setInt(5,this.ContLastNameID);
            ps.setBoolean(6,this.IsRecActive);
            ps.setBoolean(7,this.IsUpdateAble);
            ps.setBoolean(8,this.IsLocked);

        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Resets the eight table fields to their declared defaults. Timestamp and colInError are not
     * touched.
     */
    public void clearFlds() {
            this.ID = 0;
            this.RecDesc = "";
            this.EntShortNameID = 1;
            this.InvRegName1ID = 1;
            this.ContLastNameID = 1;
            this.IsRecActive = true;
            this.IsUpdateAble = true;
            this.IsLocked = false;
    }

    public void copyValues(IntPersonsMaster fromObj){
            // Copies each field through its text form, including the timestamp at 9, which is cut
            // to whole seconds. Return codes are ignored, and a null RecDesc in fromObj keeps this
            // object's description.
            setValue(1, fromObj.getValue(1));
            setValue(2, fromObj.getValue(2));
            setValue(3, fromObj.getValue(3));
            setValue(4, fromObj.getValue(4));
            setValue(5, fromObj.getValue(5));
            setValue(6, fromObj.getValue(6));
            setValue(7, fromObj.getValue(7));
            setValue(8, fromObj.getValue(8));
            setValue(9, fromObj.getValue(9));
    }

}
