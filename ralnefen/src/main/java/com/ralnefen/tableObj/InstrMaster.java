package com.ralnefen.tableObj;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Holds one InstrMaster row as plain fields with getters and setters. Each ColNames entry is
 * spelled exactly like one of these fields, so add or rename a field and its column name together.
 */
public class InstrMaster extends DatabaseObject { 	
	/**
	 * Starts at 0 and is listed in autoFields, so a new object carries 0 here until setID or
	 * setKeyValues gives it a value.
	 */
	protected int ID=0;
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
	 * These five are set to false explicitly. IsRecActive, IsUpdateAble and IsLocked below get the
	 * same false from the Java default, so a new object is inactive, not updatable and not locked.
	 */
	protected boolean IsCashSettle=false;
	protected boolean IsUnrTaxable=false;
	protected boolean IsWashSale=false;
	protected boolean IsHotIssue=false;
	protected boolean IsCFTCAppr=false;
	/**
	 * This is the only field with a non-zero starting value: a fresh object has IdentGrpNameID 1,
	 * not 0.
	 */
	protected int IdentGrpNameID=1;
	protected BigDecimal BondCoupon;
	protected Date BondMaturity;
	protected Date BondCall;
	protected Date DatedDate;
	protected Date FirstCouponDate;
	protected int NumCpnPmts;
	protected int CpnLongNameID;
	protected Date LastCoupon;
	/**
	 * No initializer, so a new object reports isIsRecActive() false until set.
	 */
	protected boolean IsRecActive;
	protected boolean IsUpdateAble;
	protected boolean IsLocked;
	/**
	 * Because this field is named Timestamp, a bare Timestamp in an expression inside this class
	 * means the field, not the type. Write java.sql.Timestamp to reach the class's static members
	 * here. Type positions such as the getter's return type are unaffected.
	 */
	protected Timestamp Timestamp;
	protected int LotDecimal;
	protected int PairDecimal;
	protected int CurrencyPair1;
	protected int CurrencyPair2;
	protected int SettleInstrID;
	protected int QuoteInstrID;
	/**
	 * ColNames lists this column ahead of SettleInstrID and QuoteInstrID, the reverse of the order
	 * here. Column positions do not follow field declaration order.
	 */
	protected int StableCoinOfCurrency=0;

	public final String tableName = "InstrMaster";	
	/**
	 * The 50 names are in column order. The first 43 line up with the 1-based numbers in
	 * InstrMasterDefs: ColNames[16] is "Sedol" and InstrMasterDefs.SEDOL is 17. Adding names at
	 * the end keeps those numbers valid; inserting earlier shifts every later position by one.
	 */
	public final String[] ColNames = new String[]{"ID","RecDesc","InstrTypeCodeID","LongName","ShortName","RlzdMatchCodeID","Multiplier","MultDiv","Denomination","PriceFormat",
			 "DecimalAction","DecimalComp","ContractSize","TradeCurrCodeID","IncomeCurrCodeID","CntryAbbrCodeID","Sedol","Cusip","ISDN","MinQty",
			 "MinTick","MinTickSpread","TaxTypeCodeID","ULInstrTypeCodeID","ULInstrID","IsCashSettle","IsUnrTaxable","IsWashSale","IsHotIssue","IsCFTCAppr",
			 "IdentGrpNameID","BondCoupon","BondMaturity","BondCall","DatedDate","FirstCouponDate","NumCpnPmts","CpnLongNameID","LastCoupon","IsRecActive",
			 "IsUpdateAble","IsLocked","Timestamp","LotDecimal","PairDecimal","CurrencyPair1","CurrencyPair2","StableCoinOfCurrency","SettleInstrID","QuoteInstrID"};
	/**
	 * The key is the single column ID, which is why setKeyValues reads only keys[0].
	 */
	public final String[] KeyColNames = new String[]{"ID"};
	/**
	 * This array is static, so every instance returns the same one from getAutoFields. ID is the
	 * only field named here.
	 */
	private static final String[] autoFields = {"ID"};
	
	@Override
	public String[] getAutoFields()	{	return autoFields;	}
   
    public int getQuoteInstrID() { return QuoteInstrID; }
    public void setQuoteInstrID(int QuoteInstrID) { this.QuoteInstrID = QuoteInstrID; }
	
	@Override
	public void setKeyValues(Object... keys) {
		 // Only the first key is used and extra keys are ignored. The cast and unboxing throw on
		 // bad input: ArrayIndexOutOfBoundsException for an empty call, NullPointerException for a
		 // null first key, and ClassCastException for a non-Integer such as a Long.
		 ID = (Integer)keys[0];
	}
	
	@Override
	public String[] getColNames() {	return ColNames; }
	
	@Override
	public String[] getKeyColNames() {	return KeyColNames;	}


