/*
 * Plain record holding a running total for one trade account, trade number, currency and
 * investment entity, plus a taxability flag and a processed flag.
 */
package com.ralnefen.srvBusObj;

final class AccrRateObj {
	public int m_TradeAcctNumID;
	public String m_TradeNum;
	public int m_CurrCodeID;
	public int m_InvestEntID;
	public boolean m_IsUnrTaxable = false;
	public double m_sumTotal = 0.0d;
	public boolean m_IsProcessed = false;
	
	public AccrRateObj(int TradeAcctNumID,
			String TradeNum,
			int CurrCodeID,
			int InvestEntID,
			boolean IsUnrTaxable,
			double initTotAmt)
	{
		m_TradeAcctNumID = TradeAcctNumID;
		m_TradeNum = TradeNum;
		m_CurrCodeID = CurrCodeID;
		m_InvestEntID = InvestEntID;
		m_IsUnrTaxable = IsUnrTaxable;
		m_sumTotal = initTotAmt;
		// Every new record starts unprocessed, whatever the inputs.
		m_IsProcessed = false;
	}
}
