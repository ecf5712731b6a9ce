/*
 * Maps one InstrTypeMaster row, an instrument type keyed by ID, to a Java object and back through
 * delimited text, JDBC statements and per-field strings. It also offers static helpers that turn
 * the type codes 11 to 16 into names and back. As in InstrTradedOn, the text paths pass through
 * getValue and setValue with field numbers from InstrTypeMasterDefs: 1 to 7 for columns, plus 8
 * for Timestamp, which the SQL methods leave out. parseRow reads what parseRowToStr writes, and
 * populateValues and setPrepareValues follow the statements' column order.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InstrTypeMaster implements Serializable
{

	/**
	 * True only for code 12; every other code gives false.
	 */
	public static boolean isFuture(final int instrTypeID)
	{
		return instrTypeID == TYPE_CRYPTOFUTURE;
	}

	/**
	 * True only for code 14.
	 */
	public static boolean isOption(final int instrTypeID)
	{
		return instrTypeID == TYPE_CRYPTOOPTION;
	}

	/**
	 * Compares after lowercasing, so "Option" gives 14. An unmatched name gives 0, which no type
	 * constant holds, and a null name throws NullPointerException.
	 */
	public static int typeFromName(String type)
	{
		int t = 0;
		type = type.toLowerCase();
		if (type.equals("option"))
		{
			t = TYPE_CRYPTOOPTION;
		}
		else if (type.equals("future"))
		{
			t = TYPE_CRYPTOFUTURE;
		}
		else if (type.equals("currency"))
		{
			t = TYPE_CRYPTO;
		}
		else if (type.equals("pair"))
		{
			t = TYPE_CRYPTOPAIR;
		}
		else if (type.equals("multileg"))
		{
			t = TYPE_MULTILEG;
		}
		else if (type.equalsIgnoreCase("lp_token"))
		{
			t = TYPE_LP_TOKEN;
		}

		return t;

	}

	/**
	 * Inverse of typeFromName for codes 11 to 16, so typeFromID(typeFromName("Pair")) gives
	 * "pair". Any other code, including the 0 for an unknown name, gives "unknown".
	 */
	public static String typeFromID(int type)
	{
		switch (type)
		{
			case TYPE_CRYPTOOPTION:
				return "option";
			case TYPE_CRYPTOFUTURE:
				return "future";
			case TYPE_CRYPTO:
				return "currency";
			case TYPE_CRYPTOPAIR:
				return "pair";
			case TYPE_MULTILEG:
				return "multileg";
			case TYPE_LP_TOKEN:
				return "lp_token";
		}

		return "unknown";

	}

	/**
	 * The codes that the static helpers above compare against and map.
	 */
	public static final int TYPE_CRYPTOPAIR = 11;
	public static final int TYPE_CRYPTOFUTURE = 12;
	public static final int TYPE_CRYPTO = 13;
	public static final int TYPE_CRYPTOOPTION = 14;
	public static final int TYPE_MULTILEG = 15;
	public static final int TYPE_LP_TOKEN = 16;

	Date now = new Date();

	// Begin instance variables, 1 for each field in the database record
	private int ID = 0;
	private String RecDesc = "";
	private String TypeCode = "";
	private String TypeName = "";
	private boolean IsRecActive = true;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	/**
	 * Field 8 exists only in memory and in the text forms; the SQL methods leave it out.
	 */
	private java.sql.Timestamp Timestamp =  new java.sql.Timestamp(now.getTime());
	
	// Date Formatters
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * The only formatter in use: it formats and parses Timestamp, keeping whole seconds only.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	transient private java.util.Date curDate = null;
	
	transient private boolean parseFail = false;
	
	// Holds column in question when set Insert/Update fails
	public int colInError = -1;
	
	// TableName and ColumnNames
	public final String tableName = "InstrTypeMaster";
	/**
	 * Its seven entries set how many fields the text methods handle, so Timestamp is not among
	 * them.
	 */
	public final Object[] RealColNames =
	{
			"ID",
			"RecDesc",
			"TypeCode",
			"TypeName",
			"IsRecActive",
			"IsUpdateAble",
			"IsLocked",
	};


  /**
   * Splits a row from parseRowToStr on "!" and passes the first seven tokens to setValue as fields
   * 1 to 7, skipping "null" and blank tokens. Text values must not contain "!". At least seven
   * non-empty tokens are needed, or nextToken throws NoSuchElementException. setValue's result is
   * unused, so colInError holds only the outcome of the last call made.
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
   * Loads a comma-separated upload line into fields 1 to 7. It returns 1, or -1 at the first
   * rejected field with colInError set; fields set before then keep their new values.
   */
  public final int parseUploadRow(String rowStr)
  {
  	String dataStr = "";
  	
  	final int size = RealColNames.length;
  	// A limit of -1 keeps empty fields: "5,,Code" gives an empty second entry, which is skipped
  	// while later columns keep their places. Fewer than seven fields throws
  	// ArrayIndexOutOfBoundsException, and text values must not contain commas.
  	String[] st = rowStr.split(",", -1);
  	
  	for (int i = 1; i <= size; i++)
  	{
  		dataStr = st[i - 1].trim();
  		if (dataStr == null || dataStr.equals("null") || dataStr.equals(""))
  		{
  			continue;
  		}
  		else
  		{
  			int ret = 0;
  			// A text value of "0" is skipped here as well, not just numbers; in the flag
  			// columns 5 to 7 a "0" sets the flag false.
  			if ((i < 5 || i > 7) && (dataStr.equals("0") || dataStr.equals("0.0")))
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
   * Joins fields 1 to 7 with "!" and writes an empty text field as "null". The defaults therefore
   * give "0!null!null!null!true!true!false", and parseRow on that leaves the three text fields as
   * they are.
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
   * Same as parseRowToStr but joined with commas, so the defaults print as
   * "0,null,null,null,true,true,false".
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
  public void setIDValues(InstrTypeMaster o1)
  {
  	// Copies the other object's ID through its decimal text, which always parses.
  	ID = Integer.parseInt(o1.getValue(1));
  }
  


  /**
   * getValue(1) is the text of an int, so this parse does not fail. The overload below reads the
   * given object and ignores this one.
   */
  public int getIDIntValue() //Get 1st key in Int Format
  {
  	return Integer.parseInt(getValue(1));
  }
  
  public int getIDIntValue(InstrTypeMaster o1) //Get 1st key in Int Format
  {
  	return Integer.parseInt(o1.getValue(1));
  }
  
  /**
   * Both forms return the ID as text, from this object or from the one passed in.
   */
  public String getIDStrValue()
  {
  	return(getValue(1));
  }
  
  public String getIDStrValue(InstrTypeMaster o1)
  {
  	return(o1.getValue(1));
  }

  // Sees if the Ojbect is a MasterRec
  public boolean isMasterRec()
  {
  	// True here, while InstrTradedOn answers false.
  	return true;
  }

  // Returns a String 'represenation' of each field
  public String getValue(int fieldName)
  {
     // RecDesc, TypeCode and TypeName are returned as stored, so they are null after
     // populateValues reads an SQL NULL. Unknown field numbers give null.
     switch(fieldName)
     {
        case InstrTypeMasterDefs.ID:
           return(Integer.toString(ID));
        case InstrTypeMasterDefs.RECDESC:
           return(RecDesc);
        case InstrTypeMasterDefs.TYPECODE:
           return(TypeCode);
        case InstrTypeMasterDefs.TYPENAME:
           return(TypeName);
        case InstrTypeMasterDefs.ISRECACTIVE:
           return(Boolean.toString(IsRecActive));
        case InstrTypeMasterDefs.ISUPDATEABLE:
           return(Boolean.toString(IsUpdateAble));
        case InstrTypeMasterDefs.ISLOCKED:
           return(Boolean.toString(IsLocked));
        case InstrTypeMasterDefs.TIMESTAMP:
        	if (Timestamp == null) {final String str = null; return str;} 
        	return(tStampFormatter.format(Timestamp));
     }
     final String n = null;
     return(n);
  }
  
  // Sets the individual fields
  public int setValue(int fieldName, String aValue)
  {
  	// Reset on every call; on failure it holds the field number from InstrTypeMasterDefs. Text
  	// fields 2 to 4 never fail.
  	colInError = -1;
     switch(fieldName)
     {
        case InstrTypeMasterDefs.ID:
           try
           {
           	final int tmpID = Integer.parseInt(aValue);
              ID = tmpID;
              break;
           }
           catch(NumberFormatException ne)
           {
              colInError = 1;
              return(-1);
           }
        case InstrTypeMasterDefs.RECDESC:
           // Any text is taken as is; null leaves the field unchanged.
           if ( (aValue != null))
           {
              RecDesc = null;
              RecDesc = aValue;
            }
              break;
        case InstrTypeMasterDefs.TYPECODE:
           if ( (aValue != null))
           {
              TypeCode = null;
              TypeCode = aValue;
            }
              break;
        case InstrTypeMasterDefs.TYPENAME:
           if ( (aValue != null))
           {
              TypeName = null;
              TypeName = aValue;
            }
              break;
        case InstrTypeMasterDefs.ISRECACTIVE:
           try
           {
        	   // "1" and "0" become true and false. Other text goes to Boolean, which is true only
        	   // for "true" in any case, so "yes" sets false without an error.
        	   if (aValue != null)
        	   {
        		   String tmpVal = null;
        		   if (aValue.compareTo("1") == 0) tmpVal = "true";
        		   else if (aValue.compareTo("0") == 0) tmpVal = "false";
        		   else tmpVal = aValue;
                   IsRecActive = new Boolean(tmpVal).booleanValue();
        	   }
           	
              break;
           }
           catch (Exception e)
           {
              colInError = 5;
              return(-1);
           }
        case InstrTypeMasterDefs.ISUPDATEABLE:
           try
           {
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
        case InstrTypeMasterDefs.ISLOCKED:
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
        case InstrTypeMasterDefs.TIMESTAMP:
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
         default:
         	break;
     }
     return(1);
  }


  // Creates an String Insert for this object
  public static String getInsertStmt()
  {
  		// The placeholders follow the order in which setPrepareValues fills them.
  		String insertStr = "Insert Into InstrTypeMaster (  ID, RecDesc, TypeCode, TypeName," +
              " IsRecActive, IsUpdateAble, IsLocked )" + "Values (" +
              "  ?, ?, ?, ?, ?, ?, ? )";
  		return insertStr;
  }

  // Quotes a value as an SQL string literal, doubling single quotes so it cannot break out; null
  // gives NULL
  private static String escapeSql(String value)
  {
  		if (value == null) return "NULL";
  		return "'" + value.replace("'", "''") + "'";
  }

  // Creates an String Update for this object
  public String getUpdateStmt()
  {
  		// Text fields are quoted and escaped, or NULL when null, while numbers and flags are
  		// inlined. A TypeCode of it's is written as 'it''s'.
  		String updateStr = "Update InstrTypeMaster set RecDesc = " + escapeSql(RecDesc) + ", TypeCode = " + escapeSql(TypeCode) +
  		", TypeName = " + escapeSql(TypeName) + ", IsRecActive = " + (IsRecActive ? 1 : 0) + ", IsUpdateAble = " +  (IsUpdateAble ? 1 : 0) +
  		", IsLocked = " +  (IsLocked ? 1 : 0) +
    	" Where ID = " + ID + ";";
  		// ID appears only in the Where clause, so the update never changes it; an ID of 14 ends
  		// the statement with "Where ID = 14;".
  		return updateStr;
  }

  // Creates a Select for this object
  public static String getMastSelectStmt()
  {
     // Rows whose RecDesc is 'N/A' are left out, and under SQL comparison rules so are rows whose
     // RecDesc is NULL.
     String selectStr = "Select * From InstrTypeMaster " +
     "  Where RecDesc <> 'N/A';";
     return selectStr;
  }


  // Creates a Select for this object
  public static String getSelectStmt()
  {
	  // Unfiltered, unlike getMastSelectStmt.
	  String selectStr = "Select * From InstrTypeMaster";
     return selectStr;
  }

  // Populates the object from retrieved recordset
  public void populateValues(ResultSet rs) throws Exception
  {
     try
     {
     	// Columns are read by position, so Select * must return them in the order of RealColNames.
     	ID = rs.getInt(1);
     	RecDesc = rs.getString(2);
     	TypeCode = rs.getString(3);
     	TypeName = rs.getString(4);
     	IsRecActive = rs.getBoolean(5);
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
     ps.setInt(1, ID);
     ps.setString(2, RecDesc);
     ps.setString(3, TypeCode);
     ps.setString(4, TypeName);
     ps.setBoolean(5, IsRecActive);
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
    ID = 0;
    RecDesc = "";
    TypeCode = "";
    TypeName = "";
    IsRecActive = true;
    IsUpdateAble = true;
    IsLocked = false;
  }
  
  public void copyValues(InstrTypeMaster fromObj)
  {
  	// Copies through the text forms: a null text field in the source is skipped, so this object
  	// keeps its own value, and Timestamp arrives only to whole seconds.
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
