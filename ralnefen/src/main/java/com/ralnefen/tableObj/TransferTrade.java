/*
 * Holds one row that links a transfer number to a trade number, with a direction and an entity ID,
 * as a DatabaseObject keyed by the single column ID, which is also its only auto-filled field. The
 * column, key and auto-field arrays feed the generic DatabaseObject handling. printHeading pairs
 * with print for fixed-width output, and printCSVHeading pairs with printCSV for comma-separated
 * lines.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;

public class TransferTrade extends DatabaseObject{
	
	protected long ID;
	protected String TransferNum;
	protected String TradeNum;
	protected String Direction;
	protected int EntityID;


	public static final String tableName = "Transfer";
	public static final String[] colNames = {
		"ID"
		,"TransferNum"
		,"TradeNum"
		,"Direction"
		,"EntityID"
		};

	/**
	 * keys[0] must be an Integer, which widens into the long ID; a Long or any other type throws
	 * ClassCastException.
	 */
	public void setKeyValues(Object... keys){
		ID = (Integer)keys[0];
	}
	public void setNewKey() {
		super.setNewKey();
		clearFlds();
	}

	public String[] getColNames() {
		return colNames;
	}

	public static final String[] keyColNames = {
		"ID"
		};	
	public String[] getKeyColNames() {
		return keyColNames;
	}
	
	private final static String[] autoFields = {
		"ID"
		};

	public String[] getAutoFields() {
		return autoFields;
	}
	
	/**
	 * The column widths match print: 35 characters for each number and 1 for the direction, with a
	 * space after each column except the last.
	 */
	public static void printHeading(PrintStream pw){
		pw.println("TransferNum                         "
				+ "Trade Num                           "
				+ "D");
		pw.println("----------------------------------- "
				+ "----------------------------------- "
				+ "-");
	}
	public void print(PrintStream pw){
		pw.printf(
		"%1$-35s "	//TransferNum
		+ "%2$-35s "	//	TradeNum	
		+ "%3$1s" 				//Direction
		,TransferNum
		,TradeNum
		,Direction
		);
		
	}
	
	public static void printCSVHeading(PrintStream pw){
		pw.println("TransferNum,Trade Num,Direction");
	}
	
	public void printCSV(PrintStream pw) {
		// Unlike print, this ends each line with CR LF, so callers add no line break; a null field
		// prints as the text null.
		pw.printf("%1$s,%2$s,%3$s\r\n", TransferNum,TradeNum,Direction);
	}

	public int getEntityID() {
		return EntityID;
	}

	public void setEntityID(int EntityID) {
		this.EntityID = EntityID;
	}
	/**
	 * @return the ID
	 */
	public long getID() {
		return ID;
	}


	/**
	 * @param ID the ID to set
	 */
	public void setID(long ID) {
		this.ID = ID;
	}
	public void setIDValues(TransferTrade other) {
	}

	/**
	 * @return the TransferNum
	 */
	public String getTransferNum() {
		return TransferNum;
	}

	/**
	 * @param TransferNum the TransferNum to set
	 */
	public void setTransferNum(String TransferNum) {
		this.TransferNum = TransferNum;
	}

	/**
	 * @return the TradeNum
	 */
	public String getTradeNum() {
		return TradeNum;
	}

	/**
	 * @param TradeNum the TradeNum to set
	 */
	public void setTradeNum(String TradeNum) {
		this.TradeNum = TradeNum;
	}

	/**
	 * @return the Direction
	 */
	public String getDirection() {
		return Direction;
	}

	/**
	 * @param Direction the Direction to set
	 */
	public void setDirection(String Direction) {
		this.Direction = Direction;
	}
}
