/*
 * Holds one row of the ComRatesTmp table as typed fields and moves it between text, JDBC and
 * literal SQL forms. getValue and setValue address the 38 columns by 1-based number and turn each
 * to and from a string; setValue reports a bad value by returning -1 and recording the column
 * number in colInError. populateValues reads a row by column position from a result set,
 * setPrepareValues fills the 38 placeholders of getInsertStmt in that same order, and
 * getUpdateStmt writes the current values as a literal update keyed on RecKey1. copyValues chains
 * getValue into setValue, so it takes on both methods' rules for nulls and formats. The date
 * formatters, curDate and parseFail are per-instance state that setValue uses while parsing dates.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ComRatesTmp implements Serializable
{
	Date now = new Date();
	private long RecKey1;
	private long RecKey2;
	private String TableTag;
	private String TradeNum;
	private int TradeAcctNumID;
	private String TradeAcctNum;
	private double OpenQty;
	private String OrderType;
	/**
	 * TradeDate and SettleDate hold a day only; null means unset, and getValue prints it as the
	 * all-zero placeholder.
	 */
	private java.sql.Date  TradeDate;
	/**
	 * EntryDate carries a time of day; unlike the two date-only fields, getValue returns null for
	 * it when it is unset.
	 */
	private Timestamp  EntryDate;
	private java.sql.Date  SettleDate;
	private int TraderIdentID;
	/**
	 * Kept as BigDecimal so setValue can fix its scale at 10 places; it can become null only
	 * through populateValues.
	 */
	private BigDecimal  DecimalPrice;
	private int InstrTypeCodeID;
	private String InstrTypeName;
	private int InstrumentID;
	private String InstrShortName;
	private int IncomeCCYID;
	private String IncomeCCY;
	private String MultDiv;
	/**
	 * IsUnrTaxable, IsBuyOpen and IsAccrueClose accept "1" and "0" as well as "true" and "false"
	 * in setValue.
	 */
	private boolean IsUnrTaxable;
	private int EntShortNameID;
	private long ComMasterID;
	private int GLAcct1ID;
	private String GLAcctType1;
	private int GLAcct2ID;
	private String GLAcctType2;
	private String BocShortName;
	private int FeeCCYID;
	private boolean IsBuyOpen;
	private double BLRate;
	private double CSRate;
	private double SSRate;
	private double SLRate;
	private double LimitRate;
	private double MarketRate;
	private boolean IsAccrueClose;
	private int TaxClassID;

	/**
	 * Defaults: keys, quantity and rates are 0, every other int ID field is 1, text is empty,
	 * dates are null and all flags are false; clearFlds applies the same values.
	 */
	public ComRatesTmp()
	{
		RecKey1 = 0;
		RecKey2 = 0;
		TableTag = "";
		TradeNum = "";
		TradeAcctNumID = 1;
		TradeAcctNum = "";
		OpenQty = 0;
		OrderType = "";
		TradeDate = null;
		EntryDate = null;
		SettleDate = null;
		TraderIdentID = 1;
		// The double constructor gives a zero of scale 0, printed as "0", whereas a price set
		// through setValue always has scale 10.
		DecimalPrice = new BigDecimal(0.0);
		InstrTypeCodeID = 1;
		InstrTypeName = "";
		InstrumentID = 1;
		InstrShortName = "";
		IncomeCCYID = 1;
		IncomeCCY = "";
		MultDiv = "";
		IsUnrTaxable = false;
		EntShortNameID = 1;
		ComMasterID = 0;
		GLAcct1ID = 1;
		GLAcctType1 = "";
		GLAcct2ID = 1;
		GLAcctType2 = "";
		BocShortName = "";
		FeeCCYID = 1;
		IsBuyOpen = false;
		BLRate = 0;
		CSRate = 0;
		SSRate = 0;
		SLRate = 0;
		LimitRate = 0;
		MarketRate = 0;
		IsAccrueClose = false;
		TaxClassID = 1;
	};

  public boolean isMasterRec()
  {
   return false;
  }

  /**
   * Returns the column's value as text, using the formats setValue accepts, so the result can be
   * passed straight back in; a column number outside 1 to 38 gives null.
   */
  public String getValue(int fieldName)
	{
		switch(fieldName)
 		{
			case 1:
				return  Long.toString(RecKey1);

			case 2:
				return  Long.toString(RecKey2);

			case 3:
				return  TableTag;

			case 4:
				return  TradeNum;

			case 5:
				return  Integer.toString(TradeAcctNumID);

			case 6:
				return  TradeAcctNum;

			case 7:
				return  Double.toString(OpenQty);

			case 8:
				return  OrderType;

			case 9:
                // This placeholder equals ZEROFORMAT, which setValue skips, so an unset date
                // passed back in leaves the target's date as it was.
                if(TradeDate == null) {
                    return "00/00/0000";
                } else {
                    return dateOutFormatter.format(TradeDate);
                }

			case 10:
                if(EntryDate == null) {
                    // A null EntryDate comes back as null, which setValue also skips.
                    return null;
                } else {
                    return  dateTimeFormatter.format(EntryDate);
                }

			case 11:
                if(SettleDate == null) {
                    return "00/00/0000";
                } else {
                    return dateOutFormatter.format(SettleDate);
                }

			case 12:
				return  Integer.toString(TraderIdentID);

			case 13:
				if(DecimalPrice == null) {
					// Covers a price read from an SQL NULL by populateValues; the result is "0.0",
					// not "0".
					return Double.toString(0.0);
				} else {
					return  DecimalPrice.toString();
				}

			case 14:
				return  Integer.toString(InstrTypeCodeID);

			case 15:
				return  InstrTypeName;

			case 16:
				return  Integer.toString(InstrumentID);

			case 17:
				return  InstrShortName;

			case 18:
				return  Integer.toString(IncomeCCYID);

			case 19:
				return  IncomeCCY;

			case 20:
				return  MultDiv;

			case 21:
				return  Boolean.toString(IsUnrTaxable);

			case 22:
				return  Integer.toString(EntShortNameID);

			case 23:
				return  Long.toString(ComMasterID);

			case 24:
				return  Integer.toString(GLAcct1ID);

			case 25:
				return  GLAcctType1;

			case 26:
				return  Integer.toString(GLAcct2ID);

			case 27:
				return  GLAcctType2;

			case 28:
				return  BocShortName;

			case 29:
				return  Integer.toString(FeeCCYID);

			case 30:
				return  Boolean.toString(IsBuyOpen);

			case 31:
				return  Double.toString(BLRate);

			case 32:
				return  Double.toString(CSRate);

			case 33:
				return  Double.toString(SSRate);

			case 34:
				return  Double.toString(SLRate);

			case 35:
				return  Double.toString(LimitRate);

			case 36:
				return  Double.toString(MarketRate);

			case 37:
				return  Boolean.toString(IsAccrueClose);

			case 38:
				return  Integer.toString(TaxClassID);


 		}
 		return null;
 	};

	/**
	 * Parses aValue into the numbered column and returns 1, or returns -1 with colInError set to
	 * that column number when the text does not parse; on failure the field keeps its old value.
	 */
	public int setValue(int fieldName, String aValue)
	{
		// colInError is reset on every call, so it only ever describes the most recent setValue.
		colInError = -1;
		switch(fieldName)
 		{
		
			case 1:
				try {
					// Long.parseLong throws NumberFormatException for null as well as for bad
					// text, so a null key is reported as an error rather than skipped.
					long tmpID = Long.parseLong(aValue);
					RecKey1 = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 1;
					return -1;
				}
				break;
		
			case 2:
				try {
					long tmpID = Long.parseLong(aValue);
					RecKey2 = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 2;
					return -1;
				}
				break;
		
			case 3:
				// Text columns ignore null and keep their old value, while an empty string is
				// stored.
				if(aValue != null) {
					TableTag = null;
					TableTag = aValue;
				}
				break;
		
			case 4:
                if(aValue != null) {
                    TradeNum = null;
                    TradeNum = aValue;
                }
				break;
		
			case 5:
				try {
					int tmpID = Integer.parseInt(aValue);
					TradeAcctNumID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 5;
					return -1;
				}
				break;
		
			case 6:
                if(aValue != null) {
                    TradeAcctNum = null;
                    TradeAcctNum = aValue;
                }
				break;
		
			case 7:
				try {
					double tmpID = Double.parseDouble(aValue);
					OpenQty = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 7;
					return -1;
				}
				break;
		
			case 8:
                if(aValue != null) {
                    OrderType = null;
                    OrderType = aValue;
                }
				break;
		
			case 9:
				// parseFail is an instance field shared by all three date columns, so it has to be
				// cleared before each parse.
				parseFail = false;
                // Null or the placeholder leaves TradeDate unchanged; setValue therefore offers no
                // way to set a date back to null.
                if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
                    try
                    {
                        // Tries the slash form MM/dd/yyyy first. SimpleDateFormat is lenient by
                        // default, so an out-of-range month such as 13 rolls over into the
                        // following year instead of failing.
                        curDate = dateFormatter.parse(aValue);
                    }
                    catch(ParseException ex)
                    {
                        curDate = null;
                        parseFail = true;
                    }

                    if(parseFail == true) {
                        try
                        {
                            // Falls back to yyyy-MM-dd, the form java.sql.Date.toString produces;
                            // only when both patterns fail is column 9 reported.
                            curDate = dateDBFormatter.parse(aValue);
                        }
                        catch(ParseException ex)
                        {
                            colInError = 9;
                            return -1;
                        }
                    }
                    TradeDate = null;
                    // The parsed time is midnight local time, because neither pattern has a time
                    // part.
                    TradeDate = new java.sql.Date(curDate.getTime());
                    curDate = null;
                }
				break;
		
			case 10:
				parseFail = false;
                if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
                    try
                    {
                        // Tries MM/dd/yyyy HH:mm:ss, the form getValue writes, before yyyy-MM-dd
                        // HH:mm:ss.
                        curDate = dateTimeFormatter.parse(aValue);
                    }
                    catch(ParseException ex)
                    {
                        curDate = null;
                        parseFail = true;
                    }

                    if(parseFail == true) {
                        try
                        {
                            // DateFormat.parse reads only a leading match, so Timestamp.toString
                            // text such as yyyy-mm-dd hh:mm:ss.fff still parses here, and the
                            // fractional seconds are dropped.
                            curDate = tStampFormatter.parse(aValue);
                        }
                        catch(ParseException ex)
                        {
                            colInError = 10;
                            return -1;
                        }
                    }
                    EntryDate = null;
                    EntryDate = new Timestamp(curDate.getTime());
                    curDate = null;
                }
				break;

			case 11:
				parseFail = false;
                // Uses the same two-pattern parse and placeholder rule as TradeDate, with errors
                // reported as column 11.
                if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
                    try
                    {
                        curDate = dateFormatter.parse(aValue);
                    }
                    catch(ParseException ex)
                    {
                        curDate = null;
                        parseFail = true;
                    }

                    if(parseFail == true) {
                        try
                        {
                            curDate = dateDBFormatter.parse(aValue);
                        }
                        catch(ParseException ex)
                        {
                            colInError = 11;
                            return -1;
                        }
                    }
                    SettleDate = null;
                    SettleDate = new java.sql.Date(curDate.getTime());
                    curDate = null;
                }
                break;

			case 12:
				try {
					int tmpID = Integer.parseInt(aValue);
					TraderIdentID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 12;
					return -1;
				}
				break;

			case 13:
                // validate the number before assigning it
                try {
                    if (aValue != null) {
                        new BigDecimal(aValue);
                    }
                } catch (NumberFormatException ne) {
                    colInError = 13;
                    return -1;
                }
				// Rounds half up to exactly 10 decimal places: "12.5" becomes 12.5000000000 and
				// "0.12345678905" becomes 0.1234567891. A null value leaves the price unchanged.
				if (aValue != null) {
					DecimalPrice = new BigDecimal(aValue);
					DecimalPrice = DecimalPrice.setScale(10,java.math.BigDecimal.ROUND_HALF_UP);
				}
				break;

			case 14:
				try {
					int tmpID = Integer.parseInt(aValue);
					InstrTypeCodeID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 14;
					return -1;
				}
				break;

			case 15:
                if(aValue != null) {
                    InstrTypeName = null;
                    InstrTypeName = aValue;
                }
				break;

			case 16:
				try {
					int tmpID = Integer.parseInt(aValue);
					InstrumentID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 16;
					return -1;
				}
				break;

			case 17:
                if(aValue != null) {
                    InstrShortName = null;
                    InstrShortName = aValue;
                }
				break;

			case 18:
				try {
					int tmpID = Integer.parseInt(aValue);
					IncomeCCYID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 18;
					return -1;
				}
				break;

			case 19:
                if(aValue != null) {
                    IncomeCCY = null;
                    IncomeCCY = aValue;
                }
				break;

			case 20:
                if(aValue != null) {
                    MultDiv = null;
                    MultDiv = aValue;
                }
				break;

			case 21:
                try {
                    if (aValue != null) {
                        String tmpVal;
                        // "1" maps to true and "0" to false; any other text goes to Boolean, which
                        // gives true only for "true" in any letter case, so "yes" or "" both set
                        // false.
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        IsUnrTaxable = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = 21;
                    return -1;
                }
				break;

			case 22:
				try {
					int tmpID = Integer.parseInt(aValue);
					EntShortNameID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 22;
					return -1;
				}
				break;

			case 23:
				try {
					long tmpID = Long.parseLong(aValue);
					ComMasterID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 23;
					return -1;
				}
				break;

			case 24:
				try {
					int tmpID = Integer.parseInt(aValue);
					GLAcct1ID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 24;
					return -1;
				}
				break;

			case 25:
                if(aValue != null) {
                    GLAcctType1 = null;
                    GLAcctType1 = aValue;
                }
				break;

			case 26:
				try {
					int tmpID = Integer.parseInt(aValue);
					GLAcct2ID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 26;
					return -1;
				}
				break;

			case 27:
                if(aValue != null) {
                    GLAcctType2 = null;
                    GLAcctType2 = aValue;
                }
				break;

			case 28:
                if(aValue != null) {
                    BocShortName = null;
                    BocShortName = aValue;
                }
				break;

			case 29:
				try {
					int tmpID = Integer.parseInt(aValue);
					FeeCCYID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 29;
					return -1;
				}
				break;

			case 30:
                try {
                    if (aValue != null) {
                        String tmpVal;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        // Uses the same 1/0/true mapping as column 21.
                        IsBuyOpen = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = 30;
                    return -1;
                }
				break;

			case 31:
				try {
					// Double.parseDouble also accepts forms such as "1e3" (1000.0) and "NaN",
					// which are stored as given.
					double tmpID = Double.parseDouble(aValue);
					BLRate = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 31;
					return -1;
				}
				break;

			case 32:
				try {
					double tmpID = Double.parseDouble(aValue);
					CSRate = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 32;
					return -1;
				}
				break;

			case 33:
				try {
					double tmpID = Double.parseDouble(aValue);
					SSRate = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 33;
					return -1;
				}
				break;

			case 34:
				try {
					double tmpID = Double.parseDouble(aValue);
					SLRate = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 34;
					return -1;
				}
				break;

			case 35:
				try {
					double tmpID = Double.parseDouble(aValue);
					LimitRate = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 35;
					return -1;
				}
				break;

			case 36:
				try {
					double tmpID = Double.parseDouble(aValue);
					MarketRate = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 36;
					return -1;
				}
				break;

			case 37:
                try {
                    if (aValue != null) {
                        String tmpVal;
                        if (aValue.compareTo("1") == 0) {
                            tmpVal = "true";
                        } else if (aValue.compareTo("0") == 0) {
                            tmpVal = "false";
                        } else {
                            tmpVal = aValue;
                        }
                        // Uses the same 1/0/true mapping as column 21.
                        IsAccrueClose = new Boolean(tmpVal).booleanValue();
                    }
                } catch (Exception e) {
                    colInError = 37;
                    return -1;
                }
				break;

			case 38:
				try {
					int tmpID = Integer.parseInt(aValue);
					TaxClassID = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 38;
					return -1;
				}
				break;


 		}
 		// Also reached for column numbers outside 1 to 38, which change nothing and still report
 		// success.
 		return 1;
 	};

	/**
	 * The column list order must match the parameter indices used in setPrepareValues, with one
	 * placeholder for each of the 38 columns; reordering one without the other puts values in the
	 * wrong columns.
	 */
	public static String getInsertStmt()
	{
	  	String insertStr =  "Insert Into ComRatesTmp (  RecKey1, RecKey2, TableTag, TradeNum, TradeAcctNumID, TradeAcctNum, " +
		  	"OpenQty, OrderType, TradeDate, EntryDate, SettleDate, TraderIdentID, DecimalPrice, InstrTypeCodeID, " +
			"InstrTypeName, InstrumentID, InstrShortName, IncomeCCYID, IncomeCCY, MultDiv, IsUnrTaxable, " +
			"EntShortNameID, ComMasterID, GLAcct1ID, GLAcctType1, GLAcct2ID, GLAcctType2, BocShortName, " +
			"FeeCCYID, IsBuyOpen, BLRate, CSRate, SSRate, SLRate, LimitRate, MarketRate, IsAccrueClose, " +
			"TaxClassID )" +
			"Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
			" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
			" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
			" ?, ?, ?, ?, ?, ?, ?, ? )";
		return insertStr;
	};

	// doubles single quotes so a value can sit inside a quoted SQL literal
	private static String sqlQuote(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	// gives a quoted SQL text literal, or SQL null for a missing value
	private static String sqlText(String value)
	{
		return value == null ? " null " : "'" + sqlQuote(value) + "'";
	}

	public String getUpdateStmt()
	{
		// Single quotes inside text fields are doubled, so a'b is written as 'a''b'. Booleans are
		// written as 1 or 0, dates in the java.sql toString forms yyyy-mm-dd and yyyy-mm-dd
		// hh:mm:ss.fffffffff, and null dates and text as SQL null. Only RecKey1 selects the row, and
		// neither key column is changed.
		String updateStr = "Update ComRatesTmp set TableTag = "+ sqlText(TableTag) + ", "+
			"TradeNum = "+ sqlText(TradeNum) + ", "+
			"TradeAcctNumID = "+ TradeAcctNumID  + ", "+
			"TradeAcctNum = "+ sqlText(TradeAcctNum) + ", "+
			"OpenQty = "+ OpenQty  + ", "+
			"OrderType = "+ sqlText(OrderType) + ", "+
			"TradeDate = "+ (TradeDate == null ? " null " : "'"+ TradeDate.toString() +"'")+ ", "+
			"EntryDate = "+ (EntryDate == null ? " null " : "'"+ EntryDate.toString()  +"'") + ", "+
			"SettleDate = "+ (SettleDate == null ? " null " : "'"+ SettleDate.toString() +"'")+ ", "+
			"TraderIdentID = " + TraderIdentID  + ", "+
			"DecimalPrice = " + DecimalPrice  + ", "+
			"InstrTypeCodeID = "+ InstrTypeCodeID  + ", "+
			"InstrTypeName = "+ sqlText(InstrTypeName) + ", "+
			"InstrumentID = "+ InstrumentID  + ", "+
			"InstrShortName = "+ sqlText(InstrShortName) + ", "+
			"IncomeCCYID = "+ IncomeCCYID  + ", "+
			"IncomeCCY = "+ sqlText(IncomeCCY) + ", "+
			"MultDiv = "+ sqlText(MultDiv) + ", "+
			"IsUnrTaxable = "+ (IsUnrTaxable ? 1 : 0)  + ", "+
			"EntShortNameID = "+ EntShortNameID  + ", "+
			"ComMasterID = "+ ComMasterID  + ", "+
			"GLAcct1ID = "+ GLAcct1ID  + ", "+
			"GLAcctType1 = "+ sqlText(GLAcctType1) + ", "+
			"GLAcct2ID = "+ GLAcct2ID  + ", "+
			"GLAcctType2 = "+ sqlText(GLAcctType2) + ", "+
			"BocShortName = "+ sqlText(BocShortName) + ", "+
			"FeeCCYID = "+ FeeCCYID  + ", "+
			"IsBuyOpen = "+ (IsBuyOpen ? 1 : 0)  + ", "+
			"BLRate = "+ BLRate  + ", "+
			"CSRate = "+ CSRate  + ", "+
			"SSRate = "+ SSRate  + ", "+
			"SLRate = "+ SLRate  + ", "+
			"LimitRate = "+ LimitRate  + ", "+
			"MarketRate = "+ MarketRate  + ", "+
			"IsAccrueClose = "+ (IsAccrueClose ? 1 : 0)  + ", "+
			"TaxClassID = "+ TaxClassID  +
			 " Where RecKey1 = " + RecKey1 + ";";
		return updateStr;
	};

	/**
	 * Selects every column with *, while populateValues reads by position, so the table's column
	 * order must match RealColNames.
	 */
	public static String getSelectStmt()
	{
		String selectStr = "Select * From ComRatesTmp";
		return selectStr;
	};

	/**
	 * Copies the current row of rs into the fields by position 1 to 38; the caller must already
	 * have moved rs onto a row. Under JDBC, SQL NULL reads as 0 or false for numbers and flags,
	 * and as null for text, dates and the price.
	 */
	public void populateValues(ResultSet rs) throws Exception
	{
		try {
			RecKey1 = rs.getLong(1);
			RecKey2 = rs.getLong(2);
			TableTag = rs.getString(3);
			TradeNum = rs.getString(4);
			TradeAcctNumID = rs.getInt(5);
			TradeAcctNum = rs.getString(6);
			OpenQty = rs.getDouble(7);
			OrderType = rs.getString(8);
			TradeDate = rs.getDate(9);
			EntryDate = rs.getTimestamp(10);
			SettleDate = rs.getDate(11);
			TraderIdentID = rs.getInt(12);
			DecimalPrice = rs.getBigDecimal(13);
			InstrTypeCodeID = rs.getInt(14);
			InstrTypeName = rs.getString(15);
			InstrumentID = rs.getInt(16);
			InstrShortName = rs.getString(17);
			IncomeCCYID = rs.getInt(18);
			IncomeCCY = rs.getString(19);
			MultDiv = rs.getString(20);
			IsUnrTaxable = rs.getBoolean(21);
			EntShortNameID = rs.getInt(22);
			ComMasterID = rs.getLong(23);
			GLAcct1ID = rs.getInt(24);
			GLAcctType1 = rs.getString(25);
			GLAcct2ID = rs.getInt(26);
			GLAcctType2 = rs.getString(27);
			BocShortName = rs.getString(28);
			FeeCCYID = rs.getInt(29);
			IsBuyOpen = rs.getBoolean(30);
			BLRate = rs.getDouble(31);
			CSRate = rs.getDouble(32);
			SSRate = rs.getDouble(33);
			SLRate = rs.getDouble(34);
			LimitRate = rs.getDouble(35);
			MarketRate = rs.getDouble(36);
			IsAccrueClose = rs.getBoolean(37);
			TaxClassID = rs.getInt(38);
		} catch(Exception e) {
			// Rethrows unchanged; any fields read before the failing column have already been
			// overwritten.
			throw e;
		}
	};

	/**
	 * Binds each field to the matching placeholder of getInsertStmt; the caller prepares that
	 * statement and executes it afterwards.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception
	{
		try {
			ps.setLong(1, RecKey1);
			ps.setLong(2, RecKey2);
			ps.setString(3, TableTag);
			ps.setString(4, TradeNum);
			ps.setInt(5, TradeAcctNumID);
			ps.setString(6, TradeAcctNum);
			ps.setDouble(7, OpenQty);
			ps.setString(8, OrderType);
			ps.setDate(9, TradeDate);
			ps.setTimestamp(10, EntryDate);
			ps.setDate(11, SettleDate);
			ps.setInt(12, TraderIdentID);
			ps.setBigDecimal(13, DecimalPrice);
			ps.setInt(14, InstrTypeCodeID);
			ps.setString(15, InstrTypeName);
			ps.setInt(16, InstrumentID);
			ps.setString(17, InstrShortName);
			ps.setInt(18, IncomeCCYID);
			ps.setString(19, IncomeCCY);
			ps.setString(20, MultDiv);
			ps.setBoolean(21, IsUnrTaxable);
			ps.setInt(22, EntShortNameID);
			ps.setLong(23, ComMasterID);
			ps.setInt(24, GLAcct1ID);
			ps.setString(25, GLAcctType1);
			ps.setInt(26, GLAcct2ID);
			ps.setString(27, GLAcctType2);
			ps.setString(28, BocShortName);
			ps.setInt(29, FeeCCYID);
			ps.setBoolean(30, IsBuyOpen);
			ps.setDouble(31, BLRate);
			ps.setDouble(32, CSRate);
			ps.setDouble(33, SSRate);
			ps.setDouble(34, SLRate);
			ps.setDouble(35, LimitRate);
			ps.setDouble(36, MarketRate);
			ps.setBoolean(37, IsAccrueClose);
			ps.setInt(38, TaxClassID);
		} catch(Exception e) {
			throw e;
		}
	};

	/**
	 * Returns every column to the constructor's defaults; colInError, curDate and parseFail are
	 * left as they are.
	 */
	public void clearFlds()
	{
		RecKey1 = 0;
		RecKey2 = 0;
		TableTag = "";
		TradeNum = "";
		TradeAcctNumID = 1;
		TradeAcctNum = "";
		OpenQty = 0;
		OrderType = "";
		TradeDate = null;
		EntryDate = null;
		SettleDate = null;
		TraderIdentID = 1;
		DecimalPrice = null;
		DecimalPrice = new BigDecimal(0);
		InstrTypeCodeID = 1;
		InstrTypeName = "";
		InstrumentID = 1;
		InstrShortName = "";
		IncomeCCYID = 1;
		IncomeCCY = "";
		MultDiv = "";
		IsUnrTaxable = false;
		EntShortNameID = 1;
		ComMasterID = 0;
		GLAcct1ID = 1;
		GLAcctType1 = "";
		GLAcct2ID = 1;
		GLAcctType2 = "";
		BocShortName = "";
		FeeCCYID = 1;
		IsBuyOpen = false;
		BLRate = 0;
		CSRate = 0;
		SSRate = 0;
		SLRate = 0;
		LimitRate = 0;
		MarketRate = 0;
		IsAccrueClose = false;
		TaxClassID = 1;
	};
	
  /**
   * Copies by round-tripping each column through text, ignoring the results, so every parse and
   * null rule in setValue applies. Null text and unset dates in fromObj leave this object's values
   * in place, the price ends at scale 10, EntryDate keeps only whole seconds, and colInError
   * afterward reflects only column 38.
   */
  public void copyValues(ComRatesTmp fromObj)
  {
	  this.setValue(1, fromObj.getValue(1));
	  this.setValue(2, fromObj.getValue(2));
	  this.setValue(3, fromObj.getValue(3));
	  this.setValue(4, fromObj.getValue(4));
	  this.setValue(5, fromObj.getValue(5));
	  this.setValue(6, fromObj.getValue(6));
	  this.setValue(7, fromObj.getValue(7));
	  this.setValue(8, fromObj.getValue(8));
	  this.setValue(9, fromObj.getValue(9));
	  this.setValue(10, fromObj.getValue(10));
	  this.setValue(11, fromObj.getValue(11));
	  this.setValue(12, fromObj.getValue(12));
	  this.setValue(13, fromObj.getValue(13));
	  this.setValue(14, fromObj.getValue(14));
	  this.setValue(15, fromObj.getValue(15));
	  this.setValue(16, fromObj.getValue(16));
	  this.setValue(17, fromObj.getValue(17));
	  this.setValue(18, fromObj.getValue(18));
	  this.setValue(19, fromObj.getValue(19));
	  this.setValue(20, fromObj.getValue(20));
	  this.setValue(21, fromObj.getValue(21));
	  this.setValue(22, fromObj.getValue(22));
	  this.setValue(23, fromObj.getValue(23));
	  this.setValue(24, fromObj.getValue(24));
	  this.setValue(25, fromObj.getValue(25));
	  this.setValue(26, fromObj.getValue(26));
	  this.setValue(27, fromObj.getValue(27));
	  this.setValue(28, fromObj.getValue(28));
	  this.setValue(29, fromObj.getValue(29));
	  this.setValue(30, fromObj.getValue(30));
	  this.setValue(31, fromObj.getValue(31));
	  this.setValue(32, fromObj.getValue(32));
	  this.setValue(33, fromObj.getValue(33));
	  this.setValue(34, fromObj.getValue(34));
	  this.setValue(35, fromObj.getValue(35));
	  this.setValue(36, fromObj.getValue(36));
	  this.setValue(37, fromObj.getValue(37));
	  this.setValue(38, fromObj.getValue(38));
  };

  /**
   * Each instance has its own formatters; dateFormatter and dateOutFormatter share a pattern, the
   * first used for parsing in setValue and the second for output in getValue.
   */
  final SimpleDateFormat dateFormatter =
	  new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateOutFormatter =
	  new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateDBFormatter =
	  new SimpleDateFormat("yyyy-MM-dd");
  final SimpleDateFormat dateTimeFormatter =
	  new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  final SimpleDateFormat tStampFormatter =
	  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * curDate and parseFail are scratch state for the date cases of setValue and hold nothing
   * meaningful between calls.
   */
  Date curDate = null;
  /**
   * Must equal the text getValue returns for an unset date, so that setValue recognises and skips
   * it.
   */
  private final String ZEROFORMAT = "00/00/0000";
  boolean parseFail = false;
  /**
   * -1 after a successful setValue, otherwise the 1-based column number whose text failed to
   * parse.
   */
  public int colInError = -1;
  public final String tableName = "ComRatesTmp";
  /**
   * Index i holds the name of column i + 1, in the same numbering used by getValue, setValue and
   * both SQL statements.
   */
  public final Object[] RealColNames =
	  {
		  "RecKey1","RecKey2","TableTag","TradeNum","TradeAcctNumID","TradeAcctNum",
		  "OpenQty","OrderType","TradeDate","EntryDate","SettleDate","TraderIdentID",
		  "DecimalPrice","InstrTypeCodeID","InstrTypeName","InstrumentID","InstrShortName","IncomeCCYID",
		  "IncomeCCY","MultDiv","IsUnrTaxable","EntShortNameID","ComMasterID","GLAcct1ID",
		  "GLAcctType1","GLAcct2ID","GLAcctType2","BocShortName","FeeCCYID","IsBuyOpen",
		  "BLRate","CSRate","SSRate","SLRate","LimitRate","MarketRate",
		  "IsAccrueClose","TaxClassID"
	  };
};
