/*
 * Holds one row of the RlzdAcctTmp table as 20 typed fields and moves it between text, JDBC and
 * SQL. Each field has a number from 1 to 20; that number matches RlzdAcctTmpDefs, its RealColNames
 * index plus one, and its JDBC column and parameter index. getValue and setValue convert by that
 * number, populateValues fills the fields from the current ResultSet row, setPrepareValues binds
 * them to the placeholders of getInsertStmt, and getUpdateStmt writes a literal update keyed on
 * RecKey1. clearFlds restores the declared defaults, and copyValues copies field by field through
 * getValue and setValue. colInError is reset by every setValue call, while parseFail and curDate
 * are scratch state used only for field 11.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

public class RlzdAcctTmp implements Serializable
{
    Date now = new Date();

	/**
	 * These are the declared defaults, which clearFlds restores: ids are 1, strings are empty,
	 * RecKey1 is 0, decimals are zero at scale 0, SettleDate is null and IsUnrTaxable is false.
	 */
	private long		RecKey1 = 0;
	private int		TradeAcctNumID = 1;
	private String		TradeAcctNum = new String ("");
	private int		InstrTypeCodeID = 1;
	private String		TypeCode = new String ("");
	private int		InstrumentID = 1;
	private String		IShortName = new String ("");
	private int		EntShortNameID = 1;
	private BigDecimal		IMultiplier = new BigDecimal (0.0);
	private int		TradeCurrCodeID = 1;
	private java.sql.Date 	SettleDate = null;
	private String		ContractMonth = new String ("");
	private String		ContractYear = new String ("");
	private BigDecimal		StrikePrice = new BigDecimal (0.0);
	private String		PutCall = new String ("");
	private int		AllocSchemeID = 1;
	private int		TraderIdentID = 1;
	private int		TaxClassID = 1;
	private int		StrategyNameID = 1;
	private boolean		IsUnrTaxable = false;

	/**
	 * setValue reads a date with dateFormatter and falls back to dateDBFormatter, while getValue
	 * writes with dateOutFormatter. Both MM/dd/yyyy patterns agree, so text from getValue parses
	 * back on the first try. SimpleDateFormat is lenient by default, so 02/30/2024 is accepted as
	 * March 1, 2024, and parse(String) ignores any trailing text after a valid date.
	 */
	final java.text.SimpleDateFormat dateFormatter = new java.text.SimpleDateFormat ("MM/dd/yyyy");
	final java.text.SimpleDateFormat dateOutFormatter = new java.text.SimpleDateFormat ("MM/dd/yyyy");
	final java.text.SimpleDateFormat dateDBFormatter = new java.text.SimpleDateFormat ("yyyy-MM-dd");
	final java.text.SimpleDateFormat dateTimeFormatter = new java.text.SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
	final java.text.SimpleDateFormat tStampFormatter = new java.text.SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds the scratch result of the date parse in setValue field 11; it is set back to null once
	 * SettleDate is built.
	 */
	java.util.Date curDate = null;
	/**
	 * Text that stands for no date: getValue returns it for a null SettleDate, and setValue treats
	 * it, like null, as leaving SettleDate unchanged.
	 */
	private final String ZEROFORMAT = "00/00/0000";

	/**
	 * Set by setValue field 11 when the first date pattern fails, so that the second pattern is
	 * tried.
	 */
	boolean parseFail = false;
    /**
     * Number of the field whose last setValue call failed. Every setValue call first resets it to
     * -1, so it describes only the latest call.
     */
    public int colInError = -1;

 /**
  * The SQL builders spell the table name out themselves and do not read this field, so a table
  * rename needs changing in each place.
  */
 public final String tableName = "RlzdAcctTmp" ;

	 public boolean isMasterRec() { return false; }

	 /**
	  * Column names in field-number order: index 0 holds field 1, up to index 19 for field 20.
	  * This matches the insert column list and the JDBC positions.
	  */
	 public final Object [] RealColNames = {
		"RecKey1",
		"TradeAcctNumID",
		"TradeAcctNum",
		"InstrTypeCodeID",
		"TypeCode",
		"InstrumentID",
		"IShortName",
		"EntShortNameID",
		"IMultiplier",
		"TradeCurrCodeID",
		"SettleDate",
		"ContractMonth",
		"ContractYear",
		"StrikePrice",
		"PutCall",
		"AllocSchemeID",
		"TraderIdentID",
		"TaxClassID",
		"StrategyNameID",
		"IsUnrTaxable" };

	 /**
	  * Leaves all fields at their declared defaults, which are the same values clearFlds sets.
	  */
	 public RlzdAcctTmp ()
	 {
	 }

	 /**
	  * Returns field fieldName as text, or null for any number outside 1 to 20. Ints and RecKey1
	  * use their decimal form, and strings come back as stored, which may be null after
	  * populateValues reads an SQL NULL.
	  */
	 public String getValue (int fieldName)
	 {
		switch (fieldName){
			case 1:{
				return Long.toString (this.RecKey1);
			}
			case 2:{
				return Integer.toString (this.TradeAcctNumID);
			}
			case 3:{
				return this.TradeAcctNum;
			}
			case 4:{
				return Integer.toString (this.InstrTypeCodeID);
			}
			case 5:{
				return this.TypeCode;
			}
			case 6:{
				return Integer.toString (this.InstrumentID);
			}
			case 7:{
				return this.IShortName;
			}
			case 8:{
				return Integer.toString (this.EntShortNameID);
			}
			case 9:{
				// IMultiplier is null only after populateValues reads an SQL NULL, since setValue
				// and clearFlds always store a value. The null is reported as 0.0, which setValue
				// turns into zero.
				if (IMultiplier == null)
				{
					return Double.toString (0.0);
				}
				else
				{
				    return IMultiplier.toString();
				}
			}
			case 10:{
				return Integer.toString (this.TradeCurrCodeID);
			}
			case 11:{
				// A null date gives ZEROFORMAT; otherwise the date is written month first, so
				// 2024-03-05 becomes 03/05/2024.
				if (SettleDate == null)
					return ZEROFORMAT;
				else
					return dateOutFormatter.format (SettleDate);
	        }

			case 12:{
				return this.ContractMonth;
			}
			case 13:{
				return this.ContractYear;
			}
			case 14:{
				if (this.StrikePrice == null)
				{
					return Double.toString (0.0);
				}
				else
				{
				    return this.StrikePrice.toString();
				}
			}
			case 15:{
				return this.PutCall;
			}
			case 16:{
				return Integer.toString (this.AllocSchemeID);
			}
			case 17:{
				return Integer.toString (this.TraderIdentID);
			}
			case 18:{
				return Integer.toString (this.TaxClassID);
			}
			case 19:{
				return Integer.toString (this.StrategyNameID);
			}
			case 20:{
				// Gives true or false, and setValue field 20 reads both back unchanged.
				return Boolean.toString (this.IsUnrTaxable);
			}
		}
		// Reached for any unknown field number, such as 0 or 21.
		return null;
	}

	/**
	 * Parses text into one field. Returns 1 on success, and also for an unknown field number,
	 * where nothing changes. Returns -1 when parsing fails; colInError is then set and the field
	 * keeps its old value. A null string-field value is ignored. A null int-field or decimal
	 * value fails, as Integer.parseInt rejects null.
	 */
	public int setValue (int fieldName, String aValue)
	{

	    String tmpVal;
		// Cleared before the switch, so a success or an unknown field leaves -1.
		colInError = -1;
		switch (fieldName){

			case 1:{
				try {
					// The text is parsed into a local first, so the field is assigned only after
					// the parse succeeds; this is how a failed call keeps the old value. The int
					// cases below follow the same pattern.
					long tmpID = Long.parseLong (aValue);
					this.RecKey1 = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 1; return -1; }
				break;
			}

			case 2:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.TradeAcctNumID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 2; return -1; }
				break;
			}

			case 3:{
				// Any non-null text, empty included, is stored with no trimming or length check.
				// The other string fields, 5, 7, 12, 13 and 15, work the same way.
				if (aValue != null){ this.TradeAcctNum = null; this.TradeAcctNum = aValue; }
				break;
			}

			case 4:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.InstrTypeCodeID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 4; return -1; }
				break;
			}

			case 5:{
				if (aValue != null){ this.TypeCode = null; this.TypeCode = aValue; }
				break;
			}

			case 6:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.InstrumentID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 6; return -1; }
				break;
			}

			case 7:{
				if (aValue != null){ this.IShortName = null; this.IShortName = aValue; }
				break;
			}

			case 8:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.EntShortNameID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 8; return -1; }
				break;
			}

			case 9:{
				try {
					// The first BigDecimal only checks the text. A null is turned into a
					// NumberFormatException so it fails here, inside the catch, rather than in the
					// BigDecimal constructor, which rejects null with a NullPointerException.
					if (aValue != null)
                	{
    					@SuppressWarnings("unused")
    					BigDecimal tmpID = new BigDecimal (aValue);
                	}
					else throw new NumberFormatException ("null");
				}
				catch (java.lang.NumberFormatException ne) { colInError = 9; return -1; }
				this.IMultiplier = new BigDecimal (aValue);
				// Every stored value is rounded half up to exactly 10 decimals: 2 becomes
				// 2.0000000000 and 1.23456789015 becomes 1.2345678902. A 0 becomes a zero whose
				// toString is 0E-10, which still parses back to zero.
				this.IMultiplier = this.IMultiplier.setScale (10, BigDecimal.ROUND_HALF_UP);
				break;
			}

			case 10:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.TradeCurrCodeID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 10; return -1; }
				break;
			}

			case 11:{
				parseFail = false;
				// Null and ZEROFORMAT both skip the parse, return success and leave SettleDate as
				// it was.
				if (aValue != null && (!(aValue.equals (ZEROFORMAT))))
				{
    				try { this.curDate = dateFormatter.parse (aValue); }
    				catch (java.text.ParseException ex) { this.curDate = null; parseFail = true; }
    				if (parseFail)
    				{
        				// Fallback for database-style text: 2024-03-05 fails the MM/dd/yyyy
        				// pattern and parses here. If both patterns fail, colInError becomes 11
        				// and SettleDate is left untouched.
        				try { this.curDate = dateDBFormatter.parse (aValue); }
        				catch (java.text.ParseException ex) { colInError = 11; return -1; }
    				}
    				this.SettleDate = null;
    				// Only the epoch milliseconds carry over, and since neither pattern has a time
    				// part, they mark midnight of the parsed day in the default time zone.
    				this.SettleDate = new java.sql.Date (this.curDate.getTime());
    				this.curDate = null;
				}
				break;
			}

			case 12:{
				if (aValue != null){ this.ContractMonth = null; this.ContractMonth = aValue; }
				break;
			}

			case 13:{
				if (aValue != null){ this.ContractYear = null; this.ContractYear = aValue; }
				break;
			}

			case 14:{
				try {
					if (aValue != null)
                	{
    					@SuppressWarnings("unused")
    					BigDecimal tmpID = new BigDecimal (aValue);
                	}
					else throw new NumberFormatException ("null");
				}
				catch (java.lang.NumberFormatException ne) { colInError = 14; return -1; }
				this.StrikePrice = new BigDecimal (aValue);
				this.StrikePrice = this.StrikePrice.setScale (10, BigDecimal.ROUND_HALF_UP);
				break;
			}

			case 15:{
				if (aValue != null){ this.PutCall = null; this.PutCall = aValue; }
				break;
			}

			case 16:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.AllocSchemeID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 16; return -1; }
				break;
			}

			case 17:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.TraderIdentID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 17; return -1; }
				break;
			}

			case 18:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.TaxClassID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 18; return -1; }
				break;
			}

			case 19:{
				try {
					int tmpID = Integer.parseInt (aValue);
					this.StrategyNameID = tmpID;
				}
				catch (java.lang.NumberFormatException ne) { colInError = 19; return -1; }
				break;
			}

			case 20:{
				try {
					if (aValue != null)
                	{
					    // 1 and 0 map to true and false. Other text goes to the Boolean
					    // constructor, which gives true only for true in any letter case, so yes
					    // or 2 store false without an error. A null value leaves the field as it
					    // was.
					    if (aValue.compareTo ("1") == 0){ tmpVal = "true"; }
					    else if (aValue.compareTo ("0") == 0){ tmpVal = "false"; }
					    else { tmpVal = aValue; }
					    this.IsUnrTaxable = new Boolean (tmpVal);
                	}
				}
				catch (Exception e) { colInError = 20; return -1; }
				break;
			}
		}
		return 1;
	}

	public static String getInsertStmt()
	{
		 // The 20 placeholders follow field order, and setPrepareValues binds parameter n to field
		 // n, RecKey1 included, so both lists must change together.
		 String insertStr = "Insert Into RlzdAcctTmp (" +
			 " RecKey1, TradeAcctNumID, TradeAcctNum, InstrTypeCodeID, " +
			 "TypeCode, InstrumentID, IShortName, EntShortNameID, IMultiplier, " +
			 "TradeCurrCodeID, SettleDate, ContractMonth, ContractYear, StrikePrice, " +
			 "PutCall, AllocSchemeID, TraderIdentID, TaxClassID, StrategyNameID, " +
			 "IsUnrTaxable )" +
			 "Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
			 " ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
		return insertStr;
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String quoteEsc (String value)
	{
		return value == null ? null : value.replace ("'", "''");
	}

	// Quotes a value as an SQL string literal, or gives bare null for a null value
	private static String quoteLit (String value)
	{
		return value == null ? "null" : "'" + quoteEsc (value) + "'";
	}

	/**
	 * Builds literal SQL keyed on RecKey1, which is not itself in the SET list. Strings are quoted
	 * with quotes doubled, so it's becomes 'it''s', and a null string goes in as bare null. Numbers go in unquoted, SettleDate as a quoted
	 * java.sql.Date.toString() (yyyy-mm-dd) or bare null, and IsUnrTaxable as 1 or 0.
	 */
	public String getUpdateStmt() {
		 // A null IMultiplier or StrikePrice, which is possible after populateValues, concatenates
		 // as the word null, which the SQL reads as NULL. Non-null decimals appear in
		 // BigDecimal.toString form.
		 String updateStr = "Update RlzdAcctTmp set " +
			"TradeAcctNumID = " + TradeAcctNumID + ", " + 
			"TradeAcctNum = " + quoteLit (TradeAcctNum) + ", " + 
			"InstrTypeCodeID = " + InstrTypeCodeID + ", " + 
			"TypeCode = " + quoteLit (TypeCode) + ", " + 
			"InstrumentID = " + InstrumentID + ", " + 
			"IShortName = " + quoteLit (IShortName) + ", " + 
			"EntShortNameID = " + EntShortNameID + ", " + 
			"IMultiplier = " + IMultiplier + ", " + 
			"TradeCurrCodeID = " + TradeCurrCodeID + ", " + 
			"SettleDate = " + (SettleDate == null ? " null " : "'" + SettleDate.toString() + "'") + ", " + 
			"ContractMonth = " + quoteLit (ContractMonth) + ", " + 
			"ContractYear = " + quoteLit (ContractYear) + ", " + 
			"StrikePrice = " + StrikePrice + ", " + 
			"PutCall = " + quoteLit (PutCall) + ", " + 
			"AllocSchemeID = " + AllocSchemeID + ", " + 
			"TraderIdentID = " + TraderIdentID + ", " + 
			"TaxClassID = " + TaxClassID + ", " + 
			"StrategyNameID = " + StrategyNameID + ", " + 
			"IsUnrTaxable = " + (IsUnrTaxable ? "1" : "0") + " " + 
			"Where RecKey1 = " + RecKey1 + ";";
		return updateStr;
	}

	public static String getSelectStmt()
	{
		 // populateValues reads columns by position 1 to 20, so this select relies on the table's
		 // own column order matching the field numbers.
		 String selectStr = "Select * From RlzdAcctTmp";
			 return selectStr;
	}

	/**
	 * Reads the row the ResultSet cursor is on, so the caller must have moved the cursor first. By
	 * JDBC rules, an SQL NULL becomes 0 for the int and long fields and false for IsUnrTaxable,
	 * but null for the strings, decimals and SettleDate. Any exception goes to the caller
	 * unchanged.
	 */
	public void populateValues (ResultSet rs) throws Exception
	{
		 try
		 {
			 this.RecKey1 = rs.getLong (1);
			 this.TradeAcctNumID = rs.getInt (2);
			 this.TradeAcctNum = rs.getString (3);
			 this.InstrTypeCodeID = rs.getInt (4);
			 this.TypeCode = rs.getString (5);
			 this.InstrumentID = rs.getInt (6);
			 this.IShortName = rs.getString (7);
			 this.EntShortNameID = rs.getInt (8);
			 this.IMultiplier = rs.getBigDecimal (9);
			 this.TradeCurrCodeID = rs.getInt (10);
			 this.SettleDate = rs.getDate (11);
			 this.ContractMonth = rs.getString (12);
			 this.ContractYear = rs.getString (13);
			 this.StrikePrice = rs.getBigDecimal (14);
			 this.PutCall = rs.getString (15);
			 this.AllocSchemeID = rs.getInt (16);
			 this.TraderIdentID = rs.getInt (17);
			 this.TaxClassID = rs.getInt (18);
			 this.StrategyNameID = rs.getInt (19);
			 this.IsUnrTaxable = rs.getBoolean (20);
		 }
		 catch (Exception e) { throw e; }
	}

	/**
	 * Binds all 20 fields in the order of getInsertStmt. Decimals are bound at whatever scale they
	 * hold: 10 after setValue, or as read by populateValues.
	 */
	public void setPrepareValues (PreparedStatement ps) throws Exception
	{
		 try
		 {
			 ps.setLong (1, this.RecKey1);
			 ps.setInt (2, this.TradeAcctNumID);
			 ps.setString (3, this.TradeAcctNum);
			 ps.setInt (4, this.InstrTypeCodeID);
			 ps.setString (5, this.TypeCode);
			 ps.setInt (6, this.InstrumentID);
			 ps.setString (7, this.IShortName);
			 ps.setInt (8, this.EntShortNameID);
			 ps.setBigDecimal (9, this.IMultiplier);
			 ps.setInt (10, this.TradeCurrCodeID);
			 ps.setDate (11, this.SettleDate);
			 ps.setString (12, this.ContractMonth);
			 ps.setString (13, this.ContractYear);
			 ps.setBigDecimal (14, this.StrikePrice);
			 ps.setString (15, this.PutCall);
			 ps.setInt (16, this.AllocSchemeID);
			 ps.setInt (17, this.TraderIdentID);
			 ps.setInt (18, this.TaxClassID);
			 ps.setInt (19, this.StrategyNameID);
			 ps.setBoolean (20, this.IsUnrTaxable);
		 }
		 catch (Exception e) { throw e; }
	}

	/**
	 * Resets only the 20 data fields to the constructor's values; colInError, parseFail and
	 * curDate keep what they held.
	 */
	public void clearFlds ()
	{
			this.RecKey1 = (long)0;
			this.TradeAcctNumID = 1;
			this.TradeAcctNum = new String ("");
			this.InstrTypeCodeID = 1;
			this.TypeCode = new String ("");
			this.InstrumentID = 1;
			this.IShortName = new String ("");
			this.EntShortNameID = 1;
			this.IMultiplier = null;
			this.IMultiplier = new BigDecimal (0);
			this.TradeCurrCodeID = 1;
			this.SettleDate = null;
			this.ContractMonth = new String ("");
			this.ContractYear = new String ("");
			this.StrikePrice = null;
			this.StrikePrice = new BigDecimal (0);
			this.PutCall = new String ("");
			this.AllocSchemeID = 1;
			this.TraderIdentID = 1;
			this.TaxClassID = 1;
			this.StrategyNameID = 1;
			this.IsUnrTaxable = false;
	}

	/**
	 * Copies through a text round trip, getValue then setValue, so the parse rules apply. Return
	 * codes are not checked: a field that fails keeps the target's value, and the remaining fields
	 * are still copied. A null string in fromObj leaves the target's own value in place; a null
	 * SettleDate is copied as null.
	 */
	public void copyValues (RlzdAcctTmp fromObj)
	{
		// Field 1 is copied too, so the target takes the source's RecKey1, which getUpdateStmt
		// then uses in its Where clause.
		setValue (1, fromObj.getValue (1));
		setValue (2, fromObj.getValue (2));
		setValue (3, fromObj.getValue (3));
		setValue (4, fromObj.getValue (4));
		setValue (5, fromObj.getValue (5));
		setValue (6, fromObj.getValue (6));
		setValue (7, fromObj.getValue (7));
		setValue (8, fromObj.getValue (8));
		// A decimal copy is rescaled to 10 places, so 1.5 arrives as 1.5000000000. A null source
		// decimal arrives as zero, by way of the text 0.0.
		setValue (9, fromObj.getValue (9));
		setValue (10, fromObj.getValue (10));
		// Clearing first is what lets a null source date land as null: getValue hands over
		// ZEROFORMAT, and setValue leaves the field alone for that text.
		this.SettleDate = null;
		setValue (11, fromObj.getValue (11));
		setValue (12, fromObj.getValue (12));
		setValue (13, fromObj.getValue (13));
		setValue (14, fromObj.getValue (14));
		setValue (15, fromObj.getValue (15));
		setValue (16, fromObj.getValue (16));
		setValue (17, fromObj.getValue (17));
		setValue (18, fromObj.getValue (18));
		setValue (19, fromObj.getValue (19));
		setValue (20, fromObj.getValue (20));
	}

}
