/*
 * Holds one TraderTrades row: a trade number and trader with a BigDecimal Quantity and four double
 * amounts, each amount paired with a boolean flag, plus update, lock and hide flags. Typed getters
 * and setters change fields directly, while getValue and setValue convert columns 1 to 18 to and
 * from text, with colInError reporting failures. getInsertStmt, setPrepareValues and
 * populateValues carry columns 1 to 17 between the object and JDBC, so Timestamp and ImportID are
 * not among them. setNewKey clears every column and then gives the object new keys from
 * SituateFactory.
 */
package com.ralnefen.tableObj;

import com.xona.situate.SituateFactory;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

public class TraderTrades extends DatabaseObject {

  
	protected long RecKey1 = 0;
	protected long RecKey2 = 0;
	/**
	 * Source, TradeNum and Quantity stay null until clearFlds or a setter fills them; getValue
	 * reports a null Quantity as 0.0.
	 */
	protected String Source;
	protected String TradeNum;
	protected int TraderIdentID;
	protected BigDecimal Quantity;
	protected boolean  IsBL  =false;
	protected double BuyLongQty;
	protected boolean  IsSL  =false;
	protected double SellLongQty;
	protected boolean  IsCS  =false;
	protected double ClosedShortQty;
	protected boolean  IsSS  =false;
	protected double SellShortQty;
	protected boolean  IsUpdateAble  =true;
	protected boolean  IsLocked  =false;
	protected boolean  IsRecHidden  =false;
	protected Timestamp Timestamp;
	protected int ImportID=0;
    
	 /**
	  * Entries 1 to 18 name the columns numbered in TraderTradesDefs; ImportID, the 19th, has no
	  * number and is reached only through getImportID and setImportID.
	  */
	 public static final String[] colNames = {"RecKey1","RecKey2","Source","TradeNum","TraderIdentID","Quantity","IsBL","BuyLongQty","IsSL","SellLongQty","IsCS","ClosedShortQty","IsSS","SellShortQty","IsUpdateAble","IsLocked","IsRecHidden","Timestamp","ImportID"};
     @Override
	 public String[] getColNames() {
     	return colNames; }
	    
	 /**
	  * The two columns that together identify a row, in the order setKeyValues takes its
	  * arguments.
	  */
	 public static final String[] keyColNames = {"RecKey1","RecKey2"};
     @Override
	 public String[] getKeyColNames() {
    	return keyColNames; }
     
     /**
      * clearFlds resets both keys to 0, so the new keys must be assigned after it; any field
      * values set before this call are lost.
      */
     @Override
     public void setNewKey() {
    	 super.setNewKey();
    	 this.clearFlds();
    	 this.RecKey1 = SituateFactory.getInstance().getInstanceId();
    	 this.RecKey2 = SituateFactory.getInstance().getUniqueId();
     }
     
	 /**
	  * Expects at least two Long values, RecKey1 then RecKey2. Fewer throws
	  * ArrayIndexOutOfBoundsException, another type throws ClassCastException, and null throws
	  * NullPointerException on unboxing.
	  */
	 @Override
	 public void setKeyValues(  Object...keys ) {
		    this.RecKey1 = (Long) keys[0];
		    this.RecKey2 = (Long) keys[1];
	 }

	 

	/**
	 * Plain accessors: they skip setValue's parsing and colInError handling, so they accept any
	 * value, null strings and a null Quantity included.
	 */
	public long getRecKey1() {
		return RecKey1;
		}
		public void setRecKey1(long RecKey1) {
			this.RecKey1 = RecKey1;
	}

	public long getRecKey2() {
		return RecKey2;
		}
		public void setRecKey2(long RecKey2) {
			this.RecKey2 = RecKey2;
	}

	public String getSource() {
		return Source;
		}
		public void setSource(String Source) {
			this.Source = Source;
	}

	public String getTradeNum() {
		return TradeNum;
		}
		public void setTradeNum(String TradeNum) {
			this.TradeNum = TradeNum;
	}

	public int getTraderIdentID() {
		return TraderIdentID;
		}
		public void setTraderIdentID(int TraderIdentID) {
			this.TraderIdentID = TraderIdentID;
	}

	public BigDecimal getQuantity() {
		return Quantity;
		}
		public void setQuantity(BigDecimal Quantity) {
			this.Quantity = Quantity;
	}

	public boolean  isIsBL() {
		return IsBL;
		}
		public void setIsBL(boolean  IsBL) {
			this.IsBL = IsBL;
	}

	public double getBuyLongQty() {
		return BuyLongQty;
		}
		public void setBuyLongQty(double BuyLongQty) {
			this.BuyLongQty = BuyLongQty;
	}

