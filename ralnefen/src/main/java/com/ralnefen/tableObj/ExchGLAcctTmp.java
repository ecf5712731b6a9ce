/*
 * Holds one row of the ExchGLAcctTmp table and converts it between three forms: strings keyed by
 * the field numbers in ExchGLAcctTmpDefs, JDBC result sets and prepared statements, and literal
 * SQL text. getValue and setValue form a string round trip, which copyValues uses to copy a whole
 * record field by field. setValue validates each value and reports the failing field number in
 * colInError. getInsertStmt and setPrepareValues share the same 16-position column order, as do
 * getSelectStmt and populateValues. clearFlds returns every field to the defaults the initializers
 * give.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
-- ----------------------------------------------------------------------------
Drop Table If Exists ExchGLAcctTmp;
Create Table ExchGLAcctTmp
(
    UsrRecKey1         Bigint DEFAULT '0'
  , RecKey1            Bigint PRIMARY KEY
  , RecKey2            Bigint DEFAULT '0'
     -- Trade Primary Group
  ,  TradeNum          VARCHAR(40)
  ,  TradeAcctNumID    Int
  ,  TradeAcctNum      Varchar(15)
  ,  TraderIdentID     Int
  ,  TraderIdent       Varchar(15)
  ,  EffectDate        Date
     -- Ent Primary Group
  ,  EntShortNameID    Int
  ,  GLCCYID           int
  ,  GLAcctNumID       int
  ,  NativeAmount      DECIMAL(27,10)
  ,  BaseAmount        DECIMAL(27,10)
  ,  ConvRate          DECIMAL(9,4)
  ,  UpdBaseAmount     DECIMAL(27,10)
);
 *
-- ----------------------------------------------------------------------------
 */
public class ExchGLAcctTmp implements Serializable {
    Date now = new Date();

  /**
   * These are the record keys. RecKey1 is the primary key in the schema and is the only column
   * getUpdateStmt uses in its Where clause.
   */
  private long UsrRecKey1  = 0;
  private long RecKey1  = 0;
  private long RecKey2   = 0;

  /* Primary Trades Group */
  private String TradeNum = "";
  /**
   * ID fields default to 1 rather than 0, both here and in clearFlds.
   */
  private int TradeAcctNumID = 1;
  private String TradeAcctNum = "";
  private int TraderIdentID = 1;
  private String TraderIdent = "";
  private java.sql.Date EffectDate = null;

  /* Ent Amounts Group */
  private int EntShortNameID = 1;
  private int GLCCYID = 1;
  private int GLAcctNumID = 1;
  /**
   * setValue keeps amounts at scale 10, matching the DECIMAL(27,10) columns.
   */
  private BigDecimal NativeAmount = new BigDecimal(0);
  private BigDecimal BaseAmount = new BigDecimal(0);
  private double ConvRate = 0;
  private BigDecimal UpdBaseAmount = new BigDecimal(0);


  /**
   * setValue parses dates with dateFormatter first and falls back to dateDBFormatter. getValue
   * formats with dateOutFormatter, which uses the same pattern, so a date from getValue parses
   * back with the first pattern.
   */
  final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
  final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
  final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Scratch state for date parsing in setValue. parseFail is reset at the start of each date call,
   * and curDate is cleared after use.
   */
  Date curDate = null;
  /**
   * Placeholder text for a missing date. getValue returns it when EffectDate is null, and setValue
   * ignores it, leaving EffectDate unchanged.
   */
  private final String ZEROFORMAT = "00/00/0000";
  boolean parseFail = false;
  /**
   * Field number (1 to 16) of the last value setValue rejected, or -1 after a successful call.
   */
  public int colInError  = -1;

  public final String tableName = "ExchGLAcctTmp";

