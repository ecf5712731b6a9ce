/*
 * Holds one table row as String values keyed by column index in decimal text, plus the orgArrayPos
 * passed in. numCols only sizes the initial map, addColumn and setColumnValue both replace any
 * earlier value, and reading a column never set returns null.
 */
package com.ralnefen.reconClient;

import java.util.HashMap;

public class TransRow 
{
	public HashMap m_colArray = null;
	int columnCount = 0;
	int orgArrayPos = -1;

	public TransRow(int orgArrayPos, int numCols)
	{
		this.orgArrayPos = orgArrayPos;
		columnCount = numCols;
		m_colArray = new HashMap(numCols);
	}

	public void addColumn(int col, String colValue)
	{
		m_colArray.put(Integer.toString(col), colValue);
	}
	
	public String getColumnValue(int col)
	{
		try
		{
			return((String)m_colArray.get(Integer.toString(col)));
		}
		catch(Exception e)
		{
			System.err.println("TransRow:getColumnValue(): " + e.toString());
			return(null);
		}
	}
	
	public void setColumnValue(int col, String colValue)
	{
		m_colArray.put(Integer.toString(col), colValue);
	}
}
