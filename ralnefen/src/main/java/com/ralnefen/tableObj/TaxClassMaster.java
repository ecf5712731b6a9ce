/*
 * Holds one row of the TaxClassMaster table as typed fields and converts it between delimited
 * text, JDBC and SQL text. Text conversion goes through getValue and setValue, keyed by column
 * numbers from TaxClassMasterDefs. Columns 1 to 17 follow RealColNames order, and 18 is an
 * in-memory timestamp that no SQL or JDBC method reads or writes. parseRow and parseUploadRow fill
 * fields from "!" or comma text, and parseRowToStr and toString write them back. populateValues
 * and setPrepareValues map the same 17 columns by position, matching getInsertStmt's placeholder
 * order.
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

public class TaxClassMaster implements Serializable {

  /**
   * Read only to seed Timestamp, so a new object's timestamp is its construction time.
   */
  Date now = new Date();
 
  private int ID = 0;
  private String RecDesc= "";
  private int TaxNameID= 1;
  private int TaxTypeID= 1;
  private int TaxElecID= 1;
  private String Clarify= "";
  private String Descr= "";
  private String DescrCode= "";
  private String Form1065= "";
  private String SchK1Line1= "";
  private String SchK1Line2= "";
  private String SchK1Line3= "";
  private String SchK1Line4= "";
  private String SchK1Line5= "";
  private boolean IsRecActive= true;
  private boolean IsUpdateAble= true;
  private boolean IsLocked= false;
  /**
   * Reached only through column 18 of getValue and setValue.
   */
  private Timestamp Timestamp = new Timestamp(now.getTime());

  final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");

  final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");

  final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

  final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  /**
   * Formats and parses column 18. SimpleDateFormat holds mutable state, so one instance must not
   * convert on several threads at once.
   */
  final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Scratch value for the column 18 parse, cleared right after Timestamp is built.
   */
  Date curDate = null;

  private final String ZEROFORMAT = "00/00/0000";
  boolean parseFail = false;

  /**
   * setValue resets this to -1 on entry, so it describes only the latest call: the failing column
   * number after a -1 result, otherwise -1.
   */
  public int colInError = -1;
  public final String tableName = "TaxClassMaster";

  /**
   * Its length (17) sets the loop count in the parse and format methods; position i names column
   * i+1.
   */
  public final Object[] RealColNames =    {
                                      "ID",
                                      "RecDesc",
                                      "TaxNameID",
                                      "TaxTypeID",
                                      "TaxElecID",
                                      "Clarify",
                                      "Descr",
                                      "DescrCode",
                                      "Form1065",
                                      "SchK1Line1",
                                      "SchK1Line2",
                                      "SchK1Line3",
                                      "SchK1Line4",
                                      "SchK1Line5",
                                      "IsRecActive",
                                      "IsUpdateAble",
                                      "IsLocked"   }
  ;


  /**
   * Assigns the first 17 "!" tokens to columns 1 to 17 in order. StringTokenizer merges adjacent
   * delimiters, so "5!!x" gives tokens "5" and "x", and every later token shifts one column left.
   * Fewer than 17 tokens makes nextToken throw NoSuchElementException. setValue's result is not
   * checked, so a bad token leaves its field unchanged and only colInError shows it.
   */
  public final void parseRow(String rowStr) {

    int size = RealColNames.length;

    StringTokenizer st = new StringTokenizer(rowStr, "!");

    int i = 0;
    int j = 1;
    while (i < size) {
        String dataStr = st.nextToken();
        dataStr = dataStr.trim();

	// Tokens equal to "null" or empty leave the field at its current value instead of clearing it.
	if ((dataStr != null) &&
	    (!dataStr.equals("null")) &&
	    (!dataStr.equals("")))
	{
          setValue(j, dataStr);
	}
        i++;
	j++;
    }

    st = null;

  }

  /**
   * Like parseRow but comma-separated, and it stops at the first column setValue rejects,
   * returning -1. Columns before that one are already assigned.
   */
  public final int parseUploadRow(String rowStr) {

    int size = RealColNames.length;

    // A limit of -1 keeps trailing empty strings, so "1,a,,," yields five elements and positions
    // stay aligned. Fewer than 17 elements throws ArrayIndexOutOfBoundsException.
    String[] st = rowStr.split(",", -1);

    int i = 0;
    int j = 1;
    while (i < size) {
      String dataStr = st[i];
      dataStr = dataStr.trim();

      // "0" is skipped for columns 1 to 14, so the field keeps its default (ID 0, TaxNameID 1).
      // For the flag columns 15 to 17 it passes through and sets false. "0.0" is skipped in every
      // column.
      if ((dataStr != null) &&
	  (!dataStr.equals("null")) &&
	  (!dataStr.equals("")) &&
	  (!dataStr.equals("0") || j >= 15) &&
	  (!dataStr.equals("0.0")))
	{
          int ret = setValue(j, dataStr);
	  if (ret != 1) {
	    st = null;
	    return -1;
	  }
	}
        i++;
	j++;
    }

    st = null;

    return 1;

  }

  /**
   * Inverse of parseRow: joins columns 1 to 17 with "!". It writes "null" for null, empty or
   * single-space values, which parseRow then skips. A value that itself contains "!" splits into
   * extra tokens when read back.
   */
  public final String parseRowToStr() {

    String tmpVal;

    try {
      StringBuffer sb = new StringBuffer(256);

      int size = RealColNames.length;

      int i = 0;
      int j = 1;
      while (i < size) {
        tmpVal = getValue(j);

        if ((tmpVal != null) && !tmpVal.equals("") && (!tmpVal.equals(" ")))
	  sb.append(tmpVal);
        else
	  sb.append("null");

        if ((i + 1) != size)
          sb.append("!");
        i++;
	j++;
      }

      return sb.toString();

    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Same layout as parseRowToStr but comma-separated, in the column order parseUploadRow reads.
   * Flags come out as "true" or "false", which setValue accepts.
   */
  @Override
  public final String toString() {
    String tmpVal;

    try	{

      StringBuffer sb = new StringBuffer(256);

      int size = RealColNames.length;
      int i = 0;
      int j = 1;
      while (i < size) {
        tmpVal = getValue(j);

        if ((tmpVal != null) && !tmpVal.equals("") && (!tmpVal.equals(" ")))
	  sb.append(tmpVal);
        else
	  sb.append("null");

        if ((i + 1) != size)
          sb.append(",");

        i++;
	j++;
      }

      return sb.toString();

    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Copies only the ID, by formatting it to text and parsing it back.
   */
  public void setIDValues(TaxClassMaster other) {
    this.ID = Integer.parseInt(other.getValue(TaxClassMasterDefs.ID));
  }

  public int getIDIntValue() {
    return  Integer.parseInt(this.getValue(TaxClassMasterDefs.ID));
  }

  public int getIDIntValue(TaxClassMaster other) {
    return  Integer.parseInt(other.getValue(TaxClassMasterDefs.ID));
  }

  public String getIDStrValue() {
    return this.getValue(TaxClassMasterDefs.ID);
  }

  public String getIDStrValue(TaxClassMaster other) {
    return other.getValue(TaxClassMasterDefs.ID);
  }

  public boolean isMasterRec() {
    return true;
  }

  /**
   * Maps a column number to text. Ints and booleans go through toString, and string fields are
   * returned as stored, which can be null after populateValues reads SQL NULL. Numbers outside 1
   * to 18 return null.
   */
  public String getValue(int fieldName) {

    switch(fieldName) {
    case 1:
      return Integer.toString(ID);
    case 2:
      return RecDesc;
    case 3:
      return Integer.toString(TaxNameID);
    case 4:
      return Integer.toString(TaxTypeID);
    case 5:
      return Integer.toString(TaxElecID);
    case 6:
      return Clarify;
    case 7:
      return Descr;
    case 8:
      return DescrCode;
    case 9:
      return Form1065;
    case 10:
      return SchK1Line1;
    case 11:
      return SchK1Line2;
    case 12:
      return SchK1Line3;
    case 13:
      return SchK1Line4;
    case 14:
      return SchK1Line5;
    case 15:
      return Boolean.toString(IsRecActive);
    case 16:
      return Boolean.toString(IsUpdateAble);
    case 17:
      return Boolean.toString(IsLocked);

    case 18:
      // Formats to whole seconds, so milliseconds are dropped.
      if (Timestamp == null) return null;
      return tStampFormatter.format(Timestamp);


    default:

      return null;
    }
  }

  /**
   * Returns 1 on success or for an unknown column, and -1 on a parse failure. On failure the field
   * keeps its old value, because assignment happens only after parsing succeeds. A null value is
   * ignored by string, flag and timestamp columns. Integer columns pass it to parseInt, which
   * throws NumberFormatException and so returns -1.
   */
  public int setValue(int fieldName, String aValue){
    colInError = -1;

    String tmpVal;

    switch(fieldName) {
    case 1:
     try {
       // Accepts signed decimal ints only; "1.0" or a value over 2147483647 fails with colInError
       // 1.
       int tmpID=Integer.parseInt(aValue);
       ID = tmpID;
     }
     catch (NumberFormatException ne) {
       colInError = 1;
       return -1;
    }
    break;
    case 2:

      if (aValue != null) {
	RecDesc = null;
	RecDesc = aValue;
      }
    break;
    case 3:
     try {
       int tmpID=Integer.parseInt(aValue);
       TaxNameID = tmpID;
     }
     catch (NumberFormatException ne) {
       colInError = 3;
       return -1;
    }
    break;
    case 4:
     try {
       int tmpID=Integer.parseInt(aValue);
       TaxTypeID = tmpID;
     }
     catch (NumberFormatException ne) {
       colInError = 4;
       return -1;
    }
    break;
    case 5:
     try {
       int tmpID=Integer.parseInt(aValue);
       TaxElecID = tmpID;
     }
     catch (NumberFormatException ne) {
       colInError = 5;
       return -1;
    }
    break;
    case 6:

      if (aValue != null) {
	Clarify = null;
	Clarify = aValue;
      }
    break;
    case 7:

      if (aValue != null) {
	Descr = null;
	Descr = aValue;
      }
    break;
    case 8:

      if (aValue != null) {
	DescrCode = null;
	DescrCode = aValue;
      }
    break;
    case 9:

      if (aValue != null) {
	Form1065 = null;
	Form1065 = aValue;
      }
    break;
    case 10:

      if (aValue != null) {
	SchK1Line1 = null;
	SchK1Line1 = aValue;
      }
    break;
    case 11:

      if (aValue != null) {
	SchK1Line2 = null;
	SchK1Line2 = aValue;
      }
    break;
    case 12:

      if (aValue != null) {
	SchK1Line3 = null;
	SchK1Line3 = aValue;
      }
    break;
    case 13:

      if (aValue != null) {
	SchK1Line4 = null;
	SchK1Line4 = aValue;
      }
    break;
    case 14:

      if (aValue != null) {
	SchK1Line5 = null;
	SchK1Line5 = aValue;
      }
    break;
    case 15:
     try {
      {

        if (aValue != null) {
          // Accepts "1", "0", or "true"/"false" in any case. Anything else, such as "yes", throws
          // and is caught as column 15's error.
          if (aValue.compareTo("1") == 0)
            tmpVal = "true";
          else
            if (aValue.compareTo("0") == 0)
               tmpVal = "false";
            else
	       tmpVal = aValue;

          if (!tmpVal.equalsIgnoreCase("true") && !tmpVal.equalsIgnoreCase("false"))
            throw new IllegalArgumentException(tmpVal);
          IsRecActive = new Boolean(tmpVal);
        }
      }
     }
     catch (Exception e) {
       colInError = 15;
       return -1;
    }
    break;
    case 16:
     try {
      {

        if (aValue != null) {
          if (aValue.compareTo("1") == 0)
            tmpVal = "true";
          else
            if (aValue.compareTo("0") == 0)
               tmpVal = "false";
            else
	       tmpVal = aValue;

          if (!tmpVal.equalsIgnoreCase("true") && !tmpVal.equalsIgnoreCase("false"))
            throw new IllegalArgumentException(tmpVal);
          IsUpdateAble = new Boolean(tmpVal);
        }
      }
     }
     catch (Exception e) {
       colInError = 16;
       return -1;
    }
    break;
    case 17:
     try {
      {

        if (aValue != null) {
          if (aValue.compareTo("1") == 0)
            tmpVal = "true";
          else
            if (aValue.compareTo("0") == 0)
               tmpVal = "false";
            else
	       tmpVal = aValue;

          if (!tmpVal.equalsIgnoreCase("true") && !tmpVal.equalsIgnoreCase("false"))
            throw new IllegalArgumentException(tmpVal);
          IsLocked = new Boolean(tmpVal);
        }
      }
     }
     catch (Exception e) {
       colInError = 17;
       return -1;
    }
    break;
    case 18:

      if (aValue != null) {
      try {
        // Expects "yyyy-MM-dd HH:mm:ss". SimpleDateFormat is lenient by default, so out-of-range
        // parts such as month 13 roll over instead of failing.
        curDate = tStampFormatter.parse(aValue);
        } catch (ParseException ex) {
           colInError = 18;
           return -1;
        }
	Timestamp = null;
	Timestamp = new Timestamp(curDate.getTime());
	curDate = null;
      }
    break;
    // Unknown column numbers change nothing and still return 1.
    default:
      break;
    }
   return 1;
  }

 /**
  * The 17 placeholders follow RealColNames order, and setPrepareValues binds them by the same
  * indexes, so the two must change together.
  */
 public static String getInsertStmt(){
	String insertStr = "Insert Into TaxClassMaster " +
"(  " +
"ID, " +
"RecDesc, " +
"TaxNameID, " +
"TaxTypeID, " +
"TaxElecID, " +
"Clarify, " +
"Descr, " +
"DescrCode, " +
"Form1065, " +
"SchK1Line1, " +
"SchK1Line2, " +
"SchK1Line3, " +
"SchK1Line4, " +
"SchK1Line5, " +
"IsRecActive, " +
"IsUpdateAble, " +
"IsLocked " +
")" +
"Values ( " +
" " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"?,  " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"?, " +
"? )";

        return insertStr;

 }

 // Quotes text values as SQL string literals, doubling single quotes; null becomes NULL.
 private static String sqlQuote(String value) {
   if (value == null) return "NULL";
   return "'" + value.replace("'", "''") + "'";
 }

 /**
  * Builds literal SQL from current values. Text goes through sqlQuote, so it's → 'it''s'; flags
  * are written as 1 or 0. ID appears only in the Where clause, so it picks the row and is never
  * changed.
  */
 public String getUpdateStmt(){

	String updateStr = "Update TaxClassMaster " +
"set RecDesc = " + sqlQuote(RecDesc) + ", " +
"TaxNameID = " + TaxNameID + ", " +
"TaxTypeID = " + TaxTypeID + ", " +
"TaxElecID = " + TaxElecID + ", " +
"Clarify = " + sqlQuote(Clarify) + ", " +
"Descr = " + sqlQuote(Descr) + ", " +
"DescrCode = " + sqlQuote(DescrCode) + ", " +
"Form1065 = " + sqlQuote(Form1065) + ", " +
"SchK1Line1 = " + sqlQuote(SchK1Line1) + ", " +
"SchK1Line2 = " + sqlQuote(SchK1Line2) + ", " +
"SchK1Line3 = " + sqlQuote(SchK1Line3) + ", " +
"SchK1Line4 = " + sqlQuote(SchK1Line4) + ", " +
"SchK1Line5 = " + sqlQuote(SchK1Line5) + ", " +
"IsRecActive = " + (IsRecActive?1:0) + ", " +
"IsUpdateAble = " + (IsUpdateAble?1:0) + ", " +
"IsLocked = " + (IsLocked?1:0) + 
" Where ID = " + ID + ";";

        return updateStr;

 }
 
 /**
  * Under SQL comparison rules, rows with a NULL RecDesc are excluded along with 'N/A' rows,
  * because <> against NULL is not true.
  */
 public static String getMastSelectStmt(){
	String selectStr = "Select * From TaxClassMaster " +
" " +
" Where RecDesc <> 'N/A'" +
";";

	 return selectStr;

 }
 
 public static String getSelectStmt(){
	String selectStr = "Select * From TaxClassMaster";

	 return selectStr;

 }

 /**
  * Reads by column position, so the query must return columns in RealColNames order, as Select *
  * does when the table is declared that way. SQL NULL becomes 0 for ints, false for flags and null
  * for text. Timestamp is left unchanged.
  */
 public void populateValues(ResultSet rs) throws Exception {

   try {

      ID = rs.getInt(1);
    
      RecDesc = rs.getString(2);
    
      TaxNameID = rs.getInt(3);
    
      TaxTypeID = rs.getInt(4);
    
      TaxElecID = rs.getInt(5);
    
      Clarify = rs.getString(6);
    
      Descr = rs.getString(7);
    
      DescrCode = rs.getString(8);
    
      Form1065 = rs.getString(9);
    
      SchK1Line1 = rs.getString(10);
    
      SchK1Line2 = rs.getString(11);
    
      SchK1Line3 = rs.getString(12);
    
      SchK1Line4 = rs.getString(13);
    
      SchK1Line5 = rs.getString(14);
    
      IsRecActive = rs.getBoolean(15);
    
      IsUpdateAble = rs.getBoolean(16);
    
      IsLocked = rs.getBoolean(17);
  

   }

   catch (Exception e) {

	throw e;
  
   }

  }

  /**
   * Binds all 17 insert parameters by position. Null text fields are passed to setString as null.
   */
  public void setPrepareValues(PreparedStatement ps) throws Exception {
   try {    	
    	  ps.setInt(1, ID);
    
    	  ps.setString(2, RecDesc);
    
    	  ps.setInt(3, TaxNameID);
    
    	  ps.setInt(4, TaxTypeID);
    
    	  ps.setInt(5, TaxElecID);
    
    	  ps.setString(6, Clarify);
    
    	  ps.setString(7, Descr);
    
    	  ps.setString(8, DescrCode);
    
    	  ps.setString(9, Form1065);
    
    	  ps.setString(10, SchK1Line1);
    
    	  ps.setString(11, SchK1Line2);
    
    	  ps.setString(12, SchK1Line3);
    
    	  ps.setString(13, SchK1Line4);
    
    	  ps.setString(14, SchK1Line5);
    
    	  ps.setBoolean(15, IsRecActive);
    
    	  ps.setBoolean(16, IsUpdateAble);
    
    	  ps.setBoolean(17, IsLocked);
  

     }
    catch (Exception e) {
	throw e;
  
    }	

  }

  /**
   * Restores the declared defaults for columns 1 to 17. Timestamp and colInError keep their
   * values.
   */
  public void clearFlds(){
    
      ID = 0;
    
      RecDesc = "";
    
      TaxNameID = 1;
    
      TaxTypeID = 1;
    
      TaxElecID = 1;
    
      Clarify = "";
    
      Descr = "";
    
      DescrCode = "";
    
      Form1065 = "";
    
      SchK1Line1 = "";
    
      SchK1Line2 = "";
    
      SchK1Line3 = "";
    
      SchK1Line4 = "";
    
      SchK1Line5 = "";
    
      IsRecActive = true;
    
      IsUpdateAble = true;
    
      IsLocked = false;
  
  }

  /**
   * Copies through the text form of each column, so columns 1 to 18 all pass through setValue's
   * parsing, and the timestamp loses its milliseconds. A null source text field is skipped, so the
   * target keeps its own value. Results are not checked.
   */
  public void copyValues(TaxClassMaster fromObj){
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
  
  }

}
