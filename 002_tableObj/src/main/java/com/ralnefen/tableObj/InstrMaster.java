package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Row object for the table named in tableName. Each instance holds one row, and ColNames gives the
 * column order used for that row. Numeric columns start at 0 and object columns at null until they
 * are set, except for the explicit defaults below.
 */
public class InstrMaster extends DatabaseObject {

    /**
     * The only key column, and the only entry in autoFields. It starts at 0 until setID or
     * setKeyValues assigns it.
     */
    public int ID = 0;
    protected String RecDesc;
    protected int InstrTypeCodeID;
    protected String LongName;
    protected String ShortName;
    protected int RlzdMatchCodeID;
    protected BigDecimal Multiplier;
    protected String MultDiv;
    protected String Denomination;
    protected String PriceFormat;
    protected String DecimalAction;
    protected BigDecimal DecimalComp;
    protected BigDecimal ContractSize;
    protected int TradeCurrCodeID;
    protected int IncomeCurrCodeID;
    protected int CntryAbbrCodeID;
    protected String Sedol;
    protected String Cusip;
    protected String ISDN;
    protected BigDecimal MinQty;
    protected BigDecimal MinTick;
    protected BigDecimal MinTickSpread;
    protected int TaxTypeCodeID;
    protected int ULInstrTypeCodeID;
    protected int ULInstrID;
    /**
     * These five flags start as false explicitly, though false is already the Java default for
     * boolean.
     */
    protected boolean IsCashSettle = false;
    protected boolean IsUnrTaxable = false;
    protected boolean IsWashSale = false;
    protected boolean IsHotIssue = false;
    protected boolean IsCFTCAppr = false;
    /**
     * Unlike the other code IDs, this one starts at 1, so a new row carries group 1 unless it is
     * changed.
     */
    protected int IdentGrpNameID = 1;
    protected BigDecimal BondCoupon;
    /**
     * The java.sql.Date fields are stored and returned as the same object. If a caller mutates a
     * returned Date, this record changes too.
     */
    protected Date BondMaturity;
    protected Date BondCall;
    protected Date DatedDate;
    protected Date FirstCouponDate;
    protected int NumCpnPmts;
    protected int CpnLongNameID;
    protected Date LastCoupon;
    protected boolean IsRecActive;
    protected boolean IsUpdateAble;
    protected boolean IsLocked;
    /**
     * The field has the same name as its type. Inside this class a bare Timestamp in an expression
     * means the field, not java.sql.Timestamp, so static calls on the type need the qualified
     * name.
     */
    protected Timestamp Timestamp;
    protected int LotDecimal;
    protected int PairDecimal;
    protected int CurrencyPair1;
    protected int CurrencyPair2;
    protected int SettleInstrID;
    protected int QuoteInstrID;
    protected String Contract;
    protected String ContractType;
    protected String TokenID;
    protected int Reputation;
    protected int CollectionMethod;
    protected int CollectionFrequency;
    /**
     * Set to 0 explicitly, the same as the int default.
     */
    protected int StableCoinOfCurrency = 0;

    public int getReputation() {
        return Reputation;
    }

    public void setReputation(int Reputation) {
        this.Reputation = Reputation;
    }

    public int getCollectionMethod() {
        return CollectionMethod;
    }

    public void setCollectionMethod(int CollectionMethod) {
        this.CollectionMethod = CollectionMethod;
    }

    public int getCollectionFrequency() {
        return CollectionFrequency;
    }

    public void setCollectionFrequency(int CollectionFrequency) {
        this.CollectionFrequency = CollectionFrequency;
    }

    /**
     * Only the getter is deprecated. setContract and the Contract column are still in use.
     */
    @Deprecated
    public String getContract() {
        return Contract;
    }

    public void setContract(String Contract) {
        this.Contract = Contract;
    }

    public String getContractType() {
        return ContractType;
    }

