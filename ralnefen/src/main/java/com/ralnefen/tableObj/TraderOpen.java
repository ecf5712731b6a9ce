package com.ralnefen.tableObj;

import com.xona.situate.SituateFactory;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**
 * Row object for the TraderOpen table, keyed by RecKey1 and RecKey2, which setNewKey fills from
 * SituateFactory.
 */
public class TraderOpen extends DatabaseObject {

    protected long RecKey1 = 0;
    protected long RecKey2 = 0;
    protected String Source;
    protected String TradeNum;
    protected int TraderIdentID = 1;
    protected BigDecimal OpenQty;
    protected boolean IsComComputed = false;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    protected boolean IsRecHidden = false;
    protected Timestamp Timestamp;
    protected int ImportID;
    
    /**
     * getColNames returns this shared static array itself, so changing an element changes it for
     * every instance.
     */
    public static final String[] colNames = {
        "RecKey1", "RecKey2", "Source", "TradeNum", "TraderIdentID", "OpenQty", "IsComComputed", 
        "IsUpdateAble", "IsLocked", "IsRecHidden", "Timestamp", "ImportID"};
    
    public static final String[] keyColNames = {"RecKey1", "RecKey2"};
    
    /**
     * Get the column names for the database object.
     *
     * @return column names for the database object.
     */
    @Override
    public String[] getColNames() {
        return(colNames);
    }

    /**
     * Get the key column names for the database object.
     *
     * @return key column names for the database object.
     */
    @Override
    public String[] getKeyColNames() {
        return(keyColNames);
    }
    
    /**
     * Set a new primary key for the TraderOpen table record, make sure all
     * fields are cleared to keep from having prior values trickle through.
     */
    @Override
    public void setNewKey() {
        // The keys are assigned last, after the clear, so whatever the clear resets, the new keys
        // are the values that stand.
        super.setNewKey();
        clearFlds();
        // Allocate New Values for the RecKey1 and RecKey2 fields
        this.RecKey1 = SituateFactory.getInstance().getInstanceId();
        this.RecKey2 = SituateFactory.getInstance().getUniqueId();
    }
    
    /**
     * The database sets Timestamp on insert and on every update. Source holds at most 4 characters
     * and TradeNum 19. The defaults for TraderIdentID (1) and IsUpdateAble (1) match the initial
     * field values.
     */
    public static String createBody = "(\n" +
"  `RecKey1` bigint(21) NOT NULL default '0',\n" +
"  `RecKey2` bigint(21) NOT NULL default '0',\n" +
"  `Source` char(4) NOT NULL default '',\n" +
"  `TradeNum` char(19) NOT NULL default '',\n" +
"  `TraderIdentID` int(11) NOT NULL default '1',\n" +
"  `OpenQty` double(17,8) default NULL,\n" +
"  `IsComComputed` tinyint(1) NOT NULL default '0',\n" +
"  `IsUpdateAble` tinyint(1) NOT NULL default '1',\n" +
"  `IsLocked` tinyint(1) NOT NULL default '0',\n" +
"  `IsRecHidden` tinyint(1) NOT NULL default '0',\n" +
"  `Timestamp` timestamp NOT NULL default CURRENT_TIMESTAMP on update CURRENT_TIMESTAMP,\n" +
"  PRIMARY KEY  (`RecKey1`,`RecKey2`,`TradeNum`,`TraderIdentID`),\n" +
"  KEY `TradeNum_KEY` (`TradeNum`),\n" +
"  KEY `TraderIdentID_KEY` (`TraderIdentID`)\n" +
") ENGINE=InnoDB DEFAULT CHARSET=utf8";
       
    /**
     * Set primary key values for this Database Object
     */
    @Override
    public void setKeyValues(Object... keys) {
        // keys must hold at least two Long values, in the order RecKey1 then RecKey2. An Integer
        // throws ClassCastException, a null throws NullPointerException on unboxing, and fewer
        // than two values throw ArrayIndexOutOfBoundsException.
        this.RecKey1 = (Long) keys[0];
        this.RecKey2 = (Long) keys[1];
    }
    
    public int getImportID() {
        return ImportID;
    }

    public void setImportID(int ImportID) {
        this.ImportID = ImportID;
    }
    
    public long getRecKey1() {
        return RecKey1;
    }

    public void setRecKey1(long RecKey1) {
        this.RecKey1 = RecKey1;
    }

    public long getRecKey2() {
        return RecKey2;
    }

    public void setRecKey2(long RecKey2) {
        this.RecKey2 = RecKey2;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getTradeNum() {
        return TradeNum;
    }

    public void setTradeNum(String TradeNum) {
        this.TradeNum = TradeNum;
    }

    public int getTraderIdentID() {
        return TraderIdentID;
    }

    public void setTraderIdentID(int TraderIdentID) {
        this.TraderIdentID = TraderIdentID;
    }

    public BigDecimal getOpenQty() {
        return OpenQty;
    }

    public void setOpenQty(BigDecimal OpenQty) {
        this.OpenQty = OpenQty;
    }

    public boolean isIsComComputed() {
        return IsComComputed;
    }

    public void setIsComComputed(boolean IsComComputed) {
        this.IsComComputed = IsComComputed;
    }

    public boolean isIsUpdateAble() {
        return IsUpdateAble;
    }

    public void setIsUpdateAble(boolean IsUpdateAble) {
        this.IsUpdateAble = IsUpdateAble;
    }

    public boolean isIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(boolean IsLocked) {
        this.IsLocked = IsLocked;
    }

    public boolean isIsRecHidden() {
        return IsRecHidden;
    }

    public void setIsRecHidden(boolean IsRecHidden) {
        this.IsRecHidden = IsRecHidden;
    }

    public Timestamp getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Timestamp Timestamp) {
        this.Timestamp = Timestamp;
    }

