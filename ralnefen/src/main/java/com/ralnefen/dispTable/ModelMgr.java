/*
 * Routes operations on Swing table models to the concrete classes of the dataModels package, and
 * builds those models and their surrounding controls from integer model-type IDs defined in
 * ModelDefs. Callers hold a model only as an AbstractTableModel, so most methods test its runtime
 * class with a chain of instanceof checks, cast it, and call the same-named method on the first
 * match. Unmatched or null models get a fixed fallback such as null, -1, 0, false or no call at
 * all. A few methods switch on a ModelDefs ID instead, usually one obtained from getModelID. The
 * class has no fields, so each result depends only on the arguments and the models' own state.
 */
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
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.persistObj.PersistIF;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * 
 * This class is associated with table model models.  It provides methods that relate to only model data.
 * 
 */

public class ModelMgr implements ModelIF
{

	/**
	 * Nothing is set up here, yet the throws clause forces any code creating a manager to handle
	 * Exception. With no fields to fill, one instance can be shared by any number of tables and
	 * models without carrying state from one call to the next. Every method below works on the
	 * model or ID it is handed.
	 */
	public ModelMgr() 
		throws Exception
	{
	}	
	
	
	/**
	 * 
	 * This method returns the model id associated with a string equivalent.
	 * It is case sensitive.
	 * 
	 * @param aValue identifies the model
	 * 
	 */

	public int getModelID( String aValue )
	{
		// The result is a ModelDefs constant, the kind of value that getDataModel, isMasterTable,
		// setDataModel, getButtonPanel, showSaveDialog and loadAllRecs switch on. The string is
		// the only input, so the same name always gives the same ID.
		int	ret;
		// Zero is the fallback that survives when no branch below matches. The method has no
		// separate "not found" signal, so a caller that needs to tell an unknown name apart must
		// compare the result with 0 itself.
		ret = 0;
		
		// compareTo returning 0 means exact, case-sensitive equality, so "AccountMaster" yields
		// ACCOUNTMASTER_MODEL_ID while "accountmaster" or "AccountMaster " falls through every
		// branch and leaves 0. A null aValue throws NullPointerException right here, before any
		// comparison succeeds. The spelling rule is mixed. Master and link tables use bare names
		// such as "CurrencyMaster" or "AllocScheme", while instrument and trade-edit types need
		// the Model suffix, as in "InstrEQModel" or "TrdEditFUTModel".
		if ( aValue.compareTo("AccountMaster") == 0 )
			ret = ModelDefs.ACCOUNTMASTER_MODEL_ID;
		else if ( aValue.compareTo("AllocScheme") == 0 )
			ret = ModelDefs.ALLOCSCHEME_MODEL_ID;
		else if ( aValue.compareTo("AllocSchemeMaster") == 0 )
			ret = ModelDefs.ALLOCSCHEMEMASTER_MODEL_ID;
		else if ( aValue.compareTo("BasisAdj") == 0 )
			ret = ModelDefs.BASISADJ_MODEL_ID;
		else if ( aValue.compareTo("Category") == 0 )
			ret = ModelDefs.CATEGORY_MODEL_ID;
		else if ( aValue.compareTo("CategoryMaster") == 0 )
			ret = ModelDefs.CATEGORYMASTER_MODEL_ID;
		else if ( aValue.compareTo("ComBasisMaster") == 0 )
			ret = ModelDefs.COMBASISMASTER_MODEL_ID;
		else if ( aValue.compareTo("CommissionMaster") == 0 )
			ret = ModelDefs.COMMISSIONMASTER_MODEL_ID;
		else if ( aValue.compareTo("CommissionRate") == 0 )
			ret = ModelDefs.COMMISSIONRATE_MODEL_ID;	
		else if ( aValue.compareTo("ContactsMaster") == 0 )
			ret = ModelDefs.CONTACTSMASTER_MODEL_ID;	
		else if ( aValue.compareTo("ConvRate") == 0 )
			ret = ModelDefs.CONVRATE_MODEL_ID;
		else if ( aValue.compareTo("CountryMaster") == 0 )
			ret = ModelDefs.COUNTRYMASTER_MODEL_ID;	
		else if ( aValue.compareTo("CpnAccrlMthdMaster") == 0 )
			ret = ModelDefs.CPNACCRLMTHDMASTER_MODEL_ID;
		else if ( aValue.compareTo("CurrencyMaster") == 0 )
			ret = ModelDefs.CURRENCYMASTER_MODEL_ID;
		else if ( aValue.compareTo("ExchangeMaster") == 0 )
			ret = ModelDefs.EXCHANGEMASTER_MODEL_ID;
		else if ( aValue.compareTo("FeeTypeMaster") == 0 )
			ret = ModelDefs.FEETYPEMASTER_MODEL_ID;
		else if ( aValue.compareTo("FirmMaster") == 0 )
			ret = ModelDefs.FIRMMASTER_MODEL_ID;
		else if ( aValue.compareTo("FunctionMaster") == 0 )
			ret = ModelDefs.FUNCTIONMASTER_MODEL_ID;
		else if ( aValue.compareTo("GLAcctMaster") == 0 )
			ret = ModelDefs.GLACCTMASTER_MODEL_ID;
		else if ( aValue.compareTo("GLAcctTypeMaster") == 0 )
			ret = ModelDefs.GLACCTTYPEMASTER_MODEL_ID;
		else if ( aValue.compareTo("GLKeyMap") == 0 )
			ret = ModelDefs.GLKEYMAP_MODEL_ID;
		else if ( aValue.compareTo("IdentGroup") == 0 )
			ret = ModelDefs.IDENTGROUP_MODEL_ID;
		else if ( aValue.compareTo("IdentMaster") == 0 )
			ret = ModelDefs.IDENTMASTER_MODEL_ID;
		else if ( aValue.compareTo("InstrAlias") == 0 )
			ret = ModelDefs.INSTRALIAS_MODEL_ID;
		else if ( aValue.compareTo("InstrEQModel") == 0 )
			ret = ModelDefs.INSTR_EQ_MODEL_ID;
		else if ( aValue.compareTo("InstrEQOPTModel") == 0 )
			ret = ModelDefs.INSTR_EQOPT_MODEL_ID;
		else if ( aValue.compareTo("InstrFUTModel") == 0 )
			ret = ModelDefs.INSTR_FUT_MODEL_ID;
		else if ( aValue.compareTo("InstrFUTOPTModel") == 0 )
			ret = ModelDefs.INSTR_FUTOPT_MODEL_ID;
		else if ( aValue.compareTo("InstrFUTOPTModel") == 0 )
			ret = ModelDefs.INSTR_FUTOPT_MODEL_ID;
		else if ( aValue.compareTo("InstrCBONDModel") == 0 )
			ret = ModelDefs.INSTR_CBOND_MODEL_ID;
		else if ( aValue.compareTo("InstrBONDOPTModel") == 0 )
			ret = ModelDefs.INSTR_BONDOPT_MODEL_ID;
		else if ( aValue.compareTo("InstrFOREXModel") == 0 )
			ret = ModelDefs.INSTR_FOREX_MODEL_ID;
		else if ( aValue.compareTo("InstrFOREXOPTModel") == 0 )
			ret = ModelDefs.INSTR_FOREXOPT_MODEL_ID;
		else if ( aValue.compareTo("InstrTradedOn") == 0 )
			ret = ModelDefs.INSTRTRADEDON_MODEL_ID;		
		else if ( aValue.compareTo("InstrTypeMaster") == 0 )
			ret = ModelDefs.INSTRTYPEMASTER_MODEL_ID;
		else if ( aValue.compareTo("IntPerMtls") == 0 )
			ret = ModelDefs.INTPERMTLS_MODEL_ID;
		else if ( aValue.compareTo("IntPersonsMaster") == 0 )
			ret = ModelDefs.INTPERSONSMASTER_MODEL_ID;
		else if ( aValue.compareTo("InvestEntMaster") == 0 )
			ret = ModelDefs.INVESTENTMASTER_MODEL_ID;
		else if ( aValue.compareTo("InvestorsMaster") == 0 )
			ret = ModelDefs.INVESTORSMASTER_MODEL_ID;		
		
		else if ( aValue.compareTo("MaterialsMaster") == 0 )
			ret = ModelDefs.MATERIALSMASTER_MODEL_ID;
		else if ( aValue.compareTo("RealizedMatchMaster") == 0 )
			ret = ModelDefs.REALIZEDMATCHMASTER_MODEL_ID;
		else if ( aValue.compareTo("RealizedTaxItems") == 0 )
			ret = ModelDefs.REALIZEDTAXITEMS_MODEL_ID;	
		else if ( aValue.compareTo("SettlePrice") == 0 )
			ret = ModelDefs.SETTLEPRICE_MODEL_ID;		
		else if ( aValue.compareTo("SpecialComMaster") == 0 )
			ret = ModelDefs.SPECIALCOMMASTER_MODEL_ID;
		else if ( aValue.compareTo("SpecialMaster") == 0 )
			ret = ModelDefs.SPECIALMASTER_MODEL_ID;
		else if ( aValue.compareTo("Strategy") == 0 )
			ret = ModelDefs.STRATEGY_MODEL_ID;
		else if ( aValue.compareTo("StrategyMaster") == 0 )
			ret = ModelDefs.STRATEGYMASTER_MODEL_ID;
		else if ( aValue.compareTo("TaxClassMaster") == 0 )
			ret = ModelDefs.TAXCLASSMASTER_MODEL_ID;
		else if ( aValue.compareTo("TaxElecMaster") == 0 )
			ret = ModelDefs.TAXELECMASTER_MODEL_ID;			
		else if ( aValue.compareTo("TaxNameMaster") == 0 )
			ret = ModelDefs.TAXNAMEMASTER_MODEL_ID;
		else if ( aValue.compareTo("TaxTypeMaster") == 0 )
			ret = ModelDefs.TAXTYPEMASTER_MODEL_ID;
		else if ( aValue.compareTo("TraderMaster") == 0 )
			ret = ModelDefs.TRADERMASTER_MODEL_ID;
					
		else if ( aValue.compareTo("TrdEditEQModel") == 0 )
			ret = ModelDefs.TRDEDIT_EQ_MODEL_ID;
		else if ( aValue.compareTo("TrdEditEQOPTModel") == 0 )
			ret = ModelDefs.TRDEDIT_EQOPT_MODEL_ID;
		else if ( aValue.compareTo("TrdEditFUTModel") == 0 )
			ret = ModelDefs.TRDEDIT_FUT_MODEL_ID;
		else if ( aValue.compareTo("TrdEditFUTOPTModel") == 0 )
			ret = ModelDefs.TRDEDIT_FUTOPT_MODEL_ID;
		else if ( aValue.compareTo("TrdEditFUTOPTModel") == 0 )
			ret = ModelDefs.TRDEDIT_FUTOPT_MODEL_ID;
		else if ( aValue.compareTo("TrdEditCBONDModel") == 0 )
			ret = ModelDefs.TRDEDIT_CBOND_MODEL_ID;
		else if ( aValue.compareTo("TrdEditBONDOPTModel") == 0 )
			ret = ModelDefs.TRDEDIT_BONDOPT_MODEL_ID;
		else if ( aValue.compareTo("TrdEditFOREXModel") == 0 )
			ret = ModelDefs.TRDEDIT_FOREX_MODEL_ID;
		else if ( aValue.compareTo("TrdEditFOREXOPTModel") == 0 )
			ret = ModelDefs.TRDEDIT_FOREXOPT_MODEL_ID;
		
		// Only the first matching branch assigns ret, and nothing after the chain changes it. The
		// returned ID for a recognised name is therefore exactly the constant on that branch, and
		// a name not listed anywhere returns 0 unchanged.
		return( ret );
	}
	

	
	/**
	 * 
	 * This method returns the appropriate model, or null for an unknown model type
	 * 
	 * @param modelType identifies the model type
	 * @param pObj identifies the panel on which the table resides
	 * @param pIF identifies the persistence interface
	 * @param mIF identifies the interface associated with the model
	 * @param dlgM identifies the dialog manager
	 * 
	 */
	
