package com.ralnefen.reporting;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

//--------------------------------------------------------------------------------
//
public class ReportColumn
{
	public static final char STRING_DATATYPE = 'S';
	public static final char NUMERIC_DATATYPE = 'N';
	public static final char DATE_DATATYPE = 'D';
	
	public static final short DEFAULT_DECIMAL_FORMAT = 0;
	public static final short SHORT_DECIMAL_FORMAT = 1;
	public static final short SHORT_NOCOMMA_DECIMAL_FORMAT = 2;
	public static final short FULL_DECIMAL_FORMAT = 3;
	public static final short INT_NOCOMMA_FORMAT = 4;
	public static final short INT_COMMA_FORMAT = 5;
	
	private static final DecimalFormat shortDecFmt = new DecimalFormat("###,###,###,##0.00");
	private static final DecimalFormat shortNoCommaDecFmt = new DecimalFormat("###########0.00########");
	private static final DecimalFormat fullDecFmt = new DecimalFormat("###,###,###,##0.00000000##");
	private static final DecimalFormat noCommaIntFmt = new DecimalFormat("###########0");
	private static final DecimalFormat commaIntFmt = new DecimalFormat("###,###,###,##0");
	
	private static final String likeSqlStr = "LIKE";
	private static final String PERCENT_SIGN = "%";
	
	public double colTotal = 0.00;
	
	public String m_colDispName = null;
	public char m_dataType = '\u0000';
	public short m_formatType = DEFAULT_DECIMAL_FORMAT;
	public int m_maxColWidth = 0;
	public int m_longStrLen = 0;
	public String m_longStrValue = null;
	public int m_hdrRowPos = 0;
	public int m_hdrColPos = 0;
	public boolean m_isIncrCol = false;
	public boolean m_isTotCol = false;
	public int m_begDataValRowPos = 0;
	public int m_begDataValColPos = 0;
	public int m_nextDataValRowPos = 0;
	public int m_nextDataValColPos = 0;

	public ListBoxPanel listBoxPanel = null;
	public ArrayList aL_listItems = new ArrayList();
	public boolean isListCol = false;

	public JPanel colPanel = null;
	public JCheckBox delCB = null;
	public JCheckBox dispColumn = null;

	public JCheckBox primaryGrpCB = null;
	public JCheckBox secondGrpCB = null;

	public JCheckBox orderByCB = null;
	public int sortOrder = -1;
	public JCheckBox descSortCB = null;

	public JCheckBox groupByCB = null;
	public int groupOrder = -1;

	public JCheckBox posIncCB = null;
	public JCheckBox absCB = null;
	public JCheckBox sumCB = null;
	public JCheckBox avgCB = null;
	public JCheckBox totalCB = null;
	public JCheckBox decCB = null;

	public JCheckBox critCB = null;
	public JLabel promptForDate = null;
	public JTextField likeText = null; 
	public JRadioButton beginWith = null;
	public JRadioButton contains = null;
	public JRadioButton endsWith = null;
	public JTextField numValue = null;
	public JRadioButton lessThan = null;
	public JRadioButton lessThanEq = null;
	public JRadioButton equalsVal = null;
	public JRadioButton gtThan = null;
	public JRadioButton gtThanEq = null;
	public JRadioButton lessThanGtThan = null;
	
	//--------------------------------------------------------------------------------
	// default constructor.
	//
	public ReportColumn()
	{
	}
	
	//--------------------------------------------------------------------------------
	// main constructor.
	//
	public ReportColumn(String colDispName, char dataType)
	{
		m_colDispName = colDispName;
		m_dataType = dataType;
		
		// init statics
		noCommaIntFmt.setMinimumIntegerDigits(1);
		noCommaIntFmt.setMinimumFractionDigits(0);
		commaIntFmt.setMinimumIntegerDigits(1);
		commaIntFmt.setMinimumFractionDigits(0);
	}
	
		
	//--------------------------------------------------------------------------------
	//
    public void setHdrRowColPos(int row, int col)
    {
    	m_hdrRowPos = row;
    	m_hdrColPos = col;
    }
    
