/*
 * Holds one InvestEntMaster table row in memory and moves it between four forms: '!'-separated
 * text (parseRow and parseRowToStr), comma-separated upload text (parseUploadRow and toString),
 * JDBC rows and parameters (populateValues and setPrepareValues), and SQL strings. getValue and
 * setValue, keyed by the InvestEntMasterDefs numbers, are the hub: the text parsers, the text
 * writers, the ID helpers and copyValues all pass through them. setValue reports the first column
 * that fails to parse in colInError. The 30 columns of RealColNames drive every loop and
 * statement, so Timestamp (number 31) is reached only through getValue, setValue and copyValues.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class InvestEntMaster implements java.io.Serializable {

	/**
	 * Captured once per instance, so a new object's Timestamp is its construction time until
	 * setValue or copyValues replaces it.
	 */
	java.util.Date now = new java.util.Date();

	private int ID= 0;
	private String RecDesc= "";
	private String LongName= "";
	private String ShortName= "";
	/**
	 * Foreign-key style int columns start at 1 rather than 0; clearFlds restores the same value.
	 */
	private int FirmCodeID= 1;
	private int ContLastNameID= 1;
	private String FirstName= "";
	private String MiddleI= "";
	private String LastName= "";
	private String CO= "";
	private String Address= "";
	private String Address2= "";
	private String City= "";
	private String State= "";
	private String Zip= "";
	private int CntryShortNameID= 1;
	private String Phone= "";
	private String Fax= "";
	private String Email= "";
	private String Website= "";
	private int SponsorID= 1;
	private boolean UseSponsorAddr= false;
	private String RegState= "";
	private int RegCountryID= 1;
	private String RegStatus= "";
	private String RedmptRestrict= "";
	private boolean IsTradeOrBiz= false;
	private boolean IsRecActive= true;
	private boolean IsUpdateAble= true;
	private boolean IsLocked= false;
	private Timestamp Timestamp= new java.sql.Timestamp(now.getTime());

	final SimpleDateFormat dateFormatter= new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter= new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter= new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * getValue formats TIMESTAMP with this pattern and setValue parses it with the same pattern,
	 * so copyValues can round-trip a timestamp, at whole-second precision because the pattern has
	 * no milliseconds.
	 */
	final SimpleDateFormat tStampFormatter= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Scratch holder for the TIMESTAMP parse in setValue; it is cleared again after use.
	 */
	java.util.Date curDate= null;
	private final String ZEROFORMAT= "00/00/0000";
	boolean parseFail= false;
	/**
	 * Reset to -1 at the start of every setValue call and set to the failing field's
	 * InvestEntMasterDefs number on a parse error, e.g. 5 for a bad FirmCodeID.
	 */
	public int colInError=-1;
	
	public final String tableName= "InvestEntMaster";

	/**
	 * The order must match InvestEntMasterDefs 1 to 30 and the insert column list, because the
	 * loops map array slot i to field number i+1; its length of 30 is the column count every text
	 * parser and writer uses.
	 */
	public final Object[]  RealColNames = {
	"ID", "RecDesc", "LongName", "ShortName", "FirmCodeID", "ContLastNameID", 
	"FirstName", "MiddleI", "LastName", "CO", "Address", "Address2", 
	"City", "State", "Zip", "CntryShortNameID", "Phone", "Fax", 
	"Email", "Website", "SponsorID", "UseSponsorAddr", "RegState", 
	"RegCountryID", "RegStatus", "RedmptRestrict", "IsTradeOrBiz", 
	"IsRecActive", "IsUpdateAble", "IsLocked" };

/**
 * Reads exactly 30 '!'-separated tokens into fields 1 to 30. StringTokenizer returns no empty
 * tokens, so "a!!b" yields two tokens, not three; every field therefore needs some text, which is
 * why parseRowToStr writes "null" for blanks. Fewer than 30 tokens throws NoSuchElementException,
 * and setValue results are ignored here.
 */
public final void parseRow(String rowStr) {
	int size = RealColNames.length, i;
	String dataStr;
	StringTokenizer st = new StringTokenizer(rowStr, "!");
	for (i=1; i <= size; i++) {
		dataStr = st.nextToken().trim();
		// A "null" or blank token leaves the field at its current value instead of clearing it.
		if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) setValue(i,dataStr);
	}
	st = null;
}

