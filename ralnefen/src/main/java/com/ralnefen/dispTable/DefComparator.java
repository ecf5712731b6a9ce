/*
 * Sorts the rows of a Swing table view by one column, acting as a Comparator on the row objects of
 * a table model. On each call, compare gets the ColumnData of the sort column and of the column
 * just before it through the ModelIF. It reads both columns' values from the two rows as strings
 * with getValue and passes them to compareColumnData. That method turns lookup-coded values into
 * their display text through the PersistIF, or normalizes boolean text, and compareDataType then
 * compares the strings as numbers, dates, date-times or text, chosen by the column's type code.
 * Direction is applied last in compare by negating the result, so both helper methods return
 * ascending order.
 */
package com.ralnefen.dispTable;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.tableObj.AccountMaster;
import com.ralnefen.tableObj.AllocScheme;
import com.ralnefen.tableObj.AllocSchemeMaster;
import com.ralnefen.tableObj.BasisAdj;
import com.ralnefen.tableObj.Category;
import com.ralnefen.tableObj.CategoryMaster;
import com.ralnefen.tableObj.ComBasisMaster;
import com.ralnefen.tableObj.CommissionMaster;
import com.ralnefen.tableObj.CommissionRate;
import com.ralnefen.tableObj.ContactsMaster;
import com.ralnefen.tableObj.ConvRate;
import com.ralnefen.tableObj.CountryMaster;
import com.ralnefen.tableObj.CpnAccrlMthdMaster;
import com.ralnefen.tableObj.CurrencyMaster;
import com.ralnefen.tableObj.ExchangeMaster;
import com.ralnefen.tableObj.FeeTypeMaster;
import com.ralnefen.tableObj.FirmMaster;
import com.ralnefen.tableObj.FunctionMaster;
import com.ralnefen.tableObj.GLAcctMaster;
import com.ralnefen.tableObj.GLAcctTypeMaster;
import com.ralnefen.tableObj.GLKeyMap;
import com.ralnefen.tableObj.GeneralLedger;
import com.ralnefen.tableObj.IdentGroup;
import com.ralnefen.tableObj.IdentMaster;
import com.ralnefen.tableObj.InstrAlias;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.tableObj.InstrTradedOn;
import com.ralnefen.tableObj.InstrTypeMaster;
import com.ralnefen.tableObj.IntPerMtls;
import com.ralnefen.tableObj.IntPersonsMaster;
import com.ralnefen.tableObj.InvestEntMaster;
import com.ralnefen.tableObj.InvestorsMaster;
import com.ralnefen.tableObj.MaterialsMaster;
import com.ralnefen.tableObj.RealizedMatchMaster;
import com.ralnefen.tableObj.RealizedTaxItems;
import com.ralnefen.tableObj.SettlePrice;
import com.ralnefen.tableObj.SpecialComMaster;
import com.ralnefen.tableObj.SpecialMaster;
import com.ralnefen.tableObj.Strategy;
import com.ralnefen.tableObj.StrategyMaster;
import com.ralnefen.tableObj.TaxClassMaster;
import com.ralnefen.tableObj.TaxElecMaster;
import com.ralnefen.tableObj.TaxNameMaster;
import com.ralnefen.tableObj.TaxTypeMaster;
import com.ralnefen.tableObj.TraderMaster;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * The DefComparator class provides the default class for sorting data
 * in the table view.
 */
/***************************************************************************/
class DefComparator implements Comparator {
	
	/**
	 * Model column index whose values decide the order; compare also reads column m_sortCol - 1 as
	 * the previous column, or column 0 again when this is 0.
	 */
	int						m_sortCol;
	/**
	 * True for ascending order. When false, compare negates each finished result, so a positive
	 * result from the helpers becomes negative.
	 */
	boolean					m_sortAsc;
	/**
	 * Used only by getComboStrValue, to turn a stored lookup ID into its display string.
	 */
	PersistIF			m_pIF;
	/**
	 * Supplies the ColumnData for a column index of m_dataModel: the table column ID passed to
	 * getValue, the type code, and the combo settings.
	 */
	ModelIF				m_mIF;
	/**
	 * Passed back to m_mIF on each compare call; cells are never read from it directly, only
	 * through the row objects' getValue.
	 */
	AbstractTableModel		m_dataModel;
	
