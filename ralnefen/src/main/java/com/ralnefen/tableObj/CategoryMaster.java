/*
 * Holds one CategoryMaster row (an integer ID, three text columns and three flags) and converts it
 * between delimited text, JDBC and SQL. getValue and setValue are the text path, addressed by the
 * CategoryMasterDefs field numbers. parseRow, parseUploadRow, parseRowToStr, toString, copyValues
 * and the ID helpers all pass through these two methods. For the database, getInsertStmt pairs
 * with setPrepareValues by parameter position. populateValues reads select results by column
 * position, and getUpdateStmt builds a literal update keyed on ID. isMasterRec returns true,
 * unlike the Category detail row.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 *           @description Master row object for the CategoryMaster table.
 *
 */

public class CategoryMaster implements java.io.Serializable {
    /**
     * Read once at construction so that Timestamp starts at the moment this row object was
     * created.
     */
    Date now = new Date();
    // Primary key
    private int  ID=0;
    /**
     * Text fields start empty, but populateValues can set them to null for SQL NULL columns;
     * getValue then returns null, and getUpdateStmt writes NULL.
     */
    private String RecDesc="";
    private String PrimCatName="";
    private String Sec1CatName="";
    private boolean  IsRecActive =true;
    private boolean  IsUpdateAble =true;
    private boolean  IsLocked =false;
    //header Timestamp
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * The only pattern used for field 8; it keeps whole seconds, so milliseconds are lost when the
     * timestamp passes through text.
     */
    final SimpleDateFormat tStampFormatter  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate=null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail=false;
    /**
     * setValue sets this to the rejected field number and clears it to -1 on entry, so it must be
     * read straight after a -1 result.
     */
    public int colInError=-1;
    public final String tableName="CategoryMaster";
    /**
     * Its length, 7, sets how many tokens the parse methods read and how many fields the text
     * writers emit; field 8, the timestamp, is outside it.
     */
    public final Object [] RealColNames = {
        		"ID",
                "RecDesc",
                "PrimCatName",
                "Sec1CatName",
        		"IsRecActive",
        		"IsUpdateAble",
        		"IsLocked" 
                };


    
    /**
     * Tokens are stored as given after trimming. Text containing '!' would split into extra tokens
     * and shift later fields, and a 'null' or empty token leaves the field as it was.
     */
    public final void parseRow(String rowStr){
         int size=RealColNames.length;
         StringTokenizer st = new StringTokenizer(rowStr,"!");
         String dataStr;
         for(int i=1;i<=size;i++) {
         	dataStr=st.nextToken().trim();
         	if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
         	setValue(i,dataStr);
         	}
        	 	 
        }
         st=null;
   }

    
    /**
     * Same rules with commas, and '0' or '0.0' is also skipped, so an ID of 0 in the upload keeps
     * the current ID. It returns -1 at the first rejected value, with earlier fields already
     * assigned.
     */
    public final int parseUploadRow(String rowStr){
   	 int size=RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr,",");
        String dataStr;
        for(int i=1;i<=size;i++) {
        	dataStr=st.nextToken().trim();
        	if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && !dataStr.equals("0") && !dataStr.equals("0.0")) {
        	int ret =setValue(i,dataStr);
        	if (ret != 1) {
        		st=null;
        		return -1;
        	}}
       	 	 
       }
        st=null;
        return 1;
   }
    
    /**
     * An empty or null text field is written as 'null', which parseRow skips. Reading '' back
     * therefore keeps whatever the target row held, not an empty string.
     */
    public final String parseRowToStr() {
    	try{
    		 StringBuffer sb= new StringBuffer(256);
    		int size=RealColNames.length;
    		String tmpVal;
    		for (int i=0,j=1;i<size;i++,j++) {
    			tmpVal=getValue(j);
    			if(tmpVal != null && !tmpVal.equals("")&& !tmpVal.equals(" ") ) {
    				sb.append(tmpVal);	
    			} else { sb.append("null"); }
    			if ( (i+1)  !=size ) {  sb.append("!"); }
    	}
    			
    		return sb.toString();
    	} catch (Exception e ) {
    		return null;
    		
    	}
    }

    /**
     * Comma-separated twin of parseRowToStr, matching the layout parseUploadRow reads.
     */
    @Override
    public final String toString() {
  	  try{
  		    StringBuffer sb= new StringBuffer(256);
  		 int size=RealColNames.length;
   		String tmpVal;
   		for (int i=0,j=1;i<size;i++,j++) {
   			tmpVal=getValue(j);
   			if(tmpVal != null && !tmpVal.equals("")&& !tmpVal.equals(" ") ) {
   				sb.append(tmpVal);	
   			} else { sb.append("null"); }
   			if ( (i+1)  !=size ) {  sb.append(",");  } 	
   	}
   			
   		return sb.toString();
   	} catch (Exception e ) {
   		return null;
   		
   	}    
      }
   
    
    /********************************************/
    /**
     *    IDValues are the numeric or string value of the database key
     *           { in this table the Key is an integer }
     */
    /********************************************/
    public void setIDValues(CategoryMaster o1) {
    	// The ID text always comes from Integer.toString, so parsing it back cannot fail.
    	ID= Integer.parseInt(o1.getValue(CategoryMasterDefs.ID));
    }
    
    public int getIDIntValue() {
    	// Both getIDIntValue forms round-trip ID through its text; the one-argument form reads o1
    	// instead of this row.
    	return Integer.parseInt(getValue(CategoryMasterDefs.ID));
    }

    public int getIDIntValue(CategoryMaster o1) {
    	return Integer.parseInt(o1.getValue(CategoryMasterDefs.ID));
    }
  
    public String getIDStrValue() {
    	return getValue(CategoryMasterDefs.ID);
    }
  
    public String getIDStrValue(CategoryMaster o1) {
    	return o1.getValue(CategoryMasterDefs.ID);
    }
    /********************************************/
    /**
     *   defines if the Row is the master record or detail record
     *   used soley to make distinction between  Master and detail tables . 
     */
    /********************************************/
    public boolean isMasterRec() {
       // Marks this as the master side; Category returns false.
       return true;
    };
    
    /********************************************/
    /**
     *   getValue provides an string return of the field value based on the field name constant.
     *   NOTE: all fields are passed as a Strings. Class converts data appropriatly for JDBC      
     */