  /**
   * Column names in table order. The position of each name, counted from 1, equals its
   * ExchGLAcctTmpDefs constant.
   */
  public final Object[] RealColNames = {
   "UsrRecKey1"
  , "RecKey1"
  , "RecKey2"

    /* *** Trade Primary Group **** */
  , "TradeNum"
  , "TradeAcctNumID"
  , "TradeAcctNum"
  , "TraderIdentID"
  , "TraderIdent"
  , "EffectDate"

    /* **** Ent Primary Group *** */
  , "EntShortNameID"
  , "GLCCYID"
  , "GLAcctNumID"
  , "NativeAmount"
  , "BaseAmount"
  , "ConvRate"
  , "UpdBaseAmount"
    };

  public boolean isMasterRec(){
    return false;
  }

  /**
   * Returns the field named by an ExchGLAcctTmpDefs number as text, or null for a number outside 1
   * to 16. A null EffectDate becomes ZEROFORMAT and a null amount becomes "0.0", so setValue can
   * read any result back. For example, a null BaseAmount yields "0.0", which setValue stores as
   * zero at scale 10.
   */
  public String getValue(int fieldName){

   switch(fieldName){
      case ExchGLAcctTmpDefs.USRRECKEY1:
          return Long.toString(UsrRecKey1);
      case ExchGLAcctTmpDefs.RECKEY1:
          return Long.toString(RecKey1);
      case ExchGLAcctTmpDefs.RECKEY2:
          return Long.toString(RecKey2);
      case ExchGLAcctTmpDefs.TRADENUM:
          return TradeNum;
      case ExchGLAcctTmpDefs.TRADEACCTNUMID:
          return Integer.toString(TradeAcctNumID);
      case ExchGLAcctTmpDefs.TRADEACCTNUM:
          return TradeAcctNum;
      case ExchGLAcctTmpDefs.TRADERIDENTID:
          return Integer.toString(TraderIdentID);
      case ExchGLAcctTmpDefs.TRADERIDENT:
          return TraderIdent;
      case ExchGLAcctTmpDefs.EFFECTDATE:
          if (EffectDate==null)
            return ZEROFORMAT;
          else
            return dateOutFormatter.format(EffectDate);
      case ExchGLAcctTmpDefs.ENTSHORTNAMEID:
          return Integer.toString(EntShortNameID);
      case ExchGLAcctTmpDefs.GLCCYID:
          return Integer.toString(GLCCYID);
      case ExchGLAcctTmpDefs.GLACCTNUMID:
          return Integer.toString(GLAcctNumID);
      case ExchGLAcctTmpDefs.NATIVEAMOUNT:
          if (NativeAmount==null)
            return Double.toString(0);
          else
            return NativeAmount.toString();
      case ExchGLAcctTmpDefs.BASEAMOUNT:
          if (BaseAmount==null)
            return Double.toString(0);
          else
            return BaseAmount.toString();
      case ExchGLAcctTmpDefs.CONVRATE:
          return Double.toString(ConvRate);
      case ExchGLAcctTmpDefs.UPDBASEAMOUNT:
          if (UpdBaseAmount==null)
            return Double.toString(0);
          else
            return UpdBaseAmount.toString();
      }
    return null;
  }
  /**
   * Parses aValue into the field named by fieldName and returns 1. If the text does not parse, it
   * returns -1, sets colInError to that field number and leaves the field at its old value. A null
   * string field or null amount is ignored, while a null key or ID fails to parse. For example,
   * setValue(ExchGLAcctTmpDefs.TRADEACCTNUMID, "12x") sets colInError to 5 and returns -1. An
   * unknown field number changes nothing and still returns 1.
   */
  public int setValue(int fieldName,String aValue){
    // Reset first so that a success after an earlier failure reports no error.
    colInError = -1;

    switch (fieldName){
      case ExchGLAcctTmpDefs.USRRECKEY1:
        try{ long tmpID = Long.parseLong(aValue);
             UsrRecKey1 = tmpID;
        } catch (NumberFormatException ne) {  colInError = 1; return -1;}
       break;
      case ExchGLAcctTmpDefs.RECKEY1:
        try{ long tmpID = Long.parseLong(aValue);
             RecKey1 = tmpID;
        } catch (NumberFormatException ne) {  colInError = 2; return -1; }
       break;
      case ExchGLAcctTmpDefs.RECKEY2:
        try{ long tmpID = Long.parseLong(aValue);
             RecKey2 = tmpID;
        } catch (NumberFormatException ne) {  colInError = 3; return -1; }
       break;
      case ExchGLAcctTmpDefs.TRADENUM:
          if (aValue != null) {
              TradeNum = null;
              TradeNum = aValue;
          }
       break;
      case ExchGLAcctTmpDefs.TRADEACCTNUMID:
        try{ int tmpID = Integer.parseInt(aValue);
             TradeAcctNumID = tmpID;
        } catch (NumberFormatException ne) {  colInError = 5; return -1; }
       break;
      case ExchGLAcctTmpDefs.TRADEACCTNUM:
          if (aValue != null) {
              TradeAcctNum = null;
              TradeAcctNum = aValue;
          }
       break;
      case ExchGLAcctTmpDefs.TRADERIDENTID:
        try{ int tmpID = Integer.parseInt(aValue);
             TraderIdentID = tmpID;
        } catch (NumberFormatException ne) {  colInError = 7; return -1; }
       break;
      case ExchGLAcctTmpDefs.TRADERIDENT:
          if (aValue != null) {
              TraderIdent = null;
              TraderIdent = aValue;
          }
       break;
      case ExchGLAcctTmpDefs.EFFECTDATE:
          parseFail = false;
          // A null value or ZEROFORMAT leaves EffectDate as it is, which is why copyValues clears
          // the date before copying.
          if (aValue != null && !aValue.equals(ZEROFORMAT)) {
              try {
                  // MM/dd/yyyy is tried first. If it fails, the database form yyyy-MM-dd is tried,
                  // and the field is marked in error only when both fail.
                  curDate = dateFormatter.parse(aValue);
              } catch (ParseException ex) {
                  curDate = null;
                  parseFail = true;
                }

              // fall back to the database date format
              if (parseFail) {
                  try {
                      curDate = dateDBFormatter.parse(aValue);
                  } catch (ParseException ex) {
                      colInError = 9;
                      return -1;
                  }
              }
              EffectDate = null;
              // Stored as java.sql.Date so that setPrepareValues can bind it directly with
              // setDate.
              EffectDate = new java.sql.Date(curDate.getTime());
                curDate =  null;
          }
       break;
      case ExchGLAcctTmpDefs.ENTSHORTNAMEID:
        try{ int tmpID = Integer.parseInt(aValue);
             EntShortNameID = tmpID;
        } catch (NumberFormatException ne) {  colInError = 10; return -1; }
       break;
      case ExchGLAcctTmpDefs.GLCCYID:
        try{ int tmpID = Integer.parseInt(aValue);
             GLCCYID = tmpID;
        } catch (NumberFormatException ne) {  colInError = 11; return -1; }
       break;
      case ExchGLAcctTmpDefs.GLACCTNUMID:
        try{ int tmpID = Integer.parseInt(aValue);
             GLAcctNumID = tmpID;
        } catch (NumberFormatException ne) {  colInError = 12; return -1; }
       break;
      case ExchGLAcctTmpDefs.NATIVEAMOUNT:
          // The string is parsed once only to validate it, so a bad value returns before
          // NativeAmount is touched.
          try{     if (aValue != null) {
                        new BigDecimal(aValue);
                   }
              } catch (NumberFormatException ne) {  colInError = 13; return -1;}
          if (aValue != null) {
              NativeAmount = new BigDecimal(aValue);
              // Rounds half up to 10 decimal places; for example, "1.23456789015" becomes
              // 1.2345678902.
              NativeAmount = NativeAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
          }
          break;
      case ExchGLAcctTmpDefs.BASEAMOUNT:
          try{     if (aValue != null) {
              new BigDecimal(aValue);
          }
          } catch (NumberFormatException ne) {  colInError = 14; return -1;}
          if (aValue != null) {
              BaseAmount = new BigDecimal(aValue);
              BaseAmount = BaseAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
          }
          break;
      case ExchGLAcctTmpDefs.CONVRATE:
        try{ double tmpID = Double.parseDouble(aValue);
             ConvRate = tmpID;
        } catch (NumberFormatException ne) {  colInError = 15; return -1; }
       break;
      case ExchGLAcctTmpDefs.UPDBASEAMOUNT:
          try{     if (aValue != null) {
              new BigDecimal(aValue);
          }
          } catch (NumberFormatException ne) {  colInError = 16; return -1;}
          if (aValue != null) {
              UpdBaseAmount = new BigDecimal(aValue);
              UpdBaseAmount = UpdBaseAmount.setScale(10, BigDecimal.ROUND_HALF_UP);
          }
          break;
    }


    return 1;
  }
/**
 * getInsertStmt - Produces an SQL Insert Statement with Question mark place holders.  These
 *                 should be set by the caller by the parameter number.
 * @return String
 */
  public static String getInsertStmt(){
      // The 16 placeholders follow RealColNames order, and setPrepareValues binds parameters 1 to
      // 16 in that same order.
      String insertStr = "Insert Into ExchGLAcctTmp " +
            "(" +
          "  UsrRecKey1, RecKey1, RecKey2, TradeNum, TradeAcctNumID, TradeAcctNum, TraderIdentID, TraderIdent, EffectDate, EntShortNameID, GLCCYID, GLAcctNumID, NativeAmount, BaseAmount, ConvRate, UpdBaseAmount " +
            ")" +
            "Values (" +
          "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
          " ?, ?, ?, ?, ?, ?" +
        " )";
        return insertStr;
  }

