/*
 * Wraps one pooled connection in a manual-commit transaction at REPEATABLE_READ and runs inserts,
 * updates and deletes of DatabaseObjects on it. Each operation is recorded in a work queue before
 * it runs. A counter of operations since the last commit also serves as the next queue slot; when
 * it reaches 500 the transaction commits itself and starts a new batch. If an operation or a
 * commit fails with the error code the code treats as a deadlock, every queued operation of the
 * current batch is replayed. Any other failure closes the transaction, which rolls back and
 * returns the connection.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;
import com.xona.situate.Attribute;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;
import com.xona.situate.wf.WorkflowException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that takes care of transactional SQL operations. You create the
 * transaction and use it for all database objects that you will be
 * manipulating under it. Finally call commit to make the transaction real. If
 * the transaction is closed without a commit, it is rolled back.
 */
public class DbTransaction {

    /**
     * The logger.
     */
    public static Log log = LogFactory.getLog(DbTransaction.class);
    /**
     * Prepared statements reused across calls, keyed by an operation prefix ("i-", "u-" or "d-")
     * plus the table name, e.g. "u-EODRun". close closes and clears them.
     */
    HashMap<String, PreparedStatement> psList = new HashMap<String, PreparedStatement>();
    Connection c;
    /**
     * Isolation level the pooled connection had before; close restores it.
     */
    int oldTransactionIsolation;
    DatabaseConnector cc;
    /**
     * Operations run since the last commit, and also the work-queue slot the next operation is
     * recorded in. testCommit commits and resets it when it reaches 500.
     */
    int xactCount = 0;
    /**
     * Static counter shared by all transactions; each constructor copies its next value into x.
     */
    static int xctr = 0;
    int x;
    /**
     * Batch size: both the self-commit threshold and the work-queue length, so slot indices stay
     * below it.
     */
    static final int xactMax = 500;

    /**
     * One recorded operation. amd is 0 for insert, 1 for update and 2 for delete. fields is
     * non-null only for a column-restricted update. d is the object to replay.
     */
    static class WorkQueueEntry {

        int amd;
        String[] fields;
        DatabaseObject d;
    }
    /**
     * Entries are reused from batch to batch; only slots below xactCount belong to the current
     * batch.
     */
    private WorkQueueEntry[] workQueue = new WorkQueueEntry[xactMax];

    /**
     * The constructor gets a new connection from the connector, sets the
     * transaction isolation and turns off auto commit.
     *
     * @param c
     * @throws WorkflowException
     */
    public DbTransaction(DatabaseConnector c) throws WorkflowException {
        x = xctr++;

        try {
            if (c == null) {
                throw new WorkflowException("logicError");
            } else {
                cc = c;
            }
            // The connector is stored before the connection is fetched, so that close, called on
            // SQL failure below, can hand the connection back to it.
            this.c = c.getPoolConnection();
            if (this.c == null) {
                throw new WorkflowException("logicError");
            }
            oldTransactionIsolation = this.c.getTransactionIsolation();
            this.c.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
            this.c.setAutoCommit(false);

        } catch (SQLException ex) {
            // Rolls back and returns the connection before the failure is reported.
            close();
            throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to start a transaction"), new Attribute("")}, ex);
        }

    }

    /**
     * Returns a new transaction on the same connector, which uses a different
     * connection.
     *
     * @return A new transaction.
     *
     * @throws WorkflowException
     */
    public DbTransaction copy() throws WorkflowException {
        return new DbTransaction(cc);
    }

    /**
     * Counts the operation just done. At 500 it commits, and a deadlocked commit replays all 500
     * queued slots, then a fresh batch starts at 0.
     */
    private void testCommit() throws WorkflowException {

        if (++xactCount == xactMax) {
            log.debug("DB: COMMIT");
            commit();
            xactCount = 0;
        }
    }

    /**
     * Records the operation in slot xactCount before it runs, so a failing operation is already
     * queued when the replay starts. A slot's entry object is made once and overwritten
     * afterwards.
     */
    private void addRetry(DatabaseObject o, String[] fields, int amd) {
        if (workQueue[xactCount] == null) {
            workQueue[xactCount] = new WorkQueueEntry();
        }
        workQueue[xactCount].amd = amd;
        workQueue[xactCount].d = o;
        workQueue[xactCount].fields = fields;

    }

    private void addRetry(DatabaseObject o, int amd) {
        addRetry(o, null, amd);
    }

