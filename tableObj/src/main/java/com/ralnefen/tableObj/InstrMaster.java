/*
 * Holds one InstrMaster row and moves it between three forms: typed fields with bean accessors,
 * numbered text values, and JDBC statement parameters. Text comes in through parseRow, which
 * splits a "!" row and passes each token to setValue by its position, and goes out through
 * getValue. Both switch on InstrMasterDefs numbers and convert dates with the object's own
 * SimpleDateFormat fields, so one object should not be used from several threads at once. To write
 * a row, a caller prepares getInsertStmt or getUpdateStmt and then calls setPrepareValues to bind
 * the 42 parameters, with ID last. clearFlds resets the numbered fields so the object can be
 * reused; fields such as LotDecimal, SettleInstrID and TokenID take no part in the text or
 * statement paths.
 */
package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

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
    /**
     * The String fields stay null until set, and getValue then returns null for them. setValue
     * ignores a null argument, so it cannot clear a String that already holds a value.
     */
    protected String RecDesc;
    /**
     * setValue fills the int code fields through Integer.parseInt, which does not trim. So " 5" or
     * "12a" is rejected with -1 and the old value stays, while "-5" and "+5" are accepted.
     */
    protected int InstrTypeCodeID;
    protected String LongName;
    protected String ShortName;
    protected int RlzdMatchCodeID;
    /**
     * BigDecimal is immutable, so sharing the reference through the getter and setter cannot
     * change the record. setValue builds a new one from text and keeps its scale, so "1.50" stays
     * 1.50 and does not become 1.5.
     */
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
    /**
     * Unlike the five flags above, these three have no initializer. They start false by the Java
     * default, and clearFlds also sets them to false.
     */
    protected boolean IsRecActive;
    protected boolean IsUpdateAble;
    protected boolean IsLocked;
    /**
     * The field has the same name as its type. Inside this class a bare Timestamp in an expression
     * means the field, not java.sql.Timestamp, so static calls on the type need the qualified
     * name.
     */
    protected Timestamp Timestamp;
    /**
     * From here down, the fields have no case in getValue or setValue, no placeholder in the
     * statements and no reset in clearFlds. Only their accessors touch them in this class, so a
     * reused object carries their values into the next record.
     */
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
     * Columns in InstrMasterDefs order 1 to 42 (ColNames up to IsLocked): the search row, the
     * parseRow tokens and the search criteria all follow it.
     */
    public final Object[] RealColNames = {
        "ID", "RecDesc", "InstrTypeCodeID", "LongName", "ShortName", "RlzdMatchCodeID", "Multiplier", "MultDiv",
        "Denomination", "PriceFormat", "DecimalAction", "DecimalComp", "ContractSize", "TradeCurrCodeID",
        "IncomeCurrCodeID", "CntryAbbrCodeID", "Sedol", "Cusip", "ISDN", "MinQty", "MinTick", "MinTickSpread",
        "TaxTypeCodeID", "ULInstrTypeCodeID", "ULInstrID", "IsCashSettle", "IsUnrTaxable", "IsWashSale",
        "IsHotIssue", "IsCFTCAppr", "IdentGrpNameID", "BondCoupon", "BondMaturity", "BondCall", "DatedDate",
        "FirstCouponDate", "NumCpnPmts", "CpnLongNameID", "LastCoupon", "IsRecActive", "IsUpdateAble",
        "IsLocked"};

    /**
     * SimpleDateFormat objects hold parsing state, and each InstrMaster owns its four. This one
     * reads the MM/dd/yyyy form of date input and is handed to parseDate ahead of dateDBFormatter.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Uses the same pattern that dateFormatter reads, so a date printed by getValue can be passed
     * back to setValue and parsed again.
     */
    final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * The yyyy-MM-dd alternative that toDate accepts when the text is not in MM/dd/yyyy form.
     */
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats and parses Timestamp text with whole seconds as the finest unit. Milliseconds and
     * nanoseconds of a stored Timestamp are dropped by getValue and come back as zero through
     * setValue.
     */
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * getValue returns it for a date that is not set; setValue skips it.
     */
    private final String ZEROFORMAT = "00/00/0000";

    /**
     * -1 when the last setValue call succeeded; otherwise the InstrMasterDefs number of the field
     * it rejected.
     */
    public int colInError = -1;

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

    /**
     * setID, setKeyValues and setValue with InstrMasterDefs.ID all write this one field, and
     * setPrepareValues binds it as parameter 42.
     */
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

    /**
     * Setters store the argument as given. Passing null here makes getValue report "0.0" and makes
     * setPrepareValues pass null to setBigDecimal.
     */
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

    /**
     * A Timestamp set here keeps its nanoseconds in memory, but getValue prints only whole
     * seconds, for example ending in ":05" whatever the fraction was.
     */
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

    // Parses a "!" delimited search row in RealColNames order; "null" and empty tokens
    // leave the field unchanged.
    public final void parseRow(String rowStr) {
        String dataStr;
        // Field numbers run from 1 to size while the token index starts at 0. Token 0 goes to
        // field 1 (ID) and token 41 goes to field 42 (IsLocked).
        int size = RealColNames.length;
        // The -1 limit keeps trailing empty tokens, so "5!!" gives three tokens rather than one.
        // The row must still hold at least 42 tokens, that is 41 separators, or st[i - 1] throws
        // ArrayIndexOutOfBoundsException. Tokens past the 42nd are ignored, and a null rowStr
        // throws NullPointerException.
        String[] st = rowStr.split("!", -1);
        for (int i = 1; i <= size; i++) {
            // Trimming turns " 7 " into "7" before it reaches Integer.parseInt. setValue does not
            // trim when it is called directly.
            dataStr = st[i - 1].trim();
            if (dataStr != null && !dataStr.equals("null") && !dataStr.equals("")) {
                // The return value is dropped, and each setValue call first resets colInError.
                // After the loop colInError reflects only the last token passed on, so an earlier
                // rejection is no longer visible once a later token succeeds.
                setValue(i, dataStr);
            }
        }
        st = null;
    }

    public String getValue(int fieldName) {
        // The switch needs each InstrMasterDefs value to be a distinct int constant.
        switch (fieldName) {
            case InstrMasterDefs.ID:
                // Numbers and flags come back as plain text, such as "0" for an unset code or
                // "false" for an unset flag, which setValue can parse again.
                return Integer.toString(ID);
            case InstrMasterDefs.RECDESC:
                return RecDesc;
            case InstrMasterDefs.INSTRTYPECODEID:
                return Integer.toString(InstrTypeCodeID);
            case InstrMasterDefs.LONGNAME:
                return LongName;
            case InstrMasterDefs.SHORTNAME:
                return ShortName;
            case InstrMasterDefs.RLZDMATCHCODEID:
                return Integer.toString(RlzdMatchCodeID);
            case InstrMasterDefs.MULTIPLIER:
                if (Multiplier == null)
                    return Double.toString(0.00);
                // BigDecimal.toString can use exponent form, such as "1E+3" for a value built from
                // that text. new BigDecimal in setValue reads that form back to the same value.
                return Multiplier.toString();
            case InstrMasterDefs.MULTDIV:
                return MultDiv;
            case InstrMasterDefs.DENOMINATION:
                return Denomination;
            case InstrMasterDefs.PRICEFORMAT:
                return PriceFormat;
            case InstrMasterDefs.DECIMALACTION:
                return DecimalAction;
            case InstrMasterDefs.DECIMALCOMP:
                if (DecimalComp == null)
                    return Double.toString(0.00);
                return DecimalComp.toString();
            case InstrMasterDefs.CONTRACTSIZE:
                if (ContractSize == null)
                    return Double.toString(0.00);
                return ContractSize.toString();
            case InstrMasterDefs.TRADECURRCODEID:
                return Integer.toString(TradeCurrCodeID);
            case InstrMasterDefs.INCOMECURRCODEID:
                return Integer.toString(IncomeCurrCodeID);
            case InstrMasterDefs.CNTRYABBRCODEID:
                return Integer.toString(CntryAbbrCodeID);
            case InstrMasterDefs.SEDOL:
                return Sedol;
            case InstrMasterDefs.CUSIP:
                return Cusip;
            case InstrMasterDefs.ISDN:
                return ISDN;
            case InstrMasterDefs.MINQTY:
                if (MinQty == null)
                    return Double.toString(0.00);
                return MinQty.toString();
            case InstrMasterDefs.MINTICK:
                if (MinTick == null)
                    return Double.toString(0.00);
                return MinTick.toString();
            case InstrMasterDefs.MINTICKSPREAD:
                if (MinTickSpread == null)
                    return Double.toString(0.00);
                return MinTickSpread.toString();
            case InstrMasterDefs.TAXTYPECODEID:
                return Integer.toString(TaxTypeCodeID);
            case InstrMasterDefs.ULINSTRTYPECODEID:
                return Integer.toString(ULInstrTypeCodeID);
            case InstrMasterDefs.ULINSTRID:
                return Integer.toString(ULInstrID);
            case InstrMasterDefs.ISCASHSETTLE:
                return Boolean.toString(IsCashSettle);
            case InstrMasterDefs.ISUNRTAXABLE:
                return Boolean.toString(IsUnrTaxable);
            case InstrMasterDefs.ISWASHSALE:
                return Boolean.toString(IsWashSale);
            case InstrMasterDefs.ISHOTISSUE:
                return Boolean.toString(IsHotIssue);
            case InstrMasterDefs.ISCFTCAPPR:
                return Boolean.toString(IsCFTCAppr);
            case InstrMasterDefs.IDENTGRPNAMEID:
                return Integer.toString(IdentGrpNameID);
            case InstrMasterDefs.BONDCOUPON:
                if (BondCoupon == null)
                    return Double.toString(0.00);
                return BondCoupon.toString();
            case InstrMasterDefs.BONDMATURITY:
                if (BondMaturity == null)
                    return ZEROFORMAT;
                return dateOutFormatter.format(BondMaturity);
            case InstrMasterDefs.BONDCALL:
                if (BondCall == null)
                    return ZEROFORMAT;
                return dateOutFormatter.format(BondCall);
            case InstrMasterDefs.DATEDDATE:
                if (DatedDate == null)
                    return ZEROFORMAT;
                return dateOutFormatter.format(DatedDate);
            case InstrMasterDefs.FIRSTCOUPONDATE:
                if (FirstCouponDate == null)
                    return ZEROFORMAT;
                return dateOutFormatter.format(FirstCouponDate);
            case InstrMasterDefs.NUMCPNPMTS:
                return Integer.toString(NumCpnPmts);
            case InstrMasterDefs.CPNLONGNAMEID:
                return Integer.toString(CpnLongNameID);
            case InstrMasterDefs.LASTCOUPON:
                if (LastCoupon == null)
                    return ZEROFORMAT;
                return dateOutFormatter.format(LastCoupon);
            case InstrMasterDefs.ISRECACTIVE:
                return Boolean.toString(IsRecActive);
            case InstrMasterDefs.ISUPDATEABLE:
                return Boolean.toString(IsUpdateAble);
            case InstrMasterDefs.ISLOCKED:
                return Boolean.toString(IsLocked);
            case InstrMasterDefs.TIMESTAMP:
                if (Timestamp == null)
                    return null;
                return tStampFormatter.format(Timestamp);
        }
        // Reached for any number with no case, including the fields that only have accessors.
        return null;
    }

    // Returns 1, or -1 with colInError set when aValue is rejected; a rejected value leaves
    // the field unchanged. Flags take "1"/"0" or "true"/"false", dates "MM/dd/yyyy" or
    // "yyyy-MM-dd" ("00/00/0000" leaves the date unchanged).
    public int setValue(int fieldName, String aValue) {
        // Cleared first so that a number left by an earlier rejected call does not survive a later
        // successful one.
        colInError = -1;
        try {
            // A number with no case falls through the switch and the method returns 1 with
            // colInError at -1. So a return of 1 does not prove that a field was written.
            switch (fieldName) {
                case InstrMasterDefs.ID:
                    // Integer.parseInt throws NumberFormatException for null as well as for bad
                    // text, so int fields reject null while the String, BigDecimal, flag and date
                    // cases ignore it. Values outside the int range, such as "2147483648", are
                    // rejected too.
                    ID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.RECDESC:
                    // String fields accept any non-null text as it is, including "" and "null".
                    // Only parseRow filters out those two tokens.
                    if (aValue != null) RecDesc = aValue;
                    break;
                case InstrMasterDefs.INSTRTYPECODEID:
                    InstrTypeCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.LONGNAME:
                    if (aValue != null) LongName = aValue;
                    break;
                case InstrMasterDefs.SHORTNAME:
                    if (aValue != null) ShortName = aValue;
                    break;
                case InstrMasterDefs.RLZDMATCHCODEID:
                    RlzdMatchCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.MULTIPLIER:
                    // new BigDecimal throws NumberFormatException for text such as "1,000" or "".
                    // The catch turns that into -1 and sets colInError to this field's number.
                    if (aValue != null) Multiplier = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.MULTDIV:
                    if (aValue != null) MultDiv = aValue;
                    break;
                case InstrMasterDefs.DENOMINATION:
                    if (aValue != null) Denomination = aValue;
                    break;
                case InstrMasterDefs.PRICEFORMAT:
                    if (aValue != null) PriceFormat = aValue;
                    break;
                case InstrMasterDefs.DECIMALACTION:
                    if (aValue != null) DecimalAction = aValue;
                    break;
                case InstrMasterDefs.DECIMALCOMP:
                    if (aValue != null) DecimalComp = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.CONTRACTSIZE:
                    if (aValue != null) ContractSize = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.TRADECURRCODEID:
                    TradeCurrCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.INCOMECURRCODEID:
                    IncomeCurrCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.CNTRYABBRCODEID:
                    CntryAbbrCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.SEDOL:
                    if (aValue != null) Sedol = aValue;
                    break;
                case InstrMasterDefs.CUSIP:
                    if (aValue != null) Cusip = aValue;
                    break;
                case InstrMasterDefs.ISDN:
                    if (aValue != null) ISDN = aValue;
                    break;
                case InstrMasterDefs.MINQTY:
                    if (aValue != null) MinQty = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.MINTICK:
                    if (aValue != null) MinTick = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.MINTICKSPREAD:
                    if (aValue != null) MinTickSpread = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.TAXTYPECODEID:
                    TaxTypeCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.ULINSTRTYPECODEID:
                    ULInstrTypeCodeID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.ULINSTRID:
                    ULInstrID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.ISCASHSETTLE:
                    if (aValue != null) IsCashSettle = toBool(aValue);
                    break;
                case InstrMasterDefs.ISUNRTAXABLE:
                    if (aValue != null) IsUnrTaxable = toBool(aValue);
                    break;
                case InstrMasterDefs.ISWASHSALE:
                    if (aValue != null) IsWashSale = toBool(aValue);
                    break;
                case InstrMasterDefs.ISHOTISSUE:
                    if (aValue != null) IsHotIssue = toBool(aValue);
                    break;
                case InstrMasterDefs.ISCFTCAPPR:
                    if (aValue != null) IsCFTCAppr = toBool(aValue);
                    break;
                case InstrMasterDefs.IDENTGRPNAMEID:
                    IdentGrpNameID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.BONDCOUPON:
                    if (aValue != null) BondCoupon = new BigDecimal(aValue);
                    break;
                case InstrMasterDefs.BONDMATURITY:
                    // Only the exact ZEROFORMAT text is skipped. " 00/00/0000" with a leading
                    // space goes on to toDate.
                    if (aValue != null && !aValue.equals(ZEROFORMAT)) BondMaturity = toDate(aValue);
                    break;
                case InstrMasterDefs.BONDCALL:
                    if (aValue != null && !aValue.equals(ZEROFORMAT)) BondCall = toDate(aValue);
                    break;
                case InstrMasterDefs.DATEDDATE:
                    if (aValue != null && !aValue.equals(ZEROFORMAT)) DatedDate = toDate(aValue);
                    break;
                case InstrMasterDefs.FIRSTCOUPONDATE:
                    if (aValue != null && !aValue.equals(ZEROFORMAT)) FirstCouponDate = toDate(aValue);
                    break;
                case InstrMasterDefs.NUMCPNPMTS:
                    NumCpnPmts = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.CPNLONGNAMEID:
                    CpnLongNameID = Integer.parseInt(aValue);
                    break;
                case InstrMasterDefs.LASTCOUPON:
                    if (aValue != null && !aValue.equals(ZEROFORMAT)) LastCoupon = toDate(aValue);
                    break;
                case InstrMasterDefs.ISRECACTIVE:
                    if (aValue != null) IsRecActive = toBool(aValue);
                    break;
                case InstrMasterDefs.ISUPDATEABLE:
                    if (aValue != null) IsUpdateAble = toBool(aValue);
                    break;
                case InstrMasterDefs.ISLOCKED:
                    if (aValue != null) IsLocked = toBool(aValue);
                    break;
                case InstrMasterDefs.TIMESTAMP:
                    // tStampFormatter is lenient by default, so an out-of-range part such as month
                    // 13 rolls into the next year instead of failing. Text after the seconds is
                    // ignored, and only text that fails to match the pattern from its start throws
                    // ParseException.
                    if (aValue != null) Timestamp = new java.sql.Timestamp(tStampFormatter.parse(aValue).getTime());
                    break;
            }
        } catch (NumberFormatException | ParseException e) {
            // Only these two exception types are caught. Any other exception, such as an unchecked
            // one from toBool or parseDate, leaves setValue with colInError still at -1.
            colInError = fieldName;
            return -1;
        }
        return 1;
    }


    private java.sql.Date toDate(String aValue) throws ParseException {
        // parseDate receives dateFormatter and dateDBFormatter, so both MM/dd/yyyy and yyyy-MM-dd
        // input reach this point.
        java.util.Date d = parseDate(aValue, dateFormatter, dateDBFormatter);
        // A null from parseDate becomes a ParseException with offset 0, which setValue's catch
        // turns into -1 for the date field being set.
        if (d == null)
            throw new ParseException(aValue, 0);
        // Converts the value to java.sql.Date so it can go straight to PreparedStatement.setDate
        // in setPrepareValues.
        return new java.sql.Date(d.getTime());
    }

    // Placeholders in the order setPrepareValues binds them; the key comes last so the same
    // binding serves getUpdateStmt. Timestamp is not stored.
    public static String getInsertStmt() {
        // Lists 41 data columns and then ID, matching the 42 placeholders. ID is written
        // explicitly, so the row is inserted with whatever ID holds, which is 0 if it was never
        // set.
        return "Insert Into InstrMaster ( RecDesc, InstrTypeCodeID, LongName, ShortName, "
            + "RlzdMatchCodeID, Multiplier, MultDiv, Denomination, PriceFormat, DecimalAction, "
            + "DecimalComp, ContractSize, TradeCurrCodeID, IncomeCurrCodeID, CntryAbbrCodeID, Sedol, "
            + "Cusip, ISDN, MinQty, MinTick, MinTickSpread, TaxTypeCodeID, ULInstrTypeCodeID, "
            + "ULInstrID, IsCashSettle, IsUnrTaxable, IsWashSale, IsHotIssue, IsCFTCAppr, "
            + "IdentGrpNameID, BondCoupon, BondMaturity, BondCall, DatedDate, FirstCouponDate, "
            + "NumCpnPmts, CpnLongNameID, LastCoupon, IsRecActive, IsUpdateAble, IsLocked, ID ) "
            + "Values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
            + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    }

    // Same placeholders as getInsertStmt, bound by setPrepareValues; the row is chosen by
    // ID.
    public static String getUpdateStmt() {
        // Uses the same order as the insert, so parameter 42 is the ID in the Where clause. A
        // record whose ID is still 0 matches only a row whose ID is 0.
        return "Update InstrMaster set RecDesc = ?, InstrTypeCodeID = ?, LongName = ?, ShortName = ?, "
            + "RlzdMatchCodeID = ?, Multiplier = ?, MultDiv = ?, Denomination = ?, PriceFormat = ?, "
            + "DecimalAction = ?, DecimalComp = ?, ContractSize = ?, TradeCurrCodeID = ?, "
            + "IncomeCurrCodeID = ?, CntryAbbrCodeID = ?, Sedol = ?, Cusip = ?, ISDN = ?, MinQty = ?, "
            + "MinTick = ?, MinTickSpread = ?, TaxTypeCodeID = ?, ULInstrTypeCodeID = ?, "
            + "ULInstrID = ?, IsCashSettle = ?, IsUnrTaxable = ?, IsWashSale = ?, IsHotIssue = ?, "
            + "IsCFTCAppr = ?, IdentGrpNameID = ?, BondCoupon = ?, BondMaturity = ?, BondCall = ?, "
            + "DatedDate = ?, FirstCouponDate = ?, NumCpnPmts = ?, CpnLongNameID = ?, LastCoupon = ?, "
            + "IsRecActive = ?, IsUpdateAble = ?, IsLocked = ? "
            + "Where ID = ?";
    }

    /**
     * Binds fields by position. Adding or moving a column means changing getInsertStmt,
     * getUpdateStmt and these indexes together; a mismatch binds values to the wrong columns or
     * leaves a placeholder unset.
     */
    public void setPrepareValues(PreparedStatement ps) throws Exception {
        // Null Strings, BigDecimals and Dates are passed to the setters as null. Int and boolean
        // fields always carry a value, 0 or false when unset.
        ps.setString(1, RecDesc);
        ps.setInt(2, InstrTypeCodeID);
        ps.setString(3, LongName);
        ps.setString(4, ShortName);
        ps.setInt(5, RlzdMatchCodeID);
        ps.setBigDecimal(6, Multiplier);
        ps.setString(7, MultDiv);
        ps.setString(8, Denomination);
        ps.setString(9, PriceFormat);
        ps.setString(10, DecimalAction);
        ps.setBigDecimal(11, DecimalComp);
        ps.setBigDecimal(12, ContractSize);
        ps.setInt(13, TradeCurrCodeID);
        ps.setInt(14, IncomeCurrCodeID);
        ps.setInt(15, CntryAbbrCodeID);
        ps.setString(16, Sedol);
        ps.setString(17, Cusip);
        ps.setString(18, ISDN);
        ps.setBigDecimal(19, MinQty);
        ps.setBigDecimal(20, MinTick);
        ps.setBigDecimal(21, MinTickSpread);
        ps.setInt(22, TaxTypeCodeID);
        ps.setInt(23, ULInstrTypeCodeID);
        ps.setInt(24, ULInstrID);
        ps.setBoolean(25, IsCashSettle);
        ps.setBoolean(26, IsUnrTaxable);
        ps.setBoolean(27, IsWashSale);
        ps.setBoolean(28, IsHotIssue);
        ps.setBoolean(29, IsCFTCAppr);
        // A fresh or cleared record binds 1 here, not 0.
        ps.setInt(30, IdentGrpNameID);
        ps.setBigDecimal(31, BondCoupon);
        ps.setDate(32, BondMaturity);
        ps.setDate(33, BondCall);
        ps.setDate(34, DatedDate);
        ps.setDate(35, FirstCouponDate);
        ps.setInt(36, NumCpnPmts);
        ps.setInt(37, CpnLongNameID);
        ps.setDate(38, LastCoupon);
        ps.setBoolean(39, IsRecActive);
        ps.setBoolean(40, IsUpdateAble);
        ps.setBoolean(41, IsLocked);
        // ID goes last because it is both the final column of the insert and the Where parameter
        // of the update.
        ps.setInt(42, ID);
    }

    // Restores the declared defaults of the InstrMasterDefs fields; Timestamp keeps its value.
    public void clearFlds() {
        // Fields outside the InstrMasterDefs numbers, such as LotDecimal, QuoteInstrID and
        // TokenID, keep their values, and so does colInError.
        ID = 0;
        RecDesc = null;
        InstrTypeCodeID = 0;
        LongName = null;
        ShortName = null;
        RlzdMatchCodeID = 0;
        Multiplier = null;
        MultDiv = null;
        Denomination = null;
        PriceFormat = null;
        DecimalAction = null;
        DecimalComp = null;
        ContractSize = null;
        TradeCurrCodeID = 0;
        IncomeCurrCodeID = 0;
        CntryAbbrCodeID = 0;
        Sedol = null;
        Cusip = null;
        ISDN = null;
        MinQty = null;
        MinTick = null;
        MinTickSpread = null;
        TaxTypeCodeID = 0;
        ULInstrTypeCodeID = 0;
        ULInstrID = 0;
        IsCashSettle = false;
        IsUnrTaxable = false;
        IsWashSale = false;
        IsHotIssue = false;
        IsCFTCAppr = false;
        // Reset to 1, the value it starts with, not to 0 like the other code IDs.
        IdentGrpNameID = 1;
        BondCoupon = null;
        BondMaturity = null;
        BondCall = null;
        DatedDate = null;
        FirstCouponDate = null;
        NumCpnPmts = 0;
        CpnLongNameID = 0;
        LastCoupon = null;
        // These three have no initializer and start false, so resetting them to false matches a
        // new object.
        IsRecActive = false;
        IsUpdateAble = false;
        IsLocked = false;
    }

}
