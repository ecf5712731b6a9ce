/*
 * Holds one FunctionMaster row in fields and moves it between text rows, SQL text and JDBC.
 * parseRow reads "!" text and parseUploadRow reads comma text, and both hand each token to
 * setValue by its 1-based column number. getValue goes the other way and feeds parseRowToStr ("!")
 * and toString (","). getInsertStmt, setPrepareValues and populateValues all use the same six
 * column positions. Loops sized by RealColNames stop at column 6, so Timestamp (7) is only reached
 * through getValue, setValue and copyValues.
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

public class FunctionMaster implements Serializable{


    Date now = new Date();
    private int ID = 0;
    private String RecDesc = "";
    private String Descr = "";
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Timestamp starts at the time the object was built, taken from now.
     */
    private Timestamp Timestamp = new Timestamp(now.getTime());


    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");

    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * Both getValue and setValue use this pattern for column 7, so the text that getValue(7)
     * returns parses back in setValue(7).
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;

    private final String ZEROFORMAT = "00/00/0000";

    boolean parseFail = false;
    /**
     * Holds -1 after a setValue call succeeds; otherwise it holds the column that was rejected,
     * which is 1, 4, 5, 6 or 7.
     */
    public int colInError = -1;



    public final String tableName = "FunctionMaster";
    /**
     * Column names in the order of the switch numbers 1 to 6. The length of this array sets how
     * many tokens the parsers read and how many values the serialisers write.
     */
    public final Object [] RealColNames={"ID",
"RecDesc",
"Descr",
"IsRecActive",
"IsUpdateAble",
"IsLocked"
    };


    /**
     * Parses a "!" separated row into the fields of this object.
     *
     * @param rowStr String
     */
    public final void parseRow(String rowStr)
    {
         int size = RealColNames.length;
         StringTokenizer st = new StringTokenizer(rowStr, "!");
         int i=1;
         String dataStr = "";


      for (i=1;i<=size;i++) {
        // StringTokenizer merges adjacent "!" delimiters, so an empty field has to be written as
        // "null", as parseRowToStr does, to keep later columns in place. A row with fewer than six
        // tokens throws NoSuchElementException here.
        dataStr = st.nextToken().trim();
        if(dataStr!= null) {
          // null or empty values are skipped; fields keep their defaults
          if (!dataStr.equals("null") && !dataStr.equals("")){
            // The result is ignored, so a rejected value leaves its field unchanged and only
            // colInError records it.
            setValue(i,dataStr);
          }
        }

      } //for
      st = null;
    }


    /*
     * Parses a "," separated upload row; empty, "null" and zero
     * values are skipped, except a 0 in a flag column, which sets it false.
     */
    public final int parseUploadRow(String rowStr)
    {
      int size = RealColNames.length;
      StringTokenizer st = null;
      // A limit of -1 keeps trailing empty strings, so "1,a,,,," gives six fields. "5,X,Y" gives
      // three fields and returns -1. Fields after the sixth are ignored.
      String[] fields = rowStr.split(",", -1);
      if (fields.length < size) {
        return -1;
      }
      int i = 1;
      String dataStr = null;
      int ret = -1;

      for (i=1;i<=size;i++) {
        dataStr = fields[i-1].trim();
        if(dataStr!= null) {
          // Zero is skipped only in columns 1 to 3, so ID keeps its value and a RecDesc or Descr
          // of "0" is dropped. In flag columns 4 to 6, "0" reaches setValue and sets the flag
          // false.
          if (dataStr.equals("null") || dataStr.equals("")
                  || ((i < 4 || i > 6) && (dataStr.equals("0") || dataStr.equals("0.0")))) {
        // do nothing -- go on to the next column

          }else {
            // The first rejected value returns -1 at once, and columns already set keep their new
            // values.
            ret = setValue(i,dataStr);
            if (ret != 1){
              st = null;
              return -1;
            }
          } // end else
        }

      } //for

      st = null;
      return 1;
    }

    public final String parseRowToStr()
    {


     try{
       StringBuffer sb = new StringBuffer(256);
       int size = RealColNames.length;
       int i, j;
       String tmpVal = null;


    // i counts output positions from 0 and j is the matching 1-based column number.
    for (i=0,j=1;i<size;i++,j++) {
      tmpVal = getValue(j);
      // Blank values are written as "null", which parseRow skips. For example, ID 3, RecDesc "",
      // Descr "abc" and flags true, true, false give "3!null!abc!true!true!false".
      if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" ")) {
        sb.append("null");
      }else {
        // It's a normal item
        sb.append(tmpVal);
      }

      if((i+1) != size) {
        // If it is not the last item.
        sb.append("!");
      }

    }// for end for
    return(sb.toString()); //StringBuffer
  } catch (Exception e) {
    // Any exception during the build makes the method return null instead of a partial row.
    return(null);
  }


}


    @Override
    public final String toString()
    {


     try{
       StringBuffer sb = new StringBuffer(256);
       int size = RealColNames.length;
       int i, j;
       String tmpVal = null;


    for (i=0,j=1;i<size;i++,j++) {
      tmpVal = getValue(j);
      if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" ")) {
        sb.append("null");
      }else {
        // It's a normal item
        sb.append(tmpVal);
      }

      // Same layout as parseRowToStr but joined with commas, matching the separator parseUploadRow
      // splits on.
      if((i+1) != size) {
        // If it is not the last item.
        sb.append(",");
      }

    }// for end for
    return(sb.toString()); //StringBuffer
  } catch (Exception e) {
    return(null);
  }


}