    /**
     * Builds a complete Update statement with the values written into the text instead of bound as
     * parameters. String fields go through sqlText. EffectDate is either quoted in java.sql.Date's
     * yyyy-mm-dd form or written as null. Numbers and BigDecimals are appended as their toString
     * text. RecKey1 identifies the row in the Where clause, and RecKey2 is not among the columns
     * set.
     */
    public String getUpdateStmt(){
        String updateStr = "Update ExchGLAcctTmp set ";
                updateStr = updateStr + "UsrRecKey1 = " + UsrRecKey1
              + ", TradeNum = " + sqlText(TradeNum) + ", "   + "TradeAcctNumID = " + TradeAcctNumID
              + ", TradeAcctNum = " + sqlText(TradeAcctNum) + ", "   + "TraderIdentID = " + TraderIdentID
              + ", TraderIdent = " + sqlText(TraderIdent) + ", "   + "EffectDate = " +
                ((EffectDate==null)
                    ? " null "
                    : "'" + EffectDate.toString() + "'")
              + ", EntShortNameID = " + EntShortNameID
              + ", GLCCYID = " + GLCCYID + ", "   + "GLAcctNumID = " + GLAcctNumID + ", "   + "NativeAmount = " + NativeAmount
              + ", BaseAmount = " + BaseAmount + ", "   + "ConvRate = " + ConvRate + ", "   + "UpdBaseAmount = " + UpdBaseAmount
              + " Where RecKey1 = " + RecKey1 + ";";

          return updateStr;
    }

