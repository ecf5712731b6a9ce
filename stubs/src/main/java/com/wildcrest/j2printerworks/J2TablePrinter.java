/*
 * Stand-in for com.wildcrest.j2printerworks.J2TablePrinter of the J2PrinterWorks printing library
 * (not to be had): the pageable that lays out a JTable for a J2Printer14. For now it keeps the
 * table and the settings it is given; it draws nothing yet.
 */
package com.wildcrest.j2printerworks;

import javax.swing.JTable;

public class J2TablePrinter
{
	JTable table;
	int maxPagesAcross;
	int maxPagesDown;
	int startCol;
	int startRow;
	int numCols;
	int numRows;
	boolean outsideLines = true;
	int horizontalAlignment = -1;
	int verticalAlignment = -1;
	int columnHeaderPrinting;
	int rowHeaderPrinting;

	public J2TablePrinter()
	{
	}

	public void setTable(JTable table)
	{
		this.table = table;
	}

	/** Drops the table. */
	public void removeAll()
	{
		table = null;
	}

	public void setMaximumPages(int across, int down)
	{
		maxPagesAcross = across;
		maxPagesDown = down;
	}

	public void setPrintArea(int startCol, int startRow, int numCols, int numRows)
	{
		this.startCol = startCol;
		this.startRow = startRow;
		this.numCols = numCols;
		this.numRows = numRows;
	}

	public void setOutsideLines(boolean on)
	{
		outsideLines = on;
	}

	public void setHorizontalAlignment(int alignment)
	{
		horizontalAlignment = alignment;
	}

	public void setVerticalAlignment(int alignment)
	{
		verticalAlignment = alignment;
	}

	public void setColumnHeaderPrinting(int mode)
	{
		columnHeaderPrinting = mode;
	}

	public void setRowHeaderPrinting(int mode)
	{
		rowHeaderPrinting = mode;
	}
}
