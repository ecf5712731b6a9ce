/*
 * Holds one SpecialMaster row (an integer ID, three text columns, three flags and a timestamp) and
 * converts it to and from '!'-separated strings, comma-separated upload rows, SQL text and JDBC
 * statements and result sets. Every per-column read and write goes through getValue and setValue,
 * keyed by the SpecialMasterDefs numbers. The string parsers and writers loop over columns 1 to
 * RealColNames.length (seven), so the timestamp (column 8) is reached only by direct
 * setValue/getValue calls and copyValues. setValue reports the column it could not parse through
 * colInError.
 */
package com.ralnefen.tableObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class SpecialMaster implements java.io.Serializable{

    /**
     * Field initializers run in declaration order, so now is set before the Timestamp initializer
     * below reads it.
     */
    Date now = new Date();
    /**
     * These defaults (0, empty text, active, updatable, unlocked) are the same values clearFlds
     * restores.
     */
    private int ID = 0; 
    private String RecDesc = ""; 
    private String LongName = "";
    private String ShortName = ""; 
    private boolean IsRecActive = true; 
    private boolean IsUpdateAble = true; 
    private boolean IsLocked = false; 
    /**
     * Starts at construction time. Only setValue with column 8 replaces it; populateValues,
     * setPrepareValues and the SQL strings neither read nor write it.
     */
    private java.sql.Timestamp Timestamp = new java.sql.Timestamp(now.getTime());

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy"); 
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd"); 
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 
    /**
     * Used both to render column 8 in getValue and to parse it in setValue, so a value from
     * getValue can be passed back to setValue; the pattern has no milliseconds, so they are lost
     * on that round trip.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
    /**
     * Scratch holder used only inside setValue's timestamp branch, cleared after the Timestamp is
     * built.
     */
    java.util.Date curDate = null;
    private final String ZEROFORMAT = "00/00/0000"; 

    boolean parseFail = false; 
    
    /**
     * -1 means no error. setValue resets it on every call and sets it to the failing column
     * number, so it describes only the most recent setValue call.
     */
    public int colInError = -1;

    public final String tableName = "SpecialMaster"; 

    /**
     * Order matches SpecialMasterDefs 1 to 7, and its length bounds the loops of the parse and
     * to-string methods; the timestamp is not listed.
     */
    public final Object[] RealColNames = { "ID", "RecDesc", "LongName", "ShortName", "IsRecActive", "IsUpdateAble", "IsLocked" }; 

    /**
     * Splits on '!' and gives token i to column i. Tokens "null" or blank are skipped and that
     * column keeps its value. For example, "5!d!null!S!1!0!false" sets ID 5, RecDesc "d",
     * ShortName "S", IsRecActive true, IsUpdateAble false and IsLocked false, and leaves LongName
     * unchanged. StringTokenizer merges adjacent delimiters, so an empty position yields no token;
     * fewer than seven tokens makes nextToken throw NoSuchElementException. setValue's result is
     * ignored, so a bad ID is noted only in colInError.
     */
    public final void parseRow(String rowStr) {
            int size = RealColNames.length;
            String dataStr = "";
            StringTokenizer st = new StringTokenizer(rowStr,"!");
            for (int i = 1; i <= size; i++) {
                    dataStr = st.nextToken().trim();
                    if (dataStr != null && (!(dataStr.equals("null")))
                                    && (!(dataStr.equals("")))) {
                            setValue(i, dataStr);
                    } 
            } 
            st = null;
    } 
    /**
     * Works like parseRow but splits on commas and also skips "0" and "0.0", so zero-valued fields
     * keep their current values. For example, "7,d,L,S,0,1,0" sets ID 7, the three texts and
     * IsUpdateAble true, while IsRecActive and IsLocked stay as they were. A comma inside a text
     * value splits it into extra tokens and shifts every later column.
     */
    public final int parseUploadRow(String rowStr){
            int size = RealColNames.length;
            String dataStr = "";
            StringTokenizer st = new StringTokenizer(rowStr,",");
            int ret = 0;
            for (int i = 1; i <= size; i++) {
                    dataStr = st.nextToken().trim();
                    if(dataStr != null
                    && (!(dataStr.equals("null"))) 
                    && (!(dataStr.equals("")))
                    && (!(dataStr.equals("0")))
                    && (!(dataStr.equals("0.0")))){
                            // Stops at the first column that fails, so the columns before it stay
                            // assigned. Returns -1 with colInError naming the failing column;
                            // returns 1 when every non-skipped token was accepted.
                            if((ret = setValue(i, dataStr)) != 1){
                                    st = null;
                                    return -1;
                            }
                    }
            }
            st = null;
            return 1;
    } // end parseUploadRow

    /**
     * Writes the seven columns joined by '!', in the form parseRow reads. An empty or single-space
     * value is written as "null" so every position still has a token that parseRow skips. A
     * freshly built object gives "0!null!null!null!true!true!false". Returns null if getValue
     * throws.
     */
    public final String parseRowToStr(){
            try{
                    String tmpVal = "";
                    StringBuffer sb = new StringBuffer(256);
                    int size = RealColNames.length;
                    for(int i = 0, j = 1; i < size; i++, j++){
                            tmpVal = getValue(j);
                            if(tmpVal != null
                            && (!(tmpVal.equals("")))
                            && (!(tmpVal.equals(" ")))){
                                    sb.append(tmpVal);
                            } else {
                                    sb.append("null");
                            }
                            // Adds a separator only between values, never after the last.
                            if((i + 1) != size){
                                    sb.append("!");
                            } 
                    }

                    return sb.toString();
            } catch (Exception e){	
                    return null;
            }
    }// end parseRowToStr

    @Override
    public final String toString(){
            try{
                    String tmpVal = "";
                    StringBuffer sb = new StringBuffer(256);
                    int size = RealColNames.length;
                    for(int i = 0, j = 1; i < size; i++, j++){
                            tmpVal = getValue(j);
                            if(tmpVal != null
                            && (!(tmpVal.equals("")))
                            && (!(tmpVal.equals(" ")))){
                                    sb.append(tmpVal);
                            } else {
                                    sb.append("null");
                            }
                            if((i + 1) != size){
                                    sb.append(",");
                            } 
                    }

                    return sb.toString();
            } catch (Exception e){
                    return null;
            }
    }// end toString
    
    /**
     * Takes the other row's ID through its string form; Integer.toString output always parses
     * back. other must not be null.
     */
    public void setIDValues(SpecialMaster other){
            ID = Integer.parseInt(other.getValue(SpecialMasterDefs.ID));
    } 

    public int getIDIntValue(){
            return Integer.parseInt(getValue(SpecialMasterDefs.ID));
    } 

    /**
     * Reads only the given row's ID; this object's own ID plays no part.
     */
    public int getIDIntValue(SpecialMaster other){
            return Integer.parseInt(other.getValue(SpecialMasterDefs.ID));
    } 

    public String getIDStrValue(){
            return getValue(SpecialMasterDefs.ID);
    } 

    public String getIDStrValue(SpecialMaster other){
            // Falls back to this object's ID when other is null.
            return other != null ? other.getValue(SpecialMasterDefs.ID) : getValue(SpecialMasterDefs.ID);
    } 

    public boolean isMasterRec(){
            return true;
    } 

    // Returns the column value using the column number
    public String getValue(int fieldName) {	
            // Columns 1 to 7 come back as text, with flags as "true" or "false". Column 8 is
            // formatted by tStampFormatter, or null when unset.
            switch (fieldName) { 
                case SpecialMasterDefs.ID: return Integer.toString(ID);
                case SpecialMasterDefs.RECDESC: return RecDesc;
                case SpecialMasterDefs.LONGNAME: return LongName;
                case SpecialMasterDefs.SHORTNAME: return ShortName;
                case SpecialMasterDefs.ISRECACTIVE: return Boolean.toString(IsRecActive);
                case SpecialMasterDefs.ISUPDATEABLE: return Boolean.toString(IsUpdateAble);
                case SpecialMasterDefs.ISLOCKED: return Boolean.toString(IsLocked);
                case SpecialMasterDefs.TIMESTAMP: if(Timestamp == null){
                                                            return null;
                                                    } else {
                                                            return tStampFormatter.format(Timestamp);
                                                    }
                // Any unknown column number, 0 included, gives null.
                default: return null;
            }
    } 

    // Sets the column value using the column number
    public int setValue(int fieldName,String aValue) {

            // Cleared first so a failure left by an earlier call is not reported again. The method
            // returns 1 on success, for a null text value and for an unknown column number, and -1
            // only after setting colInError.
            colInError = -1;
            int tmpID = 0;
            String tmpVal = "";

            switch (fieldName) {
                // ID is assigned only after parseInt succeeds, so text such as "12a" leaves the
                // old ID in place.
                case SpecialMasterDefs.ID: 	try{
                                                                tmpID = Integer.parseInt(aValue);
                                                                ID = tmpID;
                                                        } catch (NumberFormatException ne){
                                                                // Do Nothing but prevent update
                                                                colInError = SpecialMasterDefs.ID;
                                                                return -1;
                                                        } 
                                                        break;
                case SpecialMasterDefs.RECDESC: 	
                                                        // A null value leaves the text unchanged; an empty
                                                        // string is stored as given.
                                                        if(aValue != null){ 
                                                                RecDesc = null;
                                                                RecDesc = aValue;
                                                        }
                                                        break;
                case SpecialMasterDefs.LONGNAME: 	
                                                        if(aValue != null){ 
                                                                LongName = null;
                                                                LongName = aValue;
                                                        }
                                                        break;
                case SpecialMasterDefs.SHORTNAME: 	
                                                        if(aValue != null){ 
                                                                ShortName = null;
                                                                ShortName = aValue;
                                                        }
                                                        break;
                // "1" maps to true and "0" to false; any other text goes to new Boolean(String),
                // which gives true only for "true" in any case ("TRUE" gives true, "yes" gives
                // false) and does not throw. The break inside try leaves the switch.
                case SpecialMasterDefs.ISRECACTIVE: 	try{
                                                                if(aValue != null){
                                                                        if((aValue.compareTo("1")) == 0){
                                                                                tmpVal = "true";
                                                                        } else if((aValue.compareTo("0")) == 0){
                                                                                tmpVal = "false";
                                                                        } else {
                                                                                tmpVal = aValue;
                                                                        }
                                                                        IsRecActive = new Boolean(tmpVal);
                                                                }
                                                                // So it does not prevent update
                                                                break;
                                                        } catch (Exception e){
                                                                colInError = SpecialMasterDefs.ISRECACTIVE;
                                                                // Do Nothing but prevent update
                                                                return -1;
                                                        }
                // Same mapping as IsRecActive: "1" is true, "0" is false, other text is read as a
                // Boolean.
                case SpecialMasterDefs.ISUPDATEABLE: 	try{
                                                                if(aValue != null){
                                                                        if((aValue.compareTo("1")) == 0){
                                                                                tmpVal = "true";
                                                                        } else if((aValue.compareTo("0")) == 0){
                                                                                tmpVal = "false";
                                                                        } else {
                                                                                tmpVal = aValue;
                                                                        }
                                                                        IsUpdateAble = new Boolean(tmpVal);
                                                                }
                                                                // So it does not prevent update
                                                                break;
                                                        } catch (Exception e){
                                                                colInError = SpecialMasterDefs.ISUPDATEABLE;
                                                                // Do Nothing but prevent update
                                                                return -1;
                                                        }
                // Same mapping as the other two flags.
                case SpecialMasterDefs.ISLOCKED: 	try{
                                                                if(aValue != null){
                                                                        if((aValue.compareTo("1")) == 0){
                                                                                tmpVal = "true";
                                                                        } else if((aValue.compareTo("0")) == 0){
                                                                                tmpVal = "false";
                                                                        } else {
                                                                                tmpVal = aValue;
                                                                        }
                                                                        IsLocked = new Boolean(tmpVal);
                                                                }
                                                                // So it does not prevent update
                                                                break;
                                                        } catch (Exception e){
                                                                colInError = SpecialMasterDefs.ISLOCKED;
                                                                // Do Nothing but prevent update
                                                                return -1;
                                                        }
                // Parses with the yyyy-MM-dd HH:mm:ss pattern. On ParseException the existing
                // Timestamp is kept and -1 is returned; a null value leaves it unchanged.
                case SpecialMasterDefs.TIMESTAMP: 	if(aValue != null){
                                                                try{
                                                                        curDate = tStampFormatter.parse(aValue);
                                                                } catch (ParseException ex){
                                                                        colInError = SpecialMasterDefs.TIMESTAMP;
                                                                        return -1;
                                                                }
                                                                Timestamp = null;
                                                                Timestamp = new java.sql.Timestamp(curDate.getTime());
                                                                curDate = null;
                                                        }											
                                                        break;
                // An unknown column number changes nothing and still returns 1.
                default: break;
            }//end switch
            return 1;
    }

    /**
     * The seven placeholders follow RealColNames order and are bound by setPrepareValues; ID is
     * supplied by the caller, not generated.
     */
    public static String getInsertStmt(){
            String insertStr = 	"Insert Into SpecialMaster ( "
                                            + " ID, RecDesc, LongName, ShortName, IsRecActive, IsUpdateAble, IsLocked "
                                            + ")Values ( "
                                            + " ?, ?, ?, ?, ?, ?, ? "
                                            + ")";	
            return insertStr;
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escape(String s){
            return s == null ? null : s.replace("'", "''");
    }

    /**
     * Builds literal SQL from the current fields. Text goes through escape inside single quotes,
     * flags become 1 or 0, and ID appears only in the WHERE clause. For example, ID 3 with RecDesc
     * "it's" yields RecDesc = 'it''s' ... Where ID = 3;.
     */
    public String getUpdateStmt(){
            String updateStr = 	"Update SpecialMaster set "	
                            + "RecDesc = '" + escape(RecDesc) + "', LongName = '" + escape(LongName) + "', ShortName = '" + escape(ShortName) + "', IsRecActive = " + ((IsRecActive == true)?1:0) + ", IsUpdateAble = " + ((IsUpdateAble == true)?1:0) + ", IsLocked = " + ((IsLocked == true)?1:0)
                                            + " Where ID = " + ID + ";";	
            return updateStr;
    }

    /**
     * Leaves out rows whose RecDesc is 'N/A'. Under SQL's <> rules, rows with a NULL RecDesc are
     * left out too.
     */
    public static String getMastSelectStmt(){
            String selectStr = 	"Select * From SpecialMaster"
                                            + "  " 
                                            + " Where RecDesc <> 'N/A';";
            return selectStr;
    }

    public static String getSelectStmt(){
            String selectStr = 	"Select * From SpecialMaster"
                                            + ""
                    ;
            return selectStr;
    }

    /**
     * Reads columns 1 to 7 by position, so the result set must list them in RealColNames order, as
     * SELECT * on this table does. Timestamp is not read. On failure the exception is rethrown as
     * is, and the fields assigned before it keep their new values.
     */
    public void populateValues(java.sql.ResultSet rs)throws Exception {
        try{
                ID = rs.getInt(1) ;
                RecDesc = rs.getString(2) ;
                LongName = rs.getString(3) ;
                ShortName = rs.getString(4) ;
                IsRecActive = rs.getBoolean(5) ;
                IsUpdateAble = rs.getBoolean(6) ;
                IsLocked = rs.getBoolean(7) ;
        } catch (Exception e){
                throw e;
        }
    }

    /**
     * Binds the seven fields to the placeholders of getInsertStmt in the same order.
     */
    public void setPrepareValues(java.sql.PreparedStatement ps)throws Exception {
        try{
                ps.setInt(1, ID); 
                ps.setString(2, RecDesc); 
                ps.setString(3, LongName); 
                ps.setString(4, ShortName); 
                ps.setBoolean(5, IsRecActive); 
                ps.setBoolean(6, IsUpdateAble); 
                ps.setBoolean(7, IsLocked); 

        } catch (Exception e){
                throw e;
        }
    }

    /**
     * Restores the field defaults for columns 1 to 7; Timestamp keeps its value.
     */
    public void clearFlds() { 
            ID = 0;
            RecDesc = "";
            LongName = "";
            ShortName = "";
            IsRecActive = true;
            IsUpdateAble = true;
            IsLocked = false;
    } 

    /**
     * Copies all eight columns through their string forms, ignoring setValue's return values. A
     * null source timestamp leaves this object's timestamp unchanged, and the copy keeps only
     * whole seconds.
     */
    public void copyValues(SpecialMaster fromObj) {
            this.setValue(SpecialMasterDefs.ID, fromObj.getValue(SpecialMasterDefs.ID));
            this.setValue(SpecialMasterDefs.RECDESC, fromObj.getValue(SpecialMasterDefs.RECDESC));
            this.setValue(SpecialMasterDefs.LONGNAME, fromObj.getValue(SpecialMasterDefs.LONGNAME));
            this.setValue(SpecialMasterDefs.SHORTNAME, fromObj.getValue(SpecialMasterDefs.SHORTNAME));
            this.setValue(SpecialMasterDefs.ISRECACTIVE, fromObj.getValue(SpecialMasterDefs.ISRECACTIVE));
            this.setValue(SpecialMasterDefs.ISUPDATEABLE, fromObj.getValue(SpecialMasterDefs.ISUPDATEABLE));
            this.setValue(SpecialMasterDefs.ISLOCKED, fromObj.getValue(SpecialMasterDefs.ISLOCKED));
            this.setValue(SpecialMasterDefs.TIMESTAMP, fromObj.getValue(SpecialMasterDefs.TIMESTAMP));

    } 
}
