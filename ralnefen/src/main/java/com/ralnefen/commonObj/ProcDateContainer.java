/*
 * Carries date data between classes: a start and end year, user-selected and current date strings,
 * and three date/day-name pairs. It also holds two pairs of parallel lists, one of date and day
 * strings and one of year strings with matching objects. The lists are null until initRangeArrays
 * or initYearsArrays creates them, and those must run before the add methods, which use the lists
 * without checking for null. resetMemResources blanks the strings and empties the lists but keeps
 * them, while freeMemResources also drops the lists, so the init methods are needed again after
 * it. objectType is a short tag whose named constants run from 1 to 4, and its default of 0
 * matches none of them.
 */
package com.ralnefen.commonObj;

import java.io.Serializable;
import java.util.ArrayList;

//
//  Class: ProcDateContainer
//  Description: Class that stores the beginning and ending year of a specific range.  
//               The range can be used by many different classes.
//
public final class ProcDateContainer implements Serializable
{
   private String startYear = null;
   private String endYear = null;
   private String userSelectedDate = null;
   private String currDate = null;
   
   // Constants
   public final static short DATE_BEFOREAFTER_TYPE = 1;
   public final static short DATE_RANGE_TYPE = 2;
   public final static short INIT_YEARS = 3;
   public final static short PREV_PROC_DATE_TYPE = 4;
   private short objectType = 0;
   
   // Date data members
   private String dateMinusOne = null;
   private String dayNameMinusOne = null;
   private String dateUserSel = null;
   private String dayNameUserSel = null;
   private String datePlusOne = null;
   private String dayNamePlusOne = null;
   
   // Array for date ranges
   private ArrayList aL_dateRange = null;
   private ArrayList aL_dayRange = null;
   
   // Array for year strings
   private ArrayList aL_yearStrs = null;
   private ArrayList aL_yearProcDateObj = null;
   
   
   // Constructor
   public ProcDateContainer()
   {
   }
   
   public ProcDateContainer(String startYear, String endYear)
   {
      this.startYear = startYear;
      this.endYear = endYear;
   }
   
   // Method sets memory for the objects to null so that the GC can
   // free up the memory that was used by them.
   public final void freeMemResources(){

      startYear = null;
      endYear = null;
      userSelectedDate = null;
      currDate = null;
      dateMinusOne = null;
      dayNameMinusOne = null;
      dateUserSel = null;
      dayNameUserSel = null;
      datePlusOne = null;
      dayNamePlusOne = null;
      clearRangeArrays();
      aL_dateRange = null;
      aL_dayRange = null;
      aL_yearStrs = null;
      aL_yearProcDateObj = null;
   }
   
   public final void resetMemResources(){

      startYear = null;
      endYear = null;
      userSelectedDate = null;
      currDate = null;
      dateMinusOne = null;
      dayNameMinusOne = null;
      dateUserSel = null;
      dayNameUserSel = null;
      datePlusOne = null;
      dayNamePlusOne = null;
      clearRangeArrays();
   }
   
   /**
    * The two arguments are only initial capacities, and they only count when a list is still null.
    * Once a list is created it is reused, and later arguments are ignored.
    */
   public final void initRangeArrays(int dateRangeVal, int dayRangeVal){
      
      if( aL_dateRange == null )
         aL_dateRange = new ArrayList(dateRangeVal);
      
      if( aL_dayRange == null )
         aL_dayRange = new ArrayList(dayRangeVal);
   }
   
   public final void clearRangeArrays(){
      if( aL_dateRange != null )
         aL_dateRange.clear();
      
      if( aL_dayRange != null )
         aL_dayRange.clear();
      
      if( aL_yearStrs != null )
         aL_yearStrs.clear();
      
      if( aL_yearProcDateObj != null )
         aL_yearProcDateObj.clear();
   }
   
   /**
    * Both lists grow together, so index i of the date list pairs with index i of the day list.
    * Changing one list alone through getDateList or getDayList would break that pairing.
    */
   public final void addDateAndDayStr(String dateStr, String dayStr){
      
      aL_dateRange.add(dateStr);
      aL_dayRange.add(dayStr);
   }
   
