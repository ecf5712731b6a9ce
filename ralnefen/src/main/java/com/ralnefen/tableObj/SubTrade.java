/*
 * Holds one SubTrade row and moves it between three forms: JDBC (getInsertStmt with
 * setPrepareValues, and populateValues), text by SubTradeDefs number (getValue and setValue), and
 * a fixed-width printout (printHeading then print). DatabaseObject drives it through getColNames,
 * getKeyColNames, getAutoFields, setKeyValues, setNewKey and clearFlds. The JDBC methods and the
 * numbered text methods cover RecKey1, RecKey2 and Source through IsRecHidden, and the text
 * methods also cover Timestamp. ID, ImportID and EntityID are reached only through their own
 * accessors and setKeyValues. setValue records failures in colInError, so callers check its result
 * before reading that field.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**
 * Row object for the SubTrade table. ColNames lists its 25 columns, and KeyColNames holds the
 * single key ID.
 */
public class SubTrade extends DatabaseObject {
    /**
     * Not part of the insert, populate, bind or numbered text methods; only setID and setKeyValues
     * set it, and clearFlds leaves it alone.
     */
    protected long ID=0;
    /**
     * Old key columns that SubTradeDefs numbers 1 and 2; not in the column names list.
     */
    protected long RecKey1 = 0;
    protected long RecKey2 = 0;
    /**
     * Source and TradeNum start null, so getValue(3) and getValue(4) return null until they are
     * set or clearFlds runs.
     */
    protected String Source;
    protected String TradeNum;
    protected int TradeAcctNumID;
    /**
     * Quantity and the other BigDecimal fields start null until set.
     */
    protected BigDecimal Quantity;
    protected boolean IsBL=false;
    protected BigDecimal BuyLongQty;
    protected boolean IsSL=false;
    protected BigDecimal SellLongQty;
    protected boolean IsCS=false;
    protected BigDecimal ClosedShortQty;
    protected boolean IsSS=false;
    protected BigDecimal SellShortQty;
    protected boolean IsComComp=false;
    protected int FeeClearing;
    protected int FeeExecBroker=0;
    protected int FeeNFA=0;
    protected int FeePit=0;
    protected int FeeExchange=0;
    protected boolean IsUpdateAble=true;
    protected boolean IsLocked=false;
    protected boolean IsRecHidden=false;
    protected Timestamp Timestamp;
    /**
     * ImportID and EntityID appear in ColNames but in no SQL, numbered or clearing method, so they
     * change only through their setters.
     */
    protected int ImportID;
    protected int EntityID;
    
    /**
     * Positions here are not SubTradeDefs numbers: RecKey1 and RecKey2 are absent, so Source is
     * index 1 but number 3, and Timestamp is index 22 but number 24.
     */
    public final String[] ColNames = new String[] { 
        "ID", "Source", "TradeNum", "TradeAcctNumID", "Quantity",
        "IsBL", "BuyLongQty", "IsSL", "SellLongQty", "IsCS", 
        "ClosedShortQty", "IsSS", "SellShortQty", "IsComComp", "FeeClearing", 
        "FeeExecBroker", "FeeNFA", "FeePit", "FeeExchange", "IsUpdateAble", 
        "IsLocked", "IsRecHidden", "Timestamp", "ImportID", "EntityID"
    };
    
    public final String[] KeyColNames = new String[] {
        "ID"
    };

    /**
     * ID is the only auto field; the array is static and shared by all instances.
     */
    private static final String[] autoFields = new String[] {
        "ID"
    };
    
    @Override
    public String[] getAutoFields() {
        // Returns the array itself rather than a copy, so a caller that writes into it changes it
        // for every SubTrade.
        return autoFields;
    }
    
    /**
     * Column widths 35, 6 and 30, separated by single spaces, match the print format below.
     */
    public static void printHeading ( PrintStream pw )
    {
        // The three headings sit over TradeNum, TradeAcctNumID and Quantity as print writes them.
        pw.println("JENumID                             AcctID Quantity ");
        pw.println("----------------------------------- ------ ------------------------------");
    }
    
    /**
     * Quantity must be set; a null Quantity throws NullPointerException here.
     */
    @Override
    public void print ( PrintStream pw )
    {
        // No line break is written, so the caller ends each line. Widths are minimums: a TradeNum
        // longer than 35 characters pushes later columns right. toPlainString avoids exponent
        // form, so a Quantity of 1E+3 prints as 1000.
        pw.printf("%1$-35s %2$6d %3$30s",TradeNum,TradeAcctNumID,Quantity.toPlainString());
    }
    
