/*
 * Holds one CountryMaster row (an int ID, a description, long and short names and three flags)
 * plus an in-memory timestamp, and moves it between text, JDBC and SQL forms. The text methods
 * route through getValue and setValue, keyed by CountryMasterDefs numbers: parseRow and
 * parseUploadRow feed tokens in column order, and parseRowToStr and toString join values.
 * getInsertStmt pairs with setPrepareValues and the two select statements with populateValues, all
 * by column position 1 to 7. The ID accessors parse or return the text of field 1, and colInError
 * names the field after setValue returns -1.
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

public class CountryMaster implements Serializable
{
    /**
     * Construction time, read once to seed Timestamp below.
     */
    Date now = new Date();
    
    private int ID = 0;
    private String RecDesc = "";
    private String LongName = "";
    private String ShortName = "";
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Field 8 starts at construction time; it is not in RealColNames, the SQL or the parse loops,
     * so it only moves through getValue, setValue and copyValues.
     */
    private Timestamp Timestamp = new Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch for the timestamp case of setValue: holds the parsed value until it becomes a
     * Timestamp, then is set back to null.
     */
    Date curDate = null;

    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail= false;
    
    /**
     * Field number of the last setValue failure, or -1 after a success.
     */
    public int colInError = -1;


    // This section declare the array of column names
    //------------------------------------------------------------
    
    public final String tableName = "CountryMaster";
    
    /**
     * Column names in field-number order, index 0 being field 1; getInsertStmt, setPrepareValues
     * and populateValues use the same order.
     */
    public final Object[] RealColNames  =
    {
        "ID",
        "RecDesc",
        "LongName",
        "ShortName",
        "IsRecActive",
        "IsUpdateAble",
        "IsLocked"
    };


    // This method parses the incoming row.  Each token is separated
    // by a "!" symbol.  The method goes through the row and sets the values
    // to the corresponding fields in the object; "null" and empty tokens
    // leave the field unchanged.
    //--------------------------------------------------------------------------
    
    public final void parseRow( String rowStr )
    {
        String  dataStr;
        int size = 7;

        // StringTokenizer merges adjacent "!" signs and never yields empty tokens, so
        // parseRowToStr writes "null" for empty values to keep columns in place; only seven tokens
        // are read and fewer makes nextToken throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(rowStr, "!");

        for( int i = 1; i <= size; i++ )
        {
            dataStr = st.nextToken().trim();

            if( dataStr != null && !dataStr.equals("null") && !dataStr.equals("") )
            {
                // The result of setValue is ignored, so a bad token keeps its field's old value
                // and parsing goes on.
                setValue(i, dataStr);
            }
        }

        st = null;
    }

    public final int parseUploadRow( String rowStr )
    {
        String  dataStr;
        int size = 7;

        // Adjacent commas count as one separator and empty tokens are never returned, so every
        // column needs text ("null" for empty, as toString writes); fewer than seven tokens makes
        // nextToken throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(rowStr, ",");

        for( int i = 1; i <= size; i++ )
        {
            dataStr = st.nextToken().trim();

            // "0" and "0.0" are skipped as well, except for the flag columns, so a zero ID keeps the current one.
            if( dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && ((!dataStr.equals("0") && !dataStr.equals("0.0")) || (i >= CountryMasterDefs.ISRECACTIVE && i <= CountryMasterDefs.ISLOCKED)))
            {
               // On a bad value setValue has set colInError to this field; fields set earlier in
               // the row keep their new values.
               int ret = setValue(i, dataStr);
               if(ret != 1)
               {
                  st = null;
                  return -1;
               }
            }
        }

        st = null;
        return 1;
    }
    
    
    // This method creates an outgoing string for the object.  Each token is separated
    // by a "!" symbol.  The method returns the string.
    //--------------------------------------------------------------------------
    
    public final String parseRowToStr( )
    {
       // Walks fields 1 to 7 in order, writing "null" for empty or single-space text, e.g. ID 12,
       // description A, long name B and no short name give "12!A!B!null!true!true!false".
       try
       {
           StringBuffer sb = new StringBuffer(256);
           int size = 7;

           String tmpVal;
           for( int i = 0, j=1; i <size; i++, j++ )
           {
                tmpVal = getValue(j);

                if( tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ") )
                {
                    sb.append(tmpVal);
                }
                else
                {
                    sb.append("null");
                }

                // Separators go between values only, so seven values give six "!" signs.
                if( (i+1) != size )
                {
                    sb.append("!");
                }
            }
            return sb.toString();
        }
        catch( Exception e )
        {
            // Any exception gives a null result rather than a partial string.
            return null;
        }
    }

    
    // This method create an outgoing string for the object.  Each token is seperated
    // by a "," symbol.  The method returns the string.
    //--------------------------------------------------------------------------
    
    public final String toString( )
    {
       try
       {
           StringBuffer sb = new StringBuffer(256);
           int size = 7;

           String tmpVal;
           for( int i = 0, j=1; i <size; i++, j++ )
           {
                // Same walk as parseRowToStr joined with commas, which gives the seven tokens
                // parseUploadRow reads.
                tmpVal = getValue(j);

                if( tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ") )
                {
                    sb.append(tmpVal);
                }
                else
                {
                    sb.append("null");
                }

                if( (i+1) != size )
                {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        catch( Exception e )
        {
            return null;
        }
    }


    // Copies the ID value from another object; the ID accessors follow.
    //---------------------------------------------------------
    
    public void setIDValues( CountryMaster o1 )
    {
        // getValue returns the decimal text of the ID, so the parse accepts it; a null argument
        // throws NullPointerException.
        ID = Integer.parseInt(o1.getValue(CountryMasterDefs.ID));
    }

    public int getIDIntValue( )
    {
        return Integer.parseInt(getValue(CountryMasterDefs.ID));
    }

    public int getIDIntValue( CountryMaster o1 )
    {
        // Needs a non-null argument; unlike getIDStrValue there is no fallback to this object.
        return Integer.parseInt(o1.getValue(CountryMasterDefs.ID));
    }

    public String getIDStrValue( )
    {
        return getValue(CountryMasterDefs.ID);
    }

    public String getIDStrValue( CountryMaster o1 )
    {
        // A null argument falls back to this object's own ID text.
        return o1 != null ? o1.getValue(CountryMasterDefs.ID) : getValue(CountryMasterDefs.ID);
    }

    //------------------------------------------------------
    // returns true if the record is a master rec
    public boolean isMasterRec()
    {
       // A CountryMaster row always reports itself as a master record.
       return true;
    }
    
    // I get the value for the requested fieldName.  I format it the way it
    // should be accepted on a web page or in conjunction with parseRow()
    // method.
    //------------------------------------------------------------------

    public String getValue(int fieldName)
    {
        switch(fieldName)
        {
            case CountryMasterDefs.ID:
                return Integer.toString(ID);

            case CountryMasterDefs.RECDESC:
                // RecDesc, LongName and ShortName can come back null after populateValues reads a
                // SQL NULL.
                return RecDesc;

            case CountryMasterDefs.LONGNAME:
                return LongName;

            case CountryMasterDefs.SHORTNAME:
                return ShortName;

            case CountryMasterDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);

            case CountryMasterDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);

            case CountryMasterDefs.ISLOCKED:
                return Boolean.toString(IsLocked);

            case CountryMasterDefs.TIMESTAMP:
                if( Timestamp == null )
                   return null;
                else
                   return tStampFormatter.format(Timestamp);
        }

        // Field numbers outside 1 to 8 give null.
        return null;
    }


    // I set the value for the requested fieldName.  The timestamp is
    // accepted in the format "yyyy-MM-dd HH:mm:ss".
    //---------------------------------------------------------------------

    public int setValue(int fieldName, String aValue)
    {
        // Cleared on every call, so after a success colInError is -1 even if an earlier call
        // failed.
        colInError = -1;

        switch(fieldName)
        {
            case CountryMasterDefs.ID:
                try
                {
                    int tmpID = Integer.parseInt(aValue);
                    ID = tmpID;
                }
                catch( NumberFormatException ne )
                {
                    colInError = CountryMasterDefs.ID;

                    return -1;
                }
                break;

            case CountryMasterDefs.RECDESC:
                // A null value keeps the current text; the same holds for both name fields below.
                if( aValue != null )
                {
                    RecDesc=null;
                    RecDesc = aValue;
                }
                break;

            case CountryMasterDefs.LONGNAME:
                if( aValue != null )
                {
                    LongName=null;
                    LongName = aValue;
                }
                break;

            case CountryMasterDefs.SHORTNAME:
                if( aValue != null )
                {
                    ShortName=null;
                    ShortName = aValue;
                }
                break;

            case CountryMasterDefs.ISRECACTIVE:
            try
            {
               if( aValue != null )
               {
                  String tmpVal;

                  // "1" and "0" are mapped to "true" and "false"; other text goes to the Boolean
                  // constructor, which gives true only for "true" in any letter case, so "yes"
                  // becomes false.
                  if( aValue.compareTo("1") == 0 )
                  {
                     tmpVal = "true";
                  }
                  else if( aValue.compareTo("0") == 0 )
                  {
                     tmpVal = "false";
                  }
                  else
                  {
                     tmpVal = aValue;
                  }

                  IsRecActive = new Boolean(tmpVal);
               }
            }
            catch (Exception e)
            {
               colInError = CountryMasterDefs.ISRECACTIVE;
               return -1;
            }
            break;

            case CountryMasterDefs.ISUPDATEABLE:
            try
            {
               if( aValue != null )
               {
                  String tmpVal;

                  if( aValue.compareTo("1") == 0 )
                  {
                     tmpVal = "true";
                  }
                  else if( aValue.compareTo("0") == 0 )
                  {
                     tmpVal = "false";
                  }
                  else
                  {
                     tmpVal = aValue;
                  }

                  // Same mapping as IsRecActive: "1" is true, "0" is false, other text is true
                  // only if it reads "true".
                  IsUpdateAble = new Boolean(tmpVal);
               }
            }
            catch (Exception e)
            {
               colInError = CountryMasterDefs.ISUPDATEABLE;
               return -1;
            }
            break;

            case CountryMasterDefs.ISLOCKED:
            try
            {
               if( aValue != null )
               {
                  String tmpVal;

                  if( aValue.compareTo("1") == 0 )
                  {
                     tmpVal = "true";
                  }
                  else if( aValue.compareTo("0") == 0 )
                  {
                     tmpVal = "false";
                  }
                  else
                  {
                     tmpVal = aValue;
                  }

                  // Same mapping again for the lock flag.
                  IsLocked = new Boolean(tmpVal);
               }
            }
            catch (Exception e)
            {
               colInError = CountryMasterDefs.ISLOCKED;
               return -1;
            }
            break;

            case CountryMasterDefs.TIMESTAMP:
            // A null value leaves the timestamp unchanged; unparseable text sets colInError to
            // TIMESTAMP and keeps the old value.
            if( aValue != null )
            {
                try
                {
                    // Expects the "yyyy-MM-dd HH:mm:ss" form getValue produces.
                    curDate = tStampFormatter.parse(aValue);
                }
                catch (ParseException ex)
                {
                    colInError = CountryMasterDefs.TIMESTAMP;
                    return -1;
                }
                Timestamp = null;
                Timestamp = new Timestamp( curDate.getTime() );
                curDate = null;
            }
            
        }
        // Reached for every accepted value and for unknown field numbers, which change nothing.
        return 1;
    }


    // Quotes a value as an SQL literal with its single quotes doubled
    private static String sqlQuote( String value )
    {
        // Null becomes NULL; for example it's becomes 'it''s'.
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }


    // This is the part where I create the insert and update String Statement.
    //---------------------------------------------------------------------------------------

    public static String getInsertStmt()
    {
        // Seven placeholders in RealColNames order, filled by setPrepareValues at the same
        // positions; the timestamp has no column.
        String insertStr =
        
		"Insert Into CountryMaster (  "+
		"ID, "+
		"RecDesc, "+
		"LongName, "+
		"ShortName, "+
		"IsRecActive, "+
		"IsUpdateAble, "+
		"IsLocked "+
		")Values ( "+" ?, "+
		"?, "+
		"?, "+
		"?, "+
		"?, "+
		"?, "+
		"? "+
		")";

        return insertStr;
    }

    //----------------------------------------------------------------
    public String getUpdateStmt()
    {
        // Null text fields are written as NULL; flags go in as 1 or 0 and the row is
        // chosen by ID.
        String updateStr =

		"Update CountryMaster set "+
		"RecDesc = " + sqlQuote(RecDesc) +","+
		" LongName = "+ sqlQuote(LongName) +
		", ShortName = "+ sqlQuote(ShortName) +
		", IsRecActive = "+  (IsRecActive ? 1 : 0) +
		", IsUpdateAble = "+  (IsUpdateAble ? 1 : 0) +
		", IsLocked = "+  (IsLocked ? 1 : 0) +
		" Where "+
		"ID = "+  ID +
		";";

        return updateStr;
    }

    //----------------------------------------------------------------
    
    public static String getMastSelectStmt()
    {
        // Leaves out rows whose RecDesc is 'N/A'; in SQL a comparison with NULL is not true, so
        // rows with a null RecDesc are left out as well.
        String selectStr =
        
        	"Select * "+
        	"From CountryMaster"+
			"   Where "+
			"RecDesc <> 'N/A';";

        return selectStr;
    }

    //----------------------------------------------------------------
    
    public static String getSelectStmt()
    {
        // Returns every row, with columns in table order for populateValues.
        String selectStr =
        
        	"Select * "+
        	"From CountryMaster";

        return selectStr;
    }

    //----------------------------------------------------------------
    
    public void populateValues( ResultSet rs ) throws Exception
    {
       try
       {
		// Columns are read by position, so the "Select *" result must list them in RealColNames
		// order; the timestamp is not read.
		ID = rs.getInt(1);
		RecDesc = rs.getString(2);
		LongName = rs.getString(3);
		ShortName = rs.getString(4);
		IsRecActive = rs.getBoolean(5);
		IsUpdateAble = rs.getBoolean(6);
		IsLocked = rs.getBoolean(7);
       }
       catch( Exception e )
       {
           // Rethrown unchanged, so callers see the JDBC error while fields read before it keep
           // their new values.
           throw e;
       }
    }

    //----------------------------------------------------------------
    
    public void setPrepareValues( PreparedStatement ps ) throws Exception
    {
       try
       {
		// Binds the seven placeholders of getInsertStmt in the same order; null text fields go to
		// setString as is.
		ps.setInt( 1, ID);
		ps.setString( 2, RecDesc);
		ps.setString( 3, LongName);
		ps.setString( 4, ShortName);
		ps.setBoolean(5,IsRecActive);
		ps.setBoolean(6,IsUpdateAble);
		ps.setBoolean(7,IsLocked);
       }
       catch( Exception e )
       {
           throw e;
       }
    }
    
    //----------------------------------------------------------------

    public void clearFlds()
    {
		// Restores the declared defaults of the seven columns (active and updatable true, locked
		// false); the timestamp is left as it is.
		ID = 0;
		RecDesc = "";
		LongName = "";
		ShortName = "";
		IsRecActive = true;
		IsUpdateAble = true;
		IsLocked = false;
    }

    //----------------------------------------------------------------

    public void copyValues( CountryMaster fromObj )
    {
	    // Copies through text, parsing each getValue result back with setValue and ignoring return
	    // codes; a null description or name in the source is skipped, so the target keeps its own.
	    setValue(CountryMasterDefs.ID, fromObj.getValue(CountryMasterDefs.ID));
		setValue(CountryMasterDefs.RECDESC, fromObj.getValue(CountryMasterDefs.RECDESC));
		setValue(CountryMasterDefs.LONGNAME, fromObj.getValue(CountryMasterDefs.LONGNAME));
		setValue(CountryMasterDefs.SHORTNAME, fromObj.getValue(CountryMasterDefs.SHORTNAME));
	    setValue(CountryMasterDefs.ISRECACTIVE, fromObj.getValue(CountryMasterDefs.ISRECACTIVE));
		setValue(CountryMasterDefs.ISUPDATEABLE, fromObj.getValue(CountryMasterDefs.ISUPDATEABLE));
		setValue(CountryMasterDefs.ISLOCKED, fromObj.getValue(CountryMasterDefs.ISLOCKED));
		// Timestamp is copied too, through the "yyyy-MM-dd HH:mm:ss" text.
		setValue(CountryMasterDefs.TIMESTAMP, fromObj.getValue(CountryMasterDefs.TIMESTAMP));
    }

}
