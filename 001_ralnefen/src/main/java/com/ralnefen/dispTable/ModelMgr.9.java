package com.ralnefen.dispTable;

import com.ralnefen.dataModels.AccountMasterModel;
import com.ralnefen.dataModels.AllocSchemeMasterModel;
import com.ralnefen.dataModels.AllocSchemeModel;
import com.ralnefen.dataModels.BasisAdjModel;
import com.ralnefen.dataModels.CategoryMasterModel;
import com.ralnefen.dataModels.CategoryModel;
import com.ralnefen.dataModels.ComBasisMasterModel;
import com.ralnefen.dataModels.CommissionMasterModel;
import com.ralnefen.dataModels.CommissionRateModel;
import com.ralnefen.dataModels.ContactsMasterModel;
import com.ralnefen.dataModels.ConvRateModel;
import com.ralnefen.dataModels.CountryMasterModel;
import com.ralnefen.dataModels.CpnAccrlMthdMasterModel;
import com.ralnefen.dataModels.CurrencyMasterModel;
import com.ralnefen.dataModels.ExchangeMasterModel;
import com.ralnefen.dataModels.FeeTypeMasterModel;
import com.ralnefen.dataModels.FirmMasterModel;
import com.ralnefen.dataModels.FunctionMasterModel;
import com.ralnefen.dataModels.GLAcctMasterModel;
import com.ralnefen.dataModels.GLAcctTypeMasterModel;
import com.ralnefen.dataModels.GLKeyMapModel;
import com.ralnefen.dataModels.IdentGroupModel;
import com.ralnefen.dataModels.IdentMasterModel;
import com.ralnefen.dataModels.InstrAliasModel;
import com.ralnefen.dataModels.InstrBONDOPTModel;
import com.ralnefen.dataModels.InstrCBONDModel;
import com.ralnefen.dataModels.InstrEQModel;
import com.ralnefen.dataModels.InstrEQOPTModel;
import com.ralnefen.dataModels.InstrFOREXModel;
import com.ralnefen.dataModels.InstrFOREXOPTModel;
import com.ralnefen.dataModels.InstrFUTModel;
import com.ralnefen.dataModels.InstrFUTOPTModel;
import com.ralnefen.dataModels.InstrTradedOnModel;
import com.ralnefen.dataModels.InstrTypeMasterModel;
import com.ralnefen.dataModels.IntPerMtlsModel;
import com.ralnefen.dataModels.IntPersonsMasterModel;
import com.ralnefen.dataModels.InvestEntMasterModel;
import com.ralnefen.dataModels.InvestorsMasterModel;
import com.ralnefen.dataModels.MaterialsMasterModel;
import com.ralnefen.dataModels.RealizedMatchMasterModel;
import com.ralnefen.dataModels.RealizedTaxItemsModel;
import com.ralnefen.dataModels.SettlePriceModel;
import com.ralnefen.dataModels.SpecialComMasterModel;
import com.ralnefen.dataModels.SpecialMasterModel;
import com.ralnefen.dataModels.StrategyMasterModel;
import com.ralnefen.dataModels.StrategyModel;
import com.ralnefen.dataModels.TaxClassMasterModel;
import com.ralnefen.dataModels.TaxElecMasterModel;
import com.ralnefen.dataModels.TaxNameMasterModel;
import com.ralnefen.dataModels.TaxTypeMasterModel;
import com.ralnefen.dataModels.TraderMasterModel;
import com.ralnefen.dataModels.TrdEditBONDOPTModel;
import com.ralnefen.dataModels.TrdEditCBONDModel;
import com.ralnefen.dataModels.TrdEditEQModel;
import com.ralnefen.dataModels.TrdEditEQOPTModel;
import com.ralnefen.dataModels.TrdEditFOREXModel;
import com.ralnefen.dataModels.TrdEditFOREXOPTModel;
import com.ralnefen.dataModels.TrdEditFUTModel;
import com.ralnefen.dataModels.TrdEditFUTOPTModel;
import javax.swing.table.AbstractTableModel;

/**
 * Dispatches column data lookups and column count changes to the matching
 * table model type.
 */
