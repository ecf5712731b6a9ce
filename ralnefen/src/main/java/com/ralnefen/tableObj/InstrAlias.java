/*
 * Holds one InstrAlias table row, identified by the pair RecKey1 and RecKey2, and converts it
 * between delimited text, JDBC calls and SQL strings. getValue and setValue map the 1-based
 * InstrAliasDefs indexes to typed fields. Every row loop, copyValues and setIDValues go through
 * those two methods. The eight columns in RealColNames drive the text and database paths, while
 * Timestamp at index 9 is reached only by direct index calls and copyValues. Each setValue call
 * clears colInError before it runs, so a failure must be read before the next call.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class InstrAlias implements Serializable
{
    Date now = new Date();
    /**
     * Together with RecKey2 it forms the row key used in getUpdateStmt's WHERE clause; both keys
     * start at 0.
     */
    private long RecKey1 = 0;
    private long RecKey2 = 0;
    /**
     * The type and instrument IDs start at 1, and clearFlds restores 1 rather than 0.
     */
    private int InstrTypeCodeID = 1;
    private int InstrumentID = 1;
    private String AliasName = "";
    private String AliasCode = "";
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Seeded from construction time; it is outside RealColNames, so the row strings and the SQL
     * paths leave it out.
     */
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * getValue uses this pattern to format Timestamp and setValue uses it to parse Timestamp text.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;

    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    /**
     * Holds the InstrAliasDefs index of a field the latest setValue call rejected, or -1
     * otherwise.
     */
    public int colInError = -1;

    public final java.lang.String tableName = "InstrAlias";

    /**
     * Eight names; the loops use index j for RealColNames[j-1], which lines up with InstrAliasDefs
     * 1 to 8.
     */
    public final java.lang.Object[] RealColNames = { "RecKey1", "RecKey2",
            "InstrTypeCodeID", "InstrumentID", "AliasName", "AliasCode",
            "IsUpdateAble", "IsLocked" };

    /**
     * Loads fields from a "!"-separated row as written by parseRowToStr, leaving a field unchanged
     * when its token is "null" or blank. The row needs at least eight tokens, or nextToken throws
     * NoSuchElementException. StringTokenizer treats "!!" as one delimiter, so an empty AliasName
     * in "1!2!3!4!!c!true!false" moves each later value one column left and then runs out of
     * tokens. Failures from setValue are not checked here.
     */
    public final void parseRow(java.lang.String rowStr)
    {
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        String dataStr;
        for (int i = 1; i <= size; i++)
        {
            dataStr = st.nextToken().trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
                setValue(i , dataStr );
        }
        st = null;
    }

    /**
     * Applies a comma-separated upload row, returning -1 at the first field setValue rejects, with
     * colInError naming it and earlier fields already applied. "0" and "0.0" count as absent, so
     * with "0,0,3,7,n,c,1,1" both keys keep their current values while the rest are set. A zero
     * therefore cannot be uploaded into any column this way.
     */
    public final int parseUploadRow(java.lang.String rowStr)
    {
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, ",");
        String dataStr;
        for (int i = 1; i <= size; i++)
        {

            dataStr = st.nextToken().trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && !dataStr.equals("0") && !dataStr.equals("0.0"))
            {
                int ret = setValue(i, dataStr );
                if (ret != 1)
                {
                    st = null;
                    return -1;
                }
            }
        }
        st = null;
        // A result of 1 means every token was applied or skipped; tokens after the eighth are not
        // read.
        return 1;
    }

    /**
     * Produces the "!"-joined text parseRow expects, writing null, empty or single-space values as
     * "null" so no column collapses. A fresh object gives "0!0!1!1!null!null!true!false". An
     * exception returns null.
     */
    public final java.lang.String parseRowToStr()
    {
        try
        {
            int i, j;
            StringBuffer sb = new StringBuffer(256);
            int size = RealColNames.length;
            for(i=0,j=1;i<size;i++,j++)
            {
                String tmpVal = getValue(j);
                if(tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
                    sb.append(tmpVal);
                else
                    sb.append("null");
                if(i + 1 != size)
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
     * Comma-joined variant in parseUploadRow's format. Reading it back skips "0" keys and any
     * "null" text, and a comma inside AliasName or AliasCode would split that field.
     */
    public final java.lang.String toString()
    {
        try
        {
            int i, j;
            StringBuffer sb = new StringBuffer(256);
            int size = RealColNames.length;
            for(i=0,j=1;i<size;i++,j++)
            {
                String tmpVal = getValue(j);
                if(tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
                    sb.append(tmpVal);
                else
                    sb.append("null");
                if(i + 1 != size)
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
     * Copies both keys from o1 through their text form, leaving every other field as it is.
     */
    public void setIDValues(InstrAlias o1)
    {
        RecKey1 = Long.parseLong(o1.getValue(InstrAliasDefs.RECKEY1));
        RecKey2 = Long.parseLong(o1.getValue(InstrAliasDefs.RECKEY2));
    }

    

    /**
     * Fixed false here, while IdentMaster returns true.
     */
    public boolean isMasterRec()
    {
        return false;
    }

    /**
     * Returns each field as text: numbers in decimal, flags as "true" or "false", and Timestamp as
     * yyyy-MM-dd HH:mm:ss. Indexes outside 1 to 9 and a null Timestamp give null.
     */
    public java.lang.String getValue(int fieldName)
    {
        switch(fieldName)
        {
            //RecKey1
            case InstrAliasDefs.RECKEY1:
                return Long.toString(RecKey1);
                //RecKey2
            case InstrAliasDefs.RECKEY2:
                return Long.toString(RecKey2);
                //InstrTypeCodeID
            case InstrAliasDefs.INSTRTYPECODEID:
                return Integer.toString(InstrTypeCodeID);
                //InstrumentID
            case InstrAliasDefs.INSTRUMENTID:
                return Integer.toString(InstrumentID);
                //AliasName
            case InstrAliasDefs.ALIASNAME:
                return AliasName;
                //AliasCode
            case InstrAliasDefs.ALIASCODE:
                return AliasCode;
                //IsUpdateAble
            case InstrAliasDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);
                //IsLocked
            case InstrAliasDefs.ISLOCKED:
                return Boolean.toString(IsLocked);
                //Timestamp
            case InstrAliasDefs.TIMESTAMP:
                if(Timestamp == null) return null;
                return tStampFormatter.format (Timestamp);
        }
        return null;
    }

    /**
     * Parses text into the field at the index and returns 1, or returns -1 with colInError set
     * when the text cannot be converted. Indexes it does not know are ignored with a result of 1.
     */
    public int setValue(int fieldName, java.lang.String aValue)
    {
        colInError = -1;
        switch(fieldName)
        {
            //RecKey1
            case InstrAliasDefs.RECKEY1:
            {
                try
                {
                    // Long.parseLong also throws NumberFormatException on null, so a missing key
                    // is an error rather than a skip.
                    long tmpID = Long.parseLong(aValue);
                    RecKey1 = tmpID;
                }
                catch(NumberFormatException ne)
                {
                    colInError = InstrAliasDefs.RECKEY1;
                    return -1;
                }
            }
            break;
            //RecKey2
            case InstrAliasDefs.RECKEY2:
            {
                try
                {
                    long tmpID = Long.parseLong(aValue);
                    RecKey2 = tmpID;
                }
                catch(NumberFormatException ne)
                {
                    colInError = InstrAliasDefs.RECKEY2;
                    return -1;
                }
            }
            break;
            //InstrTypeCodeID
            case InstrAliasDefs.INSTRTYPECODEID:
            {
                try
                {
                    // Integer.parseInt limits the value to int range, so "3000000000" fails here
                    // and sets colInError.
                    int tmpID = Integer.parseInt(aValue);
                    InstrTypeCodeID = tmpID;
                }
                catch(NumberFormatException ne)
                {
                    colInError = InstrAliasDefs.INSTRTYPECODEID;
                    return -1;
                }
            }
            break;
            //InstrumentID
            case InstrAliasDefs.INSTRUMENTID:
            {
                try
                {
                    int tmpID = Integer.parseInt(aValue);
                    InstrumentID = tmpID;
                }
                catch(NumberFormatException ne)
                {
                    colInError = InstrAliasDefs.INSTRUMENTID;
                    return -1;
                }
            }
            break;
            //AliasName
            case InstrAliasDefs.ALIASNAME:
            {
                // A null name is ignored without an error, keeping the earlier value.
                if(aValue != null)
                {
                    AliasName = null;
                    AliasName = aValue;
                }
            }
            break;
            //AliasCode
            case InstrAliasDefs.ALIASCODE:
            {
                if(aValue != null)
                {
                    AliasCode = null;
                    AliasCode = aValue;
                }
            }
            break;
            //IsUpdateAble
            case InstrAliasDefs.ISUPDATEABLE:
            {
                try
                {
                    if(aValue != null)
                    {
                        String tmpVal = "";
                        // "1" and "0" become true and false. Other text passes to Boolean, which
                        // yields true only for "true" in any case, so "Y" becomes false with no
                        // error.
                        if(aValue.compareTo("1") == 0)
                            tmpVal = "true";
                        else if(aValue.compareTo("0") == 0)
                            tmpVal = "false";
                        else
                            tmpVal = aValue;
                        IsUpdateAble = new Boolean(tmpVal).booleanValue();
                    }
                }
                catch(Exception e)
                {
                    colInError = InstrAliasDefs.ISUPDATEABLE;
                    return -1;
                }
            }
            break;
            //IsLocked
            case InstrAliasDefs.ISLOCKED:
            {
                try
                {
                    if(aValue != null)
                    {
                        String tmpVal = "";
                        if(aValue.compareTo("1") == 0)
                            tmpVal = "true";
                        else if(aValue.compareTo("0") == 0)
                            tmpVal = "false";
                        else
                            tmpVal = aValue;
                        IsLocked = new Boolean(tmpVal).booleanValue();
                    }
                }
                catch(Exception e)
                {
                    colInError = InstrAliasDefs.ISLOCKED;
                    return -1;
                }
            }
            break;
            //Timestamp
            case InstrAliasDefs.TIMESTAMP:
            {
                if(aValue != null)
                {

                    try
                    {
                        // A value not in yyyy-MM-dd HH:mm:ss form returns -1 and leaves Timestamp
                        // unchanged. The formatter is lenient by default, so a day of 32 rolls
                        // into the next month instead of failing.
                        curDate = tStampFormatter.parse (aValue);
                    }
                    catch(ParseException ex)
                    {
                        colInError = InstrAliasDefs.TIMESTAMP;
                        return -1;
                    }
                    Timestamp = null;
                    Timestamp = new java.sql.Timestamp (curDate.getTime());
                    curDate = null;
                }
            }
            break;
        }
        return 1;
    }

    /**
     * Eight placeholders in the order setPrepareValues binds them; Timestamp is not among the
     * columns.
     */
    public static java.lang.String getInsertStmt()
    {
        String insertStr = "Insert Into InstrAlias" +
                           " ( " +
                           " RecKey1, RecKey2, InstrTypeCodeID, InstrumentID, AliasName, AliasCode, IsUpdateAble, IsLocked " +
                           ")" +
                           "Values" +
                           " ( " +
			               " ?, ?, ?, ?, ?, ?, ?, ? " +
                           ")";

        return insertStr;
    }

    // Doubles single quotes so text values cannot break out of their SQL literal
    private static String escapeQuotes(String value)
    {
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * Builds a literal UPDATE keyed on both RecKey values, so the keys themselves cannot be
     * changed through it. Flags are written as 1 or 0, and text goes through escapeQuotes, so
     * AliasCode "a'b" becomes 'a''b'.
     */
    public java.lang.String getUpdateStmt()
    {
        String updateStr = "Update InstrAlias set "
                             + "InstrTypeCodeID = " + InstrTypeCodeID
                             + ", InstrumentID = " + InstrumentID
                             + ", AliasName = '" + escapeQuotes(AliasName) + "'"
                             + ", AliasCode = '" + escapeQuotes(AliasCode) + "'"
                             + ", IsUpdateAble = " + ((IsUpdateAble == true)?1:0)
                             + ", IsLocked = " + ((IsLocked == true)?1:0)
                             + " Where RecKey1 = " + RecKey1
                             + " and RecKey2 = " + RecKey2 + ";";

        return updateStr;
    }

    public static java.lang.String getSelectStmt()
    {
        // Will return both Active and InActive Objects
        String selectStr = "Select * From InstrAlias" ;

        return selectStr;
    }

    /**
     * Reads result-set columns 1 to 8 by position, so they must come back in RealColNames order. A
     * SQL NULL gives 0 for the numbers, false for the flags and null for the text, and Timestamp
     * is not read.
     */
    public void populateValues(ResultSet rs) throws Exception
    {
        try
        {
            RecKey1 = rs.getLong(1);
            RecKey2 = rs.getLong(2);
            InstrTypeCodeID = rs.getInt(3);
            InstrumentID = rs.getInt(4);
            AliasName = rs.getString(5);
            AliasCode = rs.getString(6);
            IsUpdateAble = rs.getBoolean(7);
            IsLocked = rs.getBoolean(8);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Parameter numbers follow getInsertStmt's column list, so both must change together.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception
    {
        try
        {
            ps.setLong(1, RecKey1);
            ps.setLong(2, RecKey2);
            ps.setInt(3, InstrTypeCodeID);
            ps.setInt(4, InstrumentID);
            ps.setString(5, AliasName);
            ps.setString(6, AliasCode);
            ps.setBoolean(7, IsUpdateAble);
            ps.setBoolean(8, IsLocked);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Resets the eight columns to their declared defaults; Timestamp and colInError are left
     * alone.
     */
    public void clearFlds()
    {
        RecKey1 = 0;
        RecKey2 = 0;
        InstrTypeCodeID = 1;
        InstrumentID = 1;
        AliasName = "";
        AliasCode = "";
        IsUpdateAble = true;
        IsLocked = false;
    }
    
	/**
	 * Copies indexes 1 to 9, Timestamp included, through the text form of each field. The setValue
	 * results are ignored, and null text or a null Timestamp in fromObj leaves the current value.
	 */
	public void copyValues(InstrAlias fromObj)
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
	}
    
}
