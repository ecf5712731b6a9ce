package com.ralnefen.busObj;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.GeneralLedgerDefs;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

/*
 *   This object is respnsible for maintaining and checking that the total balance of an entry journal
 *   balances to zero.
 *
 */
public class JournalEntityMap {

  // (Private) : Log instance for this class
	private static final Log log = LogFactory.getLog(PersistMgr.class);

  // Hashmap for currency/entity,trader values
  protected HashMap hm_EntityMap = null;   // Stores the Entity - Trader currency values

  // Temp key objects
  protected StringBuffer sbECKey = null;
  protected StringBuffer sbTCKey = null;

  /**
   * Index into the rows passed to checkBalance, or -1 when no row failed.
   */
  private int rowInError = -1;  // Row that failed the balance check
  private final String entCurrDescr = " ( Currency / Entity )";
  private final String traderCurrDescr = " ( Currency / Trader )";

  // Null constructor
  public JournalEntityMap() {
    sbECKey = new StringBuffer(64);
    sbTCKey = new StringBuffer(64);
    // Starts with capacity 0 and grows on the first put.
    hm_EntityMap = new HashMap<String, Object>(0);
  }

  // Free resources
  public void freeMemResources() {

    // Free the local map
    if (hm_EntityMap != null) {
      clearEntries();
      hm_EntityMap = null;
    }

    // Free all of the string buffers
    if (sbECKey != null) {
      sbECKey.setLength(0);
      sbECKey = null;
    }
    if (sbTCKey != null) {
      sbTCKey.setLength(0);
      sbTCKey = null;
    }

  }

  // Method used to clear the contents of the current Map
  public void clearEntries(){
    Object bV = null; // Balance value object

    // Reset every balance entry before clearing the map
    try{
      // Totals are zeroed before the map is cleared. If that throws, the error is logged and the
      // map is still cleared.
      Set keySet = hm_EntityMap.keySet();
      Object [] keyVals = keySet.toArray();

      int siz = keyVals.length;
      for(int i=0; i < siz; i++){
        bV = (BalanceValObj)hm_EntityMap.get(keyVals[i]);
        ((BalanceValObj)bV).m_colDescr = null;
        ((BalanceValObj)bV).m_totVal = 0.0;
      }
    }
    catch(Exception e){
      log.error("JournalEntityMap:clearEntries(): Exception = " + e.toString());
    }

    hm_EntityMap.clear();

  }

  // Add a balance entry for the current journal entry.  The column description is kept
  // with the entry so that an out of balance report shows which kind of entry is out.
  public void addEntry(String key,
                       double nativeAmt,
                       String colDescr) {

    // The first amount for a key seeds its total and later ones add to it, e.g. 100 then -100
    // gives 0. The description kept is the first one, and a null colDescr throws.
    BalanceValObj tmpVal = null;

    // Check if we have the key value inserted
    if (!hm_EntityMap.containsKey(key))
      hm_EntityMap.put(key, new BalanceValObj(nativeAmt,
                                              colDescr.toString()));
    else {
      tmpVal = (BalanceValObj)hm_EntityMap.get(key);
      tmpVal.addToTotal(nativeAmt);
    }
  }

  // Return the current row in error (if any)
  public int getRowInError() { return(rowInError); }

  // Constants for error conditions to check against
  public static final short BALANCED = 1;
  public static final short NOT_BALANCED = 2;
  public static final short NO_ROWS = 3;
  public static final short COLS_NOT_FND = 4;
  public static final short CURR_COL_NOT_FND = 5;
  public static final short ENT_TRADER_NOT_FND = 6;
  public static final short DEBIT_CREDIT_VAL_ZERO = 7;

