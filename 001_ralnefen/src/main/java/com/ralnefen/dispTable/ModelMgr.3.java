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
 * Routes table actions to the concrete model classes, which share no common type for cancelChanges
 * or getSearchResults. A new model type must get its own branch in each method it should support.
 * Otherwise the call does nothing and raises no error.
 */
public class ModelMgr implements ModelIF {
//Call cancel changes for a single object in the model's list of objects
	@Override
	public int cancelChanges(AbstractTableModel amodel, int tabrow) {
		// The branches form one else-if chain, so only the first type that matches is called. If a
		// model is an instance of more than one listed type, only the earlier one runs. Keep a
		// subclass above its superclass when adding types. A null model matches no instanceof
		// test, so nothing is called. tabrow is passed through unchecked, so any range check is
		// left to the model's own cancelChanges.
		if (amodel instanceof AccountMasterModel)((AccountMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof AllocSchemeModel)((AllocSchemeModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof AllocSchemeMasterModel)((AllocSchemeMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof BasisAdjModel)((BasisAdjModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CategoryModel)((CategoryModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CategoryMasterModel)((CategoryMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof ComBasisMasterModel)((ComBasisMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CommissionMasterModel)((CommissionMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CommissionMasterModel)((CommissionMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CommissionRateModel)((CommissionRateModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof ContactsMasterModel)((ContactsMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof ConvRateModel)((ConvRateModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CountryMasterModel)((CountryMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CpnAccrlMthdMasterModel)((CpnAccrlMthdMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof CurrencyMasterModel)((CurrencyMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof ExchangeMasterModel)((ExchangeMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof FeeTypeMasterModel)((FeeTypeMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof FirmMasterModel)((FirmMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof FunctionMasterModel)((FunctionMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof GLAcctMasterModel)((GLAcctMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof GLAcctTypeMasterModel)((GLAcctTypeMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof GLKeyMapModel)((GLKeyMapModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof IdentGroupModel)((IdentGroupModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof IdentMasterModel)((IdentMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrAliasModel)((InstrAliasModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrEQModel)((InstrEQModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrEQOPTModel)((InstrEQOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrFUTModel)((InstrFUTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrFUTOPTModel)((InstrFUTOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrCBONDModel)((InstrCBONDModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrBONDOPTModel)((InstrBONDOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrFOREXModel)((InstrFOREXModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrFOREXOPTModel)((InstrFOREXOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrTradedOnModel)((InstrTradedOnModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InstrTypeMasterModel)((InstrTypeMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof IntPerMtlsModel)((IntPerMtlsModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof IntPersonsMasterModel)((IntPersonsMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InvestEntMasterModel)((InvestEntMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof InvestorsMasterModel)((InvestorsMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof MaterialsMasterModel)((MaterialsMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof RealizedMatchMasterModel)((RealizedMatchMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof RealizedTaxItemsModel)((RealizedTaxItemsModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof SettlePriceModel)((SettlePriceModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof SpecialComMasterModel)((SpecialComMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof SpecialMasterModel)((SpecialMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof StrategyModel)((StrategyModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof StrategyMasterModel)((StrategyMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TaxClassMasterModel)((TaxClassMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TaxElecMasterModel)((TaxElecMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TaxNameMasterModel)((TaxNameMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TaxTypeMasterModel)((TaxTypeMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TraderMasterModel)((TraderMasterModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditEQModel)((TrdEditEQModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditEQOPTModel)((TrdEditEQOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditFUTModel)((TrdEditFUTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditFUTOPTModel)((TrdEditFUTOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditCBONDModel)((TrdEditCBONDModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditBONDOPTModel)((TrdEditBONDOPTModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditFOREXModel)((TrdEditFOREXModel) amodel).cancelChanges(tabrow);
		else if (amodel instanceof TrdEditFOREXOPTModel)((TrdEditFOREXOPTModel) amodel).cancelChanges(tabrow);
		// Always 1, whether or not any branch matched and whatever the model's cancelChanges did.
		// A caller cannot use this value to tell whether a row was actually reverted.
		return 1;

	}
	//Run the search of the given model
	@Override
	public int getSearchResults(AbstractTableModel amodel) {
		// Same dispatch pattern as cancelChanges. Only the first matching branch runs, and a null
		// or unlisted model falls through every test without running a search. This list is kept
		// separately from the one above, so a type may be handled by one method and not the other.
		// Check both chains when adding or removing a model.
		if (amodel instanceof AccountMasterModel)((AccountMasterModel) amodel).getSearchResults();
		else if (amodel instanceof AllocSchemeModel)((AllocSchemeModel) amodel).getSearchResults();
		else if (amodel instanceof AllocSchemeMasterModel)((AllocSchemeMasterModel) amodel).getSearchResults();
		else if (amodel instanceof BasisAdjModel)((BasisAdjModel) amodel).getSearchResults();
		else if (amodel instanceof CategoryModel)((CategoryModel) amodel).getSearchResults();
		else if (amodel instanceof CategoryMasterModel)((CategoryMasterModel) amodel).getSearchResults();
		else if (amodel instanceof ComBasisMasterModel)((ComBasisMasterModel) amodel).getSearchResults();
		else if (amodel instanceof CommissionMasterModel)((CommissionMasterModel) amodel).getSearchResults();
		else if (amodel instanceof ContactsMasterModel)((ContactsMasterModel) amodel).getSearchResults();
		else if (amodel instanceof ConvRateModel)((ConvRateModel) amodel).getSearchResults();
		else if (amodel instanceof CountryMasterModel)((CountryMasterModel) amodel).getSearchResults();
		else if (amodel instanceof CpnAccrlMthdMasterModel)((CpnAccrlMthdMasterModel) amodel).getSearchResults();
		else if (amodel instanceof CurrencyMasterModel)((CurrencyMasterModel) amodel).getSearchResults();
		else if (amodel instanceof ExchangeMasterModel)((ExchangeMasterModel) amodel).getSearchResults();
		else if (amodel instanceof FeeTypeMasterModel)((FeeTypeMasterModel) amodel).getSearchResults();
		else if (amodel instanceof FirmMasterModel)((FirmMasterModel) amodel).getSearchResults();
		else if (amodel instanceof FunctionMasterModel)((FunctionMasterModel) amodel).getSearchResults();
		else if (amodel instanceof GLAcctMasterModel)((GLAcctMasterModel) amodel).getSearchResults();
		else if (amodel instanceof GLAcctTypeMasterModel)((GLAcctTypeMasterModel) amodel).getSearchResults();
		else if (amodel instanceof GLKeyMapModel)((GLKeyMapModel) amodel).getSearchResults();
		else if (amodel instanceof IdentGroupModel)((IdentGroupModel) amodel).getSearchResults();
		else if (amodel instanceof IdentMasterModel)((IdentMasterModel) amodel).getSearchResults();
		else if (amodel instanceof InstrAliasModel)((InstrAliasModel) amodel).getSearchResults();
		else if (amodel instanceof InstrEQModel)((InstrEQModel) amodel).getSearchResults();
		else if (amodel instanceof InstrEQOPTModel)((InstrEQOPTModel) amodel).getSearchResults();
		else if (amodel instanceof InstrFUTModel)((InstrFUTModel) amodel).getSearchResults();
		else if (amodel instanceof InstrFUTOPTModel)((InstrFUTOPTModel) amodel).getSearchResults();
		else if (amodel instanceof InstrCBONDModel)((InstrCBONDModel) amodel).getSearchResults();
		else if (amodel instanceof InstrBONDOPTModel)((InstrBONDOPTModel) amodel).getSearchResults();
		else if (amodel instanceof InstrFOREXModel)((InstrFOREXModel) amodel).getSearchResults();
		else if (amodel instanceof InstrFOREXOPTModel)((InstrFOREXOPTModel) amodel).getSearchResults();
		else if (amodel instanceof InstrTradedOnModel)((InstrTradedOnModel) amodel).getSearchResults();
		else if (amodel instanceof InstrTypeMasterModel)((InstrTypeMasterModel) amodel).getSearchResults();
		else if (amodel instanceof IntPersonsMasterModel)((IntPersonsMasterModel) amodel).getSearchResults();
		else if (amodel instanceof InvestEntMasterModel)((InvestEntMasterModel) amodel).getSearchResults();
		else if (amodel instanceof InvestorsMasterModel)((InvestorsMasterModel) amodel).getSearchResults();
		else if (amodel instanceof MaterialsMasterModel)((MaterialsMasterModel) amodel).getSearchResults();
		else if (amodel instanceof RealizedMatchMasterModel)((RealizedMatchMasterModel) amodel).getSearchResults();
		else if (amodel instanceof RealizedTaxItemsModel)((RealizedTaxItemsModel) amodel).getSearchResults();
		else if (amodel instanceof SettlePriceModel)((SettlePriceModel) amodel).getSearchResults();
		else if (amodel instanceof SpecialComMasterModel)((SpecialComMasterModel) amodel).getSearchResults();
		else if (amodel instanceof SpecialMasterModel)((SpecialMasterModel) amodel).getSearchResults();
		else if (amodel instanceof StrategyModel)((StrategyModel) amodel).getSearchResults();
		else if (amodel instanceof StrategyMasterModel)((StrategyMasterModel) amodel).getSearchResults();
		else if (amodel instanceof TaxClassMasterModel)((TaxClassMasterModel) amodel).getSearchResults();
		else if (amodel instanceof TaxElecMasterModel)((TaxElecMasterModel) amodel).getSearchResults();
		else if (amodel instanceof TaxNameMasterModel)((TaxNameMasterModel) amodel).getSearchResults();
		else if (amodel instanceof TaxTypeMasterModel)((TaxTypeMasterModel) amodel).getSearchResults();
		else if (amodel instanceof TraderMasterModel)((TraderMasterModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditEQModel)((TrdEditEQModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditEQOPTModel)((TrdEditEQOPTModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditFUTModel)((TrdEditFUTModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditFUTOPTModel)((TrdEditFUTOPTModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditCBONDModel)((TrdEditCBONDModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditBONDOPTModel)((TrdEditBONDOPTModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditFOREXModel)((TrdEditFOREXModel) amodel).getSearchResults();
		else if (amodel instanceof TrdEditFOREXOPTModel)((TrdEditFOREXOPTModel) amodel).getSearchResults();
		// Always 1, even when no search ran. Any result or failure from the model's
		// getSearchResults is not passed back through this value.
		return 1;
		
	}
}
