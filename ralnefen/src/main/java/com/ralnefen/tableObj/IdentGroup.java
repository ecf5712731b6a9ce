/*
 * Holds one identity-group row keyed by RecKey1 and RecKey2, and moves it between text, SQL and
 * JDBC forms. The text and copy paths all go through the numbered getValue/setValue switch.
 * parseRow reads "!"-separated text and parseUploadRow reads comma-separated text, while
 * parseRowToStr and toString write those same two formats back. copyValues and setIDValues copy
 * through those strings too. Only RealColNames' seven fields take part in the text paths, so
 * Timestamp, field 8, is reached only by getValue, setValue and copyValues. On failure, setValue
 * returns -1 and leaves the failing field number in colInError.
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

public class IdentGroup implements Serializable{

    /**
     * The time is captured at construction, so a new record's Timestamp holds its creation time.
     */
    Date now = new Date();

    // PK columns
    private long RecKey1 = 0;
    private long RecKey2 = 0;

    // fields
    private int IdentGrpNameID = 1;
    private int InstrTypeCodeID = 1;
    private int InstrumentID = 1;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    private Timestamp Timestamp = new Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * This is the formatter getValue and setValue use for field 8, and it writes the hour on a
     * 24-hour clock.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * This holds a parsed date only during setValue's field-8 case and is set back to null right
     * after.
     */
    Date curDate = null;

    private final String ZEROFORMAT = "00/00/0000";

    // error handling variables
	boolean parseFail = false;
	/**
	 * A value of -1 means no error; otherwise it holds the field number (1 to 8) that setValue
	 * failed on.
	 */
	public int colInError = -1;

    public final String tableName =  "IdentGroup";

    /**
     * There are seven names and no Timestamp, and this length sets how many fields the parse and
     * format loops handle.
     */
    public final Object[] RealColNames = { "RecKey1", "RecKey2", "IdentGrpNameID", "InstrTypeCodeID", "InstrumentID", "IsUpdateAble", "IsLocked" };


	/***********************************************
	** Common Plumbing
	***********************************************/

    public final void parseRow(String rowStr) {
            int size = RealColNames.length;
            // StringTokenizer treats a run of "!" as one separator and never yields an empty
            // token, so an empty field shifts later values left. A row with fewer than seven
            // tokens throws NoSuchElementException.
            StringTokenizer st = new StringTokenizer(rowStr, "!");

            for (int i = 1; i <= size; i++) {
                String dataStr = st.nextToken().trim();
                // A "null" or blank token skips that field, leaving its current value in place.
                if (dataStr == null || dataStr.equals("null") || dataStr.equals("")) continue;
                        // The return code is ignored, and each setValue call resets colInError to
                        // -1, so after the loop colInError reflects only the last field that was
                        // set.
                        setValue(i, dataStr);
            }
            st = null;
    }

    public final int parseUploadRow(String rowStr) {
            int size = RealColNames.length;
            StringTokenizer st = new StringTokenizer(rowStr, ",");
            int ret;

            for (int i = 1; i <= size; i++) {
                String dataStr = st.nextToken().trim();
                // The tokens "0" and "0.0" are skipped as well, so a zero keeps the current value;
                // for example "5,7,0,2,3,1,0" leaves IdentGrpNameID at its default 1 and IsLocked
                // unchanged.
                if (dataStr == null || dataStr.equals("null") || dataStr.equals("") || dataStr.equals("0") || dataStr.equals("0.0"))
                    continue;
                ret = setValue(i, dataStr);
                // Parsing stops at the first bad field, but the fields before it have already been
                // changed.
                if (ret != 1) {
                    st = null;
                    return -1;
                }
            }
            st = null;
            return 1;
    }

    public final String parseRowToStr() {
    try {
        StringBuffer sb = new StringBuffer(256);
        int size = RealColNames.length;
        String tmpVal;
        // j runs one ahead of i because field numbers start at 1. For a record with default values
        // the output is "0!0!1!1!1!true!false", which parseRow reads back.
        for (int i = 0, j = 1; i < size; i++, j++) {
            tmpVal = getValue(j);
            // A null, empty or single-space value is written as "null", which parseRow skips when
            // it reads the row back.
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
        String tmpVal;
        for (int i = 0, j = 1; i < size; i++, j++) {
            tmpVal = getValue(j);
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

    /************************
     * Methods by id
     ************************/

    /**
     * set record key values from another record
     * @param keyMaps
     */
    public void setIDValues(IdentGroup keyMaps) {
                       // The keys are copied through their text form: getValue formats each long,
                       // and parseLong turns it back.
                       RecKey1 = Long.parseLong(keyMaps.getValue(IdentGroupDefs.RECKEY1));
                       RecKey2 = Long.parseLong(keyMaps.getValue(IdentGroupDefs.RECKEY2));
    }

        public boolean isMasterRec() {

            return false;

        }

    /***
     * Common set/getters functions
     *
     */

    // Field numbers: 1 RecKey1, 2 RecKey2, 3 IdentGrpNameID, 4 InstrTypeCodeID,
    // 5 InstrumentID, 6 IsUpdateAble, 7 IsLocked, 8 Timestamp
    public String getValue(int fieldName) {

    // A field number outside 1 to 8 falls past the switch and returns null.
    switch (fieldName) {
            case 1: {
                return Long.toString(RecKey1);
            }
            case 2: {
                return Long.toString(RecKey2);
            }
            case 3: {
                return Integer.toString(IdentGrpNameID);
            }
            case 4: {
                return Integer.toString(InstrTypeCodeID);
            }
            case 5: {
                return Integer.toString(InstrumentID);
            }
            case 6: {
                return Boolean.toString(IsUpdateAble);
            }
            case 7: {
                return Boolean.toString(IsLocked);
            }
            case 8: {
                 // A null Timestamp is returned as null rather than as formatted text.
                 if (Timestamp == null) return null;
                 return tStampFormatter.format(Timestamp);
            }
    }
    return null;
    }

    public int setValue(int fieldName, String aValue) {
            // colInError is cleared on every call, so it only ever describes the latest call.
            colInError = -1;

            switch (fieldName) {
                case 1: {
                    try {
                        // Non-numeric text such as "12a" throws NumberFormatException; the method
                        // then returns -1 with colInError set to 1 and RecKey1 unchanged.
                        long tmpID = Long.parseLong(aValue);
                        RecKey1 = tmpID;
                        break;
                    } catch (NumberFormatException ne) {
                        colInError = 1;
                        return -1;
                    }
                }
                case 2: {
                    try {
                        long tmpID = Long.parseLong(aValue);
                        RecKey2 = tmpID;
                        break;
                    } catch (NumberFormatException ne) {
                        colInError = 2;
                        return -1;
                    }
                }
                case 3: {
                    try {
                        int tmpID = Integer.parseInt(aValue);
                        IdentGrpNameID = tmpID;
                        break;
                    } catch (NumberFormatException ne) {
                        colInError = 3;
                        return -1;
                    }
                }
                case 4: {
                    try {
                        int tmpID = Integer.parseInt(aValue);
                        InstrTypeCodeID = tmpID;
                        break;
                    } catch (NumberFormatException ne) {
                        colInError = 4;
                        return -1;
                    }
                }
                case 5: {
                    try {
                        int tmpID = Integer.parseInt(aValue);
                        InstrumentID = tmpID;
                        break;
                    } catch (NumberFormatException ne) {
                        colInError = 5;
                        return -1;
                    }
                }
                case 6: {
			try{
                            if (aValue != null) {
                                String tmpVal;
                                // "1" and "0" are mapped to true and false. Any other text goes to
                                // Boolean, which is true only for "true" in any letter case, so
                                // "yes" becomes false without an error.
                                if (aValue.compareTo("1") == 0)
                                        tmpVal = "true";
                                else if (aValue.compareTo("0") == 0)
                                        tmpVal = "false";
                                else
                                        tmpVal = aValue;

                                IsUpdateAble = new Boolean(tmpVal).booleanValue();
                            }
			} catch (Exception e){
                            colInError = 6;
                            return -1;
			}
                        break;
                }
                case 7: {
			try{
                            if (aValue != null) {
                                String tmpVal;
                                if (aValue.compareTo("1") == 0)
                                        tmpVal = "true";
                                else if (aValue.compareTo("0") == 0)
                                        tmpVal = "false";
                                else
                                        tmpVal = aValue;

                                IsLocked = new Boolean(tmpVal).booleanValue();
                            }
			} catch (Exception e){
                            colInError = 7;
                            return -1;
			}
                        break;
                }
                case 8: {
 		  if (aValue != null) {
			try{
                            // The text must match yyyy-MM-dd HH:mm:ss or the call fails with
                            // colInError 8; a null value leaves Timestamp unchanged.
                            curDate = tStampFormatter.parse(aValue);
			}
			catch (ParseException ex){
                            colInError = 8;
                            return -1;
			}
	        	Timestamp = null;
			Timestamp = new Timestamp(curDate.getTime());
			curDate = null;
		  }
                  break;
               }
          }
    // A field number outside 1 to 8 also returns 1, with nothing changed.
    return 1;
    }

    public static String getInsertStmt() {

        // The seven placeholders are filled by setPrepareValues' parameters 1 to 7 in the same
        // order, and Timestamp is not written.
        String insertStr=
            "Insert Into IdentGroup ( " +
            " RecKey1, RecKey2, IdentGrpNameID, InstrTypeCodeID, InstrumentID, IsUpdateAble, IsLocked )" +
            "Values ( " +
            " ?, ?, ?, ?, ?, ?, ? )";

        return insertStr;
    }

    public String getUpdateStmt() {
	
            // The current values are placed directly into the SQL text, with booleans as 1 or 0.
            // For default values this gives "... IsUpdateAble = 1, IsLocked = 0 Where RecKey1 = 0
            // and RecKey2 = 0;".
            String updateStr =
        "Update IdentGroup set "
            + "IdentGrpNameID = " + IdentGrpNameID + ", "
            + "InstrTypeCodeID = " + InstrTypeCodeID + ", "
            + "InstrumentID = " + InstrumentID + ", "
            + "IsUpdateAble = " + (IsUpdateAble==true? 1 : 0) + ", "
            + "IsLocked = " + (IsLocked==true? 1 : 0)
        + " Where "    + "RecKey1 = " + RecKey1 
                     +  " and RecKey2 = " + RecKey2 + ";";
		
        return updateStr;
    }

    public static String getSelectStmt() {

        // populateValues reads columns 1 to 7 by position, so rows from this query need the
        // table's first seven columns in RealColNames order.
        String selectStr = "Select * From IdentGroup";
        return selectStr;
    }

    public void populateValues(ResultSet rs) throws Exception {

    try {
        RecKey1 =	rs.getLong(1);
        RecKey2 =	rs.getLong(2);
        IdentGrpNameID =	rs.getInt(3);
        InstrTypeCodeID =	rs.getInt(4);
        InstrumentID =	rs.getInt(5);
        IsUpdateAble =	rs.getBoolean(6);
        IsLocked =	rs.getBoolean(7);
     } catch (Exception e) {
            // The exception is rethrown unchanged, so any fields already assigned keep their new
            // values.
            throw e;
    }
    }

    public void setPrepareValues(PreparedStatement ps) throws Exception {

    try {
        ps.setLong(1, RecKey1);
        ps.setLong(2, RecKey2);
        ps.setInt(3, IdentGrpNameID);
        ps.setInt(4, InstrTypeCodeID);
        ps.setInt(5, InstrumentID);
        ps.setBoolean(6, IsUpdateAble);
        ps.setBoolean(7, IsLocked);
	} catch (Exception e) {
            throw e;
    }
    }
    /* reset fields to their defaults
    */

    public void clearFlds() {

           // These are the same defaults as the field initializers; Timestamp and colInError are
           // left as they are.
           RecKey1 = 0;
           RecKey2 = 0;
           IdentGrpNameID = 1;
           InstrTypeCodeID = 1;
           InstrumentID = 1;
           IsUpdateAble = true;
           IsLocked = false;
    }

    public void copyValues(IdentGroup fromObj) {

           // Each field is copied through its string form and the return codes are ignored. When
           // the source Timestamp is null, setValue(8, null) leaves this record's Timestamp
           // unchanged.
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