    public void setContractType(String ContractType) {
        this.ContractType = ContractType;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String TokenID) {
        this.TokenID = TokenID;
    }
    /**
     * This one static array is shared by every instance. Any change to its contents affects all
     * InstrMaster objects.
     */
    private static final String[] autoFields = {"ID"};

    /**
     * Returns the shared array itself, so callers must treat it as read-only.
     */
    @Override
    public String[] getAutoFields() {
        return autoFields;
    }

    public int getQuoteInstrID() {
        return QuoteInstrID;
    }

    public void setQuoteInstrID(int QuoteInstrID) {
        this.QuoteInstrID = QuoteInstrID;
    }

    /**
     * Keys are read in KeyColNames order, and only keys[0] is used. Extra keys are ignored.
     */
    @Override
    public void setKeyValues(Object... keys) {
        // keys[0] must be an Integer. An empty array throws ArrayIndexOutOfBoundsException, a null
        // element throws NullPointerException, and any other type throws ClassCastException.
        this.ID = (int) keys[0];
    }
    /**
     * Instance fields rather than static ones, so every object holds its own copy of this name and
     * of the arrays below.
     */
    public final String tableName = "InstrMaster";

    // Column names must match names in DB
    public final String[] ColNames = {"ID", "RecDesc", "InstrTypeCodeID", "LongName", "ShortName", "RlzdMatchCodeID",
        "Multiplier", "MultDiv", "Denomination", "PriceFormat", "DecimalAction", "DecimalComp", "ContractSize", "TradeCurrCodeID",
        "IncomeCurrCodeID", "CntryAbbrCodeID", "Sedol", "Cusip", "ISDN", "MinQty", "MinTick", "MinTickSpread",
        "TaxTypeCodeID", "ULInstrTypeCodeID", "ULInstrID", "IsCashSettle", "IsUnrTaxable", "IsWashSale", "IsHotIssue",
        "IsCFTCAppr", "IdentGrpNameID", "BondCoupon", "BondMaturity", "BondCall", "DatedDate", "FirstCouponDate", "NumCpnPmts",
        "CpnLongNameID", "LastCoupon", "IsRecActive", "IsUpdateAble", "IsLocked", "Timestamp", "LotDecimal", "PairDecimal", "CurrencyPair1",
        "CurrencyPair2", "StableCoinOfCurrency", "SettleInstrID", "QuoteInstrID", "Contract", "ContractType", "TokenID"};

    /**
     * A single-column key. setKeyValues relies on ID being at index 0.
     */
    public final String[] KeyColNames = {"ID"};

    /**
     * Each entry has the same spelling and case as a field of this class. The order differs from
     * the field order: StableCoinOfCurrency sits between CurrencyPair2 and SettleInstrID.
     * Reputation, CollectionMethod and CollectionFrequency have fields but no entry in ColNames,
     * so they are not among the listed columns. When adding a column, add it here as well as
     * adding the field.
     */
    @Override
    public String[] getColNames() {
        return ColNames;
    }

