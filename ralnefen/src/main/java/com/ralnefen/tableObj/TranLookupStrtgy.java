package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * One row of the TranLookupStrtgy table. Columns are addressed by number 1 to 9 (see
 * TranLookupStrtgyDefs). Columns 1 to 8 are stored in the table. Column 9, the timestamp, is not
 * read or written by any SQL here.
 */
public class TranLookupStrtgy
  implements Serializable
{
	Date now = new Date();	

	private long RecKey1	=	0;
	private long RecKey2	=	0;
	private String FileNameRef	=	"";
	private String GMIStrategyName	=	"";
	private int StrategyNameID	=	1;
	private boolean IsUpdateAble	=	true;
	private boolean IsLocked	=	false;
	private boolean IsRecHidden	=	false;
	/**
	 * Set from the clock when the object is built. clearFlds leaves it unchanged.
	 */
	private Timestamp Timestamp	=	new Timestamp(now.getTime());

	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Column 9 is formatted and parsed with this pattern. SimpleDateFormat is not thread-safe, so
	 * one instance must not handle column 9 from several threads at once.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	public int colInError = -1;

	public final String tableName = "TranLookupStrtgy";

	/**
	 * Order matters. Entry i here is column number i+1 in getValue and setValue, so "FileNameRef"
	 * at index 2 is column 3. The length (8) bounds every parse and format loop, so those loops
	 * never touch the timestamp.
	 */
	public final Object [] RealColNames = {
		  "RecKey1"
		, "RecKey2"
		, "FileNameRef"
		, "GMIStrategyName"
		, "StrategyNameID"
		, "IsUpdateAble"
		, "IsLocked"
		, "IsRecHidden"
		};

	/////////////////////////////////////////////////////////////////////////////
	// ParseRow  -  Parses the "!" Delimited String to fill in Column values
	//					for entry in a Database table
	/////////////////////////////////////////////////////////////////////////////
	public final void parseRow ( String rowStr ){

    	// At least eight tokens are needed, or nextToken throws NoSuchElementException.
    	// StringTokenizer treats "!!" as one delimiter, so an empty field must be written as
    	// "null" to keep later values in their columns. A "null" or blank token leaves that field
    	// at its current value. A value that setValue rejects also leaves the field unchanged, and
    	// parsing goes on.
    	int size = RealColNames.length;
    	String dataStr;
    	StringTokenizer st = new StringTokenizer( rowStr, "!" );
        for ( int i = 1; i <= size; i++) {
        	dataStr = st.nextToken().trim();
        	if (dataStr != null) {

				dataStr = dataStr.trim();
        		if (!dataStr.equals("null") && !dataStr.equals("")) {
            		setValue(i,dataStr);
 				}

        	}
    	}
    	st = null;
 	}
	/////////////////////////////////////////////////////////////////////////////
	// End ParseRow
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	// ParseUploadRow  -  Parses the Comma Delimited String to fill in Column
	//					values, skipping empty values; -1 on a bad value
	/////////////////////////////////////////////////////////////////////////////
	public final int parseUploadRow ( String rowStr ){

    	// Splits on commas and keeps empty fields in their columns. "null", blank and "0.0" leave
    	// the field at its current value; a zero key or a "0" flag is set.
    	int size = RealColNames.length;
		int ret = 0;
    	String dataStr;
    	String[] st = rowStr.split( ",", -1 );
        for ( int i = 1; i <= size; i++) {
        	dataStr = st[i-1].trim();

			if (dataStr != null){

				dataStr = dataStr.trim();
				if (!dataStr.equals("null") && !dataStr.equals("") &&
					!dataStr.equals("0.0")){

					// On the first rejected value this returns -1, colInError names its column,
					// and the earlier columns stay set.
					ret = setValue(i,dataStr);
					if (ret != 1){
						st = null;
						return -1;
					}
				}

			}
    	}
    	st = null;
		return 1;
	}
	/////////////////////////////////////////////////////////////////////////////
	// End ParseUploadRow
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	// ParseRowToStr - Returns the current Row info in a "!" delimited string
	/////////////////////////////////////////////////////////////////////////////
	public final String parseRowToStr(){

		try{

			// Writes columns 1 to 8 joined by "!". A null, empty or single-space value is written
			// as "null" so parseRow can read it back and skip it. A cleared row gives
			// "0!0!null!null!1!true!false!false". Returns null if any step throws.
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;

			for (int i=0,j=1; i < size; i++,j++) {

				String tmpVal = getValue(j);
				if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")){
					sb.append(tmpVal);
				}
				else{
					sb.append("null");
				}

				// No delimiter follows the last column.
				if (i+1 != size) {
					sb.append("!");
				}
			}
			return sb.toString();
		}
		catch (Exception e){
			return null;
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// End ParseRowToStr
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//	toString   -  Prepares the Comma Delimited String of Column values
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public final String toString(){

		try{

			// Same as parseRowToStr but with commas, which is the layout parseUploadRow reads. A
			// cleared row prints "0,0,null,null,1,true,false,false". Reading that back skips the
			// zero keys.
			final StringBuffer sb = new StringBuffer(256);
			final int size = RealColNames.length;

			for (int i=0,j=1; i < size; i++,j++) {
				String tmpVal = getValue(j);
				if (tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")){
					sb.append(tmpVal);
				}
				else{
					sb.append("null");
				}

				if (i+1 != size){
					sb.append(",");
				}
			}
			return sb.toString();
		}
		catch (Exception e){
			return null;
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	// End toString
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	//	 setIDValues   -  Copy the key values from another row
	/////////////////////////////////////////////////////////////////////////////
	public void setIDValues ( TranLookupStrtgy o1 ){

		// getValue(1) and getValue(2) always return a decimal long, so these parses do not throw.
		// Only the two keys change.
		RecKey1 = Long.parseLong( o1.getValue(TranLookupStrtgyDefs.RECKEY1) );
		RecKey2 = Long.parseLong( o1.getValue(TranLookupStrtgyDefs.RECKEY2) );
	}
	/////////////////////////////////////////////////////////////////////////////////
	//	 End setIDValues
	/////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////////
	//	 isMasterRec  -  Is this row the master record for  Table?
	/////////////////////////////////////////////////////////////////////////////////
	public boolean isMasterRec() { return false; }
	/////////////////////////////////////////////////////////////////////////////////
	//	 End isMasterRec  -  Is this row the master record for  Table?
	/////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////////
	//	 getValue   -  Returns a column value as a string
	/////////////////////////////////////////////////////////////////////////////////
	public String getValue(int fieldName) {

		// Numbers and flags come back in their Java string form, such as "12" or "true". Text
		// columns may be null after populateValues. Unknown column numbers return null.
		switch (fieldName) {
			case TranLookupStrtgyDefs.RECKEY1:
					return Long.toString(RecKey1);
			case TranLookupStrtgyDefs.RECKEY2:
					return Long.toString(RecKey2);
			case TranLookupStrtgyDefs.FILENAMEREF:
					return FileNameRef;
			case TranLookupStrtgyDefs.GMISTRATEGYNAME:
					return GMIStrategyName;
			case TranLookupStrtgyDefs.STRATEGYNAMEID:
					return Integer.toString(StrategyNameID);
			case TranLookupStrtgyDefs.ISUPDATEABLE:
					return Boolean.toString(IsUpdateAble);
			case TranLookupStrtgyDefs.ISLOCKED:
					return Boolean.toString(IsLocked);
			case TranLookupStrtgyDefs.ISRECHIDDEN:
					return Boolean.toString(IsRecHidden);
			case TranLookupStrtgyDefs.TIMESTAMP:
					if (Timestamp == null) {
						return null;
					}
					// Uses the same pattern that setValue parses for column 9.
					return tStampFormatter.format(Timestamp);


			default:
				return null;
		}

	}
	/////////////////////////////////////////////////////////////////////////////
	//	 End getValue
	/////////////////////////////////////////////////////////////////////////////
	//	 setValue   -  Sets a column from its string value; -1 on a bad value
	/////////////////////////////////////////////////////////////////////////////
	public int setValue(int fieldName, String aValue){

		long tmpID = 0;
		String tmpVal;

		// Reset on every call, so after a -1 it names only the column of the latest failing call.
		colInError = -1;
		switch (fieldName) {
			// Long.parseLong throws NumberFormatException for null too, so a null key returns -1
			// and the field keeps its value. Values are not trimmed here, so " 5" fails.
			case 1:
			{
				try{
					tmpID = 0;
					tmpID = Long.parseLong(aValue); RecKey1 = tmpID;
				}
				catch(NumberFormatException ne){
					colInError = 1; return -1;
				}
				break;
			}
			case 2:
			{
				try{
					tmpID = 0;
					tmpID = Long.parseLong(aValue); RecKey2 = tmpID;
				}
				catch(NumberFormatException ne){
					colInError = 2; return -1;
				}
				break;
			}
			case 3:
			{
				// A null text value leaves the field unchanged.
				if (aValue != null){
					FileNameRef = null;
					FileNameRef = aValue;
				}
				break;
			}
			case 4:
			{
				if (aValue != null){
					GMIStrategyName = null;
					GMIStrategyName = aValue;
				}
				break;
			}
			case 5:
			{
				try{
					int tmpID2 = 0;
					tmpID2 = Integer.parseInt(aValue);
					StrategyNameID = tmpID2;
				}
				catch(NumberFormatException ne){
					colInError = 5; return -1;
				}
				break;
			}
			case 6:
			{	try{
				// Map "1"/"0" to true/false, else parse the value as given
				if (aValue != null){
					tmpVal = aValue;
					if (aValue.compareTo("1") == 0){ tmpVal = "true";}
					if (aValue.compareTo("0") == 0){ tmpVal = "false";}

					// new Boolean(String) never throws. Only "true", in any case, gives true, so
					// "yes", "Y" or "2" set false without an error.
					IsUpdateAble = new Boolean(tmpVal).booleanValue();
				}
			  }
			  catch(Exception e){
					colInError = 6; return -1;
			  }
				break;
			}
			case 7:
			{	try{
				// Map "1"/"0" to true/false, else parse the value as given
				if (aValue != null){
					tmpVal = aValue;
					if (aValue.compareTo("1") == 0){ tmpVal = "true";}
					if (aValue.compareTo("0") == 0){ tmpVal = "false";}

					IsLocked = new Boolean(tmpVal).booleanValue();
				}
			  }
			  catch(Exception e){
					colInError = 7; return -1;
			  }
				break;
			}
			case 8:
			{	try{
				// Map "1"/"0" to true/false, else parse the value as given
				if (aValue != null){
					tmpVal = aValue;
					if (aValue.compareTo("1") == 0){ tmpVal = "true";}
					if (aValue.compareTo("0") == 0){ tmpVal = "false";}

					IsRecHidden = new Boolean(tmpVal).booleanValue();
				}
			  }
			  catch(Exception e){
					colInError = 8; return -1;
			  }
				break;
			}
			case 9:
			{
				// A null value leaves the timestamp unchanged. A value that does not match
				// "yyyy-MM-dd HH:mm:ss" returns -1 and the old timestamp is kept.
				if (aValue != null){
					try{
						curDate = tStampFormatter.parse(aValue);
					}
					catch (ParseException ex){
						colInError = 9; return -1;
					}
					Timestamp = null;
					Timestamp = new Timestamp(curDate.getTime());
					curDate = null;
				}
				break;
			}
		}

		// Column numbers outside 1 to 9 also reach this line; they change nothing and still return
		// 1.
		return 1;
	}
	/////////////////////////////////////////////////////////////////////////////
	//	 End setValue
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	// 						Setup and get the SQL Insert Statement
	/////////////////////////////////////////////////////////////////////////////
	public static String getInsertStmt()  {

		// setPrepareValues fills placeholders 1 to 8 in this column order.
		String insertStr =
			"Insert Into TranLookupStrtgy (  RecKey1, RecKey2, FileNameRef, "
			+ "GMIStrategyName, StrategyNameID, IsUpdateAble, IsLocked, IsRecHidden )"
			+ "Values (  ?, ?, ?, ?, ?, ?, ?, ? )";

		return insertStr;
	}
	/////////////////////////////////////////////////////////////////////////////
	//						End get the SQL Insert Statement
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	// 						Setup and get the SQL Update Statement
	/////////////////////////////////////////////////////////////////////////////
	public String getUpdateStmt()  {
		// Text values pass through quoteSql. Numbers are written as literals and flags as 1 or 0.
		// The two keys pick the row to change and are not themselves updated.
		String updateStr =
			"Update TranLookupStrtgy "
			+ "set FileNameRef = " +  (FileNameRef == null ? "NULL" : "'" + quoteSql(FileNameRef) + "'")
			+ ", GMIStrategyName = " +  (GMIStrategyName == null ? "NULL" : "'" + quoteSql(GMIStrategyName) + "'")
			+ ", StrategyNameID = " +  StrategyNameID
			+ ", IsUpdateAble = " +  (IsUpdateAble ? 1 : 0 )
			+ ", IsLocked = " +  (IsLocked ? 1 : 0 )
			+ ", IsRecHidden = " +  (IsRecHidden ? 1 : 0 )
			+ " Where RecKey1 = " + RecKey1
			+ " and RecKey2 = " + RecKey2
			+ ";";

		return updateStr;
	}

	// Doubles single quotes so a value cannot break out of its SQL string literal
	private static String quoteSql(String value) {
		// For example, it's becomes it''s. Null is passed through as null.
		return value == null ? null : value.replace("'", "''");
	}
	/////////////////////////////////////////////////////////////////////////////
	//						End get the SQL Update Statement
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	// 		Setup and obtain the SQL Lookup/Select Statement
	/////////////////////////////////////////////////////////////////////////////
	public static String getSelectStmt()  {
		// populateValues reads by position, so this relies on the table's column order matching
		// RealColNames.
		String selectStr = "Select * From TranLookupStrtgy";
		return selectStr;
	}
	/////////////////////////////////////////////////////////////////////////////
	// 		End Lookup/Select Statement
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	// 		Populate Result Values into Current Row Variables
	/////////////////////////////////////////////////////////////////////////////
	public void populateValues(ResultSet rs) throws Exception {
		try {
			int currRow = 1;
			// Reads columns 1 to 8 by position. A SQL NULL gives 0, false or a null string. The
			// timestamp is not read.
			RecKey1	= rs.getLong(currRow); currRow++;
			RecKey2	= rs.getLong(currRow); currRow++;
			FileNameRef	= rs.getString(currRow); currRow++;
			GMIStrategyName	= rs.getString(currRow); currRow++;
			StrategyNameID	= rs.getInt(currRow); currRow++;
			IsUpdateAble	= rs.getBoolean(currRow); currRow++;
			IsLocked	= rs.getBoolean(currRow); currRow++;
			IsRecHidden	= rs.getBoolean(currRow); currRow++;

		}
		catch (Exception e) {
			throw e;
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	//			End Result Values into Current Row Variables
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	//		Prepare Insert/Update Statement with Data Element Objects values setup
	/////////////////////////////////////////////////////////////////////////////
	public void setPrepareValues(PreparedStatement ps) throws Exception {
		try {
			int currRow = 1;
			// Parameter order must match the column list in getInsertStmt.
			ps.setLong(currRow,RecKey1); currRow++;
			ps.setLong(currRow,RecKey2); currRow++;
			ps.setString(currRow,FileNameRef); currRow++;
			ps.setString(currRow,GMIStrategyName); currRow++;
			ps.setInt(currRow,StrategyNameID); currRow++;
			ps.setBoolean(currRow,IsUpdateAble); currRow++;
			ps.setBoolean(currRow,IsLocked); currRow++;
			ps.setBoolean(currRow,IsRecHidden); currRow++;

		}
		catch (Exception e) {
			throw e;
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	//		Prepare Insert/Update Statement with Data Element Objects values
	/////////////////////////////////////////////////////////////////////////////
	// 		 Clear current Data Element variables
	/////////////////////////////////////////////////////////////////////////////
	public void clearFlds() {
			// Restores the declared defaults. Timestamp and colInError are left as they are.
			RecKey1	=	0;
			RecKey2	=	0;
			FileNameRef	=	"";
			GMIStrategyName	=	"";
			StrategyNameID	=	1;
			IsUpdateAble	=	true;
			IsLocked	=	false;
			IsRecHidden	=	false;

	}
	/////////////////////////////////////////////////////////////////////////////
	//						End Clear current Data Element variables
	/////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////
	// Sets new values from another row
	/////////////////////////////////////////////////////////////////////////////
	public void copyValues( TranLookupStrtgy fromObj ){

		// Each value goes through its string form and is parsed again, for columns 1 to 8. The
		// timestamp is copied directly. Return values are ignored. A null text column in fromObj
		// leaves this row's value in place.
		setValue(1,fromObj.getValue(1));
		setValue(2,fromObj.getValue(2));
		setValue(3,fromObj.getValue(3));
		setValue(4,fromObj.getValue(4));
		setValue(5,fromObj.getValue(5));
		setValue(6,fromObj.getValue(6));
		setValue(7,fromObj.getValue(7));
		setValue(8,fromObj.getValue(8));
		if (fromObj.Timestamp != null) {
			Timestamp = new Timestamp(fromObj.Timestamp.getTime());
		}

	}

}
