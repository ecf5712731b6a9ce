package com.ralnefen.tableObj;

import com.xona.situate.SituateFactory;

import java.math.BigDecimal;
import java.sql.Timestamp;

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
        this.RecKey1 = Long.parseLong(o1.getValue(1));
        this.RecKey2 = Long.parseLong(o1.getValue(2));
    }
    
    /**
     * False here; TraderMaster answers true.
     */
    public boolean isMasterRec() {
        return false;
    }
}
