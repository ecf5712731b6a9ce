package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Special container class for handling date, account ID, & Traders ID lists.
 * Holds arraylists for accounts, traders and dates.
 */
public final class ComContainer implements Serializable {
	/**
	 * The lists are final and created once. Setters replace their contents, so a list returned by
	 * a getter stays the live list and shows later changes.
	 */
	private final ArrayList aL_acctList = new ArrayList(0);
	private final ArrayList aL_traderList = new ArrayList(0);
	private final ArrayList aL_dateList = new ArrayList(0);
	private String beforeDate = null;
	private String procDate = null;
	private String afterDate = null;
	private int listType = 0;

	public ComContainer(){
	}

	/**
	 * Same as clearAll. The lists are emptied, never nulled, so the getters never return null.
	 */
	public void clearMem ( ){
		clearAll();
	}
	public void clearAll ( ){
		aL_acctList.clear();
		aL_traderList.clear();
		aL_dateList.clear();
		listType = 0;
		procDate = null;
		beforeDate = null;
		afterDate = null;
	}

	public void setListType ( int aValue) { listType = aValue; }
	public int getListType ( ) { return listType; }

	public void setProcDate ( String aValue){ procDate = aValue; }
	public String getProcDate ( ) { return procDate; }

	public void setBeforeDate ( String aValue){ beforeDate = aValue; }
	public String getBeforeDate ( ) { return beforeDate; }

	public void setAfterDate ( String aValue){ afterDate = aValue; }
	public String getAfterDate ( ) { return afterDate; }

    /**
     *Replace the account list with the given items
     */
	public void addAcctListItems ( Collection aValue) {
		// A null collection throws NullPointerException after the clear, which leaves the list
		// empty.
		aL_acctList.clear();
		aL_acctList.addAll( aValue);
	}
	public ArrayList getAcctList( ) { return aL_acctList; }
	public Object[] getAcctArray(){ return aL_acctList.toArray(); }
	 
    /**
     *Replace the trader list with the given items
     */
	public void addTraderListItems ( Collection aValue) {
		aL_traderList.clear();
		aL_traderList.addAll( aValue);
	}
	public ArrayList getTraderList( ) { return aL_traderList; }
	public Object[] getTraderArray(){ return aL_traderList.toArray(); }
	 
    /**
     *Replace the date list with the given items
     */
	public void addDateListItems ( Collection aValue) {
		aL_dateList.clear();
		aL_dateList.addAll( aValue);
	}
	public ArrayList getDateList( ) { return aL_dateList; }
	public Object[] getDateArray(){ return aL_dateList.toArray(); }
	 
}
