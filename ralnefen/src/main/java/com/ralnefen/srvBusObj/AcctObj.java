package com.ralnefen.srvBusObj;

import com.ralnefen.utilObj.Fraction;

class AcctObj
{
	boolean UseAcct; // Use this account
	int    AcctNumID;
	double Percent;
	double TotBuy;
	double TotSell;
	double OpenPos; // Current Open Pos
	double AdjAcctPos; // Adjusted Opening Position
	/**
	 * DescComparator sorts on LotsToAdd, so it must be set before such a sort.
	 */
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