    /**
     * Replays the pending operations including the one in slot xactCount that just failed.
     */
    private boolean retryOperation(SQLException ex) throws WorkflowException {
        // Example: after three operations xactCount is 3 and the fourth sits in slot 3. Raising
        // the count to 4 makes testAndRetry replay slots 0 to 3. The count then drops back to 3,
        // and testCommit counts the replayed operation, giving 4.
        xactCount++;
        boolean done = testAndRetry(ex);
        xactCount--;
        if (done) {
            testCommit();
        }
        return done;
    }

    /**
     * Gives true only for the deadlock code when every queued operation finally succeeds; any
     * other error code, or a DAOException during replay, gives false at once. Replay starts from
     * slot 0, so operations that already succeeded in this batch are run again.
     */
    private boolean testAndRetry(SQLException ex) {
        log.info("DB: got exception " + ex.getErrorCode(), ex);
        if (ex.getErrorCode() == 1213) { //deadlock code
            log.info("DB: Fixing transaction deadlock");
            boolean failed = false;
            try {
                // An interruption is swallowed and the replay goes ahead.
                Thread.sleep(2000);
            } catch (InterruptedException ix) {
            }
            //redo the queued operations of this transaction
            for (int i = 0; i < xactCount; i++) {
                log.info("DB: REDO");
                System.out.println("DB: REDO");
                failed = true;
                // Up to five attempts per operation; only a repeated deadlock earns another
                // attempt, after a further two-second pause.
                for (int j = 0; j < 5 && failed; j++) {

                    WorkQueueEntry w = workQueue[i];
                    try {
                        redo(w);
                        failed = false;
                    } catch (SQLException ex1) {
                        if (ex1.getErrorCode() == 1213) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException ix) {
                            }
                            failed = true;
                        } else {
                            return false;
                        }
                    } catch (DAOException ex1) {
                        return false;
                    }

                }
                if (failed) {
                    return false;
                }

            }
            return true;

        } else {
            return false;
        }
    }

    /**
     * Insert, delete and plain updates reuse the statements cached in psList. A column-restricted
     * update or a dynamic-column object prepares a fresh statement and closes it afterwards.
     */
    private void redo(WorkQueueEntry e) throws SQLException, DAOException {
        // For objects without dynamic columns the cached statement is reused; the original insert,
        // update or delete put it in psList before running.
        switch (e.amd) {
            case 0: { //insert
                String tableName = "i-" + e.d.getTableName();
                PreparedStatement ps = e.d.hasDynamicColumns() ? c.prepareStatement(e.d.createInsertStatement()) : psList.get(tableName);
                try {
                    e.d.doInsert(ps);
                } finally {
                    if (e.d.hasDynamicColumns()) {
                        ps.close();
                    }
                }

            }
            break;
            case 1: { //update
                if (e.fields != null) { //needs a custom update
                    PreparedStatement ps = null;

                    try {
                        ps = c.prepareStatement(e.d.createUpdateStatement(e.fields));

                        e.d.doUpdate(ps, e.fields);
                    } catch (SQLException ex) {
                        throw ex;

                    } finally {
                        if (ps != null) {
                            ps.close();
                        }
                    }

                } else {
                    String tableName = "u-" + e.d.getTableName();
                    PreparedStatement ps = e.d.hasDynamicColumns() ? c.prepareStatement(e.d.createUpdateStatement()) : psList.get(tableName);
                    try {
                        e.d.doUpdate(ps);
                    } finally {
                        if (e.d.hasDynamicColumns()) {
                            ps.close();
                        }
                    }

                }
            }
            break;
            // Delete statements always come from the cache; there is no dynamic-column case.
            case 2: { //delete
                String tableName = "d-" + e.d.getTableName();
                PreparedStatement ps = psList.get(tableName);
                e.d.doDelete(ps);

            }
            break;
            default:
        }
    }

    /**
     * Attempts to commit a transaction. This can throw an exception if the
     * commit doesn't go through and cannot be retried, in which case the
     * transaction is closed.
     *
     * @throws WorkflowException
     */
    public void commit() throws WorkflowException {
        try {
            c.commit();
            xactCount = 0;

        } catch (SQLException ex) {

            // After a deadlock on commit, all xactCount queued operations are replayed and commit
            // is called again. This repeats as long as each commit deadlocks and each replay
            // succeeds.
            if (!testAndRetry(ex)) {
                close();
                throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to commit transaction")}, ex);
            }
            commit();
        }
    }

    /**
     * Closes the transaction. This rolls it back.
     *
     */
    public final void close() {

        // A failure closing one statement is logged, and the rest are still closed.
        for (Map.Entry<String, PreparedStatement> e : psList.entrySet()) {
            try {
                e.getValue().close();
            } catch (SQLException ex) {

                log.warn("Warning: unable to close prepared statement in Transaction", ex);
            }

        }
        try {
            // An error in any of these three steps skips the ones after it, but the connection is
            // still returned below.
            c.rollback();
            c.setTransactionIsolation(oldTransactionIsolation);
            c.setAutoCommit(true);
        } catch (SQLException ex) {
        }

        psList.clear();
        cc.returnConnection(c);
    }

    /**
     * Dynamic-column objects get a statement built for each call and closed in finally; all other
     * objects share one cached insert statement per table.
     */
    public void insert(DatabaseObject o) throws WorkflowException {

        String tableName = "i-" + o.getTableName();
        PreparedStatement ps = null;
        try {

            if (o.hasDynamicColumns()) {
                ps = c.prepareStatement(o.createInsertStatement());
            } else {
                ps = psList.get(tableName);
                if (ps == null) {
                    ps = c.prepareStatement(o.createInsertStatement());
                    psList.put(tableName, ps);
                }
            }
            addRetry(o, 0);
            o.doInsert(ps);
            testCommit();

        } catch (SQLException ex) {
            // If the deadlock replay succeeds, the call returns normally; otherwise the
            // transaction is rolled back and closed before the error is raised.
            if (!retryOperation(ex)) {
                close();
                throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable insert object on transaction"), new Attribute(o.getTableName())}, ex);
            }

        } catch (DAOException ex) {
            close();
            throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable insert object on transaction"), new Attribute(o.getTableName())}, ex);
        } finally {
            try {
                if (ps != null && o.hasDynamicColumns()) {
                    ps.close();
                }
            } catch (SQLException ex) {
            }
        }

    }

    public void update(DatabaseObject o) throws WorkflowException {

        String tableName = "u-" + o.getTableName();
        PreparedStatement ps = null;
        try {

            if (o.hasDynamicColumns()) {
                ps = c.prepareStatement(o.createUpdateStatement());
            } else {
                ps = psList.get(tableName);
                if (ps == null) {
                    ps = c.prepareStatement(o.createUpdateStatement());
                    psList.put(tableName, ps);
                }
            }
            addRetry(o, 1);
            o.doUpdate(ps);
            testCommit();

        } catch (SQLException ex) {
            if (!retryOperation(ex)) {
                close();
                throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to update object on transaction"), new Attribute(o.getTableName())}, ex);
            }

        } catch (DAOException ex) {
            close();
            throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to update object on transaction"), new Attribute(o.getTableName())}, ex);
        } finally {
            try {
                if (ps != null && o.hasDynamicColumns()) {
                    ps.close();
                }
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * The column list can differ per call, so this statement is never cached and is closed in
     * finally.
     */
    public void update(DatabaseObject o, String[] fields) throws WorkflowException {
        PreparedStatement ps = null;
        try {
            ps = c.prepareStatement(o.createUpdateStatement(fields));
            addRetry(o, fields, 1);

            o.doUpdate(ps, fields);
            testCommit();

        } catch (SQLException ex) {
            if (!retryOperation(ex)) {
                close();
                throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to update object on transaction"), new Attribute(o.getTableName())}, ex);

            }
        } catch (DAOException ex) {
            close();
            throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to update object on transaction"), new Attribute(o.getTableName())}, ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }

            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Unlike insert and update, this has no dynamic-column branch: the delete statement is always
     * taken from the cache or added to it.
     */
    public void delete(DatabaseObject o) throws WorkflowException {
        String tableName = "d-" + o.getTableName();
        try {
            PreparedStatement ps = psList.get(tableName);
            if (ps == null) {
                ps = c.prepareStatement(o.createDeleteStatement());
                psList.put(tableName, ps);
            }
            addRetry(o, 2);
            o.doDelete(ps);
            testCommit();

        } catch (SQLException ex) {
            if (!retryOperation(ex)) {
                close();
                throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to delete object on transaction"), new Attribute(o.getTableName())}, ex);
            }
        } catch (DAOException ex) {
            close();
            throw new WorkflowException("databaseOperationFailed", new Attribute[]{new Attribute("Unable to delete object on transaction"), new Attribute(o.getTableName())}, ex);
        }

    }

    /**
     * Statements the caller runs on this connection take part in the open transaction, as the
     * factory's transaction-based queries do.
     */
    public Connection getConnection() {
        return c;
    }

    public void rollback() {
    }
}
