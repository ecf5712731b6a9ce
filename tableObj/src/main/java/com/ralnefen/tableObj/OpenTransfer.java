/*
 * Maps one row of the Transfer table onto a DatabaseObject subclass. colNames lists its columns,
 * ID is the only entry in both keyColNames and autoFields, and setKeyValues loads that key from a
 * positional array. Plain getters and setters hold each column. printHeading with print, or
 * printCSVHeading with printCSV, render the row as a fixed-width report line or as comma-separated
 * values.
 */
package com.ralnefen.tableObj;

public class OpenTransfer extends DatabaseObject
{

	protected long ID;
	protected java.sql.Timestamp TransferDate;
	protected int TradeAcctNumID;
	protected int WalletAcctNumID;
	protected String Direction;
	protected String Type;
	protected int OtherTradeAcctNumID;
	protected String ExchangeTransactionID;
	protected String TempTrade;
	protected int EntityID;
	protected String AssetTo;
	protected String TransactionID;
	protected int InstrTypeID;
	protected int InstrID;
	//Col Names must be setup
	public final static String tableName = "Transfer";
	/**
	 * Listed in a different order from the field declarations, with TempTrade second; each of the
	 * fourteen fields appears exactly once.
	 */
	public final static String[] colNames = {"ID","TempTrade","TransferDate","TradeAcctNumID","WalletAcctNumID","Direction","Type",
			"OtherTradeAcctNumID","ExchangeTransactionID","EntityID","AssetTo","TransactionID","InstrTypeID","InstrID"};

	@Override
	public void setKeyValues(Object... keys)
	{
		// keys[0] must be a Long, so an Integer key throws ClassCastException and a null one
		// throws NullPointerException on longValue(); any further array elements are ignored.
		ID = ((Long)keys[0]).longValue();	
	}

	private static final String[] autoFields = {"ID"};

	public  String[] getAutoFields() { return autoFields; }
	public String[] getColNames() {
		return colNames;
	}
	
	/**
	 * Runs the inherited setNewKey first and clearFlds after it.
	 */
	@Override
	public void setNewKey() { super.setNewKey(); clearFlds(); }

	public int getEntityID()
	{
		return EntityID;
	}

	public void setEntityID(int entityID)
	{
		EntityID = entityID;
	}
	public int getInstrTypeID()
	{
		return InstrTypeID;
	}

	public void setInstrTypeID(int instrTypeID)
	{
		InstrTypeID = instrTypeID;
	}

	public int getInstrID()
	{
		return InstrID;
	}

	public void setInstrID(int instrID)
	{
		InstrID = instrID;
	}

	public final static String[] keyColNames = {"ID"};

	@Override
	public String[] getKeyColNames() {
		return keyColNames;
	}

	public static void printHeading(java.io.PrintStream pw)
	{
		// Column widths match the format in print: 19 for the date, then 35, 4, 3, three of 6, 30,
		// 7, 82, 5 and 6, each separated by one space. Changing one side means changing the other.
		pw.println("Transfer Date       TmpTrade                            Type Dir TrdeAc OthAct WallAc ExchangeTransactionID          AssetTo TransactionID                                                                      Type  Instr");
		pw.println("------------------- ----------------------------------- ---- --- ------ ------ ------ ------------------------------ ------- ---------------------------------------------------------------------------------- ----- ------");
	}
	@Override
	public void print(java.io.PrintStream pw)
	{
		// Argument 1 is reused six times for year, month, day, hour, minute and second, so the
		// Timestamp's fractional seconds are not shown. A 10-character TempTrade gets 25 spaces of
		// padding to fill 35. AssetTo is right-aligned while the other strings are left-aligned.
		// No line terminator is written, so the caller ends the line.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$-35s %3$-4s %4$-3s %5$6d %6$6d %7$6d %8$-30s %9$7s %10$-82s %11$5d %12$6d",
				TransferDate,TempTrade,Type,Direction,TradeAcctNumID,OtherTradeAcctNumID,WalletAcctNumID,ExchangeTransactionID,AssetTo,TransactionID,InstrTypeID,InstrID);
	}

	public static void printCSVHeading(java.io.PrintStream pw)
	{
		// The five labels head TransferDate, TempTrade, Direction, TradeAcctNumID and
		// WalletAcctNumID, in the order printCSV writes them.
		pw.println("Transfer Date,TransferNum,Direction,Trade Account,Wallet Acount");
	}

	@Override
	public void printCSV(java.io.PrintStream pw)
	{
		// Values are written without quoting, so the line keeps five columns only while TempTrade
		// and Direction contain no commas. Like print, it writes no line terminator.
		pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$d,%5$d",TransferDate,TempTrade,Direction,TradeAcctNumID,WalletAcctNumID);		
	

	}

	public String getType()
	{
		return Type;
	}

	public void setType(String type)
	{
		Type = type;
	}

	public int getOtherTradeAcctNumID()
	{
		return OtherTradeAcctNumID;
	}

	public void setOtherTradeAcctNumID(int otherAccountID)
	{
		OtherTradeAcctNumID = otherAccountID;
	}

	public String getExchangeTransactionID()
	{
		return ExchangeTransactionID;
	}

	public void setExchangeTransactionID(String exchangeTransactionID)
	{
		ExchangeTransactionID = exchangeTransactionID;
	}

	public String getAssetTo()
	{
		return AssetTo;
	}

	public void setAssetTo(String assetTo)
	{
		AssetTo = assetTo;
	}

	public void setIDValues(OpenTransfer s)
	{
	}


	/**
	 * @return the ID
	 */
	public long getID()
	{
		return ID;
	}


	/**
	 * @param iD the ID to set
	 */
	public void setID(long iD)
	{
		ID = iD;
	}


	/**
	 * @return the TempTrade
	 */
	public String getTempTrade()
	{
		return TempTrade;
	}


	/**
	 * @param tempTrade the TempTrade to set
	 */
	public void setTempTrade(String tempTrade)
	{
		TempTrade = tempTrade;
	}


	/**
	 * @return the TransferDate
	 */
	public java.sql.Timestamp getTransferDate()
	{
		return TransferDate;
	}


	/**
	 * @param transferDate the TransferDate to set
	 */
	public void setTransferDate(java.sql.Timestamp transferDate)
	{
		TransferDate = transferDate;
	}


	/**
	 * @return the TradeAcctNumID
	 */
	public int getTradeAcctNumID()
	{
		return TradeAcctNumID;
	}


	/**
	 * @param tradeAcctNumID the TradeAcctNumID to set
	 */
	public void setTradeAcctNumID(int tradeAcctNumID)
	{
		TradeAcctNumID = tradeAcctNumID;
	}


	/**
	 * @return the WalletAcctNumID
	 */
	public int getWalletAcctNumID()
	{
		return WalletAcctNumID;
	}


	/**
	 * @param walletAcctNumID the WalletAcctNumID to set
	 */
	public void setWalletAcctNumID(int walletAcctNumID)
	{
		WalletAcctNumID = walletAcctNumID;
	}


	/**
	 * @return the Direction
	 */
	public String getDirection()
	{
		return Direction;
	}


	/**
	 * @param direction the Direction to set
	 */
	public void setDirection(String direction)
	{
		Direction = direction;
	}


	/**
	 * @return the TransactionID
	 */
	public String getTransactionID()
	{
		return TransactionID;
	}


	/**
	 * @param transactionID the TransactionID to set
	 */
	public void setTransactionID(String transactionID)
	{
		TransactionID = transactionID;
	}
}
