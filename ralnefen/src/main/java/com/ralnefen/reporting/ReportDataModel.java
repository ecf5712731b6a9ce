/*
 * Presents report rows to a Swing JTable as a read-only table, with one ReportRow per table row
 * and column names appended one at a time. The column count is kept apart from the name list:
 * setColumnName raises it by one per name, setColumnCount overwrites it, and JTable asks
 * getColumnCount, so the two can differ. getValueAt and setValueAt pass the table row index both
 * to pick the ReportRow from the list and to build that row's cell key, so a row's cells must be
 * stored under the same row number as its position in the list. clearTable empties the model for
 * reuse, while freeMemResources also drops the name list.
 */
package com.ralnefen.reporting;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ReportDataModel extends AbstractTableModel
{
	public boolean editState = false;
	/**
	 * Every accessor casts entries to ReportRow, so only ReportRow objects may be added here.
	 */
	protected ArrayList rows = new ArrayList(0);
	protected ArrayList columnNames = null;
    private int m_columnCount = 0;
	
    //--------------------------------------------------------------------------------
    //
	public ReportDataModel()
	{
		columnNames = new ArrayList(0);
	}

	//--------------------------------------------------------------------------------
	// this method goes through all the rows and cleans up objects and
	// memory resources.
	//
	public void freeMemResources()
	{
		int siz = rows.size();

		// Each row releases its own cell map before the list is cleared.
		for (int i = 0; i < siz; i++)
		{
			ReportRow rR = (ReportRow)rows.get(i);
			rR.freeMemResources();
			rR = null;
		}
		rows.clear();
		m_columnCount = 0;
		
		if (columnNames != null)
		{
			columnNames.clear();
			// Once nulled, getColumnName returns "" and setColumnName ignores new names; only the
			// constructor creates the list.
			columnNames = null;
		}

		// Data change comes first, then structure change, so the view drops its rows and rebuilds
		// its columns from a count of zero.
		this.fireTableDataChanged();
		this.fireTableStructureChanged();
	}
	
	//--------------------------------------------------------------------------------
	//
	public int addNewRow(ReportRow newRow)
	{
		rows.add(newRow);
		// Returns 1 on every call and fires no table event, so an attached JTable is not told of
		// the new row here.
		return 1;
	}
	
	//--------------------------------------------------------------------------------
	//
	public void clearTable()
	{
		int siz = rows.size();

		for (int i = 0; i < siz; i++)
		{
			ReportRow rR = (ReportRow)rows.get(i);
			rR.freeMemResources();
			rR = null;
		}
		rows.clear();
		m_columnCount = 0;
		
		// Unlike freeMemResources, the list object is kept so setColumnName can add names again.
		if (columnNames != null)
			columnNames.clear();

		this.fireTableDataChanged();
		this.fireTableStructureChanged();
	}
	
	//--------------------------------------------------------------------------------
	//
    @Override
    public String getColumnName(int column)
    {
		if (columnNames != null)
		{
			// The index must be below the number of names added, or ArrayList throws.
			return (String)columnNames.get(column);
		}
		else
			return "";
    }
    
	//--------------------------------------------------------------------------------
	//
    @Override
    public boolean isCellEditable(int row, int column)
    { 
    	return false;
    }

	//--------------------------------------------------------------------------------
    //
    @Override
    public int getColumnCount()
    {
    	return m_columnCount;
    }
    
	//--------------------------------------------------------------------------------
    //
    public void setColumnCount(int newCnt)
    {
    	 m_columnCount = newCnt;
    }
   
	//--------------------------------------------------------------------------------
    //
    @Override
    public int getRowCount()
    {
    	return rows.size();
    }
   
	//--------------------------------------------------------------------------------
    //
    @Override
    public Class getColumnClass(int c)
    { 
    	// Takes the class from row 0's value; getValueAt gives a String or "", so this is String
    	// whenever a row exists.
    	return getValueAt(0, c).getClass(); 
    }
   
	//--------------------------------------------------------------------------------
    //
    @Override
    public Object getValueAt(int row, int column)
    {
    	// The same row index picks the list entry and forms part of that row's cell key.
    	ReportRow rr = (ReportRow)rows.get(row);
    	
    	// get current column value from list.
    	String cVal = rr.getColumnValue(row,column);
    	if (cVal == null)
    		return "";
    	else
    		return cVal;
    }
                
	//--------------------------------------------------------------------------------
    //
    @Override
    public void setValueAt(Object value, int row, int column)
    {
    	// A null value leaves the cell unchanged.
    	if (value == null)
    		return;
    	
    	ReportRow rr = (ReportRow)rows.get(row);
    	if (rr == null)
    	{
    		return;
    	}
    	
    	String strVal = value.toString();
    	
    	// store the string value, or an empty string if it has no length.
    	if (strVal != null && strVal.length() > 0 )
   			rr.setColumnValue(row,column,value.toString());
    	else
    		rr.setColumnValue(row,column,"");
    }
   
	//--------------------------------------------------------------------------------
    // append a column name and increase the column count.
    //
    public void setColumnName(String colName, int colPos)
    {
		// colPos is not used: names go in call order, so three calls give names 0 to 2 and a count
		// of 3.
		if (columnNames != null)
		{
			columnNames.add(colName);
	    	m_columnCount++;
		}
    }
    
	//--------------------------------------------------------------------------------
}
