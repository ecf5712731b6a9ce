/*
 * Holds the shared constant codes for a table-object layer. The groups are request action codes,
 * table-server init and session status codes, instrument type IDs in short and string form,
 * general ledger account type values, and column names. Then come numeric table IDs, sub-action
 * codes and table names. Nothing is computed here: callers pair a table's ID, sub-action and name
 * by matching the constant names, because the numbers in one group do not follow from those in
 * another. Every member is a static final literal, so Java inlines its value into each class that
 * uses it, and changing a value means recompiling those classes.
 */
package com.ralnefen.tableObj;

/**
 * Every member is a public static final constant with a literal value, so members are read through
 * the class name and can serve as case labels in a switch. Values repeat across groups:
 * INSERT_ACTION, TBLSRV_INIT_SUCCESS, CANCELLED, FIELD_1 and ACCOUNTMASTER_TBL_ID all equal 1. A
 * bare number therefore says nothing about which group it came from unless the surrounding message
 * or field fixes that.
 */
public final class TableDefs 
{
	// Action values
	static public final short	INSERT_ACTION			= 1;
	static public final short	UPDATE_ACTION			= 2;
	static public final short	DELETE_ACTION			= 3;
	static public final short	SEARCH_ACTION			= 4;
	static public final short	COMBO_ACTION			= 5;
	public static final short LOADALL_ACTION			= 6;

	// Table server init and session status codes
	static public final short TBLSRV_INIT 				= 1111;
	/**
	 * Success and failure differ in sign (1 against -1), so a result can be tested as positive or
	 * negative instead of against each constant. Neither value is 0, which stays free for other
	 * meanings such as PROCESSED.
	 */
	static public final short TBLSRV_INIT_SUCCESS 		= 1;
	static public final short TBLSRV_INIT_FAILURE 		= -1;
	/**
	 * Pairs with TBLSRV_INIT as the other session-level code; its value is one more than the init
	 * code.
	 */
	static public final short TBLSRV_SESSION_CLOSE 		= 1112;

	// Instrument type ID values...
	public final static short EQUITY_TYPEID = 2;
	public final static short EQOPT_TYPEID = 3;
	public final static short FUTURE_TYPEID = 4;
	public final static short FUTOPT_TYPEID = 5;
	public final static short CASHBOND_TYPEID = 6;
	public final static short BONDOPT_TYPEID = 7;
	public final static short FOREX_TYPEID = 8;
	public final static short FOREXOPT_TYPEID = 9;
	public final static short REPO_TYPEID = 10;
	/**
	 * The four crypto types drop the _TYPEID suffix but continue the same numbering, 11 through
	 * 14, so code that looks up type IDs by suffix will not find them by that pattern.
	 */
	public final static short CRYPTO_PAIR = 11;
	public final static short CRYPTO_FUTURE = 12;
	public final static short CRYPTO_CURRENCY = 13;
	public final static short CRYPTO_OPTION = 14;

	// GLAcctTypeMaster table AcctType field values...
	public final static int 	GLACCTTYPE_ASSET = 2;
	public final static int 	GLACCTTYPE_LIABILITY = 3;
	public final static int 	GLACCTTYPE_EQUITY = 4;
	public final static int 	GLACCTTYPE_INCOME = 5;
	public final static int 	GLACCTTYPE_EXPENSE = 6;

	// Instrument type ID values in STRING form...
	public final static String EQUITY_TYPEID_STR = "2";
	public final static String EQOPT_TYPEID_STR = "3";
	public final static String FUTURE_TYPEID_STR = "4";
	public final static String FUTOPT_TYPEID_STR = "5";
	public final static String CASHBOND_TYPEID_STR = "6";
	public final static String BONDOPT_TYPEID_STR = "7";
	public final static String FOREX_TYPEID_STR = "8";
	public final static String FOREXOPT_TYPEID_STR = "9";
	public final static String REPO_TYPEID_STR = "10";
	
	// Misc...
	public final static short	PROCESSED = 0;
	public final static short	CANCELLED = 1;

	/**
	 * Each FIELD_n has the value n, from 1 to 9, so FIELD_3 is 3. Code that builds a field number
	 * arithmetically, such as FIELD_1 + 2, lands on FIELD_3.
	 */
	public final static short FIELD_1 = 1;
	public final static short FIELD_2 = 2;
	public final static short FIELD_3 = 3;
	public final static short FIELD_4 = 4;
	public final static short FIELD_5 = 5;
	public final static short FIELD_6 = 6;
	public final static short FIELD_7 = 7;
	public final static short FIELD_8 = 8;
	public final static short FIELD_9 = 9;

