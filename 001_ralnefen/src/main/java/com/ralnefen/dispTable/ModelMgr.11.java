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
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/*
 * Dispatches model operations (freeing resources, printing, deleting and
 * saving rows, loading records, and showing save dialogs) to the concrete
 * table model or panel type.
 */
public class ModelMgr implements ModelIF
{
	public void freeMemResources (AbstractTableModel model)
	{
		// Models not listed are skipped with no error, so callers need not check the type first.
		if (model instanceof SettlePriceModel)
		{
			((SettlePriceModel) model).freeMemResources ();
		}
		else if (model instanceof CommissionRateModel)
		{
			((CommissionRateModel) model).freeMemResources ();
		}
		else if (model instanceof ConvRateModel)
		{
			((ConvRateModel) model).freeMemResources ();
		}
		else if (model instanceof IntPerMtlsModel)
		{
			((IntPerMtlsModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditEQModel)
		{
			((TrdEditEQModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditEQOPTModel)
		{
			((TrdEditEQOPTModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditFUTModel)
		{
			((TrdEditFUTModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditFUTOPTModel)
		{
			((TrdEditFUTOPTModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditCBONDModel)
		{
			((TrdEditCBONDModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditBONDOPTModel)
		{
			((TrdEditBONDOPTModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditFOREXModel)
		{
			((TrdEditFOREXModel) model).freeMemResources ();
		}
		else if (model instanceof TrdEditFOREXOPTModel)
		{
			((TrdEditFOREXOPTModel) model).freeMemResources ();
		}
	}
	
	public void printAlloc (AbstractTableModel model, TrdEditBtnPanel btnPanel, int [] selrows)
	{
		// Only trade edit models print allocations. For any other model this does nothing, and
		// selrows is passed on unchanged.
		if (model instanceof TrdEditEQModel)
		{
			((TrdEditEQModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditEQOPTModel)
		{
			((TrdEditEQOPTModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditFUTModel)
		{
			((TrdEditFUTModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditFUTOPTModel)
		{
			((TrdEditFUTOPTModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditCBONDModel)
		{
			((TrdEditCBONDModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditBONDOPTModel)
		{
			((TrdEditBONDOPTModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditFOREXModel)
		{
			((TrdEditFOREXModel) model).printAlloc (btnPanel, selrows);
		}
		else if (model instanceof TrdEditFOREXOPTModel)
		{
			((TrdEditFOREXOPTModel) model).printAlloc (btnPanel, selrows);
		}
	}
	
	public int deleteTrade (AbstractTableModel model, TrdEditBtnPanel btnPanel, int selrow)
	{
		// Each trade edit model deletes through its own deleteTrade, with the button panel passed
		// along. The model's result is returned as is.
		if (model instanceof TrdEditEQModel)
		{
			return ((TrdEditEQModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditEQOPTModel)
		{
			return ((TrdEditEQOPTModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditFUTModel)
		{
			return ((TrdEditFUTModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditFUTOPTModel)
		{
			return ((TrdEditFUTOPTModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditCBONDModel)
		{
			return ((TrdEditCBONDModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditBONDOPTModel)
		{
			return ((TrdEditBONDOPTModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditFOREXModel)
		{
			return ((TrdEditFOREXModel) model).deleteTrade (btnPanel, selrow);
		}
		else if (model instanceof TrdEditFOREXOPTModel)
		{
			return ((TrdEditFOREXOPTModel) model).deleteTrade (btnPanel, selrow);
		}
		// -1 means the model is not one of the trade edit models, and nothing was deleted.
		return -1;
	}
	
	public int saveTblRec (AbstractTableModel model, int selrow)
	{
		// Each branch saves row selrow through its own model and returns that model's result
		// unchanged.
		if (model instanceof AccountMasterModel)
		{
			return ((AccountMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof AllocSchemeModel)
		{
			return ((AllocSchemeModel) model).saveTblRec (selrow);
		}
		else if (model instanceof AllocSchemeMasterModel)
		{
			return ((AllocSchemeMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof BasisAdjModel)
		{
			return ((BasisAdjModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CategoryModel)
		{
			return ((CategoryModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CategoryMasterModel)
		{
			return ((CategoryMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof ComBasisMasterModel)
		{
			return ((ComBasisMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CommissionMasterModel)
		{
			return ((CommissionMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CommissionRateModel)
		{
			return ((CommissionRateModel) model).saveTblRec (selrow);
		}
		else if (model instanceof ContactsMasterModel)
		{
			return ((ContactsMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof ConvRateModel)
		{
			return ((ConvRateModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CountryMasterModel)
		{
			return ((CountryMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CpnAccrlMthdMasterModel)
		{
			return ((CpnAccrlMthdMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof CurrencyMasterModel)
		{
			return ((CurrencyMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof ExchangeMasterModel)
		{
			return ((ExchangeMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof FeeTypeMasterModel)
		{
			return ((FeeTypeMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof FirmMasterModel)
		{
			return ((FirmMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof FunctionMasterModel)
		{
			return ((FunctionMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof GLAcctMasterModel)
		{
			return ((GLAcctMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof GLAcctTypeMasterModel)
		{
			return ((GLAcctTypeMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof GLKeyMapModel)
		{
			return ((GLKeyMapModel) model).saveTblRec (selrow);
		}
		else if (model instanceof IdentGroupModel)
		{
			return ((IdentGroupModel) model).saveTblRec (selrow);
		}
		else if (model instanceof IdentMasterModel)
		{
			return ((IdentMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrAliasModel)
		{
			return ((InstrAliasModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrEQModel)
		{
			return ((InstrEQModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrEQOPTModel)
		{
			return ((InstrEQOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrFUTModel)
		{
			return ((InstrFUTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrFUTOPTModel)
		{
			return ((InstrFUTOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrCBONDModel)
		{
			return ((InstrCBONDModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrBONDOPTModel)
		{
			return ((InstrBONDOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrFOREXModel)
		{
			return ((InstrFOREXModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrFOREXOPTModel)
		{
			return ((InstrFOREXOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrTradedOnModel)
		{
			return ((InstrTradedOnModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InstrTypeMasterModel)
		{
			return ((InstrTypeMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof IntPerMtlsModel)
		{
			return ((IntPerMtlsModel) model).saveTblRec (selrow);
		}
		else if (model instanceof IntPersonsMasterModel)
		{
			return ((IntPersonsMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InvestEntMasterModel)
		{
			return ((InvestEntMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof InvestorsMasterModel)
		{
			return ((InvestorsMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof MaterialsMasterModel)
		{
			return ((MaterialsMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof RealizedMatchMasterModel)
		{
			return ((RealizedMatchMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof RealizedTaxItemsModel)
		{
			return ((RealizedTaxItemsModel) model).saveTblRec (selrow);
		}
		else if (model instanceof SettlePriceModel)
		{
			return ((SettlePriceModel) model).saveTblRec (selrow);
		}
		else if (model instanceof SpecialComMasterModel)
		{
			return ((SpecialComMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof SpecialMasterModel)
		{
			return ((SpecialMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof StrategyModel)
		{
			return ((StrategyModel) model).saveTblRec (selrow);
		}
		else if (model instanceof StrategyMasterModel)
		{
			return ((StrategyMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TaxClassMasterModel)
		{
			return ((TaxClassMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TaxElecMasterModel)
		{
			return ((TaxElecMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TaxNameMasterModel)
		{
			return ((TaxNameMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TaxTypeMasterModel)
		{
			return ((TaxTypeMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TraderMasterModel)
		{
			return ((TraderMasterModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditEQModel)
		{
			return ((TrdEditEQModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditEQOPTModel)
		{
			return ((TrdEditEQOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditFUTModel)
		{
			return ((TrdEditFUTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditFUTOPTModel)
		{
			return ((TrdEditFUTOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditCBONDModel)
		{
			return ((TrdEditCBONDModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditBONDOPTModel)
		{
			return ((TrdEditBONDOPTModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditFOREXModel)
		{
			return ((TrdEditFOREXModel) model).saveTblRec (selrow);
		}
		else if (model instanceof TrdEditFOREXOPTModel)
		{
			return ((TrdEditFOREXOPTModel) model).saveTblRec (selrow);
		}
		// An unlisted model returns 0, whereas deleteRow and deleteTrade return -1. A caller that
		// checks only for -1 treats an unhandled model here as not failed.
		return 0;
	}
	
	public int deleteRow (AbstractTableModel model, int [] rows)
	{
		// Only models that support deleting individual rows are listed. The rows array is passed
		// on as given.
		if (model instanceof AllocSchemeModel)
		{
			return ((AllocSchemeModel) model).deleteRow (rows);
		}
		else if (model instanceof BasisAdjModel)
		{
			return ((BasisAdjModel) model).deleteRow (rows);
		}
		else if (model instanceof CategoryModel)
		{
			return ((CategoryModel) model).deleteRow (rows);
		}
		else if (model instanceof CommissionRateModel)
		{
			return ((CommissionRateModel) model).deleteRow (rows);
		}
		else if (model instanceof ConvRateModel)
		{
			return ((ConvRateModel) model).deleteRow (rows);
		}
		else if (model instanceof IdentGroupModel)
		{
			return ((IdentGroupModel) model).deleteRow (rows);
		}
		else if (model instanceof InstrAliasModel)
		{
			return ((InstrAliasModel) model).deleteRow (rows);
		}
		else if (model instanceof InstrTradedOnModel)
		{
			return ((InstrTradedOnModel) model).deleteRow (rows);
		}
		else if (model instanceof IntPerMtlsModel)
		{
			return ((IntPerMtlsModel) model).deleteRow (rows);
		}
		else if (model instanceof RealizedTaxItemsModel)
		{
			return ((RealizedTaxItemsModel) model).deleteRow (rows);
		}
		else if (model instanceof SettlePriceModel)
		{
			return ((SettlePriceModel) model).deleteRow (rows);
		}
		else if (model instanceof StrategyModel)
		{
			return ((StrategyModel) model).deleteRow (rows);
		}
		// -1 covers every model without row deletion, which in this list includes every master
		// model and every trade edit model.
		return -1;
	}
	
	public void loadAllRecs (AbstractTableModel model, int modelType, String mRecID)
	{
		switch (modelType)
		{
			// The model is cast without a check, so for types 2008 and 2034 it must be the
			// matching class or a ClassCastException is thrown. Any other type loads nothing.
			case 2008:
				((CommissionRateModel) model).loadAllRecs (mRecID);
				break;
			case 2034:
				((IntPerMtlsModel) model).loadAllRecs (mRecID);
				break;
		}
	}
	
	/**
	 * Only the listed type codes count as master tables. Every other code, including unknown ones,
	 * returns false.
	 */
	public boolean isMasterTable (int modelType)
	{
		boolean  ret;
		switch (modelType)
		{
			case 2000:
			case 2002:
			case 2005:
			case 2006:
			case 2007:
			case 2009:
			case 2011:
			case 2012:
			case 2013:
			case 2014:
			case 2015:
			case 2016:
			case 2017:
			case 2018:
			case 2019:
			case 2022:
			case 2024:
			case 2025:
			case 2026:
			case 2027:
			case 2028:
			case 2029:
			case 2030:
			case 2031:
			case 2033:
			case 2035:
			case 2036:
			case 2037:
			case 2040:
			case 2041:
			case 2044:
			case 2045:
			case 2047:
			case 2048:
			case 2049:
			case 2050:
			case 2051:
			case 2052:
				ret = true;
				break;
			default:
				ret = false;
		}
		return ret;
	}
	
	public void setDataModel (JFrame pObj, int modelType, AbstractTableModel model)
	{
		// Type codes outside the listed cases do nothing here.
		switch (modelType)
		{
			// trade entry model types
			case 2061:
			case 2062:
			case 2063:
			case 2064:
			case 2065:
			case 2066:
			case 2067:
			case 2068:
				((TrdEditUI) pObj).setDataModel (model);
				break;
		}
	}
	
	public JPanel getButtonPanel (JTable table, Object tblObj, JFrame pFrame, PersistIF pIF, ModelIF mIF, int modelType, DialogMgr dlgM, ActionListener tblKeyL, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{
		// The frame parameter is not passed to either panel; only the table, persistence, model
		// and dialog objects are.
		switch (modelType)
		{
			case 2061:
			case 2062:
			case 2063:
			case 2064:
			case 2065:
			case 2066:
			case 2067:
			case 2068:
				// Trade entry types get the trade edit panel. Every other type, including unknown
				// codes, falls back to DefBtnPanel, so this never returns null.
				return new TrdEditBtnPanel (table, tblObj, pIF, mIF, modelType, dlgM, tblKeyL, hm_txtFlds, hm_comboFlds);
			default:
				return new DefBtnPanel (table, tblObj, pIF, mIF, modelType, dlgM, tblKeyL, hm_txtFlds, hm_comboFlds);
		}
	}
	
	public JPopupMenu getPopupMenu (JPanel btnPanel) throws Exception
	{
		if (btnPanel instanceof DefBtnPanel)
		{
			// Both panel types build the same DefPopUp. Only the set of button actions they supply
			// differs.
			return new DefPopUp (((DefBtnPanel) btnPanel).getBtnActions ());
		}
		else if (btnPanel instanceof TrdEditBtnPanel)
		{
			return new DefPopUp (((TrdEditBtnPanel) btnPanel).getBtnActions ());
		}
		// Any other panel type yields null, so the caller must check before attaching or showing
		// the popup.
		return null;
	}
	
	public MouseListener getMouseListener (AbstractTableModel model, int modelType, JTable table, PersistIF pIF, ModelIF mIF, DialogMgr dlgM, JPopupMenu popup, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{
		// All model types share one listener class. modelType is handed on so the listener can
		// vary its behaviour per type.
		return new DefMouseListener (model, modelType, table, pIF, mIF, dlgM, popup, hm_txtFlds, hm_comboFlds);
	}
	
	public int showSaveDialog (JTable table, ModelIF mIF, int modelType, DialogMgr dlgM, int selRow)
	{
		int ret = 0;
		// saveRet starts at 1. In the trade branch, a dialog answer other than 0 or 1 therefore
		// returns 1 without saving. The default branch instead turns every non-zero answer into
		// -1.
		int saveRet = 1;
		// The model is taken from the table itself, so the save applies to whatever model the
		// table currently holds.
		AbstractTableModel dataModel = (AbstractTableModel) table.getModel ();
		switch (modelType)
		{
			case 2061:
			case 2062:
			case 2063:
			case 2064:
			case 2065:
			case 2066:
			case 2067:
			case 2068:
				Object [] dlgBtns = DialogMgr.TrdEditAllocBtns;
				// dlgBtns[0] is the preselected choice. An answer of 0 allocates by saving the
				// row, and 1 cancels and returns -1.
				ret = dlgM.showDialog ("Allocate Trade?", 3, dlgBtns, dlgBtns [0]);
				if (ret == 0)
				{
					// The save goes through mIF rather than this object, so the ModelIF the caller
					// passes decides which saveTblRec runs.
					saveRet = mIF.saveTblRec (dataModel, selRow);
					if (saveRet == -1)
					{
						// Only -1 is reported as a failure here. Any other save result is passed
						// back to the caller without a message.
						dlgM.showDialog ("Allocation Failed!", 0);
					}
				}
				else if (ret == 1)
				{
					// Cancelling still reports failure (-1) so the caller does not treat the trade
					// as processed.
					dlgM.showDialog ("Allocation Canceled.\nTrade Not Processed!", 1);
					saveRet = -1;
				}
				break;
			default:
				// Switch cases share one scope, so dlgBtns, declared in the trade case, is visible
				// here but not assigned. It must be assigned in this branch before it is read.
				dlgBtns = DialogMgr.DefSaveBtns;
				// Answer 0 saves the row. Any other answer, including closing the dialog, is
				// treated as not saved.
				ret = dlgM.showDialog ("Save Changes?", 3, dlgBtns, dlgBtns [0]);
				if (ret == 0)
				{
					saveRet = mIF.saveTblRec (dataModel, selRow);
					// Only 1, -1 and -1062 produce a message. Any other result, such as the 0 that
					// ModelMgr.saveTblRec returns for an unlisted model, is returned silently.
					if (saveRet == 1 && ret == 0)
					{
						dlgM.showDialog ("Record Changes Saved!", 1);
					}
					else if (saveRet == -1)
					{
						dlgM.showDialog ("Save Unsuccessful!", 0);
					}
					// duplicate key value reported by the save
					else if (saveRet == -1062)
					{
						dlgM.showDialog ("ERROR: Duplicate Key Column Value!\nThe record you are attempting to save\ncontains a value that is duplicated\nby another record!.", 0);
					}
				}
				else
				{
					saveRet = -1;
				}
		}
		return saveRet;
	}
}
