/*
 * Integer keys for the InvestorsMaster fields, used as the case labels of InvestorsMaster.getValue
 * and setValue. Keys 1 to 30 follow RealColNames order, so key k names RealColNames[k-1] and JDBC
 * column k.
 */
package com.ralnefen.tableObj;

public class InvestorsMasterDefs {

	/**
	 * Defs object that defines the fields for table "InvestorsMaster".
	 */

	final static public int  ID = 1;
	final static public int  RECDESC = 2;
	final static public int  ENTSHORTNAMEID = 3;
	final static public int  FIRMCODEID = 4;
	final static public int  CONTLASTNAMEID = 5;
	final static public int  INVTYPE = 6;
	final static public int  INVCLASS = 7;
	final static public int  INVACCR = 8;
	final static public int  INVCOUNT = 9;
	final static public int  INVCNTCOMMENT = 10;
	final static public int  PARTNERTYPE = 11;
	final static public int  ISMTLPARTICIPATE = 12;
	final static public int  COMPANYNAME = 13;
	final static public int  SPONSORID = 14;
	final static public int  SPONSORGRPID = 15;
	final static public int  USESPONSORADDR = 16;
	final static public int  REFDBY = 17;
	final static public int  DEFDCOMPPLAN = 18;
	final static public int  ERISAEQEXCLD = 19;
	final static public int  HOTISSUE = 20;
	final static public int  REGTYPE = 21;
	final static public int  REGNAME1 = 22;
	final static public int  REGNAME2 = 23;
	final static public int  REGAUTH = 24;
	final static public int  ENTEQUITY = 25;
	final static public int  REDMPTRESTRICT = 26;
	final static public int  AUTHSIGNERS = 27;
	final static public int  ISRECACTIVE = 28;
	final static public int  ISUPDATEABLE = 29;
	final static public int  ISLOCKED = 30;
	/**
	 * This key lies past RealColNames' 30 entries, so the parse and format loops never reach it;
	 * only direct calls and copyValues use it.
	 */
	final static public int  TIMESTAMP = 31;
}
