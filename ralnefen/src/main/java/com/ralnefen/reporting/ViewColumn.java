package com.ralnefen.reporting;

import java.util.ArrayList;

/**
 * This class represents a View Column or database column and table its from
 */
public class ViewColumn
{
	/**
	 * Codes stored in m_dataType.
	 */
	public static final char STRING_DATATYPE = 'S';
	public static final char NUMERIC_DATATYPE = 'N';
	public static final char DATE_DATATYPE = 'D';
	/**
	 * Codes stored in m_formatType. setFormatType does not check them, so any short is kept as
	 * given.
	 */
	public static final short DEFAULT_DECIMAL_FORMAT = 0;
	public static final short SHORT_DECIMAL_FORMAT = 1;
	public static final short SHORT_NOCOMMA_DECIMAL_FORMAT = 2;
	public static final short FULL_DECIMAL_FORMAT = 3;
	public static final short INT_NOCOMMA_FORMAT = 4;
	public static final short INT_COMMA_FORMAT = 5;
	// Data Element Definition
	public String m_dbColName = null;
	public String m_dbTableName = null;
	public String m_dispName = null;
	public String m_colHeader = null;
	/**
	 * Stays 100 only with the no-arg constructor. The other constructors set it from the header
	 * length.
	 */
	public int m_maxColWidth = 100;
	public char m_dataType = STRING_DATATYPE;
	public short m_formatType = DEFAULT_DECIMAL_FORMAT;
	// Foreign Key information
	public boolean m_isListBox = false;
	// default join attached to this column
	public String m_masterJoin;
	//join information from this data element
	public final ArrayList m_joinList = new ArrayList (2);
	/**
	 * The constructor arguments are only starting capacities; both lists grow as items are added.
	 */
	public final ArrayList m_spcJoinList = new ArrayList (0);

	/**
	 * Leaves every name null, so getColumnHeader returns null and the width stays 100.
	 */
	public ViewColumn()
	{
	}

	/**
	 * This method sets up a new view column for a report.
	 * 
	 * @param dbColName the database column name for the column data table.
	 * @param dbTableName the database table name that the column data
	 *            table is a part of
	 * @param dispName the display name for the column, which is also used as
	 *            the column header
	 * @param dataType the datatype for the column data, ex. STRING_DATATYPE, NUMERIC_DATATYPE,
	 *            DATE_DATATYPE
	 * @param isListBox true if the column is a list box column, else false.
	 * @param masterJoin the default join attached to this column.
	 */
	public ViewColumn(String dbColName, String dbTableName,
			String dispName, char dataType, boolean isListBox, String masterJoin)
	{
		m_dbColName = dbColName;
		m_dbTableName = dbTableName;
		m_dispName = dispName;
		m_colHeader = dispName;
		m_dataType = dataType;
		m_isListBox = isListBox;
		m_masterJoin = masterJoin;
		// Width is the header length plus one; for example, "Amount" gives 7. A null dispName
		// throws NullPointerException here.
		m_maxColWidth = m_colHeader.length () + 1;
	}

	/**
	 * This method sets up a new view column for a report.
	 * 
	 * @param dbColName the database column name for the column data table.
	 * @param dbTableName the database table name that the column data
	 *            table is a part of
	 * @param dispName the display name for the column, which is also used as
	 *            the column header
	 * @param dataType the datatype for the column data, ex. STRING_DATATYPE, NUMERIC_DATATYPE,
	 *            DATE_DATATYPE
	 * @param formatType the format type for the column data, ex. DEFAULT_DECIMAL_FORMAT,
	 *            SHORT_DECIMAL_FORMAT, FULL_DECIMAL_FORMAT, INT_COMMA_FORMAT, INT_NOCOMMA_FORMAT
	 * @param isListBox true if the column is a list box column, else false.
	 * @param masterJoin the default join attached to this column.
	 */
	public ViewColumn(String dbColName, String dbTableName,
			String dispName, char dataType, short formatType, boolean isListBox,
			String masterJoin)
	{
		m_dbColName = dbColName;
		m_dbTableName = dbTableName;
		m_dispName = dispName;
		m_colHeader = dispName;
		m_dataType = dataType;
		// Goes through setFormatType, so whatever the setter does also applies at construction.
		setFormatType (formatType);
		m_isListBox = isListBox;
		m_masterJoin = masterJoin;
		m_maxColWidth = m_colHeader.length () + 1;
	}