	// Common TblObj record names (aka SQL column names)...
	public final static String AUTO_ID = "ID";
	public final static String ISRECACTIVE = "IsRecActive";
	public final static String RECDESC_COL = "RecDesc";
	/**
	 * Same value as ALLOCSCHEMEMASTER_ISFUTEQUIV two lines down, so either constant yields the
	 * IsFutEquiv column.
	 */
	public final static String ISFUTEQUIV_COL = "IsFutEquiv";

	/**
	 * For the table-specific names, the prefix before the underscore names the table, but the
	 * value is only the column name. Different tables that share a column name therefore share a
	 * value.
	 */
	public final static String ALLOCSCHEMEMASTER_ALLOCSCHEME = "AllocScheme";
	public final static String ALLOCSCHEMEMASTER_ISFUTEQUIV  = "IsFutEquiv";
	public final static String ACCOUNTMASTER_TRADEACCTNUM = "TradeAcctNum";
	public final static String ACCOUNTMASTER_TRADEACCTCODE = "TradeAcctCode";
	public final static String ACCOUNTMASTER_TRADEACCTNAME = "TradeAcctName";
	public final static String ACCOUNTMASTER_ENTSHORTNAMEID = "EntShortNameID";
	public final static String ACCOUNTMASTER_FIRMNAME1ID = "FirmName1ID";
	public final static String ACCOUNTMASTER_FIRMNAME2ID = "FirmName2ID";

	/**
	 * "ShortName" is the value of eight constants across ComBasisMaster, CountryMaster,
	 * InstrMaster, InvestEntMaster, SpecialComMaster, SpecialMaster and TraderMaster, and
	 * "LongName" is shared the same way. Which table is meant comes from the table name sent
	 * alongside, not from the column string.
	 */
	public final static String COMBASISMASTER_SHORTNAME = "ShortName";
	public final static String COMBASISMASTER_LONGNAME = "LongName";
	public final static String CONTACTSMASTER_FIRSTNAME = "FirstName";
	public final static String CONTACTSMASTER_MIDDLEI = "MiddleI";
	public final static String CONTACTSMASTER_LASTNAME = "LastName";
	public final static String COUNTRYMASTER_SHORTNAME = "ShortName";
	public final static String COUNTRYMASTER_LONGNAME = "LongName";

	public final static String CPNACCRLMTHD_LONGNAME = "LongName";
	public final static String CURRENCYMASTER_CURRCODE = "CurrCode";
	public final static String CURRENCYMASTER_CURRNAME = "CurrName";
	public final static String CURRENCYMASTER_ISBASECCY = "IsBaseCCY";
	public final static String CATEGORYMASTER_PRIMCATNAME = "PrimCatName";
	public final static String CATEGORYMASTER_SEC1CATNAME = "Sec1CatName";

	public final static String EXCHANGEMASTER_EXCHCODE = "ExchCode";
	/**
	 * "Descr" is used for FeeTypeMaster, FunctionMaster and GLKeyMaster alike.
	 */
	public final static String FEETYPEMASTER_DESCR = "Descr";
	public final static String FIRMMASTER_CODE = "FirmCode";
	public final static String FIRMMASTER_NAME = "FirmName";
	public final static String FIRMMASTER_TYPE = "FirmType";
	public final static String FUNCTIONMASTER_DESCR = "Descr";
	public final static String GLACCTMASTER_GLACCTNUM = "GLAcctNum";
	/**
	 * The constant name ends in GLACCTNAME but the column it holds is "Name", so the column cannot
	 * be guessed from the constant name.
	 */
	public final static String GLACCTMASTER_GLACCTNAME = "Name";
	/**
	 * This AcctType column holds the GLACCTTYPE_* values 2 to 6 declared above.
	 */
	public final static String GLACCTTYPEMASTER_GLACCTTYPE = "AcctType";
	public final static String GLACCTTYPEMASTER_GLACCTDESCR = "AcctDescr";
	public final static String GLKEYMASTER_DESCR = "Descr";
	public final static String IDENTMASTER_IDENTGRPNAME = "IdentGrpName";

