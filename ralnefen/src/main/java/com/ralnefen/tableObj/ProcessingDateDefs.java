/*
 * Numbers the seven ProcessingDate columns from 1 to 7 in RealColNames order, matching the
 * positions its ResultSet reads and its insert placeholders use.
 */
package com.ralnefen.tableObj;

/**
 * Used to name the columns
 */
public class ProcessingDateDefs {

    public static final int RECKEY1 = 1;
    public static final int DAYDATE = 2;
    public static final int ISPROCESSINGDAY = 3;
    public static final int ISWEEKENDDAY = 4;
    public static final int ISHOLIDAY = 5;
    public static final int HOLIDAYNAME = 6;
    public static final int COMMENT = 7;

}
