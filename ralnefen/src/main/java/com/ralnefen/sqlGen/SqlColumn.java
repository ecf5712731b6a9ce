/*
 * Describes one query column: its table and column name, an aggregate or formula, sort and
 * group-by placement, concatenation with another column, and role flags from IsReportCol to
 * IsDistinct. It also carries a returned value, which RowObj writes through setRetValue. Instances
 * start from the constructor defaults, can be partly reset with clearAll, and are copied by clone,
 * which DynSql.getColumn uses when a copy is requested.
 */
package com.ralnefen.sqlGen;

import java.io.Serializable;

public final class SqlColumn implements Serializable, Cloneable {
	static final long serialVersionUID = -8247349504227368794L;

	protected String tableName;
	protected String columnName;
	protected String colSeparator;
	protected String conCatName1;
	protected String aggregate;				// aggregate function
	protected String sortOrder;				// sorting order
	/**
	 * Both positions start at -1 in the constructor and are set back to -1 by clearAll until a
	 * caller sets them.
	 */
	protected int sortPos;					// sort position
	protected int groupByPos;				// group by position
	protected String formulaStr;			// formula string
	protected boolean IsReportCol;			// Column is one of the report columns
	protected boolean IsComboCol;			// Column is one of the combo columns
	protected boolean IsConCatCol;			// column need to be concatenated to other column?
	protected boolean IsIDCol;				// record id column
	protected boolean IsLinkCol;			// link column
	protected boolean IsDisableCol;			// column to check for setting next level tabs Enable/disable status
	/**
	 * This is the only flag the constructor sets to true; clearAll leaves it unchanged.
	 */
	protected boolean IsActiveCol;			// column is active on the view
	protected boolean IsSecCol;				// column is used as padlock for record access
	protected boolean IsOrderBy;			// column is key in order by
	protected boolean IsGroupBy;			// column is key in group by
	protected boolean IsSumCol;			// returning col is to return sum amount
	protected boolean IsAvgCol;			// returning col is to return the average
	protected boolean IsPrimGrp;		    // Value is a primarygroup value
	protected boolean IsSecondGrp;			// Value is a sub primarygroup value
	protected boolean IsFormula;            // column is a formula
	protected boolean IsDistinct;           // has distinct in select statement
	/**
	 * Set only together with IsDisableCol through setIsDisableCol, so the flag and its value
	 * always change as a pair.
	 */
	protected String disableVal;			// column value that needs to be checked, to see if the next level tabs need to be disabled
	protected String retValue;				// column value to be returned to the caller
	
	public final void setIsFormula(boolean aValue) {IsFormula = aValue; } 
	public final boolean getIsFormula() {return(IsFormula); }
	public final void setIsReportCol(boolean aValue) {IsReportCol = aValue; }
	public final boolean getIsReportCol() {return(IsReportCol); }
	public final void setIsComboCol(boolean aValue) {IsComboCol = aValue; }
	public final boolean getIsComboCol() {return(IsComboCol); }
	public final void setIsConCatCol(boolean aValue) {IsConCatCol = aValue; }
	public final boolean getIsConCatCol() {return(IsConCatCol); }
	public final void setIsIDCol(boolean aValue) {IsIDCol = aValue; }
	public final boolean getIsIDCol() {return(IsIDCol); }
	public final void setIsLinkCol(boolean aValue) {IsLinkCol = aValue; }
	public final boolean getIsLinkCol() {return(IsLinkCol); }

	public final void setIsActiveCol(boolean aValue) {IsActiveCol = aValue; }
	public final boolean getIsActiveCol() {return(IsActiveCol); }
	
	public final void setIsDisableCol(boolean aValue, String disVal) {IsDisableCol = aValue; disableVal = disVal; }
	public final boolean getIsDisableCol() {return(IsDisableCol); }
	public final String getIsDisableVal() {return(disableVal); }
	
	public final void setIsSecCol(boolean aValue) {IsSecCol = aValue; }
	public final boolean getIsSecCol() {return(IsSecCol); }

	/**
	 * This overload sets the flag and sort order but leaves sortPos at its current value, -1 if it
	 * was never set.
	 */
	public final void setIsOrderBy(boolean aValue, String sortOrder)
	{
		IsOrderBy = aValue;
		this.sortOrder = sortOrder;
	}

	/**
	 * The Integer is unboxed into the int field, so passing null throws a NullPointerException.
	 */
	public final void setIsOrderBy(boolean aValue, String sortOrder, Integer sortPos)
	{
		IsOrderBy = aValue;
		this.sortOrder = sortOrder;
		this.sortPos = sortPos;
	}

	/**
	 * Changes only the flag; sortOrder and sortPos keep their earlier values.
	 */
	public final void setIsOrderBy(boolean aValue)
	{
		IsOrderBy = aValue;
	}
	
	public final boolean getIsOrderBy() {return(IsOrderBy); }

	public final void setSortOrder(String aValue) {sortOrder = aValue; }
	public final String getSortOrder() {return(sortOrder); }

	public final void setSortPos(int aValue) {sortPos = aValue; }
	public final int getSortPos() {return(sortPos); }
	
	public final void setIsGroupBy(boolean aValue) {IsGroupBy = aValue; }
	public final boolean getIsGroupBy() {return(IsGroupBy); }

	public final void setGroupByPos(int aValue) {groupByPos = aValue; }
	public final int getGroupByPos() {return(groupByPos); }
	
