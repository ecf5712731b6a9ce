/*
 * Serializable holder for three lists of columns, tables and criteria, whose elements are cast on
 * read to SqlColumn, SqlTable or SqlCriteria.
 */
package com.ralnefen.sqlGen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class SqlMsgObj implements Serializable {

	protected ArrayList columns = null;
	protected ArrayList tables = null;
	protected ArrayList criteria = null;

	public SqlMsgObj() {
		columns = new ArrayList(0);
		tables = new ArrayList(0);
    	criteria = new ArrayList(0);
	}

	public final int getNumColumns() {
		return columns.size();
	}

	/**
	 * Adds to the existing entries rather than replacing them; clearSqlFields starts over.
	 */
	public final void setSqlColumns (Collection aValue) {
		columns.addAll(aValue);
	}

	/**
	 * Returns null rather than an empty array when nothing is held.
	 */
	public final Object[] getSqlColumns () {
		if (columns.isEmpty()) {
			return null;
		}
	  	return (columns.toArray());
	}

	/**
	 * A non-SqlColumn element causes a ClassCastException here, and a bad index causes an
	 * IndexOutOfBoundsException.
	 */
	public final SqlColumn getColumn (int index) {
		return (SqlColumn)columns.get(index);
	}

	public final int getNumTables() {
		return tables.size();
	}

	public final void setSqlTables (Collection aValue) {
		tables.addAll(aValue);
	}

	public final Object[] getSqlTables () {
		if (tables.isEmpty()) {
			return null;
		}
		return (tables.toArray());
	}

	public final SqlTable getTable (int index) {
		return (SqlTable)tables.get(index);
	}

	public final int getNumCriteria() {
		return criteria.size();
	}

	public final void setSqlCriteria (Collection aValue) {
		criteria.addAll(aValue);
	}

	public final Object[] getSqlCriteria () {
		if (criteria.isEmpty()) {
			return null;
		}
		return (criteria.toArray());
	}

	public final SqlCriteria getCriteria (int index) {
		return (SqlCriteria)criteria.get(index);
	}

	public final void clearSqlFields() {
		columns.clear();
		tables.clear();
		criteria.clear();
	}

}