    /**
     * Superclass key handling runs first, then clearFlds.
     */
    @Override
    public void setNewKey() {
        super.setNewKey();
        // Runs after the superclass step, so these resets win over anything it set in the same
        // fields; ID is not among them.
        clearFlds();
    }

    @Override
    public String[] getColNames() {
        return ColNames;
    }

    @Override
    public String[] getKeyColNames() {
        return KeyColNames;
    }

    /**
     * keys[0] must be a boxed Long; an Integer throws ClassCastException. Only the first key is
     * used, matching KeyColNames.
     */
    @Override
    public void setKeyValues(Object ... keys) {
        // An empty array throws ArrayIndexOutOfBoundsException, and a null keys[0] throws
        // NullPointerException on unboxing.
        this.ID = (Long)keys[0];
    }

    public int getImportID() {
        // Zero until setImportID runs; neither populateValues nor clearFlds sets it.
        return ImportID;
    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public void setImportID(int ImportID) {
        this.ImportID = ImportID;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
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

    public int getTradeAcctNumID() {
        return TradeAcctNumID;
    }

    public void setTradeAcctNumID(int TradeAcctNumID) {
        this.TradeAcctNumID = TradeAcctNumID;
    }

    public BigDecimal getQuantity() {
        // May return null: the field starts null, and populateValues stores null for an SQL NULL.
        return Quantity;
    }

    public void setQuantity(BigDecimal Quantity) {
        this.Quantity = Quantity;
    }

    public boolean isIsBL() {
        return IsBL;
    }

    public void setIsBL(boolean IsBL) {
        this.IsBL = IsBL;
    }

    public BigDecimal getBuyLongQty() {
        return BuyLongQty;
    }

    public void setBuyLongQty(BigDecimal BuyLongQty) {
        this.BuyLongQty = BuyLongQty;
    }

    public boolean isIsSL() {
        return IsSL;
    }

    public void setIsSL(boolean IsSL) {
        this.IsSL = IsSL;
    }

    public BigDecimal getSellLongQty() {
        return SellLongQty;
    }

    public void setSellLongQty(BigDecimal SellLongQty) {
        this.SellLongQty = SellLongQty;
    }

    public boolean isIsCS() {
        return IsCS;
    }

    public void setIsCS(boolean IsCS) {
        this.IsCS = IsCS;
    }

    public BigDecimal getClosedShortQty() {
        return ClosedShortQty;
    }

    public void setClosedShortQty(BigDecimal ClosedShortQty) {
        this.ClosedShortQty = ClosedShortQty;
    }

    public boolean isIsSS() {
        return IsSS;
    }

    public void setIsSS(boolean IsSS) {
        this.IsSS = IsSS;
    }

    public BigDecimal getSellShortQty() {
        return SellShortQty;
    }

    public void setSellShortQty(BigDecimal SellShortQty) {
        this.SellShortQty = SellShortQty;
    }

    public boolean isIsComComp() {
        return IsComComp;
    }

    public void setIsComComp(boolean IsComComp) {
        this.IsComComp = IsComComp;
    }

    public int getFeeClearing() {
        return FeeClearing;
    }

    public void setFeeClearing(int FeeClearing) {
        this.FeeClearing = FeeClearing;
    }

    public int getFeeExecBroker() {
        return FeeExecBroker;
    }

    public void setFeeExecBroker(int FeeExecBroker) {
        this.FeeExecBroker = FeeExecBroker;
    }

    public int getFeeNFA() {
        return FeeNFA;
    }

    public void setFeeNFA(int FeeNFA) {
        this.FeeNFA = FeeNFA;
    }

    public int getFeePit() {
        return FeePit;
    }

    public void setFeePit(int FeePit) {
        this.FeePit = FeePit;
    }

    public int getFeeExchange() {
        return FeeExchange;
    }

    public void setFeeExchange(int FeeExchange) {
        this.FeeExchange = FeeExchange;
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
        // Null until setTimestamp or setValue(24) runs; populateValues and clearFlds never set it.
        return Timestamp;
    }

    public void setTimestamp(Timestamp Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * getValue(24) and setValue(24) share this pattern, so the text round-trips, but fractional
     * seconds are dropped on output.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
     */
    public int colInError = -1;

    /**
     * Returns column fieldName, numbered as in SubTradeDefs, as text; null for an unknown number.
     * A missing amount gives 0.0.
     */
    public String getValue(int fieldName) {
        // ID, ImportID and EntityID have no number here and fall through to null, as does any
        // number outside 1 to 24.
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
            return Integer.toString(TradeAcctNumID);
        case 6:
            // Example: a null Quantity gives "0.0", and setValue(6, "0.0") then stores BigDecimal
            // 0.0, so a null does not survive a round trip. A cleared Quantity, BigDecimal(0),
            // gives "0" instead.
            return (Quantity == null) ? Double.toString(0) : Quantity.toString();
        case 7:
            return Boolean.toString(IsBL);
        case 8:
            return (BuyLongQty == null) ? Double.toString(0) : BuyLongQty.toString();
        case 9:
            return Boolean.toString(IsSL);
        case 10:
            return (SellLongQty == null) ? Double.toString(0) : SellLongQty.toString();
        case 11:
            return Boolean.toString(IsCS);
        case 12:
            return (ClosedShortQty == null) ? Double.toString(0) : ClosedShortQty.toString();
        case 13:
            return Boolean.toString(IsSS);
        case 14:
            return (SellShortQty == null) ? Double.toString(0) : SellShortQty.toString();
        case 15:
            return Boolean.toString(IsComComp);
        case 16:
            return Integer.toString(FeeClearing);
        case 17:
            return Integer.toString(FeeExecBroker);
        case 18:
            return Integer.toString(FeeNFA);
        case 19:
            return Integer.toString(FeePit);
        case 20:
            return Integer.toString(FeeExchange);
        case 21:
            return Boolean.toString(IsUpdateAble);
        case 22:
            return Boolean.toString(IsLocked);
        case 23:
            return Boolean.toString(IsRecHidden);
        case 24:
            // Example: a Timestamp holding 250 milliseconds comes back without them after
            // setValue(24) reads this text.
            return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
        }
        return null;
    }

    /**
     * Sets column fieldName, numbered as in SubTradeDefs, from text. Returns 1, or -1 with
     * colInError set when the text does not parse; the column then keeps its value, as it does
     * for null and for an unknown number. Booleans are read as 1, 0, true or false.
     */
    public int setValue(int fieldName, String aValue) {
        java.util.Date curDate;
        // Reset before the switch, so a success after a failure clears the old error number.
        colInError = -1;
        switch (fieldName) {
        case 1:
            try {
                // Long.parseLong and Integer.parseInt throw NumberFormatException for null, so
                // null fails for numbers 1, 2, 5 and 16 to 20, while the text, boolean, amount and
                // timestamp columns ignore it.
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
                // Neither parser trims, so " 5" fails and the old value stays.
                TradeAcctNumID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 5;
                return -1;
            }
            break;
        case 6:
            try {
                if (aValue != null)
                    Quantity = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 6;
                return -1;
            }
            break;
        case 7:
            if (aValue != null)
                IsBL = toBool(aValue);
            break;
        case 8:
            try {
                if (aValue != null)
                    BuyLongQty = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 8;
                return -1;
            }
            break;
        case 9:
            if (aValue != null)
                IsSL = toBool(aValue);
            break;
        case 10:
            try {
                if (aValue != null)
                    SellLongQty = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 10;
                return -1;
            }
            break;
        case 11:
            if (aValue != null)
                IsCS = toBool(aValue);
            break;
        case 12:
            try {
                if (aValue != null)
                    ClosedShortQty = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 12;
                return -1;
            }
            break;
        case 13:
            if (aValue != null)
                IsSS = toBool(aValue);
            break;
        case 14:
            try {
                if (aValue != null)
                    SellShortQty = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 14;
                return -1;
            }
            break;
        case 15:
            if (aValue != null)
                IsComComp = toBool(aValue);
            break;
        case 16:
            try {
                FeeClearing = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 16;
                return -1;
            }
            break;
        case 17:
            try {
                FeeExecBroker = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 17;
                return -1;
            }
            break;
        case 18:
            try {
                FeeNFA = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 18;
                return -1;
            }
            break;
        case 19:
            try {
                FeePit = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 19;
                return -1;
            }
            break;
        case 20:
            try {
                FeeExchange = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 20;
                return -1;
            }
            break;
        case 21:
            if (aValue != null)
                IsUpdateAble = toBool(aValue);
            break;
        case 22:
            if (aValue != null)
                IsLocked = toBool(aValue);
            break;
        case 23:
            if (aValue != null)
                IsRecHidden = toBool(aValue);
            break;
        case 24:
            if (aValue != null) {
                // The same formatter is passed twice. A null result is taken as failure and leaves
                // Timestamp unchanged.
                if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
                    colInError = 24;
                    return -1;
                }
                // Built from the parsed milliseconds, so the value has no fractional seconds.
                Timestamp = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        }
        // Also reached for numbers with no case, so an unknown column reports success without
        // changing anything.
        return 1;
    }

    /**
     * Insert of columns 1 to 23; setPrepareValues binds the placeholders in the same order.
     */
    public static String getInsertStmt() {
        // ID, Timestamp, ImportID and EntityID are not inserted. The 23 placeholders follow
        // RecKey1 through IsRecHidden, the same order setPrepareValues binds.
        return "Insert Into SubTrade (RecKey1, RecKey2, Source, TradeNum, TradeAcctNumID, Quantity, "
            + "IsBL, BuyLongQty, IsSL, SellLongQty, IsCS, ClosedShortQty, IsSS, SellShortQty, "
            + "IsComComp, FeeClearing, FeeExecBroker, FeeNFA, FeePit, FeeExchange, IsUpdateAble, "
            + "IsLocked, IsRecHidden) "
            + "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Fills columns 1 to 23 from the current row, found by column name.
     */
    public void populateValues(ResultSet rs) throws Exception {
        // Read by name, so column order in the result set does not matter. An SQL NULL gives 0 or
        // false for the primitive fields and null for the String and BigDecimal ones. ID,
        // Timestamp, ImportID and EntityID keep their current values.
        RecKey1 = rs.getLong("RecKey1");
        RecKey2 = rs.getLong("RecKey2");
        Source = rs.getString("Source");
        TradeNum = rs.getString("TradeNum");
        TradeAcctNumID = rs.getInt("TradeAcctNumID");
        Quantity = rs.getBigDecimal("Quantity");
        IsBL = rs.getBoolean("IsBL");
        BuyLongQty = rs.getBigDecimal("BuyLongQty");
        IsSL = rs.getBoolean("IsSL");
        SellLongQty = rs.getBigDecimal("SellLongQty");
        IsCS = rs.getBoolean("IsCS");
        ClosedShortQty = rs.getBigDecimal("ClosedShortQty");
        IsSS = rs.getBoolean("IsSS");
        SellShortQty = rs.getBigDecimal("SellShortQty");
        IsComComp = rs.getBoolean("IsComComp");
        FeeClearing = rs.getInt("FeeClearing");
        FeeExecBroker = rs.getInt("FeeExecBroker");
        FeeNFA = rs.getInt("FeeNFA");
        FeePit = rs.getInt("FeePit");
        FeeExchange = rs.getInt("FeeExchange");
        IsUpdateAble = rs.getBoolean("IsUpdateAble");
        IsLocked = rs.getBoolean("IsLocked");
        IsRecHidden = rs.getBoolean("IsRecHidden");
    }

    /**
     * Binds columns 1 to 23 to the placeholders of getInsertStmt.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        // Index n binds the nth column of getInsertStmt, so the two lists change together. Null
        // Strings and BigDecimals are passed to the driver as they are.
        ps.setLong(1, RecKey1);
        ps.setLong(2, RecKey2);
        ps.setString(3, Source);
        ps.setString(4, TradeNum);
        ps.setInt(5, TradeAcctNumID);
        ps.setBigDecimal(6, Quantity);
        ps.setBoolean(7, IsBL);
        ps.setBigDecimal(8, BuyLongQty);
        ps.setBoolean(9, IsSL);
        ps.setBigDecimal(10, SellLongQty);
        ps.setBoolean(11, IsCS);
        ps.setBigDecimal(12, ClosedShortQty);
        ps.setBoolean(13, IsSS);
        ps.setBigDecimal(14, SellShortQty);
        ps.setBoolean(15, IsComComp);
        ps.setInt(16, FeeClearing);
        ps.setInt(17, FeeExecBroker);
        ps.setInt(18, FeeNFA);
        ps.setInt(19, FeePit);
        ps.setInt(20, FeeExchange);
        ps.setBoolean(21, IsUpdateAble);
        ps.setBoolean(22, IsLocked);
        ps.setBoolean(23, IsRecHidden);
    }

    /**
     * Resets columns 1 to 23 to the values a new row is written with; Timestamp stays.
     */
    @Override
    public void clearFlds() {
        // ID, Timestamp, ImportID and EntityID are left as they are.
        RecKey1 = 0;
        RecKey2 = 0;
        Source = "";
        TradeNum = "";
        // Resets to 1, not 0, unlike the other numeric fields.
        TradeAcctNumID = 1;
        // The amounts become non-null zeros, so print can run after clearing and getValue returns
        // "0" for them.
        Quantity = new BigDecimal(0);
        IsBL = false;
        BuyLongQty = new BigDecimal(0);
        IsSL = false;
        SellLongQty = new BigDecimal(0);
        IsCS = false;
        ClosedShortQty = new BigDecimal(0);
        IsSS = false;
        SellShortQty = new BigDecimal(0);
        IsComComp = false;
        FeeClearing = 0;
        FeeExecBroker = 0;
        FeeNFA = 0;
        FeePit = 0;
        FeeExchange = 0;
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
    }
}
