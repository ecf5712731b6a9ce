/*
 * Holds one result row as an ordered list of SqlColumn objects, each given its returned value as
 * it is added; numCols counts the adds and is reset together with the list.
 */
package com.ralnefen.sqlGen;

import java.io.Serializable;
import java.util.ArrayList;

public final class RowObj implements Serializable, Cloneable {

	static final long serialVersionUID = 297850532407341044L;
	
	protected ArrayList sqlCols; // the list of SqlColumn objects
	protected int numCols;
	protected boolean incrCols;
	
	public RowObj()
	{
		sqlCols = new ArrayList(0);
		numCols = 0;
		incrCols = false;
	}
	
	public final void setRowCol(SqlColumn col, String retValue)
	{
		// The value is written onto the passed column itself and that same instance is kept, so
		// passing one column object for several rows leaves every row showing the last value.
		col.setRetValue(retValue);
		sqlCols.add(col);
		numCols = numCols + 1;
	}
	
	public final int getNumCols()
	{
		return(numCols);
	}

	public final ArrayList getArrayList()
	{
		return(this.sqlCols);
	}
	
	public final void clearColumns()
	{
		sqlCols.clear();
		numCols = 0;
	}
	
	public final Object getNextColumn(int index)
	{
		return(sqlCols.get(index));
	}
	
	public final Object[] toArray()
	{
		return(sqlCols.toArray());
	}
}