/********************************************/
 public String getValue(int fieldName) { 
 	// Text fields are returned as stored, which may be empty or null; flags return true or false,
 	// field 8 returns formatted text or null, and other numbers return null.
 	switch (fieldName) {
 		case CategoryMasterDefs.ID: 
 			return Integer.toString(ID);
 		case CategoryMasterDefs.RECDESC: {
          return RecDesc;}
 		case CategoryMasterDefs.PRIMCATNAME: {
          return PrimCatName;}
 		case CategoryMasterDefs.SEC1CATNAME: {
          return Sec1CatName;}
 		case CategoryMasterDefs.ISRECACTIVE: 
 			return Boolean.toString(IsRecActive);
 		case CategoryMasterDefs.ISUPDATEABLE: 
 			return Boolean.toString(IsUpdateAble);
 		case CategoryMasterDefs.ISLOCKED: 
 			return Boolean.toString(IsLocked);
 		case CategoryMasterDefs.TIMESTAMP: {
 			if( Timestamp == null) {
 				return null;
 			}
 			else {
 				return tStampFormatter.format(Timestamp); 
 			}
 		}	
 			
 		
 	}
        return null;
    };
    
    /********************************************/
    /**
     *   setvalue sets field value based on the field name constant passed a string
     *   upon failure colInError is set to the failing column and -1 is returned.
     */
