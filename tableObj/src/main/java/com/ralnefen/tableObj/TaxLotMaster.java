package com.ralnefen.tableObj;

import java.io.PrintStream;
import java.sql.Timestamp;

/**
 * Header row for a tax lot, keyed by a database-generated ID. TaxLotNum is looked up by
 * TaxLotMasterFactory.findByTaxLotNum.
 */
public class TaxLotMaster extends DatabaseObject {

	protected long 				ID;
	protected String 			TaxLotNum;
	protected int 				EntityID;
	protected Timestamp 		EntryDate;
	protected Timestamp 		EffectDate;
	protected String 			Type;
	protected String 			Description;
	
	static public void printHeading(PrintStream pw)
	{
		// The heading has six columns. The 8-wide ID and 20-wide TaxLotNum match the first two
		// widths in print().
		pw.println("ID       TaxLotNum            Entry Date          EffectDate          Type          Description");
		pw.println("-------- -------------------- ------------------- ------------------- ------------- ----------------------------------------------------");	
}	
	
	public void print(PrintStream pw) {
		String end = format(EntryDate);
		String efd = format(EffectDate);
		// Dates go through format() before printing, so the two timestamps are passed in as
		// strings.
		pw.printf("%1$8d %2$-20s %4$-19s %5$-19s %6$-13s %7$-30s",
				  ID, TaxLotNum, EntityID, end, efd, Type, Description);
	}
	
	static public void printCSVHeading(PrintStream pw)
	{
	}	
	
	public void printCSV(PrintStream pw)
	{
	}


	
	public TaxLotMaster() {
		super();
	}

	/**
	 * The base key reset runs first, then clearFlds runs on this object.
	 */
	@Override
	public void setNewKey() {
		super.setNewKey();
		this.clearFlds();
	}


	/**
	 * An instance field, unlike the static tableName in the other table classes, so reading it
	 * needs an object.
	 */
	public final String tableName = "TaxLotMaster";

	public final String[] ColNames = {
			"ID","TaxLotNum","EntityID","EntryDate","EffectDate","Type","Description" };
	
	@Override
	public String[] getColNames() { return ColNames; }

	public final String[] KeyColNames = { "ID" };

	@Override
	public String[] getKeyColNames() { return KeyColNames; }

	@Override
	public void setKeyValues(Object... keys) {
		ID = (Long)keys[0];
	}

	/**
	 * ID is both the key and an auto field, so it is not expected to be set before insert.
	 */
	private static final String autoFields[] = { "ID" };
	@Override
	public String[] getAutoFields() { return autoFields; }

	/**
	 * @return the iD
	 */
	public long getID() {
		return ID;
	}

	/**
	 * @param iD the iD to set
	 */
	public void setID(long iD) {
		ID = iD;
	}

	/**
	 * @return the taxLotNum
	 */
	public String getTaxLotNum() {
		return TaxLotNum;
	}

	/**
	 * @param taxLotNum the taxLotNum to set
	 */
	public void setTaxLotNum(String taxLotNum) {
		TaxLotNum = taxLotNum;
	}

	/**
	 * @return the entityID
	 */
	public int getEntityID() {
		return EntityID;
	}

	/**
	 * @param entityID the entityID to set
	 */
	public void setEntityID(int entityID) {
		EntityID = entityID;
	}

	/**
	 * @return the entryDate
	 */
	public Timestamp getEntryDate() {
		return EntryDate;
	}

	/**
	 * @param entryDate the entryDate to set
	 */
	public void setEntryDate(Timestamp entryDate) {
		EntryDate = entryDate;
	}

	/**
	 * @return the effectDate
	 */
	public Timestamp getEffectDate() {
		return EffectDate;
	}

	/**
	 * @param effectDate the effectDate to set
	 */
	public void setEffectDate(Timestamp effectDate) {
		EffectDate = effectDate;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return Type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		Type = type;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return Description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		Description = description;
	}
}
