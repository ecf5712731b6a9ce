/*
 * Holds one row of the TranLookupSpc table as typed fields and converts it among several forms:
 * '!'-separated text (parseRow and parseRowToStr), comma-separated upload text (parseUploadRow and
 * toString), JDBC result sets and prepared statements, and SQL statement text. Columns are
 * addressed by the numbers 1 to 9 in TranLookupSpcDefs. getValue and setValue switch on those
 * numbers, and the text and JDBC methods walk the eight names of RealColNames in that same order.
 * Column 9, the timestamp, is not in RealColNames, so only getValue, setValue and copyValues reach
 * it. After setValue returns -1, colInError names the column that failed.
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

/**
* Java class for table : TranLookupSpc
**/

public class TranLookupSpc implements Serializable
{

        /**
         * Read once at construction, and the Timestamp field below starts at this moment;
         * clearFlds does not reset it.
         */
        Date now = new Date();
        /**
         * RecKey1 and RecKey2 together identify the row: getUpdateStmt puts both in its WHERE
         * clause, and setIDValues copies only these two.
         */
        private long RecKey1 =	 0;
        private long RecKey2 =	 0;
        private String FileNameRef =	""	;
        private String GMISpcShortName =	""	;
        /**
         * Starts at 1, not 0, and clearFlds restores the same value.
         */
        private int  SpcShortNameID =	 1;
        private boolean IsUpdateAble =	 true;
        private boolean IsLocked =	 false;
        private boolean IsRecHidden =	 false;
        /**
         * Not one of the eight RealColNames columns, so the row text, JDBC and SQL methods leave
         * it out; it is reachable only as column 9.
         */
        private java.sql.Timestamp Timestamp =	new java.sql.Timestamp(now.getTime());


        final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
        final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
        final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = null;
        private final String ZEROFORMAT = "00/00/0000";

        boolean parseFail = false;
        /**
         * Holds the 1-based column number of the last setValue failure, or -1. Each setValue call
         * resets it first, so it has to be read right after the call that failed.
         */
        public int colInError = -1;

        public final String	tableName = "TranLookupSpc";
        /**
         * Position i here is column i+1 in TranLookupSpcDefs, and the length of 8 bounds every
         * parse and format loop below.
         */
        public final  Object[] RealColNames =
        {
            "RecKey1" , 
            "RecKey2" , 
            "FileNameRef" , 
            "GMISpcShortName" , 
            "SpcShortNameID" , 
            "IsUpdateAble" , 
            "IsLocked" , 
            "IsRecHidden" 
        };

	/**
	 * Reads a '!'-separated row, as written by parseRowToStr, into columns 1 to 8 in order. The
	 * result of setValue is ignored here, so a token that fails to parse leaves its field
	 * unchanged and only colInError records it.
	 */
	public final void parseRow(String rowStr)
	{
              int size = RealColNames.length;
              // StringTokenizer skips empty tokens between adjacent '!' signs, which is why
              // parseRowToStr writes 'null' for empty fields: every column then keeps a token in
              // its own position.
              StringTokenizer st = new StringTokenizer(rowStr, "!");
              String dataStr;
              for (int j=1 ; j<=size ; j++)
              {
                  dataStr = st.nextToken().trim();
                  if (dataStr!=null && !dataStr.equals("null") && !dataStr.equals(""))
                  {
                        setValue(j,dataStr);
                  }
              }
              st=null;
	}


	/**
	 * Reads a comma-separated upload row into columns 1 to 8 and stops at the first field setValue
	 * rejects, returning -1; fields before that one stay set. Example: '5,7,a.txt,XY,3,1,0,1' sets
	 * the keys to 5 and 7, SpcShortNameID to 3, IsUpdateAble true, IsLocked false and IsRecHidden
	 * true, then returns 1.
	 */
	public final int parseUploadRow(String rowStr)
	{
              int size = RealColNames.length;
              // A limit of -1 keeps trailing empty fields, so a row ending in commas still gives
              // one entry for each of those columns.
              String[] st = rowStr.split(",", -1);
              String dataStr;
              int ret;
              for (int j=1 ; j<=size ; j++)
              {
                  dataStr = st[j-1].trim();
                  // The values 'null', empty and '0.0' all count as absent and keep the field's
                  // current value, so an upload cannot store the text '0.0' in a column.
                  if (dataStr!=null && !dataStr.equals("null") && !dataStr.equals("") && !dataStr.equals("0.0"))
                  {
                        ret = setValue(j,dataStr);
                        if (ret != 1)
                        {
                            st=null;
                            return -1;
                        }
                  }
              }
              st=null;
              return 1;
	}

