/*
 * Coordinates exclusive use of accounts and traders through two tables, LockAccountMaster and
 * LockTraderMaster, keyed by TradeAcctNumID and TraderIdentID. The table-lock methods send LOCK
 * TABLES or UNLOCK TABLES statements on the given Statement. The isAcctsLocked and isTradersLocked
 * methods count rows whose per-function flag column is 1. lockAccts and lockTraders set that flag,
 * and set the idColName column to recKey1; unLockAccts and unLockTraders reset both columns to 0.
 * SQL is built by concatenation, so column names and the inList condition are inserted as the
 * caller gives them. The flag-setting methods and table-lock methods return 1 on success and -1 on
 * any exception.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.dbManager.DbIF;
import com.ralnefen.logging.Debug;

import java.sql.ResultSet;
import java.sql.Statement;

public final class LockFuncs 
{

	/**
	 * Takes a write lock on LockAccountMaster for this session.
	 */
	public static int lockAcctTable(DbIF dbIF, Statement stmt)
	{
		String lockTblSql;

		try
		{
			lockTblSql = "LOCK TABLES LockAccountMaster WRITE;";
			dbIF.executeSQLUpdate(stmt, lockTblSql);
		}
		catch(Exception e)
		{
			System.err.println("LockFuncs:" + "lockAcctTable(): Exception = " + e.toString());
			return -1;
		}

		return 1;
	}

	public static int lockTraderTable(DbIF dbIF, Statement stmt)
	{
		String lockTblSql;
		try
		{
			lockTblSql = "LOCK TABLES LockTraderMaster WRITE;";
			dbIF.executeSQLUpdate(stmt, lockTblSql);
		}
		catch(Exception e)
		{
			System.err.println("LockFuncs:" + "lockTraderTable(): Exception = " + e.toString());
			return -1;
		}

		return 1;
	}

	/**
	 * A new LOCK TABLES request releases any table locks the session already holds. That is why
	 * both tables are named in a single statement.
	 */
	public static int lockAllTables(DbIF dbIF, Statement stmt)
	{
		String lockTblSql;
		try
		{
			lockTblSql = "LOCK TABLES LockAccountMaster WRITE, LockTraderMaster WRITE;";
			dbIF.executeSQLUpdate(stmt, lockTblSql);
		}
		catch(Exception e)
		{
			System.err.println("LockFuncs:" + "lockAllTables(): Exception = " + e.toString());
			return -1;
		}

		return 1;
	}


	/**
	 * UNLOCK TABLES releases every table lock the session holds, so all three unlock methods run
	 * the same statement. Failures are only logged.
	 */
	public static void unLockAcctTable(DbIF dbIF, Statement stmt)
	{
		String unLockTblSql;
		try
		{
			unLockTblSql = "UNLOCK TABLES;";
			dbIF.executeSQLUpdate(stmt, unLockTblSql);
		}
		catch(Exception e)
		{
			System.err.println("LockFuncs:" + "unLockAcctTable(): Exception = " + e.toString());
		}
	}

	public static void unLockTraderTable(DbIF dbIF, Statement stmt)
	{
		String unLockTblSql;
		try
		{
			unLockTblSql = "UNLOCK TABLES;";
			dbIF.executeSQLUpdate(stmt, unLockTblSql);
		}
		catch(Exception e)
		{
			System.err.println("LockFuncs:" + "unLockTraderTable(): Exception = " + e.toString());
		}
	}

	public static void unLockAllTables(DbIF dbIF, Statement stmt)
	{
		String unLockTblSql;
		try
		{
			unLockTblSql = "UNLOCK TABLES;";
			dbIF.executeSQLUpdate(stmt, unLockTblSql);
		}
		catch(Exception e)
		{
			System.err.println("LockFuncs:" + "unLockAllTables(): Exception = " + e.toString());
		}
	}

	/**
	 * inList is appended right after the column name with no operator, so it must carry its own.
	 * For example, "IN (3,7)" produces WHERE LockAccountMaster.TradeAcctNumID IN (3,7) AND the
	 * funcColName column = 1. Returns the number of matching flagged rows; 0 means none are
	 * locked.
	 */
	public static int isAcctsLocked(DbIF dbIF, Statement stmt, String funcColName, String inList)
	{
		String selAcctSql;
		ResultSet results = null;
		int retCode = 0;
		
		try
		{
			selAcctSql = "SELECT COUNT(*) " +
							         "FROM LockAccountMaster " +
							         "WHERE LockAccountMaster.TradeAcctNumID " +  inList + " AND " +
							                "LockAccountMaster." + funcColName + " = 1";

			results = dbIF.executeSQLQuery(stmt, selAcctSql);
			// COUNT(*) returns a single row, so the loop stores that one count.
			while(results.next())
				retCode = results.getInt(1);
		}
		catch(Exception e)
		{
			// A failed query returns 1, so an error reads as locked.
			retCode = 1;
		}
		// The result set is closed whether or not the query failed, and errors from closing are
		// ignored.
		if (results != null)
		{
			try {dbIF.closeResultSet(results);}
			catch (Exception e) {}
			results = null;
		}
		return(retCode);
	}

	/**
	 * Trader counterpart of isAcctsLocked; it matches on TraderIdentID.
	 */
	public static int isTradersLocked(DbIF dbIF, Statement stmt, String funcColName, String inList)
	{
		String selTraderSql;
		ResultSet results = null;
		int retCode = 0;
		
		try
		{
			selTraderSql = "SELECT COUNT(*) " +
							         "FROM LockTraderMaster " +
							         "WHERE LockTraderMaster.TraderIdentID " +  inList + " AND " +
							                "LockTraderMaster." + funcColName + " = 1";

			results = dbIF.executeSQLQuery(stmt, selTraderSql);
			while(results.next())
				retCode = results.getInt(1);
		}
		catch(Exception e)
		{
			retCode = 1;
		}
		if (results != null)
		{
			try {dbIF.closeResultSet(results);}
			catch (Exception e) {}
			results = null;
		}
		return(retCode);
	}

	/**
	 * Example: with funcColName F, idColName K, recKey1 42 and inList "= 5", the statement sets F
	 * = 1 and K = 42 where TradeAcctNumID = 5.
	 */
	public static int lockAccts(DbIF dbIF, Statement stmt, long recKey1, String funcColName, String idColName, String inList)
	{
		String lockAcctSql;
		int ret = 0;

		try
		{
			lockAcctSql =  "UPDATE LockAccountMaster  " +
							         "SET LockAccountMaster." + funcColName + " = 1 , " +
							         "LockAccountMaster." + idColName + " = " + recKey1 + " " +
							         "WHERE LockAccountMaster.TradeAcctNumID " +  inList + ";";
			ret = dbIF.executeSQLUpdate(stmt, lockAcctSql);
			// The update count is only logged; 1 is returned even when no row matched.
			Debug.println("lockAccts: RET = " + ret);
		}
		catch(Exception e)
		{
			return -1;
		}

		return 1;	
	}

	/**
	 * Trader counterpart of lockAccts; it matches on TraderIdentID.
	 */
	public static int lockTraders(DbIF dbIF, Statement stmt, long recKey1, String funcColName, String idColName, String inList)
	{
		String lockTraderSql;
		int ret = 0;

		try
		{
			lockTraderSql =    "UPDATE LockTraderMaster  " +
							           "SET LockTraderMaster." + funcColName + " = 1 , " +
							           "LockTraderMaster." + idColName + " = " + recKey1 + " " +
							           "WHERE LockTraderMaster.TraderIdentID " +  inList + ";";
			ret = dbIF.executeSQLUpdate(stmt, lockTraderSql);
			Debug.println("lockTraders: RET = " + ret);
		}
		catch(Exception e)
		{
			return -1;
		}

		return 1;	
	}


	/**
	 * Resets the flag and the idColName column to 0 for the matching rows, which isAcctsLocked
	 * then no longer counts.
	 */
	public static int unLockAccts(DbIF dbIF, Statement stmt, long recKey1, String funcColName, String idColName, String inList)
	{
		String 	unLockAcctSql;
		int ret = 0;

		try
		{
			unLockAcctSql =  "UPDATE LockAccountMaster  " +
							         "SET LockAccountMaster." + funcColName + " = 0 , " +
							         "LockAccountMaster." + idColName + " = 0 " +
							         "WHERE LockAccountMaster.TradeAcctNumID " +  inList + ";";
			ret = dbIF.executeSQLUpdate(stmt, unLockAcctSql);
			Debug.println("unLockAccts: RET = " + ret);
		}
		catch(Exception e)
		{
			return -1;
		}

		return 1;	
	}

	/**
	 * Trader counterpart of unLockAccts; the update count is only logged, as in lockAccts.
	 */
	public static int unLockTraders(DbIF dbIF, Statement stmt, long recKey1, String funcColName, String idColName, String inList)
	{
		String unLockTraderSql;
		int ret = 0;

		try
		{
			unLockTraderSql =  "UPDATE LockTraderMaster  " +
							           "SET LockTraderMaster." + funcColName + " = 0 , " +
							           "LockTraderMaster." + idColName + " = 0 " +
							           "WHERE LockTraderMaster.TraderIdentID " +  inList + ";";
			ret = dbIF.executeSQLUpdate(stmt, unLockTraderSql);
			Debug.println("unLockTraders: RET = " + ret);
		}
		catch(Exception e)
		{
			return -1;
		}

		return 1;	
	}
}