/**
 * Splits on commas with limit -1 so trailing empty fields are kept, e.g. "a,b,," gives four
 * elements. Fewer than 30 elements throws ArrayIndexOutOfBoundsException; extra elements are
 * ignored. Returns 1 when all kept columns parse, or -1 at the first failure, with earlier columns
 * already set and colInError naming the bad column.
 */
public final int parseUploadRow(String rowStr) {
	int size = RealColNames.length, i, ret;
	String dataStr;
	String[] st = rowStr.split(",", -1);
	for (i=1; i <= size; i++) {
		dataStr = st[i-1].trim();
		// For columns 1 to 27 a "0" or "0.0" counts as empty and is skipped, so FirmCodeID keeps
		// its default 1 and a Zip of "0" stays unchanged. From column 28 (IsRecActive,
		// IsUpdateAble, IsLocked) a "0" is passed on and setValue turns it into false.
		if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && (i >= 28 || (!dataStr.equals("0") && !dataStr.equals("0.0")))) {
			ret = setValue(i,dataStr);
			if (ret != 1) { st = null; return -1; }

		}
	}
	st = null;
	return 1;
}

/**
 * Writes fields 1 to 30 joined by '!', in the layout parseRow reads. A null, empty or single-space
 * value becomes the text "null" so the token count stays at 30. Timestamp is not written, and any
 * exception yields null.
 */
public final String parseRowToStr() {
try{
	StringBuffer sb = new StringBuffer(256);
	int size = RealColNames.length, i, j;
	String tmpVal;
	for (i=0, j=1; i < size; i++, j++) {
		// getValue can return null for string fields after populateValues reads SQL NULLs, so the
		// null test comes before equals.
		if ((tmpVal=getValue(j)) == null || tmpVal.equals("") || tmpVal.equals(" ")) sb.append("null");
		else sb.append(tmpVal);
		if (i+1 != size) sb.append("!");
	}
	return sb.toString();
} catch (Exception e) { return null; }
}

/**
 * Writes the same 30 values as parseRowToStr but comma-separated, which is the layout
 * parseUploadRow reads; booleans appear as "true"/"false", which setValue accepts.
 */
@Override
public final String toString() {
try{
	StringBuffer sb = new StringBuffer(256);
	int size = RealColNames.length, i, j;
	String tmpVal;
	for (i=0, j=1; i < size; i++, j++) {
		if ((tmpVal=getValue(j)) == null || tmpVal.equals("") || tmpVal.equals(" ")) sb.append("null");
		else sb.append(tmpVal);
		if (i+1 != size) sb.append(",");
	}
	return sb.toString();
} catch (Exception e) { return null; }
}

/**
 * Copies only the ID from obj, through its decimal string form.
 */
