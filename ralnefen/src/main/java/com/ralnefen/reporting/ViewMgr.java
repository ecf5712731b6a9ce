/*
 * Builds the column and filter-list definitions for nine named trade and ledger report views, and
 * fetches the contents of a filter list from a report server over a temporary message queue.
 * loadView clears both maps and runs one view-specific loader. The loader fills hm_viewCols with
 * ViewColumn entries keyed by display title and hm_listBoxes with ListBoxPanel entries keyed by
 * header, registers each title with the ReporterWin parent, and then asks the parent to sort its
 * display columns. The same object is registered as the action listener of every list box's
 * buttons. A Load Items press therefore runs through actionPerformed to retrieveListData, which
 * fills the shared sqlCols, sqlTbl and sqlCrit lists and passes them to sendListMsg for one
 * blocking request and reply. These lists and the selection holders are reused between requests,
 * so each request clears them first, and freeMemResources must be the last call on an instance.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSDefs;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.sqlGen.SqlColumn;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JOptionPane;

/**
 * One instance serves one report window. It owns the per-view column and list-box maps and the
 * request lists, and addColListBox registers it as the handler for each list box's load,
 * clear-items and clear-selections buttons. Those three actions are told apart only by the action
 * command strings defined below, so actionPerformed must keep comparing against the same constants
 * that addColListBox hands to the panels.
 */
public class ViewMgr implements ActionListener, ItemListener {

   /**
    * Owning report window. Every view loader calls its addDispColumn once per ViewColumn, loadView
    * calls sortDispColumns after a loader finishes, and sendListMsg brackets each server round
    * trip with disableAllFrames and enableAllFrames.
    */
   private ReporterWin parent     = null;
   /**
    * Dialog helper used only by displayErrorMsg to show error text to the user.
    */
   private DialogMgr   dlgM       = null;
   /**
    * Stays null until setDlgFrame is called, and displayErrorMsg passes whatever value it holds
    * straight to showDialog, so dialogs raised before that call get a null frame.
    */
   private Frame       dlgFrame   = null;

   /**
    * Queue used for both directions of a list request. sendListMsg sends on it and then
    * immediately reads the next reply from it, so only one request can be outstanding at a time
    * through this instance.
    */
   private JMSTmpQueue rptSrvQ    = null;
   /**
    * A single message object reused for every list request. sendListMsg calls clearMsg on it
    * before setting new loads, so column, table and criteria lists from an earlier request cannot
    * leak into the next one.
    */
   private JMSMessage  sendMsg    = null;

   /**
    * ViewColumn definitions of the current view, keyed by the display title passed as listTitle. A
    * put with a title already present replaces the earlier entry, so titles must be unique within
    * one view, including the titles added by addMainTradeCols.
    */
   protected HashMap    hm_viewCols   = null;
   /**
    * ListBoxPanel filters of the current view, keyed by list header. retrieveListData looks up the
    * matching ViewColumn by the same header, so every header stored here must also be a key in
    * hm_viewCols.
    */
   protected HashMap    hm_listBoxes  = null;

   /**
    * Values taken from a filtering list box and passed to SQLMgr.buildCriteria. retrieveListData
    * empties it both at the start and at the end of every call, so it never carries values between
    * requests.
    */
   protected ArrayList  selArray = null;
   /**
    * Set only on the Trade Account path of retrieveListData, where it holds the Entity box's data.
    * Unlike selArray, it is not cleared on the way out, so it keeps that array until the next
    * request resets it to null.
    */
   protected Object[]   selVals  = null;


   /**
    * Names offered to the user for selection. Each one must match, character for character, a
    * string tested in loadView. A name here with no branch there would load a view with empty maps
    * and still become the current view.
    */
   private String[] viewList =  { "General Ledger",
                                  "Open Trade",
                                  "Realized Trades",
                                  "Sub Trade",
                                  "Static Open",
                                  "Static Trader Open",
                                  "Trader Open",
                                  "Trader Realized",
                                  "Trader Trades" };

   /**
    * Name of the loaded view. It is set only after the loader and the parent sort both succeed,
    * and it is reset to null when a load fails.
    */
   protected String   curView = null;
   /**
    * Table name chosen by the matched branch of loadView. A failed load, or a name with no branch,
    * leaves the previous value in place.
    */
   protected String   curViewTblName = null;

   /**
    * Column, table and criteria lists built for one list request and handed to sendMsg.
    * clearSqlArrays empties all three at the start of every retrieveListData call.
    */
   protected ArrayList   sqlCols = null;
   protected ArrayList   sqlTbl  = null;
   protected ArrayList   sqlCrit = null;

   /**
    * Action command strings attached to each ListBoxPanel's buttons by addColListBox and matched
    * in actionPerformed with compareTo. They need only be distinct from each other.
    */
   private static final String LOAD_LISTBOX_ITEMS   = "LI";
   private static final String CLEAR_LISTBOX_SELECTIONS = "CS";
   private static final String CLEAR_LISTBOX_ITEMS   = "CI";

   /**
    * Leaves every field null. An instance built this way throws NullPointerException from
    * loadView, retrieveListData or any map lookup, so only the three-argument constructor yields a
    * usable object.
    */
   public ViewMgr() {
   }

   /**
    * Keeps references to the window, queue and dialog helper, and creates the reusable message,
    * both maps and the four working lists. The window is needed as soon as a view loads, and the
    * queue and dialog helper as soon as a list request runs.
    */
   public ViewMgr( ReporterWin rptWin, JMSTmpQueue rptSrvQ, 
                   DialogMgr dlgM)
                   throws Exception {
      parent = rptWin;
      this.rptSrvQ = rptSrvQ;
      this.dlgM  = dlgM;
      sendMsg = new JMSMessage();
      // The numbers are only initial capacities. A view such as General Ledger stores dozens of
      // columns, and the maps simply grow to hold them.
      hm_viewCols    = new HashMap(5);
      hm_listBoxes   = new HashMap(3);
      selArray = new ArrayList(0);
      sqlCols  = new ArrayList(0);
      sqlTbl   = new ArrayList(0);
      sqlCrit  = new ArrayList(0);
   }

   /**
    * Empties and drops every collection, clears the reusable message, and nulls all references to
    * the window, queue and dialogs. After this runs, every other method that touches these fields
    * throws NullPointerException, so this must be the final call on the instance.
    */
   public void freeMemResources() {
      if ( sendMsg != null ) { sendMsg.clearMsg(); sendMsg = null; }
      if ( sqlCols != null ) { sqlCols.clear(); sqlCols = null; }
      if ( sqlTbl != null ) { sqlTbl.clear(); sqlTbl = null; }
      if ( sqlCrit != null ) { sqlCrit.clear(); sqlCrit = null; }
      if ( hm_listBoxes != null ) { hm_listBoxes.clear(); hm_listBoxes = null; }
      if ( selArray != null ) { selArray.clear(); selArray = null; }
      selVals = null;
      if ( hm_viewCols != null ) { hm_viewCols.clear(); hm_viewCols = null; }
      dlgFrame = null;
      curView = null;
      curViewTblName = null;
      rptSrvQ = null;
      dlgM = null;
      parent = null;
   }

   /**
    * Must be called before any error dialog should be parented to a frame, since displayErrorMsg
    * reads this field at the moment the dialog is shown.
    */
   public void setDlgFrame( Frame frame ) { dlgFrame = frame; }

   /**
    * Selects a view by its display name and rebuilds both maps for it. A loader that throws part
    * way through leaves partial maps, so the catch below clears them again rather than leave a
    * half-built view. Nothing in this method clears the titles already passed to
    * parent.addDispColumn.
    */
   public int loadView( String viewName) { 
      // Clearing first matters because the loaders only add entries. Without it, columns and list
      // boxes of the previous view would stay mixed into the new one under any titles the views do
      // not share.
      clearListBoxMap();
      clearViewColMap();
      try {
         // The match is exact and case sensitive. A name with no branch falls through with both
         // maps empty, curViewTblName unchanged, and curView still set to that name. A null
         // viewName throws NullPointerException here, which the catch turns into curView being
         // null.
         if ( viewName.equals( "Open Trade") ) {
            loadOpenTradeViewColInfo();
            curViewTblName = "OpenTrade";
         } else if ( viewName.equals( "Static Open") ) {
            loadStaticOpenViewColInfo();
            curViewTblName = "StaticOpen";
         } else if ( viewName.equals( "Sub Trade") ) {
            loadSubTradeViewColInfo();
            curViewTblName = "SubTrade";
         } else if ( viewName.equals( "Trader Open") ) {
            loadTraderOpenViewColInfo();
            curViewTblName = "TraderOpen";
         } else if ( viewName.equals( "Static Trader Open") ) {
            loadStaticTraderOpenViewColInfo();
            curViewTblName = "StaticTraderOpen";
         } else if ( viewName.equals( "Trader Trades") ) {
            loadTraderTradesViewColInfo();
            curViewTblName = "TraderTrades";
         } else if ( viewName.equals( "General Ledger") ) {
            loadGLViewColInfo();
            curViewTblName = "GeneralLedger";
         } else if ( viewName.equals( "Realized Trades") ) {
            loadRTViewColInfo();
            curViewTblName = "RealizedTrade";
         } else if ( viewName.equals( "Trader Realized") ) {
            loadTRViewColInfo();
            curViewTblName = "TraderRealized";
         }
         // Runs once, after the loader has registered every column including the main-trade ones,
         // and before curView is set. A failure in the sort therefore also counts as a failed
         // load.
         parent.sortDispColumns();
         curView = viewName.toString();
      } catch ( Exception e ) {
         System.err.println( "ViewMgr:loadView(): View Load Failed: "
                              + e.toString() );
         clearListBoxMap();
         clearViewColMap();
         curView = null;
      }
      // The result is 0 whether the load succeeded or not. A caller can only detect failure by
      // getCurViewName() returning null.
      return 0;
   }

