package com.ralnefen.reconClient;

import com.ralnefen.busObj.CurrConvDataModel;
import com.ralnefen.busObj.CurrConvTblKeyActions;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Keyboard actions for the translation table: the same moves, date checks, copy and paste as the
 * currency conversion table. The inherited handling reads the model only for the stored
 * selection, the row count and the combo presets of a row; TransModelView hands those calls to
 * the TransDataModel.
 */
public class TransTblKeyActions extends CurrConvTblKeyActions
{
	public TransTblKeyActions(JPanel rootPanel, JTable table, TransDataModel transModel,
		PersistIF pIF, DialogMgr dlgM, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{
		super(table, new TransModelView(transModel), pIF, dlgM, hm_txtFlds, hm_comboFlds);
	} // end of TransTblKeyActions() definition


	/**
	 * Passes the model calls of the inherited key handling on to the TransDataModel. It holds no
	 * rows of its own.
	 */
	private static class TransModelView extends CurrConvDataModel
	{
		private final TransDataModel transModel;

		TransModelView(TransDataModel transModel) throws Exception
		{
			super();
			this.transModel = transModel;
		}

		@Override
		public void setSelRowCol(int row, int col)
		{
			transModel.setSelRowCol(row, col);
		}

		@Override
		public int getSelRow()
		{
			return transModel.getSelRow();
		}

		@Override
		public int getSelCol()
		{
			return transModel.getSelCol();
		}

		@Override
		public int getRowCount()
		{
			return transModel.getRowCount();
		}

		@Override
		public void setInitComboVals(int row, HashMap hm_comboFlds)
		{
			transModel.setInitComboVals(row, hm_comboFlds);
		}
	} // end of TransModelView definition
}
