/*
 * Holds one trade row as 53 numbered fields and converts it between delimited text, JDBC calls and
 * SQL text. getValue and setValue are the hub: each index from 1 to 53 maps to one field, text
 * goes in through setValue, whose int result and colInError report a bad column, and comes out
 * through getValue in forms setValue reads back. parseRow, parseUploadRow and toString loop over
 * indices 1 to 49, the length of RealColNames, while copyValues covers all 53. The database side
 * works by position instead: getInsertStmt's 52 columns line up with setPrepareValues' parameters
 * and populateValues' result set columns, while getUpdateStmt writes the values straight into the
 * SQL text. Date parsing shares the instance's formatters and the scratch fields curDate and
 * parseFail.
 */
package com.ralnefen.recObj;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This object represents the MainTrade table in our database
 * <p>Title: TradeCaptureRec</p>
 **/
public final class TradeCaptureRec
    implements Serializable{
   /**
    * Captured once at construction; it only seeds the Timestamp field below, so that field holds
    * the creation time until setValue(53) or copyValues replaces it.
    */
   Date now = new Date();
   /**
    * RecKey1 and RecKey2 together pick the row in getUpdateStmt's WHERE clause, which is why that
    * statement never sets them; setIDValues copies just this pair.
    */
   private  long RecKey1 = 0;
   private  long RecKey2 = 0;
   private  String Source = "";
   private String TradeType = "";
   private String TradeNum = "";
   /**
    * ID fields start at 1 rather than 0, and parseUploadRow skips a "0" token, so an upload row
    * with 0 in an ID column leaves the ID at 1.
    */
   private  int InstrTypeCodeID = 1;
   private  int InstrumentID = 1;
   private int ExchCodeID = 1;
   /**
    * Date fields stay null until set; getValue writes a null one as 00/00/0000, and setValue
    * treats that text as "leave unchanged", so null survives a text round trip.
    */
   private   java.sql.Date TradeDate = null;
   /**
    * EntryDate is the one date with a time of day, and unlike the others getValue returns null for
    * it when unset instead of 00/00/0000.
    */
   private   Timestamp EntryDate = null;
   private   java.sql.Date EffectDate = null;
   private   String BuySell = "";
   private   double TargetQty = 0;
   private   double PlacedQty = 0;
   /**
    * getValue writes FilledQty as a whole number, so a fill of 12.7 comes back from a text round
    * trip as 12.
    */
   private   double FilledQty = 0;
   private java.sql.Date SettleDate = null;
   private String ContractMonth = "";
   private String ContractYear = "";
   /**
    * Prices start at zero rather than null; if populateValues reads a SQL NULL into one, getValue
    * writes it as 0.0.
    */
   private   BigDecimal StrikePrice = new BigDecimal(0.0);
   private String PutCall = "";
   private String OrderType = "";
   private BigDecimal TargetPrice = new BigDecimal(0.0);
   private BigDecimal DecimalPrice = new BigDecimal(0.0);
   private BigDecimal DisplayPrice = new BigDecimal(0.0);
   private   int FirmCodeID = 1;
   private   int TraderIdentID = 1;
   private   int StrategyNameID = 1;
   private   int SpcShortNameID = 1;
   private   int SpcComCodeID = 1;
   /**
    * Flags are written as true/false by getValue and as 1/0 by getUpdateStmt, and setValue reads
    * 1, 0, true or false.
    */
   private   boolean IsSpread = false;
   private  int EnteredByID = 1;
   private String TicketNum = "";
   private   int AllocSchemeID = 1;
   private   int OrgAllocSchemeID = 1;
   private java.sql.Date Expiration = null;
   private java.sql.Date FirstNotice = null;
   private java.sql.Date LastTradeDate = null;
   private boolean IsBL = false;
   private double BuyLongQty = 0;
   private boolean IsSL = false;
   private double SellLongQty = 0;
   private boolean IsCS = false;
   private double ClosedShortQty = 0;
   private boolean IsSS = false;
   private double SellShortQty = 0;
   private String Comment = "";
   /**
    * IsUpdateAble is the only flag that starts true; clearFlds resets it to true as well.
    */
   private boolean IsUpdateAble = true;
   private boolean IsLocked = false;
   private boolean IsRecHidden = false;
   /**
    * StateFld, IsProcessed and IsCancelled are fields 50 to 52: stored by the SQL methods but
    * outside RealColNames, so toString, parseRow and parseUploadRow never touch them.
    */
   private String StateFld = "";
   private boolean IsProcessed = false;
   private boolean IsCancelled = false;
   /**
    * Field 53 is in no SQL statement and not in RealColNames, so only getValue, setValue and
    * copyValues read or write it.
    */
   private Timestamp Timestamp = new Timestamp(now.getTime());


   /**
    * dateFormatter parses MM/dd/yyyy input and dateOutFormatter formats the same pattern on
    * output; SimpleDateFormat is lenient by default, so a month of 13 rolls over into the next
    * year instead of failing.
    */
   final SimpleDateFormat dateFormatter =
   new SimpleDateFormat("MM/dd/yyyy");

   final SimpleDateFormat dateOutFormatter =
   new SimpleDateFormat("MM/dd/yyyy");

   /**
    * Fallback input pattern for the date fields, the same form java.sql.Date.toString produces and
    * getUpdateStmt writes.
    */
   final SimpleDateFormat dateDBFormatter =
   new SimpleDateFormat("yyyy-MM-dd");

   /**
    * Used for EntryDate in both directions: getValue(10) writes this form and setValue(10) tries
    * it first.
    */
   final SimpleDateFormat dateTimeFormatter =
   new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

   /**
    * Shared by EntryDate's fallback parse and by field 53 for both reading and writing.
    */
   final SimpleDateFormat tStampFormatter =
   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

   /**
    * Scratch holder for the parsed date inside setValue; set back to null once the field has been
    * assigned.
    */
   Date curDate = null;
   /**
    * Placeholder for an unset date: getValue writes it for null dates and setValue ignores it on
    * input.
    */
   private static String ZEROFORMAT = "00/00/0000";
   /**
    * Set when the first date pattern fails, telling setValue to try the second; each date case
    * resets it before use.
    */
   boolean parseFail = false;

   /**
    * Column of the last failure; setValue resets it to -1 at the start of every call, so it only
    * describes the most recent setValue or parseUploadRow.
    */
   public int colInError = -1;

   public final String tableName = "MainTrade";

   /**
    * The entry at 0-based position i names field i+1 of getValue and setValue; the length, 49,
    * bounds the loops in parseRow, parseUploadRow and toString.
    */
   public final Object[] RealColNames = {"RecKey1", "RecKey2", "Source", "TradeType", "TradeNum", "InstrTypeCodeID",
         "InstrumentID", "ExchCodeID", "TradeDate", "EntryDate", "EffectDate", "BuySell", "TargetQty", "PlacedQty",
         "FilledQty", "SettleDate", "ContractMonth", "ContractYear", "StrikePrice", "PutCall", "OrderType",
         "TargetPrice", "DecimalPrice", "DisplayPrice", "FirmCodeID", "TraderIdentID", "StrategyNameID",
         "SpcShortNameID", "SpcComCodeID", "IsSpread", "EnteredByID", "TicketNum", "AllocSchemeID",
         "OrgAllocSchemeID", "Expiration", "FirstNotice", "LastTradeDate", "IsBL", "BuyLongQty", "IsSL",
         "SellLongQty", "IsCS", "ClosedShortQty", "IsSS", "SellShortQty", "Comment", "IsUpdateAble", "IsLocked",
         "IsRecHidden"};

   /**
    * All state comes from the field initializers, with Timestamp taking the creation time.
    */
   public TradeCaptureRec() {
   }


/**
 * Reads fields 1 to 49 from a !-separated row, skipping "null" and empty tokens. StringTokenizer
 * merges adjacent delimiters, so "a!!b" gives two tokens, not three. The result of setValue is
 * ignored, so a value that fails to parse leaves its field unchanged and reading goes on; with
 * fewer than 49 tokens, nextToken throws NoSuchElementException.
 */
final public void parseRow(String rowStr) {
	   int size = this.RealColNames.length;
	   StringTokenizer st = new StringTokenizer(rowStr, "!");

	   String dataStr;
	   // i is the field index itself, so fields 50 to 53 are never read from the row.
	   for (int i = 1; i <= size; i++) {
	      // trim() makes a token of only spaces count as empty, so it is skipped.
	      dataStr = st.nextToken().trim();
	      if ( (dataStr != null) && (!dataStr.equals("null")) &&
	          (!dataStr.equals(""))) {
	         this.setValue(i, dataStr);
	      }
	   }
	   st = null;
   }

  /*sets the fields from a comma-separated row, skipping null, empty and zero tokens*/
   final public int parseUploadRow(String rowStr) {
  	  // Reads fields 1 to 49 from a comma-separated row, one for each RealColNames entry; field 49
  	  // (IsRecHidden) is read only when the row has it, so a 48-value row still loads. On the
  	  // first value that fails to parse, it returns -1 with earlier
  	  // fields already set and colInError naming the column. Otherwise it returns 1. Fewer than 48
  	  // fields returns -1 with colInError at the first missing one.
  	  int size = this.RealColNames.length;
  	  // The -1 limit keeps trailing empty fields: "1,2,," splits into four elements, not two, so a
  	  // row ending in blank columns still has its full count.
  	  String[] st = rowStr.split(",", -1);

  	  String dataStr;
  	  int ret;
  	  for (int i = 1; i <= size; i++) {
  	     // With exactly 48 fields, i reaches 49 here and the loop stops before the check below
  	     // could report column 49 as missing.
  	     if (i == size && st.length < size)
  	        break;
  	     // Any count below 48 lands here: with 45 fields, i reaches 46 and colInError becomes 46.
  	     if (i > st.length) {
  	        colInError = i;
  	        return -1;
  	     }
  	     // Fields are not trimmed here, unlike parseRow, so " 5" reaches setValue with its space
  	     // and Integer.parseInt rejects it.
  	     dataStr = st[i - 1];
  	     // An empty field keeps its place. "0" and "0.0" are skipped like null, so a zero keeps
  	     // the current value: an ID stays 1, a quantity stays 0, and a text field whose value is
  	     // "0" is not set. In the flag columns 47 to 49, "0" sets the flag to false.
  	     if ( (dataStr != null) && (!dataStr.equals("null")) &&
  	         (!dataStr.equals("")) && ((!dataStr.equals("0") && !dataStr.equals("0.0")) || i >= 47)) {
  	          // setValue has already set colInError before returning -1, so it is not set again
  	          // here.
  	          ret = this.setValue(i, dataStr);
  	          if (ret != 1) {
  	             st = null;
  	             return -1;
  	          }
  	     }
  	  }
  	  st = null;
  	  return 1;
    }


   /**
 *  returns the field values as a comma-separated row
 *
 * @return String
 */
   @Override
   final public String toString() {
      // Walks fields 1 to 49, i for the separator test and j for the field index. A null, empty or
      // single-space value becomes the text null, which parseUploadRow skips, and an unset date
      // comes out as 00/00/0000, which setValue ignores, so a row fed back through parseUploadRow
      // leaves those fields as they were.
      try {
         StringBuffer sb = new StringBuffer(256);
         int size = this.RealColNames.length;
         for (int i = 0, j = 1; i < size; i++, j++) {
            String tmpVal = this.getValue(j);
            if ( (tmpVal != null) && !tmpVal.equals("") && !tmpVal.equals(" ")) {
               sb.append(tmpVal);
            }
            else {
               sb.append("null");
            }
            // No comma after the last field, so 49 values are joined by 48 commas and split back
            // into 49 elements in parseUploadRow.
            if ( (i + 1) != size) {
               sb.append(",");
            }
         }
         return sb.toString();
      }
      catch (Exception e) {
         // Any exception while building gives null rather than a partial row.
         return null;
      }
   }

/**
 * Copies the short and long ids from the input record
 *
 * @param other TradeCaptureRec
 */
   public void setIDValues(TradeCaptureRec other) {
      // Goes through the text form: getValue writes the long in decimal and parseLong reads it
      // back exactly; no other field changes.
      this.RecKey1 = Long.parseLong(other.getValue(1));
      this.RecKey2 = Long.parseLong(other.getValue(2));
   }

/**
 * Determines if the current object is a valid MasterRec object
 *
 * @return false always in this case
 */
   public boolean isMasterRec() {
      return false;
   }

/**
 * Provides access to all the variable values
 *
 * @param fieldName int
 * @return String
 */
   public String getValue(int fieldName) {
      // Returns each field as text in a form setValue reads back: integers in decimal, doubles
      // through Double.toString, flags as true/false, dates as MM/dd/yyyy and prices through
      // BigDecimal.toString. An index outside 1 to 53 returns null.
      switch (fieldName) {
         case 1:
            return Long.toString(this.RecKey1);
         case 2:
            return Long.toString(this.RecKey2);
         case 3:
            return this.Source;
         case 4:
            return this.TradeType;
         case 5:
            return this.TradeNum;
         case 6:
            return Integer.toString(this.InstrTypeCodeID);
         case 7:
            return Integer.toString(this.InstrumentID);
         case 8:
            return Integer.toString(this.ExchCodeID);
         case 9:
            // An unset date returns the 00/00/0000 placeholder, never null, so toString never
            // writes null for it.
            if(this.TradeDate == null)
            return ZEROFORMAT;
            else
            return dateOutFormatter.format(this.TradeDate);
         case 10:
              // EntryDate returns null when unset, so toString writes it as null and copyValues
              // leaves the target's EntryDate alone.
              if(this.EntryDate == null)
              return null;
              else
              return dateTimeFormatter.format(this.EntryDate);

         case 11:
            if(this.EffectDate == null)
           return ZEROFORMAT;
            else
            return dateOutFormatter.format(this.EffectDate);

         case 12:
            return this.BuySell;
         case 13:
            // Double.toString switches to exponent form from 10^7 up, so 10000000 is written as
            // 1.0E7, which Double.parseDouble reads back.
            return  Double.toString(this.TargetQty);
         case 14:
            return Double.toString(this.PlacedQty);
         case 15:
            // The cast drops the fraction toward zero, so 12.7 becomes 12 and -3.9 becomes -3;
            // values past the long range clamp to its limits.
            long tmpVal = (long)this.FilledQty;
            return Long.toString(tmpVal);
         case 16:
            if(this.SettleDate == null)
            return ZEROFORMAT;
              else
              return dateOutFormatter.format(this.SettleDate);

         case 17:
            return this.ContractMonth;
         case 18:
            return this.ContractYear;
         case 19:
            // A null price, possible after populateValues reads SQL NULL, is written as 0.0, so a
            // copy gets zero rather than null.
            if(this.StrikePrice == null)
            return Double.toString(0);
            else
            return this.StrikePrice.toString();
         case 20:
            return this.PutCall;
         case 21:
            return this.OrderType;
         case 22:
            if(this.TargetPrice == null)
            return Double.toString(0);
            else
            return this.TargetPrice.toString();
         case 23:
            if(this.DecimalPrice == null)
                        return Double.toString(0);
            else
            return this.DecimalPrice.toString();
         case 24:
            if(this.DisplayPrice == null)
             return Double.toString(0);
            else
            return this.DisplayPrice.toString();
         case 25:
            return Integer.toString(this.FirmCodeID);
         case 26:
            return Integer.toString(this.TraderIdentID);
         case 27:
            return Integer.toString(this.StrategyNameID);
         case 28:
            return Integer.toString(this.SpcShortNameID);
         case 29:
            return Integer.toString(this.SpcComCodeID);
         case 30:
            return Boolean.toString(this.IsSpread);
         case 31:
            return Integer.toString(this.EnteredByID);
         case 32:
            return this.TicketNum;
         case 33:
            return Integer.toString(this.AllocSchemeID);
         case 34:
            return Integer.toString(this.OrgAllocSchemeID);
         case 35:
            if(this.Expiration == null)
           return ZEROFORMAT;
            else
            return dateOutFormatter.format(this.Expiration);
         case 36:
            if(this.FirstNotice == null)
           return  ZEROFORMAT;
            else
            return dateOutFormatter.format(this.FirstNotice);
         case 37:
            if(this.LastTradeDate == null)
           return ZEROFORMAT;
            else
            return dateOutFormatter.format(this.LastTradeDate);
         case 38:
            return Boolean.toString(this.IsBL);
         case 39:
            return Double.toString(this.BuyLongQty);
         case 40:
            return Boolean.toString(this.IsSL);
         case 41:
            return Double.toString(this.SellLongQty);
         case 42:
            return Boolean.toString(this.IsCS);
         case 43:
            return Double.toString(this.ClosedShortQty);
         case 44:
            return Boolean.toString(this.IsSS);
         case 45:
            return Double.toString(this.SellShortQty);
         case 46:
            return this.Comment;
         case 47:
            return Boolean.toString(this.IsUpdateAble);
         case 48:
            return Boolean.toString(this.IsLocked);
         case 49:
            return Boolean.toString(this.IsRecHidden);
         case 50:
            return this.StateFld;
          case 51:
              return Boolean.toString(this.IsProcessed);
          case 52:
                return Boolean.toString(this.IsCancelled);
         case 53:
                // The text carries no milliseconds and uses yyyy-MM-dd HH:mm:ss, not the
                // MM/dd/yyyy form of the date fields.
                if(this.Timestamp == null)
               return  null;
                else
                return tStampFormatter.format(this.Timestamp);
            default:
            return null;
      }
   }


/**
 * Sets the value of the given field from its string form
 *
 * @param fieldName int
 * @param aValue String
 * @return 1 on success, -1 if the value could not be parsed
 */
   public int setValue(int fieldName, String aValue) {

      // Cleared first so a success leaves -1; failing cases below overwrite it with a column index
      // before returning -1.
      colInError = -1;

      switch (fieldName) {
          case 1:
             try {
                // Long.parseLong throws NumberFormatException for blanks, decimals and null, so on
                // any of those the key keeps its value and -1 is returned.
                long tmpID = Long.parseLong(aValue);
                this.RecKey1 = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 1;

                return -1;
             }
             break;
          case 2:
             try {
                long tmpID = Long.parseLong(aValue);
                this.RecKey2 = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 2;

                return -1;
             }
          break;
          case 3:
             // Text fields take any non-null value as is, including an empty string; null is
             // ignored and the call still returns 1.
             if (aValue != null) {
                this.Source = null;
                this.Source = aValue;
             }
             break;
          case 4:
             if (aValue != null) {
                this.TradeType = null;
                this.TradeType = aValue;
             }
             break;
          case 5:
             if (aValue != null) {
                this.TradeNum = null;
                this.TradeNum = aValue;
             }
             break;
          case 6:
             try {
                // Integer.parseInt rejects "1.0" as well as non-digits, so IDs must be plain
                // integers; on failure the field keeps its value.
                int tmpID = Integer.parseInt(aValue);
                this.InstrTypeCodeID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 6;

                return -1;
             }
             break;
          case 7:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.InstrumentID  = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 7;

                return -1;
             }
             break;
          case 8:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.ExchCodeID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 8;

                return -1;
             }
             break;
          case 9:
             // For every date field, null or 00/00/0000 leaves the field as it is rather than
             // clearing it. Otherwise MM/dd/yyyy is tried, then yyyy-MM-dd, and only when both
             // fail does the case return -1. DateFormat.parse reads from the start and may ignore
             // trailing text, so a date followed by a time of day still parses with the time
             // dropped.
             parseFail = false;
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   // A yyyy-MM-dd value fails here because its first number is followed by -
                   // rather than /, which sends it to the fallback.
                   curDate = dateFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                // fall back to the database date format
                if(parseFail){
                   try{
                      // Input in yyyy-MM-dd form, as java.sql.Date.toString writes it, is accepted
                      // here.
                      curDate = dateDBFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 9;

                      return -1;
                   }

                }

                      this.TradeDate = null;
                      // The java.sql.Date keeps the millisecond value of local midnight of the
                      // parsed day.
                      this.TradeDate =  new java.sql.Date(curDate.getTime());
                      curDate = null;
             }
             break;

             case 10:
             parseFail = false;
             // EntryDate needs a date and a time, first as MM/dd/yyyy HH:mm:ss and then as
             // yyyy-MM-dd HH:mm:ss. A date with no time part fails both and returns -1.
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   curDate = dateTimeFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                if(parseFail){
                   try{
                      // Accepts yyyy-MM-dd HH:mm:ss, the same form used for field 53.
                      curDate = tStampFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 10;

                      return -1;
                   }
                }

                      this.EntryDate = null;
                      // The Timestamp holds whole seconds, since neither pattern carries
                      // milliseconds.
                      this.EntryDate =  new Timestamp(curDate.getTime());
                      curDate = null;
             }
             break;
          case 11:
             parseFail = false;
             // Same two-pattern parse as TradeDate, reporting column 11 on failure.
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   curDate = dateFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                if(parseFail){
                   try{
                      curDate = dateDBFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 11;

                      return -1;
                   }
                }

                      this.EffectDate = null;
                      this.EffectDate =  new java.sql.Date(curDate.getTime());
                      curDate = null;
             }
             break;
          case 12:
             if (aValue != null) {
                this.BuySell = null;
                this.BuySell = aValue;
             }
             break;
          case 13:
             try {
                // Any text Double.parseDouble accepts is stored, including exponent forms like
                // 1.0E7 and the words NaN and Infinity.
                double tmpID = Double.parseDouble(aValue);
                this.TargetQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 13;

                return -1;
             }
          break;
          case 14:
             try {
                double tmpID = Double.parseDouble(aValue);
                this.PlacedQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 14;

                return -1;
             }
          break;
          case 15:
             try {
                // Full precision is kept here even though getValue(15) truncates on the way out.
                double tmpID = Double.parseDouble(aValue);
                this.FilledQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 15;

                return -1;
             }
                        break;
         case 16:
             parseFail = false;
             // Same two-pattern parse as TradeDate, reporting column 16 on failure.
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   curDate = dateFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                if(parseFail){
                   try{
                      curDate = dateDBFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 16;

                      return -1;
                   }

                }

                      this.SettleDate = null;
                      this.SettleDate =  new java.sql.Date(curDate.getTime());
                      curDate = null;
             }
             break;
         case 17:
            if(aValue != null) {
               this.ContractMonth = null;
               this.ContractMonth = aValue;
            }
          break;
         case 18:
            if(aValue != null) {
               this.ContractYear = null;
               this.ContractYear = aValue;
            }
          break;
          case 19:
             // Prices are checked by a trial BigDecimal inside the try, then built again for
             // storage; malformed text such as 1,5 sets colInError and keeps the old price.
             try {if(aValue!=null)
          new BigDecimal(aValue);
             }
             catch (NumberFormatException ne) {
               colInError = 19;

                return -1;
             }
             this.StrikePrice = new BigDecimal(aValue);
             this.StrikePrice.setScale(10,BigDecimal.ROUND_HALF_UP);
            break;
          case 20:
            if(aValue != null) {
               this.PutCall = null;
               this.PutCall = aValue;
            }
            break;
          case 21:
            if(aValue != null) {
               this.OrderType = null;
               this.OrderType = aValue;
            }
          break;
         case 22:
                     // Same check-then-store steps as StrikePrice, reporting column 22 on failure.
                     try {if(aValue!=null)
                  new BigDecimal(aValue);
                     }
                     catch (NumberFormatException ne) {
                       colInError = 22;

                        return -1;
                     }
                     this.TargetPrice = new BigDecimal(aValue);
                     this.TargetPrice.setScale(10,BigDecimal.ROUND_HALF_UP);
            break;
          case 23:
                     // Same check-then-store steps as StrikePrice, reporting column 23 on failure.
                     try {if(aValue!=null)
                  new BigDecimal(aValue);
                             }
                             catch (NumberFormatException ne) {
                               colInError = 23;

                                return -1;
                             }
                    this.DecimalPrice = new BigDecimal(aValue);
                    this.DecimalPrice.setScale(10,BigDecimal.ROUND_HALF_UP);
            break;
          case 24:
                      // Same check-then-store steps as StrikePrice, reporting column 24 on
                      // failure.
                      try {if(aValue!=null)
                    new BigDecimal(aValue);
                               }
                               catch (NumberFormatException ne) {
                                 colInError = 24;

                                  return -1;
                               }
                     this.DisplayPrice = new BigDecimal(aValue);
                     this.DisplayPrice.setScale(10,BigDecimal.ROUND_HALF_UP);
            break;
          case 25:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.FirmCodeID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 25;

                return -1;
             }
             break;
          case 26:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.TraderIdentID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 26;

                return -1;
             }
             break;
          case 27:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.StrategyNameID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 27;

                return -1;
             }
             break;
          case 28:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.SpcShortNameID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 28;

                return -1;
             }
             break;
          case 29:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.SpcComCodeID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 29;

                return -1;
             }
             break;
          case 30:
             // Maps 1 to true and 0 to false; other text goes to the Boolean constructor, which
             // gives true only for true in any letter case, so yes, 2 or Y all store false and the
             // case still returns 1.
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }
                   this.IsSpread = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 30;

                return -1;
             }
          break;
         case 31:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.EnteredByID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 31;

                return -1;
             }
             break;
         case 32:
            if(aValue != null) {
               this.TicketNum = null;
               this.TicketNum = aValue;
            }
            break;
          case 33:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.AllocSchemeID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 33;

                return -1;
             }
             break;
          case 34:
             try {
                int tmpID = Integer.parseInt(aValue);
                this.OrgAllocSchemeID = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 34;

                return -1;
             }
          break;
            case 35:
             parseFail = false;
             // Same two-pattern parse as TradeDate, reporting column 35 on failure.
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   curDate = dateFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                if(parseFail){
                   try{
                      curDate = dateDBFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 35;

                      return -1;
                   }

                }

                      this.Expiration = null;
                      this.Expiration =  new java.sql.Date(curDate.getTime());
                      curDate = null;
             }
             break;
        case 36:
             parseFail = false;
             // Same two-pattern parse as TradeDate, reporting column 36 on failure.
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   curDate = dateFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                if(parseFail){
                   try{
                      curDate = dateDBFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 36;

                      return -1;
                   }

                }

                      this.FirstNotice = null;
                      this.FirstNotice =  new java.sql.Date(curDate.getTime());
                      curDate = null;
             }
             break;
          case 37:
             parseFail = false;
             // Same two-pattern parse as TradeDate, reporting column 37 on failure.
             if( (aValue != null) && !aValue.equals(ZEROFORMAT)){
                try{
                   curDate = dateFormatter.parse(aValue);
                }
                catch(ParseException ex){
                   curDate = null;
                   parseFail = true;
                }

                if(parseFail){
                   try{
                      curDate = dateDBFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 37;

                      return -1;
                   }

                }

                      this.LastTradeDate = null;
                      this.LastTradeDate =  new java.sql.Date(curDate.getTime());
                      curDate = null;
             }
             break;
            case 38:
             // Same 1/0/true/false mapping as IsSpread.
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }
                   this.IsBL = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 38;

                return -1;
             }
          break;
          case 39:
             try {
                double tmpID = Double.parseDouble(aValue);
                this.BuyLongQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 39;

                return -1;
             }
          break;
           case 40:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }
                   this.IsSL = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 40;

                return -1;
             }
          break;
            case 41:
             try {
                double tmpID = Double.parseDouble(aValue);
                this.SellLongQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 41;

                return -1;
             }
          break;
            case 42:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }
                   this.IsCS = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 41;

                return -1;
             }
          break;
            case 43:
             try {
                double tmpID = Double.parseDouble(aValue);
                this.ClosedShortQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 43;

                return -1;
             }
          break;
            case 44:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }

                   this.IsSS = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 44;

                return -1;
             }
          break;
            case 45:
             try {
                double tmpID = Double.parseDouble(aValue);
                this.SellShortQty = tmpID;
             }
             catch (NumberFormatException ne) {
               colInError = 45;

                return -1;
             }

          break;
         case 46:
            if(aValue != null) {
               this.Comment = null;
               this.Comment = aValue;
            }

         break;
         case 47:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }
                   this.IsUpdateAble = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 47;

                return -1;
             }
         break;
        case 48:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }

                   this.IsLocked = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 48;

                return -1;
             }
         break;
        case 49:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }
                   // Field 49 is the last one that the row parsers and toString handle.
                   this.IsRecHidden = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 49;

                return -1;
             }
         break;
        case 50:
            // Reached only by a direct setValue(50) call or copyValues, since the row parsers stop
            // at 49.
            if(aValue != null) {
               this.StateFld = null;
               this.StateFld = aValue;
            }
         break;
         case 51:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }

                   // IsProcessed and IsCancelled use the same flag mapping but only reach setValue
                   // through copyValues or a direct call.
                   this.IsProcessed = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 51;

                return -1;
             }
         break;
         case 52:
             try {
                if(aValue != null) {
                   String tmpVal;
                   if(aValue.compareTo("1")==0) {
                      tmpVal = "true";
                   } else {
                      if(aValue.compareTo("0")==0) {
                         tmpVal = "false";
                      } else {
                         tmpVal = aValue;
                      }
                   }

                   this.IsCancelled = new Boolean(tmpVal).booleanValue();
                }
             }
             catch (Exception e) {
               colInError = 52;

                return -1;
             }
         break;
               case 53:
               // Only the yyyy-MM-dd HH:mm:ss form that getValue(53) writes is accepted. There is
               // no 00/00/0000 check here, so that text returns -1.
               if(aValue != null) {
                 try{
                      curDate = tStampFormatter.parse(aValue);
                   }
                   catch(ParseException ex){
                     colInError = 53;

                      return -1;
                   }
                      this.Timestamp = null;
                      // Replaces the construction time the field has held since the record was
                      // created.
                      this.Timestamp =  new Timestamp(curDate.getTime());
                      curDate = null;
               }
         break;

         default:
         // Unknown indices change nothing and still report success.
         break;
      }

      return 1;
   }

