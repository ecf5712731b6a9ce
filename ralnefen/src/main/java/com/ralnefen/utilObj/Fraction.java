package com.ralnefen.utilObj;

/**
 * This class handles fraction manipulation, expressing
 * the fractional part in 32nds or coarser.
 *
 */
public final class Fraction 
{
	private long       m_whole      = 0;
  private double     m_remainder  = 0;
  private long       m_nom        = 0;
  private long       m_den        = 0;
  private double	   m_remainHold = 0;
  private long				m_sign		    = 0;
  /**
   * Keeps sign and magnitude apart; the fraction is cut to 32nds and then reduced, e.g. 2.75 gives
   * 2 and 24/32, reduced to 3/4, while 0.1 gives 3/32.
   */
  public Fraction(double value)
  {
    m_sign       = value < 0 ? -1: 1;
  	value        = Math.abs(value);
    m_whole      = (long)value;
  	// The remainder keeps the exact unsigned fraction; only the nom/den pair is cut to 32nds.
  	m_remainder  = value - m_whole;
    m_den        = 32;
    m_nom        = (long)((value-m_whole)*m_den);
    
    while ((m_nom != 0) && (m_nom % 2 == 0)) {
      m_nom = m_nom/2;
      m_den = m_den/2;
    }
    //If the whole part is 0 then we want to put the sign on the top
    if(m_whole == 0 )
    {
      // For example -0.5 gives 0 and -1/2, while -2.75 gives -2 and 3/4.
      m_nom = (m_nom * m_sign);      
    }else
    {
      m_whole = (m_whole * m_sign);
    }    
  }

  
  /**
   * Repeats the constructor steps; every field but m_remainHold is replaced.
   */
  public final void resetFraction(double value)
  {
    m_sign       = value < 0 ? -1: 1;
	value        = Math.abs(value);
    m_whole      = (long)value;
	 
  	m_remainder  = value - m_whole;
    m_den        = 32;
    m_nom        = (long)((value-m_whole)*m_den);
    
    while ((m_nom != 0) && (m_nom % 2 == 0)) {
      m_nom = m_nom/2;
      m_den = m_den/2;
    }
    //If the whole part is 0 then we want to put the sign on the top
    if(m_whole == 0 )
    {
      m_nom = (m_nom * m_sign);      
    }else
    {
      m_whole = (m_whole * m_sign);
    }    
  }
    
  public final double doubleValue() {
    // m_whole may already carry the sign, so both parts are taken as magnitudes before the sign is
    // applied.
    double tmpVal = Math.abs(m_whole) + Math.abs(m_remainder);
    tmpVal = tmpVal * m_sign;
    return tmpVal;
  }
  
  /**
   * noRoundValue is public and exact for calculations.
   * The remainder could be a double value from a previous value
   * or be the result of calculations.
   * @return the whole value plus the signed remainder
   */
  public final double noRoundValue() {
    double tmpRemain = m_remainder * m_sign;    
    double tmpVal = (double)m_whole + tmpRemain;        
    return tmpVal;
  }
 
  
  public final long wholeValue() {
    return m_whole;
  }
  
  public final double remainValue() {
 
    double sign_remain = 0;
    sign_remain = m_remainder;
    
    // The remainder carries the sign only when the whole part is 0; otherwise the sign sits on the
    // whole part.
    if (m_whole == 0 )
    {
      sign_remain = sign_remain * m_sign;  
    }    
    return sign_remain;
  }
  
  public final void setRemainValue(double aValue) {
    m_remainder = aValue;
  }
  
  public final void setRemainHold(double aValue) {
	m_remainHold = aValue;
  }
  
  public final double remainHoldValue() {
	return m_remainHold;
  }
  
  
  public final void addToWholeValue(long num) 
  {  	
	  // Adds away from zero: on -2, adding 1 gives -3.
	  num = num * m_sign;
    m_whole = m_whole + num;
  }
  
  public final long roundedValue() 
 {      
	double tmpRemain = m_remainder * m_sign;
	double tmpVal = (double)m_whole + tmpRemain;      
	// Math.round rounds halves up, so -2.5 gives -2 and 2.5 gives 3.
	return  Math.round(tmpVal);
 }
  
  public final double roundUpValue() 
  {
	  
	  double tmpRemain = (m_remainder * m_sign) + 0.0005555;
    
	  double tmpVal = (double)m_whole + tmpRemain;
	      
	  return  tmpVal;
	  
  } 
  
  public final String toString() {
    if (m_nom == 0) {
      return ""+m_whole;
    } else if (m_whole == 0) {
      return "" +m_nom+"/"+m_den;
    } else {
      return ""+m_whole+" "+ m_nom+"/"+m_den;
    }
  }
}
