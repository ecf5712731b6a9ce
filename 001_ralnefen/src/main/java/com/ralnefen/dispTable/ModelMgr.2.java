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
import java.util.HashMap;
import javax.swing.table.AbstractTableModel;

// Routes combo-box initialisation and row clearing to the matching table model.
public class ModelMgr implements ModelIF
{
   //==================================
   // setInitComboVals
   //==================================
   public
   void setInitComboVals(AbstractTableModel model_p, int row_pa,
                     HashMap hm_p)
   {
      if (model_p instanceof AccountMasterModel)
      {
         ((AccountMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof AllocSchemeModel)
      {
         ((AllocSchemeModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof AllocSchemeMasterModel)
      {
         ((AllocSchemeMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof BasisAdjModel)
      {
         ((BasisAdjModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CategoryModel)
      {
         ((CategoryModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CategoryMasterModel)
      {
         ((CategoryMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof ComBasisMasterModel)
      {
         ((ComBasisMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CommissionMasterModel)
      {
         ((CommissionMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CommissionRateModel)
      {
         ((CommissionRateModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof ContactsMasterModel)
      {
         ((ContactsMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof ConvRateModel)
      {
         ((ConvRateModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CountryMasterModel)
      {
         ((CountryMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CpnAccrlMthdMasterModel)
      {
         ((CpnAccrlMthdMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof CurrencyMasterModel)
      {
         ((CurrencyMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof ExchangeMasterModel)
      {
         ((ExchangeMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof FeeTypeMasterModel)
      {
         ((FeeTypeMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof FirmMasterModel)
      {
         ((FirmMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof FunctionMasterModel)
      {
         ((FunctionMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof GLAcctMasterModel)
      {
         ((GLAcctMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof GLAcctTypeMasterModel)
      {
         ((GLAcctTypeMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof GLKeyMapModel)
      {
         ((GLKeyMapModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof IdentGroupModel)
      {
         ((IdentGroupModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof IdentMasterModel)
      {
         ((IdentMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrAliasModel)
      {
         ((InstrAliasModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrEQModel)
      {
         ((InstrEQModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrEQOPTModel)
      {
         ((InstrEQOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrFUTModel)
      {
         ((InstrFUTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrFUTOPTModel)
      {
         ((InstrFUTOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrCBONDModel)
      {
         ((InstrCBONDModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrBONDOPTModel)
      {
         ((InstrBONDOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrFOREXModel)
      {
         ((InstrFOREXModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrFOREXOPTModel)
      {
         ((InstrFOREXOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrTradedOnModel)
      {
         ((InstrTradedOnModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InstrTypeMasterModel)
      {
         ((InstrTypeMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof IntPerMtlsModel)
      {
         ((IntPerMtlsModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof IntPersonsMasterModel)
      {
         ((IntPersonsMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InvestEntMasterModel)
      {
         ((InvestEntMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof InvestorsMasterModel)
      {
         ((InvestorsMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof MaterialsMasterModel)
      {
         ((MaterialsMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof RealizedMatchMasterModel)
      {
         ((RealizedMatchMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof RealizedTaxItemsModel)
      {
         ((RealizedTaxItemsModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof SettlePriceModel)
      {
         ((SettlePriceModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof SpecialComMasterModel)
      {
         ((SpecialComMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof SpecialMasterModel)
      {
         ((SpecialMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof StrategyModel)
      {
         ((StrategyModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof StrategyMasterModel)
      {
         ((StrategyMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TaxClassMasterModel)
      {
         ((TaxClassMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TaxElecMasterModel)
      {
         ((TaxElecMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TaxNameMasterModel)
      {
         ((TaxNameMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TaxTypeMasterModel)
      {
         ((TaxTypeMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TraderMasterModel)
      {
         ((TraderMasterModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditEQModel)
      {
         ((TrdEditEQModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditEQOPTModel)
      {
         ((TrdEditEQOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditFUTModel)
      {
         ((TrdEditFUTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditFUTOPTModel)
      {
         ((TrdEditFUTOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditCBONDModel)
      {
         ((TrdEditCBONDModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditBONDOPTModel)
      {
         ((TrdEditBONDOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditFOREXModel)
      {
         ((TrdEditFOREXModel)model_p).setInitComboVals(row_pa, hm_p);
      }
      else if (model_p instanceof TrdEditFOREXOPTModel)
      {
         ((TrdEditFOREXOPTModel)model_p).setInitComboVals(row_pa, hm_p);
      }
   }

   //==================================
   // clearRows
   //==================================
   public void clearRows(AbstractTableModel model_p, int[] delRows_pa)
   {
      // This chain follows the same rule as setInitComboVals. The first instanceof test that
      // matches decides which model receives the call, the cast is always guarded by that test,
      // and when a listed class extends another listed class the subclass must come first so its
      // own branch is taken. If model_p is null or of a type missing from the list, no branch runs
      // and the call has no effect and reports nothing, so the rows the caller asked to clear stay
      // as they were. delRows_pa is forwarded unchanged: this method does not check it for null,
      // for an empty array, or for indexes outside the table, and it does not sort it or remove
      // duplicates. How those cases behave, and whether the indexes must be in any order, is
      // decided by the target model's clearRows. This list is kept separately from the one in
      // setInitComboVals and is not the same set of classes, so every model type has to be checked
      // against both chains when models are added, renamed or removed.
      if (model_p instanceof AccountMasterModel)
      {
         ((AccountMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof AllocSchemeModel)
      {
         ((AllocSchemeModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof AllocSchemeMasterModel)
      {
         ((AllocSchemeMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof BasisAdjModel)
      {
         ((BasisAdjModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CategoryModel)
      {
         ((CategoryModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CategoryMasterModel)
      {
         ((CategoryMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof ComBasisMasterModel)
      {
         ((ComBasisMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CommissionMasterModel)
      {
         ((CommissionMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CommissionRateModel)
      {
         ((CommissionRateModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof ContactsMasterModel)
      {
         ((ContactsMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof ConvRateModel)
      {
         ((ConvRateModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CountryMasterModel)
      {
         ((CountryMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CpnAccrlMthdMasterModel)
      {
         ((CpnAccrlMthdMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof CurrencyMasterModel)
      {
         ((CurrencyMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof ExchangeMasterModel)
      {
         ((ExchangeMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof FeeTypeMasterModel)
      {
         ((FeeTypeMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof FirmMasterModel)
      {
         ((FirmMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof FunctionMasterModel)
      {
         ((FunctionMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof GLAcctMasterModel)
      {
         ((GLAcctMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof GLAcctTypeMasterModel)
      {
         ((GLAcctTypeMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof GLKeyMapModel)
      {
         ((GLKeyMapModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof IdentGroupModel)
      {
         ((IdentGroupModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof IdentMasterModel)
      {
         ((IdentMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrAliasModel)
      {
         ((InstrAliasModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrEQModel)
      {
         ((InstrEQModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrEQOPTModel)
      {
         ((InstrEQOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrFUTModel)
      {
         ((InstrFUTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrFUTOPTModel)
      {
         ((InstrFUTOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrCBONDModel)
      {
         ((InstrCBONDModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrBONDOPTModel)
      {
         ((InstrBONDOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrFOREXModel)
      {
         ((InstrFOREXModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrFOREXOPTModel)
      {
         ((InstrFOREXOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrTradedOnModel)
      {
         ((InstrTradedOnModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InstrTypeMasterModel)
      {
         ((InstrTypeMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof IntPersonsMasterModel)
      {
         ((IntPersonsMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InvestEntMasterModel)
      {
         ((InvestEntMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof InvestorsMasterModel)
      {
         ((InvestorsMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof MaterialsMasterModel)
      {
         ((MaterialsMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof RealizedMatchMasterModel)
      {
         ((RealizedMatchMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof RealizedTaxItemsModel)
      {
         ((RealizedTaxItemsModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof SettlePriceModel)
      {
         ((SettlePriceModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof SpecialComMasterModel)
      {
         ((SpecialComMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof SpecialMasterModel)
      {
         ((SpecialMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof StrategyModel)
      {
         ((StrategyModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof StrategyMasterModel)
      {
         ((StrategyMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TaxClassMasterModel)
      {
         ((TaxClassMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TaxElecMasterModel)
      {
         ((TaxElecMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TaxNameMasterModel)
      {
         ((TaxNameMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TaxTypeMasterModel)
      {
         ((TaxTypeMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TraderMasterModel)
      {
         ((TraderMasterModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditEQModel)
      {
         ((TrdEditEQModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditEQOPTModel)
      {
         ((TrdEditEQOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditFUTModel)
      {
         ((TrdEditFUTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditFUTOPTModel)
      {
         ((TrdEditFUTOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditCBONDModel)
      {
         ((TrdEditCBONDModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditBONDOPTModel)
      {
         ((TrdEditBONDOPTModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditFOREXModel)
      {
         ((TrdEditFOREXModel)model_p).clearRows(delRows_pa);
      }
      else if (model_p instanceof TrdEditFOREXOPTModel)
      {
         ((TrdEditFOREXOPTModel)model_p).clearRows(delRows_pa);
      }
   }


}