	/**
	 * The header can differ from the display name, and the width comes from the header. For
	 * example, a display name of "Customer Number" with header "Cust#" gives width 6.
	 */
	public ViewColumn(String dbColName, String dbTableName, String dispName,
			String colHeader, char dataType, boolean isListBox,
			String masterJoin)
	{
		m_dbColName = dbColName;
		m_dbTableName = dbTableName;
		m_dispName = dispName;
		m_colHeader = colHeader;
		m_dataType = dataType;
		m_isListBox = isListBox;
		m_masterJoin = masterJoin;
		m_maxColWidth = m_colHeader.length () + 1;
	}

	/**
	 * This method sets up a new view column for a report.
	 * 
	 * @param dbColName the database column name for the column data table.
	 * @param dbTableName the database table name that the column data
	 *            table is a part of
	 * @param dispName the display name for the column
	 * @param colHeader The column header to be used for displaying in a table header.
	 * @param dataType the datatype for the column data, ex. STRING_DATATYPE, NUMERIC_DATATYPE,
	 *            DATE_DATATYPE
	 * @param formatType the format type for the column data, ex. DEFAULT_DECIMAL_FORMAT,
	 *            SHORT_DECIMAL_FORMAT, FULL_DECIMAL_FORMAT, INT_COMMA_FORMAT, INT_NOCOMMA_FORMAT
	 * @param isListBox true if the column is a list box column, else false.
	 * @param masterJoin the default join attached to this column.
	 */
	public ViewColumn(String dbColName, String dbTableName, String dispName,
			String colHeader, char dataType, short formatType,
			boolean isListBox, String masterJoin)
	{
		m_dbColName = dbColName;
		m_dbTableName = dbTableName;
		m_dispName = dispName;
		m_colHeader = colHeader;
		m_dataType = dataType;
		setFormatType (formatType);
		m_isListBox = isListBox;
		m_masterJoin = masterJoin;
		m_maxColWidth = m_colHeader.length () + 1;
	}

	/**
	 * This function returns a boolean depending on if the column is a
	 * list box column.
	 * 
	 * @return boolean representing if the column is a list box column.
	 *         true if it is, false if it isn't.
	 */
	public boolean isListBoxColumn ()
	{
		return m_isListBox;
	}

	/**
	 * This function returns the column header that is to be used for
	 * displaying in the table header.
	 * 
	 * @return String object representing the column header
	 */
	public String getColumnHeader ()
	{
		return m_colHeader;
	}

	/**
	 * This function sets the format type for the data of this column.
	 * 
	 * @param fmtType short value representing the new format type for the data. 
	 * Possible values:<br> DEFAULT_DECIMAL_FORMAT<br>
	 * SHORT_DECIMAL_FORMAT<br> SHORT_NOCOMMA_DECIMAL_FORMAT<br>
	 * FULL_DECIMAL_FORMAT<br> INT_NOCOMMA_FORMAT<br> INT_COMMA_FORMAT
	 */
	public void setFormatType (short fmtType)
	{
		// Stores the value as given, with no range check.
		m_formatType = fmtType;
		switch (m_formatType)
		{
		}
	}

	/**
	 * This function returns the format type for the data of this column.
	 * 
	 * @return short value representing the format type for the data.
	 * Possible values:<br>
	 * DEFAULT_DECIMAL_FORMAT<br> 
	 * SHORT_DECIMAL_FORMAT<br>
	 * SHORT_NOCOMMA_DECIMAL_FORMAT<br>
	 * FULL_DECIMAL_FORMAT<br>
	 * INT_NOCOMMA_FORMAT<br> 
	 * INT_COMMA_FORMAT
	 */
	public short getFormatType ()
	{
		return m_formatType;
	}

	public int getMaxColWidth ()
	{
		// Set only by the constructors, from the header length plus one, or 100 by default.
		// Nothing in this class changes it afterwards.
		return m_maxColWidth;
	}
}
