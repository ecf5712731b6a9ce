/*
 * Holds one InvestorsMaster row as typed fields and moves it between five forms: "!"-separated
 * strings, comma-separated lines, JDBC result sets, prepared-statement parameters and SQL text.
 * Text passes through getValue and setValue, which map an integer key from InvestorsMasterDefs to
 * one field. The parse and format loops walk keys 1 to RealColNames.length (30), so the Timestamp
 * field, key 31, is reached only by direct getValue/setValue calls and by copyValues. setValue
 * reports a rejected value by returning -1 and leaving that key in colInError. getInsertStmt,
 * setPrepareValues and populateValues all use the same 30 column positions as RealColNames.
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

public class InvestorsMaster  implements Serializable
{
    /**
     * Used only to start Timestamp at the moment the object is built; clearFlds resets neither
     * this nor Timestamp.
     */
    Date now = new Date();
    
    /**
     * These defaults are the ones clearFlds restores: 0 for ID, InvCount and EntEquity, 1 for the
     * other int columns, "" for text, and true only for IsRecActive and IsUpdateAble.
     */
    private            int            ID =  0; 
    private           String      RecDesc =  ""; 
    private            int         EntShortNameID =  1; 
    private            int         FirmCodeID =  1; 
    private            int         ContLastNameID =  1; 
    private           String      InvType =  ""; 
    private           String      InvClass =  ""; 
    private           String      InvAccr =  ""; 
    private            int         InvCount =  0; 
    private           String      InvCntComment =  ""; 
    private           String      PartnerType =  ""; 
    private boolean           IsMtlParticipate =  false; 
    private           String      CompanyName =  ""; 
    private            int         SponsorID =  1; 
    private            int         SponsorGrpID =  1; 
    private boolean           UseSponsorAddr =  false; 
    private           String      RefdBy =  ""; 
    private           String      DefdCompPlan =  ""; 
    private boolean           ErisaEQExcld =  false; 
    private boolean           HotIssue =  false; 
    private           String      RegType =  ""; 
    private           String      RegName1 =  ""; 
    private           String      RegName2 =  ""; 
    private           String      RegAuth =  ""; 
    private            int            EntEquity =  0; 
    private           String      RedmptRestrict =  ""; 
    private           String      AuthSigners =  ""; 
    private boolean           IsRecActive =  true; 
    private boolean           IsUpdateAble =  true; 
    private boolean           IsLocked =  false; 
    /**
     * The field shares its name with its type; in new Timestamp(...) Java still resolves the name
     * as the class.
     */
    private           Timestamp    Timestamp =  new Timestamp(now.getTime()); 

	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd"); 
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 
	/**
	 * The only formatter getValue and setValue use for key 31; it keeps whole seconds, so a time
	 * of 10:15:30.250 comes back as 10:15:30.000 after a getValue/setValue round trip.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	/**
	 * Holds the parse result in setValue's TIMESTAMP case only until the Timestamp is built from
	 * it.
	 */
	Date curDate = null;
	private final String ZEROFORMAT ="00/00/0000";
	boolean parseFail = false;

