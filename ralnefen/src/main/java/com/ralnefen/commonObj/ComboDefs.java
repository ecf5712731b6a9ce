/*
 * Assigns numeric type IDs to combo-box data kinds: IDs from 1 to 68 that appear in ComboTypeArry,
 * and a block from 100 to 116 that the array omits. ComboTypeArry pairs each of its 42 IDs, in
 * declaration order, with an initial ArrayList capacity, as a flat int array with IDs at even
 * indexes and capacities at odd ones. For example, COUNTRY_DATA is at index 12 with 30 at index
 * 13, and a capacity of 0 still lets a list grow. ComboTypeObj holds the same kind of pair as an
 * object, and the remaining constants are selectors and result codes for combo handling.
 */
package com.ralnefen.commonObj;

/**
 *Contains type defines for DBTable.
 */
public final class ComboDefs {
	/**
	 * The IDs skip 6 and 20 and jump from 34 to 50 and from 50 to 60, so they cannot serve as
	 * dense array indexes; ComboTypeArry pairs them explicitly.
	 */
	public static final short ACCOUNT_DATA = 1;
	public static final short ALLOCSCHEME_DATA = 2;
	public static final short BROKERNAME_DATA = 3;
	public static final short CATEGORY_DATA = 4;
	public static final short COMBASIS_DATA = 5;
	public static final short CONTACTS_DATA = 7;
	public static final short COUNTRY_DATA = 8;
	public static final short CPNACCR_DATA = 9;
	public static final short CURRENCY_DATA = 10;
	public static final short CURRENCY_NOBASE_DATA = 11;
	public static final short ENTERBY_DATA = 12;
	public static final short EXCHANGE_DATA = 13;
	public static final short FEETYPE_DATA = 14;
	public static final short FIRM_DATA = 15;
	public static final short FUNCTION_DATA = 16;
	public static final short FUTEQUIV_DATA = 17;
	public static final short GLACCTNUM_DATA = 18;
	public static final short GLACCTTYPE_DATA = 19;
	public static final short IDENT_DATA = 21;
	public static final short INVESTENT_DATA = 22;
	public static final short INVESTORS_DATA = 23;
	public static final short MANAGERNAME_DATA = 24;
	public static final short MATERIALS_DATA = 25;
	public static final short RLZDMATCH_DATA = 26;
	public static final short SPECIAL_DATA = 27;
	public static final short SPECIALCOM_DATA = 28;
	public static final short STRATEGY_DATA = 29;
	public static final short TAXDESCRCODE_DATA = 30;
	public static final short TAXELEC_DATA = 31;
	public static final short TAXNAME_DATA = 32;
	public static final short TAXTYPE_DATA = 33;
	public static final short TRADER_DATA = 34;
	public static final short INSTRTYPE_DATA = 50;
	/**
	 * In ComboTypeArry, each instrument kind from 61 to 68 gets capacity 20, while INSTRUMENT_DATA
	 * itself gets 0.
	 */
	public static final short INSTRUMENT_DATA = 60;
	public static final short EQUITY_DATA = 61;
	public static final short EQOPT_DATA = 62;
	public static final short FUTURE_DATA = 63;
	public static final short FUTOPT_DATA = 64;
	public static final short CASHBOND_DATA = 65;
	public static final short BONDOPT_DATA = 66;
	public static final short FOREX_DATA = 67;
	public static final short FOREXOPT_DATA = 68;

 	/*
 	*Static Lists (Part of program. Not dependant on DB.)
 	*/
    public static final short BUYSELL_DATA = 100;   //For forEx
    public static final short CONTRACTMON_DATA = 101;   //For futures
    public static final short CONTRACTYR_DATA = 102;   //For futures
    public static final short DENOMIN_DATA = 103;
    public static final short DECACTION_DATA = 104;
	public static final short FIRMTYPE_DATA = 105;
	public static final short GENDER_DATA = 106;
	public static final short INVESTACCR_DATA = 107;
	public static final short INVESTCLASS_DATA = 108;
	public static final short INVESTTYPE_DATA = 109;
	public static final short MULTDIV_DATA = 110;
	public static final short ORDERTYPE_DATA = 111;
	public static final short PARTNERTYPE_DATA = 112;
	public static final short PUTCALL_DATA = 113;
	public static final short STATESOFUS_DATA = 114;
	public static final short SENDMETHOD_DATA = 115;
	public static final short REGSTATUS_DATA = 116; // Regulatory statuses (For firmType window).

