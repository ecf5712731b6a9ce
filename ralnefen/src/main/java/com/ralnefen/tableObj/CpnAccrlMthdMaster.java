/*
 * Holds one row of the CpnAccrlMthdMaster table and converts it between several forms:
 * '!'-separated and comma-separated text rows, per-column strings, JDBC result sets and prepared
 * statements, and SQL text. Columns are addressed by the numbers in CpnAccrlMthdMasterDefs, and
 * getValue and setValue are the hub that the parse, format and copy methods go through. setValue
 * records the failing column in colInError, which callers read after a -1 return. Only the first
 * six columns take part in text rows and SQL; the timestamp is reached only through getValue,
 * setValue and copyValues.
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

public class CpnAccrlMthdMaster  implements  Serializable {
    Date now = new Date();

    private  int ID = 0;
    private  String RecDesc  = "";
    private  String LongName  = "";
    private  boolean IsRecActive  = true;
    private  boolean IsUpdateAble  = true;
    private  boolean IsLocked  = false;
    /**
     * Starts as the time this object was built; clearFlds leaves it unchanged.
     */
    private  Timestamp Timestamp = new Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter =  new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter =  new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter =  new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter =  new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch holder for the parsed date while setValue builds the timestamp, reset to null
     * afterwards.
     */
    Date curDate = null;
   private final String ZEROFORMAT = "00/00/0000";
   boolean parseFail = false;
   /**
    * Column number of the value setValue last rejected, or -1 after a call that succeeded; it is
    * set again on every setValue call.
    */
   public int colInError = -1;
    public final String tableName = "CpnAccrlMthdMaster";
   /**
    * Its length, six, sets how many columns the text parsers and formatters walk; column i+1 of
    * the Defs numbering is RealColNames[i], and the timestamp column is not listed.
    */
   final public Object[] RealColNames =
   {  "ID",
        "RecDesc",
        "LongName",
        "IsRecActive",
        "IsUpdateAble",
        "IsLocked"

   };


  /**
   * Fills fields from a '!'-separated row as produced by parseRowToStr; a token of 'null' or blank
   * leaves that field at its current value. setValue results are not checked, so a bad token only
   * sets colInError. The row needs at least six tokens or nextToken throws NoSuchElementException,
   * and because StringTokenizer merges adjacent delimiters, parseRowToStr writes 'null' rather
   * than nothing for empty values.
   */
  public final void parseRow(String rowStr)
  {
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        String dataStr;

        for ( int i = 1; i <= size; i++)
        {
          dataStr = st.nextToken().trim();

          if ( (dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals("")) )
                setValue(i, dataStr);
        }
        st = null;
  }

   /**
    * Comma-separated variant that also treats '0' and '0.0' as absent, so '5,Desc,Name,0,1,0' sets
    * ID 5, both text fields and IsUpdateAble true but leaves IsRecActive and IsLocked as they
    * were. Stops at the first column setValue rejects and returns -1, with earlier columns already
    * applied and colInError naming the bad one; otherwise returns 1.
    */
   public final int parseUploadRow(String rowStr)
  {
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, ",");
        String dataStr;
        int ret;

        for ( int i = 1; i <= size; i++)
        {
          dataStr = st.nextToken().trim();

          if ( (dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals("")) && (!dataStr.equals("0")) && (!dataStr.equals("0.0")) )
          {
                ret = setValue(i, dataStr);
               if ( ret != 1)
               {
                  st = null;
                  return -1;
               }
          }
       }
        st = null;
        return 1;
  }


/**
 * Joins the six column values with '!' in column order, writing 'null' for null, empty or
 * single-space values so each column keeps a token; a fresh object gives
 * '0!null!null!true!true!false'. Returns null if anything throws.
 */
