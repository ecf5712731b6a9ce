package com.ralnefen.tableObj;

public class SpecificInstr extends DatabaseObject {
	public SpecificInstr() {
		super();
	}

	/**
	 * These defaults mean Specific starts as an empty string rather than null, and the ids start
	 * at zero.
	 */
	protected int	ExchID 			= 0;
	protected String Specific 		= "";
	protected int	InstrID			= 0;
	protected int	InstrTypeID		= 0;

	public final String[] ColNames = {
		"ExchID",
		"Specific",
		"InstrID",
		"InstrTypeID"};
	/**
	 * Rows are keyed by exchange plus the specific string. InstrID is looked up through that key
	 * and is not part of it.
	 */
	public final String[] KeyColNames = {"ExchID","Specific"};


	@Override
	public String[] getColNames() { return ColNames; }
	@Override
	public String[] getKeyColNames() { return KeyColNames; }
	
	@Override
	public void setKeyValues(Object... keys) { 
		// Keys are read in KeyColNames order: an Integer exchange id first, then the String.
		ExchID = (Integer) keys[0];
		Specific = (String) keys[1];
	}
	public static final String tableName = "SpecificInstr";
	/**
	 * @return the exchID
	 */
	public int getExchID() {
		return ExchID;
	}
	/**
	 * @param exchID the exchID to set
	 */
	public void setExchID(int exchID) {
		ExchID = exchID;
	}
	/**
	 * @return the instrID
	 */
	public int getInstrID() {
		return InstrID;
	}
	/**
	 * @param instrID the instrID to set
	 */
	public void setInstrID(int instrID) {
		InstrID = instrID;
	}
	/**
	 * @return the instrTypeID
	 */
	public int getInstrTypeID() {
		return InstrTypeID;
	}
	/**
	 * @param instrTypeID the instrTypeID to set
	 */
	public void setInstrTypeID(int instrTypeID) {
		InstrTypeID = instrTypeID;
	}
	/**
	 * @return the specific
	 */
	public String getSpecific() {
		return Specific;
	}
	/**
	 * @param specific the specific to set
	 */
	public void setSpecific(String specific) {
		Specific = specific;
	}
}