        /**
         * Builds the '!'-separated form that parseRow reads back. Example: a fresh instance gives
         * '0!0!null!null!1!true!false!false', because both empty text fields are written as
         * 'null'.
         */
        public final String parseRowToStr()
        {
	        try
                {
                    StringBuffer sb = new StringBuffer(256);
		    String tmpVal;
                    int size = RealColNames.length;
	            for (int i=0,j=1 ; i<size; i++,j++)
                    {
			tmpVal=getValue(j);
			// A single space also counts as empty, so a text field holding ' ' is written as
			// 'null' and parseRow then leaves the target field as it was.
			if (tmpVal!=null && !tmpVal.equals("") && !tmpVal.equals(" "))
                        {
			    sb.append(tmpVal);
		        }
		        else
		        {
			    sb.append("null");
		        }
		        // Puts the separator only between values, never after the last column.
		        if (i+1!=size)
			    sb.append("!");
	            }
		    return sb.toString();
		} catch(Exception e) { return null; }
        }

	/**
	 * Works like parseRowToStr but uses commas, the layout that parseUploadRow reads; a fresh
	 * instance gives '0,0,null,null,1,true,false,false'.
	 */
	@Override
	public final String toString()
        {
	        try
                {
                    StringBuffer sb = new StringBuffer(256);
		    String tmpVal;
                    int size = RealColNames.length;
	            for (int i=0,j=1 ; i<size; i++,j++)
                    {
			tmpVal=getValue(j);
			if (tmpVal!=null && !tmpVal.equals("") && !tmpVal.equals(" "))
                        {
			    sb.append(tmpVal);
		        }
		        else
		        {
			    sb.append("null");
		        }
		        if (i+1!=size)
			    sb.append(",");
	            }
		    return sb.toString();
		} catch(Exception e) { return null; }
        }

        /**
         * Copies only the two key columns from o1, through their decimal text, and leaves every
         * other field as it was.
         */
        public void setIDValues(com.ralnefen.tableObj.TranLookupSpc o1)
        {
            RecKey1 = Long.parseLong(o1.getValue(TranLookupSpcDefs.RECKEY1));
            RecKey2 = Long.parseLong(o1.getValue(TranLookupSpcDefs.RECKEY2));
        }

	public boolean isMasterRec()
	{
	    return false;
	}

    /**
     * Returns column fieldName (1 to 9) as text: numbers in decimal, booleans as 'true' or
     * 'false', and the timestamp as 'yyyy-MM-dd HH:mm:ss', which drops fractions of a second. Any
     * other number returns null, and the text columns return null after populateValues reads an
     * SQL NULL.
     */
    public String getValue(int fieldName)
    {
        switch (fieldName)
        {
        	case TranLookupSpcDefs.RECKEY1	: 	return Long.toString(RecKey1);
        	case TranLookupSpcDefs.RECKEY2	: 	return Long.toString(RecKey2);
        	case TranLookupSpcDefs.FILENAMEREF	: 	return FileNameRef;
        	case TranLookupSpcDefs.GMISPCSHORTNAME	: 	return GMISpcShortName;
        	case TranLookupSpcDefs.SPCSHORTNAMEID	: 	return Integer.toString(SpcShortNameID);
        	case TranLookupSpcDefs.ISUPDATEABLE	: 	return Boolean.toString(IsUpdateAble);
        	case TranLookupSpcDefs.ISLOCKED	: 	return Boolean.toString(IsLocked);
        	case TranLookupSpcDefs.ISRECHIDDEN	: 	return Boolean.toString(IsRecHidden);
	        case TranLookupSpcDefs.TIMESTAMP	: 	if (Timestamp==null) return null; else return tStampFormatter.format(Timestamp);
            default: return null;
        }
    }