   /**
    * Only the map is emptied. The ListBoxPanel objects themselves are not told anything, so a
    * caller still holding one keeps a panel that this manager no longer knows about.
    */
   public void clearListBoxMap() { hm_listBoxes.clear(); }
   public void clearViewColMap() { hm_viewCols.clear(); }

   public String getCurViewName() { return curView; }

   public String getCurViewTblName() { return curViewTblName; }

   /**
    * Returns the internal array itself rather than a copy, so a caller that writes into it changes
    * the names offered from then on.
    */
   public String[] getViewList() { return viewList; }

   /**
    * Every list box button reaches this handler. The button is assumed to sit inside a JPanel
    * whose parent is the ListBoxPanel, and the casts throw ClassCastException if that nesting
    * changes. Commands other than the three constants are ignored.
    */
   @Override
   public void actionPerformed( ActionEvent e ) {
      ListBoxPanel lb = null;
      String cmd = e.getActionCommand();
      // Load Items builds and sends a query for this one list box. The reply is written into that
      // same panel by sendListMsg.
      if ( cmd.compareTo( ViewMgr.LOAD_LISTBOX_ITEMS) == 0) {
         JButton src = (JButton) e.getSource();
         JPanel btnP = (JPanel) src.getParent();
         lb = (ListBoxPanel) btnP.getParent();
         retrieveListData( lb);
      } else if ( cmd.compareTo( ViewMgr.CLEAR_LISTBOX_ITEMS) == 0) {
         JButton src = (JButton) e.getSource();
         JPanel btnP = (JPanel) src.getParent();
         lb = (ListBoxPanel) btnP.getParent();
         // Passing null empties the panel's list. sendListMsg does the same when the server
         // returns no rows.
         lb.setListBoxData( null );
      } else if ( cmd.compareTo( ViewMgr.CLEAR_LISTBOX_SELECTIONS) == 0) {
         JButton src = (JButton) e.getSource();
         JPanel btnP = (JPanel) src.getParent();
         lb = (ListBoxPanel) btnP.getParent();
         // Only the selections are cleared; the loaded items stay in the list.
         lb.clearAllSelects();
      }
   }

   @Override
   public void itemStateChanged( ItemEvent e ) {
      e.getItemSelectable();
      if ( e.getStateChange() == ItemEvent.SELECTED 
          || e.getStateChange() == ItemEvent.DESELECTED ) {
      }
      return;
   }

   /**
    * Open Trade view. Account, entity and category columns are reached from OpenTrade through
    * AccountMaster, while trader, date and trade-number columns come from MainTrade. Every column
    * is stored under its list title and registered with the parent in the same step. After that,
    * the main-trade columns and the shared list boxes are added with the OpenTrade-to-MainTrade
    * link string, followed by this view's own list boxes.
    */
   private void loadOpenTradeViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;

