/*
 * Holds one row of the TranLookupFirm table and converts it between Java fields, delimited text,
 * SQL statements and JDBC. Each text conversion and copy addresses columns by the 1-based indexes
 * in TranLookupFirmDefs and goes through getValue and setValue, so they all share one set of
 * per-column rules. The text methods cover only the eight columns in RealColNames. The Timestamp
 * at index 9 is reachable only through getValue, setValue and copyValues, and is never written to
 * or read from the database here. setValue records a failing column in colInError.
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

public class TranLookupFirm implements Serializable {

    /**
     * Captured once at construction; the constructor stamps Timestamp with it.
     */
    Date now = new Date();
    private long     RecKey1;
    private long     RecKey2;
    private String	 FileNameRef;
    private String	 GMIFirmCode;
    private int		 FirmCodeID;
    private boolean	 IsUpdateAble;
    private boolean	 IsLocked;
    private boolean	 IsRecHidden;
    private Timestamp 	 Timestamp;
    final SimpleDateFormat dateFormatter =
          new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter =
	 		new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter =
			new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter =
	 		new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter =
		 		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date curDate = null;

	private final String ZEROFORMAT = "00/00/0000";
    boolean parseFail = false;
    /**
     * Column index of the last setValue failure; setValue resets it to -1 on every call, so it
     * only describes the most recent call.
     */
    public int colInError = -1;

    public final String tableName = "TranLookupFirm";
    /**
     * Ordered to match indexes 1 to 8; its length decides how many fields every text and parse
     * loop handles, which is why index 9 is left out of text rows.
     */
    public final Object[] RealColNames = { 
   		        "RecKey1", 
		        "RecKey2", 
		        "FileNameRef", 
		        "GMIFirmCode", 
		        "FirmCodeID", 
		        "IsUpdateAble", 
		        "IsLocked", 
		        "IsRecHidden"
				};
    
    /**
     * Defaults shared with clearFlds: zero keys, empty strings, FirmCodeID 1, updatable, unlocked,
     * visible.
     */
    public TranLookupFirm() {
	RecKey1 = (long)0;
	RecKey2 = (long)0;
	FileNameRef = "";
	GMIFirmCode = "";
	FirmCodeID = 1 ;
	IsUpdateAble = true;
	IsLocked = false;
	IsRecHidden = false;
	Timestamp = new Timestamp(now.getTime());
    }
    
    public final void parseRow(String rowStr) {
		int size = RealColNames.length;		
		// StringTokenizer drops empty tokens between adjacent separators, so input is expected to
		// carry "null" for empty fields, as parseRowToStr writes them.
		StringTokenizer st = new StringTokenizer(rowStr, "!");
		String dataStr = null;
		for (int i = 1; i <= size; i++) {
		    dataStr = st.nextToken().trim();
		    if ((dataStr == null) || (dataStr.equals("null")) || (dataStr.equals(""))) {
			dataStr = null;
		    } else {
			// The setValue result is not checked here: a bad value leaves that field unchanged and
			// only colInError shows it.
			setValue(i, dataStr);
		    }
		}
    	st = null;
    	return;
    }
    
    /**
     * Returns 1, or -1 at the first column that fails, with colInError naming it; columns before
     * it are already set. An empty field keeps its column.
     */
    public final int parseUploadRow(String rowStr) {
		int size = RealColNames.length;		
		// The -1 limit keeps trailing empty strings, so a row ending in commas still yields one
		// empty entry after each comma.
		String[] st = rowStr.split(",", -1);
		String dataStr = null;
		int ret = 0;
		for (int i = 1; i <= size; i++) {
		    // Indexes the split array directly, so the row needs at least eight fields.
		    dataStr = st[i-1].trim();
		    // "0.0" is treated like an empty column and leaves the default; a "0" is set
		    if ((dataStr == null) || (dataStr.equals("null")) || (dataStr.equals("")) ||
		    	(dataStr.equals("0.0"))) {
			dataStr = null;
		    } else {
		    	ret = setValue(i, dataStr);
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
		String fieldSepStr = "!";
		try {
		    StringBuffer sb = new StringBuffer(256);
		    int size = RealColNames.length;
		    String tmpVal = null;
	
		    // Example: a fresh object gives "0!0!null!null!1!true!false!false".
		    for (int i = 0, j = 1; i < size; i++, j++) {
			tmpVal = getValue(j);
			// Empty or single-space values become the word "null", which parseRow then skips, so
			// they come back as unset rather than as blanks.
			if ((tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" "))) {
			    sb.append("null");
			} else {
			    sb.append(tmpVal);
			}
			if (i + 1 != size) {
			    sb.append(fieldSepStr);
			}
		    }
		    return sb.toString();
		} catch (Exception e) {
		    return null;
		}
    }
    
    @Override
    public final String toString() {
		// Same layout as parseRowToStr but comma-separated, matching parseUploadRow; a fresh
		// object gives "0,0,null,null,1,true,false,false".
		String fieldSepStr = ",";
		try {
		    StringBuffer sb = new StringBuffer(256);
		    int size = RealColNames.length;
		    String tmpVal = null;
	
		    for (int i = 0, j = 1; i < size; i++, j++) {
			tmpVal = getValue(j);
			if ((tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" "))) {
			    sb.append("null");
			} else {
			    sb.append(tmpVal);
			}
			if (i + 1 != size) {
			    sb.append(fieldSepStr);
			}
		    }
		    return sb.toString();
		} catch (Exception e) {
		    return null;
		}
    }
    
    public void setIDValues(TranLookupFirm o1) {
		// Goes through the text form of the other object's keys, so only the two key columns are
		// copied.
		RecKey1 = Long.parseLong(o1.getValue(TranLookupFirmDefs.RECKEY1));
		RecKey2 = Long.parseLong(o1.getValue(TranLookupFirmDefs.RECKEY2));
    }

    public boolean isMasterRec() {
		return false;
    }

    /**
     * Numbers come back in decimal, booleans as "true" or "false", the timestamp as yyyy-MM-dd
     * HH:mm:ss, and any other index as null.
     */
    public String getValue(int fieldName) {
		switch (fieldName) {
		    case 1:
			return Long.toString(RecKey1);
		    case 2:
			return Long.toString(RecKey2);
		    case 3:
			return FileNameRef;
		    case 4:
			return GMIFirmCode;
		    case 5:
			return Integer.toString(FirmCodeID);
		    case 6:
			return Boolean.toString(IsUpdateAble);
		    case 7:
			return Boolean.toString(IsLocked);
		    case 8:
			return Boolean.toString(IsRecHidden);
		    case 9:
			if (Timestamp == null)
	    		return null;
		    else
	    		return tStampFormatter.format(Timestamp);
		    default:
			return null;
		}
    }

    public int setValue(int fieldName, String aValue) {
		// Returns 1 on success or for an index outside 1 to 9, which changes nothing; -1 comes
		// only from a number or timestamp that fails to parse.
		colInError = -1;
		switch (fieldName) {
		    case 1:
				try {
				    long tmpID = Long.parseLong(aValue);
				    this.RecKey1 = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 1;
					return -1;
				}
				break;
		    case 2:
				try {
				    long tmpID = Long.parseLong(aValue);
				    this.RecKey2 = tmpID;
				} catch (NumberFormatException ne) {
					colInError = 2;
					return -1;
				}
				break;
		    case 3:
				if ( aValue != null) {
				   FileNameRef = null;
				   this.FileNameRef = aValue;
				}
				break;
		    case 4:
				if ( aValue != null) {
					   GMIFirmCode = null;
					   this.GMIFirmCode = aValue;
				}
				break;
		    case 5:
				try {
					 int tmpID = Integer.parseInt(aValue);
					 this.FirmCodeID = tmpID;
					} catch (NumberFormatException ne) {
						colInError = 5;
						return -1;
					}
					break;
		    case 6:
		    	try {
			    	if ( aValue != null) {
			    	   String tmpVal = aValue;
			    	   // 1 and 0 map to true and false; other text follows Boolean parsing, so
			    	   // "TRUE" is true while "yes" or "2" is false rather than an error.
			    	   if (aValue.compareTo("1") == 0)
			    	   	tmpVal = "true";
			    	   else
			    	   if (aValue.compareTo("0") == 0)
			    	   	tmpVal = "false";    
			    	   this.IsUpdateAble = new Boolean(tmpVal).booleanValue();
			    	}
				} catch (Exception ne) {
						colInError = 6;
						return -1;
				}
				break;
		    case 7:
		    	try {
			    	if ( aValue != null) {
			    	   String tmpVal = aValue;
			    	   if (aValue.compareTo("1") == 0)
				    	   	tmpVal = "true";
				    	   else
				    	   if (aValue.compareTo("0") == 0)
				    	   	tmpVal = "false";    
				    	   this.IsLocked = new Boolean(tmpVal).booleanValue();
			    	}
				} catch (Exception ne) {
						colInError = 7;
						return -1;
				}
				break;
		    case 8:
		    	try {
			    	if ( aValue != null) {
			    	   String tmpVal = aValue;
			    	   if (aValue.compareTo("1") == 0)
				    	   	tmpVal = "true";
				    	   else
				    	   if (aValue.compareTo("0") == 0)
				    	   	tmpVal = "false";    
				    	   this.IsRecHidden = new Boolean(tmpVal).booleanValue();
			    	}
				} catch (Exception ne) {
						colInError = 8;
						return -1;
				}
				break;
		    case 9:
				if ( aValue != null) {
					 try {
					      // Only text that fails the yyyy-MM-dd HH:mm:ss pattern sets colInError
					      // to 9.
					      curDate = tStampFormatter.parse(aValue);
					 } catch (ParseException ex) {
						 colInError = 9;
						 return -1;
					 }
				     Timestamp = null;
				     this.Timestamp = new Timestamp(curDate.getTime());
				     curDate = null;
				}
				break;
		}
		return 1;
    }

    public static String getInsertStmt() {
		// Placeholder order matches the parameter indexes bound in setPrepareValues; the timestamp
		// column is not inserted.
		String insertStr = "Insert Into TranLookupFirm (  RecKey1, RecKey2, FileNameRef, GMIFirmCode, FirmCodeID, IsUpdateAble, IsLocked, IsRecHidden )" +
		               "Values (  ?, ?, ?, ?, ?, ?, ?, ? )";
		return insertStr;
    }
    
    public String getUpdateStmt() {
		// The two keys only select the row in the where clause; booleans are written as 1 or 0 and
		// text goes through escapeSql.
		String updateStr = "Update TranLookupFirm set FileNameRef = " + escapeSql(FileNameRef) + ", GMIFirmCode = " + escapeSql(GMIFirmCode) + ", FirmCodeID = " + FirmCodeID + ", IsUpdateAble = " + ((IsUpdateAble)?1:0) + ", IsLocked = " + ((IsLocked)?1:0) + ", IsRecHidden = " + ((IsRecHidden)?1:0) + " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 + ";";
		return updateStr;
    }

    // quotes a value as an SQL string literal, doubling single quotes; null gives SQL NULL
    private static String escapeSql(String value) {
		return (value == null) ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    public static String getSelectStmt() {
    	// populateValues reads columns by position, so this relies on the table's first eight
    	// columns being in RealColNames order.
    	String selectStr = "Select * From TranLookupFirm";
    	return selectStr;
    }
    
    /**
     * Leaves Timestamp as it was, since only result columns 1 to 8 are read.
     */
    public void populateValues(ResultSet rs) throws Exception {
	try {
	    RecKey1 = rs.getLong(1);
	    RecKey2 = rs.getLong(2);
	    FileNameRef = rs.getString(3);
	    GMIFirmCode = rs.getString(4);
	    FirmCodeID = rs.getInt(5);
	    IsUpdateAble = rs.getBoolean(6);
	    IsLocked = rs.getBoolean(7);
	    IsRecHidden = rs.getBoolean(8);
	} catch (Exception e) {
	    throw e;
	}
    }

    /**
     * Binds the eight columns in the order the insert statement lists them.
     */
    public void setPrepareValues(PreparedStatement ps)
	throws Exception {
	try {
			    ps.setLong(1, RecKey1);
		    ps.setLong(2, RecKey2);
		    ps.setString(3, FileNameRef);
		    ps.setString(4, GMIFirmCode);
		    ps.setInt(5, FirmCodeID);
		    ps.setBoolean(6, IsUpdateAble);
		    ps.setBoolean(7, IsLocked);
		    ps.setBoolean(8, IsRecHidden);
	} catch (Exception e) {
	    throw e;
	}
    }

    /**
     * Same defaults as the constructor, but Timestamp keeps its current value.
     */
    public void clearFlds() {
	RecKey1 = (long)0;
	RecKey2 = (long)0;
	FileNameRef = "";
	GMIFirmCode = "";
	FirmCodeID = 1 ;
	IsUpdateAble = true;
	IsLocked = false;
	IsRecHidden = false;
    }
    
    /**
     * Copies through the string form of each column, so the timestamp loses any milliseconds in
     * the yyyy-MM-dd HH:mm:ss round trip, and setValue results are ignored.
     */
    public void copyValues(TranLookupFirm fromObj) {
    setValue(1, fromObj.getValue(1));
    setValue(2, fromObj.getValue(2));
    setValue(3, fromObj.getValue(3));
    setValue(4, fromObj.getValue(4));
    setValue(5, fromObj.getValue(5));
    setValue(6, fromObj.getValue(6));
    setValue(7, fromObj.getValue(7));
    setValue(8, fromObj.getValue(8));
    setValue(9, fromObj.getValue(9));
    }

    
}
