/*
 * Fills a caller-supplied list with the ColumnData descriptions for one kind of translation
 * window, chosen by winType. Each layout starts with a FileName column and a Broker column,
 * followed by one or more Ralnefen columns; the instrument layout adds price and strike columns.
 * Entries are appended, so anything already in the list stays ahead of them. A winType with no
 * matching case adds nothing.
 */
package com.ralnefen.reconClient;

import com.ralnefen.dispTable.ColumnData;

import java.util.ArrayList;

import javax.swing.SwingConstants;

public class TransModelColumns 
{
	public static void getModelColumns(short winType, ArrayList columnNames) 
	{
		try
		{
			switch (winType)
			{
				// The account layout is the only one with four columns, and Summarized? is the
				// only entry with 'B' as its third argument.
				case ReconWin.TRANS_ACCOUNT_WIN:
				{
					// In every layout, FileName and the broker columns have the seventh argument
					// false; all Ralnefen and price or strike columns have it true. The one exception
					// is Summarized? in case 1, which is true.
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Summarized?", 4, 'B', 'N', 0, 0, true, 140, SwingConstants.CENTER, 0, true, true));
					columnNames.add(new ColumnData("Broker AcctCode", 5, 'S', 'N', 0, 0, false, 140, SwingConstants.LEFT, 0, true, true));
					// Every Ralnefen column has 'D' as its fourth argument and a nonzero fifth
					// argument, here 1, while FileName and broker columns use 'N' with 0 and 0.
					columnNames.add(new ColumnData("Ralnefen-TradeAccount", 6, 'S', 'D', 1, 0, true, 160, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_ALLOC_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-AllocScheme", 4, 'S', 'N', 0, 0, false, 140, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-AllocScheme", 5, 'S', 'D', 2, 0, true, 160, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_FIRM_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-Firm", 4, 'S', 'N', 0, 0, false, 140, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-Firm", 5, 'S', 'D', 15, 0, true, 160, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_INSTR_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-Instr", 4, 'S', 'N', 0, 0, false, 140, SwingConstants.LEFT, 0, true, true));
					// The two Ralnefen instrument columns are the only entries with -1 as the
					// sixth argument; every other entry has 0.
					columnNames.add(new ColumnData("Ralnefen-InstrType", 5, 'S', 'D', 50, -1, true, 115, SwingConstants.CENTER, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-Instr", 6, 'S', 'D', 60, -1, true, 190, SwingConstants.CENTER, 0, true, true));
					// The second argument does not follow the order in which columns are added:
					// Price-DecAction carries 8 but comes before Price-Denom with 7, and the
					// strike pair repeats this with 11 and 10. Code relying on list order cannot
					// assume it matches these numbers.
					columnNames.add(new ColumnData("Price-DecAction", 8, 'S', 'S', 104, 0, true, 115, SwingConstants.CENTER, 0, true, true));
					// Both DecAction columns share 104 and both Denom columns share 103, each with
					// 'S' as the fourth argument.
					columnNames.add(new ColumnData("Price-Denom", 7, 'S', 'S', 103, 0, true, 110, SwingConstants.CENTER, 0, true, true));
					// The DecComp columns are the only ones with 'N' as the third argument, and
					// they are left-aligned like the broker columns.
					columnNames.add(new ColumnData("Price-DecComp", 9, 'N', 'N', 0, 0, true, 110, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Strike-DecAction", 11, 'S', 'S', 104, 0, true, 120, SwingConstants.CENTER, 0, true, true));
					columnNames.add(new ColumnData("Strike-Denom", 10, 'S', 'S', 103, 0, true, 110, SwingConstants.CENTER, 0, true, true));
					columnNames.add(new ColumnData("Strike-DecComp", 12, 'N', 'N', 0, 0, true, 110, SwingConstants.LEFT, 0, true, true));
					break;
				}
				case ReconWin.TRANS_CCY_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-Currency", 4, 'S', 'N', 0, 0, false, 140, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-Currency", 5, 'S', 'D', 10, 0, true, 140, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_EXCH_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-Exchange", 4, 'S', 'N', 0, 0, false, 170, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-Exchange", 5, 'S', 'D', 13, 0, true, 160, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_SPC_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					// Broker-SpecialName is the one broker column centred rather than
					// left-aligned.
					columnNames.add(new ColumnData("Broker-SpecialName", 4, 'S', 'N', 0, 0, false, 170, SwingConstants.CENTER, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-SpecialName", 5, 'S', 'D', 27, 0, true, 170, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_SPCCOM_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					// The special commission code columns are the widest in any layout, at 200 and
					// 210.
					columnNames.add(new ColumnData("Broker-SpecialComCode", 4, 'S', 'N', 0, 0, false, 200, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-SpecialComCode", 5, 'S', 'D', 28, 0, true, 210, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_STRATEGY_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-Strategy", 4, 'S', 'N', 0, 0, false, 170, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-Strategy", 5, 'S', 'D', 27, 0, true, 170, SwingConstants.CENTER, 0, true, true));
					break;
				}
				case ReconWin.TRANS_TRADER_WIN:
				{
					columnNames.add(new ColumnData("FileName", 3, 'S', 'N', 0, 0, false, 150, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Broker-Trader", 4, 'S', 'N', 0, 0, false, 170, SwingConstants.LEFT, 0, true, true));
					columnNames.add(new ColumnData("Ralnefen-Trader", 5, 'S', 'D', 34, 0, true, 170, SwingConstants.CENTER, 0, true, true));
					break;
				}
			}
		}
		catch (Exception e) 
		{
			// If any ColumnData constructor throws, the whole list is emptied. The caller then
			// gets either a complete layout or none, and any entries that were in the list before
			// the call are removed as well.
			columnNames.clear();
		}
	}
}