	/**
	 * Display date pattern, tried first for 'D' columns, e.g. 03/15/2021.
	 */
	final SimpleDateFormat  dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Fallback pattern for 'D' columns when the display pattern fails, e.g. 2021-03-15.
	 */
	final SimpleDateFormat  dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * First pattern tried for 'T' columns, e.g. 03/15/2021 14:05:09.
	 */
	final SimpleDateFormat  dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Second pattern tried for 'T' columns, e.g. 2021-03-15 14:05:09.
	 */
	final SimpleDateFormat  dateTimeDBFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Last pattern tried for 'T' values, used only after dateTimeDBFormatter has failed.
	 */
	final SimpleDateFormat  tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Stores the sort settings and collaborators and looks nothing up here, so column metadata is
	 * fetched fresh from mIF on every compare call.
	 */
	public DefComparator(PersistIF pIF, ModelIF mIF, 
						 AbstractTableModel dataModel,
						 int sortCol, boolean  sortAsc) {
		m_sortCol = sortCol;
		m_sortAsc = sortAsc;	
		m_pIF = pIF;
		m_mIF = mIF;
		m_dataModel = dataModel;
	}

	/**
	 * Returns a negative, zero or positive value to place o1 before, level with, or after o2. Both
	 * objects must be of the same listed row type. A pair of different types, or of a type not
	 * listed, leaves result at 0, so such rows are treated as equal.
	 */
	public int compare(Object o1, Object o2) {

		int		result = 0;
		String	str1 = null;
		String	str2 = null;
		String	prevStr1 = null;
		String	prevStr2 = null;
		// Index of the column before the sort column. For instrument lookup columns,
		// compareColumnData reads that column's value as the instrument type ID.
		int		prevSortCol = 0;
		
	    ColumnData	colObj = null;
	    ColumnData	prevColObj = null;
		
	    // Metadata for the sort column supplies the table column ID used with getValue, plus the
	    // type and combo codes that choose how the values are compared.
	    colObj = m_mIF.getColumnData(m_dataModel, m_sortCol);
	    // Column 0 has no earlier column, so the previous column is column 0 itself: sortCol 3
	    // gives prevSortCol 2, and sortCol 0 gives 0.
	    if (m_sortCol == 0)
	    	prevSortCol = 0;
	    else
	    	prevSortCol = m_sortCol - 1;
	    	
	    prevColObj = m_mIF.getColumnData(m_dataModel, prevSortCol);

		// Each branch below checks that both rows share one type, casts them, reads the sort and
		// previous column values by table column ID, and compares. The checks run in order, so a
		// row class that extends an earlier listed type is handled by that earlier branch.
		if ((o1 instanceof AccountMaster) && (o2 instanceof AccountMaster)) {
			AccountMaster s1 = (AccountMaster)o1;
			AccountMaster s2 = (AccountMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			// The previous column's values are read for every row type, although compareColumnData
			// parses them only for instrument lookup columns.
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			// compareColumnData returns ascending order; the direction is applied once, after this
			// chain.
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof AllocScheme) && (o2 instanceof AllocScheme))
		{
			AllocScheme s1 = (AllocScheme)o1;
			AllocScheme s2 = (AllocScheme)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);			
		}
		else if ((o1 instanceof AllocSchemeMaster) && (o2 instanceof AllocSchemeMaster))
		{
			AllocSchemeMaster s1 = (AllocSchemeMaster)o1;
			AllocSchemeMaster s2 = (AllocSchemeMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof BasisAdj) && (o2 instanceof BasisAdj))
		{
			BasisAdj s1 = (BasisAdj)o1;
			BasisAdj s2 = (BasisAdj)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof Category) && (o2 instanceof Category))
		{
			Category s1 = (Category)o1;
			Category s2 = (Category)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof CategoryMaster) && (o2 instanceof CategoryMaster))
		{
			CategoryMaster s1 = (CategoryMaster)o1;
			CategoryMaster s2 = (CategoryMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof ComBasisMaster) && (o2 instanceof ComBasisMaster))
		{
			ComBasisMaster s1 = (ComBasisMaster)o1;
			ComBasisMaster s2 = (ComBasisMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof CommissionMaster) && (o2 instanceof CommissionMaster))
		{
			CommissionMaster s1 = (CommissionMaster)o1;
			CommissionMaster s2 = (CommissionMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof CommissionRate) && (o2 instanceof CommissionRate))
		{
			CommissionRate s1 = (CommissionRate)o1;
			CommissionRate s2 = (CommissionRate)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof ContactsMaster) && (o2 instanceof ContactsMaster))
		{
			ContactsMaster s1 = (ContactsMaster)o1;
			ContactsMaster s2 = (ContactsMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof ConvRate) && (o2 instanceof ConvRate))
		{
			ConvRate s1 = (ConvRate)o1;
			ConvRate s2 = (ConvRate)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof CountryMaster) && (o2 instanceof CountryMaster))
		{
			CountryMaster s1 = (CountryMaster)o1;
			CountryMaster s2 = (CountryMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof CpnAccrlMthdMaster) && (o2 instanceof CpnAccrlMthdMaster))
		{
			CpnAccrlMthdMaster s1 = (CpnAccrlMthdMaster)o1;
			CpnAccrlMthdMaster s2 = (CpnAccrlMthdMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof CurrencyMaster) && (o2 instanceof CurrencyMaster))
		{
			CurrencyMaster s1 = (CurrencyMaster)o1;
			CurrencyMaster s2 = (CurrencyMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof ExchangeMaster) && (o2 instanceof ExchangeMaster))
		{
			ExchangeMaster s1 = (ExchangeMaster)o1;
			ExchangeMaster s2 = (ExchangeMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof FeeTypeMaster) && (o2 instanceof FeeTypeMaster))
		{
			FeeTypeMaster s1 = (FeeTypeMaster)o1;
			FeeTypeMaster s2 = (FeeTypeMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof FirmMaster) && (o2 instanceof FirmMaster))
		{
			// FirmMaster rows take a shorter path. Only the sort column is read and compared by
			// type code, with no lookup translation and no boolean normalization, so raw text
			// reaches compareDataType.
			FirmMaster s1 = (FirmMaster)o1;
			FirmMaster s2 = (FirmMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
						
			// For a 'B' column on this path the raw strings are compared as text, so "TRUE" and
			// "true" order as different values.
			result = compareDataType(str1, str2, colObj.m_colType);
		}
		else if ((o1 instanceof FunctionMaster) && (o2 instanceof FunctionMaster))
		{
			FunctionMaster s1 = (FunctionMaster)o1;
			FunctionMaster s2 = (FunctionMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof GLAcctMaster) && (o2 instanceof GLAcctMaster))
		{
			GLAcctMaster s1 = (GLAcctMaster)o1;
			GLAcctMaster s2 = (GLAcctMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof GLAcctTypeMaster) && (o2 instanceof GLAcctTypeMaster))
		{
			GLAcctTypeMaster s1 = (GLAcctTypeMaster)o1;
			GLAcctTypeMaster s2 = (GLAcctTypeMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof GLKeyMap) && (o2 instanceof GLKeyMap))
		{
			GLKeyMap s1 = (GLKeyMap)o1;
			GLKeyMap s2 = (GLKeyMap)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof GeneralLedger) && (o2 instanceof GeneralLedger))
		{
			GeneralLedger s1 = (GeneralLedger)o1;
			GeneralLedger s2 = (GeneralLedger)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof IdentGroup) && (o2 instanceof IdentGroup))
		{
			IdentGroup s1 = (IdentGroup)o1;
			IdentGroup s2 = (IdentGroup)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof IdentMaster) && (o2 instanceof IdentMaster))
		{
			IdentMaster s1 = (IdentMaster)o1;
			IdentMaster s2 = (IdentMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof InstrAlias) && (o2 instanceof InstrAlias))
		{
			InstrAlias s1 = (InstrAlias)o1;
			InstrAlias s2 = (InstrAlias)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof InstrMaster) && (o2 instanceof InstrMaster))
		{
			InstrMaster s1 = (InstrMaster)o1;
			InstrMaster s2 = (InstrMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof InstrTradedOn) && (o2 instanceof InstrTradedOn))
		{
			InstrTradedOn s1 = (InstrTradedOn)o1;
			InstrTradedOn s2 = (InstrTradedOn)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof InstrTypeMaster) && (o2 instanceof InstrTypeMaster))
		{
			InstrTypeMaster s1 = (InstrTypeMaster)o1;
			InstrTypeMaster s2 = (InstrTypeMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof IntPerMtls) && (o2 instanceof IntPerMtls))
		{
			IntPerMtls s1 = (IntPerMtls)o1;
			IntPerMtls s2 = (IntPerMtls)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof IntPersonsMaster) && (o2 instanceof IntPersonsMaster))
		{
			IntPersonsMaster s1 = (IntPersonsMaster)o1;
			IntPersonsMaster s2 = (IntPersonsMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof InvestEntMaster) && (o2 instanceof InvestEntMaster))
		{
			InvestEntMaster s1 = (InvestEntMaster)o1;
			InvestEntMaster s2 = (InvestEntMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof InvestorsMaster) && (o2 instanceof InvestorsMaster))
		{
			InvestorsMaster s1 = (InvestorsMaster)o1;
			InvestorsMaster s2 = (InvestorsMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof MaterialsMaster) && (o2 instanceof MaterialsMaster))
		{
			MaterialsMaster s1 = (MaterialsMaster)o1;
			MaterialsMaster s2 = (MaterialsMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof RealizedMatchMaster) && (o2 instanceof RealizedMatchMaster))
		{
			RealizedMatchMaster s1 = (RealizedMatchMaster)o1;
			RealizedMatchMaster s2 = (RealizedMatchMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof RealizedTaxItems) && (o2 instanceof RealizedTaxItems))
		{
			RealizedTaxItems s1 = (RealizedTaxItems)o1;
			RealizedTaxItems s2 = (RealizedTaxItems)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof SettlePrice) && (o2 instanceof SettlePrice))
		{
			SettlePrice s1 = (SettlePrice)o1;
			SettlePrice s2 = (SettlePrice)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof SpecialComMaster) && (o2 instanceof SpecialComMaster))
		{
			SpecialComMaster s1 = (SpecialComMaster)o1;
			SpecialComMaster s2 = (SpecialComMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof SpecialMaster) && (o2 instanceof SpecialMaster))
		{
			SpecialMaster s1 = (SpecialMaster)o1;
			SpecialMaster s2 = (SpecialMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof Strategy) && (o2 instanceof Strategy))
		{
			Strategy s1 = (Strategy)o1;
			Strategy s2 = (Strategy)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof StrategyMaster) && (o2 instanceof StrategyMaster))
		{
			StrategyMaster s1 = (StrategyMaster)o1;
			StrategyMaster s2 = (StrategyMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof TaxClassMaster) && (o2 instanceof TaxClassMaster))
		{
			TaxClassMaster s1 = (TaxClassMaster)o1;
			TaxClassMaster s2 = (TaxClassMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof TaxElecMaster) && (o2 instanceof TaxElecMaster))
		{
			TaxElecMaster s1 = (TaxElecMaster)o1;
			TaxElecMaster s2 = (TaxElecMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof TaxNameMaster) && (o2 instanceof TaxNameMaster))
		{
			TaxNameMaster s1 = (TaxNameMaster)o1;
			TaxNameMaster s2 = (TaxNameMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof TaxTypeMaster) && (o2 instanceof TaxTypeMaster))
		{
			TaxTypeMaster s1 = (TaxTypeMaster)o1;
			TaxTypeMaster s2 = (TaxTypeMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof TraderMaster) && (o2 instanceof TraderMaster))
		{
			TraderMaster s1 = (TraderMaster)o1;
			TraderMaster s2 = (TraderMaster)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		else if ((o1 instanceof TradeCaptureRec) && (o2 instanceof TradeCaptureRec))
		{
			TradeCaptureRec s1 = (TradeCaptureRec)o1;
			TradeCaptureRec s2 = (TradeCaptureRec)o2;
			
			str1 = s1.getValue(colObj.m_tblColID);
			str2 = s2.getValue(colObj.m_tblColID);
			prevStr1 = s1.getValue(prevColObj.m_tblColID);
			prevStr2 = s2.getValue(prevColObj.m_tblColID);
						
			result = compareColumnData(colObj, prevColObj, str1, str2, prevStr1, prevStr2);
		}
		
		// Descending order comes from negating the finished result. Every branch is flipped this
		// way, including the results given for unparsable dates and the 0 given for unmatched row
		// types.
		if (!m_sortAsc) {
			result = -result;
		}
		return result;
	}

	/**************************************************************************/
	public int compareColumnData(ColumnData colObj, ColumnData prevColObj, String str1, String str2, String prevStr1, String prevStr2)
	{
		int instrTypeID1 = -1;
		int instrTypeID2 = -1;
		String finalStr1 = null;
		String finalStr2 = null;
		
		// Combo type 'D' marks a column of lookup IDs; its values are replaced by display strings
		// before the comparison.
		if (colObj.m_comboType == 'D')
		{
			// Instrument lookups with sub ID -1 depend on each row's instrument type, which is
			// read from the previous column; each row's own type ID becomes the lookup sub ID.
			if ((colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) && (colObj.m_comboSubID == -1))
			{
		    	// Integer.parseInt throws NumberFormatException if the previous column holds
		    	// non-numeric text, and that exception propagates out of compare.
		    	instrTypeID1 = Integer.parseInt(prevStr1);
		    	instrTypeID2 = Integer.parseInt(prevStr2);
		    	
		    	finalStr1 = getComboStrValue(colObj, str1, instrTypeID1);
		    	finalStr2 = getComboStrValue(colObj, str2, instrTypeID2);
			}
			else
			{
		    	// Other lookup columns pass -1 here. getComboStrValue ignores this argument for
		    	// them and uses the column's own sub ID instead.
		    	finalStr1 = getComboStrValue(colObj, str1, -1);
		    	finalStr2 = getComboStrValue(colObj, str2, -1);
			}
		}
		else
		{
			// Check to see if we are sorting on a boolean column.  If we are we
			// normalize both values to "true"/"false" before comparing.
			//
			if (colObj.m_colType == 'B')
			{
				// new Boolean(String) gives true only for "true" in any letter case; any other
				// text, null included, becomes false. So "TRUE" and "true" compare equal, and
				// "yes" sorts with "false".
				Boolean	b1 = new Boolean(str1); 
			 	Boolean b2 = new Boolean(str2);
			 	
			 	// After normalization only "false" and "true" remain, and as text "false" sorts
			 	// before "true", so false rows come first in ascending order.
			 	finalStr1 = b1.toString();
			 	finalStr2 = b2.toString();
			}
			else
			{
				// Plain columns pass through unchanged; numeric and date parsing happens in
				// compareDataType.
				finalStr1 = str1;
				finalStr2 = str2;
			}
		}

		// Now perform the comparison
		//
		
		return compareDataType(finalStr1, finalStr2, colObj.m_colType);
	}
	
	/**************************************************************************/
	public int compareDataType(String s1, String s2, char dataType)
	{
		int result = 0;
		
		if ((dataType == 'I') || (dataType == 'N')) {
			// Integer and numeric columns both parse as double, so "10" sorts after "9", the
			// reverse of plain text order. Non-numeric text throws NumberFormatException and null
			// throws NullPointerException, and either exception ends the comparison.
			double d1 = Double.parseDouble(s1);
			double d2 = Double.parseDouble(s2);

			// The explicit tests give -1, 0 or 1. A NaN value is neither less nor greater than
			// anything, so it compares equal to every value.
			result = ((d1 < d2) ? -1 : ((d1 > d2) ? 1 : 0));
		}
		else if (dataType == 'D') {
			Date date1 = null;
			Date date2 = null;
			boolean parseFail = false;
			
			try {
				// The display pattern is tried first. A value such as "2021-03-15" does not match
				// its '/' separators, so it throws ParseException and falls through to the
				// database pattern.
				date1 = dateFormatter.parse(s1);
				parseFail = false;
			} catch (java.text.ParseException ex) {
				date1 = null;
				parseFail = true;
			}
			if (parseFail)
			{
				try {
					// Fallback for database-style text; if this also fails, date1 stays null.
					date1 = dateDBFormatter.parse(s1);
					parseFail = false;
				} catch (java.text.ParseException ex) {
					date1 = null;
				}
			}

			// Reset so that the second value's fallback depends only on its own first parse.
			parseFail = false;
			try {
				date2 = dateFormatter.parse(s2);
				parseFail = false;
			} catch (java.text.ParseException ex) {
				date2 = null;
				parseFail = true;
			}
			if (parseFail)
			{
				try {
					date2 = dateDBFormatter.parse(s2);
					parseFail = false;
				} catch (java.text.ParseException ex) {
					date2 = null;
				}
			}

			// A value that fails both formats sorts before any parsed date, and two such values
			// compare as equal.
			if ((date1 == null) || (date2 == null)) {
				result = (date1 == date2) ? 0 : ((date1 == null) ? -1 : 1);
			}
			else {
				// before and after compare the two instants to the millisecond; equal instants
				// give 0.
				result = (date1.before(date2)) ? -1 : ((date1.after(date2)) ? 1 : 0);
			}
			
			date1 = null;
			date2 = null;
		}
		else if (dataType == 'T') {
			Date date1 = null;
			Date date2 = null;
			boolean parseFail = false;
			
			try {
				// Each date-time value is tried against up to three patterns in order. A later
				// pattern runs only while parseFail is still set by the earlier failure.
				date1 = dateTimeFormatter.parse(s1);
				parseFail = false;
			} catch (java.text.ParseException ex) {
				date1 = null;
				parseFail = true;
			}
			if (parseFail)
			{
				try {
					date1 = dateTimeDBFormatter.parse(s1);
					parseFail = false;
				} catch (java.text.ParseException ex) {
					date1 = null;
					parseFail = true;
				}
			}
			if (parseFail) {
				try {
					date1 = tStampFormatter.parse(s1);
					parseFail = false;
				} catch (java.text.ParseException ex) {
					date1 = null;
					parseFail = true;
				}
			}
				
			// Reset before parsing the second value, so the first value's outcome cannot trigger
			// extra attempts for the second.
			parseFail = false;
			try {
				date2 = dateTimeFormatter.parse(s2);
			} catch (java.text.ParseException ex) {
				date2 = null;
				parseFail = true;
			}
			if (parseFail)
			{
				try {
					date2 = dateTimeDBFormatter.parse(s2);
					parseFail = false;
				} catch (java.text.ParseException ex) {
					date2 = null;
					parseFail = true;
				}
			}
			if (parseFail) {
				try {
					date2 = tStampFormatter.parse(s2);
					parseFail = false;
				} catch (java.text.ParseException ex) {
					date2 = null;
				}
			}				
			parseFail = false;

			// The same rule as the date branch applies when either side fails all three
			// formats.
			if ((date1 == null) || (date2 == null)) {
				result = (date1 == date2) ? 0 : ((date1 == null) ? -1 : 1);
			}
			else {
				// Both instants are wrapped as Timestamp before the before/after test; the values
				// compared are the same millisecond counts held in date1 and date2.
				Timestamp dt1 = new Timestamp(date1.getTime());
				Timestamp dt2 = new Timestamp(date2.getTime());
				
				result = (dt1.before(dt2)) ? -1 : ((dt1.after(dt2)) ? 1 : 0);
			}
		}
		else if (dataType == 'B') {
			// Returns String.compareTo's raw difference rather than only -1, 0 or 1; callers use
			// only its sign.
			result = (s1.compareTo(s2));
		}
		else if (dataType == 'S') {
			// String.compareTo orders by character code, so it is case-sensitive: "Zeta" sorts
			// before "alpha" because uppercase letters have lower codes. Null text throws
			// NullPointerException here.
			result = (s1.compareTo(s2));
		}
		
		return result;
	}
	
	/***************************************************************************
	 * Determines if this object is equal to another.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof DefComparator) {
			DefComparator compObj = (DefComparator)obj;
			return ((compObj.m_sortCol == m_sortCol) && (compObj.m_sortAsc == m_sortAsc));
		}
		return false;
	}
	
	/**
	 * Maps a stored lookup ID to its display string through the PersistIF combo lookup, and the
	 * sub ID it sends depends on the column. An INSTRTYPE_DATA column with sub ID -1 sends -1, an
	 * INSTRUMENT_DATA column with sub ID -1 sends the row's instrument type ID, and any other 'D'
	 * column sends its own sub ID.
	 */
	public String getComboStrValue(ColumnData colObj, String idVal, int instrTypeID)
	{
		if ((colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) && (colObj.m_comboSubID == -1))
			return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID);
		else if ((colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) && (colObj.m_comboSubID == -1))
			return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, instrTypeID);
		else if (colObj.m_comboType == 'D') 
			return m_pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID, idVal, colObj.m_comboSubID);
		
		// compareColumnData calls this only for 'D' columns, and those always return earlier, so
		// it never receives this null.
		return null;
	}
}