public InvestorsMaster() 
{super();
}
	/**
	 * Loads keys 1 to 30 from a "!"-separated row of the kind parseRowToStr writes.
	 * StringTokenizer drops empty fields between adjacent "!" marks, so each column needs a
	 * non-empty token, which is why parseRowToStr writes "null" for blanks. The row must hold at
	 * least 30 tokens, or nextToken throws NoSuchElementException. A "null" token leaves the field
	 * at its current value; a token that setValue rejects also leaves the field unchanged, and
	 * parsing goes on with the next column.
	 */
	public final void parseRow(String rowStr) {
		String             dataStr = "";
           
	    int                size = RealColNames.length;
	    
	    StringTokenizer st = new StringTokenizer(rowStr,"!");
	    
	    for (int i = 1; i <= size; i++)
	    {
           
           dataStr = st.nextToken().trim();
           
           if ((dataStr == null) || (dataStr.equals("null")) || (dataStr.equals("")))
              continue;
           else
              setValue( i, dataStr);
	    }
           
        st = null;
		
    } //end parseRow



	/**
	 * Loads keys 1 to 30 from one comma-separated line and returns 1, or -1 at the first value
	 * setValue rejects, with colInError naming that key and the earlier columns already stored.
	 * split with limit -1 keeps empty trailing fields. The line is split at every comma with no
	 * quoting, so a text value cannot contain a comma.
	 */
	public final int parseUploadRow(String rowStr) {
		String dataStr = "";
		int ret;
	           
	    int size = RealColNames.length;
	    
	    String[] st = rowStr.split(",", -1);
	    
	    for (int i = 1; i <= size; i++)
	    {
           
           // A line with fewer than 30 fields is accepted: the missing columns read as "" and are
           // skipped.
           dataStr = (i <= st.length) ? st[i - 1].trim() : "";
           
           // For keys 1 to 27, "0" or "0.0" counts as blank and keeps the current value, so with
           // fields "7,Desc,0" EntShortNameID stays at its default 1, and "0.0" never reaches
           // Integer.parseInt, which would reject it. Keys 28 to 30, the three flags, still take
           // "0" and set it as false.
           if ((dataStr == null) || (dataStr.equals("null")) || (dataStr.equals(""))|| (i < 28 && (dataStr.equals("0") || dataStr.equals("0.0"))))
              continue;
           else
              ret = setValue( i, dataStr);
           
           // Reached only after a setValue call, since blank columns continue past it; returning
           // here leaves the later columns unread.
           if (ret != 1)
           {
              st = null;
              return -1;
           }
	    }
           
        st = null;

        return 1;
		
    } //end parseUploadRow

	/**
	 * Writes keys 1 to 30 joined by "!", with "null" for a null, empty or single-space value, the
	 * form parseRow reads back. A new object gives "0!null!1!1!1!null!..." because ID is 0,
	 * RecDesc is "" and the next three ints are 1. Any exception makes it return null.
	 */
	public final String parseRowToStr() {
	try
    {
        StringBuffer      sb = new StringBuffer(256); 
		// j runs one ahead of i because keys start at 1; i counts columns from 0 and decides where
		// the separator goes.
		int 			j = 1;
           
	    int                size = RealColNames.length;
	    
        for (int i = 0; i < size; i++,j++)
        {
           
           String tmpVal = getValue( j);
           
           if (!((tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" "))) )
              sb.append(tmpVal);
           else
              sb.append("null");
           
           // Adds a separator after every column except the last.
           if ((i+1) != size)
              sb.append("!");
        }
           
        return sb.toString();
        
	}
    catch (Exception e)
    {
       return null;
    }
        
    } //end parseRowToStr

	/**
	 * Same output as parseRowToStr but joined by commas, the separator parseUploadRow splits on;
	 * booleans come out as "true" or "false", which setValue accepts. A "null" field written here
	 * is skipped when parseUploadRow reads it back.
	 */
	public final String toString() {
	try
    {
        StringBuffer      sb = new StringBuffer(256); 
        int j = 1;       
	    int           size = RealColNames.length;
	    
        for (int i = 0; i < size; i++,j++)
        {
           
           String tmpVal = getValue( j);
           
           if (!((tmpVal == null) || (tmpVal.equals("")) || (tmpVal.equals(" "))) )
              sb.append(tmpVal);
           else
              sb.append("null");
           
           if ((i+1) != size)
              sb.append(",");
        }
           
        return sb.toString();
        
	}
    catch (Exception e)
    {
       return null;
    }
        
    } //end toString

    /**
     * Copies ID by formatting fromObj's ID as text and parsing it back; Integer.parseInt always
     * accepts the output of Integer.toString.
     */
    public void setIDValues(InvestorsMaster fromObj)
    {
       ID = Integer.parseInt(fromObj.getValue( InvestorsMasterDefs.ID));
    }
    
    public int getIDIntValue()
    {
       return Integer.parseInt(this.getValue(InvestorsMasterDefs.ID));
    }

    public int getIDIntValue(InvestorsMaster fromObj)
    {
       return Integer.parseInt(fromObj.getValue(InvestorsMasterDefs.ID));
    }

    public String getIDStrValue()
    {
       return this.getValue(InvestorsMasterDefs.ID);
    }

    /**
     * A null fromObj falls back to this object's own ID.
     */
    public String getIDStrValue(InvestorsMaster fromObj)
    {
       return (fromObj != null) ? fromObj.getValue(InvestorsMasterDefs.ID) : this.getValue(InvestorsMasterDefs.ID);
    }

    /**
     * Returns true for every instance.
     */
    public boolean isMasterRec()
    {
       return true;        
    }

	public final String tableName = "InvestorsMaster";

	/**
	 * Column names in key order: index i holds key i+1 and JDBC position i+1, as used by
	 * populateValues, setPrepareValues and getInsertStmt. Its 30 entries set the bounds of the
	 * parse and format loops, which is why TIMESTAMP (31) is not listed.
	 */
	public final Object[] RealColNames = {
	   "ID",
	   "RecDesc",
	   "EntShortNameID",
	   "FirmCodeID",
	   "ContLastNameID",
	   "InvType",
	   "InvClass",
	   "InvAccr",
	   "InvCount",
	   "InvCntComment",
	   "PartnerType",
	   "IsMtlParticipate",
	   "CompanyName",
	   "SponsorID",
	   "SponsorGrpID",
	   "UseSponsorAddr",
	   "RefdBy",
	   "DefdCompPlan",
	   "ErisaEQExcld",
	   "HotIssue",
	   "RegType",
	   "RegName1",
	   "RegName2",
	   "RegAuth",
	   "EntEquity",
	   "RedmptRestrict",
	   "AuthSigners",
	   "IsRecActive",
	   "IsUpdateAble",
	   "IsLocked"
	};



	/**
	 * Returns the field for the given key as text: ints through Integer.toString, booleans as
	 * "true" or "false", Timestamp as yyyy-MM-dd HH:mm:ss, and null for a key outside 1 to 31.
	 * Text fields are returned as stored, so one that populateValues loaded from a SQL NULL comes
	 * back null.
	 */
	public String getValue(int key) {

		switch (key) {

		  case InvestorsMasterDefs.ID: 
			return Integer.toString(ID);		  
		  case InvestorsMasterDefs.RECDESC: 
			return RecDesc;		  
		  case InvestorsMasterDefs.ENTSHORTNAMEID: 
			return Integer.toString(EntShortNameID);		  
		  case InvestorsMasterDefs.FIRMCODEID: 
			return Integer.toString(FirmCodeID);		  
		  case InvestorsMasterDefs.CONTLASTNAMEID: 
			return Integer.toString(ContLastNameID);		  
		  case InvestorsMasterDefs.INVTYPE: 
			return InvType;		  
		  case InvestorsMasterDefs.INVCLASS: 
			return InvClass;		  
		  case InvestorsMasterDefs.INVACCR: 
			return InvAccr;		  
		  case InvestorsMasterDefs.INVCOUNT: 
			return Integer.toString(InvCount);		  
		  case InvestorsMasterDefs.INVCNTCOMMENT: 
			return InvCntComment;		  
		  case InvestorsMasterDefs.PARTNERTYPE: 
			return PartnerType;		  
		  case InvestorsMasterDefs.ISMTLPARTICIPATE: 
			return Boolean.toString(IsMtlParticipate);		  
		  case InvestorsMasterDefs.COMPANYNAME: 
			return CompanyName;		  
		  case InvestorsMasterDefs.SPONSORID: 
			return Integer.toString(SponsorID);		  
		  case InvestorsMasterDefs.SPONSORGRPID: 
			return Integer.toString(SponsorGrpID);		  
		  case InvestorsMasterDefs.USESPONSORADDR: 
			return Boolean.toString(UseSponsorAddr);		  
		  case InvestorsMasterDefs.REFDBY: 
			return RefdBy;		  
		  case InvestorsMasterDefs.DEFDCOMPPLAN: 
			return DefdCompPlan;		  
		  case InvestorsMasterDefs.ERISAEQEXCLD: 
			return Boolean.toString(ErisaEQExcld);		  
		  case InvestorsMasterDefs.HOTISSUE: 
			return Boolean.toString(HotIssue);		  
		  case InvestorsMasterDefs.REGTYPE: 
			return RegType;		  
		  case InvestorsMasterDefs.REGNAME1: 
			return RegName1;		  
		  case InvestorsMasterDefs.REGNAME2: 
			return RegName2;		  
		  case InvestorsMasterDefs.REGAUTH: 
			return RegAuth;		  
		  case InvestorsMasterDefs.ENTEQUITY: 
			return Integer.toString(EntEquity);		  
		  case InvestorsMasterDefs.REDMPTRESTRICT: 
			return RedmptRestrict;		  
		  case InvestorsMasterDefs.AUTHSIGNERS: 
			return AuthSigners;		  
		  case InvestorsMasterDefs.ISRECACTIVE: 
			return Boolean.toString(IsRecActive);		  
		  case InvestorsMasterDefs.ISUPDATEABLE: 
			return Boolean.toString(IsUpdateAble);		  
		  case InvestorsMasterDefs.ISLOCKED: 
			return Boolean.toString(IsLocked);		  
		  case InvestorsMasterDefs.TIMESTAMP: 
			 if  (Timestamp == null)
				 return null;
			 else
				return tStampFormatter.format(Timestamp);		  
		}
		return null;
	}

	 /**
	  * -1 when the last setValue call succeeded; otherwise the key whose value it rejected. Every
	  * setValue call resets it, so read it right after the failing call.
	  */
	 public int colInError = -1;

	 /**
	  * Stores text for one key and returns 1, or returns -1 with colInError set. Int keys use
	  * Integer.parseInt, so "12" works but "12.0", " " or null fail and leave the field unchanged.
	  * A key outside 1 to 31 returns 1 and changes nothing.
	  */
	 public int setValue(int key, String aValue) {
	 	colInError = -1;
		  
		switch (key) {
		  case InvestorsMasterDefs.ID: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  ID = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.ID; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.RECDESC: 
			 // For every text key, a null leaves the old value, so copyValues keeps clearFlds' ""
			 // when the source field is null.
			 if  (aValue != null) 
			 {
				 RecDesc = null;
				 RecDesc = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.ENTSHORTNAMEID: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  EntShortNameID = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.ENTSHORTNAMEID; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.FIRMCODEID: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  FirmCodeID = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.FIRMCODEID; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.CONTLASTNAMEID: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  ContLastNameID = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.CONTLASTNAMEID; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.INVTYPE: 
			 if  (aValue != null) 
			 {
				 InvType = null;
				 InvType = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.INVCLASS: 
			 if  (aValue != null) 
			 {
				 InvClass = null;
				 InvClass = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.INVACCR: 
			 if  (aValue != null) 
			 {
				 InvAccr = null;
				 InvAccr = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.INVCOUNT: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  InvCount = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.INVCOUNT; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.INVCNTCOMMENT: 
			 if  (aValue != null) 
			 {
				 InvCntComment = null;
				 InvCntComment = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.PARTNERTYPE: 
			 if  (aValue != null) 
			 {
				 PartnerType = null;
				 PartnerType = aValue;
			 }		  
			  break; 
		  // For every flag key, "1" and "0" map to true and false. Other text goes to new Boolean,
		  // which gives true only for "true" in any letter case, so "yes" or "Y" sets false
		  // without an error. A null value leaves the flag unchanged.
		  case InvestorsMasterDefs.ISMTLPARTICIPATE: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  IsMtlParticipate = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.ISMTLPARTICIPATE; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.COMPANYNAME: 
			 if  (aValue != null) 
			 {
				 CompanyName = null;
				 CompanyName = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.SPONSORID: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  SponsorID = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.SPONSORID; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.SPONSORGRPID: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  SponsorGrpID = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.SPONSORGRPID; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.USESPONSORADDR: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  UseSponsorAddr = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.USESPONSORADDR; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.REFDBY: 
			 if  (aValue != null) 
			 {
				 RefdBy = null;
				 RefdBy = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.DEFDCOMPPLAN: 
			 if  (aValue != null) 
			 {
				 DefdCompPlan = null;
				 DefdCompPlan = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.ERISAEQEXCLD: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  ErisaEQExcld = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.ERISAEQEXCLD; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.HOTISSUE: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  HotIssue = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.HOTISSUE; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.REGTYPE: 
			 if  (aValue != null) 
			 {
				 RegType = null;
				 RegType = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.REGNAME1: 
			 if  (aValue != null) 
			 {
				 RegName1 = null;
				 RegName1 = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.REGNAME2: 
			 if  (aValue != null) 
			 {
				 RegName2 = null;
				 RegName2 = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.REGAUTH: 
			 if  (aValue != null) 
			 {
				 RegAuth = null;
				 RegAuth = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.ENTEQUITY: 
			  try
			  {
				  int tmpID = Integer.parseInt(aValue);
				  EntEquity = tmpID;
			  } 
			  catch (NumberFormatException ne) 
			  { 
				 colInError = InvestorsMasterDefs.ENTEQUITY; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.REDMPTRESTRICT: 
			 if  (aValue != null) 
			 {
				 RedmptRestrict = null;
				 RedmptRestrict = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.AUTHSIGNERS: 
			 if  (aValue != null) 
			 {
				 AuthSigners = null;
				 AuthSigners = aValue;
			 }		  
			  break; 
		  case InvestorsMasterDefs.ISRECACTIVE: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  IsRecActive = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.ISRECACTIVE; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.ISUPDATEABLE: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  IsUpdateAble = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.ISUPDATEABLE; 
				 return -1; 
			  } 		  
			  break; 
		  case InvestorsMasterDefs.ISLOCKED: 
			  try
			  {
				  if(aValue != null)
				  {
					  String tmpVal;
				 
					  if(aValue.compareTo("1") == 0)
						 tmpVal = "true";
					  else if(aValue.compareTo("0") == 0)
						 tmpVal = "false";
					  else tmpVal = aValue;
					  IsLocked = new Boolean(tmpVal).booleanValue();
				  }
			  } 
			  catch (Exception e) 
			  { 
				 colInError = InvestorsMasterDefs.ISLOCKED; 
				 return -1; 
			  } 		  
			  break; 
		  // The text must follow tStampFormatter's pattern. A ParseException returns -1 and leaves
		  // the field as it was. SimpleDateFormat is lenient by default, so an out-of-range part
		  // such as month 13 rolls over instead of failing.
		  case InvestorsMasterDefs.TIMESTAMP: 
			 if  (aValue != null) 
			 {
				 try
			     {
					 curDate = tStampFormatter.parse(aValue);
			     } 
			     catch (ParseException ex) 
			     { 
				    colInError = InvestorsMasterDefs.TIMESTAMP; 
				    return -1; 
			     }
				 Timestamp = null;
				 // The Timestamp is built from whole seconds, so its fractional part is zero.
				 Timestamp = new Timestamp(curDate.getTime());
				 curDate = null;
			 }		  
			  break; 
			default:
				return 1;
		}
		return 1;
	}
/**
 * Lists the 30 RealColNames columns with 30 positional markers; setPrepareValues fills them by the
 * same indices, so adding a column means changing both together. Timestamp is not in the list.
 */
public static String getInsertStmt() {
	String insertStr = "Insert Into InvestorsMaster" +
							" ( "+
							" ID, " +
							"RecDesc, " +
							"EntShortNameID, " +
							"FirmCodeID, " +
							"ContLastNameID, " +
							"InvType, " +
							"InvClass, " +
							"InvAccr, " +
							"InvCount, " +
							"InvCntComment, " +
							"PartnerType, " +
							"IsMtlParticipate, " +
							"CompanyName, " +
							"SponsorID, " +
							"SponsorGrpID, " +
							"UseSponsorAddr, " +
							"RefdBy, " +
							"DefdCompPlan, " +
							"ErisaEQExcld, " +
							"HotIssue, " +
							"RegType, " +
							"RegName1, " +
							"RegName2, " +
							"RegAuth, " +
							"EntEquity, " +
							"RedmptRestrict, " +
							"AuthSigners, " +
							"IsRecActive, " +
							"IsUpdateAble, " +
							"IsLocked" +
							" )"+
							"Values"+
							" ( "+
							" ?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							" ?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							" ?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?, " +
							"?" +
							" )";
		return insertStr;
}

   // quotes a value as an SQL string literal, doubling single quotes so it cannot end early; a
   // null value gives NULL
   private static String sqlEsc(String val) {
      return (val == null) ? "NULL" : "'" + val.replace("'", "''") + "'";
   }

   /**
    * Writes every column except ID as a literal: text through sqlEsc, ints as digits and booleans
    * as 1 or 0. The row is matched by ID in the Where clause. A null text field becomes NULL, and
    * Timestamp is not set.
    */
   public String getUpdateStmt() {
      //build sql statement
      String updateStr = "Update InvestorsMaster " +
              "set " +
	 "RecDesc = " + sqlEsc(RecDesc) + ", " +
	 "EntShortNameID = " +  EntShortNameID +", " + 
	 "FirmCodeID = " +  FirmCodeID +", " + 
	 "ContLastNameID = " +  ContLastNameID +", " + 
	 "InvType = " + sqlEsc(InvType) + ", " +
	 "InvClass = " + sqlEsc(InvClass) + ", " +
	 "InvAccr = " + sqlEsc(InvAccr) + ", " +
	 "InvCount = " +  InvCount +", " + 
	 "InvCntComment = " + sqlEsc(InvCntComment) + ", " +
	 "PartnerType = " + sqlEsc(PartnerType) + ", " +
	 "IsMtlParticipate = " +  (IsMtlParticipate ? 1 : 0) +", " +
	 "CompanyName = " + sqlEsc(CompanyName) + ", " +
	 "SponsorID = " +  SponsorID +", " + 
	 "SponsorGrpID = " +  SponsorGrpID +", " + 
	 "UseSponsorAddr = " +  (UseSponsorAddr ? 1 : 0) +", " +
	 "RefdBy = " + sqlEsc(RefdBy) + ", " +
	 "DefdCompPlan = " + sqlEsc(DefdCompPlan) + ", " +
	 "ErisaEQExcld = " +  (ErisaEQExcld ? 1 : 0) +", " +
	 "HotIssue = " +  (HotIssue ? 1 : 0) +", " +
	 "RegType = " + sqlEsc(RegType) + ", " +
	 "RegName1 = " + sqlEsc(RegName1) + ", " +
	 "RegName2 = " + sqlEsc(RegName2) + ", " +
	 "RegAuth = " + sqlEsc(RegAuth) + ", " +
	 "EntEquity = " +  EntEquity +", " + 
	 "RedmptRestrict = " + sqlEsc(RedmptRestrict) + ", " +
	 "AuthSigners = " + sqlEsc(AuthSigners) + ", " +
	 "IsRecActive = " +  (IsRecActive ? 1 : 0) +", " +
	 "IsUpdateAble = " +  (IsUpdateAble ? 1 : 0) +", " +
	 "IsLocked = " +  (IsLocked ? 1 : 0) +  
               " Where ID = " + ID + ";";
                
		return updateStr;
	}
   /**
    * Leaves out rows whose RecDesc is 'N/A'; under SQL comparison rules a row with a NULL RecDesc
    * is left out too, since <> against NULL is never true.
    */
   public static String getMastSelectStmt() {
      //build sql statement
      String selectStr = "Select * From InvestorsMaster  " +
                             " Where RecDesc <> 'N/A';";   
   	  return selectStr;
   }
   public static String getSelectStmt() {
      //build sql statement
	  String selectStr = "Select * From InvestorsMaster";                
   	  return selectStr;
   }

	/**
	 * Reads columns by position 1 to 30, so it relies on the table's column order matching
	 * RealColNames when used with the Select * statements. Under JDBC rules a SQL NULL gives 0 for
	 * ints, false for booleans and null for text. No 31st column is read, so Timestamp keeps its
	 * earlier value. The catch rethrows the exception unchanged.
	 */
	public void populateValues(ResultSet rs) throws Exception {
	try {
		ID = rs.getInt( 1);			
		RecDesc = rs.getString( 2);			
		EntShortNameID = rs.getInt( 3);			
		FirmCodeID = rs.getInt( 4);			
		ContLastNameID = rs.getInt( 5);			
		InvType = rs.getString( 6);			
		InvClass = rs.getString( 7);			
		InvAccr = rs.getString( 8);			
		InvCount = rs.getInt( 9);			
		InvCntComment = rs.getString( 10);			
		PartnerType = rs.getString( 11);			
		IsMtlParticipate = rs.getBoolean( 12);			
		CompanyName = rs.getString( 13);			
		SponsorID = rs.getInt( 14);			
		SponsorGrpID = rs.getInt( 15);			
		UseSponsorAddr = rs.getBoolean( 16);			
		RefdBy = rs.getString( 17);			
		DefdCompPlan = rs.getString( 18);			
		ErisaEQExcld = rs.getBoolean( 19);			
		HotIssue = rs.getBoolean( 20);			
		RegType = rs.getString( 21);			
		RegName1 = rs.getString( 22);			
		RegName2 = rs.getString( 23);			
		RegAuth = rs.getString( 24);			
		EntEquity = rs.getInt( 25);			
		RedmptRestrict = rs.getString( 26);			
		AuthSigners = rs.getString( 27);			
		IsRecActive = rs.getBoolean( 28);			
		IsUpdateAble = rs.getBoolean( 29);			
		IsLocked = rs.getBoolean( 30);			
	} catch (Exception e) {
		throw e;
	}
}
/**
 * Binds the fields to parameters 1 to 30 in getInsertStmt's column order; a null text field is
 * passed to setString as it is.
 */
public void setPrepareValues(PreparedStatement ps) throws Exception {
	try {
		ps.setInt(1,ID);
		ps.setString(2,RecDesc);
		ps.setInt(3,EntShortNameID);
		ps.setInt(4,FirmCodeID);
		ps.setInt(5,ContLastNameID);
		ps.setString(6,InvType);
		ps.setString(7,InvClass);
		ps.setString(8,InvAccr);
		ps.setInt(9,InvCount);
		ps.setString(10,InvCntComment);
		ps.setString(11,PartnerType);
		ps.setBoolean(12,IsMtlParticipate);
		ps.setString(13,CompanyName);
		ps.setInt(14,SponsorID);
		ps.setInt(15,SponsorGrpID);
		ps.setBoolean(16,UseSponsorAddr);
		ps.setString(17,RefdBy);
		ps.setString(18,DefdCompPlan);
		ps.setBoolean(19,ErisaEQExcld);
		ps.setBoolean(20,HotIssue);
		ps.setString(21,RegType);
		ps.setString(22,RegName1);
		ps.setString(23,RegName2);
		ps.setString(24,RegAuth);
		ps.setInt(25,EntEquity);
		ps.setString(26,RedmptRestrict);
		ps.setString(27,AuthSigners);
		ps.setBoolean(28,IsRecActive);
		ps.setBoolean(29,IsUpdateAble);
		ps.setBoolean(30,IsLocked);
	} catch (Exception e) {
		throw e;
	}
	return;
}
	/**
	 * Restores the declared defaults for keys 1 to 30; Timestamp and colInError keep their values.
	 */
	public void clearFlds() {
		ID = 0	;
		RecDesc = ""	;
		EntShortNameID = 1	;
		FirmCodeID = 1	;
		ContLastNameID = 1	;
		InvType = ""	;
		InvClass = ""	;
		InvAccr = ""	;
		InvCount = 0	;
		InvCntComment = ""	;
		PartnerType = ""	;
		IsMtlParticipate = false	;
		CompanyName = ""	;
		SponsorID = 1	;
		SponsorGrpID = 1	;
		UseSponsorAddr = false	;
		RefdBy = ""	;
		DefdCompPlan = ""	;
		ErisaEQExcld = false	;
		HotIssue = false	;
		RegType = ""	;
		RegName1 = ""	;
		RegName2 = ""	;
		RegAuth = ""	;
		EntEquity = 0	;
		RedmptRestrict = ""	;
		AuthSigners = ""	;
		IsRecActive = true	;
		IsUpdateAble = true	;
		IsLocked = false	;
	}
	/**
	 * Clears this object, then copies all 31 keys as text through getValue and setValue. Timestamp
	 * is copied too but cut to whole seconds by tStampFormatter. A null text field in fromObj
	 * leaves "" from clearFlds, and a null Timestamp leaves this object's own. setValue's return
	 * values are not checked.
	 */
	public void copyValues(InvestorsMaster fromObj) {
		this.clearFlds();
		this.setValue( 1, fromObj.getValue( 1))	;
		this.setValue( 2, fromObj.getValue( 2))	;
		this.setValue( 3, fromObj.getValue( 3))	;
		this.setValue( 4, fromObj.getValue( 4))	;
		this.setValue( 5, fromObj.getValue( 5))	;
		this.setValue( 6, fromObj.getValue( 6))	;
		this.setValue( 7, fromObj.getValue( 7))	;
		this.setValue( 8, fromObj.getValue( 8))	;
		this.setValue( 9, fromObj.getValue( 9))	;
		this.setValue( 10, fromObj.getValue( 10))	;
		this.setValue( 11, fromObj.getValue( 11))	;
		this.setValue( 12, fromObj.getValue( 12))	;
		this.setValue( 13, fromObj.getValue( 13))	;
		this.setValue( 14, fromObj.getValue( 14))	;
		this.setValue( 15, fromObj.getValue( 15))	;
		this.setValue( 16, fromObj.getValue( 16))	;
		this.setValue( 17, fromObj.getValue( 17))	;
		this.setValue( 18, fromObj.getValue( 18))	;
		this.setValue( 19, fromObj.getValue( 19))	;
		this.setValue( 20, fromObj.getValue( 20))	;
		this.setValue( 21, fromObj.getValue( 21))	;
		this.setValue( 22, fromObj.getValue( 22))	;
		this.setValue( 23, fromObj.getValue( 23))	;
		this.setValue( 24, fromObj.getValue( 24))	;
		this.setValue( 25, fromObj.getValue( 25))	;
		this.setValue( 26, fromObj.getValue( 26))	;
		this.setValue( 27, fromObj.getValue( 27))	;
		this.setValue( 28, fromObj.getValue( 28))	;
		this.setValue( 29, fromObj.getValue( 29))	;
		this.setValue( 30, fromObj.getValue( 30))	;
		this.setValue( 31, fromObj.getValue( 31))	;
	}
}
