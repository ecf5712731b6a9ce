/*
 * Serializable, cloneable holder for one table name, on which its equality, hash code and copy all
 * rest.
 */
package com.ralnefen.sqlGen;

import java.io.Serializable;

public final class SqlTable implements Cloneable,Serializable {

	static final long serialVersionUID = -5571980048447522378L;

	protected String TableName = null;

	public final void setTableName (String aValue) {
		TableName = aValue;
	}

	public final String getTablename () {
		return TableName;
	}

	/**
	 * Two tables with null names are equal, matching the zero hash code given for a null name.
	 */
	public final boolean equals(Object tmpTbl) {

		if (!(tmpTbl instanceof SqlTable))
	    	return false;
		else if (TableName == null ? ((SqlTable)tmpTbl).TableName == null : TableName.equals(((SqlTable)tmpTbl).TableName))
	    	return true;

		return false;
	}

	public final int hashCode() {
		return TableName == null ? 0 : TableName.hashCode();
	}

	public final Object clone () {

		SqlTable newTbl = new SqlTable();
		newTbl.TableName = TableName;

		return newTbl;
	}

}
