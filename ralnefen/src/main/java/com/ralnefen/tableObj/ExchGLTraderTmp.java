/*
 * Holds one row of the ExchGLTraderTmp table and converts it between text, JDBC and SQL forms.
 * Every path uses the column numbers from ExchGLTraderTmpDefs. getValue and setValue turn single
 * columns into strings and back. populateValues reads a row by column position. setPrepareValues
 * binds the fields to the statement from getInsertStmt, and getUpdateStmt builds a literal update
 * that selects the row by RecKey1. copyValues feeds getValue into setValue, so it relies on each
 * column's text form parsing back into the same field type.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExchGLTraderTmp implements Serializable {
    Date now = new Date();  

    private long UsrRecKey1 = 0;
    private long RecKey1 = 0;
    private long RecKey2 = 0;
    private String TradeNum = "";
    private int TradeAcctNumID = 1;
    private String TradeAcctNum = "";
    private int TraderIdentID = 1;
    private String TraderIdent = "";
    /**
     * A null EffectDate means the row has no date: getValue shows it as ZEROFORMAT and
     * setPrepareValues binds it through setDate as null.
     */
    private java.sql.Date EffectDate = null;
    private int EntShortNameID = 1;
    private int GLCCYID = 1;
    private int GLAcctNumID = 1;
    /**
     * setValue rounds amounts to ten decimal places, but populateValues and clearFlds store them
     * at whatever scale they arrive with.
     */
    private BigDecimal NativeAmount = new BigDecimal(0);
    private BigDecimal BaseAmount = new BigDecimal(0);
    /**
     * ConvRate is a double, so getValue prints it with Double.toString; the default 0 comes out as
     * "0.0".
     */
    private double ConvRate = 0;
    private BigDecimal UpdBaseAmount = new BigDecimal(0);
    /**
     * dateFormatter and dateOutFormatter use the same month/day/year pattern, so text written by
     * getValue parses back in setValue; dateDBFormatter is setValue's fallback for year-month-day
     * input.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    /**
     * Scratch slot that holds a parsed date between setValue's two parse attempts; setValue sets
     * it back to null once EffectDate is stored.
     */
    Date curDate = null;
    /**
     * Text that stands for a missing date: getValue returns it when EffectDate is null, and
     * setValue skips it, leaving EffectDate as it was.
     */
    private final String ZEROFORMAT = "00/00/0000";
    /**
     * Set when the month/day/year parse fails, which tells setValue to try the year-month-day
     * pattern next.
     */
    boolean parseFail = false;

    /**
     * Column number that the most recent setValue call rejected, or -1 when that call succeeded.
     */
    public int colInError = -1;
    public final String tableName = "ExchGLTraderTmp";
    /**
     * Index i holds the name of column i+1 in ExchGLTraderTmpDefs; for example, index 8 is
     * "EffectDate" for EFFECTDATE = 9.
     */
    public final Object[] RealColNames = {"UsrRecKey1","RecKey1","RecKey2","TradeNum","TradeAcctNumID","TradeAcctNum","TraderIdentID","TraderIdent","EffectDate","EntShortNameID","GLCCYID","GLAcctNumID","NativeAmount","BaseAmount","ConvRate","UpdBaseAmount"};

    /**
     * @return true or false - is this table a master rec table or tmp rec table 
     */
    public boolean isMasterRec() {
        return false;
    }
    /**
     * Returns one column as text, or null for a column number with no case; numbers use their
     * standard toString forms.
     */
    public String getValue(int fieldName)    //The various field names as defined in ExchGLTraderTmpdefs.java
    {
      switch ( fieldName )
      {
         case ExchGLTraderTmpDefs.USRRECKEY1:
             return Long.toString(UsrRecKey1);
         case ExchGLTraderTmpDefs.RECKEY1:
             return Long.toString(RecKey1);
         case ExchGLTraderTmpDefs.RECKEY2:
             return Long.toString(RecKey2);
         case ExchGLTraderTmpDefs.TRADENUM:
             return TradeNum;
         case ExchGLTraderTmpDefs.TRADEACCTNUMID:
             return Integer.toString(TradeAcctNumID);
         case ExchGLTraderTmpDefs.TRADEACCTNUM:
             return TradeAcctNum;
         case ExchGLTraderTmpDefs.TRADERIDENTID:
             return Integer.toString(TraderIdentID);
         case ExchGLTraderTmpDefs.TRADERIDENT:
             return TraderIdent;
         case ExchGLTraderTmpDefs.EFFECTDATE:
            // Gives callers a string rather than null; setValue reads this placeholder as "no
            // date".
            if (EffectDate == null){
                return ZEROFORMAT;
            } else {
                return dateOutFormatter.format(EffectDate);
            }
         case ExchGLTraderTmpDefs.ENTSHORTNAMEID:
             return Integer.toString(EntShortNameID);
         case ExchGLTraderTmpDefs.GLCCYID:
             return Integer.toString(GLCCYID);
         case ExchGLTraderTmpDefs.GLACCTNUMID:
             return Integer.toString(GLAcctNumID);
         case ExchGLTraderTmpDefs.NATIVEAMOUNT:
             // A null amount, as populateValues stores for SQL NULL, comes out as "0.0", so
             // copyValues turns it into a zero amount.
             if (NativeAmount == null)
                 return Double.toString(0);
            else
                 return NativeAmount.toString();
         case ExchGLTraderTmpDefs.BASEAMOUNT:
             if (BaseAmount == null)
                 return Double.toString(0);
            else
                 return BaseAmount.toString();
         case ExchGLTraderTmpDefs.CONVRATE:
             return Double.toString(ConvRate);
         case ExchGLTraderTmpDefs.UPDBASEAMOUNT:
             if (UpdBaseAmount == null)
                 return Double.toString(0);
            else
                 return UpdBaseAmount.toString();
         default:
             return null;
      }
    }
    /**
     * Parses aValue into one column's field. It returns 1 on success, and also for column numbers
     * with no case, which change nothing. On bad text it returns -1 with colInError set, and the
     * field keeps its old value. For the long and int columns a null fails, while for text, date
     * and BigDecimal columns a null leaves the field unchanged.
     */
    public int setValue(int fieldName, String aValue) {   //The various field names as defined in ExchGLTraderTmpdefs.java
        long tmpID;
        int tmpDbID;
        // Reset first, so colInError reflects only this call.
        colInError = -1;
        switch (fieldName) {
            case ExchGLTraderTmpDefs.USRRECKEY1:
                try {
                    // The parse result goes into a local first, so a NumberFormatException leaves
                    // UsrRecKey1 untouched; Long.parseLong also throws that exception for null, so
                    // null is rejected.
                    tmpID = Long.parseLong(aValue);
                    UsrRecKey1 = tmpID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.USRRECKEY1;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.RECKEY1:
                try {
                    tmpID = Long.parseLong(aValue);
                    RecKey1 = tmpID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.RECKEY1;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.RECKEY2:
                try {
                    tmpID = Long.parseLong(aValue);
                    RecKey2 = tmpID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.RECKEY2;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.TRADENUM:
                // A null is ignored, but an empty string is accepted and stored.
                if (aValue != null) {
                    TradeNum = null;
                    TradeNum = aValue;
                }
                break;
            case ExchGLTraderTmpDefs.TRADEACCTNUMID:
                try {
                    tmpDbID = Integer.parseInt(aValue);
                    TradeAcctNumID = tmpDbID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.TRADEACCTNUMID;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.TRADEACCTNUM:
                if (aValue != null) {
                    TradeAcctNum = null;
                    TradeAcctNum = aValue;
                }
                break;
            case ExchGLTraderTmpDefs.TRADERIDENTID:
                try {
                    tmpDbID = Integer.parseInt(aValue);
                    TraderIdentID = tmpDbID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.TRADERIDENTID;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.TRADERIDENT:
                if (aValue != null) {
                    TraderIdent = null;
                    TraderIdent = aValue;
                }
                break;
           case ExchGLTraderTmpDefs.EFFECTDATE:
                // parseFail is a field, so it is reset here to stop a previous call's result from
                // sending this call down the fallback path.
                parseFail = false;
                // Neither null nor ZEROFORMAT clears an existing date; both skip the update.
                if ((aValue != null) && (!aValue.equals(ZEROFORMAT))) {
                    try {
                        // First tries the month/day/year form that getValue writes; if that fails,
                        // it tries year-month-day, and the column is rejected only when both
                        // patterns fail.
                        curDate = dateFormatter.parse(aValue);
                    } catch (ParseException ex) {
                        curDate = null;
                        parseFail = true;
                    }
                    if (parseFail) {
                        try {
                            curDate = dateDBFormatter.parse(aValue);
                        } catch (ParseException ex) {
                            colInError = ExchGLTraderTmpDefs.EFFECTDATE;
                            return -1;
                        }
                    }
                    EffectDate = null;
                    // Wraps the same millisecond time in java.sql.Date so that setPrepareValues
                    // can bind it with setDate.
                    EffectDate = new java.sql.Date(curDate.getTime());
                    curDate = null;
                }
                break;
            case ExchGLTraderTmpDefs.ENTSHORTNAMEID:
                try {
                    tmpDbID = Integer.parseInt(aValue);
                    EntShortNameID = tmpDbID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.ENTSHORTNAMEID;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.GLCCYID:
                try {
                    tmpDbID = Integer.parseInt(aValue);
                    GLCCYID = tmpDbID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.GLCCYID;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.GLACCTNUMID:
                try {
                    tmpDbID = Integer.parseInt(aValue);
                    GLAcctNumID = tmpDbID;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.GLACCTNUMID;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.NATIVEAMOUNT:
                try {
                    if (aValue != null) {
                        // This object is built only to check the text; a NumberFormatException
                        // here returns before NativeAmount is touched.
                        BigDecimal tmpNum = new BigDecimal(aValue);
                    }
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.NATIVEAMOUNT;
                    return -1;
                }
                if (aValue != null) {
                    NativeAmount = new BigDecimal(aValue);
                    // Rounds half up to ten places: "2.00000000005" becomes 2.0000000001, and "3"
                    // becomes 3.0000000000.
                    NativeAmount = NativeAmount.setScale(10,BigDecimal.ROUND_HALF_UP);
                }
               break;
            case ExchGLTraderTmpDefs.BASEAMOUNT:
                try {
                    if (aValue != null) {
                        BigDecimal tmpNum = new BigDecimal(aValue);
                    }
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.BASEAMOUNT;
                    return -1;
                }
                if (aValue != null) {
                    BaseAmount = new BigDecimal(aValue);
                    BaseAmount = BaseAmount.setScale(10,BigDecimal.ROUND_HALF_UP);
                }
               break;
            case ExchGLTraderTmpDefs.CONVRATE:
                try {
                    // Unlike the BigDecimal amounts, ConvRate is stored without rounding.
                    double tmpRate = Double.parseDouble(aValue);
                    ConvRate = tmpRate;
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.CONVRATE;
                    return -1;
                }
                break;
            case ExchGLTraderTmpDefs.UPDBASEAMOUNT:
                try {
                    if (aValue != null) {
                        BigDecimal tmpNum = new BigDecimal(aValue);
                    }
                } catch (NumberFormatException ne){
                    colInError = ExchGLTraderTmpDefs.UPDBASEAMOUNT;
                    return -1;
                }
                if (aValue != null) {
                    UpdBaseAmount = new BigDecimal(aValue);
                    UpdBaseAmount = UpdBaseAmount.setScale(10,BigDecimal.ROUND_HALF_UP);
                }
               break;
         }
         // Reached on success and for column numbers that match no case.
         return 1;
    }
    /**
     * @return - the insert statement for the current class
     */
    public static String getInsertStmt() {
        String insertStr = "Insert Into ExchGLTraderTmp (  UsrRecKey1, " +
        "RecKey1, " +
        "RecKey2, " +
        "TradeNum, " +
        "TradeAcctNumID, " +
        "TradeAcctNum, " +
        "TraderIdentID, " +
        "TraderIdent, " +
        "EffectDate, " +
        "EntShortNameID, " +
        "GLCCYID, " +
        "GLAcctNumID, " +
        "NativeAmount, " +
        "BaseAmount, " +
        "ConvRate, " +
        "UpdBaseAmount )" +
        "Values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
        " ?, ?, ?, ?, ?, ? )";
        return insertStr;
    }
    // Quotes a value as an SQL literal with its single quotes doubled; null becomes NULL
    private static String escapeSql(String value) {
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }
    /**
     * Builds a complete update with the values written inline. It sets every column except RecKey1
     * and RecKey2 and selects the row by RecKey1. Text is quoted by escapeSql, the date is quoted
     * in java.sql.Date's year-month-day form, and numbers use their toString forms.
     */
    public String getUpdateStmt() {
        String updateStr = "Update ExchGLTraderTmp set " +
        "UsrRecKey1 = " + UsrRecKey1 + ", " +
        "TradeNum = " + escapeSql(TradeNum) + ", " +
        "TradeAcctNumID = " + TradeAcctNumID + ", " +
        "TradeAcctNum = " + escapeSql(TradeAcctNum) + ", " +
        "TraderIdentID = " + TraderIdentID + ", " +
        "TraderIdent = " + escapeSql(TraderIdent) + ", " +
        "EffectDate = " + (EffectDate ==  null ? " null " : "'" + EffectDate.toString() + "'") + ", " +
        "EntShortNameID = " + EntShortNameID + ", " +
        "GLCCYID = " + GLCCYID + ", " +
        "GLAcctNumID = " + GLAcctNumID + ", " +
        "NativeAmount = " + NativeAmount + ", " +
        "BaseAmount = " + BaseAmount + ", " +
        "ConvRate = " + ConvRate + ", " +
        "UpdBaseAmount = " + UpdBaseAmount + " " +
        "Where RecKey1 = " + RecKey1 + ";";
        return updateStr;
    }
    /**
     * populateValues reads this result by position, so the table's column order must match the
     * ExchGLTraderTmpDefs numbers.
     */
    public static String getSelectStmt() {
        String selectStr = "Select * From ExchGLTraderTmp";
        return selectStr;
    }
    /**
     * Reads the current row by positions 1 to 16. An SQL NULL gives a null field for text, date
     * and BigDecimal columns, and gives 0 for long, int and double columns, as JDBC's primitive
     * getters return. Any exception is rethrown unchanged.
     */
    public void populateValues(ResultSet rs) throws Exception {
        try {
           UsrRecKey1 = rs.getLong(ExchGLTraderTmpDefs.USRRECKEY1);
           RecKey1 = rs.getLong(ExchGLTraderTmpDefs.RECKEY1);
           RecKey2 = rs.getLong(ExchGLTraderTmpDefs.RECKEY2);
           TradeNum = rs.getString(ExchGLTraderTmpDefs.TRADENUM);
           TradeAcctNumID = rs.getInt(ExchGLTraderTmpDefs.TRADEACCTNUMID);
           TradeAcctNum = rs.getString(ExchGLTraderTmpDefs.TRADEACCTNUM);
           TraderIdentID = rs.getInt(ExchGLTraderTmpDefs.TRADERIDENTID);
           TraderIdent = rs.getString(ExchGLTraderTmpDefs.TRADERIDENT);
           EffectDate = rs.getDate(ExchGLTraderTmpDefs.EFFECTDATE);
           EntShortNameID = rs.getInt(ExchGLTraderTmpDefs.ENTSHORTNAMEID);
           GLCCYID = rs.getInt(ExchGLTraderTmpDefs.GLCCYID);
           GLAcctNumID = rs.getInt(ExchGLTraderTmpDefs.GLACCTNUMID);
           NativeAmount = rs.getBigDecimal(ExchGLTraderTmpDefs.NATIVEAMOUNT);
           BaseAmount = rs.getBigDecimal(ExchGLTraderTmpDefs.BASEAMOUNT);
           ConvRate = rs.getDouble(ExchGLTraderTmpDefs.CONVRATE);
           UpdBaseAmount = rs.getBigDecimal(ExchGLTraderTmpDefs.UPDBASEAMOUNT);
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Binds each field at the position given by its ExchGLTraderTmpDefs constant, which matches
     * the column order of getInsertStmt, so it belongs with that statement.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        try {
           ps.setLong(ExchGLTraderTmpDefs.USRRECKEY1, UsrRecKey1);
           ps.setLong(ExchGLTraderTmpDefs.RECKEY1, RecKey1);
           ps.setLong(ExchGLTraderTmpDefs.RECKEY2, RecKey2);
           ps.setString(ExchGLTraderTmpDefs.TRADENUM,TradeNum);
           ps.setInt(ExchGLTraderTmpDefs.TRADEACCTNUMID, TradeAcctNumID);
           ps.setString(ExchGLTraderTmpDefs.TRADEACCTNUM,TradeAcctNum);
           ps.setInt(ExchGLTraderTmpDefs.TRADERIDENTID, TraderIdentID);
           ps.setString(ExchGLTraderTmpDefs.TRADERIDENT,TraderIdent);
           ps.setDate(ExchGLTraderTmpDefs.EFFECTDATE,EffectDate);
           ps.setInt(ExchGLTraderTmpDefs.ENTSHORTNAMEID, EntShortNameID);
           ps.setInt(ExchGLTraderTmpDefs.GLCCYID, GLCCYID);
           ps.setInt(ExchGLTraderTmpDefs.GLACCTNUMID, GLAcctNumID);
           ps.setBigDecimal(ExchGLTraderTmpDefs.NATIVEAMOUNT,NativeAmount);
           ps.setBigDecimal(ExchGLTraderTmpDefs.BASEAMOUNT,BaseAmount);
           ps.setDouble(ExchGLTraderTmpDefs.CONVRATE,ConvRate);
           ps.setBigDecimal(ExchGLTraderTmpDefs.UPDBASEAMOUNT,UpdBaseAmount);
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Restores the same defaults as the field initialisers: keys 0, ID columns 1, empty text, null
     * date and zero amounts.
     */
    public  void clearFlds() {
        UsrRecKey1 = 0;
        RecKey1 = 0;
        RecKey2 = 0;
        TradeNum = "";
        TradeAcctNumID = 1;
        TradeAcctNum = "";
        TraderIdentID = 1;
        TraderIdent = "";
        EffectDate = null;
        EntShortNameID = 1;
        GLCCYID = 1;
        GLAcctNumID = 1;
        NativeAmount = null;
        NativeAmount = new BigDecimal(0);
        BaseAmount = null;
        BaseAmount = new BigDecimal(0);
        ConvRate = 0;
        UpdBaseAmount = null;
        UpdBaseAmount = new BigDecimal(0);
    }

    /**
     * Copies each column through its text form, so every value passes through setValue's parsing;
     * amounts come back rounded to ten places, and null amounts become zero.
     */
    public void copyValues(ExchGLTraderTmp fromObj) {
        setValue(ExchGLTraderTmpDefs.USRRECKEY1, fromObj.getValue(ExchGLTraderTmpDefs.USRRECKEY1));
        setValue(ExchGLTraderTmpDefs.RECKEY1, fromObj.getValue(ExchGLTraderTmpDefs.RECKEY1));
        setValue(ExchGLTraderTmpDefs.RECKEY2, fromObj.getValue(ExchGLTraderTmpDefs.RECKEY2));
        setValue(ExchGLTraderTmpDefs.TRADENUM, fromObj.getValue(ExchGLTraderTmpDefs.TRADENUM));
        setValue(ExchGLTraderTmpDefs.TRADEACCTNUMID, fromObj.getValue(ExchGLTraderTmpDefs.TRADEACCTNUMID));
        setValue(ExchGLTraderTmpDefs.TRADEACCTNUM, fromObj.getValue(ExchGLTraderTmpDefs.TRADEACCTNUM));
        setValue(ExchGLTraderTmpDefs.TRADERIDENTID, fromObj.getValue(ExchGLTraderTmpDefs.TRADERIDENTID));
        setValue(ExchGLTraderTmpDefs.TRADERIDENT, fromObj.getValue(ExchGLTraderTmpDefs.TRADERIDENT));
        // getValue returns ZEROFORMAT for a null source date and setValue ignores it, so without
        // this reset an earlier date in this object would survive the copy.
        EffectDate = null;
        setValue(ExchGLTraderTmpDefs.EFFECTDATE, fromObj.getValue(ExchGLTraderTmpDefs.EFFECTDATE));
        setValue(ExchGLTraderTmpDefs.ENTSHORTNAMEID, fromObj.getValue(ExchGLTraderTmpDefs.ENTSHORTNAMEID));
        setValue(ExchGLTraderTmpDefs.GLCCYID, fromObj.getValue(ExchGLTraderTmpDefs.GLCCYID));
        setValue(ExchGLTraderTmpDefs.GLACCTNUMID, fromObj.getValue(ExchGLTraderTmpDefs.GLACCTNUMID));
        setValue(ExchGLTraderTmpDefs.NATIVEAMOUNT, fromObj.getValue(ExchGLTraderTmpDefs.NATIVEAMOUNT));
        setValue(ExchGLTraderTmpDefs.BASEAMOUNT, fromObj.getValue(ExchGLTraderTmpDefs.BASEAMOUNT));
        // Double.toString followed by Double.parseDouble gives back the same double, so ConvRate
        // copies exactly.
        setValue(ExchGLTraderTmpDefs.CONVRATE, fromObj.getValue(ExchGLTraderTmpDefs.CONVRATE));
        setValue(ExchGLTraderTmpDefs.UPDBASEAMOUNT, fromObj.getValue(ExchGLTraderTmpDefs.UPDBASEAMOUNT));
    }

}
