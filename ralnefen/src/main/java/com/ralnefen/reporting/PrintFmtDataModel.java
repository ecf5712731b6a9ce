package com.ralnefen.reporting;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Base data structure to store all spreadsheet data. It inherits from
 * AbstractTableModel. Rows are contained in the vector rows as ReportRow
 * objects. Rows -> Vector There are 'n' number of ReportRow objects.
 */
public class PrintFmtDataModel extends AbstractTableModel {

	public boolean editState = false;
	/**
	 * rows holds the ReportRow objects. There can be 'n' number of
	 * ReportRow objects in it. rows is an instance of Vector
	 */
	protected Vector rows = null;
	protected ArrayList columnNames = null;

	private int m_columnCount = 0;

	public PrintFmtDataModel() {
		super();
		rows = new Vector(0);

		columnNames = new ArrayList(0);
	}

	// =============================================================

	/**
	 * allows to null out and free up memory resources used by the rows and
	 * columns
	 */
	public void freeMemResources() {
		// After this call rows and columnNames are null, so the model can't be reused. Only
		// getColumnName still guards against that.
		int siz = rows.size();
		if (siz > 0) {
			for (int i = 0; i < siz; i++) {
				ReportRow rR = (ReportRow) rows.get(i);
				rR.freeMemResources();
				rR = null;
			}
		}
		rows.removeAllElements();

		m_columnCount = 0;
		
		columnNames.clear();
		columnNames = null;
		
		// Listeners are told before rows is nulled. A table that calls getRowCount while handling
		// these events still sees an empty vector.
		fireTableDataChanged();
		fireTableStructureChanged();

		rows = null;
	}

	/*
	 * * adds a new ReportRow * @param newRow ReportRow - new row
	 */
	public int addNewRow(ReportRow newRow) {
		// Always returns 1, whatever is added.
		rows.add(newRow);
		return 1; 
	}

	/*
	 * * adds new row with the number of empty spaces for columns
	 * 
	 * @param rowsToAdd int
	 */
	public void addRows(int rowsToAdd, int numCols) {
		// Only rows are added. The column count, column names and listener events are left to the
		// caller.
		for (int i = 0; i < rowsToAdd; i++) {
			addNewRow(new ReportRow(numCols));
		}
	} // End of addRows

	public void clearTable() {
		int siz = rows.size();
		if (siz > 0) {
			for (int i = 0; i < siz; i++) {
				ReportRow rR = (ReportRow) rows.get(i);
				rR.freeMemResources();
				rR = null;
			}
		}
		rows.removeAllElements();

		// suppress the table in other words set num cols to 0
		m_columnCount = 0;

		columnNames.clear();
		
		fireTableStructureChanged();
	}

	/**
	 * Unlike clearTable, no event is fired and the column count and names stay.
	 */
	public void clearAllRows() {
		int siz = rows.size();
		if (siz > 0) {
			for (int i = 0; i < siz; i++) {
				ReportRow rR = (ReportRow) rows.get(i);
				rR.freeMemResources();
				rR = null;
			}
		}
		rows.removeAllElements();
	}

	/**
	 * return the columns names for sheet currently edited
	 * 
	 * @param int column - column num for sheet
	 */
	public String getColumnName(int column) {
		if(columnNames != null) {
			// Throws for a column beyond the names added. "" is returned only once
			// freeMemResources has nulled the list.
			return (String) columnNames.get(column);
		} else {
			return("");
		}
		
	}

	/**
	 * return false - in principle cells are not editable. There are other ways
	 * to edit them
	 */
	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}

	/**
	 * returns the number of columns (i.e. = to number of columns in spreadsheet)
	 */
	public int getColumnCount() {
		// Kept apart from columnNames, so callers must keep setColumnCount and setColumnName in
		// step.
		return m_columnCount;
	}

	/**
	 * set sheetdata column count
	 */
	public void setColumnCount(int newCnt) {
		m_columnCount = newCnt;
	}

	/**
	 * returns the number of rows (i.e. = to number of rows in spreadsheet.
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * returns the row requested to be accessed
	 * 
	 * @param int
	 *            row
	 * @return ReportRow - then access getColumnValue within ReportRow
	 */
	public ReportRow getRow(int row) {
		// A negative row is not caught here and makes Vector.get throw.
		if (row < getRowCount()) {
			return (ReportRow) rows.get(row);
		}
		return null;
	}

	/**
	 * returns the Class type of column specified
	 * 
	 * @param int
	 *            column
	 * @return Class - the class type of the columns
	 */
	public Class getColumnClass(int c) {
		// Reads row 0, so it throws while the model has no rows. Since getValueAt returns a
		// String, the class is String whenever rows exist.
		return getValueAt(0, c).getClass();
	}

	/**
	 * rerutn value at specific row and column
	 * 
	 * @param row
	 *            int
	 * @param column
	 *            int
	 * @return Object - value it reached at row, col
	 */
	public Object getValueAt(int row, int column) {
		ReportRow rr = (ReportRow) rows.get(row);
		// Passes the row index along with the column. A null cell reads as "".
		String cVal = rr.getColumnValue(row, column);
		if (cVal == null)
			return "";
		return cVal;
	}

	/**
	 * set value at row, column
	 * 
	 * @param value
	 *            Object
	 * @param row
	 *            int
	 * @param column
	 *            int
	 */
	public void setValueAt(Object value, int row, int column) {
		// Null and empty values are ignored, so a cell can't be cleared here. No change event is
		// fired.
		if (value == null)
			return;
		String strVal = value.toString();
		if ((strVal == null) || (strVal.length() == 0))
			return;
		ReportRow rr = (ReportRow) rows.get(row);
		if (rr == null)
			return;

		rr.setColumnValue(row, column, strVal);
	}

	public void setColumnName(String colName, int colPos) {
		if(columnNames != null){ 
		  // Names are stored at their position; any gap before it is filled with empty names.
		  if (colPos < columnNames.size()) {
			  columnNames.set(colPos, colName);
		  } else {
			  while (columnNames.size() < colPos) {
				  columnNames.add("");
			  }
			  columnNames.add(colName); 
		  }
		}
	}
	 
} // End of public class PrintFmtDataModel extends AbstractTableModel
