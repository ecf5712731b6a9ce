/*
 * Holds one row of the ReconMatch table as typed fields and moves it between delimited text, JDBC
 * and inline SQL. Columns are addressed by a 1-based number that follows the order of
 * RealColNames. getValue and setValue convert each column to and from text, and the parse and
 * format methods, copyValues and setIDValues all go through that pair. populateValues,
 * getInsertStmt and setPrepareValues use the same numbering as JDBC indexes, so the table's column
 * order, the insert text and RealColNames must stay aligned. Text-parsing failures are reported
 * through a -1 return and the colInError field rather than exceptions.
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
 * The date formatters, curDate and parseFail are per-object working state that every setValue call
 * reuses.
 */
public class ReconMatch implements Serializable {

	 /**
	  * Captured at construction and used only to give Timestamp its starting value.
	  */
	 Date 		now = new Date();
	 
	 private long RecKey1 = 0;
	 private long RecKey2 = 0;
	 private String FileNameRef = "";
	 private String Source = "";
	 private java.sql.Date ProcessDate = null;
	 /**
	  * Integer ID columns start at 1, not 0. clearFlds restores the same value, and parseUploadRow
	  * leaves them there when an upload column holds 0.
	  */
	 private int TradeAcctNumID = 1;
	 private String TradeDescr = "";
	 /**
	  * Amounts start at zero; setValue stores any parsed amount at scale 10.
	  */
	 private BigDecimal OTE = new BigDecimal(0);
	 private BigDecimal UnderPrice = new BigDecimal(0);
	 private BigDecimal FeeAmt = new BigDecimal(0);
	 private int FeeCurrCodeID = 1;
	 private String TradeNum = "";
	 private int InstrTypeCodeID = 1;
	 private int InstrumentID = 1;
	 private int ExchCodeID = 1;
	 private String BrokerTradeID = "";
	 private java.sql.Date TradeDate = null;
	 private String BuySell = "";
	 private double FilledQty = 0;
	 private java.sql.Date SettleDate = null;
	 private String ContractMonth = "";
	 private String ContractYear = "";
	 private BigDecimal StrikePrice = new BigDecimal(0);
	 private String PutCall = "";
	 private String OrderType = "";
	 private BigDecimal DecimalPrice = new BigDecimal(0);
	 private BigDecimal DisplayPrice = new BigDecimal(0);
	 private int FirmCodeID = 1;
	 private boolean IsSpread = false;
	 private java.sql.Date Expiration = null;
	 private java.sql.Date FirstNotice = null;
	 private java.sql.Date LastTradeDate = null;
	 private boolean IsUpdateAble = true;
	 private boolean IsLocked = false;
	 private boolean IsRecHidden = false;
	 /**
	  * Column 36 is set from now at construction but lies outside RealColNames. It is therefore
	  * absent from the delimited text, the insert and update statements and populateValues, and
	  * clearFlds leaves it unchanged.
	  */
	 private Timestamp Timestamp = new Timestamp(now.getTime());
	 
	 /**
	  * dateFormatter reads and dateOutFormatter writes the same MM/dd/yyyy pattern.
	  * dateDBFormatter is the yyyy-MM-dd fallback for input, and tStampFormatter both reads and
	  * writes column 36.
	  */
	 final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	 final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	 final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	 final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	 final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	 /**
	  * Scratch holder for a parsed date inside setValue, set back to null after each use.
	  */
	 Date curDate = null;
	 /**
	  * getValue emits this placeholder for a null date; setValue treats it as no date and leaves
	  * the field as it was.
	  */
	 private final String ZEROFORMAT = "00/00/0000";
	 
