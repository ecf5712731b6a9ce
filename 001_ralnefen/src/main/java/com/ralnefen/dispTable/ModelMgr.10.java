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
import com.ralnefen.graphicsObj.SortButtonRenderer;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * Routes calls on table models to the model class that matches each one, covering the header
 * mouse listener, the column movement listener and the edit save action.
 */
public class ModelMgr implements ModelIF {

  /**
   * Returns the header mouse listener built by the model's own class. The table, header and sort
   * renderer are passed through unchanged. Any exception thrown by that model's method reaches the
   * caller as declared.
   */
  public MouseListener getHeaderListener(AbstractTableModel m, JTable tbl, JTableHeader hdr,
      SortButtonRenderer ren) throws Exception {
    // The tests run top to bottom and the first instanceof match wins. If one listed class extends
    // another listed above it, the lower branch can never be reached, so a subclass has to sit
    // ahead of its parent. A null model matches no test and falls through to the null return.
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
    // Reached for a null model or for any class not listed above, so callers must cope with a null
    // listener. A new model class has to be added here and in getColumnMovementListener, or its
    // table gets no header listener.
    return null;
  }

  /**
   * Returns the column movement listener built by the model's own class, with the table and sort
   * renderer passed through unchanged. Exceptions from that method reach the caller.
   */
  public TableColumnModelListener getColumnMovementListener(AbstractTableModel m, JTable tbl,
      SortButtonRenderer ren) throws Exception {
    // Same classes in the same order as getHeaderListener, so a model gets both listeners or
    // neither. Keep the two chains matching when adding or reordering classes. The first match
    // wins here too.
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
    // Reached for a null model or for any class not listed above.
    return null;
  }

  /**
   * Saves the edit through whichever trade-edit model matches, passing the button panel and ID
   * through and returning that model's result as is. Only the eight trade-edit classes are handled
   * here. Every other model, including those that get listeners above, has no save path.
   */
  public int saveEdit(AbstractTableModel m, TrdEditBtnPanel btnPanel, int ID) {
    // The first match wins, and a null model falls through to -1.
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
    // Returned for a null model or any model that is not a trade-edit model. A model whose own
    // saveEdit returns -1 would look the same to the caller.
    return -1;
  }

}
