/*
 * Holds one AllocSchemeMaster row and converts it, field by field through getValue and setValue,
 * between '!'-separated row text, comma-separated upload text, JDBC result sets and statements,
 * and literal SQL. The row is keyed by a single integer ID, and helpers read the ID as text or as
 * an int from this or another instance. Of the nine columns, two are free text and five are
 * booleans that accept 1, 0, true or false. Field 10, the timestamp, lies outside RealColNames and
 * is reached only by direct calls and by copyValues.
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

public class AllocSchemeMaster implements Serializable
{
	Date now = new Date();

  private int ID = 0;
  private String RecDesc = "";
  private String AllocScheme = "";
  private int InstrTypeCodeID = 1;
  private boolean IsDefForInstr = false;
  private boolean IsFutEquiv = false;
  private boolean IsRecActive = true;
  private boolean IsUpdateAble = true;
  private boolean IsLocked = false;
  private java.sql.Timestamp Timestamp = new Timestamp(now.getTime());

	final SimpleDateFormat dateFormatter = new SimpleDateFormat ("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat ("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat ("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

  Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	public int colInError = -1;

	public final String tableName = "AllocSchemeMaster";

	/**
	 * The order matches getValue and setValue numbering, the insert placeholders and the positions
	 * used by populateValues and setPrepareValues.
	 */
	public final Object[] RealColNames =
	{
		"ID","RecDesc","AllocScheme","InstrTypeCodeID","IsDefForInstr","IsFutEquiv","IsRecActive","IsUpdateAble","IsLocked"
	};

  /**
   * Fills fields from parseRowToStr output; null or empty tokens and rejected values leave fields
   * unchanged. RecDesc or AllocScheme text containing '!' splits into extra tokens and shifts
   * later columns, and a text value of exactly null is read back as unset.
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
	 * Stops at the first value setValue rejects, returning -1 with colInError set. Because 0 and
	 * 0.0 are skipped, an upload of 0 cannot clear IsRecActive or IsUpdateAble, which default to
	 * true, and a text field holding just 0 is ignored.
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
   * Joins the nine columns with '!' and writes null for a null or empty RecDesc or AllocScheme; a
   * fresh object gives 0!null!null!1!false!false!true!true!false.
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
	 * Comma-joined counterpart of parseRowToStr, read back by parseUploadRow.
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

	/**
	 * Takes the field numbered AllocSchemeMasterDefs.ID from o1 through its text form; text that
	 * is not an integer throws NumberFormatException.
	 */
	public void setIDValues(AllocSchemeMaster o1)
	{
		ID = Integer.parseInt (o1.getValue(AllocSchemeMasterDefs.ID));
	}

  public int getIDIntValue ()
  {
  	return Integer.parseInt(getValue(AllocSchemeMasterDefs.ID));
  }

  /**
   * Applies the same parse to o1; a null o1 throws, unlike getIDStrValue(o1), which falls back to
   * this object.
   */
  public int getIDIntValue (AllocSchemeMaster o1)
  {
  	return Integer.parseInt(o1.getValue(AllocSchemeMasterDefs.ID));
  }

  public String getIDStrValue()
  {
  	return getValue(AllocSchemeMasterDefs.ID);
  }

  public String getIDStrValue(AllocSchemeMaster o1)
  {
  	if (o1 == null)
  		return getValue(AllocSchemeMasterDefs.ID);
  	return o1.getValue(AllocSchemeMasterDefs.ID);
  }

  /**
   * Returns true, where AllocScheme returns false, so master and detail rows can be told apart.
   */
  public boolean isMasterRec()
  {
    return true;
  }

  /**
   * RecDesc and AllocScheme come back as stored and may be null after populateValues. Booleans
   * come back as true or false, and a null timestamp or an unknown number gives null.
   */
  public String getValue(int fieldName)
  {
    switch (fieldName)
    {
			case 1: return Integer.toString(ID);
      case 2: return RecDesc;
      case 3: return AllocScheme;
      case 4: return Integer.toString(InstrTypeCodeID);
      case 5: return Boolean.toString(IsDefForInstr);
      case 6: return Boolean.toString(IsFutEquiv);
      case 7: return Boolean.toString(IsRecActive);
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
				int tmpID = Integer.parseInt(aValue);
				ID = tmpID; }
				catch (NumberFormatException ne) { colInError = 1; return -1; } break;
			// A null value leaves the text unchanged, so setValue can set a field to an empty
			// string but never to null.
			case 2: if (aValue != null) { RecDesc = null; RecDesc = aValue; } break;
			case 3: if (aValue != null) { AllocScheme = null; AllocScheme = aValue; } break;
			case 4: try {
				int tmpID = Integer.parseInt(aValue);
				InstrTypeCodeID = tmpID; }
				catch (NumberFormatException ne) { colInError = 4; return -1; } break;
			case 5: try {
				if (aValue != null)
				{
					// 1 and 0 become true and false; any other text yields false unless it reads
					// true in any letter case, so odd text does not reach the catch.
					if (aValue.compareTo("1") == 0)
						tmpVal = "true";
					else if (aValue.compareTo("0") == 0)
						tmpVal = "false";
					else
						tmpVal = aValue;
					IsDefForInstr = new Boolean(tmpVal);
				}}
				catch (Exception e) { colInError = 5; return -1; } break;
			case 6: try {
				if (aValue != null)
				{
					if (aValue.compareTo("1") == 0)
						tmpVal = "true";
					else if (aValue.compareTo("0") == 0)
						tmpVal = "false";
					else
						tmpVal = aValue;
					IsFutEquiv = new Boolean(tmpVal);
				}}
				catch (Exception e) { colInError = 6; return -1; } break;
			case 7: try {
				if (aValue != null)
				{
					if (aValue.compareTo("1") == 0)
						tmpVal = "true";
					else if (aValue.compareTo("0") == 0)
						tmpVal = "false";
					else
						tmpVal = aValue;
					IsRecActive = new Boolean(tmpVal);
				}}
				catch (Exception e) { colInError = 7; return -1; } break;
			case 8: try {
				if (aValue != null)
				{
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

	public static String getInsertStmt ()
	{
		final String insertStr =
			"Insert Into AllocSchemeMaster"
		+ " (  ID, RecDesc, AllocScheme, InstrTypeCodeID, IsDefForInstr, IsFutEquiv, IsRecActive, IsUpdateAble, IsLocked )"
		+ "Values"
		+ " (  ?, ?, ?, ?, ?, ?, ?, ?, ? )";

		return insertStr;
	}

	/**
	 * Puts the current values into the statement text, with booleans as 1 or 0, and changes the
	 * row whose ID matches; ID itself is not updated.
	 */
	public String getUpdateStmt ()
	{
		// single quotes in the text fields are doubled so they stay inside the SQL literals
		final String updateStr =
			"Update AllocSchemeMaster set RecDesc = "+(RecDesc == null ? "NULL" : "'"+RecDesc.replace("'", "''")+"'")
			+", AllocScheme = "+(AllocScheme == null ? "NULL" : "'"+AllocScheme.replace("'", "''")+"'")+", InstrTypeCodeID = "+InstrTypeCodeID
			+", IsDefForInstr = "+(IsDefForInstr == true ? 1 : 0)
			+", IsFutEquiv = "+(IsFutEquiv == true ? 1 : 0)
			+", IsRecActive = "+(IsRecActive == true ? 1 : 0)
			+", IsUpdateAble = "+(IsUpdateAble == true ? 1 : 0)
			+", IsLocked = "+(IsLocked == true ? 1 : 0)+ " "
			+"Where ID = "+ID+";";

		return updateStr;
	}

	/**
	 * Like getSelectStmt but leaves out rows whose RecDesc is N/A; under SQL comparison rules,
	 * rows with a NULL RecDesc drop out as well.
	 */
	public static String getMastSelectStmt ()
	{
		final String selectStr =
			"Select * From AllocSchemeMaster "
		+ "  Where RecDesc <> 'N/A';";
		return selectStr;
	}

	public static String getSelectStmt ()
	{
		final String selectStr =
			"Select * From AllocSchemeMaster";
		return selectStr;
	}

	/**
	 * Reads by position, so Select * must return the nine columns in RealColNames order. SQL NULL
	 * text gives null fields, and NULL numbers or booleans give 0 or false.
	 */
	public void populateValues (ResultSet rs) throws Exception
  {
    try
    {
      ID = rs.getInt(1);
      RecDesc = rs.getString(2);
      AllocScheme = rs.getString(3);
      InstrTypeCodeID = rs.getInt(4);
      IsDefForInstr = rs.getBoolean(5);
      IsFutEquiv = rs.getBoolean(6);
      IsRecActive = rs.getBoolean(7);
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
      ps.setInt(1,ID);
      ps.setString(2,RecDesc);
      ps.setString(3,AllocScheme);
      ps.setInt(4,InstrTypeCodeID);
      ps.setBoolean(5,IsDefForInstr);
      ps.setBoolean(6,IsFutEquiv);
      ps.setBoolean(7,IsRecActive);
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
	 * Restores the defaults, with empty strings for the text fields; Timestamp keeps its value.
	 */
	public void clearFlds ()
  {
    ID = 0;
    RecDesc = "";
    AllocScheme = "";
    InstrTypeCodeID = 1;
    IsDefForInstr = false;
    IsFutEquiv = false;
    IsRecActive = true;
    IsUpdateAble = true;
    IsLocked = false;

    return;
  }

  /**
   * Copies all ten fields as text and ignores each setValue result; a null RecDesc, AllocScheme or
   * timestamp in fromObj leaves this object's value unchanged.
   */
  public void copyValues(AllocSchemeMaster fromObj)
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
