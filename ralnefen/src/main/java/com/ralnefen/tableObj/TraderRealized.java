/*
 * Holds one TraderRealized row, which pairs a buy trade number with a sell trade number for a
 * trader, a quantity and a realized date, and moves it between text, SQL and JDBC forms. Every
 * conversion goes through getValue and setValue, which address columns by the numbers in
 * TraderRealizedDefs; parseRow, parseUploadRow, parseRowToStr, toString, copyValues and
 * setIDValues are built on those two. Columns 1 to 13 follow RealColNames and are the ones written
 * by getInsertStmt with setPrepareValues and read by populateValues. Column 14, Timestamp, exists
 * only through getValue and setValue. The formatters and scratch fields belong to each object, so
 * all setValue calls on one object share them.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class TraderRealized implements java.io.Serializable  {
	/**
	 * Read once, only to give Timestamp the creation time of the object.
	 */
	Date now = new Date();
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private String Source = "";
	private String BuyTradeNum = "";
	private String SellTradeNum = "";
	private int TraderIdentID = 1;
	private boolean IsBuyOpen = false;
	private double Quantity = 0;
	private java.sql.Date DateRlzd = null;
	private boolean IsManual = false;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	private boolean IsRecHidden = false;
	/**
	 * Defaults to the object's creation time; clearFlds leaves it as it is, and none of the SQL or
	 * text row forms carry it.
	 */
	private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

	/**
	 * dateFormatter parses and dateOutFormatter prints the same MM/dd/yyyy pattern, so a date
	 * written by getValue(9) parses back with setValue(9).
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Fallback pattern that setValue(9) tries when MM/dd/yyyy does not parse.
	 */
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch fields for setValue: curDate holds a parsed date until it is copied into a SQL type,
	 * and parseFail records that the first date pattern failed.
	 */
	Date curDate=null;
	/**
	 * getValue(9) writes this for a null DateRlzd and setValue(9) skips it, so a missing date
	 * survives a text round trip as null.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	
	/**
	 * After parseUploadRow returns -1 for a rejected value, this names that column; for a row that
	 * is too short it keeps whatever the last setValue left.
	 */
	public int colInError = -1;
	
    public final String tableName = "TraderRealized";
    
    /**
     * Columns 1 to 13 in getValue/setValue numbering and in SQL placeholder order; its length
     * bounds every text loop, so Timestamp never appears in text rows.
     */
    public final Object[] RealColNames = { "RecKey1","RecKey2","Source","BuyTradeNum","SellTradeNum","TraderIdentID","IsBuyOpen","Quantity","DateRlzd","IsManual","IsUpdateAble","IsLocked","IsRecHidden" };
    
    /**
     * Reads a '!'-separated row, as written by parseRowToStr, into columns 1 to 13. A token that
     * trims to null or to empty leaves its column unchanged, and setValue's result is ignored, so
     * a bad value also just leaves its column as it was. StringTokenizer yields no empty token
     * between adjacent '!', so each column must be present as text; fewer than 13 tokens throws
     * NoSuchElementException, and extra tokens are ignored.
     */
    public final  void parseRow(String rowStr) {

        int size = RealColNames.length;

        StringTokenizer st = new StringTokenizer(rowStr, "!");
        String dataStr;
        
        for (int i = 1; i <= size; i++) {
            dataStr = st.nextToken().trim();

            if ((dataStr != null) && !(dataStr.equals("null")) && !(dataStr.equals("")))
                setValue(i, dataStr);
        };
        st = null;
    }

    /**
     * Reads a comma-separated upload row into columns 1 to 13. It returns 1, or -1 at the first
     * value setValue rejects or when the row has fewer than 13 fields; columns set before a
     * failure keep their new values. A field that trims to null, empty or 0.0 leaves its column
     * unchanged, so an upload cannot set Quantity to zero. Example: with field 7 as 1 and field 8
     * as 0.0, IsBuyOpen becomes true and Quantity keeps its old value.
     */
    public final int parseUploadRow(String rowStr) {

        int size = RealColNames.length;

        // The -1 limit keeps trailing empty fields, so a row that ends in commas still counts all
        // 13 fields.
        String[] fields = rowStr.split(",", -1);
        String dataStr;
        int ret = 0;
        
        for (int i = 1; i <= size; i++) {
            if (i > fields.length) {
            	fields = null;
            	return -1;
            }
            dataStr = fields[i - 1].trim();

            if ((dataStr != null) && !(dataStr.equals("null")) && 
            		!(dataStr.equals("")) &&
            		!(dataStr.equals("0.0"))) {
                ret = setValue(i, dataStr);
            
                if (ret != 1) {
                	fields = null;
                	return -1;
                }
            }
        };
        fields = null;
        return 1;
    }
    
    /**
     * Writes columns 1 to 13 joined by '!', the form parseRow reads. A null, empty or single-space
     * value is written as null, so each column keeps a token. Any exception gives null.
     */
    public final String parseRowToStr() {
        try {
            StringBuffer sb = new StringBuffer(256);

            int size = RealColNames.length, d = 1;

            for (int i = 0; i < size; i++, d++) {
                String tmpVal = getValue(d);

                if ((tmpVal != null) && !(tmpVal.equals("")) && !(tmpVal.equals(" ")))
                    sb.append(tmpVal);
                else
                    sb.append("null");

                if (i + 1 != size) {
                    sb.append("!");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
            }
    }
    
    /**
     * Same layout as parseRowToStr but joined by commas, the separator parseUploadRow splits on; a
     * value holding a comma adds a field.
     */
    public final String toString() {
       
        try {
            StringBuffer sb = new StringBuffer(256);

            int size = RealColNames.length, d = 1;

            for (int i = 0; i < size; i++, d++) {
                String tmpVal = getValue(d);

                if ((tmpVal != null) && !(tmpVal.equals("")) && !(tmpVal.equals(" ")))
                    sb.append(tmpVal);
                else
                    sb.append("null");

                if (i + 1 != size) {
                    sb.append(",");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
            }
      }
    
    /**
     * Copies only the two key columns from other, through getValue's text and Long.parseLong.
     */
    public void setIDValues ( TraderRealized other ) {
    	this.RecKey1 = Long.parseLong(other.getValue(TraderRealizedDefs.RECKEY1));
    	this.RecKey2 = Long.parseLong(other.getValue(TraderRealizedDefs.RECKEY2));
    }

	public boolean isMasterRec( ) {
		return false;
	}

	/**
	 * Returns column fieldName as text, numbered as in TraderRealizedDefs, or null for a number
	 * outside 1 to 14. Booleans print as true or false, DateRlzd as MM/dd/yyyy or ZEROFORMAT when
	 * null, and Timestamp as yyyy-MM-dd HH:mm:ss or null.
	 */
	public String getValue(int fieldName) {	
		switch (fieldName) {
		case 1: 
			return Long.toString(RecKey1);
		case 2: 
			return Long.toString(RecKey2);
		case 3: 
			return Source;
		case 4: 
			return BuyTradeNum;
		case 5: 
			return SellTradeNum;
		case 6: 
			return Integer.toString(TraderIdentID);
		case 7: 
			return Boolean.toString(IsBuyOpen);
		case 8: 
			return Double.toString(Quantity);
		case 9: 
			if (DateRlzd == null) { return ZEROFORMAT; } else
			return dateOutFormatter.format(DateRlzd); 
		case 10: 
			return Boolean.toString(IsManual);
		case 11: 
			return Boolean.toString(IsUpdateAble);
		case 12: 
			return Boolean.toString(IsLocked);
		case 13: 
			return Boolean.toString(IsRecHidden);
		case 14: 
			if (Timestamp == null) { return null; } else
			return tStampFormatter.format(Timestamp); 
		}
		return (null);
	}

	/**
	 * Sets column fieldName from text and returns 1, or returns -1 with colInError set to that
	 * column when a number, date or timestamp does not parse; the column then keeps its old value.
	 * Numbers outside 1 to 14 do nothing and return 1. Null leaves string, boolean, date and
	 * timestamp columns unchanged. Long.parseLong and Integer.parseInt throw NumberFormatException
	 * on null, so a null key or TraderIdentID returns -1.
	 */
	public int setValue(int fieldName, String aValue) {
		colInError = -1;
		switch (fieldName) {
		case 1: 
			try {
				long tmpID = Long.parseLong(aValue);
	
				RecKey1 = tmpID;
			}
			catch (NumberFormatException ne) 
			{
				colInError = 1;
				return -1 ;
			}
			break;
		case 2: 
			try {
				long tmpID = Long.parseLong(aValue);
	
				RecKey2 = tmpID;
			}
			catch (NumberFormatException ne) 
			{
				colInError = 2;
				return -1 ;
			}
			break;
		case 3: 
			if (aValue != null) {
			Source = null;
			Source = aValue; 
			}
			break;
		case 4: 
			if (aValue != null) {
			BuyTradeNum = null;
			BuyTradeNum = aValue; 
			}
			break;
		case 5: 
			if (aValue != null) {
			SellTradeNum = null;
			SellTradeNum = aValue; 
			}
			break;
		case 6: 
			try {
				int tmpID = Integer.parseInt(aValue);
	
				TraderIdentID = tmpID;
			}
			catch (NumberFormatException ne) 
			{
				colInError = 6;
				return -1 ;
			}
			break;
		case 7: 
			// 1 and 0 map to true and false; other text goes to Boolean, which gives true only for
			// true in any letter case, so a value like yes sets false rather than failing.
			try {
                String tmpVal;
                if (aValue != null) {
                	if (aValue.compareTo("1") == 0)
                		tmpVal = "true";
                	else if (aValue.compareTo("0") == 0) 
                		tmpVal = "false";
                	else 
                		tmpVal = aValue;
                    IsBuyOpen = new Boolean(tmpVal);
                }
            }
			catch (Exception e) {
				colInError = 7;
				return -1 ;
			}
            break;
		case 8: 
			try {
				double tmpID = Double.parseDouble(aValue);
	
				Quantity = tmpID;
			}
			catch (NumberFormatException ne) 
			{
				colInError = 8;
				return -1 ;
			}
			break;
		case 9: 
	         // Tries MM/dd/yyyy, then yyyy-MM-dd, so both the text form and the database form are
	         // accepted; it returns -1 only when both fail. ZEROFORMAT leaves DateRlzd unchanged
	         // rather than clearing it.
	         parseFail = false;
	         
	         if (aValue != null) {
	        	if ((aValue != null) && (aValue.equals(ZEROFORMAT) == false)) {
	            	try {
	            		curDate =  dateFormatter.parse(aValue);
	                } catch (java.text.ParseException ex) {
	                	curDate = null;
	                	parseFail = true;
	                }
	            	 if (parseFail == true) {
	            		 try {
	            			 curDate =  dateDBFormatter.parse(aValue);
		                 } catch (java.text.ParseException ex) {
		     				colInError = 9;
							return -1 ;
		                 }
	            	 }
	        	DateRlzd = null;
	            // Stored as java.sql.Date so setPrepareValues can bind it directly.
	            DateRlzd = new java.sql.Date(curDate.getTime()); 
	            curDate = null;
	        	}
	         }
	         break;
		case 10: 
			try {
                String tmpVal;
                if (aValue != null) {
                	if (aValue.compareTo("1") == 0)
                		tmpVal = "true";
                	else if (aValue.compareTo("0") == 0) 
                		tmpVal = "false";
                	else 
                		tmpVal = aValue;
                    IsManual = new Boolean(tmpVal);
                }
            }
			catch (Exception e) {
				colInError = 10;
				return -1 ;
			}
            break;
		case 11: 
			try {
                String tmpVal;
                if (aValue != null) {
                	if (aValue.compareTo("1") == 0)
                		tmpVal = "true";
                	else if (aValue.compareTo("0") == 0) 
                		tmpVal = "false";
                	else 
                		tmpVal = aValue;
                    IsUpdateAble = new Boolean(tmpVal);
                }
            }
			catch (Exception e) {
				colInError = 11;
				return -1 ;
			}
            break;
		case 12: 
			try {
                String tmpVal;
                if (aValue != null) {
                	if (aValue.compareTo("1") == 0)
                		tmpVal = "true";
                	else if (aValue.compareTo("0") == 0) 
                		tmpVal = "false";
                	else 
                		tmpVal = aValue;
                    IsLocked = new Boolean(tmpVal);
                }
            }
			catch (Exception e) {
				colInError = 12;
				return -1 ;
			}
            break;
		case 13: 
			try {
                String tmpVal;
                if (aValue != null) {
                	if (aValue.compareTo("1") == 0)
                		tmpVal = "true";
                	else if (aValue.compareTo("0") == 0) 
                		tmpVal = "false";
                	else 
                		tmpVal = aValue;
                    IsRecHidden = new Boolean(tmpVal);
                }
            }
			catch (Exception e) {
				colInError = 13;
				return -1 ;
			}
            break;
		case 14: 
			 // Only yyyy-MM-dd HH:mm:ss, the form getValue(14) writes, is accepted.
			 if (aValue != null) {
                try {
                   	curDate =  tStampFormatter.parse(aValue);
                } catch (java.text.ParseException ex) {
	 				colInError = 14;
					return -1 ;
                }
                Timestamp = null;
                Timestamp  = new java.sql.Timestamp(curDate.getTime()); 
                curDate = null;
             }
        	break; 
		}
		return 1;
	}

	/**
	 * Column list and order match RealColNames and the indexes bound by setPrepareValues;
	 * Timestamp is not inserted.
	 */
	public static  String getInsertStmt( ) {
	    String insertStr = "Insert Into TraderRealized (  RecKey1, RecKey2, Source, BuyTradeNum, SellTradeNum, TraderIdentID, IsBuyOpen, Quantity, DateRlzd, IsManual, IsUpdateAble, IsLocked, IsRecHidden )Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
 " ?, ?, ? )"; 
	    return insertStr;
	}
	
	// Doubles single quotes and wraps the value in quotes as a SQL literal, or gives SQL null
	private static String escapeSql(String value) {
		return (value == null) ? " null " : "'" + value.replace("'", "''") + "'";
	}
	
	/**
	 * Builds a literal UPDATE of columns 3 to 13 for the row that matches both keys. Strings go
	 * through escapeSql, booleans become 1 or 0, and DateRlzd is written with
	 * java.sql.Date.toString as 'yyyy-mm-dd', or as null. Example: with IsLocked true, RecKey1 5
	 * and RecKey2 7 it contains IsLocked = 1 and ends Where RecKey1 = 5 and RecKey2 = 7;
	 */
	public  String getUpdateStmt() {
	String updateStr = "Update TraderRealized set "+
	"Source = "+escapeSql(Source)+", "+
	"BuyTradeNum = "+escapeSql(BuyTradeNum)+", "+
	"SellTradeNum = "+escapeSql(SellTradeNum)+", "+
	"TraderIdentID = "+TraderIdentID+", "+
	"IsBuyOpen = "+((IsBuyOpen == true) ? 1 : 0)+", "+
	"Quantity = "+Quantity+", "+
	"DateRlzd = "+((DateRlzd == null) ? " null " : "'" + DateRlzd.toString() + "'")+", "+
	"IsManual = "+((IsManual == true) ? 1 : 0)+", "+
	"IsUpdateAble = "+((IsUpdateAble == true) ? 1 : 0)+", "+
	"IsLocked = "+((IsLocked == true) ? 1 : 0)+", "+
	"IsRecHidden = "+((IsRecHidden == true) ? 1 : 0)+" Where RecKey1 = "+RecKey1+" and RecKey2 = "+RecKey2+";";
	return updateStr;
	}
	
	/**
	 * Selects every column; populateValues reads them by position, so the table's first 13 columns
	 * must be in RealColNames order.
	 */
	public static  String getSelectStmt() {
	String selectStr = "Select * From TraderRealized";
	return selectStr;
	}
	
	    /**
	     * Fills columns 1 to 13 from the current row by position. SQL NULL gives null for strings
	     * and DateRlzd, and 0 or false for numbers and booleans, as the JDBC getters return them.
	     * Timestamp is not read.
	     */
	    public void populateValues(ResultSet rs) throws 
	    Exception {
	        try 
	        {
	              RecKey1 = rs.getLong(1);
	              RecKey2 = rs.getLong(2);
	              Source = rs.getString(3);
	              BuyTradeNum = rs.getString(4);
	              SellTradeNum = rs.getString(5);
	              TraderIdentID = rs.getInt(6);
	              IsBuyOpen = rs.getBoolean(7);
	              Quantity = rs.getDouble(8);
	              DateRlzd = rs.getDate(9);
	              IsManual = rs.getBoolean(10);
	              IsUpdateAble = rs.getBoolean(11);
	              IsLocked = rs.getBoolean(12);
	              IsRecHidden = rs.getBoolean(13);
	         }
	         catch (Exception e) {
	                 throw e; }
	      }
	    
	    /**
	     * Binds columns 1 to 13 to the placeholders of getInsertStmt in the same order; a null
	     * DateRlzd is passed to setDate as it is.
	     */
	    public void setPrepareValues(PreparedStatement ps) throws 
	    Exception {
	        try 
	        {
	        	ps.setLong (1, RecKey1);
	        	ps.setLong (2, RecKey2);
	        	ps.setString (3, Source);
	        	ps.setString (4, BuyTradeNum);
	        	ps.setString (5, SellTradeNum);
	        	ps.setInt (6, TraderIdentID);
	        	ps.setBoolean (7, IsBuyOpen);
	        	ps.setDouble (8, Quantity);
	        	ps.setDate (9, DateRlzd);
	        	ps.setBoolean (10, IsManual);
	        	ps.setBoolean (11, IsUpdateAble);
	        	ps.setBoolean (12, IsLocked);
	        	ps.setBoolean (13, IsRecHidden);
	         }
	         catch (Exception e) {
	                 throw e; }
	      }
	    
		/**
		 * Restores columns 1 to 13 to their initial values; Timestamp, colInError and the scratch
		 * fields stay as they are.
		 */
		public void clearFlds() {
	        		RecKey1 = 0;
	        		RecKey2 = 0;
	        		Source = "";
	        		BuyTradeNum = "";
	        		SellTradeNum = "";
	        		TraderIdentID = 1;
	        		IsBuyOpen = false;
	        		Quantity = 0;
	        		DateRlzd = null;
	        		IsManual = false;
	        		IsUpdateAble = true;
	        		IsLocked = false;
	        		IsRecHidden = false;
		}	
	    
		/**
		 * Copies every column from fromObj. Numbers and booleans pass through getValue and
		 * setValue text, which gives back the same values, and the immutable strings are shared.
		 * DateRlzd gets its own Date, so later changes to one object's date leave the other alone.
		 * Column 14 is copied only when fromObj has a Timestamp. setValue results are ignored, so
		 * colInError ends as the last call left it.
		 */
		public void copyValues (TraderRealized fromObj) {
			setValue(1, fromObj.getValue(1));
			setValue(2, fromObj.getValue(2));
			Source = fromObj.Source;
			BuyTradeNum = fromObj.BuyTradeNum;
			SellTradeNum = fromObj.SellTradeNum;
			setValue(6, fromObj.getValue(6));
			setValue(7, fromObj.getValue(7));
			setValue(8, fromObj.getValue(8));
			DateRlzd = (fromObj.DateRlzd == null) ? null : new java.sql.Date(fromObj.DateRlzd.getTime());
			setValue(10, fromObj.getValue(10));
			setValue(11, fromObj.getValue(11));
			setValue(12, fromObj.getValue(12));
			setValue(13, fromObj.getValue(13));
			setValue(14, fromObj.getValue(14));
		}
	 }