public class ModelMgr implements ModelIF
  {
    /**
     * Get the column information for a give table model instance.
     * @param m The table model instance.
     * @param column The column index
     * @return the column information.
     */
    public ColumnData getColumnData( AbstractTableModel m, int column )
      {
        // The tests run top to bottom and return on the first instanceof that matches, so exactly
        // one branch handles a given model. The column index is passed through without a range
        // check, so each model decides what an out-of-range index yields. Every model type listed
        // here must also be listed in setColumnCount. A type added to only one of the two methods
        // will either get null column data or silently ignore column count changes.
        if ( m instanceof AccountMasterModel )
          return ((AccountMasterModel)m).getColumnData(column);
        // The detail and master models for AllocScheme, Category and Strategy are separate types
        // with separate branches. When one of a pair is changed or removed, its partner's branch
        // must stay, or that table loses its column data.
        if ( m instanceof AllocSchemeModel )
          return ((AllocSchemeModel)m).getColumnData(column);
        if ( m instanceof AllocSchemeMasterModel )
          return ((AllocSchemeMasterModel)m).getColumnData(column);
        if ( m instanceof BasisAdjModel )
          return ((BasisAdjModel)m).getColumnData(column);
        // CategoryModel and CategoryMasterModel are tested as distinct types. Each one's
        // getColumnData is reached only through its own branch.
        if ( m instanceof CategoryModel )
          return ((CategoryModel)m).getColumnData(column);
        if ( m instanceof CategoryMasterModel )
          return ((CategoryMasterModel)m).getColumnData(column);
        if ( m instanceof ComBasisMasterModel )
          return ((ComBasisMasterModel)m).getColumnData(column);
        if ( m instanceof CommissionMasterModel )
          return ((CommissionMasterModel)m).getColumnData(column);
        if ( m instanceof CommissionRateModel )
          return ((CommissionRateModel)m).getColumnData(column);
        if ( m instanceof ContactsMasterModel )
          return ((ContactsMasterModel)m).getColumnData(column);
        if ( m instanceof ConvRateModel )
          return ((ConvRateModel)m).getColumnData(column);
        if ( m instanceof CountryMasterModel )
          return ((CountryMasterModel)m).getColumnData(column);
        if ( m instanceof CpnAccrlMthdMasterModel )
          return ((CpnAccrlMthdMasterModel)m).getColumnData(column);
        if ( m instanceof CurrencyMasterModel )
          return ((CurrencyMasterModel)m).getColumnData(column);
        if ( m instanceof ExchangeMasterModel )
          return ((ExchangeMasterModel)m).getColumnData(column);
        if ( m instanceof FeeTypeMasterModel )
          return ((FeeTypeMasterModel)m).getColumnData(column);
        if ( m instanceof FirmMasterModel )
          return ((FirmMasterModel)m).getColumnData(column);
        if ( m instanceof FunctionMasterModel )
          return ((FunctionMasterModel)m).getColumnData(column);
        if ( m instanceof GLAcctMasterModel )
          return ((GLAcctMasterModel)m).getColumnData(column);
        if ( m instanceof GLAcctTypeMasterModel )
          return ((GLAcctTypeMasterModel)m).getColumnData(column);
        if ( m instanceof GLKeyMapModel )
          return ((GLKeyMapModel)m).getColumnData(column);
        if ( m instanceof IdentGroupModel )
          return ((IdentGroupModel)m).getColumnData(column);
        if ( m instanceof IdentMasterModel )
          return ((IdentMasterModel)m).getColumnData(column);
        if ( m instanceof InstrAliasModel )
          return ((InstrAliasModel)m).getColumnData(column);
        // The instrument models follow the order EQ, EQOPT, FUT, FUTOPT, CBOND, BONDOPT, FOREX,
        // FOREXOPT. The trade-edit models further down use the same order. A new instrument type
        // that has both kinds of model needs a branch in each group, in both methods, which makes
        // four places in all.
        if ( m instanceof InstrEQModel )
          return ((InstrEQModel)m).getColumnData(column);
        if ( m instanceof InstrEQOPTModel )
          return ((InstrEQOPTModel)m).getColumnData(column);
        if ( m instanceof InstrFUTModel )
          return ((InstrFUTModel)m).getColumnData(column);
        if ( m instanceof InstrFUTOPTModel )
          return ((InstrFUTOPTModel)m).getColumnData(column);
        if ( m instanceof InstrCBONDModel )
          return ((InstrCBONDModel)m).getColumnData(column);
        if ( m instanceof InstrBONDOPTModel )
          return ((InstrBONDOPTModel)m).getColumnData(column);
        if ( m instanceof InstrFOREXModel )
          return ((InstrFOREXModel)m).getColumnData(column);
        if ( m instanceof InstrFOREXOPTModel )
          return ((InstrFOREXOPTModel)m).getColumnData(column);
        if ( m instanceof InstrTradedOnModel )
          return ((InstrTradedOnModel)m).getColumnData(column);
        if ( m instanceof InstrTypeMasterModel )
          return ((InstrTypeMasterModel)m).getColumnData(column);
        if ( m instanceof IntPerMtlsModel )
          return ((IntPerMtlsModel)m).getColumnData(column);
        if ( m instanceof IntPersonsMasterModel )
          return ((IntPersonsMasterModel)m).getColumnData(column);
        if ( m instanceof InvestEntMasterModel )
          return ((InvestEntMasterModel)m).getColumnData(column);
        if ( m instanceof InvestorsMasterModel )
          return ((InvestorsMasterModel)m).getColumnData(column);
        if ( m instanceof MaterialsMasterModel )
          return ((MaterialsMasterModel)m).getColumnData(column);
        if ( m instanceof RealizedMatchMasterModel )
          return ((RealizedMatchMasterModel)m).getColumnData(column);
        if ( m instanceof RealizedTaxItemsModel )
          return ((RealizedTaxItemsModel)m).getColumnData(column);
        if ( m instanceof SettlePriceModel )
          return ((SettlePriceModel)m).getColumnData(column);
        if ( m instanceof SpecialComMasterModel )
          return ((SpecialComMasterModel)m).getColumnData(column);
        if ( m instanceof SpecialMasterModel )
          return ((SpecialMasterModel)m).getColumnData(column);
        // StrategyModel and StrategyMasterModel each have their own branch, in the same
        // detail-before-master order used for AllocScheme and Category.
        if ( m instanceof StrategyModel )
          return ((StrategyModel)m).getColumnData(column);
        if ( m instanceof StrategyMasterModel )
          return ((StrategyMasterModel)m).getColumnData(column);
        if ( m instanceof TaxClassMasterModel )
          return ((TaxClassMasterModel)m).getColumnData(column);
        if ( m instanceof TaxElecMasterModel )
          return ((TaxElecMasterModel)m).getColumnData(column);
        if ( m instanceof TaxNameMasterModel )
          return ((TaxNameMasterModel)m).getColumnData(column);
        if ( m instanceof TaxTypeMasterModel )
          return ((TaxTypeMasterModel)m).getColumnData(column);
        if ( m instanceof TraderMasterModel )
          return ((TraderMasterModel)m).getColumnData(column);
        // The trade-edit models mirror the instrument order above. Keeping the two groups parallel
        // makes a missing type visible when the lists are compared side by side.
        if ( m instanceof TrdEditEQModel )
          return ((TrdEditEQModel)m).getColumnData(column);
        if ( m instanceof TrdEditEQOPTModel )
          return ((TrdEditEQOPTModel)m).getColumnData(column);
        if ( m instanceof TrdEditFUTModel )
          return ((TrdEditFUTModel)m).getColumnData(column);
        if ( m instanceof TrdEditFUTOPTModel )
          return ((TrdEditFUTOPTModel)m).getColumnData(column);
        if ( m instanceof TrdEditCBONDModel )
          return ((TrdEditCBONDModel)m).getColumnData(column);
        if ( m instanceof TrdEditBONDOPTModel )
          return ((TrdEditBONDOPTModel)m).getColumnData(column);
        if ( m instanceof TrdEditFOREXModel )
          return ((TrdEditFOREXModel)m).getColumnData(column);
        if ( m instanceof TrdEditFOREXOPTModel )
          return ((TrdEditFOREXOPTModel)m).getColumnData(column);
        // This is reached for a null model, because instanceof is false for null, and for any
        // model type not tested above. Callers must treat null as "no column information" rather
        // than as data for the requested column. Adding a table model without a branch here leaves
        // its columns undescribed, with no exception to point at the gap.
        return null;
      }

    /**
     * Sets the number of columns the given table model displays.
     * 
     * @param m The data model to apply the column count to
     * @param newCnt The new column count.
     */
    public void setColumnCount (AbstractTableModel m, int newCnt )
      {
        // This uses the same type list and order as getColumnData, and the two should be edited
        // together. The else-if chain makes at most one setColumnCount call. A null or unlisted
        // model falls through every test, so the call does nothing and reports no error. newCnt is
        // forwarded unchanged, so zero, negative or oversized counts are left for the model to
        // accept or reject.
        if ( m instanceof AccountMasterModel )
          ((AccountMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof AllocSchemeModel )
          ((AllocSchemeModel)m).setColumnCount(newCnt);
        else if ( m instanceof AllocSchemeMasterModel )
          ((AllocSchemeMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof BasisAdjModel )
          ((BasisAdjModel)m).setColumnCount(newCnt);
        else if ( m instanceof CategoryModel )
          ((CategoryModel)m).setColumnCount(newCnt);
        else if ( m instanceof CategoryMasterModel )
          ((CategoryMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof ComBasisMasterModel )
          ((ComBasisMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof CommissionMasterModel )
          ((CommissionMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof CommissionRateModel )
          ((CommissionRateModel)m).setColumnCount(newCnt);
        else if ( m instanceof ContactsMasterModel )
          ((ContactsMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof ConvRateModel )
          ((ConvRateModel)m).setColumnCount(newCnt);
        else if ( m instanceof CountryMasterModel )
          ((CountryMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof CpnAccrlMthdMasterModel )
          ((CpnAccrlMthdMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof CurrencyMasterModel )
          ((CurrencyMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof ExchangeMasterModel )
          ((ExchangeMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof FeeTypeMasterModel )
          ((FeeTypeMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof FirmMasterModel )
          ((FirmMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof FunctionMasterModel )
          ((FunctionMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof GLAcctMasterModel )
          ((GLAcctMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof GLAcctTypeMasterModel )
          ((GLAcctTypeMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof GLKeyMapModel )
          ((GLKeyMapModel)m).setColumnCount(newCnt);
        else if ( m instanceof IdentGroupModel )
          ((IdentGroupModel)m).setColumnCount(newCnt);
        else if ( m instanceof IdentMasterModel )
          ((IdentMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrAliasModel )
          ((InstrAliasModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrEQModel )
          ((InstrEQModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrEQOPTModel )
          ((InstrEQOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrFUTModel )
          ((InstrFUTModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrFUTOPTModel )
          ((InstrFUTOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrCBONDModel )
          ((InstrCBONDModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrBONDOPTModel )
          ((InstrBONDOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrFOREXModel )
          ((InstrFOREXModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrFOREXOPTModel )
          ((InstrFOREXOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrTradedOnModel )
          ((InstrTradedOnModel)m).setColumnCount(newCnt);
        else if ( m instanceof InstrTypeMasterModel )
          ((InstrTypeMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof IntPerMtlsModel )
          ((IntPerMtlsModel)m).setColumnCount(newCnt);
        else if ( m instanceof IntPersonsMasterModel )
          ((IntPersonsMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof InvestEntMasterModel )
          ((InvestEntMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof InvestorsMasterModel )
          ((InvestorsMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof MaterialsMasterModel )
          ((MaterialsMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof RealizedMatchMasterModel )
          ((RealizedMatchMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof RealizedTaxItemsModel )
          ((RealizedTaxItemsModel)m).setColumnCount(newCnt);
        else if ( m instanceof SettlePriceModel )
          ((SettlePriceModel)m).setColumnCount(newCnt);
        else if ( m instanceof SpecialComMasterModel )
          ((SpecialComMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof SpecialMasterModel )
          ((SpecialMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof StrategyModel )
          ((StrategyModel)m).setColumnCount(newCnt);
        else if ( m instanceof StrategyMasterModel )
          ((StrategyMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof TaxClassMasterModel )
          ((TaxClassMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof TaxElecMasterModel )
          ((TaxElecMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof TaxNameMasterModel )
          ((TaxNameMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof TaxTypeMasterModel )
          ((TaxTypeMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof TraderMasterModel )
          ((TraderMasterModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditEQModel )
          ((TrdEditEQModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditEQOPTModel )
          ((TrdEditEQOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditFUTModel )
          ((TrdEditFUTModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditFUTOPTModel )
          ((TrdEditFUTOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditCBONDModel )
          ((TrdEditCBONDModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditBONDOPTModel )
          ((TrdEditBONDOPTModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditFOREXModel )
          ((TrdEditFOREXModel)m).setColumnCount(newCnt);
        else if ( m instanceof TrdEditFOREXOPTModel )
          ((TrdEditFOREXOPTModel)m).setColumnCount(newCnt);
      }
  }
