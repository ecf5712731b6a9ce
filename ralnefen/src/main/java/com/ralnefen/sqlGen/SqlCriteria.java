package com.ralnefen.sqlGen;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter phrase: a left table and column, a comparison, and a right side. The right side can
 * be a value, another column, a range, a LIKE pattern or an IN list.
 */
public final class SqlCriteria implements Serializable {

	static final long serialVersionUID = 5949894725563399258L;
	
	public final static int AND_CRITERIA  = 1;
	public final static int OR_CRITERIA   = 2;
	/**
	 * These three flags are all true; they exist to give call sites a readable argument.
	 */
	public final static boolean IS_GROUPBY = true;
	public final static boolean IS_ORDERBY = true;
	public final static boolean IS_LIKE_CRITERIA = true;
	public final static String ASCEND_SORTORDER = "ASC";
	public final static String DESC_SORTORDER = "DESC";
	
	/**
	 * These codes are stored in fldToUse to say which form the right side takes.
	 */
	public final static int USE_FIELD_VALUE = 1;
	public final static int USE_FIELD_NAME = 2;
	public final static int USE_BETWEEN_RANGE = 3;
	public final static int USE_BEGINS_WITH = 4;
	public final static int USE_ENDS_WITH = 5;
	public final static int USE_INCLUDES_IN = 6;
	public final static int USE_LIKE = 7;

	public final static String EQUAL_TO = "=";
	public final static String NOT_EQUAL_TO = "<>";
	public final static String GREATER_THAN = ">";
	public final static String LESS_THAN = "<";
	public final static String GT_EQUALTO = ">=";
	public final static String LT_EQUALTO = "<=";

	/**
	 * Stays 0, which matches none of the USE_ codes, until one of the right-side setters is
	 * called. After that it holds the code of the setter called last.
	 */
	protected int fldToUse;			// use value or columnname from right of equal sign of phrase
	protected int critType;			// AND or OR criteria
	protected String leftTable;		// sql tablename from left of equal sign of phrase
	protected String leftColumn;	// columnname from left of equal sign of phrase
	protected String equalExp;		// criteria comparison expression
	protected boolean IsNumber;		// value is numeric
	protected String cmpToValue;	// sql value to compare to from right of equal sign of phrase
	protected String rightTable;	// sql tablename from right of equal sign of phrase
	protected String rightColumn;	// columnname from right of equal sign of phrase
	protected boolean isRange1No;	// range1 column is number type 
	protected String rangeVal_1;	// sql first of a range of value
	protected boolean isRange2No;	// range2 column is number type 
	protected String rangeVal_2;	// sql second of a range of values
	protected boolean isLikeValue;	// value is to be used in LIKE clause
	protected String likeValue;	    // sql value to use in LIKE phrase
	protected String tableName;		// sql table name for column to be returned
	protected String columnName;	// sql column to return (no criteria on this column)
	protected String sortOrder;		// sort order for this column
	/**
	 * A value of -1 means no position. When the value is above 0, the position replaces the
	 * column.
	 */
	protected int sortPos;	        // position of left , if sortpos > 0 then replace column with this value
	protected int groupByPos;	    // position of left , if groupByPos > 0 then replace column with this value
	private boolean isOrderBy;		// requires order by clause for the column
	private boolean isGroupBy;		// requires groupby clause for the column
	protected boolean HasINvals;	// IN clause has hardcoded values, otherwise from a query
	protected ArrayList InVals;	    // If there are pure INVALS must provide a field array to hold the in values
	protected String InStr;			// place holder for value to use with IN clause
	
	public final void setColumnName(String aValue) { columnName=aValue; }
	public final String getColumnName() {return(columnName); }
	public final void setTableName(String aValue) {tableName = aValue; }
	public final String getTableName() {return(tableName); }
	public final String getSortOrder() { return(sortOrder); }
	public final void setSortOrder(String aValue) { sortOrder = aValue; }
	public final int getSortPos() { return(sortPos); }
	public final void setSortPos(int aValue) { sortPos = aValue; }
	public final int getGroupByPos() { return(groupByPos); }
	public final void setGroupByPos(int aValue) { groupByPos = aValue; }
	public final void setIsGroupBy(boolean aValue) { isGroupBy = aValue; } 
	public final boolean isGroupBy() { return(isGroupBy); }
	public final void setIsOrderBy(boolean aValue) { isOrderBy = aValue; }
	public final boolean isOrderBy() { return(isOrderBy); }
	
