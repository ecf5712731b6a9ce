package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;
import com.xona.situate.Attribute;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;
import com.xona.situate.wf.WorkflowException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/*
 * A transaction, used for all sql ops.
 *
 * OVERVIEW:
 *  Opens a connection with autocommit off and caches PreparedStatements per table.
 *  Inserts, updates and deletes are queued so they can be replayed after a deadlock;
 *      a commit automatically occurs every xactMax operations to clear the queue.
 *  Unrecoverable SQL errors are reported as WorkflowException and the transaction is closed.
 */

public class DbTransaction {
	
    public static Log log = LogFactory.getLog(DbTransaction.class);
 	
 	private HashMap<String,PreparedStatement> psList;

    private Connection connection;
    private DatabaseConnector connector;
    private int oldTransactionIsolation;

    /**
     * One queued operation for deadlock replay. action 0 is insert, 1 is update and 2 is delete.
     * fields is non-null only for a field-list update.
     */
    static class WorkQueueEntry
    {
    	DatabaseObject object;
        int action;
        String[] fields;
    }
    private int xactCount=0;
    /**
     * This value also sizes workQueue. testCommit commits and resets the count to 0 when it
     * reaches this value.
     */
    final static int xactMax = 500;						 /* auto-commitment count */
    
    /**
     * Slots are allocated on first use and reused after each commit.
     */
    private WorkQueueEntry[] workQueue = new WorkQueueEntry[xactMax];
    
 	public DbTransaction(DatabaseConnector connector) throws WorkflowException
 	{
        /* try for connection. If this fails, throw error */
 		
 		psList  = new HashMap<String,PreparedStatement>();
        
        try 
        {
            if (connector == null)
        		throw new WorkflowException("logicError");
            this.connector = connector;
            connection = connector.getPoolConnection();
            if (connection == null)
        		throw new WorkflowException("logicError");

            // With autocommit off, every operation stays uncommitted until commit() or an
            // automatic commit at xactMax. close() restores the saved isolation and autocommit.
            oldTransactionIsolation = connection.getTransactionIsolation();
            connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            connection.setAutoCommit(false);

        } 
        catch (SQLException ex) 
        {
            // If configuring the connection fails, it is released before the error is rethrown.
            close();
    		throw new WorkflowException("databaseOperationFailed",new Attribute[]{new Attribute("Unable to start a transaction"),new Attribute("")},ex);
        }
 	}
 	
 	/**
 	 * The copy opens its own pooled connection from the same connector. It shares no statements or
 	 * queue with this one.
 	 */
 	public DbTransaction copy() throws WorkflowException
 	{
 		return new DbTransaction(connector);
 	}
 	
 	private void testCommit() throws WorkflowException
 	{
 		if (xactCount == xactMax)
 		{
 			commit();
 			xactCount = 0; 			
 		}
 	}
 	
 	/**
 	 * Callers record the operation before running it, so a deadlock raised by that operation also
 	 * replays it.
 	 */
 	private void addRetry(DatabaseObject o,String[] fields, int action)
 	{
 		if (workQueue[xactCount] == null)
 			workQueue[xactCount]= new WorkQueueEntry();
 		workQueue[xactCount].action=action;
 		workQueue[xactCount].object=o;
 		workQueue[xactCount].fields=fields;
 		xactCount++;		
 	}
 	
 	private void addRetry(DatabaseObject o, int action)
 	{
 		addRetry(o,null,action);
 	}
 	
