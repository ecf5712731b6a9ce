/*
 * Holds one FirmMaster row (firm codes and name, address, country id, contact fields and three
 * flags) and converts it between delimited text, JDBC calls and SQL strings. The text paths
 * (parseRow, parseUploadRow, parseRowToStr, toString, copyValues) all go through getValue and
 * setValue. Those two address fields by number: 1 to 18 in RealColNames order, and 19 for an
 * in-memory timestamp. populateValues and setPrepareValues use JDBC positions 1 to 18 in that same
 * order, while getUpdateStmt embeds the values as SQL literals. Errors surface as a -1 return with
 * the failing column number left in colInError.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.StringTokenizer;

//--------------------------------
public class FirmMaster implements Serializable {

	java.util.Date now = new java.util.Date();

	private int        ID                  = 0;
	private String    	RecDesc              = "";
	private String    	FirmType             = "";
	private String    	FirmCode             = "";
	private String    	FirmName             = "";
	private String    	Address              = "";
	private String    	Address2             = "";
	private String    	City                 = "";
	private String    	State                = "";
	private String    	Zip                  = "";
	/**
	 * Defaults to 1, and clearFlds restores 1 rather than 0; an uploaded 0 for this column is
	 * skipped, so it cannot replace the current value.
	 */
	private int        CntryShortNameID    = 1;
	private String    	Phone                = "";
	private String    	Fax                  = "";
	private String    	Email                = "";
	private String    	WebSite              = "";
	private boolean    	IsRecActive          = true;
	private boolean    	IsUpdateAble         = true;
	private boolean    	IsLocked             = false;
	/**
	 * Set to construction time; reached only as field 19 through getValue, setValue and
	 * copyValues, never by the SQL strings or JDBC methods.
	 */
	private Timestamp 	Timestamp            = new Timestamp(now.getTime());

    final java.text.SimpleDateFormat dateFormatter      = new java.text.SimpleDateFormat ("MM/dd/yyyy");
    final java.text.SimpleDateFormat dateOutFormatter   = new java.text.SimpleDateFormat ("MM/dd/yyyy");
    final java.text.SimpleDateFormat dateDBFormatter    = new java.text.SimpleDateFormat ("yyyy-MM-dd");
    final java.text.SimpleDateFormat dateTimeFormatter  = new java.text.SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    /**
     * Pattern used for field 19 in both directions; its finest unit is the second, so a round trip
     * through getValue and setValue drops milliseconds.
     */
    final java.text.SimpleDateFormat tStampFormatter    = new java.text.SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    java.util.Date curDate = null;

	private final String ZEROFORMAT = "00/00/0000"; // constant

	boolean parseFail = false;
	/**
	 * Holds the field number that setValue rejected, or the first missing column found by
	 * parseUploadRow; every setValue call resets it to -1 first.
	 */
	public  int colInError = -1;

	public final String tableName = "FirmMaster";

 	/**
 	 * Eighteen names whose count bounds the parse and serialize loops, so field 19 lies outside
 	 * them; their order must match field numbers 1 to 18 and the JDBC positions.
 	 */
 	public final Object[] RealColNames = {"ID", "RecDesc", "FirmType", "FirmCode", "FirmName", "Address", "Address2", "City", "State", "Zip", "CntryShortNameID", "Phone", "Fax", "Email", "WebSite", "IsRecActive", "IsUpdateAble", "IsLocked"};

