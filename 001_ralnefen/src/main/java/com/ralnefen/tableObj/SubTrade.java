package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Row object for the SubTrade table. ColNames lists its 25 columns, and KeyColNames holds the
 * single key ID.
 */
public class SubTrade extends DatabaseObject {
    protected long ID=0;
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
    protected int ImportID;
    protected int EntityID;
    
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
        return autoFields;
    }
    
    /**
     * Column widths 35, 6 and 30, separated by single spaces, match the print format below.
     */
    public static void printHeading ( PrintStream pw )
    {
        pw.println("JENumID                             AcctID Quantity ");
        pw.println("----------------------------------- ------ ------------------------------");
    }
    
    /**
     * Quantity must be set; a null Quantity throws NullPointerException here.
     */
    @Override
    public void print ( PrintStream pw )
    {
        pw.printf("%1$-35s %2$6d %3$30s",TradeNum,TradeAcctNumID,Quantity.toPlainString());
    }
    
    /**
     * Superclass key handling runs first, then clearFlds.
     */
    @Override
    public void setNewKey() {
        super.setNewKey();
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
        this.ID = (Long)keys[0];
    }

    public int getImportID() {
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
        return Timestamp;
    }

    public void setTimestamp(Timestamp Timestamp) {
        this.Timestamp = Timestamp;
    }
}
