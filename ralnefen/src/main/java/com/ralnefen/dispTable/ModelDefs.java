/*
 * Declares the numeric IDs that name table models, as short constants running from 2000 to 2068
 * without gaps, so every ID is distinct. Being compile-time constants, they can serve as case
 * labels, as InstrUI.getCloseBtn does with the eight INSTR_* IDs. Two equal labels in one switch
 * would fail to compile. The INSTR_, TRDCAP_ and TRDEDIT_ groups each list the same eight
 * instrument kinds in the same order.
 */
package com.ralnefen.dispTable;

/**********************************************************************
*
*  Description:      ModelDefs
*
**********************************************************************/
public final class ModelDefs {
	
	/**
	 * Declared as short; the largest value, 2068, fits well within that range. The values widen to
	 * int wherever an int is expected, such as the switch in InstrUI.getCloseBtn and
	 * ModelIF.isMasterTable.
	 */
	public static final short  ACCOUNTMASTER_MODEL_ID	                 = 2000;
	public static final short  ALLOCSCHEME_MODEL_ID	                     = 2001;
	public static final short  ALLOCSCHEMEMASTER_MODEL_ID                = 2002;
  public static final short  BASISADJ_MODEL_ID                       	   = 2003;
  public static final short  CATEGORY_MODEL_ID                         = 2004;
  public static final short  CATEGORYMASTER_MODEL_ID                   = 2005;
  public static final short  COMBASISMASTER_MODEL_ID       						 = 2006;
  public static final short  COMMISSIONMASTER_MODEL_ID     						 = 2007;
  public static final short  COMMISSIONRATE_MODEL_ID                   = 2008;
  public static final short  CONTACTSMASTER_MODEL_ID                   = 2009;
  public static final short  CONVRATE_MODEL_ID                         = 2010;
  public static final short  COUNTRYMASTER_MODEL_ID                    = 2011;
  public static final short  CPNACCRLMTHDMASTER_MODEL_ID               = 2012;
  public static final short  CURRENCYMASTER_MODEL_ID                   = 2013; 
  public static final short  EXCHANGEMASTER_MODEL_ID                   = 2014;
  public static final short  FEETYPEMASTER_MODEL_ID               		   = 2015;
  public static final short  FIRMMASTER_MODEL_ID                       = 2016;
  public static final short  FUNCTIONMASTER_MODEL_ID                   = 2017;
  public static final short  GLACCTMASTER_MODEL_ID                     = 2018;
  public static final short  GLACCTTYPEMASTER_MODEL_ID                 = 2019;
  public static final short  GLKEYMAP_MODEL_ID                         = 2020;
  public static final short  IDENTGROUP_MODEL_ID                       = 2021;
  public static final short  IDENTMASTER_MODEL_ID                      = 2022;
  public static final short  INSTRALIAS_MODEL_ID                       = 2023;
  /**
   * InstrUI builds one tab, panel and close button for each of these eight IDs, 2024 to 2031, in
   * this order. Its tab titles run from Equity through Forex_Option.
   */
  public static final short  INSTR_EQ_MODEL_ID                         = 2024;
  public static final short  INSTR_EQOPT_MODEL_ID                      = 2025;
  public static final short  INSTR_FUT_MODEL_ID                        = 2026;
	public static final short  INSTR_FUTOPT_MODEL_ID                     = 2027;
	public static final short  INSTR_CBOND_MODEL_ID                      = 2028;
  public static final short  INSTR_BONDOPT_MODEL_ID                    = 2029;
  public static final short  INSTR_FOREX_MODEL_ID                      = 2030;
  public static final short  INSTR_FOREXOPT_MODEL_ID                   = 2031;
  public static final short  INSTRTRADEDON_MODEL_ID                    = 2032;
  public static final short  INSTRTYPEMASTER_MODEL_ID                  = 2033;
  public static final short  INTPERMTLS_MODEL_ID                       = 2034;
  public static final short  INTPERSONSMASTER_MODEL_ID                 = 2035;
  public static final short  INVESTENTMASTER_MODEL_ID                  = 2036;
  public static final short  INVESTORSMASTER_MODEL_ID                  = 2037;
  public static final short  LOCKACCOUNTMASTER_MODEL_ID                = 2038;
  public static final short  LOCKTRADERMASTER_MODEL_ID                 = 2039;
  public static final short  MATERIALSMASTER_MODEL_ID                  = 2040;
  public static final short  REALIZEDMATCHMASTER_MODEL_ID              = 2041;
  public static final short  REALIZEDTAXITEMS_MODEL_ID                 = 2042;
  public static final short  SETTLEPRICE_MODEL_ID                  		   = 2043;
  public static final short  SPECIALCOMMASTER_MODEL_ID                 = 2044;
  public static final short  SPECIALMASTER_MODEL_ID													   = 2045;
  public static final short  STRATEGY_MODEL_ID                      	   = 2046;
  public static final short  STRATEGYMASTER_MODEL_ID                   = 2047;
  public static final short  TAXCLASSMASTER_MODEL_ID                   = 2048;
  public static final short  TAXELECMASTER_MODEL_ID                    = 2049;
  public static final short  TAXNAMEMASTER_MODEL_ID                    = 2050;
  public static final short  TAXTYPEMASTER_MODEL_ID                    = 2051;
  public static final short  TRADERMASTER_MODEL_ID                     = 2052;
  /**
   * TRDCAP_* IDs keep the eight-kind order of the INSTR_* block, each exactly 29 above its INSTR_
   * counterpart: INSTR_FUT_MODEL_ID 2026 + 29 = 2055 = TRDCAP_FUT_MODEL_ID. Nothing here computes
   * one from the other, so the offset holds only while every value keeps its place.
   */
  public static final short  TRDCAP_EQ_MODEL_ID                        = 2053;
  public static final short  TRDCAP_EQOPT_MODEL_ID                     = 2054;
  public static final short  TRDCAP_FUT_MODEL_ID                       = 2055;
  public static final short  TRDCAP_FUTOPT_MODEL_ID                    = 2056;
  public static final short  TRDCAP_CBOND_MODEL_ID                     = 2057;
  public static final short  TRDCAP_BONDOPT_MODEL_ID                   = 2058;
  public static final short  TRDCAP_FOREX_MODEL_ID                     = 2059;
  public static final short  TRDCAP_FOREXOPT_MODEL_ID                  = 2060;
  /**
   * TRDEDIT_* IDs repeat the same order again, 37 above INSTR_* and 8 above TRDCAP_*:
   * TRDCAP_CBOND_MODEL_ID 2057 + 8 = 2065 = TRDEDIT_CBOND_MODEL_ID. The last,
   * TRDEDIT_FOREXOPT_MODEL_ID at 2068, is the highest ID.
   */
  public static final short  TRDEDIT_EQ_MODEL_ID                   		 = 2061;
  public static final short  TRDEDIT_EQOPT_MODEL_ID                    = 2062;
  public static final short  TRDEDIT_FUT_MODEL_ID                   	 = 2063;
  public static final short  TRDEDIT_FUTOPT_MODEL_ID                   = 2064;
  public static final short  TRDEDIT_CBOND_MODEL_ID                    = 2065;
  public static final short  TRDEDIT_BONDOPT_MODEL_ID                  = 2066;
  public static final short  TRDEDIT_FOREX_MODEL_ID                    = 2067;
  public static final short  TRDEDIT_FOREXOPT_MODEL_ID                 = 2068;

}
