/*
 * Holds one MtmTmp row as typed fields and moves it between text, JDBC and SQL. Text goes in
 * through setValue, which parses by the column codes of MtmTmpDefs and records a failing code in
 * colInError. Text comes out through getValue, whose date and decimal formats setValue reads back,
 * so copyValues can copy a row field by field through strings. populateValues, setPrepareValues
 * and getInsertStmt all use positions 1 to 26 in the same column order, while getUpdateStmt builds
 * a literal statement keyed on RecKey1 and clearFlds restores the declared defaults.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Container class representing a MtmTmp row. 
 */

public class MtmTmp implements Serializable
{
 	Date now = new Date();

	// MtmTmp

	private long UsrRecKey1 = 0;
	/**
	 * RecKey1 is the key in the WHERE clause of getUpdateStmt; RecKey2 is written only through the
	 * insert, not the update.
	 */
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	/**
	 * Date and SettleDate stay null until a parseable date is set; while null, getValue reports
	 * 00/00/0000 and the update writes SQL null.
	 */
	private java.sql.Date Date = null;
	private String TradeNum = "";
	/**
	 * ID columns default to 1, not 0, and clearFlds resets them to 1 as well.
	 */
	private int TradeAcctNumID = 1;
	private String TradeAcctNum = "";
	private int TraderIdentID = 1;
	private String TraderIdent = "";
	private int EntShortNameID = 1;
	private double OpenQty = 0;
	private int InstrumentID = 1;
	private String IShortName = "";
	/**
	 * Decimal columns start at zero; setValue stores them at scale 10 rounding half up, while
	 * populateValues keeps whatever the driver returns, which may be null.
	 */
	private BigDecimal IMultiplier = new BigDecimal(0);
	private int TradeCurrCodeID = 1;
	private boolean IsUnrTaxable = false;
	private int InstrTypeCodeID = 1;
	private double DecimalPrice = 0;
	private String ContractMonth = "";
	private String ContractYear = "";
	private String PutCall = "";
	private BigDecimal StrikePrice = new BigDecimal(0);
	private java.sql.Date SettleDate = null;
	private BigDecimal SettlePrice = new BigDecimal(0);
	private double MTMcalc = 0;
	private int TaxClassID = 1;

	// Used for formatting dates
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Both text date formats use MM/dd/yyyy, one for reading and one for writing, so a date from
	 * getValue parses back to the same day.
	 */
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");// Used in setValue
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch holder for a parsed date, cleared once it has been copied into a java.sql.Date.
	 */
	Date curDate = null;
	/**
	 * Stands for a null date both ways: getValue returns it for null, and setValue leaves the
	 * field untouched when given it.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	/**
	 * Set when the MM/dd/yyyy parse fails, so the yyyy-MM-dd pattern is tried next.
	 */
	boolean parseFail = false;
	/**
	 * Column code of the last failed setValue, or -1 when the last call succeeded or named an
	 * unknown code.
	 */
	public int colInError = -1;

	public final String tableName = "MtmTmp";

	/**
	 * Column names in the order of the MtmTmpDefs codes and the insert placeholders, so index i
	 * holds the name for code i+1.
	 */
	public final Object[] RealColNames = new Object[]
	{
			"UsrRecKey1", "RecKey1", "RecKey2", "Date", "TradeNum", "TradeAcctNumID", "TradeAcctNum", "TraderIdentID",
					"TraderIdent", "EntShortNameID", "OpenQty", "InstrumentID", "IShortName", "IMultiplier",
					"TradeCurrCodeID", "IsUnrTaxable", "InstrTypeCodeID", "DecimalPrice", "ContractMonth",
					"ContractYear", "PutCall", "StrikePrice", "SettleDate", "SettlePrice", "MTMcalc", "TaxClassID"
	};
	/**
	 * @return the isMasterRec
	 */
	public boolean isMasterRec()
	{
		return false;
	}

