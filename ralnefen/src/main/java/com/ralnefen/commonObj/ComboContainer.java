/*
 * Holds three parallel ArrayLists of IDs, display names and combined values for a combo list, and
 * is Serializable. Entries go in through the insert and addAll methods and come out by index, as
 * the live lists or as arrays. An ID and a name at the same index pair up only while both lists
 * are filled through the same calls. clearMem empties and then nulls all three lists; after that,
 * among the insert methods only insertValItem rebuilds its list, and the others throw
 * NullPointerException.
 */
package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

	public final class ComboContainer implements Serializable{
		private ArrayList aL_ID = null;
    	private ArrayList aL_Name = null;
		private ArrayList aL_ComboVal = null;

		public ComboContainer() {
			aL_ID = new ArrayList(0);
      		aL_Name = new ArrayList(0);
			aL_ComboVal = new ArrayList(0);
		}

		/**
		 * The sizes only preset capacity for IDs and names; the value list starts at zero either
		 * way.
		 */
		public ComboContainer(int idSize, int nameSize) {
			aL_ID = new ArrayList(idSize);
      		aL_Name = new ArrayList(nameSize);
			aL_ComboVal = new ArrayList(0);
		}

		public void initConcatArry( ) {
			aL_ComboVal = new ArrayList(0);
		}

		public void initConcatArry( int initSize) {
			aL_ComboVal = new ArrayList(initSize);
		}

		public void clearMem () {
			clearArrays();
			aL_ID = null;
			aL_Name = null;
			aL_ComboVal = null;
		}

		public void clearArrays(){
			clearIDArray();
			clearNameArray();
			clearValArray();
		}

		public void clearIDArray(){
			if ( aL_ID != null){
				aL_ID.clear();
			}
		}

		public void clearNameArray(){
			if ( aL_Name != null){
				aL_Name.clear();
			}
		}

		public void clearValArray(){
			if ( aL_ComboVal != null){
				aL_ComboVal.clear();
			}
		}

		/**
		 * Needs two or more values: a list with exactly one entry returns false, as does a null
		 * list.
		 */
		public boolean hasConcatVals () {
			if ( aL_ComboVal != null && aL_ComboVal.size () > 1){
				return true;
			}
			return false;
		}

		/**
		 * A list counts as empty when it is null or has no elements; the result is true only when
		 * all three count, so one stored ID makes the container non-empty.
		 */
		public boolean isEmpty () {
			short emptyCnt = 0;

			if ( aL_ID != null){
      			if ( aL_ID.isEmpty()){
					++emptyCnt;
				}
			}
			else {
					++emptyCnt;
			}

			if ( aL_Name != null){
      			if ( aL_Name.isEmpty()){
					++emptyCnt;
				}
			}
			else {
					++emptyCnt;
			}

			if ( aL_ComboVal != null){
      			if ( aL_ComboVal.isEmpty()){
					++emptyCnt;
				}
			}
			else {
				++emptyCnt;
			}

			if ( emptyCnt == 3){
				return true;
			}
			return false;
		}

		/**
		 * Each addAll step skips a null source, leaving that list as it was, and otherwise clears
		 * first, so the target ends with the source's contents rather than both.
		 */
		public void copyContainer ( ComboContainer cbC) {
			addAllIDs ( cbC.getIDList());
			addAllNames ( cbC.getNameList());
			addAllComboVals ( cbC.getValList());
		}

		public void addAllIDs ( java.util.Collection idList) {
			if( idList != null){
				clearIDArray();
				aL_ID.addAll ( idList);
			}
		}

		public void addAllNames ( java.util.Collection nameList) {
			if( nameList != null){
				clearNameArray();
				aL_Name.addAll ( nameList);
			}
		}

		public void addAllComboVals ( java.util.Collection valList) {
			if( valList != null){
				clearValArray();
				aL_ComboVal.addAll ( valList);
			}
		}

		/**
		 * This overload leaves the value list untouched, so the value list falls out of step with
		 * IDs and names.
		 */
		public void insertItem ( Object newID, Object newName) {
			aL_ID.add ( newID);
			aL_Name.add ( newName);
		}

		public void insertItem ( Object newID, Object newName, Object newVal) {
			aL_ID.add ( newID);
			aL_Name.add ( newName);
			aL_ComboVal.add ( newVal);
		}

		public void insertIDItem ( Object newID) {
			aL_ID.add ( newID);
		}

		public void insertNameItem ( Object newName) {
			aL_Name.add ( newName);
		}

		public void insertValItem ( Object newVal) {
			if ( aL_ComboVal == null){
				initConcatArry ( );
			}
			aL_ComboVal.add ( newVal);
		}

		public void insertItemAtIndex ( int newIndex, Object newID, Object newName) {
			aL_ID.add ( newIndex, newID);
			aL_Name.add ( newIndex, newName);
		}

		public Object getIDAtIndex ( int index){ return aL_ID.get ( index); }
		public Object getNameAtIndex ( int index){ return aL_Name.get ( index); }

		public ArrayList getIDList ( ) { return aL_ID; }
		public ArrayList getNameList( ) { return aL_Name;}
		public ArrayList getValList( ) { return aL_ComboVal;}

		/**
		 * Returns null, not an empty array, when the list is null or empty.
		 */
		public Object[] getIDArray(){
				if ( aL_ID != null && aL_ID.size() > 0){
					return aL_ID.toArray();
				}
				else { return null;}
		}

		public Object[] getNameArray(){
				if ( aL_Name != null &&  aL_Name.size() > 0){
					return aL_Name.toArray();
				}
				else { return null;}
		}
	}
