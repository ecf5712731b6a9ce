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
import javax.swing.table.AbstractTableModel;

/**
 * 
 * This class is associated with table model models.  It provides methods that relate to only model data.
 * 
 */

public class ModelMgr implements ModelIF
{

	/**
	 * The class holds no fields, so it makes no difference which instance is used. The throws
	 * clause still forces callers to handle Exception.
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
		// The Instr and TrdEdit names must include the trailing "Model", while the other names
		// must not. For example, "InstrEQModel" gives 2024 but "InstrEQ" gives 0, and
		// "AccountMaster" gives 2000 but "AccountMasterModel" gives 0.
		int	ret;
		// Zero is the result for any name not listed below, and zero has no case in getDataModel.
		// An unknown or misspelled name therefore ends as a null model, not an error.
		ret = 0;
		
		// A null aValue throws NullPointerException here, since compareTo is called on it.
		// Matching is exact and case sensitive, so "accountmaster" or "AccountMaster " with a
		// trailing space returns 0. The first match wins, so a repeated name later in the chain is
		// never reached.
		if ( aValue.compareTo("AccountMaster") == 0 )
			ret = 2000;
		else if ( aValue.compareTo("AllocScheme") == 0 )
			ret = 2001;
		else if ( aValue.compareTo("AllocSchemeMaster") == 0 )
			ret = 2002;
		else if ( aValue.compareTo("BasisAdj") == 0 )
			ret = 2003;
		else if ( aValue.compareTo("Category") == 0 )
			ret = 2004;
		else if ( aValue.compareTo("CategoryMaster") == 0 )
			ret = 2005;
		else if ( aValue.compareTo("ComBasisMaster") == 0 )
			ret = 2006;
		else if ( aValue.compareTo("CommissionMaster") == 0 )
			ret = 2007;
		else if ( aValue.compareTo("CommissionRate") == 0 )
			ret = 2008;	
		else if ( aValue.compareTo("ContactsMaster") == 0 )
			ret = 2009;	
		else if ( aValue.compareTo("ConvRate") == 0 )
			ret = 2010;
		else if ( aValue.compareTo("CountryMaster") == 0 )
			ret = 2011;	
		else if ( aValue.compareTo("CpnAccrlMthdMaster") == 0 )
			ret = 2012;
		else if ( aValue.compareTo("CurrencyMaster") == 0 )
			ret = 2013;
		else if ( aValue.compareTo("ExchangeMaster") == 0 )
			ret = 2014;
		else if ( aValue.compareTo("FeeTypeMaster") == 0 )
			ret = 2015;
		else if ( aValue.compareTo("FirmMaster") == 0 )
			ret = 2016;
		else if ( aValue.compareTo("FunctionMaster") == 0 )
			ret = 2017;
		else if ( aValue.compareTo("GLAcctMaster") == 0 )
			ret = 2018;
		else if ( aValue.compareTo("GLAcctTypeMaster") == 0 )
			ret = 2019;
		else if ( aValue.compareTo("GLKeyMap") == 0 )
			ret = 2020;
		else if ( aValue.compareTo("IdentGroup") == 0 )
			ret = 2021;
		else if ( aValue.compareTo("IdentMaster") == 0 )
			ret = 2022;
		else if ( aValue.compareTo("InstrAlias") == 0 )
			ret = 2023;
		else if ( aValue.compareTo("InstrEQModel") == 0 )
			ret = 2024;
		else if ( aValue.compareTo("InstrEQOPTModel") == 0 )
			ret = 2025;
		else if ( aValue.compareTo("InstrFUTModel") == 0 )
			ret = 2026;
		else if ( aValue.compareTo("InstrFUTOPTModel") == 0 )
			ret = 2027;
		else if ( aValue.compareTo("InstrFUTOPTModel") == 0 )
			ret = 2027;
		else if ( aValue.compareTo("InstrCBONDModel") == 0 )
			ret = 2028;
		else if ( aValue.compareTo("InstrBONDOPTModel") == 0 )
			ret = 2029;
		else if ( aValue.compareTo("InstrFOREXModel") == 0 )
			ret = 2030;
		else if ( aValue.compareTo("InstrFOREXOPTModel") == 0 )
			ret = 2031;
		else if ( aValue.compareTo("InstrTradedOn") == 0 )
			ret = 2032;		
		else if ( aValue.compareTo("InstrTypeMaster") == 0 )
			ret = 2033;
		else if ( aValue.compareTo("IntPerMtls") == 0 )
			ret = 2034;
		else if ( aValue.compareTo("IntPersonsMaster") == 0 )
			ret = 2035;
		else if ( aValue.compareTo("InvestEntMaster") == 0 )
			ret = 2036;
		else if ( aValue.compareTo("InvestorsMaster") == 0 )
			ret = 2037;		
		
		else if ( aValue.compareTo("MaterialsMaster") == 0 )
			ret = 2040;
		else if ( aValue.compareTo("RealizedMatchMaster") == 0 )
			ret = 2041;
		else if ( aValue.compareTo("RealizedTaxItems") == 0 )
			ret = 2042;	
		else if ( aValue.compareTo("SettlePrice") == 0 )
			ret = 2043;		
		else if ( aValue.compareTo("SpecialComMaster") == 0 )
			ret = 2044;
		else if ( aValue.compareTo("SpecialMaster") == 0 )
			ret = 2045;
		else if ( aValue.compareTo("Strategy") == 0 )
			ret = 2046;
		else if ( aValue.compareTo("StrategyMaster") == 0 )
			ret = 2047;
		else if ( aValue.compareTo("TaxClassMaster") == 0 )
			ret = 2048;
		else if ( aValue.compareTo("TaxElecMaster") == 0 )
			ret = 2049;			
		else if ( aValue.compareTo("TaxNameMaster") == 0 )
			ret = 2050;
		else if ( aValue.compareTo("TaxTypeMaster") == 0 )
			ret = 2051;
		else if ( aValue.compareTo("TraderMaster") == 0 )
			ret = 2052;
					
		else if ( aValue.compareTo("TrdEditEQModel") == 0 )
			ret = 2061;
		else if ( aValue.compareTo("TrdEditEQOPTModel") == 0 )
			ret = 2062;
		else if ( aValue.compareTo("TrdEditFUTModel") == 0 )
			ret = 2063;
		else if ( aValue.compareTo("TrdEditFUTOPTModel") == 0 )
			ret = 2064;
		else if ( aValue.compareTo("TrdEditFUTOPTModel") == 0 )
			ret = 2064;
		else if ( aValue.compareTo("TrdEditCBONDModel") == 0 )
			ret = 2065;
		else if ( aValue.compareTo("TrdEditBONDOPTModel") == 0 )
			ret = 2066;
		else if ( aValue.compareTo("TrdEditFOREXModel") == 0 )
			ret = 2067;
		else if ( aValue.compareTo("TrdEditFOREXOPTModel") == 0 )
			ret = 2068;
		
		// Returned numbers run from 2000 to 2068, with 2038, 2039 and 2053 to 2060 never returned.
		// A new name needs an unused number here and a case with the same number in getDataModel.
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
		// Each case builds a new model, so two calls with the same type give two separate
		// instances.
		AbstractTableModel ret;
		ret = null;
		
		// Each case must use the same number that getModelID gives for its name. A number returned
		// there with no case here, or a number changed on only one side, makes this method return
		// null for that name.
		switch ( modelType )
		{
			case 2000:
				// Every model receives the same four arguments in the same order: panel,
				// persistence interface, model interface, dialog manager. A constructor that
				// throws passes its exception out of this method, and nothing is returned.
				ret = new AccountMasterModel( pObj, pIF, mIF, dlgM);
				break;
				
			case 2001:
				ret = new AllocSchemeModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2002:
				ret = new AllocSchemeMasterModel( pObj, pIF, mIF, dlgM );
				break;
				
			case 2003:
				ret = new BasisAdjModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2004:
				ret = new CategoryModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2005:
				ret = new CategoryMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2006:
				ret = new ComBasisMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2007:
				ret = new CommissionMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2008:
				ret = new CommissionRateModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2009:
				ret = new ContactsMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2010:
				ret = new ConvRateModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2011:
				ret = new CountryMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2012:
				ret = new CpnAccrlMthdMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2013:
				ret = new CurrencyMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2014:
				ret = new ExchangeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2015:
				ret = new FeeTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2016:
				ret = new FirmMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2017:
				ret = new FunctionMasterModel( pObj, pIF, mIF, dlgM);		
				break;
			
			case 2018:
				ret = new GLAcctMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2019:
				ret = new GLAcctTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2020:
				ret = new GLKeyMapModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2021:
				ret = new IdentGroupModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2022:
				ret = new IdentMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2023:
				ret = new InstrAliasModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2024:
				ret = new InstrEQModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2025:
				ret = new InstrEQOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2026:
				ret = new InstrFUTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2027:
				ret = new InstrFUTOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2028:
				ret = new InstrCBONDModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2029:
				ret = new InstrBONDOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2030:
				ret = new InstrFOREXModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2031:
				ret = new InstrFOREXOPTModel( pObj, pIF, mIF, dlgM);		
				break;
			
			case 2032:
				ret = new InstrTradedOnModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2033:
				ret = new InstrTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2034:
				ret = new IntPerMtlsModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2035:
				ret = new IntPersonsMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2036:	
				ret = new InvestEntMasterModel( pObj, pIF, mIF, dlgM);		
				break;	
				
			case 2037:
				ret = new InvestorsMasterModel( pObj, pIF, mIF, dlgM);		
				break;					
				
			case 2040:
				ret = new MaterialsMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2041:
				ret = new RealizedMatchMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2042:
				ret = new RealizedTaxItemsModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2043:
				ret = new SettlePriceModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2044:	
				ret = new SpecialComMasterModel( pObj, pIF, mIF, dlgM);		
				break;		
				
			case 2045:	
				ret = new SpecialMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2046:
				ret = new StrategyModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2047:
				ret = new StrategyMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2048:
				ret = new TaxClassMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2049:
				ret = new TaxElecMasterModel( pObj, pIF, mIF, dlgM);		
				break;	
				
			case 2050:
				ret = new TaxNameMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2051:
				ret = new TaxTypeMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2052:
				ret = new TraderMasterModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2061:
				ret = new TrdEditEQModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2062:
				ret = new TrdEditEQOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2063:
				ret = new TrdEditFUTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2064:
				ret = new TrdEditFUTOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2065:
				ret = new TrdEditCBONDModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2066:
				ret = new TrdEditBONDOPTModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2067:
				ret = new TrdEditFOREXModel( pObj, pIF, mIF, dlgM);		
				break;
				
			case 2068:
				ret = new TrdEditFOREXOPTModel( pObj, pIF, mIF, dlgM);		
				break;	
				
			// Any type without a case ends here and leaves ret null. This includes 0 from
			// getModelID and the unused numbers between 2037 and 2040 and between 2052 and 2061,
			// so callers must check the result for null.
			default:
				break;
		}
		
		return( ret );
	}
	
}
