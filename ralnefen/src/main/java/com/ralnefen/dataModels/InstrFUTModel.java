/*
 * Backs a Swing table of InstrMaster records whose type code is set to
 * TableDefs.FUTURE_TYPEID_STR, with one record per row in the rows vector. The ColumnData list
 * loaded by setColumnNames drives getValueAt and setValueAt, which use PersistIF to convert
 * between stored ids and the combo display text. Editing is gated by editState and selRow:
 * addNewRow opens a row, isCellEditable allows only that row, and saveTblRec or cancelChanges
 * close it. Server calls fill the reused mesg, require parent.setTblSrvRecvBlock to return 1, and
 * then go through pIF.tblSrv_SendRecv. After freeMemResources, most fields are null, so it must be
 * the last call on the model.
 */
package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.InstrModelCols;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.InstrMaster;
import com.ralnefen.tableObj.InstrMasterDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class InstrFUTModel extends AbstractTableModel
{

	public boolean editState=false; //true=row being edited, false=row not edited
	// Holds one InstrMaster per table row, in display order. The same vector is handed to
	// HeaderListener, so header actions work on these records directly.
	protected final Vector rows=new Vector(10);
	// Holds ColumnData in model column order, so a model column index indexes this list directly;
	// it is refilled by setColumnNames.
	protected ArrayList 	columnNames=null;
	// Receives the raw row strings from pIF.getSearchResults; each is parsed into an InstrMaster,
	// and the list is cleared after every search.
	protected ArrayList 	srchRows=null;
	// Holds one ComboUpdItem per combo-backed column; the list is registered with pIF in
	// setColumnNames and unregistered through unRegisterComboCols.
	protected ArrayList 	comboCols=null;
	// Reused request message; every sender calls clearMsg first so no earlier load or action leaks
	// into the new request.
	private   JMSMessage 	mesg=null;
	// Carries the error code back from tblSrv_SendRecv; saveTblRec resets it to 0 so the next
	// exchange starts clean.
	private   JMSMessage 	detailMsg=null;
	private   TablePanel 	parent=null;
	private   PersistIF  	pIF=null;             // Persistency Interface Object
	private   ModelIF    	mIF=null;             // Model    Interface Object
	private   DialogMgr  	dlgM=null;            // Dialog     Manager
	// Copied from columnNames.size() in setColumnNames but can be overridden by setColumnCount;
	// both getColumnCount and IsColsPopulated use this value rather than the list size.
	private   int        	m_columnCount=0;
	// A value of -1 means no row is selected; cancelChanges sets it to -1 when it deletes row 0.
	private   int        	selRow=-1;
	private   int        	selCol=-1;
	// Set only by getDefAllocID, and left null when the request fails.
	private   String     	allocDefID=null;

	// Compared with the return of pIF.getSearchResults; MULTIPLE_SELECTION is passed as the
	// selection mode.
	private static final int SINGLE_SELECTION   = 1;
	private static final int MULTIPLE_SELECTION = 2;

	// Only its RealColNames is read, as the column list for the search dialog.
	private InstrMaster saveValues=null;

	// setColumnNames runs last because it needs pIF and the combo list already assigned in order
	// to register combo columns; any exception from it aborts construction.
	public InstrFUTModel(TablePanel pObj,PersistIF pIF,ModelIF mIF,DialogMgr dlgM) throws Exception
	{
		this.parent    = pObj;
		this.pIF       = pIF;
		this.mIF 	   = mIF;
		this.dlgM 	   = dlgM;
		saveValues=new InstrMaster();
		this.columnNames = new ArrayList(10);
		this.srchRows    = new ArrayList(10);
		this.comboCols   = new ArrayList(10);
		this.mesg        = new JMSMessage();
		this.detailMsg   = new JMSMessage();
		setColumnNames();
	}

	public final void freeMemResources()
	{
		Debug.println("InstrFUTModel:freeMemResources(): Called!");
		if(this.mesg != null)
		{
			this.mesg.clearMsg();
			this.mesg=null;
		}
		if(this.detailMsg != null)
		{
			this.detailMsg.clearMsg();
			this.detailMsg=null;
		}
		if(this.saveValues != null)
		{
			this.saveValues.clearFlds();
			this.saveValues=null;
		}
		if(this.columnNames != null)
		{
			this.columnNames.clear();
			this.columnNames=null;
		}
		if(this.srchRows != null)
		{
			this.srchRows.clear();
			this.srchRows=null;
		}
		if(this.comboCols != null)
		{
			this.comboCols.clear();
			this.comboCols=null;
		}
		this.rows.clear();
		this.pIF 	     = null;
		this.mIF 	     = null;
		this.dlgM 	     = null;
		this.allocDefID	 = null;
		this.parent		 = null;
	}

	// Stores the returned object load in allocDefID only when processMsgErrCode yields 1; a failed
	// receive-block setup or any other code leaves it null.
	public final void getDefAllocID()
	{
		this.mesg.clearMsg();
		this.mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		// Send Msg to TableSrv and process Return Msg
		int retState=parent.setTblSrvRecvBlock();
		if(retState==1)
		{
			JMSMessage retMsg=pIF.tblSrv_SendRecv(this.mesg,this.detailMsg);
			int errCode=parent.processMsgErrCode(retMsg,this.detailMsg.getErrorCode());
			if(errCode==1)
			{
				this.allocDefID=(String)retMsg.getObjLoad();
			}
			else this.allocDefID=null;
			if(retMsg!=null)
			{
				retMsg.clearMsg();
				retMsg=null;
			}
		}
		else
		{
			Debug.println("InstrFUTModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			this.allocDefID=null;
		}

	}

	// Selecting column 0 of the new row and turning editState on makes this row the only editable
	// one in isCellEditable. The method always returns 1.
	public final int addNewRow()
	{
		InstrMaster newRec = new InstrMaster();
		newRec.setValue(InstrMasterDefs.INSTRTYPECODEID,TableDefs.FUTURE_TYPEID_STR);
		this.rows.add(newRec);
		int rowIndx = this.rows.indexOf(newRec);
		setEditState(true);
		// Set the Selected Row and Column
		setSelRowCol(rowIndx,0);
		fireTableRowsInserted(rowIndx,rowIndx);
		return 1;
	}

	public final String getMasterIDValue(int selrow)
	{
		InstrMaster i = (InstrMaster)this.rows.get(selrow);
		return i.getValue(InstrMasterDefs.ID);
	}

	// Returns 1 on success, -1 on a missing required field, failed setup, exception or receive
	// failure, and otherwise whatever code processMsgErrCode gave. The row checked and removed is
	// the one at getSelRow(), the field, not the selRow parameter.
	public final int saveTblRec(int selRow)
	{
		int     errCode =1;
		if(IsColsPopulated() !=true) return -1;
		try
		{
			this.mesg.clearMsg();
			this.mesg.setAction(1);
			this.mesg.setSubAction(TableDefs.INSTRMASTER_SUBACTION);
			Object recObj = this.rows.get(selRow);
			this.mesg.setObjLoad(recObj);
			int retState=parent.setTblSrvRecvBlock();
			if(retState==1)
			{
				JMSMessage retMsg=pIF.tblSrv_SendRecv(this.mesg,this.detailMsg);
				errCode=parent.processMsgErrCode(retMsg,this.detailMsg.getErrorCode());
				if(errCode==1)
				{
					// On a successful save the record leaves this table and editing ends.
					delRowFromArray(getSelRow());
					this.editState=false;
					this.fireTableDataChanged();
				}
				else if(errCode==-1)
				{
					// The error text comes from the object load if present, else from the message
					// error text, else a fixed fallback.
					String errMsg=(String)retMsg.getObjLoad();
					if(errMsg==null || errMsg.length()==0)
					{
						errMsg=retMsg.getErrorMsg();
					}
					if(errMsg==null || errMsg.length()==0) errMsg="Save Unsuccessful!";
					this.dlgM.showDialog(errMsg,JOptionPane.ERROR_MESSAGE);
					errMsg=null;
				}
				else if(errCode==5505)
				{
					// Code 5505 is shown as a receive failure and then reported to the caller as
					// -1.
					this.dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!",JOptionPane.ERROR_MESSAGE);
					errCode=-1;
				}
				// Free the message
				if(retMsg!=null)
				{
					retMsg.clearMsg();
					retMsg=null;
				}
			}
			else
			{
				Debug.println("InstrFUTModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode=-1;
			}
		}
		catch(Exception e)
		{
			Debug.println("InstrFUTModel:saveTblRec():  ERROR: "+e);
			errCode=-1;
		}
		if(this.detailMsg != null) this.detailMsg.setErrorCode((short)0);
		return errCode;
	}

	// Any exception, such as an out-of-range index, is swallowed, so a bad index removes nothing
	// and gives no sign.
	private final void delRowFromArray(int indx)
	{
		try
		{
			this.rows.remove(indx);
		}
		catch(Exception e){}
	}

	// A record whose ID parses to a positive number is kept in place and stays selected. Otherwise
	// the row is deleted and the selection moves up one row; for example, cancelling row 3 selects
	// row 2, and cancelling row 0 leaves no row selected. The method always returns 1.
	public final int cancelChanges(int row)
	{
		InstrMaster i = (InstrMaster)this.rows.get(row);
		setEditState(false);
		JTable table=parent.getTableForParent();
		// The active cell editor is cancelled before the row is reset or removed, so its pending
		// value is not written back through setValueAt afterwards.
		TableCellEditor ce=table.getCellEditor();
		if(ce != null)
			ce.cancelCellEditing();
		ce=null;
		int recKey = Integer.parseInt(i.getValue(InstrMasterDefs.ID));
		if(recKey > 0)
		{
			resetRowValues(row);
			fireTableDataChanged();
			this.selRow=row;
		}
		else
		{
			delRowFromArray(row);
			fireTableRowsDeleted(row,row);
			if(row>0) this.selRow=(row-1);
			else this.selRow=-1;
		}
		table=null;
		return 1;
	}

	// Each removal shifts later rows down by one, so index i is reduced by the number already
	// removed; this holds only if selRows is ascending. For example, {2,5} removes row 2, then row
	// 4, which was originally row 5. A null or empty array removes every row. The method always
	// returns 1.
	public final int clearRows(int[] selRows)
	{
		this.mesg.clearMsg();
		if (selRows != null && selRows.length > 0)
		{
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for(int i=0; i < size; i++)
			{
				aL_tmp.add(this.rows.get(selRows[i]));
			}
			for(int i=0,j=0; i < size; i++)
			{
				int indx = selRows[i];
				if(j>0)	indx = indx - j;

				delRowFromArray(indx);
				j++;
			}
			if (aL_tmp != null) aL_tmp.clear();
			aL_tmp=null;
			fireTableDataChanged();
		}
		else
		{
			this.rows.removeAllElements();
			fireTableDataChanged();
		}
		return 1;
	}

	// Checks every column of type 'D' or 'T' on the selected row and shows one error dialog for
	// each null value. Two empty required columns therefore give two dialogs before false is
	// returned.
	private final boolean IsColsPopulated()
	{
		boolean ret = true;

		int aRow = getSelRow();
        // Runs m_columnCount times, with j counting up from 0 as the column index.
        for(int i=m_columnCount,j=0; --i >= 0 ; j++)
        {
			ColumnData colData = getColumnData(j);
			if((colData.m_colType=='D') ||
			   (colData.m_colType=='T'))
			{
		    	InstrMaster rec = (InstrMaster)this.rows.get(aRow);
				String aValue=rec.getValue(colData.m_tblColID);
				if(aValue==null)
				{
					String errmsg="Column: "+colData.m_colTitle.toUpperCase()+" is required!";
					this.dlgM.showDialog(errmsg,JOptionPane.ERROR_MESSAGE);
					errmsg=null;
					ret=false;
				}
			}
        }
        String aValue=null;
		ColumnData colData=null;
        return ret;
	}

	/**
	 * @return Returns the comboCols.
	 */
	public final ArrayList getComboCols()
	{
		return comboCols;
	}

	// Builds a ComboUpdItem only for columns whose combo type is 'D', keyed by the model column
	// index. ID 60 with a sub ID is first converted through pIF.convertToComboType; ID 60 without
	// one keeps 60 and passes -1 as the last argument; every other ID is used as-is with 0.
	public final void createComboCols()
	{
		this.comboCols.clear();
        int size=this.columnNames.size();
        for(int i=0; i < size; i++)
        {
			ColumnData colObj = (ColumnData)this.columnNames.get(i);
			if(colObj.m_comboType == 'D')
			{
				if (colObj.m_comboID != 60)
				{
					ComboUpdItem cbU=new ComboUpdItem(
						this.parent,i,new Integer(colObj.m_comboID),0);
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
				{
					ComboUpdItem cbU=new ComboUpdItem(this.parent,
						i,new Integer(this.pIF.convertToComboType(colObj.m_comboSubID)),0);
					this.comboCols.add(cbU);
				}
				else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
				{
					ComboUpdItem cbU=new ComboUpdItem(this.parent,
						i,new Integer(colObj.m_comboID),-1);
					this.comboCols.add(cbU);
				}
			}
		}
	}

	// Counterpart of the registerComboCols call in setColumnNames, and uses the current comboCols
	// list.
	public final void unRegisterComboCols()
	{
		this.pIF.unRegisterComboCols(this.comboCols);
	}

	public final String getColumnName(int column)
	{
		if(this.columnNames != null)
			return ((ColumnData)this.columnNames.get(column)).m_colTitle;

		return "";
	}

	public final ColumnData getColumnData(int column)
	{
		if(this.columnNames != null && this.columnNames.size() > 0)
			return (ColumnData)this.columnNames.get(column);
		return (ColumnData)null;
	}

	public final MouseListener getHeaderListener(JTable table, JTableHeader header,SortButtonRenderer renderer) throws Exception
	{
		return new HeaderListener(table, header, renderer,this.mIF,pIF,this.rows);
	}

	public final ColMoveListener getColumnMovementListener(JTable table,SortButtonRenderer renderer) throws Exception
    {
       	return new ColMoveListener(table,this.mIF,renderer);
    }

	// A cell is editable only while editState is true, its column is flagged editable, and the row
	// is the selected row.
	public final boolean isCellEditable(int row, int column)
	{
		if(this.editState==false) return false;

		if( ((ColumnData)this.columnNames.get(column)).m_isEditable && (row==this.selRow) )
			return true;

		return false;
	}

	public final void setSelRowCol(int row,int col)
	{
		this.selRow=row;
		this.selCol=col;
	}

	public final  int getSelRow()
	{
		return this.selRow;
	}

	public final  int getSelCol()
	{
		return this.selCol;
	}

	public final void saveRowValues(int selRow)
	{
		InstrMaster tc = (InstrMaster)this.rows.get(selRow);
	}

	public final void resetRowValues(int prevRow)
	{
		InstrMaster tc = (InstrMaster)this.rows.get(prevRow);
	}

	public final void setEditState(boolean state)
	{
		this.editState=state;
	}

	public final boolean getEditState()
	{
		return this.editState;
	}

	public final int getColumnCount()
	{
		return m_columnCount;
	}

	public final void setColumnCount(int newCnt)
	{
		this.m_columnCount=newCnt;
	}

	public final int getRowCount()
	{
		return this.rows.size();
	}

	// Uses row 0 as the sample. On an empty table getValueAt returns "", so the class is String.
	public final Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}

	// Sets each combo editor whose key in hm_comboFlds is the column index as a string, selecting
	// the item that matches the row's stored value. A row index that cannot be fetched returns
	// without changes.
	public final void setInitComboVals(int row,HashMap hm_comboFlds)
	{
		InstrMaster i = null;
		try
		{
			i = (InstrMaster)this.rows.get(row);
			if(i == null) return;
		}
		catch(Exception e)
		{
			return;
		}
		int colsiz = this.columnNames.size();
		for(int j=0; j<colsiz; j++)
		{
			ColumnData colObj = (ColumnData)this.columnNames.get(j);
			if(colObj != null)
			{
				JComboBox cb=null;
				if(hm_comboFlds.containsKey(Integer.toString(j)))
				{
					ComboEditorContainer ceF =
						(ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb=ceF.m_comboBox;
					// For a combo with ID 50 and no sub ID, the next column's combo is reloaded as
					// type 60 for this row's stored id. The cell update is then fired so the
					// dependent cell redraws.
					if(colObj.m_comboID==50 &&
					   colObj.m_comboSubID==-1)
					{
						String idVal=null;
						idVal=i.getValue(colObj.m_tblColID);
						Object nameVal=this.pIF.getComboValFromTblID(idVal,colObj.m_comboID,colObj.m_comboSubID);
						if(nameVal != null) cb.setSelectedItem(nameVal);
						this.parent.updComboValues
							(j+1,60,Integer.parseInt(idVal),0);
						// Fire off Cell Update
						fireTableCellUpdated(row,j+1);
					}
					else if(colObj.m_comboID==60 &&
						    colObj.m_comboSubID==-1)
					{
						// The type id is read from the column just before this one; if it does not
						// parse, the method returns and the remaining columns are left unset.
						ColumnData instrTypeCol=(ColumnData)this.columnNames.get(j-1);
						int typeID=0;
						try{typeID=Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));}
						catch(Exception e){return;}

						String idVal=i.getValue(colObj.m_tblColID);
						Object nameVal=this.pIF.getComboValFromTblID
							(idVal,colObj.m_comboID,typeID);
						if(nameVal != null) cb.setSelectedItem(nameVal);
					}
					else if(colObj.m_comboType=='D')
					{
						String idVal=i.getValue(colObj.m_tblColID);
						Object nameVal=this.pIF.getComboValFromTblID
							(idVal,colObj.m_comboID,colObj.m_comboSubID);
						if(nameVal != null) cb.setSelectedItem(nameVal);
					}
					else if(colObj.m_comboType=='S')
					{
						String nameVal=i.getValue(colObj.m_tblColID);
						if(nameVal != null)
						{
							int noItems=cb.getItemCount();
							for(int k=0; k < noItems; k++)
							{
								String cbVal=(String)cb.getItemAt(k);
								// Items are read as "code - text", and only the part before " -"
								// is compared; for example, a stored "ABC" selects "ABC - some
								// text".
								int pos=cbVal.indexOf(" -");
								// The matching item is selected and the search stops there; an
								// item without " -" seen before it sets the selection to index 0.
								if(pos != -1)
								{
									String valStr=cbVal.substring(0,pos);
									if(valStr.compareTo(nameVal)==0)
									{
										cb.setSelectedIndex(k);
										break;
									}
								}
								else cb.setSelectedIndex(0);
							}
						}
					}
					cb=null;
				}
			}
		}
		i=null;
	}

	// Mode 1 of getComboValue turns the stored id into the display value, while setValueAt uses
	// mode 2 for the reverse. A missing row or a null column gives "".
	public final Object getValueAt(int row, int column)
	{
		InstrMaster i = null;
		try
		{
			i = (InstrMaster)this.rows.get(row);
			if(i == null) return "";
		}
		catch(Exception e)
		{
			return "";
		}

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if(colObj == null) return "";

		if(colObj.m_comboID==50 &&
		  colObj.m_comboSubID==-1)
		{
			return this.pIF.getComboValue(1,colObj.m_comboID,
						i.getValue(colObj.m_tblColID),colObj.m_comboSubID);
		}
		else if(colObj.m_comboID==60 &&
		  colObj.m_comboSubID==-1)
		{
			// The type id comes from the previous column, so a 60 column must follow its type
			// column; an unparsable type shows as "".
			ColumnData instrTypeCol=(ColumnData)this.columnNames.get(column-1);
			int typeID=0;
			try{typeID=Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));}
			catch(Exception e){	return "";}
			return this.pIF.getComboValue
				(1,colObj.m_comboID,
										i.getValue(colObj.m_tblColID),typeID);
		}
		else if(colObj.m_comboType=='D')
		{
			return this.pIF.getComboValue(
				1,
						colObj.m_comboID,
						i.getValue(colObj.m_tblColID),colObj.m_comboSubID);
		}
		else if(colObj.m_colType=='B')
		{
			// Boolean parsing yields true only for "true", ignoring case, so a null or other text
			// shows as false.
			return new Boolean(i.getValue(colObj.m_tblColID));
		}
		else if( (colObj.m_colType=='D') ||
				 (colObj.m_colType=='T') )
		{
			String sValue=i.getValue(colObj.m_tblColID);
			if(sValue == null) sValue="";
			 return sValue;
		}
		String retStr = i.getValue(colObj.m_tblColID);
		if(retStr == null) return "";

		return retStr;
	}

	// A null value or an unavailable row is ignored. Combo columns store the id looked up from the
	// chosen display text, not the text itself.
	public final void setValueAt(Object value, int row, int column)
	{
		InstrMaster i = null;
		try
		{
			i = (InstrMaster)this.rows.get(row);
			if(i == null) return;
		}
		catch(Exception e)
		{
			return;
		}

		ColumnData colObj = (ColumnData)this.columnNames.get(column);
		if(colObj == null) return;

		if(value == null) return;

		String sValue = value.toString();

		if(colObj.m_comboID==50 &&
		  colObj.m_comboSubID==-1)
		{
			String idValue=this.pIF.getComboValue(2,
				colObj.m_comboID,sValue,colObj.m_comboSubID);
			String oldVal=this.pIF.getComboValue(1,
				colObj.m_comboID,i.getValue(colObj.m_tblColID),colObj.m_comboSubID);
			// Reselecting the same display text changes nothing, so the dependent column is not
			// reset.
			if(oldVal.equals(sValue)) return;
			int newType=0;
			try{newType=Integer.parseInt(idValue);}
			catch(Exception e){	return;}
			// Reset the dependent next column and reload its combo values for the new type
			ColumnData instrColObj=(ColumnData)this.columnNames.get(column+1);
			// Before the new type id is stored, the dependent column is reset to "1" and its combo
			// list is reloaded for the new type.
			i.setValue(instrColObj.m_tblColID,"1");
			this.parent.updComboValues(column+1,60,newType,0);
			i.setValue(colObj.m_tblColID,idValue);
			fireTableCellUpdated(row,column+1);
		}
		else if(colObj.m_comboID==60 &&
		  colObj.m_comboSubID==-1)
		{
			ColumnData instrTypeCol=(ColumnData)this.columnNames.get(column-1);
			int typeID=0;
			try{typeID=Integer.parseInt(i.getValue(instrTypeCol.m_tblColID));}
			catch(Exception e){	return;}
			String idValue=this.pIF.getComboValue(2,
				colObj.m_comboID,sValue,typeID);
			String oldVal=this.pIF.getComboValue(1,
				colObj.m_comboID,i.getValue(colObj.m_tblColID),typeID);
			if(oldVal.equals(sValue)) return;
			i.setValue(colObj.m_tblColID,idValue);
		}
		else if(colObj.m_comboType=='D')
		{
			String idValue=this.pIF.getComboValue(2,
				colObj.m_comboID,sValue,colObj.m_comboSubID);
			if(idValue != null)	i.setValue(colObj.m_tblColID,idValue);
		}
		else if(colObj.m_comboType=='S')
		{
			// For 'S' combos only the code before " -" is stored; for example, "ABC - some text"
			// stores "ABC", and text without " -" is stored whole.
			int pos=sValue.indexOf(" -");
			if(pos != -1)
			{
				i.setValue(colObj.m_tblColID,sValue.substring(0,pos));
			}
			else i.setValue(colObj.m_tblColID,sValue);
		}
		else if(colObj.m_colType=='D')
		{
			if(sValue != null)
			{
				// If parseInToDBDate returns null, the cell keeps its previous value.
				String dbDate=this.pIF.parseInToDBDate(sValue,'D');
				if(dbDate != null) i.setValue(colObj.m_tblColID,dbDate);
				dbDate=null;
			}
		}
		else if(colObj.m_colType=='T')
		{
			if(sValue != null)
			{
				String dbDate=this.pIF.parseInToDBDate(sValue,'T');
				if(dbDate != null) i.setValue(colObj.m_tblColID,dbDate);
				dbDate=null;
			}
		}
		else
		{
			i.setValue(colObj.m_tblColID,sValue);
		}

		i=null;
		colObj=null;
	}

	// Walks up the component parents to the topmost one, which is cast to Frame as the dialog
	// owner. Rows are added only when the search returns SINGLE_SELECTION and produces results.
	public final void getSearchResults()
	{
		Component par=this.parent;
		for(par=this.parent; par.getParent() != null; par=par.getParent());
		Frame frame=(Frame)par;

		int ret=this.pIF.getSearchResults(frame,this.saveValues.RealColNames,"InstrMaster",
			3,"4",this.columnNames,this.pIF.getRecKey1(),MULTIPLE_SELECTION,this.srchRows);
		frame=null;
		if(ret==SINGLE_SELECTION && this.srchRows.size()>0)
		{
			if(this.rows.size()>0)
			{
				java.lang.Object[] dlgBtns = {"YES","NO"};
				// Choosing YES (index 0) replaces the current rows with the results; any other
				// choice appends them.
				ret=this.dlgM.showDialog("Clear existing rows\nbefore adding new ones?",
					JOptionPane.QUESTION_MESSAGE,dlgBtns,dlgBtns[0]);
				if(ret==0)
					this.rows.clear();
				dlgBtns=null;
			}

			int size=this.srchRows.size();
			for(int i=0; i<size; i++)
			{
				InstrMaster tc=null;
				tc = new InstrMaster();
				tc.parseRow((String)this.srchRows.get(i));
				this.rows.add(tc);
			}
			this.fireTableDataChanged();
		}
		// Cleared on every path, so results from an earlier search are never parsed again.
		this.srchRows.clear();
		par=null;
	}

	// Reloads the column definitions, resets the column count, rebuilds and registers the combo
	// columns, and then tells the JTable to rebuild its columns.
	public final void setColumnNames() throws Exception
	{
		int cnt=0;
		this.columnNames.clear();
		InstrModelCols.getModelColumns(4,this.columnNames);
        m_columnCount=this.columnNames.size();
        createComboCols();
		this.pIF.registerComboCols(this.comboCols);
		fireTableStructureChanged();
	}
}
