/*
 * Holds one row of the MemGLTrans table in memory and converts it between text, JDBC and SQL
 * forms. Every column is addressed by a 1-based number in RealColNames order, and getValue and
 * setValue are the text gateway that the row parsers, the string writers and copyValues all go
 * through. A '!'-separated row from parseRowToStr reads back through parseRow, and toString writes
 * the comma-separated layout that parseUploadRow splits. getInsertStmt and setPrepareValues share
 * one placeholder order, populateValues reads result-set columns by position, and getUpdateStmt
 * targets the row by RecKey1 and RecKey2. Column 33, the Timestamp, is reachable only through
 * getValue, setValue and copyValues.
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

public class MemGLTrans implements Serializable {

	/**
	 * Construction time of this record; it seeds the default Timestamp below.
	 */
	Date now = new Date();
	private String MemKey = "";
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private long JeNum = 0;
	private String JeNumId = "";
	private String Source = "";
	private String TradeNum = "";
	private String TradeNum2 = "";
	private int TradeAcctNumID = 1;
	private int GLAcctNumID = 1;
	private int TraderIdentID = 1;
	private int TaxNameCodeID = 1;
	private int EntShortNameID = 1;
	private int InvestorID = 1;
	private int FirmNameID = 1;
	/**
	 * Stays null until set; getValue(16) then reports the ZEROFORMAT text, not null.
	 */
	private java.sql.Date EffectDate = null;
	private java.sql.Timestamp EntryDate = null;
	private int EnteredByID = 1;
	private BigDecimal NativeAmount = new BigDecimal((double)(0));
	private BigDecimal BaseAmount = new BigDecimal((double)(0));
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
	 * Column 33: not among RealColNames, so the row parsers, insert, update, populateValues and
	 * clearFlds never touch it.
	 */
	private java.sql.Timestamp Timestamp = new Timestamp(now.getTime());

	/**
	 * Input pattern for column 16; dateDBFormatter is its fallback when this one fails.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");

	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");

	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Column 17 is written and first parsed with this pattern, and tStampFormatter is its
	 * fallback.
	 */
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	/**
	 * The only pattern for column 33 in both directions, so its text keeps whole seconds and drops
	 * milliseconds.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Scratch holder for a parsed date inside setValue; it is set back to null after each use.
	 */
	Date curDate = null;
	
	/**
	 * Sentinel date text: getValue(16) returns it for a null EffectDate, and setValue on columns
	 * 16 and 17 treats it like null and leaves the field unchanged.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	/**
	 * -1 after any successful setValue; otherwise the column number of the last value setValue
	 * rejected.
	 */
	public int colInError = -1;
	
	public final String tableName = "MemGLTrans";
	
	/**
	 * Its length, 32, bounds every row loop, so columns are numbered 1 to 32 here and 33 lies
	 * outside these loops.
	 */
	public final Object[] RealColNames = {
		"MemKey",
		"RecKey1",
		"RecKey2",
		"JeNum",
		"JeNumId",
		"Source",
		"TradeNum",
		"TradeNum2",
		"TradeAcctNumID",
		"GLAcctNumID",
		"TraderIdentID",
		"TaxNameCodeID",
		"EntShortNameID",
		"InvestorID",
		"FirmNameID",
		"EffectDate",
		"EntryDate",
		"EnteredByID",
		"NativeAmount",
		"BaseAmount",
		"CurrCodeID",
		"CheckNum",
		"IsChkCleared",
		"IsCCYLock",
		"IsEcon",
		"IsTaxable",
		"IsWashSaleAdj",
		"IsProRateTax",
		"Memo",
		"IsUpdateAble",
		"IsLocked",
		"IsRecHidden" };

	/**
	 * Fills columns 1 to 32 from a '!'-separated row such as parseRowToStr writes, ignoring
	 * setValue's result, so a bad value leaves that field as it was.
	 */
	public final void parseRow(String rowStr) {

	int size = RealColNames.length;
	// StringTokenizer yields no empty token between two delimiters, so an empty field must travel
	// as the text "null" or every later column shifts left; a row with fewer than 32 tokens makes
	// nextToken throw NoSuchElementException.
	StringTokenizer st = new StringTokenizer(rowStr, "!");
	String dataStr = "";
	for(int i = 1; i <= size; i++)
	{
			dataStr = st.nextToken().trim();
			// "null" and empty tokens are skipped, keeping the field's current value rather than
			// clearing it.
			if ((dataStr != null) && ((!dataStr.equals("null")) && (!dataStr.equals(""))))
			setValue(i, dataStr);
	}
	st = null;

	}

	/**
	 * Fills columns 1 to 32 from a comma-separated upload row and returns 1, or -1 at the first
	 * value setValue rejects; columns before it stay set and colInError names the failing column.
	 */
	public final int parseUploadRow(String rowStr) {
			
	int size = RealColNames.length;
	int i  = 1;
	int ret = 0;
	StringTokenizer st = new StringTokenizer(rowStr, ",");
	// A limit of -1 keeps trailing empty fields, and missing trailing fields read as empty, so a
	// short row simply leaves its last columns at their current values.
	String[] tokens = rowStr.split(",", -1);
	String dataStr = "";
	for(i = 1; i <= size; i++)
	{
			dataStr = (i <= tokens.length) ? tokens[i - 1].trim() : "";
			
			// Zero text is skipped except in the boolean columns 23 to 28 and 30 to 32: "0" in
			// column 9 leaves TradeAcctNumID at its default 1, while "0" in column 24 sets
			// IsCCYLock to false; Memo, column 29, also skips "0".
			if ((dataStr != null) && ((!dataStr.equals("null")) && (!dataStr.equals("")) && ((i >= 23 && i <= 28) || (i >= 30 && i <= 32) || ((!dataStr.equals("0")) && (!dataStr.equals("0.0")))))) {
			ret = setValue(i, dataStr);
			if (ret != 1)
			{
		st = null;
		return(-1);
			}
			}
	}
	st = null;
	return(1);

	}

	/**
	 * Joins the text of columns 1 to 32 with '!', writing "null" for a null, empty or single-space
	 * value so parseRow keeps column positions; any exception yields null instead of a partial
	 * string.
	 */
	public final String parseRowToStr() {
	try {
	StringBuffer sb = new StringBuffer(256);
	int size = RealColNames.length;
	String tmpVal = "";
	for (int i = 0, j = 1; i < size; i++, j++) {
	tmpVal = getValue(j);
	if ((tmpVal != null) && (!tmpVal.equals("") && (!tmpVal.equals(" ")))) {
	sb.append(tmpVal);
	}
	else {
	sb.append("null");
	}
	if ((i + 1) != size) {
	sb.append("!");
	}
	}
	return(sb.toString());
	}
	catch (Exception e) {
	return null;
	}
	}

	/**
	 * Same layout as parseRowToStr but comma-separated, the delimiter parseUploadRow splits on; as
	 * there, any exception returns null.
	 */
	public final String toString() {
	try {
	StringBuffer sb = new StringBuffer(256);
	int size = RealColNames.length;
	String tmpVal = "";
	for (int i = 0, j = 1; i < size; i++, j++) {
	tmpVal = getValue(j);
	if ((tmpVal != null) && (!tmpVal.equals("") && (!tmpVal.equals(" ")))) {
	sb.append(tmpVal);
	}
	else {
	sb.append("null");
	}
	if ((i + 1) != size) {
	sb.append(",");
	}
	}
	return(sb.toString());
	}
	catch (Exception e) {
	return null;
	}
	}

	/**
	 * Copies only the two key columns from another record through its text form; Long.parseLong
	 * throws NumberFormatException if that text is not a whole number.
	 */
	public void setIDValues(MemGLTrans o1) {
	RecKey1 = Long.parseLong(o1.getValue(MemGLTransDefs.RECKEY1));
	RecKey2 = Long.parseLong(o1.getValue(MemGLTransDefs.RECKEY2));
	}

	public boolean isMasterRec() {
	return false;
	}

	/**
	 * Returns the text form of a 1-based column, or null for a number outside 1 to 33; amounts
	 * fall back to "0.0" when null, and booleans come out as "true" or "false".
	 */
	public String getValue(int fieldName) {

	switch (fieldName) {
	case 1:
	return MemKey;
	case 2:
	return Long.toString(RecKey1);
	case 3:
	return Long.toString(RecKey2);
	case 4:
	return Long.toString(JeNum);
	case 5:
	return JeNumId;
	case 6:
	return Source;
	case 7:
	return TradeNum;
	case 8:
	return TradeNum2;
	case 9:
	return Integer.toString(TradeAcctNumID);
	case 10:
	return Integer.toString(GLAcctNumID);
	case 11:
	return Integer.toString(TraderIdentID);
	case 12:
	return Integer.toString(TaxNameCodeID);
	case 13:
	return Integer.toString(EntShortNameID);
	case 14:
	return Integer.toString(InvestorID);
	case 15:
	return Integer.toString(FirmNameID);
	case 16:
	// A null EffectDate yields the sentinel, which setValue(16) later skips, so copying a record
	// whose date is unset leaves the target's date alone.
	if (EffectDate == null) {
	return ZEROFORMAT; }
	else {
	return dateOutFormatter.format(EffectDate); }
	case 17:
	if (EntryDate == null) {
	return null; }
	else {
	return dateTimeFormatter.format(EntryDate); }
	case 18:
	return Integer.toString(EnteredByID);
	case 19:
	if (NativeAmount == null) {
		return Double.toString((double)(0));
	}
	else {
		return NativeAmount.toString(); }
	case 20:
	if (BaseAmount == null) {
		return Double.toString((double)(0));
	}
	else {
		return BaseAmount.toString(); }
	case 21:
	return Integer.toString(CurrCodeID);
	case 22:
	return CheckNum;
	case 23:
	return Boolean.toString(IsChkCleared);
	case 24:
	return Boolean.toString(IsCCYLock);
	case 25:
	return Boolean.toString(IsEcon);
	case 26:
	return Boolean.toString(IsTaxable);
	case 27:
	return Boolean.toString(IsWashSaleAdj);
	case 28:
	return Boolean.toString(IsProRateTax);
	case 29:
	return Memo;
	case 30:
	return Boolean.toString(IsUpdateAble);
	case 31:
	return Boolean.toString(IsLocked);
	case 32:
	return Boolean.toString(IsRecHidden);
	case 33:
	if (Timestamp == null) {
	return null; }
	else {
	return tStampFormatter.format(Timestamp); }
	default:
	return null;
	}
	}

	/**
	 * Parses text into a 1-based column and returns 1, or -1 with colInError set to that column; a
	 * null value leaves text, date and boolean fields unchanged, and an unknown column number
	 * changes nothing yet still returns 1.
	 */
	public int setValue(int fieldName, String aValue) {

	long tmpID = 0;
	colInError = -1;
	switch (fieldName) {
	case 1:
	if (aValue != null) {
	MemKey = null;
	MemKey = aValue; }
	break;
	case 2:
	try {
	// Long.parseLong rejects null and non-numeric text with NumberFormatException, so the field
	// keeps its old value on failure.
	tmpID = Long.parseLong(aValue);
	RecKey1 = tmpID; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 2;
	return(-1); }
	break;
	case 3:
	try {
	tmpID = Long.parseLong(aValue);
	RecKey2 = tmpID; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 3;
	return(-1); }
	break;
	case 4:
	try {
	tmpID = Long.parseLong(aValue);
	JeNum = tmpID; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 4;
	return(-1); }
	break;
	case 5:
	if (aValue != null) {
	JeNumId = null;
	JeNumId = aValue; }
	break;
	case 6:
	if (aValue != null) {
	Source = null;
	Source = aValue; }
	break;
	case 7:
	if (aValue != null) {
	TradeNum = null;
	TradeNum = aValue; }
	break;
	case 8:
	if (aValue != null) {
	TradeNum2 = null;
	TradeNum2 = aValue; }
	break;
	case 9:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	TradeAcctNumID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 9;
	return(-1); }
	break;
	case 10:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	GLAcctNumID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 10;
	return(-1); }
	break;
	case 11:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	TraderIdentID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 11;
	return(-1); }
	break;
	case 12:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	TaxNameCodeID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 12;
	return(-1); }
	break;
	case 13:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	EntShortNameID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 13;
	return(-1); }
	break;
	case 14:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	InvestorID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 14;
	return(-1); }
	break;
	case 15:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	FirmNameID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 15;
	return(-1); }
	break;
	case 16:
	// Reset first because the flag is a field and may still hold the result of an earlier call.
	parseFail = false;
	// Example: "12/31/2020" parses with the MM/dd/yyyy pattern; "2020-12-31" fails there at the
	// first '-', sets parseFail and parses with yyyy-MM-dd; text matching neither returns -1 with
	// EffectDate unchanged.
	if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
	try {
	curDate = dateFormatter.parse(aValue); }
	catch (ParseException ex) {
	curDate = null;
	parseFail = true;
	}
	if (parseFail) {
	try {
	curDate = dateDBFormatter.parse(aValue); }
	catch (ParseException ex) {
	colInError = 16;
	return(-1); }
	}
	EffectDate = null;
	// The parsed java.util.Date is converted to java.sql.Date so populateValues and
	// setPrepareValues can use the JDBC date type.
	EffectDate = new java.sql.Date(curDate.getTime());
	curDate = null; }
	break;
	case 17:
	parseFail = false;
	// Like column 16, but the slash form with time is tried first and "yyyy-MM-dd HH:mm:ss" is the
	// fallback; getValue(17) writes the slash form, so its output parses on the first try.
	if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
	try {
	curDate = dateTimeFormatter.parse(aValue); }
	catch (ParseException ex) {
	curDate = null;
	parseFail = true;
	}
	if (parseFail) {
	try {
	curDate = tStampFormatter.parse(aValue); }
	catch (ParseException ex) {
	colInError = 17;
	return(-1); }
	}
	EntryDate = null;
	EntryDate = new java.sql.Timestamp(curDate.getTime());
	curDate = null; }
	break;
	case 18:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	EnteredByID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 18;
	return(-1); }
	break;
	case 19:
	// The throwaway BigDecimal only validates the text, so a malformed amount returns -1 before
	// NativeAmount is overwritten.
	try { //NativeAmount
		if (aValue != null) {
			new java.math.BigDecimal(aValue);
		}
	}
	catch (NumberFormatException ne) {
	colInError = 19;
	 return(-1); }
	NativeAmount = new BigDecimal(aValue);
	// Every amount is held at ten decimal places, rounding half up: "12.345" becomes 12.3450000000
	// and "0.123456789055" becomes 0.1234567891.
	NativeAmount = NativeAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
	break;
	case 20:
	try { //BaseAmount
		if (aValue != null) {
			new java.math.BigDecimal(aValue);
		}
	}
	catch (NumberFormatException ne) {
	colInError = 20;
	 return(-1); }
	BaseAmount = new BigDecimal(aValue);
	// Same ten-place half-up scaling as NativeAmount, so both amounts share one scale after any
	// text update.
	BaseAmount = BaseAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
	break;
	case 21:
	try {
	int tmpID2 = Integer.parseInt(aValue);
	CurrCodeID = tmpID2; }
	catch (NumberFormatException ne) { //Invalid data type
	colInError = 21;
	return(-1); }
	break;
	case 22:
	if (aValue != null) {
	CheckNum = null;
	CheckNum = aValue; }
	break;
	case 23:
	try {
	String tmpVal = "";
	// "1" and "0" map to true and false; any other text goes through Boolean, which is true only
	// for "true" in any letter case, so "TRUE" gives true and "yes" gives false.
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsChkCleared = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 23;
	return (-1); }
	break;
	case 24:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsCCYLock = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 24;
	return (-1); }
	break;
	case 25:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsEcon = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 25;
	return (-1); }
	break;
	case 26:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsTaxable = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 26;
	return (-1); }
	break;
	case 27:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsWashSaleAdj = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 27;
	return (-1); }
	break;
	case 28:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsProRateTax = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 28;
	return (-1); }
	break;
	case 29:
	if (aValue != null) {
	Memo = null;
	Memo = aValue; }
	break;
	case 30:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsUpdateAble = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 30;
	return (-1); }
	break;
	case 31:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsLocked = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 31;
	return (-1); }
	break;
	case 32:
	try {
	String tmpVal = "";
	if (aValue != null) {
	if (aValue.compareTo("1") == 0) {
	tmpVal = "true"; }
	else if (aValue.compareTo("0") == 0) {
	tmpVal = "false"; }
	else {
	tmpVal = aValue; }
	IsRecHidden = new Boolean(tmpVal).booleanValue(); }
	} catch (Exception e) {
	colInError = 32;
	return (-1); }
	break;
	case 33:
	// Column 33 accepts only "yyyy-MM-dd HH:mm:ss", the pattern getValue(33) writes; unlike the
	// other date columns, the ZEROFORMAT text is not skipped here and simply fails to parse.
	if (aValue != null) {
	try {
	curDate = tStampFormatter.parse(aValue); }
	catch (ParseException ex) {
	colInError = 33;
	return(-1); }
	Timestamp = null;
	Timestamp = new java.sql.Timestamp(curDate.getTime());
	curDate = null; }
	}
	return (1); }

	/**
	 * Lists the 32 RealColNames columns with one placeholder each, in the order setPrepareValues
	 * binds them; Timestamp is not inserted.
	 */
	public static String getInsertStmt() {
	String insertStr = "Insert Into MemGLTrans ( "
	+ " MemKey, "
	+ "RecKey1, "
	+ "RecKey2, "
	+ "JeNum, "
	+ "JeNumId, "
	+ "Source, "
	+ "TradeNum, "
	+ "TradeNum2, "
	+ "TradeAcctNumID, "
	+ "GLAcctNumID, "
	+ "TraderIdentID, "
	+ "TaxNameCodeID, "
	+ "EntShortNameID, "
	+ "InvestorID, "
	+ "FirmNameID, "
	+ "EffectDate, "
	+ "EntryDate, "
	+ "EnteredByID, "
	+ "NativeAmount, "
	+ "BaseAmount, "
	+ "CurrCodeID, "
	+ "CheckNum, "
	+ "IsChkCleared, "
	+ "IsCCYLock, "
	+ "IsEcon, "
	+ "IsTaxable, "
	+ "IsWashSaleAdj, "
	+ "IsProRateTax, "
	+ "Memo, "
	+ "IsUpdateAble, "
	+ "IsLocked, "
	+ "IsRecHidden "
	+ ")"
	+ "Values ( "
	+ " ?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?,  "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?,  "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?, "
	+ "?,  "
	+ "?, "
	+ "?, "
	+ "? "
	+ ")";

	return insertStr;
	}

	// Quotes text values as SQL string literals, doubling single quotes; a null value becomes NULL
	private static String escapeSql(String value) {
	return (value == null ? " null " : "'" + value.replace("'", "''") + "'");
	}

	/**
	 * Writes values straight into the SQL text: the two key columns only select the row and are
	 * never changed, booleans become 1 or 0, dates use java.sql.Date and Timestamp toString forms
	 * (yyyy-mm-dd, and yyyy-mm-dd hh:mm:ss.fffffffff), and a null amount concatenates as null.
	 */
	public String getUpdateStmt() {
	String updateStr = "Update MemGLTrans set " 
	+ "MemKey = " + escapeSql(MemKey) + ","
	+ " JeNum = " + JeNum + ","
	+ " JeNumId = " + escapeSql(JeNumId) + ","
	+ " Source = " + escapeSql(Source) + ","
	+ " TradeNum = " + escapeSql(TradeNum) + ","
	+ " TradeNum2 = " + escapeSql(TradeNum2) + ","
	+ " TradeAcctNumID = " + TradeAcctNumID + ","
	+ " GLAcctNumID = " + GLAcctNumID + ","
	+ " TraderIdentID = " + TraderIdentID + ","
	+ " TaxNameCodeID = " + TaxNameCodeID + ","
	+ " EntShortNameID = " + EntShortNameID + ","
	+ " InvestorID = " + InvestorID + ","
	+ " FirmNameID = " + FirmNameID + ","
	+ " EffectDate = " + (EffectDate == null ? " null " : "'" + EffectDate.toString() + "'") + ","
	+ " EntryDate = " + (EntryDate == null ? " null " : "'" + EntryDate.toString() + "'") + ","
	+ " EnteredByID = " + EnteredByID + ","
	+ " NativeAmount = " + NativeAmount + ","
	+ " BaseAmount = " + BaseAmount + ","
	+ " CurrCodeID = " + CurrCodeID + ","
	+ " CheckNum = " + escapeSql(CheckNum) + ","
	+ " IsChkCleared = " + (IsChkCleared ? 1 : 0) + ","
	+ " IsCCYLock = " + (IsCCYLock ? 1 : 0) + ","
	+ " IsEcon = " + (IsEcon ? 1 : 0) + ","
	+ " IsTaxable = " + (IsTaxable ? 1 : 0) + ","
	+ " IsWashSaleAdj = " + (IsWashSaleAdj ? 1 : 0) + ","
	+ " IsProRateTax = " + (IsProRateTax ? 1 : 0) + ","
	+ " Memo = " + escapeSql(Memo) + ","
	+ " IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + ","
	+ " IsLocked = " + (IsLocked ? 1 : 0) + ","
	+ " IsRecHidden = " + (IsRecHidden ? 1 : 0) 
	+ " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";


	return updateStr;
	}

	/**
	 * Selects every column, so populateValues is correct only while the table's column order
	 * matches RealColNames.
	 */
	public static String getSelectStmt() {
	String selectStr = "Select * From MemGLTrans";
	return selectStr;
	}

	/**
	 * Reads result-set columns 1 to 32 by position; SQL NULL gives null for strings, dates and
	 * amounts, 0 for numbers and false for booleans, and the Timestamp field is not read.
	 */
	public void populateValues(ResultSet rs) throws Exception {
	try {
	MemKey = rs.getString(1);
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
	IsRecHidden = rs.getBoolean(32); }
	catch (Exception e) {
	throw e; }
	}

		/**
		 * Binds parameters 1 to 32 in the column order of getInsertStmt, so both must change
		 * together.
		 */
		public void setPrepareValues(PreparedStatement ps) throws Exception {
			try {
			ps.setString(1, MemKey);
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
		 * Restores the same defaults as the field initializers; Timestamp and colInError are left
		 * as they are.
		 */
		public void clearFlds() {

		MemKey = "";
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
	 * Copies every column, 33 included, by passing the source's text through setValue, ignoring
	 * each return code. Unset source dates come across as ZEROFORMAT or null, which setValue
	 * skips, so the target keeps its own dates; null strings likewise keep the target's text,
	 * amounts are rescaled to ten places, and Timestamp arrives cut to whole seconds.
	 */
	public void copyValues(MemGLTrans fromObj) {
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
	setValue(33, fromObj.getValue(33)); }

}