    /**
     * Parses aValue into column fieldName and returns 1, or returns -1 with colInError set to that
     * column when a number, boolean or timestamp fails. An unknown column number also returns 1
     * and changes nothing. A null aValue is ignored for the text, boolean and timestamp columns,
     * but Long.parseLong and Integer.parseInt reject null, so the numeric columns return -1 for
     * it.
     */
    public int setValue(int fieldName, String aValue )
    {
        colInError = -1;
        long tmpID;
        int tmpSerial;
        String tmpVal;
        switch (fieldName)
        {
        	case TranLookupSpcDefs.RECKEY1	: try { tmpID = Long.parseLong(aValue); } catch(NumberFormatException ne) { colInError = 1; return -1; } RecKey1 = tmpID; break;
        	case TranLookupSpcDefs.RECKEY2	: try { tmpID = Long.parseLong(aValue); } catch(NumberFormatException ne) { colInError = 2; return -1; } RecKey2 = tmpID; break;
        	case TranLookupSpcDefs.FILENAMEREF	: if (aValue != null) { FileNameRef=null; FileNameRef = aValue; } break;
        	case TranLookupSpcDefs.GMISPCSHORTNAME	: if (aValue != null) { GMISpcShortName=null; GMISpcShortName = aValue; } break;
        	case TranLookupSpcDefs.SPCSHORTNAMEID	: try { tmpSerial = Integer.parseInt(aValue); } catch(NumberFormatException ne) { colInError = 5; return -1; } SpcShortNameID = tmpSerial; break;
        	case TranLookupSpcDefs.ISUPDATEABLE	: 
                try
                {
                    if (aValue != null)
                    {
                        // '1' and '0' map to 'true' and 'false'. Other text goes to the
                        // Boolean(String) constructor, which gives true only for 'true' in any
                        // letter case, so 'yes' or '2' store false; IsLocked and IsRecHidden below
                        // follow the same rule.
                        if (aValue.compareTo("1")==0)
                            tmpVal = "true";
                        else
                            if (aValue.compareTo("0")==0)
                                tmpVal = "false";
                            else
                                tmpVal = aValue;
                        IsUpdateAble= new Boolean(tmpVal);
                    }
                } catch (Exception e) { colInError = 6; return -1;}
                	break;
        	case TranLookupSpcDefs.ISLOCKED	: 
                try
                {
                    if (aValue != null)
                    {
                        if (aValue.compareTo("1")==0)
                            tmpVal = "true";
                        else
                            if (aValue.compareTo("0")==0)
                                tmpVal = "false";
                            else
                                tmpVal = aValue;
                        IsLocked= new Boolean(tmpVal);
                    }
                } catch (Exception e) { colInError = 7; return -1;}
                	break;
        	case TranLookupSpcDefs.ISRECHIDDEN	: 
                try
                {
                    if (aValue != null)
                    {
                        if (aValue.compareTo("1")==0)
                            tmpVal = "true";
                        else
                            if (aValue.compareTo("0")==0)
                                tmpVal = "false";
                            else
                                tmpVal = aValue;
                        IsRecHidden= new Boolean(tmpVal);
                    }
                } catch (Exception e) { colInError = 8; return -1;}
                	break;
        	case TranLookupSpcDefs.TIMESTAMP	: 
                if (aValue != null)
                {
                    // The text must match 'yyyy-MM-dd HH:mm:ss'. On failure the old Timestamp is
                    // kept and column 9 is reported.
                    try { curDate = tStampFormatter.parse(aValue); } catch (ParseException ex) { colInError = 9; return -1; }
                    Timestamp=null;
                    Timestamp = new java.sql.Timestamp(curDate.getTime());
                    curDate=null;
                } break;
            default: break;
        }
        return 1;
    }

	/**
	 * The eight placeholders follow RealColNames order, and setPrepareValues binds parameters 1 to
	 * 8 in that same order; the timestamp is not part of the insert.
	 */
	public static String getInsertStmt()
	{
		String insertStr = "Insert Into TranLookupSpc (  RecKey1, RecKey2, FileNameRef, GMISpcShortName, SpcShortNameID, IsUpdateAble, IsLocked, IsRecHidden )Values (  ?, ?, ?, ?, ?, ?, ?, ? )";
		return insertStr;
	}

