package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.ArrayList;

//
//  Class: ListBoxContainer
//  Description: Class that contains a pair of ArrayList objects; one stores the
//               values to be displayed in the listbox and the second stores values
//               associated with the displayed values.
//
public class ListBoxContainer implements Serializable
{
   /**
    * The two lists are index-aligned: the id at position i belongs to the display value at
    * position i. Every add and clear must touch both lists.
    */
   private ArrayList aL_dispVals = null;    // String values to display in listbox
   private ArrayList aL_idVals = null;      // ID associated with value to display
   
   //
   // Constructor methods.
   //
   public ListBoxContainer (){
      aL_dispVals = new ArrayList(5);
      aL_idVals = new ArrayList(5);
   }
   
   //
   // Member methods
   //
   public void clearArrays(){
      aL_dispVals.clear();
      aL_idVals.clear();
   }
   
   public int getSize(){
      return aL_dispVals.size();
   }
   
   // Add a display value-id pair to the array.
   public int addEntry(String dispVal, String idVal){
      // Returns 1 when the pair is added. Returns -1 when either value is null or the display
      // value is already present. Duplicate ids are accepted.
      int retStatus = -1;
      
      if( dispVal != null && idVal != null && !aL_dispVals.contains(dispVal) ){
         aL_dispVals.add(dispVal);
         aL_idVals.add(idVal);
         retStatus = 1;
      }
      return retStatus;
   }
   
   // Get the ID associated with the display value.
   public String getValue(String dispVal){
      String retStr = null;
      int idx;
      
      if( dispVal != null ){
         // dispVal must already be an entry. indexOf returns -1 for an unknown value, and get(-1)
         // throws.
         idx = aL_dispVals.indexOf(dispVal);
         retStr = (String)aL_idVals.get(idx);
      }
      return retStr;
   }
   
   // Get ArrayList of ids for each value selected.
   public int getSelectionValues(Object[] dispVals, ArrayList aL_retArray){
      int retStatus = -1;
      Object dispVal;
      String idStr;
      int idx,len;
      
      if( dispVals != null && aL_retArray != null ){
         len = dispVals.length;
         // Each selected value must be an entry, for the same indexOf reason as getValue. An empty
         // selection still returns 1 and adds nothing.
         for( int i=0; i < len; i++ ){
            dispVal = dispVals[i];
            idx = aL_dispVals.indexOf(dispVal);
            idStr = (String)aL_idVals.get(idx);
            
            // Add id to return array.
            if( idStr != null )
               aL_retArray.add(idStr);
         }
         retStatus = 1;
      }
      return retStatus;
   }
   
   public int getSelectionValues(ArrayList dispVals, ArrayList aL_retArray){
      int retStatus = -1;
      String dispVal,idStr;
      int idx,len;
      
      if( dispVals != null && aL_retArray != null ){
         len = dispVals.size();
         for( int i=0; i < len; i++ ){
            // The list must hold Strings; any other element type fails this cast.
            dispVal = (String)dispVals.get(i);
            idx = aL_dispVals.indexOf(dispVal);
            idStr = (String)aL_idVals.get(idx);
            
            // Add id to return array.
            if( idStr != null )
               aL_retArray.add(idStr);
         }
         retStatus = 1;
      }
      return retStatus;
   }
   
   public Object[] getDispValues(){
      return aL_dispVals.toArray();
   }
   
   public Object[] getIDVals(){
      return aL_idVals.toArray();
   }

} // end ListBoxContainer