/**
 * returns the parameterized insert statement
 *
 * @return String
 */
public static String getInsertStmt() {
    // Names 52 columns matched by 52 placeholders, in the order setPrepareValues binds fields 1 to
    // 52; field 53 has no column. A new column needs an entry here, a placeholder, and a bind at
    // the same index.
    String insertStr = "Insert Into Preallocation" +
       " (  RecKey1, RecKey2, Source, TradeType, TradeNum, InstrTypeCodeID," +
       " InstrumentID, ExchCodeID, TradeDate, EntryDate, EffectDate," +
       " BuySell, TargetQty, PlacedQty, FilledQty, SettleDate, ContractMonth,"+
         " ContractYear, StrikePrice, PutCall, OrderType, TargetPrice," +
         " DecimalPrice, DisplayPrice, FirmCodeID, TraderIdentID, StrategyNameID," +
         " SpcShortNameID, SpcComCodeID, IsSpread, EnteredByID, TicketNum," +
       " AllocSchemeID, OrgAllocSchemeID, Expiration, FirstNotice, LastTradeDate,"+
         " IsBL, BuyLongQty, IsSL, SellLongQty, IsCS, ClosedShortQty, IsSS, SellShortQty, Comment," +
       " IsUpdateAble, IsLocked, IsRecHidden, StateFld, IsProcessed, IsCancelled )" +
        "Values " +
         "(  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
         "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
         "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
         "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
         "  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
         "  ?, ? )";


      return insertStr;
   }