   public final Object[] getDateArry(){
      // An empty list gives null rather than an empty array. The list is used without a null
      // check, so initRangeArrays must run first.
      if( aL_dateRange.size() > 0 )
         return aL_dateRange.toArray();
      else
         return null;
   }
   
   /**
    * Returns the list itself, not a copy, so changes the caller makes show up in the container.
    */
   public final ArrayList getDateList(){
      return aL_dateRange;
   }
   
   public final Object[] getDayArry(){
      if( aL_dayRange.size() > 0 )
         return aL_dayRange.toArray();
      else
         return null;
   }
   
   public final ArrayList getDayList(){
      return aL_dayRange;
   }
   
   public final void initYearsArrays(){
      
      if( aL_yearStrs == null )
         aL_yearStrs = new ArrayList(50);
      
      if( aL_yearProcDateObj == null )
         aL_yearProcDateObj = new ArrayList(50);
   }
   
   public final ArrayList getYearStrsList(){
      return aL_yearStrs;
   }
   
   public final Object[] getYearStrsArry(){
      // Unlike getDateArry, this checks only for a missing list. An initialized but empty list
      // yields an empty array, and null means initYearsArrays was never called or freeMemResources
      // has run since.
      if( aL_yearStrs != null )
         return aL_yearStrs.toArray();
      else
         return null;
   }
   
   public final ArrayList getYearProcDateList(){
      return aL_yearProcDateObj;
   }
   
   public final Object[] getYearProcDateArry(){
      if( aL_yearProcDateObj != null )
         return aL_yearProcDateObj.toArray();
      else
         return null;
   }
   
   /**
    * Adds to both year lists in step, keeping each year string aligned by index with its object.
    * initYearsArrays must have run first.
    */
   public final void addYearAndProcDateStr(String dateStr, Object procDateObj){
      
      aL_yearStrs.add(dateStr);
      aL_yearProcDateObj.add(procDateObj);
   }
   
   public final short getObjectType(){
      return objectType;
   }
   
   public final void setObjectType(short objectType){
      this.objectType = objectType;
   }
   
   public final String getStartYear()
   {
      return startYear;
   }
   
   public final String getEndYear()
   {
      return endYear;
   }
   
   public final void setStartAndEndYear(String startYear, String endYear)
   {
      this.startYear = startYear;
      this.endYear = endYear;
   }
   
   public final String getUserSelectedDate(){
      return userSelectedDate;
   }
   
   public final String getCurrDate(){
      return currDate;
   }
   
   public final String getDateMinusOne(){
      return dateMinusOne;
   }
   
   public final String getDayMinusOne(){
      return dayNameMinusOne;
   }
   
   public final String getDateUserSel(){
      return dateUserSel;
   }
   
   public final String getDayNameUserSel(){
      return dayNameUserSel;
   }
   
   public final String getDatePlusOne(){
      return datePlusOne;
   }
   
   public final String getDayPlusOne(){
      return dayNamePlusOne;
   }
   
   public final void setUserSelDate( String userSelDate ){
      userSelectedDate = userSelDate;
   }
   
   public final void setCurrDate( String currDate ){
      this.currDate = currDate;
   }
   
   public final void setUserAndCurrDate( String uSelDate, String currDate ){
      userSelectedDate = uSelDate;
      this.currDate = currDate;
   }
   
   /**
    * Replaces all six date and day-name fields at once, and any argument passed as null clears
    * that field.
    */
   public final void setDateFields( String dateMinusOne, String dayNameMinusOne, 
         String dateUserSel, String dayNameUserSel, String datePlusOne, String dayNamePlusOne )
   {
      this.dateMinusOne = dateMinusOne;
      this.dayNameMinusOne = dayNameMinusOne;
      this.dateUserSel = dateUserSel;
      this.dayNameUserSel = dayNameUserSel;
      this.datePlusOne = datePlusOne;
      this.dayNamePlusOne = dayNamePlusOne;
   }
   
}
