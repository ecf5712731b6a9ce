/*
 * Holds one basis adjustment row, keyed by the pair RecKey1 and RecKey2, and moves it between text
 * rows, JDBC and SQL strings. Every text conversion goes through getValue and setValue, which
 * address fields by number 1 to 10; the row loops cover only the nine numbers in RealColNames, so
 * Timestamp moves only through copyValues and direct calls. getInsertStmt pairs with
 * setPrepareValues, getSelectStmt with populateValues.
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

public class BasisAdj
 implements Serializable {
 /**
  * Captured at construction only to seed Timestamp with the creation time.
  */
 Date now = new Date();
 private long RecKey1 = 0;
 private long RecKey2 = 0;
 private java.sql.Date Date = null;
 private String TradeNum = "";
 private String Source = "";
 private String Type = "";
 private double PerUnitAdj = 0;
 private boolean IsUpdateAble = true;
 private boolean IsLocked = false;
 private java.sql.Timestamp Timestamp = new Timestamp(now.getTime());
 
 /**
  * Each instance owns its formatters; input dates parse as MM/dd/yyyy first with yyyy-MM-dd as
  * fallback, and output uses MM/dd/yyyy.
  */
 final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy" );
 final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy" );
 final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd" );
 final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss" );
 final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );
 Date curDate = null;
 /**
  * Sentinel text for an absent Date: getValue returns it when Date is null and setValue ignores
  * it, so a null date survives a round trip.
  */
 private final String ZEROFORMAT = "00/00/0000";
 boolean parseFail = false;
 
 /**
  * Holds the field number of the last setValue failure, or -1 after any successful or ignored
  * call.
  */
 public int colInError = -1;
 
 public final String tableName = "BasisAdj";
 
 /**
  * Only nine names: Timestamp, field 10, is left out, so the row parse and format loops never read
  * or write it.
  */
 public final Object[] RealColNames = {"RecKey1",
			"RecKey2",
			"Date",
			"TradeNum",
			"Source",
			"Type",
			"PerUnitAdj",
			"IsUpdateAble",
			"IsLocked"
 };
	 
 /**
  * Splits on '!' and hands token j to field j; a literal null or blank token leaves the field as
  * it is, and setValue results are ignored. StringTokenizer skips empty tokens between adjacent
  * delimiters, so an empty column must be written as null or later values shift left; fewer than
  * nine tokens makes nextToken throw NoSuchElementException.
  */
 public final void parseRow(final String rowStr)
 {
  int size = RealColNames.length;
  int i = 0;
  int j = 1;
  StringTokenizer st = new StringTokenizer(rowStr, "!");
  String dataStr = null;
  while (i < size)
  {
   dataStr = st.nextToken().trim();
   if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
   {
    setValue ( j,dataStr );
   }
   i++;
   j++;
  }
  st = null;
 }
 
/**
 * Comma-separated form of parseRow that also skips 0 and 0.0, so IsUpdateAble given as 0 keeps its
 * current value, true by default. It stops at the first field setValue rejects and returns -1,
 * with earlier fields already changed and colInError naming the bad one; otherwise it returns 1.
 */
