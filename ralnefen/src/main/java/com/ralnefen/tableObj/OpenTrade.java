package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**
 * Row of the open trade table. ID is the only key and is treated as an automatic field.
 */
public class OpenTrade extends DatabaseObject
{
	protected long ID = 0;
	/**
	 * Old key columns that OpenTradeDefs numbers 1 and 2; not in the column names list.
	 */
	protected long RecKey1 = 0;
	protected long RecKey2 = 0;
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

	
	

	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
	 */
	public int colInError = -1;

	/**
	 * Returns column fieldName, numbered as in OpenTradeDefs, as text; null for an unknown number.
	 * A missing amount gives 0.0.
	 */
	public String getValue(int fieldName) {
		switch (fieldName) {
		case 1:
			return Long.toString(RecKey1);
		case 2:
			return Long.toString(RecKey2);
		case 3:
			return Source;
		case 4:
			return TradeNum;
		case 5:
			return Integer.toString(TradeAcctNumID);
		case 6:
			return (OpenQty == null) ? Double.toString(0) : OpenQty.toString();
		case 7:
			return Boolean.toString(IsComComputed);
		case 8:
			return Boolean.toString(IsUpdateAble);
		case 9:
			return Boolean.toString(IsLocked);
		case 10:
			return Boolean.toString(IsRecHidden);
		case 11:
			return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
		}
		return null;
	}

	/**
	 * Sets column fieldName, numbered as in OpenTradeDefs, from text. Returns 1, or -1 with
	 * colInError set when the text does not parse; the column then keeps its value, as it does
	 * for null and for an unknown number. Booleans are read as 1, 0, true or false.
	 */
	public int setValue(int fieldName, String aValue) {
		java.util.Date curDate;
		colInError = -1;
		switch (fieldName) {
		case 1:
			try {
				RecKey1 = Long.parseLong(aValue);
			} catch (NumberFormatException ne) {
				colInError = 1;
				return -1;
			}
			break;
		case 2:
			try {
				RecKey2 = Long.parseLong(aValue);
			} catch (NumberFormatException ne) {
				colInError = 2;
				return -1;
			}
			break;
		case 3:
			if (aValue != null)
				Source = aValue;
			break;
		case 4:
			if (aValue != null)
				TradeNum = aValue;
			break;
		case 5:
			try {
				TradeAcctNumID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 5;
				return -1;
			}
			break;
		case 6:
			try {
				if (aValue != null)
					OpenQty = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 6;
				return -1;
			}
			break;
		case 7:
			if (aValue != null)
				IsComComputed = toBool(aValue);
			break;
		case 8:
			if (aValue != null)
				IsUpdateAble = toBool(aValue);
			break;
		case 9:
			if (aValue != null)
				IsLocked = toBool(aValue);
			break;
		case 10:
			if (aValue != null)
				IsRecHidden = toBool(aValue);
			break;
		case 11:
			if (aValue != null) {
				if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
					colInError = 11;
					return -1;
				}
				Timestamp = new java.sql.Timestamp(curDate.getTime());
			}
			break;
		}
		return 1;
	}

	/**
	 * Insert of columns 1 to 10; setPrepareValues binds the placeholders in the same order.
	 */
	public static String getInsertStmt() {
		return "Insert Into OpenTrade (RecKey1, RecKey2, Source, TradeNum, TradeAcctNumID, OpenQty, "
			+ "IsComComputed, IsUpdateAble, IsLocked, IsRecHidden) "
			+ "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Fills columns 1 to 10 from the current row, found by column name.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		RecKey1 = rs.getLong("RecKey1");
		RecKey2 = rs.getLong("RecKey2");
		Source = rs.getString("Source");
		TradeNum = rs.getString("TradeNum");
		TradeAcctNumID = rs.getInt("TradeAcctNumID");
		OpenQty = rs.getBigDecimal("OpenQty");
		IsComComputed = rs.getBoolean("IsComComputed");
		IsUpdateAble = rs.getBoolean("IsUpdateAble");
		IsLocked = rs.getBoolean("IsLocked");
		IsRecHidden = rs.getBoolean("IsRecHidden");
	}

	/**
	 * Binds columns 1 to 10 to the placeholders of getInsertStmt.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		ps.setLong(1, RecKey1);
		ps.setLong(2, RecKey2);
		ps.setString(3, Source);
		ps.setString(4, TradeNum);
		ps.setInt(5, TradeAcctNumID);
		ps.setBigDecimal(6, OpenQty);
		ps.setBoolean(7, IsComComputed);
		ps.setBoolean(8, IsUpdateAble);
		ps.setBoolean(9, IsLocked);
		ps.setBoolean(10, IsRecHidden);
	}

	/**
	 * Resets columns 1 to 10 to the values a new row is written with; Timestamp stays.
	 */
	@Override
	public void clearFlds() {
		RecKey1 = 0;
		RecKey2 = 0;
		Source = "";
		TradeNum = "";
		TradeAcctNumID = 1;
		OpenQty = new BigDecimal(0);
		IsComComputed = false;
		IsUpdateAble = true;
		IsLocked = false;
		IsRecHidden = false;
	}
}
