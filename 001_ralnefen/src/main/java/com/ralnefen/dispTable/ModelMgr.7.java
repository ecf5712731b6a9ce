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

/*
 * Dispatches column-selection lookups and row saves to the concrete table
 * model type that is passed in.
 * Members used here, declared on the model classes:
 *   int getSelCol()
 *   void saveRowValues(int selRow)
 */
public class ModelMgr implements ModelIF
{
	// returns -1 when the model is not one of the known types
	public int getSelCol(AbstractTableModel model) 
    {
    	// Checks run top to bottom and the first matching type wins. If any class in this list
    	// extends another one in it, the subclass has to be tested before its parent, or the
    	// parent's branch would answer for it. instanceof is false for null, so a null model gets
    	// no exception here and falls through to the final return.
    	if (model instanceof AccountMasterModel)
    		return ((AccountMasterModel) model).getSelCol();
    	// AllocSchemeModel is tested before AllocSchemeMasterModel, and the same pairing appears
    	// for Category and Strategy. Keep that relative order when inserting new types, in both
    	// methods.
    	if (model instanceof AllocSchemeModel)
    		return ((AllocSchemeModel) model).getSelCol();
    	if (model instanceof AllocSchemeMasterModel)
    		return ((AllocSchemeMasterModel) model).getSelCol();
    	if (model instanceof BasisAdjModel)
    		return ((BasisAdjModel) model).getSelCol();
    	if (model instanceof CategoryModel)
    		return ((CategoryModel) model).getSelCol();
    	if (model instanceof CategoryMasterModel)
    		return ((CategoryMasterModel) model).getSelCol();
    	if (model instanceof ComBasisMasterModel)
    		return ((ComBasisMasterModel) model).getSelCol();
    	if (model instanceof CommissionMasterModel)
    		return ((CommissionMasterModel) model).getSelCol();
    	if (model instanceof CommissionRateModel)
    		return ((CommissionRateModel) model).getSelCol();
    	if (model instanceof ContactsMasterModel)
    		return ((ContactsMasterModel) model).getSelCol();
    	if (model instanceof ConvRateModel)
    		return ((ConvRateModel) model).getSelCol();
    	if (model instanceof CountryMasterModel)
    		return ((CountryMasterModel) model).getSelCol();
    	if (model instanceof CpnAccrlMthdMasterModel)
    		return ((CpnAccrlMthdMasterModel) model).getSelCol();
    	if (model instanceof CurrencyMasterModel)
    		return ((CurrencyMasterModel) model).getSelCol();
    	if (model instanceof ExchangeMasterModel)
    		return ((ExchangeMasterModel) model).getSelCol();
    	if (model instanceof FeeTypeMasterModel)
    		return ((FeeTypeMasterModel) model).getSelCol();
    	if (model instanceof FirmMasterModel)
    		return ((FirmMasterModel) model).getSelCol();
    	if (model instanceof FunctionMasterModel)
    		return ((FunctionMasterModel) model).getSelCol();
    	if (model instanceof GLAcctMasterModel)
    		return ((GLAcctMasterModel) model).getSelCol();
    	if (model instanceof GLAcctTypeMasterModel)
    		return ((GLAcctTypeMasterModel) model).getSelCol();
    	if (model instanceof GLKeyMapModel)
    		return ((GLKeyMapModel) model).getSelCol();
    	if (model instanceof IdentGroupModel)
    		return ((IdentGroupModel) model).getSelCol();
    	if (model instanceof IdentMasterModel)
    		return ((IdentMasterModel) model).getSelCol();
    	if (model instanceof InstrAliasModel)
    		return ((InstrAliasModel) model).getSelCol();
    	// The Instr* branches run in the same order as the TrdEdit* branches further down (EQ,
    	// EQOPT, FUT, FUTOPT, CBOND, BONDOPT, FOREX, FOREXOPT). Keeping that order makes it easier
    	// to check that each instrument type has both models listed.
    	if (model instanceof InstrEQModel)
    		return ((InstrEQModel) model).getSelCol();
    	if (model instanceof InstrEQOPTModel)
    		return ((InstrEQOPTModel) model).getSelCol();
    	if (model instanceof InstrFUTModel)
    		return ((InstrFUTModel) model).getSelCol();
    	if (model instanceof InstrFUTOPTModel)
    		return ((InstrFUTOPTModel) model).getSelCol();
    	if (model instanceof InstrCBONDModel)
    		return ((InstrCBONDModel) model).getSelCol();
    	if (model instanceof InstrBONDOPTModel)
    		return ((InstrBONDOPTModel) model).getSelCol();
    	if (model instanceof InstrFOREXModel)
    		return ((InstrFOREXModel) model).getSelCol();
    	if (model instanceof InstrFOREXOPTModel)
    		return ((InstrFOREXOPTModel) model).getSelCol();
    	if (model instanceof InstrTradedOnModel)
    		return ((InstrTradedOnModel) model).getSelCol();
    	if (model instanceof InstrTypeMasterModel)
    		return ((InstrTypeMasterModel) model).getSelCol();
    	if (model instanceof IntPerMtlsModel)
    		return ((IntPerMtlsModel) model).getSelCol();
    	if (model instanceof IntPersonsMasterModel)
    		return ((IntPersonsMasterModel) model).getSelCol();
    	if (model instanceof InvestEntMasterModel)
    		return ((InvestEntMasterModel) model).getSelCol();
    	if (model instanceof InvestorsMasterModel)
    		return ((InvestorsMasterModel) model).getSelCol();
    	if (model instanceof MaterialsMasterModel)
    		return ((MaterialsMasterModel) model).getSelCol();
    	if (model instanceof RealizedMatchMasterModel)
    		return ((RealizedMatchMasterModel) model).getSelCol();
    	if (model instanceof RealizedTaxItemsModel)
    		return ((RealizedTaxItemsModel) model).getSelCol();
    	if (model instanceof SettlePriceModel)
    		return ((SettlePriceModel) model).getSelCol();
    	if (model instanceof SpecialComMasterModel)
    		return ((SpecialComMasterModel) model).getSelCol();
    	if (model instanceof SpecialMasterModel)
    		return ((SpecialMasterModel) model).getSelCol();
    	if (model instanceof StrategyModel)
    		return ((StrategyModel) model).getSelCol();
    	if (model instanceof StrategyMasterModel)
    		return ((StrategyMasterModel) model).getSelCol();
    	if (model instanceof TaxClassMasterModel)
    		return ((TaxClassMasterModel) model).getSelCol();
    	if (model instanceof TaxElecMasterModel)
    		return ((TaxElecMasterModel) model).getSelCol();
    	if (model instanceof TaxNameMasterModel)
    		return ((TaxNameMasterModel) model).getSelCol();
    	if (model instanceof TaxTypeMasterModel)
    		return ((TaxTypeMasterModel) model).getSelCol();
    	if (model instanceof TraderMasterModel)
    		return ((TraderMasterModel) model).getSelCol();
    	if (model instanceof TrdEditEQModel)
    		return ((TrdEditEQModel) model).getSelCol();
    	if (model instanceof TrdEditEQOPTModel)
    		return ((TrdEditEQOPTModel) model).getSelCol();
    	if (model instanceof TrdEditFUTModel)
    		return ((TrdEditFUTModel) model).getSelCol();
    	if (model instanceof TrdEditFUTOPTModel)
    		return ((TrdEditFUTOPTModel) model).getSelCol();
    	if (model instanceof TrdEditCBONDModel)
    		return ((TrdEditCBONDModel) model).getSelCol();
    	if (model instanceof TrdEditBONDOPTModel)
    		return ((TrdEditBONDOPTModel) model).getSelCol();
    	if (model instanceof TrdEditFOREXModel)
    		return ((TrdEditFOREXModel) model).getSelCol();
    	if (model instanceof TrdEditFOREXOPTModel)
    		return ((TrdEditFOREXOPTModel) model).getSelCol();
    	// Reached for a null model and for any type not listed above. -1 is never a valid column
    	// index, so callers must test for it before using the result as a column.
    	return -1;
    }

