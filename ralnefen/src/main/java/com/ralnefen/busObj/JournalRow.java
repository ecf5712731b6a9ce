/*
 * Holds one journal row's cell values as strings in a map keyed by the column index string. Writes
 * to a negative index are ignored and reads from one return null. Writing an index that already
 * has a value replaces it. numCols only sizes the map and is not enforced as an upper bound.
 */
package com.ralnefen.busObj;

import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.util.HashMap;

public class JournalRow
{
	private static final Log log =LogFactory.getLog(PersistMgr.class);

	public HashMap m_colArray;
	int columnCount;
	int orgArrayPos;

	public JournalRow(int org_arrayPos, int numCols)
	{
		m_colArray= null;
		columnCount= 0;
		orgArrayPos= -1;

		orgArrayPos= org_arrayPos;
		// Create the structure for one row and add columns to it:
		columnCount= numCols;
		m_colArray= new HashMap(numCols);
	}

	/**
	 * After this call, addColumn and setColumnValue throw NullPointerException, while
	 * getColumnValue logs the exception and returns null.
	 */
	public void freeMemResources()
	{
		m_colArray.clear();
		m_colArray= null;
	}

	public void addColumn(int col, String colValue)
	{
		if(col >= 0)
			m_colArray.put(Integer.toString(col), colValue);
	}

	public String getColumnValue(int col)
	{
		try
		{
			if(col < 0)
				return null;
			// An index that was never written returns null.
			return (String)m_colArray.get(Integer.toString(col));
		}
		catch(Exception e)
		{
			log.error("JournalRow:getColumnValue(): " + e.toString());
			return null;
		}
	}

	public void setColumnValue(int col, String colValue)
	{
		if(col >= 0)
			m_colArray.put(Integer.toString(col), colValue);
	}


}
