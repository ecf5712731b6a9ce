package com.ralnefen.utilObj;

/**
 * Supplies unique ids either as a long or as a string.
 */
public interface UniqIF 
{
  /**
   * Returns a long number to use as a unique id
   * @return Unique key as a long value
   */
  public long getUniqNum();
  
  /**
   * Returns a key using strings to use to build a unique id.
   * @return String of unique key
   */
  public String getUniqKey();
}