	public boolean  isIsSL() {
		return IsSL;
		}
		public void setIsSL(boolean  IsSL) {
			this.IsSL = IsSL;
	}

	public double getSellLongQty() {
		return SellLongQty;
		}
		public void setSellLongQty(double SellLongQty) {
			this.SellLongQty = SellLongQty;
	}

	public boolean  isIsCS() {
		return IsCS;
		}
		public void setIsCS(boolean  IsCS) {
			this.IsCS = IsCS;
	}

	public double getClosedShortQty() {
		return ClosedShortQty;
		}
		public void setClosedShortQty(double ClosedShortQty) {
			this.ClosedShortQty = ClosedShortQty;
	}

	public boolean  isIsSS() {
		return IsSS;
		}
		public void setIsSS(boolean  IsSS) {
			this.IsSS = IsSS;
	}

	public double getSellShortQty() {
		return SellShortQty;
		}
		public void setSellShortQty(double SellShortQty) {
			this.SellShortQty = SellShortQty;
	}

	public boolean  isIsUpdateAble() {
		return IsUpdateAble;
		}
		public void setIsUpdateAble(boolean  IsUpdateAble) {
			this.IsUpdateAble = IsUpdateAble;
	}

	public boolean  isIsLocked() {
		return IsLocked;
		}
		public void setIsLocked(boolean  IsLocked) {
			this.IsLocked = IsLocked;
	}

	public boolean  isIsRecHidden() {
		return IsRecHidden;
		}
		public void setIsRecHidden(boolean  IsRecHidden) {
			this.IsRecHidden = IsRecHidden;
	}

	public Timestamp getTimestamp() {
		return Timestamp;
		}
		public void setTimestamp(Timestamp Timestamp) {
			this.Timestamp = Timestamp;
	}
	
	public int getImportID() {
		return ImportID;
		}
		public void setImportID(int ImportID) {
			this.ImportID = ImportID;
	}

	

	/**
	 * Pattern of Timestamp for getValue(18) and, passed to parseDate, for setValue(18).
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
	 */
	public int colInError = -1;

