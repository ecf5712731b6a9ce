package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;

/**
 * Handles keyboard actions for a JTable. Navigation keys move an editing cursor cell by cell
 * within the recorded row, wrapping at either end, and check date columns before leaving them. In
 * display mode, UP and DOWN move the row selection and COPY puts the selected rows on the system
 * clipboard.
 */
public class TableKeyActions extends AbstractAction implements ActionListener {
	
	protected PersistIF pIF;		
	protected ModelIF mIF;
	protected int modelType;	
	protected JTable table;			
	protected AbstractTableModel dataModel;
	protected DialogMgr dlgM;
	protected HashMap hm_txtFlds = null;
	protected HashMap hm_comboFlds = null;
	protected Clipboard system = null;
	
	/**
	 * Both maps are keyed by column index as a decimal string, e.g. "3", and are used without null
	 * checks, so neither may be null. The table model must be an AbstractTableModel or the cast
	 * below throws.
	 */
	public  TableKeyActions(JTable table, 													
											PersistIF pIF,
											ModelIF mIF,
											int modelType,
											DialogMgr dlgM,
											HashMap hm_txtFlds,
											HashMap hm_comboFlds) throws Exception
	{	
		
		this.mIF = mIF;
		this.pIF = pIF;
		this.table = table;
		this.dlgM = dlgM;			
		this.modelType = modelType;
		dataModel = (AbstractTableModel)table.getModel();
		this.hm_txtFlds = hm_txtFlds;
		this.hm_comboFlds = hm_comboFlds;
		
	} 
	
	/**
	 * Drops every reference; after this call the instance can no longer handle events without a
	 * NullPointerException.
	 */
	public void freeMemResources()
	{
		system = null;
		mIF = null;
		pIF = null;		
		table = null;					
		dataModel = null;
		dlgM = null;
		hm_txtFlds = null;
		hm_comboFlds = null;	
	}
	
