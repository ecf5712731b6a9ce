/*
 * Orders AcctObj instances by a chosen column, flipping the sign of the result when the ascending
 * flag is false; only column 1 is handled, by comparing each LotsToAdd's remainHoldValue.
 */
package com.ralnefen.uploadServer;

import java.util.Comparator;

class DescComparator implements Comparator
{
 protected int     m_sortCol;
 protected boolean m_sortAsc;

 public DescComparator(int sortCol, boolean sortAsc)
 {
  m_sortCol = sortCol;
  m_sortAsc = sortAsc;
 }

 public int compare(Object o1, Object o2)
 {
  // A pair that is not both AcctObj compares as equal, as does any column other than 1.
  if (!(o1 instanceof AcctObj) || !(o2 instanceof AcctObj))
   {
    return 0;
   }

  AcctObj s1 = (AcctObj)o1;
  AcctObj s2 = (AcctObj)o2;
  int result = 0;

  double d1; 
  double d2; 

  switch (m_sortCol)
  {
   case 1: // LotsToAdd
    d1 = s1.LotsToAdd.remainHoldValue();
    d2 = s2.LotsToAdd.remainHoldValue();

    // For example d1 = 2.5 and d2 = 1.0 give 1, and with m_sortAsc false this becomes -1, so
    // larger values sort first.
    result = (d1 < d2 ? -1 : (d1 > d2 ? 1 : 0));
    break;

  }

  if (!m_sortAsc)
    result = -result;

  return result;
 }

 public boolean equals(Object obj)
 {
  if (obj instanceof DescComparator)
   {
    DescComparator compObj = (DescComparator)obj;
    return (compObj.m_sortCol == m_sortCol && compObj.m_sortAsc == m_sortAsc);
   }
  return false;
 }
}