public   final String parseRowToStr()
   {
        String tmpVal;
       try {

        StringBuffer sb = new StringBuffer(256);
        int size = RealColNames.length;
         int j = 1;

        for(int i = 0; i < size; i++
               , j++)
        {
               tmpVal = getValue(j);
                if ( (tmpVal != null) && (!tmpVal.equals("")) &&  (!tmpVal.equals(" ")) )
                      sb.append(tmpVal);
                else
                      sb.append("null");
                if ( (i+1) != size)
                        sb.append("!");
         }
         return sb.toString();
        }
          catch(Exception e)
        {
              return null;
        }
    }

      /**
       * Same layout as parseRowToStr but comma-separated, matching what parseUploadRow splits on.
       */
      @Override
      public final  String toString()
      {
        String tmpVal;
       try {
       StringBuffer sb = new StringBuffer(256);
       int size = RealColNames.length;
         int j = 1;


       for(int i = 0; i < size; i++,j++)
       {
                 tmpVal = getValue(j);

                 if ( (tmpVal != null) && (!tmpVal.equals("")) &&  (!tmpVal.equals(" ") ) )
                       sb.append(tmpVal);
                  else
                       sb.append("null");
                  if ( (i+1) != size)
                          sb.append(",");
        }
        return sb.toString();
       }
             catch(Exception e)
        {
              return null;
        }
       }


    /**
     * Copies only the ID of other, through its decimal string form.
     */
    public void setIDValues(CpnAccrlMthdMaster other)
    {
        this.ID = Integer.parseInt(other.getValue(CpnAccrlMthdMasterDefs.ID));
    }


  /**
   * Parses the ID back from the decimal string getValue produces.
   */
  public int    getIDIntValue()
   {
         return Integer.parseInt(getValue(CpnAccrlMthdMasterDefs.ID));
  }
  public int    getIDIntValue(CpnAccrlMthdMaster other)
   {
         return Integer.parseInt(other.getValue(CpnAccrlMthdMasterDefs.ID));
   }

  public String getIDStrValue()
   {
         return getValue(CpnAccrlMthdMasterDefs.ID);
  }

   public String getIDStrValue(CpnAccrlMthdMaster other)
   {
         return other.getValue(CpnAccrlMthdMasterDefs.ID);
   }

      public boolean isMasterRec()
      {
          return true;
      }

    /**
     * Returns a column, numbered as in CpnAccrlMthdMasterDefs, as text: ID in decimal, flags as
     * 'true' or 'false', the timestamp as 'yyyy-MM-dd HH:mm:ss'. Text columns come back as stored,
     * which can be null after populateValues; an unknown number or a null timestamp gives null.
     */
    public String getValue(int fieldName)
    {
        switch (fieldName)
        {
            case CpnAccrlMthdMasterDefs.ID:
                return java.lang.Integer.toString(ID);
            case CpnAccrlMthdMasterDefs.RECDESC:
                return RecDesc;
            case CpnAccrlMthdMasterDefs.LONGNAME:
                return LongName;
            case CpnAccrlMthdMasterDefs.ISRECACTIVE:
                return  java.lang.Boolean.toString( IsRecActive);
            case CpnAccrlMthdMasterDefs.ISUPDATEABLE:
                return  java.lang.Boolean.toString(IsUpdateAble) ;
            case CpnAccrlMthdMasterDefs.ISLOCKED:
                return  java.lang.Boolean.toString( IsLocked);

            case CpnAccrlMthdMasterDefs.TIMESTAMP:
                              if (Timestamp == null)
                                return null;
                              else
                                  return tStampFormatter.format(Timestamp);
        }
        return null;
    }

    /**
     * Stores a column from text and returns 1 on success, also for a null value or an unknown
     * column number, which change nothing; returns -1 with colInError set when the text cannot be
     * parsed.
     */
    public int setValue(int fieldName, String aValue)
    { int tmpID;
        // Cleared first so a success after an earlier failure leaves no stale column number.
        colInError = -1;

        switch (fieldName)
        {
            case CpnAccrlMthdMasterDefs.ID:
                 try
                   {
                            // Parsing into a local first keeps ID unchanged when the text is not
                            // an integer.
                            tmpID = Integer.parseInt(aValue);
                           ID = tmpID;
                     }
                     catch (NumberFormatException ne)
                     { colInError = CpnAccrlMthdMasterDefs.ID;
                         return -1;
                     }
            break;
            case CpnAccrlMthdMasterDefs.RECDESC:
                 if ( aValue != null )
                 {
                    RecDesc = null;
                       RecDesc = aValue;
                 }
            break;
            case CpnAccrlMthdMasterDefs.LONGNAME:
                 if ( aValue != null )
                 {
                    LongName = null;
                       LongName = aValue;
                 }
            break;
            case CpnAccrlMthdMasterDefs.ISRECACTIVE:
                         try
                         {
                                   if ( aValue != null )
                                   {
                                         String tmpVal;
                                         // Accepts 1 and 0 as well as boolean words; any other
                                         // text goes to the Boolean constructor, which yields true
                                         // only for 'true' in any letter case, so 'yes' becomes
                                         // false.
                                         if    ( aValue.compareTo("1") == 0)
                                              tmpVal = "true";
                                       else if ( aValue.compareTo("0") == 0)
                                            tmpVal = "false";
                                       else
                                             tmpVal = aValue;

                                            IsRecActive  = new Boolean( tmpVal).booleanValue();
                                   }
                           }
                          catch ( Exception e)
                           {
                             colInError = CpnAccrlMthdMasterDefs.ISRECACTIVE;
                             return -1;
                           }
            break;
            case CpnAccrlMthdMasterDefs.ISUPDATEABLE:
                         try
                         {
                                   if ( aValue != null )
                                   {
                                             String tmpVal;
                                             // Same 1/0 mapping as the IsRecActive case.
                                             if    ( aValue.compareTo("1") == 0)
                                                  tmpVal = "true";
                                           else if ( aValue.compareTo("0") == 0)
                                                tmpVal = "false";
                                           else
                                                 tmpVal = aValue;

                                IsUpdateAble  = new Boolean( tmpVal).booleanValue();
                                   }
                           }
                          catch ( Exception e)
                           {
                             colInError = CpnAccrlMthdMasterDefs.ISUPDATEABLE;
                             return -1;
                           }
            break;
            case CpnAccrlMthdMasterDefs.ISLOCKED:
                         try
                         {

                               if ( aValue != null )
                               {
                                         String tmpVal;
                                         // Same 1/0 mapping as the IsRecActive case.
                                         if    ( aValue.compareTo("1") == 0)
                                              tmpVal = "true";
                                       else if ( aValue.compareTo("0") == 0)
                                            tmpVal = "false";
                                       else
                                             tmpVal = aValue;

                                IsLocked  = new Boolean( tmpVal).booleanValue();
                               }
                            }
                          catch ( Exception e)
                           {
                             colInError = CpnAccrlMthdMasterDefs.ISLOCKED;
                             return -1;
                           }
            break;
            case CpnAccrlMthdMasterDefs.TIMESTAMP:
                                     if (aValue != null)
                                       {  try{
                                             // Text must match 'yyyy-MM-dd HH:mm:ss', the form
                                             // getValue produces, so timestamps survive
                                             // copyValues; on a parse failure the old Timestamp is
                                             // kept.
                                             curDate = tStampFormatter.parse(aValue);}
                                              catch (ParseException ex)
                                               {
                                                   colInError = CpnAccrlMthdMasterDefs.TIMESTAMP;
                                                    return -1;
                                               }
                                            Timestamp = null;
                                            Timestamp = new Timestamp(  curDate.getTime() );
                                            curDate = null;
                                      }
            break;
        }
        return 1;
    }

                 public static   String getInsertStmt()
                 {
                    // The six placeholders follow the order in which setPrepareValues binds
                    // parameters 1 to 6; the timestamp is not written.
                    String insertStr = "Insert Into CpnAccrlMthdMaster (  ID, RecDesc, LongName, IsRecActive, IsUpdateAble, IsLocked )Values (  ?, ?, ?, ?, ?, ? )";
                    return insertStr;
                }

               public   String getUpdateStmt()
                  {
                      // Writes the current values into SQL text rather than binding them; flags go
                      // in as 1 or 0 and the row is chosen by ID, so ID must already hold the
                      // stored row's key.
                      String updateStr = "Update CpnAccrlMthdMaster set RecDesc = " +  escapeSql(RecDesc)+ ", LongName = " +  escapeSql(LongName)+ ", IsRecActive = " +  (IsRecActive ? 1:0) + ", IsUpdateAble = " +  (IsUpdateAble ? 1:0) + ", IsLocked = " +  (IsLocked ? 1:0) + " Where ID = " +  ID+ ";";
                       return updateStr;
                  }

               // Quotes a text value with its single quotes doubled, so it cannot break out of its SQL
               // literal; null becomes NULL
               private static String escapeSql(String value)
                  {
                      return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
                  }

              public  static  String getMastSelectStmt()
                   {
                      // Leaves out rows whose RecDesc is 'N/A'.
                      String selectStr = "Select * From CpnAccrlMthdMaster   Where RecDesc <> 'N/A';";
                      return selectStr;
                  }

              public static String getSelectStmt()
                 {
                      String selectStr = "Select * From CpnAccrlMthdMaster";
                      return selectStr;
                  }

                 /**
                  * Reads columns by position, so the result set's first six columns must be ID,
                  * RecDesc, LongName, IsRecActive, IsUpdateAble and IsLocked in that order;
                  * Timestamp is not read, and any exception passes to the caller.
                  */
                 public void populateValues(ResultSet rs) throws  Exception
                 {
                    try
                     {

                        ID = rs.getInt(1);
                        RecDesc = rs.getString(2);
                        LongName = rs.getString(3);
                        IsRecActive = rs.getBoolean(4);
                        IsUpdateAble = rs.getBoolean(5);
                        IsLocked = rs.getBoolean(6);

                   }
                   catch(Exception e){ throw e; }
               }

              /**
               * Binds parameters 1 to 6 in the order of getInsertStmt's column list.
               */
              public void setPrepareValues(PreparedStatement ps)  throws  Exception
               {

                 try
                     {
                        ps.setInt(1, ID);
                        ps.setString(2, RecDesc);
                        ps.setString(3, LongName);
                        ps.setBoolean(4, IsRecActive);
                        ps.setBoolean(5, IsUpdateAble);
                        ps.setBoolean(6, IsLocked);

                  }
                 catch(Exception e){ throw e; }
               }

                 /**
                  * Restores the declared defaults of the six columns; Timestamp keeps its value.
                  */
                 public void clearFlds()
                 {
                         ID =  0;
                       RecDesc  = "";
                         LongName  = "";
                         IsRecActive  = true;
                         IsUpdateAble  = true;
                         IsLocked  = false;

                 }

                 /**
                  * Copies all seven columns, timestamp included, through their string forms with
                  * getValue and setValue. Return codes are ignored, and a null source value, such
                  * as a null text column or timestamp, leaves the target's field unchanged.
                  */
                 public void copyValues( CpnAccrlMthdMaster fromObj)
                {

                        setValue(1, fromObj.getValue(1));
                        setValue(2, fromObj.getValue(2));
                        setValue(3, fromObj.getValue(3));
                        setValue(4, fromObj.getValue(4));
                        setValue(5, fromObj.getValue(5));
                        setValue(6, fromObj.getValue(6));
                        setValue(7, fromObj.getValue(7));

                 }
}
