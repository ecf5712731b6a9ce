/*
 * Builds one SQL SELECT statement as text from three lists: column descriptors, table descriptors
 * and criteria descriptors. processSql first gives each table a one-letter alias in list order and
 * keeps a table-name-to-alias map, and columns, criteria, orderings and groupings all resolve
 * their table through that map. Columns fill the select list and criteria fill the WHERE text.
 * Both can also register ORDER BY and GROUP BY entries, either at a numbered position or in an
 * unnumbered list. putPos and valuesInPosOrder merge and sort the numbered entries, the unnumbered
 * ones are appended after them, and the pieces are joined in SELECT, FROM, WHERE, GROUP BY, ORDER
 * BY order.
 */
package com.ralnefen.sqlGen;

import com.ralnefen.logging.Debug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class SqlInterp {

	/**
	 * Aliases are handed out by table position, so the first table gets a and the second gets b.
	 * With 21 entries, a 22nd table indexes past the end, and the outer handler turns that
	 * exception into a null result.
	 */
	private static final Object[] aliasList = {"a","b","c","d","e","f","g","h","i","j","k",
												"l","m","n","o","p","q","r","s","t","u"};

	private static final String COMMA_AND = ", AND ";
	private static final String BETWEEN_AND = " AND ";
    private static final String COMMA_OR = ", OR ";
    private static final String BETWEEN_OR = " OR ";
	private static final String COMMA_SPACE = ", ";
	private static final String SELECT_STR = "SELECT ";
	/**
	 * Its length of 6 is what the WHERE checks compare against to tell whether any condition text
	 * follows the keyword.
	 */
	private static final String WHERE_STR = "WHERE ";
	private static final String FROM_STR = "FROM ";
	private static final String ORDERBY_STR = "ORDER BY ";
	private static final String GROUPBY_STR = "GROUP BY ";
	private static final String SUM_STR = "SUM(";
	private static final String AVG_STR = "AVG(";
	private static final String BETWEEN_STR = " BETWEEN ";
    private static final String LEFT_BETWEEN_STR = " >= ";
    private static final String RIGHT_BETWEEN_STR = " <= ";
	private static final String PERIOD = ".";
	private static final String SINGLE_QUOTE = "'";
	private static final String BEG_QUOTE_SPACE = "' ";
	private static final String END_QUOTE_SPACE = " '";
	private static final String SPACE = " ";


	/*------------------------------------------------------------------------------------------
		Description:	Takes in ArrayLists for the SQL columns, SQL Tables and SQL Criteria to
						be used to generate a finalized SELECT Statement.
		---------------------------------------------------------------------------------------*/

	public static String processSql(ArrayList aL_col, ArrayList aL_tbl, ArrayList aL_crit) {

		// Everything built here is local to the call, so calls share no state. List elements must
		// be SqlTable, SqlColumn and SqlCriteria respectively, because any other type raises a
		// ClassCastException that ends in a null result.
		SqlColumn sc = null;
		SqlTable st = null;
		SqlCriteria crit = null;
		String tblName = null;

		StringBuffer colClause = new StringBuffer();
		StringBuffer fromClause = new StringBuffer();
		StringBuffer whereClause = new StringBuffer();
		StringBuffer orderByClause = new StringBuffer();
		StringBuffer groupByClause = new StringBuffer();
		StringBuffer sqlCmd = new StringBuffer();
		StringBuffer formulaCmd = new StringBuffer();

		// Entries with no positive position go to these lists, in insertion order, and are always
		// written after the positioned ones kept in the maps below.
		ArrayList aL_groupBy = new ArrayList(5);
		ArrayList aL_orderBy = new ArrayList(5);

		HashMap hm_groupBy = new HashMap(5);
		HashMap hm_orderBy = new HashMap(5);
		// If two tables share a name, the later put wins, so their columns resolve to the later
		// alias.
		HashMap tableM = new HashMap(10);

		colClause.setLength(0);
		fromClause.setLength(0);
		whereClause.setLength(0);
		orderByClause.setLength(0);
		groupByClause.setLength(0);
		sqlCmd.setLength(0);
		tableM.clear();
		aL_groupBy.clear();
		aL_orderBy.clear();

		try {

			fromClause.append(FROM_STR);

			int len = aL_tbl.size();

			for (int k=0,i=0; i < len; i++) {

				st = (SqlTable)aL_tbl.get(i);

				tblName = st.getTablename();

				if (i != 0) {
					fromClause.append(COMMA_SPACE);
				}

				// Append the Table Name to the FROM Clause

				fromClause.append(tblName);
				fromClause.append(SPACE);
				// Example: tables ORDERS and ITEMS give FROM ORDERS a, ITEMS b.
				fromClause.append(aliasList[i]);				// Next Alias in List

				tableM.put(tblName,aliasList[i]); 				// Map the Alias to the Table

			}

			// Get the Columns and Build the CODE;

			boolean addDistinct = false;

			colClause.append(SELECT_STR);

			int len1 = aL_col.size();

			for (int i=0; i < len1; i++) {

				if (i != 0) {
					colClause.append(COMMA_SPACE);
				}

				sc = (SqlColumn) aL_col.get(i);

				// Check if the DISTINCT Key Word Needs to be Added

				if (sc.getIsDistinct() == true) {
					// One distinct column makes the whole statement DISTINCT, because the keyword
					// is applied once to the select list after the loop.
					addDistinct = true;
				}

				if (sc.getIsFormula() == true) {

					// Build a SELECT Statement with a Formula

					formulaCmd.setLength(0);

					// Pieces split on '!' that lack '?' are copied literally. A piece with '?'
					// names TABLE.COLUMN after the '?', which is rewritten as alias.column, and
					// any text before the '?' is dropped. Example: with ORDERS aliased a,
					// SUM(!?ORDERS.QTY!) becomes SUM(a.QTY).
					StringTokenizer fST = new StringTokenizer(sc.getFormula(),"!");

					// Go thru Formula String and Build Alias.ColName Strings

					while (fST.hasMoreTokens()) {

						String tmpStr = fST.nextToken();

						int fldIdx = tmpStr.indexOf("?");

						if (fldIdx == -1) {

							// No Field, just a string! Build Command Line.

							formulaCmd.append(tmpStr);

						} else {

							// Get the Table Name Index

							int periodIdx = tmpStr.indexOf(PERIOD);
							// Get Table/Column Name and Build

							if (periodIdx != -1) {

								String tmpTbl = tmpStr.substring(fldIdx+1,periodIdx);
								String tmpCol = tmpStr.substring(periodIdx+1);
								String aliasStr = (String)tableM.get(tmpTbl);

								// Build Command for the Formula

								formulaCmd.append(aliasStr);
								formulaCmd.append(PERIOD);
								formulaCmd.append(tmpCol);
							}
						} // ELSE
					} // While

					// Add to Column Clause

					colClause.append(formulaCmd.toString());
					formulaCmd.setLength(0);

		        } else if (sc.getIsConCatCol() == true) {

					// Need to Build an SQL ConCat Clause

					String scColName = sc.getColumnName();
					// Example with alias a, column NAME, separator '-' and second column FIRST:
					// CONCAT( a.NAME, ' - ' , a.FIRST ) AS NAME1. The separator gets a space on
					// each side inside the quotes.
					String aliasStr = (String)tableM.get(sc.getTableName());

					colClause.append("CONCAT( ");

					if (aliasStr != null) {
	      				colClause.append(aliasStr);
						colClause.append(PERIOD);
					}

					colClause.append(scColName);
    				colClause.append(COMMA_SPACE);
					colClause.append(BEG_QUOTE_SPACE);
					colClause.append(sc.getColSeparator());
					colClause.append(END_QUOTE_SPACE);
					colClause.append(COMMA_SPACE);

					if (aliasStr != null) {
	      				colClause.append(aliasStr);
						colClause.append(PERIOD);
					}

					colClause.append(sc.getConCatName1());
    				colClause.append(" ) AS ");
					colClause.append(scColName + "1");


					String oVal1,oVal;
					// Every concatenated column is sorted on by its NAME1-style result name,
					// whether or not it is flagged for ordering.
					int ordPos = sc.sortPos;

					if (sc.sortOrder == null) {
	    				oVal1 = scColName + "1";
					} else {
	    				oVal1 = scColName + "1" + SPACE + sc.sortOrder;
					}

					if ( (ordPos != -1) && (ordPos > 0) ) {
	    				oVal = Integer.toString(ordPos);
	    				putPos(hm_orderBy,oVal,oVal1);
					} else {
						aL_orderBy.add(oVal1);
					}

				} else if (sc.getIsSumCol() == true) {

					// Need to Build an SQL SUM Clause

					String scColName = sc.getColumnName();
					// Sum columns may join GROUP BY but, unlike regular columns, never add an
					// ORDER BY entry.
					String aliasStr = (String)tableM.get(sc.getTableName());

					colClause.append("SUM(");

					if (aliasStr != null) {
	      				colClause.append(aliasStr);
						colClause.append(PERIOD);
					}

					colClause.append(scColName);
    				colClause.append(")");

					// Check if this Column is also a Group By Col

					if (sc.IsGroupBy == true) {

	    				String gVal,gVal1;
	    				int grpPos = sc.groupByPos;
	    				gVal1 = aliasStr + PERIOD + scColName;

	    				if ( (grpPos != -1) && (grpPos > 0) ) {
		    				gVal = Integer.toString(grpPos);
		    				putPos(hm_groupBy,gVal,gVal1);
	    				} else
		    				aL_groupBy.add(gVal1);

	    			}

				} else {

					// Regular Select Statement, just append alias & col name,

					String scColName = sc.getColumnName();
					// When the table has no alias, the bare column name is written.
					String aliasStr = (String)tableM.get(sc.getTableName());

					if (aliasStr != null) {
	      				colClause.append(aliasStr);
						colClause.append(PERIOD);
					}
					colClause.append(scColName);

					if (sc.IsOrderBy == true) {

	    				String oVal,oVal1;
	    				int ordPos = sc.sortPos;
	    				if (sc.sortOrder == null) {
		    				oVal1 = aliasStr + PERIOD + scColName;
	    				} else {
		    				oVal1 = aliasStr + PERIOD + scColName + SPACE + sc.sortOrder;
	    				}

	    				if ( (ordPos != -1) && (ordPos > 0) ) {
		    				oVal = Integer.toString(ordPos);
		    				putPos(hm_orderBy,oVal,oVal1);
	    				} else {
		    				aL_orderBy.add(oVal1);
	    				}
					}

					if (sc.getIsGroupBy() == true) {

	    				String gVal,gVal1;
	    				int grpPos = sc.groupByPos;
	    				gVal1 = aliasStr + PERIOD + scColName;

	    				if ( (grpPos != -1) && (grpPos > 0) ) {
		    				gVal = Integer.toString(grpPos);
		    				putPos(hm_groupBy,gVal,gVal1);
	    				} else
		    				aL_groupBy.add(gVal1);

	    			}

				}	// ELSE - Formula Column
			}	// FOR - Columns

			// Check if Distinct Key Word is at the Beginning of the Command Clause

			if (addDistinct == true) {
				// Replacing the first six characters, the word SELECT, keeps the trailing space,
				// so SELECT a.X becomes SELECT DISTINCT a.X.
				colClause.replace(0,6,"SELECT DISTINCT");
			}

			// Get the Criteria

			try {

	  			// A null or empty list writes no WHERE keyword. Any NullPointerException from here
	  			// through ORDER BY building is only logged, and the statement is still assembled
	  			// from whatever the buffers hold.
	  			if (aL_crit != null) {

	  				if (aL_crit.isEmpty() == false)  {

		  				whereClause.append(WHERE_STR);

		  				int i,len2 = aL_crit.size();

		  				// len2 counts down while i counts up, so each criterion from index 0 to
		  				// size-1 is visited once, in order.
		  				for (i=0;--len2 >= 0;i++) {

		  					crit = (SqlCriteria) aL_crit.get(i);

		  					// An ordering criterion, or failing that a grouping one, writes no
		  					// WHERE text. If no criterion writes any, whereClause stays at the
		  					// bare WHERE keyword, which the final assembly leaves out.
		  					if (crit.isOrderBy() == true) {

		    					String aliasStr = (String)tableM.get(crit.getTableName());

		    					String oVal,oVal1;
		    					int ordPos = crit.sortPos;

		    					if (crit.sortOrder == null) {
			    					oVal1 = aliasStr + PERIOD + crit.columnName;
		    					} else {
			    					oVal1 = aliasStr + PERIOD + crit.columnName + SPACE + crit.sortOrder;
		    					}

		    					if ( (ordPos != -1) && (ordPos > 0) ) {
			    					oVal = Integer.toString(ordPos);
			    					putPos(hm_orderBy,oVal,oVal1);
		    					} else
			    					aL_orderBy.add(oVal1);

		    				} else if (crit.isGroupBy() == true) {	// Just a Group by field, no criteria

		    					String aliasStr = (String)tableM.get(crit.getTableName());
		    					String gVal,gVal1;
		    					int grpPos = crit.groupByPos;
		    					gVal1 = aliasStr + PERIOD + crit.columnName;

		    					if ( (grpPos != -1) && (grpPos > 0) ) {
			    					gVal = Integer.toString(grpPos);
			    					putPos(hm_groupBy,gVal,gVal1);
		    					} else
			    					aL_groupBy.add(gVal1);

		    				} else {

		    					// Need to Add Criteria for This Column

								if (whereClause.length() > 6) {		// 6 = Where Length

			    					// The joiner comes from the current criterion and goes before
			    					// it, but only after index 0 and once condition text exists,
			    					// so the first condition never gets a leading AND or OR.
			    					// AND_CRITERIA gives AND; every other type gives OR.
			    					if (i == 0) {
											// DO NOTHING
			    					} else {

										// Add The Correct Between String (AND,OR)

										if (crit.getCritType() == SqlCriteria.AND_CRITERIA) {
						    					whereClause.append(BETWEEN_AND);
										} else {
						    					whereClause.append(BETWEEN_OR);
										}

			    					}

								}

		    					// The range branch below reuses this left-table alias for its
		    					// second comparison.
		    					String aliasStr = (String)tableM.get(crit.getLeftTable());

		    					if (aliasStr != null) {
		      						whereClause.append(aliasStr);
									whereClause.append(PERIOD);
									whereClause.append(crit.getLeftColumn());
								}

								// No LIKE keyword is added here, so any operator comes from
								// getLikeValue itself.
								if (crit.getFldToUse() == SqlCriteria.USE_LIKE) {

									// Add The Like Operator

		    						whereClause.append(SPACE);
		    						whereClause.append(crit.getLikeValue());
		    						whereClause.append(SPACE);

		    					} else if (crit.getFldToUse() == SqlCriteria.USE_FIELD_NAME) {

									// Add The Equality Operator

		    						whereClause.append(SPACE);
		    						// Compares two columns, for example a.ID = b.ORDER_ID.
		    						whereClause.append(crit.getEqualExp());	// = < > <> etc..
		    						whereClause.append(SPACE);

									aliasStr = (String)tableM.get(crit.getRightTable());

									if (aliasStr != null) {
			      						whereClause.append(aliasStr);
										whereClause.append(PERIOD);
										whereClause.append(crit.getRightColumn());
									}

		    					} else if (crit.getFldToUse() == SqlCriteria.USE_FIELD_VALUE) {

									// Add The Equality Operator

		    						whereClause.append(SPACE);
		    						whereClause.append(crit.getEqualExp());	// = < > <> etc..
		    						whereClause.append(SPACE);

									// Check if Number or String

									if (crit.getIsNumber() == true) {

			    						// Just a Regular Number

			    						whereClause.append(crit.getCmpToValue());

									} else {

			    						// Surround Value With '

			    						whereClause.append( SINGLE_QUOTE + String.valueOf(crit.getCmpToValue()).replace(SINGLE_QUOTE, "''") + SINGLE_QUOTE);
									}

		    					} else if (crit.getFldToUse() == SqlCriteria.USE_BETWEEN_RANGE) {

									// Add The Range Operators (>= and <=)

									whereClause.append(LEFT_BETWEEN_STR);

		    						if (crit.getIsRange1No() == true) {

			    						// No Quotes

			    						whereClause.append(crit.getRangeVal1());

			    						whereClause.append(BETWEEN_AND);

			    						whereClause.append(aliasStr);
										whereClause.append(PERIOD);
										whereClause.append(crit.getLeftColumn());

			    						whereClause.append(RIGHT_BETWEEN_STR);

			    						whereClause.append(crit.getRangeVal2());

									} else {

			    						// Use Quotes

										whereClause.append(SINGLE_QUOTE);

			    						whereClause.append(crit.getRangeVal1());

										whereClause.append(SINGLE_QUOTE);

			    						whereClause.append(BETWEEN_AND);

			    						whereClause.append(aliasStr);
										whereClause.append(PERIOD);
										whereClause.append(crit.getLeftColumn());

			    						whereClause.append(RIGHT_BETWEEN_STR);

										whereClause.append(SINGLE_QUOTE);

			    						whereClause.append(crit.getRangeVal2());

										whereClause.append(SINGLE_QUOTE);
									}

		    					} else if (crit.getHasINvals() == true) {
		    						// The IN text follows the column directly, with no space
		    						// added.
		    						whereClause.append(crit.getInStr());
		    					}

		    				} // LAST ELSE

						} // for

	    			}

	    		} // No Criteria

			// Add Group By Statement - Cycle Thru All elements in HashMap,
			// Write All the Column Names at the end in ORDER
			// Add any Group by Elements not in the List!

			boolean addGrpByStr = true;
			// Positioned entries come first in numeric order, then unpositioned ones. Example: map
			// {2: a.Y, 1: a.X} plus list [b.Z] gives GROUP BY a.X, a.Y, b.Z. With an empty map,
			// the list step writes the keyword and its first item gets no comma.
			int z,siz = hm_groupBy.size();

			String valOut;
			groupByClause.setLength(0);

			if (siz > 0) {
				groupByClause.append(GROUPBY_STR);
				addGrpByStr = false;
			}

			String[] posVals = valuesInPosOrder(hm_groupBy);

			for (z=0;z<siz;z++) {

				valOut = posVals[z];

	      		if (valOut != null) {
				    if (z==0)
						groupByClause.append(valOut);
					else {
						groupByClause.append(COMMA_SPACE);
						groupByClause.append(valOut);
					}
				}
   			}

			// Add Any Remaining Elements in the Array List

			siz = aL_groupBy.size();

			if ( (siz > 0) && (addGrpByStr == true) ) {
				groupByClause.append(GROUPBY_STR);
			}

    		valOut = null;

			for (z=0;z<siz;z++) {

				valOut = (String)aL_groupBy.get(z);

	      		if (valOut != null) {
				    if ( (z==0) && addGrpByStr) {
						groupByClause.append(valOut);
					} else {
						groupByClause.append(COMMA_SPACE);
						groupByClause.append(valOut);
					}
				}
   			}

			// Add Order By Statement - Cycle Thru All elements in HashMap,
			// Write All the Column Names at the end in ORDER

			boolean addOrdByStr = true;
			// Built the same way as GROUP BY above.
			siz = hm_orderBy.size();

			orderByClause.setLength(0);

			if (siz > 0) {
				orderByClause.append(ORDERBY_STR);
				addOrdByStr = false;
			}

			posVals = valuesInPosOrder(hm_orderBy);

			for (z=0;z<siz;z++) {

				valOut = posVals[z];

	      		if (valOut != null) {
				    if (z==0)
						orderByClause.append(valOut);
					else {
						orderByClause.append(COMMA_SPACE);
						orderByClause.append(valOut);
					}
				}
  			}

			// Add Any Remaining Elements in the Array List

			siz = aL_orderBy.size();

			if ( (siz > 0) && (addOrdByStr == true) ) {
				orderByClause.append(ORDERBY_STR);
			}

    		valOut = null;

			for (z=0;z<siz;z++) {

				valOut = (String)aL_orderBy.get(z);

	      		if (valOut != null) {
				    if ( (z==0) && addOrdByStr)
						orderByClause.append(valOut);
					else {
						orderByClause.append(COMMA_SPACE);
						orderByClause.append(valOut);
					}
				}
  			}

			} catch (NullPointerException ne) {
				Debug.println("SQL Interpreter: No Criteria" + ne.toString());
			}

		// Add SELECT Table From Statements to a StringBuffer

		sqlCmd.append(colClause.toString());
		sqlCmd.append(SPACE);
		sqlCmd.append(fromClause.toString());

		// Append the Where Clause

		if (whereClause.length() > WHERE_STR.length()) {
			sqlCmd.append(SPACE);
			sqlCmd.append(whereClause.toString());
		}

		// Append the Group By Clause

		if (groupByClause.length() > 0) {
			sqlCmd.append(SPACE);
			sqlCmd.append(groupByClause.toString());
		}

		// Append the Order By Clause

		if (orderByClause.length() > 0) {
			sqlCmd.append(SPACE);
			sqlCmd.append(orderByClause.toString());
		}

		// Return String

		return ( sqlCmd.toString() );

	} catch (NullPointerException ne) {
		// A null column or table list lands here and yields null. Other exceptions, such as a
		// wrong element type or more than 21 tables, are printed to standard error and also yield
		// null.
		Debug.println("SQL Interpreter Failed: " + ne.toString());
		return null;
	} catch (Exception e) {
		System.err.println("SQL Interpreter Failed: " + e.toString());
		return null;
	} finally {

		// The returned string was already built before this block runs, so emptying the buffers
		// here does not change it.
		sc = null;
		st = null;
		crit = null;
		tblName = null;

		if (colClause != null)
	    	colClause.setLength(0);

		colClause = null;

		if (fromClause != null)
	    	fromClause.setLength(0);

		fromClause = null;

		if (whereClause != null)
	    	whereClause.setLength(0);

		whereClause = null;

		if (orderByClause != null)
	    	orderByClause.setLength(0);

		orderByClause = null;

		if (groupByClause != null)
	    	groupByClause.setLength(0);

		groupByClause = null;

		if (sqlCmd != null)
	    	sqlCmd.setLength(0);

		sqlCmd = null;

		if (tableM != null)
	    	tableM.clear();

		tableM = null;

		if (hm_groupBy != null)
	    	hm_groupBy.clear();

		hm_groupBy = null;

		if (hm_orderBy != null)
	    	hm_orderBy.clear();

		hm_orderBy = null;

		if (aL_groupBy != null)
	    	aL_groupBy.clear();

		aL_groupBy = null;

		if (aL_orderBy != null)
	    	aL_orderBy.clear();

		aL_orderBy = null;
	}

	}

	/**
	 * Keys are sorted as integers, so keys 1, 2 and 10 come out in that order, not 1, 10, 2. The
	 * array length equals the map size.
	 */
	private static String[] valuesInPosOrder(HashMap hm) {
		int[] pos = new int[hm.size()];
		int n = 0;
		for (Iterator it = hm.keySet().iterator(); it.hasNext(); ) {
			pos[n++] = Integer.parseInt((String) it.next());
		}
		Arrays.sort(pos);
		String[] vals = new String[n];
		for (int k = 0; k < n; k++) {
			vals[k] = (String) hm.get(Integer.toString(pos[k]));
		}
		return vals;
	}

	/**
	 * A second value at a taken position is joined to the first with a comma instead of replacing
	 * it, so two columns both at position 1 print together in that slot.
	 */
	private static void putPos(HashMap hm, String pos, String val) {
		String prev = (String) hm.get(pos);
		hm.put(pos, (prev == null) ? val : prev + COMMA_SPACE + val);
	}

}
