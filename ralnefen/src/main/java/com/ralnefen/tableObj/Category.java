/*
 * Holds one Category detail row as typed fields addressed by the field numbers in CategoryDefs,
 * and moves it between text, JDBC and SQL forms. Text conversion goes through getValue and
 * setValue: parseRow and parseUploadRow split a '!' or comma row into fields 1..10, parseRowToStr
 * and toString write those fields back, and copyValues and setIDValues reuse the same text path.
 * For the database, getInsertStmt and setPrepareValues pair by parameter position, populateValues
 * reads a result row by column position, and getUpdateStmt writes current values straight into the
 * SQL text. setValue leaves colInError naming the field it rejected, or -1 after any other call.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 *           @description Detail row object for the Category table.
 *
 */

public class Category implements java.io.Serializable {
    /**
     * Read once at construction so that Timestamp starts at the moment this row object was
     * created.
     */
    Date now = new Date();
    // Composite primary key
    private long  RecKey1=0;
    private long  RecKey2=0;
    /**
     * Non-key ID columns start at 1, and clearFlds restores the same values, so a fresh or cleared
     * row points at ID 1 in each of them.
     */
    private int  PrimCatNameID= 1;
    private int  InstrTypeCodeID= 1;
    private int  InstrumentID= 1;
    private int  TradeAcctNumID= 1;
    private int  GLAcctNumID= 1;
    private int  InvestorID= 1;
    private boolean  IsUpdateAble =true;
    private boolean  IsLocked =false;
    //header Timestamp
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * getValue and setValue use this pattern for field 11; it keeps whole seconds only, so
     * milliseconds are lost whenever the timestamp passes through text.
     */
    final SimpleDateFormat tStampFormatter  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date curDate=null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail=false;
    /**
     * setValue sets this to the rejected field number and clears it to -1 on entry, so callers
     * must read it straight after a -1 result, before the next setValue call.
     */
    public int colInError=-1;
    public final String tableName="Category";
    // DO NOT CHANGE ORDER 
     public final Object [] RealColNames = {
        		"RecKey1","RecKey2",
        		"PrimCatNameID",
        		"InstrTypeCodeID",
        		"InstrumentID",
        		"TradeAcctNumID",
        		"GLAcctNumID",
        		"InvestorID",
        		"IsUpdateAble",
        		"IsLocked"
                };
     
    
    /**
     * Reads a row as written by parseRowToStr, assigning tokens to fields 1..10 in RealColNames
     * order; a 'null' or blank token leaves the field unchanged, and setValue failures are
     * ignored. StringTokenizer merges adjacent delimiters, so every field needs its own token, and
     * fewer than ten tokens makes nextToken throw NoSuchElementException. Field 11, the timestamp,
     * is never read here.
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
     * Comma-separated form, matching toString output. It also skips '0' and '0.0', so a zero keeps
     * the current value: after clearFlds, a 0 for IsUpdateAble leaves it true. It stops at the
     * first value setValue rejects and returns -1, leaving earlier fields assigned and colInError
     * naming the column; otherwise it returns 1.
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
     * Joins getValue for fields 1..10 with '!' and writes 'null' for empty or blank text; a
     * default row gives 0!0!1!1!1!1!1!1!true!false, which parseRow reads back to the same values.
     * Any exception yields null rather than a partial string.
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
     *           { in this table the Key is a pair of longs }
     */
    /********************************************/
    public void setIDValues(Category o1) {
   // Parse class identified by detail record object and set primary key signature values
    	RecKey1= Long.parseLong(o1.getValue(CategoryDefs.RECKEY1));
    	// Each key passes through Long.toString text from getValue, so parsing it back gives the
    	// same long; no other field of o1 is copied.
    	RecKey2= Long.parseLong(o1.getValue(CategoryDefs.RECKEY2));

    };
      
	    /********************************************/
	    /**
	     *   defines if the Row is the master record or detail record
	     *   used soley to make distinction between  Master and detail tables . 
	     */
	    /********************************************/
	    public boolean isMasterRec() {
	       // Category is the detail side, so this is false; CategoryMaster returns true.
	       return false;
	    };
	    
