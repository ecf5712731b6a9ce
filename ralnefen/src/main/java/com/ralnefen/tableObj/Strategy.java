/*
 * Holds one row of the Strategy table: two long keys, three int ids and two flags, plus an
 * in-memory Timestamp. getValue and setValue convert each column to and from text by its one-based
 * index in StrategyDefs, and the row-string, upload and copy paths are all built on them. Reads go
 * through getSelectStmt and populateValues, inserts through getInsertStmt and setPrepareValues,
 * and updates through getUpdateStmt keyed on RecKey1 and RecKey2. The per-object formatters and
 * scratch fields mean one instance should not be used by several threads at once.
 */
package com.ralnefen.tableObj;

import static com.ralnefen.tableObj.StrategyDefs.*;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

public class Strategy implements Serializable {

  Date now = new Date();

  private long RecKey1 = 0;
  private long RecKey2 = 0;
  private int StrategyNameID = 1;
  private int InstrTypeCodeID = 1;
  private int InstrumentID = 1;
  private boolean IsUpdateAble = true;
  private boolean IsLocked = false;
  /**
   * Set when the object is built; it is outside RealColNames and the SQL, so only getValue,
   * setValue and copyValues use it.
   */
  private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());
  final java.text.SimpleDateFormat dateFormatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
  final java.text.SimpleDateFormat dateOutFormatter = new java.text.SimpleDateFormat("MM/dd/yyyy");
  final java.text.SimpleDateFormat dateDBFormatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
  final java.text.SimpleDateFormat dateTimeFormatter = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  final java.text.SimpleDateFormat tStampFormatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  java.util.Date curDate = null;
  private final String ZEROFORMAT = "00/00/0000";
  boolean parseFail = false;
  public int colInError = -1;
  public final String tableName = "Strategy";
  /**
   * Seven names, so row loops stop at index 7 and TIMESTAMP (8) never appears in a row string.
   */
  public final Object[] RealColNames = {"RecKey1","RecKey2","StrategyNameID","InstrTypeCodeID","InstrumentID","IsUpdateAble","IsLocked"};

  public Strategy () {

  }
  /**
   * Reads the '!'-separated row from parseRowToStr. Empty tokens are dropped by StringTokenizer,
   * fewer than seven tokens throws NoSuchElementException, and a "null" or rejected value keeps
   * the current field.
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
   * Reads a comma-separated row and returns -1 at the first value setValue rejects, with earlier
   * fields already set. StringTokenizer merges adjacent commas, so an empty field shifts later
   * values left: "1,2,,5,6,7,true,false" sets StrategyNameID to 5. A "0" is skipped for every
   * column, so it cannot clear IsUpdateAble here, though "false" can.
   */
  public final int parseUploadRow(String rowStr) {
     int size = RealColNames.length;
     StringTokenizer st = new StringTokenizer(rowStr, ",");
     String dataStr = null;
     int ret = 0;
     for (int i = 1; i <= size; i++) {
        dataStr = st.nextToken().trim();
        if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") &&
            !dataStr.equals("0") && !dataStr.equals("0.0")) {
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
   * Writes the seven columns separated by '!'; defaults give "0!0!1!1!1!true!false". Any exception
   * yields null.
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
   * Comma form of the same row, the layout parseUploadRow reads.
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
   * Copies only the two key columns, formatting them and parsing them back.
   */
  public void setIDValues(Strategy o1) {
    RecKey1 = Long.parseLong(o1.getValue(RECKEY1));
    RecKey2 = Long.parseLong(o1.getValue(RECKEY2));
  }


  public boolean isMasterRec() {
  	return false;
  }

  /**
   * Ids come back as decimal text, flags as "true" or "false", and Timestamp as yyyy-MM-dd
   * HH:mm:ss; an index outside 1 to 8 returns null.
   */
  public String getValue(int fieldName) {
    switch ( fieldName) {
      case RECKEY1:
        return Long.toString(RecKey1);
      case RECKEY2:
        return Long.toString(RecKey2);
      case STRATEGYNAMEID:
        return Integer.toString(StrategyNameID);
      case INSTRTYPECODEID:
        return Integer.toString(InstrTypeCodeID);
      case INSTRUMENTID:
        return Integer.toString(InstrumentID);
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
   * Returns 1 on success or for an unknown index, and -1 with colInError on a parse failure, which
   * leaves the field unchanged. A null id fails with -1, while a null flag or Timestamp is
   * ignored.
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
      case STRATEGYNAMEID:
        try {
          int tmpID = Integer.parseInt(aValue);
         StrategyNameID = tmpID;
        } catch (NumberFormatException ne) {
            colInError = STRATEGYNAMEID;
            return (-1);
        }
        break;
      case INSTRTYPECODEID:
        try {
          int tmpID = Integer.parseInt(aValue);
         InstrTypeCodeID = tmpID;
        } catch (NumberFormatException ne) {
            colInError = INSTRTYPECODEID;
            return (-1);
        }
        break;
      case INSTRUMENTID:
        try {
          int tmpID = Integer.parseInt(aValue);
         InstrumentID = tmpID;
        } catch (NumberFormatException ne) {
            colInError = INSTRUMENTID;
            return (-1);
        }
        break;
      case ISUPDATEABLE:
          try {
            if (aValue != null) {
              String tmpVal = "";
              // "1" and "0" map to true and false; other text is true only if it equals "true",
              // ignoring case.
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
            // Accepts only the form getValue writes, without milliseconds.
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
   * Seven placeholders in the order setPrepareValues fills them; Timestamp is not stored.
   */
  public static String getInsertStmt() {
    String insertStr =
    "Insert Into Strategy ( " +
    "  RecKey1, RecKey2, StrategyNameID, InstrTypeCodeID, InstrumentID, IsUpdateAble, IsLocked " +
    ")Values ( " +
    "  ?, ?, ?, ?, ?, ?, ? " +
    ")";
    return insertStr;
  } //getInsertStmt

  /**
   * Literal SQL with no text columns; flags become 1 or 0 and the row is picked by both keys.
   */
  public String getUpdateStmt() {
    String updateStr =
    "Update Strategy set "+
    "StrategyNameID = " + StrategyNameID + ""+
    ", InstrTypeCodeID = " + InstrTypeCodeID + ""+
    ", InstrumentID = " + InstrumentID + ""+
    ", IsUpdateAble = " + (IsUpdateAble == true ? 1 : 0) + ""+
    ", IsLocked = " + (IsLocked == true ? 1 : 0) + "" +
    " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
    return updateStr;
  } //getUpdateStmt

  /**
   * populateValues reads columns by position, so the table's first seven columns must follow the
   * StrategyDefs order.
   */
  public static String getSelectStmt() {
    String selectStr =
    "Select * From Strategy";
    return selectStr;
  } //getSelectStmt

  /**
   * Reads columns 1 to 7 by index; Timestamp is not read. Any exception is rethrown unchanged.
   */
  public void populateValues(ResultSet rs) throws Exception {
   try {
     RecKey1 = rs.getLong(RECKEY1);
     RecKey2 = rs.getLong(RECKEY2);
     StrategyNameID = rs.getInt(STRATEGYNAMEID);
     InstrTypeCodeID = rs.getInt(INSTRTYPECODEID);
     InstrumentID = rs.getInt(INSTRUMENTID);
     IsUpdateAble = rs.getBoolean(ISUPDATEABLE);
     IsLocked = rs.getBoolean(ISLOCKED);


   }
   catch (Exception e) {
    throw (e);
   }
   return;
  } //populateValues

  /**
   * Parameter indexes match the column list of getInsertStmt and the StrategyDefs numbering.
   */
  public void setPrepareValues(PreparedStatement ps) throws Exception  {
   try {
     ps.setLong(1,RecKey1);
     ps.setLong(2,RecKey2);
     ps.setInt(3,StrategyNameID);
     ps.setInt(4,InstrTypeCodeID);
     ps.setInt(5,InstrumentID);
     ps.setBoolean(6,IsUpdateAble);
     ps.setBoolean(7,IsLocked);

   }
   catch (Exception e) {
    throw e;
   }
   return;
  } //setPrepareValues

  /**
   * Returns the seven table columns to their declared defaults; Timestamp and colInError are
   * untouched.
   */
  public void clearFlds() {
   RecKey1 = 0;
   RecKey2 = 0;
   StrategyNameID = 1;
   InstrTypeCodeID = 1;
   InstrumentID = 1;
   IsUpdateAble = true;
   IsLocked = false;
  }

  /**
   * Copies every field as text and ignores the return codes; Timestamp comes across truncated to
   * whole seconds.
   */
  public void copyValues(Strategy fromObj) {
   setValue(RECKEY1, fromObj.getValue(RECKEY1));
   setValue(RECKEY2, fromObj.getValue(RECKEY2));
   setValue(STRATEGYNAMEID, fromObj.getValue(STRATEGYNAMEID));
   setValue(INSTRTYPECODEID, fromObj.getValue(INSTRTYPECODEID));
   setValue(INSTRUMENTID, fromObj.getValue(INSTRUMENTID));
   setValue(ISUPDATEABLE, fromObj.getValue(ISUPDATEABLE));
   setValue(ISLOCKED, fromObj.getValue(ISLOCKED));
   setValue(TIMESTAMP, fromObj.getValue(TIMESTAMP));
  } //copyValues
}