	public final int getFldToUse() { return(fldToUse); } // this is read-only and set from other set methods
	public final int getCritType() { return(critType); }
	public final void setCritType(int aValue) { critType = aValue; }

	public final void setLeftTable(String aValue) { leftTable = aValue; }
	public final String getLeftTable() { return(leftTable); }

	public final void setLeftColumn(String aValue) { leftColumn = aValue; }
	public final String getLeftColumn() { return(leftColumn); }

	public final void setEqualExp(String aValue) { equalExp = aValue; }
	public final String getEqualExp() { return(equalExp); }

	// the fldToUse is set based on which method is used to set values of the right side of the criteria expression

	public final void setCmpToValue(String aValue) { fldToUse = USE_FIELD_VALUE; cmpToValue = aValue; }
	public final void setCmpToValue(boolean isNum,String aValue) { fldToUse = USE_FIELD_VALUE; cmpToValue = aValue; IsNumber = isNum; }
	public final String getCmpToValue() { return(cmpToValue); }
	public final boolean getIsNumber() { return(IsNumber); }

	public final void setRightTable(String aValue) { rightTable = aValue; }
	public final String getRightTable() { return(rightTable); }

	/**
	 * Setting rightTable alone does not change fldToUse; only setting the column switches the
	 * phrase to column comparison.
	 */
	public final void setRightColumn(String aValue) { fldToUse = USE_FIELD_NAME; rightColumn = aValue; }
	public final String getRightColumn() { return(rightColumn); }

	public final void setRangeVal1(boolean isNum, String aValue) { fldToUse = USE_BETWEEN_RANGE; isRange1No = isNum; rangeVal_1 = aValue; }
	/**
	 * The one-argument forms keep the earlier number flag for that end of the range. Setting
	 * either end marks the phrase as a range.
	 */
	public final void setRangeVal1(String aValue) { fldToUse = USE_BETWEEN_RANGE; rangeVal_1 = aValue; }
	public final String getRangeVal1() { return(rangeVal_1); }
	public final boolean getIsRange1No() {return(this.isRange1No); }

	public final void setRangeVal2(boolean isNum, String aValue) { fldToUse = USE_BETWEEN_RANGE; isRange2No = isNum; rangeVal_2 = aValue; }
	public final void setRangeVal2(String aValue) { fldToUse = USE_BETWEEN_RANGE; rangeVal_2 = aValue; }
	public final String getRangeVal2() { return(rangeVal_2);}
	public final boolean getIsRange2No() {return(this.isRange2No); }

	public final void setLikeValue(String aValue) { fldToUse = USE_LIKE; isLikeValue = true; likeValue = aValue; }
	public final String getLikeValue() { return(likeValue); }
	public final boolean isLikeValue() { return(isLikeValue); }

	public final boolean getHasINvals() { return(HasINvals); }
	public final void setHasINvals(boolean aValue) { HasINvals = aValue; }
	public final String getInStr() { return(InStr); }
	public final void setInStr(String aValue) { InStr = aValue; }

	/**
	 * A new criteria object joins with AND by default. It has no right side yet, so fldToUse is 0.
	 */
	public SqlCriteria()
	{
		fldToUse = 0;
		critType = AND_CRITERIA;
		leftTable = null;
		leftColumn = null;
		equalExp = null;
		IsNumber = false;
		cmpToValue = null;
		rightTable = null;
		rightColumn = null;
		this.isRange1No = false;
		rangeVal_1 = null;
		this.isRange2No = false;
		rangeVal_2 = null;
		this.isLikeValue = false;
		likeValue = null;
		tableName = null;
		columnName = null;
		sortOrder = null;
		sortPos = -1;
		groupByPos = -1;
		isOrderBy = false;
		isGroupBy = false;
		HasINvals = false;
		InVals = null;
		InStr = null;
	}
}