 	/**
 	 * Error code 1213 is handled as a deadlock. After a 2 s pause, every operation queued since
 	 * the last commit is replayed in order. Each operation gets up to five attempts. A
 	 * DAOException counts as a failed attempt. Any other SQL error ends the replay with false, and
 	 * so does an entry that fails all five attempts.
 	 */
 	private boolean testAndRetry(SQLException ex)
 	{
 		if (ex.getErrorCode() == 1213)
 		{
            log.info("DB: Fixing transaction deadlock");
            try {Thread.sleep(2000);} catch (InterruptedException e) {}
            for (int i=0; i<xactCount; i++)
 			{  
	 			   boolean failed = true;
	 			   for (int j=0; j<5 && failed; j++)	
	 			   {
		 			   WorkQueueEntry w = workQueue[i];
		 			   try
		 			   {
		 				   redo(w);
		 				   failed = false;
		 			   }
		 			   catch (DAOException ex1)
		 			   {
		 				   
		 			   }
		 			   catch (SQLException ex2)
		 			   {
		 				   if (ex2.getErrorCode() != 1213)
		 					   return false;
                           try {Thread.sleep(2000);} catch (InterruptedException e) {}
		 				   failed=true;
		 			   }		 			   
	 			   }
	 			   if (failed)
	 				   return false;
 			}
	 			return true;
 		}
 		else
 			return false;
 	}

 	/**
 	 * Statements are looked up under the same "i-", "u-" and "d-" keys that insert, update and
 	 * delete cache them under. Dynamic-column and field-list statements are prepared fresh and
 	 * closed. Replayed inserts never request generated keys.
 	 */
 	private void redo(WorkQueueEntry entry) throws SQLException, DAOException
 	{
        PreparedStatement ps;
 		
 		switch (entry.action)
 		{
 		case 0:
 	        ps = null;
 	        if (entry.object.hasDynamicColumns())
 	        	ps = connection.prepareStatement(entry.object.createInsertStatement());
 	        else
 	        {
 	        	// Auto-key inserts are never queued, so the "-ak" key never applies here.
 	        	String tableName = "i-"+entry.object.getTableName();          
 	        	ps = psList.get(tableName);
 	        }
 	        try
 	        {
 	            entry.object.doInsert(ps,false);
 	        }
 	        catch (SQLException ex)
 	        {
 	        	throw new SQLException("Redo failed",ex.getSQLState(),ex.getErrorCode(),ex);
 	        }
 	        finally
 	        {
 	        	// close statements that are not cached
 	            if (entry.object.hasDynamicColumns() && ps != null)
 	            	ps.close();
 	        }
 			break;
 		case 1:
 	        ps = null;
 	        if (entry.fields != null)
 	        	ps = connection.prepareStatement(entry.object.createUpdateStatement(entry.fields));
 	        else if (entry.object.hasDynamicColumns())
 	        	ps = connection.prepareStatement(entry.object.createUpdateStatement());
 	        else
 	        {
 	        	String tableName = "u-"+entry.object.getTableName();          
 	        	ps = psList.get(tableName);
 	        }
 	        try
 	        {
 	            if (entry.fields != null)
 	            	entry.object.doUpdate(ps,entry.fields);
 	            else
 	            	entry.object.doUpdate(ps);
 	        }
 	        catch (SQLException ex)
 	        {
 	        	throw new SQLException("Redo failed",ex.getSQLState(),ex.getErrorCode(),ex);
 	        }
 	        finally
 	        {
 	        	// close statements that are not cached
 	            if ((entry.object.hasDynamicColumns() || entry.fields != null) && ps != null)
 	            	ps.close();
 	        }
 			break;
 		case 2:
 	        String tableName = "d-"+entry.object.getTableName();          
 			ps = psList.get(tableName);
 			entry.object.doDelete(ps);
 			break;
 		}
 	}
 	
 	/**
 	 * The counter is reset only when commit succeeds. A deadlock triggers replay and a new commit
 	 * rather than failure. Any other error closes the transaction.
 	 */
 	public void commit() throws WorkflowException
 	{
 		try 
 		{
 			connection.commit();
 			xactCount=0;
 		}
 		catch (SQLException ex)
 		{
 			if (!testAndRetry(ex))
 			{	
 				close();
 				throw new  WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to commit transaction")},ex);
 			}
 			else
 				commit();
 		}		
 	}

