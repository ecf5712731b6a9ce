/*
 * Holds one TaxElecMaster row as eight typed fields plus a timestamp, and converts it between
 * text, JDBC and SQL forms. Fields are numbered from 1 (ID) to 9 (timestamp) as in
 * TaxElecMasterDefs, and every text path goes through getValue and setValue. parseRow and
 * parseRowToStr use '!'-joined text, while parseUploadRow and toString use commas. populateValues
 * reads columns and setPrepareValues binds them by position, in RealColNames order. The timestamp
 * travels only through field 9, so copyValues carries it but no row string or statement does.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TaxElecMaster implements java.io.Serializable {


        Date now = new Date();
	private int ID = 0;
        private String RecDesc  ="";
	private String DescrCode ="";
        private String Descr = "";
        private String HelpDescr = "";
        private boolean IsRecActive = true;
        private boolean IsUpdateAble = true;
        private boolean IsLocked = false;
        /**
         * Starts at construction time and changes only through setValue field 9; clearFlds does
         * not reset it.
         */
        private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
        final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
        final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        /**
         * The only formatter used, for field 9 in both directions; it keeps whole seconds, so
         * milliseconds are lost on each text round trip.
         */
        final SimpleDateFormat tStampFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        java.util.Date curDate = null;
        private final String ZEROFORMAT = "00/00/0000";
	boolean parseFail = false;

	 /**
	  * -1 means the last setValue call succeeded; any other value is the 1-based number of the
	  * field that failed.
	  */
	 public int colInError= -1;;
         public final String tableName = "TaxElecMaster";
	 /**
	  * Its length of 8 bounds every row loop, so field 9 never appears in row text; the order
	  * matches the field numbers and the SQL column positions.
	  */
	 public final Object[] RealColNames = {"ID","RecDesc","DescrCode","Descr","HelpDescr","IsRecActive","IsUpdateAble","IsLocked"};

  public final void parseRow(String rowStr) {
       int size =  RealColNames.length;

       // StringTokenizer skips empty tokens, so "1!!x" gives two tokens and later values shift
       // into earlier fields; fewer than eight tokens makes nextToken throw
       // NoSuchElementException.
       java.util.StringTokenizer st = new java.util.StringTokenizer(rowStr, "!");
       for (int i=1; i<=size; i++){
    	    String dataStr = st.nextToken().trim();
          // "null" and blank tokens keep the current value; setValue results are not checked, and
          // because each call resets colInError, afterwards it reflects only the last field set.
          if (dataStr!=null && !dataStr.equals("null") && !dataStr.equals("")) {
                 setValue(i,dataStr);
          }
        }
       st = null;
       return;
  }

  /**
   * Returns 1 when all eight fields are accepted and -1 at the first problem, with colInError
   * naming the field.
   */
  public final int parseUploadRow(String rowStr) {
       int size =  RealColNames.length;
       int ret ;

       // A limit of -1 keeps trailing empty entries, so "3,a,,,,,," still yields eight; entries
       // past the eighth are ignored.
       String[] st = rowStr.split(",", -1);
       for (int i=1; i<=size; i++){
        // Five entries, for example, give colInError 6.
        if (i > st.length) {
          colInError = i;
          return -1;
        }
    	String dataStr = st[i-1].trim();
        // "0.0" is skipped just like "null" and blanks.
        if (dataStr!=null && !dataStr.equals("null") && !dataStr.equals("") && !dataStr.equals("0.0")) {

                 // Fields before the failing one stay assigned when -1 is returned.
                 ret =  setValue(i,dataStr);
                 if (ret!=1){
                   st = null;
                   return -1;
                 }
          }
        }
       st = null;
       return 1;
  }

  public final String parseRowToStr() {
       try {
          StringBuffer sb = new StringBuffer(256);
	  int i=0;
	  int size =  RealColNames.length;
	  for (int j=1; i<size; i++,j++) {
	    String tmpVal = getValue(j);

	    // Empty or single-space values become "null", which parseRow skips; ID 7, RecDesc "A" and
	    // defaults elsewhere give "7!A!null!null!null!true!true!false".
	    if (tmpVal!=null && !tmpVal.equals("")  && !tmpVal.equals(" "))
		    sb.append(tmpVal);
	    else
		    sb.append("null");
		// No separator follows the eighth value.
		if ((i+1) != size)
		    sb.append("!");
	   }
	   return sb.toString();
       } catch(Exception e) {
		   return null;
               }
  }


      /**
       * Comma-joined in the order parseUploadRow expects, which reads "null" back as no change; a
       * value containing a comma would split into extra entries there.
       */
      public final String toString() {
       try {
          StringBuffer sb = new StringBuffer(256);
	  int i=0;
	  int size =  RealColNames.length;
	  for (int j=1; i<size; i++,j++) {
	    String tmpVal = getValue(j);

	    if (tmpVal!=null && !tmpVal.equals("")  && !tmpVal.equals(" "))
		    sb.append(tmpVal);
	    else
		    sb.append("null");
		if ((i+1) != size)
		    sb.append(",");
	   }
	   return sb.toString();
       } catch(Exception e) {
		   return null;
               }
  }
      /**
       * Field 1 is always formatted from an int, so this parse cannot fail.
       */
      public void setIDValues(TaxElecMaster other){

          this.ID = Integer.parseInt(other.getValue(TaxElecMasterDefs.ID));
      }

       public int getIDIntValue(){

          return Integer.parseInt(this.getValue(TaxElecMasterDefs.ID));
      }

        public int getIDIntValue(TaxElecMaster other){

          return Integer.parseInt(other.getValue(TaxElecMasterDefs.ID));
      }

       public String getIDStrValue(){

          return this.getValue(TaxElecMasterDefs.ID);
      }

        public String getIDStrValue(TaxElecMaster other){

          return other.getValue(TaxElecMasterDefs.ID);
      }


       public boolean isMasterRec(){
          return true;
      }

    /**
     * Booleans come back as "true" or "false", field 9 as "yyyy-MM-dd HH:mm:ss", and numbers
     * outside 1 to 9 give null.
     */
    public String  getValue(int fieldName) {

    switch (fieldName) {
        case 1 :
			return Integer.toString(this.ID);
      	case 2 :
			return this.RecDesc;
        case 3 :
			return this.DescrCode;
        case 4 :
			return this.Descr;
        case 5 :
			return this.HelpDescr;
        case 6 :
			return Boolean.toString(this.IsRecActive);
        case 7 :
			return Boolean.toString(this.IsUpdateAble);
        case 8 :
			return Boolean.toString(this.IsLocked);
        case 9  :  {
                    if (this.Timestamp == null)
                        return null;
                    else
			return this.tStampFormatter.format(this.Timestamp);
                       }
	  default               : return null;

    }
  }

      /**
       * Returns 1, or -1 with colInError set to fieldName; colInError is cleared first, and a
       * number outside 1 to 9 changes nothing yet returns 1.
       */
      public int setValue(int fieldName, String aValue) {
	 colInError = -1;
         int tmpID;
         switch (fieldName) {
	   case 1 : try {
		         // Integer.parseInt neither trims nor takes decimals: "12" sets 12, while " 12" or
		         // "12.0" fails.
		         tmpID = Integer.parseInt(aValue);
                        this.ID = tmpID;
                   }catch(NumberFormatException  ne) {
 				colInError = 1;
				return -1;
                   }
		  break;
        case 2 : {

                   // A null leaves the field unchanged; an empty string is stored as given.
                   if (aValue != null){
                     this.RecDesc = null;
                     this.RecDesc = aValue;
                   }
                  break;
                }
        case 3 : {

                    if (aValue != null){
                       this.DescrCode = null;
                       this.DescrCode = aValue;
                    }
                      break;
                   }
        case 4 : {

                    if (aValue != null){
                       this.Descr = null;
                       this.Descr = aValue;
                    }
                      break;
                   }
        case 5 : {

                    if (aValue != null){
                       this.HelpDescr = null;
                       this.HelpDescr = aValue;
                    }
                      break;
                   }
        case 6 :
	    try {
            if (aValue!=null) {

                    String tmpVal;

                    // "1" and "0" map to true and false; new Boolean gives true only for "true" in
                    // any letter case, so "yes" sets false. Fields 7 and 8 work the same way.
                    if (aValue.compareTo("1") == 0)
                        tmpVal = "true";
                    else if (aValue.compareTo("0")==0)
                             tmpVal = "false";
                      else
                           tmpVal = aValue;

                  this.IsRecActive= new Boolean(tmpVal);
		}
               }
	   catch(Exception e) {
				colInError = 6;
				return -1;
            }
		  break;
        case 7 :
            try {
                 if (aValue!=null) {
                     String tmpVal;

                 if (aValue.compareTo("1") == 0)
                        tmpVal = "true";
                    else if (aValue.compareTo("0")==0)
                             tmpVal = "false";
                      else
                           tmpVal = aValue;

                     this.IsUpdateAble = new Boolean(tmpVal);
                 }
             } catch(Exception e) {
				colInError = 7;
				return -1;
            }
		  break;
        case 8 :
            try {
                 if (aValue!=null) {
                     String tmpVal;

                    if (aValue.compareTo("1") == 0)
                         tmpVal = "true";
                    else if (aValue.compareTo("0")==0)
                           tmpVal = "false";
                         else
                           tmpVal = aValue;

                     this.IsLocked = new Boolean(tmpVal);
                 }
             }catch(Exception e) {
				colInError = 8;
				return -1;
			}
		  break;
            case 9 : {
                     if (aValue!=null){
                         try {
                            // A ParseException leaves the timestamp unchanged with colInError 9;
                            // default lenient parsing rolls out-of-range parts over.
                            curDate   = tStampFormatter.parse(aValue);
                           } catch (java.text.ParseException e) {
                                colInError = 9;
                                return -1;
                              }

		          this.Timestamp = null;
                          this.Timestamp = new java.sql.Timestamp(curDate.getTime());
                          curDate = null;
                      }
   		 }
       }
	  return 1;
    }

	/**
	 * The placeholders follow RealColNames order, matching setPrepareValues; the timestamp column
	 * is absent.
	 */
	public static String getInsertStmt() {

        String insertStr = "Insert Into TaxElecMaster (  ID, RecDesc, DescrCode, Descr, HelpDescr, IsRecActive, IsUpdateAble, IsLocked "
         + ")Values (  ?, ?, ?, ?, ?, ?, ?, ? )";

		return insertStr;
	}

      // Doubles single quotes so a value cannot end the SQL string literal.
      private static String escapeSql(String value) {
          return value == null ? null : value.replace("'", "''");
      }

      // Quotes a text value for SQL, or gives NULL when there is no value.
      private static String sqlText(String value) {
          return value == null ? "NULL" : "'" + escapeSql(value) + "'";
      }

      /**
       * Builds literal SQL: text is quoted with single quotes doubled, so "it's" becomes 'it''s',
       * null text becomes NULL, and flags are written as 1 or 0.
       */
      public String getUpdateStmt() {

          // Overwrites every column but ID in the row that has this ID.
          String updateStr = "Update TaxElecMaster"
             + " set RecDesc = " + sqlText(this.RecDesc)
             + ", DescrCode = " + sqlText(this.DescrCode)
             + ", Descr = " + sqlText(this.Descr)
             + ", HelpDescr = " + sqlText(this.HelpDescr)
             + ", IsRecActive = " + (IsRecActive ? 1 : 0 )
             + ", IsUpdateAble = " + (IsUpdateAble ? 1 : 0 )
             + ", IsLocked = " + (IsLocked  ? 1 : 0 )
             + " Where ID = " + this.ID + ";";


         return updateStr;

      }
      /**
       * Under SQL comparison rules, rows with a NULL RecDesc are excluded along with 'N/A'.
       */
      public static String getMastSelectStmt(){
          String selectStr = "Select * From " + "TaxElecMaster"
                     + "   Where RecDesc <> 'N/A';";
         return selectStr;
      }

      public static String getSelectStmt(){
          String selectStr = "Select * From " + "TaxElecMaster";
         return selectStr;
      }

      /**
       * Reads columns 1 to 8 by position, so the result set must list them in RealColNames order;
       * NULL text gives a null field, a NULL flag gives false, and the timestamp is not read.
       */
      public void populateValues(ResultSet rs) throws Exception {
                  try {
                         this.ID = rs.getInt(1);
                         this.RecDesc = rs.getString(2);
                         this.DescrCode = rs.getString(3);
                         this.Descr = rs.getString(4);
                         this.HelpDescr = rs.getString(5);
                         this.IsRecActive = rs.getBoolean(6);
                         this.IsUpdateAble = rs.getBoolean(7);
                         this.IsLocked = rs.getBoolean(8);

                 }  catch (Exception e) {
                    throw e;
                  }

      }

     /**
      * Binds getInsertStmt's eight placeholders in the same order.
      */
     public void setPrepareValues(PreparedStatement rs) throws Exception  {
                  try {
                                     rs.setInt(1,this.ID);
                                     rs.setString(2,this.RecDesc);
                                     rs.setString(3,this.DescrCode);
                                     rs.setString(4,this.Descr);
                                     rs.setString(5,this.HelpDescr);
                                     rs.setBoolean(6,this.IsRecActive);
                                     rs.setBoolean(7,this.IsUpdateAble);
                                     rs.setBoolean(8,this.IsLocked);

                          } catch (Exception e) {
                               throw e;
                         }
     }

     /**
      * Timestamp and colInError keep their values.
      */
     public void clearFlds () {
          this.ID = 0;
          this.RecDesc = "";
          this.DescrCode  ="";
            this.Descr = "";
            this.HelpDescr = "";
            this.IsRecActive = true;
            this.IsUpdateAble = true;
            this.IsLocked = false;

       }

       /**
        * Copies all nine fields through text: the timestamp loses milliseconds, null text in
        * fromObj leaves this row's value in place, and setValue results are not checked.
        */
       public void copyValues (TaxElecMaster fromObj) {
           this.setValue(1, fromObj.getValue(1));
           this.setValue(2, fromObj.getValue(2));
           this.setValue(3, fromObj.getValue(3));
           this.setValue(4, fromObj.getValue(4));
           this.setValue(5, fromObj.getValue(5));
           this.setValue(6, fromObj.getValue(6));
           this.setValue(7, fromObj.getValue(7));
           this.setValue(8, fromObj.getValue(8));
           this.setValue(9, fromObj.getValue(9));
       }
}
