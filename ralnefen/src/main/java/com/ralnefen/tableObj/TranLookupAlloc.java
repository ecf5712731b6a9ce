/*
 * Holds one TranLookupAlloc row of eight columns and moves it between fields, text rows and JDBC.
 * setValue parses text into a field chosen by a TranLookupAllocDefs index, and getValue renders it
 * back. The parsers, writers and copyValues are loops over those two. Bound inserts pair
 * getInsertStmt with setPrepareValues, and getUpdateStmt builds a literal update keyed by the two
 * RecKey fields. Timestamp is index 9, one past RealColNames, so only getValue, setValue and
 * copyValues touch it.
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

public class TranLookupAlloc	implements Serializable {

	Date now						= new Date();
	private long RecKey1			= 0;
	private long RecKey2			= 0;
 	private String FileNameRef		= "";
	private String GMIAllocCode		= "";
 	private int AllocSchemeID		= 1;
	private boolean IsUpdateAble	= true;
	private boolean IsLocked		= false;
 	private boolean IsRecHidden		= false;
	/**
	 * Set from the clock when the object is built, and only a TIMESTAMP setValue changes it later.
	 */
	private Timestamp Timestamp		= new Timestamp(now.getTime());

		
	final	SimpleDateFormat dateFormatter 	= new SimpleDateFormat("MM/dd/yyyy");
	final	SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final	SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final	SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final	SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	
	/**
	 * Holds the index of the field that made the last setValue call return -1, and is reset to -1
	 * at the start of every call.
	 */
	public int colInError=-1;
	public final String tableName = "TranLookupAlloc";
	
	/**
	 * Eight entries, and the loops use its length as the highest index, so adding a column means
	 * extending this array, the Defs constants and both switches.
	 */
	public final Object[] RealColNames = {
		"RecKey1",
		"RecKey2",
		"FileNameRef",
		"GMIAllocCode",
		"AllocSchemeID",
		"IsUpdateAble",
		"IsLocked",
		"IsRecHidden"
	};
	

	/**
	 * Empty tokens vanish in StringTokenizer, which is why the writer spells blanks as null.
	 * "1!2!null!AB!3!true!false!false" keeps AB in field 4, whereas "1!2!!AB..." would shift it
	 * into field 3. A row with fewer than eight tokens throws NoSuchElementException.
	 */
	public final void parseRow(String rowStr)
	{
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer(rowStr,"!");
		
		for(int i=1; i <= (size); i++)
		{
			String dataStr = st.nextToken().trim();
			if( (dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals("")) )
			{
					setValue(i,dataStr);
			}
		}
		st = null;
	}
	
	
	/**
	 * Example: "4,9,f.csv,GA,two,1,0,0" sets the keys, FileNameRef and GMIAllocCode. AllocSchemeID
	 * then rejects two, so colInError is 5 and -1 is returned with the first four fields already
	 * changed.
	 */
	public final int parseUploadRow(String rowStr)
	{
		int ret = -1;
		int size = RealColNames.length;
		// Limit -1 keeps trailing blank cells, so "4,9,,,,,," still yields the eight entries the
		// loop indexes.
		String[] st = rowStr.split(",", -1);
		
		for(int i=1; i <= (size); i++)
		{
			String dataStr = st[i-1].trim();
			// Cells of "0.0", like blank and null cells, leave the field unchanged.
			if( (dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals(""))  && (!dataStr.equals("0.0")) )
			{
				ret = setValue(i,dataStr);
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
	
	/**
	 * Blank text fields print as null to keep every token non-empty. A cleared object yields
	 * "0!0!null!null!1!true!false!false".
	 */
	public final String parseRowToStr()
	{
		try {
			StringBuffer sb = new StringBuffer(256);	
			int size = RealColNames.length;
			String tmpVal = null;
			
			for(int i=0,j=1; i<(size) ; i++,j++)
			{			
				tmpVal = getValue(j);
				if( (tmpVal != null) && (!tmpVal.equals("")) && (!tmpVal.equals(" ")) )
				{
					sb.append(tmpVal);
				}else {
					sb.append("null");
				}
				if( (i+1) != size )
				{
					sb.append("!");
				}
			}
			
			return sb.toString();
			

		}
		catch( Exception e ) {
			return null;
		}
	}

	/**
	 * Same layout with commas, the form parseUploadRow reads.
	 */
	@Override
	public final String toString()
	{
		try {
			StringBuffer sb = new StringBuffer(256);	
			int size = RealColNames.length;
			String tmpVal = null;
			
			for(int i=0,j=1; i<(size) ; i++,j++)
			{			
				tmpVal = getValue(j);
				if( (tmpVal != null) && (!tmpVal.equals("")) && (!tmpVal.equals(" ")) )
				{
					sb.append(tmpVal);
				}else {
					sb.append("null");
				}
				if( (i+1) != size )
				{
					sb.append(",");
				}
			}
			
			return sb.toString();
			

		}
		catch( Exception e ) {
			return null;
		}
	}
	
	/**
	 * Copies only the two keys, via their text, and those getValue cases never return null.
	 */
	public void setIDValues(TranLookupAlloc o1)
	{
		this.RecKey1 = Long.parseLong(o1.getValue(TranLookupAllocDefs.RECKEY1));
		this.RecKey2 = Long.parseLong(o1.getValue(TranLookupAllocDefs.RECKEY2));
	}
	
	public boolean isMasterRec()	
	{
		// Output for - Intermediates (true is master)
		// Output for - NoMasterRec
		return false;
	}
	
	// Return the formatted text for the named field
	public String getValue(int fieldName )
	{
		// Strings are returned as stored, possibly null after populateValues. Indices outside 1 to
		// 9 give null.
		switch (fieldName) {
			case TranLookupAllocDefs.RECKEY1:
				return Long.toString(RecKey1);
			case TranLookupAllocDefs.RECKEY2:
				return Long.toString(RecKey2);
			case TranLookupAllocDefs.FILENAMEREF:
				return FileNameRef;
			case TranLookupAllocDefs.GMIALLOCCODE:
				return GMIAllocCode;
			case TranLookupAllocDefs.ALLOCSCHEMEID:
				return Integer.toString(AllocSchemeID);
			case TranLookupAllocDefs.ISUPDATEABLE:
				return Boolean.toString(IsUpdateAble);
			case TranLookupAllocDefs.ISLOCKED:
				return Boolean.toString(IsLocked);
			case TranLookupAllocDefs.ISRECHIDDEN:
				return Boolean.toString(IsRecHidden);
			case TranLookupAllocDefs.TIMESTAMP:
				if(Timestamp == null)
				{
					return null;
				}
				// Whole seconds only, so milliseconds drop out of this text.
				return tStampFormatter.format(Timestamp);
			
			default:
				return null;
		}
	}
	
	// Set the value for the named field from the input text.
	public int setValue(int fieldName, String aValue)
	{
		String tmpVal = null;
		colInError=-1;
		
		switch (fieldName) {
			case TranLookupAllocDefs.RECKEY1:
				try {
					long tmpID = Long.parseLong(aValue);
					this.RecKey1 = tmpID;
				} catch(NumberFormatException ne) {
					colInError = TranLookupAllocDefs.RECKEY1;
					return -1;
				}
				break;
			case TranLookupAllocDefs.RECKEY2:
				try {
					long tmpID = Long.parseLong(aValue);
					this.RecKey2 = tmpID;
				} catch(NumberFormatException ne) {
					colInError = TranLookupAllocDefs.RECKEY2;
					return -1;
				}
				break;
			case TranLookupAllocDefs.FILENAMEREF:			
				// Null leaves the field unchanged, while empty text replaces it.
				if (aValue != null)
				{
					this.FileNameRef = null;
					FileNameRef = aValue;
				}
				break;

			case TranLookupAllocDefs.GMIALLOCCODE:			
				if (aValue != null)
				{
					this.GMIAllocCode = null;
					GMIAllocCode = aValue;
				}
				break;

			case TranLookupAllocDefs.ALLOCSCHEMEID:
				try {
					int tmpID = Integer.parseInt(aValue);
					this.AllocSchemeID = tmpID;
				} catch(NumberFormatException ne) {
					colInError = TranLookupAllocDefs.ALLOCSCHEMEID;
					return -1;
				}
				break;
			case TranLookupAllocDefs.ISUPDATEABLE:
				try {

					if (aValue != null)
					{
						// Maps 1 and 0 to boolean text. After mapping, only true in any case gives
						// true, so Y or -1 set false.
						if ( aValue.compareTo("1") == 0)
						{
							tmpVal = "true";
						} else if (aValue.compareTo("0") == 0)
						{
							tmpVal = "false";
						} else {
							tmpVal = aValue;
						}
						this.IsUpdateAble = new Boolean(tmpVal);
					}
				}
				catch (Exception e)
				{
					colInError = TranLookupAllocDefs.ISUPDATEABLE;
					return -1;
				}
				break;
			case TranLookupAllocDefs.ISLOCKED:
				try {

					if (aValue != null)
					{
						if ( aValue.compareTo("1") == 0)
						{
							tmpVal = "true";
						} else if (aValue.compareTo("0") == 0)
						{
							tmpVal = "false";
						} else {
							tmpVal = aValue;
						}
						this.IsLocked = new Boolean(tmpVal);
					}
				}
				catch (Exception e)
				{
					colInError = TranLookupAllocDefs.ISLOCKED;
					return -1;
				}
				break;
			case TranLookupAllocDefs.ISRECHIDDEN:
				try {

					if (aValue != null)
					{
						if ( aValue.compareTo("1") == 0)
						{
							tmpVal = "true";
						} else if (aValue.compareTo("0") == 0)
						{
							tmpVal = "false";
						} else {
							tmpVal = aValue;
						}
						this.IsRecHidden = new Boolean(tmpVal);
					}
				}
				catch (Exception e)
				{
					colInError = TranLookupAllocDefs.ISRECHIDDEN;
					return -1;
				}
				break;
			case TranLookupAllocDefs.TIMESTAMP:
				if (aValue != null)
				{
					try 
					{
						// Parses the yyyy-MM-dd HH:mm:ss form that getValue writes, and on failure
						// the old value stays.
						curDate = tStampFormatter.parse(aValue);
					}
					catch(ParseException ex) 
					{
						colInError = TranLookupAllocDefs.TIMESTAMP;
						return -1;
					}
					this.Timestamp = null;
					Timestamp = new Timestamp(curDate.getTime());
					curDate =  null;	
				}
				break;

		}
		// Unknown indices fall through to here and count as success.
		return 1;
	}
	
	/**
	 * Parameter order must stay aligned with setPrepareValues.
	 */
	public static String getInsertStmt()
	{
		String insertStr = 
			"Insert Into TranLookupAlloc ( "+
			" RecKey1, "+
			"RecKey2, "+
			"FileNameRef, "+
			"GMIAllocCode, "+
			"AllocSchemeID, "+
			"IsUpdateAble, "+
			"IsLocked, "+
			"IsRecHidden "+
			")"+
			"Values ( "+
			" ?, "+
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
	
	// Quotes the value as an SQL string literal, doubling single quotes; null gives SQL NULL
	private static String quoteSql(String value)
	{
		return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
	}
	
	public String getUpdateStmt()
	{
		// Builds literal SQL with strings via quoteSql, flags as 1 or 0, and keys only in the
		// WHERE clause, so the keys are never changed. Example: AllocSchemeID 3 and IsLocked true
		// give AllocSchemeID = 3 and IsLocked = 1.
		String updateStr = "Update TranLookupAlloc " + 
		    "set "+
		    "FileNameRef = " + quoteSql(FileNameRef) + ", "+
		    "GMIAllocCode = " + quoteSql(GMIAllocCode) + ", "+
		    "AllocSchemeID = " + AllocSchemeID + ", "+
		    "IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + ", "+
		    "IsLocked = " + (IsLocked ? 1 : 0) + ", "+
		    "IsRecHidden = " + (IsRecHidden ? 1 : 0) + " "+
		  "Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
		return updateStr;
	}
	
	
	public static String getSelectStmt()
	{
		String selectStr = "Select * From TranLookupAlloc";
		return selectStr;
	}

	/**
	 * Reads by position from the current ResultSet row, so the table's columns must come in
	 * RealColNames order. SQL NULL strings become null, and Timestamp is not read.
	 */
	public void populateValues(ResultSet rs) throws Exception
	{
		try
		{
		this.RecKey1 = rs.getLong(1);
		this.RecKey2 = rs.getLong(2);
		this.FileNameRef = rs.getString(3);
		this.GMIAllocCode = rs.getString(4);
		this.AllocSchemeID = rs.getInt(5);
		this.IsUpdateAble = rs.getBoolean(6);
		this.IsLocked = rs.getBoolean(7);
		this.IsRecHidden = rs.getBoolean(8);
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
			ps.setLong(1, this.RecKey1);
			ps.setLong(2, this.RecKey2);
			ps.setString(3, this.FileNameRef);
			ps.setString(4, this.GMIAllocCode);
			ps.setInt(5, this.AllocSchemeID);
			ps.setBoolean(6, this.IsUpdateAble);
			ps.setBoolean(7, this.IsLocked);
			ps.setBoolean(8, this.IsRecHidden);
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * Goes back to the declared defaults, AllocSchemeID 1 and IsUpdateAble true, and Timestamp
	 * stays.
	 */
	public void clearFlds()
	{
		
		this.RecKey1 = 0;
		this.RecKey2 = 0;
		this.FileNameRef = "";
		this.GMIAllocCode = "";
		this.AllocSchemeID = 1;
		this.IsUpdateAble = true;
		this.IsLocked = false;
		this.IsRecHidden = false;
	}

	/**
	 * Makes a round trip through text, so a null source string leaves this field as it is. The
	 * copied Timestamp is cut to whole seconds, and setValue results are not checked.
	 */
	public void copyValues(TranLookupAlloc fromObj)	{
		
		setValue(TranLookupAllocDefs.RECKEY1,fromObj.getValue(TranLookupAllocDefs.RECKEY1));
		setValue(TranLookupAllocDefs.RECKEY2,fromObj.getValue(TranLookupAllocDefs.RECKEY2));
		setValue(TranLookupAllocDefs.FILENAMEREF,fromObj.getValue(TranLookupAllocDefs.FILENAMEREF));
		setValue(TranLookupAllocDefs.GMIALLOCCODE,fromObj.getValue(TranLookupAllocDefs.GMIALLOCCODE));
		setValue(TranLookupAllocDefs.ALLOCSCHEMEID,fromObj.getValue(TranLookupAllocDefs.ALLOCSCHEMEID));
		setValue(TranLookupAllocDefs.ISUPDATEABLE,fromObj.getValue(TranLookupAllocDefs.ISUPDATEABLE));
		setValue(TranLookupAllocDefs.ISLOCKED,fromObj.getValue(TranLookupAllocDefs.ISLOCKED));
		setValue(TranLookupAllocDefs.ISRECHIDDEN,fromObj.getValue(TranLookupAllocDefs.ISRECHIDDEN));
		setValue(TranLookupAllocDefs.TIMESTAMP,fromObj.getValue(TranLookupAllocDefs.TIMESTAMP));
		
	}
		
}
