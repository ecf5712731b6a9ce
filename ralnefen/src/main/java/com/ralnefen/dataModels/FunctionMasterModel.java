package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.ModelColumns;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.FunctionMaster;
import com.ralnefen.tableObj.FunctionMasterDefs;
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

/**
 * <h3>FunctionMasterModel.java</h3>
 * This is the AbstractTableModel for FunctionMaster records.
 */
public final class FunctionMasterModel extends AbstractTableModel {
	// status flags
	public boolean editState		= false;
	
	// list containing current set of rows
	protected final Vector rows		= new Vector(10);
	protected ArrayList columnNames	= null;
	protected ArrayList srchRows	= null;
	protected ArrayList comboCols	= null;  

	// message objects used in handling functions
	private JMSMessage mesg			= null;
	private JMSMessage detailMsg  	= null;
		
	private TablePanel parent		= null;
	private PersistIF pIF			= null;
	private ModelIF mIF				= null;
	private DialogMgr dlgM			= null;
	
	// counter that holds count of columns being listed
	private int m_columnCount		= 0;
	
	// keeps track of currently selected row and col --used for various checks
	private int selRow				= -1; 
	private int selCol     			= -1;
	
	private String allocDefID		= null;
	
	// types of MouseClicks that can be executed
	private static final int SINGLE_SELECTION	= 1;
	private static final int MULTIPLE_SELECTION = 2;
	
	// holding bin for current function record
	private FunctionMaster saveValues = null;
		
