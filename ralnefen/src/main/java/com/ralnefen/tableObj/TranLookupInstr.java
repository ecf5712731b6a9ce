/*
 * Holds one row of the TranLookupInstr table and moves it between text, JDBC and SQL forms. Each
 * column is reached by its TranLookupInstrDefs index through getValue, which renders it as a
 * string, and setValue, which parses and checks a string and records a rejected column in
 * colInError. The row parsers and copyValues feed setValue, and the row writers and copyValues
 * read getValue, so the field order everywhere is the Defs order. populateValues and
 * setPrepareValues use the same indices as JDBC column and parameter positions, while
 * getUpdateStmt writes literal SQL keyed by the two record keys.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class TranLookupInstr implements Serializable {

    /**
     * Taken at construction and used only to give Timestamp its starting value, so a row that is
     * never stamped carries the time it was built.
     */
    Date now = new Date ();
    private long    RecKey1 = 0;
    private long    RecKey2 = 0;
    private String  FileNameRef = "";
    private String  GMIInstrName = "";
    private int     InstrTypeCodeID = 1;
    private int     InstrumentID = 1;
    private String  PriceDenomination = "";
    private String  PriceDecimalAction = "";
    /**
     * Held at scale 10 once set through setValue; it starts as a plain zero, so getValue gives "0"
     * until a value is set.
     */
    private BigDecimal  PriceDecimalComp = new BigDecimal(0); 
    private String  StrikeDenomination = "";
    private String  StrikeDecimalAction = "";
    private BigDecimal  StrikeDecimalComp = new BigDecimal(0); 
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    private boolean IsRecHidden = false;
    /**
     * Column 16 in the Defs numbering but absent from RealColNames, so the row formats, the
     * insert, populateValues and clearFlds leave it out; only getValue, setValue and copyValues
     * touch it.
     */
    private Timestamp Timestamp = new Timestamp (now.getTime ());

    final SimpleDateFormat dateFormatter = 
        new SimpleDateFormat ("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = 
        new SimpleDateFormat ("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = 
        new SimpleDateFormat ("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = 
        new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = 
        new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch value for the timestamp parse in setValue, set back to null once Timestamp is built.
     */
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    /**
     * -1 after a setValue call that succeeded, otherwise the Defs index of the column whose text
     * was rejected; every setValue call resets it first.
     */
    public int colInError = -1;
    public final String  tableName = "TranLookupInstr";

    /**
     * Its 15 entries follow the Defs order, and their count sets how many fields every row parser
     * and writer handles.
     */
    public final Object[] RealColNames = {
        "RecKey1",
        "RecKey2",
        "FileNameRef",
        "GMIInstrName",
        "InstrTypeCodeID",
        "InstrumentID",
        "PriceDenomination",
        "PriceDecimalAction",
        "PriceDecimalComp",
        "StrikeDenomination",
        "StrikeDecimalAction",
        "StrikeDecimalComp",
        "IsUpdateAble",
        "IsLocked",
        "IsRecHidden"
    };    

    /**
     * Reads a "!"-separated row in Defs order, the layout parseRowToStr writes, into columns 1 to
     * 15. A field that is empty or "null" keeps the column's current value, and a -1 from setValue
     * is ignored, so a rejected value leaves its column unchanged and parsing goes on.
     * StringTokenizer merges adjacent delimiters, which is why the writer puts "null" in blank
     * fields; fewer than 15 tokens makes nextToken throw NoSuchElementException.
     */
    public final void parseRow (String rowStr) {
        String dataStr = "";
        int i;
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer (rowStr,"!");

        i = 1;    
        while (i <= size) {
            dataStr = st.nextToken ();
            dataStr = dataStr.trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                setValue (i, dataStr);
            }
            i++;
        }
        st = null;

    }

    /**
     * Reads a comma-separated row in Defs order, the layout toString writes, and returns 1 on
     * success. An empty field keeps its column. A row with fewer than 15 fields throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int parseUploadRow(String rowStr) {
        String dataStr = "";
        int ret;
        int i;
        int size = RealColNames.length;
        // The -1 limit keeps trailing empty fields, so "a,b,,," still yields an entry per
        // position; fields past the 15th are never read.
        String[] st = rowStr.split(",", -1);

        i = 1;
        while (i <= size) {
            dataStr = st[i-1];
            dataStr = dataStr.trim();
            // Besides empty and "null", "0.0" is skipped too and leaves the field as it was. A "0"
            // is set, so a "0" in the IsUpdateAble column gives false.
            if (dataStr != null && 
                    !dataStr.equals("null") && 
                    !dataStr.equals("") && 
                    !dataStr.equals("0.0")) {
                // The first rejected value ends the row with -1; columns before it stay set, and
                // colInError names the failed column.
                ret = setValue(i, dataStr);
                if (ret != 1) {

                    st = null; 
                    return -1;
                }
            }
            i++;
        }
        st = null;
        return 1;
    }

    /**
     * Writes columns 1 to 15 in Defs order joined by "!", the layout parseRow reads. Blank values
     * become "null", which parseRow skips, so each field still yields a token. Flags come out as
     * "true" or "false", and decimals set through setValue carry ten places, so 1.25 appears as
     * "1.2500000000". Any exception yields null.
     */
    public final String parseRowToStr () {

        String tmpVal = "";
        try {
            StringBuffer sb = new StringBuffer (256);
            int      i, j;
            int      size = RealColNames.length;
            i = 0;
            j = 1;

            while (i < size) {
                tmpVal = getValue (j);
                if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
                 sb.append (tmpVal);
                else 
                 sb.append ("null");

                if (i + 1 != size)
                 sb.append ("!");

                i++;
                j++;
            }
            return (sb.toString()); 
        } catch (Exception e) {
          return (null);
        }
    }

    /**
     * Same text as parseRowToStr but joined by commas, the layout parseUploadRow splits, where the
     * "null" placeholders are skipped again.
     */
    @Override
    public final String toString () {

        String tmpVal = "";
        try {
            StringBuffer sb = new StringBuffer (256);
            int      i, j;
            int      size = RealColNames.length;
            i = 0;
            j = 1;

            while (i < size) {
                tmpVal = getValue (j);
                if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
                 sb.append (tmpVal);
                else 
                 sb.append ("null");

                if (i + 1 != size)
                 sb.append (",");

                i++;
                j++;
            }
            return (sb.toString()); 
        } catch (Exception e) {
          return (null);
        }
    }

    /**
     * Copies only the two record keys from o1, passing each through its string form; the other
     * columns are not touched.
     */
    public void setIDValues (TranLookupInstr o1) {

        RecKey1 = Long.parseLong (o1.getValue (TranLookupInstrDefs.RECKEY1));
        RecKey2 = Long.parseLong (o1.getValue (TranLookupInstrDefs.RECKEY2));
        return;
    }

    public boolean isMasterRec () {

        return false;
    }

    /**
     * Returns the column at Defs index fieldName as text; any index outside 1 to 16 gives null. A
     * null decimal reads as "0.0" and a null Timestamp as null.
     */
    public String getValue( int fieldName) {

        switch (fieldName) {

            case TranLookupInstrDefs.RECKEY1:
                return (Long.toString(RecKey1));
            case TranLookupInstrDefs.RECKEY2:
                return (Long.toString(RecKey2));
            case TranLookupInstrDefs.FILENAMEREF:
                return (FileNameRef);
            case TranLookupInstrDefs.GMIINSTRNAME:
                return (GMIInstrName);
            case TranLookupInstrDefs.INSTRTYPECODEID:
                return (Integer.toString(InstrTypeCodeID));
            case TranLookupInstrDefs.INSTRUMENTID:
                return (Integer.toString(InstrumentID));
            case TranLookupInstrDefs.PRICEDENOMINATION:
                return (PriceDenomination);
            case TranLookupInstrDefs.PRICEDECIMALACTION:
                return (PriceDecimalAction);
            case TranLookupInstrDefs.PRICEDECIMALCOMP:
                if (PriceDecimalComp == null)
                  return (Double.toString(0.0));
                return (PriceDecimalComp.toString());

            case TranLookupInstrDefs.STRIKEDENOMINATION:
                return (StrikeDenomination);
            case TranLookupInstrDefs.STRIKEDECIMALACTION:
                return (StrikeDecimalAction);
            case TranLookupInstrDefs.STRIKEDECIMALCOMP:
                if (StrikeDecimalComp == null)
                  return (Double.toString(0.0));
                return (StrikeDecimalComp.toString());

            case TranLookupInstrDefs.ISUPDATEABLE:
                return (Boolean.toString(IsUpdateAble));
            case TranLookupInstrDefs.ISLOCKED:
                return (Boolean.toString(IsLocked));
            case TranLookupInstrDefs.ISRECHIDDEN:
                return (Boolean.toString(IsRecHidden));
            case TranLookupInstrDefs.TIMESTAMP:
                if (Timestamp == null)
                  return (null);
                // Formats to the second, so milliseconds are dropped: a stamp at 10:15:30.750
                // reads as "... 10:15:30" and comes back through setValue without the .750.
                return tStampFormatter.format (Timestamp);
        }
        return (null);
    }

    /**
     * Parses aValue into the column at Defs index fieldName and returns 1, or returns -1 with
     * colInError set to that index when the text does not parse. An index outside 1 to 16 changes
     * nothing and still returns 1. Text columns ignore a null value and keep what they hold.
     */
    public int setValue( 
            int        fieldName, 
            String     aValue) {

        colInError = -1;
        switch (fieldName) {

        case TranLookupInstrDefs.RECKEY1:
            try {
                // A null or out-of-range value, such as "9223372036854775808", makes parseLong
                // throw NumberFormatException, so the key keeps its old value and -1 is returned.
                long tmpID = Long.parseLong (aValue);
                RecKey1 = tmpID;
            } catch (NumberFormatException ne) {
                colInError = TranLookupInstrDefs.RECKEY1; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.RECKEY2:
            try {
                long tmpID = Long.parseLong (aValue);
                RecKey2 = tmpID;
            } catch (NumberFormatException ne) {
                colInError = TranLookupInstrDefs.RECKEY2; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.FILENAMEREF:
            if (aValue !=  null) {
              FileNameRef = null;
              FileNameRef = aValue;
            }
            break;
        case TranLookupInstrDefs.GMIINSTRNAME:
            if (aValue !=  null) {
              GMIInstrName = null;
              GMIInstrName = aValue;
            }
            break;
        case TranLookupInstrDefs.INSTRTYPECODEID:
            try {
                // The value must fit an int: "3000000000" fails here and returns -1.
                int tmpID = Integer.parseInt (aValue);
                InstrTypeCodeID = tmpID;
            } catch (NumberFormatException ne) {
                colInError = TranLookupInstrDefs.INSTRTYPECODEID; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.INSTRUMENTID:
            try {
                int tmpID = Integer.parseInt (aValue);
                InstrumentID = tmpID;
            } catch (NumberFormatException ne) {
                colInError = TranLookupInstrDefs.INSTRUMENTID; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.PRICEDENOMINATION:
            if (aValue !=  null) {
              PriceDenomination = null;
              PriceDenomination = aValue;
            }
            break;
        case TranLookupInstrDefs.PRICEDECIMALACTION:
            if (aValue !=  null) {
              PriceDecimalAction = null;
              PriceDecimalAction = aValue;
            }
            break;
        case TranLookupInstrDefs.PRICEDECIMALCOMP:

            try {
                // A throwaway BigDecimal checks the text first, so input such as "1,5" returns -1
                // with PriceDecimalComp unchanged.
                if (aValue != null)
                  new BigDecimal (aValue);
            } catch (NumberFormatException ne) {

                colInError = TranLookupInstrDefs.PRICEDECIMALCOMP; 
                return (-1);
            }
            PriceDecimalComp = new BigDecimal(aValue); 
            // Rounds or pads to ten places, half up: "1.23456789015" becomes 1.2345678902 and "2"
            // becomes 2.0000000000.
            PriceDecimalComp = PriceDecimalComp.setScale (10, BigDecimal.ROUND_HALF_UP);
            break;

        case TranLookupInstrDefs.STRIKEDENOMINATION:
            if (aValue !=  null) {
              StrikeDenomination = null;
              StrikeDenomination = aValue;
            }
            break;
        case TranLookupInstrDefs.STRIKEDECIMALACTION:
            if (aValue !=  null) {
              StrikeDecimalAction = null;
              StrikeDecimalAction = aValue;
            }
            break;
        case TranLookupInstrDefs.STRIKEDECIMALCOMP:

            try {
                // Same check as for the price decimal; a failure leaves StrikeDecimalComp
                // unchanged.
                if (aValue != null)
                  new BigDecimal (aValue);
            } catch (NumberFormatException ne) {

                colInError = TranLookupInstrDefs.STRIKEDECIMALCOMP; 
                return (-1);
            }
            StrikeDecimalComp = new BigDecimal(aValue); 
            StrikeDecimalComp = StrikeDecimalComp.setScale (10, BigDecimal.ROUND_HALF_UP);
            break;

        case TranLookupInstrDefs.ISUPDATEABLE:
            try {
                if (aValue != null) {
                  String tmpVal = "";
                  // "1" and "0" map to true and false; any other text goes to Boolean parsing,
                  // which gives true only for "true" in any letter case, so "yes" or "2" become
                  // false rather than an error.
                  if (aValue.compareTo ("1") == 0) 
                    tmpVal = "true";
                  else if (aValue.compareTo ("0") == 0) 
                    tmpVal = "false";
                  else
                    tmpVal = aValue;

                  IsUpdateAble = (new Boolean(tmpVal)).booleanValue();
               }
            } catch (Exception e) {
                colInError = TranLookupInstrDefs.ISUPDATEABLE; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.ISLOCKED:
            try {
                if (aValue != null) {
                  String tmpVal = "";
                  // Same mapping as for IsUpdateAble.
                  if (aValue.compareTo ("1") == 0) 
                    tmpVal = "true";
                  else if (aValue.compareTo ("0") == 0) 
                    tmpVal = "false";
                  else
                    tmpVal = aValue;

                  IsLocked = (new Boolean(tmpVal)).booleanValue();
               }
            } catch (Exception e) {
                colInError = TranLookupInstrDefs.ISLOCKED; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.ISRECHIDDEN:
            try {
                if (aValue != null) {
                  String tmpVal = "";
                  if (aValue.compareTo ("1") == 0) 
                    tmpVal = "true";
                  else if (aValue.compareTo ("0") == 0) 
                    tmpVal = "false";
                  else
                    tmpVal = aValue;

                  IsRecHidden = (new Boolean(tmpVal)).booleanValue();
               }
            } catch (Exception e) {
                colInError = TranLookupInstrDefs.ISRECHIDDEN; 
                return (-1);
            }
            break;
        case TranLookupInstrDefs.TIMESTAMP:
            if (aValue !=  null) {
                try {
                    // The text must begin with "yyyy-MM-dd HH:mm:ss"; the formatter is lenient by
                    // default, so an out-of-range part such as month 13 rolls into the next year,
                    // and text after the seconds is ignored.
                    curDate = tStampFormatter.parse(aValue); 
                } catch (ParseException ex) {
                    colInError = TranLookupInstrDefs.TIMESTAMP; 
                    return (-1);
                }   
                Timestamp = null;
                Timestamp = new Timestamp (curDate.getTime ()); 
                curDate = null;
            }
            break;
        }
        return (1);
    }

    public static String getInsertStmt () {

        // Its 15 placeholders follow the Defs order, so setPrepareValues can bind each column at
        // its Defs index; the Timestamp column is not written.
        String insertStr = "Insert Into TranLookupInstr (" + 
             "  RecKey1, RecKey2, " + 
             "FileNameRef, GMIInstrName, InstrTypeCodeID, InstrumentID, " + 
             "PriceDenomination, PriceDecimalAction, PriceDecimalComp, " + 
             "StrikeDenomination, StrikeDecimalAction, StrikeDecimalComp, " + 
             "IsUpdateAble, IsLocked, " + 
             "IsRecHidden" + 
             " )Values (" + 
             "  ?, ?, " + 
             "?, ?, ?, ?, " + 
             "?, ?, ?, " + 
             "?,  ?, ?, " + 
             "?, ?, " + 
             "?" + 
             " )";

        return (insertStr);
    }

    // Quotes a text value as an SQL literal, doubling single quotes; null gives SQL null
    private static String sqlText (String value) {

        if (value == null)
            return "null";
        // For example it's becomes 'it''s'.
        return "'" + value.replace("'", "''") + "'";
    }

    public String getUpdateStmt () {

        // Builds literal SQL rather than placeholders: text goes through sqlText, numbers and
        // decimals are appended by their toString, and flags as 1 or 0. Only the two keys pick the
        // row, so RecKey1 5 and RecKey2 7 end the statement with "Where RecKey1 = 5 and RecKey2 =
        // 7;". A null decimal is written as null, and Timestamp is not set.
        String updateStr = 
            "Update TranLookupInstr set " + 
            "FileNameRef = " + sqlText(FileNameRef) + 
            ", GMIInstrName = " + sqlText(GMIInstrName) + 
            ", InstrTypeCodeID = " + InstrTypeCodeID + 
            ", InstrumentID = " + InstrumentID + 
            ", PriceDenomination = " + sqlText(PriceDenomination) + 
            ", PriceDecimalAction = " + sqlText(PriceDecimalAction) + 
            ", PriceDecimalComp = " + PriceDecimalComp + 
            ", StrikeDenomination = " + sqlText(StrikeDenomination) + 
            ", StrikeDecimalAction = " + sqlText(StrikeDecimalAction) + 
            ", StrikeDecimalComp = " + StrikeDecimalComp + 
            ", IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + 
            ", IsLocked = " + (IsLocked ? 1 : 0) + 
            ", IsRecHidden = " + (IsRecHidden ? 1 : 0) + " Where " + 
            "RecKey1 = " + RecKey1  + " and RecKey2 = " + RecKey2  + ";";
        return (updateStr);
    }

    public static String getSelectStmt () {

        // populateValues reads this result by column position, so the table's columns have to come
        // in the Defs order.
        String selectStr = "Select * From TranLookupInstr";
        return (selectStr);
    }

    /**
     * Fills columns 1 to 15 by position from the current row of rs, leaving Timestamp as it was.
     * By JDBC rules, SQL NULL reads as 0 for numbers and false for flags, and as null for text and
     * decimals.
     */
    public void populateValues (ResultSet rs) throws Exception {

        try {
            RecKey1     = rs.getLong (TranLookupInstrDefs.RECKEY1);
            RecKey2     = rs.getLong (TranLookupInstrDefs.RECKEY2);
            FileNameRef     = rs.getString   (TranLookupInstrDefs.FILENAMEREF);
            GMIInstrName     = rs.getString   (TranLookupInstrDefs.GMIINSTRNAME);
            InstrTypeCodeID     = rs.getInt (TranLookupInstrDefs.INSTRTYPECODEID);
            InstrumentID     = rs.getInt (TranLookupInstrDefs.INSTRUMENTID);
            PriceDenomination     = rs.getString   (TranLookupInstrDefs.PRICEDENOMINATION);
            PriceDecimalAction     = rs.getString   (TranLookupInstrDefs.PRICEDECIMALACTION);
            PriceDecimalComp     = rs.getBigDecimal (TranLookupInstrDefs.PRICEDECIMALCOMP);
            StrikeDenomination     = rs.getString   (TranLookupInstrDefs.STRIKEDENOMINATION);
            StrikeDecimalAction     = rs.getString   (TranLookupInstrDefs.STRIKEDECIMALACTION);
            StrikeDecimalComp     = rs.getBigDecimal (TranLookupInstrDefs.STRIKEDECIMALCOMP);
            IsUpdateAble     = rs.getBoolean (TranLookupInstrDefs.ISUPDATEABLE);
            IsLocked     = rs.getBoolean (TranLookupInstrDefs.ISLOCKED);
            IsRecHidden     = rs.getBoolean (TranLookupInstrDefs.ISRECHIDDEN);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Binds the 15 fields to the placeholders of getInsertStmt, using the Defs constants as
     * parameter indices.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {

        try {
            ps.setLong (TranLookupInstrDefs.RECKEY1, RecKey1); 
            ps.setLong (TranLookupInstrDefs.RECKEY2, RecKey2); 
            ps.setString  (TranLookupInstrDefs.FILENAMEREF, FileNameRef); 
            ps.setString  (TranLookupInstrDefs.GMIINSTRNAME, GMIInstrName); 
            ps.setInt(TranLookupInstrDefs.INSTRTYPECODEID, InstrTypeCodeID); 
            ps.setInt(TranLookupInstrDefs.INSTRUMENTID, InstrumentID); 
            ps.setString  (TranLookupInstrDefs.PRICEDENOMINATION, PriceDenomination); 
            ps.setString  (TranLookupInstrDefs.PRICEDECIMALACTION, PriceDecimalAction); 
            ps.setBigDecimal  (TranLookupInstrDefs.PRICEDECIMALCOMP, PriceDecimalComp); 
            ps.setString  (TranLookupInstrDefs.STRIKEDENOMINATION, StrikeDenomination); 
            ps.setString  (TranLookupInstrDefs.STRIKEDECIMALACTION, StrikeDecimalAction); 
            ps.setBigDecimal  (TranLookupInstrDefs.STRIKEDECIMALCOMP, StrikeDecimalComp); 
            ps.setBoolean (TranLookupInstrDefs.ISUPDATEABLE, IsUpdateAble); 
            ps.setBoolean (TranLookupInstrDefs.ISLOCKED, IsLocked); 
            ps.setBoolean (TranLookupInstrDefs.ISRECHIDDEN, IsRecHidden); 
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Restores the field values set at construction, except Timestamp, which keeps its value.
     */
    public void clearFlds () {

        RecKey1 = 0;
        RecKey2 = 0;
        FileNameRef = "";
        GMIInstrName = "";
        InstrTypeCodeID = 1;
        InstrumentID = 1;
        PriceDenomination = "";
        PriceDecimalAction = "";
        PriceDecimalComp = null;
        PriceDecimalComp = new BigDecimal(0); 
        StrikeDenomination = "";
        StrikeDecimalAction = "";
        StrikeDecimalComp = null;
        StrikeDecimalComp = new BigDecimal(0); 
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
    }

    /**
     * Copies all 16 columns from fromObj by passing each through getValue and setValue, so values
     * take their text form on the way: decimals get scale 10, Timestamp loses its milliseconds,
     * and a null text or Timestamp in fromObj leaves this object's value in place. setValue
     * results are not checked, so colInError afterwards reflects only the Timestamp step.
     */
    public void copyValues (TranLookupInstr fromObj) {

        setValue (TranLookupInstrDefs.RECKEY1, 
                fromObj.getValue (TranLookupInstrDefs.RECKEY1));
        setValue (TranLookupInstrDefs.RECKEY2, 
                fromObj.getValue (TranLookupInstrDefs.RECKEY2));
        setValue (TranLookupInstrDefs.FILENAMEREF, 
                fromObj.getValue (TranLookupInstrDefs.FILENAMEREF));
        setValue (TranLookupInstrDefs.GMIINSTRNAME, 
                fromObj.getValue (TranLookupInstrDefs.GMIINSTRNAME));
        setValue (TranLookupInstrDefs.INSTRTYPECODEID, 
                fromObj.getValue (TranLookupInstrDefs.INSTRTYPECODEID));
        setValue (TranLookupInstrDefs.INSTRUMENTID, 
                fromObj.getValue (TranLookupInstrDefs.INSTRUMENTID));
        setValue (TranLookupInstrDefs.PRICEDENOMINATION, 
                fromObj.getValue (TranLookupInstrDefs.PRICEDENOMINATION));
        setValue (TranLookupInstrDefs.PRICEDECIMALACTION, 
                fromObj.getValue (TranLookupInstrDefs.PRICEDECIMALACTION));
        setValue (TranLookupInstrDefs.PRICEDECIMALCOMP, 
                fromObj.getValue (TranLookupInstrDefs.PRICEDECIMALCOMP));
        setValue (TranLookupInstrDefs.STRIKEDENOMINATION, 
                fromObj.getValue (TranLookupInstrDefs.STRIKEDENOMINATION));
        setValue (TranLookupInstrDefs.STRIKEDECIMALACTION, 
                fromObj.getValue (TranLookupInstrDefs.STRIKEDECIMALACTION));
        setValue (TranLookupInstrDefs.STRIKEDECIMALCOMP, 
                fromObj.getValue (TranLookupInstrDefs.STRIKEDECIMALCOMP));
        setValue (TranLookupInstrDefs.ISUPDATEABLE, 
                fromObj.getValue (TranLookupInstrDefs.ISUPDATEABLE));
        setValue (TranLookupInstrDefs.ISLOCKED, 
                fromObj.getValue (TranLookupInstrDefs.ISLOCKED));
        setValue (TranLookupInstrDefs.ISRECHIDDEN, 
                fromObj.getValue (TranLookupInstrDefs.ISRECHIDDEN));
        setValue (TranLookupInstrDefs.TIMESTAMP, 
                fromObj.getValue (TranLookupInstrDefs.TIMESTAMP));
    }
}