	/**
	 * @return the iD
	 */
	public int getID() { return ID; }
	public void setID(int ID) { this.ID = ID; }
   
    /**
	 * @return the SettleInstrID
	 */
	public int getSettleInstrID() { return SettleInstrID; }
	public void setSettleInstrID(int SettleInstrID) { this.SettleInstrID = SettleInstrID; }

	/**
	 * @return the recDesc
	 */
	public String getRecDesc() { return RecDesc; }
	
	/**
	 * @param recDesc the RecDesc to set
	 */
	public void setRecDesc(String RecDesc) { this.RecDesc = RecDesc; }

	/**
	 * @return the StableCoinOfCurrency
	 */
	public int getStableCoinOfCurrency() { return StableCoinOfCurrency; }

	/**
	 * @param StableCoinOfCurrency to set
	 */
	public void setStableCoinOfCurrency(int StableCoinOfCurrency) { this.StableCoinOfCurrency = StableCoinOfCurrency; }

	/**
	 * @return the instrTypeCodeID
	 */
	public int getInstrTypeCodeID() { return InstrTypeCodeID; }
	
	/**
	 * @param instrTypeCodeID the instrTypeCodeID to set
	 */
	public void setInstrTypeCodeID(int InstrTypeCodeID) { this.InstrTypeCodeID = InstrTypeCodeID; }

	/**
	 * @return the longName
	 */
	public String getLongName() { return LongName; }
	
	/**
	 * @param longName the longName to set
	 */
	public void setLongName(String LongName) { this.LongName = LongName; }

	/**
	 * @return the shortName
	 */
	public String getShortName() { return ShortName; }
	
	/**
	 * @param shortName the shortName to set
	 */
	public void setShortName(String ShortName) { this.ShortName = ShortName; }

	/**
	 * @return the rlzdMatchCodeID
	 */
	public int getRlzdMatchCodeID() { return RlzdMatchCodeID; }
	
	/**
	 * @param rlzdMatchCodeID the rlzdMatchCodeID to set
	 */
	public void setRlzdMatchCodeID(int RlzdMatchCodeID) { this.RlzdMatchCodeID = RlzdMatchCodeID; }

	/**
	 * @return the multiplier
	 */
	public BigDecimal getMultiplier() { return Multiplier; }
	
	/**
	 * @param multiplier the multiplier to set
	 */
	public void setMultiplier(BigDecimal Multiplier) { this.Multiplier = Multiplier; }

	/**
	 * @return the multDiv
	 */
	public String getMultDiv() { return MultDiv; }
	
	/**
	 * @param multDiv the multDiv to set
	 */
	public void setMultDiv(String MultDiv) { this.MultDiv = MultDiv; }

	/**
	 * @return the denomination
	 */
	public String getDenomination() { return Denomination; }
	
	/**
	 * @param denomination the denomination to set
	 */
	public void setDenomination(String Denomination) { this.Denomination = Denomination; }

	/**
	 * @return the priceFormat
	 */
	public String getPriceFormat() { return PriceFormat; }
	
	/**
	 * @param priceFormat the priceFormat to set
	 */
	public void setPriceFormat(String PriceFormat) { this.PriceFormat = PriceFormat; }

	/**
	 * @return the decimalAction
	 */
	public String getDecimalAction() { return DecimalAction; }
	
	/**
	 * @param decimalAction the decimalAction to set
	 */
	public void setDecimalAction(String DecimalAction) { this.DecimalAction = DecimalAction; }

	/**
	 * @return the decimalComp
	 */
	public BigDecimal getDecimalComp() { return DecimalComp; }
	
	/**
	 * @param decimalComp the decimalComp to set
	 */
	public void setDecimalComp(BigDecimal DecimalComp) { this.DecimalComp = DecimalComp; }

	/**
	 * @return the contractSize
	 */
	public BigDecimal getContractSize() { return ContractSize; }
	
	/**
	 * @param contractSize the contractSize to set
	 */
	public void setContractSize(BigDecimal ContractSize) { this.ContractSize = ContractSize; }

	/**
	 * @return the tradeCurrCodeID
	 */
	public int getTradeCurrCodeID() { return TradeCurrCodeID; }
	
	/**
	 * @param tradeCurrCodeID the tradeCurrCodeID to set
	 */
	public void setTradeCurrCodeID(int TradeCurrCodeID) { this.TradeCurrCodeID = TradeCurrCodeID; }

	/**
	 * @return the incomeCurrCodeID
	 */
	public int getIncomeCurrCodeID() { return IncomeCurrCodeID; }
	
	/**
	 * @param incomeCurrCodeID the incomeCurrCodeID to set
	 */
	public void setIncomeCurrCodeID(int IncomeCurrCodeID) { this.IncomeCurrCodeID = IncomeCurrCodeID; }