    //--------------------------------------------------------------------------------
    //
    public void setBegDataRowColPos(int row, int col)
    {
    	m_begDataValRowPos = row;
    	m_begDataValColPos = col;
    	m_nextDataValRowPos = row;
    	m_nextDataValColPos = col;
    }
    
    //--------------------------------------------------------------------------------
    // reset all the row/col position fields to zero.
    //
    public void resetAllPos()
    {
    	m_hdrRowPos = 0;
    	m_hdrColPos = 0;
    	m_begDataValRowPos = 0;
    	m_begDataValColPos = 0;
    	m_nextDataValRowPos = 0;
    	m_nextDataValColPos = 0;
    }
    
	//--------------------------------------------------------------------------------
	// clear all the column totals. (primary, second and 'colTotal')
	//
	public void clearAllTotals()
	{
		clearColTotal();
		clearSecTotal();
		clearPrimTotal();
	}
	
	//--------------------------------------------------------------------------------
	// clear totals for current column.
	//
	public void clearColTotal()
	{
		colTotal = 0.00;
	}
	
	//--------------------------------------------------------------------------------
	// clear all second group accum totals.
	//
	public void clearSecTotal()
	{
	}
	
	//--------------------------------------------------------------------------------
	// clear all primary group accum totals.
	//
	public void clearPrimTotal()
	{
	}
	