	public FunctionMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, DialogMgr dlgM) throws Exception {
		super();
		
		parent = pObj;
		this.pIF = pIF;
		this.mIF = mIF;
		this.dlgM = dlgM;
		
		saveValues = new FunctionMaster();
		columnNames = new ArrayList(10);
		srchRows = new ArrayList(10);
		comboCols = new ArrayList(10);
		
		mesg = new JMSMessage();
		detailMsg = new JMSMessage();

		setColumnNames();
	}
	
	// routine frees the memory space being held by various objects contained within model class
	public final void freeMemResources() {
		Debug.println("FunctionMasterModel:freeMemResources(): Called!");
        if (mesg != null) {
            mesg.clearMsg();
            mesg = null;
        }
        if (detailMsg != null) {
            detailMsg.clearMsg();
            detailMsg = null;
        }
        if (saveValues != null) {
            saveValues.clearFlds();
            saveValues = null;
        }
        if (columnNames != null) {
            columnNames.clear();
            columnNames = null;
        }
        if (srchRows != null) {
            srchRows.clear();
            srchRows = null;
        }
        if (comboCols != null) {
            comboCols.clear();
            comboCols = null;
        }
        
        // rows is final, so it is emptied instead of released. After this call every other method
        // fails on its nulled fields.
        rows.clear();
        
        pIF = null;
        mIF = null;
        dlgM = null;   
        allocDefID = null;
        parent = null;
	}
	
	// method retrieves the default allocation id from server
	public final void getDefAllocID() {
		// Reuses the shared message, so it is cleared first to drop any payload from an earlier
		// call.
		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);
		
		// allocDefID ends up null whenever the block, the send or the server's code fails.
		int retState = parent.setTblSrvRecvBlock();
		// make sure you can set the block on receiving msgs
		if (retState == 1) {
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
	    	
	    	int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
	    	
	        if (errCode == 1) {
	            allocDefID = (String)retMsg.getObjLoad();
	        } else {
	            allocDefID = null;
	        }	    	   
	        
	        if (retMsg != null) {
	        	retMsg.clearMsg();
	           	retMsg = null;
	        }
	        
		} else {
			Debug.println("FunctionMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}
	}
	
    // method adds new row to the current table - adds a new blank
    // object FunctionMaster to the Vector and selects it
    public final int addNewRow() {        
    	FunctionMaster newRec = new FunctionMaster();
		rows.add(newRec);
		
		int rowIndx = rows.indexOf(newRec);
		// Edit state and selection are set before the insert event, so the table sees the new row
		// as editable when it repaints.
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		// add row to table data
		fireTableRowsInserted(rowIndx, rowIndx);
       
    	return 1;
	}
    
    // get the key value of the selected row
    public final String getMasterIDValue(int selrow) {
    	FunctionMaster rec = (FunctionMaster)rows.get(selrow);
    	return rec.getValue(FunctionMasterDefs.ID);	
    }
        
	// method saves/updates current record in table
	public final int saveTblRec(int selRow) {
		if (!IsColsPopulated())
			return -1;
		
		int errCode = 1;
		try {
			mesg.clearMsg();
			mesg.setAction(1); mesg.setSubAction(TableDefs.FUNCTIONMASTER_SUBACTION);
			
			Object recObj = rows.get(selRow);
			mesg.setObjLoad(recObj);
			
			// The receive block must be held before sending. If another window is waiting on the
			// server, nothing is sent and -1 is returned.
			int retState = parent.setTblSrvRecvBlock();
			// make sure you can set the block on receiving msgs
			if (retState == 1) {
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
		    	
		    	errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
		    	
		    	// On success the row at the model's selected row is dropped from the list and edit
		    	// mode ends.
		    	if (errCode == 1) {
		    		delRowFromArray(getSelRow());
					editState = false;
					fireTableDataChanged();
		        } else if (errCode == -1) {
		        	String errMsg = (String)retMsg.getObjLoad();
		        	if (errMsg == null || errMsg.length() == 0) {
		        		errMsg = retMsg.getErrorMsg();
		        	}
		        	if (errMsg == null || errMsg.length() == 0) {
		        		errMsg = "Save Unsuccessful!";
		        	}
		        	dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
		        	errMsg = null;
		    	} else if (errCode == 5505) {
		    		dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
				  	errCode = -1;
		        }
		    	
		    	if (retMsg != null) {
		        	retMsg.clearMsg();
		           	retMsg = null;
		    	}
			} else {
				Debug.println("FunctionMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}
		} catch (Exception e) { errCode = -1; }
		
		// The detail error code is reset after every attempt, so the next send does not see a
		// stale code.
		if (detailMsg != null) {
			detailMsg.setErrorCode((short)0);
		}
		
		return errCode;
	}
	
	// method deletes object from the row Vector
	private final void delRowFromArray(int indx) {
		try {
			rows.remove(indx); 
		} catch (Exception e) {}
	}
	
	// method cancels the changes made to the current record in the table
	public final int cancelChanges(int row) {
		FunctionMaster rec = (FunctionMaster)rows.get(row);
		
		setEditState(false);
    	JTable table = parent.getTableForParent(); // get copy of current/active table
    	TableCellEditor ce = table.getCellEditor();
    	if (ce != null) ce.cancelCellEditing();
    	ce = null;
    	
    	int recKey = Integer.parseInt(rec.getValue(FunctionMasterDefs.ID));
    	
    	// A positive key means the record came from the server, so its saved copy is restored.
    	// Otherwise the new unsaved row is dropped and selection moves to the row above, or -1
    	// when it was row 0.
    	if (recKey > 0) {
    		resetRowValues(row);
        	fireTableDataChanged();
        	selRow = row;
    	} else {
    		delRowFromArray(row);
			fireTableRowsDeleted(row, row); // remove row from table data
    		if (row > 0) {
    			selRow = row - 1;
    		} else {
    			selRow = -1;
    		}
    	}
    	
    	table = null;
    	
		return 1;
	}
	
	// remove the currently selected table rows
	public final int clearRows(int[] selRows) {
		// clear existing msg
       	mesg.clearMsg();
       	
       	if (selRows != null && selRows.length > 0) {
       		int size = selRows.length;
       		ArrayList aL_tmp = new ArrayList(size);
       	
       		for (int i=0; i<size; i++) {
   				aL_tmp.add(rows.get(selRows[i]));
			}  

       		// remove selected rows, shifting each index by the number already removed
       		int indx = 0;
       		int j = 0;
       		for (int i=0; i<size; i++) {
   				indx = selRows[i];
   				if (j > 0) {
   					indx = indx - j;
				}
   				delRowFromArray(indx);
   				j++;
			}  
       		
       		if (aL_tmp != null) {
    			aL_tmp.clear();
    		}
       		aL_tmp = null;
			fireTableDataChanged();
       	} else {
       		rows.removeAllElements();
			fireTableDataChanged();
       	}
       	
	    return 1;
	}
	
	// routine to verify that the data values for required columns have been entered
	private final boolean IsColsPopulated() {
		boolean ret = true;
		
		int aRow = getSelRow();
		int i = m_columnCount;
		int j = 0;
		ColumnData colData = null;
		FunctionMaster rec = null;
		// Only 'D' and 'T' columns of the selected row are checked. Every null one raises its own
		// dialog, so several dialogs can appear for one save.
		while (--i >= 0) {
			colData = getColumnData(j);
			if (colData.m_colType == 'D' ||
				colData.m_colType == 'T') {
				
				rec = (FunctionMaster)rows.get(aRow);
				String aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null) {
					// WARN USER
					String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
            	
					ret = false;
				}
			}
			j++;
		}
		
		String aValue = null;
		colData = null;
		
		return ret;
	}
	
	// return list containing comboParms to use for Master Model
	public final ArrayList getComboCols() {
		return comboCols;
	}
	
	public final void createComboCols() {
		ColumnData colObj = null;
		ComboUpdItem cbU = null;
		
		comboCols.clear();
		
		int size = columnNames.size(); 
		for (int i=0; i<size; i++) {
			colObj = (ColumnData)columnNames.get(i);
			// Only 'D' combo columns are registered. The position i is stored so each combo maps
			// back to its column.
			if (colObj.m_comboType == 'D') {
				if (colObj.m_comboID != 60) {
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60 && 
						   colObj.m_comboSubID != -1) {
					cbU = new ComboUpdItem(parent, i, 
						new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
					comboCols.add(cbU);
				} else if (colObj.m_comboID == 60 && 
						   colObj.m_comboSubID == -1) {
					cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
				} 
			} 
		}
	}
	
	// routine asks pIF to unregister the various combos contained within this table
	public final void unRegisterComboCols() {
		pIF.unRegisterComboCols(comboCols);
	}
	
	// interface methods 
	// method returns column name for Display Table Column
    public final String getColumnName(int column) {
        // return what table component wants
    	if (columnNames != null) {
    		// return name of Column
			return ((ColumnData)columnNames.get(column)).m_colTitle;
		}
		
		return "";
    }
    
    // method returns the ColumnData object corresponding to column that user has
    // clicked
    public final ColumnData getColumnData(int column) {
    	// Returns null when no columns are loaded, and callers must expect that.
    	if (columnNames != null && columnNames.size() > 0) {
    		// return ColumnData object
			return ((ColumnData)columnNames.get(column));
		}
		
		return (ColumnData)null;
    }
    
    // method returns header listener object for JTableHeader component
    public final MouseListener getHeaderListener(JTable table, JTableHeader header, SortButtonRenderer renderer)  throws Exception {
    	return (new HeaderListener(table, header, renderer, mIF, pIF, rows));    
    }

    // method returns column movement listener object for JTableHeader component
    public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer)  throws Exception {
    	return (new ColMoveListener(table, mIF, renderer));
    }

	public final boolean isCellEditable(int row, int column) {
		// check if currently editing
		if (!editState) return false;
		// check if user trying to edit a column that is not eligible
		if (!((ColumnData)columnNames.get(column)).m_isEditable) return false;
		
		// Only the selected row is editable, and only while editState is true and the column
		// allows editing.
		if (row != selRow) {
			return false;
		} else {
			return true;
        }
	}
    
    public final void setSelRowCol(int row, int col) {
		selRow = row;
		selCol = col;
	}
    
	public final int getSelRow() {
		return selRow;
	}
	
	public final int getSelCol() {
		return selCol;
	}
    
    // method stores the current value of the row
    public final void saveRowValues(int selRow) {
    	// saveValues holds one copy, so only the row most recently passed here can be restored by
    	// resetRowValues.
    	FunctionMaster tc = (FunctionMaster)rows.get(selRow);
    	saveValues.copyValues(tc);
    }
    
    public final void resetRowValues(int prevRow) {
		FunctionMaster tc = (FunctionMaster)rows.get(prevRow);
		tc.copyValues(saveValues);
    }
    
    public final void setEditState(boolean state) {
    	editState = state;
    }
    
    public final boolean getEditState() {
    	return editState;
    }
    
    // method returns the column count
    public final int getColumnCount() {
        // get number of columns
        return m_columnCount;
    }
    
    // mutator sets number of columns
    public final void setColumnCount(int newCnt) {
    	// set number of columns
        m_columnCount = newCnt;
    }
    
    // return number of rows in array list
    public final int getRowCount() {
        return rows.size();
    }

    // method returns the type of the column
    public final Class getColumnClass(int c) {
		// Row 0 is used to decide each column's class. With no rows, getValueAt returns "", so
		// every column reports String.
		return getValueAt(0, c).getClass();
    }

	// routine performs the initialization on the combobox object contained
	// in the JTable -- takes a map of combo editors keyed by column index
	public final void setInitComboVals(int row, HashMap hm_comboFlds) {
		FunctionMaster rec = null;
		try {
			rec = (FunctionMaster)rows.get(row);
			if (rec == null) return;
		} catch (Exception e) { return; }
		
		ColumnData colObj = null;
		ColumnData instrTypeCol = null;
		JComboBox cb = null;
		int colsiz = columnNames.size();
		for (int j=0; j<colsiz; j++) {
			colObj = (ColumnData)columnNames.get(j);
			if (colObj != null) {
				cb = null;
				// check if hm has a combo for current col
				if (hm_comboFlds.containsKey(Integer.toString(j))) {
					ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb = ceF.m_comboBox;

					// The column to the right gets its list reloaded for this row's id before
					// being repainted, so it shows names valid for that type.
					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
						String idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);

						if (nameVal != null) cb.setSelectedItem(nameVal);
						
						// update the column to the right 
						int typeID = 0;
						try {
							typeID = Integer.parseInt(idVal);
						} catch (Exception e) { continue; }
						parent.updComboValues((j+1), 60, typeID, 0);
						fireTableCellUpdated(row, (j+1));
					} else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
						// The dependent column reads its type from the column to its left. A
						// non-numeric type stops all remaining initialisation for the row.
						instrTypeCol = (ColumnData)columnNames.get(j-1);
						int typeID = 0;
						try {
							typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
						} catch (Exception e) { return; }
						
						String idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
						
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
					} else if (colObj.m_comboType == 'D') {
						String idVal = rec.getValue(colObj.m_tblColID);
						Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
						
						if (nameVal != null)
							cb.setSelectedItem(nameVal);
					} else if (colObj.m_comboType == 'S') {
						// get the id field value from the record
						String nameVal = rec.getValue(colObj.m_tblColID);
						if (nameVal == null) continue;
						// for each item in combobox check if value matches -
						//if so set the combo to that index
						int noItems = cb.getItemCount();
						String cbVal = null;
						String valStr = null;
						int pos = 0;
						// Every item is checked with no break, so the last matching item wins. An
						// item without " -" selects index 0, which can override an earlier match.
						for (int k=0; k<noItems; k++) {
							cbVal = (String)cb.getItemAt(k);
							pos = cbVal.indexOf(" -");
							if (pos != -1) {
								valStr = cbVal.substring(0, pos);
								if (valStr.compareTo(nameVal) == 0) {
									cb.setSelectedIndex(k);
								}
							} else {
								cb.setSelectedIndex(0);
							}
						}
					}
				
				}
			}
		}
	}
		
	// method returns the value mapped to the index specified
    public final Object getValueAt(int row, int column) {
        FunctionMaster rec = null;
		// Out-of-range rows are caught and shown as "" instead of throwing to the table.
		try {
			rec = (FunctionMaster)rows.get(row);
	    	if (rec == null) return "";
		} catch (Exception e) { return ""; }
		
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
			return "";
		
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
			return pIF.getComboValue(1, colObj.m_comboID, 
								      rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		} else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
			// combo listing dependent on this combo
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) { return ""; }
			
			return pIF.getComboValue(1, colObj.m_comboID, 
								     rec.getValue(colObj.m_tblColID), typeID);
		} else if (colObj.m_comboType == 'D') {
			return pIF.getComboValue(1, colObj.m_comboID, 
						  rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		} else if (colObj.m_colType == 'B') {
			return new Boolean(rec.getValue(colObj.m_tblColID));
		} else if (colObj.m_colType == 'D' ||
				   colObj.m_colType == 'T') {
			String sValue = rec.getValue(colObj.m_tblColID);
		    if (sValue == null) sValue = "";
			return sValue;
		} else {
			// convert to string and return value
			String retStr = rec.getValue(colObj.m_tblColID);
			if (retStr == null) return "";
			return (retStr);
		}
    }

    // sets the value of field specified by table component to value passed in
    public final void setValueAt(Object value, int row, int column) {
    	FunctionMaster rec = null;
		try {
			rec = (FunctionMaster)rows.get(row);
	    	if (rec == null) return;
		} catch (Exception e) { return; }
		
		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null) return;
		
		if (value == null) return;
		
		String sValue = value.toString();
		// Column type 50 with sub id -1 drives the combo in the column to its right. A change here
		// resets that column's value to "1" and reloads its list for the new type.
		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, 
									   rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
			// Picking the same name again returns early, so the dependent column keeps its value.
			if (oldVal.equals(sValue)) return;
			
			// if you change instrument column reset subdesc column to its default
			int newType = 0;
			// The new id is parsed before the record is touched, so a non-numeric id leaves the
			// record unchanged.
			try {
				newType = Integer.parseInt(idValue);
			} catch (Exception e) { return; }
		
			ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
			rec.setValue(instrColObj.m_tblColID, "1");
			parent.updComboValues((column+1), 60, newType, 0);
			rec.setValue(colObj.m_tblColID, idValue);
			fireTableCellUpdated(row, (column+1));
		} else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
			// combo listing dependent on this combo
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			} catch (Exception e) { return; }
			
			// get the id of the value passed in
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
						
			// verify that this is changing
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, 
									   rec.getValue(colObj.m_tblColID), typeID);
			if (oldVal.equals(sValue)) return;
			
			// set column to the new value
			rec.setValue(colObj.m_tblColID, idValue);
		} else if (colObj.m_comboType == 'D') {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			// check to verify it is not null
			if (idValue != null)
				rec.setValue(colObj.m_tblColID, idValue);
		} else if (colObj.m_comboType == 'S') {
			// store only the id part preceding " -" of the combo text
			int pos = sValue.indexOf(" -");
			if (pos != -1) {
				rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			} else {
				rec.setValue(colObj.m_tblColID, sValue);
			}
		} else if (colObj.m_colType == 'D') {
			// verify its a date string - reformat string appropriately
			if (sValue != null) {
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		} else if (colObj.m_colType == 'T') {
			// verify its a datetime string - reformat string appropriately
			if (sValue != null) {
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null) rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		} else {
			rec.setValue(colObj.m_tblColID, sValue);
		}
		rec = null;
		colObj = null;
	}

	public final void getSearchResults() {
		Component par = parent;
		// The search dialog needs the top-level window, which must be a Frame or the cast fails.
		while (par.getParent() != null) {
			par = par.getParent();
		}
		
		Frame frame = (Frame)par; 
		int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "FunctionMaster", -1, 
									   null, columnNames, pIF.getRecKey1(), 2, srchRows);
		frame = null;
		if (ret == 1 && srchRows.size() > 0) {
			if (rows.size() > 0) {
				// ask user whether to clear existing rows before loading data
				Object[] dlgBtns = new Object[2];
				dlgBtns[0] = "YES";
				dlgBtns[1] = "NO";
				ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0]);
				// Only YES (0) clears the table. Any other answer keeps the current rows and adds
				// the results after them.
				if (ret == 0) { rows.clear(); }
				dlgBtns = null;
			}
			
			FunctionMaster tc = null;
			int size = srchRows.size();
			// Each result row is a raw string parsed into a new record. New rows are appended
			// after any that were kept.
			for (int i=0; i<size; i++) {
				tc = null;
				tc = new FunctionMaster();
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);
			}

			fireTableDataChanged();
		}
		
		// Results are cleared so the next search starts with an empty list.
		srchRows.clear();
		frame = null;
	}
	
	public final void setColumnNames() throws Exception {
		int cnt = 0;		
		// clear any old values
		columnNames.clear();
		
		// get columns ad set column count
		ModelColumns.getModelColumns(2017, columnNames);
		// The column count is taken from the loaded list and must stay equal to its size, since
		// other methods loop on m_columnCount.
		m_columnCount = columnNames.size();
		
		// Combos are built from the freshly loaded columns and registered before the view is told
		// the structure changed.
		createComboCols();
		pIF.registerComboCols(comboCols);
		
		// notify the view that structure changed and repaint
		fireTableStructureChanged();
	}
}