 	/**
 	 * Closes all cached statements, rolls back uncommitted work, restores the isolation level and
 	 * autocommit, and returns the connection to the pool. Errors of these steps are ignored.
 	 */
 	public final void close() 
 	{ 		 	
 		for (Map.Entry<String, PreparedStatement> ee : psList.entrySet())
 		{
 			PreparedStatement p = ee.getValue();
 			try
 			{
 				p.close();
 			}
 			catch (SQLException ee2)
 			{
 				log.warn("Warning: unable to close prepared statement in Transaction", ee2);
 			} 			
 		}
 		try
 		{
 			connection.rollback();  		
 			connection.setTransactionIsolation(oldTransactionIsolation);
 			connection.setAutoCommit(true);
 		}
 		catch (SQLException ex)
 		{
 			;
 		}

 		psList.clear();
 		
 		connector.returnConnection(connection);
     }
 	
     /*
      * Insert the given object into the table in this transaction  
      * param o 
      */

    public void insert(DatabaseObject o) throws WorkflowException
    {
    	insert(o,false);
    }
    
    /**
     * Statements prepared with RETURN_GENERATED_KEYS are cached under a separate "-ak" key, so the
     * two statement kinds never mix.
     */
    public void insert(DatabaseObject o,boolean getAutoKeys) throws WorkflowException
    {
    	// key of the cached statement
    	String tableName = "i-"+o.getTableName();    	
    	
    	if (getAutoKeys)
    		tableName += "-ak";
    	
        PreparedStatement ps=null;

    	try 
    	{
        ps = null;
        if  (o.hasDynamicColumns())
        {
        	if ( getAutoKeys && o.getAutoFields()!=null && o.getAutoFields().length>0)
        		ps = connection.prepareStatement(o.createInsertStatement(), Statement.RETURN_GENERATED_KEYS);
        	else
        		ps = connection.prepareStatement(o.createInsertStatement());
        }
           else
        {
        	ps = psList.get(tableName);
        	if (ps==null)
        	{
            	if (getAutoKeys  && o.getAutoFields()!=null && o.getAutoFields().length>0)
            		ps = connection.prepareStatement(o.createInsertStatement(), Statement.RETURN_GENERATED_KEYS);
            	else
            		ps = connection.prepareStatement(o.createInsertStatement());
               
        		psList.put(tableName, ps);         		
        	}
        }

        /* if not auto keys add to work queue, otherwise commit them and turn auto commit on for the generated keys */
        
        if (!getAutoKeys)
        	addRetry(o,0);
        else
        {
        	// Queued work is committed first. With autocommit on, this insert commits by itself
        	// and is never queued for replay.
        	commit();
        	connection.setAutoCommit(true);
        }
 		
        /* inject values */

        o.doInsert(ps,getAutoKeys);

        // Autocommit is switched off again so later operations are queued once more.
        if (!getAutoKeys)
        	testCommit();
        else
        	connection.setAutoCommit(false);
        
        // Dynamic-column statements are not cached, so they are closed after use.
        if (o.hasDynamicColumns())
        	ps.close();
 		} 
    	catch (SQLException ex) 
    	{
    		// now try to see if this is a deadlock exception
    		if (getAutoKeys || !testAndRetry(ex))
    		{
    			if (o.hasDynamicColumns() && ps != null)
    				try {ps.close();} catch (SQLException e) {}
    			close();
    			throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable insert object on transaction"),new Attribute(o.getTableName())},ex);
    		}
    		else
    		{
    			// After a successful replay the method returns normally.
    			if (o.hasDynamicColumns() && ps != null)
    				try {ps.close();} catch (SQLException e) {}
    			testCommit();
    		}
 		} 
    	catch (DAOException ex) 
    	{
	   		// Unlike update and delete, a DAOException here leaves the transaction open.
	   		if (getAutoKeys)
	   			try {connection.setAutoCommit(false);} catch (SQLException e) {}
	   		if (o.hasDynamicColumns() && ps != null)
	   			try {ps.close();} catch (SQLException e) {}
	   		throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable insert object on transaction"),new Attribute(o.getTableName())},ex);

 		} 
    } 

