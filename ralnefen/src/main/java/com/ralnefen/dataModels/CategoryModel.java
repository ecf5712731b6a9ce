/*
 * Backs a Swing table of Category records held in a Vector, one record per table row. Column
 * definitions are loaded once into ColumnData objects, and those that use combo boxes are
 * registered with pIF. Values cross between screen and record through pIF: combo columns store IDs
 * but show names, and date columns are parsed into the stored date form. Save and delete requests
 * reuse one JMSMessage pair; each request first takes the parent's receive block and then maps the
 * reply through parent.processMsgErrCode. After freeMemResources nulls the shared fields, other
 * methods that use them will throw.
 */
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
import com.ralnefen.tableObj.Category;
import com.ralnefen.tableObj.CategoryDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * Only the selected row can be edited, and only while editState is true; saveValues holds that
 * row's snapshot so an edit can be undone.
 */
final public class CategoryModel extends AbstractTableModel {

	/**
	 * Set true by addNewRow and set false after a successful save or delete and in cancelChanges;
	 * isCellEditable refuses every cell while it is false.
	 */
	public boolean editState = false;

	/**
	 * A row index in the JTable is the position in this Vector; getHeaderListener passes this same
	 * Vector object to the listener.
	 */
	protected final Vector rows = new Vector(10);
	protected ArrayList columnNames = null;
	/**
	 * pIF.getSearchResults fills this with one String per hit; getSearchResults parses each into a
	 * Category and then empties the list.
	 */
	protected ArrayList srchRows = null;

	/**
	 * One ComboUpdItem per combo column; the same list is passed to pIF for registration and for
	 * unregistration.
	 */
	protected ArrayList comboCols = null;

	/**
	 * mesg carries each request and is cleared before it is reused; detailMsg receives the reply's
	 * error code, which saveTblRec and deleteRow reset to 0 afterwards.
	 */
	private JMSMessage mesg = null;
	private JMSMessage detailMsg = null;
	private TablePanel parent = null;
	private PersistIF pIF = null;
	private ModelIF mIF = null;
	private DialogMgr dlgM = null;
	/**
	 * Taken from columnNames.size() in setColumnNames; getColumnCount and IsColsPopulated both use
	 * it.
	 */
	private int m_columnCount = 0;

	/**
	 * -1 means no row is selected; isCellEditable compares the row against this value.
	 */
	private int selRow = -1;

	private int selCol = -1;

	/**
	 * Set by getDefAllocID from the reply payload; null when the request or the receive block
	 * fails.
	 */
	private String allocDefID = null;

	static final private int SINGLE_SELECTION = 1;

	static final private int MULTIPLE_SELECTION = 2;

	/**
	 * Snapshot used by saveRowValues and resetRowValues; getSearchResults also passes its
	 * RealColNames to the search.
	 */
	private Category saveValues = null;

	/**
	 * setColumnNames runs last because it needs columnNames, comboCols and pIF to be set; it
	 * throws if the column definitions cannot be loaded.
	 */
	public CategoryModel(TablePanel pObj, PersistIF pIF, ModelIF mIF,	DialogMgr dlgM) throws Exception {
		parent		= pObj;
		this.pIF	= pIF;
		this.mIF	= mIF;
		this.dlgM	= dlgM;
		saveValues  = new Category();
		columnNames = new ArrayList(10);
		srchRows    = new ArrayList(10);
		comboCols   = new ArrayList(10);
		mesg 		= new JMSMessage();
		detailMsg 	= new JMSMessage();
		setColumnNames();
	}

	/**
	 * rows is final, so it is only cleared; every other reference is nulled, and the model cannot
	 * be used after this call.
	 */
	public final void freeMemResources() {

		Debug.println("CategoryModel:freeMemResources(): Called!");

		if (mesg != null) {
			mesg.clearMsg();
			mesg	= null;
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
			columnNames= null;
		}
		if (srchRows != null) {
			srchRows.clear();
			srchRows    = null;
		}
		if (comboCols != null) {
			comboCols.clear();
			comboCols   = null;
		}
		rows.clear();
		pIF			= null;
		mIF			= null;
		dlgM		= null;
        allocDefID	= null;
		parent		= null;
        return;

	}
	
