/*
 * Keeps one StaticTraderOpen row as typed fields and converts it to and from '!'-separated and
 * comma-separated text and JDBC calls. setValue, numbered 1 to 11, is the single parsing point
 * that parseRow, parseUploadRow and copyValues feed, and getValue is the single formatting point
 * for parseRowToStr, toString and copyValues. getInsertStmt and setPrepareValues share one
 * placeholder order, and populateValues expects getSelectStmt's columns in RealColNames order.
 * Formatters and date scratch fields live on the instance and are reused by every setValue call.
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

public class StaticTraderOpen implements Serializable {

	/**
	 * Used only to give Timestamp its creation-time value.
	 */
	Date now = new Date(); 
	private long RecKey1 = 0;
	private long RecKey2 = 0;
	private String Source = "";

	private java.sql.Date ProcDate = null; 
	private String TradeNum = "";

	/**
	 * Starts at 1, and clearFlds resets it to 1.
	 */
	private int TraderIdentID = 1; 
	private double OpenQty = 0;
	private boolean IsComComputed = false;

	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	/**
	 * Field 11, outside RealColNames, so no row string or SQL statement here includes it;
	 * getValue, setValue and copyValues are its only paths.
	 */
	private java.sql.Timestamp Timestamp = new Timestamp(now.getTime());

	/**
	 * ProcDate input is tried as MM/dd/yyyy and then yyyy-MM-dd; output is MM/dd/yyyy; Timestamp
	 * text is yyyy-MM-dd HH:mm:ss with no milliseconds. Lenient parsing lets out-of-range parts
	 * roll over.
	 */
	final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Scratch values for setValue's date cases, overwritten on each call.
	 */
	java.util.Date curDate = null;

	/**
	 * Stands for no ProcDate: getValue emits it for null and setValue(4, ...) ignores it.
	 */
	private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	/**
	 * -1 after a successful setValue, otherwise the number of the field that failed.
	 */
	public int colInError = -1;
	public final String tableName = "StaticTraderOpen";
	/**
	 * Position in this array is the field number used by getValue, setValue, the text rows and the
	 * SQL parameter and column indexes.
	 */
	public final Object[] RealColNames = {"RecKey1", "RecKey2", "Source", "ProcDate", "TradeNum", "TraderIdentID", "OpenQty", "IsComComputed", "IsUpdateAble", "IsLocked"};

	/**
	 * Feeds each '!'-separated token to setValue by position and skips 'null' or blank tokens.
	 * StringTokenizer collapses empty tokens, which would shift columns, so writers put 'null' in
	 * empty slots. A short line makes nextToken throw NoSuchElementException, and bad values are
	 * silently left out.
	 */
	public final void parseRow(String rowStr)
	{
		int size = RealColNames.length;
		StringTokenizer st = new StringTokenizer(rowStr,"!");
		String dataStr;
	
		//***** Get Data values for all the columns for this row
		for (int i = 1;i<=size;i++)
		{
			dataStr = st.nextToken().trim();
			if (dataStr != null 
							&& ! dataStr.equals("null") 
							&& ! dataStr.equals("") )
			{
				setValue(i,dataStr);
			}
		}
		st = null;
	}

	/**
	 * Returns 1 once fields 1 to 10 are set, or -1 at the first setValue failure, with earlier
	 * fields already changed. No field count is checked, so fewer than ten comma fields makes
	 * cols[i-1] throw ArrayIndexOutOfBoundsException; extra fields are ignored.
	 */
	public final int parseUploadRow(String rowStr)
	{
		int size = RealColNames.length;
		String[] cols = rowStr.split(",", -1);
		String dataStr;
	
		//***** Get Data values for all the columns for this row
		for (int i = 1;i<=size;i++)
		{
			dataStr = cols[i-1].trim();
			// '0' is let through only for field 9, the one field defaulting to true that '0' must
			// be able to clear. '0' elsewhere, '0.0', 'null' and blanks leave the field as it is.
			if (dataStr != null 
						&& ! dataStr.equals("null") 
						&& ! dataStr.equals("") 
						&& ( ! dataStr.equals("0") || i == 9 )
						&& ! dataStr.equals("0.0") )
			{
				int ret = setValue(i,dataStr);
				if (ret != 1) {cols = null;return -1;}
			}
		}
		cols = null;
		return 1;
	}

	/**
	 * Joins fields 1 to 10 with '!', writing 'null' for empty text; a default object yields
	 * 0!0!null!00/00/0000!null!1!0.0!false!true!false.
	 */
	public final String parseRowToStr()
	{
		try
		{
			//***** Init local variables
			StringBuffer sb = new StringBuffer(256);
			String tmpVal;
			int size =  RealColNames.length;
			for (int i=0,j=1;i<size;i++,j++)
			{
				tmpVal = getValue(j);
				if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ") )
					sb.append(tmpVal);
				else sb.append("null");
				if (( i+1 ) != size ) sb.append("!");
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The comma-joined form of the same ten values, matching what parseUploadRow splits.
	 */
	public final String toString()
	{
		try
		{
			//***** Init local variables
			StringBuffer sb = new StringBuffer(256);
			String tmpVal;
			int size =  RealColNames.length;
			for (int i=0,j=1;i<size;i++,j++)
			{
				tmpVal = getValue(j);
				if (tmpVal != null && ! tmpVal.equals("") && ! tmpVal.equals(" ") )
					sb.append(tmpVal);
				else sb.append("null");
				if (( i+1 ) != size) sb.append(",");
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Takes RecKey1 and RecKey2 from o1 via their text values; other fields are untouched.
	 */
	public void setIDValues(StaticTraderOpen o1)
	{
		RecKey1 = Long.parseLong( o1.getValue(StaticTraderOpenDefs.RECKEY1) );
		RecKey2 = Long.parseLong( o1.getValue(StaticTraderOpenDefs.RECKEY2) );
	}

	public boolean isMasterRec()
	{
		return false;
	}

	/**
	 * Formats field 1 to 11 as text; for example, OpenQty 2 becomes '2.0' and a null ProcDate
	 * becomes ZEROFORMAT. Unknown numbers return null.
	 */
	public String getValue(int fieldName)
	{
		switch(fieldName) 
		{
			case 1 : 
				return Long.toString( this.RecKey1 );

			case 2 : 
				return Long.toString( this.RecKey2 );

			case 3 : 
				return this.Source;

			case 4 : 
				if (this.ProcDate == null) return ZEROFORMAT;
				return dateOutFormatter.format( this.ProcDate );

			case 5 : 
				return this.TradeNum;

			case 6 : 
				return Integer.toString( this.TraderIdentID );

			case 7 : 
				return Double.toString( this.OpenQty );

			case 8 : 
				return Boolean.toString( this.IsComComputed );

			case 9 : 
				return Boolean.toString( this.IsUpdateAble );

			case 10 : 
				return Boolean.toString( this.IsLocked );

			case 11 : 
				if ( this.Timestamp == null ) return null;
				return tStampFormatter.format( this.Timestamp );

			default : 
				return null;
		}
	}

	/**
	 * Returns 1 on success, including for numbers with no case, and -1 on a parse failure with
	 * colInError naming the field; a failed field keeps its previous value.
	 */
	public int setValue(int fieldName,String aValue)
	{
		colInError = -1;
		switch(fieldName)
		{
			case 1 : 
				try 
				{
					long tmpID = Long.parseLong(aValue);
					this.RecKey1 = tmpID;
				}
				catch (NumberFormatException ne) {colInError = 1;return -1;}
				break;

			case 2 : 
				try 
				{
					long tmpID = Long.parseLong(aValue);
					this.RecKey2 = tmpID;
				}
				catch (NumberFormatException ne) {colInError = 2;return -1;}
				break;

			case 3 : 
				if (aValue != null) {this.Source = null;this.Source = aValue;}
				break;

			case 4 : 
				// A null or ZEROFORMAT value skips parsing entirely, so ProcDate is not cleared.
				parseFail = false;
				// When both formats fail, the method returns before curDate is used, so the
				// conversion below always has a parsed date.
				if ( aValue == null || aValue.equals(ZEROFORMAT) == true ) ;
				else
				{
					try {curDate = dateFormatter.parse(aValue);}
					catch (ParseException ex) {curDate = null;parseFail = true;}
				
					if (parseFail == true)
					{
						try {curDate = dateDBFormatter.parse(aValue);}
						catch (ParseException ex) {colInError = 4;return -1;}
					}
					this.ProcDate = null;
					this.ProcDate = new java.sql.Date( curDate.getTime());
					curDate = null;
				}
				break;

			case 5 : 
				if (aValue != null) {this.TradeNum = null;this.TradeNum = aValue;}
				break;

			case 6 : 
				try 
				{
					int tmpID = Integer.parseInt(aValue);
					this.TraderIdentID = tmpID;
				}
				catch (NumberFormatException ne) {colInError = 6;return -1;}
				break;

			case 7 : 
				try 
				{
					double tmpID = Double.parseDouble(aValue);
					this.OpenQty = tmpID;
				}
				catch (NumberFormatException ne) {colInError = 7;return -1;}
				break;

			case 8 : 
				try 
				{
					if (aValue != null) 
					{
						String tmpVal = "";
						// '1' and '0' are turned into 'true' and 'false' first; any other text is
						// parsed by Boolean, so text other than 'true' in any case yields false
						// rather than -1.
						if ( aValue.compareTo("1") == 0) tmpVal = "true";
						else if ( aValue.compareTo("0") == 0) tmpVal = "false";
						else tmpVal = aValue;
						this.IsComComputed = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {colInError = 8;return -1;}
				break;

			case 9 : 
				try 
				{
					if (aValue != null) 
					{
						String tmpVal = "";
						if ( aValue.compareTo("1") == 0) tmpVal = "true";
						else if ( aValue.compareTo("0") == 0) tmpVal = "false";
						else tmpVal = aValue;
						this.IsUpdateAble = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {colInError = 9;return -1;}
				break;

			case 10 : 
				try 
				{
					if (aValue != null) 
					{
						String tmpVal = "";
						if ( aValue.compareTo("1") == 0) tmpVal = "true";
						else if ( aValue.compareTo("0") == 0) tmpVal = "false";
						else tmpVal = aValue;
						this.IsLocked = new Boolean(tmpVal).booleanValue();
					}
				}
				catch (Exception e) {colInError = 10;return -1;}
				break;

			case 11 : 
				if (aValue != null) 
				{
					// Only yyyy-MM-dd HH:mm:ss is accepted; other text returns -1 with colInError
					// 11.
					try {curDate = tStampFormatter.parse(aValue);}
					catch (ParseException ex) {colInError = 11;return -1;}
					this.Timestamp = null;
					this.Timestamp = new java.sql.Timestamp( curDate.getTime());
					curDate = null;
				}
				break;

		}
		return 1;
	}

	public static String getInsertStmt(){
	
		// Placeholder positions 1 to 10 match setPrepareValues' bind indexes; Timestamp is not
		// inserted.
		String insertStr = "Insert Into " + "StaticTraderOpen" + " ("
				+ "  RecKey1, RecKey2, Source, ProcDate, TradeNum, TraderIdentID, OpenQty, IsComComputed, IsUpdateAble, IsLocked "
				+ ")"
				+ "Values "
				+ "("
				+ "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ? "
				+ ")";
		return insertStr;
	}

	/**
	 * Writes values into the SQL text instead of binding them. ProcDate appears as yyyy-mm-dd via
	 * java.sql.Date.toString, booleans as 1 or 0, and the row is chosen by both keys.
	 */
	public String getUpdateStmt(){
	
		// single quotes in text values are doubled so they stay inside the SQL literal
		String updateStr
				= "Update " + "StaticTraderOpen" + " set "
				+ "Source = " + ((this.Source == null) ? " null " : ("'" + this.Source.replace("'", "''") + "'")) + ", "
				+ "ProcDate = " + ((ProcDate==null)? " null " : ("'" + this.ProcDate + "'")) + ", "
				+ "TradeNum = " + ((this.TradeNum == null) ? " null " : ("'" + this.TradeNum.replace("'", "''") + "'")) + ", "
				+ "TraderIdentID = " + this.TraderIdentID + ", "
				+ "OpenQty = " + this.OpenQty + ", "
				+ "IsComComputed = " + (IsComComputed?1:0) + ", "
				+ "IsUpdateAble = " + (IsUpdateAble?1:0) + ", "
				+ "IsLocked = " + (IsLocked?1:0)
				+ " Where " 
				+ "RecKey1 = " + this.RecKey1 
				+ " and RecKey2 = " + this.RecKey2 + ";";

		return updateStr;

	}

	public static String getSelectStmt(){
	
		String selectStr = "Select * From " + "StaticTraderOpen";

		return selectStr;

	}

	/**
	 * Assumes getSelectStmt's Select * returns the columns in RealColNames order, reading them by
	 * index 1 to 10; null text or date columns become null fields.
	 */
	public void populateValues( ResultSet rs) throws Exception {
	
		try {
			this.RecKey1 = rs.getLong(1);
			this.RecKey2 = rs.getLong(2);
			this.Source = rs.getString(3);
			this.ProcDate = rs.getDate(4);
			this.TradeNum = rs.getString(5);
			this.TraderIdentID = rs.getInt(6);
			this.OpenQty = rs.getDouble(7);
			this.IsComComputed = rs.getBoolean(8);
			this.IsUpdateAble = rs.getBoolean(9);
			this.IsLocked = rs.getBoolean(10);
		}
		catch (Exception e ) { throw e; }
	}

	/**
	 * Binds by the same positions getInsertStmt lists, passing null text or dates straight to the
	 * driver.
	 */
	public void setPrepareValues(PreparedStatement ps) 
												throws Exception {
	
		try {
			ps.setLong(1 , this.RecKey1);
			ps.setLong(2 , this.RecKey2);
			ps.setString(3 , this.Source);
			ps.setDate(4, this.ProcDate);
			ps.setString(5 , this.TradeNum);
			ps.setInt(6 , this.TraderIdentID);
			ps.setDouble(7 , this.OpenQty);
			ps.setBoolean(8 , this.IsComComputed);
			ps.setBoolean(9 , this.IsUpdateAble);
			ps.setBoolean(10 , this.IsLocked);
		}
		catch (Exception e ) { throw e; }
	}

	/**
	 * Puts fields 1 to 10 back to their declared defaults without touching Timestamp.
	 */
	public void clearFlds()
	{
		this.RecKey1 = 0;
		this.RecKey2 = 0;
		this.Source = "";
		this.ProcDate = null;
		this.TradeNum = "";
		this.TraderIdentID = 1;
		this.OpenQty = 0;
		this.IsComComputed = false;
		this.IsUpdateAble = true;
		this.IsLocked = false;
	}

	/**
	 * Copies all eleven fields through getValue and setValue text. Values that setValue skips,
	 * such as a null ProcDate or null text, leave this object's field as it was, and Timestamp
	 * keeps only whole seconds.
	 */
	public void copyValues( StaticTraderOpen fromObj ){
	
		setValue( 1,  fromObj.getValue(1) );
		setValue( 2,  fromObj.getValue(2) );
		setValue( 3,  fromObj.getValue(3) );
		setValue( 4,  fromObj.getValue(4) );
		setValue( 5,  fromObj.getValue(5) );
		setValue( 6,  fromObj.getValue(6) );
		setValue( 7,  fromObj.getValue(7) );
		setValue( 8,  fromObj.getValue(8) );
		setValue( 9,  fromObj.getValue(9) );
		setValue( 10,  fromObj.getValue(10) );
		setValue( 11,  fromObj.getValue(11) );
	}

}