	/**
	 * @return the cntryAbbrCodeID
	 */
	public int getCntryAbbrCodeID() { return CntryAbbrCodeID; }
	
	/**
	 * @param cntryAbbrCodeID the cntryAbbrCodeID to set
	 */
	public void setCntryAbbrCodeID(int CntryAbbrCodeID) { this.CntryAbbrCodeID = CntryAbbrCodeID; }

	/**
	 * @return the sedol
	 */
	public String getSedol() { return Sedol; }
	
	/**
	 * @param sedol the sedol to set
	 */
	public void setSedol(String Sedol) { this.Sedol = Sedol; }

	/**
	 * @return the cusip
	 */
	public String getCusip() { return Cusip; }
	
	/**
	 * @param cusip the cusip to set
	 */
	public void setCusip(String Cusip) { this.Cusip = Cusip; }

	/**
	 * @return the isdn
	 */
	public String getISDN() { return ISDN; }
	
	/**
	 * @param isdn the isdn to set
	 */
	public void setISDN(String ISDN) { this.ISDN = ISDN; }

	/**
	 * @return the minQty
	 */
	public BigDecimal getMinQty() { return MinQty; }
	
	/**
	 * @param minQty the minQty to set
	 */
	public void setMinQty(BigDecimal MinQty) { this.MinQty = MinQty; }

	/**
	 * @return the minTick
	 */
	public BigDecimal getMinTick() { return MinTick; }
	
	/**
	 * @param minTick the minTick to set
	 */
	public void setMinTick(BigDecimal MinTick) { this.MinTick = MinTick; }


	/**
	 * @return the minTickSpread
	 */
	public BigDecimal getMinTickSpread() { return MinTickSpread; }
	
	/**
	 * @param minTickSpread the minTickSpread to set
	 */
	public void setMinTickSpread(BigDecimal MinTickSpread) { this.MinTickSpread = MinTickSpread; }


	/**
	 * @return the taxTypeCodeID
	 */
	public int getTaxTypeCodeID() { return TaxTypeCodeID; }
	
	/**
	 * @param taxTypeCodeID the taxTypeCodeID to set
	 */
	public void setTaxTypeCodeID(int TaxTypeCodeID) { this.TaxTypeCodeID = TaxTypeCodeID; }


	/**
	 * @return the ULInstrTypeCodeID
	 */
	public int getULInstrTypeCodeID() { return ULInstrTypeCodeID; }
	
	/**
	 * @param ULInstrTypeCodeID the ULInstrTypeCodeID to set
	 */
	public void setULInstrTypeCodeID(int ULInstrTypeCodeID) { this.ULInstrTypeCodeID = ULInstrTypeCodeID; }


	/**
	 * @return the ULInstrID
	 */
	public int getULInstrID() { return ULInstrID; }
	
	/**
	 * @param ULInstrID the ULInstrID to set
	 */
	public void setULInstrID(int ULInstrID) { this.ULInstrID = ULInstrID; }

	/**
	 * @return the isCashSettle
	 */
	public boolean isIsCashSettle() { return IsCashSettle; }

	/**
	 * @param isCashSettle the isCashSettle to set
	 */
	public void setIsCashSettle(boolean IsCashSettle) { this.IsCashSettle = IsCashSettle; }

	/**
	 * @return the isUnrTaxable
	 */
	public boolean isIsUnrTaxable() { return IsUnrTaxable; }

	/**
	 * @param isUnrTaxable the isUnrTaxable to set
	 */
	public void setIsUnrTaxable(boolean IsUnrTaxable) { this.IsUnrTaxable = IsUnrTaxable; }

	/**
	 * @return the isWashSale
	 */
	public boolean isIsWashSale() {	return IsWashSale;}

	/**
	 * @param isWashSale the isWashSale to set
	 */
	public void setIsWashSale(boolean IsWashSale) { this.IsWashSale = IsWashSale; }

	/**
	 * @return the isHotIssue
	 */
	public boolean isIsHotIssue() { return IsHotIssue; }

	/**
	 * @param isHotIssue the isHotIssue to set
	 */
	public void setIsHotIssue(boolean IsHotIssue) { this.IsHotIssue = IsHotIssue; }

	/**
	 * @return the isCFTCAppr
	 */
	public boolean isIsCFTCAppr() { return IsCFTCAppr; }

	/**
	 * @param isCFTCAppr the isCFTCAppr to set
	 */
	public void setIsCFTCAppr(boolean IsCFTCAppr) { this.IsCFTCAppr = IsCFTCAppr; }

	/**
	 * @return the IdentGrpNameID
	 */
	public int getIdentGrpNameID() { return IdentGrpNameID; }

