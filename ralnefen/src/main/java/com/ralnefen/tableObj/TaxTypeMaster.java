/*
 * Holds one TaxTypeMaster row in fields addressed by column numbers 1 to 9, and moves it between
 * text rows, SQL and JDBC. getValue and setValue turn each column into text and back, and every
 * text path goes through them: parseRow and parseRowToStr use '!'-separated rows, parseUploadRow
 * and toString use comma-separated rows, and copyValues copies column by column. RealColNames
 * lists only columns 1 to 8, so text rows, the insert statement and both JDBC methods leave the
 * timestamp out. colInError is shared state that each setValue call resets.
 */
package com.ralnefen.tableObj;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 *  Title: TaxTypeMaster
 *  Description: The Master table for TaxTypeMaster
 */
public class TaxTypeMaster implements java.io.Serializable {
            
    /**
     * Used only to give Timestamp its construction-time value.
     */
    Date now = new Date(); 
    private int                 ID = 0;
    private String              RecDesc = "";
    private String              DescrCode = "";
    private String              Descr = "";
    private String              HelpDescr = "";
    private boolean             IsRecActive = true;
    private boolean             IsUpdateAble = true;
    private boolean             IsLocked = false;
    /**
     * Column 9; it is not in RealColNames, so only setValue(9) and copyValues change it after
     * construction.
     */
    private java.sql.Timestamp  Timestamp = new java.sql.Timestamp(now.getTime()); 
    
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date                   curDate = null;
    private final String   ZEROFORMAT = "00/00/0000";  
    boolean                parseFail = false;
    
    /**
     * Column number of the last rejected value, or -1; setValue resets it on every call, so read
     * it right after the failing call.
     */
    public int colInError = -1;
    public final String tableName = "TaxTypeMaster";
    
    /**
     * Its length of eight sets how many columns each row-text method reads or writes, which keeps
     * column 9 out of them.
     */
    public final Object[]   RealColNames = { 
                                            "ID",
                                            "RecDesc",
                                            "DescrCode",
                                            "Descr",
                                            "HelpDescr",
                                            "IsRecActive",
                                            "IsUpdateAble",
                                            "IsLocked"
    };

    
    /**
     * Reads a '!'-separated row in parseRowToStr's layout into columns 1 to 8, skipping "null" and
     * empty fields so those columns keep their values; the setValue result is ignored, so a bad
     * value is silently dropped.
     */
    public final void parseRow( String rowStr ) {
    
        int  i;
        int  size = this.RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        String dataStr;
        
    
        for( i = 1; i <= size; i++) {
            // The row needs at least eight tokens, or nextToken throws; StringTokenizer also drops
            // empty tokens between adjacent '!' signs, which would shift later columns.
            dataStr = st.nextToken().trim();
            if((dataStr == null) ||
               dataStr.equals("null") ||
               dataStr.equals(""))
                ;
            else 
                this.setValue(i, dataStr);
        }
        
        st = null;
    }
    
