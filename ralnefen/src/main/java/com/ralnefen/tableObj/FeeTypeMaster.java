/*
 * Holds one row of the FeeTypeMaster table and converts it between delimited text, JDBC calls and
 * SQL strings. The text paths (parseRow, parseUploadRow, parseRowToStr, toString, copyValues) all
 * go through getValue and setValue. Those two address fields by number: 1 to 7 in RealColNames
 * order, and 8 for an in-memory timestamp. The JDBC paths go by column position instead, with
 * populateValues and setPrepareValues both using positions 1 to 7. setValue reports a rejected
 * value by returning -1 and leaving the failing field number in colInError.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.StringTokenizer;

//--------------------------------
public class FeeTypeMaster implements Serializable {

	java.util.Date now = new java.util.Date();

	private int        ID                  = 0;
	private String    	RecDesc              = "";
	private String    	Descr                = "";
	private String    	SysVal               = "";
	private boolean    	IsRecActive          = true;
	private boolean    	IsUpdateAble         = true;
	private boolean    	IsLocked             = false;
	/**
	 * Not part of RealColNames, the SQL strings or the JDBC methods; it is reached only as field 8
	 * of getValue and setValue, and through copyValues.
	 */
	private Timestamp 	Timestamp            = new Timestamp(now.getTime());

    final java.text.SimpleDateFormat dateFormatter      = new java.text.SimpleDateFormat ("MM/dd/yyyy");
    final java.text.SimpleDateFormat dateOutFormatter   = new java.text.SimpleDateFormat ("MM/dd/yyyy");
    final java.text.SimpleDateFormat dateDBFormatter    = new java.text.SimpleDateFormat ("yyyy-MM-dd");
    final java.text.SimpleDateFormat dateTimeFormatter  = new java.text.SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    /**
     * The one formatter the shown methods use, for field 8 in both directions; its finest unit is
     * the second, so a getValue/setValue round trip drops milliseconds.
     */
    final java.text.SimpleDateFormat tStampFormatter    = new java.text.SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    java.util.Date curDate = null;

	private final String ZEROFORMAT = "00/00/0000"; // constant

	boolean parseFail = false;
	/**
	 * Field number that the last setValue call rejected; every setValue call first resets it to
	 * -1, so it only describes the most recent call.
	 */
	public  int colInError = -1;

	public final String tableName = "FeeTypeMaster";

 	/**
 	 * Its length, 7, bounds every parse and serialize loop, and its order must match field numbers
 	 * 1 to 7 in getValue and setValue.
 	 */
 	public final Object[] RealColNames = {"ID", "RecDesc", "Descr", "SysVal", "IsRecActive", "IsUpdateAble", "IsLocked"};