/********************************************/
    public int setValue(int fieldName, String aValue) {
   	 colInError=-1;
   	 switch (fieldName) {
        
        case CategoryMasterDefs.ID:
	       try {
	           // Null, blank or out-of-range text throws NumberFormatException here, so ID stays
	           // as it was and -1 is returned.
	           int tmpID=Integer.parseInt(aValue); 
	           ID =tmpID; 
	        } catch (NumberFormatException ne) { colInError =CategoryMasterDefs.ID; return -1;}
	          	break;
	         
		         	 
        case CategoryMasterDefs.RECDESC:
        	// Null leaves RecDesc unchanged; any other text, including an empty string, replaces
        	// it.
        	if (  aValue != null ) {
        		 	RecDesc=null; RecDesc=aValue;}
          		break;
		         	 
        case CategoryMasterDefs.PRIMCATNAME:
        	if (  aValue != null ) {
        		 	PrimCatName=null; PrimCatName=aValue;}
          		break;
		         	 
        case CategoryMasterDefs.SEC1CATNAME:
        	if (  aValue != null ) {
        		 	Sec1CatName=null; Sec1CatName=aValue;}
          		break;
		         	 	
	        case CategoryMasterDefs.ISRECACTIVE:
	        	
	        	try {
	        		if (  aValue != null ) {
	        			String tmpVal;
	        			// Besides Boolean text, 1 and 0 are accepted. Any other text, such as
	        			// 'yes', quietly becomes false, and null leaves the flag unchanged with
	        			// result 1.
	        			if (aValue.compareTo("1")== 0) {
	        		     	   tmpVal = "true";       				        			} 
	        			else if (aValue.compareTo("0") == 0 ) {
	        		     	   tmpVal = "false";   
	        			} else { tmpVal = aValue; }
	           		    
	        			IsRecActive = new Boolean(tmpVal).booleanValue(); 
	        		}
	        		
	        	}catch (Exception e) {
	        		colInError =CategoryMasterDefs.ISRECACTIVE; return -1;
	        	} 
		         	break;
		         	 	
	        case CategoryMasterDefs.ISUPDATEABLE:
	        	
	        	try {
	        		if (  aValue != null ) {
	        			String tmpVal;
	        			if (aValue.compareTo("1")== 0) {
	        		     	   tmpVal = "true";       				        			} 
	        			else if (aValue.compareTo("0") == 0 ) {
	        		     	   tmpVal = "false";   
	        			} else { tmpVal = aValue; }
	           		    
	        			IsUpdateAble = new Boolean(tmpVal).booleanValue(); 
	        		}
	        		
	        	}catch (Exception e) {
	        		colInError =CategoryMasterDefs.ISUPDATEABLE; return -1;
	        	} 
	          	break;
		         	 	
	        case CategoryMasterDefs.ISLOCKED:
	        	
	        	try {
	        		if (  aValue != null ) {
	        			String tmpVal;
	        			if (aValue.compareTo("1")== 0) {
	        		     	   tmpVal = "true";       				        			} 
	        			else if (aValue.compareTo("0") == 0 ) {
	        		     	   tmpVal = "false";   
	        			} else { tmpVal = aValue; }
	           		    
	        			IsLocked = new Boolean(tmpVal).booleanValue(); 
	        		}
	        		
	        	}catch (Exception e) {
	        		colInError =CategoryMasterDefs.ISLOCKED; return -1;
	        	} 
	          	break;
		         	 	
	        case CategoryMasterDefs.TIMESTAMP:
	        	
			 			      if (aValue != null ) {

			        	 // Null leaves Timestamp as is; text not matching yyyy-MM-dd HH:mm:ss
			        	 // returns -1 with colInError set to 8.
			        	 try { curDate=tStampFormatter.parse(aValue); } catch (ParseException ex) { colInError =CategoryMasterDefs.TIMESTAMP; return -1;}
                  Timestamp=null;
			        	  Timestamp = new java.sql.Timestamp(curDate.getTime()); 
			        	   curDate=null; 
			       }		         
	        	
	          		
		         	 	
	 }
	        // Unknown field numbers also end here and report success without any change.
	        return 1;
	    };
    
    
    /********************************************/
    /**
     *           @description getInsertStmt provides a insert string for database insertion with prepared statement values 
     */
/********************************************/
public static String getInsertStmt() {
	// Seven placeholders, in the order setPrepareValues binds them; the timestamp is not inserted.
	String insertStr = "Insert Into "+"CategoryMaster"+" (  "+
	"ID, "+
	"RecDesc, "+
	"PrimCatName, "+
	"Sec1CatName, "+
	"IsRecActive, "+
	"IsUpdateAble, "+
	"IsLocked )"+
	"Values (  "+
	"?, "+
	"?, "+
	"?, "+
	"?, "+
	"?, "+
	"?, "+
	"? )";
	return insertStr;
	        } ;
	        	       	        	        	  	        
        
    /********************************************/
    /**
     *           @description getUpdateStmt provides an update string containing the current field values  
     */
