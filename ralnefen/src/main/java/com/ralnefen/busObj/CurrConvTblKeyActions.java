/*
 * Handles keyboard commands for an editable JTable. Each ActionEvent carries a command string as
 * its source, and actionPerformed dispatches on that string. Horizontal moves (TAB, BACKTAB,
 * ENTER, SHIFT_ENTER, HOME, END, ARROW_LEFT, ARROW_RIGHT) first check the current cell's date text
 * through PersistIF, then pick the next column with wraparound, record the cell in the data model,
 * open its editor and scroll it into view. UP and DOWN change rows with wraparound, pass the new
 * row and the combo map to the data model, and hand focus to the editor mapped to the column. COPY
 * puts the selected rows on the system clipboard as tab-separated text.
 */
package com.ralnefen.busObj;

import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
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
import javax.swing.table.TableCellEditor;

/**
 * Instances are driven by command strings rather than key events, so every event source must be a
 * String; any other source type fails the cast in actionPerformed.
 */
public class CurrConvTblKeyActions extends AbstractAction implements ActionListener
{
   protected JTable table;
   protected CurrConvDataModel dataModel;
   protected DialogMgr dlgM;
   protected PersistIF pIF;

   /**
    * Keyed by column index written as a decimal string (column 3 is "3"); values are the
    * TextFieldContainer editors for those columns. Columns in neither map get no focus hand-off.
    */
   protected HashMap         hm_txtFlds   = null;
   /**
    * Same column-string keys as hm_txtFlds, with ComboEditorContainer values; when UP or DOWN
    * lands on a column in both maps, the combo entry wins.
    */
   protected HashMap         hm_comboFlds = null;
   
   /**
    * Holds the system clipboard only while a COPY runs and is reset to null right after.
    */
   protected Clipboard system = null;
   
   /**
    * Keeps the given references as they are, with no checks, so the table, model and maps stay
    * shared with the caller.
    */
   public CurrConvTblKeyActions(JTable           table, 
                         CurrConvDataModel dataModel,
                         PersistIF         pIF,
                         DialogMgr         dlgM,
                         HashMap           hm_txtFlds,
                         HashMap           hm_comboFlds) throws Exception
   {
      this.table       = table;
      this.dlgM        = dlgM;
      this.pIF         = pIF;
      this.dataModel   = dataModel;   
      this.hm_txtFlds   = hm_txtFlds;
      this.hm_comboFlds = hm_comboFlds;
   }

   /**
    * Releases every reference; actionPerformed dereferences these fields, so it must not run after
    * this call.
    */
   public void freeMemResources()
   {
      system = null;
      table = null;
      dataModel = null;
      dlgM = null;
      pIF = null;
      hm_txtFlds = null;
      hm_comboFlds = null;
   }
   
