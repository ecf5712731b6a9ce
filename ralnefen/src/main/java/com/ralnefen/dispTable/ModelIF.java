/*
 * Defines the contract through which a table panel hands model-specific work to an implementation.
 * That work covers building the data model, a row's editing life from add through save, cancel,
 * reset and delete, searching and loading records, column metadata as ColumnData, and the
 * listeners, button panel and popup a table needs. Nearly every method takes the
 * AbstractTableModel it acts on as an argument, so an implementation works on whichever model it
 * is given. The factory methods declare Exception, so callers must handle failures while building
 * UI parts. TRDCAP_EQ_MODEL, equal to 1, is a separate number from ModelDefs.TRDCAP_EQ_MODEL_ID,
 * which is 2053.
 */
package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.persistObj.PersistIF;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 *	Interface for functional/structural specificity
 *
 */

public interface ModelIF {
  
  // model types
  public static final int TRDCAP_EQ_MODEL = 1;
  
  
  
  /**********************************************************************
  *   getDataModel()
  **********************************************************************/
  public AbstractTableModel getDataModel(int type, TablePanel thePanel, PersistIF pIF, ModelIF dataModel, DialogMgr dlgM) throws Exception ;
  
  /**********************************************************************
  *   getModelID()
  **********************************************************************/
  public int getModelID( String modelIDStr ) ;
  
  /**********************************************************************
  *   unRegisterComboCols()
  **********************************************************************/
  public void unRegisterComboCols( AbstractTableModel model );

  /**********************************************************************
  *   getEditState()
  **********************************************************************/
  public boolean getEditState( AbstractTableModel model );

  /**********************************************************************
  *   setEditState()
  **********************************************************************/
  public void setEditState( AbstractTableModel model, boolean editState );

  /**********************************************************************
  *   setSelRowCol()
  **********************************************************************/
  public void setSelRowCol( AbstractTableModel model, int row, int col );
  
  /**********************************************************************
  *   getSelRow()
  **********************************************************************/
  public int getSelRow( AbstractTableModel model );

  /**********************************************************************
  *   getSelCol()
  **********************************************************************/
  public int getSelCol( AbstractTableModel model );

  /**********************************************************************
  *   saveRowValues()
  **********************************************************************/
  public void saveRowValues( AbstractTableModel model, int row );

  /**********************************************************************
  *   resetRowValues()
  **********************************************************************/
  public void resetRowValues( AbstractTableModel model, int row );
  
  /**********************************************************************
  *   addNewRow()
  **********************************************************************/
  public int addNewRow( AbstractTableModel model );

  /**********************************************************************
  *   addNewRow()
  **********************************************************************/
  public int addNewRow( AbstractTableModel model, String masterRecID );

  /**********************************************************************
  *   clearRows()
  **********************************************************************/
  public void clearRows( AbstractTableModel model, int[] rowsAffected );

  /**********************************************************************
  *   cancelChanges()
  **********************************************************************/
  public int cancelChanges( AbstractTableModel model, int selRow);

  /**********************************************************************
  *   getSearchResults()
  **********************************************************************/
  public int getSearchResults( AbstractTableModel model );

  /**********************************************************************
  *   getMasterIDValue()
  **********************************************************************/
  public String getMasterIDValue( AbstractTableModel model, int selRow );

  /**********************************************************************
  *   setDataModel()
  **********************************************************************/
  public void setDataModel(JFrame parentFrame, int type, AbstractTableModel thisPtr);

  /**********************************************************************
  *   saveTblRec()
  **********************************************************************/
  public int saveTblRec( AbstractTableModel model, int selRec );

  /**********************************************************************
  *   showMemTransDlg()
  **********************************************************************/
  public void showMemTransDlg( AbstractTableModel model );

  /**********************************************************************
  *   saveMemTrans()
  **********************************************************************/
  public void saveMemTrans( AbstractTableModel model );

  /**********************************************************************
  *   saveEdit()
  **********************************************************************/
  public int saveEdit( AbstractTableModel model, TrdEditBtnPanel trdEditBtnPanel, int selRec );

  /**********************************************************************
  *   setColumnCount()
  **********************************************************************/
  public void setColumnCount( AbstractTableModel model, int cols );

  /**********************************************************************
  *   deleteRow()
  **********************************************************************/
  public int deleteRow( AbstractTableModel model, int[] rowsAffected );

  /**********************************************************************
  *   deleteTrade()
  **********************************************************************/
  public int deleteTrade( AbstractTableModel model, TrdEditBtnPanel trdEditBtnPanel, int selRec );
  
  /**********************************************************************
  *   freeMemResources()
  **********************************************************************/
  public void freeMemResources( AbstractTableModel model );

  /**********************************************************************
  *   printAlloc()
  **********************************************************************/
  public void printAlloc( AbstractTableModel model, TrdEditBtnPanel trdEditBtnPanel, int[] rowsAffected );
  
  /**********************************************************************
  *   setInitComboVals()
  **********************************************************************/
  public void setInitComboVals( AbstractTableModel model, int column,  HashMap comboLkupTbls);

  /**********************************************************************
  *   loadAllRecs()
  **********************************************************************/
  public void loadAllRecs( AbstractTableModel model, int maxRows, String searchCriteria ) ;

  /**********************************************************************
  *   getColumnData()
  **********************************************************************/
  public ColumnData getColumnData( AbstractTableModel model, int inColumn );
  
  /** getHeaderListener       */
  public MouseListener getHeaderListener(AbstractTableModel model, JTable tableView, JTableHeader header, SortButtonRenderer renderer) throws Exception;

  /** getColumnMovementListener       */
  public TableColumnModelListener getColumnMovementListener(AbstractTableModel model, JTable tableView, SortButtonRenderer renderer) throws Exception;

  /** getButtonPanel         */
  public JPanel getButtonPanel(JTable theTable, Object pwParent, JFrame parentFrame, PersistIF pIF,
                              ModelIF dataModel, int dialogMode, DialogMgr dlgM, ActionListener thisPtr, 
                              HashMap btnHashTbl, HashMap chkBoxHashTbl ) throws Exception;
  
  /** getPopupMenu       */
  public JPopupMenu getPopupMenu(JPanel pwPanel) throws Exception;

  /** getMouseListener       */
  public MouseListener getMouseListener(AbstractTableModel model, int queryType, JTable theTable, PersistIF pIF,
                                        ModelIF dataModel, DialogMgr dlgManager,
                                        JPopupMenu thePWPopup, HashMap bPanelHashTbl, 
																				HashMap comboHashTbl ) throws Exception;
  
  /**
   * Written without public, yet interface methods are implicitly public and abstract, so every
   * implementation must declare it public or fail to compile. Unlike most methods here, it
   * receives the JTable and a ModelIF rather than an AbstractTableModel, and returns an int.
   */
  int showSaveDialog(JTable tableView, ModelIF model, int returnVal, DialogMgr dlgM, int mode);
  
  /**
   * Also implicitly public and abstract. Its int parameter accepts the short ModelDefs IDs
   * directly through widening, so no cast is needed at call sites.
   */
  boolean isMasterTable(int model);

} // end of ModelIF.java