	//--------------------------------------------------------------------------------
	// add a numeric string value to the column total.
	//
	public void addToColTotal(String nextNum)
	{
		// convert string to floating point and add to current accum
		double tmpNum = Double.parseDouble(nextNum);
		
		// accum the values
		colTotal += tmpNum;
	}
	
	
	//--------------------------------------------------------------------------------
	// get methods
	//--------------------------------------------------------------------------------
	//
	public boolean isNumDataType()
	{
		if (m_dataType == NUMERIC_DATATYPE)
			return true;
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	//
	public boolean isStrDataType()
	{
		if (m_dataType == STRING_DATATYPE)
			return true;
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	//
	public boolean isDateDataType()
	{
		if (m_dataType == DATE_DATATYPE)
			return true;
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	//
	public boolean isFormatFullDecimal()
	{
		if (m_formatType == FULL_DECIMAL_FORMAT)
			return true;
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// set methods.
	//--------------------------------------------------------------------------------
	//
	public void setFormatType(short aValue)
	{
		m_formatType = aValue;
		switch (m_formatType)
		{
			case SHORT_DECIMAL_FORMAT:
				break;
			case SHORT_NOCOMMA_DECIMAL_FORMAT:
				break;
			case FULL_DECIMAL_FORMAT:
				break;
			case INT_NOCOMMA_FORMAT:
				break;
			case INT_COMMA_FORMAT:
				break;
			default:
				break;
				
		}
	}
	
	//--------------------------------------------------------------------------------
	// return the larger of the max column width and the longest data string length.
	//
	public int getMaxColWidth()
	{
		// in case we ever get a longer item value, we will always
		// check for larger value and return it properly.
		if (m_longStrLen > m_maxColWidth)
			return m_longStrLen;
		else
			return m_maxColWidth;
	}
	
	//--------------------------------------------------------------------------------
	// retrieve the string length of the longest string for this column.
	//
	public int getLongStrLen()
	{
		return m_longStrLen;
	}

	//--------------------------------------------------------------------------------
	// retrieve the actual string value of the longest string for this column.
	//
	public String getLongStrValue()
	{
		return m_longStrValue;
	}
	
	//--------------------------------------------------------------------------------
	// remember the value if its display width is the longest seen so far.
	//
	public void checkForMaxLen(String aValue, int dispWidth)
	{
		if (aValue != null)
		{
			if (dispWidth > m_longStrLen)
			{
				m_longStrValue = aValue;
				m_longStrLen = dispWidth;
			}
		}
	}

	//--------------------------------------------------------------------------------
	// return calculated total value in same format as how the data was formated.
	//
	public String getColTotal()
	{
		switch (m_formatType)
		{
			case SHORT_DECIMAL_FORMAT:
				return shortDecFmt.format(colTotal);
			case SHORT_NOCOMMA_DECIMAL_FORMAT:
				return shortNoCommaDecFmt.format(colTotal);
			case FULL_DECIMAL_FORMAT:
				return fullDecFmt.format(colTotal);
			case INT_NOCOMMA_FORMAT:
				return noCommaIntFmt.format(colTotal);
			case INT_COMMA_FORMAT:
				return commaIntFmt.format(colTotal);
			default:
				return null;
		}
	}
	
	//--------------------------------------------------------------------------------
	// return calculated total value in same format as how the data was formated. method
	// allows caller to specify which format to apply to returned value.
	//
	public String getColTotal(short formatType)
	{
		switch (formatType)
		{
			case SHORT_DECIMAL_FORMAT:
				return shortDecFmt.format(colTotal);
			case SHORT_NOCOMMA_DECIMAL_FORMAT:
				return shortNoCommaDecFmt.format(colTotal);
			case FULL_DECIMAL_FORMAT:
				return fullDecFmt.format(colTotal);
			case INT_NOCOMMA_FORMAT:
				return noCommaIntFmt.format(colTotal);
			case INT_COMMA_FORMAT:
				return commaIntFmt.format(colTotal);
			default:
				return null;
		}
	}
	
	//--------------------------------------------------------------------------------
	// methods
	//--------------------------------------------------------------------------------
	public void setMaxColWidth(int maxWidth)
	{
		m_maxColWidth = maxWidth;
	}
	
	//--------------------------------------------------------------------------------
	// determine data format type of the actual data value and format it accordingly
	// based on datatype and format type setting.
	//
	public String formatDataItem(String aValue)
	{
		switch (m_formatType)
		{
			case SHORT_DECIMAL_FORMAT:
				return shortDecFmt.format(Double.parseDouble(aValue));
			case SHORT_NOCOMMA_DECIMAL_FORMAT:
				return shortNoCommaDecFmt.format(Double.parseDouble(aValue));
			case FULL_DECIMAL_FORMAT:
				return fullDecFmt.format(Double.parseDouble(aValue));
			case INT_NOCOMMA_FORMAT:
				return noCommaIntFmt.format(Integer.parseInt(aValue));
			case INT_COMMA_FORMAT:
				return commaIntFmt.format(Integer.parseInt(aValue));
			default:
				return aValue;
		}
		
	}

	//--------------------------------------------------------------------------------
	// determine data format type of the actual data value and format it accordingly
	// based on datatype and format type setting. method allows caller to request
	// specific formatting.
	//
	public String formatDataItem(String aValue, short formatType)
	{
		switch (formatType)
		{
			case SHORT_DECIMAL_FORMAT:
				return shortDecFmt.format(Double.parseDouble(aValue));
			case SHORT_NOCOMMA_DECIMAL_FORMAT:
				return shortNoCommaDecFmt.format(Double.parseDouble(aValue));
			case FULL_DECIMAL_FORMAT:
				return fullDecFmt.format(Double.parseDouble(aValue));
			case INT_NOCOMMA_FORMAT:
				return noCommaIntFmt.format(Integer.parseInt(aValue));
			case INT_COMMA_FORMAT:
				return commaIntFmt.format(Integer.parseInt(aValue));
			default:
				return aValue;
		}
		
	}

	//--------------------------------------------------------------------------------
	// enable the criteria components that match the column data type.
	//
	public void enableCriteria()
	{
		if (m_dataType == STRING_DATATYPE)
		{
			if (likeText != null)
				likeText.setEnabled(true);
			if (beginWith != null)
				beginWith.setEnabled(true);
			if (contains != null)
				contains.setEnabled(true);
			if (endsWith != null)
				endsWith.setEnabled(true);
		}
		else if (m_dataType == NUMERIC_DATATYPE)
		{
			if (numValue != null)
				numValue.setEnabled(true);
			if (lessThan != null)
				lessThan.setEnabled(true);
			if (lessThanEq != null)
				lessThanEq.setEnabled(true);
			if (equalsVal != null)
				equalsVal.setEnabled(true);
			if (gtThan != null)
				gtThan.setEnabled(true);
			if (gtThanEq != null)
				gtThanEq.setEnabled(true);
			if (lessThanGtThan != null)
				lessThanGtThan.setEnabled(true);
		}
		else if (m_dataType == DATE_DATATYPE)
		{
			if (promptForDate != null)
				promptForDate.setEnabled(true);
		}
	}

	//--------------------------------------------------------------------------------
	// disable the criteria components that match the column data type.
	//
	public void disableCriteria()
	{
		if (m_dataType == STRING_DATATYPE)
		{
			if (likeText != null)
				likeText.setEnabled(false);
			if (beginWith != null)
				beginWith.setEnabled(false);
			if (contains != null)
				contains.setEnabled(false);
			if (endsWith != null)
				endsWith.setEnabled(false);
		}
		else if (m_dataType == NUMERIC_DATATYPE)
		{
			if (numValue != null)
				numValue.setEnabled(false);
			if (lessThan != null)
				lessThan.setEnabled(false);
			if (lessThanEq != null)
				lessThanEq.setEnabled(false);
			if (equalsVal != null)
				equalsVal.setEnabled(false);
			if (gtThan != null)
				gtThan.setEnabled(false);
			if (gtThanEq != null)
				gtThanEq.setEnabled(false);
			if (lessThanGtThan != null)
				lessThanGtThan.setEnabled(false);
		}
		else if (m_dataType == DATE_DATATYPE)
		{
			if (promptForDate != null)
				promptForDate.setEnabled(false);
		}
	}
	
	//--------------------------------------------------------------------------------
	// if column has ANY criteria selected, return true, otherwise return false.
	//
	public boolean isCriteria()
	{
		if (critCB != null)
			return critCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was selected to be removed/deleted,
	// else return FALSE.
	//
	public boolean isDelete()
	{
		if (delCB != null)
			return delCB.isSelected();
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was selected to be displayed/used for
	// report run, else return FALSE.
	//
	public boolean isDispColumn()
	{
		if (dispColumn != null)
			return dispColumn.isSelected();
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// method returns JPanel that contains all status and settings fields for current
	// column.
	//
	public JPanel getColumnPanel()
	{
		return colPanel;
	}
	
	//--------------------------------------------------------------------------------
	// set status flag indicating if this column contains List of criteria selection.
	//
	public void setIsListColumn(boolean aValue)
	{
		isListCol = aValue;
	}
	
	//--------------------------------------------------------------------------------
	//
	public void addSelectCriteria()
	{
		// take the current list box data as the criteria items
		if (listBoxPanel != null)
			addListSelections(listBoxPanel.getListBoxData());
	}
	
	//--------------------------------------------------------------------------------
	//
	public void addListSelections(Object[] selVals)
	{
		// if column list items have entries, clear them.
		if (aL_listItems.size() > 0)
			aL_listItems.clear();
		
		// add current criteria selection items into arraylist.
		if (selVals != null && selVals.length > 0)
			aL_listItems.addAll(Arrays.asList(selVals));
	}
	
	//--------------------------------------------------------------------------------
	//
	public void clearCritItems()
	{
		aL_listItems.clear();
	}
	
	//--------------------------------------------------------------------------------
	//
	public Object[] getListItems()
	{
		return aL_listItems.toArray();
	}
	
	//--------------------------------------------------------------------------------
	// return number of criteria items in the list.
	//
	public int getCritItemCount()
	{
		if (aL_listItems != null && !aL_listItems.isEmpty())
			return aL_listItems.size();
		else
			return 0;
	}
	
	//--------------------------------------------------------------------------------
	//
	public ArrayList getListItemsArray()
	{
		return aL_listItems;
	}
	
	//--------------------------------------------------------------------------------
	//
	public void clearListItems()
	{
		aL_listItems.clear();
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column string Contains a LIST of criteria item
	// strings to select/use for report querying, else returns FALSE.
	// 
	public boolean isListColumn()
	{
		return isListCol;
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set to be a Primary Level grouping
	// report column, else return FALSE.
	//
	public boolean isPrimaryGrpCol()
	{
		if (primaryGrpCB != null)
			return primaryGrpCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set to be a Secondary Level grouping
	// report column, else return FALSE.
	//
	public boolean isSecondGrpCol()
	{
		if (secondGrpCB != null)
			return secondGrpCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set as a 'ORDERBY' report column or
	// false if it was not.
	//
	public boolean isOrderBy()
	{
		if (orderByCB != null)
			return orderByCB.isSelected();
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// method returns the 'ORDERBY' sort order index (-1 when not set).
	//
	public int getSortOrder()
	{
		return sortOrder;
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set as a 'ORDERBY' report column and
	// the sort order should be descending, else return false.
	//
	public boolean isDescSort()
	{
		if (descSortCB != null)
			return descSortCB.isSelected();
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set as a 'GROUPBY' report column or
	// false if it was not.
	//
	public boolean isGroupBy()
	{
		if (groupByCB != null)
			return groupByCB.isSelected();
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// method returns the 'GROUPBY' order index (-1 when not set).
	//
	public int getGroupOrder()
	{
		return groupOrder;
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set as a SUM 'ACTION' report column or
	// false if it was not.
	//
	public boolean isSumCol()
	{
		if (sumCB != null)
			return sumCB.isSelected();
		else
			return false;
	}
	
	//--------------------------------------------------------------------------------
	// return current sumCB component field.
	//
	public JCheckBox getSumCB()
	{
		return sumCB;
	}
	
	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set as a POSITIVE INCR 'ACTION' report
	// column or false if it was not.
	//
	public boolean isPosIncCol()
	{
		if (posIncCB != null)
			return posIncCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if current column was set as a ABSOLUTE VALUE 'ACTION' report
	// column or false if it was not.
	//
	public boolean isAbsCol()
	{
		if (absCB != null)
			return absCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if the 'Avg' check box is selected, else FALSE is returned.
	//
	public boolean isAvgCol()
	{
		if (avgCB != null)
			return avgCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if the 'Total' check box is selected, else FALSE is returned.
	//
	public boolean isTotalCol()
	{
		if (totalCB != null)
			return totalCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// method returns TRUE if the 'Dec' check box is selected, else FALSE is returned.
	//
	public boolean isActualDecimal()
	{
		if (decCB != null)
			return decCB.isSelected();
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// return true if the like text field has non-blank text.
	//
	public boolean isLikeCrit()
	{
		if (likeText != null)
		{
			if (likeText.getText().trim().length() == 0)
				return false;
			else
				return true;
		}
		else
			return false;
	}

	//--------------------------------------------------------------------------------
	// based on which of the 'LIKE' RadioButtons were selected, return the correct
	// percent sign location to prefix to sql "LIKE" select statement. If no LIKE
	// radio buttons were selected, return null.
	//
	public String getLikeText()
	{
		if (likeText != null && isStrDataType())
		{
			// double single quotes so the text stays inside the sql literal
			String likeVal = likeText.getText().trim().replace("'", "''");
			if (beginWith.isSelected())
				return (likeSqlStr + " '" + likeVal + PERCENT_SIGN + "'");
			else if (contains.isSelected())
				return (likeSqlStr + " '" + PERCENT_SIGN + likeVal + PERCENT_SIGN + "'");
			else if (endsWith.isSelected())
				return (likeSqlStr + " '" + PERCENT_SIGN + likeVal + "'");
		}
	
		return null;
	}
	
	//--------------------------------------------------------------------------------
	// reset the columns panel that contain all status and settings fields for current
	// column.
	//
	public void clearPanelValue()
	{
    	colPanel = null;
	}
	
	//--------------------------------------------------------------------------------
	// reset all column values.
	//
	public void clearColumnValues()
	{
		m_colDispName = null;
		m_dataType = '\u0000';
		
		aL_listItems.clear();
		isListCol = false;
    	listBoxPanel = null;
    	
		delCB = null;
		dispColumn = null;
		promptForDate = null;

		primaryGrpCB = null;
		secondGrpCB = null;

		orderByCB = null;
		sortOrder = -1;
		descSortCB = null;

		groupByCB = null;
		groupOrder = -1;

		sumCB = null;
		avgCB = null;
		posIncCB = null;
		absCB = null;
		totalCB = null;
		decCB = null;

		critCB = null;
		likeText = null;
		beginWith = null;
		contains = null;
		endsWith = null;
		numValue = null;
		lessThan = null;
		lessThanEq = null;
		equalsVal = null;
		gtThan = null;
		gtThanEq = null;
		lessThanGtThan = null;
		
    	colPanel = null;
	}
	//--------------------------------------------------------------------------------
}
