/*
 * Holds one ConvRate row (two long keys, a description, a rate date, a currency code ID, a rate
 * and three flags) plus an in-memory timestamp, and moves it between text, JDBC and SQL forms. The
 * text methods all go through getValue and setValue, which switch on ConvRateDefs field numbers:
 * parseRow and parseUploadRow feed tokens to setValue in column order, and parseRowToStr and
 * toString join getValue results. getInsertStmt pairs with setPrepareValues, and getSelectStmt
 * with populateValues, both by column position 1 to 9. After setValue returns -1, colInError names
 * the failed field until the next setValue call resets it.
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

public class ConvRate implements Serializable
{
    /**
     * Construction time, read once to seed Timestamp below.
     */
    Date now = new Date();
    
    private long RecKey1 = 0;
    private long RecKey2 = 0;
    private String RecDesc = "";
    /**
     * Null until a date is set or read from the database; getValue shows null as "00/00/0000" and
     * setValue treats that text as no date, so the pair round-trips an empty date.
     */
    private java.sql.Date RateDate = null;
    private int CurrCodeID = 1;
    private double Rate = 0.0;
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Field 10 starts at construction time; it is not in RealColNames, the SQL statements or the
     * parse loops, so it only moves through getValue, setValue and copyValues.
     */
    private Timestamp Timestamp = new Timestamp(now.getTime());

    /**
     * dateFormatter reads and dateOutFormatter writes the "MM/dd/yyyy" form, dateDBFormatter is
     * setValue's fallback pattern, and tStampFormatter reads and writes the timestamp text.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch state for setValue: curDate holds a parsed value until it is converted and is then
     * set back to null, and parseFail marks that the first date pattern failed.
     */
    Date curDate = null;

    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail= false;
    
    /**
     * Field number of the last setValue failure, or -1; parseUploadRow also stores the first
     * missing column number of a short row here.
     */
    public int colInError = -1;


    // This section declare the array of column names
    //------------------------------------------------------------
    
    public final String tableName = "ConvRate";
    
    /**
     * Column names in field-number order, index 0 being field 1; getInsertStmt, setPrepareValues
     * and populateValues use the same order.
     */
    public final Object[] RealColNames  =
    {
        "RecKey1",
        "RecKey2",
        "RecDesc",
        "RateDate",
        "CurrCodeID",
        "Rate",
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
        int size = 9;

        // StringTokenizer merges adjacent "!" signs and never yields empty tokens, which is why
        // parseRowToStr writes "null" for empty values to keep every column in place. Only the
        // first nine tokens are read, so any timestamp token is ignored.
        StringTokenizer st = new StringTokenizer(rowStr, "!");

        for( int i = 1; i <= size; i++ )
        {
            // A row with fewer than nine tokens makes nextToken throw NoSuchElementException, and
            // the fields set before that stay changed.
            dataStr = st.nextToken().trim();

            if( dataStr != null && !dataStr.equals("null") && !dataStr.equals("") )
            {
                // The result of setValue is ignored, so a bad token leaves its field as it was and
                // parsing goes on; colInError then reflects only the last token handled.
                setValue(i, dataStr);
            }
        }

        st = null;
    }

    public final int parseUploadRow( String rowStr )
    {
        String  dataStr;
        int size = 9;

        // A limit of -1 keeps empty and trailing entries, so "a,,c" gives three entries and column
        // positions never shift.
        String[] st = rowStr.split(",", -1);

        for( int i = 1; i <= size; i++ )
        {
            // A row with too few entries fails with colInError set to the first missing column,
            // e.g. a seven-entry row stops at i = 8 after fields 1 to 7 may already have changed.
            if( i > st.length )
            {
               colInError = i;
               return -1;
            }
            dataStr = st[i - 1].trim();

            // An empty field keeps its position. "0" and "0.0" are skipped as well, so zero keys
            // or a zero rate keep the current values; in the flag columns 7 to 9, "0" sets false.
            if( dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && ((!dataStr.equals("0") && !dataStr.equals("0.0")) || i >= ConvRateDefs.ISRECACTIVE))
            {
               // On a bad value setValue has already set colInError to this field; fields set
               // earlier in the row keep their new values.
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
       // Walks fields 1 to 9 in order; an empty or single-space value is written as "null" so
       // parseRow can still find each column, e.g. keys 3 and 4 with an empty description start
       // "3!4!null!".
       try
       {
           StringBuffer sb = new StringBuffer(256);
           int size = 9;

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

                // Separators go between values only, so nine values give eight "!" signs and no
                // trailing one.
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
           int size = 9;

           String tmpVal;
           for( int i = 0, j=1; i <size; i++, j++ )
           {
                // Same walk as parseRowToStr joined with commas, so the nine columns line up with
                // what parseUploadRow reads, and its "null" entries are skipped there.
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


    // copies the ID values from another object
    //------------------------------------------------------
    
    public void setIDValues( ConvRate o1 )
    {
        // getValue returns the decimal text of each key, so these parses accept it; a null
        // argument throws NullPointerException.
        RecKey1 = Long.parseLong(o1.getValue(ConvRateDefs.RECKEY1));
        RecKey2 = Long.parseLong(o1.getValue(ConvRateDefs.RECKEY2));
    }
    
    //------------------------------------------------------
    // returns true if the record is a master rec
    public boolean isMasterRec()
    {
       // A ConvRate row never reports itself as a master record.
       return false;
    }
    
    // I get the value for the requested fieldName.  I format it the way it
    // should be accepted on a web page or in conjunction with parseRow()
    // method.
    //------------------------------------------------------------------

    public String getValue(int fieldName)
    {
        switch(fieldName)
        {
            case ConvRateDefs.RECKEY1:
                return Long.toString(RecKey1);

            case ConvRateDefs.RECKEY2:
                return Long.toString(RecKey2);

            case ConvRateDefs.RECDESC:
                return RecDesc;

            case ConvRateDefs.RATEDATE:
                // A null date comes out as "00/00/0000", the text setValue skips; otherwise the
                // date is written as "MM/dd/yyyy".
                if( RateDate == null )
                   return ZEROFORMAT;
                else
                   return dateOutFormatter.format(RateDate);

            case ConvRateDefs.CURRCODEID:
                return Integer.toString(CurrCodeID);

            case ConvRateDefs.RATE:
                return Double.toString(Rate);

            case ConvRateDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);

            case ConvRateDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);

            case ConvRateDefs.ISLOCKED:
                return Boolean.toString(IsLocked);

            case ConvRateDefs.TIMESTAMP:
                // Only field 10 can come back null here; field numbers outside 1 to 10 fall
                // through to the final null.
                if( Timestamp == null )
                   return null;
                else
                   return tStampFormatter.format(Timestamp);
        }

        return null;
    }


    // I set the value for the requested fieldName.  This method accepts the
    // date in the format "MM/dd/yyyy", falling back to "yyyy-MM-dd".
    //---------------------------------------------------------------------

    public int setValue(int fieldName, String aValue)
    {
        // Cleared on every call, so after a success colInError is -1 even if an earlier call
        // failed.
        colInError = -1;

        switch(fieldName)
        {
            case ConvRateDefs.RECKEY1:
                try
                {
                    long tmpID = Long.parseLong(aValue);
                    RecKey1 = tmpID;
                }
                catch( NumberFormatException ne )
                {
                    colInError = ConvRateDefs.RECKEY1;

                    return -1;
                }
                break;

            case ConvRateDefs.RECKEY2:
                try
                {
                    long tmpID = Long.parseLong(aValue);
                    RecKey2 = tmpID;
                }
                catch( NumberFormatException ne )
                {
                    colInError = ConvRateDefs.RECKEY2;
                    return -1;
                }
                break;

            case ConvRateDefs.RECDESC:
                if( aValue != null )
                {
                    RecDesc=null;
                    RecDesc = aValue;
                }
                break;

            case ConvRateDefs.RATEDATE:
                parseFail = false;
                // Null and "00/00/0000" leave RateDate as it was, so the text getValue writes for
                // a missing date is never parsed.
                if( aValue != null && !aValue.equals(ZEROFORMAT))
                {
                    try
                    {
                        // Text that doesn't match "MM/dd/yyyy" lands in the catch and gets one
                        // more try with the "yyyy-MM-dd" pattern.
                        curDate = dateFormatter.parse(aValue);
                    }
                    catch (ParseException ex)
                    {
                        curDate = null;
                        parseFail = true;
                    }

                    if( parseFail )
                    {
                        try
                        {
                            curDate = dateDBFormatter.parse(aValue);
                        }
                        catch (ParseException ex)
                        {
                            // Both patterns failed: RateDate keeps its old value and the caller
                            // sees -1 with colInError set to RATEDATE.
                            colInError = ConvRateDefs.RATEDATE;
                            return -1;
                        }
                    }

                    RateDate = null;
                    // Converted to java.sql.Date so it can go straight to setDate in
                    // setPrepareValues and to its toString text in getUpdateStmt.
                    RateDate = new java.sql.Date( curDate.getTime() );
                    curDate = null;
                }
                break;

            case ConvRateDefs.CURRCODEID:
                try
                {
                    int tmpID = Integer.parseInt(aValue);
                    CurrCodeID = tmpID;
                }
                catch( NumberFormatException ne )
                {
                    colInError = ConvRateDefs.CURRCODEID;
                    return -1;
                }
                break;

            case ConvRateDefs.RATE:
                try
                {
                    double tmpID = Double.parseDouble(aValue);
                    Rate = tmpID;
                }
                catch( NumberFormatException ne )
                {
                    colInError = ConvRateDefs.RATE;
                    return -1;
                }
                break;

            case ConvRateDefs.ISRECACTIVE:
            try
            {
               if( aValue != null )
               {
                  String tmpVal;

                  // "1" and "0" are mapped to "true" and "false" so numeric flags from uploads
                  // work; other text goes to the Boolean constructor, which gives true only for
                  // "true" in any letter case, so "yes" becomes false.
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
               colInError = ConvRateDefs.ISRECACTIVE;
               return -1;
            }
            break;

            case ConvRateDefs.ISUPDATEABLE:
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

                  // Same mapping as IsRecActive: "1" is true, "0" is false, and other text is true
                  // only if it reads "true".
                  IsUpdateAble = new Boolean(tmpVal);
               }
            }
            catch (Exception e)
            {
               colInError = ConvRateDefs.ISUPDATEABLE;
               return -1;
            }
            break;

            case ConvRateDefs.ISLOCKED:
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
               colInError = ConvRateDefs.ISLOCKED;
               return -1;
            }
            break;

            case ConvRateDefs.TIMESTAMP:
            // A null value leaves the timestamp unchanged; text that fails to parse sets
            // colInError to TIMESTAMP and also keeps the old value.
            if( aValue != null )
            {
                try
                {
                    // Expects the "yyyy-MM-dd HH:mm:ss" form getValue produces.
                    curDate = tStampFormatter.parse(aValue);
                }
                catch (ParseException ex)
                {
                    colInError = ConvRateDefs.TIMESTAMP;
                    return -1;
                }
                Timestamp = null;
                Timestamp = new Timestamp( curDate.getTime() );
                curDate = null;
            }
            
        }
        // Reached for every value that was accepted and for unknown field numbers, which change
        // nothing.
        return 1;
    }


    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String sqlQuote( String value )
    {
        // Null passes through as null; otherwise each single quote is doubled, so it's becomes
        // it''s.
        return value == null ? null : value.replace("'", "''");
    }


    // This is the part where I create the insert and update String Statement.
    //---------------------------------------------------------------------------------------

    public static String getInsertStmt()
    {
        // Nine placeholders in RealColNames order; setPrepareValues fills them by the same
        // positions, so the two must change together. The timestamp has no column.
        String insertStr =
        
		"Insert Into ConvRate (  "+
		"RecKey1, "+
		"RecKey2, "+
		"RecDesc, "+
		"RateDate, "+
		"CurrCodeID, "+
		"Rate, "+
		"IsRecActive, "+
		"IsUpdateAble, "+
		"IsLocked "+
		")Values ( "+" ?, "+
		"?, "+
		"?, "+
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
        // Values are written into the text rather than bound: the description goes through
        // sqlQuote inside quotes, RateDate uses java.sql.Date's yyyy-mm-dd text or SQL null, flags
        // become 1 or 0, and both keys pick the row, e.g. keys 5 and 6 end with "Where RecKey1 = 5
        // and RecKey2 = 6;".
        String updateStr =

		"Update ConvRate set "+
		"RecDesc = " +"'"+ sqlQuote(RecDesc) +"',"+
		" RateDate = "+  (RateDate == null ? " null ": "'" + RateDate.toString() + "'")+
		", CurrCodeID = "+  CurrCodeID +
		", Rate = "+  Rate +
		", IsRecActive = "+  (IsRecActive ? 1 : 0) +
		", IsUpdateAble = "+  (IsUpdateAble ? 1 : 0) +
		", IsLocked = "+  (IsLocked ? 1 : 0) +
		" Where "+
		"RecKey1 = "+  RecKey1 +
		" and RecKey2 = "+ RecKey2 +
		";";

        return updateStr;
    }

    //----------------------------------------------------------------
    
    public static String getSelectStmt()
    {
        String selectStr =
        
        	"Select * "+
        	"From ConvRate";

        return selectStr;
    }

    //----------------------------------------------------------------
    
    public void populateValues( ResultSet rs ) throws Exception
    {
       try
       {
		// Columns are read by position, so the "Select *" result must list them in RealColNames
		// order; a SQL NULL description becomes a null RecDesc, and the timestamp is not read.
		RecKey1 = rs.getLong(1);
		RecKey2 = rs.getLong(2);
		RecDesc = rs.getString(3);
		RateDate = rs.getDate(4);
		CurrCodeID = rs.getInt(5);
		Rate = rs.getDouble(6);
		IsRecActive = rs.getBoolean(7);
		IsUpdateAble = rs.getBoolean(8);
		IsLocked = rs.getBoolean(9);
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
		// Binds the nine placeholders of getInsertStmt in the same order; a null RateDate goes to
		// setDate as is.
		ps.setLong( 1, RecKey1);
		ps.setLong( 2, RecKey2);
		ps.setString( 3, RecDesc);
		ps.setDate(4, RateDate);
		ps.setInt( 5, CurrCodeID);
		ps.setDouble( 6, Rate);
		ps.setBoolean(7,IsRecActive);
		ps.setBoolean(8,IsUpdateAble);
		ps.setBoolean(9,IsLocked);
       }
       catch( Exception e )
       {
           throw e;
       }
    }
    
    //----------------------------------------------------------------

    public void clearFlds()
    {
		// Restores the declared defaults of the nine columns (CurrCodeID 1, active and updatable
		// true, locked false); the timestamp is left as it is.
		RecKey1 = 0;
		RecKey2 = 0;
		RecDesc = "";
		RateDate = null;
		CurrCodeID = 1;
		Rate = 0.0;
		IsRecActive = true;
		IsUpdateAble = true;
		IsLocked = false;
    }

    //----------------------------------------------------------------

    public void copyValues( ConvRate fromObj )
    {
	    // Copies through text: each getValue result is parsed back by setValue and the return
	    // codes are ignored. A null source date arrives as "00/00/0000" and a null description as
	    // null, and setValue skips both, so the target keeps its own values in those cases.
	    setValue(ConvRateDefs.RECKEY1, fromObj.getValue(ConvRateDefs.RECKEY1));
		setValue(ConvRateDefs.RECKEY2, fromObj.getValue(ConvRateDefs.RECKEY2));
		setValue(ConvRateDefs.RECDESC, fromObj.getValue(ConvRateDefs.RECDESC));
		setValue(ConvRateDefs.RATEDATE, fromObj.getValue(ConvRateDefs.RATEDATE));
		setValue(ConvRateDefs.CURRCODEID, fromObj.getValue(ConvRateDefs.CURRCODEID));
		setValue(ConvRateDefs.RATE, fromObj.getValue(ConvRateDefs.RATE));
	    setValue(ConvRateDefs.ISRECACTIVE, fromObj.getValue(ConvRateDefs.ISRECACTIVE));
		setValue(ConvRateDefs.ISUPDATEABLE, fromObj.getValue(ConvRateDefs.ISUPDATEABLE));
		setValue(ConvRateDefs.ISLOCKED, fromObj.getValue(ConvRateDefs.ISLOCKED));
		// Timestamp is copied too, through the "yyyy-MM-dd HH:mm:ss" text.
		setValue(ConvRateDefs.TIMESTAMP, fromObj.getValue(ConvRateDefs.TIMESTAMP));
    }

}
