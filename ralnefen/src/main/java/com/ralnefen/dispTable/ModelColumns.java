/*
 * Builds the column layout of one table model by appending new ColumnData descriptors, in a fixed
 * order, to a list the caller supplies. A single switch on the model ID picks one case. That case
 * runs a straight sequence of add calls and then breaks, so the list order is the order of the
 * lines inside that case and no entries from other cases are mixed in. The ModelDefs IDs are used
 * only as case labels, and the language requires them to be distinct compile-time int constants.
 * The caller's list is the only state touched, so the caller decides how to prepare it beforehand
 * and what to do with the entries afterwards.
 */
package com.ralnefen.dispTable;

import java.util.ArrayList;

/**
 * Holds no fields. Every call builds new ColumnData objects, so two lists filled by separate calls
 * never share an entry, even for the same model ID.
 */
public class ModelColumns {

   /**
    * Fills the supplied list with ColumnData objects describing each
    * column of the data model identified by modelID. Each entry holds
    * the information needed to place the column in a table and make it
    * behave as intended. An unknown modelID leaves the list unchanged.
    *
    * @param modelID
    * @param columnNames
    */
   public static void getModelColumns(int modelID, ArrayList columnNames) {

      // The list is only appended to and never cleared. Calling twice with one ID adds every entry
      // again after the first set, and anything the caller already put in the list stays in front.
      // A null list throws NullPointerException at the first add, but not for an ID that reaches
      // default. Because the ArrayList is raw, the compiler checks nothing callers read back;
      // every element added here is a ColumnData.
      switch (modelID) {

         // Eleven entries whose second arguments run 2 through 12 without gaps. In this case each
         // second argument therefore equals the list index plus 2; for example, InvestEntity sits
         // at index 1 and has 3.
         case ModelDefs.ACCOUNTMASTER_MODEL_ID:
            // Some patterns hold across every case below. The seventh argument is always true. A
            // fourth argument of 'N' always pairs with a fifth of 0, 'D' with a fifth between 1
            // and 60, and 'S' with one between 101 and 116. The tenth argument is nonzero only on
            // the RecDesc entries of 2000, 2002, 2005 and 2007. There it is 35, and both final
            // booleans are false.
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 80, 2, 35, false, false));
            // The column is named InvestEntity here but InvestEnt in the GL account, fee profile,
            // persons and investor cases, although all of them use a fourth argument of 'D' with
            // fifth value 22. Code that looks columns up by name must handle both spellings.
            columnNames.add(new ColumnData("InvestEntity", 3, 'S', 'D', 22, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("Broker", 4, 'S', 'D', 3, 0, true, 110, 0, 0, true, true));
            columnNames.add(new ColumnData("Manager", 5, 'S', 'D', 24, 0, true, 110, 0, 0, true, true));
            // AcctCode, AcctName and TradeAcct are free-text entries ('S', 'N') with ninth
            // argument 2. TradeAcct is the notable one: the allocation, category, commission
            // master and settle price cases make a column of that name a 'D' lookup with fifth
            // value 1.
            columnNames.add(new ColumnData("AcctCode", 6, 'S', 'N', 0, 0, true, 110, 2, 0, true, true));
            columnNames.add(new ColumnData("AcctName", 7, 'S', 'N', 0, 0, true, 110, 2, 0, true, true));
            columnNames.add(new ColumnData("TradeAcct", 8, 'S', 'N', 0, 0, true, 110, 2, 0, true, true));
            columnNames.add(new ColumnData("InstrType", 9, 'S', 'D', 50, 0, true, 110, 0, 0, true, true));
            // TaxName and TaxElection share fifth values 32 and 31 with ClassName and TaxElection
            // in the tax class case. Here they end false, true instead of true, true, and
            // TaxElection is 130 wide rather than 120.
            columnNames.add(new ColumnData("TaxName", 10, 'S', 'D', 32, 0, true, 100, 0, 0, false, true));
            columnNames.add(new ColumnData("TaxElection", 11, 'S', 'D', 31, 0, true, 130, 0, 0, false, true));
            // Every ActiveRec? entry in this file is 'B' and 'N' with both numeric arguments after
            // them 0, and it ends with false, true. Only its width (90, or 60 in 2033 and 2035)
            // and its second argument differ between cases.
            columnNames.add(new ColumnData("ActiveRec?", 12, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            // Each break ends its case. Removing one would let control fall into the next case and
            // append that model's columns after these.
            break;

         // Like the other cases marked Sub Table (2003, 2008, 2010, 2034, 2042, 2046), this adds
         // no RecDesc entry, and its second argument starts at 3 or 4 rather than 2.
         case ModelDefs.ALLOCSCHEME_MODEL_ID: // Sub Table
            // This lookup uses fifth value 2, which no other entry uses. The allocation scheme
            // master lists AllocScheme as a free-text entry instead.
            columnNames.add(new ColumnData("AllocScheme", 3, 'S', 'D', 2, 0, true, 130, 0, 0, true, true));
            // BegDate and EndDate have 'D' as the third argument and 'N' as the fourth, so the two
            // arguments vary independently. A date-typed entry needs no 'D' in fourth place.
            columnNames.add(new ColumnData("BegDate", 4, 'D', 'N', 0, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("EndDate", 5, 'D', 'N', 0, 0, true, 80, 0, 0, true, true));
            // TradeAcct is 150 wide here, as in the category and commission master cases. The
            // settle price case gives the same column a width of 100.
            columnNames.add(new ColumnData("TradeAcct", 6, 'S', 'D', 1, 0, true, 150, 0, 0, true, true));
            // This Percent ends false, true with ninth argument 0. The realized tax items case
            // gives its Percent a ninth argument of 2 and ends it true, true.
            columnNames.add(new ColumnData("Percent", 7, 'N', 'N', 0, 0, true, 100, 0, 0, false, true));
            // This case adds no ActiveRec? entry, so a call with an empty list returns exactly
            // five entries, at indexes 0 to 4.
            break; // End Sub Table

         // Six entries with second arguments 2 through 7 in order. RecDesc uses width 80 and tenth
         // argument 35, as in the account master case.
         case ModelDefs.ALLOCSCHEMEMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 80, 2, 35, false, false));
            // Here AllocScheme is free text with ninth argument 2, not the fourth-argument 'D'
            // lookup that the allocation sub table uses for the same name.
            columnNames.add(new ColumnData("AllocScheme", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("InstrType", 4, 'S', 'D', 50, 0, true, 130, 0, 0, true, true));
            // DefForInstr? and FutEquiv? are 'B' entries ending true, true. In this case only
            // ActiveRec? ends false, true.
            columnNames.add(new ColumnData("DefForInstr?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("FutEquiv?", 6, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 7, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Four entries with no RecDesc and no ActiveRec?.
         case ModelDefs.BASISADJ_MODEL_ID: // PerUnit Adjustment Table
            // The second argument jumps from 4 to 6 here, so it is not the entry's index in the
            // list. The list indexes for this case run 0 to 3.
            columnNames.add(new ColumnData("Date", 3, 'D', 'N', 0, 0, true, 100, 0, 0, true, true));
            // This TradeNum matches the realized tax items TradeNum in second argument 4, width
            // 110 and ninth argument 2.
            columnNames.add(new ColumnData("TradeNum", 4, 'S', 'N', 0, 0, true, 110, 2, 0, true, true));
            // Type is free text with ninth argument 0, unlike TradeNum above, which uses 2.
            columnNames.add(new ColumnData("Type", 6, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            // PerUnitAdj is typed 'N' in the third argument and, like the allocation sub table's
            // Percent, ends false, true.
            columnNames.add(new ColumnData("PerUnitAdj", 7, 'N', 'N', 0, 0, true, 100, 0, 0, false, true));
            break; // End PerUnit Adjustment Table

         // Six entries with second arguments 3 through 8, and neither RecDesc nor ActiveRec?.
         case ModelDefs.CATEGORY_MODEL_ID:
            // Primary is a lookup with fifth value 4 here, while the category master stores
            // Primary as free text.
            columnNames.add(new ColumnData("Primary", 3, 'S', 'D', 4, 0, true, 100, 0, 0, true, true));
            // A sixth argument of -1 occurs only on an InstrType entry with fifth value 50
            // directly followed by an Instrument entry with 60. The same holds in 2007, 2021,
            // 2023, 2032, 2043 and 2046. The lone InstrType entries in 2000 and 2002 use 0.
            columnNames.add(new ColumnData("InstrType", 4, 'S', 'D', 50, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 5, 'S', 'D', 60, -1, true, 110, 0, 0, true, true));
            columnNames.add(new ColumnData("TradeAcct", 6, 'S', 'D', 1, 0, true, 150, 0, 0, true, true));
            // Fifth value 18 is shared with GLAcct1 to GLAcct3 in the fee profile case and with
            // GLAcctNum in the realized tax items case. The GL account master instead makes
            // GLAcctNum free text.
            columnNames.add(new ColumnData("GLAcctNum", 7, 'S', 'D', 18, 0, true, 120, 0, 0, true, true));
            // Fifth value 23 appears only here and on RegistrdName in the persons case.
            columnNames.add(new ColumnData("Investor", 8, 'S', 'D', 23, 0, true, 130, 0, 0, true, true));
            break;

         // Four entries. This RecDesc is 100 wide rather than 80, while it keeps tenth argument 35
         // and the false, false ending.
         case ModelDefs.CATEGORYMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 35, false, false));
            // Primary and SubCatName are both free text with ninth argument 2 and width 130.
            columnNames.add(new ColumnData("Primary", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("SubCatName", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Cases 2006 and 2011 add identical entries, as do 2044 and 2045, and 2049, 2050 and
         // 2051. Each copy is written out separately, so editing one case leaves its twins
         // unchanged.
         case ModelDefs.COMBASISMASTER_MODEL_ID:
            // This RecDesc has tenth argument 0 and ends true, true, which is the form most of the
            // master cases below use.
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // LongName and ShortName are both 130-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("LongName", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ShortName", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Eleven entries with second arguments 2 through 12 in order.
         case ModelDefs.COMMISSIONMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 35, false, false));
            columnNames.add(new ColumnData("TradeAcct", 3, 'S', 'D', 1, 0, true, 150, 0, 0, true, true));
            columnNames.add(new ColumnData("InstrType", 4, 'S', 'D', 50, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 5, 'S', 'D', 60, -1, true, 110, 0, 0, true, true));
            // Fifth value 13 also appears on the Exchange column of the instrument traded-on case.
            columnNames.add(new ColumnData("Exchange", 6, 'S', 'D', 13, 0, true, 80, 0, 0, true, true));
            // Fifth value 15 is shared by Firm, Sponsor and SponsorGrp in the contacts, investment
            // entity and investor cases.
            columnNames.add(new ColumnData("Firm", 7, 'S', 'D', 15, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Spread?", 8, 'B', 'N', 0, 0, true, 100, 0, 0, true, true));
            // Fifth value 28 appears on no other entry.
            columnNames.add(new ColumnData("SpcComCode", 9, 'S', 'D', 28, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("HasRateRecs?", 10, 'B', 'N', 0, 0, true, 110, 0, 0, true, true));
            // AccrueClose? ends false, true here, but the fee profile case gives the same name
            // true, true. The two entries therefore differ beyond their second argument.
            columnNames.add(new ColumnData("AccrueClose?", 11, 'B', 'N', 0, 0, true, 110, 0, 0, false, true));
            columnNames.add(new ColumnData("ActiveRec?", 12, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Thirteen entries. Every entry in this case typed 'N' in the third argument has width 75
         // or 85.
         case ModelDefs.COMMISSIONRATE_MODEL_ID: // Fee Profiles; Sub Table
            // Second arguments in this case start at 4 and skip 5. The first entry still lands at
            // list index 0.
            columnNames.add(new ColumnData("BasisOfChrg", 4, 'S', 'D', 5, 0, true, 130, 0, 0, true, true));
            // BegDate and EndDate are 100 wide here, compared with 80 in the allocation sub table.
            columnNames.add(new ColumnData("BegDate", 6, 'D', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("EndDate", 7, 'D', 'N', 0, 0, true, 100, 0, 0, true, true));
            // FeeType here and in 2020 are the only 'D' entries with a ninth argument of 2. Every
            // other 'D' entry uses 0 there.
            columnNames.add(new ColumnData("FeeType", 8, 'S', 'D', 14, 0, true, 150, 2, 0, true, true));
            // Fifth value 10 is the one the rate record case uses for CCY.
            columnNames.add(new ColumnData("FeeCCY", 9, 'S', 'D', 10, 0, true, 80, 0, 0, true, true));
            // BLRate is the only rate entry here that ends false, true. CSRate, SSRate and SLRate
            // end true, true.
            columnNames.add(new ColumnData("BLRate", 10, 'N', 'N', 0, 0, true, 75, 0, 0, false, true));
            columnNames.add(new ColumnData("CSRate", 11, 'N', 'N', 0, 0, true, 75, 0, 0, true, true));
            columnNames.add(new ColumnData("SSRate", 12, 'N', 'N', 0, 0, true, 75, 0, 0, true, true));
            columnNames.add(new ColumnData("SLRate", 13, 'N', 'N', 0, 0, true, 75, 0, 0, true, true));
            // LimitRate and MarketRate are 85 wide, 10 more than the four rates above them.
            columnNames.add(new ColumnData("LimitRate", 14, 'N', 'N', 0, 0, true, 85, 0, 0, true, true));
            columnNames.add(new ColumnData("MarketRate", 15, 'N', 'N', 0, 0, true, 85, 0, 0, true, true));
            columnNames.add(new ColumnData("AccrueClose?", 16, 'B', 'N', 0, 0, true, 110, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 17, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Twenty-three entries with second arguments 2 through 24 in order.
         case ModelDefs.CONTACTSMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Firm", 3, 'S', 'D', 15, 0, true, 110, 0, 0, true, true));
            // Function is a lookup with fifth value 16, while the function master case stores
            // Function as free text.
            columnNames.add(new ColumnData("Function", 4, 'S', 'D', 16, 0, true, 110, 0, 0, true, true));
            // Gender is the only entry with fourth argument 'S' and fifth value 106.
            columnNames.add(new ColumnData("Gender", 5, 'S', 'S', 106, 0, true, 100, 0, 0, true, true));
            // The name, title, address and contact-number fields use ninth argument 2. Zip uses 0.
            columnNames.add(new ColumnData("FirstName", 6, 'S', 'N', 0, 0, true, 150, 2, 0, true, true));
            columnNames.add(new ColumnData("MI", 7, 'S', 'N', 0, 0, true, 80, 2, 0, true, true));
            columnNames.add(new ColumnData("LastName", 8, 'S', 'N', 0, 0, true, 150, 2, 0, true, true));
            columnNames.add(new ColumnData("Title", 9, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Address", 10, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Addr2", 11, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("City", 12, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // Fourth argument 'S' with fifth value 114 is used by every State entry in the file
            // and by RegState in the investment entity case.
            columnNames.add(new ColumnData("State", 13, 'S', 'S', 114, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Zip", 14, 'S', 'N', 0, 0, true, 80, 0, 0, true, true));
            // Every Cntry and RegCntry entry is a lookup with fifth value 8. Only the widths
            // differ: 110 here and 100 or 130 elsewhere.
            columnNames.add(new ColumnData("Cntry", 15, 'S', 'D', 8, 0, true, 110, 0, 0, true, true));
            // Phone, Phone2, Mobile and Fax all use width 100 and ninth argument 2.
            columnNames.add(new ColumnData("Phone", 16, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Phone2", 17, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Mobile", 18, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Fax", 19, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Email", 20, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("WebSite", 21, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Comment", 22, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // UseFirmAddr? is a 'B' entry ending true, true.
            columnNames.add(new ColumnData("UseFirmAddr?", 23, 'B', 'N', 0, 0, true, 110, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 24, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Five entries with second arguments 3 through 7. This RecDesc takes 3, and it is the
         // only RecDesc in the file whose second argument is not 2.
         case ModelDefs.CONVRATE_MODEL_ID: // Rate Record table; Sub Table
            columnNames.add(new ColumnData("RecDesc", 3, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("RateDate", 4, 'D', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("CCY", 5, 'S', 'D', 10, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Rate", 6, 'N', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 7, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Four entries with second arguments 2 through 5 in order.
         case ModelDefs.COUNTRYMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("LongName", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ShortName", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // This case has the three-entry shape shared by several master cases: RecDesc, one
         // free-text column and ActiveRec?.
         case ModelDefs.CPNACCRLMTHDMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("LongName", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 4, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.CURRENCYMASTER_MODEL_ID: // Currencies
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // CurrCode is free text with ninth argument 0, while CurrName below has 2.
            columnNames.add(new ColumnData("CurrCode", 3, 'S', 'N', 0, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("CurrName", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // IsBaseCCY? is 110 wide and ends true, true.
            columnNames.add(new ColumnData("IsBaseCCY?", 5, 'B', 'N', 0, 0, true, 110, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 6, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.EXCHANGEMASTER_MODEL_ID: // Exchanges
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // ExchCode and ExchName are both free text with ninth argument 2, unlike CurrCode in
            // the currency case.
            columnNames.add(new ColumnData("ExchCode", 3, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("ExchName", 4, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // WebSite is 150 wide here. The contacts, firm and investment entity cases give
            // WebSite a width of 130.
            columnNames.add(new ColumnData("WebSite", 5, 'S', 'N', 0, 0, true, 150, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 6, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.FEETYPEMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // Descr is 150 wide with ninth argument 2.
            columnNames.add(new ColumnData("Descr", 3, 'S', 'N', 0, 0, true, 150, 2, 0, true, true));
            // The second argument skips 4, going from 3 straight to 5.
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Fifteen entries with second arguments 2 through 16 in order.
         case ModelDefs.FIRMMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // FirmType uses fourth argument 'S' with fifth value 105. No other entry uses 105.
            columnNames.add(new ColumnData("FirmType", 3, 'S', 'S', 105, 0, true, 90, 0, 0, true, true));
            // FirmCode uses ninth argument 0, while FirmName below uses 2.
            columnNames.add(new ColumnData("FirmCode", 4, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("FirmName", 5, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Address", 6, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Addr2", 7, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("City", 8, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("State", 9, 'S', 'S', 114, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Zip", 10, 'S', 'N', 0, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Cntry", 11, 'S', 'D', 8, 0, true, 110, 0, 0, true, true));
            // Phone and Fax here are 90 wide with ninth argument 0. The contacts, investment
            // entity and trader cases give them width 100 or 130 and ninth argument 2.
            columnNames.add(new ColumnData("Phone", 12, 'S', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("Fax", 13, 'S', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("Email", 14, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("WebSite", 15, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 16, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.FUNCTIONMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // Here Function is free text, whereas the contacts case makes it a lookup with fifth
            // value 16.
            columnNames.add(new ColumnData("Function", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 4, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Ten entries that use each second argument from 2 to 11 exactly once, although not in
         // ascending order.
         case ModelDefs.GLACCTMASTER_MODEL_ID: // GL Acct Info
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("InvestEnt", 3, 'S', 'D', 22, 0, true, 130, 0, 0, true, true));
            // AcctType is a lookup with fifth value 19, used nowhere else. The GL account type
            // master stores AcctType as free text.
            columnNames.add(new ColumnData("AcctType", 4, 'S', 'D', 19, 0, true, 100, 0, 0, true, true));
            // GLAcctNum is free text with ninth argument 0 here. This is the only GLAcctNum that
            // is not a lookup with fifth value 18.
            columnNames.add(new ColumnData("GLAcctNum", 5, 'S', 'N', 0, 0, true, 130, 0, 0, true, true));
            // GLName is 200 wide. The only other entries of that width are GLAcct1 to GLAcct3.
            columnNames.add(new ColumnData("GLName", 6, 'S', 'N', 0, 0, true, 200, 2, 0, true, true));
            // Entries are added in list order, not in second-argument order: 8 comes before 7
            // here, and 10 before 9. Swapping these lines changes list order without changing any
            // second argument.
            columnNames.add(new ColumnData("PtpQlfDlnc?", 8, 'B', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("IsDefAssetAcct?", 7, 'B', 'N', 0, 0, true, 120, 0, 0, true, true));
            columnNames.add(new ColumnData("IsDetail?", 10, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("WithHold?", 9, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 11, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.GLACCTTYPEMASTER_MODEL_ID:
            // Here RecDesc and Descr both end with false, false while the tenth argument is 0.
            // Everywhere else, a false, false ending comes with a tenth argument of 35.
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, false, false));
            // AcctType is free text with ninth argument 0 and ends true, true, between two entries
            // that end false, false.
            columnNames.add(new ColumnData("AcctType", 3, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Descr", 4, 'S', 'N', 0, 0, true, 100, 2, 0, false, false));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Seven entries with second arguments 3 through 9. The case has ActiveRec? but no
         // RecDesc.
         case ModelDefs.GLKEYMAP_MODEL_ID: // Investor Fee Profiles
            columnNames.add(new ColumnData("FeeType", 3, 'S', 'D', 14, 0, true, 150, 2, 0, true, true));
            columnNames.add(new ColumnData("InvestEnt", 4, 'S', 'D', 22, 0, true, 130, 0, 0, true, true));
            // GLAcct1, GLAcct2 and GLAcct3 differ only in name and second argument. Each is a
            // lookup with fifth value 18 and width 200.
            columnNames.add(new ColumnData("GLAcct1", 5, 'S', 'D', 18, 0, true, 200, 0, 0, true, true));
            columnNames.add(new ColumnData("GLAcct2", 6, 'S', 'D', 18, 0, true, 200, 0, 0, true, true));
            columnNames.add(new ColumnData("GLAcct3", 7, 'S', 'D', 18, 0, true, 200, 0, 0, true, true));
            // Descr is 150-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("Descr", 8, 'S', 'N', 0, 0, true, 150, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 9, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Three entries with second arguments 3 to 5, and neither RecDesc nor ActiveRec?.
         case ModelDefs.IDENTGROUP_MODEL_ID:
            // Fifth value 21 appears only here. The ident master case stores its group name as the
            // free-text GrpName instead.
            columnNames.add(new ColumnData("IdentGrp", 3, 'S', 'D', 21, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("InstrType", 4, 'S', 'D', 50, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 5, 'S', 'D', 60, -1, true, 100, 0, 0, true, true));
            break;

         case ModelDefs.IDENTMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("GrpName", 3, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 4, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Four entries. AliasName and AliasCode are free text with ninth argument 2.
         case ModelDefs.INSTRALIAS_MODEL_ID:// Alias Names
            columnNames.add(new ColumnData("InstrType", 3, 'S', 'D', 50, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 4, 'S', 'D', 60, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("AliasName", 5, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("AliasCode", 6, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            break;

         // Three entries, all 130 wide. Exchange reuses fifth value 13 from the commission master.
         case ModelDefs.INSTRTRADEDON_MODEL_ID:
            columnNames.add(new ColumnData("InstrType", 3, 'S', 'D', 50, -1, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 4, 'S', 'D', 60, -1, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("Exchange", 5, 'S', 'D', 13, 0, true, 130, 0, 0, true, true));
            break;

         case ModelDefs.INSTRTYPEMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // TypeCode and TypeName are both 130-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("TypeCode", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("TypeName", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 60, 0, 0, false, true));
            break;

         case ModelDefs.INTPERMTLS_MODEL_ID: // Materials (Sub Table)
            // Fifth value 25 appears only on this entry. Its second argument starts at 4, and the
            // case holds two entries.
            columnNames.add(new ColumnData("Materials", 4, 'S', 'D', 25, 0, true, 170, 0, 0, true, true));
            // Column names are not all single words. This one contains a space, others end in '?'
            // (e.g. ActiveRec?), and 2043 uses "P/C". Code that matches on names must take them
            // exactly as written.
            columnNames.add(new ColumnData("Send Method", 5, 'S', 'S', 115, 0, true, 130, 0, 0, true, true));
            break;

         // Four entries starting at second argument 3, with no RecDesc. Most cases whose IDs end
         // in MASTER begin with RecDesc at 2.
         case ModelDefs.INTPERSONSMASTER_MODEL_ID:
            columnNames.add(new ColumnData("InvestEnt", 3, 'S', 'D', 22, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("RegistrdName", 4, 'S', 'D', 23, 0, true, 130, 0, 0, true, true));
            // Fifth value 7 is shared with the Contact columns of the investment entity and
            // investor cases.
            columnNames.add(new ColumnData("Contact", 5, 'S', 'D', 7, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 6, 'B', 'N', 0, 0, true, 60, 0, 0, false, true));
            break;

         // Twenty-seven entries with second arguments 2 through 28 in order.
         case ModelDefs.INVESTENTMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("LongName", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ShortName", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // Firm and Contact are only 80 wide here.
            columnNames.add(new ColumnData("Firm", 5, 'S', 'D', 15, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Contact", 6, 'S', 'D', 7, 0, true, 80, 0, 0, true, true));
            // FirstName, MI, LastName and CO are 100-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("FirstName", 7, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("MI", 8, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("LastName", 9, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("CO", 10, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Address", 11, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Addr2", 12, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("City", 13, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("State", 14, 'S', 'S', 114, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Zip", 15, 'S', 'N', 0, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Cntry", 16, 'S', 'D', 8, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("Phone", 17, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Fax", 18, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Email", 19, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("WebSite", 20, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // Sponsor uses the same lookup value, 15, as Firm above.
            columnNames.add(new ColumnData("Sponsor", 21, 'S', 'D', 15, 0, true, 100, 0, 0, true, true));
            // UseSponsorAddr? has width 130 and ends true, true, exactly as in the investor case.
            columnNames.add(new ColumnData("UseSponsorAddr?", 22, 'B', 'N', 0, 0, true, 130, 0, 0, true, true));
            // RegState and RegCntry reuse the State value 114 and the Cntry value 8.
            columnNames.add(new ColumnData("RegState", 23, 'S', 'S', 114, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("RegCntry", 24, 'S', 'D', 8, 0, true, 100, 0, 0, true, true));
            // RegStatus uses fourth argument 'S' with fifth value 116. No other entry uses 116.
            columnNames.add(new ColumnData("RegStatus", 25, 'S', 'S', 116, 0, true, 130, 0, 0, true, true));
            // This column is spelled RedmptRest, while the investor case spells it RedmptRstrict.
            // A name lookup must use each spelling as written.
            columnNames.add(new ColumnData("RedmptRest", 26, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // TradeorBiz? is a 'B' entry ending true, true.
            columnNames.add(new ColumnData("TradeorBiz?", 27, 'B', 'N', 0, 0, true, 110, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 28, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Twenty-six entries. The second arguments cover 2 through 28 except 17.
         case ModelDefs.INVESTORSMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("InvestEnt", 3, 'S', 'D', 22, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("Firm", 4, 'S', 'D', 15, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Contact", 5, 'S', 'D', 7, 0, true, 80, 0, 0, true, true));
            // InvType, InvClass and InvAccr use fourth argument 'S' with fifth values 109, 108 and
            // 107, so the values descend as the list order ascends.
            columnNames.add(new ColumnData("InvType", 6, 'S', 'S', 109, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("InvClass", 7, 'S', 'S', 108, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("InvAccr", 8, 'S', 'S', 107, 0, true, 100, 0, 0, true, true));
            // InvCount and EntityEqty are the only 'I' entries in the file, and they differ in the
            // ninth argument (0 here, 2 below).
            columnNames.add(new ColumnData("InvCount", 9, 'I', 'N', 0, 0, true, 100, 0, 0, true, true));
            // InvCntComment is 130-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("InvCntComment", 10, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // PartnerType uses fourth argument 'S' with fifth value 112, which appears nowhere
            // else.
            columnNames.add(new ColumnData("PartnerType", 11, 'S', 'S', 112, 0, true, 130, 0, 0, true, true));
            // MtlParticipate? is only 60 wide and ends true, true.
            columnNames.add(new ColumnData("MtlParticipate?", 12, 'B', 'N', 0, 0, true, 60, 0, 0, true, true));
            columnNames.add(new ColumnData("Company", 13, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Sponsor", 14, 'S', 'D', 15, 0, true, 100, 0, 0, true, true));
            // SponsorGrp uses the same lookup value, 15, as Sponsor and Firm.
            columnNames.add(new ColumnData("SponsorGrp", 15, 'S', 'D', 15, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("UseSponsorAddr?", 16, 'B', 'N', 0, 0, true, 130, 0, 0, true, true));
            // The second argument skips 17 between UseSponsorAddr? (16) and this entry (18).
            columnNames.add(new ColumnData("DeferrdCompPlan", 18, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // ErisaEQExcl? and HotIssue? end in '?' but are typed 'S', not 'B'. A trailing '?' in
            // a name therefore does not decide the third argument.
            columnNames.add(new ColumnData("ErisaEQExcl?", 19, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("HotIssue?", 20, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            // RegType is free text with ninth argument 0, while the registration name and
            // authority fields use 2.
            columnNames.add(new ColumnData("RegType", 21, 'S', 'N', 0, 0, true, 130, 0, 0, true, true));
            // RegAuth takes 24 but is added before RegName1 (22) and RegName2 (23). Its list
            // position and its second argument therefore do not follow the same order.
            columnNames.add(new ColumnData("RegAuth", 24, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("RegName1", 22, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("RegName2", 23, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("EntityEqty", 25, 'I', 'N', 0, 0, true, 130, 2, 0, true, true));
            // RedmptRstrict is the investor case's spelling; the investment entity case uses
            // RedmptRest.
            columnNames.add(new ColumnData("RedmptRstrict", 26, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("AuthSigner", 27, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 28, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break; // End Investors Data Table

         case ModelDefs.MATERIALSMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // The master column is named Material, singular, while the materials sub table names
            // its lookup Materials.
            columnNames.add(new ColumnData("Material", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 4, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.REALIZEDMATCHMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // MatchCode is free text with ninth argument 0.
            columnNames.add(new ColumnData("MatchCode", 3, 'S', 'N', 0, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 4, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Six entries with no RecDesc and no ActiveRec?. The second arguments are 4 and then 7
         // through 11.
         case ModelDefs.REALIZEDTAXITEMS_MODEL_ID: // Transaction GL Detail (Sub Table)
            columnNames.add(new ColumnData("TradeNum", 4, 'S', 'N', 0, 0, true, 110, 2, 0, true, true));
            // The second argument goes from 4 to 7, leaving 5 and 6 unused in this case.
            columnNames.add(new ColumnData("GLAcctNum", 7, 'S', 'D', 18, 0, true, 130, 0, 0, true, true));
            // This is the only entry in the file typed 'N' in the third argument that has ninth
            // argument 2. Every other such entry uses 0.
            columnNames.add(new ColumnData("Percent", 8, 'N', 'N', 0, 0, true, 100, 2, 0, true, true));
            // Amount uses ninth argument 0 and width 100.
            columnNames.add(new ColumnData("Amount", 9, 'N', 'N', 0, 0, true, 100, 0, 0, true, true));
            // Econ? and Tax? are 'B' entries ending true, true.
            columnNames.add(new ColumnData("Econ?", 10, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            columnNames.add(new ColumnData("Tax?", 11, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            break;

         // Thirteen entries with no RecDesc and no ActiveRec?. AutoUpd? closes the case.
         case ModelDefs.SETTLEPRICE_MODEL_ID:
            // Date is 130 wide here, compared with 100 in the PerUnit adjustment case.
            columnNames.add(new ColumnData("Date", 3, 'D', 'N', 0, 0, true, 130, 0, 0, true, true));
            // TradeAcct is 100 wide here, against 150 in the allocation, category and commission
            // master cases.
            columnNames.add(new ColumnData("TradeAcct", 4, 'S', 'D', 1, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("InstrType", 5, 'S', 'D', 50, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 6, 'S', 'D', 60, -1, true, 110, 0, 0, true, true));
            // SettleDate and Expiration (10, 11) are added ahead of Mon, Yr and P/C (7, 8, 9). The
            // second argument also skips 13 between StrikePrc and DisplayPrc.
            columnNames.add(new ColumnData("SettleDate", 10, 'D', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Expiration", 11, 'D', 'N', 0, 0, true, 100, 0, 0, true, true));
            // Mon, Yr and P/C are the 'S' entries of this case, using fifth values 101, 102 and
            // 113 respectively.
            columnNames.add(new ColumnData("Mon", 7, 'S', 'S', 101, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Yr", 8, 'S', 'S', 102, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("P/C", 9, 'S', 'S', 113, 0, true, 75, 0, 0, true, true));
            // StrikePrc and DisplayPrc are typed 'N' in the third argument, with width 100 and
            // ninth argument 0.
            columnNames.add(new ColumnData("StrikePrc", 12, 'N', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("DisplayPrc", 14, 'N', 'N', 0, 0, true, 100, 0, 0, true, true));
            // PriceSrc is free text with ninth argument 0.
            columnNames.add(new ColumnData("PriceSrc", 15, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            // AutoUpd? is a 'B' entry ending true, true.
            columnNames.add(new ColumnData("AutoUpd?", 16, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            break;

         case ModelDefs.SPECIALCOMMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("LongName", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // ShortName is 100 wide here and in the next case. The COMBASISMASTER, COUNTRYMASTER
            // and INVESTENTMASTER cases use 130.
            columnNames.add(new ColumnData("ShortName", 4, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.SPECIALMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("LongName", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ShortName", 4, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Three entries with second arguments 3 to 5, and neither RecDesc nor ActiveRec?.
         case ModelDefs.STRATEGY_MODEL_ID:  // Strategy Composition (Sub Table)
            // This is the only entry in the file with a sixth argument of 1. Every other entry
            // uses 0 or -1.
            columnNames.add(new ColumnData("Strategy", 3, 'S', 'D', 29, 1, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("InstrType", 4, 'S', 'D', 50, -1, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("Instrument", 5, 'S', 'D', 60, -1, true, 130, 0, 0, true, true));
            break;

         // Three entries. Strategy is 100-wide free text here, while the strategy sub table makes
         // it a lookup with fifth value 29.
         case ModelDefs.STRATEGYMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Strategy", 3, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 4, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Fourteen entries with second arguments 2 through 15 in order.
         case ModelDefs.TAXCLASSMASTER_MODEL_ID: // Tax Class
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // ClassName, TaxType and TaxElection are the three lookups in this case, with fifth
            // values 32, 33 and 31.
            columnNames.add(new ColumnData("ClassName", 3, 'S', 'D', 32, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("TaxType", 4, 'S', 'D', 33, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("TaxElection", 5, 'S', 'D', 31, 0, true, 120, 0, 0, true, true));
            columnNames.add(new ColumnData("Clarify", 6, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // Desc is 170 wide. DescCode below uses ninth argument 0.
            columnNames.add(new ColumnData("Desc", 7, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("DescCode", 8, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            // Form1065 ends true, true, while the five SchK1Line entries that follow end false,
            // true.
            columnNames.add(new ColumnData("Form1065", 9, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // SchK1Line1 through SchK1Line5 differ only in name and second argument, which runs 10
            // through 14.
            columnNames.add(new ColumnData("SchK1Line1", 10, 'S', 'N', 0, 0, true, 130, 2, 0, false, true));
            columnNames.add(new ColumnData("SchK1Line2", 11, 'S', 'N', 0, 0, true, 130, 2, 0, false, true));
            columnNames.add(new ColumnData("SchK1Line3", 12, 'S', 'N', 0, 0, true, 130, 2, 0, false, true));
            columnNames.add(new ColumnData("SchK1Line4", 13, 'S', 'N', 0, 0, true, 130, 2, 0, false, true));
            columnNames.add(new ColumnData("SchK1Line5", 14, 'S', 'N', 0, 0, true, 130, 2, 0, false, true));
            columnNames.add(new ColumnData("ActiveRec?", 15, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Five entries. DescrCode is the only one with ninth argument 0 apart from ActiveRec?.
         case ModelDefs.TAXELECMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // Descr (4) is added before DescrCode (3), so the list shows Descr first. Cases 2050
            // and 2051 repeat the same order.
            columnNames.add(new ColumnData("Descr", 4, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("DescrCode", 3, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            // HelpDescr is 170 wide, the same as Descr.
            columnNames.add(new ColumnData("HelpDescr", 5, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 6, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.TAXNAMEMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Descr", 4, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("DescrCode", 3, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("HelpDescr", 5, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 6, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         case ModelDefs.TAXTYPEMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Descr", 4, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("DescrCode", 3, 'S', 'N', 0, 0, true, 100, 0, 0, true, true));
            columnNames.add(new ColumnData("HelpDescr", 5, 'S', 'N', 0, 0, true, 170, 2, 0, true, true));
            columnNames.add(new ColumnData("ActiveRec?", 6, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // Twenty-one entries with second arguments 2 through 22 in order.
         case ModelDefs.TRADERMASTER_MODEL_ID:
            columnNames.add(new ColumnData("RecDesc", 2, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            // Login and Passwd carry the same argument values apart from name and second argument:
            // 130-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("Login", 3, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Passwd", 4, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // Trader? is a 90-wide 'B' entry ending true, true.
            columnNames.add(new ColumnData("Trader?", 5, 'B', 'N', 0, 0, true, 90, 0, 0, true, true));
            // TraderID and ShortName are 130-wide free text with ninth argument 2.
            columnNames.add(new ColumnData("TraderID", 6, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("ShortName", 7, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // StartDate and EndDate are date-typed and 80 wide, as in the allocation sub table.
            columnNames.add(new ColumnData("StartDate", 8, 'D', 'N', 0, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("EndDate", 9, 'D', 'N', 0, 0, true, 80, 0, 0, true, true));
            // FirstName, MI and LastName are 100 wide here, as in the investment entity case.
            columnNames.add(new ColumnData("FirstName", 10, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("MI", 11, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("LastName", 12, 'S', 'N', 0, 0, true, 100, 2, 0, true, true));
            columnNames.add(new ColumnData("Address", 13, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Addr2", 14, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("City", 15, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // State uses the shared value 114 at width 80.
            columnNames.add(new ColumnData("State", 16, 'S', 'S', 114, 0, true, 80, 0, 0, true, true));
            columnNames.add(new ColumnData("Zip", 17, 'S', 'N', 0, 0, true, 80, 0, 0, true, true));
            // Cntry uses lookup value 8 at width 130.
            columnNames.add(new ColumnData("Cntry", 18, 'S', 'D', 8, 0, true, 130, 0, 0, true, true));
            columnNames.add(new ColumnData("Phone", 19, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Fax", 20, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            columnNames.add(new ColumnData("Email", 21, 'S', 'N', 0, 0, true, 130, 2, 0, true, true));
            // ActiveRec? takes 22, the highest second argument in this case, and closes it.
            columnNames.add(new ColumnData("ActiveRec?", 22, 'B', 'N', 0, 0, true, 90, 0, 0, false, true));
            break;

         // IDs with no case here, such as 2024 through 2031, 2038, 2039, or anything outside 2000
         // to 2052, add nothing. The caller gets its list back exactly as passed.
         default:
            break;
      }
   }
}
