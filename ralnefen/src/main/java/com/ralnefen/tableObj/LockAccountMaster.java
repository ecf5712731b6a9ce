/*
 * Holds one LockAccountMaster table row as twelve typed fields and converts it between text rows,
 * JDBC results and SQL statements. Columns are addressed by 1-based numbers whose order matches
 * RealColNames, the LockAccountMasterDefs constants, the insert placeholders and the result set
 * positions. getValue and setValue are the hub: the text parsers, the text writers and copyValues
 * all pass every column through them as strings. setValue records the column of its last failure
 * in colInError, which callers read after a -1 result. populateValues and setPrepareValues bypass
 * the strings and move the same twelve fields in the same order directly to and from JDBC.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class LockAccountMaster implements Serializable{
            
    Date now=new Date();
    
    private int ID=0;
    private int TradeAcctNumID=0;
    private boolean IsCMFunc=false;
    private int clientCMID=0;
    private boolean IsMMFunc=false;
    private int clientMMID=0;
    private boolean IsEGFunc=false;
    private int clientEGID=0;
    private boolean IsSAFunc=false;
    private int clientSAID=0;
    private boolean IsRTFunc=false;
    private int clientRTID=0;
        
    final SimpleDateFormat
    dateFormatter = new SimpleDateFormat ("MM/dd/yyyy");
    
    final SimpleDateFormat
    dateOutFormatter = new SimpleDateFormat ("MM/dd/yyyy");
    
    final SimpleDateFormat
    dateDBFormatter = new SimpleDateFormat ("yyyy-MM-dd");
    
    final SimpleDateFormat
    dateTimeFormatter = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    
    final SimpleDateFormat
    tStampFormatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    Date curDate=null;
    
    private final String ZEROFORMAT="00/00/0000";
    boolean parseFail=false;
    
    /**
     * Holds the 1-based column number that made the latest setValue call fail, and -1 after any
     * call that did not fail, because every call resets it first.
     */
    public int colInError=-1;
    
    public final String tableName="LockAccountMaster";
  
    /**
     * Position in this array plus one is the field number used by getValue and setValue, so its
     * length of twelve bounds every parsing and printing loop.
     */
    public final Object[] RealColNames = {
    "ID",
    "TradeAcctNumID",
    "IsCMFunc",
    "clientCMID",
    "IsMMFunc",
    "clientMMID",
    "IsEGFunc",
    "clientEGID",
    "IsSAFunc",
    "clientSAID",
    "IsRTFunc",
    "clientRTID"
    };
    

    
    /**
     * Reads a "!"-separated row and assigns columns 1 to 12 in order. StringTokenizer merges
     * adjacent delimiters, so an empty column must be written as "null" (as parseRowToStr does) to
     * keep later values in place. The row needs at least twelve tokens, or nextToken throws.
     * Fields whose token is "null" or blank keep their current value, and setValue failures are
     * ignored here.
     */
    public final void parseRow(String rowStr) {
        String dataStr;
        int size = RealColNames.length;
        StringTokenizer st = new StringTokenizer(rowStr, "!");
        for(int i = 1; i <= size; ++i) {
            dataStr = st.nextToken().trim();
            if(dataStr == null ||dataStr.equals("null") || dataStr.equals("")) {
                continue;
            }
            setValue(i, dataStr);
        }
        st = null;
    }
   
    /**
     * Reads a comma-separated upload row and returns 1 on success or -1 at the first column
     * setValue rejects, leaving colInError set. Columns before the failing one are already
     * assigned. The limit of -1 keeps trailing empty fields, so "5,7,,,,,,,,,," still gives twelve
     * entries, but a row with fewer than twelve fields throws ArrayIndexOutOfBoundsException.
     * Values "0" and "0.0" are skipped like blanks, so a zero never overwrites a field.
     */
    public final int parseUploadRow(String rowStr) {
        int ret = 0;
        String dataStr;
        int size = RealColNames.length;
        String[] st = rowStr.split(",", -1);
        for(int i = 1; i <= size; ++i) {
            dataStr = st[i - 1].trim();
            if(dataStr == null
            ||dataStr.equals("null") || dataStr.equals("") || dataStr.equals("0")  || dataStr.equals("0.0")) {
                continue;
            }
            ret = setValue(i, dataStr);
            if(ret != 1) {
                st = null;
                return -1;
            }
        }
        st = null;
        return 1;
    }

    /**
     * Builds the "!"-separated form that parseRow reads back. For example, ID 5, TradeAcctNumID 7
     * and all other fields at their initial values give
     * "5!7!false!0!false!0!false!0!false!0!false!0". Blank values are written as "null" so each
     * column keeps its position.
     */
    public final String parseRowToStr() {
        try{
            StringBuffer sb = new StringBuffer(256);
            String tmpVal;
            int size = RealColNames.length;
            for(int i = 0, j = 1; i < size ; ++i, ++j) {
                tmpVal = getValue(j);
                if(tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
                    sb.append(tmpVal);
                }
                else {
                    sb.append("null");
                }
                if(i + 1 != size) {
                    sb.append("!");
                }
            }
            return sb.toString();
        }
        catch(Exception e) {
            return null;
        }
    }
  
    /**
     * Builds the same text as parseRowToStr but with commas, the separator parseUploadRow splits
     * on. Zero integers come out as "0", which parseUploadRow skips rather than assigns.
     */
    public final String toString() {
        try{
            StringBuffer sb = new StringBuffer(256);
            String tmpVal;
            int size = RealColNames.length;
            for(int i = 0, j = 1; i < size ; ++i, ++j) {
                tmpVal = getValue(j);
                if(tmpVal != null && !tmpVal.equals("") && !tmpVal.equals(" ")) {
                    sb.append(tmpVal);
                }
                else {
                    sb.append("null");
                }
                if(i + 1 != size) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        catch(Exception e) {
            return null;
        }
    }
    
     
    /**
     * Copies only the ID from another record, through its string form and back to an int.
     */
    public void setIDValues(LockAccountMaster aRec) {
          ID=Integer.parseInt(aRec.getValue(LockAccountMasterDefs.ID));
    }
    
    public int getIDIntValue() {
            return Integer.parseInt(getValue(LockAccountMasterDefs.ID));
    }
    
    public int getIDIntValue(LockAccountMaster aRec) {
            return Integer.parseInt(aRec.getValue(LockAccountMasterDefs.ID));
    }
    
    public String getIDStrValue() {
            return getValue(LockAccountMasterDefs.ID);
    }
    
    public String getIDStrValue(LockAccountMaster aRec) {
            return aRec.getValue(LockAccountMasterDefs.ID);
    }
    
    /**
     * Returns true for every instance.
     */
    public boolean isMasterRec() {
            return true;
    }
    
    
    /**
     * Returns the field for a 1-based column number as text: integers in decimal, booleans as
     * "true" or "false". Any number outside 1 to 12 yields null.
     */
    public String getValue(int fieldName) {
        switch(fieldName) {
        
        case 1:
            return Integer.toString(ID);

        case 2:
            return Integer.toString(TradeAcctNumID);

        case 3:
            return Boolean.toString(IsCMFunc);

        case 4:
            return Integer.toString(clientCMID);

        case 5:
            return Boolean.toString(IsMMFunc);

        case 6:
            return Integer.toString(clientMMID);

        case 7:
            return Boolean.toString(IsEGFunc);

        case 8:
            return Integer.toString(clientEGID);

        case 9:
            return Boolean.toString(IsSAFunc);

        case 10:
            return Integer.toString(clientSAID);

        case 11:
            return Boolean.toString(IsRTFunc);

        case 12:
            return Integer.toString(clientRTID);

        default:
            return null;
        }
    }
    
    

    /**
     * Parses aValue into the field for the given column and returns 1, or returns -1 and sets
     * colInError when parsing fails. An unknown column number changes nothing and still returns 1.
     */
    public int setValue(int fieldName, String aValue) {
            colInError=-1;
            switch(fieldName) {

            
                case 1: {
                    try {
                           // Integer.parseInt rejects null, blanks, decimals such as "3.5" and
                           // values beyond the int range with NumberFormatException, so the field
                           // keeps its old value and the column fails.
                           int tmpID=Integer.parseInt(aValue);
                           ID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=1;
                        return -1;
                    }
                    break;
                }

                case 2: {
                    try {
                           int tmpID=Integer.parseInt(aValue);
                           TradeAcctNumID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=2;
                        return -1;
                    }
                    break;
                }

                case 3: {
                    try {
                        // Maps "1" to true and "0" to false first. Any other text goes to the
                        // Boolean constructor, which gives true only for "true" in any letter
                        // case, so "yes" becomes false without an error. A null value leaves the
                        // field unchanged.
                        if(aValue != null) {
                             String tmpVal;
                             if( aValue.compareTo("1")== 0 ) tmpVal="true";
                             else if( aValue.compareTo("0") == 0 ) tmpVal="false";
                             else tmpVal=aValue;
                            IsCMFunc=(new Boolean(tmpVal)).booleanValue();
                        }
                    }
                    catch(Exception e) {
                        colInError=3;
                        return -1;
                    }

                    break;
                }

                case 4: {
                    try {
                           int tmpID=Integer.parseInt(aValue);
                           clientCMID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=4;
                        return -1;
                    }
                    break;
                }

                case 5: {
                    try {
                        if(aValue != null) {
                             String tmpVal;
                             if( aValue.compareTo("1")== 0 ) tmpVal="true";
                             else if( aValue.compareTo("0") == 0 ) tmpVal="false";
                             else tmpVal=aValue;
                            IsMMFunc=(new Boolean(tmpVal)).booleanValue();
                        }
                    }
                    catch(Exception e) {
                        colInError=5;
                        return -1;
                    }

                    break;
                }

                case 6: {
                    try {
                           int tmpID=Integer.parseInt(aValue);
                           clientMMID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=6;
                        return -1;
                    }
                    break;
                }

                case 7: {
                    try {
                        if(aValue != null) {
                             String tmpVal;
                             if( aValue.compareTo("1")== 0 ) tmpVal="true";
                             else if( aValue.compareTo("0") == 0 ) tmpVal="false";
                             else tmpVal=aValue;
                            IsEGFunc=(new Boolean(tmpVal)).booleanValue();
                        }
                    }
                    catch(Exception e) {
                        colInError=7;
                        return -1;
                    }

                    break;
                }

                case 8: {
                    try {
                           int tmpID=Integer.parseInt(aValue);
                           clientEGID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=8;
                        return -1;
                    }
                    break;
                }

                case 9: {
                    try {
                        if(aValue != null) {
                             String tmpVal;
                             if( aValue.compareTo("1")== 0 ) tmpVal="true";
                             else if( aValue.compareTo("0") == 0 ) tmpVal="false";
                             else tmpVal=aValue;
                            IsSAFunc=(new Boolean(tmpVal)).booleanValue();
                        }
                    }
                    catch(Exception e) {
                        colInError=9;
                        return -1;
                    }

                    break;
                }

                case 10: {
                    try {
                           int tmpID=Integer.parseInt(aValue);
                           clientSAID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=10;
                        return -1;
                    }
                    break;
                }

                case 11: {
                    try {
                        if(aValue != null) {
                             String tmpVal;
                             if( aValue.compareTo("1")== 0 ) tmpVal="true";
                             else if( aValue.compareTo("0") == 0 ) tmpVal="false";
                             else tmpVal=aValue;
                            IsRTFunc=(new Boolean(tmpVal)).booleanValue();
                        }
                    }
                    catch(Exception e) {
                        colInError=11;
                        return -1;
                    }

                    break;
                }

                case 12: {
                    try {
                           int tmpID=Integer.parseInt(aValue);
                           clientRTID=tmpID;
                    }
                    catch(NumberFormatException ne) {
                        colInError=12;
                        return -1;
                    }
                    break;
                }



            }
        return 1;
    }
    
    
    /**
     * The twelve placeholders follow the column order that setPrepareValues binds, positions 1 to
     * 12.
     */
    public static String getInsertStmt()
    {
        String insertStr = "Insert Into LockAccountMaster ( "
                    + " ID,"
                    + " TradeAcctNumID,"
                    + " IsCMFunc,"
                    + " clientCMID,"
                    + " IsMMFunc,"
                    + " clientMMID,"
                    + " IsEGFunc,"
                    + " clientEGID,"
                    + " IsSAFunc,"
                    + " clientSAID,"
                    + " IsRTFunc,"
                    + " clientRTID )"
                    + "Values ( "
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?, "
                    + " ?,"
                    + " ? )";
        
        return insertStr;
            
    }
    
    
    /**
     * Writes the current field values straight into the SQL text, booleans as 1 or 0, and picks
     * the row by ID, which itself is never changed. For example, ID 5 with IsCMFunc true ends with
     * "IsCMFunc = 1, ... Where ID = 5;".
     */
    public String getUpdateStmt()
    {
        String updateStr = "Update LockAccountMaster set"
                             
                             + " TradeAcctNumID = " + this.TradeAcctNumID
                             + ", IsCMFunc = " + ((this.IsCMFunc == true)?1:0)
                             + ", clientCMID = " + this.clientCMID
                             + ", IsMMFunc = " + ((this.IsMMFunc == true)?1:0)
                             + ", clientMMID = " + this.clientMMID
                             + ", IsEGFunc = " + ((this.IsEGFunc == true)?1:0)
                             + ", clientEGID = " + this.clientEGID
                             + ", IsSAFunc = " + ((this.IsSAFunc == true)?1:0)
                             + ", clientSAID = " + this.clientSAID
                             + ", IsRTFunc = " + ((this.IsRTFunc == true)?1:0)
                             + ", clientRTID = " + this.clientRTID
                             + " Where ID = " + this.ID + ";";
        
        return updateStr;
    
    }
    
    
    /**
     * Returns the same query as getSelectStmt, with a trailing semicolon added.
     */
    public static String getMastSelectStmt()
    {
        String selectStr = "Select * From LockAccountMaster  " +
                        ";";
            
        return selectStr;
    }
    
    public static String getSelectStmt()
    {
        String selectStr = "Select * From LockAccountMaster";
            
        return selectStr;
    }
    
    
    /**
     * Reads columns by position, so the result set columns must come in RealColNames order, as
     * "Select *" gives when the table is laid out that way. Any SQLException passes on to the
     * caller, and fields read before it stay assigned.
     */
    public void populateValues(ResultSet rs) throws Exception {
        try {
            ID = rs.getInt(1);
            TradeAcctNumID = rs.getInt(2);
            IsCMFunc = rs.getBoolean(3);
            clientCMID = rs.getInt(4);
            IsMMFunc = rs.getBoolean(5);
            clientMMID = rs.getInt(6);
            IsEGFunc = rs.getBoolean(7);
            clientEGID = rs.getInt(8);
            IsSAFunc = rs.getBoolean(9);
            clientSAID = rs.getInt(10);
            IsRTFunc = rs.getBoolean(11);
            clientRTID = rs.getInt(12);

        }
        catch(Exception e) {
            throw e;
            
        }
        return;
    }
        
        
    
    /**
     * Binds the fields to placeholders 1 to 12 in the order getInsertStmt lists its columns.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        try {
        
            ps.setInt(1,ID);
            ps.setInt(2,TradeAcctNumID);
            ps.setBoolean(3, IsCMFunc);
            ps.setInt(4,clientCMID);
            ps.setBoolean(5, IsMMFunc);
            ps.setInt(6,clientMMID);
            ps.setBoolean(7, IsEGFunc);
            ps.setInt(8,clientEGID);
            ps.setBoolean(9, IsSAFunc);
            ps.setInt(10,clientSAID);
            ps.setBoolean(11, IsRTFunc);
            ps.setInt(12,clientRTID);

        }
        catch(Exception e) {
            throw e;
        }
        return;
    }
    
    /**
     * Resets ID to 0 and the boolean flags to false, but sets the other integer columns to 1, not
     * to the 0 that the field initializers use.
     */
    public void clearFlds() {
        ID = 0;
        TradeAcctNumID = 1;
        IsCMFunc = false;
        clientCMID = 1;
        IsMMFunc = false;
        clientMMID = 1;
        IsEGFunc = false;
        clientEGID = 1;
        IsSAFunc = false;
        clientSAID = 1;
        IsRTFunc = false;
        clientRTID = 1;
    }
    
    /**
     * Copies every column as text through getValue and setValue. Each setValue result is ignored,
     * so colInError reflects only the last column copied.
     */
    public void copyValues(LockAccountMaster fromObj) {
        setValue(1,fromObj.getValue(1));
        setValue(2,fromObj.getValue(2));
        setValue(3,fromObj.getValue(3));
        setValue(4,fromObj.getValue(4));
        setValue(5,fromObj.getValue(5));
        setValue(6,fromObj.getValue(6));
        setValue(7,fromObj.getValue(7));
        setValue(8,fromObj.getValue(8));
        setValue(9,fromObj.getValue(9));
        setValue(10,fromObj.getValue(10));
        setValue(11,fromObj.getValue(11));
        setValue(12,fromObj.getValue(12));

    }
    
}
