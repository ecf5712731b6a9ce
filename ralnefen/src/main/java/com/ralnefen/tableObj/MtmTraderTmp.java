/*
 * Holds one row of the MtmTraderTmp table as typed fields and moves it between text, JDBC and SQL.
 * Every column has a fixed number from 1 to 26. getValue and setValue use that number to read and
 * write the fields as text, and RealColNames lists the column names in the same order.
 * populateValues, setPrepareValues and getInsertStmt use the same number as the column position.
 * setValue reports a bad value through its return code and colInError. copyValues chains getValue
 * into setValue to copy a whole row, while getUpdateStmt writes the values straight into SQL text,
 * keyed on RecKey1.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MtmTraderTmp implements Serializable
{
	Date now = new Date();

	/**
	 * Fields are numbered 1 to 26 in declaration order, and these are the numbers getValue and
	 * setValue take.
	 */
	private long UsrRecKey1 = 0;
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	/**
	 * Where a name could be read as either this field or the java.util.Date type, as in
	 * Date.toString() in getUpdateStmt, Java resolves it to the field.
	 */
	private java.sql.Date Date = null;
	private String TradeNum = "";
	private int TradeAcctNumID = 1;
	private String TradeAcctNum = "";
	private int TraderIdentID = 1;
	private String TraderIdent = "";
	private int EntShortNameID = 1;
	private double OpenQty = 0.0;
	private int InstrumentID = 1;
	private String IShortName = "";
	private BigDecimal IMultiplier = new BigDecimal(0.0);
	private int TradeCurrCodeID = 1;
	private boolean IsUnrTaxable = false;
	private int InstrTypeCodeID = 1;
	private BigDecimal DecimalPrice = new BigDecimal(0.0);
	private String ContractMonth = "";
	private String ContractYear = "";
	private String PutCall = "";
	private BigDecimal StrikePrice = new BigDecimal(0.0);
	private java.sql.Date SettleDate = null;
	private BigDecimal SettlePrice = new BigDecimal(0.0);
	private double MTMcalc = 0.0;
	private int TaxClassID = 1;

	/**
	 * Both formatters use MM/dd/yyyy: setValue tries dateFormatter first and getValue prints with
	 * dateOutFormatter, so a date printed by getValue is read back on the first try.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * This is the fallback pattern for setValue, and it matches the yyyy-MM-dd text that
	 * java.sql.Date.toString produces.
	 */
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * curDate and parseFail are scratch state for the two date cases of setValue. curDate holds
	 * the parsed value until it is copied into a java.sql.Date, and parseFail records that the
	 * first pattern failed.
	 */
	Date curDate = null;
	/**
	 * getValue returns this text for a null date, and setValue treats it as no date, leaving the
	 * field as it was.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	public boolean isMasterRec()
	{
		return false;
	}

	/**
	 * setValue sets this to the number of the column whose text did not parse and resets it to -1
	 * at the start of each call, so it describes only the last call.
	 */
	public int colInError = -1;

	public final String tableName = "MtmTraderTmp";
	/**
	 * Position i holds the name of column number i+1; for example, RealColNames[3] is Date, number
	 * 4. The insert column list and the result set positions follow the same order.
	 */
	public final Object[] RealColNames = {

		"UsrRecKey1", "RecKey1", "RecKey2", "Date", "TradeNum", "TradeAcctNumID", "TradeAcctNum", "TraderIdentID", 
		"TraderIdent", "EntShortNameID", "OpenQty", "InstrumentID", "IShortName", "IMultiplier", 
		"TradeCurrCodeID", "IsUnrTaxable", "InstrTypeCodeID", "DecimalPrice", "ContractMonth", "ContractYear", 
		"PutCall", "StrikePrice", "SettleDate", "SettlePrice", "MTMcalc", "TaxClassID"

	};

	/**
	 * Returns column fieldName as text, or null for a number outside 1 to 26. Null amounts give
	 * 0.0 and null dates give ZEROFORMAT. Text columns return whatever the field holds, which can
	 * be null after populateValues.
	 */
	public String getValue(int fieldName)
	{		
		switch(fieldName){
			case 1:
				return Long.toString(UsrRecKey1);
			case 2:
				return Long.toString(RecKey1);
			case 3:
				return Long.toString(RecKey2);
			case 4:
				if(Date == null) return ZEROFORMAT;
				return dateOutFormatter.format(Date);
			case 5:
				return TradeNum;
			case 6:
				return Integer.toString(TradeAcctNumID);
			case 7:
				return TradeAcctNum;
			case 8:
				return Integer.toString(TraderIdentID);
			case 9:
				return TraderIdent;
			case 10:
				return Integer.toString(EntShortNameID);
			case 11:
				return Double.toString(OpenQty);
			case 12:
				return Integer.toString(InstrumentID);
			case 13:
				return IShortName;
			case 14:
				if(IMultiplier == null) return Double.toString(0);
				return IMultiplier.toString();
			case 15:
				return Integer.toString(TradeCurrCodeID);
			case 16:
				return Boolean.toString(IsUnrTaxable);
			case 17:
				return Integer.toString(InstrTypeCodeID);
			case 18:
				if(DecimalPrice == null) return Double.toString(0);
				return DecimalPrice.toString();
			case 19:
				return ContractMonth;
			case 20:
				return ContractYear;
			case 21:
				return PutCall;
			case 22:
				if(StrikePrice == null) return Double.toString(0);
				return StrikePrice.toString();
			case 23:
				if(SettleDate == null) return ZEROFORMAT;
				return dateOutFormatter.format(SettleDate);
			case 24:
				if(SettlePrice == null) return Double.toString(0);
				return SettlePrice.toString();
			case 25:
				return Double.toString(MTMcalc);
			case 26:
				return Integer.toString(TaxClassID);
			default:
				return null;
		}
	}

	/**
	 * Returns -1 and sets colInError when the text does not parse, and the field then keeps its
	 * old value. Unknown indexes and successful parses return 1. Null text leaves string fields
	 * untouched, while the number fields reject null as a format error, as Long.parseLong and
	 * Integer.parseInt do.
	 */
	public int setValue(int fieldName, String aValue)
	{
		String tmpVal;

		// Cleared first so that a successful call leaves -1.
		colInError = -1;

		switch(fieldName){
	
			case 1:
				try{
					long tmpID = Long.parseLong(aValue);
					UsrRecKey1 = tmpID;
				}catch(NumberFormatException ne){
					colInError = 1;
					return -1;
				}
				break;
	
			case 2:
				try{
					long tmpID = Long.parseLong(aValue);
					RecKey1 = tmpID;
				}catch(NumberFormatException ne){
					colInError = 2;
					return -1;
				}
				break;
	
			case 3:
				try{
					long tmpID = Long.parseLong(aValue);
					RecKey2 = tmpID;
				}catch(NumberFormatException ne){
					colInError = 3;
					return -1;
				}
				break;
	
			case 4:
				// Reset on each call, because the field outlives the call.
				parseFail = false;

				if(aValue != null) {
					// Both ZEROFORMAT and null mean no date here and leave the field unchanged. To
					// clear a date, the field must be set to null directly, as copyValues does.
					if(!aValue.equals(ZEROFORMAT)){

						// accept MM/dd/yyyy first, then fall back to yyyy-MM-dd
						try {
							// The parse stops where the pattern stops matching, so yyyy-MM-dd text
							// fails here: the year is read as the month, and the dash is not a
							// slash. Text after a complete date, such as a time, is ignored. The
							// formatter is lenient by default, so a month of 13 rolls into the
							// next year instead of failing.
							curDate = dateFormatter.parse(aValue);
						} catch (ParseException ex) {
							curDate = null;
							parseFail = true;
						}

						if(parseFail)
						{   
							try{
								// Reached only when the first pattern failed. If this pattern
								// fails too, the field keeps its old value.
								curDate = dateDBFormatter.parse(aValue);
							} catch (ParseException ex) {
								colInError = 4;
								return -1;
							}
						}
		
						Date = null;
						// Both patterns parse to midnight in the default time zone, and that
						// instant is what gets stored.
						Date = new java.sql.Date(curDate.getTime());

						curDate = null;
					}
				}
				break;
	
			case 5:
				// Null keeps the old text. Any other value, including empty text, replaces it; the
				// other text columns follow the same rule.
				if(aValue != null){
					TradeNum = null;
					TradeNum = aValue;
				}
				break;
	
			case 6:
				try{
					int tmpID = Integer.parseInt(aValue);
					TradeAcctNumID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 6;
					return -1;
				}
				break;
	
			case 7:
				if(aValue != null){
					TradeAcctNum = null;
					TradeAcctNum = aValue;
				}
				break;
	
			case 8:
				try{
					int tmpID = Integer.parseInt(aValue);
					TraderIdentID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 8;
					return -1;
				}
				break;
	
			case 9:
				if(aValue != null){
					TraderIdent = null;
					TraderIdent = aValue;
				}
				break;
	
			case 10:
				try{
					int tmpID = Integer.parseInt(aValue);
					EntShortNameID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 10;
					return -1;
				}
				break;
	
			case 11:
				try{
					// Catches RuntimeException rather than only NumberFormatException, because
					// Double.parseDouble throws NullPointerException for null.
					double tmpID = Double.parseDouble(aValue);
					OpenQty = tmpID;
				}catch(RuntimeException ne){
					colInError = 11;
					return -1;
				}
				break;
	
			case 12:
				try{
					int tmpID = Integer.parseInt(aValue);
					InstrumentID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 12;
					return -1;
				}
				break;
	
			case 13:
				if(aValue != null){
					IShortName = null;
					IShortName = aValue;
				}
				break;
	
			case 14:
				try{
					// Parses once only to validate, so IMultiplier is replaced only when the whole
					// text is a valid number. Null is turned into a format error by hand, because
					// the BigDecimal constructor would throw NullPointerException instead.
					if(aValue != null) new BigDecimal(aValue);
					else throw new NumberFormatException("null");
				}catch(NumberFormatException ne){
					colInError = 14;
					return -1;
				}
				IMultiplier = new BigDecimal(aValue);
				// Every amount set here gets scale 10, rounded half up: 1.23456789015 becomes
				// 1.2345678902, and 2.5 becomes 2.5000000000.
				IMultiplier = IMultiplier.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
	
			case 15:
				try{
					int tmpID = Integer.parseInt(aValue);
					TradeCurrCodeID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 15;
					return -1;
				}
				break;
	
			case 16:
				try{
					if(aValue != null){
						// 1 and 0 map to true and false. Any other text goes to the Boolean
						// constructor, which gives true only for true in any letter case, so text
						// such as yes or 2 sets false and the call still returns 1.
						if(aValue.compareTo("1") == 0) {
							tmpVal = "true";
						}else if(aValue.compareTo("0") == 0) {
							tmpVal = "false";
						}else {
							tmpVal = aValue;
						}
						IsUnrTaxable = new Boolean(tmpVal);
					}
				}catch(Exception e){
					colInError = 16;
					return -1;
				}
				break;
	
			case 17:
				try{
					int tmpID = Integer.parseInt(aValue);
					InstrTypeCodeID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 17;
					return -1;
				}
				break;
	
			case 18:
				try{
					if(aValue != null) new BigDecimal(aValue);
					else throw new NumberFormatException("null");
				}catch(NumberFormatException ne){
					colInError = 18;
					return -1;
				}
				DecimalPrice = new BigDecimal(aValue);
				DecimalPrice = DecimalPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
	
			case 19:
				if(aValue != null){
					ContractMonth = null;
					ContractMonth = aValue;
				}
				break;
	
			case 20:
				if(aValue != null){
					ContractYear = null;
					ContractYear = aValue;
				}
				break;
	
			case 21:
				if(aValue != null){
					PutCall = null;
					PutCall = aValue;
				}
				break;
	
			case 22:
				try{
					if(aValue != null) new BigDecimal(aValue);
					else throw new NumberFormatException("null");
				}catch(NumberFormatException ne){
					colInError = 22;
					return -1;
				}
				StrikePrice = new BigDecimal(aValue);
				StrikePrice = StrikePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
	
			case 23:
				parseFail = false;

				if(aValue != null) {
					if(!aValue.equals(ZEROFORMAT)){

						// accept MM/dd/yyyy first, then fall back to yyyy-MM-dd
						try {
							curDate = dateFormatter.parse(aValue);
						} catch (ParseException ex) {
							curDate = null;
							parseFail = true;
						}

						if(parseFail)
						{   
							try{
								curDate = dateDBFormatter.parse(aValue);
							} catch (ParseException ex) {
								colInError = 23;
								return -1;
							}
						}
		
						SettleDate = null;
						SettleDate = new java.sql.Date(curDate.getTime());

						curDate = null;
					}
				}
				break;
	
			case 24:
				try{
					if(aValue != null) new BigDecimal(aValue);
					else throw new NumberFormatException("null");
				}catch(NumberFormatException ne){
					colInError = 24;
					return -1;
				}
				SettlePrice = new BigDecimal(aValue);
				SettlePrice = SettlePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
	
			case 25:
				try{
					double tmpID = Double.parseDouble(aValue);
					MTMcalc = tmpID;
				}catch(RuntimeException ne){
					colInError = 25;
					return -1;
				}
				break;
	
			case 26:
				try{
					int tmpID = Integer.parseInt(aValue);
					TaxClassID = tmpID;
				}catch(NumberFormatException ne){
					colInError = 26;
					return -1;
				}
				break;
	
			default:
				return 1;
		}
		return 1;
	}

	/**
	 * Lists the 26 columns in field-number order, with one placeholder each, matching the indexes
	 * that setPrepareValues binds.
	 */
	public static String getInsertStmt() {

		String insertStr = "Insert Into "+
		"MtmTraderTmp"+
		" (  UsrRecKey1, RecKey1, RecKey2, Date, TradeNum, TradeAcctNumID, TradeAcctNum, TraderIdentID, TraderIdent, EntShortNameID, "
		+ "OpenQty, InstrumentID, IShortName, IMultiplier, TradeCurrCodeID, IsUnrTaxable, InstrTypeCodeID, "
		+ "DecimalPrice, ContractMonth, ContractYear, PutCall, StrikePrice, SettleDate, SettlePrice, MTMcalc, "
		+ "TaxClassID )"
		+ "Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " 
		+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " 
		+ " ?, ?, ?, ?, ?, ? )";

		return insertStr;
	}

	// wraps text in an SQL literal, doubling single quotes so it stays inside; null becomes SQL null
	private static String sqlQuote(String value) {
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}

	public String getUpdateStmt() {

		// Writes the values into the SQL text instead of binding them, and sets every column
		// except RecKey1 and RecKey2, keyed on RecKey1. Text goes through sqlQuote, dates print as
		// yyyy-mm-dd through java.sql.Date.toString, the boolean prints as 1 or 0, and a null
		// amount concatenates as the word null.
		String updateStr = "Update "+
		tableName +" set UsrRecKey1 = "+UsrRecKey1+", Date = " 
			+ (Date == null ? " null " : "'"+Date.toString() +"'")+", TradeNum = "+sqlQuote(TradeNum)
			+", TradeAcctNumID = "+TradeAcctNumID+", TradeAcctNum = "+sqlQuote(TradeAcctNum)
			+", TraderIdentID = "+TraderIdentID+", TraderIdent = "+sqlQuote(TraderIdent)
			+", EntShortNameID = "+EntShortNameID+", OpenQty = "+OpenQty+""
			+", InstrumentID = "+InstrumentID+", IShortName = "+sqlQuote(IShortName)
			+", IMultiplier = "+IMultiplier+", TradeCurrCodeID = "+TradeCurrCodeID+""
			+", IsUnrTaxable = "+(IsUnrTaxable ? 1 : 0)+", InstrTypeCodeID = "+InstrTypeCodeID+""
			+", DecimalPrice = "+DecimalPrice+", ContractMonth = "+sqlQuote(ContractMonth)+", ContractYear = "+sqlQuote(ContractYear)+", PutCall = "+sqlQuote(PutCall)
			+", StrikePrice = "+StrikePrice+", SettleDate = " 
			+ (SettleDate == null ? " null " : "'"+SettleDate.toString() +"'")+", SettlePrice = "+SettlePrice+""
			+", MTMcalc = "+MTMcalc+", TaxClassID = "+TaxClassID+" Where RecKey1 = "+RecKey1+";";

		return updateStr;
	}

	/**
	 * Selects all columns. populateValues reads them by position, so the table's columns must
	 * follow the field-number order.
	 */
	public static String getSelectStmt() {

		String selectStr = "Select * From "+
		"MtmTraderTmp";

		return selectStr;
	}

	/**
	 * Loads the current row by column positions 1 to 26. SQL NULL leaves text, amount and date
	 * fields null, while primitive columns read as 0 or false, as the ResultSet getters return.
	 */
	public void populateValues(ResultSet rs) throws Exception{

		try {

			UsrRecKey1 = rs.getLong(1);
			RecKey1 = rs.getLong(2);
			RecKey2 = rs.getLong(3);
			Date = rs.getDate(4);
			TradeNum = rs.getString(5);
			TradeAcctNumID = rs.getInt(6);
			TradeAcctNum = rs.getString(7);
			TraderIdentID = rs.getInt(8);
			TraderIdent = rs.getString(9);
			EntShortNameID = rs.getInt(10);
			OpenQty = rs.getDouble(11);
			InstrumentID = rs.getInt(12);
			IShortName = rs.getString(13);
			IMultiplier = rs.getBigDecimal(14);
			TradeCurrCodeID = rs.getInt(15);
			IsUnrTaxable = rs.getBoolean(16);
			InstrTypeCodeID = rs.getInt(17);
			DecimalPrice = rs.getBigDecimal(18);
			ContractMonth = rs.getString(19);
			ContractYear = rs.getString(20);
			PutCall = rs.getString(21);
			StrikePrice = rs.getBigDecimal(22);
			SettleDate = rs.getDate(23);
			SettlePrice = rs.getBigDecimal(24);
			MTMcalc = rs.getDouble(25);
			TaxClassID = rs.getInt(26);
		} 
		catch(Exception e){
			throw e;
		}
	}

	/**
	 * Binds the fields to the 26 placeholders of getInsertStmt using the same field numbers, so ps
	 * must have been prepared from that statement.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception{

		try {


			ps.setLong(1,UsrRecKey1);
			ps.setLong(2,RecKey1);
			ps.setLong(3,RecKey2);
			ps.setDate(4,Date);
			ps.setString(5,TradeNum);
			ps.setInt(6,TradeAcctNumID);
			ps.setString(7,TradeAcctNum);
			ps.setInt(8,TraderIdentID);
			ps.setString(9,TraderIdent);
			ps.setInt(10,EntShortNameID);
			ps.setDouble(11,OpenQty);
			ps.setInt(12,InstrumentID);
			ps.setString(13,IShortName);
			ps.setBigDecimal(14,IMultiplier);
			ps.setInt(15,TradeCurrCodeID);
			ps.setBoolean(16,IsUnrTaxable);
			ps.setInt(17,InstrTypeCodeID);
			ps.setBigDecimal(18,DecimalPrice);
			ps.setString(19,ContractMonth);
			ps.setString(20,ContractYear);
			ps.setString(21,PutCall);
			ps.setBigDecimal(22,StrikePrice);
			ps.setDate(23,SettleDate);
			ps.setBigDecimal(24,SettlePrice);
			ps.setDouble(25,MTMcalc);
			ps.setInt(26,TaxClassID);
		} 
		catch(Exception e){
			throw e;
		}
	}

	/**
	 * Resets every column to its initial value: keys and amounts to 0, the ID columns to 1, text
	 * to empty and both dates to null.
	 */
	public void clearFlds() {

		UsrRecKey1 = 0;
		RecKey1 = 0;
		RecKey2 = 0;
		Date = null;
		TradeNum = "";
		TradeAcctNumID = 1;
		TradeAcctNum = "";
		TraderIdentID = 1;
		TraderIdent = "";
		EntShortNameID = 1;
		OpenQty = 0;
		InstrumentID = 1;
		IShortName = "";
		IMultiplier = null;
					IMultiplier = new BigDecimal(0);
		TradeCurrCodeID = 1;
		IsUnrTaxable = false;
		InstrTypeCodeID = 1;
		DecimalPrice = null;
					DecimalPrice = new BigDecimal(0);
		ContractMonth = "";
		ContractYear = "";
		PutCall = "";
		StrikePrice = null;
					StrikePrice = new BigDecimal(0);
		SettleDate = null;
		SettlePrice = null;
					SettlePrice = new BigDecimal(0);
		MTMcalc = 0;
		TaxClassID = 1;
	}

	/**
	 * Copies field by field through the text form, ignoring the return codes. A null date in
	 * fromObj arrives as ZEROFORMAT, which setValue skips, so the dates are cleared first and a
	 * null date is copied as null.
	 */
	public void copyValues(MtmTraderTmp fromObj){

		this.setValue(1,fromObj.getValue(1));
		this.setValue(2,fromObj.getValue(2));
		this.setValue(3,fromObj.getValue(3));
		this.Date = null;
		this.setValue(4,fromObj.getValue(4));
		// A null text field in fromObj arrives as null, which setValue skips, so this object keeps
		// its own text for that column.
		this.setValue(5,fromObj.getValue(5));
		this.setValue(6,fromObj.getValue(6));
		this.setValue(7,fromObj.getValue(7));
		this.setValue(8,fromObj.getValue(8));
		this.setValue(9,fromObj.getValue(9));
		this.setValue(10,fromObj.getValue(10));
		this.setValue(11,fromObj.getValue(11));
		this.setValue(12,fromObj.getValue(12));
		this.setValue(13,fromObj.getValue(13));
		// Amounts cross as text and go through setScale again, so a value of 2.5000 read from the
		// database arrives as 2.5000000000.
		this.setValue(14,fromObj.getValue(14));
		this.setValue(15,fromObj.getValue(15));
		// IsUnrTaxable arrives as the text true or false, which setValue reads back through the
		// Boolean constructor.
		this.setValue(16,fromObj.getValue(16));
		this.setValue(17,fromObj.getValue(17));
		this.setValue(18,fromObj.getValue(18));
		this.setValue(19,fromObj.getValue(19));
		this.setValue(20,fromObj.getValue(20));
		this.setValue(21,fromObj.getValue(21));
		this.setValue(22,fromObj.getValue(22));
		this.SettleDate = null;
		this.setValue(23,fromObj.getValue(23));
		this.setValue(24,fromObj.getValue(24));
		this.setValue(25,fromObj.getValue(25));
		this.setValue(26,fromObj.getValue(26));
	}
}
