package com.ralnefen.busObj;

import com.ralnefen.dispTable.ColumnData;

import java.util.ArrayList;

/*******************************************************************
 * CurrConvModelColumns is a class that contains the data that represents
 * the columns for the CurrConv model.
 ********************************************************************/

public class CurrConvModelColumns {

    /**  Class Constants
     *  Data column numbers and display column positions of the referenced columns.
     */
    public static final int   TRADEDATE_COLIDX     = 15;          // column of the trade date
    public static final int   TRADEDATE_DSP_COLIDX = 0;           // display column of the trade date
    public static final int   SETTLEDATE_COLIDX    = 160;         // column of the settlement date
    public static final int   SETTLEDATE_DSP_COLIDX= 1;           // display column of the settlement date
    public static final int   BUYSELL_COLIDX       = 170;         // column for Buy/Sell B=Buy, S=Sell
    public static final int   BUYSELL_DSP_COLIDX   = 5;           // display column of buy/sell
    public static final int   RATE_COLIDX          = 180;         // column of the exchange rate
    public static final int   RATE_DSP_COLIDX      = 9;           // display column of the exchange rate
    public static final int   ENTITY_COLIDX        = 12;          // column number / entity id
    public static final int   ACCOUNT_COLIDX       = 8;           // column number / account id
    public static final int   TRADER_COLIDX        = 10;          // column number / trader id

    /* Method that will fill the given list with the column data to be used when
     * the model is created.
     *  Parms:  arrayList - the array that will be filled with the column data.
     */
    public static void getModelColumns(ArrayList columnNames) {
        // Appends without clearing, so a second call on the same list doubles every column. The
        // second argument is the data column ID; TradeDate 15, SettleDate 160, B/S 170, Rate 180,
        // Entity 12, TradeAcct 8 and Trader 10 repeat the *_COLIDX constants above, so renumber
        // both together.
        columnNames.add (new ColumnData ("JE-Number",  4, 'S', 'N',  0,  0,true,  150, 2, 0, true,  true ));
        columnNames.add (new ColumnData ("Memo",      28, 'S', 'N',  0,  0,true,  150, 2, 0, true,  true ));
        columnNames.add (new ColumnData ("TradeDate", 15, 'D', 'N',  0,  0,true,   80, 2, 0, true,  true ));
        columnNames.add (new ColumnData ("SettleDate",160,'D', 'N',  0,  0,true,   80, 2, 0, false, false));
        columnNames.add (new ColumnData ("Entity",    12, 'S', 'D', 22, -1,true,  130, 0, 0, true,  true ));
        columnNames.add (new ColumnData ("TradeAcct", 8,  'S', 'D',  1, -1,true,  150, 0, 0, true,  true ));
        columnNames.add (new ColumnData ("Trader",    10, 'S', 'D', 34,  0,true,  200, 0, 0, true,  true ));
        columnNames.add (new ColumnData ("EnterBy",   17, 'S', 'D', 34,  0,true,  100, 0, 0, true,  true ));
        columnNames.add (new ColumnData ("B/S",      170, 'S', 'S',100,  0,true,   75, 0, 0, false, false));
        columnNames.add (new ColumnData ("Amount",    18, 'N', 'N',  0,  0,true,  100, 4, 0, true,  true ));
        columnNames.add (new ColumnData ("CCY",       20, 'S', 'D', 11,  0,true,  100, 0, 0, true,  true ));
        columnNames.add (new ColumnData ("BaseAmt",   19, 'N', 'N',  0,  0,false, 100, 4, 0, true,  true ));
        columnNames.add (new ColumnData ("Rate",     180, 'N', 'N',  0,  0,true,  100, 4, 0, false, false));
        columnNames.add (new ColumnData ("Source",     5, 'S', 'N',  0,  0,false,  60, 2, 0, false, true ));

    } // getModelColumns method
} // CurrConvModelColumns