	public final static String INSTRMASTER_SHORTNAME = "ShortName";
	public final static String INSTRMASTER_LONGNAME = "LongName";
	/**
	 * The column name is "InstrTypeCodeID", not the InstrTypeID the constant suggests. It holds
	 * the instrument type ID values such as EQUITY_TYPEID.
	 */
	public final static String INSTRMASTER_INSTRTYPEID = "InstrTypeCodeID";
	public final static String INSTRMASTER_PRICEFORMAT = "PriceFormat";
	public final static String INSTRMASTER_DENOMINATION = "Denomination";
	public final static String INSTRMASTER_DECIMALCOMP = "DecimalComp";
	public final static String INSTRMASTER_DECIMALACTION = "DecimalAction";
	public final static String INSTRTYPEMASTER_TYPECODE = "TypeCode";
	public final static String INVESTENTMASTER_SHORTNAME = "ShortName";
	public final static String INVESTORSMASTER_REGNAME1 = "RegName1";
	public final static String MATERIALSMASTER_MATERIALS = "Materials";
	/**
	 * MemKey appears for both MemComRateTrans and MemGLTrans, so both constants hold the same
	 * string.
	 */
	public final static String MEMCOMRATETRANS_MEMKEY = "MemKey";
	public final static String MEMCOMRATETRANS_COMMASTERID = "ComMasterID";
	public final static String MEMGLTRANS_MEMKEY = "MemKey";

	public final static String REALIZEDMATCHMASTER_MATCHCODE = "MatchCode";
	public final static String SPECIALCOMMASTER_SHORTNAME = "ShortName";
	public final static String SPECIALCOMMASTER_LONGNAME = "LongName";
	public final static String SPECIALMASTER_SHORTNAME = "ShortName";
	public final static String SPECIALMASTER_LONGNAME = "LongName";
	public final static String STRATEGYMASTER_NAME = "StrategyName";

	public final static String TAXCLASSMASTER_CLASSNAME = "ClassName";
	public final static String TAXCLASSMASTER_TYPE = "Type";
	public final static String TAXCLASSMASTER_DESCRCODE = "DescrCode";
	/**
	 * Four tax tables (TaxClassMaster, TaxElecMaster, TaxNameMaster and TaxTypeMaster) all keep
	 * their code in a column named "DescrCode". That holds even where the constant is called CODE
	 * rather than DESCRCODE.
	 */
	public final static String TAXELECMASTER_CODE = "DescrCode";
	public final static String TAXELECMASTER_HELPDESCR = "HelpDescr";

	/**
	 * TaxNameMaster and TaxTypeMaster use the same DescrCode and HelpDescr pair as TaxElecMaster
	 * above.
	 */
	public final static String TAXNAMEMASTER_CODE = "DescrCode";
	public final static String TAXNAMEMASTER_HELPDESCR = "HelpDescr";
	public final static String TAXTYPEMASTER_CODE = "DescrCode";
	public final static String TAXTYPEMASTER_HELPDESCR = "HelpDescr";
	/**
	 * The trader identifier column is "TraderIdent", while the trader short name uses the shared
	 * "ShortName" value.
	 */
	public final static String TRADERMASTER_IDENT = "TraderIdent";
	public final static String TRADERMASTER_SHORTNAME = "ShortName";