      listTitle = "Entity";
      // This overload takes no column header, unlike the ones that pass colHeader. The last
      // argument is this column's join string, four parts separated by '!', and ViewColumn keeps
      // further join strings in m_joinList.
      ViewColumn vc = new ViewColumn( "ShortName", "InvestEntMaster",
                                      listTitle, 
                                      'S', true,
                                      "EntShortNameID!AccountMaster!ID!InvestEntMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Account";
      colHeader = "Trade_Acct";
      vc = new ViewColumn( "TradeAcctNum", "AccountMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeAcctNumID!OpenTrade!ID!AccountMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader";
      vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                    listTitle, 
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // The ID columns reuse the same join strings as their name columns, so the ID and the name
      // of one row come through the same path, for example EntShortNameID of AccountMaster to ID
      // of InvestEntMaster.
      listTitle = "EntityID";
      colHeader = "Entity_ID";
      vc = new ViewColumn( "ID", "InvestEntMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "EntShortNameID!AccountMaster!ID!InvestEntMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeAcctID";
      colHeader = "TradeAcct_ID";
      vc = new ViewColumn( "ID", "AccountMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeAcctNumID!OpenTrade!ID!AccountMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_TradeAcct";
      colHeader = "PrimCat_TradeAcct";
      // The category name needs three join strings: its own from Category to CategoryMaster, then
      // Category to AccountMaster, then OpenTrade to Category on TradeAcctNumID. The two added
      // below chain the category back to the view's main table.
      vc = new ViewColumn( "PrimCatName", "CategoryMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "TradeAcctNumID!Category!ID!AccountMaster");
      vc.m_joinList.add( "TradeAcctNumID!OpenTrade!TradeAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      // The date columns read MainTrade but carry no join string of their own here. Only Trade
      // Number and the main-trade columns added later attach the OpenTrade-to-MainTrade link in
      // this view.
      vc = new ViewColumn( "EffectDate", "MainTrade", 
                            listTitle, colHeader,
                            'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "MainTrade", 
                            listTitle, colHeader,
                            'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Open_Qty";
      vc = new ViewColumn( "OpenQty", "OpenTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      vc = new ViewColumn( "TradeNum", "MainTrade", 
                            listTitle, colHeader,
                            'S', false, null );
      // Links OpenTrade to MainTrade on TradeNum. The same string is passed to addMainTradeCols
      // below, so every main-trade column carries it.
      vc.m_joinList.add( "TradeNum!OpenTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // Adds the columns shared by every view. Each one gets this string appended to its join
      // list, which ties MainTrade to this view's table.
      addMainTradeCols( "TradeNum!OpenTrade!TradeNum!MainTrade");
      // Creates the nine shared list boxes. The second string becomes the filter join of the
      // InstrType and Instrument boxes, which are the ones built to go through the filtered branch
      // of retrieveListData.
      getMainTradeListBox( "TradeAcctNumID!OpenTrade!ID!AccountMaster",
                           "TradeNum!OpenTrade!TradeNum!MainTrade");

      // View-specific list boxes. Trade Account is the only one here created with noApplyFilter
      // false and enableFilter true. When it is loaded through the filtered branch,
      // retrieveListData requires data in the Entity box and restricts the query by it.
      addColListBox( "Entity", 
                     "EntShortNameID!AccountMaster!ID!InvestEntMaster",
                     null, true, false);
      addColListBox( "Trade Account",
                     "TradeAcctNumID!OpenTrade!ID!AccountMaster",
                     null, false, true);
      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster",
                     null, true, false);
      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Static Open view. It has the same titles as Open Trade, with StaticOpen as the main table in
    * every link string, plus a Processing Date column. The Trader, Effective Date and Entry Date
    * columns also carry the StaticOpen-to-MainTrade link here, which Open Trade attaches only to
    * Trade Number.
    */
   private void loadStaticOpenViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;

      listTitle = "Entity";
      ViewColumn vc = new ViewColumn( "ShortName", "InvestEntMaster",
                                      listTitle, 
                                      'S', true,
                                      "EntShortNameID!AccountMaster!ID!InvestEntMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Account";
      colHeader = "Trade_Acct";
      vc = new ViewColumn( "TradeAcctNum", "AccountMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeAcctNumID!StaticOpen!ID!AccountMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader";
      vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                    listTitle, 
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      // Appended after the column's own TraderMaster join, so the trader column reaches MainTrade
      // from StaticOpen on TradeNum.
      vc.m_joinList.add( "TradeNum!StaticOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "EntityID";
      colHeader = "Entity_ID";
      vc = new ViewColumn( "ID", "InvestEntMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "EntShortNameID!AccountMaster!ID!InvestEntMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeAcctID";
      colHeader = "TradeAcct_ID";
      vc = new ViewColumn( "ID", "AccountMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeAcctNumID!StaticOpen!ID!AccountMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_TradeAcct";
      colHeader = "PrimCat_TradeAcct";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "TradeAcctNumID!Category!ID!AccountMaster");
      vc.m_joinList.add( "TradeAcctNumID!StaticOpen!TradeAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "MainTrade", 
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!StaticOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "MainTrade",
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!StaticOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Open_Qty";
      vc = new ViewColumn( "OpenQty", "StaticOpen", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      // Read from StaticOpen itself, so no join string is needed; the same holds for Quantity just
      // above.
      listTitle = "Processing Date";
      colHeader = "Proc_Date";
      vc = new ViewColumn( "ProcDate", "StaticOpen",
                           listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      vc = new ViewColumn( "TradeNum", "MainTrade", 
                            listTitle, colHeader,
                            'S', false, null );
      vc.m_joinList.add( "TradeNum!StaticOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // Main-trade columns and shared list boxes tie back to StaticOpen through the same TradeNum
      // link string, passed once to each helper.
      addMainTradeCols( "TradeNum!StaticOpen!TradeNum!MainTrade");

      getMainTradeListBox( "TradeAcctNumID!StaticOpen!ID!AccountMaster",
                           "TradeNum!StaticOpen!TradeNum!MainTrade");

      addColListBox( "Entity", 
                     "EntShortNameID!AccountMaster!ID!InvestEntMaster",
                     null, true, false);
      addColListBox( "Trade Account",
                     "TradeAcctNumID!StaticOpen!ID!AccountMaster",
                     null, false, true);
      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster",
                     null, true, false);
      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Sub Trade view. It has the same layout as Open Trade with SubTrade as the main table, except
    * that Quantity reads SubTrade.Quantity under the header Quantity, and the date columns carry
    * the SubTrade-to-MainTrade link.
    */
   private void loadSubTradeViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;

      listTitle = "Entity";
      ViewColumn vc = new ViewColumn( "ShortName", "InvestEntMaster",
                                      listTitle, 
                                      'S', true,
                                      "EntShortNameID!AccountMaster!ID!InvestEntMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Account";
      colHeader = "Trade_Acct";
      vc = new ViewColumn( "TradeAcctNum", "AccountMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeAcctNumID!SubTrade!ID!AccountMaster" 
                                  );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader";
      vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                    listTitle, 
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "EntityID";
      colHeader = "Entity_ID";
      vc = new ViewColumn( "ID", "InvestEntMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "EntShortNameID!AccountMaster!ID!InvestEntMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeAcctID";
      colHeader = "TradeAcct_ID";
      vc = new ViewColumn( "ID", "AccountMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeAcctNumID!SubTrade!ID!AccountMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_TradeAcct";
      colHeader = "PrimCat_TradeAcct";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "TradeAcctNumID!Category!ID!AccountMaster");
      vc.m_joinList.add( "TradeAcctNumID!SubTrade!TradeAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" 
                                  );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "MainTrade", 
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!SubTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "MainTrade",
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!SubTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      // Title and header are both Quantity here. The open-position views use the same title with
      // the header Open_Qty, so retrieveListData and the parent see the same key in every view.
      listTitle = "Quantity";
      colHeader = "Quantity";
      vc = new ViewColumn( "Quantity", "SubTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      vc = new ViewColumn( "TradeNum", "MainTrade", 
                            listTitle, colHeader,
                            'S', false, null );
      vc.m_joinList.add( "TradeNum!SubTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // SubTrade reaches MainTrade on TradeNum. This string is appended to every main-trade column
      // and becomes the filter join of the InstrType and Instrument boxes.
      addMainTradeCols( "TradeNum!SubTrade!TradeNum!MainTrade");
      getMainTradeListBox( "TradeAcctNumID!SubTrade!ID!AccountMaster",
                           "TradeNum!SubTrade!TradeNum!MainTrade");

      addColListBox( "Entity", 
                     "EntShortNameID!AccountMaster!ID!InvestEntMaster",
                     null, true, false);
      addColListBox( "Trade Account",
                     "TradeAcctNumID!SubTrade!ID!AccountMaster",
                     null, false, true);
      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster",
                     null, true, false);
      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Trader Open view. It has no entity, account or account-category columns and no Entity or
    * Trade Account list box. In retrieveListData's filtered branch the Trade Account lookup
    * therefore returns null, and only Trader data can satisfy the filter for InstrType and
    * Instrument.
    */
   private void loadTraderOpenViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;

      listTitle = "Trader";
      ViewColumn vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                    listTitle, 
                                    'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "MainTrade", 
                           listTitle, colHeader,
                           'D', false, null );
      // TraderOpen reaches MainTrade on TradeNum. The trader columns above depend on MainTrade for
      // their TraderMaster join.
      vc.m_joinList.add( "TradeNum!TraderOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "MainTrade",
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!TraderOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Open_Qty";
      vc = new ViewColumn( "OpenQty", "TraderOpen", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      vc = new ViewColumn( "TradeNum", "MainTrade", 
                            listTitle, colHeader,
                            'S', false, null );
      vc.m_joinList.add( "TradeNum!TraderOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                           listTitle, colHeader,
                           'S', true,
                           "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      addMainTradeCols( "TradeNum!TraderOpen!TradeNum!MainTrade");
      // Null is passed as the first argument because this view has no account table to join; the
      // filter join still ties InstrType and Instrument lists to TraderOpen.
      getMainTradeListBox( null,
                           "TradeNum!TraderOpen!TradeNum!MainTrade");

      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster",
                     null, true, false);
      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Static Trader Open view. It mirrors Trader Open with StaticTraderOpen as the main table and
    * adds a Processing Date column read directly from that table.
    */
   private void loadStaticTraderOpenViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;

      listTitle = "Trader";
      ViewColumn vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                      listTitle, 
                                      'S', true,
                                      "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "MainTrade", 
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!StaticTraderOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "MainTrade",
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!StaticTraderOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Open_Qty";
      vc = new ViewColumn( "OpenQty", "StaticTraderOpen",
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Processing Date";
      colHeader = "Proc_Date";
      // Read straight from StaticTraderOpen, so no join string is attached.
      vc = new ViewColumn( "ProcDate", "StaticTraderOpen",
                           listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      vc = new ViewColumn( "TradeNum", "MainTrade",
                            listTitle, colHeader,
                            'S', false, null );
      vc.m_joinList.add( "TradeNum!StaticTraderOpen!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                           listTitle, colHeader,
                           'S', true,
                           "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // Same pattern as the other views: one link string from this view's table to MainTrade,
      // reused for the main-trade columns and the filtered list boxes.
      addMainTradeCols( "TradeNum!StaticTraderOpen!TradeNum!MainTrade");
      getMainTradeListBox( null,
                           "TradeNum!StaticTraderOpen!TradeNum!MainTrade");

      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster",
                     null, true, false);

      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Trader Trades view. It has the trader-level layout of Trader Open, with TraderTrades as the
    * main table and Quantity read from TraderTrades.Quantity.
    */
   private void loadTraderTradesViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;

      listTitle = "Trader";
      ViewColumn vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                      listTitle, 
                                      'S', true,
                                      "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      // CurrencyID here is built with INT_COMMA_FORMAT.
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_COMMA_FORMAT, false,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "MainTrade", 
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!TraderTrades!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "MainTrade",
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( "TradeNum!TraderTrades!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Quantity";
      vc = new ViewColumn( "Quantity", "TraderTrades", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      vc = new ViewColumn( "TradeNum", "MainTrade",
                            listTitle, colHeader,
                            'S', false, null );
      vc.m_joinList.add( "TradeNum!TraderTrades!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                           listTitle, colHeader,
                           'S', true,
                           "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // TraderTrades reaches MainTrade on TradeNum, and every main-trade column and the InstrType
      // and Instrument boxes use this link.
      addMainTradeCols( "TradeNum!TraderTrades!TradeNum!MainTrade");
      getMainTradeListBox( null,
                           "TradeNum!TraderTrades!TradeNum!MainTrade");

      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "TradeCurrCodeID!InstrMaster!ID!CurrencyMaster",
                     null, true, false);

      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * General Ledger view. Most columns hang directly off GeneralLedger through its ID columns,
    * such as CurrCodeID, GLAcctNumID, InvestorID and TaxNameCodeID, rather than through
    * AccountMaster or MainTrade. It adds ledger-only fields: amounts, flags, memo, source, journal
    * entry number, GL account details, investor and tax class. It also registers the largest set
    * of list boxes, including a GL-account category box with no master join.
    */
   private void loadGLViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;
      ViewColumn vc = null;

      listTitle = "Entity";
      // Entity is joined from GeneralLedger to InvestEntMaster on EntShortNameID, and the
      // AccountMaster join is appended as a second path to the same table.
      vc = new ViewColumn( "ShortName", "InvestEntMaster",
                                      listTitle, 
                                      'S', true,
                                      "EntShortNameID!GeneralLedger!ID!InvestEntMaster" 
                                    );
      vc.m_joinList.add( "EntShortNameID!AccountMaster!ID!InvestEntMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Account";
      colHeader = "Trade_Acct";
      vc = new ViewColumn( "TradeAcctNum", "AccountMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeAcctNumID!GeneralLedger!ID!AccountMaster"
                                  );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader";
      vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                    listTitle, 
                                    'S', true,
                                    "TraderIdentID!GeneralLedger!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "EntityID";
      colHeader = "Entity_ID";
      vc = new ViewColumn( "ID", "InvestEntMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "EntShortNameID!GeneralLedger!ID!InvestEntMaster"
                                  );
      vc.m_joinList.add( "EntShortNameID!AccountMaster!ID!InvestEntMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeAcctID";
      colHeader = "TradeAcct_ID";
      vc = new ViewColumn( "ID", "AccountMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeAcctNumID!GeneralLedger!ID!AccountMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TraderIdentID!GeneralLedger!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Base Amount";
      colHeader = "Base_Amount";
      vc = new ViewColumn( "BaseAmount", "GeneralLedger", 
                           listTitle, colHeader,
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_GLAcctNum";
      colHeader = "PrimCat_GLAcctNum";
      // The GL-account category follows GLAcctMaster to Category to GeneralLedger on GLAcctNumID,
      // parallel to the trade-account category chain below. This one is built with false where the
      // trade-account category passes true.
      vc = new ViewColumn( "PrimCatName", "CategoryMaster",
                                    listTitle, colHeader, 
                                    'S', false,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "GLAcctNumID!Category!ID!GLAcctMaster");
      vc.m_joinList.add( "GLAcctNumID!GeneralLedger!GLAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_TradeAcct";
      colHeader = "PrimCat_TradeAcct";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "TradeAcctNumID!Category!ID!AccountMaster");
      vc.m_joinList.add( "TradeAcctNumID!GeneralLedger!TradeAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "CurrCodeID!GeneralLedger!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "CurrCodeID!GeneralLedger!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Econ?";
      // This overload takes a title but no header, as used by the flag columns Econ?, Taxable? and
      // WashSaleAdj?.
      vc = new ViewColumn( "IsEcon", "GeneralLedger", listTitle,
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "GeneralLedger", 
                           listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "GeneralLedger", 
                           listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctName";
      colHeader = "GL_AcctName";
      vc = new ViewColumn( "Name", "GLAcctMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "GLAcctNumID!GeneralLedger!ID!GLAcctMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctNum";
      colHeader = "GL_AcctNum";
      vc = new ViewColumn( "GLAcctNum", "GLAcctMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "GLAcctNumID!GeneralLedger!ID!GLAcctMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctType";
      colHeader = "GL_AcctType";
      vc = new ViewColumn( "AcctDescr", "GLAcctTypeMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "GLAcctTypeID!GLAcctMaster!ID!GLAcctTypeMaster" );
      vc.m_joinList.add( "GLAcctNumID!GeneralLedger!ID!GLAcctMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Investor";
      vc = new ViewColumn( "RegName1", "InvestorsMaster", 
                                     listTitle,
                                     'S', true, 
                                     "InvestorID!GeneralLedger!ID!InvestorsMaster" );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "JE Number";
      colHeader = "JE_Num";
      vc = new ViewColumn( "JeNumId", "GeneralLedger", 
                           listTitle, colHeader, 
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Memo";
      vc = new ViewColumn( "Memo", "GeneralLedger", listTitle, 
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Native Amount";
      colHeader = "Native_Amount";
      vc = new ViewColumn( "NativeAmount", "GeneralLedger", 
                           listTitle, colHeader, 
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Source";
      vc = new ViewColumn( "Source", "GeneralLedger", 
                                    listTitle,
                                    'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Quantity";
      // Quantity is not a GeneralLedger field here. It is read from SubTrade, which is reached
      // from GeneralLedger through MainTrade with the two join strings below.
      vc = new ViewColumn( "Quantity", "SubTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      vc.m_joinList.add( "TradeNum!GeneralLedger!TradeNum!MainTrade");
      vc.m_joinList.add( "TradeNum!SubTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Tax Class";
      colHeader = "Tax_Class";
      vc = new ViewColumn( "DescrCode", "TaxClassMaster", 
                                     listTitle, colHeader,
                                     'S', true,
                                     "TaxNameCodeID!GeneralLedger!ID!TaxClassMaster" 
                         );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Taxable?";
      vc = new ViewColumn( "IsTaxable", "GeneralLedger",
                                    listTitle, 
                                    'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Number";
      colHeader = "Trade_Num";
      // The trade number comes from GeneralLedger itself. The MainTrade join is attached so the
      // column can pair with the main-trade columns.
      vc = new ViewColumn( "TradeNum", "GeneralLedger", 
                           listTitle, colHeader,
                           'S', false, null );
      vc.m_joinList.add( "TradeNum!GeneralLedger!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "TraderIdentID!GeneralLedger!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "WashSaleAdj?";
      vc = new ViewColumn( "IsWashSaleAdj", "GeneralLedger",
                                    listTitle, 
                                    'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // Main-trade columns join GeneralLedger to MainTrade on TradeNum.
      addMainTradeCols( "TradeNum!GeneralLedger!TradeNum!MainTrade");
      getMainTradeListBox( "TradeAcctNumID!GeneralLedger!ID!AccountMaster", 
                           "TradeNum!GeneralLedger!TradeNum!MainTrade" );

      // Entity is the only list box in any view created with a filter join. Its master join goes
      // through AccountMaster and its filter join through GeneralLedger, and the Trade Account
      // filtered path in retrieveListData parses both before adding the Entity criteria.
      addColListBox( "Entity", 
                     "EntShortNameID!AccountMaster!ID!InvestEntMaster",
                     "EntShortNameID!GeneralLedger!ID!InvestEntMaster",  
                     true, false);
      addColListBox( "Trade Account",
                     "TradeAcctNumID!GeneralLedger!ID!AccountMaster",
                     null, false, true);
      addColListBox( "Trader",
                     "TraderIdentID!GeneralLedger!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!GeneralLedger!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "CurrCodeID!GeneralLedger!ID!CurrencyMaster",
                     null, true, false);
      addColListBox( "Investor",
                     "InvestorID!GeneralLedger!ID!InvestorsMaster",
                     null, true, false);
      addColListBox( "GL AcctName",
                     "GLAcctNumID!GeneralLedger!ID!GLAcctMaster",
                     null, true, false);
      addColListBox( "GL AcctNum",
                     "GLAcctNumID!GeneralLedger!ID!GLAcctMaster",
                     null, true, false);
      addColListBox( "GL AcctType",
                     "GLAcctTypeID!GLAcctMaster!ID!GLAcctTypeMaster",
                     null, true, false);
      addColListBox( "Tax Class",
                     "TaxNameCodeID!GeneralLedger!ID!TaxClassMaster",
                     null, true, false);
      // Created with a null master join, so no join string is stored on the panel. Because it is
      // created with noApplyFilter true, retrieveListData loads it through applyNoFilter using the
      // ViewColumn of the same title.
      addColListBox( "Category_Primary_GLAcctNum",
                     null, 
                     null, true, false);
      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Realized Trades view. It combines GeneralLedger fields with RealizedTrade fields. Trade
    * Account is reached through RealizedTrade, and buy and sell trade numbers each link to
    * MainTrade. Main-trade columns are tied to the buy side, and the list boxes are those of
    * General Ledger minus Trader and Trader Name.
    */
   private void loadRTViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;
      ViewColumn vc = null;

      listTitle = "Entity";
      vc = new ViewColumn( "ShortName", "InvestEntMaster",
                                      listTitle, 'S', true,
                                      "EntShortNameID!AccountMaster!ID!InvestEntMaster" 
                                    );
      vc.m_joinList.add( "EntShortNameID!GeneralLedger!ID!InvestEntMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Account";
      colHeader = "Trade_Acct";
      vc = new ViewColumn( "TradeAcctNum", "AccountMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "TradeAcctNumID!RealizedTrade!ID!AccountMaster" 
                         );
      // Ties GeneralLedger rows to RealizedTrade on TradeAcctNumID, so that the account reached
      // through RealizedTrade matches the ledger rows shown alongside it.
      vc.m_joinList.add( "TradeAcctNumID!GeneralLedger!TradeAcctNumID!RealizedTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "EntityID";
      colHeader = "Entity_ID";
      vc = new ViewColumn( "ID", "InvestEntMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "EntShortNameID!AccountMaster!ID!InvestEntMaster" 
                         );
      vc.m_joinList.add( "EntShortNameID!GeneralLedger!ID!InvestEntMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeAcctID";
      colHeader = "TradeAcct_ID";
      vc = new ViewColumn( "ID", "AccountMaster",
                                    listTitle, colHeader,
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "TradeAcctNumID!RealizedTrade!ID!AccountMaster" 
                         );
      vc.m_joinList.add( "TradeAcctNumID!GeneralLedger!TradeAcctNumID!RealizedTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Base Amount";
      colHeader = "Base_Amount";
      vc = new ViewColumn( "BaseAmount", "GeneralLedger", 
                           listTitle, colHeader,
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_GLAcctNum";
      colHeader = "PrimCat_GLAcctNum";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster", listTitle, colHeader, 
                                    'S', false,
                                    "PrimCatNameID!Category!ID!CategoryMaster" 
                         );
      // Three join strings are added here: the RealizedTrade link and the GL-account category
      // chain, on top of the column's own Category-to-CategoryMaster join.
      vc.m_joinList.add( "TradeAcctNumID!GeneralLedger!TradeAcctNumID!RealizedTrade");
      vc.m_joinList.add( "GLAcctNumID!Category!ID!GLAcctMaster");
      vc.m_joinList.add( "GLAcctNumID!GeneralLedger!GLAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_TradeAcct";
      colHeader = "PrimCat_TradeAcct";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster", listTitle, colHeader, 
                                    'S', true,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "TradeAcctNumID!Category!ID!AccountMaster");
      vc.m_joinList.add( "TradeAcctNumID!RealizedTrade!TradeAcctNumID!Category");
      vc.m_joinList.add( "TradeAcctNumID!GeneralLedger!TradeAcctNumID!RealizedTrade"
                       );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "CurrCodeID!GeneralLedger!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "CurrCodeID!GeneralLedger!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Econ?";
      vc = new ViewColumn( "IsEcon", "GeneralLedger", listTitle,
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "GeneralLedger", listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "GeneralLedger", listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctName";
      colHeader = "GL_AcctName";
      vc = new ViewColumn( "Name", "GLAcctMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "GLAcctNumID!GeneralLedger!ID!GLAcctMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctNum";
      colHeader = "GL_AcctNum";
      vc = new ViewColumn( "GLAcctNum", "GLAcctMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "GLAcctNumID!GeneralLedger!ID!GLAcctMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctType";
      colHeader = "GL_AcctType";
      vc = new ViewColumn( "AcctDescr", "GLAcctTypeMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "GLAcctTypeID!GLAcctMaster!ID!GLAcctTypeMaster" );
      vc.m_joinList.add( "GLAcctNumID!GeneralLedger!ID!GLAcctMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Investor";
      vc = new ViewColumn( "RegName1", "InvestorsMaster", 
                                     listTitle,
                                     'S', true, 
                                     "InvestorID!GeneralLedger!ID!InvestorsMaster" );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Memo";
      vc = new ViewColumn( "Memo", "GeneralLedger", 
                           listTitle, 
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Native Amount";
      colHeader = "Native_Amount";
      vc = new ViewColumn( "NativeAmount", "GeneralLedger",
                           listTitle, colHeader, 
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false,
                           null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Source";
      vc = new ViewColumn( "Source", "GeneralLedger", listTitle,
                           'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Tax Class";
      colHeader = "Tax_Class";
      vc = new ViewColumn( "DescrCode", "TaxClassMaster", 
                                     listTitle, colHeader,
                                     'S', true,
                                     "TaxNameCodeID!GeneralLedger!ID!TaxClassMaster" 
                         );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Taxable?";
      vc = new ViewColumn( "IsTaxable", "GeneralLedger",
                                    listTitle, 
                                    'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeNum_Buy";
      colHeader = "Buy_TradeNum";
      vc = new ViewColumn( "BuyTradeNum", "RealizedTrade", 
                                    listTitle, colHeader,
                                    'S', false, null );
      // The buy trade number is matched to GeneralLedger.TradeNum and then to MainTrade.TradeNum.
      vc.m_joinList.add( "TradeNum!GeneralLedger!BuyTradeNum!RealizedTrade");
      vc.m_joinList.add( "BuyTradeNum!RealizedTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeNum_Sell";
      colHeader = "Sell_TradeNum";
      vc = new ViewColumn( "SellTradeNum", "RealizedTrade", 
                                    listTitle, colHeader, 
                                    'S', false, null );
      // The sell side uses GeneralLedger.TradeNum2 instead, so the buy and sell columns attach to
      // different ledger trade-number fields.
      vc.m_joinList.add( "TradeNum2!GeneralLedger!SellTradeNum!RealizedTrade");
      vc.m_joinList.add( "SellTradeNum!RealizedTrade!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Realized Date";
      colHeader = "Date_Rlzd";
      vc = new ViewColumn( "DateRlzd", "RealizedTrade", listTitle, 
                                    colHeader, 'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Realized_Qty";
      vc = new ViewColumn( "Quantity", "RealizedTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "WashSaleAdj?";
      vc = new ViewColumn( "IsWashSaleAdj", "GeneralLedger",
                                    listTitle, 
                                    'S', false, null );
      vc.m_joinList.add( "TradeNum!GeneralLedger!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // Passing the buy-side link means every main-trade column, for example Instrument or Trade
      // Date, describes the buy trade of each realized pair.
      addMainTradeCols( "BuyTradeNum!RealizedTrade!TradeNum!MainTrade");
      getMainTradeListBox( "TradeAcctNumID!RealizedTrade!ID!AccountMaster", 
                           "BuyTradeNum!RealizedTrade!TradeNum!MainTrade");

      addColListBox( "Entity", 
                     "EntShortNameID!AccountMaster!ID!InvestEntMaster",
                     null, true, false);
      addColListBox( "Trade Account",
                     "TradeAcctNumID!RealizedTrade!ID!AccountMaster",
                     null, false, true);
      addColListBox( "Currency",
                     "CurrCodeID!GeneralLedger!ID!CurrencyMaster",
                     null, true, false);
      addColListBox( "Investor",
                     "InvestorID!GeneralLedger!ID!InvestorsMaster",
                     null, true, false);
      addColListBox( "GL AcctName",
                     "GLAcctNumID!GeneralLedger!ID!GLAcctMaster",
                     null, true, false);
      addColListBox( "GL AcctNum",
                     "GLAcctNumID!GeneralLedger!ID!GLAcctMaster",
                     null, true, false);
      addColListBox( "GL AcctType",
                     "GLAcctTypeID!GLAcctMaster!ID!GLAcctTypeMaster",
                     null, true, false);
      addColListBox( "Tax Class",
                     "TaxNameCodeID!GeneralLedger!ID!TaxClassMaster",
                     null, true, false);
      addColListBox( "Category_Primary_GLAcctNum",
                     null, null, true, false);
      listTitle=null; colHeader=null; vc=null;

   }

   /**
    * Trader Realized view. It mirrors Realized Trades with TraderRealized in place of
    * RealizedTrade, drops the entity and account columns, and adds trader columns. Trader is
    * joined through MainTrade, while Trader Name goes through GeneralLedger.
    */
   private void loadTRViewColInfo() throws Exception {
      String listTitle = null;
      String colHeader = null;
      ViewColumn vc = null;

      listTitle = "Trader";
      vc = new ViewColumn( "TraderIdent", "TraderMaster",
                                    listTitle, 'S', true,
                                    "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TraderID";
      colHeader = "Trader_ID";
      vc = new ViewColumn( "ID", "TraderMaster",
                           listTitle, colHeader, 'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                           "TraderIdentID!MainTrade!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Base Amount";
      colHeader = "Base_Amount";
      vc = new ViewColumn( "BaseAmount", "GeneralLedger", listTitle, colHeader,
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_GLAcctNum";
      colHeader = "PrimCat_GLAcctNum";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster", listTitle, colHeader, 
                           'S', false,
                           "PrimCatNameID!Category!ID!CategoryMaster" );
      vc.m_joinList.add( "GLAcctNumID!Category!ID!GLAcctMaster");
      vc.m_joinList.add( "GLAcctNumID!GeneralLedger!GLAcctNumID!Category");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "CurrencyID";
      colHeader = "CCY_ID";
      vc = new ViewColumn( "ID", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "CurrCodeID!GeneralLedger!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Currency";
      colHeader = "CCY";
      vc = new ViewColumn( "CurrCode", "CurrencyMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "CurrCodeID!GeneralLedger!ID!CurrencyMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Econ?";
      vc = new ViewColumn( "IsEcon", "GeneralLedger", listTitle,
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Effective Date";
      colHeader = "Effect_Date";
      vc = new ViewColumn( "EffectDate", "GeneralLedger", listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Entry Date";
      colHeader = "Entry_Date";
      vc = new ViewColumn( "EntryDate", "GeneralLedger", listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctName";
      colHeader = "GL_AcctName";
      vc = new ViewColumn( "Name", "GLAcctMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "GLAcctNumID!GeneralLedger!ID!GLAcctMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctNum";
      colHeader = "GL_AcctNum";
      vc = new ViewColumn( "GLAcctNum", "GLAcctMaster",
                                    listTitle, colHeader, 
                                    'S', true,
                                    "GLAcctNumID!GeneralLedger!ID!GLAcctMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "GL AcctType";
      colHeader = "GL_AcctType";
      vc = new ViewColumn( "AcctDescr", "GLAcctTypeMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "GLAcctTypeID!GLAcctMaster!ID!GLAcctTypeMaster" );
      vc.m_joinList.add( "GLAcctNumID!GeneralLedger!ID!GLAcctMaster");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Investor";
      vc = new ViewColumn( "RegName1", "InvestorsMaster", 
                                     listTitle,
                                     'S', true, 
                                     "InvestorID!GeneralLedger!ID!InvestorsMaster" );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Memo";
      vc = new ViewColumn( "Memo", "GeneralLedger", 
                           listTitle, 
                           'S', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Native Amount";
      colHeader = "Native_Amount";
      vc = new ViewColumn( "NativeAmount", "GeneralLedger",
                           listTitle, colHeader, 
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false,
                           null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Source";
      vc = new ViewColumn( "Source", "GeneralLedger", listTitle,
                           'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Tax Class";
      colHeader = "Tax_Class";
      vc = new ViewColumn( "DescrCode", "TaxClassMaster", 
                                     listTitle, colHeader,
                                     'S', true,
                                     "TaxNameCodeID!GeneralLedger!ID!TaxClassMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Taxable?";
      vc = new ViewColumn( "IsTaxable", "GeneralLedger",
                                    listTitle, 
                                    'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeNum_Buy";
      colHeader = "Buy_TradeNum";
      vc = new ViewColumn( "BuyTradeNum", "TraderRealized", 
                                    listTitle, colHeader,
                                    'S', false, null );
      // The same buy and sell pairing as Realized Trades, with TraderRealized as the linking
      // table.
      vc.m_joinList.add( "TradeNum!GeneralLedger!BuyTradeNum!TraderRealized");
      vc.m_joinList.add( "BuyTradeNum!TraderRealized!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "TradeNum_Sell";
      colHeader = "Sell_TradeNum";
      vc = new ViewColumn( "SellTradeNum", "TraderRealized", 
                                    listTitle, colHeader,
                                    'S', false, null );
      vc.m_joinList.add( "TradeNum2!GeneralLedger!SellTradeNum!TraderRealized");
      vc.m_joinList.add( "SellTradeNum!TraderRealized!TradeNum!MainTrade");
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Realized Date";
      colHeader = "Date_Rlzd";
      vc = new ViewColumn( "DateRlzd", "TraderRealized", listTitle, colHeader,
                           'D', false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Quantity";
      colHeader = "Realized_Qty";
      vc = new ViewColumn( "Quantity", "TraderRealized",
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Trader Name";
      colHeader = "Trader_Name";
      vc = new ViewColumn( "ShortName", "TraderMaster",
                                    listTitle, colHeader,
                                    'S', true,
                                    "TraderIdentID!GeneralLedger!ID!TraderMaster" );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "WashSaleAdj?";
      vc = new ViewColumn( "IsWashSaleAdj", "GeneralLedger",
                                    listTitle, 
                                    'S', false, null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      // The main-trade columns follow the buy-side trade of each TraderRealized row.
      addMainTradeCols( "BuyTradeNum!TraderRealized!TradeNum!MainTrade");

      // Null first argument, as in the other trader-level views; the filter join ties InstrType
      // and Instrument lists to TraderRealized through its buy trade number.
      getMainTradeListBox( null, 
                          "BuyTradeNum!TraderRealized!TradeNum!MainTrade" );

      addColListBox( "Trader",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Trader Name",
                     "TraderIdentID!MainTrade!ID!TraderMaster",
                     null, true, false);
      addColListBox( "Currency",
                     "CurrCodeID!GeneralLedger!ID!CurrencyMaster",
                     null, true, false);
      addColListBox( "Investor",
                     "InvestorID!GeneralLedger!ID!InvestorsMaster",
                     null, true, false);
      addColListBox( "GL AcctName",
                     "GLAcctNumID!GeneralLedger!ID!GLAcctMaster",
                     null, true, false);
      addColListBox( "GL AcctNum",
                     "GLAcctNumID!GeneralLedger!ID!GLAcctMaster",
                     null, true, false);
      addColListBox( "GL AcctType",
                     "GLAcctTypeID!GLAcctMaster!ID!GLAcctTypeMaster",
                     null, true, false);
      addColListBox( "Tax Class",
                     "TaxNameCodeID!GeneralLedger!ID!TaxClassMaster",
                     null, true, false);
      addColListBox( "Category_Primary_GLAcctNum",
                     null, null, true, false);
      listTitle = null; colHeader = null; vc = null;

   }

   /**
    * Adds the MainTrade-based columns shared by all nine views. Each column is built with its own
    * join string when its value lives in a master table. Then masterJoin, the link from the
    * current view's table to MainTrade, is appended so the column can be reached from that view.
    * The titles differ from every view's own titles, so no entry stored by the caller is replaced.
    */
   private void addMainTradeCols( String masterJoin ) {
      ViewColumn vc = null;
      String listTitle = null;
      String colHeader = null;

      listTitle = "Allocation Scheme";
      colHeader = "AllocScheme";
      vc = new ViewColumn( "AllocScheme", "AllocSchemeMaster",
                           listTitle, colHeader, 
                           'S', true,
                           "AllocSchemeID!MainTrade!ID!AllocSchemeMaster" );
      // For example, in Open Trade this column ends up with
      // AllocSchemeID!MainTrade!ID!AllocSchemeMaster as its own join plus
      // TradeNum!OpenTrade!TradeNum!MainTrade in m_joinList.
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Buy/Sell";
      colHeader = "B/S";
      vc = new ViewColumn( "BuySell", "MainTrade", listTitle, colHeader, 
                           'S', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Category_Primary_Instr";
      colHeader = "PrimCat_Instr";
      vc = new ViewColumn( "PrimCatName", "CategoryMaster", listTitle, colHeader, 
                                    'S', true,
                                    "PrimCatNameID!Category!ID!CategoryMaster" );
      // The instrument category chain goes from InstrMaster to Category to MainTrade on
      // InstrumentID, and then to the view table through masterJoin.
      vc.m_joinList.add( "InstrumentID!Category!ID!InstrMaster");
      vc.m_joinList.add( "InstrumentID!MainTrade!InstrumentID!Category");
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Category_Secondary";
      colHeader = "SecCategory";
      // Category_Secondary is the only column in this method built with a null join and with
      // nothing appended to its join list.
      vc = new ViewColumn( "Sec1CatName", "CategoryMaster", listTitle, colHeader, 
                                    'S', false,
                                    null );
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Contract Month";
      colHeader = "Month";
      vc = new ViewColumn( "ContractMonth", "MainTrade",
                           listTitle, colHeader, 
                           'S', false,
                           null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Contract Year";
      colHeader = "Year";
      vc = new ViewColumn( "ContractYear", "MainTrade",
                                    listTitle, colHeader, 
                                    'S', false,
                                    null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Decimal Price";
      colHeader = "Decimal_Price";
      vc = new ViewColumn( "DecimalPrice", "MainTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Display Price";
      colHeader = "Display_Price";
      vc = new ViewColumn( "DisplayPrice", "MainTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Exchange";
      colHeader = "Exch";
      vc = new ViewColumn( "ExchCode", "ExchangeMaster",
                           listTitle, colHeader,
                           'S', true,
                           "ExchCodeID!MainTrade!ID!ExchangeMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Fill Quantity";
      colHeader = "Fill_Qty";
      vc = new ViewColumn( "FilledQty", "MainTrade", 
                           listTitle, colHeader,
                           'N', ViewColumn.SHORT_DECIMAL_FORMAT, false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "FirmID";
      colHeader = "Firm_ID";
      vc = new ViewColumn( "ID", "FirmMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "FirmCodeID!MainTrade!ID!FirmMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Firm";
      vc = new ViewColumn( "FirmCode", "FirmMaster",
                                    listTitle, 
                                    'S', true,
                                    "FirmCodeID!MainTrade!ID!FirmMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "InstrType";
      vc = new ViewColumn( "TypeCode", "InstrTypeMaster",
                                    listTitle, 
                                    'S', true,
                                    "InstrTypeCodeID!MainTrade!ID!InstrTypeMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Instrument";
      vc = new ViewColumn( "ShortName", "InstrMaster",
                                    listTitle, 
                                    'S', true,
                                    "InstrumentID!MainTrade!ID!InstrMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "InstrumentID";
      colHeader = "Instr_ID";
      vc = new ViewColumn( "ID", "InstrMaster",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.INT_NOCOMMA_FORMAT, false,
                                    "InstrumentID!MainTrade!ID!InstrMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );


      listTitle = "Order Type";
      colHeader = "Order_Type";
      vc = new ViewColumn( "OrderType", "MainTrade", 
                           listTitle, colHeader,
                           'S', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Put/Call";
      colHeader = "P/C";
      vc = new ViewColumn( "PutCall", "MainTrade", listTitle, colHeader, 
                                    'S', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Settle Date";
      colHeader = "Settle_Date";
      vc = new ViewColumn( "SettleDate", "MainTrade", 
                            listTitle, colHeader,
                            'D', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Spread?";
      vc = new ViewColumn( "IsSpread", "MainTrade",
                                    listTitle, 
                                    'S', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Strategy";
      vc = new ViewColumn( "StrategyName", "StrategyMaster",
                                    listTitle, 
                                    'S', true,
                                    "StrategyNameID!MainTrade!ID!StrategyMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Strike Price";
      colHeader = "Strike";
      vc = new ViewColumn( "StrikePrice", "MainTrade",
                                    listTitle, colHeader, 
                                    'N', ViewColumn.FULL_DECIMAL_FORMAT, false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Special";
      vc = new ViewColumn( "ShortName", "SpecialMaster",
                                    listTitle, 
                                    'S', true,
                                    "SpcShortNameID!MainTrade!ID!SpecialMaster" );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "SpecialCom";
      vc = new ViewColumn( "ShortName", "SpecialComMaster",
                                    listTitle, 
                                    'S', true,
                                    "SpcComCodeID!MainTrade!ID!SpecialComMaster" 
                         );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle = "Trade Date";
      colHeader = "Trade_Date";
      vc = new ViewColumn( "TradeDate", "MainTrade", 
                           listTitle, colHeader,
                           'D', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc );
      parent.addDispColumn( listTitle );

      listTitle = "Ticket Number";
      colHeader = "Ticket_Num";
      vc = new ViewColumn( "TicketNum", "MainTrade",
                           listTitle, colHeader,
                           'S', false, null );
      vc.m_joinList.add( masterJoin);
      hm_viewCols.put( listTitle, vc);
      parent.addDispColumn( listTitle );

      listTitle=null; colHeader=null; vc=null;
   }

   /**
    * Registers the nine list boxes tied to MainTrade for the current view. Seven are created with
    * noApplyFilter true and load through applyNoFilter. InstrType and Instrument receive
    * filterJoin and are created with noApplyFilter false, so they are the ones that need a Trade
    * Account or Trader selection.
    */
   private void getMainTradeListBox( String acctMastJoin, String filterJoin ) 
                                    throws Exception {
      addColListBox( "Allocation Scheme",
                     "AllocSchemeID!MainTrade!ID!AllocSchemeMaster",
                     null, true, false);
      // Gets the caller's view-to-MainTrade link as its filter join. In the filtered branch of
      // retrieveListData it is parsed right after this box's master join.
      addColListBox( "InstrType",
                     "InstrTypeCodeID!MainTrade!ID!InstrTypeMaster",
                     filterJoin, false, true);
      addColListBox( "Instrument",
                     "InstrumentID!MainTrade!ID!InstrMaster",
                     filterJoin, false, true);
      addColListBox( "Exchange",
                     "ExchCodeID!MainTrade!ID!ExchangeMaster",
                     null, true, false);
      addColListBox( "Firm",
                     "FirmCodeID!MainTrade!ID!FirmMaster",
                     null, true, false);
      addColListBox( "Strategy",
                     "StrategyNameID!MainTrade!ID!StrategyMaster",
                     null, true, false);
      addColListBox( "Special",
                     "SpcShortNameID!MainTrade!ID!SpecialMaster",
                     null, true, false);
      addColListBox( "SpecialCom",
                     "SpcComCodeID!MainTrade!ID!SpecialComMaster",
                     null, true, false);
      // Null master join. This box loads through applyNoFilter, which reads only the ViewColumn of
      // the same title.
      addColListBox( "Category_Primary_Instr",
                     null, 
                     null, true, false);
   }

   /**
    * Creates one filter panel, stores its header and join strings, and wires its three buttons
    * back to this object with the command constants. If noApplyFilter is true, enableFilter is
    * ignored. The panel is stored under listHdr, replacing any earlier panel of the same header.
    */
   private void addColListBox( String listHdr, String masterJoin, 
                               String filterJoin,
                               boolean noApplyFilter, boolean enableFilter)
                               throws Exception {
      ListBoxPanel lb = new ListBoxPanel();
      lb.setListHeader( listHdr );
      lb.setMasterJoin( masterJoin );
      lb.setFilterJoin( filterJoin );
      lb.setLoadAction( this, ViewMgr.LOAD_LISTBOX_ITEMS );
      lb.setClearItemsAction( this, ViewMgr.CLEAR_LISTBOX_ITEMS );
      lb.setClearSelAction( this, ViewMgr.CLEAR_LISTBOX_SELECTIONS );
      // noApplyFilter wins. Only when it is false is enableFilter passed to setApplyFilter; the
      // boxes shown that take this branch all pass true.
      if ( noApplyFilter ) {
         lb.setNoApplyFilter();
      } else {
         lb.setApplyFilter( enableFilter );
      }
      hm_listBoxes.put( listHdr, lb);
   }

   /**
    * True only for headers registered by addColListBox for the current view; this is the same
    * containsKey test getListBoxPanel makes.
    */
   public boolean isListBoxColumn( String vcName ) {
      if ( hm_listBoxes.containsKey( vcName ) ) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns null for an unknown header. retrieveListData relies on this to tell whether the
    * current view has Entity, Trade Account or Trader boxes at all.
    */
   public ListBoxPanel getListBoxPanel( String vcName ) {
      if ( hm_listBoxes.containsKey( vcName ) ) {
         return (ListBoxPanel) hm_listBoxes.get( vcName );
      } else {
         return null;
      }
   }

   /**
    * Returns null for an unknown title. The callers in retrieveListData and applyNoFilter
    * dereference the result straight away, so a list header with no matching view column ends in
    * an exception swallowed by retrieveListData's catch.
    */
   public ViewColumn getViewColumn( String vcName ) {
      if ( hm_viewCols.containsKey( vcName ) ) {
         return (ViewColumn) hm_viewCols.get( vcName );
      } else {
         return null;
      }
   }

   /**
    * Must run before each request, because the SQLMgr builders are handed these lists and the
    * request sends whatever they hold.
    */
   private void clearSqlArrays() { sqlCols.clear(); sqlTbl.clear(); sqlCrit.clear(); }

   /**
    * Builds and sends the query that fills one list box. Boxes that do not apply a filter get a
    * single distinct, ordered column. Trade Account is restricted by the Entity box's data. Any
    * other filtered box, meaning InstrType or Instrument, is restricted by either Trade Account or
    * Trader data, never both. A missing filter box exits silently, while missing data in a present
    * box raises an error dialog.
    */
   private void retrieveListData( ListBoxPanel lb ) {
      clearSqlArrays();
      // Resetting selVals here means it holds Entity data only after a Trade Account request in
      // this call, and is null after any other request.
      selArray.clear(); selVals = null;
      try {
         String listH = lb.getListHeader();
         // Boxes created with setNoApplyFilter take this branch, which sends only the box's own
         // column with no joins or criteria.
         if ( !lb.isApplyFilter() ) {
            applyNoFilter( lb, listH);
         } else {
            // Build SQL Column | Table Arrays for Trade Account filter.
            if ( listH.equals( "Trade Account" ) ) {

               // The queried column is the one whose title equals the list header; distinct and
               // ordered, so each value appears once in sorted order.
               ViewColumn vc = getViewColumn( listH );
               SqlColumn col = SQLMgr.buildColumn( sqlCols, vc.m_dbTableName, 
                                                   vc.m_dbColName );
               col.setIsOrderBy( true );
               col.setIsDistinct( true );
               SQLMgr.buildTable( sqlTbl, vc.m_dbTableName );

               // Join strings are parsed in a fixed order: this box's master join, then its filter
               // join, then the joins of the box supplying the restriction. The criteria for the
               // selected values are added last.
               String mastJoin = lb.getMasterJoin();
               if ( mastJoin != null ) {
                  SQLMgr.parseIntoSqlArrays( mastJoin, sqlTbl, sqlCrit );
               }

               String filterJoin = lb.getFilterJoin();
               if ( filterJoin != null ) {
                  SQLMgr.parseIntoSqlArrays( filterJoin, sqlTbl, sqlCrit );
               }

               // Add "Entity" filter selections to SQL arrays.
               ListBoxPanel tmpLB = getListBoxPanel( "Entity" );
               // With no Entity box, or an Entity box reporting itself empty, nothing is sent and
               // no message is shown, so pressing Load Items on Trade Account simply does nothing.
               if ( tmpLB != null && !tmpLB.isListBoxEmpty() ) {

                  selVals = tmpLB.getListBoxData();
                  // Non-empty list data that yields no values still counts as missing, and the
                  // user is told to select Entity items first.
                  if ( selVals == null || selVals.length <= 0 ) {
                     displayErrorMsg( "Missing \"Entity\" Selections!\nSelect"
                                       + " items from \"Entity\"\nbefore "
                                       + "pressing \"Load Items\"." );
                  } else {
                     // For example, two Entity values become two entries in selArray.
                     // buildCriteria then receives InvestEntMaster and ShortName from the Entity
                     // ViewColumn along with both values.
                     selArray.addAll( Arrays.asList(selVals) );

                     mastJoin = tmpLB.getMasterJoin();
                     if ( mastJoin != null ) {
                        SQLMgr.parseIntoSqlArrays( mastJoin, sqlTbl, sqlCrit );
                     }

                     filterJoin = tmpLB.getFilterJoin();
                     if ( filterJoin != null ) {
                        SQLMgr.parseIntoSqlArrays( filterJoin, sqlTbl, sqlCrit );
                     }

                     // Add "Entity" selections to SQL arrays:
                     vc = getViewColumn( "Entity" );
                     // Criteria are built after the Entity joins are parsed, and sendListMsg runs
                     // only when this point is reached.
                     SQLMgr.buildCriteria( sqlCrit, false, vc.m_dbTableName,
                                           vc.m_dbColName, selArray );
                     sendListMsg( lb );
                  }
               }

            } else {

               // The filtered boxes other than Trade Account land here. The two flags record
               // whether the Trade Account and Trader boxes each returned at least one value.
               boolean acctSelExist = false;
               boolean trdSelExist = false;
               Object[] acctSelVals = null;
               Object[] trdSelVals = null;

               // Build arrays for "Trade Account" | "Trader" filters
               ListBoxPanel acctLB = getListBoxPanel( "Trade Account" );
               ListBoxPanel trdLB = getListBoxPanel( "Trader" );
               // If the view has neither box, nothing at all happens. Otherwise each box present
               // is read only when it does not report itself empty.
               if ( acctLB != null || trdLB != null ) {

                  if ( acctLB != null && !acctLB.isListBoxEmpty() ) {
                     acctSelVals = acctLB.getListBoxData();
// Logs only the count, 0 when the data is null, never the values themselves.
Debug.println( "ViewMgr:retrieveListBoxData(): acctSelVals = " + (acctSelVals == null ? 0 : acctSelVals.length));
                     if ( acctSelVals != null && acctSelVals.length > 0 ) {
                        acctSelExist = true;

                     } else {
                        acctSelVals = null;
                        acctSelExist = false;
                     }
                  }

                  if ( trdLB != null && !trdLB.isListBoxEmpty() ) {
                     trdSelVals = trdLB.getListBoxData();

                     if ( trdSelVals != null && trdSelVals.length > 0 ) {
                        trdSelExist = true;

                     } else {
                        trdSelVals = null;
                        trdSelExist = false;
                     }
                  }

                  // Checked first, so data in both boxes always stops the request with an error
                  // and no query is built.
                  if ( acctSelExist && trdSelExist ) {
                     displayErrorMsg( "Both \"Trade Account\" and \"Trader\" "
                                       + "Selections\nExist! Filtering only "
                                       + "permits selections from\neither "
                                       + "\"Trade Account\" OR \"Trader\"." );

                  } else if ( acctSelExist ) {

                     // Build SQL Column | Table Arrays for Trade Account filter.
                     ViewColumn vc = getViewColumn( listH );
                     // Same column setup as the Trade Account path: the list's own column,
                     // distinct and ordered, from its own table.
                     SqlColumn col = SQLMgr.buildColumn( sqlCols, vc.m_dbTableName, 
                                                         vc.m_dbColName );
                     col.setIsOrderBy( true );
                     col.setIsDistinct( true );
                     SQLMgr.buildTable( sqlTbl, vc.m_dbTableName );

                     // For InstrType or Instrument this parses the box's master join to MainTrade,
                     // and then the view-to-MainTrade filter join set by getMainTradeListBox.
                     String mastJoin = lb.getMasterJoin();
                     if ( mastJoin != null ) {
                        SQLMgr.parseIntoSqlArrays( mastJoin, sqlTbl, sqlCrit );
                     }

                     String filterJoin = lb.getFilterJoin();
                     if ( filterJoin != null ) {
                        SQLMgr.parseIntoSqlArrays( filterJoin, sqlTbl, sqlCrit );
                     }

                     if ( acctSelVals == null || acctSelVals.length <= 0 ) {
                        displayErrorMsg( "Missing \"Trade Account\" Selections!\n"
                                          + "Select items from \"Trade Account\""
                                          + "\nbefore pressing \"Load Items\"." );

                     } else {
                        selArray.addAll( Arrays.asList(acctSelVals) );

                        // The Trade Account box's own joins then link the view table to
                        // AccountMaster, so the criteria on AccountMaster can restrict the list.
                        mastJoin = acctLB.getMasterJoin();
                        if ( mastJoin != null ) {
                           SQLMgr.parseIntoSqlArrays( mastJoin, sqlTbl, sqlCrit );
                        }

                        filterJoin = acctLB.getFilterJoin();
                        if ( filterJoin != null ) {
                           SQLMgr.parseIntoSqlArrays( filterJoin, sqlTbl, sqlCrit );
                        }

                        // Add "Trade Acct" selections to SQL arrays:
                        vc = getViewColumn( "Trade Account" );
                        // Worked case in Open Trade for Instrument: column InstrMaster.ShortName,
                        // then joins InstrumentID!MainTrade!ID!InstrMaster,
                        // TradeNum!OpenTrade!TradeNum!MainTrade and
                        // TradeAcctNumID!OpenTrade!ID!AccountMaster, then criteria on
                        // AccountMaster.TradeAcctNum with the account values.
                        SQLMgr.buildCriteria( sqlCrit, false, vc.m_dbTableName,
                                              vc.m_dbColName, selArray );
                        sendListMsg( lb );
                     }

                  } else if ( trdSelExist ) {

                     // Build SQL Column | Table Arrays for Trader filter.
                     ViewColumn vc = getViewColumn( listH );
                     // Mirrors the Trade Account branch, with the Trader box supplying the joins
                     // and values.
                     SqlColumn col = SQLMgr.buildColumn( sqlCols, vc.m_dbTableName, 
                                                         vc.m_dbColName );
                     col.setIsOrderBy( true );
                     col.setIsDistinct( true );
                     SQLMgr.buildTable( sqlTbl, vc.m_dbTableName );

                     String mastJoin = lb.getMasterJoin();
                     if ( mastJoin != null ) {
                        SQLMgr.parseIntoSqlArrays( mastJoin, sqlTbl, sqlCrit );
                     }

                     String filterJoin = lb.getFilterJoin();
                     if ( filterJoin != null ) {
                        SQLMgr.parseIntoSqlArrays( filterJoin, sqlTbl, sqlCrit );
                     }

                     if ( trdSelVals == null || trdSelVals.length <= 0 ) {
                        displayErrorMsg( "Missing \"Trader\" Selections!\nSelect"
                                          + " items from \"Trader\"\nbefore "
                                          + "pressing \"Load Items\"." );
                     } else {
                        selArray.addAll( Arrays.asList(trdSelVals) );

                        mastJoin = trdLB.getMasterJoin();
                        if ( mastJoin != null ) {
                           SQLMgr.parseIntoSqlArrays( mastJoin, sqlTbl, sqlCrit );
                        }

                        filterJoin = trdLB.getFilterJoin();
                        if ( filterJoin != null ) {
                           SQLMgr.parseIntoSqlArrays( filterJoin, sqlTbl, sqlCrit );
                        }

                        // Add "Trader" selections to SQL arrays:
                        vc = getViewColumn( "Trader" );
                        // The criteria use the Trader ViewColumn, which in the views shown reads
                        // TraderMaster.TraderIdent.
                        SQLMgr.buildCriteria( sqlCrit, false, vc.m_dbTableName,
                                              vc.m_dbColName, selArray );
                        sendListMsg( lb );
                     }

                  } else {
                     // Reached when the view has at least one of the two boxes but neither holds
                     // any value.
                     displayErrorMsg( "Missing Filter Selections!\nSelect items"
                                       + " from either\n\"Trade Account\" OR "
                                       + "\"Trader\"\nbefore pressing "
                                       + "\"Load Items\"." ); 
                  }

               }

            }
         }
      } catch ( Exception e ) { }
      // Runs after every path, including one ended by an exception, so the values never outlive
      // the request.
      selArray.clear();
   }

   /**
    * Sends one distinct, ordered column from its own table. The box's master and filter joins are
    * not used, so sqlCrit stays empty and sendListMsg sends null criteria.
    */
   private void applyNoFilter( ListBoxPanel lb, String listH ) {
      ViewColumn vc = getViewColumn( listH );
      SqlColumn col = SQLMgr.buildColumn( sqlCols, vc.m_dbTableName, 
                                          vc.m_dbColName );
      col.setIsOrderBy( true );
      col.setIsDistinct( true );
      SQLMgr.buildTable( sqlTbl, vc.m_dbTableName );
      sendListMsg( lb );
   }

   /**
    * Shows a modal-style error through the dialog helper, parented to dlgFrame, which may still be
    * null.
    */
   private void displayErrorMsg( String errMsg ) {
      dlgM.showDialog( dlgFrame, errMsg, JOptionPane.ERROR_MESSAGE ); }

   /**
    * Performs one blocking round trip to the report server and writes the reply into lb. It
    * returns -1 on a timeout, a queue error or an unexpected exception, and 1 both for an empty
    * reply and for success. retrieveListData ignores the result. Every return path calls
    * parent.enableAllFrames, so the window is not left disabled.
    */
   private int sendListMsg( ListBoxPanel lb ) {
      try {
         // The frames stay disabled for the whole wait, which can last up to the receive timeout.
         parent.disableAllFrames();

         sendMsg.clearMsg();
         sendMsg.setAction( ReportDefs.REPORT_ACTION );
         sendMsg.setSubAction( ReportDefs.REPORT_PROCLIST_SUBACTION );
         sendMsg.setColumnLoad( sqlCols );
         sendMsg.setTableLoad( sqlTbl );
         // An empty criteria list is sent as null rather than as an empty list, which is the case
         // for every applyNoFilter request.
         if ( sqlCrit.isEmpty() ) { sendMsg.setCritLoad( null ); }
         else { sendMsg.setCritLoad( sqlCrit ); }

         JMSMessage retMsg      = null;
         try {
            // The reply is read straight after the send from the same queue, so the next message
            // received is taken as the answer to this request.
            rptSrvQ.sendMessage( sendMsg );
            retMsg = rptSrvQ.recvMessage( JMSDefs.TIMEOUT_120_SECS);
            // A null reply is treated as a timeout. Frames are re-enabled and -1 returned, with no
            // dialog shown to the user.
            if ( retMsg == null ) {
               parent.enableAllFrames();
               return -1;
            }
         }
         catch ( JMSException jmse ) {
            // Only a JMSException gets the server-not-responding dialog; other exceptions fall to
            // the outer catch and are only logged.
            parent.enableAllFrames();
            displayErrorMsg( "Data Error: Server Not Responding!" );
            return -1;
         }
         // The payload is expected to be an ArrayList. Any other type throws ClassCastException,
         // which the outer catch turns into -1.
         ArrayList aL_retList = (ArrayList) retMsg.getObjLoad();
         // Clears the box before reporting, so an empty reply removes items left from an earlier
         // load rather than keeping them on screen.
         if ( aL_retList == null || aL_retList.size() <= 0 ) {
            lb.setListBoxData( null );
            parent.enableAllFrames();
            displayErrorMsg( "No Items Returned!" );
            return 1;
         }

         // The returned rows replace the panel's contents only on success, and frames are
         // re-enabled after the data is set.
         lb.setListBoxData( aL_retList );
         parent.enableAllFrames();

      } catch ( Exception e ) {
         // Logs the exception and re-enables the frames, covering a failure anywhere after
         // disableAllFrames, including in disableAllFrames itself.
         Debug.println( "ViewMgr:sendListMsg(): " + e.toString() );
         parent.enableAllFrames();
         return -1;
      }

   // Reached only after a successful load, returning the same value as the empty-reply path.
   return 1;
   }
}
