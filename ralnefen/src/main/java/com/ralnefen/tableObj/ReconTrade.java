/*
 * Holds one row of the ReconTrade table in memory and converts it between a "!"-separated text
 * row, a comma-separated upload row, JDBC ResultSet and PreparedStatement columns, and SQL
 * statement text. The text conversions all go through getValue and setValue, which address fields
 * by a 1-based index following RealColNames, so the parsers, printers and copy routine share one
 * column numbering. setValue parses and checks text, reports failure by returning -1, and leaves
 * the failing index in colInError, which the row parsers read back. The JDBC methods instead read
 * or bind columns by position, in the order of the insert statement's column list.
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
import java.util.StringTokenizer;

/**
 * One instance holds one row. Index n in getValue and setValue is the nth name in RealColNames,
 * and index 61, beyond that list, is the Timestamp field.
 */
public class ReconTrade
		implements Serializable
{
	/**
	 * Creation time of the object. It seeds the Timestamp field below, so a new instance carries
	 * the moment it was built.
	 */
	Date now = new Date();
	// fields for table ReconTrade
	private long RecKey1 = 0; // RecKey1 - Primary Key 1st
	/**
	 * RecKey1 and RecKey2 together pick out the row: getUpdateStmt matches on both, and
	 * setIDValues copies both from another instance.
	 */
	private long RecKey2 = 0;
	private String FileNameRef = "";
	private String Source = "";
	/**
	 * A date field is null when unset. getValue prints an unset date as ZEROFORMAT and setValue
	 * skips that text, so a missing date survives a round trip through text as null.
	 */
	private java.sql.Date ProcessDate = null;
	private String TradeType = "";
	/**
	 * Integer ID columns start at 1 here and in clearFlds, not at 0.
	 */
	private int TradeAcctNumID = 1;
	private String TradeDescr = "";
	private double Delta = 0.0;
	/**
	 * setValue rescales amounts to 10 decimal places. populateValues can replace them with null
	 * from a SQL NULL, and getValue then prints "0.0" for them.
	 */
	private BigDecimal OTE = new BigDecimal(0.0);
	private BigDecimal PriorOTE = new BigDecimal(0.0);
	private BigDecimal UnderPrice = new BigDecimal(0.0);
	private int FeeAmt1CurrCodeID = 1;
	private BigDecimal FeeAmt1 = new BigDecimal(0.0);
	private int FeeAmt2CurrCodeID = 1;
	private BigDecimal FeeAmt2 = new BigDecimal(0.0);
	private int FeeAmt3CurrCodeID = 1;
	private BigDecimal FeeAmt3 = new BigDecimal(0.0);
	private int FeeAmt4CurrCodeID = 1;
	private BigDecimal FeeAmt4 = new BigDecimal(0.0);
	private int FeeAmt5CurrCodeID = 1;
	private BigDecimal FeeAmt5 = new BigDecimal(0.0);
	private String TradeNum = "";
	private int InstrTypeCodeID = 1;
	private int InstrumentID = 1;
	private int ExchCodeID = 1;
	private int CurrCodeID = 1;
	private String BrokerTradeID = "";
	private java.sql.Date TradeDate = null;
	/**
	 * EntryDate keeps a time of day, so it uses the date-time formatters rather than the date-only
	 * ones, and getValue returns null rather than ZEROFORMAT when it is unset.
	 */
	private Timestamp EntryDate = null;
	private java.sql.Date EffectDate = null;
	private String BuySell = "";
	private double TargetQty = 0.0;
	private double PlacedQty = 0.0;
	private double FilledQty = 0.0;
	private java.sql.Date SettleDate = null;
	private String ContractMonth = "";
	private String ContractYear = "";
	private BigDecimal StrikePrice = new BigDecimal(0.0);
	private String PutCall = "";
	private String OrderType = "";
	private BigDecimal DecimalPrice = new BigDecimal(0.0);
	private BigDecimal DisplayPrice = new BigDecimal(0.0);
	private int FirmCodeID = 1;
	private int TraderIdentID = 1;
	private int StrategyNameID = 1;
	private int SpcShortNameID = 1;
	private int SpcComCodeID = 1;
	private boolean IsSpread = false;
	private int EnteredByID = 1;
	private String TicketNum = "";
	private int AllocSchemeID = 1;
	private int OrgAllocSchemeID = 1;
	private java.sql.Date Expiration = null;
	private java.sql.Date FirstNotice = null;
	private java.sql.Date LastTradeDate = null;
	private String Comment = "";
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	private boolean IsRecHidden = false;
	/**
	 * Timestamp is not in RealColNames, the insert column list or the JDBC methods. It is reached
	 * only through index 61 of getValue and setValue, as copyValues does.
	 */
	private Timestamp Timestamp = new Timestamp(now.getTime());
	/**
	 * dateFormatter reads and dateOutFormatter writes the same MM/dd/yyyy pattern. dateDBFormatter
	 * is the second pattern tried on input, and the two date-time patterns fill the same roles for
	 * EntryDate and Timestamp.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Scratch value shared by the date cases of setValue. Each parse writes it, the value is
	 * copied into the target field, and then it is set back to null.
	 */
	Date curDate = null;

	/**
	 * Text that stands for an unset date. getValue returns it, and setValue treats it like null,
	 * leaving the field as it was.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	/**
	 * Set when the first date pattern fails, so setValue tries the second one. Each date case
	 * resets it before parsing.
	 */
	boolean parseFail = false;
	/**
	 * Index of the last column setValue rejected, or -1. setValue resets it on every call, and
	 * parseRow overwrites it at the end with the first failing column of the whole row.
	 */
	public int colInError = -1;
	public final String tableName = "ReconTrade";
	/**
	 * Column order for every index-based method: the entry at array position k is index k+1 in
	 * getValue and setValue. Its length of 60 sets the bounds of the row parser and printer loops,
	 * which is why Timestamp at index 61 is never part of a text row.
	 */
	public final Object[] RealColNames = {
			"RecKey1"
			, "RecKey2"
			, "FileNameRef"
			, "Source"
			, "ProcessDate"
			, "TradeType"
			, "TradeAcctNumID"
			, "TradeDescr"
			, "Delta"
			, "OTE"
			, "PriorOTE"
			, "UnderPrice"
			, "FeeAmt1CurrCodeID"
			, "FeeAmt1"
			, "FeeAmt2CurrCodeID"
			, "FeeAmt2"
			, "FeeAmt3CurrCodeID"
			, "FeeAmt3"
			, "FeeAmt4CurrCodeID"
			, "FeeAmt4"
			, "FeeAmt5CurrCodeID"
			, "FeeAmt5"
			, "TradeNum"
			, "InstrTypeCodeID"
			, "InstrumentID"
			, "ExchCodeID"
			, "CurrCodeID"
			, "BrokerTradeID"
			, "TradeDate"
			, "EntryDate"
			, "EffectDate"
			, "BuySell"
			, "TargetQty"
			, "PlacedQty"
			, "FilledQty"
			, "SettleDate"
			, "ContractMonth"
			, "ContractYear"
			, "StrikePrice"
			, "PutCall"
			, "OrderType"
			, "DecimalPrice"
			, "DisplayPrice"
			, "FirmCodeID"
			, "TraderIdentID"
			, "StrategyNameID"
			, "SpcShortNameID"
			, "SpcComCodeID"
			, "IsSpread"
			, "EnteredByID"
			, "TicketNum"
			, "AllocSchemeID"
			, "OrgAllocSchemeID"
			, "Expiration"
			, "FirstNotice"
			, "LastTradeDate"
			, "Comment"
			, "IsUpdateAble"
			, "IsLocked"
			, "IsRecHidden"
	};


	/**
	 * Fills fields from a row with columns separated by "!", in RealColNames order, such as the
	 * text parseRowToStr builds. A column that fails does not stop the loop: later columns are
	 * still set, and colInError ends as the first failing index, or -1 if none failed. nextToken
	 * is called once for each of the 60 columns, so the row must supply a token for every column.
	 */
	public final void parseRow(String rowStr)
	{
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		int errCol = -1;

		for (int i = 1; i <= size; ++i)
		{
			String dataStr = st.nextToken().trim();

			// parseRowToStr and toString write the literal "null" for empty values. Skipping it
			// leaves that field at its current value rather than passing "null" to setValue, where
			// a numeric column would reject it.
			if (dataStr == null || dataStr.equals("null") || dataStr.equals(""))
			{
			}
			else
			{
				// setValue clears colInError on every call, so the first failure has to be saved
				// here. The errCol == -1 test stops later failures from replacing it: if columns 7
				// and 29 both fail, errCol stays 7.
				if (setValue(i, dataStr) != 1 && errCol == -1)
				{
					errCol = this.colInError;
				}
			}


		}

		st = null;
		// Written last because every setValue call above overwrote colInError.
		this.colInError = errCol;
	}

	/**
	 * Parses a comma-separated row in RealColNames order and returns -1 at the first column that
	 * setValue rejects. Fields set before that column keep their new values. Returns 1 when every
	 * field that is not blank and not "null" is accepted.
	 */
	public final int parseUploadRow(String rowStr)
	{
		int ret;
		int size = RealColNames.length;
		// A limit of -1 keeps trailing empty fields. For example, "a,,," splits into four fields
		// rather than one, so a row that ends in empty columns still has its full field count.
		String[] fields = rowStr.split(",", -1);
		// A row with fewer than 60 fields fails before any field changes. Fields after the 60th
		// are ignored.
		if (fields.length < size) return -1;

		for (int i = 1; i <= size; ++i)
		{
			// Column indexes start at 1 and the array at 0, hence i - 1.
			String dataStr = fields[i - 1].trim();

			if (dataStr == null || dataStr.equals("null") || dataStr.equals(""))
			{
			}
			else
			{
				ret = setValue(i, dataStr);
				if (ret != 1)
				{
					return -1;
				}
			}
		}

		return 1;  // Success
	}

	/**
	 * Builds the "!"-separated row that parseRow reads, taking each column's text from getValue
	 * for indexes 1 to 60. Empty or single-space values become "null", so no token is ever empty.
	 * Unset dates appear as ZEROFORMAT, and an unset EntryDate as "null". Any exception returns
	 * null rather than a partial string.
	 */
	public final String parseRowToStr()
	{
		try
		{
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			String tmpVal;

			// i counts array positions from 0 and j is the 1-based index passed to getValue. The
			// two advance together.
			for (int i = 0, j = 1; i < size; ++i, ++j)
			{
				tmpVal = getValue(j);

				if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" "))
				{
					sb.append("null");
				}
				else
				{
					sb.append(tmpVal);
				}

				// The separator goes only between columns, so 60 columns give 59 separators and
				// none at the end.
				if (i + 1 != size)
				{
					sb.append("!");
				}

			}

			return sb.toString();
		}
		catch (Exception e)
		{
			return null;
		}

	}

	/**
	 * Produces the same text as parseRowToStr but with commas between columns, in the column count
	 * and order that parseUploadRow reads.
	 */
	@Override
	public final String toString()
	{
		try
		{
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			String tmpVal;

			for (int i = 0, j = 1; i < size; ++i, ++j)
			{
				tmpVal = getValue(j);

				if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" "))
				{
					sb.append("null");
				}
				else
				{
					sb.append(tmpVal);
				}

				if (i + 1 != size)
				{
					sb.append(",");
				}

			}

			return sb.toString();
		}
		catch (Exception e)
		{
			return null;
		}

	}

	/**
	 * Copies only the two key columns from o1, turning each into decimal text through getValue and
	 * back through Long.parseLong.
	 */
	public void setIDValues(ReconTrade o1)
	{
		this.RecKey1 = Long.parseLong(o1.getValue(ReconTradeDefs.RECKEY1));
		this.RecKey2 = Long.parseLong(o1.getValue(ReconTradeDefs.RECKEY2));
	}

	/**
	 * Returns false for every instance of this table.
	 */
	public boolean isMasterRec()
	{
		return false;
	}


	// getValue functions.
	public String getValue(int fieldName) {
		// Returns the text of the field at a 1-based index, with 61 for Timestamp, or null for any
		// other index. Numbers use Java's toString forms, booleans give "true" or "false", dates
		// MM/dd/yyyy, EntryDate MM/dd/yyyy HH:mm:ss and Timestamp yyyy-MM-dd HH:mm:ss. Text fields
		// come back as stored, which can be null after populateValues.
		switch (fieldName) {
			case 1:
				return Long.toString(RecKey1);
			case 2:
				return Long.toString(RecKey2);
			case 3:
				return FileNameRef;
			case 4:
				return Source;
			case 5:
				if (ProcessDate == null) {
					// ZEROFORMAT rather than null means a printed row always has a date token, and
					// setValue turns that token back into no change.
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(ProcessDate);
				}
			case 6:
				return TradeType;
			case 7:
				return Integer.toString(TradeAcctNumID);
			case 8:
				return TradeDescr;
			case 9:
				return Double.toString(Delta);
			case 10:
				if (OTE == null) {
					// A null amount, which populateValues can produce, prints as "0.0", so callers
					// always get text that parses as a number.
					return (Double.toString(0D));
				} else {
					return OTE.toString();
				}
			case 11:
				if (PriorOTE == null) {
					return (Double.toString(0D));
				} else {
					return PriorOTE.toString();
				}
			case 12:
				if (UnderPrice == null) {
					return (Double.toString(0D));
				} else {
					return UnderPrice.toString();
				}
			case 13:
				return Integer.toString(FeeAmt1CurrCodeID);
			case 14:
				if (FeeAmt1 == null) {
					return (Double.toString(0D));
				} else {
					return FeeAmt1.toString();
				}
			case 15:
				return Integer.toString(FeeAmt2CurrCodeID);
			case 16:
				if (FeeAmt2 == null) {
					return (Double.toString(0D));
				} else {
					return FeeAmt2.toString();
				}
			case 17:
				return Integer.toString(FeeAmt3CurrCodeID);
			case 18:
				if (FeeAmt3 == null) {
					return (Double.toString(0D));
				} else {
					return FeeAmt3.toString();
				}
			case 19:
				return Integer.toString(FeeAmt4CurrCodeID);
			case 20:
				if (FeeAmt4 == null) {
					return (Double.toString(0D));
				} else {
					return FeeAmt4.toString();
				}
			case 21:
				return Integer.toString(FeeAmt5CurrCodeID);
			case 22:
				if (FeeAmt5 == null) {
					return (Double.toString(0D));
				} else {
					return FeeAmt5.toString();
				}
			case 23:
				return TradeNum;
			case 24:
				return Integer.toString(InstrTypeCodeID);
			case 25:
				return Integer.toString(InstrumentID);
			case 26:
				return Integer.toString(ExchCodeID);
			case 27:
				return Integer.toString(CurrCodeID);
			case 28:
				return BrokerTradeID;
			case 29:
				if (TradeDate == null) {
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(TradeDate);
				}
			case 30:
				if (EntryDate == null) {
					// Unlike the other dates, an unset EntryDate gives null here. parseRowToStr
					// then writes "null" and setValue ignores null, so both paths leave EntryDate
					// unset.
					return null;
				} else {
					return dateTimeFormatter.format(EntryDate);
				}
			case 31:
				if (EffectDate == null) {
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(EffectDate);
				}
			case 32:
				return BuySell;
			case 33:
				return Double.toString(TargetQty);
			case 34:
				return Double.toString(PlacedQty);
			case 35:
				return Double.toString(FilledQty);
			case 36:
				if (SettleDate == null) {
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(SettleDate);
				}
			case 37:
				return ContractMonth;
			case 38:
				return ContractYear;
			case 39:
				if (StrikePrice == null) {
					return (Double.toString(0D));
				} else {
					return StrikePrice.toString();
				}
			case 40:
				return PutCall;
			case 41:
				return OrderType;
			case 42:
				if (DecimalPrice == null) {
					return (Double.toString(0D));
				} else {
					return DecimalPrice.toString();
				}
			case 43:
				if (DisplayPrice == null) {
					return (Double.toString(0D));
				} else {
					return DisplayPrice.toString();
				}
			case 44:
				return Integer.toString(FirmCodeID);
			case 45:
				return Integer.toString(TraderIdentID);
			case 46:
				return Integer.toString(StrategyNameID);
			case 47:
				return Integer.toString(SpcShortNameID);
			case 48:
				return Integer.toString(SpcComCodeID);
			case 49:
				return Boolean.toString(IsSpread);
			case 50:
				return Integer.toString(EnteredByID);
			case 51:
				return TicketNum;
			case 52:
				return Integer.toString(AllocSchemeID);
			case 53:
				return Integer.toString(OrgAllocSchemeID);
			case 54:
				if (Expiration == null) {
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(Expiration);
				}
			case 55:
				if (FirstNotice == null) {
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(FirstNotice);
				}
			case 56:
				if (LastTradeDate == null) {
					return (ZEROFORMAT);
				} else {
					return dateOutFormatter.format(LastTradeDate);
				}
			case 57:
				return Comment;
			case 58:
				return Boolean.toString(IsUpdateAble);
			case 59:
				return Boolean.toString(IsLocked);
			case 60:
				return Boolean.toString(IsRecHidden);
			case 61:
				if (this.Timestamp == null) {
					return null;
				} else {
					return tStampFormatter.format(this.Timestamp);
				}
			default:
				return null;
		}
	}

	// setValue functions.
	public int setValue(int fieldName, String aValue) {
		// Parses aValue into the field at a 1-based index. It returns 1 on success, or -1 with
		// colInError set to that index, and a rejected value leaves the field unchanged. A null
		// value leaves text, date, boolean and Timestamp fields as they were and returns 1, but
		// numeric fields reject it. An index outside 1 to 61 changes nothing and returns 1.
		int tmpID;
		// Cleared on entry so that a value left by an earlier call is never reported as this
		// call's error.
		this.colInError = -1;
		switch (fieldName) {
			case 1:
				try {
					long tmpKey = Long.parseLong(aValue);  // convert to Long to get number format exception if it is not a number.
					RecKey1 = tmpKey;
				}
				catch (NumberFormatException ne) {
					this.colInError = 1;
					return -1;
				}
				break;
			case 2:
				try {
					long tmpKey = Long.parseLong(aValue);  // convert to Long to get number format exception if it is not a number.
					RecKey2 = tmpKey;
				}
				catch (NumberFormatException ne) {
					this.colInError = 2;
					return -1;
				}
				break;
			case 3:
				if (aValue != null) {
					FileNameRef = null;
					FileNameRef = aValue;
				}
				break;
			case 4:
				if (aValue != null) {
					Source = null;
					Source = aValue;
				}
				break;
			case 5:
				this.parseFail = false;
				// Only when both patterns fail is the column reported. Input in either MM/dd/yyyy
				// or yyyy-MM-dd form is accepted, so text printed by getValue and text in database
				// form both load.
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 5;
							return -1;
						}
					}

					ProcessDate = null;
					// The patterns have no time fields, so the parsed value is midnight of that
					// day in the default time zone, and java.sql.Date keeps that millisecond
					// value.
					ProcessDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 6:
				if (aValue != null) {
					TradeType = null;
					TradeType = aValue;
				}
				break;
			case 7:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					TradeAcctNumID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 7;
					return -1;
				}
				break;
			case 8:
				if (aValue != null) {
					TradeDescr = null;
					TradeDescr = aValue;
				}
				break;
			case 9:
				try {
					double tmpIDdub = Double.parseDouble(aValue);  // convert to Double to get number format exception if it is not a number.
					Delta = tmpIDdub;
				}
				catch (RuntimeException ne) {
					this.colInError = 9;
					return -1;
				}
				break;
			case 10:
				try {
					// This first BigDecimal is built only to test the text, and a null value is
					// turned into the same exception so both cases report column 10. The field is
					// assigned only after the test passes.
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 10;
					return -1;
				}
				OTE = new BigDecimal(aValue);
				// Scale 10 with half-up rounding: "1.5" becomes 1.5000000000, and "0.12345678905"
				// rounds to 0.1234567891. Text with 10 or fewer decimals is padded with zeros, and
				// text with more is rounded.
				OTE = OTE.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 11:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 11;
					return -1;
				}
				PriorOTE = new BigDecimal(aValue);
				PriorOTE = PriorOTE.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 12:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 12;
					return -1;
				}
				UnderPrice = new BigDecimal(aValue);
				UnderPrice = UnderPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 13:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					FeeAmt1CurrCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 13;
					return -1;
				}
				break;
			case 14:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 14;
					return -1;
				}
				FeeAmt1 = new BigDecimal(aValue);
				FeeAmt1 = FeeAmt1.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 15:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					FeeAmt2CurrCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 15;
					return -1;
				}
				break;
			case 16:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 16;
					return -1;
				}
				FeeAmt2 = new BigDecimal(aValue);
				FeeAmt2 = FeeAmt2.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 17:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					FeeAmt3CurrCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 17;
					return -1;
				}
				break;
			case 18:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 18;
					return -1;
				}
				FeeAmt3 = new BigDecimal(aValue);
				FeeAmt3 = FeeAmt3.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 19:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					FeeAmt4CurrCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 19;
					return -1;
				}
				break;
			case 20:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 20;
					return -1;
				}
				FeeAmt4 = new BigDecimal(aValue);
				FeeAmt4 = FeeAmt4.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 21:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					FeeAmt5CurrCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 21;
					return -1;
				}
				break;
			case 22:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 22;
					return -1;
				}
				FeeAmt5 = new BigDecimal(aValue);
				FeeAmt5 = FeeAmt5.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 23:
				if (aValue != null) {
					TradeNum = null;
					TradeNum = aValue;
				}
				break;
			case 24:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					InstrTypeCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 24;
					return -1;
				}
				break;
			case 25:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					InstrumentID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 25;
					return -1;
				}
				break;
			case 26:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					ExchCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 26;
					return -1;
				}
				break;
			case 27:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					CurrCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 27;
					return -1;
				}
				break;
			case 28:
				if (aValue != null) {
					BrokerTradeID = null;
					BrokerTradeID = aValue;
				}
				break;
			case 29:
				// Same two-pattern parse as ProcessDate, storing TradeDate.
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 29;
							return -1;
						}
					}

					TradeDate = null;
					TradeDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 30:
				// EntryDate tries MM/dd/yyyy HH:mm:ss, then yyyy-MM-dd HH:mm:ss. A date without a
				// time part matches neither and returns -1, while ZEROFORMAT and null still leave
				// the field unchanged.
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateTimeFormatter.parse(aValue);  // try MM/dd/yyyy HH:mm:ss first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = tStampFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 30;
							return -1;
						}
					}

					EntryDate = null;
					EntryDate = new Timestamp(curDate.getTime());
					curDate = null;
				}
				break;
			case 31:
				// Same two-pattern parse as ProcessDate, storing EffectDate.
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 31;
							return -1;
						}
					}

					EffectDate = null;
					EffectDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 32:
				if (aValue != null) {
					BuySell = null;
					BuySell = aValue;
				}
				break;
			case 33:
				try {
					// Quantities are stored as double: "100" becomes 100.0, and getValue prints it
					// back as "100.0".
					double tmpIDdub = Double.parseDouble(aValue);  // convert to Double to get number format exception if it is not a number.
					TargetQty = tmpIDdub;
				}
				catch (RuntimeException ne) {
					this.colInError = 33;
					return -1;
				}
				break;
			case 34:
				try {
					double tmpIDdub = Double.parseDouble(aValue);  // convert to Double to get number format exception if it is not a number.
					PlacedQty = tmpIDdub;
				}
				catch (RuntimeException ne) {
					this.colInError = 34;
					return -1;
				}
				break;
			case 35:
				try {
					double tmpIDdub = Double.parseDouble(aValue);  // convert to Double to get number format exception if it is not a number.
					FilledQty = tmpIDdub;
				}
				catch (RuntimeException ne) {
					this.colInError = 35;
					return -1;
				}
				break;
			case 36:
				// Same two-pattern parse as ProcessDate, storing SettleDate.
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 36;
							return -1;
						}
					}

					SettleDate = null;
					SettleDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 37:
				if (aValue != null) {
					ContractMonth = null;
					ContractMonth = aValue;
				}
				break;
			case 38:
				if (aValue != null) {
					ContractYear = null;
					ContractYear = aValue;
				}
				break;
			case 39:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 39;
					return -1;
				}
				// Same validation and scale-10 rounding as OTE.
				StrikePrice = new BigDecimal(aValue);
				StrikePrice = StrikePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 40:
				if (aValue != null) {
					PutCall = null;
					PutCall = aValue;
				}
				break;
			case 41:
				if (aValue != null) {
					OrderType = null;
					OrderType = aValue;
				}
				break;
			case 42:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 42;
					return -1;
				}
				DecimalPrice = new BigDecimal(aValue);
				DecimalPrice = DecimalPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 43:
				try {
					if (aValue != null) {
						BigDecimal tmpIDdub = new BigDecimal(aValue);
					} else {
						throw new NumberFormatException("null");
					}
				} catch (NumberFormatException ne) {
					this.colInError = 43;
					return -1;
				}
				DisplayPrice = new BigDecimal(aValue);
				DisplayPrice = DisplayPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
			case 44:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					FirmCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 44;
					return -1;
				}
				break;
			case 45:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					TraderIdentID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 45;
					return -1;
				}
				break;
			case 46:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					StrategyNameID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 46;
					return -1;
				}
				break;
			case 47:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					SpcShortNameID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 47;
					return -1;
				}
				break;
			case 48:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					SpcComCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 48;
					return -1;
				}
				break;
			case 49:
				String tmpBVal;
				try {
					if (aValue != null) {
						// "1" and "0" map to true and false. Any other text goes to
						// Boolean.valueOf, which gives true only for "true" in any letter case, so
						// text such as "yes" stores false and the call still returns 1. The flags
						// for columns 58 to 60 follow the same rule.
						if (aValue.compareTo("1") == 0) {
							tmpBVal = "true";
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpBVal = "false";
							} else {
								tmpBVal = aValue;
							}
						}

						IsSpread = Boolean.valueOf(tmpBVal).booleanValue();
					}
				}
				catch (Exception e) {
					this.colInError = 49;
					return -1;
				}
				break;
			case 50:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					EnteredByID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 50;
					return -1;
				}
				break;
			case 51:
				if (aValue != null) {
					TicketNum = null;
					TicketNum = aValue;
				}
				break;
			case 52:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					AllocSchemeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 52;
					return -1;
				}
				break;
			case 53:
				try {
					tmpID = Integer.parseInt(aValue);  // convert to Integer to get number format exception if it is not a number. cannot just assign to tmpID.
					OrgAllocSchemeID = tmpID;
				}
				catch (NumberFormatException ne) {
					this.colInError = 53;
					return -1;
				}
				break;
			case 54:
				// Columns 54 to 56 repeat the two-pattern date parse of ProcessDate for
				// Expiration, FirstNotice and LastTradeDate.
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 54;
							return -1;
						}
					}

					Expiration = null;
					Expiration = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 55:
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 55;
							return -1;
						}
					}

					FirstNotice = null;
					FirstNotice = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 56:
				this.parseFail = false;
				if ((aValue == null) || aValue.equals(ZEROFORMAT)) {
					// null - do nothing
				} else {
					try {
						curDate = dateFormatter.parse(aValue);  // try MM/dd/yyyy first
					}
					catch (ParseException ex) {
						curDate = null;
						this.parseFail = true;
					}

					if (this.parseFail == true) {
						try {
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex) {
							this.colInError = 56;
							return -1;
						}
					}

					LastTradeDate = null;
					LastTradeDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
				break;
			case 57:
				if (aValue != null) {
					Comment = null;
					Comment = aValue;
				}
				break;
			case 58:
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpBVal = "true";
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpBVal = "false";
							} else {
								tmpBVal = aValue;
							}
						}

						IsUpdateAble = Boolean.valueOf(tmpBVal).booleanValue();
					}
				}
				catch (Exception e) {
					this.colInError = 58;
					return -1;
				}
				break;
			case 59:
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpBVal = "true";
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpBVal = "false";
							} else {
								tmpBVal = aValue;
							}
						}

						IsLocked = Boolean.valueOf(tmpBVal).booleanValue();
					}
				}
				catch (Exception e) {
					this.colInError = 59;
					return -1;
				}
				break;
			case 60:
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpBVal = "true";
						} else {
							if (aValue.compareTo("0") == 0) {
								tmpBVal = "false";
							} else {
								tmpBVal = aValue;
							}
						}

						IsRecHidden = Boolean.valueOf(tmpBVal).booleanValue();
					}
				}
				catch (Exception e) {
					this.colInError = 60;
					return -1;
				}
				break;
			case 61:
				// Timestamp accepts only yyyy-MM-dd HH:mm:ss, the pattern getValue(61) prints.
				// Here ZEROFORMAT is not treated as an unset value, and it returns -1.
				if (aValue != null) {
					try {
						curDate = tStampFormatter.parse(aValue);
					}
					catch (ParseException ex) {
						this.colInError = 61;
						return -1;
					}

					Timestamp = null;
					Timestamp = new Timestamp(curDate.getTime());
					curDate = null;
				}
				break;
			// An unknown index falls through to the success return without changing any field.
			default: {
				break;
			}
		}
		// Reached by every case that did not return early, including null or ZEROFORMAT dates that
		// changed nothing.
		return 1; //success
	}

	//------------------------------------------------------------------------------
	//METHOD FOR RETURNING THE INSERT STATEMENT of the current table object
	public static String getInsertStmt()
	{
		// Lists the 60 columns in RealColNames order, followed by 60 placeholders in six groups of
		// ten. setPrepareValues binds parameters 1 to 60 in this same order, so adding a column
		// here needs a matching placeholder and binding. Timestamp is not among them.
		String insertStr = "Insert Into ReconTrade ("
				+ "  RecKey1, RecKey2, FileNameRef, Source, ProcessDate, TradeType, TradeAcctNumID, TradeDescr, Delta, OTE, PriorOTE, UnderPrice, FeeAmt1CurrCodeID, FeeAmt1, FeeAmt2CurrCodeID, FeeAmt2, FeeAmt3CurrCodeID, FeeAmt3, FeeAmt4CurrCodeID, FeeAmt4, FeeAmt5CurrCodeID, FeeAmt5, TradeNum, InstrTypeCodeID, InstrumentID, ExchCodeID, CurrCodeID, BrokerTradeID, TradeDate, EntryDate, EffectDate, BuySell, TargetQty, PlacedQty, FilledQty, SettleDate, ContractMonth, ContractYear, StrikePrice, PutCall, OrderType, DecimalPrice, DisplayPrice, FirmCodeID, TraderIdentID, StrategyNameID, SpcShortNameID, SpcComCodeID, IsSpread, EnteredByID, TicketNum, AllocSchemeID, OrgAllocSchemeID, Expiration, FirstNotice, LastTradeDate, Comment, IsUpdateAble, IsLocked, IsRecHidden "
				+ ")Values ("
				+ "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ? "
				+ ")";
		return insertStr;
	}

	// doubles single quotes so a text value cannot end its SQL literal early
	private static String escapeSql(String value)
	{
		// For example, it's becomes it''s. A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}

	// quoted SQL text literal, or SQL null when the value is null
	private static String sqlText(String value)
	{
		// For example, sqlText("it's") gives 'it''s' with the quotes, and a null value gives the
		// bare word null with spaces around it.
		return value == null ? " null " : "'" + escapeSql(value) + "'";
	}

	//---------------------------------------------------------------------------
	//METHOD FOR RETURNING THE UPDATE STATEMENT of the current table object
	public String getUpdateStmt()
	{
		// Writes every column except the two keys as a literal in a single SQL string and matches
		// the row on RecKey1 and RecKey2. Text goes through sqlText. Dates use
		// java.sql.Date.toString, giving yyyy-mm-dd in quotes, and EntryDate uses
		// Timestamp.toString, which adds fractional seconds. Booleans become 1 or 0, and numbers
		// are joined as they are, so a null amount appears as the word null. The string ends with
		// a semicolon.
		String updateStr = "Update ReconTrade set FileNameRef = " + sqlText(FileNameRef) + ", Source = " + sqlText(Source) + ", ProcessDate = " + (ProcessDate == null ? " null " : "'" + ProcessDate.toString() + "'") + ", TradeType = " + sqlText(TradeType) + ", TradeAcctNumID = " + TradeAcctNumID + ", TradeDescr = " + sqlText(TradeDescr) + ", Delta = " + Delta + ", OTE = " + OTE + ", PriorOTE = " + PriorOTE + ", UnderPrice = " + UnderPrice + ", FeeAmt1CurrCodeID = " + FeeAmt1CurrCodeID + ", FeeAmt1 = " + FeeAmt1 + ", FeeAmt2CurrCodeID = " + FeeAmt2CurrCodeID + ", FeeAmt2 = " + FeeAmt2 + ", FeeAmt3CurrCodeID = " + FeeAmt3CurrCodeID + ", FeeAmt3 = " + FeeAmt3 + ", FeeAmt4CurrCodeID = " + FeeAmt4CurrCodeID + ", FeeAmt4 = " + FeeAmt4 + ", FeeAmt5CurrCodeID = " + FeeAmt5CurrCodeID + ", FeeAmt5 = " + FeeAmt5 + ", TradeNum = " + sqlText(TradeNum) + ", InstrTypeCodeID = " + InstrTypeCodeID + ", InstrumentID = " + InstrumentID + ", ExchCodeID = " + ExchCodeID + ", CurrCodeID = " + CurrCodeID + ", BrokerTradeID = " + sqlText(BrokerTradeID) + ", TradeDate = " + (TradeDate == null ? " null " : "'" + TradeDate.toString() + "'") + ", EntryDate = " + (EntryDate == null ? " null " : "'" + EntryDate.toString() + "'") + ", EffectDate = " + (EffectDate == null ? " null " : "'" + EffectDate.toString() + "'") + ", BuySell = " + sqlText(BuySell) + ", TargetQty = " + TargetQty + ", PlacedQty = " + PlacedQty + ", FilledQty = " + FilledQty + ", SettleDate = " + (SettleDate == null ? " null " : "'" + SettleDate.toString() + "'") + ", ContractMonth = " + sqlText(ContractMonth) + ", ContractYear = " + sqlText(ContractYear) + ", StrikePrice = " + StrikePrice + ", PutCall = " + sqlText(PutCall) + ", OrderType = " + sqlText(OrderType) + ", DecimalPrice = " + DecimalPrice + ", DisplayPrice = " + DisplayPrice + ", FirmCodeID = " + FirmCodeID + ", TraderIdentID = " + TraderIdentID + ", StrategyNameID = " + StrategyNameID + ", SpcShortNameID = " + SpcShortNameID + ", SpcComCodeID = " + SpcComCodeID + ", IsSpread = " + (IsSpread ? 1 : 0) + ", EnteredByID = " + EnteredByID + ", TicketNum = " + sqlText(TicketNum) + ", AllocSchemeID = " + AllocSchemeID + ", OrgAllocSchemeID = " + OrgAllocSchemeID + ", Expiration = " + (Expiration == null ? " null " : "'" + Expiration.toString() + "'") + ", FirstNotice = " + (FirstNotice == null ? " null " : "'" + FirstNotice.toString() + "'") + ", LastTradeDate = " + (LastTradeDate == null ? " null " : "'" + LastTradeDate.toString() + "'") + ", Comment = " + sqlText(Comment) + ", IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + ", IsLocked = " + (IsLocked ? 1 : 0) + ", IsRecHidden = " + (IsRecHidden ? 1 : 0) + " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
		return updateStr;
	}

	//---------------------------------------------------------------------------
	//METHOD FOR RETURNING THE SELECT STATEMENT
	public static String getSelectStmt()
	{
		// Selects every column in table order, which populateValues then reads by position 1 to
		// 60.
		String selectStr = "Select * From ReconTrade";
		return selectStr;
	}

	//-------------------------------------------------
	//METHOD FOR POPULATING THE RESULTSET VALUES INTO THE FIELDS
	public void populateValues(ResultSet rs) throws Exception
	{
		try
		{
			// Reads columns 1 to 60 by position. getInt, getLong, getDouble and getBoolean turn
			// SQL NULL into 0 or false, while getString, getDate, getTimestamp and getBigDecimal
			// return null, so text, date and amount fields can end up null. Timestamp is not read,
			// and any exception is rethrown unchanged.
			RecKey1 = rs.getLong(1);
			RecKey2 = rs.getLong(2);
			FileNameRef = rs.getString(3);
			Source = rs.getString(4);
			ProcessDate = rs.getDate(5);
			TradeType = rs.getString(6);
			TradeAcctNumID = rs.getInt(7);
			TradeDescr = rs.getString(8);
			Delta = rs.getDouble(9);
			OTE = rs.getBigDecimal(10);
			PriorOTE = rs.getBigDecimal(11);
			UnderPrice = rs.getBigDecimal(12);
			FeeAmt1CurrCodeID = rs.getInt(13);
			FeeAmt1 = rs.getBigDecimal(14);
			FeeAmt2CurrCodeID = rs.getInt(15);
			FeeAmt2 = rs.getBigDecimal(16);
			FeeAmt3CurrCodeID = rs.getInt(17);
			FeeAmt3 = rs.getBigDecimal(18);
			FeeAmt4CurrCodeID = rs.getInt(19);
			FeeAmt4 = rs.getBigDecimal(20);
			FeeAmt5CurrCodeID = rs.getInt(21);
			FeeAmt5 = rs.getBigDecimal(22);
			TradeNum = rs.getString(23);
			InstrTypeCodeID = rs.getInt(24);
			InstrumentID = rs.getInt(25);
			ExchCodeID = rs.getInt(26);
			CurrCodeID = rs.getInt(27);
			BrokerTradeID = rs.getString(28);
			TradeDate = rs.getDate(29);
			EntryDate = rs.getTimestamp(30);
			EffectDate = rs.getDate(31);
			BuySell = rs.getString(32);
			TargetQty = rs.getDouble(33);
			PlacedQty = rs.getDouble(34);
			FilledQty = rs.getDouble(35);
			SettleDate = rs.getDate(36);
			ContractMonth = rs.getString(37);
			ContractYear = rs.getString(38);
			StrikePrice = rs.getBigDecimal(39);
			PutCall = rs.getString(40);
			OrderType = rs.getString(41);
			DecimalPrice = rs.getBigDecimal(42);
			DisplayPrice = rs.getBigDecimal(43);
			FirmCodeID = rs.getInt(44);
			TraderIdentID = rs.getInt(45);
			StrategyNameID = rs.getInt(46);
			SpcShortNameID = rs.getInt(47);
			SpcComCodeID = rs.getInt(48);
			IsSpread = rs.getBoolean(49);
			EnteredByID = rs.getInt(50);
			TicketNum = rs.getString(51);
			AllocSchemeID = rs.getInt(52);
			OrgAllocSchemeID = rs.getInt(53);
			Expiration = rs.getDate(54);
			FirstNotice = rs.getDate(55);
			LastTradeDate = rs.getDate(56);
			Comment = rs.getString(57);
			IsUpdateAble = rs.getBoolean(58);
			IsLocked = rs.getBoolean(59);
			IsRecHidden = rs.getBoolean(60);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//-------------------------------------------------
	//METHOD FOR SENDING THE FIELD VALUES INTO THE PREPARESTATEMENT OBJECT
	public void setPrepareValues(PreparedStatement ps) throws Exception
	{

		try
		{
			// Binds parameters 1 to 60 in the order of getInsertStmt's column list. Null text,
			// dates and amounts are passed to the setters as they are, and Timestamp is not bound.
			ps.setLong(1, RecKey1);
			ps.setLong(2, RecKey2);
			ps.setString(3, FileNameRef);
			ps.setString(4, Source);
			ps.setDate(5, ProcessDate);
			ps.setString(6, TradeType);
			ps.setInt(7, TradeAcctNumID);
			ps.setString(8, TradeDescr);
			ps.setDouble(9, Delta);
			ps.setBigDecimal(10, OTE);
			ps.setBigDecimal(11, PriorOTE);
			ps.setBigDecimal(12, UnderPrice);
			ps.setInt(13, FeeAmt1CurrCodeID);
			ps.setBigDecimal(14, FeeAmt1);
			ps.setInt(15, FeeAmt2CurrCodeID);
			ps.setBigDecimal(16, FeeAmt2);
			ps.setInt(17, FeeAmt3CurrCodeID);
			ps.setBigDecimal(18, FeeAmt3);
			ps.setInt(19, FeeAmt4CurrCodeID);
			ps.setBigDecimal(20, FeeAmt4);
			ps.setInt(21, FeeAmt5CurrCodeID);
			ps.setBigDecimal(22, FeeAmt5);
			ps.setString(23, TradeNum);
			ps.setInt(24, InstrTypeCodeID);
			ps.setInt(25, InstrumentID);
			ps.setInt(26, ExchCodeID);
			ps.setInt(27, CurrCodeID);
			ps.setString(28, BrokerTradeID);
			ps.setDate(29, TradeDate);
			ps.setTimestamp(30, EntryDate);
			ps.setDate(31, EffectDate);
			ps.setString(32, BuySell);
			ps.setDouble(33, TargetQty);
			ps.setDouble(34, PlacedQty);
			ps.setDouble(35, FilledQty);
			ps.setDate(36, SettleDate);
			ps.setString(37, ContractMonth);
			ps.setString(38, ContractYear);
			ps.setBigDecimal(39, StrikePrice);
			ps.setString(40, PutCall);
			ps.setString(41, OrderType);
			ps.setBigDecimal(42, DecimalPrice);
			ps.setBigDecimal(43, DisplayPrice);
			ps.setInt(44, FirmCodeID);
			ps.setInt(45, TraderIdentID);
			ps.setInt(46, StrategyNameID);
			ps.setInt(47, SpcShortNameID);
			ps.setInt(48, SpcComCodeID);
			ps.setBoolean(49, IsSpread);
			ps.setInt(50, EnteredByID);
			ps.setString(51, TicketNum);
			ps.setInt(52, AllocSchemeID);
			ps.setInt(53, OrgAllocSchemeID);
			ps.setDate(54, Expiration);
			ps.setDate(55, FirstNotice);
			ps.setDate(56, LastTradeDate);
			ps.setString(57, Comment);
			ps.setBoolean(58, IsUpdateAble);
			ps.setBoolean(59, IsLocked);
			ps.setBoolean(60, IsRecHidden);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	// FUNCTION TO CLEAR THE FIELDS
	public void clearFlds()
	{
		// Resets each column field to the value it is given in its declaration: keys and
		// quantities 0, IDs 1, text empty, dates null, amounts zero, and the flags as declared.
		// Timestamp, colInError and the scratch fields are left as they were.
		this.RecKey1 = 0;
		this.RecKey2 = 0;
		this.FileNameRef = "";
		this.Source = "";
		this.ProcessDate = null;
		this.TradeType = "";
		this.TradeAcctNumID = 1;
		this.TradeDescr = "";
		this.Delta = 0.0;
		// Amounts become zero rather than null, and getValue then prints "0" for them.
		this.OTE = null;
		this.OTE = new BigDecimal(0);
		this.PriorOTE = null;
		this.PriorOTE = new BigDecimal(0);
		this.UnderPrice = null;
		this.UnderPrice = new BigDecimal(0);
		this.FeeAmt1CurrCodeID = 1;
		this.FeeAmt1 = null;
		this.FeeAmt1 = new BigDecimal(0);
		this.FeeAmt2CurrCodeID = 1;
		this.FeeAmt2 = null;
		this.FeeAmt2 = new BigDecimal(0);
		this.FeeAmt3CurrCodeID = 1;
		this.FeeAmt3 = null;
		this.FeeAmt3 = new BigDecimal(0);
		this.FeeAmt4CurrCodeID = 1;
		this.FeeAmt4 = null;
		this.FeeAmt4 = new BigDecimal(0);
		this.FeeAmt5CurrCodeID = 1;
		this.FeeAmt5 = null;
		this.FeeAmt5 = new BigDecimal(0);
		this.TradeNum = "";
		this.InstrTypeCodeID = 1;
		this.InstrumentID = 1;
		this.ExchCodeID = 1;
		this.CurrCodeID = 1;
		this.BrokerTradeID = "";
		this.TradeDate = null;
		this.EntryDate = null;
		this.EffectDate = null;
		this.BuySell = "";
		this.TargetQty = 0.0;
		this.PlacedQty = 0.0;
		this.FilledQty = 0.0;
		this.SettleDate = null;
		this.ContractMonth = "";
		this.ContractYear = "";
		this.StrikePrice = null;
		this.StrikePrice = new BigDecimal(0);
		this.PutCall = "";
		this.OrderType = "";
		this.DecimalPrice = null;
		this.DecimalPrice = new BigDecimal(0);
		this.DisplayPrice = null;
		this.DisplayPrice = new BigDecimal(0);
		this.FirmCodeID = 1;
		this.TraderIdentID = 1;
		this.StrategyNameID = 1;
		this.SpcShortNameID = 1;
		this.SpcComCodeID = 1;
		this.IsSpread = false;
		this.EnteredByID = 1;
		this.TicketNum = "";
		this.AllocSchemeID = 1;
		this.OrgAllocSchemeID = 1;
		this.Expiration = null;
		this.FirstNotice = null;
		this.LastTradeDate = null;
		this.Comment = "";
		this.IsUpdateAble = true;
		this.IsLocked = false;
		this.IsRecHidden = false;
	}

	//FUNCTION TO COPY VALUES FROM ANOTHER OBJECT OF THE SAME TABLENAME
	public void copyValues(ReconTrade fromObj)
	{
		// Copies all 61 indexes by passing each getValue result through setValue, so every value
		// is reformatted and checked again, and the return values are ignored. For example, an OTE
		// of 2.5000000000 prints as that text and parses back to the same value and scale. When a
		// text field in fromObj is null, getValue returns null and this object's value for that
		// field is kept.
		this.setValue(1, fromObj.getValue(1));
		this.setValue(2, fromObj.getValue(2));
		this.setValue(3, fromObj.getValue(3));
		this.setValue(4, fromObj.getValue(4));
		// The date setters leave the field alone for ZEROFORMAT or null, so each date is cleared
		// first. An unset date in fromObj then arrives here as null rather than leaving this
		// object's old date in place.
		this.ProcessDate = null;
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
		this.TradeDate = null;
		this.setValue(29, fromObj.getValue(29));
		this.EntryDate = null;
		this.setValue(30, fromObj.getValue(30));
		this.EffectDate = null;
		this.setValue(31, fromObj.getValue(31));
		this.setValue(32, fromObj.getValue(32));
		this.setValue(33, fromObj.getValue(33));
		this.setValue(34, fromObj.getValue(34));
		this.setValue(35, fromObj.getValue(35));
		this.SettleDate = null;
		this.setValue(36, fromObj.getValue(36));
		this.setValue(37, fromObj.getValue(37));
		this.setValue(38, fromObj.getValue(38));
		this.setValue(39, fromObj.getValue(39));
		this.setValue(40, fromObj.getValue(40));
		this.setValue(41, fromObj.getValue(41));
		this.setValue(42, fromObj.getValue(42));
		this.setValue(43, fromObj.getValue(43));
		this.setValue(44, fromObj.getValue(44));
		this.setValue(45, fromObj.getValue(45));
		this.setValue(46, fromObj.getValue(46));
		this.setValue(47, fromObj.getValue(47));
		this.setValue(48, fromObj.getValue(48));
		this.setValue(49, fromObj.getValue(49));
		this.setValue(50, fromObj.getValue(50));
		this.setValue(51, fromObj.getValue(51));
		this.setValue(52, fromObj.getValue(52));
		this.setValue(53, fromObj.getValue(53));
		this.Expiration = null;
		this.setValue(54, fromObj.getValue(54));
		this.FirstNotice = null;
		this.setValue(55, fromObj.getValue(55));
		this.LastTradeDate = null;
		this.setValue(56, fromObj.getValue(56));
		this.setValue(57, fromObj.getValue(57));
		this.setValue(58, fromObj.getValue(58));
		this.setValue(59, fromObj.getValue(59));
		this.setValue(60, fromObj.getValue(60));
		// The Timestamp text has no milliseconds, so the copy keeps whole seconds only.
		this.setValue(61, fromObj.getValue(61));
	}

}