	/**
	 * This must list exactly the same types as getSelCol. A model added to only one of the two
	 * methods either reports a selection column but is never saved, or is saved while its
	 * selection column always comes back as -1. The row index is passed through unchanged, with no
	 * range check here, so handling an out-of-range or negative row is up to each model's own
	 * saveRowValues.
	 */
	public void saveRowValues(AbstractTableModel model, int row) 
    {
    	// The same first-match ordering rule applies as in getSelCol. A null model or an unlisted
    	// type matches no branch, and the method returns without saving or signalling anything.
    	// The caller cannot tell a skipped save from a completed one.
    	if (model instanceof AccountMasterModel)
		    	((AccountMasterModel) model).saveRowValues(row);
    	else if (model instanceof AllocSchemeModel)
    		((AllocSchemeModel) model).saveRowValues(row);
    	else if (model instanceof AllocSchemeMasterModel)
		    ((AllocSchemeMasterModel) model).saveRowValues(row);
    	else if (model instanceof BasisAdjModel)
    		((BasisAdjModel) model).saveRowValues(row);
    	else if (model instanceof CategoryModel)
    		((CategoryModel) model).saveRowValues(row);
    	else if (model instanceof CategoryMasterModel)
		    ((CategoryMasterModel) model).saveRowValues(row);
    	else  if (model instanceof ComBasisMasterModel)
    		((ComBasisMasterModel) model).saveRowValues(row);
    	else if (model instanceof CommissionMasterModel)
		    ((CommissionMasterModel) model).saveRowValues(row);
    	else if (model instanceof CommissionRateModel)
    		((CommissionRateModel) model).saveRowValues(row);
    	else if (model instanceof ContactsMasterModel)
    		((ContactsMasterModel) model).saveRowValues(row);
    	else if (model instanceof ConvRateModel)
    		((ConvRateModel) model).saveRowValues(row);
    	else if (model instanceof CountryMasterModel)
    		((CountryMasterModel) model).saveRowValues(row);
    	else  if (model instanceof CpnAccrlMthdMasterModel)
			   ((CpnAccrlMthdMasterModel) model).saveRowValues(row);
    	else  if (model instanceof CurrencyMasterModel)
    		((CurrencyMasterModel) model).saveRowValues(row);
    	else  if (model instanceof ExchangeMasterModel)
    		((ExchangeMasterModel) model).saveRowValues(row);
    	else if (model instanceof FeeTypeMasterModel)
    		((FeeTypeMasterModel) model).saveRowValues(row);
    	else  if (model instanceof FirmMasterModel)
		    ((FirmMasterModel) model).saveRowValues(row);
    	else  if (model instanceof FunctionMasterModel)
	    	((FunctionMasterModel) model).saveRowValues(row);
		else if (model instanceof GLAcctMasterModel)
			((GLAcctMasterModel) model).saveRowValues(row);
		else if (model instanceof GLAcctTypeMasterModel)
			((GLAcctTypeMasterModel) model).saveRowValues(row);
		else if (model instanceof GLKeyMapModel)
			((GLKeyMapModel) model).saveRowValues(row);
		else if (model instanceof IdentGroupModel)
			((IdentGroupModel) model).saveRowValues(row);
		else if (model instanceof IdentMasterModel)
			((IdentMasterModel) model).saveRowValues(row);
		else  if (model instanceof InstrAliasModel)
	    	((InstrAliasModel) model).saveRowValues(row);
    	else if (model instanceof InstrEQModel)
    		 ((InstrEQModel) model).saveRowValues(row);
    	else if (model instanceof InstrEQOPTModel)
    		 ((InstrEQOPTModel) model).saveRowValues(row);
    	else if (model instanceof InstrFUTModel)
    		((InstrFUTModel) model).saveRowValues(row);
    	else if (model instanceof InstrFUTOPTModel)
    		((InstrFUTOPTModel) model).saveRowValues(row);
    	else if (model instanceof InstrCBONDModel)
    		((InstrCBONDModel) model).saveRowValues(row);
    	else if (model instanceof InstrBONDOPTModel)
	    		((InstrBONDOPTModel) model).saveRowValues(row);
    	else if (model instanceof InstrFOREXModel)
    		((InstrFOREXModel) model).saveRowValues(row);
    	else if (model instanceof InstrFOREXOPTModel)
    		((InstrFOREXOPTModel) model).saveRowValues(row);
    	else if (model instanceof InstrTradedOnModel)
    		((InstrTradedOnModel) model).saveRowValues(row);
    	else if (model instanceof InstrTypeMasterModel)
    		((InstrTypeMasterModel) model).saveRowValues(row);
    	else if (model instanceof IntPerMtlsModel)
    		((IntPerMtlsModel) model).saveRowValues(row);
    	else if (model instanceof IntPersonsMasterModel)
    		((IntPersonsMasterModel) model).saveRowValues(row);
		else if (model instanceof InvestEntMasterModel)
			((InvestEntMasterModel) model).saveRowValues(row);
		else if (model instanceof InvestorsMasterModel)
			((InvestorsMasterModel) model).saveRowValues(row);
    	else if (model instanceof MaterialsMasterModel)
    		((MaterialsMasterModel) model).saveRowValues(row);
	else if (model instanceof RealizedMatchMasterModel)
	((RealizedMatchMasterModel) model).saveRowValues(row);
	else if (model instanceof RealizedTaxItemsModel)
	((RealizedTaxItemsModel) model).saveRowValues(row);
		else if (model instanceof SettlePriceModel)
			((SettlePriceModel) model).saveRowValues(row);
    	else if (model instanceof SpecialComMasterModel)
    		((SpecialComMasterModel) model).saveRowValues(row);
    	else if (model instanceof SpecialMasterModel)
			((SpecialMasterModel) model).saveRowValues(row);
    	else if (model instanceof StrategyModel)
    		((StrategyModel) model).saveRowValues(row);
    	else if (model instanceof StrategyMasterModel)
	    	((StrategyMasterModel) model).saveRowValues(row);
    	else
    		{
            	// This nested block continues the same else-if chain. It is reached only when none
            	// of the types above matched, so it behaves exactly like further else-if branches.
            	// A type can be moved into or out of it without changing the result, as long as
            	// its position relative to any subclass or parent in the list is kept.
            	if (model instanceof TaxClassMasterModel)
        		((TaxClassMasterModel) model).saveRowValues(row);
            	else if (model instanceof TaxElecMasterModel)
        			((TaxElecMasterModel) model).saveRowValues(row);
                else if (model instanceof TaxNameMasterModel)
            		((TaxNameMasterModel) model).saveRowValues(row);
            	else if (model instanceof TaxTypeMasterModel)
    	    		((TaxTypeMasterModel) model).saveRowValues(row);
                else if (model instanceof TraderMasterModel)
            		((TraderMasterModel) model).saveRowValues(row);
    			else if (model instanceof TrdEditEQModel)
    	    		((TrdEditEQModel) model).saveRowValues(row);
    			else if (model instanceof TrdEditEQOPTModel)
    	    		((TrdEditEQOPTModel) model).saveRowValues(row);
                else if (model instanceof TrdEditFUTModel)
                ((TrdEditFUTModel) model).saveRowValues(row);
				else if (model instanceof TrdEditFUTOPTModel)
				((TrdEditFUTOPTModel) model).saveRowValues(row);
                else if (model instanceof TrdEditCBONDModel)
            		((TrdEditCBONDModel) model).saveRowValues(row);
                else if (model instanceof TrdEditBONDOPTModel)
                ((TrdEditBONDOPTModel) model).saveRowValues(row);
				else if (model instanceof TrdEditFOREXModel)
				((TrdEditFOREXModel) model).saveRowValues(row);
				else if (model instanceof TrdEditFOREXOPTModel)
				((TrdEditFOREXOPTModel) model).saveRowValues(row);
    		}
    	
    }
    
}