public void setIDValues(FunctionMaster o1)
{
      // getValue(ID) always returns Integer.toString output, so the parse here cannot fail.
      ID = Integer.parseInt(o1.getValue(FunctionMasterDefs.ID));
}

public int getIDIntValue() {
  return Integer.parseInt(getValue(FunctionMasterDefs.ID));
}

public int getIDIntValue(FunctionMaster o1) {
  return Integer.parseInt(o1.getValue(FunctionMasterDefs.ID));
}

public String getIDStrValue()
{
      return getValue(FunctionMasterDefs.ID);
}

public String getIDStrValue(FunctionMaster o1)
{
      return o1.getValue(FunctionMasterDefs.ID);
}


public boolean isMasterRec(){
    return true;
 }

/**
 * Numbers outside 1 to 7 return null. Column 7 returns null while Timestamp is null.
 */
public String getValue(int fieldName) {

          switch(fieldName) {


case 1:    return(Integer.toString(ID));

case 2:    return RecDesc;

case 3:    return Descr;

case 4:    return(Boolean.toString(IsRecActive));

case 5:    return(Boolean.toString(IsUpdateAble));

case 6:    return(Boolean.toString(IsLocked));

case 7: {
    if (Timestamp == null)
       return null;
    else

    return(tStampFormatter.format(Timestamp));
}// End Case


       default:
        return null;
   }//switch



}


public int setValue(int fieldName, String aValue) {
    int tmpID;
    String tmpVal;

    // Reset on every call, so a success clears an error left by an earlier call.
    colInError = -1;

    switch(fieldName) { 
case 1:
try {
  // A non-numeric value leaves ID unchanged and reports column 1.
  tmpID = Integer.parseInt(aValue);
  ID = tmpID;
}catch(NumberFormatException ne) {
colInError = 1;
return -1;
}

    break;
case 2:
if(aValue != null) {
  RecDesc = null;
  RecDesc = aValue; 
}

    break;
case 3:
if(aValue != null) {
  Descr = null;
  Descr = aValue; 
}

    break;
case 4:
try { 
  if(aValue != null) {
  // "1" and "0" are mapped to "true" and "false". Other text goes to Boolean, which gives true
  // only for "true" in any case, so "yes" becomes false rather than an error.
  if(aValue != null && aValue.compareTo("1") == 0){
    tmpVal = "true";
  }else if(aValue != null && aValue.compareTo("0") == 0) {
    tmpVal = "false";
  }else {
    tmpVal = aValue;
  }
  IsRecActive = new Boolean(tmpVal).booleanValue();
  }
}catch(Exception e) {
  colInError = 4;
return -1;
}

    break;
case 5:
try { 
  if(aValue != null) {
  if(aValue != null && aValue.compareTo("1") == 0){
    tmpVal = "true";
  }else if(aValue != null && aValue.compareTo("0") == 0) {
    tmpVal = "false";
  }else {
    tmpVal = aValue;
  }
  IsUpdateAble = new Boolean(tmpVal).booleanValue();
  }
}catch(Exception e) {
  colInError = 5;
return -1;
}

    break;
case 6:
try { 
  if(aValue != null) {
  if(aValue != null && aValue.compareTo("1") == 0){
    tmpVal = "true";
  }else if(aValue != null && aValue.compareTo("0") == 0) {
    tmpVal = "false";
  }else {
    tmpVal = aValue;
  }
  IsLocked = new Boolean(tmpVal).booleanValue();
  }
}catch(Exception e) {
  colInError = 6;
return -1;
}

    break;
case 7:
if(aValue != null) {
try {
  // A value that does not match the pattern returns -1 with colInError 7 and leaves Timestamp
  // unchanged.
  curDate = tStampFormatter.parse(aValue);
}catch(ParseException ex) {
  colInError = 7;
  return -1;
}
  Timestamp = null;
  Timestamp = new java.sql.Timestamp(curDate.getTime());
  curDate = null;
}
    break;

       default:
        ;
   }//switch
   return 1;
}


