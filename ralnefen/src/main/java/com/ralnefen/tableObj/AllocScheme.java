/*
 * Holds one AllocScheme row and moves it between '!'-separated row text, comma-separated upload
 * text, JDBC result sets and statements, and literal SQL. Every text path goes through getValue
 * and setValue, which address fields by the numbers in AllocSchemeDefs. The row loops cover only
 * the nine columns in RealColNames, so field 10, the timestamp, is reached only by direct getValue
 * or setValue calls and by copyValues. setValue signals failure by returning -1 and leaving the
 * field number in colInError, which the next call resets. It also reuses the per-instance
 * formatters and the scratch fields curDate and parseFail.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class AllocScheme implements Serializable
{
	Date now = new Date();
	
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private int AllocSchemeID = 1;
	private java.sql.Date BegDate = null;
	private java.sql.Date EndDate = null;
	private int TradeAcctNumID = 1;
	private java.math.BigDecimal Percentage = new BigDecimal(0.00);
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	private java.sql.Timestamp Timestamp = new Timestamp(now.getTime());
	
	/**
	 * setValue tries dateFormatter and then dateDBFormatter for dates, in that order;
	 * dateOutFormatter writes dates, and tStampFormatter both reads and writes field 10.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat ("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat ("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat ("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
	
	Date curDate = null;
	/**
	 * getValue returns this for an unset date and setValue treats it as no change, so an unset
	 * date survives a text round trip.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	public int colInError = -1;
	
	public final String tableName = "AllocScheme";
	
	/**
	 * The order matches the field numbers of getValue and setValue, the insert placeholders and
	 * the positions used by populateValues and setPrepareValues; its length, nine, bounds every
	 * row loop.
	 */
	public final Object[] RealColNames = 
	{
		"RecKey1","RecKey2","AllocSchemeID","BegDate","EndDate","TradeAcctNumID","Percentage","IsUpdateAble","IsLocked" 
	};
	
  /**
   * Fills fields from parseRowToStr output, skipping null or empty tokens and ignoring setValue's
   * result, so a bad token leaves its field unchanged. StringTokenizer yields no empty token
   * between adjacent '!' signs, which is why blanks are written as null. Fewer than nine tokens
   * make nextToken throw NoSuchElementException.
   */
  public final void parseRow(String rowStr)
  {
  	String dataStr;
    int size = RealColNames.length;
    StringTokenizer st = new StringTokenizer(rowStr, "!");

    for (int i = 1; i <= size ; i++)
    {
      dataStr = st.nextToken().trim();
      if (dataStr != null && !dataStr.equals ("null") && !dataStr.equals(""))
      {
        setValue(i,dataStr);
      }
    }
    st = null;
  }
	
	/**
	 * Reads comma-separated upload text and stops at the first field setValue rejects, returning
	 * -1 with colInError naming that field, else 1. Tokens 0 and 0.0 are skipped as well, so a
	 * zero keeps the current value: an upload of 0 for IsUpdateAble leaves it true.
	 */
	public final int parseUploadRow(String rowStr)
	{
		String dataStr;
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer(rowStr,",");
    int ret = -1;
		
		for (int i = 1; i <= size ; i++)
		{
			dataStr = st.nextToken().trim();
			if (dataStr != null && !dataStr.equals ("null") && !dataStr.equals("") && !dataStr.equals("0") && !dataStr.equals("0.0"))
			{
				ret = setValue(i,dataStr);
        if (ret == 1)
          continue;
        else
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
   * Joins the nine columns with '!', writing null for blanks; a fresh object gives
   * 0!0!1!00/00/0000!00/00/0000!1!0!true!false. Any exception returns null.
   */
  public final String parseRowToStr()
  {
  	try
  	{
  		StringBuffer sb = new StringBuffer(256);
  		String tmpVal;
	  	int size = RealColNames.length;
			for (int i = 0, j = 1; i < size ; i++, j++)
			{
				tmpVal = getValue(j);
				if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" "))
					sb.append("null");
				else
					sb.append(tmpVal);
					
				if (i+1 != size)
					sb.append("!");
			}
    	return sb.toString();		
    }
    catch (Exception e)
    {
    	return null;
    }
   }
	
	/**
	 * Same output as parseRowToStr but joined with commas, the form parseUploadRow reads.
	 */
	public final String toString()
  {
  	try
  	{
  		StringBuffer sb = new StringBuffer(256);
  		String tmpVal;
	  	int size = RealColNames.length;
			for (int i = 0, j = 1; i < size ; i++, j++)
			{
				tmpVal = getValue(j);
				if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" "))
					sb.append("null");
				else
					sb.append(tmpVal);
					
				if (i+1 != size)
					sb.append(",");
			}
    	return sb.toString();		
    }
    catch (Exception e)
    {
    	return null;
    }
   }
	
	public void setIDValues(AllocScheme o1)
	{
		RecKey1 = Long.parseLong (o1.getValue(AllocSchemeDefs.RECKEY1));
		RecKey2 = Long.parseLong (o1.getValue(AllocSchemeDefs.RECKEY2));
	}
	
  public boolean isMasterRec()
  {
    return false;
  }
  
  /**
   * Returns text in the forms setValue accepts: an unset date as 00/00/0000, a null Percentage as
   * 0.0, and a null timestamp as null. Unknown field numbers also give null.
   */
  public String getValue(int fieldName)
  {
    switch (fieldName)
    {		
			case 1: return Long.toString(RecKey1);
      case 2: return Long.toString(RecKey2);
      case 3: return Integer.toString(AllocSchemeID);
      case 4: 
      		if (BegDate == null) 
      			return ZEROFORMAT; 
      		else 
      			return dateOutFormatter.format (BegDate);      			
      case 5: 
      		if (EndDate == null)
      			return ZEROFORMAT; 
      		else 
      			return dateOutFormatter.format (EndDate);
      case 6: return Integer.toString(TradeAcctNumID);
      case 7: 
      		if (Percentage == null)
      			return Double.toString(0);
      		else
      			return Percentage.toString(); 
      case 8: return Boolean.toString(IsUpdateAble);
      case 9: return Boolean.toString(IsLocked);
      case 10: 
      		if (Timestamp == null)
      			return null;
      		else
      			return tStampFormatter.format(Timestamp);
      default: return null;
    }
  }
  
	public int setValue(int fieldName, String aValue)
	{
		String tmpVal;
		colInError = -1;
		switch (fieldName)
		{			
			case 1: try {
				long tmpID = Long.parseLong(aValue);
				RecKey1 = tmpID; }
				catch (NumberFormatException ne) { colInError = 1; return -1; } break;
			case 2: try {
				long tmpID = Long.parseLong(aValue);
				RecKey2 = tmpID; }
				catch (NumberFormatException ne) { colInError = 2; return -1; } break;
			case 3: try {
				int tmpID = Integer.parseInt(aValue);
				AllocSchemeID = tmpID; }
				catch (NumberFormatException ne) { colInError = 3; return -1; } break;
			case 4: 
				parseFail = false;     
				// a zero-format date (00/00/0000) leaves the field unchanged
				if (aValue != null && !aValue.equals(ZEROFORMAT))
				{
					// MM/dd/yyyy is tried first, and yyyy-MM-dd only if that throws; when both
					// fail, BegDate keeps its value and colInError is 4.
					try { curDate = dateFormatter.parse(aValue); }
					catch (ParseException ex) { curDate = null; parseFail = true; }
					if (parseFail == true)
					{
						try { curDate = dateDBFormatter.parse(aValue); }
						catch (ParseException ex) { colInError = 4; return -1; }
					}
					BegDate = null;
					BegDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 5: 
				parseFail = false;     
				// a zero-format date (00/00/0000) leaves the field unchanged
				if (aValue != null && !aValue.equals(ZEROFORMAT))
				{
					try { curDate = dateFormatter.parse(aValue); }
					catch (ParseException ex) { curDate = null; parseFail = true; }
					if (parseFail == true)
					{
						try { curDate = dateDBFormatter.parse(aValue); }
						catch (ParseException ex) { colInError = 5; return -1; }
					}
					EndDate = null;
					EndDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 6: try {
				int tmpID = Integer.parseInt(aValue);
				TradeAcctNumID = tmpID; }
				catch (NumberFormatException ne) { colInError = 6; return -1; } break;
			case 7: 
				// The number is built once only to check it, so malformed text returns -1 before
				// Percentage changes.
				try { 
					if (aValue != null)
			        new BigDecimal (aValue); 
			    }
			    catch (NumberFormatException ne) { colInError = 7; return -1; }
			    Percentage = new BigDecimal (aValue);
			    Percentage.setScale (10, BigDecimal.ROUND_HALF_UP);
			    break;
			case 8: try {
				if (aValue != null)
				{
					// 1 and 0 map to true and false; other text goes to the Boolean constructor,
					// which gives true only for true in any letter case, so unknown text sets
					// false instead of failing.
					if (aValue.compareTo("1") == 0)
						tmpVal = "true";
					else if (aValue.compareTo("0") == 0)
						tmpVal = "false";
					else
						tmpVal = aValue;
					IsUpdateAble = new Boolean(tmpVal);
				}}
				catch (Exception e) { colInError = 8; return -1; } break;
			case 9: try {
				if (aValue != null)
				{
					if (aValue.compareTo("1") == 0)
						tmpVal = "true";
					else if (aValue.compareTo("0") == 0)
						tmpVal = "false";
					else
						tmpVal = aValue;
					IsLocked = new Boolean(tmpVal);
				}}
				catch (Exception e) { colInError = 9; return -1; } break;
			case 10: 
				if (aValue != null)
				{
					try { curDate = tStampFormatter.parse(aValue); }
					catch (ParseException ex) { colInError = 10; return -1; }
					Timestamp = null;  
					Timestamp = new Timestamp(curDate.getTime());
					curDate = null;
				}
				break;
		}
		return 1;
	}

	/**
	 * setPrepareValues binds the nine placeholders in RealColNames order; the timestamp column is
	 * not listed.
	 */
	public static String getInsertStmt ()
	{
		final String insertStr = 
			"Insert Into AllocScheme"
		+ " (  RecKey1, RecKey2, AllocSchemeID, BegDate, EndDate, TradeAcctNumID, Percentage, IsUpdateAble, IsLocked )"
		+ "Values"
		+ " (  ?, ?, ?, ?, ?, ?, ?, ?, ? )";
		
		return insertStr;
	}
	
	/**
	 * Puts the current values into the statement text: dates quoted in yyyy-mm-dd form or null,
	 * and booleans as 1 or 0. The row is chosen by RecKey1 and RecKey2, which are not updated.
	 */
	public String getUpdateStmt ()
	{
		final String updateStr = 
			"Update AllocScheme set AllocSchemeID = "+AllocSchemeID
			+", BegDate = "+(BegDate == null ? " null " : "'" + BegDate.toString() + "'")
			+", EndDate = "+(EndDate == null ? " null " : "'" + EndDate.toString() + "'")
			+", TradeAcctNumID = "+TradeAcctNumID
			+", Percentage = "+Percentage
			+", IsUpdateAble = "+(IsUpdateAble == true ? 1 : 0)
			+", IsLocked = "+(IsLocked == true ? 1 : 0)+ " "
			+"Where RecKey1 = "+RecKey1+" and RecKey2 = "+RecKey2+";";
		
		return updateStr;
	}
	
	public static String getSelectStmt ()
	{
		final String selectStr = 
			"Select * From AllocScheme";
		return selectStr;
	}

	/**
	 * Reads by position, so a Select * row must have its first nine columns in RealColNames order.
	 * SQL NULL gives null dates and a null Percentage, but 0 or false for the other fields.
	 */
	public void populateValues (ResultSet rs) throws Exception
  {
    try
    {
      RecKey1 = rs.getLong(1);
			RecKey2 = rs.getLong(2);
      AllocSchemeID = rs.getInt(3);
      BegDate = rs.getDate(4);
      EndDate = rs.getDate(5);
      TradeAcctNumID = rs.getInt(6);
      Percentage = rs.getBigDecimal(7);
      IsUpdateAble = rs.getBoolean(8);
      IsLocked = rs.getBoolean(9);
      
      return;
    }
    catch (Exception e)
    {
      throw e;
    }
  }
	
	public void setPrepareValues (PreparedStatement ps) throws Exception
  {
    try
    {
      ps.setLong(1,RecKey1);
			ps.setLong(2,RecKey2);
      ps.setInt(3,AllocSchemeID);
      ps.setDate(4,BegDate);
      ps.setDate(5,EndDate);
      ps.setInt(6,TradeAcctNumID);
      ps.setBigDecimal(7,Percentage);
      ps.setBoolean(8,IsUpdateAble);
      ps.setBoolean(9,IsLocked);
      
      return;
    }
    catch (Exception e)
    {
      throw e;
    }
  }

	
	/**
	 * Restores the defaults; Timestamp keeps its value.
	 */
	public void clearFlds ()
  {
		RecKey1 = 0;
		RecKey2 = 0;
    AllocSchemeID = 1;
    BegDate = null;
    EndDate = null;
    TradeAcctNumID = 1;
    Percentage = null;
    Percentage = new BigDecimal(0);
    IsUpdateAble = true;
    IsLocked = false;    
    return;
  }
  
  /**
   * Copies all ten fields as text and ignores each setValue result. Unset dates arrive as
   * 00/00/0000 and a null timestamp as null, so those leave this object's values unchanged.
   */
  public void copyValues(AllocScheme fromObj)
  {
  	setValue(1,fromObj.getValue(1));
  	setValue(2,fromObj.getValue(2));
  	setValue(3,fromObj.getValue(3));
  	setValue(4,fromObj.getValue(4));
  	setValue(5,fromObj.getValue(5));
  	setValue(6,fromObj.getValue(6));
  	setValue(7,fromObj.getValue(7));
  	setValue(8,fromObj.getValue(8));
  	setValue(9,fromObj.getValue(9));
  	setValue(10,fromObj.getValue(10));
  	return;
  }
}
