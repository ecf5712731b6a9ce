/*
 * Holds one row of the Transfer table in fields and supplies its column, key and auto-field name
 * arrays through overrides of the DatabaseObject methods. ID is the only key column and the only
 * auto field, and setKeyValues fills it from the first key value. printHeading goes with print to
 * make a fixed-width text report, and printCSVHeading goes with printCSV to make a five-column
 * CSV. The two row printers write no line ending, so the caller ends each line. setNewKey runs the
 * inherited step first and then clearFlds.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.sql.Timestamp;

public class OpenTransfer extends DatabaseObject {

    protected long ID;
    protected Timestamp TransferDate;
    protected int TradeAcctNumID;
    protected int WalletAcctNumID;
    protected String Direction;
    protected String Type;
    protected int OtherTradeAcctNumID;
    protected String ExchangeTransactionID;
    protected String TempTrade;
    protected int EntityID;
    protected String AssetTo;
    protected String TransactionID;

    public static final String tableName = "Transfer";

    /**
     * Column order here is not the field declaration order: TempTrade comes second, before
     * TransferDate, so the bracketed numbers mark TradeAcctNumID and WalletAcctNumID as the fourth
     * and fifth names.
     */
    public static final String[] colNames = {
        "ID",
        "TempTrade",
        "TransferDate",
        "TradeAcctNumID",		/*(4)  */
        "WalletAcctNumID",	/*(5)  */
        "Direction",
        "Type",
        "OtherTradeAcctNumID",
        "ExchangeTransactionID",
        "EntityID",
        "AssetTo",
        "TransactionID"
    };

    @Override
    public void setKeyValues(java.lang.Object... keys) {
        // Only keys[0] is read, and it must be a Long. A boxed Integer throws ClassCastException,
        // a null throws NullPointerException on unboxing, and an empty array throws
        // ArrayIndexOutOfBoundsException; any further keys are ignored.
        ID = (Long) keys[0];
    }

    private static final String[] autoFields = {"ID"};
    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

    @Override
    public String[] getColNames() {
        return colNames;
    }

    @Override
    public void setNewKey() {
        super.setNewKey();
        clearFlds();
    }

    public int getEntityID() {
        return EntityID;
    }

    public void setEntityID(int EntityID) {
        this.EntityID = EntityID;
    }

    public static final String[] keyColNames = {"ID"};

    @Override
    public String[] getKeyColNames() {
        return keyColNames;
    }

    /**
     * Each dash group heads one column of print's output, whose widths are 19 for the date and
     * time; 35, 4 and 3 for TempTrade, Type and Direction; three 6-wide account columns in trade,
     * other, wallet order; then 30 for ExchangeTransactionID and 7 for AssetTo.
     */
    public static void printHeading(PrintStream pw) {
        //		     0         1         2         3         4         5         6         7         8         9         a         b         c         d         e         f         g         h         i         j         k         l         m
        //		     -=--------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.---------.
        //		     1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890
        pw.println("Transfer Date       TmpTrade                            Type Dir TrdeAc OthAct WallAc ExchangeTransactionID          AssetTo TransactionID");
        pw.println("------------------- ----------------------------------- ---- --- ------ ------ ------ ------------------------------ ------- ----------------------------------------------------------------------------------");

    }

    @Override
    public void print(PrintStream pw) {

        // The first argument is used six times through %1$ to build yyyy-MM-dd HH:mm:ss from
        // TransferDate. A null String field prints as null, and an account number wider than six
        // digits pushes the later columns right. TransactionID is right-aligned in 80 characters.
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS %2$-35s %3$-4s %4$-3s %5$6d %6$6d %7$6d %8$-30s %9$-7s %10$80s"
                ,
                TransferDate, TempTrade, Type, Direction, TradeAcctNumID,
                OtherTradeAcctNumID, WalletAcctNumID, ExchangeTransactionID,
                AssetTo,
                TransactionID);

    }

    public static void printCSVHeading(PrintStream pw) {
        pw.println("Transfer Date,TransferNum,Direction,Trade Account,Wallet Acount");
    }

    @Override
    public void printCSV(PrintStream pw) {

        // Fields go out as date-time, TempTrade, Direction, trade account and wallet account, so
        // the TransferNum heading column holds TempTrade. Values are written as they are, with no
        // quoting.
        pw.printf("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS,%2$s,%3$s,%4$d,%5$d",
                TransferDate,
                TempTrade,
                Direction,
                TradeAcctNumID,
                WalletAcctNumID
        );

    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getOtherTradeAcctNumID() {
        return OtherTradeAcctNumID;
    }

    public void setOtherTradeAcctNumID(int OtherTradeAcctNumID) {
        this.OtherTradeAcctNumID = OtherTradeAcctNumID;
    }

    public String getExchangeTransactionID() {
        return ExchangeTransactionID;
    }

    public void setExchangeTransactionID(String ExchangeTransactionID) {
        this.ExchangeTransactionID = ExchangeTransactionID;
    }

    public String getAssetTo() {
        return AssetTo;
    }

    public void setAssetTo(String AssetTo) {
        this.AssetTo = AssetTo;
    }

    public void setIDValues(OpenTransfer o1) {
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getTempTrade() {
        return TempTrade;
    }

    public void setTempTrade(String TempTrade) {
        this.TempTrade = TempTrade;
    }

    public Timestamp getTransferDate() {
        return TransferDate;
    }

    public void setTransferDate(Timestamp TransferDate) {
        this.TransferDate = TransferDate;
    }

    public int getTradeAcctNumID() {
        return TradeAcctNumID;
    }

    public void setTradeAcctNumID(int TradeAcctNumID) {
        this.TradeAcctNumID = TradeAcctNumID;
    }

    public int getWalletAcctNumID() {
        return WalletAcctNumID;
    }

    public void setWalletAcctNumID(int WalletAcctNumID) {
        this.WalletAcctNumID = WalletAcctNumID;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String Direction) {
        this.Direction = Direction;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String TransactionID) {
        this.TransactionID = TransactionID;
    }

}
