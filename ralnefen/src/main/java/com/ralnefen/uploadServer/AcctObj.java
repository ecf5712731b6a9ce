/*
 * Plain field holder for one account: flags, id, percentage, buy and sell totals, positions, two
 * Fraction values and four flag-quantity pairs, with no methods.
 */
package com.ralnefen.uploadServer;

import com.ralnefen.utilObj.Fraction;

class AcctObj
{
 boolean UseAcct;
 int     AcctNumID;
 double  Percent;

 // Potential Net Positions
 double  TotBuy;
 double  TotSell;

 // Current Position
 double  OpenPos;
 double  AdjAcctPos;

 Fraction NewAcctPos;
 Fraction LotsToAdd;

 boolean IsBL;
 double  BLQty;

 boolean IsSL;
 double  SLQty;

 boolean IsCS;
 double  CSQty;

 boolean IsSS;
 double  SSQty;
}
