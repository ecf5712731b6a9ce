/*
 * Holds one row of the Preallocation table as typed fields and converts it between delimited text,
 * JDBC result rows, prepared-statement parameters and inline SQL text. Every text conversion is
 * driven by a 1-based column number: getValue renders column n as a string and setValue parses a
 * string into column n. parseRow, parseUploadRow, parseRowToStr, toString and copyValues are loops
 * over those two methods. Columns 1 to 52 follow the order of RealColNames, the insert statement
 * and the JDBC indices, while column 53 (Timestamp) is reachable only through getValue and
 * setValue. setValue writes the shared formatters and the scratch fields curDate, parseFail and
 * colInError on every call, so an instance should be used by one thread at a time.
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

public class Preallocation implements Serializable {

	// set the date
	Date now = new Date();
	// fields
	private long RecKey1 = 0;
	/**
	 * RecKey1 and RecKey2 together identify the row: getUpdateStmt uses both in its WHERE clause,
	 * and setIDValues copies both from a master record.
	 */
	private long RecKey2 = 0;
	private String Source = "";
	private String TradeType = "";
	private String TradeNum = "";
	/**
	 * ID columns default to 1 rather than 0, and clearFlds restores the same defaults.
	 */
	private int InstrTypeCodeID = 1;
	private int InstrumentID = 1;
	private int ExchCodeID = 1;
	/**
	 * Date columns start null. getValue renders a null date as ZEROFORMAT, and setValue ignores
	 * that text, so a null date survives a round trip through text.
	 */
	private java.sql.Date TradeDate = null;
	/**
	 * Unlike the plain dates, EntryDate keeps a time of day, and getValue returns null rather than
	 * ZEROFORMAT when it is unset.
	 */
	private java.sql.Timestamp EntryDate = null;
	private java.sql.Date EffectDate = null;
	private String BuySell = "";
	private double TargetQty = 0;
	private double PlacedQty = 0;
	private double FilledQty = 0;
	private java.sql.Date SettleDate = null;
	private String ContractMonth = "";
	private String ContractYear = "";
	/**
	 * Prices start at zero; setValue rescales every parsed price to 10 decimal places.
	 */
	private java.math.BigDecimal StrikePrice = new BigDecimal(0.0);
	private String PutCall = "";
	private String OrderType = "";
	private java.math.BigDecimal TargetPrice = new BigDecimal(0.0);
	private java.math.BigDecimal DecimalPrice = new BigDecimal(0.0);
	private java.math.BigDecimal DisplayPrice = new BigDecimal(0.0);
	private int FirmCodeID = 1;
	private int TraderIdentID = 1;
	private int StrategyNameID = 1;
	private int SpcShortNameID = 1;
	private int SpcComCodeID = 1;
	/**
	 * Flag columns: setValue accepts "1"/"0" as well as "true"/"false", and getUpdateStmt writes
	 * them as 1 or 0.
	 */
	private boolean IsSpread = false;
	private int EnteredByID = 1;
	private String TicketNum = "";
	private int AllocSchemeID = 1;
	private int OrgAllocSchemeID = 1;
	private java.sql.Date Expiration = null;
	private java.sql.Date FirstNotice = null;
	private java.sql.Date LastTradeDate = null;
	private boolean IsBL = false;
	private double BuyLongQty = 0;
	private boolean IsSL = false;
	private double SellLongQty = 0;
	private boolean IsCS = false;
	private double ClosedShortQty = 0;
	private boolean IsSS = false;
	private double SellShortQty = 0;
	private String Comment = "";
	/**
	 * This is the only flag that defaults to true, both here and in clearFlds.
	 */
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	private boolean IsRecHidden = false;
	private String StateFld = "";
	private boolean IsProcessed = false;
	private boolean IsCancelled = false;
	/**
	 * Column 53 is the creation time of this object until setValue(53) replaces it. It is not in
	 * RealColNames, so the row parsers and serializers skip it, and clearFlds leaves it untouched.
	 */
	private Timestamp Timestamp = new Timestamp(now.getTime());

	/**
	 * Both formatters use the same US pattern; setValue parses with the first, and getValue
	 * formats with the second. setValue falls back to the ISO-style dateDBFormatter when the first
	 * pattern fails.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * EntryDate is tried with dateTimeFormatter first and tStampFormatter second; Timestamp uses
	 * only tStampFormatter.
	 */
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch result of the most recent date parse inside setValue; it is set back to null once
	 * the field is assigned.
	 */
	java.util.Date curDate = null;
	/**
	 * Placeholder text for an absent date: getValue emits it for a null date, and setValue treats
	 * it as "leave the field unchanged".
	 */
	private final String ZEROFORMAT = "00/00/0000";

	// general stuff
    boolean parseFail = false;
    
    /**
     * Reset to -1 at the start of every setValue call, and set to the column number when that call
     * returns -1; callers read it right after a failure.
     */
    public int colInError = -1;
	/**
	 * Used only by getUpdateStmt; the static getInsertStmt and getSelectStmt spell the table name
	 * themselves.
	 */
	public final String tableName = "Preallocation";
	// names of fields
	public final Object[] RealColNames = { "RecKey1","RecKey2","Source","TradeType","TradeNum","InstrTypeCodeID","InstrumentID","ExchCodeID","TradeDate","EntryDate","EffectDate","BuySell","TargetQty","PlacedQty","FilledQty","SettleDate","ContractMonth","ContractYear","StrikePrice","PutCall","OrderType","TargetPrice","DecimalPrice","DisplayPrice","FirmCodeID","TraderIdentID","StrategyNameID","SpcShortNameID","SpcComCodeID","IsSpread","EnteredByID","TicketNum","AllocSchemeID","OrgAllocSchemeID","Expiration","FirstNotice","LastTradeDate","IsBL","BuyLongQty","IsSL","SellLongQty","IsCS","ClosedShortQty","IsSS","SellShortQty","Comment","IsUpdateAble","IsLocked","IsRecHidden","StateFld","IsProcessed","IsCancelled" };

	/**
	 * Reads a "!"-separated row, the layout parseRowToStr writes, and passes token i to
	 * setValue(i) for i from 1 to 52, the number of names in RealColNames. Empty columns must
	 * arrive as "null", because StringTokenizer merges adjacent delimiters and an empty token
	 * would shift every later column. A row with fewer than 52 tokens throws
	 * NoSuchElementException. setValue's result is not checked, so a value that fails to parse
	 * leaves its field as it was.
	 */
	public final void parseRow(String rowStr) {
		int size = RealColNames.length;
		String dataStr = "";
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		for (int i = 1; i <= size; i++) {
			dataStr = st.nextToken().trim();
			if (dataStr == null) { continue; }
			// "null" and empty tokens leave the field's current value in place rather than
			// clearing it.
			if ((dataStr.equals("null")) || (dataStr.equals(""))) { continue; }
			setValue(i,dataStr);
		}
		st = null;
	}
	
	// only non zero fields, except a 0 in a flag field, which sets it false
	public final int parseUploadRow(String rowStr) {
		// Returns 1 after all 52 columns are applied, or -1 at the first column setValue rejects;
		// columns before that one stay assigned and colInError names the failing column.
		int size = RealColNames.length;
		String dataStr = "";
		int ret = 0;
		// The limit of -1 keeps trailing empty fields, so "a,,b," yields four elements and
		// positions stay fixed. The row needs at least 52 fields, and no value may contain a
		// comma, since that would shift every later column.
		String[] st = rowStr.split(",", -1);
		for (int i = 1; i <= size; i++) {
			dataStr = st[i - 1].trim();
			if (dataStr == null) { continue; }
			// Zeros are skipped for columns 1–46 and 50, which includes the flags at 30, 38, 40,
			// 42 and 44. Only columns 47–49, 51 and 52 pass "0" on to setValue, which turns it
			// into false. For example, "0" in column 13 leaves TargetQty unchanged, while "0" in
			// column 48 sets IsLocked to false.
			if ((dataStr.equals("null")) || (dataStr.equals("")) || ((i < 47 || i == 50) &&
				((dataStr.equals("0")) || (dataStr.equals("0.0"))))) { continue; }
			ret  = setValue(i,dataStr);
			if (ret != 1) { 
				st = null;
				return -1; 
			}
		}
		st = null;
		return 1;
	}

	/**
	 * Inverse of parseRow: joins getValue(1) through getValue(52) with "!" and writes "null" for a
	 * null, empty or single-space value, so every position holds a token that StringTokenizer will
	 * return. Returns null if any getValue call throws.
	 */
	public final String parseRowToStr() {
		String tmpVal = "";
		String strVal = "";
		try {
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			for (int i = 0, j = 1; i < size; i++, j++) {
				tmpVal = getValue(j);
				if ((tmpVal == null) || (tmpVal.equals(""))	|| (tmpVal.equals(" "))) {
					strVal = "null";
				}
				else {
					strVal = tmpVal;
				}
				sb.append(strVal);
				// No delimiter follows the last column; three columns holding a, nothing and c
				// would give "a!null!c".
				if (i + 1 != size) {
					sb.append("!");
				}
			}
			return sb.toString();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same rendering as parseRowToStr but comma-separated, which is the layout parseUploadRow
	 * splits. Empty values become "null", which parseUploadRow skips.
	 */
	public final String toString() {
		String tmpVal = "";
		String strVal = "";
		try {
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			for (int i = 0, j = 1; i < size; i++, j++) {
				tmpVal = getValue(j);
				if ((tmpVal == null) || (tmpVal.equals(""))	|| (tmpVal.equals(" "))) {
					strVal = "null";
				}
				else {
					strVal = tmpVal;
				}
				sb.append(strVal);
				if (i + 1 != size) {
					sb.append(",");
				}
			}
			return sb.toString();
		}
		catch (Exception e) {
			return null;
		}
	}
	
    /**
     * Set the ID of the master rec as we create ID's
     * @param mstr Preallocation - master record
     */
    public void setIDValues(Preallocation mstr) {
    	// The master's keys travel as text through getValue and are parsed back with
    	// Long.parseLong; the other fields of this record are untouched.
    	RecKey1 = Long.parseLong(mstr.getValue(PreallocationDefs.RECKEY1));
    	RecKey2 = Long.parseLong(mstr.getValue(PreallocationDefs.RECKEY2));
    }    

    public boolean isMasterRec() { return false; }

	/**
	 * getValue
	 *
	 * @return String
	 *
	 * @param fieldName int
	 */
    public String getValue(int fieldName) {
		long tmpVal;

		// Renders the column numbered fieldName. Plain dates use MM/dd/yyyy, EntryDate uses
		// MM/dd/yyyy HH:mm:ss, and Timestamp uses yyyy-MM-dd HH:mm:ss. Any number outside 1–53
		// returns null.
		switch (fieldName) {
		case 1:
			return Long.toString(RecKey1);
		case 2:
			return Long.toString(RecKey2);
		case 3:
			return Source;
		case 4:
			return TradeType;
		case 5:
			return TradeNum;
		case 6:
			return Integer.toString(InstrTypeCodeID);
		case 7:
			return Integer.toString(InstrumentID);
		case 8:
			return Integer.toString(ExchCodeID);
		case 9:
			// A null date yields ZEROFORMAT instead of null, and setValue skips that text when it
			// is read back.
			if (TradeDate == null) { return (ZEROFORMAT); }
			return (dateOutFormatter.format(TradeDate));
		case 10:
			// EntryDate alone returns null when unset; the row serializers turn that into the word
			// "null".
			if (EntryDate == null) { return (null); }
			return (dateTimeFormatter.format(EntryDate));
		case 11:
			if (EffectDate == null) { return (ZEROFORMAT); }
			return (dateOutFormatter.format(EffectDate));
		case 12:
			return BuySell;
		case 13:
			return Double.toString(TargetQty);
		case 14:
			return Double.toString(PlacedQty);
		case 15:
			// FilledQty is cast to long, which truncates toward zero: 12.7 gives "12" and -3.9
			// gives "-3". The other quantities keep their fraction through Double.toString, for
			// example "12.7".
			tmpVal = (long) FilledQty;
			return Long.toString(tmpVal);
		case 16:
			if (SettleDate == null) { return (ZEROFORMAT); }
			return (dateOutFormatter.format(SettleDate));
		case 17:
			return ContractMonth;
		case 18:
			return ContractYear;
		case 19:
			// Prices can be null after populateValues reads an SQL NULL; they are then rendered as
			// "0.0".
			if (StrikePrice == null) { return (Double.toString(0)); }
			return (StrikePrice.toString());
		case 20:
			return PutCall;
		case 21:
			return OrderType;
		case 22:
			if (TargetPrice == null) { return (Double.toString(0)); }
			return (TargetPrice.toString());
		case 23:
			if (DecimalPrice == null) { return (Double.toString(0)); }
			return (DecimalPrice.toString());
		case 24:
			if (DisplayPrice == null) { return (Double.toString(0)); }
			return (DisplayPrice.toString());
		case 25:
			return Integer.toString(FirmCodeID);
		case 26:
			return Integer.toString(TraderIdentID);
		case 27:
			return Integer.toString(StrategyNameID);
		case 28:
			return Integer.toString(SpcShortNameID);
		case 29:
			return Integer.toString(SpcComCodeID);
		case 30:
			// Gives "true" or "false", both of which setValue reads back to the same value.
			return Boolean.toString(IsSpread);
		case 31:
			return Integer.toString(EnteredByID);
		case 32:
			return TicketNum;
		case 33:
			return Integer.toString(AllocSchemeID);
		case 34:
			return Integer.toString(OrgAllocSchemeID);
		case 35:
			if (Expiration == null) { return (ZEROFORMAT); }
			return (dateOutFormatter.format(Expiration));
		case 36:
			if (FirstNotice == null) { return (ZEROFORMAT); }
			return (dateOutFormatter.format(FirstNotice));
		case 37:
			if (LastTradeDate == null) { return (ZEROFORMAT); }
			return (dateOutFormatter.format(LastTradeDate));
		case 38:
			return Boolean.toString(IsBL);
		case 39:
			return Double.toString(BuyLongQty);
		case 40:
			return Boolean.toString(IsSL);
		case 41:
			return Double.toString(SellLongQty);
		case 42:
			return Boolean.toString(IsCS);
		case 43:
			return Double.toString(ClosedShortQty);
		case 44:
			return Boolean.toString(IsSS);
		case 45:
			return Double.toString(SellShortQty);
		case 46:
			return Comment;
		case 47:
			return Boolean.toString(IsUpdateAble);
		case 48:
			return Boolean.toString(IsLocked);
		case 49:
			return Boolean.toString(IsRecHidden);
		case 50:
			return StateFld;
		case 51:
			return Boolean.toString(IsProcessed);
		case 52:
			return Boolean.toString(IsCancelled);
		case 53:
			if (Timestamp == null) { return null; }
			return (tStampFormatter.format(Timestamp));
	        default: return null;
		}
	}

	/**
	 * Parses aValue into the column numbered fieldName and returns 1, or returns -1 with
	 * colInError set to that number. On failure the field keeps its previous value, because each
	 * case assigns only after a successful parse. A number outside 1–53 matches no case and still
	 * returns 1.
	 */
	public int setValue(int fieldName, String aValue) {
		long tmpID;
		int intID;
		double doubleId;
		String tmpVal;
		
		// Clearing first ensures colInError describes only this call, not an earlier failure.
		colInError = -1;

		switch (fieldName) {
		case 1:
			try {
				tmpID = Long.parseLong(aValue);
				RecKey1 = tmpID;
			} catch (NumberFormatException ne) {
				colInError = 1;
				return -1;
			}
			break;
		case 2:
			try {
				tmpID = Long.parseLong(aValue);
				RecKey2 = tmpID;
			} catch (NumberFormatException ne) {
				colInError = 2;
				return -1;
			}
			break;
		case 3:
			// Text columns ignore null but store any other string as given, including an empty
			// one.
			if (aValue != null) {
				Source = null;
				Source = aValue;
			}
			break;
		case 4:
			if (aValue != null) {
				TradeType = null;
				TradeType = aValue;
			}
			break;
		case 5:
			if (aValue != null) {
				TradeNum = null;
				TradeNum = aValue;
			}
			break;
		case 6:
			try {
				intID = Integer.parseInt(aValue);
				InstrTypeCodeID = intID;
			} catch (NumberFormatException ne) {
				colInError = 6;
				return -1;
			}
			break;
		case 7:
			try {
				intID = Integer.parseInt(aValue);
				InstrumentID = intID;
			} catch (NumberFormatException ne) {
				colInError = 7;
				return -1;
			}
			break;
		case 8:
			try {
				intID = Integer.parseInt(aValue);
				ExchCodeID = intID;
			} catch (NumberFormatException ne) {
				colInError = 8;
				return -1;
			}
			break;
		case 9:
			// Dates are tried as MM/dd/yyyy first, then as yyyy-MM-dd, so text in either layout is
			// accepted. Only when both fail does the call return -1. ZEROFORMAT and null leave the
			// field unchanged.
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						// Reached only after the first pattern threw; curDate was set to null
						// there and is set here if the second pattern succeeds.
						try {
							curDate = dateDBFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 9;
					    	return -1;
					    } 	
					}
					TradeDate = null;
					// The parsed instant is kept to the millisecond in a java.sql.Date, the type
					// setPrepareValues binds.
					TradeDate = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
			}
			break;
		case 10:
			// Same two-step scheme as the plain dates, but with time-of-day patterns, and the
			// result is stored as a Timestamp.
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateTimeFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						try {
							curDate = tStampFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 10;
					    	return -1;
					    } 	
					}
					EntryDate = null;
					EntryDate = new Timestamp(curDate.getTime());
					curDate = null;			
				}
			}
			break;
		case 11:
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						try {
							curDate = dateDBFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 11;
					    	return -1;
					    } 	
					}
					EffectDate = null;
					EffectDate = new java.sql.Date(curDate.getTime());
					curDate = null;				
				}
			}
			break;
		case 12:
			if (aValue != null) {
				BuySell = null;
				BuySell = aValue;
			}
			break;
		// Quantities accept anything Double.parseDouble does, so "1e3" stores 1000.0.
		case 13:
			try {
				doubleId = Double.parseDouble(aValue);
				TargetQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 13;
				return -1;
			}
			break;
		case 14:
			try {
				doubleId = Double.parseDouble(aValue);
				PlacedQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 14;
				return -1;
			}
			break;
		case 15:
			try {
				doubleId = Double.parseDouble(aValue);
				FilledQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 15;
				return -1;
			}
			break;
		case 16:
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						try {
							curDate = dateDBFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 16;
					    	return -1;
					    } 	
					}
					SettleDate = null;
					SettleDate = new java.sql.Date(curDate.getTime());
					curDate = null;				
				}
			}
			break;
		case 17:
			if (aValue != null) {
				ContractMonth = null;
				ContractMonth = aValue;
			}
			break;
		case 18:
			if (aValue != null) {
				ContractYear = null;
				ContractYear = aValue;
			}
			break;
		case 19:
			try {
				if (aValue != null) {
					// Building and discarding a BigDecimal checks the text before the field is
					// touched, so a malformed price returns -1 and leaves the old value.
					new BigDecimal(aValue);
				}
			} catch (NumberFormatException ne) {
				colInError = 19;
				return -1;
			}
			StrikePrice = new BigDecimal(aValue);
			// Scale 10 with HALF_UP: "1.5" becomes 1.5000000000, and "0.00000000005" rounds up to
			// 0.0000000001.
			StrikePrice = StrikePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case 20:
			if (aValue != null) {
				PutCall = null;
				PutCall = aValue;
			}
			break;
		case 21:
			if (aValue != null) {
				OrderType = null;
				OrderType = aValue;
			}
			break;
		case 22:
			try {
				if (aValue != null) {
					new BigDecimal(aValue);
				}
			} catch (NumberFormatException ne) {
				colInError = 22;
				return -1;
			}
			TargetPrice = new BigDecimal(aValue);
			TargetPrice = TargetPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case 23:
			try {
				if (aValue != null) {
					new BigDecimal(aValue);
				}
			} catch (NumberFormatException ne) {
				colInError = 23;
				return -1;
			}
			DecimalPrice = new BigDecimal(aValue);
			DecimalPrice = DecimalPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case 24:
			try {
				if (aValue != null) {
					new BigDecimal(aValue);
				}
			} catch (NumberFormatException ne) {
				colInError = 24;
				return -1;
			}
			DisplayPrice = new BigDecimal(aValue);
			DisplayPrice = DisplayPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
			break;
		case 25:
			try {
				intID = Integer.parseInt(aValue);
				FirmCodeID = intID;
			} catch (NumberFormatException ne) {
				colInError = 25;
				return -1;
			}
			break;
		case 26:
			try {
				intID = Integer.parseInt(aValue);
				TraderIdentID = intID;
			} catch (NumberFormatException ne) {
				colInError = 26;
				return -1;
			}
			break;
		case 27:
			try {
				intID = Integer.parseInt(aValue);
				StrategyNameID = intID;
			} catch (NumberFormatException ne) {
				colInError = 27;
				return -1;
			}
			break;
		case 28:
			try {
				intID = Integer.parseInt(aValue);
				SpcShortNameID = intID;
			} catch (NumberFormatException ne) {
				colInError = 28;
				return -1;
			}
			break;
		case 29:
			try {
				intID = Integer.parseInt(aValue);
				SpcComCodeID = intID;
			} catch (NumberFormatException ne) {
				colInError = 29;
				return -1;
			}
			break;
		case 30:
			try {
				if (aValue != null) {
					// "1" and "0" are mapped to "true" and "false" first. Any other text goes to
					// the Boolean constructor, which yields true only for "true" in any letter
					// case. Unrecognised text such as "yes" therefore sets false and still returns
					// 1.
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsSpread = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 30;
				return -1;
			}
			break;
		case 31:
			try {
				intID = Integer.parseInt(aValue);
				EnteredByID = intID;
			} catch (NumberFormatException ne) {
				colInError = 31;
				return -1;
			}
			break;
		case 32:
			if (aValue != null) {
				TicketNum = null;
				TicketNum = aValue;
			}
			break;
		case 33:
			try {
				intID = Integer.parseInt(aValue);
				AllocSchemeID = intID;
			} catch (NumberFormatException ne) {
				colInError = 33;
				return -1;
			}
			break;
		case 34:
			try {
				intID = Integer.parseInt(aValue);
				OrgAllocSchemeID = intID;
			} catch (NumberFormatException ne) {
				colInError = 34;
				return -1;
			}
			break;
		case 35:
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						try {
							curDate = dateDBFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 35;
					    	return -1;
					    } 	
					}
					Expiration = null;
					Expiration = new java.sql.Date(curDate.getTime());
					curDate = null;
				}
			}
			break;
		case 36:
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						try {
							curDate = dateDBFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 36;
					    	return -1;
					    } 	
					}
					FirstNotice = null;
					FirstNotice = new java.sql.Date(curDate.getTime());
					curDate = null;				
				}
			}
			break;
		case 37:
			parseFail = false;
			if (aValue != null) {
				if (!aValue.equals(ZEROFORMAT)) {
					try {
						curDate = dateFormatter.parse(aValue);
					} catch (ParseException ex) {
						curDate = null;
						parseFail = true;
					}
					// try the second possible format
					if (parseFail) {
						try {
							curDate = dateDBFormatter.parse(aValue);
					    } catch (ParseException ex) {
					    	colInError = 37;
					    	return -1;
					    } 	
					}
					LastTradeDate = null;
					LastTradeDate = new java.sql.Date(curDate.getTime());
					curDate = null;				
				}
			}
			break;
		case 38:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsBL = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 38;
				return -1;
			}
			break;
		case 39:
			try {
				doubleId = Double.parseDouble(aValue);
				BuyLongQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 39;
				return -1;
			}
			break;
		case 40:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsSL = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 40;
				return -1;
			}
			break;
		case 41:
			try {
				doubleId = Double.parseDouble(aValue);
				SellLongQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 41;
				return -1;
			}
			break;
		case 42:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsCS = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 42;
				return -1;
			}
			break;
		case 43:
			try {
				doubleId = Double.parseDouble(aValue);
				ClosedShortQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 43;
				return -1;
			}
			break;
		case 44:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsSS = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 44;
				return -1;
			}
			break;
		case 45:
			try {
				doubleId = Double.parseDouble(aValue);
				SellShortQty = doubleId;
			} catch (NumberFormatException ne) {
				colInError = 45;
				return -1;
			}
			break;
		case 46:
			if (aValue != null) {
				Comment = null;
				Comment = aValue;
			}
			break;
		case 47:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsUpdateAble = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 47;
				return -1;
			}
			break;
		case 48:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsLocked = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 48;
				return -1;
			}
			break;
		case 49:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsRecHidden = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 49;
				return -1;
			}
			break;
		case 50:
			if (aValue != null) {
				StateFld = null;
				StateFld = aValue;
			}
			break;
		case 51:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsProcessed = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 51;
				return -1;
			}
			break;
		case 52:
			try {
				if (aValue != null) {
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					}
					else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					}
					else { tmpVal = aValue; }
					IsCancelled = new Boolean(tmpVal);
				}
			} catch (Exception e) {
				colInError = 52;
				return -1;
			}
			break;
		case 53:
			if (aValue != null) {
				try {
					// Timestamp accepts only the yyyy-MM-dd HH:mm:ss layout, with no ZEROFORMAT
					// check and no second pattern.
					curDate = tStampFormatter.parse(aValue);
				} catch (ParseException ex) {
					colInError = 53;
			    	return -1;
			    } 	
				Timestamp = null;
				Timestamp = new Timestamp(curDate.getTime());
				curDate = null;				
			}
			break;
		}
		// Every accepted or skipped value, and every unknown column number, ends here with 1.
		return 1;
	}

	/**
	 * Lists the 52 columns in RealColNames order with 52 placeholders, so placeholder i is column
	 * i and setPrepareValues fills it. Timestamp is not among them.
	 */
	public static String getInsertStmt() {
		String insertStr = "Insert Into " + "Preallocation" + " (  " +
                           "RecKey1,"+" "+"RecKey2,"+" "+"Source,"+" "+"TradeType,"+" "+"TradeNum,"+" "+"InstrTypeCodeID,"+" "+"InstrumentID,"+" "+"ExchCodeID,"+" "+"TradeDate,"+" "+"EntryDate,"+" "+"EffectDate,"+" "+"BuySell,"+" "+"TargetQty,"+" "+"PlacedQty,"+" "+"FilledQty,"+" "+"SettleDate,"+" "+"ContractMonth,"+" "+"ContractYear,"+" "+"StrikePrice,"+" "+"PutCall,"+" "+"OrderType,"+" "+"TargetPrice,"+" "+"DecimalPrice,"+" "+"DisplayPrice,"+" "+"FirmCodeID,"+" "+"TraderIdentID,"+" "+"StrategyNameID,"+" "+"SpcShortNameID,"+" "+"SpcComCodeID,"+" "+"IsSpread,"+" "+"EnteredByID,"+" "+"TicketNum,"+" "+"AllocSchemeID,"+" "+"OrgAllocSchemeID,"+" "+"Expiration,"+" "+"FirstNotice,"+" "+"LastTradeDate,"+" "+"IsBL,"+" "+"BuyLongQty,"+" "+"IsSL,"+" "+"SellLongQty,"+" "+"IsCS,"+" "+"ClosedShortQty,"+" "+"IsSS,"+" "+"SellShortQty,"+" "+"Comment,"+" "+"IsUpdateAble,"+" "+"IsLocked,"+" "+"IsRecHidden,"+" "+"StateFld,"+" "+"IsProcessed,"+" "+"IsCancelled"+" "+")"+
                           "Values"+" (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+" ?, ? )";
		return insertStr;
	}

	// quotes text values as SQL literals, doubling single quotes so they cannot break out; null
	// gives NULL
	private static String escapeSql(String value) {
		// For example, the text it's becomes 'it''s'.
		return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
	}
	
	public String getUpdateStmt() {
		
		// Values are written into the SQL text rather than bound as parameters. Text columns go
		// through escapeSql, dates use their toString (yyyy-MM-dd for a date, with time and
		// fraction for EntryDate) in quotes or the word null, and flags become 1 or 0. Numbers use
		// Java's default rendering, and a null price is concatenated as the word null. Only the 50
		// non-key columns are set, with both keys in the WHERE clause.
		String updateStr = "Update " + this.tableName + " set "+
                           "Source"+" = "+escapeSql(Source)+","+" "+"TradeType"+" = "+escapeSql(TradeType)+","+" "+"TradeNum"+" = "+escapeSql(TradeNum)+","+" "+"InstrTypeCodeID"+" = "+InstrTypeCodeID+","+" "+"InstrumentID"+" = "+InstrumentID+","+" "+"ExchCodeID"+" = "+ExchCodeID+","+" "+"TradeDate"+" = "+(TradeDate == null ? " null " : ("'"+TradeDate.toString()+"'"))+","+" "+"EntryDate"+" = "+(EntryDate == null ? " null " : ("'"+EntryDate.toString()+"'"))+","+" "+"EffectDate"+" = "+(EffectDate == null ? " null " : ("'"+EffectDate.toString()+"'"))+","+" "+"BuySell"+" = "+escapeSql(BuySell)+","+" "+"TargetQty"+" = "+TargetQty+","+" "+"PlacedQty"+" = "+PlacedQty+","+" "+"FilledQty"+" = "+FilledQty+","+" "+"SettleDate"+" = "+(SettleDate == null ? " null " : ("'"+SettleDate.toString()+"'"))+","+" "+"ContractMonth"+" = "+escapeSql(ContractMonth)+","+" "+"ContractYear"+" = "+escapeSql(ContractYear)+","+" "+"StrikePrice"+" = "+StrikePrice+","+" "+"PutCall"+" = "+escapeSql(PutCall)+","+" "+"OrderType"+" = "+escapeSql(OrderType)+","+" "+"TargetPrice"+" = "+TargetPrice+","+" "+"DecimalPrice"+" = "+DecimalPrice+","+" "+"DisplayPrice"+" = "+DisplayPrice+","+" "+"FirmCodeID"+" = "+FirmCodeID+","+" "+"TraderIdentID"+" = "+TraderIdentID+","+" "+"StrategyNameID"+" = "+StrategyNameID+","+" "+"SpcShortNameID"+" = "+SpcShortNameID+","+" "+"SpcComCodeID"+" = "+SpcComCodeID+","+" "+"IsSpread"+" = "+(IsSpread == true ? 1 : 0)+","+" "+"EnteredByID"+" = "+EnteredByID+","+" "+"TicketNum"+" = "+escapeSql(TicketNum)+","+" "+"AllocSchemeID"+" = "+AllocSchemeID+","+" "+"OrgAllocSchemeID"+" = "+OrgAllocSchemeID+","+" "+"Expiration"+" = "+(Expiration == null ? " null " : ("'"+Expiration.toString()+"'"))+","+" "+"FirstNotice"+" = "+(FirstNotice == null ? " null " : ("'"+FirstNotice.toString()+"'"))+","+" "+"LastTradeDate"+" = "+(LastTradeDate == null ? " null " : ("'"+LastTradeDate.toString()+"'"))+","+" "+"IsBL"+" = "+(IsBL == true ? 1 : 0)+","+" "+"BuyLongQty"+" = "+BuyLongQty+","+" "+"IsSL"+" = "+(IsSL == true ? 1 : 0)+","+" "+"SellLongQty"+" = "+SellLongQty+","+" "+"IsCS"+" = "+(IsCS == true ? 1 : 0)+","+" "+"ClosedShortQty"+" = "+ClosedShortQty+","+" "+"IsSS"+" = "+(IsSS == true ? 1 : 0)+","+" "+"SellShortQty"+" = "+SellShortQty+","+" "+"Comment"+" = "+escapeSql(Comment)+","+" "+"IsUpdateAble"+" = "+(IsUpdateAble == true ? 1 : 0)+","+" "+"IsLocked"+" = "+(IsLocked == true ? 1 : 0)+","+" "+"IsRecHidden"+" = "+(IsRecHidden == true ? 1 : 0)+","+" "+"StateFld"+" = "+escapeSql(StateFld)+","+" "+"IsProcessed"+" = "+(IsProcessed == true ? 1 : 0)+","+" "+"IsCancelled"+" = "+(IsCancelled == true ? 1 : 0)+" Where RecKey1 = "+ RecKey1+" "+"and RecKey2"+" = "+ RecKey2 + ";";
		return updateStr;	
	}

	public static String getSelectStmt() {
		// populateValues reads by position, so the table's column order must match RealColNames
		// for this select to map correctly.
		String selectStr = "Select * From Preallocation";
		return selectStr;
	}

	/**
	 * Reads columns 1 to 52 by index. Under JDBC, an SQL NULL gives 0, 0.0 or false for the int,
	 * double and boolean getters, and null for the string, date and BigDecimal getters. The
	 * Timestamp field is not read.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		try {
			RecKey1 = rs.getLong(1);
			RecKey2 = rs.getLong(2);
			Source = rs.getString(3);
			TradeType = rs.getString(4);
			TradeNum = rs.getString(5);
			InstrTypeCodeID = rs.getInt(6);
			InstrumentID = rs.getInt(7);
			ExchCodeID = rs.getInt(8);
			TradeDate = rs.getDate(9);
			EntryDate = rs.getTimestamp(10);
			EffectDate = rs.getDate(11);
			BuySell = rs.getString(12);
			TargetQty = rs.getDouble(13);
			PlacedQty = rs.getDouble(14);
			FilledQty = rs.getDouble(15);
			SettleDate = rs.getDate(16);
			ContractMonth = rs.getString(17);
			ContractYear = rs.getString(18);
			StrikePrice = rs.getBigDecimal(19);
			PutCall = rs.getString(20);
			OrderType = rs.getString(21);
			TargetPrice = rs.getBigDecimal(22);
			DecimalPrice = rs.getBigDecimal(23);
			DisplayPrice = rs.getBigDecimal(24);
			FirmCodeID = rs.getInt(25);
			TraderIdentID = rs.getInt(26);
			StrategyNameID = rs.getInt(27);
			SpcShortNameID = rs.getInt(28);
			SpcComCodeID = rs.getInt(29);
			IsSpread = rs.getBoolean(30);
			EnteredByID = rs.getInt(31);
			TicketNum = rs.getString(32);
			AllocSchemeID = rs.getInt(33);
			OrgAllocSchemeID = rs.getInt(34);
			Expiration = rs.getDate(35);
			FirstNotice = rs.getDate(36);
			LastTradeDate = rs.getDate(37);
			IsBL = rs.getBoolean(38);
			BuyLongQty = rs.getDouble(39);
			IsSL = rs.getBoolean(40);
			SellLongQty = rs.getDouble(41);
			IsCS = rs.getBoolean(42);
			ClosedShortQty = rs.getDouble(43);
			IsSS = rs.getBoolean(44);
			SellShortQty = rs.getDouble(45);
			Comment = rs.getString(46);
			IsUpdateAble = rs.getBoolean(47);
			IsLocked = rs.getBoolean(48);
			IsRecHidden = rs.getBoolean(49);
			StateFld = rs.getString(50);
			IsProcessed = rs.getBoolean(51);
			IsCancelled = rs.getBoolean(52);
		} catch (Exception e) {
			// Rethrown unchanged, so the caller sees the original SQLException or other failure;
			// fields already read stay assigned.
			throw e;
		}
	}

	/**
	 * Binds parameters 1 to 52 in the same order as getInsertStmt's placeholders. Null strings,
	 * dates and prices are passed to the driver as they are.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		try {
			ps.setLong(1, RecKey1);
			ps.setLong(2, RecKey2);
			ps.setString(3, Source);
			ps.setString(4, TradeType);
			ps.setString(5, TradeNum);
			ps.setInt(6, InstrTypeCodeID);
			ps.setInt(7, InstrumentID);
			ps.setInt(8, ExchCodeID);
			ps.setDate(9, TradeDate);
			ps.setTimestamp(10, EntryDate);
			ps.setDate(11, EffectDate);
			ps.setString(12, BuySell);
			ps.setDouble(13, TargetQty);
			ps.setDouble(14, PlacedQty);
			ps.setDouble(15, FilledQty);
			ps.setDate(16, SettleDate);
			ps.setString(17, ContractMonth);
			ps.setString(18, ContractYear);
			ps.setBigDecimal(19, StrikePrice);
			ps.setString(20, PutCall);
			ps.setString(21, OrderType);
			ps.setBigDecimal(22, TargetPrice);
			ps.setBigDecimal(23, DecimalPrice);
			ps.setBigDecimal(24, DisplayPrice);
			ps.setInt(25, FirmCodeID);
			ps.setInt(26, TraderIdentID);
			ps.setInt(27, StrategyNameID);
			ps.setInt(28, SpcShortNameID);
			ps.setInt(29, SpcComCodeID);
			ps.setBoolean(30, IsSpread);
			ps.setInt(31, EnteredByID);
			ps.setString(32, TicketNum);
			ps.setInt(33, AllocSchemeID);
			ps.setInt(34, OrgAllocSchemeID);
			ps.setDate(35, Expiration);
			ps.setDate(36, FirstNotice);
			ps.setDate(37, LastTradeDate);
			ps.setBoolean(38, IsBL);
			ps.setDouble(39, BuyLongQty);
			ps.setBoolean(40, IsSL);
			ps.setDouble(41, SellLongQty);
			ps.setBoolean(42, IsCS);
			ps.setDouble(43, ClosedShortQty);
			ps.setBoolean(44, IsSS);
			ps.setDouble(45, SellShortQty);
			ps.setString(46, Comment);
			ps.setBoolean(47, IsUpdateAble);
			ps.setBoolean(48, IsLocked);
			ps.setBoolean(49, IsRecHidden);
			ps.setString(50, StateFld);
			ps.setBoolean(51, IsProcessed);
			ps.setBoolean(52, IsCancelled);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Restores the declared defaults for columns 1–52; the Timestamp field keeps its current
	 * value.
	 */
	public void clearFlds() {
		RecKey1 = 0;
		RecKey2 = 0;
		Source = "";
		TradeType = "";
		TradeNum = "";
		InstrTypeCodeID = 1;
		InstrumentID = 1;
		ExchCodeID = 1;
		TradeDate = null;
		EntryDate = null;
		EffectDate = null;
		BuySell = "";
		TargetQty = 0;
		PlacedQty = 0;
		FilledQty = 0;
		SettleDate = null;
		ContractMonth = "";
		ContractYear = "";
		StrikePrice = null;
		// Unlike the declarations, which use new BigDecimal(0.0), the cleared prices are built
		// from the int 0; both have the value zero and print as "0".
		StrikePrice = new BigDecimal(0);
		PutCall = "";
		OrderType = "";
		TargetPrice = null;
		TargetPrice = new BigDecimal(0);
		DecimalPrice = null;
		DecimalPrice = new BigDecimal(0);
		DisplayPrice = null;
		DisplayPrice = new BigDecimal(0);
		FirmCodeID = 1;
		TraderIdentID = 1;
		StrategyNameID = 1;
		SpcShortNameID = 1;
		SpcComCodeID = 1;
		IsSpread = false;
		EnteredByID = 1;
		TicketNum = "";
		AllocSchemeID = 1;
		OrgAllocSchemeID = 1;
		Expiration = null;
		FirstNotice = null;
		LastTradeDate = null;
		IsBL = false;
		BuyLongQty = 0;
		IsSL = false;
		SellLongQty = 0;
		IsCS = false;
		ClosedShortQty = 0;
		IsSS = false;
		SellShortQty = 0;
		Comment = "";
		IsUpdateAble = true;
		IsLocked = false;
		IsRecHidden = false;
		StateFld = "";
		IsProcessed = false;
		IsCancelled = false;
	}

	/**
	 * Copies through text, one getValue/setValue pair per column, so values take the text round
	 * trip. FilledQty loses its fraction (12.7 arrives as 12), plain dates lose their time of day,
	 * and EntryDate and Timestamp keep whole seconds. Null source dates, which arrive as
	 * ZEROFORMAT or null, leave this object's values in place, and setValue's return codes are
	 * ignored.
	 */
	public void copyValues(Preallocation fromObj) {
		setValue(1, fromObj.getValue(1));
		setValue(2, fromObj.getValue(2));
		setValue(3, fromObj.getValue(3));
		setValue(4, fromObj.getValue(4));
		setValue(5, fromObj.getValue(5));
		setValue(6, fromObj.getValue(6));
		setValue(7, fromObj.getValue(7));
		setValue(8, fromObj.getValue(8));
		setValue(9, fromObj.getValue(9));
		setValue(10, fromObj.getValue(10));
		setValue(11, fromObj.getValue(11));
		setValue(12, fromObj.getValue(12));
		setValue(13, fromObj.getValue(13));
		setValue(14, fromObj.getValue(14));
		setValue(15, fromObj.getValue(15));
		setValue(16, fromObj.getValue(16));
		setValue(17, fromObj.getValue(17));
		setValue(18, fromObj.getValue(18));
		setValue(19, fromObj.getValue(19));
		setValue(20, fromObj.getValue(20));
		setValue(21, fromObj.getValue(21));
		setValue(22, fromObj.getValue(22));
		setValue(23, fromObj.getValue(23));
		setValue(24, fromObj.getValue(24));
		setValue(25, fromObj.getValue(25));
		setValue(26, fromObj.getValue(26));
		setValue(27, fromObj.getValue(27));
		setValue(28, fromObj.getValue(28));
		setValue(29, fromObj.getValue(29));
		setValue(30, fromObj.getValue(30));
		setValue(31, fromObj.getValue(31));
		setValue(32, fromObj.getValue(32));
		setValue(33, fromObj.getValue(33));
		setValue(34, fromObj.getValue(34));
		setValue(35, fromObj.getValue(35));
		setValue(36, fromObj.getValue(36));
		setValue(37, fromObj.getValue(37));
		setValue(38, fromObj.getValue(38));
		setValue(39, fromObj.getValue(39));
		setValue(40, fromObj.getValue(40));
		setValue(41, fromObj.getValue(41));
		setValue(42, fromObj.getValue(42));
		setValue(43, fromObj.getValue(43));
		setValue(44, fromObj.getValue(44));
		setValue(45, fromObj.getValue(45));
		setValue(46, fromObj.getValue(46));
		setValue(47, fromObj.getValue(47));
		setValue(48, fromObj.getValue(48));
		setValue(49, fromObj.getValue(49));
		setValue(50, fromObj.getValue(50));
		setValue(51, fromObj.getValue(51));
		setValue(52, fromObj.getValue(52));
		// Column 53 is copied here too, even though the row parsers and serializers never include
		// it.
		setValue(53, fromObj.getValue(53));
	}
}
