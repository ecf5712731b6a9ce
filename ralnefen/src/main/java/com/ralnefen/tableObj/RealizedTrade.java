package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

/**
 * The <code>RealizedTrade</code> is the database object that contains the records from the "RealizedTrade" table.
 * Each buy trade can be matched to multiple 'closing' sell trades, and each sell trade can
 * close multiple buy trade lots. So the original buy/sell records are 'split' into given quantities that match up with one other.
 * 
 * <pre>
 * The RealizedTrade table fields are:
 * BigDecimal BaseGain;
 * BigDecimal NativeGain;
 * BigDecimal Quantity;
 * Timestamp DateRlzd;
 * boolean IsBuyOpen;
 * boolean IsLocked;
 * boolean IsManual;
 * boolean IsRecHidden;
 * boolean IsUpdateAble;
 * String BuyTradeNum;
 * String SellTradeNum;
 * String Source;
 * long ID;
 * Timestamp Timestamp;
 * int EntityID;
 * int TradeAcctNumID;
 * </pre>
 */
public class RealizedTrade extends DatabaseObject {

    /* The instance variables below a direct mapping to the database table columns */
    protected long ID;                // primary Key
    /**
     * Old key columns that RealizedTradeDefs numbers 1 and 2; not in the column names list.
     */
    protected long RecKey1 = 0;
    protected long RecKey2 = 0;
    /**
     * ColNames lists these columns in the same order, so a new column needs both a field here and
     * an entry at the matching position there.
     */
    protected String Source;          // identifies the source for this row
    protected String BuyTradeNum;
    protected String SellTradeNum;
    protected int TradeAcctNumID;
    protected boolean IsBuyOpen;
    protected BigDecimal Quantity;
    protected Timestamp DateRlzd;     // date when this trade actually matches the buy and associated sell as given Qtys
    /**
     * A new record starts as not manual, updatable, unlocked and not hidden. The gains stay null
     * until set.
     */
    protected boolean IsManual = false;
    protected boolean IsUpdateAble = true;
    protected boolean IsLocked = false;
    protected boolean IsRecHidden = false;
    protected Timestamp Timestamp;
    protected BigDecimal NativeGain = null;
    protected BigDecimal BaseGain = null;
    protected int EntityID;               // Entity id

    public static final String tableName = "RealizedTrade";

    /**
     * When updating/inserting records in this table, this is the column order that must be used.
     */
    public final String[] ColNames = new String[]{"ID",
        "Source",
        "BuyTradeNum",
        "SellTradeNum",
        "TradeAcctNumID",
        "IsBuyOpen",
        "Quantity",
        "DateRlzd",
        "IsManual",
        "IsUpdateAble",
        "IsLocked",
        "IsRecHidden",
        "Timestamp",
        "NativeGain",
        "BaseGain",
        "EntityID"};

    /**
     * The names of the columns for the unique display key of this table
     */
    public final String[] KeyColNames = new String[]{"ID"};

    /**
     * ID is filled in by the database and is also the only key column.
     */
    private final static String[] autoFields = new String[]{"ID"};

    /**
     * returns which fields of the table are auto updated (by the database)
     */
    public String[] getAutoFields() {
        return autoFields;
    }

    /**
     * Column widths must track print(): a 19-character date, 35-character trade numbers, a 6-character
     * account ID and 30-character amounts.
     */
    public static void printHeading(PrintStream pw) {
        pw.println("Date Realized       BuyTrade                            SellTradeNum                        AcctID Quantity                       Native Gain                    Base Gain");
        pw.println("------------------- ----------------------------------- ----------------------------------- ------ ------------------------------ ------------------------------ ------------------------------");
    }

