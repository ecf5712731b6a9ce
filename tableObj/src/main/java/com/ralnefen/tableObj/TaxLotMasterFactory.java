/*
 * Provides a lazily created shared factory for TaxLotMaster rows and two lookups by TaxLotNum. One
 * lookup uses the connection of an existing DbTransaction; the other borrows a pooled connection
 * from a DatabaseConnector. Both run the same parameterised query and build at most one object,
 * from the first matching row.
 */
package com.ralnefen.tableObj;

import com.ralnefen.dbManager.DAOException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class TaxLotMasterFactory extends DatabaseObjectFactory<TaxLotMaster> {
	 private static TaxLotMasterFactory _instance = null;

	 public static TaxLotMasterFactory instance() {
	 if(_instance == null)
	 {
		 _instance = new TaxLotMasterFactory();
	 }
	 return _instance;
	 }
   
	 @Override
	 public TaxLotMaster create() {
		 TaxLotMaster gl =  new TaxLotMaster();
		 gl.setCreated(true);
		 return (gl);
	 }

	public static TaxLotMaster findByTaxLotNum(DbTransaction t, String taxLotNum) throws SQLException, DAOException {
		Connection c = t.getConnection();
		ResultSet rs = null;
		PreparedStatement s = null;
		try {
			s = c.prepareStatement("SELECT * FROM TaxLotMaster WHERE TaxLotNum = ?");
			s.setString(1, taxLotNum);
			rs = s.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			// Only the first matching row is used, and any further rows with the same TaxLotNum
			// are ignored. When nothing matches, the method returns null.
			if(rs.next())
			{
				TaxLotMaster mt = new TaxLotMaster();
				mt.setValues(md, rs);
				return mt;
			} 
			return null;
		} finally {
			// Only the result set and statement are closed here; the connection belongs to the
			// transaction and is left open.
			if(rs != null) rs.close();	
			if(s != null) s.close();
		}
	}
	
	public static TaxLotMaster findByTaxLotNum(DatabaseConnector db, String taxLotNum) throws SQLException, DAOException {
		Connection c = db.getPoolConnection();
		ResultSet rs = null;
		PreparedStatement s = null;
		try {
			s = c.prepareStatement("SELECT * FROM TaxLotMaster WHERE TaxLotNum = ?");
			s.setString(1, taxLotNum);
			rs = s.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			if(rs.next())
			{
				TaxLotMaster mt = new TaxLotMaster();
				mt.setValues(md, rs);
				return mt;
			} 
			return null;
		} finally {
			// The result set and statement are closed first; the connection goes back to the pool
			// on every path, including exceptions.
			try {
				try {
					if(rs != null) rs.close();
				} finally {
					if(s != null) s.close();
				}
			} finally {
				db.returnConnection(c);
			}
		}
	}
}
