/*
 * Holds one ReconAccount row as typed fields and converts it between delimited text, JDBC and SQL
 * forms. Every text path goes through setValue and getValue, which switch on the 1-based column
 * numbers in ReconAccountDefs. parseRow and parseUploadRow feed tokens into setValue in column
 * order, while parseRowToStr, toString and copyValues read back through getValue. populateValues,
 * setPrepareValues and getInsertStmt use the same 20 positions as RealColNames; the Timestamp
 * column, number 21, is handled only by getValue, setValue and copyValues. setValue keeps
 * date-parsing state in curDate and parseFail and uses shared SimpleDateFormat instances, so calls
 * on one instance need to run one at a time.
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

public class ReconAccount implements Serializable 
{
	
	/**
	 * Fields start at their declared defaults: zero keys, empty text, a null ProcessDate, IDs of
	 * 1, zero amounts, updatable, unlocked and not hidden.
	 */
	public ReconAccount()
	{
		;
	}
	
	/**
	 * Read once, at construction, to seed Timestamp with the creation time.
	 */
	Date now = new Date();
	private long RecKey1=0L;
	private long RecKey2=0L;
	private String FileNameRef ="";
	private String Source ="";
	private java.sql.Date ProcessDate =null;
	private int TradeAcctNumID = 1;
	private int CurrCodeID = 1;
	/**
	 * BigDecimal built from the double 0.00 is zero with scale 0, so an untouched amount prints as
	 * "0", while any amount set through setValue carries scale 10.
	 */
	private BigDecimal LedgerBal = new BigDecimal(0.00);
	private BigDecimal OTE = new BigDecimal(0.00);
	private BigDecimal PriorOTE = new BigDecimal(0.00);
	private BigDecimal LMVOption = new BigDecimal(0.00);
	private BigDecimal LMVSecurities = new BigDecimal(0.00);
	private BigDecimal SMVOption = new BigDecimal(0.00);
	private BigDecimal SMVSecurities = new BigDecimal(0.00);
	private BigDecimal MarginInitial = new BigDecimal(0.00);
	private BigDecimal MarginExcess = new BigDecimal(0.00);
	private BigDecimal MarginMaint = new BigDecimal(0.00);
	private boolean IsUpdateAble =true;
	private boolean IsLocked =false;
	private boolean IsRecHidden =false;
	/**
	 * The field shares its name with the java.sql.Timestamp type; the initializer on this line
	 * still refers to the type.
	 */
	private Timestamp Timestamp = new Timestamp(now.getTime());

	/**
	 * dateFormatter parses and dateOutFormatter prints the same pattern; dateDBFormatter is the
	 * fallback pattern setValue tries when the first parse fails.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch state for setValue's date parsing; parseFail is reset at the start of each
	 * ProcessDate parse and curDate is cleared after each use.
	 */
	Date curDate = null;
	/**
	 * getValue prints this for a null ProcessDate and setValue skips it, so a null date survives a
	 * text round trip.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;
	
	/**
	 * Reset to -1 at the start of every setValue call and set to the failing column number when
	 * that call returns -1, so it reflects only the most recent call.
	 */
	public int colInError = -1;
	
	

	public final String tableName = "ReconAccount";
    /**
     * Order matches column numbers 1 to 20 and the JDBC positions; its length bounds the parse and
     * print loops, which is why Timestamp is left out of them.
     */
    public final Object[] RealColNames = { "RecKey1", "RecKey2", "FileNameRef", 
										   "Source", "ProcessDate", 
										   "TradeAcctNumID", "CurrCodeID", "LedgerBal", 
										   "OTE", "PriorOTE", "LMVOption", 
										   "LMVSecurities", "SMVOption", "SMVSecurities", 
										   "MarginInitial", "MarginExcess", "MarginMaint",
										   "IsUpdateAble", "IsLocked", "IsRecHidden"
										  };

	/**
	 * Splits on "!" and hands token i to column i; a token of "null" or blank text is skipped and
	 * leaves that field unchanged. setValue's result is ignored, so a bad value keeps the old
	 * field and parsing goes on. StringTokenizer merges adjacent delimiters, so an empty field
	 * written as "!!" yields no token and shifts every later column down by one.
	 */
	public final void parseRow(String rowStr)
	{
		int size = RealColNames.length;
		
		StringTokenizer st = new StringTokenizer(rowStr, "!");

		for (int i=1; i<=size; i++)
		{
			// Throws NoSuchElementException if the row has fewer than 20 tokens.
			String dataStr = st.nextToken().trim();
			
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
			{
				setValue(i, dataStr);
			}	
			
		}	
		st = null;
	}	
	
	/**
	 * Splits on commas with limit -1 so trailing empty entries are kept; fewer than 20 entries is
	 * rejected, and entries past the 20th are ignored. Stops at the first setValue failure and
	 * returns -1, leaving the earlier columns already set. Example: nineteen commas give 20 empty
	 * entries, all skipped, so it returns 1 and changes nothing.
	 */
	public final int parseUploadRow(String rowStr)
	{
		int size = RealColNames.length;
		int ret = -1;
		
		String[] st = rowStr.split(",", -1);
		if (st.length < size) return -1;

		for (int i=1; i<=size; i++)
		{
			String dataStr = st[i-1].trim();
			
			if (dataStr != null && !dataStr.equals("null") && !dataStr.equals(""))
			{
				ret = setValue(i, dataStr);
				
				if (ret != 1)
				{
					st = null;
					return -1;
				}	
			}	
			
		}	
		st = null;
		return 1;
	}	
	
	/**
	 * Joins columns 1 to 20 with "!", the format parseRow reads; empty or single-space values are
	 * written as "null" so parseRow skips them on the way back. Any exception returns null instead
	 * of a partial row.
	 */
	public final String parseRowToStr()
	{
		int i=0;
		// i counts fields written, j is the column number, always i + 1.
		int j=1;
		
		try
		{
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
						
			while (i<size)
			{
				String tmpVal = getValue(j);
				
				if (tmpVal == null  || tmpVal.equals("")  || tmpVal.equals(" ") )  
				{
					sb.append("null");
				}
				else
				{
					sb.append(tmpVal);
				}
				i++;
				j++;
				// The separator goes only between fields, so 20 fields give 19 "!" and no trailing
				// one.
				if(i != size) sb.append("!");				
			}
			
			return sb.toString();
		}
		catch(Exception e)
		{		
			return null;
		}
	}		
	
	/**
	 * Same walk as parseRowToStr but comma-separated, which is the layout parseUploadRow reads;
	 * booleans print as "true" or "false" and amounts in BigDecimal text form.
	 */
	public final String toString()
	{
		int i=0;
		int j=1;
		
		try
		{
			StringBuffer sb = new StringBuffer(256);
			int size = RealColNames.length;
						
			while (i<size)
			{
				String tmpVal = getValue(j);
				
				if (tmpVal == null  || tmpVal.equals("")  || tmpVal.equals(" ") )  
				{
					sb.append("null");
				}
				else
				{
					sb.append(tmpVal);
				}
				i++;
				j++;
				if(i != size) sb.append(",");				
			}
			
			return sb.toString();
		}
		catch(Exception e)
		{		
			return null;
		}
	}		
	
	/**
	 * Copies both keys through their text form; getValue produces them with Long.toString, so
	 * parsing them back succeeds.
	 */
	public void setIDValues(ReconAccount o1)
	{
		RecKey1 = Long.parseLong(o1.getValue(ReconAccountDefs.RECKEY1));
		RecKey2 = Long.parseLong(o1.getValue(ReconAccountDefs.RECKEY2));
	}

	public boolean isMasterRec()
	{
		return false;
	}	

	/**
	 * Returns the text form of a column, which setValue accepts back. Amounts set through setValue
	 * have scale 10 and can print in exponent form, for example zero as "0E-10", which BigDecimal
	 * parses again. Numbers outside 1 to 21 return null.
	 */
	public String getValue(int fieldName)   
	{
		switch (fieldName) 
		{
			case ReconAccountDefs.RECKEY1:
				return Long.toString(RecKey1);

			case ReconAccountDefs.RECKEY2:
				return Long.toString(RecKey2);

			case ReconAccountDefs.FILENAMEREF:
				return FileNameRef;

			case ReconAccountDefs.SOURCE:
				return Source;

			case ReconAccountDefs.PROCESSDATE:

				if(ProcessDate == null)
					return ZEROFORMAT;
				else
					
					return dateOutFormatter.format(ProcessDate);

			case ReconAccountDefs.TRADEACCTNUMID:
				return Integer.toString(TradeAcctNumID);

			case ReconAccountDefs.CURRCODEID:
				return Integer.toString(CurrCodeID);

			case ReconAccountDefs.LEDGERBAL:
				// An amount is null only after populateValues reads a SQL NULL; it then prints as
				// "0.0".
				if(LedgerBal == null)
					return Double.toString(0.00);
				else
					return LedgerBal.toString();

			case ReconAccountDefs.OTE:
				if(OTE == null)
					return Double.toString(0.00);
				else
					return OTE.toString();

			case ReconAccountDefs.PRIOROTE:
				if(PriorOTE == null)
					return Double.toString(0.00);
				else
					return PriorOTE.toString();

			case ReconAccountDefs.LMVOPTION:
				if(LMVOption == null)
					return Double.toString(0.00);
				else
					return LMVOption.toString();

			case ReconAccountDefs.LMVSECURITIES:
				if(LMVSecurities == null)
					return Double.toString(0.00);
				else
				return LMVSecurities.toString();

			case ReconAccountDefs.SMVOPTION:
				if(SMVOption == null)
					return Double.toString(0.00);
				else
				return SMVOption.toString();
				
			case ReconAccountDefs.SMVSECURITIES:
				if(SMVSecurities == null)
					return Double.toString(0.00);
				else
				return SMVSecurities.toString();

			case ReconAccountDefs.MARGININITIAL:
				if(MarginInitial == null)
					return Double.toString(0.00);
				else
					
					return MarginInitial.toString();

			case ReconAccountDefs.MARGINEXCESS:
				if(MarginExcess == null)
					return Double.toString(0.00);
				else
				return MarginExcess.toString();

			case ReconAccountDefs.MARGINMAINT:
				if(MarginMaint == null)
					return Double.toString(0.00);
				else
				return MarginMaint.toString();

			case ReconAccountDefs.ISUPDATEABLE:
				return Boolean.toString(IsUpdateAble);

			case ReconAccountDefs.ISLOCKED:
				return Boolean.toString(IsLocked);

			case ReconAccountDefs.ISRECHIDDEN:
				return Boolean.toString(IsRecHidden);

			case ReconAccountDefs.TIMESTAMP:
				// A null here becomes a null argument to setValue in copyValues, which then leaves
				// the target's Timestamp unchanged.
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
	 * Parses text into the field for a column number and returns 1 on success or on a skipped
	 * null, -1 on failure. On failure the field keeps its previous value, because each case
	 * validates before assigning. An unknown column number falls through the switch and returns 1
	 * with nothing changed.
	 */
	public int setValue(int fieldName, String aValue)   
	{
		String tmpVal;

		colInError = -1;

		switch (fieldName) 
		{
			case ReconAccountDefs.RECKEY1:
				// tmpID's scope is the whole switch block, so the RECKEY2 case reuses it; null
				// input fails here because Long.parseLong throws NumberFormatException for it.
				long tmpID=0;
				try
				{
					tmpID = Long.parseLong(aValue);
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.RECKEY1;
					return -1;
				}
				RecKey1=tmpID;
				break;

			case ReconAccountDefs.RECKEY2:
				try
				{
					tmpID = Long.parseLong(aValue);
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.RECKEY2;
					return -1;
				}
				RecKey2=tmpID;
				break;

			case ReconAccountDefs.FILENAMEREF:
				// Text columns accept any non-null value as is; null keeps the old text.
				if  ( aValue != null ) 
				{  
					FileNameRef = null; 
					FileNameRef = aValue;
				}
				break;

			case ReconAccountDefs.SOURCE:
				if  ( aValue != null ) 
				{  
					Source = null; 
					Source = aValue;
				}
				break;
			case ReconAccountDefs.PROCESSDATE:
				parseFail = false;
				// Null and ZEROFORMAT leave ProcessDate unchanged. Otherwise MM/dd/yyyy is tried
				// first and yyyy-MM-dd second; text in the second pattern fails the first parse
				// because the month field reads all four year digits and then meets "-" instead of
				// "/". SimpleDateFormat is lenient by default, so an out-of-range month or day
				// rolls over instead of failing.
				if (aValue != null && !aValue.equals(ZEROFORMAT))
				{  
					try
					{
						curDate = dateFormatter.parse(aValue);
					}
					catch (ParseException ex)
					{
						// could be a miss match in parse, may be in aDBFormat
						curDate = null;
						parseFail = true;
					}
					if (parseFail)
					{
						try
						{
							curDate = dateDBFormatter.parse(aValue);
						}
						catch (ParseException ex)
						{
							colInError = ReconAccountDefs.PROCESSDATE;
							return -1; 
						}
					}

					ProcessDate = null; 
					// Keeps the parsed millisecond value, which is local midnight of the parsed
					// day.
					ProcessDate = new java.sql.Date(curDate.getTime());  
					curDate = null;
				}
				break;

			case ReconAccountDefs.TRADEACCTNUMID:
				try
				{
					// Integer.parseInt throws NumberFormatException for null as well, so a null ID
					// fails instead of being skipped.
					int tmpTradeID = Integer.parseInt(aValue);
					TradeAcctNumID = tmpTradeID;
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.TRADEACCTNUMID;
					return -1;
				}
				break;

			case ReconAccountDefs.CURRCODEID:
				try
				{
					int tmpTradeID = Integer.parseInt(aValue);
					CurrCodeID = tmpTradeID;
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.CURRCODEID;
					return -1;
				}
				break;

			case ReconAccountDefs.LEDGERBAL:
				
				// tmpBal only validates the text, with null turned into the same failure, so the
				// field is assigned after validation passes. The value is then rounded to scale 10
				// half-up: "1.23456789015" becomes 1.2345678902 and "5" becomes 5.0000000000.
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.LEDGERBAL;
					return -1;
				}

				
				LedgerBal = new BigDecimal(aValue);
				LedgerBal = LedgerBal.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			// Same validate, assign and round-to-scale-10 steps as LedgerBal; the remaining amount
			// cases follow the same steps.
			case ReconAccountDefs.OTE:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.OTE;
					return -1;
				}

				
				OTE = new BigDecimal(aValue);
				OTE = OTE.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.PRIOROTE:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.PRIOROTE;
					return -1;
				}

				
				PriorOTE = new BigDecimal(aValue);
				PriorOTE = PriorOTE.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.LMVOPTION:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.LMVOPTION;
					return -1;
				}

				
				LMVOption = new BigDecimal(aValue);
				LMVOption = LMVOption.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.LMVSECURITIES:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.LMVSECURITIES;
					return -1;
				}
				
				LMVSecurities = new BigDecimal(aValue);
				LMVSecurities = LMVSecurities.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.SMVOPTION:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.SMVOPTION;
					return -1;
				}
				
				SMVOption = new BigDecimal(aValue);
				SMVOption = SMVOption.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.SMVSECURITIES:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.SMVSECURITIES;
					return -1;
				}
				
				SMVSecurities = new BigDecimal(aValue);
				SMVSecurities = SMVSecurities.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.MARGININITIAL:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.MARGININITIAL;
					return -1;
				}

				
				MarginInitial = new BigDecimal(aValue);
				MarginInitial = MarginInitial.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			case ReconAccountDefs.MARGINEXCESS:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.MARGINEXCESS;
					return -1;
				}


				MarginExcess = new BigDecimal(aValue);
				MarginExcess = MarginExcess.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			// Last amount column; column 17 ends the decimal fields that share this pattern.
			case ReconAccountDefs.MARGINMAINT:
				
				try 
				{
					if (aValue != null )
					{
						BigDecimal tmpBal = new BigDecimal(aValue);
					}
					else throw new NumberFormatException("null");
				}
				catch(NumberFormatException ne)
				{
					colInError = ReconAccountDefs.MARGINMAINT;
					return -1;
				}

				
				MarginMaint = new BigDecimal(aValue);
				MarginMaint = MarginMaint.setScale(10, BigDecimal.ROUND_HALF_UP);
				break;
				
			// "1" maps to true and "0" to false; other text goes to Boolean, which gives true only
			// for "true" in any case, so "yes" becomes false instead of a failure.
			case ReconAccountDefs.ISUPDATEABLE:
				try 
				{
					if (aValue != null )
					{
						if(aValue.compareTo("1") == 0)    
							tmpVal = "true";
						else
						if(aValue.compareTo("0") == 0)    
							tmpVal = "false";
						else
							tmpVal = aValue;
						
						IsUpdateAble = new Boolean(tmpVal).booleanValue();
					}
					
				}
				catch(Exception e)
				{
					colInError = ReconAccountDefs.ISUPDATEABLE;
					return -1;
				}
				break;
				
			case ReconAccountDefs.ISLOCKED:
				try 
				{
					if (aValue != null )
					{
						if(aValue.compareTo("1") == 0)    
							tmpVal = "true";
						else
						if(aValue.compareTo("0") == 0)    
							tmpVal = "false";
						else
							tmpVal = aValue;
						
						IsLocked = new Boolean(tmpVal).booleanValue();
					}
				}
				catch(Exception e)
				{
					colInError = ReconAccountDefs.ISLOCKED;
					return -1;
				}
				break;
				
			case ReconAccountDefs.ISRECHIDDEN:
				try 
				{
					if (aValue != null )
					{
						if(aValue.compareTo("1") == 0)    
							tmpVal = "true";
						else
						if(aValue.compareTo("0") == 0)    
							tmpVal = "false";
						else
							tmpVal = aValue;
						IsRecHidden = new Boolean(tmpVal).booleanValue();
					}
				}
				catch(Exception e)
				{
					colInError = ReconAccountDefs.ISRECHIDDEN;
					return -1;
				}
				break;
				
			case ReconAccountDefs.TIMESTAMP:
				// Expects yyyy-MM-dd HH:mm:ss, the layout getValue prints; null leaves Timestamp
				// unchanged.
				if (aValue != null )
				{   
					try
					{
						curDate = tStampFormatter.parse(aValue); 
					}
					catch (ParseException ex)
					{
						colInError = ReconAccountDefs.TIMESTAMP;
						return -1; 
					}
					Timestamp = null; 
					Timestamp = new Timestamp(curDate.getTime());   
					curDate = null;
				}
				break;
		}
		return 1;
	}
	/**
	 * Lists the 20 columns in RealColNames order with one placeholder each, bound by position in
	 * setPrepareValues; Timestamp is not inserted.
	 */
	public static String getInsertStmt()
	{
		String insertStr;
		
		insertStr = ("Insert Into ReconAccount (  RecKey1, RecKey2, FileNameRef, Source, " +  
								  "ProcessDate, TradeAcctNumID, CurrCodeID, LedgerBal, OTE, " + 
								  "PriorOTE, LMVOption, LMVSecurities, SMVOption, SMVSecurities, " + 
								  "MarginInitial, MarginExcess, MarginMaint, " +  
								  "IsUpdateAble, IsLocked, IsRecHidden" + 
								 ")Values ( " + 
								 " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + 
								 " ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
		return insertStr;
	}

	/**
	 * Builds a literal statement instead of placeholders, keyed on RecKey1 and RecKey2.
	 * ProcessDate prints as yyyy-MM-dd through java.sql.Date, flags as 1 or 0, and amounts through
	 * BigDecimal text, so a null amount concatenates as the word null.
	 */
	public String getUpdateStmt()
	{
		String updateStr;
		
		// quotes inside the text values are doubled so they stay inside the SQL literal; a null text goes in as SQL null
		updateStr = ("Update ReconAccount set FileNameRef = " + (FileNameRef == null ? "null" : "'" + FileNameRef.replace("'", "''") + "'") + ", Source = " + 
									(Source == null ? "null" : "'" + Source.replace("'", "''") + "'") + ", ProcessDate = " +
									(ProcessDate == null ? " null " : "'" + ProcessDate.toString() +"'") +
									", TradeAcctNumID = " + TradeAcctNumID +
									", CurrCodeID = " + CurrCodeID +
									", LedgerBal = " + LedgerBal +
									", OTE = " + OTE +
									", PriorOTE = " + PriorOTE +
									", LMVOption = " + LMVOption +
									", LMVSecurities = " + LMVSecurities +
									", SMVOption = " + SMVOption +
									", SMVSecurities = " + SMVSecurities +
									", MarginInitial = " + MarginInitial +
									", MarginExcess = " + MarginExcess +
									", MarginMaint = " + MarginMaint +
									", IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + 
									", IsLocked = " +  (IsLocked ? 1 : 0) + 
									", IsRecHidden = " + (IsRecHidden ? 1 : 0) +
									" Where RecKey1 = " + RecKey1 + " and RecKey2 = " + RecKey2 +
									";");
		return updateStr;
	}

	/**
	 * populateValues reads the result by position, so the table's column order must match numbers
	 * 1 to 20.
	 */
	public static String getSelectStmt()
	{
		String selectStr;
		
		selectStr = ("Select * From ReconAccount");
		
		return selectStr;
	}

	/**
	 * Reads columns 1 to 20 by position; a SQL NULL gives a null text, date or amount, 0 for the
	 * keys and IDs, and false for the flags. Timestamp is not read, and any exception is rethrown
	 * unchanged.
	 */
	public void populateValues(ResultSet rs)   throws Exception
	{
		try 
		{
		 
			RecKey1 = rs.getLong(1) ; 
			RecKey2 = rs.getLong(2) ; 
			FileNameRef = rs.getString(3); 
			Source = rs.getString(4); 
			ProcessDate = rs.getDate(5);
			TradeAcctNumID =  rs.getInt(6);
			CurrCodeID =  rs.getInt(7);
			LedgerBal =  rs.getBigDecimal(8);
			OTE =  rs.getBigDecimal(9);
			PriorOTE = rs.getBigDecimal(10);
			LMVOption =  rs.getBigDecimal(11);
			LMVSecurities =  rs.getBigDecimal(12);
			SMVOption =  rs.getBigDecimal(13);
			SMVSecurities =  rs.getBigDecimal(14);
			MarginInitial =  rs.getBigDecimal(15);
			MarginExcess =  rs.getBigDecimal(16);
			MarginMaint =  rs.getBigDecimal(17);
			IsUpdateAble =  rs.getBoolean(18);
			IsLocked =  rs.getBoolean(19);
			IsRecHidden =  rs.getBoolean(20);
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}
	/**
	 * Binds positions 1 to 20 for getInsertStmt's placeholders; a null ProcessDate or amount is
	 * passed to the driver as is.
	 */
	public void setPrepareValues(PreparedStatement ps)   throws Exception
	{
		try
		{
			ps.setLong(1, RecKey1);
			ps.setLong(2, RecKey2);
			ps.setString(3, FileNameRef);
			ps.setString(4, Source);
			ps.setDate(5, ProcessDate);	
			ps.setInt(6, TradeAcctNumID);
			ps.setInt(7, CurrCodeID);
			ps.setBigDecimal(8, LedgerBal);
			ps.setBigDecimal(9, OTE);
			ps.setBigDecimal(10, PriorOTE);
			ps.setBigDecimal(11, LMVOption);
			ps.setBigDecimal(12, LMVSecurities);
			ps.setBigDecimal(13, SMVOption);
			ps.setBigDecimal(14, SMVSecurities);
			ps.setBigDecimal(15, MarginInitial);
			ps.setBigDecimal(16, MarginExcess);
			ps.setBigDecimal(17, MarginMaint);
			ps.setBoolean(18, IsUpdateAble);
			ps.setBoolean(19, IsLocked);
			ps.setBoolean(20, IsRecHidden);
		} 
		catch (Exception e) 
		{
			throw e;
		}
	}
	/**
	 * Restores the declared defaults except Timestamp, which keeps its value, and colInError,
	 * which is not reset; amounts become zero with scale 0.
	 */
	public void clearFlds()
	{
		RecKey1=0L;
		RecKey2=0L;
		FileNameRef="";
		Source="";
		ProcessDate=null;
		TradeAcctNumID=1;
		CurrCodeID=1;
		LedgerBal=null;
		LedgerBal = new BigDecimal(0);
 
		OTE=null;
		OTE = new BigDecimal(0);
 
		PriorOTE=null;
		PriorOTE = new BigDecimal(0);
 
		LMVOption=null;
		LMVOption = new BigDecimal(0);
 
		LMVSecurities=null;
		LMVSecurities = new BigDecimal(0);
 
		SMVOption=null;
		SMVOption = new BigDecimal(0);
 
		SMVSecurities=null;
		SMVSecurities = new BigDecimal(0);
 
		MarginInitial=null;
		MarginInitial = new BigDecimal(0);
 
		MarginExcess=null;
		MarginExcess = new BigDecimal(0);
 
		MarginMaint=null;
		MarginMaint = new BigDecimal(0);
 
		IsUpdateAble=true;
		IsLocked=false;
		IsRecHidden=false;

	}
	/**
	 * Copies through a text round trip, so amounts gain scale 10 and setValue results are ignored.
	 * ProcessDate is cleared first because a null source date arrives as ZEROFORMAT, which
	 * setValue skips; without the reset the old date would stay. A null source text or Timestamp
	 * likewise leaves the target's value in place.
	 */
	public void copyValues(ReconAccount fromObj)
	{
		setValue(ReconAccountDefs.RECKEY1, fromObj.getValue(ReconAccountDefs.RECKEY1));
		setValue(ReconAccountDefs.RECKEY2, fromObj.getValue(ReconAccountDefs.RECKEY2));
		setValue(ReconAccountDefs.FILENAMEREF, fromObj.getValue(ReconAccountDefs.FILENAMEREF));
		setValue(ReconAccountDefs.SOURCE, fromObj.getValue(ReconAccountDefs.SOURCE));
		ProcessDate = null;
		setValue(ReconAccountDefs.PROCESSDATE, fromObj.getValue(ReconAccountDefs.PROCESSDATE));
		setValue(ReconAccountDefs.TRADEACCTNUMID, fromObj.getValue(ReconAccountDefs.TRADEACCTNUMID));
		setValue(ReconAccountDefs.CURRCODEID, fromObj.getValue(ReconAccountDefs.CURRCODEID));
		setValue(ReconAccountDefs.LEDGERBAL, fromObj.getValue(ReconAccountDefs.LEDGERBAL));
		setValue(ReconAccountDefs.OTE, fromObj.getValue(ReconAccountDefs.OTE));
		setValue(ReconAccountDefs.PRIOROTE, fromObj.getValue(ReconAccountDefs.PRIOROTE));
		setValue(ReconAccountDefs.LMVOPTION, fromObj.getValue(ReconAccountDefs.LMVOPTION));
		setValue(ReconAccountDefs.LMVSECURITIES, fromObj.getValue(ReconAccountDefs.LMVSECURITIES));
		setValue(ReconAccountDefs.SMVOPTION, fromObj.getValue(ReconAccountDefs.SMVOPTION));
		setValue(ReconAccountDefs.SMVSECURITIES, fromObj.getValue(ReconAccountDefs.SMVSECURITIES));
		setValue(ReconAccountDefs.MARGININITIAL, fromObj.getValue(ReconAccountDefs.MARGININITIAL));
		setValue(ReconAccountDefs.MARGINEXCESS, fromObj.getValue(ReconAccountDefs.MARGINEXCESS));
		setValue(ReconAccountDefs.MARGINMAINT, fromObj.getValue(ReconAccountDefs.MARGINMAINT));
		setValue(ReconAccountDefs.ISUPDATEABLE, fromObj.getValue(ReconAccountDefs.ISUPDATEABLE));
		setValue(ReconAccountDefs.ISLOCKED, fromObj.getValue(ReconAccountDefs.ISLOCKED));
		setValue(ReconAccountDefs.ISRECHIDDEN, fromObj.getValue(ReconAccountDefs.ISRECHIDDEN));
		setValue(ReconAccountDefs.TIMESTAMP, fromObj.getValue(ReconAccountDefs.TIMESTAMP));
	}
}