/**
 * doubles single quotes so the value can be embedded in a quoted SQL literal
 */
private static String sqlQuote(String value) {
   // Doubles each single quote, so it's becomes it''s and stays inside the literal; null stays
   // null, and the concatenation in getUpdateStmt then writes the quoted text 'null' into the SQL.
   return (value == null) ? null : value.replace("'", "''");
}

/**
 * returns the update statement with values from the object
 *
 * @return String
 */
public String getUpdateStmt() {
   // Sets the 50 columns from Source through IsCancelled and matches the row by RecKey1 and
   // RecKey2, so the keys never change. Text goes through sqlQuote inside single quotes; numbers
   // are unquoted, doubles in Double.toString form; flags become 1 or 0; null dates and null
   // prices become an unquoted null. Dates print as yyyy-mm-dd and EntryDate with fractional
   // seconds, from the java.sql toString forms.
   String updateStr = "Update Preallocation set Source = '" + sqlQuote(this.Source) + "', TradeType = '" +
      sqlQuote(this.TradeType) + "', TradeNum = '" +
      sqlQuote(this.TradeNum) + "', InstrTypeCodeID = " +
      this.InstrTypeCodeID + ", InstrumentID = " +
      this.InstrumentID + ", ExchCodeID = " +
      this.ExchCodeID + ", TradeDate = " +
      ((this.TradeDate == null) ? " null " : "'" + this.TradeDate.toString() + "'") + ", EntryDate = " +
      ((this.EntryDate == null) ? " null " : "'" + this.EntryDate.toString() + "'") + ", EffectDate = " +
      ((this.EffectDate == null) ? " null " : "'" + this.EffectDate.toString() + "'") + ", BuySell = '" +
      sqlQuote(this.BuySell) + "', TargetQty = " +
        this.TargetQty + ", PlacedQty = " +
        this.PlacedQty + ", FilledQty = " +
          this.FilledQty + ", SettleDate = "+
      ((this.SettleDate == null) ? " null " : "'" + this.SettleDate.toString() + "'")+", ContractMonth = '"+
       sqlQuote(this.ContractMonth)+"', ContractYear = '"+sqlQuote(this.ContractYear)+
          "', StrikePrice = " + this.StrikePrice + ", PutCall = '" +
          sqlQuote(this.PutCall) + "', OrderType = '" +
          sqlQuote(this.OrderType) + "', TargetPrice = "+
          this.TargetPrice+", DecimalPrice = "+
        this.DecimalPrice+", DisplayPrice = "+
        this.DisplayPrice +", FirmCodeID = "+
        this.FirmCodeID +", TraderIdentID = "+
      this.TraderIdentID+", StrategyNameID = "+
      this.StrategyNameID +", SpcShortNameID = "+
      this.SpcShortNameID +", SpcComCodeID = "+
        this.SpcComCodeID +", IsSpread = "+
        (this.IsSpread?1:0) +", EnteredByID = "+
        this.EnteredByID +", TicketNum = '"+
    sqlQuote(this.TicketNum) +"', AllocSchemeID = "+ this.AllocSchemeID
     +", OrgAllocSchemeID = "+ this.OrgAllocSchemeID +", Expiration = "
      + ((this.Expiration == null) ? " null " : "'" + this.Expiration.toString() + "'") +", FirstNotice = "
      + ((this.FirstNotice == null) ? " null " : "'" + this.FirstNotice.toString() + "'")
      +", LastTradeDate = "
      + ((this.LastTradeDate == null) ? " null " : "'" + this.LastTradeDate.toString() + "'")
      + ", IsBL = "+ (this.IsBL?1:0)
    +", BuyLongQty = "+this.BuyLongQty +", IsSL = "+(this.IsSL?1:0)+", SellLongQty = "
    + this.SellLongQty+", IsCS = " + (this.IsCS?1:0)+", ClosedShortQty = "
      + this.ClosedShortQty+", IsSS = " + (this.IsSS?1:0)+", SellShortQty = "
    + this.SellShortQty +", Comment = '"
    + sqlQuote(this.Comment)+"', IsUpdateAble = " + (this.IsUpdateAble?1:0) + ", IsLocked = "
           + (this.IsLocked?1:0) + ", IsRecHidden = " + (this.IsRecHidden?1:0)
     + ", StateFld = '" + sqlQuote(this.StateFld) +"', IsProcessed = "+ (this.IsProcessed?1:0)
            + ", IsCancelled = "+ (this.IsCancelled?1:0)+" Where RecKey1 = " + this.RecKey1 + " and RecKey2 = " + this.RecKey2 + ";";

   return updateStr;
}

   public static String getSelectStmt() {
      // populateValues reads the result by position, so the table's column order must follow
      // getInsertStmt's list for this select to load the right fields.
      String selectStr = "Select * From Preallocation";
      return selectStr;
   }

