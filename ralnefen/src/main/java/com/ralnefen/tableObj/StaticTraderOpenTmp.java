/*
 * Holds one row of the StaticTraderOpenTmp table and moves it between text, JDBC and SQL. Every
 * column is reached through getValue and setValue by a one-based index from
 * StaticTraderOpenTmpDefs. The text paths (parseRow, parseUploadRow, parseRowToStr, toString,
 * copyValues) are all built on those two calls. Rows come from the database through getSelectStmt
 * and populateValues, and go back through getInsertStmt with setPrepareValues, or through
 * getUpdateStmt keyed on RecKey1 and RecKey2. Parsing uses per-object scratch state (curDate,
 * parseFail, colInError) and per-object SimpleDateFormat instances, so one object must not be used
 * by several threads at once.
 */
package com.ralnefen.tableObj;

import static com.ralnefen.tableObj.StaticTraderOpenTmpDefs.*;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

public class StaticTraderOpenTmp implements Serializable {

  /**
   * Read only while the object is built, to stamp Timestamp with the construction time.
   */
  Date now = new Date();

  private long RecKey1 = 0;
  private long RecKey2 = 0;
  private String Source = "";
  private java.sql.Date ProcDate = null;
  private String TradeNum = "";
  private int TraderIdentID = 1;
  private double OpenQty = 0;
  private boolean IsComComputed = false;
  private boolean IsUpdateAble = true;
  private boolean IsLocked = false;
  /**
   * Not in RealColNames, the insert statement or populateValues; only getValue, setValue and
   * copyValues touch it, and clearFlds leaves it as is.
   */
  private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());
  final java.text.SimpleDateFormat dateFormatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
  final java.text.SimpleDateFormat dateOutFormatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
  final java.text.SimpleDateFormat dateDBFormatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
  final java.text.SimpleDateFormat dateTimeFormatter = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  final java.text.SimpleDateFormat tStampFormatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  java.util.Date curDate = null;
  /**
   * Placeholder that getValue returns for a missing ProcDate; setValue treats it as no date and
   * leaves ProcDate unchanged, so it round-trips without an error.
   */
  private final String ZEROFORMAT = "00/00/0000";
  boolean parseFail = false;
  /**
   * Reset to -1 by every setValue call; after a rejected value it holds that field's constant.
   */
  public int colInError = -1;
  public final String tableName = "StaticTraderOpenTmp";
  /**
   * Its length, ten, bounds every row loop, so index 11 (TIMESTAMP) never appears in a row string.
   */
  public final Object[] RealColNames = {"RecKey1","RecKey2","Source","ProcDate","TradeNum","TraderIdentID","OpenQty","IsComComputed","IsUpdateAble","IsLocked"};

  public StaticTraderOpenTmp () {

  }
  /**
   * Reads the '!'-separated row that parseRowToStr writes. StringTokenizer drops empty tokens, so
   * "a!!b" gives two fields and later columns shift left; fewer than ten tokens throws
   * NoSuchElementException. A "null" or blank field keeps the current value, and setValue's result
   * is ignored, so a malformed value also leaves its field unchanged.
   */
  public final void parseRow(String rowStr) {

     int size = RealColNames.length;
     StringTokenizer st = new StringTokenizer(rowStr, "!");
     String dataStr = null;
     for (int i = 1; i <= size; i++) {
        dataStr = st.nextToken().trim();
        if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
           setValue(i, dataStr);
     } //for
     st = null;
  } //parseRow

  /**
   * Reads a comma-separated row; an empty field keeps its column. Returns -1 at the first field
   * setValue rejects; fields before it are already assigned and colInError names the bad one.
   */
  public final int parseUploadRow(String rowStr) {
     int size = RealColNames.length;
     // The -1 limit keeps trailing empty fields, so "1,2,,,,,,,," still yields ten entries. Fewer
     // than ten fields throws ArrayIndexOutOfBoundsException, and fields after the tenth are
     // ignored.
     String[] st = rowStr.split(",", -1);
     String dataStr = null;
     int ret = 0;
     for (int i = 1; i <= size; i++) {
        dataStr = st[i-1].trim();
        // "0" and "0.0" are skipped too, so a zero keeps the current value, except that a "0"
        // for IsUpdateAble sets it false. An uploaded 0 leaves TraderIdentID at 1.
        if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") &&
            (!dataStr.equals("0") || i == 9) && !dataStr.equals("0.0")) {
           ret = setValue(i, dataStr);
           if (ret != 1) {
              st = null;
              return (-1);
           }
        }
     } //for
     st = null;
     return (1);
  } //parseUploadRow

  /**
   * Writes the ten columns in index order, separated by '!', for parseRow. Null, empty and
   * single-space values become the token "null", which parseRow skips. Defaults give
   * "0!0!null!00/00/0000!null!1!0.0!false!true!false". Any exception yields null rather than a
   * partial row.
   */
  public final String parseRowToStr() {
   try {
    StringBuffer sb = new StringBuffer(256);
    int size = RealColNames.length;
    String tmpVal = "";
    for (int i=0,j=1; i < size; i++,j++) {
      tmpVal = getValue(j);
      if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
        sb.append(tmpVal);
      }
      else
       sb.append("null");

      if ((i + 1) != size) sb.append("!");
    }

    return sb.toString();
   }
   catch (Exception e) {
     return null;
   }
  }
  /**
   * Same as parseRowToStr but comma-separated, the layout parseUploadRow reads. Values are written
   * as they are, without quoting, so a comma inside Source or TradeNum reads back as a field
   * separator.
   */
  public final String toString() {
   try {
    StringBuffer sb = new StringBuffer(256);
    int size = RealColNames.length;
    String tmpVal = "";
    for (int i=0,j=1; i < size; i++,j++) {
      tmpVal = getValue(j);
      if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
        sb.append(tmpVal);
      }
      else
       sb.append("null");

      if ((i + 1) != size) sb.append(",");
    }

    return sb.toString();
   }
   catch (Exception e) {
     return null;
   }
  }

  /**
   * Copies only the two key columns, formatting them through o1.getValue and parsing them back.
   */
  public void setIDValues(StaticTraderOpenTmp o1) {
    RecKey1 = Long.parseLong(o1.getValue(RECKEY1));
    RecKey2 = Long.parseLong(o1.getValue(RECKEY2));
  }


  public boolean isMasterRec() {
  	return false;
  }

  /**
   * Returns each column as text in a form setValue accepts: ProcDate as MM/dd/yyyy, Timestamp as
   * yyyy-MM-dd HH:mm:ss, and flags as "true" or "false". Source or TradeNum come back null after
   * populateValues reads a SQL NULL. An index outside 1 to 11 returns null.
   */
  public String getValue(int fieldName) {
    switch ( fieldName) {
      case RECKEY1:
        return Long.toString(RecKey1);
      case RECKEY2:
        return Long.toString(RecKey2);
      case SOURCE:
        return Source;
      case PROCDATE:
        if (ProcDate == null) return ZEROFORMAT;
        return dateOutFormatter.format(ProcDate);
      case TRADENUM:
        return TradeNum;
      case TRADERIDENTID:
        return Integer.toString(TraderIdentID);
      case OPENQTY:
        return Double.toString(OpenQty);
      case ISCOMCOMPUTED:
        return Boolean.toString(IsComComputed);
      case ISUPDATEABLE:
        return Boolean.toString(IsUpdateAble);
      case ISLOCKED:
        return Boolean.toString(IsLocked);
      case TIMESTAMP:
        if (Timestamp == null) return null;
        return tStampFormatter.format(Timestamp);
      default:
        return null;
    }
  } //getValue

  /**
   * Parses aValue into the selected column and returns 1, or returns -1 with colInError set when
   * it cannot be parsed; the field then keeps its old value. An index outside 1 to 11 is ignored
   * and still returns 1. A null leaves Source, TradeNum, ProcDate, the flags and Timestamp
   * unchanged.
   */
  public int setValue(int fieldName, String aValue) {
    colInError = -1;
    switch (fieldName) {
      case RECKEY1:
        try {
          long tmpID = Long.parseLong(aValue);
         RecKey1 = tmpID;
        } catch (NumberFormatException ne) {
            colInError = RECKEY1;
            return (-1);
        }
        break;
      case RECKEY2:
        try {
          long tmpID = Long.parseLong(aValue);
         RecKey2 = tmpID;
        } catch (NumberFormatException ne) {
            colInError = RECKEY2;
            return (-1);
        }
        break;
      case SOURCE:
        if (aValue != null) {
         Source = null;
         Source = aValue;
        }
        break;

      case PROCDATE:
         parseFail = false;
         // Tries the MM/dd/yyyy form first, then the yyyy-MM-dd form that java.sql.Date.toString
         // writes. Both parsers are lenient by default, so an out-of-range month or day rolls over
         // instead of failing.
         if (aValue != null && !aValue.equals(ZEROFORMAT)) {
            try {curDate = dateFormatter.parse(aValue);}
            catch (ParseException ex) {curDate = null; parseFail = true;}
            if (parseFail) {
              try {curDate = dateDBFormatter.parse(aValue);}
              catch (ParseException ex) {
                colInError = PROCDATE;
                return (-1);
              }
            }
            ProcDate = null;
            ProcDate = new java.sql.Date(curDate.getTime());
            curDate = null;
          }
        break;
        case TRADENUM:
          if (aValue != null) {
           TradeNum = null;
           TradeNum = aValue;
          }
          break;
        case TRADERIDENTID:
          try {
            int tmpID = Integer.parseInt(aValue);
           TraderIdentID = tmpID;
          } catch (NumberFormatException ne) {
              colInError = TRADERIDENTID;
              return (-1);
          }
          break;
      case OPENQTY:
          try {
            double tmpID = Double.parseDouble(aValue);
           OpenQty = tmpID;
          } catch (NumberFormatException ne) {
              colInError = OPENQTY;
              return (-1);
          }
          break;
        case ISCOMCOMPUTED:
          try {
            if (aValue != null) {
              String tmpVal = "";
              // Maps "1" and "0"; any other text goes through new Boolean, which is true only for
              // "true" in any case, so "yes" becomes false without reaching the catch.
              if (aValue.compareTo("1") == 0) tmpVal = "true";
              else if (aValue.compareTo("0") == 0) tmpVal = "false";
              else tmpVal = aValue;
              IsComComputed = new Boolean(tmpVal);
            }
          } catch (Exception e) {
              colInError = ISCOMCOMPUTED;
              return (-1);
          }
          break;
        case ISUPDATEABLE:
          try {
            if (aValue != null) {
              String tmpVal = "";
              if (aValue.compareTo("1") == 0) tmpVal = "true";
              else if (aValue.compareTo("0") == 0) tmpVal = "false";
              else tmpVal = aValue;
              IsUpdateAble = new Boolean(tmpVal);
            }
          } catch (Exception e) {
              colInError = ISUPDATEABLE;
              return (-1);
          }
          break;
        case ISLOCKED:
          try {
            if (aValue != null) {
              String tmpVal = "";
              if (aValue.compareTo("1") == 0) tmpVal = "true";
              else if (aValue.compareTo("0") == 0) tmpVal = "false";
              else tmpVal = aValue;
              IsLocked = new Boolean(tmpVal);
            }
          } catch (Exception e) {
              colInError = ISLOCKED;
              return (-1);
          }
          break;
        case TIMESTAMP:
          if (aValue != null) {
            // Accepts only the yyyy-MM-dd HH:mm:ss form that getValue writes, with no
            // milliseconds.
            try {curDate = tStampFormatter.parse( aValue );}
            catch (ParseException ex) {
              colInError = TIMESTAMP;
                    return (-1);
            }
            Timestamp = null;
            Timestamp = new java.sql.Timestamp(curDate.getTime());
            curDate = null;
          }
          break;
      default:
        break;
    } //switch
   return (1);
  } //setValue

  /**
   * The ten placeholders follow the order in which setPrepareValues fills them; Timestamp is not
   * written.
   */
  public static String getInsertStmt() {
    String insertStr =
    "Insert Into StaticTraderOpenTmp ( " +
    "  RecKey1, RecKey2, Source, ProcDate, TradeNum, TraderIdentID, OpenQty, IsComComputed, IsUpdateAble, IsLocked " +
    ")Values ( " +
    "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ? " +
    ")";
    return insertStr;
  } //getInsertStmt

  /**
   * Builds literal SQL instead of placeholders. Flags become 1 or 0, ProcDate uses
   * java.sql.Date.toString, and OpenQty uses Java's double text, so ten million is written as
   * 1.0E7.
   */
  public String getUpdateStmt() {
    // quotes in text values are doubled so they cannot end the SQL literal
    String updateStr =
    "Update StaticTraderOpenTmp set "+
    "Source = " + (Source == null ? " null " : "'" + Source.replace("'", "''") + "'")+
    ", ProcDate = " +(ProcDate == null ? " null " : "'" +ProcDate.toString() + "'")+
    ", TradeNum = " + (TradeNum == null ? " null " : "'" + TradeNum.replace("'", "''") + "'")+
    ", TraderIdentID = " + TraderIdentID + ""+
    ", OpenQty = " + OpenQty + ""+
    ", IsComComputed = " + (IsComComputed == true ? 1 : 0) + ""+
    ", IsUpdateAble = " + (IsUpdateAble == true ? 1 : 0) + ""+
    ", IsLocked = " + (IsLocked == true ? 1 : 0) + "" +
    " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
    return updateStr;
  } //getUpdateStmt

  /**
   * populateValues reads columns by position, so the table's first ten columns must be in the
   * order of the field constants.
   */
  public static String getSelectStmt() {
    String selectStr =
    "Select * From StaticTraderOpenTmp";
    return selectStr;
  } //getSelectStmt

  /**
   * Reads columns 1 to 10 by index; Timestamp is not read and keeps its prior value. Under JDBC, a
   * SQL NULL in a numeric or flag column reads as 0 or false. Any exception is rethrown unchanged.
   */
  public void populateValues(ResultSet rs) throws Exception {
   try {
     RecKey1 = rs.getLong(RECKEY1);
     RecKey2 = rs.getLong(RECKEY2);
     Source = rs.getString(SOURCE);
     ProcDate = rs.getDate(PROCDATE);
     TradeNum = rs.getString(TRADENUM);
     TraderIdentID = rs.getInt(TRADERIDENTID);
     OpenQty = rs.getDouble(OPENQTY);
     IsComComputed = rs.getBoolean(ISCOMCOMPUTED);
     IsUpdateAble = rs.getBoolean(ISUPDATEABLE);
     IsLocked = rs.getBoolean(ISLOCKED);


   }
   catch (Exception e) {
    throw (e);
   }
   return;
  } //populateValues

  /**
   * Parameter indexes 1 to 10 match the column list of getInsertStmt.
   */
  public void setPrepareValues(PreparedStatement ps) throws Exception  {
   try {
     ps.setLong(1,RecKey1);
     ps.setLong(2,RecKey2);
     ps.setString(3,Source);
     ps.setDate(4,ProcDate);
     ps.setString(5,TradeNum);
     ps.setInt(6,TraderIdentID);
     ps.setDouble(7,OpenQty);
     ps.setBoolean(8,IsComComputed);
     ps.setBoolean(9,IsUpdateAble);
     ps.setBoolean(10,IsLocked);

   }
   catch (Exception e) {
    throw e;
   }
   return;
  } //setPrepareValues

  /**
   * Restores the declared defaults of the ten table columns; Timestamp and colInError stay as they
   * are.
   */
  public void clearFlds() {
   RecKey1 = 0;
   RecKey2 = 0;
   Source = "";
   ProcDate = null;
   TradeNum = "";
   TraderIdentID = 1;
   OpenQty = 0;
   IsComComputed = false;
   IsUpdateAble = true;
   IsLocked = false;
  }

  /**
   * Copies each column as text through getValue and setValue and ignores the return codes. A
   * missing ProcDate arrives as "00/00/0000" and a null Source or TradeNum as null; setValue skips
   * both, so this object keeps its own values there. Timestamp loses its milliseconds:
   * 12:00:00.750 becomes 12:00:00.000.
   */
  public void copyValues(StaticTraderOpenTmp fromObj) {
   setValue(RECKEY1, fromObj.getValue(RECKEY1));
   setValue(RECKEY2, fromObj.getValue(RECKEY2));
   setValue(SOURCE, fromObj.getValue(SOURCE));
   setValue(PROCDATE, fromObj.getValue(PROCDATE));
   setValue(TRADENUM, fromObj.getValue(TRADENUM));
   setValue(TRADERIDENTID, fromObj.getValue(TRADERIDENTID));
   setValue(OPENQTY, fromObj.getValue(OPENQTY));
   setValue(ISCOMCOMPUTED, fromObj.getValue(ISCOMCOMPUTED));
   setValue(ISUPDATEABLE, fromObj.getValue(ISUPDATEABLE));
   setValue(ISLOCKED, fromObj.getValue(ISLOCKED));
   setValue(TIMESTAMP, fromObj.getValue(TIMESTAMP));
  } //copyValues
}
