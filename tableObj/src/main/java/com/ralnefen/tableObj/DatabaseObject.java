package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;
import com.xona.situate.log.LogFactory;

import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.logging.Log;

/**
 * Abstract base class that wraps data object in a database table. This holds
 * the code common to all tables objects.
 *
 */
public abstract class DatabaseObject implements Serializable, Cloneable,Comparable { 
	public static Log			log	= LogFactory .getLog ( DatabaseObject.class ) ;

    /**
     * Was this created vs loaded  from the database.
    */
    transient protected boolean created = false ;
    /**
     * Table name, the last part of the class name.
     */
    transient protected String tableName ;
    /**
     * Java type name used to detect boolean fields that are mapped to
     * integer columns.
     */
    static final String BOOLEAN = "boolean" ;
    /**
     * String to lookup database column type INTEGER.
     */
    static final String INTEGER = "integer" ;
    /**
     * List of all field name to java Fields. This is lazy loaded for 
     * each database table.
     */
    private transient static final HashMap<String,HashMap<String,Field>> fieldMaps = 
    new HashMap<String,HashMap<String,Field>>() ;
    /**
     * This is like the above static field map accept that is a map for the
     * fields in the current class. This is a user level cache.
     */
    private transient HashMap<String,Field> fieldMap = null ;
    /**
     * This is a list of auto generated field like auto incrementing unique
     * keys. Tables that have auto generated fields override getAutoFields
     * to name them.
     */
    static final String[] autoFields = new String[0] ;
    /**
     * Return the auto generated fields of the table
     * @return an array of Strings naming the auto fields
     */
    public String[] getAutoFields() { return autoFields ; } 
    /**
     * This holds a map of columns and values that are defined but specific 
     * DatabaseObject. These are columns that are specific to an instance of a 
     * DatabaseObject not the specific DatabaseObject. This allows rows from a 
     * specific report to be saved to a table where the output is specific fields
     * specifically generated rows.
     */
    private HashMap<String,Object> dynamicColumns = null ;
    /**
     * Build part of table name including just the last part of the classname.
     */
    protected DatabaseObject () {
        Class cls = this.getClass() ;
        String n = cls.getName() ;
        // Only the part after the last '.' is kept, so com.ralnefen.tableObj.Account gives "Account"
        // and a nested class keeps its "Outer$Inner" form.
        int ix = n.lastIndexOf ('.') ;
        tableName = n.substring ( ix + 1 ) ;
    } 

    /**
     * Does this have any dynamic columns. This is use a optimizing in logging
     * so we don't create toString if we don't need to
     */
    public boolean hasDynamicColumns () { 
        // This stays true once any dynamic column has been set or loaded.
        return dynamicColumns != null ;
    } 
    /**
     * Shared formatter used by format, created on first use.
     */
    public static SimpleDateFormat df = null ;
    /**
     * Format a date as yyyy-MM-dd HH:mm:ss in UTC
     * @param d
     * @return
     */
    public String format ( Date d ) { 
        // The pattern is fixed to UTC regardless of the JVM zone, so a Date of epoch 0 prints as
        // "1970-01-01 00:00:00".
        synchronized ( DatabaseObject.class ) {
            if ( df == null ) {
                df = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss" ) ;
                df.setTimeZone ( TimeZone.getTimeZone ( "UTC" ) ) ;
            }
            return df.format ( d ) ;
        }
    }

    protected void printDynamicFields ( PrintStream ps ) { 
        // dynamicColumns must be non-null here, so check hasDynamicColumns first. Only BigDecimal
        // values are printed in full.
        for ( Map.Entry<String, Object> f : dynamicColumns.entrySet () ) { 
            ps.print ( "    " + f.getKey () + ": " ) ;
            if ( f.getValue() instanceof BigDecimal )
                ps.println ( ((BigDecimal)f.getValue()).toPlainString () ) ;
            else 
                ps.println ( "No registered conversion") ;
        }

    }

    /**
     * Set the key values for a fetch using the prepared statement.
     *
     * @param keys is the list of key values
     */
    public abstract void setKeyValues ( Object ... keys ) ;

    /**
     * This returns a String array of all table column names
     *
     * @return String array of column names
     */
    public abstract String[] getColNames () ;

    /**
     * Gets the colName attribute of the DatabaseObject object
     *
     * @return String[]
     */
    public abstract String[] getKeyColNames () ;

    /**
     * This gets the clean table name typically the lastname portion 
     * of the full class name.
     * 
     * @return the name of the class
     */
    public String getSimpleClassName () { 
        Class cls = this.getClass() ;
        String n = cls.getName() ;
        int ix = n.lastIndexOf ('.') ;
        n = n.substring ( ix + 1 ) ;
        return n ;
    }
    /**
     * Get the name of the table, normally the class name
     * 
     * @return the name of the db table
     */
    public String getTableName () { 
        return getSimpleClassName () ;
    }