	// Common TblObj record TBL_ID values...
	public final static short ACCOUNTMASTER_TBL_ID = 1;
	public final static short ALLOCSCHEMEMASTER_TBL_ID = 2;
	public final static short CATEGORYMASTER_TBL_ID = 3;
	public final static short COMBASISMASTER_TBL_ID = 4;
	public final static short COMMISSIONMASTER_TBL_ID = 5;
	public final static short CONTACTSMASTER_TBL_ID = 6;
	public final static short COUNTRYMASTER_TBL_ID = 7;
	public final static short CPNACCRLMTHDMASTER_TBL_ID = 8;
	public final static short CURRENCYMASTER_TBL_ID = 9;
	public final static short EXCHANGEMASTER_TBL_ID = 10;
	public final static short FEETYPEMASTER_TBL_ID = 11;
	public final static short FIRMMASTER_TBL_ID = 12;
	public final static short FUNCTIONMASTER_TBL_ID = 13;
	public final static short GLACCTMASTER_TBL_ID = 14;
	public final static short GLACCTTYPEMASTER_TBL_ID = 15;
	public final static short IDENTMASTER_TBL_ID = 16;
	public final static short INSTRMASTER_TBL_ID = 17;
	public final static short INSTRTYPEMASTER_TBL_ID = 18;
	public final static short INTPERSONSMASTER_TBL_ID = 19;
	public final static short INVESTENTMASTER_TBL_ID = 20;
	public final static short INVESTORSMASTER_TBL_ID = 21;
	public final static short LOCKACCOUNTMASTER_TBL_ID = 22;
	public final static short LOCKTRADERMASTER_TBL_ID = 23;
	public final static short MATERIALSMASTER_TBL_ID = 24;
	public final static short REALIZEDMATCHMASTER_TBL_ID = 25;
	public final static short SPECIALCOMMASTER_TBL_ID = 26;
	public final static short SPECIALMASTER_TBL_ID = 27;
	public final static short STRATEGYMASTER_TBL_ID = 28;
	public final static short TAXCLASSMASTER_TBL_ID = 29;
	public final static short TAXELECMASTER_TBL_ID = 30;
	public final static short TAXNAMEMASTER_TBL_ID = 31;
	public final static short TAXTYPEMASTER_TBL_ID = 32;
	public final static short TRADERMASTER_TBL_ID = 33;
	/**
	 * ALLOCSCHEME_TBL_ID starts the non-master block at 34. AllocScheme and AllocSchemeMaster are
	 * separate tables with IDs 34 and 2, so the Master suffix must be kept when choosing an ID.
	 */
	public final static short ALLOCSCHEME_TBL_ID = 34;
	public final static short BASISADJ_TBL_ID = 35;
	public final static short CATEGORY_TBL_ID = 36;
	public final static short COMERRORTMP_TBL_ID = 37;
	public final static short COMIDTMP_TBL_ID = 38;
	public final static short COMRATESTMP_TBL_ID = 39;
	public final static short COMMISSIONRATE_TBL_ID = 40;
	public final static short CONVRATE_TBL_ID = 41;
	public final static short EXCHGLACCTTMP_TBL_ID = 42;
	public final static short EXCHGLTRADERTMP_TBL_ID = 43;
	public final static short GLKEYMAP_TBL_ID = 44;
	public final static short GLROLLBACKTMP_TBL_ID = 45;

	/**
	 * This block continues the same non-master numbering without a break, from GLTmp at 46 onward.
	 */
	public final static short GLTMP_TBL_ID = 46;
	public final static short GENERALLEDGER_TBL_ID = 47;
	public final static short IDENTGROUP_TBL_ID = 48;
	public final static short INSTRALIAS_TBL_ID = 49;
	public final static short INSTRTRADEDON_TBL_ID = 50;
	public final static short INTPERMTLS_TBL_ID = 51;
	public final static short MAINTRADE_TBL_ID = 52;
	public final static short MEMCOMRATETRANS_TBL_ID = 53;
	public final static short MEMGLTRANS_TBL_ID = 54;
	public final static short MTMACCTTMP_TBL_ID = 55;

	public final static short MTMTMP_TBL_ID = 56;
	public final static short MTMTRADERTMP_TBL_ID = 57;
	public final static short OPENTRADE_TBL_ID = 58;
	public final static short OPENTRADETMP_TBL_ID = 59;
	public final static short PREALLOCATION_TBL_ID = 60;
	public final static short PROCESSINGDATE_TBL_ID = 61;
	public final static short REALIZEDTAXITEMS_TBL_ID = 62;
	public final static short REALIZEDTRADE_TBL_ID = 63;
	public final static short RECONACCOUNT_TBL_ID = 64;
	public final static short RECONMATCH_TBL_ID = 65;
	public final static short RECONOUTTRADE_TBL_ID = 66;
	public final static short RECONSETTLEPRICE_TBL_ID = 67;
	public final static short RECONTRADE_TBL_ID = 68;
	public final static short RLZDACCTTMP_TBL_ID = 69;
	public final static short RLZDDELRECTMP_TBL_ID = 70;

