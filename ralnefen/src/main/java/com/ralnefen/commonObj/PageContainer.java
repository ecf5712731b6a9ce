package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.HashMap;

//
//  Class: PageContainer
//  Description: Container that stores pages of row data in a HashMap keyed by
//               page number. The number of pages is determined at run time.
//
public final class PageContainer implements Serializable
{
   /**
    * Keys are page numbers as strings, starting at "1". For example, the third addPage call stores
    * its rows under "3".
    */
   private HashMap pageMap = null;     // Page number string mapped to the page's row data.
   private int numOfPages = 0;    // Number of pages determined at run time.
   
   public PageContainer(){
      pageMap = new HashMap(1);  // Set default capacity to 1.
   }
   
   // Method clears the map and sets it to null so that the GC can
   // free up the memory that was used by it.
   public final void clearMem()
   {
      // After this the map is null, so addPage and getPageData must not be called again on this
      // object.
      pageMap.clear();
      pageMap = null;
   }

   public final int getNumPages(){
      return numOfPages;
   }

   // Add a table's page of Object data to the set.
   public final void addPage(Object[] dataRows)
   {
      numOfPages++;   // Add a page
      pageMap.put( Integer.toString(numOfPages), dataRows ); // Add mapping of table data to page.
   }

   // Return the row data stored for the given page.
   public final Object[] getPageData(int pageNo ){

      String tmpStr;

      // Page 0 and numbers past the last added page give null. A negative number finds no key and
      // also gives null.
      if( pageNo == 0 || pageNo > numOfPages ) {
         return null;
      }

      tmpStr = Integer.toString(pageNo);
      return (Object[]) pageMap.get( tmpStr );
   }
   
}
