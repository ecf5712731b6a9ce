/*
 * Fills a ListBoxContainer with choices for entities, accounts, the accounts of selected entities,
 * or traders. Each method describes its query with SQLMgr builders on three caller-supplied lists
 * (columns, tables and criteria). It then passes the same lists, with the DbIF, to
 * SQLMgr.parseIntoListBox. Every query selects a display column flagged for ordering followed by
 * the row's ID, and keeps only rows with IsRecActive = 1 and a RecDesc other than N/A. On any
 * exception the error goes to standard error and the container's clearArrays is called; nothing is
 * thrown.
 */
package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.sqlGen.SqlColumn;

import java.util.ArrayList;

public final class ListBoxMgr
{

	/**
	 * Lists entities by ShortName.
	 */
	public static void retrieveEntity(DbIF dbIF, ListBoxContainer lbC,ArrayList aL_columns, ArrayList aL_tables,
			                            ArrayList aL_crit)
	{
		SqlColumn col = null;
		String tblName = "InvestEntMaster";
		
		try
		{
			// col keeps each builder result so its flags can be set. Only the display column is
			// flagged for ordering, and ID comes second.
			col = SQLMgr.buildColumn(aL_columns, tblName, "ShortName");
			col.setIsOrderBy(true);
			col = SQLMgr.buildColumn(aL_columns, tblName, "ID");
			col.setIsOrderBy(false);
			SQLMgr.buildTable(aL_tables, tblName);
			// Only the first criterion passes true as its second argument; later criteria pass
			// false.
			SQLMgr.buildCriteria(aL_crit, true, tblName, "IsRecActive", "=", "1", true);
			SQLMgr.buildCriteria(aL_crit, false, tblName, "RecDesc", "<>", "N/A", false);
						
			SQLMgr.parseIntoListBox(dbIF,lbC,aL_columns,aL_tables,aL_crit);
		}
		catch(Exception e)
		{
			// Builder failures land here too, so a partly built query also ends with a cleared
			// container.
			System.err.println("ListBoxMgr:" + "retrieveEntity(): " + e.toString());
			lbC.clearArrays();
		}
	}

	/**
	 * Lists accounts, using TradeAcctCode as the display column.
	 */
	public static void retrieveAccts(DbIF dbIF, ListBoxContainer lbC,ArrayList aL_columns, ArrayList aL_tables,
			                            ArrayList aL_crit)
	{
		SqlColumn col = null;
		String tblName = "AccountMaster";
		
		try
		{
			col = SQLMgr.buildColumn(aL_columns, tblName, "TradeAcctCode");
			col.setIsOrderBy(true);
			// The display column is flagged as concatenated with TradeAcctNum, with "-" as the
			// separator.
			col.setIsConCatCol(true);
			col.setConCatName1("TradeAcctNum");
			col.setColSeparator("-");
			col = SQLMgr.buildColumn(aL_columns, tblName, "ID");
			col.setIsOrderBy(false);
			SQLMgr.buildTable(aL_tables, tblName);
			SQLMgr.buildCriteria(aL_crit, true, tblName, "IsRecActive", "=", "1", true);
			SQLMgr.buildCriteria(aL_crit, false, tblName, "RecDesc", "<>", "N/A", false);
						
			SQLMgr.parseIntoListBox(dbIF,lbC,aL_columns,aL_tables,aL_crit);
		}
		catch(Exception e)
		{
			System.err.println("ListBoxMgr:" + "retrieveAccts(): " + e.toString());
			lbC.clearArrays();
		}
	}

	/**
	 * Works like retrieveAccts but joins InvestEntMaster on AccountMaster.EntShortNameID =
	 * InvestEntMaster.ID. An account is listed only when both rows are active and not N/A and the
	 * entity ID is among entArry's values.
	 */
	public static void retrieveSelAccts(DbIF dbIF, ListBoxContainer lbC, ArrayList entArry,ArrayList aL_columns, ArrayList aL_tables,
												ArrayList aL_crit)
	{
		SqlColumn col = null;
		String tblName1 = null;
		String tblName2 = null;
		tblName1 = "AccountMaster";
		tblName2 = "InvestEntMaster";
		
		try
		{
			col = SQLMgr.buildColumn(aL_columns, tblName1, "TradeAcctCode");
			col.setIsOrderBy(true);
			col.setIsConCatCol(true);
			col.setConCatName1("TradeAcctNum");
			col.setColSeparator("-");
			col = SQLMgr.buildColumn(aL_columns, tblName1, "ID");
			col.setIsOrderBy(false);
			SQLMgr.buildTable(aL_tables, tblName1);
			SQLMgr.buildTable(aL_tables, tblName2);
			SQLMgr.buildCriteria(aL_crit, true, tblName1, "EntShortNameID", "=", tblName2, "ID");
			SQLMgr.buildCriteria(aL_crit, false, tblName1, "IsRecActive", "=", "1", true);
			SQLMgr.buildCriteria(aL_crit, false, tblName2, "IsRecActive", "=", "1", true);
			SQLMgr.buildCriteria(aL_crit, false, tblName1, "RecDesc", "<>", "N/A", false);
			SQLMgr.buildCriteria(aL_crit, false, tblName2, "RecDesc", "<>", "N/A", false);
			// Uses the buildCriteria overload that takes a list of values for InvestEntMaster.ID.
			SQLMgr.buildCriteria(aL_crit, false, tblName2, "ID", entArry);
						
			SQLMgr.parseIntoListBox(dbIF,lbC,aL_columns,aL_tables,aL_crit);
		}
		catch(Exception e)
		{
			System.err.println("ListBoxMgr:" + "retrieveSelAccts(): " + e.toString());
			lbC.clearArrays();
		}
	}

	/**
	 * Lists traders by TraderIdent.
	 */
	public static void retrieveTraders(DbIF dbIF, ListBoxContainer lbC,ArrayList aL_columns, ArrayList aL_tables,
			                                 ArrayList aL_crit)
	{
		SqlColumn col = null;
		String tblName = "TraderMaster";
		
		try
		{
			col = SQLMgr.buildColumn(aL_columns, tblName, "TraderIdent");
			col.setIsOrderBy(true);
			col = SQLMgr.buildColumn(aL_columns, tblName, "ID");	
			col.setIsOrderBy(false);
			SQLMgr.buildTable(aL_tables, tblName);
			SQLMgr.buildCriteria(aL_crit, true, tblName, "IsRecActive", "=", "1", true);
			SQLMgr.buildCriteria(aL_crit, false, tblName, "RecDesc", "<>", "N/A", false);
						
			SQLMgr.parseIntoListBox(dbIF,lbC,aL_columns,aL_tables,aL_crit);
		}
		catch(Exception e)
		{
			System.err.println("ListBoxMgr:" + "retrieveTraders(): " + e.toString());
			lbC.clearArrays();
		}
	}
}