	/**
	 * @param IdentGrpNameID the IdentGrpNameID to set
	 */
	public void setIdentGrpNameID(int IdentGrpNameID) { this.IdentGrpNameID = IdentGrpNameID; }

	/**
	 * @return the bondCoupon
	 */
	public BigDecimal getBondCoupon() { return BondCoupon; }

	/**
	 * @param bondCoupon the bondCoupon to set
	 */
	public void setBondCoupon(BigDecimal BondCoupon) { this.BondCoupon = BondCoupon; }

	/**
	 * @return the bondMaturity
	 */
	public Date getBondMaturity() { return BondMaturity; }

	/**
	 * @param bondMaturity the bondMaturity to set
	 */
	public void setBondMaturity(Date BondMaturity) { this.BondMaturity = BondMaturity; }

	/**
	 * @return the bondCall
	 */
	public Date getBondCall() { return BondCall; }

	/**
	 * @param bondCall the bondCall to set
	 */
	public void setBondCall(Date BondCall) { this.BondCall = BondCall; }

	/**
	 * @return the datedDate
	 */
	public Date getDatedDate() { return DatedDate; }

	/**
	 * @param datedDate the datedDate to set
	 */
	public void setDatedDate(Date DatedDate) { this.DatedDate = DatedDate; }

	/**
	 * @return the firstCouponDate
	 */
	public Date getFirstCouponDate() { return FirstCouponDate; }

	/**
	 * @param firstCouponDate the firstCouponDate to set
	 */
	public void setFirstCouponDate(Date FirstCouponDate) { this.FirstCouponDate = FirstCouponDate; }

	/**
	 * @return the numCpnPmts
	 */
	public int getNumCpnPmts() { return NumCpnPmts; }

	/**
	 * @param numCpnPmts the numCpnPmts to set
	 */
	public void setNumCpnPmts(int NumCpnPmts) { this.NumCpnPmts = NumCpnPmts; }

	/**
	 * @return the cpnLongNameID
	 */
	public int getCpnLongNameID() {	return CpnLongNameID; }

	/**
	 * @param cpnLongNameID the cpnLongNameID to set
	 */
	public void setCpnLongNameID(int CpnLongNameID) { this.CpnLongNameID = CpnLongNameID; }

	/**
	 * @return the lastCoupon
	 */
	public Date getLastCoupon() { return LastCoupon; }

	/**
	 * @param lastCoupon the lastCoupon to set
	 */
	public void setLastCoupon(Date LastCoupon) { this.LastCoupon = LastCoupon; }

	/**
	 * @return the isRecActive
	 */
	public boolean isIsRecActive() { return IsRecActive; }

	/**
	 * @param isRecActive the isRecActive to set
	 */
	public void setIsRecActive(boolean IsRecActive) { this.IsRecActive = IsRecActive; }

	/**
	 * @return the isUpdateAble
	 */
	public boolean isIsUpdateAble() { return IsUpdateAble; }

	/**
	 * @param isUpdateAble the isUpdateAble to set
	 */
	public void setIsUpdateAble(boolean IsUpdateAble) { this.IsUpdateAble = IsUpdateAble; }

	/**
	 * @return the isLocked
	 */
	public boolean isIsLocked() { return IsLocked; }

	/**
	 * @param isLocked the isLocked to set
	 */
	public void setIsLocked(boolean IsLocked) { this.IsLocked = IsLocked; }

	/**
	 * @return the timestamp
	 */
	public Timestamp getTimestamp() { return Timestamp; }

	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(Timestamp Timestamp) { this.Timestamp = Timestamp; }

	/**
	 * @return the LotDecimal
	 */
	public int getLotDecimal() { return LotDecimal; }

	/**
	 * @param LotDecimal the LotDecimal to set
	 */
	public void setLotDecimal(int LotDecimal) { this.LotDecimal = LotDecimal; }

	/**
	 * @return the PairDecimal
	 */
	public int getPairDecimal() { return PairDecimal; }

	/**
	 * @param PairDecimal the PairDecimal to set
	 */
	public void setPairDecimal(int PairDecimal) { this.PairDecimal = PairDecimal; }

	/**
	 * @return the CurrencyPair1
	 */
	public int getCurrencyPair1() { return CurrencyPair1; }

	/**
	 * @param CurrencyPair1 the CurrencyPair1 to set
	 */
	public void setCurrencyPair1(int CurrencyPair1) { this.CurrencyPair1 = CurrencyPair1; }

	/**
	 * @return the CurrencyPair2
	 */
	public int getCurrencyPair2() { return CurrencyPair2; }

	/**
	 * @param CurrencyPair2 the CurrencyPair2 to set
	 */
	public void setCurrencyPair2(int CurrencyPair2) { this.CurrencyPair2 = CurrencyPair2; }

}