/********************************************/
public String getUpdateStmt() {
	// Text values go inside single quotes with embedded quotes doubled, e.g. it's becomes 'it''s';
	// a null text value becomes NULL.
	// Booleans become 1 or 0, and only ID selects the row.
	String updateStr = "Update "+"CategoryMaster"+" set "+
	"RecDesc = "+quoteSql(RecDesc)+", "+
	"PrimCatName = "+quoteSql(PrimCatName)+", "+
	"Sec1CatName = "+quoteSql(Sec1CatName)+", "+
	"IsRecActive = "+((IsRecActive) ? 1: 0)+", "+
	"IsUpdateAble = "+((IsUpdateAble) ? 1: 0)+", "+
	"IsLocked = "+((IsLocked) ? 1: 0)+
	" Where "+
	"ID = "+ID+";";
	return updateStr;
	        } ;

// Returns the value as an SQL string literal with single quotes doubled, or NULL for null
private static String quoteSql(String value) {
	return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
}
	        
    /********************************************/
    /**
     *           @description  getMastSelectStmt provides the select string for rows whose RecDesc is not 'N/A' 
     */
/********************************************/
public static String getMastSelectStmt() {
	// In SQL, NULL <> 'N/A' is not true, so rows whose RecDesc is NULL are also left out.
	String selectStr = "Select * From "+"CategoryMaster"+"   Where RecDesc <> 'N/A';";
	return selectStr;
	        } ;
	        
    /********************************************/
    /**
     *           @description  getSelectStmt provides the select string for all rows of the table 
     */
	/********************************************/
	public static String getSelectStmt() {
		// Unfiltered; populateValues reads its columns by position, so the table order must match
		// RealColNames.
		String selectStr = "Select * From "+"CategoryMaster";
		return selectStr;
		        } ;
      
    /********************************************/
    /**
     *           @description populateValues loads the fields from the current result set row 
     */
/********************************************/
public void populateValues(ResultSet rs) throws Exception {
	try {
    	// Positions 1..7 follow RealColNames. Numeric and flag NULLs arrive as 0 or false, and
    	// Timestamp is not loaded.
    	ID=rs.getInt(1);
    	RecDesc=rs.getString(2);
    	PrimCatName=rs.getString(3);
    	Sec1CatName=rs.getString(4);
    	IsRecActive=rs.getBoolean(5);
    	IsUpdateAble=rs.getBoolean(6);
    	IsLocked=rs.getBoolean(7);
	} catch (Exception e ) {
		throw e;
	}
        }
	        
    /********************************************/
    /**
     *           @description setPrepareValues sets the insert statement parameters from the fields 
     */
/********************************************/
public void setPrepareValues(PreparedStatement ps) throws Exception {
	try {
    	// Indexes must stay in step with the placeholder order in getInsertStmt.
    	ps.setInt(1,ID);
    	ps.setString(2,RecDesc);
    	ps.setString(3,PrimCatName);
    	ps.setString(4,Sec1CatName);
    	ps.setBoolean(5,IsRecActive);
    	ps.setBoolean(6,IsUpdateAble);
    	ps.setBoolean(7,IsLocked);
	} catch (Exception e ) {
		throw e;
	}
        }
/**
 * Restores the initializer defaults; Timestamp and colInError are left as they are.
 */
public void clearFlds() {
	// Reset the fields to their default values.
	ID=0;
	RecDesc="";
	PrimCatName="";
	Sec1CatName="";
	IsRecActive =true;
	IsUpdateAble =true;
	IsLocked =false;
	  	      }
	
	public void copyValues(CategoryMaster fromObj) {
		     // Direct Copy  
		    setValue(1,fromObj.getValue(1));
		    setValue(2,fromObj.getValue(2));
		    setValue(3,fromObj.getValue(3));
		    setValue(4,fromObj.getValue(4));
		    setValue(5,fromObj.getValue(5));
		    setValue(6,fromObj.getValue(6));
		    setValue(7,fromObj.getValue(7));
		    setValue(8,fromObj.getValue(8));
	
	}
	
}
