/*
 * Holds one row of the GLRollBackTmp table as typed fields and converts it between delimited text,
 * JDBC result sets, prepared statements and literal SQL. Field numbers 1 to 32 follow the order of
 * RealColNames, and getValue and setValue are the hub for those numbers. The text parsers split a
 * line and pass each position to setValue, the text builders call getValue for each position, and
 * copyValues chains one object's getValue into another's setValue. Field 33, the Timestamp, is
 * reachable only through getValue and setValue; it is not in the column list, the insert, the
 * result-set mapping or the update. The date parsers share the curDate and parseFail scratch
 * fields and the SimpleDateFormat instances, so one instance must not be used from several threads
 * at once.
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

public class GLRollBackTmp implements Serializable {
	/**
	 * Read only once, to seed the initial Timestamp value.
	 */
	Date now = new java.util.Date();
	
	private long UsrRecKey1 = 0;
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private long JeNum = 0;
	private String JeNumId = "";
	private String Source = "";
	private String TradeNum = "";
	private String TradeNum2 = "";
	/**
	 * Id columns start at 1 rather than 0, and clearFlds restores that same default.
	 */
	private int TradeAcctNumID = 1;
	private int GLAcctNumID = 1;
	private int TraderIdentID = 1;
	private int TaxNameCodeID = 1;
	private int EntShortNameID = 1;
	private int InvestorID = 1;
	private int FirmNameID = 1;
	/**
	 * A null EffectDate is written out as "00/00/0000" by getValue, and setValue skips that text,
	 * so a missing date stays null through text round trips.
	 */
	private java.sql.Date EffectDate = null;
	private java.sql.Timestamp EntryDate = null;
	private int EnteredByID = 1;
	private BigDecimal NativeAmount = new BigDecimal(0);
	private BigDecimal BaseAmount = new BigDecimal(0);
	private int CurrCodeID = 1;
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
	 * Field 33: it is set at construction and by setValue(33, ...), but populateValues and
	 * clearFlds leave it unchanged.
	 */
	private Timestamp Timestamp = new java.sql.Timestamp(now.getTime());
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Second-chance pattern for EffectDate when the slash pattern fails, and the format of
	 * java.sql.Date.toString used in getUpdateStmt.
	 */
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Used both to write and to read field 33, and as the fallback pattern for EntryDate.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Scratch value shared by the date cases of setValue; each case resets it to null after use.
	 */
	java.util.Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	
	boolean parseFail = false;

	/**
	 * Left at -1 by every setValue call that succeeds; on failure it holds the number of the field
	 * that could not be parsed.
	 */
	public int colInError = -1; 	

	public final String tableName = "GLRollBackTmp";

	/**
	 * The array index plus one is the field number used by getValue, setValue and the parse
	 * methods, so its length (32) sets how many fields those loops visit.
	 */
	public final Object[] RealColNames = {
		"UsrRecKey1", "RecKey1", "RecKey2", "JeNum", "JeNumId", "Source", "TradeNum", "TradeNum2", "TradeAcctNumID", "GLAcctNumID", "TraderIdentID", "TaxNameCodeID", "EntShortNameID", "InvestorID", "FirmNameID", "EffectDate", "EntryDate", "EnteredByID", "NativeAmount", "BaseAmount", "CurrCodeID", "CheckNum", "IsChkCleared", "IsCCYLock", "IsEcon", "IsTaxable", "IsWashSaleAdj", "IsProRateTax", "Memo", "IsUpdateAble", "IsLocked", "IsRecHidden"
	};

	//Method parseRow parses a line delimitted with ! and populates the Object's fields
	public final void parseRow(String rowStr) {
		String dataStr = null;
		int size = RealColNames.length;
		StringTokenizer st;
		// StringTokenizer skips empty tokens, so two adjacent "!" would shift every later field
		// left; parseRowToStr avoids this by writing "null" for empty values.
		st = new StringTokenizer(rowStr, "!");
		for (int i = 1; i <= size; i++) {
			// A line with fewer than 32 tokens makes nextToken throw NoSuchElementException, and
			// fields set before that point keep their new values.
			dataStr = st.nextToken();
			dataStr = dataStr.trim();
			// The text "null" and blanks leave the field at its current value. The value setValue
			// returns is ignored here, so a bad value is skipped without stopping the parse.
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
				setValue(i, dataStr);
			}
		}
		dataStr = null;
		st = null;
	}

	//Method parseUploadRow parses a line delimitted with , and populates the Object's fields
	//Returns -1 as soon as a field can't be set, otherwise 1
	public final int parseUploadRow(String rowStr) {
		String dataStr = null;
		int size = RealColNames.length;
		StringTokenizer st;   
		int ret = -1;
		// A limit of -1 keeps trailing empty fields, and positions past the end of the array are
		// treated as empty below.
		String[] fields = rowStr.split(",", -1);
		for (int i = 1; i <= size; i++) {
			dataStr = (i <= fields.length) ? fields[i - 1] : "";
			dataStr = dataStr.trim();
			// A "0" or "0.0" is applied only to the boolean fields (23 to 28 and 30 to 32), where
			// it means false. For every other field it is skipped, so "0" in field 9 leaves
			// TradeAcctNumID at its current value (1 after construction or clearFlds), and "0" in
			// field 29 leaves Memo unchanged.
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && ((i >= 23 && i <= 28) || (i >= 30 && i <= 32) || (!dataStr.equals("0") && !dataStr.equals("0.0")))) {
				ret = setValue(i, dataStr);
				// Stops at the first bad field. Fields before it have already been changed, and
				// colInError names the failing one.
				if (ret != 1) {
					return ret;
				}
			}
		}
		dataStr = null;
		st = null;
		return 1;
	}

	//Method parseRowToStr returns a line delimitted with ! of the Object's fields
	public final String parseRowToStr() {	  
		String tmpVal;
		StringBuffer sb = new StringBuffer(256);

		try {
			int size = RealColNames.length;
			// j runs one ahead of i because field numbers start at 1. Only fields 1 to 32 are
			// written, so the Timestamp is not included.
			for (int i=0, j=1; i < size; i++, j++) {
				tmpVal = getValue(j);
				// A null, empty or single-space value becomes the token "null". This keeps the
				// token count fixed for parseRow, which treats "null" as "keep the current value".
				if (null != tmpVal && !"".equals(tmpVal) && !" ".equals(tmpVal)) {
					sb.append(tmpVal);
				} else {
					sb.append("null");
				}
				// A separator goes between fields only, so 32 values give 31 "!" characters.
				if ( (i+1) != size ) {
					sb.append("!");
				}
			}
		} catch (Exception e) {
			// Any exception from a getValue call discards the partial line and returns null.
			return null;
		}

		tmpVal = null;
		return sb.toString();
	}

	//Method toString returns the column data in the object delimitted with ,
	public final String toString() {	  
		String tmpVal;
		StringBuffer sb = new StringBuffer(256);

		try {
			int size = RealColNames.length;
			for (int i=0, j=1;i < size; i++, j++) {
				// The output matches parseRowToStr except for the comma separator. parseUploadRow
				// can read it back, but a comma inside a text field such as Memo would shift every
				// later field.
				tmpVal = getValue(j);
				if (null != tmpVal && !"".equals(tmpVal) && !" ".equals(tmpVal)) {
					sb.append(tmpVal);
				} else {
					sb.append("null");
				}
				if ( (i+1) != size ) {
					sb.append(",");
				}
			}
		} catch (Exception e) {
			return null;
		}

		tmpVal = null;
		return sb.toString();
	}

	//Method setIDValues sets the fields that can be used to update this Object
	//Fields are RecKey1 and RecKey2
	public void setIDValues(GLRollBackTmp o1) {
		// Reads the keys as text through getValue and parses them back, so they match the source
		// exactly. A key that setValue has never changed is "0".
		RecKey1 = Long.parseLong(o1.getValue(GLRollBackTmpDefs.RECKEY1));
    RecKey2 = Long.parseLong(o1.getValue(GLRollBackTmpDefs.RECKEY2));
	}

	//Method isMasterRec returns false since this is not a master table
	public boolean isMasterRec() {
		return false;
	}
	
	//Method getValue accepts an int value less than or equal to the number of fields.  
	//It then returns the value of the requested field as a String
	//as long as the number passed in matches the fieldNumber
	public String getValue( int fieldName ) {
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
				// Null becomes the zero-date text, which setValue skips, instead of null, which
				// parseRowToStr and toString would write as "null".
				if (null==EffectDate) { 
					return "00/00/0000";
				} else { 
					return dateOutFormatter.format(EffectDate);
				}
			case 17 :
				if (null==EntryDate) { 
					return null;
				} else { 
					// Output is MM/dd/yyyy HH:mm:ss, which is the first pattern setValue(17, ...)
					// tries, so text from here parses back with milliseconds dropped.
					return dateTimeFormatter.format(EntryDate);
				}
			case 18 :
				return Integer.toString(EnteredByID);
			case 19 :
				if (null==NativeAmount) { 
				  // Returns "0.0", which setValue turns back into a zero with scale 10.
				  return Double.toString(0.00);
			  } else { 
				  return NativeAmount.toString();
			  }
			case 20 :
				if (null==BaseAmount) { 
				  return Double.toString(0.00);
			  } else { 
				  return BaseAmount.toString();
			  }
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
			case 33 :
				if (null==Timestamp) { 
					return null;
				} else { 
					return tStampFormatter.format(Timestamp);
				}
		}
		// Any number outside 1 to 33 gives null.
		return null;

	}

	//Method setValue accepts field number as int and the value as a String.  
	//It returns -1 and sets colInError when the value can't be parsed, otherwise 1.
	public int setValue( int fieldName, String aValue ) {
		String tmpVal;
		// Cleared at the start of every call, so colInError describes only the most recent call.
		colInError = -1;
		switch (fieldName) {
			case 1 :
				try {
				  long tmpID = Long.parseLong(aValue);
				  UsrRecKey1 = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 1; return -1;
				}
				break;
			case 2 :
				try {
				  long tmpID = Long.parseLong(aValue);
				  RecKey1 = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 2; return -1;
				}
				break;
			case 3 :
				try {
				  long tmpID = Long.parseLong(aValue);
				  RecKey2 = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 3; return -1;
				}
				break;
			case 4 :
				try {
				  long tmpID = Long.parseLong(aValue);
				  JeNum = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 4; return -1;
				}
				break;
			case 5 :
				// For text fields a null argument leaves the old value. Any other string,
				// including an empty one, replaces it.
				if (aValue != null) {
					this.JeNumId = null;
					this.JeNumId = aValue;
				}
				break;
			case 6 :
				if (aValue != null) {
					this.Source = null;
					this.Source = aValue;
				}
				break;
			case 7 :
				if (aValue != null) {
					this.TradeNum = null;
					this.TradeNum = aValue;
				}
				break;
			case 8 :
				if (aValue != null) {
					this.TradeNum2 = null;
					this.TradeNum2 = aValue;
				}
				break;
			case 9 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  TradeAcctNumID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 9; return -1;
				}
				break;
			case 10 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  GLAcctNumID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 10; return -1;
				}
				break;
			case 11 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  TraderIdentID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 11; return -1;
				}
				break;
			case 12 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  TaxNameCodeID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 12; return -1;
				}
				break;
			case 13 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  EntShortNameID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 13; return -1;
				}
				break;
			case 14 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  InvestorID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 14; return -1;
				}
				break;
			case 15 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  FirmNameID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 15; return -1;
				}
				break;
			case 16 :
				parseFail = false;
				// The zero-date text means no date, so EffectDate is left as it was rather than
				// cleared.
				if (aValue != null && !aValue.equals("00/00/0000")) {
				  try {
					  curDate = dateFormatter.parse(aValue);
				  } catch (ParseException ex) { 
					  curDate = null; 
					  parseFail = true; 
					}
					// The slash pattern is tried first and the dash pattern only after it fails.
					// Text that fits neither pattern sets colInError to 16 and leaves EffectDate
					// unchanged.
					if (parseFail) { 
						try {
							curDate = dateDBFormatter.parse(aValue);
						} catch (ParseException ex) { 
							colInError = 16; return -1; 
						}
					}
			  	EffectDate = null;
			  	// Only the epoch milliseconds are kept. The time of day comes from the parsed
			  	// text, which for these patterns is midnight in the formatter's time zone.
			  	EffectDate = new java.sql.Date(curDate.getTime());
			  	curDate = null;
			  }
				break;
			case 17 :
				parseFail = false;
				if (aValue != null && !aValue.equals("00/00/0000")) {
				  try {
					  curDate = dateTimeFormatter.parse(aValue);
				  } catch (ParseException ex) { 
					  curDate = null; 
					parseFail = true; 
					}
					// The fallback is the dash pattern with seconds, the same format getValue uses
					// for field 33.
					if (parseFail) { 
						try {
							curDate = tStampFormatter.parse(aValue);
						} catch (ParseException ex) { 
							colInError = 17; return -1; 
						}
					}
			  	EntryDate = null;
			  	EntryDate = new Timestamp(curDate.getTime());
			  	curDate = null;
			  }
				break;
			case 18 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  EnteredByID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 18; return -1;
				}
						break;
			case 19 :
				try {
					// This is a test parse: the value is built only to see if it throws, so
					// NativeAmount changes only after the text is known to be a valid number.
					if (aValue!= null) {
					  new BigDecimal(aValue);
					}
				} catch (NumberFormatException ne) { 
					colInError = 19; return -1;
				}
				NativeAmount = new BigDecimal( aValue );
				// Scale 10 with half-up rounding: "12.345" becomes 12.3450000000, and a digit past
				// the tenth decimal place rounds the tenth place.
				NativeAmount = NativeAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
	  			break;
			case 20 :
				try {
					if (aValue!= null) {
					  new BigDecimal(aValue);
					}
				} catch (NumberFormatException ne) { 
					colInError = 20; return -1;
				}
				BaseAmount = new BigDecimal( aValue );
				BaseAmount = BaseAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
	  			break;
			case 21 :
				try {
				  int tmpID = Integer.parseInt(aValue);
				  CurrCodeID = tmpID; 
				} catch (NumberFormatException ne) { 
					colInError = 21; return -1;
				}
				break;
			case 22 :
				if (aValue != null) {
					this.CheckNum = null;
					this.CheckNum = aValue;
				}
				break;
			case 23 :
				try {
					if (aValue != null) {
						// "1" and "0" map to "true" and "false". Any other text goes to the
						// Boolean constructor, which gives true only for "true" in any letter
						// case, so "yes" sets false and still returns 1.
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { tmpVal = "false"; 
							} else { 
  							tmpVal = aValue;
							}
					    }
   					// The field changes only when aValue is not null.
   					IsChkCleared =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 23; return -1; 
   			}
   			tmpVal = null;
				break;
			case 24 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { tmpVal = "false";
							}  else { 
 							tmpVal = aValue;
							}
					  }
   					IsCCYLock =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 24; return -1; 
   			}
   			tmpVal = null;
				break;
			case 25 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							} else { 
								tmpVal = aValue;
							}
					  }
   					IsEcon =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 25; return -1;
   			}
   			tmpVal = null;
				break;
			case 26 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							}  else { 
 							tmpVal = aValue;
							}
					}
   					IsTaxable =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 26; return -1; 
   			}
   			tmpVal = null;
				break;
			case 27 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							}  else { 
 							tmpVal = aValue;
							}
					}
   					IsWashSaleAdj =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 27; return -1; 
   			}
   			tmpVal = null;
				break;
			case 28 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							}  else { 
 							tmpVal = aValue;
							}
					}
   					IsProRateTax =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 28; return -1; 
   			}
   			tmpVal = null;
				break;
			case 29 :
				if (aValue != null) {
					this.Memo = null;
					this.Memo = aValue;
				}
				break;
			case 30 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							} else { 
 							tmpVal = aValue;
							}
					}
   					IsUpdateAble =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 30; return -1; 
   			}
   			tmpVal = null;
				break;
			case 31 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							} else { 
 							tmpVal = aValue;
							}
					  }
   					IsLocked =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 31; return -1; 
   			}
   			tmpVal = null;
				break;
			case 32 :
				try {
					if (aValue != null) {
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						} else { 
							if (aValue.compareTo("0") == 0) { 
								tmpVal = "false";
							} else { 
 							tmpVal = aValue;
							}
					  }
   					IsRecHidden =  new Boolean(tmpVal).booleanValue();
     			}
   			} catch (Exception e) { 
   				colInError = 32; return -1; 
   			}
   			tmpVal = null;
				break;
			case 33 :
				if (aValue != null) {
				  try {
   					// Only the dash pattern with seconds is accepted here, matching what
   					// getValue(33) writes.
   					curDate = tStampFormatter.parse(aValue);
				  } catch (ParseException ex) { 
   					colInError = 33; return -1; 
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
	 * The 32 placeholders follow RealColNames order, and setPrepareValues binds them by the same
	 * positions.
	 */
	public static String getInsertStmt() {
		String insertStr = "Insert Into GLRollBackTmp ( "+
		" UsrRecKey1, RecKey1, RecKey2, JeNum, JeNumId, Source, TradeNum, TradeNum2, TradeAcctNumID, GLAcctNumID, TraderIdentID, TaxNameCodeID, EntShortNameID, InvestorID, FirmNameID, EffectDate, EntryDate, EnteredByID, NativeAmount, BaseAmount, CurrCodeID, CheckNum, IsChkCleared, IsCCYLock, IsEcon, IsTaxable, IsWashSaleAdj, IsProRateTax, Memo, IsUpdateAble, IsLocked, IsRecHidden "+
		")Values ( "+
		" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
		" ?, ? "+
		")";
		return insertStr;
	}

	//Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String sqlQuote(String value) {
		// Each single quote is doubled, so it's becomes it''s, and the text stays inside one SQL
		// string literal.
		return value == null ? null : value.replace("'", "''");
	}

	public String getUpdateStmt() {
		// RecKey1 and RecKey2 are used only in the WHERE clause and are never assigned. Booleans
		// are written as 1 or 0, and a null text or date field is written as the SQL keyword null.
		String updateStr = "Update GLRollBackTmp set "+
		"UsrRecKey1 = "+UsrRecKey1
		+", JeNum = "+JeNum
		+", JeNumId = "+(JeNumId == null ? " null " : "'"+sqlQuote(JeNumId)+"'")
		+", Source = "+(Source == null ? " null " : "'"+sqlQuote(Source)+"'")
		+", TradeNum = "+(TradeNum == null ? " null " : "'"+sqlQuote(TradeNum)+"'")
		+", TradeNum2 = "+(TradeNum2 == null ? " null " : "'"+sqlQuote(TradeNum2)+"'")
		+", TradeAcctNumID = "+TradeAcctNumID
		+", GLAcctNumID = "+GLAcctNumID
		+", TraderIdentID = "+TraderIdentID
		+", TaxNameCodeID = "+TaxNameCodeID
		+", EntShortNameID = "+EntShortNameID
		+", InvestorID = "+InvestorID
		+", FirmNameID = "+FirmNameID
		+", EffectDate = "+(EffectDate == null ? " null " : "'"+EffectDate.toString()+"'")
		+", EntryDate = "+(EntryDate == null ? " null " : "'"+EntryDate.toString()+"'")
		+", EnteredByID = "+EnteredByID
		+", NativeAmount = "+NativeAmount
		+", BaseAmount = "+BaseAmount
		+", CurrCodeID = "+CurrCodeID
		+", CheckNum = "+(CheckNum == null ? " null " : "'"+sqlQuote(CheckNum)+"'")
		+", IsChkCleared = "+( (IsChkCleared) ? 1 : 0 )
		+", IsCCYLock = "+( (IsCCYLock) ? 1 : 0 )
		+", IsEcon = "+( (IsEcon) ? 1 : 0 )
		+", IsTaxable = "+( (IsTaxable) ? 1 : 0 )
		+", IsWashSaleAdj = "+( (IsWashSaleAdj) ? 1 : 0 )
		+", IsProRateTax = "+( (IsProRateTax) ? 1 : 0 )
		+", Memo = "+(Memo == null ? " null " : "'"+sqlQuote(Memo)+"'")
		+", IsUpdateAble = "+( (IsUpdateAble) ? 1 : 0 )
		+", IsLocked = "+( (IsLocked) ? 1 : 0 )
		+", IsRecHidden = "+( (IsRecHidden) ? 1 : 0 )
		+" Where RecKey1 = "+RecKey1+" and RecKey2 = "+RecKey2+";";

		return updateStr;
	}

	public static String getSelectStmt() {
		// populateValues reads columns by position 1 to 32, so it depends on this query returning
		// them in RealColNames order.
		String selectStr = "Select * From GLRollBackTmp";
		return selectStr; 
	}

	public void populateValues(ResultSet rs) throws Exception {
		try {
			UsrRecKey1 = rs.getLong(1);
			RecKey1 = rs.getLong(2);
			RecKey2 = rs.getLong(3);
			JeNum = rs.getLong(4);
			// getString can return null, and a null text field then makes getValue return null and
			// the text builders write "null".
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
			// getBigDecimal can return null; getValue turns a null amount into "0.0", and
			// getUpdateStmt writes it as null.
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

		} catch(Exception e) { throw e; }
	}

	/**
	 * The parameter index for each field is its field number, matching the column order in
	 * getInsertStmt.
	 */
	public void setPrepareValues( PreparedStatement ps) throws Exception {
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

		} catch(Exception e) { throw e; }
	}

	/**
	 * Restores the same defaults the field declarations use. The Timestamp field is not reset.
	 */
	public void clearFlds() {
		UsrRecKey1 = 0;
		RecKey1 = 0;
		RecKey2 = 0;
		JeNum = 0;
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
	 * Every field is copied as text, so values take the round-trip form: amounts get scale 10,
	 * EntryDate and the Timestamp lose milliseconds, and a null EffectDate or EntryDate in the
	 * source leaves the target's own value. setValue results are ignored, so a field that fails to
	 * parse keeps the target's old value.
	 */
	public void copyValues(GLRollBackTmp fromObj) {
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
		// Unlike the other copy paths, this also copies field 33, the Timestamp.
		setValue(33, fromObj.getValue(33));
	}

}