    //Pairs of type ID and initial list size
    public static final int [] ComboTypeArry = { ACCOUNT_DATA, 10,
													ALLOCSCHEME_DATA, 5,
													BROKERNAME_DATA, 5,
													CATEGORY_DATA, 5,
													COMBASIS_DATA, 0,
													CONTACTS_DATA, 5,
													COUNTRY_DATA, 30,
													CPNACCR_DATA, 5,
													CURRENCY_DATA, 10,
													CURRENCY_NOBASE_DATA, 10,
													ENTERBY_DATA, 5,
													EXCHANGE_DATA, 10,
													FEETYPE_DATA, 10,
													FIRM_DATA, 10,
													FUNCTION_DATA, 0,
													FUTEQUIV_DATA, 10,
													GLACCTNUM_DATA, 10,
													GLACCTTYPE_DATA, 10,
													IDENT_DATA, 0,
													INVESTENT_DATA, 10,
													INVESTORS_DATA, 5,
													MANAGERNAME_DATA, 5,
													MATERIALS_DATA, 0,
													RLZDMATCH_DATA, 5,
													SPECIAL_DATA, 5,
													SPECIALCOM_DATA, 5,
													STRATEGY_DATA, 5,
													TAXDESCRCODE_DATA, 0,
													TAXELEC_DATA, 0,
													TAXNAME_DATA, 0,
													TAXTYPE_DATA, 0,
													TRADER_DATA, 5,
													INSTRTYPE_DATA, 5,
													INSTRUMENT_DATA, 0,
													EQUITY_DATA, 20,
													EQOPT_DATA, 20,
													FUTURE_DATA, 20,
													FUTOPT_DATA, 20,
													CASHBOND_DATA, 20,
													BONDOPT_DATA, 20,
													FOREX_DATA, 20,
													FOREXOPT_DATA, 20
    }; //end of ComboTypeArray

    /*
    **Other constants
    */
    public static final short COMBO_NAME = 1;  //Retrieve only one item, the names, from a ICombo
    public static final short COMBO_ID = 2;  //Retrieve only one item, the ID, stored in a JComboBox

    /*
    **For ComboCBK - Client only
    */
    public static final short COMBO_CLIENT_INIT = 100;
    /**
     * The callback codes 100 to 104 equal BUYSELL_DATA through DECACTION_DATA in value, so a short
     * is one or the other only by context.
     */
    public static final short COMBO_SERVER_INIT = 101;
    public static final short COMBO_SESSION_CLOSE = 102;
	public static final short COMBO_RETRIEVE_UPD = 103;
    public static final short COMBO_UPDATE = 104;

    /*
    **For ComboContainer - Client only
    */
    public static final short INIT_COMBO_SUCCESS = 1;
    public static final short INIT_COMBO_FAILURE = -1;

    /**
     * Matches the ACCOUNT_DATA constant's name character for character; no other type ID has a
     * string form here.
     */
    public static final String ACCOUNT_DATA_STR = "ACCOUNT_DATA";


	/**
 	*Binds the above static ID's to an initial list size.
	*/
    class ComboTypeObj {
        /**
         * ComboTypeObj is a non-static inner class, so each instance needs an enclosing ComboDefs
         * object; its two fields are package-private.
         */
        int m_typeID;    //Value of above static types ID
        int m_initSize;  //Initial size of ArrayList.

        /**
         * Stores both values unchecked, so a negative size is kept and would fail only if later
         * passed to an ArrayList constructor.
         */
        ComboTypeObj (int typeID, int initSize) {
            m_typeID = typeID;

			m_initSize = initSize;
        }
    }

}
