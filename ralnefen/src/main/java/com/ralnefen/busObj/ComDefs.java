package com.ralnefen.busObj;

/*****************************************************************************
 * ComDefs is a class that has global constants which are used by most of
 * the business objects in the system.
 ******************************************************************************/
public final class ComDefs {
	/**  Class Constants
     */
    public final static int ENTITY_LIST  = 1;
    /**
     * CurrConvComparator passes ENTITY_LIST for every combo lookup; ACCOUNT_LIST is not used
     * there.
     */
    public final static int ACCOUNT_LIST = 2;
} // end ComDefs