//--------------------
	public final void parseRow(String rowStr){
		int size = RealColNames.length;

		// StringTokenizer skips empty strings between delimiters, so an empty column would shift
		// the later ones; that is why parseRowToStr writes null there. A row with fewer than 18
		// tokens makes nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(rowStr,"!");

		for (int i=1; i<=size; i++){
			String dataStr = st.nextToken().trim();

			// A null or blank token keeps the current value, and setValue failures are not passed
			// back to the caller.
			if ( dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("") ){
				setValue(i, dataStr);
			}
		}
		st = null;
	}
	//--------------------
	public final int parseUploadRow(String rowStr){
		int size = RealColNames.length;

		// Limit -1 keeps trailing empty columns, so a row ending in commas still counts its full
		// width.
		String[] st = rowStr.split(",", -1);

		for (int i=1; i<=size; i++){
			// A short row is rejected with colInError set to the first missing column; for
			// example, 17 columns give colInError 18. Columns before it have already been stored.
			if (i > st.length){
				colInError = i;
				return -1;
			}
			String dataStr = st[i-1].trim();

			// For the flag columns 16 to 18, a 0 must pass through, since setValue turns it into
			// false. Elsewhere 0 and 0.0 count as empty, so a Zip of 0 or a CntryShortNameID of 0
			// leaves the field as it was.
			if ( dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("")
				&& ((i >= 16 && i <= 18) || (! dataStr.equals("0") && ! dataStr.equals("0.0")))){

				int ret = setValue(i, dataStr);
				// Stops at the first rejected column; earlier columns keep the values just set.
				if (ret != 1){
					st = null;
					return -1; // 	colInError  to cur col
				}
			}
		}
		st = null;
		return 1;   // everything was OK
	}
	//--------------------
	public final String parseRowToStr()
	{
		try {
  			StringBuffer sb = new StringBuffer(256);

			int size = RealColNames.length;

			// i drives the separator test and j is the 1-based field number; only fields 1 to 18
			// are written.
			for (int i=0, j=1; i<size; i++, j++){
				String tmpVal = this.getValue(j);

				// Empty or single-space values are written as null, which parseRow skips. Example:
				// ID 7, FirmType T, FirmCode X1, all other text empty, country 1 and the default
				// flags give
				// 7!null!T!X1!null!null!null!null!null!null!1!null!null!null!null!true!true!false.
				if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ")){
					sb.append( tmpVal );
				} else {
					sb.append("null");
				}

				if ( i + 1 != size)
					sb.append("!");
			}
			return sb.toString();
		}catch(Exception e){
			return null;
		}
	}
	//--------------------
	public final String toString()
	{
		try {
  			StringBuffer sb = new StringBuffer(256);

			int size = RealColNames.length;

			// Comma form of the same 18 columns, readable by parseUploadRow, which skips the null
			// markers.
			for (int i=0, j=1; i<size; i++, j++){
				String tmpVal = this.getValue(j);

				if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ")){
					sb.append( tmpVal );
				} else {
					sb.append("null");
				}

				if ( i + 1 != size)
					sb.append(",");
			}
			return sb.toString();
		}catch(Exception e){
			return null;
		}
	}
    //--------------------
    public void setIDValues(FirmMaster other){
    	// Copies the other record's ID through its text form; that text always comes from an int,
    	// so parseInt cannot throw here.
    	this.ID = Integer.parseInt( other.getValue(FirmMasterDefs.ID) );
   	}
	//--------------------
    public int getIDIntValue(){
		return Integer.parseInt( this.getValue(FirmMasterDefs.ID) );
   	}
	//--------------------
    public int getIDIntValue(FirmMaster other){
		return Integer.parseInt( other.getValue(FirmMasterDefs.ID) );
   	}
  	//--------------------
    public String getIDStrValue(){
		return this.getValue(FirmMasterDefs.ID);
   	}
    //--------------------
	// returns the given record's ID
    public String getIDStrValue(FirmMaster other){
		return other.getValue(FirmMasterDefs.ID);
   	}
    //--------------------
    // default is Master Rec
    public boolean isMasterRec(){
    	return true;
    }
	//--------------------
	public String getValue(int fieldName){
        // Numbers outside 1 to 19 give null; text fields can also be null after populateValues
        // reads an SQL NULL.
        switch (fieldName)    {
            case 1:
                return Integer.toString( this.ID );
            case 2:
                return this.RecDesc;
            case 3:
                return this.FirmType;
            case 4:
                return this.FirmCode;
            case 5:
                return this.FirmName;
            case 6:
                return this.Address;
            case 7:
                return this.Address2;
            case 8:
                return this.City;
            case 9:
                return this.State;
            case 10:
                return this.Zip;
            case 11:
                return Integer.toString( this.CntryShortNameID );
            case 12:
                return this.Phone;
            case 13:
                return this.Fax;
            case 14:
                return this.Email;
            case 15:
                return this.WebSite;
            case 16:
                return Boolean.toString( this.IsRecActive );
            case 17:
                return Boolean.toString( this.IsUpdateAble );
            case 18:
                return Boolean.toString( this.IsLocked );
            case 19:
		        if (this.Timestamp == null){
		        	return null;
		       	} else {
		        	return tStampFormatter.format(this.Timestamp);
		       	}
           default:
                return null;
        }

	}
	//--------------------
	public int setValue (int fieldName, String aValue){
		String tmpVal;

		// Cleared before the switch, so a successful call removes any earlier error mark.
		this.colInError = -1; /* reset it */
		switch (fieldName)
		{
            case 1:
		        try {
		            // Integer.parseInt throws NumberFormatException for null or non-numeric text,
		            // so both report error 1.
		            int tmpID = Integer.parseInt( aValue );
		            this.ID = tmpID;
		        }catch(NumberFormatException ne){
		        	colInError = 1;
		           	return -1;
		       	}
		       	break;

			case 2:
		        // Null leaves the field unchanged, while an empty string is stored as given.
		        if ( aValue != null ){
		            this.RecDesc = null;
		            this.RecDesc = aValue;
		        }
		        break;
			case 3:
		        if ( aValue != null ){
		            this.FirmType = null;
		            this.FirmType = aValue;
		        }
		        break;
			case 4:
		        if ( aValue != null ){
		            this.FirmCode = null;
		            this.FirmCode = aValue;
		        }
		        break;
			case 5:
		        if ( aValue != null ){
		            this.FirmName = null;
		            this.FirmName = aValue;
		        }
		        break;
			case 6:
		        if ( aValue != null ){
		            this.Address = null;
		            this.Address = aValue;
		        }
		        break;
			case 7:
		        if ( aValue != null ){
		            this.Address2 = null;
		            this.Address2 = aValue;
		        }
		        break;
			case 8:
		        if ( aValue != null ){
		            this.City = null;
		            this.City = aValue;
		        }
		        break;
			case 9:
		        if ( aValue != null ){
		            this.State = null;
		            this.State = aValue;
		        }
		        break;
			case 10:
		        if ( aValue != null ){
		            this.Zip = null;
		            this.Zip = aValue;
		        }
		        break;
            case 11:
		        try {
		            // Parsed like ID, so a value such as 1.0 is rejected with colInError 11.
		            int tmpID = Integer.parseInt( aValue );
		            this.CntryShortNameID = tmpID;
		        }catch(NumberFormatException ne){
		        	colInError = 11;
		           	return -1;
		       	}
		       	break;

			case 12:
		        if ( aValue != null ){
		            this.Phone = null;
		            this.Phone = aValue;
		        }
		        break;
			case 13:
		        if ( aValue != null ){
		            this.Fax = null;
		            this.Fax = aValue;
		        }
		        break;
			case 14:
		        if ( aValue != null ){
		            this.Email = null;
		            this.Email = aValue;
		        }
		        break;
			case 15:
		        if ( aValue != null ){
		            this.WebSite = null;
		            this.WebSite = aValue;
		        }
		        break;
            case 16:
	        	try {
        	    	if ( aValue != null ) {

						tmpVal = "";
        	    		// Accepts 1 or 0 as well as true/false text. Any other text becomes false
        	    		// unless it equals true ignoring case, so no error is raised for it.
        	    		if (aValue.compareTo("1") == 0 )
        	    			tmpVal = "true";
        	    		else
        	    			if (aValue.compareTo("0") == 0 )
        	    				tmpVal = "false";
        	    			else
	        	    			tmpVal = aValue;

			            this.IsRecActive = new Boolean( tmpVal ).booleanValue();
			        }
        		}catch(Exception e){
	     	   		colInError = 16;
    	   			return -1;
       	   		}
               break;

            case 17:
	        	try {
        	    	if ( aValue != null ) {

						tmpVal = "";
        	    		if (aValue.compareTo("1") == 0 )
        	    			tmpVal = "true";
        	    		else
        	    			if (aValue.compareTo("0") == 0 )
        	    				tmpVal = "false";
        	    			else
	        	    			tmpVal = aValue;

			            this.IsUpdateAble = new Boolean( tmpVal ).booleanValue();
			        }
        		}catch(Exception e){
	     	   		colInError = 17;
    	   			return -1;
       	   		}
               break;

            case 18:
	        	try {
        	    	if ( aValue != null ) {

						tmpVal = "";
        	    		if (aValue.compareTo("1") == 0 )
        	    			tmpVal = "true";
        	    		else
        	    			if (aValue.compareTo("0") == 0 )
        	    				tmpVal = "false";
        	    			else
	        	    			tmpVal = aValue;

			            this.IsLocked = new Boolean( tmpVal ).booleanValue();
			        }
        		}catch(Exception e){
	     	   		colInError = 18;
    	   			return -1;
       	   		}
               break;

            case 19:
		        if (aValue != null){
		            try {
		               	// Text that does not match yyyy-MM-dd HH:mm:ss sets colInError 19 and
		               	// keeps the old Timestamp.
		               	curDate = tStampFormatter.parse( aValue );
		            }catch ( java.text.ParseException ex )    {
		        	   	colInError = 19;
		        	   	return -1;
		           	}
		            this.Timestamp = null;
		            this.Timestamp = new java.sql.Timestamp(curDate.getTime());
		            curDate = null;
		        }
		       	break;

			default:
				// Unknown field numbers change nothing and still count as success.
				break;
		}
		return 1;
	}
	/* ------------------------------ */
	static public String getInsertStmt(){

		// Eighteen placeholders, filled by setPrepareValues at the same positions; Timestamp has
		// no column here.
		String insertStr = "Insert Into FirmMaster ( " +
			" ID, RecDesc, FirmType, FirmCode, FirmName, Address, Address2, City, State, Zip, CntryShortNameID, Phone, Fax, Email, WebSite, IsRecActive, IsUpdateAble, IsLocked )" +
			"Values ( " +
			" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ? )";

		return insertStr;
	}

	// doubles single quotes so a value can't break out of its SQL literal
	private static String escapeSql(String value){
		return (value == null) ? null : value.replace("'", "''");
	}

	// quotes an escaped value as an SQL literal, or NULL when absent
	private static String sqlStr(String value){
		return (value == null) ? "NULL" : "'" + escapeSql(value) + "'";
	}

	public String getUpdateStmt(){

		// Text goes through sqlStr, CntryShortNameID and ID are written bare, and the flags as 1
		// or 0. Example: a null City and IsLocked true give City = NULL and IsLocked = 1.
		String updateStr = "Update FirmMaster set " +
			"RecDesc = " + sqlStr(RecDesc) + "," +
			" FirmType = " + sqlStr(FirmType) + "," +
			" FirmCode = " + sqlStr(FirmCode) + "," +
			" FirmName = " + sqlStr(FirmName) + "," +
			" Address = " + sqlStr(Address) + "," +
			" Address2 = " + sqlStr(Address2) + "," +
			" City = " + sqlStr(City) + "," +
			" State = " + sqlStr(State) + "," +
			" Zip = " + sqlStr(Zip) + "," +
			" CntryShortNameID = " + CntryShortNameID + "," +
			" Phone = " + sqlStr(Phone) + "," +
			" Fax = " + sqlStr(Fax) + "," +
			" Email = " + sqlStr(Email) + "," +
			" WebSite = " + sqlStr(WebSite) + "," +
			" IsRecActive = " + ((IsRecActive)?1:0 )+ "," +
			" IsUpdateAble = " + ((IsUpdateAble)?1:0 )+ "," +
			" IsLocked = " + ((IsLocked)?1:0 ) +
			" Where ID = " + ID + ";";

		return updateStr;
	}

	static public String getMastSelectStmt(){
		// The <> test also drops rows whose RecDesc is NULL, by SQL comparison rules.
		String selectStr = "Select * From FirmMaster  " +
			" Where RecDesc <> 'N/A';";

		return selectStr;
	}

	static public String getSelectStmt  () {
		String selectStr = "Select * From FirmMaster";

		return selectStr;
	}
	/* ----------------------------------------------------------------------- */

   	/*  ResultSet */
	public void populateValues(ResultSet rs) throws Exception{
    	try {
	        // Reads columns 1 to 18 by position, so it relies on Select * returning them in
	        // RealColNames order. getBoolean maps 0 to false and 1 to true, and Timestamp is left
	        // alone.
	        this.ID = rs.getInt( 1 );
	        this.RecDesc = rs.getString( 2 );
	        this.FirmType = rs.getString( 3 );
	        this.FirmCode = rs.getString( 4 );
	        this.FirmName = rs.getString( 5 );
	        this.Address = rs.getString( 6 );
	        this.Address2 = rs.getString( 7 );
	        this.City = rs.getString( 8 );
	        this.State = rs.getString( 9 );
	        this.Zip = rs.getString( 10 );
	        this.CntryShortNameID = rs.getInt( 11 );
	        this.Phone = rs.getString( 12 );
	        this.Fax = rs.getString( 13 );
	        this.Email = rs.getString( 14 );
	        this.WebSite = rs.getString( 15 );
	        this.IsRecActive = rs.getBoolean( 16 );
	        this.IsUpdateAble = rs.getBoolean( 17 );
	        this.IsLocked = rs.getBoolean( 18 );

		}catch ( Exception ex )    {
			throw ex;
		}
	}

	/*  Prepared Statement */
	public void setPrepareValues(PreparedStatement ps) throws Exception{
	    try {
	        // Indexes follow the placeholder order of getInsertStmt, with CntryShortNameID bound
	        // as an int at 11.
	        ps.setInt( 1, this.ID );
	        ps.setString( 2, this.RecDesc );
	        ps.setString( 3, this.FirmType );
	        ps.setString( 4, this.FirmCode );
	        ps.setString( 5, this.FirmName );
	        ps.setString( 6, this.Address );
	        ps.setString( 7, this.Address2 );
	        ps.setString( 8, this.City );
	        ps.setString( 9, this.State );
	        ps.setString( 10, this.Zip );
	        ps.setInt( 11, this.CntryShortNameID );
	        ps.setString( 12, this.Phone );
	        ps.setString( 13, this.Fax );
	        ps.setString( 14, this.Email );
	        ps.setString( 15, this.WebSite );
	        ps.setBoolean( 16, this.IsRecActive );
	        ps.setBoolean( 17, this.IsUpdateAble );
	        ps.setBoolean( 18, this.IsLocked );
		}catch ( Exception ex )    {
			throw ex;
		}
    }
	/* ----------------------------------------------------------------------- */
    public void clearFlds()
    {
        // Restores the declared defaults; Timestamp and colInError are not reset.
        this.ID             	= 0;
        this.RecDesc         	= "";
        this.FirmType       	= "";
        this.FirmCode       	= "";
        this.FirmName       	= "";
        this.Address        	= "";
        this.Address2       	= "";
        this.City           	= "";
        this.State          	= "";
        this.Zip            	= "";
        this.CntryShortNameID	= 1;
        this.Phone          	= "";
        this.Fax            	= "";
        this.Email          	= "";
        this.WebSite        	= "";
        this.IsRecActive    	= true;
        this.IsUpdateAble   	= true;
        this.IsLocked       	= false;
    }
	/* ----------------------------------------------------------------------- */
    public void copyValues (FirmMaster fromObj){
    	// Copies through text, so null source strings leave this object's values and Timestamp
    	// (field 19) loses its milliseconds. Each setValue result is ignored, so colInError ends
    	// up showing only the field 19 call.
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
	}
   	/* ----------------------------------------------------------------------- */

	}
   //---------------------------------
