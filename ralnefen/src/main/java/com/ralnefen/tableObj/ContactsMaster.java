/*
 * Holds one ContactsMaster table row as 26 typed columns plus a timestamp, and moves it between
 * text, JDBC and SQL forms. Every conversion goes through getValue and setValue, which address a
 * column by its 1-based number as listed in ContactsMasterDefs and RealColNames. Text rows come in
 * through parseRow ("!"-separated) or parseUploadRow (comma-separated) and go out through
 * parseRowToStr and toString in the same column order. Database rows are read by populateValues
 * and bound for insert by setPrepareValues, whose positions must match getInsertStmt, while
 * getUpdateStmt builds a literal statement instead. The timestamp, column 27, travels only through
 * getValue, setValue and copyValues.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class ContactsMaster implements Serializable {

	/**
	 * Capture time of the object, used only to seed Timestamp below.
	 */
	Date now = new Date();

    private int ID = 0;
    private String RecDesc = "";
    private int FirmCodeID = 1;
    private int FuncDescrID = 1;
    private String Gender = "";
    private String FirstName = "";
    private String MiddleI = "";
    private String LastName = "";
    private String Title = "";
    private String Address = "";
	private String Address2 = "";
	private String City = "";
	private String State = "";
	private String Zip = "";
	private int CntryShortNameID = 1;
	private String Phone = "";	
	private String Phone2 = "";	
	private String Mobile = "";	
	private String Fax = "";	
	private String Email = "";	
	private String WebSite = "";	
	private String Comment = "";	
	private boolean UseFirmAddr = false;
	private boolean IsRecActive = true;	
	private boolean IsUpdateAble = true;	
	private boolean IsLocked = false;	

	/**
	 * Starts at the object's creation time. It is column 27 for getValue and setValue but is not
	 * in RealColNames, the insert, the update, populateValues or setPrepareValues, and clearFlds
	 * leaves it as it is.
	 */
	private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());
    
    final SimpleDateFormat dateFormatter = new SimpleDateFormat ("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat ("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat ("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000" ;

    boolean parseFail = false;
    
    /**
     * Column number whose value last failed to convert, or -1. setValue resets it on every call,
     * so read it right after the call that returned -1.
     */
    public int colInError = -1;
    
    public final String tableName = "ContactsMaster";
    
    /**
     * Column names in column-number order, so element k-1 is column k; its length, 26, bounds the
     * text parsers and writers.
     */
    public final Object[] RealColNames = 
                {"ID", "RecDesc", "FirmCodeID", "FuncDescrID", "Gender", 
                 "FirstName", "MiddleI", "LastName", "Title", "Address", 
                 "Address2", "City", "State", "Zip", "CntryShortNameID", 
                 "Phone", "Phone2", "Mobile", "Fax", "Email", 
                 "WebSite", "Comment", "UseFirmAddr", "IsRecActive", "IsUpdateAble", "IsLocked"};
                 
	/**
	 * Reads the first 26 "!"-separated tokens, trimmed, into columns 1 to 26 in order; a token
	 * that is empty or the word null leaves the current value. StringTokenizer drops empty tokens
	 * between adjacent separators, so positions stay aligned only when every column has a token,
	 * as parseRowToStr writes them; fewer than 26 tokens throws NoSuchElementException. Return
	 * codes from setValue are not checked here.
	 */
	public final void parseRow (String rowStr) {
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer (rowStr, "!");
		for (int i = 1; i <= size; i++) {
             String dataStr = st.nextToken().trim(); 
             if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("")) {
             	 setValue (i, dataStr);
			}
        }    
        st = null;
		return;	
	}
	
	/**
	 * Comma-separated reader that reports errors: returns 1, or -1 with colInError set. split with
	 * limit -1 keeps trailing empty fields, so "a,," counts as three fields; a row with fewer than
	 * 26 fields fails with colInError at the first missing column number. Fields past 26 are
	 * ignored.
	 */
	public final int parseUploadRow (String rowStr) {
		int size = RealColNames.length;
		String[] st = rowStr.split (",", -1);
		for (int i = 1; i <= size; i++) {
             if (i > st.length) {
             	 colInError = i;
             	 return -1;
             }
             String dataStr = st[i - 1].trim(); 
             // Empty, null and, for columns 1 to 22, "0" or "0.0" keep the current value; for
             // example FirmCodeID "0" leaves it at 1 on a fresh object. From column 23 on the
             // flags are let through so "0" can set them false.
             if (dataStr != null && ! dataStr.equals("null") && ! dataStr.equals("") && (i >= 23 || (! dataStr.equals("0") && ! dataStr.equals("0.0")))) {
             	 int ret = setValue (i, dataStr);
                 // setValue has already set colInError to the failing column.
                 if (ret != 1) {
                 	st = null;
                 	return -1;
				}
			}
        }    
        st = null;
		return 1;	
	}
	
	/**
	 * Writes columns 1 to 26 joined by "!", with null, empty or a single space written as null,
	 * giving the form parseRow reads back. Timestamp is not written. Example: a fresh object with
	 * ID 5 starts "5!null!1!1!...". Values must hold no "!" to read back aligned.
	 */
	public final String parseRowToStr () {
		  
		try {
			StringBuffer sb = new StringBuffer (256);

			int size = RealColNames.length;
			
			for (int i = 0, j = 1; i < size; i++, j++) {
				String tmpVal = getValue (j);
				if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" ")) {
					sb.append ("null");
				}
				else {
					sb.append (tmpVal);
				}
				if ( (i + 1) != size) {
					sb.append ("!");
				}
			}
			return (sb.toString());
		}
		catch (Exception e) {
			return (null);
		} 
	}		
	
	/**
	 * Same as parseRowToStr but comma-joined, the column layout parseUploadRow expects; values
	 * must hold no comma to read back aligned.
	 */
	@Override
	public final String toString () {
		  
		try {
			StringBuffer sb = new StringBuffer (256);

			int size = RealColNames.length;
			
			for (int i = 0, j = 1; i < size; i++, j++) {
				String tmpVal = getValue (j);
				if (tmpVal == null || tmpVal.equals("") || tmpVal.equals(" ")) {
					sb.append ("null");
				}
				else {
					sb.append (tmpVal);
				}
				if ( (i + 1) != size) {
					sb.append (",");
				}
			}
			return (sb.toString());
		}
		catch (Exception e) {
			return (null);
		} 
	}		
	
	/**
	 * Copies only the ID, through its string form; other is read and not changed.
	 */
	public void setIDValues (ContactsMaster other) {
		this.ID = Integer.parseInt (other.getValue(ContactsMasterDefs.ID));
	}

	public int getIDIntValue () {
		return (Integer.parseInt (getValue (ContactsMasterDefs.ID)));
	}

	public int getIDIntValue (ContactsMaster other) {
		return (Integer.parseInt (other.getValue (ContactsMasterDefs.ID)));
	}

	public String getIDStrValue () {
		return (getValue (ContactsMasterDefs.ID));
	}

	public String getIDStrValue (ContactsMaster other) {
		return (other.getValue (ContactsMasterDefs.ID));
	}

	public boolean isMasterRec () {
		return (true);
	}
		
	/**
	 * Returns column fieldName as a string: ints in decimal, flags as "true" or "false", and 27 as
	 * yyyy-MM-dd HH:mm:ss. String columns may be null after populateValues reads SQL NULL. Numbers
	 * outside 1 to 27 return null.
	 */
	public String getValue (int fieldName) {
		switch (fieldName) {
			case 1:
			 	return (Integer.toString (this.ID));
			case 2:
			 	return (this.RecDesc);
			case 3:
			 	return (Integer.toString (this.FirmCodeID));
			case 4:
			 	return (Integer.toString (this.FuncDescrID));
			case 5:
			 	return (this.Gender);
			case 6:
			 	return (this.FirstName);
			case 7:
			 	return (this.MiddleI);
			case 8:
			 	return (this.LastName);
			case 9:
			 	return (this.Title);
			case 10:
			 	return (this.Address);
			case 11:
			 	return (this.Address2);
			case 12:
			 	return (this.City);
			case 13:
			 	return (this.State);
			case 14:
			 	return (this.Zip);
			case 15:
			 	return (Integer.toString (this.CntryShortNameID));
			case 16:
			 	return (this.Phone);
			case 17:
			 	return (this.Phone2);
			case 18:
			 	return (this.Mobile);
			case 19:
			 	return (this.Fax);
			case 20:
			 	return (this.Email);
			case 21:
			 	return (this.WebSite);
			case 22:
			 	return (this.Comment);
			case 23:
			 	return (Boolean.toString(this.UseFirmAddr));
			case 24:
			 	return (Boolean.toString(this.IsRecActive));
			case 25:
			 	return (Boolean.toString(this.IsUpdateAble));
			case 26:
			 	return (Boolean.toString(this.IsLocked));
			case 27:
			 	if (this.Timestamp == null) {
					return (null);
				}
			 	return (tStampFormatter.format(this.Timestamp));

		 }
		return (null);
	}

	/**
	 * Converts aValue into column fieldName. Returns 1 on success, and also for numbers outside 1
	 * to 27, which change nothing. A failed conversion returns -1 with colInError set and the
	 * field unchanged. A null aValue is skipped for string, flag and timestamp columns but fails
	 * for integer columns, since Integer.parseInt rejects null.
	 */
	public int setValue (int fieldName, String aValue) {
		colInError = -1;
		switch (fieldName) {
			case 1:  
			{
			 	try {
					int tmpID = Integer.parseInt (aValue);
					this.ID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 1;
					return (-1);
				}
			}
			break;
			case 2:  
			if (aValue != null) {
				this.RecDesc = null;
				this.RecDesc = aValue;
			}
			break;
			case 3:  
			{
			 	try {
					int tmpID = Integer.parseInt (aValue);
					this.FirmCodeID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 3;
					return (-1);
				}
			}
			break;
			case 4:  
			{
			 	try {
					int tmpID = Integer.parseInt (aValue);
					this.FuncDescrID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 4;
					return (-1);
				}
			}
			break;
			case 5:  
			if (aValue != null) {
				this.Gender = null;
				this.Gender = aValue;
			}
			break;
			case 6:  
			if (aValue != null) {
				this.FirstName = null;
				this.FirstName = aValue;
			}
			break;
			case 7:  
			if (aValue != null) {
				this.MiddleI = null;
				this.MiddleI = aValue;
			}
			break;
			case 8:  
			if (aValue != null) {
				this.LastName = null;
				this.LastName = aValue;
			}
			break;
			case 9:  
			if (aValue != null) {
				this.Title = null;
				this.Title = aValue;
			}
			break;
			case 10:  
			if (aValue != null) {
				this.Address = null;
				this.Address = aValue;
			}
			break;
			case 11:  
			if (aValue != null) {
				this.Address2 = null;
				this.Address2 = aValue;
			}
			break;
			case 12:  
			if (aValue != null) {
				this.City = null;
				this.City = aValue;
			}
			break;
			case 13:  
			if (aValue != null) {
				this.State = null;
				this.State = aValue;
			}
			break;
			case 14:  
			if (aValue != null) {
				this.Zip = null;
				this.Zip = aValue;
			}
			break;
			case 15:  
			{
			 	try {
					int tmpID = Integer.parseInt (aValue);
					this.CntryShortNameID = tmpID;
				}
				catch (NumberFormatException ne) {
					colInError = 15;
					return (-1);
				}
			}
			break;
			case 16:  
			if (aValue != null) {
				this.Phone = null;
				this.Phone = aValue;
			}
			break;
			case 17:  
			if (aValue != null) {
				this.Phone2 = null;
				this.Phone2 = aValue;
			}
			break;
			case 18:  
			if (aValue != null) {
				this.Mobile = null;
				this.Mobile = aValue;
			}
			break;
			case 19:  
			if (aValue != null) {
				this.Fax = null;
				this.Fax = aValue;
			}
			break;
			case 20:  
			if (aValue != null) {
				this.Email = null;
				this.Email = aValue;
			}
			break;
			case 21:  
			if (aValue != null) {
				this.WebSite = null;
				this.WebSite = aValue;
			}
			break;
			case 22:  
			if (aValue != null) {
				this.Comment = null;
				this.Comment = aValue;
			}
			break;
			// Flags accept "1" and "0"; any other text goes to Boolean, which yields true only for
			// "true" in any letter case, so "yes" sets false without an error.
			case 23:  
			{
			 	try {
					if (aValue != null) {
						String tmpVal;
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						}
						else if (aValue.compareTo("0") == 0) {
							tmpVal = "false";
						}
						else tmpVal = aValue;
						
						this.UseFirmAddr = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {
					colInError = 23;
					return (-1);
				}
			}
			break;
			case 24:  
			{
			 	try {
					if (aValue != null) {
						String tmpVal;
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						}
						else if (aValue.compareTo("0") == 0) {
							tmpVal = "false";
						}
						else tmpVal = aValue;
						
						this.IsRecActive = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {
					colInError = 24;
					return (-1);
				}
			}
			break;
			case 25:  
			{
			 	try {
					if (aValue != null) {
						String tmpVal;
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						}
						else if (aValue.compareTo("0") == 0) {
							tmpVal = "false";
						}
						else tmpVal = aValue;
						
						this.IsUpdateAble = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {
					colInError = 25;
					return (-1);
				}
			}
			break;
			case 26:  
			{
			 	try {
					if (aValue != null) {
						String tmpVal;
						if (aValue.compareTo("1") == 0) {
							tmpVal = "true";
						}
						else if (aValue.compareTo("0") == 0) {
							tmpVal = "false";
						}
						else tmpVal = aValue;
						
						this.IsLocked = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {
					colInError = 26;
					return (-1);
				}
			}
			break;
			// Parses with tStampFormatter; curDate is only scratch space and is cleared once the
			// Timestamp is built.
			case 27:  
			if (aValue != null) {
				try {
					curDate = tStampFormatter.parse (aValue);
				} catch (java.text.ParseException ex) {
					colInError = 27;
					return (-1);
				}
				
				this.Timestamp = null;
				this.Timestamp = new java.sql.Timestamp(this.curDate.getTime());
				this.curDate = null;
			}
			break;
		 }
		
		return (1);
	}
	
	/**
	 * 26 placeholders in RealColNames order; setPrepareValues binds them by the same positions, so
	 * both must change together.
	 */
	public static String getInsertStmt () {
		String insertStr = "Insert Into ContactsMaster (  ID, RecDesc, FirmCodeID, FuncDescrID, Gender, "
		+ "FirstName, MiddleI, LastName, Title, Address, "
		+ "Address2, City, State, Zip, CntryShortNameID, "
		+ "Phone, Phone2, Mobile, Fax, Email, "
		+ "WebSite, Comment, UseFirmAddr, IsRecActive, IsUpdateAble, "
		+ "IsLocked )"
		+ "Values (  ?, ?, ?, ?, ?, "
		+ "?, ?, ?, ?, ?, "
		+ " ?, ?, ?, ?, ?,"
		+ " ?, ?, ?, ?, ?, "
		+ " ?, ?, ?, ?, ?,"
		+ " ? )";
		return (insertStr);
	}

	// Quotes a value with its single quotes doubled, so it cannot end its SQL string literal;
	// null becomes NULL
	private static String escSql (String val) {
		return (val == null ? "NULL" : "'" + val.replace ("'", "''") + "'");
	}

	/**
	 * Builds a literal statement rather than placeholders: text goes through escSql, ints as
	 * digits, flags as 1 or 0. ID only selects the row and is never changed; Timestamp is not
	 * written.
	 */
	public String getUpdateStmt () {
		String updateStr = "Update ContactsMaster "
		+ "set RecDesc = " + escSql (RecDesc) + ", FirmCodeID = " + FirmCodeID + ", FuncDescrID = " + FuncDescrID + ", Gender = "
		+ escSql (Gender) + ", FirstName = " + escSql (FirstName) + ", MiddleI = "
		+ escSql (MiddleI) + ", LastName = " + escSql (LastName) + ", Title = " + escSql (Title) + ", Address = "
		+ escSql (Address) + ", Address2 = " + escSql (Address2) + ", City = " + escSql (City) + ", State = "
		+ escSql (State) + ", Zip = " + escSql (Zip) + ", CntryShortNameID = " + CntryShortNameID + ", Phone = "
		+ escSql (Phone) + ", Phone2 = " + escSql (Phone2) + ", Mobile = "
		+ escSql (Mobile) + ", Fax = " + escSql (Fax) + ", Email = " + escSql (Email) + ", WebSite = "
		+ escSql (WebSite) + ", Comment = " + escSql (Comment) + ", UseFirmAddr = " + (UseFirmAddr ? 1: 0) + ", IsRecActive = "
		+ "" + (IsRecActive ? 1: 0) + ", IsUpdateAble = " + (IsUpdateAble ? 1: 0) + ", IsLocked = " + (IsLocked ? 1: 0) + " "
		+ "Where ID" + " = " +  ID + ";";
		return (updateStr);
	}

	/**
	 * Rows whose RecDesc is 'N/A' are left out; under SQL comparison rules, rows with a NULL
	 * RecDesc are left out as well.
	 */
	public static String getMastSelectStmt () {
		String selectStr = "Select * From ContactsMaster "
		+ "  Where RecDesc <> 'N/A';";
		return (selectStr);
	}

	public static String getSelectStmt () {
		String selectStr = "Select * From ContactsMaster";
		return (selectStr);
	}

    /**
     * Reads columns 1 to 26 by position, so the result set must list them in RealColNames order,
     * as Select * does when the table is defined that way. getInt and getBoolean turn SQL NULL
     * into 0 and false; getString yields null. Timestamp is not read.
     */
    public void populateValues (ResultSet rs) throws Exception {
        try {            
        	this.ID = rs.getInt(1);
        	
        	this.RecDesc = rs.getString(2);
        	
        	this.FirmCodeID = rs.getInt(3);
        	
        	this.FuncDescrID = rs.getInt(4);
        	
        	this.Gender = rs.getString(5);
        	
        	this.FirstName = rs.getString(6);
        	
        	this.MiddleI = rs.getString(7);
        	
        	this.LastName = rs.getString(8);
        	
        	this.Title = rs.getString(9);
        	
        	this.Address = rs.getString(10);
        	
        	this.Address2 = rs.getString(11);
        	
        	this.City = rs.getString(12);
        	
        	this.State = rs.getString(13);
        	
        	this.Zip = rs.getString(14);
        	
        	this.CntryShortNameID = rs.getInt(15);
        	
        	this.Phone = rs.getString(16);
        	
        	this.Phone2 = rs.getString(17);
        	
        	this.Mobile = rs.getString(18);
        	
        	this.Fax = rs.getString(19);
        	
        	this.Email = rs.getString(20);
        	
        	this.WebSite = rs.getString(21);
        	
        	this.Comment = rs.getString(22);
        	
        	this.UseFirmAddr = rs.getBoolean(23);
        	
        	this.IsRecActive = rs.getBoolean(24);
        	
        	this.IsUpdateAble = rs.getBoolean(25);
        	
        	this.IsLocked = rs.getBoolean(26);
        	
			return;
        
        }
        catch (Exception e) {
           throw e;
		}    
    }    
    
    /**
     * Binds the 26 placeholders of getInsertStmt by position, in the same order populateValues
     * reads them.
     */
    public void setPrepareValues (PreparedStatement ps) throws Exception {
    	try {
    	 
    		ps.setInt(1, this.ID);
    		
    		ps.setString(2, this.RecDesc);
    		
    		ps.setInt(3, this.FirmCodeID);
    		
    		ps.setInt(4, this.FuncDescrID);
    		
    		ps.setString(5, this.Gender);
    		
    		ps.setString(6, this.FirstName);
    		
    		ps.setString(7, this.MiddleI);
    		
    		ps.setString(8, this.LastName);
    		
    		ps.setString(9, this.Title);
    		
    		ps.setString(10, this.Address);
    		
    		ps.setString(11, this.Address2);
    		
    		ps.setString(12, this.City);
    		
    		ps.setString(13, this.State);
    		
    		ps.setString(14, this.Zip);
    		
    		ps.setInt(15, this.CntryShortNameID);
    		
    		ps.setString(16, this.Phone);
    		
    		ps.setString(17, this.Phone2);
    		
    		ps.setString(18, this.Mobile);
    		
    		ps.setString(19, this.Fax);
    		
    		ps.setString(20, this.Email);
    		
    		ps.setString(21, this.WebSite);
    		
    		ps.setString(22, this.Comment);
    		
    		ps.setBoolean(23, this.UseFirmAddr);
    		
    		ps.setBoolean(24, this.IsRecActive);
    		
    		ps.setBoolean(25, this.IsUpdateAble);
    		
    		ps.setBoolean(26, this.IsLocked);
    		
			return;    	
    	}
    	catch (Exception e) {
	       throw e;
    	}    	
    }

    /**
     * Resets columns 1 to 26 to the same defaults as the field initializers; Timestamp and
     * colInError are not touched.
     */
    public void clearFlds () {

    	this.ID = 0;

    	this.RecDesc = "";

    	this.FirmCodeID = 1;

    	this.FuncDescrID = 1;

    	this.Gender = "";

    	this.FirstName = "";

    	this.MiddleI = "";

    	this.LastName = "";

    	this.Title = "";

    	this.Address = "";

    	this.Address2 = "";

    	this.City = "";

    	this.State = "";

    	this.Zip = "";

    	this.CntryShortNameID = 1;

    	this.Phone = "";

    	this.Phone2 = "";

    	this.Mobile = "";

    	this.Fax = "";

    	this.Email = "";

    	this.WebSite = "";

    	this.Comment = "";

    	this.UseFirmAddr = false;

    	this.IsRecActive = true;

    	this.IsUpdateAble = true;

    	this.IsLocked = false;

    }

    /**
     * Copies all 27 columns through their string forms, ignoring return codes. A null from fromObj
     * leaves this object's field as it was instead of nulling it, so after copying a row read with
     * SQL NULLs the two objects may differ.
     */
    public void copyValues (ContactsMaster fromObj) {
         this.setValue (1, fromObj.getValue(1));
         this.setValue (2, fromObj.getValue(2));
         this.setValue (3, fromObj.getValue(3));
         this.setValue (4, fromObj.getValue(4));
         this.setValue (5, fromObj.getValue(5));
         this.setValue (6, fromObj.getValue(6));
         this.setValue (7, fromObj.getValue(7));
         this.setValue (8, fromObj.getValue(8));
         this.setValue (9, fromObj.getValue(9));
         this.setValue (10, fromObj.getValue(10));
         this.setValue (11, fromObj.getValue(11));
         this.setValue (12, fromObj.getValue(12));
         this.setValue (13, fromObj.getValue(13));
         this.setValue (14, fromObj.getValue(14));
         this.setValue (15, fromObj.getValue(15));
         this.setValue (16, fromObj.getValue(16));
         this.setValue (17, fromObj.getValue(17));
         this.setValue (18, fromObj.getValue(18));
         this.setValue (19, fromObj.getValue(19));
         this.setValue (20, fromObj.getValue(20));
         this.setValue (21, fromObj.getValue(21));
         this.setValue (22, fromObj.getValue(22));
         this.setValue (23, fromObj.getValue(23));
         this.setValue (24, fromObj.getValue(24));
         this.setValue (25, fromObj.getValue(25));
         this.setValue (26, fromObj.getValue(26));
         this.setValue (27, fromObj.getValue(27));
    }             
}
