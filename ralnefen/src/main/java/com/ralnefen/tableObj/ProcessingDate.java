/*
 * Holds one ProcessingDate table row and moves it between three forms: text by column number
 * through getValue and setValue, JDBC through populateValues and setPrepareValues, and literal SQL
 * through getUpdateStmt. Column numbers come from ProcessingDateDefs and equal the 1-based
 * positions used for the ResultSet and the insert placeholders, in RealColNames order. setValue
 * reports a bad value by returning -1 and leaving the column number in colInError. copyValues
 * chains getValue into setValue, so a copy goes through the same text formats as outside input.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProcessingDate implements Serializable {

    Date now = new Date();

    /**
     * These starting values are the ones clearFlds puts back.
     */
    private long RecKey1 = 0L;

    private java.sql.Date DayDate = null;

    private boolean IsProcessingDay = false;

    private boolean IsWeekendDay = false;

    private boolean IsHoliday = false;

    private String HolidayName = "";

    private String Comment = "";

    // Formatters
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * getValue writes dates with dateOutFormatter, while setValue tries dateFormatter first and
     * dateDBFormatter second. Both parsers are lenient, as SimpleDateFormat is by default, so an
     * out-of-range day or month rolls over instead of failing.
     */
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Date curDate = null;		// scratch
    /**
     * Marks a missing date in text: getValue returns it for a null DayDate, and setValue skips the
     * parse for it, leaving DayDate as it was.
     */
    private final String ZEROFORMAT = "00/00/0000";

    boolean parseFail = false;
    /**
     * Reset to -1 at the start of every setValue call, then set to the failing column's number
     * when that call returns -1.
     */
    public int colInError = -1;

    public final String tableName = "ProcessingDate";

    public final Object[] RealColNames = {
        "RecKey1",
        "DayDate",
        "IsProcessingDay",
        "IsWeekendDay",
        "IsHoliday",
        "HolidayName",
        "Comment"
    };

    public boolean isMasterRec() {
        return false;
    }

    /**
     * Unknown column numbers give null; booleans come back as true or false, and the date comes
     * back as MM/dd/yyyy text.
     */
    public String getValue(int fieldName) {

        switch (fieldName) {

            case ProcessingDateDefs.RECKEY1:
                return Long.toString(RecKey1);
            case ProcessingDateDefs.DAYDATE:
                if (DayDate == null) {
                    return ZEROFORMAT;
                }
                return dateOutFormatter.format(DayDate);

            case ProcessingDateDefs.ISPROCESSINGDAY:
                return Boolean.toString(IsProcessingDay);
            case ProcessingDateDefs.ISWEEKENDDAY:
                return Boolean.toString(IsWeekendDay);
            case ProcessingDateDefs.ISHOLIDAY:
                return Boolean.toString(IsHoliday);
            case ProcessingDateDefs.HOLIDAYNAME:
                return HolidayName;
            case ProcessingDateDefs.COMMENT:
                return Comment;
        }

        return null;
    }

    /**
     * Returns 1 on success and also for an unknown column number, which changes nothing. Returns
     * -1 with colInError set when a value can't be used.
     */
    public int setValue(int fieldName, String aValue) {
        colInError = -1;
        String tmpVal;
        switch (fieldName) {
            case ProcessingDateDefs.RECKEY1:
                try {
                    // Long.parseLong throws NumberFormatException for null as well as for
                    // non-numeric text, so a null key also returns -1.
                    long tmpID = Long.parseLong(aValue);
                    RecKey1 = tmpID;
                } catch (NumberFormatException ne) {
                    colInError = ProcessingDateDefs.RECKEY1;
                    return -1;
                }
                break;

            case ProcessingDateDefs.DAYDATE:
                parseFail = false;
                if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {

                    try {
                        curDate = dateFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        curDate = null;
                        parseFail = true;
                    }
                    if (parseFail) {
                        try {
                            // Text in yyyy-MM-dd form fails the first pattern at its first dash,
                            // because the year digits are taken as the month and a slash is
                            // expected next; that text is then parsed here.
                            curDate = dateDBFormatter.parse(aValue);
                        } catch (ParseException ex) {
                            colInError = ProcessingDateDefs.DAYDATE;
                            return -1;
                        }
                    }
                    DayDate = null;
                    // The parsed value is midnight local time of that day, and its milliseconds
                    // become the java.sql.Date.
                    DayDate = new java.sql.Date(curDate.getTime());
                    curDate = null;
                }
                break;

            // Boolean values may come as true/false or as 1/0; both are accepted.
            case ProcessingDateDefs.ISPROCESSINGDAY:
                try {
                    if (aValue != null) {
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        // new Boolean gives true only for true in any letter case and gives false
                        // for any other text, such as yes or 2, without throwing. Such text sets
                        // the flag to false and returns 1, and null leaves the flag unchanged.
                        IsProcessingDay = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = ProcessingDateDefs.ISPROCESSINGDAY;
                    return -1;
                }
                break;
            case ProcessingDateDefs.ISWEEKENDDAY:
                try {
                    if (aValue != null) {
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        IsWeekendDay = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = ProcessingDateDefs.ISWEEKENDDAY;
                    return -1;
                }
                break;
            case ProcessingDateDefs.ISHOLIDAY:
                try {
                    if (aValue != null) {
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        IsHoliday = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = ProcessingDateDefs.ISHOLIDAY;
                    return -1;
                }
                break;

            case ProcessingDateDefs.HOLIDAYNAME:
                // Null leaves the current name unchanged, while an empty string replaces it.
                if (aValue != null) {
                    HolidayName = null;
                    HolidayName = aValue;
                }
                break;
            case ProcessingDateDefs.COMMENT:
                if (aValue != null) {
                    Comment = null;
                    Comment = aValue;
                }
                break;

        }

        return 1;
    }

    /**
     * Placeholders follow RealColNames order, and setPrepareValues binds them at positions 1
     * through 7, RecKey1 included.
     */
    public static String getInsertStmt() {

        String insertStr
                = "Insert Into ProcessingDate"
                + " ( "
                + " RecKey1, "
                + "DayDate, "
                + "IsProcessingDay, "
                + "IsWeekendDay, "
                + "IsHoliday, "
                + "HolidayName, "
                + "Comment "
                + ")"
                + "Values"
                + " ( "
                + " ?, "
                + "?, "
                + "?, "
                + "?, "
                + "?, "
                + "?, "
                + "?"
                + " )";

        return insertStr;

    }

    // Doubles single quotes so a value cannot end the SQL string literal; null stays null.
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds literal SQL with booleans as 1 and 0 and text passed through escapeQuotes. DayDate is
     * both a set value and the only Where key, so the row is found by its date and RecKey1 is not
     * written. DayDate must be non-null, because the Where clause calls toString on it unchecked
     * and a null throws NullPointerException.
     */
    public String getUpdateStmt() {

        String updateStr
                = "Update ProcessingDate set "
                + "DayDate = "
                + (DayDate == null ? " null " : "'" + DayDate.toString() + "'")
                + ", "
                + "IsProcessingDay = "
                + (IsProcessingDay ? 1 : 0)
                + ", "
                + "IsWeekendDay = "
                + (IsWeekendDay ? 1 : 0)
                + ", "
                + "IsHoliday = "
                + (IsHoliday ? 1 : 0)
                + ", "
                + "HolidayName = "
                + (HolidayName == null ? " null " : "'" + escapeQuotes(HolidayName) + "'")
                + ", "
                + "Comment = "
                + (Comment == null ? " null " : "'" + escapeQuotes(Comment) + "'")
                + " Where "
                + "DayDate = '" + DayDate.toString() + "'"
                + ";";

        return updateStr;
    }

    /**
     * Select * returns columns in table order, and populateValues reads them by position, so the
     * table's columns must be in RealColNames order.
     */
    public static String getSelectStmt() {

        String selectStr
                = "Select * From ProcessingDate";

        return selectStr;

    }

    /**
     * SQL NULL gives null for the date and strings, and false for the flags through getBoolean;
     * the catch only rethrows the same exception.
     */
    public void populateValues(ResultSet rs) throws Exception {

        try {
            RecKey1 = rs.getLong(1);
            DayDate = rs.getDate(2);
            IsProcessingDay = rs.getBoolean(3);
            IsWeekendDay = rs.getBoolean(4);
            IsHoliday = rs.getBoolean(5);
            HolidayName = rs.getString(6);
            Comment = rs.getString(7);
        } catch (Exception e) {
            throw e;
        }
    }

    public void setPrepareValues(PreparedStatement ps)
            throws Exception {

        try {
            ps.setLong(1, RecKey1);
            ps.setDate(2, DayDate);
            ps.setBoolean(3, IsProcessingDay);
            ps.setBoolean(4, IsWeekendDay);
            ps.setBoolean(5, IsHoliday);
            ps.setString(6, HolidayName);
            ps.setString(7, Comment);

        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Puts back the field initializer values; colInError and parseFail are not touched.
     */
    public void clearFlds() {
        RecKey1 = 0L;
        DayDate = null;

        IsProcessingDay = false;

        IsWeekendDay = false;

        IsHoliday = false;

        HolidayName = "";

        Comment = "";

    }

    /**
     * Copies through the text form, so the date goes from MM/dd/yyyy back to a date. A null date
     * is copied as null; a null name in the source leaves this object's value unchanged, and every
     * setValue result is ignored.
     */
    public void copyValues(ProcessingDate fromObj) {

        setValue(ProcessingDateDefs.RECKEY1, fromObj.getValue(ProcessingDateDefs.RECKEY1));
        // setValue leaves DayDate alone when the source gives ZEROFORMAT, so clearing it first is
        // what makes a null source date arrive as null. Going through MM/dd/yyyy text also drops
        // any time of day from the source date.
        DayDate = null;
        setValue(ProcessingDateDefs.DAYDATE, fromObj.getValue(ProcessingDateDefs.DAYDATE));
        setValue(ProcessingDateDefs.ISPROCESSINGDAY, fromObj.getValue(ProcessingDateDefs.ISPROCESSINGDAY));
        setValue(ProcessingDateDefs.ISWEEKENDDAY, fromObj.getValue(ProcessingDateDefs.ISWEEKENDDAY));
        setValue(ProcessingDateDefs.ISHOLIDAY, fromObj.getValue(ProcessingDateDefs.ISHOLIDAY));
        setValue(ProcessingDateDefs.HOLIDAYNAME, fromObj.getValue(ProcessingDateDefs.HOLIDAYNAME));
        setValue(ProcessingDateDefs.COMMENT, fromObj.getValue(ProcessingDateDefs.COMMENT));

    }

}