	public AbstractTableModel getDataModel( int modelType, TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM )
  		throws Exception
	{
		// Holds the newly built model, or stays null when modelType is none of the cases below.
		// The caller receives that null and must check it before handing the model to a table or
		// to any dispatch method here. Those methods would otherwise just take their fallback
		// paths.
		AbstractTableModel ret;
		// The null start value is what the default case returns. That case only breaks out of the
		// switch and never assigns ret.
		ret = null;
		
		// Each case builds its model with the same four arguments in the same order: the table
		// panel, the persistence interface, the ModelIF passed in, and the dialog manager. Any
		// exception a constructor throws is not caught here and leaves through the method's throws
		// clause. The caller then gets no model at all rather than a partly built one.
		switch ( modelType )
		{
			// Example: getModelID("AccountMaster") returns ACCOUNTMASTER_MODEL_ID, and this case
			// turns it into a new AccountMasterModel. A new model type needs a case here, a name
			// in getModelID and branches in the instanceof dispatchers below. Otherwise those
			// methods silently take their fallbacks for it.
			case ModelDefs.ACCOUNTMASTER_MODEL_ID:
				// A fresh instance is created on every call. Two tables opened with the same ID
				// get separate models that do not share rows, selection or edit state.
				ret = new AccountMasterModel( pObj, pIF, mIF, dlgM);
				break;
				
			case ModelDefs.ALLOCSCHEME_MODEL_ID:
				ret = new AllocSchemeModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.ALLOCSCHEMEMASTER_MODEL_ID:
				ret = new AllocSchemeMasterModel( pObj, pIF, mIF, dlgM );
				break;
				
			case ModelDefs.BASISADJ_MODEL_ID:
				ret = new BasisAdjModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.CATEGORY_MODEL_ID:
				ret = new CategoryModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.CATEGORYMASTER_MODEL_ID:
				ret = new CategoryMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.COMBASISMASTER_MODEL_ID:
				ret = new ComBasisMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.COMMISSIONMASTER_MODEL_ID:
				ret = new CommissionMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			// CommissionRateModel is one of the two types that also accept addNewRow with an id
			// column name and loadAllRecs with a master record ID. It is the only type that
			// answers showMemTransDlg and saveMemTrans.
			case ModelDefs.COMMISSIONRATE_MODEL_ID:
				ret = new CommissionRateModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.CONTACTSMASTER_MODEL_ID:
				ret = new ContactsMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.CONVRATE_MODEL_ID:
				ret = new ConvRateModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.COUNTRYMASTER_MODEL_ID:
				ret = new CountryMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.CPNACCRLMTHDMASTER_MODEL_ID:
				ret = new CpnAccrlMthdMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.CURRENCYMASTER_MODEL_ID:
				ret = new CurrencyMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.EXCHANGEMASTER_MODEL_ID:
				ret = new ExchangeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.FEETYPEMASTER_MODEL_ID:
				ret = new FeeTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.FIRMMASTER_MODEL_ID:
				ret = new FirmMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.FUNCTIONMASTER_MODEL_ID:
				ret = new FunctionMasterModel( pObj, pIF, mIF, dlgM);		
				break;
			
			case ModelDefs.GLACCTMASTER_MODEL_ID:
				ret = new GLAcctMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.GLACCTTYPEMASTER_MODEL_ID:
				ret = new GLAcctTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.GLKEYMAP_MODEL_ID:
				ret = new GLKeyMapModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.IDENTGROUP_MODEL_ID:
				ret = new IdentGroupModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.IDENTMASTER_MODEL_ID:
				ret = new IdentMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTRALIAS_MODEL_ID:
				ret = new InstrAliasModel( pObj, pIF, mIF, dlgM);		
				break;
				
			// The instrument models from here through INSTR_FOREXOPT_MODEL_ID carry no Master in
			// their class names. isMasterTable still reports their IDs as master tables, and
			// getMasterIDValue serves them.
			case ModelDefs.INSTR_EQ_MODEL_ID:
				ret = new InstrEQModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_EQOPT_MODEL_ID:
				ret = new InstrEQOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_FUT_MODEL_ID:
				ret = new InstrFUTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_FUTOPT_MODEL_ID:
				ret = new InstrFUTOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_CBOND_MODEL_ID:
				ret = new InstrCBONDModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_BONDOPT_MODEL_ID:
				ret = new InstrBONDOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_FOREX_MODEL_ID:
				ret = new InstrFOREXModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTR_FOREXOPT_MODEL_ID:
				ret = new InstrFOREXOPTModel( pObj, pIF, mIF, dlgM);		
				break;
			
			// InstrTradedOnModel is outside the master set. It is one of the types whose rows can
			// be removed through deleteRow.
			case ModelDefs.INSTRTRADEDON_MODEL_ID:
				ret = new InstrTradedOnModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INSTRTYPEMASTER_MODEL_ID:
				ret = new InstrTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			// IntPerMtlsModel shares with CommissionRateModel the addNewRow overload taking an id
			// column and the loadAllRecs method. It is also one of the non-trade types that
			// freeMemResources reaches.
			case ModelDefs.INTPERMTLS_MODEL_ID:
				ret = new IntPerMtlsModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INTPERSONSMASTER_MODEL_ID:
				ret = new IntPersonsMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.INVESTENTMASTER_MODEL_ID:	
				ret = new InvestEntMasterModel( pObj, pIF, mIF, dlgM);		
				break;	
				
			case ModelDefs.INVESTORSMASTER_MODEL_ID:
				ret = new InvestorsMasterModel( pObj, pIF, mIF, dlgM);		
				break;					
				
			case ModelDefs.MATERIALSMASTER_MODEL_ID:
				ret = new MaterialsMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.REALIZEDMATCHMASTER_MODEL_ID:
				ret = new RealizedMatchMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.REALIZEDTAXITEMS_MODEL_ID:
				ret = new RealizedTaxItemsModel( pObj, pIF, mIF, dlgM);		
				break;
				
			// SettlePriceModel is one of the non-trade types that freeMemResources calls into. The
			// others are CommissionRateModel, ConvRateModel and IntPerMtlsModel.
			case ModelDefs.SETTLEPRICE_MODEL_ID:
				ret = new SettlePriceModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.SPECIALCOMMASTER_MODEL_ID:	
				ret = new SpecialComMasterModel( pObj, pIF, mIF, dlgM);		
				break;		
				
			case ModelDefs.SPECIALMASTER_MODEL_ID:	
				ret = new SpecialMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.STRATEGY_MODEL_ID:
				ret = new StrategyModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.STRATEGYMASTER_MODEL_ID:
				ret = new StrategyMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TAXCLASSMASTER_MODEL_ID:
				ret = new TaxClassMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TAXELECMASTER_MODEL_ID:
				ret = new TaxElecMasterModel( pObj, pIF, mIF, dlgM);		
				break;	
				
			case ModelDefs.TAXNAMEMASTER_MODEL_ID:
				ret = new TaxNameMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TAXTYPEMASTER_MODEL_ID:
				ret = new TaxTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRADERMASTER_MODEL_ID:
				ret = new TraderMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			// The trade-edit cases from here through TRDEDIT_FOREXOPT_MODEL_ID form the group
			// handled by saveEdit, printAlloc and deleteTrade. The same group gets a
			// TrdEditBtnPanel in getButtonPanel, the allocation prompt in showSaveDialog, and a
			// cast of the frame to TrdEditUI in setDataModel.
			case ModelDefs.TRDEDIT_EQ_MODEL_ID:
				ret = new TrdEditEQModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_EQOPT_MODEL_ID:
				ret = new TrdEditEQOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_FUT_MODEL_ID:
				ret = new TrdEditFUTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_FUTOPT_MODEL_ID:
				ret = new TrdEditFUTOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_CBOND_MODEL_ID:
				ret = new TrdEditCBONDModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_BONDOPT_MODEL_ID:
				ret = new TrdEditBONDOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_FOREX_MODEL_ID:
				ret = new TrdEditFOREXModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case ModelDefs.TRDEDIT_FOREXOPT_MODEL_ID:
				ret = new TrdEditFOREXOPTModel( pObj, pIF, mIF, dlgM);		
				break;	
				
			// Any ID not listed above, including the 0 that getModelID returns for an unknown
			// name, ends here with ret still null.
			default:
				break;
		}
		
		return( ret );
	}
	