	/**
	 * The last block runs from SettlePrice at 71 to TranLookupTrader at 91. That makes 91 the
	 * highest table ID, and any check for a known table ID stays within 1 to 91.
	 */
	public final static short SETTLEPRICE_TBL_ID = 71;
	public final static short STATICOPEN_TBL_ID = 72;
	public final static short STATICOPENTMP_TBL_ID = 73;
	public final static short STATICTRADEROPEN_TBL_ID = 74;
	public final static short STATICTRADEROPENTMP_TBL_ID = 75;
	public final static short STRATEGY_TBL_ID = 76;
	public final static short SUBTRADE_TBL_ID = 77;
	public final static short TRADEROPEN_TBL_ID = 78;
	public final static short TRADEROPENTMP_TBL_ID = 79;
	public final static short TRADERREALIZED_TBL_ID = 80;
	public final static short TRADERTRADES_TBL_ID = 81;
	public final static short TRANLOOKUPACCT_TBL_ID = 82;
	public final static short TRANLOOKUPALLOC_TBL_ID = 83;
	public final static short TRANLOOKUPCCY_TBL_ID = 84;
	public final static short TRANLOOKUPEXCH_TBL_ID = 85;
	public final static short TRANLOOKUPFIRM_TBL_ID = 86;
	public final static short TRANLOOKUPINSTR_TBL_ID = 87;
	public final static short TRANLOOKUPSPC_TBL_ID = 88;
	public final static short TRANLOOKUPSPCCOM_TBL_ID = 89;
	public final static short TRANLOOKUPSTRTGY_TBL_ID = 90;
	public final static short TRANLOOKUPTRADER_TBL_ID = 91;

