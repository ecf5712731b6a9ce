/*
 * Holds one TraderMaster row as typed fields and moves it between flat-file text, SQL text and
 * JDBC. Columns are numbered as in TraderMasterDefs: getValue renders a column as text and
 * setValue parses text back. The row parsers, the two string builders and copyValues all work
 * through that pair. populateValues reads a result set by position, and setPrepareValues binds the
 * same 24 positions into the statement from getInsertStmt, while getUpdateStmt writes the values
 * inline. setValue records a failing column in colInError and parses dates through shared
 * formatter and scratch fields, so calls on one object must not overlap across threads.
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
 * Table class for the TraderMaster table.
 */
public class TraderMaster implements Serializable {

    /**
     * Read once, at construction, to stamp the initial Timestamp, so a new object carries its
     * creation time until column 25 is set.
     */
    Date now = new Date();

    /* constructors */

    /**
     * constructor to return a new <code>TraderMaster</code> Object
     */
    public TraderMaster() {

    }

    /* Class Variables */
    private int ID = 0;
    /**
     * String columns start empty rather than null; populateValues can still leave them null, which
     * getValue passes on unchanged.
     */
    private String RecDesc = "";
    private String UserLogin = "";
    private String UserPassword = "";
    private boolean IsTrader = false;
    private String TraderIdent = "";
    private String ShortName = "";
    /**
     * Dates start null; getValue shows a null date as ZEROFORMAT and getUpdateStmt writes it as
     * SQL null.
     */
    private java.sql.Date StartDate = null;
    private java.sql.Date EndDate = null;
    private String FirstName = "";
    private String MiddleI = "";
    private String LastName = "";
    private String Address = "";
    private String Address2 = "";
    private String City = "";
    private String State = "";
    private String Zip = "";
    /**
     * Defaults to 1, the same value clearFlds restores.
     */
    private int CntryShortNameID = 1;
    private String Phone = "";
    private String Fax = "";
    private String Email = "";
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Column 25 in TraderMasterDefs. It is not in RealColNames, getInsertStmt or the JDBC methods,
     * so only getValue, setValue and copyValues touch it.
     */
    private Timestamp Timestamp = new Timestamp(now.getTime());
    /**
     * Used by setValue to parse dates; dateOutFormatter has the same pattern and is used only by
     * getValue for output.
     */
    final SimpleDateFormat dateFormatter =
        new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter =
        new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Second pattern setValue tries for dates, the same yyyy-MM-dd form that
     * java.sql.Date.toString produces.
     */
    final SimpleDateFormat dateDBFormatter =
        new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter =
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * Reads and writes column 25 in setValue and getValue.
     */
    final SimpleDateFormat tStampFormatter =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch value for the date and timestamp parsing in setValue, reset to null after each use.
     */
    Date curDate = null;
    /**
     * Marker getValue returns for a null date. setValue treats it as no value and leaves the date
     * unchanged, so the marker never becomes a stored date.
     */
    private final String ZEROFORMAT = "00/00/0000";
    /**
     * Set when the MM/dd/yyyy parse fails, so that setValue tries yyyy-MM-dd next.
     */
    boolean parseFail = false;
    /**
     * Column number, from TraderMasterDefs, of the last setValue failure, or -1 after a call that
     * succeeded; readable after parseUploadRow returns -1.
     */
    public int colInError = -1;

    public final String tableName = "TraderMaster";
    /**
     * Names in TraderMasterDefs order, so index i-1 holds column i. Its length, 24, bounds the
     * parse and output loops, which therefore never reach the Timestamp column 25.
     */
    public final Object[] RealColNames =
        { "ID", "RecDesc", "UserLogin", "UserPassword", "IsTrader",
            "TraderIdent", "ShortName", "StartDate", "EndDate", "FirstName",
            "MiddleI", "LastName", "Address", "Address2", "City", "State",
            "Zip", "CntryShortNameID", "Phone", "Fax", "Email", "IsRecActive",
            "IsUpdateAble", "IsLocked" };

