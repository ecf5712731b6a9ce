package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Row object for the Transfer table. ID is the only key column and the only auto field. The other
 * columns are set through the accessors below.
 */
public class Transfer extends DatabaseObject{
	
	protected long ID;
	protected String TransferNum;
	protected Timestamp TransferDate;
	protected int TradeAcctNumID;
	protected int WalletAcctNumID;
	protected String Direction;
	protected String Type;
	protected int OtherTradeAcctNumID;
	protected String ExchangeTransactionID;
	protected String JeNumID;
	protected int entityID;
	
	protected BigDecimal AveragePrice;
	protected BigDecimal TotalQuantity;
	protected BigDecimal MarketPrice;
	protected String TransactionID;
	protected int InstrID;

	public static final String tableName = "Transfer";
	/**
	 * This order is what getColNames returns. It does not follow field order: InstrID comes before
	 * MarketPrice here.
	 */
	public static final String[] colNames = {
		"ID"
		,"TransferNum"
		,"TransferDate"
		,"TradeAcctNumID"
		,"WalletAcctNumID"
		,"Direction"
		,"Type"
		,"OtherTradeAcctNumID"
		,"ExchangeTransactionID"
		,"JeNumID"
		,"EntityID"
		,"AveragePrice"
		,"TotalQuantity"
		,"InstrID"
		,"MarketPrice"
		,"TransactionID"
		};

	/**
	 * keys[0] must be an Integer, which is unboxed and widened into the long ID. A Long or other
	 * type throws ClassCastException, null throws NullPointerException, and an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setKeyValues(Object... keys){
		ID = (Integer)keys[0];
	}
	
	
	public String[] getColNames() {
		return colNames;
	}
	
	/**
	 * The superclass call runs first, then clearFlds is applied to this instance before it is
	 * reused for a new record.
	 */
	public void setNewKey() {
		super.setNewKey();
		clearFlds();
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
	 * Prints a title line and a dashed line under it. The widths here are set apart from the
	 * format string in print, so changing a column in one place does not change the other.
	 */
	public static void printHeading(PrintStream pw){
		pw.println("Transfer Date       "
				+ "TransferNum                         "
				+ "JeNumID                             "
				+ "Type "
				+ "Dir "
				+ "TrdeAc "
				+ "OthAct "
				+ "WallAc "
				+ "ExchangeTransactionID          "
				+ "Total Quantity       "
				+ "AveragePrice         "
				+ "Market Price         "
				+ "InstID "
				+ "TransactionID");
		// Each dash run gives one column's width, for example 19 for the date part written as
		// yyyy-mm-dd hh:mm:ss.
		pw.println("------------------- "
				+ "----------------------------------- "
				+ "----------------------------------- "
				+ "---- "
				+ "--- "
				+ "------ "
				+ "------ "
				+ "------ "
				+ "------------------------------ "
				+ "-------------------- "
				+ "-------------------- "
				+ "-------------------- "
				+ "------ "
				+ "--------------------------------------------------------------------------------");
	}
	/**
	 * Each width is a minimum, so longer strings widen the row rather than being cut. A null
	 * TransferDate prints "null" in place of each date part, and null strings print "null". No
	 * line separator is written, so the caller ends the line.
	 */
	public void print(PrintStream pw){
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS " //Transfer Date
		+ "%2$-35s "	//TransferNum
		+ "%3$-35s "	//	JeNumID
		+ "%4$-4s "	//	Type
		+ "%5$-3s "				//Direction
		+ "%6$6d " 			// TradeAcctNumID
		+ "%7$6d " 			// OtherTradeAcctNumID
		+ "%8$6d " 		// WalletAcctNumID
		+ "%9$-30s "   //ExchangeTransactionID
		+ "%10$30s " //Total Quantity
		+ "%11$30s "				//AveragePrice
		+ "%12$30s "				//Market Price
		+ "%13$6d " 			// InstID
		+ "%14$80s" 			// TransactionID

		,TransferDate
		,TransferNum
		,JeNumID
		,Type
		,Direction
		,TradeAcctNumID
		,OtherTradeAcctNumID
		,WalletAcctNumID
		,ExchangeTransactionID
		,TotalQuantity
		,AveragePrice
		,MarketPrice
		,InstrID
		,TransactionID
		);
		
	}
	
