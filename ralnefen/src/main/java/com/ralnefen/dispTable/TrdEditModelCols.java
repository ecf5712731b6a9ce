/*
 * Builds the ordered column list for the trade edit table, appending one ColumnData per column to
 * the caller's list so the call order sets each column's index. There are no leading Processed or
 * Canceled entries, so TradeDate comes first; seventeen columns are always added, and the
 * instrument type adds up to four more between Exchange and Firm.
 */
package com.ralnefen.dispTable;

import java.util.ArrayList;

public final class TrdEditModelCols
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
		columnNames.add( new ColumnData("TradeDate", 9, 'D',  'N', 0, 0, true, 80, 2,   0, true, true));
		columnNames.add( new ColumnData("TicketNum", 32,     'S', 'N', 0, 0, true, 100, 2, 0, true, true));
		columnNames.add( new ColumnData("EntryDate", 10, 'T', 'N', 0, 0, false, 130, 2,   0, false, true));
		columnNames.add( new ColumnData("TradeNum", 5,     'S', 'N', 0, 0, false, 110, 2,   0, true, true));
		columnNames.add( new ColumnData("B/S",  12,   'S',  'S', 100, 0, true, 75, 0, 0, true, true));
		columnNames.add( new ColumnData("FilledQty", 15, 'I', 'N', 0, 0, true, 75, 0, 0, true, true));
		columnNames.add( new ColumnData("Instrument", 7,  'S', 'D',  60, instrType, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("Exchange", 8,   'S',  'D',  13, 0, true, 75, 0, 0, true, true));
		if(instrType == 2 || instrType == 8 || instrType == 6)
			columnNames.add( new ColumnData("SettleDate", 16,    'D',  'N', 0, 0, true, 90, 0, 0, true, true));

		// Here type 3 also gets Mon and Yr, which the capture list gives only to types 4 and 5;
		// for type 3 that makes 21 columns: the 17 fixed ones plus Mon, Yr, StrikePrc and P/C.
		if(instrType == 3 || instrType == 4 || instrType == 5)
		{
			columnNames.add( new ColumnData("Mon", 17, 'S', 'S', 101, 0, true, 80, 0, 0, true, true));
			columnNames.add( new ColumnData("Yr",  18, 'S', 'S', 102, 0, true, 80, 0, 0, true, true));
		}
		if(instrType == 3 || instrType == 5 || instrType == 9 || instrType == 7)
		{
			columnNames.add( new ColumnData("StrikePrc", 19, 'N', 'N', 0, 0, true, 100, 2, 0, true, true));
			columnNames.add( new ColumnData("P/C", 20, 'S', 'S', 113, 0, true, 75, 0, 0, true, true));
		}

		columnNames.add( new ColumnData("OrderPrc", 24,  'N', 'N', 0, 0, true, 100, 0, 0, true, true));
		// Types 9 and 7 put Expiration and SettleDate after OrderPrc; since neither is 2, 6 or 8,
		// SettleDate is added at most once for any type, but its position depends on which branch
		// adds it.
		if(instrType == 9 || instrType == 7)
		{
			columnNames.add( new ColumnData("Expiration", 35,    'D', 'N', 0, 0, true, 90, 0, 0, true, true));
			columnNames.add( new ColumnData("SettleDate", 16, 'D', 'N', 0, 0, true, 90, 0, 0, true, true));
		}

		columnNames.add( new ColumnData("Firm", 25,     'S', 'D',  3, 0, true, 130, 0, 0, true, true));
		columnNames.add( new ColumnData("Trader", 26,   'S', 'D', 34, 0, true, 60, 0, 0, true, true));

		// AllocScheme is the only column in this list that passes false in both of the last two
		// arguments.
		columnNames.add( new ColumnData("AllocScheme", 33, 'S', 'D',  2, 0, true, 130, 0, 0, false, false));
		columnNames.add( new ColumnData("EnterBy", 31,    'S', 'D',  34, 0, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("Spread?", 30,     'B', 'N', 0, 0, true, 90, 0, 0, true, true));

		columnNames.add( new ColumnData("Special", 28,    'S',  'D', 27, 0, true, 100, 0, 0, true, true));
		columnNames.add( new ColumnData("SpcComCode", 29,     'S',  'D', 28, 0, true, 100, 0, 0, true, true));

		columnNames.add( new ColumnData("Strategy", 27,   'S', 'D', 29, 0, true, 100, 0, 0, true, true));
	}
}