   public void actionPerformed(ActionEvent evt)
   {      
      String actionStr = null;
      int     vColIndex = 0;
      int     rowIndex  = 0;

      int      newRow = 0;
      int      newCol = 0;
      
      // NOTE: getSource() returns an Object type!
      actionStr = (String) evt.getSource();
      
      // A null command is ignored.
      if (actionStr == null)
         return;
         
      if ((actionStr.compareTo("TAB") == 0)             ||
          (actionStr.compareTo("BACKTAB") == 0)         ||
          (actionStr.compareTo("ENTER") == 0)           ||
          (actionStr.compareTo("HOME") == 0)            ||
          (actionStr.compareTo("END") == 0)             ||
          (actionStr.compareTo("SHIFT_ENTER") == 0)     ||
          (actionStr.compareTo("ARROW_LEFT") == 0)      || 
          (actionStr.compareTo("ARROW_RIGHT") == 0)) {
      
         // The model's stored row, not the table's selection, is the anchor for horizontal moves;
         // when the two differ, the branch further down returns to the stored row.
         int      prevrow = this.dataModel.getSelRow();
         this.dataModel.getSelCol();
         
         int      selrow     = this.table.getSelectedRow();
         // With no selected row there is no cell to leave, so nothing moves.
         if (selrow == -1)
             return;
         int      selcol     = this.table.getSelectedColumn();
         int      colCnt     = this.table.getColumnCount();
         
         evt.getModifiers();
         
         // Forward moves check columns typed 'D' or 'T' even when their text is empty.
         if ((actionStr.compareTo("TAB") == 0)           ||
             (actionStr.compareTo("ARROW_RIGHT") == 0)   ||
             (actionStr.compareTo("END") == 0)           ||
             (actionStr.compareTo("ENTER") == 0)) {
            Integer mapColVal = new Integer(selcol);
            String mapKey = mapColVal.toString();
            if (this.hm_txtFlds.containsKey(mapKey)) {
               TextFieldContainer tFC = (TextFieldContainer)this.hm_txtFlds.get(mapKey);
               if ((tFC.m_colDataType == 'D') || (tFC.m_colDataType == 'T')) {
                  // On a bad value the editor is reopened on the stored row and the text is
                  // selected so the user can retype it; returning here leaves the selection
                  // unchanged.
                  if (isColDataValid(tFC) == false) {
                      this.dlgM.showDialog(null, 
                                           "Invalid Date!\nDate Format should be: 00/00/0000",
                                           JOptionPane.ERROR_MESSAGE);
                      this.table.editCellAt(prevrow, selcol);
                      // Put the focus back on the invalid field.
                      tFC.m_textField.requestFocus();
                      tFC.m_textField.selectAll();
                      return;
                  }
               }
            }
         }
         else if ((actionStr.compareTo("BACKTAB") == 0)          ||
                  (actionStr.compareTo("HOME") == 0)             ||
                  (actionStr.compareTo("SHIFT_ENTER") == 0)      ||
                  (actionStr.compareTo("ARROW_LEFT") == 0)) {
            // Backward moves check only non-empty text, so a blank date cell can be left backwards
            // without the check; isColDataValid still passes non-date types.
            Integer mapColVal = new Integer(selcol);
            String mapKey = mapColVal.toString();
            if (this.hm_txtFlds.containsKey(mapKey)) {
               TextFieldContainer tFC = (TextFieldContainer)this.hm_txtFlds.get(mapKey);
               if (tFC.m_textField.getText().compareTo("") != 0) {
                  if (isColDataValid(tFC) == false) {
                     this.dlgM.showDialog(null, 
                                          "Invalid Date!\nDate Format should be: 00/00/0000",
                                          JOptionPane.ERROR_MESSAGE);
                     this.table.editCellAt(prevrow, selcol);
                     // Put the focus back on the invalid field.
                     tFC.m_textField.requestFocus();
                     tFC.m_textField.selectAll();
                     return;
                  }
               }
            }            
         }
         
         if (prevrow != selrow) {
            // The selected row differs from the stored one: go back to the stored row,
            // starting at its first column (or its last one when moving backwards).
            this.table.clearSelection();
            this.table.setRowSelectionInterval(prevrow, prevrow);
            if ((actionStr.compareTo("BACKTAB") == 0) || 
                (actionStr.compareTo("SHIFT_ENTER") == 0) || 
                (actionStr.compareTo("ARROW_LEFT") == 0)) {
               // Force to the last column
               this.table.setColumnSelectionInterval(colCnt-1, colCnt-1);
               // vColIndex and rowIndex name the cell that is edited and scrolled to after the
               // branches.
               vColIndex = colCnt-1;
            }
            else {
               // Force to the first column
               this.table.setColumnSelectionInterval(0, 0);
               vColIndex = 0;
            }
            rowIndex = prevrow;
         }
         else {
            // Same row: move one column left or right, wrapping around at the ends.
            this.table.setRowSelectionInterval(prevrow, prevrow);
            if ((actionStr.compareTo("BACKTAB") == 0) || 
                (actionStr.compareTo("SHIFT_ENTER") == 0) || 
                (actionStr.compareTo("ARROW_LEFT") == 0)) {
               // Example with 5 columns: BACKTAB from column 0 goes to column 4 on the same row,
               // and from column 3 it goes to column 2.
               if ((selcol-1) < 0) {
                  // We've reached the first column; wrap to the last one.
                  this.table.setColumnSelectionInterval(colCnt-1, colCnt-1);
                  selcol = colCnt-1;
                  rowIndex = prevrow;
                  vColIndex = selcol;
               }
               else {
                  this.table.setColumnSelectionInterval(selcol-1, selcol-1);
                  selcol = selcol-1;
                  rowIndex = prevrow;
                  vColIndex = selcol;
               }
            }
            else {
               if (actionStr.compareTo("HOME") == 0) {
                  this.table.setColumnSelectionInterval(0, 0);
                  selcol = 0;
                  rowIndex = prevrow;
                  vColIndex = selcol;
               }
               else if (actionStr.compareTo("END") == 0) {
                  this.table.setColumnSelectionInterval(colCnt-1, colCnt-1);
                  selcol = colCnt-1;
                  rowIndex = prevrow;
                  vColIndex = selcol;
               }
               else {
                  // Example with 5 columns: TAB or ENTER from column 4 wraps to column 0 on the
                  // same row, while from column 1 it moves to column 2.
                  if ((selcol+1) >= colCnt) {
                     // We've reached the last column.
                     this.table.setColumnSelectionInterval(0, 0);
                     selcol = 0;
                     rowIndex = prevrow;
                     vColIndex = selcol;
                  }
                  else {
                     rowIndex = prevrow;
                     vColIndex = selcol + 1;
                     this.table.setColumnSelectionInterval(vColIndex, vColIndex);
                  }
               }
            }
         }
   
         // Stores the target cell in the model, opens its editor and scrolls it into view; only
         // text-field columns get explicit focus below.
         this.dataModel.setSelRowCol(rowIndex, vColIndex);
         this.table.editCellAt(rowIndex, vColIndex);
         scrollToVisible(this.table, rowIndex, vColIndex);
           
         Integer mapColVal = new Integer(vColIndex);
         String mapKey = mapColVal.toString();
         if (this.hm_txtFlds.containsKey(mapKey)) {
            TextFieldContainer tCF = (TextFieldContainer)this.hm_txtFlds.get(mapKey);
            tCF.m_textField.requestFocus();
            tCF.m_textField.selectAll();
         }
      }
      else if ((actionStr.compareTo("UP") == 0)    || 
               (actionStr.compareTo("KP_UP") == 0)) {
               
         int selRow = this.table.getSelectedRow();
         int selCol = this.table.getSelectedColumn();
         
         // The model's selection is set to -1/-1 and nothing moves only when both row and column
         // are unselected.
         if ((selRow == -1) && (selCol == -1)) {
            this.table.clearSelection();
            this.dataModel.setSelRowCol(selRow, selCol);
            return;
         }

         // The column stays and the row steps up, wrapping from row 0 to the last row: with 10
         // rows, UP from row 0 lands on row 9.
         newCol = selCol;
         
         // Interpret a press of UP arrow as "change over rows"!
         if (selRow > 0)
            newRow = selRow - 1;
         else if (selRow == 0) {
            int rowCnt = this.dataModel.getRowCount();
            newRow = rowCnt - 1;
         }
         
         this.table.clearSelection();
         this.table.setRowSelectionInterval(newRow, newRow);
         this.table.setColumnSelectionInterval(newCol, newCol);
         
         // The model gets the new cell before setInitComboVals is called with the new row and the
         // combo map.
         this.dataModel.setSelRowCol(newRow, newCol);
         // Now set the comboBox choice.
         this.dataModel.setInitComboVals(newRow, this.hm_comboFlds);
         
         // If the new cell has a combo box or text field to manage, then post a 
         // request to give the new cell focus (which will open the editor).
         Integer mapColVal = new Integer(newCol);
         String mapKey = mapColVal.toString();
         // Any running editor is stopped first so its value is committed before focus moves; the
         // combo only gets focus and no editCellAt call is made for it.
         if (this.hm_comboFlds.containsKey(mapKey)) {
            ComboEditorContainer ceF = 
               (ComboEditorContainer)this.hm_comboFlds.get(mapKey);
            TableCellEditor ce = this.table.getCellEditor();
            // Need to terminate the current editor session.
            if (ce != null)
               ce.stopCellEditing();
            ce = null;
            scrollToVisible(this.table, newRow, newCol);   
            ceF.m_comboBox.requestFocus();
         }        
         else if (this.hm_txtFlds.containsKey(mapKey)) {
            TextFieldContainer tCF = (TextFieldContainer)this.hm_txtFlds.get(mapKey);
            // Need to terminate the current editor session.
            TableCellEditor ce = this.table.getCellEditor();
            if (ce != null)
               ce.stopCellEditing();
            ce = null;
            // Text columns get their editor opened explicitly on the new cell, and the text is
            // selected so typing replaces it.
            this.table.editCellAt(newRow, newCol);
            scrollToVisible(this.table, newRow, newCol);
            tCF.m_textField.requestFocus();
            tCF.m_textField.selectAll();
         }
      }
      else if ((actionStr.compareTo("DOWN") == 0)    || 
               (actionStr.compareTo( "KP_DOWN") == 0)) {
         
         int selRow = this.table.getSelectedRow();
         int selCol = this.table.getSelectedColumn();

         if ((selRow == -1) && (selCol == -1)) {
            this.table.clearSelection();
            this.dataModel.setSelRowCol(selRow, selCol);
            return;
         }

         newCol = selCol;
         
         // Interpret a press of DOWN arrow as "change over rows"!
         int rowCnt = this.dataModel.getRowCount();
         // Wraps from the last row to row 0: with 10 rows, DOWN from row 9 goes to row 0.
         if (selRow < rowCnt-1)
            newRow = selRow + 1;
         else
            newRow = 0;
         
         this.table.clearSelection();
         this.table.setRowSelectionInterval(newRow, newRow);
         this.table.setColumnSelectionInterval(newCol, newCol);
         
         this.dataModel.setSelRowCol(newRow, newCol);
         // Now set the comboBox choice.
         this.dataModel.setInitComboVals(newRow, this.hm_comboFlds);
         
         // If the new cell has a combo box or text field to manage, then post a 
         // request to give the new cell focus (which will open the editor).
         Integer mapColVal = new Integer(newCol);
         String mapKey = mapColVal.toString();
         // Same combo-then-text focus hand-off as the UP branch.
         if (this.hm_comboFlds.containsKey(mapKey)) {
            ComboEditorContainer ceF = 
               (ComboEditorContainer)this.hm_comboFlds.get(mapKey);
            TableCellEditor ce = this.table.getCellEditor();
            // Need to terminate the current cell editing session if there is one.
            if (ce != null)
               ce.stopCellEditing();
            ce = null;
            scrollToVisible(this.table, newRow, newCol);
            ceF.m_comboBox.requestFocus();
         }
         else if (this.hm_txtFlds.containsKey(mapKey)) {
            TextFieldContainer tCF = (TextFieldContainer)this.hm_txtFlds.get(mapKey);
            // Need to terminate the current editor session.
            TableCellEditor ce = this.table.getCellEditor();
            if (ce != null)
               ce.stopCellEditing();
            ce = null;
            this.table.editCellAt(newRow, newCol);
            scrollToVisible(this.table, newRow, newCol);
            tCF.m_textField.requestFocus();
            tCF.m_textField.selectAll();
         }
      }
      else if (actionStr.compareTo("COPY") == 0) {
         // Builds one line per selected row, with every column in view order joined by tabs and
         // each line ending in a newline: two selected rows of three columns give
         // "a\tb\tc\nd\te\tf\n". A null cell is appended as the text "null".
         StringBuffer sbf = new StringBuffer();
         int numcols = table.getColumnCount();
         int numrows = table.getSelectedRowCount();
         int[] rowsselected = table.getSelectedRows();
        
         for (int i = 0; i < numrows; i++) {
            for (int j = 0; j < numcols; j++) {
               sbf.append(table.getValueAt(rowsselected[i], j));
               if (j < numcols - 1) 
                  sbf.append("\t");
            }
            sbf.append("\n");
         }
         StringSelection stsel = new StringSelection(sbf.toString());
         system = Toolkit.getDefaultToolkit().getSystemClipboard();
         // The selection is passed as both the contents and the clipboard owner.
         system.setContents(stsel,stsel);
         sbf.setLength(0);
         sbf = null;
         system = null;
      }
      else if (actionStr.compareTo("PASTE") == 0) {
         // PASTE only shows an error dialog.
         dlgM.showDialog(null, 
                         "Paste Is Currently Not Supported!", 
                         JOptionPane.ERROR_MESSAGE);
      }
      // Any other command string falls through and is ignored.
      return;
   }
   
   /**
    * Returns true for any column type other than 'D' or 'T'; for those two, the text and the type
    * go to PersistIF.checkForValidDate.
    */
   private boolean isColDataValid(TextFieldContainer tFC)
   {
      String     txtVal    = tFC.m_textField.getText();
      char       dataType  = tFC.m_colDataType;

      if ((dataType == 'D') || (dataType == 'T'))
         return(pIF.checkForValidDate(txtVal, dataType));
      else
         return true;
   }

   /**
    * Does nothing unless the table sits directly in a JViewport, as it does inside a JScrollPane.
    * The cell rectangle is shifted by the view position before scrolling: a cell at y=400 with the
    * view at y=100 becomes y=300.
    */
   private void scrollToVisible(JTable table, int rowIndex, int vColIndex)
   {
	   if (!(table.getParent() instanceof JViewport))
		   return;

	   JViewport viewport = (JViewport) table.getParent();
	   Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
	   Point    pt = viewport.getViewPosition();
	   rect.setLocation(rect.x - pt.x, rect.y - pt.y);
	   viewport.scrollRectToVisible(rect);
   }

}