    // doubles single quotes so a value cannot end its SQL string literal
    private static String escapeSql(String value){
        return (value == null) ? null : value.replace("'", "''");
    }

    // quoted, escaped SQL literal, or SQL null for a null value
    private static String sqlText(String value){
        return (value == null) ? "null" : "'" + escapeSql(value) + "'";
    }

  /**
   * getSelectStmt - Produces an SQL Select Statement with no Where clause.
   * @return String
   */
    public static String getSelectStmt(){
        // With no Where clause, every row is returned, with columns in table order for
        // populateValues.
        String selectStr = "Select * From ExchGLAcctTmp";

        return selectStr;
    }


    /**
     * Reads columns by position 1 to 16, so it depends on the result columns arriving in
     * RealColNames order, as they do from getSelectStmt. getBigDecimal returns null for SQL NULL,
     * which leaves that amount null. Exceptions are rethrown unchanged.
     */
    public void populateValues(ResultSet rs) throws Exception {

      try{
           UsrRecKey1 = rs.getLong(1);
           RecKey1 = rs.getLong(2);
           RecKey2 = rs.getLong(3);
           TradeNum =  rs.getString(4) ;
           TradeAcctNumID  =  rs.getInt(5) ;
           TradeAcctNum =  rs.getString(6) ;
           TraderIdentID  =  rs.getInt(7) ;
           TraderIdent =  rs.getString(8) ;
           EffectDate =   rs.getDate(9) ;
           EntShortNameID  =  rs.getInt(10) ;
           GLCCYID =  rs.getInt(11) ;
           GLAcctNumID  =  rs.getInt(12) ;
           NativeAmount  =  rs.getBigDecimal(13) ;
           BaseAmount  =  rs.getBigDecimal(14) ;
           ConvRate  =  rs.getDouble(15) ;
           UpdBaseAmount  =  rs.getBigDecimal(16) ;
         } catch (Exception e) { throw e; }
    }