	// Common TblObj record SUBACTION values...
	public final static short ACCOUNTMASTER_SUBACTION = 1000;
	public final static short ALLOCSCHEME_SUBACTION = 1001;
	public final static short ALLOCSCHEMEMASTER_SUBACTION = 1002;
	public final static short BASISADJ_SUBACTION = 1003;
	public final static short CATEGORY_SUBACTION = 1004;
	public final static short CATEGORYMASTER_SUBACTION = 1005;
	public final static short COMBASISMASTER_SUBACTION = 1006;
	public final static short COMERRORTMP_SUBACTION = 1007;
	public final static short COMIDTMP_SUBACTION = 1008;
	public final static short COMRATESTMP_SUBACTION = 1009;
	public final static short COMMISSIONMASTER_SUBACTION = 1010;
	public final static short COMMISSIONRATE_SUBACTION = 1011;
	public final static short CONTACTSMASTER_SUBACTION = 1012;
	public final static short CONVRATE_SUBACTION = 1013;
	public final static short COUNTRYMASTER_SUBACTION = 1014;
	public final static short CPNACCRLMTHDMASTER_SUBACTION = 1015;
	public final static short CURRENCYMASTER_SUBACTION = 1016;
	public final static short EXCHGLACCTTMP_SUBACTION = 1017;
	public final static short EXCHGLTRADERTMP_SUBACTION = 1018;
	public final static short EXCHANGEMASTER_SUBACTION = 1019;
	public final static short FEETYPEMASTER_SUBACTION = 1020;
	public final static short FIRMMASTER_SUBACTION = 1021;
	public final static short FUNCTIONMASTER_SUBACTION = 1022;
	public final static short GLACCTMASTER_SUBACTION = 1023;
	public final static short GLACCTTYPEMASTER_SUBACTION = 1024;
	public final static short GLKEYMAP_SUBACTION = 1025;
	public final static short GLROLLBACKTMP_SUBACTION = 1026;
	public final static short GLTMP_SUBACTION = 1027;
	public final static short GENERALLEDGER_SUBACTION = 1028;
	public final static short IDENTGROUP_SUBACTION = 1029;
	public final static short IDENTMASTER_SUBACTION = 1030;
	public final static short INSTRALIAS_SUBACTION = 1031;
	public final static short INSTRMASTER_SUBACTION = 1032;
	/**
	 * These eight instrument sub-actions have no table ID of their own and sit in the alphabetical
	 * run after INSTRMASTER. Their values equal the matching instrument type ID plus 1031:
	 * EQUITY_TYPEID 2 gives 1033 and FOREXOPT_TYPEID 9 gives 1040. No sub-action here covers REPO
	 * or the crypto types.
	 */
	public final static short INSTR_EQ_SUBACTION = 1033;
	public final static short INSTR_EQOPT_SUBACTION = 1034;
	public final static short INSTR_FUT_SUBACTION = 1035;
	public final static short INSTR_FUTOPT_SUBACTION = 1036;
	public final static short INSTR_CBOND_SUBACTION = 1037;
	public final static short INSTR_BONDOPT_SUBACTION = 1038;
	public final static short INSTR_FOREX_SUBACTION = 1039;
	public final static short INSTR_FOREXOPT_SUBACTION = 1040;
	/**
	 * After the instrument subtypes the alphabetical run resumes with InstrTradedOn. As a result,
	 * sub-action values for later tables sit eight higher than their place among the 91 tables
	 * alone.
	 */
	public final static short INSTRTRADEDON_SUBACTION = 1041;
	public final static short INSTRTYPEMASTER_SUBACTION = 1042;
	public final static short INTPERMTLS_SUBACTION = 1043;
	public final static short INTPERSONSMASTER_SUBACTION = 1044;
	public final static short INVESTENTMASTER_SUBACTION = 1045;
	public final static short INVESTORSMASTER_SUBACTION = 1046;
	public final static short LOCKACCOUNTMASTER_SUBACTION = 1047;
	public final static short LOCKTRADERMASTER_SUBACTION = 1048;
	public final static short MAINTRADE_SUBACTION = 1049;
	public final static short MATERIALSMASTER_SUBACTION = 1050;
	public final static short MEMCOMRATETRANS_SUBACTION = 1051;
	public final static short MEMGLTRANS_SUBACTION = 1052;
	public final static short MTMACCTTMP_SUBACTION = 1053;
	public final static short MTMTMP_SUBACTION = 1054;
	public final static short MTMTRADERTMP_SUBACTION = 1055;
	public final static short OPENTRADE_SUBACTION = 1056;
	public final static short OPENTRADETMP_SUBACTION = 1057;
	public final static short PREALLOCATION_SUBACTION = 1058;
	public final static short PROCESSINGDATE_SUBACTION = 1059;
	public final static short REALIZEDMATCHMASTER_SUBACTION = 1060;
	public final static short REALIZEDTAXITEMS_SUBACTION = 1061;
	public final static short REALIZEDTRADE_SUBACTION = 1062;
	public final static short RECONACCOUNT_SUBACTION = 1063;
	public final static short RECONMATCH_SUBACTION = 1064;
	public final static short RECONOUTTRADE_SUBACTION = 1065;
	public final static short RECONSETTLEPRICE_SUBACTION = 1066;
	public final static short RECONTRADE_SUBACTION = 1067;
	public final static short RLZDACCTTMP_SUBACTION = 1068;
	public final static short RLZDDELRECTMP_SUBACTION = 1069;
	public final static short SETTLEPRICE_SUBACTION = 1070;
	public final static short SPECIALCOMMASTER_SUBACTION = 1071;
	public final static short SPECIALMASTER_SUBACTION = 1072;
	public final static short STATICOPEN_SUBACTION = 1073;
	public final static short STATICOPENTMP_SUBACTION = 1074;
	public final static short STATICTRADEROPEN_SUBACTION = 1075;
	public final static short STATICTRADEROPENTMP_SUBACTION = 1076;
	public final static short STRATEGY_SUBACTION = 1077;
	public final static short STRATEGYMASTER_SUBACTION = 1078;
	public final static short SUBTRADE_SUBACTION = 1079;
	public final static short TAXCLASSMASTER_SUBACTION = 1080;
	public final static short TAXELECMASTER_SUBACTION = 1081;
	public final static short TAXNAMEMASTER_SUBACTION = 1082;
	public final static short TAXTYPEMASTER_SUBACTION = 1083;
	public final static short TRADERMASTER_SUBACTION = 1084;
	public final static short TRADEROPEN_SUBACTION = 1085;
	public final static short TRADEROPENTMP_SUBACTION = 1086;
	public final static short TRADERREALIZED_SUBACTION = 1087;
	public final static short TRADERTRADES_SUBACTION = 1088;
	public final static short TRANLOOKUPACCT_SUBACTION = 1089;
	public final static short TRANLOOKUPALLOC_SUBACTION = 1090;
	public final static short TRANLOOKUPCCY_SUBACTION = 1091;
	public final static short TRANLOOKUPEXCH_SUBACTION = 1092;
	public final static short TRANLOOKUPFIRM_SUBACTION = 1093;
	public final static short TRANLOOKUPINSTR_SUBACTION = 1094;
	public final static short TRANLOOKUPSPC_SUBACTION = 1095;
	public final static short TRANLOOKUPSPCCOM_SUBACTION = 1096;
	public final static short TRANLOOKUPSTRTGY_SUBACTION = 1097;
	public final static short TRANLOOKUPTRADER_SUBACTION = 1098;
	/**
	 * The final sub-action, 1099, has no matching table ID or table name constant. This makes 100
	 * sub-actions in total: the 91 tables, the eight instrument subtypes and this one.
	 */
	public final static short TRADECAPTURE_SUBACTION = 1099;

	
	// Common TblObj record table name values...
	public final static String ACCOUNTMASTER_TBLNAME = "AccountMaster";
	public final static String ALLOCSCHEME_TBLNAME = "AllocScheme";
	public final static String ALLOCSCHEMEMASTER_TBLNAME = "AllocSchemeMaster";
	public final static String BASISADJ_TBLNAME = "BasisAdj";
	public final static String CATEGORY_TBLNAME = "Category";
	public final static String CATEGORYMASTER_TBLNAME = "CategoryMaster";
	public final static String COMBASISMASTER_TBLNAME = "ComBasisMaster";
	public final static String COMERRORTMP_TBLNAME = "ComErrorTmp";
	public final static String COMIDTMP_TBLNAME = "ComIDTmp";
	public final static String COMRATESTMP_TBLNAME = "ComRatesTmp";
	public final static String COMMISSIONMASTER_TBLNAME = "CommissionMaster";
	public final static String COMMISSIONRATE_TBLNAME = "CommissionRate";
	public final static String CONTACTSMASTER_TBLNAME = "ContactsMaster";
	public final static String CONVRATE_TBLNAME = "ConvRate";
	public final static String COUNTRYMASTER_TBLNAME = "CountryMaster";
	public final static String CPNACCRLMTHDMASTER_TBLNAME = "CpnAccrlMthdMaster";
	public final static String CURRENCYMASTER_TBLNAME = "CurrencyMaster";
	public final static String EXCHGLACCTTMP_TBLNAME = "ExchGLAcctTmp";
	public final static String EXCHGLTRADERTMP_TBLNAME = "ExchGLTraderTmp";
	public final static String EXCHANGEMASTER_TBLNAME = "ExchangeMaster";
	public final static String FEETYPEMASTER_TBLNAME = "FeeTypeMaster";
	public final static String FIRMMASTER_TBLNAME = "FirmMaster";
	public final static String FUNCTIONMASTER_TBLNAME = "FunctionMaster";
	public final static String GLACCTMASTER_TBLNAME = "GLAcctMaster";
	public final static String GLACCTTYPEMASTER_TBLNAME = "GLAcctTypeMaster";
	public final static String GLKEYMAP_TBLNAME = "GLKeyMap";
	public final static String GLROLLBACKTMP_TBLNAME = "GLRollBackTmp";

