package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.Objects;

//
//  Class: ComboUpdItem
//  Description: Class is an element that contains an object and the column to update
//               in a JComboBox JTable.
//  
//
public class ComboUpdItem implements Cloneable, Serializable
{
   //
   // Data members
   //
   public Object m_tObj = null;          // Table object 
   public int m_updCol;                  // Col number in combo Table that needs updating.
   public Integer m_comboID;             // Integer ID linked to the containing JComboBox.
   public int m_comboSubID;              // Current index of combo object in JComboBox list. 
   
   //
   // Constructor
   //
   public ComboUpdItem(Object tObj, int updCol, Integer comboID, int comboSubID){
      m_comboID = comboID;
      m_tObj = tObj;   
      m_updCol = updCol;
      m_comboSubID = comboSubID;
   }
   
   //
   // Member methods
   //
   public boolean equals(Object tmpItem){
      
      // Verify that tmpItem  is a ComboUpdItem object.
      if( !(tmpItem instanceof ComboUpdItem) )
         return false;
      
      // Compare combo id and table object. Can have same displayed text but different table objects.
      if( Objects.equals(m_comboID, ((ComboUpdItem) tmpItem).m_comboID) && 
           m_tObj.equals(((ComboUpdItem) tmpItem).m_tObj) && 
           m_updCol == ((ComboUpdItem) tmpItem).m_updCol )
         return true;
      else
         return false;
   }
   
   /**
    * A shallow copy: the new item refers to the same table object and combo id.
    */
   public Object clone(){
      ComboUpdItem newItem = new ComboUpdItem(m_tObj, m_updCol, m_comboID, m_comboSubID);
      return newItem;
   }
   
}  // end ComboUpdItem
