/*
 * Assigns each InvestEntMaster column a number from 1 to 30 in the RealColNames order, so one
 * constant serves as the JDBC column index, the placeholder position and the getValue/setValue
 * key.
 */
package com.ralnefen.tableObj;

public class InvestEntMasterDefs {

    public static final int ID= 1;
    public static final int RECDESC= 2;
    public static final int LONGNAME= 3;
    public static final int SHORTNAME= 4;
    public static final int FIRMCODEID= 5;
    public static final int CONTLASTNAMEID= 6;
    public static final int FIRSTNAME= 7;
    public static final int MIDDLEI= 8;
    public static final int LASTNAME= 9;
    public static final int CO= 10;
    public static final int ADDRESS= 11;
    public static final int ADDRESS2= 12;
    public static final int CITY= 13;
    public static final int STATE= 14;
    public static final int ZIP= 15;
    public static final int CNTRYSHORTNAMEID= 16;
    public static final int PHONE= 17;
    public static final int FAX= 18;
    public static final int EMAIL= 19;
    public static final int WEBSITE= 20;
    public static final int SPONSORID= 21;
    public static final int USESPONSORADDR= 22;
    public static final int REGSTATE= 23;
    public static final int REGCOUNTRYID= 24;
    public static final int REGSTATUS= 25;
    public static final int REDMPTRESTRICT= 26;
    public static final int ISTRADEORBIZ= 27;
    public static final int ISRECACTIVE= 28;
    public static final int ISUPDATEABLE= 29;
    public static final int ISLOCKED= 30;
    /**
     * Lies past the 30 listed columns, so the row loops, SQL statements and JDBC methods never
     * reach it; only getValue, setValue and copyValues use it.
     */
    public static final int TIMESTAMP= 31;
}
