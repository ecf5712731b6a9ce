/*
 * Holds one CommissionMaster table row as typed fields and moves it between delimited text rows,
 * JDBC result sets and prepared statements, literal SQL, and another instance. getValue and
 * setValue are the hub and switch on the CommissionMasterDefs numbers. The parse methods feed
 * tokens into setValue by position, while the string builders and copyValues read through
 * getValue. setValue records a failing column in colInError, and parseUploadRow reports that
 * failure through its return code. Positions 1 to 14 must agree across RealColNames, the insert
 * statement, populateValues and setPrepareValues.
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

public class CommissionMaster implements Serializable
{
	/**
	 * Taken once per instance; it seeds Timestamp with the creation time.
	 */
	Date now = new Date();	
	/**
	 * These starting values are the same ones clearFlds restores: ids start at 1 rather than 0,
	 * and HasRateRecs, IsRecActive and IsUpdateAble start true.
	 */
	private long ID = 0L;
	private String RecDesc = "";
	private int TradeAcctNumID = 1;
	private int InstrTypeCodeID = 1;
	private int InstrumentID = 1;
	private int ExchCodeID = 1;
	private int FirmCodeID = 1;
	private boolean IsSpread = false;
	private int SpcComCodeID = 1;
	private boolean HasRateRecs = true;
	private boolean IsAccrueClose = false;
	private boolean IsRecActive = true;
	private boolean IsUpdateAble = true;
	private boolean IsLocked = false;
	/**
	 * Only setValue for TIMESTAMP and copyValues change it after construction; none of the SQL
	 * built or bound in this class includes it.
	 */
	private Timestamp Timestamp = new Timestamp( now.getTime() );
	final SimpleDateFormat dateFormatter = new SimpleDateFormat( "MM/dd/yyyy" );
	final SimpleDateFormat dateOutFormatter = new SimpleDateFormat( "MM/dd/yyyy" );
	final SimpleDateFormat dateDBFormatter = new SimpleDateFormat( "yyyy-MM-dd" );
	final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );
	/**
	 * The same pattern both formats and parses TIMESTAMP. It has no milliseconds, so a timestamp
	 * passed through getValue and then setValue loses any fraction of a second.
	 */
	final SimpleDateFormat tStampFormatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );		
	/**
	 * Scratch holder for the parsed date inside setValue; it is cleared again after use.
	 */
	Date curDate = null;
	private final String ZEROFORMAT = "00/00/0000";	
	boolean parseFail = false;
	/**
	 * Field number of the latest setValue failure, or -1 when the latest call succeeded.
	 */
	public int colInError = -1;
	public final String tableName = "CommissionMaster";
	/**
	 * Its length of 14 sets how many fields the parse and string methods handle. Timestamp, field
	 * 15, is left out, so it never appears in row strings.
	 */
	public final Object[] RealColNames =
	{
			"ID",
			"RecDesc",
			"TradeAcctNumID",
			"InstrTypeCodeID",
			"InstrumentID",
			"ExchCodeID",
			"FirmCodeID",
			"IsSpread",
			"SpcComCodeID",
			"HasRateRecs",
			"IsAccrueClose",
			"IsRecActive",
			"IsUpdateAble",
			"IsLocked"
	};
	
	/**
	 * Fills fields 1 to 14 from a '!'-separated row such as parseRowToStr produces. A token of
	 * "null" or blank leaves its field as it was. setValue's result is ignored, so a bad number
	 * also keeps the old value, with colInError set. StringTokenizer merges adjacent '!'
	 * delimiters, so an empty field would shift every later value one place left. Fewer than 14
	 * tokens makes nextToken throw NoSuchElementException.
	 */
	public final void parseRow( String rowStr )
	{
		int size = RealColNames.length;
		String dataStr = null;
		StringTokenizer st = new StringTokenizer( rowStr, "!" );
		for( int i = 1; i <= size; i++ )
		{
			dataStr = st.nextToken().trim();
			if( ( dataStr != null ) && ( !dataStr.equals( "null" ) ) && ( !dataStr.equals( "" ) ) )
			{
				setValue( i, dataStr );
			}
		}	
		st = null;
		dataStr = null;
	}
	
	/**
	 * Reads the comma-separated upload form and returns 1, or the -1 from the first field setValue
	 * rejects; fields before that one are already changed and colInError names it. Besides "null"
	 * and blanks, "0" and "0.0" are skipped, so a zero keeps the current value. With the defaults,
	 * "0" in the HasRateRecs column leaves it true and "0" in TradeAcctNumID leaves it 1.
	 */
	public final int parseUploadRow( String rowStr )
	{
		int size = RealColNames.length;
		String dataStr = null;
		int ret = -1;
		// The -1 limit keeps trailing empty strings, so a row with empty columns still yields one
		// entry per column. Fewer than 14 entries makes st[ i - 1 ] throw
		// ArrayIndexOutOfBoundsException, and entries past 14 are ignored.
		String[] st = rowStr.split( ",", -1 );
		for( int i = 1; i <= size; i++ )
		{
			dataStr = st[ i - 1 ].trim();
			if( ( dataStr != null ) && ( !dataStr.equals( "null" ) ) && ( !dataStr.equals( "" ) ) &&
					( !dataStr.equals( "0" ) ) && ( !dataStr.equals( "0.0" ) ) )
			{
				ret = setValue( i, dataStr );
				if( ret != 1 )
				{
					st = null;
					dataStr = null;
					return( ret );
				}
			}
		}	
		st = null;
		dataStr = null;
		return( 1 );
	}	
	
	/**
	 * Joins getValue for fields 1 to 14 with '!', writing "null" for a null, empty or single-space
	 * value so that no token is empty for parseRow. Example: ID 5, RecDesc "" and the defaults
	 * give "5!null!1!1!1!1!1!false!1!true!false!true!true!false". A RecDesc containing '!' would
	 * split into extra tokens when read back.
	 */
	public final String parseRowToStr()
	{
		try
		{
			StringBuffer sb = new StringBuffer( 256 );
			String tmpVal = null;
			int size = RealColNames.length; 
			int j = 1;
			for( int i = 0; i < size; i++ )
			{
				tmpVal = getValue( j );
				if( ( tmpVal != null ) && ( !tmpVal.equals( "" ) ) && ( !tmpVal.equals( " " ) ) )
				{
					sb.append( tmpVal );				
				}
				else
				{
					sb.append( "null" );
				}	
				// The separator goes only between fields, so 14 values get 13 separators.
				if( ( i + 1 ) != size )
				{
					sb.append( "!" );
				}
				j++;
			}
			return( sb.toString() );
		}
		catch( Exception e )
		{
			return( null );
		}				
	}		
	
	/**
	 * Same layout as parseRowToStr but comma-separated, matching the column order parseUploadRow
	 * reads. An ID of 0 prints as "0", which parseUploadRow skips. A comma inside RecDesc would
	 * misalign the columns on the way back.
	 */
	public final String toString()
	{
		try
		{
			StringBuffer sb = new StringBuffer( 256 );
			String tmpVal = null;
			int size = RealColNames.length; 
			int j = 1;
			for( int i = 0; i < size; i++ )
			{
				tmpVal = getValue( j );
				if( ( tmpVal != null ) && ( !tmpVal.equals( "" ) ) && ( !tmpVal.equals( " " ) ) )
				{
					sb.append( tmpVal );				
				}
				else
				{
					sb.append( "null" );
				}	
				if( ( i + 1 ) != size )
				{
					sb.append( "," );
				}
				j++;
			}
			return( sb.toString() );	
		}
		catch( Exception e )
		{
			return( null );
		}		
	}
	
	/**
	 * Copies only the ID, and goes through Integer.parseInt. An ID outside the int range therefore
	 * throws NumberFormatException, even though the field is a long.
	 */
	public void setIDValues( CommissionMaster o )
	{
		ID = Integer.parseInt( o.getValue( CommissionMasterDefs.ID ) );
		return;
	}

	/**
	 * Narrows the long ID through its string form, so the same int-range limit as setIDValues
	 * applies.
	 */
	public int getIDIntValue()
	{
		return( Integer.parseInt( getValue( CommissionMasterDefs.ID ) ) );

	}

	public int getIDIntValue( CommissionMaster o )
	{
		return( Integer.parseInt( o.getValue( CommissionMasterDefs.ID ) ) );
	}

	public String getIDStrValue()
	{
		return( getValue( CommissionMasterDefs.ID ) );

	}

	public String getIDStrValue( CommissionMaster o )
	{
		return( o.getValue( CommissionMasterDefs.ID ) );
	}

	public boolean isMasterRec()
	{
		return( true );
	}
	
	/**
	 * Numbers outside 1 to 15 return null. Numbers come back as decimal text and booleans as
	 * "true" or "false", both of which setValue accepts back. RecDesc is returned as stored and
	 * can be null after populateValues reads an SQL NULL.
	 */
	public String getValue( int fieldName )
	{
		switch( fieldName )
		{
			case CommissionMasterDefs.ID:
				return Long.toString( ID );
			case CommissionMasterDefs.RECDESC:
				return RecDesc;
			case CommissionMasterDefs.TRADEACCTNUMID:
				return Integer.toString( TradeAcctNumID );
			case CommissionMasterDefs.INSTRTYPECODEID:
				return Integer.toString( InstrTypeCodeID );
			case CommissionMasterDefs.INSTRUMENTID:
				return Integer.toString( InstrumentID );
			case CommissionMasterDefs.EXCHCODEID:
				return Integer.toString( ExchCodeID );
			case CommissionMasterDefs.FIRMCODEID:
				return Integer.toString( FirmCodeID );
			case CommissionMasterDefs.ISSPREAD:
				return Boolean.toString( IsSpread );
			case CommissionMasterDefs.SPCCOMCODEID:
				return Integer.toString( SpcComCodeID );
			case CommissionMasterDefs.HASRATERECS:
				return Boolean.toString( HasRateRecs );
			case CommissionMasterDefs.ISACCRUECLOSE:
				return Boolean.toString( IsAccrueClose );
			case CommissionMasterDefs.ISRECACTIVE:
				return Boolean.toString( IsRecActive );
			case CommissionMasterDefs.ISUPDATEABLE:
				return Boolean.toString( IsUpdateAble );
			case CommissionMasterDefs.ISLOCKED:
				return Boolean.toString( IsLocked );
			case CommissionMasterDefs.TIMESTAMP:
				if (Timestamp == null)
				{
					return null;
				}
				else
				{
					return( tStampFormatter.format( Timestamp ) );
				}	
			default:
				return null;
		}
	}
	
	/**
	 * Returns 1 on success and -1 on a rejected value, which leaves that field unchanged. Field
	 * numbers with no case also return 1 and change nothing. colInError is reset first, so it
	 * reflects only this call.
	 */
	public int setValue( int fieldName, String aValue )
	{
		colInError = -1;
		switch( fieldName )
		{
			case CommissionMasterDefs.ID:
			{
				try
				{	
					// Parsing into a temporary means a bad value never overwrites the field.
					// Long.parseLong also throws NumberFormatException for null, so a null value
					// takes the same error path.
					long tmpID = Long.parseLong( aValue );
					ID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 1;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.RECDESC:
			{
				// A null description is ignored rather than stored.
				if (aValue != null) 
				{
					RecDesc = null;
					RecDesc = aValue;
				}	
				break;
			}
			case CommissionMasterDefs.TRADEACCTNUMID:
			{
				try
				{	
					int tmpID = Integer.parseInt( aValue );
					TradeAcctNumID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 3;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.INSTRTYPECODEID:
			{
				try
				{	
					int tmpID = Integer.parseInt( aValue );
					InstrTypeCodeID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 4;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.INSTRUMENTID:
			{
				try
				{	
					int tmpID = Integer.parseInt( aValue );
					InstrumentID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 5;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.EXCHCODEID:
			{
				try
				{	
					int tmpID = Integer.parseInt( aValue );
					ExchCodeID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 6;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.FIRMCODEID:
			{
				try
				{	
					int tmpID = Integer.parseInt( aValue );
					FirmCodeID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 7;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.ISSPREAD:
			{
				try
				{	
					if (aValue != null) 
					{
						String tmpVal = null;
						// Database-style "1" and "0" map to true and false. Any other text goes to
						// new Boolean, which gives true only for "true" in any letter case, so
						// "yes" becomes false and the call still returns 1.
						if( aValue.compareTo( "1" ) == 0 )
						{
							tmpVal = "true";
						}
						else if( aValue .compareTo( "0" ) == 0 )
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}	
						IsSpread = new Boolean( tmpVal ).booleanValue();
					}
				}
				catch( Exception e )
				{
					colInError = 8;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.SPCCOMCODEID:
			{
				try
				{	
					int tmpID = Integer.parseInt( aValue );
					SpcComCodeID = tmpID;
				}
				catch( NumberFormatException ne )
				{
					colInError = 9;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.HASRATERECS:
			{
				try
				{	
					if (aValue != null) 
					{
						String tmpVal = null;
						if( aValue.compareTo( "1" ) == 0 )
						{
							tmpVal = "true";
						}
						else if( aValue .compareTo( "0" ) == 0 )
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}	
						HasRateRecs = new Boolean( tmpVal ).booleanValue();
					}
				}
				catch( Exception e )
				{
					colInError = 10;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.ISACCRUECLOSE:
			{
				try
				{	
					if (aValue != null) 
					{
						String tmpVal = null;
						if( aValue.compareTo( "1" ) == 0 )
						{
							tmpVal = "true";
						}
						else if( aValue .compareTo( "0" ) == 0 )
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}	
						IsAccrueClose = new Boolean( tmpVal ).booleanValue();
					}
				}
				catch( Exception e )
				{
					colInError = 11;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.ISRECACTIVE:
			{
				try
				{	
					if (aValue != null) 
					{
						String tmpVal = null;
						if( aValue.compareTo( "1" ) == 0 )
						{
							tmpVal = "true";
						}
						else if( aValue .compareTo( "0" ) == 0 )
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}	
						IsRecActive = new Boolean( tmpVal ).booleanValue();
					}
				}
				catch( Exception e )
				{
					colInError = 12;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.ISUPDATEABLE:
			{
				try
				{	
					if (aValue != null) 
					{
						String tmpVal = null;
						if( aValue.compareTo( "1" ) == 0 )
						{
							tmpVal = "true";
						}
						else if( aValue .compareTo( "0" ) == 0 )
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}	
						IsUpdateAble = new Boolean( tmpVal ).booleanValue();
					}
				}
				catch( Exception e )
				{
					colInError = 13;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.ISLOCKED:
			{
				try
				{	
					if (aValue != null) 
					{
						String tmpVal = null;
						if( aValue.compareTo( "1" ) == 0 )
						{
							tmpVal = "true";
						}
						else if( aValue .compareTo( "0" ) == 0 )
						{
							tmpVal = "false";
						}
						else
						{
							tmpVal = aValue;
						}	
						IsLocked = new Boolean( tmpVal ).booleanValue();
					}
				}
				catch( Exception e )
				{
					colInError = 14;
					return( -1 );
				}	
				break;
			}
			case CommissionMasterDefs.TIMESTAMP:
			{
				// A null value keeps the current timestamp. Otherwise the text must match
				// tStampFormatter's pattern from its start; if it does not, colInError becomes 15
				// and the old value stays.
				if (aValue != null) 
				{
					try
					{
						curDate = tStampFormatter.parse( aValue );
					}
					catch (ParseException ex)
					{
						colInError = 15;
						return( -1 );
					}			
					Timestamp = null;
					Timestamp = new Timestamp( curDate.getTime() );  
					curDate = null;
				}
				break;
			}
		}
		return( 1 );
	}
		
	/**
	 * The 14 placeholders follow the listed columns, which setPrepareValues binds at indexes 1 to
	 * 14 in the same order; Timestamp is not inserted.
	 */
	public static String getInsertStmt()
	{
		String insertStr = "Insert Into CommissionMaster"+
			" (  ID, RecDesc, TradeAcctNumID, InstrTypeCodeID, InstrumentID, ExchCodeID, FirmCodeID,"+ 
			" IsSpread, SpcComCodeID, HasRateRecs, IsAccrueClose, IsRecActive,"+
			" IsUpdateAble, IsLocked )" +
			"Values ( "+
 			" ?, ?, ?, ?, ?, ?, ?,"+
			" ?, ?, ?, "+
			" ?, ?,"+
			" ?, ? )";
		return( insertStr );
	}    
	
	/**
	 * Builds a literal statement from the current fields rather than placeholders. Booleans are
	 * written as 1 or 0, and ID and Timestamp are left out of the SET list. Example: ID 7 with
	 * IsSpread true gives "... IsSpread = 1, ..." ending in "Where ID = 7;".
	 */
	public String getUpdateStmt()
	{
		// Single quotes in the description are doubled so the SQL literal stays intact
		String updateStr = "Update CommissionMaster set "+
			"RecDesc = "+( RecDesc == null ? "NULL" : "'"+RecDesc.replace( "'", "''" )+"'" )+", TradeAcctNumID = "+TradeAcctNumID+", InstrTypeCodeID = "+InstrTypeCodeID+
			", InstrumentID = "+InstrumentID+", ExchCodeID = "+ExchCodeID+", FirmCodeID = "+FirmCodeID+
			", IsSpread = "+( IsSpread ? 1:0  ) +", SpcComCodeID = "+SpcComCodeID+", HasRateRecs = "+
			( HasRateRecs ? 1:0 ) +", IsAccrueClose = "+( IsAccrueClose ? 1:0 )+", IsRecActive = "+
			( IsRecActive ? 1:0 )+", IsUpdateAble = "+( IsUpdateAble ? 1:0 )+
			", IsLocked = "+( IsLocked ? 1:0 )+
			" Where ID = "+ID+";";
		return( updateStr );		
	}
	
	/**
	 * Rows whose RecDesc is 'N/A' are dropped. Under SQL comparison rules a NULL RecDesc also
	 * fails the <> test, so those rows are dropped too.
	 */
	public static String getMastSelectStmt()
	{
		String selectStr = "Select * From CommissionMaster "+
			"  Where RecDesc <> 'N/A';";
		return( selectStr );
	}
	
	/**
	 * Select * returns columns in table order, and populateValues reads them by position 1 to 14.
	 */
	public static String getSelectStmt()
	{
		String selectStr = "Select * From CommissionMaster";
		return( selectStr );
	}
	
	/**
	 * Reads by column position, so the table's first 14 columns must be in RealColNames order. For
	 * an SQL NULL, JDBC's getInt and getLong return 0 and getBoolean returns false, which replaces
	 * the 1 and true defaults. Timestamp is not read and keeps its current value. Errors are
	 * rethrown as they are.
	 */
	public void populateValues( ResultSet rs ) throws Exception
	{
		try
		{
			ID = rs.getLong( 1 );
			RecDesc = rs.getString( 2 );
			TradeAcctNumID = rs.getInt( 3 );
			InstrTypeCodeID = rs.getInt( 4 );
			InstrumentID = rs.getInt( 5 );
			ExchCodeID = rs.getInt( 6 );
			FirmCodeID = rs.getInt( 7 );
			IsSpread = rs.getBoolean( 8 );
			SpcComCodeID = rs.getInt( 9 );
			HasRateRecs = rs.getBoolean( 10 );
			IsAccrueClose = rs.getBoolean( 11 );
			IsRecActive = rs.getBoolean( 12 );
			IsUpdateAble = rs.getBoolean( 13 );
			IsLocked = rs.getBoolean( 14 );
		}
		catch( Exception e )
		{
			throw( e );
		}
	}
	
	/**
	 * Index n binds the nth column of getInsertStmt, so reordering either one puts values in the
	 * wrong columns.
	 */
	public void setPrepareValues( PreparedStatement ps ) throws Exception
	{
		try
		{
			ps.setLong( 1, ID );
			ps.setString( 2, RecDesc );
			ps.setInt( 3, TradeAcctNumID );
			ps.setInt( 4, InstrTypeCodeID );
			ps.setInt( 5, InstrumentID );
			ps.setInt( 6, ExchCodeID );
			ps.setInt( 7, FirmCodeID );
			ps.setBoolean( 8, IsSpread );
			ps.setInt( 9, SpcComCodeID );
			ps.setBoolean( 10, HasRateRecs );
			ps.setBoolean( 11, IsAccrueClose );
			ps.setBoolean( 12, IsRecActive );
			ps.setBoolean( 13, IsUpdateAble );
			ps.setBoolean( 14, IsLocked );
		}
		catch( Exception e )
		{
			throw( e );
		}
	}

	/**
	 * Resets the 14 column fields to their declared starting values; Timestamp and colInError keep
	 * whatever they held.
	 */
	public void clearFlds()
	{

		ID = 0L;
		RecDesc = "";
		TradeAcctNumID = 1;
		InstrTypeCodeID = 1;
		InstrumentID = 1;
		ExchCodeID = 1;
		FirmCodeID = 1;
		IsSpread = false;
		SpcComCodeID = 1;
		HasRateRecs = true;
		IsAccrueClose = false;
		IsRecActive = true;
		IsUpdateAble = true;
		IsLocked = false;
	}

	/**
	 * Copies field by field through the text form, so setValue checks each value and its return
	 * codes are ignored. A null RecDesc on the source leaves this object's description unchanged.
	 * The timestamp arrives cut to whole seconds by tStampFormatter.
	 */
	public void copyValues(CommissionMaster fromObj)
    {
		setValue( CommissionMasterDefs.ID, fromObj.getValue( CommissionMasterDefs.ID ) );

		setValue( CommissionMasterDefs.RECDESC, fromObj.getValue( CommissionMasterDefs.RECDESC ) );

		setValue( CommissionMasterDefs.TRADEACCTNUMID, fromObj.getValue( CommissionMasterDefs.TRADEACCTNUMID ) );

		setValue( CommissionMasterDefs.INSTRTYPECODEID, fromObj.getValue( CommissionMasterDefs.INSTRTYPECODEID ) );

		setValue( CommissionMasterDefs.INSTRUMENTID, fromObj.getValue( CommissionMasterDefs.INSTRUMENTID ) );

		setValue( CommissionMasterDefs.EXCHCODEID, fromObj.getValue( CommissionMasterDefs.EXCHCODEID ) );

		setValue( CommissionMasterDefs.FIRMCODEID, fromObj.getValue( CommissionMasterDefs.FIRMCODEID ) );

		setValue( CommissionMasterDefs.ISSPREAD, fromObj.getValue( CommissionMasterDefs.ISSPREAD ) );

		setValue( CommissionMasterDefs.SPCCOMCODEID, fromObj.getValue( CommissionMasterDefs.SPCCOMCODEID ) );

		setValue( CommissionMasterDefs.HASRATERECS, fromObj.getValue( CommissionMasterDefs.HASRATERECS ) );

		setValue( CommissionMasterDefs.ISACCRUECLOSE, fromObj.getValue( CommissionMasterDefs.ISACCRUECLOSE ) );

		setValue( CommissionMasterDefs.ISRECACTIVE, fromObj.getValue( CommissionMasterDefs.ISRECACTIVE ) );

		setValue( CommissionMasterDefs.ISUPDATEABLE, fromObj.getValue( CommissionMasterDefs.ISUPDATEABLE ) );

		setValue( CommissionMasterDefs.ISLOCKED, fromObj.getValue( CommissionMasterDefs.ISLOCKED ) );

		setValue( CommissionMasterDefs.TIMESTAMP, fromObj.getValue( CommissionMasterDefs.TIMESTAMP ) );

    }
	
	
}