/**
 * Populates itself from the result set values
 *
 * @param rs ResultSet
 * @throws Exception
 */
public void populateValues(ResultSet rs)
throws Exception {
   // Reads columns 1 to 52 by position. For SQL NULL, JDBC gives null for strings, dates and
   // BigDecimals but 0 for ints and doubles and false for booleans, so a null ID becomes 0 here,
   // not the default 1. The Timestamp field is not read and keeps its construction time.
   try {
      this.RecKey1 = rs.getLong(1);
      this.RecKey2 = rs.getLong(2);
      this.Source = rs.getString(3);
      this.TradeType = rs.getString(4);
      this.TradeNum = rs.getString(5);
      this.InstrTypeCodeID = rs.getInt(6);
       this.InstrumentID = rs.getInt(7);
      this.ExchCodeID = rs.getInt(8);
      this.TradeDate = rs.getDate(9);
      this.EntryDate = rs.getTimestamp(10);
      this.EffectDate = rs.getDate(11);
      this.BuySell = rs.getString(12);
      this.TargetQty  = rs.getDouble(13);
      this.PlacedQty = rs.getDouble(14);
      this.FilledQty = rs.getDouble(15);
      this.SettleDate = rs.getDate(16);
      this.ContractMonth = rs.getString(17);
      this.ContractYear = rs.getString(18);
      this.StrikePrice = rs.getBigDecimal(19);
      this.PutCall = rs.getString(20);
      this.OrderType = rs.getString(21);
      this.TargetPrice = rs.getBigDecimal(22);
      this.DecimalPrice = rs.getBigDecimal(23);
      this.DisplayPrice = rs.getBigDecimal(24);
      this.FirmCodeID = rs.getInt(25);
      this.TraderIdentID = rs.getInt(26);
      this.StrategyNameID = rs.getInt(27);
      this.SpcShortNameID = rs.getInt(28);
      this.SpcComCodeID = rs.getInt(29);
      this.IsSpread = rs.getBoolean(30);
      this.EnteredByID = rs.getInt(31);
      this.TicketNum = rs.getString(32);
      this.AllocSchemeID = rs.getInt(33);
      this.OrgAllocSchemeID = rs.getInt(34);
      this.Expiration = rs.getDate(35);
      this.FirstNotice = rs.getDate(36);
      this.LastTradeDate = rs.getDate(37);
      this.IsBL =  rs.getBoolean(38);
      this.BuyLongQty = rs.getDouble(39);
      this.IsSL =  rs.getBoolean(40);
      this.SellLongQty = rs.getDouble(41);
      this.IsCS =  rs.getBoolean(42);
     this.ClosedShortQty = rs.getDouble(43);
      this.IsSS =  rs.getBoolean(44);
     this.SellShortQty = rs.getDouble(45);
    this.Comment = rs.getString(46);
      this.IsUpdateAble = rs.getBoolean(47);
      this.IsLocked = rs.getBoolean(48);
      this.IsRecHidden = rs.getBoolean(49);
    this.StateFld = rs.getString(50);
    this.IsProcessed = rs.getBoolean(51);
    this.IsCancelled = rs.getBoolean(52);
   }
   catch (Exception e) {
      throw e;
   }
}