	/**
	 * Set when the MM/dd/yyyy parse fails, so that the yyyy-MM-dd retry runs.
	 */
	boolean parseFail = false;
	/**
	 * 1-based number of the column that last failed, or -1 after a successful setValue.
	 * parseUploadRow also sets it when a row has too few fields.
	 */
	public int colInError = -1;
public final String tableName = "ReconMatch";

/**
 * Position n here is column n everywhere: in getValue and setValue, in both text layouts and in
 * the JDBC column and parameter indexes.
 */
public final Object[] RealColNames = {
"RecKey1",
"RecKey2",
"FileNameRef",
"Source",
"ProcessDate",
"TradeAcctNumID",
"TradeDescr",
"OTE",
"UnderPrice",
"FeeAmt",
"FeeCurrCodeID",
"TradeNum",
"InstrTypeCodeID",
"InstrumentID",
"ExchCodeID",
"BrokerTradeID",
"TradeDate",
"BuySell",
"FilledQty",
"SettleDate",
"ContractMonth",
"ContractYear",
"StrikePrice",
"PutCall",
"OrderType",
"DecimalPrice",
"DisplayPrice",
"FirmCodeID",
"IsSpread",
"Expiration",
"FirstNotice",
"LastTradeDate",
"IsUpdateAble",
"IsLocked",
"IsRecHidden"
};  // RealColNames


/**
 * Fills the fields from a '!'-separated row such as parseRowToStr produces. StringTokenizer drops
 * empty tokens, so each of the 35 columns must hold some text; parseRowToStr writes "null" for
 * empty ones. Fewer than 35 tokens make nextToken throw. Columns reading "null" are skipped and
 * keep their current value, and setValue's result is not checked here.
 */
public final void parseRow(String rowStr){
	int size = RealColNames.length;
	StringTokenizer st = new StringTokenizer(rowStr, "!");
	for (int i=1; i<=size; i++){
		String dataStr = st.nextToken().trim();
		if ( (dataStr != null) && (!dataStr.equals("null")) && (!dataStr.equals("")) )
			setValue(i, dataStr);
	}
	st = null;
}  // parseRow

/**
 * Fills the fields from a comma-separated upload line and returns 1, or -1 at the first problem.
 * The -1 limit on split keeps trailing empty fields, so "a,b," yields three fields; fields beyond
 * the 35th are ignored.
 */
public final int parseUploadRow(String rowStr){
	int size = RealColNames.length;
	String[] st = rowStr.split(",", -1);
	for (int i=1; i<=size; i++){
		// The row is too short and column i is the first missing one: a 30-field line reports
		// colInError = 31.
		if (i > st.length) {
			colInError = i;
			return -1;
		}
		String dataStr = st[i-1].trim();
		// Empty text, "null" and, for columns 1 to 32, "0" or "0.0" are skipped, so the field
		// keeps its current value; a 0 in column 6 leaves TradeAcctNumID at its default 1. Columns
		// 33 to 35 are flags, where "0" must get through so it can set false.
		if ( (dataStr != null)
		&& (!dataStr.equals("null"))
		&& (!dataStr.equals(""))
		&& (i >= 33 || ((!dataStr.equals("0"))
		&& (!dataStr.equals("0.0"))))
		) {
			int ret = setValue(i, dataStr);
			// setValue has already stored the failing column in colInError.
			if (ret != 1) {
				st = null;
				return -1;
			} // if (ret !
		}
	} // for (int i
	st = null;
	return 1;
}  // parseUploadRow

/**
 * Writes the 35 RealColNames columns as '!'-separated text that parseRow reads back; column 36
 * (Timestamp) is left out. Null, empty or single-space values become "null", so that no token is
 * empty.
 */
public final String parseRowToStr(){
	try {
		StringBuffer sb = new StringBuffer(256);
		int size = RealColNames.length;
		for (int i=0, j=1; i<size; i++, j++){
			String tmpVal = getValue(j);
			if ( (tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" ")) )
			 tmpVal = "null";
			sb.append(tmpVal);
			if ( (i+1) != size )
				sb.append("!");
		}
		return sb.toString();
	} 
	catch (Exception e) {
		return null;
	} 
}  // parseRowToStr

/**
 * Same layout as parseRowToStr but comma-separated, which matches what parseUploadRow reads. Its
 * "null" entries are skipped on upload, so those fields keep their defaults.
 */
public final String toString(){
	try {
		StringBuffer sb = new StringBuffer(256);
		int size = RealColNames.length;
		for (int i=0, j=1; i<size; i++, j++){
			String tmpVal = getValue(j);
			if ( (tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" ")) )
			 tmpVal = "null";
			sb.append(tmpVal);
			if ( (i+1) != size )
				sb.append(",");
		}
		return sb.toString();
	} 
	catch (Exception e) {
		return null;
	} 
}  // toString

