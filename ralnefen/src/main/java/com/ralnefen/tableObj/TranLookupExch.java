/*
 * Holds one TranLookupExch row in typed fields and converts it between delimited text, JDBC calls
 * and literal SQL. Column numbers from TranLookupExchDefs drive every conversion: getValue turns a
 * column into text, and setValue parses text back, returning -1 and setting colInError to the
 * column when parsing fails. parseRow and parseRowToStr use a "!"-separated form and
 * parseUploadRow and toString a comma-separated one, each over columns 1 to 8 in RealColNames
 * order. populateValues reads a result row by position, setPrepareValues fills the insert from
 * getInsertStmt with the same eight values, and getUpdateStmt writes an update keyed on RecKey1
 * and RecKey2. Column 9, Timestamp, is handled only by getValue, setValue and copyValues.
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

public class TranLookupExch implements Serializable {
  Date now = new Date();
  private long RecKey1 = 0;
  private long RecKey2 = 0;
  private String FileNameRef = "";
  private String GMIExchCode = "";
  private int ExchCodeID = 1;
  private boolean IsUpdateAble = true;
  private boolean IsLocked = false;
  private boolean IsRecHidden = false;
  /**
   * Set to the object's creation time from now; populateValues and clearFlds do not touch it, so
   * only setValue(9) and copyValues replace it.
   */
  private Timestamp Timestamp = new Timestamp
   (now.getTime());
   
  final SimpleDateFormat dateFormatter = 
   new SimpleDateFormat("MM/dd/yyyy");
  
  final SimpleDateFormat dateOutFormatter = 
   new SimpleDateFormat("MM/dd/yyyy");
   
  final SimpleDateFormat dateDBFormatter = 
   new SimpleDateFormat("yyyy-MM-dd");
    
  final SimpleDateFormat dateTimeFormatter = 
   new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   
  /**
   * HH is the 24-hour clock, and the pattern has no milliseconds. So 14:05:30.250
   * formats as "14:05:30".
   */
  final SimpleDateFormat tStampFormatter = 
   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
   
  Date curDate = null;
  private final String ZEROFORMAT  = "00/00/0000";
  boolean parseFail = false;
  /**
   * Holds the column number of the value the latest setValue call rejected, or -1; every setValue
   * call resets it first.
   */
  public int colInError = -1;
  public final String tableName = "TranLookupExch";
  
  /**
   * Its 8 entries fix how many columns the text readers and writers cover and in what order,
   * matching Defs numbers 1 to 8 and the positions in populateValues and setPrepareValues.
   * Timestamp is absent, so no text row carries column 9.
   */
  public final Object[] RealColNames = { "RecKey1",
                                         "RecKey2",
                                         "FileNameRef",
                                         "GMIExchCode",
                                         "ExchCodeID",
                                         "IsUpdateAble",
                                         "IsLocked",
                                         "IsRecHidden"};


  
  /**
   * Reads a "!"-separated row such as "5!7!f.txt!NYM!3!1!0!0" into columns 1 to 8. StringTokenizer
   * skips empty tokens, so every column needs a non-empty token; fewer than 8 tokens make
   * nextToken throw NoSuchElementException once the earlier columns are set. A "!" inside a text
   * value shifts the later columns.
   */
  public final void parseRow(String rowStr) {
   int size  = this.RealColNames.length;
   StringTokenizer st = new StringTokenizer(rowStr, "!");
   for ( int i  = 1; i <= size; i++ ) {
      String dataStr = st.nextToken().trim();
      // Tokens "null" and blanks are skipped and their fields keep their values, which is how
      // parseRowToStr's "null" placeholders read back.
      if ( ! ( dataStr == null
         || dataStr.equals("null")
         || dataStr.equals("") )  ) {
                 // setValue's result is ignored: a rejected value leaves its field unchanged, the
                 // loop goes on, and the next setValue call clears colInError.
                 setValue(i, dataStr);
                 } // if (
   } // for
   st = null;
  }// parseRow
  
  /**
   * Reads a comma-separated upload row of the 8 columns; an empty field keeps its column. "null",
   * empty and "0.0" are skipped and leave the field at its current value, while "0" is set, so a
   * "0" for IsUpdateAble gives false. Returns 1, or -1 at the first column setValue rejects.
   * Earlier columns stay set, and colInError names the failing one.
   */
  public final int parseUploadRow(String rowStr) {
    int size  = this.RealColNames.length;
    // Fewer than 8 fields make st[i-1] throw ArrayIndexOutOfBoundsException; extra fields are
    // ignored. Commas inside text values would shift the columns.
    String[] st = rowStr.split(",", -1);
    for ( int i  = 1; i <= size; i++ ) {
       String dataStr = st[i-1].trim();
       if ( ! ( dataStr == null
          || dataStr.equals("null")
          || dataStr.equals("")
          || dataStr.equals("0.0")   )  ) {
            int ret = setValue(i, dataStr);
            if ( ret != 1) {
               st = null;
               return -1;
            } // if ( ret != 1
         } // if (
    } // for
    
    st = null;
    return 1;
   }// parseUploadRow
   
  /**
   * Joins columns 1 to 8 with "!" in the form parseRow reads, writing "null" for null, empty or
   * single-space values. Keys 5 and 7, empty FileNameRef, GMIExchCode "NYM", ExchCodeID 1 and the
   * default flags give "5!7!null!NYM!1!true!false!false", and reading that back leaves the
   * target's FileNameRef untouched rather than emptied.
   */
  public final String parseRowToStr() {
      try {
        StringBuffer sb = new StringBuffer(256);
        int size = this.RealColNames.length;
        int j = 1;
        for ( int i = 0; i < size; i++ ) {
          String tmpVal = getValue(j);
          if ( tmpVal == null
            || tmpVal.equals("")
            || tmpVal.equals(" ")  ) {
            sb.append("null");
          }else {
            sb.append(tmpVal);
          } // if ( end
          
          // Adds a separator after every column but the last.
          if ( ! ((i+1) == size) ) {
            sb.append("!");
          } // if end
          j++;
        } // for length
        return sb.toString();
        
        } catch (Exception e) {
        return null;
      } // catch
  } // parseRowToStr
  
  /**
   * Produces parseRowToStr's text with commas instead, the layout parseUploadRow splits; the
   * "true" and "false" flag strings are accepted by setValue.
   */
  public final String toString() { 
      try {
        StringBuffer sb = new StringBuffer(256);
        int size = this.RealColNames.length;
        int j = 1;
        for ( int i = 0; i < size; i++ ) {
          String tmpVal = getValue(j);
          if ( tmpVal == null
            || tmpVal.equals("")
            || tmpVal.equals(" ")  ) {
            sb.append("null");
          }else {
            sb.append(tmpVal);
          } // if ( end
          
          if ( ! ((i+1) == size) ) {
            sb.append(",");
          } // if end
          j++;
        } // for length
        return sb.toString();
        
        } catch (Exception e) {
        return null;
      } // catch
  } // toString        

  /**
   * Copies just the two keys by way of their text form, which getValue always produces as a number
   * string, so parsing succeeds.
   */
  public void setIDValues( TranLookupExch obj) {
    this.RecKey1 = Long.parseLong(obj.getValue(TranLookupExchDefs.RECKEY1));
    this.RecKey2 = Long.parseLong(obj.getValue(TranLookupExchDefs.RECKEY2));
    return;
  }

  public boolean isMasterRec() {
     return false;
  }

  /**
   * Gives column fieldName as text, numbered as in TranLookupExchDefs. Numeric and flag columns
   * always yield a string; text columns yield the stored value, null after populateValues reads
   * SQL NULL; numbers outside 1 to 9 yield null.
   */
  public String getValue(int fieldName) {
    switch (fieldName) { 
      case TranLookupExchDefs.RECKEY1 : return Long.toString(this.RecKey1);
      case TranLookupExchDefs.RECKEY2 : return Long.toString(this.RecKey2);
      case TranLookupExchDefs.FILENAMEREF : return this.FileNameRef;
      case TranLookupExchDefs.GMIEXCHCODE : return this.GMIExchCode;
      case TranLookupExchDefs.EXCHCODEID : return Integer.toString(this.ExchCodeID);
      case TranLookupExchDefs.ISUPDATEABLE : return Boolean.toString(this.IsUpdateAble);
      case TranLookupExchDefs.ISLOCKED : return Boolean.toString(this.IsLocked);
      case TranLookupExchDefs.ISRECHIDDEN : return Boolean.toString(this.IsRecHidden);
      case TranLookupExchDefs.TIMESTAMP : if ( this.Timestamp == null ) {
                                            return null;
                                         } 
                                         // Uses tStampFormatter in the default time zone, the same
                                         // formatter setValue(9) parses with, so the text reads
                                         // back to the same second.
                                         return tStampFormatter.format(this.Timestamp);
      default : return null;
    } // switch (
  } // getValue

  /**
   * Stores aValue in column fieldName, returning 1 on success or -1 with colInError set to the
   * column number. Numbers outside 1 to 9 change nothing and return 1. A null aValue is skipped
   * for text, flag and Timestamp columns but fails for numeric ones, since Long.parseLong and
   * Integer.parseInt throw NumberFormatException on null.
   */
  public int setValue(int fieldName, String aValue) {
    String tmpVal;
    colInError = -1;
    switch (fieldName) {
       case TranLookupExchDefs.RECKEY1 : 
                try {
                  // Accepts a plain decimal long only; "5.0" or " 5" fail with colInError 1.
                  long tmpID = Long.parseLong(aValue);
                  this.RecKey1 = tmpID;
                } catch (NumberFormatException ne) {
                     colInError = 1;
                     return -1;
                }
                break;
       case TranLookupExchDefs.RECKEY2 : 
                try {
                  long tmpID = Long.parseLong(aValue);
                  this.RecKey2 = tmpID;
                } catch (NumberFormatException ne) {
                     colInError = 2;
                     return -1;
                }
                break;
       case TranLookupExchDefs.FILENAMEREF : if ( aValue != null ) {
                                              this.FileNameRef = null;
                                              this.FileNameRef = aValue;
                                            }
                                            break;
       case TranLookupExchDefs.GMIEXCHCODE : if ( aValue != null ) {
                                              this.GMIExchCode = null;
                                              this.GMIExchCode = aValue;
                                            }
                                            break;
       case TranLookupExchDefs.EXCHCODEID : 
                try {
                  int tmpID = Integer.parseInt(aValue);
                  this.ExchCodeID = tmpID;
                } catch (NumberFormatException ne) {
                    colInError = 5;
                    return -1;
                }
                break;
       case TranLookupExchDefs.ISUPDATEABLE :
                try {
                   if (aValue != null) {
                       // Maps "1" to true and "0" to false; other text goes to new Boolean, true
                       // only for "true" in any case, so "yes" becomes false. That constructor
                       // does not throw, so every non-null value is accepted.
                       if (aValue.compareTo("1") == 0) {
                         tmpVal = "true";
                       } else if (aValue.compareTo("0") == 0) {
                                tmpVal = "false";
                       } else { tmpVal = aValue; }
                       this.IsUpdateAble = new Boolean(tmpVal);
                   } // if
                } catch (Exception e) {
                  colInError = 6;
                  return -1;
                }
                break;
       case TranLookupExchDefs.ISLOCKED :
                try {
                   if (aValue != null) {
                       // Same mapping as IsUpdateAble, so "1" or "TRUE" gives true and "no" gives
                       // false.
                       if (aValue.compareTo("1") == 0) {
                         tmpVal = "true";
                       } else if (aValue.compareTo("0") == 0) {
                                tmpVal = "false";
                       } else { tmpVal = aValue; }
                       this.IsLocked = new Boolean(tmpVal);
                   } // if
                } catch (Exception e) {
                  colInError = 7;
                  return -1;
                }
                break;
       case TranLookupExchDefs.ISRECHIDDEN :
                try {
                   if (aValue != null) {
                       // Same mapping as IsUpdateAble; null leaves IsRecHidden as it is.
                       if (aValue.compareTo("1") == 0) {
                         tmpVal = "true";
                       } else if (aValue.compareTo("0") == 0) {
                                tmpVal = "false";
                       } else { tmpVal = aValue; }
                       this.IsRecHidden = new Boolean(tmpVal);
                   } // if
                } catch (Exception e) {
                  colInError = 8;
                  return -1;
                }
                break;
       // The text must be in "yyyy-MM-dd HH:mm:ss" form. curDate is only scratch for the
       // conversion.
       case TranLookupExchDefs.TIMESTAMP : if ( aValue != null ) {
                                               try {  
                                                  // Lenient parsing, the SimpleDateFormat default, in
                                                  // the default time zone: a minute of 75 becomes
                                                  // minute 15 of the next hour rather than an error.
                                                  this.curDate = tStampFormatter.parse(aValue);
                                                } catch (ParseException ex) {
                                                         colInError = 9;
                                                         return -1;
                                                } // try
                                               this.Timestamp = null;
                                               // Made from the parsed milliseconds, which are zero
                                               // below the second because the pattern has no
                                               // fraction.
                                               this.Timestamp = new Timestamp(this.curDate.getTime());
                                               this.curDate = null;
                                            }
                                            break;
                                            
       default : break;
    } // switch

    return 1;
  } // setValue


  /**
   * Lists 8 placeholders in RealColNames order, bound by indices 1 to 8 in setPrepareValues, so
   * both must change together; Timestamp is not inserted.
   */
  public static String getInsertStmt() { 
    String insertStr = "Insert Into TranLookupExch (  RecKey1," +
    " RecKey2," +
    " FileNameRef," +
    " GMIExchCode," +
    " ExchCodeID," +
    " IsUpdateAble," +
    " IsLocked," +
    " IsRecHidden" +
    " )Values (  ?," +
                " ?," + 
                " ?," + 
                " ?," + 
                " ?," + 
                " ?," + 
                " ?," +
                " ?" +
                " )";
    return insertStr;
  } // getInsertStmt
  
  // Doubles single quotes so a value cannot end its SQL string literal
  private static String sqlQuote(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  // Quoted SQL text, or NULL when the value is null
  private static String sqlText(String value) {
    // A null gives the bare word NULL, and a'b gives 'a''b'.
    return value == null ? "NULL" : "'" + sqlQuote(value) + "'";
  }

  /**
   * Both keys appear only in the Where clause and are never changed. Booleans are written as 1 or
   * 0. A null text field is written as SQL NULL.
   */
  public String getUpdateStmt() {
    // FileNameRef "f.txt", GMIExchCode "NYM", ExchCodeID 3, flags true, false, false and keys 5
    // and 7 give "Update TranLookupExch set FileNameRef = 'f.txt', GMIExchCode = 'NYM', ExchCodeID
    // = 3, IsUpdateAble = 1, IsLocked = 0, IsRecHidden = 0 Where RecKey1 = 5 and RecKey2 = 7;".
    // Timestamp is left out.
    String updateStr = "Update TranLookupExch set" +
    " FileNameRef = " + sqlText(this.FileNameRef) + "," + 
    " GMIExchCode = " + sqlText(this.GMIExchCode) + "," + 
    " ExchCodeID = " + this.ExchCodeID +"," +
    " IsUpdateAble = " + (this.IsUpdateAble ? 1 : 0) +"," +
    " IsLocked = " + (this.IsLocked ? 1 : 0) +"," +
    " IsRecHidden = " + (this.IsRecHidden ? 1 : 0) +
    " Where RecKey1 = " + this.RecKey1 + " and RecKey2 = " + this.RecKey2 + ";";
       
    return updateStr;
  
  }
  
  /**
   * Fetches all columns, and populateValues reads them by position, so the table must start with
   * the eight columns in RealColNames order.
   */
  public static String getSelectStmt() {
    String selectStr = "Select * From TranLookupExch";
    return selectStr;
  } // getSelectStmt 

  /**
   * Reads positions 1 to 8 from the row rs is on, which the caller must have moved to. SQL NULL
   * leaves the text fields null and the others 0 or false. Timestamp is not read. Exceptions pass
   * to the caller unchanged.
   */
  public void populateValues(ResultSet rs) throws Exception {
   try {
     this.RecKey1 = rs.getLong(1);
     this.RecKey2 = rs.getLong(2);
     this.FileNameRef = rs.getString(3);
     this.GMIExchCode = rs.getString(4);
     this.ExchCodeID = rs.getInt(5); 
     this.IsUpdateAble = rs.getBoolean(6);
     this.IsLocked = rs.getBoolean(7);
     this.IsRecHidden = rs.getBoolean(8);
  } catch (Exception e) { throw e; }
  } // populateValues

  /**
   * Fills the getInsertStmt statement, each index matching its column order; exceptions go to the
   * caller unchanged.
   */
  public void setPrepareValues(PreparedStatement ps) throws Exception {
    try {
       ps.setLong( 1, this.RecKey1 );
       ps.setLong( 2, this.RecKey2 );
       ps.setString( 3, this.FileNameRef );
       ps.setString( 4, this.GMIExchCode );
       ps.setInt( 5, this.ExchCodeID );
       ps.setBoolean( 6, this.IsUpdateAble );
       ps.setBoolean( 7, this.IsLocked );
       ps.setBoolean( 8, this.IsRecHidden );
    } catch ( Exception e ) { throw e; }

  } // setPrepareValues
  
  /**
   * Puts columns 1 to 8 back to the field initializer values; Timestamp and colInError are not
   * touched.
   */
  public void clearFlds() {
      this.RecKey1 = 0; 
      this.RecKey2 = 0; 
      this.FileNameRef = ""; 
      this.GMIExchCode = ""; 
      this.ExchCodeID = 1; 
      this.IsUpdateAble = true; 
      this.IsLocked = false; 
      this.IsRecHidden = false; 
      return;
  } // clearFlds

  /**
   * Copies through the text form, so Timestamp loses its milliseconds and its hour passes through
   * the 24-hour pattern. Null text fields in fromObj leave this object's values in place. Failures
   * are not reported.
   */
  public void copyValues(TranLookupExch fromObj) {
   setValue(1,fromObj.getValue(1));
   setValue(2,fromObj.getValue(2));
   setValue(3,fromObj.getValue(3));
   setValue(4,fromObj.getValue(4));
   setValue(5,fromObj.getValue(5));
   setValue(6,fromObj.getValue(6));
   setValue(7,fromObj.getValue(7));
   setValue(8,fromObj.getValue(8));
   // When fromObj's Timestamp is null, getValue(9) returns null and setValue leaves this Timestamp
   // unchanged.
   setValue(9,fromObj.getValue(9));
  } // copyValues
  
} // TranLookupExch
