/*
 * Holds one row of the TraderOpenTmp table and moves it between four forms: delimited text, typed
 * fields, JDBC parameters and ResultSet columns. Every conversion addresses fields by the 1-based
 * positions in TraderOpenTmpDefs. getValue and setValue turn each field into text and back, and
 * the row parsers, serializers and copyValues all go through them. The SQL strings and the JDBC
 * methods cover only positions 1 to 10, so Timestamp moves only through setValue and copyValues.
 */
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
 * TraderOpenTmp.java
 */

public class TraderOpenTmp implements Serializable {
	/**
	 * Used only to seed Timestamp when the object is constructed.
	 */
	Date now = new Date();
	
	private long		RecKey1 = 0L;
	private long		RecKey2 = 0L;
	private String 		Source = "";
	private String		TradeNum = "";
	private int 		TraderIdentID = 1;
	private double 		OpenQty = 0D;
	private boolean		IsComComputed = false;
	private boolean		IsUpdateAble = true;
	private boolean		IsLocked = false;
	private boolean     IsRecHidden = false;
	private Timestamp	Timestamp = new Timestamp(now.getTime());
	
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    /**
     * The only formatter used here, for field 11 in both directions; its pattern stops at seconds.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    
    /**
     * Set by setValue to the column number that failed to parse, and -1 otherwise.
     */
    public int colInError = -1;
    public final String tableName = "TraderOpenTmp";

    
    public final void parseRow(String rowStr) {
    	// RealColNames has ten entries, so the loop fills fields 1 to 10 and never reads a
    	// Timestamp. A row with fewer than ten tokens makes nextToken throw
    	// NoSuchElementException. Because StringTokenizer skips adjacent delimiters, an empty
    	// column must be written as "null", or later values shift left.
    	int size = RealColNames.length;
    	String dataStr;
    	StringTokenizer st = new StringTokenizer(rowStr, "!");
    
    	for (int i = 1; i <= size; i++) {
    		dataStr = st.nextToken().trim();
    		// "null" or blank leaves the field at its current value, and setValue's result is
    		// ignored here.
    		if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
    			setValue(i, dataStr);
    		}
    	}
    	st = null;
    	return;
    }

    public final int parseUploadRow(String rowStr) {
    	int size = RealColNames.length;
    	String dataStr;
    	StringTokenizer st = new StringTokenizer(rowStr, ",");
    
    	for (int i = 1; i <= size; i++) {
    		dataStr = st.nextToken().trim();
    		// A "0" or "0.0" is also skipped, so the field keeps its current value. For example,
    		// "0" for TraderIdentID leaves the default 1, and "0" for IsUpdateAble leaves true.
    		if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("") && 
    			!dataStr.equals("0") && !dataStr.equals("0.0")) {
    			int ret = setValue(i, dataStr);
       			// Stops at the first failing column; earlier columns are already assigned, and
       			// colInError names the failing one.
       			if (ret != 1) {
       				st = null;
       				return -1;
       			}
    		}
    	}
    	st = null;
    	return 1;
    }

    public final String parseRowToStr() {
    	String tmpVal = null;
    	try {
    		StringBuffer sb = new StringBuffer(256);
    		int size = RealColNames.length;
    		
    		for (int i = 0, j = 1; i < size; i++, j++) {
    		    tmpVal = getValue(j);
    			// Empty or single-space values are written as "null" so that parseRow skips them
    			// when reading the text back.
    			if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" ")) {
    				sb.append("null");
    			} else {
    				sb.append(tmpVal);
    			}
    			if (i+1 != size) {
    				sb.append("!");
    			}
    		}
    		return sb.toString();
    	} catch (Exception e) {
    	     return null;
    	}
    }

    public final String toString() {
    	String tmpVal = null;
    	try {
    		StringBuffer sb = new StringBuffer(256);
    		int size = RealColNames.length;
                
    		// Same as parseRowToStr but joined with commas, the separator parseUploadRow splits
    		// on.
    		for (int i = 0, j = 1; i < size; i++, j++) {
    	    	tmpVal = getValue(j);
    			if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" ")) {
    				sb.append("null");
    			} else {
    				sb.append(tmpVal);
    			}
    			if (i+1 != size) {
    				sb.append(",");
    			}
    		}
    		return sb.toString();
    	} catch (Exception e) {
    	    return null;
    	}
    }
    
	public TraderOpenTmp() {
	}

	/**
	 * Copies only the two keys, going through their text form.
	 */
	public void setIDValues(TraderOpenTmp fromRec){
    	RecKey1 = Long.parseLong(fromRec.getValue(TraderOpenTmpDefs.RECKEY1));
    	RecKey2 = Long.parseLong(fromRec.getValue(TraderOpenTmpDefs.RECKEY2));
    }
    
    public boolean isMasterRec() {
    	return false;
    }
 
    /**
     * Unknown positions return null, and field 11 also returns null when Timestamp is null.
     */
    public String getValue(int fieldName){
        switch(fieldName){
            case 1:
            	return Long.toString(RecKey1);
            case 2:
            	return Long.toString(RecKey2);
            case 3:
                return Source;
            case 4:
                return TradeNum;
            case 5:
            	return Integer.toString(TraderIdentID);
            case 6:
            	return Double.toString(OpenQty);
            case 7:
               	return Boolean.toString(IsComComputed);
            case 8:
               	return Boolean.toString(IsUpdateAble);
            case 9:
               	return Boolean.toString(IsLocked);
            case 10:
               	return Boolean.toString(IsRecHidden);
            case 11:
               	if (Timestamp == null) {
               		return null;
               	}
               	return tStampFormatter.format(Timestamp);
            default:
               	return null;
        }
    }


    /**
     * Returns 1 on success and also for an unknown position, which changes nothing. Returns -1 on
     * a parse failure, after setting colInError.
     */
    public int setValue(int fieldName, String aValue){
   		// Reset first so colInError reflects only this call.
   		colInError = -1;
    	switch(fieldName){
            case 1:
	     		try {
	     			// A null value makes parseLong throw NumberFormatException, so it counts as a
	     			// failure.
	     			long tmpID = Long.parseLong(aValue);
	     			RecKey1 = tmpID;
	     			break;
	     		} catch (NumberFormatException ne) {
	     			colInError = 1;
	     			return -1;
	     		}
            case 2:
	     		try {
	     			long tmpID = Long.parseLong(aValue);
	     			RecKey2 = tmpID;
	     			break;
	     		} catch (NumberFormatException ne) {
	     			colInError = 2;
	     			return -1;
	     		}
            case 3:
    			// Null leaves the text field unchanged.
    			if (aValue != null) {
    				Source = null;
    				Source = aValue;
    			}
    			break;
            case 4:
    			if (aValue != null) {
    				TradeNum = null;
    				TradeNum = aValue;
    			}
    			break;
            case 5:
	     		try {
	     			int tmpID = Integer.parseInt(aValue);
	     			TraderIdentID = tmpID;
	     			break;
	     		} catch (NumberFormatException ne) {
	     			colInError = 5;
	     			return -1;
	     		}
	     	case 6:
	     		try {
	     			double tmpID = Double.parseDouble(aValue);
	     			OpenQty = tmpID;
	     			break;
	     		} catch (NumberFormatException ne) {
	     			colInError = 6;
	     			return -1;
	     		}
	     	case 7:
	     		try {
	    			if (aValue != null) {
	    				String tmpVal = null;
	    				// "1" and "0" are mapped to "true" and "false" so numeric flags from
	    				// uploads and the "true"/"false" text from getValue both parse.
	    				if (aValue.compareTo("1") == 0) {
	    					tmpVal = "true";
	    				} else if (aValue.compareTo("0") == 0) {
	    					tmpVal = "false";
	    				} else {
	    					tmpVal = aValue;
	    				}
	    				// The Boolean(String) constructor gives true only for "true" ignoring case
	    				// and throws nothing, so "yes" becomes false rather than an error.
	    				IsComComputed = new Boolean(tmpVal);
	    			}
	     			break;
	     		} catch (Exception e) {
	     			colInError = 7;
	     			return -1;
	     		}
	     	case 8:
	     		try {
	    			if (aValue != null) {
	    				String tmpVal = null;
	    				if (aValue.compareTo("1") == 0) {
	    					tmpVal = "true";
	    				} else if (aValue.compareTo("0") == 0) {
	    					tmpVal = "false";
	    				} else {
	    					tmpVal = aValue;
	    				}
	    				IsUpdateAble = new Boolean(tmpVal);
	    			}
	     			break;
	     		} catch (Exception e) {
	     			colInError = 8;
	     			return -1;
	     		}
	     	case 9:
	     		try {
	    			if (aValue != null) {
	    				String tmpVal = null;
	    				if (aValue.compareTo("1") == 0) {
	    					tmpVal = "true";
	    				} else if (aValue.compareTo("0") == 0) {
	    					tmpVal = "false";
	    				} else {
	    					tmpVal = aValue;
	    				}
	    				IsLocked = new Boolean(tmpVal);
	    			}
	     			break;
	     		} catch (Exception e) {
	     			colInError = 9;
	     			return -1;
	     		}
	     	case 10:
	     		try {
	    			if (aValue != null) {
	    				String tmpVal = null;
	    				if (aValue.compareTo("1") == 0) {
	    					tmpVal = "true";
	    				} else if (aValue.compareTo("0") == 0) {
	    					tmpVal = "false";
	    				} else {
	    					tmpVal = aValue;
	    				}
	    				IsRecHidden = new Boolean(tmpVal);
	    			}
	     			break;
	     		} catch (Exception e) {
	     			colInError = 10;
	     			return -1;
	     		}
	     	case 11:
	     		if (aValue != null) {
	     			try {
	     				// The text must match the yyyy-MM-dd HH:mm:ss pattern; for example, a
	     				// value without seconds fails with colInError 11.
	     				curDate = tStampFormatter.parse(aValue); 
	     			} catch (ParseException ex) {
    					colInError = 11;
	     				return -1;
	     			}
	     			Timestamp = null;
	     			Timestamp = new Timestamp(curDate.getTime());
	     			curDate = null;
	     		}
	           	break;
           default:
        }
        
        return 1;
   }

    public static String getInsertStmt() {         
    	// The ten placeholders follow positions 1 to 10 as bound by setPrepareValues; Timestamp is
    	// not in the column list.
    	String insertStr = "Insert Into TraderOpenTmp ("+
    		"  RecKey1, RecKey2, Source, TradeNum, TraderIdentID, OpenQty, IsComComputed, IsUpdateAble, IsLocked, IsRecHidden )" +
    		"Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    	return insertStr;
    }

    public String getUpdateStmt() {
       	
    	// Columns 1 to 10 in the order setPrepareValues binds them; the caller binds the row's
    	// RecKey1 and RecKey2 to placeholders 11 and 12. Timestamp is not set.
    	String updateStr =  "Update TraderOpenTmp set RecKey1 = ?, RecKey2 = ?, Source = ?, TradeNum = ?"+
    				  ", TraderIdentID = ?, OpenQty = ?, IsComComputed = ?, IsUpdateAble = ?, IsLocked = ?, IsRecHidden = ?"+
    				  " Where RecKey1 = ? and RecKey2 = ?";

        return updateStr;
    }

   public static String getSelectStmt() {        
       // populateValues reads by column index, so the table's column order must match
       // TraderOpenTmpDefs.
       String selectStr = "Select * From TraderOpenTmp";
       return selectStr;
   }


    /**
     * Reads columns 1 to 10 by position and leaves Timestamp unchanged.
     */
    public void populateValues(ResultSet rs) throws Exception {
        try {
        	RecKey1 = rs.getLong(TraderOpenTmpDefs.RECKEY1);
        	RecKey2 = rs.getLong(TraderOpenTmpDefs.RECKEY2);
        	Source = rs.getString(TraderOpenTmpDefs.SOURCE);
        	TradeNum = rs.getString(TraderOpenTmpDefs.TRADENUM);
			TraderIdentID = rs.getInt(TraderOpenTmpDefs.TRADERIDENTID);
        	OpenQty = rs.getDouble(TraderOpenTmpDefs.OPENQTY);
        	IsComComputed = rs.getBoolean(TraderOpenTmpDefs.ISCOMCOMPUTED);
        	IsUpdateAble = rs.getBoolean(TraderOpenTmpDefs.ISUPDATEABLE);
        	IsLocked = rs.getBoolean(TraderOpenTmpDefs.ISLOCKED);
        	IsRecHidden = rs.getBoolean(TraderOpenTmpDefs.ISRECHIDDEN);
        } catch (Exception e) {
        	throw e;
        } 
    }

    public void setPrepareValues(PreparedStatement ps) throws Exception {
        try {
	  		// Parameter indexes 1 to 10 serve both the insert and the first ten placeholders of
	  		// the update.
	  		ps.setLong(TraderOpenTmpDefs.RECKEY1, RecKey1);
	  		ps.setLong(TraderOpenTmpDefs.RECKEY2, RecKey2);
	  		ps.setString(TraderOpenTmpDefs.SOURCE, Source);
			ps.setString(TraderOpenTmpDefs.TRADENUM, TradeNum);
			ps.setInt(TraderOpenTmpDefs.TRADERIDENTID, TraderIdentID);
			ps.setDouble(TraderOpenTmpDefs.OPENQTY, OpenQty);
			ps.setBoolean(TraderOpenTmpDefs.ISCOMCOMPUTED, IsComComputed);
			ps.setBoolean(TraderOpenTmpDefs.ISUPDATEABLE, IsUpdateAble);
			ps.setBoolean(TraderOpenTmpDefs.ISLOCKED, IsLocked);
			ps.setBoolean(TraderOpenTmpDefs.ISRECHIDDEN, IsRecHidden);
        } catch (Exception e) {
        	throw e;
        } 
    }
    
    /**
     * Restores the same defaults as the field initializers, but leaves Timestamp as it is.
     */
    public void clearFlds() {
		RecKey1 = 0L;
		RecKey2 = 0L;
		Source = "";
		TradeNum = "";
		TraderIdentID = 1;
		OpenQty = 0D;
	  	IsComComputed = false;
	  	IsUpdateAble = true;
	  	IsLocked = false;	
	  	IsRecHidden = false;
    }
    
    /**
     * Copies through text, so Timestamp loses its milliseconds, and a null source Timestamp leaves
     * this one unchanged. Return codes are not examined, so a field that fails to parse keeps its
     * prior value.
     */
    public void copyValues(TraderOpenTmp  fromObj) {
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
    }

    /**
     * Its length, ten, sets how many columns the parsers and serializers handle.
     */
    public final Object[] RealColNames = {
		"RecKey1", "RecKey2", "Source", "TradeNum", "TraderIdentID", "OpenQty", "IsComComputed", 
		"IsUpdateAble", "IsLocked", "IsRecHidden"}; 
}