	/**
	 * Sends GET_DEFALLOC_ACTION as a blocking request; only a mapped error code of 1 keeps the
	 * reply payload, which is read as a String.
	 */
	public final void getDefAllocID() {

		mesg.clearMsg();
		mesg.setAction(BusDefs.GET_DEFALLOC_ACTION);

		// Only a return of 1 from setTblSrvRecvBlock lets the request go out; any other value
		// clears allocDefID.
		int retState = parent.setTblSrvRecvBlock();
		if (retState == 1)
		{
			JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
			int errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
		    if (errCode == 1) {
				allocDefID = (String)retMsg.getObjLoad();
		    }
		    else {
				allocDefID = null;
		    }

			if (retMsg != null) {
				retMsg.clearMsg();
				retMsg = null;
			}
		}
		else {
			Debug.println("CategoryModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
			allocDefID = null;
		}

		return;

	}

    /**
     * The new record gets RECKEY1 from pIF.getRecKey1() and is appended last; it becomes the
     * selected row at column 0 with editing on. Always returns 1.
     */
    public final int addNewRow() {

		Category newRec = new Category();
		String recKey1 = Long.toString(pIF.getRecKey1());
		newRec.setValue(CategoryDefs.RECKEY1, recKey1);
		rows.add(newRec);

		int rowIndx = rows.indexOf(newRec);
		setEditState(true);
		setSelRowCol(rowIndx, 0);
		fireTableRowsInserted(rowIndx,rowIndx);
		return 1;

	}

	/**
	 * Returns -1 when a required column is empty. Otherwise it sends the record at selRow with
	 * action 1 and returns the mapped code: 1 for success, -1 for failures and exceptions, and
	 * 5505 reported as -1.
	 */
	public final int	saveTblRec(int selRow) {

		if (IsColsPopulated() == false) return -1;

		int		errCode = 1;

		try {

			mesg.clearMsg();
			mesg.setAction(1);
			mesg.setSubAction(TableDefs.CATEGORY_SUBACTION);

			Object recObj    = rows.get(selRow);
			mesg.setObjLoad(recObj);

			int retState = parent.setTblSrvRecvBlock();
			if (retState == 1)
			{
				JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
				errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
			    if (errCode == 1) {
					// On success the record is dropped from rows at the current selection index,
					// and editing ends.
					delRowFromArray(getSelRow());
					editState  	= false;
					fireTableDataChanged();
			    }
			    else
				if (errCode == -1) {
					// The error text comes from the reply payload, then from the message's error
					// text, and last a fixed default, in that order.
					String errMsg = (String)retMsg.getObjLoad();

					if (errMsg == null || errMsg.length() == 0) {
						errMsg = retMsg.getErrorMsg();
					}
					if (errMsg == null || errMsg.length() == 0) {
						errMsg = "Save Unsuccessful!";
					}
					dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
					errMsg		= null;
			    }
			    else
			    if (errCode == 5505) {
					dlgM.showDialog("ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE);
					errCode = -1;
			    }

				if (retMsg != null) {
					retMsg.clearMsg();
					retMsg = null;
				}
			}
			else {
				Debug.println("CategoryModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
				errCode = -1;
			}

		}
		catch (Exception e) {
			errCode  = -1;
		}

		// Clears the reply code so the next request does not start with this one's code.
		if (detailMsg != null) {
			detailMsg.setErrorCode((short)0);
		}

		return errCode;

    }

	/**
	 * An index out of range is ignored, so a stale index removes nothing.
	 */
	private final void delRowFromArray(int indx) {

		try {
			rows.remove(indx);
		}
		catch (Exception e) {
		}

		return;

	}

	/**
	 * Sends the records at delRows in one DELETE_ACTION message and removes them locally only if
	 * the server returns 1. An empty array gives -1; a null array throws inside the try and also
	 * gives -1.
	 */
	public final int deleteRow(int[] delRows) {

		ArrayList   aL_tmp = null;
        int         retState = 0;
        int         errCode = 0;
        int         indx = 0;

		try {

            mesg.clearMsg();

            if (delRows.length > 0) {
                // The records are collected before any removal, while the indexes still point at
                // the right rows.
                aL_tmp = new ArrayList(delRows.length);
                int i=0, j=0, size = delRows.length;
                for (i=0 ; i < size  ; i++) {
                    aL_tmp.add(rows.get(delRows[i]));
                }

                mesg.setAction(TableDefs.DELETE_ACTION);
                mesg.setSubAction(TableDefs.CATEGORY_SUBACTION);
                mesg.setObjLoad(aL_tmp);

                retState = parent.setTblSrvRecvBlock();
                if (retState == 1)
                {
                    JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
                    errCode = parent.processMsgErrCode(retMsg, detailMsg.getErrorCode());
                    if (errCode == 1) {
                        setEditState(false);
                        j=0;
                    	// Each removal moves later rows up by one, so the j removals done so far
                    	// are subtracted. Example: delRows {2,5} removes 2, then 5-1=4, which is
                    	// the old row 5. This holds only when delRows is in ascending order.
                    	for (i=0 ; i < size  ; i++) {
                            indx = delRows[i];
                            if (j > 0) {
                                indx -= j;
                            }
                            delRowFromArray(indx);
                            j++;
                    	}

                        if (rows.isEmpty() == true) {
                            selRow  = -1;
                            selCol 	= -1;
                        }

                        fireTableDataChanged();
                    }
                    if (retMsg != null) {
                        retMsg.clearMsg();
                        retMsg = null;
                    }
                    if (errCode != 1) {
                        errCode  	= -1;
                    }
                }
                else
                {
                    Debug.println("DefModel:deleteRow():  ERROR: SET_RECVBLOCK Failed!");
                    errCode  	= -1;
                }
            }
            else {
                errCode = -1;
            }

		}
        catch (Exception e) {
        	errCode  = -1;
        }

		if (aL_tmp != null) {
			aL_tmp.clear();
			aL_tmp = null;
		}
        if (mesg != null)
            mesg.clearMsg();
        if (detailMsg != null)
            detailMsg.setErrorCode((short)0);

        return errCode;

	}

	/**
	 * Any open cell editor is cancelled first, so its pending value is not written through
	 * setValueAt after the row is reset.
	 */
	public final int cancelChanges(int row) {

        Category rec     = (Category)rows.get(row);
        setEditState(false);
        JTable table = parent.getTableForParent();

		TableCellEditor ce = table.getCellEditor();
		if (ce != null) {
			ce.cancelCellEditing();
		}
		ce = null;

    	// A positive RECKEY2 keeps the row and restores it from the saveRowValues snapshot.
    	// Otherwise the row is removed, and the selection moves to the row above, or to -1 when
    	// row 0 is removed.
    	long recKey   = Long.parseLong(rec.getValue(CategoryDefs.RECKEY2));
        if (recKey > 0) {
			resetRowValues(row);
        	fireTableDataChanged();
            selRow = row;
        }
        else {
            delRowFromArray(row);
            fireTableRowsDeleted(row, row);
            if (row > 0) {
	            selRow = row-1;
            }
            else {
	            selRow = -1;
            }
        }
        table = null;
		return 1;

	}

	/**
	 * Removes rows from the model only; no message is sent. A null or empty array clears every
	 * row. The same ascending-order index shift applies as in deleteRow.
	 */
	public final int clearRows(int[] selRows) {

		mesg.clearMsg();

		if (selRows != null && selRows.length > 0) {
			int size = selRows.length;
			ArrayList aL_tmp = new ArrayList(size);
			for (int i=0 ; i < size  ; i++)
				aL_tmp.add(rows.get(selRows[i]));

			int indx = 0;
			for (int i=0, j=0 ; i < size  ; i++) {
				indx = selRows[i];
				if (j > 0) {
					indx -= j;
				}
				delRowFromArray(indx);
				j++;
			}

			if (aL_tmp != null) {
				aL_tmp.clear();
			}
			aL_tmp = null;
            fireTableDataChanged();
		}
		else {
			rows.removeAllElements();
			fireTableDataChanged();
		}

		return 1;

	 }

  	/**
  	 * Checks every column of type 'D' or 'T' in the selected row and shows one dialog for each
  	 * null value, so several dialogs can appear. An empty string passes the check.
  	 */
  	private final boolean IsColsPopulated() {

		boolean ret 		= true;
		Category rec		= null;
		ColumnData colData	= null;
		String 	   aValue 	= null;

		int aRow = getSelRow();

		// i counts down m_columnCount times while j walks the column indexes 0 through
		// m_columnCount-1.
		for (int i = m_columnCount, j=0; --i >= 0; j++) {
			colData = getColumnData(j);
			if (colData.m_colType == 'D' || colData.m_colType == 'T') {
				rec   = (Category)rows.get(aRow);
   				aValue = rec.getValue(colData.m_tblColID);
				if (aValue == null) {
					String errmsg = "Column: "+colData.m_colTitle.toUpperCase()+" is required!";
					dlgM.showDialog(errmsg, JOptionPane.ERROR_MESSAGE);
					errmsg = null;
					ret = false;
				}
			}
		}

		rec   = null;
		aValue = null;
		colData = null;
		return ret;

  	}

  	public final ArrayList getComboCols() {
    	return comboCols;
  	}

  	/** Builds the list of combo columns, each with the type of reference data its editor represents.
  	*/
  	public final void createComboCols() {

		comboCols.clear();

		int size = columnNames.size();
		ColumnData colObj = null;
		ComboUpdItem cbU = null;
		for (int i=0 ; i < size  ; i++) {
	        colObj = (ColumnData)columnNames.get(i);
			if (colObj.m_comboType == 'D') {
	  			if (colObj.m_comboID != 60) {
	        		cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), 0);
					comboCols.add(cbU);
	  			}
	      		else
		  		if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1) {
					    cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)), 0);
						comboCols.add(cbU);
		  		}
	  			else
	  			if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
	  				cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
					comboCols.add(cbU);
	  			}
			}
		}

		cbU = null;
		colObj = null;

  	}

  	/** Unregisters the updtable combo rel cols to detect combo table changes
  	*/
  	public final void unRegisterComboCols() {
	  	// Passes the same list that setColumnNames registered.
	  	pIF.unRegisterComboCols(comboCols);
  	}


	/**
	 * Returns an empty title after freeMemResources has nulled columnNames.
	 */
	public final String getColumnName(int column) {
        if (columnNames != null)
            return ((ColumnData)columnNames.get(column)).m_colTitle;
        else
            return "";
	}

	/**
	 * Returns null when no columns are loaded, so callers must check for it.
	 */
	public final ColumnData getColumnData(int column) {
        if (columnNames != null && columnNames.size() > 0)
            return ((ColumnData)columnNames.get(column));
        else
            return (ColumnData)null;
	}

	public final MouseListener getHeaderListener(JTable table, JTableHeader header,
												 SortButtonRenderer renderer) throws Exception {
		return (MouseListener)new HeaderListener(table, header, renderer,
									                   mIF, pIF, rows);
	}

	public final ColMoveListener getColumnMovementListener(JTable table, SortButtonRenderer renderer) throws Exception {
		return new ColMoveListener(table, mIF, renderer);
	}

	/**
	 * True only when editing is on, the column is marked editable, and the row is the selected
	 * row.
	 */
	public final boolean isCellEditable(int row, int column) {
	    if (editState == false)
	        return false;
		else
	    if (((ColumnData)columnNames.get(column)).m_isEditable && row == selRow)
	        return true;
	    else
	        return false;
	}

	public final void setSelRowCol(int row, int col) {
		selRow  = row;
		selCol  = col;
	}

	public final int getSelRow() {
		return selRow;
	}

	public final int getSelCol() {
		return selCol;
	}

	/**
	 * Must run before resetRowValues; otherwise the reset copies whatever the snapshot last held,
	 * which starts as an empty Category.
	 */
	public final void saveRowValues(int selRow) {
		Category tc = (Category)rows.get(selRow);
		saveValues.copyValues(tc);
	}

	public final void resetRowValues(int prevRow) {
		Category tc = (Category)rows.get(prevRow);
		tc.copyValues(saveValues);
	}

	public final void setEditState(boolean state) {
		editState = state;
	}

	public final boolean getEditState() {
		return editState;
	}

	public final int getColumnCount() {
	    return m_columnCount;
	}

	/**
	 * Must not exceed columnNames.size(), since column indexes below the count are used directly
	 * on that list.
	 */
	public final void setColumnCount(int newCnt) {
	    m_columnCount = newCnt;
	}

	public final int getRowCount() {
		return rows.size();
	}

	/**
	 * The class comes from row 0's value. With no rows, getValueAt returns "", so every column
	 * reports String.
	 */
	public final Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}

	/**
	 * Sets each combo editor in hm_comboFlds, keyed by the column index as a String, from the
	 * record's stored value. A type column (ID 50, sub ID -1) comes right before a column (ID 60,
	 * sub ID -1) whose list depends on that type.
	 */
	public final void setInitComboVals(int row, HashMap hm_comboFlds) {

		Category rec      = null;
		try {
			rec = (Category)rows.get(row);
			if (rec == null)
        		return;
		}
		catch(Exception e) {
			return;
		}

	    ColumnData    colObj = null;
        ColumnData    instrTypeCol = null;
	    ComboEditorContainer ceF    = null;
        int           typeID = 0;

        int colsiz = columnNames.size();
		for (int j = 0; j < colsiz; j++) {
			colObj = (ColumnData)columnNames.get(j);

    		if (colObj != null) {
			    JComboBox cb     = null;

        		if (hm_comboFlds.containsKey(Integer.toString(j))) {
					ceF     = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
					cb      = ceF.m_comboBox;

					if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
	                    String idVal = rec.getValue(colObj.m_tblColID);
	                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
	                    if (nameVal != null)
	                    	cb.setSelectedItem(nameVal);

	        			// Reloads the next column's combo with items of the type just shown, then
	        			// repaints that cell.
	        			parent.updComboValues(j+1, 60, Integer.parseInt(idVal), 0);
	                    fireTableCellUpdated(row, j+1);
					}
                    else
					if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
						instrTypeCol = (ColumnData)columnNames.get(j-1);
						try {
							typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
						}
						catch (Exception e){
							// A non-numeric type in the previous column ends the whole method, so
							// later columns keep their current editor selection.
							return;
						}
	                    String idVal = rec.getValue(colObj.m_tblColID);
	                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, typeID);
	                    if (nameVal != null)
	                    	cb.setSelectedItem(nameVal);
					}
				    else
				    if (colObj.m_comboType == 'D') {
	                    String idVal = rec.getValue(colObj.m_tblColID);
	                    Object nameVal = pIF.getComboValFromTblID(idVal, colObj.m_comboID, colObj.m_comboSubID);
	                    if (nameVal != null)
	                    	cb.setSelectedItem(nameVal);
				    }
				    else
				    if (colObj.m_comboType == 'S') {
	                    // Static items look like "A - Active": the text before " -" is matched
	                    // against the stored value. Items without " -" reset the selection to
	                    // index 0, and the loop goes on.
	                    String nameVal = rec.getValue(colObj.m_tblColID);
	                    if (nameVal != null) {
		                    String cbVal = null;
		                    int    pos   = 0;
							int noItems = cb.getItemCount();
							for (int k=0 ; k < noItems; k++) {
								cbVal = (String)cb.getItemAt(k);
								pos = cbVal.indexOf(" -");
								if (pos != -1) {
									String valStr = cbVal.substring(0,pos);
									if (valStr.compareTo(nameVal) == 0) {
										cb.setSelectedIndex(k);
										break;
									}
								}
								else {
		                    		cb.setSelectedIndex(0);
								}
							}
	                    }
				    }
				}
			}
		}

		ceF     = null;
	    colObj 	= null;

		return;

	}

	/**
	 * A row out of range or a missing column gives "". Combo columns turn stored IDs into display
	 * names with getComboValue mode 1, and setValueAt uses mode 2 to turn them back.
	 */
	public final Object getValueAt(int row, int column) {

		Category rec = null;
		try {
			rec = (Category)rows.get(row);
			if (rec == null)
				return "";
		}
		catch(Exception e) {
			return "";
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
	   		return "";

		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
  			return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
		}
		else
		if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
			// The dependent column takes its type ID from the column to its left; a non-numeric
			// type shows as "".
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e){
				return "";
			}
  			return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
		}
		else
		if (colObj.m_comboType == 'D') {
  			return pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
        }
		else
		if (colObj.m_colType == 'B') {
			// Boolean(String) is true only for "true" in any case; null and any other text give
			// false.
			return new Boolean(rec.getValue(colObj.m_tblColID));
		}
		else
		if (colObj.m_colType == 'D' || colObj.m_colType == 'T') {
            // Date and time values are returned exactly as stored, with null shown as "".
            String sValue = rec.getValue(colObj.m_tblColID);
            if (sValue == null)
                sValue = "";
			return sValue;
        }
		else {
	        String retStr = rec.getValue(colObj.m_tblColID);
	        if (retStr == null)
	            return "";
	        else
	            return retStr;
		}


	}

	/**
	 * A null value or a row out of range changes nothing. For combo columns the display name is
	 * turned into an ID before it is stored.
	 */
	public final void setValueAt(Object value, int row, int column) {

		Category rec = null;
		try {
			rec = (Category)rows.get(row);
			if (rec == null)
				return;
		}
		catch(Exception e) {
			return;
		}

		ColumnData colObj = (ColumnData)columnNames.get(column);
		if (colObj == null)
	   		return;

        if (value == null)
       		return;

		String sValue = value.toString();

		if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1) {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID);
	  		// Picking the type already shown does nothing, so the dependent column keeps its
	  		// value.
	  		if (oldVal.equals(sValue))
				return;

			int newType = 0;
			try {
				newType = Integer.parseInt(idValue);
			}
			catch (Exception e) {
				return;
			}
			// Before the new type is stored, the next column is set to "1" and its combo is
			// reloaded for the new type. Example: a new type with ID 3 reloads the combo at
			// column+1 with type 3 items.
			ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
			rec.setValue(instrColObj.m_tblColID, "1");
			parent.updComboValues(column+1, 60, newType, 0);
			rec.setValue(colObj.m_tblColID, idValue);
        	fireTableCellUpdated(row, column+1);
		}
		else
		if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1) {
			ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
			int typeID = 0;
			try {
				typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
			}
			catch (Exception e){
				return;
			}
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, typeID);
			String oldVal = pIF.getComboValue(1, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID);
	  		if (oldVal.equals(sValue))
				return;
		    rec.setValue(colObj.m_tblColID, idValue);
		}
		else
		if (colObj.m_comboType == 'D') {
			String idValue = pIF.getComboValue(2, colObj.m_comboID, sValue, colObj.m_comboSubID);
			// A name that pIF cannot turn into an ID leaves the stored value as it was.
			if (idValue != null)
			    rec.setValue(colObj.m_tblColID, idValue);
		}
		else
		if (colObj.m_comboType == 'S') {
			// Stores only the code before " -": "A - Active" becomes "A", and text without " -" is
			// stored whole.
			int pos = sValue.indexOf(" -");
			if (pos != -1)
			    rec.setValue(colObj.m_tblColID, sValue.substring(0, pos));
			else
			    rec.setValue(colObj.m_tblColID, sValue);
		}
		else
		if (colObj.m_colType == 'D') {
	        if (sValue != null) {
				// pIF turns the entered text into the stored date form; a null result leaves the
				// old value in place.
				String dbDate = pIF.parseInToDBDate(sValue, 'D');
				if (dbDate != null)
				    rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
	        }
		}
		else
		if (colObj.m_colType == 'T') {
	        if (sValue != null) {
				String dbDate = pIF.parseInToDBDate(sValue, 'T');
				if (dbDate != null)
				    rec.setValue(colObj.m_tblColID, dbDate);
				dbDate = null;
			}
		}
	    else
	        rec.setValue(colObj.m_tblColID, sValue);

	    rec          = null;
	    colObj       = null;

        return;

	}

	/**
	 * Climbs to the topmost container to use it as the dialog owner, runs the search into
	 * srchRows, and appends each hit as a new Category. If rows already exist, the user is asked
	 * first whether to clear them.
	 */
	public final void getSearchResults() {

		Component par = this.parent;

		while (par.getParent() != null) {
			par = par.getParent();
		}

		Frame frame = (Frame)par;

        int ret = pIF.getSearchResults(frame, saveValues.RealColNames, "Category",
                                  -1, null, columnNames, pIF.getRecKey1(), 2, srchRows);

		frame = null;

        if (ret == 1 && srchRows.size() > 0) {

            if (rows.size() > 0) {
	        	Object[] dlgBtns = { "YES", "NO"};
	        	ret = dlgM.showDialog("Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE,
	   	    				      dlgBtns, dlgBtns[0]);
	        	// Zero is the first button, "YES"; any other answer keeps the rows and adds
	        	// the results after them.
	        	if (ret == 0) {
	            	rows.clear();
	        	}
	        	dlgBtns = null;
            }

        	Category tc = null;
        	int size = srchRows.size();
			for (int i=0 ; i < size; i++) {
				tc = (Category)null;
				tc = new Category();
				tc.parseRow((String)srchRows.get(i));
				rows.add(tc);
			}

			fireTableDataChanged();
		}

		// Runs whether or not the search succeeded, so results never carry over to the next
		// search.
		srchRows.clear();
		frame = null;

        return;

	}

	/**
	 * Rebuilds the column list and combo columns, registers them with pIF, and fires a structure
	 * change so the JTable rebuilds its columns from getColumnCount and getColumnName.
	 */
	public final void setColumnNames() throws Exception {

		int cnt = 0;
		columnNames.clear();

        ModelColumns.getModelColumns(2004, columnNames);
		this.m_columnCount = columnNames.size();

		createComboCols();

		pIF.registerComboCols(comboCols);

		fireTableStructureChanged();

	}

}
