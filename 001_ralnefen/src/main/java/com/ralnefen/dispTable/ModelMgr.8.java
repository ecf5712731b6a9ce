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
 * Routes row reset, new-row and memo-transaction calls to the matching
 * concrete table model, based on the model's runtime type.
 */
public class ModelMgr implements ModelIF
{
	/**
	 * Method resets row to prev values prior to any edits made to the row.
	 * @param model: table model holding the row
	 * @param int prevRow: previous row idx
	 * @return void
	 */
	@Override
	public void resetRowValues(AbstractTableModel model, int prevRow) {
		// Dispatch is by runtime type through an if/else chain, and the first instanceof test that
		// matches wins. If any model listed here ever extends another listed model, the subclass
		// branch must sit above its parent, or it will never be reached. A null model, or a model
		// type not listed, matches no branch, and the call returns without doing anything or
		// reporting an error. A new table model needs its own branch here, or row resets for that
		// table are skipped silently.
		if (model instanceof AccountMasterModel) {
			((AccountMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof AllocSchemeModel) {
			((AllocSchemeModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof AllocSchemeMasterModel) {
			((AllocSchemeMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof BasisAdjModel) {
			((BasisAdjModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof CategoryModel) {
			((CategoryModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof CategoryMasterModel) {
			((CategoryMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof ComBasisMasterModel) {
			((ComBasisMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof CommissionMasterModel) {
			((CommissionMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof CommissionRateModel) {
			((CommissionRateModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof ContactsMasterModel) {
			((ContactsMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof ConvRateModel) {
			((ConvRateModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof CountryMasterModel) {
			((CountryMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof CpnAccrlMthdMasterModel) {
			((CpnAccrlMthdMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof CurrencyMasterModel) {
			((CurrencyMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof ExchangeMasterModel) {
			((ExchangeMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof FeeTypeMasterModel) {
			((FeeTypeMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof FirmMasterModel) {
			((FirmMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof FunctionMasterModel) {
			((FunctionMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof GLAcctMasterModel) {
			((GLAcctMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof GLAcctTypeMasterModel) {
			((GLAcctTypeMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof GLKeyMapModel) {
			((GLKeyMapModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof IdentGroupModel) {
			((IdentGroupModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof IdentMasterModel) {
			((IdentMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InstrAliasModel) {
			((InstrAliasModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof InstrEQModel) {
			((InstrEQModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InstrEQOPTModel) {
			((InstrEQOPTModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InstrFUTModel) {
			((InstrFUTModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InstrFUTOPTModel) {
			((InstrFUTOPTModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof InstrCBONDModel) {
			((InstrCBONDModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof InstrBONDOPTModel) {
			((InstrBONDOPTModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof InstrFOREXModel) { 
			((InstrFOREXModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InstrFOREXOPTModel) {
			((InstrFOREXOPTModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InstrTradedOnModel) {
			((InstrTradedOnModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof InstrTypeMasterModel) {
			((InstrTypeMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof IntPerMtlsModel) {
			((IntPerMtlsModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof IntPersonsMasterModel) {
			((IntPersonsMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InvestEntMasterModel) {
			((InvestEntMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof InvestorsMasterModel) {
			((InvestorsMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof MaterialsMasterModel) {
			((MaterialsMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof RealizedTaxItemsModel) {
			((RealizedTaxItemsModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof RealizedMatchMasterModel) {
			((RealizedMatchMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof SettlePriceModel) {
			((SettlePriceModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof SpecialComMasterModel) {
			((SpecialComMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof SpecialMasterModel) {
			((SpecialMasterModel)model).resetRowValues(prevRow);
		}
		else if (model instanceof StrategyModel) {
			((StrategyModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof StrategyMasterModel) {
			((StrategyMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TaxClassMasterModel) {
			((TaxClassMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TaxElecMasterModel) {
			((TaxElecMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TaxNameMasterModel) {
			((TaxNameMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TaxTypeMasterModel) {
		 	((TaxTypeMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TraderMasterModel) {
		 	((TraderMasterModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditEQModel) {
			((TrdEditEQModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditEQOPTModel) {
			((TrdEditEQOPTModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditFUTModel) {
			((TrdEditFUTModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditFUTOPTModel) {
			((TrdEditFUTOPTModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditCBONDModel) {
			((TrdEditCBONDModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditBONDOPTModel) {
			((TrdEditBONDOPTModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditFOREXModel) {
			((TrdEditFOREXModel)model).resetRowValues(prevRow);			
		}
		else if (model instanceof TrdEditFOREXOPTModel) {
			((TrdEditFOREXOPTModel)model).resetRowValues(prevRow);			
		}				
	}
	
	/**
	 * Method to add new row and prefill columns with default values.
	 * @param model: table model to add the row to
	 * @return row idx for table where row added, or -1 for an unknown model
	 */
	@Override
	public int addNewRow(AbstractTableModel model) {
		// The result stays -1 when no branch matches, including for a null model, since instanceof
		// is false for null. Callers must check for -1 before using the value as a row index.
		int idx = -1;
		// CommissionRateModel and IntPerMtlsModel have no branch in this chain. They take a class
		// id column, so their rows are added through the overload that takes idCol, and passing
		// either one here returns -1.
		if (model instanceof AccountMasterModel) {
			idx = ((AccountMasterModel)model).addNewRow();
		}
		else if (model instanceof AllocSchemeModel) {
			// AllocSchemeModel is tested before AllocSchemeMasterModel, as in resetRowValues, and
			// CategoryModel and StrategyModel likewise come before their Master counterparts. Keep
			// the chains in the same order so that a model matching more than one test is routed
			// alike by each method.
			idx = ((AllocSchemeModel)model).addNewRow();
		}
		else if (model instanceof AllocSchemeMasterModel) {
			idx = ((AllocSchemeMasterModel)model).addNewRow();			
		}
		else if (model instanceof BasisAdjModel) {
			idx = ((BasisAdjModel)model).addNewRow();
		}
		else if (model instanceof CategoryModel) {
			idx = ((CategoryModel)model).addNewRow();
		}
		else if (model instanceof CategoryMasterModel) {
			idx = ((CategoryMasterModel)model).addNewRow();			
		}
		else if (model instanceof ComBasisMasterModel) {
			idx = ((ComBasisMasterModel)model).addNewRow();
		}
		else if (model instanceof CommissionMasterModel) {
			idx = ((CommissionMasterModel)model).addNewRow();
		}
		else if (model instanceof ContactsMasterModel) {
			idx = ((ContactsMasterModel)model).addNewRow();
		}		
		else if (model instanceof ConvRateModel) {
			idx = ((ConvRateModel)model).addNewRow();			
		}
		else if (model instanceof CountryMasterModel) {
			idx = ((CountryMasterModel)model).addNewRow();
		}
		else if (model instanceof CpnAccrlMthdMasterModel) {
		 	idx = ((CpnAccrlMthdMasterModel)model).addNewRow();					
		}
		else if (model instanceof CurrencyMasterModel) {
			idx = ((CurrencyMasterModel)model).addNewRow();
		}
		else if (model instanceof ExchangeMasterModel) {
		 	idx = ((ExchangeMasterModel)model).addNewRow();					
		}
		else if (model instanceof FeeTypeMasterModel) {
		 	idx = ((FeeTypeMasterModel)model).addNewRow();					
		}
		else if (model instanceof FirmMasterModel) {
		 	idx = ((FirmMasterModel)model).addNewRow();					
		}
		else if (model instanceof FunctionMasterModel) {
		 	idx = ((FunctionMasterModel)model).addNewRow();					
		}
		else if (model instanceof GLAcctMasterModel) {
			idx = ((GLAcctMasterModel)model).addNewRow();
		}
		else if (model instanceof GLAcctTypeMasterModel) {
		 	idx = ((GLAcctTypeMasterModel)model).addNewRow();					
		}
		else if (model instanceof GLKeyMapModel) {
		 	idx = ((GLKeyMapModel)model).addNewRow();					
		}
		else if (model instanceof IdentGroupModel) {
			idx = ((IdentGroupModel)model).addNewRow();
		}		
		else if (model instanceof IdentMasterModel) {
		 	idx = ((IdentMasterModel)model).addNewRow();			
		}		
		else if (model instanceof InstrAliasModel) {
			idx = ((InstrAliasModel)model).addNewRow();			
		}
		else if (model instanceof InstrEQModel) {
			idx = ((InstrEQModel)model).addNewRow();
		}			
		else if (model instanceof InstrEQOPTModel) {
		 	idx = ((InstrEQOPTModel)model).addNewRow();
		}			
		else if (model instanceof InstrFUTModel) {
		 	idx = ((InstrFUTModel)model).addNewRow();			
		}			
		else if (model instanceof InstrFUTOPTModel) {
			idx = ((InstrFUTOPTModel)model).addNewRow();
		}		
		else if (model instanceof InstrCBONDModel) {
			idx = ((InstrCBONDModel)model).addNewRow();
		}		
		else if (model instanceof InstrBONDOPTModel) {
		 	idx = ((InstrBONDOPTModel)model).addNewRow();			
		}		
		else if (model instanceof InstrFOREXModel) {
		 	idx = ((InstrFOREXModel)model).addNewRow();			
		}
		else if (model instanceof InstrFOREXOPTModel) {
		 	idx = ((InstrFOREXOPTModel)model).addNewRow();			
		}				
		else if (model instanceof InstrTradedOnModel) {
			idx = ((InstrTradedOnModel)model).addNewRow();			
		}
		else if (model instanceof InstrTypeMasterModel) {
		 	idx = ((InstrTypeMasterModel)model).addNewRow();			
		}
		else if (model instanceof IntPersonsMasterModel) {
		 	idx = ((IntPersonsMasterModel)model).addNewRow();			
		}
		else if (model instanceof InvestEntMasterModel) {
		 	idx = ((InvestEntMasterModel)model).addNewRow();			
		}
		else if (model instanceof InvestorsMasterModel) {
		 	idx = ((InvestorsMasterModel)model).addNewRow();			
		}
		else if (model instanceof MaterialsMasterModel) {
		 	idx = ((MaterialsMasterModel)model).addNewRow();			
		}
		else if (model instanceof RealizedMatchMasterModel) {
		 	idx = ((RealizedMatchMasterModel)model).addNewRow();			
		}
		else if (model instanceof RealizedTaxItemsModel) {
		 	idx = ((RealizedTaxItemsModel)model).addNewRow();			
		}
		else if (model instanceof SettlePriceModel) {
			idx = ((SettlePriceModel)model).addNewRow();			
		}
		else if (model instanceof SpecialComMasterModel) {
			idx = ((SpecialComMasterModel)model).addNewRow();
		}
		else if (model instanceof SpecialMasterModel) {
		 	idx = ((SpecialMasterModel)model).addNewRow();			
		}
		else if (model instanceof StrategyModel) {
		 	idx = ((StrategyModel)model).addNewRow();			
		}
		else if (model instanceof StrategyMasterModel) {
		 	idx = ((StrategyMasterModel)model).addNewRow();			
		}				
		else if (model instanceof TaxClassMasterModel) {
		 	idx = ((TaxClassMasterModel)model).addNewRow();			
		}		
		else if (model instanceof TaxElecMasterModel) {
		 	idx = ((TaxElecMasterModel)model).addNewRow();			
		}
		else if (model instanceof TaxNameMasterModel) {
		 	idx = ((TaxNameMasterModel)model).addNewRow();			
		}
		else if (model instanceof TaxTypeMasterModel) {
		 	idx = ((TaxTypeMasterModel)model).addNewRow();			
		}
		else if (model instanceof TraderMasterModel) {
		 	idx = ((TraderMasterModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditEQModel) {
			idx = ((TrdEditEQModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditEQOPTModel) {
			idx = ((TrdEditEQOPTModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditFUTModel) {
			idx = ((TrdEditFUTModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditFUTOPTModel) {
			idx = ((TrdEditFUTOPTModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditCBONDModel) {
			idx = ((TrdEditCBONDModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditBONDOPTModel) {
			idx = ((TrdEditBONDOPTModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditFOREXModel) {
			idx = ((TrdEditFOREXModel)model).addNewRow();			
		}
		else if (model instanceof TrdEditFOREXOPTModel) {
			idx = ((TrdEditFOREXOPTModel)model).addNewRow();			
		}				
		
		// The value is whatever the concrete model's addNewRow returned. This method does not
		// check it against the row count or fire any table event itself, so both are left to the
		// model.
		return idx; 
	}
	
	/**
	 * Method to add new row and prefill columns with default values.
	 * @param model: table model to add the row to
	 * @param String idCol: column name containing class id 
	 * @return row idx for table where row added, or -1 for an unknown model
	 */
	@Override
	public int addNewRow(AbstractTableModel model, String idCol) {
		// Only the two models that need a class id column are handled here. Every other model, and
		// null, yields -1, even a model that the single-argument addNewRow accepts.
		int idx = -1;
		if (model instanceof CommissionRateModel) {
			// idCol is passed through unchanged, so a null or unknown column name is left to the
			// model to handle.
			idx = ((CommissionRateModel)model).addNewRow(idCol);
		}
		else if (model instanceof IntPerMtlsModel) {
			idx = ((IntPerMtlsModel)model).addNewRow(idCol);
		}
		
		return idx; 
	}

	/**
	 * Method to show Memo Trans screen.
	 * @param model: table model to show the screen for
	 * @return void
	 */
	@Override
	public void showMemTransDlg(AbstractTableModel model) {
		// Only CommissionRateModel has a memo transaction screen. For any other model, or null,
		// the call does nothing, so no dialog appears and no error is raised.
		if (model instanceof CommissionRateModel) {
			((CommissionRateModel)model).showMemTransDlg();
		}
	}

	/**
	 * Method to save memo trans.
	 * @param model: table model holding the memo trans
	 * @return void
	 */
	@Override
	public void saveMemTrans(AbstractTableModel model) {
		// Saving is routed like showMemTransDlg: it reaches only CommissionRateModel and is a
		// silent no-op for every other model, so a caller gets no sign that nothing was saved.
		if (model instanceof CommissionRateModel) {
			((CommissionRateModel)model).saveMemTrans();
		}
	}
}