/**
 * Copies only the two key columns, round-tripping them through their decimal text.
 */
public void setIDValues(ReconMatch o1){
	RecKey1 = Long.parseLong(o1.getValue(ReconMatchDefs.RECKEY1));
	RecKey2 = Long.parseLong(o1.getValue(ReconMatchDefs.RECKEY2));
}  // setIDValues


public boolean isMasterRec() {return false;}


/**
 * Returns column fieldName as text, with 1 to 35 following RealColNames and 36 for Timestamp; any
 * other number gives null. Null dates come back as ZEROFORMAT and null amounts as "0.0", so
 * columns 1 to 35 return null only for a null string field.
 */
public String getValue(int fieldName){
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
 if (ProcessDate == null)
    return ZEROFORMAT;
 else
return dateOutFormatter.format(ProcessDate);
case 6:
return Integer.toString(TradeAcctNumID);
case 7:
return TradeDescr;
case 8:
 if (OTE == null)
    return Double.toString(0);
 else
return OTE.toString();
case 9:
 if (UnderPrice == null)
    return Double.toString(0);
 else
return UnderPrice.toString();
case 10:
 if (FeeAmt == null)
    return Double.toString(0);
 else
return FeeAmt.toString();
case 11:
return Integer.toString(FeeCurrCodeID);
case 12:
return TradeNum;
case 13:
return Integer.toString(InstrTypeCodeID);
case 14:
return Integer.toString(InstrumentID);
case 15:
return Integer.toString(ExchCodeID);
case 16:
return BrokerTradeID;
case 17:
 if (TradeDate == null)
    return ZEROFORMAT;
 else
return dateOutFormatter.format(TradeDate);
case 18:
return BuySell;
case 19:
 // Truncates toward zero: a FilledQty of 2.7 is returned as "2", so a quantity copied through text
 // loses its fraction.
 long tmpVal = (long)FilledQty;
return Long.toString(tmpVal);
case 20:
 if (SettleDate == null)
    return ZEROFORMAT;
 else
return dateOutFormatter.format(SettleDate);
case 21:
return ContractMonth;
case 22:
return ContractYear;
case 23:
 if (StrikePrice == null)
    return Double.toString(0);
 else
return StrikePrice.toString();
case 24:
return PutCall;
case 25:
return OrderType;
case 26:
 if (DecimalPrice == null)
    return Double.toString(0);
 else
return DecimalPrice.toString();
case 27:
 if (DisplayPrice == null)
    return Double.toString(0);
 else
return DisplayPrice.toString();
case 28:
return Integer.toString(FirmCodeID);
case 29:
return Boolean.toString(IsSpread);
case 30:
 if (Expiration == null)
    return ZEROFORMAT;
 else
return dateOutFormatter.format(Expiration);
case 31:
 if (FirstNotice == null)
    return ZEROFORMAT;
 else
return dateOutFormatter.format(FirstNotice);
case 32:
 if (LastTradeDate == null)
    return ZEROFORMAT;
 else
return dateOutFormatter.format(LastTradeDate);
case 33:
return Boolean.toString(IsUpdateAble);
case 34:
return Boolean.toString(IsLocked);
case 35:
return Boolean.toString(IsRecHidden);
case 36:
 // Unlike the date columns, a null Timestamp yields null rather than a placeholder.
 if (Timestamp == null)
    return null;
 else
return tStampFormatter.format(Timestamp);
default: return null;
}
}  // getValue


/**
 * Parses aValue into column fieldName and returns 1, or -1 with colInError set to that column.
 * Unknown column numbers are ignored and still return 1. A null aValue leaves string, date, flag
 * and timestamp columns unchanged.
 */
