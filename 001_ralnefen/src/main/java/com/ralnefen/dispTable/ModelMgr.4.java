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
 * Central type switch for table models. Each method tests the concrete model class with instanceof
 * and forwards the call to that class. A new model class gets no handling here until a branch is
 * added to every method that should support it, and nothing fails or warns while the branch is
 * missing.
 */
public class ModelMgr implements ModelIF {

    /**
     * Looks up the master ID value of a row by dispatching on the concrete
     * table model type.
     *
     * @param model DB Table model of the underlying table
     * @param selrow Row in the viewed data table
     * @return The model's master ID value for the row, or the empty string
     *         for models without one.
     */
    @Override
    public String getMasterIDValue(AbstractTableModel model, int selrow) {
        // Stays the empty string when no branch matches. That includes a null model, since
        // instanceof is false for null. Callers therefore cannot tell an unrecognised or null
        // model apart from a row whose master ID is itself empty.
        String id = "";
        // The branches are tested top to bottom and the first match wins. If one listed model
        // class ever extends another, the subclass must be tested before its parent, or the
        // parent's branch will take the call.
        if (model instanceof AccountMasterModel) {
            id = ((AccountMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof AllocSchemeMasterModel) {
            id = ((AllocSchemeMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof CategoryMasterModel) {
            id = ((CategoryMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof ComBasisMasterModel) {
            id = ((ComBasisMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof CommissionMasterModel) {
            id = ((CommissionMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof ContactsMasterModel) {
            id = ((ContactsMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof CountryMasterModel) {
            id = ((CountryMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof CpnAccrlMthdMasterModel) {
            id = ((CpnAccrlMthdMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof CurrencyMasterModel) {
            id = ((CurrencyMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof ExchangeMasterModel) {
            id = ((ExchangeMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof FeeTypeMasterModel) {
            id = ((FeeTypeMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof FirmMasterModel) {
            id = ((FirmMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof FunctionMasterModel) {
            id = ((FunctionMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof GLAcctMasterModel) {
            id = ((GLAcctMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof GLAcctTypeMasterModel) {
            id = ((GLAcctTypeMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof IdentMasterModel) {
            id = ((IdentMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrEQModel) {
            id = ((InstrEQModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrEQOPTModel) {
            id = ((InstrEQOPTModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrFUTModel) {
            id = ((InstrFUTModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrFUTOPTModel) {
            id = ((InstrFUTOPTModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrCBONDModel) {
            id = ((InstrCBONDModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrBONDOPTModel) {
            id = ((InstrBONDOPTModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrFOREXModel) {
            id = ((InstrFOREXModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrFOREXOPTModel) {
            id = ((InstrFOREXOPTModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InstrTypeMasterModel) {
            id = ((InstrTypeMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof IntPersonsMasterModel) {
            id = ((IntPersonsMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InvestEntMasterModel) {
            id = ((InvestEntMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof InvestorsMasterModel) {
            id = ((InvestorsMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof MaterialsMasterModel) {
            id = ((MaterialsMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof RealizedMatchMasterModel) {
            id = ((RealizedMatchMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof SpecialComMasterModel) {
            id = ((SpecialComMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof SpecialMasterModel) {
            id = ((SpecialMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof StrategyMasterModel) {
            id = ((StrategyMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof TaxClassMasterModel) {
            id = ((TaxClassMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof TaxElecMasterModel) {
            id = ((TaxElecMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof TaxNameMasterModel) {
            id = ((TaxNameMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof TaxTypeMasterModel) {
            id = ((TaxTypeMasterModel) model).getMasterIDValue(selrow);
        } else if (model instanceof TraderMasterModel) {
            id = ((TraderMasterModel) model).getMasterIDValue(selrow);
        }
        // Only the types tested above are recognised. InstrAliasModel and InstrTradedOnModel are
        // not among them. Neither are the detail models such as AllocSchemeModel, CategoryModel,
        // StrategyModel or CommissionRateModel, nor any TrdEdit model. For all of these the empty
        // string comes back, even though unRegisterComboCols handles them.
        return id;
    }

    /**
     * Unregisters the combo columns of the given model, if its type is known.
     *
     * @param model DB Table model of the underlying table
     */
    @Override
    public void unRegisterComboCols(AbstractTableModel model) {
        // This chain is a separate, longer list than the one in getMasterIDValue. It also covers
        // the detail, alias, traded-on and TrdEdit models, so adding a model means checking both
        // lists. A null or unlisted model falls through every branch. The call then does nothing,
        // and the model's own unRegisterComboCols is never reached. Branch order matters here in
        // the same way: the first instanceof match wins.
        if (model instanceof AccountMasterModel) {
            ((AccountMasterModel) model).unRegisterComboCols();
        } else if (model instanceof AllocSchemeModel) {
            ((AllocSchemeModel) model).unRegisterComboCols();
        } else if (model instanceof AllocSchemeMasterModel) {
            ((AllocSchemeMasterModel) model).unRegisterComboCols();
        } else if (model instanceof BasisAdjModel) {
            ((BasisAdjModel) model).unRegisterComboCols();
        } else if (model instanceof CategoryModel) {
            ((CategoryModel) model).unRegisterComboCols();
        } else if (model instanceof CategoryMasterModel) {
            ((CategoryMasterModel) model).unRegisterComboCols();
        } else if (model instanceof ComBasisMasterModel) {
            ((ComBasisMasterModel) model).unRegisterComboCols();
        } else if (model instanceof CommissionMasterModel) {
            ((CommissionMasterModel) model).unRegisterComboCols();
        } else if (model instanceof CommissionRateModel) {
            ((CommissionRateModel) model).unRegisterComboCols();
        } else if (model instanceof ContactsMasterModel) {
            ((ContactsMasterModel) model).unRegisterComboCols();
        } else if (model instanceof ConvRateModel) {
            ((ConvRateModel) model).unRegisterComboCols();
        } else if (model instanceof CountryMasterModel) {
            ((CountryMasterModel) model).unRegisterComboCols();
        } else if (model instanceof CpnAccrlMthdMasterModel) {
            ((CpnAccrlMthdMasterModel) model).unRegisterComboCols();
        } else if (model instanceof CurrencyMasterModel) {
            ((CurrencyMasterModel) model).unRegisterComboCols();
        } else if (model instanceof ExchangeMasterModel) {
            ((ExchangeMasterModel) model).unRegisterComboCols();
        } else if (model instanceof FeeTypeMasterModel) {
            ((FeeTypeMasterModel) model).unRegisterComboCols();
        } else if (model instanceof FirmMasterModel) {
            ((FirmMasterModel) model).unRegisterComboCols();
        } else if (model instanceof FunctionMasterModel) {
            ((FunctionMasterModel) model).unRegisterComboCols();
        } else if (model instanceof GLAcctMasterModel) {
            ((GLAcctMasterModel) model).unRegisterComboCols();
        } else if (model instanceof GLAcctTypeMasterModel) {
            ((GLAcctTypeMasterModel) model).unRegisterComboCols();
        } else if (model instanceof GLKeyMapModel) {
            ((GLKeyMapModel) model).unRegisterComboCols();
        } else if (model instanceof IdentGroupModel) {
            ((IdentGroupModel) model).unRegisterComboCols();
        } else if (model instanceof IdentMasterModel) {
            ((IdentMasterModel) model).unRegisterComboCols();
        } else if (model instanceof InstrAliasModel) {
            ((InstrAliasModel) model).unRegisterComboCols();
        } else if (model instanceof InstrEQModel) {
            ((InstrEQModel) model).unRegisterComboCols();
        } else if (model instanceof InstrEQOPTModel) {
            ((InstrEQOPTModel) model).unRegisterComboCols();
        } else if (model instanceof InstrFUTModel) {
            ((InstrFUTModel) model).unRegisterComboCols();
        } else if (model instanceof InstrFUTOPTModel) {
            ((InstrFUTOPTModel) model).unRegisterComboCols();
        } else if (model instanceof InstrCBONDModel) {
            ((InstrCBONDModel) model).unRegisterComboCols();
        } else if (model instanceof InstrBONDOPTModel) {
            ((InstrBONDOPTModel) model).unRegisterComboCols();
        } else if (model instanceof InstrFOREXModel) {
            ((InstrFOREXModel) model).unRegisterComboCols();
        } else if (model instanceof InstrFOREXOPTModel) {
            ((InstrFOREXOPTModel) model).unRegisterComboCols();
        } else if (model instanceof InstrTradedOnModel) {
            ((InstrTradedOnModel) model).unRegisterComboCols();
        } else if (model instanceof InstrTypeMasterModel) {
            ((InstrTypeMasterModel) model).unRegisterComboCols();
        } else if (model instanceof IntPerMtlsModel) {
            ((IntPerMtlsModel) model).unRegisterComboCols();
        } else if (model instanceof IntPersonsMasterModel) {
            ((IntPersonsMasterModel) model).unRegisterComboCols();
        } else if (model instanceof InvestEntMasterModel) {
            ((InvestEntMasterModel) model).unRegisterComboCols();
        } else if (model instanceof InvestorsMasterModel) {
            ((InvestorsMasterModel) model).unRegisterComboCols();
        } else if (model instanceof MaterialsMasterModel) {
            ((MaterialsMasterModel) model).unRegisterComboCols();
        } else if (model instanceof RealizedMatchMasterModel) {
            ((RealizedMatchMasterModel) model).unRegisterComboCols();
        } else if (model instanceof RealizedTaxItemsModel) {
            ((RealizedTaxItemsModel) model).unRegisterComboCols();
        } else if (model instanceof SettlePriceModel) {
            ((SettlePriceModel) model).unRegisterComboCols();
        } else if (model instanceof SpecialComMasterModel) {
            ((SpecialComMasterModel) model).unRegisterComboCols();
        } else if (model instanceof SpecialMasterModel) {
            ((SpecialMasterModel) model).unRegisterComboCols();
        } else if (model instanceof StrategyModel) {
            ((StrategyModel) model).unRegisterComboCols();
        } else if (model instanceof StrategyMasterModel) {
            ((StrategyMasterModel) model).unRegisterComboCols();
        } else if (model instanceof TaxClassMasterModel) {
            ((TaxClassMasterModel) model).unRegisterComboCols();
        } else if (model instanceof TaxElecMasterModel) {
            ((TaxElecMasterModel) model).unRegisterComboCols();
        } else if (model instanceof TaxNameMasterModel) {
            ((TaxNameMasterModel) model).unRegisterComboCols();
        } else if (model instanceof TaxTypeMasterModel) {
            ((TaxTypeMasterModel) model).unRegisterComboCols();
        } else if (model instanceof TraderMasterModel) {
            ((TraderMasterModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditEQModel) {
            ((TrdEditEQModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditEQOPTModel) {
            ((TrdEditEQOPTModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditFUTModel) {
            ((TrdEditFUTModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditFUTOPTModel) {
            ((TrdEditFUTOPTModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditCBONDModel) {
            ((TrdEditCBONDModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditBONDOPTModel) {
            ((TrdEditBONDOPTModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditFOREXModel) {
            ((TrdEditFOREXModel) model).unRegisterComboCols();
        } else if (model instanceof TrdEditFOREXOPTModel) {
            ((TrdEditFOREXOPTModel) model).unRegisterComboCols();
        }
    }

}