    public void setIDValues(TraderOpen o1) {
        // Long.parseLong throws NumberFormatException unless values 1 and 2 of o1 are numeric
        // text.
        this.RecKey1 = Long.parseLong(o1.getValue(TraderOpenDefs.RECKEY1));
        this.RecKey2 = Long.parseLong(o1.getValue(TraderOpenDefs.RECKEY2));
    }
    
    /**
     * False here; TraderMaster answers true.
     */
    public boolean isMasterRec() {
        return false;
    }

    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
     */
    public int colInError = -1;

    /**
     * Returns column fieldName, numbered as in TraderOpenDefs, as text; null for an unknown number.
     * A missing amount gives 0.0.
     */
    public String getValue(int fieldName) {
        switch (fieldName) {
        case 1:
            return Long.toString(RecKey1);
        case 2:
            return Long.toString(RecKey2);
        case 3:
            return Source;
        case 4:
            return TradeNum;
        case 5:
            return Integer.toString(TraderIdentID);
        case 6:
            return (OpenQty == null) ? Double.toString(0) : OpenQty.toString();
        case 7:
            return Boolean.toString(IsComComputed);
        case 8:
            return Boolean.toString(IsUpdateAble);
        case 9:
            return Boolean.toString(IsLocked);
        case 10:
            return Boolean.toString(IsRecHidden);
        case 11:
            return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
        }
        return null;
    }

    /**
     * Sets column fieldName, numbered as in TraderOpenDefs, from text. Returns 1, or -1 with
     * colInError set when the text does not parse; the column then keeps its value, as it does
     * for null and for an unknown number. Booleans are read as 1, 0, true or false.
     */
    public int setValue(int fieldName, String aValue) {
        java.util.Date curDate;
        colInError = -1;
        switch (fieldName) {
        case 1:
            try {
                RecKey1 = Long.parseLong(aValue);
            } catch (NumberFormatException ne) {
                colInError = 1;
                return -1;
            }
            break;
        case 2:
            try {
                RecKey2 = Long.parseLong(aValue);
            } catch (NumberFormatException ne) {
                colInError = 2;
                return -1;
            }
            break;
        case 3:
            if (aValue != null)
                Source = aValue;
            break;
        case 4:
            if (aValue != null)
                TradeNum = aValue;
            break;
        case 5:
            try {
                TraderIdentID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 5;
                return -1;
            }
            break;
        case 6:
            try {
                if (aValue != null)
                    OpenQty = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 6;
                return -1;
            }
            break;
        case 7:
            if (aValue != null)
                IsComComputed = toBool(aValue);
            break;
        case 8:
            if (aValue != null)
                IsUpdateAble = toBool(aValue);
            break;
        case 9:
            if (aValue != null)
                IsLocked = toBool(aValue);
            break;
        case 10:
            if (aValue != null)
                IsRecHidden = toBool(aValue);
            break;
        case 11:
            if (aValue != null) {
                if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
                    colInError = 11;
                    return -1;
                }
                Timestamp = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        }
        return 1;
    }

    /**
     * Insert of columns 1 to 10; setPrepareValues binds the placeholders in the same order.
     */
    public static String getInsertStmt() {
        return "Insert Into TraderOpen (RecKey1, RecKey2, Source, TradeNum, TraderIdentID, OpenQty, "
            + "IsComComputed, IsUpdateAble, IsLocked, IsRecHidden) "
            + "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Fills columns 1 to 10 from the current row, found by column name.
     */
    public void populateValues(ResultSet rs) throws Exception {
        RecKey1 = rs.getLong("RecKey1");
        RecKey2 = rs.getLong("RecKey2");
        Source = rs.getString("Source");
        TradeNum = rs.getString("TradeNum");
        TraderIdentID = rs.getInt("TraderIdentID");
        OpenQty = rs.getBigDecimal("OpenQty");
        IsComComputed = rs.getBoolean("IsComComputed");
        IsUpdateAble = rs.getBoolean("IsUpdateAble");
        IsLocked = rs.getBoolean("IsLocked");
        IsRecHidden = rs.getBoolean("IsRecHidden");
    }

    /**
     * Binds columns 1 to 10 to the placeholders of getInsertStmt.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        ps.setLong(1, RecKey1);
        ps.setLong(2, RecKey2);
        ps.setString(3, Source);
        ps.setString(4, TradeNum);
        ps.setInt(5, TraderIdentID);
        ps.setBigDecimal(6, OpenQty);
        ps.setBoolean(7, IsComComputed);
        ps.setBoolean(8, IsUpdateAble);
        ps.setBoolean(9, IsLocked);
        ps.setBoolean(10, IsRecHidden);
    }

    /**
     * Resets columns 1 to 10 to the values a new row is written with; Timestamp stays.
     */
    @Override
    public void clearFlds() {
        RecKey1 = 0;
        RecKey2 = 0;
        Source = "";
        TradeNum = "";
        TraderIdentID = 1;
        OpenQty = new BigDecimal(0);
        IsComComputed = false;
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
    }
}