	/**
	 * This block continues the alphabetical list from GLTmp; its order matches the sub-action
	 * order, not the table ID order.
	 */
	public final static String GLTMP_TBLNAME = "GLTmp";
	public final static String GENERALLEDGER_TBLNAME = "GeneralLedger";
	public final static String IDENTGROUP_TBLNAME = "IdentGroup";
	public final static String IDENTMASTER_TBLNAME = "IdentMaster";
	public final static String INSTRALIAS_TBLNAME = "InstrAlias";
	public final static String INSTRMASTER_TBLNAME = "InstrMaster";
	public final static String INSTRTRADEDON_TBLNAME = "InstrTradedOn";
	public final static String INSTRTYPEMASTER_TBLNAME = "InstrTypeMaster";
	public final static String INTPERMTLS_TBLNAME = "IntPerMtls";
	public final static String INTPERSONSMASTER_TBLNAME = "IntPersonsMaster";
	public final static String INVESTENTMASTER_TBLNAME = "InvestEntMaster";
	public final static String INVESTORSMASTER_TBLNAME = "InvestorsMaster";
	public final static String LOCKACCOUNTMASTER_TBLNAME = "LockAccountMaster";
	public final static String LOCKTRADERMASTER_TBLNAME = "LockTraderMaster";
	public final static String MAINTRADE_TBLNAME = "MainTrade";
	public final static String MATERIALSMASTER_TBLNAME = "MaterialsMaster";
	public final static String MEMCOMRATETRANS_TBLNAME = "MemComRateTrans";
	public final static String MEMGLTRANS_TBLNAME = "MemGLTrans";
	public final static String MTMACCTTMP_TBLNAME = "MtmAcctTmp";

