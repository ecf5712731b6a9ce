/*
 * Backs a Swing table of RealizedMatchMaster records: the rows vector holds one record per table
 * row, and columnNames holds the ColumnData definitions that map each table column to a record
 * field, an editability flag and a combo or date type. getValueAt and setValueAt turn stored field
 * values into display values and back, through pIF.getComboValue for dynamic combos and
 * pIF.parseInToDBDate for date and time columns. Editing is limited to the selected row while
 * editState is on, and saveRowValues and resetRowValues keep a one-row snapshot so cancelChanges
 * can restore it. getDefAllocID and saveTblRec send the reused mesg/detailMsg pair through
 * pIF.tblSrv_SendRecv, but only after the parent grants a receive block. freeMemResources nulls
 * the shared messages and lists, so it must be the last call made on the model.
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
import com.ralnefen.tableObj.RealizedMatchMaster;
import com.ralnefen.tableObj.RealizedMatchMasterDefs;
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

//*********************************************************************************
//* Public Module Name     : RealizedMatchMasterModel.java
//* Description            : This module provides the common table model for the
//*                          RealizedMatchMaster Table.
//*********************************************************************************
public final class RealizedMatchMasterModel extends AbstractTableModel {
   /*** BEGIN MEMBER DATA *** BEGIN MEMBER DATA *** BEGIN MEMBER DATA ***/
   /*** BEGIN MEMBER DATA *** BEGIN MEMBER DATA *** BEGIN MEMBER DATA ***/
   //---------------------
   // Public Data members
   //---------------------
   public boolean                         editState = false;

   //-----------------------
   // Protected Data members
   //-----------------------
   protected final Vector                rows          = new Vector(10);
   /**
    * Column definitions in display order, filled by setColumnNames from ModelColumns; every column
    * index used by the table is an index into this list.
    */
   protected ArrayList                   columnNames   = null;
   /**
    * Scratch buffer that pIF.getSearchResults fills with one unparsed row string per result;
    * getSearchResults empties it again after each use.
    */
   protected ArrayList                   srchRows      = null;
   /**
    * ComboUpdItem entries built by createComboCols, one per dynamic ('D') combo column, and
    * registered with pIF.
    */
   protected ArrayList                   comboCols     = null;

   //---------------------
   // Private Data members
   //---------------------
   //
   private JMSMessage                     mesg         = null;
   /**
    * Passed with mesg on every send; its error code is read after the reply and reset to 0 at the
    * end of saveTblRec.
    */
   private JMSMessage                     detailMsg    = null;
   private TablePanel                     parent       = null;
   private PersistIF                      pIF          = null;
   private ModelIF                        mIF          = null;
   private DialogMgr                      dlgM         = null;

   /**
    * Column count reported to the table and walked by IsColsPopulated; setColumnNames sets it to
    * columnNames.size(), and setColumnCount can override it.
    */
   private int                            m_columnCount = 0;
   /**
    * Index of the only row that may be edited, or -1 when no row is selected; isCellEditable,
    * IsColsPopulated and the save path all read it.
    */
   private int                            selRow       = -1;
   private int                            selCol       = -1;

   /**
    * Default allocation ID from the last getDefAllocID call, or null when that call failed or was
    * never sent.
    */
   private String                            allocDefID   = null;

   private final static int               SINGLE_SELECTION = 1;
   private final static int               MULTIPLE_SELECTION = 2;

   //
   // Double buffering support...
   //
   private RealizedMatchMaster saveValues   = null;

   /*** END MEMBER DATA *** END MEMBER DATA *** END MEMBER DATA ***/
   /*** END MEMBER DATA *** END MEMBER DATA *** END MEMBER DATA ***/

   /*****************/
   /*==============*/
   /* Constructors */
   /*==============*/
   /*****************/
   public RealizedMatchMasterModel(
      TablePanel pObj,
      PersistIF pIF,
      ModelIF mIF,
      DialogMgr dlgM )
      throws Exception {
      //----------------------------------------------------------------
      this.parent = pObj;
      // pIF is stored before setColumnNames runs at the end of the constructor, because that call
      // registers the combo columns through pIF.
      this.pIF    = pIF;
      this.mIF    = mIF;
      this.dlgM   = dlgM;

      this.saveValues   = new RealizedMatchMaster();

      // The three lists are created before setColumnNames, which clears columnNames and fills
      // comboCols; if the order changed, construction would fail with a NullPointerException.
      this.columnNames  = new ArrayList( 10 );
      this.srchRows     = new ArrayList( 10 );
      this.comboCols    = new ArrayList( 10 );

      this.mesg       = new JMSMessage();
      this.detailMsg  = new JMSMessage();
      //----------------------------------------------------------------
      setColumnNames();
   }

   /*******************/
   /*=================*/
   /* Destructors     */
   /*=================*/
   /*******************/
   public final void freeMemResources() {
      //----------------------------------------------------------------
      Debug.println( "RealizedMatchMasterModel:freeMemResources(): Called!" );

      // Each shared object is emptied and then nulled; after this point getDefAllocID, saveTblRec
      // and the combo methods would dereference null, so no model call may follow.
      if( this.mesg != null ) {
         this.mesg.clearMsg();
         this.mesg = null;
      }

      if( this.detailMsg != null ) {
         this.detailMsg.clearMsg();
         this.detailMsg = null;
      }

      if( this.saveValues != null ) {
         this.saveValues.clearFlds();
         this.saveValues = null;
      }

      if( this.columnNames != null ) {
         this.columnNames.clear();
         this.columnNames = null;
      }

      if( this.srchRows != null ) {
         this.srchRows.clear();
         this.srchRows = null;
      }

      if( this.comboCols != null ) {
         this.comboCols.clear();
         this.comboCols = null;
      }

      // rows is final and can't be nulled, so it is only emptied; getRowCount then reports 0.
      this.rows.clear();
      this.pIF   = null;
      this.mIF   = null;
      this.dlgM  = null;

      this.allocDefID = null;
      this.parent = null;
      //----------------------------------------------------------------
      return;
   }

   /***********************************************************************/
   /*********************************************************************/
   /*********************************************************************/
   /*************************************************************/
   /*****************                           *****************/
   /***************** START UTILITY METHODS     *****************/
   /*****************                           *****************/
   /*************************************************************/
   /*********************************************************************/
   /*********************************************************************/
   /***********************************************************************/
   public final void getDefAllocID() {
      //----------------------------------------------------------------
      this.mesg.clearMsg();
      // Only the action is set; no sub-action or payload is attached to this request.
      this.mesg.setAction( BusDefs.GET_DEFALLOC_ACTION );

      // We want to block all other senders until we get our response...
      int retState = parent.setTblSrvRecvBlock();

      // Only a taken receive block (1) allows the send. Otherwise the parent has already shown the
      // operator why, and nothing is sent.
      if( retState == 1 ) {
         JMSMessage retMsg = pIF.tblSrv_SendRecv( this.mesg, this.detailMsg );

         // processMsgErrCode combines the reply with detailMsg's error code; only a result of 1
         // makes the reply payload be read as the ID string.
         int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
         if( errCode == 1 ) {
            this.allocDefID = (String)retMsg.getObjLoad();
         } else {
            this.allocDefID = null;
         }

         // The reply is cleared whether or not the ID was taken from it.
         if( retMsg != null ) {
            retMsg.clearMsg();
            retMsg = null;
         }
      } else {
         Debug.println( "RealizedMatchMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!" );
         this.allocDefID = null;
      }

      //-----------------------------------------------------------------
      return;
   }

   /***********************************************************************/
   public final int addNewRow() {
      //----------------------------------------------------------------
      RealizedMatchMaster newRec = new RealizedMatchMaster();

      //
      // We need to set for when cell editing starts we get the current state.
      // the state will be turned off commit success...
      //
      rows.add( newRec );
      // The record was just appended, so this normally yields the last index, rows.size() - 1.
      int rowIndx = rows.indexOf( newRec );

      // Turning edit mode on and selecting the new row at column 0 is what lets isCellEditable
      // accept edits on it.
      setEditState( true );
      setSelRowCol( rowIndx, 0 );
      fireTableRowsInserted( rowIndx, rowIndx );   // do repaint!
      //----------------------------------------------------------------
      return( 1 );
   }

   /***********************************************************************/
   public final String getMasterIDValue( int selrow ) {
      //----------------------------------------------------------------
      RealizedMatchMaster rec = (RealizedMatchMaster)rows.get( selrow );

      // Returns the raw ID field string of the record, with no parsing; an out-of-range index
      // throws from rows.get.
      return( rec.getValue(RealizedMatchMasterDefs.ID) );
   }

   /***********************************************************************/
   public final int saveTblRec( int selRow ) {
      //----------------------------------------------------------------
      if( !IsColsPopulated() ) {      // bad or empty field!
         // Nothing is sent if any date or time column of the selected row is null; the operator
         // has already seen one dialog for each such column.
         return( -1 );
      }

      // Return values: 1 for a committed save, -1 for a failure or exception, and any other code
      // from processMsgErrCode passed through unchanged, except 5505, which is shown and turned
      // into -1.
      int errCode = 1;
      try {
         //
         // Set/Reset the message values...
         //
         this.mesg.clearMsg();
         // Action 1 with the REALIZEDMATCHMASTER sub-action, and the whole record object for
         // selRow as the payload.
         this.mesg.setAction( 1 );
         this.mesg.setSubAction( TableDefs.REALIZEDMATCHMASTER_SUBACTION );
         Object recObj = rows.get( selRow );
         this.mesg.setObjLoad( recObj );

         // We want to block all other senders until we get our response...
         int retState = parent.setTblSrvRecvBlock();
         // Sending is only allowed once the receive block is taken (1). Any other result is
         // reported by the parent and returns -1 without sending.
         if( retState == 1 ) {
            JMSMessage retMsg = pIF.tblSrv_SendRecv( this.mesg, this.detailMsg );

            errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
            if( errCode == 1 ) {
               // After a commit the saved row leaves the model and edit mode ends; the row removed
               // is the one at getSelRow(), not at the selRow argument.
               delRowFromArray( getSelRow() );
               this.editState = false;
               fireTableDataChanged();
            } else if( errCode == -1 ) {
               // Builds the error text from the reply payload first, then the reply's error
               // message, and falls back to a fixed text when both are null or empty.
               String errMsg = (String)retMsg.getObjLoad();
               if( errMsg == null || errMsg.length() == 0 ) {
                  errMsg = retMsg.getErrorMsg();
               }
               if( errMsg == null || errMsg.length() == 0 ) {
                  errMsg = "Save Unsuccessful!";
               }
               this.dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
               errMsg = null;
            } else if ( errCode == 5505 ) {
               this.dlgM.showDialog( "ERROR: Receive Failure!\nServer Not Responding!", JOptionPane.ERROR_MESSAGE );
               errCode = -1;
            }

            if( retMsg != null ) {
               retMsg.clearMsg();
               retMsg = null;
            }
         } else {
            Debug.println( "RealizedMatchMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!" );
            errCode = -1;
         }
      } catch( Exception e ) {
         errCode = -1;
      }

      //
      // Clean it up before leaving...
      //
      if( this.detailMsg != null ) {
         // Reset to 0 on every path, including the early exception, so the next send doesn't read
         // this call's error code from detailMsg.
         this.detailMsg.setErrorCode( (short)0 );
      }
      //----------------------------------------------------------------
      return( errCode );
   }

   /***********************************************************************/
   private final void delRowFromArray( int indx ) {
      //----------------------------------------------------------------
      try {
         // Errors from an out-of-range index are swallowed, so a bad index removes nothing and is
         // not reported.
         rows.remove( indx );
      } catch( Exception e ) {
         // ignore...
      }

      //----------------------------------------------------------------
      return;
   }

   /***********************************************************************/
   public final int cancelChanges( int row ) {
      //----------------------------------------------------------------
      RealizedMatchMaster rec = (RealizedMatchMaster)rows.get( row );

      // Edit mode is turned off and any active cell editor is cancelled first, so a value still
      // being typed is not written back through setValueAt after the row is restored or removed.
      setEditState( false );
      JTable table = parent.getTableForParent();
      TableCellEditor ce = table.getCellEditor();
      if( ce != null ) {
         ce.cancelCellEditing();
      }
      ce = null;

      //
      // If there is a record key, then we are performing
      // a cancel changes.  otherwise, we are performing
      // an ADD NEW cancellation.
      //
      int recKey = Integer.parseInt( rec.getValue( RealizedMatchMasterDefs.ID ) );
      // parseInt throws NumberFormatException out of this method when the ID is null or not
      // numeric. Example: cancelling an unsaved row at index 3 deletes it and moves the selection
      // to row 2; at index 0 the selection becomes -1.
      if( recKey > 0 ) {
         // Restores the fields from the saveValues snapshot, so saveRowValues must have been
         // called on this row when editing began.
         resetRowValues( row );
         fireTableDataChanged();
         this.selRow = row;
      } else {
         delRowFromArray( row );
         fireTableRowsDeleted( row, row );
         if( row > 0 ) {
            this.selRow = row - 1;
         } else {
            this.selRow = -1;
         }
      }
      table = null;
      //----------------------------------------------------------------
      return( 1 );
   }

   /***********************************************************************/
   public final int clearRows( int[] selRows ) {
      //----------------------------------------------------------------
      this.mesg.clearMsg();

      // A null or empty selection clears every row; otherwise only the listed rows are removed.
      if( selRows != null && selRows.length > 0 ) {
         //
         // Marshall the multiple selected rows...
         //
         int size      = selRows.length;
         ArrayList aL_tmp   = new ArrayList( size );
         for( int i = 0; i < size; i++ ) {
            aL_tmp.add( rows.get( selRows[i] ) );
         }

         // Each earlier removal shifts later rows down by one, so the i-th index is reduced by i.
         // Example: selRows {1,3,4} on rows [a,b,c,d,e] removes index 1, then 3-1=2, then 4-2=2,
         // leaving [a,c]. This is only correct when selRows is in ascending order.
         int j = 0;
         int indx = 0;
         for( int i = 0; i < size; i++ ) {
            indx = selRows[i];
            if( j > 0 ) {
               indx = indx - j;
            }
            delRowFromArray( indx );
            j++;
         }

         if ( aL_tmp != null ) {
            aL_tmp.clear();
         }
         aL_tmp = null;

         fireTableDataChanged();
      } else {
         rows.removeAllElements();
         fireTableDataChanged();
      }

      //----------------------------------------------------------------
      return( 1 );
   }

   /***********************************************************************/
   private final boolean IsColsPopulated() {
      // Date and time columns of the selected row must have a value.
      boolean ret = true;
      // Checks the selected row, not the row passed to saveTblRec, and only for null; an empty
      // string passes.
      int aRow = this.getSelRow();

      // Walks m_columnCount columns with j running upward from 0, and checks every column even
      // after a failure, so the operator sees one dialog per missing value.
      int i = this.m_columnCount;
      int j = 0;
      while( --i >= 0 ) {
         ColumnData colData = this.getColumnData( j );
         if( colData.m_colType == 'D' ||
             colData.m_colType == 'T' ) {
            RealizedMatchMaster rec = (RealizedMatchMaster)rows.get( aRow );
            String aValue = rec.getValue( colData.m_tblColID );
            if( aValue == null ) {
               String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " " +
                               "is required!";
               dlgM.showDialog( errmsg, JOptionPane.ERROR_MESSAGE  );
               errmsg = null;
               ret = false;
            }
         }
         ++j;
      }

      String aValue       = null;
      ColumnData colData  = null;

      return( ret );
   }

   /***********************************************************************/
   public final ArrayList getComboCols() {
      //----------------------------------------------------------------
      return ( this.comboCols );
   }

   /***********************************************************************/
   public final void createComboCols() {
      //----------------------------------------------------------------
      this.comboCols.clear();

      // Only dynamic ('D') combo columns get an entry; static ('S') combos and plain columns are
      // skipped, and i records the column index.
      int size = this.columnNames.size();
      for( int i = 0; i < size; ++i ) {
         ColumnData colObj = (ColumnData)this.columnNames.get( i );
         if( colObj.m_comboType == 'D' ) {
            // Three cases: a column whose comboID isn't 60 uses its own comboID with 0; a 60
            // column with a sub-ID uses pIF.convertToComboType of that sub-ID; a 60 column with
            // sub-ID -1 keeps 60 and passes -1.
            if ( colObj.m_comboID != 60 ) {
               ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), 0 );
               this.comboCols.add( cbU );
            } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID != -1 ) {
               ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( pIF.convertToComboType( colObj.m_comboSubID ) ), 0 );
               this.comboCols.add( cbU );
            } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID== -1 ) {
               ComboUpdItem cbU = new ComboUpdItem( parent, i, new Integer( colObj.m_comboID ), -1 );
               this.comboCols.add( cbU );
            }
         }
      }
      //----------------------------------------------------------------
      return;
   }

   /***********************************************************************/
   public final void unRegisterComboCols() {
      //----------------------------------------------------------------
      this.pIF.unRegisterComboCols( this.comboCols );
      //----------------------------------------------------------------
      return;
   }

   /***********************************************************************/
   public final String getColumnName( int column ) {
      //----------------------------------------------------------------
      if( columnNames != null ) {
         // Returns "" only once columnNames has been nulled by freeMemResources; an index outside
         // the list throws from get.
         return ( ( (ColumnData)(columnNames.get( column )) ).m_colTitle );
      }
      //----------------------------------------------------------------
      return( "" );
   }

   /***********************************************************************/
   public final ColumnData getColumnData( int column ) {
      //----------------------------------------------------------------
      if( columnNames != null && columnNames.size() > 0 )
         //----------------------------------------------------------------
         return( (ColumnData)(columnNames.get( column )) );
      //----------------------------------------------------------------
      return( (ColumnData)null );
   }

   /***********************************************************************/
   public final MouseListener getHeaderListener( JTable table, JTableHeader header,
                                                 SortButtonRenderer renderer )
                                                 throws Exception {
      //----------------------------------------------------------------
      return( (MouseListener)(new HeaderListener( table, header, renderer, mIF, pIF, rows ))  );
   }

   /***********************************************************************/
   public final ColMoveListener getColumnMovementListener( JTable table, SortButtonRenderer renderer )
      throws Exception {
      //----------------------------------------------------------------
      return( new ColMoveListener( table, mIF, renderer ) );
   }

   /***********************************************************************/
   public final boolean isCellEditable( int row, int column ) {
      //----------------------------------------------------------------
      if (!editState) {
         // A cell is editable only when edit mode is on, the row is the selected row, and the
         // column's ColumnData is marked editable.
         return (false);
      }

      if( ( (ColumnData)(columnNames.get( column ) ) ).m_isEditable
            && row == selRow ) {
         return ( true );
      }

      //----------------------------------------------------------------
      return( false );
   }

   /***********************************************************************/
   public final void setSelRowCol( int row, int col ) {
      //----------------------------------------------------------------
      this.selRow = row;
      // selCol is stored here but plays no part in the editability check.
      this.selCol = col;
   }

   /***********************************************************************/
   public final int getSelRow() {
      //----------------------------------------------------------------
      return( this.selRow );
   }

   /***********************************************************************/
   public final int getSelCol() {
      //----------------------------------------------------------------
      return( this.selCol );
   }

   /***********************************************************************/
   public final void saveRowValues( int selRow ) {
      //----------------------------------------------------------------
      RealizedMatchMaster tc = (RealizedMatchMaster)rows.get( selRow );
      // Only one snapshot buffer exists, so calling this for another row overwrites the earlier
      // snapshot.
      this.saveValues.copyValues( tc );
   }

   /***********************************************************************/
   public final void resetRowValues( int prevRow ) {
      //----------------------------------------------------------------
      RealizedMatchMaster tc = (RealizedMatchMaster)rows.get( prevRow );
      // Copies the snapshot back into the row; the result is meaningful only if the snapshot was
      // taken from this same row.
      tc.copyValues( this.saveValues );
   }

   /***********************************************************************/
   public final void setEditState( boolean state ) {
      //----------------------------------------------------------------
      editState = state;
   }

   /***********************************************************************/
   public final boolean getEditState() {
      //----------------------------------------------------------------
      return( editState );
   }

   /*************************************************************/
   /*****************                           *****************/
   /***************** END UTILITY METHODS       *****************/
   /*****************                           *****************/
   /*************************************************************/

   /*************************************************************/
   /*****************                           *****************/
   /***************** START OVERRIDE METHODS    *****************/
   /*****************                           *****************/
   /*************************************************************/

   /**********************************************************************/
   // Call to get number of defined columns.
   public final int getColumnCount() {
      // -------------------------------------------------------------
      return( m_columnCount );
   }

   /**********************************************************************/
   // set column count.
   public final void setColumnCount( int newCnt ) {
      // -------------------------------------------------------------
      m_columnCount  = newCnt;
   }

   /**********************************************************************/
   public final int getRowCount() {
      // -------------------------------------------------------------
      return ( rows.size() );
   }

   /**********************************************************************/
   public final Class getColumnClass(int c) {
      // -------------------------------------------------------------
      return getValueAt(0, c).getClass();
   }

   /**********************************************************************/
   public final void setInitComboVals( int row, HashMap hm_comboFlds ) {
      // Sets each combo editor for the row to the entry that matches the row's stored value.
      // hm_comboFlds is keyed by the column index as a decimal string, for example "3".
      RealizedMatchMaster rec = null;
      int j;
      //----------------------------------------------------------------
      try {
         // An index outside rows throws from get and is treated like a missing record, so nothing
         // is changed.
         rec = (RealizedMatchMaster)rows.get( row );
         if( rec == null ) {
            return;
         }
      } catch( Exception e ) {
         return;
      }

      int colsiz = this.columnNames.size();
      for( j = 0; j < colsiz; ++j ) {
         ColumnData colObj;
         colObj = (ColumnData)this.columnNames.get( j );
         if( colObj != null ) {

            JComboBox cb = null;
            //------------------------------------------------
            // Got a valid column, now see if it is a combo field...
            //------------------------------------------------
            if( hm_comboFlds.containsKey( Integer.toString( j ) ) ) {
               ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get( Integer.toString( j ) );
               cb = ceF.m_comboBox;

               // A 50 combo with sub-ID -1 drives the 60 combo in the next column: after selecting
               // its own entry, it reloads column j+1's list for the stored ID and repaints that
               // cell. parseInt here throws out of the method when the ID isn't numeric.
               if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 ) {
                  String idVal = rec.getValue( colObj.m_tblColID );

                  //
                  // Get the value in the list that is equivalent
                  // to the id value...
                  //
                  Object nameVal =
                     pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
                  if( nameVal != null ) {
                     cb.setSelectedItem( nameVal );
                  }

                  //
                  // Update the Instr Type Combo associated with this record.
                  //
                  parent.updComboValues( j + 1, 60, Integer.parseInt( idVal ), 0 );
                  fireTableCellUpdated( row, j+1 );
               } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) {
                  ColumnData instrTypeCol = (ColumnData)columnNames.get( j-1 );
                  int typeID = 0;
                  try {
                     typeID = Integer.parseInt(rec.getValue( instrTypeCol.m_tblColID ));
                  } catch( Exception e ) {
                     return;
                  }

                  String idVal = rec.getValue( colObj.m_tblColID );

                  //
                  // Get the value in the list that is equivalent
                  // to the id value...
                  //
                  Object nameVal =
                     pIF.getComboValFromTblID( idVal, colObj.m_comboID, typeID );
                  if( nameVal != null ) {
                     cb.setSelectedItem( nameVal );
                  }
               } else if( colObj.m_comboType == 'D' ) {
                  String idVal = rec.getValue( colObj.m_tblColID );

                  //
                  // Get the value in the list that is equivalent
                  // to the id value...
                  //
                  Object nameVal =
                     pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
                  if( nameVal != null ) {
                     cb.setSelectedItem(nameVal );
                  }
               } else if( colObj.m_comboType == 'S' ) {
                  // Static combo items look like "0 - Explanation"; the item whose text before "
                  // -" equals the stored value is selected. Any item without " -" selects index 0,
                  // and since the loop runs through every item, a later item can override an
                  // earlier match.
                  String nameVal = rec.getValue( colObj.m_tblColID );

                  if( nameVal != null ) {
                     int noItems =
                        cb.getItemCount();
                     for( int k = 0 ; k < noItems ; ++k ) {
                        String cbVal = (String)cb.getItemAt( k );
                        int pos = cbVal.indexOf(" -");
                        if (pos != -1) {
                           String valStr = cbVal.substring( 0, pos );
                           if( valStr.compareTo( nameVal ) == 0 ) {
                              cb.setSelectedIndex( k );
                           }
                        } else {
                           cb.setSelectedIndex( 0 );
                        }
                     }
                  }
               }
            }
         }
      }

      return;
   }

   /**********************************************************************/
   // Get value at requested row, col
   public final Object getValueAt(int row, int column) {
      //----------------------------------------------------------------
      RealizedMatchMaster rec = null;
      // Rows that don't exist read as "", so getColumnClass(c) on an empty table resolves to
      // String.
      try {
         rec = (RealizedMatchMaster)rows.get( row );
         if( rec == null ) {
            return( "" );
         }
      } catch( Exception e ) {
         return( "" );
      }

      ColumnData colObj = null;
      colObj = (ColumnData)columnNames.get( column );
      if( colObj == null ) {
         return( "" );
      }

      //
      // If this is a dynamic combo, find the id value...
      //
      if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 ) {
         int typeVal = 1;
         return (pIF.getComboValue( typeVal, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID ));
      } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) {
         int typeVal = 1;
         // The type for a 60 combo comes from the previous column; if that value isn't numeric the
         // cell shows "".
         ColumnData instrTypeCol = (ColumnData)columnNames.get( column-1 );
         int typeID = 0;
         try {
            typeID = Integer.parseInt(rec.getValue( instrTypeCol.m_tblColID ));
         } catch( Exception e ) {
            return( "" );
         }
         return (pIF.getComboValue( typeVal, colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID ));
      } else if( colObj.m_comboType == 'D' ) {
         int typeVal = 1;
         return (pIF.getComboValue( typeVal, colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID ));
      } else if ( colObj.m_colType == 'B' ) {
         // new Boolean(String) is true only for "true", ignoring case, so a null or any other text
         // shows as unchecked.
         return (new Boolean (rec.getValue(colObj.m_tblColID)));
      } else if ( colObj.m_colType == 'D' ||
                  colObj.m_colType == 'T' ) {
         // Date and time fields are returned as the raw stored string, with null shown as "".
         String sValue  = rec.getValue(colObj.m_tblColID);
         if( sValue == null ) {
            sValue = "";
         }
         return ( sValue );
      }

      String retStr = rec.getValue(colObj.m_tblColID);
      return( retStr == null ? "" : retStr );
   }

   /**********************************************************************/
   // Set value to be displayed.
   public final void setValueAt(Object value, int row, int column) {
      //-----------------------------------------------------------
      RealizedMatchMaster rec = null;
      try {
         rec = (RealizedMatchMaster)rows.get( row );
         if( rec == null ) {
            return;
         }
      } catch( Exception e ) {
         return;
      }

      ColumnData colObj = null;
      colObj = (ColumnData)columnNames.get( column );
      if( colObj == null ) {
         return;
      }

      // A null edit is ignored; every other value is handled through its toString() form.
      if( value == null ) {
         return;
      }

      String sValue = value.toString();

      // Picking a new 50 value resets the dependent column + 1 to "1", reloads that column's combo
      // list for the new ID, and then stores the new ID. Nothing changes if the new ID isn't
      // numeric.
      if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1 ) {
         int typeVal = 2;
         String idValue =
            pIF.getComboValue( typeVal, colObj.m_comboID, sValue, colObj.m_comboSubID );

         // oldVal is the current stored ID mapped back to display text, so it can be compared with
         // the text the editor returned.
         String oldVal = pIF.getComboValue(
            1,
            colObj.m_comboID, rec.getValue(colObj.m_tblColID), colObj.m_comboSubID );

         //
         // If the old value is equivalent to the new value then ignore
         // the change (updating the server is non sensical)...
         //
         if( oldVal.equals( sValue ) ) {
            return;
         }

         //
         // Set the new type in the associated Instr Type Combo column,
         // so that when we render next it will be properly drawn...
         //
         int newType = 0;
         try {
            newType = Integer.parseInt( idValue );
         } catch( Exception e ) {
            return ;
         }

         //
         // The instrType is always the column after the InstrID.
         // Reset the InstrType and the updComboBoxes...
         //
         ColumnData instrColObj = null;
         instrColObj = (ColumnData)columnNames.get( column + 1 );
         rec.setValue( instrColObj.m_tblColID , "1" );
         parent.updComboValues( column + 1, 60, newType, 0 );

         //
         // Okay, if something changed, reset the newValue and notify
         // the listeners...
         //
         rec.setValue( colObj.m_tblColID, idValue );
         // Only the dependent column is repainted here; the edited cell itself is repainted by the
         // table after editing stops.
         fireTableCellUpdated(row, column + 1);    // reset the InstrType

      } else if ( colObj.m_comboID == 60 && colObj.m_comboSubID == -1 ) {
         int typeVal = 2;

         ColumnData instrTypeCol = (ColumnData)columnNames.get( column-1 );
         int typeID = 0;
         try {
            typeID = Integer.parseInt(rec.getValue( instrTypeCol.m_tblColID ));
         } catch( Exception e ) {
            return;
         }

         // The type for mapping display text to an ID comes from the field in the previous column,
         // as it does in getValueAt.
         String idValue = pIF.getComboValue( typeVal, colObj.m_comboID, sValue, typeID );

         String oldVal = pIF.getComboValue(
            1,
            colObj.m_comboID, rec.getValue(colObj.m_tblColID), typeID );

         //
         // If the old value is equivalent to the new value then ignore
         // the change (updating the server is non sensical)...
         //
         if( oldVal.equals( sValue ) ) {
            return;
         }

         //
         // Okay, if something changed, reset the newValue...
         //
         rec.setValue( colObj.m_tblColID, idValue );
      } else if ( colObj.m_comboType == 'D' ) {
         // A null mapping leaves the stored ID unchanged, so text with no match is dropped.
         int typeVal = 2;
         String idValue =
            pIF.getComboValue( typeVal, colObj.m_comboID, sValue, colObj.m_comboSubID );
         if( idValue != null ) {
            rec.setValue( colObj.m_tblColID, idValue );
         }
      } else if ( colObj.m_comboType == 'S' ) {
         // Only the code before " -" is stored. Example: "0 - Explanation" stores "0", while text
         // without " -" is stored whole.
         int pos = sValue.indexOf( " -" );     // static combos are 0, 0 - Explanation
         if( pos != -1 ) {
            rec.setValue( colObj.m_tblColID, sValue.substring( 0, pos ) );
         } else {
            rec.setValue( colObj.m_tblColID, sValue );
         }
      } else if( colObj.m_colType == 'D' ) {
         if( sValue != null ) {
            // The text is converted to stored date form; a null result means it could not be
            // parsed, and the old value is kept.
            String dbDate = pIF.parseInToDBDate( sValue, 'D' );
            if( dbDate != null ) {
               rec.setValue( colObj.m_tblColID, dbDate );
            }
            dbDate = null;
         }
      } else if( colObj.m_colType == 'T' ) {
         if( sValue != null ) {
            // Same as the date case, but parsed as a time with 'T'.
            String dbDate = pIF.parseInToDBDate( sValue, 'T' );
            if( dbDate != null ) {
               rec.setValue( colObj.m_tblColID, dbDate );
            }
            dbDate = null;
         }
      } else {
         // Plain columns store the edited text as it is.
         rec.setValue( colObj.m_tblColID, sValue );
      }

      //-----------------------------------------------------------
      rec  = null;
      colObj  = null;
   }

   /*************************************************************/
   /*****************                           *****************/
   /***************** END OVERRIDE METHODS      *****************/
   /*****************                           *****************/
   /*************************************************************/

   /**********************************************************************/
   public final void getSearchResults() {
      //-----------------------------------------------------------
      Component par = parent;
      // Climbs to the topmost container, which the cast below requires to be a Frame and which the
      // search dialog is given.
      while( par.getParent() != null ) {
         par = par.getParent();
      }

      Frame frame    = (Frame)par;
      // pIF fills srchRows with one string per result row, using the record's column names, this
      // model's columnNames and pIF.getRecKey1(); a return of 1 means success.
      int ret = pIF.getSearchResults(
         frame, this.saveValues.RealColNames, "RealizedMatchMaster", -1,
         null, this.columnNames, pIF.getRecKey1(),
         2, srchRows );
      frame   = null;

      if( ret == 1 && srchRows.size() > 0 ) {
         //
         // If rows already exists, then ask operator
         // if they want to clear the existing rows
         // or append to the existing rows...
         //
         if( this.rows.size() > 0 ) {
            Object[] dlgBtns = new Object[] { "YES", "NO" };
            // Index 0 is the first button, "YES", and clears the table first; "NO" or closing the
            // dialog appends the results to the existing rows.
            ret = dlgM.showDialog(
               "Clear existing rows\nbefore adding new ones?", JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
            if( ret == 0 ) {
               this.rows.clear();
            }

            dlgBtns = null;
         }

         int size                   = srchRows.size();
         for( int i = 0; i < size; ++i ) {
            RealizedMatchMaster tc = null;
            tc = new RealizedMatchMaster();
            // Each result string is turned into a new record by parseRow and appended in the order
            // received.
            tc.parseRow((String)this.srchRows.get( i ));
            this.rows.add( tc );
         }

         fireTableDataChanged();
      }

      // srchRows is emptied whether or not the search succeeded, so results never carry over into
      // the next call.
      srchRows.clear();
      frame = null;
   }

   /***********************************************************************/
   public final void setColumnNames() throws Exception {
      //-----------------------------------------------------------
      int cnt = 0;
      columnNames.clear();
      // Loads the column definitions for model 2041 into columnNames, and the column count follows
      // from the resulting list size.
      ModelColumns.getModelColumns( 2041, columnNames );
      this.m_columnCount   = columnNames.size();

      //
      // Reset the combo columns and refire...
      //
      createComboCols();
      // comboCols is rebuilt from the new columns before it is registered with pIF, so the
      // registered list matches the current layout.
      this.pIF.registerComboCols( comboCols );

      // Tells the table to rebuild its columns from the new count and definitions.
      fireTableStructureChanged();
   }

   /***********************************************************************/
   // end setColumnNames
}

//*********************************************************************************
//-------------------------
// RealizedMatchMasterModel END
//-------------------------
//*********************************************************************************
