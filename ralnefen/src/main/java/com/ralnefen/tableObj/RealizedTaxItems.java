/*
 * Holds one RealizedTaxItems row, keyed by RecKey1 and RecKey2, and moves it between '!' or ','
 * delimited text, SQL statements, a PreparedStatement and a ResultSet. Columns are addressed by
 * the numbers in RealizedTaxItemsDefs: getValue renders a column as text, setValue parses text
 * into it, and the parsers, serializers and copyValues all go through the pair. Their loops run
 * over the 13 names in RealColNames, so the timestamp, column 14, moves only through copyValues or
 * direct calls. Percentage and Amount are BigDecimal, and the upload parser skips zero text in
 * columns 1 to 9.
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

public class RealizedTaxItems implements Serializable {

Date now = new Date();
private long RecKey1 = 0;
private long RecKey2 = 0;
private String Source = "";
private String TradeNum = "";
private long GLRecKey1 = 0;
private long GLRecKey2 = 0;
/**
 * Starts at 1, and clearFlds also resets it to 1 rather than 0.
 */
private int GLAcctNumID = 1;
/**
 * new BigDecimal(0.0) is exactly zero with scale 0, so getValue shows "0" until another value is
 * set.
 */
private BigDecimal Percentage = new BigDecimal(0.0);
private BigDecimal Amount = new BigDecimal(0.0);
private boolean IsEcon = false;
private boolean IsTax = false;
private boolean IsUpdateAble = true;
private boolean IsLocked = false;
/**
 * Starts at construction time. TIMESTAMP text goes through tStampFormatter, which has no
 * milliseconds, so copyValues drops them.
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
     * Column number of the last failed setValue or parseUploadRow length check, or -1. Each
     * setValue call clears it first.
     */
    public int colInError = -1;

    public final String tableName = "RealizedTaxItems";
    /**
     * Entry i-1 names column i of RealizedTaxItemsDefs, and the length 13 bounds every parse and
     * serialize loop.
     */
    public final Object[] RealColNames = {"RecKey1",
                "RecKey2",
                "Source",
                "TradeNum",
                "GLRecKey1",
                "GLRecKey2",
                "GLAcctNumID",
                "Percentage",
                "Amount",
                "IsEcon",
                "IsTax",
                "IsUpdateAble",
                "IsLocked"
            };