    /**
     * This creates a rather obvious insert statement string that can be used
     * with automatic prepared statement.
     *
     * @return String
     */
    public String createInsertStatement () {
        // Placeholder order is the contract with doInsert: non-auto columns in getColNames order,
        // then dynamic columns in the map's iteration order. Changing either order here means
        // changing doInsert to match.
        String[] columns = getColNames () ;
        String[] autoCols = getAutoFields () ;
        StringBuilder sql = new StringBuilder () ;

        sql.append ("INSERT INTO ") ;
        sql.append (getTableName ()) ;
        sql.append (" (") ;
        boolean first = true ;
        for (int i = 0 ; i < columns.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; !found && j < autoCols.length ; j++)
                if ( autoCols[j].equals ( columns[i] ))
                    found = true ;
            if ( ! found ) { 
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                // Regular columns are quoted with backticks and dynamic column names are written
                // unquoted.
                sql.append ("`" + columns[i] + "`") ;
            }
        }
        if ( dynamicColumns != null ) { 
            for ( String dk : dynamicColumns.keySet () ) {
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append (dk ) ;
            }
        }
        sql.append (") VALUES (") ;
        first = true ;
        for (int i = 0 ; i < columns.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; !found && j < autoCols.length ; j++)
                if ( autoCols[j].equals ( columns[i] ))
                    found = true ;
            if ( ! found ) { 
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append ("?") ;
            }
        }
        if ( dynamicColumns != null ) { 
            for ( String dk : dynamicColumns.keySet () ) {
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append ("?") ;
            }
        }
        sql.append (")") ;
        return sql.toString () ;
    }

    /**
     * This creates a rather obvious update statement string that can be
     * used with a automatic prepared statement.
     *
     * @return String
     */
    public String createUpdateStatement () {
        // The SET clause lists non-key columns, then dynamic columns, and the WHERE clause lists
        // key columns. For columns {ID, A, B} with key ID this gives "UPDATE T SET A = ?, B = ?
        // WHERE ID = ?", and doUpdate binds parameters in exactly that order.
        String[] c = getColNames () ;
        String[] kc = getKeyColNames () ;
        boolean first = true ;
        StringBuilder sql = new StringBuilder () ;

        sql.append ("UPDATE ") ;
        sql.append (getTableName ()) ;
        sql.append (" SET ") ;
        for (int i = 0 ; i < c.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; !found && j < kc.length ; j++)
                if ( c[i].equals ( kc[j] ))
                    found = true ;
            if ( ! found ) {
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append (c[i]) ;
                sql.append (" = ?") ;
            }
        }
        if ( dynamicColumns != null ) { 
            for ( String dk : dynamicColumns.keySet () ) {
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append (dk ) ;
                sql.append (" = ?") ;
            }
        }
        // getKeyColNames must name at least one column, or the statement ends in a bare WHERE.
        sql.append (" WHERE ") ;
        first = true ;
        for (int i = 0 ; i < kc.length ; i++) {
            if (first)
                first = false ;
            else
                sql.append (" AND ") ;
            sql.append (kc[i]) ;
            sql.append (" = ?") ;
        }
        return sql.toString () ;
    }
    /**
     * This creates a rather obvious update statement string that can be
     * used with a automatic prepared statement.
     *
     * @return String
     */
    public String createUpdateStatement ( String[] fields ) {
        String[] kc = getKeyColNames () ;
        boolean first = true ;
        StringBuilder sql = new StringBuilder () ;

        sql.append ("UPDATE ") ;
        sql.append (getTableName ()) ;
        sql.append (" SET ") ;
        for (int i = 0 ; i < fields.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; !found && j < kc.length ; j++)
                if ( fields[i].equals ( kc[j] ))
                    found = true ;
            if ( ! found ) {
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append (fields[i] ) ;
                sql.append (" = ?") ;
            }
        }
        if ( dynamicColumns != null ) { 
            for ( String dk : dynamicColumns.keySet () ) {
                if (first)
                    first = false ;
                else
                    sql.append (", ") ;
                sql.append (dk ) ;
                sql.append (" = ?") ;
            }
        }
        sql.append (" WHERE ") ;
        first = true ;
        for (int i = 0 ; i < kc.length ; i++) {
            if (first)
                first = false ;
            else
                sql.append (" AND ") ;
            sql.append (kc[i]) ;
            sql.append (" = ?") ;
        }
        return sql.toString () ;
    }

    /**
     * This creates a rather obvious delete statement string that can be
     * used with a automatic prepared statement.
     *
     * @return String
     */
    public String createDeleteStatement () {
        String[] kc = getKeyColNames () ;
        StringBuilder sql = new StringBuilder () ;

        sql.append ("DELETE FROM ") ;
        sql.append (getTableName ()) ;
        sql.append (" WHERE ") ;
        boolean first = true ;
        for (int i = 0 ; i < kc.length ; i++) {
            if (first)
                first = false ;
            else
                sql.append (" AND ") ;
            sql.append (kc[i]) ;
            sql.append (" = ?") ;
        }

        return sql.toString () ;
    }

    /**
     * This creates a rather obvious load or fetch statement string that can be
     * used with a automatic prepared statement.
     *
     * @return String
     */
    public String createLoadStatement () {
        getColNames () ;
        String[] kc = getKeyColNames () ;
        boolean first = true ;
        StringBuilder sql = new StringBuilder () ;

        // Every column is fetched, so setValues fills all mapped fields and places unmapped
        // columns in dynamic columns.
        sql.append ("SELECT ") ;
        // Always pull all columns
        sql.append ("* ") ;
        sql.append (" FROM ") ;
        sql.append (getTableName ()) ;
        sql.append (" WHERE ") ;
        first = true ;
        for (int i = 0 ; i < kc.length ; i++) {
            if (first)
                first = false ;
            else
                sql.append (" AND ") ;
            sql.append (kc[i]) ;
            sql.append (" = ?") ;
        }

        return sql.toString () ;
    }

    public void load ( DbTransaction tx, Object ... keys ) 
    throws SQLException, DAOException {
        String[] kc = getKeyColNames () ;
        String stmt = createLoadStatement () ;
        PreparedStatement ps = null ;
        ResultSet rs = null ;

        try {
            ps = tx.getConnection().prepareStatement ( stmt ) ;
            for ( int i=0 ; i < kc.length ; i++ ) {
                // A key that maps to no field would leave a placeholder unbound, so it is rejected
                // before the query runs.
                Field f = getField ( kc[i] ) ;
                if ( f == null )
                    throw new DAOException ( "key column " + kc[i] + 
                          " does not map to a field" ) ;

                fieldToDb ( ps, i, f ) ;
            }
            rs = ps.executeQuery () ;	
            // Every returned row overwrites the fields, so the last row wins. With no rows the
            // object keeps its old values and created is left as it was.
            while ( rs.next () ) {
                setValues ( rs.getMetaData () , rs) ;
                created = false ;
            }
        } 
        catch (SQLException ex) { 
            throw ex ;
        }
        finally {
            if ( ps != null ) ps.close () ;
            if ( rs != null ) rs.close () ;
        }
    }
    /**
     * This is a terriable hack intended to allow this class to get a connection
     * from DatabaseConnector.
     * 
     * @param c
     * @param keys
     * @throws SQLException
     * @throws DAOException
     */
    public void load ( DatabaseConnector c, Object ... keys ) 
    throws SQLException, DAOException {
        String[] kc = getKeyColNames () ;
        String stmt = createLoadStatement () ;
        PreparedStatement ps = null ;
        ResultSet rs = null ;
        Connection cc = c.getPoolConnection() ;

        try {
            ps = cc.prepareStatement ( stmt ) ;
            for ( int i=0 ; i < kc.length ; i++ ) {
                fieldToDb ( ps, i, getField ( kc[i] ) ) ;
            }
            rs = ps.executeQuery () ;	
            while ( rs.next () ) {
                setValues ( rs.getMetaData () , rs) ;
                created = false ;
            }
        } 
        catch (SQLException ex) { 
            throw ex ;
        }
        finally {
            if ( ps != null ) ps.close () ;
            if ( rs != null ) rs.close () ;
            // The pooled connection goes back to the connector even when prepare or execute
            // throws.
            if ( cc != null ) c.returnConnection ( cc ) ;
        }
    }

    /**
     * This does the insert using the prepared statement interface. This is
     * basically the insert equivalent of the load method.  Any exception
     * is thrown up to the calling method.
     * 
     * @param ps
     * @param getAutoIncr this indicates the caller wants the auto values
     * @throws SQLException
     * @throws DAOException
     */
    public void doInsert ( PreparedStatement ps, boolean getAutoIncr ) 
    throws SQLException, DAOException {
        // Auto columns get no placeholder, so each binding index is shifted down by the number of
        // auto columns seen so far. For columns {A, ID, B} with ID auto, A binds to 0 and B to 2 -
        // 1 = 1, which fieldToDb turns into JDBC parameters 1 and 2.
        String[] columns = getColNames () ;
        String[] autoCols = getAutoFields () ;
        int i, n=0 ;
        
        for (i = 0 ; i < columns.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; ! found && j < autoCols.length ; j++)
                if ( autoCols[j].equals ( columns[i] ))
                    found = true ;
            // Auto fields are not part of the insert
            if ( found ) 
                n = n + 1 ;
            else
                fieldToDb ( ps, i-n, getField ( columns[i] ) ) ;
        }
        if ( dynamicColumns != null ) { 
            for ( String key : dynamicColumns.keySet () ) {
                Object o = dynamicColumns.get( key ) ;
                // After the loop, i equals columns.length, so i - n continues right after the last
                // regular placeholder. The keySet iteration must visit keys in the same order as
                // when createInsertStatement ran, so the map must not change between building and
                // binding.
                objToDb ( ps, i-n, o ) ;
                i = i + 1 ;
            }
        }
        ps.execute () ;
        // Generated keys can only be read if the caller prepared the statement to return them.
        // They are written back into the auto fields through setValues.
        if ( getAutoIncr && getAutoFields () != null && getAutoFields ().length > 0 ) { 
            // Read the generated values back into the auto fields
            ResultSet rs = ps.getGeneratedKeys () ;
            try {
                rs.next () ;
                ResultSetMetaData md = rs.getMetaData () ;
                setValues ( md, rs ) ;
            }
            finally {
                rs.close () ;
            }
        }
    }

    /**
     * This does the update using the prepared statement interface. This is
     * basically the update equivalent of the load method.  Any exception
     * is thrown up to the calling method.
     *
     * @throws SQLException
     * @throws DAOException
     */
    public void doUpdate ( PreparedStatement ps ) 
    throws SQLException, DAOException {
        // Binding order must mirror createUpdateStatement(): non-key columns, then dynamic
        // columns, then keys. With {ID, A, B} and key ID, A goes to 1, B to 2 and ID to 3.
        String[] c = getColNames () ;
        String[] kc = getKeyColNames () ;

        // Fill the statement parameters
        int m = 0 ;
        for (int i = 0 ; i < c.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; ! found && j < kc.length ; j++)
                if ( c[i].equals ( kc[j] ))
                    found = true ;
            // Key columns are bound in the WHERE clause
            if ( ! found ) {
                fieldToDb ( ps, m, getField ( c[i] ) ) ;
                m++ ;
            }
        }
        // Dynamic columns follow the regular columns in the SET clause
        if ( dynamicColumns != null ) { 
            for ( String key : dynamicColumns.keySet () ) {
                Object o = dynamicColumns.get( key ) ;
                objToDb ( ps, m, o ) ;
                m++ ;
            }
        }
        int i ;
        for (i = 0 ; i < kc.length ; i++) {
            // m now counts every SET placeholder, so key k lands right after the SET list.
            fieldToDb ( ps, i+m, getField ( kc[i] ) ) ;
        }

        ps.execute () ;
    }
    /**
     * This does the update using the prepared statement interface. This is
     * basically the update equivalent of the load method.  Any exception
     * is thrown up to the calling method.
     *
     * @throws SQLException
     * @throws DAOException
     */
    public void doUpdate ( PreparedStatement ps, String[] fields ) 
    throws SQLException, DAOException {
        String[] kc = getKeyColNames () ;

        // Fill the statement parameters
        int m = 0 ;
        for (int i = 0 ; i < fields.length ; i++) {
            boolean found = false ;
            for (int j = 0 ; ! found && j < kc.length ; j++)
                if ( fields[i].equals ( kc[j] ))
                    found = true ;
            // Key columns are bound in the WHERE clause
            if ( ! found ) {
                fieldToDb ( ps, m, getField ( fields[i] ) ) ;
                m++ ;
            }
        }
        if ( dynamicColumns != null ) { 
            for ( String key : dynamicColumns.keySet () ) {
                Object o = dynamicColumns.get( key ) ;
                objToDb ( ps, m, o ) ;
                m++ ;
            }
        }
        int i ;
        for (i = 0 ; i < kc.length ; i++) {
            fieldToDb ( ps, i+m, getField ( kc[i] ) ) ;
        }
        ps.execute () ;
    }
    /**
     * This does the delete using the prepared statement interface. This is
     * basically the delete equivalent of the load method.  Any exception
     * is thrown up to the calling method.  This does the same as fetch and
     * update for the key fields, no need to do the non-key fields.
     *
     * @throws SQLException
     * @throws DAOException
     */
    public void doDelete ( PreparedStatement ps ) 
    throws SQLException, DAOException {
        String[] kc = getKeyColNames () ;

        // Assumes the order of key fields is the same as ? in the cmd
        for (int i = 0 ; i < kc.length ; i++) {
            fieldToDb ( ps, i, getField ( kc[i] ) ) ;
        }
        ps.execute () ;
    }

    /**
     * Creates and returns a copy of this object.
     *
     * @exception CloneNotSupportedException if the object's class does not
     *      support the <code>Cloneable</code> interface. Subclasses
     *      that override the <code>clone</code> method can also
     *      throw this exception to indicate that an instance cannot
     *      be cloned.
     * @see Cloneable
     */
    @Override
    public Object clone () throws CloneNotSupportedException {
        // The copy is shallow, so the clone and the original share the same dynamicColumns map and
        // any field object references.
        return super.clone () ;
        // For a deep clone, read write to a stream and rebuild the object
    }
    
	void objToDb ( PreparedStatement ps, int index, 
            Object f ) throws DAOException, SQLException {
        // Callers pass 0-based positions, and JDBC parameters start at 1.
        index = index + 1 ;
        if ( f == null ) {
            ps.setNull ( index, Types.NULL ) ;
            return ;
        }
        try {
            // Dispatch is on the runtime class of the value, so a dynamic column must hold one of
            // the listed types. Anything else raises DAOException.
            switch ( f.getClass().getName() ) {

                /////////////////////////////////////////////////

                case "int" : 
                case "java.lang.Integer" :
                    ps.setInt ( index, (Integer) f);
                    break;

                /////////////////////////////////////////////////

                case "java.lang.String" :
                    ps.setString ( index, (String) f);
                    break;

                /////////////////////////////////////////////////

                case "long" : 
                case "java.lang.Long" :
                    ps.setLong ( index, (Long) f);
                    break;

                /////////////////////////////////////////////////				

                case "boolean" : 
                case "java.lang.Boolean" :
                    ps.setBoolean ( index, (Boolean) f);
                    break;

                /////////////////////////////////////////////////

                case "java.sql.Date" :
                    ps.setDate ( index, (java.sql.Date) f);
                    break;

                /////////////////////////////////////////////////

                case "java.sql.Timestamp" :
                    Timestamp t = (Timestamp) f ;
                    if ( t == null )
                        t = new Timestamp ( new Date ().getTime () ) ;
                    ps.setTimestamp ( index, t);
                    break;

                /////////////////////////////////////////////////

                case "java.math.BigDecimal" :
                    BigDecimal d =  (BigDecimal) f ;
                    if ( d != null )
                        ps.setBigDecimal ( index, d ) ;
                    else 
                        ps.setNull (index, Types.DECIMAL ) ;
                    break ;

                /////////////////////////////////////////////////

                case "double" : 
                case "java.lang.Double" :
                    ps.setDouble ( index, (Double) f);
                    break;

                /////////////////////////////////////////////////

                case "float" : 
                case "java.lang.Float" :
                    ps.setFloat ( index, (Float) f);
                    break;

                /////////////////////////////////////////////////
                default : 

                    //////////////////// Unknown class //////////////////
                    throw new DAOException ( "Unable to map type "
                            + f.getClass().getName ()
                            + " to a database type" ) ;
            }
        }
        catch (SQLException sqlEx) {
            // The SQLException is wrapped so callers see the table name along with the value's
            // class.
            throw new DAOException ( "Field " 
                    + f.getClass().getName () 
                    + " in table " + getTableName ()
                    + " could not be set by reflection" ,
                    sqlEx ) ;
        }
    }
    void fieldToDb ( PreparedStatement ps, int index, Field f ) 
    throws DAOException, SQLException {
        // Callers pass 0-based positions, and JDBC parameters start at 1.
        index = index + 1 ;
        if ( ps == null )
            throw new DAOException("prepared statement is null for some reason!") ;
        try {
            String dc = f.getType().getName() ;
            switch ( dc ) {

                /////////////////////////////////////////////////

                case "int" : 
                case "java.lang.Integer" :
                    // A null int-typed field is rejected, and the message reports the 1-based
                    // parameter offset.
                    if ( f.get ( this ) == null )
                        throw new DAOException ( "Field " + f.getName () +
                                " (offset = " + index + ") type int is null" ) ;
                    ps.setInt ( index, ((Integer) f.get ( this )).intValue () ) ;
                    break;

                    /////////////////////////////////////////////////

                case "java.lang.String" :
                    ps.setString ( index, (String) f.get ( this ) ) ;
                    break;

                    /////////////////////////////////////////////////

                case "long" : 
                case "java.lang.Long" :
                    ps.setLong ( index, ((Long) f.get ( this )).longValue () ) ;
                    break;

                    /////////////////////////////////////////////////				

                case "boolean" : 
                case "java.lang.Boolean" :
                    boolean b = ((Boolean) f.get ( this )).booleanValue () ;
                    ps.setBoolean ( index, b ) ;
                    break ;

                    /////////////////////////////////////////////////

                case "java.sql.Date" :
                    ps.setDate ( index, (java.sql.Date) f.get ( this ) ) ;
                    break;

                    /////////////////////////////////////////////////

                case "java.sql.Timestamp" :
                    Timestamp t = (Timestamp) f.get ( this ) ;
                    // Only a null field literally named "Timestamp" is replaced with the current
                    // time. Any other null Timestamp field is bound as SQL NULL.
                    if ( t == null && f.getName ().equals ( "Timestamp" ) )
                        t = new Timestamp ( new Date ().getTime () ) ;
                    ps.setTimestamp ( index, t ) ;
                    break;

                    /////////////////////////////////////////////////
                case "java.math.BigDecimal" :
                    // A null BigDecimal is bound as SQL NULL of type DECIMAL instead of being
                    // passed on.
                    BigDecimal d =  (BigDecimal) f.get ( this ) ;
                    if ( d != null )
                        ps.setBigDecimal ( index, d ) ;
                    else 
                        ps.setNull (index, Types.DECIMAL ) ;
                    break ;

                    /////////////////////////////////////////////////

                case "double" : 
                    ps.setDouble ( index, ((Double) f.get ( this )).doubleValue () ) ;
                    break;

                    /////////////////////////////////////////////////

                case "float" : 
                    ps.setFloat ( index, ((Float) f.get ( this )).floatValue () ) ;
                    break;

                    /////////////////////////////////////////////////
                default : 

                    //////////////////// Unknown class //////////////////
                    throw new DAOException ( "Unable to map type "
                            + f.getType().getName ()
                            + " to a database type" ) ;
            }
        }
        catch (SQLException sqlEx) {
            throw new DAOException ( "Field " 
                    + f.getName () 
                    + " in table " + getTableName ()
                    + " could not be set by reflection" ,
                    sqlEx ) ;
        }
        catch ( IllegalAccessException ex ) {
            throw new DAOException ( "Field " 
                    + f.getName () 
                    + " in table " + getTableName ()
                    + " was inaccessabile via reflection" ,
                    ex ) ;
        }
    }
    /**
     * Creating the per-table map is guarded by the shared outer map, so two threads asking for the
     * same table get the same inner map.
     */
    private static HashMap<String,Field> getFieldMap ( String className ) {
        synchronized ( fieldMaps ) {
            HashMap<String,Field> fm = fieldMaps.get ( className ) ;
            if ( fm == null )
                fieldMaps.put ( className, fm = new HashMap<>  () ) ;
            return fm ;
        }
    }

    private Field findField ( String fieldName )  throws NoSuchFieldException {
        try { 
            // The exact name is tried first, then a case-insensitive match, so column "id" can
            // find field "ID". Only fields declared on the concrete class are searched, not
            // inherited ones.
            return this.getClass().getDeclaredField ( fieldName ) ;
        } 
        catch ( NoSuchFieldException ex ) {
            for ( Field f : this.getClass().getDeclaredFields () ) {
                if ( f.getName ().toUpperCase ().equals ( fieldName.toUpperCase () ) )
                    return f ;
            }
            throw ex ;
        }
    }

    protected synchronized Field getField (String fieldName) 
    throws DAOException {
        try {
            // The cache is keyed by the simple class name, so every instance of a class shares one
            // map, and so do two classes with the same simple name in different packages.
            if ( fieldMap == null )
                fieldMap = getFieldMap ( getSimpleClassName () ) ;
            synchronized ( fieldMap ) {
                Field f = fieldMap.get ( fieldName ) ;
                if ( f == null ) {
                    f = findField ( fieldName ) ;
                    // Only hits are cached. A name with no field throws before put, so every later
                    // lookup repeats the reflective search.
                    fieldMap.put ( fieldName, f ) ;
                }
                return f ;
            }
        }
        catch ( NoSuchFieldException ex ) {
            // This is the benign case where the caller is just
            // asking for fields that are not on the table
            return null ;
        }
    }

    protected void setValues ( ResultSetMetaData md, ResultSet rs ) 
    throws SQLException, DAOException {
        // JDBC getters return 0 or false for SQL NULL, so a NULL numeric or bit column arrives in
        // a field as 0 or false, not null.
        for (int i = 1 ; i <= md.getColumnCount () ; i++) {
            String colName = md.getColumnName ( i ) ;
            // The generated-keys result set names its column GENERATED_KEY rather than the real
            // column name. Result column i is therefore mapped by position to auto field i - 1, so
            // the order of getAutoFields must match the order the driver returns the keys in.
            if ( colName.equals ( "GENERATED_KEY" ) ) 
                colName = getAutoFields()[i-1] ;
            // A column with no matching field is not an error. It is kept in dynamicColumns under
            // its result-set name, and later inserts and updates write it back.
            Field f = getField ( colName ) ;
            if ( f != null ) { 
                try { 
                    switch ( md.getColumnType ( i ) ) {

                        case java.sql.Types.CHAR:
                        case java.sql.Types.VARCHAR:
                        case java.sql.Types.LONGVARCHAR:
                        case java.sql.Types.SQLXML:
                        case java.sql.Types.LONGNVARCHAR:
                            f.set ( this, rs.getString ( i ) ) ;
                            break ;

                        // Single-bit and tiny integer columns go into a boolean field as a boolean
                        // and into any other field as an int.
                        case java.sql.Types.BIT:
                        case java.sql.Types.TINYINT:
                            String dc = f.getType().getName() ;
                            if ( dc.equalsIgnoreCase(BOOLEAN ) )
                                f.set ( this, rs.getBoolean ( i ) ) ;
                            else
                                f.set ( this, rs.getInt ( i ) ) ;
                            break ;

                        case java.sql.Types.INTEGER:
                        case java.sql.Types.SMALLINT:
                            dc = f.getType().getName() ;
                            if ( dc.equalsIgnoreCase ( BOOLEAN ) ) 
                                f.set ( this, rs.getBoolean ( i ) ) ;
                            else
                                f.set ( this, rs.getInt ( i ) ) ;
                            break ;

                        // A BIGINT column can feed an int field as well as a long one. Every
                        // BIGINT read is logged at info level.
                        case java.sql.Types.BIGINT:
                            log.info ( "BIGINT type is " + f.getType().getName () ) ;
                            if ( f.getType().getName().equals ( "int" ) )
                                f.set ( this, rs.getInt ( i ) ) ;
                            else
                                f.set ( this, rs.getLong ( i ) ) ;
                            break;

                        case java.sql.Types.FLOAT:
                            f.set ( this, rs.getFloat ( i ) ) ;
                            break ;
                        case java.sql.Types.DOUBLE:
                        // NUMERIC and REAL are read as double, and only DECIMAL is read as
                        // BigDecimal. A BigDecimal field therefore needs a DECIMAL column.
                        case java.sql.Types.NUMERIC:
                        case java.sql.Types.REAL:
                            f.set ( this, rs.getDouble ( i ) ) ;
                            break ;
                        case java.sql.Types.DECIMAL:
                            f.set ( this, rs.getBigDecimal ( i ) ) ;
                            break ;

                        case java.sql.Types.DATE:
                            f.set ( this, rs.getDate ( i ) ) ;
                            break ;

                        case java.sql.Types.TIME:
                            f.set ( this, rs.getTime ( i ) ) ;
                            break;

                        case java.sql.Types.TIMESTAMP:
                            f.set ( this, rs.getTimestamp ( i ) ) ;
                            break;

                        case java.sql.Types.BOOLEAN:
                            f.set ( this, rs.getBoolean ( i ) ) ;
                            break ;					

                        ////////// No clue what this field is! ////////
                        default: 
                            // Only columns that map to a field reach this. Unknown types on
                            // dynamic columns are dropped silently below.
                            throw new DAOException ( "Field " + colName
                                    + " was if SQL type " 
                                    + md.getColumnTypeName ( i )
                                    + " but that is not supported" ) ;

                    }
                } 
                catch ( IllegalArgumentException | IllegalAccessException ex ) {
                    throw new DAOException ( "Field "
                            + colName
                            + " (type = " + md.getColumnTypeName ( i ) + 
                            ") was inaccessabile via reflection" ,
                            ex ) ;
                }
            }
            else { // This is a dynamic column
                if ( dynamicColumns == null)
                    dynamicColumns = new HashMap<String,Object>() ;
                // Types not listed here are skipped, so such columns never appear in
                // dynamicColumns.
                switch ( md.getColumnType ( i ) ) {

                    case java.sql.Types.CHAR:
                    case java.sql.Types.VARCHAR:
                    case java.sql.Types.LONGVARCHAR:
                    case java.sql.Types.SQLXML:
                    case java.sql.Types.LONGNVARCHAR:
                        dynamicColumns.put ( colName, rs.getString ( i ) ) ;
                        break ;

                    case java.sql.Types.BIT:
                    case java.sql.Types.TINYINT:
                        dynamicColumns.put ( colName,rs.getInt ( i ) ) ;
                        break ;

                    case java.sql.Types.INTEGER:
                    case java.sql.Types.SMALLINT:
                        dynamicColumns.put ( colName, rs.getInt ( i ) ) ;
                        break;

                    case java.sql.Types.BIGINT:
                        dynamicColumns.put ( colName, rs.getLong ( i ) ) ;
                        break;

                    case java.sql.Types.FLOAT:
                        dynamicColumns.put ( colName, rs.getFloat ( i ) ) ;
                        break ;
                    case java.sql.Types.DOUBLE:
                    case java.sql.Types.NUMERIC:
                    case java.sql.Types.REAL:
                    		dynamicColumns.put ( colName, rs.getDouble ( i ) ) ;
                        break ;
                    case java.sql.Types.DECIMAL:
                        dynamicColumns.put ( colName, rs.getBigDecimal ( i ) ) ;
                        break ;

                    case java.sql.Types.DATE:
                        dynamicColumns.put ( colName,rs.getDate ( i ) ) ;
                        break ;

                    case java.sql.Types.TIME:
                        dynamicColumns.put ( colName, rs.getTime ( i ) ) ;
                        break;

                    case java.sql.Types.TIMESTAMP:
                        dynamicColumns.put ( colName, rs.getTimestamp ( i ) ) ;
                        break;

                    case java.sql.Types.BOOLEAN:
                        dynamicColumns.put ( colName, rs.getBoolean ( i ) ) ;

                    // Binary types are not kept as dynamic columns
                    case java.sql.Types.BINARY:
                    // BOOLEAN above has no break of its own. After storing its value, control
                    // falls into this group, which only breaks.
                    case java.sql.Types.VARBINARY:
                    case java.sql.Types.LONGVARBINARY:
                    case java.sql.Types.BLOB:
                        break;

                }

            }
        } 
    }

    // Hook for subclasses that generate a new key, called by setCreated
    public void setNewKey () {}

    public boolean isCreated () {	
        return created ;	
    }
    public void setCreated ( boolean v ) { 
        // The subclass hook runs before the flag is stored and runs whatever value is passed, even
        // false.
        setNewKey () ;
        created = v ;	
    }

    public void print ( PrintStream pw ) {
        pw.println( "print not implemented in " + getTableName () ) ;
    }
    public void printCSV ( PrintStream pw ) { 
        pw.println( "print CSV not implemented in " + getTableName () ) ;
    }
    
    /**
     * Adding a column here adds it to every later insert and update statement built for this
     * instance.
     */
    public void setColumn ( String col, Object value ) { 
        if ( dynamicColumns == null )
            dynamicColumns = new HashMap<String,Object>() ;
        dynamicColumns.put ( col, value ) ;
    }
    
    public Object getColumn ( String col ) { 
        // Null means either that the column was never set or that it holds a null value.
        if ( dynamicColumns ==  null )
            return null ;
        return dynamicColumns.get ( col ) ;
    }
    /**
     * This needs to deal with Integer ID keys or Long ID Keys
     */
    @Override
    public int compareTo(Object o) {
        // Test for cast
        if ( getClass().equals ( o.getClass () ) ) {
            try { 
                // Ordering is by a field named ID declared on the concrete class. It is read as
                // int first, and a long ID makes getInt throw, so the long path below is used
                // instead.
                Field lf = getClass().getDeclaredField ( "ID" ) ;
                Field rf = o.getClass().getDeclaredField ( "ID" ) ;
                // Test for ID type
                int l = lf.getInt ( this ) ;
                int r = rf.getInt ( o ) ;
                if ( l < r )
                    return -1 ;
                else if ( l > r ) 
                    return 1 ;
                else
                    return 0 ;
            } 
            catch (NoSuchFieldException |IllegalArgumentException|IllegalAccessException e) {		
                try { 
                    Field lf = getClass().getDeclaredField ( "ID" ) ;
                    Field rf = o.getClass().getDeclaredField ( "ID" ) ;
                    // Long case
                    long l = lf.getLong ( this ) ;
                    long r = rf.getLong ( o ) ;
                    if ( l < r )
                        return -1 ;
                    else if ( l > r ) 
                        return 1 ;
                    else
                        return 0 ;
                }
                catch (NoSuchFieldException |IllegalArgumentException|IllegalAccessException e1) {
                    // A class with no usable ID field makes every comparison fail with an Error,
                    // not an exception.
                    throw new Error ( "Unhandled case in compareTo " + 
                            getClass().getName() ) ;
                }
            }
        }
        // Not the same class, cast issue
        else {
            // Objects of different classes are ordered by class hash code. Two classes with equal
            // hash codes compare as 0.
            int lh = getClass().hashCode () ;
            int rh = o.getClass().hashCode () ;
            if ( lh < rh )
                return -1 ;
            else if ( lh > rh )
                return 1 ;
            else 
                return 0 ;
        }			
    }
    @Override
    public String toString () {
        StringBuilder sb = new StringBuilder () ;
        boolean first = true ;
        sb.append ( "{" ) ;
        // Values come out in getColNames order without names. Any reflection failure returns the
        // placeholder text instead of throwing.
        try { 
            String[] c = getColNames () ;
            for (int i = 0 ; i < c.length ; i++) {
                Field f = getField ( c[i] ) ;
                Object o = f.get ( this ) ;	
                if ( first ) 
                    first = false ;
                else 
                    sb.append ( ", " ) ;
                if ( o == null )
                    sb.append ( "null" ) ;
                else 
                    sb.append ( o.toString () ) ;
            }
        }
        catch (DAOException | IllegalArgumentException |IllegalAccessException ex ) {
            return "<unable to decode this object>" ;
        }
        sb.append ( "}" ) ;
        return sb.toString () ;
    }

    /**
     * Resets every column field to the value a new object of this class holds. Classes with
     * their own positional row methods override this.
     */
    public void clearFlds () {
        try {
            DatabaseObject n = getClass().getDeclaredConstructor().newInstance () ;
            for ( String c : getColNames () ) {
                Field f = getField ( c ) ;
                if ( f != null )
                    f.set ( this, f.get ( n ) ) ;
            }
        }
        catch ( Exception ex ) {
            log.error ( "clearFlds failed for " + getTableName () + ": " + ex ) ;
        }
    }

    /**
     * Reads the text with the first format, then with the second; null when neither fits.
     */
    protected static java.util.Date parseDate(String aValue, SimpleDateFormat first, SimpleDateFormat second) {
        try {
            return first.parse(aValue);
        } catch (ParseException ex) {
            try {
                return second.parse(aValue);
            } catch (ParseException ex2) {
                return null;
            }
        }
    }

    /**
     * "1" is true, "0" false, anything else as Boolean.parseBoolean reads it.
     */
    protected static boolean toBool(String aValue) {
        if (aValue.compareTo("1") == 0) return true;
        if (aValue.compareTo("0") == 0) return false;
        return Boolean.parseBoolean(aValue);
    }
}
