package com.ralnefen.recObj;

/**
 * Contains trade capture action constants
*/
public final class TradeCapActions
{
	/**
	 * Trade capture action constant
	 */
	public static final int TRADECAPTURE_ACTION = 200;
	
	/**
	 * Process allocation action constant
	 */
	public static final int PROCESS_ALLOCATION = 201;
}
