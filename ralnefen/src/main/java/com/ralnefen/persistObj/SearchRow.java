/*
 * Holds one row of string values keyed by column index written as a decimal string, together with
 * the reply index the row came from, which the results model can map back to.
 */
package com.ralnefen.persistObj;

import java.util.HashMap;

public class SearchRow {
	
	   public HashMap m_colArray = null;
	   /**
	    * One shared buffer builds the key on each call, so each call overwrites the previous key
	    * text.
	    */
	   public final StringBuffer sb = new StringBuffer(10); 
	   
	   int columnCount    = 0;
	   int orgArrayPos    = -1;
	   
	   public SearchRow(int orgArrayPos, int numOfCols) { 
	   	  this.orgArrayPos = orgArrayPos;
	   	  this.columnCount = numOfCols;
	      m_colArray = new HashMap(numOfCols);
	    }

	   /**
	    * Putting a value at an index that already has one replaces it.
	    */
	   public void addColumn(int col, String colValue) {	   
         sb.setLength(0);
         sb.append(Integer.toString(col));
	       m_colArray.put(sb.toString(),colValue);
	    }

	   public String getColumnValue(int col) {    
         
         sb.setLength(0);
         sb.append(Integer.toString(col));        
	       return (String) m_colArray.get(sb.toString());
	    }
       
       public void setColumnValue(int col, String colValue) {
	       
   	       sb.setLength(0);
           sb.append(Integer.toString(col));
           
   	       m_colArray.put(sb.toString(),colValue);
       }

}
