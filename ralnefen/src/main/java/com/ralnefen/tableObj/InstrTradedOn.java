/*
 * Maps one InstrTradedOn table row, keyed by RecKey1 and RecKey2, to a Java object and back
 * through delimited text, JDBC statements and per-field strings. Every text path goes through
 * getValue and setValue, which address fields by the numbers in InstrTradedOnDefs: 1 to 7 for the
 * table columns, plus 8 for Timestamp, which the SQL methods never read or write. parseRow reads
 * what parseRowToStr writes. populateValues and setPrepareValues follow the column order of
 * getSelectStmt and getInsertStmt. setValue reports a rejected field through colInError.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InstrTradedOn implements Serializable
{

	Date now = new Date();
	
	// Begin instance variables, 1 for each field in the database record
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private int InstrTypeCodeID = 1;
	private int InstrumentID = 1;
	private int ExchCodeID = 1;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	/**
	 * Field 8 exists only in memory and in the text forms; the insert, update and select methods
	 * leave it out.
	 */
	private java.sql.Timestamp Timestamp =  new java.sql.Timestamp(now.getTime());
	
	// Date Formatters
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Of the formatters, only this one is used here, to format and parse Timestamp, so both
	 * directions keep whole seconds only: a time of 12:30:45.678 comes back as 12:30:45.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	java.util.Date curDate = null;
	
	private final String ZEROFORMAT = "00/00/0000";
	
	boolean parseFail = false;
	
	// Holds column in question when set Insert/Update fails
	public int colInError = -1;
	
	// TableName and ColumnNames
	public final String tableName = "InstrTradedOn";
	/**
	 * Its length, seven, sets how many fields the text methods read and write, so Timestamp is not
	 * among them.
	 */
	public final Object[] RealColNames =
	{
			"RecKey1",
			"RecKey2",
			"InstrTypeCodeID",
			"InstrumentID",
			"ExchCodeID",
			"IsUpdateAble",
			"IsLocked",
	};


  /**
   * Splits a row from parseRowToStr on "!" and passes the first seven tokens to setValue as fields
   * 1 to 7; a token of "null" or blank leaves its field as it is. At least seven non-empty tokens
   * are needed, because StringTokenizer yields no empty tokens and nextToken throws
   * NoSuchElementException when they run out. The result of setValue is not checked, so colInError
   * holds only the outcome of the last call made.
   */
  public final void parseRow(String rowStr)
  {		
  	
  	String dataStr = "";
  	
  	final int size = RealColNames.length;
  	java.util.StringTokenizer st = new java.util.StringTokenizer(rowStr, "!");
  	
  	for (int i = 1; i <= size; i++)
  	{
  		dataStr = st.nextToken().trim();
  		if (dataStr == null || dataStr.equals("null") || dataStr.equals("")) continue;
  		else setValue(i, dataStr);
 		}	
  		st = null;
  }
  
  
  /**
   * Loads a comma-separated upload line into fields 1 to 7. It returns 1, or -1 at the first field
   * setValue rejects, with colInError naming that column; fields set before the failure keep their
   * new values. Every column needs some text, such as "null", because StringTokenizer yields no
   * empty tokens.
   */
  public final int parseUploadRow(String rowStr)
  {
  	String dataStr = "";
  	
  	final int size = RealColNames.length;
  	java.util.StringTokenizer st = new java.util.StringTokenizer(rowStr, ",");
  	
  	for (int i = 1; i <= size; i++)
  	{
  		dataStr = st.nextToken().trim();
  		if (dataStr == null || dataStr.equals("null") || dataStr.equals(""))
  		{
  			continue;
  		}
  		else
  		{
  			int ret = 0;
  			// "0" and "0.0" are skipped, so the field keeps its current value; IsUpdateAble starts
  			// true, so an upload of "0" in that column does not clear it.
  			if (dataStr.equals("0") || dataStr.equals("0.0"))
  			{
  				continue;
  			}
  			ret = setValue(i, dataStr);
  			if (ret != 1)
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
   * Joins fields 1 to 7 with "!" for parseRow to read back, so the defaults give
   * "0!0!1!1!1!true!false". A null or blank value is written as "null", which parseRow skips.
   */
  public final String parseRowToStr()
  {
  	final StringBuffer sb;
  	try{
  			sb = new StringBuffer(256);
  			String tmpVal = null;
  			int j = 1;
  			final int size = RealColNames.length;
  			for (int i = 0; i < size; i++, j++)
  			{
  					tmpVal = getValue(j);
  					if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" "))
  					{
  						sb.append("null");
  					} else sb.append(tmpVal);
  					if (i+1 != size) sb.append("!");
  			}
  			return sb.toString();
  	} catch (Exception e)
  	{
  		return null;
  	}
  }
  
  /**
   * Same walk as parseRowToStr but joined with commas, so the defaults print as
   * "0,0,1,1,1,true,false".
   */
  @Override
  public final String toString()
  {
  	final StringBuffer sb;
  	try{
  			sb = new StringBuffer(256);
  			String tmpVal = null;
  			int j = 1;
  			final int size = RealColNames.length;
  			for (int i = 0; i < size; i++, j++)
  			{
  					tmpVal = getValue(j);
  					if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" "))
  					{
  						sb.append("null");
  					} else sb.append(tmpVal);
  					if (i+1 != size) sb.append(",");
  			}
  			return sb.toString();
  	} catch (Exception e)
  	{
  		return null;
  	}
  }
  
  
  
  // Sets the ID Key values in a new object
  public void setIDValues(InstrTradedOn o1)
  {
  	// Both keys pass through their decimal text, which always parses back.
  	RecKey1 = Long.parseLong(o1.getValue(InstrTradedOnDefs.RECKEY1));
  	RecKey2 = Long.parseLong(o1.getValue(InstrTradedOnDefs.RECKEY2));
  }
  
  
  // Sees if the Ojbect is a MasterRec
  public boolean isMasterRec()
  {
  	// Always false here, while InstrTypeMaster answers true.
  	return false;
  }

  // Returns a String 'represenation' of each field
  public String getValue(int fieldName)
  {
     // Field numbers outside 1 to 8 fall through to null.
     switch(fieldName)
     {
        case InstrTradedOnDefs.RECKEY1:
           return(Long.toString(RecKey1));
        case InstrTradedOnDefs.RECKEY2:
           return(Long.toString(RecKey2));
        case InstrTradedOnDefs.INSTRTYPECODEID:
           return(Integer.toString(InstrTypeCodeID));
        case InstrTradedOnDefs.INSTRUMENTID:
           return(Integer.toString(InstrumentID));
        case InstrTradedOnDefs.EXCHCODEID:
           return(Integer.toString(ExchCodeID));
        case InstrTradedOnDefs.ISUPDATEABLE:
           return(Boolean.toString(IsUpdateAble));
        case InstrTradedOnDefs.ISLOCKED:
           return(Boolean.toString(IsLocked));
        case InstrTradedOnDefs.TIMESTAMP:
        	if (Timestamp == null) {return null;} 
        	return(tStampFormatter.format(Timestamp));
     }
     return(null);
  }
  
  // Sets the individual fields
  public int setValue(int fieldName, String aValue)
  {
  	// colInError is reset on every call, so it describes only the latest call; on failure it holds
  	// the field number from InstrTradedOnDefs.
  	colInError = -1;
     switch(fieldName)
     {
        case InstrTradedOnDefs.RECKEY1:
           try
           {
           	// Parsing into a local first leaves RecKey1 unchanged on bad text: "12a" returns -1
           	// with colInError 1.
           	final long tmpID = Long.parseLong(aValue);
              RecKey1 = tmpID;
              break;
           }
           catch(NumberFormatException ne)
           {
              colInError = 1;
              return(-1);
           }
        case InstrTradedOnDefs.RECKEY2:
           try
           {
           	final long tmpID = Long.parseLong(aValue);
              RecKey2 = tmpID;
              break;
           }
           catch(NumberFormatException ne)
           {
              colInError = 2;
              return(-1);
           }
        case InstrTradedOnDefs.INSTRTYPECODEID:
           try
           {
           	final int tmpID = Integer.parseInt(aValue);
              InstrTypeCodeID = tmpID;
              break;
           }
           catch(NumberFormatException ne)
           {
              colInError = 3;
              return(-1);
           }
        case InstrTradedOnDefs.INSTRUMENTID:
           try
           {
           	final int tmpID = Integer.parseInt(aValue);
              InstrumentID = tmpID;
              break;
           }
           catch(NumberFormatException ne)
           {
              colInError = 4;
              return(-1);
           }
        case InstrTradedOnDefs.EXCHCODEID:
           try
           {
           	final int tmpID = Integer.parseInt(aValue);
              ExchCodeID = tmpID;
              break;
           }
           catch(NumberFormatException ne)
           {
              colInError = 5;
              return(-1);
           }
        case InstrTradedOnDefs.ISUPDATEABLE:
           try
           {
        	   // "1" and "0" map to true and false. Any other text goes to Boolean, which is true
        	   // only for "true" in any case, so "yes" sets false without an error. null leaves
        	   // the flag unchanged.
        	   if (aValue != null)
        	   {
        		   String tmpVal = null;
        		   if (aValue.compareTo("1") == 0) tmpVal = "true";
        		   else if (aValue.compareTo("0") == 0) tmpVal = "false";
        		   else tmpVal = aValue;
                   IsUpdateAble = new Boolean(tmpVal).booleanValue();
        	   }
           	
              break;
           }
           catch (Exception e)
           {
              colInError = 6;
              return(-1);
           }
        case InstrTradedOnDefs.ISLOCKED:
           try
           {
        	   if (aValue != null)
        	   {
        		   String tmpVal = null;
        		   if (aValue.compareTo("1") == 0) tmpVal = "true";
        		   else if (aValue.compareTo("0") == 0) tmpVal = "false";
        		   else tmpVal = aValue;
                   IsLocked = new Boolean(tmpVal).booleanValue();
        	   }
           	
              break;
           }
           catch (Exception e)
           {
              colInError = 7;
              return(-1);
           }
        case InstrTradedOnDefs.TIMESTAMP:
            // Text that does not fit yyyy-MM-dd HH:mm:ss returns -1 with colInError 8; null leaves
            // Timestamp unchanged.
            if ( (aValue != null))
            {
               try
               {
                curDate = tStampFormatter.parse(aValue);
               }
              catch(ParseException ex)
              {
                 colInError = 8;
                 return(-1);
              }
              Timestamp = null;
              Timestamp = new java.sql.Timestamp(curDate.getTime());
              curDate = null;
            }
              break;
         // Unknown field numbers change nothing and still return 1.
         default:
         	break;
     }
     return(1);
  }


  // Creates an String Insert for this object
  public static String getInsertStmt()
  {
  		// The seven placeholders follow the order in which setPrepareValues fills them.
  		String insertStr = "Insert Into InstrTradedOn (  RecKey1, RecKey2, InstrTypeCodeID, InstrumentID," +
              " ExchCodeID, IsUpdateAble, IsLocked )" + "Values (" +
              "  ?, ?, ?, ?, ?, ?, ? )";
  		return insertStr;
  }

  // Creates an String Update for this object
  public String getUpdateStmt()
  {
  		// Inlines the current values, with flags as 1 or 0. For example, keys 10 and 20, type 3,
  		// instrument 4, exchange 5, updatable and unlocked give "... InstrTypeCodeID = 3,
  		// InstrumentID = 4, ExchCodeID = 5, IsUpdateAble = 1, IsLocked = 0 Where RecKey1 = 10 and
  		// RecKey2 = 20;". The keys appear only in the Where clause, so they are never changed.
  		String updateStr = "Update InstrTradedOn set InstrTypeCodeID = " + InstrTypeCodeID + ", InstrumentID = " + InstrumentID +
  		", ExchCodeID = " + ExchCodeID + ", IsUpdateAble = " +  (IsUpdateAble ? 1 : 0) + ", IsLocked = " +  (IsLocked ? 1 : 0) +
    	" Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
  		return updateStr;
  }

  // Creates a Select for this object
  public static String getSelectStmt()
  {
     String selectStr = "Select * From InstrTradedOn";
     return selectStr;
  }

  // Populates the object from retrieved recordset
  public void populateValues(ResultSet rs) throws Exception
  {
     try
     {
     	// Columns are read by position, so Select * must return them in the order of RealColNames.
     	RecKey1 = rs.getLong(1);
     	RecKey2 = rs.getLong(2);
     	InstrTypeCodeID = rs.getInt(3);
     	InstrumentID = rs.getInt(4);
     	ExchCodeID = rs.getInt(5);
     	IsUpdateAble = rs.getBoolean(6);
     	IsLocked = rs.getBoolean(7);
      }
     catch(Exception e)
     {
        throw e;
     }
  }

  public void setPrepareValues(PreparedStatement ps) throws Exception
  {
     try
     {
     // Indexes 1 to 7 match the placeholders of getInsertStmt.
     ps.setLong(1, RecKey1);
     ps.setLong(2, RecKey2);
     ps.setInt(3, InstrTypeCodeID);
     ps.setInt(4, InstrumentID);
     ps.setInt(5, ExchCodeID);
     ps.setBoolean(6, IsUpdateAble);
     ps.setBoolean(7, IsLocked);
    	}catch(Exception e)
     {
        throw e;
     }
  }
  
  /**
   * Restores the construction defaults of fields 1 to 7; Timestamp keeps its value.
   */
  public void clearFlds()
  {
    RecKey1 = 0;
    RecKey2 = 0;
    InstrTypeCodeID = 1;
    InstrumentID = 1;
    ExchCodeID = 1;
    IsUpdateAble = true;
    IsLocked = false;
  }
  
  public void copyValues(InstrTradedOn fromObj)
  {
  	// Each field is copied through its text form, so Timestamp arrives only to whole seconds.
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
