/*
 * Builds the column definitions of the journal table by appending one ColumnData per column to the
 * caller's list. Nothing is removed first, so a list that already holds entries keeps them, and
 * calling this twice doubles every column. The list order follows the order of the add calls
 * below.
 */
package com.ralnefen.busObj;

import com.ralnefen.dispTable.ColumnData;

import java.util.ArrayList;

public class JournalModelColumns {
	
	// Fills the list with the column definitions of the journal table
	public static void getModelColumns(ArrayList columnNames){
		
	    // Each entry's arguments are passed straight to the ColumnData constructor. The character
	    // codes sit in the positions where the comparator reads its 'S', 'N' and 'D' column and
	    // combo types.
	    columnNames.add(new ColumnData("JE-Number", 	4,	'S', 'N', 0,   0, false, 150, 2, 0, true, true));
	    columnNames.add(new ColumnData("Memo", 			28, 'S', 'N',  0,  0, true, 150, 2, 0, true, true));
	    columnNames.add(new ColumnData("EffectDate",	15, 'D', 'N',  0,  0, true,  80, 2, 0, true, true));
	    columnNames.add(new ColumnData("Entity", 		12, 'S', 'D', 22,  -1, true, 130, 0, 0, true, true));
	    columnNames.add(new ColumnData("TradeAcct", 	8,  'S', 'D', 1,   -1, true, 150, 0, 0, true, true));
	    columnNames.add(new ColumnData("GLAcctNum", 	9,  'S', 'D', 18,   0, true, 200, 0, 0, true, true));
	    // Debit and Credit carry identical arguments apart from their names.
	    columnNames.add(new ColumnData("Debit", 		18, 'N', 'N',  0,   0, true, 100, 4, 0, false, false));
	    columnNames.add(new ColumnData("Credit", 		18, 'N', 'N',  0,   0, true, 100, 4, 0, false, false));
	    columnNames.add(new ColumnData("CCY", 			20, 'S', 'D', 10, 	 0, true, 100, 0, 0, true, true));
	    columnNames.add(new ColumnData("Trader", 		10, 'S', 'D', 34,   0, true,  60, 0, 0, true, true));
	    columnNames.add(new ColumnData("TradeNum", 		6, 'S', 'N', 0,   0, true, 110, 2, 0, true, true));
	    columnNames.add(new ColumnData("Firm", 			14, 'S', 'D', 15,   0, true, 100, 0, 0, true, true));
	    columnNames.add(new ColumnData("Investor", 		13, 'S', 'D', 23,   0, true, 130, 0, 0, true, true));
	    
	    // Source is added last, so it is always the final definition in the list.
	    columnNames.add(new ColumnData("Source", 		5,  'S', 'N', 0,   0, false,  60, 2, 0, false, true));


}  // End of getModelColumns() method
	
}  // End of JournalModelColumns class definition