public static String getInsertStmt() {
// The placeholders follow the order of setPrepareValues, from ID at 1 to IsLocked at 6. Timestamp
// is not written.
String insertStr = "Insert Into FunctionMaster (  ID, RecDesc, Descr, IsRecActive, "+
"IsUpdateAble, IsLocked )" + "Values (  ?, ?, ?, ?, "+
"?, ? )";

    return insertStr;
}


public String getUpdateStmt()  {
// single quotes are doubled so the text values cannot break out of the literals
String updateStr = "Update FunctionMaster set RecDesc = "+(RecDesc == null ? "NULL" : "'" + RecDesc.replace("'", "''") + "'") + ", "+

"Descr = "+(Descr == null ? "NULL" : "'" + Descr.replace("'", "''") + "'") + ", "+

"IsRecActive = "+ (IsRecActive ? 1 : 0) + ", "+

"IsUpdateAble = "+ (IsUpdateAble ? 1 : 0) + ", "+

"IsLocked = "+ (IsLocked ? 1 : 0) + " Where ID = "+ ID + ";";

return updateStr;
}


public static String getMastSelectStmt(){
// Rows whose RecDesc is 'N/A' are left out.
String selectStr = "Select * From FunctionMaster   Where RecDesc <> 'N/A';"; 
return selectStr;
}

public static String getSelectStmt(){
String selectStr = "Select * From FunctionMaster"; 
return selectStr;
}
public void populateValues(ResultSet rs) throws Exception{
  try {

// Reads by position, so the table's first six columns must be in this order; Timestamp is not
// read.
ID=rs.getInt(1);
RecDesc=rs.getString(2);
Descr=rs.getString(3);
IsRecActive=rs.getBoolean(4);
IsUpdateAble=rs.getBoolean(5);
IsLocked=rs.getBoolean(6);
  }catch(Exception e) {
    throw e;
  }
}


public void setPrepareValues(PreparedStatement ps) throws Exception{
  try {

// The indexes match the placeholders of getInsertStmt one for one.
ps.setInt(1,ID);
ps.setString(2,RecDesc);
ps.setString(3,Descr);
ps.setBoolean(4,IsRecActive);
ps.setBoolean(5,IsUpdateAble);
ps.setBoolean(6,IsLocked);
  }catch(Exception e) {
    throw e;
  }
}

/**
 * Timestamp is not reset.
 */
public void clearFlds(){

ID = 0; 
RecDesc = ""; 
Descr = ""; 
IsRecActive = true; 
IsUpdateAble = true; 
IsLocked = false; 
}

/**
 * Copies the values of all fields from another object
 * to the current object.
 *
 * @param fromObj the object to copy from
 */
public void copyValues(FunctionMaster fromObj){


 // Each value is copied through its text form and setValue results are not checked. A null
 // Timestamp on fromObj leaves this one's Timestamp unchanged.
 setValue(1,fromObj.getValue(1));
 setValue(2,fromObj.getValue(2));
 setValue(3,fromObj.getValue(3));
 setValue(4,fromObj.getValue(4));
 setValue(5,fromObj.getValue(5));
 setValue(6,fromObj.getValue(6));
 setValue(7,fromObj.getValue(7));

}


}