    /**
     * Method to perform a parse on an incoming String, when we use flat File
     * import to populate Class variables.
     */
    public final void parseRow(String rowStr) {
        int size = RealColNames.length;
        String dataStr = null;
        // StringTokenizer drops the empty token between adjacent '!' characters, so each column
        // needs a token of its own, such as the text null that parseRowToStr writes; with fewer
        // than 24 tokens nextToken throws NoSuchElementException.
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        for (int i = 1; i <= size; i++) {
            dataStr = st.nextToken().trim();
            // A token of null or blanks leaves the field at its current value. A token that does
            // not parse only sets colInError, and the loop goes on; for example, the token 1 at
            // column 5 sets IsTrader to true.
            if ((dataStr != null) && (!dataStr.equals("null"))
                && (!dataStr.equals(""))) {
                setValue(i, dataStr);
            }
        }
        st = null;

    }

    /**
     * Method to perform a parse on an incoming String, when we use flat File
     * import to populate Class variables.
     */
    public final int parseUploadRow(String rowStr) {
        int size = RealColNames.length;
        String dataStr = null;
        // The limit -1 keeps trailing empty fields, so a line ending in commas still gives one
        // element per column; a line with fewer than 24 fields throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        String[] st = rowStr.split(",", -1);
        for (int i = 1; i <= size; i++) {
            dataStr = st[i - 1].trim();
            // An empty field keeps its column. Besides null and blanks, "0.0" is skipped too and
            // keeps the field's current value; a "0" is set, so an IsRecActive of 0 gives false.
            if ((dataStr != null) && (!dataStr.equals("null"))
                && (!dataStr.equals(""))
                && (!dataStr.equals("0.0"))) {
                int ret = setValue(i, dataStr);
                // Stops at the first column setValue rejects, leaving colInError on it; the
                // columns before it have already been overwritten.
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
     * Return the column values as a '!' separated String.
     */
    public final String parseRowToStr() {
        try {
            StringBuffer sb = new StringBuffer(256);
            String tmpVal = null;
            int i = 0;
            int j = 1;
            int size = RealColNames.length;

            // i decides the separators and j is the column number, so column 1 comes first and no
            // '!' follows column 24.
            for (i = 0; i < size; i++, j++) {
                tmpVal = getValue(j);
                // Null, empty and single-space values become the text null, which parseRow skips,
                // so each column keeps its position. For example, a new object with ID 7 and
                // RecDesc ab starts 7!ab!null!null!false!, and a null date appears as 00/00/0000,
                // not null.
                if ((tmpVal == null) || (tmpVal.equals(""))
                    || (tmpVal.equals(" ")))
                    sb.append("null");
                else
                    sb.append(tmpVal);

                if ((i + 1) != size)
                    sb.append("!");
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception while building gives null rather than a partial string.
            return null;
        }
    }

    /**
     * Return the column values as a comma separated String.
     */
    @Override
    public final String toString() {
        try {
            StringBuffer sb = new StringBuffer(256);
            String tmpVal = null;
            int i = 0;
            int j = 1;
            int size = RealColNames.length;

            // Builds the same text as parseRowToStr, but with commas.
            for (i = 0; i < size; i++, j++) {
                tmpVal = getValue(j);
                if ((tmpVal == null) || (tmpVal.equals(""))
                    || (tmpVal.equals(" ")))
                    sb.append("null");
                else
                    sb.append(tmpVal);

                // Commas match the split in parseUploadRow, which also skips the text null, so the
                // output reads back column for column as long as no value itself contains a comma.
                if ((i + 1) != size)
                    sb.append(",");
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /*
     * Copy the ID Value from the given object.
     */
    public void setIDValues(TraderMaster o1) {
        // Copies through text: o1's ID is rendered by getValue and parsed back, which gives o1's
        // int ID.
        ID = Integer.parseInt(o1.getValue(TraderMasterDefs.ID));
    }

    /*
     * Return the ID Value to the calling program.
     */
    public int getIDIntValue() {
        // Round trip through getValue, so the result equals the ID field.
        return Integer.parseInt(getValue(TraderMasterDefs.ID));
    }

    public int getIDIntValue(TraderMaster o1) {
        // Reads o1's ID; this object's own ID plays no part.
        return Integer.parseInt(o1.getValue(TraderMasterDefs.ID));
    }

    public String getIDStrValue() {
        return getValue(TraderMasterDefs.ID);
    }

    public String getIDStrValue(TraderMaster o1) {
        return o1.getValue(TraderMasterDefs.ID);
    }

    public boolean isMasterRec() {
        // Constant for this class; TraderOpen answers false.
        return true;
    }

    /*
     * Return the variable value for the colnumn.
     */
    public String getValue(int fieldName) {
        // Only the dates and the timestamp need a formatter. Every other column is returned as
        // stored or through toString, so a string field left null by populateValues comes back as
        // null.
        switch (fieldName) {
        case TraderMasterDefs.ID:
            return Integer.toString(this.ID);
        case TraderMasterDefs.RECDESC:
            return this.RecDesc;
        case TraderMasterDefs.USERLOGIN:
            return this.UserLogin;
        case TraderMasterDefs.USERPASSWORD:
            return this.UserPassword;
        case TraderMasterDefs.ISTRADER:
            return Boolean.toString(this.IsTrader);
        case TraderMasterDefs.TRADERIDENT:
            return this.TraderIdent;
        case TraderMasterDefs.SHORTNAME:
            return this.ShortName;
        case TraderMasterDefs.STARTDATE:
            // Output is MM/dd/yyyy, the first pattern setValue tries, so the text parses back to
            // the same day.
            if (StartDate == null)
                return ZEROFORMAT;
            else
                return dateOutFormatter.format(this.StartDate);
        case TraderMasterDefs.ENDDATE:
            if (EndDate == null) 
                return ZEROFORMAT;
            else
                return dateOutFormatter.format(this.EndDate);
        case TraderMasterDefs.FIRSTNAME:
            return this.FirstName;
        case TraderMasterDefs.MIDDLEI:
            return this.MiddleI;
        case TraderMasterDefs.LASTNAME:
            return this.LastName;
        case TraderMasterDefs.ADDRESS:
            return this.Address;
        case TraderMasterDefs.ADDRESS2:
            return this.Address2;
        case TraderMasterDefs.CITY:
            return this.City;
        case TraderMasterDefs.STATE:
            return this.State;
        case TraderMasterDefs.ZIP:
            return this.Zip;
        case TraderMasterDefs.CNTRYSHORTNAMEID:
            return Integer.toString(this.CntryShortNameID);
        case TraderMasterDefs.PHONE:
            return this.Phone;
        case TraderMasterDefs.FAX:
            return this.Fax;
        case TraderMasterDefs.EMAIL:
            return this.Email;
        case TraderMasterDefs.ISRECACTIVE:
            return Boolean.toString(this.IsRecActive);
        case TraderMasterDefs.ISUPDATEABLE:
            return Boolean.toString(this.IsUpdateAble);
        case TraderMasterDefs.ISLOCKED:
            return Boolean.toString(this.IsLocked);
        // Rendered as yyyy-MM-dd HH:mm:ss, the only pattern setValue accepts for this column, so
        // fractions of a second are lost on a round trip.
        case TraderMasterDefs.TIMESTAMP:
            if (this.Timestamp == null)
                return null;
            else
                return this.tStampFormatter.format(this.Timestamp);
        default:
            // Column numbers outside 1 to 25 give null.
            return null;
        }
    }

    /*
     * Set the variable value for the column and store them in the variables.
     */
    public int setValue(int fieldName, String aValue) {
        // Reset on entry, so a successful call clears the mark that an earlier failure left.
        colInError = -1;
        String tmpVal = null;

        // Returns 1 on success, and also for an unknown column number, which changes nothing. It
        // returns -1 on a parse failure, with colInError set to that column and the field left at
        // its previous value.
        switch (fieldName) {
        case TraderMasterDefs.ID:
            try {
                // Integer.parseInt throws NumberFormatException for null as well, so a null ID
                // fails with -1 instead of being skipped like a null string.
                int tmpID = Integer.parseInt(aValue);
                this.ID = tmpID;
            } catch (NumberFormatException ne) {
                colInError = TraderMasterDefs.ID;
                return -1;
            }
            break;
        case TraderMasterDefs.RECDESC:
            // String columns take any non-null text as is, including an empty string; null leaves
            // the old value.
            if (aValue != null) {
                this.RecDesc = null;
                this.RecDesc = aValue;
            }
            break;
        case TraderMasterDefs.USERLOGIN:
            if (aValue != null) {
                this.UserLogin = null;
                this.UserLogin = aValue;
            }
            break;
        case TraderMasterDefs.USERPASSWORD:
            if (aValue != null) {
                this.UserPassword = null;
                this.UserPassword = aValue;
            }
            break;
        case TraderMasterDefs.ISTRADER:
            try {
                if (aValue != null) {
                    // The flat-file forms 1 and 0 map to true and false. Any other text goes to
                    // Boolean, which gives true only for true in any letter case, so Y or yes give
                    // false.
                    if (aValue.compareTo("1") == 0) {
                        tmpVal = "true";
                    } else if (aValue.compareTo("0") == 0) {
                        tmpVal = "false";
                    } else {
                        tmpVal = aValue;
                    }
                    this.IsTrader = new Boolean(tmpVal).booleanValue();
                }
            } catch (Exception e) {
                colInError = TraderMasterDefs.ISTRADER;
                return -1;
            }
            break;
        case TraderMasterDefs.TRADERIDENT:
            if (aValue != null) {
                this.TraderIdent = null;
                this.TraderIdent = aValue;
            }
            break;
        case TraderMasterDefs.SHORTNAME:
            if (aValue != null) {
                this.ShortName = null;
                this.ShortName = aValue;
            }
            break;
        case TraderMasterDefs.STARTDATE:
            parseFail = false;
            // Null and ZEROFORMAT leave StartDate as it was. Text in the MM/dd/yyyy form parses on
            // the first try; text in the yyyy-MM-dd form fails it because '-' does not match '/',
            // so parseFail is set and the second pattern parses it; text that matches neither
            // returns -1.
            if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
                try {
                    // SimpleDateFormat is lenient by default, so a month of 13 rolls into January
                    // of the next year instead of failing.
                    curDate = dateFormatter.parse(aValue);
                } catch (ParseException ex) {
                    curDate = null;
                    parseFail = true;
                }
                if (parseFail) {
                    try {
                        curDate = dateDBFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        colInError = TraderMasterDefs.STARTDATE;
                        return -1;
                    }
                }
                StartDate = null;
                // curDate holds local midnight of the parsed day, and java.sql.Date wraps that
                // same instant.
                StartDate = new java.sql.Date(curDate.getTime());
                curDate = null;
            }
            break;
        case TraderMasterDefs.ENDDATE:
            parseFail = false;
            // Same two-pattern parse as StartDate, with failures reported as ENDDATE.
            if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
                try {
                    curDate = dateFormatter.parse(aValue);
                } catch (ParseException ex) {
                    curDate = null;
                    parseFail = true;
                }
                if (parseFail) {
                    try {
                        curDate = dateDBFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        colInError = TraderMasterDefs.ENDDATE;
                        return -1;
                    }
                }
                EndDate = null;
                EndDate = new java.sql.Date(curDate.getTime());
                curDate = null;
            }
            break;
        case TraderMasterDefs.FIRSTNAME:
            if (aValue != null) {
                this.FirstName = null;
                this.FirstName = aValue;
            }
            break;
        case TraderMasterDefs.MIDDLEI:
            if (aValue != null) {
                this.MiddleI = null;
                this.MiddleI = aValue;
            }
            break;
        case TraderMasterDefs.LASTNAME:
            if (aValue != null) {
                this.LastName = null;
                this.LastName = aValue;
            }
            break;
        case TraderMasterDefs.ADDRESS:
            if (aValue != null) {
                this.Address = null;
                this.Address = aValue;
            }
            break;
        case TraderMasterDefs.ADDRESS2:
            if (aValue != null) {
                this.Address2 = null;
                this.Address2 = aValue;
            }
            break;
        case TraderMasterDefs.CITY:
            if (aValue != null) {
                this.City = null;
                this.City = aValue;
            }
            break;
        case TraderMasterDefs.STATE:
            if (aValue != null) {
                this.State = null;
                this.State = aValue;
            }
            break;
        case TraderMasterDefs.ZIP:
            if (aValue != null) {
                this.Zip = null;
                this.Zip = aValue;
            }
            break;
        case TraderMasterDefs.CNTRYSHORTNAMEID:
            try {
                // Like ID, null or non-numeric text fails with -1.
                int tmpID = Integer.parseInt(aValue);
                this.CntryShortNameID = tmpID;
            } catch (NumberFormatException ne) {
                colInError = TraderMasterDefs.CNTRYSHORTNAMEID;
                return -1;
            }
            break;
        case TraderMasterDefs.PHONE:
            if (aValue != null) {
                this.Phone = null;
                this.Phone = aValue;
            }
            break;
        case TraderMasterDefs.FAX:
            if (aValue != null) {
                this.Fax = null;
                this.Fax = aValue;
            }
            break;
        case TraderMasterDefs.EMAIL:
            if (aValue != null) {
                this.Email = null;
                this.Email = aValue;
            }
            break;
        case TraderMasterDefs.ISRECACTIVE:
            try {
                if (aValue != null) {
                    // Same 1, 0, true or false mapping as ISTRADER; the two flag columns below use
                    // it too.
                    if (aValue.compareTo("1") == 0) {
                        tmpVal = "true";
                    } else if (aValue.compareTo("0") == 0) {
                        tmpVal = "false";
                    } else {
                        tmpVal = aValue;
                    }
                    this.IsRecActive = new Boolean(tmpVal).booleanValue();
                }
            } catch (Exception e) {
                colInError = TraderMasterDefs.ISRECACTIVE;
                return -1;
            }
            break;
        case TraderMasterDefs.ISUPDATEABLE:
            try {
                if (aValue != null) {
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
                colInError = TraderMasterDefs.ISUPDATEABLE;
                return -1;
            }
            break;
        case TraderMasterDefs.ISLOCKED:
            try {
                if (aValue != null) {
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
                colInError = TraderMasterDefs.ISLOCKED;
                return -1;
            }
            break;
        case TraderMasterDefs.TIMESTAMP:
            // Only the yyyy-MM-dd HH:mm:ss form is accepted, which is the form getValue produces
            // for this column.
            if (aValue != null) {
                try {
                    // A failed parse returns -1 before Timestamp is touched, so the old value
                    // stays.
                    curDate = tStampFormatter.parse(aValue);
                } catch (ParseException ex) {
                    colInError = TraderMasterDefs.TIMESTAMP;
                    return -1;
                }
                this.Timestamp = null;
                this.Timestamp = new Timestamp(curDate.getTime());
                curDate = null;
            }
            break;
        }
        // Reached by every successful case and by unknown column numbers.
        return 1;

    }

    /**
     * Return the SQL INSERT for this table.
     */
    public static String getInsertStmt() {
        // The column list and its 24 placeholders follow RealColNames order, which
        // setPrepareValues binds by position; Timestamp is not in the list.
        String insertStr =
            "Insert Into TraderMaster ( "
                + " ID, RecDesc, UserLogin, UserPassword, IsTrader, TraderIdent, ShortName, StartDate, EndDate, FirstName, "
                + "MiddleI, LastName, Address, Address2, City, State, Zip, CntryShortNameID, Phone, Fax, "
                + "Email, IsRecActive, IsUpdateAble, IsLocked )" + "Values ( "
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + " ?, ?, ?, ? )";

        return insertStr;
    }

    /**
     * Escape a value for use inside a quoted SQL string literal.
     */
    private static String escapeSql(String value) {
        if (value == null)
            return null;
        // Backslashes and single quotes are doubled, so a'b\c becomes a''b\\c.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Return a quoted SQL string literal, or SQL null for a null value.
     */
    private static String quoteSql(String value) {
        // A null value becomes the unquoted keyword null, so a null string field is written as SQL
        // NULL, not as the text null.
        if (value == null)
            return "null";
        return "'" + escapeSql(value) + "'";
    }

    /**
     * Return the SQL UPDATE For this Table.
     */
    public String getUpdateStmt() {
        // String columns go through quoteSql, booleans become 1 or 0, dates use
        // java.sql.Date.toString in yyyy-mm-dd form or SQL null, and the integers are unquoted. ID
        // appears only in the Where clause, so this statement never changes a row's ID, and
        // Timestamp is not written.
        String updateStr =
            "Update TraderMaster set "
                + "RecDesc = " + quoteSql(this.RecDesc) + ", UserLogin = "
                + quoteSql(this.UserLogin) + ", UserPassword = " + quoteSql(this.UserPassword)
                + ", IsTrader = " + ((this.IsTrader) ? 1 : 0)
                + ", TraderIdent = " + quoteSql(this.TraderIdent) + ", ShortName = "
                + quoteSql(this.ShortName) + ", StartDate = "
                + ((this.StartDate == null) ? " null " : "'"
                    + this.StartDate.toString() + "'") + ", EndDate = "
                + ((this.EndDate == null) ? " null " : "'"
                    + this.EndDate.toString() + "'") + ", FirstName = "
                + quoteSql(this.FirstName) + ", MiddleI = " + quoteSql(this.MiddleI)
                + ", LastName = " + quoteSql(this.LastName) + ", Address = "
                + quoteSql(this.Address) + ", Address2 = " + quoteSql(this.Address2)
                + ", City = " + quoteSql(this.City) + ", State = " + quoteSql(this.State)
                + ", Zip = " + quoteSql(this.Zip) + ", CntryShortNameID = "
                + this.CntryShortNameID + ", Phone = " + quoteSql(this.Phone)
                + ", Fax = " + quoteSql(this.Fax) + ", Email = " + quoteSql(this.Email)
                + ", IsRecActive = " + ((this.IsRecActive) ? 1 : 0)
                + ", IsUpdateAble = " + ((this.IsUpdateAble) ? 1 : 0)
                + ", IsLocked = " + ((this.IsLocked) ? 1 : 0) + " Where ID = "
                + this.ID + ";";

        return updateStr;
    }

    /**
     * Return the SQL Select for this Table.
     */
    public static String getMastSelectStmt() {
        // Leaves out rows whose RecDesc is N/A; under SQL comparison rules, rows with a NULL
        // RecDesc are left out too.
        String selectStr = "Select * From TraderMaster   Where RecDesc <> 'N/A';";
            return selectStr;
    }

    /**
     * Return the SQL Select for this Table.
     */
    public static String getSelectStmt() {
        // Selects every column with *, whose order populateValues depends on.
        String selectStr = "Select * From TraderMaster";
        return selectStr;
    }


    /**
     * Update the local Object variables from the Result Set
     */
    public void populateValues(ResultSet rs) throws Exception {
        try {

            // Columns are read by position 1 to 24, so the query must return them in RealColNames
            // order. getString can store null in the string fields, and getInt and getBoolean give
            // 0 and false for SQL NULL; Timestamp is not read.
            this.ID = rs.getInt(1);
            this.RecDesc = rs.getString(2);
            this.UserLogin = rs.getString(3);
            this.UserPassword = rs.getString(4);
            this.IsTrader = rs.getBoolean(5);
            this.TraderIdent = rs.getString(6);
            this.ShortName = rs.getString(7);
            this.StartDate = rs.getDate(8);
            this.EndDate = rs.getDate(9);
            this.FirstName = rs.getString(10);
            this.MiddleI = rs.getString(11);
            this.LastName = rs.getString(12);
            this.Address = rs.getString(13);
            this.Address2 = rs.getString(14);
            this.City = rs.getString(15);
            this.State = rs.getString(16);
            this.Zip = rs.getString(17);
            this.CntryShortNameID = rs.getInt(18);
            this.Phone = rs.getString(19);
            this.Fax = rs.getString(20);
            this.Email = rs.getString(21);
            this.IsRecActive = rs.getBoolean(22);
            this.IsUpdateAble = rs.getBoolean(23);
            this.IsLocked = rs.getBoolean(24);
        } catch (Exception e) {
            // Rethrows unchanged, with no rollback, so a failure part way through leaves the
            // earlier columns updated.
            throw e;
        }
    }

    /**
     * Update the Prepare Statement with the Object values.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        try {
            // Positions match the column list in getInsertStmt.
            ps.setInt(1, this.ID);
            ps.setString(2, this.RecDesc);
            ps.setString(3, this.UserLogin);
            ps.setString(4, this.UserPassword);
            ps.setBoolean(5, this.IsTrader);
            ps.setString(6, this.TraderIdent);
            ps.setString(7, this.ShortName);
            ps.setDate(8, this.StartDate);
            ps.setDate(9, this.EndDate);
            ps.setString(10, this.FirstName);
            ps.setString(11, this.MiddleI);
            ps.setString(12, this.LastName);
            ps.setString(13, this.Address);
            ps.setString(14, this.Address2);
            ps.setString(15, this.City);
            ps.setString(16, this.State);
            ps.setString(17, this.Zip);
            ps.setInt(18, this.CntryShortNameID);
            ps.setString(19, this.Phone);
            ps.setString(20, this.Fax);
            ps.setString(21, this.Email);
            ps.setBoolean(22, this.IsRecActive);
            ps.setBoolean(23, this.IsUpdateAble);
            ps.setBoolean(24, this.IsLocked);

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Clear the Class variables of the Object for Values
     */
    public void clearFlds() {
        // Restores the field initializer values; Timestamp, colInError and the parse scratch
        // fields are left as they are.
        this.ID = 0;
        this.RecDesc = "";
        this.UserLogin = "";
        this.UserPassword = "";
        this.IsTrader = false;
        this.TraderIdent = "";
        this.ShortName = "";
        this.StartDate = null;
        this.EndDate = null;
        this.FirstName = "";
        this.MiddleI = "";
        this.LastName = "";
        this.Address = "";
        this.Address2 = "";
        this.City = "";
        this.State = "";
        this.Zip = "";
        this.CntryShortNameID = 1;
        this.Phone = "";
        this.Fax = "";
        this.Email = "";
        this.IsRecActive = true;
        this.IsUpdateAble = true;
        this.IsLocked = false;
    }
    
    public void copyValues(TraderMaster fromObj) {
        // Copies through text, column by column, including Timestamp as column 25. A null date
        // arrives as ZEROFORMAT and a null string as null, and setValue skips both, so those
        // columns keep this object's values. The return values go unread, and colInError ends up
        // reflecting only column 25.
        this.setValue(1, fromObj.getValue(1));
        this.setValue(2, fromObj.getValue(2));
        this.setValue(3, fromObj.getValue(3));
        this.setValue(4, fromObj.getValue(4));
        this.setValue(5, fromObj.getValue(5));
        this.setValue(6, fromObj.getValue(6));
        this.setValue(7, fromObj.getValue(7));
        this.setValue(8, fromObj.getValue(8));
        this.setValue(9, fromObj.getValue(9));
        this.setValue(10, fromObj.getValue(10));
        this.setValue(11, fromObj.getValue(11));
        this.setValue(12, fromObj.getValue(12));
        this.setValue(13, fromObj.getValue(13));
        this.setValue(14, fromObj.getValue(14));
        this.setValue(15, fromObj.getValue(15));
        this.setValue(16, fromObj.getValue(16));
        this.setValue(17, fromObj.getValue(17));
        this.setValue(18, fromObj.getValue(18));
        this.setValue(19, fromObj.getValue(19));
        this.setValue(20, fromObj.getValue(20));
        this.setValue(21, fromObj.getValue(21));
        this.setValue(22, fromObj.getValue(22));
        this.setValue(23, fromObj.getValue(23));
        this.setValue(24, fromObj.getValue(24));
        this.setValue(25, fromObj.getValue(25));     
    }
}