	/**
	Retrieve the object's value for the named field. *
	 */
	public String getValue(final int fieldName)
	{
		// Codes outside 1 to 26 fall to the default branch and yield null.
		switch (fieldName)
		{
		case MtmTmpDefs.USRRECKEY1:
			return Long.toString(UsrRecKey1);
		case MtmTmpDefs.RECKEY1:
			return Long.toString(RecKey1);
		case MtmTmpDefs.RECKEY2:
			return Long.toString(RecKey2);
		case MtmTmpDefs.DATE:
			if(Date == null){
				return ZEROFORMAT;
			}else{
				return dateOutFormatter.format(Date);
			}
		case MtmTmpDefs.TRADENUM:
			return TradeNum;
		case MtmTmpDefs.TRADEACCTNUMID:
			return Integer.toString(TradeAcctNumID);
		case MtmTmpDefs.TRADEACCTNUM:
			return TradeAcctNum;
		case MtmTmpDefs.TRADERIDENTID:
			return Integer.toString(TraderIdentID);
		case MtmTmpDefs.TRADERIDENT:
			return TraderIdent;
		case MtmTmpDefs.ENTSHORTNAMEID:
			return Integer.toString(EntShortNameID);
		case MtmTmpDefs.OPENQTY:
			return Double.toString(OpenQty);
		case MtmTmpDefs.INSTRUMENTID:
			return Integer.toString(InstrumentID);
		case MtmTmpDefs.ISHORTNAME:
			return IShortName;
		case MtmTmpDefs.IMULTIPLIER:
			// A null decimal, which populateValues can leave, is reported as 0.0, and setValue
			// parses that back as zero.
			if(IMultiplier == null){
				return Double.toString(0);
			}else{
				return IMultiplier.toString();
			}
		case MtmTmpDefs.TRADECURRCODEID:
			return Integer.toString(TradeCurrCodeID);
		case MtmTmpDefs.ISUNRTAXABLE:
			return Boolean.toString(IsUnrTaxable);
		case MtmTmpDefs.INSTRTYPECODEID:
			return Integer.toString(InstrTypeCodeID);
		case MtmTmpDefs.DECIMALPRICE:
			return Double.toString(DecimalPrice);
		case MtmTmpDefs.CONTRACTMONTH:
			return ContractMonth;
		case MtmTmpDefs.CONTRACTYEAR:
			return ContractYear;
		case MtmTmpDefs.PUTCALL:
			return PutCall;
		case MtmTmpDefs.STRIKEPRICE:
			if(StrikePrice == null){
				return Double.toString(0);
			}else{
				return StrikePrice.toString();
			}
		case MtmTmpDefs.SETTLEDATE:
			if(SettleDate == null){
				return ZEROFORMAT;
			}else{
				return dateOutFormatter.format(SettleDate);
			}
		case MtmTmpDefs.SETTLEPRICE:
			if(SettlePrice == null){
				return Double.toString(0);
			}else{
				return SettlePrice.toString();
			}
		case MtmTmpDefs.MTMCALC:
			return Double.toString(MTMcalc);
		case MtmTmpDefs.TAXCLASSID:
			return Integer.toString(TaxClassID);
		default:
			return null;
		}
	}