	/**
	 * Returns column fieldName, numbered as in TraderTradesDefs, as text; null for an unknown number.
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
			return Integer.toString(TraderIdentID);
		case 6:
			return (Quantity == null) ? Double.toString(0) : Quantity.toString();
		case 7:
			return Boolean.toString(IsBL);
		case 8:
			return Double.toString(BuyLongQty);
		case 9:
			return Boolean.toString(IsSL);
		case 10:
			return Double.toString(SellLongQty);
		case 11:
			return Boolean.toString(IsCS);
		case 12:
			return Double.toString(ClosedShortQty);
		case 13:
			return Boolean.toString(IsSS);
		case 14:
			return Double.toString(SellShortQty);
		case 15:
			return Boolean.toString(IsUpdateAble);
		case 16:
			return Boolean.toString(IsLocked);
		case 17:
			return Boolean.toString(IsRecHidden);
		case 18:
			return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
		}
		return null;
	}

	/**
	 * Sets column fieldName, numbered as in TraderTradesDefs, from text. Returns 1, or -1 with
	 * colInError set when the text does not parse; the column then keeps its value, as it does
	 * for null and for an unknown number. Booleans are read as 1, 0, true or false.
	 */
	public int setValue(int fieldName, String aValue) {
		java.util.Date curDate;
		colInError = -1;
		switch (fieldName) {
		// A null key or TraderIdentID fails instead of being skipped, since parseLong and parseInt
		// throw NumberFormatException on null.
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
				TraderIdentID = Integer.parseInt(aValue);
			} catch (NumberFormatException ne) {
				colInError = 5;
				return -1;
			}
			break;
		// BigDecimal keeps the scale of the text: 1.50 is stored, and returned by getValue, as
		// 1.50, not 1.5.
		case 6:
			try {
				if (aValue != null)
					Quantity = new BigDecimal(aValue);
			} catch (NumberFormatException ne) {
				colInError = 6;
				return -1;
			}
			break;
		case 7:
			if (aValue != null)
				IsBL = toBool(aValue);
			break;
		case 8:
			try {
				if (aValue != null)
					BuyLongQty = Double.parseDouble(aValue);
			} catch (NumberFormatException ne) {
				colInError = 8;
				return -1;
			}
			break;
		case 9:
			if (aValue != null)
				IsSL = toBool(aValue);
			break;
		case 10:
			try {
				if (aValue != null)
					SellLongQty = Double.parseDouble(aValue);
			} catch (NumberFormatException ne) {
				colInError = 10;
				return -1;
			}
			break;
		case 11:
			if (aValue != null)
				IsCS = toBool(aValue);
			break;
		case 12:
			try {
				if (aValue != null)
					ClosedShortQty = Double.parseDouble(aValue);
			} catch (NumberFormatException ne) {
				colInError = 12;
				return -1;
			}
			break;
		case 13:
			if (aValue != null)
				IsSS = toBool(aValue);
			break;
		case 14:
			try {
				if (aValue != null)
					SellShortQty = Double.parseDouble(aValue);
			} catch (NumberFormatException ne) {
				colInError = 14;
				return -1;
			}
			break;
		case 15:
			if (aValue != null)
				IsUpdateAble = toBool(aValue);
			break;
		case 16:
			if (aValue != null)
				IsLocked = toBool(aValue);
			break;
		case 17:
			if (aValue != null)
				IsRecHidden = toBool(aValue);
			break;
		case 18:
			if (aValue != null) {
				// A null result from parseDate counts as a failed parse.
				if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
					colInError = 18;
					return -1;
				}
				Timestamp = new java.sql.Timestamp(curDate.getTime());
			}
			break;
		}
		return 1;
	}

	/**
	 * Insert of columns 1 to 17; setPrepareValues binds the placeholders in the same order.
	 */
	public static String getInsertStmt() {
		// Seventeen placeholders; the count and order must stay in step with the 17 binds in
		// setPrepareValues.
		return "Insert Into TraderTrades (RecKey1, RecKey2, Source, TradeNum, TraderIdentID, "
			+ "Quantity, IsBL, BuyLongQty, IsSL, SellLongQty, IsCS, ClosedShortQty, IsSS, "
			+ "SellShortQty, IsUpdateAble, IsLocked, IsRecHidden) "
			+ "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Fills columns 1 to 17 from the current row, found by column name.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		// Reading by name lets the query return columns in any order; a missing column makes the
		// getter throw SQLException. SQL NULL gives 0 or false for numeric and boolean columns,
		// and null for Source, TradeNum and Quantity.
		RecKey1 = rs.getLong("RecKey1");
		RecKey2 = rs.getLong("RecKey2");
		Source = rs.getString("Source");
		TradeNum = rs.getString("TradeNum");
		TraderIdentID = rs.getInt("TraderIdentID");
		Quantity = rs.getBigDecimal("Quantity");
		IsBL = rs.getBoolean("IsBL");
		BuyLongQty = rs.getDouble("BuyLongQty");
		IsSL = rs.getBoolean("IsSL");
		SellLongQty = rs.getDouble("SellLongQty");
		IsCS = rs.getBoolean("IsCS");
		ClosedShortQty = rs.getDouble("ClosedShortQty");
		IsSS = rs.getBoolean("IsSS");
		SellShortQty = rs.getDouble("SellShortQty");
		IsUpdateAble = rs.getBoolean("IsUpdateAble");
		IsLocked = rs.getBoolean("IsLocked");
		IsRecHidden = rs.getBoolean("IsRecHidden");
	}

	/**
	 * Binds columns 1 to 17 to the placeholders of getInsertStmt.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		// Indexes 1 to 17 follow the column order of getInsertStmt; a change to one must be made
		// in the other too.
		ps.setLong(1, RecKey1);
		ps.setLong(2, RecKey2);
		ps.setString(3, Source);
		ps.setString(4, TradeNum);
		ps.setInt(5, TraderIdentID);
		ps.setBigDecimal(6, Quantity);
		ps.setBoolean(7, IsBL);
		ps.setDouble(8, BuyLongQty);
		ps.setBoolean(9, IsSL);
		ps.setDouble(10, SellLongQty);
		ps.setBoolean(11, IsCS);
		ps.setDouble(12, ClosedShortQty);
		ps.setBoolean(13, IsSS);
		ps.setDouble(14, SellShortQty);
		ps.setBoolean(15, IsUpdateAble);
		ps.setBoolean(16, IsLocked);
		ps.setBoolean(17, IsRecHidden);
	}

	/**
	 * Resets columns 1 to 17 to the values a new row is written with; Timestamp stays.
	 */
	@Override
	public void clearFlds() {
		RecKey1 = 0;
		RecKey2 = 0;
		Source = "";
		TradeNum = "";
		TraderIdentID = 1;
		// A real zero, so getValue(6) then prints 0 instead of the 0.0 it gives for null.
		Quantity = new BigDecimal(0);
		IsBL = false;
		BuyLongQty = 0;
		IsSL = false;
		SellLongQty = 0;
		IsCS = false;
		ClosedShortQty = 0;
		IsSS = false;
		SellShortQty = 0;
		IsUpdateAble = true;
		IsLocked = false;
		IsRecHidden = false;
	}
}