    /**
     * Reads a comma-separated row in the toString layout; an empty field keeps its column. Returns
     * 1, or -1 at the first column setValue rejects or the row lacks, with colInError naming it and
     * the earlier columns already set.
     */
    public final int parseUploadRow( String rowStr ) {
    
        int  i, ret;
        int  size = this.RealColNames.length;
        // A limit of -1 keeps trailing empty fields, so "1,a,,,,,," still yields eight entries.
        String[] st = rowStr.split(",", -1);
        String dataStr;
        
    
        for( i = 1; i <= size; i++) {
            if( i > st.length ) {
                colInError = i;
                return -1;
            }
            dataStr = st[i-1].trim();
            // "0.0" is skipped as well; a "0" is set, so it clears a flag.
            if((dataStr == null) ||
               dataStr.equals("null") ||
               dataStr.equals("") ||
               dataStr.equals("0.0")) 
                ;
            else {
                ret = this.setValue(i, dataStr);
                // colInError was already set by setValue, and columns before this one keep their
                // new values.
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
     * Writes columns 1 to 8 joined by '!', with an empty or single-space value written as "null"
     * so every column still gives parseRow a token.
     */
    public final String parseRowToStr() {
    
        try {
            int i, j;
            StringBuffer sb = new StringBuffer( 256 ); 
            int          size = this.RealColNames.length;
            String tmpVal;
        
        
            for( i = 0, j = 1; i < size; i++, j++ ) {
                tmpVal = this.getValue(j);
                if((tmpVal == null) ||
                   tmpVal.equals("") ||
                   tmpVal.equals(" "))
                    sb.append( "null" );
                else
                    sb.append( tmpVal );
        
                if( (i + 1) != size )
                    sb.append('!');
            }
        
            return sb.toString();
        } catch (Exception e) {
            // Any exception makes the whole result null rather than a partial row.
            return null;
        }    
    }
    
    /**
     * Override Object.toString to print the type values.
     */
    public final String toString() {
        
        // Same layout as parseRowToStr but comma-separated, which is the form parseUploadRow reads
        // back; for ID 7 and RecDesc "Sales" it starts "7,Sales,".
        try {
            int  i, j;
            StringBuffer sb = new StringBuffer( 256 ); 
            int          size = RealColNames.length;
            String tmpVal;
        
        
        
            for( i = 0, j = 1; i < size; i++, j++ ) {
            
                tmpVal = this.getValue(j);
            
                if((tmpVal == null) ||
                   tmpVal.equals("") ||
                   tmpVal.equals(" "))
                    sb.append("null");
                else
                    sb.append(tmpVal);
        
                if( (i + 1) != size )
                    sb.append(',');
            }
        
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the identity value from the passed object.
     */
    public void setIDValues( TaxTypeMaster fromObj) {
       
       // getValue(ID) is always Integer.toString of an int, so this parse cannot fail.
       this.ID = Integer.parseInt(fromObj.getValue(TaxTypeMasterDefs.ID));
    }
    
    /**
     * Return a integer object for the identity value in the table
     */
    public int getIDIntValue() {
      
      return Integer.parseInt(this.getValue(TaxTypeMasterDefs.ID));
    }

    /**
     * Return a integer object for the identity value of the passed
     * argument.
     */
    public int getIDIntValue( TaxTypeMaster value ) {
      
      return Integer.parseInt(value.getValue(TaxTypeMasterDefs.ID));
    }

    /**
     * Return a String object for the identity value in the table.
     */
    public String getIDStrValue() {

        return this.getValue(TaxTypeMasterDefs.ID);
    }

    /**
     * Return a String object for the identity value of the passed
     * argument.
     */
    public String getIDStrValue( TaxTypeMaster value ) {

        return value.getValue(TaxTypeMasterDefs.ID);
    }

    /**
     * Always true for this table.
     */
    public boolean isMasterRec() {
        return true;
    }

        
    
    /**
     * Used by toString to return the values for a Select.
     */
    public String getValue( int fieldName ) {
        switch ( fieldName ) {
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
            case 9 :
                // Timestamp starts non-null, but populateValues-free code could still null it only
                // through setValue, which never does; the check only guards the formatter.
                if( this.Timestamp == null )
                    return null;
                else
                    return tStampFormatter.format(this.Timestamp);
            default :
                return null;
        }
    }
    
    /**
     * Sets an individual field value by its column number.
     */
    public int setValue( int fieldName, String aValue ) {
        colInError = -1;

        switch ( fieldName ) {
            case 1 :
                try {
                    int tmpID = Integer.parseInt(aValue);
                    this.ID = tmpID;
                } catch (NumberFormatException ne) {
                    colInError = 1;
                    return -1;
                }
                break;
            case 2 :
                // A null value leaves the field unchanged, which is how copyValues keeps this
                // object's text when the source holds null.
                if( aValue != null ) {
                    this.RecDesc = null;
                    this.RecDesc = aValue;
                }
                break;
            case 3 :
                if( aValue != null ) {
                    this.DescrCode = null;
                    this.DescrCode = aValue;
                }
                break;
            case 4 :
                if( aValue != null ) {
                    this.Descr = null;
                    this.Descr = aValue;
                }
                break;
            case 5 :
                if( aValue != null ) {
                    this.HelpDescr = null;
                    this.HelpDescr = aValue;
                }
                break;
            case 6 :
                try {
                    if( aValue != null ) {
                        String tmpVal;
                        // "1" and "0" map to true and false; other text goes to new Boolean, which
                        // gives true only for "true" in any case and false for anything else
                        // without throwing.
                        if(aValue.compareTo("1")==0)
                            tmpVal="true";
                        else if(aValue.compareTo("0")==0)
                            tmpVal="false";
                        else tmpVal=aValue;
                        this.IsRecActive = new Boolean(tmpVal);
                    }
                } catch (Exception e) {
                    colInError = 6;
                    return -1;
                }
                break;
            case 7 :
                try {
                    if( aValue != null ) {
                        String tmpVal;
                        if(aValue.compareTo("1")==0)
                            tmpVal="true";
                        else if(aValue.compareTo("0")==0)
                            tmpVal="false";
                        else tmpVal=aValue;
                        this.IsUpdateAble = new Boolean(tmpVal);
                    }
                } catch (Exception e) {
                    colInError = 7;
                    return -1;
                }
                break;
            case 8 :
                try {
                    if( aValue != null ) {
                        String tmpVal;
                        if(aValue.compareTo("1")==0)
                            tmpVal="true";
                        else if(aValue.compareTo("0")==0)
                            tmpVal="false";
                        else tmpVal=aValue;
                        this.IsLocked = new Boolean(tmpVal);
                    }
                } catch (Exception e) {
                    colInError = 8;
                    return -1;
                }
                break;
            case 9 :

                if( aValue != null ) {
                    try {
                         // The text must match yyyy-MM-dd HH:mm:ss; curDate is a shared field used
                         // only to carry the parsed date to the next lines.
                         curDate = tStampFormatter.parse(aValue);
                    } catch ( ParseException ex ) {
                         colInError = 9;
                         return -1;
                    }

                    this.Timestamp = null;
                    this.Timestamp = new java.sql.Timestamp( curDate.getTime() );
                    curDate = null;
                }
                break;
            default :
            
        }
        
        return 1;
    }


    /**
     * Lists the eight columns in the same order as setPrepareValues binds them; ID is inserted
     * explicitly and Timestamp is left to the database.
     */
    public static String getInsertStmt() {
                                     
        String insertStr = "Insert Into TaxTypeMaster ( " +
                           
                           " ID," +
                           " RecDesc," +
                           " DescrCode," +
                           " Descr," +
                           " HelpDescr," +
                           " IsRecActive," +
                           " IsUpdateAble," +
                           " IsLocked" +
                           
                           " )" +
                           "Values ( " +
                           " ?," +
                           " ?," +
                           " ?," +
                           " ?," +
                           " ?," +
                           " ?," +
                           " ?," +
                           " ?" +
                           " )";
        return insertStr;
    }
    
    /**
     * Embeds the current values as SQL literals rather than parameters: text through sqlText,
     * flags as 1 or 0, and ID only in the Where clause, so the ID itself is never changed by this
     * statement.
     */
    public String getUpdateStmt() {
    
        String updateStr = "Update TaxTypeMaster set RecDesc = " + sqlText(this.RecDesc) + "," +
                           " DescrCode = " + sqlText(this.DescrCode) + "," +
                           " Descr = " + sqlText(this.Descr) + "," +
                           " HelpDescr = " + sqlText(this.HelpDescr) + "," +
                           " IsRecActive = " + (this.IsRecActive ? 1 : 0) + "," +
                           " IsUpdateAble = " + (this.IsUpdateAble ? 1 : 0) + "," +
                           " IsLocked = " + (this.IsLocked ? 1 : 0) +

                           " Where ID = " + this.ID 
                            + ";";
        return updateStr;
    }

    /**
     * Doubles single quotes so the value can be embedded in a quoted SQL literal.
     */
    private static String escapeSql( String value ) {
        // For example, it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a quoted SQL literal for the value, or NULL when the value is null.
     */
    private static String sqlText( String value ) {
        // A null value becomes the unquoted keyword NULL, so the column is set to SQL NULL.
        return value == null ? "NULL" : "'" + escapeSql(value) + "'";
    }
    
    public static String getMastSelectStmt() {
    
        // In SQL a NULL RecDesc also fails the <> test, so rows without a RecDesc are excluded
        // too.
        String selectStr = "Select * From TaxTypeMaster" 
                           + "   Where RecDesc <> 'N/A';";

        return selectStr;
    }
    
    public static String getSelectStmt() {
    
        String selectStr = "Select * From TaxTypeMaster";

        return selectStr;
    }
    
    /**
     * Reads by position, so the table's first eight columns must be in the order of RealColNames;
     * Timestamp is not read and keeps its earlier value.
     */
    public void populateValues( ResultSet rs ) throws Exception {
    
        try {
        
            this . ID = rs.getInt(1);
            // getString returns null for SQL NULL, and getValue then passes that null on, which
            // the row writers print as "null".
            this . RecDesc = rs.getString(2);
            this . DescrCode = rs.getString(3);
            this . Descr = rs.getString(4);
            this . HelpDescr = rs.getString(5);
            // JDBC getBoolean returns false for SQL NULL, so a missing flag reads as false.
            this . IsRecActive = rs.getBoolean(6);
            this . IsUpdateAble = rs.getBoolean(7);
            this . IsLocked = rs.getBoolean(8);
        } catch (Exception e) {
            throw e;
        }
    }
    
    public void setPrepareValues( PreparedStatement ps ) throws Exception {
    
        try {
        
            // Parameter indexes 1 to 8 match the placeholders of getInsertStmt.
            ps.setInt( 1, this . ID );
            ps.setString( 2, this . RecDesc );
            ps.setString( 3, this . DescrCode );
            ps.setString( 4, this . Descr );
            ps.setString( 5, this . HelpDescr );
            ps.setBoolean( 6, this . IsRecActive );
            ps.setBoolean( 7, this . IsUpdateAble );
            ps.setBoolean( 8, this . IsLocked );
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Restores the field initial values for columns 1 to 8; Timestamp and colInError are left as
     * they are.
     */
    public void clearFlds() {
        
        this .   ID = 0;
        this .   RecDesc = "";
        this .   DescrCode = "";
        this .   Descr = "";
        this .   HelpDescr = "";
        this .   IsRecActive = true;
        this .   IsUpdateAble = true;
        this .   IsLocked = false;
    }
    
    public void copyValues( TaxTypeMaster fromObj ) {
  
        // Each column goes through its text form, so the setValue results are ignored, null text
        // fields in fromObj leave this object's values in place, and the timestamp is copied only
        // to whole seconds.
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
