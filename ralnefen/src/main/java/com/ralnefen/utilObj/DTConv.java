package com.ralnefen.utilObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is specialized to convert date and times
 * from Strings.  The Strings will be in the format set by the 
 * date formatter.  This allows conversion to different types
 * in a typesafe manner.
 *
 */
public final class DTConv  
{
	/**
	 * Two spaces separate date and time; hours run 1 to 12 and need an AM or PM marker.
	 */
	private static final SimpleDateFormat dateFormatter =
			new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss a"); 
	 	 
  /**
   * Null or non-numeric text gives 0, so a failure looks the same as a real zero.
   */
  public static int ConvToInt(String aValue)
  {
    int newValue = 0;
    try{
     newValue = Integer.parseInt(aValue);
    }catch(NumberFormatException ne)
    {
      newValue = 0;
    }    
    return newValue;
  }
  
  public static double ConvToDouble(String aValue)
  {
    double newValue = 0.0;
    try{
      newValue = Double.parseDouble(aValue);
    
    }catch(NumberFormatException ne)
    {
    newValue = 0.0;
    }
    return newValue;
  }
  
  
  public static char ConvToChar(String aValue)
  {
    char newValue = '0';
    
    // Empty text gives the digit character '0', not the NUL character.
    if (aValue.length() > 0)
    {
    newValue = aValue.charAt(0);
    }else
    {
    newValue = '0';  
    }
    
    return newValue;
  }
  
  /**
   * True only for "true" in any letter case; null and other text give false.
   */
  public static boolean ConvToBoolean(String aValue)
  {
    Boolean newBool =  new Boolean(aValue);
    
    return newBool.booleanValue();
  }
  
  public static Date ConvToDate(String aValue)
  {
	  Date curDate = null;
	  try {
		curDate = dateFormatter.parse(aValue);
	} catch (ParseException ex) {
		// Unparsable text gives the current time instead of an error.
		curDate = new Date();
	}
    
    return curDate;
  }
  
  
}