public final int parseUploadRow(final String rowStr)
{
int size = RealColNames.length;
int i = 0;
int j = 1;
int ret = 0;
StringTokenizer st = new StringTokenizer(rowStr, ",");
String dataStr = null;
while (i < size)
{
dataStr = st.nextToken().trim();
if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && !dataStr.equals("0") && !dataStr.equals("0.0"))
{
ret = setValue ( j,dataStr );
if (ret != 1)
{
st = null;
return -1;
}
}
i++;
j++;
}
st = null;
return 1;
}
 
 /**
  * Inverse of parseRow: joins fields 1 to 9 with '!' and writes null for a null, empty or
  * single-space value, which parseRow then skips; a null Date goes out as 00/00/0000. Any
  * exception yields null instead of a partial string.
  */
 public final String parseRowToStr()
 {
	 try
	 {
		 StringBuffer sb = new StringBuffer(256);
		 int size = RealColNames.length;
		 int i = 0;
		 int j = 1;
		 String tmpVal = null;
		 while (i < size)		
		 {
			 tmpVal = getValue(j);
			 if (tmpVal != null && ( !tmpVal.equals("") && !tmpVal.equals(" ")))
			 {
				 sb.append (tmpVal);
			 }
			 else
			 {
				 sb.append ("null");
			 }
			 if (i + 1!= size)
			 {
				 sb.append ("!");
			 }
			 i++;
			 j++;
		 }//while i<size
		 return sb.toString();
 		}
 		catch (Exception e)
 		{
 			return null;
 		}
 	}

 	/**
 	 * Same output as parseRowToStr but comma-separated, the delimiter parseUploadRow reads; a text
 	 * value containing a comma would split into two columns there.
 	 */
 	public final String toString()
 	{
 		try
 		{
 			StringBuffer sb = new StringBuffer(256);
 			int size = RealColNames.length;
 			int i = 0;
 			int j = 1;
 			String tmpVal = null;
 			while (i < size)		
 			{
 				tmpVal = getValue(j);
 				if (tmpVal != null && ( !tmpVal.equals("") && !tmpVal.equals(" ")))
 				{
 					sb.append (tmpVal);
 				}
 				else
 				{
 					sb.append ("null");
 				}
 				if (i + 1!= size)
 				{
 					sb.append (",");
 				}
 				i++;
 				j++;
 			}//while i<size
 			return sb.toString();
 		}
 		catch (Exception e)
 		{
 			return null;
 		}
 }

	public void setIDValues(BasisAdj o1 )
	{
	 this.RecKey1 = Long.parseLong(o1.getValue(BasisAdjDefs.RECKEY1));
	 this.RecKey2 = Long.parseLong(o1.getValue(BasisAdjDefs.RECKEY2));
	}


 	public boolean isMasterRec() { return false; }


	/**
	 * Maps a field number to its text; numbers outside 1 to 10 give null, Date uses MM/dd/yyyy and
	 * Timestamp yyyy-MM-dd HH:mm:ss.
	 */
	public String getValue(int fieldName)
	{
			 switch (fieldName)
			 {
				case 1: //RecKey1
					// primary key required
					return  Long.toString( this.RecKey1  );				
			 case 2: //RecKey2
					// primary key required
					return  Long.toString( this.RecKey2  );				
			 case 3: //Date
					if (Date == null)
					{
						return ZEROFORMAT;
					}
				 return dateOutFormatter.format (this.Date);				
			 case 4: //TradeNum
				 return this.TradeNum ;				
			 case 5: //Source
				 return this.Source ;				
			 case 6: //Type
				 return this.Type ;				
			 case 7: //PerUnitAdj
				 return Double.toString( this.PerUnitAdj );				
			 case 8: //IsUpdateAble
				 return Boolean.toString( this.IsUpdateAble );				
			 case 9: //IsLocked
				 return Boolean.toString( this.IsLocked );				
			 case 10: //Timestamp
					if (Timestamp == null)
					{
						 return null;
					}
					return tStampFormatter.format (this.Timestamp);				
			 default:
				return null;
		}
 		}

		public int setValue(int fieldName, String aValue)
		{
		 // Cleared up front so colInError reflects only this call; each failing case sets it to
		 // its own field number and returns -1, and an unknown field number falls through the
		 // switch to 1.
		 colInError = -1;

			 switch (fieldName)
			 {
			 case 1: //RecKey1
					// primary key required
					try
					{
							long tmpID = Long.parseLong( aValue );
							this.RecKey1 = tmpID;
							
					}
					catch (NumberFormatException ne)
					{
						colInError = 1;
					return -1;
					}
				break;
			 case 2: //RecKey2
					// primary key required
					try
					{
							long tmpID = Long.parseLong( aValue );
							this.RecKey2 = tmpID;
							
					}
					catch (NumberFormatException ne)
					{
						colInError = 2;
					return -1;
					}
				break;
			 case 3: //Date
					// A null or 00/00/0000 value leaves Date unchanged; otherwise only a failed
					// MM/dd/yyyy parse triggers the yyyy-MM-dd attempt, whose failure rejects the
					// field.
					parseFail = false;
					if (aValue != null && !aValue.equals(ZEROFORMAT))
					{
							try
							{
									curDate = dateFormatter.parse(aValue);
							}
							catch (ParseException ex)
							{
									curDate = null;
									parseFail = true;
							}
							if (parseFail)
							{
									try
									{
											curDate = dateDBFormatter.parse(aValue);
									}
									catch (ParseException ex)
									{
										colInError = 3;
										return -1;
									}
							}
							this.Date = null;
							this.Date = new java.sql.Date(curDate.getTime() );
							curDate = null;
					}
				break;
			 case 4: //TradeNum
					// Text fields accept any non-null value, including empty; null leaves the old
					// value in place.
					if (aValue != null)
					{
							this.TradeNum = null;
							this.TradeNum = aValue;
					}
				break;
			 case 5: //Source
					if (aValue != null)
					{
							this.Source = null;
							this.Source = aValue;
					}
				break;
			 case 6: //Type
					if (aValue != null)
					{
							this.Type = null;
							this.Type = aValue;
					}
				break;
			 case 7: //PerUnitAdj
					try
					{
						double tmpID = Double.parseDouble( aValue );
							this.PerUnitAdj = tmpID;
							
					}
					catch (NumberFormatException ne)
					{
						colInError = 7;
					return -1;
					}
				break;
			 case 8: //IsUpdateAble
					try
					{
					String tmpVal = null;
					if (aValue != null)
					{
						// 1 and 0 map to true and false; any other text goes to Boolean, where
						// only true in any letter case gives true, so yes becomes false rather
						// than an error.
						if (aValue.compareTo("1") == 0)
						{
							tmpVal = "true";
						}
						else if (aValue.compareTo("0") == 0)
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}
						
						this.IsUpdateAble = new Boolean( tmpVal ).booleanValue();
						
					}
					}
					catch (Exception e)
					{
						colInError = 8;
					return -1;
					}
				break;
			 case 9: //IsLocked
					try
					{
					String tmpVal = null;
					if (aValue != null)
					{
						if (aValue.compareTo("1") == 0)
						{
							tmpVal = "true";
						}
						else if (aValue.compareTo("0") == 0)
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}
						
						this.IsLocked = new Boolean( tmpVal ).booleanValue();
						
					}
					}
					catch (Exception e)
					{
						colInError = 9;
					return -1;
					}
				break;
			 case 10: //Timestamp
					// Timestamp accepts only yyyy-MM-dd HH:mm:ss; null leaves it unchanged.
					if (aValue != null)
					{
						try
						{
								curDate = tStampFormatter.parse(aValue);
						}
						catch (ParseException ex)
						{
							colInError = 10;
								return -1;
						}
						this.Timestamp = null;
						this.Timestamp = new Timestamp(curDate.getTime() );
						curDate = null;
					}
				break;
			}//switch
			return 1;
		}


	public static String getInsertStmt ()
	{
	 // Nine placeholders in RealColNames order, matching the indexes setPrepareValues binds;
	 // Timestamp is not inserted.
	 String insertStr  = "Insert Into " + "BasisAdj" + " (  RecKey1, RecKey2, Date, TradeNum, Source, Type, PerUnitAdj, IsUpdateAble, IsLocked )" +
				"Values (  ?, ?, ?, ?, ?, ?, ?, ?, ? )";
	 return insertStr;
	}

	// doubles single quotes so text values cannot end the SQL literal; null stays null
	private static String sqlQuote(String value)
	{
	 return value == null ? null : value.replace("'", "''");
	}

	public String getUpdateStmt ()
	{
	 // Builds literal SQL keyed on both record keys: text goes through sqlQuote, Date uses the
	 // yyyy-mm-dd form, flags become 1 or 0, and PerUnitAdj uses Java's double text, so 0.00001
	 // appears as 1.0E-5.
	 String updateStr = "Update " + "BasisAdj" + " set Date = " + (this.Date == null ?  " null " :  "'"+this.Date.toString()+"'") + ", TradeNum = " + 
		(this.TradeNum == null ?  " null " :  "'" + sqlQuote(this.TradeNum) + "'") + ", Source = " + 
		(this.Source == null ?  " null " :  "'" + sqlQuote(this.Source) + "'") + ", Type = " + 
		(this.Type == null ?  " null " :  "'" + sqlQuote(this.Type) + "'") + ", PerUnitAdj = " + 
		this.PerUnitAdj + ", IsUpdateAble = " + 
		(this.IsUpdateAble ? 1: 0) + ", IsLocked = " + 
		(this.IsLocked ? 1: 0) + " Where RecKey1 = " + 
		this.RecKey1 + " and RecKey2 = " + 
		this.RecKey2 +";";
	 return updateStr;
	}

	public static String getSelectStmt ()
	{
		String selectStr = "Select * From " + "BasisAdj" ;
	 return selectStr;
	}

	/**
	 * Reads columns 1 to 9 by position, so the table's column order must match RealColNames;
	 * Timestamp is not read, and the catch rethrows unchanged.
	 */
	public void populateValues (ResultSet rs) throws Exception
	{
		try
		{
		this.RecKey1 = rs.getLong(1);
		this.RecKey2 = rs.getLong(2);
		this.Date = rs.getDate(3);
		this.TradeNum = rs.getString(4);
		this.Source = rs.getString(5);
		this.Type = rs.getString(6);
		this.PerUnitAdj = rs.getDouble(7);
		this.IsUpdateAble = rs.getBoolean(8);
		this.IsLocked = rs.getBoolean(9);
		}
		catch (Exception e)
		{
				throw e;
		}
	}

	public void setPrepareValues(PreparedStatement ps) throws Exception
	{
		try
		{
			ps.setLong(1,this.RecKey1);
			ps.setLong(2,this.RecKey2);
			ps.setDate(3,this.Date);
			ps.setString(4,this.TradeNum);
			ps.setString(5,this.Source);
			ps.setString(6,this.Type);
			ps.setDouble(7,this.PerUnitAdj);
			ps.setBoolean(8,this.IsUpdateAble);
			ps.setBoolean(9,this.IsLocked);
		}
		catch (Exception e)
		{
				throw e;
		}
	}

	/**
	 * Restores the declaration defaults for fields 1 to 9; Timestamp and the scratch fields keep
	 * their values.
	 */
	public void clearFlds()
	{

			this.RecKey1 = 0;
			this.RecKey2 = 0;
			this.Date = null;
			this.TradeNum = "";
			this.Source = "";
			this.Type = "";
			this.PerUnitAdj = 0;
			this.IsUpdateAble = true;
			this.IsLocked = false;
			
	}

 /**
  * Copies all ten fields through their text forms, ignoring setValue results; a null Date or
  * Timestamp in the source leaves the target's own value, since setValue skips 00/00/0000 and
  * null.
  */
 public void copyValues (BasisAdj fromObj)
 {
		this.setValue(1, fromObj.getValue(1) );
		this.setValue(2, fromObj.getValue(2) );
		this.setValue(3, fromObj.getValue(3) );
		this.setValue(4, fromObj.getValue(4) );
		this.setValue(5, fromObj.getValue(5) );
		this.setValue(6, fromObj.getValue(6) );
		this.setValue(7, fromObj.getValue(7) );
		this.setValue(8, fromObj.getValue(8) );
		this.setValue(9, fromObj.getValue(9) );
	 	this.setValue(10, fromObj.getValue(10) );
 }

}//class
