/*
 * Holds one row of the ReconOutTrade table as typed fields and converts it between delimited text,
 * SQL statements and JDBC objects. Each column is addressed by a 1-based index that follows the
 * order of RealColNames: getValue renders a column as text, and setValue parses text back,
 * reporting failures through its return value and colInError. parseRow and parseRowToStr use '!'
 * separators, while parseUploadRow and toString use commas; all four loop only over the
 * RealColNames entries, so the Timestamp field at index 40 is reached only through getValue,
 * setValue and copyValues. For the database, getInsertStmt pairs with setPrepareValues,
 * getSelectStmt pairs with populateValues by column position, and getUpdateStmt writes literal
 * values keyed on RecKey1 and RecKey2. Every instance keeps its own date formatters and the
 * scratch fields curDate, parseFail and colInError, which successive setValue calls overwrite.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class ReconOutTrade implements Serializable

{

	/**
	 * Read only once, to seed the Timestamp field with the construction time.
	 */
	Date now = new Date();
	
	/**
	 * RecKey1 and RecKey2 together form the row key: getUpdateStmt uses them only in its WHERE
	 * clause and never sets them.
	 */
	private long RecKey1 = 0;
	private long RecKey2 = 0; 
	private String FileNameRef = ""; 
	private String Source = ""; 
	/**
	 * A null date means no date: getValue renders it as ZEROFORMAT, and getUpdateStmt writes SQL
	 * null.
	 */
	private java.sql.Date ProcessDate = null; 
	private boolean IsManualEntry = false; 
	private String TradeType = ""; 
	/**
	 * Integer ID fields start at 1, and clearFlds resets them to 1 rather than to 0.
	 */
	private int TradeAcctNumID = 1; 
	private String TradeDescr = ""; 
	/**
	 * BigDecimal fields start at zero with scale 0, but every value set through setValue is
	 * rescaled to 10 decimal places.
	 */
	private BigDecimal OTE = new BigDecimal(0); 
	private BigDecimal UnderPrice = new BigDecimal(0); 
	private BigDecimal BrokerFeeAmt = new BigDecimal(0); 
	private int BrokerCurrCodeID = 1; 
	private BigDecimal ClientFeeAmt = new BigDecimal(0); 
	private int ClientCurrCodeID = 1; 
	private String TradeNum = ""; 
	private int InstrTypeCodeID = 1; 
	private int InstrumentID = 1; 
	private int ExchCodeID = 1; 
	private String BrokerTradeID = ""; 
	private java.sql.Date TradeDate = null; 
	private String BuySell = ""; 
	private double FilledQty = 0.0; 
	private java.sql.Date SettleDate = null; 
	private String ContractMonth = ""; 
	private String ContractYear = ""; 
	private BigDecimal StrikePrice = new BigDecimal(0); 
	private String PutCall = ""; 
	private String OrderType = ""; 
	private BigDecimal DecimalPrice = new BigDecimal(0); 
	private BigDecimal DisplayPrice = new BigDecimal(0); 
	private int FirmCodeID = 1; 
	private boolean IsSpread = false; 
	private java.sql.Date Expiration = null; 
	private java.sql.Date FirstNotice = null; 
	private java.sql.Date LastTradeDate = null; 
	private boolean IsUpdateAble = true; 
	private boolean IsLocked = false; 
	private boolean IsRecHidden = false; 
	/**
	 * The field shares its name with its type; it is outside RealColNames, so the insert, update,
	 * select and row-text methods do not include it.
	 */
	private Timestamp Timestamp = new Timestamp(now.getTime()); 
	
	/**
	 * dateFormatter is tried first when parsing, dateDBFormatter is the fallback, and
	 * dateOutFormatter is used for all date output, so getValue always emits MM/dd/yyyy.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd"); 
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 
	/**
	 * Used in both directions for index 40 only, in yyyy-MM-dd HH:mm:ss form.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	/**
	 * Scratch value shared by all date cases in setValue; it is reset to null after each
	 * successful conversion.
	 */
	Date curDate = null;
	/**
	 * Written for a null date, and on input this exact text leaves the date field unchanged
	 * instead of clearing it.
	 */
	private final String ZEROFORMAT = "00/00/0000";

	/**
	 * Set per date parse in setValue to record that the MM/dd/yyyy attempt failed and the
	 * yyyy-MM-dd attempt is needed.
	 */
	boolean parseFail=false;
	/**
	 * -1 after a successful setValue; otherwise the index of the column whose text could not be
	 * parsed.
	 */
	public int colInError = -1;

	public final String tableName = "ReconOutTrade";
	
	/**
	 * Its length (39) bounds every row loop, and position i-1 holds the name for column index i in
	 * getValue and setValue.
	 */
	public final Object[] RealColNames =  
	{
			"RecKey1" 
			,"RecKey2" 
			,"FileNameRef" 
			,"Source" 
			,"ProcessDate" 
			,"IsManualEntry" 
			,"TradeType" 
			,"TradeAcctNumID" 
			,"TradeDescr" 
			,"OTE" 
			,"UnderPrice" 
			,"BrokerFeeAmt" 
			,"BrokerCurrCodeID" 
			,"ClientFeeAmt" 
			,"ClientCurrCodeID" 
			,"TradeNum" 
			,"InstrTypeCodeID" 
			,"InstrumentID" 
			,"ExchCodeID" 
			,"BrokerTradeID" 
			,"TradeDate" 
			,"BuySell" 
			,"FilledQty" 
			,"SettleDate" 
			,"ContractMonth" 
			,"ContractYear" 
			,"StrikePrice" 
			,"PutCall" 
			,"OrderType" 
			,"DecimalPrice" 
			,"DisplayPrice" 
			,"FirmCodeID" 
			,"IsSpread" 
			,"Expiration" 
			,"FirstNotice" 
			,"LastTradeDate" 
			,"IsUpdateAble" 
			,"IsLocked" 
			,"IsRecHidden" 
	};

    /**
     * Loads fields from one '!'-separated line in column order, such as a line produced by
     * parseRowToStr.
     */
    public final void parseRow(String rowStr)
    {
        int i;
        
        // calculate the number of columns in the row
        // -------------------------------------------
        int size = RealColNames.length;
        
        String dataStr = null;
        
        // StringTokenizer skips empty tokens between adjacent separators, so every column has to
        // be present as non-empty text.
        StringTokenizer st = new StringTokenizer(rowStr,"!");
        
        // values are expected in column order; each one is converted
        // by setValue for its column
        // --------------------------------------------------------------
        for (i = 1; i <= size; i++)
        {
        	// If the line has fewer tokens than there are columns, nextToken throws
        	// NoSuchElementException, and the fields read before that point stay set.
        	dataStr = st.nextToken().trim();
        	if (dataStr != null)
        	{
        		// The text "null" and blank text leave the field at its current value, because
        		// setValue is not called for them.
        		if (dataStr.equals("null") == false && dataStr.equals("") == false)
            	{
        			// The result is not checked, so an unparsable value leaves its field
        			// unchanged; since setValue resets colInError on each call, after the loop it
        			// reflects only the final column.
        			setValue(i, dataStr);
            	}
        	}
        }
        
        dataStr = null;
        st = null;
       
    
    } //parseRow

    /**
     * Comma-separated counterpart of parseRow that reports failure: it returns 1 when all columns
     * are accepted and -1 otherwise.
     */
    public final int parseUploadRow(String rowStr)
    {
        int i;
        
        // calculate the number of columns in the row
        // -------------------------------------------
        int size = RealColNames.length;
        
        String dataStr = null;
        
        // The -1 limit keeps trailing empty fields, so "a,b," yields three fields and blank
        // trailing columns still count toward the length check.
        String[] fields = rowStr.split(",", -1);
        // A row with fewer fields than columns is rejected before any field changes; fields beyond
        // the last column are ignored.
        if (fields.length < size) return -1;
        
        // values are expected in column order; each one is converted
        // by setValue for its column
        // --------------------------------------------------------------
        for (i = 1; i <= size; i++)
        {
        	dataStr = fields[i - 1].trim();
        	if (dataStr != null)
        	{
        		if (dataStr.equals("null") == false && dataStr.equals("") == false)
            	{
        			// Stops at the first value setValue rejects, leaving colInError at that
        			// column; columns before it have already been assigned, so the object may be
        			// partly updated.
        			int ret = setValue(i, dataStr);
        			if (ret != 1) 
        			{
        				dataStr = null;
        				return -1;
        			}
            	}
        	}
        }
        
        dataStr = null;
        
        return 1;
       
    
    } //parseUploadRow


    
    /**
     * Builds the '!'-separated form that parseRow reads, covering only the RealColNames columns.
     */
    public final String parseRowToStr()
	{
		try
		{
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			String tmpVal = null;
			
    		for (int i = 0, j = 1; i < size; i++, j++)
    		{
    			tmpVal = this.getValue(j);
    			if (tmpVal != null)
    			{
	    			// Empty or single-space values are written as "null", so each column stays a
	    			// non-empty token and parseRow, which skips "null", leaves the matching field
	    			// untouched.
	    			if (tmpVal.equals("") || tmpVal.equals(" "))
	    			{
	    				sb.append("null");
	    			}
	    			else
	    			{
	    				sb.append(tmpVal);
	    			}
    			}
    			else
    			{
    				sb.append("null");
    			}
    			
    			// Adds a separator only between columns, so 39 values produce 38 '!' characters.
    			if ((i + 1) != size)
    			{
    				sb.append("!");
    			}

    		}
			
			return sb.toString();
		}
		catch (Exception e)
		{
			// Any exception raised while building the string is swallowed, and callers receive
			// null.
			return null;
		}

	}	//parseRowToStr
	
	/**
	 * Same layout as parseRowToStr but with commas, which is the format parseUploadRow expects.
	 */
	public final String toString()
	{
		try
		{
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
			String tmpVal = null;
			
    		for (int i = 0, j = 1; i < size; i++, j++)
    		{
    			tmpVal = this.getValue(j);
    			if (tmpVal != null)
    			{
	    			if (tmpVal.equals("") || tmpVal.equals(" "))
	    			{
	    				sb.append("null");
	    			}
	    			else
	    			{
	    				sb.append(tmpVal);
	    			}
    			}
    			else
    			{
    				sb.append("null");
    			}
    			
    			if ((i + 1) != size)
    			{
    				sb.append(",");
    			}

    		}
			
			return sb.toString();
		}
		catch (Exception e)
		{
			// Any exception raised while building the string is swallowed, and callers receive
			// null.
			return null;
		}

	}	//toString

	/**
	 * Copies only the two key fields, reading them as text through getValue and parsing them back
	 * into longs.
	 */
	public void setIDValues(ReconOutTrade other)
	{
			this.RecKey1 = Long.parseLong(other.getValue(ReconOutTradeDefs.RECKEY1)); 
			this.RecKey2 = Long.parseLong(other.getValue(ReconOutTradeDefs.RECKEY2)); 
		

	} //setIDVals

	/**
	 * Always false for this table.
	 */
	public boolean isMasterRec()
	{
		return false;
	}
	
	/**
	 * Returns the text form of column fieldName (1 to 40); any other index returns null.
	 */
	public String getValue(int fieldName)
	{
	
	   switch(fieldName)
	   {
	
	 	case 1: // RecKey1
				return Long.toString(RecKey1); 
		case 2: // RecKey2
				return Long.toString(RecKey2); 
		case 3: // FileNameRef
				return FileNameRef; 
		case 4: // Source
				return Source; 
		// Dates come out as MM/dd/yyyy, which setValue's first parse attempt accepts.
		case 5: // ProcessDate
				
				if (ProcessDate == null)
				{
					return ZEROFORMAT;
				}
				else
				{
					return dateOutFormatter.format(ProcessDate);
				}
				
		case 6: // IsManualEntry
				return Boolean.toString(IsManualEntry); 
		case 7: // TradeType
				return TradeType; 
		case 8: // TradeAcctNumID
				return Integer.toString(TradeAcctNumID); 
		case 9: // TradeDescr
				return TradeDescr; 
		// BigDecimal.toString may switch to exponent notation: a zero stored by setValue at scale
		// 10 prints as "0E-10", which new BigDecimal parses back to the same value; "1.5" prints
		// as "1.5000000000".
		case 10: // OTE
				// A null amount can only come from populateValues reading SQL NULL; it is rendered
				// as "0.0", so a round trip through setValue turns it into zero.
				if (OTE == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return OTE.toString();
				}
				
		case 11: // UnderPrice
				if (UnderPrice == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return UnderPrice.toString();
				}
				
		case 12: // BrokerFeeAmt
				if (BrokerFeeAmt == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return BrokerFeeAmt.toString();
				}
				
		case 13: // BrokerCurrCodeID
				return Integer.toString(BrokerCurrCodeID); 
		case 14: // ClientFeeAmt
				if (ClientFeeAmt == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return ClientFeeAmt.toString();
				}
				
		case 15: // ClientCurrCodeID
				return Integer.toString(ClientCurrCodeID); 
		case 16: // TradeNum
				return TradeNum; 
		case 17: // InstrTypeCodeID
				return Integer.toString(InstrTypeCodeID); 
		case 18: // InstrumentID
				return Integer.toString(InstrumentID); 
		case 19: // ExchCodeID
				return Integer.toString(ExchCodeID); 
		case 20: // BrokerTradeID
				return BrokerTradeID; 
		case 21: // TradeDate
				
				if (TradeDate == null)
				{
					return ZEROFORMAT;
				}
				else
				{
					return dateOutFormatter.format(TradeDate);
				}
				
		case 22: // BuySell
				return BuySell; 
		case 23: // FilledQty
				
				// Double.toString always includes a decimal point, so a quantity of 5 is rendered
				// as "5.0".
				return Double.toString(FilledQty);
				
		case 24: // SettleDate
				
				if (SettleDate == null)
				{
					return ZEROFORMAT;
				}
				else
				{
					return dateOutFormatter.format(SettleDate);
				}
				
		case 25: // ContractMonth
				return ContractMonth; 
		case 26: // ContractYear
				return ContractYear; 
		case 27: // StrikePrice
				if (StrikePrice == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return StrikePrice.toString();
				}
				
		case 28: // PutCall
				return PutCall; 
		case 29: // OrderType
				return OrderType; 
		case 30: // DecimalPrice
				if (DecimalPrice == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return DecimalPrice.toString();
				}
				
		case 31: // DisplayPrice
				if (DisplayPrice == null)
				{
					return Double.toString(0.0);
				}
				else
				{
					return DisplayPrice.toString();
				}
				
		case 32: // FirmCodeID
				return Integer.toString(FirmCodeID); 
		case 33: // IsSpread
				return Boolean.toString(IsSpread); 
		case 34: // Expiration
				
				if (Expiration == null)
				{
					return ZEROFORMAT;
				}
				else
				{
					return dateOutFormatter.format(Expiration);
				}
				
		case 35: // FirstNotice
				
				if (FirstNotice == null)
				{
					return ZEROFORMAT;
				}
				else
				{
					return dateOutFormatter.format(FirstNotice);
				}
				
		case 36: // LastTradeDate
				
				if (LastTradeDate == null)
				{
					return ZEROFORMAT;
				}
				else
				{
					return dateOutFormatter.format(LastTradeDate);
				}
				
		case 37: // IsUpdateAble
				return Boolean.toString(IsUpdateAble); 
		case 38: // IsLocked
				return Boolean.toString(IsLocked); 
		case 39: // IsRecHidden
				return Boolean.toString(IsRecHidden); 
		// Unlike the date columns, a null Timestamp yields null rather than ZEROFORMAT.
		case 40: // Timestamp
				
				if (Timestamp == null)
				{
					return null;
				}
				else
				{
					return tStampFormatter.format(Timestamp);
				}
				
				default:
		return null;
		}
	
	}
	
	/**
	 * Parses aValue into column fieldName and returns 1 on success or -1 on failure, with
	 * colInError set to that column; unknown indexes are ignored and return 1.
	 */
	public int setValue(int fieldName, String aValue)
	{
		// The reset makes colInError describe only this call.
		colInError = -1;
	   switch(fieldName)
	   {
	
	
	   // Integer.parseInt accepts only whole numbers, so "1.0" or a null value fails and leaves
	   // the field unchanged.
	   case 8: // TradeAcctNumID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         TradeAcctNumID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 8;
	    	  return -1;
	      }
		  break;
	   case 17: // InstrTypeCodeID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         InstrTypeCodeID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 17;
	    	  return -1;
	      }
		  break;
	   case 18: // InstrumentID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         InstrumentID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 18;
	    	  return -1;
	      }
		  break;
	   case 19: // ExchCodeID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         ExchCodeID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 19;
	    	  return -1;
	      }
		  break;
	   case 13: // BrokerCurrCodeID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         BrokerCurrCodeID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 13;
	    	  return -1;
	      }
		  break;
	   case 15: // ClientCurrCodeID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         ClientCurrCodeID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 15;
	    	  return -1;
	      }
		  break;
	   case 32: // FirmCodeID
	      try
	      {
	         int tmpID = Integer.parseInt(aValue);
	         FirmCodeID = tmpID;
	         tmpID = 0;
	      }
	      catch (NumberFormatException ne)
	      {
	    	  colInError = 32;
	    	  return -1;
	      }
		  break;
	   // Catching RuntimeException also covers the NullPointerException that Double.parseDouble
	   // throws for null.
	   case 23: // FilledQty
	      try
	      {
	         double tmpID = Double.parseDouble(aValue);
	         FilledQty = tmpID;
	         tmpID = 0.0;
	      }
	      catch (RuntimeException ne)
	      {
	    	  colInError = 23;
	    	  return -1;
	      }
		  break;
	   
	   // The row keys are parsed as longs; a value outside the long range fails like any other bad
	   // text.
	   case 1: // RecKey1
		      try
		      {
		         long tmpID = Long.parseLong(aValue);
		         RecKey1 = tmpID;
		         tmpID = 0;
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 1;
		    	  return -1;
		      }
			  break;
	   case 2: // RecKey2
		      try
		      {
		         long tmpID = Long.parseLong(aValue);
		         RecKey2 = tmpID;
		         tmpID = 0;
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 2;
		    	  return -1;
		      }
			  break;
	   // The text is parsed once to validate it and again to store it, rounded half-up to 10
	   // places; for example, "1.23456789015" becomes 1.2345678902, and "abc" returns -1 with the
	   // old value kept.
	   case 10: // OTE
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 10;
		    	  return -1;
		      }
		      OTE = new BigDecimal(aValue);
			  OTE = OTE.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   case 11: // UnderPrice
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 11;
		    	  return -1;
		      }
		      UnderPrice = new BigDecimal(aValue);
			  UnderPrice = UnderPrice.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   case 12: // BrokerFeeAmt
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 12;
		    	  return -1;
		      }
		      BrokerFeeAmt = new BigDecimal(aValue);
			  BrokerFeeAmt = BrokerFeeAmt.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   case 14: // ClientFeeAmt
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 14;
		    	  return -1;
		      }
		      ClientFeeAmt = new BigDecimal(aValue);
			  ClientFeeAmt = ClientFeeAmt.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   case 27: // StrikePrice
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 27;
		    	  return -1;
		      }
		      StrikePrice = new BigDecimal(aValue);
			  StrikePrice = StrikePrice.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   case 30: // DecimalPrice
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 30;
		    	  return -1;
		      }
		      DecimalPrice = new BigDecimal(aValue);
			  DecimalPrice = DecimalPrice.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   case 31: // DisplayPrice
		      try
		      {
		    	  BigDecimal checkVal = null;
		    	  if (aValue != null) { checkVal = new BigDecimal(aValue); } else { throw new NumberFormatException("null"); }
		      }
		      catch (NumberFormatException ne)
		      {
		    	  colInError = 31;
		    	  return -1;
		      }
		      DisplayPrice = new BigDecimal(aValue);
			  DisplayPrice = DisplayPrice.setScale(10,BigDecimal.ROUND_HALF_UP);
			  break;
	   // Text columns accept any non-null value as it is; null leaves the field unchanged.
	   case 3: // FileNameRef
		   if (aValue != null)
		   {
			  FileNameRef = null;
		      FileNameRef = aValue ;
		   }
		  break;
	   case 4: // Source
		   if (aValue != null)
		   {
			  Source = null;
		      Source = aValue ;
		   }
		  break;
	   case 7: // TradeType
		   if (aValue != null)
		   {
			   TradeType = null;
		      TradeType = aValue ;
		   }
		  break;
	   case 9: // TradeDescr
		   if (aValue != null)
		   {
			   TradeDescr = null;
		      TradeDescr = aValue ;
		   }
		  break;
	   case 16: // TradeNum
		   if (aValue != null)
		   {
			  TradeNum = null;
		      TradeNum = aValue ;
		   }
		  break;
	   case 20: // BrokerTradeID
		   if (aValue != null)
		   {
			  BrokerTradeID = null;
		      BrokerTradeID = aValue ;
		   }
		  break;
	   case 22: // BuySell
		   if (aValue != null)
		   {
			  BuySell = null;
		      BuySell = aValue ;
		   }
		  break;
	   case 25: // ContractMonth
		   if (aValue != null)
		   {
			  ContractMonth = null;
		      ContractMonth = aValue ;
		   }
		  break;
	   case 26: // ContractYear
		   if (aValue != null)
		   {
			  ContractYear = null;
		      ContractYear = aValue ;
		   }
		  break;
	   case 28: // PutCall
		   if (aValue != null)
		   {
			  PutCall = null;
		      PutCall = aValue ;
		   }
		  break;
	   case 29: // OrderType
		   if (aValue != null)
		   {
			  OrderType = null;
		      OrderType = aValue ;
		   }
		  break;
	   // "1" and "0" map to true and false; other text becomes true only when it equals "true"
	   // ignoring case, so "yes" sets false; null leaves the field unchanged.
	   case 6: // IsManualEntry
	      try
	      {
	    	 if (aValue != null)
	    	 {
	    		 String tmpVal = null;
	    		 if (aValue.compareTo("1") == 0)
	    		 {
	    			 tmpVal = "true";
	    		 }
	    		 else if (aValue.compareTo("0") == 0)
	    		 {
	    			 tmpVal = "false";
	    		 }
	    		 else
	    		 {
	    			 tmpVal = aValue;
	    		 }
	    		 
		         IsManualEntry = new Boolean(tmpVal);
	    	 }
	      }
	      catch (Exception e)
	      {
	    	  colInError = 6;
	    	  return -1;
	      }
		  break;
	   case 33: // IsSpread
	      try
	      {
	    	 if (aValue != null)
	    	 {
	    		 String tmpVal = null;
	    		 if (aValue.compareTo("1") == 0)
	    		 {
	    			 tmpVal = "true";
	    		 }
	    		 else if (aValue.compareTo("0") == 0)
	    		 {
	    			 tmpVal = "false";
	    		 }
	    		 else
	    		 {
	    			 tmpVal = aValue;
	    		 }
	    		 
		         IsSpread = new Boolean(tmpVal);
	    	 }
	      }
	      catch (Exception e)
	      {
	    	  colInError = 33;
	    	  return -1;
	      }
		  break;
	   case 37: // IsUpdateAble
	      try
	      {
	    	 if (aValue != null)
	    	 {
	    		 String tmpVal = null;
	    		 if (aValue.compareTo("1") == 0)
	    		 {
	    			 tmpVal = "true";
	    		 }
	    		 else if (aValue.compareTo("0") == 0)
	    		 {
	    			 tmpVal = "false";
	    		 }
	    		 else
	    		 {
	    			 tmpVal = aValue;
	    		 }
	    		 
		         IsUpdateAble = new Boolean(tmpVal);
	    	 }
	      }
	      catch (Exception e)
	      {
	    	  colInError = 37;
	    	  return -1;
	      }
		  break;
	   case 38: // IsLocked
	      try
	      {
	    	 if (aValue != null)
	    	 {
	    		 String tmpVal = null;
	    		 if (aValue.compareTo("1") == 0)
	    		 {
	    			 tmpVal = "true";
	    		 }
	    		 else if (aValue.compareTo("0") == 0)
	    		 {
	    			 tmpVal = "false";
	    		 }
	    		 else
	    		 {
	    			 tmpVal = aValue;
	    		 }
	    		 
		         IsLocked = new Boolean(tmpVal);
	    	 }
	      }
	      catch (Exception e)
	      {
	    	  colInError = 38;
	    	  return -1;
	      }
		  break;
	   case 39: // IsRecHidden
	      try
	      {
	    	 if (aValue != null)
	    	 {
	    		 String tmpVal = null;
	    		 if (aValue.compareTo("1") == 0)
	    		 {
	    			 tmpVal = "true";
	    		 }
	    		 else if (aValue.compareTo("0") == 0)
	    		 {
	    			 tmpVal = "false";
	    		 }
	    		 else
	    		 {
	    			 tmpVal = aValue;
	    		 }
	    		 
		         IsRecHidden = new Boolean(tmpVal);
	    	 }
	      }
	      catch (Exception e)
	      {
	    	  colInError = 39;
	    	  return -1;
	      }
		  break;
	   // Dates are tried first as MM/dd/yyyy and then as yyyy-MM-dd; only when both fail is -1
	   // returned with the field unchanged.
	   case 5: // ProcessDate
	      parseFail=false;
	      if (aValue != null)
	      {
	    	 // ZEROFORMAT and null skip the assignment entirely, so an existing date survives;
	    	 // copyValues clears dates first for this reason.
	    	 if (aValue.equals(ZEROFORMAT) == false)
	    	 {
	    		 try	
	    		 {
			         curDate = dateFormatter.parse(aValue);
	    		 }
	    		 catch (ParseException ex)
	    		 {
	    			 curDate = null;
	    			 parseFail = true;
	    		 }
	    		 
	    		 if (parseFail == true)
	    		 {
	    			 try	
	    			 {
	    				 curDate = dateDBFormatter.parse(aValue);
	    			 }
	    			 catch (ParseException ex)
	    			 {
	    		    	  colInError = 5;
	    		    	  return -1;
	    			 }
	    		 }
	    		 ProcessDate = null;
	    		 // The parsed java.util.Date is wrapped in a java.sql.Date with the same
	    		 // millisecond value, which is what the JDBC and SQL methods use.
	    		 ProcessDate = new java.sql.Date(curDate.getTime());
	    		 curDate = null;
	    	 }
	    	
	    	 
	      }
		  break;
	   case 21: // TradeDate
	      parseFail=false;
	      if (aValue != null)
	      {
	    	 if (aValue.equals(ZEROFORMAT) == false)
	    	 {
	    		 try	
	    		 {
			         curDate = dateFormatter.parse(aValue);
	    		 }
	    		 catch (ParseException ex)
	    		 {
	    			 curDate = null;
	    			 parseFail = true;
	    		 }
	    		 
	    		 if (parseFail == true)
	    		 {
	    			 try	
	    			 {
	    				 curDate = dateDBFormatter.parse(aValue);
	    			 }
	    			 catch (ParseException ex)
	    			 {
	    		    	  colInError = 21;
	    		    	  return -1;
	    			 }
	    		 }
	    		 TradeDate = null;
	    		 TradeDate = new java.sql.Date(curDate.getTime());
	    		 curDate = null;
	    	 }
	    	
	    	 
	      }
		  break;
	   case 24: // SettleDate
	      parseFail=false;
	      if (aValue != null)
	      {
	    	 if (aValue.equals(ZEROFORMAT) == false)
	    	 {
	    		 try	
	    		 {
			         curDate = dateFormatter.parse(aValue);
	    		 }
	    		 catch (ParseException ex)
	    		 {
	    			 curDate = null;
	    			 parseFail = true;
	    		 }
	    		 
	    		 if (parseFail == true)
	    		 {
	    			 try	
	    			 {
	    				 curDate = dateDBFormatter.parse(aValue);
	    			 }
	    			 catch (ParseException ex)
	    			 {
	    		    	  colInError = 24;
	    		    	  return -1;
	    			 }
	    		 }
	    		 SettleDate = null;
	    		 SettleDate = new java.sql.Date(curDate.getTime());
	    		 curDate = null;
	    	 }
	    	
	    	 
	      }
		  break;
	   case 34: // Expiration
	      parseFail=false;
	      if (aValue != null)
	      {
	    	 if (aValue.equals(ZEROFORMAT) == false)
	    	 {
	    		 try	
	    		 {
			         curDate = dateFormatter.parse(aValue);
	    		 }
	    		 catch (ParseException ex)
	    		 {
	    			 curDate = null;
	    			 parseFail = true;
	    		 }
	    		 
	    		 if (parseFail == true)
	    		 {
	    			 try	
	    			 {
	    				 curDate = dateDBFormatter.parse(aValue);
	    			 }
	    			 catch (ParseException ex)
	    			 {
	    		    	  colInError = 34;
	    		    	  return -1;
	    			 }
	    		 }
	    		 Expiration = null;
	    		 Expiration = new java.sql.Date(curDate.getTime());
	    		 curDate = null;
	    	 }
	    	
	    	 
	      }
		  break;
	   case 35: // FirstNotice
	      parseFail=false;
	      if (aValue != null)
	      {
	    	 if (aValue.equals(ZEROFORMAT) == false)
	    	 {
	    		 try	
	    		 {
			         curDate = dateFormatter.parse(aValue);
	    		 }
	    		 catch (ParseException ex)
	    		 {
	    			 curDate = null;
	    			 parseFail = true;
	    		 }
	    		 
	    		 if (parseFail == true)
	    		 {
	    			 try	
	    			 {
	    				 curDate = dateDBFormatter.parse(aValue);
	    			 }
	    			 catch (ParseException ex)
	    			 {
	    		    	  colInError = 35;
	    		    	  return -1;
	    			 }
	    		 }
	    		 FirstNotice = null;
	    		 FirstNotice = new java.sql.Date(curDate.getTime());
	    		 curDate = null;
	    	 }
	    	
	    	 
	      }
		  break;
	   case 36: // LastTradeDate
	      parseFail=false;
	      if (aValue != null)
	      {
	    	 if (aValue.equals(ZEROFORMAT) == false)
	    	 {
	    		 try	
	    		 {
			         curDate = dateFormatter.parse(aValue);
	    		 }
	    		 catch (ParseException ex)
	    		 {
	    			 curDate = null;
	    			 parseFail = true;
	    		 }
	    		 
	    		 if (parseFail == true)
	    		 {
	    			 try	
	    			 {
	    				 curDate = dateDBFormatter.parse(aValue);
	    			 }
	    			 catch (ParseException ex)
	    			 {
	    		    	  colInError = 36;
	    		    	  return -1;
	    			 }
	    		 }
	    		 LastTradeDate = null;
	    		 LastTradeDate = new java.sql.Date(curDate.getTime());
	    		 curDate = null;
	    	 }
	    	
	    	 
	      }
		  break;
	   // The timestamp accepts only the yyyy-MM-dd HH:mm:ss form, with no fallback and no
	   // ZEROFORMAT check.
	   case 40: // Timestamp
	      if (aValue != null)
	      {
		      try	
		      {
		         curDate = tStampFormatter.parse(aValue);
		      }
		      catch (ParseException ex)
		      {
		    	  colInError = 40;
		    	  return -1;
		      }
		      	    	  

	    	  Timestamp = null;
	    	  Timestamp = new Timestamp(curDate.getTime());
	    	  curDate = null;
	      }
		  break;
		  // Indexes with no case, such as 0 or 41, change nothing and still report success.
		  default:
	      break;
	   }
	
	   return 1;
	}
	/**
	 * Returns a parameterised INSERT whose column list follows RealColNames; setPrepareValues
	 * binds the parameters in that same order.
	 */
	public static String getInsertStmt()
	{
		// If a column is added or moved here, the parameter list and the indexes in
		// setPrepareValues must change with it.
		String insertStr = "Insert Into ReconOutTrade ("
			+  " RecKey1"
		  
			+ ", RecKey2"
		  
			+ ", FileNameRef"
		  
			+ ", Source"
		  
			+ ", ProcessDate"
		  
			+ ", IsManualEntry"
		  
			+ ", TradeType"
		  
			+ ", TradeAcctNumID"
		  
			+ ", TradeDescr"
		  
			+ ", OTE"
		  
			+ ", UnderPrice"
		  
			+ ", BrokerFeeAmt"
		  
			+ ", BrokerCurrCodeID"
		  
			+ ", ClientFeeAmt"
		  
			+ ", ClientCurrCodeID"
		  
			+ ", TradeNum"
		  
			+ ", InstrTypeCodeID"
		  
			+ ", InstrumentID"
		  
			+ ", ExchCodeID"
		  
			+ ", BrokerTradeID"
		  
			+ ", TradeDate"
		  
			+ ", BuySell"
		  
			+ ", FilledQty"
		  
			+ ", SettleDate"
		  
			+ ", ContractMonth"
		  
			+ ", ContractYear"
		  
			+ ", StrikePrice"
		  
			+ ", PutCall"
		  
			+ ", OrderType"
		  
			+ ", DecimalPrice"
		  
			+ ", DisplayPrice"
		  
			+ ", FirmCodeID"
		  
			+ ", IsSpread"
		  
			+ ", Expiration"
		  
			+ ", FirstNotice"
		  
			+ ", LastTradeDate"
		  
			+ ", IsUpdateAble"
		  
			+ ", IsLocked"
		  
			+ ", IsRecHidden"
		  
		  + ")Values ("
		+  " ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ", ?"
		  
		  + ")";
			
		   
		  // The same statement text is returned on every call, so it can be prepared once and
		  // reused for each row.
		  return insertStr;
	}
	
	// doubles single quotes so a text value cannot break out of its SQL literal
	private static String quoteSql(String value)
	{
		// For example, it's becomes it''s, which SQL reads back as the original text.
		return value == null ? null : value.replace("'", "''");
	}
	
	// quoted SQL text literal, or SQL null when the value is null
	private static String sqlText(String value)
	{
		return value == null ? " null " : "'" + quoteSql(value) + "'";
	}
	
	/**
	 * Builds an UPDATE with the values written inline: text columns go through sqlText, dates are
	 * quoted in java.sql.Date's yyyy-MM-dd form or written as null, booleans become 1 or 0, and
	 * numbers are appended with toString.
	 */
	public String getUpdateStmt()
	{
		// A null BigDecimal appends the word null through string concatenation, which SQL reads as
		// a null value; every non-key column is overwritten, and only the row matching both keys
		// is targeted.
		String updateStr =  "Update ReconOutTrade set"
			+ " FileNameRef = " + sqlText(FileNameRef)
		  
			+ ", Source = " + sqlText(Source)
		  
			+ ", ProcessDate = " + (ProcessDate == null ? " null " : "'" + ProcessDate.toString() + "'")
		  
			+ ", IsManualEntry = " + ((IsManualEntry ? 1 : 0))
		  
			+ ", TradeType = " + sqlText(TradeType)
		  
			+ ", TradeAcctNumID = " + TradeAcctNumID
		  
			+ ", TradeDescr = " + sqlText(TradeDescr)
		  
			+ ", OTE = " + OTE
		  
			+ ", UnderPrice = " + UnderPrice
		  
			+ ", BrokerFeeAmt = " + BrokerFeeAmt
		  
			+ ", BrokerCurrCodeID = " + BrokerCurrCodeID
		  
			+ ", ClientFeeAmt = " + ClientFeeAmt
		  
			+ ", ClientCurrCodeID = " + ClientCurrCodeID
		  
			+ ", TradeNum = " + sqlText(TradeNum)
		  
			+ ", InstrTypeCodeID = " + InstrTypeCodeID
		  
			+ ", InstrumentID = " + InstrumentID
		  
			+ ", ExchCodeID = " + ExchCodeID
		  
			+ ", BrokerTradeID = " + sqlText(BrokerTradeID)
		  
			+ ", TradeDate = " + (TradeDate == null ? " null " : "'" + TradeDate.toString() + "'")
		  
			+ ", BuySell = " + sqlText(BuySell)
		  
			+ ", FilledQty = " + FilledQty
		  
			+ ", SettleDate = " + (SettleDate == null ? " null " : "'" + SettleDate.toString() + "'")
		  
			+ ", ContractMonth = " + sqlText(ContractMonth)
		  
			+ ", ContractYear = " + sqlText(ContractYear)
		  
			+ ", StrikePrice = " + StrikePrice
		  
			+ ", PutCall = " + sqlText(PutCall)
		  
			+ ", OrderType = " + sqlText(OrderType)
		  
			+ ", DecimalPrice = " + DecimalPrice
		  
			+ ", DisplayPrice = " + DisplayPrice
		  
			+ ", FirmCodeID = " + FirmCodeID
		  
			+ ", IsSpread = " + ((IsSpread ? 1 : 0))
		  
			+ ", Expiration = " + (Expiration == null ? " null " : "'" + Expiration.toString() + "'")
		  
			+ ", FirstNotice = " + (FirstNotice == null ? " null " : "'" + FirstNotice.toString() + "'")
		  
			+ ", LastTradeDate = " + (LastTradeDate == null ? " null " : "'" + LastTradeDate.toString() + "'")
		  
			+ ", IsUpdateAble = " + ((IsUpdateAble ? 1 : 0))
		  
			+ ", IsLocked = " + ((IsLocked ? 1 : 0))
		  
			+ ", IsRecHidden = " + ((IsRecHidden ? 1 : 0))
		  
			+ " Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2;
	
		// Unlike the insert text, this statement ends with a semicolon.
		return updateStr + ";";
	}
	
	/**
	 * Selects every column, so the table's physical column order has to match the positions
	 * populateValues reads.
	 */
	public static String getSelectStmt()
	{
		String selectStr =  "Select * From ReconOutTrade";
		
		return selectStr;
	}
	
	/**
	 * Fills fields from the current row of rs by position 1 to 39; the Timestamp field is not read
	 * and keeps its value.
	 */
	public void populateValues(ResultSet rs) throws Exception
	{
		try
		{	
			// Positions follow getSelectStmt's * expansion, so a reordered table would load values
			// into the wrong fields.
			RecKey1 = rs.getLong(1);
		   RecKey2 = rs.getLong(2);
		   // getString returns null for SQL NULL; getValue then returns null for that column, and
		   // parseRowToStr writes it as "null".
		   FileNameRef = rs.getString(3);
		   Source = rs.getString(4);
		   ProcessDate = rs.getDate(5);
		   IsManualEntry = rs.getBoolean(6);
		   TradeType = rs.getString(7);
		   // JDBC getInt, getLong and getDouble return 0 for SQL NULL, and getBoolean returns
		   // false, so NULL cannot be told apart from those values here.
		   TradeAcctNumID = rs.getInt(8);
		   TradeDescr = rs.getString(9);
		   OTE = rs.getBigDecimal(10);
		   UnderPrice = rs.getBigDecimal(11);
		   BrokerFeeAmt = rs.getBigDecimal(12);
		   BrokerCurrCodeID = rs.getInt(13);
		   ClientFeeAmt = rs.getBigDecimal(14);
		   ClientCurrCodeID = rs.getInt(15);
		   TradeNum = rs.getString(16);
		   InstrTypeCodeID = rs.getInt(17);
		   InstrumentID = rs.getInt(18);
		   ExchCodeID = rs.getInt(19);
		   BrokerTradeID = rs.getString(20);
		   TradeDate = rs.getDate(21);
		   BuySell = rs.getString(22);
		   FilledQty = rs.getDouble(23);
		   SettleDate = rs.getDate(24);
		   ContractMonth = rs.getString(25);
		   ContractYear = rs.getString(26);
		   StrikePrice = rs.getBigDecimal(27);
		   PutCall = rs.getString(28);
		   OrderType = rs.getString(29);
		   DecimalPrice = rs.getBigDecimal(30);
		   DisplayPrice = rs.getBigDecimal(31);
		   FirmCodeID = rs.getInt(32);
		   IsSpread = rs.getBoolean(33);
		   Expiration = rs.getDate(34);
		   FirstNotice = rs.getDate(35);
		   LastTradeDate = rs.getDate(36);
		   IsUpdateAble = rs.getBoolean(37);
		   IsLocked = rs.getBoolean(38);
		   IsRecHidden = rs.getBoolean(39);
		   
		}
		catch (Exception e)
		{
			throw e;
		}

	}
	
	/**
	 * Binds every field to the placeholders of getInsertStmt, using the same 1-based order as
	 * getValue; the caller owns the statement and executes it.
	 */
	public void setPrepareValues(PreparedStatement ps) throws Exception
	{
		try	
		{		
			ps.setLong(1, RecKey1);
	 		ps.setLong(2, RecKey2);
	 		ps.setString(3, FileNameRef);
	 		ps.setString(4, Source);
	 		ps.setDate(5, ProcessDate);
	 		ps.setBoolean(6, IsManualEntry);
	 		ps.setString(7, TradeType);
	 		ps.setInt(8, TradeAcctNumID);
	 		ps.setString(9, TradeDescr);
	 		ps.setBigDecimal(10, OTE);
	 		ps.setBigDecimal(11, UnderPrice);
	 		ps.setBigDecimal(12, BrokerFeeAmt);
	 		ps.setInt(13, BrokerCurrCodeID);
	 		ps.setBigDecimal(14, ClientFeeAmt);
	 		ps.setInt(15, ClientCurrCodeID);
	 		ps.setString(16, TradeNum);
	 		ps.setInt(17, InstrTypeCodeID);
	 		ps.setInt(18, InstrumentID);
	 		ps.setInt(19, ExchCodeID);
	 		ps.setString(20, BrokerTradeID);
	 		ps.setDate(21, TradeDate);
	 		ps.setString(22, BuySell);
	 		ps.setDouble(23, FilledQty);
	 		ps.setDate(24, SettleDate);
	 		ps.setString(25, ContractMonth);
	 		ps.setString(26, ContractYear);
	 		ps.setBigDecimal(27, StrikePrice);
	 		ps.setString(28, PutCall);
	 		ps.setString(29, OrderType);
	 		ps.setBigDecimal(30, DecimalPrice);
	 		ps.setBigDecimal(31, DisplayPrice);
	 		ps.setInt(32, FirmCodeID);
	 		ps.setBoolean(33, IsSpread);
	 		ps.setDate(34, Expiration);
	 		ps.setDate(35, FirstNotice);
	 		ps.setDate(36, LastTradeDate);
	 		ps.setBoolean(37, IsUpdateAble);
	 		ps.setBoolean(38, IsLocked);
	 		ps.setBoolean(39, IsRecHidden);
		}
		catch (Exception e)
		{
			throw e;
		}
		
	}
	
	/**
	 * Restores the declaration defaults for all RealColNames fields; the Timestamp field,
	 * colInError and the scratch fields are left alone.
	 */
	public void clearFlds()
	{
		RecKey1 = 0;
	    RecKey2 = 0;
	    FileNameRef = "";
	    Source = "";
	    ProcessDate = null;
	    IsManualEntry = false;
	    TradeType = "";
	    TradeAcctNumID = 1;
	    TradeDescr = "";
	    OTE = null;
	    OTE = new BigDecimal(0);
	    UnderPrice = null;
	    UnderPrice = new BigDecimal(0);
	    BrokerFeeAmt = null;
	    BrokerFeeAmt = new BigDecimal(0);
	    BrokerCurrCodeID = 1;
	    ClientFeeAmt = null;
	    ClientFeeAmt = new BigDecimal(0);
	    ClientCurrCodeID = 1;
	    TradeNum = "";
	    InstrTypeCodeID = 1;
	    InstrumentID = 1;
	    ExchCodeID = 1;
	    BrokerTradeID = "";
	    TradeDate = null;
	    BuySell = "";
	    FilledQty = 0.0;
	    SettleDate = null;
	    ContractMonth = "";
	    ContractYear = "";
	    StrikePrice = null;
	    StrikePrice = new BigDecimal(0);
	    PutCall = "";
	    OrderType = "";
	    DecimalPrice = null;
	    DecimalPrice = new BigDecimal(0);
	    DisplayPrice = null;
	    DisplayPrice = new BigDecimal(0);
	    FirmCodeID = 1;
	    IsSpread = false;
	    Expiration = null;
	    FirstNotice = null;
	    LastTradeDate = null;
	    IsUpdateAble = true;
	    IsLocked = false;
	    IsRecHidden = false;
	}


	
	/**
	 * Copies every column, including the Timestamp at 40, by converting each value of fromObj to
	 * text and parsing it back; setValue's return values are not checked.
	 */
	public void copyValues(ReconOutTrade fromObj)
	{
	       setValue(1, fromObj.getValue(1)); 
	       setValue(2, fromObj.getValue(2)); 
	       setValue(3, fromObj.getValue(3)); 
	       setValue(4, fromObj.getValue(4)); 
	       // Each date is cleared before its setValue call, because a null source date arrives as
	       // ZEROFORMAT, which setValue skips; without the clear, the target would keep its old
	       // date.
	       ProcessDate = null;
	       setValue(5, fromObj.getValue(5)); 
	       setValue(6, fromObj.getValue(6)); 
	       setValue(7, fromObj.getValue(7)); 
	       setValue(8, fromObj.getValue(8)); 
	       setValue(9, fromObj.getValue(9)); 
	       setValue(10, fromObj.getValue(10)); 
	       setValue(11, fromObj.getValue(11)); 
	       setValue(12, fromObj.getValue(12)); 
	       setValue(13, fromObj.getValue(13)); 
	       setValue(14, fromObj.getValue(14)); 
	       setValue(15, fromObj.getValue(15)); 
	       setValue(16, fromObj.getValue(16)); 
	       setValue(17, fromObj.getValue(17)); 
	       setValue(18, fromObj.getValue(18)); 
	       setValue(19, fromObj.getValue(19)); 
	       setValue(20, fromObj.getValue(20)); 
	       TradeDate = null;
	       setValue(21, fromObj.getValue(21)); 
	       setValue(22, fromObj.getValue(22)); 
	       setValue(23, fromObj.getValue(23)); 
	       SettleDate = null;
	       setValue(24, fromObj.getValue(24)); 
	       setValue(25, fromObj.getValue(25)); 
	       setValue(26, fromObj.getValue(26)); 
	       setValue(27, fromObj.getValue(27)); 
	       setValue(28, fromObj.getValue(28)); 
	       setValue(29, fromObj.getValue(29)); 
	       setValue(30, fromObj.getValue(30)); 
	       setValue(31, fromObj.getValue(31)); 
	       setValue(32, fromObj.getValue(32)); 
	       setValue(33, fromObj.getValue(33)); 
	       Expiration = null;
	       setValue(34, fromObj.getValue(34)); 
	       FirstNotice = null;
	       setValue(35, fromObj.getValue(35)); 
	       LastTradeDate = null;
	       setValue(36, fromObj.getValue(36)); 
	       setValue(37, fromObj.getValue(37)); 
	       setValue(38, fromObj.getValue(38)); 
	       setValue(39, fromObj.getValue(39)); 
	       // A null source Timestamp yields null text, which setValue ignores, so the target keeps
	       // its own Timestamp in that case.
	       setValue(40, fromObj.getValue(40)); 
	}
		
}