/**
 * Sets the values in the prepared SQL statement
 *
 * @param ps PreparedStatement
 * @throws Exception
 */
public void setPrepareValues(PreparedStatement ps)
throws Exception {
   // Binds parameters 1 to 52 in the order of getInsertStmt's column list, so ps must be prepared
   // from that statement.
   try {
         ps.setLong(1, this.RecKey1);
         ps.setLong(2, this.RecKey2);
         ps.setString(3, this.Source);
         ps.setString(4, this.TradeType);
        ps.setString(5, this.TradeNum);
        ps.setInt(6, this.InstrTypeCodeID);
        ps.setInt(7, this.InstrumentID);
        ps.setInt(8, this.ExchCodeID);
        ps.setDate(9, this.TradeDate);
        ps.setTimestamp(10, this.EntryDate);
        ps.setDate(11, this.EffectDate);
        ps.setString(12, this.BuySell);
         ps.setDouble(13, this.TargetQty);
         ps.setDouble(14, this.PlacedQty);
         ps.setDouble(15, this.FilledQty);
         ps.setDate(16, this.SettleDate);
         ps.setString(17, this.ContractMonth);
         ps.setString(18, this.ContractYear);
         ps.setBigDecimal(19, this.StrikePrice);
         ps.setString(20, this.PutCall);
         ps.setString(21, this.OrderType);
         ps.setBigDecimal(22, this.TargetPrice);
          ps.setBigDecimal(23, this.DecimalPrice);
         ps.setBigDecimal(24, this.DisplayPrice);
          ps.setInt(25, this.FirmCodeID);
          ps.setInt(26, this.TraderIdentID);
          ps.setInt(27, this.StrategyNameID);
          ps.setInt(28, this.SpcShortNameID);
          ps.setInt(29, this.SpcComCodeID);
          // Flags are bound with setBoolean here, whereas getUpdateStmt writes them into its text
          // as 1 or 0.
          ps.setBoolean(30, this.IsSpread);
         ps.setInt(31, this.EnteredByID);
         ps.setString(32, this.TicketNum);
         ps.setInt(33, this.AllocSchemeID);
         ps.setInt(34, this.OrgAllocSchemeID);
         ps.setDate(35, this.Expiration);
         ps.setDate(36, this.FirstNotice);
         ps.setDate(37, this.LastTradeDate);
         ps.setBoolean(38, this.IsBL);
         ps.setDouble(39, this.BuyLongQty);
           ps.setBoolean(40, this.IsSL);
         ps.setDouble(41, this.SellLongQty);
           ps.setBoolean(42, this.IsCS);
         ps.setDouble(43, this.ClosedShortQty);
          ps.setBoolean(44, this.IsSS);
         ps.setDouble(45, this.SellShortQty);
          ps.setString(46, this.Comment);
           ps.setBoolean(47, this.IsUpdateAble);
         ps.setBoolean(48, this.IsLocked);

           ps.setBoolean(49, this.IsRecHidden);
          ps.setString(50, this.StateFld);
           ps.setBoolean(51, this.IsProcessed);
           ps.setBoolean(52, this.IsCancelled);
   }
   catch (Exception e) {
      throw e;
   }
}

 /**
  * Restores the declared defaults for fields 1 to 52, including IDs at 1 and IsUpdateAble at true;
  * the Timestamp field, colInError and the parse scratch fields are left as they are.
  */
 public void clearFlds(){
    this.RecKey1 = 0;
    this.RecKey2 = 0;
   this.Source = "";
   this.TradeType = "";
   this.TradeNum = "";
   this.InstrTypeCodeID = 1;
   this.InstrumentID = 1;
   this.ExchCodeID = 1;
   this.TradeDate = null;
   this.EntryDate = null;
   this.EffectDate = null;
   this.BuySell = "";
   this.TargetQty = 0;
   this.PlacedQty = 0;
   this.FilledQty = 0;
   this.SettleDate = null;
   this.ContractMonth = "";
   this.ContractYear = "";
   this.StrikePrice = null;
      // Prices reset to zero, not null, so getValue then writes 0 rather than the 0.0 it gives for
      // a null price.
      this.StrikePrice = new BigDecimal(0);
    this.PutCall = "";
    this.OrderType = "";
    this.TargetPrice = null;
     this.TargetPrice = new BigDecimal(0);
    this.DecimalPrice = null;
     this.DecimalPrice = new BigDecimal(0);
    this.DisplayPrice = null;
     this.DisplayPrice = new BigDecimal(0);
    this.FirmCodeID = 1;
    this.TraderIdentID = 1;
    this.StrategyNameID = 1;
    this.SpcShortNameID = 1;
    this.SpcComCodeID = 1;
    this.IsSpread = false;
    this.EnteredByID = 1;
    this.TicketNum="";
    this.AllocSchemeID = 1;
    this.OrgAllocSchemeID = 1;
    this.Expiration = null;
   this.FirstNotice = null;
    this.LastTradeDate = null;
    this.IsBL = false;
    this.BuyLongQty  = 0;
    this.IsSL  = false;
    this.SellLongQty = 0;
    this.IsCS  = false;
    this.ClosedShortQty = 0;
    this.IsSS  = false;
    this.SellShortQty = 0;
    this.Comment="";
    this.IsUpdateAble = true;
    this.IsLocked = false;
    this.IsRecHidden = false;
    this.StateFld = "";
    this.IsProcessed = false;
    this.IsCancelled = false;

 }

  public void copyValues(TradeCaptureRec fromObj){
       // Copies by passing each of fromObj's 53 text values to setValue, so the text rules apply:
       // FilledQty loses its fraction, EntryDate and field 53 lose milliseconds, and null prices
       // arrive as 0.0. Null and placeholder values are ignored by setValue, so a null date,
       // EntryDate or text field in fromObj leaves this record's own value in place, and
       // setValue's results are not checked.
       setValue(1,fromObj.getValue(1));
         setValue(2,fromObj.getValue(2));
          setValue(3,fromObj.getValue(3));
         setValue(4,fromObj.getValue(4));
          setValue(5,fromObj.getValue(5));
         setValue(6,fromObj.getValue(6));
          setValue(7,fromObj.getValue(7));
         setValue(8,fromObj.getValue(8));
          // A null TradeDate in fromObj arrives as 00/00/0000, which setValue skips, so this
          // record's TradeDate is not cleared.
          setValue(9,fromObj.getValue(9));
          setValue(10,fromObj.getValue(10));
          setValue(11,fromObj.getValue(11));
          setValue(12,fromObj.getValue(12));
          setValue(13,fromObj.getValue(13));
          setValue(14,fromObj.getValue(14));
          // The source's FilledQty arrives already truncated, 12.7 as 12.
          setValue(15,fromObj.getValue(15));
          setValue(16,fromObj.getValue(16));
           setValue(17,fromObj.getValue(17));
          setValue(18,fromObj.getValue(18));
           setValue(19,fromObj.getValue(19));
          setValue(20,fromObj.getValue(20));
          setValue(21,fromObj.getValue(21));
          setValue(22,fromObj.getValue(22));
           setValue(23,fromObj.getValue(23));
          setValue(24,fromObj.getValue(24));
           setValue(25,fromObj.getValue(25));
          setValue(26,fromObj.getValue(26));
          setValue(27,fromObj.getValue(27));
          setValue(28,fromObj.getValue(28));
          setValue(29,fromObj.getValue(29));
          setValue(30,fromObj.getValue(30));
           setValue(31,fromObj.getValue(31));
          setValue(32,fromObj.getValue(32));
           setValue(33,fromObj.getValue(33));
          setValue(34,fromObj.getValue(34));
          setValue(35,fromObj.getValue(35));
          setValue(36,fromObj.getValue(36));
          setValue(37,fromObj.getValue(37));
          setValue(38,fromObj.getValue(38));
          setValue(39,fromObj.getValue(39));
          setValue(40,fromObj.getValue(40));
          setValue(41,fromObj.getValue(41));
          setValue(42,fromObj.getValue(42));
          setValue(43,fromObj.getValue(43));
          setValue(44,fromObj.getValue(44));
          setValue(45,fromObj.getValue(45));
          setValue(46,fromObj.getValue(46));
          setValue(47,fromObj.getValue(47));
          setValue(48,fromObj.getValue(48));
          setValue(49,fromObj.getValue(49));
          setValue(50,fromObj.getValue(50));
          setValue(51,fromObj.getValue(51));
          setValue(52,fromObj.getValue(52));
          // Goes through tStampFormatter both ways, so the copy's Timestamp matches the source's
          // to the whole second.
          setValue(53,fromObj.getValue(53));
   }

 }
