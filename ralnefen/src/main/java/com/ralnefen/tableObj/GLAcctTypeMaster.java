/*
 * Holds one row of the GLAcctTypeMaster table as typed fields and moves it between text rows,
 * field numbers and JDBC. Every text path goes through getValue and setValue, keyed by the
 * GLAcctTypeMasterDefs numbers 1 to 8. The row loops cover only the seven RealColNames positions,
 * so Timestamp moves only through copyValues and direct calls. parseRow reads the "!" form that
 * parseRowToStr writes, and parseUploadRow reads the comma form that toString writes. For the
 * database, getInsertStmt pairs with setPrepareValues, populateValues fills the fields from a
 * result set by column position, and getUpdateStmt writes the current values into literal SQL
 * keyed by ID.
 */
package com.ralnefen.tableObj;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class GLAcctTypeMaster implements Serializable {

		java.util.Date now = new java.util.Date();

	//	fanciful declarations of default variables
		private   int     ID					=				0 ;
		private   String  RecDesc					=				"";
		private   String  AcctType					=				"";
		private   String  AcctDescr					=				"";
		private   boolean IsRecActive				=				true;
		private   boolean IsUpdateAble				=				true;
		private   boolean IsLocked					=				false;
 /**
  * Seeded from the construction time held in now, so a new object carries that moment until
  * setValue(TIMESTAMP, ...) replaces it.
  */
 private   java.sql.Timestamp Timestamp =
	 					new java.sql.Timestamp(now.getTime());

final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
final SimpleDateFormat dateOutFormatter = new SimpleDateFormat("MM/dd/yyyy");
final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

/**
 * Scratch value for the TIMESTAMP branch of setValue, set back to null once the Timestamp is
 * built.
 */
java.util.Date curDate = null;

private final String ZEROFORMAT = "00/00/0000";
boolean parseFail = false;


	/**
	 * Field number of the value the last setValue call rejected (1, 5, 6, 7 or 8), or -1 after a
	 * call that succeeded; read it after parseUploadRow returns -1.
	 */
	public int colInError = -1;

public final String  tableName = "GLAcctTypeMaster";

	/**
	 * Seven columns in field-number order; its length sets how many tokens each row method reads
	 * or writes, which leaves out Timestamp (number 8).
	 */
	public final Object[] RealColNames =
	{
	"ID",	"RecDesc",	"AcctType",	"AcctDescr",
		"IsRecActive",	"IsUpdateAble",	"IsLocked"};




/**
 * Tokens "null" and blank tokens leave the field as it was. StringTokenizer drops the empty token
 * between repeated "!" delimiters, so "5!!X" yields two tokens and X lands in field 2. A row with
 * fewer than seven tokens ends in NoSuchElementException after the earlier fields are set. The
 * setValue result is not read, so a bad ID leaves ID unchanged and parsing goes on.
 */
public final void parseRow (String rowStr) {

	int f = 1,i = 0,
		size = this.RealColNames.length ;

	java.util.StringTokenizer st =
		new java.util.StringTokenizer (rowStr,"!");

	while (i < size) {
		String dataStr = st.nextToken().trim();

		if (dataStr != null && !dataStr.equals("null") &&
			!dataStr.equals("")) {
			this.setValue(f, dataStr); //  f represents the field NUMBER
		}
		f++;
		i++;
	}
	st = null;
	}


	/**
	 * Returns 1 once all seven columns are handled, or -1 at the first value setValue rejects,
	 * with the earlier fields already changed. split with limit -1 keeps empty trailing fields, so
	 * "7,a,b,c,1,1," gives seven entries. A row with fewer than seven entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final int parseUploadRow (String rowStr) {

			int f = 1,i = 0, size = this.RealColNames.length ;
			String[] st = rowStr.split (",", -1);

			while (i < size) {

					int ret = 1;
					String dataStr = st[i].trim();

					// Zero tokens are skipped too, except in the flag columns 5 to 7, where '0'
					// sets the flag false. For example, '7,a,b,c,0,1,0' clears IsRecActive and
					// IsLocked. Empty values leave a field as it is.
					if (dataStr != null && !dataStr.equals("null") &&
						!dataStr.equals("") && ((f >= 5 && f <= 7) || (!dataStr.equals("0") &&
						!dataStr.equals("0.0")))) {
						ret = this.setValue(f, dataStr);
						//f represents the field NUMBER
						if (ret != 1) {
							st = null;
							return -1;
						}
					}
					f++;
					i++;
			}
			st = null;
			return 1;
	}

	/**
	 * Writes the seven columns as the row parseRow reads; an empty or single-space value becomes
	 * the word null, which parseRow skips. After clearFlds and ID set to 3, the result is
	 * "3!null!null!null!true!true!false". Returns null if any step throws.
	 */
	public final String parseRowToStr () {
		try {
				StringBuffer sb = new StringBuffer(256);
				String tmpVal = "";
				int size = this.RealColNames.length ;
				int i = 0, f = 1;
				while (i < size) {
						tmpVal = this.getValue(f);
						if (tmpVal != null && !tmpVal.equals("") &&
							!tmpVal.equals(" ")) {
								sb.append(tmpVal);
						} else
								sb.append("null");
						if ((i + 1) != size) {
								sb.append("!");
						}
						i++;
						f++;
				}
				return sb.toString();
		} catch (Exception e) {
				return null;
		}
	}


		/**
		 * Same walk joined with commas, giving the form parseUploadRow splits; a default object
		 * prints "0,null,null,null,true,true,false".
		 */
		@Override
		public final String toString() {
				try {
						StringBuffer sb = new StringBuffer(256);
						String tmpVal = "";
						int size = this.RealColNames.length ;
						int i = 0, f = 1;
						while (i < size) {
								tmpVal = this.getValue(f);
								if (tmpVal != null && !tmpVal.equals("") &&
									!tmpVal.equals(" ")) {
										sb.append(tmpVal);
								} else
										sb.append("null");
								if ((i + 1) != size) {
										sb.append(",");
								}
								i++;
								f++;
						}
						return sb.toString();
				} catch (Exception e) {
						return null;
				}
		}




	/**
	 * Copies only the ID, going through its text form and Integer.parseInt.
	 */
	public void setIDValues(GLAcctTypeMaster mastObj) {
			this.ID = Integer.parseInt(mastObj.getValue(GLAcctTypeMasterDefs.ID));
	}

	public int getIDIntValue()
		{ 	return Integer.parseInt(this.getValue(GLAcctTypeMasterDefs.ID)); }

	public int getIDIntValue(GLAcctTypeMaster mastObj) {
		return Integer.parseInt(mastObj.getValue(GLAcctTypeMasterDefs.ID));
	}

	public String getIDStrValue()
		{ 	return this.getValue(GLAcctTypeMasterDefs.ID); }

	public String getIDStrValue(GLAcctTypeMaster mastObj)
		{ 	return mastObj.getValue(GLAcctTypeMasterDefs.ID); }

	public boolean isMasterRec()
		{ 	return true; /* this object is the Master Table */ }


	/**
	 * Ints and booleans come back through their toString forms, Timestamp as yyyy-MM-dd HH:mm:ss
	 * or null when unset, and any unknown number gives null. Text fields come back as held, which
	 * can be null after populateValues.
	 */
	public String getValue(int fieldName)
		{
		switch (fieldName) {
			case GLAcctTypeMasterDefs.ID:						return Integer.toString(ID);
			case GLAcctTypeMasterDefs.RECDESC:			return RecDesc;
			case GLAcctTypeMasterDefs.ACCTTYPE:			return AcctType;
			case GLAcctTypeMasterDefs.ACCTDESCR:		return AcctDescr;
			case GLAcctTypeMasterDefs.ISRECACTIVE:	return Boolean.toString(IsRecActive);
			case GLAcctTypeMasterDefs.ISUPDATEABLE:	return Boolean.toString(IsUpdateAble);
			case GLAcctTypeMasterDefs.ISLOCKED:			return Boolean.toString(IsLocked);
			case GLAcctTypeMasterDefs.TIMESTAMP:		if (Timestamp == null) {return null;}
																					return this.tStampFormatter.format(Timestamp);
			default:																return null;
			}
	}

	/**
	 * Each call first clears colInError. An unknown field number matches no case and still returns
	 * 1 with nothing changed. The text fields skip null, so a null keeps the old value.
	 */
	public int setValue(int fieldName, String aValue) {

		this.colInError = -1;
		switch(fieldName)
		{
			// Integer.parseInt rejects null as well as non-numeric text, so both return -1 with
			// colInError 1 and ID untouched.
			case GLAcctTypeMasterDefs.ID:
					try {
						int tmpID = Integer.parseInt(aValue);
						ID = tmpID;
						}
					catch (NumberFormatException ne) {
						colInError = 1; return -1;
					}
					break;
			case GLAcctTypeMasterDefs.RECDESC:
					if (aValue!=null) {
						this.RecDesc = null;
						this.RecDesc = aValue;
					}
					break;
			case GLAcctTypeMasterDefs.ACCTTYPE:
					if (aValue!=null) {
						this.AcctType = null;
						this.AcctType = aValue;
					}
					break;
			case GLAcctTypeMasterDefs.ACCTDESCR:
					if (aValue!=null) {
						this.AcctDescr = null;
						this.AcctDescr = aValue;
					}
					break;
			// "1" maps to true and "0" to false before Boolean parsing, which gives true only for
			// "true" in any letter case. So "TRUE" sets true while "yes" sets false; the next two
			// flags use the same mapping.
			case GLAcctTypeMasterDefs.ISRECACTIVE:
				try {
					String tmpVal = "";
					if (aValue!=null) {
						if (aValue.compareTo("1") == 0) tmpVal = "true";       else
						if (aValue.compareTo("0") == 0) tmpVal = "false";      else
																						tmpVal = aValue;

						IsRecActive = new Boolean(tmpVal);
					}
					}
				catch (Exception e) { this.colInError = 5; return -1; }
				break;
			case GLAcctTypeMasterDefs.ISUPDATEABLE:
				try {
					String tmpVal = "";
					if (aValue!=null) {
						if (aValue.compareTo("1") == 0) tmpVal = "true";       else
						if (aValue.compareTo("0") == 0) tmpVal = "false";      else
																						tmpVal = aValue;

						IsUpdateAble = new Boolean(tmpVal);
					}
					}
				catch (Exception e) { this.colInError = 6; return -1; }
				break;
			case GLAcctTypeMasterDefs.ISLOCKED:
				try {
					String tmpVal = "";
					if (aValue!=null) {
						if (aValue.compareTo("1") == 0) tmpVal = "true";       else
						if (aValue.compareTo("0") == 0) tmpVal = "false";      else
																						tmpVal = aValue;

						IsLocked = new Boolean(tmpVal);
					}
					}
				catch (Exception e) { this.colInError = 7; return -1; }
				break;
			// The text must match yyyy-MM-dd HH:mm:ss, the form getValue writes; a ParseException
			// returns -1 with colInError 8 and keeps the old Timestamp.
			case GLAcctTypeMasterDefs.TIMESTAMP:
				if (aValue!=null) {
					try {
						curDate = this.tStampFormatter.parse(aValue);
						}
					catch (java.text.ParseException ex) { this.colInError = 8; return -1; }
					Timestamp = null;
					Timestamp = new java.sql.Timestamp(curDate.getTime());
					curDate = null;
				}
				break;
		}
		return 1;
	}



		/**
		 * Seven placeholders in RealColNames order, bound by setPrepareValues; Timestamp has no
		 * column here.
		 */
		public static String getInsertStmt () {

			String insertStr = "Insert Into " + "GLAcctTypeMaster" + " ("  +
				"  ID, RecDesc, AcctType, AcctDescr, IsRecActive, IsUpdateAble, IsLocked )" +
				"Values ("  +
					"  ?, ?, ?, ?, ?, ?, ? )";

			return insertStr;
		}


		// doubles single quotes so text values stay inside their SQL literals
		private static String escapeSql(String value) {
			return value == null ? null : value.replace("'", "''");
		}

		// quoted text literal, or NULL when the value is null
		private static String sqlText(String value) {
			return value == null ? "NULL" : "'" + escapeSql(value) + "'";
		}

		/**
		 * Values are written into the SQL text, not bound. Text goes through sqlText, so an
		 * AcctDescr of Owner's becomes 'Owner''s' and a null becomes NULL. Flags become 1 or 0,
		 * and the row is matched by ID.
		 */
		public String getUpdateStmt() {

			String updateStr = "Update " + "GLAcctTypeMaster" +
		" set RecDesc = " + sqlText(RecDesc) + "," +
		" AcctType = " + sqlText(AcctType) + "," +
		" AcctDescr = " + sqlText(AcctDescr) + "," +
		" IsRecActive = " + (IsRecActive ? 1 : 0) + "," +
		" IsUpdateAble = " + (IsUpdateAble ? 1 : 0) + "," +
		" IsLocked = " + (IsLocked ? 1 : 0) +
				" Where ID" + " = " + ID + ";";

			return updateStr;

		}




			/**
			 * Leaves out rows whose RecDesc is 'N/A'; under SQL null rules a NULL RecDesc also
			 * fails the <> test, so those rows are left out too.
			 */
			public static String getMastSelectStmt() {

						String selectStr = "Select * From GLAcctTypeMaster " +
						" " + " Where RecDesc" + " <> 'N/A';";

				return selectStr;
			}


						public static String getSelectStmt() {

								String selectStr = "Select * From GLAcctTypeMaster";

								return selectStr; }





		/**
		 * Reads columns by position 1 to 7, so the result set's columns must come in RealColNames
		 * order. Timestamp is not read.
		 */
		public void populateValues (java.sql.ResultSet rs) throws Exception {

			try {
				ID = rs.getInt(1);
				RecDesc = rs.getString(2);
				AcctType = rs.getString(3);
				AcctDescr = rs.getString(4);
				IsRecActive = rs.getBoolean(5);
				IsUpdateAble = rs.getBoolean(6);
				IsLocked = rs.getBoolean(7);
					}
			catch (Exception e)	{
					throw e;
				}
		}



							/**
							 * Binds the seven placeholders of getInsertStmt by position; any
							 * exception from the statement is passed on.
							 */
							public void setPrepareValues (java.sql.PreparedStatement ps) throws Exception {

										try {
												ps.setInt(1, ID);
												ps.setString(2, RecDesc);
												ps.setString(3, AcctType);
												ps.setString(4, AcctDescr);
												ps.setBoolean(5, IsRecActive);
												ps.setBoolean(6, IsUpdateAble);
												ps.setBoolean(7, IsLocked);
				} catch (Exception e) {
													throw e;
												}
							}



			/**
			 * Restores the declared defaults; Timestamp keeps its value.
			 */
			public void clearFlds () {

				 ID = 0;
				 RecDesc = "";
				 AcctType = "";
				 AcctDescr = "";
				 IsRecActive = true;
				 IsUpdateAble = true;
				 IsLocked = false;

			}



	/**
	 * Copies field by field through text, so the TIMESTAMP entry relies on getValue and setValue
	 * sharing one format. setValue skips nulls, so a null source string or Timestamp leaves this
	 * object's value in place, and the results are not checked.
	 */
	public void copyValues(GLAcctTypeMaster fromObj) {

		 this.setValue(GLAcctTypeMasterDefs.ID,fromObj.getValue(GLAcctTypeMasterDefs.ID));
		 this.setValue(GLAcctTypeMasterDefs.RECDESC,fromObj.getValue(GLAcctTypeMasterDefs.RECDESC));
		 this.setValue(GLAcctTypeMasterDefs.ACCTTYPE,fromObj.getValue(GLAcctTypeMasterDefs.ACCTTYPE));
		 this.setValue(GLAcctTypeMasterDefs.ACCTDESCR,fromObj.getValue(GLAcctTypeMasterDefs.ACCTDESCR));
		 this.setValue(GLAcctTypeMasterDefs.ISRECACTIVE,fromObj.getValue(GLAcctTypeMasterDefs.ISRECACTIVE));
		 this.setValue(GLAcctTypeMasterDefs.ISUPDATEABLE,fromObj.getValue(GLAcctTypeMasterDefs.ISUPDATEABLE));
		 this.setValue(GLAcctTypeMasterDefs.ISLOCKED,fromObj.getValue(GLAcctTypeMasterDefs.ISLOCKED));
		 this.setValue(GLAcctTypeMasterDefs.TIMESTAMP,fromObj.getValue(GLAcctTypeMasterDefs.TIMESTAMP));

	}



}
