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
 * Routes edit-state queries and updates to the matching table model type.
 */
public class ModelMgr implements ModelIF {

    /**
     * The argument is declared as AbstractTableModel, so the decision depends on the runtime class
     * of the object passed in. A model that is only known through the Swing base type still
     * reaches its own flag, as long as its class, or a supertype, is listed here. The result is
     * whatever that model reports, with no caching or adjustment on the way. It is false for
     * anything not listed.
     */
    @Override
    // This routine is for the retrieval of the state of editability of the contents of a type specific model
    public boolean getEditState(AbstractTableModel modelType) {

        // Tests run top to bottom and the first match returns. If one listed model type were a
        // subtype of another listed type, the test placed earlier would decide which cast is used.
        // Moving a test can therefore change which delegate answers. Each branch forwards to the
        // model's own getEditState(). The flag lives in the model instance and never in this
        // class, which has no fields.
        if (modelType instanceof AccountMasterModel) {
            return ((AccountMasterModel) modelType).getEditState();
        }
        if (modelType instanceof AllocSchemeModel) {
            return ((AllocSchemeModel) modelType).getEditState();
        }
        if (modelType instanceof AllocSchemeMasterModel) {
            return ((AllocSchemeMasterModel) modelType).getEditState();
        }
        if (modelType instanceof BasisAdjModel) {
            return ((BasisAdjModel) modelType).getEditState();
        }
        if (modelType instanceof CategoryModel) {
            return ((CategoryModel) modelType).getEditState();
        }
        if (modelType instanceof CategoryMasterModel) {
            return ((CategoryMasterModel) modelType).getEditState();
        }
        if (modelType instanceof ComBasisMasterModel) {
            return ((ComBasisMasterModel) modelType).getEditState();
        }
        if (modelType instanceof CommissionMasterModel) {
            return ((CommissionMasterModel) modelType).getEditState();
        }
        if (modelType instanceof CommissionRateModel) {
            return ((CommissionRateModel) modelType).getEditState();
        }
        if (modelType instanceof ContactsMasterModel) {
            return ((ContactsMasterModel) modelType).getEditState();
        }
        if (modelType instanceof ConvRateModel) {
            return ((ConvRateModel) modelType).getEditState();
        }
        if (modelType instanceof CountryMasterModel) {
            return ((CountryMasterModel) modelType).getEditState();
        }
        if (modelType instanceof CpnAccrlMthdMasterModel) {
            return ((CpnAccrlMthdMasterModel) modelType).getEditState();
        }
        if (modelType instanceof CurrencyMasterModel) {
            return ((CurrencyMasterModel) modelType).getEditState();
        }
        if (modelType instanceof ExchangeMasterModel) {
            return ((ExchangeMasterModel) modelType).getEditState();
        }
        if (modelType instanceof FeeTypeMasterModel) {
            return ((FeeTypeMasterModel) modelType).getEditState();
        }
        if (modelType instanceof FirmMasterModel) {
            return ((FirmMasterModel) modelType).getEditState();
        }
        if (modelType instanceof FunctionMasterModel) {
            return ((FunctionMasterModel) modelType).getEditState();
        }
        if (modelType instanceof GLAcctMasterModel) {
            return ((GLAcctMasterModel) modelType).getEditState();
        }
        if (modelType instanceof GLAcctTypeMasterModel) {
            return ((GLAcctTypeMasterModel) modelType).getEditState();
        }
        if (modelType instanceof GLKeyMapModel) {
            return ((GLKeyMapModel) modelType).getEditState();
        }
        if (modelType instanceof IdentGroupModel) {
            return ((IdentGroupModel) modelType).getEditState();
        }
        if (modelType instanceof IdentMasterModel) {
            return ((IdentMasterModel) modelType).getEditState();
        }
        if (modelType instanceof InstrAliasModel) {
            return ((InstrAliasModel) modelType).getEditState();
        }
        if (modelType instanceof InstrEQModel) {
            return ((InstrEQModel) modelType).getEditState();
        }
        if (modelType instanceof InstrEQOPTModel) {
            return ((InstrEQOPTModel) modelType).getEditState();
        }
        if (modelType instanceof InstrFUTModel) {
            return ((InstrFUTModel) modelType).getEditState();
        }
        if (modelType instanceof InstrFUTOPTModel) {
            return ((InstrFUTOPTModel) modelType).getEditState();
        }
        if (modelType instanceof InstrCBONDModel) {
            return ((InstrCBONDModel) modelType).getEditState();
        }
        if (modelType instanceof InstrBONDOPTModel) {
            return ((InstrBONDOPTModel) modelType).getEditState();
        }
        if (modelType instanceof InstrFOREXModel) {
            return ((InstrFOREXModel) modelType).getEditState();
        }
        if (modelType instanceof InstrFOREXOPTModel) {
            return ((InstrFOREXOPTModel) modelType).getEditState();
        }
        if (modelType instanceof InstrTradedOnModel) {
            return ((InstrTradedOnModel) modelType).getEditState();
        }
        if (modelType instanceof InstrTypeMasterModel) {
            return ((InstrTypeMasterModel) modelType).getEditState();
        }
        if (modelType instanceof IntPerMtlsModel) {
            return ((IntPerMtlsModel) modelType).getEditState();
        }
        if (modelType instanceof IntPersonsMasterModel) {
            return ((IntPersonsMasterModel) modelType).getEditState();
        }
        if (modelType instanceof InvestEntMasterModel) {
            return ((InvestEntMasterModel) modelType).getEditState();
        }
        if (modelType instanceof InvestorsMasterModel) {
            return ((InvestorsMasterModel) modelType).getEditState();
        }
        if (modelType instanceof MaterialsMasterModel) {
            return ((MaterialsMasterModel) modelType).getEditState();
        }
        // Here RealizedTaxItemsModel is tested before RealizedMatchMasterModel, while
        // setEditState() tests them the other way round. The order only changes the outcome if one
        // of these types is an instance of the other. Even so, any change to either chain should
        // keep the sequence of tests the same in both methods, so that a read and a write on the
        // same model reach the same delegate.
        if (modelType instanceof RealizedTaxItemsModel) {
            return ((RealizedTaxItemsModel) modelType).getEditState();
        }
        if (modelType instanceof RealizedMatchMasterModel) {
            return ((RealizedMatchMasterModel) modelType).getEditState();
        }
        if (modelType instanceof SettlePriceModel) {
            return ((SettlePriceModel) modelType).getEditState();
        }
        if (modelType instanceof SpecialComMasterModel) {
            return ((SpecialComMasterModel) modelType).getEditState();
        }
        if (modelType instanceof SpecialMasterModel) {
            return ((SpecialMasterModel) modelType).getEditState();
        }
        if (modelType instanceof StrategyModel) {
            return ((StrategyModel) modelType).getEditState();
        }
        if (modelType instanceof StrategyMasterModel) {
            return ((StrategyMasterModel) modelType).getEditState();
        }
        if (modelType instanceof TaxClassMasterModel) {
            return ((TaxClassMasterModel) modelType).getEditState();
        }
        if (modelType instanceof TaxElecMasterModel) {
            return ((TaxElecMasterModel) modelType).getEditState();
        }
        if (modelType instanceof TaxNameMasterModel) {
            return ((TaxNameMasterModel) modelType).getEditState();
        }
        if (modelType instanceof TaxTypeMasterModel) {
            return ((TaxTypeMasterModel) modelType).getEditState();
        }
        if (modelType instanceof TraderMasterModel) {
            return ((TraderMasterModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditEQModel) {
            return ((TrdEditEQModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditEQOPTModel) {
            return ((TrdEditEQOPTModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditFUTModel) {
            return ((TrdEditFUTModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditFUTOPTModel) {
            return ((TrdEditFUTOPTModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditCBONDModel) {
            return ((TrdEditCBONDModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditBONDOPTModel) {
            return ((TrdEditBONDOPTModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditFOREXModel) {
            return ((TrdEditFOREXModel) modelType).getEditState();
        }
        if (modelType instanceof TrdEditFOREXOPTModel) {
            return ((TrdEditFOREXOPTModel) modelType).getEditState();
        }
        // Any model type not tested above ends up here, and so does a null argument, because
        // instanceof is false for null. Callers therefore cannot tell a model that is not editable
        // from one this class does not know about. A new model type must be added to this chain
        // and to the one in setEditState(). If it is added to neither, reads report false and
        // writes are silently dropped.
        return false;
    }// end method getEditState()

    /**
     * This is the write side of getEditState(). The model passed in receives the flag through its
     * own setEditState(), and this class keeps no copy. This means two views sharing one model
     * instance see the same edit state. Nothing is returned, so a caller cannot detect that the
     * model type was not recognised. If confirmation is needed, a caller can read the state back
     * with getEditState().
     */
    @Override
    // This routine is for the setting of the state of editability of a type specific table model
    public void setEditState(AbstractTableModel modelType, boolean flag) {

        // This is an else-if chain, so at most one setEditState() call is made per invocation, on
        // the first type that matches. A null model or an unlisted model type falls through every
        // branch. Nothing is changed and no exception is raised. If a read later returns false for
        // that model, it is because getEditState() also does not know the type, not because the
        // flag was stored.
        if (modelType instanceof AccountMasterModel) {
            ((AccountMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof AllocSchemeModel) {
            ((AllocSchemeModel) modelType).setEditState(flag);
        } else if (modelType instanceof AllocSchemeMasterModel) {
            ((AllocSchemeMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof BasisAdjModel) {
            ((BasisAdjModel) modelType).setEditState(flag);
        } else if (modelType instanceof CategoryModel) {
            ((CategoryModel) modelType).setEditState(flag);
        } else if (modelType instanceof CategoryMasterModel) {
            ((CategoryMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof ComBasisMasterModel) {
            ((ComBasisMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof CommissionMasterModel) {
            ((CommissionMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof CommissionRateModel) {
            ((CommissionRateModel) modelType).setEditState(flag);
        } else if (modelType instanceof ContactsMasterModel) {
            ((ContactsMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof ConvRateModel) {
            ((ConvRateModel) modelType).setEditState(flag);
        } else if (modelType instanceof CountryMasterModel) {
            ((CountryMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof CpnAccrlMthdMasterModel) {
            ((CpnAccrlMthdMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof CurrencyMasterModel) {
            ((CurrencyMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof ExchangeMasterModel) {
            ((ExchangeMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof FeeTypeMasterModel) {
            ((FeeTypeMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof FirmMasterModel) {
            ((FirmMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof FunctionMasterModel) {
            ((FunctionMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof GLAcctMasterModel) {
            ((GLAcctMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof GLAcctTypeMasterModel) {
            ((GLAcctTypeMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof GLKeyMapModel) {
            ((GLKeyMapModel) modelType).setEditState(flag);
        } else if (modelType instanceof IdentGroupModel) {
            ((IdentGroupModel) modelType).setEditState(flag);
        } else if (modelType instanceof IdentMasterModel) {
            ((IdentMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrAliasModel) {
            ((InstrAliasModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrEQModel) {
            ((InstrEQModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrEQOPTModel) {
            ((InstrEQOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrFUTModel) {
            ((InstrFUTModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrFUTOPTModel) {
            ((InstrFUTOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrCBONDModel) {
            ((InstrCBONDModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrBONDOPTModel) {
            ((InstrBONDOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrFOREXModel) {
            ((InstrFOREXModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrFOREXOPTModel) {
            ((InstrFOREXOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrTradedOnModel) {
            ((InstrTradedOnModel) modelType).setEditState(flag);
        } else if (modelType instanceof InstrTypeMasterModel) {
            ((InstrTypeMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof IntPerMtlsModel) {
            ((IntPerMtlsModel) modelType).setEditState(flag);
        } else if (modelType instanceof IntPersonsMasterModel) {
            ((IntPersonsMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof InvestEntMasterModel) {
            ((InvestEntMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof InvestorsMasterModel) {
            ((InvestorsMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof MaterialsMasterModel) {
            ((MaterialsMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof RealizedMatchMasterModel) {
            ((RealizedMatchMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof RealizedTaxItemsModel) {
            ((RealizedTaxItemsModel) modelType).setEditState(flag);
        } else if (modelType instanceof SettlePriceModel) {
            ((SettlePriceModel) modelType).setEditState(flag);
        } else if (modelType instanceof SpecialComMasterModel) {
            ((SpecialComMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof SpecialMasterModel) {
            ((SpecialMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof StrategyModel) {
            ((StrategyModel) modelType).setEditState(flag);
        } else if (modelType instanceof StrategyMasterModel) {
            ((StrategyMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof TaxClassMasterModel) {
            ((TaxClassMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof TaxElecMasterModel) {
            ((TaxElecMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof TaxNameMasterModel) {
            ((TaxNameMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof TaxTypeMasterModel) {
            ((TaxTypeMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof TraderMasterModel) {
            ((TraderMasterModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditEQModel) {
            ((TrdEditEQModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditEQOPTModel) {
            ((TrdEditEQOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditFUTModel) {
            ((TrdEditFUTModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditFUTOPTModel) {
            ((TrdEditFUTOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditCBONDModel) {
            ((TrdEditCBONDModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditBONDOPTModel) {
            ((TrdEditBONDOPTModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditFOREXModel) {
            ((TrdEditFOREXModel) modelType).setEditState(flag);
        } else if (modelType instanceof TrdEditFOREXOPTModel) {
            ((TrdEditFOREXOPTModel) modelType).setEditState(flag);
        }
    }// end method setEditState()

}
// End ModelMgr()