	public void actionPerformed(ActionEvent evt)
	{    
	    String actionStr = null;
	    int newRow = 0, newCol = 0;
	    int prevrow, prevcol;
	    Object actionSrc = evt.getSource();
	    	    	    
	    // The action name comes from the event source when that is a String, otherwise from the
	    // action command; if both are missing the event is ignored.
	    if (actionSrc instanceof String)
	    {	    	
	    	actionStr = (String)evt.getSource(); 	    	
	    }
	    else
	    	if ((evt.getActionCommand() != null))
	    	{
	    		actionStr = evt.getActionCommand();	    		    			
	    	}
	    
	    if (actionStr == null) return;
	    	    	    
	    if ((actionStr.compareTo("TAB") == 0) ||
	        (actionStr.compareTo("BACKTAB") == 0) || 
			(actionStr.compareTo("ENTER") == 0) || 
			(actionStr.compareTo("HOME") == 0) || 
			(actionStr.compareTo("END") == 0) || 
			(actionStr.compareTo("SHIFT_ENTER") == 0) || 
			(actionStr.compareTo("ARROW_LEFT") == 0) ||
			(actionStr.compareTo("ARROW_RIGHT") == 0)) 
	    {    	    
		    // prevrow and prevcol are the position last recorded in the model through ModelIF,
		    // which may differ from the JTable's current selection.
		    prevrow = mIF.getSelRow(dataModel);
		    prevcol = mIF.getSelCol(dataModel);  	    
		    
	    	int selrow = table.getSelectedRow();
		    if (selrow == -1) return;
	    	int selcol = table.getSelectedColumn();
		    int colCnt = table.getColumnCount();
		    
		    int modMask = evt.getModifiers();
		    
		    
		    if ((actionStr.compareTo("TAB") == 0) ||
		    	(actionStr.compareTo("ARROW_RIGHT") == 0) || 
		    	(actionStr.compareTo("END") == 0) ||    	
		    	(actionStr.compareTo("ENTER") == 0))
		    {
		    	int mapCol = selcol;
		    		   	
		    	// Only the column being left is checked, and only if it is editable and typed 'D'
		    	// or 'T'.
		    	if (hm_txtFlds.containsKey(Integer.toString(mapCol)))
		    	{
		    		// if column containing date has been left, check
		    		// for valid date
		    		TextFieldContainer tFC = (TextFieldContainer)hm_txtFlds.get(Integer.toString(mapCol));
		    		if (tFC.m_isEditable == true &&
		    			(tFC.m_colDataType == 'D' || tFC.m_colDataType == 'T') == true)
		    		{	    			
		    			if (!isColDataValid(tFC))
		    			{	    			
		    				dlgM.showDialog("Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
		    			
			    			// On an invalid date, reopen the editor on the recorded row and select
			    			// its text for retyping. Navigation is abandoned and the recorded
			    			// position is left unchanged.
			    			table.editCellAt(prevrow, mapCol);
			    			tFC.m_textField.requestFocus();	
			    			tFC.m_textField.selectAll();
		    			
			    			return;
		    			}
		    		}
		    	} 
		    }
		    else if ((actionStr.compareTo("BACKTAB") == 0) || 
					 (actionStr.compareTo("HOME") == 0) || 
					 (actionStr.compareTo("SHIFT_ENTER") == 0) || 
					 (actionStr.compareTo("ARROW_LEFT") == 0)) {
		    	    	
			    int mapCol = selcol;
		    		    	
		    	if (hm_txtFlds.containsKey(Integer.toString(mapCol)))
		    	{
		    		// if column containing date has been left, check
		    		// for valid date
		    		TextFieldContainer tFC = (TextFieldContainer)hm_txtFlds.get(Integer.toString(mapCol));
		    		if (tFC.m_isEditable == true &&
		    			(tFC.m_colDataType == 'D' || tFC.m_colDataType == 'T') == true)
		    		{
		    			if (!isColDataValid(tFC))
		    			{
			    			dlgM.showDialog("Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
				    			
			    			table.editCellAt(prevrow, mapCol);
			    			tFC.m_textField.requestFocus();	
			    			tFC.m_textField.selectAll();
		    			
			    			return;
		    			}	
		    		}
		    	} 		    	
		    	
		    }
		    	    
				
		    // clear current row and col selection
			if (prevrow != selrow)
			{
				// clear current selection			
				table.clearSelection();
				
				// re-position to previous row
				table.setRowSelectionInterval(prevrow, prevrow);
				
				if ((actionStr.compareTo("BACKTAB") == 0) ||
					(actionStr.compareTo("SHIFT_ENTER") == 0) ||
					(actionStr.compareTo("ARROW_LEFT") == 0))
				{
					// clear current col selection and move to last column
					table.setColumnSelectionInterval((colCnt-1), (colCnt-1));
					newCol = (colCnt-1);
				}
				else {								
					// clear current col selection and move to first column
					table.setColumnSelectionInterval(0, 0);
					newCol = 0;
				}
				
				newRow = prevrow;
						
			}
			else
			{
				table.setRowSelectionInterval(prevrow, prevrow);
			
				if ((actionStr.compareTo("BACKTAB") == 0) || 
					(actionStr.compareTo("SHIFT_ENTER") == 0) ||
					(actionStr.compareTo("ARROW_LEFT") == 0))
				{
					// process reverse tab
					if ((selcol - 1) < 0)
					{
						// before the first column; wrap to the last column
						table.setColumnSelectionInterval((colCnt-1), (colCnt-1));
						selcol = (colCnt-1);
						
						newRow = prevrow;
						newCol = selcol;
					}
					else
					{	
						table.setColumnSelectionInterval((selcol-1), (selcol-1));
						selcol = (selcol-1);
					
						newRow = prevrow;
						newCol = selcol;								
					}
				}
				else 								
					if (actionStr.compareTo("HOME") == 0) 
					{		
						// clear current col selection and move to first column
						table.setColumnSelectionInterval(0, 0);
						selcol = 0;
					
						newRow = prevrow;
						newCol = selcol;
					}
					else if (actionStr.compareTo("END") == 0)
					{
						// clear current col selection and move to last column
						table.setColumnSelectionInterval((colCnt-1), (colCnt-1));
						selcol = (colCnt-1);
					
						newRow = prevrow;
						newCol = selcol;
					}
					else			
			   			if((selcol + 1) >= colCnt)
			    			{	    	   		   	
			    	   		    			
    						// past the last column; wrap to the first column
        					table.setColumnSelectionInterval(0, 0);
        					selcol = 0;
        						    					
        					newRow = prevrow;
        					newCol = selcol;
        					    	    		    	
			    	   	}
						else
						{							  
							
							// advance one col to right
						    newRow = prevrow;
						    newCol = (selcol+1);
        				
    					    // highlight the next cell in row
        					table.setColumnSelectionInterval((newCol), (newCol));
						}					
		    }		
			
			// The stored position becomes prevrow and prevcol for the next key press.
			mIF.setSelRowCol(dataModel, newRow, newCol);
			
			// place editor in edit state
			table.editCellAt(newRow, newCol);
			// make cell visible
			scrollToVisible(table, newRow, newCol);		
			// if textField is to be the cell editor, set focus for text to type
			if (hm_txtFlds.containsKey(Integer.toString(newCol)))
			{
				TextFieldContainer tCF = (TextFieldContainer)hm_txtFlds.get(Integer.toString(newCol));
				if (tCF.m_isEditable)
				{
					tCF.m_textField.requestFocus();
					tCF.m_textField.selectAll();
				}	
			}
			
	    }
	    else if (mIF.getEditState(dataModel)) 
	    {		    	
	    	prevrow = mIF.getSelRow(dataModel);    	
	    	prevcol = mIF.getSelCol(dataModel);
	    	
	    	if (actionStr.compareTo("DOWN") == 0) 
	    	{
	    		if (hm_comboFlds.containsKey(Integer.toString(prevcol)))
	    		{
	    			if (actionStr.compareTo("DOWN") == 0)
	    			{
	    				// if combo box fields is the currently 
	    				// selected field and if the drop-down is not 
	    				// visible , make it visible programmatically
	    				ComboEditorContainer ceF = (ComboEditorContainer)
	    					hm_comboFlds.get(Integer.toString(prevcol));
	    				if (ceF.m_comboBox.isPopupVisible() == false)
	    				{
	    					table.editCellAt(prevrow, prevcol);
	    					ceF.m_comboBox.showPopup();
	    				}	
	    					
	    				return;
	    			}	   				    					
	    		}
	    		else 
	    		{
	    			return;
	    		}
	    	}
	    	else return;	    	    	
	    }
	    else
	    {
	    if (!mIF.getEditState(dataModel)) {
			// if table is in display (non-editing) mode
			// process key press events (eg. up and down arrows)
	    	              
			if ((actionStr.compareTo("UP") == 0) ||
			    (actionStr.compareTo("KP_UP") == 0))
			    {	    		    	
	    			
	    	   			int selRow  = table.getSelectedRow();
	    	   			int selCol  = table.getSelectedColumn();
	    	   			
	    	   			// With nothing selected, the model position is recorded as -1, -1.
	    	   			if (selRow == -1 && selCol == -1)
	    	   			{
	    	   				// nothing is selected - clear the selection and return
	    	   				
	    				    // clear current row selection
	    	   				table.clearSelection();
		    		
	    	   				// set the index for the selected row and the selected col
	    	   				// in the TableModel which underlies this TablePanel	
							mIF.setSelRowCol(dataModel, selRow, selCol);
							return;
	    	   			}
	    				
	    	   			newCol = selCol;
	    	   										    		
	    	   			// UP on row 0 keeps the row unchanged.
	    	   			if(selRow > 0)
	    	   			{    	   			
	    	   				newRow = (selRow-1);
	    	   				// highlight the next adjacent row
        					// clear current row selection
        					table.clearSelection();
        				    		
        					// set row selection interval accordingly
        				
        					table.setRowSelectionInterval((newRow), (newRow));
    	   			
	    	   			}
	    				
	    	   			// set the index for the selected row and the selected col
	    	   			// in the TableModel which underlies this TablePanel	
						mIF.setSelRowCol(dataModel, newRow, newCol);   				
	
					}
	    	else if ((actionStr.compareTo("DOWN") == 0) ||
	    	    	 (actionStr.compareTo("KP_DOWN") == 0))
	    	{
	    		int selRow  = table.getSelectedRow();
	    		int selCol  = table.getSelectedColumn();
	    		
	    		newRow = selRow; newCol = selCol;
	    	   		    		
	    	   	// DOWN on the last row keeps the row unchanged.
	    	   	if(selRow < dataModel.getRowCount()-1)
	    	   	{    	   			
	    	   		// highlight the next adjacent row
        			// clear current row selection
        			table.clearSelection();
        				    		
        			// set row selection interval accordingly
        			table.setRowSelectionInterval((selRow+1), (selRow+1));
        		
        			newRow = (selRow + 1);
	    	   	}    			
	    			
	    	   	// set the index for the selected row and the selected col
	    	   	// in the TableModel which underlies this TablePanel	
				mIF.setSelRowCol(dataModel, newRow, newCol);  			
	    	}        	    	
	    	else if (actionStr.compareTo("COPY") == 0)
	    	{
	    		// Builds tab-separated text: a header of upper-cased column names, then one line
	    		// per selected row, e.g. "NAME\tAMOUNT\nCash\t-5.00\n". Empty values become "-"
	    		// and other values are trimmed.
	    		StringBuffer sbf = new StringBuffer();
	    		int numcols = table.getColumnCount();
	    		int numrows = table.getSelectedRowCount();
	    		int[] rowsselected = table.getSelectedRows();

	    		for (int j=0; j < numcols; j++) {
	    			sbf.append(table.getColumnName(j).toUpperCase());
	    			if (j < numcols - 1) sbf.append("\t");
	    		}
	    		sbf.append("\n");
	    		
	    		for (int i=0; i < numrows; i++) {
	    			for (int j=0; j < numcols; j++) {
	    				String tmpVal = table.getValueAt(rowsselected[i], j).toString();
	    				// if val is an empty string replace with a '-'
	    				if (tmpVal.length() == 0) sbf.append("-");
	    				else
	    					sbf.append(tmpVal.trim());
	    				if (j < numcols - 1) sbf.append("\t");
	    			}
	    			sbf.append("\n");
	    		}

	    		StringSelection stsel = new StringSelection(sbf.toString());
	    		system = Toolkit.getDefaultToolkit().getSystemClipboard();
	    		system.setContents(stsel,stsel);	 

	    		system = null;
		    	}    	    	
		    else if (actionStr.compareTo("PASTE") == 0)
		    {
		    	dlgM.showDialog("Paste Is Currently Not Supported!", JOptionPane.ERROR_MESSAGE);		    	
		    }
		}	    	
	    else return;
	    }	
	    
	}
	
	/**
	 * "00/00/0000" is accepted as the empty date; types other than 'D' and 'T' are always valid.
	 */
	private boolean isColDataValid(TextFieldContainer tFC)
	{
		String txtVal = tFC.m_textField.getText();
		char dataType = tFC.m_colDataType;
		
		if (dataType == 'D' || dataType == 'T'){	    		
    		if (txtVal.equals("00/00/0000")) return true;
    		return pIF.checkForValidDate(txtVal, dataType);	   		
    	} else return true;		
	}
	
	
	private boolean isCellVisible(JTable table, int rowIndex, int vColIndex)
	{
		if (!(table.getParent() instanceof JViewport)) {
			return false;
		}
		JViewport viewport = (JViewport)table.getParent();	
		// This rectangle is relative to the table where the
		// northwest corner of cell (0,0) is always (0,0).
		Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
		// The location of the viewport relative to the table
		Point pt = viewport.getViewPosition();
		// Translate the cell location so that it is relative
		// to the view, assuming the northwest corner of the
		// view is (0,0)
		rect.setLocation(rect.x-pt.x, rect.y-pt.y);
		// Check if all of cell's rect is completely visible  
		return new Rectangle(viewport.getExtentSize()).contains(rect);
	}	
	
	// Scrolls the cell (rowIndex, vColIndex) so that it is visible
	// within the viewport; does nothing if the table is not inside
	// a viewport.
	private void scrollToVisible(JTable table, int rowIndex, int vColIndex) {        
        if (!(table.getParent() instanceof JViewport)) return;
        JViewport viewport = (JViewport)table.getParent();	
        // This rectangle is relative to the table where the
        // northwest corner of cell (0,0) is always (0,0).
        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
       
        // The location of the viewport relative to the table
        Point pt = viewport.getViewPosition();
       
        // Translate the cell location so that it is relative
        // to the view, assuming the northwest corner of the
        // view is (0,0)
        rect.setLocation(rect.x-pt.x, rect.y-pt.y);
        // Scroll the area into view.
        viewport.scrollRectToVisible(rect);
    }
}