	/**
	Set the object's value for the named field.<br>
	Parse strings into values. (returns -1 on error) *
	 */
	public int setValue(final int fieldName, final String aValue)
	{
		// Reset first so that colInError describes only this call.
		colInError = -1;
		switch (fieldName)
		{
		case MtmTmpDefs.USRRECKEY1:
			try
			{
				// Long.parseLong and Integer.parseInt throw NumberFormatException for null as well
				// as for bad text, so either case returns -1 and the field keeps its old value.
				long tmpID = Long.parseLong(aValue);
				UsrRecKey1 = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.USRRECKEY1;
				return -1;
			}
			break;
		case MtmTmpDefs.RECKEY1:
			try
			{
				long tmpID = Long.parseLong(aValue);
				RecKey1 = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.RECKEY1;
				return -1;
			}
			break;
		case MtmTmpDefs.RECKEY2:
			try
			{
				long tmpID = Long.parseLong(aValue);
				RecKey2 = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.RECKEY2;
				return -1;
			}
			break;
		case MtmTmpDefs.DATE:
			parseFail = false;
			// Skip the zero date 00/00/0000 or a null value
			if(aValue != null && !aValue.equals(ZEROFORMAT)){
				try { 
					curDate = dateFormatter.parse(aValue); 
				} catch(ParseException ex){ 
					curDate = null;		 
					parseFail = true;
				}
				// MM/dd/yyyy text is taken by the first pattern; yyyy-MM-dd text, the form
				// java.sql.Date.toString gives, falls through to the second; if both fail Date
				// keeps its old value.
				if(parseFail){
					try { 
						curDate = dateDBFormatter.parse(aValue); 
					} catch(ParseException ex){ 
						colInError = MtmTmpDefs.DATE;
						return -1;
					} 
				}
				Date = null;
				Date = new java.sql.Date(curDate.getTime());
				curDate = null;
			}
			break;
		case MtmTmpDefs.TRADENUM:
			// Text columns ignore null, so a null never replaces the current string; empty text is
			// stored as given.
			if(aValue != null) { TradeNum = null; TradeNum = aValue; }
			break;
		case MtmTmpDefs.TRADEACCTNUMID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				TradeAcctNumID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.TRADEACCTNUMID;
				return -1;
			}
			break;
		case MtmTmpDefs.TRADEACCTNUM:
			if(aValue != null) { TradeAcctNum = null; TradeAcctNum = aValue; }
			break;
		case MtmTmpDefs.TRADERIDENTID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				TraderIdentID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.TRADERIDENTID;
				return -1;
			}
			break;
		case MtmTmpDefs.TRADERIDENT:
			if(aValue != null) { TraderIdent = null; TraderIdent = aValue; }
			break;
		case MtmTmpDefs.ENTSHORTNAMEID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				EntShortNameID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.ENTSHORTNAMEID;
				return -1;
			}
			break;
		case MtmTmpDefs.OPENQTY:
			try
			{
				// Double.parseDouble throws NullPointerException on null rather than
				// NumberFormatException, which is why the double columns catch RuntimeException.
				double tmpID = Double.parseDouble(aValue);
				OpenQty = tmpID;
			} catch (RuntimeException ne)
			{
				colInError = MtmTmpDefs.OPENQTY;
				return -1;
			}
			break;
		case MtmTmpDefs.INSTRUMENTID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				InstrumentID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.INSTRUMENTID;
				return -1;
			}
			break;
		case MtmTmpDefs.ISHORTNAME:
			if(aValue != null) { IShortName = null; IShortName = aValue; }
			break;
		case MtmTmpDefs.IMULTIPLIER:
			try
			{
				// This BigDecimal is built only to validate the text; null is turned into a
				// NumberFormatException so both cases take the same error path before the field is
				// assigned.
				if (aValue != null) new BigDecimal(aValue);
				else throw new NumberFormatException("null");
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.IMULTIPLIER;
				return -1;
			}
			IMultiplier = new BigDecimal(aValue);
			// Example: 2.5 is stored as 2.5000000000, and 0.12345678905 rounds half up to
			// 0.1234567891.
			IMultiplier = IMultiplier.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case MtmTmpDefs.TRADECURRCODEID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				TradeCurrCodeID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.TRADECURRCODEID;
				return -1;
			}
			break;
		case MtmTmpDefs.ISUNRTAXABLE:
			try
			{
				if (aValue != null)
				{
					String tmpVal;
					// 1 and 0 map to true and false; any other text goes to the Boolean(String)
					// constructor, which yields true only for "true" in any letter case, so
					// unrecognised text becomes false rather than an error.
					if (aValue.compareTo("1") == 0)
					{
						tmpVal = "true";
					}else if(aValue.compareTo("0") == 0)
					{
						tmpVal = "false";
					}else{
						tmpVal = aValue;
					}
					IsUnrTaxable = new Boolean(tmpVal);
				}
			} catch (Exception e)
			{
				colInError = MtmTmpDefs.ISUNRTAXABLE;
				return -1;
			}
			break;
		case MtmTmpDefs.INSTRTYPECODEID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				InstrTypeCodeID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.INSTRTYPECODEID;
				return -1;
			}
			break;
		case MtmTmpDefs.DECIMALPRICE:
			try
			{
				double tmpID = Double.parseDouble(aValue);
				DecimalPrice = tmpID;
			} catch (RuntimeException ne)
			{
				colInError = MtmTmpDefs.DECIMALPRICE;
				return -1;
			}
			break;
		case MtmTmpDefs.CONTRACTMONTH:
			if(aValue != null) { ContractMonth = null; ContractMonth = aValue; }
			break;
		case MtmTmpDefs.CONTRACTYEAR:
			if(aValue != null) { ContractYear = null; ContractYear = aValue; }
			break;
		case MtmTmpDefs.PUTCALL:
			if(aValue != null) { PutCall = null; PutCall = aValue; }
			break;
		case MtmTmpDefs.STRIKEPRICE:
			try
			{
				if (aValue != null) new BigDecimal(aValue);
				else throw new NumberFormatException("null");
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.STRIKEPRICE;
				return -1;
			}
			StrikePrice = new BigDecimal(aValue);
			StrikePrice = StrikePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case MtmTmpDefs.SETTLEDATE:
			parseFail = false;
			// Skip the zero date 00/00/0000 or a null value
			if(aValue != null && !aValue.equals(ZEROFORMAT)){ 
				try { 
					curDate = dateFormatter.parse(aValue); 
				} catch(ParseException ex){ 
					curDate = null;		 
					parseFail = true;
				}
				if(parseFail){
					try { 
						curDate = dateDBFormatter.parse(aValue); 
					} catch(ParseException ex){ 
						colInError = MtmTmpDefs.SETTLEDATE;
						return -1;
					} 
				}
				SettleDate = null;
				SettleDate = new java.sql.Date(curDate.getTime());
				curDate = null;
			}
			break;
		case MtmTmpDefs.SETTLEPRICE:
			try
			{
				if (aValue != null) new BigDecimal(aValue);
				else throw new NumberFormatException("null");
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.SETTLEPRICE;
				return -1;
			}
			SettlePrice = new BigDecimal(aValue);
			SettlePrice = SettlePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case MtmTmpDefs.MTMCALC:
			try
			{
				double tmpID = Double.parseDouble(aValue);
				MTMcalc = tmpID;
			} catch (RuntimeException ne)
			{
				colInError = MtmTmpDefs.MTMCALC;
				return -1;
			}
			break;
		case MtmTmpDefs.TAXCLASSID:
			try
			{
				int tmpID = Integer.parseInt(aValue);
				TaxClassID = tmpID;
			} catch (NumberFormatException ne)
			{
				colInError = MtmTmpDefs.TAXCLASSID;
				return -1;
			}
			break;
		}
		// Reached on success and also for unknown codes, which change nothing.
		return 1;
	}

	/**
	 * Static text with 26 placeholders in column order; setPrepareValues fills them by the same
	 * positions.
	 */
	public static String getInsertStmt()
	{
		// INSERT statement for MtmTmp
		final String insertStr = "Insert Into MtmTmp "
				+ "(  UsrRecKey1, RecKey1, RecKey2, Date, TradeNum, TradeAcctNumID, TradeAcctNum, TraderIdentID, TraderIdent, "
				+ "EntShortNameID, OpenQty, InstrumentID, IShortName, IMultiplier, TradeCurrCodeID, IsUnrTaxable, InstrTypeCodeID, "
				+ "DecimalPrice, ContractMonth, ContractYear, PutCall, StrikePrice, SettleDate, SettlePrice, MTMcalc, TaxClassID "
				+ ")Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + " ?, ?, ?, ?, ?, ? )";
		return insertStr;
	}

	// Doubles single quotes so a text value stays inside its SQL literal
	private static String sqlText(final String value)
	{
		// Example: it's becomes it''s, which SQL reads back as a single quote inside the literal.
		return value == null ? null : value.replace("'", "''");
	}

	// Gives a quoted SQL text literal, or an unquoted null for a null value
	private static String sqlString(final String value)
	{
		// Example: ab gives 'ab' with quotes, and null gives the bare word null.
		return value == null ? "null" : "'" + sqlText(value) + "'";
	}

	/**
	 * @return an UPDATE statement for this row, keyed on RecKey1
	 */
	public String getUpdateStmt()
	{
		// UPDATE statement for MtmTmp
		String updateStr = "Update MtmTmp set UsrRecKey1 = " + UsrRecKey1 + ", Date = "
				+ (Date == null ? " null " : "'" + Date.toString() + "'") + ", TradeNum = " + sqlString(TradeNum)
				+ ", TradeAcctNumID = " + TradeAcctNumID + ", TradeAcctNum = " + sqlString(TradeAcctNum) + ", TraderIdentID = "
				+ TraderIdentID + ", TraderIdent = " + sqlString(TraderIdent) + ", EntShortNameID = " + EntShortNameID
				+ ", OpenQty = " + OpenQty + ", InstrumentID = " + InstrumentID + ", IShortName = " + sqlString(IShortName)
				+ ", IMultiplier = " + IMultiplier + ", TradeCurrCodeID = " + TradeCurrCodeID + ", IsUnrTaxable = "
				+ (IsUnrTaxable == true ? 1 : 0) + ", InstrTypeCodeID = " + InstrTypeCodeID + ", DecimalPrice = "
				+ DecimalPrice + ", ContractMonth = " + sqlString(ContractMonth) + ", ContractYear = " + sqlString(ContractYear)
				+ ", PutCall = " + sqlString(PutCall) + ", StrikePrice = " + StrikePrice + ", SettleDate = "
				+ (SettleDate == null ? " null " : "'" + SettleDate.toString() + "'") + ", SettlePrice = "
				+ SettlePrice + ", MTMcalc = " + MTMcalc + ", TaxClassID = " + TaxClassID + " Where RecKey1 = " + RecKey1
				+ ";";
		// Values are inlined into the text: dates as quoted yyyy-MM-dd from
		// java.sql.Date.toString, the flag as 1 or 0, numbers by their toString and a null decimal
		// as the word null; only the text columns pass through sqlString.
		return updateStr;
	}

	// /////////////////////////////////////////////////////////////////////
	// METHODS WHICH DO THE OBJ RELATED DB ACTIVITY
	// /////////////////////////////////////////////////////////////////////

	public static String getSelectStmt()
	{
		// populateValues reads the result by position, so it relies on the table returning its
		// columns in MtmTmpDefs order.
		final String selectStr = "Select * From MtmTmp";
		return selectStr;
	}

	/**
	 * Populate values from a SQLResultSet.
	 * 
	 * @throws Exception
	 */
	public void populateValues(final ResultSet rs) throws Exception
	{
		try
		{

			// Positions 1 to 26 match the MtmTmpDefs codes. getString, getDate and getBigDecimal
			// return null for SQL null, which later reaches getValue's null branches, while
			// getInt, getLong and getDouble give 0 and getBoolean gives false.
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
			DecimalPrice = rs.getDouble(18);
			ContractMonth = rs.getString(19);
			ContractYear = rs.getString(20);
			PutCall = rs.getString(21);
			StrikePrice = rs.getBigDecimal(22);
			SettleDate = rs.getDate(23);
			SettlePrice = rs.getBigDecimal(24);
			MTMcalc = rs.getDouble(25);
			TaxClassID = rs.getInt(26);

		} catch (Exception e)
		{
			throw e;
		}
	}

	public void setPrepareValues(final PreparedStatement ps) throws Exception
	{
		try
		{
			// Indexes follow getInsertStmt's column list; null dates, strings and decimals are
			// handed to the driver as they are.
			ps.setLong(1, UsrRecKey1);
			ps.setLong(2, RecKey1);
			ps.setLong(3, RecKey2);
			ps.setDate(4, Date);
			ps.setString(5, TradeNum);
			ps.setInt(6, TradeAcctNumID);
			ps.setString(7, TradeAcctNum);
			ps.setInt(8, TraderIdentID);
			ps.setString(9, TraderIdent);
			ps.setInt(10, EntShortNameID);
			ps.setDouble(11, OpenQty);
			ps.setInt(12, InstrumentID);
			ps.setString(13, IShortName);
			ps.setBigDecimal(14, IMultiplier);
			ps.setInt(15, TradeCurrCodeID);
			ps.setBoolean(16, IsUnrTaxable);
			ps.setInt(17, InstrTypeCodeID);
			ps.setDouble(18, DecimalPrice);
			ps.setString(19, ContractMonth);
			ps.setString(20, ContractYear);
			ps.setString(21, PutCall);
			ps.setBigDecimal(22, StrikePrice);
			ps.setDate(23, SettleDate);
			ps.setBigDecimal(24, SettlePrice);
			ps.setDouble(25, MTMcalc);
			ps.setInt(26, TaxClassID);

		} catch (Exception e)
		{
			throw e;
		}
	}

	public void clearFlds()
	{
			// Restores the same values as the field initialisers, so a cleared row matches a newly
			// built one; colInError is not reset here.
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
			DecimalPrice = 0;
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

	public void copyValues(final MtmTmp fromObj)
	{
		// Copies through text: each value is formatted by fromObj.getValue and parsed by setValue,
		// whose return codes are ignored, so a value that fails to parse leaves this field
		// unchanged, and a null source string is skipped, keeping the current text.
		this.setValue(MtmTmpDefs.USRRECKEY1, fromObj.getValue(MtmTmpDefs.USRRECKEY1));
		this.setValue(MtmTmpDefs.RECKEY1, fromObj.getValue(MtmTmpDefs.RECKEY1));
		this.setValue(MtmTmpDefs.RECKEY2, fromObj.getValue(MtmTmpDefs.RECKEY2));
		// A null source date is formatted as "00/00/0000", which setValue skips, so the date is
		// cleared first and a null date is copied as null.
		this.Date = null;
		this.setValue(MtmTmpDefs.DATE, fromObj.getValue(MtmTmpDefs.DATE));
		this.setValue(MtmTmpDefs.TRADENUM, fromObj.getValue(MtmTmpDefs.TRADENUM));
		this.setValue(MtmTmpDefs.TRADEACCTNUMID, fromObj.getValue(MtmTmpDefs.TRADEACCTNUMID));
		this.setValue(MtmTmpDefs.TRADEACCTNUM, fromObj.getValue(MtmTmpDefs.TRADEACCTNUM));
		this.setValue(MtmTmpDefs.TRADERIDENTID, fromObj.getValue(MtmTmpDefs.TRADERIDENTID));
		this.setValue(MtmTmpDefs.TRADERIDENT, fromObj.getValue(MtmTmpDefs.TRADERIDENT));
		this.setValue(MtmTmpDefs.ENTSHORTNAMEID, fromObj.getValue(MtmTmpDefs.ENTSHORTNAMEID));
		this.setValue(MtmTmpDefs.OPENQTY, fromObj.getValue(MtmTmpDefs.OPENQTY));
		this.setValue(MtmTmpDefs.INSTRUMENTID, fromObj.getValue(MtmTmpDefs.INSTRUMENTID));
		this.setValue(MtmTmpDefs.ISHORTNAME, fromObj.getValue(MtmTmpDefs.ISHORTNAME));
		// After the copy, decimals hold scale 10 even if the source held another scale.
		this.setValue(MtmTmpDefs.IMULTIPLIER, fromObj.getValue(MtmTmpDefs.IMULTIPLIER));
		this.setValue(MtmTmpDefs.TRADECURRCODEID, fromObj.getValue(MtmTmpDefs.TRADECURRCODEID));
		this.setValue(MtmTmpDefs.ISUNRTAXABLE, fromObj.getValue(MtmTmpDefs.ISUNRTAXABLE));
		this.setValue(MtmTmpDefs.INSTRTYPECODEID, fromObj.getValue(MtmTmpDefs.INSTRTYPECODEID));
		this.setValue(MtmTmpDefs.DECIMALPRICE, fromObj.getValue(MtmTmpDefs.DECIMALPRICE));
		this.setValue(MtmTmpDefs.CONTRACTMONTH, fromObj.getValue(MtmTmpDefs.CONTRACTMONTH));
		this.setValue(MtmTmpDefs.CONTRACTYEAR, fromObj.getValue(MtmTmpDefs.CONTRACTYEAR));
		this.setValue(MtmTmpDefs.PUTCALL, fromObj.getValue(MtmTmpDefs.PUTCALL));
		this.setValue(MtmTmpDefs.STRIKEPRICE, fromObj.getValue(MtmTmpDefs.STRIKEPRICE));
		this.SettleDate = null;
		this.setValue(MtmTmpDefs.SETTLEDATE, fromObj.getValue(MtmTmpDefs.SETTLEDATE));
		this.setValue(MtmTmpDefs.SETTLEPRICE, fromObj.getValue(MtmTmpDefs.SETTLEPRICE));
		this.setValue(MtmTmpDefs.MTMCALC, fromObj.getValue(MtmTmpDefs.MTMCALC));
		this.setValue(MtmTmpDefs.TAXCLASSID, fromObj.getValue(MtmTmpDefs.TAXCLASSID));
	}

}
