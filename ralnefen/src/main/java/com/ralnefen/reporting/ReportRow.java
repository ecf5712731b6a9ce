/*
 * Keeps one row's cells in a HashMap keyed by the decimal row number followed by the column
 * number, so row 2, column 5 is stored under "25". Both constructors size the map for the column
 * count; the three-argument one also puts "" in every column so reads find a value. After
 * freeMemResources the map is null and any later call throws NullPointerException.
 */
package com.ralnefen.reporting;

import java.util.HashMap;

//--------------------------------------------------------------------------------
//
public class ReportRow
{

	protected HashMap m_colArray = null;
	int columnCount = 0;
	
	//--------------------------------------------------------------------------------
	//
	public ReportRow(int numOfCols)
	{
		columnCount = numOfCols;
		
		m_colArray = new HashMap(numOfCols);
	}

	//--------------------------------------------------------------------------------
	// create the row with an empty value for each column.
	//
	public ReportRow(int row, int numOfCols, boolean initRow)
	{
		columnCount = numOfCols;
		m_colArray = new HashMap(numOfCols);
		
		// initRow is not read: every column of the given row gets "".
		for (int i = 0; i < numOfCols; i++)
			addColumn(row, i, "");
	}

	//--------------------------------------------------------------------------------
	//
	public void freeMemResources()
	{
		m_colArray.clear();
		m_colArray = null;
	}
	
	//--------------------------------------------------------------------------------
	//
	public boolean isRowAvail(int row, int col)
	{
		// Key is built exactly as in addColumn, so the same row and column must be used for both.
		if (m_colArray.containsKey((Integer.toString(row)+Integer.toString(col))))
			return true;
		else
			return false;
	}
	//--------------------------------------------------------------------------------
	//
	public void addColumn(int row, int col, String colValue)
	{
		m_colArray.put((Integer.toString(row)+Integer.toString(col)), colValue);
	}
	
	//--------------------------------------------------------------------------------
	//
	public String getColumnValue(int row, int col)
	{
		// Returns null when the key was never stored; ReportDataModel turns that into "".
		return (String)m_colArray.get(Integer.toString(row)+Integer.toString(col));
	}
	
	//--------------------------------------------------------------------------------
	//
	public void setColumnValue(int row, int col, String colValue)
	{
		m_colArray.put((Integer.toString(row)+Integer.toString(col)), colValue);
	}
	
	//--------------------------------------------------------------------------------
}