    @Override
    public String[] getKeyColNames() {
        return KeyColNames;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getSettleInstrID() {
        return SettleInstrID;
    }

    public void setSettleInstrID(int SettleInstrID) {
        this.SettleInstrID = SettleInstrID;
    }

    public String getRecDesc() {
        return RecDesc;
    }

    public void setRecDesc(String RecDesc) {
        this.RecDesc = RecDesc;
    }

    public int getStableCoinOfCurrency() {
        return StableCoinOfCurrency;
    }

    public void setStableCoinOfCurrency(int StableCoinOfCurrency) {
        this.StableCoinOfCurrency = StableCoinOfCurrency;
    }

    public int getInstrTypeCodeID() {
        return InstrTypeCodeID;
    }

    public void setInstrTypeCodeID(int InstrTypeCodeID) {
        this.InstrTypeCodeID = InstrTypeCodeID;
    }

    public String getLongName() {
        return LongName;
    }

    public void setLongName(String LongName) {
        this.LongName = LongName;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public int getRlzdMatchCodeID() {
        return RlzdMatchCodeID;
    }

    public void setRlzdMatchCodeID(int RlzdMatchCodeID) {
        this.RlzdMatchCodeID = RlzdMatchCodeID;
    }

    public BigDecimal getMultiplier() {
        return Multiplier;
    }

    public void setMultiplier(BigDecimal Multiplier) {
        this.Multiplier = Multiplier;
    }

    public String getMultDiv() {
        return MultDiv;
    }

    public void setMultDiv(String MultDiv) {
        this.MultDiv = MultDiv;
    }

    public String getDenomination() {
        return Denomination;
    }

    public void setDenomination(String Denomination) {
        this.Denomination = Denomination;
    }

    public String getPriceFormat() {
        return PriceFormat;
    }

    public void setPriceFormat(String PriceFormat) {
        this.PriceFormat = PriceFormat;
    }

    public String getDecimalAction() {
        return DecimalAction;
    }

    public void setDecimalAction(String DecimalAction) {
        this.DecimalAction = DecimalAction;
    }

    public BigDecimal getDecimalComp() {
        return DecimalComp;
    }

    public void setDecimalComp(BigDecimal DecimalComp) {
        this.DecimalComp = DecimalComp;
    }

    public BigDecimal getContractSize() {
        return ContractSize;
    }

    public void setContractSize(BigDecimal ContractSize) {
        this.ContractSize = ContractSize;
    }

    public int getTradeCurrCodeID() {
        return TradeCurrCodeID;
    }

    public void setTradeCurrCodeID(int TradeCurrCodeID) {
        this.TradeCurrCodeID = TradeCurrCodeID;
    }

    public int getIncomeCurrCodeID() {
        return IncomeCurrCodeID;
    }

    public void setIncomeCurrCodeID(int IncomeCurrCodeID) {
        this.IncomeCurrCodeID = IncomeCurrCodeID;
    }

    public int getCntryAbbrCodeID() {
        return CntryAbbrCodeID;
    }

    public void setCntryAbbrCodeID(int CntryAbbrCodeID) {
        this.CntryAbbrCodeID = CntryAbbrCodeID;
    }

    public String getSedol() {
        return Sedol;
    }

    public void setSedol(String Sedol) {
        this.Sedol = Sedol;
    }

    public String getCusip() {
        return Cusip;
    }

    public void setCusip(String Cusip) {
        this.Cusip = Cusip;
    }

    public String getISDN() {
        return ISDN;
    }

    public void setISDN(String ISDN) {
        this.ISDN = ISDN;
    }

    public BigDecimal getMinQty() {
        return MinQty;
    }

    public void setMinQty(BigDecimal MinQty) {
        this.MinQty = MinQty;
    }

    public BigDecimal getMinTick() {
        return MinTick;
    }

    public void setMinTick(BigDecimal MinTick) {
        this.MinTick = MinTick;
    }

    public BigDecimal getMinTickSpread() {
        return MinTickSpread;
    }

    public void setMinTickSpread(BigDecimal MinTickSpread) {
        this.MinTickSpread = MinTickSpread;
    }

    public int getTaxTypeCodeID() {
        return TaxTypeCodeID;
    }

    public void setTaxTypeCodeID(int TaxTypeCodeID) {
        this.TaxTypeCodeID = TaxTypeCodeID;
    }

    public int getULInstrTypeCodeID() {
        return ULInstrTypeCodeID;
    }

    public void setULInstrTypeCodeID(int ULInstrTypeCodeID) {
        this.ULInstrTypeCodeID = ULInstrTypeCodeID;
    }

    public int getULInstrID() {
        return ULInstrID;
    }

    public void setULInstrID(int ULInstrID) {
        this.ULInstrID = ULInstrID;
    }

    /**
     * The "isIs" prefix comes from applying the bean "is" rule to properties whose names already
     * start with "Is". It is the same for all the boolean getters.
     */
    public boolean isIsCashSettle() {
        return IsCashSettle;
    }

    public void setIsCashSettle(boolean IsCashSettle) {
        this.IsCashSettle = IsCashSettle;
    }

    public boolean isIsUnrTaxable() {
        return IsUnrTaxable;
    }

    public void setIsUnrTaxable(boolean IsUnrTaxable) {
        this.IsUnrTaxable = IsUnrTaxable;
    }

    public boolean isIsWashSale() {
        return IsWashSale;
    }

    public void setIsWashSale(boolean IsWashSale) {
        this.IsWashSale = IsWashSale;
    }

    public boolean isIsHotIssue() {
        return IsHotIssue;
    }

    public void setIsHotIssue(boolean IsHotIssue) {
        this.IsHotIssue = IsHotIssue;
    }

    public boolean isIsCFTCAppr() {
        return IsCFTCAppr;
    }

    public void setIsCFTCAppr(boolean IsCFTCAppr) {
        this.IsCFTCAppr = IsCFTCAppr;
    }

    public int getIdentGrpNameID() {
        return IdentGrpNameID;
    }

    public void setIdentGrpNameID(int IdentGrpNameID) {
        this.IdentGrpNameID = IdentGrpNameID;
    }

    /**
     * The BigDecimal getters return the stored reference, which may be null when the value was
     * never set.
     */
    public BigDecimal getBondCoupon() {
        return BondCoupon;
    }

    public void setBondCoupon(BigDecimal BondCoupon) {
        this.BondCoupon = BondCoupon;
    }

    public Date getBondMaturity() {
        return BondMaturity;
    }

    public void setBondMaturity(Date BondMaturity) {
        this.BondMaturity = BondMaturity;
    }

    public Date getBondCall() {
        return BondCall;
    }

    public void setBondCall(Date BondCall) {
        this.BondCall = BondCall;
    }

    public Date getDatedDate() {
        return DatedDate;
    }

    public void setDatedDate(Date DatedDate) {
        this.DatedDate = DatedDate;
    }

    public Date getFirstCouponDate() {
        return FirstCouponDate;
    }

    public void setFirstCouponDate(Date FirstCouponDate) {
        this.FirstCouponDate = FirstCouponDate;
    }

    public int getNumCpnPmts() {
        return NumCpnPmts;
    }

    public void setNumCpnPmts(int NumCpnPmts) {
        this.NumCpnPmts = NumCpnPmts;
    }

    public int getCpnLongNameID() {
        return CpnLongNameID;
    }

    public void setCpnLongNameID(int CpnLongNameID) {
        this.CpnLongNameID = CpnLongNameID;
    }

    public Date getLastCoupon() {
        return LastCoupon;
    }

    public void setLastCoupon(Date LastCoupon) {
        this.LastCoupon = LastCoupon;
    }

    public boolean isIsRecActive() {
        return IsRecActive;
    }

    public void setIsRecActive(boolean IsRecActive) {
        this.IsRecActive = IsRecActive;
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

    /**
     * May be null until a value is set. As with the Date fields, the returned object is the one
     * held by this record.
     */
    public Timestamp getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Timestamp Timestamp) {
        this.Timestamp = Timestamp;
    }

    public int getLotDecimal() {
        return LotDecimal;
    }

    public void setLotDecimal(int LotDecimal) {
        this.LotDecimal = LotDecimal;
    }

    public int getPairDecimal() {
        return PairDecimal;
    }

    public void setPairDecimal(int PairDecimal) {
        this.PairDecimal = PairDecimal;
    }

    public int getCurrencyPair1() {
        return CurrencyPair1;
    }

    public void setCurrencyPair1(int CurrencyPair1) {
        this.CurrencyPair1 = CurrencyPair1;
    }

    public int getCurrencyPair2() {
        return CurrencyPair2;
    }

    public void setCurrencyPair2(int CurrencyPair2) {
        this.CurrencyPair2 = CurrencyPair2;
    }

}