	/**
	 * These five titles match the five values printCSV writes, in the same order.
	 */
	public static void printCSVHeading(PrintStream pw){
		pw.println("Transfer Date,TransferNum,Direction,Trade Account,Wallet Acount");
	}
	
	/**
	 * Values are written unquoted, so TransferNum and Direction must not contain commas if the row
	 * is to keep five columns. No line separator is written.
	 */
	public void printCSV(PrintStream pw) {
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,"
		+"%2$s,"
		+"%3$s,"
		+"%4$d,"
		+"%5$d",
		TransferDate,TransferNum,Direction,TradeAcctNumID,WalletAcctNumID);
	}

	public BigDecimal getMarketPrice() {
		return MarketPrice;
	}


	public void setMarketPrice(BigDecimal marketPrice) {
		MarketPrice = marketPrice;
	}


	/**
	 * @return the entityID
	 */
	public int getEntityID() {
		return entityID;
	}


	/**
	 * @param entityID the entityID to set
	 */
	public void setEntityID(int entityID) {
		this.entityID = entityID;
	}


	/**
	 * @return the InstrID
	 */
	public int getInstrID() {
		return InstrID;
	}


	/**
	 * @param InstrID the InstrID to set
	 */
	public void setInstrID(int InstrID) {
		this.InstrID = InstrID;
	}


	/**
	 * @return the AveragePrice
	 */
	public BigDecimal getAveragePrice() {
		return AveragePrice;
	}


	/**
	 * @param AveragePrice the AveragePrice to set
	 */
	public void setAveragePrice(BigDecimal AveragePrice) {
		this.AveragePrice = AveragePrice;
	}


	/**
	 * @return the TotalQuantity
	 */
	public BigDecimal getTotalQuantity() {
		return TotalQuantity;
	}


	/**
	 * @param TotalQuantity the TotalQuantity to set
	 */
	public void setTotalQuantity(BigDecimal TotalQuantity) {
		this.TotalQuantity = TotalQuantity;
	}


	/**
	 * @return the Type
	 */
	public String getType() {
		return Type;
	}


	/**
	 * @param Type the Type to set
	 */
	public void setType(String Type) {
		this.Type = Type;
	}


	/**
	 * @return the OtherTradeAcctNumID
	 */
	public int getOtherTradeAcctNumID() {
		return OtherTradeAcctNumID;
	}


	/**
	 * @param OtherTradeAcctNumID the OtherTradeAcctNumID to set
	 */
	public void setOtherTradeAcctNumID(int OtherTradeAcctNumID) {
		this.OtherTradeAcctNumID = OtherTradeAcctNumID;
	}


	/**
	 * @return the ExchangeTransactionID
	 */
	public String getExchangeTransactionID() {
		return ExchangeTransactionID;
	}


	/**
	 * @param ExchangeTransactionID the ExchangeTransactionID to set
	 */
	public void setExchangeTransactionID(String ExchangeTransactionID) {
		this.ExchangeTransactionID = ExchangeTransactionID;
	}


	/**
	 * @return the JeNumID
	 */
	public String getJeNumID() {
		return JeNumID;
	}


	/**
	 * @param JeNumID the JeNumID to set
	 */
	public void setJeNumID(String JeNumID) {
		this.JeNumID = JeNumID;
	}


	/**
	 * ID is a long here, while setKeyValues only accepts an Integer key.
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
	 * @return the TransferDate
	 */
	public Timestamp getTransferDate() {
		return TransferDate;
	}


	/**
	 * @param TransferDate the TransferDate to set
	 */
	public void setTransferDate(Timestamp TransferDate) {
		this.TransferDate = TransferDate;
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
	 * @return the WalletAcctNumID
	 */
	public int getWalletAcctNumID() {
		return WalletAcctNumID;
	}


	/**
	 * @param WalletAcctNumID the WalletAcctNumID to set
	 */
	public void setWalletAcctNumID(int WalletAcctNumID) {
		this.WalletAcctNumID = WalletAcctNumID;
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


	public String getTransactionID() {
		return TransactionID;
	}


	/**
	 * @param TransactionID the TransactionID to set
	 */
	public void setTransactionID(String TransactionID) {
		this.TransactionID = TransactionID;
	}
	
}
