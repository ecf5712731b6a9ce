/*
 * Carries one row of alternate processing data for the AltTradeData table, where Type 1 marks a
 * settle price, and supplies the column, key and auto-field lists that a DatabaseObject subclass
 * must report. ID is the only auto field and is set from a Long by setKeyValues. print writes one
 * fixed-width line that lines up under printHeading, while the two CSV methods write nothing.
 */
package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class AltProcessData
extends DatabaseObject
{
public static final int TYPE_SETTLE_PRICE = 1;

protected long       ID            = 0L;
protected int        Type;
protected int        TradeAcctNumID;
protected int        EntityID;
protected String     TradeNum;
protected int        InstrID;
protected Timestamp  ContractDate;
protected BigDecimal StrikePrice;
protected String     PutCall;
protected Timestamp  EffectDate;
protected BigDecimal Value;

public final String tableName = "AltTradeData";
/**
 * Column order here is not field declaration order: EffectDate and Value come before InstrID, so
 * any code pairing these names with values must follow this array.
 */
public final String[] ColNames = {"ID", "Type", "TradeAcctNumID", "EntityID", "EffectDate", "TradeNum", "Value", "InstrID", "ContractDate", "StrikePrice", "PutCall"};
public final String[] KeyColNames = {"ID"};
private static final String[] autoFields = {"ID"};

@Override
public String[] getAutoFields() { return autoFields; }

public static void printHeading(PrintStream pw)
{
pw.println("Entity AcctID Type   Trade                   Instr  Value");
pw.println("------ ------ ------ ----------------------- ------ ------");
}

@Override
public String[] getKeyColNames() { return AccountMaster.keyColNames; }

@Override
public void print(PrintStream pw)
{
// Columns line up with printHeading: three 6-wide integers, the trade number left-justified in 23,
// the instrument in 6, then Value in plain notation, so Value must be non-null here or
// toPlainString throws.
pw.printf ("%1$6d %2$6d %3$6d %4$-23s %5$6d %6$-30s", EntityID, TradeAcctNumID, Type, TradeNum, InstrID, Value.toPlainString());
}

public static void printCSVHeading(PrintStream pw)
{
}

@Override
public void printCSV(PrintStream pw)
{
}

public int getEntityID() { return EntityID; }

public void setEntityID(int EntityID) { this.EntityID = EntityID; }

@Override
public void setNewKey()
{
// Superclass key handling runs first, then clearFlds resets the fields for the new row.
super.setNewKey();
clearFlds();
}

@Override
public String[] getColNames()
{
return ColNames;
}

@Override
public void setKeyValues(Object... keys)
{
ID = (Long) keys[0];
}

public int getInstrID() { return InstrID; }

public void setInstrID(int InstrID) { this.InstrID = InstrID; }

public Timestamp getContractDate() { return ContractDate; }

public void setContractDate(Timestamp ContractDate) { this.ContractDate = ContractDate; }

public BigDecimal getStrikePrice() { return StrikePrice; }

public void setStrikePrice(BigDecimal StrikePrice) { this.StrikePrice = StrikePrice; }

public String getPutCall() { return PutCall; }

public void setPutCall(String PutCall) { this.PutCall = PutCall; }

public Timestamp getEffectDate() { return EffectDate; }

public void setEffectDate(Timestamp EffectDate) { this.EffectDate = EffectDate; }

public long getID() { return ID; }

public void setID(long ID) { this.ID = ID; }

public int getType() { return Type; }

public void setType(int Type) { this.Type = Type; }

public int getTradeAcctNumID() { return TradeAcctNumID; }

public void setTradeAcctNumID(int TradeAcctNumID) { this.TradeAcctNumID = TradeAcctNumID; }

public String getTradeNum() { return TradeNum; }

public void setTradeNum(String TradeNum) { this.TradeNum = TradeNum; }

public BigDecimal getValue() { return Value; }

public void setValue(BigDecimal Value) { this.Value = Value; }

}