//--------------------
	public final void parseRow(String rowStr){
		int size = RealColNames.length;

		// StringTokenizer returns no empty tokens, so an empty column would shift the later ones;
		// parseRowToStr writes the word null instead to avoid that. Fewer than seven tokens makes
		// nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(rowStr,"!");

		for (int i=1; i<=size; i++){
			String dataStr = st.nextToken().trim();

			// A null or blank token keeps the field's current value, and setValue's return code is
			// not checked here.
			if ( dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("") ){
				setValue(i, dataStr);
			}
		}
		st = null;
	}
	//--------------------
	public final int parseUploadRow(String rowStr){
		int size = RealColNames.length;

		// The -1 limit keeps trailing empty columns, and missing columns are read as empty strings
		// on the next line, so a short row simply leaves those fields alone.
		String[] st = rowStr.split(",", -1);

		for (int i=1; i<=size; i++){
			String dataStr = (i <= st.length) ? st[i-1].trim() : "";

			// Columns 5 to 7 are flags where 0 means false and must be applied; for columns 1 to
			// 4, 0 or 0.0 counts as absent. Example: "12,Late fee,,0,1" sets ID 12, RecDesc "Late
			// fee" and IsRecActive true, and leaves Descr, SysVal and the last two flags
			// unchanged.
			if ( dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("")
				&& ((i >= 5 && i <= 7) || (! dataStr.equals("0") && ! dataStr.equals("0.0")))){

				int ret = setValue(i, dataStr);
				// Columns before the failing one have already been assigned and keep their new
				// values.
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

			for (int i=0, j=1; i<size; i++, j++){
				String tmpVal = this.getValue(j);

				// Empty or single-space values are written as null, which parseRow skips on the
				// way back. Example: ID 3, RecDesc Late, Descr empty, SysVal L and the default
				// flags give 3!Late!null!L!true!true!false.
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

			// Same layout as parseRowToStr but comma-separated, so parseUploadRow can read it
			// back, skipping the null markers and an ID of 0.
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
    public void setIDValues(FeeTypeMaster other){
    	this.ID = Integer.parseInt( other.getValue(FeeTypeMasterDefs.ID) );
   	}
	//--------------------
    public int getIDIntValue(){
		return Integer.parseInt( this.getValue(FeeTypeMasterDefs.ID) );
   	}
	//--------------------
    public int getIDIntValue(FeeTypeMaster other){
		return Integer.parseInt( other.getValue(FeeTypeMasterDefs.ID) );
   	}
  	//--------------------
    public String getIDStrValue(){
		return this.getValue(FeeTypeMasterDefs.ID);
   	}
    //--------------------
	// returns the given record's ID
    public String getIDStrValue(FeeTypeMaster other){
		return other.getValue(FeeTypeMasterDefs.ID);
   	}
    //--------------------
    // default is Master Rec
    public boolean isMasterRec(){
    	return true;
    }
	//--------------------
	public String getValue(int fieldName){
        // Numbers outside 1 to 8 return null; text fields can also be null after populateValues
        // reads an SQL NULL.
        switch (fieldName)    {
            case 1:
                return Integer.toString( this.ID );
            case 2:
                return this.RecDesc;
            case 3:
                return this.Descr;
            case 4:
                return this.SysVal;
            case 5:
                return Boolean.toString( this.IsRecActive );
            case 6:
                return Boolean.toString( this.IsUpdateAble );
            case 7:
                return Boolean.toString( this.IsLocked );
            case 8:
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

		this.colInError = -1; /* reset it */
		switch (fieldName)
		{
            case 1:
		        try {
		            // parseInt throws NumberFormatException for null as well as for non-numeric
		            // text, so both are reported as error 1.
		            int tmpID = Integer.parseInt( aValue );
		            this.ID = tmpID;
		        }catch(NumberFormatException ne){
		        	colInError = 1;
		           	return -1;
		       	}
		       	break;

			case 2:
		        if ( aValue != null ){
		            this.RecDesc = null;
		            this.RecDesc = aValue;
		        }
		        break;
			case 3:
		        if ( aValue != null ){
		            this.Descr = null;
		            this.Descr = aValue;
		        }
		        break;
			case 4:
		        if ( aValue != null ){
		            this.SysVal = null;
		            this.SysVal = aValue;
		        }
		        break;
            case 5:
	        	try {
        	    	if ( aValue != null ) {

						tmpVal = "";
        	    		// 1 and 0 map to true and false. Any other text becomes true only if it
        	    		// equals true ignoring case, so "yes" stores false without raising an
        	    		// error.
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
	     	   		colInError = 5;
    	   			return -1;
       	   		}
               break;

            case 6:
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
	     	   		colInError = 6;
    	   			return -1;
       	   		}
               break;

            case 7:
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
	     	   		colInError = 7;
    	   			return -1;
       	   		}
               break;

            case 8:
		        if (aValue != null){
		            try {
		               	// Text not matching yyyy-MM-dd HH:mm:ss sets error 8 and keeps the old
		               	// Timestamp.
		               	curDate = tStampFormatter.parse( aValue );
		            }catch ( java.text.ParseException ex )    {
		        	   	colInError = 8;
		        	   	return -1;
		           	}
		            this.Timestamp = null;
		            this.Timestamp = new java.sql.Timestamp(curDate.getTime());
		            curDate = null;
		        }
		       	break;

			default:
				break;
		}
		return 1;
	}
	/* ------------------------------ */
	static public String getInsertStmt(){

		// Timestamp has no column here; setPrepareValues fills the seven placeholders at these
		// same positions.
		String insertStr = "Insert Into FeeTypeMaster ( " +
			" ID, RecDesc, Descr, SysVal, IsRecActive, IsUpdateAble, IsLocked )" +
			"Values ( " +
			" ?, ?, ?, ?, ?, ?, ? )";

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

		// Flags are written as 1 or 0 and ID unquoted. A null Descr gives Descr = NULL, and a
		// RecDesc of Fee's gives RecDesc = 'Fee''s'.
		String updateStr = "Update FeeTypeMaster set " +
			"RecDesc = " + sqlStr(RecDesc) + "," +
			" Descr = " + sqlStr(Descr) + "," +
			" SysVal = " + sqlStr(SysVal) + "," +
			" IsRecActive = " + ((IsRecActive)?1:0 )+ "," +
			" IsUpdateAble = " + ((IsUpdateAble)?1:0 )+ "," +
			" IsLocked = " + ((IsLocked)?1:0 ) +
			" Where ID = " + ID + ";";

		return updateStr;
	}

	static public String getMastSelectStmt(){
		// By SQL comparison rules, rows whose RecDesc is NULL are dropped as well as those equal
		// to N/A.
		String selectStr = "Select * From FeeTypeMaster  " +
			" Where RecDesc <> 'N/A';";

		return selectStr;
	}

	static public String getSelectStmt  () {
		String selectStr = "Select * From FeeTypeMaster";

		return selectStr;
	}
	/* ----------------------------------------------------------------------- */

   	/*  ResultSet */
	public void populateValues(ResultSet rs) throws Exception{
    	try {
	        // Reads by position, so it relies on Select * returning the table's first seven
	        // columns in RealColNames order; Timestamp is not touched.
	        this.ID = rs.getInt( 1 );
	        this.RecDesc = rs.getString( 2 );
	        this.Descr = rs.getString( 3 );
	        this.SysVal = rs.getString( 4 );
	        this.IsRecActive = rs.getBoolean( 5 );
	        this.IsUpdateAble = rs.getBoolean( 6 );
	        this.IsLocked = rs.getBoolean( 7 );

		}catch ( Exception ex )    {
			throw ex;
		}
	}

	/*  Prepared Statement */
	public void setPrepareValues(PreparedStatement ps) throws Exception{
	    try {
	        ps.setInt( 1, this.ID );
	        ps.setString( 2, this.RecDesc );
	        ps.setString( 3, this.Descr );
	        ps.setString( 4, this.SysVal );
	        ps.setBoolean( 5, this.IsRecActive );
	        ps.setBoolean( 6, this.IsUpdateAble );
	        ps.setBoolean( 7, this.IsLocked );
		}catch ( Exception ex )    {
			throw ex;
		}
    }
	/* ----------------------------------------------------------------------- */
    public void clearFlds()
    {
        // Restores the declared defaults, but Timestamp and colInError keep their values.
        this.ID             	= 0;
        this.RecDesc         	= "";
        this.Descr          	= "";
        this.SysVal         	= "";
        this.IsRecActive    	= true;
        this.IsUpdateAble   	= true;
        this.IsLocked       	= false;
    }
	/* ----------------------------------------------------------------------- */
    public void copyValues (FeeTypeMaster fromObj){
    	// Each field passes through its text form. Null source strings leave this object's value
    	// in place, Timestamp loses its milliseconds, and return codes are ignored, so colInError
    	// reflects only the field 8 call.
    	this.setValue(1, fromObj.getValue(1));
    	this.setValue(2, fromObj.getValue(2));
    	this.setValue(3, fromObj.getValue(3));
    	this.setValue(4, fromObj.getValue(4));
    	this.setValue(5, fromObj.getValue(5));
    	this.setValue(6, fromObj.getValue(6));
    	this.setValue(7, fromObj.getValue(7));
    	this.setValue(8, fromObj.getValue(8));
	}
   	/* ----------------------------------------------------------------------- */

	}
   //---------------------------------
