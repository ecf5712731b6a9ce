/*
 * Holds one row of the MtmAcctTmp table as typed fields and moves it between string form, JDBC and
 * SQL text. setValue parses strings into the fields and getValue formats them back, with a
 * MtmAcctTmpDefs number choosing the column; copyValues chains the two to copy another row.
 * populateValues fills the fields from a ResultSet and setPrepareValues binds them into the
 * statement from getInsertStmt, both by the same 1-to-26 column positions. getUpdateStmt instead
 * writes the values into literal SQL text keyed on RecKey1, and clearFlds resets the 26 column
 * fields to their defaults.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MtmAcctTmp implements Serializable{

	Date now = new Date();
	private long UsrRecKey1 = 0;
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	/**
	 * A null date means "no value"; getValue shows it as ZEROFORMAT and setValue turns ZEROFORMAT
	 * back into null.
	 */
	private java.sql.Date Date = null;
	private String TradeNum = "";
	private int TradeAcctNumID = 1;
	private String TradeAcctNum = "";
	private int TraderIdentID = 1;
	private String TraderIdent = "";
	private int EntShortNameID = 1;
	private double OpenQty = 0;
	private int InstrumentID = 1;
	private String IShortName = "";
	/**
	 * The BigDecimal fields can become null when populateValues reads an SQL NULL, so getValue
	 * checks them for null before formatting.
	 */
	private BigDecimal IMultiplier = new BigDecimal(0.0);
	private int TradeCurrCodeID = 1;
	private boolean IsUnrTaxable = false;
	private int InstrTypeCodeID = 1;
	private double DecimalPrice = 0;
	private String ContractMonth = "";
	private String ContractYear = "";
	private String PutCall = "";
	private BigDecimal StrikePrice = new BigDecimal(0.0);
	private java.sql.Date SettleDate = null;
	private BigDecimal SettlePrice = new BigDecimal(0.0);
	private double MTMcalc = 0;
	private int TaxClassID = 1;

	/**
	 * setValue parses input with dateFormatter first and falls back to dateDBFormatter; getValue
	 * formats output with dateOutFormatter, which uses the same pattern as dateFormatter.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Scratch state for the DATE and SETTLEDATE cases of setValue; each of those cases resets
	 * parseFail on entry and clears curDate after use.
	 */
	Date curDate = null;
	/**
	 * Sentinel text used in both directions for an empty date.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	/**
	 * Holds the MtmAcctTmpDefs number of the column whose last setValue failed, or -1; every
	 * setValue call resets it first.
	 */
	public int colInError = -1;
	
	public final String tableName = "MtmAcctTmp";
	/**
	 * Index i holds the column whose MtmAcctTmpDefs constant is i + 1, so USRRECKEY1 = 1 sits at
	 * index 0.
	 */
	public final Object RealColNames[] = {	"UsrRecKey1",
											"RecKey1",
											"RecKey2",
											"Date",
											"TradeNum",
											"TradeAcctNumID",
											"TradeAcctNum",
											"TraderIdentID",
											"TraderIdent",
											"EntShortNameID",
											"OpenQty",
											"InstrumentID",
											"IShortName",
											"IMultiplier",
											"TradeCurrCodeID",
											"IsUnrTaxable",
											"InstrTypeCodeID",
											"DecimalPrice",
											"ContractMonth",
											"ContractYear",
											"PutCall",
											"StrikePrice",
											"SettleDate",
											"SettlePrice",
											"MTMcalc",
											"TaxClassID"
									};
	
	public boolean isMasterRec(){
		return false;
	}
	
	/**
	 * Returns the column chosen by its MtmAcctTmpDefs number as text that setValue can parse
	 * again, which copyValues relies on.
	 */
	public String getValue(int fieldName){
		switch (fieldName){
		case MtmAcctTmpDefs.USRRECKEY1:
			return Long.toString(UsrRecKey1);
	
		case MtmAcctTmpDefs.RECKEY1:
			return Long.toString(RecKey1);
	
		case MtmAcctTmpDefs.RECKEY2:
			return Long.toString(RecKey2);
	
		case MtmAcctTmpDefs.DATE:
			// Null becomes the sentinel rather than null, so a copy through setValue clears the
			// target date instead of leaving it unchanged.
			if(Date == null){
				return ZEROFORMAT;
			}else{
				return dateOutFormatter.format(Date);
			}
	
		case MtmAcctTmpDefs.TRADENUM:
			return TradeNum;
	
		case MtmAcctTmpDefs.TRADEACCTNUMID:
			return Integer.toString(TradeAcctNumID);
	
		case MtmAcctTmpDefs.TRADEACCTNUM:
			return TradeAcctNum;
	
		case MtmAcctTmpDefs.TRADERIDENTID:
			return Integer.toString(TraderIdentID);
	
		case MtmAcctTmpDefs.TRADERIDENT:
			return TraderIdent;
	
		case MtmAcctTmpDefs.ENTSHORTNAMEID:
			return Integer.toString(EntShortNameID);
	
		case MtmAcctTmpDefs.OPENQTY:
			// Double.toString gives text such as "5.0" for 5, which Double.parseDouble in setValue
			// accepts.
			return Double.toString(OpenQty);
	
		case MtmAcctTmpDefs.INSTRUMENTID:
			return Integer.toString(InstrumentID);
	
		case MtmAcctTmpDefs.ISHORTNAME:
			return IShortName;
	
		case MtmAcctTmpDefs.IMULTIPLIER:
				// A null multiplier is shown as "0.0", so a copy stores zero rather than null.
				if(IMultiplier == null){
					return Double.toString(0);
				}else{
					return IMultiplier.toString();
				}
	
		case MtmAcctTmpDefs.TRADECURRCODEID:
			return Integer.toString(TradeCurrCodeID);
	
		case MtmAcctTmpDefs.ISUNRTAXABLE:
			return Boolean.toString(IsUnrTaxable);
	
		case MtmAcctTmpDefs.INSTRTYPECODEID:
			return Integer.toString(InstrTypeCodeID);
	
		case MtmAcctTmpDefs.DECIMALPRICE:
			return Double.toString(DecimalPrice);
	
		case MtmAcctTmpDefs.CONTRACTMONTH:
			return ContractMonth;
	
		case MtmAcctTmpDefs.CONTRACTYEAR:
			return ContractYear;
	
		case MtmAcctTmpDefs.PUTCALL:
			return PutCall;
	
		case MtmAcctTmpDefs.STRIKEPRICE:
			
			if(StrikePrice == null){
				return Double.toString(0);
			}else{
				return StrikePrice.toString();
			}
	
		case MtmAcctTmpDefs.SETTLEDATE:
			if(SettleDate == null){
				return ZEROFORMAT;
			}else{
				return dateOutFormatter.format(SettleDate);
			}
	
		case MtmAcctTmpDefs.SETTLEPRICE:
				if(SettlePrice == null){
					return Double.toString(0);
				}else{
					return SettlePrice.toString();
				}
	
		case MtmAcctTmpDefs.MTMCALC:
			return Double.toString(MTMcalc);
	
		case MtmAcctTmpDefs.TAXCLASSID:
			return Integer.toString(TaxClassID);
	
		}
		// Numbers outside 1 to 26 match no case and return null.
		return null;
	}

	/**
	 * Returns 1 on success and -1 on a parse failure, with colInError naming the failing column;
	 * on failure the field keeps its old value. A number outside 1 to 26 changes nothing and still
	 * returns 1.
	 */
	public int setValue(int fieldName, String aValue){
		
		colInError = -1;  //reset the error holder
		switch (fieldName){
		case MtmAcctTmpDefs.USRRECKEY1:
	
			try{
				// Null or text such as "12a" makes parseLong throw NumberFormatException, which is
				// reported as an error for this column.
				long tmpID = Long.parseLong(aValue);
				UsrRecKey1 = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.USRRECKEY1;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.RECKEY1:
	
			try{
				long tmpID = Long.parseLong(aValue);
				RecKey1 = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.RECKEY1;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.RECKEY2:
	
			try{
				long tmpID = Long.parseLong(aValue);
				RecKey2 = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.RECKEY2;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.DATE:

			parseFail = false;
			
			// A null value leaves the stored date unchanged and counts as success.
			if(aValue != null){
				if(aValue.equals(ZEROFORMAT)){
					Date = null;
					break;  //entry is a zero formatted date, break and leave date no value
				}
				
				// Trying MM/dd/yyyy first and then yyyy-MM-dd accepts both the getValue form and
				// the java.sql.Date.toString form.
				try{curDate = dateFormatter.parse(aValue);}
					catch(ParseException ex){
						curDate = null;
						parseFail = true;
					}
					
				if(parseFail){
					try{curDate = dateDBFormatter.parse(aValue);}
					catch(ParseException ex){
						colInError = MtmAcctTmpDefs.DATE;
						return -1;
					}
				}
						
				Date = null;
				// The parsed local midnight is converted through its millisecond time into a
				// java.sql.Date.
				Date = new java.sql.Date(curDate.getTime());
				curDate = null;
							
			}
			break;
	
		case MtmAcctTmpDefs.TRADENUM:
	
			// Null leaves the existing text unchanged; an empty string is stored as given.
			if(aValue != null){
				TradeNum = null;
				TradeNum = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.TRADEACCTNUMID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				TradeAcctNumID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.TRADEACCTNUMID;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.TRADEACCTNUM:
	
			if(aValue != null){
				TradeAcctNum = null;
				TradeAcctNum = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.TRADERIDENTID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				TraderIdentID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.TRADERIDENTID;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.TRADERIDENT:
	
			if(aValue != null){
				TraderIdent = null;
				TraderIdent = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.ENTSHORTNAMEID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				EntShortNameID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.ENTSHORTNAMEID;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.OPENQTY:
	
			try{
				double tmpID = Double.parseDouble(aValue);
				OpenQty = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.OPENQTY;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.INSTRUMENTID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				InstrumentID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.INSTRUMENTID;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.ISHORTNAME:
	
			if(aValue != null){
				IShortName = null;
				IShortName = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.IMULTIPLIER:
	
			// The trial parse validates the text before the field is touched, so bad input leaves
			// the old multiplier in place.
			try{
				if(aValue != null){
						BigDecimal tmpID = new BigDecimal(aValue);
					}
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.IMULTIPLIER;
					return -1;
				}
			IMultiplier = new BigDecimal(aValue);
			// The value is rounded half up to 10 decimal places, so "2.5" becomes 2.5000000000 and
			// "0.123456789012" becomes 0.1234567890.
			IMultiplier = IMultiplier.setScale(10, BigDecimal.ROUND_HALF_UP);
			
			break;
	
		case MtmAcctTmpDefs.TRADECURRCODEID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				TradeCurrCodeID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.TRADECURRCODEID;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.ISUNRTAXABLE:
	
				try{
				if(aValue != null){
					String tmpVal;
					
					// "1" and "0" are mapped to "true" and "false"; any other text goes straight
					// to Boolean, which yields true only for "true" in any case, so "yes" stores
					// false.
					if(aValue.compareTo("1") == 0){
						tmpVal = "true";	
					} else if(aValue.compareTo("0") == 0){
						tmpVal = "false";
					} else {
						tmpVal = aValue;
					}
					
					Boolean tmpID = new Boolean(tmpVal);
					IsUnrTaxable = tmpID;
					}
				}
				catch(Exception e)
				{
					colInError = MtmAcctTmpDefs.ISUNRTAXABLE;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.INSTRTYPECODEID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				InstrTypeCodeID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.INSTRTYPECODEID;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.DECIMALPRICE:
	
			try{
				double tmpID = Double.parseDouble(aValue);
				DecimalPrice = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.DECIMALPRICE;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.CONTRACTMONTH:
	
			if(aValue != null){
				ContractMonth = null;
				ContractMonth = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.CONTRACTYEAR:
	
			if(aValue != null){
				ContractYear = null;
				ContractYear = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.PUTCALL:
	
			if(aValue != null){
				PutCall = null;
				PutCall = aValue;
			}
			break;
	
		case MtmAcctTmpDefs.STRIKEPRICE:
	
			try{
				if(aValue != null){
						BigDecimal tmpID = new BigDecimal(aValue);
					}
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.STRIKEPRICE;
					return -1;
				}
			
			// Same check-then-store pattern and 10-place half-up scale as the multiplier.
			StrikePrice = new BigDecimal(aValue);
			StrikePrice = StrikePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			
			break;
	
		case MtmAcctTmpDefs.SETTLEDATE:

			parseFail = false;
			
			if(aValue != null){
				if(aValue.equals(ZEROFORMAT)){
					SettleDate = null;
					break;  //entry is a zero formatted date, break and leave date no value
				}
				
				try{curDate = dateFormatter.parse(aValue);}
					catch(ParseException ex){
						curDate = null;
						parseFail = true;
					}
					
				if(parseFail){
					try{curDate = dateDBFormatter.parse(aValue);}
					catch(ParseException ex){
						colInError = MtmAcctTmpDefs.SETTLEDATE;
						return -1;
					}
				}
						
				// Same two-pattern parse as the DATE case, writing to SettleDate instead.
				SettleDate = null;
				SettleDate = new java.sql.Date(curDate.getTime());
				curDate = null;
							
			}
			break;
	
		case MtmAcctTmpDefs.SETTLEPRICE:
	
			try{
				if(aValue != null){
					BigDecimal tmpID = new BigDecimal(aValue);
				}
			}
			catch(NumberFormatException ne)
			{
				colInError = MtmAcctTmpDefs.SETTLEPRICE;
				return -1;
			}
			
			// Same check-then-store pattern and 10-place half-up scale as the multiplier.
			SettlePrice = new BigDecimal(aValue);
			SettlePrice = SettlePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			
			break;

		case MtmAcctTmpDefs.MTMCALC:
	
			try{
				double tmpID = Double.parseDouble(aValue);
				MTMcalc = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.MTMCALC;
					return -1;
				}
			break;
	
		case MtmAcctTmpDefs.TAXCLASSID:
	
			try{
				int tmpID = Integer.parseInt(aValue);
				TaxClassID = tmpID;
				}
				catch(NumberFormatException ne)
				{
					colInError = MtmAcctTmpDefs.TAXCLASSID;
					return -1;
				}
			break;
	
		}
		return 1;
	}

	/**
	 * Lists all 26 columns in MtmAcctTmpDefs order with one placeholder each, so placeholder n
	 * matches parameter n bound by setPrepareValues.
	 */
	public static String getInsertStmt(){

		String insertStr = 	"Insert Into MtmAcctTmp ( " +
						" UsrRecKey1, " +
						"RecKey1, " +
						"RecKey2, " +
						"Date, " +
						"TradeNum, " +
						"TradeAcctNumID, " +
						"TradeAcctNum, " +
						"TraderIdentID, " +
						"TraderIdent, " +
						"EntShortNameID, " +
						"OpenQty, " +
						"InstrumentID, " +
						"IShortName, " +
						"IMultiplier, " +
						"TradeCurrCodeID, " +
						"IsUnrTaxable, " +
						"InstrTypeCodeID, " +
						"DecimalPrice, " +
						"ContractMonth, " +
						"ContractYear, " +
						"PutCall, " +
						"StrikePrice, " +
						"SettleDate, " +
						"SettlePrice, " +
						"MTMcalc, " +
						"TaxClassID )" +
				"Values ( " +
						" ?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						" ?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						" ?, " +
						"?, " +
						"?, " +
						"?, " +
						"?, " +
						"? )";

		return insertStr;
	}
	
	// doubles single quotes so text values cannot end the SQL literal early; wraps the value in quotes, or gives SQL null
	private static String escapeSql(String value){
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}
	
	/**
	 * Builds the update as literal SQL rather than placeholders. Text columns go through
	 * escapeSql, dates are quoted in java.sql.Date.toString form or written as null, and the
	 * boolean is written as 1 or 0. RecKey1 is only used in the WHERE clause and RecKey2 is not
	 * written, so neither key changes.
	 */
	public String getUpdateStmt(){
		
		String updateStr = "Update MtmAcctTmp set " +
			"UsrRecKey1 = " + UsrRecKey1 + ", " +
			"Date = " + (Date==null ? " null ":"'" + Date.toString() + "'" ) + ", " +
			"TradeNum = " + escapeSql(TradeNum) + ", " +
			"TradeAcctNumID = " + TradeAcctNumID + ", " +
			"TradeAcctNum = " + escapeSql(TradeAcctNum) + ", " +
			"TraderIdentID = " + TraderIdentID + ", " +
			"TraderIdent = " + escapeSql(TraderIdent) + ", " +
			"EntShortNameID = " + EntShortNameID + ", " +
			"OpenQty = " + OpenQty + ", " +
			"InstrumentID = " + InstrumentID + ", " +
			"IShortName = " + escapeSql(IShortName) + ", " +
			"IMultiplier = " + IMultiplier + ", " +
			"TradeCurrCodeID = " + TradeCurrCodeID + ", " +
			"IsUnrTaxable = " + (IsUnrTaxable == true ? 1 : 0) + ", " +
			"InstrTypeCodeID = " + InstrTypeCodeID + ", " +
			"DecimalPrice = " + DecimalPrice + ", " +
			"ContractMonth = " + escapeSql(ContractMonth) + ", " +
			"ContractYear = " + escapeSql(ContractYear) + ", " +
			"PutCall = " + escapeSql(PutCall) + ", " +
			"StrikePrice = " + StrikePrice + ", " +
			"SettleDate = " + (SettleDate==null ? " null ":"'" + SettleDate.toString() + "'" ) + ", " +
			"SettlePrice = " + SettlePrice + ", " +
			"MTMcalc = " + MTMcalc + ", " +
			"TaxClassID = " + TaxClassID +
			" Where RecKey1 = " + RecKey1 + ";";
			
		return updateStr;
		}

	/**
	 * Select * relies on the table's column order matching the positions that populateValues
	 * reads.
	 */
	public static String getSelectStmt(){
		
		String selectStr = "Select * From MtmAcctTmp";
		
		return selectStr;
	}
	
	/**
	 * Reads columns by position 1 to 26 in MtmAcctTmpDefs order. Under JDBC rules, SQL NULL gives
	 * 0 or false for the primitive getters and null for getString, getDate and getBigDecimal.
	 */
	public void populateValues(ResultSet rs) throws Exception 
	{
		try{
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
	
			}
	
		catch(Exception e) 
			{
			throw e;
			}
	
		}

/**
 * Binds parameters 1 to 26 in the same order as the column list of getInsertStmt; the caller
 * prepares the statement and executes it afterwards.
 */
public void setPrepareValues(PreparedStatement ps) throws Exception 
{
	try
		{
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
	
		}
	catch(Exception e) 
		{
			throw e;
		}
	}

/**
 * Restores the declared defaults: zero keys and numbers, ID fields at 1, empty strings, null dates
 * and zero BigDecimals.
 */
public void clearFlds(){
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

	// Resetting to zero rather than null keeps getUpdateStmt writing 0 for this column.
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

/**
 * Copies each column through its string form and ignores the return codes. Date sentinels become
 * null, null BigDecimals become zero at scale 10, and null text leaves the target's text as it
 * was.
 */
public void copyValues(MtmAcctTmp fromObj){
	setValue(MtmAcctTmpDefs.USRRECKEY1, fromObj.getValue(MtmAcctTmpDefs.USRRECKEY1));
	setValue(MtmAcctTmpDefs.RECKEY1, fromObj.getValue(MtmAcctTmpDefs.RECKEY1));
	setValue(MtmAcctTmpDefs.RECKEY2, fromObj.getValue(MtmAcctTmpDefs.RECKEY2));
	setValue(MtmAcctTmpDefs.DATE, fromObj.getValue(MtmAcctTmpDefs.DATE));
	setValue(MtmAcctTmpDefs.TRADENUM, fromObj.getValue(MtmAcctTmpDefs.TRADENUM));
	setValue(MtmAcctTmpDefs.TRADEACCTNUMID, fromObj.getValue(MtmAcctTmpDefs.TRADEACCTNUMID));
	setValue(MtmAcctTmpDefs.TRADEACCTNUM, fromObj.getValue(MtmAcctTmpDefs.TRADEACCTNUM));
	setValue(MtmAcctTmpDefs.TRADERIDENTID, fromObj.getValue(MtmAcctTmpDefs.TRADERIDENTID));
	setValue(MtmAcctTmpDefs.TRADERIDENT, fromObj.getValue(MtmAcctTmpDefs.TRADERIDENT));
	setValue(MtmAcctTmpDefs.ENTSHORTNAMEID, fromObj.getValue(MtmAcctTmpDefs.ENTSHORTNAMEID));
	setValue(MtmAcctTmpDefs.OPENQTY, fromObj.getValue(MtmAcctTmpDefs.OPENQTY));
	setValue(MtmAcctTmpDefs.INSTRUMENTID, fromObj.getValue(MtmAcctTmpDefs.INSTRUMENTID));
	setValue(MtmAcctTmpDefs.ISHORTNAME, fromObj.getValue(MtmAcctTmpDefs.ISHORTNAME));
	setValue(MtmAcctTmpDefs.IMULTIPLIER, fromObj.getValue(MtmAcctTmpDefs.IMULTIPLIER));
	setValue(MtmAcctTmpDefs.TRADECURRCODEID, fromObj.getValue(MtmAcctTmpDefs.TRADECURRCODEID));
	setValue(MtmAcctTmpDefs.ISUNRTAXABLE, fromObj.getValue(MtmAcctTmpDefs.ISUNRTAXABLE));
	setValue(MtmAcctTmpDefs.INSTRTYPECODEID, fromObj.getValue(MtmAcctTmpDefs.INSTRTYPECODEID));
	setValue(MtmAcctTmpDefs.DECIMALPRICE, fromObj.getValue(MtmAcctTmpDefs.DECIMALPRICE));
	setValue(MtmAcctTmpDefs.CONTRACTMONTH, fromObj.getValue(MtmAcctTmpDefs.CONTRACTMONTH));
	setValue(MtmAcctTmpDefs.CONTRACTYEAR, fromObj.getValue(MtmAcctTmpDefs.CONTRACTYEAR));
	setValue(MtmAcctTmpDefs.PUTCALL, fromObj.getValue(MtmAcctTmpDefs.PUTCALL));
	setValue(MtmAcctTmpDefs.STRIKEPRICE, fromObj.getValue(MtmAcctTmpDefs.STRIKEPRICE));
	setValue(MtmAcctTmpDefs.SETTLEDATE, fromObj.getValue(MtmAcctTmpDefs.SETTLEDATE));
	setValue(MtmAcctTmpDefs.SETTLEPRICE, fromObj.getValue(MtmAcctTmpDefs.SETTLEPRICE));
	setValue(MtmAcctTmpDefs.MTMCALC, fromObj.getValue(MtmAcctTmpDefs.MTMCALC));
	setValue(MtmAcctTmpDefs.TAXCLASSID, fromObj.getValue(MtmAcctTmpDefs.TAXCLASSID));
	
}
}
