/*
 * Holds one row of the "Transfer" table as a DatabaseObject subclass. It supplies the table name
 * and its column, key and auto-filled field lists to the base class, and exposes each column
 * through a getter and setter. It can write the row either as a fixed-width report line under
 * printHeading or as a comma-separated line under printCSVHeading.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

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
	/**
	 * JeNumID is a String and JeNum further down is a long; both are listed as separate columns.
	 */
	protected String  JeNumID;
	protected int entityID;
	protected BigDecimal AveragePrice;
	protected BigDecimal TotalQuantity;
	protected BigDecimal MarketPrice;
	protected String TransactionID;
	protected int InstrID;
	protected long JeNum;
	protected boolean Suspicious;

	public static final String tableName = "Transfer";
	/**
	 * Holds eighteen names, one for each field, but not in field order: InstrID comes before
	 * MarketPrice here. The entity column is spelled "EntityID" while the field is entityID.
	 */
	public static final String[] colNames = new String[] {
			"ID",
			"TransferNum",
			"TransferDate",
			"TradeAcctNumID",
			"WalletAcctNumID",
			"Direction",
			"Type",
			"OtherTradeAcctNumID",
			"ExchangeTransactionID",
			"JeNumID",
			"EntityID",
			"AveragePrice",
			"TotalQuantity",
			"InstrID",
			"MarketPrice",
			"TransactionID",
			"JeNum",
			"Suspicious",
		};

	@Override
	public void setKeyValues(Object... obj) {
		// obj[0] must be an Integer, because the cast to int unboxes it before widening to long. A
		// Long argument throws ClassCastException.
		ID = (int)obj[0];
	}
	@Override
	public String[] getColNames() {
		return colNames;
	}
	
	@Override
	public void setNewKey() {
		// Calls the superclass key step first and then the inherited clearFlds, so the fields are
		// cleared after the key step has run.
		super.setNewKey();
		clearFlds();
	}
	
	public long getJeNum() {
		return JeNum;
	}
	public void setJeNum(long JeNum) {
		this.JeNum = JeNum;
	}
	
	/**
	 * ID is both the only key column and the only auto-filled field.
	 */
	public static final String[] keyColNames = {"ID"};
	public String[] getKeyColNames() { return keyColNames; }

	private static final String[] autoFields = {"ID"};
	public String[] getAutoFields() { return autoFields; }
	
	public static void printHeading(PrintStream pw) {
		// Each dash run gives the width of one column of print. For example, the 19 dashes fit a
		// "yyyy-mm-dd hh:mm:ss" timestamp, and 35 dashes fit TransferNum padded by %-35s.
		pw.println("Transfer Date       TransferNum                         JeNumID                             Type Dir TrdeAc OthAct WallAc ExchangeTransactionID          Total Quantity                 AveragePrice                   Market Price                   InstID Susp  TransactionID");
		pw.println("------------------- ----------------------------------- ----------------------------------- ---- --- ------ ------ ------ ------------------------------ ------------------------------ ------------------------------ ------------------------------ ------ ----- --------------------------------------------------------------------------------");
	}

	@Override
	public void print(PrintStream pw) {
		// All date and time parts come from argument 1, TransferDate. The three int IDs and
		// InstrID are right-aligned to width 6, and the BigDecimal values to width 30 using their
		// string form. The format has no %n, so the caller must end the line.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$-35s %3$-35s %4$-4s %5$-3s %6$6d %7$6d %8$6d %9$-30s %10$30s %11$30s %12$30s %13$6d %14$5s %15$-80s" , 
				TransferDate,
				TransferNum,
				JeNumID,
				Type,
				Direction,
				TradeAcctNumID,
				OtherTradeAcctNumID,
				WalletAcctNumID,
				ExchangeTransactionID,
				TotalQuantity,
				AveragePrice,
				MarketPrice,
				InstrID,
				Suspicious ? "-YES-" : "  -  " ,
				TransactionID
				
				);		
	}
	
	public boolean isSuspicious() {
		return Suspicious;
	}

	public void setSuspicious(boolean suspicious) {
		Suspicious = suspicious;
	}

	public static void printCSVHeading(PrintStream pw) {
		// Names five columns, matching the five values printCSV writes and in the same order.
		pw.println("Transfer Date,TransferNum,Direction,Trade Account,Wallet Acount"); 
		
	}

	@Override
	public void printCSV(PrintStream pw) {
		// Uses the same timestamp layout as print, joined by commas without spaces. Like print, it
		// writes no line ending.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$d,%5$d" , 
				TransferDate,
				TransferNum,
				Direction,
				TradeAcctNumID,
				WalletAcctNumID);		
	}

	public BigDecimal getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(BigDecimal marketPrice) {
		MarketPrice = marketPrice;
	}

	public int getEntityID() {
		return entityID;
	}

	public void setEntityID(int entityID) {
		this.entityID = entityID;
	}

	public int getInstrID() {
		return InstrID;
	}

	public void setInstrID(int instrID) {
		InstrID = instrID;
	}

	public BigDecimal getAveragePrice() {
		return AveragePrice;
	}

	public void setAveragePrice(BigDecimal averagePrice) {
		AveragePrice = averagePrice;
	}

	public BigDecimal getTotalQuantity() {
		return TotalQuantity;
	}

	public void setTotalQuantity(BigDecimal totalQuantity) {
		TotalQuantity = totalQuantity;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getOtherTradeAcctNumID() {
		return OtherTradeAcctNumID;
	}

	public void setOtherTradeAcctNumID(int otherTradeAcctNumID) {
		OtherTradeAcctNumID = otherTradeAcctNumID;
	}

	public String getExchangeTransactionID() {
		return ExchangeTransactionID;
	}

	public void setExchangeTransactionID(String exchangeTransactionID) {
		ExchangeTransactionID = exchangeTransactionID;
	}
	
	public String getJeNumID() {
		return JeNumID;
	}

	public void setJeNumID(String JeNumID) {
		this.JeNumID = JeNumID;
	}

	public long getID() {
		return ID;
	}

	public void setID(long iD) {
		ID = iD;
	}

	public String getTransferNum() {
		return TransferNum;
	}

	public void setTransferNum(String transferNum) {
		TransferNum = transferNum;
	}

	public java.sql.Timestamp getTransferDate() {
		return TransferDate;
	}

	public void setTransferDate(java.sql.Timestamp transferDate) {
		TransferDate = transferDate;
	}

	public int getTradeAcctNumID() {
		return TradeAcctNumID;
	}

	/**
	 * Stores the parameter named tradeNumID into TradeAcctNumID. The same pattern is used in
	 * setWalletAcctNumID below.
	 */
	public void setTradeAcctNumID(int tradeNumID) {
		TradeAcctNumID = tradeNumID;
	}

	public int getWalletAcctNumID() {
		return WalletAcctNumID;
	}

	public void setWalletAcctNumID(int walletNumID) {
		WalletAcctNumID = walletNumID;
	}

	public String getDirection() {
		return Direction;
	}

	public void setDirection(String direction) {
		Direction = direction;
	}

	public String getTransactionID() {
		return TransactionID;
	}

	public void setTransactionID(String transactionID) {
		TransactionID = transactionID;
	}
}
