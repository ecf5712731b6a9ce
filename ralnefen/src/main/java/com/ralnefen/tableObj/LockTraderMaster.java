/*
 * Holds one LockTraderMaster row as twelve int and boolean fields and converts it between
 * delimited text, JDBC statements and SQL strings. Columns are addressed by 1-based index, and
 * getValue/setValue do all the per-column work for parseRow, parseUploadRow, parseRowToStr,
 * toString, copyValues and the ID helpers. The text forms use "!" (parseRow, parseRowToStr) or ","
 * (parseUploadRow, toString) between columns. populateValues and setPrepareValues use the same
 * column order as RealColNames and getInsertStmt.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class LockTraderMaster implements Serializable {

	Date now = new Date();

/* Class Variables */
	
  private int ID = 0;
  private int TraderIdentID = 0;
  private boolean IsCMFunc = false;
  private int clientCMID = 0;
  private boolean IsMMFunc = false;
  private int clientMMID = 0;
  private boolean IsEGFunc = false;
  private int clientEGID = 0;
  private boolean IsSAFunc = false;
  private int clientSAID = 0;
  private boolean IsRTFunc = false;
  private int clientRTID = 0;
	
	
/* Class Constants */
	
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";
	
	boolean parseFail = false;
	/**
	 * setValue resets this to -1 on each call and sets it to the failing column index on a parse
	 * error, so it reflects only the latest setValue call.
	 */
	public int colInError = -1;	
	public final String tableName 	=  "LockTraderMaster";
	
  /**
   * The position of each entry plus one is its index in getValue, setValue and
   * LockTraderMasterDefs, and the array length drives the parse and format loops; a column change
   * must be mirrored in those methods, the SQL strings, populateValues and setPrepareValues.
   */
  public final Object[] RealColNames = {
						        			"ID", "TraderIdentID", "IsCMFunc", "clientCMID", "IsMMFunc", "clientMMID", "IsEGFunc", "clientEGID", "IsSAFunc", "clientSAID", "IsRTFunc", "clientRTID"
							      
  				};

  /**
   * Tokens are assigned to columns strictly by position; a row with fewer than twelve tokens makes
   * nextToken throw NoSuchElementException. StringTokenizer treats adjacent "!" as one separator,
   * so a blank column must be written as "null" to keep later columns aligned, as parseRowToStr
   * does.
   */
  public final void parseRow(String rowStr ) {
  	
  	
  	int size = RealColNames.length;
  	int i = 0;
		StringTokenizer st = new StringTokenizer( rowStr, "!" );
		String dataStr;
  	
		for ( i = 1;  i <= size;  i++ ) {
			dataStr = st.nextToken().trim();			//return the next item in the tokenizer			
			
			// A "null" or blank token leaves the field at its current value. setValue's result is
			// not checked here, so a bad number shows up only through colInError.
			if (dataStr != null) if (dataStr.equals( "null" ) || dataStr.equals (""))   continue;			
			setValue( i, dataStr);
			
		}
		st = null;
			
  }  // End method parseRow
	
  /**
   * The limit of -1 keeps trailing empty strings, so "5,,,,,,,,,,," still yields twelve elements.
   * A line with fewer than twelve elements throws ArrayIndexOutOfBoundsException. For example,
   * "5,abc,..." sets ID to 5, then fails on column 2 and returns -1 with colInError = 2, and ID
   * stays 5.
   */
  public final int parseUploadRow(String rowStr ) {
  	
   	int size = RealColNames.length;
  	int i = 0;
		String[] st = rowStr.split( ",", -1 );
		String dataStr;
  	
		for ( i = 1;  i <= size;  i++ ) {
			dataStr = st[i - 1].trim();			//the next item			
			
			// The "0" and "0.0" entries are skipped as well, so a zero leaves the field unchanged.
			// A boolean column given "0" here is not reset to false.
			if (dataStr != null) if (dataStr.equals( "null" ) || dataStr.equals ("") || dataStr.equals ("0") || dataStr.equals ("0.0"))  continue;			
			int ret = setValue( i, dataStr);
			if (ret != 1) {
				st = null;
				return -1;
			}
		}
		st = null;
		return 1;
			
  }  // End method parseUploadRow
	
  /**
   * Produces the "!"-separated form that parseRow reads back; j is always i + 1, the 1-based
   * column index. A freshly built object gives "0!0!false!0!false!0!false!0!false!0!false!0".
   */
  public final String parseRowToStr(  ) {

  	try {
    	StringBuffer sb = new StringBuffer(256);
    	int size  = RealColNames.length;  
    	int i = 0;
    	int j = 1;
    	
      while ( i < size ) {
      	String tmpVal = getValue(j );
        if ( tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {         
        	sb.append( tmpVal );
        }
        else{
        	sb.append("null");
        }
        // The separator goes only between columns, so there is none after the twelfth.
        if ( i + 1 != size ) sb.append( "!" );
        i++;
        j++;
      }
      
      return sb.toString();

  	} catch (Exception e) { return null; }
  	

  }
  
	/**
	 * Same as parseRowToStr but joined with commas, the separator parseUploadRow splits on.
	 */
	public final String toString( ) {

		try {
  		StringBuffer sb = new StringBuffer(256);
    	int size  = RealColNames.length;  
    	int i = 0;
    	int j = 1;
    	
      while ( i < size ) {
      	String tmpVal = getValue(j );
        if ( tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {         
        	sb.append( tmpVal );
        }
        else{
        	sb.append("null");
        }
        if ( i + 1 != size ) sb.append( "," );
        i++;
        j++;
      }		
      
      return sb.toString();

		} catch (Exception e) { return null; }
		

  }

  public void setIDValues(LockTraderMaster other) {

	  // The ID goes through its string form and back with parseInt.
	  ID = Integer.parseInt( other.getValue( LockTraderMasterDefs.ID ));    	
  }
  /**
   * These ID accessors read column 1 through getValue, either from this row or from the row passed
   * in.
   */
  public int getIDIntValue( ) {

	   return (Integer.parseInt(getValue( LockTraderMasterDefs.ID )));
  }
  public int getIDIntValue( LockTraderMaster other ) {

	   return (Integer.parseInt(other.getValue( LockTraderMasterDefs.ID )));
  }
  public String getIDStrValue( ) {
		   
	   return (getValue( LockTraderMasterDefs.ID ));
 }
  public String getIDStrValue( LockTraderMaster other ) {
		   
	   return (other.getValue( LockTraderMasterDefs.ID ));
  }

  public boolean isMasterRec( ) {
     return true;
 }
  
	/**
	 * Booleans come back as "true" or "false", which setValue accepts again. Any index outside
	 * 1–12 returns null.
	 */
	public String getValue(int fieldName) {
			switch (fieldName) {
		case 1:
			return Integer.toString(ID);
		case 2:
			return Integer.toString(TraderIdentID);
		case 3:
			return Boolean.toString(IsCMFunc);
		case 4:
			return Integer.toString(clientCMID);
		case 5:
			return Boolean.toString(IsMMFunc);
		case 6:
			return Integer.toString(clientMMID);
		case 7:
			return Boolean.toString(IsEGFunc);
		case 8:
			return Integer.toString(clientEGID);
		case 9:
			return Boolean.toString(IsSAFunc);
		case 10:
			return Integer.toString(clientSAID);
		case 11:
			return Boolean.toString(IsRTFunc);
		case 12:
			return Integer.toString(clientRTID);
		default:
			return null;
		}
	}


	/**
	 * Returns 1 on success and also for an index outside 1–12, where nothing changes. Returns -1
	 * when an int column fails to parse, including a null value. Boolean columns first map "1" to
	 * "true" and "0" to "false". new Boolean then gives true only for "true" in any case, so text
	 * such as "yes" sets false rather than failing.
	 */
	public int setValue(int fieldName, String aValue) {
		String tmpVal;
		
		// Clearing first lets a successful call erase an earlier error.
		colInError = -1;
			switch (fieldName) {
			case 1:
				try {
					int tmpID = Integer.parseInt(aValue);
					ID = tmpID;							
				}
				catch (NumberFormatException ne)  {colInError = 1; return -1; }
				break;
			case 2:
				try {
					int tmpID = Integer.parseInt(aValue);
					TraderIdentID = tmpID;
				}
				catch (NumberFormatException ne)  {colInError = 2;  return -1; }
				break;
				
			case 3:
				try {
	        if (aValue != null) {
	        	// boolean columns accept "1"/"0" as well as "true"/"false"
	        	if (aValue.compareTo("1") == 0 ) 		tmpVal = "true";
	        	else if (aValue.compareTo("0") == 0 )	tmpVal = "false"; 
	        	else tmpVal = aValue;
	        	IsCMFunc = new Boolean(tmpVal).booleanValue();

	        }
				} catch (Exception e) {colInError = 3;  return -1; } 
			break;
			case 4:
				try {
					int tmpID = Integer.parseInt(aValue);
					clientCMID = tmpID;
				}
				catch (NumberFormatException ne)  {colInError = 4;  return -1; }
				break;
			case 5:
				try {
	        if (aValue != null) {
	        	if (aValue.compareTo("1") == 0 ) 		tmpVal = "true";
	        	else if (aValue.compareTo("0") == 0 )	tmpVal = "false"; 
	        	else tmpVal = aValue;
	        	IsMMFunc = new Boolean(tmpVal).booleanValue();

	        }
				} catch (Exception e) {colInError = 5;  return -1; } 
			break;
			case 6:
				try {
					int tmpID = Integer.parseInt(aValue);
					clientMMID = tmpID;
				}
				catch (NumberFormatException ne)  {colInError = 6;  return -1; }
				break;
			case 7:
				try {
	        if (aValue != null) {
	        	if (aValue.compareTo("1") == 0 ) 		tmpVal = "true";
	        	else if (aValue.compareTo("0") == 0 )	tmpVal = "false"; 
	        	else tmpVal = aValue;
	        	IsEGFunc = new Boolean(tmpVal).booleanValue();

	        }
				} catch (Exception e) {colInError = 7;  return -1; } 
			break;
			case 8:
				try {
					int tmpID = Integer.parseInt(aValue);
					clientEGID = tmpID;
				}
				catch (NumberFormatException ne)  {colInError = 8; return -1; }
				break;
			case 9:
				try {
	        if (aValue != null) {
	        	if (aValue.compareTo("1") == 0 ) 		tmpVal = "true";
	        	else if (aValue.compareTo("0") == 0 )	tmpVal = "false"; 
	        	else tmpVal = aValue;
	        	IsSAFunc = new Boolean(tmpVal).booleanValue();

	        }
				} catch (Exception e) {colInError = 9;  return -1; } 
			break;
			case 10:
				try {
					int tmpID = Integer.parseInt(aValue);
					clientSAID = tmpID;
				}
				catch (NumberFormatException ne)  {colInError = 10;  return -1; }
				break;
			case 11:
				try {
	        if (aValue != null) {
	        	if (aValue.compareTo("1") == 0 ) 		tmpVal = "true";
	        	else if (aValue.compareTo("0") == 0 )	tmpVal = "false"; 
	        	else tmpVal = aValue;
	        	IsRTFunc = new Boolean(tmpVal).booleanValue();

	        }
				} catch (Exception e) {colInError = 11;  return -1; } 
			break;
			case 12:
				try {
					int tmpID = Integer.parseInt(aValue);
					clientRTID = tmpID;
				}
				catch (NumberFormatException ne)  {colInError = 12;  return -1; }
				break;
		}
		return 1;
	}

	 /**
	  * The placeholders are in the same order that setPrepareValues binds them.
	  */
	 public static String getInsertStmt() {

     String  insertStr = "Insert Into LockTraderMaster (  ID, TraderIdentID, IsCMFunc, clientCMID, IsMMFunc, clientMMID, IsEGFunc, clientEGID, IsSAFunc, clientSAID, IsRTFunc, clientRTID )"
							 + "Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ? )";

     return(insertStr);

  }
  

  /**
   * Field values are joined straight into the SQL text, with booleans written as 1 or 0. ID
   * appears only in the WHERE clause, so it is never changed. For example, ID 7 with IsCMFunc true
   * gives "... IsCMFunc = 1, ... Where ID = 7;".
   */
  public String getUpdateStmt() {


    String updateStr =    "Update LockTraderMaster set "
							                   + "TraderIdentID = " + TraderIdentID + ", "
							                   + "IsCMFunc = " + (IsCMFunc?1:0) + ", "
							                   + "clientCMID = " + clientCMID + ", "
							                   + "IsMMFunc = " + (IsMMFunc?1:0) + ", "
							                   + "clientMMID = " + clientMMID + ", "
							                   + "IsEGFunc = " + (IsEGFunc?1:0) + ", "
							                   + "clientEGID = " + clientEGID + ", "
							                   + "IsSAFunc = " + (IsSAFunc?1:0) + ", "
							                   + "clientSAID = " + clientSAID + ", "
							                   + "IsRTFunc = " + (IsRTFunc?1:0) + ", "
							                   + "clientRTID = " + clientRTID + " "
   + "Where ID = " + ID + ";";

    return(updateStr);

		 
 }

  /**
   * Same query as getSelectStmt except for the trailing semicolon.
   */
  public static String getMastSelectStmt() {


     String selectStr =    "Select * From LockTraderMaster "
 							                   + ";";

     return(selectStr);

 		 
  }

  public static String getSelectStmt() {


     String selectStr =    "Select * From LockTraderMaster";

     return(selectStr);

 }

  /**
   * Columns are read by position 1–12, so the result set must list them in RealColNames order, as
   * "Select *" on this table does. Any exception is rethrown unchanged.
   */
  public void populateValues( ResultSet rs ) throws Exception
	{
	
		try {
		    ID =
		     rs.getInt(1);
		    TraderIdentID =
		     rs.getInt(2);
		    IsCMFunc =
		     rs.getBoolean(3);
		    clientCMID =
		     rs.getInt(4);
		    IsMMFunc =
		     rs.getBoolean(5);
		    clientMMID =
		     rs.getInt(6);
		    IsEGFunc =
		     rs.getBoolean(7);
		    clientEGID =
		     rs.getInt(8);
		    IsSAFunc =
		     rs.getBoolean(9);
		    clientSAID =
		     rs.getInt(10);
		    IsRTFunc =
		     rs.getBoolean(11);
		    clientRTID =
		     rs.getInt(12);
		} catch (Exception e) { throw e; }
		return;
	}

  /**
   * Binding positions 1–12 match the placeholder order in getInsertStmt.
   */
  public void setPrepareValues( PreparedStatement ps ) throws Exception
	{

		try {
			ps.setInt(1, ID);
		    ps.setInt(2, TraderIdentID);
		    ps.setBoolean(3, IsCMFunc);
		    ps.setInt(4, clientCMID);
		    ps.setBoolean(5, IsMMFunc);
		    ps.setInt(6, clientMMID);
		    ps.setBoolean(7, IsEGFunc);
		    ps.setInt(8, clientEGID);
		    ps.setBoolean(9, IsSAFunc);
		    ps.setInt(10, clientSAID);
		    ps.setBoolean(11, IsRTFunc);
		    ps.setInt(12, clientRTID);
		} catch (Exception e) { throw e; }
			return;
	}

  /**
   * ID goes back to 0 and every flag to false, but the other int columns are set to 1, unlike
   * their field initialisers of 0.
   */
  public void clearFlds( ) {

		 ID= 0;
		 TraderIdentID= 1;
		 IsCMFunc= false;
		 clientCMID= 1;
		 IsMMFunc= false;
		 clientMMID= 1;
		 IsEGFunc= false;
		 clientEGID= 1;
		 IsSAFunc= false;
		 clientSAID= 1;
		 IsRTFunc= false;
		 clientRTID= 1;

 }

	
  /**
   * Each column makes a round trip through its text form, so ints and the "true"/"false" strings
   * parse back unchanged. The return codes are not checked.
   */
  public void copyValues( LockTraderMaster fromObj ) {

	    setValue( 1, fromObj.getValue( 1 ));
	    setValue( 2, fromObj.getValue( 2 ));
	    setValue( 3, fromObj.getValue( 3 ));
	    setValue( 4, fromObj.getValue( 4 ));
	    setValue( 5, fromObj.getValue( 5 ));
	    setValue( 6, fromObj.getValue( 6 ));
	    setValue( 7, fromObj.getValue( 7 ));
	    setValue( 8, fromObj.getValue( 8 ));
	    setValue( 9, fromObj.getValue( 9 ));
	    setValue( 10, fromObj.getValue( 10 ));
	    setValue( 11, fromObj.getValue( 11 ));
	    setValue( 12, fromObj.getValue( 12 ));

  }
	
}