/**
* Method - parseRow
* parse string into object
*/
public final void parseRow(String rowStr) {

    int size = RealColNames.length;
    // StringTokenizer drops empty tokens between adjacent '!', so each column needs text, which
    // parseRowToStr supplies by writing "null" for blanks. A row with fewer than 13 tokens makes
    // nextToken throw NoSuchElementException after the earlier columns are already set.
    StringTokenizer st = new StringTokenizer(rowStr, "!");

    for(int i=1; i <= size; i++ ) {
        String dataStr = st.nextToken().trim();

        // A "null" token keeps the current value. The setValue result is not checked, so a token
        // such as "abc" for Amount leaves Amount as it was and the loop goes on.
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

    // Returns 1 when every token that is not skipped is accepted. At the first failure it returns
    // -1, colInError names that column, and earlier columns stay set. An empty field keeps its
    // column; a row with too few fields returns -1 with colInError at the first missing one.
    int size = RealColNames.length;
    // The limit -1 keeps trailing empty fields, so a row ending in "," keeps its empty last field
    // and that field counts toward the 13. Nothing is quoted, so a comma inside Source or TradeNum
    // shifts later columns, and fields after the 13th are ignored.
    String[] st = rowStr.split(",", -1);

    for(int i=1; i <= size; i++ ) {
        // A row with 11 fields fails here at i = 12, after columns 1 to 11 were processed.
        if (i > st.length) {
            colInError = i;
            return -1;
        }
        String dataStr = st[i - 1].trim();

        // Zeros are skipped, so "0" for GLAcctNumID keeps 1 and "0.0" for Amount keeps the prior
        // amount. "0.00" is not skipped and stores zero. In the flag columns 10 to 13 a "0" sets
        // the flag to false.
        if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("") &&
            (i >= RealizedTaxItemsDefs.ISECON || (! dataStr.equals("0") && ! dataStr.equals("0.0")))) {
            int ret = setValue(i, dataStr);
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
            // Null, empty and single-space values become "null", which parseRow skips, so reading
            // back keeps the target's values. A null Percentage or Amount never reaches this
            // branch, because getValue renders it as "0.0".
            if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ")) {
                sb.append(tmpVal);
            } else {
                sb.append("null");
            }
            // No '!' follows the last column, so 13 columns give 12 delimiters.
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
        
        // Same rendering as parseRowToStr but with ',' between columns. parseUploadRow reads this
        // text back when no text column contains a comma, though zero amounts such as "0" are
        // skipped there.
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

/**
 * Copies only the two keys, through their text form. The parse succeeds because getValue uses
 * Long.toString.
 */
public void setIDValues(RealizedTaxItems other) {
    this.RecKey1 = Long.parseLong(other.getValue(RealizedTaxItemsDefs.RECKEY1));
    this.RecKey2 = Long.parseLong(other.getValue(RealizedTaxItemsDefs.RECKEY2));
}

/**
 * Returns false here, while RealizedMatchMaster returns true.
 */
public boolean isMasterRec() {
    return false;
}

/**
 * Keys, GL columns and GLAcctNumID come back as decimals, flags as "true" or "false", and the
 * timestamp as yyyy-MM-dd HH:mm:ss or null. A null Percentage or Amount, as populateValues can
 * leave, renders as "0.0". Numbers outside 1 to 14 give null.
 */
public String getValue(int fieldName) {

    switch (fieldName) {
        case RealizedTaxItemsDefs.RECKEY1:
            return Long.toString(this.RecKey1);
        case RealizedTaxItemsDefs.RECKEY2:
            return Long.toString(this.RecKey2);
        case RealizedTaxItemsDefs.SOURCE:
            return this.Source;
        case RealizedTaxItemsDefs.TRADENUM:
            return this.TradeNum;
        case RealizedTaxItemsDefs.GLRECKEY1:
            return Long.toString(this.GLRecKey1);
        case RealizedTaxItemsDefs.GLRECKEY2:
            return Long.toString(this.GLRecKey2);
        case RealizedTaxItemsDefs.GLACCTNUMID:
            return Integer.toString(this.GLAcctNumID);
        case RealizedTaxItemsDefs.PERCENTAGE:
            if (this.Percentage == null) {
                return Double.toString(0.0);
            } else {
                return Percentage.toString();
            }
        case RealizedTaxItemsDefs.AMOUNT:
            if (this.Amount == null) {
                return Double.toString(0.0);
            } else {
                return Amount.toString();
            }
        case RealizedTaxItemsDefs.ISECON:
            return Boolean.toString(this.IsEcon);
        case RealizedTaxItemsDefs.ISTAX:
            return Boolean.toString(this.IsTax);
        case RealizedTaxItemsDefs.ISUPDATEABLE:
            return Boolean.toString(this.IsUpdateAble);
        case RealizedTaxItemsDefs.ISLOCKED:
            return Boolean.toString(this.IsLocked);
        case RealizedTaxItemsDefs.TIMESTAMP:
            if (this.Timestamp == null) {
                return null;
            } else {
                return tStampFormatter.format(Timestamp);
            }
    }
    return null;
}


/**
 * Returns 1, or -1 with colInError set to the column when its text does not parse; that column
 * then keeps its old value. The key, GL and GLAcctNumID columns return -1 on null text, while the
 * text, flag and timestamp columns ignore null. Numbers outside 1 to 14 return 1 without change.
 */
public int setValue(int fieldName, String aValue) {

    colInError = -1;
    switch (fieldName) {
        case RealizedTaxItemsDefs.RECKEY1:
            try {
               // Parsed into a local first, so "12a" or a value beyond long range leaves RecKey1
               // unchanged.
               long tmpID = Long.parseLong(aValue);
               this.RecKey1 = tmpID;
            }
            catch (NumberFormatException ne) {
               colInError = RealizedTaxItemsDefs.RECKEY1;
                return -1;
            }
            break;

        case RealizedTaxItemsDefs.RECKEY2:
            try {
               long tmpID = Long.parseLong(aValue);
               this.RecKey2 = tmpID;
            }
            catch (NumberFormatException ne) {
               colInError = RealizedTaxItemsDefs.RECKEY2;
                return -1;
            }
            break;

        case RealizedTaxItemsDefs.SOURCE:
            if (aValue != null) {
                this.Source = null;
                this.Source = aValue;
            }
            break;

        case RealizedTaxItemsDefs.TRADENUM:
            if (aValue != null) {
                this.TradeNum = null;
                this.TradeNum = aValue;
            }
            break;

        case RealizedTaxItemsDefs.GLRECKEY1:
            try {
               long tmpID = Long.parseLong(aValue);
               this.GLRecKey1 = tmpID;
            }
            catch (NumberFormatException ne) {
               colInError = RealizedTaxItemsDefs.GLRECKEY1;
                return -1;
            }
            break;

        case RealizedTaxItemsDefs.GLRECKEY2:
            try {
               long tmpID = Long.parseLong(aValue);
               this.GLRecKey2 = tmpID;
            }
            catch (NumberFormatException ne) {
               colInError = RealizedTaxItemsDefs.GLRECKEY2;
                return -1;
            }
            break;

        case RealizedTaxItemsDefs.GLACCTNUMID:
            try {
               int tmpID = Integer.parseInt(aValue);
               this.GLAcctNumID = tmpID;
            }
            catch (NumberFormatException ne) {
               colInError = RealizedTaxItemsDefs.GLACCTNUMID;
                return -1;
            }
            break;

        case RealizedTaxItemsDefs.PERCENTAGE:
            try {
                if (aValue != null) {
                      // Parses once only to catch bad text such as "1,5" or "abc" and report
                      // column 8 before anything is stored.
                      BigDecimal bdBigDecimal= new BigDecimal(aValue);
                }
            }
            catch (NumberFormatException ne) {
              colInError = RealizedTaxItemsDefs.PERCENTAGE;
                return -1;
            }
            // The stored value keeps the scale of the text, so "12.50" is stored and rendered as
            // 12.50 and "12.5" as 12.5.
            this.Percentage = new BigDecimal(aValue);
            Percentage.setScale(10,4);
            break;

        case RealizedTaxItemsDefs.AMOUNT:
            try {
                if (aValue != null) {
                      BigDecimal bdBigDecimal= new BigDecimal(aValue);
                }
            }
            catch (NumberFormatException ne) {
              colInError = RealizedTaxItemsDefs.AMOUNT;
                return -1;
            }
            // As with Percentage, text "100.00" stores 100.00, and getUpdateStmt writes it in that
            // form.
            this.Amount = new BigDecimal(aValue);
            Amount.setScale(10,4);
            break;

        case RealizedTaxItemsDefs.ISECON:;
        try {
            if (aValue != null) {
                String tmpVal;
                // 1 and 0 map to their words. Other text goes through Boolean, where only "true"
                // in any letter case gives true, so "yes" or "Y" set the flag to false.
                if (aValue.compareTo("1") == 0) {
                    tmpVal = "true";
                } else {
                    if (aValue.compareTo("0") == 0) {
                        tmpVal = "false";
                    } else {
                        tmpVal = aValue;
                    }
                }
                this.IsEcon = new Boolean(tmpVal).booleanValue();
            }
        }
        catch (Exception e) {
            colInError = RealizedTaxItemsDefs.ISECON;;
            return -1;
        }
        break;

        case RealizedTaxItemsDefs.ISTAX:;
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
                this.IsTax = new Boolean(tmpVal).booleanValue();
            }
        }
        catch (Exception e) {
            colInError = RealizedTaxItemsDefs.ISTAX;;
            return -1;
        }
        break;

        case RealizedTaxItemsDefs.ISUPDATEABLE:;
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
            colInError = RealizedTaxItemsDefs.ISUPDATEABLE;;
            return -1;
        }
        break;

        case RealizedTaxItemsDefs.ISLOCKED:;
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
            colInError = RealizedTaxItemsDefs.ISLOCKED;;
            return -1;
        }
        break;

        case RealizedTaxItemsDefs.TIMESTAMP:
        if (aValue != null) {
            try {
                // Needs the full yyyy-MM-dd HH:mm:ss form. Text without the time part fails and
                // returns -1 with column 14 in colInError.
                curDate = tStampFormatter.parse(aValue);
            } catch (ParseException ex) {
                colInError = RealizedTaxItemsDefs.TIMESTAMP;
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
 * Lists the 13 columns and placeholders in the order setPrepareValues binds them. The timestamp
 * column is not included.
 */
public static String getInsertStmt() {

     StringBuffer colStr = new StringBuffer( 256 );
     String insertStr;


    colStr.append("Insert Into RealizedTaxItems (  ");
    colStr.append("RecKey1, ");
    colStr.append("RecKey2, ");
    colStr.append("Source, ");
    colStr.append("TradeNum, ");
    colStr.append("GLRecKey1, ");
    colStr.append("GLRecKey2, ");
    colStr.append("GLAcctNumID, ");
    colStr.append("Percentage, ");
    colStr.append("Amount, ");
    colStr.append("IsEcon, ");
    colStr.append("IsTax, ");
    colStr.append("IsUpdateAble, ");
    colStr.append("IsLocked ");
    colStr.append(")Values (  ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?, ");
    colStr.append("?,  ");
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
 * Builds literal SQL that sets every column except the two keys and the timestamp, keyed on
 * RecKey1 and RecKey2. Text is quoted after escapeSql, numbers use their Java text and flags
 * become 1 or 0. A null Percentage or Amount appears as the bare word null, which SQL reads as
 * NULL. For keys 3 and 4 the statement ends with Where RecKey1 = 3 and RecKey2 = 4;
 */
public String getUpdateStmt() {

        StringBuffer updStr = new StringBuffer( 256 );

        String updateStr;
            updStr.append("Update ");
            updStr.append("RealizedTaxItems");
            updStr.append(" set ");
        updStr.append("Source = ");
        updStr.append("'"+escapeSql(Source)+"', ");
        updStr.append("TradeNum = ");
        updStr.append("'"+escapeSql(TradeNum)+"', ");
        updStr.append("GLRecKey1 = ");
        updStr.append(GLRecKey1+", ");
        updStr.append("GLRecKey2 = ");
        updStr.append(GLRecKey2+", ");
        updStr.append("GLAcctNumID = ");
        updStr.append(GLAcctNumID+", ");
        updStr.append("Percentage = ");
        updStr.append(Percentage +", ");
        updStr.append("Amount = ");
        updStr.append(Amount +", ");
        updStr.append("IsEcon = ");
        updStr.append(this.IsEcon ? 1 : 0);
        updStr.append(", ");
        updStr.append("IsTax = ");
        updStr.append(this.IsTax ? 1 : 0);
        updStr.append(", ");
        updStr.append("IsUpdateAble = ");
        updStr.append(this.IsUpdateAble ? 1 : 0);
        updStr.append(", ");
        updStr.append("IsLocked = ");
        updStr.append(this.IsLocked ? 1 : 0);
        updStr.append(" Where RecKey1 = ");
        updStr.append(RecKey1);
        updStr.append(" and RecKey2 = ");
        updStr.append(RecKey2 + ";" );

    updateStr = updStr.toString();
    updStr = null;
    return updateStr;
}


public static String getSelectStmt() {

    String selectStr;

    selectStr = "Select * From RealizedTaxItems";

    return selectStr;
}

/**
 * Reads columns 1 to 13 by position, so the result set must list them in RealColNames order. Per
 * JDBC, a SQL NULL reads as 0 for the keys and GLAcctNumID, null for the text and the two
 * BigDecimal columns, and false for the flags. The timestamp is not read.
 */
public void populateValues(ResultSet rs) throws Exception {
       try {
            this.RecKey1 = rs.getLong(1);
            this.RecKey2 = rs.getLong(2);
            this.Source = rs.getString(3);
            this.TradeNum = rs.getString(4);
            this.GLRecKey1 = rs.getLong(5);
            this.GLRecKey2 = rs.getLong(6);
            this.GLAcctNumID = rs.getInt(7);
            this.Percentage = rs.getBigDecimal(8);
            this.Amount = rs.getBigDecimal(9);
            this.IsEcon = rs.getBoolean(10);
            this.IsTax = rs.getBoolean(11);
            this.IsUpdateAble = rs.getBoolean(12);
            this.IsLocked = rs.getBoolean(13);
        }
        catch(Exception e) {
            throw e;
        }

}


/**
 * Binds the fields to the 13 placeholders of getInsertStmt in the same order. A null Percentage or
 * Amount from populateValues is passed as null.
 */
public void setPrepareValues(PreparedStatement ps) throws Exception {
    try {
        ps.setLong(1,RecKey1);
        ps.setLong(2,RecKey2);
        ps.setString(3,Source);
        ps.setString(4,TradeNum);
        ps.setLong(5,GLRecKey1);
        ps.setLong(6,GLRecKey2);
        ps.setInt(7,GLAcctNumID);
        ps.setBigDecimal(8,Percentage);
        ps.setBigDecimal(9,Amount);
        ps.setBoolean(10,IsEcon);
        ps.setBoolean(11,IsTax);
        ps.setBoolean(12,IsUpdateAble);
        ps.setBoolean(13,IsLocked);
      }
catch(Exception e) {
            throw e;
      }

}

/**
 * Columns 1 to 13 return to their initial values, with GLAcctNumID at 1 and both amounts at zero.
 * Timestamp and colInError are left alone.
 */
public void clearFlds() {


    this.RecKey1 = 0;
    this.RecKey2 = 0;
    this.Source = "";
    this.TradeNum = "";
    this.GLRecKey1 = 0;
    this.GLRecKey2 = 0;
    this.GLAcctNumID = 1;
    Percentage = null;
    this.Percentage = new BigDecimal(0);
    Amount = null;
    this.Amount = new BigDecimal(0);
    this.IsEcon = false;
    this.IsTax = false;
    this.IsUpdateAble = true;
    this.IsLocked = false;
}


/**
 * Copies each column, timestamp included, as text through getValue and setValue without checking
 * results. A null Percentage or Amount in fromObj arrives as "0.0" and is stored as 0.0, and a
 * null Source, TradeNum or timestamp leaves this object's value in place.
 */
public void copyValues(RealizedTaxItems fromObj) {

    this.setValue(RealizedTaxItemsDefs.RECKEY1,fromObj.getValue(RealizedTaxItemsDefs.RECKEY1));
    this.setValue(RealizedTaxItemsDefs.RECKEY2,fromObj.getValue(RealizedTaxItemsDefs.RECKEY2));
    this.setValue(RealizedTaxItemsDefs.SOURCE,fromObj.getValue(RealizedTaxItemsDefs.SOURCE));
    this.setValue(RealizedTaxItemsDefs.TRADENUM,fromObj.getValue(RealizedTaxItemsDefs.TRADENUM));
    this.setValue(RealizedTaxItemsDefs.GLRECKEY1,fromObj.getValue(RealizedTaxItemsDefs.GLRECKEY1));
    this.setValue(RealizedTaxItemsDefs.GLRECKEY2,fromObj.getValue(RealizedTaxItemsDefs.GLRECKEY2));
    this.setValue(RealizedTaxItemsDefs.GLACCTNUMID,fromObj.getValue(RealizedTaxItemsDefs.GLACCTNUMID));
    this.setValue(RealizedTaxItemsDefs.PERCENTAGE,fromObj.getValue(RealizedTaxItemsDefs.PERCENTAGE));
    this.setValue(RealizedTaxItemsDefs.AMOUNT,fromObj.getValue(RealizedTaxItemsDefs.AMOUNT));
    this.setValue(RealizedTaxItemsDefs.ISECON,fromObj.getValue(RealizedTaxItemsDefs.ISECON));
    this.setValue(RealizedTaxItemsDefs.ISTAX,fromObj.getValue(RealizedTaxItemsDefs.ISTAX));
    this.setValue(RealizedTaxItemsDefs.ISUPDATEABLE,fromObj.getValue(RealizedTaxItemsDefs.ISUPDATEABLE));
    this.setValue(RealizedTaxItemsDefs.ISLOCKED,fromObj.getValue(RealizedTaxItemsDefs.ISLOCKED));
    this.setValue(RealizedTaxItemsDefs.TIMESTAMP,fromObj.getValue(RealizedTaxItemsDefs.TIMESTAMP));
}

}
