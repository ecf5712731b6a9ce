/*
 * Builds the ordered column list for the trade capture table: each ColumnData appended to the
 * caller's list becomes the next column, so the order of the add calls fixes each column's index.
 * Nineteen columns are always added, and the instrument type only inserts extra columns after
 * Exch, which shifts every later column to the right.
 */
package com.ralnefen.dispTable;

import java.util.ArrayList;

public final class TrdCapModelCols
{
	/**************************************************************************
	*                         Model Column Information
	***************************************************************************/

	/* This function creates a new list upon which we build the list of columns
	*  for display in the table:
	*  @param instrType - the instrument type being displayed in this model
    *  @param columnNames - the list to store in the column names 
	*/
	static public void getModelColumns(int instrType, ArrayList columnNames)
	{
		// create the data columns that will be returned to surrounding table:
		// non-visible hidden columns:
		columnNames.add(new ColumnData("Processed", 51, 'B', 'N', 0, 0, false, 75, 0, 0, false, false));
		// Processed and Canceled are added first, so in an empty list they sit at indexes 0 and 1;
		// the trade button panel and popup set those two indexes to true when a row is processed
		// or canceled.
		columnNames.add(new ColumnData("Canceled",  52, 'B', 'N', 0, 0, false, 75, 0, 0, false, false));
		columnNames.add( new ColumnData("TradeDate", 9, 'D',  'N', 0, 0, true, 80, 2, 0, true, true));
		columnNames.add( new ColumnData("EntryDate", 10, 'T', 'N', 0, 0, false, 130, 2,   0, false, true));
		columnNames.add( new ColumnData("TradeNo", 5,     'S', 'N', 0, 0, false, 110, 2,   0, true, true));
		columnNames.add( new ColumnData("B/S",  12,   'S',  'S', 100, 0, true, 75, 0, 0, true, true));
		columnNames.add( new ColumnData("FilledQty", 15, 'N', 'N', 0, 0, true, 75, 0, 0, false, true));
		columnNames.add( new ColumnData("Instr", 7,  'S', 'D',  60, instrType, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("Exch", 8,   'S',  'D',  13, 0, true, 75, 0, 0, true, true));
		// Types 2, 6 and 8 get a Settle column here and any other type skips it, so OrderPrc ends
		// up at index 10 for type 2 but at index 9 for type 1.
		if(instrType == 2 || instrType == 8 || instrType == 6)
			columnNames.add( new ColumnData("Settle", 16,    'D',  'N', 0, 0, true, 90, 0, 0, true, true));

		if(instrType == 4 || instrType == 5)
		{
			columnNames.add( new ColumnData("Mon", 17, 'S', 'S', 101, 0, true, 80, 0, 0, true, true));
			columnNames.add( new ColumnData("Yr",  18, 'S', 'S', 102, 0, true, 80, 0, 0, true, true));
		}
		// A type can match more than one branch: type 5 takes both Mon/Yr and Strike/P/C for 23
		// columns, while type 3 only gets Strike/P/C for 21.
		if(instrType == 3 || instrType == 5 || instrType == 9 || instrType == 7)
		{
			columnNames.add( new ColumnData("Strike", 19, 'N', 'N', 0, 0, true, 100, 2, 0, true, true));
			columnNames.add( new ColumnData("P/C", 20, 'S', 'S', 113, 0, true, 75, 0, 0, true, true));
		}
		columnNames.add( new ColumnData("OrderPrc", 24,  'N', 'N', 0, 0, true, 100, 0, 0, false, true));
		columnNames.add( new ColumnData("Firm", 25,     'S', 'D',  3, 0, true, 130, 0, 0, true, true));
		columnNames.add( new ColumnData("Trader", 26,   'S', 'D', 34, 0, true, 60, 0, 0, true, true));
		columnNames.add( new ColumnData("AllocScheme", 33, 'S', 'D',  2, 0, true, 130, 0, 0, true, true));
		columnNames.add( new ColumnData("TicketNum", 32,     'S', 'N', 0, 0, true, 100, 2, 0, true, true));
		columnNames.add( new ColumnData("EnterBy", 31,    'S', 'D',  34, 0, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("Spread?", 30,     'B', 'N', 0, 0, true, 90, 0, 0, true, true));
		columnNames.add( new ColumnData("Special", 28,    'S',  'D', 27, 0, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("SpcComCode", 29,     'S',  'D', 28, 0, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("Strategy", 27,   'S', 'D', 29, 0, true, 100, 0, 0, true, true));
	}
}