    /*
     * Update the given object into the table in this transaction  
     * param o 
     */
   public void update(DatabaseObject o) throws WorkflowException
   {
	   // key of the cached statement
	   String tableName = "u-"+o.getTableName();
	   
	   // Cached under "u-" plus the table name unless the object has dynamic columns.
	   PreparedStatement ps = null;
	   try {
		   
		   if (o.hasDynamicColumns())
		   {
			   ps = connection.prepareStatement(o.createUpdateStatement());
		   }
		   else
		   {
			   ps = psList.get(tableName);
			   if (ps==null) 
			   {
				   ps = connection.prepareStatement(o.createUpdateStatement());
				   psList.put(tableName, ps);
			   }
		   }
		   
		   // keep it in the work queue
		   addRetry(o,1);
		   
		   o.doUpdate(ps);
		   testCommit();
		   
		   if (o.hasDynamicColumns())
			   ps.close();
	   }
	   catch (SQLException ex)
	   {
		   // try to see if this is a deadlock
		   if (!testAndRetry(ex))
		   {
			   close();
			   throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to update object on transaction"),new Attribute(o.getTableName())},ex);
		   }
		   else
			   testCommit();
	   } 
	   catch (DAOException ex)
	   {
		   close();
		   throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to update object on transaction"),new Attribute(o.getTableName())},ex);
	   }
	   finally
	   {
		   if (o.hasDynamicColumns() && ps != null)
			   try {ps.close();} catch (SQLException e) {}
	   }
   }
   
   /**
    * Field-list statements are never cached. The finally block always closes them.
    */
   public void update(DatabaseObject o, String[] fields) throws WorkflowException
   {
       PreparedStatement ps = null;

       try 
       {
           ps = connection.prepareStatement(o.createUpdateStatement(fields));
           
           addRetry(o,fields,1);
           o.doUpdate(ps,fields);

           testCommit();
       }
       catch (SQLException ex)
       {
    	   // try to see if this is a deadlock
    	   if (!testAndRetry(ex))
    	   {
    		   close();
    		   throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to update object on transaction"),new Attribute(o.getTableName())},ex);
    	   }
    	   else
    		   testCommit();
       } 
       catch (DAOException ex)
       {
    	   close();
          	throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to update object on transaction"),new Attribute(o.getTableName())},ex);
       }
       finally
       {
    	   try
           {
        	   if (ps != null)
        		   ps.close();
           }
    	   catch (SQLException ex) {}
       }
   }

    /*
     * Delete the given object from the table in this transaction  
     * param o 
     */
   public void delete(DatabaseObject o) throws WorkflowException
   {
	   // key of the cached statement
	   String tableName = "d-"+o.getTableName();
	   PreparedStatement ps;
       // Delete statements are always cached. No dynamic-column case exists here.
       try 
       {
			ps = psList.get(tableName);
			if (ps==null) 
			{
			    ps = connection.prepareStatement(o.createDeleteStatement());
		        psList.put(tableName, ps);
			}
			
			addRetry(o,2);
			o.doDelete(ps);
			
		    testCommit();
	   }
	   catch (SQLException ex)
	   {
		   if (!testAndRetry(ex))
    	   {
    		   close();
    		   throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to delete object on transaction"),new Attribute(o.getTableName())},ex);
    	   }
    	   else
    		   testCommit();
	   }
	   catch (DAOException ex)
	   {
		   close();
		   throw new WorkflowException("databaseOperationFailed",new Attribute[] {new Attribute("Unable to delete object on transaction"),new Attribute(o.getTableName())},ex);
	   }
   }
   
   /**
    * Callers share this connection and its uncommitted work.
    */
   public Connection getConnection()
   {
	   return connection;
   }
   
   public void rollback()
   {
	   // Errors are ignored.
	   try { connection.rollback();} catch (SQLException ee) {}
   }
}