	/**
	 * Builds a complete UPDATE with the values written inline: a null text field becomes NULL,
	 * booleans become 1 or 0, and the two keys form the WHERE clause, so this statement never
	 * changes the keys.
	 */
	public String getUpdateStmt()
	{
        // single quotes are doubled so the string literals stay intact
        String updateStr =  "Update TranLookupSpc set FileNameRef = " + (FileNameRef == null ? "NULL" : "'" + FileNameRef.replace("'", "''") + "'") + ", GMISpcShortName = " + (GMISpcShortName == null ? "NULL" : "'" + GMISpcShortName.replace("'", "''") + "'") + ", SpcShortNameID = " + SpcShortNameID + ", IsUpdateAble = " + (IsUpdateAble ? 1:0) + ", IsLocked = " + (IsLocked ? 1:0) + ", IsRecHidden = " + (IsRecHidden ? 1:0) + " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 +";";
		return updateStr;
	}

	/**
	 * populateValues reads the rows this returns by position, so it depends on the table's first
	 * eight columns being in RealColNames order.
	 */
	public static String getSelectStmt()
	{
		String selectStr = "Select * From TranLookupSpc";
		return selectStr;
	}

         /** Populate data into this instance from a ResultSet **/
        public void populateValues(ResultSet rs) throws Exception
	{
		
		try {
		    // Positions 1 to 8 follow RealColNames, and Timestamp is not read, so it keeps its
		    // value. JDBC gives 0 or false for SQL NULL in the numeric and boolean columns and
		    // null for the text ones.
		    RecKey1 = rs.getLong(1);
		    RecKey2 = rs.getLong(2);
		    FileNameRef = rs.getString(3);
		    GMISpcShortName = rs.getString(4);
		    SpcShortNameID = rs.getInt(5);
		    IsUpdateAble = rs.getBoolean(6);
		    IsLocked = rs.getBoolean(7);
		    IsRecHidden = rs.getBoolean(8);

		} catch(Exception e) {
		    throw e;
		}
	}
         /** Set the parameters of a prepared statement from this instance **/
        public void setPrepareValues(PreparedStatement ps) throws Exception
	{
		
		try {
		    ps.setLong(1, RecKey1);
		    ps.setLong(2, RecKey2);
		    ps.setString(3, FileNameRef);
		    ps.setString(4, GMISpcShortName);
		    ps.setInt(5, SpcShortNameID);
		    ps.setBoolean(6, IsUpdateAble);
		    ps.setBoolean(7, IsLocked);
		    ps.setBoolean(8, IsRecHidden);

		} catch(Exception e) {
		    throw e;
		}
	}

        /** reset fields in this instance to their defaults **/
        public void clearFlds()
	{
		
	       // Restores the eight columns to their declared starting values; Timestamp and
	       // colInError are left as they are.
	       RecKey1 = 0;
	       RecKey2 = 0;
	       FileNameRef = "";
	       GMISpcShortName = "";
	       SpcShortNameID = 1;
	       IsUpdateAble = true;
	       IsLocked = false;
	       IsRecHidden = false;

	}

        /** copy field values from an instance of the same class **/
        public void copyValues(TranLookupSpc fromObj)
	{
	      // Passes each column 1 to 9 through its text form, so the timestamp copies only to whole
	      // seconds and setValue results are ignored. A null text field in fromObj leaves this
	      // object's field unchanged.
	      this.setValue(1, fromObj.getValue(1));
	      this.setValue(2, fromObj.getValue(2));
	      this.setValue(3, fromObj.getValue(3));
	      this.setValue(4, fromObj.getValue(4));
	      this.setValue(5, fromObj.getValue(5));
	      this.setValue(6, fromObj.getValue(6));
	      this.setValue(7, fromObj.getValue(7));
	      this.setValue(8, fromObj.getValue(8));
	      this.setValue(9, fromObj.getValue(9));

	}
}
