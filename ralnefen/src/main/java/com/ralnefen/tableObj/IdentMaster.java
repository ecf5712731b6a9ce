/*
 * Holds one IdentMaster table row as typed fields and converts it between delimited text, JDBC
 * calls and SQL strings. Every conversion goes through getValue and setValue, which address fields
 * by the 1-based indexes in IdentMasterDefs. parseRow, parseUploadRow, parseRowToStr, toString and
 * copyValues all loop over those indexes. The six columns in RealColNames take part in the text
 * and database paths, but the timestamp at index 7 is reached only by direct getValue or setValue
 * calls and by copyValues. setValue records a failing index in colInError, and each setValue call
 * first resets it, so callers must read it right after the call that failed.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class IdentMaster implements Serializable
{
    /**
     * Taken at construction and used only to seed Timestamp.
     */
    Date now = new Date();
    private int ID = 0;
    private String RecDesc = "";
    private String IdentGrpName = "";
    private boolean IsRecActive = true;
    private boolean IsUpdateAble = true;
    private boolean IsLocked = false;
    /**
     * Defaults to construction time. It is not among RealColNames, so it is left out of the row
     * strings, the insert, the update and the result-set read.
     */
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * The only formatter the methods here use: getValue formats Timestamp with this pattern and
     * setValue parses it.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch holder for the parsed timestamp inside setValue; it is set back to null once
     * Timestamp is built.
     */
    Date curDate = null;

    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    /**
     * Index of the field whose latest setValue call failed, or -1 after a successful call.
     */
    public int colInError = -1;

    public final java.lang.String tableName = "IdentMaster";

    /**
     * Its length, six, bounds every row loop, so index j in those loops maps to RealColNames[j-1]
     * and to the IdentMasterDefs constant of the same number.
     */
    public final java.lang.Object[] RealColNames = { "ID", "RecDesc",
            "IdentGrpName", "IsRecActive", "IsUpdateAble", "IsLocked" };

    /**
     * Fills fields from a "!"-separated row such as parseRowToStr writes; a token that is blank or
     * the text "null" leaves the field's current value. StringTokenizer merges adjacent
     * delimiters, so an empty field must be written as "null" to keep later columns in place. A
     * row with fewer than six tokens makes nextToken throw NoSuchElementException. The setValue
     * result is ignored, so a bad token leaves its field unchanged, and colInError afterwards
     * reflects only the sixth column.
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
     * Reads a comma-separated upload row and stops at the first field setValue rejects, returning
     * -1 with colInError naming it; fields before it stay updated. Tokens "0" and "0.0" are
     * skipped like blank ones, so a zero keeps the current value. On a fresh object,
     * "5,desc,grp,0,1,0" leaves IsRecActive at its default true, sets IsUpdateAble true and leaves
     * IsLocked false.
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
        // Returns 1 once all six tokens are applied or skipped; tokens past the sixth are not
        // read.
        return 1;
    }

    /**
     * Builds the "!"-joined form that parseRow reads back. A null, empty or single-space value is
     * written as "null" so the column count survives StringTokenizer. For ID 5, RecDesc "", name
     * "grp" and default flags the result is "5!null!grp!true!true!false". Any exception yields
     * null instead of a partial string.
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
                // The separator goes only between values, so six values give five "!" marks and no
                // trailing one.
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
     * Same layout as parseRowToStr but comma-joined, matching the separator parseUploadRow splits
     * on. Text that contains a comma would split into extra tokens when read back.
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
     * Copies only the ID from o1, as text through getValue and Integer.parseInt; other fields are
     * untouched.
     */
    public void setIDValues(IdentMaster o1)
    {
        ID = Integer.parseInt(o1.getValue(IdentMasterDefs.ID));
    }

    /**
     * Parses the ID text back to int; getValue always returns a decimal string for index 1, so
     * this cannot fail on null.
     */
    public int getIDIntValue()
    {
        return(Integer.parseInt(getValue(IdentMasterDefs.ID)));
    }

    public int getIDIntValue(IdentMaster o1)
    {
        return(Integer.parseInt(o1.getValue(IdentMasterDefs.ID)));
    }

    public String getIDStrValue()
    {
        return(getValue(IdentMasterDefs.ID));
    }

    public String getIDStrValue(IdentMaster o1)
    {
        // A null argument falls back to this object's own ID rather than failing.
        return((o1 != null) ? o1.getValue(IdentMasterDefs.ID) : getValue(IdentMasterDefs.ID));
    }

    

    /**
     * Returns each field as text: ID as a decimal, flags as "true" or "false", and Timestamp in
     * yyyy-MM-dd HH:mm:ss form. An index outside 1 to 7 gives null, as does a null Timestamp.
     * RecDesc and IdentGrpName are returned as stored and may be null after populateValues.
     */
    public java.lang.String getValue(int fieldName)
    {
        switch(fieldName)
        {
            //ID
            case IdentMasterDefs.ID:
                return Integer.toString(ID);
                //RecDesc
            case IdentMasterDefs.RECDESC:
                return RecDesc;
                //IdentGrpName
            case IdentMasterDefs.IDENTGRPNAME:
                return IdentGrpName;
                //IsRecActive
            case IdentMasterDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);
                //IsUpdateAble
            case IdentMasterDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);
                //IsLocked
            case IdentMasterDefs.ISLOCKED:
                return Boolean.toString(IsLocked);
                //Timestamp
            case IdentMasterDefs.TIMESTAMP:
                if(Timestamp == null) return null;
                return tStampFormatter.format (Timestamp);
        }
        return null;
    }

    /**
     * Converts text into the field at the given index, returning 1 on success or -1 with
     * colInError set on failure; an unknown index changes nothing and still returns 1.
     */
    public int setValue(int fieldName, java.lang.String aValue)
    {
        colInError = -1;
        switch(fieldName)
        {
            //ID
            case IdentMasterDefs.ID:
            {
                try
                {
                    // Integer.parseInt rejects null as well, so a null ID is reported as an error,
                    // not skipped.
                    int tmpID = Integer.parseInt(aValue);
                    ID = tmpID;
                }
                catch(NumberFormatException ne)
                {
                    colInError = IdentMasterDefs.ID;
                    return -1;
                }
            }
            break;
            //RecDesc
            case IdentMasterDefs.RECDESC:
            {
                // Null leaves the text field as it was and still counts as success.
                if(aValue != null)
                {
                    RecDesc = null;
                    RecDesc = aValue;
                }
            }
            break;
            //IdentGrpName
            case IdentMasterDefs.IDENTGRPNAME:
            {
                if(aValue != null)
                {
                    IdentGrpName = null;
                    IdentGrpName = aValue;
                }
            }
            break;
            //IsRecActive
            case IdentMasterDefs.ISRECACTIVE:
            {
                try
                {
                    if(aValue != null)
                    {
                        String tmpVal = "";
                        // "1" and "0" map to true and false. Any other text goes to Boolean, which
                        // gives true only for "true" in any case, so "yes" or "2" set false
                        // without an error.
                        if(aValue.compareTo("1") == 0)
                            tmpVal = "true";
                        else if(aValue.compareTo("0") == 0)
                            tmpVal = "false";
                        else
                            tmpVal = aValue;
                        IsRecActive = new Boolean(tmpVal).booleanValue();
                    }
                }
                catch(Exception e)
                {
                    colInError = IdentMasterDefs.ISRECACTIVE;
                    return -1;
                }
            }
            break;
            //IsUpdateAble
            case IdentMasterDefs.ISUPDATEABLE:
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
                        IsUpdateAble = new Boolean(tmpVal).booleanValue();
                    }
                }
                catch(Exception e)
                {
                    colInError = IdentMasterDefs.ISUPDATEABLE;
                    return -1;
                }
            }
            break;
            //IsLocked
            case IdentMasterDefs.ISLOCKED:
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
                    colInError = IdentMasterDefs.ISLOCKED;
                    return -1;
                }
            }
            break;
            //Timestamp
            case IdentMasterDefs.TIMESTAMP:
            {
                if(aValue != null)
                {

                    try
                    {
                        // tStampFormatter is lenient by default, so out-of-range parts roll over;
                        // month 13, for example, becomes January of the next year. Text that does
                        // not match the pattern sets colInError and returns -1 with Timestamp
                        // unchanged.
                        curDate = tStampFormatter.parse (aValue);
                    }
                    catch(ParseException ex)
                    {
                        colInError = IdentMasterDefs.TIMESTAMP;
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
     * Six placeholders in column order from ID to IsLocked, bound by setPrepareValues with the
     * same numbering; Timestamp is not among the inserted columns.
     */
    public static java.lang.String getInsertStmt()
    {
        String insertStr = "Insert Into IdentMaster" +
                           " ( " +
                           " ID, RecDesc, IdentGrpName, IsRecActive, IsUpdateAble, IsLocked " +
                           ")" +
                           "Values" +
                           " ( " +
			               " ?, ?, ?, ?, ?, ? " +
                           ")";

        return insertStr;
    }

    // Doubles single quotes so text values cannot break out of their SQL literal
    private static String escapeQuotes(String value)
    {
        return (value == null) ? null : value.replace("'", "''");
    }

    /**
     * Writes the current values into a literal UPDATE keyed on ID, so ID itself is never changed.
     * Flags become 1 or 0, and text goes through escapeQuotes, so RecDesc "it's" is written as
     * 'it''s'.
     */
    public java.lang.String getUpdateStmt()
    {
        String updateStr = "Update IdentMaster set "
                             + "RecDesc = '" + escapeQuotes(RecDesc) + "'"
                             + ", IdentGrpName = '" + escapeQuotes(IdentGrpName) + "'"
                             + ", IsRecActive = " + ((IsRecActive == true)?1:0)
                             + ", IsUpdateAble = " + ((IsUpdateAble == true)?1:0)
                             + ", IsLocked = " + ((IsLocked == true)?1:0)
                             + " Where ID = " + ID + ";";

        return updateStr;
    }

    public static java.lang.String getMastSelectStmt()
    {
        // Skips the 'N/A' placeholder record
        String selectStr = "Select * From IdentMaster  " +
                           " Where RecDesc <> 'N/A';";

        return selectStr;
    }

    public static java.lang.String getSelectStmt()
    {
        // Will return both Active and InActive Objects
        String selectStr = "Select * From IdentMaster" ;

        return selectStr;
    }

    /**
     * Fixed true for this class, while InstrAlias returns false.
     */
    public boolean isMasterRec()
    {
        return true;
    }

    /**
     * Reads columns by position 1 to 6, so the result set must list ID, RecDesc, IdentGrpName,
     * IsRecActive, IsUpdateAble and IsLocked in that order. With getSelectStmt's "Select *", that
     * order is the table's own column order. A SQL NULL gives null text and false flags, and
     * Timestamp is not read.
     */
    public void populateValues(ResultSet rs) throws Exception
    {
        try
        {
            ID = rs.getInt(1);
            RecDesc = rs.getString(2);
            IdentGrpName = rs.getString(3);
            IsRecActive = rs.getBoolean(4);
            IsUpdateAble = rs.getBoolean(5);
            IsLocked = rs.getBoolean(6);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Binds parameters 1 to 6 in the order getInsertStmt lists its columns, so a change to one
     * needs the same change to the other.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception
    {
        try
        {
            ps.setInt(1, ID);
            ps.setString(2, RecDesc);
            ps.setString(3, IdentGrpName);
            ps.setBoolean(4, IsRecActive);
            ps.setBoolean(5, IsUpdateAble);
            ps.setBoolean(6, IsLocked);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Restores the declared defaults of the six columns; Timestamp and colInError keep their
     * values.
     */
    public void clearFlds()
    {
        ID = 0;
        RecDesc = "";
        IdentGrpName = "";
        IsRecActive = true;
        IsUpdateAble = true;
        IsLocked = false;
    }
    
	/**
	 * Copies all seven fields, Timestamp included, by passing each through getValue and setValue
	 * as text. The setValue results are ignored, and a null text field in fromObj leaves this
	 * object's value in place.
	 */
	public void copyValues(IdentMaster fromObj)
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
