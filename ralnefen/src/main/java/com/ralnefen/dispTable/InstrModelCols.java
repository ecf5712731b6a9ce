/*
 * Fills a caller-supplied list with the ColumnData entries for an instrument table, choosing extra
 * entries from an integer type code. getModelColumns only appends and never clears, so anything
 * already in the list stays in front. It adds a shared block of 24 entries, then blocks gated on
 * the code, then IsActive? last. With code 6 the list gains 36 entries, with 4 it gains 26, with 2
 * or 5 it gains 29, and with any other code 28. A null list throws NullPointerException on the
 * first add, and the raw ArrayList means callers get the entries back as Object.
 */
package com.ralnefen.dispTable;

import java.util.ArrayList;

/**********************************************************************
*
*  Description:      InstrModelCols
*
**********************************************************************/
public final  class InstrModelCols{
	
	  /**********************************************************************
    *  getModelColumns()
    **********************************************************************/
  public static void getModelColumns( int instrType,  ArrayList columnNames ){
  	
  	// always included
  	columnNames.add( new ColumnData( "RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	// These first 24 entries, RecDesc through IdentGrp, are added whatever the code, so they sit
  	// at the same list positions for every instrument type.
  	columnNames.add( new ColumnData( "LongName", 4, 'S', 'N', 0, 0, true, 150, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "ShortName", 5, 'S', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "RlzdMatchCode", 6, 'S', 'D', 26, 0, true, 120, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "Multiplier", 7, 'N', 'N', 0, 0, true, 130, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "MultDiv", 8, 'S', 'S', 110, 0, true, 100, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "Denom", 9, 'S', 'S', 103, 0, true, 80, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "PriceFmt", 10, 'S', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "DecAction", 11, 'S', 'S', 104, 0, true, 80, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "DecComp", 12, 'N', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "ContrctSz", 13, 'N', 'N', 0, 0, true, 130, 2, 0, true, true) );
  	
  	// List position follows call order, not the second constructor argument: PrimCCY, passed 15,
  	// lands before AltCCY, passed 14.
  	columnNames.add( new ColumnData( "PrimCCY", 15, 'S', 'D', 10, 0, true, 100, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "AltCCY", 14, 'S', 'D', 10, 0, true, 100, 0, 0, true, true) );  		// alt iso for forex
  	columnNames.add( new ColumnData( "CntryCode", 16, 'S', 'D', 8, 0, true, 100, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "MinQty", 20, 'N', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "MinTick", 21, 'N', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "MinTickSpread", 22, 'N', 'N', 0, 0, true, 150, 2, 0, true, true) );
  	columnNames.add( new ColumnData( "TaxType", 23, 'S', 'D', 33, 0, true, 100, 0, 0, true, true) );
  	// UL-InstrType and UL-Instr are the only entries here passing -1 as the sixth argument.
  	// Together with IsActive?, they are the only ones passing false as the eleventh.
  	columnNames.add( new ColumnData( "UL-InstrType", 24, 'S', 'D', 50, -1, true, 130, 0, 0, false, true) );
  	columnNames.add( new ColumnData( "UL-Instr", 25, 'S', 'D', 60, -1, true, 130, 0, 0, false, true) );
  	columnNames.add( new ColumnData( "CashSettle?", 26, 'B', 'N', 0, 0, true, 130, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "UnrTaxable?", 27, 'B', 'N', 0, 0, true, 110, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "WashSale?", 28, 'B', 'N', 0, 0, true, 100, 0, 0, true, true) );
  	columnNames.add( new ColumnData( "IdentGrp", 31, 'S', 'D', 21, 0, true, 100, 0, 0, true, true) );
  	
  	// Only code 4 skips Sedol, Cusip and ISDN; every other value, including unexpected ones, gets
  	// them. Every entry added after this point therefore sits three places earlier for code 4 than
  	// for the other codes.
  	if( instrType != 4 ){
  	  columnNames.add( new ColumnData( "Sedol", 17, 'S', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	  columnNames.add( new ColumnData( "Cusip", 18, 'S', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	  columnNames.add( new ColumnData( "ISDN", 19, 'S', 'N', 0, 0, true, 100, 2, 0, true, true) );
  	}
  	
  	// HotIssue? is added for code 2 alone, so code 2 lists it right after ISDN and before
  	// IsActive?.
  	if( instrType == 2 ){
  		columnNames.add( new ColumnData( "HotIssue?", 29, 'B', 'N', 0, 0, true, 100, 0, 0, true, true) );
  	}
  	// Code 5 passes both this test and the earlier != 4 test, so it gets the identifier entries
  	// and CFTCAppr?; code 4 gets CFTCAppr? without them.
  	if( instrType == 4 || instrType == 5 ){
  		columnNames.add( new ColumnData( "CFTCAppr?", 30, 'B', 'N', 0, 0, true, 100, 0, 0, true, true) );
  	}
  	// Only code 6 adds these eight entries, making its list the longest at 36.
  	if( instrType == 6 ){
  		columnNames.add( new ColumnData( "BondCpn", 32, 'N', 'N', 0, 0, true, 130, 2, 0, true, true) );
  		columnNames.add( new ColumnData( "BondMaturity", 33, 'D', 'N', 0, 0, true, 150, 2, 0, true, true) );
  	  columnNames.add( new ColumnData( "BondCall", 34, 'D', 'N', 0, 0, true, 130, 2, 0, true, true) );
  	  
  		columnNames.add( new ColumnData( "DatedDate", 35, 'D', 'N', 0, 0, true, 130, 0, 0, true, true) );
  		columnNames.add( new ColumnData( "1stCpnDate", 36, 'D', 'N', 0, 0, true, 130, 0, 0, true, true) );
  		columnNames.add( new ColumnData( "NumCpnPmts", 37, 'I', 'N', 0, 0, true, 150, 2, 0, true, true) );
  	  columnNames.add( new ColumnData( "CpnAccrual", 38, 'S', 'D', 9, 0, true, 130, 0, 0, true, true) );
  	  columnNames.add( new ColumnData( "LastCpn", 39, 'S', 'N', 0, 0, true, 130, 2, 0, true, true) );
  	}
  	
  	// Added after every conditional block, so IsActive? is always the final entry: index 35 for
  	// code 6 and 25 for code 4 when the list started empty.
  	columnNames.add( new ColumnData( "IsActive?", 40, 'B', 'N', 0, 0, true, 90, 0, 0, false, true) );
  }
  
}
