package com.ralnefen.commonObj;

import java.io.Serializable;

//
//  Class: ComboItem
//  Description: Class that wraps generic object and decoration for JComboBox list items.
//  
// Class is an item contained in a JComboBox object.  The object supplied can be an Icon, Panel, String - 
// anything the user wants to put there.
//
public class ComboItem implements Cloneable, Serializable, ComboEnableIF
{
   //
   // Data members
   //
   private Object obj;               // Value of the combo item.
   private Object recID = null;	     // Arbitrary value user can assign if need a key connected to this entry (i.e.,
                                     //  a database record id).  
   private Object linkID = null;	 // Arbitrary value user can assign if need a key of a record connected to this entry (i.e.,
                                     //  a parent table record id).  
   private boolean isEnable = true;  // When false, combo item is disabled - data is for display purposes only.
   
   //
   // Constructor
   //
   public ComboItem(){
      obj = null;
      isEnable = true;
   }
   
   public ComboItem(Object obj, boolean isEnable){
      this.obj = obj;
      this.isEnable = isEnable;
   }
   
   public ComboItem(Object obj, Object recID, boolean isEnable){
      this.obj = obj;
      this.recID = recID;
      this.isEnable = isEnable;
   }
   
   public ComboItem(Object obj, Object recID, Object linkID, boolean isEnable){
      this.obj = obj;
      this.recID = recID;
      this.linkID = linkID;
      this.isEnable = isEnable;
   }
   
   // Will set combo item enable to true.
   public ComboItem(Object obj){
      // Chains to the two-argument constructor so that recID and linkID stay null.
      this(obj, true);
   }
   
   public boolean isEnabled(){
      return isEnable;
   }
   
   public void setObjVal(Object aValue){
      obj = aValue;
   }
   
   public Object getObjVal(){
      return obj;
   }
   
   public void setEnabled(boolean isEnable){
      this.isEnable = isEnable;
   }
   
   public Object getRecID(){
      return recID;
   }
  
   public void setRecID(Object recID){
      this.recID = recID;
   }
   
   public Object getLinkID(){
      return linkID;
   }
   
   public void setLinkID(Object linkID){
      this.linkID = linkID;
   }
   
   /**
    * Gives the text the combo list shows, so obj must be non-null before the item is displayed.
    */
   public String toString() {
      return obj.toString();
   } 
   
   /**
    * Two items are equal when both the enable state and the wrapped object match; recID and linkID
    * are not compared. obj must be non-null here because its equals is called directly.
    */
   public boolean equals(Object tmpItem){

      // Verify that tmpItem  is a ComboItem object.
      if( !(tmpItem instanceof ComboItem) )
         return false;
      
      // Compare enable and table object. Can have same displayed text but different table objects.
      if( isEnable == ((ComboItem) tmpItem).isEnable && obj.equals(((ComboItem) tmpItem).obj) )
         return true;
      else
         return false;
   }
   
   public int hashCode(){
      return 31 * (obj == null ? 0 : obj.hashCode()) + (isEnable ? 1 : 0);
   }
   
   /**
    * The copy shares the same obj reference and keeps the enable state, but recID and linkID start
    * out null.
    */
   public Object clone(){
      ComboItem newItem = new ComboItem(obj, isEnable);
      return newItem;
   }
   
}  // end ComboItem
