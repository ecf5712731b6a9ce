/*
 * Holds one SysRecovery row of four columns and converts it between text, JDBC and SQL forms.
 * getValue and setValue address fields by SysRecoveryDefs index, and copyValues chains them to
 * copy a record through text. The insert statement, setPrepareValues and the positional reads in
 * populateValues share the column order of RealColNames, while getUpdateStmt writes values into
 * SQL text and keys on UsrRecKey1. A failed setValue returns -1 and leaves the field index in
 * colInError.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SysRecovery implements Serializable {

    Date now = new Date();

    private long UsrRecKey1 = 0;
    /**
     * Null until a date is set; getValue then returns null, and getUpdateStmt writes SQL null.
     */
    private Timestamp EntryDate = null;
    private String Source = "";
    private String State = "";
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;
    /**
     * setValue treats this text like null and leaves EntryDate unchanged.
     */
    private final String ZEROFORMAT = "00/00/0000";
    /**
     * Set by the ENTRYDATE case when the first date pattern fails, telling it to try the second.
     */
    boolean parseFail = false;
    public int colInError = -1;
    public final String tableName = "SysRecovery";
    /**
     * Four column names in SysRecoveryDefs order 1 to 4.
     */
    public final Object[] RealColNames = {"UsrRecKey1", "EntryDate", "Source", "State"};

    public boolean isMasterRec() {
        return false;
    }

    /**
     * EntryDate is written as MM/dd/yyyy HH:mm:ss, the first format setValue tries, so copyValues
     * round-trips it.
     */
    public String getValue(int fieldName) {
        switch (fieldName) {
            case SysRecoveryDefs.USRRECKEY1: {
                return Long.toString(UsrRecKey1);
            }
            case SysRecoveryDefs.ENTRYDATE: {
                if (EntryDate == null) {
                    return null;
                }
                return dateTimeFormatter.format(EntryDate);
            }
            case SysRecoveryDefs.SOURCE: {
                return Source;
            }
            case SysRecoveryDefs.STATE: {
                return State;
            }
            default:
                return null;
        }
    }

    /**
     * Returns 1, or -1 with colInError naming the field; unknown indexes return 1 without change,
     * and null text leaves Source and State as they were.
     */
    public int setValue(int fieldName, String aValue) {
        long tmpID;
        colInError = -1;
        switch (fieldName) {
            case SysRecoveryDefs.USRRECKEY1: {
                try {
                    // A null or non-numeric value makes parseLong throw NumberFormatException, so
                    // the key keeps its old value.
                    tmpID = Long.parseLong(aValue);
                    UsrRecKey1 = tmpID;
                } catch (NumberFormatException ne) {
                    colInError = SysRecoveryDefs.USRRECKEY1;
                    return (-1);
                }
                break;
            }
            case SysRecoveryDefs.ENTRYDATE: {
                parseFail = false;
                if ((aValue != null) && !(aValue.equals(ZEROFORMAT))) {

                    try {
                        // The date-time form is tried first; on failure the yyyy-MM-dd HH:mm:ss
                        // form is tried, and only if both fail is the field rejected.
                        curDate = dateTimeFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        curDate = null;
                        parseFail = true;
                    }

                    // Second try uses yyyy-MM-dd HH:mm:ss; if it also fails EntryDate is left
                    // unchanged.
                    if (parseFail) {
                        try {
                            curDate = tStampFormatter.parse(aValue);
                        } catch (ParseException ex) {
                            colInError = SysRecoveryDefs.ENTRYDATE;
                            return (-1);
                        }
                    }

                    EntryDate = null;
                    EntryDate = new Timestamp(curDate.getTime());
                    curDate = null;
                }
                break;
            }
            case SysRecoveryDefs.SOURCE: {
                if (aValue != null) {
                    Source = null;
                    Source = aValue;
                }
                break;
            }
            case SysRecoveryDefs.STATE: {
                if (aValue != null) {
                    State = null;
                    State = aValue;
                }
                break;
            }
        }
        return 1;
    }

    /**
     * Placeholders follow RealColNames order, the same positions setPrepareValues binds.
     */
    public static String getInsertStmt() {
        String insertStr = "Insert Into SysRecovery (  UsrRecKey1, EntryDate, Source, State )"
                + "Values (  ?, ?, ?, ? )";
        return (insertStr);
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(String value) {
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * Keys the update on the current UsrRecKey1, so the key written in the SET part is the same
     * value. EntryDate is written through Timestamp.toString, in yyyy-mm-dd hh:mm:ss.fffffffff
     * form, and each null field becomes SQL null.
     */
    public String getUpdateStmt() {
        String updateStr = "Update SysRecovery set UsrRecKey1 = " + UsrRecKey1
                + ", EntryDate = " + ((EntryDate == null) ? " null " : ("'" + EntryDate.toString() + "'"))
                + ", Source = " + ((Source == null) ? " null " : ("'" + escapeSql(Source) + "'"))
                + ", State = " + ((State == null) ? " null " : ("'" + escapeSql(State) + "'"))
                + " Where UsrRecKey1 = " + UsrRecKey1
                + ";";
        return (updateStr);
    }

    public static String getSelectStmt() {
        String selectStr = "Select * From SysRecovery";
        return (selectStr);
    }

    /**
     * Reads columns by position 1 to 4, so the result set must list them in RealColNames order.
     */
    public void populateValues(ResultSet rs)
            throws Exception {
        try {
            UsrRecKey1 = rs.getLong(1);
            EntryDate = rs.getTimestamp(2);
            Source = rs.getString(3);
            State = rs.getString(4);
        } catch (Exception e) {

            throw e;

        }
    }

    public void setPrepareValues(PreparedStatement ps)
            throws Exception {
        try {

            ps.setLong(1, this.UsrRecKey1);
            ps.setTimestamp(2, this.EntryDate);
            ps.setString(3, this.Source);
            ps.setString(4, this.State);
        } catch (Exception e) {

            throw e;

        }
    }

    /**
     * EntryDate goes back to null, unlike the empty strings given to the texts.
     */
    public void clearFlds() {
        UsrRecKey1 = 0;
        EntryDate = null;
        Source = "";
        State = "";

    }

    /**
     * EntryDate passes through MM/dd/yyyy HH:mm:ss text, so milliseconds arrive as zero, and a
     * null EntryDate in fromObj leaves this one unchanged.
     */
    public void copyValues(SysRecovery fromObj) {
        setValue(SysRecoveryDefs.USRRECKEY1, fromObj.getValue(SysRecoveryDefs.USRRECKEY1));
        setValue(SysRecoveryDefs.ENTRYDATE, fromObj.getValue(SysRecoveryDefs.ENTRYDATE));
        setValue(SysRecoveryDefs.SOURCE, fromObj.getValue(SysRecoveryDefs.SOURCE));
        setValue(SysRecoveryDefs.STATE, fromObj.getValue(SysRecoveryDefs.STATE));
    }

}