    /**
     * Quantity, NativeGain and BaseGain must be non-null because each goes through toPlainString,
     * and the gains start out null. toPlainString avoids exponent form, so 1E+3 prints as 1000.
     * DateRlzd feeds every date and time part, giving a 19-character stamp. No newline is written,
     * so the caller ends the line.
     */
    public void print(PrintStream pw) {
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$-35s %3$-35s %4$6d %5$30s %6$30s %7$30s",
                DateRlzd,
                BuyTradeNum,
                SellTradeNum,
                TradeAcctNumID,
                Quantity.toPlainString(),
                NativeGain.toPlainString(),
                BaseGain.toPlainString());
    }

    /**
     * Four columns, matching the four values printCSV writes.
     */
    public static void printCSVHeading(PrintStream pw) {
        pw.printf("Date,BuyTrade,SellTradeNum,Quantity\r\n");
    }

    /**
     * Lines end in \r\n on every platform, and values are written unquoted. Quantity must be
     * non-null.
     */
    public void printCSV(PrintStream pw) {
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$s\r\n",
                DateRlzd,
                BuyTradeNum,
                SellTradeNum,
                Quantity.toPlainString());

    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public BigDecimal getNativeGain() {
        return NativeGain;
    }

    public void setNativeGain(BigDecimal NativeGain) {
        this.NativeGain = NativeGain;
    }

    public BigDecimal getBaseGain() {
        return BaseGain;
    }

    public void setBaseGain(BigDecimal BaseGain) {
        this.BaseGain = BaseGain;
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

    public String getBuyTradeNum() {
        return BuyTradeNum;
    }

    public void setBuyTradeNum(String BuyTradeNum) {
        this.BuyTradeNum = BuyTradeNum;
    }

    public String getSellTradeNum() {
        return SellTradeNum;
    }

    public void setSellTradeNum(String SellTradeNum) {
        this.SellTradeNum = SellTradeNum;
    }

    public int getTradeAcctNumID() {
        return TradeAcctNumID;
    }

    public void setTradeAcctNumID(int TradeAcctNumID) {
        this.TradeAcctNumID = TradeAcctNumID;
    }

    public boolean isIsBuyOpen() {
        return IsBuyOpen;
    }

    public void setIsBuyOpen(boolean IsBuyOpen) {
        this.IsBuyOpen = IsBuyOpen;
    }

    public BigDecimal getQuantity() {
        return Quantity;
    }

    public void setQuantity(BigDecimal Quantity) {
        this.Quantity = Quantity;
    }

    public Timestamp getDateRlzd() {
        return DateRlzd;
    }

    public void setDateRlzd(Timestamp DateRlzd) {
        this.DateRlzd = DateRlzd;
    }

    public boolean isIsManual() {
        return IsManual;
    }

    public void setIsManual(boolean IsManual) {
        this.IsManual = IsManual;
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

    /**
     * Assigns a new key and clears the fields.
     */
    public void setNewKey() {
        // The key is assigned first, and only then are the fields cleared.
        super.setNewKey();
        clearFlds();
    }

    public String[] getColNames() {
        return ColNames;
    }

    public String[] getKeyColNames() {
        return KeyColNames;
    }

    /**
     * Sets the key column values, given in KeyColNames order.
     */
    public void setKeyValues(Object... keys) {
        // keys[0] must be a Long, since the cast unboxes through Long. An Integer throws
        // ClassCastException.
        this.ID = (long) keys[0];
    }

    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final String ZEROFORMAT = "00/00/0000";
    /**
     * Set by setValue to the number of the column that failed, or -1 when the last call succeeded.
     */
    public int colInError = -1;

    /**
     * Returns column fieldName, numbered as in RealizedTradeDefs, as text; null for an unknown number.
     * A missing date gives 00/00/0000 and a missing amount 0.0.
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
            return BuyTradeNum;
        case 5:
            return SellTradeNum;
        case 6:
            return Integer.toString(TradeAcctNumID);
        case 7:
            return Boolean.toString(IsBuyOpen);
        case 8:
            return (Quantity == null) ? Double.toString(0) : Quantity.toString();
        case 9:
            return (DateRlzd == null) ? ZEROFORMAT : dateFormatter.format(DateRlzd);
        case 10:
            return Boolean.toString(IsManual);
        case 11:
            return Boolean.toString(IsUpdateAble);
        case 12:
            return Boolean.toString(IsLocked);
        case 13:
            return Boolean.toString(IsRecHidden);
        case 14:
            return (Timestamp == null) ? null : tStampFormatter.format(Timestamp);
        }
        return null;
    }

    /**
     * Sets column fieldName, numbered as in RealizedTradeDefs, from text. Returns 1, or -1 with
     * colInError set when the text does not parse; the column then keeps its value, as it does
     * for null, for 00/00/0000 in a date and for an unknown number. Dates are read as MM/dd/yyyy
     * or yyyy-MM-dd, and booleans as 1, 0, true or false.
     */
    public int setValue(int fieldName, String aValue) {
        java.util.Date curDate;
        colInError = -1;
        switch (fieldName) {
        case 1:
            try {
                if (aValue != null)
                    RecKey1 = Long.parseLong(aValue);
            } catch (NumberFormatException ne) {
                colInError = 1;
                return -1;
            }
            break;
        case 2:
            try {
                if (aValue != null)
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
                BuyTradeNum = aValue;
            break;
        case 5:
            if (aValue != null)
                SellTradeNum = aValue;
            break;
        case 6:
            try {
                if (aValue != null)
                    TradeAcctNumID = Integer.parseInt(aValue);
            } catch (NumberFormatException ne) {
                colInError = 6;
                return -1;
            }
            break;
        case 7:
            if (aValue != null)
                IsBuyOpen = toBool(aValue);
            break;
        case 8:
            try {
                if (aValue != null)
                    Quantity = new BigDecimal(aValue);
            } catch (NumberFormatException ne) {
                colInError = 8;
                return -1;
            }
            break;
        case 9:
            if (aValue != null && !aValue.equals(ZEROFORMAT)) {
                if ((curDate = parseDate(aValue, dateFormatter, dateDBFormatter)) == null) {
                    colInError = 9;
                    return -1;
                }
                DateRlzd = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        case 10:
            if (aValue != null)
                IsManual = toBool(aValue);
            break;
        case 11:
            if (aValue != null)
                IsUpdateAble = toBool(aValue);
            break;
        case 12:
            if (aValue != null)
                IsLocked = toBool(aValue);
            break;
        case 13:
            if (aValue != null)
                IsRecHidden = toBool(aValue);
            break;
        case 14:
            if (aValue != null) {
                if ((curDate = parseDate(aValue, tStampFormatter, tStampFormatter)) == null) {
                    colInError = 14;
                    return -1;
                }
                Timestamp = new java.sql.Timestamp(curDate.getTime());
            }
            break;
        }
        return 1;
    }

    /**
     * Insert of columns 1 to 13; setPrepareValues binds the placeholders in the same order.
     */
    public static String getInsertStmt() {
        return "Insert Into RealizedTrade (RecKey1, RecKey2, Source, BuyTradeNum, SellTradeNum, "
            + "TradeAcctNumID, IsBuyOpen, Quantity, DateRlzd, IsManual, IsUpdateAble, IsLocked, "
            + "IsRecHidden) "
            + "Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Fills columns 1 to 13 from the current row, found by column name.
     */
    public void populateValues(ResultSet rs) throws Exception {
        RecKey1 = rs.getLong("RecKey1");
        RecKey2 = rs.getLong("RecKey2");
        Source = rs.getString("Source");
        BuyTradeNum = rs.getString("BuyTradeNum");
        SellTradeNum = rs.getString("SellTradeNum");
        TradeAcctNumID = rs.getInt("TradeAcctNumID");
        IsBuyOpen = rs.getBoolean("IsBuyOpen");
        Quantity = rs.getBigDecimal("Quantity");
        DateRlzd = rs.getTimestamp("DateRlzd");
        IsManual = rs.getBoolean("IsManual");
        IsUpdateAble = rs.getBoolean("IsUpdateAble");
        IsLocked = rs.getBoolean("IsLocked");
        IsRecHidden = rs.getBoolean("IsRecHidden");
    }

    /**
     * Binds columns 1 to 13 to the placeholders of getInsertStmt.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        ps.setLong(1, RecKey1);
        ps.setLong(2, RecKey2);
        ps.setString(3, Source);
        ps.setString(4, BuyTradeNum);
        ps.setString(5, SellTradeNum);
        ps.setInt(6, TradeAcctNumID);
        ps.setBoolean(7, IsBuyOpen);
        ps.setBigDecimal(8, Quantity);
        ps.setTimestamp(9, DateRlzd);
        ps.setBoolean(10, IsManual);
        ps.setBoolean(11, IsUpdateAble);
        ps.setBoolean(12, IsLocked);
        ps.setBoolean(13, IsRecHidden);
    }

    /**
     * Resets columns 1 to 13 to the values a new row is written with; Timestamp stays.
     */
    @Override
    public void clearFlds() {
        RecKey1 = 0;
        RecKey2 = 0;
        Source = "";
        BuyTradeNum = "";
        SellTradeNum = "";
        TradeAcctNumID = 1;
        IsBuyOpen = false;
        Quantity = new BigDecimal(0);
        DateRlzd = null;
        IsManual = false;
        IsUpdateAble = true;
        IsLocked = false;
        IsRecHidden = false;
    }
}
