/*
 * Holds one row of the GLTmp table as typed fields and moves it between delimited text, SQL
 * statements, JDBC result sets and prepared statements. Every text path goes through getValue and
 * setValue, which address fields by a 1-based column number in RealColNames order, with 33 used
 * for the row timestamp that RealColNames does not list. setValue reports failure by returning -1
 * and leaving the failing column number in colInError, which each call resets first. The
 * formatters and scratch fields are per-instance and unsynchronized, and SimpleDateFormat is not
 * thread-safe, so one instance should not be used from several threads at once.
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

public class GLTmp implements Serializable {
	
	/**
	 * Read only when Timestamp is initialised, so a new record carries its construction time.
	 */
	Date now = new Date();
	
	private long   UsrRecKey1 = 0L;
	private long   RecKey1 = 0L;
	private long   RecKey2 = 0L;
	private long   JeNum = 0L;
	private String JeNumId = "";
	private String Source = "";
	private String TradeNum = "";
	private String TradeNum2 = "";
	private int  TradeAcctNumID = 1;
	private int  GLAcctNumID = 1;
	private int  TraderIdentID = 1;
	private int  TaxNameCodeID = 1;
	private int  EntShortNameID = 1;
	private int  InvestorID = 1;
	private int  FirmNameID = 1;
	private java.sql.Date EffectDate = null;
	private java.sql.Timestamp EntryDate = null;
	private int  EnteredByID = 1;
	private BigDecimal NativeAmount = new BigDecimal(0);
	private BigDecimal BaseAmount = new BigDecimal(0);
	private int  CurrCodeID = 1;
	private String CheckNum = "";
	private boolean IsChkCleared = false;
	private boolean IsCCYLock = false;
	private boolean IsEcon = false;
	private boolean IsTaxable = false;
	private boolean IsWashSaleAdj = false;
	private boolean IsProRateTax = false;
	private String Memo = "";
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	private boolean IsRecHidden = false;
	/**
	 * Column 33; it is not in the insert, update or select column handling, and is reachable only
	 * through getValue, setValue and copyValues.
	 */
	private java.sql.Timestamp Timestamp = new Timestamp(now.getTime());

	/**
	 * Parsing tries the slash formats first and falls back to the dash formats; output uses the
	 * slash formats for columns 16 and 17 and the dash format only for column 33.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd"); 
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch state shared by the date cases of setValue; curDate is cleared after each successful
	 * use.
	 */
	Date curDate = null;
	/**
	 * Sentinel that getValue returns for a null effective date and that setValue skips, so a null
	 * date survives a text round trip.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	
	/**
	 * Column number of the last setValue failure, or -1 after a call that succeeded.
	 */
	public int colInError = -1;

	public final String tableName = "GLTmp";
	/**
	 * This order defines column numbers 1 to 32 for getValue, setValue, both row parsers and both
	 * row builders; the insert statement and the JDBC methods use the same order.
	 */
	public final Object[] RealColNames =         {      "UsrRecKey1","RecKey1","RecKey2","JeNum","JeNumId","Source","TradeNum","TradeNum2","TradeAcctNumID","GLAcctNumID",
		"TraderIdentID","TaxNameCodeID","EntShortNameID","InvestorID","FirmNameID","EffectDate","EntryDate","EnteredByID","NativeAmount","BaseAmount","CurrCodeID",
		"CheckNum","IsChkCleared","IsCCYLock","IsEcon","IsTaxable","IsWashSaleAdj","IsProRateTax","Memo","IsUpdateAble","IsLocked",
		"IsRecHidden"};

	/**
	 * Splits a row built by parseRowToStr and applies each field in column order; a token of
	 * "null" or empty text leaves that field at its current value. StringTokenizer merges adjacent
	 * "!" characters, so an empty field shifts later fields left, and fewer than 32 tokens raises
	 * NoSuchElementException. setValue results are ignored, so a bad field is skipped silently.
	 */
	public final void parseRow(String s){

		int size = RealColNames.length;

		int i = 1;
		String tmpStr;
		java.util.StringTokenizer st = new java.util.StringTokenizer(s, "!");

		while (i <= size) {
			tmpStr = st.nextToken().trim();

			if (tmpStr != null && !tmpStr.equals("null") && !tmpStr.equals("")) {
				setValue(i, tmpStr);
			}
			i++;
		}
		st = null;
	}

	/**
	 * Applies a comma-separated upload row and returns 1, or -1 at the first field setValue
	 * rejects, with colInError naming that column; fields before it stay applied. The -1 limit
	 * keeps trailing empty fields, so a row ending in commas still has 32 slots; fewer than 32
	 * fields raises ArrayIndexOutOfBoundsException, and fields past 32 are ignored.
	 */
	public final int parseUploadRow(String s){

		int size = RealColNames.length;

		int i = 1;
		String tmpStr;
		String[] st = s.split(",", -1);

		while (i <= size) {
			tmpStr = st[i - 1].trim();

			// "0" and "0.0" are skipped as well, so an upload row with 0 in an ID column keeps the
			// current value (1 by default), not 0; in the flag columns a 0 sets the flag false. No
			// value may contain a comma.
			if (tmpStr != null && !tmpStr.equals("null") && !tmpStr.equals("") && ((i >= 23 && i <= 28) || (i >= 30 && i <= 32) || (!tmpStr.equals("0") && !tmpStr.equals("0.0")))) {
				int ret = setValue(i, tmpStr);
					if (ret != 1) {
					st = null;
						return -1;
					}
			}
			i++;
		}
		st = null;
		return 1;
	}

	/**
	 * Builds the "!"-separated form that parseRow reads: 32 fields, no trailing separator, and
	 * empty or single-space values written as "null". An empty Memo and a null EntryDate both come
	 * out as "null", and parseRow then skips them. A value containing "!" would split into extra
	 * tokens. Any exception yields null rather than a partial row.
	 */
	public final String parseRowToStr() {  //Creates Row with ! as Field terminator

		try {
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			int i = 0;
			int colNum = 1;
			String tmpVal;

			while (i < size) {
				tmpVal = getValue(colNum);
				if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
					sb.append(tmpVal);
				} else {
					sb.append("null");
				}
				if ((i + 1) != size)
					sb.append("!");
				i++;
				colNum++;
			}

			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same layout as parseRowToStr but comma-separated, the form parseUploadRow reads; column 33
	 * is not included.
	 */
	public final String toString() { //Creates Row with , as Field terminator
		try {
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			int i = 0;
			int colNum = 1;
			String tmpVal;

			while (i < size) {
				tmpVal = getValue(colNum);
				if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" "))
					sb.append(tmpVal);
				else
					sb.append("null");

				if ((i + 1) != size)
					sb.append(",");

				i++;
				colNum++;
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Used to set the primary Keys of this record given a Master record
	 * to inherit from.
	 */
	public void setIDValues(GLTmp rKeysFrom) {
		// Each key is read as text through getValue and turned back into a long, so a value that
		// is not a whole number throws NumberFormatException to the caller.
		RecKey1 = Long.parseLong(rKeysFrom.getValue(GLTmpDefs.RECKEY1));
		RecKey2 = Long.parseLong(rKeysFrom.getValue(GLTmpDefs.RECKEY2));
	}

	/**
	 * A GLTmp record is never treated as a Master record.
	 */
	public boolean isMasterRec() {
		return false;
	}

	/**
	 * Returns the text form of a column, or null for numbers outside 1 to 33. Flags read "true" or
	 * "false", which setValue accepts back.
	 */
	public String getValue(int fieldName) {
		switch (fieldName) {

		case 1 :
			return Long.toString(UsrRecKey1);

		case 2 :
			return Long.toString(RecKey1);

		case 3 :
			return Long.toString(RecKey2);

		case 4 :
			return Long.toString(JeNum);

		case 5 :
			return JeNumId;

		case 6 :
			return Source;

		case 7 :
			return TradeNum;

		case 8 :
			return TradeNum2;

		case 9 :
			return Integer.toString(TradeAcctNumID);

		case 10 :
			return Integer.toString(GLAcctNumID);

		case 11 :
			return Integer.toString(TraderIdentID);

		case 12 :
			return Integer.toString(TaxNameCodeID);

		case 13 :
			return Integer.toString(EntShortNameID);

		case 14 :
			return Integer.toString(InvestorID);

		case 15 :
			return Integer.toString(FirmNameID);

		case 16 :
			if (EffectDate == null)
				return ZEROFORMAT;
			else
				return dateOutFormatter.format(EffectDate);

		// Unlike column 16, a null entry time returns null, which setValue also skips; the format
		// stops at seconds, so milliseconds are not carried.
		case 17 :
			if (EntryDate == null)
				return null;
			else
				return dateTimeFormatter.format(EntryDate);

		case 18 :
			return Integer.toString(EnteredByID);

		// A null amount, possible after populateValues reads an SQL NULL, is reported as "0.0". An
		// amount set through setValue has scale 10, so 5 prints as 5.0000000000 and zero prints as
		// 0E-10, both of which new BigDecimal parses back.
		case 19 :
			if (NativeAmount == null)
				return Double.toString(0.0);
			else
				return NativeAmount.toString();

		case 20 :
			if (BaseAmount == null)
				return Double.toString(0.0);
			else
				return BaseAmount.toString();

		case 21 :
			return Integer.toString(CurrCodeID);

		case 22 :
			return CheckNum;

		case 23 :
			return Boolean.toString(IsChkCleared);

		case 24 :
			return Boolean.toString(IsCCYLock);

		case 25 :
			return Boolean.toString(IsEcon);

		case 26 :
			return Boolean.toString(IsTaxable);

		case 27 :
			return Boolean.toString(IsWashSaleAdj);

		case 28 :
			return Boolean.toString(IsProRateTax);

		case 29 :
			return Memo;

		case 30 :
			return Boolean.toString(IsUpdateAble);

		case 31 :
			return Boolean.toString(IsLocked);

		case 32 :
			return Boolean.toString(IsRecHidden);

		// Formatted to whole seconds, so any milliseconds are not carried through copyValues.
		case 33 :
			if (Timestamp == null)
				return null;
			else
				return tStampFormatter.format(Timestamp);

		}
		return null;
	}

	/**
	 * Parses text into the numbered column and returns 1, or -1 with colInError set to that
	 * column, leaving the field's previous value. Column numbers outside 1 to 33 change nothing
	 * and return 1. Null leaves text, flag and date columns unchanged.
	 */
	public int setValue(int fieldName, String aValue) {
		
		colInError = -1;  //reset the error column;
		
		switch (fieldName) {
		case 1 :
			try {
				// Long.parseLong also throws NumberFormatException for null and for values outside
				// the long range, so those return -1.
				long iID = Long.parseLong(aValue);
				UsrRecKey1 = iID;
			} catch (NumberFormatException ne) {
				colInError = 1;
				return -1;
			}

			break;

		case 2 :
			try {
				long iID = Long.parseLong(aValue);
				RecKey1 = iID;
			} catch (NumberFormatException ne) {
				colInError = 2;
				return -1;
			}

			break;

		case 3 :
			try {
				long iID = Long.parseLong(aValue);
				RecKey2 = iID;
			} catch (NumberFormatException ne) {
				colInError = 3;
				return -1;
			}

			break;

		case 4 :
			try {
				long iID = Long.parseLong(aValue);
				JeNum = iID;
			} catch (NumberFormatException ne) {
				colInError = 4;
				return -1;
			}

			break;

		case 5 :
			// Text columns take any non-null value as is, including the empty string.
			if (aValue != null) {
				JeNumId = null;
				JeNumId = aValue;
			}

			break;

		case 6 :
			if (aValue != null) {
				Source = null;
				Source = aValue;
			}

			break;

		case 7 :
			if (aValue != null) {
				TradeNum = null;
				TradeNum = aValue;
			}

			break;

		case 8 :
			if (aValue != null) {
				TradeNum2 = null;
				TradeNum2 = aValue;
			}

			break;

		case 9 :
			try {
				// Values outside the int range, decimals such as "1.0", and null all fail here
				// with -1.
				int iID = Integer.parseInt(aValue);
				TradeAcctNumID = iID;
			} catch (NumberFormatException ne) {
				colInError = 9;
				return -1;
			}

			break;

		case 10 :
			try {
				int iID = Integer.parseInt(aValue);
				GLAcctNumID = iID;
			} catch (NumberFormatException ne) {
				colInError = 10;
				return -1;
			}

			break;

		case 11 :
			try {
				int iID = Integer.parseInt(aValue);
				TraderIdentID = iID;
			} catch (NumberFormatException ne) {
				colInError = 11;
				return -1;
			}

			break;

		case 12 :
			try {
				int iID = Integer.parseInt(aValue);
				TaxNameCodeID = iID;
			} catch (NumberFormatException ne) {
				colInError = 12;
				return -1;
			}

			break;

		case 13 :
			try {
				int iID = Integer.parseInt(aValue);
				EntShortNameID = iID;
			} catch (NumberFormatException ne) {
				colInError = 13;
				return -1;
			}

			break;

		case 14 :
			try {
				int iID = Integer.parseInt(aValue);
				InvestorID = iID;
			} catch (NumberFormatException ne) {
				colInError = 14;
				return -1;
			}

			break;

		case 15 :
			try {
				int iID = Integer.parseInt(aValue);
				FirmNameID = iID;
			} catch (NumberFormatException ne) {
				colInError = 15;
			return -1;
			}

			break;

		case 16 :
			parseFail = false;

			// The sentinel and null leave EffectDate unchanged rather than clearing it.
			if (aValue != null && !aValue.equals(ZEROFORMAT)) {
				try {
					// SimpleDateFormat is lenient by default and may parse only a leading part of
					// the text, so out-of-range parts roll over (month 13 becomes January of the
					// next year) and trailing text is ignored instead of failing.
					curDate = dateFormatter.parse(aValue);

				} catch (ParseException ex) {
					curDate = null;
					parseFail = true;
				}
				// Falls back to yyyy-MM-dd, the form java.sql.Date.toString produces.
				if (parseFail) {

					try {
						curDate = dateDBFormatter.parse(aValue);

					} catch (ParseException ex) {
						colInError = 16;
						return -1;
					}
				}

				EffectDate = null;
				// The parsed value is midnight of that day in the default time zone.
				EffectDate = new java.sql.Date(curDate.getTime());
				curDate = null;
			}

			break;

		case 17 :
			parseFail = false;

			if (aValue != null && !aValue.equals(ZEROFORMAT)) {

				try {
					// Tries the MM/dd/yyyy HH:mm:ss form that getValue writes, then yyyy-MM-dd
					// HH:mm:ss; a value with no time part fails both and returns -1.
					curDate = dateTimeFormatter.parse(aValue);

				} catch (ParseException ex) {
					curDate = null;
					parseFail = true;
				}
				if (parseFail) {

					try {
						curDate = tStampFormatter.parse(aValue);

					} catch (ParseException ex) {
						colInError = 17;
						return -1;
					}
				}
				EntryDate = null;
				EntryDate = new Timestamp(curDate.getTime());
				curDate = null;
			}

			break;

		case 18 :
			try {
				int iID = Integer.parseInt(aValue);
				EnteredByID = iID;
			} catch (NumberFormatException ne) {
				colInError = 18;
				return -1;
			}

			break;

		case 19 :
			try {
				// The throwaway BigDecimal checks the text first, so a malformed amount such as
				// "12,50" returns -1 before NativeAmount is touched.
				if (aValue != null){
					BigDecimal a = new BigDecimal(aValue);
				}
			} catch (NumberFormatException ne) {
				colInError = 19;
				return -1;
			}

			NativeAmount = new BigDecimal(aValue);
			// Rounds to 10 decimals half-up: 1.23456789015 becomes 1.2345678902 and "5" becomes
			// 5.0000000000.
			NativeAmount = NativeAmount.setScale(10, BigDecimal.ROUND_HALF_UP);

			break;

		case 20 :
			try {
				if (aValue != null){
					BigDecimal b = new BigDecimal(aValue);
				}
			} catch (NumberFormatException ne) {
				colInError = 20;
				return -1;
			}

			// Same check and 10-decimal rounding as NativeAmount.
			BaseAmount = new BigDecimal(aValue);
			BaseAmount = BaseAmount.setScale(10, BigDecimal.ROUND_HALF_UP);

			break;

		case 21 :
			try {
				int iID = Integer.parseInt(aValue);
				CurrCodeID = iID;
			} catch (NumberFormatException ne) {
				colInError = 21;
				return -1;
			}

			break;

		case 22 :
			if (aValue != null) {
				CheckNum = null;
				CheckNum = aValue;
			}

			break;

		case 23 :
			try {
				if (aValue != null) {
					String tmpVal;

					// Flags take "1" and "0" as well as text; other text goes through new Boolean,
					// which is true only for "true" in any letter case, so "yes" or "T" sets false
					// without an error.
					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsChkCleared = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 23;
				return -1;
			}
			break;

		case 24 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsCCYLock = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 24;
				return -1;
			}
			break;

		case 25 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsEcon = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 25;
				return -1;
			}
			break;

		case 26 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsTaxable = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 26;
				return -1;
			}
			break;

		case 27 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsWashSaleAdj = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 27;
				return -1;
			}
			break;

		case 28 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsProRateTax = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 28;
				return -1;
			}
			break;

		case 29 :
			if (aValue != null) {
				Memo = null;
				Memo = aValue;
			}

			break;

		case 30 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					// IsUpdateAble defaults to true, and parseUploadRow lets a 0 through for this
					// column, so an upload row can clear it.
					IsUpdateAble = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 30;
				return -1;
			}
			break;

		case 31 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsLocked = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 31;
				return -1;
			}
			break;

		case 32 :
			try {
				if (aValue != null) {
					String tmpVal;

					if (aValue.compareTo("1") == 0) {
						tmpVal = "true";
					} else if (aValue.compareTo("0") == 0) {
						tmpVal = "false";
					} else
						tmpVal = aValue;
					IsRecHidden = new Boolean(tmpVal).booleanValue();
				}

			} catch (Exception e) {
				colInError = 32;
				return -1;
			}
			break;

		// Accepts only yyyy-MM-dd HH:mm:ss. Null leaves the timestamp unchanged.
		case 33:
			if (aValue != null) {

				try {
					curDate = tStampFormatter.parse(aValue);

				} catch (ParseException ex) {
					colInError = 33;
					return -1;
				}
				Timestamp = null;
				Timestamp = new Timestamp(curDate.getTime());
				curDate = null;
			}

			break;
		}

    return 1;
 }

	/**
	 * The 32 placeholders follow the indices that setPrepareValues binds; the column 33 timestamp
	 * is not inserted.
	 */
	public static String getInsertStmt() {
		String insertStr = "Insert Into GLTmp ("
			+ "  " + "UsrRecKey1, RecKey1, RecKey2, JeNum, JeNumId, Source, TradeNum, TradeNum2, TradeAcctNumID, GLAcctNumID, TraderIdentID, TaxNameCodeID, EntShortNameID, InvestorID, FirmNameID, EffectDate, EntryDate, EnteredByID, NativeAmount, BaseAmount, CurrCodeID, CheckNum, IsChkCleared, IsCCYLock, IsEcon, IsTaxable, IsWashSaleAdj, IsProRateTax, Memo, IsUpdateAble, IsLocked, IsRecHidden"
	
			+ " )Values ("
			+ "  " + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			+ " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			+ " ?, ? )";
		return insertStr;
	}

	/**
	 * Quotes a value as an SQL literal, doubling single quotes so it stays inside; null gives NULL.
	 */
	private static String sqlQuote(String s) {
		return (s == null) ? " null " : "'" + s.replace("'", "''") + "'";
	}

	/**
	 * Builds a literal update for the row matched by RecKey1 and RecKey2, the only columns not
	 * set; column 33 is not written. Text goes through sqlQuote, flags become 1 or 0, dates use
	 * the toString forms of java.sql.Date and Timestamp, and null dates or amounts become SQL
	 * null.
	 */
	public String getUpdateStmt() {
		String updateStr = "Update GLTmp set "
			+ "UsrRecKey1 = " + UsrRecKey1 + ", JeNum = " + JeNum + ", JeNumId = " + sqlQuote(JeNumId) + ", Source = " + sqlQuote(Source) + ", TradeNum = " + sqlQuote(TradeNum) + ", TradeNum2 = " + sqlQuote(TradeNum2) + ", TradeAcctNumID = " + TradeAcctNumID + ", GLAcctNumID = " + GLAcctNumID + ", TraderIdentID = " + TraderIdentID + ", TaxNameCodeID = " + TaxNameCodeID + ", EntShortNameID = " + EntShortNameID + ", InvestorID = " + InvestorID + ", FirmNameID = " + FirmNameID + ", EffectDate = " + ((EffectDate == null) ? " null " : "'" + EffectDate.toString() + "'") + ", EntryDate = " + ((EntryDate == null) ? " null " : "'" + EntryDate.toString() + "'") + ", EnteredByID = " + EnteredByID + ", NativeAmount = " + NativeAmount + ", BaseAmount = " + BaseAmount + ", CurrCodeID = " + CurrCodeID + ", CheckNum = " + sqlQuote(CheckNum) + ", IsChkCleared = " + ((IsChkCleared == true) ? 1 : 0) + ", IsCCYLock = " + ((IsCCYLock == true) ? 1 : 0) + ", IsEcon = " + ((IsEcon == true) ? 1 : 0) + ", IsTaxable = " + ((IsTaxable == true) ? 1 : 0) + ", IsWashSaleAdj = " + ((IsWashSaleAdj == true) ? 1 : 0) + ", IsProRateTax = " + ((IsProRateTax == true) ? 1 : 0) + ", Memo = " + sqlQuote(Memo) + ", IsUpdateAble = " + ((IsUpdateAble == true) ? 1 : 0) + ", IsLocked = " + ((IsLocked == true) ? 1 : 0) + ", IsRecHidden = " + ((IsRecHidden == true) ? 1 : 0)
	
			+ " Where "
			+ "RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 +  ";";
		return updateStr;
	}

	/**
	 * populateValues reads this result by position, so the table's first 32 columns must follow
	 * RealColNames order.
	 */
	public static String getSelectStmt() {
		String selectStr = "Select * From GLTmp";
	return selectStr;
	}

	/**
	 * Fills columns 1 to 32 by position; column 33 keeps its construction time. JDBC maps SQL NULL
	 * to 0 for key and ID columns and false for flags, but to null for text, dates and amounts,
	 * which getValue then reports as null, ZEROFORMAT or "0.0". Exceptions propagate unchanged.
	 */
	public void populateValues(ResultSet rs) throws Exception {
		try {
			UsrRecKey1 = rs.getLong(1);
			RecKey1 = rs.getLong(2);
			RecKey2 = rs.getLong(3);
			JeNum = rs.getLong(4);
			JeNumId = rs.getString(5);
			Source = rs.getString(6);
			TradeNum = rs.getString(7);
			TradeNum2 = rs.getString(8);
			TradeAcctNumID = rs.getInt(9);
			GLAcctNumID = rs.getInt(10);
			TraderIdentID = rs.getInt(11);
			TaxNameCodeID = rs.getInt(12);
			EntShortNameID = rs.getInt(13);
			InvestorID = rs.getInt(14);
			FirmNameID = rs.getInt(15);
			EffectDate = rs.getDate(16);
			EntryDate = rs.getTimestamp(17);
			EnteredByID = rs.getInt(18);
			NativeAmount = rs.getBigDecimal(19);
			BaseAmount = rs.getBigDecimal(20);
			CurrCodeID = rs.getInt(21);
			CheckNum = rs.getString(22);
			IsChkCleared = rs.getBoolean(23);
			IsCCYLock = rs.getBoolean(24);
			IsEcon = rs.getBoolean(25);
			IsTaxable = rs.getBoolean(26);
			IsWashSaleAdj = rs.getBoolean(27);
			IsProRateTax = rs.getBoolean(28);
			Memo = rs.getString(29);
			IsUpdateAble = rs.getBoolean(30);
			IsLocked = rs.getBoolean(31);
			IsRecHidden = rs.getBoolean(32);
    
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Binds columns 1 to 32 in getInsertStmt's placeholder order; both must change together if a
	 * column is added.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		try {
			ps.setLong(1, UsrRecKey1);
			ps.setLong(2, RecKey1);
			ps.setLong(3, RecKey2);
			ps.setLong(4, JeNum);
			ps.setString(5, JeNumId);
			ps.setString(6, Source);
			ps.setString(7, TradeNum);
			ps.setString(8, TradeNum2);
			ps.setInt(9, TradeAcctNumID);
			ps.setInt(10, GLAcctNumID);
			ps.setInt(11, TraderIdentID);
			ps.setInt(12, TaxNameCodeID);
			ps.setInt(13, EntShortNameID);
			ps.setInt(14, InvestorID);
			ps.setInt(15, FirmNameID);
			ps.setDate(16, EffectDate);
			ps.setTimestamp(17, EntryDate);
			ps.setInt(18, EnteredByID);
			ps.setBigDecimal(19, NativeAmount);
			ps.setBigDecimal(20, BaseAmount);
			ps.setInt(21, CurrCodeID);
			ps.setString(22, CheckNum);
			ps.setBoolean(23, IsChkCleared);
			ps.setBoolean(24, IsCCYLock);
			ps.setBoolean(25, IsEcon);
			ps.setBoolean(26, IsTaxable);
			ps.setBoolean(27, IsWashSaleAdj);
			ps.setBoolean(28, IsProRateTax);
			ps.setString(29, Memo);
			ps.setBoolean(30, IsUpdateAble);
			ps.setBoolean(31, IsLocked);
			ps.setBoolean(32, IsRecHidden);

		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Restores the field initializers' defaults for columns 1 to 32; Timestamp and colInError are
	 * left as they are.
	 */
	public void clearFlds() {
		
		UsrRecKey1 = 0L;
		RecKey1 = 0L;
		RecKey2 = 0L;
		JeNum = 0L;
		JeNumId = "";
		Source = "";
		TradeNum = "";
		TradeNum2 = "";
		TradeAcctNumID = 1;
		GLAcctNumID = 1;
		TraderIdentID = 1;
		TaxNameCodeID = 1;
		EntShortNameID = 1;
		InvestorID = 1;
		FirmNameID = 1;
		EffectDate = null;
		EntryDate = null;
		EnteredByID = 1;
		NativeAmount = null;
		NativeAmount = new BigDecimal(0);
		BaseAmount = null;
		BaseAmount = new BigDecimal(0);
		CurrCodeID = 1;
		CheckNum = "";
		IsChkCleared = false;
		IsCCYLock = false;
		IsEcon = false;
		IsTaxable = false;
		IsWashSaleAdj = false;
		IsProRateTax = false;
		Memo = "";
		IsUpdateAble = true;
		IsLocked = false;
		IsRecHidden = false;

	}

	/**
	 * Copies columns 1 to 33 through their text forms, ignoring setValue results. A null text
	 * field, effective date or entry time in the source leaves this record's value, a null amount
	 * becomes 0.0000000000, and entry time and timestamp lose their milliseconds.
	 */
	public void copyValues(GLTmp fromObj){
		
		setValue(1, fromObj.getValue(1)); setValue(2, fromObj.getValue(2)); setValue(3, fromObj.getValue(3));
		setValue(4, fromObj.getValue(4)); setValue(5, fromObj.getValue(5)); setValue(6, fromObj.getValue(6));
		setValue(7, fromObj.getValue(7)); setValue(8, fromObj.getValue(8)); setValue(9, fromObj.getValue(9));
		setValue(10, fromObj.getValue(10)); setValue(11, fromObj.getValue(11)); setValue(12, fromObj.getValue(12));
		setValue(13, fromObj.getValue(13)); setValue(14, fromObj.getValue(14)); setValue(15, fromObj.getValue(15));
		setValue(16, fromObj.getValue(16)); setValue(17, fromObj.getValue(17)); setValue(18, fromObj.getValue(18));
		setValue(19, fromObj.getValue(19)); setValue(20, fromObj.getValue(20)); setValue(21, fromObj.getValue(21));
		setValue(22, fromObj.getValue(22)); setValue(23, fromObj.getValue(23)); setValue(24, fromObj.getValue(24));
		setValue(25, fromObj.getValue(25)); setValue(26, fromObj.getValue(26)); setValue(27, fromObj.getValue(27));
		setValue(28, fromObj.getValue(28)); setValue(29, fromObj.getValue(29)); setValue(30, fromObj.getValue(30));
		setValue(31, fromObj.getValue(31)); setValue(32, fromObj.getValue(32)); setValue(33, fromObj.getValue(33));
		
	}

} //End  Class GLTmp
