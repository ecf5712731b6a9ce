/*
 * Coordinates two kinds of locking over a database reached through DbIF: row-level locks on
 * account and trader lists, and named function locks. Each list method opens its own statement and
 * takes the matching table lock. It then checks, sets or clears the rows that recKey1 owns,
 * releases the table lock, and always closes the statement before returning 1 or -1. The
 * table-lock wrappers pass a caller-owned statement through to LockFuncs, so the caller must pair
 * each lock with its unlock. getFuncLock and relFuncLock run MySQL GET_LOCK and RELEASE_LOCK on a
 * caller-supplied statement, after escaping the lock name.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.dbManager.DbIF;

import java.sql.ResultSet;
import java.sql.Statement;

public final class LockMgmtObj
{
   //===================================================
   // Public Constants
   //===================================================
   /////////////////////////////////////////////////////////////
   // -----  Database Table Lock Related Definitions
   /////////////////////////////////////////////////////////////
   public static DbIF        dbIF_T = null;
   /**
    * Public, mutable statics shared across all instances and threads, unlike the per-instance
    * dbIF, which is the only one the methods here read.
    */
   public static Statement   stmt_T1 = null;
   public static Statement   stmt_T2 = null;
   
   
   //////////////////////////////////////////////////////////////
   // -----  Transactional Function Lock Name Definitions
   //////////////////////////////////////////////////////////////
   public static final String LOCK_COMM_ACCTS     = "LKACM";
   /**
    * Short fixed strings for named function locks; getFuncLock and relFuncLock take any name, so
    * these are one ready set of values for their funcName argument.
    */
   public static final String LOCK_COMM_TRADER    = "LKTCM";
   public static final String LOCK_EXCHGL_ACCTS   = "LKAEG";
   public static final String LOCK_EXCHGL_TRADER  = "LKTEG";
   public static final String LOCK_STLVAL_ACCTS   = "LKASA";
   public static final String LOCK_STLVAL_TRADER  = "LKTSA";
   public static final String LOCK_MTM_ACCTS      = "LKAMM";
   public static final String LOCK_MTM_TRADER     = "LKTMM";
   public static final String LOCK_RLZDTRADES     = "LKRT";
   
   //////////////////////////////////////////////////////////////
   // -----  Transactional Function Related Definitions
   //////////////////////////////////////////////////////////////
   public static final String COMMISSIONS_FUNC_COLNAME   = "IsCMFunc";
   /**
    * Flag-column names, one per function, for the funcColName argument of the list methods; each
    * shares its two-letter code with a client-ID column below.
    */
   public static final String MARKTOMRKT_FUNC_COLNAME    = "IsMMFunc";
   public static final String EXCHGAINLOSS_FUNC_COLNAME  = "IsEGFunc";
   public static final String SETTLEVALUE_FUNC_COLNAME  = "IsSAFunc";
   public static final String REALIZEDTRADE_FUNC_COLNAME = "IsRTFunc";
   
   /**
    * Client-ID column names that pair with the flag columns above, e.g. IsCMFunc goes with
    * clientCMID, for the clientIDColName argument.
    */
   public static final String COMMISSIONS_CLIENTID_COLNAME   = "clientCMID";
   public static final String MARKTOMRKT_CLIENTID_COLNAME    = "clientMMID";
   public static final String EXCHGAINLOSS_CLIENTID_COLNAME  = "clientEGID";
   public static final String SETTLEVALUE_CLIENTID_COLNAME   = "clientSAID";
   public static final String REALIZEDTRADE_CLIENTID_COLNAME = "clientRTID";
   
   //===================================================
   // Private Members
   //===================================================
   private DbIF   dbIF  = null;
   /**
    * Fixed for the life of the object and passed to every row lock and unlock call, so locks taken
    * through one instance are released under the same key.
    */
   private long   recKey1 = 0; // identifies the requester of the locks
   
   //===================================================
   // Constructors
   //===================================================
   public LockMgmtObj(DbIF dbIF, long recKey1)
      throws Exception
   {
      // Both values are stored as given; every method that does database work relies on dbIF being
      // set.
      this.dbIF    = dbIF;
      this.recKey1 = recKey1;
   }
   
   //===================================================
   // Public Members
   //===================================================
   
   ////////////////////////////////////////////////////
   // Support for Table Level Locks
   ////////////////////////////////////////////////////
   
   ///////////////////////////////////////////////////////////
   //-----  Lock Acct Table
   ///////////////////////////////////////////////////////////
   public final int lockAcctTable(Statement stmt)
   {
      // Runs on the caller's statement and returns LockFuncs' code unchanged; the list methods
      // below treat only 1 as the lock being taken.
      return LockFuncs.lockAcctTable(dbIF, stmt);
   }

   ///////////////////////////////////////////////////////////
   //-----  Lock Trader Table
   ///////////////////////////////////////////////////////////
   public final int lockTraderTable(Statement stmt)
   {
      return LockFuncs.lockTraderTable(dbIF, stmt);
   }

   ///////////////////////////////////////////////////////////
   //-----  Lock All Tables
   ///////////////////////////////////////////////////////////
   public final int lockAllTables(Statement stmt)
   {
      return LockFuncs.lockAllTables(dbIF, stmt);
   }

   ///////////////////////////////////////////////////////////
   //-----  UnLock Acct Table
   ///////////////////////////////////////////////////////////
   public final void unLockAcctTable(Statement stmt)
   {
      // The caller must use the same statement and connection that took the lock, since the unlock
      // is issued on it.
      LockFuncs.unLockAcctTable(dbIF, stmt);
      return;
   }

   ///////////////////////////////////////////////////////////
   //-----  UnLock Trader Table
   ///////////////////////////////////////////////////////////
   public final void unLockTraderTable(Statement stmt)
   {
      LockFuncs.unLockTraderTable(dbIF, stmt);
      return;
   }

   ///////////////////////////////////////////////////////////
   //-----  UnLock All Tables
   ///////////////////////////////////////////////////////////
   public final void unLockAllTables(Statement stmt)
   {
      LockFuncs.unLockAllTables(dbIF, stmt);
      return;
   }

   
   ////////////////////////////////////////////////////
   // Support for Accounts/Traders Locks
   ////////////////////////////////////////////////////
   
   ///////////////////////////////////////////////////////////
   //-----  UnLock Accounts
   // Accounts are locked in a "inList" format
   ///////////////////////////////////////////////////////////
   public final int unLockAccts(String funcColName, 
                                String clientIDColName, 
                                String inList)
   {
      Statement stmt      = null;
      int       retCode   = 0;
      
      try
      {
         // A fresh statement per call keeps the table lock and row updates on one connection,
         // separate from any statement the caller holds.
         stmt = dbIF.openConnection();
         // Any result other than 1 is turned into an exception, so the row update is skipped and
         // the method returns -1.
         if (LockFuncs.lockAcctTable(dbIF, stmt) != 1) throw new Exception("account table lock not taken");
         // Passing recKey1 scopes the release to rows this requester holds for the given function
         // column.
         LockFuncs.unLockAccts(dbIF, stmt, recKey1,
                               funcColName, clientIDColName, 
                               inList);
         LockFuncs.unLockAcctTable(dbIF, stmt);
         // Reached only when every call above returned without throwing; any exception jumps to -1
         // instead.
         retCode = 1;
      }
      catch (Exception e)
      {
         retCode = -1;
      }
      
      // Runs on both success and failure so the statement opened above is closed; a failed close
      // is swallowed and cannot change retCode.
      if (stmt != null)
      {
         try
         {
           dbIF.closeStatement(stmt);
         }
         catch (Exception e)
         {
         }
         stmt = null;
      }
      
      return(retCode);
      
   }
   
   ///////////////////////////////////////////////////////////
   //-----  UnLock Traders
   // Traders are locked in a "inList" format
   ///////////////////////////////////////////////////////////
   public final int unLockTraders(String funcColName, 
                                  String clientIDColName, 
                                  String inList)
   {
      Statement stmt      = null;
      int       retCode   = 0;
      
      try
      {
         stmt = dbIF.openConnection();
         // Takes only the trader table lock, so account rows stay open to other callers during
         // this update.
         if (LockFuncs.lockTraderTable(dbIF, stmt) != 1) throw new Exception("trader table lock not taken");
         LockFuncs.unLockTraders(dbIF, stmt, recKey1,
                                 funcColName, clientIDColName, 
                                 inList);
         LockFuncs.unLockTraderTable(dbIF, stmt);
         retCode = 1;
      }
      catch (Exception e)
      {
         retCode = -1;
      }
      
      if (stmt != null)
      {
         try
         {
           dbIF.closeStatement(stmt);
         }
         catch (Exception e)
         {
         }
         stmt = null;
      }
      
      return(retCode);
      
   }
   
   ///////////////////////////////////////////////////////////
   //-----  UnLock Accounts/Traders
   ///////////////////////////////////////////////////////////
   public final int unLockAcctsTraders(String funcColName, 
                                    String clientIDColName, 
                                    String acctList, 
                                    String traderList)
   {
      Statement stmt      = null;
      int       retCode   = 0;
      
      try
      {
         stmt = dbIF.openConnection();
         // One lock over both tables lets both lists be cleared inside a single locked section.
         if (LockFuncs.lockAllTables(dbIF, stmt) != 1) throw new Exception("tables lock not taken");
         // The same function and client-ID columns are used for the account list and the trader
         // list.
         LockFuncs.unLockAccts(dbIF, stmt, recKey1,
                               funcColName, clientIDColName, 
                               acctList);
         // If the account release throws, this trader release never runs and the method returns
         // -1.
         LockFuncs.unLockTraders(dbIF, stmt, recKey1,
                                 funcColName, clientIDColName, 
                                 traderList);
         LockFuncs.unLockAllTables(dbIF, stmt);
         retCode = 1;
      }
      catch (Exception e)
      {
         retCode = -1;
      }
      
      if (stmt != null)
      {
         try
         {
           dbIF.closeStatement(stmt);
         }
         catch (Exception e)
         {
         }
         stmt = null;
      }
      
      return(retCode);
      
   }
   
   ///////////////////////////////////////////////////////////
   //-----  Check and Lock Accts
   // Accts are locked in a "inList" format
   ///////////////////////////////////////////////////////////
   public final int checkAndLockAccts(String funcColName, 
                                      String clientIDColName, 
                                      String inList)
   {
      Statement stmt      = null;
      int       retCode   = 0;
      
      try
      {
         stmt = dbIF.openConnection();
         // The check and the lock that follows both run while the account table lock is held, so
         // callers that take the same table lock cannot claim the same rows between them.
         if (LockFuncs.lockAcctTable(dbIF, stmt) != 1) throw new Exception("account table lock not taken");
         int ret = LockFuncs.isAcctsLocked(dbIF, stmt,
                                funcColName,
                                inList);
         // A 0 from isAcctsLocked is read as none of the listed accounts being held for this
         // function; any other value leaves the rows untouched. For example, a result of 2
         // releases the table lock and returns -1.
         if (ret == 0)
         {                       
            // The value lockAccts returns is stored but never read, so retCode becomes 1 once this
            // call and the table unlock finish without throwing.
            ret = LockFuncs.lockAccts(dbIF, stmt, recKey1,
                                  funcColName, clientIDColName, 
                                  inList);
            LockFuncs.unLockAcctTable(dbIF, stmt);
            retCode = 1;
         }
         else
         {
            // The table lock is released on this branch too, so a refused request does not leave
            // the table locked.
            LockFuncs.unLockAcctTable(dbIF, stmt);
            retCode = -1;
         }
      }
      catch (Exception e)
      {
         retCode = -1;
      }
      
      if (stmt != null)
      {
         try
         {
           dbIF.closeStatement(stmt);
         }
         catch (Exception e)
         {
         }
         stmt = null;
      }
      
      return(retCode);
      
   }
   
   ///////////////////////////////////////////////////////////
   //-----  Check and Lock Traders
   // Traders are locked in a "inList" format
   ///////////////////////////////////////////////////////////
   public final int checkAndLockTraders(String funcColName, 
                                        String clientIDColName, 
                                        String inList)
   {
      Statement stmt      = null;
      int       retCode   = 0;
      
      try
      {
         stmt = dbIF.openConnection();
         if (LockFuncs.lockTraderTable(dbIF, stmt) != 1) throw new Exception("trader table lock not taken");
         int ret = LockFuncs.isTradersLocked(dbIF, stmt,
                                   funcColName,
                                   inList);
         // Same rule as for accounts: only a 0 from isTradersLocked leads on to locking the listed
         // traders.
         if (ret == 0)
         {
            ret = LockFuncs.lockTraders(dbIF, stmt, recKey1,
                                    funcColName, clientIDColName, 
                                    inList);
            LockFuncs.unLockTraderTable(dbIF, stmt);
            retCode = 1;
         }
         else
         {
            LockFuncs.unLockTraderTable(dbIF, stmt);
            retCode = -1;
         }
      }
      catch (Exception e)
      {
         retCode = -1;
      }
      
      if (stmt != null)
      {
         try
         {
           dbIF.closeStatement(stmt);
         }
         catch (Exception e)
         {
         }
         stmt = null;
      }
      
      return(retCode);
   }
   
  ///////////////////////////////////////////////////////////
   //-----  Check and Lock Accounts/Traders
   ///////////////////////////////////////////////////////////
   public final int checkAndLockAcctsTraders(String funcColName, 
                                    String clientIDColName, 
                                    String acctList, 
                                    String traderList)
   {
      Statement stmt      = null;
      int       retCode   = 0;
      
      try
      {
         stmt = dbIF.openConnection();
         if (LockFuncs.lockAllTables(dbIF, stmt) != 1) throw new Exception("tables lock not taken");
         // Both checks run before any row is locked, so the request is all-or-nothing across the
         // two lists.
         int ret1 = LockFuncs.isAcctsLocked(dbIF, stmt,
                                   funcColName,
                                   acctList);
         int ret2 = LockFuncs.isTradersLocked(dbIF, stmt,
                                   funcColName,
                                   traderList);
         // Each list must be free; with ret1 = 0 and ret2 = 1, for example, no rows in either
         // table are locked and the result is -1.
         if (ret1 == 0 && ret2 == 0)
         {
            ret1 = LockFuncs.lockAccts(dbIF, stmt, recKey1,
                                  funcColName, clientIDColName, 
                                  acctList);
            // This runs after the account rows are set; if it throws, the method returns -1 with
            // the account rows already locked.
            ret2 = LockFuncs.lockTraders(dbIF, stmt, recKey1,
                                  funcColName, clientIDColName, 
                                  traderList);
            LockFuncs.unLockAllTables(dbIF, stmt);
            retCode = 1;
         }
         else
         {
            LockFuncs.unLockAllTables(dbIF, stmt);
            retCode = -1;
         }
      }
      catch (Exception e)
      {
         retCode = -1;
      }
      
      if (stmt != null)
      {
         try
         {
           dbIF.closeStatement(stmt);
         }
         catch (Exception e)
         {
         }
         stmt = null;
      }
      
      return(retCode);
      
   }
   
  
   ////////////////////////////////////////////////////
   // Support for Transactional Function Locks
   // These are different from Database Table Locks.
   ////////////////////////////////////////////////////
   ///////////////////////////////////////////////////////////
   // Get the lock specified
   ///////////////////////////////////////////////////////////
   public final int getFuncLock(Statement stmt1,
                                String funcName,
                                int    timeOut_Sec)
   {
      ResultSet results = null;
      int retVal     = 0;
      
      try
      {
         // The name is escaped before quoting, and timeOut_Sec is an int, so it is appended
         // without quotes or escaping.
         String lockSql = "SELECT GET_LOCK('"+ escapeSqlLiteral(funcName) + "', " 
                        + timeOut_Sec + ");";
         results = dbIF.executeSQLQuery(stmt1, lockSql);
         // GET_LOCK yields a single row, so the loop reads one value; if no row comes back, retVal
         // stays 0.
         while (results.next())
         {
            // In MySQL, GET_LOCK returns 1 when the lock is obtained and 0 when the timeout passes
            // first, and this method returns those values directly.
            retVal = results.getInt(1);
            // A SQL NULL would read as 0 through getInt, so wasNull is needed to tell it apart
            // from a timeout; it is mapped to -1.
            if ( results.wasNull() )
            {
               retVal = -1;
            }
         }
      }
      catch (Exception e)
      {
         System.err.println("LockMgmtObj:getFuncLock(): Exception = " + e.toString());
         // An SQL failure gives -1 like a NULL result, so callers cannot tell a driver error from
         // a GET_LOCK error by the return value.
         retVal = -1;
      }
      
      // The result set is closed whether the query succeeded or failed; errors while closing are
      // ignored so the lock result still comes back.
      if (results != null)
      {
         try
         {
            dbIF.closeResultSet(results);
         }
         catch (Exception e)
         {
         }
         results = null;
      }
      
      return(retVal);
   }
   
   ///////////////////////////////////////////////////////////
   // Release the lock specified
   ///////////////////////////////////////////////////////////
   public final int relFuncLock(Statement stmt1,
                                String funcName)
   {
      
      try
      {
         // DO evaluates RELEASE_LOCK and discards its value, which is why this runs as an update
         // rather than a query.
         String lockSql = "DO RELEASE_LOCK('"+ escapeSqlLiteral(funcName) + "');";
         dbIF.executeSQLUpdate(stmt1, lockSql);
         // A 1 here means only that the statement ran; whether this session actually held the lock
         // is not checked, because the value RELEASE_LOCK returns is discarded.
         return(1);
      }
      catch (Exception e)
      {
         System.err.println("LockMgmtObj:relFuncLock(): Exception = " + e.toString());
         return(-1);
      }
   }
   
   ///////////////////////////////////////////////////////////
   // Escape a value for use inside a quoted SQL literal
   ///////////////////////////////////////////////////////////
   private static String escapeSqlLiteral(String value)
   {
      // A null name passes through unchanged, and string concatenation in the callers then writes
      // it as the text null inside the quotes.
      if (value == null)
      {
         return(null);
      }
      // Backslashes are doubled first so that backslashes added for quotes are not escaped again;
      // a single quote becomes two. For example, ab'c becomes ab''c, and a\b becomes a\\b.
      return(value.replace("\\", "\\\\").replace("'", "''"));
   }
   
} // END public class LockMgmtObj
