/*
 * Collects the parts of a query in three ordered lists: column, table and criteria objects. Each
 * add method builds a new element and appends it. Callers read elements back by index, as arrays,
 * or as the live lists. The clear methods empty one list or all three, so the same object can be
 * reused.
 */
package com.ralnefen.sqlGen;

import java.io.Serializable;
import java.util.ArrayList;

public class DynSql implements Serializable {
	static final long serialVersionUID = 8838678085308501257L;

	protected final ArrayList sqlCols; // the list of SqlColumn objects
	protected final ArrayList sqlTables;   // the list of SqlTable objects
	protected final ArrayList sqlCriteria;               // holds criteria objects

    /**
     * add columns to object for building the sql query
     */
    public SqlColumn addSqlColumn(String tableName, String columnName)
    {
        // The column is both stored and returned, so flags set later on the returned object also
        // show up in the stored list.
        SqlColumn column = new SqlColumn();
        column.setTableName(tableName);
        column.setColumnName(columnName);
        sqlCols.add(column);
        return column;
    }

	public int getNumColumns()
	{
		return sqlCols.size();
	}

	public SqlColumn getColumn(boolean cloneIt, int index)
	{
		SqlColumn col = (SqlColumn)sqlCols.get(index);
		SqlColumn retCol;

		// With cloneIt the caller gets a new SqlColumn copied field by field, so edits to it leave
		// the stored column unchanged; otherwise the stored instance itself is returned.
		if (cloneIt)
			retCol = (SqlColumn)col.clone();
		else
			retCol = col;

		return(retCol);
	}

	public Object[] getSqlColumns()
	{
		// An empty list yields null rather than an empty array, so callers must check for null.
		if (sqlCols.isEmpty())
			return(null);
		
		return(sqlCols.toArray());
	}

	public ArrayList getColumnList()
	{
		// The list itself is returned, so adding or removing through it changes this object.
		return(this.sqlCols);
	}

	public void clearSqlColumns()
	{
		sqlCols.clear();
	}

	public void addSqlTable(String tableName)
	{
		SqlTable tblName = new SqlTable();

		tblName.setTableName(tableName);
		sqlTables.add(tblName);
	}

	public Object[] getSqlTables()
	{
		if (sqlTables.isEmpty())
			return(null);
		
		return(sqlTables.toArray());
	}

	public int getNumTables()
	{
		return(sqlTables.size());
	}

	public SqlTable getTable(int index)
	{
		return((SqlTable)sqlTables.get(index));
	}

	public ArrayList getTableList()
	{
		return(this.sqlTables);
	}

	public void clearSqlTables()
	{
		sqlTables.clear();
	}

	public SqlCriteria addNewCriteria()
	{
		SqlCriteria critObj = new SqlCriteria();

		sqlCriteria.add(critObj);
		return(critObj);
	}

	public Object[] getSqlCriteria()
	{
		if (sqlCriteria.isEmpty())
			return(null);

		return(sqlCriteria.toArray());
	}

	public int getNumCriteria()
	{
		return(sqlCriteria.size());
	}

	public SqlCriteria getCriteria(int index)
	{
		return((SqlCriteria)sqlCriteria.get(index));
	}

	public ArrayList getCriteriaList()
	{
		return(this.sqlCriteria);
	}

	public void clearSqlCriteria()
	{
		sqlCriteria.clear();
	}

	public void clearAllSql()
	{
		clearSqlColumns();
		clearSqlTables();
		clearSqlCriteria();
	}

	public DynSql()
	{
		sqlCols = new ArrayList(0);
		sqlTables = new ArrayList(0);
		sqlCriteria = new ArrayList(0);
	}
}
