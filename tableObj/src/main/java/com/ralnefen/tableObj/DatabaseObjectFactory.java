/*
 * Maps one database table to lists of entity objects of type T, which the subclass builds in
 * create(). Each query builds SELECT * text on the table named after the factory class, walks the
 * result set, and fills a fresh entity per row through setValues. Overloads that take a
 * DatabaseConnector borrow a pool connection and hand it back in finally. DbTransaction overloads
 * use the transaction's connection and leave it open. Single-row lookups go through loadFromKeys,
 * which sets the keys and lets the entity load itself.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings("unchecked")
public abstract class DatabaseObjectFactory<T extends DatabaseObject> {

	private final Class tClass;
	
	{
	    // Resolves T from the runtime subclass's generic superclass. For example,
	    // EntityMaster2Factory extends DatabaseObjectFactory<EntityMaster2>, which gives
	    // EntityMaster2.class. A subclass that does not bind T directly makes a cast fail during
	    // construction.
	    Type sooper = getClass().getGenericSuperclass();
	    Type t      = ((ParameterizedType)sooper).getActualTypeArguments()[0];
	    
	    tClass = (Class)t;            
	}

    public static Log log = LogFactory.getLog(DatabaseObjectFactory.class);
    
    /**
     * Example: com.ralnefen.tableObj.EntityMaster2Factory becomes "EntityMaster2". Every occurrence
     * of "Factory" is removed, not only the suffix.
     */
    public String getSimpleClassName()
    {
    	Class   myClass = getClass();
    	String  name = myClass.getName();
    	int     index = name.lastIndexOf('.');
    	name = name.substring(index+1);
    	
    	name = name.replace("Factory","");
    	
    	return name;
    }
    
    /**
     * The table name equals the simple class name, so renaming a factory class changes the table
     * it queries.
     */
    public String getTableName()
    {
    	return getSimpleClassName();
    }
    
    DatabaseObjectFactory()
    {
    }

    public abstract T create();
    
    /**
     * Builds an entity that is marked as not newly created and holds only the given keys; no
     * database read happens.
     */
    public T openForUpdate(Object...keys)
    {
    	T entity = create();
    	entity.setCreated(false);
    	entity.setKeyValues(keys);
    	return entity;
    }

    public ArrayList<T> queryAll(DatabaseConnector db) throws SQLException, DAOException
    {
    	return queryAll(db,false);
    }
    
    public ArrayList<T> queryAll(DatabaseConnector db, boolean sort) throws SQLException, DAOException
    {
    	ArrayList<T> list;
    	Connection    connection;
    	ResultSet     rs = null;
    	Statement     s  = null;
    	T             entity;
    	ResultSetMetaData rsmd = null;
    	
    	list = new ArrayList<T>();
    	
    	// The connection is handed back to the pool in finally, even when the query or setValues
    	// throws.
    	connection = db.getPoolConnection();
    	
    	try
    	{   		
    		s = connection.createStatement();
    			
    		rs = s.executeQuery("SELECT * FROM "+getTableName());
    		
    		rsmd = rs.getMetaData();
    		
    		// Each row gets its own entity from create(). Created is cleared because the row
    		// already exists in the table.
    		while (rs.next()) 
    		{         
    			entity = create();
    			entity.setCreated(false);
    			entity.setValues(rsmd,rs);
    			list.add(entity);
    		}
    		if (sort)
    			sort(list);
    		return list;
    	}
    	finally
    	{    		
    		if (rs != null)
    			rs.close();
    		if (s != null)
    			s.close();
    		db.returnConnection(connection);
    	}     
    }

    /**
     * Orders entities by their own compareTo, so sort(list) gives their natural order.
     */
    public Comparator<T> getComparator()
    {
    	return new Comparator<T>() 
    	{
    	    public int compare(T c1, T c2)
    	    {
    	      return c1.compareTo(c2);
    	    }
    	};
    } 
    
    public void sort(ArrayList<T> list)
    {
      Collections.sort(list, getComparator());
    }

    /**
     * Returns null when the entity's created flag is still set after load, so the caller sees no
     * matching row. Keys go in the order setKeyValues expects, for example one Integer ID for
     * EntityMaster2.
     */
    public T loadFromKeys(DbTransaction tx,Object...keys) throws SQLException, DAOException
    {
    	T t = create();

    	t.setKeyValues(keys);
    	t.load(tx);
    	if (t.created)
    		return null;
    	return t;
    }
    
    public T loadFromKeys(DatabaseConnector c,Object...keys) throws SQLException, DAOException
    {
    	T t = create();

    	t.setKeyValues(keys);
    	t.load(c);
    	if (t.created)
    		return null;
    	return t;
    }
    
    public DatabaseQuery openQuery(DbTransaction tx, String where) throws SQLException
    {
    	// The where text is prepared as the whole SQL statement, not appended to a SELECT.
    	return new DatabaseQuery(tx,tx.getConnection().prepareStatement(where));
    }
    
    /**
     * Closes both the result set and q in finally, so a DatabaseQuery can pass through here only
     * once.
     */
    public ArrayList<T> executeQuery(DatabaseQuery q) throws SQLException, DAOException
    {
    	ArrayList<T>  list;
    	ResultSet     rs   = null;
    	ResultSetMetaData rsmd = null;
    	T             entity;

    	list = new ArrayList<T>();
    	try
    	{   		
    		rs = q.getResultSet();
    		
    		rsmd = rs.getMetaData();
    		
    		while (rs.next()) 
    		{         
    			entity = create();
    			entity.setCreated(false);
    			entity.setValues(rsmd,rs);
    			list.add(entity);
    		}
    		return list;
    	}
    	finally
    	{    		
    		if (rs != null)
    			rs.close();
    		q.close();
    	}    	
    }
    
    public ArrayList<T> queryAll(DbTransaction tx, String where) throws SQLException, DAOException
    {
    	ArrayList<T>  list;
    	Connection    connection;
    	ResultSet     rs = null;
    	Statement     s  = null;
    	T             entity;
    	ResultSetMetaData rsmd = null;
    	
    	list = new ArrayList<T>();
    	// The transaction's connection is not returned here; only the statement and result set are
    	// closed.
    	connection = tx.getConnection();  	
    	try
    	{
    		s = connection.createStatement();
    		String statement="SELECT * FROM "+getTableName();
    		// A null where selects the whole table.
    		if (where != null)
    			statement += " WHERE "+where;
    		rs = s.executeQuery(statement);  		
    		rsmd = rs.getMetaData();
    		while (rs.next()) 
    		{    	
    			entity = create();
    			entity.setCreated(false);
    			entity.setValues(rsmd,rs);
    			list.add(entity);
    		}
    		return list;
    	}
    	finally
    	{    		
       		if (rs != null)
    			rs.close();
    		if (s != null)
    			s.close();
    	}    	
    }
    
    public ArrayList<T> queryAll(DatabaseConnector db, String where) throws SQLException, DAOException
    {
    	ArrayList<T> list;
    	Connection    connection;
    	ResultSet     rs = null;
    	Statement     s  = null;
    	T             entity;
    	ResultSetMetaData rsmd = null;
    	
    	list = new ArrayList<T>();
    	connection = db.getPoolConnection();
    	try
    	{   		
    		s = connection.createStatement();
    		// Unlike the transaction overload, WHERE is always added, so where must not be null.
    		rs = s.executeQuery("SELECT * FROM "+getTableName()+" WHERE "+where);    		
    		rsmd = rs.getMetaData();
    		while (rs.next()) 
    		{         
    			entity = create();
    			entity.setCreated(false);
    			entity.setValues(rsmd,rs);
    			list.add(entity);
    		}
    		return list;
    	}
    	finally
    	{    		
    		if (rs != null)
    			rs.close();
    		if (s != null)
    			s.close();
    		db.returnConnection(connection);
    	}    	
    }

}