	/**
	 * The Mtm, OpenTrade and Recon tables follow. Several tables come in a base and a Tmp pair
	 * with separate names, IDs and sub-actions, such as OpenTrade and OpenTradeTmp.
	 */
	public final static String MTMTMP_TBLNAME = "MtmTmp";
	public final static String MTMTRADERTMP_TBLNAME = "MtmTraderTmp";
	public final static String OPENTRADE_TBLNAME = "OpenTrade";
	public final static String OPENTRADETMP_TBLNAME = "OpenTradeTmp";
	public final static String PREALLOCATION_TBLNAME = "Preallocation";
	public final static String PROCESSINGDATE_TBLNAME = "ProcessingDate";
	public final static String REALIZEDMATCHMASTER_TBLNAME = "RealizedMatchMaster";
	public final static String REALIZEDTAXITEMS_TBLNAME = "RealizedTaxItems";
	public final static String REALIZEDTRADE_TBLNAME = "RealizedTrade";
	public final static String RECONACCOUNT_TBLNAME = "ReconAccount";
	public final static String RECONMATCH_TBLNAME = "ReconMatch";
	public final static String RECONOUTTRADE_TBLNAME = "ReconOutTrade";
	public final static String RECONSETTLEPRICE_TBLNAME = "ReconSettlePrice";
	public final static String RECONTRADE_TBLNAME = "ReconTrade";
	public final static String RLZDACCTTMP_TBLNAME = "RlzdAcctTmp";
	public final static String RLZDDELRECTMP_TBLNAME = "RlzdDelRecTmp";
	public final static String SETTLEPRICE_TBLNAME = "SettlePrice";
	public final static String SPECIALCOMMASTER_TBLNAME = "SpecialComMaster";
	public final static String SPECIALMASTER_TBLNAME = "SpecialMaster";
	public final static String STATICOPEN_TBLNAME = "StaticOpen";
	public final static String STATICOPENTMP_TBLNAME = "StaticOpenTmp";
	public final static String STATICTRADEROPEN_TBLNAME = "StaticTraderOpen";

	/**
	 * The tax and trader tables follow, again with separate base and Tmp entries for TraderOpen
	 * and TraderOpenTmp.
	 */
	public final static String STATICTRADEROPENTMP_TBLNAME = "StaticTraderOpenTmp";
	public final static String STRATEGY_TBLNAME = "Strategy";
	public final static String STRATEGYMASTER_TBLNAME = "StrategyMaster";
	public final static String SUBTRADE_TBLNAME = "SubTrade";
	public final static String TAXCLASSMASTER_TBLNAME = "TaxClassMaster";
	public final static String TAXELECMASTER_TBLNAME = "TaxElecMaster";
	public final static String TAXNAMEMASTER_TBLNAME = "TaxNameMaster";
	public final static String TAXTYPEMASTER_TBLNAME = "TaxTypeMaster";
	public final static String TRADERMASTER_TBLNAME = "TraderMaster";
	public final static String TRADEROPEN_TBLNAME = "TraderOpen";
	public final static String TRADEROPENTMP_TBLNAME = "TraderOpenTmp";
	public final static String TRADERREALIZED_TBLNAME = "TraderRealized";
	public final static String TRADERTRADES_TBLNAME = "TraderTrades";
	public final static String TRANLOOKUPACCT_TBLNAME = "TranLookupAcct";
	public final static String TRANLOOKUPALLOC_TBLNAME = "TranLookupAlloc";
	/**
	 * The CCY in this name is upper case while the other TranLookup names use mixed case, so table
	 * names cannot be rebuilt from the constant names by a case rule.
	 */
	public final static String TRANLOOKUPCCY_TBLNAME = "TranLookupCCY";
	public final static String TRANLOOKUPEXCH_TBLNAME = "TranLookupExch";

	public final static String TRANLOOKUPFIRM_TBLNAME = "TranLookupFirm";
	public final static String TRANLOOKUPINSTR_TBLNAME = "TranLookupInstr";
	public final static String TRANLOOKUPSPC_TBLNAME = "TranLookupSpc";
	public final static String TRANLOOKUPSPCCOM_TBLNAME = "TranLookupSpcCom";
	public final static String TRANLOOKUPSTRTGY_TBLNAME = "TranLookupStrtgy";
	/**
	 * This is the last table name, matching TRANLOOKUPTRADER_TBL_ID 91 and
	 * TRANLOOKUPTRADER_SUBACTION 1098.
	 */
	public final static String TRANLOOKUPTRADER_TBLNAME = "TranLookupTrader";

}
