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
 * Dispatches row selection to the table models: setting the selected row and
 * column, and reading back the selected row, by checking the concrete type of
 * the model and forwarding the call to it.
 */
public class ModelMgr implements ModelIF {

	/**
	 * Forwards the row and column unchanged to the first listed model type that the model is an
	 * instance of. This class does not range-check them or keep any selection of its own. The
	 * casts are needed because AbstractTableModel declares no setSelRowCol. Each cast is guarded
	 * by its own instanceof check, so none of them can throw ClassCastException.
	 */
	@Override
	public void setSelRowCol(AbstractTableModel model, int row, int col){
		// Checks run top to bottom and the first match wins. If one listed type ever extends
		// another, the branch placed earlier handles it, so moving a branch can change which
		// method is called. Keep this list in the same order as the one in getSelRow, so both
		// methods pick the same type for a given model.
		if (model instanceof AccountMasterModel) {
			((AccountMasterModel) model).setSelRowCol(row, col);
			// Each branch returns at once, so a model that would pass several instanceof checks
			// receives exactly one call.
			return;
		}
		if (model instanceof AllocSchemeModel) {
			((AllocSchemeModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof AllocSchemeMasterModel) {
			((AllocSchemeMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof BasisAdjModel) {
			((BasisAdjModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CategoryModel) {
			((CategoryModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CategoryMasterModel) {
			((CategoryMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof ComBasisMasterModel) {
			((ComBasisMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CommissionMasterModel) {
			((CommissionMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CommissionRateModel) {
			((CommissionRateModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof ContactsMasterModel) {
			((ContactsMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof ConvRateModel) {
			((ConvRateModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CountryMasterModel) {
			((CountryMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CpnAccrlMthdMasterModel) {
			((CpnAccrlMthdMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof CurrencyMasterModel) {
			((CurrencyMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof ExchangeMasterModel) {
			((ExchangeMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof FeeTypeMasterModel) {
			((FeeTypeMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof FirmMasterModel) {
			((FirmMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof FunctionMasterModel) {
			((FunctionMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof GLAcctMasterModel) {
			((GLAcctMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof GLAcctTypeMasterModel) {
			((GLAcctTypeMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof GLKeyMapModel) {
			((GLKeyMapModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof IdentGroupModel) {
			((IdentGroupModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof IdentMasterModel) {
			((IdentMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrAliasModel) {
			((InstrAliasModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrEQModel) {
			((InstrEQModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrEQOPTModel) {
			((InstrEQOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrFUTModel) {
			((InstrFUTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrFUTOPTModel) {
			((InstrFUTOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrCBONDModel) {
			((InstrCBONDModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrBONDOPTModel) {
			((InstrBONDOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrFOREXModel) {
			((InstrFOREXModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrFOREXOPTModel) {
			((InstrFOREXOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrTradedOnModel) {
			((InstrTradedOnModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InstrTypeMasterModel) {
			((InstrTypeMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof IntPerMtlsModel) {
			((IntPerMtlsModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof IntPersonsMasterModel) {
			((IntPersonsMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InvestEntMasterModel) {
			((InvestEntMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof InvestorsMasterModel) {
			((InvestorsMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof MaterialsMasterModel) {
			((MaterialsMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof RealizedMatchMasterModel) {
			((RealizedMatchMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof RealizedTaxItemsModel) {
			((RealizedTaxItemsModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof SettlePriceModel) {
			((SettlePriceModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof SpecialComMasterModel) {
			((SpecialComMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof SpecialMasterModel) {
			((SpecialMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof StrategyModel) {
			((StrategyModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof StrategyMasterModel) {
			((StrategyMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TaxClassMasterModel) {
			((TaxClassMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TaxElecMasterModel) {
			((TaxElecMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TaxNameMasterModel) {
			((TaxNameMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TaxTypeMasterModel) {
			((TaxTypeMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TraderMasterModel) {
			((TraderMasterModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditEQModel) {
			((TrdEditEQModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditEQOPTModel) {
			((TrdEditEQOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditFUTModel) {
			((TrdEditFUTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditFUTOPTModel) {
			((TrdEditFUTOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditCBONDModel) {
			((TrdEditCBONDModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditBONDOPTModel) {
			((TrdEditBONDOPTModel) model).setSelRowCol(row, col);
			return;
		}
		if (model instanceof TrdEditFOREXModel) {
			((TrdEditFOREXModel) model).setSelRowCol(row, col);
			return;
		}
		// If no check matches, the method ends without calling anything and without an error. A
		// null model takes this path too, because instanceof is false for null. A model class
		// added without a branch here therefore has its selection dropped silently.
		if (model instanceof TrdEditFOREXOPTModel) {
			((TrdEditFOREXOPTModel) model).setSelRowCol(row, col);
			return;
		}
	}

	/**
	 * Reads back the selected row from the first listed model type the model is an instance of,
	 * using the same order of checks as setSelRowCol. The result is whatever that model's
	 * getSelRow returns; no range check or mapping happens here.
	 */
	@Override
	public int getSelRow(AbstractTableModel model){ 
		// A new model type needs a branch here as well as in setSelRowCol. With only the setter
		// branch, its selection would be stored but this method would still report -1 for it.
		if (model instanceof AccountMasterModel) {
			return ((AccountMasterModel) model).getSelRow();
		}
		if (model instanceof AllocSchemeModel) {
			return ((AllocSchemeModel) model).getSelRow();
		}
		if (model instanceof AllocSchemeMasterModel) {
			return ((AllocSchemeMasterModel) model).getSelRow();
		}
		if (model instanceof BasisAdjModel) {
			return ((BasisAdjModel) model).getSelRow();
		}
		if (model instanceof CategoryModel) {
			return ((CategoryModel) model).getSelRow();
		}
		if (model instanceof CategoryMasterModel) {
			return ((CategoryMasterModel) model).getSelRow();
		}
		if (model instanceof ComBasisMasterModel) {
			return ((ComBasisMasterModel) model).getSelRow();
		}
		if (model instanceof CommissionMasterModel) {
			return ((CommissionMasterModel) model).getSelRow();
		}
		if (model instanceof CommissionRateModel) {
			return ((CommissionRateModel) model).getSelRow();
		}
		if (model instanceof ContactsMasterModel) {
			return ((ContactsMasterModel) model).getSelRow();
		}
		if (model instanceof ConvRateModel) {
			return ((ConvRateModel) model).getSelRow();
		}
		if (model instanceof CountryMasterModel) {
			return ((CountryMasterModel) model).getSelRow();
		}
		if (model instanceof CpnAccrlMthdMasterModel) {
			return ((CpnAccrlMthdMasterModel) model).getSelRow();
		}
		if (model instanceof CurrencyMasterModel) {
			return ((CurrencyMasterModel) model).getSelRow();
		}
		if (model instanceof ExchangeMasterModel) {
			return ((ExchangeMasterModel) model).getSelRow();
		}
		if (model instanceof FeeTypeMasterModel) {
			return ((FeeTypeMasterModel) model).getSelRow();
		}
		if (model instanceof FirmMasterModel) {
			return ((FirmMasterModel) model).getSelRow();
		}
		if (model instanceof FunctionMasterModel) {
			return ((FunctionMasterModel) model).getSelRow();
		}
		if (model instanceof GLAcctMasterModel) {
			return ((GLAcctMasterModel) model).getSelRow();
		}
		if (model instanceof GLAcctTypeMasterModel) {
			return ((GLAcctTypeMasterModel) model).getSelRow();
		}
		if (model instanceof GLKeyMapModel) {
			return ((GLKeyMapModel) model).getSelRow();
		}
		if (model instanceof IdentGroupModel) {
			return ((IdentGroupModel) model).getSelRow();
		}
		if (model instanceof IdentMasterModel) {
			return ((IdentMasterModel) model).getSelRow();
		}
		if (model instanceof InstrAliasModel) {
			return ((InstrAliasModel) model).getSelRow();
		}
		if (model instanceof InstrEQModel) {
			return ((InstrEQModel) model).getSelRow();
		}
		if (model instanceof InstrEQOPTModel) {
			return ((InstrEQOPTModel) model).getSelRow();
		}
		if (model instanceof InstrFUTModel) {
			return ((InstrFUTModel) model).getSelRow();
		}
		if (model instanceof InstrFUTOPTModel) {
			return ((InstrFUTOPTModel) model).getSelRow();
		}
		if (model instanceof InstrCBONDModel) {
			return ((InstrCBONDModel) model).getSelRow();
		}
		if (model instanceof InstrBONDOPTModel) {
			return ((InstrBONDOPTModel) model).getSelRow();
		}
		if (model instanceof InstrFOREXModel) {
			return ((InstrFOREXModel) model).getSelRow();
		}
		if (model instanceof InstrFOREXOPTModel) {
			return ((InstrFOREXOPTModel) model).getSelRow();
		}
		if (model instanceof InstrTradedOnModel) {
			return ((InstrTradedOnModel) model).getSelRow();
		}
		if (model instanceof InstrTypeMasterModel) {
			return ((InstrTypeMasterModel) model).getSelRow();
		}
		if (model instanceof IntPerMtlsModel) {
			return ((IntPerMtlsModel) model).getSelRow();
		}
		if (model instanceof IntPersonsMasterModel) {
			return ((IntPersonsMasterModel) model).getSelRow();
		}
		if (model instanceof InvestEntMasterModel) {
			return ((InvestEntMasterModel) model).getSelRow();
		}
		if (model instanceof InvestorsMasterModel) {
			return ((InvestorsMasterModel) model).getSelRow();
		}
		if (model instanceof MaterialsMasterModel) {
			return ((MaterialsMasterModel) model).getSelRow();
		}
		if (model instanceof RealizedMatchMasterModel) {
			return ((RealizedMatchMasterModel) model).getSelRow();
		}
		if (model instanceof RealizedTaxItemsModel) {
			return ((RealizedTaxItemsModel) model).getSelRow();
		}
		if (model instanceof SettlePriceModel) {
			return ((SettlePriceModel) model).getSelRow();
		}
		if (model instanceof SpecialComMasterModel) {
			return ((SpecialComMasterModel) model).getSelRow();
		}
		if (model instanceof SpecialMasterModel) {
			return ((SpecialMasterModel) model).getSelRow();
		}
		if (model instanceof StrategyModel) {
			return ((StrategyModel) model).getSelRow();
		}
		if (model instanceof StrategyMasterModel) {
			return ((StrategyMasterModel) model).getSelRow();
		}
		if (model instanceof TaxClassMasterModel) {
			return ((TaxClassMasterModel) model).getSelRow();
		}
		if (model instanceof TaxElecMasterModel) {
			return ((TaxElecMasterModel) model).getSelRow();
		}
		if (model instanceof TaxNameMasterModel) {
			return ((TaxNameMasterModel) model).getSelRow();
		}
		if (model instanceof TaxTypeMasterModel) {
			return ((TaxTypeMasterModel) model).getSelRow();
		}
		if (model instanceof TraderMasterModel) {
			return ((TraderMasterModel) model).getSelRow();
		}
		if (model instanceof TrdEditEQModel) {
			return ((TrdEditEQModel) model).getSelRow();
		}
		if (model instanceof TrdEditEQOPTModel) {
			return ((TrdEditEQOPTModel) model).getSelRow();
		}
		if (model instanceof TrdEditFUTModel) {
			return ((TrdEditFUTModel) model).getSelRow();
		}
		if (model instanceof TrdEditFUTOPTModel) {
			return ((TrdEditFUTOPTModel) model).getSelRow();
		}
		if (model instanceof TrdEditCBONDModel) {
			return ((TrdEditCBONDModel) model).getSelRow();
		}
		if (model instanceof TrdEditBONDOPTModel) {
			return ((TrdEditBONDOPTModel) model).getSelRow();
		}
		if (model instanceof TrdEditFOREXModel) {
			return ((TrdEditFOREXModel) model).getSelRow();
		}
		if (model instanceof TrdEditFOREXOPTModel) {
			return ((TrdEditFOREXOPTModel) model).getSelRow();
		}
		// Reached for a null model or any type not listed above. -1 is the value
		// JTable.getSelectedRow uses for no selection. Callers therefore cannot tell an unlisted
		// model from a listed one whose own getSelRow returns -1.
		return -1;
	}

}