  // Method to balance the passed (current) journal entry group
  public short checkBalance(PersistIF pIF,
                            Vector rows,
                            StringBuffer sbErrBuf,
                            ArrayList columnNames,
                            boolean balByEntity,
                            boolean balByTrader) {
    int jrEntIdx = -1;
    int jrCurrIdx = -1;
    int jrTraderIdx = -1;
    int jrNativeIdx = -1;
    String jrEntID = null;
    String jrCurrID = null;
    String jrTraderID = null;
    String jrNativeAmt = null;
    ColumnData colObj = null;
    JournalRow jrRow = null;

    // Totals are never cleared here; they build up across calls unless clearEntries runs between
    // checks.
    sbErrBuf.setLength(0);

    // Check for no rows
    if(rows.size() == 0)
      return(NO_ROWS);

		// Reset only after the empty check, so with no rows the previous row in error is kept.
		rowInError = -1;  // Reset the current row in error (if any)

		try {
      int colSiz = columnNames.size();
      for(int j=0; j < colSiz; j++){

        // Column names was populated as the data table was initially set up.  This was done to
        // facilitate faster searching for particular columns (Entity|Currency|Trader)
        colObj = (ColumnData)columnNames.get(j);
  
				// A null entry in the column list stops the check with COLS_NOT_FND.
				if(colObj == null){
					sbErrBuf.append(" BALANCING RESULTS:\n\n");
					sbErrBuf.append(" BALANCING ERRORS:\n\n");
					sbErrBuf.append(" Entity / Currency / Trader Columns Not Found!");
					return(COLS_NOT_FND);

				}

        // Entity Column
        if(colObj.m_comboID == ComboDefs.INVESTENT_DATA)
          jrEntIdx = colObj.m_tblColID - 1;
        // Currency Column
        else if(colObj.m_comboID == ComboDefs.CURRENCY_DATA)
          jrCurrIdx = colObj.m_tblColID - 1;
        // Trader Column
        else if(colObj.m_comboID == ComboDefs.TRADER_DATA)
          jrTraderIdx = colObj.m_tblColID - 1;
        // Native Debit/Credit Column
        else if(colObj.m_tblColID == GeneralLedgerDefs.NATIVEAMOUNT)
          jrNativeIdx = colObj.m_tblColID - 1;
      }

			// The currency column check sits inside the loop, so a missing column is reported
			// against row 0.
			int siz = rows.size();
			for(int i=0; i < siz; i++){

        // Clear the string buffers
        sbECKey.setLength(0);
        sbTCKey.setLength(0);

				jrRow = (JournalRow)rows.get(i);
				// Build the Currency/Entity and/or Currency/Trader Keys and Fully Expanded Values
        String currVal = null;

        if(jrCurrIdx == -1){
					sbErrBuf.append(" BALANCING RESULTS:\n\n");
					sbErrBuf.append(" BALANCING ERRORS:\n\n");
					sbErrBuf.append(" Row(" + i + "):  Missing Currency Value!\n\n");
          sbErrBuf.append(" [TIP]: The row in error has been automatically scrolled\n");
          sbErrBuf.append("        into view in the Journal Entry Window!\n");
          rowInError = i;
					return(CURR_COL_NOT_FND);
        }

				// A missing currency value is a balancing error
        jrCurrID = jrRow.getColumnValue(jrCurrIdx);
        // A value of "1" is treated the same as null, here and for entity and trader.
        if((jrCurrID == null) || (jrCurrID.equals("1"))){
					sbErrBuf.append(" BALANCING RESULTS:\n\n");
					sbErrBuf.append(" BALANCING ERRORS:\n\n");
					sbErrBuf.append(" Row(" + i + "):  Missing Currency Value!\n\n");
          sbErrBuf.append(" [TIP]: The row in error has been automatically scrolled\n");
          sbErrBuf.append("        into view in the Journal Entry Window!\n");
          rowInError = i;
					return(CURR_COL_NOT_FND);
				}
        // Keys are built from lookup text, not IDs: currency text, " : ", then entity or trader
        // text.
        currVal = pIF.getComboValue(ComboDefs.COMBO_NAME, ComboDefs.CURRENCY_DATA, jrCurrID, 0);
				// Build string used to check balance by Entity (Currency / Entity)
				if(jrEntIdx != -1){
					jrEntID = jrRow.getColumnValue(jrEntIdx);
					if((jrEntID != null) && (!jrEntID.equals("1"))){
            String entVal = pIF.getComboValue(ComboDefs.COMBO_NAME, ComboDefs.INVESTENT_DATA, jrEntID, 0);
						sbECKey.append(currVal + " : " + entVal);
          }
        }

				if(jrTraderIdx != -1){
					jrTraderID = jrRow.getColumnValue(jrTraderIdx);
					if((jrTraderID != null) && (!jrTraderID.equals("1"))){
            String traderVal = pIF.getComboValue(ComboDefs.COMBO_NAME, ComboDefs.TRADER_DATA, jrTraderID, 0);
						sbTCKey.append(currVal + " : " + traderVal);
          }
        }

				// Check that we have at least one of these columns filled in
				if((sbECKey.length() == 0) && (sbTCKey.length() == 0)){
					sbErrBuf.append(" BALANCING RESULTS:\n\n");
					sbErrBuf.append(" BALANCING ERRORS:\n\n");
					sbErrBuf.append(" Row(" + i + "):  Missing Entity OR Trader Value!\n\n");
          sbErrBuf.append(" [TIP]: The row in error has been automatically scrolled\n");
          sbErrBuf.append("        into view in the Journal Entry Window!\n");
          rowInError = i;
					return(ENT_TRADER_NOT_FND);
        }

        // At this point we should have a Balance Key, our job is to
        // add the current debit/credit value to the total amount in the list
        double nativeAmt = 0.0;

        // If no column has table ID 18, every amount stays 0.0 and every key balances.
        if(jrNativeIdx != -1){
          jrNativeAmt = jrRow.getColumnValue(jrNativeIdx);

          if(jrNativeAmt == null){
  					sbErrBuf.append(" BALANCING RESULTS:\n\n");
  					sbErrBuf.append(" BALANCING ERRORS:\n\n");
  					sbErrBuf.append(" Row(" + i + "):  Missing Debit OR Credit Value!\n\n");
            sbErrBuf.append(" [TIP]: The row in error has been automatically scrolled\n");
            sbErrBuf.append("        into view in the Journal Entry Window!\n");
            rowInError = i;
  					return(DEBIT_CREDIT_VAL_ZERO);
          }

          // Text that is not a number throws NumberFormatException. The outer catch returns
          // NOT_BALANCED with "ERROR:" text and leaves rowInError unset.
          nativeAmt = Double.parseDouble(jrNativeAmt);
          if(nativeAmt == 0.0){
  					sbErrBuf.append(" BALANCING RESULTS:\n\n");
  					sbErrBuf.append(" BALANCING ERRORS:\n\n");
  					sbErrBuf.append(" Row(" + i + "):  Debit AND Credit Columns = Zero!\n");
            sbErrBuf.append(" [TIP]: The row in error has been automatically scrolled\n");
            sbErrBuf.append("        into view in the Journal Entry Window!\n");
            rowInError = i;
  					return(DEBIT_CREDIT_VAL_ZERO);
          }
        }
        // Add a balance value entry for Currency / Entity
        if(sbECKey.length() > 0)
            addEntry(sbECKey.toString(), nativeAmt, entCurrDescr);

        // Add a balance value entry for Currency / Traders
        if(sbTCKey.length() > 0)
            addEntry(sbTCKey.toString(), nativeAmt, traderCurrDescr);

      }

      // Report Balance Status...
      boolean isBalanced = true;
      Set keySet = hm_EntityMap.keySet();
      Object [] keyVals = keySet.toArray();

      // Row errors have already returned, so this buffer now holds only the balance report.
      sbErrBuf.setLength(0);
      int kSiz = keySet.size();

      for(int i=0; i < kSiz; i++){
        BalanceValObj tmpObj = (BalanceValObj)hm_EntityMap.get(keyVals[i]);

        double totVal = Math.abs(tmpObj.m_totVal);
        // The tolerance absorbs double rounding: 0.1 + 0.2 - 0.3 leaves about 5.5e-17 and passes,
        // while a leftover of 0.01 fails.
        if(totVal > 0.001){
          isBalanced = false;

          if(sbErrBuf.length() == 0) {
            sbErrBuf.append(" BALANCE RESULTS: \n\n");
            sbErrBuf.append(" BALANCING ERRORS:\n\n");
          }

          sbErrBuf.append(" ---->  " + keyVals[i] + "  " + tmpObj.m_colDescr + "\n");
        }
      }    

      if(isBalanced && (sbErrBuf.length() == 0)){
        sbErrBuf.append(" BALANCING RESULTS: \n\n");
        sbErrBuf.append(" Current Journal Entry: BALANCED!\n");
      }
      if(isBalanced) return(BALANCED);
      else return(NOT_BALANCED);
    }
		catch(Exception e){
        log.error("JournalEntityMap:checkBalance(): " + e.toString());
        sbErrBuf.append("ERROR: " + e.toString());
        return(NOT_BALANCED);
    }

  }

  // Running total for a balance key, with its column descriptor ( Currency / Entity )
  //                                                              ( Currency / Trader )
  class BalanceValObj {

    public double m_totVal = 0.0;
    public String m_colDescr = null;

    public BalanceValObj(double nativeAmt, String colDescr) {
      m_totVal = nativeAmt;
      m_colDescr = colDescr;
    }

    public void addToTotal(double nativeAmt) {
      m_totVal += nativeAmt;
    }
  }

}
