/*
 * Names the 1-based column numbers that ContactsMaster.getValue and setValue switch on; 1 to 26
 * follow RealColNames and the table's column order.
 */
package com.ralnefen.tableObj;

public class ContactsMasterDefs {
	public static final int ID = 1;
	public static final int RECDESC = 2;
	public static final int FIRMCODEID = 3;
	public static final int FUNCDESCRID = 4;
	public static final int GENDER = 5;
	public static final int FIRSTNAME = 6;
	public static final int MIDDLEI = 7;
	public static final int LASTNAME = 8;
	public static final int TITLE = 9;
	public static final int ADDRESS = 10;
	public static final int ADDRESS2 = 11;
	public static final int CITY = 12;
	public static final int STATE = 13;
	public static final int ZIP = 14;
	public static final int CNTRYSHORTNAMEID = 15;
	public static final int PHONE = 16;
	public static final int PHONE2 = 17;
	public static final int MOBILE = 18;
	public static final int FAX = 19;
	public static final int EMAIL = 20;
	public static final int WEBSITE = 21;
	public static final int COMMENT = 22;
	public static final int USEFIRMADDR = 23;
	public static final int ISRECACTIVE = 24;
	public static final int ISUPDATEABLE = 25;
	public static final int ISLOCKED = 26;
	/**
	 * Has no RealColNames entry, so it is reached only through getValue, setValue and copyValues.
	 */
	public static final int TIMESTAMP = 27;
}
