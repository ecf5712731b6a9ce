/*
 * Holds the user's match choices as eight independent boolean criterion flags plus an optional
 * list of selected account IDs, with isUseAllAccts recording whether the account list is in force.
 * setSelAcctIDs and clearAcctIDs keep that flag in step with the list. clearMem returns the object
 * to its starting state by clearing the accounts and resetting every criterion flag to false.
 */
package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

//
//  Class: MatchCritContainer
//  Description: Class that stores the match criteria options that were selected by the user.
//               The attributes are set to "true" for each criterion that is to be used
//               when matching.
//
public final class MatchCritContainer implements Serializable
{
   // Data members.
   boolean contractMon = false; 
   boolean contractYr = false;
   boolean decimalPrc = false;
   boolean expiration = false;
   boolean exchange = false;
   boolean firm = false;
   boolean settleDate = false;
   boolean tradeDate = false;
   ArrayList aL_selAcctIDs = null;   // Array of string IDs for the accounts the user selected.
   /**
    * Starts true, meaning no account filter. It becomes false only when setSelAcctIDs receives a
    * non-empty array or when setUseAllAccts(false) is called.
    */
   boolean isUseAllAccts = true;
   
   public MatchCritContainer()
   {
   }
   
   //
   // Member methods
   //
   public void setSelAcctIDs( Object[] aVal)
   {
      // The list is created lazily on the first call. On later calls the old IDs are dropped
      // through clearAcctIDs, which also sets isUseAllAccts back to true, so new input replaces
      // the old IDs rather than appending to them.
      if( aL_selAcctIDs == null )
         aL_selAcctIDs = new ArrayList();
      else
         clearAcctIDs();
      
      // Check for values
      if( aVal != null && aVal.length > 0 )
      {
         // Example: passing {"A","B"} leaves the list as [A, B] and isUseAllAccts false. A
         // following call with null or an empty array leaves the list empty and the flag true.
         aL_selAcctIDs.addAll( Arrays.asList(aVal) );
         isUseAllAccts = false;
      }
   }
   
   public Object[] getSelAcctIDs(){
      
      // Callers get null, never an empty array, when no IDs are held, whether the list was never
      // created or was cleared.
      if( aL_selAcctIDs == null || aL_selAcctIDs.isEmpty() )
         return null;
      else
         return aL_selAcctIDs.toArray();
   }
   
   public void setContractMon( boolean aVal ){
      contractMon = aVal;
   }
   
   public boolean isContractMonSet(){
      return contractMon;
   }
   
   public void setContractYr( boolean aVal ){
      contractYr = aVal;
   }
   
   public boolean isContractYrSet(){
      return contractYr;
   }
   
   public void setDecimalPrc( boolean aVal ){
      decimalPrc = aVal;
   }
   
   public boolean isDecimalPrcSet(){
      return decimalPrc;
   }
   
   public void setExpiration( boolean aVal ){
      expiration = aVal;
   }
   
   public boolean isExpirationSet(){
      return expiration;
   }
   
   public void setExchange( boolean aVal ){
      exchange = aVal;
   }
   
   public boolean isExchangeSet(){
      return exchange;
   }
   
   public void setFirm( boolean aVal ){
      firm = aVal;
   }
   
   public boolean isFirmSet(){
      return firm;
   }
   
   public void setSettleDate( boolean aVal ){
      settleDate = aVal;
   }
   
   public boolean isSettleDateSet(){
      return settleDate;
   }
   
   public void setTradeDate( boolean aVal ){
      tradeDate = aVal;
   }
   
   public boolean isTradeDateSet(){
      return tradeDate;
   }
   
   public void setUseAllAccts( boolean aVal ){
      isUseAllAccts = aVal;
   }
   
   public boolean isUseAllAccts(){
      return isUseAllAccts;
   }
   
   /**
    * Only the eight criterion flags are changed here; the account list and isUseAllAccts keep
    * their current values.
    */
   public void setAllFlags(){
      contractMon = true;
      contractYr = true;
      decimalPrc = true;
      expiration = true;
      exchange = true;
      firm = true;
      settleDate = true;
      tradeDate = true;
   }
   
   public void clearMem(){
      clearAcctIDs();
      resetAllFlags();
   }
   
   public void resetAllFlags(){
      contractMon = false;
      contractYr = false;
      decimalPrc = false;
      expiration = false;
      exchange = false;
      firm = false;
      settleDate = false;
      tradeDate = false;
   }
   
   public void clearAcctIDs(){
      isUseAllAccts = true;
      if( aL_selAcctIDs != null && !aL_selAcctIDs.isEmpty() )
         aL_selAcctIDs.clear();
   }
}
