/*
 * Holds one row of the ReconSettlePrice table in typed fields and converts it between delimited
 * text, JDBC and SQL strings. Fields are addressed by one-based numbers 1 to 21, named in
 * ReconSettlePriceDefs: getValue renders a field as text and setValue parses text back, returning
 * 1 or -1 with colInError set. The text paths (parseRow, parseUploadRow, parseRowToStr, toString,
 * copyValues) all go through those two methods, while populateValues, setPrepareValues and
 * getUpdateStmt read or write the fields directly. Columns 1 to 20 follow RealColNames order,
 * which the insert statement, parameter indexes and result-set positions share; field 21,
 * Timestamp, is never written by the SQL methods.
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

public class ReconSettlePrice implements Serializable
{
  /**
   * Used only to seed Timestamp with the time this object was created.
   */
  Date now = new Date();
  private long RecKey1 = 0;
  private long RecKey2 = 0;
  private String FileNameRef = "";
  private String Source = "";
  private java.sql.Date ProcessDate = null;
  private java.sql.Date PriceDate = null;
  /**
   * The three ID fields default to 1 rather than 0, and clearFlds restores that.
   */
  private int TradeAcctNumID = 1;
  private int InstrTypeCodeID = 1;
  private int InstrumentID = 1;
  private String ContractMonth = "";
  private String ContractYear = "";
  private String PutCall = "";
  private java.sql.Date SettleDate = null;
  private java.sql.Date Expiration = null;
  private BigDecimal StrikePrice = new BigDecimal(0.00);	
  private BigDecimal SettlePrice = new BigDecimal(0.00);	
  private BigDecimal DisplayPrice = new BigDecimal(0.00);	
  private boolean IsUpdateAble = true;
  private boolean IsLocked = false;
  private boolean IsRecHidden = false;
  /**
   * Field 21; populateValues, setPrepareValues, getInsertStmt and getUpdateStmt never touch it, so
   * it keeps its creation time unless setValue(21, ...) or copyValues replaces it.
   */
  private Timestamp Timestamp = new Timestamp((now.getTime()));

  /**
   * dateFormatter is tried first when parsing dates, dateDBFormatter is the fallback, and
   * tStampFormatter handles field 21 in both directions.
   */
  final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
  final SimpleDateFormat dateTimeFormatter =
    new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  final SimpleDateFormat tStampFormatter =
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Scratch values for one setValue call; each date case sets them and clears curDate before
   * returning.
   */
  Date curDate = null;
  /**
   * getValue returns this for a null date, and setValue treats it as no date and leaves the field
   * unchanged, so a null date survives a text round trip.
   */
  private final String ZEROFORMAT = "00/00/0000";	
  boolean parseFail = false;
  /**
   * Column number of the last setValue failure; reset to -1 at the start of every setValue call.
   */
  public int colInError = -1;

  public final String tableName = "ReconSettlePrice";
  /**
   * Its length, 20, sets how many columns the parse and serialize loops handle; entry i-1
   * corresponds to field number i.
   */
  public final Object[] RealColNames = { 
    "RecKey1", "RecKey2", "FileNameRef", "Source", "ProcessDate", 
    "PriceDate", "TradeAcctNumID", "InstrTypeCodeID", "InstrumentID", 
    "ContractMonth", "ContractYear", "PutCall", "SettleDate", "Expiration", 
    "StrikePrice", "SettlePrice", "DisplayPrice", "IsUpdateAble", 
    "IsLocked", "IsRecHidden" };

  /**
   * Loads fields 1 to 20 from a '!'-separated row such as the one parseRowToStr writes, ignoring
   * setValue's result. StringTokenizer merges adjacent delimiters, so an empty field would shift
   * later columns left; parseRowToStr writes "null" instead, which is skipped here. A row with
   * fewer than 20 tokens makes nextToken throw NoSuchElementException.
   */
  public final void parseRow(String rowStr)
  {
    StringTokenizer st;
    String dataStr;
    int i;
    int size = RealColNames.length;
    st = new StringTokenizer(rowStr, "!");
    for (i = 1; i <= size; i++) {
      dataStr = st.nextToken().trim();
      if ((dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals("")))
        setValue(i, dataStr);
    }
    st = null;
  }

  public final int parseUploadRow(String rowStr)
  {
    String[] st;
    String dataStr;
    int i, ret;
    int size = RealColNames.length;
    // The -1 limit keeps trailing empty fields, so "a,,," still yields four entries; a row with
    // fewer than 20 fields throws ArrayIndexOutOfBoundsException.
    st = rowStr.split(",", -1);
    for (i = 1; i <= size; i++) {
      dataStr = st[i - 1].trim();
      // Zeros are skipped as well, so "0" keeps the current value (TradeAcctNumID stays 1), except
      // in the flag columns 18 to 20, where "0" sets the flag false.
      if ((dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals("")) &&
          (i >= 18 || ((!dataStr.equals("0")) && (!dataStr.equals("0.0"))))) {
        ret = setValue(i, dataStr);
        // Stops at the first bad column and returns -1, leaving earlier columns already set;
        // colInError tells which column failed.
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
   * Joins fields 1 to 20 with '!', writing "null" for an empty or single-space value. For example,
   * a new object starts "0!0!null!null!00/00/0000!00/00/0000!1!1!1!null...". Any exception yields
   * null instead of a partial string.
   */
  public final String parseRowToStr()
  {
    try {
      StringBuffer sb = new StringBuffer(256);
      int size = RealColNames.length;
      String tmpVal;
      for (int i = 0, j = 1; i < size; j++) {
        tmpVal = getValue(j);
        if ((tmpVal != null) && (!tmpVal.equals("")) && (!tmpVal.equals(" ")))
          sb.append(tmpVal);
        else
          sb.append("null");
        // j runs one ahead of i, so the separator is left off only after the last of the 20
        // values.
        if (i + 1 != size)
          sb.append("!");
        i++;
      }
      return sb.toString();
    }
    catch (Exception e) {
    }
    return null;
  }

  @Override
  public final String toString()
  {
    try {
      StringBuffer sb = new StringBuffer(256);
      int size = RealColNames.length;
      String tmpVal;
      for (int i = 0, j = 1; i < size; j++) {
        tmpVal = getValue(j);
        if ((tmpVal != null) && (!tmpVal.equals("")) && (!tmpVal.equals(" ")))
          sb.append(tmpVal);
        else
          sb.append("null");
        if (i + 1 != size)
          sb.append(",");
        i++;
      }
      return sb.toString();
    }
    catch (Exception e) {
    }
    return null;
  }

  /**
   * Copies only the two key fields. They go through getValue, which always gives a Long.toString
   * result, so parseLong here gets valid digits.
   */
  public void setIDValues(ReconSettlePrice o1)
  {
    RecKey1 = Long.parseLong(o1.getValue(ReconSettlePriceDefs.RECKEY1));
    RecKey2 = Long.parseLong(o1.getValue(ReconSettlePriceDefs.RECKEY2));
  }

  public boolean isMasterRec()
  {
    return false;
  }

  /**
   * Renders one field as text. Dates use MM/dd/yyyy, and a null price from populateValues renders
   * as Double.toString(0.00), i.e. "0.0". String fields come back as stored, possibly null, and
   * unknown field numbers return null.
   */
  public String getValue(int fieldName)
  {
    switch (fieldName) {
    case 1:
      return Long.toString(RecKey1);
    case 2:
      return Long.toString(RecKey2);
    case 3:
      return FileNameRef;
    case 4:
      return Source;
    case 5:
      if (ProcessDate == null) return ZEROFORMAT;
      return dateOutFormatter.format(ProcessDate);
    case 6:
      if (PriceDate == null) return ZEROFORMAT;
      return dateOutFormatter.format(PriceDate);
    case 7:
      return Integer.toString(TradeAcctNumID);
    case 8:
      return Integer.toString(InstrTypeCodeID);
    case 9:
      return Integer.toString(InstrumentID);
    case 10:
      return ContractMonth;
    case 11:
      return ContractYear;
    case 12:
      return PutCall;
    case 13:
      if (SettleDate == null) return ZEROFORMAT;
      return dateOutFormatter.format(SettleDate);
    case 14:
      if (Expiration == null) return ZEROFORMAT;
      return dateOutFormatter.format(Expiration);
    case 15:
      if (StrikePrice == null) return Double.toString(0.00);
      return StrikePrice.toString();
    case 16:
      if (SettlePrice == null) return Double.toString(0.00);
      return SettlePrice.toString();
    case 17:
      if (DisplayPrice == null) return Double.toString(0.00);
      return DisplayPrice.toString();
    case 18:
      return Boolean.toString(IsUpdateAble);
    case 19:
      return Boolean.toString(IsLocked);
    case 20:
      return Boolean.toString(IsRecHidden);
    case 21:
      if (Timestamp == null) return null;
      return tStampFormatter.format(Timestamp);
    }
    return null;
  }

  /**
   * Parses text into one field and returns 1 on success or -1 with colInError set to the field
   * number. A null or non-numeric value fails for the key and ID fields. For string, date and flag
   * fields a null leaves the field unchanged, and unknown field numbers return 1 without changing
   * anything.
   */
  public int setValue(int fieldName, String aValue)
  {
    String tmpVal;
    colInError = -1;
    switch (fieldName) {
    case 1:
      try {
        long tmpID = Long.parseLong(aValue);
        RecKey1 = tmpID;
        return 1;
      }
      catch (NumberFormatException ne) {
      }
      colInError = 1; return -1;
    case 2:
      try
      {
        long tmpID = Long.parseLong(aValue);
        RecKey2 = tmpID;
        return 1;
      }
      catch (NumberFormatException ne) {
      }
      colInError = 2; return -1;
    case 3:
      if (aValue != null) {
        FileNameRef = null;
        FileNameRef = aValue;
      }
      return 1;
    case 4:
      if (aValue != null) {
        Source = null;
        Source = aValue;
      }
      return 1;

    case 5:
      parseFail = false;
      if ((aValue != null) && 
        (!aValue.equals(ZEROFORMAT))) {
        try {
          // Accepts MM/dd/yyyy first; only if that throws is yyyy-MM-dd tried, and only a failure
          // of both reports column 5.
          curDate = dateFormatter.parse(aValue);
        } catch (ParseException ex) {
          curDate = null;
          parseFail = true;
        }
        if (parseFail) {
          try {
            curDate = dateDBFormatter.parse(aValue);
          } catch (ParseException ex) {
            colInError = 5; return -1;
          }
        }
        ProcessDate = null;
        // The parsed java.util.Date is wrapped as java.sql.Date so setPrepareValues can bind it
        // directly.
        ProcessDate = new java.sql.Date(curDate.getTime());
        curDate = null;
      }
      return 1;
    case 6:
      parseFail = false;
      if ((aValue != null) && 
        (!aValue.equals(ZEROFORMAT))) {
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
            colInError = 6; return -1;
          }
        }
        PriceDate = null;
        PriceDate = new java.sql.Date(curDate.getTime());
        curDate = null;
      }
      return 1;
    case 7:
      try {
        int tmpID = Integer.parseInt(aValue);
        TradeAcctNumID = tmpID;
        return 1;
      }
      catch (NumberFormatException ne) {
      }
      colInError = 7; return -1;

    case 8:
      try
      {
        int tmpID = Integer.parseInt(aValue);
        InstrTypeCodeID = tmpID;
        return 1;
      }
      catch (NumberFormatException ne) {
      }
      colInError = 8; return -1;

    case 9:
      try
      {
        int tmpID = Integer.parseInt(aValue);
        InstrumentID = tmpID;
        return 1;
      }
      catch (NumberFormatException ne) {
      }
      colInError = 9; return -1;

    case 10:
      if (aValue != null) {
        ContractMonth = null;
        ContractMonth = aValue;
      }
      return 1;
    case 11:
      if (aValue != null) {
        ContractYear = null;
        ContractYear = aValue;
      }
      return 1;
    case 12:
      if (aValue != null) {
        PutCall = null;
        PutCall = aValue;
      }
      return 1;
    case 13:
      parseFail = false;
      if ((aValue != null) && 
        (!aValue.equals(ZEROFORMAT))) {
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
            colInError = 13; return -1;
          }
        }
        SettleDate = null;
        SettleDate = new java.sql.Date(curDate.getTime());
        curDate = null;
      }
      return 1;
    case 14:
      parseFail = false;
      if ((aValue != null) &&
        (!aValue.equals(ZEROFORMAT))) {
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
            colInError = 14; return -1;
          }
        }
        Expiration = null;
        Expiration = new java.sql.Date(curDate.getTime());
        curDate = null;
      }
      return 1;
    case 15:
      try
      {
        if (aValue != null)
        {
          // validate the number before assigning it
          new BigDecimal(aValue);
        }
        StrikePrice = new BigDecimal(aValue);
        StrikePrice.setScale(10, 4);
        return 1;
      }
      catch (NumberFormatException ne)
      {
        colInError = 15;
        return -1;
      }
    case 16:
      try
      {
        if (aValue != null)
        {
          // validate the number before assigning it
          new BigDecimal(aValue);
        }
        SettlePrice = new BigDecimal(aValue);
        SettlePrice.setScale(10, 4);
        return 1;
      }
      catch (NumberFormatException ne)
      {
        colInError = 16;
        return -1;
      }
    case 17:
      try
      {
        if (aValue != null)
        {
          // validate the number before assigning it
          new BigDecimal(aValue);
        }
        DisplayPrice = new BigDecimal(aValue);
        DisplayPrice.setScale(10, 4);
        return 1;
      }
      catch (NumberFormatException ne)
      {
        colInError = 17;
        return -1;
      }
    case 18:
      try {
        if (aValue != null) {
          // "1" and "0" map to true and false; any other text goes to the Boolean string
          // constructor, which gives true only for "true" in any letter case, so "yes" becomes
          // false.
          if (aValue.compareTo("1") == 0) {
            tmpVal = "true";
          } else if (aValue.compareTo("0") == 0) {
            tmpVal = "false";
          } else
            tmpVal = aValue;
          IsUpdateAble = new Boolean(tmpVal).booleanValue();
        }
        return 1;
      } catch (Exception e) {
      }
      colInError = 18; return -1;
    case 19:
      try {
        if (aValue != null) {
          if (aValue.compareTo("1") == 0) {
            tmpVal = "true";
          } else if (aValue.compareTo("0") == 0) {
            tmpVal = "false";
          } else
            tmpVal = aValue;
          IsLocked = new Boolean(tmpVal).booleanValue();
        }
        return 1;
      } catch (Exception e) {
      }
      colInError = 19; return -1;
    case 20:
      try {
        if (aValue != null) {
          if (aValue.compareTo("1") == 0) {
            tmpVal = "true";
          } else if (aValue.compareTo("0") == 0) {
            tmpVal = "false";
          } else
            tmpVal = aValue;
          IsRecHidden = new Boolean(tmpVal).booleanValue();
        }
        return 1;
      } catch (Exception e) {
      }
      colInError = 20; return -1;
    case 21:
      // Only the yyyy-MM-dd HH:mm:ss pattern is accepted, the same one getValue writes.
      if (aValue != null) {
        try {
          curDate = tStampFormatter.parse(aValue);
        } catch (ParseException ex) {
          colInError = 21; return -1;
        }
        Timestamp = null;
        Timestamp = new Timestamp(curDate.getTime());
        curDate = null;
      }
      return 1;
    }
    return 1;
  }

  /**
   * Lists the 20 RealColNames columns in order with 20 placeholders, matching the indexes
   * setPrepareValues binds; Timestamp is not inserted.
   */
  public static String getInsertStmt() {
    String insertStr = "Insert Into ReconSettlePrice (  RecKey1, RecKey2, FileNameRef, Source, ProcessDate, PriceDate, TradeAcctNumID, InstrTypeCodeID, InstrumentID, ContractMonth, ContractYear, PutCall, SettleDate, Expiration, StrikePrice, SettlePrice, DisplayPrice, IsUpdateAble, IsLocked, IsRecHidden )Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    return insertStr;
  }

  // quotes a value as an SQL string literal, doubling single quotes so it cannot end early
  private static String sqlQuote(String value) {
    // A null gives NULL, so getUpdateStmt stores SQL NULL rather than the text 'null'.
    if (value == null) return "NULL";
    return "'" + value.replace("'", "''") + "'";
  }

  /**
   * Builds a literal UPDATE for columns 3 to 20, keyed on RecKey1 and RecKey2. Dates appear as
   * quoted java.sql.Date text in yyyy-mm-dd form, and null dates become null. Numbers are written
   * inline and the flags as 1 or 0; for example, IsLocked true gives "IsLocked = 1".
   */
  public String getUpdateStmt() {
    String updateStr = "Update ReconSettlePrice set FileNameRef = " + sqlQuote(FileNameRef) + ", " + "Source = " + sqlQuote(Source) + ", " + "ProcessDate = " + (ProcessDate == null ? " null " : new StringBuilder().append("'").append(ProcessDate.toString()).append("'").toString()) + ", " + "PriceDate = " + (PriceDate == null ? " null " : new StringBuilder().append("'").append(PriceDate.toString()).append("'").toString()) + ", " + "TradeAcctNumID = " + TradeAcctNumID + ", " + "InstrTypeCodeID = " + InstrTypeCodeID + ", " + "InstrumentID = " + InstrumentID + ", " + "ContractMonth = " + sqlQuote(ContractMonth) + ", " + "ContractYear = " + sqlQuote(ContractYear) + ", " + "PutCall = " + sqlQuote(PutCall) + ", " + "SettleDate = " + (SettleDate == null ? " null " : new StringBuilder().append("'").append(SettleDate.toString()).append("'").toString()) + ", " + "Expiration = " + (Expiration == null ? " null " : new StringBuilder().append("'").append(Expiration.toString()).append("'").toString()) + ", " + "StrikePrice = " + StrikePrice + ", " + "SettlePrice = " + SettlePrice + ", " + "DisplayPrice = " + DisplayPrice + ", " + "IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + ", " + "IsLocked = " + (IsLocked ? 1 : 0) + ", " + "IsRecHidden = " + (IsRecHidden ? 1 : 0) + " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";

    return updateStr;
  }

  /**
   * populateValues reads this result by position, so the table's column order must match
   * RealColNames.
   */
  public static String getSelectStmt() {
    String selectStr = "Select * From ReconSettlePrice";

    return selectStr;
  }

  /**
   * Reads columns 1 to 20 by position; Timestamp is left as is. For SQL NULL, getLong, getInt and
   * getBoolean give 0 or false, while strings, dates and BigDecimals become null, which getValue
   * then renders as null, "00/00/0000" or "0.0".
   */
  public void populateValues(ResultSet rs)
    throws Exception
  {
    try
    {
      RecKey1 = rs.getLong(1);
      RecKey2 = rs.getLong(2);
      FileNameRef = rs.getString(3);
      Source = rs.getString(4);
      ProcessDate = rs.getDate(5); 
      PriceDate = rs.getDate(6);
      TradeAcctNumID = rs.getInt(7);
      InstrTypeCodeID = rs.getInt(8);
      InstrumentID = rs.getInt(9);
      ContractMonth = rs.getString(10);
      ContractYear = rs.getString(11);
      PutCall = rs.getString(12);
      SettleDate = rs.getDate(13); 
      Expiration = rs.getDate(14); 
      StrikePrice = rs.getBigDecimal(15); 
      SettlePrice = rs.getBigDecimal(16); 
      DisplayPrice = rs.getBigDecimal(17); 
      IsUpdateAble = rs.getBoolean(18);
      IsLocked = rs.getBoolean(19);
      IsRecHidden = rs.getBoolean(20);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * Binds fields in the order of getInsertStmt's placeholders, so ps must be prepared from that
   * statement.
   */
  public void setPrepareValues(PreparedStatement ps)
    throws Exception
  {
    try
    {
      ps.setLong(1, RecKey1);
      ps.setLong(2, RecKey2);
      ps.setString(3, FileNameRef);
      ps.setString(4, Source);
      ps.setDate(5, ProcessDate);
      ps.setDate(6, PriceDate);
      ps.setInt(7, TradeAcctNumID);
      ps.setInt(8, InstrTypeCodeID);
      ps.setInt(9, InstrumentID);
      ps.setString(10, ContractMonth);
      ps.setString(11, ContractYear);
      ps.setString(12, PutCall);
      ps.setDate(13, SettleDate);
      ps.setDate(14, Expiration);
      ps.setBigDecimal(15, StrikePrice);
      ps.setBigDecimal(16, SettlePrice);
      ps.setBigDecimal(17, DisplayPrice);
      ps.setBoolean(18, IsUpdateAble);
      ps.setBoolean(19, IsLocked);
      ps.setBoolean(20, IsRecHidden);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * Restores the defaults of the field initializers (keys 0, IDs 1, empty strings, null dates,
   * zero prices, IsUpdateAble true) but leaves Timestamp unchanged.
   */
  public void clearFlds()
  {
    RecKey1 = 0L;
    RecKey2 = 0L;
    FileNameRef = "";
    Source = "";
    ProcessDate = null; 
    PriceDate = null; 
    TradeAcctNumID = 1;
    InstrTypeCodeID = 1;
    InstrumentID = 1;
    ContractMonth = "";
    ContractYear = "";
    PutCall = "";
    SettleDate = null; 
    Expiration = null; 
    StrikePrice = null;
    StrikePrice = new BigDecimal(0);
    SettlePrice = null;
    SettlePrice = new BigDecimal(0);
    DisplayPrice = null;
    DisplayPrice = new BigDecimal(0);
    IsUpdateAble = true;
    IsLocked = false;
    IsRecHidden = false;
  }

  /**
   * Copies all 21 fields, including Timestamp, through their text form and ignores setValue's
   * results. Because of that round trip, a null string or null date in fromObj leaves this
   * object's value unchanged instead of clearing it, while a null price becomes 0.0 here.
   */
  public void copyValues(ReconSettlePrice fromObj)
  {
    setValue(1, fromObj.getValue(1));
    setValue(2, fromObj.getValue(2));
    setValue(3, fromObj.getValue(3));
    setValue(4, fromObj.getValue(4));
    setValue(5, fromObj.getValue(5));
    setValue(6, fromObj.getValue(6));
    setValue(7, fromObj.getValue(7));
    setValue(8, fromObj.getValue(8));
    setValue(9, fromObj.getValue(9));
    setValue(10, fromObj.getValue(10));
    setValue(11, fromObj.getValue(11));
    setValue(12, fromObj.getValue(12));
    setValue(13, fromObj.getValue(13));
    setValue(14, fromObj.getValue(14));
    setValue(15, fromObj.getValue(15));
    setValue(16, fromObj.getValue(16));
    setValue(17, fromObj.getValue(17));
    setValue(18, fromObj.getValue(18));
    setValue(19, fromObj.getValue(19));
    setValue(20, fromObj.getValue(20));
    setValue(21, fromObj.getValue(21));
  }
}