    /**
     * Binds parameter indexes 1 to 16 to match the placeholders of getInsertStmt. A null
     * EffectDate or amount is passed to the driver as it is.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
         try{
           ps.setLong(1,UsrRecKey1);
           ps.setLong(2,RecKey1);
           ps.setLong(3,RecKey2);
           ps.setString(4,TradeNum);
           ps.setInt(5,TradeAcctNumID );
           ps.setString(6,TradeAcctNum);
           ps.setInt(7,TraderIdentID );
           ps.setString(8,TraderIdent);
           ps.setDate(9,EffectDate);
           ps.setInt(10,EntShortNameID );
           ps.setInt(11,GLCCYID );
           ps.setInt(12,GLAcctNumID );
           ps.setBigDecimal(13,NativeAmount);
           ps.setBigDecimal(14,BaseAmount);
           ps.setDouble(15,ConvRate );
           ps.setBigDecimal(16,UpdBaseAmount);
 } catch (Exception e) { throw e; }
    }
    /**
     * Restores the field initializer defaults: keys 0, text fields empty, IDs 1, date null,
     * amounts and rate zero.
     */
    public void clearFlds(){

          UsrRecKey1  = 0;
          RecKey1  = 0;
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
        ConvRate = 0.0;
        UpdBaseAmount = null;
        UpdBaseAmount = new BigDecimal(0);

    }
    /**
     * Copies through the string form of each field, so every value passes through setValue's
     * parsing, and amounts are rescaled to 10 places.
     */
    public void copyValues(ExchGLAcctTmp fromObj){

          setValue(1,fromObj.getValue(1));
          setValue(2,fromObj.getValue(2));
          setValue(3,fromObj.getValue(3));
          setValue(4,fromObj.getValue(4));
          setValue(5,fromObj.getValue(5));
          setValue(6,fromObj.getValue(6));
          setValue(7,fromObj.getValue(7));
          setValue(8,fromObj.getValue(8));
          // Cleared first because setValue leaves the date unchanged for ZEROFORMAT, the text
          // getValue gives for a null date. Without this step, a null source date would keep this
          // object's old date.
          EffectDate = null;
          setValue(9,fromObj.getValue(9));
          setValue(10,fromObj.getValue(10));
          setValue(11,fromObj.getValue(11));
          setValue(12,fromObj.getValue(12));
          setValue(13,fromObj.getValue(13));
          setValue(14,fromObj.getValue(14));
          setValue(15,fromObj.getValue(15));
          setValue(16,fromObj.getValue(16));
    }
}
