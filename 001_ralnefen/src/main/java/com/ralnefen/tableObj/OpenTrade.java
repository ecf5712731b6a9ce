package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Row of the open trade table. ID is the only key and is treated as an automatic field.
 */
public class OpenTrade extends DatabaseObject
{
	protected long ID = 0;
	protected String Source;
	protected String TradeNum;
	protected int TradeAcctNumID;
	protected BigDecimal OpenQty;
	protected boolean IsComComputed = false;
	protected boolean IsUpdateAble = true;
	protected boolean IsLocked = false;
	protected boolean IsRecHidden = false;
	protected Timestamp Timestamp;
	protected int ImportID;
	protected int EntityID;
	
	/**
	 * Column names in the order the base class uses them. The names must match the table columns
	 * exactly.
	 */
	public final String[] ColNames = {
			"ID",
			"Source",
			"TradeNum",
			"TradeAcctNumID",
			"OpenQty",
			"IsComComputed",
			"IsUpdateAble",
			"IsLocked",
			"IsRecHidden",
			"Timestamp",
			"ImportID",
			"EntityID"
	};

	public final String[] KeyColNames = {
			
			"ID"
	};
	
	/**
	 * ID is listed here so that it is left for the database to fill rather than written by this
	 * object.
	 */
	private static final String[] autoFields = {"ID"};
	
	@Override
	public String[] getAutoFields() {
		
		return autoFields;
	}
	
	public static void printHeading( PrintStream pw ) {
		pw.println( "JENumID                             AcctID Quantity ");
		pw.println( "----------------------------------- ------ ------------------------------");
		
	}
	
	@Override
	public void print(PrintStream pw) {
		// The widths 35, 6 and 30 match the dash runs in printHeading. OpenQty must be set first.
		// toPlainString keeps the exponent out, so 1E+3 prints as 1000.
		pw.printf( "%1$-35s %2$6d %3$30s", TradeNum, TradeAcctNumID, OpenQty.toPlainString() );	
	}
	
	public static void printCSVHeading( PrintStream pw ) {
		pw.printf( "JENumID,TradAcctID,OpenQty\r\n" );
		
	}

	@Override
	public void printCSV(PrintStream pw) {
		// Writes values without quoting and ends each line with CRLF, matching printCSVHeading.
		pw.printf( "%1$s,%2$d,%3$s\r\n", TradeNum, TradeAcctNumID, OpenQty.toPlainString() );	
	}
	
	
	@Override
	public void setNewKey() {
		// The base class resets the key first, and then the data fields are reset for the new
		// record.
		super.setNewKey();
		clearFlds();
	}
	
	@Override
	public String[] getColNames() {

		return ColNames;
	}
	
	@Override
	public String[] getKeyColNames() {

		return KeyColNames;
	}
	@Override
	public void setKeyValues(Object ... keys) {
		// Only the first key is used, and it must be a Long, because an Integer here throws
		// ClassCastException.
		ID = ((Long)keys[0]).longValue();		
	}
	
	
	/**
	 * @return the EntityID
	 */
	public int getEntityID() {
		return EntityID;
	}

	/**
	 * @param EntityID the EntityID to set
	 */
	public void setEntityID(int EntityID) {
		this.EntityID = EntityID;
	}

	/**
	 * @return the ImportID
	 */
	public int getImportID() {
		return ImportID;
	}

	/**
	 * @param ImportID the ImportID to set
	 */
	public void setImportID(int ImportID) {
		this.ImportID = ImportID;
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

	/**
	 * @return the Source
	 */
	public String getSource() {
		return Source;
	}

	/**
	 * @param Source the Source to set
	 */
	public void setSource(String Source) {
		this.Source = Source;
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
	 * @return the TradeAcctNumID
	 */
	public int getTradeAcctNumID() {
		return TradeAcctNumID;
	}

	/**
	 * @param TradeAcctNumID the TradeAcctNumID to set
	 */
	public void setTradeAcctNumID(int TradeAcctNumID) {
		this.TradeAcctNumID = TradeAcctNumID;
	}

	/**
	 * @return the OpenQty
	 */
	public BigDecimal getOpenQty() {
		return OpenQty;
	}

	/**
	 * @param OpenQty the OpenQty to set
	 */
	public void setOpenQty(BigDecimal OpenQty) {
		this.OpenQty = OpenQty;
	}

	/**
	 * @return the IsComComputed
	 */
	public boolean isIsComComputed() {
		return IsComComputed;
	}

	/**
	 * @param IsComComputed the IsComComputed to set
	 */
	public void setIsComComputed(boolean IsComComputed) {
		this.IsComComputed = IsComComputed;
	}

	/**
	 * @return the IsUpdateAble
	 */
	public boolean isIsUpdateAble() {
		return IsUpdateAble;
	}

	/**
	 * @param IsUpdateAble the IsUpdateAble to set
	 */
	public void setIsUpdateAble(boolean IsUpdateAble) {
		this.IsUpdateAble = IsUpdateAble;
	}

	/**
	 * @return the IsLocked
	 */
	public boolean isIsLocked() {
		return IsLocked;
	}

	/**
	 * @param IsLocked the IsLocked to set
	 */
	public void setIsLocked(boolean IsLocked) {
		this.IsLocked = IsLocked;
	}

	/**
	 * @return the IsRecHidden
	 */
	public boolean isIsRecHidden() {
		return IsRecHidden;
	}

	/**
	 * @param IsRecHidden the IsRecHidden to set
	 */
	public void setIsRecHidden(boolean IsRecHidden) {
		this.IsRecHidden = IsRecHidden;
	}

	/**
	 * @return the Timestamp
	 */
	public Timestamp getTimestamp() {
		return Timestamp;
	}

	/**
	 * @param Timestamp the Timestamp to set
	 */
	public void setTimestamp(Timestamp Timestamp) {
		this.Timestamp = Timestamp;
	}

	
	
}
