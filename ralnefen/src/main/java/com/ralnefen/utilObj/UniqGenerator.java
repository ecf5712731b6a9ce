package com.ralnefen.utilObj;

import com.xona.situate.SituateFactory;

/**
 * This class is responsible for supplying unique ids,
 * obtained from the SituateFactory.
 *
 */
public final class UniqGenerator implements UniqIF 
{
	
  public UniqGenerator() throws Exception
  {
  }
  
  /**
   * Return a unique key as a long number.
   * @return the unique id from the SituateFactory
   */
  public final long getUniqNum()
  {
		// Each call draws a fresh id from the shared factory and prints it to standard output.
		SituateFactory situate = SituateFactory.getInstance();
		
	  final long l = situate.getUniqueId();
	  //For debugging
	  System.out.println("\n\nUID = "+l);
	  return l;
  }
  
  public final String getUniqKey()
  {
    // The key is the decimal form of a newly drawn id, not of the last one.
    return ""+getUniqNum();
  }
}