	    /********************************************/
	    /**
	     *   getValue provides an string return of the field value based on the field name constant.
	     *   NOTE: all fields are passed as a Strings. Class converts data appropriatly for JDBC      
	     */
	/********************************************/
	 public String getValue(int fieldName) { 
	 	// Fields 1..10 always return non-empty text, field 11 returns the formatted timestamp or
	 	// null, and any other number falls through to null.
	 	switch (fieldName) {
	 		case CategoryDefs.RECKEY1: 
	 			return Long.toString(RecKey1);
	 		case CategoryDefs.RECKEY2: 
	 			return Long.toString(RecKey2);
	 		case CategoryDefs.PRIMCATNAMEID: 
	 			return Integer.toString(PrimCatNameID);
	 		case CategoryDefs.INSTRTYPECODEID: 
	 			return Integer.toString(InstrTypeCodeID);
	 		case CategoryDefs.INSTRUMENTID: 
	 			return Integer.toString(InstrumentID);
	 		case CategoryDefs.TRADEACCTNUMID: 
	 			return Integer.toString(TradeAcctNumID);
	 		case CategoryDefs.GLACCTNUMID: 
	 			return Integer.toString(GLAcctNumID);
	 		case CategoryDefs.INVESTORID: 
	 			return Integer.toString(InvestorID);
	 		case CategoryDefs.ISUPDATEABLE: 
	 			return Boolean.toString(IsUpdateAble);
	 		case CategoryDefs.ISLOCKED: 
	 			return Boolean.toString(IsLocked);
	 		case CategoryDefs.TIMESTAMP: {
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
	   	 // Cleared on entry, so after a call it reflects only that call.
	   	 colInError=-1;
	   	 switch (fieldName) {
	        
	        case CategoryDefs.RECKEY1:
		       try {
		           // Long.parseLong rejects null, blank and out-of-range text with
		           // NumberFormatException, so such input returns -1 and leaves RecKey1 as it was.
		           long tmpID=Long.parseLong(aValue); 
		           RecKey1 =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.RECKEY1; return -1;}
		          	break;
		         	 	
	        case CategoryDefs.RECKEY2:
		       try {
		           long tmpID=Long.parseLong(aValue); 
		           RecKey2 =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.RECKEY2; return -1;}
		          	break;
		         	 	
	        case CategoryDefs.PRIMCATNAMEID:
		       try {
		           // int fields fail the same way on text beyond int range, such as 2147483648,
		           // returning -1.
		           int tmpID=Integer.parseInt(aValue); 
		           PrimCatNameID =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.PRIMCATNAMEID; return -1;}
		          	break;
		         	
	        case CategoryDefs.INSTRTYPECODEID:
		       try {
		           int tmpID=Integer.parseInt(aValue); 
		           InstrTypeCodeID =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.INSTRTYPECODEID; return -1;}
		          	break;
		         	
	        case CategoryDefs.INSTRUMENTID:
		       try {
		           int tmpID=Integer.parseInt(aValue); 
		           InstrumentID =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.INSTRUMENTID; return -1;}
		          	break;
		         	
	        case CategoryDefs.TRADEACCTNUMID:
		       try {
		           int tmpID=Integer.parseInt(aValue); 
		           TradeAcctNumID =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.TRADEACCTNUMID; return -1;}
		          	break;
		         	
	        case CategoryDefs.GLACCTNUMID:
		       try {
		           int tmpID=Integer.parseInt(aValue); 
		           GLAcctNumID =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.GLACCTNUMID; return -1;}
		          	break;
		         	
	        case CategoryDefs.INVESTORID:
		       try {
		           int tmpID=Integer.parseInt(aValue); 
		           InvestorID =tmpID; 
		        } catch (NumberFormatException ne) { colInError =CategoryDefs.INVESTORID; return -1;}
		          	break;
		         	 	
	        case CategoryDefs.ISUPDATEABLE:
	        	
	        	try {
	        		if (  aValue != null ) {
	        			String tmpVal;
	        			// Accepts 1 and 0 as well as Boolean text. Any other value, say 'yes',
	        			// becomes false without an error, since the Boolean constructor gives true
	        			// only for 'true' in any letter case. A null leaves the field unchanged
	        			// and still returns 1.
	        			if (aValue.compareTo("1")== 0) {
	        		     	   tmpVal = "true";       				        			} 
	        			else if (aValue.compareTo("0") == 0 ) {
	        		     	   tmpVal = "false";   
	        			} else { tmpVal = aValue; }
	           		    
	        			IsUpdateAble = new Boolean(tmpVal).booleanValue(); 
	        		}
	        		
	        	}catch (Exception e) {
	        		colInError =CategoryDefs.ISUPDATEABLE; return -1;
	        	} 
	          	break;
		         	 	
	        case CategoryDefs.ISLOCKED:
	        	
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
	        		colInError =CategoryDefs.ISLOCKED; return -1;
	        	} 
	          	break;
		         	 	
	        case CategoryDefs.TIMESTAMP:
	        	
	    			 			      // A null value leaves Timestamp as it is; text that fails
	    			 			      // the yyyy-MM-dd HH:mm:ss pattern returns -1.
	    			 			      if (aValue != null ) {

	    		        	 try { curDate=tStampFormatter.parse(aValue); } catch (ParseException ex) { colInError =CategoryDefs.TIMESTAMP; return -1;}
	    		       	    	  Timestamp=null;          
	    		       	    	  // Converted through getTime, so the stored value has only the
	    		       	    	  // whole-second precision of the parsed text.
	    		       	    	  Timestamp = new java.sql.Timestamp(curDate.getTime()); 
	    		       	    	    curDate=null;     		       }
	        	
	          		
		         break;
		         	 	
	 }
	        // Unknown field numbers also reach here and report success without changing anything.
	        return 1;
	    };
	    
	    
	    /********************************************/
	    /**
	     *           @description getInsertStmt provides a insert string for database insertion with prepared statement values 
	     */
	/********************************************/
	public static String getInsertStmt() {
		// Ten placeholders, in the order setPrepareValues fills them: 1 for RecKey1 through 10 for
		// IsLocked. The timestamp is not stored.
		String insertStr = "Insert Into "+"Category"+" (  "+
		"RecKey1, "+
		"RecKey2, "+
		"PrimCatNameID, "+
		"InstrTypeCodeID, "+
		"InstrumentID, "+
		"TradeAcctNumID, "+
		"GLAcctNumID, "+
		"InvestorID, "+
		"IsUpdateAble, "+
		"IsLocked )"+
		"Values (  "+
		"?, "+
		"?, "+
		"?, "+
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
		// Values are written into the text, not bound; with default fields and keys 5 and 7 the
		// statement ends 'IsUpdateAble = 1, IsLocked = 0 Where RecKey1 = 5 and RecKey2 = 7;'. The
		// key columns appear only in the Where clause, so this statement never changes them.
		String updateStr = "Update "+"Category"+" set "+ 
		"PrimCatNameID = "+PrimCatNameID+", "+
		"InstrTypeCodeID = "+InstrTypeCodeID+", "+
		"InstrumentID = "+InstrumentID+", "+
		"TradeAcctNumID = "+TradeAcctNumID+", "+
		"GLAcctNumID = "+GLAcctNumID+", "+
		"InvestorID = "+InvestorID+", "+
		"IsUpdateAble = "+((IsUpdateAble) ? 1: 0)+", "+
		"IsLocked = "+((IsLocked) ? 1: 0)+
		" Where "+ 
		"RecKey1 = "+RecKey1+""+ " and "+
		"RecKey2 = "+RecKey2+";";
		return updateStr;
		        } ;
		        
	    /********************************************/
	    /**
	     *           @description  getSelectStmt provides the select string for all rows of the table 
	     */
	/********************************************/
	public static String getSelectStmt() {
		// populateValues reads this result by position, so the table's column order must match
		// RealColNames.
		String selectStr = "Select * From "+"Category";
		return selectStr;
		        } ;
		        
	    /********************************************/
	    /**
	     *           @description populateValues loads the fields from the current result set row 
	     */
	/********************************************/
	public void populateValues(ResultSet rs) throws Exception {
		try {
	    	// Positions 1..10 follow RealColNames. SQL NULL arrives as 0 or false, as these JDBC
	    	// getters return for NULL, and Timestamp is not loaded, so it keeps its existing
	    	// value.
	    	RecKey1=rs.getLong(1);
	    	RecKey2=rs.getLong(2);
	    	PrimCatNameID=rs.getInt(3);
	    	InstrTypeCodeID=rs.getInt(4);
	    	InstrumentID=rs.getInt(5);
	    	TradeAcctNumID=rs.getInt(6);
	    	GLAcctNumID=rs.getInt(7);
	    	InvestorID=rs.getInt(8);
	    	IsUpdateAble=rs.getBoolean(9);
	    	IsLocked=rs.getBoolean(10);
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
	    	// Indexes must match the placeholder order in getInsertStmt; reordering one without
	    	// the other puts values into the wrong columns.
	    	ps.setLong(1,RecKey1);
	    	ps.setLong(2,RecKey2);
	    	ps.setInt(3,PrimCatNameID);
	    	ps.setInt(4,InstrTypeCodeID);
	    	ps.setInt(5,InstrumentID);
	    	ps.setInt(6,TradeAcctNumID);
	    	ps.setInt(7,GLAcctNumID);
	    	ps.setInt(8,InvestorID);
	    	ps.setBoolean(9,IsUpdateAble);
	    	ps.setBoolean(10,IsLocked);
		} catch (Exception e ) {
			throw e;
		}
	        }
		        

	/**
	 * Uses the same defaults as the field initializers; Timestamp and colInError keep their
	 * values.
	 */
	public void clearFlds() {
		// Reset the fields to their default values.
		RecKey1=0;
		RecKey2=0;
		PrimCatNameID= 1;
		InstrTypeCodeID= 1;
		InstrumentID= 1;
		TradeAcctNumID= 1;
		GLAcctNumID= 1;
		InvestorID= 1;
		IsUpdateAble =true;
		IsLocked =false;

	}
	

	/**
	 * Copies fields 1..11 as text and ignores each setValue result. The timestamp travels as
	 * yyyy-MM-dd HH:mm:ss, so milliseconds are dropped, and a null source timestamp leaves this
	 * row's timestamp unchanged.
	 */
	public void copyValues(Category fromObj) {
		// manual copy
		setValue(1,fromObj.getValue(1));
		setValue(2,fromObj.getValue(2));
		setValue(3,fromObj.getValue(3));
		setValue(4,fromObj.getValue(4));
		setValue(5,fromObj.getValue(5));
		setValue(6,fromObj.getValue(6));
		setValue(7,fromObj.getValue(7));
		setValue(8,fromObj.getValue(8));
		setValue(9,fromObj.getValue(9));
		setValue(10,fromObj.getValue(10));
		setValue(11,fromObj.getValue(11));
		
	}
	
	
}