public void setIDValues(InvestEntMaster obj) { 
		ID= Integer.parseInt(obj.getValue(InvestEntMasterDefs.ID));
	}
	
	/**
	 * Round-trips the int ID through getValue's decimal string, so it cannot fail to parse.
	 */
	public int getIDIntValue() { 
		return Integer.parseInt(this.getValue(InvestEntMasterDefs.ID));
	}
	
	public int getIDIntValue(InvestEntMaster obj) { 
		return Integer.parseInt(obj.getValue(InvestEntMasterDefs.ID));
	}
	
	public String getIDStrValue() { 
		return this.getValue(InvestEntMasterDefs.ID);
	}
	
	public String getIDStrValue(InvestEntMaster obj) { 
		return obj.getValue(InvestEntMasterDefs.ID);
	}
	
	public boolean isMasterRec() { return true; }

	/**
	 * Returns every field as text: ints in decimal, booleans as "true"/"false", strings as stored
	 * (possibly null after populateValues), TIMESTAMP as "yyyy-MM-dd HH:mm:ss". Any number outside
	 * 1 to 31 gives null.
	 */
	public String getValue(int fieldName)
	{
		switch (fieldName) {
			case InvestEntMasterDefs.ID: return Integer.toString(ID);
			case InvestEntMasterDefs.RECDESC: return RecDesc;
			case InvestEntMasterDefs.LONGNAME: return LongName;
			case InvestEntMasterDefs.SHORTNAME: return ShortName;
			case InvestEntMasterDefs.FIRMCODEID: return Integer.toString(FirmCodeID);
			case InvestEntMasterDefs.CONTLASTNAMEID: return Integer.toString(ContLastNameID);
			case InvestEntMasterDefs.FIRSTNAME: return FirstName;
			case InvestEntMasterDefs.MIDDLEI: return MiddleI;
			case InvestEntMasterDefs.LASTNAME: return LastName;
			case InvestEntMasterDefs.CO: return CO;
			case InvestEntMasterDefs.ADDRESS: return Address;
			case InvestEntMasterDefs.ADDRESS2: return Address2;
			case InvestEntMasterDefs.CITY: return City;
			case InvestEntMasterDefs.STATE: return State;
			case InvestEntMasterDefs.ZIP: return Zip;
			case InvestEntMasterDefs.CNTRYSHORTNAMEID: return Integer.toString(CntryShortNameID);
			case InvestEntMasterDefs.PHONE: return Phone;
			case InvestEntMasterDefs.FAX: return Fax;
			case InvestEntMasterDefs.EMAIL: return Email;
			case InvestEntMasterDefs.WEBSITE: return Website;
			case InvestEntMasterDefs.SPONSORID: return Integer.toString(SponsorID);
			case InvestEntMasterDefs.USESPONSORADDR: return Boolean.toString(UseSponsorAddr);
			case InvestEntMasterDefs.REGSTATE: return RegState;
			case InvestEntMasterDefs.REGCOUNTRYID: return Integer.toString(RegCountryID);
			case InvestEntMasterDefs.REGSTATUS: return RegStatus;
			case InvestEntMasterDefs.REDMPTRESTRICT: return RedmptRestrict;
			case InvestEntMasterDefs.ISTRADEORBIZ: return Boolean.toString(IsTradeOrBiz);
			case InvestEntMasterDefs.ISRECACTIVE: return Boolean.toString(IsRecActive);
			case InvestEntMasterDefs.ISUPDATEABLE: return Boolean.toString(IsUpdateAble);
			case InvestEntMasterDefs.ISLOCKED: return Boolean.toString(IsLocked);
			case InvestEntMasterDefs.TIMESTAMP:
		  		// Timestamp starts non-null and setValue never assigns null, so this guards only
		  		// against direct changes.
		  		if (Timestamp == null) return null;
				return tStampFormatter.format(Timestamp);
			default: return null;
		}
	}


	/**
	 * Parses aValue into the field numbered fieldName and returns 1 on success, or -1 with
	 * colInError set when the text cannot be parsed. An unknown number matches no case and still
	 * returns 1 with nothing changed. A null aValue leaves string, boolean and timestamp fields
	 * unchanged, but for int fields Integer.parseInt(null) throws NumberFormatException, so the
	 * result is -1.
	 */
	public int setValue(int fieldName, String aValue) {
	colInError=-1;
	switch (fieldName) {
		case InvestEntMasterDefs.ID:
			try {
			// Parsing into a local first keeps the old ID when the text is not a valid int, e.g.
			// "12a".
			int tmpID = Integer.parseInt(aValue);
			ID=tmpID;
		} catch (NumberFormatException ne) { colInError = 1; return -1; }
		break;
		case InvestEntMasterDefs.RECDESC:
			if(aValue != null){
				RecDesc=null;
				RecDesc=aValue;
			}
		break;
		case InvestEntMasterDefs.LONGNAME:
			if(aValue != null){
				LongName=null;
				LongName=aValue;
			}
		break;
		case InvestEntMasterDefs.SHORTNAME:
			if(aValue != null){
				ShortName=null;
				ShortName=aValue;
			}
		break;
		case InvestEntMasterDefs.FIRMCODEID:
			try {
			int tmpID = Integer.parseInt(aValue);
			FirmCodeID=tmpID;
		} catch (NumberFormatException ne) { colInError = 5; return -1; }
		break;
		case InvestEntMasterDefs.CONTLASTNAMEID:
			try {
			int tmpID = Integer.parseInt(aValue);
			ContLastNameID=tmpID;
		} catch (NumberFormatException ne) { colInError = 6; return -1; }
		break;
		case InvestEntMasterDefs.FIRSTNAME:
			if(aValue != null){
				FirstName=null;
				FirstName=aValue;
			}
		break;
		case InvestEntMasterDefs.MIDDLEI:
			if(aValue != null){
				MiddleI=null;
				MiddleI=aValue;
			}
		break;
		case InvestEntMasterDefs.LASTNAME:
			if(aValue != null){
				LastName=null;
				LastName=aValue;
			}
		break;
		case InvestEntMasterDefs.CO:
			if(aValue != null){
				CO=null;
				CO=aValue;
			}
		break;
		case InvestEntMasterDefs.ADDRESS:
			if(aValue != null){
				Address=null;
				Address=aValue;
			}
		break;
		case InvestEntMasterDefs.ADDRESS2:
			if(aValue != null){
				Address2=null;
				Address2=aValue;
			}
		break;
		case InvestEntMasterDefs.CITY:
			if(aValue != null){
				City=null;
				City=aValue;
			}
		break;
		case InvestEntMasterDefs.STATE:
			if(aValue != null){
				State=null;
				State=aValue;
			}
		break;
		case InvestEntMasterDefs.ZIP:
			if(aValue != null){
				Zip=null;
				Zip=aValue;
			}
		break;
		case InvestEntMasterDefs.CNTRYSHORTNAMEID:
			try {
			int tmpID = Integer.parseInt(aValue);
			CntryShortNameID=tmpID;
		} catch (NumberFormatException ne) { colInError = 16; return -1; }
		break;
		case InvestEntMasterDefs.PHONE:
			if(aValue != null){
				Phone=null;
				Phone=aValue;
			}
		break;
		case InvestEntMasterDefs.FAX:
			if(aValue != null){
				Fax=null;
				Fax=aValue;
			}
		break;
		case InvestEntMasterDefs.EMAIL:
			if(aValue != null){
				Email=null;
				Email=aValue;
			}
		break;
		case InvestEntMasterDefs.WEBSITE:
			if(aValue != null){
				Website=null;
				Website=aValue;
			}
		break;
		case InvestEntMasterDefs.SPONSORID:
			try {
			int tmpID = Integer.parseInt(aValue);
			SponsorID=tmpID;
		} catch (NumberFormatException ne) { colInError = 21; return -1; }
		break;
		case InvestEntMasterDefs.USESPONSORADDR:
			try{
			// "1" and "0" map to true and false; other text goes to Boolean(String), which is true
			// only for "true" in any case, so "TRUE" gives true and "yes" gives false without an
			// error.
			if(aValue != null){ 
				String tmpVal = null;
				if (aValue.compareTo("1") == 0) tmpVal = "true";
				else if (aValue.compareTo("0") == 0) tmpVal = "false";
				else tmpVal = aValue;
				UseSponsorAddr=(new Boolean(tmpVal)).booleanValue();
				
			}
		} catch (Exception e) { colInError = 22; return -1; } 
		break;
		case InvestEntMasterDefs.REGSTATE:
			if(aValue != null){
				RegState=null;
				RegState=aValue;
			}
		break;
		case InvestEntMasterDefs.REGCOUNTRYID:
			try {
			int tmpID = Integer.parseInt(aValue);
			RegCountryID=tmpID;
		} catch (NumberFormatException ne) { colInError = 24; return -1; }
		break;
		case InvestEntMasterDefs.REGSTATUS:
			if(aValue != null){
				RegStatus=null;
				RegStatus=aValue;
			}
		break;
		case InvestEntMasterDefs.REDMPTRESTRICT:
			if(aValue != null){
				RedmptRestrict=null;
				RedmptRestrict=aValue;
			}
		break;
		case InvestEntMasterDefs.ISTRADEORBIZ:
			try{
			if(aValue != null){ 
				String tmpVal = null;
				if (aValue.compareTo("1") == 0) tmpVal = "true";
				else if (aValue.compareTo("0") == 0) tmpVal = "false";
				else tmpVal = aValue;
				IsTradeOrBiz=(new Boolean(tmpVal)).booleanValue();
				
			}
		} catch (Exception e) { colInError = 27; return -1; } 
		break;
		case InvestEntMasterDefs.ISRECACTIVE:
			try{
			if(aValue != null){ 
				String tmpVal = null;
				if (aValue.compareTo("1") == 0) tmpVal = "true";
				else if (aValue.compareTo("0") == 0) tmpVal = "false";
				else tmpVal = aValue;
				IsRecActive=(new Boolean(tmpVal)).booleanValue();
				
			}
		} catch (Exception e) { colInError = 28; return -1; } 
		break;
		case InvestEntMasterDefs.ISUPDATEABLE:
			try{
			if(aValue != null){ 
				String tmpVal = null;
				if (aValue.compareTo("1") == 0) tmpVal = "true";
				else if (aValue.compareTo("0") == 0) tmpVal = "false";
				else tmpVal = aValue;
				IsUpdateAble=(new Boolean(tmpVal)).booleanValue();
				
			}
		} catch (Exception e) { colInError = 29; return -1; } 
		break;
		case InvestEntMasterDefs.ISLOCKED:
			try{
			if(aValue != null){ 
				String tmpVal = null;
				if (aValue.compareTo("1") == 0) tmpVal = "true";
				else if (aValue.compareTo("0") == 0) tmpVal = "false";
				else tmpVal = aValue;
				IsLocked=(new Boolean(tmpVal)).booleanValue();
				
			}
		} catch (Exception e) { colInError = 30; return -1; } 
		break;
		case InvestEntMasterDefs.TIMESTAMP:

			// A null value keeps the current Timestamp.
			if(aValue != null){
	  		try {
				// Text that does not fit "yyyy-MM-dd HH:mm:ss" returns -1 and leaves Timestamp as
				// it was, because the assignment below is skipped.
				curDate = tStampFormatter.parse(aValue);
			} catch (java.text.ParseException ex) { colInError = 31; return -1; }
				Timestamp=null;
				Timestamp= new Timestamp(curDate.getTime());
				curDate = null;
			}
		break;
	};
	return 1;
	}

   /**
    * The 30 placeholders follow the RealColNames order, so setPrepareValues can bind each field at
    * its InvestEntMasterDefs number; Timestamp is not part of the insert.
    */
   public static String getInsertStmt() {
   
   String insertStr = "Insert Into InvestEntMaster (  ID, RecDesc, LongName, ShortName, FirmCodeID, ContLastNameID, FirstName, MiddleI, LastName, CO, Address, Address2, City, State, Zip, CntryShortNameID, Phone, Fax, Email, Website, SponsorID, UseSponsorAddr, RegState, RegCountryID, RegStatus, RedmptRestrict, IsTradeOrBiz, IsRecActive, IsUpdateAble, IsLocked )Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
	   
	   return insertStr;
	}

	// quotes a value as an SQL string literal, doubling single quotes so it can't end early; null
	// gives NULL
	private static String escapeSql(String value) {
		if (value == null) return "NULL";
		return "'" + value.replace("'", "''") + "'";
	}

	public String getUpdateStmt() { 
	
	// Sets every listed column except ID, which selects the row in the WHERE clause. Ints are
	// inlined as decimals, booleans as 1 or 0, and strings through escapeSql, so a null string
	// writes NULL; e.g. City "O'Hare" becomes 'O''Hare'.
	String updateStr = "Update InvestEntMaster set RecDesc = " + escapeSql(RecDesc) + ", LongName = " + escapeSql(LongName) + ", ShortName = " + escapeSql(ShortName) + ", FirmCodeID = " + FirmCodeID + ", ContLastNameID = " + ContLastNameID + ", FirstName = " + escapeSql(FirstName) + ", MiddleI = " + escapeSql(MiddleI) + ", LastName = " + escapeSql(LastName) + ", CO = " + escapeSql(CO) + ", Address = " + escapeSql(Address) + ", Address2 = " + escapeSql(Address2) + ", City = " + escapeSql(City) + ", State = " + escapeSql(State) + ", Zip = " + escapeSql(Zip) + ", CntryShortNameID = " + CntryShortNameID + ", Phone = " + escapeSql(Phone) + ", Fax = " + escapeSql(Fax) + ", Email = " + escapeSql(Email) + ", Website = " + escapeSql(Website) + ", SponsorID = " + SponsorID + ", UseSponsorAddr = " + (UseSponsorAddr==true?1:0) + ", RegState = " + escapeSql(RegState) + ", RegCountryID = " + RegCountryID + ", RegStatus = " + escapeSql(RegStatus) + ", RedmptRestrict = " + escapeSql(RedmptRestrict) + ", IsTradeOrBiz = " + (IsTradeOrBiz==true?1:0) + ", IsRecActive = " + (IsRecActive==true?1:0) + ", IsUpdateAble = " + (IsUpdateAble==true?1:0) + ", IsLocked = " + (IsLocked==true?1:0) + " Where ID = " + ID + ";";
	
	return updateStr; }



	/**
	 * Adds a filter that drops rows whose RecDesc is 'N/A'. Under SQL comparison rules a row whose
	 * RecDesc is NULL is dropped as well, since NULL <> 'N/A' is not true.
	 */
	public static String getMastSelectStmt() { 
	String selectStr = InvestEntMaster.getSelectStmt();
	
	
	selectStr = selectStr + "   Where RecDesc <> 'N/A';";
	
	
	return selectStr; }

	/**
	 * Returns every column, and populateValues reads them by position, so the table's column order
	 * must match InvestEntMasterDefs 1 to 30.
	 */
	public static String getSelectStmt() { 
	String selectStr = "Select * From InvestEntMaster";
	
	return selectStr; }


		/**
		 * Reads columns 1 to 30 by position from the current row of rs; the caller must have moved
		 * rs onto a row. SQL NULLs give null strings, 0 for ints and false for booleans. Timestamp
		 * is not read, and any error is rethrown unchanged.
		 */
		public void populateValues(ResultSet rs) throws Exception {
			try {
			ID = rs.getInt(InvestEntMasterDefs.ID);
			RecDesc = rs.getString(InvestEntMasterDefs.RECDESC);
			LongName = rs.getString(InvestEntMasterDefs.LONGNAME);
			ShortName = rs.getString(InvestEntMasterDefs.SHORTNAME);
			FirmCodeID = rs.getInt(InvestEntMasterDefs.FIRMCODEID);
			ContLastNameID = rs.getInt(InvestEntMasterDefs.CONTLASTNAMEID);
			FirstName = rs.getString(InvestEntMasterDefs.FIRSTNAME);
			MiddleI = rs.getString(InvestEntMasterDefs.MIDDLEI);
			LastName = rs.getString(InvestEntMasterDefs.LASTNAME);
			CO = rs.getString(InvestEntMasterDefs.CO);
			Address = rs.getString(InvestEntMasterDefs.ADDRESS);
			Address2 = rs.getString(InvestEntMasterDefs.ADDRESS2);
			City = rs.getString(InvestEntMasterDefs.CITY);
			State = rs.getString(InvestEntMasterDefs.STATE);
			Zip = rs.getString(InvestEntMasterDefs.ZIP);
			CntryShortNameID = rs.getInt(InvestEntMasterDefs.CNTRYSHORTNAMEID);
			Phone = rs.getString(InvestEntMasterDefs.PHONE);
			Fax = rs.getString(InvestEntMasterDefs.FAX);
			Email = rs.getString(InvestEntMasterDefs.EMAIL);
			Website = rs.getString(InvestEntMasterDefs.WEBSITE);
			SponsorID = rs.getInt(InvestEntMasterDefs.SPONSORID);
			UseSponsorAddr = rs.getBoolean(InvestEntMasterDefs.USESPONSORADDR);
			RegState = rs.getString(InvestEntMasterDefs.REGSTATE);
			RegCountryID = rs.getInt(InvestEntMasterDefs.REGCOUNTRYID);
			RegStatus = rs.getString(InvestEntMasterDefs.REGSTATUS);
			RedmptRestrict = rs.getString(InvestEntMasterDefs.REDMPTRESTRICT);
			IsTradeOrBiz = rs.getBoolean(InvestEntMasterDefs.ISTRADEORBIZ);
			IsRecActive = rs.getBoolean(InvestEntMasterDefs.ISRECACTIVE);
			IsUpdateAble = rs.getBoolean(InvestEntMasterDefs.ISUPDATEABLE);
			IsLocked = rs.getBoolean(InvestEntMasterDefs.ISLOCKED);
			} catch(Exception e) { throw e; }
		}

		/**
		 * Binds parameters 1 to 30 in the order of getInsertStmt's placeholders; Timestamp is not
		 * bound.
		 */
		public void setPrepareValues(PreparedStatement ps) throws Exception {
			try {
			ps.setInt(InvestEntMasterDefs.ID, ID);
			ps.setString(InvestEntMasterDefs.RECDESC, RecDesc);
			ps.setString(InvestEntMasterDefs.LONGNAME, LongName);
			ps.setString(InvestEntMasterDefs.SHORTNAME, ShortName);
			ps.setInt(InvestEntMasterDefs.FIRMCODEID, FirmCodeID);
			ps.setInt(InvestEntMasterDefs.CONTLASTNAMEID, ContLastNameID);
			ps.setString(InvestEntMasterDefs.FIRSTNAME, FirstName);
			ps.setString(InvestEntMasterDefs.MIDDLEI, MiddleI);
			ps.setString(InvestEntMasterDefs.LASTNAME, LastName);
			ps.setString(InvestEntMasterDefs.CO, CO);
			ps.setString(InvestEntMasterDefs.ADDRESS, Address);
			ps.setString(InvestEntMasterDefs.ADDRESS2, Address2);
			ps.setString(InvestEntMasterDefs.CITY, City);
			ps.setString(InvestEntMasterDefs.STATE, State);
			ps.setString(InvestEntMasterDefs.ZIP, Zip);
			ps.setInt(InvestEntMasterDefs.CNTRYSHORTNAMEID, CntryShortNameID);
			ps.setString(InvestEntMasterDefs.PHONE, Phone);
			ps.setString(InvestEntMasterDefs.FAX, Fax);
			ps.setString(InvestEntMasterDefs.EMAIL, Email);
			ps.setString(InvestEntMasterDefs.WEBSITE, Website);
			ps.setInt(InvestEntMasterDefs.SPONSORID, SponsorID);
			ps.setBoolean(InvestEntMasterDefs.USESPONSORADDR, UseSponsorAddr);
			ps.setString(InvestEntMasterDefs.REGSTATE, RegState);
			ps.setInt(InvestEntMasterDefs.REGCOUNTRYID, RegCountryID);
			ps.setString(InvestEntMasterDefs.REGSTATUS, RegStatus);
			ps.setString(InvestEntMasterDefs.REDMPTRESTRICT, RedmptRestrict);
			ps.setBoolean(InvestEntMasterDefs.ISTRADEORBIZ, IsTradeOrBiz);
			ps.setBoolean(InvestEntMasterDefs.ISRECACTIVE, IsRecActive);
			ps.setBoolean(InvestEntMasterDefs.ISUPDATEABLE, IsUpdateAble);
			ps.setBoolean(InvestEntMasterDefs.ISLOCKED, IsLocked);
			} catch(Exception e) { throw e; }
		}
	
		/**
		 * Restores the same defaults as the field initializers; Timestamp and colInError are left
		 * as they are.
		 */
		public void clearFlds() {
			ID =0;
			RecDesc ="";
			LongName ="";
			ShortName ="";
			FirmCodeID =1;
			ContLastNameID =1;
			FirstName ="";
			MiddleI ="";
			LastName ="";
			CO ="";
			Address ="";
			Address2 ="";
			City ="";
			State ="";
			Zip ="";
			CntryShortNameID =1;
			Phone ="";
			Fax ="";
			Email ="";
			Website ="";
			SponsorID =1;
			UseSponsorAddr =false;
			RegState ="";
			RegCountryID =1;
			RegStatus ="";
			RedmptRestrict ="";
			IsTradeOrBiz =false;
			IsRecActive =true;
			IsUpdateAble =true;
			IsLocked =false;
		}
		
		/**
		 * Copies all 31 fields by turning each into text with fromObj.getValue and parsing it back
		 * with setValue. Return codes are ignored, and a null string in fromObj leaves this
		 * object's value unchanged; e.g. a null City after populateValues keeps the old City here.
		 * The Timestamp copy loses milliseconds, because the text form stops at seconds.
		 */
		public void copyValues(InvestEntMaster fromObj) {
			this.setValue(InvestEntMasterDefs.ID, fromObj.getValue(InvestEntMasterDefs.ID));
			this.setValue(InvestEntMasterDefs.RECDESC, fromObj.getValue(InvestEntMasterDefs.RECDESC));
			this.setValue(InvestEntMasterDefs.LONGNAME, fromObj.getValue(InvestEntMasterDefs.LONGNAME));
			this.setValue(InvestEntMasterDefs.SHORTNAME, fromObj.getValue(InvestEntMasterDefs.SHORTNAME));
			this.setValue(InvestEntMasterDefs.FIRMCODEID, fromObj.getValue(InvestEntMasterDefs.FIRMCODEID));
			this.setValue(InvestEntMasterDefs.CONTLASTNAMEID, fromObj.getValue(InvestEntMasterDefs.CONTLASTNAMEID));
			this.setValue(InvestEntMasterDefs.FIRSTNAME, fromObj.getValue(InvestEntMasterDefs.FIRSTNAME));
			this.setValue(InvestEntMasterDefs.MIDDLEI, fromObj.getValue(InvestEntMasterDefs.MIDDLEI));
			this.setValue(InvestEntMasterDefs.LASTNAME, fromObj.getValue(InvestEntMasterDefs.LASTNAME));
			this.setValue(InvestEntMasterDefs.CO, fromObj.getValue(InvestEntMasterDefs.CO));
			this.setValue(InvestEntMasterDefs.ADDRESS, fromObj.getValue(InvestEntMasterDefs.ADDRESS));
			this.setValue(InvestEntMasterDefs.ADDRESS2, fromObj.getValue(InvestEntMasterDefs.ADDRESS2));
			this.setValue(InvestEntMasterDefs.CITY, fromObj.getValue(InvestEntMasterDefs.CITY));
			this.setValue(InvestEntMasterDefs.STATE, fromObj.getValue(InvestEntMasterDefs.STATE));
			this.setValue(InvestEntMasterDefs.ZIP, fromObj.getValue(InvestEntMasterDefs.ZIP));
			this.setValue(InvestEntMasterDefs.CNTRYSHORTNAMEID, fromObj.getValue(InvestEntMasterDefs.CNTRYSHORTNAMEID));
			this.setValue(InvestEntMasterDefs.PHONE, fromObj.getValue(InvestEntMasterDefs.PHONE));
			this.setValue(InvestEntMasterDefs.FAX, fromObj.getValue(InvestEntMasterDefs.FAX));
			this.setValue(InvestEntMasterDefs.EMAIL, fromObj.getValue(InvestEntMasterDefs.EMAIL));
			this.setValue(InvestEntMasterDefs.WEBSITE, fromObj.getValue(InvestEntMasterDefs.WEBSITE));
			this.setValue(InvestEntMasterDefs.SPONSORID, fromObj.getValue(InvestEntMasterDefs.SPONSORID));
			this.setValue(InvestEntMasterDefs.USESPONSORADDR, fromObj.getValue(InvestEntMasterDefs.USESPONSORADDR));
			this.setValue(InvestEntMasterDefs.REGSTATE, fromObj.getValue(InvestEntMasterDefs.REGSTATE));
			this.setValue(InvestEntMasterDefs.REGCOUNTRYID, fromObj.getValue(InvestEntMasterDefs.REGCOUNTRYID));
			this.setValue(InvestEntMasterDefs.REGSTATUS, fromObj.getValue(InvestEntMasterDefs.REGSTATUS));
			this.setValue(InvestEntMasterDefs.REDMPTRESTRICT, fromObj.getValue(InvestEntMasterDefs.REDMPTRESTRICT));
			this.setValue(InvestEntMasterDefs.ISTRADEORBIZ, fromObj.getValue(InvestEntMasterDefs.ISTRADEORBIZ));
			this.setValue(InvestEntMasterDefs.ISRECACTIVE, fromObj.getValue(InvestEntMasterDefs.ISRECACTIVE));
			this.setValue(InvestEntMasterDefs.ISUPDATEABLE, fromObj.getValue(InvestEntMasterDefs.ISUPDATEABLE));
			this.setValue(InvestEntMasterDefs.ISLOCKED, fromObj.getValue(InvestEntMasterDefs.ISLOCKED));
			this.setValue(InvestEntMasterDefs.TIMESTAMP, fromObj.getValue(InvestEntMasterDefs.TIMESTAMP));
		}			
		
		


}
