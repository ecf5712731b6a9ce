/*
 * Builds and loads DatabaseObject rows for one table, whose name comes from the concrete factory's
 * class name. Subclasses supply create(). Every reading method runs a SELECT, makes one object per
 * row through create(), clears its created flag and fills it from the row's metadata and values.
 * Methods taking a DatabaseConnector borrow a pool connection and hand it back in a finally block.
 * Methods taking a DbTransaction use the transaction's connection and leave it open, since the
 * transaction owns it. loadFromKeys instead sets the keys on a fresh object and lets the object
 * load itself.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.lang.reflect.ParameterizedType;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class DatabaseObjectFactory<T extends DatabaseObject> {

    DatabaseObjectFactory() {

    }
    /**
     * Reads the type argument the subclass gave in its extends clause, e.g. EODRun for
     * EODRunFactory. The cast fails with ClassCastException when the direct superclass is not
     * parameterized, as for a subclass of a concrete factory.
     */
    private final Class tClass
            = (Class) ((ParameterizedType) getClass().getGenericSuperclass())
            .getActualTypeArguments()[0];

    public static Log log = LogFactory.getLog(DatabaseObjectFactory.class);

    /**
     * Returns the simple name of this factory class with "Factory" removed,
     * which is used as the name of the database table.
     *
     * @return The simple class name without "Factory".
     */
    public String getSimpleClassName() {
        // Strips the package and every occurrence of "Factory", e.g.
        // com.ralnefen.tableObj.EntityMasterFactory becomes EntityMaster. The object class's own
        // tableName constant is not consulted.
        Class c = this.getClass();
        String n = c.getName();
        int ix = n.lastIndexOf('.');
        n = n.substring(ix + 1);
        n = n.replace("Factory", "");
        return n;
    }

    public String getTableName() {
        String n = this.getSimpleClassName();
        return n;
    }

    public abstract T create();

    /**
     * Returns an object marked as not created with only its keys set, without reading the
     * database, so the caller fills in the other values itself.
     */
    public T openForUpdate(Object... keys) {

        T t = create();
        t.setCreated(false);
        t.setKeyValues(keys);
        return t;

    }

    public ArrayList<T> queryAll(DatabaseConnector db)
            throws SQLException, DAOException {
        return queryAll(db, false);
    }

    /**
     * Reads every row of the table; without sort the list keeps whatever order the database
     * returns.
     */
    public ArrayList<T> queryAll(DatabaseConnector db, boolean sort)
            throws SQLException, DAOException {
        ArrayList<T> l = new ArrayList<T>();
        Connection c = db.getPoolConnection();
        ResultSet rs = null;
        Statement s = null;
        ResultSetMetaData md = null;

        try {
            s = c.createStatement();
            rs = s.executeQuery("SELECT * FROM " + this.getTableName());
            md = rs.getMetaData();
            while (rs.next()) {

                T t = create();
                t.setCreated(false);
                t.setValues(md, rs);
                l.add(t);
            }
            if (sort) {
                sort(l);
            }
            return l;

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
            // Hands the pool connection back after a failed query as well as a successful one.
            db.returnConnection(c);
        }

    }

    /**
     * Orders by the objects' own compareTo, so sort follows whatever ordering T defines.
     */
    public Comparator<T> getComparator() {

        return new Comparator<T>() {
            public int compare(T t, T t1) {

                return t.compareTo(t1);

            }
        };
    }

    public void sort(ArrayList<T> l) {

        Collections.sort(l, getComparator());

    }

    public T loadFromKeys(DbTransaction tx, Object... keys)
            throws SQLException, DAOException {

        T t = create();
        t.setKeyValues(keys);

        t.load(tx);
        // Null means load left on the created flag that create() had set.
        if (t.created) {
            return null;
        }

        return t;
    }

    public T loadFromKeys(DatabaseConnector c, Object... keys)
            throws SQLException, DAOException {

        T t = create();
        t.setKeyValues(keys);

        t.load(c);
        if (t.created) {
            return null;
        }

        return t;
    }

    /**
     * The string is prepared as the whole statement, not appended to a SELECT, so despite its name
     * it must hold complete SQL.
     */
    public DatabaseQuery openQuery(DbTransaction tx, String where) throws SQLException {
        return new DatabaseQuery(tx, tx.getConnection().prepareStatement(where));
    }

    /**
     * The result set and the query are closed even when reading a row fails; an empty result gives
     * an empty list.
     */
    public ArrayList<T> executeQuery(DatabaseQuery q) throws SQLException,
            DAOException {

        ArrayList<T> l = new ArrayList<T>();

        ResultSet rs = null;
        ResultSetMetaData md = null;

        try {
            rs = q.getResultSet();
            md = rs.getMetaData();
            while (rs.next()) {

                T t = create();
                t.setCreated(false);
                t.setValues(md, rs);
                l.add(t);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            q.close();
        }

        return l;
    }

    /**
     * The where text is pasted after WHERE as it stands, e.g. "EntityID = 5" gives SELECT * FROM
     * EntityMaster WHERE EntityID = 5 for EntityMasterFactory. No connection is returned here
     * because the transaction owns it.
     */
    public ArrayList<T> queryAll(DbTransaction tx, String where)
            throws SQLException, DAOException {

        ArrayList<T> l = new ArrayList<T>();
        Connection c = tx.getConnection();

        ResultSet rs = null;
        Statement s = null;
        ResultSetMetaData md = null;

        try {
            s = c.createStatement();
            rs = s.executeQuery("SELECT * FROM " + this.getTableName() + " WHERE " + where);
            md = rs.getMetaData();
            while (rs.next()) {

                T t = create();
                t.setCreated(false);
                t.setValues(md, rs);
                l.add(t);
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
        }

        return l;

    }

    /**
     * Same query as the transaction variant, but on a borrowed pool connection that is handed back
     * in finally.
     */
    public ArrayList<T> queryAll(DatabaseConnector db, String where)
            throws SQLException, DAOException {

        ArrayList<T> l = new ArrayList<T>();
        Connection c = db.getPoolConnection();

        ResultSet rs = null;
        Statement s = null;
        ResultSetMetaData md = null;

        try {
            s = c.createStatement();
            rs = s.executeQuery("SELECT * FROM " + this.getTableName() + " WHERE " + where);
            md = rs.getMetaData();
            while (rs.next()) {

                T t = create();
                t.setCreated(false);
                t.setValues(md, rs);
                l.add(t);
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
            db.returnConnection(c);
        }

        return l;

    }
}