public int setValue(int fieldName, String aValue){

// Reset first, so a stale error from an earlier call does not survive a successful one.
colInError = -1;

switch (fieldName) {
case 1:
try {
long tmpID = Long.parseLong(aValue);
RecKey1 = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 1;
		return -1;
	}
break;
case 2:
try {
long tmpID = Long.parseLong(aValue);
RecKey2 = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 2;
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
// Dates try MM/dd/yyyy first and fall back to yyyy-MM-dd only if that fails, so both getValue
// output and database-style text are accepted. If neither pattern parses, the field is not
// touched.
parseFail = false;
if ((aValue != null) && (!aValue.equals(ZEROFORMAT )) ){
try {
curDate = (java.util.Date)dateFormatter.parse(aValue);
} 
catch (ParseException ex) {
curDate = null;
parseFail = true;
}
if (parseFail){
try {
curDate = (java.util.Date)dateDBFormatter.parse(aValue);
} 
	catch (ParseException ex) {
		colInError = 5;
		return -1;
	}
}  // if (parseFail
ProcessDate = null;
// The parsed java.util.Date is wrapped as java.sql.Date so that it can go straight to setDate and
// into the update string.
ProcessDate = new java.sql.Date(curDate.getTime());
curDate = null;
}
break;
case 6:
try {
int tmpID = Integer.parseInt(aValue);
TradeAcctNumID = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 6;
		return -1;
	}
break;
case 7:
if (aValue != null) {
TradeDescr = null;
TradeDescr = aValue;
}
break;
case 8:
// This first construction only validates the text, so that a bad number is reported as column 8;
// the value is then built again and stored.
try {
	if (aValue != null) {
		BigDecimal tmpID = new BigDecimal(aValue);
	} 
} 
	catch (NumberFormatException ne) {
		colInError = 8;
		return -1;
	}
OTE = new BigDecimal(aValue);
// Fixed scale 10 with half-up rounding: "1.5" is stored as 1.5000000000, and getValue returns that
// text.
OTE = OTE.setScale(10, BigDecimal.ROUND_HALF_UP);
break;
case 9:
try {
	if (aValue != null) {
		BigDecimal tmpID = new BigDecimal(aValue);
	} 
} 
	catch (NumberFormatException ne) {
		colInError = 9;
		return -1;
	}
UnderPrice = new BigDecimal(aValue);
UnderPrice = UnderPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
break;
case 10:
try {
	if (aValue != null) {
		BigDecimal tmpID = new BigDecimal(aValue);
	} 
} 
	catch (NumberFormatException ne) {
		colInError = 10;
		return -1;
	}
FeeAmt = new BigDecimal(aValue);
FeeAmt = FeeAmt.setScale(10, BigDecimal.ROUND_HALF_UP);
break;
case 11:
try {
int tmpID = Integer.parseInt(aValue);
FeeCurrCodeID = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 11;
		return -1;
	}
break;
case 12:
if (aValue != null) {
TradeNum = null;
TradeNum = aValue;
}
break;
case 13:
try {
int tmpID = Integer.parseInt(aValue);
InstrTypeCodeID = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 13;
		return -1;
	}
break;
case 14:
try {
int tmpID = Integer.parseInt(aValue);
InstrumentID = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 14;
		return -1;
	}
break;
case 15:
try {
int tmpID = Integer.parseInt(aValue);
ExchCodeID = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 15;
		return -1;
	}
break;
case 16:
if (aValue != null) {
BrokerTradeID = null;
BrokerTradeID = aValue;
}
break;
case 17:
parseFail = false;
if ((aValue != null) && (!aValue.equals(ZEROFORMAT )) ){
try {
curDate = (java.util.Date)dateFormatter.parse(aValue);
} 
catch (ParseException ex) {
curDate = null;
parseFail = true;
}
if (parseFail){
try {
curDate = (java.util.Date)dateDBFormatter.parse(aValue);
} 
	catch (ParseException ex) {
		colInError = 17;
		return -1;
	}
}  // if (parseFail
TradeDate = null;
TradeDate = new java.sql.Date(curDate.getTime());
curDate = null;
}
break;
case 18:
if (aValue != null) {
BuySell = null;
BuySell = aValue;
}
break;
case 19:
try {
// Parsed as a double, so "12.5" is kept here even though getValue later truncates it.
double tmpID = Double.parseDouble(aValue);
FilledQty = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 19;
		return -1;
	}
break;
case 20:
parseFail = false;
if ((aValue != null) && (!aValue.equals(ZEROFORMAT )) ){
try {
curDate = (java.util.Date)dateFormatter.parse(aValue);
} 
catch (ParseException ex) {
curDate = null;
parseFail = true;
}
if (parseFail){
try {
curDate = (java.util.Date)dateDBFormatter.parse(aValue);
} 
	catch (ParseException ex) {
		colInError = 20;
		return -1;
	}
}  // if (parseFail
SettleDate = null;
SettleDate = new java.sql.Date(curDate.getTime());
curDate = null;
}
break;
case 21:
if (aValue != null) {
ContractMonth = null;
ContractMonth = aValue;
}
break;
case 22:
if (aValue != null) {
ContractYear = null;
ContractYear = aValue;
}
break;
case 23:
try {
	if (aValue != null) {
		BigDecimal tmpID = new BigDecimal(aValue);
	} 
} 
	catch (NumberFormatException ne) {
		colInError = 23;
		return -1;
	}
StrikePrice = new BigDecimal(aValue);
StrikePrice = StrikePrice.setScale(10, BigDecimal.ROUND_HALF_UP);
break;
case 24:
if (aValue != null) {
PutCall = null;
PutCall = aValue;
}
break;
case 25:
if (aValue != null) {
OrderType = null;
OrderType = aValue;
}
break;
case 26:
try {
	if (aValue != null) {
		BigDecimal tmpID = new BigDecimal(aValue);
	} 
} 
	catch (NumberFormatException ne) {
		colInError = 26;
		return -1;
	}
DecimalPrice = new BigDecimal(aValue);
DecimalPrice = DecimalPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
break;
case 27:
try {
	if (aValue != null) {
		BigDecimal tmpID = new BigDecimal(aValue);
	} 
} 
	catch (NumberFormatException ne) {
		colInError = 27;
		return -1;
	}
DisplayPrice = new BigDecimal(aValue);
DisplayPrice = DisplayPrice.setScale(10, BigDecimal.ROUND_HALF_UP);
break;
case 28:
try {
int tmpID = Integer.parseInt(aValue);
FirmCodeID = tmpID;
} 
	catch (NumberFormatException ne) {
		colInError = 28;
		return -1;
	}
break;
case 29:
try {
	if (aValue != null) {
		String tmpVal = null;
		// "1" and "0" are mapped to "true" and "false". Any other text goes to Boolean, which
		// gives true only for "true" in any letter case, so "yes" becomes false. Columns 33 to 35
		// use the same mapping.
		if (aValue.compareTo("1") == 0)
			tmpVal = "true";
		else 
		if (aValue.compareTo("0") == 0)
			tmpVal = "false";
		else
		tmpVal = aValue;
		boolean tmpID = new Boolean(tmpVal).booleanValue();
		IsSpread = tmpID;
		tmpVal  = null;
	} 
} catch (Exception e) {
		colInError = 29;
		return -1;
}
break;
case 30:
parseFail = false;
if ((aValue != null) && (!aValue.equals(ZEROFORMAT )) ){
try {
curDate = (java.util.Date)dateFormatter.parse(aValue);
} 
catch (ParseException ex) {
curDate = null;
parseFail = true;
}
if (parseFail){
try {
curDate = (java.util.Date)dateDBFormatter.parse(aValue);
} 
	catch (ParseException ex) {
		colInError = 30;
		return -1;
	}
}  // if (parseFail
Expiration = null;
Expiration = new java.sql.Date(curDate.getTime());
curDate = null;
}
break;
case 31:
parseFail = false;
if ((aValue != null) && (!aValue.equals(ZEROFORMAT )) ){
try {
curDate = (java.util.Date)dateFormatter.parse(aValue);
} 
catch (ParseException ex) {
curDate = null;
parseFail = true;
}
if (parseFail){
try {
curDate = (java.util.Date)dateDBFormatter.parse(aValue);
} 
	catch (ParseException ex) {
		colInError = 31;
		return -1;
	}
}  // if (parseFail
FirstNotice = null;
FirstNotice = new java.sql.Date(curDate.getTime());
curDate = null;
}
break;
case 32:
parseFail = false;
if ((aValue != null) && (!aValue.equals(ZEROFORMAT )) ){
try {
curDate = (java.util.Date)dateFormatter.parse(aValue);
} 
catch (ParseException ex) {
curDate = null;
parseFail = true;
}
if (parseFail){
try {
curDate = (java.util.Date)dateDBFormatter.parse(aValue);
} 
	catch (ParseException ex) {
		colInError = 32;
		return -1;
	}
}  // if (parseFail
LastTradeDate = null;
LastTradeDate = new java.sql.Date(curDate.getTime());
curDate = null;
}
break;
case 33:
try {
	if (aValue != null) {
		String tmpVal = null;
		if (aValue.compareTo("1") == 0)
			tmpVal = "true";
		else 
		if (aValue.compareTo("0") == 0)
			tmpVal = "false";
		else
		tmpVal = aValue;
		boolean tmpID = new Boolean(tmpVal).booleanValue();
		IsUpdateAble = tmpID;
		tmpVal  = null;
	} 
} catch (Exception e) {
		colInError = 33;
		return -1;
}
break;
case 34:
try {
	if (aValue != null) {
		String tmpVal = null;
		if (aValue.compareTo("1") == 0)
			tmpVal = "true";
		else 
		if (aValue.compareTo("0") == 0)
			tmpVal = "false";
		else
		tmpVal = aValue;
		boolean tmpID = new Boolean(tmpVal).booleanValue();
		IsLocked = tmpID;
		tmpVal  = null;
	} 
} catch (Exception e) {
		colInError = 34;
		return -1;
}
break;
case 35:
try {
	if (aValue != null) {
		String tmpVal = null;
		if (aValue.compareTo("1") == 0)
			tmpVal = "true";
		else 
		if (aValue.compareTo("0") == 0)
			tmpVal = "false";
		else
		tmpVal = aValue;
		boolean tmpID = new Boolean(tmpVal).booleanValue();
		IsRecHidden = tmpID;
		tmpVal  = null;
	} 
} catch (Exception e) {
		colInError = 35;
		return -1;
}
break;
case 36:
if (aValue != null) {
try {
// Column 36 accepts only yyyy-MM-dd HH:mm:ss, the same pattern getValue writes, with no fallback.
curDate = (java.util.Date)tStampFormatter.parse(aValue);
} 
catch (ParseException ex) {
colInError = 36;
return -1;
}
Timestamp = null;
Timestamp = new Timestamp(curDate.getTime());
curDate = null;
}
break;
default: break;
}
return 1;
}  // setValue



 /**
  * Placeholders 1 to 35 match the parameter indexes that setPrepareValues binds; prepare this
  * string and call setPrepareValues before executing it.
  */
 public static String getInsertStmt() {
     //SQL statement for a prepared statement
     String insertStr = "Insert Into ReconMatch (  "+   
     "RecKey1, RecKey2, FileNameRef, Source, ProcessDate, TradeAcctNumID, TradeDescr, OTE, UnderPrice, FeeAmt, FeeCurrCodeID, TradeNum, InstrTypeCodeID, InstrumentID, ExchCodeID, BrokerTradeID, TradeDate, BuySell, FilledQty, SettleDate, ContractMonth, ContractYear, StrikePrice, PutCall, OrderType, DecimalPrice, DisplayPrice, FirmCodeID, IsSpread, Expiration, FirstNotice, LastTradeDate, IsUpdateAble, IsLocked, IsRecHidden "+    
")"+    
"Values ( "+    
" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+    
" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+    
" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+    
" ?, ?, ?, ?, ? "+    
")"  ;
return insertStr;
}  // getInsertStmt


/**
 * Builds an update of every non-key column with the values written into the text, matched on
 * RecKey1 and RecKey2. Strings go through escapeSql, dates print as yyyy-MM-dd via
 * java.sql.Date.toString, and flags print as 1 or 0. Timestamp is not updated.
 */
public String getUpdateStmt() {
     //SQL update statement with the current values inlined
     String updateStr = "Update ReconMatch set "+  
   "FileNameRef = " + escapeSql(FileNameRef) +", "+
   "Source = " + escapeSql(Source) +", "+
   "ProcessDate = " + ((ProcessDate==null) ? " null " : "'" + ProcessDate.toString() + "'" ) +", "+
   "TradeAcctNumID = " + TradeAcctNumID  +", "+
   "TradeDescr = " + escapeSql(TradeDescr) +", "+
   "OTE = " + OTE +", "+
   "UnderPrice = " + UnderPrice +", "+
   "FeeAmt = " + FeeAmt +", "+
   "FeeCurrCodeID = " + FeeCurrCodeID  +", "+
   "TradeNum = " + escapeSql(TradeNum) +", "+
   "InstrTypeCodeID = " + InstrTypeCodeID  +", "+
   "InstrumentID = " + InstrumentID  +", "+
   "ExchCodeID = " + ExchCodeID  +", "+
   "BrokerTradeID = " + escapeSql(BrokerTradeID) +", "+
   "TradeDate = " + ((TradeDate==null) ? " null " : "'" + TradeDate.toString() + "'" ) +", "+
   "BuySell = " + escapeSql(BuySell) +", "+
   "FilledQty = " + FilledQty +", "+
   "SettleDate = " + ((SettleDate==null) ? " null " : "'" + SettleDate.toString() + "'" ) +", "+
   "ContractMonth = " + escapeSql(ContractMonth) +", "+
   "ContractYear = " + escapeSql(ContractYear) +", "+
   "StrikePrice = " + StrikePrice +", "+
   "PutCall = " + escapeSql(PutCall) +", "+
   "OrderType = " + escapeSql(OrderType) +", "+
   "DecimalPrice = " + DecimalPrice +", "+
   "DisplayPrice = " + DisplayPrice +", "+
   "FirmCodeID = " + FirmCodeID  +", "+
   "IsSpread = " + (IsSpread ? 1 : 0) +", "+
   "Expiration = " + ((Expiration==null) ? " null " : "'" + Expiration.toString() + "'" ) +", "+
   "FirstNotice = " + ((FirstNotice==null) ? " null " : "'" + FirstNotice.toString() + "'" ) +", "+
   "LastTradeDate = " + ((LastTradeDate==null) ? " null " : "'" + LastTradeDate.toString() + "'" ) +", "+
   "IsUpdateAble = " + (IsUpdateAble ? 1 : 0) +", "+
   "IsLocked = " + (IsLocked ? 1 : 0) +", "+
   "IsRecHidden = " + (IsRecHidden ? 1 : 0)  
     + " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2  
+ ";";
return updateStr;
}  // getUpdateStmt


// quotes a value as an SQL string literal, doubling single quotes so it stays inside; null gives NULL
private static String escapeSql(String value) {
	return (value == null) ? "NULL" : "'" + value.replace("'", "''") + "'";
}  // escapeSql


 /**
  * populateValues reads the resulting rows by position, so the table's column order must match
  * RealColNames.
  */
 public static String getSelectStmt() {
     String selectStr = "Select * From ReconMatch";
     return selectStr;
}  //  getSelectStmt


/**
 * Reads columns 1 to 35 by position. SQL NULL yields null for strings, dates and amounts, and 0 or
 * false for the integer, quantity and flag columns, which is why getValue handles nulls. Timestamp
 * is not read.
 */
public void populateValues(ResultSet rs) throws Exception {
  try {    
RecKey1 = rs.getLong(1);
RecKey2 = rs.getLong(2);
FileNameRef = rs.getString(3);
Source = rs.getString(4);
ProcessDate = rs.getDate(5);
TradeAcctNumID = rs.getInt(6);
TradeDescr = rs.getString(7);
OTE = rs.getBigDecimal(8);
UnderPrice = rs.getBigDecimal(9);
FeeAmt = rs.getBigDecimal(10);
FeeCurrCodeID = rs.getInt(11);
TradeNum = rs.getString(12);
InstrTypeCodeID = rs.getInt(13);
InstrumentID = rs.getInt(14);
ExchCodeID = rs.getInt(15);
BrokerTradeID = rs.getString(16);
TradeDate = rs.getDate(17);
BuySell = rs.getString(18);
FilledQty = rs.getDouble(19);
SettleDate = rs.getDate(20);
ContractMonth = rs.getString(21);
ContractYear = rs.getString(22);
StrikePrice = rs.getBigDecimal(23);
PutCall = rs.getString(24);
OrderType = rs.getString(25);
DecimalPrice = rs.getBigDecimal(26);
DisplayPrice = rs.getBigDecimal(27);
FirmCodeID = rs.getInt(28);
IsSpread = rs.getBoolean(29);
Expiration = rs.getDate(30);
FirstNotice = rs.getDate(31);
LastTradeDate = rs.getDate(32);
IsUpdateAble = rs.getBoolean(33);
IsLocked = rs.getBoolean(34);
IsRecHidden = rs.getBoolean(35);
}
 catch (Exception e) {
   throw e;
 }
}  //populateValues


/**
 * Binds the 35 parameters of getInsertStmt in RealColNames order.
 */
public void setPrepareValues(PreparedStatement ps) throws Exception {
  try {    
ps.setLong(1,RecKey1);
ps.setLong(2,RecKey2);
ps.setString(3,FileNameRef);
ps.setString(4,Source);
ps.setDate(5,ProcessDate);
ps.setInt(6,TradeAcctNumID);
ps.setString(7,TradeDescr);
ps.setBigDecimal(8,OTE);
ps.setBigDecimal(9,UnderPrice);
ps.setBigDecimal(10,FeeAmt);
ps.setInt(11,FeeCurrCodeID);
ps.setString(12,TradeNum);
ps.setInt(13,InstrTypeCodeID);
ps.setInt(14,InstrumentID);
ps.setInt(15,ExchCodeID);
ps.setString(16,BrokerTradeID);
ps.setDate(17,TradeDate);
ps.setString(18,BuySell);
ps.setDouble(19,FilledQty);
ps.setDate(20,SettleDate);
ps.setString(21,ContractMonth);
ps.setString(22,ContractYear);
ps.setBigDecimal(23,StrikePrice);
ps.setString(24,PutCall);
ps.setString(25,OrderType);
ps.setBigDecimal(26,DecimalPrice);
ps.setBigDecimal(27,DisplayPrice);
ps.setInt(28,FirmCodeID);
ps.setBoolean(29,IsSpread);
ps.setDate(30,Expiration);
ps.setDate(31,FirstNotice);
ps.setDate(32,LastTradeDate);
ps.setBoolean(33,IsUpdateAble);
ps.setBoolean(34,IsLocked);
ps.setBoolean(35,IsRecHidden);
}
 catch (Exception e) {
   throw e;
 }
}  //setPrepareValues


/**
 * Restores every column to its declared default except Timestamp, which keeps its current value.
 */
public void clearFlds(){
RecKey1 = 0;
RecKey2 = 0;
FileNameRef = "";
Source = "";
ProcessDate = null;
TradeAcctNumID = 1;
TradeDescr = "";
OTE = null;
OTE = new BigDecimal(0);
UnderPrice = null;
UnderPrice = new BigDecimal(0);
FeeAmt = null;
FeeAmt = new BigDecimal(0);
FeeCurrCodeID = 1;
TradeNum = "";
InstrTypeCodeID = 1;
InstrumentID = 1;
ExchCodeID = 1;
BrokerTradeID = "";
TradeDate = null;
BuySell = "";
FilledQty = 0;
SettleDate = null;
ContractMonth = "";
ContractYear = "";
StrikePrice = null;
StrikePrice = new BigDecimal(0);
PutCall = "";
OrderType = "";
DecimalPrice = null;
DecimalPrice = new BigDecimal(0);
DisplayPrice = null;
DisplayPrice = new BigDecimal(0);
FirmCodeID = 1;
IsSpread = false;
Expiration = null;
FirstNotice = null;
LastTradeDate = null;
IsUpdateAble = true;
IsLocked = false;
IsRecHidden = false;
}   // clearFlds


/**
 * Copies all 36 columns through text with getValue and setValue, ignoring each result. A null date
 * on fromObj arrives as ZEROFORMAT, which setValue skips, so this object's date stays as it was.
 * FilledQty is cut to a whole number on the way.
 */
public void copyValues(ReconMatch fromObj){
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
}  // copyValues

} // ReconMatch