   //==================================
   // setInitComboVals
   //==================================
   public
   void setInitComboVals(AbstractTableModel model_p, int row_pa,
                     HashMap hm_p)
   {
      // Forwards a row index and a raw HashMap to the model's own setInitComboVals. Whether the
      // map is read from or filled is decided by each model, not here. The else-if chain makes at
      // most one call. A model of an unlisted class, or a null model_p, fails every instanceof
      // test, so nothing happens and no error is raised.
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
      // delRows_pa goes to the model as given. The order of the indices, duplicates and
      // out-of-range values are left to the model's clearRows to handle. An unlisted or null model
      // matches no branch and the call is dropped quietly.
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


//Call cancel changes for a single object in the model's list of objects
	@Override
	public int cancelChanges(AbstractTableModel amodel, int tabrow) {
		// The first instanceof test that matches makes the one call. tabrow is forwarded
		// unchanged, and the model's own cancelChanges decides which pending edits are discarded
		// for that row. Anything it returns is not examined here.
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
		// The wrapper reports 1 in every case, including when no branch matched and nothing was
		// cancelled. A caller cannot use this value to learn whether any change was undone.
		return 1;

	}
	//Run the search of the given model
	@Override
	public int getSearchResults(AbstractTableModel amodel) {
		// Asks the matching model to run its search, using whatever criteria that model already
		// holds. No search arguments pass through this method. Any result the model produces is
		// not read here, and its rows stay inside the model itself.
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
		// Like cancelChanges, this returns 1 whether or not a model ran a search. A caller that
		// needs the outcome must inspect the model afterwards, for example its row count.
		return 1;
		
	}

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
        // id is returned unchanged when the model is none of the classes below, and also when
        // model is null. In those cases no model method is called.
        String id = "";
        // The classes in this chain are exactly those whose IDs make isMasterTable return true:
        // the Master models plus the instrument models. When a master type is added or removed,
        // both lists must change together to stay consistent.
        if (model instanceof AccountMasterModel) {
            // selrow is passed as is. Whether it is a view row or a model row, and what happens
            // when it lies outside the data, is decided inside each model's getMasterIDValue.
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
            // The instrument models are served here even though their class names lack Master.
            // That matches their presence among the master IDs in isMasterTable.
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
        // The string comes straight from the matched model, so any trimming, formatting or null
        // handling happens there and not in this wrapper.
        return id;
    }

    /**
     * Unregisters the combo columns of the given model, if its type is known.
     *
     * @param model DB Table model of the underlying table
     */
    @Override
    public void unRegisterComboCols(AbstractTableModel model) {
        // Asks the matching model to drop its combo-column registrations. What those registrations
        // are and where they are kept is internal to each model. The else-if chain reaches at most
        // one model; an unlisted or null model is skipped without any call.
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


    /**
     * Each check below is a separate if that returns at once, rather than an else-if chain. The
     * effect is the same, since the first class that matches ends the method with that model's
     * answer.
     */
    @Override
    // This routine is for the retrieval of the state of editability of the contents of a type specific model
    public boolean getEditState(AbstractTableModel model) {

        // The returned flag is the model's own edit state, read live on each call. Nothing is
        // cached here, so a later setEditState on the same model is visible at once through this
        // method.
        if (model instanceof AccountMasterModel) {
            return ((AccountMasterModel) model).getEditState();
        }
        if (model instanceof AllocSchemeModel) {
            return ((AllocSchemeModel) model).getEditState();
        }
        if (model instanceof AllocSchemeMasterModel) {
            return ((AllocSchemeMasterModel) model).getEditState();
        }
        if (model instanceof BasisAdjModel) {
            return ((BasisAdjModel) model).getEditState();
        }
        if (model instanceof CategoryModel) {
            return ((CategoryModel) model).getEditState();
        }
        if (model instanceof CategoryMasterModel) {
            return ((CategoryMasterModel) model).getEditState();
        }
        if (model instanceof ComBasisMasterModel) {
            return ((ComBasisMasterModel) model).getEditState();
        }
        if (model instanceof CommissionMasterModel) {
            return ((CommissionMasterModel) model).getEditState();
        }
        if (model instanceof CommissionRateModel) {
            return ((CommissionRateModel) model).getEditState();
        }
        if (model instanceof ContactsMasterModel) {
            return ((ContactsMasterModel) model).getEditState();
        }
        if (model instanceof ConvRateModel) {
            return ((ConvRateModel) model).getEditState();
        }
        if (model instanceof CountryMasterModel) {
            return ((CountryMasterModel) model).getEditState();
        }
        if (model instanceof CpnAccrlMthdMasterModel) {
            return ((CpnAccrlMthdMasterModel) model).getEditState();
        }
        if (model instanceof CurrencyMasterModel) {
            return ((CurrencyMasterModel) model).getEditState();
        }
        if (model instanceof ExchangeMasterModel) {
            return ((ExchangeMasterModel) model).getEditState();
        }
        if (model instanceof FeeTypeMasterModel) {
            return ((FeeTypeMasterModel) model).getEditState();
        }
        if (model instanceof FirmMasterModel) {
            return ((FirmMasterModel) model).getEditState();
        }
        if (model instanceof FunctionMasterModel) {
            return ((FunctionMasterModel) model).getEditState();
        }
        if (model instanceof GLAcctMasterModel) {
            return ((GLAcctMasterModel) model).getEditState();
        }
        if (model instanceof GLAcctTypeMasterModel) {
            return ((GLAcctTypeMasterModel) model).getEditState();
        }
        if (model instanceof GLKeyMapModel) {
            return ((GLKeyMapModel) model).getEditState();
        }
        if (model instanceof IdentGroupModel) {
            return ((IdentGroupModel) model).getEditState();
        }
        if (model instanceof IdentMasterModel) {
            return ((IdentMasterModel) model).getEditState();
        }
        if (model instanceof InstrAliasModel) {
            return ((InstrAliasModel) model).getEditState();
        }
        if (model instanceof InstrEQModel) {
            return ((InstrEQModel) model).getEditState();
        }
        if (model instanceof InstrEQOPTModel) {
            return ((InstrEQOPTModel) model).getEditState();
        }
        if (model instanceof InstrFUTModel) {
            return ((InstrFUTModel) model).getEditState();
        }
        if (model instanceof InstrFUTOPTModel) {
            return ((InstrFUTOPTModel) model).getEditState();
        }
        if (model instanceof InstrCBONDModel) {
            return ((InstrCBONDModel) model).getEditState();
        }
        if (model instanceof InstrBONDOPTModel) {
            return ((InstrBONDOPTModel) model).getEditState();
        }
        if (model instanceof InstrFOREXModel) {
            return ((InstrFOREXModel) model).getEditState();
        }
        if (model instanceof InstrFOREXOPTModel) {
            return ((InstrFOREXOPTModel) model).getEditState();
        }
        if (model instanceof InstrTradedOnModel) {
            return ((InstrTradedOnModel) model).getEditState();
        }
        if (model instanceof InstrTypeMasterModel) {
            return ((InstrTypeMasterModel) model).getEditState();
        }
        if (model instanceof IntPerMtlsModel) {
            return ((IntPerMtlsModel) model).getEditState();
        }
        if (model instanceof IntPersonsMasterModel) {
            return ((IntPersonsMasterModel) model).getEditState();
        }
        if (model instanceof InvestEntMasterModel) {
            return ((InvestEntMasterModel) model).getEditState();
        }
        if (model instanceof InvestorsMasterModel) {
            return ((InvestorsMasterModel) model).getEditState();
        }
        if (model instanceof MaterialsMasterModel) {
            return ((MaterialsMasterModel) model).getEditState();
        }
        if (model instanceof RealizedTaxItemsModel) {
            return ((RealizedTaxItemsModel) model).getEditState();
        }
        if (model instanceof RealizedMatchMasterModel) {
            return ((RealizedMatchMasterModel) model).getEditState();
        }
        if (model instanceof SettlePriceModel) {
            return ((SettlePriceModel) model).getEditState();
        }
        if (model instanceof SpecialComMasterModel) {
            return ((SpecialComMasterModel) model).getEditState();
        }
        if (model instanceof SpecialMasterModel) {
            return ((SpecialMasterModel) model).getEditState();
        }
        if (model instanceof StrategyModel) {
            return ((StrategyModel) model).getEditState();
        }
        if (model instanceof StrategyMasterModel) {
            return ((StrategyMasterModel) model).getEditState();
        }
        if (model instanceof TaxClassMasterModel) {
            return ((TaxClassMasterModel) model).getEditState();
        }
        if (model instanceof TaxElecMasterModel) {
            return ((TaxElecMasterModel) model).getEditState();
        }
        if (model instanceof TaxNameMasterModel) {
            return ((TaxNameMasterModel) model).getEditState();
        }
        if (model instanceof TaxTypeMasterModel) {
            return ((TaxTypeMasterModel) model).getEditState();
        }
        if (model instanceof TraderMasterModel) {
            return ((TraderMasterModel) model).getEditState();
        }
        if (model instanceof TrdEditEQModel) {
            return ((TrdEditEQModel) model).getEditState();
        }
        if (model instanceof TrdEditEQOPTModel) {
            return ((TrdEditEQOPTModel) model).getEditState();
        }
        if (model instanceof TrdEditFUTModel) {
            return ((TrdEditFUTModel) model).getEditState();
        }
        if (model instanceof TrdEditFUTOPTModel) {
            return ((TrdEditFUTOPTModel) model).getEditState();
        }
        if (model instanceof TrdEditCBONDModel) {
            return ((TrdEditCBONDModel) model).getEditState();
        }
        if (model instanceof TrdEditBONDOPTModel) {
            return ((TrdEditBONDOPTModel) model).getEditState();
        }
        if (model instanceof TrdEditFOREXModel) {
            return ((TrdEditFOREXModel) model).getEditState();
        }
        if (model instanceof TrdEditFOREXOPTModel) {
            return ((TrdEditFOREXOPTModel) model).getEditState();
        }
        // An unknown or null model reads as false. That is indistinguishable from a known model
        // reporting itself not editable, so callers that enable editing on true will leave such a
        // model read-only.
        return false;
    }// end method getEditState()

    /**
     * The mirror of getEditState. Flipping the flag with setEditState and reading it back through
     * getEditState reaches the same model method pair for each listed class.
     */
    @Override
    // This routine is for the setting of the state of editability of a type specific table model
    public void setEditState(AbstractTableModel model, boolean flag) {

        // flag is forwarded unchanged. Whether the model refreshes its table or checks the rows
        // when editability changes is up to its own setEditState. An unlisted or null model is
        // ignored.
        if (model instanceof AccountMasterModel) {
            ((AccountMasterModel) model).setEditState(flag);
        } else if (model instanceof AllocSchemeModel) {
            ((AllocSchemeModel) model).setEditState(flag);
        } else if (model instanceof AllocSchemeMasterModel) {
            ((AllocSchemeMasterModel) model).setEditState(flag);
        } else if (model instanceof BasisAdjModel) {
            ((BasisAdjModel) model).setEditState(flag);
        } else if (model instanceof CategoryModel) {
            ((CategoryModel) model).setEditState(flag);
        } else if (model instanceof CategoryMasterModel) {
            ((CategoryMasterModel) model).setEditState(flag);
        } else if (model instanceof ComBasisMasterModel) {
            ((ComBasisMasterModel) model).setEditState(flag);
        } else if (model instanceof CommissionMasterModel) {
            ((CommissionMasterModel) model).setEditState(flag);
        } else if (model instanceof CommissionRateModel) {
            ((CommissionRateModel) model).setEditState(flag);
        } else if (model instanceof ContactsMasterModel) {
            ((ContactsMasterModel) model).setEditState(flag);
        } else if (model instanceof ConvRateModel) {
            ((ConvRateModel) model).setEditState(flag);
        } else if (model instanceof CountryMasterModel) {
            ((CountryMasterModel) model).setEditState(flag);
        } else if (model instanceof CpnAccrlMthdMasterModel) {
            ((CpnAccrlMthdMasterModel) model).setEditState(flag);
        } else if (model instanceof CurrencyMasterModel) {
            ((CurrencyMasterModel) model).setEditState(flag);
        } else if (model instanceof ExchangeMasterModel) {
            ((ExchangeMasterModel) model).setEditState(flag);
        } else if (model instanceof FeeTypeMasterModel) {
            ((FeeTypeMasterModel) model).setEditState(flag);
        } else if (model instanceof FirmMasterModel) {
            ((FirmMasterModel) model).setEditState(flag);
        } else if (model instanceof FunctionMasterModel) {
            ((FunctionMasterModel) model).setEditState(flag);
        } else if (model instanceof GLAcctMasterModel) {
            ((GLAcctMasterModel) model).setEditState(flag);
        } else if (model instanceof GLAcctTypeMasterModel) {
            ((GLAcctTypeMasterModel) model).setEditState(flag);
        } else if (model instanceof GLKeyMapModel) {
            ((GLKeyMapModel) model).setEditState(flag);
        } else if (model instanceof IdentGroupModel) {
            ((IdentGroupModel) model).setEditState(flag);
        } else if (model instanceof IdentMasterModel) {
            ((IdentMasterModel) model).setEditState(flag);
        } else if (model instanceof InstrAliasModel) {
            ((InstrAliasModel) model).setEditState(flag);
        } else if (model instanceof InstrEQModel) {
            ((InstrEQModel) model).setEditState(flag);
        } else if (model instanceof InstrEQOPTModel) {
            ((InstrEQOPTModel) model).setEditState(flag);
        } else if (model instanceof InstrFUTModel) {
            ((InstrFUTModel) model).setEditState(flag);
        } else if (model instanceof InstrFUTOPTModel) {
            ((InstrFUTOPTModel) model).setEditState(flag);
        } else if (model instanceof InstrCBONDModel) {
            ((InstrCBONDModel) model).setEditState(flag);
        } else if (model instanceof InstrBONDOPTModel) {
            ((InstrBONDOPTModel) model).setEditState(flag);
        } else if (model instanceof InstrFOREXModel) {
            ((InstrFOREXModel) model).setEditState(flag);
        } else if (model instanceof InstrFOREXOPTModel) {
            ((InstrFOREXOPTModel) model).setEditState(flag);
        } else if (model instanceof InstrTradedOnModel) {
            ((InstrTradedOnModel) model).setEditState(flag);
        } else if (model instanceof InstrTypeMasterModel) {
            ((InstrTypeMasterModel) model).setEditState(flag);
        } else if (model instanceof IntPerMtlsModel) {
            ((IntPerMtlsModel) model).setEditState(flag);
        } else if (model instanceof IntPersonsMasterModel) {
            ((IntPersonsMasterModel) model).setEditState(flag);
        } else if (model instanceof InvestEntMasterModel) {
            ((InvestEntMasterModel) model).setEditState(flag);
        } else if (model instanceof InvestorsMasterModel) {
            ((InvestorsMasterModel) model).setEditState(flag);
        } else if (model instanceof MaterialsMasterModel) {
            ((MaterialsMasterModel) model).setEditState(flag);
        } else if (model instanceof RealizedMatchMasterModel) {
            ((RealizedMatchMasterModel) model).setEditState(flag);
        } else if (model instanceof RealizedTaxItemsModel) {
            ((RealizedTaxItemsModel) model).setEditState(flag);
        } else if (model instanceof SettlePriceModel) {
            ((SettlePriceModel) model).setEditState(flag);
        } else if (model instanceof SpecialComMasterModel) {
            ((SpecialComMasterModel) model).setEditState(flag);
        } else if (model instanceof SpecialMasterModel) {
            ((SpecialMasterModel) model).setEditState(flag);
        } else if (model instanceof StrategyModel) {
            ((StrategyModel) model).setEditState(flag);
        } else if (model instanceof StrategyMasterModel) {
            ((StrategyMasterModel) model).setEditState(flag);
        } else if (model instanceof TaxClassMasterModel) {
            ((TaxClassMasterModel) model).setEditState(flag);
        } else if (model instanceof TaxElecMasterModel) {
            ((TaxElecMasterModel) model).setEditState(flag);
        } else if (model instanceof TaxNameMasterModel) {
            ((TaxNameMasterModel) model).setEditState(flag);
        } else if (model instanceof TaxTypeMasterModel) {
            ((TaxTypeMasterModel) model).setEditState(flag);
        } else if (model instanceof TraderMasterModel) {
            ((TraderMasterModel) model).setEditState(flag);
        } else if (model instanceof TrdEditEQModel) {
            ((TrdEditEQModel) model).setEditState(flag);
        } else if (model instanceof TrdEditEQOPTModel) {
            ((TrdEditEQOPTModel) model).setEditState(flag);
        } else if (model instanceof TrdEditFUTModel) {
            ((TrdEditFUTModel) model).setEditState(flag);
        } else if (model instanceof TrdEditFUTOPTModel) {
            ((TrdEditFUTOPTModel) model).setEditState(flag);
        } else if (model instanceof TrdEditCBONDModel) {
            ((TrdEditCBONDModel) model).setEditState(flag);
        } else if (model instanceof TrdEditBONDOPTModel) {
            ((TrdEditBONDOPTModel) model).setEditState(flag);
        } else if (model instanceof TrdEditFOREXModel) {
            ((TrdEditFOREXModel) model).setEditState(flag);
        } else if (model instanceof TrdEditFOREXOPTModel) {
            ((TrdEditFOREXOPTModel) model).setEditState(flag);
        }
    }// end method setEditState()


	/**
	 * Stores a selected row and column in the model itself, so a later getSelRow or getSelCol
	 * through this manager returns what the model kept. The manager remembers nothing between
	 * calls.
	 */
	@Override
	public void setSelRowCol(AbstractTableModel model, int row, int col){
		// Every branch ends with return right after its call, so at most one model receives the
		// row and column. If no class matches, control runs off the end and the values are dropped
		// without any error.
		if (model instanceof AccountMasterModel) {
			((AccountMasterModel) model).setSelRowCol(row, col);
			// This early return plays the part of else. Without it the later if statements would
			// still be evaluated, though for unrelated classes none of them would match.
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
		if (model instanceof TrdEditFOREXOPTModel) {
			((TrdEditFOREXOPTModel) model).setSelRowCol(row, col);
			// The last branch returns as well, so reaching the closing brace means the model was
			// null or of an unlisted class.
			return;
		}
	}

	/**
	 * Reads back the row the model holds, typically one set earlier through setSelRowCol. The
	 * value is taken from the model at the moment of the call.
	 */
	@Override
	public int getSelRow(AbstractTableModel model){ 
		// Separate if statements with early returns; the first class test that matches decides the
		// answer.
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
		// -1 marks an unknown or null model. A caller that treats -1 as "no row selected" will get
		// that same reading for models this manager does not recognise.
		return -1;
	}

	// returns -1 when the model is not one of the known types
	public int getSelCol(AbstractTableModel model) 
    {
    	// Pairs with setSelRowCol and getSelRow: the column index comes from the model's own
    	// stored selection. Each if returns on a match, so later tests run only when earlier ones
    	// fail.
    	if (model instanceof AccountMasterModel)
    		return ((AccountMasterModel) model).getSelCol();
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
    	return -1;
    }

	/**
	 * Forwards row to the model's saveRowValues. Which values get stored, and where they are kept
	 * inside the model, is the model's own choice, and resetRowValues later reaches the same model
	 * through a parallel chain.
	 */
	public void saveRowValues(AbstractTableModel model, int row) 
    {
    	// One else-if chain: a model matches at most one branch and makes exactly one call. An
    	// unlisted or null model leaves the method without effect.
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
            	// The tax, trader and trade-edit checks sit inside a block under the final else
            	// rather than continuing the chain. Control only arrives here after every earlier
            	// test failed, so the behaviour equals one long chain. A new type can be added in
            	// either place, as long as no earlier test also matches it.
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
    
	/**
	 * Method resets row to prev values prior to any edits made to the row.
	 * @param model: table model holding the row
	 * @param int prevRow: previous row idx
	 * @return void
	 */
	@Override
	public void resetRowValues(AbstractTableModel model, int prevRow) {
		// prevRow is forwarded unchanged to the model's resetRowValues. The model decides which
		// stored values it puts back and whether it refreshes the table. An unlisted or null model
		// is skipped quietly.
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
		// idx keeps -1 when no branch below assigns it, so the caller gets -1 for null and for
		// unlisted classes. CommissionRateModel and IntPerMtlsModel are not among these branches.
		// Their rows are added through the overload below that also takes an id column name.
		int idx = -1;
		if (model instanceof AccountMasterModel) {
			// The index returned is whatever the model's addNewRow reports for the row it created.
			// The default values placed in that row are the model's own.
			idx = ((AccountMasterModel)model).addNewRow();
		}
		else if (model instanceof AllocSchemeModel) {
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
		
		// A non-negative result is the model's index for the new row. A caller wanting to start
		// editing there can pass it on, for example to setSelRowCol.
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
		// Starts at -1, which is returned for every model except the two handled below, including
		// the types that the one-argument addNewRow serves.
		int idx = -1;
		// idCol, the name of the column holding the class id, is forwarded unchanged. The model
		// decides how it fills that column in the new row.
		if (model instanceof CommissionRateModel) {
			idx = ((CommissionRateModel)model).addNewRow(idCol);
		}
		else if (model instanceof IntPerMtlsModel) {
			// IntPerMtlsModel takes the same id-column form as CommissionRateModel. These two
			// types are also the ones loadAllRecs serves.
			idx = ((IntPerMtlsModel)model).addNewRow(idCol);
		}
		
		// The value is the index from the model's addNewRow(idCol), or -1 when neither class
		// matched.
		return idx; 
	}

	/**
	 * Method to show Memo Trans screen.
	 * @param model: table model to show the screen for
	 * @return void
	 */
	@Override
	public void showMemTransDlg(AbstractTableModel model) {
		// Only CommissionRateModel shows this dialog. Every other model, and null, passes without
		// a call, so invoking this on another table has no visible effect.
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
		// Like showMemTransDlg, this reaches CommissionRateModel alone. The saving, including
		// where the data goes, is done inside that model.
		if (model instanceof CommissionRateModel) {
			((CommissionRateModel)model).saveMemTrans();
		}
	}

    /**
     * Get the column information for a give table model instance.
     * @param m The table model instance.
     * @param column The column index
     * @return the column information.
     */
    public ColumnData getColumnData( AbstractTableModel m, int column )
      {
        // Returns the ColumnData the model keeps for the given column index. The index is
        // forwarded unchanged, so a bad index is handled, or thrown on, inside the model.
        if ( m instanceof AccountMasterModel )
          return ((AccountMasterModel)m).getColumnData(column);
        if ( m instanceof AllocSchemeModel )
          return ((AllocSchemeModel)m).getColumnData(column);
        if ( m instanceof AllocSchemeMasterModel )
          return ((AllocSchemeMasterModel)m).getColumnData(column);
        if ( m instanceof BasisAdjModel )
          return ((BasisAdjModel)m).getColumnData(column);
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
        // null for an unknown or null model. Code reading fields from the result must check for it
        // first, or it will throw NullPointerException.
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
        // Passes the new count to the model's setColumnCount. Any change to how many columns the
        // model reports, and any event that tells the table to rebuild its columns, is up to the
        // model. Unlisted or null models are ignored.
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

  /**
   * Asks the model for a MouseListener built around the given table, its header and the sort
   * renderer; the caller is left to attach it. Exceptions from the model's factory method
   * propagate through the throws clause.
   */
  public MouseListener getHeaderListener(AbstractTableModel m, JTable tbl, JTableHeader hdr,
      SortButtonRenderer ren) throws Exception {
    // The first class in the chain that matches returns that model's listener directly, without
    // wrapping it.
    if (m instanceof AccountMasterModel)
      return ((AccountMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof AllocSchemeModel)
      return ((AllocSchemeModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof AllocSchemeMasterModel)
      return ((AllocSchemeMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof BasisAdjModel)
      return ((BasisAdjModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CategoryModel)
      return ((CategoryModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CategoryMasterModel)
      return ((CategoryMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof ComBasisMasterModel)
      return ((ComBasisMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CommissionMasterModel)
      return ((CommissionMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CommissionRateModel)
      return ((CommissionRateModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof ContactsMasterModel)
      return ((ContactsMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof ConvRateModel)
      return ((ConvRateModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CountryMasterModel)
      return ((CountryMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CpnAccrlMthdMasterModel)
      return ((CpnAccrlMthdMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof CurrencyMasterModel)
      return ((CurrencyMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof ExchangeMasterModel)
      return ((ExchangeMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof FeeTypeMasterModel)
      return ((FeeTypeMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof FirmMasterModel)
      return ((FirmMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof FunctionMasterModel)
      return ((FunctionMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof GLAcctMasterModel)
      return ((GLAcctMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof GLAcctTypeMasterModel)
      return ((GLAcctTypeMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof GLKeyMapModel)
      return ((GLKeyMapModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof IdentGroupModel)
      return ((IdentGroupModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof IdentMasterModel)
      return ((IdentMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrAliasModel)
      return ((InstrAliasModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrEQModel)
      return ((InstrEQModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrEQOPTModel)
      return ((InstrEQOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrFUTModel)
      return ((InstrFUTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrFUTOPTModel)
      return ((InstrFUTOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrCBONDModel)
      return ((InstrCBONDModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrBONDOPTModel)
      return ((InstrBONDOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrFOREXModel)
      return ((InstrFOREXModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrFOREXOPTModel)
      return ((InstrFOREXOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrTradedOnModel)
      return ((InstrTradedOnModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InstrTypeMasterModel)
      return ((InstrTypeMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof IntPerMtlsModel)
      return ((IntPerMtlsModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof IntPersonsMasterModel)
      return ((IntPersonsMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InvestEntMasterModel)
      return ((InvestEntMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof InvestorsMasterModel)
      return ((InvestorsMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof MaterialsMasterModel)
      return ((MaterialsMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof RealizedMatchMasterModel)
      return ((RealizedMatchMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof RealizedTaxItemsModel)
      return ((RealizedTaxItemsModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof SettlePriceModel)
      return ((SettlePriceModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof SpecialComMasterModel)
      return ((SpecialComMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof SpecialMasterModel)
      return ((SpecialMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof StrategyModel)
      return ((StrategyModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof StrategyMasterModel)
      return ((StrategyMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TaxClassMasterModel)
      return ((TaxClassMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TaxElecMasterModel)
      return ((TaxElecMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TaxNameMasterModel)
      return ((TaxNameMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TaxTypeMasterModel)
      return ((TaxTypeMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TraderMasterModel)
      return ((TraderMasterModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditEQModel)
      return ((TrdEditEQModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditEQOPTModel)
      return ((TrdEditEQOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditFUTModel)
      return ((TrdEditFUTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditFUTOPTModel)
      return ((TrdEditFUTOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditCBONDModel)
      return ((TrdEditCBONDModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditBONDOPTModel)
      return ((TrdEditBONDOPTModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditFOREXModel)
      return ((TrdEditFOREXModel) m).getHeaderListener(tbl, hdr, ren);
    else if (m instanceof TrdEditFOREXOPTModel)
      return ((TrdEditFOREXOPTModel) m).getHeaderListener(tbl, hdr, ren);
    // null when the model is unlisted or null. A caller must check for it before registering the
    // listener.
    return null;
  }

  /**
   * Asks the model for a TableColumnModelListener built on the table and renderer, for the caller
   * to register on the column model. Exceptions from the model propagate unchanged.
   */
  public TableColumnModelListener getColumnMovementListener(AbstractTableModel m, JTable tbl,
      SortButtonRenderer ren) throws Exception {
    // Same class order as getHeaderListener, so a model that supplies one listener type through
    // this manager also supplies the other.
    if (m instanceof AccountMasterModel)
      return ((AccountMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof AllocSchemeModel)
      return ((AllocSchemeModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof AllocSchemeMasterModel)
      return ((AllocSchemeMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof BasisAdjModel)
      return ((BasisAdjModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CategoryModel)
      return ((CategoryModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CategoryMasterModel)
      return ((CategoryMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof ComBasisMasterModel)
      return ((ComBasisMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CommissionMasterModel)
      return ((CommissionMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CommissionRateModel)
      return ((CommissionRateModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof ContactsMasterModel)
      return ((ContactsMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof ConvRateModel)
      return ((ConvRateModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CountryMasterModel)
      return ((CountryMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CpnAccrlMthdMasterModel)
      return ((CpnAccrlMthdMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof CurrencyMasterModel)
      return ((CurrencyMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof ExchangeMasterModel)
      return ((ExchangeMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof FeeTypeMasterModel)
      return ((FeeTypeMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof FirmMasterModel)
      return ((FirmMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof FunctionMasterModel)
      return ((FunctionMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof GLAcctMasterModel)
      return ((GLAcctMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof GLAcctTypeMasterModel)
      return ((GLAcctTypeMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof GLKeyMapModel)
      return ((GLKeyMapModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof IdentGroupModel)
      return ((IdentGroupModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof IdentMasterModel)
      return ((IdentMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrAliasModel)
      return ((InstrAliasModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrEQModel)
      return ((InstrEQModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrEQOPTModel)
      return ((InstrEQOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrFUTModel)
      return ((InstrFUTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrFUTOPTModel)
      return ((InstrFUTOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrCBONDModel)
      return ((InstrCBONDModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrBONDOPTModel)
      return ((InstrBONDOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrFOREXModel)
      return ((InstrFOREXModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrFOREXOPTModel)
      return ((InstrFOREXOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrTradedOnModel)
      return ((InstrTradedOnModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InstrTypeMasterModel)
      return ((InstrTypeMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof IntPerMtlsModel)
      return ((IntPerMtlsModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof IntPersonsMasterModel)
      return ((IntPersonsMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InvestEntMasterModel)
      return ((InvestEntMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof InvestorsMasterModel)
      return ((InvestorsMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof MaterialsMasterModel)
      return ((MaterialsMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof RealizedMatchMasterModel)
      return ((RealizedMatchMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof RealizedTaxItemsModel)
      return ((RealizedTaxItemsModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof SettlePriceModel)
      return ((SettlePriceModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof SpecialComMasterModel)
      return ((SpecialComMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof SpecialMasterModel)
      return ((SpecialMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof StrategyModel)
      return ((StrategyModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof StrategyMasterModel)
      return ((StrategyMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TaxClassMasterModel)
      return ((TaxClassMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TaxElecMasterModel)
      return ((TaxElecMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TaxNameMasterModel)
      return ((TaxNameMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TaxTypeMasterModel)
      return ((TaxTypeMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TraderMasterModel)
      return ((TraderMasterModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditEQModel)
      return ((TrdEditEQModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditEQOPTModel)
      return ((TrdEditEQOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditFUTModel)
      return ((TrdEditFUTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditFUTOPTModel)
      return ((TrdEditFUTOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditCBONDModel)
      return ((TrdEditCBONDModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditBONDOPTModel)
      return ((TrdEditBONDOPTModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditFOREXModel)
      return ((TrdEditFOREXModel) m).getColumnMovementListener(tbl, ren);
    else if (m instanceof TrdEditFOREXOPTModel)
      return ((TrdEditFOREXOPTModel) m).getColumnMovementListener(tbl, ren);
    // null for unknown or null models, as in getHeaderListener. Callers must test it before adding
    // it to the column model.
    return null;
  }

  /**
   * Reaches only the trade-edit models. btnPanel and ID go to the matched model's saveEdit, whose
   * int result is returned as is.
   */
  public int saveEdit(AbstractTableModel m, TrdEditBtnPanel btnPanel, int ID) {
    // The master, link and instrument models have no branch here, so they fall through to -1
    // below.
    if (m instanceof TrdEditEQModel)
      return ((TrdEditEQModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditEQOPTModel)
      return ((TrdEditEQOPTModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditFUTModel)
      return ((TrdEditFUTModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditFUTOPTModel)
      return ((TrdEditFUTOPTModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditCBONDModel)
      return ((TrdEditCBONDModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditBONDOPTModel)
      return ((TrdEditBONDOPTModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditFOREXModel)
      return ((TrdEditFOREXModel) m).saveEdit(btnPanel, ID);
    else if (m instanceof TrdEditFOREXOPTModel)
      return ((TrdEditFOREXOPTModel) m).saveEdit(btnPanel, ID);
    // -1 for every model that is not a trade-edit model, and for null.
    return -1;
  }

	/**
	 * Asks models that hold extra resources to release them: SettlePriceModel,
	 * CommissionRateModel, ConvRateModel, IntPerMtlsModel and the trade-edit models. Any other
	 * model, or null, gets no call.
	 */
	public void freeMemResources (AbstractTableModel model)
	{
		// An else-if chain, so one matching model receives one freeMemResources call. What is
		// released is decided inside that model.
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
	
	/**
	 * Hands the button panel and the selected row indices to the trade-edit model's printAlloc.
	 * The array is not checked or copied here, so an empty or stale selection reaches the model
	 * unchanged.
	 */
	public void printAlloc (AbstractTableModel model, TrdEditBtnPanel btnPanel, int [] selrows)
	{
		// Only trade-edit models are listed; any other model, and null, ends the method without
		// effect.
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
	
	/**
	 * Deletes a trade through the matching trade-edit model, passing its button panel and selected
	 * row. The model's int result is returned directly.
	 */
	public int deleteTrade (AbstractTableModel model, TrdEditBtnPanel btnPanel, int selrow)
	{
		// Each branch returns at once. A trade-edit model's own result is passed back untouched.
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
		// -1 for all non-trade models and for null. A caller may read that the same way as a
		// failed delete, since nothing separates the two.
		return -1;
	}
	
	/**
	 * Saves the record at selrow through the matching model and returns that model's status code
	 * unchanged. showSaveDialog calls this through its ModelIF and treats 1, -1 and -1062
	 * differently.
	 */
	public int saveTblRec (AbstractTableModel model, int selrow)
	{
		// One branch per model class; the first class that matches returns its saveTblRec result
		// straight away.
		if (model instanceof AccountMasterModel)
		{
			// selrow goes to the model as given, so checking that the row exists and is valid is
			// the model's job.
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
			// The trade-edit models also save through this path. showSaveDialog reaches it after
			// the user chooses to allocate.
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
		// 0 for an unknown or null model. In showSaveDialog's default branch a 0 matches none of
		// its checks, so no message appears and 0 is returned. Example: a save chosen on such a
		// model returns 0 silently.
		return 0;
	}
	
	/**
	 * Removes rows in the models that support it: AllocScheme, BasisAdj, Category, CommissionRate,
	 * ConvRate, IdentGroup, InstrAlias, InstrTradedOn, IntPerMtls, RealizedTaxItems, SettlePrice
	 * and Strategy. None of them is a type isMasterTable accepts.
	 */
	public int deleteRow (AbstractTableModel model, int [] rows)
	{
		// The rows array goes to the model unchanged; the model handles its order and any
		// duplicates, and its int result is returned.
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
		// -1 for master tables, instrument and trade-edit models, and null, since none of them has
		// a branch above.
		return -1;
	}
	
	/**
	 * Switches on modelType and then casts model to that type's class. The caller must pass a
	 * model that really matches the ID, or the cast throws ClassCastException. IDs other than the
	 * two below do nothing.
	 */
	public void loadAllRecs (AbstractTableModel model, int modelType, String mRecID)
	{
		// Unlike the instanceof dispatchers, the choice here comes from the ID alone, and the
		// model's real class is checked only by the cast.
		switch (modelType)
		{
			// mRecID, a master record identifier given as a string, is forwarded unchanged. The
			// model loads its records for it.
			case ModelDefs.COMMISSIONRATE_MODEL_ID:
				((CommissionRateModel) model).loadAllRecs (mRecID);
				break;
			// Same precondition for IntPerMtlsModel: the model argument must be of that class.
			case ModelDefs.INTPERMTLS_MODEL_ID:
				((IntPerMtlsModel) model).loadAllRecs (mRecID);
				break;
		}
	}
	
	/**
	 * Answers from the ID alone, without creating a model. The IDs accepted here correspond to the
	 * classes getMasterIDValue serves, so the two lists must be kept in step.
	 */
	public boolean isMasterTable (int modelType)
	{
		// Assigned on every path of the switch, true in the shared case group and false in
		// default, so the compiler sees it definitely set before the return.
		boolean  ret;
		// The case labels below have no statements between them, so each one falls through to the
		// single assignment of true.
		switch (modelType)
		{
			// The group mixes the Master tables with the instrument IDs from INSTR_EQ_MODEL_ID to
			// INSTR_FOREXOPT_MODEL_ID. Link tables such as AllocScheme, CommissionRate or
			// Strategy, and all trade-edit IDs, are left out.
			case ModelDefs.ACCOUNTMASTER_MODEL_ID:
			case ModelDefs.ALLOCSCHEMEMASTER_MODEL_ID:
			case ModelDefs.CATEGORYMASTER_MODEL_ID:
			case ModelDefs.COMBASISMASTER_MODEL_ID:
			case ModelDefs.COMMISSIONMASTER_MODEL_ID:
			case ModelDefs.CONTACTSMASTER_MODEL_ID:
			case ModelDefs.COUNTRYMASTER_MODEL_ID:
			case ModelDefs.CPNACCRLMTHDMASTER_MODEL_ID:
			case ModelDefs.CURRENCYMASTER_MODEL_ID:
			case ModelDefs.EXCHANGEMASTER_MODEL_ID:
			case ModelDefs.FEETYPEMASTER_MODEL_ID:
			case ModelDefs.FIRMMASTER_MODEL_ID:
			case ModelDefs.FUNCTIONMASTER_MODEL_ID:
			case ModelDefs.GLACCTMASTER_MODEL_ID:
			case ModelDefs.GLACCTTYPEMASTER_MODEL_ID:
			case ModelDefs.IDENTMASTER_MODEL_ID:
			case ModelDefs.INSTR_EQ_MODEL_ID:
			case ModelDefs.INSTR_EQOPT_MODEL_ID:
			case ModelDefs.INSTR_FUT_MODEL_ID:
			case ModelDefs.INSTR_FUTOPT_MODEL_ID:
			case ModelDefs.INSTR_CBOND_MODEL_ID:
			case ModelDefs.INSTR_BONDOPT_MODEL_ID:
			case ModelDefs.INSTR_FOREX_MODEL_ID:
			case ModelDefs.INSTR_FOREXOPT_MODEL_ID:
			case ModelDefs.INSTRTYPEMASTER_MODEL_ID:
			case ModelDefs.INTPERSONSMASTER_MODEL_ID:
			case ModelDefs.INVESTENTMASTER_MODEL_ID:
			case ModelDefs.INVESTORSMASTER_MODEL_ID:
			case ModelDefs.MATERIALSMASTER_MODEL_ID:
			case ModelDefs.REALIZEDMATCHMASTER_MODEL_ID:
			case ModelDefs.SPECIALCOMMASTER_MODEL_ID:
			case ModelDefs.SPECIALMASTER_MODEL_ID:
			case ModelDefs.STRATEGYMASTER_MODEL_ID:
			case ModelDefs.TAXCLASSMASTER_MODEL_ID:
			case ModelDefs.TAXELECMASTER_MODEL_ID:
			case ModelDefs.TAXNAMEMASTER_MODEL_ID:
			case ModelDefs.TAXTYPEMASTER_MODEL_ID:
			case ModelDefs.TRADERMASTER_MODEL_ID:
				// Every case above reaches this line, so any listed ID yields true.
				ret = true;
				break;
			// Every other ID, including 0 from an unknown getModelID name, yields false.
			default:
				ret = false;
		}
		// The result depends only on modelType. Calling it twice with the same ID gives the same
		// answer.
		return ret;
	}
	
	/**
	 * Passes model to the frame only for trade-edit IDs, and then casts the frame to TrdEditUI.
	 * For those IDs pObj must be a TrdEditUI, or the cast throws ClassCastException. All other IDs
	 * leave the frame untouched.
	 */
	public void setDataModel (JFrame pObj, int modelType, AbstractTableModel model)
	{
		// The trade-edit labels share one body by falling through. A new trade type needs its ID
		// added here to receive the model.
		switch (modelType)
		{
			// trade entry model types
			case ModelDefs.TRDEDIT_EQ_MODEL_ID:
			case ModelDefs.TRDEDIT_EQOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_FUT_MODEL_ID:
			case ModelDefs.TRDEDIT_FUTOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_CBOND_MODEL_ID:
			case ModelDefs.TRDEDIT_BONDOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_FOREX_MODEL_ID:
			case ModelDefs.TRDEDIT_FOREXOPT_MODEL_ID:
				((TrdEditUI) pObj).setDataModel (model);
				// After the frame is given the model, nothing else happens here. Any display
				// refresh is up to TrdEditUI.setDataModel.
				break;
		}
	}
	
	/**
	 * Chooses the button panel class by model ID and builds it with the same argument list either
	 * way. Constructor exceptions leave through the throws clause.
	 */
	public JPanel getButtonPanel (JTable table, Object tblObj, JFrame pFrame, PersistIF pIF, ModelIF mIF, int modelType, DialogMgr dlgM, ActionListener tblKeyL, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{
		// The eight trade-edit labels fall through to one return, and every other ID goes to
		// default. So the method never returns null.
		switch (modelType)
		{
			case ModelDefs.TRDEDIT_EQ_MODEL_ID:
			case ModelDefs.TRDEDIT_EQOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_FUT_MODEL_ID:
			case ModelDefs.TRDEDIT_FUTOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_CBOND_MODEL_ID:
			case ModelDefs.TRDEDIT_BONDOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_FOREX_MODEL_ID:
			case ModelDefs.TRDEDIT_FOREXOPT_MODEL_ID:
				// A new TrdEditBtnPanel is built on every call. The panels' button actions feed
				// getPopupMenu.
				return new TrdEditBtnPanel (table, tblObj, pIF, mIF, modelType, dlgM, tblKeyL, hm_txtFlds, hm_comboFlds);
			default:
				// Default covers the master, link and instrument IDs, and also unknown IDs such as
				// 0. An unrecognised type therefore still gets the standard panel.
				return new DefBtnPanel (table, tblObj, pIF, mIF, modelType, dlgM, tblKeyL, hm_txtFlds, hm_comboFlds);
		}
	}
	
	/**
	 * Builds a popup from the button actions of a panel that getButtonPanel produced. The same
	 * actions then back the panel's buttons and the popup's entries.
	 */
	public JPopupMenu getPopupMenu (JPanel btnPanel) throws Exception
	{
		// The DefBtnPanel test runs first, so a panel that passes it never reaches the
		// TrdEditBtnPanel test.
		if (btnPanel instanceof DefBtnPanel)
		{
			// A new DefPopUp is made on each call, so calling twice gives two separate menus built
			// on the same action set.
			return new DefPopUp (((DefBtnPanel) btnPanel).getBtnActions ());
		}
		else if (btnPanel instanceof TrdEditBtnPanel)
		{
			// Trade-edit panels also get a DefPopUp. Only the actions differ, since they come from
			// the TrdEditBtnPanel.
			return new DefPopUp (((TrdEditBtnPanel) btnPanel).getBtnActions ());
		}
		// Any other JPanel, or null, gets no menu. The caller must check before passing the result
		// to getMouseListener.
		return null;
	}
	
	/**
	 * Builds the mouse listener for a table whatever its model type; all arguments, including the
	 * popup, are forwarded to DefMouseListener.
	 */
	public MouseListener getMouseListener (AbstractTableModel model, int modelType, JTable table, PersistIF pIF, ModelIF mIF, DialogMgr dlgM, JPopupMenu popup, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{
		// modelType is passed through rather than used here. Any per-type behaviour on mouse
		// events lives in DefMouseListener, and its constructor's exceptions propagate.
		return new DefMouseListener (model, modelType, table, pIF, mIF, dlgM, popup, hm_txtFlds, hm_comboFlds);
	}
	
	/**
	 * Asks the user whether to save or allocate the row, runs the save through mIF when they
	 * agree, reports the outcome in a dialog, and returns the save's status.
	 */
	public int showSaveDialog (JTable table, ModelIF mIF, int modelType, DialogMgr dlgM, int selRow)
	{
		// Holds the button index the dialog returns. It decides whether a save happens but is
		// never returned itself.
		int ret = 0;
		// saveRet starts at 1. In both branches every non-zero dialog answer, including closing
		// the dialog, is turned into -1.
		int saveRet = 1;
		// The save works on the table's own model, not on a model passed in. The table must hold
		// an AbstractTableModel, or this cast throws ClassCastException.
		AbstractTableModel dataModel = (AbstractTableModel) table.getModel ();
		// Trade-edit IDs get the allocation prompt. Every other ID, including unknown ones, gets
		// the plain save prompt in default.
		switch (modelType)
		{
			case ModelDefs.TRDEDIT_EQ_MODEL_ID:
			case ModelDefs.TRDEDIT_EQOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_FUT_MODEL_ID:
			case ModelDefs.TRDEDIT_FUTOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_CBOND_MODEL_ID:
			case ModelDefs.TRDEDIT_BONDOPT_MODEL_ID:
			case ModelDefs.TRDEDIT_FOREX_MODEL_ID:
			case ModelDefs.TRDEDIT_FOREXOPT_MODEL_ID:
				// The array is declared inside this case but is in scope for the whole switch
				// block. Default assigns it before reading it, so either path works.
				Object [] dlgBtns = DialogMgr.TrdEditAllocBtns;
				// dlgBtns[0] is the preselected choice. An answer of 0 allocates by saving the
				// row, and any other answer, including closing the dialog, cancels and returns -1.
				ret = dlgM.showDialog ("Allocate Trade?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns [0]);
				// Compared with DialogMgr's constant rather than a literal, so the meaning of each
				// button index is kept in DialogMgr.
				if (ret == DialogMgr.ALLOCATE_REC)
				{
					// The save goes through the ModelIF given, not through this object directly,
					// so a different ModelIF can supply its own saveTblRec. Its result becomes the
					// method's result.
					saveRet = mIF.saveTblRec (dataModel, selRow);
					// Only -1 brings up the failure dialog. Any other code, such as 0 from an
					// unlisted model, is returned silently, with no success message on this path.
					if (saveRet == -1)
					{
						dlgM.showDialog ("Allocation Failed!", JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					// The user is told the trade was not processed. No save call is made on this
					// path.
					dlgM.showDialog ("Allocation Canceled.\nTrade Not Processed!", JOptionPane.INFORMATION_MESSAGE);
					// -1 is also the code for a failed allocation, so the caller cannot tell a
					// declined allocation from a failed one.
					saveRet = -1;
				}
				break;
			default:
				// Plain tables use the standard save buttons, with the first entry preselected as
				// in the trade branch.
				dlgBtns = DialogMgr.DefSaveBtns;
				// The answer is kept in ret and compared with DialogMgr.SAVE_EDITS below.
				ret = dlgM.showDialog ("Save Changes?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns [0]);
				// Only the save choice leads to saveTblRec. Any other answer goes to the else
				// branch, and the record is left as it is.
				if (ret == DialogMgr.SAVE_EDITS)
				{
					// The status comes straight from the model through mIF.saveTblRec. Each value
					// is then matched against the codes tested below.
					saveRet = mIF.saveTblRec (dataModel, selRow);
					// A result of 1 is the only one that produces the success message.
					if (saveRet == 1 && ret == DialogMgr.SAVE_EDITS)
					{
						dlgM.showDialog ("Record Changes Saved!", JOptionPane.INFORMATION_MESSAGE);
					}
					else if (saveRet == -1)
					{
						dlgM.showDialog ("Save Unsuccessful!", JOptionPane.ERROR_MESSAGE);
					}
					// duplicate key value reported by the save
					else if (saveRet == -1062)
					{
						// This message is shown only for the exact code -1062, and the code is
						// still returned to the caller.
						dlgM.showDialog ("ERROR: Duplicate Key Column Value!\nThe record you are attempting to save\ncontains a value that is duplicated\nby another record!.", JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					// A declined save returns -1, the same as a failed save, so the caller cannot
					// tell which one happened.
					saveRet = -1;
				}
		}
		// The result is the saveTblRec status when the user chose to save or allocate, and -1
		// otherwise. Example: choosing save on a plain table whose save returns -1062 shows the
		// duplicate-key message and returns -1062.
		return saveRet;
	}
}