	public final boolean getIsSumCol() {return(this.IsSumCol); }
	public final void setIsSumCol(boolean aValue) {this.IsSumCol = aValue; }

	public final boolean getIsAvgCol() {return(this.IsAvgCol); }
	public final void setIsAvgCol(boolean aValue) {this.IsAvgCol = aValue; }
		
	public final boolean getIsPrimGrp() {return(IsPrimGrp); }
	public final void setIsPrimGrp(boolean aValue) {IsPrimGrp = aValue; }
	
	public final boolean getIsSecondGrp() {return(IsSecondGrp); }
	public final void setIsSecondGrp(boolean aValue) {IsSecondGrp = aValue; }
	
	public final void setTableName(String aValue) {tableName = aValue; }
	public final String getTableName() {return(tableName); }

	public final void setColumnName(String aValue) {columnName = aValue; }
	public final String getColumnName() {return(columnName); }

	public final void setFormula(String aValue) {formulaStr = aValue; }
	public final String getFormula() {return(formulaStr); }

	public final void setIsDistinct(boolean aValue) {IsDistinct = aValue; }
	public final boolean getIsDistinct() {return(IsDistinct); }

	public final void setConCatName1(String aValue) {conCatName1 = aValue; }
	public final String getConCatName1() {return(conCatName1); }

	public final void setColSeparator(String aValue) {colSeparator = aValue; }
	public final String getColSeparator() {return(colSeparator); }

	public final void setAggregate(String aValue) {aggregate = aValue; }
	public final String getAggregate() {return(aggregate); }

	public final void setRetValue(String aValue) {retValue = aValue; }
	public final String getRetValue() {return(retValue); }

	/**
	 * Resets the names, formula, aggregate, sort and group settings, retValue and most flags to
	 * their constructor values. It leaves colSeparator, conCatName1, IsConCatCol, IsDisableCol
	 * with disableVal, IsActiveCol, IsSumCol, IsAvgCol, IsPrimGrp and IsSecondGrp as they are, so
	 * a cleared column can still carry those settings.
	 */
	public final void clearAll()
	{
		tableName = null;
		columnName = null;
		formulaStr = null;
		aggregate = null;
		IsReportCol = false;
		IsComboCol = false;
		IsIDCol = false;
		IsLinkCol = false;
		IsSecCol = false;
		IsOrderBy = false;
		IsGroupBy = false;
		IsFormula = false;
		IsDistinct = false;
		sortOrder = null;
		sortPos = -1;
		groupByPos = -1;
		retValue = null;
	}
	
	/**
	 * Every string starts as null, every position as -1, and every flag as false except
	 * IsActiveCol, which starts as true.
	 */
	public SqlColumn()
	{
		tableName = null;
		columnName = null;
		colSeparator = null;
		conCatName1 = null;
		aggregate = null;
		sortOrder = null;
		sortPos = -1;
		groupByPos = -1;
		formulaStr = null;
		IsReportCol = false;
		IsComboCol = false;
		IsConCatCol = false;
		IsIDCol = false;
		IsLinkCol = false;
		IsDisableCol = false;
		IsActiveCol = true;
		IsSecCol = false;
		IsOrderBy = false;
		IsGroupBy = false;
		IsSumCol = false;
		IsAvgCol = false;
		IsPrimGrp = false;
		IsSecondGrp = false;
		IsFormula = false;
		IsDistinct = false;
		disableVal = null;
		retValue = null;
	}
	
	@Override
	public final Object clone()
	{
		// The copy is built through the constructor and then has each field set from this object,
		// so it ends up with all of this object's values. The fields hold only strings and
		// primitives, so nothing mutable is shared between the two.
		SqlColumn sqlRet = new SqlColumn();
		sqlRet.setTableName(this.getTableName());
		sqlRet.setColumnName(this.getColumnName());
		sqlRet.setConCatName1(this.getConCatName1());
		sqlRet.setFormula(this.getFormula());
		sqlRet.setColSeparator(this.getColSeparator());
		sqlRet.setAggregate(this.getAggregate());
		sqlRet.setIsReportCol(this.getIsReportCol());
		sqlRet.setIsComboCol(this.getIsComboCol());
		sqlRet.setIsLinkCol(this.getIsLinkCol());
		sqlRet.setIsConCatCol(this.getIsConCatCol());
		sqlRet.setIsIDCol(this.getIsIDCol());
		sqlRet.setIsSecCol(this.getIsSecCol());
		// The one-argument overload is used here; sortOrder and sortPos are copied by their own
		// setters just below.
		sqlRet.setIsOrderBy(this.getIsOrderBy());
		sqlRet.setIsGroupBy(this.getIsGroupBy());
		sqlRet.setSortOrder(this.getSortOrder());
		sqlRet.setSortPos(this.getSortPos());
		sqlRet.setGroupByPos(this.getGroupByPos());
		sqlRet.setIsFormula(this.getIsFormula());
		sqlRet.setRetValue(this.getRetValue());
		sqlRet.setIsDistinct(this.getIsDistinct());
		sqlRet.setIsSumCol(this.getIsSumCol());
		sqlRet.setIsAvgCol(this.getIsAvgCol());
		sqlRet.setIsPrimGrp(this.getIsPrimGrp());
		sqlRet.setIsSecondGrp(this.getIsSecondGrp());
		// The disable flag and its value go through the single setter that takes both.
		sqlRet.setIsDisableCol(this.getIsDisableCol(), this.getIsDisableVal());
		sqlRet.setIsActiveCol(this.getIsActiveCol());

		return(sqlRet);
	}
}
