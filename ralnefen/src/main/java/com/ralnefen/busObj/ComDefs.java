package com.ralnefen.busObj;

/*****************************************************************************
 * ComDefs is a class that has global constants which are used by most of
 * the business objects in the system.
 ******************************************************************************/
public final class ComDefs {
	/**  Class Constants
     */
    public final static int ENTITY_LIST  = 1;
    public final static int ACCOUNT_LIST = 2;
} // end ComDefs
